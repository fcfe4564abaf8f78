package com.zk.rbchat.logic.sns_friend;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selsatec.android.ToolKits;
import com.selsatec.android.widget.DataLoadableActivity;
import com.selsatec.android.widget.DataLoadingAsyncTask;
import com.selsatec.android.widget.alert.AlertDialog;
import com.selsatec.framework.dto.DataFromServer;
import com.renvovan.rbchat.R;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.network.http.HttpRestHelper;
import com.zk.rbchat.utils.IntentFactory;

/**
 * 通过邮件邀请朋友的界面.
 *
 */
public class InviteFriendActivity extends DataLoadableActivity
{
	private EditText editSendToMail = null;
	private TextView btnSend = null;

	private String sendToMailForInit = null;
	
	@Override
	protected void initDataFromIntent()
	{
		sendToMailForInit = IntentFactory.parseInviteFriendIntent(getIntent());
	}
	
	@Override
	protected DataFromServer queryData(String... nouse)
	{
		return null;
	}

	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		customeTitleBarResId = R.id.sns_invite_friend_form_titleBar;
		setContentView(R.layout.sns_invite_friend_withmail_form);

		this.editSendToMail = (EditText) findViewById(R.id.invite_friend_form_sendToMailEdit);
		this.btnSend = (TextView) findViewById(R.id.invite_friend_form_sendBtn);

		setTitle(R.string.sns_invite_friend_form_title);
		// Nothing is loaded on create; queryData returns null and the only request is sent from
		// the button.
		this.setLoadDataOnCreate(false);
		
		// Prefills the address only when the launching intent supplied one.
		if(sendToMailForInit != null)
			this.editSendToMail.setText(sendToMailForInit);
	}

	@Override
	protected void initListeners()
	{
		this.btnSend.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The empty check runs first, so a blank field gets the "required" hint rather
				// than the format error. Both checks and the request use the trimmed text.
				if(String.valueOf(editSendToMail.getText()).trim().length() <= 0)
				{
					editSendToMail.setError($$(R.string.sns_invite_friend_form_send_mail_hint));
				}
				else
				{
					if(!ToolKits.isEmail(String.valueOf(editSendToMail.getText()).trim()))
						editSendToMail.setError($$(R.string.sns_invite_friend_form_validate_mail_not_format));
					else
						new SendInviteMail().execute();
				}
			}
		});
	}
	
	@Override
	protected void refreshToView(Object dataFromServer)
	{
		// nop	
	}

	private class SendInviteMail extends DataLoadingAsyncTask<String, Integer, DataFromServer>
	{
		public SendInviteMail()
		{
			super(InviteFriendActivity.this, $$(R.string.general_loading));
		}
		
		@Override
		protected DataFromServer doInBackground(String... params)
		{
			// Sends the trimmed target address together with the local user's nickname, mail and
			// uid.
			return HttpRestHelper.submitInviteFriendToServer(
					String.valueOf(editSendToMail.getText()).trim()
					, MyApplication.getInstance(InviteFriendActivity.this).getIMClientManager().getLocalUserInfo().getNickname()
					, MyApplication.getInstance(InviteFriendActivity.this).getIMClientManager().getLocalUserInfo().getUser_mail()
					, MyApplication.getInstance(InviteFriendActivity.this).getIMClientManager().getLocalUserInfo().getUser_uid()
			);
		}

		@Override
		protected void onPostExecuteImpl(Object returnValue)
		{
			// The result dialog is skipped once the activity is finishing, because the task can
			// finish after the screen has been closed.
			if (InviteFriendActivity.this == null || InviteFriendActivity.this.isFinishing())
				return;
			
			new AlertDialog.Builder(InviteFriendActivity.this)
				.setTitle(R.string.general_tip)
				.setMessage(R.string.sns_invite_friend_form_send_invite_success_message)
				.setNegativeButton(R.string.general_ok, null)
				.show();
		}
	}

}
