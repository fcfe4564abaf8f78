/*
 * Shows and edits the message-tone setting stored in PreferencesToolkits. Tapping the whole row
 * flips the checkbox, and the checkbox listener saves the new value and shows a toast.
 */
package com.zk.rbchat.fresh.activity;

import android.view.View;
import android.widget.CheckBox;

import com.alipay.sdk.R;
import com.selsatec.android.widget.BaseNewActivity;
import com.selsatec.android.widget.WidgetUtils;
import com.zk.rbchat.utils.PreferencesToolkits;

public class SetMsgNoticeActivicty extends BaseNewActivity {
	private CheckBox msgToneChkBox;

	@Override
	public int setInflateId() {
		customeTitleBarResId=R.id.title;
		return com.renvovan.rbchat.R.layout.activity_notice_set;
	}

	@Override
	public void init() throws Exception {
		setTitle("通知设置");
		msgToneChkBox = (CheckBox) findViewById(com.renvovan.rbchat.R.id.sms_block_info_switch);

		// 设置“声音提醒”的开关状态
		msgToneChkBox.setChecked(PreferencesToolkits.isAPPMsgToneOpen(SetMsgNoticeActivicty.this));

		//---------------------------------------------------- 声音提示相关的代码
		View.OnClickListener viewOnClickListener = new View.OnClickListener(){
			@Override
			public void onClick(View paramView){
				// Changing the box in code fires the listener below, so a row tap both saves and
				// shows the toast.
				msgToneChkBox.setChecked(!msgToneChkBox.isChecked());
			}
		};
		// 点击“声音提醒”ui，也就等同点击“声音提醒”的开关
		((View) this.findViewById(com.renvovan.rbchat.R.id.main_more_settings_recordLoginNameBtn)).setOnClickListener(viewOnClickListener);

		// Attached after the initial setChecked, so opening the screen neither saves nor shows a
		// toast.
		msgToneChkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
			PreferencesToolkits.setAPPMsgToneOpen(SetMsgNoticeActivicty.this, isChecked);// 设置“声音提醒”的设置值
			WidgetUtils.showToast(SetMsgNoticeActivicty.this
					, isChecked?$$(com.renvovan.rbchat.R.string.main_more_msg_tone_opend_hint):$$(com.renvovan.rbchat.R.string.main_more_msg_tone_closed_hint)
					,WidgetUtils.ToastType.OK);
		});
	}

	@Override
	public void initToolbar() throws Exception {

	}
}
