// Stand-in server (not part of the app): chat messages — the relay of friend chat (typeu 3), which keeps
// every message for the cloud history and, for a receiver who is offline, for
// friends/getOfflineFriendsMessages (State.offlineFor); and the conversation list the app fetches after
// every login.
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
		JSONObject body = JSON.parseObject(content);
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
		state.recordMessage(m);
		String key = body.getString("f") != null ? body.getString("f") : fromUid;
		body.put("m", AESUtil.encrypt(m.content == null ? "" : m.content, key));
		if (!im.send(toUid, fromUid, typeu, body.toJSONString(), fp))
			state.addOffline(m);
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
