// Stand-in server (not part of the app): groups — the group/* and redEnvelopeGroupPermission/* paths, the
// group chat relay (IM typeu 44 from a member, relayed to the other members as 45; 57 "clear both sides")
// and the notices the server pushes on group changes (46 you were added, 47 notice line, 48 dismissed,
// 49 you were removed, 51 renamed, 53 a join request for the owner).
// The operator of a request is the user whose login token it carries (the bodies name the owner where an
// admin acts, e.g. a mute from the chat screen), else the uid the body names.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.http.utils.AESUtil;

import java.util.ArrayList;
import java.util.List;

final class GroupsApi {
	/** Inner message type of a group system line, of a revoke. */
	private static final int TY_SYSTEM_LINE = 90;
	private static final int TY_REVOKE = 91;

	private final State state;
	private final ImServer im;

	GroupsApi(StandInServer server) {
		this.state = server.state();
		this.im = server.im();
	}

	// ---------------------------------------------------------------- lists and info

	/**
	 * POST group/queryGroupList, DataFromClient 1016/25/7 {newData: AES(uid)}: the groups the user is a
	 * member of, as a JSON array of GroupEntityNew.
	 */
	Reply queryGroupList(Request req) {
		String uid = req.newData();
		if (state.user(uid) == null)
			return Reply.fail(400, "用户不存在");
		JSONArray list = new JSONArray();
		synchronized (state) {
			for (State.Group g : state.groupsOf(uid))
				list.add(Shapes.group(state, g, uid));
		}
		return Reply.ok(list);
	}

	/** POST group/queryGroupInfo, DFC 1016/25/8 {gid, my_user_id}: the group as GroupEntityNew, or no data. */
	Reply queryGroupInfo(Request req) {
		JSONObject d = req.newDataJson();
		synchronized (state) {
			State.Group g = state.group(d.getString("gid"));
			return Reply.ok(g == null ? null : Shapes.group(state, g, d.getString("my_user_id")));
		}
	}

	/** POST group/queryGroupPersonList, DFC 1016/25/9 {newData: AES(gid)}: JSON array of GroupMemberEntityNew. */
	Reply queryGroupPersonList(Request req) {
		JSONArray list = new JSONArray();
		synchronized (state) {
			State.Group g = state.group(req.newData());
			if (g == null)
				return Reply.fail(400, "群不存在");
			for (String uid : g.members.keySet())
				list.add(member(g, uid));
		}
		return Reply.ok(list);
	}

	private JSONObject member(State.Group g, String uid) {
		State.User u = state.user(uid);
		JSONObject o = new JSONObject(true);
		o.put("g_id", g.gid);
		o.put("user_uid", uid);
		o.put("nickname", u == null ? "" : u.nickname);
		o.put("nickname_ingroup", g.members.get(uid));
		o.put("userAvatarFileName", u == null ? "" : u.avatarFileName);
		o.put("isAdmin", g.admins.contains(uid) ? 1 : 0);
		o.put("prohibitMsg", g.muted.contains(uid) ? 1 : 0);
		o.put("userGoodNumber", 0);
		o.put("userVip", 0);
		return o;
	}

	// ---------------------------------------------------------------- create, join, leave

	/**
	 * POST group/createGroup, DFC 1016/24/7 {owner_uid, owner_nickname, members: JSON text of
	 * [GroupMemberEntity]} (the owner among them): the new group (GroupEntityNew), "0" when it cannot be
	 * made. Its name is made of the first members' nicknames. Every member is told with typeu 46.
	 */
	Reply createGroup(Request req) {
		JSONObject d = req.newDataJson();
		String ownerUid = d.getString("owner_uid");
		if (state.user(ownerUid) == null)
			return Reply.ok("0");
		List<String> uids = new ArrayList<>();
		uids.add(ownerUid);
		for (Object o : JSON.parseArray(d.getString("members"))) {
			String uid = ((JSONObject) o).getString("user_uid");
			if (state.user(uid) != null && !uids.contains(uid))
				uids.add(uid);
		}
		if (uids.size() < 2)
			return Reply.ok("0");
		JSONObject created;
		synchronized (state) {
			StringBuilder name = new StringBuilder();
			for (String uid : uids.subList(0, Math.min(3, uids.size())))
				name.append(name.length() == 0 ? "" : "、").append(state.user(uid).nickname);
			State.Group g = state.addGroup(name.toString(), ownerUid);
			for (String uid : uids)
				g.members.putIfAbsent(uid, "");
			created = Shapes.group(state, g, ownerUid);
			for (String uid : uids)
				tellAdded(g, uid, ownerUid);
		}
		return Reply.ok(created);
	}

	/**
	 * POST group/inviteToJoinTheGroup, DFC 1016/24/24 {src_from "0" invited by a member / "1" by the
	 * group's QR code, invite_uid (the inviter or the code's sharer), invite_nickname, invite_to_gid,
	 * members: JSON text of [[gid, uid, nickname]]}: "1" when taken. Where the group asks for approval
	 * and the inviter is neither owner nor admin, each new member becomes a request to the owner (typeu
	 * 53, friends/getOfflineFriendsRequest); else they join at once (46 to them, a notice to the others).
	 */
	Reply inviteToJoinTheGroup(Request req) {
		JSONObject d = req.newDataJson();
		boolean byQrCode = "1".equals(d.getString("src_from"));
		String inviterUid = d.getString("invite_uid");
		synchronized (state) {
			State.Group g = state.group(d.getString("invite_to_gid"));
			if (g == null || !g.members.containsKey(inviterUid))
				return Reply.ok("0");
			State.User inviter = state.user(inviterUid);
			List<String> joiners = new ArrayList<>();
			for (Object o : JSON.parseArray(d.getString("members"))) {
				String uid = ((JSONArray) o).getString(1);
				if (state.user(uid) != null && !g.members.containsKey(uid) && !joiners.contains(uid))
					joiners.add(uid);
			}
			if ("1".equals(g.groupingVerification) && !isManager(g, inviterUid)) {
				for (String uid : joiners)
					askOwner(g, inviter, uid, byQrCode);
				return Reply.ok("1");
			}
			for (String uid : joiners)
				join(g, uid, inviter, byQrCode);
		}
		return Reply.ok("1");
	}

	/** A request that uid joins g, waiting for the owner. */
	private void askOwner(State.Group g, State.User inviter, String uid, boolean byQrCode) {
		for (State.PendingRequest p : state.pendingRequestsFor(g.ownerUid))
			if (g.gid.equals(p.gid) && uid.equals(p.joinUid))
				state.removePendingRequest(p);
		State.PendingRequest r = new State.PendingRequest();
		r.fromUid = inviter.uid;
		r.toUid = g.ownerUid;
		r.joinUid = uid;
		r.gid = g.gid;
		r.time = System.currentTimeMillis();
		if (byQrCode)
			r.desc = "\"" + state.user(uid).nickname + "\"通过扫描\"" + inviter.nickname + "\"分享的二维码申请加入群聊";
		state.addPendingRequest(r);
		im.send(g.ownerUid, ImServer.SERVER_ID, 53, Shapes.pendingRequest(state, r, im).getJSONObject("groups").toJSONString(), null);
	}

	/**
	 * uid joins g: the others get a notice line; uid gets typeu 46, except after a QR-code join, where
	 * the joining app adds the group and its own line itself.
	 */
	private void join(State.Group g, String uid, State.User inviter, boolean byQrCode) {
		g.members.put(uid, "");
		String nick = state.user(uid).nickname;
		String line = byQrCode ? "\"" + nick + "\"通过扫描\"" + inviter.nickname + "\"分享的二维码加入了群聊"
				: "\"" + inviter.nickname + "\"邀请\"" + nick + "\"加入了群聊";
		for (String m : g.members.keySet())
			if (!m.equals(uid))
				notice(g, m, 47, line);
		if (!byQrCode)
			tellAdded(g, uid, inviter.uid);
	}

	/**
	 * POST group/agreeGroup, NDB {gid, uid, nickName, srcFrom "1" QR / "0", inviteUid, inviteNickName}:
	 * the owner (or an admin) lets uid in.
	 */
	Reply agreeGroup(Request req) {
		JSONObject d = req.newDataJson();
		synchronized (state) {
			State.Group g = state.group(d.getString("gid"));
			String uid = d.getString("uid");
			String op = operator(req, null);
			if (g == null || state.user(uid) == null)
				return Reply.fail(400, "群或用户不存在");
			if (op != null && !isManager(g, op))
				return Reply.fail(403, "只有群主或管理员可以操作");
			dropRequests(g.gid, uid);
			if (g.members.containsKey(uid))
				return Reply.ok("1");
			State.User inviter = state.user(d.getString("inviteUid"));
			if (inviter == null)
				inviter = state.user(g.ownerUid);
			join(g, uid, inviter, false);
		}
		return Reply.ok("1");
	}

	/** POST group/refuseGroup, NDB {gid, uid}: the request of uid to join is dropped. */
	Reply refuseGroup(Request req) {
		JSONObject d = req.newDataJson();
		synchronized (state) {
			State.Group g = state.group(d.getString("gid"));
			String op = operator(req, null);
			if (g == null)
				return Reply.fail(400, "群不存在");
			if (op != null && !isManager(g, op))
				return Reply.fail(403, "只有群主或管理员可以操作");
			dropRequests(g.gid, d.getString("uid"));
		}
		return Reply.ok("1");
	}

	private void dropRequests(String gid, String joinUid) {
		State.Group g = state.group(gid);
		List<String> holders = new ArrayList<>(g.members.keySet());
		for (String h : holders)
			for (State.PendingRequest p : state.pendingRequestsFor(h))
				if (gid.equals(p.gid) && joinUid.equals(p.joinUid))
					state.removePendingRequest(p);
	}

	/**
	 * POST group/deleteGroupPerson, DFC 1016/24/23 {del_opr_uid, del_opr_nickname, gid, check (0 the
	 * operator quits, 1 removes others), members: JSON text of [[gid, uid, nickname]]}: "1" when done.
	 * The owner cannot quit (he dismisses) nor be removed; an admin removes plain members only. A removed
	 * member gets typeu 49, the others a notice line.
	 */
	Reply deleteGroupPerson(Request req) {
		JSONObject d = req.newDataJson();
		String op = operator(req, d.getString("del_opr_uid"));
		synchronized (state) {
			State.Group g = state.group(d.getString("gid"));
			if (g == null || !g.members.containsKey(op))
				return Reply.ok("0");
			State.User opUser = state.user(op);
			if (d.getIntValue("check") == 0) {
				if (op.equals(g.ownerUid))
					return Reply.ok("0");
				leave(g, op);
				for (String m : g.members.keySet())
					notice(g, m, 47, "\"" + nickIn(g, op, opUser) + "\"退出了群聊");
				return Reply.ok("1");
			}
			List<String> removed = new ArrayList<>();
			for (Object o : JSON.parseArray(d.getString("members"))) {
				String uid = ((JSONArray) o).getString(1);
				if (!g.members.containsKey(uid) || uid.equals(g.ownerUid) || uid.equals(op))
					continue;
				if (!op.equals(g.ownerUid) && (!g.admins.contains(op) || g.admins.contains(uid)))
					return Reply.ok("0");
				removed.add(uid);
			}
			if (removed.isEmpty())
				return Reply.ok("0");
			StringBuilder names = new StringBuilder();
			for (String uid : removed) {
				names.append(names.length() == 0 ? "" : "、").append(nickIn(g, uid, state.user(uid)));
				leave(g, uid);
				notice(g, uid, 49, "你已被\"" + nickIn(g, op, opUser) + "\"移出群聊");
			}
			for (String m : g.members.keySet())
				if (!m.equals(op))
					notice(g, m, 47, "\"" + names + "\"被移出了群聊");
		}
		return Reply.ok("1");
	}

	private static void leave(State.Group g, String uid) {
		g.members.remove(uid);
		g.admins.remove(uid);
		g.muted.remove(uid);
		g.redPacketAllowed.remove(uid);
	}

	/**
	 * POST group/dissolutionGroup, DFC 1016/24/26 {owner_uid, owner_nickname, g_id}: "1" when the owner
	 * dismissed it, "2" when the operator is not the owner. The other members get typeu 48.
	 */
	Reply dissolutionGroup(Request req) {
		JSONObject d = req.newDataJson();
		String op = operator(req, d.getString("owner_uid"));
		synchronized (state) {
			State.Group g = state.group(d.getString("g_id"));
			if (g == null)
				return Reply.ok("0");
			if (!g.ownerUid.equals(op))
				return Reply.ok("2");
			for (String m : g.members.keySet())
				if (!m.equals(op))
					notice(g, m, 48, "群主\"" + nickIn(g, op, state.user(op)) + "\"解散了本群");
			for (String h : new ArrayList<>(g.members.keySet()))
				for (State.PendingRequest p : state.pendingRequestsFor(h))
					if (g.gid.equals(p.gid))
						state.removePendingRequest(p);
			state.removeGroup(g.gid);
		}
		return Reply.ok("1");
	}

	/**
	 * POST group/transferenceGroup, DFC 1016/24/25 {old_owner_uid, new_owner_uid, new_owner_nickname,
	 * g_id}: "1" done, "2" the operator is not the owner, "3" the new owner is not a member.
	 */
	Reply transferenceGroup(Request req) {
		JSONObject d = req.newDataJson();
		String op = operator(req, d.getString("old_owner_uid"));
		String to = d.getString("new_owner_uid");
		synchronized (state) {
			State.Group g = state.group(d.getString("g_id"));
			if (g == null)
				return Reply.ok("0");
			if (!g.ownerUid.equals(op))
				return Reply.ok("2");
			if (!g.members.containsKey(to))
				return Reply.ok("3");
			g.ownerUid = to;
			g.admins.remove(to);
			g.muted.remove(to);
			for (String m : g.members.keySet())
				if (!m.equals(op))
					notice(g, m, 47, "\"" + nickIn(g, to, state.user(to)) + "\"已成为新群主");
		}
		return Reply.ok("1");
	}

	// ---------------------------------------------------------------- name, nickname, notice

	/**
	 * POST group/updateGroupName, DFC 1016/24/8 {group_name, gid, modify_by_uid, modify_by_nickname}:
	 * "1" done (the other members get typeu 51), "2" the operator is not the owner.
	 */
	Reply updateGroupName(Request req) {
		JSONObject d = req.newDataJson();
		String op = operator(req, d.getString("modify_by_uid"));
		String name = d.getString("group_name");
		synchronized (state) {
			State.Group g = state.group(d.getString("gid"));
			if (g == null || name == null || name.trim().isEmpty())
				return Reply.ok("0");
			if (!g.ownerUid.equals(op))
				return Reply.ok("2");
			g.name = name;
			JSONObject n = new JSONObject(true);
			n.put("gid", g.gid);
			n.put("nnewGroupName", name);
			n.put("notificationContent", "\"" + nickIn(g, op, state.user(op)) + "\"修改群名为\"" + name + "\"");
			for (String m : g.members.keySet())
				if (!m.equals(op))
					im.send(m, ImServer.SERVER_ID, 51, n.toJSONString(), null);
		}
		return Reply.ok("1");
	}

	/** POST group/updateGroupUserNickName, DFC 1016/24/9 {nickname_ingroup, gid, user_uid}: "1" done. */
	Reply updateGroupUserNickName(Request req) {
		JSONObject d = req.newDataJson();
		String uid = operator(req, d.getString("user_uid"));
		synchronized (state) {
			State.Group g = state.group(d.getString("gid"));
			if (g == null || !g.members.containsKey(uid))
				return Reply.ok("0");
			String nick = d.getString("nickname_ingroup");
			g.members.put(uid, nick == null ? "" : nick.trim());
		}
		return Reply.ok("1");
	}

	/**
	 * POST group/updateGroupNotice, DFC 1016/24/22 {g_notice, g_notice_updateuid, g_id}: "1" done, "2"
	 * the operator is not the owner.
	 */
	Reply updateGroupNotice(Request req) {
		JSONObject d = req.newDataJson();
		String op = operator(req, d.getString("g_notice_updateuid"));
		synchronized (state) {
			State.Group g = state.group(d.getString("g_id"));
			if (g == null)
				return Reply.ok("0");
			if (!g.ownerUid.equals(op))
				return Reply.ok("2");
			String notice = d.getString("g_notice");
			g.notice = notice == null ? "" : notice;
			g.noticeUpdateUid = op;
			g.noticeUpdateNick = nickIn(g, op, state.user(op));
			g.noticeUpdateTime = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
		}
		return Reply.ok("1");
	}

	// ---------------------------------------------------------------- management switches

	/**
	 * POST group/groupSetAdminPerson, NDB SetAdminBean {ownerUid, groupId, isAdmin "1" set / "2" unset,
	 * persons [{userId, userName}]}: the owner names or drops admins.
	 */
	Reply groupSetAdminPerson(Request req) {
		JSONObject d = req.newDataJson();
		String op = operator(req, d.getString("ownerUid"));
		synchronized (state) {
			State.Group g = state.group(d.getString("groupId"));
			if (g == null)
				return Reply.fail(400, "群不存在");
			if (!g.ownerUid.equals(op))
				return Reply.fail(403, "只有群主可以操作");
			boolean set = "1".equals(d.getString("isAdmin"));
			for (String uid : personIds(d))
				if (g.members.containsKey(uid) && !uid.equals(g.ownerUid)) {
					if (set)
						g.admins.add(uid);
					else
						g.admins.remove(uid);
				}
		}
		return Reply.ok("1");
	}

	/**
	 * POST group/groupSetProhibitMsg, NDB SetProhibitBean {ownerUid, groupId, prohibitMsg "1" mute / "2"
	 * unmute (the persons), allPersonProhibitMsg "1" mute all / "2" end it / "" (persons only), persons}:
	 * the owner or an admin mutes; an admin cannot mute the owner or another admin. The members get a
	 * notice line (it tells the open chat screens to read the mute state again).
	 */
	Reply groupSetProhibitMsg(Request req) {
		JSONObject d = req.newDataJson();
		String op = operator(req, d.getString("ownerUid"));
		synchronized (state) {
			State.Group g = state.group(d.getString("groupId"));
			if (g == null)
				return Reply.fail(400, "群不存在");
			if (!isManager(g, op))
				return Reply.fail(403, "只有群主或管理员可以操作");
			String all = d.getString("allPersonProhibitMsg");
			String line;
			if (all != null && !all.isEmpty()) {
				g.allPersonProhibitMsg = "1".equals(all) ? "1" : "2";
				line = "1".equals(all) ? "群主或管理员开启了全体禁言" : "群主或管理员关闭了全体禁言";
			} else {
				boolean mute = "1".equals(d.getString("prohibitMsg"));
				StringBuilder names = new StringBuilder();
				for (String uid : personIds(d)) {
					if (!g.members.containsKey(uid) || uid.equals(g.ownerUid)
							|| (!op.equals(g.ownerUid) && g.admins.contains(uid)))
						continue;
					if (mute)
						g.muted.add(uid);
					else
						g.muted.remove(uid);
					names.append(names.length() == 0 ? "" : "、").append(nickIn(g, uid, state.user(uid)));
				}
				if (names.length() == 0)
					return Reply.ok("0");
				line = "\"" + names + "\"" + (mute ? "已被禁言" : "已被解除禁言");
			}
			for (String m : g.members.keySet())
				notice(g, m, 47, line);
		}
		return Reply.ok("1");
	}

	/** POST group/setPrivacyGroups, NDB {ownerUid, groupId, privacyGroups "1"/"2"} (owner or admin). */
	Reply setPrivacyGroups(Request req) {
		JSONObject d = req.newDataJson();
		return setSwitch(req, d.getString("groupId"), d.getString("ownerUid"), g -> g.privacyGroups = flag(d.getString("privacyGroups")), null);
	}

	/** POST group/setGroupingVerification, NDB {ownerUid, groupId, groupingVerification "1"/"2"}. */
	Reply setGroupingVerification(Request req) {
		JSONObject d = req.newDataJson();
		return setSwitch(req, d.getString("groupId"), d.getString("ownerUid"), g -> g.groupingVerification = flag(d.getString("groupingVerification")), null);
	}

	/**
	 * POST group/groupSetVoiceMode, plain JSON {gid, uid, voiceMode "1"/"2"}: the members get a notice
	 * line (the open chat screens switch to voice only or back).
	 */
	Reply groupSetVoiceMode(Request req) {
		JSONObject d = req.json();
		String mode = flag(d.getString("voiceMode"));
		return setSwitch(req, d.getString("gid"), d.getString("uid"), g -> g.voiceMode = mode,
				"1".equals(mode) ? "群主或管理员开启了语音模式" : "群主或管理员关闭了语音模式");
	}

	private Reply setSwitch(Request req, String gid, String bodyUid, java.util.function.Consumer<State.Group> change, String line) {
		String op = operator(req, bodyUid);
		synchronized (state) {
			State.Group g = state.group(gid);
			if (g == null)
				return Reply.fail(400, "群不存在");
			if (!isManager(g, op))
				return Reply.fail(403, "只有群主或管理员可以操作");
			change.accept(g);
			if (line != null)
				for (String m : g.members.keySet())
					notice(g, m, 47, line);
		}
		return Reply.ok("1");
	}

	private static String flag(String v) {
		return "1".equals(v) ? "1" : "2";
	}

	// ---------------------------------------------------------------- red-packet permission

	/** GET redEnvelopeGroupPermission/queryList?groupId: the members allowed to grab, [JRedBean {userUid, nickname}]. */
	Reply redPermissionList(Request req) {
		JSONArray list = new JSONArray();
		synchronized (state) {
			State.Group g = state.group(req.param("groupId"));
			if (g == null)
				return Reply.fail(400, "群不存在");
			for (String uid : g.redPacketAllowed) {
				JSONObject o = new JSONObject(true);
				o.put("userUid", uid);
				o.put("nickname", nickIn(g, uid, state.user(uid)));
				list.add(o);
			}
		}
		return Reply.ok(list);
	}

	/** POST redEnvelopeGroupPermission/addPersons, NDB {groupId, userId, userIds [uid…]} (owner or admin). */
	Reply redPermissionAdd(Request req) {
		return redPermission(req, true);
	}

	/** POST redEnvelopeGroupPermission/delPersons, NDB {groupId, userId, userIds [uid…]}. */
	Reply redPermissionDel(Request req) {
		return redPermission(req, false);
	}

	private Reply redPermission(Request req, boolean add) {
		JSONObject d = req.newDataJson();
		String op = operator(req, d.getString("userId"));
		synchronized (state) {
			State.Group g = state.group(d.getString("groupId"));
			if (g == null)
				return Reply.fail(400, "群不存在");
			if (!isManager(g, op))
				return Reply.fail(403, "只有群主或管理员可以操作");
			JSONArray ids = d.getJSONArray("userIds");
			for (int i = 0; ids != null && i < ids.size(); i++) {
				String uid = ids.getString(i);
				if (add && g.members.containsKey(uid))
					g.redPacketAllowed.add(uid);
				else if (!add)
					g.redPacketAllowed.remove(uid);
			}
		}
		return Reply.ok("1");
	}

	// ---------------------------------------------------------------- IM

	/**
	 * IM typeu 44 from a member to the server: MsgBody4Group {f, t = gid, m (plain), ty, nickName,
	 * parentFp, m3}. Kept for the cloud history and relayed to the other members as typeu 45 with the
	 * same fp, m encrypted with the gid (the app decrypts it so). A revoke (ty 91, m = RevokedMeta) also
	 * turns the kept message it names into a revoked one; someone else's message only by the owner or an
	 * admin.
	 */
	void groupChat(ImServer im, String fromUid, String fp, String content) {
		JSONObject body = JSON.parseObject(content);
		String gid = body.getString("t");
		List<String> to = new ArrayList<>();
		synchronized (state) {
			State.Group g = state.group(gid);
			if (g == null || !g.members.containsKey(fromUid)) {
				StandInServer.log("IM typeu 44 from " + fromUid + " to " + gid + ": not a member, dropped");
				return;
			}
			State.ChatMessage m = new State.ChatMessage();
			m.fp = fp;
			m.fromUid = fromUid;
			m.toId = gid;
			m.chatType = 2;
			m.ty = body.getIntValue("ty");
			m.content = body.getString("m");
			m.nickName = body.getString("nickName") != null ? body.getString("nickName") : nickIn(g, fromUid, state.user(fromUid));
			m.parentFp = body.getString("parentFp");
			m.time = System.currentTimeMillis();
			if (m.ty == TY_REVOKE) {
				JSONObject meta = JSON.parseObject(m.content);
				String target = meta == null ? null : meta.getString("fpForMessage");
				State.ChatMessage revoked = null;
				for (State.ChatMessage h : state.history(fromUid, gid))
					if (h.fp.equals(target))
						revoked = h;
				if (revoked == null || (!revoked.fromUid.equals(fromUid) && !isManager(g, fromUid))) {
					StandInServer.log("IM group revoke from " + fromUid + " of " + target + " refused");
					return;
				}
				revoked.ty = TY_REVOKE;
				revoked.content = m.content;
			} else
				state.recordMessage(m);
			for (String member : g.members.keySet())
				if (!member.equals(fromUid))
					to.add(member);
		}
		body.put("m", AESUtil.encrypt(body.getString("m") == null ? "" : body.getString("m"), gid));
		for (String member : to)
			im.send(member, fromUid, 45, body.toJSONString(), fp);
	}

	/**
	 * IM typeu 57 from a member: "clear both sides" of a group chat, MsgBody4Group {ty 92, t = gid, f}.
	 * Relayed as 57 to the other members, whose apps clear the group's history.
	 */
	void groupClearBothSides(ImServer im, String fromUid, String fp, String content) {
		JSONObject body = JSON.parseObject(content);
		List<String> to = new ArrayList<>();
		synchronized (state) {
			State.Group g = state.group(body.getString("t"));
			if (g == null || !g.members.containsKey(fromUid))
				return;
			for (String member : g.members.keySet())
				if (!member.equals(fromUid))
					to.add(member);
		}
		for (String member : to)
			im.send(member, fromUid, 57, content, fp);
	}

	// ---------------------------------------------------------------- helpers

	private String operator(Request req, String bodyUid) {
		String uid = req.tokenUid(state);
		return uid != null ? uid : bodyUid;
	}

	private static boolean isManager(State.Group g, String uid) {
		return uid != null && (uid.equals(g.ownerUid) || g.admins.contains(uid));
	}

	private static List<String> personIds(JSONObject d) {
		List<String> ids = new ArrayList<>();
		JSONArray persons = d.getJSONArray("persons");
		for (int i = 0; persons != null && i < persons.size(); i++)
			ids.add(persons.getJSONObject(i).getString("userId"));
		return ids;
	}

	/** The user's nickname in the group, else the nickname. */
	private static String nickIn(State.Group g, String uid, State.User u) {
		String n = g.members.get(uid);
		return n != null && !n.isEmpty() ? n : u == null ? "" : u.nickname;
	}

	/** typeu 46 to uid: the group as uid sees it, with who added him (CMDBody4MyselfBeInvitedGroupResponse). */
	private void tellAdded(State.Group g, String uid, String byUid) {
		JSONObject o = Shapes.group(state, g, uid);
		State.User by = state.user(byUid);
		o.put("inviteBeUid", byUid);
		o.put("initveBeNickName", by == null ? "" : nickIn(g, byUid, by));
		im.send(uid, ImServer.SERVER_ID, 46, o.toJSONString(), null);
	}

	/**
	 * A system line (MsgBody4GroupNew, ty 90, from "0") of group g to uid as typeu 47, 48 or 49. m goes as
	 * plain text: the app looks for words in the raw packet (47: "禁言", "语音模式") and keeps m as it is
	 * when it does not decrypt.
	 */
	private void notice(State.Group g, String uid, int typeu, String text) {
		JSONObject b = new JSONObject(true);
		b.put("cy", 2);
		b.put("f", "0");
		b.put("t", g.gid);
		b.put("m", text);
		b.put("ty", TY_SYSTEM_LINE);
		b.put("nickName", "");
		im.send(uid, ImServer.SERVER_ID, typeu, b.toJSONString(), null);
	}
}
