// Stand-in server (not part of the app): the JSON shapes the app parses, built from the state. Key names
// are the field names of the app's Gson/fastjson classes (RosterElementEntityNew, GroupEntityNew,
// OfflineMsgDTONew, AddFriendBean, GroupVerifyBean, CloudMessageHome.RecordsBean).
package standin.server;

import com.alibaba.fastjson.JSONObject;
import com.example.http.utils.AESUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class Shapes {
	private Shapes() {
	}

	static String dateTime(long ms) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
	}

	/** A user as others see it (RosterElementEntityNew; the uid key is "userUid"). */
	public static JSONObject user(State.User u, boolean online) {
		JSONObject o = new JSONObject(true);
		o.put("userUid", u.uid);
		o.put("nickname", u.nickname);
		o.put("nickNameWithRemark", u.nickname);
		o.put("user_sex", u.sex);
		o.put("man", "1".equals(u.sex));
		o.put("user_mail", u.mail);
		o.put("userAvatarFileName", u.avatarFileName);
		o.put("whatsUp", u.whatsUp);
		o.put("userDesc", u.userDesc);
		o.put("maxFriend", u.maxFriend);
		o.put("register_time", dateTime(u.registerTime));
		o.put("latest_login_time", u.latestLoginTime == 0 ? "" : dateTime(u.latestLoginTime));
		o.put("liveStatus", online ? 1 : 0);
		o.put("online", online);
		o.put("accountNumber", u.uid);
		return o;
	}

	/** The logged-in user (login's authed_info): the public fields plus what only the owner gets. */
	public static JSONObject authedUser(State.User u) {
		JSONObject o = user(u, true);
		o.put("token", u.token);
		o.put("panToken", u.panToken);
		o.put("userPsw", u.password);
		o.put("phone", u.phone);
		o.put("lockStatus", u.lockStatus);
		o.put("lockPwd", u.lockPwd);
		o.put("unregisterPwd", u.unregisterPwd);
		o.put("hasPayPwd", u.payPwd.length() > 0);
		o.put("automaticReplyStatus", u.automaticReplyStatus);
		o.put("automaticReplyContent", u.automaticReplyContent);
		o.put("kefu", State.SERVICE_UID);
		return o;
	}

	/** A group as the member viewerUid sees it (GroupEntityNew). */
	public static JSONObject group(State state, State.Group g, String viewerUid) {
		State.User owner = state.user(g.ownerUid);
		JSONObject o = new JSONObject(true);
		o.put("g_id", g.gid);
		o.put("g_name", g.name);
		o.put("g_owner_user_uid", g.ownerUid);
		o.put("g_owner_name", owner == null ? "" : owner.nickname);
		o.put("g_member_count", String.valueOf(g.members.size()));
		o.put("g_notice", g.notice);
		o.put("g_notice_updateuid", g.noticeUpdateUid);
		o.put("g_notice_updatenick", g.noticeUpdateNick);
		o.put("g_notice_updatetime", g.noticeUpdateTime);
		o.put("create_time", dateTime(g.createTime));
		o.put("nickname_ingroup", g.members.getOrDefault(viewerUid, ""));
		o.put("imIsInGroup", g.members.containsKey(viewerUid) ? "1" : "0");
		o.put("groupNumber", g.gid);
		o.put("allPersonProhibitMsg", g.allPersonProhibitMsg);
		o.put("privacyGroups", g.privacyGroups);
		o.put("groupingVerification", g.groupingVerification);
		o.put("voiceMode", g.voiceMode);
		return o;
	}

	/**
	 * A kept message (OfflineMsgDTONew). msg_content is encrypted with friend_user_uid as key, or the
	 * group id for group messages (chat_type "2"), which is how the app decrypts it.
	 */
	public static JSONObject offlineMsg(State state, State.ChatMessage m) {
		boolean group = m.chatType == 2;
		JSONObject o = new JSONObject(true);
		o.put("user_uid", m.fromUid);
		o.put("nickName", m.nickName);
		o.put("friend_user_uid", m.toId);
		o.put("msg_type", m.ty);
		o.put("msg_content", AESUtil.encrypt(m.content == null ? "" : m.content, m.toId));
		o.put("msg_content2", m.fp);
		o.put("history_time2", String.valueOf(m.time));
		o.put("chat_type", String.valueOf(m.chatType));
		if (group) {
			State.Group g = state.group(m.toId);
			o.put("group_id", m.toId);
			o.put("group_name", g == null ? "" : g.name);
			o.put("parent_fp", m.parentFp);
		}
		o.put("whiser", m.whiser);
		return o;
	}

	/**
	 * A kept message as a record of cloudMessages/getPage: the app's chat model Message (keys = its field
	 * names); the server holds only delivered messages (sendStatus 1).
	 */
	public static JSONObject cloudMessage(State.ChatMessage m) {
		JSONObject o = new JSONObject(true);
		o.put("senderId", m.fromUid);
		o.put("senderDisplayName", m.nickName);
		o.put("date", m.time);
		o.put("text", m.content);
		o.put("msgType", m.ty);
		o.put("fingerPrintOfProtocal", m.fp);
		o.put("fingerPrintOfParent", m.parentFp);
		o.put("whisper", m.whiser);
		o.put("sendStatus", 1);
		return o;
	}

	/** One conversation of the owner's list (CloudMessageHome.RecordsBean); message is plain text. */
	public static JSONObject homeRecord(State state, State.Conversation c) {
		State.ChatMessage m = c.last;
		String title;
		if (c.chatType == 2) {
			State.Group g = state.group(c.peerId);
			title = g == null ? "" : g.name;
		} else {
			State.User peer = state.user(c.peerId);
			title = peer == null ? "" : peer.nickname;
		}
		JSONObject o = new JSONObject(true);
		o.put("id", c.peerId);
		o.put("chatType", c.chatType);
		o.put("msgType", m.ty);
		o.put("nickName", title);
		o.put("lastNickName", m.nickName);
		o.put("message", m.content);
		o.put("msgTime2", m.time);
		o.put("unreadEntries", c.unread);
		o.put("whiser", m.whiser);
		o.put("topping", c.topping);
		return o;
	}

	/**
	 * A waiting request (AddFriendBean): {"friends": requester with ex1 = greeting and ex10 = time} for a
	 * friend request, {"groups": GroupVerifyBean} for a request to join a group (from = the inviter or the
	 * sharer of the group's QR code, its nickNameWithRemark = desc when set; to = the user who would join).
	 */
	public static JSONObject pendingRequest(State state, State.PendingRequest r, ImServer im) {
		State.User from = state.user(r.fromUid);
		JSONObject o = new JSONObject(true);
		if (r.gid == null) {
			JSONObject f = user(from, im.isOnline(from.uid));
			f.put("ex1", r.desc);
			f.put("ex10", String.valueOf(r.time));
			o.put("friends", f);
		} else {
			State.Group g = state.group(r.gid);
			State.User to = state.user(r.joinUid != null ? r.joinUid : r.toUid);
			JSONObject v = new JSONObject(true);
			v.put("beTimestamp", String.valueOf(r.time));
			v.put("from", user(from, im.isOnline(from.uid)));
			if (r.desc != null)
				v.getJSONObject("from").put("nickNameWithRemark", r.desc);
			v.put("to", user(to, im.isOnline(to.uid)));
			v.put("group", g == null ? new JSONObject() : group(state, g, r.fromUid));
			o.put("groups", v);
		}
		return o;
	}
}
