package com.zk.rbchat.fresh.agora;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.Chronometer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zk.rbchat.testing.AppTestBase;
import com.zk.rbchat.testing.CallPeer;
import com.zk.rbchat.testing.ImPeer;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

import standin.server.State;

/** The calls' tests: the person has granted camera, microphone and the floating window; the other parties are peers. */
abstract class CallTestBase extends AppTestBase {

    @Before
    public void grantCallPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);
    }


    /** The CallBean a caller's app sends with IM type 17 (mode 0 video, 1 voice; gid and the lists for a group). */
    static String callBean(int mode, State.User from, String toIds, String toNames, String gid) {
        JSONObject b = new JSONObject();
        b.put("mode", mode);
        b.put("token", "caller's own token");
        b.put("clientUrl", CallPeer.clientUrl());
        b.put("toUserId", toIds);
        b.put("toUserName", toNames);
        b.put("fromUserId", from.uid);
        b.put("fromUserName", from.nickname);
        b.put("gid", gid);
        return b.toJSONString();
    }

    /** A peer calls the app's user one to one, from the room the caller's app joins at once ("caller-callee"). */
    CallPeer call(ImPeer caller, State.User callee, int mode) throws Exception {
        CallPeer room = new CallPeer(caller.user, caller.user.uid + "-" + callee.uid);
        caller.send(callee.uid, 17, callBean(mode, caller.user, callee.uid, callee.nickname, null));
        assertNotNull("the incoming call screen opens", phone.waitFor(CallActivity.class, 5000));
        return room;
    }

    /** A friend's chat message as the app's MessageHelper shapes it (typeu 3). */
    static void chat(ImPeer from, State.User to, int ty, String m) throws Exception {
        JSONObject b = new JSONObject();
        b.put("f", from.user.uid);
        b.put("t", to.uid);
        b.put("m", m);
        b.put("ty", ty);
        from.send(to.uid, 3, b.toJSONString());
    }

    /** The last call record (ty 13) the server keeps from one user to another, as SendAVMessage JSON. */
    static JSONObject lastRecord(State.User from, State.User to) {
        List<State.ChatMessage> h = server().state().history(from.uid, to.uid);
        for (int i = h.size() - 1; i >= 0; i--)
            if (h.get(i).ty == 13 && h.get(i).fromUid.equals(from.uid)) return JSON.parseObject(h.get(i).content);
        return null;
    }

    /**
     * The call screen's running time once it has counted on. Robolectric never tells views that their window is
     * shown and a Chronometer counts only then, so the test tells it.
     */
    String runningTime() throws InterruptedException {
        Chronometer time = (Chronometer) phone.find("chronometer");
        time.dispatchWindowVisibilityChanged(View.VISIBLE);
        String start = time.getText().toString();
        assertTrue("the running time counts", phone.waitUntil(() -> !time.getText().toString().equals(start), 5000));
        return time.getText().toString();
    }
}
