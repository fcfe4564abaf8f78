// Stand-in for the IM SDK (net.x52im.mobileimsdk), written from this app's callers: the QoS event
// interface that the app's MessageQoSListener implements (IMClientManager passes it to
// ClientCoreSDK.setMessageQoSEvent). The SDK calls both methods on the main thread.
package net.x52im.mobileimsdk.android.event;

import java.util.ArrayList;

import net.x52im.mobileimsdk.server.protocal.Protocal;

public interface MessageQoSEvent {
	/**
	 * Packets sent with qos=true that the server did not acknowledge: within the QoS timeout, or
	 * before the link was lost.
	 */
	void messagesLost(ArrayList<Protocal> lostMessages);

	/** The server acknowledged the packet sent with qos=true under this fingerprint. */
	void messagesBeReceived(String theFingerPrint);
}
