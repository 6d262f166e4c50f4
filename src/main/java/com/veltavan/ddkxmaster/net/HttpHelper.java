/*
 * Builds form POST requests and hands them to NetManager. RequestBuilder collects the URL,
 * parameters and an optional file. execute calls build, which makes a multipart body when a file
 * is set and a URL-encoded form otherwise. build also rewrites the URL through serverUrl before
 * NetManager runs the request with the callback and optional loading callback.
 */
package com.veltavan.ddkxmaster.net;

import android.util.Pair;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.veltavan.ddkxmaster.view.LoadingCallback;

import java.io.File;
import java.util.Map;

/**
 * 网络请求入口：表单POST（带文件时为multipart），交给NetManager执行。
 * 系统属性ddkxmaster.server（如http://127.0.0.1:8080）设置时，替换每个请求地址的协议、主机和端口。
 */
public class HttpHelper {
    public static final String SERVER_PROPERTY = "ddkxmaster.server";

    /**
     * 按ddkxmaster.server改写地址；未设置时原样返回
     */
    static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        // An unset or empty property leaves the URL unchanged.
        if (server == null || server.length() == 0) {
            return url;
        }
        HttpUrl target = HttpUrl.parse(server);
        return HttpUrl.parse(url).newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build().toString();
    }

    /**
     * Fluent holder for one request; each setter replaces the earlier value and returns the
     * builder. url must be set before execute, because build passes it to serverUrl.
     */
    public static class RequestBuilder {
        private String url;
        private Map<String, String> params;
        private Pair<String, File> file;

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        // 上传的文件：first为表单字段名，second为文件
        public RequestBuilder file(Pair<String, File> file) {
            this.file = file;
            return this;
        }

        public void execute(ApiCallback callback) {
            // This form shows no loading dialog.
            execute(callback, null);
        }

        // loadingCallback不为空时，请求期间显示Loading对话框
        public void execute(ApiCallback callback, LoadingCallback loadingCallback) {
            // build runs here on the caller's thread, before NetManager receives the request.
            NetManager.getInstance().execute(build(), callback, loadingCallback, null);
        }

        Request build() {
            RequestBody body;
            // With a file, the parameters and the file share one multipart/form-data body, with
            // the parameters added before the file part.
            if (file != null) {
                MultipartBuilder multipart = new MultipartBuilder().type(MultipartBuilder.FORM);
                if (params != null) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        multipart.addFormDataPart(entry.getKey(), entry.getValue());
                    }
                }
                // file.first names the form field. The part's filename is the file's own name, and
                // its type is application/octet-stream whatever the content.
                multipart.addFormDataPart(file.first, file.second.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file.second));
                body = multipart.build();
            } else {
                // Without a file the body is URL-encoded. A null params map gives an empty form,
                // which is still sent.
                FormEncodingBuilder form = new FormEncodingBuilder();
                if (params != null) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        form.add(entry.getKey(), entry.getValue());
                    }
                }
                body = form.build();
            }
            // Every request is a POST to the URL as rewritten by serverUrl.
            return new Request.Builder().url(serverUrl(url)).post(body).build();
        }
    }
}
