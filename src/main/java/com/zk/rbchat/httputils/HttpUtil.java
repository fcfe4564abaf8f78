/*
 * Exposes the app's server endpoints as static methods. Each request method builds one GET or POST
 * through the shared HttpClient singleton. It then fills in query or form parameters, file parts
 * or a JSON body, and either executes the request with the caller's HttpCallback or, in two cases,
 * returns it unsent. Bodies come in three shapes: JSON text the caller built, posted as is; a
 * fastjson object written out directly; or a fastjson object whose text is wrapped again, usually
 * in a NewDataBean serialized by Gson. init and initToken set up the singleton that every builder
 * uses, and the tag given to each builder is what cancel matches. The class keeps no state of its
 * own.
 */
package com.zk.rbchat.httputils;

import android.app.Application;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.http.HttpClient;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.renvovan.rainbowchat.http.logic.dto.GroupMemberEntity;
import com.zk.bean.NewDataBean;
import com.zk.rbchat.MyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.zk.rbchat.ServerSetting;

public class HttpUtil {

    /**
     * 初始化
     */
    public static void init(Application application, String token){
        // Hands the Application and the starting token to the HttpClient singleton. Every builder
        // below calls HttpClient.getInstance(), so all of them share whatever this sets up.
        HttpClient.getInstance().init(application,token);
    }
    public static void initToken(String token){
        // Calls setToken on the shared client with the new token, the global application instance
        // and the server address as returned by ServerSetting.map. Unlike init, the caller does
        // not need an Application at hand.
        HttpClient.getInstance().setToken(token, MyApplication.getInstance2(),ServerSetting.map("http://203.0.113.1:8081/"));
    }

    /*****************************
     * 全类通用
     *****************************/
    /**
     *  取消请求
     */
    public static void cancel(String tag) {
        // Forwards to the shared client. The tag is the string each builder here passed to get or
        // post, so one call reaches every request built with it, such as the fixed "se" of both
        // search methods.
        HttpClient.getInstance().cancel(tag);
    }

    /*****************************
     * cloudMessages
     *****************************/
    /**
     * @param pageNum 页码
     * @param uid 用户ID
     * @param tag 标识
     * @param callback  回调
     */
    //获取首页未读消息记录
    public static void cloudMessagesGetHomePage(int pageNum, String uid, String tag, HttpCallback callback) {
        // Only pageNum and uid come from the caller. pageSize is fixed at 10 and readZero at 0.
        // Because this is a GET, OkGo sends them as query parameters and turns the ints into text.
        GetRequest<JSONObject> request = HttpClient.getInstance().get("cloudMessages/getHomePage" , tag);
        request.params("pageNum", pageNum);
        request.params("pageSize", 10);
        request.params("uid", uid);
        request.params("readZero", 0);
        // OkGo's execute is asynchronous: the method returns at once and the result arrives later
        // through callback.
        request.execute(callback);
    }

    /*****************************
     * cloudMessagesRecord
     *****************************/
    /**
     *  uid 来源消息
     *  useruid 目标
     *  setReadStatus 为1 表示 设置已读
     */
    //设置消息的 已读状态
    public static void cloudMessagesRecordSetMessagesReadStatus(String uid, String useruid, int setReadStatus, String tag, HttpCallback callback) {
        // The body is a fastjson object sent as raw JSON text through upJson, not as form fields.
        // setReadStatus travels under the key unreadEntries, so a caller's 1 arrives as
        // unreadEntries 1.
        JSONObject json = new JSONObject();
        json.put("srcUid", uid);
        json.put("destUid", useruid);
        json.put("unreadEntries", setReadStatus);

        String jsonStr = json.toJSONString();
        PostRequest<JSONObject> request = HttpClient.getInstance().post("cloudMessagesRecord/setMessagesReadStatus" , tag);
        request.upJson(jsonStr);
        request.execute(callback);
    }
    /**
     *  双方ID
     *  topping  1 置顶，0 不置顶
     */
    //设置消息的 置顶状态
    public static void cloudMessagesRecordSetMessagesToppingStatus(String uid, String useruid, int topping, String tag, HttpCallback callback) {
        // The body has the same shape as the read-status call, with topping as the third key. For
        // topping 1 the body holds srcUid, destUid and topping 1.
        JSONObject json = new JSONObject();
        json.put("srcUid", uid);
        json.put("destUid", useruid);
        json.put("topping", topping);

        String jsonStr = json.toJSONString();
        PostRequest<JSONObject> request = HttpClient.getInstance().post("cloudMessagesRecord/setMessagesToppingStatus" , tag);
        request.upJson(jsonStr);
        request.execute(callback);
    }
    /**
     *  双方ID
     *  deleted  1 删除
     */
    //删除单个消息
    public static void cloudMessagesRecordSetMessagesDeletedStatus(String uid, String useruid, int deleted, String tag, HttpCallback callback) {
        // deleted is sent exactly as given; the method itself does not limit it to 1.
        JSONObject json = new JSONObject();
        json.put("srcUid", uid);
        json.put("destUid", useruid);
        json.put("deleted", deleted);

        String jsonStr = json.toJSONString();
        PostRequest<JSONObject> request = HttpClient.getInstance().post("cloudMessagesRecord/setMessagesDeletedStatus" , tag);
        request.upJson(jsonStr);
        request.execute(callback);
    }

    /*****************************
     * COMMON-FILE
     *****************************/
    /**
     *  批量文件上传
     */
    public static void commonFileUploadBatch(List<File> file, String model, String tag, HttpCallback callback) {
        // addFileParams puts every File in the list under the one field name files, which makes
        // OkGo send a multipart form. model goes alongside as a plain text field.
        PostRequest<JSONObject> request = HttpClient.getInstance().post("common/file/uploadBatch", tag);
        request.addFileParams("files", file);
        request.params("model", model);
        request.execute(callback);
    }

    //获取首页消息列表(我的聊天列表)
    public static void cloudMessagesGetHomePageList(String uid, int im_list_number, int xiaoxi_number,HttpCallback callback) {
        // The tag is the literal "tag", not a parameter, so cancel("tag") is how a caller stops
        // this request.
        GetRequest<JSONObject> request = HttpClient.getInstance().get("cloudMessages/getHomePageList", "tag");
        // The caller's two counts go out as personNum and msgNum. hasUnreadEntries is fixed at 0.
        request.params("loginId", uid);
        request.params("personNum", im_list_number);
        request.params("msgNum", xiaoxi_number);
        request.params("hasUnreadEntries", 0);
        request.execute(callback);
    }

    /** 获取最新聊天记录.
     * @param pageNum 页码(未使用，固定请求第1页)
     * @param useruid 目标ID
     * @param callback 回调
     */ //获取最新聊天记录
    public static void cloudMessagesGetPage(int pageNum, String useruid, String uid, int chatType, String fingerPrintOfProtocal, int queryStatus, String tag,HttpCallback callback) {
        GetRequest<JSONObject> request = HttpClient.getInstance().get("cloudMessages/getPage" , tag);
        request.params("pageNum", 1);
        // pageSize is fixed at 20. useruid goes out as fromId and uid as loginId, so callers must
        // pass the peer first and the logged-in user second.
        request.params("pageSize", 20);
        request.params("chatType", chatType);
        request.params("fromId", useruid);
        request.params("loginId", uid);
        request.params("fingerPrintOfProtocal", fingerPrintOfProtocal);
        request.params("queryStatus", queryStatus);
        request.execute(callback);
    }

    /*****************************
     * cloudMessagesRecord
     *****************************/
    //退出聊天 清除未读消息的条数
    public static void cloudMessagesRecordClearNotReadCloudMsgNum(String uid, String useruid,String tag,HttpCallback callback) {
        // uid is sent as fromId and useruid as loginId. Callers must order their arguments to
        // match these keys, not the parameter names.
        JSONObject json = new JSONObject();
        json.put("fromId", uid);
        json.put("loginId", useruid);

        String jsonStr = json.toJSONString();
        PostRequest<JSONObject> request = HttpClient.getInstance().post("cloudMessagesRecord/clearNotReadCloudMsgNum" , tag);
        request.upJson(jsonStr);
        request.execute(callback);
    }

    /**
     * Posts caller-built JSON text unchanged. This method adds no fields, so the caller owns the
     * whole registration body.
     */
    public static void register(String json,String tag,HttpCallback callback) {
        PostRequest<JSONObject> request = HttpClient.getInstance().post("user/userRegister" , tag);
        request.upJson(json);
        request.execute(callback);
    }

    /**
     * Like register, the login body is taken verbatim from the caller. Only the endpoint differs.
     */
    public static void login(String json,String tag,HttpCallback callback) {
        PostRequest<JSONObject> request = HttpClient.getInstance().post("system/loginAndUpdate" , tag);
        request.upJson(json);
        request.execute(callback);
    }

    /**
     * Builds the search request but does not execute it, so nothing is sent until the caller runs
     * the returned request, for example with execute. Its tag is fixed to "se", the same as the
     * overload below.
     */
    public static GetRequest<JSONObject> getEsMessagesQuery(String fromid, String loginId,int msgType,String content) {
        GetRequest<JSONObject> request = HttpClient.getInstance().get("cloudMessages/getEsMessagesQuery" , "se");
        request.params("fromId", fromid);
        request.params("loginId", loginId);
        request.params("msgType", msgType);
        request.params("content", content);
        return request;
    }
    /**
     * Sends the same four query parameters as the overload above, but executes at once with the
     * callback instead of returning the request.
     */
    public static void getEsMessagesQuery(String fromId, String loginId, int msgType, String content, HttpCallback callback) {
        GetRequest<JSONObject> request = HttpClient.getInstance().get("cloudMessages/getEsMessagesQuery", "se");
        request.params("fromId", fromId);
        request.params("loginId", loginId);
        request.params("msgType", msgType);
        request.params("content", content);
        request.execute(callback);
    }

    /**
     * The logout body is the caller's JSON text, posted as is.
     */
    public static void exit(String json,String tag,HttpCallback callback) {
        PostRequest<JSONObject> request = HttpClient.getInstance().post("user/logOut" , tag);
        request.upJson(json);
        request.execute(callback);
    }


    /**
     *  好友详情查看
     */
    public static void getFriendDetail(String json,String tag,HttpCallback callback) {
        // The caller supplies the complete JSON body. This class does not check it or add to it.
        PostRequest<JSONObject> request = HttpClient.getInstance().post("friends/getFriendsInfo" , tag);
        request.upJson(json);
        request.execute(callback);
    }

    /**
     *  好友详情查看
     */
    public static void getFriendDetail2(String json,String tag,HttpCallback callback) {
        // Differs from getFriendDetail only in its endpoint. The body is again the caller's JSON
        // text.
        PostRequest<JSONObject> request = HttpClient.getInstance().post("friends/findFriendsInfo" , tag);
        request.upJson(json);
        request.execute(callback);
    }

    /**
     *  获取离线好友请求
     */
    public static void getFriendList(String json,String tag,HttpCallback callback) {
        // Pass-through POST: the JSON string goes to the friends endpoint verbatim.
        PostRequest<JSONObject> request = HttpClient.getInstance().post("friends/getOfflineFriendsRequest" , tag);
        request.upJson(json);
        request.execute(callback);
    }

    /**
     *  查询好友列表(只有双方都是好友)
     */
    public static void queryFriendsList(String json,String tag,HttpCallback callback) {
        // The filter described in the header is applied by the server from this body. The client
        // code only forwards the caller's JSON.
        PostRequest<JSONObject> request = HttpClient.getInstance().post("friends/queryFriendsList" , tag);
        request.upJson(json);
        request.execute(callback);
    }

    /**
     *  修改密码
     */
    public static void userUpdatePassword(String json,String tag,HttpCallback callback) {
        // The password change is carried in the caller's JSON text, unmodified here.
        PostRequest<JSONObject> request = HttpClient.getInstance().post("user/userUpdatePassword" , tag);
        request.upJson(json);
        request.execute(callback);
    }
    /**
     *  获取离线好友消息
     */
    public static void getOfflineFriendsMessages(String json,String tag,HttpCallback callback) {
        // Same pass-through pattern as getFriendList, aimed at the offline messages endpoint.
        PostRequest<JSONObject> request = HttpClient.getInstance().post("friends/getOfflineFriendsMessages" , tag);
        request.upJson(json);
        request.execute(callback);
    }

    /**
     *  删除好友
     */
    public static void deleteFriend(String json,String tag,HttpCallback callback) {
        // Posts the caller's JSON text. No identifiers are added on this side.
        PostRequest<JSONObject> request = HttpClient.getInstance().post("friends/deleteFriend" , tag);
        request.upJson(json);
        request.execute(callback);
    }

    /**
     *  完善资料
     */
    public static void userUpdate(String json,String tag,HttpCallback callback) {
        // The whole profile update is whatever JSON the caller built.
        PostRequest<JSONObject> request = HttpClient.getInstance().post("user/userUpdate" , tag);
        request.upJson(json);
        request.execute(callback);
    }

    /**
     *  好友备注
     */
    public static void updateFriendRemark(String beizu,String tag,HttpCallback callback) {
        // beizu must already be complete JSON text, since upJson sends it verbatim. A bare remark
        // string is not wrapped into an object here.
        PostRequest<JSONObject> request = HttpClient.getInstance().post("friends/updateFriendRemark" , tag);
        request.upJson(beizu);
        request.execute(callback);
    }

    /**
     *  设置签名
     */
    public static void userUpdatePersonalSignature(String qianming,String tag,HttpCallback callback) {
        // qianming is sent as the raw body, so it too must be a full JSON document, not just the
        // signature text.
        PostRequest<JSONObject> request = HttpClient.getInstance().post("user/userUpdatePersonalSignature" , tag);
        request.upJson(qianming);
        request.execute(callback);
    }

    /**
     *  设置其他
     */
    public static void userUpdateOtherInfo(String other,String tag,HttpCallback callback) {
        PostRequest<JSONObject> request = HttpClient.getInstance().post("userUpdateOtherInfo" , tag);
        // The argument is posted verbatim as the JSON body.
        request.upJson(other);
        request.execute(callback);
    }
    /*****************************
     * FILE
     *****************************/
    /**
     * 用户头像上传
     */
    public static void userAvatarUploader(File file,String user_uid,String file_name,String token,String tag,HttpCallback callback) {
        // Passing a File to params makes OkGo build a multipart form. The user id, file name and
        // token ride along as text fields in the same form.
        PostRequest<JSONObject> request = HttpClient.getInstance().post("file/userAvatarUploader",tag);
        request.params("file", file);
        request.params("user_uid", user_uid);
        request.params("file_name", file_name);
        request.params("token", token);
        request.execute(callback);
    }

    /**
     * 短视频上传
     */
    public static void releaseVideoUploader(HttpParams params,String tag,HttpCallback callback) {
        // Every field comes from the caller's HttpParams, merged in one step. This method adds
        // none, so the caller decides whether files make it multipart.
        PostRequest<JSONObject> request = HttpClient.getInstance().post("file/shortVideoUploader",tag);
        request.params(params);
        request.execute(callback);
    }
    /**
     * 发布
     */
    public static void releaseVideoPublish(HttpParams params,String tag,HttpCallback callback) {
        // Publishing reuses the caller's HttpParams unchanged. Typically it follows the upload
        // calls, but nothing here enforces that order.
        PostRequest<JSONObject> request = HttpClient.getInstance().post("publish/add",tag);
        request.params(params);
        request.execute(callback);
    }

    /**
     * 发布列表
     */
    public static void videoPublishList(String user_id,String page_num,String page_size,String category,String tag,HttpCallback callback) {

        // Paging values arrive as strings and are sent as form fields of a POST, not as query
        // parameters, so page_num "2" goes out as the text 2.
        PostRequest<JSONObject> request = HttpClient.getInstance().post("publish/list",tag);
        request.params("user_id", user_id);
        request.params("page_num", page_num);
        request.params("page_size", page_size);
        request.params("category", category);
        request.execute(callback);
    }

    /**
     * 点赞
     */
    public static void videoPublishListZan(HttpParams params,String tag,HttpCallback callback) {
        // The like request is built only from the caller's HttpParams.
        PostRequest<JSONObject> request = HttpClient.getInstance().post("publish/zan",tag);
        request.params(params);
        request.execute(callback);
    }

    /**
     * 评论列表
     */
    public static void videoPublishListPL(String publishId,String page_num,String page_size,String tag,HttpCallback callback) {
        // Posts publishId with string paging values as form fields, mirroring videoPublishList.
        PostRequest<JSONObject> request = HttpClient.getInstance().post("publish/commentlist",tag);
        request.params("publishId", publishId);
        request.params("page_num", page_num);
        request.params("page_size", page_size);
        request.execute(callback);
    }

    /**
     * 添加评论
     */
    public static void videoPublishaddComment(HttpParams params,String tag,HttpCallback callback) {
        // The comment content and its keys all come from the caller's HttpParams.
        PostRequest<JSONObject> request = HttpClient.getInstance().post("publish/addComment",tag);
        request.params(params);
        request.execute(callback);
    }
    /*****************************
     * FILE
     *****************************/
    /**
     * 短视频封面上传
     */
    public static void shortVideoThumbUploader(File file,String user_uid,String file_name,String token,String tag,HttpCallback callback) {
        // Same four-field multipart form as the avatar upload. Only the endpoint differs.
        PostRequest<JSONObject> request = HttpClient.getInstance().post("file/shortVideoThumbUploader",tag);
        request.params("file", file);
        request.params("user_uid", user_uid);
        request.params("file_name", file_name);
        request.params("token", token);
        request.execute(callback);
    }
    /**
     * 消息图片上传
     */
    public static void msgImageUploader( File file,String user_uid,String file_name,String token,String tag,HttpCallback callback) {
        // Multipart upload of a message image, executed at once with the callback.
        PostRequest<JSONObject> request  = HttpClient.getInstance().post("file/msgImageUploader",tag);
        request.params("file", file);
        request.params("user_uid", user_uid);
        request.params("file_name", file_name);
        request.params("token", token);
        request.execute(callback);
    }
    /**
     * 消息图片上传
     */
    public static PostRequest<JSONObject> msgImageUploader2( File file,String user_uid,String file_name,String token,String tag) {
        // Builds the same request as msgImageUploader but returns it unsent. The caller must
        // execute it, and may first attach its own callback or progress handling.
        PostRequest<JSONObject> request  = HttpClient.getInstance().post("file/msgImageUploader",tag);
        request.params("file", file);
        request.params("user_uid", user_uid);
        request.params("file_name", file_name);
        request.params("token", token);
        return request;
    }
    /**
     * 用户照片上传
     */
    public static void myPhotoUploader(File file,String user_uid,String file_name,String token,String tag,HttpCallback callback) {
        // Same multipart layout as the other uploaders, aimed at the personal photo endpoint.
        PostRequest<JSONObject> request = HttpClient.getInstance().post("file/myPhotoUploader",tag);
        request.params("file", file);
        request.params("user_uid", user_uid);
        request.params("file_name", file_name);
        request.params("token", token);
        request.execute(callback);
    }
    /**
     * 地址图片上传
     */
    public static void locationPreviewUploader(File file,String user_uid,String file_name,String token,String tag,HttpCallback callback) {
        // Same file, user_uid, file_name and token form, for the location preview image.
        PostRequest<JSONObject> request = HttpClient.getInstance().post("file/locationPreviewUploader",tag);
        request.params("file", file);
        request.params("user_uid", user_uid);
        request.params("file_name", file_name);
        request.params("token", token);
        request.execute(callback);
    }
    /**
     * 消息语音上传
     */
    public static void msgVoiceUploader(File file,String user_uid,String file_name,String token,String tag,HttpCallback callback) {
        // Voice clips use the identical four-field multipart form.
        PostRequest<JSONObject> request = HttpClient.getInstance().post("file/msgVoiceUploader",tag);
        request.params("file", file);
        request.params("user_uid", user_uid);
        request.params("file_name", file_name);
        request.params("token", token);
        request.execute(callback);
    }
    /**
     * 用户语音上传
     */
    public static void myVoiceUploader(File file,String user_uid,String file_name,String token,String tag,HttpCallback callback) {
        // Same as msgVoiceUploader except for the endpoint.
        PostRequest<JSONObject> request = HttpClient.getInstance().post("file/myVoiceUploader",tag);
        request.params("file", file);
        request.params("user_uid", user_uid);
        request.params("file_name", file_name);
        request.params("token", token);
        request.execute(callback);
    }
    /**
     * 是否断点上传
     */
    public static void getBigFileUploadInfo(String json,String tag,HttpCallback callback) {
        // Unlike the uploaders, this sends no file. The caller's JSON text describes the large
        // file being checked.
        PostRequest<JSONObject> request = HttpClient.getInstance().post("file/getBigFileUploadInfo",tag);
        request.upJson(json);
        request.execute(callback);
    }
    /*****************************
     * Group
     *****************************/

    /**
     * 创建群
     */
    public static void createGroup(String json, String tag, HttpCallback callback) {
        // Each group call from here to queryGroupPersonList posts the caller's JSON text
        // unchanged. Only the endpoint varies.
        PostRequest<JSONObject> request = HttpClient.getInstance().post("group/createGroup", tag);
        request.upJson(json);
        request.execute(callback);
    }

    /**
     * 查询群列表
     */
    public static void queryGroupList(String json, String tag, HttpCallback callback) {
        // Pass-through JSON body to the group list endpoint.
        PostRequest<JSONObject> request = HttpClient.getInstance().post("group/queryGroupList", tag);
        request.upJson(json);
        request.execute(callback);
    }

    /**
     * 更新群名字
     */
    public static void updateGroupName(String json, String tag, HttpCallback callback) {
        // The new name and group id must both be inside the caller's JSON.
        PostRequest<JSONObject> request = HttpClient.getInstance().post("group/updateGroupName", tag);
        request.upJson(json);
        request.execute(callback);
    }

    /**
     * 更新群名片
     */
    public static void updateGroupUserNickName(String json, String tag, HttpCallback callback) {
        // Pass-through JSON body carrying the member's in-group nickname.
        PostRequest<JSONObject> request = HttpClient.getInstance().post("group/updateGroupUserNickName", tag);
        request.upJson(json);
        request.execute(callback);
    }

    /**
     * 更新群公告
     */
    public static void updateGroupNotice(String json, String tag, HttpCallback callback) {
        // The announcement text travels inside the caller's JSON body.
        PostRequest<JSONObject> request = HttpClient.getInstance().post("group/updateGroupNotice", tag);
        request.upJson(json);
        request.execute(callback);
    }

    /**
     * 删除群成员
     */
    public static void deleteGroupPerson(String json, String tag, HttpCallback callback) {
        // Removal targets are named in the caller's JSON.
        PostRequest<JSONObject> request = HttpClient.getInstance().post("group/deleteGroupPerson", tag);
        request.upJson(json);
        request.execute(callback);
    }

    /**
     * 解散群聊
     */
    public static void dismissGroup(String json, String tag, HttpCallback callback) {
        // The method name and the endpoint differ: it posts to group/dissolutionGroup.
        PostRequest<JSONObject> request = HttpClient.getInstance().post("group/dissolutionGroup", tag);
        request.upJson(json);
        request.execute(callback);
    }

    /**
     * 群聊邀请
     */
    public static void inviteToJoinTheGroup(String json, String tag, HttpCallback callback) {
        // The invitees are listed in the caller's JSON text.
        PostRequest<JSONObject> request = HttpClient.getInstance().post("group/inviteToJoinTheGroup", tag);
        request.upJson(json);
        request.execute(callback);
    }

    /**
     * 群所有权转让
     */
    public static void transferenceGroup(String json, String tag, HttpCallback callback) {
        // Ownership transfer details come entirely from the caller's JSON.
        PostRequest<JSONObject> request = HttpClient.getInstance().post("group/transferenceGroup", tag);
        request.upJson(json);
        request.execute(callback);
    }

    /**
     * 查询群详情
     */
    public static void queryGroupInfo(String json, String tag, HttpCallback callback) {
        // Pass-through JSON query for one group's details.
        PostRequest<JSONObject> request = HttpClient.getInstance().post("group/queryGroupInfo", tag);
        request.upJson(json);
        request.execute(callback);
    }

    /**
     * 查询群成员列表
     */
    public static void queryGroupPersonList(String json, String tag, HttpCallback callback) {
        // Pass-through JSON query for a group's member list.
        PostRequest<JSONObject> request = HttpClient.getInstance().post("group/queryGroupPersonList", tag);
        request.upJson(json);
        request.execute(callback);
    }

    /**
     * 设置群管理
     */
    public static void groupSetAdminPerson(String groupId, String tag, HttpCallback callback) {
        // Whatever string is passed as groupId becomes the content of a NewDataBean, and Gson's
        // serialization of that bean is the body. A fresh Gson instance is created on each call.
        String json = new Gson().toJson(new NewDataBean(groupId));
        PostRequest<JSONObject> request = HttpClient.getInstance().post("group/groupSetAdminPerson", tag);
        request.upJson(json);
        request.execute(callback);
    }

    /**
     * 群禁言
     */
    public static void groupSetProhibitMsg(String groupId, String tag, HttpCallback callback) {
        // Same NewDataBean wrapping as groupSetAdminPerson, aimed at the mute endpoint.
        String json = new Gson().toJson(new NewDataBean(groupId));
        PostRequest<JSONObject> request = HttpClient.getInstance().post("group/groupSetProhibitMsg", tag);
        request.upJson(json);
        request.execute(callback);
    }

    /**
     * 设置保密群
     */
    public static void setPrivacyGroups(String groupId, String tag, HttpCallback callback) {
        // The argument is wrapped in NewDataBean and serialized by Gson before posting.
        String json = new Gson().toJson(new NewDataBean(groupId));
        PostRequest<JSONObject> request = HttpClient.getInstance().post("group/setPrivacyGroups", tag);
        request.upJson(json);
        request.execute(callback);
    }

    /**
     * 设置群验证
     */
    public static void setGroupingVerification(String groupId, String tag, HttpCallback callback) {
        // Same wrapping as the other group settings, so the caller's text reaches the server
        // inside the bean.
        String json = new Gson().toJson(new NewDataBean(groupId));
        PostRequest<JSONObject> request = HttpClient.getInstance().post("group/setGroupingVerification", tag);
        request.upJson(json);
        request.execute(callback);
    }

    /**
     * 群内语音(直接上传传入的 json)
     */
    public static void groupGroupSetVoiceMode(String groupId, String tag, HttpCallback callback) {
        new Gson().toJson(new NewDataBean(groupId));
        PostRequest<JSONObject> request = HttpClient.getInstance().post("group/groupSetVoiceMode", tag);
        request.upJson(groupId);
        request.execute(callback);
    }

    /**
     * 加入黑名单
     */
    public static void blackmailFriends(String groupId, String tag, HttpCallback callback) {
        // Although the parameter is named groupId, this posts to a friends endpoint, using the
        // same NewDataBean wrapping as the group settings.
        String json = new Gson().toJson(new NewDataBean(groupId));
        PostRequest<JSONObject> request = HttpClient.getInstance().post("friends/blackmailFriends", tag);
        request.upJson(json);
        request.execute(callback);
    }

    /**
     * 申请入群-同意入群
     */
    public static void agreeGroup(String groupId, String tag, HttpCallback callback) {
        // The join approval reuses the NewDataBean-plus-Gson body.
        String json = new Gson().toJson(new NewDataBean(groupId));
        PostRequest<JSONObject> request = HttpClient.getInstance().post("group/agreeGroup", tag);
        request.upJson(json);
        request.execute(callback);
    }

    /**
     * 申请入群-拒绝入群
     */
    public static void refuseGroup(String groupId, String tag, HttpCallback callback) {
        // Mirror of agreeGroup for the refusal endpoint.
        String json = new Gson().toJson(new NewDataBean(groupId));
        PostRequest<JSONObject> request = HttpClient.getInstance().post("group/refuseGroup", tag);
        request.upJson(json);
        request.execute(callback);
    }

    /***********************************
     *  SYS
     ***********************************/
    /**
     * 获取手机验证码
     */
    public static void getPhoneCode(String phone, String tag,HttpCallback callback) {
        // Two-level encoding: the phone goes into a fastjson object, that object's JSON text
        // becomes the NewDataBean content, and Gson serializes the bean as the body. So the phone
        // is not a top-level field of the posted JSON.
        JSONObject json = new JSONObject();
        json.put("phone", phone);
        String newDataBean = new Gson().toJson(new NewDataBean(json.toJSONString()));
        PostRequest<JSONObject> request = HttpClient.getInstance().post("system/getPhoneCode" ,tag);
        request.upJson(newDataBean);
        request.execute(callback);

    }

    /**
     * 验证手机验证码
     */
    public static void checkPhoneCode(String phone,String code, String tag,HttpCallback callback) {
        // Same two-level encoding as getPhoneCode, with both phone and code inside the inner text.
        JSONObject json = new JSONObject();
        json.put("phone", phone);
        json.put("code", code);
        String newDataBean = new Gson().toJson(new NewDataBean(json.toJSONString()));
        PostRequest<JSONObject> request = HttpClient.getInstance().post("system/checkPhoneCode" ,tag);
        request.upJson(newDataBean);
        request.execute(callback);
    }

    /***********************************
     * cloudMessagesRecord 清空聊天记录
     ***********************************/
    public static void clearMessages(String useruid,String uid,String tag,HttpCallback callback) {
        // Unlike the settings calls, this body is plain fastjson text with no NewDataBean
        // wrapping.
        JSONObject json = new JSONObject();
        json.put("fromId", useruid); //与
        json.put("loginId", uid);    //我
        PostRequest<JSONObject> request = HttpClient.getInstance().post("cloudMessagesRecord/clearMessages" , tag);
        request.upJson(json.toJSONString());
        request.execute(callback);
    }

    /***********************************
     * 18 收藏
     ***********************************/
    public static void addCollect(String uid,String muid,String uname,String containjif,String typk, String content, String tag,HttpCallback callback) {
        // The parameter names differ from the keys: containjif becomes fingerprint, typk type,
        // muid fromUid and uname fromName.
        JSONObject json = new JSONObject();
        json.put("uid", uid);           //用户 uid
        json.put("fingerprint", containjif); //消息指纹
        json.put("type", typk);      //1文本 2语音 3图片 4视频
        json.put("content", content);   //内容
        json.put("fromUid", muid);     //群ID群聊/好友ID单聊
        json.put("fromName", uname);   //群名/好友名
        String jsonStr = json.toJSONString();

        PostRequest<JSONObject> request = HttpClient.getInstance().post("cloudMessagesCollect/add" , tag);
        // The record's JSON text is wrapped in NewDataBean and serialized by Gson in the same
        // expression that sets the body.
        request.upJson(new Gson().toJson(new NewDataBean(jsonStr)));
        request.execute(callback);
    }
    //查询收藏列表
    public static void getCollect(String uid,int page, int pageSize, String tag,HttpCallback callback) {
        // A GET whose paging comes wholly from the caller, unlike the home-page call that fixes
        // pageSize.
        GetRequest<JSONObject> request = HttpClient.getInstance().get("cloudMessagesCollect/query" , tag);
        request.params("uid", uid);
        request.params("pageNum", page);
        request.params("pageSize", pageSize);
        request.execute(callback);
    }

    /***********************************
     * 19 删除收藏
     ***********************************/
    public static void delCollect(int id, String tag,HttpCallback callback) {
        // Deletion is a GET with the id as a query parameter, so id 42 is sent as id=42.
        GetRequest<JSONObject> request = HttpClient.getInstance().get("cloudMessagesCollect/delete" , tag);
        request.params("id", id);
        request.execute(callback);
    }

    /***********************************
     * 20 获取公司信息
     ***********************************/
    public static void getCompany(String companyCode,String tag,HttpCallback callback) {
        JSONObject json = new JSONObject();
        json.put("companyCode", companyCode);
        // The fastjson object is serialized with Gson instead of toJSONString. Since fastjson's
        // JSONObject implements Map, Gson writes it through its map handling, giving text that
        // holds companyCode. That text is then wrapped in NewDataBean.
        String jsonStr = new Gson().toJson(json);
        String newDataBean = new Gson().toJson(new NewDataBean(jsonStr));
        PostRequest<JSONObject> request = HttpClient.getInstance().post("app/getCompany" , tag);
        request.upJson(newDataBean);
        request.execute(callback);
    }

    /***********************************
     * 21 创建红包
     ***********************************/
    public static void redEnvelopeAdd(String uid,String useruid,String type, String title, String code, String total, String reponsNum, String radType, String code2,String paypwd,String tag,HttpCallback callback) {
        //id 群号或个人好友号 destType 1个人 2群
        JSONObject json = new JSONObject();
        json.put("srcUid", uid);        //发送人id
        json.put("destUid", useruid);   //接受点id群或人
        json.put("destType", type);    //1 个人 2群
        json.put("title", title);       //标题
        json.put("cover", code);        //魔法表情code
        json.put("price", total);       //总金额
        json.put("num", reponsNum);     //总红包数量
        json.put("type", radType);      //普通红包0 拼手气1 (只能选择 0 或者 1)
        json.put("exclusiveUid", code2);//专属红包id
        json.put("payPwd", paypwd);     //支付密码
        String jsonStr = json.toJSONString();
        // The JSON text of all ten fields becomes the NewDataBean content. Values stay the strings
        // the caller gave, so an amount passed as "10.00" is sent as "10.00", not as a number.
        String newDataBean = new Gson().toJson(new NewDataBean(jsonStr));
        PostRequest<JSONObject> request = HttpClient.getInstance().post("redEnvelope/add" , tag);
        request.upJson(newDataBean);
        request.execute(callback);
    }

    /***********************************
     * 22 设置或更新支付密码
     ***********************************/
    public static void setPayPwd(String uid, String paypwd, String tag, HttpCallback callback) {
        // The user id and new payment password go into the inner JSON text, which is then wrapped
        // in NewDataBean.
        JSONObject json = new JSONObject();
        json.put("userId", uid);
        json.put("pwd", paypwd);
        String jsonStr = json.toJSONString();
        String newDataBean = new Gson().toJson(new NewDataBean(jsonStr));
        PostRequest<JSONObject> request = HttpClient.getInstance().post("user/setPayPwd" , tag);
        request.upJson(newDataBean);
        request.execute(callback);
    }

    /***********************************
     * 23 领取红包
     ***********************************/
    public static void redEnvelopeGet(String id, String uid, String tag, HttpCallback callback) {//id 红包号 uid 个人ID
        // Claiming sends the envelope id and the claimant's uid inside the wrapped inner text.
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("uid", uid);
        String jsonStr = json.toJSONString();
        String newDataBean = new Gson().toJson(new NewDataBean(jsonStr));
        PostRequest<JSONObject> request = HttpClient.getInstance().post("redEnvelope/get" , tag);
        request.upJson(newDataBean);
        request.execute(callback);
    }

    /***********************************
     * 24 查询红包信息
     ***********************************/
    public static void redEnvelopeQueryInfo(String id, String uid, String tag,HttpCallback callback) {
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("uid", uid);
        json.toJSONString();
        GetRequest<JSONObject> request = HttpClient.getInstance().get("redEnvelope/queryInfo" , tag);
        // The server receives id and uid as query parameters of a GET.
        request.params("id", id);
        request.params("uid", uid);
        request.execute(callback);
    }

    /***********************************
     * 25 查询用户发的红包
     ***********************************/
    public static void redEnvelopeSendRedEnvelopeQuery(String uid, String year, String tag,HttpCallback callback) {
        // year is sent as text, exactly as passed, alongside uid.
        GetRequest<JSONObject> request = HttpClient.getInstance().get("redEnvelope/sendRedEnvelopeQuery" , tag);
        request.params("uid", uid);
        request.params("year", year);
        request.execute(callback);
    }

    /***********************************
     * 26 查询用户领取的
     ***********************************/
    public static void redEnvelopeRecordGetRedEnvelopeQuery(String uid, String year, String tag,HttpCallback callback) {
        // Same query shape as the sent-envelope lookup: uid and year as text.
        GetRequest<JSONObject> request = HttpClient.getInstance().get("redEnvelopeRecord/getRedEnvelopeQuery" , tag);
        request.params("uid", uid);
        request.params("year", year);
        request.execute(callback);
    }

    /***********************************
     * 27 检查红包是否可以领取
     ***********************************/
    public static void redEnvelopeQueryRedStatus(String id, String uid, String tag, HttpCallback callback) {
        // A GET with id and uid as query parameters; the answer comes back through callback.
        GetRequest<JSONObject> request = HttpClient.getInstance().get("redEnvelope/queryRedStatus" , tag);
        request.params("id", id);
        request.params("uid", uid);
        request.execute(callback);
    }

    /***********************************
     * 28 查询用户零钱收入支出记录
     ***********************************/
    public static void custAccountRecordQueryRecord(String uid, String year, String month,String type, String tag, HttpCallback callback) {
        // loginUid 用户id year 年 month 月 type -1为全部内容 0为充值收入 1为支出
        GetRequest<JSONObject> request = HttpClient.getInstance().get("custAccountRecord/queryRecord" , tag);
        // The user id goes out under loginUid, not under uid as in the neighbouring account calls.
        request.params("loginUid", uid);
        request.params("year", year);
        request.params("month", month);
        request.params("type", type);
        request.execute(callback);
    }

    /***********************************
     * 29 查询用户零钱等信息
     ***********************************/
    public static void custAccountGetByUserId(String uid, String tag, HttpCallback callback) {
        // A single query parameter, uid, selects the account.
        GetRequest<JSONObject> request = HttpClient.getInstance().get("custAccount/getByUserId" , tag);
        request.params("uid", uid);
        request.execute(callback);
    }

    /***********************************
     * 30 根据记录id 查询记录详情
     ***********************************/
    public static void custAccountRecordQueryRecordInfo(String userId, String tag, HttpCallback callback) {
        GetRequest<JSONObject> request = HttpClient.getInstance().get("custAccountRecord/queryRecordInfo" , tag);
        request.params("id", userId);
        request.execute(callback);
    }

    /***********************************
     * 31 用户 挑选靓号
     ***********************************/
    public static void goodnumberSelectGoodNumbers(String pageSize,String tag, HttpCallback callback) {
        GetRequest<JSONObject> request = HttpClient.getInstance().get("goodnumber/selectGoodNumbers" , tag);
        request.params("type", pageSize);
        request.execute(callback);
    }
    /***********************************
     * 32 搜索
     ***********************************/
    public static void goodnumberSelectGoodNumbersByNumAndType(String pageSize,String number,String tag, HttpCallback callback) {
        PostRequest<JSONObject> request = HttpClient.getInstance().post("goodnumber/selectGoodNumbersByNumAndType" , tag);
        request.params("number", pageSize);
        request.params("type", number);
        request.execute(callback);
    }
    /***********************************
     * 33 搜索
     ***********************************/
    public static void goodnumberSelectGoodNumbersWithPage(String type,int classify,String number, int pageSize,int pageNum, String tag, HttpCallback callback) {
        PostRequest<JSONObject> request = HttpClient.getInstance().post("goodnumber/selectGoodNumbersWithPage" , tag);
        request.params("number", type);
        request.params("type", classify);
        request.params("classify", number);
        request.params("pageNum", pageSize);
        request.params("pageSize", pageNum);
        request.execute(callback);
    }
    /***********************************
     * 35 购买后保存靓号
     ***********************************/
    public static void goodnumberSaveGoodNumber(String uid,String gId,String number,String pwd,String tag, HttpCallback callback) {
        // A GET whose number argument is sent under the key id, while gId keeps its own name.
        GetRequest<JSONObject> request = HttpClient.getInstance().get("goodnumber/saveGoodNumber" , tag);
        request.params("userId", uid);
        request.params("gId", gId);
        request.params("id", number);
        request.params("pwd", pwd);
        request.execute(callback);
    }

    /***********************************
     * 锁定与解锁
     ***********************************/
    public static void userUpdateLockStatus(String uid,String status,String pwd,String tag,HttpCallback callback) {
        // Same NewDataBean wrapping as the other user settings. The inner text holds userId,
        // lockStatus and pwd.
        JSONObject json = new JSONObject();
        json.put("userId", uid);
        json.put("lockStatus", status); // 1 表示锁定
        json.put("pwd", pwd);
        String jsonStr = json.toJSONString();
        String newDataBean = new Gson().toJson(new NewDataBean(jsonStr));
        PostRequest<JSONObject> request = HttpClient.getInstance().post("user/updateLockStatus" , tag);
        request.upJson(newDataBean);
        request.execute(callback);
    }

    /***********************************
     * 设置锁定锁定密码
     ***********************************/
    public static void userSetOrUpdateLockPwd(String uid,String pwd,String oldpwd,String tag,HttpCallback callback) {
        // Both the new and the old password go into the inner text, under pwd and oldPwd.
        JSONObject json = new JSONObject();
        json.put("userId", uid);
        json.put("pwd", pwd);
        json.put("oldPwd", oldpwd);
        String jsonStr = json.toJSONString();
        String newDataBean = new Gson().toJson(new NewDataBean(jsonStr));
        PostRequest<JSONObject> request = HttpClient.getInstance().post("user/setOrUpdateLockPwd" , tag);
        request.upJson(newDataBean);
        request.execute(callback);
    }

    /***********************************
     * 通过验证码重置锁定密码
     ***********************************/
    public static void updateLockPwdByPhoneCheckCode(String uid,String phone,String code,String pwd, String tag,HttpCallback callback) {
        // The reset carries the phone and its code together with the new pwd in one wrapped inner
        // text.
        JSONObject json = new JSONObject();
        json.put("userId", uid);
        json.put("phone", phone);
        json.put("code", code);
        json.put("pwd", pwd);
        String jsonStr = json.toJSONString();
        String newDataBean = new Gson().toJson(new NewDataBean(jsonStr));
        PostRequest<JSONObject> request = HttpClient.getInstance().post("user/updateLockPwdByPhoneCheckCode" , tag);
        request.upJson(newDataBean);
        request.execute(callback);
    }
    /***********************************
     * 设置不登录密码
     ***********************************/
    public static void userSetOrUpdateUnregisterPwd(String uid,String pwd,String oldpwd,String tag,HttpCallback callback) {
        // Same key layout as userSetOrUpdateLockPwd, posted to the unregister-password endpoint.
        JSONObject json = new JSONObject();
        json.put("userId", uid);
        json.put("pwd", pwd);
        json.put("oldPwd", oldpwd);
        String jsonStr = json.toJSONString();
        String newDataBean = new Gson().toJson(new NewDataBean(jsonStr));
        PostRequest<JSONObject> request = HttpClient.getInstance().post("user/setOrUpdateUnregisterPwd" , tag);
        request.upJson(newDataBean);
        request.execute(callback);
    }
    /***********************************
     * 查询用户登录设备
     ***********************************/
    public static void deviceSelectDeviceByUserId(String uid,String tag,HttpCallback callback) {
        // The user id is sent as the query parameter userId.
        GetRequest<JSONObject> request = HttpClient.getInstance().get("device/selectDeviceByUserId" , tag);
        request.params("userId", uid);
        request.execute(callback);
    }
    /***********************************
     * 删除登录设备
     ***********************************/
    public static void deviceDelDeviceById(int uid,String tag,HttpCallback callback) {
        JSONObject json = new JSONObject();
        // The int becomes a JSON number in the inner text, so 12 is written as 12, not "12".
        json.put("id", uid);
        String jsonStr = json.toJSONString();
        String newDataBean = new Gson().toJson(new NewDataBean(jsonStr));

        PostRequest<JSONObject> request = HttpClient.getInstance().post("device/delDeviceById" , tag);
        request.upJson(newDataBean);
        request.execute(callback);
    }
    /***********************************
     * 查询会员类型
     ***********************************/
    public static void usersviptypeSelectUsersVipType(int vipType,String tag,HttpCallback callback) {
        // vipType is an int that OkGo turns into text in the query string.
        GetRequest<JSONObject> request = HttpClient.getInstance().get("usersviptype/selectUsersVipType" , tag);
        request.params("vipType", vipType);
        request.execute(callback);
    }
    /***********************************
     * 开通服务
     ***********************************/
    public static void usersvipSaveUsersVip(String string,String integer,String pwd,String tag,HttpCallback callback) {
        // Unlike most neighbouring calls, this POST sends form fields, not a JSON body. The
        // arguments named string and integer become userId and vipId.
        PostRequest<JSONObject> request = HttpClient.getInstance().post("usersvip/saveUsersVip" , tag);
        request.params("userId", string);
        request.params("vipId", integer);
        request.params("pwd", pwd);
        request.execute(callback);
    }
    /***********************************
     *  注销账号
     ***********************************/
    public static void userUserLogout(String uid,String pwd,String tag,HttpCallback callback) {
        // Account cancellation sends userId and pwd inside the NewDataBean-wrapped text.
        JSONObject json = new JSONObject();
        json.put("userId", uid);
        json.put("pwd", pwd);
        String jsonStr = json.toJSONString();
        String newDataBean = new Gson().toJson(new NewDataBean(jsonStr));

        PostRequest<JSONObject> request = HttpClient.getInstance().post("user/userLogout" , tag);
        request.upJson(newDataBean);
        request.execute(callback);
    }
    /***********************************
     * 通过验证码设置支付密码
     ***********************************/
    public static void userUpdatePayPwdByPhoneCheckCode(String uid,String phone,String code,String pwd, String tag,HttpCallback callback) {
        // Same four-key layout as updateLockPwdByPhoneCheckCode, aimed at the payment password
        // endpoint.
        JSONObject json = new JSONObject();
        json.put("userId", uid);
        json.put("phone", phone);
        json.put("code", code);
        json.put("pwd", pwd);
        String jsonStr = json.toJSONString();
        String newDataBean = new Gson().toJson(new NewDataBean(jsonStr));
        PostRequest<JSONObject> request = HttpClient.getInstance().post("user/updatePayPwdByPhoneCheckCode" , tag);
        request.upJson(newDataBean);
        request.execute(callback);
    }
    /***********************************
     * 自动回复
     ***********************************/
    public static void userUpdateAutomaticReplyStatusAndInfo(String uid, String status, String content, String tag, HttpCallback callback) {
        // status and content are strings as given, wrapped with userId in the usual NewDataBean
        // body.
        JSONObject json = new JSONObject();
        json.put("userId", uid);
        json.put("status", status);
        json.put("content", content);
        String jsonStr = json.toJSONString();
        String newDataBean = new Gson().toJson(new NewDataBean(jsonStr));
        PostRequest<JSONObject> request = HttpClient.getInstance().post("user/updateAutomaticReplyStatusAndInfo" , tag);
        request.upJson(newDataBean);
        request.execute(callback);
    }
    /***********************************
     * 专属红包增加成员
     ***********************************/
    public static void redEnvelopeGroupPermissionAddPersons(String uid, String groupId, ArrayList<GroupMemberEntity> arrayLists,String tag, HttpCallback callback) {
        JSONObject json = new JSONObject();
        json.put("groupId", groupId); //群id
        json.put("userId", uid); // 用户id
        JSONArray jsonArray = new JSONArray();
        // Each member adds only its user_uid, in list order. An empty list gives an empty userIds
        // array, and a null list throws NullPointerException before any request is built.
        for (GroupMemberEntity b: arrayLists) {
            jsonArray.add(b.getUser_uid());
        }
        // The JSONArray is nested as a real array inside the inner text before that text is
        // wrapped in NewDataBean.
        json.put("userIds", jsonArray); //成员数据
        String jsonStr = json.toJSONString();
        String newDataBean = new Gson().toJson(new NewDataBean(jsonStr));

        PostRequest<JSONObject> request = HttpClient.getInstance().post("redEnvelopeGroupPermission/addPersons" , tag);
        request.upJson(newDataBean);
        request.execute(callback);
    }
    /***********************************
     * 专属红包删除成员
     ***********************************/
    public static void redEnvelopeGroupPermissionDelPersons(String uid,String groupId,ArrayList<GroupMemberEntity> pmList,String tag,HttpCallback callback) {
        JSONObject json = new JSONObject();
        json.put("groupId", groupId); //群id
        json.put("userId", uid); // 用户id
        JSONArray jsonArray = new JSONArray();
        // Same collection of user_uid values as in the add call, with the same empty and null
        // behaviour.
        for (GroupMemberEntity b: pmList) {
            jsonArray.add(b.getUser_uid());
        }
        json.put("userIds", jsonArray); //成员数据
        String jsonStr = json.toJSONString();
        String newDataBean = new Gson().toJson(new NewDataBean(jsonStr));

        PostRequest<JSONObject> request = HttpClient.getInstance().post("redEnvelopeGroupPermission/delPersons" , tag);
        request.upJson(newDataBean);
        request.execute(callback);
    }
    /***********************************
     * 表情收藏列表
     ***********************************/
    public static void emoticonCollectionQuery(String uid, String tag, HttpCallback callback) {
        // The user id goes out as the query parameter userId.
        GetRequest<JSONObject> request = HttpClient.getInstance().get("emoticonCollection/query" , tag);
        request.params("userId", uid);
        request.execute(callback);
    }
    /***********************************
     * 表情收藏添加
     ***********************************/
    public static void emoticonCollectionAdd(String uid,String url, String tag, HttpCallback callback) {
        JSONObject json = new JSONObject();
        json.put("userId", uid);
        // The url argument is stored under content.
        json.put("content", url); //表情地址
        String jsonStr = json.toJSONString();
        String newDataBean = new Gson().toJson(new NewDataBean(jsonStr));
        PostRequest<JSONObject> request = HttpClient.getInstance().post("emoticonCollection/add" , tag);
        request.upJson(newDataBean);
        request.execute(callback);
    }
    /***********************************
     * 表情收藏 删除
     ***********************************/
    public static void emoticonCollectionDelete(String id, String tag, HttpCallback callback) {
        // The id is appended to the path, not sent as a parameter, so id "7" gives
        // emoticonCollection/delete/7. A null id is joined as the text null.
        GetRequest<JSONObject> request = HttpClient.getInstance().get("emoticonCollection/delete/"+id, tag);
        request.execute(callback);
    } /***********************************
     * 系统公告详情
     ***********************************/
    public static void systemNoticeQueryInfo(String id, String tag, HttpCallback callback) {
        // The notice id is likewise joined into the path.
        GetRequest<JSONObject> request = HttpClient.getInstance().get("admin/systemNotice/queryInfo/"+id, tag);
        request.execute(callback);
    }

    public static void appTopAnnouncementQueryInfo(HttpCallback callback) {
        // There is no tag argument: the tag is fixed as "notcie", and the announcement id 1 is
        // part of the path.
        GetRequest<JSONObject> request = HttpClient.getInstance().get("appTopAnnouncement/queryInfo/1" , "notcie");
        request.execute(callback);
    }
    /**支付宝支付
     * @param uid  用户id
     * @param price   金额
     * @param tag  标识
     */
    public static void alipayPayment(String uid, String price, String tag, HttpCallback callback){
        JSONObject json = new JSONObject();
        json.put("userId", uid);
        json.put("amount", price);
        String jsonStr = json.toJSONString();
        JSONObject json2 = new JSONObject();
        // The wrapper is built by hand rather than with NewDataBean. The inner JSON text is stored
        // under newData in a second fastjson object, and that object's text is the body.
        json2.put("newData", jsonStr);
        PostRequest<JSONObject> request = HttpClient.getInstance().post("alipay/trade/app/pay", tag);
        request.upJson(json2.toJSONString());
        request.execute(callback);
    }

    //保存个人银行卡 alipay 支付宝 wxpay 微信 bank 银行卡
    public static void payCardsAdd(String uid, String type, String oid, String phone, String tag, HttpCallback callback){
        // type and oid go out as type and cardNo. The phone argument is stored under realName.
        JSONObject json = new JSONObject();
        json.put("userId", uid);
        json.put("type", type);
        json.put("cardNo", oid);
        json.put("realName", phone);
        String jsonStr = json.toJSONString();
        String newDataBean = new Gson().toJson(new NewDataBean(jsonStr));

        PostRequest<JSONObject> request = HttpClient.getInstance().post("payCards/add", tag);
        request.upJson(newDataBean);
        request.execute(callback);
    }
    //删除个人银行卡
    public static void payCardsDelete(int pos, String tag, HttpCallback callback){
        // pos is an int joined into the path, so 3 gives payCards/delete/3.
        GetRequest<JSONObject> request = HttpClient.getInstance().get("payCards/delete/"+pos, tag);
        request.execute(callback);
    }
    //查询个人的银行卡
    public static void payCardsQueryList(String uid, String tag,HttpCallback callback){
        GetRequest<JSONObject> request = HttpClient.getInstance().get("payCards/queryList", tag);
        // The user id is sent as the query parameter userId.
        request.params("userId", uid);
        request.execute(callback);
    }
    //提现
    public static void alipayWithdrawal(String uid, String price, String id, String pwd, String tag,HttpCallback callback){
        JSONObject json = new JSONObject();
        json.put("userId", uid);//用户id
        json.put("amount", price);//提现金额
        json.put("cardId", id);//提现卡号
        json.put("payPwd", pwd);//支付密码
        String jsonStr = json.toJSONString();
        // The four withdrawal fields are wrapped in NewDataBean like the other money calls.
        String newDataBean = new Gson().toJson(new NewDataBean(jsonStr));
        PostRequest<JSONObject> request = HttpClient.getInstance().post("alipay/withdrawal", tag);
        request.upJson(newDataBean);
        request.execute(callback);
    }

    //初始化人脸核验
    public static void realPersonAuthInitFaceVerify(String uid, String pwd, String tag, HttpCallback callback){
        JSONObject json = new JSONObject();
        json.put("userId", uid);//用户id
        json.put("metaInfo", pwd);//身份识别
        String jsonStr = json.toJSONString();
        JSONObject json2 = new JSONObject();
        // The inner text is wrapped by hand under newData, as in alipayPayment. pwd is carried as
        // metaInfo.
        json2.put("newData", jsonStr);
        PostRequest<JSONObject> request = HttpClient.getInstance().post("realPersonAuth/initFaceVerify", tag);
        request.upJson(json2.toJSONString());
        request.execute(callback);
    }
    /**
     * 文件上传
     */
    public static void commonFileUpload( File file, String model, String tag, HttpCallback callback) {
        PostRequest<JSONObject> request = HttpClient.getInstance().post("common/file/upload", tag);
        // A single file plus a model text field makes a multipart form. It is the one-file
        // counterpart of commonFileUploadBatch.
        request.params("file", file);
        request.params("model", model);
        request.execute(callback);
    }
    //身份证信息识别
    public static void aliCloudFileGetIdCardInfo(File file,String tag, HttpCallback callback){
        PostRequest<JSONObject> request = HttpClient.getInstance().post("aliCloud/file/getIdCardInfo", tag);
        // The file is the only field of the multipart form.
        request.params("file", file);
        request.execute(callback);
    }
    //身份认证校验
    public static void identityAuthCheck(String identifyNum,String mobile, String userName, String tag,HttpCallback callback){
        JSONObject json = new JSONObject();
        json.put("identifyNum", identifyNum);//身份证号
        json.put("mobile", mobile);//手机号
        json.put("userName", userName);//用户名
        String jsonStr = json.toJSONString();
        // The three identity fields are sent inside NewDataBean-wrapped text.
        String newDataBean = new Gson().toJson(new NewDataBean(jsonStr));
        PostRequest<JSONObject> request = HttpClient.getInstance().post("identityAuth/check", tag);
        request.upJson(newDataBean);
        request.execute(callback);
    }

    //实名认证资料提交
    public static void realNameAuthenticationSaveData(String uid, String straight, String reverse, String ID, String true_name, String name, String ruid, String tag,HttpCallback callback){
        JSONObject json = new JSONObject();
        json.put("userId", uid);//用户id
        json.put("idCardStraight", straight);//身份证正面
        json.put("idCardReverse", reverse);//身份证反面
        json.put("idCard", ID);//身份证号
        json.put("phone", true_name);//手机号
        json.put("realName", name);//真实姓名
        json.put("certifyId", ruid);//认证id

        String jsonStr = json.toJSONString();
        // The seven fields are serialized once by fastjson and then wrapped in NewDataBean before
        // posting.
        String newDataBean = new Gson().toJson(new NewDataBean(jsonStr));
        PostRequest<JSONObject> request = HttpClient.getInstance().post("identityAuth/check", tag);
        request.upJson(newDataBean);
        request.execute(callback);
    }
}
