/*
 * Stand-in for the Alipay app-payment SDK's PayTask (com.alipay.sdk.app), which the vendor ships by
 * download only (no registry serves it), with the one member this app's AlipayUtil calls:
 * payV2(orderInfo, showLoading), answering a map with "resultStatus", "result" and "memo" as the
 * SDK does ("9000" = paid). The real SDK hands the order to the Alipay app or page, which charges
 * the user through Alipay's service; that service cannot be reached here, so this stand-in charges
 * nobody and answers "6002" (network error: not paid) to every order.
 *
 * Test hook (not in the real SDK): only a test's own call to setPaidForTest(true) makes payV2
 * answer "9000" (paid) until the test calls setPaidForTest(false). A paid order then does what
 * Alipay's service does after a payment: it posts the asynchronous notification (out_trade_no,
 * trade_no, trade_status TRADE_SUCCESS, total_amount of the order's biz_content) to the order's
 * notify_url, where the merchant's server learns of the payment, and the answer's "result"
 * carries the order as alipay_trade_app_pay_response. lastOrderInfo() gives the order string most
 * recently handed to payV2.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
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
            Map<String, String> order = parse(orderInfo);
            String tradeNo = "ST" + System.currentTimeMillis();
            JSONObject response = new JSONObject();
            try {
                JSONObject biz = new JSONObject(order.getOrDefault("biz_content", "{}"));
                response.put("code", "10000").put("msg", "Success").put("app_id", order.get("app_id"))
                        .put("out_trade_no", biz.optString("out_trade_no")).put("trade_no", tradeNo)
                        .put("total_amount", biz.optString("total_amount"));
                notifyMerchant(order.get("notify_url"), "notify_type=trade_status_sync&app_id=" + enc(order.get("app_id"))
                        + "&out_trade_no=" + enc(biz.optString("out_trade_no")) + "&trade_no=" + enc(tradeNo)
                        + "&trade_status=TRADE_SUCCESS&total_amount=" + enc(biz.optString("total_amount")));
                result.put("result", new JSONObject().put("alipay_trade_app_pay_response", response).toString());
            } catch (Exception e) {
                result.put("result", "");
            }
            result.put("resultStatus", STATUS_PAID);
            result.put("memo", "");
        } else {
            result.put("resultStatus", STATUS_NETWORK_ERROR);
            result.put("result", "");
            result.put("memo", "网络连接出错");
        }
        return result;
    }

    private static Map<String, String> parse(String orderInfo) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : String.valueOf(orderInfo).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }

    /** Alipay's asynchronous notification of a paid order: a form POST to the order's notify_url. */
    private static void notifyMerchant(String notifyUrl, String form) throws Exception {
        if (notifyUrl == null) return;
        HttpURLConnection c = (HttpURLConnection) new URL(notifyUrl).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.getBytes(StandardCharsets.UTF_8));
        }
        c.getInputStream().readAllBytes();
        c.disconnect();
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
