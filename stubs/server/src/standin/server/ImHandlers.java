// Stand-in server (not part of the app): the IM handler table, typeu -> handler. Server table: packets
// sent to "0" (friend requests 5/8/9, group chat 44, group clear 57, ...); peer table: packets sent to a
// user, where a handler replaces the plain relay. To add one, add a line here pointing at the area's
// *Api class.
package standin.server;

final class ImHandlers {
	private ImHandlers() {
	}

	static void install(StandInServer s) {
		ImServer im = s.im();
		MessagesApi messages = new MessagesApi(s);

		// ---- sent to a user
		im.onPeerType(3, messages::friendChat);
		// 20 is the server's forced logout for the receiving app; a client's packet is not relayed
		im.onPeerType(20, (i, from, to, typeu, fp, content) -> StandInServer.log("IM typeu 20 from " + from + " not relayed"));

		// ---- sent to the server ("0")
	}
}
