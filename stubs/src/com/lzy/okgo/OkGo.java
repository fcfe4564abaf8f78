/*
 * Stand-in for OkGo 3.x (com.lzy.okgo), which no registry serves: only the members this app's
 * HTTP wrapper (com.example.http.HttpClient) and the requests need, written from their callers. It
 * keeps one shared okhttp3 OkHttpClient (60 s timeouts), the application given to init, and a
 * Handler on the Android main thread through which the requests deliver their callbacks; get/post
 * create the requests, and cancelTag cancels the queued and running calls of a tag. The network
 * work is okhttp's.
 */
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    /** Connect, read and write timeout of the shared client, in milliseconds. */
    private static final long DEFAULT_MILLISECONDS = 60000;

    private static final class Holder {
        private static final OkGo INSTANCE = new OkGo();
    }

    private final Handler delivery = new Handler(Looper.getMainLooper());
    private Application context;
    private final OkHttpClient okHttpClient;

    private OkGo() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .build();
    }

    public static OkGo getInstance() {
        return Holder.INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    /** Handler on the main thread: every callback of an asynchronous request runs through it. */
    public Handler getDelivery() {
        return delivery;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** Cancels every queued or running call whose request was given this tag. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
