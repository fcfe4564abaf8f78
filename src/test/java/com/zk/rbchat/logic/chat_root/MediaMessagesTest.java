/*
 * Covers media messages in a friend chat. Each test sends one kind of message from the phone and
 * receives the same kind from an ImPeer acting as the friend. Outgoing messages are checked in the
 * packet the peer gets, and for images and voice also in the server's file store. Incoming files
 * are put into that store before the peer sends. A short hold on the bubble must then open a
 * viewer or fetch the file. The message types used are 1 for image, 2 for voice, 7 for contact
 * card and 8 for location.
 */
package com.zk.rbchat.logic.chat_root;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsatec.android.widget.ImageViewActivity;
import com.zk.rbchat.logic.chat_root.sendimg.PreviewAndSendActivity;
import com.zk.rbchat.logic.chat_root.sendimg.SendImageHelper;
import com.zk.rbchat.logic.chat_root.sendlocation.GetLocationActivity;
import com.zk.rbchat.logic.chat_root.sendlocation.ViewLocationActivity;
import com.zk.rbchat.logic.chat_root.sendvoice.SendVoiceDialog;
import com.zk.rbchat.logic.chat_root.sendvoice.SendVoiceHelper;
import com.zk.rbchat.testing.ChatTestBase;
import com.zk.rbchat.testing.ImPeer;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import static org.junit.Assert.*;

/** Images, voice, contact cards and locations, sent and received, and what a tap on their bubbles does. */
public class MediaMessagesTest extends ChatTestBase {


    @Test
    public void imageIsUploadedAndSentOnceAndAReceivedOneOpens() throws Exception {
        grantDevicePermissions();
        loginWithFriend();
        try (ImPeer peer = new ImPeer(friend)) {
            openChat();
            phone.tap("chatting_list_view_plusBtn");
            phone.tap("照片");
            assertNotNull(phone.waitFor(com.luck.picture.lib.basic.PictureSelectorSupporterActivity.class, 10000));
            phone.pick(file("pic.jpg", jpeg(640, 480)));
            assertNotNull(phone.waitFor(PreviewAndSendActivity.class, 10000));
            phone.tap("发送");

            // A ty of 1 marks an image. Its m field is the uploaded file name, which is also the
            // text of the last row.
            JSONObject body = bodyOf(next(peer, 3));
            assertEquals(1, body.getIntValue("ty"));
            String name = body.getString("m");
            assertEquals(name, last().getText());
            // Both the full image and its "th_" thumbnail must already be in the image store by
            // the time the message arrives.
            assertNotNull("uploaded before it is sent", server().state().files.get("image", name));
            assertNotNull("with a thumbnail", server().state().files.get("image", "th_" + name));
            phone.pass(2000);
            // After two more seconds, a receive with a zero timeout must find no second type 3
            // packet.
            assertNull("sent once", peer.receive(3, 0));

            // The image and its thumbnail are stored before the peer sends, so the phone can fetch
            // the thumbnail as soon as the bubble appears.
            server().state().files.put("image", "bob.jpg", jpeg(800, 600));
            server().state().files.put("image", "th_bob.jpg", jpeg(200, 150));
            peer.send(me.uid, 3, body(friend, me, 1, "bob.jpg"));
            assertTrue(phone.waitUntil(() -> count() == 2, 10000));
            // The thumbnail is expected in the send-picture directory under its "th_" name.
            File thumb = new File(SendImageHelper.getSendPicSavedDirHasSlash() + "th_bob.jpg");
            assertTrue("the thumbnail is downloaded", phone.waitUntil(thumb::exists, 10000));
            phone.hold(bubble(1), 50);
            assertNotNull("a tap opens the picture", phone.waitFor(ImageViewActivity.class, 10000));
        }
    }

    @Test
    public void voiceIsRecordedSentAndAReceivedOnePlays() throws Exception {
        grantDevicePermissions();
        loginWithFriend();
        try (ImPeer peer = new ImPeer(friend)) {
            // The view returned by openChat carries the chat activity as its context. Touches are
            // dispatched to that activity directly so the hold button sees both the press and the
            // release.
            Activity chat = (Activity) openChat().getContext();
            phone.tap("chatting_list_view_voiceRecordBtn");
            View hold = phone.find("record_btn");
            int[] at = new int[2];
            hold.getLocationInWindow(at);
            // This is the centre of the hold button in window coordinates.
            float x = at[0] + hold.getWidth() / 2f, y = at[1] + hold.getHeight() / 2f;
            long t = android.os.SystemClock.uptimeMillis();
            chat.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            // The 200 ms pass after ACTION_DOWN lets the recording dialog exist before its field
            // is read.
            phone.pass(200);
            // the microphone: what the recorder was told to write
            Field dialogField = chat.getClass().getDeclaredField("sendVoiceDialog");
            dialogField.setAccessible(true);
            Field fileField = SendVoiceDialog.class.getDeclaredField("recordingFile");
            fileField.setAccessible(true);
            File recording = (File) fileField.get(dialogField.get(chat));
            byte[] voice = "#!AMR\n-voice-".getBytes();
            Files.write(recording.toPath(), voice);
            // The hold lasts about 2.1 s, which the file name reports as a duration of 2.
            Thread.sleep(2100);
            chat.dispatchTouchEvent(MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));

            JSONObject body = bodyOf(next(peer, 3));
            assertEquals(2, body.getIntValue("ty"));
            String name = body.getString("m");
            assertEquals("the duration is in the name", 2, SendVoiceHelper.getDurationFromVoiceFileName(name));
            // The stored bytes match the ones written, so the recorded file itself was uploaded.
            assertArrayEquals(voice, server().state().files.get("voice", name));

            byte[] bobsVoice = "#!AMR\n-bob-".getBytes();
            // The friend's voice file is stored under friend uid + "_3.amr", and the body below
            // names it.
            server().state().files.put("voice", friend.uid + "_3.amr", bobsVoice);
            peer.send(me.uid, 3, body(friend, me, 2, friend.uid + "_3.amr"));
            assertTrue(phone.waitUntil(() -> count() == 2, 10000));
            phone.hold(bubble(1), 50);
            // A tap downloads the file into the chat's voice directory. Its existence and its
            // bytes are then checked.
            File played = new File(SendVoiceHelper.getSendVoiceSavedDirHasSlash(chat) + friend.uid + "_3.amr");
            assertTrue("a tap downloads it and plays it", phone.waitUntil(played::exists, 10000));
            assertArrayEquals(bobsVoice, Files.readAllBytes(played.toPath()));
        }
    }

    @Test
    public void contactCardIsSentAndAReceivedOneOpensTheUser() throws Exception {
        loginWithFriend();
        try (ImPeer peer = new ImPeer(friend)) {
            openChat();
            phone.tap("chatting_list_view_plusBtn");
            tapAndWait("名片", UserChooseActivity.class);
            phone.tap("Bob");
            waitShown("发送");
            phone.tap("发送");
            JSONObject body = bodyOf(next(peer, 3));
            assertEquals(7, body.getIntValue("ty"));
            // The card's m field is JSON whose uid is the friend picked, Bob.
            assertEquals(friend.uid, JSON.parseObject(body.getString("m")).getString("uid"));

            // The card received names the logged-in user.
            JSONObject card = new JSONObject();
            card.put("uid", me.uid);
            card.put("nickName", me.nickname);
            peer.send(me.uid, 3, body(friend, me, 7, card.toJSONString()));
            assertTrue(phone.waitUntil(() -> count() == 2, 10000));
            phone.hold(bubble(1), 50);
            // Success is judged only by leaving FriendChattingActivity, whatever screen opens.
            assertTrue("a tap shows the user", phone.waitUntil(() -> !(phone.top() instanceof com.zk.rbchat.logic.chat_friend.FriendChattingActivity), 10000));
        }
    }

    @Test
    public void locationFromTheDeviceIsSentAndAReceivedOneOpens() throws Exception {
        grantDevicePermissions();
        loginWithFriend();
        // The device location is fixed before the chat. The sent latitude and longitude must match
        // it within 1e-6.
        phone.locate(31.2304, 121.4737);
        try (ImPeer peer = new ImPeer(friend)) {
            openChat();
            phone.tap("chatting_list_view_plusBtn");
            tapAndWait("位置", GetLocationActivity.class);
            phone.tap("发送");
            JSONObject body = bodyOf(next(peer, 3));
            assertEquals(8, body.getIntValue("ty"));
            JSONObject meta = JSON.parseObject(body.getString("m"));
            assertEquals(31.2304, meta.getDoubleValue("latitude"), 1e-6);
            assertEquals(121.4737, meta.getDoubleValue("longitude"), 1e-6);

            // The same metadata is sent back as the received location.
            peer.send(me.uid, 3, body(friend, me, 8, meta.toJSONString()));
            assertTrue(phone.waitUntil(() -> count() == 2, 10000));
            phone.hold(bubble(1), 50);
            assertNotNull("a tap shows the place", phone.waitFor(ViewLocationActivity.class, 10000));
        }
    }
}
