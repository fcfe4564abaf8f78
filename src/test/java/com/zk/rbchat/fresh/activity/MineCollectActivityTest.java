/*
 * Tests 我的收藏, the collections reached from the 我的 tab. annAndBob runs before each test and creates
 * Ann and Bob as friends in the server state. One test collects a message sent through Bob's
 * ImPeer, using the chat's long-press menu, then opens and deletes it. The other two seed
 * Collected.Item entries directly. One seeds two chat records to check that the tapped row opens
 * its own record. The other seeds a text item and forwards it to Carl, whose ImPeer must receive
 * it.
 */
package com.zk.rbchat.fresh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.http.utils.AESUtil;
import com.zk.rbchat.logic.chat_friend.FriendChattingActivity;
import com.zk.rbchat.logic.chat_root.ChatRecordDetailActivity;
import com.zk.rbchat.logic.chat_root.MessageForwardMember2Activity;
import com.zk.rbchat.logic.more.MyTabTestBase;
import com.zk.rbchat.testing.ImPeer;
import com.zk.rbchat.utils.IntentFactory;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.server.Collected;
import standin.server.State;

/** "我的收藏" — messages Ann collected from her chats: listed, opened, deleted, forwarded. */
public class MineCollectActivityTest extends MyTabTestBase {
    /**
     * These fields are set fresh for every test by annAndBob.
     */
    private State state;
    private State.User ann, bob;

    @Before
    public void annAndBob() {
        state = server().state();
        ann = newUser("Ann");
        bob = newUser("Bob");
        state.makeFriends(ann.uid, bob.uid);
    }


    /**
     * Joins the text into JSON without escaping, so the text must hold no quotes or backslashes.
     */
    private static String friendChat(State.User from, State.User to, String text) {
        return "{\"f\":\"" + from.uid + "\",\"t\":\"" + to.uid + "\",\"m\":\"" + text + "\",\"ty\":0}";
    }

    /**
     * Expects a logged-in main screen with the bottom navigation; view id 3 is the 我的 tab, and the
     * short pause lets the tab switch before tvCollect is tapped.
     */
    private void openCollections() throws Exception {
        phone.find("bottomNavigationView").findViewById(3).performClick();
        phone.pass(300);
        phone.tap("tvCollect");
        assertNotNull(phone.waitFor(MineCollectActivity.class, 5000));
    }

    @Test
    public void collectedFromAChatListedOpenedAndDeleted() throws Exception {
        // Bob's connection is needed only to deliver the message, so it closes right after the 收藏
        // tap; the server check comes after.
        try (ImPeer b = new ImPeer(bob)) {
            loginAs(ann);
            phone.open(IntentFactory.createChatIntent(RuntimeEnvironment.getApplication(), bob.uid));
            assertNotNull(phone.waitFor(FriendChattingActivity.class, 5000));
            b.send(ann.uid, 3, friendChat(bob, ann, "keep this"));
            ListView lv = (ListView) phone.find("chatting_list_view_listView");
            assertTrue(phone.waitUntil(() -> lv.getCount() == 1, 8000));
            // Calls the long-click listener directly with position 0, the only message, to bring
            // up the message menu.
            lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(0), 0, 0);
            phone.pass(300);
            phone.tap("收藏");
        }
        // Collecting runs in the background, so the test polls the server until Ann has exactly
        // one item.
        assertTrue(phone.waitUntil(() -> state.collected.items(ann.uid).size() == 1, 8000));
        Collected.Item kept = state.collected.items(ann.uid).get(0);
        assertEquals(0, kept.type);
        assertEquals("keep this", kept.content);
        assertEquals(bob.uid, kept.fromUid);
        phone.back();

        openCollections();
        assertTrue(phone.waitUntil(() -> phone.shows("keep this"), 8000));
        phone.tap("keep this");
        assertNotNull(phone.waitFor(MineCollectDetailedActivity.class, 5000));
        assertEquals("keep this", text("text"));
        // The sender line begins with 来自, three spaces and the name stored on the item; the rest
        // of the line is not checked, and the message shows the whole text on failure.
        assertTrue(text("send"), text("send").startsWith("来自   " + kept.fromName));

        phone.tap("more");
        phone.tap("删除");
        assertTrue(phone.waitUntil(() -> state.collected.items(ann.uid).isEmpty(), 8000));
        assertNotNull(phone.waitFor(MineCollectActivity.class, 5000));
        // Deleting the last item returns to the list, which must show the empty text and hold zero
        // items in its adapter.
        assertTrue("the last one gone: the list is empty", phone.waitUntil(() -> phone.shows("暂无收藏"), 8000));
        assertEquals(0, ((RecyclerView) phone.find("rv")).getAdapter().getItemCount());
    }

    @Test
    public void theChatRecordTappedIsTheOneOpened() throws Exception {
        // Two chat records of type 16; each content JSON holds a title and an empty messages
        // array.
        for (String title : new String[] {"与Bob的聊天记录", "与Carl的聊天记录"}) {
            Collected.Item i = new Collected.Item();
            i.uid = ann.uid;
            i.type = 16;
            i.content = "{\"content\":\"" + title + "\",\"messages\":[]}";
            i.fromUid = bob.uid;
            i.fromName = "Bob";
            i.time = System.currentTimeMillis();
            state.collected.addItem(i);
        }
        loginAs(ann);
        openCollections();
        assertTrue(phone.waitUntil(() -> phone.shows("与Bob的聊天记录") && phone.shows("与Carl的聊天记录"), 8000));
        // The title in row 1 is read before tapping row 1, so the check does not depend on how the
        // list is sorted.
        String first = ((TextView) phone.find("tv_title", 1)).getText().toString();
        phone.tap("rv", 1);
        assertNotNull(phone.waitFor(ChatRecordDetailActivity.class, 5000));
        assertEquals(first, text("tv_title"));
    }

    @Test
    public void aCollectedOneIsForwardedIntoAChat() throws Exception {
        State.User carl = newUser("Carl");
        state.makeFriends(ann.uid, carl.uid);
        Collected.Item i = new Collected.Item();
        i.uid = ann.uid;
        i.type = 0;
        i.content = "see you";
        i.fromUid = bob.uid;
        i.fromName = "Bob";
        i.time = System.currentTimeMillis();
        state.collected.addItem(i);
        try (ImPeer c = new ImPeer(carl)) {
            c.send(ann.uid, 3, friendChat(carl, ann, "hi Ann"));
            loginAs(ann);
            openCollections();
            assertTrue(phone.waitUntil(() -> phone.shows("see you"), 8000));
            phone.tap("see you");
            assertNotNull(phone.waitFor(MineCollectDetailedActivity.class, 5000));
            phone.tap("more");
            // 发送给朋友 leads to the member picker, where Carl is chosen and confirmed.
            phone.tap("发送给朋友");
            assertNotNull(phone.waitFor(MessageForwardMember2Activity.class, 5000));
            assertTrue(phone.waitUntil(() -> phone.shows("Carl"), 8000));
            phone.tap("Carl");
            phone.tap("确定");

            JSONObject packet = c.receive(3, 8000);
            assertNotNull("Carl gets the collected message", packet);
            JSONObject body = JSONObject.parseObject(packet.getString("content"));
            // The forward arrives as ty 0, and its m is encrypted with Ann's uid as the key, since
            // Ann is now the sender.
            assertEquals(0, body.getIntValue("ty"));
            assertEquals("see you", AESUtil.decrypt(body.getString("m"), ann.uid));
        }
    }
}
