/*
 * Starts an Alipay app payment on a new background thread, because PayTask.payV2 blocks until the
 * user finishes. It then maps the returned resultStatus to an outcome: 9000 posts the success
 * event, and 8000, 6001 and every other value each show their own toast on the UI thread.
 */
package com.zk.rbchat.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.zk.rbchat.utils.EventBusUtil;

import java.util.Map;

/**
 * 支付宝App支付：把服务端生成的订单串交给支付宝SDK，支付成功（resultStatus为"9000"）时
 * 通过EventBus发出"充值成功"，等待该消息的界面（如充值页）据此关闭；未成功时提示用户。
 */
public class AlipayUtil {
    private static final String TAG = "AlipayUtil";

    /** 支付成功后发出的EventBus消息 */
    private static final String EVENT_PAY_SUCCESS = "充值成功";

    /**
     * 发起支付。SDK的支付调用会阻塞到用户完成支付，所以在后台线程中进行。
     *
     * @param activity  发起支付的界面
     * @param orderInfo 服务端返回的完整订单串
     */
    public void pay(final Activity activity, final String orderInfo) {
        new Thread(() -> {
            PayTask payTask = new PayTask(activity);
            Map<String, String> result = payTask.payV2(orderInfo, true);
            // A null map or a missing key leaves resultStatus null, which falls through to the
            // failure toast.
            String resultStatus = result == null ? null : result.get("resultStatus");
            Log.i(TAG, "支付宝支付结果：" + result);

            if (TextUtils.equals(resultStatus, "9000")) {
                EventBusUtil.post(EVENT_PAY_SUCCESS);
            } else if (TextUtils.equals(resultStatus, "8000")) {
                // 支付结果要等支付宝确认，到账与否以服务端为准
                activity.runOnUiThread(() -> ToastUtils.showShort("支付结果确认中"));
            } else if (TextUtils.equals(resultStatus, "6001")) {
                // Toasts are shown through runOnUiThread because this code runs on the worker
                // thread.
                activity.runOnUiThread(() -> ToastUtils.showShort("支付已取消"));
            } else {
                activity.runOnUiThread(() -> ToastUtils.showShort("支付失败"));
            }
        }).start();
    }
}
