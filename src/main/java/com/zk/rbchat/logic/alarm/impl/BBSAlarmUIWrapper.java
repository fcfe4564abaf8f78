/*
 * Drives the BBS group-chat entry in a parent fragment's alarm list. refreshData fills the avatar,
 * date, unread badge, title and emoji-rendered text from an AlarmDto. When given null, it hides
 * the message block and shows a click hint instead. onParentResume sets the do-not-disturb icon
 * from the chat-tone preference. Tapping the entry opens group chat for the default group entity.
 */
package com.zk.rbchat.logic.alarm.impl;

import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selsatec.epc.common.util.CommonUtils;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rbchat.R;
import com.zk.rbchat.cache.GroupsProvider;
import com.zk.rbchat.cache.ImageCacheLoader;
import com.zk.rbchat.logic.alarm.model.AlarmDto;
import com.zk.rbchat.logic.chat_root.face.EmojiUtil;
import com.zk.rbchat.utils.IntentFactory;
import com.zk.rbchat.utils.PreferencesToolkits;

/**
 * BBS群消息提醒的UI封装.
 */
public class BBSAlarmUIWrapper {

	/** 父Fragment容器对象 */
	private Fragment parentFragment = null;
	/** 父Fragment的view对象 */
	private View parentView = null;
	
	/** BBS群聊 消息提醒 */
	private ViewGroup layoutOfBBSAlarm = null;
	/**
	 * Shown while there is an alarm to display; layoutOfClickHint takes its place otherwise.
	 */
	private ViewGroup layoutOfMessage = null;
	private ViewGroup layoutOfClickHint = null;
	private ImageView viewMessageAlarmHeadIcon = null;
	private TextView viewMessageAlarmDate = null;
	private TextView viewMessageAlarmFlagNum = null;
	private TextView viewMessageAlarmTitle = null;
	private TextView viewMessageAlarmMsg = null;
	//-------------- BBS群功能用
	private ImageView viewSilence = null;

	public BBSAlarmUIWrapper(Fragment parentFragment, View parentView) {
		this.parentFragment = parentFragment;
		this.parentView = parentView;

		// initListeners calls setOnClickListener on layoutOfBBSAlarm, so the view fields need to
		// be set before it runs.
		initViews();
		initListeners();
	}

	private void initViews() {
	}


	private void initListeners() {
		// BBS群List点击事件
		layoutOfBBSAlarm.setOnClickListener(view -> {
            // 构造聊天界面所需要的GroupEntity对象
            GroupEntity dataOnUI = GroupsProvider.getDefaultWordChatEntity();
            // The chat is opened with the id and name of the default group entity, not with data
            // from the alarm.
            parentFragment.startActivity(IntentFactory.createGroupChatIntent(parentFragment.getActivity()
                    , dataOnUI.getG_id(), dataOnUI.getG_name()));
        });
	}

	/**
	 * BBS群聊天界面的免打扰状态：界面刷新方法.
	 */
	private void refreshSilenceUI() {
		// Tone open shows the member icon, tone off shows the silence icon.
		boolean befissilence = PreferencesToolkits.isChatMsgToneOpen(parentFragment.getActivity(), "-1");
		if(!befissilence) {
			viewSilence.setImageResource(R.drawable.bbs_chatting_layout_silence_icon);
		} else {
			viewSilence.setImageResource(R.drawable.bbs_chatting_layout_member_icon);
		}
	}

	/**
	 * 父Fragment封装对象的 onResume()方法.
	 */
	public void onParentResume() {
		// 刷新免打扰状态UI
		refreshSilenceUI();
	}
	
	/**
	 * 设置BBS消息提醒的整体可见性。
	 * 
	 * @param visible true表示显示，否则不显示
	 */
	private void setMessageAlarmVisible(boolean visible) {
		// The two layouts are exclusive: exactly one of the message block and the click hint is
		// visible.
		layoutOfMessage.setVisibility(visible?View.VISIBLE:View.GONE);
		layoutOfClickHint.setVisibility(visible?View.GONE:View.VISIBLE);
	}

	/**
	 * 刷新数据.
	 * 
	 * @param dto {@link AlarmDto}对象，此对象为本UI需要的数据
	 */
	public void refreshData(AlarmDto dto) {
		if (dto != null) {
			viewMessageAlarmDate.setText(dto.getDateHuman());
			viewMessageAlarmFlagNum.setText(dto.getFlagNum());
			viewMessageAlarmTitle.setText(dto.getTitle());
			// 尝试显示emotion表情
			int emoticonSize = (int) (viewMessageAlarmMsg.getTextSize()*1.2);
			SpannableString msgSS = EmojiUtil.replaceEmoticons(parentFragment.getActivity(), dto.getAlarmContent(), emoticonSize, emoticonSize, 0);
			viewMessageAlarmMsg.setText(msgSS);
			
			// The badge text is parsed as an int, so "3" keeps it visible and "0" or a negative
			// hides it.
			if(CommonUtils.getIntValue(dto.getFlagNum()) <= 0) {
				viewMessageAlarmFlagNum.setVisibility(View.GONE);
			}
			else{
				viewMessageAlarmFlagNum.setVisibility(View.VISIBLE);
			}
			
			// The avatar is looked up by the alarm's data id, with the default round avatar
			// drawable passed to the loader.
			ImageCacheLoader.loadAvatarImgWithGlide(parentFragment, dto.getDataId(), null, viewMessageAlarmHeadIcon
					, 6
					, R.drawable.default_avatar_yuan_50_3x, true, false);
			
			setMessageAlarmVisible(true);
		}
		else {
			setMessageAlarmVisible(false);
		}
	}
}
