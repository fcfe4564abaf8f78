/*
 * Resends one of the user's own temp-chat messages by feeding it back into the normal send path
 * for its type, marked with the guest chat type where the shared processors need it. Text, contact
 * and location messages go through TMessageHelper. Image, voice, file and short-video messages go
 * through their processors with the saved path, and for files and videos also the MD5 and duration
 * kept in FileMeta.
 */
package com.zk.rbchat.logic.chat_guest.utils;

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
 * 临时聊天中重新发送（发送失败的）聊天消息的工具类：文本、图片、语音、文件、短视频、名片、位置消息各按其发送逻辑重发.
 */
public class TReSendHelper
{
	/**
	 * 重新发送一条自已发出的消息.
	 *
	 * @param uid 聊天对象的uid
	 * @param nickName 聊天对象的昵称
	 */
	public static void reSend(Activity fromActivity, Message cme, String uid, String nickName)
	{
		// Null and incoming messages both fail this check and only get a prompt.
		if(cme == null || !cme.isOutgoing())
		{
			WidgetUtils.showWithDialog(fromActivity, fromActivity.getResources().getString(R.string.general_prompt), "数据不完整，无法进行消息重发！");
			return;
		}

		switch(cme.getMsgType())
		{
			case 0:
				// A new fingerprint is generated, so on success the message is stored under it
				// rather than under the failed record's fingerprint.
				TMessageHelper.sendPlainTextMessageAsync(fromActivity, uid, nickName, cme.getText(), null);
				break;
			case 1:
				reSendImageMessage(fromActivity, uid, cme.getText());
				break;
			case 2:
				SendVoiceProcessor.doSendLogic(fromActivity, uid, Const.CHAT_TYPE_GUEST$CHAT, cme.getText());
				break;
			case 5:
			{
				// For types 5 and 6, getTextObject must hold a FileMeta, or the cast throws.
				FileMeta fileMeta = (FileMeta)cme.getTextObject();
				SendFileProcessor.doSendLogic(fromActivity, uid, nickName, Const.CHAT_TYPE_GUEST$CHAT, fileMeta.getFilePath(), fileMeta.getFileMd5());
				break;
			}
			case 6:
			{
				FileMeta fileMeta = (FileMeta)cme.getTextObject();
				SendShortVideoProcessor.doSendLogic(fromActivity, uid, nickName, Const.CHAT_TYPE_GUEST$CHAT
						, fileMeta.getFilePath(), fileMeta.getFileMd5(), fileMeta.getOriginalDuration());
				break;
			}
			case 7:
				TMessageHelper.sendContactMessageAsync(fromActivity, uid, nickName, (ContactMeta)cme.getTextObject(), null);
				break;
			case 8:
				TMessageHelper.sendLocationMessageAsync(fromActivity, uid, nickName, (LocationMeta)cme.getTextObject(), null);
				break;
			// Types 3 and 4, the revoke command 91 and any other value reach this prompt.
			default:
				WidgetUtils.showWithDialog(fromActivity, fromActivity.getResources().getString(R.string.general_prompt), "暂时不支持重发类型为"+cme.getMsgType()+"的消息！");
				break;
		}
	}

	private static void reSendImageMessage(Context fromContext, String uid, String filePath)
	{
		PreviewAndSendActivity.doSendLogic(fromContext, uid, Const.CHAT_TYPE_GUEST$CHAT, filePath);
	}
}
