// Stand-in for the IM SDK (net.x52im.mobileimsdk), written from this app's callers: only the members
// the app and the rest of this stand-in call. Server address (read when the login opens the link)
// and the keep-alive mode.
package net.x52im.mobileimsdk.android.conf;

public class ConfigEntity {
	public static String serverIP = null;
	public static int serverPort = 0;

	private static SenseMode senseMode = SenseMode.MODE_5S;

	public static void setSenseMode(SenseMode mode) {
		senseMode = mode;
	}

	public static SenseMode getSenseMode() {
		return senseMode;
	}

	/** Keep-alive modes: the client sends a keep-alive every interval and counts the link as lost after three silent intervals. */
	public enum SenseMode {
		MODE_5S(5000);

		private final int keepAliveIntervalMs;

		SenseMode(int keepAliveIntervalMs) {
			this.keepAliveIntervalMs = keepAliveIntervalMs;
		}

		public int getKeepAliveIntervalMs() {
			return keepAliveIntervalMs;
		}
	}
}
