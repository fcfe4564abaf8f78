package com.zk.rbchat.logic.chat_friend;

import com.zk.rbchat.testing.ChatTestBase;
import com.zk.rbchat.testing.ImPeer;

import org.junit.Test;

import static org.junit.Assert.*;

/** Two-way clear (双向撤回): the history goes on this side and the friend is told to clear it too, and the other way. */
public class TwoWayClearTest extends ChatTestBase {

    @Test
    public void clearingEmptiesBothSides() throws Exception {
        loginWithFriend();
        try (ImPeer peer = new ImPeer(friend)) {
            openChat();
            sendText("都删掉");
            phone.tap("btnClean");
            phone.tap("确定");
            assertTrue(phone.waitUntil(() -> count() == 0, 5000));
            assertEquals("the friend is told whose history to clear", me.uid, next(peer, 56).getString("content"));
            phone.back();
            openChat();
            assertEquals("gone from the history", 0, count());

            peer.send(me.uid, 3, body(friend, me, 0, "你也删"));
            assertTrue(phone.waitUntil(() -> count() == 1, 5000));
            peer.send(me.uid, 56, friend.uid);
            assertTrue("the friend's clear empties it here", phone.waitUntil(() -> count() == 0, 5000));
        }
    }
}
