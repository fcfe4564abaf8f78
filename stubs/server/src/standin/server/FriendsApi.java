// Stand-in server (not part of the app): friends — the friend list and profiles (friends/*), friend
// requests over the IM link (typeu 5 in, 7 to the target; 8 agree / 9 refuse in, 10 / 12 out, 6 on an
// error), the blacklist (typeu 52 to the blocked user) and invitations by mail (legacy 1008/3/7).
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class FriendsApi {
	private final State state;
	private final ImServer im;

	FriendsApi(StandInServer server) {
		this.state = server.state();
		this.im = server.im();
	}

	/**
	 * A user as viewerUid sees it (RosterElementEntityNew): the public fields, the viewer's remark, phone
	 * number and note on it, and the blacklist both ways ("1" blocked, "2" not): isBlackmail = the viewer
	 * blocked it, oppositeBlackmail = it blocked the viewer.
	 */
	private JSONObject userFor(String viewerUid, State.User u) {
		JSONObject o = Shapes.user(u, im.isOnline(u.uid));
		if (viewerUid != null) {
			State.Remark r = state.remark(viewerUid, u.uid);
			o.put("friendRemark", r.remark);
			o.put("friendMobileNum", r.mobileNum);
			o.put("friendMoreDesc", r.moreDesc);
			if (!r.remark.isEmpty())
				o.put("nickNameWithRemark", r.remark);
			o.put("isBlackmail", state.isBlocked(viewerUid, u.uid) ? "1" : "2");
			o.put("oppositeBlackmail", state.isBlocked(u.uid, viewerUid) ? "1" : "2");
		}
		return o;
	}

	/**
	 * POST friends/queryFriendsList, DataFromClient 1008/2/7 {newData: AES(uid of the local user)}:
	 * the user's friends as a JSON array of RosterElementEntityNew (liveStatus/online from the IM relay).
	 */
	Reply queryFriendsList(Request req) {
		String uid = req.newData();
		if (state.user(uid) == null)
			return Reply.fail(400, "用户不存在");
		JSONArray list = new JSONArray();
		for (String f : state.friendsOf(uid)) {
			State.User u = state.user(f);
			if (u != null)
				list.add(userFor(uid, u));
		}
		return Reply.ok(list);
	}

	/**
	 * POST friends/getOfflineFriendsRequest, DataFromClient 1008/4/7 {newData: AES(uid)}: the requests
	 * waiting for the user, newest first, as a JSON array of AddFriendBean.
	 */
	Reply getOfflineFriendsRequest(Request req) {
		String uid = req.newData();
		if (state.user(uid) == null)
			return Reply.fail(400, "用户不存在");
		JSONArray list = new JSONArray();
		for (State.PendingRequest r : state.pendingRequestsFor(uid))
			list.add(Shapes.pendingRequest(state, r, im));
		return Reply.ok(list);
	}

	/**
	 * POST friends/getFriendsInfo, DataFromClient 1008/3/8 {newData: AES({use_mail "1"/"0", friend_mail,
	 * friend_uid, my_uid, g_id})}: the user with that mail (use_mail "1") or uid as my_uid sees it; data
	 * null when there is no such user (the app's "not found").
	 */
	Reply getFriendsInfo(Request req) {
		JSONObject q = req.newDataJson();
		State.User u;
		if ("1".equals(q.getString("use_mail"))) {
			String mail = q.getString("friend_mail");
			u = mail == null || mail.isEmpty() ? null : state.userByLoginName(mail);
			if (u != null && !mail.equalsIgnoreCase(u.mail))
				u = null;
		} else {
			u = state.user(q.getString("friend_uid"));
		}
		return Reply.ok(u == null ? null : userFor(q.getString("my_uid"), u));
	}

	/**
	 * POST friends/updateFriendRemark, DataFromClient 1008/2/8 {newData: AES({remark, mobile_num, more_desc,
	 * user_uid, friend_user_uid})}: "1" when kept (only for a friend of user_uid), else "0".
	 */
	Reply updateFriendRemark(Request req) {
		JSONObject q = req.newDataJson();
		String owner = q.getString("user_uid");
		String friend = q.getString("friend_user_uid");
		if (!state.areFriends(owner, friend))
			return Reply.ok("0");
		synchronized (state) {
			State.Remark r = state.remark(owner, friend);
			r.remark = nz(q.getString("remark"));
			r.mobileNum = nz(q.getString("mobile_num"));
			r.moreDesc = nz(q.getString("more_desc"));
		}
		return Reply.ok("1");
	}

	/**
	 * POST friends/deleteFriend, DataFromClient 1008/5/7 {newData: AES({local_uid, friend_uid})}: the two
	 * are friends no more (on both sides; the other side's list changes at its next fetch).
	 */
	Reply deleteFriend(Request req) {
		JSONObject q = req.newDataJson();
		String local = q.getString("local_uid");
		if (state.user(local) == null)
			return Reply.fail(400, "用户不存在");
		state.removeFriends(local, q.getString("friend_uid"));
		return Reply.ok(null);
	}

	/**
	 * POST friends/blackmailFriends, NewDataBean {newData: AES({friendUserUid, localUserUid, isBlackmail
	 * "1" block / "2" unblock})}: kept, and the blocked user hears typeu 52 with that same body.
	 */
	Reply blackmailFriends(Request req) {
		JSONObject q = req.newDataJson();
		String local = q.getString("localUserUid");
		String other = q.getString("friendUserUid");
		if (state.user(local) == null || state.user(other) == null)
			return Reply.fail(400, "用户不存在");
		state.setBlocked(local, other, "1".equals(q.getString("isBlackmail")));
		im.send(other, ImServer.SERVER_ID, 52, q.toJSONString(), null);
		return Reply.ok(null);
	}

	/**
	 * Legacy 1008/3/7 {receiver_mail, local_nickname, local_mail, local_uid} (plain newData, the app reads
	 * no answer): the invitation is kept; there is no mail gateway.
	 */
	Object inviteFriend(LegacyRest.Call call) {
		JSONObject q = call.newDataJson();
		State.Invitation i = new State.Invitation();
		i.toMail = q.getString("receiver_mail");
		i.fromUid = q.getString("local_uid");
		i.fromNickname = q.getString("local_nickname");
		i.fromMail = q.getString("local_mail");
		i.time = System.currentTimeMillis();
		state.addInvitation(i);
		StandInServer.log("invitation from " + i.fromUid + " to " + i.toMail + " kept (no mail is sent)");
		return null;
	}

	// ------------------------------------------------------------------ friend requests (IM)

	/**
	 * typeu 5 to the server, CMDBody4AddFriendRequest {localUserUid, friendUserUid, desc}: the request is
	 * kept for the target (replacing an earlier one from the same user) and sent to it as typeu 7 (the
	 * requester with ex1 = desc, ex10 = time) if online. Errors go back to the sender as typeu 6 (text).
	 */
	void addFriendRequest(ImServer im, String fromUid, String fp, String content) {
		JSONObject body = JSON.parseObject(content);
		String target = body.getString("friendUserUid");
		State.User from = state.user(fromUid);
		State.User to = state.user(target);
		String error = to == null || to.system ? "用户不存在"
				: fromUid.equals(target) ? "不能添加自己为好友"
				: state.areFriends(fromUid, target) ? "你们已经是好友了" : null;
		if (error != null) {
			im.send(fromUid, ImServer.SERVER_ID, 6, error, null);
			return;
		}
		State.PendingRequest r = new State.PendingRequest();
		r.fromUid = fromUid;
		r.toUid = target;
		r.desc = body.getString("desc");
		r.time = System.currentTimeMillis();
		synchronized (state) {
			State.PendingRequest old = friendRequest(fromUid, target);
			if (old != null)
				state.removePendingRequest(old);
			state.addPendingRequest(r);
		}
		JSONObject requester = userFor(target, from);
		requester.put("ex1", r.desc);
		requester.put("ex10", String.valueOf(r.time));
		im.send(target, ImServer.SERVER_ID, 7, requester.toJSONString(), null);
	}

	/**
	 * typeu 8 to the server, CMDBody4ProcessFriendRequest {localUserUid (who agrees), srcUserUid (who asked),
	 * localUserNickName}: the waiting request of srcUserUid becomes a friendship; each side hears typeu 10
	 * with the other. Without such a request the agreeing user hears typeu 6.
	 */
	void agreeFriendRequest(ImServer im, String fromUid, String fp, String content) {
		String requesterUid = JSON.parseObject(content).getString("srcUserUid");
		State.User requester = state.user(requesterUid);
		State.User agreeing = state.user(fromUid);
		synchronized (state) {
			State.PendingRequest r = friendRequest(requesterUid, fromUid);
			if (r == null || requester == null) {
				im.send(fromUid, ImServer.SERVER_ID, 6, "该好友请求不存在", null);
				return;
			}
			state.removePendingRequest(r);
			State.PendingRequest back = friendRequest(fromUid, requesterUid);
			if (back != null)
				state.removePendingRequest(back);
			state.makeFriends(fromUid, requesterUid);
		}
		im.send(requesterUid, ImServer.SERVER_ID, 10, userFor(requesterUid, agreeing).toJSONString(), null);
		im.send(fromUid, ImServer.SERVER_ID, 10, userFor(fromUid, requester).toJSONString(), null);
	}

	/**
	 * typeu 9 to the server, CMDBody4ProcessFriendRequest: the waiting request of srcUserUid is dropped and
	 * the requester hears typeu 12 with the refusing user.
	 */
	void refuseFriendRequest(ImServer im, String fromUid, String fp, String content) {
		String requesterUid = JSON.parseObject(content).getString("srcUserUid");
		State.PendingRequest r = friendRequest(requesterUid, fromUid);
		if (r == null) {
			im.send(fromUid, ImServer.SERVER_ID, 6, "该好友请求不存在", null);
			return;
		}
		state.removePendingRequest(r);
		im.send(requesterUid, ImServer.SERVER_ID, 12, userFor(requesterUid, state.user(fromUid)).toJSONString(), null);
	}

	/** The friend request of fromUid waiting for toUid, or null. */
	private State.PendingRequest friendRequest(String fromUid, String toUid) {
		for (State.PendingRequest p : state.pendingRequestsFor(toUid))
			if (p.gid == null && p.fromUid.equals(fromUid))
				return p;
		return null;
	}

	private static String nz(String s) {
		return s == null ? "" : s;
	}
}
