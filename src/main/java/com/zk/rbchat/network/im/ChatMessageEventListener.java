/*
 * Routes each IM payload by its integer type, either to a ChatMessageEventProcessor handler or to
 * a short inline action, and passes along the currently registered UI observers where a handler
 * needs them. Audio/video SDK events arrive on a second path: they are packed into a Message and
 * handled on the Looper thread that built this listener, where actions 1 and 2 signal that the
 * callee accepted a video or voice call. Every observer is set through a setter and may be null;
 * the accept handlers check for null, and other handlers get the value as it stands. Any exception
 * raised while dispatching a payload is logged and dropped.
 */
package com.zk.rbchat.network.im;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.zk.bean.EventBusBean;
import com.zk.bean.MessageEventClickFire;
import com.zk.bean.MsgBodyRootNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.chat_friend.utils.MessageHelper;
import com.zk.rbchat.utils.EventBusUtil;
import com.zk.rbchat.utils.NotificationPromptHelper;
import com.zk.rbchat.utils.PreferencesToolkits;
import com.zk.rbchat.utils.ToolKits;

import java.util.Observer;

import net.x52im.mobileimsdk.android.event.ChatMessageEvent;
import net.x52im.rainbowav.sdk.iface.IReceiveEventListener;

/**
 * 实现 <code>ChatMessageEvent/IReceiveEventListener</code> 接口的 即时通信消息等基本事件的监听器 类.
 */
public class ChatMessageEventListener implements ChatMessageEvent, IReceiveEventListener
{
	private final static String TAG = "ChatMessageEventListener";

    // 上下文
    private Context context;

	// ********************************************** 音视频通话观察者
    private Observer viodeoChatRequestObserver = null;
    private Observer realTimeVoiceChatRequestObserver = null;
    private Observer realTimeVoiceChatRequestForNotIntChatUIObserver = null;
    /**
     * Notified with 1 when a video call is accepted, through AV action 1 or IM type 19.
     */
    private Observer videoCallOutObserver = null;
    private Observer videoCallComeObserver = null;
    /**
     * Notified with 1 on AV action 2 (voice accept); it is also handed to the type 34 handler.
     */
    private Observer realTimeVoiceCallOutObserver = null;
    private Observer realTimeVoiceCallComeObserver = null;
    // ********************************************** 礼物观察者
    // * 用于：礼物工具界面上接收到一条"送礼"指令时
    private Observer receivedGiftObserverForGiftToolsUI = null;
    // * 用于：当普通聊天和群聊界面上接收到一条"送礼"指令时
    private Observer receivedGiftObserverForCommonUI = null;

	// ************************************************************************
    // 处理音视频事件
    private Handler vvEventHandler = new Handler(Looper.myLooper()){
        // The handler is bound to Looper.myLooper() at construction, so the listener must be
        // created on a thread that has a Looper, and these callbacks then run on that thread.
        @Override
        public void handleMessage(Message msg){
            // A missing key yields 0, which both cases reject as an invalid sender.
            long fromAccount = msg.getData().getLong("fromAccount", 0);
            // Action types other than 1 and 2 fall through without effect, and the "detail" bytes
            // are not read here.
            switch ( msg.what ) {
                // 视频聊天"同意"
                case 1:{
                    System.out.println("NTMD:2\u540c\u610f\u4e86\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01");
                    Log.d(TAG, "《VV》《VEDEO》收到来自" + fromAccount + "的实时视频聊天\"同意\"指令。。。");
                    if(fromAccount != 0) {
                        // The numeric account becomes the string id, e.g. 400070 becomes "400070";
                        // the accept handler uses it only for its null check and log text.
                        String userID = String.valueOf(fromAccount);
                        processVideoChatRequest_forAccept(userID);
                    }else {
                        Log.e(TAG, "《VV》《VEDEO》收到来自" + fromAccount + "的实时视频聊天\"同意\"指令，可是fromAccount=0！");
                    }

                    break;
                }
                // 实时语音聊天"同意"
                case 2:{
                    Log.d(TAG, "《VV》《VOICE》收到来自" + fromAccount + "的实时语音聊天\"同意\"指令。。。");
                    if(fromAccount != 0)
                    {
                        String userID = String.valueOf(fromAccount);
                        processRealTimeVoiceInteractProtocal_forAccept(userID);
                    }
                    else
                    {
                        Log.e(TAG, "《VV》《VOICE》收到来自" + fromAccount + "的实时语音聊天\"同意\"指令，可是fromAccount=0！");
                    }

                    break;
                }
            }
        }
    };

    public ChatMessageEventListener(Context context) {
        this.context = context;
    }

    /**
     * 本地收到与MobileIMSDK服务器交互相关的协议内容时的回调方法. <br>
     * 
     * @param fingerPrintOfProtocal 协议包的指纹特征
     * @param fromUserId 发送方的id
     * @param message 接收到的消息内容
     * @param typeu 消息类型
     */
	@Override
	public void onRecieveMessage(String fingerPrintOfProtocal, String fromUserId, String message, int typeu) {
        // A packet that fails to parse or process is logged as a warning and dropped, so the
        // exception does not reach the SDK caller.
        try {
            Log.d(TAG, "[typeu=" + typeu + "] IM通道收到来自对象" + fromUserId + "的数据dataContent=" + message + "，fingerPrintOfProtocal=" + fingerPrintOfProtocal);

            // fromUserId 带前缀时取下划线后的部分
            if(fromUserId.contains("_")) {
                // For example "g_12345" becomes "12345"; with more underscores only the second
                // segment is kept ("a_b_c" gives "b"). A null sender throws here and is caught
                // below.
                fromUserId = fromUserId.split("_")[1];
            }

            // The types are distinct constants, so the order of this chain does not change which
            // branch runs.
            if(typeu == 1) {
                ChatMessageEventProcessor.processMT01(context, message);
            }
            else if(typeu == 2) {
                ChatMessageEventProcessor.processMT02(message);
            }
            else if(typeu == 3) {
                ChatMessageEventProcessor.processMT03(this.context, fromUserId, message, fingerPrintOfProtocal, this.receivedGiftObserverForGiftToolsUI, this.receivedGiftObserverForCommonUI);
            }
            else if(typeu == 43) {
                ChatMessageEventProcessor.processMT43(this.context, fingerPrintOfProtocal, message);
            }
            else if(typeu == 45) {
                ChatMessageEventProcessor.processMT45(this.context, fingerPrintOfProtocal, message);
            }
            else if(typeu == 46) {
                ChatMessageEventProcessor.processMT46(this.context, message, fingerPrintOfProtocal);
            }
            else if(typeu == 47) {
                ChatMessageEventProcessor.processMT47(this.context, fromUserId, message, fingerPrintOfProtocal);
            }
            else if(typeu == 48) {
                // 这是一条【群聊】来自服务器的"群解散"系统通知消息
                ChatMessageEventProcessor.processMT48_OF_GROUP$SYSCMD_DISMISSED_FROM$SERVER(this.context, fromUserId, message, fingerPrintOfProtocal);
            }
            else if(typeu == 49) {
                ChatMessageEventProcessor.processMT49(this.context, fromUserId, message, fingerPrintOfProtocal);
            }
            else if(typeu == 50) {
                ChatMessageEventProcessor.processMT50(this.context, fromUserId, message, fingerPrintOfProtocal);
            }
            else if(typeu == 51) {
                ChatMessageEventProcessor.processMT51(this.context, message, fingerPrintOfProtocal);
            }
            else if(typeu == 6) {
                // 加好友请求出错时服务器发来的通知
                Log.e(TAG, MessageHelper.parseAddFriendRequestResponse_for$error_server$to$a(message));

                // The same payload is parsed a second time, once for the log line and once for the
                // notification text.
                NotificationPromptHelper.showAddFriendRequest_RESPONSE$FOR$ERROR_SERVER$TO$ANotivication(
                        this.context, MessageHelper.parseAddFriendRequestResponse_for$error_server$to$a(message));
            }
            else if(typeu == 7) {
                ChatMessageEventProcessor.processMT07(this.context, message);
            }
            else if(typeu == 10) {
                ChatMessageEventProcessor.processMT10(this.context, message);
            }
            else if(typeu == 12) {
                ChatMessageEventProcessor.processMT12(this.context, message);
            }
            else if(typeu == 14) {
                ChatMessageEventProcessor.processMT14(this.context, message);
            }
            else if(typeu == 15) {
                ChatMessageEventProcessor.processMT15(this.context, message);
            }
            else if(typeu == 16) {
                ChatMessageEventProcessor.processMT16(this.context, message);
            }
            else if(typeu == 17) {
                ChatMessageEventProcessor.processMT17(this.context, message);
            }
            //收到音视频反馈同意
            else if(typeu == 19) {
                // 解析好友uid
                String friendUid = MessageHelper.pareseVideoAndVoiceRequest$Accept_to$a(message);
                // 创建音视频通话
                processVideoChatRequest_forAccept(friendUid);
                // 对方已在通话中时以此类型答复忙线（SendCallMessageUtil.sendBusy）
                EventBusUtil.post("占线");
            }
            else if(typeu == 20) {
                // 取消保存的登录状态
                PreferencesToolkits.setAutoLogin(this.context, false);
                // 走退出App流程
                ToolKits.exitAndGotoLogin(this.context);
            }
            else if(typeu == 18) {
                // Observers are read when the packet arrives, so whichever UI registered last
                // receives it.
                ChatMessageEventProcessor.processMT18(this.context, message, this.videoCallComeObserver);
            }
            else if(typeu == 35) {
                ChatMessageEventProcessor.processMT35(this.context, message);
            }
            else if(typeu == 34) {
                ChatMessageEventProcessor.processMT34(this.context, message, this.realTimeVoiceCallOutObserver);
            }
            else if(typeu == 31) {
                ChatMessageEventProcessor.processMT31(this.context, message, this.realTimeVoiceChatRequestObserver, this.realTimeVoiceChatRequestForNotIntChatUIObserver);
            }
            else if(typeu == 32) {
                ChatMessageEventProcessor.processMT32(this.context, message, this.realTimeVoiceCallComeObserver);
            }
            // 收到了服务端发来的"黑名单列表有更新"的指令
            else if(typeu == 52){
                // 通知观察者（黑名单界面）更新
                EventBusUtil.post(new EventBusBean("黑名单刷新",message));
                // 刷好友列表
                MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().refreshRosterAsync(context);
            }else if(typeu == 53){
                // Type 53 is handled by processMT08, type 56 by processMT55 and type 57 by
                // processMT56, so handler names do not match the type numbers here.
                ChatMessageEventProcessor.processMT08(this.context, message);
            }else if(typeu == 55){
                // 通知前端删除记录的
                EventBusUtil.postSticky(new MessageEventClickFire("delete",-1,message));
                // 从消息记录中移除
                MyApplication.getInstance2().getIMClientManager().getMessagesProvider().removeMessage(this.context,fromUserId,message,true);
            }else if(typeu == 56){
                ChatMessageEventProcessor.processMT55(this.context, message);
            }
            else if(typeu == 57){
                // The type 57 payload is unwrapped first, and only its getT() part is handed to
                // the handler.
                MsgBodyRootNew msgBodyRootNew = MsgBodyRootNew.parseFromSender(message);
                ChatMessageEventProcessor.processMT56(this.context,msgBodyRootNew.getT());
            }
            else if( typeu == 58 ){
                // 此类型不做处理
            }
            else
            {
                // Types with no branch, such as 4, 5 or 8, end here and are only logged.
                Log.e(TAG, "【非法】来自" + fromUserId + "的未定义typeu="+typeu+"数据包，无法继续处理，请核实协议定义！！！");
            }
        }
        catch (Exception e) {
            Log.w(TAG, e);
        }
	}

    /**
     * 服务器返回的错误信息.<br>
     *
     * @param errorCode 错误码
     * @param errorMsg 错误描述
     */
	@Override
	public void onErrorResponse(int errorCode, String errorMsg) {
		// Server errors are only logged; nothing is shown to the user.
		Log.e(TAG, "收到了服务端返回的错误信息：errorCode="+errorCode+", errorMsg="+errorMsg);
	}

    // 去视频聊天界面
    public void  setViodeoChatRequestObserver(Observer observer){
        // Stored only; no dispatch path in this listener reads this observer.
        this.viodeoChatRequestObserver = observer;
    }

    // 去实时语音聊天界面(在【聊天界面】内)
    public void setRealTimeVoiceChatRequestObserver(Observer observer){
        // Passed to the type 31 handler together with the observer for use outside the chat
        // screen.
        this.realTimeVoiceChatRequestObserver = observer;
    }
    // 去实时语音聊天界面（不在聊天界面内时）
    public void setRealTimeVoiceChatRequestForNotIntChatUIObserver(Observer observer) {
        this.realTimeVoiceChatRequestForNotIntChatUIObserver = observer;
    }
    // 视频通话--主叫邀请UI
    public void setVideoCallOutObserver(Observer observer) {
        this.videoCallOutObserver = observer;
    }

    // 视频通话--被呼UI
    public void setVideoCallComeObserver(Observer observer) {
        this.videoCallComeObserver = observer;
    }

    // 实时语音通话--主叫邀请UI
    public void setRealTimeVoiceCallOutObserver(Observer observer) {
        this.realTimeVoiceCallOutObserver = observer;
    }

    // 实时语音通话--被呼UI
    public void setRealTimeVoiceCallComeObserver(Observer observer) {
        this.realTimeVoiceCallComeObserver = observer;
    }

    // 用于：礼物工具界面上接收到一条"送礼"指令时
    public void setReceivedGiftObserverForGiftToolsUI(Observer observer){
        this.receivedGiftObserverForGiftToolsUI = observer;
    }

    // 用于：当普通聊天和群聊界面上接收到一条"送礼"指令时
    public void setReceivedGiftObserverForCommonUI(Observer observer) {
        this.receivedGiftObserverForCommonUI = observer;
    }

    // ********************************************* 以下是 视频聊天、实时语音聊天 实现的方法

    /**
     * 处理实时语音聊天的"同意"指令.
     *
     * @param fromUserId 对方的id
     */
    private void processRealTimeVoiceInteractProtocal_forAccept(String fromUserId) {
        // A null id ends the call without notifying anyone.
        if(fromUserId == null)
            return;

        // The argument 1 tells the caller UI that the callee accepted; with no observer
        // registered, the accept is only logged.
        if(realTimeVoiceCallOutObserver != null)
            realTimeVoiceCallOutObserver.update(null, 1);
        else
            Log.d(TAG, "收到了来自"+fromUserId+"的同意实时语音聊天请求，但realTimeVoiceCallOutObserver==null，无法进入实时语音聊天!");
    }

    /**
     * 处理视频聊天的"同意"指令.
     *
     * @param fromUserId 对方的id
     */
    private void processVideoChatRequest_forAccept(String fromUserId) {
        // Both the AV path (action 1) and IM type 19 reach this method.
        if(fromUserId == null)
            return;

        if(videoCallOutObserver != null)
            videoCallOutObserver.update(null, 1);
        else
            Log.d(TAG, "收到了来自"+fromUserId+"的同意视频聊天请求，但videoCallOutObserver==null，无法进入视频聊天!");
    }

    /**
     * Called by the AV SDK, possibly off the handler's thread; the work is deferred to the handler
     * rather than done here.
     */
    @Override
    public void onReceiveEvent(int actionType, long fromAccount, byte[] extraBy) {
        // 交给 handler 在其所在线程中处理音视频事件
        Message m = new Message();
        // The action type is carried as msg.what, so 1 reaches the video case and 2 the voice case
        // of the handler.
        m.what = actionType;

        Bundle b=new Bundle();
        b.putLong("fromAccount", fromAccount);
        b.putByteArray("detail", extraBy);
        m.setData(b);

        // Queues the message, so it is handled later on the handler's Looper thread in arrival
        // order.
        vvEventHandler.sendMessage(m);
    }
}
