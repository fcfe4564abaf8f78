package com.zk.rbchat.testing;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.utils.IntentFactory;

import org.robolectric.RuntimeEnvironment;

import standin.server.State;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Chat screens for the tests: two friends on the server, the first logged in on the phone, and a
 * person's touch on the message list (a finger held on a row).
 */
public abstract class ChatTestBase extends AppTestBase {
    protected State.User me;
    protected State.User friend;

    /**
     * Screen frames come at 60 a second as on a phone (Robolectric's default is one a millisecond,
     * which makes a list's fading scroll bars redraw the screen hundreds of times).
     */
    @org.junit.Before
    public void framesAsOnAPhone() {
        org.robolectric.shadows.ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16));
    }

    /** New users Alice (me) and Bob (friend), and more friends of Alice with these names; Alice logs in. */
    protected State.User[] loginWithFriend(String... moreFriends) throws Exception {
        me = newUser("Alice");
        friend = newUser("Bob");
        server().state().makeFriends(me.uid, friend.uid);
        State.User[] more = new State.User[moreFriends.length];
        for (int i = 0; i < more.length; i++) {
            more[i] = newUser(moreFriends[i]);
            server().state().makeFriends(me.uid, more[i].uid);
        }
        loginAs(me);
        // the post-login sync fetches the online messages 1.5 s after the IM login: a message sent before that
        // answer lands is merged in a second time (see the issue note), so the chat starts after it
        phone.pass(2500);
        return more;
    }

    /** Opens the chat with the friend as a tap on its conversation or its notification does. */
    protected ListView openChat() throws Exception {
        phone.open(IntentFactory.createChatIntent(RuntimeEnvironment.getApplication(), friend.uid));
        return list();
    }

    protected ListView list() {
        return (ListView) phone.find("chatting_list_view_listView");
    }

    /** The messages the chat list holds, oldest first. */
    protected Message message(int position) {
        return (Message) list().getAdapter().getItem(position);
    }

    protected int count() {
        return list().getAdapter().getCount();
    }

    protected Message last() {
        return message(count() - 1);
    }

    /** Types text and taps send; waits until the message is in the list. */
    protected void sendText(String text) throws Exception {
        int before = count();
        phone.type("chatting_list_view_msgEdit", text);
        phone.tap("chatting_list_view_sendBtn");
        assertTrue("\"" + text + "\" is sent", phone.waitUntil(() -> count() > before, 10000));
    }

    /** Taps the view with this id name or text, then waits until an activity of the class is on top. */
    protected <T extends Activity> T tapAndWait(String key, Class<T> screen) throws Exception {
        phone.tap(key);
        T a = phone.waitFor(screen, 10000);
        assertNotNull(screen.getSimpleName() + " opens", a);
        return a;
    }

    /** Waits until the view with this id name or text is shown. */
    protected void waitShown(String key) throws Exception {
        assertTrue("\"" + key + "\" is shown", phone.waitUntil(() -> phone.shows(key), 10000));
    }

    /** The person has allowed the app the camera, the microphone, the files and the position. */
    protected void grantDevicePermissions() throws Exception {
        phone.allow();
    }

    /** A JPEG picture of w x h pixels. */
    protected static byte[] jpeg(int w, int h) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /** A file of the phone's storage with these bytes. */
    protected static java.io.File file(String name, byte[] bytes) throws Exception {
        java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        java.nio.file.Files.write(f.toPath(), bytes);
        return f;
    }

    /** The content view (bubble) of the list row showing the message at this position. */
    protected View bubble(int position) throws Exception {
        ListView lv = list();
        lv.setSelection(position);
        phone.pass(300);
        View row = lv.getChildAt(position - lv.getFirstVisiblePosition());
        assertNotNull("row " + position + " is shown", row);
        return row.findViewById(com.renvovan.rbchat.R.id.mv_chatcontent_main_layout);
    }

    /** The next packet of this typeu the peer gets while the app runs on (null after 15 s). */
    protected JSONObject next(ImPeer peer, int typeu) throws Exception {
        JSONObject[] got = new JSONObject[1];
        phone.waitUntil(() -> {
            try {
                return (got[0] = peer.receive(typeu, 0)) != null;
            } catch (InterruptedException e) {
                return false;
            }
        }, 15000);
        assertNotNull("the peer receives typeu " + typeu, got[0]);
        return got[0];
    }

    /** The body of a chat packet the peer got, with m decrypted as the app does. */
    protected static JSONObject bodyOf(JSONObject packet) {
        JSONObject body = com.alibaba.fastjson.JSON.parseObject(packet.getString("content"));
        body.put("m", com.example.http.utils.AESUtil.decrypt(body.getString("m"), body.getString("f")));
        return body;
    }

    /** A chat message body (MsgBody4FriendNew as the app sends it) from one user to another. */
    protected static String body(State.User from, State.User to, int ty, String m) {
        JSONObject body = new JSONObject();
        body.put("f", from.uid);
        body.put("t", to.uid);
        body.put("m", m);
        body.put("ty", ty);
        return body.toJSONString();
    }

    /** Holds a finger on the list row showing the message at this position (scrolled into view first). */
    protected void longPress(int position) throws Exception {
        ListView lv = list();
        lv.setSelection(position);
        phone.pass(300);
        View row = lv.getChildAt(position - lv.getFirstVisiblePosition());
        assertNotNull("row " + position + " is shown", row);
        phone.hold(row, 1000);
    }
}
