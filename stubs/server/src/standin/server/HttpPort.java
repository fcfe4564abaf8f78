// Stand-in server (not part of the app): one HTTP port (JDK com.sun.net.httpserver) with its path table.
// Paths are matched without the leading '/': exact paths first, then prefixes (for paths ending in an id).
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HttpPort {
	public interface Handler {
		Reply handle(Request req) throws Exception;
	}

	/** A handler that writes the whole response itself (file downloads and the like). */
	public interface RawHandler {
		void handle(Request req, HttpExchange exchange) throws Exception;
	}

	private final String name;
	private final Map<String, RawHandler> exact = new ConcurrentHashMap<>();
	private final Map<String, RawHandler> prefixes = new LinkedHashMap<>();
	private HttpServer server;
	private ExecutorService executor;

	HttpPort(String name) {
		this.name = name;
	}

	/** Answers path with the envelope of handler's Reply. */
	public void on(String path, Handler handler) {
		exact.put(path, wrap(handler));
	}

	/** Answers every path that starts with prefix (and has no exact entry). */
	public synchronized void onPrefix(String prefix, Handler handler) {
		prefixes.put(prefix, wrap(handler));
	}

	public void onRaw(String path, RawHandler handler) {
		exact.put(path, handler);
	}

	private static RawHandler wrap(Handler h) {
		return (req, ex) -> send(ex, 200, "application/json; charset=utf-8",
				h.handle(req).toJson().getBytes(StandardCharsets.UTF_8));
	}

	public static void send(HttpExchange ex, int code, String contentType, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", contentType);
		ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(bytes);
		}
	}

	void start(String host, int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(host, port), 0);
		executor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "standin-http-" + port);
			t.setDaemon(true);
			return t;
		});
		server.setExecutor(executor);
		server.createContext("/", this::dispatch);
		server.start();
	}

	void stop() {
		if (server != null)
			server.stop(0);
		if (executor != null)
			executor.shutdownNow();
	}

	private RawHandler find(String path) {
		RawHandler h = exact.get(path);
		if (h != null)
			return h;
		synchronized (this) {
			for (Map.Entry<String, RawHandler> e : prefixes.entrySet())
				if (path.startsWith(e.getKey()))
					return e.getValue();
		}
		return null;
	}

	private void dispatch(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			while (path.startsWith("/"))
				path = path.substring(1);
			byte[] body = ex.getRequestBody().readAllBytes();
			Request req = new Request(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), body);
			RawHandler h = find(path);
			StandInServer.log(name + " " + ex.getRequestMethod() + " /" + path + (h == null ? " (no such path)" : ""));
			if (h == null) {
				send(ex, 404, "application/json; charset=utf-8",
						Reply.fail(404, "no such path: /" + path).toJson().getBytes(StandardCharsets.UTF_8));
				return;
			}
			h.handle(req, ex);
		} catch (Exception e) {
			StandInServer.log(name + " error: " + e);
			e.printStackTrace(System.out);
			// failures travel in the envelope (the app shows msg); HTTP 5xx would read as a network error
			send(ex, 200, "application/json; charset=utf-8",
					Reply.fail(500, String.valueOf(e.getMessage())).toJson().getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}
}
