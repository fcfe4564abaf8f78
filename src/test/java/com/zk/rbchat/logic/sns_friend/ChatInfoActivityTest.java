/*
 * Sets up two friends with an earlier message from 乙, logs in as 甲 and opens the chat settings
 * from the chat's title. It then toggles mute and pin and clears the history. Each setting is
 * checked where it takes effect: mute in local preferences, pin both in server state and in the
 * app's alarms provider, and clearing in the server history of one side only. After returning to
 * the portal, the conversation row must show the pin and mute icons but no longer the cleared
 * message.
 */
package com.zk.rbchat.logic.sns_friend;

import android.view.View;

import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.alarm.AlarmsFragmentTest;
import com.zk.rbchat.logic.chat_friend.FriendChattingActivity;
import com.zk.rbchat.logic.main.PortalActivity;
import com.zk.rbchat.testing.AppTestBase;
import com.zk.rbchat.utils.PreferencesToolkits;

import org.junit.Test;

import standin.server.State;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The one-to-one chat settings: mute, pin and clearing the history, as the conversation list then shows them. */
public class ChatInfoActivityTest extends AppTestBase {

    @Test
    public void muteAndPinAndClearTheHistory() throws Exception {
        State.User a = newUser("甲"), b = newUser("乙");
        server().state().makeFriends(a.uid, b.uid);
        // Stored before login, so it is the conversation's last message once the list loads, and
        // the chat can be opened by tapping it.
        AlarmsFragmentTest.wroteEarlier(b, a, "在吗", System.currentTimeMillis() - 5000);
        loginAs(a);
        assertTrue(phone.waitUntil(() -> phone.shows("在吗"), 10000));
        phone.tap("在吗");
        assertNotNull(phone.waitFor(FriendChattingActivity.class, 5000));
        phone.tap("chatting_list_view_nickNameView");
        assertNotNull(phone.waitFor(ChatInfoActivity.class, 3000));
        assertTrue(phone.shows("乙"));

        phone.tap("sns_chat_info_activity_msgNoPromtBtn");
        assertFalse("muted", PreferencesToolkits.isChatMsgToneOpen(top(), b.uid));
        phone.tap("sns_chat_info_activity_topBtn");
        assertTrue(phone.waitUntil(() -> server().state().conversation(a.uid, b.uid).topping == 1, 3000));
        // The pin is checked in the app's own provider too, not only on the server.
        assertTrue(MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().isAlwaysTop4Single(b.uid));

        phone.tap("清空消息聊天记录");
        // The first tap asks for confirmation; 清空 confirms it.
        phone.tap("清空");
        assertTrue(phone.waitUntil(() -> "聊天记录清空成功！".equals(lastToast()), 5000));
        assertTrue("the server's history with the friend ends", server().state().history(a.uid, b.uid).isEmpty());
        // Clearing is one-sided: 乙's copy of the history with 甲 is left intact.
        assertFalse("the friend keeps its own", server().state().history(b.uid, a.uid).isEmpty());

        phone.back();
        phone.back();
        assertNotNull(phone.waitFor(PortalActivity.class, 3000));
        assertFalse("the conversation's last message is gone", phone.shows("在吗"));
        assertTrue("pinned", phone.find("main_alarms_list_item_alwayTopIconView").isShown());
        assertTrue("muted", phone.find("main_alarms_list_item_silentIconView").getVisibility() == View.VISIBLE);
    }
}
