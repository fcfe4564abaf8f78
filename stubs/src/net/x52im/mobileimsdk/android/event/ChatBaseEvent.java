// Stand-in for the IM SDK (net.x52im.mobileimsdk), written from this app's callers: only the members
// the app and the rest of this stand-in call. Connection events; the SDK calls them on the main thread.
package net.x52im.mobileimsdk.android.event;

import net.x52im.mobileimsdk.server.protocal.s.PKickoutInfo;

public interface ChatBaseEvent {
	/** Answer of the server to the login packet: 0 = logged in, else the server's refusal code. */
	void onLoginResponse(int code);

	/** The link to the server was lost (not called for release() or a refused login). */
	void onLinkClose(int code);

	/** The server kicked this login out; onLinkClose follows when the server closes the link. */
	void onKickout(PKickoutInfo kickoutInfo);
}
