/*
 * Builds explicit Intents that open the app's screens by activity class name, and lets each screen
 * read its arguments back. Every create method ends up in the private create helper and then
 * stores its arguments under the shared EXTRA_* keys. Where a parse method exists, it reads the
 * same keys with the same types and returns either the single value or an ArrayList whose
 * positions follow a fixed order. A builder and its reader must therefore agree on key, type and
 * list position; changing only one side gives null or a default instead of an error. Two builders
 * also read the logged-in user from MyApplication's IM client manager at call time.
 */
package com.zk.rbchat.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.http.logic.dto.UserRegisterDTO;
import com.selsatec.epc.common.util.CommonUtils;
import com.zk.bean.GroupVerifyBean;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.Const;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.chat_root.model.LocationMeta;

import java.util.ArrayList;

/**
 * 应用各界面的Intent构造工厂。
 * <p>
 * 每个createXxxIntent方法构造打开某个界面的Intent，界面所需的参数以本类的EXTRA_*常量为键放入Intent；
 * 对应的parseXxxIntent方法供该界面从自已的Intent中读回这些参数（多个参数时按固定顺序放在列表中返回）。
 * 目标界面按类名（本类的*_ACTIVITY常量）启动，与{@link com.selsatec.android.IntentFactory}的做法相同。
 */
public class IntentFactory
{
	// ------------------------------------------------------------------ 目标界面的类名
	public final static String PORTAL_ACTIVITY = "com.zk.rbchat.logic.main.PortalActivity";
	public final static String LOGIN_ACTIVITY = "com.zk.rbchat.logic.main.LoginSelectActivity";
	public final static String REGISTER_ACTIVITY = "com.zk.rbchat.logic.main.RegisterCodeActivity";
	public final static String FORGET_PASSWORD_ACTIVITY = "com.zk.rbchat.logic.register.ForgetPassWordActivity";
	/**
	 * This is the only target outside com.zk.rbchat. create still resolves it against the caller's
	 * package, so it must be an activity that this app registers.
	 */
	public final static String COMMON_WEB_ACTIVITY2 = "com.selsatec.android.widget.CommonWebActivity2";
	public final static String FRIEND_CHATTING_ACTIVITY = "com.zk.rbchat.logic.chat_friend.FriendChattingActivity";
	public final static String TEMP_CHATTING_ACTIVITY = "com.zk.rbchat.logic.chat_guest.TempChattingActivity";
	public final static String GROUP_CHATTING_ACTIVITY = "com.zk.rbchat.logic.chat_group.GroupChattingActivity";
	public final static String CHAT_INFO_ACTIVITY = "com.zk.rbchat.logic.sns_friend.ChatInfoActivity";
	public final static String FIND_FRIEND_ACTIVITY = "com.zk.rbchat.logic.sns_friend.FindFriendFormActivity";
	public final static String FRIEND_INFO_ACTIVITY = "com.zk.rbchat.logic.sns_friend.FriendInfoActivity";
	public final static String FRIEND_REMARK_EDIT_ACTIVITY = "com.zk.rbchat.logic.sns_friend.FriendRemarkEditActivity";
	/**
	 * Both friend requests and group join requests open this activity. The two builders differ
	 * only in which extra key they set.
	 */
	public final static String FRIEND_REQ_PROCESS_ACTIVITY = "com.zk.rbchat.logic.sns_friend.FriendReqProcessActivity";
	public final static String FRIENDS_REQ_LIST_ACTIVITY = "com.zk.rbchat.logic.sns_friend.FriendsReqListActivity";
	public final static String INVITE_FRIEND_ACTIVITY = "com.zk.rbchat.logic.sns_friend.InviteFriendActivity";
	public final static String GROUPS_ACTIVITY = "com.zk.rbchat.logic.sns_group.GroupsActivity";
	public final static String GROUP_INFO_ACTIVITY = "com.zk.rbchat.logic.sns_group.GroupInfoActivity";
	public final static String GROUP_MEMBER_ACTIVITY = "com.zk.rbchat.logic.sns_group.GroupMemberActivity";
	public final static String JOIN_GROUP_ACTIVITY = "com.zk.rbchat.logic.sns_group.JoinGroupActivity";
	public final static String QRCODE_SCAN_ACTIVITY = "com.zk.rbchat.logic.qrcode.QRCodeScanActivity";
	public final static String QRCODE_GENERATE_ACTIVITY = "com.zk.rbchat.logic.qrcode.QRCodeGenerateActivity";
	public final static String PHOTOS_VIEW_ACTIVITY = "com.zk.rbchat.logic.profile.photo.PhotosViewActivity";
	public final static String PVOICE_VIEW_ACTIVITY = "com.zk.rbchat.logic.profile.pvoice.PVoiceViewActivity";
	public final static String BIG_FILE_VIEWER_ACTIVITY = "com.zk.rbchat.logic.chat_root.sendfile.BigFileViewerActivity";
	public final static String USER_CHOOSE_ACTIVITY = "com.zk.rbchat.logic.chat_root.UserChooseActivity";
	public final static String SHORT_VIDEO_RECORD_ACTIVITY = "com.zk.rbchat.logic.chat_root.sendshortvideo.ShortVideoRecordActivity";
	public final static String PREVIEW_AND_SEND_ACTIVITY = "com.zk.rbchat.logic.chat_root.sendimg.PreviewAndSendActivity";
	public final static String GET_LOCATION_ACTIVITY = "com.zk.rbchat.logic.chat_root.sendlocation.GetLocationActivity";
	public final static String VIEW_LOCATION_ACTIVITY = "com.zk.rbchat.logic.chat_root.sendlocation.ViewLocationActivity";

	// ------------------------------------------------------------------ Intent中的参数
	/** 用户uid（String） */
	public final static String EXTRA_UID = "__uid__";
	/** 昵称（String） */
	public final static String EXTRA_NICKNAME = "__nickname__";
	/** 群id（String） */
	public final static String EXTRA_GID = "__gid__";
	/** 群名称（String） */
	public final static String EXTRA_GNAME = "__gname__";

	/** 登录名（String，注册成功后返回给登录界面） */
	public final static String EXTRA_LOGIN_UID = "__login_uid__";
	/** 登录密码（String，注册成功后返回给登录界面） */
	public final static String EXTRA_LOGIN_PSW = "__login_psw__";
	/** 注册结果（Serializable：UserRegisterDTO） */
	public final static String EXTRA_REGISTER_INFO = "__register_info__";

	/** 单聊界面：是否是因收到实时语音请求而打开（boolean） */
	public final static String EXTRA_REAL_TIME_VOICE_BE_CALLING = "__real_time_voice_be_calling__";
	/** 单聊界面：收到实时语音请求的时间（long，毫秒） */
	public final static String EXTRA_REAL_TIME_VOICE_BE_CALLING_TIME = "__real_time_voice_be_calling_time__";
	/** 临时聊天界面：本地用户最多可加的好友数（int，0表示不限） */
	public final static String EXTRA_MAX_FRIEND = "__max_friend__";

	/** 网页界面：网址（String） */
	public final static String EXTRA_URL = "__url__";
	/** 网页界面：标题（String） */
	public final static String EXTRA_TITLE = "__title__";
	/** 网页界面：是否为安全模式（boolean，安全模式下不提供复制链接、用浏览器打开等） */
	public final static String EXTRA_FOR_SAFE = "__for_safe__";

	/** 用户信息（Serializable：RosterElementEntityNew） */
	public final static String EXTRA_FRIEND_INFO = "__friend_info__";
	/** 随机找人：在线条件（String） */
	public final static String EXTRA_ONLINE_CONDITION = "__online_condition__";
	/** 随机找人：性别条件（String） */
	public final static String EXTRA_SEX_CONDITION = "__sex_condition__";
	/** 好友请求处理界面：请求者信息（Serializable：RosterElementEntity；该界面自已读取此键） */
	public final static String EXTRA_FRIEND_REQ_INFO = "__friendInfo__";
	/** 好友请求处理界面：入群请求信息（Serializable：GroupVerifyBean；该界面自已读取此键） */
	public final static String EXTRA_GROUP_REQ_INFO = "__groupInfo__";
	/** 邀请好友界面：对方邮箱（String） */
	public final static String EXTRA_MAIL = "__mail__";

	/** 群信息（Serializable：GroupEntity） */
	public final static String EXTRA_GROUP_INFO = "__group_info__";
	/** 群管理员的uid（String，多个时用逗号分隔） */
	public final static String EXTRA_ADMIN_UID = "__admin_uid__";
	/** 打开界面的用途（int） */
	public final static String EXTRA_USED_FOR = "__used_for__";
	/** 当前用户是否是群主（boolean） */
	public final static String EXTRA_IS_GROUP_OWNER = "__is_group_owner__";
	/** 群成员界面：默认选中的uid（String） */
	public final static String EXTRA_DEFAULT_SELECTED_UID = "__default_selected_uid__";
	/** 群列表界面：按返回键时是否回到桌面（boolean） */
	public final static String EXTRA_GO_HOME_ON_BACK_PRESSED = "__go_home_on_back_pressed__";
	/** 扫码加群：二维码中的数据（String，格式为“gid_分享者uid”） */
	public final static String EXTRA_QRCODE_VALUE = "__qrcode_value__";

	/** 二维码名片：类型（int，见QRCODE_TYPE_*） */
	public final static String EXTRA_QRCODE_TYPE = "__qrcode_type__";
	/** 二维码名片：用户uid或群id（String） */
	public final static String EXTRA_QRCODE_ID = "__qrcode_id__";
	/** 二维码名片类型：我的名片 */
	public final static int QRCODE_TYPE_USER = 0;
	/** 二维码名片类型：群名片 */
	public final static int QRCODE_TYPE_GROUP = 1;

	/** 相册、语音介绍界面：是否是自已的（可管理）（boolean） */
	public final static String EXTRA_CAN_MANAGE = "__can_manage__";

	/** 大文件：文件名（String） */
	public final static String EXTRA_BIG_FILE_NAME = "__big_file_name__";
	/** 大文件：文件所在（或下载后保存到）的目录（String） */
	public final static String EXTRA_BIG_FILE_DIR = "__big_file_dir__";
	/** 大文件：文件MD5（String） */
	public final static String EXTRA_BIG_FILE_MD5 = "__big_file_md5__";
	/** 大文件：文件长度（long，字节） */
	public final static String EXTRA_BIG_FILE_LENGTH = "__big_file_length__";
	/** 大文件：是否是本地（自已发出的）文件（boolean） */
	public final static String EXTRA_BIG_FILE_IS_LOCAL = "__big_file_is_local__";

	/** 聊天类型（String，见Const.CHAT_TYPE_*） */
	public final static String EXTRA_CHAT_TYPE = "__chat_type__";
	/** 聊天对象的uid或gid（String） */
	public final static String EXTRA_TO_ID = "__to_id__";
	/** 图片预览发送界面：图片路径（String） */
	public final static String EXTRA_IMAGE_PATH = "__image_path__";
	/** 位置信息（Serializable：LocationMeta） */
	public final static String EXTRA_LOCATION_META = "__location_meta__";

	/**
	 * Every builder gets its Intent here. setClassName takes the component's package from the
	 * context. A class name that matches no declared activity fails only when the Intent is
	 * started, with ActivityNotFoundException.
	 */
	private static Intent create(Context context, String activityClassName)
	{
		return new Intent().setClassName(context, activityClassName);
	}

	// ------------------------------------------------------------------ 登录、注册、主界面
	/**
	 * 登录界面（登录、注册的入口）。
	 */
	public static Intent createLoginIntent(Context context)
	{
		return create(context, LOGIN_ACTIVITY);
	}

	/**
	 * 登录界面，带上（刚注册成功的）登录名和密码。
	 */
	public static Intent createLoginIntent(Context context, String uid, String psw)
	{
		// Reuses the no-argument builder so the target class is named in one place. A null uid or
		// psw is stored as a null extra and reads back as null.
		Intent intent = createLoginIntent(context);
		intent.putExtra(EXTRA_LOGIN_UID, uid);
		intent.putExtra(EXTRA_LOGIN_PSW, psw);
		return intent;
	}

	/**
	 * 主界面。
	 */
	public static Intent createPortalIntent(Context context)
	{
		return create(context, PORTAL_ACTIVITY);
	}

	/**
	 * 注册界面（第一步：验证手机号）。
	 */
	public static Intent createRegisterIntent(Context context)
	{
		return create(context, REGISTER_ACTIVITY);
	}

	/**
	 * 找回（重设）密码界面。
	 */
	public static Intent createForgetPassWordIntent(Context context)
	{
		return create(context, FORGET_PASSWORD_ACTIVITY);
	}

	/**
	 * 注册成功界面读取注册结果，没有时返回null。
	 */
	public static UserRegisterDTO parseRegisterSuccessIntent(Intent intent)
	{
		// getSerializableExtra returns null when the key is absent. If another Serializable type
		// is stored under this key, the cast throws ClassCastException.
		return (UserRegisterDTO) intent.getSerializableExtra(EXTRA_REGISTER_INFO);
	}

	// ------------------------------------------------------------------ 网页
	/**
	 * 网页界面。
	 *
	 * @param forSafe true表示安全模式（不提供复制链接、用浏览器打开等）
	 */
	public static Intent createCommonWebActivity2Intent(Context context, String url, String title, boolean forSafe)
	{
		Intent intent = create(context, COMMON_WEB_ACTIVITY2);
		intent.putExtra(EXTRA_URL, url);
		intent.putExtra(EXTRA_TITLE, title);
		// forSafe is stored as a boolean extra. The reader's default of false applies only when
		// the key is missing entirely.
		intent.putExtra(EXTRA_FOR_SAFE, forSafe);
		return intent;
	}

	/**
	 * @return [网址(String), 标题(String), 是否安全模式(Boolean)]
	 */
	public static ArrayList<Object> parseCommonWeb2Intent(Intent intent)
	{
		// Positions are fixed: 0 is the URL, 1 the title and 2 the safe flag boxed as Boolean.
		// Callers cast each element by position, so reordering these adds breaks every reader.
		ArrayList<Object> ret = new ArrayList<>();
		ret.add(intent.getStringExtra(EXTRA_URL));
		ret.add(intent.getStringExtra(EXTRA_TITLE));
		ret.add(intent.getBooleanExtra(EXTRA_FOR_SAFE, false));
		return ret;
	}

	/**
	 * 帮助页面（在网页界面中打开服务端的帮助页）。
	 *
	 * @param helpPage 帮助页的编号，0为帮助首页
	 * @param forSafe 同{@link #createCommonWebActivity2Intent(Context, String, String, boolean)}
	 */
	public static Intent createHelpActivityIntent(Context context, int helpPage, boolean forSafe)
	{
		// The page number is appended only when positive, and the _cn suffix only for Simplified
		// Chinese. For example, helpPage 3 in Simplified Chinese gives ROOT +
		// clause/help3_cn.html, while helpPage 0 or any negative value in another locale gives
		// ROOT + clause/help.html.
		String url = Const.HTTP_SERVER_ROOT_URL + "clause/help" + (helpPage > 0 ? String.valueOf(helpPage) : "")
				+ (ToolKits.isChinese_SimplifiedChinese() ? "_cn" : "") + ".html";
		// The title is the fixed string 帮助 in every locale. The caller's forSafe flag is passed
		// through unchanged to the generic web screen.
		return createCommonWebActivity2Intent(context, url, "帮助", forSafe);
	}

	// ------------------------------------------------------------------ 聊天
	/**
	 * 与好友聊天的界面。
	 */
	public static Intent createChatIntent(Context context, String friendUid)
	{
		// Delegates with no pending voice call and a zero time, so parseChatIntent returns false
		// and 0, the same as for an Intent that lacks those extras.
		return createChatIntent(context, friendUid, false, 0);
	}

	/**
	 * 与好友聊天的界面，可指明是因收到对方的实时语音请求而打开的。
	 *
	 * @param realTimeVoiceBeCalling true表示收到了对方的实时语音请求
	 * @param realTimeVoiceBeCallingTime 收到该请求的时间（毫秒）
	 */
	public static Intent createChatIntent(Context context, String friendUid
			, boolean realTimeVoiceBeCalling, long realTimeVoiceBeCallingTime)
	{
		Intent intent = create(context, FRIEND_CHATTING_ACTIVITY);
		intent.putExtra(EXTRA_UID, friendUid);
		// Both voice extras are always written, even when realTimeVoiceBeCalling is false. The
		// time is a long and must be read with getLongExtra, as parseChatIntent does.
		intent.putExtra(EXTRA_REAL_TIME_VOICE_BE_CALLING, realTimeVoiceBeCalling);
		intent.putExtra(EXTRA_REAL_TIME_VOICE_BE_CALLING_TIME, realTimeVoiceBeCallingTime);
		return intent;
	}

	/**
	 * @return [好友uid(String), 是否收到了实时语音请求(Boolean), 收到请求的时间(Long)]
	 */
	public static ArrayList<Object> parseChatIntent(Intent intent)
	{
		// Index 0 is the uid (null if absent), index 1 a Boolean defaulting to false, and index 2
		// a Long defaulting to 0. The list always holds three entries.
		ArrayList<Object> ret = new ArrayList<>();
		ret.add(intent.getStringExtra(EXTRA_UID));
		ret.add(intent.getBooleanExtra(EXTRA_REAL_TIME_VOICE_BE_CALLING, false));
		ret.add(intent.getLongExtra(EXTRA_REAL_TIME_VOICE_BE_CALLING_TIME, 0L));
		return ret;
	}

	/**
	 * 与陌生人临时聊天的界面。本地用户的好友数上限一并带上，供界面上“加好友”时检查。
	 */
	public static Intent createTempChatIntent(Context context, String uid, String nickName)
	{
		// The local user is looked up when the Intent is built, so the stored limit reflects the
		// account at that moment. The result may be null, which the lines below handle.
		RosterElementEntityNew localUser = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
		Intent intent = create(context, TEMP_CHATTING_ACTIVITY);
		intent.putExtra(EXTRA_UID, uid);
		intent.putExtra(EXTRA_NICKNAME, nickName);
		// With no local user, the string "1" is passed to CommonUtils.getIntValue in place of the
		// user's max-friend string. Whatever it returns is stored as an int extra.
		intent.putExtra(EXTRA_MAX_FRIEND, CommonUtils.getIntValue(localUser == null ? "1" : localUser.getMaxFriend()));
		return intent;
	}

	/**
	 * @return [对方uid(String), 对方昵称(String), 本地用户的好友数上限(Integer)]
	 */
	public static ArrayList<Object> parseTempChatIntent(Intent intent)
	{
		ArrayList<Object> ret = new ArrayList<>();
		ret.add(intent.getStringExtra(EXTRA_UID));
		ret.add(intent.getStringExtra(EXTRA_NICKNAME));
		// A missing limit reads as 0, which EXTRA_MAX_FRIEND documents as no limit.
		ret.add(intent.getIntExtra(EXTRA_MAX_FRIEND, 0));
		return ret;
	}

	/**
	 * 群聊界面。
	 */
	public static Intent createGroupChatIntent(Context context, String gid, String gname)
	{
		Intent intent = create(context, GROUP_CHATTING_ACTIVITY);
		intent.putExtra(EXTRA_GID, gid);
		intent.putExtra(EXTRA_GNAME, gname);
		return intent;
	}

	/**
	 * @return [群id, 群名称]
	 */
	public static ArrayList<String> parseBBSChatIntent(Intent intent)
	{
		// Reads what createGroupChatIntent writes, despite the different name. Both elements are
		// null when the extras are absent, and the list always has two entries.
		ArrayList<String> ret = new ArrayList<>();
		ret.add(intent.getStringExtra(EXTRA_GID));
		ret.add(intent.getStringExtra(EXTRA_GNAME));
		return ret;
	}

	/**
	 * 单聊的聊天信息（设置）界面。
	 */
	public static Intent createChatInfoIntent(Context context, String uid, String nickName)
	{
		Intent intent = create(context, CHAT_INFO_ACTIVITY);
		intent.putExtra(EXTRA_UID, uid);
		intent.putExtra(EXTRA_NICKNAME, nickName);
		return intent;
	}

	/**
	 * @return [对方uid, 对方昵称]
	 */
	public static ArrayList<String> parseChatInfoIntent(Intent intent)
	{
		// Mirrors createChatInfoIntent. A missing uid or nickname comes back as a null element
		// rather than a shorter list.
		ArrayList<String> ret = new ArrayList<>();
		ret.add(intent.getStringExtra(EXTRA_UID));
		ret.add(intent.getStringExtra(EXTRA_NICKNAME));
		return ret;
	}

	// ------------------------------------------------------------------ 聊天中的功能界面
	/**
	 * 大文件查看（下载、打开）界面。
	 *
	 * @param dir 文件所在（或下载后保存到）的目录
	 * @param isLocal true表示是本地已有的文件
	 */
	public static Intent createBigFileViewerIntent(Context context, String fileName, String dir, String md5
			, long fileLength, boolean isLocal)
	{
		// fileLength is stored as a long extra and isLocal as a boolean extra. Readers must use
		// getLongExtra and getBooleanExtra, because Bundle's typed getters return the default when
		// the stored type differs.
		Intent intent = create(context, BIG_FILE_VIEWER_ACTIVITY);
		intent.putExtra(EXTRA_BIG_FILE_NAME, fileName);
		intent.putExtra(EXTRA_BIG_FILE_DIR, dir);
		intent.putExtra(EXTRA_BIG_FILE_MD5, md5);
		intent.putExtra(EXTRA_BIG_FILE_LENGTH, fileLength);
		intent.putExtra(EXTRA_BIG_FILE_IS_LOCAL, isLocal);
		return intent;
	}

	/**
	 * 选择好友（发送名片）的界面。
	 *
	 * @param chatType 见Const.CHAT_TYPE_*
	 * @param toId 聊天对象的uid或gid
	 */
	public static Intent createUserChooseActivityIntent(Activity activity, int usedFor, String chatType, String toId)
	{
		// The Activity is used only as the Context for the package name in create.
		Intent intent = create(activity, USER_CHOOSE_ACTIVITY);
		intent.putExtra(EXTRA_USED_FOR, usedFor);
		intent.putExtra(EXTRA_CHAT_TYPE, chatType);
		intent.putExtra(EXTRA_TO_ID, toId);
		return intent;
	}

	/**
	 * @return [用途(Integer), 聊天类型(String), 聊天对象的uid或gid(String)]
	 */
	public static ArrayList<Object> parseUserChooseActivityIntent(Intent intent)
	{
		ArrayList<Object> ret = new ArrayList<>();
		// A missing purpose reads as 0 here, unlike parseGroupMemberActivityIntent, which uses -1.
		ret.add(intent.getIntExtra(EXTRA_USED_FOR, 0));
		ret.add(intent.getStringExtra(EXTRA_CHAT_TYPE));
		ret.add(intent.getStringExtra(EXTRA_TO_ID));
		return ret;
	}

	/**
	 * 图片预览并发送的界面。
	 *
	 * @param usedFor 图片的用途
	 * @param imagePath 图片的路径
	 * @param toId 聊天对象的uid或gid
	 * @param chatType 见Const.CHAT_TYPE_*
	 */
	public static Intent createPreviewAndSendActivityIntent(Activity activity, int usedFor, String imagePath
			, String toId, String chatType)
	{
		// Extras are put in the order usedFor, path, toId, chatType, the same order the parse
		// method returns them. So index 1 is the image path and index 3 the chat type, which
		// differs from parseUserChooseActivityIntent.
		Intent intent = create(activity, PREVIEW_AND_SEND_ACTIVITY);
		intent.putExtra(EXTRA_USED_FOR, usedFor);
		intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
		intent.putExtra(EXTRA_TO_ID, toId);
		intent.putExtra(EXTRA_CHAT_TYPE, chatType);
		return intent;
	}

	/**
	 * @return [用途(Integer), 图片路径(String), 聊天对象的uid或gid(String), 聊天类型(String)]
	 */
	public static ArrayList<Object> parsePreviewAndSendActivityIntent(Intent intent)
	{
		ArrayList<Object> ret = new ArrayList<>();
		ret.add(intent.getIntExtra(EXTRA_USED_FOR, 0));
		ret.add(intent.getStringExtra(EXTRA_IMAGE_PATH));
		ret.add(intent.getStringExtra(EXTRA_TO_ID));
		ret.add(intent.getStringExtra(EXTRA_CHAT_TYPE));
		return ret;
	}

	/**
	 * 短视频录制界面。
	 */
	public static Intent createShortVideoRecordActivityIntent(Activity activity)
	{
		// The recording screen is opened without any extras.
		return create(activity, SHORT_VIDEO_RECORD_ACTIVITY);
	}

	/**
	 * 选取（发送）位置的界面。
	 */
	public static Intent createGetLocationActivityIntent(Activity activity)
	{
		return create(activity, GET_LOCATION_ACTIVITY);
	}

	/**
	 * 查看位置的界面。
	 */
	public static Intent createViewLocationActivityIntent(Context context, LocationMeta locationMeta)
	{
		// The LocationMeta is stored as a Serializable extra under the key that
		// parseViewLocationActivityIntent reads.
		Intent intent = create(context, VIEW_LOCATION_ACTIVITY);
		intent.putExtra(EXTRA_LOCATION_META, locationMeta);
		return intent;
	}

	/**
	 * Returns null when no location was put. If another Serializable type sits under
	 * EXTRA_LOCATION_META, the cast throws ClassCastException.
	 */
	public static LocationMeta parseViewLocationActivityIntent(Intent intent)
	{
		return (LocationMeta) intent.getSerializableExtra(EXTRA_LOCATION_META);
	}

	// ------------------------------------------------------------------ 好友
	/**
	 * 查找（添加）好友的界面。
	 */
	public static Intent createFindFriendIntent(Context context)
	{
		return create(context, FIND_FRIEND_ACTIVITY);
	}

	/**
	 * 随机找人结果界面读取查找条件。
	 *
	 * @return [在线条件, 性别条件]
	 */
	public static ArrayList<String> parseFriendInfoListIntent(Intent intent)
	{
		// Index 0 is the online condition and index 1 the sex condition. Each is null when its
		// extra is missing, and the list always holds two entries.
		ArrayList<String> ret = new ArrayList<>();
		ret.add(intent.getStringExtra(EXTRA_ONLINE_CONDITION));
		ret.add(intent.getStringExtra(EXTRA_SEX_CONDITION));
		return ret;
	}

	/**
	 * 用户信息界面。
	 */
	public static Intent createFriendInfoIntent(Context context, RosterElementEntityNew friendInfo)
	{
		Intent intent = create(context, FRIEND_INFO_ACTIVITY);
		// The RosterElementEntityNew is put as a Serializable extra under EXTRA_FRIEND_INFO, the
		// key that parseFriendInfoIntent reads.
		intent.putExtra(EXTRA_FRIEND_INFO, friendInfo);
		return intent;
	}

	/**
	 * @return [用户信息(RosterElementEntityNew)]
	 */
	public static ArrayList<Object> parseFriendInfoIntent(Intent intent)
	{
		ArrayList<Object> ret = new ArrayList<>();
		// The element is left as an uncast Serializable, or null, so a caller that needs
		// RosterElementEntityNew must cast it.
		ret.add(intent.getSerializableExtra(EXTRA_FRIEND_INFO));
		return ret;
	}

	/**
	 * 好友备注编辑界面。
	 */
	public static Intent createFriendRemarkEditIntent(Context context, String friendUid)
	{
		Intent intent = create(context, FRIEND_REMARK_EDIT_ACTIVITY);
		intent.putExtra(EXTRA_UID, friendUid);
		return intent;
	}

	/**
	 * @return [好友uid(String)]
	 */
	public static ArrayList<Object> parseFriendRemarkEditIntent(Intent intent)
	{
		// Returns a one-element list rather than the bare uid, which keeps the list style of the
		// other parse methods.
		ArrayList<Object> ret = new ArrayList<>();
		ret.add(intent.getStringExtra(EXTRA_UID));
		return ret;
	}

	/**
	 * 处理一条好友请求的界面。
	 */
	public static Intent createFriendReqProcessIntent(Context context, RosterElementEntity friendInfo)
	{
		Intent intent = create(context, FRIEND_REQ_PROCESS_ACTIVITY);
		// Sets only EXTRA_FRIEND_REQ_INFO, so an Intent from this builder carries no group
		// request. The group variant uses the same activity with EXTRA_GROUP_REQ_INFO.
		intent.putExtra(EXTRA_FRIEND_REQ_INFO, friendInfo);
		return intent;
	}

	/**
	 * 处理一条入群请求的界面（与好友请求是同一界面）。
	 */
	public static Intent createGroupReqProcessIntent(Context context, GroupVerifyBean groupVerifyBean)
	{
		// Same target as createFriendReqProcessIntent, but only the GroupVerifyBean under
		// EXTRA_GROUP_REQ_INFO is set.
		Intent intent = create(context, FRIEND_REQ_PROCESS_ACTIVITY);
		intent.putExtra(EXTRA_GROUP_REQ_INFO, groupVerifyBean);
		return intent;
	}

	/**
	 * 验证提醒（好友请求、入群请求列表）界面。
	 */
	public static Intent createVerificationRemindersActivityIntent(Context context)
	{
		// Opens the request list with no extras. NotificationPromptHelper uses this Intent for
		// both friend request and group request notices.
		return create(context, FRIENDS_REQ_LIST_ACTIVITY);
	}

	/**
	 * 邮件邀请好友的界面。
	 */
	public static Intent createInviteFriendIntent(Activity activity)
	{
		// Passes a null mail, so the key exists in the Intent but parseInviteFriendIntent still
		// returns null.
		return createInviteFriendIntent(activity, null);
	}

	/**
	 * 邮件邀请好友的界面，预填对方邮箱。
	 */
	public static Intent createInviteFriendIntent(Activity activity, String mail)
	{
		Intent intent = create(activity, INVITE_FRIEND_ACTIVITY);
		intent.putExtra(EXTRA_MAIL, mail);
		return intent;
	}

	/**
	 * @return 预填的对方邮箱，没有时为null
	 */
	public static String parseInviteFriendIntent(Intent intent)
	{
		// Returns null both when no mail was put and when null was put explicitly.
		return intent.getStringExtra(EXTRA_MAIL);
	}

	/**
	 * 用户的相册界面。
	 *
	 * @param canManage true表示是本地用户自已的（可上传、删除）
	 */
	public static Intent createPhotosViewActivityIntent(Context context, String uid, boolean canManage)
	{
		// The uid and canManage keys are the same ones createPVoiceViewActivityIntent uses, so
		// both screens read EXTRA_UID and EXTRA_CAN_MANAGE.
		Intent intent = create(context, PHOTOS_VIEW_ACTIVITY);
		intent.putExtra(EXTRA_UID, uid);
		intent.putExtra(EXTRA_CAN_MANAGE, canManage);
		return intent;
	}

	/**
	 * 用户的语音介绍界面。
	 *
	 * @param canManage true表示是本地用户自已的（可录制、删除）
	 */
	public static Intent createPVoiceViewActivityIntent(Context context, String uid, boolean canManage)
	{
		Intent intent = create(context, PVOICE_VIEW_ACTIVITY);
		intent.putExtra(EXTRA_UID, uid);
		intent.putExtra(EXTRA_CAN_MANAGE, canManage);
		return intent;
	}

	// ------------------------------------------------------------------ 群
	/**
	 * 群列表界面。
	 *
	 * @param goHomeOnBackPressed 按返回键时是否回到桌面
	 */
	public static Intent createGroupsIntent(Context context, boolean goHomeOnBackPressed)
	{
		Intent intent = create(context, GROUPS_ACTIVITY);
		// The flag is always written, so parseGroupsIntent returns a one-element list for every
		// Intent built here.
		intent.putExtra(EXTRA_GO_HOME_ON_BACK_PRESSED, goHomeOnBackPressed);
		return intent;
	}

	/**
	 * @return 有该参数时为[按返回键时是否回到桌面(Boolean)]，没有时为空列表
	 */
	public static ArrayList<Object> parseGroupsIntent(Intent intent)
	{
		ArrayList<Object> ret = new ArrayList<>();
		// hasExtra separates an Intent that never carried the flag from one that carried false.
		// The first gives an empty list, the second gives [false].
		if (intent.hasExtra(EXTRA_GO_HOME_ON_BACK_PRESSED))
			ret.add(intent.getBooleanExtra(EXTRA_GO_HOME_ON_BACK_PRESSED, false));
		return ret;
	}

	/**
	 * 群信息界面。
	 *
	 * @param adminUid 群管理员的uid（多个时用逗号分隔）
	 */
	public static Intent createGroupInfoIntent(Context context, GroupEntity groupInfo, String adminUid)
	{
		Intent intent = create(context, GROUP_INFO_ACTIVITY);
		// adminUid stays a single String such as "u1,u2"; it is not stored as a list.
		intent.putExtra(EXTRA_GROUP_INFO, groupInfo);
		intent.putExtra(EXTRA_ADMIN_UID, adminUid);
		return intent;
	}

	/**
	 * @return [群信息(GroupEntity), 群管理员的uid(String)]
	 */
	public static ArrayList<Object> parseGroupInfoIntent(Intent intent)
	{
		ArrayList<Object> ret = new ArrayList<>();
		// Index 0 is an uncast Serializable, or null, and index 1 is the admin uid String.
		ret.add(intent.getSerializableExtra(EXTRA_GROUP_INFO));
		ret.add(intent.getStringExtra(EXTRA_ADMIN_UID));
		return ret;
	}

	/**
	 * 群成员界面（建群选人、查看/删除成员、邀请、转让、@、设置管理员等，由usedFor区分）。
	 *
	 * @param usedFor 用途
	 * @param gid 群id（建群时为null）
	 * @param isGroupOwner 当前用户是否是群主
	 * @param defaultSelectedUid 默认选中的uid，可为null
	 */
	public static Intent createGroupMemberActivityIntent(Context context, int usedFor, String gid
			, boolean isGroupOwner, String defaultSelectedUid)
	{
		// gid and defaultSelectedUid may be null. putExtra stores the null, so getStringExtra
		// returns null, the same as when the key is absent.
		Intent intent = create(context, GROUP_MEMBER_ACTIVITY);
		intent.putExtra(EXTRA_USED_FOR, usedFor);
		intent.putExtra(EXTRA_GID, gid);
		intent.putExtra(EXTRA_IS_GROUP_OWNER, isGroupOwner);
		intent.putExtra(EXTRA_DEFAULT_SELECTED_UID, defaultSelectedUid);
		return intent;
	}

	/**
	 * 没有这些参数时，用途为-1、群主标识为false。
	 *
	 * @return [用途(Integer), 群id(String), 是否群主(Boolean), 默认选中的uid(String)]
	 */
	public static ArrayList<Object> parseGroupMemberActivityIntent(Intent intent)
	{
		ArrayList<Object> ret = new ArrayList<>();
		// The default is -1, not the 0 the other parsers use, so a missing purpose can be told
		// apart from purpose 0. A missing owner flag reads as false.
		ret.add(intent.getIntExtra(EXTRA_USED_FOR, -1));
		ret.add(intent.getStringExtra(EXTRA_GID));
		ret.add(intent.getBooleanExtra(EXTRA_IS_GROUP_OWNER, false));
		ret.add(intent.getStringExtra(EXTRA_DEFAULT_SELECTED_UID));
		return ret;
	}

	/**
	 * 扫码加群的界面。
	 *
	 * @param qrCodeValue 二维码中的数据（格式为“gid_分享者uid”）
	 */
	public static Intent createJoinGroupIntent(Context context, String qrCodeValue)
	{
		Intent intent = create(context, JOIN_GROUP_ACTIVITY);
		// The scanned text is stored exactly as given; it is not split into gid and sharer uid
		// here.
		intent.putExtra(EXTRA_QRCODE_VALUE, qrCodeValue);
		return intent;
	}

	/**
	 * @return [二维码中的数据(String)]
	 */
	public static ArrayList<Object> parseJoinGroupIntent(Intent intent)
	{
		ArrayList<Object> ret = new ArrayList<>();
		// A one-element list holding the raw QR text, which is null if absent.
		ret.add(intent.getStringExtra(EXTRA_QRCODE_VALUE));
		return ret;
	}

	// ------------------------------------------------------------------ 二维码
	/**
	 * 扫描二维码的界面。
	 */
	public static Intent createQRCodeScanIntent(Context context)
	{
		return create(context, QRCODE_SCAN_ACTIVITY);
	}

	/**
	 * 显示我的二维码名片的界面。
	 *
	 * @return 没有本地用户（未登录）时为null
	 */
	public static Intent createQRCodeGenerateMyIntent(Context context)
	{
		// Reads the logged-in user at call time. Without one, no Intent is built, so callers must
		// check for null before starting it.
		RosterElementEntityNew localUser = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
		if (localUser == null)
			return null;
		Intent intent = create(context, QRCODE_GENERATE_ACTIVITY);
		intent.putExtra(EXTRA_QRCODE_TYPE, QRCODE_TYPE_USER);
		// Type QRCODE_TYPE_USER (0), with the local user's uid as the id.
		intent.putExtra(EXTRA_QRCODE_ID, localUser.getUser_uid());
		return intent;
	}

	/**
	 * 显示群二维码名片的界面。
	 */
	public static Intent createQRCodeGenerateGroupIntent(Context context, String gid)
	{
		Intent intent = create(context, QRCODE_GENERATE_ACTIVITY);
		// Same activity and keys as the user card. Only the type value QRCODE_TYPE_GROUP (1) tells
		// them apart.
		intent.putExtra(EXTRA_QRCODE_TYPE, QRCODE_TYPE_GROUP);
		intent.putExtra(EXTRA_QRCODE_ID, gid);
		return intent;
	}
}
