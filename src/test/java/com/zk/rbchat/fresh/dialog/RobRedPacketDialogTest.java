/*
 * Covers grabbing red packets in a friend chat and in a group chat, then the packet detail and the
 * record screens. accounts() seeds the shared server State before each test with three users, a
 * pay password, a wallet balance and one friendship. Other accounts act through post() and
 * sendPacket(), which call the server's REST API the way another phone would. Each test then
 * drives the phone and checks the UI text, the wallet balance and the IM packets that the sender's
 * ImPeer receives. sendPacket only succeeds because accounts() has already set the matching pay
 * password and funds.
 */
package com.zk.rbchat.fresh.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.example.http.utils.AESUtil;
import com.google.gson.Gson;
import com.zk.bean.NewDataBean;
import com.zk.rbchat.fresh.activity.RedDetailedActivity;
import com.zk.rbchat.fresh.activity.RedPacketRecordActivity;
import com.zk.rbchat.logic.chat_friend.FriendChattingActivity;
import com.zk.rbchat.logic.chat_group.GroupChattingActivity;
import com.zk.rbchat.testing.AppTestBase;
import com.zk.rbchat.testing.ImPeer;
import com.zk.rbchat.utils.IntentFactory;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.server.StandInServer;
import standin.server.State;

/**
 * Grabbing a red packet from the chat (RobRedPacketDialog), its detail (RedDetailedActivity) and the
 * red-packet records; the bubble's states for a packet not opened yet, opened, emptied and one's own.
 */
public class RobRedPacketDialogTest extends AppTestBase {
    /**
     * The server State that the helpers and the assertions share; accounts() fetches it again
     * before each test.
     */
    private State state;
    private State.User ann, bob, cat;

    @Before
    public void accounts() {
        state = server().state();
        ann = newUser("Ann");
        bob = newUser("Bob");
        cat = newUser("Cat");
        for (State.User u : new State.User[]{ann, bob, cat}) {
            // The same pay password is hard-coded in sendPacket, so the two must change together.
            u.payPwd = "135790";
            // Each account starts with 100, so the single 6 share in the first test leaves Ann
            // with 106.00.
            state.wallet.setBalance(u.uid, new BigDecimal("100"));
        }
        // Only Ann and Bob are friends; Cat takes part only as a member of the group in the second
        // test.
        state.makeFriends(ann.uid, bob.uid);
    }

    /** What another account's app sends: a NewDataBean body to a path of the server's REST API. */
    private static JSONObject post(String path, Object... keysAndValues) throws Exception {
        // Keys and values alternate, so an odd count throws ArrayIndexOutOfBoundsException on
        // keysAndValues[i + 1], and a key that is not a String throws ClassCastException.
        JSONObject data = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) data.put((String) keysAndValues[i], keysAndValues[i + 1]);
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + host() + ":" + StandInServer.API_PORT + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = c.getOutputStream()) {
            // The body is the Gson JSON of a NewDataBean holding the data object's JSON text, not
            // the data object itself.
            os.write(new Gson().toJson(new NewDataBean(data.toJSONString())).getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws on an HTTP error status before this line can parse anything; a
        // reply whose status field is not 200 fails with the reply's msg as the message.
        JSONObject reply = JSONObject.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        assertEquals(reply.getString("msg"), 200, reply.getIntValue("status"));
        return reply;
    }

    /**
     * Returns the reply's data string, which the group test passes as the packet id to
     * redEnvelope/get. num goes as a String, cover is "0" and exclusiveUid is empty.
     */
    private static String sendPacket(State.User from, String to, String destType, String type, String title, String price, int num) throws Exception {
        return post("redEnvelope/add", "srcUid", from.uid, "destUid", to, "destType", destType, "title", title, "cover", "0",
                "price", price, "num", String.valueOf(num), "type", type, "exclusiveUid", "", "payPwd", "135790").getString("data");
    }

    @Test
    public void grabAFriendsPacketThenItOpensStraightToItsDetail() throws Exception {
        // Bob's ImPeer is open during the grab so it can receive the notifications;
        // try-with-resources closes it at the end.
        try (ImPeer bobsApp = new ImPeer(bob)) {
            loginAs(ann);
            phone.open(IntentFactory.createChatIntent(RuntimeEnvironment.getApplication(), bob.uid));
            assertNotNull(phone.waitFor(FriendChattingActivity.class, 5000));
            // A single share of 6, so Ann's grab empties it and the detail shows 1/1.
            sendPacket(bob, ann.uid, "1", "1", "大吉大利", "6", 1);
            assertTrue(phone.waitUntil(() -> phone.shows("大吉大利"), 5000));

            phone.tap("大吉大利");
            // An unopened packet's dialog shows ivOpen and the sender line, but neither tvDetail
            // nor tvNo.
            assertTrue(phone.waitUntil(() -> phone.shows("ivOpen"), 5000));
            assertTrue(phone.shows("来自Bob"));
            assertFalse(phone.shows("tvDetail"));
            assertFalse(phone.shows("tvNo"));
            phone.tap("ivOpen");
            assertNotNull(phone.waitFor(RedDetailedActivity.class, 5000));
            assertTrue(phone.waitUntil(() -> phone.shows("6.00"), 5000));
            assertTrue(phone.shows("已领取1/1, 已抢完!"));
            // BigDecimal.equals compares scale too, so the expected value must be written
            // "106.00": 100 + 6 at two decimals.
            assertEquals(new BigDecimal("106.00"), state.wallet.balance(ann.uid));

            // Both packets arrive on typeu 3, in this order: first the packet itself (ty 12), then
            // the grab notice (ty 16). The notice's m is decrypted with Ann's uid as the key.
            JSONObject body = JSONObject.parseObject(bobsApp.receive(3, 5000).getString("content"));
            assertEquals("the sender's app gets its own packet", 12, body.getIntValue("ty"));
            body = JSONObject.parseObject(bobsApp.receive(3, 5000).getString("content"));
            assertEquals("the sender hears of the grab", 16, body.getIntValue("ty"));
            assertEquals(bob.uid, JSONObject.parseObject(AESUtil.decrypt(body.getString("m"), ann.uid)).getString("fromId"));

            phone.tap("redRecord");
            assertNotNull(phone.waitFor(RedPacketRecordActivity.class, 5000));
            assertTrue(phone.waitUntil(() -> phone.shows("共收到1个红包"), 5000));
            // The first back leaves the records screen and the second leaves the detail, which
            // returns to the chat.
            phone.back();
            phone.back();
            assertNotNull(phone.waitFor(FriendChattingActivity.class, 5000));
            assertTrue(phone.waitUntil(() -> phone.shows("你领取了' Bob '的红包"), 5000));
            // Once opened, the same bubble skips the dialog.
            phone.tap("大吉大利");
            assertNotNull("an opened packet goes straight to its detail", phone.waitFor(RedDetailedActivity.class, 5000));
            phone.back();
        }
    }

    @Test
    public void anEmptiedPacketAndOnesOwnPacketInAGroup() throws Exception {
        // Ann owns the group, and the other members are added with empty map values.
        State.Group g = state.addGroup("Hikers", ann.uid);
        g.members.put(bob.uid, "");
        g.members.put(cat.uid, "");
        loginAs(ann);
        phone.open(IntentFactory.createGroupChatIntent(RuntimeEnvironment.getApplication(), g.gid, g.name));
        assertNotNull(phone.waitFor(GroupChattingActivity.class, 5000));
        // Cat grabs Bob's one-share packet through the REST API, so it is already empty when Ann
        // taps it.
        String bobs = sendPacket(bob, g.gid, "2", "2", "手快有", "3", 1);
        post("redEnvelope/get", "id", bobs, "uid", cat.uid);
        // Ann's own packet has two shares of 2 in total and nobody grabs it, which gives the 0/2
        // and 2.00 remaining checked below.
        sendPacket(ann, g.gid, "2", "1", "人人有份", "2", 2);
        assertTrue(phone.waitUntil(() -> phone.shows("人人有份"), 5000));

        phone.tap("手快有");
        // The emptied packet's dialog offers tvDetail in place of ivOpen.
        assertTrue(phone.waitUntil(() -> phone.shows("手慢了，红包派完了"), 5000));
        phone.tap("tvDetail");
        assertNotNull(phone.waitFor(RedDetailedActivity.class, 5000));
        assertTrue(phone.waitUntil(() -> phone.shows("已抢完"), 5000));
        phone.back();

        phone.tap("人人有份");
        // A packet of one's own shows tvDetail but not tvNo.
        assertTrue(phone.waitUntil(() -> phone.shows("tvDetail"), 5000));
        assertFalse(phone.shows("tvNo"));
        phone.tap("tvDetail");
        assertNotNull(phone.waitFor(RedDetailedActivity.class, 5000));
        assertTrue("the sender sees the whole amount", phone.waitUntil(() -> phone.shows("2.00"), 5000));
        assertTrue(phone.shows("已领取0/2, 剩余2.00元"));
        phone.tap("redRecord");
        assertNotNull(phone.waitFor(RedPacketRecordActivity.class, 5000));
        // The records screen opens on received packets, so this switches it to the sent ones.
        phone.tap("发出的红包");
        assertTrue(phone.waitUntil(() -> phone.shows("共发出1个红包"), 5000));
        assertTrue(phone.shows("已领取0/2"));
        phone.back();
        phone.back();
    }
}
