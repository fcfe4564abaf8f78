/*
 * Opens recharge from the wallet of a user whose balance is 12.50 and checks both answers of the
 * PayTask payment. An unpaid answer leaves the screen, the balance and the records unchanged. A
 * paid answer returns to the wallet with a success toast, and the server shows the new balance and
 * a recharge record. The @Before method logs in and navigates through the my tab and the wallet;
 * the @After method sets PayTask back to unpaid.
 */
package com.zk.rbchat.fresh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alipay.sdk.app.PayTask;
import com.zk.rbchat.testing.AppTestBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.math.BigDecimal;

import standin.server.State;
import standin.server.Wallet;

/**
 * Recharge. The order comes from the server and is paid through the Alipay stand-in, which answers
 * unpaid unless the test calls PayTask.setPaidForTest(true); a paid order reaches the server as Alipay's
 * notification, and only that credits the balance.
 */
public class RechargeActivityTest extends AppTestBase {
    private State state;
    private State.User ann;

    @Before
    public void account() throws Exception {
        state = server().state();
        ann = newUser("Ann");
        ann.payPwd = "135790";
        state.wallet.setBalance(ann.uid, new BigDecimal("12.50"));
        loginAs(ann);
        phone.find("bottomNavigationView").findViewById(3).performClick(); // the "我的" tab
        phone.pass(300);
        phone.tap("tvWallet");
        assertNotNull(phone.waitFor(WalletActivity.class, 5000));
        phone.tap("ivCz");
        assertNotNull(phone.waitFor(RechargeActivity.class, 5000));
    }

    @After
    public void unpaid() {
        PayTask.setPaidForTest(false);
    }

    @Test
    public void anUnpaidRechargeChangesNothing() throws Exception {
        phone.tap("btnSubmit");
        assertTrue(phone.waitUntil(() -> "支付失败".equals(lastToast()), 5000));
        phone.pass(500);
        assertTrue(top() instanceof RechargeActivity);
        // BigDecimal.equals also compares scale, so the balance must come back as exactly 12.50,
        // not 12.5.
        assertEquals(new BigDecimal("12.50"), state.wallet.balance(ann.uid));
        assertTrue(state.wallet.records(ann.uid).isEmpty());
    }

    @Test
    public void aPaidRechargeIsCreditedByTheServerAndClosesTheScreen() throws Exception {
        PayTask.setPaidForTest(true);
        // Chooses the 199 amount: 12.50 + 199.00 gives the 211.50 the wallet must show, and the
        // record's amount must be 199.00.
        phone.tap("199");
        phone.tap("btnSubmit");
        assertNotNull(phone.waitFor(WalletActivity.class, 5000));
        assertEquals("充值成功", lastToast());
        assertTrue(phone.waitUntil(() -> phone.shows("211.50"), 5000));
        Wallet.Record r = state.wallet.records(ann.uid).get(0);
        assertEquals(Wallet.RECHARGE, r.type);
        assertEquals(new BigDecimal("199.00"), r.amount);
    }
}
