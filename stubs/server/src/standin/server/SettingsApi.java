// Stand-in server (not part of the app): the safety settings — the device lock (its status and password,
// set, changed or reset with an SMS code), the cancellation password, account cancellation — the login
// devices, and the auto-reply (its switch and text; a friend's chat message to an account that has it on
// gets the text back from that account).
// The lock and cancellation passwords are kept as Md5Util.md5N of the text, which is how the app keeps
// them and what the login hands it (lockPwd, unregisterPwd).
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.http.utils.Md5Util;

import java.util.UUID;

final class SettingsApi {
	private final State state;

	SettingsApi(StandInServer server) {
		this.state = server.state();
	}

	/** The account the request names, when it carries that account's login token; else null. */
	private State.User owner(Request req, String uid) {
		State.User u = state.user(uid);
		return u != null && uid.equals(req.tokenUid(state)) ? u : null;
	}

	private static String hash(String pwd) {
		return pwd == null || pwd.isEmpty() ? "" : Md5Util.md5N(pwd);
	}

	private static boolean fits(String savedHash, String pwd) {
		return !savedHash.isEmpty() && savedHash.equals(hash(pwd));
	}

	// ---------------------------------------------------------------- device lock

	/**
	 * POST user/updateLockStatus, NewDataBean{userId, lockStatus "1" on / "2" off, pwd}: switching on needs
	 * a lock password; switching off needs it (pwd).
	 */
	Reply updateLockStatus(Request req) {
		JSONObject r = req.newDataJson();
		State.User u = owner(req, r.getString("userId"));
		if (u == null)
			return Reply.fail(401, "请重新登录");
		String status = r.getString("lockStatus");
		synchronized (state) {
			if (u.lockPwd.isEmpty())
				return Reply.fail(400, "请先设置设备锁密码");
			if ("1".equals(status))
				u.lockStatus = 1;
			else if ("2".equals(status)) {
				if (!fits(u.lockPwd, r.getString("pwd")))
					return Reply.fail(400, "密码错误");
				u.lockStatus = 2;
			} else
				return Reply.fail(400, "无效的状态");
		}
		StandInServer.log("device lock of " + u.uid + ": " + status);
		return Reply.ok(null);
	}

	/** POST user/setOrUpdateLockPwd, NewDataBean{userId, pwd, oldPwd}: a set lock password is replaced only with the old one. */
	Reply setOrUpdateLockPwd(Request req) {
		JSONObject r = req.newDataJson();
		State.User u = owner(req, r.getString("userId"));
		if (u == null)
			return Reply.fail(401, "请重新登录");
		String pwd = r.getString("pwd");
		if (pwd == null || pwd.isEmpty())
			return Reply.fail(400, "密码不能为空");
		synchronized (state) {
			if (!u.lockPwd.isEmpty() && !fits(u.lockPwd, r.getString("oldPwd")))
				return Reply.fail(400, "原密码错误");
			u.lockPwd = hash(pwd);
		}
		return Reply.ok(null);
	}

	/** POST user/updateLockPwdByPhoneCheckCode, NewDataBean{userId, phone, code, pwd}: the account's phone and its SMS code set a new lock password. */
	Reply updateLockPwdByPhoneCheckCode(Request req) {
		JSONObject r = req.newDataJson();
		State.User u = owner(req, r.getString("userId"));
		if (u == null)
			return Reply.fail(401, "请重新登录");
		String phone = r.getString("phone");
		String pwd = r.getString("pwd");
		if (phone == null || !phone.trim().equals(u.phone))
			return Reply.fail(400, "手机号与账号不符");
		if (pwd == null || pwd.isEmpty())
			return Reply.fail(400, "密码不能为空");
		if (!state.useSmsCode(u.phone, r.getString("code")))
			return Reply.fail(400, "验证码错误");
		synchronized (state) {
			u.lockPwd = hash(pwd);
		}
		return Reply.ok(null);
	}

	/** POST user/setOrUpdateUnregisterPwd, NewDataBean{userId, pwd, oldPwd}: sets the cancellation password (the app checks the old one itself and sends oldPwd ""). */
	Reply setOrUpdateUnregisterPwd(Request req) {
		JSONObject r = req.newDataJson();
		State.User u = owner(req, r.getString("userId"));
		if (u == null)
			return Reply.fail(401, "请重新登录");
		String pwd = r.getString("pwd");
		if (pwd == null || pwd.isEmpty())
			return Reply.fail(400, "密码不能为空");
		synchronized (state) {
			u.unregisterPwd = hash(pwd);
		}
		return Reply.ok(null);
	}

	/**
	 * POST user/userLogout, NewDataBean{userId, pwd}: cancels the account, with its pay password
	 * (ZhuXiaoActivity) or its cancellation password (typed on the lock screen).
	 */
	Reply userLogout(Request req) {
		JSONObject r = req.newDataJson();
		State.User u = owner(req, r.getString("userId"));
		if (u == null)
			return Reply.fail(401, "请重新登录");
		String pwd = r.getString("pwd");
		synchronized (state) {
			boolean payPwd = !u.payPwd.isEmpty() && u.payPwd.equals(pwd);
			if (!payPwd && !fits(u.unregisterPwd, pwd))
				return Reply.fail(400, "密码错误");
			state.removeUser(u.uid);
		}
		StandInServer.log("account " + u.uid + " cancelled");
		return Reply.ok(null);
	}

	// ---------------------------------------------------------------- devices

	/** GET device/selectDeviceByUserId?userId: [DeviceListBean {id, deviceType, status, lastLoginTime}]. */
	Reply selectDeviceByUserId(Request req) {
		State.User u = owner(req, req.param("userId"));
		if (u == null)
			return Reply.fail(401, "请重新登录");
		JSONArray list = new JSONArray();
		for (Settings.Device d : state.settings.devicesOf(u.uid)) {
			JSONObject o = new JSONObject(true);
			o.put("id", d.id);
			o.put("deviceType", d.deviceType);
			o.put("status", d.status);
			o.put("lastLoginTime", Shapes.dateTime(d.lastLoginTime));
			list.add(o);
		}
		return Reply.ok(list);
	}

	/** POST device/delDeviceById, NewDataBean{id}: removes a device of the requesting account. */
	Reply delDeviceById(Request req) {
		String uid = req.tokenUid(state);
		if (uid == null)
			return Reply.fail(401, "请重新登录");
		if (!state.settings.removeDevice(uid, req.newDataJson().getIntValue("id")))
			return Reply.fail(400, "设备不存在");
		return Reply.ok(null);
	}

	// ---------------------------------------------------------------- auto-reply

	/**
	 * POST user/updateAutomaticReplyStatusAndInfo, NewDataBean{userId, status, content}: the app sends
	 * either the switch (status "1"/"2", content "") or the text (status "", content); "" leaves a value
	 * as it is.
	 */
	Reply updateAutomaticReply(Request req) {
		JSONObject r = req.newDataJson();
		State.User u = owner(req, r.getString("userId"));
		if (u == null)
			return Reply.fail(401, "请重新登录");
		String status = r.getString("status");
		String content = r.getString("content");
		synchronized (state) {
			if (status != null && !status.isEmpty())
				u.automaticReplyStatus = status;
			if (content != null && !content.isEmpty())
				u.automaticReplyContent = content;
		}
		return Reply.ok(null);
	}

	/**
	 * After a friend chat message (IM typeu 3, MsgBody4FriendNew) from fromUid to toUid: when toUid has
	 * the auto-reply on with a text, that text goes back to fromUid as a text message of toUid's. The reply
	 * is sent by the server itself, so it does not come back here (two accounts with it on do not answer
	 * each other for ever).
	 */
	void autoReply(ImServer im, MessagesApi messages, String fromUid, String toUid) {
		State.User to = state.user(toUid);
		String text;
		synchronized (state) {
			if (to == null || !"1".equals(to.automaticReplyStatus) || to.automaticReplyContent.isEmpty())
				return;
			text = to.automaticReplyContent;
		}
		JSONObject body = new JSONObject(true);
		body.put("f", toUid);
		body.put("t", fromUid);
		body.put("m", text);
		body.put("ty", 0);
		body.put("whiser", 0);
		messages.friendChat(im, toUid, fromUid, 3, UUID.randomUUID().toString(), JSON.toJSONString(body));
	}
}
