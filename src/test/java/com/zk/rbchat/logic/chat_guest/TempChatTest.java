/*
 * Drives a temporary chat with a user who is not a friend, using the chat screen on the phone and
 * an ImPeer acting as that user. The first test sends text from the phone and checks the relayed
 * packet and the bubble. It then has the peer answer through the same server path and waits for
 * the answer to render. The second test waits for a sent row's status to become sent and then
 * checks that no failure marker is left.
 */
package com.zk.rbchat.logic.chat_guest;

import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.testing.ChatTestBase;
import com.zk.rbchat.testing.ImPeer;
import com.zk.rbchat.utils.IntentFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.server.State;

import static org.junit.Assert.*;

/** Temp chat with a user who is not a friend: typeu 42 to the server, relayed to the other side as 43. */
public class TempChatTest extends ChatTestBase {

    @Test
    public void textGoesToAStrangerAndTheAnswerShows() throws Exception {
        loginWithFriend();
        // Carol is created but never made a friend, so the chat opened below is a temporary chat
        // rather than a friend chat.
        State.User carol = newUser("Carol");
        // The peer is connected before the phone sends, and try-with-resources closes it when the
        // test ends.
        try (ImPeer peer = new ImPeer(carol)) {
            phone.open(IntentFactory.createTempChatIntent(RuntimeEnvironment.getApplication(), carol.uid, "Carol"));
            phone.type("temp_chatting_list_view_msgEdit", "你好,陌生人");
            phone.tap("temp_chatting_list_view_sendBtn");
            JSONObject body = bodyOf(next(peer, 43));
            assertEquals("你好,陌生人", body.getString("m"));
            // The sender's nickname travels inside the body, and it is expected as "Alice", the
            // logged-in user.
            assertEquals("Alice", body.getString("nickName"));
            assertTrue("the bubble shows", phone.shows("你好,陌生人"));

            // The answer is a type 0 text body from Carol to the logged-in user, with nickName
            // added by hand as the relayed packet carried one.
            JSONObject answer = JSON.parseObject(body(carol, me, 0, "你是谁?"));
            answer.put("nickName", "Carol");
            // The answer goes to uid "0" as type 42, the same route the phone used, so it reaches
            // the phone through the server relay.
            peer.send("0", 42, answer.toJSONString());
            assertTrue("the answer shows", phone.waitUntil(() -> phone.shows("你是谁?"), 5000));
        }
    }

    @Test
    public void aSentMessageIsMarkedSentOnceTheServerAcknowledgesIt() throws Exception {
        loginWithFriend();
        State.User carol = newUser("Carol");
        phone.open(IntentFactory.createTempChatIntent(RuntimeEnvironment.getApplication(), carol.uid, "Carol"));
        phone.type("temp_chatting_list_view_msgEdit", "在吗");
        phone.tap("temp_chatting_list_view_sendBtn");
        ListView list = (ListView) phone.find("temp_chatting_list_view_listView");
        // Polls for up to 10 s until there is exactly one row and its send status is 1, because
        // the acknowledgement arrives asynchronously.
        assertTrue("the message is marked sent", phone.waitUntil(() -> list.getCount() == 1
                && ((Message) list.getAdapter().getItem(0)).getSendStatus() == 1, 10000));
        // The extra 300 ms gives a late failure marker time to render before its absence is
        // asserted.
        phone.pass(300);
        assertFalse("no sending spinner", phone.shows("mv_chat_send_faild"));
    }
}
