// Stand-in server (not part of the app): friends — for now what the app fetches after every login.
package standin.server;

import com.alibaba.fastjson.JSONArray;

final class FriendsApi {
	private final State state;
	private final ImServer im;

	FriendsApi(StandInServer server) {
		this.state = server.state();
		this.im = server.im();
	}

	/**
	 * POST friends/queryFriendsList, DataFromClient 1008/2/7 {newData: AES(uid of the local user)}:
	 * the user's friends as a JSON array of RosterElementEntityNew (liveStatus/online from the IM relay).
	 */
	Reply queryFriendsList(Request req) {
		String uid = req.newData();
		if (state.user(uid) == null)
			return Reply.fail(400, "no such user");
		JSONArray list = new JSONArray();
		for (String f : state.friendsOf(uid)) {
			State.User u = state.user(f);
			if (u != null)
				list.add(Shapes.user(u, im.isOnline(f)));
		}
		return Reply.ok(list);
	}

	/**
	 * POST friends/getOfflineFriendsRequest, DataFromClient 1008/4/7 {newData: AES(uid)}: the requests
	 * waiting for the user, newest first, as a JSON array of AddFriendBean.
	 */
	Reply getOfflineFriendsRequest(Request req) {
		String uid = req.newData();
		if (state.user(uid) == null)
			return Reply.fail(400, "no such user");
		JSONArray list = new JSONArray();
		for (State.PendingRequest r : state.pendingRequestsFor(uid))
			list.add(Shapes.pendingRequest(state, r, im));
		return Reply.ok(list);
	}
}
