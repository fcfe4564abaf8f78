// Stand-in server (not part of the app): one HTTP request as the handlers see it.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.http.utils.AESUtil;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Request {
	public final String method;
	/** The path without the leading '/', e.g. "system/loginAndUpdate". */
	public final String path;
	public final Headers headers;
	public final byte[] body;
	private final Map<String, String> params = new HashMap<>();

	Request(String method, String path, String rawQuery, Headers headers, byte[] body) {
		this.method = method;
		this.path = path;
		this.headers = headers;
		this.body = body;
		parseForm(rawQuery);
		String type = headers.getFirst("Content-Type");
		if (type != null && type.startsWith("application/x-www-form-urlencoded"))
			parseForm(bodyText());
	}

	private void parseForm(String form) {
		if (form == null || form.isEmpty())
			return;
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	/** A query parameter or url-encoded form field, or null. */
	public String param(String name) {
		return params.get(name);
	}

	public int intParam(String name, int dflt) {
		String v = params.get(name);
		try {
			return v == null || v.isEmpty() ? dflt : Integer.parseInt(v.trim());
		} catch (NumberFormatException e) {
			return dflt;
		}
	}

	public String header(String name) {
		return headers.getFirst(name);
	}

	public String bodyText() {
		return new String(body, StandardCharsets.UTF_8);
	}

	/** The body as a JSON object (upJson bodies). */
	public JSONObject json() {
		return JSON.parseObject(bodyText());
	}

	/**
	 * The decrypted newData of the body: the app wraps its request data as {"newData": AES(text), ...}
	 * (DataFromClient and NewDataBean bodies alike).
	 */
	public String newData() {
		return AESUtil.decrypt(json().getString("newData"), AESUtil.DEFAULT_KEY);
	}

	/** newData() parsed as a JSON object. */
	public JSONObject newDataJson() {
		return JSON.parseObject(newData());
	}

	/** The uid whose login token the request carries (HttpClient sends it as "Authorization"), or null. */
	public String tokenUid(State state) {
		return state.uidForToken(header("Authorization"));
	}

	/** The last path segment, for paths that carry an id (e.g. appTopAnnouncement/queryInfo/1). */
	public String lastSegment() {
		return path.substring(path.lastIndexOf('/') + 1);
	}
}
