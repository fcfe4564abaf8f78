// Stand-in server (not part of the app): the routing table, path -> handler, for the three HTTP ports.
// Paths are relative to the port's root without the leading '/'. To add a path, add one line here
// pointing at a method of the area's *Api class (a HttpPort.Handler: Request -> Reply).
package standin.server;

final class Routes {
	private Routes() {
	}

	static void install(StandInServer s) {
		AccountApi account = new AccountApi(s);
		FriendsApi friends = new FriendsApi(s);
		GroupsApi groups = new GroupsApi(s);
		MessagesApi messages = new MessagesApi(s);
		CallApi calls = new CallApi(s);

		// ---- 8081: REST API
		s.api.on("system/loginAndUpdate", account::login);
		s.api.on("user/userRegister", account::register);
		s.api.on("system/getPhoneCode", account::getPhoneCode);
		s.api.on("system/checkPhoneCode", account::checkPhoneCode);
		s.api.on("user/userUpdatePassword", account::updatePasswordByCode);
		s.api.on("user/logOut", account::logOut);
		s.api.onPrefix("appTopAnnouncement/queryInfo/", account::announcement);
		s.api.on("getImUid", account::imUid);

		s.api.on("friends/queryFriendsList", friends::queryFriendsList);
		s.api.on("friends/getOfflineFriendsRequest", friends::getOfflineFriendsRequest);

		s.api.on("group/queryGroupList", groups::queryGroupList);

		s.api.on("cloudMessages/getHomePage", messages::getHomePage);
		s.api.on("cloudMessages/getHomePageList", messages::getHomePageList);

		// ---- 8083: file ("pan") service

		// ---- 50001: call-token service
		s.token.on("zklk/getToken", calls::getToken);
		s.token.on("im/getToken", calls::getToken);
		s.token.on("app/getToken", calls::getToken);
	}
}
