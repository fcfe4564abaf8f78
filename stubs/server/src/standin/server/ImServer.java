// Stand-in server (not part of the app): the IM relay on a plain TCP port, one JSON object per line
// (UTF-8), the protocol of the IM SDK stand-in in stubs/src (net.x52im.mobileimsdk.android.core.ImLink):
//   client -> server: {"type":"login","id":"0_<uid>"|"<uid>","token"}  {"type":"keepalive"}  {"type":"logout"}
//                     {"type":"data","fp","from","to","typeu","content","qos"}
//   server -> client: {"type":"login_resp","code"} (0 ok, 401 token refused, then the link is closed)
//                     {"type":"data","fp","from","to","typeu","content","qos":false}
//                     {"type":"ack","fp"} (for every data packet sent with qos, once it has been handled)
//                     {"type":"kickout","code","reason"} (code 1: the account logged in again elsewhere)
//                     {"type":"error","code","msg"}  {"type":"keepalive"}
// A login must carry the token of the user's current HTTP login. Data sent to "0" goes to the handler of
// its typeu in ImHandlers' server table; data sent to a user goes to the handler of its typeu in the peer
// table, or, without one, straight to the receiver if online. Friends hear typeu 1 / 2 (body = uid) when
// a user comes online / goes offline.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ImServer {
	/** Handles a packet a user sent to the server ("0"). */
	public interface ServerHandler {
		void handle(ImServer im, String fromUid, String fp, String content) throws Exception;
	}

	/** Handles a packet a user sent to another user (relaying it, or not, is up to the handler). */
	public interface PeerHandler {
		void handle(ImServer im, String fromUid, String toUid, int typeu, String fp, String content) throws Exception;
	}

	/** Sender id of the packets the server makes itself. */
	public static final String SERVER_ID = "0";

	private final State state;
	private final Map<Integer, ServerHandler> serverHandlers = new ConcurrentHashMap<>();
	private final Map<Integer, PeerHandler> peerHandlers = new ConcurrentHashMap<>();
	private final Map<String, Session> online = new ConcurrentHashMap<>();
	private final Set<Session> sessions = ConcurrentHashMap.newKeySet();
	private ServerSocket serverSocket;
	/** False while the server takes links but answers no login (an outage seen from the phones). */
	private volatile boolean answeringLogins = true;

	ImServer(State state) {
		this.state = state;
	}

	public State state() {
		return state;
	}

	public void onServerType(int typeu, ServerHandler handler) {
		serverHandlers.put(typeu, handler);
	}

	public void onPeerType(int typeu, PeerHandler handler) {
		peerHandlers.put(typeu, handler);
	}

	public PeerHandler peerHandler(int typeu) {
		return peerHandlers.get(typeu);
	}

	public boolean isOnline(String uid) {
		return uid != null && online.containsKey(uid);
	}

	/**
	 * Sends a data packet to the user if online (fp null = a new one); false when the user is offline.
	 * fromId is a uid, or SERVER_ID for the server's own packets.
	 */
	public boolean send(String toUid, String fromId, int typeu, String content, String fp) {
		Session s = toUid == null ? null : online.get(toUid);
		if (s == null)
			return false;
		JSONObject o = new JSONObject(true);
		o.put("type", "data");
		o.put("fp", fp == null ? UUID.randomUUID().toString() : fp);
		o.put("from", fromId);
		o.put("to", toUid);
		o.put("typeu", typeu);
		o.put("content", content);
		o.put("qos", false);
		return s.write(o);
	}

	/** Sends typeu (1 online / 2 offline, body = uid) to uid's friends who are online. */
	public void notifyFriends(String uid, int typeu) {
		for (String f : state.friendsOf(uid))
			send(f, SERVER_ID, typeu, uid, null);
	}

	/** Kicks the user's current login out (code 1 duplicate login, 2 by an administrator, else reason). */
	public void kickout(String uid, int code, String reason) {
		Session s = online.get(uid);
		if (s != null && online.remove(uid, s)) {
			s.kickout(code, reason);
			notifyFriends(uid, 2);
		}
	}

	/** The user's link breaks as on a network failure (no packet; the socket just closes). */
	public void dropLink(String uid) {
		Session s = uid == null ? null : online.get(uid);
		if (s != null)
			s.close();
	}

	/** Whether logins are answered; while not, they are read and left unanswered. */
	public void answerLogins(boolean answer) {
		answeringLogins = answer;
	}

	/** "0_123456" -> "123456" (the login id namespace); ids without '_' stay as they are. */
	static String bareId(String id) {
		if (id == null)
			return null;
		int i = id.indexOf('_');
		return i < 0 ? id : id.substring(i + 1);
	}

	void start(String host, int port) throws IOException {
		serverSocket = new ServerSocket(port, 50, InetAddress.getByName(host));
		Thread t = new Thread(this::acceptLoop, "standin-im-accept");
		t.setDaemon(true);
		t.start();
	}

	void stop() {
		try {
			if (serverSocket != null)
				serverSocket.close();
		} catch (IOException e) {
			// closed
		}
		for (Session s : sessions)
			s.close();
		online.clear();
	}

	private void acceptLoop() {
		while (!serverSocket.isClosed()) {
			try {
				Socket socket = serverSocket.accept();
				Session s = new Session(socket);
				sessions.add(s);
				Thread t = new Thread(() -> run(s), "standin-im-session");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				// closed by stop()
			}
		}
	}

	private void run(Session s) {
		try {
			String line;
			while ((line = s.in.readLine()) != null) {
				if (line.length() > 0)
					handle(s, JSON.parseObject(line));
				if (s.closed)
					break;
			}
		} catch (IOException | RuntimeException e) {
			// link ended
		}
		s.close();
		sessions.remove(s);
		if (s.uid != null && online.remove(s.uid, s)) {
			StandInServer.log("IM " + s.uid + " offline");
			notifyFriends(s.uid, 2);
		}
	}

	private void handle(Session s, JSONObject p) {
		String type = p.getString("type");
		if ("login".equals(type)) {
			if (answeringLogins)
				login(s, bareId(p.getString("id")), p.getString("token"));
		} else if ("keepalive".equals(type)) {
			JSONObject o = new JSONObject();
			o.put("type", "keepalive");
			s.write(o);
		} else if ("logout".equals(type)) {
			StandInServer.log("IM " + s.uid + " logout");
			s.close();
		} else if ("data".equals(type)) {
			if (s.uid == null) {
				s.error(401, "not logged in");
				return;
			}
			data(s, p);
		}
	}

	private void login(Session s, String uid, String token) {
		String owner = state.uidForToken(token);
		JSONObject resp = new JSONObject(true);
		resp.put("type", "login_resp");
		if (uid == null || !uid.equals(owner)) {
			StandInServer.log("IM login of " + uid + " refused (token)");
			resp.put("code", 401);
			s.write(resp);
			s.close();
			return;
		}
		s.uid = uid;
		Session older = online.put(uid, s);
		StandInServer.log("IM " + uid + " online" + (older != null ? " (older login kicked out)" : ""));
		if (older != null && older != s)
			older.kickout(1, "The account logged in again elsewhere");
		resp.put("code", 0);
		s.write(resp);
		if (older == null)
			notifyFriends(uid, 1);
	}

	private void data(Session s, JSONObject p) {
		String fp = p.getString("fp");
		String to = bareId(p.getString("to"));
		int typeu = p.getIntValue("typeu");
		String content = p.getString("content");
		StandInServer.log("IM data typeu=" + typeu + " " + s.uid + " -> " + to + " fp=" + fp);
		try {
			if (SERVER_ID.equals(to)) {
				ServerHandler h = serverHandlers.get(typeu);
				if (h != null)
					h.handle(this, s.uid, fp, content);
				else
					StandInServer.log("IM no handler for typeu " + typeu + " sent to the server");
			} else {
				PeerHandler h = peerHandlers.get(typeu);
				if (h != null)
					h.handle(this, s.uid, to, typeu, fp, content);
				else
					send(to, s.uid, typeu, content, fp);
			}
		} catch (Exception e) {
			StandInServer.log("IM error handling typeu " + typeu + ": " + e);
			e.printStackTrace(System.out);
			s.error(500, String.valueOf(e.getMessage()));
			return;
		}
		if (p.getBooleanValue("qos")) {
			JSONObject ack = new JSONObject(true);
			ack.put("type", "ack");
			ack.put("fp", fp);
			s.write(ack);
		}
	}

	private static final class Session {
		final Socket socket;
		final BufferedReader in;
		final Writer out;
		volatile String uid;
		volatile boolean closed;

		Session(Socket socket) throws IOException {
			this.socket = socket;
			this.in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			this.out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
		}

		synchronized boolean write(JSONObject o) {
			if (closed)
				return false;
			try {
				out.write(o.toJSONString() + "\n");
				out.flush();
				return true;
			} catch (IOException e) {
				close();
				return false;
			}
		}

		void error(int code, String msg) {
			JSONObject o = new JSONObject(true);
			o.put("type", "error");
			o.put("code", code);
			o.put("msg", msg);
			write(o);
		}

		void kickout(int code, String reason) {
			JSONObject o = new JSONObject(true);
			o.put("type", "kickout");
			o.put("code", code);
			o.put("reason", reason);
			write(o);
			close();
		}

		synchronized void close() {
			closed = true;
			try {
				socket.close();
			} catch (IOException e) {
				// closed
			}
		}
	}
}
