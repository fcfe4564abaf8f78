/*
 * Sends a red packet from the friend chat's plus panel and checks the refusals. The success path
 * needs a balance, an amount cut to two decimals, a tip and the pay password. The server then
 * deducts the amount and delivers a chat message to an ImPeer logged in as the friend. That
 * message's content has ty 12 and an AES-encrypted packet that decrypts with the sender's uid. The
 * refusal path opens the send screen directly and expects the server's wrong-password and
 * low-balance messages, with no balance change and no packet recorded.
 */
package com.zk.rbchat.fresh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.example.http.utils.AESUtil;
import com.zk.rbchat.logic.chat_friend.FriendChattingActivity;
import com.zk.rbchat.testing.AppTestBase;
import com.zk.rbchat.testing.ImPeer;
import com.zk.rbchat.utils.IntentFactory;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import standin.server.State;

/** A red packet to a friend, paid from the balance with the pay password; the server puts it into the chat. */
public class SendRedPacketActivityTest extends AppTestBase {
    private State state;
    private State.User ann, bob;

    @Before
    public void friends() {
        state = server().state();
        ann = newUser("Ann");
        bob = newUser("Bob");
        ann.payPwd = "135790";
        state.makeFriends(ann.uid, bob.uid);
    }

    @Test
    public void sendARedPacketFromTheChatWithAFriend() throws Exception {
        state.wallet.setBalance(ann.uid, new BigDecimal("50"));
        // The friend's ImPeer is opened before sending and closed by try-with-resources after the
        // checks, so it is connected while the packet is delivered.
        try (ImPeer bobsApp = new ImPeer(bob)) {
            loginAs(ann);
            phone.open(IntentFactory.createChatIntent(RuntimeEnvironment.getApplication(), bob.uid));
            assertNotNull(phone.waitFor(FriendChattingActivity.class, 5000));
            phone.tap("chatting_list_view_plusBtn");
            assertTrue(phone.waitUntil(() -> phone.shows("红包"), 3000));
            phone.tap("红包");
            assertNotNull(phone.waitFor(SendRedPacketActivity.class, 5000));
            assertFalse("no amount, no sending", phone.find("tvSubmit").isEnabled());
            // Typing 8.888 is cut to 8.88, so the balance of 50 falls to 50 - 8.88 = 41.12.
            phone.type("etMoney1", "8.888");
            assertTrue(phone.shows("8.88"));
            assertTrue(phone.find("tvSubmit").isEnabled());
            phone.type("etTip", "新年快乐");
            phone.tap("tvSubmit");
            phone.type("passwordInputView", "135790");

            assertNotNull(phone.waitFor(FriendChattingActivity.class, 5000));
            assertEquals(new BigDecimal("41.12"), state.wallet.balance(ann.uid));
            JSONObject packet = bobsApp.receive(3, 5000);
            assertNotNull("the friend gets the red packet in the chat", packet);
            JSONObject body = JSONObject.parseObject(packet.getString("content"));
            assertEquals(12, body.getIntValue("ty"));
            // The content's m field is AES-encrypted with the sender's uid as key; decrypting it
            // gives the packet's title and type.
            JSONObject red = JSONObject.parseObject(AESUtil.decrypt(body.getString("m"), ann.uid));
            assertEquals("新年快乐", red.getString("title"));
            assertEquals("1", red.getString("type"));
            assertTrue("the sender's chat shows it too", phone.waitUntil(() -> phone.shows("新年快乐"), 5000));
            assertTrue(phone.shows("普通红包"));
        }
    }

    @Test
    public void aWrongPayPasswordAndATooSmallBalanceAreRefusedWithTheServersMessage() throws Exception {
        // A balance of 5 is below 8.8. The first try uses a wrong password, and once the password
        // is right the server refuses because of the balance.
        state.wallet.setBalance(ann.uid, new BigDecimal("5"));
        loginAs(ann);
        phone.open(new Intent(RuntimeEnvironment.getApplication(), SendRedPacketActivity.class).putExtra("destUid", bob.uid));
        phone.type("etMoney1", "8.8");
        phone.tap("tvSubmit");
        phone.type("passwordInputView", "000000");
        assertTrue(phone.waitUntil(() -> "支付密码错误".equals(lastToast()), 5000));
        phone.tap("tvSubmit");
        phone.type("passwordInputView", "135790");
        assertTrue(phone.waitUntil(() -> "余额不足".equals(lastToast()), 5000));
        assertTrue(top() instanceof SendRedPacketActivity);
        // The balance was set as 5 but is compared as 5.00, since BigDecimal equality depends on
        // scale and the server returns two decimals.
        assertEquals(new BigDecimal("5.00"), state.wallet.balance(ann.uid));
        assertTrue(state.wallet.packetsSentBy(ann.uid).isEmpty());
    }
}
