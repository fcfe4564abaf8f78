/*
 * Exercises the device lock flows in the safety settings against three fields of the server user:
 * lockStatus (1 on, 2 off), lockPwd and unregisterPwd. The stored passwords are compared with
 * Md5Util.md5N hashes. openSafety logs in and returns the SafeSettingActivity instance, which
 * several tests later expect back on top by identity. The tests cover switching the lock on and
 * off, a switch-off the server refuses, the lock screen after a restart, changing the lock
 * password and resetting it by SMS, and the rule that the lock and cancellation passwords must
 * differ.
 */
package com.zk.rbchat.fresh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.example.http.utils.Md5Util;
import com.zk.rbchat.logic.main.PortalActivity;
import com.zk.rbchat.logic.more.MyTabTestBase;
import com.zk.rbchat.utils.DeviceLockHelper;
import com.zk.rbchat.utils.OtherUtil;
import com.zk.rbchat.widget.SwitchButton;

import org.junit.Test;

import standin.server.State;

/**
 * The device lock from the safety settings (switched on with a new lock password, off through
 * the lock screen; the password changed, or reset with an SMS code), the lock screen at entry, and the
 * cancellation password.
 * Passwords like 100011 have an MD5 that starts with 0, where Md5Util.md5 and md5N differ.
 */
public class DeviceLockTest extends MyTabTestBase {

    /**
     * The returned instance lets later steps compare top() by identity, which proves a flow came
     * back to this same screen rather than a new one.
     */
    private SafeSettingActivity openSafety(State.User u) throws Exception {
        loginToSettings(u);
        phone.tap("btn_safe");
        SafeSettingActivity s = phone.waitFor(SafeSettingActivity.class, 3000);
        assertNotNull(s);
        return s;
    }

    @Test
    public void lockSwitchedOnWithANewPasswordAndOffOnlyWithTheRightOne() throws Exception {
        State.User ann = newUser("Ann");
        SafeSettingActivity safety = openSafety(ann);
        // tvPhone shows the phone number masked by OtherUtil.phoneHide.
        assertEquals(OtherUtil.phoneHide(ann.phone), text("tvPhone"));

        phone.tap("ck_lock");
        assertNotNull(phone.waitFor(ChangeDeviceLockPasswordActivity.class, 3000));
        // The first entry of a new password; the screen then asks for it once more through tvTips.
        phone.type("gpvPassword", "100011");
        assertEquals("请再次填写设备锁密码以确认", text("tvTips"));
        phone.type("gpvPassword", "100011");
        phone.tap("tvFinish");
        assertTrue(phone.waitUntil(() -> ann.lockStatus == 1, 5000));
        assertEquals(Md5Util.md5N("100011"), ann.lockPwd);
        // The on state must also be recorded locally, not only on the server.
        assertTrue(DeviceLockHelper.isEnabled());

        assertTrue(phone.waitUntil(() -> top() == safety, 3000));
        phone.tap("ck_lock");
        assertNotNull(phone.waitFor(DeviceLockActivity.class, 3000));
        // A one-digit difference is enough to be refused: the toast appears and the lock screen
        // stays on top.
        phone.type("gpvPassword", "100012");
        assertEquals("密码错误", lastToast());
        assertTrue(top() instanceof DeviceLockActivity);
        phone.type("gpvPassword", "100011");
        // The right PIN both returns to the same safety screen and has the server turn the lock
        // off.
        assertTrue(phone.waitUntil(() -> top() == safety && ann.lockStatus == 2, 5000));
        assertFalse(((SwitchButton) phone.find("ck_lock")).isChecked());
        assertFalse(DeviceLockHelper.isEnabled());
    }

    @Test
    public void switchingOffThatTheServerRefusesLeavesTheSwitchOn() throws Exception {
        State.User ann = newUser("Ann");
        ann.lockPwd = Md5Util.md5N("135790");
        ann.lockStatus = 1;
        lockPin = "135790";
        SafeSettingActivity safety = openSafety(ann);
        // The server's hash no longer matches the PIN typed below, so the switch-off is refused
        // even though the lock screen takes the entry and returns.
        ann.lockPwd = Md5Util.md5N("246800"); // changed from another phone meanwhile

        phone.tap("ck_lock");
        assertNotNull(phone.waitFor(DeviceLockActivity.class, 3000));
        phone.type("gpvPassword", "135790");
        assertTrue(phone.waitUntil(() -> top() == safety && "密码错误".equals(lastToast()), 5000));
        assertEquals(1, ann.lockStatus);
        assertTrue("the switch shows the lock still on", ((SwitchButton) phone.find("ck_lock")).isChecked());
    }

    @Test
    public void withTheLockOnARestartAsksForThePinAndOnlyTheRightOneOpensTheMainScreen() throws Exception {
        State.User ann = newUser("Ann");
        ann.lockPwd = Md5Util.md5N("135790");
        ann.lockStatus = 1;
        lockPin = "135790";
        launchAfterConsent();
        loginAs(ann);
        phone.pass(1500);
        phone.restart();
        // The long wait covers the app's whole startup after the restart.
        assertNotNull("the lock screen comes first", phone.waitFor(DeviceLockActivity.class, 20000));
        // A wrong PIN must not get past the lock screen.
        phone.type("gpvPassword", "000000");
        assertEquals("密码错误", lastToast());
        assertTrue(top() instanceof DeviceLockActivity);
        phone.type("gpvPassword", "135790");
        assertNotNull(phone.waitFor(PortalActivity.class, 3000));
    }

    @Test
    public void lockPasswordChangedWithTheOldOneThenResetBySmsCode() throws Exception {
        State.User ann = newUser("Ann");
        ann.lockPwd = Md5Util.md5N("135790");
        ann.lockStatus = 1;
        lockPin = "135790";
        SafeSettingActivity safety = openSafety(ann);

        phone.tap("btn_edit_lock");
        assertNotNull(phone.waitFor(ChangeDeviceLockPasswordActivity.class, 3000));
        // With a lock password already set, the change screen first asks for the old one.
        assertEquals("请输入原设备锁密码", text("tvTips"));
        phone.type("gpvPassword", "000000");
        // A wrong old PIN is reported in tvTips, not by a toast, and the screen keeps asking.
        assertEquals("密码错误", text("tvTips"));
        // The order is the old PIN, then the new PIN, then its confirmation, then tvFinish.
        phone.type("gpvPassword", "135790");
        phone.type("gpvPassword", "100046");
        phone.type("gpvPassword", "100046");
        phone.tap("tvFinish");
        assertTrue(phone.waitUntil(() -> Md5Util.md5N("100046").equals(ann.lockPwd), 5000));
        // Changing the password must leave the lock on.
        assertEquals(1, ann.lockStatus);

        // forgotten: the lock screen's reset by SMS code, then the new one unlocks
        assertTrue(phone.waitUntil(() -> top() == safety, 3000));
        phone.tap("ck_lock");
        assertNotNull(phone.waitFor(DeviceLockActivity.class, 3000));
        phone.tap("tvReset");
        assertNotNull(phone.waitFor(ForgetPassWordDeviceActivity.class, 3000));
        phone.type("login_form_uidEdit", ann.phone);
        phone.tap("tvGetCode");
        // Waits until the server has recorded an SMS code for this phone, then types that same
        // code.
        assertTrue(phone.waitUntil(() -> server().lastSmsCode(ann.phone) != null, 5000));
        phone.type("login_form_passwordEdit", server().lastSmsCode(ann.phone));
        phone.type("register_form_passwordEdit", "100079");
        phone.type("register_form_conformPswEdit", "100079");
        phone.tap("login_form_submigBtn");
        assertTrue(phone.waitUntil(() -> Md5Util.md5N("100079").equals(ann.lockPwd), 5000));
        // The reset returns to the lock screen. There the old password 100046 now fails, and only
        // the new 100079 unlocks and turns the lock off.
        assertTrue(phone.waitUntil(() -> top() instanceof DeviceLockActivity, 3000));
        phone.type("gpvPassword", "100046");
        assertEquals("密码错误", lastToast());
        phone.type("gpvPassword", "100079");
        assertTrue(phone.waitUntil(() -> top() == safety && ann.lockStatus == 2, 5000));
    }

    @Test
    public void cancellationPasswordSetThenChangedWithTheOldOneAndNeverTheLockPassword() throws Exception {
        State.User ann = newUser("Ann");
        ann.lockPwd = Md5Util.md5N("100046");
        ann.lockStatus = 1;
        lockPin = "100046";
        SafeSettingActivity safety = openSafety(ann);

        phone.tap("btn_zx_lock");
        assertNotNull(phone.waitFor(ChangeZxLockPasswordActivity.class, 3000));
        // The title reads 设置 while no cancellation password exists, and 修改 once one is set.
        assertEquals("设置注销密码", text("tvActionss"));
        phone.type("gpvPassword", "100017");
        phone.type("gpvPassword", "100017");
        phone.tap("tvFinish");
        assertTrue(phone.waitUntil(() -> Md5Util.md5N("100017").equals(ann.unregisterPwd), 5000));
        // The cancellation hash is also kept locally through DeviceLockHelper.
        assertEquals(Md5Util.md5N("100017"), DeviceLockHelper.getZxPassword());

        assertTrue(phone.waitUntil(() -> top() == safety, 3000));
        phone.tap("btn_zx_lock");
        assertNotNull(phone.waitFor(ChangeZxLockPasswordActivity.class, 3000));
        assertEquals("修改注销密码", text("tvActionss"));
        phone.type("gpvPassword", "100018");
        // A wrong old cancellation password shows 密码错误 in tvTipss, and the old password is asked
        // for again.
        assertEquals("密码错误", text("tvTipss"));
        phone.type("gpvPassword", "100017");
        // The right old password moves on to entering the new one.
        assertEquals("请设置注销密码，用于设备验证", text("tvTipss"));
        // the lock password is refused as the cancellation password
        phone.type("gpvPassword", "100046");
        phone.type("gpvPassword", "100046");
        // Entered twice, the lock password never unlocks the finish button.
        assertFalse(phone.shows("tvFinish"));
        // Two different entries are refused with the mismatch message; the matching pair after
        // them is accepted.
        phone.type("gpvPassword", "864200");
        phone.type("gpvPassword", "864201");
        assertEquals("两次密码输入不一致", text("tvTipss"));
        phone.type("gpvPassword", "864200");
        phone.type("gpvPassword", "864200");
        phone.tap("tvFinish");
        // The stored hash must be that of 864200, not the lock password and not the mismatched
        // entry.
        assertTrue(phone.waitUntil(() -> Md5Util.md5N("864200").equals(ann.unregisterPwd), 5000));
    }

    @Test
    public void lockPasswordMayNotBeTheCancellationPassword() throws Exception {
        State.User ann = newUser("Ann");
        // Only a cancellation password is set and the lock is off, so the lock switch opens the
        // screen for setting a new lock password.
        ann.unregisterPwd = Md5Util.md5N("100086");
        openSafety(ann);
        phone.tap("ck_lock");
        assertNotNull(phone.waitFor(ChangeDeviceLockPasswordActivity.class, 3000));
        phone.type("gpvPassword", "100086");
        // 100086 equals the cancellation password, so the screen stays at the first prompt; the
        // different 100094 then moves on to confirmation.
        assertEquals("请设置设备锁密码，用于设备验证", text("tvTips"));
        phone.type("gpvPassword", "100094");
        assertEquals("请再次填写设备锁密码以确认", text("tvTips"));
    }
}
