/*
 * Re-sends a failed outgoing group message according to its message type. reSend validates the
 * message and dispatches. Text, contact and location go back through GMessageHelper, which
 * generates a new fingerprint and writes a new local entry on success. Image, voice, file and
 * short video are handed to their send processors with the group chat type, and any other type
 * only gets a dialog.
 */
package com.zk.rbchat.logic.chat_group.utils;

import android.app.Activity;
import android.content.Context;

import com.selsatec.android.widget.WidgetUtils;
import com.renvovan.rbchat.R;
import com.zk.rbchat.Const;
import com.zk.rbchat.logic.chat_root.model.ContactMeta;
import com.zk.rbchat.logic.chat_root.model.FileMeta;
import com.zk.rbchat.logic.chat_root.model.LocationMeta;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.logic.chat_root.sendfile.SendFileProcessor;
import com.zk.rbchat.logic.chat_root.sendimg.PreviewAndSendActivity;
import com.zk.rbchat.logic.chat_root.sendshortvideo.SendShortVideoProcessor;
import com.zk.rbchat.logic.chat_root.sendvoice.SendVoiceProcessor;

/**
 * 帮助重新发送聊天消息的工具类。其中包括文本、图片、语音、视频等多种重新发送的具体逻辑。
 * 
 *
 */
public class GReSendHelper
{
	/**
	 * 重新发送默认实现
	 */
	public static void reSend(Activity fromActivity, Message cme, String gid)
	{
		// Null and incoming messages are refused with a dialog, because only the local user's
		// outgoing messages can be resent.
		if(cme == null || !cme.isOutgoing())
		{
			WidgetUtils.showWithDialog(fromActivity, fromActivity.getResources().getString(R.string.general_prompt), "数据不完整，无法进行消息重发！");
			return;
		}

		switch(cme.getMsgType())
		{
			case 0:
				reSendTextMessage(fromActivity, gid, cme.getText());
				break;
			case 1:
				reSendImageMessage(fromActivity, gid, cme.getText());
				break;
			case 2:
				reSendVoiceMessage(fromActivity, gid, cme.getText());
				break;
			case 6:
				// For types 6 and 5, the text object must be a FileMeta, otherwise the cast throws
				// ClassCastException.
				FileMeta fileMeta1 = (FileMeta)cme.getTextObject();
				// Short video also passes the stored original duration on to the processor.
				reSendShortVideoMessage(fromActivity, gid, fileMeta1.getFilePath(), fileMeta1.getFileMd5(), fileMeta1.getOriginalDuration());
				break;
			case 5:
				FileMeta fileMeta = (FileMeta)cme.getTextObject();
				reSendFileMessage(fromActivity, gid, fileMeta.getFilePath(), fileMeta.getFileMd5());
				break;
			case 7:
				reSendContactMessage(fromActivity, gid, (ContactMeta)cme.getTextObject());
				break;
			case 8:
				reSendLocationMessage(fromActivity, gid, (LocationMeta)cme.getTextObject());
				break;
			default:
				// The dialog shows the raw type code, so an unsupported type such as 9 reads as
				// type 9 in the message.
				WidgetUtils.showWithDialog(fromActivity, fromActivity.getResources().getString(R.string.general_prompt), "暂时不支持重发类型为"+cme.getMsgType()+"的消息！");
				break;
		}
	}

	/**
	 * 重新发送逻辑(文本消息)
	 */
	private static void reSendTextMessage(Activity fromActivity, String gid, String content)
	{
		// The null observer means the resend only writes the new local entity and reports nothing
		// back to the caller.
		GMessageHelper.sendPlainTextMessageAsync(fromActivity, gid, content, null);
	}

	/**
	 * 重新发送逻辑(图片消息)
	 */
	private static void reSendImageMessage(Context fromActivity, String gid, String filePath)
	{
		// Reuses the preview screen's send logic with the stored path and the group chat type
		// constant.
		PreviewAndSendActivity.doSendLogic(fromActivity, gid, Const.CHAT_TYPE_GROUP$CHAT, filePath);
	}

	/**
	 * 重新发送逻辑(语音消息)
	 */
	private static void reSendVoiceMessage(Context fromContext, String gid, String filePath)
	{
		SendVoiceProcessor.doSendLogic(fromContext, gid, Const.CHAT_TYPE_GROUP$CHAT, filePath);
	}

	/**
	 * 重新发送逻辑(文件消息)
	 */
	private static void reSendFileMessage(Context fromContext, String gid, String filePath, String fileMd5)
	{
		// The third argument is null here, as in the short-video resend, and the stored path and
		// md5 are passed through unchanged.
		SendFileProcessor.doSendLogic(fromContext, gid,null, Const.CHAT_TYPE_GROUP$CHAT, filePath, fileMd5);
	}

	/**
	 * 重新发送逻辑(小视频消息)
	 */
	private static void reSendShortVideoMessage(Context fromContext, String gid, String filePath, String fileMd5, long duration)
	{
		SendShortVideoProcessor.doSendLogic(fromContext, gid,null, Const.CHAT_TYPE_GROUP$CHAT, filePath, fileMd5, duration);
	}

	/**
	 * 重新发送逻辑(联系人名片)
	 */
	private static void reSendContactMessage(Activity fromActivity, String gid, ContactMeta content)
	{
		GMessageHelper.sendContactMessageAsync(fromActivity, gid, content, null);
	}

	/**
	 * 重新发送逻辑（地理位置消息）
	 */
	private static void reSendLocationMessage(Activity fromActivity, String gid, LocationMeta content)
	{
		GMessageHelper.sendLocationMessageAsync(fromActivity, gid, content, null);
	}
}
