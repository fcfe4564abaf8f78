// Stand-in for the IM SDK (net.x52im.mobileimsdk), written from this app's callers: only the members
// the app and the rest of this stand-in call. One data packet: the fingerprint the app gives (or
// genFingerPrint makes), sender, receiver ("0" = the server), content, protocol type typeu and
// whether the server must acknowledge it (QoS). Handed back to the app in MessageQoSEvent.messagesLost.
package net.x52im.mobileimsdk.server.protocal;

import java.util.UUID;

public class Protocal {
	private final String fp;
	private final String from;
	private final String to;
	private final String dataContent;
	private final int typeu;
	private final boolean qos;

	public Protocal(String fp, String from, String to, String dataContent, int typeu, boolean qos) {
		this.fp = fp;
		this.from = from;
		this.to = to;
		this.dataContent = dataContent;
		this.typeu = typeu;
		this.qos = qos;
	}

	/** A new unique fingerprint, used by the app as the message id. */
	public static String genFingerPrint() {
		return UUID.randomUUID().toString();
	}

	public String getFp() {
		return fp;
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	public String getDataContent() {
		return dataContent;
	}

	public int getTypeu() {
		return typeu;
	}

	public boolean isQoS() {
		return qos;
	}
}
