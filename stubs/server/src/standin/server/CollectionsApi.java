// Stand-in server (not part of the app): search of the cloud history (cloudMessages/getEsMessagesQuery), the
// messages users collect from their chats (cloudMessagesCollect/*), the images they keep as emoticons
// (emoticonCollection/*) and gifts (the older rest service 1012/21/*: the catalogue, points, gift packages,
// giving a gift). The history is State's; the collections are kept in State.collected, the gifts in
// State.gifts.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CollectionsApi {
	private final State state;

	CollectionsApi(StandInServer server) {
		this.state = server.state();
	}

	// ---------------------------------------------------------------- search

	/**
	 * GET cloudMessages/getEsMessagesQuery?fromId&loginId&msgType&content: loginId's messages of type msgType
	 * (0 text, 1 image, 5 file) whose content contains the content text (any case; "" = all of that type),
	 * since loginId last cleared each chat. With fromId "" (all chats): one MsgSummaryContentDTO a chat
	 * {dataId, chatType 0 single / 2 group, resultCount, and text, fp, date of its latest hit}, the chat with
	 * the latest hit first. With fromId (a uid or a group id): one MsgDetailContentDTO a hit (the same keys,
	 * resultCount 1, plus senderId, senderDisplayName), the latest first.
	 */
	Reply getEsMessagesQuery(Request req) {
		String owner = req.param("loginId");
		String fromId = req.param("fromId");
		int msgType = req.intParam("msgType", 0);
		String kw = req.param("content") == null ? "" : req.param("content").toLowerCase();
		Set<String> peers = new LinkedHashSet<>();
		synchronized (state) {
			if (fromId != null && !fromId.isEmpty())
				peers.add(fromId);
			else {
				for (State.Conversation c : state.conversations(owner))
					peers.add(c.peerId);
				peers.addAll(state.friendsOf(owner));
				for (State.Group g : state.groupsOf(owner))
					peers.add(g.gid);
			}
			List<JSONObject> out = new ArrayList<>();
			for (String peer : peers) {
				List<State.ChatMessage> hits = new ArrayList<>();
				for (State.ChatMessage m : state.history(owner, peer))
					if (m.ty == msgType && m.content != null && m.content.toLowerCase().contains(kw))
						hits.add(0, m);
				if (hits.isEmpty())
					continue;
				int chatType = state.group(peer) != null ? 2 : 0;
				if (fromId != null && !fromId.isEmpty()) {
					for (State.ChatMessage m : hits) {
						JSONObject o = hit(peer, chatType, 1, m);
						o.put("senderId", m.fromUid);
						o.put("senderDisplayName", m.nickName);
						out.add(o);
					}
				} else
					out.add(hit(peer, chatType, hits.size(), hits.get(0)));
			}
			out.sort((a, b) -> Long.compare(b.getLongValue("date"), a.getLongValue("date")));
			return Reply.ok(new JSONArray(new ArrayList<>(out)));
		}
	}

	private static JSONObject hit(String peer, int chatType, int count, State.ChatMessage m) {
		JSONObject o = new JSONObject(true);
		o.put("dataId", peer);
		o.put("chatType", chatType);
		o.put("resultCount", count);
		o.put("text", m.content);
		o.put("fp", m.fp);
		o.put("date", m.time);
		return o;
	}

	// ---------------------------------------------------------------- collected messages

	/** POST cloudMessagesCollect/add, NDB {uid, fingerprint, type (the msgType as text), content, fromUid, fromName}. */
	Reply collectAdd(Request req) {
		JSONObject q = req.newDataJson();
		if (state.user(q.getString("uid")) == null)
			return Reply.fail(400, "用户不存在");
		Collected.Item i = new Collected.Item();
		i.uid = q.getString("uid");
		i.fingerprint = q.getString("fingerprint");
		i.type = q.getIntValue("type");
		i.content = q.getString("content");
		i.fromUid = q.getString("fromUid");
		i.fromName = q.getString("fromName");
		i.time = System.currentTimeMillis();
		return Reply.ok(String.valueOf(state.collected.addItem(i).id));
	}

	/** GET cloudMessagesCollect/query?uid&pageNum&pageSize: MineCollectBean {records: [{id, type, content, fromName, createTime}], total}, the latest first. */
	Reply collectQuery(Request req) {
		List<Collected.Item> all = state.collected.items(req.param("uid"));
		int pageNum = Math.max(1, req.intParam("pageNum", 1));
		int pageSize = Math.max(1, req.intParam("pageSize", 10));
		JSONArray records = new JSONArray();
		for (int k = (pageNum - 1) * pageSize; k < Math.min(all.size(), pageNum * pageSize); k++) {
			Collected.Item i = all.get(k);
			JSONObject o = new JSONObject(true);
			o.put("id", i.id);
			o.put("type", i.type);
			o.put("content", i.content);
			o.put("fromName", i.fromName);
			o.put("createTime", Shapes.dateTime(i.time));
			records.add(o);
		}
		JSONObject data = new JSONObject(true);
		data.put("records", records);
		data.put("total", all.size());
		return Reply.ok(data);
	}

	/** GET cloudMessagesCollect/delete?id: removes one of the caller's (the login token's) collected messages. */
	Reply collectDelete(Request req) {
		if (!state.collected.removeItem(req.tokenUid(state), req.intParam("id", -1)))
			return Reply.fail(400, "收藏不存在");
		return Reply.ok(null);
	}

	// ---------------------------------------------------------------- emoticons

	/** GET emoticonCollection/query?userId: JSON array of Collectiion {id, content}, in the order added. */
	Reply emoticonQuery(Request req) {
		JSONArray out = new JSONArray();
		for (Collected.Emoticon e : state.collected.emoticons(req.param("userId"))) {
			JSONObject o = new JSONObject(true);
			o.put("id", String.valueOf(e.id));
			o.put("content", e.content);
			out.add(o);
		}
		return Reply.ok(out);
	}

	/** POST emoticonCollection/add, NDB {userId, content (image file name)}: data = the new entry's id. */
	Reply emoticonAdd(Request req) {
		JSONObject q = req.newDataJson();
		String uid = q.getString("userId");
		String content = q.getString("content");
		if (state.user(uid) == null)
			return Reply.fail(400, "用户不存在");
		if (content == null || content.isEmpty())
			return Reply.fail(400, "表情不能为空");
		return Reply.ok(String.valueOf(state.collected.addEmoticon(uid, content).id));
	}

	/** GET emoticonCollection/delete/{id,id,...}: removes those of the caller's (the login token's) emoticons. */
	Reply emoticonDelete(Request req) {
		List<Integer> ids = new ArrayList<>();
		for (String s : req.lastSegment().split(","))
			try {
				ids.add(Integer.parseInt(s.trim()));
			} catch (NumberFormatException e) {
				return Reply.fail(400, "参数错误");
			}
		if (state.collected.removeEmoticons(req.tokenUid(state), ids) == 0)
			return Reply.fail(400, "表情不存在");
		return Reply.ok(null);
	}

	// ---------------------------------------------------------------- gifts (rest_post 1012/21/*)

	/** 24: the catalogue, JSON array of Gift {ident, name, price, res_drawable_id, res_dialogue}. */
	Object giftCatalogue(LegacyRest.Call call) {
		JSONArray out = new JSONArray();
		for (Gifts.Gift g : state.gifts.catalogue()) {
			JSONObject o = new JSONObject(true);
			o.put("ident", g.ident);
			o.put("name", g.name);
			o.put("price", g.price);
			o.put("res_drawable_id", g.resDrawableId);
			o.put("res_dialogue", g.resDialogue);
			out.add(o);
		}
		return out;
	}

	/** 23 {local_uid}: the user's gift package as rows [ident, count] (both text). */
	Object giftPackage(LegacyRest.Call call) {
		JSONArray out = new JSONArray();
		for (Map.Entry<String, Integer> e : state.gifts.packageOf(call.newDataJson().getString("local_uid")).entrySet()) {
			JSONArray row = new JSONArray();
			row.add(e.getKey());
			row.add(String.valueOf(e.getValue()));
			out.add(row);
		}
		return out;
	}

	/** 7 {user_uid}: the user's points, as text. */
	Object points(LegacyRest.Call call) {
		return String.valueOf(state.gifts.points(call.newDataJson().getString("user_uid")));
	}

	/** 8 {src_uid, dest_uid, gift_ident}: src pays the gift's price in points, dest's package gets the gift. */
	Object giveGift(LegacyRest.Call call) {
		JSONObject q = call.newDataJson();
		Gifts.Gift g = state.gifts.gift(q.getString("gift_ident"));
		if (g == null || state.user(q.getString("dest_uid")) == null)
			throw new LegacyRest.Refused("礼物或用户不存在");
		if (!state.gifts.give(q.getString("src_uid"), q.getString("dest_uid"), g))
			throw new LegacyRest.Refused("积分不足");
		JSONObject r = new JSONObject(true);
		r.put("score", state.gifts.points(q.getString("src_uid")));
		return r;
	}

	/** 9 {src_uid}: every gift in the user's package turns into its price in points. */
	Object cashInGifts(LegacyRest.Call call) {
		String uid = call.newDataJson().getString("src_uid");
		state.gifts.cashIn(uid);
		JSONObject r = new JSONObject(true);
		r.put("score", state.gifts.points(uid));
		return r;
	}
}
