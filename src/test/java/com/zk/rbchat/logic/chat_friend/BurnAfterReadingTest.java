/*
 * Receives a whisper text (the body's "whiser" key set to 2) from the friend's ImPeer. It checks
 * the text stays hidden until held, that a typeu 55 packet carrying the message's fingerprint goes
 * back, and that the text then leaves the screen and the history.
 */
package com.zk.rbchat.logic.chat_friend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zk.rbchat.testing.ChatTestBase;
import com.zk.rbchat.testing.ImPeer;

import org.junit.Test;

import static org.junit.Assert.*;

/** Burn after reading: a whisper text is hidden until tapped, then the sender gets a receipt and it goes. */
public class BurnAfterReadingTest extends ChatTestBase {

    @Test
    public void aWhisperShowsOnATapSendsTheReceiptAndIsDeleted() throws Exception {
        loginWithFriend();
        try (ImPeer peer = new ImPeer(friend)) {
            openChat();
            JSONObject whisper = JSON.parseObject(body(friend, me, 0, "只看一次"));
            whisper.put("whiser", 2);
            String fp = peer.send(me.uid, 3, whisper.toJSONString());
            assertTrue(phone.waitUntil(() -> count() == 1, 5000));
            // Gives the bubble time to render before its text is checked.
            phone.pass(300);
            assertTrue(phone.shows("点击查看"));
            assertFalse(phone.shows("只看一次"));

            // A 50 ms hold on the first bubble acts as the tap.
            phone.hold(bubble(0), 50);
            assertTrue("a tap shows it", phone.shows("只看一次"));
            assertEquals("the sender is told it was read", fp, next(peer, 55).getString("content"));
            // 2500 ms is the time the test allows for the shown text to go.
            phone.pass(2500);
            assertFalse("gone when the time is up", phone.shows("只看一次"));
            phone.back();
            openChat();
            assertEquals("gone from the history", 0, count());
        }
    }
}
