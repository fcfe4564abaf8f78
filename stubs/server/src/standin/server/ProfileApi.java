// Stand-in server (not part of the app): the user's own profile — nickname and sex, signature, the other
// caption (through the older service and then userUpdateOtherInfo, as the app sends it), the avatar:
// upload and download, and the lists of profile photos and voices (older service 1008/10; their uploads
// and downloads are FilesApi's).
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.util.List;

final class ProfileApi {
	private final State state;

	ProfileApi(StandInServer server) {
		this.state = server.state();
	}

	/** The account the request is for, when it carries that account's login token; else null. */
	private State.User owner(Request req, String uid) {
		State.User u = state.user(uid);
		return u != null && uid.equals(req.tokenUid(state)) ? u : null;
	}

	/** POST user/userUpdate, DataFromClient{newData: AES({nickName, sex, uid})}: data "1" when saved. */
	Reply userUpdate(Request req) {
		JSONObject r = req.newDataJson();
		State.User u = owner(req, r.getString("uid"));
		if (u == null)
			return Reply.fail(401, "请重新登录");
		String nick = r.getString("nickName");
		if (nick == null || nick.trim().isEmpty())
			return Reply.fail(400, "昵称不能为空");
		synchronized (state) {
			u.nickname = nick;
			if (r.getString("sex") != null)
				u.sex = r.getString("sex");
		}
		StandInServer.log("profile of " + u.uid + ": nickname " + nick + ", sex " + u.sex);
		return Reply.ok("1");
	}

	/** POST user/userUpdatePersonalSignature, DataFromClient{newData: AES({uid, whats_up})}: data "1". */
	Reply userUpdatePersonalSignature(Request req) {
		JSONObject r = req.newDataJson();
		State.User u = owner(req, r.getString("uid"));
		if (u == null)
			return Reply.fail(401, "请重新登录");
		synchronized (state) {
			u.whatsUp = r.getString("whats_up") == null ? "" : r.getString("whats_up");
		}
		return Reply.ok("1");
	}

	/** Older service 1008/1/24, newData {uid, user_desc} (plain): saves the other caption; "1". */
	Object otherCaption(LegacyRest.Call call) {
		JSONObject r = call.newDataJson();
		State.User u = state.user(r.getString("uid"));
		if (u == null)
			return "0";
		synchronized (state) {
			u.userDesc = r.getString("user_desc") == null ? "" : r.getString("user_desc");
		}
		return "1";
	}

	/**
	 * POST userUpdateOtherInfo: the app posts the older service's answer to 1008/1/24 as it got it
	 * (DataFromServer {success, returnValue}); data is that returnValue when it succeeded, else "0".
	 */
	Reply userUpdateOtherInfo(Request req) {
		JSONObject dfs = req.json();
		boolean saved = dfs != null && dfs.getBooleanValue("success");
		return Reply.ok(saved ? dfs.getString("returnValue") : "0");
	}

	/**
	 * POST file/userAvatarUploader, multipart {file, user_uid, file_name (md5 of the image), token}: the
	 * new avatar of user_uid (the token must be that user's).
	 */
	Reply userAvatarUploader(Request req) {
		MultipartForm form = MultipartForm.of(req);
		String uid = form.field("user_uid");
		State.User u = state.user(uid);
		if (u == null || u.token == null || !u.token.equals(form.field("token")))
			return Reply.fail(401, "请重新登录");
		MultipartForm.FilePart file = form.file("file");
		if (file == null || file.bytes.length == 0)
			return Reply.fail(400, "没有头像文件");
		String name = form.field("file_name");
		state.settings.putAvatar(uid, name, file.bytes);
		synchronized (state) {
			u.avatarFileName = name == null ? "" : name;
		}
		StandInServer.log("avatar of " + uid + " (" + file.bytes.length + " bytes)");
		return Reply.ok(null);
	}

	/** GET api/file/userAvatarDownloader?action=ad&user_uid&enforceDawnload: the image, or 404 without one. */
	void userAvatarDownloader(Request req, HttpExchange ex) throws Exception {
		Settings.Avatar a = state.settings.avatar(req.param("user_uid"));
		if (a == null)
			HttpPort.send(ex, 404, "text/plain", new byte[0]);
		else
			HttpPort.send(ex, 200, "image/jpeg", a.bytes);
	}

	/** The kind of file (Files) of a resource type: 0 photo, 1 voice. */
	private static String kind(int resType) {
		return resType == 1 ? "pvoice" : "photo";
	}

	/** Older service 1008/10/8, newData {user_uid}: the user's photo and voice counts as rows [resType, count]. */
	Object photosAndVoicesCount(LegacyRest.Call call) {
		String uid = call.newDataJson().getString("user_uid");
		return List.of(List.of(0, state.files.profileFiles(uid, "photo").size()), List.of(1, state.files.profileFiles(uid, "pvoice").size()));
	}

	/** Older service 1008/10/9, newData {user_uid, res_type}: the user's photos or voices as rows [fileName, resourceId]. */
	Object photosOrVoices(LegacyRest.Call call) {
		JSONObject r = call.newDataJson();
		JSONArray rows = new JSONArray();
		for (Files.ProfileFile f : state.files.profileFiles(r.getString("user_uid"), kind(r.getIntValue("res_type"))))
			rows.add(List.of(f.fileName, f.id));
		return rows;
	}

	/** Older service 1008/10/22, newData {user_uid}: the first 4 photos (the preview's places) as rows [fileName]. */
	Object photosPreview(LegacyRest.Call call) {
		List<Files.ProfileFile> photos = state.files.profileFiles(call.newDataJson().getString("user_uid"), "photo");
		JSONArray rows = new JSONArray();
		for (Files.ProfileFile f : photos.subList(0, Math.min(4, photos.size())))
			rows.add(List.of(f.fileName));
		return rows;
	}

	/** Older service 1008/10/7, newData {resourceId, fileName, resType}: the photo or voice is deleted; "1". */
	Object deletePhotoOrVoice(LegacyRest.Call call) {
		JSONObject r = call.newDataJson();
		if (!state.files.removeProfileFile(r.getIntValue("resourceId"), kind(r.getIntValue("resType")), r.getString("fileName")))
			throw new LegacyRest.Refused("照片或语音不存在");
		return "1";
	}
}
