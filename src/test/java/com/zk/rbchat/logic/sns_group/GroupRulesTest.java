/*
 * Checks the server's group rules by sending the app's own request bodies through HttpUtil and
 * reading the answer codes. Before each test, Olga owns "Hikers", Bert is a plain member, Cleo is
 * a member and admin, and Dora is outside the group. call() turns each asynchronous request into a
 * string to compare: the success data, or "error" plus the code. Other tests open the group chat
 * as a given user and check what the input box allows.
 */
package com.zk.rbchat.logic.sns_group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.http.utils.AESUtil;
import com.google.gson.Gson;
import com.zk.bean.SetProhibitBean;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.chat_group.GroupChattingActivity;
import com.zk.rbchat.network.http.HttpRestHelper;
import com.zk.rbchat.testing.AppTestBase;
import com.zk.rbchat.testing.ImPeer;
import com.zk.rbchat.utils.IntentFactory;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import standin.server.State;

/**
 * The rules the group jobs rest on, through the app's own requests (HttpUtil with the bodies of
 * HttpRestHelper) from a logged-in user: who may do what, mute, @ of everyone, the join approval branches.
 */
public class GroupRulesTest extends AppTestBase {
    private State state;
    private State.User olga, bert, cleo, dora;
    private State.Group g;

    @Before
    public void aGroupWithAnAdmin() {
        state = server().state();
        olga = newUser("Olga");
        bert = newUser("Bert");
        cleo = newUser("Cleo");
        dora = newUser("Dora");
        g = state.addGroup("Hikers", olga.uid);
        g.members.put(bert.uid, "");
        g.members.put(cleo.uid, "");
        g.admins.add(cleo.uid);
    }


    /** What a request answers: its data, or "error <code>". */
    private String call(Consumer<HttpCallback> request) throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        request.accept(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                answer.set(String.valueOf(data));
            }

            @Override
            public void onError(int code, String msg) {
                answer.set("error " + code);
            }
        });
        assertTrue(phone.waitUntil(() -> answer.get() != null, 8000));
        return answer.get();
    }

    /**
     * Each row is three strings: an empty first entry, then the user's uid and nickname. This is
     * the shape passed to the delete and invite request builders here.
     */
    private static ArrayList<ArrayList> rows(State.User... users) {
        ArrayList<ArrayList> rows = new ArrayList<>();
        for (State.User u : users) rows.add(new ArrayList<>(Arrays.asList("", u.uid, u.nickname)));
        return rows;
    }

    private String remove(State.User by, State.User who) throws Exception {
        // The last argument is 1 for removing someone else. The owner's own quit at the later test
        // passes 0.
        return call(cb -> HttpUtil.deleteGroupPerson(new Gson().toJson(HttpRestHelper.submitDeleteOrQuitGroupToServer(by.uid, by.nickname, g.gid, rows(who), 1)), "t", cb));
    }

    /**
     * The body mutes a single person ("1") in this group, with the all-members field left empty.
     * Which user makes the request is set by the preceding loginAs.
     */
    private String mute(State.User by, State.User who) throws Exception {
        SetProhibitBean b = new SetProhibitBean();
        b.setGroupId(g.gid);
        b.setOwnerUid(olga.uid);
        b.setProhibitMsg("1");
        b.setAllPersonProhibitMsg("");
        SetProhibitBean.Persons p = new SetProhibitBean.Persons();
        p.setUserId(who.uid);
        b.setPersons(Collections.singletonList(p));
        return call(cb -> HttpUtil.groupSetProhibitMsg(new Gson().toJson(b), "t", cb));
    }

    private String invite(State.User by, State.User who) throws Exception {
        return call(cb -> HttpUtil.inviteToJoinTheGroup(new Gson().toJson(HttpRestHelper.submitInviteToGroupToServer("0", by.uid, by.nickname, g.gid, rows(who))), "t", cb));
    }

    @Test
    public void aPlainMemberIsRefusedWhatTheOwnerOrAnAdminMay() throws Exception {
        loginAs(bert);
        // A plain member's rename, notice edit, dismissal and transfer each answer "2".
        assertEquals("2", call(cb -> HttpUtil.updateGroupName(new Gson().toJson(HttpRestHelper.submitGroupNameModifiyToServer("Mine", g.gid, bert.uid, "Bert")), "t", cb)));
        assertEquals("2", call(cb -> HttpUtil.updateGroupNotice(new Gson().toJson(HttpRestHelper.submitGroupNoticeModifiyToServer("x", bert.uid, g.gid)), "t", cb)));
        assertEquals("2", call(cb -> HttpUtil.dismissGroup(new Gson().toJson(HttpRestHelper.submitDismissGroupToServer(bert.uid, "Bert", g.gid)), "t", cb)));
        assertEquals("2", call(cb -> HttpUtil.transferenceGroup(new Gson().toJson(HttpRestHelper.submitTransferGroupToServer(bert.uid, bert.uid, "Bert", g.gid)), "t", cb)));
        // Removing someone as a plain member answers "0", while muting is refused outright with
        // HTTP 403. The asserts after this confirm that none of these calls changed the group.
        assertEquals("0", remove(bert, cleo));
        assertEquals("error 403", mute(bert, cleo));
        assertEquals("Hikers", g.name);
        assertEquals(olga.uid, g.ownerUid);
        assertTrue(g.members.containsKey(cleo.uid) && g.muted.isEmpty());
    }

    @Test
    public void anAdminRemovesAndMutesPlainMembersOnly() throws Exception {
        g.members.put(dora.uid, "");
        g.admins.add(dora.uid);
        loginAs(cleo);
        // As an admin, Cleo gets "0" for removing the owner or a fellow admin, and for muting an
        // admin. Muting or removing the plain member Bert answers "1".
        assertEquals("0", remove(cleo, olga));
        assertEquals("0", remove(cleo, dora));
        assertEquals("0", mute(cleo, dora));
        assertEquals("1", mute(cleo, bert));
        assertEquals("1", remove(cleo, bert));
        // The comparison depends on the member map keeping insertion order, with Bert, the one
        // removed, dropping out between Olga and Cleo.
        assertEquals(List.of(olga.uid, cleo.uid, dora.uid), new ArrayList<>(g.members.keySet()));
        assertFalse("a removed member leaves the mute list", g.muted.contains(bert.uid));
    }

    @Test
    public void theOwnerCannotQuitAndATransferNeedsAMember() throws Exception {
        loginAs(olga);
        ArrayList<ArrayList> self = rows(olga);
        // The owner trying to quit answers "0" and leaves her in the group. A transfer to Dora,
        // who is not a member, answers "3".
        assertEquals("0", call(cb -> HttpUtil.deleteGroupPerson(new Gson().toJson(HttpRestHelper.submitDeleteOrQuitGroupToServer(olga.uid, "Olga", g.gid, self, 0)), "t", cb)));
        assertEquals("3", call(cb -> HttpUtil.transferenceGroup(new Gson().toJson(HttpRestHelper.submitTransferGroupToServer(olga.uid, dora.uid, "Dora", g.gid)), "t", cb)));
        assertEquals(olga.uid, g.ownerUid);
        assertTrue(g.members.containsKey(olga.uid));
    }

    @Test
    public void joinApprovalBranches() throws Exception {
        State.User erik = newUser("Erik");
        loginAs(bert);
        // Without join verification, a plain member's invite answers "1" and puts Dora in at once.
        assertEquals("1", invite(bert, dora));
        assertTrue("no approval asked: in at once", g.members.containsKey(dora.uid));

        g.groupingVerification = "1";
        // With verification on, the invite still answers "1", but Erik only becomes a pending
        // request for the owner, recording both who joins and who invited.
        assertEquals("1", invite(bert, erik));
        assertFalse("a plain member's guest waits for the owner", g.members.containsKey(erik.uid));
        State.PendingRequest r = state.pendingRequestsFor(olga.uid).get(0);
        assertEquals(erik.uid, r.joinUid);
        assertEquals(bert.uid, r.fromUid);

        g.admins.add(bert.uid);
        // The same invite from Bert once he is an admin skips the pending step.
        assertEquals("1", invite(bert, erik));
        assertTrue("an admin's guest is let in", g.members.containsKey(erik.uid));
    }

    private GroupChattingActivity openChat(State.User who) throws Exception {
        loginAs(who);
        phone.open(IntentFactory.createGroupChatIntent(RuntimeEnvironment.getApplication(), g.gid, g.name));
        GroupChattingActivity chat = phone.waitFor(GroupChattingActivity.class, 8000);
        assertNotNull(chat);
        // The pause gives the chat screen time to load the group's mute state before the input box
        // is read.
        phone.pass(1500);
        return chat;
    }

    @Test
    public void muteAllBindsPlainMembersOnly() throws Exception {
        g.allPersonProhibitMsg = "1";
        openChat(bert);
        assertEquals("全体禁言中", ((TextView) phone.find("multi_chatting_list_view_msgEdit")).getHint().toString());
    }

    @Test
    public void muteAllLeavesAnAdminFreeToSpeak() throws Exception {
        g.allPersonProhibitMsg = "1";
        // Cleo is both on the mute list and under mute-all, yet as an admin she keeps a focusable
        // input without the mute-all hint.
        g.muted.add(cleo.uid);
        openChat(cleo);
        TextView input = (TextView) phone.find("multi_chatting_list_view_msgEdit");
        assertFalse("全体禁言中".equals(String.valueOf(input.getHint())));
        assertTrue(input.isFocusable());
    }

    @Test
    public void atEveryoneNamesEveryMemberButTheSender() throws Exception {
        try (ImPeer b = new ImPeer(bert)) {
            GroupChattingActivity chat = openChat(olga);
            // Typing "@" opens the member picker over the chat.
            phone.type("multi_chatting_list_view_msgEdit", "@");
            assertNotNull(phone.waitFor(GroupMemberActivity.class, 8000));
            ((android.widget.EditText) chat.findViewById(com.renvovan.rbchat.R.id.multi_chatting_list_view_msgEdit)).setSelection(1);
            assertTrue(phone.waitUntil(() -> phone.shows("Bert"), 8000));
            phone.tap("atAll");
            assertNotNull(phone.waitFor(GroupChattingActivity.class, 8000));
            phone.tap("multi_chatting_list_view_sendBtn");
            // The at-everyone message reaches Bert as a type-45 packet with "ty" 10. Its "m"
            // decrypts, with the group id as key, to a list of every member uid except the sender
            // Olga.
            JSONObject body = JSONObject.parseObject(b.receive(45, 8000).getString("content"));
            JSONObject at = JSONObject.parseObject(AESUtil.decrypt(body.getString("m"), g.gid));
            assertEquals(10, body.getIntValue("ty"));
            assertEquals(List.of(bert.uid, cleo.uid), at.getJSONArray("userIds").toJavaList(String.class));
        }
    }
}
