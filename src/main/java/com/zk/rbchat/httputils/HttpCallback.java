/*
 * Turns each OkGo HTTP reply into a fastjson JSONObject and routes it to subclass hooks by the
 * status field. When isShowDialog is set and an activity is known, onStart shows a wait dialog the
 * user cannot cancel; onFinish and the network-error path close it. convertResponse reads the raw
 * body as JSON and yields null on any failure. onSuccess maps that JSON onto ResponseBean and
 * sends status 200 or 0 to the abstract onSuccess(code, msg, data); any other status, and any body
 * that will not parse, goes to onError(code, msg). onError(code, msg) shows a toast unless a
 * subclass overrides it.
 */
package com.zk.rbchat.httputils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.http.ResponseBean;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

import okhttp3.Response;

public abstract class HttpCallback  extends AbsCallback<JSONObject> {

    /**
     * Only onStart reads this, as a null check: with the no-argument constructor it stays null and
     * no dialog is shown.
     */
    private AppCompatActivity mActivity;
    private Fragment mFragment;
    private boolean isShowDialog;
    private String mLoadingStr = "请稍后...";

    public HttpCallback() { }

    public HttpCallback(final AppCompatActivity mActivity, boolean isShowDialog) {
        this.mActivity = mActivity;
        this.isShowDialog = isShowDialog;
    }

    public HttpCallback(final Fragment mFragment, boolean isShowDialog) {
        this.mFragment = mFragment;
        this.isShowDialog = isShowDialog;
        // The host activity is read once, at construction; a detached fragment gives null, and a
        // host that is not an AppCompatActivity throws ClassCastException here.
        mActivity=(AppCompatActivity)mFragment.getActivity();
    }

    public HttpCallback(final AppCompatActivity mActivity, boolean isShowDialog, String mLoadingStr) {
        this.mActivity = mActivity;
        this.isShowDialog = isShowDialog;
        this.mLoadingStr = mLoadingStr;
    }

    public HttpCallback(final Fragment mFragment, boolean isShowDialog, String mLoadingStr) {
        this.mFragment = mFragment;
        this.isShowDialog = isShowDialog;
        this.mLoadingStr = mLoadingStr;
        mActivity=(AppCompatActivity)mFragment.getActivity();
    }


    @Override
    public JSONObject convertResponse(Response response) {
        try {
            // The body is read whole as one string; any read or parse exception is swallowed and
            // null is returned, which onSuccess then reports as a parse error.
            JSONObject parseObject = JSON.parseObject(response.body().string());
            return parseObject;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<JSONObject> response) {

        if (response == null) {
            return;
        }
        JSONObject obj = response.body();
        if (obj == null) {
            onError(-1, "数据解析错误");
            return;
        }

        LogUtils.eTag("OKGo-----------",obj);
        LogUtils.eTag("OKGo", response.getRawResponse().request().url().toString()+"\n\n"+response.body().toString());
        // The JSONObject is written back to text and bound to ResponseBean, so status, msg and
        // data are read as typed fields.
        ResponseBean data = JSONObject.parseObject(response.body().toJSONString(), ResponseBean.class);
        if (data != null) {
            // Example: {"status":0,...} calls onSuccess(0, msg, data), while {"status":401,...}
            // calls onError(401, msg) and shows a toast. isSuccessCode accepts only 200, yet both
            // 200 and 0 arrive here as success.
            switch (data.getStatus()) {
                case 200:
                case 0:
                    onSuccess(data.getStatus(),data.getMsg(),data.getData());
                    break;
                case 401://token 过期
                    onError(data.getStatus(), data.getMsg());

                    break;
                default:
                    onError(data.getStatus(), data.getMsg());
                    break;
            }
        } else {
            onError(-1, "数据解析错误");
        }
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<JSONObject> response) {
        try {
            // Any null in this logging chain only prints a stack trace, so the dialog is still
            // closed and the error callback still runs.
            Throwable exception = response.getException();
            LogUtils.eTag("OKGo", response.getRawResponse().request().url() + "\n\n" + exception.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isShowDialog){
            WaitDialog.dismiss();
        }
        onError(-1, "网络请求错误");
    }

    /**
     * By default the error only becomes a short toast of msg; override it to act on specific
     * codes.
     */
    public void onError(int code, String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onStart(Request<JSONObject, ? extends Request> request) {
        onStart();

    }

    public void onStart() {
        if (isShowDialog && mActivity != null) {
               // The dialog is not cancelable, so it stays up until onFinish or the network-error
               // path dismisses it.
               WaitDialog.show(mLoadingStr).setCancelable(false);
        }
    }

    @Override
    public void onFinish() {
        if (isShowDialog ) {
            WaitDialog.dismiss();
        }
    }

    public abstract void onSuccess( int code,String msg,String data);


    /**
     * Only 200 counts here; status 0, which onSuccess also treats as success, gives false.
     */
    public boolean isSuccessCode(int code) {
        return code == 200 ? true : false;
    }
}
