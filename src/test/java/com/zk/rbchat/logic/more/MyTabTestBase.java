package com.zk.rbchat.logic.more;

import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.zk.rbchat.fresh.activity.SysSettingActivity;
import com.zk.rbchat.testing.AppTestBase;

import standin.server.State;

/** What the tests of the "我的" tab and its screens share. */
public abstract class MyTabTestBase extends AppTestBase {

    /** Logs in and taps the "我的" tab of the bottom bar (its item view has the menu item's id, 3). */
    protected void loginToMyTab(State.User u) throws Exception {
        loginAs(u);
        phone.find("bottomNavigationView").findViewById(3).performClick();
        phone.pass(300);
    }

    /** Logs in and opens the settings from the "我的" tab. */
    protected SysSettingActivity loginToSettings(State.User u) throws Exception {
        loginToMyTab(u);
        phone.tap("llSetting");
        SysSettingActivity s = phone.waitFor(SysSettingActivity.class, 3000);
        assertNotNull(s);
        return s;
    }

    protected String text(String key) {
        return ((TextView) phone.find(key)).getText().toString();
    }
}
