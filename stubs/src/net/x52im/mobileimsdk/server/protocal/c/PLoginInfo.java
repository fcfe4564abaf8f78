// Stand-in for the IM SDK (net.x52im.mobileimsdk), written from this app's callers: only the members
// the app and the rest of this stand-in call. The login data sent by LocalDataSender.SendLoginDataAsync.
package net.x52im.mobileimsdk.server.protocal.c;

public class PLoginInfo {
	private final String loginUserId;
	private final String loginToken;

	public PLoginInfo(String loginUserId, String loginToken) {
		this.loginUserId = loginUserId;
		this.loginToken = loginToken;
	}

	public String getLoginUserId() {
		return loginUserId;
	}

	public String getLoginToken() {
		return loginToken;
	}
}
