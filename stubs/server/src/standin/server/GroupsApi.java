// Stand-in server (not part of the app): groups — for now what the app fetches after every login.
package standin.server;

import com.alibaba.fastjson.JSONArray;

final class GroupsApi {
	private final State state;

	GroupsApi(StandInServer server) {
		this.state = server.state();
	}

	/**
	 * POST group/queryGroupList, DataFromClient 1016/25/7 {newData: AES(uid)}: the groups the user is a
	 * member of, as a JSON array of GroupEntityNew.
	 */
	Reply queryGroupList(Request req) {
		String uid = req.newData();
		if (state.user(uid) == null)
			return Reply.fail(400, "no such user");
		JSONArray list = new JSONArray();
		synchronized (state) {
			for (State.Group g : state.groupsOf(uid))
				list.add(Shapes.group(state, g, uid));
		}
		return Reply.ok(list);
	}
}
