/*
 * Tests gifts between Ann and Bob. annAndBob() sets up the friendship, and the tests give points
 * in the server's gift State. One test receives a gift message from Bob's ImPeer and checks the
 * bubble and the package count. The other sends from the "+" menu's gift panel and checks the
 * typeu 3 packet Bob gets, the points left and the refusal when points run short.
 */
package com.zk.rbchat.logic.chat_friend.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.http.utils.AESUtil;
import com.zk.rbchat.logic.chat_friend.FriendChattingActivity;
import com.zk.rbchat.testing.AppTestBase;
import com.zk.rbchat.testing.ImPeer;
import com.zk.rbchat.utils.IntentFactory;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import standin.server.State;

/**
 * Gifts between friends, sent from the gift panel that the chat's "+" menu opens;
 * receiving comes in as the code receives it.
 */
public class GiftsTest extends AppTestBase {
    /**
     * Reset before each test from the server, like the users.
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

    private FriendChattingActivity openChat() throws Exception {
        loginAs(ann);
        phone.open(IntentFactory.createChatIntent(RuntimeEnvironment.getApplication(), bob.uid));
        FriendChattingActivity chat = phone.waitFor(FriendChattingActivity.class, 5000);
        assertNotNull(chat);
        return chat;
    }

    /** The gift entry of the chat's "+" menu (the menu opened first where it is not open). */
    private void openGifts() throws Exception {
        // Taps "+" only when the gift entry is not already visible, so the helper works for the
        // second openGifts call in the sending test.
        if (!phone.shows("礼物")) phone.tap("chatting_list_view_plusBtn");
        phone.tap("礼物");
    }

    @Test
    public void aGiftFromAFriendShowsInTheChatAndCountsInThePackage() throws Exception {
        state.gifts.setPoints(bob.uid, 100);
        // The server records the gift before its chat message is sent; give returns true on
        // success.
        assertTrue(state.gifts.give(bob.uid, ann.uid, state.gifts.gift("rose")));
        try (ImPeer b = new ImPeer(bob)) {
            openChat();
            // A received gift is ty 3 with the plain gift name as m.
            b.send(ann.uid, 3, "{\"f\":\"" + bob.uid + "\",\"t\":\"" + ann.uid + "\",\"m\":\"rose\",\"ty\":3}");
            assertTrue("the gift's bubble", phone.waitUntil(() -> phone.shows("ev_chatcontent_price_4sendgift"), 8000));
            // The package count is read from the app's GiftsProvider as the server reports it, not
            // from the screen.
            assertTrue("the package as the server keeps it", phone.waitUntil(
                    () -> GiftsProvider.getIntance().getGiftInPackageMeta(false, null).getCount("rose") == 1, 8000));
        }
    }

    @Test
    public void sendingPaysInPointsAndTooFewPointsSendNothing() throws Exception {
        // 60 points: one cake leaves 10, and 10 is too few for a second one.
        state.gifts.setPoints(ann.uid, 60);
        try (ImPeer b = new ImPeer(bob)) {
            openChat();
            openGifts();
            assertTrue(phone.waitUntil(() -> phone.shows("蛋糕") && phone.shows("积分：60"), 8000));
            phone.tap("蛋糕");
            phone.tap("赠送");

            JSONObject packet = b.receive(3, 8000);
            assertNotNull("Bob gets the gift", packet);
            JSONObject body = JSONObject.parseObject(packet.getString("content"));
            assertEquals(3, body.getIntValue("ty"));
            // The outgoing m is the gift name, encrypted with the sender's uid as the key.
            assertEquals("cake", AESUtil.decrypt(body.getString("m"), ann.uid));
            assertEquals(10, state.gifts.points(ann.uid));
            assertEquals(Map.of("cake", 1), state.gifts.packageOf(bob.uid));

            openGifts();
            assertTrue(phone.waitUntil(() -> phone.shows("积分：10"), 8000));
            phone.tap("蛋糕");
            phone.tap("赠送");
            assertTrue(phone.waitUntil(() -> lastToast() != null && lastToast().contains("积分不足"), 8000));
            // receive returns null when nothing arrives within 1500 ms, and the points stay at 10.
            assertNull("nothing sent", b.receive(3, 1500));
            assertEquals(10, state.gifts.points(ann.uid));
        }
    }
}
