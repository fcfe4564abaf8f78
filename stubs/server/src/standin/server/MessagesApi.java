// Stand-in server (not part of the app): chat messages — the relay of friend chat (typeu 3) and temp chat
// (typeu 42 to the server, relayed as 43), which keeps every message for the cloud history
// (cloudMessages/getPage) and, for a receiver who is offline, for friends/getOfflineFriendsMessages
// (State.offlineFor); a revoke (ty 91) changes the kept message into the revoked one; the read receipt of
// a burn-after-reading message (typeu 55) and the two-way clear (typeu 56) remove what the server keeps;
// and the conversation list the app fetches after every login.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.http.utils.AESUtil;

import java.util.List;

final class MessagesApi {
	private final State state;

	MessagesApi(StandInServer server) {
		this.state = server.state();
	}

	/**
	 * IM typeu 3 from a user to a friend: body MsgBody4FriendNew {f, t, m (plain), ty, whiser}. Kept with
	 * the packet's fp; relayed with m encrypted with key f (the app decrypts it with the sender's uid).
	 */
	void friendChat(ImServer im, String fromUid, String toUid, int typeu, String fp, String content) {
		relay(im, fromUid, toUid, typeu, fp, JSON.parseObject(content));
	}

	/**
	 * IM typeu 42 from a user to the server: a temp (stranger) chat message, body MsgBody4Guest {f, t, m
	 * (plain), ty, nickName}. Kept like a friend chat message and relayed to t as typeu 43, m encrypted
	 * with key f.
	 */
	void tempChat(ImServer im, String fromUid, String fp, String content) {
		JSONObject body = JSON.parseObject(content);
		relay(im, fromUid, body.getString("t"), 43, fp, body);
	}

	/**
	 * Keeps the message (a revoke, ty 91, changes the kept message it names instead), and relays it with
	 * m encrypted with key f; for a receiver who is offline it waits in State.offlineFor.
	 */
	private void relay(ImServer im, String fromUid, String toUid, int typeu, String fp, JSONObject body) {
		State.User sender = state.user(fromUid);
		State.ChatMessage m = new State.ChatMessage();
		m.fp = fp;
		m.fromUid = fromUid;
		m.toId = toUid;
		m.chatType = 0;
		m.ty = body.getIntValue("ty");
		m.content = body.getString("m");
		m.whiser = body.getIntValue("whiser");
		m.nickName = sender == null ? "" : sender.nickname;
		m.time = System.currentTimeMillis();
		if (m.ty == 91) {
			JSONObject revoked = JSON.parseObject(m.content);
			State.ChatMessage original = state.messageByFp(revoked == null ? null : revoked.getString("fpForMessage"));
			synchronized (state) {
				if (original != null && original.fromUid.equals(fromUid)) {
					original.ty = 91;
					original.content = m.content;
				}
			}
		} else {
			state.recordMessage(m);
		}
		String key = body.getString("f") != null ? body.getString("f") : fromUid;
		body.put("m", AESUtil.encrypt(m.content == null ? "" : m.content, key));
		if (!im.send(toUid, fromUid, typeu, body.toJSONString(), fp))
			state.addOffline(m);
	}

	/** IM typeu 55 from the reader of a burn-after-reading message to its sender, body = the message's fp: gone from the server too. */
	void whisperRead(ImServer im, String fromUid, String toUid, int typeu, String fp, String content) {
		State.ChatMessage m = state.messageByFp(content);
		if (m != null && m.toId.equals(fromUid) && m.fromUid.equals(toUid))
			state.removeMessage(content);
		im.send(toUid, fromUid, typeu, content, fp);
	}

	/** IM typeu 56 from a user to a friend, body = the sender's uid: both sides' history is cleared, here too. */
	void clearBothSides(ImServer im, String fromUid, String toUid, int typeu, String fp, String content) {
		long now = System.currentTimeMillis();
		synchronized (state) {
			state.conversationOrNew(fromUid, toUid, 0).clearedAt = now;
			state.conversationOrNew(toUid, fromUid, 0).clearedAt = now;
		}
		im.send(toUid, fromUid, typeu, content, fp);
	}

	/**
	 * POST friends/getOfflineFriendsMessages, DataFromClient 1008/4/8 {user_uid, from_user_uid (null = from
	 * anyone), include_fp}: what waited for user_uid while offline, oldest first, as a JSON array of
	 * OfflineMsgDTONew; handed out once.
	 */
	Reply getOfflineFriendsMessages(Request req) {
		JSONObject q = req.newDataJson();
		String uid = q.getString("user_uid");
		if (state.user(uid) == null)
			return Reply.fail(400, "用户不存在");
		JSONArray out = new JSONArray();
		for (State.ChatMessage m : state.offlineFor(uid, q.getString("from_user_uid"), true))
			out.add(Shapes.offlineMsg(state, m));
		return Reply.ok(out);
	}

	/**
	 * GET cloudMessages/getPage?pageNum&pageSize&chatType&fromId&loginId&fingerPrintOfProtocal&queryStatus:
	 * a page of loginId's history with fromId (a uid, or a group id for chatType 2) next to the message
	 * with that fp: queryStatus 2 the older ones, 3 the newer ones, 1 the page around it (itself included);
	 * oldest first, as CloudMessage {"records": [Message]} (the app's chat model, key = field name). An
	 * unknown fp gives no records.
	 */
	Reply getPage(Request req) {
		String owner = req.param("loginId");
		String peer = req.param("fromId");
		String fp = req.param("fingerPrintOfProtocal");
		int pageSize = Math.max(1, req.intParam("pageSize", 20));
		int status = req.intParam("queryStatus", 2);
		boolean group = req.intParam("chatType", 0) == 2;
		JSONArray records = new JSONArray();
		synchronized (state) {
			List<State.ChatMessage> h = state.history(owner, peer);
			int at = -1;
			for (int i = 0; i < h.size(); i++)
				if (fp != null && (fp.equals(h.get(i).fp) || (group && fp.equals(h.get(i).parentFp))))
					at = i;
			if (at >= 0) {
				int from, to;
				if (status == 3) {
					from = at + 1;
					to = Math.min(h.size(), from + pageSize);
				} else if (status == 1) {
					from = Math.max(0, at - pageSize / 2);
					to = Math.min(h.size(), from + pageSize);
				} else {
					to = at;
					from = Math.max(0, to - pageSize);
				}
				for (State.ChatMessage m : h.subList(from, to))
					records.add(Shapes.cloudMessage(m));
			}
		}
		JSONObject data = new JSONObject(true);
		data.put("records", records);
		return Reply.ok(data);
	}

	/**
	 * GET cloudMessages/getHomePage?pageNum&pageSize&uid&readZero: the user's conversations, latest
	 * first, as CloudMessageHome {"records": [RecordsBean], "total"}; readZero=1 keeps only those with
	 * unread messages (the app sends 0).
	 */
	Reply getHomePage(Request req) {
		String uid = req.param("uid");
		int pageNum = Math.max(1, req.intParam("pageNum", 1));
		int pageSize = Math.max(1, req.intParam("pageSize", 10));
		boolean onlyUnread = req.intParam("readZero", 0) == 1;
		JSONArray records = new JSONArray();
		int total = 0;
		synchronized (state) {
			List<State.Conversation> list = state.conversations(uid);
			if (onlyUnread)
				list.removeIf(c -> c.unread == 0);
			total = list.size();
			for (int i = (pageNum - 1) * pageSize; i < Math.min(total, pageNum * pageSize); i++)
				records.add(Shapes.homeRecord(state, list.get(i)));
		}
		JSONObject data = new JSONObject(true);
		data.put("records", records);
		data.put("total", total);
		return Reply.ok(data);
	}

	/**
	 * GET cloudMessages/getHomePageList?loginId&personNum&msgNum&hasUnreadEntries: the last msgNum
	 * messages of each of the personNum latest conversations (hasUnreadEntries=1: only those with unread
	 * messages; the app sends 0), oldest first per conversation, as a JSON array of OfflineMsgDTONew.
	 */
	Reply getHomePageList(Request req) {
		String uid = req.param("loginId");
		int personNum = req.intParam("personNum", 100);
		int msgNum = req.intParam("msgNum", 10);
		boolean onlyUnread = req.intParam("hasUnreadEntries", 0) == 1;
		JSONArray out = new JSONArray();
		synchronized (state) {
			List<State.Conversation> list = state.conversations(uid);
			if (onlyUnread)
				list.removeIf(c -> c.unread == 0);
			for (State.Conversation c : list.subList(0, Math.min(personNum, list.size()))) {
				List<State.ChatMessage> h = state.history(uid, c.peerId);
				for (State.ChatMessage m : h.subList(Math.max(0, h.size() - msgNum), h.size()))
					out.add(Shapes.offlineMsg(state, m));
			}
		}
		return Reply.ok(out);
	}
}
