/*
 * Builds a CallBean describing an outgoing call and opens a call screen with that bean as Gson
 * JSON under callBean and RecCall set to true. toCallP2P targets one user and always opens
 * CallActivity. multiVideo targets a list: it sends a request message to each user through
 * SendCallMessageUtil and opens MultiVideosActivity only when videoList is empty. The from fields
 * come from the local user info held by the IM client manager.
 */
package com.zk.rbchat.fresh.agora;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.utils.OtherUtil;

import java.util.List;

public class IMCallUtil {

    /**
     * mode is copied into the bean unchanged; the caller chooses it.
     */
    public static void toCallP2P(AppCompatActivity context, int mode, String toUserId, String toUserName, String token, String clientUrl) {
        RosterElementEntityNew localUserInfo = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
        CallBean bean = new CallBean();
        bean.setMode(mode);
        bean.setToken(token);
        bean.setClientUrl(clientUrl);
        bean.setToUserId(toUserId);
        bean.setToUserName(toUserName);
        bean.setFromUserId(localUserInfo.getUser_uid());
        bean.setFromUserName(localUserInfo.getNickname());

        Intent intent = new Intent(context, CallActivity.class);
        intent.putExtra("RecCall", true);
        intent.putExtra("callBean", new Gson().toJson(bean));
        context.startActivity(intent);
    }

    public static void multiVideo(AppCompatActivity context, List<String> toUserId, List<String> toUserName, String room, String token, String clientUrl, String videoList) {
        RosterElementEntityNew localUserInfo = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
        CallBean bean = new CallBean();
        // Group calls always use mode 1.
        bean.setMode(1);
        bean.setToken(token);
        bean.setClientUrl(clientUrl);
        // The id and name lists are each joined by OtherUtil.strListToString, so every invitee
        // receives the full lists.
        bean.setToUserId(OtherUtil.strListToString(toUserId));
        bean.setToUserName(OtherUtil.strListToString(toUserName));
        bean.setFromUserId(localUserInfo.getUser_uid());
        bean.setFromUserName(localUserInfo.getNickname());
        bean.setGid(room);

        for (String toUid : toUserId) {
            // Each sendRequest starts its own AsyncTask, so the messages may still be in flight
            // when the screen opens. For 3 ids, 3 sends go out carrying identical JSON.
            SendCallMessageUtil.sendRequest(context, toUid, new Gson().toJson(bean));
        }

        // Only open the call screen when not already inside a running video call
        if (StringUtils.isEmpty(videoList)) {
            Intent intent = new Intent(context, MultiVideosActivity.class);
            intent.putExtra("RecCall", true);
            intent.putExtra("callBean", new Gson().toJson(bean));
            context.startActivity(intent);
        }
    }
}
