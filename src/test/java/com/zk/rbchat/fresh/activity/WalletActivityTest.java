/*
 * Tests the wallet entry on the my tab: with a pay password it shows the server's balance, and
 * without one it sends the user to set one. Setting a password needs the same six digits typed
 * twice, unless the PWS preference is true, in which case one entry sets it. A forgotten password
 * is reset with the server's SMS code, and the device lock password held by DeviceLockHelper must
 * stay unchanged.
 */
package com.zk.rbchat.fresh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.example.http.utils.Md5Util;
import com.zk.rbchat.testing.AppTestBase;
import com.zk.rbchat.utils.DeviceLockHelper;

import org.junit.Before;
import org.junit.Test;

import java.math.BigDecimal;

import standin.server.State;

/** The wallet from the "我的" tab, and the pay password it asks for (set, change, reset by SMS code). */
public class WalletActivityTest extends AppTestBase {
    private State state;
    private State.User ann;

    @Before
    public void account() {
        state = server().state();
        ann = newUser("Ann");
        state.wallet.setBalance(ann.uid, new BigDecimal("12.50"));
    }

    private void tapWallet() throws Exception {
        loginAs(ann);
        phone.find("bottomNavigationView").findViewById(3).performClick(); // the "我的" tab (menu item id 3)
        phone.pass(300);
        phone.tap("tvWallet");
    }

    @Test
    public void walletShowsTheServersBalance() throws Exception {
        ann.payPwd = "135790";
        tapWallet();
        WalletActivity wallet = phone.waitFor(WalletActivity.class, 5000);
        assertNotNull(wallet);
        assertTrue(phone.waitUntil(() -> phone.shows("12.50"), 5000));
    }

    @Test
    public void withoutPayPasswordTheWalletAsksToSetOneTypedTwice() throws Exception {
        tapWallet();
        // With no pay password the wallet does not open; the password screen opens instead, with a
        // toast asking to set one first.
        assertNotNull(phone.waitFor(ChangePayPasswordActivity.class, 5000));
        assertEquals("请先设置安全密码", lastToast());
        assertTrue(phone.shows("请设置安全密码，用于支付验证"));

        phone.type("passwordInputView", "246810");
        // A second entry that differs (246810, then 246811) shows the mismatch tip and hides
        // tvFinish. Entering 246810 twice brings tvFinish back, and tapping it saves the password
        // on the server.
        phone.type("passwordInputView", "246811");
        assertEquals("两次密码输入不一致,请重新输入", ((TextView) phone.find("tvTips")).getText().toString());
        assertTrue(!phone.shows("tvFinish"));
        phone.type("passwordInputView", "246810");
        phone.type("passwordInputView", "246810");
        phone.tap("tvFinish");
        assertTrue(phone.waitUntil(() -> "246810".equals(ann.payPwd), 5000));
        assertEquals("设置成功", lastToast());

        // The result of this wait is not asserted; the next wallet tap checks that, with a
        // password now set, the wallet opens.
        phone.waitUntil(() -> !(top() instanceof ChangePayPasswordActivity), 3000);
        phone.tap("tvWallet");
        assertNotNull(phone.waitFor(WalletActivity.class, 5000));
        assertTrue(phone.waitUntil(() -> phone.shows("12.50"), 5000));
    }

    @Test
    public void changeModeSetsTheFirstSixDigitsAtOnce() throws Exception {
        // With PWS true, the first six digits set the password directly, with no second entry and
        // no finish tap.
        SPUtils.getInstance().put("PWS", true);
        tapWallet();
        assertNotNull(phone.waitFor(ChangePayPasswordActivity.class, 5000));
        phone.type("passwordInputView", "112233");
        assertTrue(phone.waitUntil(() -> "112233".equals(ann.payPwd), 5000));
        assertEquals("设置成功", lastToast());
    }

    @Test
    public void forgottenPayPasswordIsResetBySmsCodeAndLeavesTheDeviceLockAlone() throws Exception {
        ann.payPwd = "135790";
        tapWallet();
        assertNotNull(phone.waitFor(WalletActivity.class, 5000));
        // The device lock holds Md5Util.md5N of 777777 before the reset, and checkPassword with
        // 777777 must still succeed afterwards, so the reset changed only the pay password.
        DeviceLockHelper.setPassword(Md5Util.md5N("777777")); // this device's lock password
        phone.tap("tvPayAdmin");
        phone.tap("btn_edit_pay");
        assertNotNull(phone.waitFor(ForgetPassWordPayActivity.class, 3000));
        phone.type("login_form_uidEdit", ann.phone);
        phone.tap("tvGetCode");
        // The wait ends once the server has recorded a code for this phone number; that code is
        // then typed as the verification code.
        assertTrue(phone.waitUntil(() -> server().lastSmsCode(ann.phone) != null, 5000));
        phone.type("login_form_passwordEdit", server().lastSmsCode(ann.phone));
        phone.type("register_form_passwordEdit", "864200");
        phone.type("register_form_conformPswEdit", "864200");
        phone.tap("login_form_submigBtn");

        assertTrue(phone.waitUntil(() -> "864200".equals(ann.payPwd), 5000));
        assertEquals("修改成功", lastToast());
        assertTrue(DeviceLockHelper.checkPassword("777777"));
    }
}
