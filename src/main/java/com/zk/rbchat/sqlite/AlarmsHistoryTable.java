/*
 * Keeps per-account alarm summary rows in the SQLite table alarms_history and converts them to and
 * from AlarmDto. Most public reads and writes first take the logged-in uid from getLocalUserUid().
 * If there is none, they return an empty list, -1 or 0, so their rows stay scoped by _acount_uid;
 * deleteTable is the exception and applies no account filter of its own. Inserts fill only the
 * type, id, title, content, date and count columns. updateHistory and updateAlwaysTop later set
 * the pin flag, aite value and _update_time, matching rows by account, alarm type and dataId
 * through constructUpdateCondition. Text values are spliced into where clauses only after quoted()
 * has escaped them as SQL string literals.
 */
package com.zk.rbchat.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import com.blankj.utilcode.util.StringUtils;
import com.selsatec.epc.common.util.CommonUtils;
import com.zk.rbchat.logic.alarm.model.AlarmDto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AlarmsHistoryTable extends TableRoot {
	//{{ sqlite数据库的表结构定义相关
	/** 表名 */
	public final static String TABLE_NAME = "alarms_history";
	/** _id：自增ID字段 */
	private final static String COLUMN_KEY_ID = "_id";
	/** _acount_uid：本地用户UID字段 */
	private final static String COLUMN_KEY_ACOUNT$UID = "_acount_uid";
	/** _update_time：时间 */
	private final static String COLUMN_KEY_UPDATE$TIME = "_update_time";
	/** alarmType：会话类型 */
	public final static String COLUMN_KEY_ALARM$TYPE = "alarmType";
	/** dataId：聊天对像（即数据体现在数据库中是跟谁的会话）的uid或gid */
	public final static String COLUMN_KEY_DATA$ID = "dataId";
	/** title：标题 */
	public final static String COLUMN_KEY_TITLE = "title";
	/** alarm_content：提醒内容 */
	public final static String COLUMN_ALARM$CONTENT = "alarm_content";
	/** date：时间 */
	public final static String COLUMN_DATE = "date";
	/** flag_num：未读数 */
	public final static String COLUMN_FLAG$NUM = "flag_num";
	/** is_always_top：是否始终置顶 */
	public final static String COLUMN_IS$ALWAYS$TOP = "is_always_top";
	/** aite：@指定 */
	public final static String COLUMN_KEY_AITE = "aite";
	/** extra_string1：未用字段1*/
	public final static String COLUMN_EXTRA$STRING1 = "extra_string1";

	/** update_time的SQLite默认值常量 */
	public final static String DEFAULT_UPDATE_TIME_FUNCTION = "(datetime('now', 'localtime'))";

	/**
	 * Only _id carries a constraint, so every other column accepts NULL. insertHistory never puts
	 * is_always_top, aite or extra_string1, so those stay NULL until an update. alarmType and
	 * flag_num are TEXT even though they hold numbers, which is why findHistory parses alarmType
	 * back into an int.
	 */
	public final static String DB_CREATE = "CREATE TABLE " + TABLE_NAME
			+ " (" +

			" " + COLUMN_KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
			COLUMN_KEY_ACOUNT$UID + " TEXT  ," +
			COLUMN_KEY_ALARM$TYPE + " TEXT," +
			COLUMN_KEY_DATA$ID + " TEXT  ," +
			COLUMN_KEY_TITLE + " TEXT," +
			COLUMN_ALARM$CONTENT + " TEXT," +
			COLUMN_DATE + " INTEGER," +
			COLUMN_FLAG$NUM + " TEXT," +
			COLUMN_EXTRA$STRING1 + " TEXT," +
			COLUMN_IS$ALWAYS$TOP + " TEXT," +
			COLUMN_KEY_AITE + " TEXT," +
			COLUMN_KEY_UPDATE$TIME + " TIMESTAMP default "+ DEFAULT_UPDATE_TIME_FUNCTION +")";

	/** 数据库update_time时间字段的时间format格式约定 */
	public final static String UPDATE_TIME_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

	/** 单例模式 */
	private static AlarmsHistoryTable instance = null;

	/**
	 * 返回本类的单例对象.
	 * 
	 * @param context
	 * @return
	 */
	public static AlarmsHistoryTable getInstance(Context context) {
		// The first Context passed creates the shared instance; later calls return that instance
		// and ignore their argument.
		if (instance == null)
			instance = new AlarmsHistoryTable(context);
		return instance;
	}

	/**
	 * 单例模式的私有机制体现.
	 */
	private AlarmsHistoryTable(Context context) {
		super(context);
	}

	/** 日志标签 */
	private static final String TAG = AlarmsHistoryTable.class.getSimpleName();

	/** 将文本值转为SQL字符串字面量 */
	private static String quoted(String value) {
		// String.valueOf turns a null into the text null, so a null uid or id is compared with
		// that literal word and never with SQL NULL. sqlEscapeString wraps the value in single
		// quotes and doubles any quote inside it, e.g. O'Neil becomes 'O''Neil'.
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	//}} sqlite数据库的表结构定义相关结束
	/**
	 * 查询消息历史时，消息类型(是否包含置顶)
	 */
	public enum FindHistotyType{
		OnlyAlwaysTopRecords,
		OnlyNotAlwaysTopRecords,
		IncludeAll
	}

	/**
	 * 查询本地离线通知记录的SQL语句实现方法.
	 * 
	 * @param accountUid
	 *            本地用户自已的uid
	 * @param whereCondition
	 *            其它where条件（不用加where关键字，可为null）
	 * @return
	 */
	private Cursor queryHistoryImpl(String accountUid, String whereCondition) {
		// This column order fixes the cursor indexes that findHistory reads, from 0 for alarmType
		// to 8 for aite. A non-null condition is appended after and, so it may also carry an order
		// by clause, as findHistory's conditions do.
		return this.query(new String[] { COLUMN_KEY_ALARM$TYPE, COLUMN_KEY_DATA$ID,
					COLUMN_KEY_TITLE, COLUMN_ALARM$CONTENT, COLUMN_DATE, COLUMN_FLAG$NUM,
					COLUMN_EXTRA$STRING1, COLUMN_IS$ALWAYS$TOP, COLUMN_KEY_AITE }, COLUMN_KEY_ACOUNT$UID + "=" + quoted(accountUid)+(whereCondition==null?"":" and "+whereCondition));
	}

	public ArrayList<AlarmDto> findHistory(FindHistotyType type){

		ArrayList<AlarmDto> listVector = new ArrayList<>();

		//属于哪一个账号的uid
		String accountUid = getLocalUserUid();
		if (accountUid == null)
			return listVector;
		String condition = "";
		// A null type throws NullPointerException at this switch. Pinned rows are those whose
		// is_always_top is non-NULL, because the updates store either 1 or NULL. IncludeAll uses
		// 1=1 only so that the trailing order by still has a condition to follow the and.
		switch (type){

			case OnlyAlwaysTopRecords:
				condition = " "+ COLUMN_IS$ALWAYS$TOP + " is not null order by "+COLUMN_DATE +" asc";
				break;
			case OnlyNotAlwaysTopRecords:
				condition = " "+ COLUMN_IS$ALWAYS$TOP + " is null order by "+COLUMN_DATE +" asc";
				break;
			case IncludeAll:
				condition = " 1=1 order by "+COLUMN_DATE +" asc";
				break;
		}
		Cursor c = queryHistoryImpl(accountUid,condition);
		// 查找并加载符合条件的消息历史到集合中
		c.moveToFirst();
		while (!c.isAfterLast()) {
			try {
				AlarmDto ad = new AlarmDto();
				// A NULL or non-numeric alarmType falls back to 0, the default argument passed
				// here.
				ad.setAlarmType(CommonUtils.getIntValue(c.getString(0), 0));
				ad.setDataId(c.getString(1));
				ad.setTitle(c.getString(2));
				ad.setAlarmContent(c.getString(3));
				ad.setDate(c.getLong(4));
				ad.setFlagNum(c.getString(5));
				c.getString(6);
				// Only the exact text 1 marks a row as pinned; the NULL left by insertHistory
				// reads as false.
				ad.setAlwaysTop("1".equals(c.getString(7)));
				ad.setAiteTpye(c.getString(8));

				listVector.add(ad);

				Log.i(TAG, ad.toString());
			} catch (Exception e) {
				Log.e(TAG, e.getMessage(), e);
			}
			c.moveToNext();
		}
		// 记得要关闭数据库连接，否则会出错的
		c.close();

		return listVector;
	}

	/**
	 * 插入本地离线通知记录到sqlite数据库.
	 * <p>
	 * 本方法是对{@link #insertHistory(String, String, String, String, String, long, String)}
	 * 的一种业务封装，使用本方法的前提条件是本地用户已登录，如果没有本地用户uid，
	 * 本方法将什么也不做（不会影响正常业务代码）
	 */
	public long insertHistory(AlarmDto ad) {
		// 获取本地用户敏感信息时的uid等字段
		String accountUid = getLocalUserUid();
		// The int alarmType is stored as its decimal text, e.g. 3 as "3", which is the same form
		// constructUpdateCondition later matches on.
		if (accountUid == null) {
			// 未登录情况下，插入数据库时的uid等字段将丢失，最终将导致插入失败！
			return -1;
		}

		// 执行sqlite离线通知记录插入
		if (ad != null)
			return insertHistory(accountUid, String.valueOf(ad.getAlarmType()), ad.getDataId(),
					ad.getTitle(), ad.getAlarmContent(), ad.getDate(), ad.getFlagNum());
		else
			return -1;
	}

	/**
	 * 插入本地离线通知记录到sqlite数据库.
	 *
	 * @param accountUid
	 *            本地用户自已的uid
	 * @param alarmType
	 *            会话类型
	 * @param dataId
	 *            聊天对像的uid或gid
	 * @param title
	 *            标题
	 * @param text
	 *            提醒内容
	 * @param date
	 *            时间
	 * @param flagNum
	 *            未读数
	 * @return -1 保存失败，否则保存成功
	 */
	private long insertHistory(String accountUid, String alarmType, String dataId, String title, String text, long date, String flagNum) {
		// _id comes from AUTOINCREMENT and _update_time from the local-time column default, so a
		// freshly inserted row has no pin flag and no aite value.
		ContentValues cv = new ContentValues();
		cv.put(COLUMN_KEY_ACOUNT$UID, accountUid);
		cv.put(COLUMN_KEY_ALARM$TYPE, alarmType);
		cv.put(COLUMN_KEY_DATA$ID, dataId);
		cv.put(COLUMN_KEY_TITLE, title);
		cv.put(COLUMN_ALARM$CONTENT, text);
		cv.put(COLUMN_DATE, date);
		cv.put(COLUMN_FLAG$NUM, flagNum);
		return super.insert(TABLE_NAME, null, cv);
	}

	/**
	 * 更新本地离线通知记录到sqlite数据库.
	 * <p>
	 * 使用本方法的前提条件是本地用户已登录，如果没有本地用户uid，
	 * 本方法将什么也不做（不会影响正常业务代码）
	 */
	public long updateHistory(AlarmDto ad) {
		// 获取本地用户敏感信息时的uid等字段
		String accountUid = getLocalUserUid();
		if (accountUid == null) {
			// 未登录情况下，uid等字段将丢失，最终将导致更新失败！
			return -1;
		}

		// 执行sqlite离线通知记录更新
		if (ad != null)
			return updateHistory(accountUid,
					ad.getTitle(), ad.getAlarmContent(), ad.getDate(), ad.getFlagNum(),ad.isAlwaysTop(),String.valueOf(ad.getAlarmType()), ad.getDataId(),ad.getAiteTpye()==null||StringUtils.isEmpty(ad.getAiteTpye())?"0":ad.getAiteTpye());
		else
			return -1;
	}

	/**
	 * Writes title, content, date, count, pin flag, aite and a fresh _update_time to every row
	 * matching account, alarm type and dataId. The public overload passes "0" when aite is null or
	 * empty, so updated rows never hold NULL in that column.
	 */
	private long updateHistory(String accountUid, String title, String text, long date, String flagNum,boolean alwaysTop,String alarmType,String dataId, String aiteType) {
		ContentValues cv = new ContentValues();
		cv.put(COLUMN_KEY_TITLE, title);
		cv.put(COLUMN_ALARM$CONTENT, text);
		cv.put(COLUMN_DATE, date);
		cv.put(COLUMN_FLAG$NUM, flagNum);
		// Pinning is stored as the text 1 or as SQL NULL, exactly the two states that
		// findHistory's is not null / is null filters separate.
		cv.put(COLUMN_IS$ALWAYS$TOP, alwaysTop?"1":null);
		cv.put(COLUMN_KEY_AITE,aiteType);
		// This pattern plus the device clock gives the same yyyy-MM-dd HH:mm:ss local-time text
		// that the column default datetime('now','localtime') writes, so inserted and updated rows
		// compare alike. Locale.US keeps the digits ASCII.
		SimpleDateFormat sdf = new SimpleDateFormat(UPDATE_TIME_DATE_PATTERN, Locale.US);
		cv.put(COLUMN_KEY_UPDATE$TIME, sdf.format(new Date()));
		return super.update(TABLE_NAME, cv, constructUpdateCondition(accountUid,alarmType,dataId));
	}

	/**
	 * alarmType and dataId are each added only when non-null. Example: uid u1, type 2 and dataId
	 * null give _acount_uid='u1' and alarmType='2', so the update reaches every type-2 row the
	 * account owns.
	 */
	private String constructUpdateCondition(String accountUid,String alarmType,String dataId){
		// 按账号构造条件，会话类型和数据id不为null时一并加入
		String where = COLUMN_KEY_ACOUNT$UID + "=" + quoted(accountUid)+
				(alarmType==null?"":" and "+COLUMN_KEY_ALARM$TYPE + "=" + quoted(alarmType))+
				(dataId==null?"":" and "+COLUMN_KEY_DATA$ID + "=" + quoted(dataId));
		return where;
	}

	/**
	 * 更新本地离线通知记录的置顶状态.
	 * <p>
	 * 使用本方法的前提条件是本地用户已登录，如果没有本地用户uid，
	 * 本方法将什么也不做（不会影响正常业务代码）
	 */
	public long updateAlwaysTop(AlarmDto ad) {
		// 获取本地用户敏感信息时的uid等字段
		String accountUid = getLocalUserUid();
		if (accountUid == null) {
			// 未登录情况下，uid等字段将丢失，最终将导致更新失败！
			return -1;
		}

		// 执行sqlite离线通知记录更新
		if (ad != null)
			return updateAlwaysTop(accountUid, ad.isAlwaysTop(),
					String.valueOf(ad.getAlarmType()), ad.getDataId());
		else
			return -1;
	}

	private long updateAlwaysTop(String accountUid, boolean alwaysTop, String alarmType,
			String dataId) {
		ContentValues cv = new ContentValues();
		cv.put(COLUMN_IS$ALWAYS$TOP, alwaysTop?"1":null);
		SimpleDateFormat sdf = new SimpleDateFormat(UPDATE_TIME_DATE_PATTERN, Locale.US);
		cv.put(COLUMN_KEY_UPDATE$TIME, sdf.format(new Date()));


		// Only the pin flag and _update_time change; title, content, count and aite keep their
		// stored values.
		return super.update(TABLE_NAME, cv, constructUpdateCondition(accountUid,alarmType,dataId));
	}

	/**
	 * 删除表 AlarmsHistoryTable 中的数据
	 *
	 * @return
	 */
	public boolean deleteTable() {
		// No logged-in uid is checked and no account condition is added here; deleteDatas in the
		// base class decides which rows go.
		return super.deleteDatas();
	}

	/**
	 * 清空所有会话的未读数
	 */
	public long clearAllUnread(){
		// 获取本地用户敏感信息时的uid等字段
		String accountUid = getLocalUserUid();
		if (accountUid == null) {
			// 未登录情况下，uid等字段将丢失，最终将导致更新失败！
			return -1;
		}
		// 执行sqlite离线通知记录更新
		ContentValues cv = new ContentValues();
		cv.put(COLUMN_FLAG$NUM,"0");

		// Passing two nulls leaves only the account condition, so flag_num becomes "0" on every
		// row the account owns.
		return super.update(TABLE_NAME, cv, constructUpdateCondition(accountUid,null,null));
	}

	/**
	 * 删除指定会话类型和数据id的提醒记录
	 *@return
	 */
	public long deleteHistory(int type, String id) {
		String localUid = getLocalUserUid();
		if (localUid == null) {
			// Returns 0 here, whereas the other writers return -1 when no user is logged in.
			return 0;
		} else {
			// Account, type and dataId must all match. A null id goes through quoted as the text
			// null, so it cannot match a row whose dataId is SQL NULL.
			String where = COLUMN_KEY_ACOUNT$UID + "=" + quoted(localUid) + " and " + COLUMN_KEY_ALARM$TYPE + "=" + quoted(String.valueOf(type)) + " and " + COLUMN_KEY_DATA$ID + "=" + quoted(id);
			return super.delete(TABLE_NAME, where);
		}
	}


	@Override
	public String getTableName() {
		return TABLE_NAME;
	}
}
