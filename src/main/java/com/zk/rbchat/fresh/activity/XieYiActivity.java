/*
 * Shows a plain-text document from the app's assets in a text view. The screen title comes from
 * the "title" intent extra and the file is chosen by the "type" extra, which defaults to 0.
 */
package com.zk.rbchat.fresh.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.selsatec.android.widget.ActivityRoot;
import com.renvovan.rbchat.R;
import com.zk.rbchat.utils.UriPathUtil;

import java.io.IOException;
import java.io.InputStream;

public class XieYiActivity extends ActivityRoot{
	
	private TextView tvContent;//内容
	private int type = 0;//0:靓号说明  1：用户协议

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		customeTitleBarResId = R.id.ct_title;
		setContentView(R.layout.activity_user_clause);
		String title = this.getIntent().getStringExtra("title");
		type = this.getIntent().getIntExtra("type",0);
		this.setTitle(title);

		tvContent = (TextView) this.findViewById(R.id.tv_clause);
		setAgentText(title);
	}
	
	private void setAgentText(String title){
		try {
			InputStream inputStream;
			// Any type other than 0 falls through to user_privacy.txt.
			if(type == 0){
				//靓号说明
				inputStream = getAssets().open("lianghao.txt");
			}else{
				//用户协议
				inputStream = getAssets().open("user_privacy.txt");
			}
			// The whole asset is read into one string before it is shown.
			String str = UriPathUtil.getString(inputStream);
			tvContent.setText(str);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
