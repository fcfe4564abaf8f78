/*
 * Holds one entry of a request list: message text, a timestamp, an unread flag, and either a
 * roster user or a group verification record, depending on which constructor built it.
 * getDateHuman turns the stored timestamp into short display text.
 */
package com.zk.rbchat.logic.sns_friend.model;

import com.renvovan.rainbowchat.http.logic.dto.TimeToolKit;
import com.zk.bean.GroupVerifyBean;
import com.zk.bean.RosterElementEntityNew;

/**
 * 好友请求Item的数据封装对象。
 */
public class FriendsReqItemValue {

	private String content;
	private long date;
	private RosterElementEntityNew userInfo = null;
	private boolean unread;
	private GroupVerifyBean groupVerifyBean =null;
	/**
	 * Group-verification form; userInfo stays null unless set later.
	 */
	public FriendsReqItemValue(String content, long date, boolean unread, GroupVerifyBean groupVerifyBean) {
		super();
		this.content = content;
		this.date = date;
		this.unread = unread;
		this.groupVerifyBean = groupVerifyBean;
	}
	/**
	 * User form; groupVerifyBean stays null unless set later.
	 */
	public FriendsReqItemValue(String content, long date, boolean unread, RosterElementEntityNew re) {
		super();
		this.content = content;
		this.date = date;
		this.unread = unread;
		userInfo = re;
	}

	public GroupVerifyBean getGroupVerifyBean() {
		return groupVerifyBean;
	}

	public void setGroupVerifyBean(GroupVerifyBean groupVerifyBean) {
		this.groupVerifyBean = groupVerifyBean;
	}

	public String getContent() {
		return this.content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public long getDate() {
		return this.date;
	}
	public void setDate(long date) {
		this.date = date;
	}
	public RosterElementEntityNew getUserInfo() {
		return userInfo;
	}
	public void setUserInfo(RosterElementEntityNew userInfo) {
		this.userInfo = userInfo;
	}
	public boolean isUnread() {
		return unread;
	}
	public void setUnread(boolean unread) {
		this.unread = unread;
	}

	/**
	 * 获得适合于人类看的时间文本。
	 */
	public String getDateHuman(){
		// The raw long is first turned into a date-time, then formatted in the short automatic
		// style with both boolean options off.
		return TimeToolKit.getTimeStringAutoShort2(TimeToolKit.getDateTime(date), false, false);
	}

}
