/*
 * Shows one of two bundled text assets, picked by the title passed in the intent. If the title
 * equals the main_about_terms_conditions string, the clause file is shown; otherwise the privacy
 * file is shown. The asset is read whole through UriPathUtil.getString into one TextView.
 */
package com.zk.rbchat.fresh.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.selsatec.android.widget.ActivityRoot;
import com.renvovan.rbchat.R;
import com.zk.rbchat.utils.UriPathUtil;

import java.io.IOException;

public class UserClauseActivity extends ActivityRoot {

    private TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customeTitleBarResId = R.id.ct_title;
        setContentView(R.layout.activity_user_clause);
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        tvContent = (TextView) findViewById(R.id.tv_clause);
        setAgentText(title);
    }

    private void setAgentText(String title){
        try {
            String string = "";
            // This is an exact string match, so any other title opens user_privacy.txt.
            if (title.equals(getString(R.string.main_about_terms_conditions))){
                string = UriPathUtil.getString(getAssets().open("user_clause.txt"));
            }else {
                string = UriPathUtil.getString(getAssets().open("user_privacy.txt"));
            }
            tvContent.setText(string);
        } catch (IOException e) {
            // If reading fails, the stack trace is printed and the text view stays empty.
            e.printStackTrace();
        }
    }
}
