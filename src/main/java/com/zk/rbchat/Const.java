/*
 * Holds the app-wide constants for the chat client. These cover message timing rules, HTTP
 * endpoints built by appending paths to a server root, and the IM server address and port. They
 * also set local size limits and storage folders, paging sizes for chat views, and string keys and
 * type codes. Derived endpoints are filled in the order they appear when the interface is first
 * initialized.
 */
package com.zk.rbchat;

/**
 * Fields whose value comes from a method call, such as ServerSetting.map, are not compile-time
 * constants: they are computed when the interface is initialized and read at run time. Plain
 * literals, by contrast, are copied into each class that uses them at compile time.
 */
public interface Const {
	
	//***************** 以下为Robotime App自已的业务常量 Begin ******************//
	/**
	 * 仿微信APP的会话消息发送时候，是否显示消息时间出来的标识值:
	 * 单位为：毫秒。
	 * 即当前面1条发送的消息与紧随其后要发送的此消息的时间间隔（间隔多长就显示多长），才显示时间出来；
	 * 默认大于等于120秒的时候，才显示消息的发送时间出来
	 */
	public final static int CHATTING_MESSAGE_SHOW_TIME_INTERVAL = 2 * 60 * 1000;
	
	/**
	 * 聊天消息可以被撤回的时间间隔（单位：分钟）
	 */
	public final static int CHATTING_MESSAGE_CAN_BE_REVOKE_TIME = 2;
	
	/** 
	 * 主页标识
	 */
	public final static int HOME_URL = 100001;
	/** 
	 * 短视频拍摄标识
	 */
	public final static int RELEASE_VIDEO = 100000;
	
	//***************** 以下为Robotime App自已的业务常量 End ******************//

	//***************** 以下为HTTP通讯相关常量 Begin ******************//
	/**
	 * HTTP通信控制器跟路径。
	 * 本类中以XX_XX_XX_CONTROLLER_URL开头的URL定义，都由此根路径拼接而成。
	 */
	String HTTP_PAN = ServerSetting.map("http://203.0.113.10:8083/file");
	/**
	 * Every controller URL below is this root plus a relative path joined by plain concatenation,
	 * with no separator added, so the root must end with a slash; for example the avatar download
	 * URL becomes root + api/file/userAvatarDownloader. It has to stay declared above its users,
	 * because interface fields initialize in textual order and a later declaration would still be
	 * null.
	 */
	String HTTP_SERVER_ROOT_URL = ServerSetting.map("http://203.0.113.10:8081/");
	/**
	 * Unlike its neighbours this literal does not go through ServerSetting.map, so it is a
	 * compile-time constant inlined into each class that reads it.
	 */
	String HTTP_KNOWLEDGE_URL = "http://knowledge.example";
	String LIVE_URL = ServerSetting.map("http://203.0.113.20:50001/zklk/getToken");
	/**
	 * Alias of the root, holding the same mapped value.
	 */
	String HTTP_COMMON_CONTROLLER_URL = HTTP_SERVER_ROOT_URL;

	/** 个人用户头像的访问URL */
	String AVATAR_DOWNLOAD_CONTROLLER_URL_ROOT = HTTP_SERVER_ROOT_URL + "api/file/userAvatarDownloader";
	/** 个人用户头像上传URL */
	String AVATAR_UPLOAD_CONTROLLER_URL_ROOT = HTTP_SERVER_ROOT_URL + "api/file/UserAvatarUploader";
	
	/** 用户相册图片上传url */
	String MY$PHOTO_UPLOAD_CONTROLLER_URL_ROOT = HTTP_SERVER_ROOT_URL + "api/file/myPhotoUploader";
	/** 用户语音相册语音文件上传url */
	String MY$VOICE_UPLOAD_CONTROLLER_URL_ROOT = HTTP_SERVER_ROOT_URL + "MyVoiceUploader";
	
	/**短视频文件上传 */
	String SHORTVIDEO_UPLOADER_CONTROLLER_URL_ROOT = HTTP_SERVER_ROOT_URL + "api/file/shortVideoUploader";
	/** 短视频文件下载 */
	String SHORTVIDEO_DOWNLOADER_CONTROLLER_URL_ROOT = HTTP_SERVER_ROOT_URL + "api/file/shortVideoDownloader";
	/** 短视频的缩略图（封面图）文件的上传 */
	String SHORTVIDEO_THUMB_UPLOADER_CONTROLLER_URL_ROOT = HTTP_SERVER_ROOT_URL + "/api/file/shortVideoThumbUploader";
	/** 短视频的缩略图（封面图）文件的下载 */
	String SHORTVIDEO_THUMB_DOWNLOADER_CONTROLLER_URL_ROOT = HTTP_SERVER_ROOT_URL + "api/file/shortVideoThumbDownloader";
	
	/** 聊天图片上传url */
	String MSG$IMG_UPLOAD_CONTROLLER_URL_ROOT = HTTP_SERVER_ROOT_URL + "MsgImageUploader";
	/** 聊天语音上传url */
	String VOICE$MSG_UPLOAD_CONTROLLER_URL_ROOT = HTTP_SERVER_ROOT_URL + "MsgVoiceUploader";
	
	/**
	 * 位置消息的小地图缩略图上传url
	 */
	String LOCATION_PREVIEW_UPLOADER_CONTROLLER_URL_ROOT = HTTP_SERVER_ROOT_URL + "LocationPreviewUploader";
	
	/** 大文件网络上传控制器url.*/
	String BIG_FILE_UPLOADER_CONTROLLER_URL_ROOT = HTTP_SERVER_ROOT_URL + "api/file/bigFileUploader";
	/** 大文件网络下载控制器url */
	String BIG_FILE_DOWNLOADER_CONTROLLER_URL_ROOT = HTTP_SERVER_ROOT_URL + "api/file/bigFileDownloader";
	/** 二进制文件网络下载控制器url */
	String BBONERAY_DOWNLOAD_CONTROLLER_URL_ROOT = HTTP_SERVER_ROOT_URL + "api/file/binaryDownloader";
	//***************** 以下为HTTP通讯相关常量 End ******************//
	/**
	 * 注册服务协议
	 */
	String RBCHAT_REGISTER_AGREEMENT_CN_URL = HTTP_SERVER_ROOT_URL + "clause/agreement_cn.html";
	/**
	 * The agreement, privacy and help pages each come as a pair under clause/: a Chinese page
	 * whose name ends in _cn and an English page without the suffix.
	 */
	String RBCHAT_REGISTER_AGREEMENT_EN_URL = HTTP_SERVER_ROOT_URL  + "clause/agreement.html";

	/**
	 * 服务隐私政策
	 */
	String RBCHAT_PRIVACY_CN_URL = HTTP_SERVER_ROOT_URL + "clause/privacy_cn.html";
	String RBCHAT_PRIVACY_EN_URL = HTTP_SERVER_ROOT_URL  + "clause/privacy.html";

	/**
	 * 常见问题
	 */
	String RBCHAT_QNA_CN_URL = HTTP_SERVER_ROOT_URL + "clause/qna_cn.html";
	String RBCHAT_QNA_EN_URL = HTTP_SERVER_ROOT_URL  + "clause/qna.html";

	//***************** 以下为IM即时通讯（长连接/心跳/UDP）相关配置常量  Begin ******************//
	/** 服务器的ip* */
	String IM_SERVER_IP  = ServerSetting.map("203.0.113.10");
	/** 服务器的端口*/
	int IM_SERVER_PORT = 9903;
	//***************** 以上为IM即时通讯（长连接/心跳/UDP）相关配置常量  End ******************//

	//***************** 以下为App本地目录相关配置常量  Begin ******************//
	/** 聊天时候发送的文件允许最大大小，单位：byte */
	long SEND_FILE_DATA_MAX_LENGTH = 25 * 1024 * 1024;// 25M

	/** 聊天时候发送的短视频文件允许最大大小，单位：byte */
	long SEND_SHORT_VIDEO_DATA_MAX_LENGTH = 50 * 1024 * 1024;// 50M

	/** 短视频录制的最大时长 */
	int SHORT_VIDEO_RECORD_MAX_TIME = 10000;

	/** 聊天时候本地存储的图片文件允许最大大小（此大小不等考虑缩放哦），单位：byte */
	long LOCAL_IMAGE_FILE_DATA_MAX_LENGTH = 30 * 1024 * 1024;// 30M
	/** 聊天时候本地存储的语音文件允许最大大小，单位：byte */
	long LOCAL_VOICE_FILE_DATA_MAX_LENGTH = 1024 * 1024;// 1M
	/** 聊天时候本地存储的对方发来的语音文件允许最大大小，单位：byte */
	long LOCAL_PVOICE_FILE_DATA_MAX_LENGTH = 1024 * 1024;// 1M
	/** 聊天时候本地存储的图片文件（图片相册） 允许最大大小（此大小不等考虑缩放哦），单位：byte */
	long LOCAL_PHOTO_FILE_DATA_MAX_LENGTH = 30 * 1024 * 1024;// 30M
	/**
	 * Size cap for avatar images, 2 * 1024 * 1024 = 2,097,152 bytes. The size products in this
	 * block are evaluated as int and then widened to long; this stays in range because the
	 * largest, 50 * 1024 * 1024 = 52,428,800, is far below the int maximum.
	 */
	long LOCAL_AVATAR_FILE_DATA_MAX_LENGTH = 2 * 1024 * 1024;// 2M
	/** 上传头像等图片时候将图片重新编码到本地时的图片质量(与LOCAL_AVATAR_FILE_DATA_MAX_LENGTH常量配合使用)*/
	int LOCAL_AVATAR_IMAGE_QUALITY = 75;
	
	/** App存在于手机里的文件目录（相对路径） */
	String DIR_KCHAT_WORK_RELATIVE_ROOT = "/rainbowchatx_pro";

	/** （通行证/正式版）App存在于手机里的图片文件目录 */
	String DIR_KCHAT_IMG_RELATIVE_DIR = DIR_KCHAT_WORK_RELATIVE_ROOT + "/img";
	/** （通行证/正式版）App存在于手机里收到的文件目录 */
	String DIR_KCHAT_FILE_RELATIVE_DIR = DIR_KCHAT_WORK_RELATIVE_ROOT + "/file";
	/** （通行证/正式版）App存在于手机里发出的语音文件目录 */
	String DIR_KCHAT_SENDVOICE_RELATIVE_DIR = DIR_KCHAT_WORK_RELATIVE_ROOT + "/voice";
	/** （通行证/正式版）App存在于手机里收到对方发来的语音文件目录 */
	String DIR_KCHAT_PVOICE_RELATIVE_DIR = DIR_KCHAT_WORK_RELATIVE_ROOT + "/pvoice";
	/** （通行证/正式版）App存在于手机里收到对方发来的短视频文件目录 */
	String DIR_KCHAT_SHORTVIDEO_RELATIVE_DIR = DIR_KCHAT_WORK_RELATIVE_ROOT + "/shortvideo";
	/** （通行证/正式版）App存在于手机里个人相册图像缓存文件目录 */
	String DIR_KCHAT_PHOTO_RELATIVE_DIR = DIR_KCHAT_WORK_RELATIVE_ROOT + "/photo";

	/** 聊天界面更多功能中表情面板每页展示的表情数量 */
	int GIFTS_TOOLS_PAGER_EVERY_PAGE_NUM = 8;

	/** 聊天界面更多功能面板每页展示的工具们 每页显示的列数*/
	int MORE_FUNCTIONS_PAGER_EVERY_PAGE_COLUMNS = 4;
	/** 聊天界面更多功能面板每页展示的工具们 每页显示的行数*/
	int MORE_FUNCTIONS_PAGER_EVERY_PAGE_LINES = 2;

	/** 聊天界面（群聊和单聊）每次展示的消息条数，更多的需要从数据库加载来展示 */
	int SQLITE_CHAT_MESSAGE_LIMIT = 19;
	/** 查找更多聊天消息记录的时候，每次从数据库中预先查出并缓存的消息条数。 */
	int SQLITE_CHAT_MESSAGE_SOTRE_RANGE = 30;

//***************** 以上为App本地目录相关配置常量  End ******************//

	int  version  = 1;

	/**
	 * SYSTEM, CUSTOMER and PAY are held as String values, so ids are matched against them as text
	 * with equals.
	 */
	String SYSTEM = "10000";

	String CUSTOMER = "10010";
	String PAY = "10002";

	/**
	 *  dialog 类型
	 */
	public final static String PWS = "PWS";

	//***************** 以下为设备信息定义 Begin ******************//
	/** 设置是否展示截屏界面 */
	public final static boolean SCREENSHOT = true;

	public final static String SCREEN_SHOTS= "screen_shots";

	/**
	 * DEVICE_ID and COMPANY_CODE each hold their own name as text, not an actual device id or
	 * company code.
	 */
	String DEVICE_ID = "DEVICE_ID";
	String COMPANY_CODE = "COMPANY_CODE";
	/**
	 * The OS type is kept as the string "0", not as an int.
	 */
	String OSTYPE = "0";

	/**
	 * 官方网址
	 */
	String RBCHAT_OFFICAL_WEBSITE = "http://www.chat-community.example";

	/**
	 * 官方邮箱
	 */
	String RBCHAT_OFFICAL_MAIL = "support@chat-community.example";

	/** 是否关闭实时音视频服务 */
	boolean NO_REAL_TIME_VOICE$VEDIO_SERVICE = false;

	/**
	 * Key name for the font size setting, not a size value.
	 */
	public static final String FONT_SIZE = "font_size";

	/**
	 * The chat background setting and its image path use two separate keys.
	 */
	public static final String SET_CHAT_BACKGROUND = "chat_background";
	public static final String SET_CHAT_BACKGROUND_PATH = "chat_background_path";
	/**
	 * String.valueOf turns the type codes 0, 1 and 2 into "0", "1" and "2". Because they come from
	 * a method call, they are not compile-time constants and cannot be used as switch case labels.
	 */
	String CHAT_TYPE_FREIDN$CHAT = String.valueOf(0);
	String CHAT_TYPE_GUEST$CHAT = String.valueOf(1);
	String CHAT_TYPE_GROUP$CHAT = String.valueOf(2);

}
