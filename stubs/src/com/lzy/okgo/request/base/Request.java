/*
 * Stand-in for OkGo 3.x's request.base.Request (no registry serves OkGo): what GetRequest and
 * PostRequest share, written from this app's callers. It holds the URL, tag, headers and
 * parameters, and runs the request on OkGo's shared okhttp3 client: execute() synchronously
 * (returns okhttp's Response), execute(Callback) on okhttp's dispatcher, with onStart,
 * onSuccess/onError and onFinish delivered on the Android main thread. As in OkGo, an HTTP 404 or
 * 5xx, a failed call, or a converter that throws goes to onError; any other response goes through
 * the callback's convertResponse (on okhttp's thread) to onSuccess. execute(Callback) takes a
 * Callback of any body type, not only Callback<T>: the body is made by the callback's own
 * convertResponse, the request's T never takes part, and this app executes PostRequest<String>
 * requests with its AbsCallback<JSONObject>.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final HttpParams params = new HttpParams();

    protected Request(String url) {
        this.url = url;
    }

    /** The okhttp request to send: method, URL and body come from the subclass. */
    protected abstract okhttp3.Request generateRequest();

    protected static boolean isReplace(boolean... isReplace) {
        return isReplace == null || isReplace.length == 0 || isReplace[0];
    }

    /** A builder with this request's headers and tag. */
    protected okhttp3.Request.Builder newRequestBuilder() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        if (tag != null) {
            builder.tag(tag);
        }
        return builder;
    }

    /** Runs the request on the calling thread. */
    public okhttp3.Response execute() throws IOException {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest()).execute();
    }

    /** Runs the request on okhttp's dispatcher; the callback's steps run on the main thread. */
    public void execute(Callback<?> callback) {
        enqueue(callback);
    }

    @SuppressWarnings("unchecked")
    private <C> void enqueue(final Callback<C> callback) {
        final Handler delivery = OkGo.getInstance().getDelivery();
        final Request<C, ? extends Request> self = (Request<C, ? extends Request>) (Request) this;
        delivery.post(() -> {
            callback.onStart(self);
            final Call call;
            try {
                call = OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
            } catch (RuntimeException e) {
                // e.g. a URL okhttp cannot parse
                deliverError(delivery, callback, null, e);
                return;
            }
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    deliverError(delivery, callback, null, e);
                }

                @Override
                public void onResponse(Call call, okhttp3.Response response) {
                    int code = response.code();
                    if (code == 404 || code >= 500) {
                        response.close();
                        deliverError(delivery, callback, response,
                                new IOException("HTTP " + code + " " + response.message()));
                        return;
                    }
                    final C body;
                    try {
                        body = callback.convertResponse(response);
                    } catch (Throwable t) {
                        response.close();
                        deliverError(delivery, callback, response, t);
                        return;
                    }
                    response.close();
                    final Response<C> result = Response.success(body, response);
                    delivery.post(() -> {
                        callback.onSuccess(result);
                        callback.onFinish();
                    });
                }
            });
        });
    }

    private static <C> void deliverError(Handler delivery, final Callback<C> callback,
                                         okhttp3.Response rawResponse, Throwable t) {
        final Response<C> result = Response.error(rawResponse, t);
        delivery.post(() -> {
            callback.onError(result);
            callback.onFinish();
        });
    }
}
