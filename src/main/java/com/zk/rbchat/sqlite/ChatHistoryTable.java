/*
 * Stores one-to-one chat messages per local account in the SQLite table chat_msg and rebuilds them
 * as Message objects, newest first. Each insert first trims the conversation with deleteLimit, so
 * right after an insert it holds at most 20 rows. The findHistory variants return only rows whose
 * _update_time, stamped by the column default at insert, falls within 30 days of
 * ToolKits.getDate(). Deletes, revoke marking and date changes find rows either by account plus
 * peer uid or by account plus message fingerprint. The two search methods read chat_msg and
 * groupchat_msg, binding the LIKE pattern as a parameter while other values are spliced in through
 * quoted().
 */
package com.zk.rbchat.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Log;

import com.selsatec.epc.common.util.CommonUtils;
import com.renvovan.rainbowchat.im.dto.RevokedMeta;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.logic.search.model.MsgDetailContentDTO;
import com.zk.rbchat.logic.search.model.MsgSummaryContentDTO;
import com.zk.rbchat.utils.ToolKits;

import java.util.ArrayList;

public class ChatHistoryTable extends TableRoot {
	//{{sqlite数据库的表结构定义相关
	/** 表名 */
	public final static String TABLE_NAME = "chat_msg";
	/** _id：自增ID字段 */
	private final static String COLUMN_KEY_ID = "_id";
	/** _acount_uid：本地用户UID字段 */
	private final static String COLUMN_KEY_ACOUNT$UID = "_acount_uid";
	/** _uid：聊天对像的uid字段 */
	public final static String COLUMN_KEY_UID = "_uid";
	/** senderId：发件人的uid字段 */
	public final static String COLUMN_KEY_SENDER_ID = "senderId";
	/** senderDisplayName：发件人名称 */
	public final static String COLUMN_KEY_SENDER_DISPLAY_NAME = "senderDisplayName";
	/** date：时间 */
	public final static String COLUMN_KEY_DATE = "date";
	/** msgType：内容类型 */
	public final static String COLUMN_KEY_MSG$TYPE = "msgType";
	/** text：内容 */
	public final static String COLUMN_KEY_TEXT = "text";

	/** 消息指纹中，被写入数据库的"指纹码"能可加快本地历史消息数据库的查找效率 */
	public final static String COLUMN_FINGER$PRINT$OF$PROTOCAL = "finger_print_of_protocal";

	/** whiser："密语状态"标识 */
	public final static String COLUMN_KEY_UPDATE$WHISER = "whiser";

	/** _update_time：时间 */
	public final static String COLUMN_KEY_UPDATE$TIME = "_update_time";

	/**
	 * insertHistory never sets _update_time, so the column default records when the row was
	 * stored, and that is what the 30-day filters compare. date is the message time used for
	 * ordering and for deleteLimit's ranking. The default expression is shared with
	 * AlarmsHistoryTable.
	 */
	public final static String DB_CREATE = "CREATE TABLE " + TABLE_NAME
			+ " (" +

			" " + COLUMN_KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
			COLUMN_KEY_ACOUNT$UID + " TEXT  ," +
			COLUMN_KEY_UID + " TEXT  ," +
			COLUMN_KEY_SENDER_ID + " TEXT," +
			COLUMN_KEY_SENDER_DISPLAY_NAME + " TEXT," +
			COLUMN_KEY_DATE + " INTEGER," +
			COLUMN_KEY_MSG$TYPE + " TEXT," +
			COLUMN_FINGER$PRINT$OF$PROTOCAL + " TEXT," +
			COLUMN_KEY_TEXT + " TEXT," +
			COLUMN_KEY_UPDATE$WHISER + " INTEGER," +
			COLUMN_KEY_UPDATE$TIME + " TIMESTAMP default "+ AlarmsHistoryTable.DEFAULT_UPDATE_TIME_FUNCTION +")";

	/** 单例模式 */
	private static ChatHistoryTable instance = null;

	/**
	 * 返回本类的单例对象.
	 * 
	 * @param context
	 * @return
	 */
	public static ChatHistoryTable getInstance(Context context) {
		// The first Context passed creates the shared instance; later arguments are ignored.
		if (instance == null)
			instance = new ChatHistoryTable(context);
		return instance;
	}

	/**
	 * 单例模式的私有机制体现.
	 */
	private ChatHistoryTable(Context context) {
		super(context);
	}

	/** 日志标签 */
	private static final String TAG = ChatHistoryTable.class.getSimpleName();

	/** 将文本值转为SQL字符串字面量 */
	private static String quoted(String value) {
		// A null becomes the literal text null inside quotes, which never equals a stored SQL
		// NULL.
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	//}}sqlite数据库的表结构定义相关结束


	/**
	 * 【好友间通用】查询本地离线聊天记录的SQL语句实现方法.
	 * 
	 * @param accountUid
	 *            本地用户自已的uid
	 * @param otherWhereCondition
	 *            本次查找其它where条件（本参数可为null）
	 * @return
	 */
	private Cursor queryHistoryImpl(String accountUid, String otherWhereCondition) {
		// The cursor indexes 0 to 6 read by every findHistory variant follow this order: senderId,
		// display name, date, text, fingerprint, msgType, whisper. The extra condition, which may
		// end in order by and limit, is appended after and.
		return this.query(new String[] { COLUMN_KEY_SENDER_ID, COLUMN_KEY_SENDER_DISPLAY_NAME,
				COLUMN_KEY_DATE, COLUMN_KEY_TEXT, COLUMN_FINGER$PRINT$OF$PROTOCAL,COLUMN_KEY_MSG$TYPE, COLUMN_KEY_UPDATE$WHISER},
				COLUMN_KEY_ACOUNT$UID + "=" + quoted(accountUid)+(otherWhereCondition==null?"":" and "+otherWhereCondition));
	}

	/**
	 * 按消息指纹查询本地聊天记录（otherWhereCondition不参与查询）.
	 */
	private Cursor queryHistoryImplFp(String accountUid, String otherWhereCondition,String FP) {
		// Only the account and the fingerprint are matched, so the rows can span several chat
		// peers and are not limited to the last 30 days.
		return this.query(new String[] { COLUMN_KEY_SENDER_ID, COLUMN_KEY_SENDER_DISPLAY_NAME,
				COLUMN_KEY_DATE, COLUMN_KEY_TEXT, COLUMN_FINGER$PRINT$OF$PROTOCAL,COLUMN_KEY_MSG$TYPE, COLUMN_KEY_UPDATE$WHISER},
				COLUMN_KEY_ACOUNT$UID + "=" + quoted(accountUid) + " and "+COLUMN_FINGER$PRINT$OF$PROTOCAL+"="+quoted(FP));
	}

	/**
	 * 【好友间通用】查找本地离线聊天记录到List返回.
	 * <br>
	 * 说明：找到的数据可整理成{@link com.zk.rbchat.logic.chat_root.model.Message}对象，并一涵盖成List返回以供使用。
	 * 
	 * 
	 * @param accountUid
	 *            本地用户自已的uid
	 * @param chatUid
	 *            要查询的聊天记录对像的uid（说明：好友间聊天时此uid表示对方的uid，
	 *            而群聊时则表示该群的gid值）
	 * @return 找到的记录，没有找到时为空集合
	 */
	public ArrayList<Message> findHistory(String accountUid, String chatUid) {

		// 在条件里额外加上日期限制：只查最近30天的聊天记录，超出此日期的早期记录就不再查询了（目的是提高查询性能）
		Cursor c = queryHistoryImpl(accountUid,
				COLUMN_KEY_UID + "=" + quoted(chatUid) + " and " + COLUMN_KEY_UPDATE$TIME+">"+"datetime('"+ToolKits.getDate()+"',"+"'-30 day')"
						+" "+ " order by "+ ChatHistoryTable.COLUMN_KEY_DATE + " desc");
		// 查找并加载符合条件的消息历史到集合中
		ArrayList<Message> listVector = new ArrayList<Message>();
		// On an empty result moveToFirst leaves the cursor past the end, so the loop never runs
		// and an empty list is returned. The age test compares _update_time text with
		// datetime(ToolKits.getDate(), '-30 day'); if datetime() cannot parse that date it yields
		// NULL and no row matches.
		c.moveToFirst();
		while (!c.isAfterLast()) {
			Message mt = new Message();
			mt.setSenderId(c.getString(0));
			mt.setSenderDisplayName(c.getString(1));
			mt.setDate(c.getLong(2));
			mt.setText(c.getString(3));
			mt.setFingerPrintOfProtocal(c.getString(4));
			// A NULL or non-numeric msgType becomes -1, the fallback argument passed here.
			mt.setMsgType(CommonUtils.getIntValue(c.getString(5), -1));
			mt.setWhisper(c.getInt(6));

			// 这里，数据库中尚无发送状态字段定义，先统一默认为"发送成功"得了
			mt.setSendStatus(1);
			// Send and download states are not stored in the table, so every loaded message
			// receives these fixed values.
			mt.setSendStatusSecondary(0);
			mt.getDownloadStatus().setStatus(0);

			listVector.add(mt);

			c.moveToNext();
		}
		// 记得要关闭数据库连接，否则会出错的
		c.close();

		return listVector;
	}

	/**
	 * Builds the same peer and 30-day condition as findHistory, but queryHistoryImplFp does not
	 * use it. Rows therefore match on account and fingerprint alone and arrive without the
	 * date-desc ordering.
	 */
	public ArrayList<Message> findHistoryFp(String accountUid, String chatUid, String FP) {

		// 在条件里额外加上日期限制：只查最近30天的聊天记录，超出此日期的早期记录就不再查询了（目的是提高查询性能）
		Cursor c = queryHistoryImplFp(accountUid,
				COLUMN_KEY_UID + "=" + quoted(chatUid) + " and " + COLUMN_KEY_UPDATE$TIME+">"+"datetime('"+ToolKits.getDate()+"',"+"'-30 day')"
						+" "+ " order by "+ ChatHistoryTable.COLUMN_KEY_DATE + " desc",FP);
		// 查找并加载符合条件的消息历史到集合中
		ArrayList<Message> listVector = new ArrayList<Message>();
		c.moveToFirst();
		while (!c.isAfterLast()) {
			Message mt = new Message();
			mt.setSenderId(c.getString(0));
			mt.setSenderDisplayName(c.getString(1));
			mt.setDate(c.getLong(2));
			mt.setText(c.getString(3));
			mt.setFingerPrintOfProtocal(c.getString(4));
			mt.setMsgType(CommonUtils.getIntValue(c.getString(5), -1));
			mt.setWhisper(c.getInt(6));

			// 这里，数据库中尚无发送状态字段定义，先统一默认为"发送成功"得了
			mt.setSendStatus(1);
			mt.setSendStatusSecondary(0);
			mt.getDownloadStatus().setStatus(0);

			listVector.add(mt);

			c.moveToNext();
		}
		// 记得要关闭数据库连接，否则会出错的
		c.close();

		return listVector;
	}

	/**
	 * 【好友间通用】查找本地离线聊天记录到List返回，条数由pageSize限定.
	 * <p>
	 * 说明：之所以有本方法，是为了解决一次性加载很多历史消息到界面时带来性能的下降，
	 * 本方法固定从第1条开始，只取最新的pageSize条。
	 * 
	 * @param accountUid
	 *            本地用户自已的uid
	 * @param chatUid
	 *            要查询的聊天记录对像的uid（说明：好友间聊天时此uid表示对方的uid，
	 *            而群聊时则表示该群的gid值）
	 * @return 找到的记录，没有找到时为空集合
	 * 
	 * @see #findHistory(String, String)
	 */
	public ArrayList<Message> findHistory(String accountUid, String chatUid, long offset,
			long pageSize) {

		// 在条件里额外加上日期限制：只查最近30天的聊天记录，超出此日期的早期记录就不再查询了（目的是提高查询性能）
		Cursor c = queryHistoryImpl(accountUid,
				COLUMN_KEY_UID + "=" + quoted(chatUid) + " and " + COLUMN_KEY_UPDATE$TIME+">"+"datetime('"+ToolKits.getDate()+"',"+"'-30 day')"
						+" "+ " order by "+ ChatHistoryTable.COLUMN_KEY_DATE + " desc  limit 0 , " + pageSize);
		// 查找并加载符合条件的消息历史到集合中
		ArrayList<Message> listVector = new ArrayList<Message>();
		// The limit 0, pageSize inside the condition keeps the newest pageSize rows by date. For
		// example, pageSize 15 with 20 stored rows returns the 15 latest.
		c.moveToFirst();
		while (!c.isAfterLast()) {
			Message mt = new Message();
			mt.setSenderId(c.getString(0));
			mt.setSenderDisplayName(c.getString(1));
			mt.setDate(c.getLong(2));
			mt.setText(c.getString(3));
			mt.setFingerPrintOfProtocal(c.getString(4));
			mt.setMsgType(CommonUtils.getIntValue(c.getString(5), -1));
			mt.setWhisper(c.getInt(6));

			// 这里，数据库中尚无发送状态字段定义，先统一默认为"发送成功"得了
			mt.setSendStatus(1);
			mt.setSendStatusSecondary(0);
			mt.getDownloadStatus().setStatus(0);

			listVector.add(mt);

			c.moveToNext();
		}

		// 记得要关闭数据库连接，否则会出错的
		c.close();

		return listVector;
	}

	/**
	 * 【好友间通用】插入新的离线聊天记录到sqlite数据库.
	 * <p>
	 * 本方法是对方法：
	 * {@link #insertHistory(String, String, String, String, long, String, String, String, int)}
	 * 的一种业务封装。
	 * 
	 * @param chatUid
	 *            要查询的聊天记录对像的uid（说明：好友间聊天时此uid表示对方的uid，
	 *            而群聊时则表示该群的gid值）
	 * @param message
	 *            要保存的聊天消息内容
	 * @return -1 保存失败，否则保存成功
	 */
	public long insertHistory(String accountUid, String chatUid, Message message) {
		// A null message returns -1 without touching the table. Otherwise the text must be null or
		// a String; anything else is logged and rejected with -1.
		if (message != null) {
			if (message.getText() == null || message.getText() instanceof String) {
				// msgType is stored as decimal text, which findHistory parses back and the search
				// methods match with msgType=0.
				return insertHistory(accountUid, chatUid, message.getSenderId(),message.getSenderDisplayName(),
						message.getDate(), message.getText(), String.valueOf(message.getMsgType()),message.getFingerPrintOfProtocal(),message.getWhisper());
			} else {
				Log.w(TAG, "未知的text类型：" + message.getText());
				return -1;
			}
		}

		else
			return -1;
	}

	/**
	 * 插入新的离线聊天记录到sqlite数据库.
	 * 
	 * @param accountUid
	 *            本地用户自已的uid
	 * @param chatUid
	 *            要查询的聊天记录对像的uid
	 * @param senderId
	 *            本次聊天记录的发件人uid
	 * @param senderDisplayName
	 *            发件人名称
	 * @param date
	 *            聊天消息的发送时间
	 * @param text
	 *            聊天消息内容
	 * @param msgType
	 *            聊天消息类型
	 * @param fingerPrint
	 *            消息指纹
	 * @param isWhisper
	 *            密语状态
	 * @return -1:保存失败，否则成功
	 */
	private long insertHistory(String accountUid, String chatUid, String senderId,String senderDisplayName,
			long date, String text, String msgType, String fingerPrint, int isWhisper) {
		// 插入前先删除最新19条以外的记录，插入后记录保持为20条
		deleteLimit(accountUid, chatUid);

		// Trimming runs before the insert, so with 25 stored rows deleteLimit removes 6 and this
		// row becomes the 20th; the new row cannot be trimmed in the same call. No _update_time is
		// put, so the column default stamps the insert moment that the 30-day filters test.
		ContentValues cv = new ContentValues();
		cv.put(COLUMN_KEY_ACOUNT$UID, accountUid);
		cv.put(COLUMN_KEY_UID, chatUid);
		cv.put(COLUMN_KEY_SENDER_ID, senderId);
		cv.put(COLUMN_KEY_SENDER_DISPLAY_NAME, senderDisplayName);
		cv.put(COLUMN_KEY_DATE, date);
		cv.put(COLUMN_KEY_TEXT, text);
		cv.put(COLUMN_KEY_MSG$TYPE, msgType);
		cv.put(COLUMN_FINGER$PRINT$OF$PROTOCAL, fingerPrint);
		// The whisper flag goes into an INTEGER column and findHistory reads it back with getInt.
		cv.put(COLUMN_KEY_UPDATE$WHISER, isWhisper);

		return super.insert(TABLE_NAME, null, cv);
	}

	/**
	 * 【好友间通用】删除指定聊天对像的超过30天的本地离线聊天记录.
	 * 
	 * @param accountUid
	 *            本地用户自已的uid
	 * @param chatUid
	 *            要删除的聊天记录对像的uid（说明：好友间聊天时此uid表示对方的uid，
	 *            而群聊时则表示该群的gid值）
	 * @return
	 */
	public long deleteOldHistory(String accountUid, String chatUid) {
		// Rows whose _update_time is at or before the bound are deleted. For the same
		// ToolKits.getDate() value this is the exact complement of findHistory's > test, so each
		// row is either readable there or deletable here.
		String where = COLUMN_KEY_ACOUNT$UID + "=" + quoted(accountUid) + " and " + COLUMN_KEY_UID + "="
				+ quoted(chatUid) + " and " + COLUMN_KEY_UPDATE$TIME+"<="+"datetime('"+ToolKits.getDate()+"','-30 day')";
		return super.delete(TABLE_NAME, where);
	}

	/**
	 * 【好友间通用】删除指定聊天对像最新19条以外的消息记录.
	 *
	 * @param accountUid
	 *            本地用户自已的uid
	 * @param chatUid
	 *            要删除的聊天记录对像的uid（说明：好友间聊天时此uid表示对方的uid，
	 *            而群聊时则表示该群的gid值）
	 * @return
	 */
	public long deleteLimit(String accountUid, String chatUid) {
		// The subquery ranks this conversation's rows by date, newest first, and keeps the ids of
		// the top 19. The outer test deletes every other row of the same account and peer, e.g. 22
		// rows drop to 19, while 10 rows lose nothing. Other conversations are untouched because
		// the outer clause repeats both filters.
		String where = COLUMN_KEY_ID + " NOT IN(SELECT "+COLUMN_KEY_ID+" FROM "+TABLE_NAME+" WHERE "+COLUMN_KEY_ACOUNT$UID+"="+quoted(accountUid)+" "+"and "+COLUMN_KEY_UID+"="+quoted(chatUid)+" order by "
				+COLUMN_KEY_DATE+" desc limit 19)"+" and "+COLUMN_KEY_ACOUNT$UID + "=" + quoted(accountUid) + " and " + COLUMN_KEY_UID + "="
				+ quoted(chatUid) + " ";
		return super.delete(TABLE_NAME, where);
	}

	private Cursor queryHistoryImplIds(String accountUid, String otherWhereCondition) {
		return this.query(new String[] { COLUMN_KEY_ID },
				COLUMN_KEY_ACOUNT$UID + "=" + quoted(accountUid)
						+ (otherWhereCondition == null ? "" : " and " + otherWhereCondition));
	}

	/**
	 * 【好友间通用】删除指定聊天对像的全部本地离线聊天记录.
	 * 
	 * @param accountUid
	 *            本地用户自已的uid
	 * @param chatUid
	 *            要删除的聊天记录对像的uid（说明：好友间聊天时此uid表示对方的uid，
	 * @return
	 */
	public long deleteHistory(String accountUid, String chatUid) {
		// Removes the whole conversation regardless of row age.
		String where = COLUMN_KEY_ACOUNT$UID + "=" + quoted(accountUid) + " and " + COLUMN_KEY_UID + "="
				+ quoted(chatUid);
		return super.delete(TABLE_NAME, where);
	}

	/**
	 * 删除表 ChatHistoryTable 中的数据
	 * 
	 * @return
	 */
	public boolean deleteTable() {
		return super.deleteDatas();
	}

	/**
	 * 根据finger_print_of_protocal给出的值来删除本地的聊天消息.
	 */
	public long deleteHistoryWithFp(String accountUid,String fingerPrint) {
		// The fingerprint is matched across every peer of the account, so each row carrying it is
		// removed.
		String where = COLUMN_KEY_ACOUNT$UID + "=" + quoted(accountUid)
				+" and "+COLUMN_FINGER$PRINT$OF$PROTOCAL+"="+quoted(fingerPrint);
		return super.delete(TABLE_NAME, where);
	}

	/**
	 * 根据消息指纹把本地的聊天消息更新为已撤回.
	 */
	public long updateForRevoke(String accountUid,String fingerPrint,RevokedMeta revokedMeta) {
		ContentValues cv = new ContentValues();
		// msgType is set to the text "91" and text is replaced with the JSON from
		// RevokedMeta.toJSON. Date, sender and fingerprint stay, so the row keeps its position in
		// date-ordered reads.
		cv.put(COLUMN_KEY_MSG$TYPE, String.valueOf(91));
		cv.put(COLUMN_KEY_TEXT, RevokedMeta.toJSON(revokedMeta));

		// 更新的条件
		String whereForFP = COLUMN_FINGER$PRINT$OF$PROTOCAL+"="+quoted(fingerPrint);
		// The account clause ends with and, so appending the fingerprint clause forms one
		// condition, e.g. _acount_uid='u1' and finger_print_of_protocal='f9'.
		String whereForUid = COLUMN_KEY_ACOUNT$UID + "=" + quoted(accountUid) + " and ";
		String where = whereForUid+whereForFP;

		Log.i(TAG, "【消息撤回】updateForRevoke时where="+where);

		return super.update(TABLE_NAME, cv , where);
	}

	/**
	 * 根据消息指纹更新本地聊天消息的时间.
	 */
	public long updateData(String accountUid,String fingerPrint,long date) {
		// Only date changes, which moves the message within date-ordered reads and within
		// deleteLimit's newest-19 ranking; _update_time, and so the 30-day filters, stay as they
		// were.
		ContentValues cv = new ContentValues();
		cv.put(COLUMN_KEY_DATE, date);
		// 更新的条件
		String whereForFP = COLUMN_FINGER$PRINT$OF$PROTOCAL+"="+quoted(fingerPrint);
		String whereForUid = COLUMN_KEY_ACOUNT$UID + "=" + quoted(accountUid) + " and ";
		String where = whereForUid+whereForFP;
		Log.i(TAG, "【消息撤回】updateForRevoke时where="+where);
		return super.update(TABLE_NAME, cv , where);
	}

	//-----------------------------------------------------------------


	/**
	 * 搜索单聊和群聊聊天记录表所有数据(模糊搜索)
	 *
	 * @param searchKey	搜索内容
	 * @param resultType
	 * @return
	 */
	public ArrayList<MsgSummaryContentDTO> searchMessagesSummery(String searchKey, int resultType){

		ArrayList<MsgSummaryContentDTO> resultList = new ArrayList<MsgSummaryContentDTO>();

		String localUID = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid();
		// An empty key or a missing local uid only logs a warning, and the method returns the
		// empty list.
		if(CommonUtils.isStringEmpty(searchKey, true) || localUID == null){
			Log.w(TAG, "searchAllMessagesSummery()时，无效的参数：keyword="+searchKey+", localUid="+localUID);
		}else{
			// 查询的结果字段
			String[] FIELDS = new String[]{"chatType", "cnt", "dataId", "date","text", "fp"
			};
			//注：单聊按_uid、群聊按_gid分组，作为聊天对象id
			String sql =
					"(" +
							"\t\tSELECT 0 as chatType, count(_uid) AS cnt, _uid as dataId, date, text, finger_print_of_protocal as fp" +
							"\t\tFROM chat_msg " +
							"\t\tWHERE _acount_uid="+ quoted(localUID) +" AND msgType=0 AND text like ? " +
							"\t\tGROUP BY _uid " +
							"\t\tUNION all " +
							"\t\tSELECT 1 as chatType, count(_gid) AS cnt, _gid as dataId, date, text, finger_print_of_protocal as fp" +
							"\t\tFROM groupchat_msg " +
							"\t\tWHERE _acount_uid="+ quoted(localUID) +" AND msgType=0 AND text like ? " +
							"\t\tGROUP BY _gid )";
			// 搜索内容作为绑定参数传入
			String likeArg = "%" + searchKey + "%";
			// The derived table unions chat_msg grouped by _uid (chatType 0) with groupchat_msg
			// grouped by _gid (chatType 1), counting msgType 0 rows whose text contains the key.
			// SQLite fills each group's bare date, text and fp columns from one of its matching
			// rows. The two args fill the two ? placeholders in order. LIKE treats % and _ in the
			// key as wildcards and ignores ASCII case.
			String[] args = new String[]{likeArg, likeArg};
			// This string is built only for the log line below; the query call repeats the same
			// pieces and adds the bound args.
			String sqlString = SQLiteQueryBuilder.buildQueryString(false, sql, FIELDS,null,null, null, ChatHistoryTable.COLUMN_KEY_DATE + " DESC", null);
			Log.i(TAG, "本次searchAllMessagesSummery()方法内组织完成的SQL="+sqlString);

			// 执行搜索
			Cursor cursor = db.getDb(false).query(sql, FIELDS, null, args,null, null, ChatHistoryTable.COLUMN_KEY_DATE + " DESC");//注：where条件已经写在子查询里了
			// The parenthesized sql is passed in the table position, so the six FIELDS are
			// selected from the union and all groups are sorted by date, newest first.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				MsgSummaryContentDTO cp = new MsgSummaryContentDTO();
				//0 个人，1 群聊
				cp.setChatType(cursor.getInt(0));
				// cnt is the number of matching messages in that conversation; e.g. three hits
				// with one peer give a single row with 3.
				cp.setResultCount(cursor.getInt(1));
				//user uid或group uid
				cp.setDataId(cursor.getString(2));
				cp.setDate(cursor.getLong(3));
				cp.setText(cursor.getString(4));
				cp.setFp(cursor.getString(5));

				Log.w(TAG, "** cp.toString()="+cp);
				resultList.add(cp);

				cursor.moveToNext();
			}
			// 记得要关闭数据库连接，否则会出错的
			cursor.close();
		}
		return resultList;
	}

	//--------------------------消息

	/**
	 * 搜索指定聊天对象的消息(模糊搜素)
	 *
	 * @param keyword	搜索内容
	 * @param searchResultChatType (0-单聊，1-群聊)
	 * @return
	 */
	public ArrayList<MsgDetailContentDTO> searchMessagesDetail(final int searchResultChatType, final String uidOrGid, final String keyword)
	{
		//判断自己已经登录
		ArrayList<MsgDetailContentDTO> resultList = new ArrayList<MsgDetailContentDTO>();
		String localUID = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid();
		if(CommonUtils.isStringEmpty(keyword, true) || localUID == null){
			Log.w(TAG, "searchSomeoneMessages()时，无效的参数：keyword="+keyword+", uidOrGid="+uidOrGid+", localUid="+localUID);
		}else{
			String tableName = null, where = null;
			String[] FIELDS = null;
			// Type 0 searches chat_msg by _uid and type 1 searches groupchat_msg by _gid. Both
			// select the id column first, so index 0 always holds the conversation id.
			if(searchResultChatType == 0)
			{
				FIELDS = new String[]{ChatHistoryTable.COLUMN_KEY_UID
						, ChatHistoryTable.COLUMN_KEY_SENDER_ID
						, ChatHistoryTable.COLUMN_KEY_SENDER_DISPLAY_NAME
						, ChatHistoryTable.COLUMN_KEY_DATE
						,ChatHistoryTable.COLUMN_KEY_TEXT
						, ChatHistoryTable.COLUMN_FINGER$PRINT$OF$PROTOCAL
				};
				tableName = ChatHistoryTable.TABLE_NAME;

				where = ChatHistoryTable.COLUMN_KEY_ACOUNT$UID + "=" + quoted(localUID)
						+ " and "+ChatHistoryTable.COLUMN_KEY_UID+"="+quoted(uidOrGid)+" "
						+"AND " + ChatHistoryTable.COLUMN_KEY_MSG$TYPE + "=0"
						+" AND " + ChatHistoryTable.COLUMN_KEY_TEXT+" like ?";
			}
			else if(searchResultChatType == 1)
			{
				FIELDS = new String[]{"_gid"
						, ChatHistoryTable.COLUMN_KEY_SENDER_ID
						, ChatHistoryTable.COLUMN_KEY_SENDER_DISPLAY_NAME
						, ChatHistoryTable.COLUMN_KEY_DATE
						, ChatHistoryTable.COLUMN_KEY_TEXT
						,ChatHistoryTable.COLUMN_FINGER$PRINT$OF$PROTOCAL
				};
				tableName = "groupchat_msg";

				where = ChatHistoryTable.COLUMN_KEY_ACOUNT$UID + "=" + quoted(localUID)
						+ " and _gid="+quoted(uidOrGid)+" "
						+"AND " + ChatHistoryTable.COLUMN_KEY_MSG$TYPE + "=0"
						+" AND " + ChatHistoryTable.COLUMN_KEY_TEXT+" like ?";
			}
			else
			{
				// Any other chat type logs a warning and returns the list while it is still empty.
				Log.w(TAG, "searchSomeoneMessages()时，无效的searchResultChatType="+searchResultChatType);
				return resultList;
			}

			// 搜索内容作为绑定参数传入
			String[] args = new String[]{"%" + keyword + "%"};

			// Built only for logging; the query below passes the same arguments together with the
			// bound pattern.
			String sqlString = SQLiteQueryBuilder.buildQueryString(false, tableName, FIELDS,where,null, null, ChatHistoryTable.COLUMN_KEY_DATE + " DESC", "100");
			Log.i(TAG, "searchSomeoneMessages()方法内组织完成的SQL="+sqlString);

			// Returns at most 100 matching text messages (msgType 0) for the one conversation,
			// newest first.
			Cursor cursor = db.getDb(false).query(tableName, FIELDS, where, args,null, null, ChatHistoryTable.COLUMN_KEY_DATE + " DESC", "100");
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				MsgDetailContentDTO cp = new MsgDetailContentDTO();
				cp.setChatType(searchResultChatType);
				// Each row is a single hit, so the count is fixed at 1, and chatType repeats the
				// type that was requested.
				cp.setResultCount(1);
				//user uid或group uid
				cp.setDataId(cursor.getString(0));
				cp.setSenderId(cursor.getString(1));
				cp.setSenderDisplayName(cursor.getString(2));
				cp.setDate(cursor.getLong(3));
				cp.setText(cursor.getString(4));
				cp.setFp(cursor.getString(5));

				Log.w(TAG, "** cp.toString()="+cp);
				resultList.add(cp);

				cursor.moveToNext();
			}
			// 记得要关闭数据库连接，否则会出错的
			cursor.close();

		}

		return resultList;
	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}
}
