/*
 * Checks calls that end before they are answered, with the app logged in as Bob and Alice's app
 * played by an ImPeer. Each test runs the incoming direction through call() first, then the
 * outgoing one from Bob's chat screen. Outcomes are checked three ways: which screen is left on
 * top, the type 18 messages Alice's app receives, and the callState of the record the server keeps
 * from Bob to Alice.
 */
package com.zk.rbchat.fresh.agora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.chat_friend.FriendChattingActivity;
import com.zk.rbchat.logic.main.PortalActivity;
import com.zk.rbchat.testing.CallPeer;
import com.zk.rbchat.testing.ImPeer;
import com.zk.rbchat.utils.IntentFactory;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.server.State;

/** A call that ends before it is answered, by the caller (IM type 18) or by the callee's refusal. */
public class CallCancelTest extends CallTestBase {
    private State.User alice, bob;

    @Before
    public void twoFriends() {
        alice = newUser("Alice");
        bob = newUser("Bob");
        server().state().makeFriends(alice.uid, bob.uid);
    }

    @Test
    public void theCallerCancellingClosesTheIncomingCallScreen() throws Exception {
        try (ImPeer alicesApp = new ImPeer(alice)) {
            loginAs(bob);
            try (CallPeer room = call(alicesApp, bob, 1)) {
                // call() used mode 1, so the incoming screen shows the voice invitation text.
                assertTrue(phone.shows("邀请您语音通话"));
                // The caller's cancel is type 18 with the caller's own uid as content.
                alicesApp.send(bob.uid, 18, alice.uid);
                assertNotNull(phone.waitFor(PortalActivity.class, 5000));
                // isInP2PVideo being false shows the app cleared its in-call flag, not only its
                // screen.
                assertFalse("no call is going on", MyApplication.getInstance2().isInP2PVideo());
            }

            // Bob calls and cancels before Alice answers: her app hears 18 and gets a "cancelled" record
            phone.open(IntentFactory.createChatIntent(RuntimeEnvironment.getApplication(), alice.uid));
            phone.tap("chatting_list_view_plusBtn");
            phone.tap("语音通话");
            assertNotNull(phone.waitFor(CallActivity.class, 5000));
            // Hanging up before Alice answers counts as a cancel.
            phone.tap("btn_hangup");
            assertNotNull(phone.waitFor(FriendChattingActivity.class, 5000));
            assertNotNull(alicesApp.receive(18, 5000));
            assertTrue(phone.waitUntil(() -> lastRecord(bob, alice) != null, 5000));
            // callState 1 marks the cancel; lastRecord looks only at records Bob sent.
            assertEquals(1, lastRecord(bob, alice).getIntValue("callState"));
            assertTrue(phone.waitUntil(() -> phone.shows("已取消"), 3000));
        }
    }

    @Test
    public void refusingClosesTheOtherSidesScreenAndLogsNobodyOut() throws Exception {
        try (ImPeer alicesApp = new ImPeer(alice)) {
            loginAs(bob);
            // Bob refuses Alice's call: her app hears the refusal (18) and gets a "refused" record
            try (CallPeer room = call(alicesApp, bob, 0)) {
                // Hanging up on the incoming screen refuses the call.
                phone.tap("btn_hangup");
                assertNotNull(phone.waitFor(PortalActivity.class, 5000));
                JSONObject refusal = alicesApp.receive(18, 5000);
                assertNotNull(refusal);
                // The refusal names Bob in its from field.
                assertEquals(bob.uid, refusal.getString("from"));
                assertTrue(phone.waitUntil(() -> lastRecord(bob, alice) != null, 5000));
                // callState 2 marks a refusal, and the record is again written by Bob, here the
                // callee.
                assertEquals(2, lastRecord(bob, alice).getIntValue("callState"));
            }

            // Bob's video call (as his friend's info screen starts it); Alice refuses
            phone.open(IntentFactory.createChatIntent(RuntimeEnvironment.getApplication(), alice.uid));
            FriendChattingActivity chat = phone.waitFor(FriendChattingActivity.class, 5000);
            // Starts the video call through the static entry point, without going through the
            // chat's plus panel.
            FriendChattingActivity.gotoRealtimeVideoChatCall(chat, alice.uid, alice.nickname);
            assertNotNull(phone.waitFor(CallActivity.class, 5000));
            assertTrue(phone.shows("视频呼叫中"));
            JSONObject invite = alicesApp.receive(17, 5000);
            // Mode 0 in the invitation's CallBean means video.
            assertEquals(0, JSONObject.parseObject(invite.getString("content")).getIntValue("mode"));
            // Alice's refusal carries Bob's uid as its content, where the caller's cancel above
            // carried the sender's own uid.
            alicesApp.send(bob.uid, 18, bob.uid);
            assertNotNull("Bob's calling screen closes", phone.waitFor(FriendChattingActivity.class, 5000));
            phone.pass(500);
            // After 500 ms Bob's chat is still on top and the server still sees him online, so the
            // refusal did not log him out.
            assertTrue("Bob stays logged in", phone.top() instanceof FriendChattingActivity && server().im().isOnline(bob.uid));
        }
    }
}
