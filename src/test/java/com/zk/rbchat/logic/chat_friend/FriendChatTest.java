/*
 * Checks one-to-one chat against a friend's ImPeer. Each test logs in, opens the chat, then
 * compares what goes out on typeu 3 (or on the voice request types 31 and 34) with what the list
 * and bubbles show. The offline test creates its users itself, because the messages have to be on
 * the server before login.
 */
package com.zk.rbchat.logic.chat_friend;

import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zk.rbchat.testing.ChatTestBase;
import com.zk.rbchat.testing.ImPeer;

import org.junit.Test;

import static org.junit.Assert.*;

/** Chat with a friend: text with emoji both ways, reply, history paging, messages kept while offline, a voice request refused. */
public class FriendChatTest extends ChatTestBase {

    @Test
    public void textWithEmojiGoesBothWays() throws Exception {
        loginWithFriend();
        try (ImPeer peer = new ImPeer(friend)) {
            openChat();
            phone.type("chatting_list_view_msgEdit", "你好");
            phone.tap("chatting_list_view_openFaceBtn");
            // Picks the face at index 1 of the pager; the regex expects 你好 followed by one
            // bracketed tag such as [/wx].
            phone.tap("frag_pager_face", 1);
            String typed = ((TextView) phone.find("chatting_list_view_msgEdit")).getText().toString();
            assertTrue("the emoji is put into the input: " + typed, typed.matches("你好\\[/\\w+\\]"));
            phone.tap("chatting_list_view_sendBtn");

            JSONObject body = bodyOf(next(peer, 3));
            assertEquals(typed, body.getString("m"));
            assertEquals(0, body.getIntValue("ty"));
            // last() is the newest message in the phone's list, which has to hold exactly the
            // typed text.
            assertEquals(typed, last().getText());

            // substring(2) drops the two characters 你好 and keeps the emoji tag, so "你好[/wx]"
            // becomes "[/wx]" after 回来了.
            peer.send(me.uid, 3, body(friend, me, 0, "回来了" + typed.substring(2)));
            assertTrue(phone.waitUntil(() -> count() == 2, 5000));
            assertEquals("回来了" + typed.substring(2), last().getText());
            assertFalse(last().isOutgoing());
            phone.pass(300);
            TextView bubble = (TextView) phone.find("回来了" + typed.substring(2));
            // Exactly one ImageSpan in the received bubble means its emoji tag was rendered as a
            // picture.
            assertEquals("the emoji shows as a picture", 1, ((Spanned) bubble.getText()).getSpans(0, bubble.length(), ImageSpan.class).length);
        }
    }

    @Test
    public void aRefusedRealTimeVoiceRequestIsAnswered() throws Exception {
        loginWithFriend();
        try (ImPeer peer = new ImPeer(friend)) {
            openChat();
            // The voice request goes on typeu 31 with the friend's uid; the refusal comes back on
            // typeu 34 carrying my uid.
            peer.send(me.uid, 31, friend.uid);
            assertTrue(phone.waitUntil(() -> phone.shows("拒绝"), 5000));
            phone.tap("拒绝");
            JSONObject refusal = peer.receive(34, 5000);
            assertNotNull("the requester is told", refusal);
            assertEquals(me.uid, refusal.getString("content"));
        }
    }

    @Test
    public void replyQuotesTheMessage() throws Exception {
        loginWithFriend();
        try (ImPeer peer = new ImPeer(friend)) {
            openChat();
            peer.send(me.uid, 3, body(friend, me, 0, "明天见?"));
            assertTrue(phone.waitUntil(() -> count() == 1, 5000));
            longPress(0);
            phone.tap("回复");
            assertTrue(phone.shows("Bob:明天见?"));
            sendText("好的");

            JSONObject body = bodyOf(next(peer, 3));
            // A reply goes out as ty 9, whose m is JSON with the new text, the quoted text and the
            // quoted message's fingerprint.
            assertEquals(9, body.getIntValue("ty"));
            JSONObject reply = JSON.parseObject(body.getString("m"));
            assertEquals("好的", reply.getString("msg"));
            assertEquals("明天见?", reply.getString("reply"));
            assertEquals(message(0).getFingerPrintOfProtocal(), reply.getString("replyMsgId"));
            assertFalse("the reply bar closes", phone.shows("Bob:明天见?"));
            assertTrue(phone.shows("好的"));
        }
    }

    @Test
    public void messagesSentWhileOfflineArriveAndOlderOnesPageIn() throws Exception {
        me = newUser("Alice");
        friend = newUser("Bob");
        server().state().makeFriends(me.uid, friend.uid);
        try (ImPeer peer = new ImPeer(friend)) {
            for (int i = 1; i <= 25; i++) {
                peer.send(me.uid, 3, body(friend, me, 0, "msg " + i));
                // The short sleep gives each message its own send time, so their order holds.
                Thread.sleep(3);
            }
            // All 25 messages have to be stored as offline messages before login.
            assertTrue(phone.waitUntil(() -> server().state().offlineFor(me.uid, null, false).size() == 25, 5000));
            loginAs(me);
            openChat();
            // Login brings the latest ten messages: 16 to 25.
            assertTrue("the latest page arrives at login", phone.waitUntil(() -> count() == 10, 5000));
            assertEquals("msg 16", message(0).getText());
            assertEquals("msg 25", last().getText());

            // One scroll loads the remaining 15 (10 + 15 = 25), so message 16 moves to index 15.
            phone.scrollUp("chatting_list_view_listView");
            assertEquals(25, count());
            assertEquals("msg 1", message(0).getText());
            assertEquals("msg 16", message(15).getText());
            phone.scrollUp("chatting_list_view_listView");
            assertEquals("nothing older", 25, count());
        }
    }
}
