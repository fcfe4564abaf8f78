/*
 * Builds the requests the chat client sends to its REST server and turns the server's reply text
 * back into typed objects. Each request is a DataFromClient whose processor, job-dispatch and
 * action numbers pick the server-side handler, and whose new-data field carries the payload,
 * usually a JSON map and sometimes a bare string. Methods that return DataFromServer send the
 * request at once through the default service of HttpServiceFactory4AJASONImpl and return its
 * reply; most of them put plain text in the payload. Each method that returns DataFromClient
 * encrypts its payload with AESUtil and only builds the request, leaving the sending to the
 * caller. The parse methods take reply text and map it with Gson or fastjson.
 */
package com.zk.rbchat.network.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsatec.epc.common.util.RestHashMap;
import com.selsatec.framework.dto.DataFromClient;
import com.selsatec.framework.dto.DataFromServer;
import com.selsatec.framework.dto.LoginInfo2;
import com.selsatec.framework.dto.LogoutInfo;
import com.example.http.utils.AESUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvovan.rainbowchat.common.dto.AutoUpdateInfoFromServer;
import com.renvovan.rainbowchat.http.logic.dto.GiftProcessResult;
import com.renvovan.rainbowchat.http.logic.dto.GroupMemberEntity;
import com.renvovan.rainbowchat.http.logic.dto.UserRegisterDTO;
import com.zk.bean.AddFriendBean;
import com.zk.bean.GroupEntityNew;
import com.zk.bean.OfflineMsgDTONew;
import com.zk.bean.RosterElementEntityNew;
import com.zk.bean.UserRegister;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.main.loginimpl.LoginInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 构造发往服务端的 REST 请求数据，并解析服务端的返回结果。
 */
public class HttpRestHelper {

	/**
	 * Serializes loginInfo with fastjson rather than Gson and sends it unencrypted under processor
	 * 1009 alone, with no job-dispatch or action number set.
	 */
	public static DataFromServer submitLoginToServer(LoginInfo2 loginInfo) {
		DataFromClient dfc = DataFromClient.n()
				.setProcessorId(1009)
				.setNewData(JSON.toJSONString(loginInfo));

		DataFromServer dfs = HttpServiceFactory4AJASONImpl.getInstance().getDefaultService().sendObjToServer(dfc);
		return dfs;
	}

	
	
	/**
	 * Gson maps the text onto a single RosterElementEntityNew; null text gives null, and text that
	 * is not valid JSON makes Gson throw JsonSyntaxException.
	 */
	public static RosterElementEntityNew parseLoginFromServer(String retObj)
	{		
		Gson gson = new Gson();
		return gson.fromJson(retObj, RosterElementEntityNew.class);
	}

	/**
	 * Uses the same processor number as submitLoginToServer, but the fastjson text of LoginInfo is
	 * encrypted first and the request is returned unsent.
	 */
	public static DataFromClient submitLoginToServer2(LoginInfo loginInfo) {
		DataFromClient dfc = DataFromClient.n()
				.setProcessorId(1009)
				.setNewData(AESUtil.encrypt(JSON.toJSONString(loginInfo)));
		return dfc;
	}

	/**
	 * Only the processor number, -2, is set, so this request carries no job-dispatch or action
	 * number, unlike the 1008 requests below.
	 */
	public static DataFromClient submitLogoutToServer(LogoutInfo logoutInfo) {
		DataFromClient dfc = DataFromClient.n()
				.setProcessorId(-2)
				.setNewData(AESUtil.encrypt(JSON.toJSONString(logoutInfo)));

		return dfc;
	}

	/**
	 * The data string is placed in the request exactly as given, without JSON wrapping or
	 * encryption, so the caller must supply the final text.
	 */
	public static DataFromServer submitCheckUpdateToServer(String data) {
		DataFromClient dfc = DataFromClient.n()
				.setProcessorId(1010)
				.setNewData(data);

		DataFromServer dfs = HttpServiceFactory4AJASONImpl.getInstance().getDefaultService().sendObjToServer(dfc);
		return dfs;
	}
	public static AutoUpdateInfoFromServer parseCheckUpdateFromServer(String retObj)
	{		
		Gson gson = new Gson();
		return gson.fromJson(retObj, AutoUpdateInfoFromServer.class);
	}

	/**
	 * A plain HashMap is used here instead of RestHashMap; for local "u1" and friend "u2" Gson
	 * writes an object holding "local_uid":"u1" and "friend_uid":"u2", in HashMap iteration order
	 * rather than insertion order.
	 */
	public static DataFromClient submitDeleteFriendToServer(String localUserUid, String friendUserUid) {
		HashMap<String, String> p = new HashMap<>();
		p.put("local_uid", localUserUid);
		p.put("friend_uid", friendUserUid);

		DataFromClient dfc = DataFromClient.n()
				.setProcessorId(1008)
				.setJobDispatchId(5)
				.setActionId(7).setNewData(AESUtil.encrypt(new Gson().toJson(p)));
		return dfc;
	}

	/**
	 * The Gson form of the DTO is sent unencrypted; submitRegisterToServers uses the same routing
	 * numbers, but encrypts a UserRegister and returns the request unsent.
	 */
	public static DataFromServer submitRegisterToServer(UserRegisterDTO urd) {
		DataFromClient dfc = DataFromClient.n()
				.setProcessorId(1008)
				.setJobDispatchId(1).setActionId(7)
				.setNewData(new Gson().toJson(urd));

		DataFromServer dfs = HttpServiceFactory4AJASONImpl.getInstance().getDefaultService().sendObjToServer(dfc);
		return dfs;
	}

	public static DataFromClient submitRegisterToServers(UserRegister urd) {
		DataFromClient dfc = DataFromClient.n()
				.setProcessorId(1008)
				.setJobDispatchId(1).setActionId(7)
				.setNewData(AESUtil.encrypt(new Gson().toJson(urd)));

		return dfc;
	}
	/**
	 * Only the "new_uid" field of the reply object is read; if that key is absent the result is
	 * null, and text that is not a JSON object makes fastjson throw.
	 */
	public static String parseRegisterFromServer(String retObj)
	{
		return JSONObject.parseObject(retObj).getString("new_uid");
	}

	/**
	 * All three values go into the map as strings, so sex is sent as whatever text the caller
	 * passes, with no conversion to a number.
	 */
	public static DataFromClient submitUserBaseInfoModifiyToServer(String nickName, String sex, String uid) {
		DataFromClient dfc = DataFromClient.n().setProcessorId(1008)
				.setJobDispatchId(1).setActionId(8)
				.setNewData(AESUtil.encrypt(new Gson()
						.toJson(RestHashMap.n().p("nickName", nickName).p("sex", sex).p("uid", uid))));

		return dfc;
	}

	/**
	 * The passwords are placed in the map exactly as given, so any hashing has to happen before
	 * this call; the whole map is then encrypted as one string.
	 */
	public static DataFromClient submitUserPasswordModifiyToServer(String oldPsw, String psw, String uid,String phone,String code) {
		DataFromClient dfc = DataFromClient.n().setProcessorId(1008)
				.setJobDispatchId(1).setActionId(9)
				.setNewData(AESUtil.encrypt(new Gson().toJson(RestHashMap.n().p("uid", uid)
						.p("old_psw", oldPsw).p("psw", psw).p("phone", phone).p("code", code))));

		return dfc;
	}


	/**
	 * Same processor and dispatch as the profile edits above, with action 22, and the request is
	 * returned unsent for the caller.
	 */
	public static DataFromClient submitUserWhatsUpModifiyToServer(String whatsUp, String uid) {
		DataFromClient dfc = DataFromClient.n().setProcessorId(1008)
				.setJobDispatchId(1).setActionId(22)
				.setNewData(AESUtil.encrypt(new Gson().toJson(RestHashMap.n().p("uid", uid)
						.p("whats_up", whatsUp))));

		return dfc;
	}

	/**
	 * Unlike the whats-up change, this request is sent right away with an unencrypted payload, and
	 * the server reply is returned.
	 */
	public static DataFromServer submitUserOtherCaptionModifiyToServer(String userDesc, String uid) {
		DataFromClient dfc = DataFromClient.n().setProcessorId(1008)
				.setJobDispatchId(1).setActionId(24)
				.setNewData(new Gson().toJson(RestHashMap.n().p("uid", uid)
						.p("user_desc", userDesc)));

		DataFromServer dfs = HttpServiceFactory4AJASONImpl.getInstance().getDefaultService().sendObjToServer(dfc);
		return dfs;
	}

	/**
	 * friendStatInfo is encrypted as it stands, without being wrapped in JSON, so the caller
	 * provides the complete payload text.
	 */
	public static DataFromClient submitGetRosterToServer(String friendStatInfo) {
		DataFromClient dfc = DataFromClient.n().setProcessorId(1008)
				.setJobDispatchId(2).setActionId(7)
				.setNewData(AESUtil.encrypt(friendStatInfo));

		return dfc;
	}

	/**
	 * The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson builds
	 * RosterElementEntityNew items rather than generic maps; a reply of "null" yields null, not an
	 * empty list.
	 */
	public static ArrayList<RosterElementEntityNew> parseGetRosterFromServer(String retObj)
	{
		Gson gson = new Gson();
		return gson.fromJson(retObj,
				new TypeToken<ArrayList<RosterElementEntityNew>>(){}.getType());
	}

	/**
	 * The five strings go into one encrypted map; user_uid and friend_user_uid name both ends of
	 * the roster entry, and the other three keys carry the new values.
	 */
	public static DataFromClient submitRosterRemarkModifiyToServer(String remark, String mobileNum, String moreDesc
			, String userUid, String friendUserUid) {

		DataFromClient dfc = DataFromClient.n().setProcessorId(1008)
				.setJobDispatchId(2)
				.setActionId(8)
				.setNewData(AESUtil.encrypt(new Gson().toJson(RestHashMap.n()
						.p("remark", remark).p("mobile_num", mobileNum).p("more_desc", moreDesc)
						.p("user_uid", userUid).p("friend_user_uid", friendUserUid))));

		return dfc;
	}

	public static DataFromServer submitInviteFriendToServer(String receiverMail,  
			String localNickName, 
			String localUserMail, 
			String localUserUid) {

		// Per the comment in submitForgotPasswordToServer, clearing doInput below marks a request
		// that needs no returned data, so callers should not expect content in the reply.
		DataFromClient dfc = DataFromClient.n().setProcessorId(1008)
				.setJobDispatchId(3).setActionId(7)
				.setNewData(new Gson().toJson(RestHashMap.n().p("receiver_mail", receiverMail)
						.p("local_nickname", localNickName).p("local_mail", localUserMail)
						.p("local_uid", localUserUid)));

		dfc.setDoInput(false);

		DataFromServer dfs = HttpServiceFactory4AJASONImpl.getInstance().getDefaultService().sendObjToServer(dfc);
		return dfs;
	}

	/**
	 * The useMail flag travels as text: true is sent as "1" and false as "0"; g_id is added to the
	 * other friend-lookup keys.
	 */
	public static DataFromClient submitGetFriendInfoToServer(boolean useMail 
			, String friendMail, String friendUid, String gId) {

		//-- 判断自己是否登陆状态，已登录就带些信息给后台
			String myUid = null;
			// If getLocalUserInfo() returns null, myUid stays null and my_uid is written with a
			// null value; otherwise it carries the local user's uid.
			if(MyApplication.getInstance2().getIMClientManager().getLocalUserInfo() != null)
				myUid = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid();
		//--

		DataFromClient dfc = DataFromClient.n().setProcessorId(1008)
				.setJobDispatchId(3)
				.setActionId(8)
				.setNewData(AESUtil.encrypt(new Gson().toJson(RestHashMap.n()
						.p("use_mail", (useMail?"1":"0"))
						.p("friend_mail", friendMail).p("friend_uid", friendUid)
						.p("my_uid", myUid)
						.p("g_id", gId
						))));
		return dfc;
	}


	/**
	 * Builds the same request as submitGetFriendInfoToServer, with the same routing numbers and
	 * keys, except that no g_id key is written.
	 */
	public static DataFromClient submitGetFriendInfoToServers(boolean useMail
			, String friendMail, String friendUid) {

		//-- 判断自己是否登陆状态，已登录就带些信息给后台
		String myUid = null;
		if(MyApplication.getInstance2().getIMClientManager().getLocalUserInfo() != null)
			myUid = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid();
		//--

		DataFromClient dfc = DataFromClient.n().setProcessorId(1008)
				.setJobDispatchId(3)
				.setActionId(8)
				.setNewData(AESUtil.encrypt(new Gson().toJson(RestHashMap.n()
						.p("use_mail", (useMail?"1":"0"))
						.p("friend_mail", friendMail).p("friend_uid", friendUid)
						.p("my_uid", myUid)

				)));
		return dfc;
	}

	/**
	 * Reads a single RosterElementEntityNew from the reply text, with the same null and
	 * invalid-text behaviour as parseLoginFromServer.
	 */
	public static RosterElementEntityNew parseGetFriendInfoFromServer(String retObj)
	{
		Gson gson = new Gson();
		return gson.fromJson(retObj, RosterElementEntityNew.class);
	}

	public static DataFromServer submitForgotPasswordToServer(String mail) {

		// The address string is the whole payload, sent without JSON wrapping or encryption.
		DataFromClient dfc = DataFromClient.n().setProcessorId(1008)
				.setJobDispatchId(3)
				.setActionId(9)
				.setNewData(mail);
		//不需要后台返回任何执行信息
		dfc.setDoInput(false);

		DataFromServer dfs = HttpServiceFactory4AJASONImpl.getInstance().getDefaultService().sendObjToServer(dfc);
		return dfs;
	}

	/**
	 * 随机查找多个好友。
	 */
	public static DataFromServer submitGetRandomFindFriendsToServer(String localUserUid, String sexCondition, String onlineCondition) {

		// This is one of the two immediate senders that encrypt their payload; both filter
		// conditions are passed through as strings untouched.
		DataFromClient dfc = DataFromClient.n().setProcessorId(1008)
				.setJobDispatchId(3)
				.setActionId(23)
				.setNewData(AESUtil.encrypt(new Gson().toJson(RestHashMap.n().p("local_uid", localUserUid)
						.p("sex_condition", sexCondition).p("online_condition", onlineCondition))));

		DataFromServer dfs = HttpServiceFactory4AJASONImpl.getInstance().getDefaultService().sendObjToServer(dfc);
		return dfs;
	}

	/**
	 * Same list mapping as parseGetRosterFromServer; the TypeToken keeps RosterElementEntityNew as
	 * the element type.
	 */
	public static ArrayList<RosterElementEntityNew> parseGetRandomFindFriendsFromServer(String retObj)
	{
		Gson gson = new Gson();
		return gson.fromJson(retObj,
				new TypeToken<ArrayList<RosterElementEntityNew>>(){}.getType());
	}

	/**
	 * The uid alone is encrypted as the payload, without JSON wrapping.
	 */
	public static DataFromClient submitGetOfflineAddFriendsReqToServer(String uid) {
		DataFromClient dfc = DataFromClient.n()
				.setProcessorId(1008)
				.setJobDispatchId(4)
				.setActionId(7)
				.setNewData(AESUtil.encrypt(uid));
		return dfc;
	}

	/**
	 * Builds a request identical to the one from submitGetOfflineAddFriendsReqToServer.
	 */
	public static DataFromClient submitGetOfflineAddFriendsReqToServers(String uid) {
		DataFromClient dfc = DataFromClient.n()
				.setProcessorId(1008)
				.setJobDispatchId(4)
				.setActionId(7)
				.setNewData(AESUtil.encrypt(uid));
		return dfc;
	}


	/**
	 * The TypeToken keeps AddFriendBean as the element type, so each entry is built as that class
	 * rather than a generic map.
	 */
	public static ArrayList<AddFriendBean> parseGetOfflineAddFriendsReqFromServer(String retObj)
	{
		Gson gson = new Gson();
		return gson.fromJson(retObj,
				new TypeToken<ArrayList<AddFriendBean>>(){}.getType());
	}

	public static DataFromServer submitGetOfflineChatMessagesToServer(String localUserUid, String uidFrom) {
		// include_fp is always the string "1"; the payload is encrypted and sent immediately, and
		// the reply is returned.
		DataFromClient dfc = DataFromClient.n()
				.setProcessorId(1008)
				.setJobDispatchId(4)
				.setActionId(8)
				.setNewData(AESUtil.encrypt(new Gson().toJson(RestHashMap
						.n().p("user_uid", localUserUid)
						.p("from_user_uid", uidFrom)
						.p("include_fp", "1"))));

		DataFromServer dfs = HttpServiceFactory4AJASONImpl.getInstance().getDefaultService().sendObjToServer(dfc);
		return dfs;
	}

	/**
	 * Has the same routing numbers and encrypted payload as submitGetOfflineChatMessagesToServer,
	 * but returns the request instead of sending it.
	 */
	public static DataFromClient submitGetOfflineChatMessagesToServers(String localUserUid, String uidFrom) {
		DataFromClient dfc = DataFromClient.n()
				.setProcessorId(1008)
				.setJobDispatchId(4)
				.setActionId(8)
				.setNewData(AESUtil.encrypt(new Gson().toJson(RestHashMap
						.n().p("user_uid", localUserUid)
						.p("from_user_uid", uidFrom)
						.p("include_fp", "1"))));

		return dfc;
	}
	/**
	 * Maps a JSON array of offline messages into OfflineMsgDTONew items.
	 */
	public static ArrayList<OfflineMsgDTONew> parseGetOfflineChatMessagesFromServer(String retObj)
	{
		Gson gson = new Gson();
		return gson.fromJson(retObj,
				new TypeToken<ArrayList<OfflineMsgDTONew>>(){}.getType());
	}

	public static DataFromServer submitDeleteProfileBinaryToServer(String resourceId, String fileName, String resType) {
		// The dispatch-10 requests from here on send unencrypted JSON immediately and return the
		// raw reply without parsing it.
		DataFromClient dfc = DataFromClient.n()
				.setProcessorId(1008)
				.setJobDispatchId(10)
				.setActionId(7)
				.setNewData(new Gson().toJson(RestHashMap.n().p("resourceId", resourceId).p("fileName", fileName).p("resType", resType)));

		DataFromServer dfs = HttpServiceFactory4AJASONImpl.getInstance().getDefaultService().sendObjToServer(dfc);
		return dfs;
	}

	public static DataFromServer queryPhotosOrVoicesCountFromServer(String localUserUid) {
		DataFromClient dfc = DataFromClient.n()
				.setProcessorId(1008)
				.setJobDispatchId(10)
				.setActionId(8)
				.setNewData(new Gson().toJson(RestHashMap.n().p("user_uid", localUserUid)));

		DataFromServer dfs = HttpServiceFactory4AJASONImpl.getInstance().getDefaultService().sendObjToServer(dfc);
		return dfs;
	}

	/**
	 * resType is an int, so Gson writes it as a JSON number: 2 becomes "res_type":2, not
	 * "res_type":"2".
	 */
	public static DataFromServer queryPhotosOrVoicesListFromServer(String localUserUid, int resType) {
		DataFromClient dfc = DataFromClient.n()
				.setProcessorId(1008)
				.setJobDispatchId(10)
				.setActionId(9)
				.setNewData(new Gson().toJson(RestHashMap.n().p("user_uid", localUserUid).p("res_type", resType)));

		DataFromServer dfs = HttpServiceFactory4AJASONImpl.getInstance().getDefaultService().sendObjToServer(dfc);
		return dfs;
	}

	public static DataFromServer queryPhotosPreviewListFromServer(String localUserUid) {
		DataFromClient dfc = DataFromClient.n()
				.setProcessorId(1008)
				.setJobDispatchId(10)
				.setActionId(22)
				.setNewData(new Gson().toJson(RestHashMap.n().p("user_uid", localUserUid)));

		DataFromServer dfs = HttpServiceFactory4AJASONImpl.getInstance().getDefaultService().sendObjToServer(dfc);
		return dfs;
	}

	public static DataFromServer queryUserScoreFromServer(String userUid) {
		// Processor 1012 with dispatch 21 covers the requests down to queryGifsFromServer, all
		// sent unencrypted and at once.
		DataFromClient dfc = DataFromClient.n()
				.setProcessorId(1012)
				.setJobDispatchId(21)
				.setActionId(7)
				.setNewData(new Gson().toJson(RestHashMap.n().p("user_uid", userUid)));

		DataFromServer dfs = HttpServiceFactory4AJASONImpl.getInstance().getDefaultService().sendObjToServer(dfc);
		return dfs;
	}

	/**
	 * The three identifiers are sent as strings under src_uid, dest_uid and gift_ident.
	 */
	public static DataFromServer submitSendGifToFriendFromServer(String srcUid, String destUid, String gifIden) {
		DataFromClient dfc = DataFromClient.n()
				.setProcessorId(1012)
				.setJobDispatchId(21)
				.setActionId(8)
				.setNewData(new Gson().toJson(RestHashMap.n()
						.p("src_uid", srcUid)
						.p("dest_uid", destUid)
						.p("gift_ident", gifIden)));

		DataFromServer dfs = HttpServiceFactory4AJASONImpl.getInstance().getDefaultService().sendObjToServer(dfc);
		return dfs;
	}

	/**
	 * Maps the reply onto a single GiftProcessResult object.
	 */
	public static GiftProcessResult parseSendGifToFriendFromServer(String retObj)
	{
		Gson gson = new Gson();
		return gson.fromJson(retObj, GiftProcessResult.class);
	}


	/**
	 * Only src_uid is sent; the reply can be mapped with parseGiftToJifenFromServer, which has the
	 * same body as parseSendGifToFriendFromServer.
	 */
	public static DataFromServer submitGiftToJifenFromServer(String userUid) {
		DataFromClient dfc = DataFromClient.n()
				.setProcessorId(1012)
				.setJobDispatchId(21)
				.setActionId(9)
				.setNewData(new Gson().toJson(RestHashMap.n()
						.p("src_uid", userUid)));
		DataFromServer dfs = HttpServiceFactory4AJASONImpl.getInstance().getDefaultService().sendObjToServer(dfc);
		return dfs;
	}

	public static GiftProcessResult parseGiftToJifenFromServer(String retObj)
	{
		Gson gson = new Gson();
		return gson.fromJson(retObj, GiftProcessResult.class);
	}

	/**
	 * This request keys the gift as gif_ident, not gift_ident; each key has to match the handler
	 * selected by its action number.
	 */
	public static DataFromServer queryUserGifHistoryFromServer(String localUserUid, String gifIden) {
		DataFromClient dfc = DataFromClient.n()
				.setProcessorId(1012)
				.setJobDispatchId(21)
				.setActionId(22)
				.setNewData(new Gson().toJson(RestHashMap.n().p("local_uid", localUserUid).p("gif_ident", gifIden)));

		DataFromServer dfs = HttpServiceFactory4AJASONImpl.getInstance().getDefaultService().sendObjToServer(dfc);
		return dfs;
	}

	public static DataFromServer queryUserGifsFromServer(String userUid) {
		DataFromClient dfc = DataFromClient.n()
				.setProcessorId(1012)
				.setJobDispatchId(21)
				.setActionId(23)
				.setNewData(new Gson().toJson(RestHashMap.n().p("local_uid", userUid)));

		DataFromServer dfs = HttpServiceFactory4AJASONImpl.getInstance().getDefaultService().sendObjToServer(dfc);
		return dfs;
	}

	/**
	 * No new data is set, so the routing numbers alone identify the request.
	 */
	public static DataFromServer queryGifsFromServer() {
		DataFromClient dfc = DataFromClient.n()
				.setProcessorId(1012)
				.setJobDispatchId(21)
				.setActionId(24);

		DataFromServer dfs = HttpServiceFactory4AJASONImpl.getInstance().getDefaultService().sendObjToServer(dfc);
		return dfs;
	}



	public static DataFromClient queryBigFileInfoFromServer(String fileRealMd5, String senderUid, int fileSource) {
		// The md5 and uid are strings, while fileSource is an int and goes out as a JSON number
		// under file_type.
		DataFromClient dfc = DataFromClient.n()
				.setProcessorId(1015)
				.setJobDispatchId(23)
				.setActionId(7)
				.setNewData(AESUtil.encrypt(new Gson().toJson(RestHashMap.n()
						.p("file_md5", fileRealMd5)
						.p("user_uid", senderUid)
						.p("file_type", fileSource)
				)));

		return dfc;
	}

	/**
	 * Returns the whole fastjson object so the caller can read whichever fields it needs; no DTO
	 * mapping is done.
	 */
	public static JSONObject parseBigFileInfoFromServer(String retObj)
	{
		return JSONObject.parseObject(retObj);
	}


	/**
	 * The uid alone is encrypted as the payload, the same shape used by
	 * submitGetGroupMembersListFromServer with a gid.
	 */
	public static DataFromClient submitGetGroupsListFromServer(String uid) {
		DataFromClient dfc = DataFromClient.n()
				.setProcessorId(1016)
				.setJobDispatchId(25)
				.setActionId(7)
				.setNewData(AESUtil.encrypt(uid));

		return dfc;
	}

	public static ArrayList<GroupEntityNew> parseGetGroupsListFromServer(String retObj)
	{
		Gson gson = new Gson();
		return gson.fromJson(retObj,
				new TypeToken<ArrayList<GroupEntityNew>>(){}.getType());
	}

	public static DataFromClient submitCreateGroupToServer(String ownerUid, String ownerNickname, ArrayList<GroupMemberEntity> groupMembers)
	{
		// The members list is encoded twice: it is first turned into JSON text, and that text
		// becomes a string value in the outer map, so the server receives "members" as a quoted
		// string such as "[{...}]" and must parse it again.
		DataFromClient dfc = DataFromClient.n()
				.setProcessorId(1016)
				.setJobDispatchId(24)
				.setActionId(7)
				.setNewData(AESUtil.encrypt(new Gson().toJson(RestHashMap
						.n()
						.p("owner_uid", ownerUid)
						.p("owner_nickname", ownerNickname)
						.p("members", new Gson().toJson(groupMembers))
				)));

		return dfc;
	}

	public static GroupEntityNew parseCreateGroupFromServer(String retObj)
	{
		// The literal reply "0" is checked before parsing because Gson cannot map a bare number
		// onto GroupEntityNew and would throw instead of returning null.
		if("0".equals(retObj)) //创建失败
			return null;
		else
		{
			Gson gson = new Gson();
			return gson.fromJson(retObj, GroupEntityNew.class);
		}
	}


	public static DataFromClient submitGetGroupInfoToServer(String gid, String myUserId) {
		DataFromClient dfc = DataFromClient.n()
				.setProcessorId(1016)
				.setJobDispatchId(25)
				.setActionId(8)
				.setNewData(AESUtil.encrypt(new Gson().toJson(RestHashMap.n().p("gid", gid).p("my_user_id", myUserId))));
		return dfc;
	}

	public static GroupEntityNew parseGetGroupInfoFromServer(String retObj)
	{
		Gson gson = new Gson();
		return gson.fromJson(retObj, GroupEntityNew.class);
	}

	/**
	 * Besides the new name and gid, the map records who made the change, through modify_by_uid and
	 * modify_by_nickname.
	 */
	public static DataFromClient submitGroupNameModifiyToServer(String gName, String gId, String ownerUid, String ownerNickname) {
		DataFromClient dfc = DataFromClient.n()
				.setProcessorId(1016)
				.setJobDispatchId(24)
				.setActionId(8)
				.setNewData(AESUtil.encrypt(new Gson().toJson(RestHashMap
						.n().p("group_name", gName).p("gid", gId).p("modify_by_uid", ownerUid).p("modify_by_nickname", ownerNickname))));

		return dfc;
	}

	public static DataFromClient submitGroupNickNameModifiyToServer(String nickName, String gId, String userUid) {
		DataFromClient dfc = DataFromClient.n()
				.setProcessorId(1016)
				.setJobDispatchId(24)
				.setActionId(9)
				.setNewData(AESUtil.encrypt(new Gson().toJson(RestHashMap.n()
						.p("nickname_ingroup", nickName).p("gid", gId).p("user_uid", userUid))));
		return dfc;
	}


	/**
	 * Key spellings differ between the group requests (g_id here, gid in the rename and member
	 * requests), so each one must keep its own spelling.
	 */
	public static DataFromClient submitGroupNoticeModifiyToServer(String gNotice, String gNoticeUpdateuid, String gId) {
		DataFromClient dfc = DataFromClient.n()
				.setProcessorId(1016)
				.setJobDispatchId(24)
				.setActionId(22)
				.setNewData(AESUtil.encrypt(new Gson().toJson(RestHashMap.n().p("g_notice", gNotice)
						.p("g_notice_updateuid", gNoticeUpdateuid).p("g_id", gId))));
		return dfc;
	}

	public static DataFromClient submitGetGroupMembersListFromServer(String gid) {
		DataFromClient dfc = DataFromClient.n()
				.setProcessorId(1016)
				.setJobDispatchId(25)
				.setActionId(9)
				.setNewData(AESUtil.encrypt(gid));

		return dfc;
	}

	public static ArrayList<GroupMemberEntity> parseGetGroupMembersListFromServer(String retObj)
	{
		Gson gson = new Gson();
		return gson.fromJson(retObj,
				new TypeToken<ArrayList<GroupMemberEntity>>(){}.getType());
	}


	/**
	 * 客户端退出或删除群的数据传输请求构造方法。
	 * @param delOperatorUid 操作人的uid
	 * @param nickname 操作人的昵称
	 * @param gId 群标识id
	 * @param deletedMembers 被删除的成员
	 * @param flag 作为 "check" 字段提交给服务端
	 */
	public static DataFromClient submitDeleteOrQuitGroupToServer(String delOperatorUid, String nickname, String gId, ArrayList<ArrayList> deletedMembers, int flag) {
		// check is written as a JSON number taken from flag, and the nested member lists are
		// double-encoded as in submitCreateGroupToServer, so a list of lists arrives as a string
		// holding text like [[...],[...]].
		DataFromClient dfc = DataFromClient.n()
				.setProcessorId(1016)
				.setJobDispatchId(24)
				.setActionId(23)
				.setNewData(AESUtil.encrypt(new Gson().toJson(
						RestHashMap
								.n().p("del_opr_uid", delOperatorUid).p("del_opr_nickname", nickname).p("gid", gId)
								.p("check", flag)
								.p("members", new Gson().toJson(deletedMembers))))
				);
		return dfc;
	}


	/**
	 * 客户端邀请成员加入群的数据传输请求构造方法。
	 */
	public static DataFromClient submitInviteToGroupToServer(String srcFrom, String inviteId, String inviteName
			, String gId, ArrayList<ArrayList> arrayList) {
		// Uses the same double encoding of members as the create and delete requests;
		// invite_to_gid names the target group.
		DataFromClient dfc = DataFromClient.n()
				.setProcessorId(1016)
				.setJobDispatchId(24)
				.setActionId(24)
				.setNewData(AESUtil.encrypt(new Gson().toJson(RestHashMap
						.n().p("src_from", srcFrom).p("invite_uid", inviteId).p("invite_nickname", inviteName)
						.p("invite_to_gid", gId)
						.p("members", new Gson().toJson(arrayList))
				)));
		return dfc;
	}


	/**
	 * 客户端解散群的数据传输请求构造方法。
	 */
	public static DataFromClient submitDismissGroupToServer(String ownerUid, String ownerNickname, String gId) {
		// Only the owner's uid, nickname and g_id are sent; the member list is not included.
		DataFromClient dfc = DataFromClient.n()
				.setProcessorId(1016)
				.setJobDispatchId(24)
				.setActionId(26)
				.setNewData(AESUtil.encrypt(new Gson().toJson(RestHashMap
						.n().p("owner_uid", ownerUid).p("owner_nickname", ownerNickname).p("g_id", gId))));
		return dfc;
	}
	/**
	 * 客户端群主转让一个群的数据传输请求构造方法。
	 */
	public static DataFromClient submitTransferGroupToServer(String oldOwnerUid, String newOwnerUid, String newOwnernickname, String gId) {
		// The old owner is identified by uid alone, while the new owner is sent with both uid and
		// nickname.
		DataFromClient dfc = DataFromClient.n()
			.setProcessorId(1016)
			.setJobDispatchId(24)
			.setActionId(25)
			.setNewData(AESUtil.encrypt(new Gson().toJson(RestHashMap
				.n()
				.p("old_owner_uid", oldOwnerUid)
				.p("new_owner_uid", newOwnerUid)
				.p("new_owner_nickname", newOwnernickname)
				.p("g_id", gId)
			)));
		return dfc;
	}
}
