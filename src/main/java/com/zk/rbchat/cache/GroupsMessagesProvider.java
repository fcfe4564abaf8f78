/*
 * Caches group-chat messages in the per-group lists inherited from MessagesProvider and persists
 * them in GroupChatHistoryTable, keyed by the local user's uid and the group id. putMessage first
 * cuts the cached list back to LINE_PER_PAGE * MAX_PAGE entries by dropping the oldest ones, then
 * hands the message to the superclass. Each history hook opens the table, runs one operation and
 * closes it in a finally block; exceptions are logged and swallowed, so callers never see them.
 * Loading deletes expired rows before querying, sets each row's display time against the newer row
 * after it, then prepends the rows to the cached list.
 */
package com.zk.rbchat.cache;

import android.content.Context;
import android.util.Log;

import com.selsatec.android.ArrayListObservable;
import com.selsatec.epc.common.util.ReflectHelper;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.sqlite.GroupChatHistoryTable;

import java.util.ArrayList;

/**
 * 群聊消息提供者.
 */
public class GroupsMessagesProvider extends MessagesProvider
{
	private static String TAG = GroupsMessagesProvider.class.getSimpleName();
	
	/** 按时间对朋友消息列表进行分页的时候，每页显示的消息记录行数 */
	private static final int LINE_PER_PAGE = 10;
	/** 当消息记录中页数超过此值时，较老的消息记录将会被清理  ***/
	private static final int MAX_PAGE = 5;
	
	/*** 内存中该群的消息记录页数是否已超过允许的最大页数 ***/
	private boolean isOverflow(Context pContext, String pToUserID)
	{
		ArrayListObservable<Message> currentMessages = this.getMessages(pContext, pToUserID);
		// Integer division means overflow starts at 60 messages: 59 / 10 = 5 is not above
		// MAX_PAGE, but 60 / 10 = 6 is.
		return (currentMessages.getDataList().size() / LINE_PER_PAGE) > MAX_PAGE;
	}
	
	/*** 移除最老的消息，只保留最新的 LINE_PER_PAGE * MAX_PAGE 条 ***/
	private void trimForOverflow(Context pContext, String pToUserID)
	{
		ArrayListObservable<Message> currentMessages = this.getMessages(pContext, pToUserID);
		Log.d(TAG, "【群聊】trim前的消息总数="+getMessages(pContext, pToUserID).getDataList().size()+"[1]");

		// 10 * 5 = 50 messages are kept after a trim.
		final int OVERFLOW_MAX = LINE_PER_PAGE * MAX_PAGE;

		// The oldest messages sit at the head of the list, because loadHistory inserts loaded rows
		// at index 0. With 63 cached messages, rmvPosition = 13, so indices 0 to 12 go and the
		// newest 50 stay.
		int rmvPosition = currentMessages.getDataList().size() - OVERFLOW_MAX;
		if(rmvPosition > 0)
		{
			// ArrayList.removeRange is protected, so it is reached by reflection. It works
			// directly on the list returned by getDataList(), which must be an ArrayList, and
			// bypasses the observable's own add and remove methods.
			ReflectHelper.invokeMethod(ArrayList.class
					, currentMessages.getDataList(), "removeRange", new Class[]{int.class, int.class}
					, new Object[]{0, rmvPosition}, true);

		}
		Log.d(TAG, "【群聊】trim后的消息总数="+getMessages(pContext, pToUserID).getDataList().size()+"[2]");
	}

	
	@Override
	public void putMessage(Context pContext, String pToUserID, Message pMsg)
	{
		// 内存中的消息过多时先清理掉较老的消息
		boolean overflow = isOverflow(pContext, pToUserID);
		Log.d(TAG, "【群聊】当前消息总数="+getMessages(pContext, pToUserID).getDataList().size()
				+", 允许的每页行数="+LINE_PER_PAGE+", 最大页数="+MAX_PAGE+", 是否溢出？"+overflow);
		if(overflow)
			trimForOverflow(pContext, pToUserID);

		super.putMessage(pContext,pToUserID, pMsg);
	}
	
	@Override
	protected void saveHistory(Context pContext, String pToUserID, Message pMsg)
	{
		// World-chat messages are never written to the database.
		if(!GroupEntity.isWorldChat(pToUserID))
		{
			RosterElementEntity meInfo = MyApplication.getInstance(pContext).getIMClientManager().getLocalUserInfo();
			// Rows are keyed by the local user's uid, so nothing is saved while it is unknown.
			if(meInfo == null)
				return;

			GroupChatHistoryTable helper = null;
			try
			{

				// ** 打开sqllite数据库并插入消息
				helper = GroupChatHistoryTable.getInstance(pContext);

				helper.open();
				helper.insertHistory(meInfo.getUser_uid(), pToUserID, pMsg);
			}
			catch(Exception e)
			{
				Log.w(TAG, e);
			}
			// finally，一定要关闭数据库连接
			finally
			{
				if(helper != null)
				{
					// A failure on close is ignored so it cannot replace the outcome of the
					// insert.
					try
					{helper.close();}catch (Exception e){}
				}
			}
		}
	}
	
	/**
	 * Follows the same steps as the overload below, but passes pFromSn and pToSn to findHistory to
	 * bound the query.
	 */
	@Override
	protected void loadHistory(Context pContext, ArrayListObservable<Message> pHistoryList, String pToUserID, long pFromSn, long pToSn)
	{
		if(pHistoryList == null)
			return;

		RosterElementEntity meInfo = MyApplication.getInstance(pContext).getIMClientManager().getLocalUserInfo();
		if(meInfo == null)
			return;

		GroupChatHistoryTable helper = null;
		try
		{
			// ** 1 读取sqllite数据库中的聊天历史记录消息
			helper = GroupChatHistoryTable.getInstance(pContext);

			helper.open();

			// ** 1.1 删除过期的消息历史记录
			helper.deleteOldHistory(meInfo.getUser_uid(), pToUserID);
			// ** 1.2 查询要读取的聊天历史记录消息
			ArrayList<Message> dbMessages = helper.findHistory(meInfo.getUser_uid(), pToUserID, pFromSn, pToSn);

			// ** 2 将读取到的聊天历史记录添加为内存Object数据
			if(dbMessages != null && dbMessages.size() > 0)
			{
				// Walks from the last row to the first, so each row's successor at i + 1 has
				// already been processed when it is compared. The last row is compared with null.
				// For 3 rows: i=2 uses null, i=1 uses row 2, i=0 uses row 1.
				for(int i = dbMessages.size()-1; i >= 0;i--)
				{
					// 设置好要显示的消息的时间
					setMessageShowTopTime(dbMessages.get(i), ((i==dbMessages.size()-1)?null:dbMessages.get(i+1)));;
				}

				// 让读取出来的消息从最新的消息往前面插入，以便于消息的读取顺序是和实际对话时是一样的
				for(Message bean:dbMessages)
				{
					// Inserting each row at index 0 reverses the query order: rows [a, b, c] end
					// up as c, b, a, ahead of the messages already cached.
					pHistoryList.add(0, bean, false);
				}
			}
		}
		catch(Exception e)
		{
			Log.w(TAG, e);
		}
		// ** finally，一定要关闭数据库连接
		finally
		{
			if(helper != null)
			{
				try
				{helper.close();}catch (Exception e){}
			}
		}
	}

	/**
	 * Unbounded variant: findHistory receives only the user uid and the group id.
	 */
	@Override
	protected void loadHistory(Context pContext, ArrayListObservable<Message> pHistoryList, String pToUserID)
	{
		if(pHistoryList == null)
			return;

		RosterElementEntity meInfo = MyApplication.getInstance(pContext).getIMClientManager().getLocalUserInfo();
		if(meInfo == null)
			return;

		GroupChatHistoryTable helper = null;
		try
		{
			// ** 1 读取sqllite数据库中的聊天历史记录消息
			helper = GroupChatHistoryTable.getInstance(pContext);
			helper.open();

			// ** 1.1 删除过期的消息历史记录
			helper.deleteOldHistory(meInfo.getUser_uid(), pToUserID);


			// ** 1.2 查询要读取的聊天历史记录消息
			ArrayList<Message> dbMessages = helper.findHistory(meInfo.getUser_uid(), pToUserID);

			// ** 2 将读取到的聊天历史记录添加为内存Object数据
			if(dbMessages != null && dbMessages.size() > 0)
			{
				for(int i = dbMessages.size()-1; i >= 0;i--)
				{
					// 设置好要显示的消息的时间

					setMessageShowTopTime(dbMessages.get(i),i == dbMessages.size() - 1 ? null : dbMessages.get(i + 1));

				}

				// 让读取出来的消息从最新的消息往前面插入，以便于消息的读取顺序是和实际对话时是一样的
				for(Message bean:dbMessages)
				{
					pHistoryList.add(0, bean, false);
				}

			}
		}
		catch(Exception e)
		{
			Log.w(TAG, e);
		}
		// ** finally，一定要关闭数据库连接
		finally
		{
			if(helper != null)
			{
				try
				{helper.close();}catch (Exception e){}
			}
		}
	}
	
	@Override
	protected void deleteHistory(Context pContext, String pToUserID)
	{
		RosterElementEntity meInfo = MyApplication.getInstance(pContext).getIMClientManager().getLocalUserInfo();
		// A null group id returns early rather than reaching the table call.
		if(meInfo == null || pToUserID == null)
			return;

		GroupChatHistoryTable helper = null;
		try
		{
			// ** 打开sqllite数据库
			helper = GroupChatHistoryTable.getInstance(pContext);
			helper.open();

			// **  删除消息历史记录
			helper.deleteHistory(meInfo.getUser_uid(), pToUserID);
		}
		catch(Exception e)
		{
			Log.w(TAG, e);
		}
		// ** finally，一定要关闭数据库连接
		finally
		{
			if(helper != null)
			{
				try
				{helper.close();}catch (Exception e){}
			}
		}
	}
	
	@Override
	protected void deleteHistoryWithFp(Context pContext, String pToUserID)
	{
		RosterElementEntity meInfo = MyApplication.getInstance(pContext).getIMClientManager().getLocalUserInfo();
		if(meInfo == null || pToUserID == null)
			return;

		GroupChatHistoryTable helper = null;
		try
		{
			// ** 打开sqllite数据库
			helper = GroupChatHistoryTable.getInstance(pContext);
			helper.open();

			// **  删除消息历史记录
			helper.deleteHistoryWithFp(meInfo.getUser_uid(), pToUserID);
		}
		catch(Exception e)
		{
			Log.w(TAG, e);
		}
		// ** finally，一定要关闭数据库连接
		finally
		{
			if(helper != null)
			{
				try
				{helper.close();}catch (Exception e){}
			}
		}
	}
	
	/** 根据parentFP找出在内存缓存中对应的消息对象，没有就返回null */
	public Message findMessageByParentFingerPrint(String pToUserID, String pFingerPrintOfParent)
	{
		if(pFingerPrintOfParent != null)
		{
			// Reads the allFriendsMessages map directly, so a group with no cached list yields
			// null instead of triggering a load. The first match in list order wins.
			ArrayListObservable<Message> friendMsgs = this.allFriendsMessages.get(pToUserID);
			if(friendMsgs != null && friendMsgs.getDataList().size() > 0)
			{
				for(Message bean : friendMsgs.getDataList())
				{
					if(pFingerPrintOfParent.equals(bean.getFingerPrintOfParent()))
					{
						return bean;
					}
				}
			}
		}

		return null;
	}
	
}
