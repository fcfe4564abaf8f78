/*
 * Checks busy handling with the app logged in as Bob, while ImPeer and CallPeer objects play the
 * other users' apps and their presence in call rooms. In the first test Bob is already in a call
 * with Alice. Carol's invitation (type 17) must then draw a type 19 reply while the first call
 * goes on. In the second test Bob places a call, and Alice's type 19 reply closes his calling
 * screen and leaves a busy record.
 */
package com.zk.rbchat.fresh.agora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.zk.rbchat.logic.chat_friend.FriendChattingActivity;
import com.zk.rbchat.testing.CallPeer;
import com.zk.rbchat.testing.ImPeer;
import com.zk.rbchat.utils.IntentFactory;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.server.State;

/** A call to someone who is already in a call gets the busy answer (IM type 19). */
public class CallBusyTest extends CallTestBase {
    private State.User alice, bob, carol;

    @Before
    public void threeFriends() {
        alice = newUser("Alice");
        bob = newUser("Bob");
        carol = newUser("Carol");
        server().state().makeFriends(alice.uid, bob.uid);
        server().state().makeFriends(carol.uid, bob.uid);
    }

    @Test
    public void aCallToTheAppWhileInACallIsAnsweredBusyAndTheCallGoesOn() throws Exception {
        // try-with-resources closes both peers even when an assertion fails.
        try (ImPeer alicesApp = new ImPeer(alice); ImPeer carolsApp = new ImPeer(carol)) {
            loginAs(bob);
            try (CallPeer room = call(alicesApp, bob, 1)) {
                phone.tap("btn_accept");
                // participant_joined confirms Bob's app is really in the room before the second
                // invitation arrives.
                assertNotNull(room.next("participant_joined", 5000));
                CallActivity call = (CallActivity) top();

                // A voice invitation (mode 1) from Carol to Bob, with no group id.
                carolsApp.send(bob.uid, 17, callBean(1, carol, bob.uid, bob.nickname, null));
                phone.pass(1000);
                JSONObject busy = carolsApp.receive(19, 5000);
                assertNotNull("Carol's app (her uid, not her nickname) gets the busy answer", busy);
                // The busy reply's content is Bob's uid.
                assertEquals(bob.uid, busy.getString("content"));
                phone.pass(500);
                // assertSame proves the first call screen was not replaced, and no
                // participant_left within 300 ms shows Bob stayed in the room.
                assertSame("Bob's call with Alice goes on", call, top());
                assertNull(room.next("participant_left", 300));
            }
        }
    }

    @Test
    public void theBusyAnswerClosesTheCallersScreenWithABusyRecord() throws Exception {
        try (ImPeer alicesApp = new ImPeer(alice)) {
            loginAs(bob);
            phone.open(IntentFactory.createChatIntent(RuntimeEnvironment.getApplication(), alice.uid));
            phone.tap("chatting_list_view_plusBtn");
            phone.tap("视频通话");
            assertNotNull(phone.waitFor(CallActivity.class, 5000));
            assertNotNull(alicesApp.receive(17, 5000));

            // Alice's app answers busy, with her own uid as the content.
            alicesApp.send(bob.uid, 19, alice.uid);
            assertNotNull("Bob's calling screen closes", phone.waitFor(FriendChattingActivity.class, 5000));
            assertTrue(phone.waitUntil(() -> lastRecord(bob, alice) != null, 5000));
            // A busy outcome is recorded as callState 3; CallCancelTest checks 1 for a cancel and
            // 2 for a refusal.
            assertEquals(3, lastRecord(bob, alice).getIntValue("callState"));
            assertTrue(phone.waitUntil(() -> phone.shows("对方正忙"), 3000));
            // Waits 500 ms to confirm that Bob's app sends Alice no type 18.
            assertNull("no cancel reaches the busy side", alicesApp.receive(18, 500));
        }
    }
}
