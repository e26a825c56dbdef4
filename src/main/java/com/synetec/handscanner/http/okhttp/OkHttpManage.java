/*
 * Runs every request asynchronously on one shared OkHttp client and posts each outcome to the main
 * thread through a Handler. All three exec methods use enqueue, which reads and closes the
 * response, then classifies it as transport error, success or failure, using readState to pull the
 * numeric State from a 200 body.
 */
package com.synetec.handscanner.http.okhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 执行请求，结果在主线程回调。
 * HTTP 200：按返回体的 State（或 state）分发，1 为 onSuccess，其它为 onFailure，Message 为原始返回体；
 * 网络错误或非 200：onError，State 为 -1，Message 为简短的错误说明。
 */
public class OkHttpManage {
    /**
     * Created lazily under the class lock in getInstance, so all callers share one client and its
     * connection pool.
     */
    private static OkHttpManage instance;
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkHttpManage() {
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized OkHttpManage getInstance() {
        if (instance == null) {
            instance = new OkHttpManage();
        }
        return instance;
    }

    public void execRequest(Context context, Request request, ResponseCallback callback) {
        enqueue(request, callback);
    }

    public void execLoginRequest(Context context, Request request, ResponseCallback callback) {
        enqueue(request, callback);
    }

    /** 断线重连的请求：连接失败时 okhttp 自行重试 */
    public void execReconnectRequest(Context context, Request request, ResponseCallback callback) {
        enqueue(request, callback);
    }

    private void enqueue(Request request, final ResponseCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                // Runs on an OkHttp thread; the value is built here and only the callback is
                // posted, so the listener never runs off the main thread.
                final ReturnValue value = new ReturnValue();
                value.State = -1;
                value.Message = "网络请求失败：" + e.getClass().getSimpleName()
                        + (e.getMessage() == null ? "" : " " + e.getMessage());
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onError(call, value);
                        }
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                final ReturnValue value = new ReturnValue();
                final boolean ok;
                String body;
                try {
                    ResponseBody rb = response.body();
                    // string() reads the whole body into memory; a missing body counts as empty
                    // text, not as an error.
                    body = rb == null ? "" : rb.string();
                } catch (IOException e) {
                    body = null;
                } finally {
                    response.close();
                }
                // A read failure or any status other than 200, including other 2xx codes such as
                // 204, is reported as onError with only the status, and the body is dropped.
                if (response.code() != 200 || body == null) {
                    ok = false;
                    value.State = -1;
                    value.Message = "服务器错误：HTTP " + response.code();
                } else {
                    ok = true;
                    // A 200 whose body lacks a numeric State gets 0 and so reaches onFailure, with
                    // the raw body still in Message.
                    value.State = readState(body);
                    value.Message = body;
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (!ok) {
                            callback.onError(call, value);
                        } else if (value.State == 1) {
                            callback.onSuccess(value);
                        } else {
                            callback.onFailure(value);
                        }
                    }
                });
            }
        });
    }

    /** 返回体里的 State（或 state），读不到为 0 */
    static int readState(String body) {
        try {
            JSONObject obj = JSON.parseObject(body);
            if (obj == null) {
                return 0;
            }
            // State takes precedence when present, even if its value is null, in which case 0 is
            // returned without looking at state.
            Object state = obj.containsKey("State") ? obj.get("State") : obj.get("state");
            if (state == null) {
                return 0;
            }
            // Parsing through double accepts 1, 1.0 and the string "1" alike, all giving 1; a
            // fraction such as 1.9 truncates to 1, and non-numeric text gives 0 through the catch.
            return (int) Double.parseDouble(state.toString().trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
