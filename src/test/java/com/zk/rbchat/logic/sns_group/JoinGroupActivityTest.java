/*
 * Covers joining a group from its QR code string and the owner's handling of join requests. Olga
 * owns "Hikers" with Bert as member, and Cleo stands outside. cleoScansBertsCode feeds the code
 * string straight to the scan handler and confirms on the join screen. olgaOpensTheRequest places
 * a pending request in the server state and walks Olga to it through her request list. The results
 * are read from group membership, pending requests and packets pushed to an ImPeer.
 */
package com.zk.rbchat.logic.sns_group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.zk.rbchat.logic.chat_group.GroupChattingActivity;
import com.zk.rbchat.logic.main.PortalActivity;
import com.zk.rbchat.logic.qrcode.QRCodeScanActivity;
import com.zk.rbchat.logic.qrcode.utils.QRCodeScheme;
import com.zk.rbchat.logic.sns_friend.FriendReqProcessActivity;
import com.zk.rbchat.logic.sns_friend.FriendsReqListActivity;
import com.zk.rbchat.testing.AppTestBase;
import com.zk.rbchat.testing.ImPeer;

import org.junit.Before;
import org.junit.Test;

import standin.server.State;

/** Joining a group by its QR code string, and the owner's approval where the group asks for it. */
public class JoinGroupActivityTest extends AppTestBase {
    private State state;
    private State.User olga, bert, cleo;
    private State.Group g;

    @Before
    public void aGroupOfTwo() {
        state = server().state();
        olga = newUser("Olga");
        bert = newUser("Bert");
        cleo = newUser("Cleo");
        g = state.addGroup("Hikers", olga.uid);
        g.members.put(bert.uid, "");
    }


    /** Cleo scans the code Bert shows (the string his QR code screen encodes). */
    private void cleoScansBertsCode() throws Exception {
        PortalActivity portal = loginAs(cleo);
        // The code string is built from Bert's uid and the group id and passed to the scan result
        // handler of the portal that Cleo's login returned, without a camera.
        QRCodeScanActivity.processQRCodeScanResult(portal, QRCodeScheme.constructJoinGroupCodeStr(bert.uid, g.gid));
        assertNotNull(phone.waitFor(JoinGroupActivity.class, 8000));
        assertTrue(phone.waitUntil(() -> phone.shows("Hikers"), 8000));
        phone.tap("groupchat_join_group_okBtn");
    }

    @Test
    public void joinByTheGroupsQrCode() throws Exception {
        try (ImPeer o = new ImPeer(olga)) {
            cleoScansBertsCode();
            assertNotNull(phone.waitFor(GroupChattingActivity.class, 8000));
            assertTrue(g.members.containsKey(cleo.uid));
            // Without verification, the owner is told by a type-47 packet whose "m" is read as
            // sent, naming Cleo and the QR code route.
            String line = JSONObject.parseObject(o.receive(47, 8000).getString("content")).getString("m");
            assertTrue(line, line.contains("Cleo") && line.contains("二维码"));
        }
    }

    @Test
    public void whereTheGroupAsksForApprovalTheRequestReachesTheOwner() throws Exception {
        g.groupingVerification = "1";
        try (ImPeer o = new ImPeer(olga)) {
            cleoScansBertsCode();
            // With verification on, the owner instead gets a type-53 request naming Cleo as the
            // one joining, and Cleo is not added. Exactly one pending request waits for Olga.
            JSONObject request = JSONObject.parseObject(o.receive(53, 8000).getString("content"));
            assertEquals(cleo.uid, request.getJSONObject("to").getString("userUid"));
            assertTrue(request.getJSONObject("from").getString("nickNameWithRemark").contains("二维码"));
            assertFalse(g.members.containsKey(cleo.uid));
            assertEquals(1, state.pendingRequestsFor(olga.uid).size());
        }
    }

    /** A request waiting for Olga (as scanning the code leaves it): she finds it among her requests and opens it. */
    private void olgaOpensTheRequest() throws Exception {
        g.groupingVerification = "1";
        // The request is built as a scan would leave it: Bert as sender, Olga as receiver, Cleo as
        // the one joining.
        State.PendingRequest r = new State.PendingRequest();
        r.fromUid = bert.uid;
        r.toUid = olga.uid;
        r.joinUid = cleo.uid;
        r.gid = g.gid;
        r.time = System.currentTimeMillis();
        state.addPendingRequest(r);
        loginAs(olga);
        phone.tap("通讯录");
        phone.tap("新的朋友");
        assertNotNull(phone.waitFor(FriendsReqListActivity.class, 8000));
        // The request row shows under the group's name, and tapping it opens the processing
        // screen.
        assertTrue(phone.waitUntil(() -> phone.shows("Hikers"), 8000));
        phone.tap("Hikers");
        assertNotNull(phone.waitFor(FriendReqProcessActivity.class, 8000));
    }

    @Test
    public void theOwnerApprovesTheRequest() throws Exception {
        try (ImPeer c = new ImPeer(cleo)) {
            olgaOpensTheRequest();
            phone.tap("sns_friend_request_process_form_agreeBtn");
            assertTrue(phone.waitUntil(() -> g.members.containsKey(cleo.uid), 8000));
            // Approving adds Cleo and sends her a type-46 packet with the group id. The pending
            // request is cleared, and the list reloads without the row.
            assertEquals(g.gid, JSONObject.parseObject(c.receive(46, 8000).getString("content")).getString("g_id"));
            assertTrue(state.pendingRequestsFor(olga.uid).isEmpty());
            assertNotNull(phone.waitFor(FriendsReqListActivity.class, 8000));
            assertTrue("the row is gone", phone.waitUntil(() -> !phone.shows("Hikers"), 8000));
        }
    }

    @Test
    public void theOwnerRefusesTheRequest() throws Exception {
        olgaOpensTheRequest();
        phone.tap("sns_friend_request_process_form_rejectBtn");
        // Refusing clears the pending request without adding Cleo to the group.
        assertTrue(phone.waitUntil(() -> state.pendingRequestsFor(olga.uid).isEmpty(), 8000));
        assertFalse(g.members.containsKey(cleo.uid));
    }
}
