/*
 * Lets the user type or scan a company login code, checks it with the server and hands it back to
 * the caller. init pre-fills the field from the intent extra and wires the submit and scan
 * buttons. A scan result arriving in onActivityResult is written into the field and submitted at
 * once. submit sends the trimmed code through HttpUtil.getCompany, and only a reply that parses to
 * a CompanyBean ends the screen with RESULT_OK.
 */
package com.zk.rbchat.logic.main;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.king.zxing.CameraScan;
import com.renvovan.rbchat.databinding.ActivityLoginIdBinding;
import com.selsatec.android.widget.BaseViewBindingActivity;
import com.zk.rbchat.fresh.bean.CompanyBean;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.qrcode.QRCodeScanActivity;

/**
 * 选择（输入或扫码）企业登录码的界面：向服务端确认该企业存在后，把登录码以"companyCode"返回给登录界面。
 * <p>
 * 启动时可用"companyCode"带入当前的登录码。
 */
public class LoginIDActivity extends BaseViewBindingActivity<ActivityLoginIdBinding>
{
	/** Intent中的参数和返回结果：企业登录码 */
	public final static String EXTRA_COMPANY_CODE = "companyCode";

	/** 扫描二维码的请求码 */
	private final static int REQUEST_CODE_FOR_QRCODE_SCAN = 1016;

	@Override
	public void initToolbar() throws Exception
	{
		this.customeTitleBarResId = viewBinding.title.getId();
	}

	@Override
	public void init()
	{
		setTitle("企业登录码");

		String companyCode = getIntent().getStringExtra(EXTRA_COMPANY_CODE);
		if (!StringUtils.isEmpty(companyCode))
		{
			viewBinding.etCode.setText(companyCode);
			// Puts the cursor after the pre-filled code so the user can keep editing from the end.
			viewBinding.etCode.setSelection(companyCode.length());
		}

		viewBinding.loginFormSubmigBtn.setOnClickListener(v -> submit());
		viewBinding.tvScan.setOnClickListener(v -> QRCodeScanActivity.gotoQrCodeScan(this));
	}

	/**
	 * 向服务端确认输入的登录码，有此企业时返回。
	 */
	private void submit()
	{
		final String code = viewBinding.etCode.getText().toString().trim();
		if (StringUtils.isEmpty(code))
		{
			ToastUtils.showShort("请输入登录码");
			return;
		}

		HttpUtil.getCompany(code, Tag, new HttpCallback(this, true) {
			@Override
			public void onSuccess(int status, String msg, String data) {
				// An empty reply counts the same as a company that was not found: a toast is shown
				// and the screen stays open with no result set.
				CompanyBean company = StringUtils.isEmpty(data) ? null : new Gson().fromJson(data, CompanyBean.class);
				if (company == null)
				{
					ToastUtils.showShort("没有找到该企业，请检查登录码");
					return;
				}
				// The code returned is the server's form when it has one, otherwise the typed one;
				// for example, typed "abc" with a server code of "ABC" returns "ABC".
				String companyCode = StringUtils.isEmpty(company.getCompanyCode()) ? code : company.getCompanyCode();
				setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_COMPANY_CODE, companyCode));
				finish();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// 扫到的二维码内容即登录码
		if (requestCode == REQUEST_CODE_FOR_QRCODE_SCAN && resultCode == RESULT_OK && data != null)
		{
			// The scanned text is used as the code directly, and a scan with no text is ignored
			// and not submitted.
			String code = CameraScan.parseScanResult(data);
			if (!StringUtils.isEmpty(code))
			{
				viewBinding.etCode.setText(code.trim());
				// Submitting right away makes a scan go to the server with no extra tap, and
				// submit trims the field again.
				submit();
			}
		}
	}
}
