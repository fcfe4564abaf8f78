/*
 * Tests the group chat with three members: one is logged in on the phone and the others speak
 * through ImPeer. say() sends on typeu 44 as GMessageHelper shapes a group message, and heard()
 * reads the next typeu 45 delivery and decrypts m with the group id. The tests compare these with
 * the screen, with the app's group message provider, and with the server's history and group
 * state. Member roles (admins, muted) are set on the group before openChat, so the app sees them
 * when the chat opens.
 */
package com.zk.rbchat.logic.chat_group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.http.utils.AESUtil;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.chat_group.utils.GMessageHelper;
import com.zk.rbchat.logic.chat_root.model.ContactMeta;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.logic.sns_group.GroupMemberActivity;
import com.zk.rbchat.testing.AppTestBase;
import com.zk.rbchat.testing.ImPeer;
import com.zk.rbchat.utils.IntentFactory;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.server.State;

/** The group chat, with Olga, Bert and Cleo; the ones not on the phone talk through ImPeer. */
public class GroupChattingActivityTest extends AppTestBase {
    /**
     * Built again for each test by aGroupOfThree().
     */
    private State state;
    private State.User olga, bert, cleo;
    private State.Group g;

    @Before
    public void aGroupOfThree() {
        state = server().state();
        olga = newUser("Olga");
        bert = newUser("Bert");
        cleo = newUser("Cleo");
        // Olga owns the group, and Bert and Cleo join with empty values.
        g = state.addGroup("Hikers", olga.uid);
        g.members.put(bert.uid, "");
        g.members.put(cleo.uid, "");
    }


    private GroupChattingActivity openChat(State.User who) throws Exception {
        loginAs(who);
        phone.open(IntentFactory.createGroupChatIntent(RuntimeEnvironment.getApplication(), g.gid, g.name));
        GroupChattingActivity chat = phone.waitFor(GroupChattingActivity.class, 8000);
        assertNotNull(chat);
        // The 1500 ms pause lets the chat load before the test starts acting.
        phone.pass(1500);
        return chat;
    }

    private void send(String text) throws Exception {
        phone.type("multi_chatting_list_view_msgEdit", text);
        phone.tap("multi_chatting_list_view_sendBtn");
    }

    /** A group message from a peer (typeu 44 to the server), as the app's GMessageHelper shapes it. */
    private String say(ImPeer p, int ty, String m) throws Exception {
        // cy 2 and m3 "0" are sent as the helper shapes them, and the group id goes in t. The
        // packet is addressed to "0", and the returned fingerprint is what revokes refer to.
        JSONObject b = new JSONObject();
        b.put("cy", 2);
        b.put("f", p.user.uid);
        b.put("t", g.gid);
        b.put("m", m);
        b.put("ty", ty);
        b.put("nickName", p.user.nickname);
        b.put("m3", "0");
        return p.send("0", 44, b.toJSONString());
    }

    /** The next group message the peer gets (typeu 45), m decrypted. */
    private JSONObject heard(ImPeer p) throws Exception {
        JSONObject packet = p.receive(45, 8000);
        assertNotNull("the peer gets the group message", packet);
        JSONObject b = JSONObject.parseObject(packet.getString("content"));
        // The packet's fp is copied into the body, so tests can match it with a revoke's
        // fpForMessage.
        b.put("m", AESUtil.decrypt(b.getString("m"), g.gid));
        b.put("fp", packet.getString("fp"));
        return b;
    }

    private List<Message> shown() {
        // Reads the app's stored group messages directly, not the rendered list.
        return MyApplication.getInstance2().getIMClientManager().getGroupsMessagesProvider().getMessages(RuntimeEnvironment.getApplication(), g.gid).getDataList();
    }

    @Test
    public void textAndEmojiGoBothWays() throws Exception {
        try (ImPeer b = new ImPeer(bert); ImPeer c = new ImPeer(cleo)) {
            openChat(olga);
            send("你好[/wx]");
            // Each member peer gets its own copy of the message.
            assertEquals("你好[/wx]", heard(b).getString("m"));
            assertEquals("你好[/wx]", heard(c).getString("m"));

            say(b, 0, "hello from Bert");
            assertTrue(phone.waitUntil(() -> phone.shows("hello from Bert"), 8000));
            // Cleo's history holds two messages, Olga's and Bert's.
            assertEquals(2, state.history(cleo.uid, g.gid).size());
        }
    }

    @Test
    public void everyMessageKindArrivesAndGoesOut() throws Exception {
        try (ImPeer b = new ImPeer(bert)) {
            GroupChattingActivity chat = openChat(olga);
            say(b, 1, "pic1.jpg");
            say(b, 2, "voice_3000.amr");
            say(b, 5, "{\"fileName\":\"a.pdf\",\"fileMd5\":\"m5\",\"fileLength\":10}");
            say(b, 6, "{\"fileName\":\"v.mp4\",\"fileMd5\":\"m6\",\"fileLength\":20}");
            say(b, 7, "{\"uid\":\"" + cleo.uid + "\",\"nickName\":\"Cleo\"}");
            say(b, 8, "{\"latitude\":1.5,\"longitude\":2.5,\"locationTitle\":\"Hut\"}");
            // The six kinds arrive in the order sent, and their types come back as 1, 2, 5, 6, 7
            // and 8.
            assertTrue(phone.waitUntil(() -> shown().size() == 6, 8000));
            List<Integer> types = new ArrayList<>();
            for (Message m : shown()) types.add(m.getMsgType());
            assertEquals(List.of(1, 2, 5, 6, 7, 8), types);

            ContactMeta card = new ContactMeta(cleo.uid, "Cleo");
            GMessageHelper.sendContactMessageAsync(chat, g.gid, card, null);
            // These calls bypass the input box; nanoTime keeps the image fingerprint unique, and
            // Bert hears both in call order.
            GMessageHelper.sendImageMessageAsync(chat, g.gid, "pic2.jpg", "fp-img-" + System.nanoTime(), null);
            phone.pass(500);
            JSONObject first = heard(b), second = heard(b);
            assertEquals(7, first.getIntValue("ty"));
            assertEquals(cleo.uid, JSONObject.parseObject(first.getString("m")).getString("uid"));
            assertEquals(1, second.getIntValue("ty"));
            assertEquals("pic2.jpg", second.getString("m"));
        }
    }

    @Test
    public void atMentionGoesToThePickedMember() throws Exception {
        try (ImPeer b = new ImPeer(bert)) {
            GroupChattingActivity chat = openChat(olga);
            phone.type("multi_chatting_list_view_msgEdit", "@");
            assertNotNull(phone.waitFor(GroupMemberActivity.class, 8000));
            ((android.widget.EditText) chat.findViewById(com.renvovan.rbchat.R.id.multi_chatting_list_view_msgEdit)).setSelection(1);
            assertTrue(phone.waitUntil(() -> phone.shows("Bert"), 8000));
            assertFalse("the picker leaves out the user himself", phone.shows("Olga"));
            phone.tap("Bert");
            assertNotNull(phone.waitFor(GroupChattingActivity.class, 8000));
            phone.tap("multi_chatting_list_view_sendBtn");

            JSONObject at = heard(b);
            assertEquals(10, at.getIntValue("ty"));
            JSONObject body = JSONObject.parseObject(at.getString("m"));
            assertTrue(body.getString("content").contains("Bert"));
            // Only the picked member's uid is listed in userIds.
            assertEquals(List.of(bert.uid), body.getJSONArray("userIds").toJavaList(String.class));
        }
    }

    @Test
    public void theMentionedMemberSeesTheMention() throws Exception {
        try (ImPeer o = new ImPeer(olga)) {
            openChat(bert);
            // A ty 10 mention carries its text and the ids of the members it mentions.
            say(o, 10, "{\"content\":\"@Bert lunch?\",\"userIds\":[\"" + bert.uid + "\"]}");
            assertTrue(phone.waitUntil(() -> phone.shows("@Bert lunch?"), 8000));
        }
    }

    @Test
    public void aMemberRevokesHisOwnMessage() throws Exception {
        try (ImPeer b = new ImPeer(bert)) {
            openChat(olga);
            send("oops");
            // The fingerprint of the sent message is what the revoke names.
            String fp = heard(b).getString("fp");
            phone.longTap("oops");
            phone.tap("撤回消息");

            JSONObject revoke = heard(b);
            assertEquals(91, revoke.getIntValue("ty"));
            assertEquals(fp, JSONObject.parseObject(revoke.getString("m")).getString("fpForMessage"));
            // The server's history replaces the revoked message with its ty 91 notice.
            assertEquals(91, state.history(olga.uid, g.gid).get(0).ty);
        }
    }

    @Test
    public void anAdminRevokesAnotherMembersMessage() throws Exception {
        // Cleo is made an admin, so she can revoke a message that Bert wrote.
        g.admins.add(cleo.uid);
        try (ImPeer b = new ImPeer(bert); ImPeer o = new ImPeer(olga)) {
            openChat(cleo);
            String fp = say(b, 0, "spam spam");
            assertTrue(phone.waitUntil(() -> phone.shows("spam spam"), 8000));
            // Consumes Bert's message at Olga's peer, so the next heard(o) is the revoke, which
            // also names the author in beUid.
            heard(o);
            phone.longTap("spam spam");
            phone.tap("撤回消息");

            JSONObject meta = JSONObject.parseObject(heard(o).getString("m"));
            assertEquals(fp, meta.getString("fpForMessage"));
            assertEquals(bert.uid, meta.getString("beUid"));
            assertEquals(91, state.history(olga.uid, g.gid).get(0).ty);
        }
    }

    @Test
    public void aMutedMemberCannotSend() throws Exception {
        g.muted.add(bert.uid);
        try (ImPeer o = new ImPeer(olga)) {
            GroupChattingActivity chat = openChat(bert);
            TextView input = (TextView) phone.find("multi_chatting_list_view_msgEdit");
            // A muted member gets a hint, an input that cannot take focus, and a "+" button that
            // cannot be clicked.
            assertEquals("您已被禁言", input.getHint().toString());
            assertFalse(input.isFocusable());
            assertFalse(chat.findViewById(com.renvovan.rbchat.R.id.multi_chatting_list_view_plusBtn).isClickable());
        }
    }

    @Test
    public void theAntiSpamCheckStopsAFourthQuickMessage() throws Exception {
        try (ImPeer b = new ImPeer(bert)) {
            openChat(olga);
            for (int i = 1; i <= 3; i++) {
                send("m" + i);
                assertEquals("m" + i, heard(b).getString("m"));
            }
            View counter = phone.find("multi_chatting_list_view_prohibitText");
            // After three quick sends the counter view becomes visible.
            assertEquals(View.VISIBLE, counter.getVisibility());
            send("m4");
            // The fourth message reaches neither Bert within 1500 ms nor the server's history,
            // which stays at 3.
            assertNull(b.receive(45, 1500));
            assertEquals(3, state.history(olga.uid, g.gid).size());
        }
    }
}
