// Stand-in for the IM SDK (net.x52im.mobileimsdk), written from this app's callers: the login task and
// logout the app calls, and the send API that the app's SendDataHelper needs (sendCommonData, with and
// without a fingerprint). All return 0 when the packet was handed to the link.
package net.x52im.mobileimsdk.android.core;

import com.alibaba.fastjson.JSONObject;

import net.x52im.mobileimsdk.android.ClientCoreSDK;
import net.x52im.mobileimsdk.android.conf.ConfigEntity;
import net.x52im.mobileimsdk.android.event.ChatBaseEvent;
import net.x52im.mobileimsdk.android.utils.MBThreadPoolExecutor;
import net.x52im.mobileimsdk.server.protocal.Protocal;
import net.x52im.mobileimsdk.server.protocal.c.PLoginInfo;

import java.io.IOException;

public class LocalDataSender {
	/** The SDK was not initialised, or is not logged in. */
	public static final int CODE_NOT_LOGGED_IN = 1;
	/** The link could not be opened or is closed. */
	public static final int CODE_LINK_FAILED = 2;
	/** Pause before each new login after a lost link. */
	static final long RELOGIN_DELAY_MS = 2000;

	private static final LocalDataSender instance = new LocalDataSender();

	public static LocalDataSender getInstance() {
		return instance;
	}

	/**
	 * Sends a data packet to toUserId (a user id; "0" = the server). With qos=true the result comes
	 * later through MessageQoSEvent: messagesBeReceived(fingerPrint) when the server acknowledges it,
	 * messagesLost when it does not within the QoS timeout or the link is lost first.
	 */
	public int sendCommonData(String dataContent, String toUserId, boolean qos, String fingerPrint, int typeu) {
		ImLink link = ClientCoreSDK.getInstance().getLink();
		if (link == null || !ClientCoreSDK.getInstance().isConnectedToServer())
			return CODE_NOT_LOGGED_IN;
		Protocal p = new Protocal(fingerPrint, link.getLoginUserId(), toUserId, dataContent, typeu, qos);
		return link.send(p) ? 0 : CODE_LINK_FAILED;
	}

	/** As above with a new fingerprint (Protocal.genFingerPrint()). */
	public int sendCommonData(String dataContent, String toUserId, boolean qos, int typeu) {
		return sendCommonData(dataContent, toUserId, qos, Protocal.genFingerPrint(), typeu);
	}

	/** Tells the server this user logs out; the server then closes the link (no link-close event). */
	public int sendLoginout() {
		ImLink link = ClientCoreSDK.getInstance().getLink();
		if (link == null)
			return CODE_NOT_LOGGED_IN;
		JSONObject o = new JSONObject();
		o.put("type", "logout");
		if (!link.write(o))
			return CODE_LINK_FAILED;
		link.leave();
		return 0;
	}

	/** Opens a new link and writes the login packet; null when that failed. */
	private ImLink sendLogin(PLoginInfo loginInfo) {
		if (!ClientCoreSDK.getInstance().isInitialed())
			return null;
		ImLink link;
		try {
			link = ImLink.connect(ConfigEntity.serverIP, ConfigEntity.serverPort, loginInfo.getLoginUserId());
		} catch (IOException | RuntimeException e) {
			return null;
		}
		link.loginInfo = loginInfo;
		ClientCoreSDK.getInstance().useLink(link);
		JSONObject o = new JSONObject();
		o.put("type", "login");
		o.put("id", loginInfo.getLoginUserId());
		o.put("token", loginInfo.getLoginToken());
		return link.write(o) ? link : null;
	}

	/**
	 * After a lost link (not a logout, kick-out or release) the SDK logs in again by itself with the same
	 * login, every RELOGIN_DELAY_MS until a login is answered (an attempt whose link ends unanswered, e.g.
	 * on the read timeout, is followed by another); the server's answer comes as
	 * ChatBaseEvent.onLoginResponse. It gives up when the app releases the SDK, logs in itself or sets
	 * other listeners.
	 */
	void reloginAfterLoss(PLoginInfo loginInfo, ChatBaseEvent listener) {
		ClientCoreSDK sdk = ClientCoreSDK.getInstance();
		MBThreadPoolExecutor.runInBackground(() -> {
			ImLink link;
			do {
				try {
					Thread.sleep(RELOGIN_DELAY_MS);
				} catch (InterruptedException e) {
					return;
				}
				if (!sdk.isInitialed() || sdk.getLink() != null || sdk.getChatBaseEvent() != listener)
					return;
			} while ((link = sendLogin(loginInfo)) == null);
			link.retrying = true;
			link.startReading();
		});
	}

	/**
	 * Connects and sends the login packet in the background, then calls fireAfterSendLogin(code) on the
	 * main thread (0 = sent; CODE_NOT_LOGGED_IN when init was not called; CODE_LINK_FAILED when the
	 * server could not be reached). The server's answer comes afterwards as
	 * ChatBaseEvent.onLoginResponse, also on the main thread.
	 */
	public static abstract class SendLoginDataAsync {
		protected PLoginInfo loginInfo;

		public SendLoginDataAsync(PLoginInfo loginInfo) {
			this.loginInfo = loginInfo;
		}

		public void execute() {
			MBThreadPoolExecutor.runInBackground(() -> {
				boolean initialed = ClientCoreSDK.getInstance().isInitialed();
				ImLink link = getInstance().sendLogin(loginInfo);
				int code = link != null ? 0 : (initialed ? CODE_LINK_FAILED : CODE_NOT_LOGGED_IN);
				MBThreadPoolExecutor.runOnMainThread(() -> {
					fireAfterSendLogin(code);
					// the answer is read only now, so it cannot overtake fireAfterSendLogin
					if (link != null)
						link.startReading();
				});
			});
		}

		protected abstract void fireAfterSendLogin(int code);
	}
}
