/*
 * Stand-in for OkGo 3.x's callback.Callback (no registry serves OkGo), with the members this
 * app's HttpCallback overrides. convertResponse runs on okhttp's worker thread; onStart, then
 * onSuccess or onError, then onFinish run on the Android main thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {

    void onStart(Request<T, ? extends Request> request);

    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();
}
