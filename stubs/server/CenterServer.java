/*
 * Stand-in for the app's backend: the "centerHandler" endpoint every screen posts its `cmd` to,
 * with the SMS gateway (codes are printed on the console) and the file host for uploaded pictures
 * and the update apk. JDK only, data in memory, listens on loopback only, one console line a request.
 *
 *   java stubs/server/CenterServer.java [port]                       (default 8080)
 *
 * Settings (system properties, read on every request, e.g. java -Dcenter.latestVersion=1.1 ...):
 *   center.latestVersion  latest app version it offers                    (default 1.0, the app's own)
 *   center.updateInstall  YES: installing that newer version is forced    (default NO)
 *   center.apk            file served as the update apk                   (default: a made-up archive)
 * In tests: CenterServer s = CenterServer.start(0); s.port(); s.lastCode(account); s.stop();
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class CenterServer {

    static final String OK = "A0000000", NO_RECORDS = "A0000010", GRABBED = "A0000012";
    static final String BAD_PARAM = "A0000001", BAD_CODE = "A0000002", BAD_PHONE = "A0000003",
            NO_USER = "A0000004", LOGIN_EXPIRED = "A0000005", NO_ORDER = "A0000011",
            TAKEN = "A0000013", NOT_YOURS = "A0000014", BAD_STATE = "A0000015", NO_TIP = "A0000016",
            UNKNOWN = "A0000098", ERROR = "A0000099";
    /** The app's default place (longitude, latitude): Nanjing. */
    static final double HOME_LNG = 118.758963, HOME_LAT = 31.97933;

    /** One person: an order's owner or a worker who logs in. */
    static class Person {
        String id, account, nickname, picUrl, type, password, cid, createTime, lastLoginTime,
                longitude, latitude, grade = "5", status = "1";
    }

    static class Order {
        String id, orderNo, typeId, address, day, scope, remark, level, status = "0", createTime, grabTime, grabId;
        double lng, lat, fee;
        Person owner, worker;
    }

    /** A message in a worker's list: type "0" order message, "1" platform message. */
    static class Tip {
        String id, userId, orderId, type, title, content, status = "1", createTime;
    }

    static class Reply {
        final String status, msg;
        final Object detail;
        String note;

        Reply(String status, String msg, Object detail) {
            this.status = status;
            this.msg = msg;
            this.detail = detail;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Random random = new SecureRandom();
    private final long startedAt = now();
    private final Map<String, Person> users = new LinkedHashMap<>();      // by id: owners and workers
    private final Map<String, Person> workers = new HashMap<>();          // by account
    private final Map<String, String> codes = new HashMap<>();            // account -> last SMS code
    private final Map<String, String> serviceTypes = new LinkedHashMap<>(); // id -> name
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Tip> tips = new LinkedHashMap<>();
    private final List<Map<String, Object>> opinions = new ArrayList<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    private final List<String[]> notices = new ArrayList<>();           // time, title, content
    private int nextUser = 101, nextTip = 1, nextGrab = 1, nextPicture = 1;
    private byte[] placeholderApk;

    private CenterServer(int port) throws IOException {
        seed();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "center-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    public static CenterServer start(int port) {
        try {
            CenterServer server = new CenterServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code made for that number, or null when none was asked for. */
    public synchronized String lastCode(String account) {
        return codes.get(account);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        CenterServer server = start(port);
        System.out.println("CenterServer on http://127.0.0.1:" + server.port() + "/ (any path ending in centerHandler)"
                + ", latest version " + latestVersion() + ", updateInstall " + updateInstall());
    }

    // ---------------------------------------------------------------- starting data

    private void seed() {
        String[][] types = {{"1", "日常保洁"}, {"2", "深度保洁"}, {"3", "家电清洗"}, {"4", "管道疏通"},
                {"5", "水电维修"}, {"6", "开锁换锁"}};
        for (String[] t : types) serviceTypes.put(t[0], t[1]);
        String[][] owners = {{"13900000001", "王女士"}, {"13900000002", "李先生"}, {"13900000003", null},
                {"13900000004", "赵阿姨"}, {"13900000005", "陈先生"}, {"13900000006", "周女士"}};
        List<Person> ownerList = new ArrayList<>();
        for (String[] o : owners) {
            Person p = newPerson(o[0], "OWNER");
            p.nickname = o[1];
            ownerList.add(p);
        }
        // type, owner, address, metres east, metres north of the default place, days ahead, time scope, tip, level, remark
        Object[][] rows = {
                {"1", 0, "南京市秦淮区长乐路18号3栋502室", 200, 250, 1, "AM2", 10.0, "1", "家里有宠物狗，请提前电话联系"},
                {"3", 1, "南京市鼓楼区汉中路66号2单元301室", -500, 300, 1, "PM3", 0.0, "2", "两台挂式空调需要清洗"},
                {"4", 2, "南京市建邺区江东中路120号7栋1102室", 700, -600, 2, "AM5", 15.0, "1", "卫生间下水道堵塞，越快越好"},
                {"2", 3, "南京市秦淮区中华路201号1栋204室", -1200, -900, 2, "PM6", 20.0, "3", "新房开荒，约120平方米"},
                {"5", 4, "南京市玄武区珠江路45号5栋603室", 1800, 1200, 1, "PM9", 5.0, "2", "厨房插座没电，需要检查线路"},
                {"6", 5, "南京市鼓楼区虎踞路88号2栋401室", -2000, 2000, 3, "AM1", 0.0, "2", "换一把防盗门锁芯"},
                {"1", 1, "南京市雨花台区雨花东路16号6栋302室", 3000, -1500, 3, "PM1", 10.0, "1", "请自带清洁工具"},
                {"3", 0, "南京市建邺区应天大街300号9栋801室", -3500, -2200, 4, "PM12", 8.0, "2", "油烟机较脏，需要拆洗"},
                {"2", 4, "南京市秦淮区御道街52号4栋105室", 4000, 2500, 4, "AM7", 25.0, "3", "老人在家，敲门即可"},
                {"4", 2, "南京市玄武区龙蟠路150号8栋1201室", -5000, 3500, 5, "PM5", 0.0, "1", "厨房水槽排水慢"},
                {"5", 5, "南京市栖霞区迈皋桥路10号3栋701室", 6000, -4500, 5, "AM4", 12.0, "2", "热水器漏水"},
                {"1", 3, "南京市雨花台区宁南大道99号1栋1501室", -7000, -5500, 6, "PM13", 6.0, "1", "每周一次的日常保洁"},
        };
        LocalDate today = LocalDate.now();
        for (int i = 0; i < rows.length; i++) {
            Object[] r = rows[i];
            Order o = new Order();
            o.id = String.valueOf(i + 1);
            o.orderNo = "DD" + today.toString().replace("-", "") + String.format("%04d", i + 1);
            o.typeId = (String) r[0];
            o.owner = ownerList.get((Integer) r[1]);
            o.address = (String) r[2];
            o.lat = HOME_LAT + (Integer) r[4] / 111320.0;
            o.lng = HOME_LNG + (Integer) r[3] / (111320.0 * Math.cos(Math.toRadians(HOME_LAT)));
            o.day = today.plusDays((Integer) r[5]).toString();
            o.scope = (String) r[6];
            o.fee = (Double) r[7];
            o.level = (String) r[8];
            o.remark = (String) r[9];
            o.createTime = time(startedAt - (rows.length - i) * 47 * 60000L);
            orders.put(o.id, o);
        }
        notices.add(new String[]{time(startedAt - 3 * 86400000L), "平台公告",
                "订单高峰期即将到来，请各位师傅合理安排服务时间，准时上门。"});
        notices.add(new String[]{time(startedAt - 86400000L), "安全提示",
                "上门服务请佩戴工牌，注意人身与财产安全，遇到纠纷请联系平台客服。"});
        notices.add(new String[]{time(startedAt - 2 * 3600000L), "新功能上线",
                "现在可以在筛选条件中按服务类型、距离和预约时间筛选可抢订单。"});
    }

    private Person newPerson(String account, String type) {
        Person p = new Person();
        p.id = String.valueOf(nextUser++);
        p.account = account;
        p.type = type;
        p.createTime = time(now());
        users.put(p.id, p);
        return p;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.endsWith("centerHandler")) {
                api(ex);
                return;
            }
            byte[] data;
            synchronized (this) {
                data = path.startsWith("/apk/") ? apk() : path.startsWith("/pic/") ? pictures.get(path.substring(5)) : null;
            }
            String type = path.startsWith("/apk/") ? "application/vnd.android.package-archive"
                    : path.endsWith(".png") ? "image/png" : "image/jpeg";
            log(ex, "", data == null ? "404" : "200 " + data.length + " bytes");
            send(ex, data == null ? 404 : 200, data == null ? "text/plain" : type, data == null ? new byte[0] : data);
        } catch (Exception e) {
            e.printStackTrace();
            log(ex, "", "500 " + e);
            send(ex, 500, "application/json;charset=utf-8", body(new Reply(ERROR, "服务器内部错误", null)));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) form(query, p);
        byte[] bytes = ex.getRequestBody().readAllBytes();
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.toLowerCase().startsWith("multipart/")) {
            multipart(bytes, contentType, p, files);
        } else if (bytes.length > 0) {
            form(new String(bytes, ISO_8859_1), p);
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "127.0.0.1:" + port());
        String cmd = p.getOrDefault("cmd", "");
        Reply r;
        synchronized (this) {
            r = dispatch(cmd, p, files, base);
        }
        StringBuilder shown = new StringBuilder(cmd + " [");
        p.forEach((k, v) -> shown.append(k.equals("cmd") ? "" : k + "=" + (k.equals("pwd") ? "***" : v) + " "));
        files.forEach((k, v) -> shown.append(k).append("=<").append(v.length).append(" bytes> "));
        log(ex, shown.toString().trim() + "]", r.status + " " + r.msg + (r.note != null ? " | " + r.note : ""));
        send(ex, 200, "application/json;charset=utf-8", body(r));
    }

    private static byte[] body(Reply r) {
        return json(obj("status", r.status, "msg", r.msg, "detail", r.detail)).getBytes(UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }

    private static void log(HttpExchange ex, String what, String result) {
        System.out.println(new SimpleDateFormat("HH:mm:ss").format(new Date()) + " " + ex.getRequestMethod() + " "
                + ex.getRequestURI().getPath() + " " + what + (what.isEmpty() ? "" : " ") + "-> " + result);
    }

    private static void form(String text, Map<String, String> p) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    private static void multipart(byte[] bytes, String contentType, Map<String, String> p, Map<String, byte[]> files) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!b.find()) return;
        String delim = "--" + b.group(1);
        String all = new String(bytes, ISO_8859_1); // one char a byte
        int pos = all.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (all.startsWith("--", start)) break;
            start = all.indexOf("\r\n", start);
            int next = start < 0 ? -1 : all.indexOf("\r\n" + delim, start + 2);
            if (next < 0) break;
            String part = all.substring(start + 2, next);
            int split = part.indexOf("\r\n\r\n");
            String headers = split < 0 ? part : part.substring(0, split);
            byte[] data = (split < 0 ? "" : part.substring(split + 4)).getBytes(ISO_8859_1);
            Matcher name = NAME.matcher(headers);
            if (name.find()) {
                if (FILENAME.matcher(headers).find()) files.put(name.group(1), data);
                else p.put(name.group(1), new String(data, UTF_8));
            }
            pos = next + 2;
        }
    }

    // ---------------------------------------------------------------- commands

    private Reply dispatch(String cmd, Map<String, String> p, Map<String, byte[]> files, String base) {
        switch (cmd) {
            case "appuserService.sendVerificationCode": return sendVerificationCode(p);
            case "appuserService.doLogin": return doLogin(p);
            case "appuserService.doAutoLogin": return doAutoLogin(p);
            case "appuserService.updateAppuserInfo": return updateAppuserInfo(p, files, base);
            case "appuserService.workerUpdatLocation": return workerUpdatLocation(p);
            case "orderInfoService.queryMayGrabOrderList": return queryMayGrabOrderList(p);
            case "orderInfoService.queryOrderInfo": return queryOrderInfo(p);
            case "orderInfoService.grabOrderInfo": return grabOrderInfo(p);
            case "orderInfoService.changeWorkForOrder": return changeWorkForOrder(p);
            case "orderInfoService.queryOrderInfoPageListByWorker": return queryOrderInfoPageListByWorker(p);
            case "orderInfoService.queryTipInfoPageList": return queryTipInfoPageList(p);
            case "orderInfoService.deleteTip": return deleteTip(p);
            case "serviceTypeService.queryServiceTypeList": return queryServiceTypeList();
            case "appVersionService.queryNewVersionForApp": return queryNewVersionForApp(p, base);
            case "opinionService.insertOpinion": return insertOpinion(p);
            case "": return fail(BAD_PARAM, "缺少参数cmd");
            default: return fail(UNKNOWN, "未知的请求：" + cmd);
        }
    }

    private Reply sendVerificationCode(Map<String, String> p) {
        String account = v(p, "account");
        if (account == null || !account.matches("1\\d{10}")) return fail(BAD_PHONE, "请输入正确的手机号码");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(account, code);
        Reply r = new Reply(OK, "验证码已发送", null);
        r.note = "短信 " + account + " 验证码 " + code;
        return r;
    }

    private Reply doLogin(Map<String, String> p) {
        String account = v(p, "account"), code = v(p, "verificationCode");
        if (account == null || !account.matches("1\\d{10}")) return fail(BAD_PHONE, "请输入正确的手机号码");
        if (code == null) return fail(BAD_PARAM, "请输入验证码");
        if (!code.equals(codes.get(account))) return fail(BAD_CODE, "验证码错误，请重新输入");
        Person w = workers.get(account);
        boolean created = w == null;
        if (created) {
            w = newPerson(account, v(p, "userType") != null ? v(p, "userType") : "WORKER");
            w.password = hex(16);
            workers.put(account, w);
            for (String[] n : notices) addTip(w, null, "1", n[1], n[2], n[0]);
        }
        Reply r = new Reply(OK, "登录成功", profile(w, v(p, "cid")));
        if (created) r.note = "新师傅 id " + w.id;
        return r;
    }

    private Reply doAutoLogin(Map<String, String> p) {
        Person w = workers.get(String.valueOf(v(p, "account")));
        if (w == null || !w.password.equals(v(p, "pwd"))) return fail(LOGIN_EXPIRED, "登录已失效，请重新登录");
        return new Reply(OK, "登录成功", profile(w, v(p, "cid")));
    }

    /** Marks the login (time, push client id) and answers the worker's profile. */
    private Map<String, Object> profile(Person w, String cid) {
        String same = cid != null && cid.equals(w.cid) ? "1" : "0";
        if (cid != null) w.cid = cid;
        w.lastLoginTime = time(now());
        int done = 0;
        for (Order o : orders.values()) if (o.worker == w && o.status.equals("2")) done++;
        return obj("account", w.account, "createTime", w.createTime, "belreriaGrade", w.grade, "belreriaId", "1",
                "id", w.id, "isSameCid", same, "lastLoginTime", w.lastLoginTime, "latitude", w.latitude,
                "longitude", w.longitude, "nickname", w.nickname, "password", w.password, "picUrl", w.picUrl,
                "status", w.status, "type", w.type, "workerOrderCount", String.valueOf(done));
    }

    private Reply updateAppuserInfo(Map<String, String> p, Map<String, byte[]> files, String base) {
        Person w = worker(v(p, "id"));
        if (w == null) return fail(NO_USER, "用户不存在");
        if (p.containsKey("nickname")) w.nickname = v(p, "nickname");
        byte[] pic = files.get("pic");
        if (pic != null && pic.length > 0) {
            String file = "u" + w.id + "-" + nextPicture++ + (pic[0] == (byte) 0x89 ? ".png" : ".jpg"); // PNG or else JPEG
            pictures.put(file, pic);
            w.picUrl = base + "/pic/" + file;
        }
        return new Reply(OK, "修改成功", obj("account", w.account, "nickname", w.nickname, "picUrl", w.picUrl));
    }

    private Reply workerUpdatLocation(Map<String, String> p) {
        Person w = worker(v(p, "id"));
        if (w == null) return fail(NO_USER, "用户不存在");
        double lng = num(v(p, "longitude"), Double.NaN), lat = num(v(p, "latitude"), Double.NaN);
        if (!(Math.abs(lng) <= 180 && Math.abs(lat) <= 90)) return fail(BAD_PARAM, "经纬度不正确");
        w.longitude = v(p, "longitude");
        w.latitude = v(p, "latitude");
        return new Reply(OK, "位置已更新", null);
    }

    private Reply queryMayGrabOrderList(Map<String, String> p) {
        double[] at = place(worker(v(p, "id")));
        Set<String> types = list(v(p, "serviceTypes")), scopes = list(v(p, "serviceTimeScopes"));
        double radius = num(v(p, "raidus"), 0);
        List<Order> hits = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.status.equals("0") && (types.isEmpty() || types.contains(o.typeId))
                    && (scopes.isEmpty() || scopes.contains(o.scope))
                    && (radius <= 0 || distance(at, o) <= radius)) hits.add(o);
        }
        hits.sort(Comparator.comparingDouble(o -> distance(at, o)));
        Map<String, Object> page = page(hits, p, o -> order(o, at));
        if (((List<?>) page.get("records")).isEmpty()) return fail(NO_RECORDS, "暂无可抢订单");
        return new Reply(OK, "查询成功", page);
    }

    private Reply queryOrderInfo(Map<String, String> p) {
        Order o = orders.get(String.valueOf(v(p, "id")));
        if (o == null) return fail(NO_ORDER, "订单不存在");
        return new Reply(OK, "查询成功", order(o, null));
    }

    private Reply grabOrderInfo(Map<String, String> p) {
        Person w = worker(v(p, "userId"));
        if (w == null) return fail(NO_USER, "用户不存在，请重新登录");
        Order o = orders.get(String.valueOf(v(p, "orderId")));
        if (o == null) return fail(NO_ORDER, "订单不存在");
        if (!o.status.equals("0")) return fail(TAKEN, "该单已被抢");
        o.status = "1";
        o.worker = w;
        o.grabTime = time(now());
        o.grabId = String.valueOf(nextGrab++);
        addTip(w, o, "0", "抢单成功", "您已抢到订单" + o.orderNo + "，请于" + o.day + " " + scopeLabel(o.scope)
                + "上门服务，地址：" + o.address, o.grabTime);
        return new Reply(GRABBED, "抢单成功", order(o, place(w)));
    }

    private Reply changeWorkForOrder(Map<String, String> p) {
        Order o = orders.get(String.valueOf(v(p, "id")));
        if (o == null) return fail(NO_ORDER, "订单不存在");
        if (o.worker == null || !o.worker.id.equals(v(p, "userId"))) return fail(NOT_YOURS, "这不是您抢到的订单");
        String status = String.valueOf(v(p, "status"));
        String title;
        if (status.equals("7")) {
            if (!o.status.equals("1")) return fail(BAD_STATE, o.status.equals("7") ? "该订单已开工" : "该订单不能开工");
            title = "已开工";
        } else if (status.equals("2")) {
            if (!o.status.equals("7")) return fail(BAD_STATE, o.status.equals("2") ? "该订单已收工" : "请先开工再收工");
            title = "已收工";
        } else {
            return fail(BAD_PARAM, "订单状态不正确");
        }
        o.status = status;
        addTip(o.worker, o, "0", "订单" + title, "订单" + o.orderNo + title + "，地址：" + o.address,
                time(now()));
        return new Reply(OK, status.equals("7") ? "开工成功" : "收工成功", order(o, place(o.worker)));
    }

    private Reply queryOrderInfoPageListByWorker(Map<String, String> p) {
        Person w = worker(v(p, "userId"));
        if (w == null) return fail(NO_USER, "用户不存在");
        Set<String> statuses = list(v(p, "status"));
        List<Order> mine = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.worker == w && (statuses.isEmpty() || statuses.contains(o.status))) mine.add(o);
        }
        mine.sort(Comparator.comparing((Order o) -> Integer.parseInt(o.grabId)).reversed());
        double[] at = place(w);
        return new Reply(OK, "查询成功", page(mine, p, o -> order(o, at)));
    }

    private Reply queryTipInfoPageList(Map<String, String> p) {
        String userId = v(p, "userId"), type = v(p, "type"), status = v(p, "status");
        if (worker(userId) == null) return fail(NO_USER, "用户不存在");
        List<Tip> hits = new ArrayList<>();
        for (Tip t : tips.values()) {
            if (t.userId.equals(userId) && (type == null || t.type.equals(type))
                    && (status == null || t.status.equals(status))) hits.add(0, t);   // newest first
        }
        return new Reply(OK, "查询成功", page(hits, p, t -> obj("id", t.id, "userId", t.userId, "orderId", t.orderId,
                "type", t.type, "title", t.title, "content", t.content, "status", t.status, "createTime", t.createTime)));
    }

    /** id: one id or several joined by commas (a trailing comma is allowed, as the app may send one). */
    private Reply deleteTip(Map<String, String> p) {
        Set<String> ids = list(v(p, "id"));
        if (ids.isEmpty()) return fail(BAD_PARAM, "请选择要删除的消息");
        int removed = 0;
        for (String id : ids) if (tips.remove(id) != null) removed++;
        if (removed == 0) return fail(NO_TIP, "消息不存在");
        return new Reply(OK, "删除成功", null);
    }

    private Reply queryServiceTypeList() {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, String> t : serviceTypes.entrySet()) list.add(obj("id", t.getKey(), "typeName", t.getValue()));
        if (list.isEmpty()) return fail(NO_RECORDS, "暂无服务类型");
        return new Reply(OK, "查询成功", list);
    }

    private Reply queryNewVersionForApp(Map<String, String> p, String base) {
        String sent = v(p, "versionNumber");
        if (sent == null) return fail(BAD_PARAM, "缺少版本号");
        if (!"ANDROID".equalsIgnoreCase(String.valueOf(v(p, "type")))) return fail(NO_RECORDS, "暂无该平台的版本");
        String latest = latestVersion();
        boolean newer = compareVersions(latest, sent) > 0;
        return new Reply(OK, "查询成功", obj("filePath", base + "/apk/app-" + latest + ".apk", "id", 1,
                "isNewVersion", newer ? "YES" : "NO",
                "updateInstall", newer && "YES".equalsIgnoreCase(updateInstall()) ? "YES" : "NO",
                "updateTime", startedAt, "versionNumber", latest));
    }

    private Reply insertOpinion(Map<String, String> p) {
        String userId = v(p, "appuserId"), content = v(p, "content");
        if (!users.containsKey(String.valueOf(userId))) return fail(NO_USER, "用户不存在");
        if (content == null) return fail(BAD_PARAM, "内容不能为空");
        opinions.add(obj("id", opinions.size() + 1, "appuserId", userId, "appuserType", v(p, "appuserType"),
                "content", content, "createTime", time(now())));
        Reply r = new Reply(OK, "反馈成功", null);
        r.note = "意见 #" + opinions.size();
        return r;
    }

    // ---------------------------------------------------------------- helpers

    private void addTip(Person w, Order o, String type, String title, String content, String when) {
        Tip t = new Tip();
        t.id = String.valueOf(nextTip++);
        t.userId = w.id;
        t.orderId = o == null ? null : o.id;
        t.type = type;
        t.title = title;
        t.content = content;
        t.createTime = when;
        tips.put(t.id, t);
    }

    /** The worker with that id, or null (owners are no workers). */
    private Person worker(String id) {
        Person u = users.get(String.valueOf(id));
        return u != null && workers.get(u.account) == u ? u : null;
    }

    private static double[] place(Person w) {
        if (w != null) {
            double lng = num(w.longitude, Double.NaN), lat = num(w.latitude, Double.NaN);
            if (!Double.isNaN(lng) && !Double.isNaN(lat)) return new double[]{lng, lat};
        }
        return new double[]{HOME_LNG, HOME_LAT};
    }

    /** Metres between the place and the order, on the sphere the app's own distance uses. */
    private static double distance(double[] at, Order o) {
        double x1 = Math.toRadians(at[1]), x2 = Math.toRadians(o.lat);
        double dLat = x1 - x2, dLng = Math.toRadians(at[0] - o.lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(x1) * Math.cos(x2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * Math.asin(Math.sqrt(h)) * 6378137.0;
    }

    private Map<String, Object> order(Order o, double[] at) {
        String distance = null, unit = null, original = null;
        if (at != null) {
            double d = distance(at, o);
            original = String.valueOf(Math.round(d));
            distance = d < 1000 ? original : String.format(Locale.ROOT, "%.1f", d / 1000);
            unit = d < 1000 ? "m" : "km";
        }
        Map<String, Object> grab = null;
        if (o.worker != null) {
            grab = obj("createTime", o.grabTime, "grabTime", o.grabTime, "id", o.grabId, "serviceUser", user(o.worker),
                    "status", "1");
        }
        return obj("createTime", o.createTime, "createUser", user(o.owner), "distance", distance, "distanceUnit", unit,
                "id", o.id, "isPayFee", o.fee, "orderGrabInfo", grab, "orderNo", o.orderNo, "originalDistance", original,
                "posLatitude", String.format(Locale.ROOT, "%.6f", o.lat), "posLongitude", String.format(Locale.ROOT, "%.6f", o.lng),
                "qualificationsLevel", o.level, "remark", o.remark, "serviceAddress", o.address,
                "serviceEndTime", o.day + " " + slot(o.scope, 1), "serviceStartTime", o.day + " " + slot(o.scope, 0),
                "serviceTime", o.day, "serviceTimeScope", scopeLabel(o.scope),
                "serviceType", obj("id", o.typeId, "typeName", serviceTypes.get(o.typeId)),
                "status", o.status, "telephone", o.owner.account);
    }

    private static Map<String, Object> user(Person u) {
        return obj("account", u.account, "createTime", u.createTime, "id", u.id, "latitude", u.latitude,
                "longitude", u.longitude, "nickname", u.nickname, "picUrl", u.picUrl, "status", u.status, "type", u.type);
    }

    /** The clock time of a time scope code plus half hours: AM1..AM8 and PM1..PM13 are half hours from 08:00 and 12:00. */
    private static String scopeLabel(String code) {
        return slot(code, 0).substring(0, 5) + "-" + slot(code, 1).substring(0, 5);   // as the app's TIME_SCOPES
    }

    private static String slot(String code, int plus) {
        Matcher m = Pattern.compile("(AM|PM)(\\d+)").matcher(code);
        m.matches();
        int minutes = (m.group(1).equals("AM") ? 8 * 60 : 12 * 60) + (Integer.parseInt(m.group(2)) - 1 + plus) * 30;
        return String.format("%02d:%02d:00", minutes / 60, minutes % 60);
    }

    /** The page pageNo/pageSize asks for (1 and 10 when absent or wrong), each record made by f. */
    private static <T> Map<String, Object> page(List<T> list, Map<String, String> p, Function<T, Object> f) {
        int no = (int) Math.max(1, num(v(p, "pageNo"), 1)), size = (int) Math.max(1, num(v(p, "pageSize"), 10));
        int from = (int) Math.min(list.size(), (long) (no - 1) * size), to = (int) Math.min(list.size(), (long) from + size);
        List<Object> records = new ArrayList<>();
        for (T item : list.subList(from, to)) records.add(f.apply(item));
        return obj("current", no, "pageSize", size, "pageStart", from, "pageTotal", (list.size() + size - 1) / size,
                "records", records, "total", list.size());
    }

    private static Reply fail(String status, String msg) {
        return new Reply(status, msg, null);
    }

    /** The trimmed parameter, or null when absent or blank. */
    private static String v(Map<String, String> p, String key) {
        String s = p.get(key);
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }

    private static Set<String> list(String s) {
        Set<String> set = new LinkedHashSet<>();
        if (s != null && !s.equals("null")) {
            for (String item : s.split(",")) if (!item.trim().isEmpty()) set.add(item.trim());
        }
        return set;
    }

    private static double num(String s, double fallback) {
        try {
            double d = Double.parseDouble(s.trim());
            return Double.isFinite(d) ? d : fallback;
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** Compares version texts number by number: 1.10 > 1.9, 1.0 == 1.0.0. */
    static int compareVersions(String a, String b) {
        Matcher x = Pattern.compile("\\d{1,18}").matcher(a), y = Pattern.compile("\\d{1,18}").matcher(b);
        while (true) {
            boolean more = x.find(), moreY = y.find();
            if (!more && !moreY) return 0;
            int c = Long.compare(more ? Long.parseLong(x.group()) : 0, moreY ? Long.parseLong(y.group()) : 0);
            if (c != 0) return c;
        }
    }

    private static String latestVersion() {
        return System.getProperty("center.latestVersion", "1.0");
    }

    private static String updateInstall() {
        return System.getProperty("center.updateInstall", "NO");
    }

    private synchronized byte[] apk() throws IOException {
        String file = System.getProperty("center.apk");
        if (file != null && new File(file).isFile()) return Files.readAllBytes(new File(file).toPath());
        if (placeholderApk == null) {   // a made-up archive of about 300 KB, so a download shows progress
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("placeholder.bin"));
                byte[] noise = new byte[300 * 1024];
                new Random(42).nextBytes(noise);
                zip.write(noise);
                zip.closeEntry();
            }
            placeholderApk = bytes.toByteArray();
        }
        return placeholderApk;
    }

    private String hex(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return String.format("%0" + 2 * n + "x", new java.math.BigInteger(1, b));
    }

    /** Wall-clock time; System.currentTimeMillis would give Robolectric's paused clock when tests load this class. */
    private static long now() {
        return java.time.Instant.now().toEpochMilli();
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // ---------------------------------------------------------------- JSON, written by hand

    static String json(Object o) {
        StringBuilder sb = new StringBuilder();
        write(sb, o);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object o) {
        if (o == null || o instanceof Number || o instanceof Boolean) {
            sb.append(o);
        } else if (o instanceof Map || o instanceof Collection) {
            boolean map = o instanceof Map, first = true;
            sb.append(map ? '{' : '[');
            for (Object item : map ? ((Map<?, ?>) o).entrySet() : (Collection<?>) o) {
                if (!first) sb.append(',');
                first = false;
                if (map) quote(sb, String.valueOf(((Map.Entry<?, ?>) item).getKey())).append(':');
                write(sb, map ? ((Map.Entry<?, ?>) item).getValue() : item);
            }
            sb.append(map ? '}' : ']');
        } else {
            quote(sb, o.toString());
        }
    }

    private static StringBuilder quote(StringBuilder sb, String s) {
        sb.append('"');
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20 || c == '\u2028' || c == '\u2029') sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
            }
        }
        return sb.append('"');
    }
}
