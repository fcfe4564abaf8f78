// Stand-in for the IM SDK (net.x52im.mobileimsdk), written from this app's callers: only the members
// the app calls, plus the link bookkeeping that core.ImLink and core.LocalDataSender use. The link is a
// plain TCP socket to ConfigEntity.serverIP:serverPort carrying one JSON object per line (see ImLink).
package net.x52im.mobileimsdk.android;

import android.content.Context;

import net.x52im.mobileimsdk.android.core.ImLink;
import net.x52im.mobileimsdk.android.event.ChatBaseEvent;
import net.x52im.mobileimsdk.android.event.ChatMessageEvent;
import net.x52im.mobileimsdk.android.event.MessageQoSEvent;

public class ClientCoreSDK {
	public static boolean DEBUG = true;

	private static final ClientCoreSDK instance = new ClientCoreSDK();

	private volatile boolean _init = false;
	private volatile ImLink link = null;
	private volatile boolean connectedToServer = false;

	private volatile ChatBaseEvent chatBaseEvent = null;
	private volatile ChatMessageEvent chatMessageEvent = null;
	private volatile MessageQoSEvent messageQoSEvent = null;

	public static ClientCoreSDK getInstance() {
		return instance;
	}

	/** Must come before a login; callable again after release(). */
	public void init(Context context) {
		_init = true;
	}

	/** Drops the link without any event (pending QoS packets are forgotten); init is needed again. */
	public void release() {
		ImLink old;
		synchronized (this) {
			old = link;
			link = null;
			connectedToServer = false;
			_init = false;
		}
		if (old != null)
			old.close();
	}

	public boolean isInitialed() {
		return _init;
	}

	/** True from a successful login answer until logout, kick-out, link loss or release(). */
	public boolean isConnectedToServer() {
		return connectedToServer;
	}

	public void setChatBaseEvent(ChatBaseEvent chatBaseEvent) {
		this.chatBaseEvent = chatBaseEvent;
	}

	public ChatBaseEvent getChatBaseEvent() {
		return chatBaseEvent;
	}

	public void setChatMessageEvent(ChatMessageEvent chatMessageEvent) {
		this.chatMessageEvent = chatMessageEvent;
	}

	public ChatMessageEvent getChatMessageEvent() {
		return chatMessageEvent;
	}

	public void setMessageQoSEvent(MessageQoSEvent messageQoSEvent) {
		this.messageQoSEvent = messageQoSEvent;
	}

	public MessageQoSEvent getMessageQoSEvent() {
		return messageQoSEvent;
	}

	// ---- link bookkeeping, used by net.x52im.mobileimsdk.android.core ----

	/** The link of the latest login, or null. */
	public ImLink getLink() {
		return link;
	}

	/** A new login replaces (and closes) the link of an earlier one. */
	public void useLink(ImLink newLink) {
		ImLink old;
		synchronized (this) {
			old = link;
			link = newLink;
			connectedToServer = false;
		}
		if (old != null)
			old.close();
	}

	public synchronized void linkLoggedIn(ImLink l) {
		if (l == link)
			connectedToServer = true;
	}

	/** Logout sent, kicked out: the link stays until it closes, but the user is no longer logged in. */
	public synchronized void linkLoggedOut(ImLink l) {
		if (l == link)
			connectedToServer = false;
	}

	public synchronized void linkLost(ImLink l) {
		if (l == link) {
			link = null;
			connectedToServer = false;
		}
	}
}
