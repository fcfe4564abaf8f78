// Stand-in server (not part of the app): the call rooms that stand in for the media server of the
// app's voice/video calls. The token service (CallApi) issues a token naming a room and an identity;
// the LiveKit stand-in in stubs/src (io.livekit.android.room.Room) joins with it on this plain TCP
// port, one JSON object per line (UTF-8):
//   client -> server: {"type":"join","token"}
//                     {"type":"publish","track":{"sid","kind":"audio"|"video","source":"microphone"|"camera","muted"}}
//                     {"type":"mute","track":<sid>,"muted"}
//                     {"type":"leave"}   (closing the link is the same)
//   server -> client: {"type":"joined","room","participant":{"sid","identity","name"},
//                      "others":[{"sid","identity","name","tracks":[{"sid","kind","source","muted"}, ...]}, ...]}
//                     {"type":"participant_joined","participant":{"sid","identity","name","tracks":[]}}
//                     {"type":"participant_left","sid"}
//                     {"type":"track_published","participant":<sid>,"track":{"sid","kind","source","muted"}}
//                     {"type":"track_muted","participant":<sid>,"track":<sid>,"muted"}
//                     {"type":"error","msg"}   (an unknown token; the link is then closed)
// Every member of a room hears the others join, leave, publish and mute. No media passes here.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class CallRooms {
	/** What a token grants: joining room as identity (shown as name). */
	static final class Grant {
		final String room;
		final String identity;
		final String name;

		Grant(String room, String identity, String name) {
			this.room = room;
			this.identity = identity;
			this.name = name;
		}
	}

	private final Map<String, Grant> grants = new ConcurrentHashMap<>();
	/** room name -> members in the order they joined (guarded by the list itself). */
	private final Map<String, List<Member>> rooms = new ConcurrentHashMap<>();
	private final Set<Member> links = ConcurrentHashMap.newKeySet();
	private ServerSocket serverSocket;
	private String host;
	private int port;

	/** Issues a new token for joining room as identity. */
	public String issue(String room, String identity, String name) {
		String token = UUID.randomUUID().toString().replace("-", "");
		grants.put(token, new Grant(room, identity, name));
		StandInServer.log("call token for " + identity + " in room " + room);
		return token;
	}

	/** The host and port the rooms listen on. */
	public String host() {
		return host;
	}

	public int port() {
		return port;
	}

	/** The identities now in room, in the order they joined. */
	public List<String> members(String room) {
		List<String> out = new ArrayList<>();
		List<Member> list = rooms.get(room);
		if (list != null)
			synchronized (list) {
				for (Member m : list)
					out.add(m.grant.identity);
			}
		return out;
	}

	void start(String host, int port) throws IOException {
		this.host = host;
		this.port = port;
		serverSocket = new ServerSocket(port, 50, InetAddress.getByName(host));
		Thread t = new Thread(this::acceptLoop, "standin-call-accept");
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
		for (Member m : links)
			m.close();
		rooms.clear();
	}

	private void acceptLoop() {
		while (!serverSocket.isClosed()) {
			try {
				Socket socket = serverSocket.accept();
				Member m = new Member(socket);
				links.add(m);
				Thread t = new Thread(() -> run(m), "standin-call-link");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				// closed by stop()
			}
		}
	}

	private void run(Member m) {
		try {
			String line;
			while ((line = m.in.readLine()) != null) {
				if (line.length() > 0)
					handle(m, JSON.parseObject(line));
				if (m.closed)
					break;
			}
		} catch (IOException | RuntimeException e) {
			// link ended
		}
		m.close();
		links.remove(m);
		leave(m);
	}

	private void handle(Member m, JSONObject p) {
		String type = p.getString("type");
		if ("join".equals(type)) {
			join(m, p.getString("token"));
		} else if (m.grant == null) {
			m.close();
		} else if ("publish".equals(type)) {
			JSONObject track = p.getJSONObject("track");
			m.tracks.put(track.getString("sid"), track);
			JSONObject o = new JSONObject(true);
			o.put("type", "track_published");
			o.put("participant", m.sid);
			o.put("track", track);
			toOthers(m, o);
		} else if ("mute".equals(type)) {
			JSONObject track = m.tracks.get(p.getString("track"));
			if (track == null)
				return;
			track.put("muted", p.getBooleanValue("muted"));
			JSONObject o = new JSONObject(true);
			o.put("type", "track_muted");
			o.put("participant", m.sid);
			o.put("track", track.getString("sid"));
			o.put("muted", p.getBooleanValue("muted"));
			toOthers(m, o);
		} else if ("leave".equals(type)) {
			m.close();
		}
	}

	private void join(Member m, String token) {
		Grant g = token == null ? null : grants.get(token);
		if (g == null || m.grant != null) {
			JSONObject o = new JSONObject(true);
			o.put("type", "error");
			o.put("msg", m.grant != null ? "already joined" : "invalid token");
			m.write(o);
			m.close();
			return;
		}
		m.grant = g;
		List<Member> list = rooms.computeIfAbsent(g.room, r -> new ArrayList<>());
		JSONArray others = new JSONArray();
		List<Member> before;
		synchronized (list) {
			before = new ArrayList<>(list);
			list.add(m);
		}
		for (Member o : before)
			others.add(o.info(true));
		JSONObject joined = new JSONObject(true);
		joined.put("type", "joined");
		joined.put("room", g.room);
		joined.put("participant", m.info(false));
		joined.put("others", others);
		m.write(joined);
		StandInServer.log("call room " + g.room + ": " + g.identity + " joined (" + (before.size() + 1) + " in the room)");
		JSONObject o = new JSONObject(true);
		o.put("type", "participant_joined");
		o.put("participant", m.info(true));
		for (Member other : before)
			other.write(o);
	}

	private void leave(Member m) {
		if (m.grant == null)
			return;
		List<Member> list = rooms.get(m.grant.room);
		if (list == null)
			return;
		List<Member> rest;
		synchronized (list) {
			if (!list.remove(m))
				return;
			rest = new ArrayList<>(list);
			if (list.isEmpty())
				rooms.remove(m.grant.room, list);
		}
		StandInServer.log("call room " + m.grant.room + ": " + m.grant.identity + " left (" + rest.size() + " in the room)");
		JSONObject o = new JSONObject(true);
		o.put("type", "participant_left");
		o.put("sid", m.sid);
		for (Member other : rest)
			other.write(o);
	}

	private void toOthers(Member m, JSONObject o) {
		List<Member> list = rooms.get(m.grant.room);
		if (list == null)
			return;
		List<Member> others;
		synchronized (list) {
			others = new ArrayList<>(list);
		}
		for (Member other : others)
			if (other != m)
				other.write(o);
	}

	private static final class Member {
		final Socket socket;
		final BufferedReader in;
		final Writer out;
		final String sid = "PA_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
		/** track sid -> {"sid","kind","source","muted"} */
		final Map<String, JSONObject> tracks = new ConcurrentHashMap<>();
		volatile Grant grant;
		volatile boolean closed;

		Member(Socket socket) throws IOException {
			this.socket = socket;
			this.in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			this.out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
		}

		JSONObject info(boolean withTracks) {
			JSONObject o = new JSONObject(true);
			o.put("sid", sid);
			o.put("identity", grant.identity);
			o.put("name", grant.name);
			if (withTracks)
				o.put("tracks", new JSONArray(new ArrayList<Object>(tracks.values())));
			return o;
		}

		synchronized void write(JSONObject o) {
			if (closed)
				return;
			try {
				out.write(o.toJSONString() + "\n");
				out.flush();
			} catch (IOException e) {
				close();
			}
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
