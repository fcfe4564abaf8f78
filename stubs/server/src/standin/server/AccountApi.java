// Stand-in server (not part of the app): accounts — register, login (uid/phone + password, SMS code,
// auto-login), SMS codes, password reset, logout — and what the app fetches right after a login
// (announcement, customer-service uid).
package standin.server;

import com.alibaba.fastjson.JSONObject;

final class AccountApi {
	private final State state;

	AccountApi(StandInServer server) {
		this.state = server.state();
	}

	/**
	 * POST system/loginAndUpdate, DataFromClient{newData: AES(LoginInfo)}: loginName (uid, phone or
	 * mail), loginPsw, loginType "1" password / "2" SMS code (loginName is the phone) / "3" auto-login
	 * (loginPsw = the userPsw this answer gave). A good login gets new tokens; data is
	 * {"authed_info": user, "update_info": AutoUpdateInfoBean}. A bad one answers without authed_info,
	 * which the app shows as a wrong password.
	 */
	Reply login(Request req) {
		JSONObject info = req.newDataJson();
		String name = info.getString("loginName");
		String psw = info.getString("loginPsw");
		String type = info.getString("loginType");
		State.User u;
		if ("2".equals(type)) {
			u = state.userByPhone(name);
			if (u != null && !state.useSmsCode(name, psw))
				u = null;
		} else {
			u = state.userByLoginName(name);
			if (u != null && !u.password.equals(psw))
				u = null;
		}
		JSONObject update = new JSONObject(true);
		update.put("needUpdate", false);
		update.put("latestClientApkVersionCode", info.getString("clientVersion"));
		update.put("latestClientApkUrl", null);
		update.put("latestClientApkFileSize", 0);
		update.put("content", "");
		JSONObject data = new JSONObject(true);
		data.put("update_info", update);
		if (u == null) {
			StandInServer.log("login of " + name + " (type " + type + ") refused");
			return Reply.ok(data);
		}
		state.issueTokens(u);
		state.settings.recordLogin(u.uid, info.getString("deviceCode"), info.getString("deviceType"), info.getString("osType"));
		StandInServer.log("login of " + u.uid + " (type " + type + ")");
		data.put("authed_info", Shapes.authedUser(u));
		return Reply.ok(data);
	}

	/**
	 * POST user/userRegister, DataFromClient{newData: AES(UserRegister)}: phone, user_psw (nickname,
	 * user_mail, user_sex taken as given). data {"new_uid": uid}, or "0" when the phone has an account.
	 */
	Reply register(Request req) {
		JSONObject r = req.newDataJson();
		String phone = r.getString("phone");
		String psw = r.getString("user_psw");
		if (phone == null || phone.isEmpty() || psw == null || psw.isEmpty())
			return Reply.fail(400, "手机号和密码不能为空");
		JSONObject data = new JSONObject();
		State.User u;
		synchronized (state) {
			if (state.userByPhone(phone) != null) {
				data.put("new_uid", "0");
				return Reply.ok(data);
			}
			u = state.addUser(phone, psw);
			if (r.getString("nickname") != null)
				u.nickname = r.getString("nickname");
			if (r.getString("user_mail") != null)
				u.mail = r.getString("user_mail");
			if (r.getString("user_sex") != null)
				u.sex = r.getString("user_sex");
		}
		StandInServer.log("registered " + u.uid + " (phone " + phone + ")");
		data.put("new_uid", u.uid);
		return Reply.ok(data);
	}

	/** POST system/getPhoneCode, {"newData": AES({phone})}: a new 6-digit code, "sent" to the log. */
	Reply getPhoneCode(Request req) {
		String phone = req.newDataJson().getString("phone");
		if (phone == null || phone.trim().isEmpty())
			return Reply.fail(400, "手机号不能为空");
		String code = state.newSmsCode(phone.trim());
		StandInServer.log("SMS code for " + phone.trim() + ": " + code);
		return Reply.ok(null);
	}

	/** POST system/checkPhoneCode, {"newData": AES({phone, code})}: success when the code fits (used up). */
	Reply checkPhoneCode(Request req) {
		JSONObject r = req.newDataJson();
		if (!state.useSmsCode(r.getString("phone"), r.getString("code")))
			return Reply.fail(400, "验证码错误");
		return Reply.ok(null);
	}

	/**
	 * POST user/userUpdatePassword, DataFromClient{newData: AES({uid, old_psw, psw, phone, code})} as the
	 * forgotten-password screen sends it: the SMS code of phone allows setting psw for that phone's account.
	 */
	Reply updatePasswordByCode(Request req) {
		JSONObject r = req.newDataJson();
		String phone = r.getString("phone");
		String psw = r.getString("psw");
		State.User u = state.userByPhone(phone);
		if (u == null)
			return Reply.fail(400, "该手机号未注册");
		if (psw == null || psw.isEmpty())
			return Reply.fail(400, "密码不能为空");
		if (!state.useSmsCode(phone, r.getString("code")))
			return Reply.fail(400, "验证码错误");
		u.password = psw;
		StandInServer.log("password of " + u.uid + " reset");
		return Reply.ok(null);
	}

	/** POST user/logOut, DataFromClient{newData: AES(LogoutInfo{uid, deviceInfo, osType})}: ends the login's tokens. */
	Reply logOut(Request req) {
		State.User u = state.user(req.newDataJson().getString("uid"));
		if (u == null)
			return Reply.fail(400, "用户不存在");
		state.dropTokens(u);
		StandInServer.log("logout of " + u.uid);
		return Reply.ok(null);
	}

	/** GET appTopAnnouncement/queryInfo/{id}: AppConfig {kefu, content}. */
	Reply announcement(Request req) {
		String content = state.announcement(req.lastSegment());
		if (content == null)
			return Reply.fail(404, "公告不存在");
		JSONObject data = new JSONObject(true);
		data.put("kefu", State.SERVICE_UID);
		data.put("content", content);
		return Reply.ok(data);
	}

	/** GET getImUid (the app calls it as http://api.example/getImUid): {"app_uid": customer-service uid}. */
	Reply imUid(Request req) {
		JSONObject data = new JSONObject();
		data.put("app_uid", State.SERVICE_UID);
		return Reply.ok(data);
	}
}
