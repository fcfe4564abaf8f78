// Stand-in server (not part of the app): the remaining paths of the "my" and "discover" tabs —
// the version check (rest 1010, against the release the server holds, whose APK the file service serves),
// system notices (admin/systemNotice/queryInfo/{id}), questions asked in a group (submitUserQuestions),
// complaints and feedback (missuUsers/addReport, their pictures by upload), pretty numbers (goodnumber/*: the catalogue by
// category, the paged search, the exchange for points with the pay password; lecturer/
// handsomeNumberPurchase, the outside payment: with Alipay an order, the number given when Alipay reports it
// paid (WalletApi.alipayNotify); WeChat is only recorded), and VIP
// (usersviptype/selectUsersVipType, usersvip/saveUsersVip: paid from the wallet balance with the pay
// password), and real-name authentication (the ID card read from its photo — only photos a test made
// for the purpose —, the upload, the identity check, the face check's id, the save).
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

final class MoreApi {
	private final State state;

	MoreApi(StandInServer server) {
		this.state = server.state();
	}

	// ---------------------------------------------------------------- version check

	/**
	 * Rest 1010 (newData = the app's version code): an update when the server holds a release newer than the
	 * client (its version code, APK size and address on the file service), else none with the client's version.
	 */
	Object checkUpdate(LegacyRest.Call call) {
		int client = Integer.parseInt(call.newData().trim());
		More.Release r = state.more.release();
		boolean newer = r != null && r.versionCode > client;
		JSONObject o = new JSONObject(true);
		o.put("needUpdate", newer);
		o.put("latestClientAPKVercionCode", newer ? r.versionCode : client);
		o.put("latestClientAPKFileSize", newer ? r.apk.length : 0);
		o.put("latestClientAPKURL", newer ? "http://" + CallApi.host(call.request, "127.0.0.1") + ":" + StandInServer.PAN_PORT + "/release.apk" : null);
		return o;
	}

	/** GET release.apk on the file service: the APK of the latest release, or 404 without one. */
	void releaseApk(Request req, HttpExchange ex) throws Exception {
		More.Release r = state.more.release();
		if (r == null)
			HttpPort.send(ex, 404, "text/plain", new byte[0]);
		else
			HttpPort.send(ex, 200, "application/vnd.android.package-archive", r.apk);
	}

	// ---------------------------------------------------------------- system notices

	/** GET admin/systemNotice/queryInfo/{id}: the notice (SystemMessage), or a failure when there is none. */
	Reply systemNotice(Request req) {
		More.Notice n = state.more.notice(req.lastSegment());
		if (n == null)
			return Reply.fail(404, "公告不存在");
		JSONObject o = new JSONObject(true);
		o.put("id", n.id);
		o.put("title", n.title);
		o.put("content", n.content);
		o.put("updateTime", n.updateTime);
		return Reply.ok(o);
	}

	// ---------------------------------------------------------------- complaints and feedback

	/** POST missuUsers/addReport (form): reportUserId, credentialImg, currentUserId, reason, type. */
	Reply addReport(Request req) {
		if (state.user(req.param("currentUserId")) == null)
			return Reply.fail(400, "用户不存在");
		More.Report r = new More.Report();
		r.reportUserId = req.param("reportUserId");
		r.credentialImg = req.param("credentialImg");
		r.currentUserId = req.param("currentUserId");
		r.reason = req.param("reason");
		r.type = req.param("type");
		state.more.addReport(r);
		StandInServer.log("report (type " + r.type + ") by " + r.currentUserId + " about " + r.reportUserId
				+ (r.credentialImg == null ? "" : " with pictures " + r.credentialImg));
		return Reply.ok(null);
	}

	/** POST upload (multipart, a "file" part each picture): kept as images; data = their names, in order. */
	Reply upload(Request req) {
		JSONArray names = new JSONArray();
		for (MultipartForm.FilePart file : MultipartForm.of(req).files("file")) {
			String name = storedName(file);
			state.files.put("image", name, file.bytes);
			names.add(name);
		}
		return names.isEmpty() ? Reply.fail(400, "没有文件") : Reply.ok(names);
	}

	// ---------------------------------------------------------------- questions in a group

	/**
	 * POST submitUserQuestions (form, or multipart with "image[]" pictures): g_id, title, content, asked
	 * by the login the request carries, who must be a member of the group.
	 */
	Reply submitUserQuestions(Request req) {
		MultipartForm form = MultipartForm.of(req);
		boolean multipart = form.field("g_id") != null;
		More.Question q = new More.Question();
		q.uid = req.tokenUid(state);
		q.gid = multipart ? form.field("g_id") : req.param("g_id");
		q.title = multipart ? form.field("title") : req.param("title");
		q.content = multipart ? form.field("content") : req.param("content");
		q.withImage = form.file("image[]") != null;
		State.Group g = q.gid == null ? null : state.group(q.gid);
		if (q.uid == null)
			return Reply.fail(401, "请重新登录");
		if (g == null || !g.members.containsKey(q.uid))
			return Reply.fail(400, "你不在该群中");
		state.more.addQuestion(q);
		StandInServer.log("question of " + q.uid + " in " + q.gid + ": " + q.title);
		return Reply.ok(null);
	}

	// ---------------------------------------------------------------- pretty numbers

	private static JSONObject shape(More.GoodNumber n) {
		JSONObject o = new JSONObject(true);
		o.put("id", n.id);
		o.put("number", n.number);
		o.put("price", String.valueOf(n.price));
		return o;
	}

	/** GET goodnumber/selectGoodNumbers?type=1|2: the free numbers of that kind by category (PrettyNumberBean list). */
	Reply selectGoodNumbers(Request req) {
		JSONArray categories = new JSONArray();
		for (More.GoodNumber n : state.more.freeNumbers(req.param("type"))) {
			JSONObject c = null;
			for (Object o : categories)
				if (n.categoryId.equals(((JSONObject) o).getString("ext1")))
					c = (JSONObject) o;
			if (c == null) {
				c = new JSONObject(true);
				c.put("classify", n.classify);
				c.put("ext1", n.categoryId);
				c.put("goodNumberList", new JSONArray());
				categories.add(c);
			}
			c.getJSONArray("goodNumberList").add(shape(n));
		}
		return Reply.ok(categories);
	}

	/**
	 * POST goodnumber/selectGoodNumbersWithPage (form): number (a part of the number, or ""), type 1|2,
	 * classify (category id or ""), pageNum, pageSize → HandsomeNumberBean {records, current, pages}.
	 */
	Reply selectGoodNumbersWithPage(Request req) {
		String part = req.param("number") == null ? "" : req.param("number");
		String classify = req.param("classify") == null ? "" : req.param("classify");
		int pageNum = Math.max(1, req.intParam("pageNum", 1));
		int pageSize = Math.max(1, req.intParam("pageSize", 20));
		JSONArray all = new JSONArray();
		for (More.GoodNumber n : state.more.freeNumbers(req.param("type")))
			if (n.number.contains(part) && (classify.isEmpty() || classify.equals(n.categoryId)))
				all.add(shape(n));
		int pages = (all.size() + pageSize - 1) / pageSize;
		JSONArray records = new JSONArray();
		for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++)
			records.add(all.get(i));
		JSONObject o = new JSONObject(true);
		o.put("records", records);
		o.put("current", pageNum);
		o.put("pages", pages);
		return Reply.ok(o);
	}

	/** GET goodnumber/saveGoodNumber?userId&gId&id&pwd: the number is exchanged for its price in points. */
	Reply saveGoodNumber(Request req) {
		State.User u = state.user(req.param("userId"));
		Reply refused = WalletApi.payPwdRefusal(u, req.param("pwd"));
		if (refused != null)
			return refused;
		More.GoodNumber n = state.more.number(req.intParam("id", 0));
		synchronized (state.more) {
			if (n == null || n.ownerUid != null)
				return Reply.fail(400, "该靓号已被兑换");
			synchronized (state.gifts) {
				int points = state.gifts.points(u.uid);
				if (points < n.price)
					return Reply.fail(400, "积分不足");
				state.gifts.setPoints(u.uid, points - n.price);
			}
			n.ownerUid = u.uid;
			n.gid = req.param("gId") == null ? "" : req.param("gId");
		}
		StandInServer.log("pretty number " + n.number + " to " + u.uid);
		return Reply.ok(null);
	}

	/**
	 * POST lecturer/handsomeNumberPurchase (form): id, [gid], type 1 Alipay / 3 WeChat. Alipay: data is an order
	 * as alipay/trade/app/pay makes, of the number's price; the number goes to the buyer (the login token's user,
	 * and the group) when Alipay's notification reports it paid. WeChat: recorded only; no payment service here.
	 */
	Reply handsomeNumberPurchase(Request req) {
		More.Purchase p = new More.Purchase();
		p.numberId = req.param("id");
		p.payType = req.param("type");
		More.GoodNumber n = state.more.number(req.intParam("id", 0));
		if (!"1".equals(p.payType) || n == null) {
			state.more.addPurchase(p);
			StandInServer.log("pretty number " + req.param("id") + " to buy by pay type " + req.param("type") + " (not paid)");
			return Reply.ok(null);
		}
		p.uid = req.tokenUid(state);
		p.gid = req.param("gid") == null ? "" : req.param("gid");
		p.outTradeNo = "LH" + UUID.randomUUID().toString().replace("-", "");
		p.amount = new BigDecimal(n.price);
		state.more.addPurchase(p);
		StandInServer.log("pretty number order " + p.outTradeNo + " of " + p.uid + ": " + n.number);
		return Reply.ok(WalletApi.alipayOrder(req, p.outTradeNo, p.amount, "靓号购买", System.currentTimeMillis()));
	}

	// ---------------------------------------------------------------- real-name authentication

	/**
	 * POST aliCloud/file/getIdCardInfo (multipart file): the ID card the photo shows (IdCardBean:
	 * data.face.data {name, idNumber}); only photos the stand-in was given as ID cards are read.
	 */
	Reply getIdCardInfo(Request req) {
		MultipartForm.FilePart file = MultipartForm.of(req).file("file");
		More.IdCard card = file == null ? null : state.more.idCard(file.bytes);
		if (card == null)
			return Reply.fail(400, "未识别到身份证");
		JSONObject person = new JSONObject(true);
		person.put("name", card.name);
		person.put("idNumber", card.idNumber);
		JSONObject face = new JSONObject(true);
		face.put("data", person);
		JSONObject data = new JSONObject(true);
		data.put("face", face);
		JSONObject o = new JSONObject(true);
		o.put("data", data);
		return Reply.ok(o);
	}

	/** POST common/file/upload (multipart file, model): kept under the model; data = the stored file's path. */
	Reply commonFileUpload(Request req) {
		MultipartForm form = MultipartForm.of(req);
		MultipartForm.FilePart file = form.file("file");
		if (file == null)
			return Reply.fail(400, "没有文件");
		String model = form.field("model") == null ? "common" : form.field("model");
		String name = storedName(file);
		state.files.put(model, name, file.bytes);
		return Reply.ok(model + "/" + name);
	}

	/** The name an uploaded file is kept under: unique, ending in the client's file name. */
	private static String storedName(MultipartForm.FilePart file) {
		return UUID.randomUUID().toString().replace("-", "") + "_" + file.fileName;
	}

	/**
	 * POST identityAuth/check, NewDataBean: {identifyNum, mobile, userName} checks that the name and ID
	 * number belong together; {userId, idCardStraight, idCardReverse, idCard, phone, realName, certifyId}
	 * (sent after the face check passed on the phone) saves the authentication of a started face check.
	 */
	Reply identityAuthCheck(Request req) {
		JSONObject r = req.newDataJson();
		if (r.containsKey("certifyId")) {
			String uid = r.getString("userId");
			if (uid == null || !uid.equals(state.more.faceCheckOf(r.getString("certifyId"))))
				return Reply.fail(400, "认证信息无效");
			More.RealName n = new More.RealName();
			n.userId = uid;
			n.realName = r.getString("realName");
			n.idCard = r.getString("idCard");
			n.phone = r.getString("phone");
			n.idCardStraight = r.getString("idCardStraight");
			n.idCardReverse = r.getString("idCardReverse");
			n.certifyId = r.getString("certifyId");
			state.more.saveRealName(n);
			StandInServer.log("real name of " + uid + " saved");
			return Reply.ok(null);
		}
		if (!state.more.isIdentity(r.getString("userName"), r.getString("identifyNum")))
			return Reply.fail(400, "姓名与身份证号不一致");
		return Reply.ok(null);
	}

	/** POST realPersonAuth/initFaceVerify, {"newData": "{userId, metaInfo}"} (plain): data = the certifyId of a new face check. */
	Reply initFaceVerify(Request req) {
		JSONObject r = JSONObject.parseObject(req.json().getString("newData"));
		String uid = r.getString("userId");
		if (state.user(uid) == null)
			return Reply.fail(400, "用户不存在");
		String certifyId = UUID.randomUUID().toString().replace("-", "");
		state.more.startFaceCheck(certifyId, uid);
		return Reply.ok(certifyId);
	}

	// ---------------------------------------------------------------- VIP

	/** GET usersviptype/selectUsersVipType?vipType: the plans (MyVipBean list). */
	Reply selectUsersVipType(Request req) {
		JSONArray a = new JSONArray();
		for (More.VipPlan p : state.more.plans(req.intParam("vipType", 1))) {
			JSONObject o = new JSONObject(true);
			o.put("id", p.id);
			o.put("vipPrice", p.vipPrice);
			o.put("vipTimeName", p.vipTimeName);
			a.add(o);
		}
		return Reply.ok(a);
	}

	/** POST usersvip/saveUsersVip (form): userId, vipId, pwd: the plan's price comes off the balance, the VIP runs on. */
	Reply saveUsersVip(Request req) {
		State.User u = state.user(req.param("userId"));
		Reply refused = WalletApi.payPwdRefusal(u, req.param("pwd"));
		if (refused != null)
			return refused;
		More.VipPlan p = state.more.plan(req.param("vipId"));
		if (p == null)
			return Reply.fail(400, "无效的会员类型");
		BigDecimal price = new BigDecimal(p.vipPrice);
		long start = Math.max(System.currentTimeMillis(), state.more.vipEnd(u.uid));
		Calendar end = Calendar.getInstance();
		end.setTimeInMillis(start);
		end.add(Calendar.MONTH, p.months);
		synchronized (state.wallet) {
			BigDecimal balance = state.wallet.balance(u.uid);
			if (balance.compareTo(price) < 0)
				return Reply.fail(400, "余额不足");
			state.wallet.setBalance(u.uid, balance.subtract(price));
			state.more.setVipEnd(u.uid, end.getTimeInMillis());
		}
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		JSONObject o = new JSONObject(true);
		o.put("id", u.uid + "-" + p.id);
		o.put("userId", u.uid);
		o.put("vipId", p.id);
		o.put("userVipStartTime", day.format(new Date(start)));
		o.put("userVipLevel", String.valueOf(p.vipType));
		o.put("userVipEndTime", day.format(end.getTime()));
		o.put("userVipName", p.vipTimeName);
		StandInServer.log("VIP " + p.id + " for " + u.uid + " until " + o.getString("userVipEndTime"));
		return Reply.ok(o);
	}
}
