/*
 * Drives the group member and management screens as the logged-in user, then checks two things:
 * the server state and the IM packets other members receive. Each test builds a group with
 * group(), opens its info screen with openInfo(), and taps through the picker screens. Where other
 * members must be told, ImPeer connections for them are opened first, inside try-with-resources,
 * so their packets can be read with receive(type, timeout). Management switches go through
 * press(), since a plain tap is not acted on.
 */
package com.zk.rbchat.logic.sns_group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.testing.ImPeer;
import com.zk.rbchat.utils.IntentFactory;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;

import standin.server.State;

/** The group's members (remove, invite, transfer, quit, dismiss) and its management (admins, switches, lists). */
public class GroupMembersJobsTest extends GroupJobsTestBase {

    @Test
    public void theOwnerRemovesAMember() throws Exception {
        State.Group g = group("Hikers", olga, bert, cleo);
        // Bert's and Cleo's peers are connected before the removal, so the packets pushed to them
        // on the removal can be caught.
        try (ImPeer b = new ImPeer(bert); ImPeer c = new ImPeer(cleo)) {
            openInfo(olga, g);
            phone.tap("groupchat_groupinfo_membersBtn");
            assertNotNull(phone.waitFor(GroupMemberActivity.class, 8000));
            assertTrue(phone.waitUntil(() -> phone.shows("Bert"), 8000));
            // The list is scrolled before Cleo's row is tapped.
            phone.scroll("groupchat_groupmember_list_listView");
            phone.tap("Cleo");
            // The button label carries the count of picked members, here the one row for Cleo.
            phone.tap("删除(1)");
            assertTrue(phone.waitUntil(() -> !g.members.containsKey(cleo.uid), 8000));
            // The removed member gets a type-49 packet. The remaining member gets a type-47 packet
            // whose text names the one removed. The shown count then drops from 3 to "2人".
            assertNotNull(c.receive(49, 8000));
            assertTrue(text(b.receive(47, 8000)).contains("Cleo"));
            assertEquals("2人", ((TextView) phone.find("groupchat_groupinfo_members_count")).getText().toString());
        }
    }

    @Test
    public void theOwnerInvitesAFriend() throws Exception {
        State.Group g = group("Hikers", olga, bert);
        try (ImPeer c = new ImPeer(cleo)) {
            openInfo(olga, g);
            phone.tap("groupchat_groupinfo_inviteBtn");
            assertNotNull(phone.waitFor(GroupMemberActivity.class, 8000));
            // The invite picker lists Olga's friends who are not yet in the group. Cleo shows,
            // while Bert, already a member, does not.
            assertTrue(phone.waitUntil(() -> phone.shows("Cleo"), 8000));
            assertFalse(phone.shows("Bert"));
            phone.tap("Cleo");
            phone.tap("确定(1)");
            assertTrue(phone.waitUntil(() -> g.members.containsKey(cleo.uid), 8000));
            // The invitee's type-46 packet carries the group id and, under "inviteBeUid", the uid
            // of the inviter Olga.
            JSONObject added = JSONObject.parseObject(c.receive(46, 8000).getString("content"));
            assertEquals(g.gid, added.getString("g_id"));
            assertEquals(olga.uid, added.getString("inviteBeUid"));
        }
    }

    @Test
    public void theOwnerTransfersTheGroup() throws Exception {
        State.Group g = group("Hikers", olga, bert, cleo);
        openInfo(olga, g);
        phone.tap("groupchat_groupinfo_invite_transferBtn");
        assertNotNull(phone.waitFor(GroupMemberActivity.class, 8000));
        assertTrue(phone.waitUntil(() -> phone.shows("Bert"), 8000));
        phone.tap("Bert");
        phone.tap("确定");
        // After the transfer Bert owns the group. Back on the info screen, Olga now has the exit
        // button a member sees.
        assertTrue(phone.waitUntil(() -> bert.uid.equals(g.ownerUid), 8000));
        assertNotNull(phone.waitFor(GroupInfoActivity.class, 8000));
        assertTrue(phone.shows("groupchat_groupinfo_invite_exitGroupBtn"));
    }

    @Test
    public void aMemberQuitsAndTheOthersAreTold() throws Exception {
        State.Group g = group("Hikers", olga, bert, cleo);
        try (ImPeer o = new ImPeer(olga)) {
            openInfo(bert, g);
            phone.tap("groupchat_groupinfo_invite_exitGroupBtn");
            phone.tap("确定");
            assertTrue(phone.waitUntil(() -> !g.members.containsKey(bert.uid), 8000));
            assertTrue(text(o.receive(47, 8000)).contains("退出了群聊"));
            // Once quit, the group is also gone from the quitting user's local groups provider,
            // not just from the server.
            assertNull(MyApplication.getInstance2().getIMClientManager().getGroupsProvider().getGroupInfoByGid(g.gid));
        }
    }

    @Test
    public void theOwnerDismissesTheGroupAndTheMembersAreTold() throws Exception {
        State.Group g = group("Hikers", olga, bert, cleo);
        try (ImPeer b = new ImPeer(bert)) {
            openInfo(olga, g);
            phone.tap("groupchat_groupinfo_invite_dismissBtn");
            phone.tap("确定");
            // Dismissing deletes the group from the server state itself. The members are told
            // through a type-48 packet.
            assertTrue(phone.waitUntil(() -> state.group(g.gid) == null, 8000));
            assertTrue(text(b.receive(48, 8000)).contains("解散"));
        }
    }

    @Test
    public void theOwnerSetsAndUnsetsAnAdmin() throws Exception {
        State.Group g = group("Hikers", olga, bert, cleo);
        openInfo(olga, g);
        phone.tap("groupMember");
        assertNotNull(phone.waitFor(GroupManageActivity.class, 8000));
        phone.tap("btSetAdmin");
        assertNotNull(phone.waitFor(GroupAdminActivity.class, 8000));
        // The pause lets the admin list fill before its rows are read by index.
        phone.pass(1000);
        ((RecyclerView) phone.find("recylerview")).getChildAt(0).performClick();
        assertNotNull(phone.waitFor(GroupMemberActivity.class, 8000));
        assertTrue(phone.waitUntil(() -> phone.shows("Bert"), 8000));
        phone.tap("Bert");
        phone.tap("确定(1)");
        assertTrue(phone.waitUntil(() -> g.admins.contains(bert.uid), 8000));
        assertNotNull(phone.waitFor(GroupAdminActivity.class, 8000));
        assertTrue(phone.waitUntil(() -> phone.shows("Bert"), 8000));

        ((RecyclerView) phone.find("recylerview")).getChildAt(2).performClick();
        assertNotNull(phone.waitFor(GroupMemberActivity.class, 8000));
        assertTrue(phone.waitUntil(() -> phone.shows("Bert"), 8000));
        phone.tap("Bert");
        phone.tap("确定(1)");
        assertTrue(phone.waitUntil(() -> g.admins.isEmpty(), 8000));
    }

    @Test
    public void theManagementSwitchesReachTheServer() throws Exception {
        State.Group g = group("Hikers", olga, bert, cleo);
        try (ImPeer b = new ImPeer(bert)) {
            openInfo(olga, g);
            phone.tap("groupMember");
            assertNotNull(phone.waitFor(GroupManageActivity.class, 8000));
            // The first press turns mute-all on, which the server stores as "1" and announces to
            // members in a type-47 packet.
            press("ckProhibition");
            assertTrue(phone.waitUntil(() -> "1".equals(g.allPersonProhibitMsg), 8000));
            assertTrue(text(b.receive(47, 8000)).contains("禁言"));
            press("ckVerify");
            // Only the privacy value is waited on. Verification is then read straight away,
            // because its press went out earlier.
            press("ckPrivacy");
            assertTrue(phone.waitUntil(() -> "1".equals(g.privacyGroups), 8000));
            assertEquals("1", g.groupingVerification);
            // Pressing the same switch again turns mute-all off, which the server stores as "2",
            // not an empty value.
            press("ckProhibition");
            assertTrue(phone.waitUntil(() -> "2".equals(g.allPersonProhibitMsg), 8000));
        }
    }

    @Test
    public void theMuteListUnmutesAMember() throws Exception {
        State.Group g = group("Hikers", olga, bert, cleo);
        // Bert is put on the mute list directly in the server state, so the mute-list picker
        // should show him and not Cleo.
        g.muted.add(bert.uid);
        openInfo(olga, g);
        phone.tap("groupMember");
        assertNotNull(phone.waitFor(GroupManageActivity.class, 8000));
        phone.tap("btProhibitionList");
        assertNotNull(phone.waitFor(GroupMemberActivity.class, 8000));
        assertTrue(phone.waitUntil(() -> phone.shows("Bert"), 8000));
        assertFalse(phone.shows("Cleo"));
        phone.tap("Bert");
        phone.tap("确定(1)");
        assertTrue(phone.waitUntil(() -> g.muted.isEmpty(), 8000));
    }

    @Test
    public void theRedPacketPermissionListsAddAndRemove() throws Exception {
        State.Group g = group("Hikers", olga, bert, cleo);
        loginAs(olga);
        // The picker is opened straight from an intent in its ADD_RED mode, skipping the info and
        // management screens. Choosing Bert adds him to the red packet list.
        phone.open(IntentFactory.createGroupMemberActivityIntent(RuntimeEnvironment.getApplication(), GroupMemberActivity.ADD_RED, g.gid, true, null));
        assertTrue(phone.waitUntil(() -> phone.shows("Bert"), 8000));
        phone.tap("Bert");
        phone.tap("确定(1)");
        assertTrue(phone.waitUntil(() -> g.redPacketAllowed.contains(bert.uid), 8000));

        // In RED_LIST mode the same picker shows only those on the red packet list, and choosing
        // Bert takes him off.
        phone.open(IntentFactory.createGroupMemberActivityIntent(RuntimeEnvironment.getApplication(), GroupMemberActivity.RED_LIST, g.gid, true, null));
        assertTrue(phone.waitUntil(() -> phone.shows("Bert"), 8000));
        assertFalse(phone.shows("Cleo"));
        phone.tap("Bert");
        phone.tap("确定(1)");
        assertTrue(phone.waitUntil(() -> g.redPacketAllowed.isEmpty(), 8000));
    }

}
