/*
 * Drives the app through the phone helpers of MyTabTestBase against the in-process server state,
 * then checks both the screens and the server's records. One test seeds a second login device,
 * opens the device list, and deletes that device. The other two tests cancel the account in
 * different ways: one types the pay password on ZhuXiaoActivity, the other types the cancellation
 * password on the device lock screen. Both cancellation tests expect the login selection screen
 * and the user removed from the server state.
 */
package com.zk.rbchat.fresh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.http.utils.Md5Util;
import com.zk.rbchat.logic.main.LoginSelectActivity;
import com.zk.rbchat.logic.more.MyTabTestBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import standin.server.State;

/** The login devices (list, delete) and the account's cancellation (ZhuXiaoActivity, or the lock screen). */
public class AccountCancelTest extends MyTabTestBase {

    /**
     * Reads only the rows currently attached to the RecyclerView, in on-screen order, so an index
     * into this list is also the child index of that row.
     */
    private List<String> deviceNames() {
        RecyclerView rv = (RecyclerView) phone.find("rv");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++)
            names.add(((TextView) rv.getChildAt(i).findViewById(com.renvovan.rbchat.R.id.tvName)).getText().toString());
        return names;
    }

    @Test
    public void deviceListShowsTheLoginsAndDeletesOne() throws Exception {
        State.User ann = newUser("Ann");
        server().state().settings.recordLogin(ann.uid, "pad-1", "HUAWEI", "1");
        loginToSettings(ann);
        phone.tap("btn_device");
        assertNotNull(phone.waitFor(DevicetListActivity.class, 3000));
        // Two entries are expected: the device seeded for "pad-1" and the login this test has just
        // made.
        assertTrue(phone.waitUntil(() -> deviceNames().size() == 2, 5000));
        assertEquals("this phone logged in last", android.os.Build.MANUFACTURER, deviceNames().get(0));

        RecyclerView rv = (RecyclerView) phone.find("rv");
        // Because deviceNames walks the children in order, the position of "HUAWEI" in the list
        // picks out the same child view here.
        View pad = rv.getChildAt(deviceNames().indexOf("HUAWEI"));
        // The login was seeded with "1" as its last argument, and the row is expected to show it
        // as IOS.
        assertEquals("系统:IOS", ((TextView) pad.findViewById(com.renvovan.rbchat.R.id.tvSystem)).getText().toString());
        pad.findViewById(com.renvovan.rbchat.R.id.tvZx).performClick();
        assertTrue(phone.waitUntil(() -> deviceNames().size() == 1, 5000));
        assertEquals("删除成功", lastToast());
        // The server must keep only this phone's device, not just hide the deleted row.
        assertEquals(1, server().state().settings.devicesOf(ann.uid).size());
    }

    @Test
    public void cancellationWithThePayPasswordEndsAtLoginWithTheAccountGone() throws Exception {
        State.User ann = newUser("Ann");
        // The pay password is stored in plain text on the user and typed unhashed below, unlike
        // the lock passwords, which are stored as md5N hashes.
        ann.payPwd = "123456";
        loginToSettings(ann);
        phone.tap("btn_safe");
        phone.tap("btn_zx");
        assertNotNull(phone.waitFor(ZhuXiaoActivity.class, 3000));

        phone.tap("btn_change");
        phone.tap("注销");
        phone.type("passwordInputView", "123456");
        assertNotNull(phone.waitFor(LoginSelectActivity.class, 10000));
        assertNull(server().state().user(ann.uid));
        assertNull("no login with it any more", server().state().userByLoginName(ann.phone));
    }

    @Test
    public void cancellationPasswordOnTheLockScreenCancelsTheAccount() throws Exception {
        State.User ann = newUser("Ann");
        ann.lockPwd = Md5Util.md5N("135790");
        ann.lockStatus = 1;
        ann.unregisterPwd = Md5Util.md5N("100011");
        lockPin = "135790";
        loginToSettings(ann);
        phone.tap("btn_safe");
        phone.tap("ck_lock");
        assertNotNull(phone.waitFor(DeviceLockActivity.class, 3000));
        // The cancellation password is typed here instead of the lock password, so the lock screen
        // cancels the account rather than unlocking.
        phone.type("gpvPassword", "100011");
        assertNotNull(phone.waitFor(LoginSelectActivity.class, 10000));
        assertNull(server().state().user(ann.uid));
    }
}
