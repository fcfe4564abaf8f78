/*
 * Exercises friend requests in both directions between the phone and ImPeer clients, which send
 * and receive raw IM packets by type number. request() and answer() build the JSON bodies the
 * peers send. inRoster() reads the app's friends provider, requestBadge() reads the unread count
 * on the new-friends row, and pendingFor() counts the server's pending requests. Each test checks
 * its outcome in three places: the packets a peer receives, the server's friendship and pending
 * state, and what the phone lists.
 */
package com.zk.rbchat.logic.sns_friend;

import com.alibaba.fastjson.JSONObject;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.main.PortalActivity;
import com.zk.rbchat.testing.AppTestBase;
import com.zk.rbchat.testing.ImPeer;

import org.junit.Test;

import standin.server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Friend requests between two accounts: sent from a profile, seen in the request list, agreed or refused. */
public class FriendRequestTest extends AppTestBase {

    /**
     * JSON body of the type-5 packets the peers send here: requester uid, target uid and the
     * greeting under desc.
     */
    private static String request(State.User from, State.User to, String greeting) {
        JSONObject o = new JSONObject();
        o.put("localUserUid", from.uid);
        o.put("friendUserUid", to.uid);
        o.put("desc", greeting);
        return o.toJSONString();
    }

    /**
     * JSON body of the type-8 packet a peer sends to agree: the answering user is localUserUid and
     * the requester is srcUserUid.
     */
    private static String answer(State.User answering, State.User requester) {
        JSONObject o = new JSONObject();
        o.put("localUserUid", answering.uid);
        o.put("srcUserUid", requester.uid);
        o.put("localUserNickName", answering.nickname);
        return o.toJSONString();
    }

    private static boolean inRoster(String uid) {
        return MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().isUserInRoster2(uid);
    }

    /** The unread badge on the new friends row ("" while it is hidden). */
    private String requestBadge() {
        // A hidden badge reads as "", so a test can wait for it to become non-empty and then
        // compare its text.
        return phone.shows("unreadFriendRequestCountTextView")
                ? ((android.widget.TextView) phone.find("unreadFriendRequestCountTextView")).getText().toString() : "";
    }

    /**
     * Server-side count of requests still waiting for u, independent of what the phone has read.
     */
    private static int pendingFor(State.User u) {
        return server().state().pendingRequestsFor(u.uid).size();
    }

    @Test
    public void aRequestSentFromTheProfileIsAgreedOnTheOtherSide() throws Exception {
        State.User a = newUser("甲"), b = newUser("乙");
        try (ImPeer pb = new ImPeer(b)) {
            loginAs(a);
            phone.tap("通讯录");
            assertTrue(phone.waitUntil(() -> phone.shows("添加好友"), 5000));
            phone.tap("添加好友");
            phone.type("sns_add_friend_form_strict_uidEdit", b.uid);
            phone.tap("查找");
            assertNotNull("the user found opens its profile", phone.waitFor(FriendInfoActivity.class, 5000));
            assertTrue(phone.shows("乙"));

            phone.tap("加为好友");
            phone.type("sns_friend_request_send_form_editSaySomthing", "我是甲");
            phone.tap("发送");
            // The type-7 packet's content names the requester as userUid and carries the typed
            // greeting as ex1.
            JSONObject seven = pb.receive(7, 5000);
            assertNotNull("the other account hears the request", seven);
            JSONObject requester = JSONObject.parseObject(seven.getString("content"));
            assertEquals(a.uid, requester.getString("userUid"));
            assertEquals("我是甲", requester.getString("ex1"));
            // The request is also stored on the server as pending for 乙 until it is answered.
            assertEquals(1, pendingFor(b));

            // The peer agrees by sending a type-8 packet addressed to "0". It then gets a type-10
            // packet naming 甲, and the phone's roster gains 乙.
            pb.send("0", 8, answer(b, a));
            assertTrue("the agreeing side hears its new friend", pb.receive(10, 5000).getString("content").contains(a.uid));
            assertTrue(phone.waitUntil(() -> inRoster(b.uid), 5000));
        }
        // Once the peer is closed, the server holds the friendship and no request for 乙 remains
        // pending.
        assertTrue(server().state().areFriends(a.uid, b.uid));
        assertEquals(0, pendingFor(b));
        // Two backs leave the profile and the add-friend form.
        phone.back();
        phone.back();
        assertNotNull(phone.waitFor(PortalActivity.class, 3000));
        assertTrue("the new friend is listed", phone.waitUntil(() -> phone.shows("乙"), 3000));
        phone.tap("消息");
        assertTrue("and has a conversation", phone.shows("你们已经是好友了，现在可以开始聊天了。"));
    }

    @Test
    public void aRequestShowsInTheListAndIsAgreedThere() throws Exception {
        State.User a = newUser("甲"), b = newUser("乙");
        // 甲 is logged in before the request is sent, so the request arrives live and first shows
        // up as a row in the conversation list.
        loginAs(a);
        try (ImPeer pb = new ImPeer(b)) {
            pb.send("0", 5, request(b, a, "我是乙"));
            assertTrue("a request row in the conversation list", phone.waitUntil(() -> phone.shows("验证提醒"), 5000));
            phone.tap("通讯录");
            assertTrue(phone.waitUntil(() -> !requestBadge().isEmpty(), 5000));
            assertEquals("the unread badge of the new friends row", "1", requestBadge());

            phone.tap("新的朋友");
            assertNotNull(phone.waitFor(FriendsReqListActivity.class, 3000));
            assertTrue(phone.waitUntil(() -> phone.shows("我是乙"), 5000));
            phone.tap("我是乙");
            assertNotNull(phone.waitFor(FriendReqProcessActivity.class, 3000));
            phone.tap("同意");
            assertNotNull(phone.waitFor(FriendsReqListActivity.class, 3000));
            assertTrue("the requester hears its new friend", pb.receive(10, 5000).getString("content").contains(a.uid));
            assertTrue("the row is gone", phone.waitUntil(() -> !phone.shows("我是乙"), 3000));
            assertTrue(phone.waitUntil(() -> inRoster(b.uid), 5000));
        }
        assertTrue(server().state().areFriends(a.uid, b.uid));
        // Agreeing from the list also brings the app's unread request count back to zero.
        assertEquals(0, MyApplication.getInstance2().getIMClientManager().getFriendsReqProvider().getUnreadCount());
        phone.back();
        assertTrue(phone.waitUntil(() -> phone.shows("乙"), 3000));
    }

    @Test
    public void refusingAndTheFriendLimit() throws Exception {
        State.User a = newUser("甲"), b = newUser("乙"), c = newUser("丙"), d = newUser("丁");
        server().state().makeFriends(a.uid, d.uid);
        // With one existing friend and maxFriend "1", 甲 is already at the limit before either
        // request is answered.
        a.maxFriend = "1";
        try (ImPeer pb = new ImPeer(b); ImPeer pc = new ImPeer(c)) {
            pb.send("0", 5, request(b, a, "乙来了"));
            pc.send("0", 5, request(c, a, "丙来了"));
            // Both requests are sent before 甲 logs in, so they are already pending on the server
            // when the list loads.
            assertTrue(phone.waitUntil(() -> pendingFor(a) == 2, 3000));
            loginAs(a);
            phone.tap("通讯录");
            assertTrue("requests made while away count as unread", phone.waitUntil(() -> "2".equals(requestBadge()), 5000));

            phone.tap("新的朋友");
            assertTrue(phone.waitUntil(() -> phone.shows("丙来了") && phone.shows("乙来了"), 5000));
            phone.tap("丙来了");
            phone.tap("同意");
            assertTrue("at the friend limit a dialog tells so", phone.shows("确定"));
            phone.tap("确定");
            // Waits 1 s for a type-10 packet to 丙; none comes, and both requests stay pending.
            assertNull("nothing is sent", pc.receive(10, 1000));
            assertEquals(2, pendingFor(a));

            // Refusing still works at the limit: 丙 gets a type-12 packet naming 甲, and only 乙's
            // request remains pending.
            phone.tap("拒绝");
            assertNotNull(phone.waitFor(FriendsReqListActivity.class, 3000));
            JSONObject twelve = pc.receive(12, 5000);
            assertNotNull("the requester hears the refusal", twelve);
            assertTrue(twelve.getString("content").contains(a.uid));
            assertTrue(phone.waitUntil(() -> !phone.shows("丙来了"), 3000));
            assertTrue(phone.shows("乙来了"));
        }
        assertFalse(server().state().areFriends(a.uid, c.uid));
        assertEquals(1, pendingFor(a));
    }
}
