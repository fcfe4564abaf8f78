// Stand-in server (not part of the app): the wallet paths — balance and bills (custAccount*, custAccountRecord/*),
// the pay password (user/setPayPwd, user/updatePayPwdByPhoneCheckCode), recharge through Alipay and withdrawal
// (alipay/*), withdrawal accounts (payCards/*) and red packets (redEnvelope/*, redEnvelopeRecord/*; a group's
// permission list, kept by GroupsApi, limits who may grab). Balances and records are the server's own
// (State.wallet); a recharge is credited, and a pretty number bought with Alipay (MoreApi) given, only when
// Alipay's asynchronous notification (alipay/notify, the order's notify_url) reports it paid. The client sends no chat message for a red packet: the server puts it
// into the chat (IM typeu 3 / 45, msgType 12), tells sender and grabber of each grab (msgType 16) and sends
// the withdrawal's pay notice (msgType 15).
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.http.utils.AESUtil;
import com.sun.net.httpserver.HttpExchange;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

final class WalletApi {
	private final State state;
	private final StandInServer server;

	WalletApi(StandInServer server) {
		this.server = server;
		this.state = server.state();
	}

	private Wallet wallet() {
		return state.wallet;
	}

	private static int year(long ms) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ms);
		return c.get(Calendar.YEAR);
	}

	/** The pay password check every payment makes; null when it fits, else the refusal. */
	static Reply payPwdRefusal(State.User u, String pwd) {
		if (u == null)
			return Reply.fail(400, "用户不存在");
		if (u.payPwd.isEmpty())
			return Reply.fail(400, "请先设置支付密码");
		if (!u.payPwd.equals(pwd))
			return Reply.fail(400, "支付密码错误");
		return null;
	}

	// ---------------------------------------------------------------- balance and bills

	/** GET custAccount/getByUserId?uid: the balance as text, e.g. "12.50". */
	Reply balance(Request req) {
		return Reply.ok(Wallet.money(wallet().balance(req.param("uid"))));
	}

	/**
	 * GET custAccountRecord/queryRecord?loginUid&year&month&type: the records of the year (of one month when
	 * month is set), as BillBean per month, newest first: {in, out, date "yyyy-MM", list}. type is the bill
	 * screen's category: "" all, 1 red packets, 2 transfers (the app has none), 3 withdrawals, 4 refunds.
	 */
	Reply queryRecord(Request req) {
		String uid = req.param("loginUid");
		int year = req.intParam("year", Calendar.getInstance().get(Calendar.YEAR));
		int month = req.intParam("month", 0);
		Set<String> types = typesOf(req.param("type"));
		JSONArray out = new JSONArray();
		JSONObject current = null;
		for (Wallet.Record r : wallet().records(uid)) {
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(r.time);
			if (c.get(Calendar.YEAR) != year || (month != 0 && c.get(Calendar.MONTH) + 1 != month)
					|| (types != null && !types.contains(r.type)))
				continue;
			String date = String.format("%tY-%<tm", r.time);
			if (current == null || !date.equals(current.getString("date"))) {
				current = new JSONObject(true);
				current.put("in", "0.00");
				current.put("out", "0.00");
				current.put("date", date);
				current.put("list", new JSONArray());
				out.add(current);
			}
			String sum = r.amount.signum() > 0 ? "in" : "out";
			current.put(sum, Wallet.money(new BigDecimal(current.getString(sum)).add(r.amount.abs())));
			JSONObject item = new JSONObject(true);
			item.put("id", String.valueOf(r.id));
			item.put("targetUid", r.targetUid);
			item.put("title", r.title);
			item.put("amount", Wallet.money(r.amount));
			item.put("date", String.format("%tY-%<tm-%<td %<tH:%<tM", r.time));
			item.put("balance", Wallet.money(r.balance));
			item.put("type", r.type);
			current.getJSONArray("list").add(item);
		}
		return Reply.ok(out);
	}

	private static Set<String> typesOf(String category) {
		if (category == null || category.isEmpty())
			return null;
		switch (category) {
		case "1":
			return Set.of(Wallet.RED_SENT, Wallet.RED_RECEIVED);
		case "2":
			return Set.of();
		case "3":
			return Set.of(Wallet.WITHDRAWAL);
		case "4":
			return Set.of(Wallet.RED_REFUND);
		default:
			return null;
		}
	}

	/** GET custAccountRecord/queryRecordInfo?id: BillDetailedBean. */
	Reply queryRecordInfo(Request req) {
		Wallet.Record r = wallet().record(req.intParam("id", -1));
		if (r == null)
			return Reply.fail(400, "记录不存在");
		JSONObject o = new JSONObject(true);
		o.put("id", r.id);
		o.put("oddNumbers", r.oddNumbers);
		o.put("uid", r.uid);
		o.put("targetUid", r.targetUid);
		o.put("type", r.type);
		o.put("status", r.status);
		o.put("price", Wallet.money(r.amount));
		o.put("title", r.title);
		o.put("createTime", Shapes.dateTime(r.time));
		o.put("balance", Wallet.money(r.balance));
		o.put("redId", r.redId);
		return Reply.ok(o);
	}

	// ---------------------------------------------------------------- pay password

	/** POST user/setPayPwd, NewDataBean{userId, pwd}: sets (or replaces) the pay password. */
	Reply setPayPwd(Request req) {
		JSONObject r = req.newDataJson();
		State.User u = state.user(r.getString("userId"));
		String pwd = r.getString("pwd");
		if (u == null)
			return Reply.fail(400, "用户不存在");
		if (pwd == null || pwd.isEmpty())
			return Reply.fail(400, "密码不能为空");
		u.payPwd = pwd;
		StandInServer.log("pay password of " + u.uid + " set");
		return Reply.ok(null);
	}

	/** POST user/updatePayPwdByPhoneCheckCode, NewDataBean{userId, phone, code, pwd}: the account's phone and its SMS code allow a new pay password. */
	Reply updatePayPwdByCode(Request req) {
		JSONObject r = req.newDataJson();
		State.User u = state.user(r.getString("userId"));
		String phone = r.getString("phone");
		String pwd = r.getString("pwd");
		if (u == null)
			return Reply.fail(400, "用户不存在");
		if (!u.phone.equals(phone))
			return Reply.fail(400, "手机号与账号不符");
		if (pwd == null || pwd.isEmpty())
			return Reply.fail(400, "密码不能为空");
		if (!state.useSmsCode(phone, r.getString("code")))
			return Reply.fail(400, "验证码错误");
		u.payPwd = pwd;
		StandInServer.log("pay password of " + u.uid + " reset by SMS code");
		return Reply.ok(null);
	}

	// ---------------------------------------------------------------- recharge through Alipay

	/**
	 * POST alipay/trade/app/pay, {"newData": "{userId, amount}"} (plain JSON text, not encrypted): a new
	 * recharge order; data is the order string the app hands to the Alipay SDK, with the order (biz_content)
	 * and the notify_url where Alipay reports the payment. Nothing is credited here.
	 */
	Reply alipayPay(Request req) {
		JSONObject r = JSON.parseObject(req.json().getString("newData"));
		State.User u = state.user(r.getString("userId"));
		BigDecimal amount = Wallet.parseAmount(String.valueOf(r.getString("amount")));
		if (u == null)
			return Reply.fail(400, "用户不存在");
		if (amount == null)
			return Reply.fail(400, "请选择充值金额");
		Wallet.Order o = wallet().newOrder(u.uid, amount);
		StandInServer.log("recharge order " + o.outTradeNo + " of " + u.uid + ": " + Wallet.money(amount));
		return Reply.ok(alipayOrder(req, o.outTradeNo, amount, "零钱充值", o.time));
	}

	/** The order string for the Alipay SDK: the order (biz_content) and the notify_url where Alipay reports the payment. */
	static String alipayOrder(Request req, String outTradeNo, BigDecimal amount, String subject, long time) {
		JSONObject biz = new JSONObject(true);
		biz.put("out_trade_no", outTradeNo);
		biz.put("total_amount", Wallet.money(amount));
		biz.put("subject", subject);
		biz.put("product_code", "QUICK_MSECURITY_PAY");
		String notifyUrl = "http://" + req.header("Host") + "/alipay/notify";
		return "app_id=" + enc("standin") + "&biz_content=" + enc(biz.toJSONString()) + "&charset=utf-8"
				+ "&method=alipay.trade.app.pay&notify_url=" + enc(notifyUrl) + "&sign_type=RSA2&timestamp="
				+ enc(Shapes.dateTime(time)) + "&version=1.0";
	}

	private static String enc(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	/**
	 * POST alipay/notify (the orders' notify_url), form fields as Alipay's asynchronous notification:
	 * out_trade_no, trade_status, total_amount. A TRADE_SUCCESS of the order's amount credits the order once,
	 * or for a pretty number's order gives the number to its buyer. Answers "success" as Alipay expects.
	 */
	void alipayNotify(Request req, HttpExchange ex) throws Exception {
		Wallet.Order o = wallet().order(req.param("out_trade_no"));
		More.Purchase p = state.more.purchase(req.param("out_trade_no"));
		String status = req.param("trade_status");
		boolean paid = "TRADE_SUCCESS".equals(status) || "TRADE_FINISHED".equals(status);
		if (o != null && paid && Wallet.money(o.amount).equals(req.param("total_amount"))) {
			if (wallet().orderPaid(o.outTradeNo) != null)
				StandInServer.log("recharge order " + o.outTradeNo + " paid: " + o.uid + " +" + Wallet.money(o.amount));
			HttpPort.send(ex, 200, "text/plain; charset=utf-8", "success".getBytes(StandardCharsets.UTF_8));
		} else if (p != null && paid && Wallet.money(p.amount).equals(req.param("total_amount"))) {
			if (state.more.purchasePaid(p))
				StandInServer.log("pretty number order " + p.outTradeNo + " paid: number " + p.numberId + " to " + p.uid + " " + p.gid);
			HttpPort.send(ex, 200, "text/plain; charset=utf-8", "success".getBytes(StandardCharsets.UTF_8));
		} else {
			HttpPort.send(ex, 200, "text/plain; charset=utf-8", "failure".getBytes(StandardCharsets.UTF_8));
		}
	}

	// ---------------------------------------------------------------- withdrawal accounts and withdrawals

	/** POST payCards/add, NewDataBean{userId, type, cardNo, realName}. */
	Reply addCard(Request req) {
		JSONObject r = req.newDataJson();
		String userId = r.getString("userId");
		if (state.user(userId) == null)
			return Reply.fail(400, "用户不存在");
		Wallet.Card c = wallet().addCard(userId, r.getString("type"), r.getString("cardNo"), r.getString("realName"));
		return Reply.ok(String.valueOf(c.id));
	}

	/** GET payCards/delete/{id}: unbinds one of the caller's accounts (the login token names the caller). */
	Reply deleteCard(Request req) {
		Wallet.Card c = wallet().card(Integer.parseInt(req.lastSegment()));
		if (c == null || !c.userId.equals(req.tokenUid(state)))
			return Reply.fail(400, "账号不存在");
		wallet().removeCard(c);
		return Reply.ok(null);
	}

	/** GET payCards/queryList?userId: JSON array of BankCardBean. */
	Reply listCards(Request req) {
		JSONArray out = new JSONArray();
		for (Wallet.Card c : wallet().cards(req.param("userId"))) {
			JSONObject o = new JSONObject(true);
			o.put("id", c.id);
			o.put("userId", c.userId);
			o.put("type", c.type);
			o.put("realName", c.realName);
			o.put("cardNo", c.cardNo);
			o.put("createTime", Shapes.dateTime(c.createTime));
			out.add(o);
		}
		return Reply.ok(out);
	}

	/**
	 * POST alipay/withdrawal, NewDataBean{userId, amount, cardId, payPwd}: takes the amount from the balance
	 * (refused above the balance) for review, and sends the pay notice (msgType 15, data0 "5").
	 */
	Reply withdraw(Request req) {
		JSONObject r = req.newDataJson();
		State.User u = state.user(r.getString("userId"));
		Reply refused = payPwdRefusal(u, r.getString("payPwd"));
		if (refused != null)
			return refused;
		Wallet.Card card = wallet().card(r.getIntValue("cardId"));
		if (card == null || !card.userId.equals(u.uid))
			return Reply.fail(400, "请选择提现账号");
		BigDecimal amount = Wallet.parseAmount(String.valueOf(r.getString("amount")));
		if (amount == null)
			return Reply.fail(400, "请输入正确的金额");
		Wallet.Record rec = wallet().withdraw(u.uid, amount);
		if (rec == null)
			return Reply.fail(400, "余额不足");
		JSONObject notice = new JSONObject(true);
		notice.put("data0", Wallet.WITHDRAWAL);
		notice.put("data1", String.valueOf(rec.id));
		notice.put("data2", "¥" + Wallet.money(amount));
		notice.put("data3", "支付宝(" + card.realName + ")");
		notice.put("data4", Shapes.dateTime(rec.time));
		notice.put("data5", "1-3个工作日");
		pushPayNotice(u.uid, notice.toJSONString());
		StandInServer.log("withdrawal of " + u.uid + ": " + Wallet.money(amount));
		return Reply.ok(String.valueOf(rec.id));
	}

	// ---------------------------------------------------------------- red packets

	/**
	 * POST redEnvelope/add, NewDataBean{srcUid, destUid, destType "1" friend / "2" group, title, cover, price
	 * (the whole amount), num, type "1" normal / "2" lucky / "3" exclusive, exclusiveUid, payPwd}: paid from
	 * the balance; the packet then goes into the chat as msgType 12 (SendRedBean) from the sender.
	 */
	Reply addRedPacket(Request req) {
		JSONObject r = req.newDataJson();
		State.User src = state.user(r.getString("srcUid"));
		Reply refused = payPwdRefusal(src, r.getString("payPwd"));
		if (refused != null)
			return refused;
		String destUid = r.getString("destUid");
		String destType = r.getString("destType");
		String type = r.getString("type");
		String exclusiveUid = r.getString("exclusiveUid");
		BigDecimal price = Wallet.parseAmount(String.valueOf(r.getString("price")));
		int num;
		try {
			num = Integer.parseInt(String.valueOf(r.getString("num")).trim());
		} catch (NumberFormatException e) {
			num = 0;
		}
		if (price == null)
			return Reply.fail(400, "请输入正确的金额");
		if (num < 1)
			return Reply.fail(400, "请输入红包个数");
		if (price.compareTo(BigDecimal.valueOf(num, 2)) < 0)
			return Reply.fail(400, "单个红包金额不可低于0.01元");
		State.Group g = null;
		if ("2".equals(destType)) {
			g = state.group(destUid);
			if (g == null || !g.members.containsKey(src.uid))
				return Reply.fail(400, "你不在该群中");
			if (Wallet.EXCLUSIVE.equals(type) && !g.members.containsKey(exclusiveUid))
				return Reply.fail(400, "请选择指定人");
		} else if (state.user(destUid) == null) {
			return Reply.fail(400, "用户不存在");
		}
		Wallet.RedPacket p = wallet().addPacket(src.uid, destUid, destType, type, r.getString("title"), price, num,
				Wallet.EXCLUSIVE.equals(type) ? exclusiveUid : "");
		if (p == null)
			return Reply.fail(400, "余额不足");
		JSONObject bean = new JSONObject(true);
		bean.put("id", p.id);
		bean.put("srcUid", src.uid);
		bean.put("srcName", src.nickname);
		bean.put("title", p.title);
		bean.put("type", p.type);
		bean.put("exclusiveNames", p.exclusiveUid.isEmpty() ? "" : displayName(g, p.exclusiveUid));
		if (g != null)
			pushGroupMessage(src.uid, g, 12, bean.toJSONString(), g.members.keySet(), true);
		else
			pushFriendMessage(src.uid, destUid, 12, bean.toJSONString());
		StandInServer.log("red packet " + p.id + " from " + src.uid + " to " + destUid + ": " + Wallet.money(price) + " x" + num + " type " + type);
		return Reply.ok(p.id);
	}

	/** GET redEnvelope/queryRedStatus?id&uid: QueryRedStatusBean {status "1" some left / "2" all taken, receive: uid took a share}. */
	Reply redStatus(Request req) {
		Wallet.RedPacket p = wallet().packet(req.param("id"));
		if (p == null)
			return Reply.fail(400, "红包不存在");
		JSONObject o = new JSONObject(true);
		synchronized (wallet()) {
			o.put("status", p.grabs.size() >= p.num ? "2" : "1");
			o.put("receive", p.grabOf(req.param("uid")) != null);
		}
		return Reply.ok(o);
	}

	/**
	 * POST redEnvelope/get, NewDataBean{id, uid}: uid takes a share (a friend's packet only by that friend; a
	 * group's by its members, an exclusive one only by its member, and where the group keeps a permission list
	 * only by those on it). Sender and grabber then get the msgType 16 notice (RedNoticeBean) in the chat.
	 */
	Reply grabRedPacket(Request req) {
		JSONObject r = req.newDataJson();
		Wallet.RedPacket p = wallet().packet(r.getString("id"));
		State.User u = state.user(r.getString("uid"));
		if (p == null || u == null)
			return Reply.fail(400, "红包不存在");
		State.Group g = "2".equals(p.destType) ? state.group(p.destUid) : null;
		if (g == null && !u.uid.equals(p.destUid))
			return Reply.fail(400, "该红包只能由对方领取");
		if (g != null) {
			if (!g.members.containsKey(u.uid))
				return Reply.fail(400, "你不在该群中");
			if (Wallet.EXCLUSIVE.equals(p.type) && !u.uid.equals(p.exclusiveUid))
				return Reply.fail(400, "这是专属红包，只有指定的人可以领取");
			synchronized (state) {
				if (!g.redPacketAllowed.isEmpty() && !g.redPacketAllowed.contains(u.uid))
					return Reply.fail(400, "你没有抢红包的权限");
			}
		}
		Wallet.Grab grab;
		synchronized (wallet()) {
			if (p.grabOf(u.uid) != null)
				return Reply.fail(400, "你已领取过该红包");
			grab = wallet().grab(p, u.uid);
		}
		if (grab == null)
			return Reply.fail(400, "手慢了，红包派完了");
		State.User src = state.user(p.srcUid);
		JSONObject notice = new JSONObject(true);
		notice.put("fromId", p.srcUid);
		notice.put("fromName", g != null ? displayName(g, p.srcUid) : src.nickname);
		notice.put("toId", u.uid);
		notice.put("toName", g != null ? displayName(g, u.uid) : u.nickname);
		if (g != null)
			pushGroupMessage(u.uid, g, 16, notice.toJSONString(), new LinkedHashSet<>(List.of(p.srcUid, u.uid)), false);
		else
			pushFriendMessage(u.uid, p.srcUid, 16, notice.toJSONString());
		StandInServer.log("red packet " + p.id + ": " + u.uid + " took " + Wallet.money(grab.amount));
		return Reply.ok(Wallet.money(grab.amount));
	}

	/**
	 * GET redEnvelope/queryInfo?id&uid: RedDetailBean — price is what uid took ("" if nothing), content the
	 * "X的红包" line, list the grabs (best marks the largest share of a lucky packet once all are taken).
	 */
	Reply redInfo(Request req) {
		Wallet.RedPacket p = wallet().packet(req.param("id"));
		if (p == null)
			return Reply.fail(400, "红包不存在");
		String uid = req.param("uid");
		State.User src = state.user(p.srcUid);
		State.Group g = "2".equals(p.destType) ? state.group(p.destUid) : null;
		JSONObject o = new JSONObject(true);
		synchronized (wallet()) {
			Wallet.Grab mine = p.grabOf(uid);
			Wallet.Grab best = null;
			if (Wallet.LUCKY.equals(p.type) && p.grabs.size() >= p.num)
				for (Wallet.Grab x : p.grabs)
					if (best == null || x.amount.compareTo(best.amount) > 0)
						best = x;
			o.put("id", p.id);
			o.put("sendUid", p.srcUid);
			o.put("sendUname", src.nickname);
			o.put("sendHead", src.avatarFileName);
			o.put("title", p.title);
			o.put("content", src.nickname + "的红包");
			o.put("price", mine == null ? "" : Wallet.money(mine.amount));
			o.put("totalPrice", Wallet.money(p.total));
			o.put("residuePrice", Wallet.money(p.residue));
			o.put("totalNum", String.valueOf(p.num));
			o.put("useNum", String.valueOf(p.grabs.size()));
			JSONArray list = new JSONArray();
			for (Wallet.Grab x : p.grabs) {
				State.User gu = state.user(x.uid);
				JSONObject item = new JSONObject(true);
				item.put("best", x == best);
				item.put("createTime", Shapes.dateTime(x.time));
				item.put("head", gu.avatarFileName);
				item.put("id", p.id + "-" + x.uid);
				item.put("price", Wallet.money(x.amount));
				item.put("redId", p.id);
				item.put("uid", x.uid);
				item.put("uname", g != null ? displayName(g, x.uid) : gu.nickname);
				list.add(item);
			}
			o.put("list", list);
		}
		return Reply.ok(o);
	}

	/** GET redEnvelopeRecord/getRedEnvelopeQuery?uid&year: the packets uid took a share of that year (QueryRedDetailBean). */
	Reply receivedRecords(Request req) {
		String uid = req.param("uid");
		int year = req.intParam("year", 0);
		List<JSONObject> items = new ArrayList<>();
		BigDecimal sum = BigDecimal.ZERO;
		synchronized (wallet()) {
			for (Wallet.RedPacket p : wallet().packetsGrabbedBy(uid)) {
				Wallet.Grab grab = p.grabOf(uid);
				if (year(grab.time) != year)
					continue;
				State.User src = state.user(p.srcUid);
				JSONObject item = new JSONObject(true);
				item.put("createTime", Shapes.dateTime(grab.time));
				item.put("head", src.avatarFileName);
				item.put("price", Wallet.money(grab.amount));
				item.put("totalNum", "");
				item.put("uid", src.uid);
				item.put("uname", src.nickname);
				item.put("useNum", "");
				items.add(item);
				sum = sum.add(grab.amount);
			}
		}
		return Reply.ok(recordsBean(uid, items, sum));
	}

	/** GET redEnvelope/sendRedEnvelopeQuery?uid&year: the packets uid sent that year (QueryRedDetailBean). */
	Reply sentRecords(Request req) {
		String uid = req.param("uid");
		int year = req.intParam("year", 0);
		State.User me = state.user(uid);
		List<JSONObject> items = new ArrayList<>();
		BigDecimal sum = BigDecimal.ZERO;
		synchronized (wallet()) {
			for (Wallet.RedPacket p : wallet().packetsSentBy(uid)) {
				if (year(p.time) != year)
					continue;
				JSONObject item = new JSONObject(true);
				item.put("createTime", Shapes.dateTime(p.time));
				item.put("head", me == null ? "" : me.avatarFileName);
				item.put("price", Wallet.money(p.total));
				item.put("totalNum", String.valueOf(p.num));
				item.put("uid", uid);
				item.put("uname", Wallet.LUCKY.equals(p.type) ? "拼手气红包" : Wallet.EXCLUSIVE.equals(p.type) ? "专属红包" : "普通红包");
				item.put("useNum", String.valueOf(p.grabs.size()));
				items.add(item);
				sum = sum.add(p.total);
			}
		}
		return Reply.ok(recordsBean(uid, items, sum));
	}

	private JSONObject recordsBean(String uid, List<JSONObject> items, BigDecimal sum) {
		State.User me = state.user(uid);
		JSONObject o = new JSONObject(true);
		o.put("head", me == null ? "" : me.avatarFileName);
		o.put("num", items.size());
		o.put("totalPrice", Wallet.money(sum));
		o.put("uid", uid);
		o.put("uname", me == null ? "" : me.nickname);
		o.put("list", items);
		return o;
	}

	// ---------------------------------------------------------------- the server's chat messages

	private String displayName(State.Group g, String uid) {
		String inGroup = g == null ? "" : g.members.getOrDefault(uid, "");
		State.User u = state.user(uid);
		return inGroup != null && !inGroup.isEmpty() ? inGroup : u == null ? "" : u.nickname;
	}

	/**
	 * A friend-chat message (IM typeu 3, MsgBodyRootNew, m encrypted with f) from fromUid to toUid, kept in the
	 * history; the receiver gets it (kept for later when offline), and so does the sender, as its own.
	 */
	private void pushFriendMessage(String fromUid, String toUid, int ty, String content) {
		State.ChatMessage m = chatMessage(fromUid, toUid, 0, ty, content, state.user(fromUid).nickname);
		state.recordMessage(m);
		JSONObject body = new JSONObject(true);
		body.put("cy", 0);
		body.put("f", fromUid);
		body.put("t", toUid);
		body.put("m", AESUtil.encrypt(content, fromUid));
		body.put("ty", ty);
		body.put("whiser", 0);
		if (!server.im().send(toUid, fromUid, 3, body.toJSONString(), m.fp))
			state.addOffline(m);
		server.im().send(fromUid, fromUid, 3, body.toJSONString(), m.fp);
	}

	/** A group-chat message (IM typeu 45, MsgBody4GroupNew, m encrypted with the group id) to the given members. */
	private void pushGroupMessage(String fromUid, State.Group g, int ty, String content, Set<String> to, boolean keep) {
		String nick = displayName(g, fromUid);
		State.ChatMessage m = chatMessage(fromUid, g.gid, 2, ty, content, nick);
		if (keep)
			state.recordMessage(m);
		JSONObject body = new JSONObject(true);
		body.put("cy", 2);
		body.put("f", fromUid);
		body.put("nickName", nick);
		body.put("t", g.gid);
		body.put("m", AESUtil.encrypt(content, g.gid));
		body.put("ty", ty);
		for (String uid : new ArrayList<>(to))
			server.im().send(uid, fromUid, 45, body.toJSONString(), m.fp);
	}

	/** A pay notice (msgType 15, PayMessageBean) from the payment account, as IM typeu 3 (MsgBody4Guest). */
	private void pushPayNotice(String uid, String content) {
		State.ChatMessage m = chatMessage(State.PAY_UID, uid, 0, 15, content, state.user(State.PAY_UID).nickname);
		state.recordMessage(m);
		JSONObject body = new JSONObject(true);
		body.put("cy", 0);
		body.put("f", State.PAY_UID);
		body.put("t", uid);
		body.put("m", AESUtil.encrypt(content, State.PAY_UID));
		body.put("ty", 15);
		body.put("nickName", m.nickName);
		if (!server.im().send(uid, State.PAY_UID, 3, body.toJSONString(), m.fp))
			state.addOffline(m);
	}

	private static State.ChatMessage chatMessage(String fromUid, String toId, int chatType, int ty, String content, String nick) {
		State.ChatMessage m = new State.ChatMessage();
		m.fp = UUID.randomUUID().toString();
		m.fromUid = fromUid;
		m.toId = toId;
		m.chatType = chatType;
		m.ty = ty;
		m.content = content;
		m.nickName = nick;
		m.time = System.currentTimeMillis();
		return m;
	}
}
