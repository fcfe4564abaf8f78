package com.zk.rbchat.logic.alarm;

/**
 * 消息中心的消息类型，使用int值来标识。
 */
public interface AlarmType {
	// 未定义
	int undefine = 0;
	// 加好友被申请
	int addFriendRequest = 1;
	// 加好友被拒绝
	int addFriendBeReject = 2;
	// 好友聊天
	int friendChat = 4;
	// 系统开发团队通知
	int systemDevTeam = 6;
	// 系统Q&A
	int systemQNA = 7;
	// 游客聊天
	int guestChat = 8;
	// 群聊天
	int groupChat = guestChat+1;
}
