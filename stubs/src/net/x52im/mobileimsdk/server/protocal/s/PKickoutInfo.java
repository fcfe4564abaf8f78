// Stand-in for the IM SDK (net.x52im.mobileimsdk), written from this app's callers: only the members
// the app and the rest of this stand-in call. What the server says when it kicks this client out:
// code 1 = the same account logged in elsewhere, 2 = kicked by an administrator, other = see reason.
package net.x52im.mobileimsdk.server.protocal.s;

public class PKickoutInfo {
	private final int code;
	private final String reason;

	public PKickoutInfo(int code, String reason) {
		this.code = code;
		this.reason = reason;
	}

	public int getCode() {
		return code;
	}

	public String getReason() {
		return reason;
	}
}
