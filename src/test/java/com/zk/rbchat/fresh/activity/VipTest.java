/*
 * Opens VIP from the discover tab with a balance of 50.00 and pays the 1个月 plan priced at 30.00
 * twice with the pay password. The first payment leaves 50.00 - 30.00 = 20.00, shows an expiry
 * text and sets a future VIP end on the server. The second payment is refused with the low-balance
 * toast, and the balance stays at 20.00.
 */
package com.zk.rbchat.fresh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zk.rbchat.logic.more.MyTabTestBase;

import org.junit.Test;

import java.math.BigDecimal;

import standin.server.State;

/** VIP from the discover tab: the plans, opening one with the pay password, refused without the balance. */
public class VipTest extends MyTabTestBase {

    @Test
    public void aPlanIsPaidFromTheBalanceWithThePayPasswordAndRefusedWithoutIt() throws Exception {
        State.User ann = newUser("Ann");
        ann.payPwd = "135790";
        server().state().wallet.setBalance(ann.uid, new BigDecimal("50.00"));
        loginAs(ann);
        phone.find("bottomNavigationView").findViewById(2).performClick();
        phone.tap("llVip");
        assertNotNull(phone.waitFor(VipActivity.class, 3000));
        assertTrue(phone.waitUntil(() -> phone.shows("1个月") && phone.shows("30.00"), 5000));

        phone.tap("tvOk");
        phone.type("passwordInputView", "135790");
        assertTrue(phone.waitUntil(() -> "操作成功".equals(lastToast()), 5000));
        // Only the label and the first two digits of the date are checked, so the exact expiry day
        // does not matter.
        assertTrue(text("tvContent").startsWith("会员到期时间：20"));
        assertEquals(new BigDecimal("20.00"), server().state().wallet.balance(ann.uid));
        assertTrue(server().state().more.vipEnd(ann.uid) > System.currentTimeMillis());

        phone.tap("tvOk");
        phone.type("passwordInputView", "135790");
        assertTrue(phone.waitUntil(() -> "余额不足".equals(lastToast()), 5000));
        assertEquals(new BigDecimal("20.00"), server().state().wallet.balance(ann.uid));
    }
}
