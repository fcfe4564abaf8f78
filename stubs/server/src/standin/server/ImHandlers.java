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
		SettingsApi settings = new SettingsApi(s);
		im.onPeerType(3, (i, from, to, typeu, fp, content) -> { messages.friendChat(i, from, to, typeu, fp, content); settings.autoReply(i, messages, from, to); });
		im.onPeerType(55, messages::whisperRead);
		im.onPeerType(56, messages::clearBothSides);
		// 20 is the server's forced logout for the receiving app; a client's packet is not relayed
		im.onPeerType(20, (i, from, to, typeu, fp, content) -> StandInServer.log("IM typeu 20 from " + from + " not relayed"));

		// ---- sent to the server ("0")
		FriendsApi friends = new FriendsApi(s);
		im.onServerType(5, friends::addFriendRequest);
		im.onServerType(8, friends::agreeFriendRequest);
		im.onServerType(9, friends::refuseFriendRequest);
		GroupsApi groups = new GroupsApi(s);
		im.onServerType(42, messages::tempChat);
		im.onServerType(44, groups::groupChat);
		im.onServerType(57, groups::groupClearBothSides);
	}
}
