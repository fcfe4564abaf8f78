// Stand-in server (not part of the app): the response envelope the app's HttpCallback reads:
// {"status":200,"msg":"ok","data":"<text>"}. status 200 (or 0) = success, anything else makes the app
// show msg. data is always sent as a string (JSON text for objects and arrays), which is what the app's
// ResponseBean.getData() hands to the callers.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public final class Reply {
	public final int status;
	public final String msg;
	public final String data;

	private Reply(int status, String msg, String data) {
		this.status = status;
		this.msg = msg;
		this.data = data;
	}

	/** Success; data is a String (sent as is), null, or anything fastjson writes as JSON text. */
	public static Reply ok(Object data) {
		String text = data == null || data instanceof String ? (String) data : JSON.toJSONString(data);
		return new Reply(200, "ok", text);
	}

	public static Reply fail(int status, String msg) {
		return new Reply(status, msg, null);
	}

	String toJson() {
		JSONObject o = new JSONObject(true);
		o.put("status", status);
		o.put("msg", msg);
		o.put("data", data);
		return JSON.toJSONString(o, com.alibaba.fastjson.serializer.SerializerFeature.WriteMapNullValue);
	}
}
