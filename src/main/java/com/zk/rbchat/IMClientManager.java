/*
 * Owns the client side of the IM session. The constructor points the IM SDK at the configured
 * server, then builds the SDK event listeners, data providers, big-file transfer managers, revoke
 * manager and mall client in one pass guarded by an init flag. Other code reads these through
 * getters, along with mutable fields recording which chat, temporary chat, group chat or video
 * screen is in front. releaseMobileIMSDK tears the SDK down, clears the flag and nulls most of
 * that state, so initMobileIMSDK must run again before providers are read. doLogoutIMServer sends
 * a logout in the background, then releases.
 */
package com.zk.rbchat;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.selsatec.android.widget.WidgetUtils;
import com.zk.bean.AppConfig;
import com.zk.bean.RosterElementEntityNew;
import com.zk.mall.MallGlobal;
import com.zk.mall.MallGlobalImpl;
import com.zk.rbchat.cache.AlarmsProvider;
import com.zk.rbchat.cache.FaceDataProvider;
import com.zk.rbchat.cache.FriendsListProvider;
import com.zk.rbchat.cache.FriendsReqProvider;
import com.zk.rbchat.cache.GroupsMessagesProvider;
import com.zk.rbchat.cache.GroupsProvider;
import com.zk.rbchat.cache.MessagesProvider;
import com.zk.rbchat.logic.chat_friend.vv.IVideoActivity;
import com.zk.rbchat.logic.chat_friend.vv.VVP2PProvider;
import com.zk.rbchat.logic.chat_group.impl.ProhibitSpeechCheckerProvider;
import com.zk.rbchat.logic.chat_root.impl.MessageRevokingManager;
import com.zk.rbchat.network.http.bigfile.BigFileDownloadManager;
import com.zk.rbchat.network.http.bigfile.BigFileUploadManager;
import com.zk.rbchat.network.im.ChatBaseEventListener;
import com.zk.rbchat.network.im.ChatMessageEventListener;
import com.zk.rbchat.network.im.MessageQoSListener;

import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslContextBuilder;

import java.util.Observer;

import net.x52im.mobileimsdk.android.ClientCoreSDK;
import net.x52im.mobileimsdk.android.conf.ConfigEntity;
import net.x52im.mobileimsdk.android.core.LocalDataSender;
import net.x52im.mobileimsdk.android.utils.MBThreadPoolExecutor;

/**
 * IM客户端的管理器类，主要封装了IM的登陆/注销、初始化、资源释放、
 *  SDK层的各种Provider/Listener管理 等。
 */
public class IMClientManager implements MallGlobal.RobotimeMallProvider{
	private static String TAG = "IMClientManager";

	static {
		// Runs once when the class is loaded, before any instance exists, setting a static field
		// on WidgetUtils.
		WidgetUtils.toastTypeSurport = 31;
	}

	//【通用IM框架接口依赖接口开始】
	/** 通用IM框架之“基础事件”实现类，内含登陆成功、掉线、登出的后续处理代码 */
	private ChatBaseEventListener baseEventListener = null;
	/** 通用IM框架之“消息与用户数据交互”事件的实现类，里面包含了即时聊天信息的处理  */
	private ChatMessageEventListener transDataListener = null;
	/** 通用IM框架之“消息送达保证机制”事件的实现类，里面包含了即时聊天信息的送达QoS质量保证 */
	private MessageQoSListener messageQoSListener = null;

	/** 本地用户信息, TODO:此处也可以换为数据层实时读取即可，不需在内存中存储 */
	private RosterElementEntityNew localUserInfo = null;
	/** 本地app配置信息 */
	private AppConfig appConfig = null;
	/** 数据提供者，负责缓存单聊消息 */
	private MessagesProvider messagesProvider = null;
	/** 数据提供者，负责缓存群聊消息 */
	private GroupsMessagesProvider groupsMessagesProvider = null;
	/** 数据提供者，它仅负责听从和响应数据库相应数据的增、删、改和查等 */
	private AlarmsProvider alarmsProvider = null;
	/** 数据提供者，好友列表 */
	private FriendsListProvider friendsListProvider = null;
	/** 数据提供者，群列表 */
	private GroupsProvider groupsProvider = null;

	/** 数据提供者，表情数据（首次获取时才创建） */
	private FaceDataProvider faceDataProvider = null;

	/** 数据提供者，负责存储：新朋友邀请请求数据 */
	private FriendsReqProvider friendsReqProvider = null;

	/** 大文件HTTP网络上传控制器 */
	private BigFileUploadManager bigFileUploadManager = null;
	/** 大文件HTTP网络下载控制器 */
	private BigFileDownloadManager bigFileDownloadManager = null;

	/** 消息撤回控制器 */
	private MessageRevokingManager messageRevokingManager = null;

	/** 商城的http通信提供者 */
	private MallGlobal robotimeMall = null;

	/**
	 * Guards initMobileIMSDK so repeated calls do not rebuild listeners and providers; only
	 * resetInitFlag, called from releaseMobileIMSDK, sets it back to false.
	 */
	private boolean _init = false;
	/**
	 * Passed to every listener, provider and manager here that takes a context, so they receive
	 * the Application rather than a screen-level context.
	 */
	private final Application applicationContext;

	public IMClientManager(Application applicationContext) {
		this.applicationContext = applicationContext;
		// init runs inside the constructor, so an instance has its SDK listeners registered as
		// soon as it is built.
		init();
	}

	/**
	 * 初始化方法.
	 */
	private void init()
	{
		// 必须在调用iniMobileIMSDK函数前优先指定好服务器IP和端口号
		ConfigEntity.serverIP = Const.IM_SERVER_IP;
		// ConfigEntity fields are static, so these values stay in place after a release, and a
		// later initMobileIMSDK call reuses them.
		ConfigEntity.serverPort = Const.IM_SERVER_PORT;

		initMobileIMSDK();
	}


	/**
	 * 帮助初始化MobileIMSDK的工具方法。
	 */
	public void initMobileIMSDK()
	{
		// When already initialized the whole block is skipped, so a second call keeps the existing
		// listeners and providers instead of replacing them.
		if(_init == false)
		{
			//# 创建IM事件监听器们
			baseEventListener = new ChatBaseEventListener(applicationContext); // 连接服务器成功与否的监听器
			transDataListener = new ChatMessageEventListener(applicationContext); // 实时消息的监听器
			messageQoSListener = new MessageQoSListener(applicationContext);// 实时消息送达的监听器

			ClientCoreSDK.getInstance().init(applicationContext);

			// 设置事件监听器给SDK
			ClientCoreSDK.getInstance().setChatBaseEvent(baseEventListener);
			ClientCoreSDK.getInstance().setChatMessageEvent(transDataListener);
			// 设置QoS事件监听器给SDK
			ClientCoreSDK.getInstance().setMessageQoSEvent(messageQoSListener);

			// 设置心跳模式
			ConfigEntity.setSenseMode(ConfigEntity.SenseMode.MODE_5S);
			// 关闭IM框架的日志输出
			ClientCoreSDK.DEBUG = false;

			friendsListProvider = new FriendsListProvider();
			groupsProvider = new GroupsProvider();
			messagesProvider = new MessagesProvider();
			groupsMessagesProvider = new GroupsMessagesProvider();
			alarmsProvider = new AlarmsProvider(applicationContext);
			friendsReqProvider = new FriendsReqProvider();

			bigFileUploadManager = new BigFileUploadManager(applicationContext);
			bigFileDownloadManager = new BigFileDownloadManager(applicationContext);

			messageRevokingManager = new MessageRevokingManager();

			//【商城】
			robotimeMall = new MallGlobalImpl(Const.HTTP_SERVER_ROOT_URL);

			// The flag is set last: if any constructor above throws, it stays false and the next
			// call retries the whole block, re-creating the objects already assigned.
			_init = true;// 重置为true程序能认为初始化是成功的了
		}
	}

	/**
	 * 创建ssl上下文，主要用于开启ssl/tls加密等处理场景。
	 *
	 * @return SslContext ssl上下文，创建失败时返回null
	 */
	public SslContext createSslContext (){
		SslContext sslCtx = null;
		// Any exception while building is logged as a warning and null is returned, so callers
		// must check for null before using the context.
		try{
			sslCtx = SslContextBuilder.forClient().build();

			Log.d(TAG, "【IMCORE-TCP】已开启SSL/TLS加密(单向认证)，且sslContext创建成功。");

		} catch (Exception e){
			Log.w(TAG, "【IMCORE-TCP】创建sslContext时出错，原因是："+e.getMessage(), e);
		}
		return sslCtx;
	}


	/**
	 * 释放MobileIMSDK.
	 */
	public void releaseMobileIMSDK()
	{
		// 释放MobileIMSDK的底层资源
		ClientCoreSDK.getInstance().release();

		// 重置初始化标志
		resetInitFlag();

		// 清空已存在的已注册事件
		ClientCoreSDK.getInstance().setChatBaseEvent(null);
		// Detaching the listeners after release leaves the SDK singleton with no reference to this
		// manager's listeners; the fields themselves keep them, so their getters still return
		// them.
		ClientCoreSDK.getInstance().setChatMessageEvent(null);
		ClientCoreSDK.getInstance().setMessageQoSEvent(null);

		// All data providers, the user info, the config, the front-screen ids and the video
		// activity are dropped, and their getters return null until initMobileIMSDK and the
		// setters run again. getFaceDataProvider is the exception, since it re-creates its
		// provider on demand.
		localUserInfo = null;
		appConfig = null;
		currentFrontGroupChattingGroupID = null;
		currentFrontTempChattingUserUID = null;
		currentFrontChattingUserUID = null;
		friendsListProvider = null;
		groupsProvider = null;
		messagesProvider = null;
		groupsMessagesProvider = null;
		alarmsProvider = null;
		faceDataProvider = null;
		friendsReqProvider = null;
		currentVideoChattingActivity = null;

		ProhibitSpeechCheckerProvider.getInstance().clear();
		// The revoke manager is cleared, not nulled. The video-call release is then handed to a
		// background thread, so the caller does not wait for it; from doLogoutIMServer that caller
		// is the UI thread.
		messageRevokingManager.clear();
		// 在后台释放音视频相关资源
        MBThreadPoolExecutor.runInBackground(()->VVP2PProvider.getInstance(applicationContext).release());
	}

	/**
	 * 重置初始化标识.
	 */
	private void resetInitFlag(){
		_init = false;
	}

	// ---------------------------------------START 即时聊天事件监听器相关get方法
	/**
	 * 通用IM框架之“消息与用户数据交互”事件的实现类，里面包含了即时聊天消息的处理.
	 * @return
	 */
	public ChatMessageEventListener getTransDataListener()
	{
		// The three listener getters return null before the first init and keep returning the same
		// objects after a release, since those fields are not cleared.
		return transDataListener;
	}

	/**
	 * 通用IM框架之“事件”实现类，内含登陆成功、掉线、登出的后续处理代码.
	 * @return
	 */
	public ChatBaseEventListener getBaseEventListener()
	{
		return baseEventListener;
	}

	/**
	 * 通用IM框架之“消息送达保证机制”事件的实现类，里面包含了即时聊天信息的发送送达QoS质量保证.
	 * @return
	 */
	public MessageQoSListener getMessageQoSListener()
	{
		return messageQoSListener;
	}
	// ---------------------------------------END 即时聊天事件监听器相关get方法

	/**
	 * 获取大文件HTTP网络上传控制器。
	 *
	 * @return 返回该控制器的实例
	 */
	public BigFileUploadManager getBigFileUploadManager() {
		return bigFileUploadManager;
	}

	/**
	 * 获取大文件HTTP网络下载控制器。
	 *
	 * @return 返回该控制器的实例
	 */
	public BigFileDownloadManager getBigFileDownloadManager() {
		return bigFileDownloadManager;
	}

	/**
	 * 获取消息撤回控制器。
	 *
	 * @return 返回该控制器的实例
	 */
	public MessageRevokingManager getMessageRevokingManager() {
		return messageRevokingManager;
	}

	/** 商城的http通信提供者  */
	@Override
	public MallGlobal getRobotimeMall() {
		// Implements MallGlobal.RobotimeMallProvider; the mall client was built on the same HTTP
		// server root as the other endpoints.
		return robotimeMall;
	}

	/**
	 * 前台正在聊天的对方id（如果此值不为空则说明用户此时
	 * 正在chat界面）.
	 */
	private String currentFrontChattingUserUID = null;
	public String getCurrentFrontChattingUserUID()
	{
		return currentFrontChattingUserUID;
	}
	public void setCurrentFrontChattingUserUID(String pCurrentFrontChattingFriendUID)
	{
		this.currentFrontChattingUserUID = pCurrentFrontChattingFriendUID;
	}

	/**
	 * 前台正在临时聊天的对方的userUid（如果此值不为空则说明用户此时正在临时chat界面）.
	 */
	private String currentFrontTempChattingUserUID = null;
	public String getCurrentFrontTempChattingUserUID()
	{
		return currentFrontTempChattingUserUID;
	}
	public void setCurrentFrontTempChattingUserUID(String pCurrentFrontTempChattingUserUID)
	{
		this.currentFrontTempChattingUserUID = pCurrentFrontTempChattingUserUID;
	}

	/** 前台正在群聊天的群组id（如果此值不为空则说明用户此时正在群chat界面）. */
	private String currentFrontGroupChattingGroupID =null;
	public String getCurrentFrontGroupChattingGroupID()
	{
		return currentFrontGroupChattingGroupID;
	}
	public void setCurrentFrontGroupChattingGroupID(String pCurrentFrontGroupChattingGroupID)
	{
		this.currentFrontGroupChattingGroupID = pCurrentFrontGroupChattingGroupID;
	}

	/**是否需要刷新相关的需要更新的相册视图 */
	private boolean needRefreshPhotoListForUpdate = false;
	/**
	 * Not reset by releaseMobileIMSDK, so its value survives a logout.
	 */
	public boolean isNeedRefreshPhotoListForUpdate()
	{
		return needRefreshPhotoListForUpdate;
	}
	public void setNeedRefreshPhotoListForUpdate(boolean pNeedRefreshPhotoListForUpdate)
	{
		this.needRefreshPhotoListForUpdate = pNeedRefreshPhotoListForUpdate;
	}

	/**
	 * 本地用户信息, TODO:此处也可以换为数据层实时读取即可，不需在内存中存储
	 * @return
	 */
	public RosterElementEntityNew getLocalUserInfo()
	{
		return localUserInfo;
	}

	public void setLocalUserInfo(RosterElementEntityNew localUserInfo)
	{
		this.localUserInfo = localUserInfo;
	}

	/**
	 * 本地配置信息, TODO:此处也可以换为数据层实时读取即可，不需在内存中存储
	 * @return
	 */
	public AppConfig getAppConfig()
	{
		return appConfig;
	}

	public void setAppConfig(AppConfig appConfig)
	{
		this.appConfig = appConfig;
	}

	/**
	 * 返回给定的参数用户UID是否是本地用户（即参数user_uid是否与本地用户UID相同）.
	 *
	 * @param user_uid
	 * @return
	 */
	public boolean isLocalUser(String user_uid){
		RosterElementEntityNew localInfo = this.getLocalUserInfo();
		// Returns false when no local user is set or user_uid is null, and otherwise compares the
		// ids with equals. For example, after releaseMobileIMSDK every id gives false because the
		// local user info is null.
		return (localInfo != null && user_uid != null && user_uid.equals(localInfo.getUser_uid()));
	}

	/** 数据提供者，好友列表数据提供者 */
	public FriendsListProvider getFriendsListProvider()
	{
		return friendsListProvider;
	}

	/** 数据提供者，Groups列表数据提供者  */
	public GroupsProvider getGroupsProvider()
	{
		return groupsProvider;
	}

	/** 数据提供者，它仅负责听从和响应数据库相应数据的增、删、改和查等  */
	public AlarmsProvider getAlarmsProvider()
	{
		return alarmsProvider;
	}

	/** 数据提供者，Messages列表数据提供者  */
	public MessagesProvider getMessagesProvider()
	{
		return messagesProvider;
	}

	/** 数据提供者，群聊Messages列表数据提供者  */
	public GroupsMessagesProvider getGroupsMessagesProvider()
	{
		return groupsMessagesProvider;
	}

	/** 数据提供者，表情数据，首次获取时才创建 */
	public FaceDataProvider getFaceDataProvider()
	{
		// Built lazily, both on the first call and again after a release, since releaseMobileIMSDK
		// nulls the field.
		if(faceDataProvider == null)
			faceDataProvider = new FaceDataProvider(applicationContext);
		return faceDataProvider;
	}

	public FriendsReqProvider getFriendsReqProvider() {
		return friendsReqProvider;
	}

	/**
	 * 当视频（仅1v1视频）正在进行时的activity。
	 */
	private IVideoActivity currentVideoChattingActivity = null;
	/**
	 * releaseMobileIMSDK sets this back to null.
	 */
	public IVideoActivity getCurrentVideoChattingActivity() {
		return currentVideoChattingActivity;
	}

	public void setCurrentVideoChattingActivity(IVideoActivity currentVideoChattingActivity) {
		this.currentVideoChattingActivity = currentVideoChattingActivity;
	}

	/**
	 * 发送注销/登出指令给服务端并释放MobileIMSDK。
	 * @param obsForSucess 完成后的后续回调通知
	 */
	public static void doLogoutIMServer(Context context, Observer obsForSucess){

		// doInBackground sends the logout off the UI thread and onPostExecute releases on the UI
		// thread, so the release never starts before the send attempt has finished.
		new AsyncTask<Object, Integer, Integer>(){
			// Filled from the execute argument in the background step and read afterwards in
			// onPostExecute.
			private Observer obsForSucess = null;
			@Override
			protected Integer doInBackground(Object... obs) {
				// -1 remains the result when no local user is set or the send throws; the release
				// below still runs, and the failure is only logged.
				int code = -1;
				try {
					// execute wraps the observer in a one-element varargs array, so obs is
					// non-null here even when obsForSucess is null, and casting that null element
					// simply gives null.
					if(obs != null)
						obsForSucess = (Observer)obs[0];

					if(MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo() != null)
					{
						code = LocalDataSender.getInstance().sendLoginout();
					}
				} catch (Exception e) {
					Log.e(TAG, "错误发生于doLogout:sendLoginout时：" + e.getMessage(), e);
				}
				return code;
			}

			@Override
			protected void onPostExecute(Integer code)
			{
				// Logs the result only when a local user was set. A code of 0 means the request
				// went out; any other code, including -1 after a thrown exception, is logged as a
				// failure.
				if(MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo() != null)
				{
					if(code == 0)
						Log.d("LoginActivity", "注销登陆请求已成功发出！");
					else
						Log.w("LoginActivity", "注销登陆请求发送失败。错误码是："+code+"！");
				}
				// The release runs whether or not the send succeeded, and its exceptions are
				// caught so the observer below is still notified.
				try {
					// 无论注销指令是否发送成功，都释放MobileIMSDK
					MyApplication.getInstance(context).getIMClientManager().releaseMobileIMSDK();
                } catch (Exception e2) {
                    Log.e(TAG, "错误发生于logoutMobileIMSDK:onPostExecute:releaseMobileIMSDK()时：" + e2.getMessage(), e2);
                }

				// 后续回调任务完成通知
				if(obsForSucess != null)
					obsForSucess.update(null, null);
			}
		}.execute(obsForSucess);
	}
}
