package com.zk.rbchat.utils;

/**
 * <ul>
 * <li>说明：Activity result code 全局定义类</li>
 * </ul>
 */
public interface ActivityResultCode {
	/** 退出了群返回码 */
	int RESULT_CODE_FOR_QUIT_GROUP = 2002;
	/** 解散了群返回码 */
	int RESULT_CODE_FOR_DISMISS_GROUP = 2001;
	/** 创建群时的成功返回码 */
	int RESULT_CODE_FOR_CREATE_GROUP_SUCESS = 2002;
}
