/*
 * Base for table classes: it keeps the Context, gets the shared MyDataBase in open(), and runs
 * generic inserts, queries, updates and deletes against the name that each subclass returns from
 * getTableName(). The generic helpers take raw condition strings with no bound arguments. open()
 * must come before any data method, since db stays null until then.
 */
package com.zk.rbchat.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;

import java.util.Vector;

public abstract class TableRoot {
	protected MyDataBase	db;
	protected Context		context;

	public TableRoot(Context context) {
		this.context = context;
	}

	public abstract String getTableName();

	public long insertRow(Vector vector) {
		// Subclasses that support batch inserts override this; with this default, insertRows
		// writes nothing.
		return -1;// 缺省实现：让相应的子类去实现
	}

	public void insertRows(Vector<Vector> vector) {
		SQLiteDatabase dbTmp = this.db.getDb(true);
		// All rows go through one transaction, so they are committed together when endTransaction
		// runs.
		dbTmp.beginTransaction();
		for (Vector v : vector) {
			insertRow(v);
		}
		dbTmp.setTransactionSuccessful();
		dbTmp.endTransaction();
	}

	public boolean deleteDatas() {
		// True only when at least one row was removed.
		return db.getDb(true).delete(getTableName(), null, null) > 0;
	}

	public void open() throws SQLException {
		// Every call adds one to MyDataBase's shared count, so each open() must be paired with one
		// close().
		this.db = MyDataBase.open(this.context);
	}

	public void close() {
		if (this.db != null) {
			// Only lowers the shared count; this table keeps its db reference.
			this.db.close();
		}
	}

	/**
	 * @param columns
	 *            null返回所有列
	 * @param condition
	 *            null返回全部数据
	 */
	public Cursor query(String columns[], String condition) {
		return this.db.getDb(false).query(getTableName(), columns, condition, null, null, null, null);
	}

	public long insert(String table, String nullColumnHack, ContentValues cv) {
		return this.db.getDb(true).insert(table, nullColumnHack, cv);
	}

	public long delete(String table, String condition) {
		return this.db.getDb(true).delete(table, condition, null);
	}
	
	public long update(String table, ContentValues cv, String condition) {
		return this.db.getDb(true).update(table, cv, condition, null);
	}
	
	public String getLocalUserUid() {
		RosterElementEntityNew u = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo(); 
		// Returns null when the IM client manager has no local user info.
		if(u != null)
			return u.getUser_uid();
		else
			return null;
	}
}
