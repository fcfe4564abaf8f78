/*
 * Stand-in for the Alipay app-payment SDK's PayTask (com.alipay.sdk.app), which the vendor ships by
 * download only (no registry serves it), with the one member this app's AlipayUtil calls:
 * payV2(orderInfo, showLoading), answering a map with "resultStatus", "result" and "memo" as the
 * SDK does ("9000" = paid). The real SDK hands the order to the Alipay app or page, which charges
 * the user through Alipay's service; that service cannot be reached here, so this stand-in charges
 * nobody and answers "6002" (network error: not paid) to every order.
 *
 * Test hook (not in the real SDK): only a test's own call to setPaidForTest(true) makes payV2
 * answer "9000" (paid) until the test calls setPaidForTest(false). lastOrderInfo() gives the order
 * string most recently handed to payV2.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** resultStatus of a paid order. */
    public static final String STATUS_PAID = "9000";
    /** resultStatus when the payment service cannot be reached: nothing was paid. */
    public static final String STATUS_NETWORK_ERROR = "6002";

    private static volatile boolean paidForTest = false;
    private static volatile String lastOrderInfo = null;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Hands the order to the payment service and answers its result. Like the SDK's, it must not
     * be called on the main thread.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        lastOrderInfo = orderInfo;
        Map<String, String> result = new HashMap<>();
        if (paidForTest) {
            result.put("resultStatus", STATUS_PAID);
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}");
            result.put("memo", "");
        } else {
            result.put("resultStatus", STATUS_NETWORK_ERROR);
            result.put("result", "");
            result.put("memo", "网络连接出错");
        }
        return result;
    }

    /** Test hook: true makes every later payV2 answer paid ("9000"); false (the default) unpaid. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /** Test hook: the order string most recently handed to payV2, or null. */
    public static String lastOrderInfo() {
        return lastOrderInfo;
    }
}
