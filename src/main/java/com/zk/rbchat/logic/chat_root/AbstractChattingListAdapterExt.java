package com.zk.rbchat.logic.chat_root;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selsatec.android.BitmapHelper;
import com.selsatec.android.IntentFactory;
import com.selsatec.android.widget.AsyncBitmapLoader;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.x.RoundedBitmapDrawableUtility;
import com.selsatec.epc.common.util.CommonUtils;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.http.logic.dto.TimeToolKit;
import com.renvovan.rbchat.R;
import com.zk.bean.ATMessage;
import com.zk.bean.MessageEventClickFire;
import com.zk.bean.PayMessageBean;
import com.zk.bean.RedNoticeBean;
import com.zk.bean.ReplyBean;
import com.zk.bean.SystemMessage;
import com.zk.bean.TransmitGroupBean;
import com.zk.bean.TransmitGroupMessage;
import com.zk.mall.Utility;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.cache.ImageCacheLoader;
import com.zk.rbchat.fresh.bean.SendAVMessage;
import com.zk.rbchat.fresh.bean.SendRedBean;
import com.zk.rbchat.logic.chat_friend.gift.GiftsProvider;
import com.zk.rbchat.logic.chat_friend.gift.model.Gift;
import com.zk.rbchat.logic.chat_friend.gift.model.GiftsMeta;
import com.zk.rbchat.logic.chat_root.face.EmojiUtil;
import com.zk.rbchat.logic.chat_root.model.ContactMeta;
import com.zk.rbchat.logic.chat_root.model.CourseBean;
import com.zk.rbchat.logic.chat_root.model.FileMeta;
import com.zk.rbchat.logic.chat_root.model.LocationMeta;
import com.zk.rbchat.logic.chat_root.model.Message;
import com.zk.rbchat.logic.chat_root.model.ShareVideoBean;
import com.zk.rbchat.logic.chat_root.sendfile.SendFileHelper;
import com.zk.rbchat.logic.chat_root.sendimg.SendImageHelper;
import com.zk.rbchat.logic.chat_root.sendlocation.utils.LocationUtils;
import com.zk.rbchat.logic.chat_root.sendshortvideo.ReceivedShortVideoHelper;
import com.zk.rbchat.logic.chat_root.sendvoice.SendVoiceHelper;
import com.zk.rbchat.utils.EventBusUtil;
import com.zk.rbchat.utils.GlideRoundedCornersTransform;
import com.zk.rbchat.utils.GlideUtil;
import com.zk.rbchat.utils.SendUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 聊天内容列表视图的Adapter抽象类之扩展类：实现IM的各类消息内容在ListView中展现。
 */
public class AbstractChattingListAdapterExt
{
	private static final String TAG = AbstractChattingListAdapterExt.class.getSimpleName();
	/**
	 * Running burn timers keyed by protocol fingerprint. startCountDownTimer returns early when a
	 * key is present, and onFinish removes the key, so a message gets one timer at a time. Being
	 * static, entries outlive any single adapter or activity.
	 */
	private static Map<String, CountDownTimer> mTextBurningMaps = new HashMap<>();

	/**
	 * 根据列表项类型及消息方向加载对应的列表项布局。
	 * 
	 * @param inflater
	 * @param itemType 列表项类型
	 * @param isSentMessage 是否是自己发出的消息
	 * @return 加载出的视图，类型未知或加载出错时返回null
	 */
	static View inflateChattingListItemView(LayoutInflater inflater, int itemType, boolean isSentMessage)
	{
		// Stays null for any type code not listed in the switch and also when inflation throws, so
		// callers must handle a null view.
		View retView = null;
		
		try
		{
			// Most codes choose between a right layout for sent messages and a left one for
			// received messages; codes 91, 90, 14, 15 and 16 each use a single layout and ignore
			// isSentMessage.
			switch (itemType)
			{
			case 0:
			case 10: // @消息和文本一样
			case 13: // 音视频通话消息和文本消息是一样的
				// With a null root, the layout_* attributes on the layout's root element are not
				// turned into LayoutParams at this point.
				retView = inflater.inflate(isSentMessage? R.layout.chatting_list_item_right:R.layout.chatting_list_item_left, null);
				break;
			case 1:
				retView = inflater.inflate(isSentMessage? R.layout.chatting_list_item_right_image:R.layout.chatting_list_item_left_image, null);
				break;
			case 2:
				retView = inflater.inflate(isSentMessage? R.layout.chatting_list_item_right_voice:R.layout.chatting_list_item_left_voice, null);
				break;
			case 3:
				retView = inflater.inflate(isSentMessage? R.layout.chatting_list_item_right_gift4send:R.layout.chatting_list_item_left_gift4send, null);
				break;
			case 4:
				retView = inflater.inflate(isSentMessage? R.layout.chatting_list_item_right_gift4get:R.layout.chatting_list_item_left_gift4get, null);
				break;
			case 5:
				retView = inflater.inflate(isSentMessage? R.layout.chatting_list_item_right_file:R.layout.chatting_list_item_left_file, null);
				break;
			case 6:
			// Code 18 reuses the short-video layout; setChatMessageItemContentValue fills it from
			// a ShareVideoBean instead of a FileMeta.
			case 18:
			    retView = inflater.inflate(isSentMessage? R.layout.chatting_list_item_right_shortvideo:R.layout.chatting_list_item_left_shortvideo, null);
				break;
			case 7:
				retView = inflater.inflate(isSentMessage? R.layout.chatting_list_item_right_contact:R.layout.chatting_list_item_left_contact, null);
				break;
			case 8:
				retView = inflater.inflate(isSentMessage? R.layout.chatting_list_item_right_location:R.layout.chatting_list_item_left_location, null);
				break;
			case 9:
				retView = inflater.inflate(isSentMessage? R.layout.chatting_list_item_reply_right : R.layout.chatting_list_item_reply_left, null);
				break;

			// 撤回的消息
			case 91:
				retView = inflater.inflate(R.layout.chatting_list_item_revoked, null);
				break;

			case 90:
				retView = inflater.inflate(R.layout.chatting_list_item_systeminfo, null);
				break;

			case 11:
				retView = inflater.inflate(isSentMessage ? R.layout.chatting_list_item_transmit_right
						: R.layout.chatting_list_item_transmit_left, null);
				break;
			// 红包
			case 12:
				retView = inflater.inflate(isSentMessage ? R.layout.chatting_list_item_red_right:R.layout.chatting_list_item_red_left, null);
				break;
			// 系统消息
			case 14:
				retView = inflater.inflate(R.layout.chatting_list_item_system, null);
				break;
			// 支付通知消息
			case 15:
				retView = inflater.inflate(R.layout.chatting_list_item_not, null);
				break;
			case 16:
				retView = inflater.inflate(R.layout.chatting_list_item_person_push, null);
				break;
			case 17:
				retView = inflater.inflate(isSentMessage ? R.layout.chatting_list_item_card_roll_right : R.layout.chatting_list_item_card_roll_left, null);
				break;

			case 19:
				retView = inflater.inflate(isSentMessage ? R.layout.chatting_list_item_right_article : R.layout.chatting_list_item_left_article, null);
				break;
			default:
				break;
			}		
		}
		catch (Exception e)
		{
			// Inflation errors are only logged, and the method then returns null.
			Log.w(TAG, e);
		}
		
		return retView;
	}
	
	/**
	 * 对需要发送的图片和语音消息的底部发送进度显示的处理过程。
	 */
	static void processImageOrVoiceMessageOfSentForGetView(Context mContext, Message entity
			, View tvSendstatusSencondaryLayout, TextView tvSendstatusSencondaryHintView
			, Observer observerForImageAndVoiceUploadProcessOK, int bodyType)
	{
		// 显示"发送结果"处理机制的实现
		switch (entity.getSendStatusSecondary())
		{
			// The secondary status tracks the file upload and is separate from the main send
			// status. Each call re-reads it and shows the matching hint; values outside 0–4 match
			// no case and leave the views unchanged.
			case 0:	// 默认状态说明没有要显示的发送结果，隐藏即可
				setVisibleForImageAndVoiceMessageSecondaryProgress(tvSendstatusSencondaryLayout, tvSendstatusSencondaryHintView, false);
				break;
			case 1:	// 待发送：显示"待发送"状态
				// Status 1 is the only branch that starts an upload. Once processing() sets the
				// status to 2, and later 3 or 4, redraws fall into display-only branches instead
				// of uploading again. If the text is null, no upload starts and the status stays
				// 1.
				setVisibleForImageMessageSecondaryProgress(tvSendstatusSencondaryLayout, tvSendstatusSencondaryHintView, true
						, mContext.getString(R.string.chat_sendpic_send_status_sencondary_hint_pending));
				// 开始文件上传处理过程
				if(entity.getText() != null)
				{
					// 上传成功后把文件名和消息指纹交给观察者继续处理
					final String imageOrVoiceFileName = entity.getText();
					// Captured now so the observer receives a two-element Object array {fileName,
					// fingerprint} for this exact message.
					final String fingerPring = entity.getFingerPrintOfProtocal();
					// The callbacks write to the views and the entity captured here, not to a row
					// looked up by position. bodyType 1 uploads through SendImageHelper and 2
					// through SendVoiceHelper; any other value builds this callback but starts no
					// upload.
					Message.SendStatusSecondaryResult statusResult = new Message.SendStatusSecondaryResult()
					{
						@Override
						public void processing() {
							entity.setSendStatusSecondary(2);
							setVisibleForImageMessageSecondaryProgress(tvSendstatusSencondaryLayout, tvSendstatusSencondaryHintView, true
									, mContext.getString(R.string.chat_sendpic_send_status_sencondary_hint_sending));
						}
						@Override
						public void processOk() {
							// 上传成功不代表消息发送成功，这里不更改消息的发送结果状态
							entity.setSendStatusSecondary(3);

							// Upload success only hides the hint. The main send status is left
							// alone, and the observer, if given, decides what happens next with
							// the uploaded file.
							setVisibleForImageAndVoiceMessageSecondaryProgress(tvSendstatusSencondaryLayout, tvSendstatusSencondaryHintView, false);

							if (observerForImageAndVoiceUploadProcessOK != null)
							{
								observerForImageAndVoiceUploadProcessOK.update(null, new Object[]{ imageOrVoiceFileName , fingerPring});
							}
						}
						@Override
						public void processFaild() {
							// Failure sets the secondary status to 4 and the main send status to
							// 2. No view is touched here, so the failed hint appears only on the
							// next redraw.
							entity.setSendStatusSecondary(4);
							entity.setSendStatus(2);
						}
					};
					// 1：图片，2：语音
					if(bodyType == 1)
						SendImageHelper.processImageUpload(mContext, imageOrVoiceFileName, statusResult, false);
					else if(bodyType == 2)
						SendVoiceHelper.processVoiceUpload(mContext, imageOrVoiceFileName, statusResult, false);
				}
				break;
			case 2:	// 发送中：显示"发送中"的状态
				setVisibleForImageMessageSecondaryProgress(tvSendstatusSencondaryLayout, tvSendstatusSencondaryHintView, true
						, mContext.getString(R.string.chat_sendpic_send_status_sencondary_hint_sending));
				break;
			case 3:	// 发送成功：隐藏
				setVisibleForImageAndVoiceMessageSecondaryProgress(tvSendstatusSencondaryLayout, tvSendstatusSencondaryHintView, false);
				break;
			case 4:	// 发送失败：显示"发送失败"的状态
				setVisibleForImageMessageSecondaryProgress(tvSendstatusSencondaryLayout, tvSendstatusSencondaryHintView, true
						, mContext.getString(R.string.chat_sendpic_send_status_sencondary_hint_faild));
				break;
		}
	}

	/**
	 * 对发送中的大文件消息的发送状态进行处理。
	 */
	static void processBigFileMessageOfSentForGetView(Message entity
			, ChattingListViewHolder holder)
	{
		// Large files show a progress bar instead of text. Progress is reset to 0 on statuses 0
		// and 3, so a later pass over the same entity starts empty; status 4 hides the layout but
		// keeps the last progress value.
		switch (entity.getSendStatusSecondary())
		{
			case 0:	// 默认状态，隐藏并重置进度
				holder.evSendstatusSencondaryLayout.setVisibility(View.GONE);
				entity.setSendStatusSecondaryProgress(0);
				break;
			case 4:	// 发送失败，隐藏
				holder.evSendstatusSencondaryLayout.setVisibility(View.GONE);
				break;
			case 1:	// 待发送：显示发送状态
				holder.evSendstatusSencondaryLayout.setVisibility(View.VISIBLE);
				break;
			case 2:	// 发送中：显示进度
				holder.evSendstatusSencondaryLayout.setVisibility(View.VISIBLE);
				holder.evProgressBar.setProgress(entity.getSendStatusSecondaryProgress());
				break;
			case 3:	// 发送成功：更新进度后隐藏并重置进度
				holder.evProgressBar.setProgress(entity.getSendStatusSecondaryProgress());
				holder.evSendstatusSencondaryLayout.setVisibility(View.GONE);
				entity.setSendStatusSecondaryProgress(0);
				break;
		}
	}

	/**
	 * 对发送中的短视频消息的发送状态进行处理。
	 */
	static void processShortVideoMessageOfSentForGetView(Message entity
			, ChattingListViewHolder holder)
	{
		// Short-video progress is shown as text: a '%' sign followed by the value, so progress 42
		// gives "%42" and pending shows "%0". Default and success clear the text, while failure
		// hides the layout and keeps the last text.
		switch (entity.getSendStatusSecondary())
		{
			case 0:	// 默认状态，隐藏
			case 3:	// 发送成功，隐藏
				holder.evSendstatusSencondaryLayout.setVisibility(View.GONE);
				holder.evSendstatusSencondaryHintView.setText("");
				break;
			case 4:	// 发送失败，隐藏
				holder.evSendstatusSencondaryLayout.setVisibility(View.GONE);
				break;
			case 1:	// 待发送：显示发送状态
				holder.evSendstatusSencondaryLayout.setVisibility(View.VISIBLE);
				holder.evSendstatusSencondaryHintView.setText("%0");
				break;
			case 2:	// 发送中：显示进度
				holder.evSendstatusSencondaryLayout.setVisibility(View.VISIBLE);
				holder.evSendstatusSencondaryHintView.setText("%" + entity.getSendStatusSecondaryProgress());
				break;
		}
	}

	/**
	 * 对图片、语音进度显示的layout的显示或隐藏的通用处理实现（不更改显示文本）。
	 *
	 * @param layoutSendstatusSencondary "发送结果"
	 * @param visible 是否显示
	 */
	static void setVisibleForImageAndVoiceMessageSecondaryProgress(View layoutSendstatusSencondary
			, TextView tvSendstatusSencondaryHintView, boolean visible)
	{	
		// A null message keeps whatever text the hint view already shows.
		setVisibleForImageMessageSecondaryProgress(layoutSendstatusSencondary, tvSendstatusSencondaryHintView, visible, null);
	}

	/**
	 * 对图片进度显示的layout及显示内容文本的通用处理实现。
	 *
	 * @param layoutSendstatusSencondary "发送结果"
	 * @param messageStr "正在发送"等说明文字，为null时不更改显示文本
	 */
	static void setVisibleForImageMessageSecondaryProgress(View layoutSendstatusSencondary
			, TextView tvSendstatusSencondaryHintView, boolean visible, String messageStr)
	{	
		// Either view may be null and is then skipped. Hiding uses GONE, so the row takes no
		// space.
		if(layoutSendstatusSencondary != null)
		{
			if(visible)
				layoutSendstatusSencondary.setVisibility(View.VISIBLE);
			else
				layoutSendstatusSencondary.setVisibility(View.GONE);
		}
		if(tvSendstatusSencondaryHintView != null && messageStr != null)
			tvSendstatusSencondaryHintView.setText(messageStr);
	}

	/**
	 * 文本信息等消息的属性设置，如：文本内容等。
	 *
	 * @param msgType 消息类型.不应该读取msgEntity的type字段，因为当接收到的消息内容将复合消息（即有多种不同消息正文类型可能存在)
	 */
	static void setChatMessageItemContentValue(Context context, BaseAdapter listAdapter, ChattingListViewHolder holder
			, String mMessage, int msgType, final AsyncBitmapLoader imageLoader
			, boolean isSentMessage, Message chatMsgEntity, int finalMode) {

		// Runs before the switch for every body type, so every received row gets its owner/admin,
		// good-number and VIP markers regardless of content.
		loadIdentity(context, holder, chatMsgEntity, isSentMessage);

		// msgType is passed separately from the entity's type, so a caller can render one part of
		// a compound message with the matching branch. The default branch treats any code not
		// listed as plain text.
		switch (msgType) {
			// Text size is 13 plus the stored preference "font_size" (default 1); for example, a
			// stored 3 gives 16 sp.
			default:
				// 文本消息：设置文本消息内容的字体颜色
				((TextView) holder.mvContent).setTextColor(context.getColor(R.color.black));
				((TextView) holder.mvContent).setTextSize(SPUtils.getInstance().getInt("font_size", 1) + 13);
				// Emoticons in the text become a SpannableString via EmojiUtil; the whisper checks
				// below may then replace that text.
				SpannableString spannableString = EmojiUtil.replaceEmoticons(context, mMessage, 50, 50, 0);
				((TextView) holder.mvContent).setText(spannableString);
				// A received burn-after-reading message (nonzero whisper) that is still unread
				// shows a tap prompt in place of its content and hides the countdown. Once isRead
				// is 1, in either direction, the raw whisper value is shown in tvFireTime in the
				// theme colour; startCountDownTimer sets isRead and rewrites whisper on each tick.
				if (!isSentMessage && chatMsgEntity.getWhisper() != 0 && chatMsgEntity.getIsRead() == 0) {
					((TextView) holder.mvContent).setText("点击查看");
					((TextView) holder.mvContent).setTextColor(context.getColor(R.color.theme_color));
					holder.tvFireTime.setVisibility(View.GONE);
				} else if (chatMsgEntity.getIsRead() == 1) {
					holder.tvFireTime.setText(chatMsgEntity.getWhisper() + "");
					holder.tvFireTime.setVisibility(View.VISIBLE);
					((TextView) holder.mvContent).setTextColor(context.getColor(R.color.theme_color));
				} else {
					if (holder.tvFireTime != null) {
						holder.tvFireTime.setVisibility(View.GONE);
					}
				}
				break;
			case 1: {
				// 图片
				if (mMessage != null) {
					// Both directions load the same "th_"-prefixed name: message text a.jpg loads
					// th_a.jpg from SendImageHelper's download URL, and that name is also passed
					// to the loader as the local file name.
					if (isSentMessage) {
						loadImageForMessage(context, listAdapter, (ImageView) holder.mvContent,
								SendImageHelper.getImageDownloadURL(context, "th_" + mMessage, false),
								"th_" + mMessage, imageLoader);
					} else {
						loadImageForMessage(context, listAdapter, (ImageView) holder.mvContent,
								SendImageHelper.getImageDownloadURL(context, "th_" + mMessage, false),
								"th_" + mMessage, imageLoader);
					}
					// Whisper images are drawn at 10% opacity. Alpha is explicitly reset to 1
					// otherwise, because a reused ImageView may still carry the faded value.
					if (chatMsgEntity.getWhisper() != 0) {
						((ImageView) holder.mvContent).setAlpha((float) 0.1);
					} else {
						((ImageView) holder.mvContent).setAlpha((float) 1);
					}
				}
				break;
			}

			case 2:
				// 语音
				if (mMessage != null) {
					// The duration is parsed out of the voice file name by SendVoiceHelper and
					// shown with two apostrophes, so 5 becomes 5''.
					int duration = SendVoiceHelper.getDurationFromVoiceFileName(mMessage);
					((TextView) holder.mvContent).setText(String.valueOf(duration) + "''");
				}
				break;
			// Codes 3 and 4 share the gift lookup by ident (mMessage); only 4 shows the dialogue
			// line and only 3 shows the price.
			case 3:
			case 4: {
				// 根据指定的GIFT_IDENT获得对应的礼物实体对象
				GiftsMeta gm = GiftsProvider.getIntance().getGiftsMeta(false);
				// When the gift list has not loaded yet, an async task loads it and the observer
				// fills the views later. That late path sets the drawable and dialogue but not the
				// price.
				if (gm.isHasLoaded()) {
					if (gm.getGift(mMessage) != null) {
						// 显示礼物静态
						GiftsMeta.showGiftDrawable(context, (ImageView) holder.mvContent, gm.getGift(mMessage).getRes_drawable_id());

						// 显示礼物对话
						if (holder.evDialogueForGiftView != null && msgType == 4) {
							holder.evDialogueForGiftView.setText(gm.getGift(mMessage).getRes_dialogue());
						}
						// 显示礼物价格
						if (holder.evPriceForSendView != null && msgType == 3) {
							holder.evPriceForSendView.setText(String.valueOf(gm.getGift(mMessage).getPrice()));
						}
					}
				} else {
					// 礼物列表尚未加载，这里进行异步加载
					new GiftsProvider.LoadGiftsMetaAsyncTask(context).setShowProgress(false)
							.execute(gm, new Observer() {
								@Override
								public void update(Observable o, Object arg) {
									// arg is the GiftsMeta loaded by the task. An unknown ident is
									// only logged, and the view keeps whatever it showed before.
									GiftsMeta gm2 = (GiftsMeta) arg;
									Gift temp = gm2.getGift(mMessage);
									if (temp != null) {
										// 显示礼物的静态
										GiftsMeta.showGiftDrawable(context, (ImageView) holder.mvContent
												, temp.getRes_drawable_id());

										// 显示礼物对话
										if (holder.evDialogueForGiftView != null && msgType == 4) {
											holder.evDialogueForGiftView.setText(temp.getRes_dialogue());
										}
									} else {
										Log.w(TAG, "gm.getGift(giftIdent) is null!!!!");
									}
								}
							});
				}
			}
			break;
			case 5: {
				// 文件
				FileMeta fm = FileMeta.fromJSON(mMessage);
				// FileMeta is parsed from JSON in the message text. If parsing yields null, the
				// row's views keep what an earlier binding left.
				if (null != fm) {
					String fileName = fm.getFileName();
					String fileMD5 = fm.getFileMd5();
					// The size text comes from CommonUtils.getConvenientFileSize, and the icon is
					// chosen from the file name by SendFileHelper.
					long fileLength = fm.getFileLength();

					// 文件名设置
					((TextView) holder.mvContent).setText(fileName);
					// 显示格式化后文件大小
					holder.ev_chatcontent_filesize_forFile.setText(CommonUtils.getConvenientFileSize(fileLength, 2));
					// 显示文件图标
					holder.ev_chatcontent_fileicon_forFile.setImageDrawable(context.getResources().getDrawable(SendFileHelper.getFileIconDrawableId(fileName)));
				}
			}
			break;
			case 6: {
				// 短视频
				FileMeta fm = FileMeta.fromJSON(mMessage);
				if (null != fm) {
					String videoFileName = fm.getFileName();
					String videoFileMD5 = fm.getFileMd5();
					long fileLength = fm.getFileLength();

					// 显示视频时长
					if (videoFileName != null) {
						// The duration is read from the FileMeta's original-duration field through
						// the voice-name duration parser, then formatted by TimeToolKit.
						String duration = TimeToolKit.getMMSSFromSS(SendVoiceHelper.getDurationFromVoiceFileName(fm.getOriginalDuration()));
						((TextView) holder.mvContent).setText(duration);
					}

					// The thumbnail name is derived from the video file name, and the download URL
					// also uses the file MD5. Both directions load the same way, with the
					// short-video default thumbnail as placeholder and failure image.
					String videoThumbFileName = ReceivedShortVideoHelper.constructShortVideoThumbName_localSaved(videoFileName);
					if (isSentMessage) {
						loadThumbImageForShortVideo(context, listAdapter, holder.ev_chatcontent_previewimg_forShorVideo, ReceivedShortVideoHelper.getShortVideoThumbDownloadURL(context, videoThumbFileName, videoFileMD5), videoThumbFileName, imageLoader);
					} else {
						loadThumbImageForShortVideo(context, listAdapter, holder.ev_chatcontent_previewimg_forShorVideo, ReceivedShortVideoHelper.getShortVideoThumbDownloadURL(context, videoThumbFileName, videoFileMD5), videoThumbFileName, imageLoader);
					}
				}
			}
			break;
			case 7: {
				// 名片
				ContactMeta cm = ContactMeta.fromJSON(mMessage);

				// An empty nickname shows a fixed placeholder label, and a null uid shows an
				// "undefined" label; the avatar is loaded by uid.
				if (null != cm) {
					TextView l_mv_content = (TextView) holder.mvContent;
					TextView l_ev_contact_desc = holder.ev_chatcontent_desc_forContact;
					ImageView l_ev_contact_headicon = holder.ev_chatcontent_headicon_forContact;
					String l_uid = cm.getUid();
					String l_nickname = cm.getNickName();

					// 设置名片上的"昵称"内容
					l_mv_content.setText(CommonUtils.isStringEmpty(l_nickname) ? "昵称未定义" : l_nickname);
					// 设置名片上的“用户身份ID”内容
					l_ev_contact_desc.setText("UID: " + (l_uid == null ? "未定义" : l_uid));

					// 设置名片上的头像内容
					loadHeadIconForContact(context, l_uid, listAdapter, l_ev_contact_headicon, imageLoader);
				}
			}
			break;
			case 8: {
				// 位置
				LocationMeta lm = LocationMeta.fromJSON(mMessage);
				// When empty, the title falls back to the general location string and the
				// description to longitude/latitude text built from the two doubles.
				if (null != lm) {
					String l_title = lm.getLocationTitle();
					String l_desc = lm.getLocationContent();
					String l_prewviewImgFileName = lm.getPrewviewImgFileName();
					double l_longitude = lm.getLongitude();
					double l_latitude = lm.getLatitude();

					// 设置位置分享消息上的"位置主题"内容
					((TextView) holder.mvContent).setText(
							CommonUtils.isStringEmpty(l_title, true) ?
									context.getResources().getString(R.string.general_location_desc) :
									l_title);
					// 设置位置分享消息上的描述内容
					holder.ev_chatcontent_desc_forLocation.setText(
							CommonUtils.isStringEmpty(l_desc, true) ?
									("经度:" + l_longitude + " 纬度:" + l_latitude) : l_desc);

					// 设置位置分享消息的静态预览图内容
					if (isSentMessage) {
						// 发送方按预览图文件名加载
						loadPreviewImgForLocation(context, listAdapter, holder.ev_chatcontent_previewimg_forLocation,
								null, l_prewviewImgFileName, imageLoader);
					} else {
						// 接收方从下载地址加载，无预览图文件名时按经纬度获取
						String imageDownloadURL = CommonUtils.isStringEmpty(l_prewviewImgFileName) ?
								LocationUtils.getPreviewImageDownloadURL2(context, l_longitude, l_latitude)
								: LocationUtils.getPreviewImageDownloadURL(context, l_prewviewImgFileName, false);
						Log.d(TAG, "[AAAAAAAAAAAA]httpURL=" + imageDownloadURL);

						// Received previews use Glide directly with a placeholder. When the meta
						// has no preview file name, the URL is built from longitude and latitude
						// instead; sent previews go through loadPreviewImgForLocation by file name
						// with a null URL.
						Glide.with(context).load(imageDownloadURL)
								.placeholder(R.drawable.chatting_location_preview_default)
								.into(holder.ev_chatcontent_previewimg_forLocation);
					}
				}
			}
			break;
			// The @ message is JSON; only its content text is shown, without the emoticon or
			// whisper handling applied to plain text.
			case 10:
				// @消息和文本消息的显示内容一样
				ATMessage tm = ATMessage.fromJSON(mMessage);
				((TextView) holder.mvContent).setText(tm.getContent());
				break;
			case 9:
				// 回复消息
				ReplyBean replyEntity = ReplyBean.fromJSON(mMessage);
				((TextView) holder.mvContent).setText(replyEntity.getMsg());
				// 显示引用的消息
				holder.evTvReply.setText("");
				// The quote area is reset first because the holder may still carry an earlier
				// reply. replyType 0 quotes text and 1 quotes an image thumbnail; other types
				// leave the quote empty.
				holder.evIvReplyImg.setVisibility(View.GONE);
				if (replyEntity.getReplyType() == 0) {
					holder.evTvReply.setText(replyEntity.getReplyName() + "："+replyEntity.getReply());
				} else if (replyEntity.getReplyType() == 1) {
					// 引用的消息是图片
					holder.evIvReplyImg.setVisibility(View.VISIBLE);
					holder.evTvReply.setText(replyEntity.getReplyName() + "：");
					GlideUtil.displayRound(context, SendImageHelper.getImageDownloadURL(context, "th_" + replyEntity.getReply()
							, false), holder.evIvReplyImg, 6, false);

					// Tapping the quoted image opens a local copy from the send-picture directory
					// when that file exists. Otherwise it opens a viewer that downloads the
					// un-prefixed image name, with true as the third URL argument where the
					// thumbnail above used false.
					holder.evIvReplyImg.setOnClickListener(view -> {
						String replay = replyEntity.getReply();
						if (replay != null) {
							// 显示原图
							File imageFile = new File(SendImageHelper.getSendPicSavedDirHasSlash() + replay);
							if (imageFile.exists()) {
								// 本地有就直接显示
								context.startActivity(IntentFactory.createImageViewActivityIntent_fromFile(context, imageFile.getAbsolutePath()));
							} else {
								// 本地没有就从服务器下载并显示
								context.startActivity(IntentFactory.createImageViewActivityIntent_fromUrl(context
										, SendImageHelper.getImageDownloadURL(context, replay, true), SendImageHelper.getSendPicSavedDir()));
							}
						}
					});
				}
				break;

			case 11:
				// 合并转发的消息
				TransmitGroupBean transmitGroupBean = new Gson().fromJson(mMessage, TransmitGroupBean.class);
				// Merged forwards are parsed with Gson. A new LinearLayoutManager and
				// RecordAdapter are set on every bind, and the whole bubble opens the record
				// detail screen.
				holder.evTvTitle.setText(transmitGroupBean.getContent());
				holder.evRvRecord.setLayoutManager(new LinearLayoutManager(context));
				holder.evRvRecord.setAdapter(new RecordAdapter(transmitGroupBean, context));
				OnItemClickListener onItemClickListener = new OnItemClickListener();
				onItemClickListener.setData(context, transmitGroupBean);
				holder.mvContentMainLayout.setOnClickListener(onItemClickListener);
				break;

			case 12:
				// 红包
				SendRedBean mRedBean = SendRedBean.fromJSON(mMessage);
				holder.tvRedPacketName.setText(mRedBean.getTitle());
				// Red packet type "1" and "2" get the normal and lucky labels, and any other value
				// gets the exclusive label. Only "3" adds the "for <names>" tip; otherwise the tip
				// is cleared so a reused row does not keep it.
				String type = mRedBean.getType().equals("1") ? "普通红包" :
						mRedBean.getType().equals("2") ? "拼手气红包" :
								"专属红包";
				holder.tvRedPacketType.setText(type);
				if (mRedBean.getType().equals("3")) {
					holder.tvRedPacketTip.setText(String.format("给%s的红包", mRedBean.getExclusiveNames()));
				} else {
					holder.tvRedPacketTip.setText("");
				}
				break;
			case 13:
				// 音视频通话
				SendAVMessage avMessage = SendAVMessage.fromJSON(mMessage);
				// The call text depends on direction: callState 1–4 map to cancelled, rejected,
				// busy or call-duration texts, and any other state leaves the text empty. The
				// call-type icon goes on the right for sent rows and on the left for received
				// rows; callType 0 uses the video icon, anything else the audio icon.
				String msg = "";
				if (isSentMessage) {
					if (avMessage.getCallState() == 1) {
						msg = "已取消";
					} else if (avMessage.getCallState() == 2) {
						msg = "对方已拒绝";
					} else if (avMessage.getCallState() == 3) {
						msg = "对方正忙";
					} else if (avMessage.getCallState() == 4) {
						msg = "聊天时长：" + avMessage.getCallTime();
					}
					if (avMessage.getCallType() == 0) {
						// 视频
						Drawable drawable = context.getResources().getDrawable(R.mipmap.video_type);
						((TextView) holder.mvContent).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
					} else {
						Drawable drawable = context.getResources().getDrawable(R.mipmap.audio_type);
						((TextView) holder.mvContent).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

					}
				} else {
					if (avMessage.getCallState() == 1) {
						msg = "对方已取消";
					} else if (avMessage.getCallState() == 2) {
						msg = "已拒绝";
					} else if (avMessage.getCallState() == 3) {
						msg = "对方已取消";
					} else if (avMessage.getCallState() == 4) {
						msg = "聊天时长：" + avMessage.getCallTime();
					}
					if (avMessage.getCallType() == 0) {
						// 视频
						Drawable drawable = context.getResources().getDrawable(R.mipmap.video_type);
						((TextView) holder.mvContent).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

					} else {
						Drawable drawable = context.getResources().getDrawable(R.mipmap.audio_type);
						((TextView) holder.mvContent).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

					}
				}
				((TextView) holder.mvContent).setCompoundDrawablePadding(10);

				((TextView) holder.mvContent).setText(msg);
				break;
			case 18:
				// 分享的视频
				ShareVideoBean shareVideoBean = new Gson().fromJson(mMessage, ShareVideoBean.class);
				// Shared video shows its duration string and a Glide-loaded cover with 5 dp
				// rounded corners; for sent rows the upload-progress layout is hidden.
				RequestOptions options = new RequestOptions()
						.optionalTransform(new GlideRoundedCornersTransform(Utility.dip2px(context, 5), GlideRoundedCornersTransform.CornerType.ALL));
				if (isSentMessage) {
					holder.evSendstatusSencondaryLayout.setVisibility(View.GONE);
					((TextView) holder.mvContent).setText(shareVideoBean.getDuration());
					Glide.with(context).load(shareVideoBean.getPic()).apply(options).into(holder.ev_chatcontent_previewimg_forShorVideo);
				} else {
					((TextView) holder.mvContent).setText(shareVideoBean.getDuration());
					Glide.with(context).load(shareVideoBean.getPic()).apply(options).into(holder.ev_chatcontent_previewimg_forShorVideo);
				}
				break;
			case 14:
				// 系统消息
				SystemMessage systemMessage = SystemMessage.fromJSON(mMessage);
				// A null parse leaves the title and content as they were.
				if (systemMessage != null) {
					holder.tvSysTitle.setText(systemMessage.getTitle());
					holder.tvSysContent.setText(systemMessage.getIntroduce());
				}
				break;
			case 15:
				// 支付通知消息
				PayMessageBean payMessageBean = PayMessageBean.fromJSON(mMessage);
				// Rows 4 and 5 are hidden on every bind and shown only by the branches that fill
				// them. data0 "3" shows row 4, "6" and "7" show rows 4 and 5, and "5" uses rows
				// 1–3 only; any other data0 leaves the title and rows unchanged.
				holder.llNot4.setVisibility(View.GONE);
				holder.llNot5.setVisibility(View.GONE);
				if (payMessageBean != null) {
					if (payMessageBean.getData0().equals("3")) {
						// 红包过期退款
						holder.tvSysTitle.setText("红包过期退款");
						holder.tvSysContent.setText(payMessageBean.getData2());
						holder.tvNot11.setText("收款账号");
						holder.tvNot12.setText(payMessageBean.getData3());
						holder.tvNot21.setText("退款原因");
						holder.tvNot22.setText(payMessageBean.getData4());
						holder.tvNot31.setText("到账时间");
						// 将时间戳转化成字符串：
						Date d = new Date(Long.parseLong(payMessageBean.getData5()));
						String ds = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
						holder.tvNot32.setText(ds);
						holder.llNot4.setVisibility(View.VISIBLE);
						holder.tvNot41.setText("备注");
						holder.tvNot42.setText(payMessageBean.getData6());
					}
					if (payMessageBean.getData0().equals("5")) {
						// 零钱提现
						holder.tvSysTitle.setText("零钱提现发起");
						holder.tvSysContent.setText(payMessageBean.getData2());
						holder.tvNot11.setText("收款账号");
						holder.tvNot12.setText(payMessageBean.getData3());
						holder.tvNot21.setText("提现时间");
						holder.tvNot22.setText(payMessageBean.getData4());
						holder.tvNot31.setText("预计到账时间");
						holder.tvNot32.setText(payMessageBean.getData5());
					}
					if (payMessageBean.getData0().equals("6")) {
						// 购买会员
						holder.tvSysTitle.setText("购买会员");
						holder.tvSysContent.setText(payMessageBean.getData2());
						holder.tvNot11.setText("付款方式");
						holder.tvNot12.setText(payMessageBean.getData3());
						holder.tvNot21.setText("购买时间");
						holder.tvNot22.setText(payMessageBean.getData4());
						holder.tvNot31.setText("会员类型");
						holder.tvNot32.setText(payMessageBean.getData5());
						holder.llNot4.setVisibility(View.VISIBLE);
						holder.tvNot41.setText("会员时长");
						holder.tvNot42.setText(payMessageBean.getData6());
						holder.llNot5.setVisibility(View.VISIBLE);
						holder.tvNot51.setText("备注");
						holder.tvNot52.setText(payMessageBean.getData7());
					}
					if (payMessageBean.getData0().equals("7")) {
						// 购买靓号
						holder.tvSysTitle.setText("购买靓号");
						holder.tvSysContent.setText(payMessageBean.getData2());
						holder.tvNot11.setText("付款方式");
						holder.tvNot12.setText(payMessageBean.getData3());
						holder.tvNot21.setText("购买时间");
						holder.tvNot22.setText(payMessageBean.getData4());
						holder.tvNot31.setText("靓号号码");
						holder.tvNot32.setText(payMessageBean.getData5());
						holder.llNot4.setVisibility(View.VISIBLE);
						holder.tvNot41.setText("靓号时长");
						holder.tvNot42.setText(payMessageBean.getData6());
						holder.llNot5.setVisibility(View.VISIBLE);
						holder.tvNot51.setText("备注");
						holder.tvNot52.setText(payMessageBean.getData7());
					}
				}

				break;
			case 16:
				// 红包领取通知
				holder.llParent.setVisibility(View.GONE);
				RedNoticeBean redNoticeBean = new Gson().fromJson(mMessage, RedNoticeBean.class);
				// The local user's uid comes from the IM client manager held by MyApplication.
				RosterElementEntity localUserInfo = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
				if (redNoticeBean.getFromId().equals(localUserInfo.getUser_uid()) && redNoticeBean.getToId().equals(localUserInfo.getUser_uid())) {
					((TextView) holder.mvContent).setText("你领取了自己的红包");
					holder.llParent.setVisibility(View.VISIBLE);
				} else {
					if (redNoticeBean.getFromId().equals(localUserInfo.getUser_uid())) {
						((TextView) holder.mvContent).setText("' " + redNoticeBean.getToName() + " '领取了你的红包");
						holder.llParent.setVisibility(View.VISIBLE);

					}
					if (redNoticeBean.getToId().equals(localUserInfo.getUser_uid())) {
						((TextView) holder.mvContent).setText("你领取了' " + redNoticeBean.getFromName() + " '的红包");
						holder.llParent.setVisibility(View.VISIBLE);

					}
				}
				break;

			case 19:
				// 课程、文章等分享
				CourseBean courseBean = new Gson().fromJson(mMessage, CourseBean.class);
				// Course/article shares load their image with 5 dp rounded corners. Types 0–3
				// choose the icon and label (course, article, mall, exam); other types keep the
				// previous icon and label.
				RequestOptions optio = new RequestOptions()
						.optionalTransform(new GlideRoundedCornersTransform(Utility.dip2px(context, 5), GlideRoundedCornersTransform.CornerType.ALL));
				Glide.with(context).load(courseBean.getImage()).apply(optio).into(holder.mCourseImage);
				holder.mCourseTitle.setText(courseBean.getTitle());
				holder.mCourseContent.setText(courseBean.getContent());
				if (courseBean.getType() == 0) {
					// 课程
					holder.mCourseImg.setImageResource(R.mipmap.icon_article_kc);
					holder.tvType.setText("课程");
				} else if (courseBean.getType() == 1) {
					// 文章
					holder.mCourseImg.setImageResource(R.mipmap.icon_article_wz);
					holder.tvType.setText("文章");

				} else if (courseBean.getType() == 2) {
					// 商城
					holder.mCourseImg.setImageResource(R.mipmap.icon_article_kb);
					holder.tvType.setText("商城");
				} else if (courseBean.getType() == 3) {
					// 试卷
					holder.mCourseImg.setImageResource(R.mipmap.icon_article_ks);
					holder.tvType.setText("试卷");
				}
				break;
		}
	}
	
	/**
	 * 统一加载图片显示和图片加载完成时的回调处理实现。
	 * 
	 * @param context
	 * @param listAdapter
	 * @param destView
	 * @param httpURL
	 * @param imageFileName
	 * @param imageLoader
	 */
	public static void loadImageForMessage(final Context context, final BaseAdapter listAdapter, ImageView destView
			, final String httpURL, final String imageFileName, final AsyncBitmapLoader imageLoader)
	{
		// loadBitmap either returns a bitmap it can supply immediately or returns null. Either way
		// the ImageView is set right away, with the default picture on null, and the callback
		// later replaces it with the downloaded or failure image, each rounded the same way.
		Bitmap preview = imageLoader.loadBitmap(destView, httpURL, imageFileName
				//on download fished for ok or faild show
				, new AsyncBitmapLoader.ImageCallBack()
				{
					@Override
					public void imageLoad(ImageView imageView, Bitmap bitmap)
					{
						// call back to show the bitmap.
						toRound4ImageMessage(context, bitmap, imageView);

						// Refreshing the adapter redraws the rows after a download; a null adapter
						// is tolerated on this path.
						if(listAdapter != null)
							listAdapter.notifyDataSetChanged();
					}
					@Override
					public void imageLoadFaild(ImageView imageView)
					{
						toRound4ImageMessage(context, R.drawable.chatting_send_pic_faild, imageView);
					}
				}
				// 图片展示的宽、高
				, 450
				, 450
		);
		
		if(preview == null)
			toRound4ImageMessage(context, R.drawable.chatting_send_pic_defalt, destView);
		else
			toRound4ImageMessage(context, preview, destView);

	}

	/**
	 * 加载短视频的缩略图。
	 *
	 * @param context
	 * @param listAdapter
	 * @param destView
	 * @param httpURL
	 * @param imageFileName
	 * @param imageLoader
	 */
	public static void loadThumbImageForShortVideo(final Context context, final BaseAdapter listAdapter, ImageView destView
			, final String httpURL, final String imageFileName, final AsyncBitmapLoader imageLoader)
	{
		// Short-video thumbnails use the same resource as placeholder and failure image, a 14 dp
		// radius, border width 1 and white.
		loadImageForCommon(context, listAdapter, destView, httpURL, imageFileName, imageLoader
				// 默认查看图展示时，用作默认显示的图片资源ID、下载失败时显示的图片资源ID
				, R.drawable.common_default_short_video_thumb_120dp_3x, R.drawable.common_default_short_video_thumb_120dp_3x
				// 图片的圆角大小、边框宽度、边框颜色
				, 14, 1, R.color.white);
	}

	/**
	 * 显示静态预览图。
	 *
	 * @param context
	 * @param listAdapter
	 * @param destView
	 * @param httpURL 可为空
	 * @param imageFileName
	 * @param imageLoader
	 */
	private static void loadPreviewImgForLocation(final Context context, final BaseAdapter listAdapter, ImageView destView
			, final String httpURL, final String imageFileName, final AsyncBitmapLoader imageLoader)
	{
		// -1 as the radius shows square images. The -1 width and colour go unused, since they
		// matter only when the radius is positive.
		loadImageForCommon(context, listAdapter, destView, httpURL, imageFileName, imageLoader
				// 默认查看图展示时，用作默认显示的图片资源ID、下载失败时显示的图片资源ID
				, R.drawable.chatting_location_preview_default, R.drawable.chatting_location_preview_default
				// 图片的圆角大小、边框宽度、边框颜色
				, -1, -1, -1);
	}

	/**
	 * 统一加载图片显示和图片加载完成时的回调处理实现。
	 * 圆角大小为非正数时，则显示为“非圆角图片”效果。
	 *
	 * @param context
	 * @param listAdapter
	 * @param destView
	 * @param httpURL
	 * @param imageFileName
	 * @param imageLoader
	 */
	private static void loadImageForCommon(final Context context, final BaseAdapter listAdapter, ImageView destView
			, final String httpURL, final String imageFileName, final AsyncBitmapLoader imageLoader
			// 默认查看图展示时，用作默认显示的图片资源ID、下载失败时显示的图片资源ID
			, final int imgForDefault, final int imgForFial
			// 图片的圆角大小、边框宽度、边框颜色
			, final int cornerRadius, final int borderLineWidth, final int borderColor)
	{
		// A resource id of -1 disables that placeholder or failure image, leaving the view as it
		// was. A positive radius sends every image through RoundedBitmapDrawableUtility with the
		// radius converted from dp to pixels by WidgetUtils.
		Bitmap preview = imageLoader.loadBitmap(destView, httpURL, imageFileName
				//on download fished for ok or faild show
				, new AsyncBitmapLoader.ImageCallBack()
				{
					@Override
					public void imageLoad(ImageView imageView, Bitmap bitmap)
					{
						// call back to show the bitmap.
						if(cornerRadius > 0)
							RoundedBitmapDrawableUtility.toRound(context, bitmap, imageView
									, WidgetUtils.dip2px(context, cornerRadius)
									, borderLineWidth
									, borderColor);
						else
							imageView.setImageBitmap(bitmap);
						// Unlike loadImageForMessage, there is no null check here, so listAdapter
						// must be non-null on this path.
						listAdapter.notifyDataSetChanged();
					}
					@Override
					public void imageLoadFaild(ImageView imageView)
					{
						if(imgForFial != -1)
						{
							if(cornerRadius > 0)
								RoundedBitmapDrawableUtility.toRound(context, imgForFial, imageView
										, WidgetUtils.dip2px(context, cornerRadius)
										, borderLineWidth
										, borderColor);
							else
								imageView.setImageResource(imgForFial);
						}
					}
				}
		);
		
		if(preview == null)
		{
			// With no immediate bitmap, a placeholder resource is shown unless imgForDefault is
			// -1.
			if(imgForDefault != -1)
			{
				if(cornerRadius > 0)
					RoundedBitmapDrawableUtility.toRound(context, imgForFial, destView
							, WidgetUtils.dip2px(context, cornerRadius)
							, borderLineWidth
							, borderColor);
				else
					destView.setImageResource(imgForDefault);
			}
		}
		else
		{
			if(cornerRadius > 0)
				RoundedBitmapDrawableUtility.toRound(context, preview, destView
						, WidgetUtils.dip2px(context, cornerRadius)
						, borderLineWidth
						, borderColor);
			else
				destView.setImageBitmap(preview);
		}
	}

	/**
	 * 对图片消息显示的圆角显示的统一处理入口（图片资源版）。
	 *
	 * @param context
	 * @param drawableResId
	 * @param destView
	 */
	private static void toRound4ImageMessage(Context context, int drawableResId, ImageView destView)
	{
		// Resource ids are first turned into a bitmap so default and failure pictures get the same
		// rounded frame as real images. If conversion returns null, the view is left unchanged.
		Bitmap preview = BitmapHelper.drawableToBitmap(context, drawableResId);
		if(preview != null)
			toRound4ImageMessage(context, preview, destView);
	}

	/**
	 * 对图片消息显示的圆角显示的统一处理入口：14dp圆角、1像素白色边线。
	 *
	 * @param context
	 * @param preview
	 * @param destView
	 */
	private static void toRound4ImageMessage(Context context, Bitmap preview, ImageView destView)
	{
		// 14 dp radius and border width 1 in white, the same values loadThumbImageForShortVideo
		// passes.
		RoundedBitmapDrawableUtility.toRound(context, preview, destView, WidgetUtils.dip2px(context, 14), 1, R.color.white);
	}
	
	/**
	 * 对名片消息加载头像视图所用的统一加载方法。
	 * 
	 * @param context
	 * @param userUid 为null时只显示默认头像
	 * @param listAdapter
	 * @param destView
	 * @param imageLoader
	 */
	private static void loadHeadIconForContact(Context context, String userUid, final BaseAdapter listAdapter, ImageView destView, final AsyncBitmapLoader imageLoader) {
		// A null destView skips all work; a null uid leaves the default icon in place.
		if(destView != null)
		{
			// 先取消该视图上之前的加载请求，避免列表复用时显示错乱
			Glide.with(context).clear(destView);
			// 在加载头像之前先还原为默认图片
			destView.setImageResource(R.drawable.main_alarms_chat_message_icon);

			// The avatar is fetched by uid through ImageCacheLoader, with the same default icon as
			// fallback.
			if(userUid != null)
				ImageCacheLoader.loadAvatarImgWithGlide(context, userUid, null, destView, 0, R.drawable.main_alarms_chat_message_icon, true, false);
		}
	}

	/**
	 * Starts the burn countdown for a whisper message being read. whiper is the remaining time in
	 * milliseconds, ticking once per second, and pos and the fingerprint travel in the delete
	 * event. A repeat call for a fingerprint that already has a running timer does nothing.
	 */
	public static void startCountDownTimer(final Context context, long whiper, final TextView tv, final Message message, final int pos) {
		if(mTextBurningMaps.get(message.getFingerPrintOfProtocal()) != null){
			return;
		}
		// isRead is set before the timer starts, so the next bind of this row takes the countdown
		// branch in setChatMessageItemContentValue.
		message.setIsRead(1);

		   // Under one second, the message is removed at once: a non-sticky delete event is posted
		   // and the read receipt is sent to the sender, with no timer created.
		   if (whiper < 1000) {
			mTextBurningMaps.remove(message.getFingerPrintOfProtocal());
			EventBusUtil.post(new MessageEventClickFire("delete", pos, message.getFingerPrintOfProtocal()));
			// context is cast to Activity for SendUtils.sendWhisper, so callers must pass an
			// Activity.
			SendUtils.sendWhisper((Activity) context,message.getSenderId(), message.getFingerPrintOfProtocal());		//执行发送已阅读命令
			return;
		}
		// Each tick shows whole seconds by integer division; 4999 ms remaining shows 4.
		final CountDownTimer timer = new CountDownTimer(whiper, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				tv.setText(String.valueOf(millisUntilFinished/1000));
				// The remaining milliseconds are written back into whisper, so a rebind shows the
				// current remainder rather than the starting value.
				message.setWhisper((int) millisUntilFinished);
				if(millisUntilFinished==0){
					tv.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFinish() {
				// The map entry is removed first so a later call is not blocked. The counter is
				// then hidden, a sticky delete event is posted, and the read receipt is sent.
				mTextBurningMaps.remove(message.getFingerPrintOfProtocal());
				tv.setVisibility(View.GONE);
				EventBusUtil.postSticky(new MessageEventClickFire("delete", pos, message.getFingerPrintOfProtocal()));
				SendUtils.sendWhisper((Activity) context,message.getSenderId(), message.getFingerPrintOfProtocal());		//执行发送已阅读命令
			}
		}.start();
		// The timer is registered after start(), keyed by fingerprint; that entry makes later
		// calls return early.
		mTextBurningMaps.put(message.getFingerPrintOfProtocal(),timer);
	}


	public static void loadIdentity(final Context context, ChattingListViewHolder holder, Message chatMsgEntity, boolean isSentMessage) {

		// Only received messages get badges; sent rows are left untouched. Identity 0 hides the
		// tag, 1 shows group owner and 2 administrator, and any other value leaves the tag as it
		// was. userGoodNumber 1 shows the good-number icon; otherwise it is hidden.
		if (!isSentMessage) {
			// 群主或管理员显示身份，否则隐藏
			if (holder.tvIdentity != null) {
				if (chatMsgEntity.getIdentity() == 0) {
					holder.tvIdentity.setVisibility(View.GONE);
				} else if (chatMsgEntity.getIdentity() == 1) {
					holder.tvIdentity.setVisibility(View.VISIBLE);
					holder.tvIdentity.setText("群主");
				} else if (chatMsgEntity.getIdentity() == 2) {
					holder.tvIdentity.setVisibility(View.VISIBLE);
					holder.tvIdentity.setText("管理员");
				}
			}
			if (holder.ivLiang != null && chatMsgEntity.getUserGoodNumber() == 1) {
				holder.ivLiang.setVisibility(View.VISIBLE);
			} else if (holder.ivLiang != null) {
				holder.ivLiang.setVisibility(View.GONE);
			}
			// 显示vip或svip
			if (holder.mvUserName != null && holder.mvUserName.getTag() == null) {
				holder.mvUserName.setTag(holder.mvUserName.getTextColors());
			}
			if (chatMsgEntity.getUserVip() == 1) {
				holder.ivVip.setVisibility(View.VISIBLE);
				holder.ivVip.setImageResource(R.mipmap.icon_vip_head);
				holder.mvUserName.setTextColor(context.getResources().getColor(R.color.vipColor));
			} else if (chatMsgEntity.getUserVip() == 2) {
				holder.ivVip.setVisibility(View.VISIBLE);
				holder.ivVip.setImageResource(R.mipmap.icon_svip_head);
				holder.mvUserName.setTextColor(context.getResources().getColor(R.color.svipColor));
			} else {
				if (holder.ivVip != null) {
					holder.ivVip.setVisibility(View.GONE);
				}
				if (holder.mvUserName != null && holder.mvUserName.getTag() instanceof ColorStateList) {
					holder.mvUserName.setTextColor((ColorStateList) holder.mvUserName.getTag());
				}
			}
		}
	}

	/**
	 * Previews a merged-forward record inside the chat bubble: each row shows a sender nickname
	 * plus either the text or a bracketed label for image, voice, file, video or nested merge.
	 * Every row opens ChatRecordDetailActivity with the whole record and from=0.
	 */
	public static class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.ViewHolder> {

		private final Context context;
		private final List<TransmitGroupMessage> messageList;
		private TransmitGroupBean mData;


		/**
		 * The list is read from the bean once here; the bean itself is kept for the click intent.
		 */
		public RecordAdapter(TransmitGroupBean groupBean, Context context) {
			this.messageList = groupBean.getMessages();
			this.context = context;
			this.mData = groupBean;
		}

		@Override
		public RecordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(context).inflate(R.layout.item_transmit_record, parent, false);
			return new ViewHolder(view);
		}

		@Override
		public void onBindViewHolder(RecordAdapter.ViewHolder holder, int position) {
			// A listener is set on each bind, and every row opens the same full record, not only
			// the tapped message.
			holder.itemView.setOnClickListener(view -> {
				Intent intent = new Intent(context, ChatRecordDetailActivity.class);
				// putExtra with the bean relies on TransmitGroupBean being Serializable or
				// Parcelable.
				intent.putExtra("transmitGroupBean", mData);
				intent.putExtra("from", 0);
				context.startActivity(intent);
			});
			holder.tvName.setText(messageList.get(position).getSendNickName() + ":");
			// Codes follow the chat item types: 1 image, 2 voice, 5 file, 6 video, 11 merged. Any
			// other code shows the message's raw text.
			switch (messageList.get(position).getType()) {
				default:
					holder.tvContent.setText(messageList.get(position).getText());
					break;
				case 1:
					holder.tvContent.setText("[图片]");
					break;
				case 2:
					holder.tvContent.setText("[语音]");
					break;
				case 5:
					holder.tvContent.setText("[文件]");
					break;
				case 6:
					holder.tvContent.setText("[视频]");
					break;
				case 11:
					holder.tvContent.setText("[合并消息]");
					break;
			}
		}

		@Override
		public int getItemCount() {
			// Caps the preview at four rows: a record of 10 messages shows its first 4, and an
			// empty list shows none.
			return Math.min(messageList.size(), 4);
		}

		private static class ViewHolder extends RecyclerView.ViewHolder {
			private final TextView tvName, tvContent;

			public ViewHolder(View itemView) {
				super(itemView);
				tvName = itemView.findViewById(R.id.tv_name);
				tvContent = itemView.findViewById(R.id.tv_content);
			}
		}
	}

	/**
	 * Click handler for the whole merged-forward bubble, building the same intent as RecordAdapter
	 * rows. setData must run before a click; otherwise context is null when the intent is built.
	 */
	private static class OnItemClickListener implements View.OnClickListener {

		private Context context;
		private TransmitGroupBean mData;

		private void setData(Context context, TransmitGroupBean messageBean) {
			this.context = context;
			this.mData = messageBean;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, ChatRecordDetailActivity.class);
			intent.putExtra("transmitGroupBean", mData);
			intent.putExtra("from", 0);
			context.startActivity(intent);
		}
	}
}
