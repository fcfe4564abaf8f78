/*
 * Fills the message list from the server's cloud records and stores the messages it returns in the
 * local providers. doInBackground sends two separate requests through HttpUtil, and nothing in
 * this class orders their callbacks. The homepage summary (page 1, tag "cloud") becomes group,
 * friend or temporary-chat alarms with unread counts and a pinned flag. The message list response
 * is passed to onPostExecute on a new thread. There, each DTO whose fingerprint (msg_content2)
 * already exists locally only has its time updated; otherwise a Message is built and put into the
 * group or one-to-one message provider.
 */
package com.zk.rbchat.network.http.async;

import android.content.Context;
import android.util.Log;

import com.selsatec.epc.common.util.CommonUtils;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.im.dto.MsgBody4Group;
import com.renvovan.rainbowchat.im.dto.MsgBody4Guest;
import com.zk.bean.CloudMessageHome;
import com.zk.bean.OfflineMsgDTONew;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.IMClientManager;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.cache.FriendsListProvider;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.chat_guest.utils.TMessageHelper;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.logic.chat_root.model.MessageExt;
import com.zk.rbchat.network.http.HttpRestHelper;
import com.zk.rbchat.utils.ToolKits;

import java.util.ArrayList;

/**
 * 此类通过http请求从服务器端获取在线消息。
 *
 */
public class QueryOnlineChatMsgAsync {
    private static final String TAG = QueryOnlineChatMsgAsync.class.getSimpleName();

    /**
     * Passed to the alarm and message providers and to MessageExt when building previews and
     * messages.
     */
    private Context context;

    public QueryOnlineChatMsgAsync(Context context) {
        this.context = context;
    }

    /**
     * The fingerprint is accepted but not passed to either request.
     */
    public void execute(String lastFringerPrint) {
        doInBackground(lastFringerPrint);
    }

    public void execute() {
        doInBackground(null);
    }

    /**
     * Runs on the caller's thread and only issues the two requests; all alarm and message work
     * happens in their callbacks.
     */
    protected void doInBackground(String lastFringerPrint) {
        IMClientManager imc = MyApplication.getInstance2().getIMClientManager();
        HttpUtil.cloudMessagesGetHomePage(1,imc.getLocalUserInfo().getUser_uid(),"cloud", new HttpCallback() {
            // Defers entirely to the base callback, so a failed summary request adds no alarms.
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
            }

            // A null summary, null records or an empty list skips alarm creation; the second
            // request still runs independently.
            @Override
            public void onSuccess(int code, String message, String data) {
                CloudMessageHome home = new Gson().fromJson(data, CloudMessageHome.class);
                if (home!=null&&home.getRecords()!=null&&home.getRecords().size()>0){
                    for (int i=0;i<home.getRecords().size();i++){
                        CloudMessageHome.RecordsBean recordsBean = (CloudMessageHome.RecordsBean) home.getRecords().get(i);
                        // Records whose id contains "_" are skipped and produce no alarm.
                        if (recordsBean.getId().contains("_")){
                            continue;
                        }
                        // chatType 2 marks a group record, whose id is used as the group id.
                        // topping is turned into a boolean pinned flag, where any non-zero value
                        // means pinned.
                        if (recordsBean.getChatType()==2){
                            MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider()
                                .addAGroupChatMsgAlarm(recordsBean.getMsgType(),recordsBean.getId(), recordsBean.getNickName(),recordsBean.getLastNickName(), recordsBean.getMessage(), recordsBean.getMsgTime2(),
                                    recordsBean.getUnreadEntries(),recordsBean.getWhiser(),recordsBean.getTopping()!=0);
                    }else {
                        // A null provider, or an id not in the roster, sends the record down the
                        // temporary-chat path.
                        FriendsListProvider friendsList = imc.getFriendsListProvider();
                        // 本地有此好友的信息，则直接显示，否则说明此人不是你的好友，按临时聊天处理
                        if (friendsList != null && friendsList.isUserInRoster2(recordsBean.getId())) {
                            // Friend alarms show the roster's nickname with remark rather than the
                            // record's nickname, and use MessageExt.parseMessageContentPreview for
                            // the preview text instead of the raw message.
                            imc.getAlarmsProvider().addChatMessageAlarm(
                                    context, friendsList.getFriendInfoByUid2(recordsBean.getId()).getUser_uid(), friendsList.getFriendInfoByUid2(recordsBean.getId()).getNickNameWithRemark(),
                                    recordsBean.getMsgTime2(), MessageExt.parseMessageContentPreview(context,recordsBean.getMessage(),recordsBean.getMsgType(),recordsBean.getWhiser()),
                                    recordsBean.getUnreadEntries(),recordsBean.getTopping()!=0);
                                }else{
                            // Temporary-chat alarms use the nickname and raw message carried by
                            // the record itself.
                            MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider().addATempChatMsgAlarm(context,
                                            recordsBean.getMsgType(),recordsBean.getId(), recordsBean.getNickName(), recordsBean.getMessage(), recordsBean.getMsgTime2(),
                                            recordsBean.getUnreadEntries(),recordsBean.getTopping()!=0);
                        }
                    }
                    }
                }

            }
        });

        // Gets the message list for the local uid with the arguments 100 and 10; its result is
        // handled in onPostExecute.
        HttpUtil.cloudMessagesGetHomePageList(imc.getLocalUserInfo().getUser_uid(), 100, 10, new HttpCallback() {
            @Override
            public void onSuccess(int code, String message, String info) {
                // A new thread is started so that parsing and provider writes for the whole list
                // do not run on the thread that delivers the callback.
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        onPostExecute(info);
                    }
                }.start();
            }
        });
    }

    /**
     * Same parsing and null or empty handling as the offline variant, but existing fingerprints
     * are refreshed instead of skipped, and new messages are written to the providers rather than
     * passed to the display helpers.
     */
    protected void onPostExecute(String resultFromServer) {
        if (resultFromServer != null) {
            if (resultFromServer != null) {
                IMClientManager imClientManager = MyApplication.getInstance2().getIMClientManager();
                ArrayList<OfflineMsgDTONew> messages = HttpRestHelper
                        .parseGetOfflineChatMessagesFromServer(resultFromServer);
                // 服务端返回的结果解析成功
                if (messages != null) {
                    // Declared once and reassigned in every branch that builds a message; each
                    // branch sets it before reading it.
                    Message fpm ;
                    if (messages.size() > 0) {
                        Log.d(TAG, "离线消息读取成功，共有消息条数：" + messages.size());
                        // 逐个处理离线消息数据
                        for (OfflineMsgDTONew dto : messages) {
                            // Chat type 2, read with a default of -1, selects the group branch;
                            // every other value, including an unparseable one, is handled as
                            // one-to-one.
                            Log.i(TAG, "正在处理离线消息数据DTO->" + dto);
                            // 群聊时
                            if (CommonUtils.getIntValue(dto.getChat_type(), -1)==2) {
                                // 本地已有该消息对应的指纹时只更新其数据，否则将该消息存入本地
                                if(MyApplication.getInstance(context).getIMClientManager().getGroupsProvider().selectFP(context,imClientManager.getLocalUserInfo().getUser_uid(),dto.getGroup_id(),dto.getMsg_content2())!=0){
                                // For an already stored group message, only its time is updated,
                                // from history_time2 parsed to a long.
                                MyApplication.getInstance2().getIMClientManager().getGroupsProvider().updateData(imClientManager.getLocalUserInfo().getUser_uid(),dto.getMsg_content2(), CommonUtils.getLongValue(dto.getHistory_time2()));
                                }else {
                                    // 构造群聊消息数据（包装成MessageBody的子类）
                                    MsgBody4Group mbi2 = MsgBody4Group.constructGroupChatMsgBody(
                                            dto.getMsg_type(), dto.getUser_uid(), dto.getNickName(), dto.getGroup_id(),
                                            dto.getMsg_content(), dto.getParent_fp());
                                    // 显示消息即可才发来的消息

                                    fpm = MessageExt.prepareChatMessageData_incoming(
                                            mbi2.getF(), mbi2.getNickName(), mbi2.getM(), context,
                                            CommonUtils.getLongValue(dto.getHistory_time2())<=0?ToolKits.getTimeStamp():CommonUtils.getLongValue(dto.getHistory_time2()),mbi2.getTy());
                                    // The group message is built with a timestamp fallback: if
                                    // history_time2 parses to 0 or less, ToolKits.getTimeStamp()
                                    // is used instead, so a record with time "0" is not stored
                                    // with a zero time.
                                    if (fpm != null) {
                                        fpm.setWhisper(dto.getWhiser());
                                        // Storing msg_content2 as the protocol fingerprint is what
                                        // lets a later selectFP call find this message and take
                                        // the update branch instead.
                                        fpm.setFingerPrintOfProtocal(dto.getMsg_content2());
                                        fpm.setFingerPrintOfParent(mbi2.getParentFp());
                                        // Stored under the DTO's group id, along with its whisper
                                        // flag and parent fingerprint.
                                        MyApplication.getInstance(context).getIMClientManager().getGroupsMessagesProvider().putMessage(context,dto.getGroup_id(), fpm);
                                    }
                                }
                                // 单聊时
                            } else {
                                // 本地已有该消息对应的指纹时只更新其数据，否则将该消息存入本地
                                if(MyApplication.getInstance(context).getIMClientManager().getMessagesProvider().selectFP(context,imClientManager.getLocalUserInfo().getUser_uid(),dto.getUser_uid(),dto.getMsg_content2())!=0){
                                    // For an already stored one-to-one message, only its time is
                                    // updated.
                                    MyApplication.getInstance(context).getIMClientManager().getMessagesProvider().updateData(context,imClientManager.getLocalUserInfo().getUser_uid(),dto.getMsg_content2(), CommonUtils.getLongValue(dto.getHistory_time2()));
                                }else {
                                    FriendsListProvider friendsList = imClientManager.getFriendsListProvider();
                                    // 本地有此好友的信息，则直接显示，否则说明此人不是你的好友，按临时聊天消息处理
                                    if (friendsList != null && friendsList.isUserInRoster2(dto.getUser_uid())) {
                                        // 显示消息即可才发来的消息
                                        RosterElementEntityNew remoteUserInfo = friendsList.getFriendInfoByUid2(dto.getUser_uid());
                                        // If the roster has no entry for the uid, this message is
                                        // not stored.
                                        if(remoteUserInfo != null)
                                        {
                                            // Unlike the group and temporary-chat branches, this
                                            // branch passes history_time2 without the fallback for
                                            // values of 0 or less.
                                            fpm = MessageExt.prepareChatMessageData_incoming(
                                                    remoteUserInfo.getUser_uid(), remoteUserInfo.getNickNameWithRemark(), dto.getMsg_content(), context,
                                                    CommonUtils.getLongValue(dto.getHistory_time2()),dto.getMsg_type());
                                            fpm.setFingerPrintOfProtocal(dto.getMsg_content2());
                                            fpm.setWhisper(dto.getWhiser());
                                            // Stored in the conversation keyed by the friend's
                                            // uid.
                                            imClientManager.getMessagesProvider().putMessage(context,remoteUserInfo.getUser_uid(), fpm);
                                        }
                                    }
                                    else{
                                        // 自己发出的消息，存入对方的会话中
                                        if(dto.getUser_uid().equals(imClientManager.getLocalUserInfo().getUser_uid()))
                                        {
                                            // For a message the local user sent, the local user's
                                            // own info becomes the sender of the stored message.
                                            RosterElementEntityNew remoteUserInfo = imClientManager.getLocalUserInfo();

                                            if(remoteUserInfo != null)
                                            {
                                                fpm = MessageExt.prepareChatMessageData_incoming(remoteUserInfo.getUser_uid(), remoteUserInfo.getNickNameWithRemark(), dto.getMsg_content(), context,
                                                        CommonUtils.getLongValue(dto.getHistory_time2()),dto.getMsg_type());
                                                fpm.setFingerPrintOfProtocal(dto.getMsg_content2());
                                                fpm.setWhisper(dto.getWhiser());
                                                // Stored under friend_user_uid, so a self-sent
                                                // message lands in the other party's conversation
                                                // rather than the local user's.
                                                imClientManager.getMessagesProvider().putMessage(context, dto.getFriend_user_uid(), fpm);
                                            }
                                        }
                                        else
                                        {
                                            // 构造临时聊天对应的消息数据（包装成MessageBody的子类）
                                            MsgBody4Guest msgBody = TMessageHelper.constructTempChatMsgDTO(dto.getMsg_type(), dto.getUser_uid(), dto.getNickName(),
                                                    dto.getFriend_user_uid(), dto.getMsg_content());

                                            // 显示消息即可才发来的消息
                                            fpm = MessageExt.prepareChatMessageData_incoming(
                                                    msgBody.getF(), msgBody.getNickName(), msgBody.getM(), context,
                                                    CommonUtils.getLongValue(dto.getHistory_time2())<=0?ToolKits.getTimeStamp():CommonUtils.getLongValue(dto.getHistory_time2()),msgBody.getTy());
                                            // A temporary-chat message keeps only its fingerprint;
                                            // unlike the other branches, no whisper flag is set.
                                            if (fpm != null) {
                                                fpm.setFingerPrintOfProtocal(dto.getMsg_content2());
                                                // Stored in the conversation keyed by the message
                                                // body's getF() value.
                                                MyApplication.getInstance(context).getIMClientManager().getMessagesProvider().putMessage(context,msgBody.getF(), fpm);
                                            }
                                        }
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
