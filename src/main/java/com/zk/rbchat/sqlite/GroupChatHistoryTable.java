/*
 * Stores, reads and trims group chat messages in the SQLite table groupchat_msg, with every query
 * and change scoped to one local account through _acount_uid. getInstance hands back one shared
 * object whose inherited db field is only set by TableRoot.open(), so open() must run before any
 * read or write. The read methods filter on account, group and a 30-day window on _update_time,
 * then map each row into a Message with fixed status values. insertHistory first trims the
 * account's group to its 19 newest rows by date and then inserts, so at most 20 rows remain for
 * that pair. Revoke and timestamp updates match rows by their parent fingerprint.
 */
package com.zk.rbchat.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import com.selsatec.epc.common.util.CommonUtils;
import com.renvovan.rainbowchat.im.dto.RevokedMeta;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.utils.ToolKits;

import java.util.ArrayList;

/**
 * 群聊消息表里的聊天消息业务管理器。
 * <p>
 * 表里的记录通过 <code>_acount_uid</code> 字段区分属于哪个本地账号。
 */
public class GroupChatHistoryTable extends TableRoot {
	private static final String TAG = GroupChatHistoryTable.class.getSimpleName();
	
	/**
	 * Created lazily on the first getInstance call; the Context given then is the one kept, and
	 * contexts passed later are ignored.
	 */
	private static GroupChatHistoryTable instance = null;

	/**
	 * groupchat_msg表的建表语句。 TIMESTAMP类型表示日期和时间的组合
	 */
	public static final String DB_CREATE =
			"CREATE TABLE groupchat_msg ( _id INTEGER PRIMARY KEY AUTOINCREMENT,"+
					"_acount_uid TEXT  ,_gid TEXT ,senderId TEXT ,senderDisplayName TEXT,date INTEGER,msgType TEXT,"+
					"finger_print_of_protocal TEXT,finger_print_of_parent TEXT,text TEXT,"+
					"_update_time TIMESTAMP default (datetime('now', 'localtime')))";

	/** 表名 */
	public static final String TABLE_NAME = "groupchat_msg";
	/** 主键ID */
	private final static String COLUMN_KEY_ID = "_id";
	/** 发送者ID字段名 */
	public final static String COLUMN_KEY_UID = "senderId";
	/** 发送者显示名称字段名 */
	public final static String COLUMN_KEY_SENDER_DISPLAY_NAME = "senderDisplayName";
	/** 群ID字段名 */
	public final static String COLUMN_KEY_GID = "_gid";
	/** 本地账号 */
	private final static String COLUMN_KEY_ACOUNT_UID = "_acount_uid";
	/** 消息时间 */
	public final static String COLUMN_KEY_DATE = "date";
	/** 聊天消息正文内容 */
	public final static String COLUMN_KEY_TEXT = "text";
	/** 消息（协议）指纹 */
	public final static String COLUMN_FINGER$PRINT$OF$PROTOCAL = "finger_print_of_protocal";
	/** 关联的父消息指纹，消息撤回时按此字段匹配 */
	public final static String COLUMN_FINGER$PRINT$OF$PARENT = "finger_print_of_parent";
	/** 消息类型字段名 */
	public final static String COLUMN_KEY_MSG$TYPE = "msgType";
	/** 记录写入时间，缺省为插入时的本地时间 */
	public final static String COLUMN_KEY_UPDATE$TIME = "_update_time";

	private GroupChatHistoryTable(Context context) {
		super(context);
	}

	public static GroupChatHistoryTable getInstance(Context context) {
		if (instance == null) {
			instance = new GroupChatHistoryTable(context);
		}
		return instance;
	}

	/**
	 * The column order here fixes the cursor indexes 0 to 6 that the find methods read. The
	 * account is bound as an argument, so a null user_uid binds the text "null". The appended text
	 * follows the account test verbatim, and callers put their order by and limit clauses at its
	 * end.
	 */
	private Cursor queryHistoryImpl(String user_uid, String selectionAppendStr) {
		return this.db.getDb(false).query(getTableName(),
				new String[] {
				COLUMN_KEY_UID,
				COLUMN_KEY_SENDER_DISPLAY_NAME,
				COLUMN_KEY_DATE,
				COLUMN_KEY_TEXT,
				COLUMN_FINGER$PRINT$OF$PROTOCAL,
				COLUMN_FINGER$PRINT$OF$PARENT,
				COLUMN_KEY_MSG$TYPE }, COLUMN_KEY_ACOUNT_UID + "=?"
						+ (selectionAppendStr == null ? "" : (" and " + selectionAppendStr)),
				new String[] { String.valueOf(user_uid) }, null, null, null);
	}

	/**
	 * Same columns and appending rule as queryHistoryImpl, with the parent fingerprint also bound;
	 * a null fingerprint becomes the text "null" and so matches no row whose column is NULL.
	 */
	private Cursor queryHistoryImplFp(String user_uid, String fingerPrintOfParent, String selectionAppendStr) {
		return this.db.getDb(false).query(getTableName(),
				new String[] {
				COLUMN_KEY_UID,
				COLUMN_KEY_SENDER_DISPLAY_NAME,
				COLUMN_KEY_DATE,
				COLUMN_KEY_TEXT,
				COLUMN_FINGER$PRINT$OF$PROTOCAL,
				COLUMN_FINGER$PRINT$OF$PARENT,
				COLUMN_KEY_MSG$TYPE }, COLUMN_KEY_ACOUNT_UID + "=? and "+COLUMN_FINGER$PRINT$OF$PARENT+"=?"
				+ (selectionAppendStr == null ? "" : (" and " + selectionAppendStr)),
				new String[] { String.valueOf(user_uid), String.valueOf(fingerPrintOfParent) }, null, null, null);
	}

	/**
	 * sqlEscapeString wraps the value in single quotes and doubles any quote inside it, so gid
	 * ab'c becomes 'ab''c'; null becomes the quoted text 'null'.
	 */
	private static String quote(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * 取本账号在指定群里的全部聊天记录.
	 * <p>
	 * 只查询30天内写入的记录.
	 */
	public ArrayList<Message> findHistory(String user_uid, String gid) {
		ArrayList<Message> users = new ArrayList<Message>();
		// The window keeps rows whose _update_time is strictly later than the ToolKits.getDate()
		// value moved back 30 days, which makes it the exact complement of deleteOldHistory. Rows
		// come newest date first.
		Cursor mCursor = queryHistoryImpl(user_uid, COLUMN_KEY_GID + "=" + quote(gid) + " and " + COLUMN_KEY_UPDATE$TIME + ">datetime('"+ToolKits.getDate()+"','-30 day') " + " order by " + COLUMN_KEY_DATE + " desc");
		// On an empty result isAfterLast is already true after moveToFirst, so the loop is skipped
		// and an empty list is returned.
		mCursor.moveToFirst();
		while (!mCursor.isAfterLast()) {
			Message vector = new Message();
			vector.setSenderId(mCursor.getString(0));
			vector.setSenderDisplayName(mCursor.getString(1));
			vector.setDate(mCursor.getLong(2));
			vector.setText(mCursor.getString(3));// TEXT
			vector.setFingerPrintOfProtocal(mCursor.getString(4));
			vector.setFingerPrintOfParent(mCursor.getString(5));
			// msgType is stored as text, so it is parsed back here with -1 passed as the fallback
			// value.
			vector.setMsgType(CommonUtils.getIntValue(mCursor.getString(6), -1));
			// These statuses are not columns of the table, so every loaded row gets the same fixed
			// values whatever its state was when it was saved.
			vector.setSendStatus(1);
			vector.setSendStatusSecondary(0);
			vector.getDownloadStatus().setStatus(0);

			users.add(vector);
			mCursor.moveToNext();
		}
		mCursor.close();
		return users;
	}

	/**
	 * 取本账号在指定群里、父消息指纹为指定值的全部聊天记录.
	 * <p>
	 * 只查询30天内写入的记录.
	 */
	public ArrayList<Message> findAllHistoryToGidFp(String user_uid, String gid, String fingerPrintOfParent) {
		ArrayList<Message> users = new ArrayList<Message>();
		// Same window and ordering as findHistory, but only rows whose parent fingerprint equals
		// fingerPrintOfParent are returned.
		Cursor mCursor = queryHistoryImplFp(user_uid, fingerPrintOfParent, COLUMN_KEY_GID + "=" + quote(gid) + " and " + COLUMN_KEY_UPDATE$TIME + ">datetime('"+ToolKits.getDate()+"','-30 day') " + " order by " + COLUMN_KEY_DATE + " desc");
		mCursor.moveToFirst();
		while (!mCursor.isAfterLast()) {
			Message vector = new Message();
			vector.setSenderId(mCursor.getString(0));
			vector.setSenderDisplayName(mCursor.getString(1));
			vector.setDate(mCursor.getLong(2));
			vector.setText(mCursor.getString(3));// TEXT
			vector.setFingerPrintOfProtocal(mCursor.getString(4));
			vector.setFingerPrintOfParent(mCursor.getString(5));
			vector.setMsgType(CommonUtils.getIntValue(mCursor.getString(6), -1));
			vector.setSendStatus(1);
			vector.setSendStatusSecondary(0);
			vector.getDownloadStatus().setStatus(0);

			users.add(vector);
			mCursor.moveToNext();
		}
		mCursor.close();
		return users;
	}

	/**
	 * 查群聊聊天记录（最多取最新的page_size条）.
	 * <p>
	 * 只查询30天内写入的记录.
	 */
	public ArrayList<Message> findHistory(String user_uid, String gid, long current_start, long page_size) {
		ArrayList<Message> users = new ArrayList<Message>();
		// The offset in the limit clause is 0, so the page always starts at the newest row: with
		// page_size 20 this returns the 20 newest rows inside the window.
		Cursor mCursor = queryHistoryImpl(user_uid, COLUMN_KEY_GID + "=" + quote(gid) + " and " + COLUMN_KEY_UPDATE$TIME + ">datetime('"+ToolKits.getDate()+"','-30 day') " + " order by " + COLUMN_KEY_DATE + " desc " + "  limit 0 , " + page_size);
		mCursor.moveToFirst();
		while (!mCursor.isAfterLast()) {
			Message vector = new Message();
			vector.setSenderId(mCursor.getString(0));
			vector.setSenderDisplayName(mCursor.getString(1));
			vector.setDate(mCursor.getLong(2));
			vector.setText(mCursor.getString(3));// TEXT
			vector.setFingerPrintOfProtocal(mCursor.getString(4));
			vector.setFingerPrintOfParent(mCursor.getString(5));
			vector.setMsgType(CommonUtils.getIntValue(mCursor.getString(6), -1));
			vector.setSendStatus(1);
			vector.setSendStatusSecondary(0);
			vector.getDownloadStatus().setStatus(0);

			users.add(vector);
			mCursor.moveToNext();
		}
		mCursor.close();
		return users;
	}

	/**
	 * 新增群聊记录.
	 * 
	 * @param acountUid 本地账号
	 * @param gid 群ID
	 * @param chatMsgEntity 聊天消息，其text必须为null或字符串
	 * @return 在数据库表中的id，-1表示聊天数据不合法
	 */
	public long insertHistory(String acountUid, String gid, Message chatMsgEntity)
	{
		// Only a null or String text can be stored in the TEXT column; a null message or any other
		// text type is logged and gives -1 with nothing written.
		if(chatMsgEntity != null && (chatMsgEntity.getText() == null || chatMsgEntity.getText() instanceof String))
			return insertHistory(acountUid, gid, chatMsgEntity.getSenderId(), 
					chatMsgEntity.getSenderDisplayName(), 
					chatMsgEntity.getDate(), 
					(String)chatMsgEntity.getText(), 
					String.valueOf(chatMsgEntity.getMsgType()), 
					chatMsgEntity.getFingerPrintOfProtocal(), 
					chatMsgEntity.getFingerPrintOfParent());
		else
		{
			Log.w(TAG, "未知的text类型："+(chatMsgEntity == null ? null : chatMsgEntity.getText()));
			return -1;
		}
	}

	/**
	 * 新增群聊聊天记录.
	 *            
	 * @return 在数据库表中的id
	 */
	private long insertHistory(String acountUid, String gid, String senderId, 
			String senderDisplayName, 
			long date, 
			String payloadText, 
			String msgType, 
			String fingerPrintOfProtocal, 
			String fingerPrintOfParent)
	{
		// Trimming before the insert keeps the group at 20 rows at most afterwards: with 25 stored
		// rows, 6 are deleted and the new one brings the total to 20.
		deleteLimit(acountUid, gid);// 插入前先清理该群的聊天记录，只保留最新的19条
		
		ContentValues cv = new ContentValues();
		cv.put(COLUMN_KEY_ACOUNT_UID, acountUid);
		cv.put(COLUMN_KEY_GID, gid );
		cv.put(COLUMN_KEY_UID, senderId);
		cv.put(COLUMN_KEY_SENDER_DISPLAY_NAME, senderDisplayName);
		// Stored as an INTEGER; both the read ordering and deleteLimit rank rows by this value.
		cv.put(COLUMN_KEY_DATE, date);
		cv.put(COLUMN_KEY_TEXT, payloadText);
		// msgType arrives as its decimal string and is parsed back to an int by the find methods.
		cv.put(COLUMN_KEY_MSG$TYPE, msgType);
		cv.put(COLUMN_FINGER$PRINT$OF$PROTOCAL, fingerPrintOfProtocal);
		cv.put(COLUMN_FINGER$PRINT$OF$PARENT, fingerPrintOfParent);

		// Returns the new row id, or -1 when SQLiteDatabase.insert fails.
		return super.insert(TABLE_NAME, null, cv);
	}
	
	/**
	 * 删除群聊消息表里的群记录（查询条件限制为30天前写入的记录）.
	 * 
	 * @param acountUid 本地账户号
	 * @param gid 群ID
	 * @return 返回执行结果信息，其中 >0 表示成功
	 */
	public long deleteOldHistory(String acountUid, String gid){
		// Uses <= against the same 30-day boundary the find methods test with >, so it removes
		// exactly the rows those reads no longer show. Returns the number of rows deleted.
		return this.db.getDb(true).delete(TABLE_NAME, COLUMN_KEY_ACOUNT_UID+"=? and "+COLUMN_KEY_GID+"=? and "+COLUMN_KEY_UPDATE$TIME+"<=datetime('"+ToolKits.getDate()+"','-30 day')",
				new String[] { String.valueOf(acountUid), String.valueOf(gid) });
	}
	
	/**
	 * 删除群聊消息表里的群记录（只保留最新的19条聊天记录）.
	 * 
	 * @param acountUid 本地账户号
	 * @param gid 群ID
	 * @return 返回执行结果信息，其中 >0 表示成功
	 */
	public long deleteLimit(String acountUid, String gid){
		// The subquery picks the 19 newest ids of this account and group; the outer account and
		// group test is what keeps every other group's rows out of the delete. The four arguments
		// bind in order: subquery pair first, outer pair second. Among rows with equal dates,
		// which ones survive is left to SQLite.
		return this.db.getDb(true).delete(TABLE_NAME, 
				COLUMN_KEY_ID+" NOT IN(SELECT "+COLUMN_KEY_ID+" FROM "+TABLE_NAME+" WHERE "+COLUMN_KEY_ACOUNT_UID+"=? and "+COLUMN_KEY_GID+"=? order by "+COLUMN_KEY_DATE+" desc limit 19) and "+COLUMN_KEY_ACOUNT_UID+"=? and "+COLUMN_KEY_GID+"=? ",
				new String[] { String.valueOf(acountUid), String.valueOf(gid), String.valueOf(acountUid), String.valueOf(gid) });
	}
	
	
	/**
	 * Returns only the _id column through TableRoot.query; the account value is placed between
	 * single quotes in the text instead of being bound.
	 */
	private Cursor queryHistoryImplIds(String user_uid, String selectionAppendStr) {
		return this.query(
				new String[] {
				COLUMN_KEY_ID },
				COLUMN_KEY_ACOUNT_UID + "='"
						+ user_uid + "'" + (selectionAppendStr == null ? "" : (" and " + selectionAppendStr)));
	}
	

	/**
	 * 删除群聊消息表里的群记录.
	 * 
	 * @return 返回执行结果信息，其中 >0 表示成功
	 */
	public long deleteHistory(String acountUid, String gid)
	{
		// Removes every row of this account and group, whatever its age.
		return this.db.getDb(true).delete(TABLE_NAME, COLUMN_KEY_ACOUNT_UID+"=? and "+COLUMN_KEY_GID+"=?",
				new String[] { String.valueOf(acountUid), String.valueOf(gid) });
	}
		
	public long deleteHistoryWithFp(String acountUid, String fingerPrintOfProtocal)
	{
		// Matches on the protocol fingerprint only, so matching rows in any of the account's
		// groups are deleted.
		return this.db.getDb(true).delete(TABLE_NAME, COLUMN_KEY_ACOUNT_UID+"=? and "+COLUMN_FINGER$PRINT$OF$PROTOCAL+"=?",
				new String[] { String.valueOf(acountUid), String.valueOf(fingerPrintOfProtocal) });
	}
		
		
	/** 删除聊天记录表里的所有数据 */
	public boolean deleteTable(){
		// Deletes the rows of every account; an already empty table gives false.
		return super.deleteDatas();
	}
	
	/**
	 * 消息撤回：把父消息指纹匹配的记录改为已撤回类型，并写入撤回信息.
	 * 
	 * @param acountUid 本地账户号
	 * @param fingerPrintOfProtocalOri 被撤回消息的指纹
	 * @return 返回执行结果信息，其中 >0 表示成功
	 */
	public long updateForRevoke(String acountUid, String fingerPrintOfProtocalOri, RevokedMeta revokedMeta){
		// Matches rows by finger_print_of_parent, not by their own protocol fingerprint. Type 91
		// is stored as text and the original text is overwritten with the RevokedMeta JSON.
		// Returns the number of rows changed, 0 when nothing matched.
		ContentValues cv = new ContentValues();
		cv.put(COLUMN_KEY_MSG$TYPE, String.valueOf(91));
		cv.put(COLUMN_KEY_TEXT, RevokedMeta.toJSON(revokedMeta));

		String scond1 = COLUMN_FINGER$PRINT$OF$PARENT+"=?";

		String where = COLUMN_KEY_ACOUNT_UID+"=? and "+scond1; 
		Log.i(TAG, "【消息撤回-群聊】updateForRevoke时where="+where);
		
		return this.db.getDb(true).update(TABLE_NAME, cv, where,
				new String[] { String.valueOf(acountUid), String.valueOf(fingerPrintOfProtocalOri) });
	}
	
	/**
	 * 更新父消息指纹匹配的群聊消息的时间戳.
	 * 
	 * @return 返回执行结果信息，其中 >0 表示成功
	 */
	public long updateData(String acountUid, String fingerPrintOfProtocalOri, long ts){
		// Setting date on rows whose parent fingerprint matches moves them in the newest-first
		// reads and changes which rows deleteLimit keeps. Returns the number of rows changed.
		ContentValues cv = new ContentValues();
		cv.put(COLUMN_KEY_DATE, ts);

		String scond1 = COLUMN_FINGER$PRINT$OF$PARENT+"=?";

		String where = COLUMN_KEY_ACOUNT_UID+"=? and "+scond1; 
		Log.i(TAG, "【消息撤回-群聊】updateForRevoke时where="+where);
		
		return this.db.getDb(true).update(TABLE_NAME, cv, where,
				new String[] { String.valueOf(acountUid), String.valueOf(fingerPrintOfProtocalOri) });
	}

	/**
	 * TableRoot's query and deleteDatas act on whatever name this returns.
	 */
	@Override
	public String getTableName() {
		return TABLE_NAME;
	}
}
