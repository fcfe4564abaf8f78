package com.zk.rbchat.testing;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;
import standin.server.State;

/**
 * A second party in a call room of the stand-in server (its call rooms, the same line protocol as the
 * LiveKit stand-in), beside the app: joins the room as an account with a token the server issues for
 * that room and identity, hears the others join and leave, and leaves.
 */
public class CallPeer implements AutoCloseable {
    private final Socket socket;
    private final Writer out;
    private final LinkedBlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();
    /** The server's answer to the join: {"room","participant","others":[...]}. */
    public final JSONObject joined;

    public CallPeer(State.User user, String room) throws Exception {
        JSONObject identity = new JSONObject();
        identity.put("userId", user.uid);
        identity.put("userName", user.nickname);
        String token = AppTestBase.server().calls().issue(room, identity.toJSONString(), user.nickname);
        socket = new Socket(AppTestBase.host(), StandInServer.CALL_PORT);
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
        JSONObject join = new JSONObject();
        join.put("type", "join");
        join.put("token", token);
        write(join);
        joined = next("joined", 5000);
        if (joined == null) throw new IllegalStateException("could not join call room " + room);
    }

    /** The address the app's call screens join the rooms at (a TokenBean's clientUrl). */
    public static String clientUrl() {
        return "ws://" + AppTestBase.host() + ":" + StandInServer.CALL_PORT;
    }

    /** The next message of this type ("participant_joined", "participant_left", ...), or null after the timeout. */
    public JSONObject next(String type, long timeoutMs) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMs);
        JSONObject o;
        while ((o = received.poll(Math.max(0, end - System.nanoTime()), TimeUnit.NANOSECONDS)) != null) {
            if (type.equals(o.getString("type"))) return o;
        }
        return null;
    }

    private synchronized void write(JSONObject o) throws Exception {
        out.write(o.toJSONString() + "\n");
        out.flush();
    }

    /** Leaves the room. */
    @Override
    public void close() throws Exception {
        JSONObject leave = new JSONObject();
        leave.put("type", "leave");
        write(leave);
        socket.close();
    }
}
