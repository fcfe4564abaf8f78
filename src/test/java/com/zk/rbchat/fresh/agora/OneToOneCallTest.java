/*
 * Checks one-to-one voice and video calls between Alice and Bob, with whoever is not on the phone
 * played by an ImPeer, plus a CallPeer in the room named "caller-callee". Tests follow the ringing
 * screen into the connected screen and then to the hang-up. They also cover the end-of-call
 * record, a call accepted before the permissions are granted, and the mute, camera-off and
 * floating-window controls. runningTime() from the base class reads the call's duration, which
 * each record and chat line must repeat.
 */
package com.zk.rbchat.fresh.agora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zk.rbchat.logic.chat_friend.FriendChattingActivity;
import com.zk.rbchat.testing.CallPeer;
import com.zk.rbchat.testing.ImPeer;
import com.zk.rbchat.utils.IntentFactory;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.server.State;

/** Voice and video calls between two friends (Alice and Bob); the one not on the phone is a peer. */
public class OneToOneCallTest extends CallTestBase {
    private State.User alice, bob;

    @Before
    public void twoFriends() {
        alice = newUser("Alice");
        bob = newUser("Bob");
        server().state().makeFriends(alice.uid, bob.uid);
    }

    @Test
    public void voiceCallFromTheChatsMorePanelConnectsAndHangingUpLeavesARecordInBothChats() throws Exception {
        try (ImPeer bobsApp = new ImPeer(bob)) {
            loginAs(alice);
            phone.open(IntentFactory.createChatIntent(RuntimeEnvironment.getApplication(), bob.uid));
            phone.tap("chatting_list_view_plusBtn");
            phone.tap("语音通话");
            // The outgoing call opens CallActivity on the ringing state, which shows the voice
            // calling text.
            CallActivity call = phone.waitFor(CallActivity.class, 5000);
            assertNotNull(call);
            assertTrue(phone.shows("语音呼叫中"));

            JSONObject invite = bobsApp.receive(17, 5000);
            assertNotNull("Bob's app gets the invitation", invite);
            // The invitation's content is a CallBean in JSON: mode 1 is voice, from Alice, to Bob.
            CallBean bean = JSON.parseObject(invite.getString("content"), CallBean.class);
            assertEquals(1, bean.getMode());
            assertEquals(alice.uid, bean.getFromUserId());
            assertEquals(bob.uid, bean.getToUserId());

            try (CallPeer bobInTheRoom = new CallPeer(bob, alice.uid + "-" + bob.uid)) {
                // The joined event's "others" lists those already in the room, so a size of 1
                // shows Alice's app joined when it placed the call.
                assertEquals("Alice's app is in the room already", 1, bobInTheRoom.joined.getJSONArray("others").size());
                // rl_call_pre, the ringing layout, hides once Bob joins, and the voice layout
                // fl_audio_group takes its place.
                assertTrue(phone.waitUntil(() -> !phone.shows("rl_call_pre"), 5000));
                assertTrue(phone.shows("fl_audio_group"));
                assertTrue(phone.shows("Bob"));
                // The duration is read once the chronometer has moved past its starting value.
                String time = runningTime();

                phone.tap("ibtn_audio_hang_Up");
                assertNotNull("Bob hears Alice leave", bobInTheRoom.next("participant_left", 5000));
                // The end-of-call record reaches Bob's app as a type 3 chat message.
                assertNotNull(bobsApp.receive(3, 5000));
                JSONObject record = lastRecord(alice, bob);
                // The record has callState 4 after a connected call, callType 1 for voice, and
                // callTime equal to the chronometer's text.
                assertEquals(4, record.getIntValue("callState"));
                assertEquals(1, record.getIntValue("callType"));
                assertEquals(time, record.getString("callTime"));
                assertNotNull(phone.waitFor(FriendChattingActivity.class, 3000));
                // The chat shows the record with the same duration.
                assertTrue(phone.waitUntil(() -> phone.shows("聊天时长：" + time), 3000));
            }
        }
    }

    @Test
    public void videoCallToTheAppIsAnsweredAndEndsWhenTheCallerHangsUp() throws Exception {
        try (ImPeer alicesApp = new ImPeer(alice)) {
            loginAs(bob);
            // The caller's peer is outside any try block so the test can close it itself; closing
            // it is Alice leaving.
            CallPeer aliceInTheRoom = call(alicesApp, bob, 0);
            assertTrue(phone.shows("邀请您视频通话"));
            assertTrue(phone.shows("Alice"));

            phone.tap("btn_accept");
            assertNotNull("Alice hears Bob join", aliceInTheRoom.next("participant_joined", 5000));
            assertFalse(phone.shows("rl_call_pre"));
            assertTrue(phone.shows("fl_video_group"));
            String time = runningTime();

            // Alice's app hangs up: the record to Bob, then it leaves the room
            chat(alicesApp, bob, 13, "{\"callType\":0,\"callTime\":\"" + time + "\",\"callState\":4}");
            aliceInTheRoom.close();
            // Once Alice leaves the room, Bob's call screen closes to PortalActivity.
            assertNotNull("Bob's call screen closes", phone.waitFor(com.zk.rbchat.logic.main.PortalActivity.class, 5000));
            phone.open(IntentFactory.createChatIntent(RuntimeEnvironment.getApplication(), alice.uid));
            // Alice's record shows in Bob's chat with the same duration.
            assertTrue(phone.shows("聊天时长：" + time));
        }
    }

    @Test
    public void aCallAcceptedBeforeThePermissionsAreGrantedConnectsOnceTheyAre() throws Exception {
        // Denying the permissions overrides the grant made in CallTestBase's @Before.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        try (ImPeer alicesApp = new ImPeer(alice)) {
            loginAs(bob);
            try (CallPeer aliceInTheRoom = call(alicesApp, bob, 1)) {
                phone.tap("btn_accept");
                // Granting the pending permission request lets the accepted call join the room.
                phone.allow();
                assertNotNull("Alice hears Bob join", aliceInTheRoom.next("participant_joined", 5000));
            }
        }
    }

    @Test
    public void muteCameraOffAndTheFloatingWindowAndBack() throws Exception {
        try (ImPeer alicesApp = new ImPeer(alice)) {
            loginAs(bob);
            try (CallPeer aliceInTheRoom = call(alicesApp, bob, 0)) {
                phone.tap("btn_accept");
                assertNotNull(aliceInTheRoom.next("participant_joined", 5000));
                CallActivity call = (CallActivity) top();

                // Each toggle makes the room report a track_muted event; the two events must name
                // different tracks, one for the microphone and one for the camera.
                phone.tap("ibtn_audio_video");
                JSONObject mic = aliceInTheRoom.next("track_muted", 5000);
                assertTrue("the microphone is muted", mic != null && mic.getBooleanValue("muted"));
                phone.tap("ibtn_open_video");
                JSONObject camera = aliceInTheRoom.next("track_muted", 5000);
                assertTrue("the camera is off", camera != null && camera.getBooleanValue("muted"));
                assertFalse(camera.getString("track").equals(mic.getString("track")));

                // btn_small shrinks the call into the floating view rl_float_video.
                phone.tap("btn_small");
                assertTrue("the small window floats", phone.shows("rl_float_video"));
                phone.tap("rl_float_video");
                // Tapping the floating view must bring back the very same activity instance.
                assertSame("the same call screen comes back (singleInstance)", call, top());
                assertFalse(phone.shows("rl_float_video"));
                // The bean the returned screen holds is still the incoming call, addressed to Bob.
                assertEquals(bob.uid, call.getCallBean().getToUserId());
                // No participant_left within 500 ms means the call stayed connected through all of
                // this.
                assertNull("the call goes on", aliceInTheRoom.next("participant_left", 500));
            }
        }
    }
}
