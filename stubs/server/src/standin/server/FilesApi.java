// Stand-in server (not part of the app): the files of chat messages (State.files) — uploads of chat
// images (with a thumbnail "th_" + name made here), voice messages, location previews and short-video
// thumbnails; the chunked uploads of big files and short videos, with the query that lets a client resume
// one; the uploads of users' profile photos (with thumbnails) and voices; and the downloads of all of them.
package standin.server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

final class FilesApi {
	/** Longest side of the thumbnails of chat images. */
	private static final int THUMB_SIZE = 200;

	private final State state;

	FilesApi(StandInServer server) {
		this.state = server.state();
	}

	/** POST file/msgImageUploader, multipart {file, user_uid, file_name, token}: a chat image and its thumbnail. */
	Reply msgImageUploader(Request req) {
		MultipartForm form = MultipartForm.of(req);
		Reply refused = refused(form);
		if (refused != null)
			return refused;
		String name = form.field("file_name");
		byte[] bytes = form.file("file").bytes;
		state.files.put("image", name, bytes);
		state.files.put("image", "th_" + name, thumbnail(bytes));
		return Reply.ok(null);
	}

	/** POST file/myPhotoUploader, multipart {file, user_uid, file_name (md5 of the photo + ".jpg"), token}: a profile photo and its thumbnail. */
	Reply myPhotoUploader(Request req) {
		MultipartForm form = MultipartForm.of(req);
		Reply refused = refused(form);
		if (refused != null)
			return refused;
		String name = form.field("file_name");
		byte[] bytes = form.file("file").bytes;
		state.files.put("photo", "th_" + name, thumbnail(bytes));
		state.files.addProfileFile(form.field("user_uid"), "photo", name, bytes);
		return Reply.ok(null);
	}

	/** POST file/myVoiceUploader, multipart {file, user_uid, file_name (md5 of the voice + ".amr"), token}: a profile voice. */
	Reply myVoiceUploader(Request req) {
		MultipartForm form = MultipartForm.of(req);
		Reply refused = refused(form);
		if (refused != null)
			return refused;
		state.files.addProfileFile(form.field("user_uid"), "pvoice", form.field("file_name"), form.file("file").bytes);
		return Reply.ok(null);
	}

	/** POST file/msgVoiceUploader, multipart {file, user_uid, file_name, token}: a voice message. */
	Reply msgVoiceUploader(Request req) {
		return keep(req, "voice");
	}

	/** POST file/locationPreviewUploader, multipart {file, user_uid, file_name, token}: a location's map preview. */
	Reply locationPreviewUploader(Request req) {
		return keep(req, "location");
	}

	/** POST file/shortVideoThumbUploader, multipart {file, user_uid, file_name (md5 of the video + ".jpg"), token}. */
	Reply shortVideoThumbUploader(Request req) {
		return keep(req, "shortvideo_thumb");
	}

	private Reply keep(Request req, String kind) {
		MultipartForm form = MultipartForm.of(req);
		Reply refused = refused(form);
		if (refused != null)
			return refused;
		state.files.put(kind, form.field("file_name"), form.file("file").bytes);
		return Reply.ok(null);
	}

	/** An upload needs the token of user_uid's current login, a file and a file name. */
	private Reply refused(MultipartForm form) {
		State.User u = state.user(form.field("user_uid"));
		if (u == null || u.token == null || !u.token.equals(form.field("token")))
			return Reply.fail(401, "请重新登录");
		MultipartForm.FilePart file = form.file("file");
		if (file == null || file.bytes.length == 0 || form.field("file_name") == null)
			return Reply.fail(400, "没有文件");
		return null;
	}

	/**
	 * GET api/file/binaryDownloader?action=&lt;kind&gt;_d&amp;user_uid&amp;file_name&amp;need_dump: the file of that
	 * kind (image_d, voice_d, location_d, photo_d, pvoice_d, ...), or 404.
	 */
	void binaryDownloader(Request req, HttpExchange ex) throws Exception {
		String action = req.param("action");
		String kind = action != null && action.endsWith("_d") ? action.substring(0, action.length() - 2) : action;
		send(ex, state.files.get(kind, req.param("file_name")));
	}

	/**
	 * POST file/getBigFileUploadInfo, DataFromClient 1015/23/7 {file_md5, user_uid, file_type}: whether the
	 * file is here, as {retCode: "1" whole / "2" partly (chunkCount = chunks held) / "0" not at all, chunkCount}.
	 */
	Reply getBigFileUploadInfo(Request req) {
		String md5 = req.newDataJson().getString("file_md5");
		int held = state.files.chunksHeld(md5);
		JSONObject o = new JSONObject(true);
		o.put("retCode", state.files.whole(md5) != null ? "1" : held > 0 ? "2" : "0");
		o.put("chunkCount", String.valueOf(held));
		return Reply.ok(o);
	}

	/**
	 * POST api/file/bigFileUploader and api/file/shortVideoUploader, multipart {user_uid, file_name, file_md5,
	 * file_size, chunk (from 1), chunks, file}: one chunk of a big file or short video.
	 */
	Reply chunkUploader(Request req) {
		MultipartForm form = MultipartForm.of(req);
		MultipartForm.FilePart file = form.file("file");
		String md5 = form.field("file_md5");
		int chunk = intOf(form.field("chunk"));
		int chunks = intOf(form.field("chunks"));
		if (state.user(form.field("user_uid")) == null || file == null || md5 == null || chunk < 1 || chunk > chunks)
			return Reply.fail(400, "无效的分片");
		state.files.putChunk(md5, form.field("file_name"), Long.parseLong(form.field("file_size")), chunk, chunks, file.bytes);
		return Reply.ok(null);
	}

	/** GET api/file/bigFileDownloader?user_uid&amp;file_md5&amp;file_name and api/file/shortVideoDownloader?user_uid&amp;file_name&amp;file_md5. */
	void chunkedDownloader(Request req, HttpExchange ex) throws Exception {
		send(ex, state.files.whole(req.param("file_md5")));
	}

	/** GET api/file/shortVideoThumbDownloader?user_uid&amp;file_name&amp;file_md5: the thumbnail uploaded as md5 + ".jpg". */
	void shortVideoThumbDownloader(Request req, HttpExchange ex) throws Exception {
		send(ex, state.files.get("shortvideo_thumb", req.param("file_md5") + ".jpg"));
	}

	private static void send(HttpExchange ex, byte[] bytes) throws Exception {
		if (bytes == null)
			HttpPort.send(ex, 404, "text/plain", new byte[0]);
		else
			HttpPort.send(ex, 200, "application/octet-stream", bytes);
	}

	private static int intOf(String s) {
		try {
			return s == null ? 0 : Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The image scaled down to THUMB_SIZE as JPEG; bytes that are no image the JDK reads stay as they are. */
	static byte[] thumbnail(byte[] bytes) {
		try {
			BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
			if (img == null)
				return bytes;
			double scale = Math.min(1.0, (double) THUMB_SIZE / Math.max(img.getWidth(), img.getHeight()));
			int w = Math.max(1, (int) (img.getWidth() * scale));
			int h = Math.max(1, (int) (img.getHeight() * scale));
			BufferedImage th = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = th.createGraphics();
			g.drawImage(img, 0, 0, w, h, null);
			g.dispose();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(th, "jpg", out);
			return out.toByteArray();
		} catch (Exception e) {
			return bytes;
		}
	}
}
