/*
 * Keeps, for each friend or group id, an in-memory observable message list that the chat screen
 * shows, and keeps it in step with the ChatHistoryTable database. It also keeps a map, keyed by
 * fingerprint, of sent messages that are still waiting for an acknowledgement. getMessages fills a
 * conversation's list from the database the first time it is asked for. putMessage appends to that
 * list, records the fingerprint in the pending map and inserts the row. Removal by fingerprint
 * finds the index with a linear scan, removes the message from the list, then optionally deletes
 * the database row. Each database helper opens the table, does one operation and closes it in
 * finally, turning exceptions into a log entry or a default return value.
 */
package com.zk.rbchat.cache;

import android.content.Context;
import android.util.Log;

import com.selsatec.android.ArrayListObservable;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.sqlite.ChatHistoryTable;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MessagesProvider {
	private final static String TAG = "MessagesProvider";
	
	/**
	 * 已显示的聊天记录Map。key="好友Id"，value="消息集合List"。通过这个List就可以直接取到适配器的数据来源。
	 * <b>注意：</b>此中的消息，和查找聊天记录时（loadHistory(...)方法）得到的消息存的应该是同一个引用哦！
	 * <b>最重要：</b>就是页面上的聊天记录的增删改查等所有操作，<u>一定要同时操作allFriendsMessages和数据库</u>哦！否则
	 * 就会出现数据不是从页面中删除了，而我们加载聊天记录时却真的没了的常见问题哦！本类提供了完整的方法封装以减少这方面的
	 * 出错率哦，请尽量使用哦！
	 */
	protected ConcurrentHashMap<String, ArrayListObservable<Message>> allFriendsMessages = new ConcurrentHashMap<String, ArrayListObservable<Message>>();
	/**
	 * 本地发出去的聊天消息指纹专用Map（key=消息指纹，value=消息）。
	 * <br>
	 * 专门用于存放尚未收到对方应答的本地发出的聊天消息：发出时放入，收到应答或确认发送失败时移除。
	 */
	protected ConcurrentHashMap<String, Message> allFriendsMessagesGhostForNoReceived = new ConcurrentHashMap<>();

    /**
     * 向某个消息集合序列追加一条消息.
     * <p>
     * <b>本方法既是给页面上的列表中添加一条记录，更是向数据库中添加一条聊天记录。</b>
     *
     * @param context
     * @param friendUID
     * @param chatMessage
     * @see getMessages(...)
     * @see loadHistory(...)
     */
    public void putMessage(Context context, String friendUID, Message chatMessage) {
        /** 将最新消息追加到数据列表中以便UI显示哦 */
        ArrayListObservable<Message> data = getMessages(context, friendUID);
        if (data != null) {
            // The current bottom message is read before the add so that the time comparison uses
            // the message that will sit directly above the new one. For example, with the last
            // message at 10:00:00 and the new one at 10:03:00, the gap is 180000 ms, which is over
            // 120000, so the new message shows its time.
            Message lastMsg = null;
            int msgCount = data.getDataList().size();
            if (msgCount > 0)
                lastMsg = data.get(msgCount - 1);
            MessagesProvider.setMessageShowTopTime(chatMessage, lastMsg);
            data.add(chatMessage);
        }
        //setting ghost
        if (chatMessage.getFingerPrintOfProtocal() != null){
            // Only messages that carry a fingerprint enter the pending map; putting a second
            // message with the same fingerprint replaces the earlier entry. friendReceivedMessage
            // or sendToFriendFaild take the entry out again.
            allFriendsMessagesGhostForNoReceived.put(chatMessage.getFingerPrintOfProtocal(), chatMessage);
            Log.w(TAG,"【QoS------------A0】fingerPrint=" +chatMessage.getFingerPrintOfProtocal() +"已发出，正在放入ghost列表中哦." + allFriendsMessagesGhostForNoReceived.size());
        }

        /** 更新此最新消息到数据库哒 */
        saveHistory(context, friendUID, chatMessage);
    }

    /**
     * 根据参数获取某个聊天列表集合，内存中还没有时会先从本地数据库加载历史记录.
     * <p>
     * <b>本方法的调用，一定是源于页面上列表数据的显示哦</b>。
     *
     * @param context
     * @param friendUID
     * @return 如果取到的数据为空，那该集合将是一个空的集合哦，而不是null哦
     * @see putMessage(Context, String, Message)
     * @see loadHistory(Context, ArrayListObservable, String)
     */
    public ArrayListObservable<Message> getMessages(Context context, String friendUID) {
        // The database is read for a friend only while no list is cached for that friend. After
        // that the cached list is returned as is, and getFirstPageMessages is the other path shown
        // that replaces the map entry.
        if (allFriendsMessages.get(friendUID) == null) {
            /** 内存中还没有该好友的消息集合时，懒加载本地数据库中的聊天记录 */
            ArrayListObservable<Message> msgList = new ArrayListObservable<Message>();
            loadHistory(context, msgList, friendUID);
            allFriendsMessages.put(friendUID, msgList);
        }

        return allFriendsMessages.get(friendUID);
    }

    /**
     * 覆盖获取首次进入聊天界面的最近的历史消息
     *
     * @param context
     * @param friendUID
     * @param startIndex 起始记录序号
     * @param count      从起始位查多少条（即分页时的pageSize）
     * @return
     */
    public ArrayListObservable<Message> getFirstPageMessages(Context context, String friendUID, int startIndex, int count) {
        ArrayListObservable<Message> vo = allFriendsMessages.get(friendUID);

        // A new list is always built here and filled with just the requested page, and it replaces
        // any cached list for friendUID. Callers still holding the previous list object will no
        // longer see messages added through putMessage.
        ArrayListObservable<Message> msgList = new ArrayListObservable<Message>();
        loadHistory(context, msgList, friendUID, startIndex, count);

        allFriendsMessages.put(friendUID, msgList);

        return allFriendsMessages.get(friendUID);
    }

    /**
     * 根据消息指纹查找某条聊天消息.
     *
     * @param friendUID
     * @param fingerPrintOfProtocal
     * @return 找到的消息（Message引用）或null（没找到时）
     */
    public Message findMessageByFingerPrint(String friendUID, String fingerPrintOfProtocal) {
        FindResult findResult = findMessageByFingerPrintX(friendUID, fingerPrintOfProtocal);
        return findResult != null ? findResult.getMessage() : null;
    }

    /**
     * 根据消息指纹查找某条聊天消息的index.
     *
     * @param friendUID
     * @param fingerPrintOfProtocal
     * @return 找到的消息的index或-1（没找到时）
     */
    public int findIndexByFingerPrint(String friendUID, String fingerPrintOfProtocal) {
        FindResult findResult = findMessageByFingerPrintX(friendUID, fingerPrintOfProtocal);
        return findResult != null ? findResult.getIndex() : -1;
    }

    /**
     * Searches only the cached list, from index 0, and returns the first match. It never reads the
     * database, so a conversation that has not been loaded through getMessages or
     * getFirstPageMessages yields null. A null fingerprint, a missing or empty list, or no match
     * also returns null.
     */
    public FindResult findMessageByFingerPrintX(String friendUid, String fingerPrintOfProtocal) {
        if (fingerPrintOfProtocal != null) {
            ArrayListObservable<Message> list = allFriendsMessages.get(friendUid);
            if (list != null && list.getDataList().size() > 0) {
                int size = list.getDataList().size();
                for (int i = 0; i < size; i++) {
                    Message entity = list.getDataList().get(i);
                    if (fingerPrintOfProtocal.equals(entity.getFingerPrintOfProtocal())) {
                        //取到的数据为 Message 引用，所以，这样可以在原数据中直接改了哦
                        return new FindResult(entity, i);
                    }
                }
            }
        }

        return null;
    }

    /**
     * 根据指纹来删除数据库中的该条消息及界面列表上的该条消息数据显示.
     * @param friendUid 好友或群id
     * @param fp 消息指纹
     * @param deleteHistory 若为false，则本方法就只删除页面列表上的显示条目，而历史记录中的相关记录仍然保留
     * @return
     */
    public RemoveResult removeMessage(Context context, String friendUid, String fp, boolean deleteHistory) {
        // When the fingerprint is not in the cached list, the index is -1, the in-memory removal
        // fails, and the database row is left untouched even if deleteHistory is true.
        int index = findIndexByFingerPrint(friendUid, fp);
        RemoveResult removeResult = removeMessage(friendUid, index);

        if(removeResult.isDeletedSucess()) {
            if(deleteHistory) {
                //删除数据库
                deleteHistoryWithFp(context, fp);
            }
        }
        else{
            Log.w(TAG, "removeMessage时，removeResult.isDeletedSucess()?" + removeResult.isDeletedSucess()+".");
        }

        return removeResult;
    }

    /**
     * 从index中删除指定消息index.
     * <br>
     * <b>注意：此方法中有任何一步异常，则返回结果中的删除成功标识为false.</b>
     *
     * @param friendUid
     * @param index
     * @return
     */
    public synchronized RemoveResult removeMessage(String friendUid, int index) {
        // The result starts with deletedSucess false, so every early exit and every exception
        // reports a failure.
        RemoveResult result = new RemoveResult();

        try {
            if (index >= 0) {
                ArrayListObservable<Message> list = allFriendsMessages.get(friendUid);
                int size = list != null ? list.getDataList().size() : 0;

                // The index must fall in 0..size-1; an out-of-range index falls through and
                // returns the default failed result.
                if (list != null && size > 0 && index <= size - 1) {
                    // Records the neighbour that takes the deleted message's place. For the last
                    // item that is the one above it, which becomes the new bottom message.
                    // Otherwise it is the one below it. For example, with size 5, index 4 records
                    // item 3 as previous, and index 2 records item 3 as behind.
                    boolean last = (index == size - 1);
                    Message previousDeleted = null;
                    Message behindDeleted = null;

                    if(last)
                        previousDeleted = (index -1) >=0?list.get(index -1):null;
                    else
                        behindDeleted = (index + 1) <= (size - 1)?list.get(index + 1):null;

                    // Success is set only when the list returns a non-null removed message.
                    Message old = list.remove(index, true);
                    if(old != null)
                        result.setDeletedSucess(true).setDeletedMessage(old).setLast(last).setPreviousDeletedMessage(previousDeleted)
                            .setBehindDeletedMessage(behindDeleted);
                }
            } else {
                Log.w(TAG, "removeMessage时，无效的index=" + index + "，无法完成删除操作！");
            }
        } catch (Exception e) {
            // Any exception is logged here instead of being thrown, and the caller sees
            // deletedSucess false.
            Log.w(TAG, e);
        }

        return result;
    }

    /**
     * 删除某个人的全部消息列表.
     * 
     * @param context
     * @param friendUid
     * @param deleteHistory  true表示真的要删除该人的聊天记录（无论是页面上还是历史数据库中），否则只是删除页面上的显示而已
     * @param beforeDo_setNeverMoreAutoLoadHistory 清空页面列表时传给列表clear方法的标志
     */
	public void removeMessages(Context context, String friendUid, boolean deleteHistory, boolean beforeDo_setNeverMoreAutoLoadHistory) {
        // Clearing affects only a cached list. When nothing is cached, the database deletion still
        // runs if deleteHistory is true.
        ArrayListObservable<Message> list = allFriendsMessages.get(friendUid);
		if (list != null) {
			list.clear(beforeDo_setNeverMoreAutoLoadHistory);
		}
		
		if (deleteHistory) {
			//删除数据库
			deleteHistory(context, friendUid);
		}
	}

	public void notifyAllObserver() {
		// Sends an update of type unknow with null data to every cached conversation list so that
		// their observers refresh. The second lookup is null-checked before use.
		Set<String> allFids = this.allFriendsMessages.keySet();
		for (String fid : allFids) {
			ArrayListObservable<Message> friendMsgsObj = this.allFriendsMessages.get(fid);
			if (friendMsgsObj != null) {
				friendMsgsObj.notifyObservers(new ArrayListObservable.UpdateDataToObserver<>(ArrayListObservable.UpdateTypeToObserver.unknow, null));
			}
		}
	}

	/**
	 * 设置某个聊天对象是否需要在该条消息上显示发信时间.
	 * @param msg 当前将要发出的消息
	 * @param lastMsg 最新的一条消息（是指当前聊天内容的最下端那条消息哦），为null表示当前没有任何消息
	 */
	public static void setMessageShowTopTime(Message msg, Message lastMsg) {
		if(msg != null) {
			// With no earlier message, the new one always shows its time.
			if (lastMsg == null) {
				msg.setShowTopTime(true);
			} else {
				// Only a gap strictly greater than 120000 ms sets the flag, so a gap of exactly
				// 120000 ms or a negative gap leaves it unchanged. The flag is never reset to
				// false here.
				if((msg.getDate() - lastMsg.getDate())
						> 120000L){ // 如果两条消息之间间隔超过2分钟，就显示时间
					msg.setShowTopTime(true);
				}
			}
		}
	}

	/**
	 * 将消息插入本地数据库保存起来.
	 * @param msg
	 */
	protected void saveHistory(Context context, String uid, Message msg) {
		// Without a local user there is no owner id for the row, so the message is not stored and
		// no error is raised.
		RosterElementEntityNew ue = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
		if(ue == null){
			return;
		}

		ChatHistoryTable tdh = null;
		try{
			tdh = ChatHistoryTable.getInstance(context);
			tdh.open();

			tdh.insertHistory(ue.getUser_uid(), uid, msg);
		}
		catch (Exception e){
			Log.w(TAG, e);
		}
		finally {
			if(tdh != null)
				try{tdh.close();}catch (Exception e){}
		}
	}

	/**
	 * 从本地数据库读取现有的聊天记录.
	 *
	 * @param context
	 * @param resultList 查询到的消息封装到本参数中
	 * @param friendUid
	 */
	protected void loadHistory(Context context, ArrayListObservable<Message> resultList, String friendUid)
	{
		if(resultList == null)
			return;

		RosterElementEntityNew ue = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
		if(ue == null){
			return;
		}

		ChatHistoryTable tdh = null;
		try{
			tdh = ChatHistoryTable.getInstance(context);
			tdh.open();

			// Each full load first prunes this pair's rows through deleteOldHistory, then reads;
			// the log line includes the number of rows affected.
			Log.i(TAG, "删除与uid:"+friendUid+ "的超出存储期限的老聊天消息完成，影响的行数为：" + tdh.deleteOldHistory(ue.getUser_uid(), friendUid));

			ArrayList<Message> list = tdh.findHistory(ue.getUser_uid(), friendUid);
			if(list != null && list.size() > 0){
				// Walks the list from its end and compares each element with the element at i+1,
				// treating i+1 as the earlier message; the final element has no predecessor and
				// always shows its time. This matches the loop below, where inserting each message
				// at index 0 reverses the order: [A,B,C] becomes [C,B,A], so C sits at the top.
				for(int i = list.size() - 1; i >= 0 ; i--)
					setMessageShowTopTime(list.get(i), (i == (list.size() -1))?null:list.get(i + 1));

				for(Message m : list)
					resultList.add(0, m, false);

				Log.i(TAG, "与uid:"+friendUid+ "本地历史记录读取完成，读取的行数为："+list.size());
			}
			else {
				Log.i(TAG, "与uid:"+friendUid+ "本地历史记录读取完成，但没有数据记录.");
			}
		}
		catch (Exception e){
			Log.w(TAG, e);
		}
		finally {
			if(tdh != null)
				try{tdh.close();}catch (Exception e){}
		}
	}

    /**
     * 从本地数据库分页读取现有的聊天记录.
     *
     * @param context
     * @param resultList 查询到的消息封装到本参数中
     * @param friendUid
     */
    protected void loadHistory(Context context, ArrayListObservable<Message> resultList, String friendUid, long start, long count)
    {
        if(resultList == null)
            return;

        RosterElementEntityNew ue = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
        if(ue == null){
            return;
        }

        ChatHistoryTable tdh = null;
        try{
            tdh = ChatHistoryTable.getInstance(context);
            tdh.open();

            Log.i(TAG, "删除与uid:"+friendUid+ "的超出存储期限的老聊天消息完成，影响的行数为：" + tdh.deleteOldHistory(ue.getUser_uid(), friendUid));

            // Works like the full load, but start and count are passed to findHistory to select
            // one page. The time flags and the order reversal are handled the same way.
            ArrayList<Message> list = tdh.findHistory(ue.getUser_uid(), friendUid, start, count);
            if(list != null && list.size() > 0){
                for(int i = list.size() - 1; i >= 0 ; i--)
                    setMessageShowTopTime(list.get(i), (i == (list.size() -1))?null:list.get(i + 1));

                for(Message m : list)
                    resultList.add(0, m, false);

                Log.i(TAG, "与uid:"+friendUid+ "本地历史记录读取完成，读取的行数为："+list.size());
            }
            else {
                Log.i(TAG, "与uid:"+friendUid+ "本地历史记录读取完成，但没有数据记录.");
            }
        }
        catch (Exception e){
            Log.w(TAG, e);
        }
        finally {
            if(tdh != null)
                try{tdh.close();}catch (Exception e){}
        }
    }

	/**
	 * 删除与某人的全部聊天记录.
	 *
	 * @param context 上下文
	 * @param userId 与 userId 的聊天记录会被删除
	 */
	protected void deleteHistory(Context context, String userId) {
		//本地被记录信息的用户id
		RosterElementEntityNew ue = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();

		// A null userId or a missing local user returns without touching the database.
		if(ue == null || userId == null)
			return;

		ChatHistoryTable tdh = null;
		try{
			tdh = ChatHistoryTable.getInstance(context);
			tdh.open();
			tdh.deleteHistory(ue.getUser_uid(), userId);
		}
		catch (Exception e){
			Log.w(TAG, e);
		}
		finally {
			if(tdh != null)
				try{tdh.close();}catch (Exception e){}
		}
	}

    /**
     * 删除某条聊天信息记录（只需传入指纹即可）.
     *
     * @param context 上下文
     * @param fingerPrint 消息指纹，本指纹对应的聊天记录会被删除
     */
    protected void deleteHistoryWithFp(Context context, String fingerPrint) {
        //本地被记录信息的用户id
        RosterElementEntityNew ue = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();

        // A null fingerprint or a missing local user returns without touching the database.
        if(ue == null || fingerPrint == null)
            return;

        ChatHistoryTable tdh = null;
        try{
            tdh = ChatHistoryTable.getInstance(context);
            tdh.open();
            tdh.deleteHistoryWithFp(ue.getUser_uid(), fingerPrint);
        }
        catch (Exception e){
            Log.w(TAG, e);
        }
        finally {
            if(tdh != null)
                try{tdh.close();}catch (Exception e){}
        }
    }

    /**
     * 对方已收到指纹为fingerPrint的消息时调用：将该消息从未收到应答的ghost列表中移除.
     *
     * @param fingerPrint
     */
    public void friendReceivedMessage(String fingerPrint) {
        if (fingerPrint != null) {
            // Logs only when an entry was actually removed, so a duplicate acknowledgement for the
            // same fingerprint changes nothing.
            if(allFriendsMessagesGhostForNoReceived.remove(fingerPrint) != null){
                Log.w(TAG,"【QoS------------R1】fingerPrint=" + fingerPrint + "已收到应答，已从ghost中删除！"+ allFriendsMessagesGhostForNoReceived.size());
            }
        }
    }

    /**
     * Returns the live map itself, so changes made by callers alter the pending set that this
     * class maintains.
     */
    public ConcurrentHashMap<String, Message> getAllFriendsMessagesGhostForNoReceived() {
        return allFriendsMessagesGhostForNoReceived;
    }

    /**
     * 消息超时仍未收到应答时调用：将该消息从未收到应答的ghost列表中移除.
     *
     * @param fingerPrint
     */
    public void sendToFriendFaild(String fingerPrint) {
        //从未收到应答的ghost列表中移除
        if (fingerPrint != null) {
            // Removes the entry whether or not it exists, and logs in both cases.
            allFriendsMessagesGhostForNoReceived.remove(fingerPrint);
            Log.w(TAG,"【QoS------------R2】fingerPrint=" + fingerPrint + "未收到应答且超时了，已从ghost中删除！"+ allFriendsMessagesGhostForNoReceived.size());
        }
    }

    /**
     * Unlike the other helpers, this one takes both user ids explicitly instead of reading the
     * local user. It returns 1 when at least one row matches the pair and the fingerprint, and 0
     * when none match or an exception occurs.
     */
    public int selectFP(Context context, String S_uid, String E_uid, String fp){
        ChatHistoryTable tdh = null;
        ArrayList<Message> msgs = new ArrayList<>();
        try{
            int sum = 0;
            tdh = ChatHistoryTable.getInstance(context);
            tdh.open();
            msgs = tdh.findHistoryFp(S_uid, E_uid, fp);
            if(msgs != null && msgs.size() > 0){
                sum = 1;
            }
            return sum;
        }
        catch (Exception e){
            return 0;
        }
        finally {
            if(tdh != null)
                try{tdh.close();}catch (Exception e){}
        }
    }
    /**
     * Passes through whatever value ChatHistoryTable.updateData returns for this pair and date, or
     * 0 if an exception occurs.
     */
    public long updateData(Context context, String S_uid, String E_uid, long date){
        ChatHistoryTable tdh = null;
        ArrayList<Message> msgs = new ArrayList<>();
        long sum;
        try{

            tdh = ChatHistoryTable.getInstance(context);
            tdh.open();
            sum = tdh.updateData(S_uid, E_uid, date);
            return sum;
        }
        catch (Exception e){
            return 0;
        }
        finally {
            if(tdh != null)
                try{tdh.close();}catch (Exception e){}
        }
    }
    /**
     * Returns the table's own result, or false if opening the table or the deletion throws.
     */
    public boolean deleteTable(Context context){
        ChatHistoryTable tdh = null;
        try{
            tdh = ChatHistoryTable.getInstance(context);
            tdh.open();
            return tdh.deleteTable();
        }
        catch (Exception e){
            return false;
        }
        finally {
            if(tdh != null)
                try{tdh.close();}catch (Exception e){}
        }
    }

	/**
	 * 记录了消息在"MessageProvider.allFriendsMessages"中查找的相关信息.
	 *
	 */
	public static class FindResult {
		/**
		 * Instances are created only by findMessageByFingerPrintX with a matched message and its
		 * position in the cached list at the moment of the scan.
		 */
		private Message message = null;
		private int index = -1;

		public FindResult(Message message, int index) {
			this.message = message;
			this.index = index;
		}

		public Message getMessage() {
			return message;
		}

		public void setMessage(Message message) {
			this.message = message;
		}

		public int getIndex() {
			return index;
		}

		public void setIndex(int index) {
			this.index = index;
		}
	}

	/**
	 * 本类是删除一条消息时的处理结果信息封装.
	 *
	 */
	public static class RemoveResult {
		/** 删除是否成功，删除过程中出现异常时本标识为false */
		private boolean deletedSucess = false;
		/** 被删除的消息 */
		private Message deletedMessage;
		/**
		 * removeMessage fills at most one of these two per result: previousDeletedMessage only
		 * when the deleted message was last, and behindDeletedMessage only when it was not.
		 */
		private Message previousDeletedMessage;
		private Message behindDeletedMessage;
		/** 被删除的消息是否是列表中的最后一条 */
		private boolean last = false;

		public boolean isDeletedSucess() {
			return deletedSucess;
		}

		public RemoveResult setDeletedSucess(boolean deletedSucess) {
			this.deletedSucess = deletedSucess;
			return this;
		}

		public Message getDeletedMessage() {
			return deletedMessage;
		}

		public RemoveResult setDeletedMessage(Message deletedMessage) {
			this.deletedMessage = deletedMessage;
			return this;
		}


		public Message getPreviousDeletedMessage() {
			return previousDeletedMessage;
		}

		public RemoveResult setPreviousDeletedMessage(Message previousDeletedMessage) {
			this.previousDeletedMessage = previousDeletedMessage;
			return this;
		}

		public Message getBehindDeletedMessage() {
			return behindDeletedMessage;
		}

		/**
		 * Unlike the other setters, this one returns void, so it has to come last in a fluent
		 * chain, as it does in removeMessage.
		 */
		public void setBehindDeletedMessage(Message behindDeletedMessage) {
			this.behindDeletedMessage = behindDeletedMessage;
		}

		public boolean isLast() {
			return last;
		}

		public RemoveResult setLast(boolean last) {
			this.last = last;
			return this;
		}
	}

}
