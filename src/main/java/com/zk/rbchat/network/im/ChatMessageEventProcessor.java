/*
 * Static handlers for server-pushed IM commands, each parsing its payload string with a helper
 * class and acting on it. Most of them reach shared client state through
 * MyApplication.getInstance2().getIMClientManager(): the friend list, the groups provider, the
 * alarms provider and the friend-request counter. Results surface through chat-data helpers,
 * status-bar notifications, EventBus posts or the Observer objects the caller passes in. The group
 * handlers share one path: parse a MsgBody4GroupNew, resolve the target group (the world-chat
 * default entity or a groups-provider lookup), then record the message, or log a warning and drop
 * it if the group is unknown. Some work leaves the calling thread through async tasks or
 * callbacks: the offline-message query, the call-token HTTP request, gift metadata loading and
 * history clearing.
 */
package com.zk.rbchat.network.im;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.selsatec.android.widget.DataLoadingAsyncTask2;
import com.selsatec.epc.common.util.CommonUtils;
import com.example.http.HttpClient;
import com.google.gson.Gson;
import com.lzy.okgo.request.PostRequest;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.im.dto.CMDBody4GroupNameChangedNotification;
import com.renvovan.rainbowchat.im.dto.MsgBody4Guest;
import com.renvovan.rbchat.R;
import com.zk.bean.EventBusBean;
import com.zk.bean.GroupEntityNew;
import com.zk.bean.GroupVerifyBean;
import com.zk.bean.MsgBody4GroupNew;
import com.zk.bean.MsgBodyRootNew;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.IMClientManager;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.cache.AlarmsProvider;
import com.zk.rbchat.cache.GroupsProvider;
import com.zk.rbchat.fresh.agora.CallActivity;
import com.zk.rbchat.fresh.agora.CallBean;
import com.zk.rbchat.fresh.agora.MultiCallActivity;
import com.zk.rbchat.fresh.agora.SendCallMessageUtil;
import com.zk.rbchat.fresh.agora.TokenBean;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.logic.chat_friend.gift.GiftsProvider;
import com.zk.rbchat.logic.chat_friend.gift.model.Gift;
import com.zk.rbchat.logic.chat_friend.gift.model.GiftInPackageMeta;
import com.zk.rbchat.logic.chat_friend.gift.model.GiftsMeta;
import com.zk.rbchat.logic.chat_friend.utils.ChatDataHelper;
import com.zk.rbchat.logic.chat_friend.utils.MessageHelper;
import com.zk.rbchat.logic.chat_friend.utils.RealTimeVoiceMessageHelper;
import com.zk.rbchat.logic.chat_friend.vv.IVideoActivity;
import com.zk.rbchat.logic.chat_group.utils.GChatDataHelper;
import com.zk.rbchat.logic.chat_group.utils.GMessageHelper;
import com.zk.rbchat.logic.chat_guest.utils.TChatDataHelper;
import com.zk.rbchat.logic.chat_guest.utils.TMessageHelper;
import com.zk.rbchat.network.http.async.QueryOfflineChatMsgAsync;
import com.zk.rbchat.utils.EventBusUtil;
import com.zk.rbchat.utils.NotificationPromptHelper;
import com.zk.rbchat.utils.PromtHelper;
import com.zk.rbchat.utils.ToolKits;

import java.text.MessageFormat;
import java.util.Observable;
import java.util.Observer;
import com.zk.rbchat.ServerSetting;

/**
 * 聊天消息处理器.
 */
public class ChatMessageEventProcessor
{
	/**
	 * Shared log tag for every Log call in this class.
	 */
	private final static String TAG = ChatMessageEventProcessor.class.getSimpleName();

	// --------------------------------------------------------------------------------- 重连并聊天中相关消息
	
	/** 收到系统指令：对方刚刚上线了. */
	public static void processMT01(Context ctx, String dataContent)
	{
		// 从服务端发过来的用户ID即为对方的ID
		String from_user_id = MessageHelper.pareseRecieveOnlineNotivication(dataContent);
		
		// The lookup returns null when the sender is not in the local friend list. In that case
		// only the online flag is skipped, and the offline-message query below still runs for that
		// uid.
		RosterElementEntityNew friend = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getFriendInfoByUid2(from_user_id);
		if(friend != null)
			friend.online();
		
		// 上线的同时，获取离线消息
		new QueryOfflineChatMsgAsync(ctx).execute(from_user_id);
	}

	/** 收到系统指令：对方离线或还以不在线 .*/
	public static void processMT02(String dataContent)
	{
		// Only the friend's status is changed here; unlike processMT01, no offline-message query
		// is started.
		String from_user_id = MessageHelper.pareseRecieveOfflineNotivication(dataContent);
		RosterElementEntityNew friend = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getFriendInfoByUid2(from_user_id);
		if(friend != null)
			friend.offline();
	}

	// --------------------------------------------------------------------------------- 临时聊天相关消息
	/** 收到系统指令：对方发过来的临时会话聊天信息（依然要借助指令通道中来进行传送）. */
	public static void processMT43(Context ctx ,String from_user_id, String content)
	{
		// The content is parsed twice, once for this log line and once for the stored message, so
		// the two are separate parse results.
		Log.d(TAG, TMessageHelper.parseTempChatMsg_SERVER$TO$B_Message(content).toString());
		
		// The trailing 0, true, true arguments are passed the same way by every incoming-message
		// call in this class.
		TChatDataHelper.addChatMessageData_incoming(ctx,  from_user_id
				, TMessageHelper.parseTempChatMsg_SERVER$TO$B_Message(content)
				, 0, true, true);
	}
	
	// --------------------------------------------------------------------------------- 群聊相关消息
	/** 收到系统指令：本人是某群的群成员，该群里有人发过来的群聊消息(对方发过来的聊天信息（依然要借助指令通道中来进行传送）) */
	public static void processMT45(Context ctx ,String from_user_id, String dataContent)
	{
		IMClientManager imcm = MyApplication.getInstance2().getIMClientManager();
		// 来自其它群成员的群聊信息
		Log.d(TAG, GMessageHelper.parseGroupChatMsg_SERVER$TO$B_Message(dataContent).toString());
		
		// getT() on the parsed body is used as the target group id.
		MsgBody4GroupNew cmdBody = GMessageHelper.parseGroupChatMsg_SERVER$TO$B_Message(dataContent);
		
		String targetGroupId = cmdBody.getT();

		// A world-chat id resolves to the static default entity rather than the user's own group
		// list, so world-chat messages are kept without any membership entry.
		GroupEntity g = null;
		// 本条群聊消息是发到世界聊天的
		if(GroupEntity.isWorldChat(targetGroupId))
		{
			g = GroupsProvider.getDefaultWordChatEntity();
		}
		// 本条群聊消息是发到普通群聊的
		else
		{
	    	g = imcm.getGroupsProvider().getGroupInfoByGid(targetGroupId);
		}

		if(g != null)
		{
			// The sender id goes in the second slot here, whereas the MT47–MT50 handlers pass the
			// full sourceMessage in that position.
			GChatDataHelper.addChatMessageData_incoming(ctx
				, from_user_id
				, g.getG_id(), g.getG_name()
				, cmdBody, 0, true, true);
		}
		else
		{
			Log.w(TAG,"来自userid="+cmdBody.getF()+"的群聊消息虽收到，但目标群"+targetGroupId+"并不在我的群列表里，本条群消息将被忽略！！");
		}
	}
	
	/** 收到系统指令：我被别人邀请加到了一个指定的群并开起了群聊。 */
	public static void processMT46(Context ctx ,String dataContent, String from_user_id)
	{
		IMClientManager imcm = MyApplication.getInstance2().getIMClientManager();

		// 解析服务端发来的被邀请入群信息
		Gson  gson = new Gson();
		// The parsed invite response is serialized with Gson and re-read by fastjson as a
		// GroupEntityNew. Fields are matched by JSON name across the two types, and names the
		// target type lacks are not carried over.
		String getString = gson.toJson(GMessageHelper.parseResponse4GroupSysCMD4MyselfBeInvited(dataContent));
		GroupEntityNew ge =  JSONObject.parseObject(getString,GroupEntityNew.class);

		// The group is stored in the provider before the notices are shown, so later group
		// messages for this gid can find it through getGroupInfoByGid.
		if(ge!=null)
		{
			//将新群数据放入群列表数据提供者队列中
			imcm.getGroupsProvider().putGroup(ge);
			
			//弹出群聊开起notification提示
			NotificationPromptHelper.showMyselfBeInvitedGroupNotivication(ctx, ge.getG_name(),
					ge.getG_id());
			String notificationContent = "\""+ge.getInitveBeNickName()+"\"邀请您加入了群聊";
			// The text switches to the creator message when the invite's uid equals the local uid.
			// For example, both equal to "500" gives "您创建了群聊". getInviteBeUid() must be non-null
			// because equals is called on it.
			if(ge.getInviteBeUid().equals(imcm.getLocalUserInfo().getUser_uid()))
			{
				notificationContent = "您创建了群聊";
			}
			//向聊天消息列表处添加一条系统通知消息吧
			GChatDataHelper.addSystemInfoData(ctx, ge.getG_id(), ge.getG_name()
					, notificationContent
					, 0, true, true, from_user_id);
		}
		else
		{
			Log.w(TAG,"收到加群成功后通知，但ge==null，本条通知将被忽略！！");
		}
	}
	
	/** 收到系统指令：群聊信息(含加人/多人、退群、群信息变更等相关指令)、或群管理性质的特定通知消息. */
	public static void processMT47(Context ctx ,String from_user_id, String dataContent
			, String sourceMessage)
	{
		IMClientManager imcm = MyApplication.getInstance2().getIMClientManager();

		MsgBody4GroupNew cmdBody = GMessageHelper.parseGroupChatMsg_SERVER$TO$B_Message(dataContent);
		
		Log.d(TAG, cmdBody!=null?cmdBody.toString():null);
		
		// The group id is read from the body's target field, the same way processMT45 does it.
		String groupId = cmdBody.getT();
		GroupEntity g = null;
		// 本条群聊消息是发到世界聊天的
		if(GroupEntity.isWorldChat(groupId))
		{
			g = GroupsProvider.getDefaultWordChatEntity();
		}
		// 本条群聊消息是发到普通群聊的
		else
		{
	    	g = imcm.getGroupsProvider().getGroupInfoByGid(groupId);
		}

		if(g != null)
		{
			// Keyword matching runs on the raw payload. A payload containing "禁言" or "语音模式" posts
			// the "禁言刷新列表" event, and one containing both posts it twice.
			if (dataContent.contains("禁言")){
				EventBusBean eventBusBean = new EventBusBean("禁言刷新列表","");
				EventBusUtil.post(eventBusBean);
			}
			if (dataContent.contains("语音模式")){
				EventBusBean eventBusBean = new EventBusBean("禁言刷新列表","");
				EventBusUtil.post(eventBusBean);
			}

			//加人、退群等群通知发过来时要刷新thread界面的展示
			GChatDataHelper.addChatMessageData_incoming(ctx
					, sourceMessage
					, g.getG_id(), g.getG_name()
					, cmdBody, 0, true, true);
		}
		else
			Log.w(TAG,"来自userid="+from_user_id+"的群聊系统MT47指令/通知虽收到，但目标群"+groupId+"并不在我的群列表里，本条群消息将被忽略！！");
	}
	
	/** 收到系统指令：服务器返回的群解散通知（本消息相当与系统通知类型的消息，只是改了一个可以直接被客户端UI显示的值而已）. */
	public static void processMT48_OF_GROUP$SYSCMD_DISMISSED_FROM$SERVER(Context ctx ,String from_user_id, String dataContent, String sourceMessage)
	{
		IMClientManager imcm = MyApplication.getInstance2().getIMClientManager();

		MsgBody4GroupNew cmdBody = GMessageHelper.parseGroupChatMsg_SERVER$TO$B_Message(dataContent);

		Log.d(TAG, cmdBody!=null?cmdBody.toString():null);
		
		String groupId = cmdBody.getT();
		GroupEntity g = null;
		// 本条群聊消息是发到世界聊天的
		if(GroupEntity.isWorldChat(groupId))
		{
			g = GroupsProvider.getDefaultWordChatEntity();
		}
		// 本条群聊消息是发到普通群聊的
		else
		{
	    	g = imcm.getGroupsProvider().getGroupInfoByGid(groupId);
		}

		if(g != null)
		{
			// The dismissal notice is stored first, while the group is still in the provider; the
			// removal follows.
			GChatDataHelper.addChatMessageData_incoming(ctx
					, sourceMessage
					, g.getG_id(), g.getG_name()
					, cmdBody, 0, true, true);
			
			// 群已解散，从群列表中移除
			imcm.getGroupsProvider().remove(g.getG_id());
		}
		else
			Log.w(TAG,"来自userid="+from_user_id+"的群聊系统MT48指令/通知虽收到，但目标群"+groupId+"并不在我的群列表里，本条群消息将被忽略！！");
	}
	
	/** 收到系统指令：自己从群里被踢出的通知（本消息相当与系统通知类型的消息，只是改了一个可以直接被客户端UI显示的值而已）. */
	public static void processMT49(Context ctx ,String from_user_id, String dataContent, String sourceMessage)
	{
		IMClientManager imcm = MyApplication.getInstance2().getIMClientManager();

		MsgBody4GroupNew cmdBody = GMessageHelper.parseGroupChatMsg_SERVER$TO$B_Message(dataContent);

		Log.d(TAG, cmdBody!=null?cmdBody.toString():null);
		
		String groupId = cmdBody.getT();
		GroupEntity g = null;
		// 本条群聊消息是发到世界聊天的
		if(GroupEntity.isWorldChat(groupId))
		{
			g = GroupsProvider.getDefaultWordChatEntity();
		}
		// 本条群聊消息是发到普通群聊的
		else
		{
	    	g = imcm.getGroupsProvider().getGroupInfoByGid(groupId);
		}

		if(g != null)
		{
			GChatDataHelper.addChatMessageData_incoming(ctx, 
					sourceMessage
					, g.getG_id(), g.getG_name()
					, cmdBody, 0, true, true);

			// 已被踢出该群，从群列表中移除
			MyApplication.getInstance(ctx).getIMClientManager().getGroupsProvider().remove(g.getG_id());
		}
		else
			Log.w(TAG,"来自userid="+from_user_id+"的群聊系统MT49指令/通知虽收到，但目标群"+groupId+"并不在我的群列表里，本条群消息将被忽略！！");
	}
	
	/** 收到系统指令：服务器返回的群头像更新通知（本消息相当与系统通知类型的消息，只是改了一个可以直接被客户端UI显示的值而已）. */
	public static void processMT50(Context ctx ,String from_user_id, String dataContent, String sourceMessage)
	{
		IMClientManager imcm = MyApplication.getInstance2().getIMClientManager();

		MsgBody4GroupNew cmdBody = GMessageHelper.parseGroupChatMsg_SERVER$TO$B_Message(dataContent);

		Log.d(TAG, cmdBody!=null?cmdBody.toString():null);
		
		String groupId = cmdBody.getT();
		GroupEntity g = null;
		// 本条群聊消息是发到世界聊天的
		if(GroupEntity.isWorldChat(groupId))
		{
			g = GroupsProvider.getDefaultWordChatEntity();
		}
		// 本条群聊消息是发到普通群聊的
		else
		{
	    	g = imcm.getGroupsProvider().getGroupInfoByGid(groupId);
		}

		if(g != null)
		{
			GChatDataHelper.addChatMessageData_incoming(ctx
					, sourceMessage
					, g.getG_id(), g.getG_name()
					, cmdBody, 0, true, true);
			
			// 刷新群头像的更新时间戳
			MyApplication.getInstance2().getIMClientManager().getGroupsProvider().refreshGroupImageUpdateTimestamp(g);
		}
		else
			Log.w(TAG,"来自userid="+from_user_id+"的群聊系统MT50指令/通知虽收到，但目标群"+groupId+"并不在我的群列表里，本条群消息将被忽略！！");
	}

	/** 收到系统指令：服务器返回的群名被改通知. */
	public static void processMT51(Context ctx ,String dataContent, String from_user_id)
	{
		IMClientManager imcm = MyApplication.getInstance2().getIMClientManager();
		CMDBody4GroupNameChangedNotification respBodyR =  GMessageHelper.parseResponse4GroupSysCMD4GroupNameChanged(dataContent);
		Log.d(TAG, respBodyR!=null?respBodyR.toString():null);

		// The notice text comes from the command itself and is used whether or not a new group
		// name is present.
		String notificationContent = respBodyR.getNotificationContent();
		
		String gid = respBodyR.getGid();
		// Unlike the other group handlers, there is no world-chat branch; only the provider's list
		// is searched.
		GroupEntity ge = imcm.getGroupsProvider().getGroupInfoByGid(gid);
		if(ge != null)
		{
			// Note: 通知中不一定有最新的群名，所以只有有新群名时才更新
			if(!CommonUtils.isStringEmpty(respBodyR.getNnewGroupName(), true))
			{
				// A new name that isStringEmpty (with its flag true) treats as empty leaves the
				// cached name as it is. Otherwise the entity returned by the provider is renamed
				// before the system notice is written with it.
				ge.setG_name(respBodyR.getNnewGroupName());
			}
			
			//向聊天消息列表处添加一条系统通知消息吧
			GChatDataHelper.addSystemInfoData(ctx, ge.getG_id(), ge.getG_name()
					, notificationContent
					, 0, true, true, from_user_id);
		}
		else
		{
			Log.w(TAG,"来自gid="+gid+"的群名被改通知，但ge==null，本条通知将被忽略！！");
		}
	}
	
	// --------------------------------------------------------------------------------- 加好友请求通知相关
	
	/** 收到系统指令：服务端返回的是一个加好友请求. */
	public static void processMT07(Context ctx ,String dataContent)
	{
		IMClientManager imcm = MyApplication.getInstance2().getIMClientManager();

		// 来自新朋友的添加好友请求信息
		RosterElementEntityNew friendInfo =  MessageHelper.parseAddFriendRequestInfo_server$to$b(dataContent);
        Log.d(TAG, "收到了来自"+friendInfo.getNickname()+"("+friendInfo.getUser_uid()+")"+"的加好友请求！！！");

		// status bar上显示加好友请求
		NotificationPromptHelper.showAddFriendRequestNotivication(ctx, friendInfo);

        // The request timestamp travels in ex10 and is converted to a long for the merged alarm
        // entry.
        long ts = CommonUtils.getLongValue(friendInfo.getEx10());
		// 将此好友请求添加到消息（最新好友请求信息时间戳也包含在了里面）
        imcm.getAlarmsProvider().addAddFriendReqMergeAlarm(friendInfo.getUser_uid(), friendInfo.getNickname(), ts, 1, true, true);
        // The unread counter goes up by one for each request received, with true passed through.
        imcm.getFriendsReqProvider().incrementUnreadCount(true);
	}

	/** 收到系统指令：加群请求通知. */
	public static void processMT08(Context ctx ,String dataContent)
	{
		IMClientManager imcm = MyApplication.getInstance2().getIMClientManager();

		// 加群请求信息
		GroupVerifyBean groupInfo = (GroupVerifyBean)new Gson().fromJson(dataContent, GroupVerifyBean.class) ;

		// status bar上显示加群请求
		NotificationPromptHelper.showAddGroupRequestNotivication(ctx, groupInfo);

        long ts = CommonUtils.getLongValue(groupInfo.getBeTimestamp());
		// 将此请求添加到消息（最新请求信息时间戳也包含在了里面）
        String forMatData = ctx.getResources().getString(R.string.notification_sns_add_group_reauest_ticker_text);
        
        // MessageFormat fills {0} with the requester's nickname, {1} with the invited user's
        // nickname and {2} with the group name in the ticker pattern.
        Object[] vars = new Object[]{groupInfo.getFrom().getNickname()
				, groupInfo.getTo().getNickname()
	    		, groupInfo.getGroup().getG_name()};
        
        String content = MessageFormat.format(forMatData, vars);
        
        // If the requester's nickname-with-remark contains "二维码", that string replaces the
        // formatted text entirely.
        if(groupInfo.getFrom().getNickNameWithRemark().contains("二维码"))
        {
        	content = groupInfo.getFrom().getNickNameWithRemark();
        }
        	
        // The group id is the key for the alarm, so group join requests land in the same merged
        // friend-request alarm list and counter as friend requests.
        imcm.getAlarmsProvider().addAddFriendReqMergeAlarm(groupInfo.getGroup().getG_id(), content, ts, 1, true, true);
        
        imcm.getFriendsReqProvider().incrementUnreadCount(true);
	}
	
	// --------------------------------------------------------------------------------- 加好友请求相关结果通知

	/** 收到系统指令：新好友添加成功通知+新好友信息. */
	public static void processMT10(Context ctx ,String dataContent)
	{
		IMClientManager imcm = MyApplication.getInstance2().getIMClientManager();

		// 服务器端发来的新好友信息
        RosterElementEntityNew newFriend = MessageHelper.parseProcessAdd$Friend$Req_friend$Info$Server$To$ClientMessage(dataContent);
        
		// The uid and nickname are taken once here and reused for the notification and the alarm.
		String uid = newFriend.getUser_uid(); 
        String nickname = newFriend.getNickname(); 

        Log.d(TAG, "新好友"+newFriend.getNickname()+"("+newFriend.getUser_uid()+")"+"已成功添加在好友列表中，可以聊天了！");
        
        // 新朋友添加成功后一些相关的本地化事项处理！
		imcm.getFriendsListProvider().putFriend(newFriend); 
		
		// 本地播放提醒声音
        PromtHelper.newFriendAddSucessPromt(ctx);
        
		// status bar上显示新好友添加成功提示
		NotificationPromptHelper.showNewFriendAddSucessNotivication(ctx, nickname, uid);
		
		//插入新好友添加成功的系统消息到其聊天数据中
		imcm.getAlarmsProvider().addChatMsgAlarmForAddSuccess(ctx, uid, nickname);
	}
	
	/** 收到系统指令：被你加为好友的人拒绝了好友请求的结果通知. */
	public static void processMT12(Context ctx ,String dataContent)
	{
		IMClientManager imcm = MyApplication.getInstance2().getIMClientManager();

		// 服务器端将加好友被拒绝事件回发给客户端，以便客户端做UI相应的处理
        RosterElementEntityNew newFriend = MessageHelper.parseProcessAdd$Friend$Req_SERVER$TO$A_REJECT_RESULTMessage(dataContent);
        // The parsed rejecting user supplies the uid and nickname used for the log and the alarm.
        String uid = newFriend.getUser_uid(); 
        String nickname = newFriend.getNickname(); 
        
        Log.d(TAG, nickname+"("+uid+")"+"拒绝了你的加好友请求哦！");
        
		// 本地播放提醒声音
        PromtHelper.tixintPromt(ctx);
        
        // status bar上显示被拒绝提示
        NotificationPromptHelper.showAddFriendBeRejectNotivication(ctx, newFriend);
        
		//插入被拒添加等系统消息到其聊天数据中
		imcm.getAlarmsProvider().addAddFriendBeRejectAlarm(uid, nickname);
	}
	
	// --------------------------------------------------------------------------------- 视频聊天相关消息
	/** 收到系统指令：对方挂断视频聊天. */
	public static void processMT14(Context ctx ,String dataContent)
	{
		IMClientManager imcm = MyApplication.getInstance2().getIMClientManager();

		String from_user_id = MessageHelper.pareseVideoAndVoice$EndChatting_from$a(dataContent);
		
		// Only the activity currently registered with the manager is acted on; with none, the
		// command is just logged.
		IVideoActivity vcc = imcm.getCurrentVideoChattingActivity();
		
		// 1. 提示对方已挂断视频电话
		// 2. 结束本地正在视频聊天的界面
		if(vcc != null)
		{
			// The hint is shown before finish() is called on the same activity.
			vcc.showHint(ctx.getString(R.string.partnet_exit_talk), true);
			vcc.finish();
		}
		else
			Log.d(TAG, "收到了来自"+from_user_id+"的视频聊天：结束本次音视频聊天指令.");
	}
	
	/** 收到系统指令：对方切换为纯音频聊天. */
	public static void processMT15(Context ctx ,String dataContent)
	{
		IMClientManager imcm = MyApplication.getInstance2().getIMClientManager();
		
		String from_user_id = MessageHelper.pareseVideoAndVoice$SwitchToVoiceOnly_from$a(dataContent);
		IVideoActivity vcc = imcm.getCurrentVideoChattingActivity();
		if(vcc != null)
		{
			// The switch goes to the registered activity with true as its argument; with no
			// activity, the command is only logged.
			vcc.switchToVoiceOnly(true);
		}
		else
			Log.d(TAG, "收到了来自"+from_user_id+"的视频聊天：切换到纯音频聊天模式.");
	}
	
	/** 收到系统指令：对方切换为音视频聊天. */
	public static void processMT16(Context ctx ,String dataContent)
	{
		IMClientManager imcm = MyApplication.getInstance2().getIMClientManager();

		String from_user_id = MessageHelper.pareseVideoAndVoice$SwitchToVoiceAndVideo_from$a(dataContent);
		IVideoActivity vcc = imcm.getCurrentVideoChattingActivity();
		if(vcc != null)
		{
			// Mirrors processMT15, switching the registered activity back to voice and video.
			vcc.switchToVoiceAndVideo(true);
		}
		else
			Log.d(TAG, "收到了来自"+from_user_id+"的视频聊天：切换回音视频聊天模式.");
	}
	
	/** 收到系统指令：对方拒绝视频聊天请求. */
	public static void processMT20(Context ctx ,String dataContent, Observer videoCallOutObserver)
	{
		System.out.println("NTMD:收到拒绝了！！！！！！！！！！！！！！");
		
		// The sender id is used only in the log line when no observer is registered.
		String from_user_id = MessageHelper.pareseVideoAndVoiceRequest$Reject_to$a(dataContent);

		if(videoCallOutObserver != null)
			videoCallOutObserver.update(null, 0);
		else
			Log.d(TAG, "收到了来自"+from_user_id+"的同意视频聊天请求，但videoCallOutObserver==null，无法进入视频聊天!");
	}
	
	/** 收到系统指令：对方发过来视频聊天请求指令. */
	public static void processMT17(Context ctx ,String dataContent)
	{
		IMClientManager imcm = MyApplication.getInstance2().getIMClientManager();
		
		// The payload is parsed into a CallBean here and separately parsed for the sender id
		// further down.
		CallBean callBean = new Gson().fromJson(dataContent, CallBean.class);
		// 已在通话中时回复忙线
		if (MyApplication.getInstance2().isInP2PVideo()){
			// A busy reply goes to the caller's uid with the local uid, and the handler returns
			// before any room or token work.
			SendCallMessageUtil.sendBusy(ctx,callBean.getFromUserId(), imcm.getLocalUserInfo().getUser_uid());
			return;
		}

		String from_user_id = MessageHelper.pareseVideoAndVoiceRequest$Requestting_from$a(dataContent);
		
			// The foreground flag is read only for the warning log after the token request is
			// queued.
			boolean b = MyApplication.getInstance2().isAppInForeground();
			// 单聊房间名为"发起者-接收者"，群聊房间名为群id
			String room_id;
			// The room name is built from the ids. From "100" to "200" with no gid gives
			// "100-200"; with gid "g9" it is "g9".
			if (StringUtils.isEmpty(callBean.getGid())) {
				room_id=callBean.getFromUserId()+"-"+callBean.getToUserId();
			}else {
				room_id=callBean.getGid();
			}
			// The request body is {"room": ..., "identity": ...}, where identity is a JSON string
			// holding userId and userName, nested as text rather than as an object.
			JSONObject obj = new JSONObject();
			obj.put("room",room_id);
			JSONObject identity = new JSONObject();
			identity.put("userId",imcm.getLocalUserInfo().getUser_uid());
			identity.put("userName",imcm.getLocalUserInfo().getNickname());
			String identityStr = identity.toJSONString();
			obj.put("identity",identityStr);
		String room = obj.toJSONString();
			// 获取通话token后进入通话界面
			PostRequest post= HttpClient.getInstance().postIM(ServerSetting.map("http://203.0.113.10:50001/zklk/getToken"), "Tag");
			// The token request runs asynchronously; only onSuccess is overridden, so nothing here
			// reacts to a failed request.
			post.upJson(room).execute(new HttpCallback() {
				@Override
				public void onSuccess(int code, String msg, String data) {
					// The returned token is stored on the same callBean, which is then serialized
					// into the intent.
					TokenBean tokenBean = new Gson().fromJson(data, TokenBean.class);
					callBean.setToken(tokenBean.getToken());
					Intent intent ;
					// The screen depends on the gid: an empty gid opens the one-to-one
					// CallActivity, and any other value opens MultiCallActivity.
					if (StringUtils.isEmpty(callBean.getGid())) {
						intent = new Intent(ctx, CallActivity.class);
					}else {
						intent = new Intent(ctx, MultiCallActivity.class);
					}
					intent.putExtra("RecCall",false);
					intent.putExtra("callBean",new Gson().toJson(callBean));
					// NEW_TASK is required because the activity is started from the application
					// object rather than from an Activity context.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					MyApplication.getInstance2().startActivity(intent);
				}
			});

			// This runs right after the request is queued, not after the token callback.
			Log.w(TAG, "！！！收到了好友的[实时视频]聊天请求，但聊天观察者对象为null，只能用Notification的方式通知用户了（isAppInForeground="+b+"）！");
			RosterElementEntityNew from = imcm.getFriendsListProvider().getFriendInfoByUid2(from_user_id);
	}
	
	/** 收到系统指令：对方挂断了视频请求(有请求，但在自己操作之前对方就挂断了). */
	public static void processMT18(Context ctx ,String dataContent, Observer videoCallComeObserver)
	{
		// Only a plain "取消通话" string is posted through EventBus, for whichever subscriber handles
		// cancelled incoming calls.
		EventBusUtil.post("取消通话");
	}
	
	//--------------------------------------------------------------------------------- 实时语音聊天相关消息
	/** 收到系统指令：挂断实时语音聊天. */
	public static void processMT35(Context ctx ,String dataContent)
	{
		IMClientManager imcm = MyApplication.getInstance2().getIMClientManager();

		// Same flow as processMT14, applied to the real-time voice session held in the same
		// current-activity slot.
		String from_user_id = RealTimeVoiceMessageHelper.pareseRealTimeVoice$EndChatting_from$a(dataContent);
		
		IVideoActivity vcc = imcm.getCurrentVideoChattingActivity();
		
		// 1. 提示对方已挂断实时语音聊天
		// 2. 结束本地正在实时语音聊天的界面
		if(vcc != null)
		{
			vcc.showHint(ctx.getString(R.string.partnet_exit_talk), true);
			vcc.finish();
		}
		else
			Log.d(TAG, "收到了来自"+from_user_id+"的实时语音聊天：结束本次实时语音聊天指令.");
	}

	/** 收到系统指令：对方拒绝实时语音聊天请求. */
	public static void processMT34(Context ctx ,String dataContent, Observer realTimeVoiceCallOutObserver)
	{
		String from_user_id = RealTimeVoiceMessageHelper.pareseRealTimeVoiceRequest$Reject_to$a(dataContent);
		
		// As in processMT20, the outgoing-call observer receives 0 as its data.
		if(realTimeVoiceCallOutObserver != null)
			realTimeVoiceCallOutObserver.update(null, 0);
		else
			Log.d(TAG, "收到了来自"+from_user_id+"的同意实时语音聊天请求，但realTimeVoiceCallOutObserver==null，无法进入实时语音聊天!");
	}
	
	/** 收到系统指令：对方发过来的实时语音聊天请求. */
	public static void processMT31(Context ctx ,String dataContent, Observer imclientForChattingObserver, Observer imclientForMainUIObserver)
	{
		IMClientManager imcm = MyApplication.getInstance2().getIMClientManager();

		String from_user_id = RealTimeVoiceMessageHelper.pareseRealTimeVoiceRequest$Requestting_from$a(dataContent);
		
		// Without a parsed uid, neither the UI nor a notification is triggered; only a warning is
		// logged.
		if(from_user_id != null)
		{
			// 优先交给聊天界面的观察者，否则交给主界面的观察者
			Observer outSideView_Observer = imclientForChattingObserver!=null?imclientForChattingObserver:imclientForMainUIObserver;
			
			boolean b = MyApplication.getInstance2().isAppInForeground();
			
			// app在前台且有观察者时直接弹出ui界面，否则用Notification通知用户
			if(b && outSideView_Observer != null)
			{
				Log.w(TAG, "！！收到了好友的[实时语音]聊天请求，聊天观察者对象不为null，直接通过弹出ui界面通知用户了。");
				outSideView_Observer.update(null, from_user_id);
			}
			else
			{
				Log.w(TAG, "！！收到了好友的[实时语音]聊天请求，但聊天观察者对象为null，只能用Notification的方式通知用户了（isAppInForeground="+b+"）！");
				RosterElementEntityNew from = imcm.getFriendsListProvider().getFriendInfoByUid2(from_user_id);
				// When the caller is not a friend, the label falls back to "null(" + uid + ")".
				NotificationPromptHelper.showRealTimeVoiceRequestNotivication(ctx, from_user_id, from!=null?from.getNickNameWithRemark():"null("+from_user_id+")");
			}
		}
		else
		{
			Log.w(TAG, "收到了好友的[实时语音]聊天请求，但传过来的UID="+from_user_id+",这中间肯定出错了！");
		}
	}
	
	/** 收到系统指令：对方取消实时语音聊天请求. */
	public static void processMT32(Context ctx ,String dataContent, Observer realTimeVoiceCallComeObserver)
	{
		String from_user_id = RealTimeVoiceMessageHelper.pareseRealTimeVoiceRequest$Abort_from$a(dataContent);
		
		if(realTimeVoiceCallComeObserver != null)
			realTimeVoiceCallComeObserver.update(null, from_user_id);
		else
			Log.d(TAG, "收到了来自"+from_user_id+"的取消实时语音聊天请求，但realTimeVoiceCallComeObserver==null，无法通知上层界面!");
	}
	
	// --------------------------------------------------------------------------------- 聊天、消息、聊天记录变化提示通用业务处理
	
	/** 收到系统指令：一 对一 普通通用的聊天消息. */
	public static void processMT03(Context ctx, String userId, String dataContent, String sourceMessage, Observer imclientForChattingObserver, Observer imclientForMainUIObserver)
	{
    	//管理员的消息
		if (ToolKits.isSystemAdmin(userId)){
			MsgBody4Guest cmdDto = TMessageHelper.parseTempChatMsg_SERVER$TO$B_Message(dataContent);
			// Only ids "10000", "10010" and "10002" get fixed display names; other admin ids keep
			// the parsed nickname.
			if("10000".equals(userId)){
				cmdDto.setNickName("系统消息");
			}
			if("10010".equals(userId)){
				cmdDto.setNickName("在线客服");
			}
			if("10002".equals(userId)){
				cmdDto.setNickName("支付消息");
			}
			// Admin messages are stored through the temp-chat helper with sourceMessage and are
			// never checked against the friend list.
			TChatDataHelper.addChatMessageData_incoming(ctx, sourceMessage, cmdDto, 0, true, true);
		}
		else {
			// 根据好友的user_uuid，从好友列表中查询到此人
			RosterElementEntityNew f = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getFriendInfoByUid2(userId);

			IMClientManager imcm = MyApplication.getInstance2().getIMClientManager();
			//获取接收到的消息
			MsgBodyRootNew cmdBody = MsgBodyRootNew.parseFromSender(dataContent);

			//判断是自己发送的还是对方发送的消息
			RosterElementEntityNew chatFriend = f;
			// When userId is the local uid, the message was sent from this account. The partner is
			// then looked up from the body's target field getT() instead of from the sender.
			if(imcm.getLocalUserInfo().getUser_uid().equals(userId)) {
				chatFriend = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getFriendInfoByUid2(cmdBody.getT());
			}

			if(chatFriend != null)
			{
				// A body with getTy() equal to 3 is stored like any chat message and then also
				// goes through the gift handling, with getM() as the gift key.
				if(cmdBody!=null &&  cmdBody.getTy()==3){
					String giftMessage = cmdBody.getM();
					ChatDataHelper.addChatMessageData_incoming(ctx
							, sourceMessage, chatFriend, dataContent, 0, true, true,cmdBody.getF());
					processMT03_OF_CHATTING_MESSAGE_ofGiftExtra(ctx, giftMessage, imclientForChattingObserver, imclientForMainUIObserver);
				}else{
					ChatDataHelper.addChatMessageData_incoming(ctx
							, sourceMessage, chatFriend, dataContent, 0, true, true,cmdBody.getF());
				}
			}
			else
			{
				Log.w(TAG,"来自userid="+userId+"的一对一聊天消息虽收到，但此此人不在好友列表中，本条消息处将被忽略！");
			}
		}
	}
	 
	/** 收到系统指令：一 对一 聊天消息中含有礼物消息时的拓展处理 */
	private static void processMT03_OF_CHATTING_MESSAGE_ofGiftExtra(final Context ctx, final String giftMessage, Observer imclientForChattingObserver, Observer imclientForMainUIObserver){	
		// Two paths follow. If the package meta has not loaded yet, it is loaded and the observers
		// are notified. Otherwise the gift catalogue is loaded, the gift is recorded into the
		// package and then the observers are notified.
		final GiftInPackageMeta meta = GiftsProvider.getIntance().getGiftInPackageMeta(false, ctx);
		if(!meta.isHasLoaded())
		{
			// 加载礼物包数据完成后的回调通知
			final Observer giftsInPackageMetaObserver = new Observer()
			{
				@Override
				public void update(Observable observable, Object data)
				{
					// 数据加载完成后，通知各界面
					if(imclientForChattingObserver != null)
					{
						// Observers receive an Object[] of {giftMessage, meta}, the same shape on
						// both paths.
						imclientForChattingObserver.update(observable, new Object[]{giftMessage, meta});
					}
					if(imclientForMainUIObserver != null)
					{
						imclientForMainUIObserver.update(observable, new Object[]{giftMessage, meta});
					}
				}
			};
			// 开始加载礼物包数据
			new GiftsProvider.LoadGiftInPackageMetaAsyncTask(ctx).setShowProgress(false).execute(new Object[]{meta, giftsInPackageMetaObserver});
		}
		else
		{
			// 加载礼物数据完成后的回调通知
			final Observer giftsMetaObserver = new Observer()
			{
				@Override
				public void update(Observable observable, Object data)
				{
					// The loader's result is cast to GiftsMeta, and the gift is looked up with the
					// message text as its key.
					Gift gift = ((GiftsMeta)data).getGift(giftMessage);
					
					// 将本次收到的礼物计入礼物包
					meta.receivedNewGift(gift);
					
					// 数据加载完成后，通知各界面
					if(imclientForChattingObserver != null)
					{
						imclientForChattingObserver.update(observable, new Object[]{giftMessage, meta});
					}
					if(imclientForMainUIObserver != null)
					{
						imclientForMainUIObserver.update(observable, new Object[]{giftMessage, meta});
					}
				}
			};
			// The current gifts meta and the observer are handed to the loader, which calls the
			// observer when it finishes.
			new GiftsProvider.LoadGiftsMetaAsyncTask(ctx).setShowProgress(false).execute(new Object[]{GiftsProvider.getIntance().getGiftsMeta(false), giftsMetaObserver});
		}
	}


	/**
	 * 双向撤回：清空与该好友的聊天记录
	 */
	public static void processMT55(final Context ctx,String friendId) {
		// The clearing happens in doInBackground, and the EventBus post happens in
		// onPostExecuteImpl, which receives the returned Boolean.
		new DataLoadingAsyncTask2<Object, Integer, Boolean>(ctx, false) {
			@Override
			protected Boolean doInBackground(Object... arg0) {
				try {
					AlarmsProvider ap = MyApplication.getInstance2().getIMClientManager().getAlarmsProvider();
					if(ap != null){
						// Type code 4 with the friend id clears the stored history. The same code
						// is then given to updateAlarmContentAndTime with null content and -1, so
						// the alarm entry is reset as well.
						AlarmsProvider.clearHistoryMessages(ctx, 4, friendId, true, true);
						ap.updateAlarmContentAndTime(4, friendId, null, -1, true);
						return true;
					}
				}catch (Exception e) {
					// Any exception is logged and the task returns false, so no event is posted.
					Log.w(TAG, e);
				}

				return false;
			}
			@Override
			protected void onPostExecuteImpl(Object result) {
				// Comparing by reference with Boolean.TRUE works because autoboxing true always
				// yields that cached instance.
				if(result != null && result == Boolean.TRUE) {
					EventBusUtil.post(new EventBusBean("双向撤回",friendId));

				}
			}
		}.execute();
	}

	/**
	 * 双向撤回：清空该群的聊天记录
	 */
	public static void processMT56(final Context ctx ,String gid) {
		new DataLoadingAsyncTask2<Object, Integer, Boolean>(ctx, false) {
			@Override
			protected Boolean doInBackground(Object... arg0) {
				try {
					AlarmsProvider ap = MyApplication.getInstance2().getIMClientManager().getAlarmsProvider();
					if(ap != null){
						// Same steps as processMT55, using type code 9 and the group id.
						AlarmsProvider.clearHistoryMessages(ctx, 9, gid, true, true);
						ap.updateAlarmContentAndTime(9, gid, null, -1, true);
						return true;
					}
				}catch (Exception e) {
				}

				// An exception skips the return true and ends here without logging, so no event is
				// posted.
				return false;
			}
			@Override
			protected void onPostExecuteImpl(Object result) {
				if(result != null && result == Boolean.TRUE) {
					// The event name is the same as in the friend case, so subscribers tell groups
					// and friends apart only by the id carried in the event.
					EventBusUtil.post(new EventBusBean("双向撤回",gid));

				}
			}
		}.execute();
	}
}
