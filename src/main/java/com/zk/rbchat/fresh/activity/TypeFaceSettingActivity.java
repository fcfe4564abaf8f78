/*
 * Lets the user pick a font-size step from 0 to 5 on a ControlFontSize slider and previews it on
 * three sample TextViews. The step is written to SPUtils under "font_size" only when the title
 * bar's save button is tapped. initView reads the stored step (default 1) to set up both the
 * preview and the slider, and the slider listener then updates the size field and the preview
 * together. Leaving through the back button drops an unsaved choice.
 */
package com.zk.rbchat.fresh.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.selsatec.android.widget.BaseNewActivity;
import com.jaeger.library.StatusBarUtil;
import com.renvovan.rbchat.R;
import com.zk.rbchat.widget.ControlFontSize;

public class TypeFaceSettingActivity extends BaseNewActivity implements View.OnClickListener{
    TextView widget_title_left_generalBtn, widget_title_textView;
    View il_title;
    private RecyclerView rv;
    private TextView tv1, tv2, tv3;
    /**
     * This is a step index, not a text size. The preview size is 13 plus this value, so the
     * default of 1 gives 14.
     */
    private int size = 1;
    private ControlFontSize mControlFontSize;

    @Override
    public void initToolbar() throws Exception {
        setLightStatusBarForM(true);
    }
    @Override
    public int setInflateId() {
        return R.layout.activity_typeface_setting;
    }
    @Override
    public void init() throws Exception {
        // Alpha 0 makes the status bar fully transparent, and the title layout found here is the
        // view handed to the library to offset.
        StatusBarUtil.setTranslucentForImageView(this, 0, il_title = findViewById(R.id.il_title));

        widget_title_textView = findViewById(R.id.widget_title_textView);
        widget_title_textView.setText("字体大小");

        rv = findViewById(R.id.rv);
        widget_title_left_generalBtn = findViewById(R.id.widget_title_left_generalBtn);
        widget_title_left_generalBtn.setOnClickListener(this);

        initView();

        // The title bar's left general button is used as the save action.
        widget_title_left_generalBtn.setText("保存");
        widget_title_left_generalBtn.setEnabled(true);

        findViewById(R.id.widget_title_left_backBtn).setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.widget_title_left_generalBtn:
                // The step index is stored, not the text size, so a stored 3 stands for a preview
                // size of 16.
                SPUtils.getInstance().put("font_size", size);
                finish();
                break;
        }
    }

    private void initView() {
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        mControlFontSize = (ControlFontSize) findViewById(R.id.control_font);
        // A stored step replaces the default; with nothing stored, size stays 1.
        size = SPUtils.getInstance().getInt("font_size", size);
        tv1.setTextSize(13 + size);
        tv2.setTextSize(13 + size);
        tv3.setTextSize(13 + size);
        mControlFontSize.setCurrentProgress(size);
        mControlFontSize.setOnPointResultListener(new ControlFontSize.OnPointResultListener() {
            @Override
            public void onPointResult(int position) {
                // Position p sets size to p and previews 13 + p, the same formula used when the
                // screen opens. For example, position 4 gives size 4 and text size 17. Positions
                // outside 0–5 change nothing.
                switch (position) {
                    case 0:
                        size = 0;
                        setTextSize(13);
                        break;
                    case 1:
                        size = 1;
                        setTextSize(14);
                        break;
                    case 2:
                        size = 2;
                        setTextSize(15);
                        break;
                    case 3:
                        size = 3;
                        setTextSize(16);
                        break;
                    case 4:
                        size = 4;
                        setTextSize(17);
                        break;
                    case 5:
                        size = 5;
                        setTextSize(18);
                        break;
                }
            }
        });
    }

    /**
     * The parameter hides the size field: it takes the text size, while the field keeps the step.
     */
    private void setTextSize(int size) {
        tv1.setTextSize(size);
        tv2.setTextSize(size);
        tv3.setTextSize(size);
    }
}
