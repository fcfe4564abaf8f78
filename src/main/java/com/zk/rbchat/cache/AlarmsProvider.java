/*
 * Keeps the home conversation list in memory as an observable list and mirrors each change into
 * the alarms history table. Most mutators take the provider's monitor, move entries with
 * removeFromList and insertToList, and write with saveToDb or deleteFromDb. After releasing the
 * monitor they call notifyChanged. An entry's position is never stored: insertToList derives it
 * from the pinned flag and the date. Unread counts are kept as strings on each AlarmDto, parsed,
 * clamped at zero and written back. The world-channel reminder is a separate single AlarmDto with
 * its own observer.
 */
package com.zk.rbchat.cache;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.selsatec.android.ArrayListObservable;
import com.selsatec.epc.common.util.CommonUtils;
import com.zk.bean.MsgBody4GroupNew;
import com.zk.rbchat.IMClientManager;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.alarm.model.AlarmDto;
import com.zk.rbchat.logic.chat_root.model.MessageExt;
import com.zk.rbchat.sqlite.AlarmsHistoryTable;
import com.zk.rbchat.utils.ToolKits;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Observer;

/**
 * 消息中心（首页会话列表）的数据提供者.
 * <p>
 * 每个会话是一条{@link AlarmDto}，由会话类型（见{@link com.zk.rbchat.logic.alarm.AlarmType}）和会话对象的
 * uid或gid（dataId）确定；列表中置顶的会话在前，同类中最近有消息的在前。会话的增、删、改同时保存到
 * sqlite表{@link AlarmsHistoryTable}中，需要通知时以{@link ArrayListObservable}通知观察者。
 * 未读数（flagNum）以文本形式保存。
 * <p>
 * 世界频道（BBS）的新消息提醒不在会话列表中，单独由{@link #getBBSAlarmData()}提供。
 */
public class AlarmsProvider
{
	private final static String TAG = AlarmsProvider.class.getSimpleName();

	/** 会话类型：好友请求、入群请求（合并为一条） */
	private final static int TYPE_ADD_FRIEND_REQUEST = 1;
	/** 会话类型：加好友被拒绝 */
	private final static int TYPE_ADD_FRIEND_BE_REJECT = 2;
	/** 会话类型：好友聊天 */
	private final static int TYPE_FRIEND_CHAT = 4;
	/** 会话类型：系统开发团队通知（帮助） */
	private final static int TYPE_SYSTEM_DEV_TEAM = 6;
	/** 会话类型：系统Q&A（常见问题） */
	private final static int TYPE_SYSTEM_QNA = 7;
	/** 会话类型：陌生人临时聊天 */
	private final static int TYPE_GUEST_CHAT = 8;
	/** 会话类型：群聊 */
	private final static int TYPE_GROUP_CHAT = 9;

	/**
	 * All table access goes through this field, even in methods that also receive a context
	 * argument.
	 */
	private final Context context;

	/** 会话列表数据 */
	private final ArrayListObservable<AlarmDto> alarmsData = new ArrayListObservable<>();

	/** 世界频道的新消息提醒 */
	private final BBSAlarmData bbsAlarmData = new BBSAlarmData();

	public AlarmsProvider(Context context)
	{
		this.context = context;
	}

	/**
	 * 会话列表数据（总是同一个对象）。
	 */
	public ArrayListObservable<AlarmDto> getAlarmsData()
	{
		return alarmsData;
	}

	/**
	 * 世界频道的新消息提醒。
	 */
	public BBSAlarmData getBBSAlarmData()
	{
		return bbsAlarmData;
	}

	// ------------------------------------------------------------------------------- 加载
	/**
	 * 从本地数据库加载当前用户的会话列表（替换内存中的列表），然后通知观察者。
	 */
	public synchronized void loadDatasOnce()
	{
		// Each list stays null if its query throws; the finally block still closes the table, and
		// the list is then built from whatever was read, possibly nothing.
		ArrayList<AlarmDto> tops = null;
		ArrayList<AlarmDto> others = null;
		AlarmsHistoryTable table = AlarmsHistoryTable.getInstance(context);
		try
		{
			table.open();
			tops = table.findHistory(AlarmsHistoryTable.FindHistotyType.OnlyAlwaysTopRecords);
			others = table.findHistory(AlarmsHistoryTable.FindHistotyType.OnlyNotAlwaysTopRecords);
		}
		catch (Exception e)
		{
			Log.w(TAG, "从数据库加载会话列表时出错了：" + e.getMessage(), e);
		}
		finally
		{
			table.close();
		}

		// 数据库中按时间升序，列表中最近的在前
		ArrayList<AlarmDto> list = new ArrayList<>();
		if (tops != null)
		{
			Collections.reverse(tops);
			list.addAll(tops);
		}
		if (others != null)
		{
			Collections.reverse(others);
			list.addAll(others);
		}
		alarmsData.putDataList(list, true);
	}

	// ------------------------------------------------------------------------------- 查询
	/**
	 * @param dataId 会话对象的uid或gid，为null时匹配该类型的第一个会话
	 * @return 会话在列表中的索引，没有时返回-1
	 */
	public synchronized int getAlarmIndex(int alarmType, String dataId)
	{
		// Linear scan over the live list. With a null dataId the first entry of the type matches,
		// which is how the single merged friend-request entry is found.
		ArrayList<AlarmDto> list = alarmsData.getDataList();
		for (int i = 0; i < list.size(); i++)
		{
			AlarmDto ad = list.get(i);
			if (ad.getAlarmType() == alarmType && (dataId == null || dataId.equals(ad.getDataId())))
				return i;
		}
		return -1;
	}

	private AlarmDto getAlarm(int alarmType, String dataId)
	{
		int index = getAlarmIndex(alarmType, dataId);
		return index >= 0 ? alarmsData.get(index) : null;
	}

	/**
	 * 所有会话的未读数之和。
	 */
	public synchronized int getTotalFlagNum()
	{
		int total = 0;
		for (AlarmDto ad : alarmsData.getDataList())
			total += Math.max(0, CommonUtils.getIntValue(ad.getFlagNum(), 0));
		return total;
	}

	/**
	 * 会话的附加字段1（陌生人临时聊天会话中是对方的头像文件名），没有该会话时返回null。
	 */
	public synchronized String getExtra1String(int alarmType, String dataId)
	{
		AlarmDto ad = getAlarm(alarmType, dataId);
		return ad != null ? ad.getExtraString1() : null;
	}

	/**
	 * 该会话是否置顶。
	 */
	public synchronized boolean isAlwaysTop(int alarmType, String dataId)
	{
		AlarmDto ad = getAlarm(alarmType, dataId);
		return ad != null && ad.isAlwaysTop();
	}

	/**
	 * 与该用户的单聊会话（好友聊天或临时聊天）是否置顶。
	 */
	public synchronized boolean isAlwaysTop4Single(String uid)
	{
		// A user may appear under the friend-chat type or the guest-chat type, so both pinned
		// flags are checked.
		return isAlwaysTop(TYPE_FRIEND_CHAT, uid) || isAlwaysTop(TYPE_GUEST_CHAT, uid);
	}

	/**
	 * 是否是系统定义的会话（帮助、常见问题），这类会话不能删除。
	 */
	public static boolean isSystemDefineAlarm(int alarmType)
	{
		return alarmType == TYPE_SYSTEM_DEV_TEAM || alarmType == TYPE_SYSTEM_QNA;
	}

	// ------------------------------------------------------------------------------- 添加会话
	/**
	 * 好友聊天会话收到（或显示）了一条消息：更新内容和时间，并移到最前。
	 *
	 * @param title 好友的昵称（有备注时为备注）
	 * @param content 消息的预览文本
	 * @param unreadChange 未读数的增加值（0表示不变）
	 */
	public void addChatMessageAlarm(Context context, String uid, String title, String content, int unreadChange)
	{
		// Using the current time moves the entry to the front of its pinned or unpinned group.
		// Passing false for alwaysTop leaves the existing pin state as it is.
		putMessageAlarm(TYPE_FRIEND_CHAT, uid, title, content, ToolKits.getTimeStamp(), unreadChange, true, false);
	}

	/**
	 * 按服务端的会话记录设置好友聊天会话（登录后同步云端会话时）：时间、未读数、置顶状态都以参数为准。
	 *
	 * @param time 最后一条消息的时间
	 * @param content 最后一条消息的预览文本
	 * @param unread 未读数
	 * @param alwaysTop 是否置顶
	 */
	public void addChatMessageAlarm(Context context, String uid, String title, long time, String content
			, int unread, boolean alwaysTop)
	{
		// Unlike the other overload, this goes through putServerAlarm, so the server's unread
		// count and pin state replace the local ones instead of being added to them.
		putServerAlarm(TYPE_FRIEND_CHAT, uid, title, content, time, unread, alwaysTop);
	}

	/**
	 * 按服务端的会话记录设置陌生人临时聊天会话（登录后同步云端会话时）：时间、未读数、置顶状态都以参数为准。
	 *
	 * @param msgType 最后一条消息的类型
	 * @param message 最后一条消息的内容
	 */
	public void addATempChatMsgAlarm(Context context, int msgType, String uid, String nickName, String message
			, long time, int unread, boolean alwaysTop)
	{
		String content = MessageExt.parseMessageContentPreview(context, message, msgType, 0);
		putServerAlarm(TYPE_GUEST_CHAT, uid, nickName, content, time, unread, alwaysTop);
	}

	/**
	 * 群聊会话收到了一条消息（包括登录后同步的云端会话）：更新内容和时间并移到最前，未读数增加unread。
	 * 会话中显示的就是这一条消息时（时间相同，如登录后同步到的是已知的最后一条消息），什么也不做。
	 *
	 * @param msgType 消息类型
	 * @param senderNickName 发送者在群中的昵称
	 * @param message 消息内容
	 * @param timestamp 消息时间，小于等于0时使用当前时间
	 * @param unread 未读数的增加值
	 * @param whisper 非0表示阅后即焚消息
	 * @param alwaysTop true表示置顶该会话（false不改变原来的置顶状态）
	 */
	public void addAGroupChatMsgAlarm(int msgType, String gid, String gname, String senderNickName, String message
			, long timestamp, int unread, int whisper, boolean alwaysTop)
	{
		// A timestamp of 0 or less is replaced by the current time before the duplicate check, so
		// such messages always pass it.
		long time = timestamp <= 0 ? ToolKits.getTimeStamp() : timestamp;
		synchronized (this)
		{
			AlarmDto old = getAlarm(TYPE_GROUP_CHAT, gid);
			// If the stored entry's date equals this message's time, the message is treated as
			// already shown. Syncing the same last message again therefore adds no unread count
			// and changes no text.
			if (old != null && old.getDate() == time)
				return;
		}
		String content = groupMessagePreview(context, msgType, senderNickName, message, whisper);
		putMessageAlarm(TYPE_GROUP_CHAT, gid, gname, content, time, unread, true, alwaysTop);
	}

	private static String groupMessagePreview(Context context, int msgType, String senderNickName, String message, int whisper)
	{
		String preview = MessageExt.parseMessageContentPreview(context, message, msgType, whisper);
		if (CommonUtils.isStringEmpty(senderNickName, true))
			return preview;
		// E.g. sender "Tom" with preview "hi" gives "Tom：hi"; an empty sender yields the bare
		// preview.
		return senderNickName + "：" + preview;
	}

	/**
	 * 本地用户发出了一条好友聊天消息：更新该会话的内容和时间（不增加未读数）。
	 */
	public static void addChatMsgAlarmForLocal(Activity activity, int msgType, String uid, String nickName, String content)
	{
		// These static helpers find the provider through the application and do nothing when the
		// IM client manager returns no provider.
		AlarmsProvider ap = MyApplication.getInstance(activity).getIMClientManager().getAlarmsProvider();
		if (ap != null)
			ap.addChatMessageAlarm(activity, uid, nickName
					, MessageExt.parseMessageContentPreview(activity, content, msgType, 0), 0);
	}

	/**
	 * 本地用户发出了一条群聊消息：更新该群会话的内容和时间（不增加未读数）。
	 */
	public static void addAGroupChatMsgAlarmForLocal(Activity activity, int msgType, String gid, String gname, String content)
	{
		AlarmsProvider ap = MyApplication.getInstance(activity).getIMClientManager().getAlarmsProvider();
		if (ap != null)
			ap.putMessageAlarm(TYPE_GROUP_CHAT, gid, gname
					, MessageExt.parseMessageContentPreview(activity, content, msgType, 0)
					, ToolKits.getTimeStamp(), 0, true, false);
	}

	/**
	 * 新的好友请求或入群请求（合并显示为一条“验证提醒”会话）。
	 *
	 * @param dataId 最近一条请求的发起者uid或群id
	 * @param text 最近一条请求的提示文本（如对方昵称）
	 * @param timestamp 最近一条请求的时间，小于等于0时使用当前时间
	 * @param unread 未读数
	 * @param notify 是否通知观察者
	 * @param accumulate true表示未读数在原来的基础上增加unread，false表示未读数设为unread
	 */
	public void addAddFriendReqMergeAlarm(String dataId, String text, long timestamp, int unread
			, boolean notify, boolean accumulate)
	{
		synchronized (this)
		{
			// A null dataId takes the existing merged entry whoever sent the earlier request, so
			// at most one such entry is ever in the list.
			AlarmDto ad = removeFromList(TYPE_ADD_FRIEND_REQUEST, null);
			int oldUnread = 0;
			if (ad == null)
			{
				ad = new AlarmDto();
				ad.setAlarmType(TYPE_ADD_FRIEND_REQUEST);
			}
			else
			{
				oldUnread = CommonUtils.getIntValue(ad.getFlagNum(), 0);
				// 合并的会话只有一条，记录中的dataId随最近的请求而变
				deleteFromDb(TYPE_ADD_FRIEND_REQUEST, ad.getDataId());
			}
			ad.setDataId(dataId);
			ad.setTitle("验证提醒");
			ad.setAlarmContent(text);
			ad.setDate(timestamp <= 0 ? ToolKits.getTimeStamp() : timestamp);
			// Example: an old count of 3 with unread 2 gives 5 when accumulating and 2 when not;
			// any negative result is stored as 0.
			ad.setFlagNum(String.valueOf(Math.max(0, accumulate ? oldUnread + unread : unread)));
			insertToList(ad);
			saveToDb(ad);
		}
		if (notify)
			notifyChanged();
	}

	/**
	 * 发出的好友请求被对方拒绝了。
	 */
	public void addAddFriendBeRejectAlarm(String uid, String nickName)
	{
		// Each rejection adds 1 to the unread count of that user's rejection entry and moves the
		// entry to the front.
		putMessageAlarm(TYPE_ADD_FRIEND_BE_REJECT, uid, nickName, "拒绝了你的好友请求"
				, ToolKits.getTimeStamp(), 1, true, false);
	}

	/**
	 * 新好友添加成功：在与其的聊天中加一条系统提示，并更新该好友聊天会话。
	 */
	public void addChatMsgAlarmForAddSuccess(Context context, String uid, String nickName)
	{
		String text = "你们已经是好友了，现在可以开始聊天了。";
		IMClientManager imc = MyApplication.getInstance(context).getIMClientManager();
		// The system message is added only when a messages provider exists; the conversation
		// update on the next line runs either way.
		if (imc.getMessagesProvider() != null)
			imc.getMessagesProvider().putMessage(context, uid
					, MessageExt.createChatMsgEntity_INCOME_SYSTEAMINFO(uid, text, 0));
		addChatMessageAlarm(context, uid, nickName, text, 1);
	}

	/**
	 * 世界频道收到了一条消息。
	 *
	 * @param unread 未读数的增加值
	 */
	public void setBBSMsgAlarm(MsgBody4GroupNew cm, int unread)
	{
		bbsAlarmData.put(cm, unread);
	}

	// ------------------------------------------------------------------------------- 修改会话
	/**
	 * 修改会话的内容和时间（如清空聊天记录或删除了最后一条消息后），会话位置不变。
	 *
	 * @param content 新的内容，null表示清空
	 * @param time 新的时间，小于0表示不变
	 */
	public void updateAlarmContentAndTime(int alarmType, String dataId, String content, long time, boolean notify)
	{
		synchronized (this)
		{
			AlarmDto ad = getAlarm(alarmType, dataId);
			if (ad == null)
				return;
			// A null content is stored as an empty string. A changed date does not re-sort the
			// list: the entry keeps its position.
			ad.setAlarmContent(content == null ? "" : content);
			if (time >= 0)
				ad.setDate(time);
			saveToDb(ad);
		}
		if (notify)
			notifyChanged();
	}

	/**
	 * 修改会话的标题（如好友备注修改后）。
	 */
	public void updateAlarmTitle(int alarmType, String dataId, String title, boolean notify)
	{
		synchronized (this)
		{
			AlarmDto ad = getAlarm(alarmType, dataId);
			if (ad == null)
				return;
			ad.setTitle(title);
			saveToDb(ad);
		}
		if (notify)
			notifyChanged();
	}

	/**
	 * 修改会话的标题和附加字段1（陌生人临时聊天会话：对方的昵称和头像文件名）。
	 */
	public void updateAlarmTitleAndExtra1(int alarmType, String dataId, String title, String extra1, boolean notify)
	{
		synchronized (this)
		{
			AlarmDto ad = getAlarm(alarmType, dataId);
			if (ad == null)
				return;
			ad.setTitle(title);
			ad.setExtraString1(extra1);
			saveToDb(ad);
		}
		if (notify)
			notifyChanged();
	}

	/**
	 * 设置会话的未读数。
	 */
	public void resetFlagNum(int alarmType, String dataId, int flagNum, boolean notify)
	{
		synchronized (this)
		{
			AlarmDto ad = getAlarm(alarmType, dataId);
			if (ad == null)
				return;
			// Negative values are stored as 0.
			ad.setFlagNum(String.valueOf(Math.max(0, flagNum)));
			// 已读时@标识也一并清除
			if (flagNum <= 0)
				ad.setAiteTpye(null);
			saveToDb(ad);
		}
		if (notify)
			notifyChanged();
	}

	/**
	 * 会话的未读数增加delta（可为负数，结果不小于0），然后通知观察者。
	 *
	 * @param dataId 为null时是该类型的第一个会话
	 */
	public void accumulateFlagNum(int alarmType, String dataId, int delta)
	{
		synchronized (this)
		{
			AlarmDto ad = getAlarm(alarmType, dataId);
			if (ad == null)
				return;
			// Example: a stored "2" with delta -5 becomes "0".
			ad.setFlagNum(String.valueOf(Math.max(0, CommonUtils.getIntValue(ad.getFlagNum(), 0) + delta)));
			saveToDb(ad);
		}
		notifyChanged();
	}

	/**
	 * “验证提醒”会话的未读数清零，然后通知观察者。
	 */
	public void resetAddFriendReqAlarmFlagNum()
	{
		resetFlagNum(TYPE_ADD_FRIEND_REQUEST, null, 0, true);
	}

	/**
	 * 所有会话的未读数清零。
	 */
	public void resetAllFlagNum(Context context, boolean notify)
	{
		synchronized (this)
		{
			// Memory is cleared entry by entry first, then the table is cleared with one
			// table-wide call instead of a saveToDb per entry.
			for (AlarmDto ad : alarmsData.getDataList())
			{
				ad.setFlagNum("0");
				ad.setAiteTpye(null);
			}
			AlarmsHistoryTable table = AlarmsHistoryTable.getInstance(this.context);
			try
			{
				table.open();
				table.clearAllUnread();
			}
			catch (Exception e)
			{
				Log.w(TAG, e);
			}
			finally
			{
				table.close();
			}
		}
		if (notify)
			notifyChanged();
	}

	/**
	 * 把会话设为已读（未读数清零）或未读（没有未读消息时未读数设为1），然后通知观察者。
	 */
	public void setupReadOrUnread(Context context, AlarmDto alarm, boolean read)
	{
		if (alarm == null)
			return;
		// Example: read gives 0; unread with a current count of 0 gives 1; unread with a current
		// count of 4 keeps 4.
		int flagNum = read ? 0 : Math.max(1, CommonUtils.getIntValue(alarm.getFlagNum(), 0));
		resetFlagNum(alarm.getAlarmType(), alarm.getDataId(), flagNum, true);
	}

	/**
	 * 置顶或取消置顶会话（会话移到新的位置），然后通知观察者。
	 */
	public void setAlwaysTop(Context context, boolean alwaysTop, AlarmDto alarm)
	{
		if (alarm == null)
			return;
		synchronized (this)
		{
			// The entry is looked up again by type and dataId, so the list's own object is moved
			// even if the caller holds a copy. If it is not found, the method returns without
			// notifying.
			AlarmDto ad = removeFromList(alarm.getAlarmType(), alarm.getDataId());
			if (ad == null)
				return;
			ad.setAlwaysTop(alwaysTop);
			insertToList(ad);
			AlarmsHistoryTable table = AlarmsHistoryTable.getInstance(this.context);
			try
			{
				table.open();
				// Only the pin state is written here rather than the whole record through
				// saveToDb.
				table.updateAlwaysTop(ad);
			}
			catch (Exception e)
			{
				Log.w(TAG, e);
			}
			finally
			{
				table.close();
			}
		}
		notifyChanged();
	}

	/**
	 * 置顶或取消置顶会话；还没有这个会话时（如从未聊过）先以title为标题新建它。
	 */
	public static void doSetAlwaysTopNow(Context context, boolean alwaysTop, int alarmType, String dataId, String title)
	{
		AlarmsProvider ap = MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider();
		if (ap == null)
			return;
		AlarmDto ad;
		// This locks the same monitor the instance methods use, so the lookup, creation and
		// insertion happen as one step. setAlwaysTop is called after the lock is released and
		// takes it again itself.
		synchronized (ap)
		{
			ad = ap.getAlarm(alarmType, dataId);
			if (ad == null)
			{
				ad = new AlarmDto();
				ad.setAlarmType(alarmType);
				ad.setDataId(dataId);
				ad.setTitle(title);
				ad.setAlarmContent("");
				ad.setDate(ToolKits.getTimeStamp());
				ad.setFlagNum("0");
				ap.insertToList(ad);
				ap.saveToDb(ad);
			}
		}
		ap.setAlwaysTop(context, alwaysTop, ad);
	}

	// ------------------------------------------------------------------------------- 删除会话
	/**
	 * 删除列表中指定位置的会话（同时从数据库中删除）。
	 */
	public void removeAlarm(Context context, int index, boolean notify)
	{
		removeAlarm(context, index, notify, false, false);
	}

	/**
	 * 删除列表中指定位置的会话，并可同时清除与该会话对象的聊天记录（如删除好友时）。
	 *
	 * @param deleteHistoryMessages 是否同时删除与其的聊天记录（含数据库中的）
	 * @param neverMoreAutoLoadHistory 见{@link #clearHistoryMessages(Context, int, String, boolean, boolean)}
	 */
	public void removeAlarm(Context context, int index, boolean notify, boolean deleteHistoryMessages
			, boolean neverMoreAutoLoadHistory)
	{
		AlarmDto ad;
		synchronized (this)
		{
			// An out-of-range index is ignored, and no notification is sent.
			if (index < 0 || index >= alarmsData.size())
				return;
			// false means no notification here, as in removeFromList; the notification is sent at
			// the end if requested.
			ad = alarmsData.remove(index, false);
			deleteFromDb(ad.getAlarmType(), ad.getDataId());
		}
		// Chat history is cleared outside the lock, using the type and dataId of the entry just
		// removed.
		if (deleteHistoryMessages)
			clearHistoryMessages(context, ad.getAlarmType(), ad.getDataId(), true, neverMoreAutoLoadHistory);
		if (notify)
			notifyChanged();
	}

	/**
	 * 删除该群的会话（如退出或解散了该群），然后通知观察者。
	 */
	public void removeGroupChatMessageAlarm(String gid)
	{
		synchronized (this)
		{
			if (removeFromList(TYPE_GROUP_CHAT, gid) == null)
				return;
			deleteFromDb(TYPE_GROUP_CHAT, gid);
		}
		notifyChanged();
	}

	/**
	 * 清除与该会话对象的聊天记录（好友聊天、临时聊天或群聊）。
	 *
	 * @param alarmType 会话类型：4好友聊天，8临时聊天，9群聊
	 * @param deleteHistory true表示同时删除数据库中的聊天记录，否则只清除界面上显示的
	 * @param neverMoreAutoLoadHistory 清空界面上的消息列表时是否通知其观察者
	 */
	public static void clearHistoryMessages(Context context, int alarmType, String dataId
			, boolean deleteHistory, boolean neverMoreAutoLoadHistory)
	{
		IMClientManager imc = MyApplication.getInstance(context).getIMClientManager();
		// Every type other than group chat is sent to the single-chat messages provider.
		MessagesProvider provider = alarmType == TYPE_GROUP_CHAT ? imc.getGroupsMessagesProvider() : imc.getMessagesProvider();
		if (provider != null && dataId != null)
			provider.removeMessages(context, dataId, deleteHistory, neverMoreAutoLoadHistory);
	}

	// ------------------------------------------------------------------------------- 内部方法
	/**
	 * 放入一条消息类会话：已有该会话时更新标题、内容、时间，未读数增加unreadChange，并移到最前。
	 *
	 * @param alwaysTop true表示置顶（false不改变原来的置顶状态）
	 */
	private void putMessageAlarm(int alarmType, String dataId, String title, String content, long time
			, int unreadChange, boolean notify, boolean alwaysTop)
	{
		synchronized (this)
		{
			// An existing entry is taken out and re-inserted at the end, which is what moves it to
			// its new position; a new entry starts from an unread count of 0.
			AlarmDto ad = removeFromList(alarmType, dataId);
			int oldUnread = 0;
			if (ad == null)
			{
				ad = new AlarmDto();
				ad.setAlarmType(alarmType);
				ad.setDataId(dataId);
			}
			else
				oldUnread = CommonUtils.getIntValue(ad.getFlagNum(), 0);
			// A null title keeps the old title, or leaves a new entry without one.
			if (title != null)
				ad.setTitle(title);
			ad.setAlarmContent(content);
			ad.setDate(time);
			ad.setFlagNum(String.valueOf(Math.max(0, oldUnread + unreadChange)));
			// This can only pin an entry, never unpin it.
			if (alwaysTop)
				ad.setAlwaysTop(true);
			insertToList(ad);
			saveToDb(ad);
		}
		if (notify)
			notifyChanged();
	}

	/**
	 * 按服务端的会话记录放入会话：时间、未读数、置顶状态以参数为准。
	 */
	private void putServerAlarm(int alarmType, String dataId, String title, String content, long time
			, int unread, boolean alwaysTop)
	{
		synchronized (this)
		{
			AlarmDto ad = removeFromList(alarmType, dataId);
			if (ad == null)
			{
				ad = new AlarmDto();
				ad.setAlarmType(alarmType);
				ad.setDataId(dataId);
			}
			if (title != null)
				ad.setTitle(title);
			ad.setAlarmContent(content);
			ad.setDate(time <= 0 ? ToolKits.getTimeStamp() : time);
			ad.setFlagNum(String.valueOf(Math.max(0, unread)));
			// Unlike putMessageAlarm, the pin state is always overwritten, so false here unpins
			// the entry.
			ad.setAlwaysTop(alwaysTop);
			insertToList(ad);
			saveToDb(ad);
		}
		notifyChanged();
	}

	/**
	 * 从列表中移除该会话（不通知、不改数据库）。
	 *
	 * @return 被移除的会话，没有时为null
	 */
	private AlarmDto removeFromList(int alarmType, String dataId)
	{
		int index = getAlarmIndex(alarmType, dataId);
		return index >= 0 ? alarmsData.remove(index, false) : null;
	}

	/**
	 * 把会话按时间放到列表中它所在的部分：置顶的在最前，否则在所有置顶会话之后；同一部分中最近的在前
	 * （刚收到消息的会话就在该部分的最前面）（不通知）。
	 */
	private void insertToList(AlarmDto ad)
	{
		// Example: for the list [pinned date 50, unpinned 90, unpinned 40], an unpinned entry
		// dated 60 skips the pinned entry to index 1, passes 90, and stops before 40 at index 2.
		// On equal dates the new entry goes in front.
		int index = 0;
		ArrayList<AlarmDto> list = alarmsData.getDataList();
		if (!ad.isAlwaysTop())
		{
			while (index < list.size() && list.get(index).isAlwaysTop())
				index++;
		}
		// For a pinned entry, starting at 0, this loop also stops at the first unpinned entry, so
		// pinned entries never move into the unpinned group.
		while (index < list.size() && list.get(index).isAlwaysTop() == ad.isAlwaysTop()
				&& list.get(index).getDate() > ad.getDate())
			index++;
		alarmsData.add(index, ad, false);
	}

	/**
	 * 保存会话到数据库：数据库中已有该会话时更新，否则插入。
	 */
	private void saveToDb(AlarmDto ad)
	{
		AlarmsHistoryTable table = AlarmsHistoryTable.getInstance(context);
		try
		{
			table.open();
			// A non-positive result from updateHistory is taken to mean there is no row yet, so
			// the entry is inserted instead.
			if (table.updateHistory(ad) <= 0)
			{
				table.insertHistory(ad);
				// 插入时不写置顶、@标识，这两项再更新一次
				if (ad.isAlwaysTop() || ad.getAiteTpye() != null)
					table.updateHistory(ad);
			}
		}
		catch (Exception e)
		{
			Log.w(TAG, "保存会话到数据库时出错了：" + e.getMessage(), e);
		}
		finally
		{
			table.close();
		}
	}

	private void deleteFromDb(int alarmType, String dataId)
	{
		AlarmsHistoryTable table = AlarmsHistoryTable.getInstance(context);
		try
		{
			table.open();
			table.deleteHistory(alarmType, dataId);
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
		}
		finally
		{
			table.close();
		}
	}

	/**
	 * Every kind of change sends the same generic update with no item attached.
	 */
	private void notifyChanged()
	{
		alarmsData.notifyObservers(new ArrayListObservable.UpdateDataToObserver<AlarmDto>(
				ArrayListObservable.UpdateTypeToObserver.unknow, null));
	}

	/**
	 * 世界频道的新消息提醒：最近一条消息（dataId、标题是其发送者的uid、昵称）和未读数，
	 * 变动时通知唯一的观察者（参数为{@link AlarmDto}）。
	 */
	public static class BBSAlarmData
	{
		/**
		 * A single reused object: each new message overwrites its fields instead of creating a new
		 * entry, and it is never part of the conversation list.
		 */
		private final AlarmDto data = new AlarmDto();
		private Observer observer = null;

		private BBSAlarmData()
		{
			data.setAlarmType(TYPE_GROUP_CHAT);
			data.setFlagNum("0");
		}

		/**
		 * 设置观察者（替换原来的，null表示清除）。
		 */
		public void setObserver(Observer observer)
		{
			this.observer = observer;
		}

		public AlarmDto getData()
		{
			return data;
		}

		/**
		 * 未读数清零。
		 */
		public void resetFlagNum(boolean notify)
		{
			// This locks the reminder object, not the provider, so it does not contend with
			// conversation-list updates.
			synchronized (data)
			{
				data.setFlagNum("0");
			}
			if (notify)
				notifyObserver();
		}

		private void put(MsgBody4GroupNew cm, int unread)
		{
			synchronized (data)
			{
				// 显示最近一条消息发送者的头像、昵称和消息
				data.setDataId(cm.getF());
				data.setTitle(cm.getNickName());
				data.setAlarmContent(MessageExt.parseMessageContentPreview(MyApplication.getInstance2(), cm.getM(), cm.getTy(), 0));
				data.setDate(ToolKits.getTimeStamp());
				// The new unread count is added to the stored count, and the result is clamped at
				// zero.
				data.setFlagNum(String.valueOf(Math.max(0, CommonUtils.getIntValue(data.getFlagNum(), 0) + unread)));
			}
			// Observers are notified after the lock on the reminder object is released.
			notifyObserver();
		}

		private void notifyObserver()
		{
			// Copying the field first keeps a setObserver(null) that runs between the null check
			// and the call from causing a NullPointerException.
			Observer o = observer;
			if (o != null)
				o.update(null, data);
		}
	}
}
