/*
 * Stand-in for OkGo 3.x's request.GetRequest (no registry serves OkGo): a GET whose parameters go
 * into the URL's query string. Members written from this app's callers; the builder methods are
 * declared here so that they return a GetRequest also when the request is used as a raw type.
 * Running the request is in base.Request.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    public GetRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public GetRequest<T> headers(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public GetRequest<T> params(HttpParams params) {
        this.params.put(params);
        return this;
    }

    public GetRequest<T> params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace(isReplace));
        return this;
    }

    public GetRequest<T> params(String key, int value, boolean... isReplace) {
        params.put(key, String.valueOf(value), isReplace(isReplace));
        return this;
    }

    public GetRequest<T> params(String key, long value, boolean... isReplace) {
        params.put(key, String.valueOf(value), isReplace(isReplace));
        return this;
    }

    @Override
    protected okhttp3.Request generateRequest() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String value : e.getValue()) {
                urlBuilder.addQueryParameter(e.getKey(), value);
            }
        }
        return newRequestBuilder().url(urlBuilder.build()).get().build();
    }
}
