/*
 * Checks which screen a tap opens for three bubble kinds in a friend chat. The peer sends message
 * types 19, 14 and 15. Each bubble is then held briefly, and the screen on top is checked by class
 * and by one intent extra before going back. Each pass of the loop starts from the same chat
 * activity instance.
 */
package com.zk.rbchat.logic.chat_root;

import android.app.Activity;

import com.zk.rbchat.fresh.activity.BillDetailedActivity;
import com.zk.rbchat.fresh.activity.SystemWebViewActivity;
import com.zk.rbchat.fresh.activity.WebViewPayActivity;
import com.zk.rbchat.testing.ChatTestBase;
import com.zk.rbchat.testing.ImPeer;

import org.junit.Test;

import static org.junit.Assert.*;

/** What a tap on a shared article, a system notice and a payment notice opens (the other kinds: their own tests). */
public class BubbleTapsTest extends ChatTestBase {

    @Test
    public void articleSystemAndPayBubblesOpenTheirScreens() throws Exception {
        loginWithFriend();
        try (ImPeer peer = new ImPeer(friend)) {
            openChat();
            // These are the payloads of the article, system notice and payment notice, in the
            // order the bubbles appear.
            peer.send(me.uid, 3, body(friend, me, 19, "{\"type\":1,\"title\":\"好文\",\"link\":\"about:blank\"}"));
            peer.send(me.uid, 3, body(friend, me, 14, "{\"title\":\"公告\",\"id\":\"7\"}"));
            peer.send(me.uid, 3, body(friend, me, 15, "{\"data1\":\"88\"}"));
            assertTrue(phone.waitUntil(() -> count() == 3, 5000));
            // The screens and extras arrays run parallel to the bubble index, so they must follow
            // the send order above. For example, bubble 2, the type 15 notice, expects
            // BillDetailedActivity with id "88", taken from its data1. Bubble 0 expects the title
            // "文章" rather than the article's own "好文".
            Class<?>[] screens = {WebViewPayActivity.class, SystemWebViewActivity.class, BillDetailedActivity.class};
            String[][] extras = {{"title", "文章"}, {"id", "7"}, {"id", "88"}};
            Activity chat = phone.top();
            for (int i = 0; i < 3; i++) {
                phone.hold(bubble(i), 50);
                // Waiting for any activity other than the chat means a wrong screen fails on the
                // class check below instead of timing out.
                assertTrue(phone.waitUntil(() -> phone.top() != chat, 5000));
                assertSame(screens[i], phone.top().getClass());
                assertEquals(extras[i][1], phone.top().getIntent().getStringExtra(extras[i][0]));
                phone.back();
                // assertSame requires the very same chat instance to come back, not a new one.
                assertSame(chat, phone.waitFor(chat.getClass(), 5000));
            }
        }
    }
}
