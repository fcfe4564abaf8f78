// Stand-in server (not part of the app) for the app's own server, which cannot be had: the REST API on
// 8081 (and the file service 8083, the call-token service 50001) over HTTP, the IM relay on 9903 and the
// call rooms (CallRooms) on 50002.
// All state is in memory (State). Paths are listed in Routes, IM handlers in ImHandlers.
package standin.server;

import java.io.IOException;

public final class StandInServer {
	public static final int API_PORT = 8081;
	public static final int PAN_PORT = 8083;
	public static final int TOKEN_PORT = 50001;
	public static final int IM_PORT = 9903;
	/** The call rooms (CallRooms), where the LiveKit stand-in joins with a token of TOKEN_PORT. */
	public static final int CALL_PORT = 50002;

	private final State state = new State();
	private final ImServer im = new ImServer(state);
	private final CallRooms calls = new CallRooms();
	/** The REST API (also /api/file/..., /getImUid). */
	public final HttpPort api = new HttpPort("api:" + API_PORT);
	/** The file ("pan") service. */
	public final HttpPort pan = new HttpPort("pan:" + PAN_PORT);
	/** The call-token service. */
	public final HttpPort token = new HttpPort("token:" + TOKEN_PORT);

	private StandInServer() {
	}

	/** Starts everything on host (null = 127.0.0.1). */
	public static StandInServer start(String host) throws IOException {
		String h = host == null ? "127.0.0.1" : host;
		StandInServer s = new StandInServer();
		Routes.install(s);
		ImHandlers.install(s);
		try {
			s.api.start(h, API_PORT);
			s.pan.start(h, PAN_PORT);
			s.token.start(h, TOKEN_PORT);
			s.im.start(h, IM_PORT);
			s.calls.start(h, CALL_PORT);
		} catch (IOException e) {
			s.stop();
			throw e;
		}
		log("started on " + h + " (http " + API_PORT + ", " + PAN_PORT + ", " + TOKEN_PORT + "; im " + IM_PORT + "; calls " + CALL_PORT + ")");
		return s;
	}

	public void stop() {
		api.stop();
		pan.stop();
		token.stop();
		im.stop();
		calls.stop();
		log("stopped");
	}

	public State state() {
		return state;
	}

	public ImServer im() {
		return im;
	}

	public CallRooms calls() {
		return calls;
	}

	/** The SMS code last sent to phone and not used yet (there is no SMS gateway; tests read it here). */
	public String lastSmsCode(String phone) {
		return state.smsCode(phone);
	}

	static void log(String line) {
		System.out.println("[standin] " + line);
	}

	/** Arguments: [host [apk versionCode]]; the latest client release (its APK file and version code) is optional. */
	public static void main(String[] args) throws IOException {
		More.Release release = args.length > 2 ? new More.Release(Integer.parseInt(args[2]), java.nio.file.Files.readAllBytes(java.nio.file.Path.of(args[1]))) : null;
		StandInServer s = start(args.length > 0 ? args[0] : null);
		if (release != null) {
			s.state.more.setRelease(release);
			log("latest release: version " + release.versionCode + " (" + args[1] + ")");
		}
	}
}
