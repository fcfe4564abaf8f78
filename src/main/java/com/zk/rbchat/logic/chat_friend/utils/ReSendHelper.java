/*
 * Resends a failed outgoing friend message by reading its type and payload and handing them to the
 * matching sender. Text, contact and location go to MessageHelper. Image, voice, file and short
 * video go to their processors with the friend chat type.
 */
package com.zk.rbchat.logic.chat_friend.utils;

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
 * 好友聊天中重新发送（发送失败的）聊天消息的工具类：文本、图片、语音、文件、短视频、名片、位置消息各按其发送逻辑重发.
 */
public class ReSendHelper
{
	/**
	 * 重新发送一条自已发出的消息.
	 *
	 * @param friendUid 好友uid
	 */
	public static void reSend(Activity fromActivity, Message cme, String friendUid)
	{
		// A null or incoming message can't be resent, so a prompt is shown and nothing is sent.
		if(cme == null || !cme.isOutgoing())
		{
			WidgetUtils.showWithDialog(fromActivity, fromActivity.getResources().getString(R.string.general_prompt), "数据不完整，无法进行消息重发！");
			return;
		}

		// Types 0, 1 and 2 pass getText as the content or file path. Types 5 to 8 cast
		// getTextObject to FileMeta, ContactMeta or LocationMeta, as each case expects. Any other
		// type, such as 3 or 4, ends in the default prompt, which names the type.
		switch(cme.getMsgType())
		{
			case 0:
				reSendTextMessage(fromActivity, friendUid, cme.getText());
				break;
			case 1:
				reSendImageMessage(fromActivity, friendUid, cme.getText());
				break;
			case 2:
				reSendVoiceMessage(fromActivity, friendUid, cme.getText());
				break;
			case 5:
			{
				FileMeta fileMeta = (FileMeta)cme.getTextObject();
				reSendFileMessage(fromActivity, friendUid, fileMeta.getFilePath(), fileMeta.getFileMd5());
				break;
			}
			case 6:
			{
				FileMeta fileMeta = (FileMeta)cme.getTextObject();
				// Short video also passes the original duration, which a plain file resend doesn't
				// need.
				reSendShortVideoMessage(fromActivity, friendUid, fileMeta.getFilePath(), fileMeta.getFileMd5(), fileMeta.getOriginalDuration());
				break;
			}
			case 7:
				reSendContactMessage(fromActivity, friendUid, (ContactMeta)cme.getTextObject());
				break;
			case 8:
				reSendLocationMessage(fromActivity, friendUid, (LocationMeta)cme.getTextObject());
				break;
			default:
				WidgetUtils.showWithDialog(fromActivity, fromActivity.getResources().getString(R.string.general_prompt), "暂时不支持重发类型为"+cme.getMsgType()+"的消息！");
				break;
		}
	}

	private static void reSendTextMessage(Activity fromActivity, String friendUid, String content)
	{
		// No callback is passed, so nothing in this class follows the outcome of the resend.
		MessageHelper.sendPlainTextMessageAsync(fromActivity, friendUid, content, null);
	}

	private static void reSendImageMessage(Context fromContext, String friendUid, String filePath)
	{
		PreviewAndSendActivity.doSendLogic(fromContext, friendUid, Const.CHAT_TYPE_FREIDN$CHAT, filePath);
	}

	private static void reSendVoiceMessage(Context fromContext, String friendUid, String filePath)
	{
		SendVoiceProcessor.doSendLogic(fromContext, friendUid, Const.CHAT_TYPE_FREIDN$CHAT, filePath);
	}

	private static void reSendFileMessage(Context fromContext, String friendUid, String filePath, String fileMd5)
	{
		SendFileProcessor.doSendLogic(fromContext, friendUid, null, Const.CHAT_TYPE_FREIDN$CHAT, filePath, fileMd5);
	}

	private static void reSendShortVideoMessage(Context fromContext, String friendUid, String filePath, String fileMd5, long duration)
	{
		SendShortVideoProcessor.doSendLogic(fromContext, friendUid, null, Const.CHAT_TYPE_FREIDN$CHAT, filePath, fileMd5, duration);
	}

	private static void reSendContactMessage(Activity fromActivity, String friendUid, ContactMeta content)
	{
		MessageHelper.sendContactMessageAsync(fromActivity, friendUid, content, null);
	}

	private static void reSendLocationMessage(Activity fromActivity, String friendUid, LocationMeta content)
	{
		MessageHelper.sendLocationMessageAsync(fromActivity, friendUid, content, null);
	}
}
