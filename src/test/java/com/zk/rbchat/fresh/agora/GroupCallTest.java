/*
 * Checks group video calls in a group of four owned by Alice, where the members not on the phone
 * are ImPeer and CallPeer objects. In the first test Alice is on the phone: she picks members,
 * watches tiles come and go as peers join and leave, then invites one more. In the second test Bob
 * accepts an invitation from Alice. Counts are read from the adapters of rv2 (the member picker)
 * and rv_video (the call's tiles). The h800dp qualifier gives a tall screen, so more rows fit
 * before scrolling.
 */
package com.zk.rbchat.fresh.agora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zk.rbchat.logic.main.PortalActivity;
import com.zk.rbchat.testing.CallPeer;
import com.zk.rbchat.testing.ImPeer;
import com.zk.rbchat.utils.IntentFactory;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.State;

/** A group call in the group of Alice, Bob, Carol and Dave; those not on the phone are peers. */
@Config(qualifiers = "h800dp")
public class GroupCallTest extends CallTestBase {
    private State.User alice, bob, carol, dave;
    private State.Group g;

    @Before
    public void aGroupOfFour() {
        alice = newUser("Alice");
        bob = newUser("Bob");
        carol = newUser("Carol");
        dave = newUser("Dave");
        // Alice is added as the group's owner; the other three join as members with empty values
        // in the members map.
        g = server().state().addGroup("Team", alice.uid);
        g.members.put(bob.uid, "");
        g.members.put(carol.uid, "");
        g.members.put(dave.uid, "");
    }

    /**
     * Rows in the member picker.
     */
    private int members() {
        return ((RecyclerView) phone.find("rv2")).getAdapter().getItemCount();
    }

    /**
     * One tile per person in the call, the phone's own user included.
     */
    private int tiles() {
        return ((RecyclerView) phone.find("rv_video")).getAdapter().getItemCount();
    }

    @Test
    public void callFromTheGroupChatShowsWhoJoinsAndLeavesAndInvitesMore() throws Exception {
        try (ImPeer bobsApp = new ImPeer(bob); ImPeer carolsApp = new ImPeer(carol); ImPeer davesApp = new ImPeer(dave)) {
            loginAs(alice);
            phone.open(IntentFactory.createGroupChatIntent(RuntimeEnvironment.getApplication(), g.gid, g.name));
            // Gives the group chat a second to load before its plus panel is used.
            phone.pass(1000);
            phone.tap("multi_chatting_list_view_plusBtn");
            phone.tap("视频通话");
            assertNotNull(phone.waitFor(GroupMemberVideoActivity.class, 5000));
            assertTrue("everyone but Alice is listed", phone.waitUntil(() -> members() == 3 && phone.shows("Dave"), 5000));
            phone.tap("tvOk");
            // With nobody ticked, tvOk only shows a prompt and the picker stays open.
            assertTrue("nobody ticked: no call", phone.waitUntil(() -> phone.shows("请选择群人员"), 3000));
            assertTrue(top() instanceof GroupMemberVideoActivity);
            phone.tap("Bob");
            phone.tap("Carol");
            // The button counts the ticked members: Bob and Carol make 2.
            assertTrue(phone.shows("确定(2)"));
            phone.tap("tvOk");

            assertNotNull(phone.waitFor(MultiVideosActivity.class, 5000));
            JSONObject invite = JSONObject.parseObject(bobsApp.receive(17, 5000).getString("content"));
            assertEquals(g.gid, invite.getString("gid"));
            // toUserId lists the ticked uids joined by commas, Bob first and Carol second.
            assertEquals(bob.uid + "," + carol.uid, invite.getString("toUserId"));
            assertNotNull(carolsApp.receive(17, 5000));
            // Dave gets no invitation within 300 ms.
            assertNull("Dave was not asked", davesApp.receive(17, 300));
            // Before anyone joins, the single tile is Alice's own.
            assertTrue(phone.waitUntil(() -> tiles() == 1, 5000));

            // The group call's room is named by the group id. This peer stays outside any try
            // block so Bob remains in the call through the invite and the hang-up.
            CallPeer bobInTheCall = new CallPeer(bob, g.gid);
            assertTrue("Bob joins", phone.waitUntil(() -> tiles() == 2 && phone.shows("Bob"), 5000));
            // Closing Carol's peer at the end of this block is her leaving, so the tiles fall from
            // 3 to 2.
            try (CallPeer carolInTheCall = new CallPeer(carol, g.gid)) {
                assertTrue("Carol joins", phone.waitUntil(() -> tiles() == 3, 5000));
            }
            assertTrue("Carol leaves", phone.waitUntil(() -> tiles() == 2 && !phone.shows("Carol"), 5000));

            phone.tap("btn_invite");
            assertNotNull(phone.waitFor(GroupMemberVideoActivity.class, 5000));
            // The picker leaves out Alice and everyone already invited, so Dave's is the only row.
            assertTrue("those already asked are not listed", phone.waitUntil(() -> members() == 1 && phone.shows("Dave"), 5000));
            phone.tap("Dave");
            phone.tap("tvOk");
            assertNotNull("Dave is asked too", davesApp.receive(17, 5000));
            assertNotNull("back in the same call", phone.waitFor(MultiVideosActivity.class, 5000));

            phone.tap("btn_hang_up");
            assertNotNull("Bob hears Alice leave", bobInTheCall.next("participant_left", 5000));
            // Closed by hand because no try block owns it.
            bobInTheCall.close();
        }
    }

    @Test
    public void anInvitedMemberAcceptsAndSeesWhoIsInTheCall() throws Exception {
        try (ImPeer alicesApp = new ImPeer(alice)) {
            loginAs(bob);
            // Alice and Carol are in the room before the invitation, so Bob sees three tiles once
            // he joins.
            try (CallPeer aliceInTheCall = new CallPeer(alice, g.gid); CallPeer carolInTheCall = new CallPeer(carol, g.gid)) {
                // The gid and the list of callees make this a group invitation, which opens
                // MultiCallActivity instead of CallActivity.
                alicesApp.send(bob.uid, 17, callBean(1, alice, bob.uid + "," + carol.uid, "Bob,Carol", g.gid));
                assertNotNull(phone.waitFor(MultiCallActivity.class, 5000));
                assertTrue(phone.shows("Alice"));

                phone.tap("btn_multi_accept");
                assertNotNull(phone.waitFor(MultiVideosActivity.class, 5000));
                assertNotNull("Alice hears Bob join", aliceInTheCall.next("participant_joined", 5000));
                assertTrue(phone.waitUntil(() -> tiles() == 3 && phone.shows("Alice"), 5000));
                // Scrolls at most five times to bring Carol's tile into view, since rv_video may
                // not show all three tiles at once.
                for (int flick = 0; flick < 5 && !phone.shows("Carol"); flick++) phone.scroll("rv_video");
                assertTrue(phone.shows("Carol"));

                phone.tap("btn_hang_up");
                assertNotNull(phone.waitFor(PortalActivity.class, 5000));
                assertNotNull(aliceInTheCall.next("participant_left", 5000));
            }
        }
    }
}
