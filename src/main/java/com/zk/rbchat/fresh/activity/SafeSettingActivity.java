/*
 * Shows the account's security options: password change, account cancellation, a locally stored
 * "gt" preference, and the device lock switch. Turning the lock on reports status 1 through
 * setSwitch right away. Turning it off first requires verification in DeviceLockActivity, whose
 * result comes back through onActivityResult and sends status 2 with the entered password. After
 * the server answers, updateDeviceLockSettings redraws the switch from DeviceLockHelper under the
 * syncingLockSwitch guard.
 */
package com.zk.rbchat.fresh.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alipay.sdk.R;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.selsatec.android.widget.BaseNewActivity;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.register.ForgetPassWordActivity;
import com.zk.rbchat.utils.DeviceLockHelper;
import com.zk.rbchat.utils.OtherUtil;
import com.zk.rbchat.widget.SwitchButton;

public class SafeSettingActivity extends BaseNewActivity implements View.OnClickListener {
	private TextView btn_change_pwd, tvPhone;
	private FrameLayout fl_edit_lock;
	private Button btn_lock, btn_zx_lock, btn_edit_lock;
	private CheckBox gt;
	private SwitchButton ck_lock;
	/**
	 * True while updateDeviceLockSettings sets the switch in code, so the listener ignores that
	 * change instead of sending another request.
	 */
	private boolean syncingLockSwitch;

	/**
	 * Request code passed to DeviceLockActivity.verify and matched in onActivityResult.
	 */
	public static final int REQUEST_DISABLE_LOCK =1;
	private TextView tvSet1,tvSet2;

	@Override
	public int setInflateId() {
		customeTitleBarResId=R.id.title;
		return com.renvovan.rbchat.R.layout.activity_safe_setting;
	}

	@Override
	public void init() throws Exception {
		setTitle("安全设置");
		tvSet1=findViewById(com.renvovan.rbchat.R.id.tvSet1);

		gt=findViewById(com.renvovan.rbchat.R.id.business_card_switch_gt);
		btn_change_pwd = findViewById(com.renvovan.rbchat.R.id.btn_change_pwd);
		fl_edit_lock = findViewById(com.renvovan.rbchat.R.id.fl_edit_lock);
		btn_zx_lock=findViewById(com.renvovan.rbchat.R.id.btn_zx_lock);
		btn_edit_lock=findViewById(com.renvovan.rbchat.R.id.btn_edit_lock);
		ck_lock=findViewById(com.renvovan.rbchat.R.id.ck_lock);

		tvPhone=findViewById(com.renvovan.rbchat.R.id.tvPhone);
		tvPhone.setText(OtherUtil.phoneHide(u.getPhone()));

		btn_change_pwd.setOnClickListener(v -> {
			startActivity(new Intent(SafeSettingActivity.this, ForgetPassWordActivity.class));
		});
		findViewById(com.renvovan.rbchat.R.id.btn_zx).setOnClickListener(view -> {
			startActivity(new Intent(SafeSettingActivity.this, ZhuXiaoActivity.class));
		});


		// The checkbox is filled before its listener is attached, so opening the screen does not
		// rewrite the "gt" preference.
		gt.setChecked(SPUtils.getInstance().getBoolean("gt"));
		gt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				SPUtils.getInstance().put("gt",b);
			}
		});
		// Status 1 means the lock is on; the edit row is shown only in that case.
		ck_lock.setChecked(DeviceLockHelper.getPasswordCheck()==1);
		if (DeviceLockHelper.getPasswordCheck()==1){
			fl_edit_lock.setVisibility(View.VISIBLE);
		}else {
			fl_edit_lock.setVisibility(View.GONE);
		}
		ck_lock.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(SwitchButton b, boolean isChecked) {
				if (syncingLockSwitch) return;
				// Switching off sends nothing yet: the user must pass DeviceLockActivity first,
				// and onActivityResult then sends status 2.
				if (!isChecked) {
					DeviceLockActivity.verify(SafeSettingActivity.this, REQUEST_DISABLE_LOCK);
				} else {
					// Sends status 1 with an empty password; if no local lock password exists,
					// setSwitch returns without a request and the password screen below opens in
					// mode 0.
					setSwitch(isChecked?1:2,"");
					btn_edit_lock.setVisibility(View.VISIBLE);
					if (StringUtils.isEmpty(DeviceLockHelper.getPassword()))
					ChangeDeviceLockPasswordActivity.start(SafeSettingActivity.this,0);

					if (isChecked){
						fl_edit_lock.setVisibility(View.VISIBLE);
					}else {
						fl_edit_lock.setVisibility(View.GONE);
					}
				}
			}
		});

		btn_edit_lock.setOnClickListener(view -> {
			ChangeDeviceLockPasswordActivity.start(SafeSettingActivity.this,1);
		});

		DeviceLockHelper.setAutoLock(false);

		btn_zx_lock.setOnClickListener(view -> {
			ChangeZxLockPasswordActivity.start(SafeSettingActivity.this);
		});

	}


	@Override
	public void onResume() {
		super.onResume();
	}

	//1开启
	private void setSwitch(int equipmentLockStatus,String pwd) {//修改开关的状态的接口
		// With no local lock password, nothing is sent and the switch is not redrawn.
		if (StringUtils.isEmpty(DeviceLockHelper.getPassword())){
			return;
		}
		HttpUtil.userUpdateLockStatus(u.getUser_uid(), equipmentLockStatus+"", pwd, Tag, new HttpCallback() {
			@Override
			public void onSuccess(int code, String msg, String data) {
				// The local status changes only after the server accepts it. On error, the switch
				// goes back to the local status.
				DeviceLockHelper.setPasswordCheck(equipmentLockStatus);
				updateDeviceLockSettings();
			}

			@Override
			public void onError(int code, String message) {
				updateDeviceLockSettings();
				super.onError(code, message);
			}
		});
	}


	/**
	 * Redraws the switch and edit row from DeviceLockHelper.isEnabled; the guard keeps setChecked
	 * from re-entering the switch listener.
	 */
	private void updateDeviceLockSettings() {
		boolean deviceLockEnabled = DeviceLockHelper.isEnabled();//获取是否启用的界面和状态
		syncingLockSwitch = true;
		ck_lock.setChecked(deviceLockEnabled);
		syncingLockSwitch = false;

		if (deviceLockEnabled){
			fl_edit_lock.setVisibility(View.VISIBLE);
		}else {
			fl_edit_lock.setVisibility(View.GONE);
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {//DeviceLockActivity.verify(this, REQUEST_DISABLE_LOCK)停用密码的时候返回的密码参数
		// Results other than RESULT_OK go to super and leave the lock status unchanged.
		if (RESULT_OK != resultCode) {
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}
		switch (requestCode) {
			case REQUEST_DISABLE_LOCK:
				// A verified disable sends status 2 with the password returned under the "pwd"
				// extra.
				if (data != null) setSwitch(2,data.getStringExtra("pwd"));
				break;
		}

	}

	@Override
	public void onClick(View view) {
	}
	@Override
	public void initToolbar() throws Exception {

	}
}
