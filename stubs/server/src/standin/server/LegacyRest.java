// Stand-in server (not part of the app): the older synchronous REST service on 8081, path "rest_post",
// which the app reaches through its HttpService4A. The body is a DataFromClient as JSON
// {processorId, jobDispatchId, actionId, newData, doInput}; the answer a DataFromServer as JSON
// {success, returnValue}. Each processor/job/action has its handler, registered in Routes with
// legacy.on(p, j, a, area::method).
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.example.http.utils.AESUtil;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LegacyRest {
	/** Handles one processor/job/action: its return value (String, null, or anything fastjson writes as JSON text). */
	public interface Handler {
		Object handle(Call call) throws Exception;
	}

	/** One call of the service as a handler sees it. */
	public static final class Call {
		public final Request request;
		public final JSONObject dataFromClient;

		Call(Request request, JSONObject dataFromClient) {
			this.request = request;
			this.dataFromClient = dataFromClient;
		}

		/** newData as the app sent it: some calls encrypt it (AESUtil), others send plain text. */
		public String newData() {
			String raw = dataFromClient.getString("newData");
			String plain = AESUtil.decrypt(raw, AESUtil.DEFAULT_KEY);
			return plain == null || plain.isEmpty() ? raw : plain;
		}

		public JSONObject newDataJson() {
			return JSON.parseObject(newData());
		}
	}

	/** Thrown by a handler that refuses the call: the answer is {success: false, returnValue: message}. */
	public static final class Refused extends RuntimeException {
		public Refused(String message) {
			super(message);
		}
	}

	private final Map<String, Handler> handlers = new ConcurrentHashMap<>();

	private LegacyRest() {
	}

	/** The service on port's path "rest_post". */
	static LegacyRest on(HttpPort port) {
		LegacyRest l = new LegacyRest();
		port.onRaw("rest_post", l::handle);
		return l;
	}

	public LegacyRest on(int processorId, int jobDispatchId, int actionId, Handler handler) {
		handlers.put(processorId + "/" + jobDispatchId + "/" + actionId, handler);
		return this;
	}

	private void handle(Request req, HttpExchange ex) throws Exception {
		JSONObject dfc = req.json();
		String key = dfc.getIntValue("processorId") + "/" + dfc.getIntValue("jobDispatchId") + "/" + dfc.getIntValue("actionId");
		Handler h = handlers.get(key);
		JSONObject dfs = new JSONObject(true);
		if (h == null) {
			StandInServer.log("rest_post: no handler for " + key);
			dfs.put("success", false);
			dfs.put("returnValue", "no handler for " + key);
		} else {
			StandInServer.log("rest_post " + key);
			try {
				Object value = h.handle(new Call(req, dfc));
				dfs.put("success", true);
				dfs.put("returnValue", value == null || value instanceof String ? value : JSON.toJSONString(value));
			} catch (Refused r) {
				dfs.put("success", false);
				dfs.put("returnValue", r.getMessage());
			}
		}
		HttpPort.send(ex, 200, "application/json; charset=utf-8",
				JSON.toJSONString(dfs, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
	}
}
