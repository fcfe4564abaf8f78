/*
 * Tests the main screen's conversation list. wroteEarlier puts messages straight into the server
 * State as if they had arrived while the user was away, and ImPeer delivers live ones. rows(),
 * titles(), row(), badge() and pinIconShown() read the RecyclerView's attached children by
 * resource id name. The tests compare what those show with the server's conversation records after
 * tapping, long-pressing and confirming actions.
 */
package com.zk.rbchat.logic.alarm;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zk.rbchat.logic.chat_friend.FriendChattingActivity;
import com.zk.rbchat.logic.chat_guest.TempChattingActivity;
import com.zk.rbchat.logic.contact.FriendListActivity;
import com.zk.rbchat.testing.AppTestBase;
import com.zk.rbchat.testing.ImPeer;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import standin.server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The conversation list (AlarmsFragment on the main screen) against the stand-in server. */
public class AlarmsFragmentTest extends AppTestBase {

    /** A message peer wrote to owner while owner was away, as the server keeps it. */
    public static void wroteEarlier(State.User peer, State.User owner, String text, long time) {
        // Each call gets a random UUID fingerprint, so repeated texts stay distinct; time decides
        // how the rows are ordered.
        State.ChatMessage m = new State.ChatMessage();
        m.fp = java.util.UUID.randomUUID().toString();
        m.fromUid = peer.uid;
        m.toId = owner.uid;
        m.content = text;
        m.nickName = peer.nickname;
        m.time = time;
        server().state().recordMessage(m);
    }

    private static String friendChat(State.User from, State.User to, String text) {
        // A friend chat body with ty 0, built by concatenation, so text must contain no quote or
        // backslash.
        return "{\"f\":\"" + from.uid + "\",\"t\":\"" + to.uid + "\",\"m\":\"" + text + "\",\"ty\":0}";
    }

    /** The rows of the conversation list, top to bottom. */
    private List<View> rows() {
        if (!phone.shows("main_alarms_list_listView")) return new ArrayList<>(); // hidden while there is no row
        RecyclerView list = (RecyclerView) phone.find("main_alarms_list_listView");
        List<View> rows = new ArrayList<>();
        // Only children attached to the RecyclerView are counted, so rows scrolled out of view are
        // missing; the tests keep the list to at most two rows.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private List<String> titles() {
        List<String> t = new ArrayList<>();
        for (View r : rows()) t.add(text(r, "main_alarms_list_item_titleView"));
        return t;
    }

    private View row(String title) {
        // Returns the first row whose title matches, or null; badge() and pinIconShown() then
        // throw NullPointerException, which is why the first test waits for row("乙") before
        // reading the badge.
        for (View r : rows()) if (title.equals(text(r, "main_alarms_list_item_titleView"))) return r;
        return null;
    }

    private static String text(View row, String idName) {
        // The id is looked up by name in the app's package; an unknown name gives 0, findViewById
        // returns null, and getText throws.
        TextView v = row.findViewById(row.getResources().getIdentifier(idName, "id", row.getContext().getPackageName()));
        return v.getText().toString();
    }

    /** The unread badge of the row ("" when it is hidden). */
    private String badge(String title) {
        View r = row(title);
        TextView v = r.findViewById(r.getResources().getIdentifier("main_alarms_list_item_flagNumView", "id", r.getContext().getPackageName()));
        // isShown is false when the view or any ancestor is not visible, so a hidden badge reads
        // as "".
        return v.isShown() ? v.getText().toString() : "";
    }

    private boolean pinIconShown(String title) {
        View r = row(title);
        return r.findViewById(r.getResources().getIdentifier("main_alarms_list_item_alwayTopIconView", "id", r.getContext().getPackageName())).isShown();
    }

    @Test
    public void rowsComeFromTheSyncAndFromIncomingMessagesAndOpenTheChat() throws Exception {
        State.User a = newUser("甲"), b = newUser("乙");
        server().state().makeFriends(a.uid, b.uid);
        // The message is dated a minute back, so the sync brings one unread message and the badge
        // reads 1.
        wroteEarlier(b, a, "早上好", System.currentTimeMillis() - 60000);
        loginAs(a);
        assertTrue("the synced conversation shows", phone.waitUntil(() -> row("乙") != null && phone.shows("早上好"), 10000));
        assertEquals("1", badge("乙"));

        try (ImPeer pb = new ImPeer(b)) {
            pb.send(a.uid, 3, friendChat(b, a, "在吗"));
            assertTrue(phone.waitUntil(() -> phone.shows("在吗"), 5000));
        }
        // A live message from the same friend raises the badge on the same row instead of adding a
        // row.
        assertEquals("one more unread", "2", badge("乙"));
        assertEquals(1, rows().size());

        phone.tap("乙");
        assertNotNull("a friend's row opens the friend chat", phone.waitFor(FriendChattingActivity.class, 5000));
    }

    @Test
    public void longPressPinsMarksAndDeletesAndEverythingCanBeMarkedRead() throws Exception {
        State.User a = newUser("甲"), b = newUser("乙"), c = newUser("丙");
        server().state().makeFriends(a.uid, b.uid);
        server().state().makeFriends(a.uid, c.uid);
        long now = System.currentTimeMillis();
        // 丙's newest message (now - 10000) is later than 乙's (now - 30000), so 丙 comes first, and
        // its two messages make badge 2.
        wroteEarlier(b, a, "一", now - 30000);
        wroteEarlier(c, a, "二", now - 20000);
        wroteEarlier(c, a, "三", now - 10000);
        loginAs(a);
        assertTrue(phone.waitUntil(() -> rows().size() == 2, 10000));
        assertEquals("latest first", List.of("丙", "乙"), titles());
        assertEquals("2", badge("丙"));

        phone.longTap("乙");
        phone.tap("置顶聊天");
        // Pinning moves the older 乙 above 丙.
        assertTrue("a pinned row goes first", phone.waitUntil(() -> titles().equals(List.of("乙", "丙")), 3000));
        assertTrue(pinIconShown("乙"));
        // The pin reaches the server as topping 1, and unpinning later sets it back to 0.
        assertTrue(phone.waitUntil(() -> server().state().conversation(a.uid, b.uid).topping == 1, 3000));

        phone.longTap("丙");
        phone.tap("设为已读");
        assertTrue(phone.waitUntil(() -> badge("丙").isEmpty(), 3000));
        assertTrue(phone.waitUntil(() -> server().state().conversation(a.uid, c.uid).unread == 0, 3000));
        phone.longTap("丙");
        phone.tap("设为未读");
        // Marking unread brings the badge back to 1, not to the 2 it had before.
        assertTrue(phone.waitUntil(() -> "1".equals(badge("丙")), 3000));
        assertTrue(phone.waitUntil(() -> server().state().conversation(a.uid, c.uid).unread == 1, 3000));
        assertEquals("a pinned row stays first", List.of("乙", "丙"), titles());

        phone.longTap("乙");
        phone.tap("取消置顶");
        assertTrue(phone.waitUntil(() -> server().state().conversation(a.uid, b.uid).topping == 0, 3000));
        assertEquals("unpinned, the latest goes first again", List.of("丙", "乙"), titles());

        // The whole-list mark-read asks for confirmation, which the next tap gives.
        phone.tap("全部已读");
        phone.tap("是");
        assertTrue("every badge is gone", phone.waitUntil(() -> badge("乙").isEmpty() && badge("丙").isEmpty(), 3000));

        phone.longTap("丙");
        phone.tap("删除");
        phone.tap("确定");
        assertTrue(phone.waitUntil(() -> titles().equals(List.of("乙")), 3000));
        // The server keeps the conversation flagged as deleted but leaves it out of
        // conversations(a.uid).
        assertTrue(phone.waitUntil(() -> server().state().conversation(a.uid, c.uid).deleted, 3000));
        assertTrue(server().state().conversations(a.uid).stream().noneMatch(x -> x.peerId.equals(c.uid)));
    }

    @Test
    public void headerShortcutsAndTheBannerWhileTheLinkIsDown() throws Exception {
        State.User a = newUser("甲");
        loginAs(a);
        assertTrue("no banner while the IM link is up", !phone.shows("网络连接不可用"));

        phone.tap("好友");
        assertNotNull(phone.waitFor(FriendListActivity.class, 3000));
        phone.back();
        phone.tap("客服");
        TempChattingActivity service = phone.waitFor(TempChattingActivity.class, 3000);
        assertNotNull("customer service is not a friend: the temporary chat opens", service);
        // The first element parsed from the temporary chat intent is the peer uid, here the
        // customer service account.
        assertEquals(State.SERVICE_UID, com.zk.rbchat.utils.IntentFactory.parseTempChatIntent(service.getIntent()).get(0));
        phone.back();

        // The server drops the IM link for this user, and the banner has to follow.
        server().im().dropLink(a.uid);
        assertTrue("the banner shows once the link is down", phone.waitUntil(() -> phone.shows("网络连接不可用"), 5000));
    }
}
