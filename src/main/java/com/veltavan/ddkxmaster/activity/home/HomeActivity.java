/*
 * Main screen that lists orders open to grabbing near the worker's position, with filters,
 * location upload and a version check. The subclass binds the views and then calls initView, which
 * sets up the list and pull-to-refresh, then either starts a location client when no latitude or
 * longitude came in, or uploads the known position; it also registers a receiver for list
 * refreshes and deletions and checks for a new version. loadOrders sends the page, filters and
 * user id, and is called by both pull directions, by the refresh broadcast and by the result from
 * an order's details. The orders list is handed to the adapter, and each change to it is followed
 * by notifyDataSetChanged.
 */
package com.veltavan.ddkxmaster.activity.home;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.veltavan.ddkxmaster.R;
import com.veltavan.ddkxmaster.activity.person.PersonActivity_;
import com.veltavan.ddkxmaster.base.BaseActivity;
import com.veltavan.ddkxmaster.net.DownLoadApkService;
import com.veltavan.ddkxmaster.net.HttpHelper;
import com.veltavan.ddkxmaster.view.ChangeAddressDialog;
import com.veltavan.ddkxmaster.view.PullToRefreshView;
import adapter.OrderListAdapter;
import util.JsonSerializer;
import app.belreria.model.OrderInfo;
import app.belreria.model.OrderPushInfo;
import app.core.ActivityStack;
import util.AppLogger;
import app.core.LocationStore;
import app.core.LastUpdateLabel;
import util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 软件主页
 * */
public class HomeActivity extends BaseActivity implements ChangeAddressDialog.AddressChangeListener, ChangeAddressDialog.AddressDefaultListener, PullToRefreshView.FooterRefreshListener, PullToRefreshView.HeaderRefreshListener {

    /**
     * Static and package-visible, so other classes in this package can log under the same tag.
     */
    static String logTag = "HomeActivity";
    LinearLayout positioningLayout;

    ImageView personalButton;

    TextView screeningView;

    TextView addressView;

    ListView orderList;

    PullToRefreshView pullRefreshView;

    /**
     * Kept as strings; when both it and longitude are non-empty, initView uploads them instead of
     * starting the location client.
     */
    String latitude;

    String longitude;

    String address;

    /**
     * Filter values, set from launch extras or from the screening result, and passed through
     * StringUtils.toParam on each loadOrders.
     */
    String serviceTypes;

    String serviceTimeScopes;

    String radius;

    private String pendingText = "";

    private OrderListAdapter orderAdapter;
    private OrderUpdateReceiver orderReceiver;
    /**
     * Starts at 0, so the first back press always finds more than 2000 ms elapsed and only shows
     * the toast.
     */
    private long lastBackPressTime = 0;
    private LocationClient locationClient;
    private String cachedText = "";
    private String cachedName = "";
    /**
     * Handed to OrderListAdapter in initView; every removal below is followed by
     * notifyDataSetChanged.
     */
    List<OrderInfo> orders = new ArrayList<>();
    /**
     * Created once and registered on every new LocationClient, both in initView and in onResume.
     */
    private BDLocationListener locationListener = new HomeLocationListener(this);
    /**
     * Read by onAddressPicked without a null check, so it must be set before that callback fires.
     */
    BDLocation location;
    /**
     * Reassigned by each update dialog, together with messageView and progressBar, so they always
     * refer to the most recently shown dialog.
     */
    Dialog dialog;
    TextView messageView;
    ProgressBar progressBar;
    //下载最新版的广播 开始 进度 成功 失败
    private BroadcastReceiver downloadReceiver = new HomeDownloadReceiver(this);

    //字节数换算为MB,最多保留两位小数
    double convertBytesToMb(int bytes)
    {
        // Example: 1000000 bytes gives 0.95367431640625; the "#.00" pattern formats that as ".95",
        // which is shorter than the plain string, so d becomes 0.95.
        double d = bytes / 1048576.0D;
        DecimalFormat format = new DecimalFormat();
        format.applyPattern("#.00");
        String plain = String.valueOf(d);
        String rounded = format.format(d);
        // Rounds only when formatting does not lengthen the text: 1572864 bytes gives 1.5, plain
        // "1.5" is shorter than "1.50", so 1.5 is kept unchanged.
        if (plain.length() >= rounded.length())
            d = Double.parseDouble(format.format(d));
        return d;
    }

    /**
     * Optional-update dialog: unlike showForcedUpdateDialog the cancel button stays visible,
     * confirm gets HomeStartDownloadAltClickListener and keys go to HomeDismissKeyListener.
     */
    void showUpdateDialog(String url)
    {
        dialog = new Dialog(this, R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_newversion);
        messageView = (TextView) dialog.findViewById(R.id.dialog_nwb_msg);
        messageView.setText("检测到新版本是否立即下载(需重启软件)?");
        Button confirmView = (Button) dialog.findViewById(R.id.dialog_nwb_confirm);
        Button cancelView = (Button) dialog.findViewById(R.id.dialog_nwb_cans);
        LinearLayout buttonLayout = (LinearLayout) dialog.findViewById(R.id.layout_btn);
        progressBar = (ProgressBar) dialog.findViewById(R.id.dialog_nwb_progress);
        // Progress runs on a 0 to 100 scale and starts empty for each new dialog.
        progressBar.setProgress(0);
        progressBar.setMax(100);
        confirmView.setOnClickListener(new HomeStartDownloadAltClickListener(this,url,buttonLayout));
        cancelView.setOnClickListener(new HomeDownloadDismissClickListener(this));
        // Touches outside do nothing, while the back key reaches the key listener because the
        // dialog stays cancelable.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog
                .setOnKeyListener(new HomeDismissKeyListener(this));
        dialog.show();
    }

    /**
     * Forced-update dialog: the cancel button is hidden, so confirm is the only button, and keys
     * go to HomeStopDownloadKeyListener.
     */
    final void showForcedUpdateDialog(String url)
    {
        dialog = new Dialog(this, R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_newversion);
        messageView = (TextView) dialog.findViewById(R.id.dialog_nwb_msg);
        messageView.setText("检测到新版本是否立即下载(需重启软件)?");
        Button confirmView = (Button) dialog
                .findViewById(R.id.dialog_nwb_confirm);
        Button cancelView = (Button) dialog.findViewById(R.id.dialog_nwb_cans);
        cancelView.setVisibility(View.GONE);

        LinearLayout buttonLayout = (LinearLayout) dialog.findViewById(R.id.layout_btn);
        progressBar = (ProgressBar) dialog.findViewById(R.id.dialog_nwb_progress);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        confirmView.setOnClickListener(new HomeStartDownloadClickListener(this,url,buttonLayout));

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog
                .setOnKeyListener(new HomeStopDownloadKeyListener(this));
        dialog.show();
    }

    /**
     * Asks for one page of 10 orders at the page pullRefreshView holds; the user id falls back to
     * an empty string, and the reply goes to HomeRecordsCallback, with this activity passed as a
     * second argument.
     */
    void loadOrders() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cmd", "orderInfoService.queryMayGrabOrderList");
        paramsMap.put("pageNo", "" + pullRefreshView.getPage());
        paramsMap.put("pageSize", "" + 10);
        paramsMap.put("id", prefs.getString("id", ""));
        paramsMap.put("serviceTypes", StringUtils.toParam(serviceTypes));
        paramsMap.put("serviceTimeScopes",StringUtils.toParam(serviceTimeScopes));
        // Keyed as raidus, the same spelling as the extra read in onActivityResult and
        // HomeActivity_.
        paramsMap.put("raidus",StringUtils.toParam(radius));
        Log.d(logTag, JsonSerializer.toJSONString(paramsMap));
        HttpHelper.RequestBuilder httpBuilder = new HttpHelper.RequestBuilder().url("http://www.service.example/api/centerHandler").params(paramsMap);
        httpBuilder.execute(new HomeRecordsCallback(this), this);
    }

    /**
     * 上传定位所在经纬度
     * */
    final void uploadLocation() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cmd", "appuserService.workerUpdatLocation");
        paramsMap.put("id", prefs.getString("id", ""));
        paramsMap.put("longitude", longitude);
        paramsMap.put("latitude", latitude);
        Log.d(logTag, JsonSerializer.toJSONString(paramsMap));
        HttpHelper.RequestBuilder httpBuilder = new HttpHelper.RequestBuilder().url("http://www.service.example/api/centerHandler").params(paramsMap);
        httpBuilder.execute(new HomeRefreshCallback(this));
    }

    private void registerRefreshReceiver() {
        orderReceiver = new OrderUpdateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Priority 1000 places this receiver ahead of lower-priority receivers when these actions
        // come as ordered broadcasts.
        intentFilter.setPriority(1000);
        intentFilter.addAction("refreshView");
        intentFilter.addAction("delete");
        mContext.registerReceiver(orderReceiver, intentFilter);
    }

    //下载版本启动广播接收器
    final void registerDownloadReceiver()
    {
        // Covers the four stages of the update download: prepared, progress, success and failure,
        // all handled by downloadReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("downloadVersionDataPrepared");
        filter.addAction("downloadVersionDataProgress");
        filter.addAction("downloadVersionDataSuccess");
        filter.addAction("downloadVersionDataFail");
        registerReceiver(this.downloadReceiver, filter);
    }

    /**
     * Must run after the views are bound, since it uses pullRefreshView, orderList and
     * addressView.
     */
    void initView() {
        pullRefreshView.setOnFooterRefreshListener(this);
        pullRefreshView.setOnHeaderRefreshListener(this);
        orderAdapter = new OrderListAdapter(this, orders);
        orderList.setAdapter(orderAdapter);
        orderList.setOnItemClickListener(new HomeOrderItemClickListener(this));
        // Starts location when either coordinate is null or empty; only when both came in does it
        // upload and show the address at once.
        if (!(latitude != null && !latitude.equals("") && longitude != null && !longitude.equals("")))
        {
            locationClient = new LocationClient(this);
            locationClient.registerLocationListener(locationListener);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true); // 打开gps
            option.setCoorType("bd09ll"); // 设置坐标类型
            // Repeat interval for fixes, given in milliseconds.
            option.setScanSpan(300);
            option.setIsNeedAddress(true);
            option.setAddrType("all");
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            locationClient.setLocOption(option);
            locationClient.start();
            Log.d(HomeActivity.logTag, "start" + "**" + prefs.getString("id", "7"));
        }else {
            //把数据往后台上传
            Log.d(logTag, latitude+"**"+longitude+"**"+address);
            uploadLocation();
            addressView.setText(address);
        }
        // Registered on every initView call, so the receiver exists only after views are bound.
        registerRefreshReceiver();
        checkNewVersion();
    }

    /**
     * 头部工具栏点击事件
     * @param v 每个tab相对应的View
     */
    void onNavigationClick(View v) {
        switch (v.getId()) {
            //个人中心
            case R.id.personal:
                goTo(PersonActivity_.class);
                break;

            //筛选条件
            case R.id.screening:
                Intent intent = new Intent(this,ScreeningActivity_.class);
                startActivityForResult(intent, 1);
                break;
            //重新获取地址
            case R.id.positioning:
                goTo(ChoosePlaceActivity_.class);
                break;

            default:
                break;
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        loadOrders();
    }

    //刷新列表
    void refreshFinished(boolean success) {
        if (success) {
            pullRefreshView.refreshComplete(LastUpdateLabel.format());
        } else {
            pullRefreshView.resetHeader();
        }
        pullRefreshView.resetFooter();
        orderAdapter.notifyDataSetChanged();
    }

    //改变位置的弹窗点击确定后回调
    @Override
    public void onAddressPicked() {
        LocationStore.saveCurrLocation(this, location.getProvince() + location.getDistrict() + location.getStreet());
        LocationStore.saveLocation(this, "" + location.getLatitude(), "" + location.getLongitude());
        addressView.setText(location.getDistrict() + location.getStreet());
        longitude = String.valueOf(location.getLongitude());
        latitude = String.valueOf(location.getLatitude());
        uploadLocation();
    }

    //下拉刷新
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        loadOrders();
    }

    //地址没有改变或者不允许
    @Override
    public void onAddressDefault() {
        addressView.setText(prefs.getString("currLocation", "江苏南京"));
        longitude = prefs.getString("longitude", "118.758963");
        latitude = prefs.getString("latitude", "31.97933");
        uploadLocation();
    }

    //检查版本更新
    void checkNewVersion()
    {
        Map<String, String> paramsMap = new HashMap();
        paramsMap.put("cmd", "appVersionService.queryNewVersionForApp");
        paramsMap.put("category", "HOUSEKEEPING");
        paramsMap.put("versionNumber", StringUtils.getVersionName(this));
        AppLogger.log("tag", StringUtils.getVersionName(this));
        paramsMap.put("type", "ANDROID");
        new HttpHelper.RequestBuilder().params(paramsMap).url("https://www.service.example/api/centerHandler").execute(new HomeVersionCheckCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Screening result: the new filters are stored for the next loadOrders, and the position
        // is uploaded.
        if (requestCode == 1 && resultCode == 10){
            serviceTimeScopes = data.getStringExtra("serviceTimeScopes");
            serviceTypes = data.getStringExtra("serviceTypes");
            radius = data.getStringExtra("raidus");
            Log.d(HomeActivity.logTag, serviceTimeScopes + "***" + serviceTypes + "**" + radius);
            uploadLocation();
        }else if (requestCode == 100 && resultCode == RESULT_OK){
            if (data.getBooleanExtra("flag", false)){
                Log.d("zxc", ""+data.getIntExtra("position", -1));
                orders.remove(data.getIntExtra("position", -1));
                Log.d("qwe",""+orders.size());
                orderAdapter.notifyDataSetChanged();
                pullRefreshView.setPage(1);
            }
            loadOrders();
        }
    }

    /**
     * 连按两次返回退出应用程序
     */
    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms shows the toast; another at 11500 ms is 1500 ms later,
        // which is not over 2000, so every activity is finished and the process exits.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            showToastText("再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            ActivityStack.getInstance().finishAll();
            System.exit(0);
            super.onBackPressed();
        }
    }

    /**
     * 停止百度定位服务和广播接收器
     */
    @Override
    protected void onDestroy() {
        // Stops the location client and the list receiver and clears the receiver field; the
        // download service is stopped too.
        if (locationClient != null) {
            locationClient.stop();
        }
        if (orderReceiver != null) {
            unregisterReceiver(orderReceiver);
            orderReceiver = null;
        }
        stopService(new Intent(this, DownLoadApkService.class));
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Retries location while the address still shows the failure text; the old client is
        // stopped first so only one keeps running.
        if (addressView.getText().equals("定位失败...")) {
            if (locationClient != null) {
                locationClient.stop();
            }
            locationClient = new LocationClient(this);
            locationClient.registerLocationListener(locationListener);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true); // 打开gps
            option.setCoorType("bd09ll"); // 设置坐标类型
            option.setScanSpan(300);
            option.setIsNeedAddress(true);
            option.setAddrType("all");
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            locationClient.setLocOption(option);
            locationClient.start();

        }
    }

    /**
     * refreshView reloads from page 1; delete removes orders whose id matches the order id in
     * PushReceiver.lastPayload.
     */
    private class OrderUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("refreshView")) {
                pullRefreshView.setPage(1);
                loadOrders();
            }else if (intent.getAction().equals("delete")){
                Gson gson = new Gson();
                // The order to drop is read from PushReceiver.lastPayload, not from the intent.
                OrderPushInfo info = gson.fromJson(""+PushReceiver.lastPayload, OrderPushInfo.class);
                for (int i=0;i<orders.size();i++){
                    if (orders.get(i).getId().equals(info.getOrderId())){
                        orders.remove(i);
                        orderAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
