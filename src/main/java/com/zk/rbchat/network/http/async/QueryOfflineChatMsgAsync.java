/*
 * Requests the local user's offline chat messages from the server and passes each one not yet
 * stored locally to the chat-data helper that matches its kind. execute hands an optional last
 * fingerprint to doInBackground, which builds the request with HttpRestHelper, serialises it with
 * Gson and submits it through HttpUtil under the tag "offline". The success callback passes the
 * response data to onPostExecute, which parses it into DTOs and checks each one's fingerprint with
 * the group or message provider. Group messages go to GChatDataHelper. One-to-one messages go to
 * ChatDataHelper when the sender is in the roster, and otherwise to TChatDataHelper as temporary
 * chat.
 */
package com.zk.rbchat.network.http.async;

import android.content.Context;
import android.util.Log;

import com.selsatec.epc.common.util.CommonUtils;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.im.dto.MsgBody4Guest;
import com.zk.bean.MsgBody4GroupNew;
import com.zk.bean.OfflineMsgDTONew;
import com.zk.rbchat.IMClientManager;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.cache.FriendsListProvider;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.chat_friend.utils.ChatDataHelper;
import com.zk.rbchat.logic.chat_group.utils.GChatDataHelper;
import com.zk.rbchat.logic.chat_guest.utils.TChatDataHelper;
import com.zk.rbchat.logic.chat_guest.utils.TMessageHelper;
import com.zk.rbchat.network.http.HttpRestHelper;

import java.util.ArrayList;

/**
 * 此类通过http请求从服务器端获取离线消息。
 *
 */
public class QueryOfflineChatMsgAsync {
    private static final String TAG = QueryOfflineChatMsgAsync.class.getSimpleName();

    /**
     * Kept for the object's whole life and passed to every provider lookup and data helper call in
     * onPostExecute.
     */
    private Context context;

    public QueryOfflineChatMsgAsync(Context context) {
        this.context = context;
    }

    /**
     * The fingerprint goes unchanged into the request payload; the no-argument overload sends null
     * in its place.
     */
    public void execute(String lastFringerPrint) {
        doInBackground(lastFringerPrint);
    }

    public void execute() {
        doInBackground(null);
    }

    /**
     * Runs on the caller's thread and only builds and submits the request; parsing and display
     * wait until HttpUtil invokes onSuccess. Only onSuccess is overridden, so this class has no
     * handling of its own for failed requests.
     */
    protected void doInBackground(String lastFringerPrint) {
        // The local user's uid is used both for the request and, later, as the owner key in every
        // fingerprint lookup.
        IMClientManager imClientManager = MyApplication.getInstance2().getIMClientManager();
        // 提交离线消息获取请求
        HttpUtil.getOfflineFriendsMessages(new Gson().toJson(HttpRestHelper
                .submitGetOfflineChatMessagesToServers(imClientManager.getLocalUserInfo().getUser_uid(), lastFringerPrint==null?null:lastFringerPrint)),"offline", new HttpCallback() {
            @Override
            public void onSuccess(int code, String message, String data) {
                // The raw data string is passed through; if it is null, onPostExecute does
                // nothing.
                onPostExecute(data);
            }
        });
    }

    /**
     * A null parse result or an empty list ends processing without any output. DTOs are handled in
     * the order the server returned them.
     */
    protected void onPostExecute(String resultFromServer) {
        if (resultFromServer != null) {
            if (resultFromServer != null) {
                // Fetched again here because this runs in a callback, not in the scope of
                // doInBackground.
                IMClientManager imClientManager = MyApplication.getInstance2().getIMClientManager();
                ArrayList<OfflineMsgDTONew> messages = HttpRestHelper
                        .parseGetOfflineChatMessagesFromServer(resultFromServer);
                // 服务端返回的结果解析成功
                if (messages != null) {
                    if (messages.size() > 0) {
                        Log.d(TAG, "离线消息读取成功，共有消息条数：" + messages.size());
                        // 逐个处理离线消息数据
                        for (OfflineMsgDTONew dto : messages) {
                            // The chat type goes through CommonUtils.getIntValue with a default of
                            // -1. A value of 2 takes the group branch, and anything else, such as
                            // "1" or an unparseable value mapped to -1, is treated as one-to-one.
                            // Group duplicates are looked up by the DTO's parent_fp, while
                            // one-to-one duplicates are looked up by msg_content2. The message is
                            // shown only when that lookup returns 0.
                            Log.i(TAG, "正在处理离线消息数据DTO->" + dto);
                            // 群聊时
                            if (CommonUtils.getIntValue(dto.getChat_type(), -1)==2) {
                                // 本地没有离线消息对应的指纹，则本地显示该条消息，否则说明本地已经已缓存该离线消息了（不需要再重复显示了）
                                if(MyApplication.getInstance(context).getIMClientManager().getGroupsProvider().selectFP(context,imClientManager.getLocalUserInfo().getUser_uid(),dto.getGroup_id(),dto.getParent_fp())==0){
                                    // 构造群聊消息数据（包装成MessageBody的子类）
                                    MsgBody4GroupNew mbi2 = MsgBody4GroupNew.constructGroupChatMsgBody(
                                            dto.getMsg_type(), dto.getUser_uid(), dto.getNickName(), dto.getGroup_id(),
                                            dto.getMsg_content(), dto.getParent_fp());
                                    // 显示消息即可才发来的消息
                                    GChatDataHelper.addChatMessageData_incoming(context, dto.getMsg_content2(),
                                            dto.getGroup_id(), dto.getGroup_name(), mbi2,
                                            CommonUtils.getLongValue(dto.getHistory_time2()), false, false);
                                }
                                // 单聊时
                            } else {
                                // 本地没有离线消息对应的指纹，则本地显示该条消息，否则说明本地已经已缓存该离线消息了（不需要再重复显示了）
                                if(MyApplication.getInstance(context).getIMClientManager().getMessagesProvider().selectFP(context,imClientManager.getLocalUserInfo().getUser_uid(),dto.getUser_uid(),dto.getMsg_content2())==0){
                                    // If the friends list provider is null, the sender counts as a
                                    // non-friend and the message takes the temporary-chat path.
                                    FriendsListProvider friendsList = imClientManager.getFriendsListProvider();
                                    // 本地有此好友的信息，则直接显示，否则说明此人不是你的好友，按临时聊天消息处理
                                    if (friendsList != null && friendsList.isUserInRoster2(dto.getUser_uid())) {
                                        // 显示消息即可才发来的消息
                                        ChatDataHelper.addChatMessageData_incoming(context, dto.getMsg_content2(),
                                                friendsList.getFriendInfoByUid2(dto.getUser_uid()), dto.getMsg_content(),
                                                CommonUtils.getLongValue(dto.getHistory_time2()), false, false,dto.getMsg_type());
                                    } else {
                                        // 构造临时聊天对应的消息数据（包装成MessageBody的子类）
                                        MsgBody4Guest msgBody = TMessageHelper.constructTempChatMsgDTO(dto.getMsg_type(), dto.getUser_uid(),
                                                dto.getNickName(), dto.getFriend_user_uid(), dto.getMsg_content());
                                        // 显示消息即可才发来的消息
                                        TChatDataHelper.addChatMessageData_incoming(context, dto.getMsg_content2(),
                                                msgBody, CommonUtils.getLongValue(dto.getHistory_time2()), false, false);
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                Log.e(TAG, "离线消息从服务端获取失败.");
            }
        }
    }
}
