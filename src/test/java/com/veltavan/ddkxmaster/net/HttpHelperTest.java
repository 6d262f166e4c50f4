/*
 * Robolectric tests for HttpHelper.RequestBuilder and HttpHelper.serverUrl, run against a local
 * MockWebServer. Before each test, the server's address is put in the SERVER_PROPERTY system
 * property, and the test expects requests built for other hosts to reach this server. Each request
 * test queues one canned reply, runs a request with a TypeCallback and a set-up activity, and
 * waits until the callback holds a reply or an error. It then checks the recorded request body and
 * that the loading dialog is closed. With a file the body is multipart; without one it is
 * form-encoded.
 */
package com.veltavan.ddkxmaster.net;

import static com.veltavan.ddkxmaster.StandInTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.util.Pair;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;
import com.veltavan.ddkxmaster.base.BaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.belreria.model.ApiResponse;
import app.belreria.model.ServiceType;

@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {
    private MockWebServer server;
    private BaseActivity activity;

    /**
     * Records whichever callback arrives. Both fields start null, so waitFor can tell when either
     * outcome has been delivered.
     */
    static class TypeCallback extends ApiCallback<ApiResponse<ServiceType>> {
        ApiResponse<ServiceType> response;
        Exception error;

        @Override
        public void onSuccess(ApiResponse<ServiceType> response) {
            this.response = response;
        }

        @Override
        public void onFailure(Request request, Exception e) {
            error = e;
        }
    }

    /**
     * The property is set before any request is built, so HttpHelper sends it to this server's
     * port. The activity is handed to execute, and the loading-dialog checks depend on it.
     */
    @Before
    public void start() throws Exception {
        server = new MockWebServer();
        server.start();
        System.setProperty(HttpHelper.SERVER_PROPERTY, "http://127.0.0.1:" + server.getPort());
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    /**
     * System properties are global to the JVM, so clearing this one keeps later tests from aiming
     * at a server that has been shut down.
     */
    @After
    public void stop() throws Exception {
        System.clearProperty(HttpHelper.SERVER_PROPERTY);
        server.shutdown();
    }

    /**
     * Polls through await until a reply or an error has been stored.
     */
    private void waitFor(TypeCallback callback) throws InterruptedException {
        await(() -> callback.response != null || callback.error != null);
    }

    /**
     * LinkedHashMap keeps insertion order, so the second test can expect the exact form body, with
     * cmd first and nickname second.
     */
    private Map<String, String> params(String cmd) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("cmd", cmd);
        params.put("nickname", "张师傅");
        return params;
    }

    @Test
    public void requestWithFileReachesTheServerAndTheTypedReplyTheCallback() throws Exception {
        // The queued reply is served to the next request. Its detail object is expected to be
        // parsed into a ServiceType.
        server.enqueue(new MockResponse().setBody(
                "{\"status\":\"A0000000\",\"msg\":\"成功\",\"detail\":{\"id\":\"3\",\"typeName\":\"保洁\"}}"));
        File pic = File.createTempFile("avatar", ".jpg");
        FileOutputStream out = new FileOutputStream(pic);
        out.write("JPEGDATA".getBytes("UTF-8"));
        out.close();
        TypeCallback callback = new TypeCallback();

        new HttpHelper.RequestBuilder()
                .url("https://www.service-host.example/app-api/centerHandler")
                .params(params("appuserService.updateAppuserInfo"))
                .file(new Pair<String, File>("pic", pic))
                .execute(callback, activity);

        // The dialog is checked as soon as execute returns, before waiting, so it must already be
        // showing at that point.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitFor(callback);

        // takeRequest gives null if nothing arrives within one second, and the asserts below then
        // fail.
        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("/app-api/centerHandler", request.getPath());
        // Attaching a file turns the body into multipart/form-data. The part name comes from the
        // Pair's first value, and the filename comes from the temp file's name.
        assertTrue(request.getHeader("Content-Type").startsWith("multipart/form-data"));
        String body = request.getBody().readUtf8();
        assertTrue(body.contains("name=\"cmd\""));
        assertTrue(body.contains("appuserService.updateAppuserInfo"));
        assertTrue(body.contains("张师傅"));
        assertTrue(body.contains("name=\"pic\"; filename=\"" + pic.getName() + "\""));
        assertTrue(body.contains("JPEGDATA"));

        assertNull(callback.error);
        assertEquals("A0000000", callback.response.getStatus());
        assertEquals("成功", callback.response.getMsg());
        assertEquals("保洁", callback.response.getDetail().getTypeName());
        // The loading dialog is expected to close once the reply has reached the callback.
        assertFalse(loading.isShowing());
    }

    @Test
    public void httpErrorReachesOnFailureAndClosesTheLoadingDialog() throws Exception {
        // A 500 status is expected to reach onFailure, with an exception whose message is the
        // response body.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("服务器错误"));
        TypeCallback callback = new TypeCallback();

        new HttpHelper.RequestBuilder()
                .url("http://www.service.example/api/centerHandler")
                .params(params("serviceTypeService.queryServiceTypeList"))
                .execute(callback, activity);
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(callback);

        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("/api/centerHandler", request.getPath());
        // With no file, the params are sent form-url-encoded and percent-escaped as UTF-8. For
        // example, 张 becomes %E5%BC%A0.
        assertEquals("cmd=serviceTypeService.queryServiceTypeList&nickname=%E5%BC%A0%E5%B8%88%E5%82%85",
                request.getBody().readUtf8());
        assertNull(callback.response);
        assertNotNull(callback.error);
        assertEquals("服务器错误", callback.error.getMessage());
        assertFalse(loading.isShowing());
    }

    @Test
    public void serverSettingReplacesSchemeHostAndPortOnly() {
        assertEquals("http://127.0.0.1:" + server.getPort() + "/app-api/centerHandler?a=1",
                HttpHelper.serverUrl("https://www.service-host.example/app-api/centerHandler?a=1"));
        // Once the property is cleared, serverUrl returns the URL unchanged.
        System.clearProperty(HttpHelper.SERVER_PROPERTY);
        assertEquals("http://www.service.example/api/centerHandler",
                HttpHelper.serverUrl("http://www.service.example/api/centerHandler"));
    }
}
