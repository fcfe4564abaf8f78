/*
 * Drives the group list, group creation and the info screen's edits as a logged-in user. The tests
 * then check the server state, the app's local group and message providers, and packets pushed to
 * a peer. Groups come from group() in the base class and the info screen from openInfo(). Where a
 * member must be told of a change, an ImPeer for Bert is connected first and its packet read by
 * type.
 */
package com.zk.rbchat.logic.sns_group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.chat_group.GroupChattingActivity;
import com.zk.rbchat.testing.ImPeer;
import com.zk.rbchat.utils.IntentFactory;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import standin.server.State;

/** The group list, creating a group, and the group's info screen (name, nickname, notice, history). */
public class GroupsJobsTest extends GroupJobsTestBase {

    @Test
    public void createAGroupFromFriends() throws Exception {
        loginAs(olga);
        phone.tap("crowd_layout");
        assertNotNull(phone.waitFor(GroupsActivity.class, 8000));
        phone.tap("groupchat_groups_list_view_addGroupLL");
        assertNotNull(phone.waitFor(GroupMemberActivity.class, 8000));
        phone.tap("Bert");
        phone.tap("Cleo");
        // The confirm label counts the two picked friends. The new group holds the creator first,
        // then the picks in order, and is named after their nicknames joined by "、".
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
        // "Others" is owned by Bert with Cleo, so Olga is not in it and her list must leave it
        // out. "Hikers" shows its head count of three.
        group("Others", bert, cleo);
        loginAs(olga);
        phone.tap("crowd_layout");
        assertNotNull(phone.waitFor(GroupsActivity.class, 8000));
        assertTrue(phone.waitUntil(() -> phone.shows("Hikers"), 8000));
        assertTrue(phone.shows("(3人)"));
        assertTrue(!phone.shows("Others"));
    }

    @Test
    public void groupInfoShowsTheGroupAndTheOwnerRenamesIt() throws Exception {
        State.Group g = group("Hikers", olga, bert, cleo);
        try (ImPeer b = new ImPeer(bert)) {
            openInfo(olga, g);
            assertEquals("Hikers", ((TextView) phone.find("groupchat_groupinfo_groupName_text")).getText().toString());
            assertEquals("Olga", ((TextView) phone.find("groupchat_groupinfo_ownerName_text")).getText().toString());
            assertEquals("3人", ((TextView) phone.find("groupchat_groupinfo_members_count")).getText().toString());
            // Only the owner's info screen shows the dismiss button and the management entry.
            assertTrue(phone.shows("groupchat_groupinfo_invite_dismissBtn"));
            assertTrue(phone.shows("groupMember"));

            phone.tap("groupchat_groupinfo_groupNameBtn");
            phone.type("groupchat_groupinfo_edit_gnameView", "Climbers");
            phone.tap("保存");
            assertTrue(phone.waitUntil(() -> "Climbers".equals(g.name), 8000));
            // Members are told of the rename by a type-51 packet carrying the new name under
            // "nnewGroupName".
            JSONObject told = JSONObject.parseObject(b.receive(51, 8000).getString("content"));
            assertEquals("Climbers", told.getString("nnewGroupName"));
        }
    }

    @Test
    public void aMemberIsRefusedTheRenameAndReadsTheNoticeOnly() throws Exception {
        State.Group g = group("Hikers", olga, bert, cleo);
        g.notice = "Meet at 9";
        openInfo(bert, g);
        phone.tap("groupchat_groupinfo_groupNameBtn");
        // A plain member's tap on the name only raises a toast and opens no edit box.
        assertEquals("只有群主可以修改群名称!", lastToast());
        assertFalse(phone.shows("groupchat_groupinfo_edit_gnameView"));
        assertEquals("Hikers", g.name);

        phone.tap("groupchat_groupinfo_notice_LL");
        TextView edit = (TextView) phone.find("groupchat_groupinfo_edit_noticeView");
        assertEquals("Meet at 9", edit.getText().toString());
        // The notice screen opens for a member but shows the notice in a disabled box.
        assertFalse(edit.isEnabled());
    }

    @Test
    public void aMemberSetsHisNicknameInTheGroup() throws Exception {
        State.Group g = group("Hikers", olga, bert, cleo);
        openInfo(bert, g);
        phone.tap("groupchat_groupinfo_nickNameInGroupBtn");
        phone.type("groupchat_groupinfo_edit_nickname_in_groupView", "Bertie");
        phone.tap("保存");
        // The in-group nickname is stored as the member's value in the group's member map.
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
            // Besides the server, the local groups provider records who last changed the notice.
            assertEquals("Olga", MyApplication.getInstance2().getIMClientManager().getGroupsProvider()
                    .getGroupInfoByGid(g.gid).getG_notice_updatenick());
            // Tapping "通知" sends the notice as a type-45 group message that at-mentions everyone.
            // Its text is the fixed prefix followed by the notice.
            phone.tap("通知");
            assertEquals("@所有人\n【群公告】Meet at 9", text(b.receive(45, 8000)));
        }
    }

    @Test
    public void clearTheGroupHistory() throws Exception {
        State.Group g = group("Hikers", olga, bert, cleo);
        try (ImPeer b = new ImPeer(bert)) {
            // A group message from Bert: "f" is the sender, "t" the group id, "m" the text and
            // "ty" 0. It is sent as type 44 once Olga's info screen is open, so her app stores one
            // message to clear.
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
            // Clearing also empties the last message of Olga's conversation with the group on the
            // server.
            assertNull(state.conversation(olga.uid, g.gid).last);
        }
    }

    @Test
    public void searchTheGroupHistory() throws Exception {
        State.Group g = group("Hikers", olga, bert, cleo);
        State.Group other = group("Others", olga, bert);
        // The start time is 100 seconds back, and each message adds 1000 ms before use. The four
        // messages land at t+1000 through t+4000, in order and all in the past.
        long t = System.currentTimeMillis() - 100000;
        String[][] said = {{g.gid, "summit at noon"}, {g.gid, "bring water"}, {g.gid, "noon is late"}, {other.gid, "noon elsewhere"}};
        State.ChatMessage first = null;
        for (String[] s : said) {
            State.ChatMessage m = new State.ChatMessage();
            // Each message's fp is made from its text's hash code. The highlight check later
            // compares the first one's fp.
            m.fp = "fp-" + s[1].hashCode();
            m.fromUid = bert.uid;
            m.toId = s[0];
            m.chatType = 2;
            m.content = s[1];
            m.nickName = "Bert";
            m.time = t += 1000;
            state.recordMessage(m);
            if (first == null) first = m;
        }
        openInfo(olga, g);
        phone.tap("groupchat_groupinfo_searhHistoryBtn");
        assertNotNull(phone.waitFor(com.zk.rbchat.logic.search.SearchMsgsDetailActivity.class, 8000));
        phone.type("search_input_view_editText", "noon");
        // Searching "noon" must match the two "noon" messages in this group. "noon elsewhere"
        // belongs to the other group and "bring water" lacks the word.
        assertTrue(phone.waitUntil(() -> phone.shows("summit at noon") && phone.shows("noon is late"), 8000));
        assertFalse("only this group's hits", phone.shows("noon elsewhere") || phone.shows("bring water"));
        phone.tap("summit at noon");
        assertNotNull(phone.waitFor(GroupChattingActivity.class, 8000));
        // Tapping a hit opens this group's chat with the hit's fp in the highlight extra.
        assertEquals(g.gid, IntentFactory.parseBBSChatIntent(phone.top().getIntent()).get(0));
        assertEquals(first.fp, phone.top().getIntent().getStringExtra("__highlight_msg_fp__"));
    }
}
