/*
 * Builds chat Message entities for sending and receiving, and turns stored message content into
 * one-line previews. Outgoing creators take the sender uid from the IM client's local user info,
 * use the fixed nickname 我 and the current time, then attach the protocol fingerprint. Incoming
 * creators take sender uid, nickname and a received time that falls back to now when not positive.
 * Structured payloads are serialized with Gson into the content field, and
 * prepareChatMessageData_incoming parses a raw content string back into the matching bean and
 * routes it by numeric type. parseMessageContentPreview and getMessageContentPreviewForRevoked
 * read the same type codes, so creation, dispatch and preview share one code set.
 */
package com.zk.rbchat.logic.chat_root.model;

import android.content.Context;

import com.selsatec.epc.common.util.CommonUtils;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.im.dto.RevokedMeta;
import com.renvovan.rbchat.R;
import com.zk.bean.ATMessage;
import com.zk.bean.MsgBodyRootNew;
import com.zk.bean.PayMessageBean;
import com.zk.bean.RedNoticeBean;
import com.zk.bean.ReplyBean;
import com.zk.bean.RosterElementEntityNew;
import com.zk.bean.SystemMessage;
import com.zk.bean.TransmitGroupBean;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.fresh.bean.SendAVMessage;
import com.zk.rbchat.fresh.bean.SendCardMessage;
import com.zk.rbchat.fresh.bean.SendRedBean;
import com.zk.rbchat.logic.chat_root.sendfile.ReceivedFileHelper;
import com.zk.rbchat.logic.chat_root.sendshortvideo.ReceivedShortVideoHelper;
import com.zk.rbchat.utils.ToolKits;

import java.io.File;
import java.text.MessageFormat;

/**
 * 消息工具类.
 * 1、基于Message模型类，创建外发消息以及接收到的消息实体
 * 2、消息内容的预览处理
 */
public class MessageExt {
    /**
     * 创建待发送的文本消息实体对象（消息类型：普通文本）.
     *
     * @param text 文本消息内容
     * @param fingerPrint 消息指纹
     * @return
     */
    public static Message createChatMsgEntity_OUTGO_TEXT(String text, String fingerPrint)  {
        // getLocalUserInfo() is dereferenced directly, so a loaded local user is a precondition
        // for every outgoing creator. Type 0 is plain text, which the preview handles in its
        // default branch.
        Message entity = new Message(
                MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid()
                , "我"
                , ToolKits.getTimeStamp()
                , text
                , 0);

        // The fingerprint is set after construction because none of the constructors called in
        // this class take one. Every outgoing creator repeats the same construct-then-set
        // sequence, so an outgoing entity built without this step carries no fingerprint.
        entity.setFingerPrintOfProtocal(fingerPrint);

        return entity;
    }

    /**
     * 创建待发送的图片消息实体对象（消息类型：普通图片）.
     *
     * @param text 图片消息内容
     * @param fingerPrint 消息指纹
     * @return
     */
    public static Message createChatMsgEntity_OUTGO_IMAGE(String text, String fingerPrint)  {
        // Image is type 1. Like the voice, file, short-video and chat-record creators, it passes
        // an extra trailing 1 to the constructor. The other outgoing creators and every incoming
        // one use the five-argument form.
        Message entity = new Message(
                MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid()
                , "我"
                , ToolKits.getTimeStamp()
                , text
                , 1
                , 1);

        entity.setFingerPrintOfProtocal(fingerPrint);

        return entity;
    }
    /**
     * 创建待发送的文本消息实体对象（指定消息类型）.
     *
     * @param text 文本消息内容
     * @param fingerPrint 消息指纹
     * @param type 指定的消息类型
     * @return
     */
    public static Message createChatMsgEntity_OUTGO_TEXT(String text, String fingerPrint, int type)  {
        // Works like the two-argument text creator, but the caller picks the type code and no
        // trailing constructor argument is added for any code. For example, passing 12 gives an
        // entity that previews as [红包] even though its content is whatever text was supplied.
        Message entity = new Message(
                MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid()
                , "我"
                , ToolKits.getTimeStamp()
                , text
                , type);

        entity.setFingerPrintOfProtocal(fingerPrint);

        return entity;
    }

    /**
     * 创建待发送的语音消息实体对象（消息类型：普通语音）.
     *
     * @param jsonContent 语音消息内容
     * @param fingerPrint 消息指纹
     * @return
     */
    public static Message createChatMsgEntity_OUTGO_VOICE(String jsonContent, String fingerPrint)  {
        // Voice is type 2 with the trailing 1. The caller's JSON string is stored unchanged, and
        // the preview ignores it, showing only the localized voice label.
        Message entity = new Message(
                MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid()
                , "我"
                , ToolKits.getTimeStamp()
                , jsonContent
                , 2, 1);

        entity.setFingerPrintOfProtocal(fingerPrint);

        return entity;
    }

    /**
     * 创建待发送的礼物消息实体对象（消息类型：礼物赠送消息）.
     *
     * @param jsonContent 消息内容
     * @param fingerPrint 消息指纹
     * @return
     */
    public static Message createChatMsgEntity_OUTGO_GIFT$FOR$SEND(String jsonContent, String fingerPrint)  {
        // Type 3 is the gift-sent code. The JSON is stored as given and previewed only as the
        // gift-sent label.
        Message entity = new Message(
                MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid()
                , "我"
                , ToolKits.getTimeStamp()
                , jsonContent
                , 3);

        entity.setFingerPrintOfProtocal(fingerPrint);

        return entity;
    }

    /**
     * 创建待发送的礼物消息实体对象（消息类型：礼物收到消息）.
     *
     * @param jsonContent 消息内容
     * @param fingerPrint 消息指纹
     * @return
     */
    public static Message createChatMsgEntity_OUTGO_GIFT$FOR$GET(String jsonContent, String fingerPrint)  {
        // Type 4 is the gift-received code. Apart from the code, this is identical to the
        // gift-sent creator.
        Message entity = new Message(
                MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid()
                , "我"
                , ToolKits.getTimeStamp()
                , jsonContent
                , 4);
        entity.setFingerPrintOfProtocal(fingerPrint);
        return entity;
    }

    /**
     * 创建待发送的回复消息实体对象（消息类型：回复消息）.
     *
     * @param jsonContent 消息内容
     * @param fingerPrint 消息指纹
     * @return
     */
    public static Message createChatMsgEntity_OUTGO_REPLY_TEXT(ReplyBean jsonContent, String fingerPrint)  {
        // Type 9. The ReplyBean is serialized with a fresh Gson instance, and the preview later
        // reads back only its msg field through ReplyBean.fromJSON.
        Message entity = new Message(
                MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid()
                , "我"
                , ToolKits.getTimeStamp()
                , new Gson().toJson(jsonContent)
                , 9);
        entity.setFingerPrintOfProtocal(fingerPrint);
        return entity;
    }

    /**
     * 创建待发送的At消息实体对象（消息类型：At消息）.
     *
     * @param jsonContent 消息内容
     * @param fingerPrint 消息指纹
     * @return
     */
    public static Message createChatMsgEntity_OUTGO_AT(ATMessage jsonContent, String fingerPrint)  {
        // Type 10. The ATMessage is serialized to JSON, and the preview shows its content field
        // rather than a bracketed label.
        Message entity = new Message(
                MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid()
                , "我"
                , ToolKits.getTimeStamp()
                , new Gson().toJson(jsonContent)
                , 10);
        entity.setFingerPrintOfProtocal(fingerPrint);
        return entity;
    }

    /**
     * 创建待发送的文件消息实体对象（消息类型：文件）.
     *
     * @param fileMeta 文件信息
     * @param fingerPrint 消息指纹
     * @return
     */
    public static Message createChatMsgEntity_OUTGO_FILE(FileMeta fileMeta, String fingerPrint)  {
        // Type 5 with the trailing 1. The whole FileMeta goes into content as JSON, and the
        // preview reads back its file name. For example, a meta whose name is a.zip previews as
        // the big-file label, a space, then a.zip.
        Message entity = new Message(
                MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid()
                , "我", ToolKits.getTimeStamp()
                , new Gson().toJson(fileMeta)
                , 5, 1);

        entity.setFingerPrintOfProtocal(fingerPrint);

        return entity;
    }

    /**
     * 创建待发送的消息实体对象（消息类型：聊天记录）.
     *
     * @param text 消息内容
     * @param fingerPrint 消息指纹
     * @return
     */
    public static Message createChatMsgEntity_OUTGO_TRANSMIT_GROUP(String text, String fingerPrint)  {
        // Type 11 with the trailing 1. This creator takes an already serialized string, whereas
        // the incoming chat-record creator receives a TransmitGroupBean and serializes it itself.
        Message entity = new Message(
                MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid()
                , "我"
                , ToolKits.getTimeStamp()
                , text
                , 11
                , 1);

        entity.setFingerPrintOfProtocal(fingerPrint);

        return entity;
    }

    /**
     * 创建待发送的文件消息实体对象（消息类型：短视频）.
     *
     * @param fileMeta 文件信息
     * @param fingerPrint 消息指纹
     * @return
     */
    public static Message createChatMsgEntity_OUTGO_SHORTVIDEO(FileMeta fileMeta, String fingerPrint)  {
        // Type 6 with the trailing 1. The outgoing side serializes whatever path the meta already
        // holds, while the incoming short-video creator replaces the path with one under the local
        // receive directory.
        Message entity = new Message(
                MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid()
                , "我", ToolKits.getTimeStamp()
                , new Gson().toJson(fileMeta)
                , 6, 1);

        entity.setFingerPrintOfProtocal(fingerPrint);

        return entity;
    }


    /**
     * 创建待发送的联系人消息实体对象（消息类型：联系人/名片）.
     *
     * @param jsonContent 消息内容
     * @param fingerPrint 消息指纹
     * @return
     */
    public static Message createChatMsgEntity_OUTGO_CONTACT(ContactMeta jsonContent, String fingerPrint)  {
        // Type 7. The ContactMeta is stored as JSON, and the preview shows only the contact label,
        // never its fields.
        Message entity = new Message(
                MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid()
                , "我"
                , ToolKits.getTimeStamp()
                , new Gson().toJson(jsonContent)
                , 7);

        entity.setFingerPrintOfProtocal(fingerPrint);

        return entity;
    }

    /**
     * 创建待发送的地理位置消息实体对象（消息类型：地理位置）.
     *
     * @param jsonContent 消息内容
     * @param fingerPrint 消息指纹
     * @return
     */
    public static Message createChatMsgEntity_OUTGO_LOCATION(LocationMeta jsonContent, String fingerPrint)  {
        // Type 8. The LocationMeta is stored as JSON, and the preview appends its location title
        // to the location label when that title is not empty.
        Message entity = new Message(
                MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid()
                , "我"
                , ToolKits.getTimeStamp()
                , new Gson().toJson(jsonContent)
                , 8);

        entity.setFingerPrintOfProtocal(fingerPrint);

        return entity;
    }

    /**
     * 创建待发送的分享视频（消息类型：分享视频）.
     *
     * @param jsonContent 消息内容
     * @param fingerPrint 消息指纹
     * @return
     */
    public static Message createChatMsgEntity_OUTGO_SHAREVIDEO(ShareVideoBean jsonContent, String fingerPrint)  {
        // Type 18. The ShareVideoBean is stored as JSON and always previews as [分享视频], whatever it
        // contains.
        Message entity = new Message(
                MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid()
                , "我"
                , ToolKits.getTimeStamp()
                , new Gson().toJson(jsonContent)
                , 18);

        entity.setFingerPrintOfProtocal(fingerPrint);

        return entity;
    }

    /**
     * 创建待发送的文章/课程/商城/试卷（消息类型：分享课程/商城）.
     *
     * @param jsonContent 消息内容
     * @param fingerPrint 消息指纹
     * @return
     */
    public static Message createChatMsgEntity_OUTGO_ARTICLE(CourseBean jsonContent, String fingerPrint)  {
        // Type 19. The CourseBean's own type field later decides the preview: 0 course, 1 article,
        // 2 mall, 3 exam, and any other value an empty string.
        Message entity = new Message(
                MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid()
                , "我"
                , ToolKits.getTimeStamp()
                , new Gson().toJson(jsonContent)
                , 19
        );

        entity.setFingerPrintOfProtocal(fingerPrint);

        return entity;
    }

    /**
     * 创建待发送的音视频通话消息实体对象（消息类型：音视频通话）.
     *
     * @param jsonContent 消息内容
     * @param fingerPrint 消息指纹
     * @return
     */
    public static Message createChatMsgEntity_OUTGO_AV(SendAVMessage jsonContent, String fingerPrint)  {
        // Type 13. The callType inside SendAVMessage selects the preview label: 0 gives the
        // video-call label and any other value the voice-call label.
        Message entity = new Message(
                MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid()
                , "我"
                , ToolKits.getTimeStamp()
                , new Gson().toJson(jsonContent)
                , 13);

        entity.setFingerPrintOfProtocal(fingerPrint);

        return entity;
    }

    /**
     * 创建待发送的卡券消息实体对象（消息类型：卡券）.
     *
     * @param jsonContent 消息内容
     * @param fingerPrint 消息指纹
     * @return
     */
    public static Message createChatMsgEntity_OUTGO_CARDROLL(SendCardMessage jsonContent, String fingerPrint)  {
        // Type 17 is the card code, also used by the incoming card creator. It previews as [卡券].
        Message entity = new Message(
                MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid()
                , "我"
                , ToolKits.getTimeStamp()
                , new Gson().toJson(jsonContent)
                , 17);

        entity.setFingerPrintOfProtocal(fingerPrint);

        return entity;
    }

    /**
     * 创建收到的文本消息实体对象（消息类型：普通文本）.
     *
     * @param from_user_uid
     * @param fromUserNickName
     * @param text 文本消息内容
     * @param timestampReceived 此消息的收到时间戳（小于等于0时使用当前时间）
     * @return
     */
    public static Message createChatMsgEntity_INCOME_TEXT(String from_user_uid
            , String fromUserNickName
            , String text
            , long timestampReceived)  {
        Message entity = null;

        // A received time of zero or less is replaced by ToolKits.getTimeStamp(): 0 and -1 both
        // become the current time, while 12345 is kept as is. Every incoming creator applies this
        // same rule. Type 0 marks plain text.
        entity =  new Message(
                from_user_uid
                , fromUserNickName
                , timestampReceived <= 0 ? ToolKits.getTimeStamp() : timestampReceived
                , text
                , 0);

        return entity;
    }

    /**
     * 创建收到的图片消息实体对象（消息类型：普通图片）.
     *
     * @param from_user_uid
     * @param fromUserNickName
     * @param jsonContent 图片消息内容
     * @param timestampReceived 此消息的收到时间戳（小于等于0时使用当前时间）
     * @return
     */
    public static Message createChatMsgEntity_INCOME_IMAGE(String from_user_uid
            , String fromUserNickName
            , String jsonContent
            , long timestampReceived)  {
        Message entity = null;

        // Type 1. Unlike the outgoing image creator, no trailing 1 is passed. The content is the
        // image JSON string, stored unparsed.
        entity =  new Message(
                from_user_uid
                , fromUserNickName
                , timestampReceived <= 0 ? ToolKits.getTimeStamp() : timestampReceived
                , jsonContent
                , 1
        );

        return entity;
    }

    /**
     * 创建收到的语音消息实体对象（消息类型：普通语音）.
     *
     * @param from_user_uid
     * @param fromUserNickName
     * @param jsonContent 语音消息内容
     * @param timestampReceived 此消息的收到时间戳（小于等于0时使用当前时间）
     * @return
     */
    public static Message createChatMsgEntity_INCOME_VOICE(String from_user_uid
            , String fromUserNickName
            , String jsonContent
            , long timestampReceived)  {
        Message entity = null;

        // Type 2. The voice JSON string is stored exactly as received, with no parsing or
        // validation here.
        entity =  new Message(
                from_user_uid
                , fromUserNickName
                , timestampReceived <= 0 ? ToolKits.getTimeStamp() : timestampReceived
                , jsonContent
                , 2);

        return entity;
    }

    /**
     * 创建收到的礼物消息实体对象（消息类型：礼物赠送消息）.
     *
     * @param from_user_uid
     * @param fromUserNickName
     * @param jsonContent 消息内容
     * @param timestampReceived 此消息的收到时间戳（小于等于0时使用当前时间）
     * @return
     */
    public static Message createChatMsgEntity_INCOME_GIFT$FOR$SEND(String from_user_uid
            , String fromUserNickName
            , String jsonContent
            , long timestampReceived)  {
        Message entity = null;

        // Type 3. The gift JSON is stored as received, and the preview shows only the gift-sent
        // label.
        entity =  new Message(
                from_user_uid
                , fromUserNickName
                , timestampReceived <= 0 ? ToolKits.getTimeStamp() : timestampReceived
                , jsonContent
                , 3);

        return entity;
    }

    /**
     * 创建收到的礼物消息实体对象（消息类型：礼物收到消息）.
     *
     * @param from_user_uid
     * @param fromUserNickName
     * @param jsonContent 消息内容
     * @param timestampReceived 此消息的收到时间戳（小于等于0时使用当前时间）
     * @return
     */
    public static Message createChatMsgEntity_INCOME_GIFT$FOR$GET(String from_user_uid
            , String fromUserNickName
            , String jsonContent
            , long timestampReceived)  {
        Message entity = null;
        // Type 4, mirroring the gift-sent creator except for the code.
        entity =  new Message(
                from_user_uid
                , fromUserNickName
                , timestampReceived <= 0 ? ToolKits.getTimeStamp() : timestampReceived
                , jsonContent
                , 4);
        return entity;
    }

    /**
     * 创建收到的文件消息实体对象（消息类型：文件）.
     * <p>
     * 文件的保存路径由 {@link ReceivedFileHelper#getReceivedFileSavedDirHasSlash()} 加上文件名组成，
     * 并写入文件元信息中。
     *
     * @param from_user_uid
     * @param fromUserNickName
     * @param fileMeta 文件元信息
     * @param timestampReceived 此消息的收到时间戳（小于等于0时使用当前时间）
     * @return
     */
    public static Message createChatMsgEntity_INCOME_FILE(String from_user_uid
            , String fromUserNickName
            , FileMeta fileMeta
            , long timestampReceived)  {
        Message entity = null;

        // The stored path is the receive directory, which already ends with a slash, plus only the
        // last segment of the sender-supplied name. Both docs\a.txt and docs/a.txt become the
        // directory followed by a.txt. fileMeta is dereferenced directly, so the dispatcher's
        // parse must have produced a meta.
        String filePathValue = ReceivedFileHelper.getReceivedFileSavedDirHasSlash() + baseFileName(fileMeta.getFileName());

        // The value returned by setFilePath is what gets serialized, so the stored JSON carries
        // the local save path instead of any path the sender included. Type 5 matches the outgoing
        // file creator.
        entity =  new Message(
                from_user_uid
                , fromUserNickName
                , timestampReceived <= 0 ? ToolKits.getTimeStamp() : timestampReceived
                , new Gson().toJson(fileMeta.setFilePath(filePathValue))
                , 5);

        return entity;
    }

    /**
     * 取文件名中最后一段（不含任何目录部分）.
     *
     * @param fileName 文件名
     * @return 仅包含文件名本身的字符串
     */
    private static String baseFileName(String fileName) {
        // A null name is returned as null, without reaching File.
        if (fileName == null)
            return null;
        // Backslashes are converted first because Android's java.io.File splits only on '/'. This
        // lets getName() take the last segment of either style: a\b/c.txt becomes a/b/c.txt, then
        // c.txt. A name with no separators is returned unchanged.
        String name = new File(fileName.replace('\\', '/')).getName();
        // When the last segment is .., an empty string is returned. Appending it then leaves just
        // the receive directory path instead of a path that names its parent.
        if (name.equals(".."))
            return "";
        return name;
    }

    /**
     * 创建收到的系统消息实体对象（消息类型：系统消息）.
     *
     * @param from_user_uid
     * @param content 消息内容文本
     * @param timestampReceived 此消息的收到时间戳（小于等于0时使用当前时间）
     * @return
     */
    public static Message createChatMsgEntity_INCOME_SYSTEAMINFO(String from_user_uid, String content
            , long timestampReceived) {
        Message entity = null;

        // Type 90 uses an empty nickname, and this creator takes no nickname parameter. The
        // preview handles type 90 in its default branch: it shows the text as is, unless the text
        // contains the substring whiser.
        entity =  new Message(
                from_user_uid
                , ""
                , timestampReceived <= 0 ? ToolKits.getTimeStamp() : timestampReceived
                , content
                , 90
        );

        return entity;
    }

    /**
     * 创建收到的消息撤回状态更新消息实体对象（消息类型：撤回消息）.
     *
     * @param from_user_uid
     * @param jsonContent 消息内容，以JSON格式存放
     * @see {@link RevokedMeta}
     * @param timestampReceived 此消息的收到时间戳（小于等于0时使用当前时间）
     * @return
     */
    public static Message createChatMsgEntity_INCOME_REVOKE(String from_user_uid, String jsonContent
            , long timestampReceived) {
        Message entity = null;

        // Type 91 uses an empty nickname. The JSON is later parsed as RevokedMeta by the preview,
        // which builds the revoke notice from the uids and nicknames inside it.
        entity =  new Message(
                from_user_uid
                , ""
                , timestampReceived <= 0 ? ToolKits.getTimeStamp() : timestampReceived
                , jsonContent
                , 91);

        return entity;
    }

    /**
     * 创建收到的文件消息实体对象（消息类型：短视频）.
     * <p>
     * 文件的保存路径由 {@link ReceivedShortVideoHelper#getReceivedShortVideoSavedDirHasSlash()} 加上文件名组成，
     * 并写入文件元信息中。
     *
     * @param from_user_uid
     * @param fromUserNickName
     * @param fileMeta 文件元信息
     * @param timestampReceived 此消息的收到时间戳（小于等于0时使用当前时间）
     * @return
     */
    public static Message createChatMsgEntity_INCOME_SHORTVIDEO(String from_user_uid
            , String fromUserNickName
            , FileMeta fileMeta
            , long timestampReceived)
    {
        Message entity = null;

        // This follows the same last-segment rule as incoming files, but the path is rooted at the
        // short-video receive directory. As with files, fileMeta must be non-null because
        // getFileName() is called on it.
        String filePathValue = ReceivedShortVideoHelper.getReceivedShortVideoSavedDirHasSlash() + baseFileName(fileMeta.getFileName());

        // Type 6. The meta carrying the rewritten local path is serialized, so later readers of
        // this content see the receive-directory path.
        entity =  new Message(
                from_user_uid
                , fromUserNickName
                , timestampReceived <= 0 ? ToolKits.getTimeStamp() : timestampReceived
                , new Gson().toJson(fileMeta.setFilePath(filePathValue))
                , 6);

        return entity;
    }

    /**
     * 创建收到的联系人消息实体对象（消息类型：联系人/名片）.
     *
     * @param from_user_uid
     * @param fromUserNickName
     * @param jsonContent 消息内容
     * @param timestampReceived 此消息的收到时间戳（小于等于0时使用当前时间）
     * @return
     */
    public static Message createChatMsgEntity_INCOME_CONTACT(String from_user_uid
            , String fromUserNickName
            , ContactMeta jsonContent
            , long timestampReceived)
    {
        Message entity = null;

        // Type 7. The ContactMeta parsed by the dispatcher is serialized back into JSON with a
        // fresh Gson.
        entity =  new Message(
                from_user_uid
                , fromUserNickName
                , timestampReceived <= 0 ? ToolKits.getTimeStamp() : timestampReceived
                , new Gson().toJson(jsonContent)
                , 7);

        return entity;
    }

    /**
     * 创建收到的地理位置消息实体对象（消息类型：地理位置）.
     *
     * @param from_user_uid
     * @param fromUserNickName
     * @param jsonContent 消息内容
     * @param timestampReceived 此消息的收到时间戳（小于等于0时使用当前时间）
     * @return
     */
    public static Message createChatMsgEntity_INCOME_LOCATION(String from_user_uid
            , String fromUserNickName
            , LocationMeta jsonContent
            , long timestampReceived)
    {
        Message entity = null;

        // Type 8. The LocationMeta is re-serialized, and the preview later reads its title from
        // this JSON.
        entity =  new Message(
                from_user_uid
                , fromUserNickName
                , timestampReceived <= 0 ? ToolKits.getTimeStamp() : timestampReceived
                , new Gson().toJson(jsonContent)
                , 8);

        return entity;
    }
    /**
     * 创建收到的回复消息实体对象（消息类型：回复消息）.
     *
     * @param from_user_uid
     * @param fromUserNickName
     * @param jsonContent 消息内容
     * @param timestampReceived 此消息的收到时间戳（小于等于0时使用当前时间）
     * @return
     */
    public static Message createChatMsgEntity_INCOME_REPLY(String from_user_uid
            , String fromUserNickName
            , ReplyBean jsonContent
            , long timestampReceived)
    {
        Message entity = null;

        // Type 9. The reply bean is re-serialized, and the preview shows its msg field.
        entity =  new Message(
                from_user_uid
                , fromUserNickName
                , timestampReceived <= 0 ? ToolKits.getTimeStamp() : timestampReceived
                , new Gson().toJson(jsonContent)
                , 9);

        return entity;
    }
    /**
     * 创建收到的At消息实体对象（消息类型：At消息）.
     *
     * @param from_user_uid
     * @param fromUserNickName
     * @param jsonContent 消息内容
     * @param timestampReceived 此消息的收到时间戳（小于等于0时使用当前时间）
     * @return
     */
    public static Message createChatMsgEntity_INCOME_AITI(String from_user_uid
            , String fromUserNickName
            , ATMessage jsonContent
            , long timestampReceived)
    {
        Message entity = null;

        // Type 10. The ATMessage is re-serialized, and the preview shows its content field.
        entity =  new Message(
                from_user_uid
                , fromUserNickName
                , timestampReceived <= 0 ? ToolKits.getTimeStamp() : timestampReceived
                , new Gson().toJson(jsonContent)
                , 10);

        return entity;
    }

    /**
     * 创建收到的聊天记录消息实体对象（消息类型：聊天记录）.
     *
     * @param from_user_uid
     * @param fromUserNickName
     * @param jsonContent 消息内容
     * @param timestampReceived 此消息的收到时间戳（小于等于0时使用当前时间）
     * @return
     */
    public static Message createChatMsgEntity_INCOME_TRANSMIT_GROUP(String from_user_uid
            , String fromUserNickName
            , TransmitGroupBean jsonContent
            , long timestampReceived)
    {
        Message entity = null;

        // Type 11. Unlike the outgoing chat-record creator, this one receives a TransmitGroupBean
        // and serializes it.
        entity =  new Message(
                from_user_uid
                , fromUserNickName
                , timestampReceived <= 0 ? ToolKits.getTimeStamp() : timestampReceived
                , new Gson().toJson(jsonContent)
                , 11);

        return entity;
    }

    /**
     * 创建收到的红包消息实体对象（消息类型：红包）.
     *
     * @param from_user_uid
     * @param fromUserNickName
     * @param jsonContent 消息内容
     * @param timestampReceived 此消息的收到时间戳（小于等于0时使用当前时间）
     * @return
     */
    public static Message createChatMsgEntity_INCOME_RED_GROUP(String from_user_uid
            , String fromUserNickName
            , SendRedBean jsonContent
            , long timestampReceived)
    {
        Message entity = null;

        // Type 12 has no dedicated outgoing creator in this class. Outgoing code can only produce
        // it through the typed text creator. It previews as [红包].
        entity =  new Message(
                from_user_uid
                , fromUserNickName
                , timestampReceived <= 0 ? ToolKits.getTimeStamp() : timestampReceived
                , new Gson().toJson(jsonContent)
                , 12);

        return entity;
    }

    /**
     * 创建收到的音视频消息实体对象（消息类型：音视频通话）.
     *
     * @param from_user_uid
     * @param fromUserNickName
     * @param jsonContent      消息内容
     * @param timestampReceived 此消息的收到时间戳（小于等于0时使用当前时间）
     * @return
     */
    public static Message createChatMsgEntity_INCOME_AV(String from_user_uid
            , String fromUserNickName
            , SendAVMessage jsonContent
            , long timestampReceived)
    {
        Message entity = null;

        // Type 13. This shares the code and the SendAVMessage payload with the outgoing call
        // creator, so both sides preview by the same callType rule.
        entity =  new Message(
                from_user_uid
                , fromUserNickName
                , timestampReceived <= 0 ? ToolKits.getTimeStamp() : timestampReceived
                , new Gson().toJson(jsonContent)
                , 13);

        return entity;
    }

    /**
     * 创建收到的消息实体对象（消息类型：系统消息）.
     *
     * @param from_user_uid
     * @param fromUserNickName
     * @param jsonContent      消息内容
     * @param timestampReceived 此消息的收到时间戳（小于等于0时使用当前时间）
     * @return
     */
    public static Message createChatMsgEntity_INCOME_SYSTEM(String from_user_uid
            , String fromUserNickName
            , SystemMessage jsonContent
            , long timestampReceived)
    {
        Message entity = null;

        // Type 14 is distinct from the type 90 notice. It keeps the sender's nickname, stores a
        // serialized SystemMessage, and previews as [系统消息] instead of showing its text.
        entity =  new Message(
                from_user_uid
                , fromUserNickName
                , timestampReceived <= 0 ? ToolKits.getTimeStamp() : timestampReceived
                , new Gson().toJson(jsonContent)
                , 14);

        return entity;
    }

    /**
     * 创建收到的消息实体对象（消息类型：支付消息）.
     *
     * @param from_user_uid
     * @param fromUserNickName
     * @param jsonContent 消息内容
     * @param timestampReceived 此消息的收到时间戳（小于等于0时使用当前时间）
     * @return
     */
    public static Message createChatMsgEntity_INCOME_PAY(String from_user_uid
            , String fromUserNickName
            , PayMessageBean jsonContent
            , long timestampReceived)
    {
        Message entity = null;

        // Type 15. The PayMessageBean's data0 string later selects one of five preview labels.
        entity =  new Message(
                from_user_uid
                , fromUserNickName
                , timestampReceived <= 0 ? ToolKits.getTimeStamp() : timestampReceived
                , new Gson().toJson(jsonContent)
                , 15);

        return entity;
    }

    /**
     * 创建收到的消息实体对象（消息类型：领取红包消息）.
     *
     * @param from_user_uid
     * @param fromUserNickName
     * @param jsonContent 消息内容
     * @param timestampReceived 此消息的收到时间戳（小于等于0时使用当前时间）
     * @return
     */
    public static Message createChatMsgEntity_INCOME_RED_NOTICE(String from_user_uid
            , String fromUserNickName
            , RedNoticeBean jsonContent
            , long timestampReceived)
    {
        Message entity = null;

        // Type 16. It always previews as [领取红包], and its bean is the only one the dispatcher
        // builds with Gson directly.
        entity =  new Message(
                from_user_uid
                , fromUserNickName
                , timestampReceived <= 0 ? ToolKits.getTimeStamp() : timestampReceived
                , new Gson().toJson(jsonContent)
                , 16);

        return entity;
    }

    /**
     * 创建收到的卡券消息实体对象（消息类型：卡券）.
     *
     * @param from_user_uid
     * @param fromUserNickName
     * @param jsonContent 消息内容
     * @param timestampReceived 此消息的收到时间戳（小于等于0时使用当前时间）
     * @return
     */
    public static Message createChatMsgEntity_INCOME_CARD_ROLL(String from_user_uid
            , String fromUserNickName
            , SendCardMessage jsonContent
            , long timestampReceived)
    {
        Message entity = null;

        // Type 17, shared with the outgoing card creator.
        entity =  new Message(
                from_user_uid
                , fromUserNickName
                , timestampReceived <= 0 ? ToolKits.getTimeStamp() : timestampReceived
                , new Gson().toJson(jsonContent)
                , 17);

        return entity;
    }

    /**
     * 创建收到的分享视频消息实体对象（消息类型：分享视频）.
     *
     * @param from_user_uid
     * @param fromUserNickName
     * @param jsonContent 消息内容
     * @param timestampReceived 此消息的收到时间戳（小于等于0时使用当前时间）
     * @return
     */
    public static Message createChatMsgEntity_INCOME_Share_Video(String from_user_uid
            , String fromUserNickName
            , ShareVideoBean jsonContent
            , long timestampReceived)
    {
        Message entity = null;

        // Type 18, shared with the outgoing share-video creator.
        entity =  new Message(
                from_user_uid
                , fromUserNickName
                , timestampReceived <= 0 ? ToolKits.getTimeStamp() : timestampReceived
                , new Gson().toJson(jsonContent)
                , 18);

        return entity;
    }

    /**
     * 创建收到的文章/课程/商城/试卷分享消息实体对象（消息类型：分享文章）.
     *
     * @param from_user_uid
     * @param fromUserNickName
     * @param jsonContent 消息内容
     * @param timestampReceived 此消息的收到时间戳（小于等于0时使用当前时间）
     * @return
     */
    public static Message createChatMsgEntity_INCOME_Share_Atricle(String from_user_uid
            , String fromUserNickName
            , CourseBean jsonContent
            , long timestampReceived)
    {
        Message entity = null;

        // Type 19, shared with the outgoing article creator. The bean's type field picks the share
        // label.
        entity =  new Message(
                from_user_uid
                , fromUserNickName
                , timestampReceived <= 0 ? ToolKits.getTimeStamp() : timestampReceived
                , new Gson().toJson(jsonContent)
                , 19);

        return entity;
    }

    /**
     * 聊天内容预览的处理.
     * <p>
     * 以一行的形式显示消息内容，对于图片/语音/礼物等非文本消息，转换为可读性强的字符串形式。
     *
     * @param context
     * @param content 支持json格式或非json格式
     * @param messageType
     * @param is_burn 非0时表示阅后即焚消息
     * @return
     */
    public static String parseMessageContentPreview(Context context, String content, int messageType,
                                                    int is_burn) {
        // Null content returns an empty preview before is_burn or the type is checked. A
        // burn-after-reading message with null content therefore also shows nothing.
        if (content == null)
            return "";
        // Any non-zero is_burn replaces the content with the burn notice, ahead of every type
        // branch.
        if (is_burn != 0)
            return "[一条阅后即焚消息]";
        // The preview starts as the raw content. Text and any type without its own branch show
        // this unless the whiser check at the end changes it.
        String previewS = content;

        // 图片
        if (messageType == 1) {
            // Most non-text types become a bracketed localized label taken from resources and
            // ignore the payload entirely.
            previewS = "[" + context.getString(R.string.general_image_desc) + "]";
        }
        // 语音
        else if (messageType == 2) {
            previewS = "[" + context.getString(R.string.general_voice_desc) + "]";
        }
        // 礼物赠送
        else if (messageType == 3) {
            previewS = "[" + context.getString(R.string.general_gift_send_desc) + "]";
        }
        // 礼物收到
        else if (messageType == 4) {
            previewS = "[" + context.getString(R.string.general_gift_get_desc) + "]";
        }
        // 大文件
        else if (messageType == 5) {
            // FileMeta.fromJSON may yield null. In that case only the label is shown; otherwise a
            // space and the file name follow the label.
            FileMeta fm = FileMeta.fromJSON(previewS);
            previewS = "[" + context.getString(R.string.general_bigfile_desc) + "]"
                    + (fm != null ? " " + fm.getFileName() : "")
                    ;
        }
        // 短视频文件
        else if (messageType == 6) {
            previewS = "[" + context.getString(R.string.general_shortvideo_desc) + "]";
        }
        // 联系人名片
        else if (messageType == 7) {
            previewS = "[" + context.getString(R.string.general_contact_desc) + "]";
        }
        // 位置信息
        else if (messageType == 8) {
            // The title is appended only when the meta parses and its title is not empty according
            // to CommonUtils.isStringEmpty with its flag set to true. No space is inserted between
            // the label and the title.
            LocationMeta lm = LocationMeta.fromJSON(previewS);
            String titleDesc = "";
            if(lm != null && !CommonUtils.isStringEmpty(lm.getLocationTitle(), true)) {
                titleDesc = lm.getLocationTitle();
            }
            previewS = "[" + context.getString(R.string.general_location_desc) + "]" + titleDesc;
        } else if (messageType == 9) {
            // This shows the reply's own msg text instead of a label, so the preview reads like
            // ordinary text.
            ReplyBean lm = ReplyBean.fromJSON(previewS);
            previewS = lm.getMsg();
        } else if (messageType == 10) {
            // Parsing content here is the same as parsing previewS, since previewS still holds the
            // raw content at this point.
            previewS = ATMessage.fromJSON(content).getContent();
        } else if (messageType == 11) {
            previewS = "[聊天记录]";
        } else if (messageType == 12) {
            previewS = "[红包]";
        } else if (messageType == 13) {
            // callType 0 gives the video-call label, and every other value gives the voice-call
            // label.
            if (SendAVMessage.fromJSON(previewS).getCallType() == 0) {
                previewS = "[视频通话]";
            } else {
                previewS = "[语音通话]";
            }
        } else if (messageType == 14) {
            previewS = "[系统消息]";
        } else if (messageType == 15) {
            PayMessageBean lm = PayMessageBean.fromJSON(previewS);
            // data0 is compared as a string. The codes 3, 5, 6 and 7 each get their own label, and
            // any other value falls through to the generic payment label.
            if (lm.getData0().equals("3"))
                previewS = "[红包到期退款]";
            else if (lm.getData0().equals("5"))
                previewS = "[零钱提现发起]";
            else if (lm.getData0().equals("6"))
                previewS = "[购买会员]";
            else if (lm.getData0().equals("7"))
                previewS = "[购买靓号]";
            else
                previewS = "[支付消息]";

        } else if (messageType == 16) {
            previewS = "[领取红包]";
        } else if (messageType == 17) {
            previewS = "[卡券]";
        } else if (messageType == 18) {
            previewS = "[分享视频]";
        } else if (messageType == 19) {
            CourseBean courseBean = CourseBean.fromJSON(previewS);
            // Codes 0 to 3 map to course, article, mall and exam labels. An unmatched code yields
            // an empty string instead of falling back to the raw content.
            if (courseBean.getType() == 0) {
                previewS = "[分享课程]";
            } else if(courseBean.getType() == 1) {
                previewS = "[分享文章]";
            } else if (courseBean.getType() == 2) {
                previewS = "[分享商城]";
            } else if (courseBean.getType() == 3) {
                previewS = "[分享试卷]";
            } else {
                previewS = "";
            }
        } else if (messageType == 91) {// 撤回消息
            // The revoke text comes from getMessageContentPreviewForRevoked, which returns its
            // default notice when the parsed meta is null.
            RevokedMeta meta = RevokedMeta.fromJSON(previewS);
            previewS = getMessageContentPreviewForRevoked(context, meta);
        } else {
            // This covers type 0, type 90 and any unknown code. Content containing the substring
            // whiser is parsed as a MsgBodyRootNew: a non-zero whiser flag gives the burn notice,
            // otherwise its m text is shown. Content without the substring is returned unchanged.
            if (previewS.contains("whiser")) {
                MsgBodyRootNew mbrn = MsgBodyRootNew.parseFromSender(previewS);
                if (mbrn.getWhiser() != 0)
                    previewS = "[一条阅后即焚消息]";
                else
                    previewS = mbrn.getM();
            }
        }
        // The result is always a single string, and it can be empty, for example for an unknown
        // course type.
        return previewS;
    }

    /**
     * 获得被撤回消息提示语的预览.
     *
     * @param context
     * @param meta    撤回消息的元信息，为null时返回默认提示语
     * @return 返回被撤回消息提示语（比如显示在聊天界面中）
     */
    public static String getMessageContentPreviewForRevoked(Context context, RevokedMeta meta) {
        // With no context, no resource strings can be loaded, so an empty preview is returned
        // before meta is examined.
        if (context == null)
            return "";

        // This default notice is returned unchanged whenever meta is null.
        String previewS = context.getString(R.string.chat_message_revoked_by_default);

        // Only when meta is present is the default replaced by the formatted resource. Its {0}
        // placeholder receives the operator name and {1} receives the possibly empty target name.
        if (meta != null) {
            // 撤回操作者
            String actionByUid = meta.getUid();
            // 操作者昵称
            String actionByNickName = meta.getNickName();
            // 被操作者（一般是被撤回消息的原发送者）
            String actionForSomeoneUid = meta.getBeUid();
            // The operator is shown as 你 when their uid equals the local user's uid. Otherwise it
            // is the quoted nickname followed by a space. Without local user info, every name is
            // quoted.
            String actionForSomeoneNickName = meta.getBeNickName();

            // 本地用户（本地用户以“你”来显示）
            RosterElementEntityNew localUser = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();

            //chat_message_revoked_by_other_for_someone中定义了{0}、{1}两个占位参数，{1}可为空，例如：
            //你撤回了一条消息
            //"某人"撤回了一条消息

            // 操作者的名字格式
            String actionByName = (localUser != null && actionByUid != null && actionByUid.equals(localUser.getUser_uid())) ? "你" : ("\"" + actionByNickName + "\" ");

            // 被操作者的名字格式
            String actionForSomeoneName = "";
            // The target part is filled only when both uids exist and differ, so revoking one's
            // own message leaves {1} empty. Example with local uid 100: operator 200, nicknamed N,
            // revoking a message from uid 100 gives "N" with a trailing space and 你的. If the
            // target were uid 300, nicknamed M, it would give a space, then "M", then 的.
            if(actionForSomeoneUid != null && actionByUid != null && !actionForSomeoneUid.equals(actionByUid)) {
                actionForSomeoneName = (localUser != null && actionForSomeoneUid.equals(localUser.getUser_uid())) ? "你的" : (" \"" + actionForSomeoneNickName + "\" 的");
            }

            // 生成最终显示的格式
            previewS = MessageFormat.format(context.getString(R.string.chat_message_revoked_by_other_for_someone)
                    , actionByName
                    , actionForSomeoneName);
        }
        // The result is either the default notice, the empty string for a missing context, or the
        // formatted text.
        return previewS;
    }

    /**
     * 根据消息的数据类型不同，分别来组装 {@link Message}对象.
     *
     * @param from_user_uid
     * @param fromUserNickName
     * @param content 收到的消息内容，如果是聊天消息则是正文，如果是文件等消息则为对应元信息的json字符串
     * @param context
     * @param timestampReceived 此消息的收到时间戳（小于等于0时使用当前时间）
     * @param specific_dataType 消息类型
     **/
    public static Message prepareChatMessageData_incoming(String from_user_uid, String fromUserNickName, String content
            , Context context
            , long timestampReceived
            , int specific_dataType)
    {
        Message chatEntity = null;

        // 系统消息
        if(specific_dataType == 90) {
            // Codes 90 and 91 are checked first and are given no nickname, because their creators
            // take none and store an empty one.
            chatEntity = MessageExt.createChatMsgEntity_INCOME_SYSTEAMINFO(from_user_uid, content
                    , timestampReceived);
        // 撤回消息
        } else if(specific_dataType == 91) {
            chatEntity = MessageExt.createChatMsgEntity_INCOME_REVOKE(from_user_uid, content
                    , timestampReceived);
        } else {
            // For codes 1 to 4 the raw content is passed unchanged. For codes 5 to 19 the content
            // is parsed into a bean here, and the creator serializes it again.
            if (specific_dataType == 2) {
                chatEntity = MessageExt.createChatMsgEntity_INCOME_VOICE(from_user_uid
                        , fromUserNickName
                        , content
                        , timestampReceived);
            } else if (specific_dataType == 1) {
                chatEntity = MessageExt.createChatMsgEntity_INCOME_IMAGE(from_user_uid
                        , fromUserNickName
                        , content
                        , timestampReceived);
            } else if (specific_dataType == 3) {
                chatEntity = MessageExt.createChatMsgEntity_INCOME_GIFT$FOR$SEND(from_user_uid, fromUserNickName, content, timestampReceived);
            } else if (specific_dataType == 4) {
                chatEntity = MessageExt.createChatMsgEntity_INCOME_GIFT$FOR$GET(from_user_uid, fromUserNickName, content, timestampReceived);
            } else if (specific_dataType == 5) {
                // The parsed FileMeta goes to creators that call getFileName() on it. Content for
                // codes 5 and 6 therefore has to parse into a meta.
                chatEntity = MessageExt.createChatMsgEntity_INCOME_FILE(from_user_uid, fromUserNickName, FileMeta.fromJSON(content), timestampReceived);
            } else if (specific_dataType == 6) {
                chatEntity = MessageExt.createChatMsgEntity_INCOME_SHORTVIDEO(from_user_uid, fromUserNickName, FileMeta.fromJSON(content), timestampReceived);
            } else if (specific_dataType == 7) {
                chatEntity = MessageExt.createChatMsgEntity_INCOME_CONTACT(from_user_uid, fromUserNickName, ContactMeta.fromJSON(content), timestampReceived);
            } else if (specific_dataType == 8) {
                chatEntity = MessageExt.createChatMsgEntity_INCOME_LOCATION(from_user_uid, fromUserNickName, LocationMeta.fromJSON(content), timestampReceived);
            } else if (specific_dataType == 9) {
                chatEntity = MessageExt.createChatMsgEntity_INCOME_REPLY(from_user_uid, fromUserNickName, ReplyBean.fromJSON(content), timestampReceived);
            } else if (specific_dataType == 10) {
                chatEntity = MessageExt.createChatMsgEntity_INCOME_AITI(from_user_uid, fromUserNickName, ATMessage.fromJSON(content), timestampReceived);
            } else if (specific_dataType == 11) {
                chatEntity = MessageExt.createChatMsgEntity_INCOME_TRANSMIT_GROUP(from_user_uid, fromUserNickName, TransmitGroupBean.fromJSON(content), timestampReceived);
            } else if (specific_dataType == 12) {
                chatEntity = MessageExt.createChatMsgEntity_INCOME_RED_GROUP(from_user_uid, fromUserNickName, SendRedBean.fromJSON(content), timestampReceived);
            } else if (specific_dataType == 13) {
                chatEntity = MessageExt.createChatMsgEntity_INCOME_AV(from_user_uid, fromUserNickName, SendAVMessage.fromJSON(content), timestampReceived);
            } else if (specific_dataType == 14) {
                chatEntity = MessageExt.createChatMsgEntity_INCOME_SYSTEM(from_user_uid, fromUserNickName, SystemMessage.fromJSON(content), timestampReceived);
            } else if (specific_dataType == 15) {
                chatEntity = MessageExt.createChatMsgEntity_INCOME_PAY(from_user_uid, fromUserNickName, PayMessageBean.fromJSON(content), timestampReceived);
            } else if (specific_dataType == 16) {
                // Code 16 is the only branch that parses with a new Gson straight into
                // RedNoticeBean instead of a bean's fromJSON helper.
                chatEntity = MessageExt.createChatMsgEntity_INCOME_RED_NOTICE(from_user_uid, fromUserNickName, new Gson().fromJson(content, RedNoticeBean.class), timestampReceived);
            } else if (specific_dataType == 17) {
                chatEntity = MessageExt.createChatMsgEntity_INCOME_CARD_ROLL(from_user_uid, fromUserNickName, SendCardMessage.fromJSON(content), timestampReceived);
            } else if (specific_dataType == 18) {
                chatEntity = MessageExt.createChatMsgEntity_INCOME_Share_Video(from_user_uid, fromUserNickName, ShareVideoBean.fromJSON(content), timestampReceived);
            } else if (specific_dataType == 19) {
                chatEntity = MessageExt.createChatMsgEntity_INCOME_Share_Atricle(from_user_uid, fromUserNickName, CourseBean.fromJSON(content), timestampReceived);
            } else {
                // Any other code, including 0 and unknown values such as 20, becomes a plain text
                // entity with type 0, so the incoming code is not preserved.
                chatEntity = MessageExt.createChatMsgEntity_INCOME_TEXT(from_user_uid, fromUserNickName, content, timestampReceived);
            }
        }

        // Every branch assigns a newly constructed Message, so the result is never null.
        return chatEntity;
    }
}
