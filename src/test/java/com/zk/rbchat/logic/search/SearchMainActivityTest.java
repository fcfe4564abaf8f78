/*
 * Seeds the server with Ann, four friends whose name or remark contains "bo" in some case, and a
 * group owned by Bob with Ann added; the search screens are then driven through the UI. said()
 * writes messages straight into the server history with strictly increasing times. search() logs
 * in and types a keyword, while rows() and highlightFp() read what the top activity shows or was
 * started with. The tests check how hits are grouped and counted, where tapping a hit leads, and
 * which pictures and files a chat's history screens list.
 */
package com.zk.rbchat.logic.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zk.rbchat.logic.chat_friend.FriendChattingActivity;
import com.zk.rbchat.logic.chat_group.GroupChattingActivity;
import com.zk.rbchat.testing.AppTestBase;
import com.zk.rbchat.utils.IntentFactory;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

import standin.server.State;

/** Search (friends, groups, chat records) and a chat's files and pictures, with Ann on the phone. */
public class SearchMainActivityTest extends AppTestBase {
    private State state;
    private State.User ann, bob, carl;
    private State.Group team;
    /**
     * Starts 100 s in the past and advances 1 s for each message, so the first 100 seeded messages
     * are never later than the moment the test began.
     */
    private long clock = System.currentTimeMillis() - 100000;

    @Before
    public void annsFriendsAndGroup() {
        state = server().state();
        ann = newUser("Ann");
        bob = newUser("Bob Stone");
        carl = newUser("Carl");
        for (State.User f : new State.User[] {bob, carl, newUser("Bobby"), newUser("bob jr")})
            state.makeFriends(ann.uid, f.uid);
        state.remark(ann.uid, bob.uid).remark = "Bobo";
        // Carl's name has no "bo", so only this remark makes him a hit for "BO"; Bob matches
        // through both his nickname and his remark.
        state.remark(ann.uid, carl.uid).remark = "Boss Carl";
        team = state.addGroup("Bobsleigh Team", bob.uid);
        // Ann is put into the group's members map directly in server state, with an empty value.
        team.members.put(ann.uid, "");
    }

    /** A message kept in the server's history, a moment after the one before. */
    private State.ChatMessage said(State.User from, String toId, int ty, String text) {
        State.ChatMessage m = new State.ChatMessage();
        m.fp = UUID.randomUUID().toString();
        m.fromUid = from.uid;
        m.toId = toId;
        // Messages to the team's gid get chat type 2 and every other target gets 0, so the team is
        // the only group chat here.
        m.chatType = toId.equals(team.gid) ? 2 : 0;
        m.ty = ty;
        m.content = text;
        m.nickName = from.nickname;
        // Pre-increments the shared clock: the first message gets start+1000, the second
        // start+2000, and so on.
        m.time = clock += 1000;
        state.recordMessage(m);
        return m;
    }

    /** Ann logs in, taps the search button over the conversations and types the keyword. */
    private void search(String keyword) throws Exception {
        loginAs(ann);
        phone.tap("widget_title_left_generalBtn");
        assertNotNull(phone.waitFor(SearchMainActivity.class, 5000));
        phone.type("search_input_view_editText", keyword);
    }

    /**
     * Counts every adapter item, headers and "more" rows included, of the result list in whichever
     * activity is on top. If that activity has no such view, findViewById returns null and the
     * call throws.
     */
    private int rows() {
        RecyclerView rv = (RecyclerView) top().findViewById(com.renvovan.rbchat.R.id.search_result_fragment_recyclerView);
        return rv.getAdapter().getItemCount();
    }

    /**
     * Reads the message fingerprint the chat was opened with, to compare against the fp values
     * said() returned.
     */
    private String highlightFp() {
        return top().getIntent().getStringExtra("__highlight_msg_fp__");
    }

    @Test
    public void friendsByNameOrRemarkGroupsByNameAndNoHitShowsTheEmptyView() throws Exception {
        search("zzz");
        // "zzz" matches nothing, so the empty view stands in place of the result list.
        assertTrue("no hit: the empty view", phone.waitUntil(() -> phone.shows("search_result_fragment_nodataLL"), 8000));
        assertFalse(phone.shows("search_result_fragment_recyclerView"));

        phone.type("search_input_view_editText", "BO");
        // four friends match (name or remark, any case): three rows and "more"; then the group
        assertTrue("好友, 3 rows, 更多好友, 群组, 1 row", phone.waitUntil(() -> rows() == 7, 8000));
        assertFalse(phone.shows("search_result_fragment_nodataLL"));
        phone.tap("更多好友");
        assertNotNull(phone.waitFor(SearchFriendsActivity.class, 5000));
        assertTrue(phone.waitUntil(() -> rows() == 5, 8000));
        for (String name : new String[] {"Bobo", "Boss Carl", "Bobby", "bob jr"})
            assertTrue(name, phone.shows(name));
        assertTrue("a friend found by both names shows once, with the nickname", phone.shows("昵称：Bob Stone"));

        phone.tap("Boss Carl");
        FriendChattingActivity chat = phone.waitFor(FriendChattingActivity.class, 5000);
        assertNotNull(chat);
        // Element 0 of the parsed chat intent must be the uid of the friend whose row was tapped.
        assertEquals(carl.uid, IntentFactory.parseChatIntent(chat.getIntent()).get(0));
        phone.back();
        phone.back();
        // Two backs leave the chat and the full friends list. The group row can sit below the
        // visible part of the results, hence the scroll.
        phone.scroll("search_result_fragment_recyclerView");
        phone.tap("Bobsleigh Team");
        assertNotNull(phone.waitFor(GroupChattingActivity.class, 5000));
        assertEquals(team.gid, IntentFactory.parseBBSChatIntent(top().getIntent()).get(0));
    }

    @Test
    public void messagesByTextPerChatThenTheHitsOfOneChat() throws Exception {
        State.ChatMessage first = said(bob, ann.uid, 0, "Lunch at noon?");
        said(ann, bob.uid, 0, "lunch is fine");
        State.ChatMessage carls = said(carl, ann.uid, 0, "no lunch today");
        said(bob, team.gid, 0, "team lunch");
        said(bob, ann.uid, 1, "lunch.jpg");
        // Bob's chat has two text hits, one each way. Carl's chat and the team chat have one each.
        // The type-1 message "lunch.jpg" is expected to add no hit.
        search("lunch");
        assertTrue(phone.waitUntil(() -> phone.shows("2条相关的聊天记录"), 8000));
        assertEquals("聊天记录 and one row a chat", 4, rows());
        assertTrue(phone.shows("Bobsleigh Team"));

        // A chat with a single hit shows the message itself and opens the chat at that message. A
        // chat with two hits shows a count, which leads to a detail list.
        phone.tap("no lunch today");
        assertNotNull("one hit: its chat, at the message", phone.waitFor(FriendChattingActivity.class, 5000));
        assertEquals(carls.fp, highlightFp());
        assertTrue(phone.waitUntil(() -> phone.shows("no lunch today"), 8000));
        phone.back();

        phone.tap("2条相关的聊天记录");
        assertNotNull(phone.waitFor(SearchMsgsDetailActivity.class, 5000));
        assertTrue(phone.waitUntil(() -> phone.shows("Lunch at noon?") && phone.shows("lunch is fine"), 8000));
        // Three rows: a header plus the two text hits of Bob's chat, without the picture message.
        assertEquals("聊天记录 and the two hits", 3, rows());
        phone.tap("Lunch at noon?");
        assertNotNull(phone.waitFor(FriendChattingActivity.class, 5000));
        assertEquals(bob.uid, IntentFactory.parseChatIntent(top().getIntent()).get(0));
        assertEquals(first.fp, highlightFp());
    }

    @Test
    public void picturesAndFilesOfAChat() throws Exception {
        // Bob's chat gets a picture in each direction and a type-5 message whose content is JSON
        // with a file name, md5 and length; Carl's picture belongs to a different chat.
        said(bob, ann.uid, 1, "p1.jpg");
        said(ann, bob.uid, 1, "p2.jpg");
        said(carl, ann.uid, 1, "other.jpg");
        said(bob, ann.uid, 5, "{\"fileName\":\"plan.pdf\",\"fileMd5\":\"m5\",\"fileLength\":2048}");
        loginAs(ann);
        // The chat info screen is opened by intent instead of by navigating from the conversation
        // list.
        phone.open(IntentFactory.createChatInfoIntent(RuntimeEnvironment.getApplication(), bob.uid, "Bob Stone"));
        phone.tap("sns_chat_info_activity_searhMsgHistoryBtn");
        assertNotNull(phone.waitFor(SearchMsgsDetailActivity.class, 5000));

        phone.tap("img");
        assertNotNull(phone.waitFor(ChatRecordImgAndVideoActivity.class, 5000));
        RecyclerView grid = (RecyclerView) phone.find("rv");
        assertTrue("Bob's and Ann's pictures, not Carl's", phone.waitUntil(() -> grid.getAdapter().getItemCount() == 2, 8000));
        phone.tap("mv_chatcontent_main_layout_video");
        assertNotNull("a picture opens in the viewer", phone.waitFor(com.selsatec.android.widget.ImageViewActivity.class, 5000));
        phone.back();
        // Two backs leave the viewer and the picture grid, returning to the detail screen that
        // holds the file entry.
        phone.back();

        phone.tap("file");
        assertNotNull(phone.waitFor(ChatRecordFileActivity.class, 5000));
        assertTrue(phone.waitUntil(() -> phone.shows("plan.pdf"), 8000));
        // Only the single type-5 message is listed; none of the pictures appear among the files.
        assertEquals(1, ((RecyclerView) phone.find("rv")).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, phone.find("ev_chatcontent_filesize_forFile").getVisibility());
        phone.tap("plan.pdf");
        assertNotNull("a file opens in the file viewer", phone.waitFor(com.zk.rbchat.logic.chat_root.sendfile.BigFileViewerActivity.class, 5000));
        assertEquals("plan.pdf", top().getIntent().getStringExtra(IntentFactory.EXTRA_BIG_FILE_NAME));
    }
}
