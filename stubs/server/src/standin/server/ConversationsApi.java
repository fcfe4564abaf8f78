// Stand-in server (not part of the app): a user's own marks on the entries of the conversation list
// (cloudMessagesRecord/*): read/unread, pinned, deleted, history cleared. Each body names the peer (a uid
// or a group id) and the user whose list it is; getHomePage / getHomePageList (MessagesApi) show the result.
package standin.server;

import com.alibaba.fastjson.JSONObject;

final class ConversationsApi {
	private final State state;

	ConversationsApi(StandInServer server) {
		this.state = server.state();
	}

	/** destUid's entry for srcUid (made when there is none yet, e.g. a chat pinned before any message). */
	private State.Conversation entry(String ownerUid, String peerId) {
		return state.conversationOrNew(ownerUid, peerId, state.group(peerId) != null ? 2 : 0);
	}

	/** POST cloudMessagesRecord/setMessagesReadStatus {srcUid, destUid, unreadEntries: 0 read / 1 unread}. */
	Reply setMessagesReadStatus(Request req) {
		JSONObject q = req.json();
		synchronized (state) {
			State.Conversation c = entry(q.getString("destUid"), q.getString("srcUid"));
			c.unread = q.getIntValue("unreadEntries") == 0 ? 0 : Math.max(1, c.unread);
		}
		return Reply.ok(null);
	}

	/** POST cloudMessagesRecord/setMessagesToppingStatus {srcUid, destUid, topping: 1 pinned / 0 not}. */
	Reply setMessagesToppingStatus(Request req) {
		JSONObject q = req.json();
		synchronized (state) {
			entry(q.getString("destUid"), q.getString("srcUid")).topping = q.getIntValue("topping") != 0 ? 1 : 0;
		}
		return Reply.ok(null);
	}

	/**
	 * POST cloudMessagesRecord/setMessagesDeletedStatus {srcUid, destUid, deleted: 1}: the entry leaves the
	 * owner's list (with its unread count) until a new message comes.
	 */
	Reply setMessagesDeletedStatus(Request req) {
		JSONObject q = req.json();
		synchronized (state) {
			State.Conversation c = entry(q.getString("destUid"), q.getString("srcUid"));
			c.deleted = q.getIntValue("deleted") == 1;
			if (c.deleted)
				c.unread = 0;
		}
		return Reply.ok(null);
	}

	/** POST cloudMessagesRecord/clearNotReadCloudMsgNum {fromId: peer, loginId: owner}: nothing unread. */
	Reply clearNotReadCloudMsgNum(Request req) {
		JSONObject q = req.json();
		synchronized (state) {
			State.Conversation c = state.conversation(q.getString("loginId"), q.getString("fromId"));
			if (c != null)
				c.unread = 0;
		}
		return Reply.ok(null);
	}

	/**
	 * POST cloudMessagesRecord/clearMessages {fromId: peer, loginId: owner}: the owner's history with the
	 * peer ends here (the other side keeps its own); the entry has no last message until a new one comes.
	 */
	Reply clearMessages(Request req) {
		JSONObject q = req.json();
		synchronized (state) {
			State.Conversation c = entry(q.getString("loginId"), q.getString("fromId"));
			c.clearedAt = System.currentTimeMillis();
			c.last = null;
			c.unread = 0;
		}
		return Reply.ok(null);
	}
}
