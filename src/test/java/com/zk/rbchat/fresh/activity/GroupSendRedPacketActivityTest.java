/*
 * Sends three red packets from Ann's group chat to a three-person group, then checks the wallet
 * and what a member's ImPeer receives. openRedPacketScreen opens the send screen from the chat's
 * plus panel. pay types the pay password and waits for the chat to come back. settle runs the
 * ViewPager scroll so views on the other tabs become visible. Each send starts again from the
 * chat, since a payment returns there.
 */
package com.zk.rbchat.fresh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.example.http.utils.AESUtil;
import com.zk.rbchat.logic.chat_group.GroupChattingActivity;
import com.zk.rbchat.logic.sns_group.GroupMemberActivity;
import com.zk.rbchat.testing.AppTestBase;
import com.zk.rbchat.testing.ImPeer;
import com.zk.rbchat.utils.IntentFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.List;

import standin.server.State;
import standin.server.Wallet;

/** Lucky, normal and exclusive red packets to a group, paid from the balance with the pay password. */
public class GroupSendRedPacketActivityTest extends AppTestBase {

    /**
     * GroupChattingActivity must be on top, since the plus button lives in the chat.
     */
    private void openRedPacketScreen() throws Exception {
        phone.tap("multi_chatting_list_view_plusBtn");
        assertTrue(phone.waitUntil(() -> phone.shows("红包"), 3000));
        phone.tap("红包");
        assertNotNull(phone.waitFor(GroupSendRedPacketActivity.class, 5000));
    }

    /**
     * The password equals ann.payPwd; the chat coming back on top marks the payment as accepted.
     */
    private void pay() throws Exception {
        phone.type("passwordInputView", "135790");
        assertNotNull(phone.waitFor(GroupChattingActivity.class, 5000));
    }

    /**
     * The tab's page slides in with the pager's scroll, which the screen's frames run (computeScroll on each
     * draw); Robolectric draws nothing, so the test runs it as the frames would, until the page is in view.
     */
    private void settle(String viewOnPage) throws Exception {
        ViewPager pager = (ViewPager) phone.find("muc_viewpagert_redpacket");
        assertTrue(phone.waitUntil(() -> {
            pager.computeScroll();
            return phone.shows(viewOnPage);
        }, 3000));
    }

    @Test
    public void luckyNormalAndExclusivePacketsToAGroup() throws Exception {
        State state = server().state();
        State.User ann = newUser("Ann"), bob = newUser("Bob"), cat = newUser("Cat");
        ann.payPwd = "135790";
        state.wallet.setBalance(ann.uid, new BigDecimal("50"));
        State.Group g = state.addGroup("Hikers", ann.uid);
        g.members.put(bob.uid, "");
        g.members.put(cat.uid, "");
        try (ImPeer bobsApp = new ImPeer(bob)) {
            loginAs(ann);
            phone.open(IntentFactory.createGroupChatIntent(RuntimeEnvironment.getApplication(), g.gid, g.name));
            assertNotNull(phone.waitFor(GroupChattingActivity.class, 5000));
            phone.pass(1000);

            openRedPacketScreen();
            // 3 counts Ann, Bob and Cat.
            assertTrue(phone.shows("本群共3人"));
            phone.type("etMoney1", "1.00");
            phone.tap("tvSubmit1"); // the screen checks no count: the server refuses
            // The password is still asked for, and the server's refusal comes back as the toast
            // checked next.
            phone.type("passwordInputView", "135790");
            assertTrue(phone.waitUntil(() -> "请输入红包个数".equals(lastToast()), 5000));
            phone.type("etNum1", "3");
            phone.type("etMoney1", "1.00");
            phone.tap("tvSubmit1");
            pay();

            openRedPacketScreen();
            phone.tap("普通红包");
            // The normal packet's fields sit on the second page, which must slide into view before
            // they can be typed in.
            settle("etNum2");
            phone.type("etNum2", "2");
            phone.type("etMoney2", "0.50");
            phone.tap("tvSubmit2");
            pay();

            openRedPacketScreen();
            phone.tap("专属红包");
            settle("etMoney3");
            // An exclusive packet with no chosen member is refused on the screen itself, before
            // any payment.
            phone.type("etMoney3", "2");
            phone.tap("tvSubmit3");
            assertEquals("请选择指定人", lastToast());
            phone.tap("tvSelect");
            assertNotNull(phone.waitFor(GroupMemberActivity.class, 5000));
            assertTrue(phone.waitUntil(() -> phone.shows("Bob"), 5000));
            phone.tap("Bob");
            // Choosing a member returns to the send screen, which then shows the chosen name.
            assertNotNull(phone.waitFor(GroupSendRedPacketActivity.class, 5000));
            assertTrue(phone.shows("Bob"));
            phone.tap("tvSubmit3");
            pay();

            List<Wallet.RedPacket> sent = state.wallet.packetsSentBy(ann.uid);
            // Packets are listed newest first, so the exclusive packet, sent last, is at index 0
            // and the lucky one at index 2.
            assertEquals(3, sent.size());
            assertEquals(Wallet.EXCLUSIVE, sent.get(0).type);
            assertEquals(bob.uid, sent.get(0).exclusiveUid);
            assertEquals(Wallet.NORMAL, sent.get(1).type);
            assertEquals(2, sent.get(1).num);
            assertEquals(Wallet.LUCKY, sent.get(2).type);
            assertEquals(3, sent.get(2).num);
            // 50 − 46.50 = 3.50 = 1.00 + 0.50 + 2, so the refused first attempt charged nothing
            // and the normal packet's 0.50 is its total.
            assertEquals(new BigDecimal("46.50"), state.wallet.balance(ann.uid));

            JSONObject last = null;
            // Reads the three messages in send order and keeps the last, which is the exclusive
            // packet's.
            for (int i = 0; i < 3; i++) {
                JSONObject packet = bobsApp.receive(45, 5000);
                assertNotNull("each packet reaches the group chat", packet);
                last = JSONObject.parseObject(packet.getString("content"));
                assertEquals(12, last.getIntValue("ty"));
            }
            // The group message's m is AES-encrypted with the group id as the key, and
            // exclusiveNames carries the chosen member's name.
            assertEquals("Bob", JSONObject.parseObject(AESUtil.decrypt(last.getString("m"), g.gid)).getString("exclusiveNames"));
            // Ann's own chat labels the exclusive packet with Bob's name.
            assertTrue(phone.waitUntil(() -> phone.shows("给Bob的红包"), 5000));
        }
    }
}
