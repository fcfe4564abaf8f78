// Stand-in for the IM SDK (net.x52im.mobileimsdk), written from this app's callers: only the members
// the app and the rest of this stand-in call. Data events; the SDK calls them on the main thread.
package net.x52im.mobileimsdk.android.event;

public interface ChatMessageEvent {
	/** A data packet from fromUserId (a user id, "0" for the server) of protocol type typeu. */
	void onRecieveMessage(String fingerPrintOfProtocal, String fromUserId, String dataContent, int typeu);

	/** The server refused something this client sent. */
	void onErrorResponse(int errorCode, String errorMsg);
}
