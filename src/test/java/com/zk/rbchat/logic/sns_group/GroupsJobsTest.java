package com.zk.rbchat.logic.sns_group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.http.utils.AESUtil;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.chat_group.GroupChattingActivity;
import com.zk.rbchat.testing.AppTestBase;
import com.zk.rbchat.testing.ImPeer;
import com.zk.rbchat.utils.IntentFactory;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import standin.server.State;

/** Issue 7: the group list and the group management jobs, from the launcher's main screen. */
public class GroupsJobsTest extends AppTestBase {
    private State state;
    private State.User olga, bert, cleo;

    @Before
    public void threeFriends() {
        state = server().state();
        olga = newUser("Olga");
        bert = newUser("Bert");
        cleo = newUser("Cleo");
        state.makeFriends(olga.uid, bert.uid);
        state.makeFriends(olga.uid, cleo.uid);
    }

    /** Backs out of every screen, top first, as a person would (the chat below is not paused twice). */
    @After
    public void leaveTheScreens() throws Exception {
        while (phone.top() != null) {
            phone.top().finish();
            phone.pass(50);
        }
    }

    private State.Group group(String name, State.User owner, State.User... members) {
        State.Group g = state.addGroup(name, owner.uid);
        for (State.User m : members) g.members.put(m.uid, "");
        return g;
    }

    @Test
    public void createAGroupFromFriends() throws Exception {
        loginAs(olga);
        phone.tap("crowd_layout");
        assertNotNull(phone.waitFor(GroupsActivity.class, 8000));
        phone.tap("groupchat_groups_list_view_addGroupLL");
        assertNotNull(phone.waitFor(GroupMemberActivity.class, 8000));
        phone.tap("Bert");
        phone.tap("Cleo");
        phone.tap("确定(2)");

        assertNotNull(phone.waitFor(GroupChattingActivity.class, 8000));
        List<State.Group> groups = state.groupsOf(olga.uid);
        assertEquals(1, groups.size());
        assertEquals(Arrays.asList(olga.uid, bert.uid, cleo.uid), Arrays.asList(groups.get(0).members.keySet().toArray()));
        assertEquals("Olga、Bert、Cleo", groups.get(0).name);
    }

    @Test
    public void groupListShowsTheGroupsOfTheUser() throws Exception {
        group("Hikers", olga, bert, cleo);
        group("Others", bert, cleo);
        loginAs(olga);
        phone.tap("crowd_layout");
        assertNotNull(phone.waitFor(GroupsActivity.class, 8000));
        assertTrue(phone.waitUntil(() -> phone.shows("Hikers"), 8000));
        assertTrue(phone.shows("(3人)"));
        assertTrue(!phone.shows("Others"));
    }

    private GroupInfoActivity openInfo(State.User who, State.Group g) throws Exception {
        loginAs(who);
        phone.open(IntentFactory.createGroupChatIntent(RuntimeEnvironment.getApplication(), g.gid, g.name));
        assertNotNull(phone.waitFor(GroupChattingActivity.class, 8000));
        phone.pass(1000);
        phone.tap("widget_title_right_viewGroupInfoBtn");
        GroupInfoActivity info = phone.waitFor(GroupInfoActivity.class, 8000);
        assertNotNull(info);
        return info;
    }

    private static String text(JSONObject packet) {
        JSONObject b = JSONObject.parseObject(packet.getString("content"));
        String m = AESUtil.decrypt(b.getString("m"), b.getString("t"));
        return m.isEmpty() ? b.getString("m") : m;
    }

    /** A finger's tap on a switch: pressed while it clicks (the screens act only on pressed switches). */
    private void press(String id) throws Exception {
        View v = phone.find(id);
        v.setPressed(true);
        v.performClick();
        v.setPressed(false);
        phone.pass(500);
    }

    @Test
    public void groupInfoShowsTheGroupAndTheOwnersButtons() throws Exception {
        State.Group g = group("Hikers", olga, bert, cleo);
        openInfo(olga, g);
        assertEquals("Hikers", ((TextView) phone.find("groupchat_groupinfo_groupName_text")).getText().toString());
        assertEquals("Olga", ((TextView) phone.find("groupchat_groupinfo_ownerName_text")).getText().toString());
        assertEquals("3人", ((TextView) phone.find("groupchat_groupinfo_members_count")).getText().toString());
        assertTrue(phone.shows("groupchat_groupinfo_invite_dismissBtn"));
        assertTrue(phone.shows("groupMember"));
    }

    @Test
    public void theOwnerRenamesTheGroupAndTheMembersAreTold() throws Exception {
        State.Group g = group("Hikers", olga, bert, cleo);
        try (ImPeer b = new ImPeer(bert)) {
            openInfo(olga, g);
            phone.tap("groupchat_groupinfo_groupNameBtn");
            phone.type("groupchat_groupinfo_edit_gnameView", "Climbers");
            phone.tap("保存");
            assertTrue(phone.waitUntil(() -> "Climbers".equals(g.name), 8000));
            JSONObject told = JSONObject.parseObject(b.receive(51, 8000).getString("content"));
            assertEquals("Climbers", told.getString("nnewGroupName"));
        }
    }

    @Test
    public void aMemberIsRefusedTheRename() throws Exception {
        State.Group g = group("Hikers", olga, bert, cleo);
        openInfo(bert, g);
        phone.tap("groupchat_groupinfo_groupNameBtn");
        assertEquals("只有群主可以修改群名称!", lastToast());
        assertFalse(phone.shows("groupchat_groupinfo_edit_gnameView"));
        assertEquals("Hikers", g.name);
    }

    @Test
    public void aMemberSetsHisNicknameInTheGroup() throws Exception {
        State.Group g = group("Hikers", olga, bert, cleo);
        openInfo(bert, g);
        phone.tap("groupchat_groupinfo_nickNameInGroupBtn");
        phone.type("groupchat_groupinfo_edit_nickname_in_groupView", "Bertie");
        phone.tap("保存");
        assertTrue(phone.waitUntil(() -> "Bertie".equals(g.members.get(bert.uid)), 8000));
        assertEquals("Bertie", ((TextView) phone.find("groupchat_groupinfo_nickNameInGroup_text")).getText().toString());
    }

    @Test
    public void theOwnerEditsTheNoticeAndTellsTheMembers() throws Exception {
        State.Group g = group("Hikers", olga, bert, cleo);
        try (ImPeer b = new ImPeer(bert)) {
            openInfo(olga, g);
            phone.tap("groupchat_groupinfo_notice_LL");
            phone.type("groupchat_groupinfo_edit_noticeView", "Meet at 9");
            phone.tap("保存");
            assertTrue(phone.waitUntil(() -> "Meet at 9".equals(g.notice), 8000));
            assertEquals("Olga", MyApplication.getInstance2().getIMClientManager().getGroupsProvider()
                    .getGroupInfoByGid(g.gid).getG_notice_updatenick());
            phone.tap("通知");
            assertEquals("@所有人\n【群公告】Meet at 9", text(b.receive(45, 8000)));
        }
    }

    @Test
    public void aMemberReadsTheNoticeButCannotEditIt() throws Exception {
        State.Group g = group("Hikers", olga, bert, cleo);
        g.notice = "Meet at 9";
        openInfo(bert, g);
        phone.tap("groupchat_groupinfo_notice_LL");
        TextView edit = (TextView) phone.find("groupchat_groupinfo_edit_noticeView");
        assertEquals("Meet at 9", edit.getText().toString());
        assertFalse(edit.isEnabled());
    }

    @Test
    public void theOwnerRemovesAMember() throws Exception {
        State.Group g = group("Hikers", olga, bert, cleo);
        try (ImPeer b = new ImPeer(bert); ImPeer c = new ImPeer(cleo)) {
            openInfo(olga, g);
            phone.tap("groupchat_groupinfo_membersBtn");
            assertNotNull(phone.waitFor(GroupMemberActivity.class, 8000));
            assertTrue(phone.waitUntil(() -> phone.shows("Cleo"), 8000));
            phone.tap("Cleo");
            phone.tap("删除(1)");
            assertTrue(phone.waitUntil(() -> !g.members.containsKey(cleo.uid), 8000));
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
            assertTrue(phone.waitUntil(() -> phone.shows("Cleo"), 8000));
            assertFalse(phone.shows("Bert"));
            phone.tap("Cleo");
            phone.tap("确定(1)");
            assertTrue(phone.waitUntil(() -> g.members.containsKey(cleo.uid), 8000));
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
            press("ckProhibition");
            assertTrue(phone.waitUntil(() -> "1".equals(g.allPersonProhibitMsg), 8000));
            assertTrue(text(b.receive(47, 8000)).contains("禁言"));
            press("ckVerify");
            press("ckPrivacy");
            assertTrue(phone.waitUntil(() -> "1".equals(g.privacyGroups), 8000));
            assertEquals("1", g.groupingVerification);
            press("ckProhibition");
            assertTrue(phone.waitUntil(() -> "2".equals(g.allPersonProhibitMsg), 8000));
        }
    }

    @Test
    public void theMuteListUnmutesAMember() throws Exception {
        State.Group g = group("Hikers", olga, bert, cleo);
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
        phone.open(IntentFactory.createGroupMemberActivityIntent(RuntimeEnvironment.getApplication(), GroupMemberActivity.ADD_RED, g.gid, true, null));
        assertTrue(phone.waitUntil(() -> phone.shows("Bert"), 8000));
        phone.tap("Bert");
        phone.tap("确定(1)");
        assertTrue(phone.waitUntil(() -> g.redPacketAllowed.contains(bert.uid), 8000));

        phone.open(IntentFactory.createGroupMemberActivityIntent(RuntimeEnvironment.getApplication(), GroupMemberActivity.RED_LIST, g.gid, true, null));
        assertTrue(phone.waitUntil(() -> phone.shows("Bert"), 8000));
        assertFalse(phone.shows("Cleo"));
        phone.tap("Bert");
        phone.tap("确定(1)");
        assertTrue(phone.waitUntil(() -> g.redPacketAllowed.isEmpty(), 8000));
    }

    @Test
    public void clearTheGroupHistory() throws Exception {
        State.Group g = group("Hikers", olga, bert, cleo);
        try (ImPeer b = new ImPeer(bert)) {
            JSONObject m = new JSONObject();
            m.put("f", bert.uid);
            m.put("t", g.gid);
            m.put("m", "old news");
            m.put("ty", 0);
            m.put("nickName", "Bert");
            openInfo(olga, g);
            b.send("0", 44, m.toJSONString());
            assertTrue(phone.waitUntil(() -> MyApplication.getInstance2().getIMClientManager().getGroupsMessagesProvider()
                    .getMessages(RuntimeEnvironment.getApplication(), g.gid).size() == 1, 8000));
            phone.tap("groupchat_groupinfo_clearhHistoryBtn");
            phone.tap("清空");
            assertTrue(phone.waitUntil(() -> MyApplication.getInstance2().getIMClientManager().getGroupsMessagesProvider()
                    .getMessages(RuntimeEnvironment.getApplication(), g.gid).size() == 0, 8000));
            assertNull(state.conversation(olga.uid, g.gid).last);
        }
    }
}
