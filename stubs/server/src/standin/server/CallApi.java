// Stand-in server (not part of the app): the call-token service on the token port (50001). The app
// asks for a token before a call: zklk/getToken (the callee of a one-to-one call), im/getToken (the
// caller) and app/getToken (a group call), each with the JSON body {"room", "identity"} where identity
// is the JSON text {"userId","userName"}. The answer is the app's TokenBean {"token","clientUrl"}: a
// token for that room and identity in CallRooms, and the address of CallRooms on the host the request
// reached, which the LiveKit stand-in connects to with the token.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.net.URI;

final class CallApi {
	private final CallRooms calls;

	CallApi(StandInServer server) {
		this.calls = server.calls();
	}

	/** POST zklk/getToken, im/getToken, app/getToken {room, identity}: TokenBean {token, clientUrl}. */
	Reply getToken(Request req) {
		JSONObject body = req.json();
		String room = body == null ? null : body.getString("room");
		String identity = body == null ? null : body.getString("identity");
		if (room == null || room.isEmpty() || identity == null || identity.isEmpty())
			return Reply.fail(400, "缺少房间或身份信息");
		JSONObject o = new JSONObject(true);
		o.put("token", calls.issue(room, identity, nameOf(identity)));
		o.put("clientUrl", "ws://" + host(req, calls.host()) + ":" + calls.port());
		return Reply.ok(o);
	}

	/** The userName inside an identity of the form {"userId","userName"}, else null. */
	private static String nameOf(String identity) {
		try {
			Object o = JSON.parse(identity);
			return o instanceof JSONObject ? ((JSONObject) o).getString("userName") : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** The host the request was sent to (its Host header without the port), else dflt. */
	static String host(Request req, String dflt) {
		String h = req.header("Host");
		String host = h == null ? null : URI.create("http://" + h).getHost();
		return host == null ? dflt : host;
	}
}
