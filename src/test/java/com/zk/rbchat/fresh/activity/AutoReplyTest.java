/*
 * Checks the auto-reply setting end to end. The switch and text on SetZiDongHuiFuActivity must
 * update the server user's automaticReplyStatus ("1" on, "2" off) and automaticReplyContent. An
 * ImPeer logged in as Bob then sends Ann a chat message and must get the stored text back only
 * while the switch is on. Reopening the screen must show the stored state without sending another
 * update.
 */
package com.zk.rbchat.fresh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.http.utils.AESUtil;
import com.zk.rbchat.logic.more.MyTabTestBase;
import com.zk.rbchat.testing.ImPeer;
import com.zk.rbchat.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.server.State;

/** The auto-reply from the "我的" tab (its switch and text) and the reply a friend's message gets. */
public class AutoReplyTest extends MyTabTestBase {

    /**
     * Builds the message JSON by concatenation with no escaping, so the text must not contain
     * quotes or backslashes.
     */
    private static String friendChat(State.User from, State.User to, String text) {
        return "{\"f\":\"" + from.uid + "\",\"t\":\"" + to.uid + "\",\"m\":\"" + text + "\",\"ty\":0}";
    }

    @Test
    public void switchedOnWithATextAFriendsMessageGetsItBack() throws Exception {
        State.User ann = newUser("Ann"), bob = newUser("Bob");
        server().state().makeFriends(ann.uid, bob.uid);
        loginToMyTab(ann);
        phone.tap("ivZiDongHuiFu");
        assertNotNull(phone.waitFor(SetZiDongHuiFuActivity.class, 3000));
        assertFalse(((SwitchButton) phone.find("ck")).isChecked());

        phone.tap("ck");
        assertTrue(phone.waitUntil(() -> "1".equals(ann.automaticReplyStatus), 5000));
        phone.tap("tvSet");
        phone.type("dialogContent", "我在开会，稍后回复");
        phone.tap("dialogSure");
        assertTrue(phone.waitUntil(() -> "我在开会，稍后回复".equals(ann.automaticReplyContent), 5000));
        assertEquals("我在开会，稍后回复", text("tvContent"));
        assertEquals("1", ann.automaticReplyStatus);
        phone.back();
        // Keeps the current toast count so the test can prove that reopening the screen shows no
        // 修改成功 toast.
        int toasts = ShadowToast.shownToastCount();
        phone.tap("ivZiDongHuiFu");
        assertNotNull(phone.waitFor(SetZiDongHuiFuActivity.class, 3000));
        assertTrue(((SwitchButton) phone.find("ck")).isChecked());
        // Gives any update request time to finish before the toast counts are compared.
        phone.pass(1000);
        assertEquals("showing the stored status sends no update (no 修改成功)", toasts, ShadowToast.shownToastCount());

        try (ImPeer b = new ImPeer(bob)) {
            b.send(ann.uid, 3, friendChat(bob, ann, "明天见？"));
            JSONObject reply = b.receive(3, 5000);
            assertNotNull("the friend gets the reply", reply);
            assertEquals(ann.uid, reply.getString("from"));
            JSONObject body = JSON.parseObject(reply.getString("content"));
            // The reply body's m field is AES-encrypted with the sender's uid, here Ann's, as the
            // key.
            assertEquals("我在开会，稍后回复", AESUtil.decrypt(body.getString("m"), ann.uid));

            phone.tap("ck");
            assertTrue(phone.waitUntil(() -> "2".equals(ann.automaticReplyStatus), 5000));
            // Switching off changes only the status; the stored text must survive.
            assertEquals("the text stays", "我在开会，稍后回复", ann.automaticReplyContent);
            b.send(ann.uid, 3, friendChat(bob, ann, "在吗"));
            // The wait is shorter here; null means no message of that type arrived in time.
            assertNull("switched off: no reply", b.receive(3, 1500));
        }
    }
}
