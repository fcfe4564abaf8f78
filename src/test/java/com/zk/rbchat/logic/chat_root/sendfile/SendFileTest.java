/*
 * Sends and receives a big file in a friend chat. The phone picks a 1,200,000-byte random file.
 * The test then reads the type 5 message at the peer and checks that the server holds the same
 * bytes under the message's fileMd5 and that the row shows the upload as done. Next, the server is
 * given a one-chunk file and the peer announces it. The viewer's 下载 button must save the file
 * locally with identical content.
 */
package com.zk.rbchat.logic.chat_root.sendfile;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zk.rbchat.testing.ChatTestBase;
import com.zk.rbchat.testing.ImPeer;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import static org.junit.Assert.*;

/** A big file: picked, uploaded in chunks with progress, sent as a file message; a received one downloads. */
public class SendFileTest extends ChatTestBase {

    @Test
    public void aFileIsUploadedAndSentAndAReceivedOneDownloads() throws Exception {
        grantDevicePermissions();
        loginWithFriend();
        try (ImPeer peer = new ImPeer(friend)) {
            openChat();
            phone.tap("chatting_list_view_plusBtn");
            phone.tap("大文件");
            byte[] data = new byte[1_200_000];
            // The fixed Random seed of 1 makes the data the same on every run.
            new Random(1).nextBytes(data);
            File picked = file("report.pdf", data);
            // the system's file picker answers with the file the person picked
            phone.pick(picked);

            JSONObject body = bodyOf(next(peer, 3));
            assertEquals(5, body.getIntValue("ty"));
            JSONObject meta = JSON.parseObject(body.getString("m"));
            assertEquals("report.pdf", meta.getString("fileName"));
            // fileMd5 from the message is the key under which the server's chunks are read back as
            // a whole.
            assertArrayEquals("uploaded whole", data, server().state().files.whole(meta.getString("fileMd5")));
            // A secondary send status of 3 is what the row shows once the upload is done.
            assertEquals("the upload shows as done", 3, last().getSendStatusSecondary());
            assertTrue(phone.shows("report.pdf"));

            byte[] bobs = "Bob's notes".getBytes();
            // Chunk 1 of 1 is stored under "b0b5" with the full length, so this single chunk is
            // the whole file. The metadata below uses the same md5 and length.
            server().state().files.putChunk("b0b5", "notes.txt", bobs.length, 1, 1, bobs);
            JSONObject bobsMeta = new JSONObject();
            bobsMeta.put("fileName", "notes.txt");
            bobsMeta.put("fileMd5", "b0b5");
            bobsMeta.put("fileLength", bobs.length);
            peer.send(me.uid, 3, body(friend, me, 5, bobsMeta.toJSONString()));
            assertTrue(phone.waitUntil(() -> count() == 2, 5000));
            phone.hold(bubble(1), 50);
            assertNotNull(phone.waitFor(BigFileViewerActivity.class, 5000));
            phone.tap("下载");
            File got = new File(ReceivedFileHelper.getReceivedFileSavedDirHasSlash() + "notes.txt");
            // Polls until the local file reaches the full length, since the download finishes
            // asynchronously. Only then are the bytes compared.
            assertTrue("downloaded", phone.waitUntil(() -> got.length() == bobs.length, 10000));
            assertArrayEquals(bobs, Files.readAllBytes(got.toPath()));
        }
    }
}
