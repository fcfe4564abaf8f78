/*
 * Sets up the shared state for the group job tests. Before each test, threeFriends takes the test
 * server's state, adds Olga, Bert and Cleo, and makes Olga friends with the other two, so pickers
 * that list her friends have rows to show. Subclasses build groups in that same state with group()
 * and reach a group's info screen with openInfo(). They read pushed group packets with text() and
 * flip switches with press().
 */
package com.zk.rbchat.logic.sns_group;

import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.example.http.utils.AESUtil;
import com.zk.rbchat.logic.chat_group.GroupChattingActivity;
import com.zk.rbchat.testing.AppTestBase;
import com.zk.rbchat.utils.IntentFactory;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import standin.server.State;

/** What the group job tests share: Olga with her friends Bert and Cleo, and the way to a group's info screen. */
abstract class GroupJobsTestBase extends AppTestBase {
    protected State state;
    protected State.User olga, bert, cleo;

    @Before
    public void threeFriends() {
        state = server().state();
        olga = newUser("Olga");
        bert = newUser("Bert");
        cleo = newUser("Cleo");
        state.makeFriends(olga.uid, bert.uid);
        state.makeFriends(olga.uid, cleo.uid);
    }


    /**
     * Each member listed goes into the group's member map with an empty in-group nickname. The
     * owner is only handed to addGroup, not put in the map here.
     */
    protected State.Group group(String name, State.User owner, State.User... members) {
        State.Group g = state.addGroup(name, owner.uid);
        for (State.User m : members) g.members.put(m.uid, "");
        return g;
    }

    protected GroupInfoActivity openInfo(State.User who, State.Group g) throws Exception {
        // Login has to come first, because the chat and info screens are opened for whoever is
        // logged in.
        loginAs(who);
        phone.open(IntentFactory.createGroupChatIntent(RuntimeEnvironment.getApplication(), g.gid, g.name));
        // The tap on the info button only works once the chat screen is up. The one-second pass
        // gives that screen time to settle before the tap.
        assertNotNull(phone.waitFor(GroupChattingActivity.class, 8000));
        phone.pass(1000);
        phone.tap("widget_title_right_viewGroupInfoBtn");
        GroupInfoActivity info = phone.waitFor(GroupInfoActivity.class, 8000);
        assertNotNull(info);
        return info;
    }

    /**
     * Parses the packet's "content" JSON and decrypts its "m" field with its "t" field as the key.
     * If decryption gives an empty string, the raw "m" is returned instead, so a packet whose text
     * was never encrypted still reads as itself.
     */
    protected static String text(JSONObject packet) {
        JSONObject b = JSONObject.parseObject(packet.getString("content"));
        String m = AESUtil.decrypt(b.getString("m"), b.getString("t"));
        return m.isEmpty() ? b.getString("m") : m;
    }

    /** A finger's tap on a switch: pressed while it clicks (the screens act only on pressed switches). */
    protected void press(String id) throws Exception {
        View v = phone.find(id);
        v.setPressed(true);
        v.performClick();
        v.setPressed(false);
        // The half-second pass gives the screen time to act on the click before the caller checks
        // the server state.
        phone.pass(500);
    }
}
