/*
 * Checks the contact tab for a user with ten friends whose names start with a Latin letter, a
 * Chinese character or a digit. Rows are read from the RecyclerView's attached children, so the
 * helpers only see what is on screen. touchIndex sends a synthetic down or up to the side index
 * bar to make the list scroll. online reads a row's status flag, which is why each online check
 * comes after a jump to Z. Zoe's flag is then watched while an IM peer logged in as her opens and
 * closes.
 */
package com.zk.rbchat.logic.contact;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zk.rbchat.testing.AppTestBase;
import com.zk.rbchat.testing.ImPeer;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import standin.server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The friend list: grouped by letter, the letter index, and friends going online and offline. */
public class FriendListFragmentTest extends AppTestBase {

    /** The texts of the rows on screen with this id name, top to bottom. */
    private List<String> shown(String idName) {
        RecyclerView list = (RecyclerView) phone.find("usersRecyclerView");
        List<String> r = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Ids are looked up by name at runtime; a row lacking this view, or whose view is
            // hidden, adds nothing.
            TextView v = row.findViewById(row.getResources().getIdentifier(idName, "id", row.getContext().getPackageName()));
            if (v != null && v.isShown()) r.add(v.getText().toString());
        }
        return r;
    }

    /** A finger on the index bar at the entry of this letter ("↑", "☆", A-Z, "#"), then lifted. */
    private void touchIndex(String letter, boolean lift) throws InterruptedException {
        View bar = phone.find("quickIndexBar");
        String letters = "↑☆ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
        // The centre of the letter's slot among 29 equal slots: for Z, index 27, on a bar 290
        // pixels high, y = 27.5 * 290 / 29 = 275.
        float y = (letters.indexOf(letter) + 0.5f) * bar.getHeight() / letters.length();
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, lift ? MotionEvent.ACTION_UP : MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0);
        bar.dispatchTouchEvent(e);
        // The event comes from a pool and goes back to it once dispatched.
        e.recycle();
        phone.pass(300);
    }

    private boolean online(String name) {
        RecyclerView list = (RecyclerView) phone.find("usersRecyclerView");
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView n = row.findViewById(row.getResources().getIdentifier("contact_item_nameView", "id", row.getContext().getPackageName()));
            // The error below is thrown when the name's row is not laid out, so callers scroll it
            // into view first.
            if (n != null && name.contentEquals(n.getText()))
                return row.findViewById(row.getResources().getIdentifier("contact_item_friend_statusOnlineFlagView", "id", row.getContext().getPackageName())).isShown();
        }
        throw new AssertionError(name + " is not on the screen");
    }

    @Test
    public void friendsByLetterWithTheIndexAndTheirLiveStatus() throws Exception {
        State.User a = newUser("甲");
        // "安妮" files under A with Amy, and "9号", starting with a digit, under # after Z; that
        // makes ten friends, as the count label checked later shows.
        String[] names = {"Zoe", "Amy", "安妮", "Bob", "Cat", "Dan", "Eve", "Fay", "Gus", "9号"};
        State.User zoe = null;
        for (String n : names) {
            State.User f = newUser(n);
            server().state().makeFriends(a.uid, f.uid);
            if (n.equals("Zoe")) zoe = f;
        }
        loginAs(a);
        phone.tap("通讯录");
        assertTrue(phone.waitUntil(() -> phone.shows("usersRecyclerView") && shown("contact_item_nameView").size() > 0, 5000));
        // Amy and 安妮 share the A header, so the first two headers are A and B.
        assertEquals("by pinyin, one header a letter", List.of("A", "B"), shown("contact_item_categoryTextView").subList(0, 2));
        assertTrue(shown("contact_item_nameView").containsAll(List.of("Amy", "安妮")));
        assertFalse(shown("contact_item_nameView").contains("Zoe"));

        touchIndex("Z", false);
        // While the finger is down, the letter overlay shows the touched letter; the up below
        // hides it.
        assertEquals("Z", ((TextView) phone.find("indexLetterTextView")).getText().toString());
        assertTrue("the list goes to Z", shown("contact_item_nameView").contains("Zoe"));
        touchIndex("Z", true);
        assertFalse(phone.shows("indexLetterTextView"));
        touchIndex("#", false);
        touchIndex("#", true);
        assertTrue("names without a letter come after Z", shown("contact_item_nameView").contains("9号"));
        assertTrue(phone.shows("10个好友"));

        touchIndex("Z", false);
        touchIndex("Z", true);
        assertFalse(online("Zoe"));
        try (ImPeer z = new ImPeer(zoe)) {
            assertTrue("a friend coming online shows so", phone.waitUntil(() -> online("Zoe"), 5000));
        }
        assertTrue("and going offline", phone.waitUntil(() -> !online("Zoe"), 5000));
    }
}
