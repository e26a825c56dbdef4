/*
 * getRequest combines mapUrl, which moves the address onto the configured server, with buildBody,
 * which picks a multipart or form body by the entity's class.
 */
package com.synetec.handscanner.http.okhttp;

import com.synetec.handscanner.http.MultipartFormEntity;
import com.synetec.handscanner.http.RequestEntity;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 把 RequestEntity 变成 okhttp 的 POST 请求。
 * 地址只保留路径和参数，协议、主机和端口统一取设置 "fiveshuttlebus.server"（系统属性），
 * 代码里写死的主机从不直接访问。
 */
public class RequestManage {
    public static final String SERVER_KEY = "fiveshuttlebus.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8080";

    private static RequestManage instance;

    public static synchronized RequestManage getInstance() {
        if (instance == null) {
            instance = new RequestManage();
        }
        return instance;
    }

    public Request getRequest(RequestEntity entity) {
        return new Request.Builder().url(mapUrl(entity.getUrl())).post(buildBody(entity)).build();
    }

    /** 换成设置里的协议、主机和端口，保留路径和参数 */
    public static HttpUrl mapUrl(String url) {
        // An unset or unparseable property falls back to DEFAULT_SERVER, so server is never null
        // below.
        HttpUrl server = HttpUrl.parse(System.getProperty(SERVER_KEY, DEFAULT_SERVER));
        if (server == null) {
            server = HttpUrl.parse(DEFAULT_SERVER);
        }
        HttpUrl original = url == null ? null : HttpUrl.parse(url.trim());
        if (original == null) {
            String path = url == null ? "" : url.trim();
            return server.newBuilder().encodedPath(path.startsWith("/") ? path : "/" + path).build();
        }
        // Path, query and fragment stay while scheme, host and port come from the server, which
        // reports its scheme's default port when none is written.
        return original.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }

    private RequestBody buildBody(RequestEntity entity) {
        Map<String, Object> fields = entity.getTextFields();
        if (entity instanceof MultipartFormEntity) {
            MultipartFormEntity multipart = (MultipartFormEntity) entity;
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // Text fields come first in the body, then one part per file, all under the same field
            // name.
            for (Map.Entry<String, Object> e : fields.entrySet()) {
                builder.addFormDataPart(e.getKey(), text(e.getValue()));
            }
            for (File file : multipart.getFiles()) {
                builder.addFormDataPart(multipart.getFileFieldName(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
            if (fields.isEmpty() && multipart.getFiles().isEmpty()) {
                // MultipartBody.Builder.build throws when there are no parts, so an empty request
                // gets one blank part instead.
                builder.addFormDataPart("", "");
            }
            return builder.build();
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            builder.add(e.getKey(), text(e.getValue()));
        }
        return builder.build();
    }

    private static String text(Object value) {
        // Null values are sent as empty strings rather than the text "null".
        return value == null ? "" : value.toString();
    }
}
