/*
 * Sends a generated clip through the album picker, with its duration and first frame registered on
 * Robolectric's media shadow, then checks the message the friend's IM peer receives against what
 * the server stored. The friend then sends a video message of the same type 6 back, whose duration
 * must show and whose bubble must open the player.
 */
package com.zk.rbchat.logic.chat_root.sendshortvideo;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsatec.android.widget.ShortVideoPlayerActivity;
import com.zk.rbchat.testing.ChatTestBase;
import com.zk.rbchat.testing.ImPeer;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.util.Random;

import static org.junit.Assert.*;

/** A short video picked in the album: uploaded with its first frame and sent; a received one plays on a tap. */
public class SendShortVideoTest extends ChatTestBase {

    @Test
    public void aVideoIsUploadedWithItsFirstFrameAndAReceivedOnePlays() throws Exception {
        grantDevicePermissions();
        loginWithFriend();
        try (ImPeer peer = new ImPeer(friend)) {
            openChat();
            phone.tap("chatting_list_view_plusBtn");
            phone.tap("照片");
            assertNotNull(phone.waitFor(com.luck.picture.lib.basic.PictureSelectorSupporterActivity.class, 10000));
            // Seeded with 2, so every run uploads the same 400,000 bytes, which are compared byte
            // for byte with the server's copy.
            byte[] video = new byte[400_000];
            new Random(2).nextBytes(video);
            File clip = file("clip.mp4", video);
            // what the device's decoder reads from the clip
            ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
            // The frame at time 0 is the first frame, the one expected on the server as the MD5
            // plus ".jpg" under shortvideo_thumb.
            ShadowMediaMetadataRetriever.addFrame(clip.getAbsolutePath(), 0, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
            phone.pick(clip);

            JSONObject body = bodyOf(next(peer, 3));
            assertEquals(6, body.getIntValue("ty"));
            JSONObject meta = JSON.parseObject(body.getString("m"));
            String md5 = meta.getString("fileMd5");
            // The name is the MD5 with "_3", the same 3 seconds as the 3000 ms set above.
            assertEquals(md5 + "_3.mp4", meta.getString("fileName"));
            assertEquals(3000, meta.getLongValue("originalDuration"));
            assertArrayEquals(video, server().state().files.whole(md5));
            assertNotNull("with its first frame", server().state().files.get("shortvideo_thumb", md5 + ".jpg"));

            JSONObject bobs = new JSONObject();
            bobs.put("fileName", "b0b_5.mp4");
            bobs.put("fileMd5", "b0b");
            bobs.put("fileLength", 1000);
            bobs.put("originalDuration", 5000);
            peer.send(me.uid, 3, body(friend, me, 6, bobs.toJSONString()));
            // A count of 2 means the received video has joined the sent one.
            assertTrue(phone.waitUntil(() -> count() == 2, 5000));
            // An originalDuration of 5000 ms reads as 00:05.
            assertTrue("the duration shows", phone.shows("00:05"));
            phone.hold(bubble(1), 50);
            assertNotNull("a tap plays it", phone.waitFor(ShortVideoPlayerActivity.class, 5000));
        }
    }
}
