/*
 * Runs one long scenario on 甲's phone while 乙 is connected as a second IM client through ImPeer. 甲
 * sets a remark, phone number and note on 乙, blocks and unblocks 乙, then deletes the friend. Each
 * step is confirmed in server state, in the packets 乙 receives, and in the portal's lists. After
 * the peer is closed, the phone is reset and logs in as 乙 to check that 甲 is missing from 乙's
 * roster and contact list.
 */
package com.zk.rbchat.logic.sns_friend;

import com.alibaba.fastjson.JSONObject;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.alarm.AlarmsFragmentTest;
import com.zk.rbchat.logic.main.PortalActivity;
import com.zk.rbchat.testing.AppTestBase;
import com.zk.rbchat.testing.ImPeer;


import org.junit.Test;

import standin.server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A friend's profile: remark, phone and note; block and unblock; delete, seen from both accounts. */
public class FriendInfoActivityTest extends AppTestBase {

    /**
     * Waits up to 5 s for a type-52 packet to the peer and parses its content field as JSON. It
     * returns null on timeout, so chained calls on the result throw instead of failing an
     * assertion.
     */
    private static JSONObject blacklistNews(ImPeer peer) throws InterruptedException {
        JSONObject p = peer.receive(52, 5000);
        return p == null ? null : JSONObject.parseObject(p.getString("content"));
    }

    @Test
    public void remarkBlockAndDeleteAFriend() throws Exception {
        State.User a = newUser("甲"), b = newUser("乙");
        server().state().makeFriends(a.uid, b.uid);
        // An earlier message gives the pair a conversation; the end of the test uses it to show
        // that deleting the friend removes it too.
        AlarmsFragmentTest.wroteEarlier(b, a, "你好", System.currentTimeMillis() - 10000);
        // The peer stays connected only for 甲's part and is closed before the phone itself logs in
        // as 乙.
        try (ImPeer pb = new ImPeer(b)) {
            loginAs(a);
            assertTrue(phone.waitUntil(() -> phone.shows("你好"), 10000));
            phone.tap("通讯录");
            assertTrue(phone.waitUntil(() -> phone.shows("乙"), 5000));
            phone.tap("乙");
            assertNotNull(phone.waitFor(FriendInfoActivity.class, 5000));

            phone.tap("设置备注");
            assertNotNull(phone.waitFor(FriendRemarkEditActivity.class, 3000));
            phone.type("sns_friend_remark_edit_form_remarkView", "老乙");
            phone.type("sns_friend_remark_edit_form_mobileNumView", "13800000000");
            phone.type("sns_friend_remark_edit_form_moreDescView", "大学同学");
            phone.tap("保存");
            assertNotNull(phone.waitFor(FriendInfoActivity.class, 5000));
            assertTrue("the profile shows the remark", phone.shows("老乙") && phone.shows("13800000000") && phone.shows("大学同学"));
            State.Remark kept = server().state().remark(a.uid, b.uid);
            assertEquals("老乙", kept.remark);
            assertEquals("13800000000", kept.mobileNum);
            assertEquals("大学同学", kept.moreDesc);

            // 拉黑 acts as a toggle: the first tap blocks and the second unblocks. The peer's
            // notices carry isBlackmail "1" and then "2".
            phone.tap("拉黑");
            assertTrue(phone.waitUntil(() -> server().state().isBlocked(a.uid, b.uid), 3000));
            JSONObject news = blacklistNews(pb);
            assertNotNull("the blocked user hears it", news);
            assertEquals(a.uid, news.getString("localUserUid"));
            assertEquals("1", news.getString("isBlackmail"));
            phone.tap("拉黑");
            assertTrue(phone.waitUntil(() -> !server().state().isBlocked(a.uid, b.uid), 3000));
            assertEquals("2", blacklistNews(pb).getString("isBlackmail"));

            phone.back();
            assertNotNull(phone.waitFor(PortalActivity.class, 3000));
            // After the remark is saved, it is what the friend list and the conversation row show
            // for 乙.
            assertTrue("the friend list shows the remark", phone.shows("老乙"));
            phone.tap("消息");
            assertTrue("so does the conversation", phone.shows("老乙"));

            phone.tap("通讯录");
            phone.tap("老乙");
            assertNotNull(phone.waitFor(FriendInfoActivity.class, 5000));
            // Deleting is reached through the title bar's right button, then confirmed with 是.
            phone.tap("widget_title_right_generalBtn");
            phone.tap("删除好友");
            phone.tap("是");
            assertNotNull("back to the main screen", phone.waitFor(PortalActivity.class, 5000));
            assertTrue(phone.waitUntil(() -> !server().state().areFriends(a.uid, b.uid), 3000));
            // The toast names the deleted friend by the remark, not the nickname.
            assertEquals("已删除好友 老乙", lastToast());
            assertFalse("gone from the friend list", phone.shows("老乙"));
            phone.tap("消息");
            assertFalse("and its conversation too", phone.shows("你好"));
        }

        // the other account learns it at its next login
        phone.closeAll();
        MyApplication.getInstance2().getIMClientManager().releaseMobileIMSDK(); // as a logout leaves it
        loginAs(b);
        // A fixed 2 s pause gives the login time to load the roster, which is then checked
        // directly in the provider.
        phone.pass(2000);
        assertFalse(MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().isUserInRoster2(a.uid));
        phone.tap("通讯录");
        assertTrue(phone.waitUntil(() -> phone.shows("新的朋友"), 5000));
        // Once 新的朋友 is shown the contact list has loaded, so 甲's absence from it means something.
        assertFalse(phone.shows("甲"));
    }
}
