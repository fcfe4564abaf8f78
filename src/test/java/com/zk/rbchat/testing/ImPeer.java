package com.zk.rbchat.testing;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.server.State;

/**
 * A second party for the tests: another account's client on the IM link of the stand-in server (the same
 * line protocol as the IM SDK stand-in), logged in with a token the server issued to it.
 */
public class ImPeer implements AutoCloseable {
    public final State.User user;
    private final Socket socket;
    private final Writer out;
    private final LinkedBlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();

    public ImPeer(State.User user) throws Exception {
        this.user = user;
        AppTestBase.server().state().issueTokens(user);
        socket = new Socket(AppTestBase.host(), standin.server.StandInServer.IM_PORT);
        out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        Thread reader = new Thread(() -> {
            try {
                String line;
                while ((line = in.readLine()) != null) received.add(JSONObject.parseObject(line));
            } catch (Exception closed) {
                // the link is gone
            }
        });
        reader.setDaemon(true);
        reader.start();
        JSONObject login = new JSONObject();
        login.put("type", "login");
        login.put("id", "0_" + user.uid);
        login.put("token", user.token);
        write(login);
        JSONObject resp = next("login_resp", -1, 5000);
        if (resp == null || resp.getIntValue("code") != 0) throw new IllegalStateException("peer login refused: " + resp);
    }

    /** Sends data to a user ("0" = the server) and returns its fingerprint. */
    public String send(String to, int typeu, String content) throws Exception {
        String fp = UUID.randomUUID().toString();
        JSONObject o = new JSONObject();
        o.put("type", "data");
        o.put("fp", fp);
        o.put("from", user.uid);
        o.put("to", to);
        o.put("typeu", typeu);
        o.put("content", content);
        o.put("qos", true);
        write(o);
        return fp;
    }

    /** The next received data packet of this typeu (any typeu when -1), or null after the timeout. */
    public JSONObject receive(int typeu, long timeoutMs) throws InterruptedException {
        return next("data", typeu, timeoutMs);
    }

    private JSONObject next(String type, int typeu, long timeoutMs) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMs);
        JSONObject o;
        while ((o = received.poll(Math.max(0, end - System.nanoTime()), TimeUnit.NANOSECONDS)) != null) {
            if (type.equals(o.getString("type")) && (typeu < 0 || o.getIntValue("typeu") == typeu)) return o;
        }
        return null;
    }

    private synchronized void write(JSONObject o) throws Exception {
        out.write(o.toJSONString() + "\n");
        out.flush();
    }

    @Override
    public void close() throws Exception {
        socket.close();
    }
}
