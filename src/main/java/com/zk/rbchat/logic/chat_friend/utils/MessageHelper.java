/*
 * Builds and sends outgoing IM messages and parses a few incoming friend and presence payloads,
 * all through static methods. Chat sends pass through sendMessageAsync: it drops empty content,
 * requires the recipient to be in the local friends list, then builds a MsgBody4FriendNew on a
 * background thread and sends it through sendChatMessage. On a zero result code, back on the main
 * thread, it runs the given observer and adds a local alarm entry. Most public senders make one
 * fingerprint and share it between the network send and the local chat record their observer
 * writes. Command senders call SendDataHelper.sendMessageImpl directly and return its code, while
 * the parse methods either read JSON into RosterElementEntityNew or return the input unchanged.
 */
package com.zk.rbchat.logic.chat_friend.utils;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.selsatec.android.widget.WidgetUtils;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.im.dto.CMDBody4AddFriendRequest;
import com.renvovan.rainbowchat.im.dto.CMDBody4ProcessFriendRequest;
import com.renvovan.rainbowchat.im.dto.MsgBody4Friend;
import com.renvovan.rainbowchat.im.dto.RevokedMeta;
import com.renvovan.rbchat.R;
import com.zk.bean.MsgBody4FriendNew;
import com.zk.bean.ReplyBean;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.cache.AlarmsProvider;
import com.zk.rbchat.fresh.bean.SendAVMessage;
import com.zk.rbchat.logic.chat_root.model.ContactMeta;
import com.zk.rbchat.logic.chat_root.model.CourseBean;
import com.zk.rbchat.logic.chat_root.model.FileMeta;
import com.zk.rbchat.logic.chat_root.model.LocationMeta;
import com.zk.rbchat.logic.chat_root.model.MessageExt;
import com.zk.rbchat.logic.chat_root.model.ShareVideoBean;
import com.zk.rbchat.network.im.SendDataHelper;
import com.zk.rbchat.utils.PreferencesToolkits;

import java.util.Observable;
import java.util.Observer;

import net.x52im.mobileimsdk.server.protocal.Protocal;

/**
 * 本地消息发送辅助类
 */
public class MessageHelper
{
    /**
     * Log tag used for send failures and debug output in this class.
     */
    private static final String TAG = MessageHelper.class.getSimpleName();



    /**
     * 【1】友链相关逻辑
     **/
    public static RosterElementEntityNew parseProcessAdd$Friend$Req_SERVER$TO$A_REJECT_RESULTMessage(String dataContentWidthType)
    {
        System.out.println("!!!!!!收到服务端发过来的好加友被拒信息：" + dataContentWidthType);
        // Gson reads the raw JSON into a RosterElementEntityNew, and malformed JSON throws Gson's
        // JsonSyntaxException to the caller.
        return new Gson().fromJson(dataContentWidthType, RosterElementEntityNew.class);
    }

    public static RosterElementEntityNew parseProcessAdd$Friend$Req_friend$Info$Server$To$ClientMessage(String dataContentWidthType)
    {
        System.out.println("!!!!!!收到服务端发过来的新好友信息：" + dataContentWidthType);
        // Same JSON-to-RosterElementEntityNew reading as the reject-result parser; only the log
        // text differs.
        return new Gson().fromJson(dataContentWidthType, RosterElementEntityNew.class);
    }

    public static RosterElementEntityNew parseAddFriendRequestInfo_server$to$b(String dataContentWidthType)
    {
        System.out.println("!!!!!!收到服务端转发的加好友请求：" + dataContentWidthType);
        // Same deserialization again, here for a forwarded add-friend request.
        return new Gson().fromJson(dataContentWidthType, RosterElementEntityNew.class);
    }


    /**
     * 【上线通知】消息解析
     */
    public static String pareseRecieveOnlineNotivication(String dataContentWidthType)
    {
        // userId
        System.out.println("!!!!!!!!!!!!》》收到用户" + dataContentWidthType + "的上线通知！");
        // The payload is the user id itself, so it is returned as is after logging.
        return dataContentWidthType;
    }

    /**
     * 【下线通知】消息解析
     */
    public static String pareseRecieveOfflineNotivication(String dataContentWidthType)
    {
        // userId
        System.out.println("!!!!!!!!!!!!《《收到用户" + dataContentWidthType + "的下线通知！");
        // As with the online notice, the payload is the user id and is returned unchanged.
        return dataContentWidthType;
    }



    /**
     * 异步发送文本聊天消息，发送成功后将其放入本地聊天记录。
     *
     * @param activity 当前的调用上下文
     * @param toUserId 聊天消息接收者
     * @param content 消息文本内容
     * @param sucessObsExtra 发送成功后的附加观察者（可为null）
     */
    public static void sendPlainTextMessageAsync(Activity activity, String toUserId, String content
            , Observer sucessObsExtra)
    {
        // Assigned inline in the call's argument list, so the same fingerprint goes to the network
        // send and to the local record the observer creates.
        String fp;

        // Type 0 marks plain text; content goes to the network as the raw string.
        sendMessageAsync(activity, 0, toUserId, content
                , fp = Protocal.genFingerPrint(), new Observer()
        {
            @Override
            public void update(Observable observable, Object o) {
                // 消息发送成功，将其放入本地聊天记录
                ChatDataHelper.addChatMessageData_outgoing(activity, toUserId, MessageExt.createChatMsgEntity_OUTGO_TEXT(content , fp));
                // The extra observer is notified only after the local record is added, always with
                // null arguments.
                if(sucessObsExtra != null)
                    sucessObsExtra.update(null, null);
            }
        });
    }


    /**
     * Sends the whole ReplyBean as JSON under type 9, while the local record is built from the
     * bean object rather than the JSON.
     */
    public static void sendPlainTextReplyMessageAsync(Activity activity, String toUserId, ReplyBean message
            , Observer sucessObsExtra)
    {
        // Generated before the observer so the observer can capture the same value used for the
        // send.
        final String fp = Protocal.genFingerPrint();

        Observer o = new Observer() {
            @Override
            public void update(Observable observable, Object o) {
                // 数据发送成功，更新本地聊天记录
                ChatDataHelper.addChatMessageData_outgoing(activity, toUserId, MessageExt.createChatMsgEntity_OUTGO_REPLY_TEXT(message, fp));
                if(sucessObsExtra != null)
                    sucessObsExtra.update(null, null);
            }
        };

        sendMessageAsync(activity, 9, toUserId, new Gson().toJson(message)
                , fp, o);
    }


    /**
     * Sends content under msgType and, if leaveMsg is not empty, also sends leaveMsg as a separate
     * type 0 text first. leaveMsg must not be null, because equals is called on it directly. Both
     * sends receive the same fp.
     */
    public static void sendPlainTypeMessageAsync(Activity activity, String toUserId, String content
            ,int msgType,Observer sucessObsExtra,String leaveMsg)
    {
        final String fp = Protocal.genFingerPrint();

        // Runs only for the leave message. It records leaveMsg as a text entry tagged with msgType
        // and does not notify sucessObsExtra.
        Observer o1 = new Observer() {
            @Override
            public void update(Observable observable, Object o) {
                // 数据发送成功，更新本地聊天记录
                if (leaveMsg.equals("")){}else {ChatDataHelper.addChatMessageData_outgoing(activity,toUserId,MessageExt.createChatMsgEntity_OUTGO_TEXT(leaveMsg,fp,msgType));}
            }
        };

        // Maps msgType to the MessageExt factory for the local record, parsing content JSON where
        // the type needs a structured object.
        Observer o = new Observer() {
            @Override
            public void update(Observable observable, Object o) {
                // 数据发送成功，更新本地聊天记录
                switch (msgType)
                {
                    case 0:
                        ChatDataHelper.addChatMessageData_outgoing(activity, toUserId, MessageExt.createChatMsgEntity_OUTGO_TEXT(content, fp));
                        break;

                    case 1:
                        ChatDataHelper.addChatMessageData_outgoing(activity, toUserId, MessageExt.createChatMsgEntity_OUTGO_IMAGE(content, fp));
                        // Debug log confirming the image branch ran.
                        Log.d(TAG, "update: 调用了");
                        break;

                    case 2:
                        ChatDataHelper.addChatMessageData_outgoing(activity, toUserId, MessageExt.createChatMsgEntity_OUTGO_VOICE(content, fp));
                        break;

                    case 5:{
                        // Types 5 and 6 expect content to be FileMeta JSON, the form
                        // sendFileMessageAsync produces with Gson.
                        FileMeta fileMeta = FileMeta.fromJSON(content);
                        ChatDataHelper.addChatMessageData_outgoing(activity, toUserId, MessageExt.createChatMsgEntity_OUTGO_FILE(fileMeta, fp));}
                        break;

                    case 6:{
                        FileMeta fileMeta = FileMeta.fromJSON(content);
                        ChatDataHelper.addChatMessageData_outgoing(activity, toUserId, MessageExt.createChatMsgEntity_OUTGO_SHORTVIDEO(fileMeta, fp));
                        break;

                    }

                    case 11:
                    {
                        ChatDataHelper.addChatMessageData_outgoing(activity, toUserId, MessageExt.createChatMsgEntity_OUTGO_TRANSMIT_GROUP(content, fp));
                        break;
                    }

                    case 18:{
                        // Type 18 content is parsed as ShareVideoBean JSON before recording.
                        ShareVideoBean shareVideoBean = ShareVideoBean.fromJSON(content);
                        ChatDataHelper.addChatMessageData_outgoing(activity, toUserId, MessageExt.createChatMsgEntity_OUTGO_SHAREVIDEO(shareVideoBean, fp));
                        break;
                    }

                    case 19:
                        // Last case in the switch, so no break is needed; type 19 content is
                        // CourseBean JSON.
                        CourseBean courseBean = CourseBean.fromJSON(content);
                        ChatDataHelper.addChatMessageData_outgoing(activity, toUserId, MessageExt.createChatMsgEntity_OUTGO_ARTICLE(courseBean, fp));
                }

                // Reached for every type the send switch below handles, after that type's local
                // record is added.
                if(sucessObsExtra != null)
                    sucessObsExtra.update(null, null);
            }
        };
        // The leave message goes out as its own type 0 send with observer o1, before the main
        // message is queued.
        if (!leaveMsg.equals("")) {
            sendMessageAsync(activity, 0, toUserId, leaveMsg
                    , fp, o1);
        }
        // Only types 0, 1, 2, 5, 6, 11, 18 and 19 are sent. Any other value, for example 3, sends
        // nothing, so neither observer runs.
        switch (msgType)
        {
            case 0:
                sendMessageAsync(activity, 0, toUserId, content
                        , fp, o);
                break;

            case 1:
                sendMessageAsync(activity, 1, toUserId, content
                        , fp, o);
                break;

            case 2:
                sendMessageAsync(activity, 2, toUserId, content
                        , fp, o);
                break;

            case 5:
                sendMessageAsync(activity, 5, toUserId, content
                        , fp, o);
                break;

            case 19:
                sendMessageAsync(activity, 19, toUserId, content
                        , fp, o);
                break;

            case 11:
            {
                sendMessageAsync(activity,11,toUserId,content,fp,o);
                break;
            }

            case 18:
            {
                sendMessageAsync(activity,18,toUserId,content,fp,o);
                break;
            }

            case 6:
                sendMessageAsync(activity,6,toUserId,content,fp,o);
        }

    }


    /**
     * 异步发送图片消息，发送成功后仅通知附加观察者。
     */
    public static void sendImageMessageAsync(Activity activity, String toUserId, String fileName
            , String clipActualThumbnaiOriFileName, Observer sucessObsExtra)
    {
        // No local record is written here. The second String argument is passed in the fingerprint
        // position of sendMessageAsync.
        sendMessageAsync(activity , 1, toUserId, fileName, clipActualThumbnaiOriFileName, new Observer() {
            @Override
            public void update(Observable observable, Object o) {
                // Only the caller's observer runs on success, so the caller is responsible for any
                // local chat record.
                if(sucessObsExtra != null)
                    sucessObsExtra.update(null, null);
            }
        });
    }

    /**
     * 异步发送语音消息，发送成功后仅通知附加观察者。
     */
    public static void sendVoiceMessageAsync(Activity activity, String toUserId, String fileName
            , String fp, Observer sucessObsExtra)
    {
        // Type 2 with a caller-supplied fingerprint, and like the image sender it writes no local
        // record itself.
        sendMessageAsync(activity, 2, toUserId, fileName, fp , new Observer() {
            @Override
            public void update(Observable observable, Object o) {
                if(sucessObsExtra != null)
                    sucessObsExtra.update(null, null);
            }
        });
    }


    /**
     * 赠送礼物消息消息发送完成后调用的收尾方法。
     *
     */
    public static void sendGift$For$SendMessageAsync(Activity activity, String toUserId, String giftIdent
            , Observer sucessObsExtra)
    {
        String fp;
        // Type 3 carries the gift identifier as content, and fp is assigned inline so the local
        // record shares it.
        sendMessageAsync(activity, 3, toUserId, giftIdent, fp = Protocal.genFingerPrint(), new Observer() {
            @Override
            public void update(Observable observable, Object o) {
                // 消息发送成功，添加数据到本地聊天记录中
                ChatDataHelper.addChatMessageData_outgoing(activity, toUserId, MessageExt.createChatMsgEntity_OUTGO_GIFT$FOR$SEND(giftIdent, fp));
                if(sucessObsExtra != null)
                    sucessObsExtra.update(null, null);
            }
        });
    }

    /**
     * 获取礼物消息发送完成后调用的收尾方法。
     *
     */
    public static void sendGift$For$GetMessageAsync(Activity activity, String toUserId, String giftIdent
            , Observer sucessObsExtra)
    {
        String fp;
        // Type 4 is the counterpart of type 3 and uses the same inline fingerprint pattern.
        sendMessageAsync(activity, 4, toUserId, giftIdent, fp = Protocal.genFingerPrint(), new Observer() {
            @Override
            public void update(Observable observable, Object o) {
                // 消息发送成功，添加数据到本地聊天记录中
                ChatDataHelper.addChatMessageData_outgoing(activity, toUserId, MessageExt.createChatMsgEntity_OUTGO_GIFT$FOR$GET(giftIdent, fp));
                if(sucessObsExtra != null)
                    sucessObsExtra.update(null, null);
            }
        });
    }


    /**
     * 异步发送文件消息，文件信息以JSON形式发送，发送成功后仅通知附加观察者。
     *
     * @param activity
     * @param toUserId
     * @param fileMeta 文件信息
     */
    public static void sendFileMessageAsync(Activity activity, String toUserId, FileMeta fileMeta, String fp
            , Observer sucessObsExtra)
    {
        // Type 5 sends the FileMeta as Gson JSON, the same form case 5 of
        // sendPlainTypeMessageAsync parses back with FileMeta.fromJSON.
        sendMessageAsync(activity, 5, toUserId, new Gson().toJson(fileMeta)
                , fp, new Observer() {
                    @Override
                    public void update(Observable observable, Object o) {
                        if(sucessObsExtra != null)
                            sucessObsExtra.update(null, null);
                    }});
        }

        //传播短视频消息
        public static void sendShortVideoMessageAsync(Activity activity,String toUserId, FileMeta fileMeta, String fp
                ,Observer sucessObsExtra){
        // Type 6 short video also sends FileMeta JSON with the caller's fingerprint, and only the
        // extra observer is notified.
        sendMessageAsync(activity,6, toUserId, new Gson().toJson(fileMeta)
        ,fp, new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                if (sucessObsExtra != null) {
                    sucessObsExtra.update(null,null);
                }
            }
        });
    }

    /**
     * 发送名片分享
     */
    public static void sendContactMessageAsync(Activity activity, String toUserId, ContactMeta info
            , Observer sucessObsExtra) {
        // One fingerprint per call, shared between the send and the contact record below.
        final String fp = Protocal.genFingerPrint();

        Observer o = new Observer() {
            @Override
            public void update(Observable observable, Object o) {
                // 数据发送成功，更新本地聊天记录
                ChatDataHelper.addChatMessageData_outgoing(activity, toUserId, MessageExt.createChatMsgEntity_OUTGO_CONTACT(info, fp));
                if(sucessObsExtra != null)
                    sucessObsExtra.update(null, null);
            }
        };

        // Type 7 marks a contact card.
        sendMessageAsync(activity, 7, toUserId, new Gson().toJson(info)
                , fp, o);
    }


    /**
     * 发送位置消息
     */

    public static void sendLocationMessageAsync(Activity activity, String toUserId, LocationMeta info
            , Observer sucessObsExtra) {
        // Same pattern as the contact sender, with LocationMeta and type 8.
        final String fp = Protocal.genFingerPrint();

        Observer o = new Observer() {
            @Override
            public void update(Observable observable, Object o) {
                // 数据发送成功，更新本地聊天记录
                ChatDataHelper.addChatMessageData_outgoing(activity, toUserId, MessageExt.createChatMsgEntity_OUTGO_LOCATION(info, fp));
                if(sucessObsExtra != null)
                    sucessObsExtra.update(null, null);
            }
        };

        // Type 8 marks a location message.
        sendMessageAsync(activity, 8, toUserId, new Gson().toJson(info)
                , fp, o);
    }

    /**
     * 发送音视频聊天类型消息
     */
    public static void sendAVMessageAsync(Activity activity, String toUserId, SendAVMessage info
            , Observer sucessObsExtra) {
        // Same pattern with SendAVMessage, sent under type 13.
        final String fp = Protocal.genFingerPrint();

        Observer o = new Observer() {
            @Override
            public void update(Observable observable, Object o) {
                // 数据发送成功，更新本地聊天记录
                ChatDataHelper.addChatMessageData_outgoing(activity, toUserId, MessageExt.createChatMsgEntity_OUTGO_AV(info, fp));
                if(sucessObsExtra != null)
                    sucessObsExtra.update(null, null);
            }
        };

        // Type 13 carries the audio/video message as JSON.
        sendMessageAsync(activity, 13, toUserId, new Gson().toJson(info)
                , fp, o);
    }

    /**
     * 发送撤回消息请求
     */

    public static void sendRevokeMessageAsync(Activity activity, String fp, String userID,
                                              RevokedMeta meta
            , Observer sucessObsExtra) {

        // Writes no local record; it only forwards success to the caller's observer.
        Observer o = new Observer() {
            @Override
            public void update(Observable observable, Object o) {
                if (sucessObsExtra != null)
                    sucessObsExtra.update(null,null);
            }
        };
        // Type 91 with RevokedMeta JSON, using the fingerprint the caller passes in instead of a
        // new one.
        sendMessageAsync(activity,91,userID,new Gson().toJson(meta),fp,o);
    }

    /**
     * 发送本地消息的封装方法。
     *
     * @param activity 上下文
     * @param messageType 数据类型
     * @param toUserId 接收者id
     * @param content 数据内容
     * @param fp  消息的指纹
     * @param observer 消息发送结果观察者
     */
    private static void sendMessageAsync(Activity activity, int messageType,
                                         String toUserId, String content, String fp, Observer observer) {
        // 参数非法性检查
        if (content == null || content.length() <= 0)
        {
            // Null or empty content returns silently: nothing is sent, no toast is shown and the
            // observer never runs.
            return;
        }

        // The friends-list lookup both validates the recipient and supplies the uid and display
        // name used after the send.
        final RosterElementEntityNew user = MyApplication.getInstance(activity).getIMClientManager().getFriendsListProvider().getFriendInfoByUid(toUserId);
        MyApplication.getInstance(activity).getIMClientManager().getLocalUserInfo();
        // A recipient missing from the friends list gets a warning toast and no send.
        if (user == null) {
                // 本地判定：接收者必须是你的好友
                WidgetUtils.showToastLong(activity, "ID:" + toUserId + " is not your lover, please check it!"
                        ,  WidgetUtils.ToastType.WARN);
                return;
        }

        // doInBackground runs off the main thread for the network call, and onPostExecute runs on
        // the main thread, where the observer and the UI updates happen.
        new AsyncTask<Object, Integer, Integer> ()
        {
            // Holds the observer handed to execute, so onPostExecute can reach it after the
            // background step.
            private Observer sucessObs = null;

            @Override
            protected Integer doInBackground(Object... params)
            {
                if(params != null)
                {
                    // params[0] is the observer passed to execute below and may be null.
                    sucessObs = (Observer) params[0];
                }

                // The body carries the local user's uid as sender, plus recipient, content and the
                // chat messageType.
                MsgBody4FriendNew mbfn = MsgBody4FriendNew.constructFriendChatMsgBody(
                        MyApplication.getInstance(activity).getIMClientManager().getLocalUserInfo().getUser_uid(),
                        toUserId, content, messageType);

                // 如果开启了密聊模式
                if (PreferencesToolkits.isWhisperOpen(activity, toUserId))
                {
                    // When whisper mode is enabled in preferences for this recipient, the body is
                    // flagged with the value 10.
                    mbfn.setWhiser(10);
                }

                // Uses the uid from the friends-list entry, and the code returned here decides
                // success in onPostExecute.
                int code = MessageHelper.sendChatMessage(activity, user.getUser_uid(), mbfn, fp);
                return code;
            }

            @Override
            protected void onPostExecute(Integer code)
            {
                // 提交数据发送执行结果的处理
                if (code == 0)
                {
                    // 通知观察者
                    if (sucessObs != null)
                    {
                        // The observer runs before the alarm entry is added, so local chat records
                        // are written first.
                        sucessObs.update(null, null);
                    }
                    //添加消息到消息列表
                    AlarmsProvider.addChatMsgAlarmForLocal(activity, messageType, user.getUser_uid(), user.getNickNameWithRemark(), content);

                }
                else
                {
                    // Any non-zero code skips the observer, so no local record is written for a
                    // failed send; the user only sees an error toast.
                    Log.e(TAG, "网络发送数据失败，错误码：code=" + code);
                    WidgetUtils.showToast(activity, activity.getString(R.string.chat_message_send_error), WidgetUtils.ToastType.ERROR);
                }
            }
        }.execute(observer);
    }


    // toUserID为消息接收者id，chatMessage为消息体，fp为消息指纹
    public static int sendChatMessage(Context mContext, String toUserID, MsgBody4Friend chatMessage, String fp)
    {
        // The chat message type lives inside the JSON body; sendMessageImpl itself always receives
        // 3 here along with the fingerprint.
        int code = SendDataHelper.sendMessageImpl(mContext, toUserID
                , new Gson().toJson(chatMessage), true, fp, 3);
        return code;
    }


    public static int sendAddFriendRequestToServerMessage(Context mContext, CMDBody4AddFriendRequest chatMessage)
    {
        // Server-bound commands are addressed to "0" and use the sendMessageImpl overload without
        // a fingerprint, with 5 as the final argument.
        int code = SendDataHelper.sendMessageImpl(mContext, "0"
                , new Gson().toJson(chatMessage), true, 5);
        return code;
    }

    /**
     * Builds the request from the local user's uid, the target uid and the nickname as
     * description, then delegates to the overload above.
     */
    public static int sendAddFriendRequestToServerMessage(Context mContext, String userUID, String userNickName)
    {
        CMDBody4AddFriendRequest chatMessage = new CMDBody4AddFriendRequest();
        chatMessage.setLocalUserUid(MyApplication.getInstance(mContext).getIMClientManager().getLocalUserInfo().getUser_uid());
        chatMessage.setFriendUserUid(userUID);
        chatMessage.setDesc(userNickName);

        return sendAddFriendRequestToServerMessage(mContext, chatMessage);
    }

    /**
     * B端同意好友请求时用到本消息，发送给服务端。
     */
    public static int sendProcessAdd$Friend$Req_B$To$Server_AGREEMessage(Context mContext, CMDBody4ProcessFriendRequest chatMessage)
    {
        // Same server-addressed pattern as the add-friend request, with 8 as the final argument.
        int code = SendDataHelper.sendMessageImpl(mContext, "0"
                , new Gson().toJson(chatMessage), true, 8);
        return code;
    }

    /**
     * B端拒绝好友请求时用到本消息，发送给服务端。
     */
    public static int sendProcessAdd$Friend$Req_B$To$Server_REJECTMessage(Context mContext, CMDBody4ProcessFriendRequest chatMessage)
    {
        // Same as the agree message except for 9 as the final argument.
        int code = SendDataHelper.sendMessageImpl(mContext, "0"
                , new Gson().toJson(chatMessage), true, 9);
        return code;
    }

    /**
     * 音视频聊天结束通话时用到本消息。
     */
    public static int sendVideoAndVoice$EndChatting_from$a(Context mContext, String fromUserUID, String content)
    {
        // Unlike the server commands, this goes to the given user uid with the caller's content
        // unchanged, using 14 as the final argument.
        int code = SendDataHelper.sendMessageImpl(mContext, fromUserUID
                , content, true, 14);
        return code;
    }

    /**
     * 切换为纯语音聊天模式时用到本消息，内容为本地用户的uid。
     */
    public static int sendVideoAndVoice$SwitchToVoiceOnly_from$a(Context mContext, String fromUserUID)
    {
        // The content is the local user's uid rather than caller text, with 15 as the final
        // argument.
        int code = SendDataHelper.sendMessageImpl(mContext, fromUserUID
                , MyApplication.getInstance(mContext).getIMClientManager().getLocalUserInfo().getUser_uid(), true, 15);
        return code;
    }

    /**
     * 切换为音视频聊天模式时用到本消息，内容为本地用户的uid。
     */
    public static int sendVideoAndVoice$SwitchToVoiceAndVideo_from$a(Context mContext, String fromUserUID)
    {
        // Same as the voice-only switch but with 16 as the final argument.
        int code = SendDataHelper.sendMessageImpl(mContext, fromUserUID
                , MyApplication.getInstance(mContext).getIMClientManager().getLocalUserInfo().getUser_uid(), true, 16);
        return code;
    }

    /**
     * 发起者请求进行音视频聊天时用到本消息。
     */
    public static int sendVideoAndVoiceRequest$Requestting_from$a(Context mContext, String fromUserUID, String content)
    {
        // Caller content is sent as is to fromUserUID with 17 as the final argument.
        int code = SendDataHelper.sendMessageImpl(mContext, fromUserUID
                , content, true, 17);
        return code;
    }

    /**
     * 发起者取消音视频聊天请求时用到本消息。
     */
    public static int sendVideoAndVoiceRequest$Abort_from$a(Context mContext, String fromUserUID, String content)
    {
        // Same shape with 18 as the final argument; these command codes are separate from chat
        // message types.
        int code = SendDataHelper.sendMessageImpl(mContext, fromUserUID
                , content, true, 18);
        return code;
    }

    /**
     * B端接受发起者的音视频聊天请求时用到本消息。
     */
    public static int sendVideoAndVoiceRequest$Accept_to$a(Context mContext, String fromUserUID, String content)
    {
        // Same shape with 19 as the final argument.
        int code = SendDataHelper.sendMessageImpl(mContext, fromUserUID
                , content, true, 19);
        return code;
    }

    /**
     * B端拒绝发起者的音视频聊天请求时用到本消息。
     */
    public static int sendVideoAndVoiceRequest$Reject_to$a(Context mContext, String fromUserUID, String content)
    {
        // Same shape with 20 as the final argument.
        int code = SendDataHelper.sendMessageImpl(mContext, fromUserUID
                , content, true, 20);
        return code;
    }

    /**
     * 接受密聊请求时用到本消息。
     */
    public static int sendWhisperRequest$Accept_to$a(Context mContext, String fromUserUID, String content)
    {
        // Same shape with 55 as the final argument.
        int code = SendDataHelper.sendMessageImpl(mContext, fromUserUID
                , content, true, 55);
        return code;
    }

    /**
     * 接受撤回请求时用到本消息。
     */
    public static int sendRevokeRequest$Accept_to$a(Context mContext, String fromUserUID, String content)
    {
        // Same shape with 56 as the final argument.
        int code = SendDataHelper.sendMessageImpl(mContext, fromUserUID
                , content, true, 56);
        return code;
    }


    public static String parseAddFriendRequestResponse_for$error_server$to$a(String message)
    {
        // Returns the message unchanged; no parsing happens.
        return message;
    }


    public static String pareseVideoAndVoice$EndChatting_from$a(String message)
    {
        // This and the remaining parse methods are identity functions, so callers get back exactly
        // the string they pass in.
        return message;
    }

    public static String pareseVideoAndVoice$SwitchToVoiceOnly_from$a(String message)
    {
        return message;
    }

    public static String pareseVideoAndVoice$SwitchToVoiceAndVideo_from$a(String message)
    {
        return message;
    }

    public static String pareseVideoAndVoiceRequest$Requestting_from$a(String message)
    {
        return message;
    }

    public static String pareseVideoAndVoiceRequest$Abort_from$a(String message)
    {
        return message;
    }

    public static String pareseVideoAndVoiceRequest$Accept_to$a(String message)
    {
        return message;
    }

    public static String pareseVideoAndVoiceRequest$Reject_to$a(String message)
    {
        return message;
    }
}
