/*
 * Exercises the wallet's withdrawal screens against server state. Before each test Ann gets a
 * six-digit pay password and a balance of 12.50. openWallet logs her in and reaches WalletActivity
 * from the fourth tab, and each test starts there. Assertions cover toasts, shown text and the
 * server's wallet data, which is read after each UI action to confirm the change reached the
 * server.
 */
package com.zk.rbchat.fresh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zk.rbchat.testing.AppTestBase;

import org.junit.Before;
import org.junit.Test;

import java.math.BigDecimal;

import standin.server.State;
import standin.server.Wallet;

/** Withdrawal accounts (add an Alipay account, unbind it) and a withdrawal with the pay password. */
public class WithdrawalActivityTest extends AppTestBase {
    private State state;
    private State.User ann;

    @Before
    public void account() {
        state = server().state();
        ann = newUser("Ann");
        ann.payPwd = "135790";
        // 12.50 is the balance the withdrawal test splits: 20 exceeds it, and 10 leaves 2.50.
        state.wallet.setBalance(ann.uid, new BigDecimal("12.50"));
    }

    private void openWallet() throws Exception {
        loginAs(ann);
        phone.find("bottomNavigationView").findViewById(3).performClick(); // the "我的" tab
        // Gives the tab switch 300 ms before tvWallet is looked up.
        phone.pass(300);
        phone.tap("tvWallet");
        assertNotNull(phone.waitFor(WalletActivity.class, 5000));
    }

    @Test
    public void addAnAlipayAccountAndUnbindIt() throws Exception {
        openWallet();
        phone.tap("tvBank");
        assertNotNull(phone.waitFor(WithdrawalAccountActivity.class, 5000));
        phone.tap("addZfb");
        assertNotNull(phone.waitFor(AddZfbActivity.class, 5000));
        // Submit checks the name first and the account second, so each missing field yields its
        // own toast in that order.
        phone.tap("submit");
        assertEquals("请填写姓名", lastToast());
        phone.type("etName", "Ann Lee");
        phone.tap("submit");
        assertEquals("请填写卡号", lastToast());
        phone.type("etAccount", "ann@example.com");
        phone.tap("submit");
        assertNotNull(phone.waitFor(WithdrawalAccountActivity.class, 5000));
        assertEquals("添加成功", lastToast());
        assertTrue(phone.waitUntil(() -> phone.shows("ann@example.com"), 5000));
        // The name typed into etName is stored as the realName of Ann's first card.
        assertEquals("Ann Lee", state.wallet.cards(ann.uid).get(0).realName);

        phone.tap("iconRelieve");
        // Unbinding asks for confirmation, answered by tapping the dialog's button by its text.
        phone.tap("确定");
        assertTrue(phone.waitUntil(() -> !phone.shows("ann@example.com"), 5000));
        assertEquals("解绑成功", lastToast());
        assertTrue(state.wallet.cards(ann.uid).isEmpty());
    }

    @Test
    public void withdrawWithThePayPasswordButNotAboveTheBalance() throws Exception {
        // The card is created on the server, so the withdrawal screen shows it with the holder's
        // name in parentheses.
        state.wallet.addCard(ann.uid, "1", "ann@example.com", "Ann Lee");
        openWallet();
        phone.tap("ivTx");
        assertNotNull(phone.waitFor(WithdrawalActivity.class, 5000));
        assertTrue(phone.waitUntil(() -> phone.shows("支付宝(Ann Lee)"), 5000));

        phone.tap("tvSubmit");
        assertEquals("请输入金额", lastToast());
        phone.type("mOtherMoneyEt", "20");
        phone.tap("tvSubmit");
        // Entering the full pay password submits the request; no further tap is needed.
        phone.type("passwordInputView", "135790");
        assertTrue(phone.waitUntil(() -> "余额不足".equals(lastToast()), 5000));
        // A refused request leaves the withdrawal screen open and the server balance at 12.50.
        assertTrue(top() instanceof WithdrawalActivity);
        assertEquals(new BigDecimal("12.50"), state.wallet.balance(ann.uid));

        phone.type("mOtherMoneyEt", "10");
        phone.tap("tvSubmit");
        phone.type("passwordInputView", "135790");
        assertNotNull(phone.waitFor(WalletActivity.class, 5000));
        assertEquals("申请成功，等待审核", lastToast());
        // 12.50 minus the 10 withdrawn leaves 2.50, which the wallet screen shows after the
        // request.
        assertTrue(phone.waitUntil(() -> phone.shows("2.50"), 5000));
        // The server logs the withdrawal as a record of type Wallet.WITHDRAWAL.
        assertEquals(Wallet.WITHDRAWAL, state.wallet.records(ann.uid).get(0).type);
    }
}
