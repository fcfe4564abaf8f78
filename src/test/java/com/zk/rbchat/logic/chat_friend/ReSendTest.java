package com.zk.rbchat.logic.chat_friend;

import com.zk.rbchat.testing.ChatTestBase;
import com.zk.rbchat.testing.ImPeer;

import org.junit.Test;

import standin.server.ImServer;

import static org.junit.Assert.*;

/** A message lost on the way (the server never acknowledges it) is shown as failed and sent again on a tap. */
public class ReSendTest extends ChatTestBase {

    @Test
    public void aLostMessageIsReportedFailedAndResent() throws Exception {
        loginWithFriend();
        ImServer im = server().im();
        ImServer.PeerHandler relay = im.peerHandler(3);
        try (ImPeer peer = new ImPeer(friend)) {
            openChat();
            // the link breaks while the message is on its way
            im.onPeerType(3, (i, from, to, typeu, fp, content) -> i.dropLink(from));
            sendText("丢了吗");
            assertTrue("reported as failed", phone.waitUntil(() -> last().getSendStatus() == 2, 15000));
            im.onPeerType(3, relay);
            assertTrue("back online", phone.waitUntil(() -> im.isOnline(me.uid), 15000));
            phone.pass(300);
            android.view.View failedIcon = list().getChildAt(0).findViewById(com.renvovan.rbchat.R.id.mv_chat_send_faild);
            assertTrue("the failed icon shows", failedIcon.isShown());
            phone.hold(failedIcon, 50);
            phone.tap("确定");
            assertEquals("丢了吗", bodyOf(next(peer, 3)).getString("m"));
        } finally {
            im.onPeerType(3, relay);
        }
    }
}
