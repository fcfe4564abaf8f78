/*
 * Holds references to the views of one chat list row, plus click listeners, with no behavior of
 * its own; it extends no ViewHolder class. Every field is public and starts as null or 0. Code
 * that fills a row sets only the views its layout has, so any other field stays null unless
 * something assigns it.
 */
package com.zk.rbchat.logic.chat_root;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 聊天列表的相应ViewHolder定义。
 */
public class ChattingListViewHolder {

	/**
	 * Stored as an int that defaults to 0; nothing in this class reads or changes it.
	 */
	public int isComMsg = 0;

	/** 发送时间view */
	public TextView mvSendTime_v2020 = null;

	/** 系统消息的标题和内容 */
	public TextView tvSysTitle, tvSysContent;

	public LinearLayout llNot4, llNot5, llParent;
	public View llBg;
	public ImageView ivVip, ivLiang;
	public TextView tvNot11, tvNot12, tvNot21, tvNot22,
			tvNot31, tvNot32, tvNot41, tvNot42, tvNot51, tvNot52, tvIdentity;

	/** 其它共用的view */
	public CheckBox mvSelectMsg = null;
	public ImageView mvChatSendFaild = null;
	public ImageView mvUserHead = null;
	public TextView mvUserName = null;
	public View mvContent = null;
	public ViewGroup mvContentMainLayout = null;
	/**
	 * These listeners are only held here; nothing in this class attaches them to a view.
	 */
	public View.OnClickListener contentOnClickListener = null;
	public View.OnClickListener headIconOnClickListener = null;
	public View.OnClickListener sendFialedOnClickListener = null;

	/**
	 * 音频的二级加载View，包含有：“发送中（发送成功（else 发送失败））”。
	 */
	public View evSendstatusSencondaryLayout = null;

	/**
	 * 音频的二级加载View的发送状态提示View，包含有：“发送中（发送成功（else 发送失败））”。
	 */
	public TextView evSendstatusSencondaryHintView = null;

	/**
	 * 音频的播放状态View（仅在语音消息中有用）。
	 */
	public ImageView evContent_playStatus = null;

	/**
	 * 音频预览时的进度条（仅在语音消息中有用）。
	 */
	public ProgressBar evProgressBar = null;

	//------------------ ↓ ev相关
	public ImageView ev_chatcontent_previewimg_forLocation = null; //进行预览的图片
	public TextView ev_chatcontent_desc_forContact = null; //联系人描述
	public ImageView ev_chatcontent_headicon_forContact = null; //联系人的头像
	public TextView ev_chatcontent_desc_forLocation = null; //位置描述
	public ImageView ev_chatcontent_fileicon_forFile = null; //文件图标
	public TextView ev_chatcontent_filesize_forFile = null; //文件大小
	public ImageView ev_chatcontent_previewimg_forShorVideo = null; //小视频预览图
	public TextView evPriceForSendView;// 红包金额
	public TextView evDialogueForGiftView;// 礼物东东
	public ImageView evGiftRotateEfectView;// 礼物旋转
	public TextView tvFireTime;// 阅后即焚时间
	public TextView tvRedPacketName,tvRedPacketType,tvRedPacketTip, tvType;

	//作业UI
	public ImageView evIvReplyImg;//回执时 回复附属图
	public TextView evTvTitle;//作业主题
	public TextView evTvReply;//回复内容
	/**
	 * A nested RecyclerView, so one chat row can show its own list of reply images.
	 */
	public RecyclerView evRvRecord;//回复附属图

	public ImageView mCourseImg;//作业图标

	//课程分享消息
	public ImageView mCourseImage;//课程封面
	public TextView mCourseTitle;//课程标题
	public TextView mCourseContent;//课程简介
	//------------------ ↑ ev相关

}
