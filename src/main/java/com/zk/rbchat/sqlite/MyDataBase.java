/*
 * Wraps one shared SQLiteOpenHelper for the app's database file behind a reference count: open()
 * creates the wrapper when none exists and increments the count, close() decrements it and closes
 * the helper when it reaches zero. Each table class calls open() once and close() once. The helper
 * creates three tables, and an upgrade drops and recreates all of them, so every stored row is
 * lost.
 */
package com.zk.rbchat.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MyDataBase {
	public static final String TAG = MyDataBase.class
			.getSimpleName();
	private static final String DB_NAME = "rainbowchat_pro.db";
	/**
	 * Raising this value makes onUpgrade run on existing installs, which wipes all three tables.
	 */
	private static final int DB_VERSION = 12;

	private static MyDataBase sInstance;
	private DatabaseHelper mOpenHelper = null;
	/**
	 * Number of open() calls not yet matched by close(), shared by every table class.
	 */
	private static int current = 0;
	private MyDataBase(Context ctx) {
		mOpenHelper = new DatabaseHelper(ctx);
	}
	
	/**
	 * 打开数据库.
	 */
	public synchronized static MyDataBase open(Context ctx)
	{
		//如果数据库连接还没有被打开，则先打开数据库
		if (sInstance == null)
		{
			sInstance = new MyDataBase(ctx);
		}
		// Incremented even when the instance already exists, so each open() needs its own close().
		current ++;
		return sInstance;
	}
	
	/**
	 * 关闭数据库.
	 */
	public void close()
	{
		synchronized (MyDataBase.class) {
		/** 引用计数归零时才真正关闭数据库 */
		current --;
		// The <= test also covers extra close() calls. With two opens and three closes, the second
		// close shuts the helper and the third finds sInstance null; the finally block then resets
		// the count to 0 so it never goes negative.
		if(current<=0)
		{
			try
			{
				if (sInstance != null)
				{
					mOpenHelper.close();
					// Clearing the instance makes the next open() build a new helper.
					sInstance = null;
				}
			} catch (Exception e)
			{
				Log.w(TAG, e);
			} finally
			{
				current = 0;
			}
		}
		}
	}
	
	public SQLiteOpenHelper getSQLiteOpenHelper() {
		return mOpenHelper;
	}

	public SQLiteDatabase getDb(boolean is4Write)
	{
		if(is4Write)
			return mOpenHelper.getWritableDatabase();
		else
			return mOpenHelper.getReadableDatabase();
	}

	/**
	 * 新建本App所需的全部表
	 */
	public static void createAllTables(SQLiteDatabase db) {
		Log.d(TAG, "新建数据库表结构.");
		db.execSQL("CREATE TABLE chat_msg ( _id INTEGER PRIMARY KEY AUTOINCREMENT,_acount_uid TEXT  ,_uid TEXT  ,senderId TEXT,senderDisplayName TEXT,date INTEGER,msgType TEXT,finger_print_of_protocal TEXT,text TEXT,whiser INTEGER,_update_time TIMESTAMP default (datetime('now', 'localtime')))");//创建即时聊天历史
		db.execSQL("CREATE TABLE alarms_history ( _id INTEGER PRIMARY KEY AUTOINCREMENT,_acount_uid TEXT  ,alarmType TEXT,dataId TEXT  ,title TEXT,alarm_content TEXT,date INTEGER,flag_num TEXT,extra_string1 TEXT,is_always_top TEXT,aite TEXT,_update_time TIMESTAMP default (datetime('now', 'localtime')))");//创建系统通知历史
		// The group table's schema comes from GroupChatHistoryTable.DB_CREATE, so its column list
		// is defined in one place.
		db.execSQL(GroupChatHistoryTable.DB_CREATE);//创建群聊天历史
	}

	/**
	 * 删除本App的全部表
	 */
	public static void dropAllTables(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d(TAG, "开始删除之前的数据库表结构.");
		db.execSQL("DROP TABLE IF EXISTS chat_msg");
		db.execSQL("DROP TABLE IF EXISTS alarms_history");
		db.execSQL("DROP TABLE IF EXISTS " + GroupChatHistoryTable.TABLE_NAME);
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {
		public DatabaseHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.d(TAG, "Create Database.");
			createAllTables(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.d(TAG, "Upgrade Database.");
			// Version numbers are ignored: every upgrade drops all tables and recreates them empty
			// through onCreate.
			dropAllTables(db, oldVersion, newVersion);
			onCreate(db);
		}
	}
}
