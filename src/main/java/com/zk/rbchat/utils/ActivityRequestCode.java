package com.zk.rbchat.utils;

/**
 * <ul>
 * <li>说明：Activity request code 全局定义类</li>
 * </ul>
 */
public interface ActivityRequestCode {
	/** 拍照返回大图的request code */
	int TAKE_BIG_PICTURE = 1001;
	/** 从图库选择大图的request code */
	int CHOOSE_BIG_PICTURE2 = 1002;
	/** 充值金币返回时的request code */
	int GIFTS_RECHARGE_CIONS_RESULT = 1003;
	/** 日常聊天界面从 "发送文件" 后的选择文件界面返回时的 request code */
	int CHOOSE_FILE_RESULT_FROM_ACTIVITY = 1004;
	/** 日常聊天界面从 "短视频录制" 后的短视频选择界面返回时的 request code */
	int SHORTVIDEO_RECORD_RESULT_FROM_ACTIVITY = 1006;
	/** 跳转到群资料查看界面 时的 request code */
	int REQUEST_CODE_FOR_VIEW_GROUP_INFO = 1007;
	/** 跳转到查看群成员界面 时的 request code */
	int REQUEST_CODE_FOR_VIEW_MEMBERS = 1008;
	/** 跳转到邀请成员界面 时的 request code */
	int REQUEST_CODE_FOR_INVITE_MEMBERS = 1009;
	/** 跳转到转账界面 时的 request code */
	int REQUEST_CODE_FOR_TRANSFER = 1010;
	/** 跳转到选择用户界面 时的 request code */
	int REQUEST_CODE_FOR_USER_CHOOSE = 1011;
	/** 聊天界面跳转到查看搜索当前位置界面 时的 request code */
	int REQUEST_CODE_FOR_SEARCH_LOCATION = 1012;
	/**
	 * Every code here must stay unique, since a returning screen is told apart only by this number
	 * in onActivityResult.
	 */
	int REQUEST_CODE_FOR_GETTION = 1013;
	/** 跳转到创建群聊界面 时的 request code */
	int REQUEST_CODE_FOR_CREATE_GROUP = 1014;
	/** 跳转到聊天信息界面 时的 request code */
	int REQUEST_CODE_FOR_CHAT_INFO = 1015;
	/** 跳转到二维码扫描界面 时的 request code */
	int REQUEST_CODE_FOR_QRCODE_SCAN = 1016;
	/** 选择照片时的request code */
	int REQUEST_CODE_FOR_CHOOSE_PHOTO = 1017;
	/**
	 * These three reuse the member list screen for different purposes, so each needs its own code,
	 * distinct from REQUEST_CODE_FOR_VIEW_MEMBERS (1008).
	 */
	int REQUEST_CODE_FOR_VIEW_MEMBERS_ADMIN = 1018;
	int REQUEST_CODE_FOR_VIEW_MEMBERS_AITE = 1019;
	int REQUEST_CODE_FOR_VIEW_MEMBERS_SEND_RED = 1020;
	/**
	 * Codes run 1001 to 1022; add new ones above 1022.
	 */
	int REQUEST_CODE_FOR_SELECT_GROUP = 1021;
	/** 选择账户 */
	int REQUEST_CODE_FOR_SELECT_ACCOUNT = 1022;
}
