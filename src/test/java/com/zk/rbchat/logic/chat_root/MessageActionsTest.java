/*
 * Exercises the long-press menu on chat rows: revoke, delete, copy, three kinds of forward,
 * collect, and opening a received merged record. Tests send text from the phone, long-press rows
 * by index and tap menu labels. Results are checked in the list, the clipboard, the server state
 * or the packets reaching the peer. A revoke is type 91 and names its target by fingerprint. A
 * merged record is type 11 and carries a messages array.
 */
package com.zk.rbchat.logic.chat_root;

import android.content.ClipboardManager;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zk.rbchat.testing.ChatTestBase;
import com.zk.rbchat.testing.ImPeer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.server.State;

import static org.junit.Assert.*;

/** What a long press on a message offers: revoke, delete, copy, forward (one, one by one, merged). */
public class MessageActionsTest extends ChatTestBase {


    @Test
    public void revokeShowsTheRevokedLineOnBothSides() throws Exception {
        loginWithFriend();
        try (ImPeer peer = new ImPeer(friend)) {
            openChat();
            sendText("说错了");
            // Reading the text packet here means the next read gets the revoke packet.
            next(peer, 3);
            // This is the fingerprint of the row just sent. The revoke must carry it as
            // fpForMessage.
            String fp = last().getFingerPrintOfProtocal();
            longPress(0);
            phone.tap("撤回消息");
            JSONObject revoke = bodyOf(next(peer, 3));
            assertEquals(91, revoke.getIntValue("ty"));
            assertEquals(fp, JSON.parseObject(revoke.getString("m")).getString("fpForMessage"));
            assertTrue(phone.waitUntil(() -> phone.shows("你撤回了一条消息"), 5000));
            assertEquals("the server keeps the revoked line", 91, server().state().messageByFp(fp).ty);

            // peer.send returns the fingerprint of the packet it sent, which becomes the target of
            // the peer's own revoke.
            String peerFp = peer.send(me.uid, 3, body(friend, me, 0, "你看不到了"));
            assertTrue(phone.waitUntil(() -> count() == 2, 5000));
            // The phone shows the quoted nickName in the revoke line and hides the original text.
            JSONObject meta = new JSONObject();
            meta.put("uid", friend.uid);
            meta.put("nickName", friend.nickname);
            meta.put("fpForMessage", peerFp);
            peer.send(me.uid, 3, body(friend, me, 91, meta.toJSONString()));
            assertTrue(phone.waitUntil(() -> phone.shows("\"Bob\" 撤回了一条消息"), 5000));
            assertFalse(phone.shows("你看不到了"));
        }
    }

    @Test
    public void aMessageTwoMinutesOldOffersNoRevoke() throws Exception {
        loginWithFriend();
        openChat();
        sendText("两分钟前");
        // A message back-dated by 120000 ms (two minutes) no longer offers 撤回消息 but still offers
        // 删除消息. The revoke window is therefore no longer than two minutes.
        last().setDate(System.currentTimeMillis() - 120000);
        longPress(0);
        assertTrue(phone.shows("删除消息"));
        assertFalse(phone.shows("撤回消息"));
    }

    @Test
    public void copyThenDeleteAMessage() throws Exception {
        loginWithFriend();
        openChat();
        sendText("复制我");
        sendText("删掉我");
        longPress(0);
        phone.tap("复制内容");
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("复制我", cm.getPrimaryClip().getItemAt(0).getText().toString());

        // Row 1 is 删掉我, and 是 confirms the delete. The count drops to 1 and stays at 1 after the
        // chat is reopened, so the stored history changes too.
        longPress(1);
        phone.tap("删除消息");
        phone.tap("是");
        assertEquals(1, count());
        phone.back();
        openChat();
        assertEquals("gone from the history too", 1, count());
        assertEquals("复制我", message(0).getText());
    }

    @Test
    public void forwardOneOneByOneAndMerged() throws Exception {
        // The first user returned is Carol, and the peer acts as her as the forward target.
        State.User carol = loginWithFriend("Carol")[0];
        try (ImPeer peer = new ImPeer(carol)) {
            openChat();
            sendText("第一条");
            sendText("第二条");

            longPress(0);
            tapAndWait("转发", MessageForwardMember2Activity.class);
            // The search box is filtered to Carol before she is picked.
            phone.type("edit", "Carol");
            phone.tap("Carol");
            waitShown("btn_confirm");
            phone.tap("btn_confirm");
            assertEquals("第一条", bodyOf(next(peer, 3)).getString("m"));
            // Each forward ends on a FriendChattingActivity, where the next long press is made.
            assertNotNull(phone.waitFor(com.zk.rbchat.logic.chat_friend.FriendChattingActivity.class, 10000));

            longPress(0);
            phone.tap("多选");
            // In multi-select, holding a row ticks it, so rows 0 and 1 are both ticked here.
            phone.hold(list().getChildAt(0), 50);
            phone.hold(list().getChildAt(1), 50);
            phone.tap("btn_transmit");
            waitShown("逐条转发");
            // 逐条转发 sends each ticked message as its own packet, in list order.
            phone.hold(phone.find("逐条转发"), 50);
            assertNotNull(phone.waitFor(MessageForwardMember2Activity.class, 10000));
            phone.type("edit", "Carol");
            phone.tap("Carol");
            waitShown("btn_confirm");
            phone.tap("btn_confirm");
            assertEquals("第一条", bodyOf(next(peer, 3)).getString("m"));
            assertEquals("第二条", bodyOf(next(peer, 3)).getString("m"));
            assertNotNull(phone.waitFor(com.zk.rbchat.logic.chat_friend.FriendChattingActivity.class, 10000));

            longPress(0);
            phone.tap("多选");
            phone.tap("mvSelectMsg", 1); // a tap on a row's box is the row's tap
            phone.tap("mvSelectMsg", 2);
            phone.tap("btn_transmit");
            waitShown("合并转发");
            phone.hold(phone.find("合并转发"), 50);
            assertNotNull(phone.waitFor(MessageForwardMember2Activity.class, 10000));
            phone.type("edit", "Carol");
            phone.tap("Carol");
            waitShown("btn_confirm");
            phone.tap("btn_confirm");
            JSONObject merged = bodyOf(next(peer, 3));
            // A ty of 11 is a merged record. Its messages keep list order, so the second entry's
            // text is 第二条.
            assertEquals(11, merged.getIntValue("ty"));
            JSONObject record = JSON.parseObject(merged.getString("m"));
            assertEquals(2, record.getJSONArray("messages").size());
            assertEquals("第二条", record.getJSONArray("messages").getJSONObject(1).getString("text"));
            assertNotNull(phone.waitFor(com.zk.rbchat.logic.chat_friend.FriendChattingActivity.class, 10000));

            // a new 多选 starts from nothing ticked: a row ticked and unticked leaves 转发 doing nothing
            longPress(0);
            phone.tap("多选");
            phone.tap("mvSelectMsg", 1);
            phone.tap("mvSelectMsg", 1);
            phone.tap("btn_transmit");
            // No 合并转发 choice appears, so nothing is offered for forwarding.
            assertFalse(phone.shows("合并转发"));
        }
    }

    @Test
    public void collectKeepsTheMessageOnTheServer() throws Exception {
        loginWithFriend();
        openChat();
        sendText("留着");
        longPress(0);
        phone.tap("收藏");
        // The collected item is stored on the server for the user. It keeps the content, type 0
        // and the row's fingerprint.
        assertTrue(phone.waitUntil(() -> !server().state().collected.items(me.uid).isEmpty(), 5000));
        standin.server.Collected.Item kept = server().state().collected.items(me.uid).get(0);
        assertEquals("留着", kept.content);
        assertEquals(0, kept.type);
        assertEquals(last().getFingerPrintOfProtocal(), kept.fingerprint);
    }

    @Test
    public void aReceivedMergedRecordOpensItsMessages() throws Exception {
        loginWithFriend();
        try (ImPeer peer = new ImPeer(friend)) {
            openChat();
            // The record holds one entry with sendId, sendNickName, date, text and type 0, plus a
            // content title. It is sent as type 11, and a hold on its bubble must open
            // ChatRecordDetailActivity listing that entry's text.
            JSONObject one = new JSONObject();
            one.put("sendId", friend.uid);
            one.put("sendNickName", "Bob");
            one.put("date", System.currentTimeMillis());
            one.put("text", "记录里的话");
            one.put("type", 0);
            JSONObject record = new JSONObject();
            record.put("content", "Bob与Carol的聊天记录");
            record.put("messages", java.util.Collections.singletonList(one));
            peer.send(me.uid, 3, body(friend, me, 11, record.toJSONString()));
            assertTrue(phone.waitUntil(() -> count() == 1, 5000));
            phone.hold(bubble(0), 50);
            assertNotNull(phone.waitFor(ChatRecordDetailActivity.class, 5000));
            assertTrue(phone.waitUntil(() -> phone.shows("记录里的话"), 5000));
        }
    }
}
