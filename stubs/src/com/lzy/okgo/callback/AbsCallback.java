/*
 * Stand-in for OkGo 3.x's callback.AbsCallback (no registry serves OkGo): a Callback whose
 * onStart, onError and onFinish do nothing unless overridden, so a subclass supplies only
 * convertResponse and onSuccess. Written from this app's HttpCallback.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> implements Callback<T> {

    @Override
    public void onStart(Request<T, ? extends Request> request) {
    }

    @Override
    public void onError(Response<T> response) {
    }

    @Override
    public void onFinish() {
    }
}
