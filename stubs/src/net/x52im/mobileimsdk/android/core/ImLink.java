// Stand-in for the IM SDK (net.x52im.mobileimsdk), written from this app's callers. Not an SDK class
// the app calls: the stand-in's own TCP link to the stand-in server. One JSON object per line, UTF-8:
//   client -> server: {"type":"login","id","token"}  {"type":"data","fp","from","to","typeu","content","qos"}
//                     {"type":"keepalive"}  {"type":"logout"}
//   server -> client: {"type":"login_resp","code"} (0 = ok; otherwise the server closes the link)
//                     {"type":"data","fp","from","to","typeu","content","qos"}  {"type":"ack","fp"}
//                     {"type":"kickout","code","reason"} (then the server closes the link)
//                     {"type":"error","code","msg"}  {"type":"keepalive"}
// Every event goes to the app's listeners on the main thread, in arrival order.
package net.x52im.mobileimsdk.android.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import net.x52im.mobileimsdk.android.ClientCoreSDK;
import net.x52im.mobileimsdk.android.conf.ConfigEntity;
import net.x52im.mobileimsdk.android.event.ChatBaseEvent;
import net.x52im.mobileimsdk.android.event.ChatMessageEvent;
import net.x52im.mobileimsdk.android.event.MessageQoSEvent;
import net.x52im.mobileimsdk.android.utils.MBThreadPoolExecutor;
import net.x52im.mobileimsdk.server.protocal.Protocal;
import net.x52im.mobileimsdk.server.protocal.c.PLoginInfo;
import net.x52im.mobileimsdk.server.protocal.s.PKickoutInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ImLink {
	/** A qos packet the server has not acknowledged within this time is reported lost. */
	static final long QOS_TIMEOUT_MS = 10000;
	private static final int CONNECT_TIMEOUT_MS = 5000;

	private final Socket socket;
	private final BufferedReader in;
	private final Writer out;
	private final String loginUserId;
	private final ExecutorService writer;
	private final ScheduledExecutorService timer;
	private final Map<String, Protocal> waitingForAck = new LinkedHashMap<>();

	/** Closed by this client (release, a newer login, logout sent): no link-loss events. */
	private volatile boolean closed = false;
	private volatile boolean loggedIn = false;
	private volatile boolean kickedOut = false;
	/** A login again after a lost link, not answered yet: if this link ends too, the SDK tries once more. */
	volatile boolean retrying = false;
	/** The login this link was opened with: a lost link logs in again with it. */
	volatile PLoginInfo loginInfo;

	private ImLink(Socket socket, String loginUserId) throws IOException {
		this.socket = socket;
		this.loginUserId = loginUserId;
		this.in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
		this.out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
		this.writer = Executors.newSingleThreadExecutor(r -> daemon(r, "IM link writer"));
		this.timer = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "IM link timer"));
	}

	private static Thread daemon(Runnable r, String name) {
		Thread t = new Thread(r, name);
		t.setDaemon(true);
		return t;
	}

	static ImLink connect(String host, int port, String loginUserId) throws IOException {
		Socket s = new Socket();
		try {
			s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
			s.setSoTimeout(3 * ConfigEntity.getSenseMode().getKeepAliveIntervalMs());
			return new ImLink(s, loginUserId);
		} catch (IOException | RuntimeException e) {
			s.close();
			throw e;
		}
	}

	String getLoginUserId() {
		return loginUserId;
	}

	/** Queues one packet; false when the link is already closed. Write errors end the link. */
	boolean write(JSONObject packet) {
		String line = packet.toJSONString() + "\n";
		try {
			writer.execute(() -> {
				try {
					out.write(line);
					out.flush();
				} catch (IOException e) {
					closeSocket();
				}
			});
			return true;
		} catch (RejectedExecutionException e) {
			return false;
		}
	}

	/** Sends a data packet; with qos the packet waits for the server's ack until QOS_TIMEOUT_MS. */
	boolean send(Protocal p) {
		if (closed || !loggedIn)
			return false;
		if (p.isQoS()) {
			synchronized (waitingForAck) {
				waitingForAck.put(p.getFp(), p);
			}
			try {
				timer.schedule(() -> qosTimeout(p.getFp()), QOS_TIMEOUT_MS, TimeUnit.MILLISECONDS);
			} catch (RejectedExecutionException e) {
				// the link is closing; the packet is reported lost with the others
			}
		}
		JSONObject o = new JSONObject();
		o.put("type", "data");
		o.put("fp", p.getFp());
		o.put("from", p.getFrom());
		o.put("to", p.getTo());
		o.put("typeu", p.getTypeu());
		o.put("content", p.getDataContent());
		o.put("qos", p.isQoS());
		return write(o);
	}

	/** Logout sent: the server will close the link, which is then no loss. */
	void leave() {
		closed = true;
		ClientCoreSDK.getInstance().linkLoggedOut(this);
	}

	/** Closed by this client: pending writes go out first, then the socket closes; no events. */
	public void close() {
		closed = true;
		timer.shutdownNow();
		try {
			writer.execute(this::closeSocket);
		} catch (RejectedExecutionException e) {
			closeSocket();
		}
		writer.shutdown();
	}

	private void closeSocket() {
		try {
			socket.close();
		} catch (IOException e) {
			// already closed
		}
	}

	/** Starts reading the server's packets (after fireAfterSendLogin has run). */
	void startReading() {
		daemon(this::readLoop, "IM link reader").start();
	}

	private void readLoop() {
		try {
			String line;
			while ((line = in.readLine()) != null) {
				if (line.length() > 0)
					handle(JSON.parseObject(line));
			}
		} catch (IOException | RuntimeException e) {
			// end of the link
		}
		lost();
	}

	private void handle(JSONObject p) {
		ClientCoreSDK sdk = ClientCoreSDK.getInstance();
		switch (p.getString("type")) {
			case "login_resp": {
				int code = p.getIntValue("code");
				retrying = false;
				if (code == 0) {
					loggedIn = true;
					sdk.linkLoggedIn(this);
					int interval = ConfigEntity.getSenseMode().getKeepAliveIntervalMs();
					JSONObject keepAlive = new JSONObject();
					keepAlive.put("type", "keepalive");
					timer.scheduleAtFixedRate(() -> write(keepAlive), interval, interval, TimeUnit.MILLISECONDS);
				}
				onMain(() -> {
					ChatBaseEvent e = sdk.getChatBaseEvent();
					if (e != null)
						e.onLoginResponse(code);
				});
				break;
			}
			case "data": {
				String fp = p.getString("fp");
				String from = p.getString("from");
				String content = p.getString("content");
				int typeu = p.getIntValue("typeu");
				onMain(() -> {
					ChatMessageEvent e = sdk.getChatMessageEvent();
					if (e != null)
						e.onRecieveMessage(fp, from, content, typeu);
				});
				break;
			}
			case "ack": {
				String fp = p.getString("fp");
				Protocal acked;
				synchronized (waitingForAck) {
					acked = waitingForAck.remove(fp);
				}
				if (acked != null)
					onMain(() -> {
						MessageQoSEvent e = sdk.getMessageQoSEvent();
						if (e != null)
							e.messagesBeReceived(fp);
					});
				break;
			}
			case "kickout": {
				PKickoutInfo info = new PKickoutInfo(p.getIntValue("code"), p.getString("reason"));
				kickedOut = true;
				sdk.linkLoggedOut(this);
				onMain(() -> {
					ChatBaseEvent e = sdk.getChatBaseEvent();
					if (e != null)
						e.onKickout(info);
				});
				break;
			}
			case "error": {
				int code = p.getIntValue("code");
				String msg = p.getString("msg");
				onMain(() -> {
					ChatMessageEvent e = sdk.getChatMessageEvent();
					if (e != null)
						e.onErrorResponse(code, msg);
				});
				break;
			}
			default:
				// keepalive: reading it is enough
				break;
		}
	}

	private void qosTimeout(String fp) {
		Protocal p;
		synchronized (waitingForAck) {
			p = waitingForAck.remove(fp);
		}
		if (p != null) {
			ArrayList<Protocal> lost = new ArrayList<>();
			lost.add(p);
			reportLost(lost);
		}
	}

	private void reportLost(ArrayList<Protocal> lost) {
		onMain(() -> {
			MessageQoSEvent e = ClientCoreSDK.getInstance().getMessageQoSEvent();
			if (e != null)
				e.messagesLost(lost);
		});
	}

	/** The socket ended: unless this client closed it, the link is lost. */
	private void lost() {
		timer.shutdownNow();
		writer.shutdown();
		closeSocket();
		if (closed)
			return;
		closed = true;
		ClientCoreSDK sdk = ClientCoreSDK.getInstance();
		sdk.linkLost(this);
		ArrayList<Protocal> lost;
		synchronized (waitingForAck) {
			lost = new ArrayList<>(waitingForAck.values());
			waitingForAck.clear();
		}
		if (loggedIn)
			onMain(() -> {
				ChatBaseEvent e = sdk.getChatBaseEvent();
				if (e != null)
					e.onLinkClose(-1);
			});
		if (!lost.isEmpty())
			reportLost(lost);
		if ((loggedIn || retrying) && !kickedOut && loginInfo != null)
			LocalDataSender.getInstance().reloginAfterLoss(loginInfo, sdk.getChatBaseEvent());
	}

	private static void onMain(Runnable r) {
		MBThreadPoolExecutor.runOnMainThread(r);
	}
}
