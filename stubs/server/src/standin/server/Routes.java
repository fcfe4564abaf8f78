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
		WalletApi wallet = new WalletApi(s);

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
		s.api.on("friends/getFriendsInfo", friends::getFriendsInfo);
		s.api.on("friends/updateFriendRemark", friends::updateFriendRemark);
		s.api.on("friends/deleteFriend", friends::deleteFriend);
		s.api.on("friends/blackmailFriends", friends::blackmailFriends);
		ConversationsApi conversations = new ConversationsApi(s);
		s.api.on("cloudMessagesRecord/setMessagesReadStatus", conversations::setMessagesReadStatus);
		s.api.on("cloudMessagesRecord/setMessagesToppingStatus", conversations::setMessagesToppingStatus);
		s.api.on("cloudMessagesRecord/setMessagesDeletedStatus", conversations::setMessagesDeletedStatus);
		s.api.on("cloudMessagesRecord/clearNotReadCloudMsgNum", conversations::clearNotReadCloudMsgNum);
		s.api.on("cloudMessagesRecord/clearMessages", conversations::clearMessages);
		// the older synchronous service "rest_post": processor/job/action -> handler
		LegacyRest legacy = LegacyRest.on(s.api);
		legacy.on(1008, 3, 7, friends::inviteFriend);

		s.api.on("group/queryGroupList", groups::queryGroupList);
		s.api.on("group/queryGroupInfo", groups::queryGroupInfo);
		s.api.on("group/queryGroupPersonList", groups::queryGroupPersonList);
		s.api.on("group/createGroup", groups::createGroup);
		s.api.on("group/inviteToJoinTheGroup", groups::inviteToJoinTheGroup);
		s.api.on("group/agreeGroup", groups::agreeGroup);
		s.api.on("group/refuseGroup", groups::refuseGroup);
		s.api.on("group/deleteGroupPerson", groups::deleteGroupPerson);
		s.api.on("group/dissolutionGroup", groups::dissolutionGroup);
		s.api.on("group/transferenceGroup", groups::transferenceGroup);
		s.api.on("group/updateGroupName", groups::updateGroupName);
		s.api.on("group/updateGroupUserNickName", groups::updateGroupUserNickName);
		s.api.on("group/updateGroupNotice", groups::updateGroupNotice);
		s.api.on("group/groupSetAdminPerson", groups::groupSetAdminPerson);
		s.api.on("group/groupSetProhibitMsg", groups::groupSetProhibitMsg);
		s.api.on("group/setPrivacyGroups", groups::setPrivacyGroups);
		s.api.on("group/setGroupingVerification", groups::setGroupingVerification);
		s.api.on("group/groupSetVoiceMode", groups::groupSetVoiceMode);
		s.api.on("redEnvelopeGroupPermission/queryList", groups::redPermissionList);
		s.api.on("redEnvelopeGroupPermission/addPersons", groups::redPermissionAdd);
		s.api.on("redEnvelopeGroupPermission/delPersons", groups::redPermissionDel);

		s.api.on("cloudMessages/getHomePage", messages::getHomePage);
		s.api.on("cloudMessages/getHomePageList", messages::getHomePageList);
		s.api.on("cloudMessages/getPage", messages::getPage);
		s.api.on("friends/getOfflineFriendsMessages", messages::getOfflineFriendsMessages);
		FilesApi files = new FilesApi(s);
		s.api.on("file/msgImageUploader", files::msgImageUploader);
		s.api.on("file/msgVoiceUploader", files::msgVoiceUploader);
		s.api.on("file/locationPreviewUploader", files::locationPreviewUploader);
		s.api.on("file/shortVideoThumbUploader", files::shortVideoThumbUploader);
		s.api.on("file/getBigFileUploadInfo", files::getBigFileUploadInfo);
		s.api.on("api/file/bigFileUploader", files::chunkUploader);
		s.api.on("api/file/shortVideoUploader", files::chunkUploader);
		s.api.onRaw("api/file/binaryDownloader", files::binaryDownloader);
		s.api.onRaw("api/file/bigFileDownloader", files::chunkedDownloader);
		s.api.onRaw("api/file/shortVideoDownloader", files::chunkedDownloader);
		s.api.onRaw("api/file/shortVideoThumbDownloader", files::shortVideoThumbDownloader);

		s.api.on("custAccount/getByUserId", wallet::balance);
		s.api.on("custAccountRecord/queryRecord", wallet::queryRecord);
		s.api.on("custAccountRecord/queryRecordInfo", wallet::queryRecordInfo);
		s.api.on("user/setPayPwd", wallet::setPayPwd);
		s.api.on("user/updatePayPwdByPhoneCheckCode", wallet::updatePayPwdByCode);
		s.api.on("alipay/trade/app/pay", wallet::alipayPay);
		s.api.onRaw("alipay/notify", wallet::alipayNotify);
		s.api.on("alipay/withdrawal", wallet::withdraw);
		s.api.on("payCards/add", wallet::addCard);
		s.api.onPrefix("payCards/delete/", wallet::deleteCard);
		s.api.on("payCards/queryList", wallet::listCards);
		s.api.on("redEnvelope/add", wallet::addRedPacket);
		s.api.on("redEnvelope/queryRedStatus", wallet::redStatus);
		s.api.on("redEnvelope/get", wallet::grabRedPacket);
		s.api.on("redEnvelope/queryInfo", wallet::redInfo);
		s.api.on("redEnvelope/sendRedEnvelopeQuery", wallet::sentRecords);
		s.api.on("redEnvelopeRecord/getRedEnvelopeQuery", wallet::receivedRecords);

		ProfileApi profile = new ProfileApi(s);
		s.api.on("user/userUpdate", profile::userUpdate);
		s.api.on("user/userUpdatePersonalSignature", profile::userUpdatePersonalSignature);
		legacy.on(1008, 1, 24, profile::otherCaption);
		s.api.on("userUpdateOtherInfo", profile::userUpdateOtherInfo);
		s.api.on("file/userAvatarUploader", profile::userAvatarUploader);
		s.api.onRaw("api/file/userAvatarDownloader", profile::userAvatarDownloader);
		s.api.on("file/myPhotoUploader", files::myPhotoUploader);
		s.api.on("file/myVoiceUploader", files::myVoiceUploader);
		legacy.on(1008, 10, 7, profile::deletePhotoOrVoice);
		legacy.on(1008, 10, 8, profile::photosAndVoicesCount);
		legacy.on(1008, 10, 9, profile::photosOrVoices);
		legacy.on(1008, 10, 22, profile::photosPreview);
		SettingsApi settings = new SettingsApi(s);
		s.api.on("user/updateLockStatus", settings::updateLockStatus);
		s.api.on("user/setOrUpdateLockPwd", settings::setOrUpdateLockPwd);
		s.api.on("user/updateLockPwdByPhoneCheckCode", settings::updateLockPwdByPhoneCheckCode);
		s.api.on("user/setOrUpdateUnregisterPwd", settings::setOrUpdateUnregisterPwd);
		s.api.on("user/userLogout", settings::userLogout);
		s.api.on("device/selectDeviceByUserId", settings::selectDeviceByUserId);
		s.api.on("device/delDeviceById", settings::delDeviceById);
		s.api.on("user/updateAutomaticReplyStatusAndInfo", settings::updateAutomaticReply);

		MoreApi more = new MoreApi(s);
		legacy.on(1010, 0, 0, more::checkUpdate);
		s.api.on("missuUsers/addReport", more::addReport);
		s.api.on("upload", more::upload);
		s.api.on("submitUserQuestions", more::submitUserQuestions);
		s.api.onPrefix("admin/systemNotice/queryInfo/", more::systemNotice);
		s.api.on("goodnumber/selectGoodNumbers", more::selectGoodNumbers);
		s.api.on("goodnumber/selectGoodNumbersWithPage", more::selectGoodNumbersWithPage);
		s.api.on("goodnumber/saveGoodNumber", more::saveGoodNumber);
		s.api.on("lecturer/handsomeNumberPurchase", more::handsomeNumberPurchase);
		s.api.on("usersviptype/selectUsersVipType", more::selectUsersVipType);
		s.api.on("usersvip/saveUsersVip", more::saveUsersVip);
		s.api.on("aliCloud/file/getIdCardInfo", more::getIdCardInfo);
		s.api.on("common/file/upload", more::commonFileUpload);
		s.api.on("identityAuth/check", more::identityAuthCheck);
		s.api.on("realPersonAuth/initFaceVerify", more::initFaceVerify);
		CollectionsApi collections = new CollectionsApi(s);
		s.api.on("cloudMessages/getEsMessagesQuery", collections::getEsMessagesQuery);
		s.api.on("cloudMessagesCollect/add", collections::collectAdd);
		s.api.on("cloudMessagesCollect/query", collections::collectQuery);
		s.api.on("cloudMessagesCollect/delete", collections::collectDelete);
		s.api.on("emoticonCollection/query", collections::emoticonQuery);
		s.api.on("emoticonCollection/add", collections::emoticonAdd);
		s.api.onPrefix("emoticonCollection/delete/", collections::emoticonDelete);
		legacy.on(1012, 21, 7, collections::points);
		legacy.on(1012, 21, 8, collections::giveGift);
		legacy.on(1012, 21, 9, collections::cashInGifts);
		legacy.on(1012, 21, 23, collections::giftPackage);
		legacy.on(1012, 21, 24, collections::giftCatalogue);

		// ---- 8083: file ("pan") service
		s.pan.onRaw("release.apk", more::releaseApk);

		// ---- 50001: call-token service
		s.token.on("zklk/getToken", calls::getToken);
		s.token.on("im/getToken", calls::getToken);
		s.token.on("app/getToken", calls::getToken);
	}
}
