/*
 * Shows the current user's account records for a chosen year and month, with an optional
 * transaction-type filter. init wires the views, sets the time label to the current month and
 * makes a first request. After that, the month picker and the type dialog each update the shared
 * month, year and types fields, reset the page counter and call loadData again. Its success
 * callback replaces the adapter's list.
 */
package com.zk.rbchat.fresh.activity;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.renvovan.rbchat.R;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.selsatec.android.widget.BaseNewActivity;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.zk.rbchat.fresh.adapter.BillHeadAdapter;
import com.zk.rbchat.fresh.bean.BillBean;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BillActivity extends BaseNewActivity implements View.OnClickListener, OnRecyclerMultipleClickListener {

    private TextView time, income, expenditure, type,tvTitle;
    private RecyclerView rv;
    private TimePickerView mTimePickerView;
    /**
     * Both fields are overwritten in init with the current date before any request is sent.
     */
    private int month = 3;
    private int year = 2021;
    /**
     * Type filter sent with every record query; it starts from the "types" intent extra and is
     * changed by the type dialog.
     */
    private String types = "";
    private BillHeadAdapter mAdapter;
    /**
     * Reset to 1 before each reload and incremented on every successful response.
     */
    private int mPageNum = 1;
    private List<BillBean> mBean;
    private String gId = "";

    @Override
    public int setInflateId() {
        return R.layout.activity_bill;
    }

    @Override
    public void init() throws Exception {
        // If an extra is absent, getStringExtra leaves the field null instead of the empty
        // default.
        types = getIntent().getStringExtra("types");
        gId = getIntent().getStringExtra("gId");
        time = findViewById(R.id.time);
        income = findViewById(R.id.income);
        tvTitle = findViewById(R.id.tvTitle);
        expenditure = findViewById(R.id.expenditure);
        rv = findViewById(R.id.rv);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.more).setOnClickListener(this);
        findViewById(R.id.checkAll).setOnClickListener(this);
        type = findViewById(R.id.type);
        time.setOnClickListener(this);
        initBirthDay();
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BillHeadAdapter(this, this);
        rv.setAdapter(mAdapter);

        // Calendar months are 0-based, so March is read as 2 and stored as 3 before the label is
        // built.
        Calendar instance = Calendar.getInstance();
        instance.setTime(TimeUtils.getNowDate());
        month = instance.get(Calendar.MONTH) + 1;
        year = instance.get(Calendar.YEAR);
        time.setText(year + "年" + month + "月");

        // The first request sends an empty month with the current year, while later reloads send
        // the selected month as text.
        loadData("", year, true);
    }

    @Override
    public void initToolbar() throws Exception {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.time:
                mTimePickerView.show();
                break;
            case R.id.cancel:
                finish();
                break;
            case R.id.checkAll:
                // Bottom-aligned dialog whose nine checkboxes act as a single-choice type filter;
                // picking one relabels the type view, updates types and reloads the list.
                CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_transaction_type) {
                    TextView btn_cancel;
                    CheckBox ck1,ck2,ck3,ck4,ck5,ck6,ck7,ck8,ck9;
                    List<CheckBox> boxList = new ArrayList<>();
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        btn_cancel = v.findViewById(R.id.btn_cancel);
                        ck1 = v.findViewById(R.id.ck1);
                        ck2 = v.findViewById(R.id.ck2);
                        ck3 = v.findViewById(R.id.ck3);
                        ck4 = v.findViewById(R.id.ck4);
                        ck5 = v.findViewById(R.id.ck5);
                        ck6 = v.findViewById(R.id.ck6);
                        ck7 = v.findViewById(R.id.ck7);
                        ck8 = v.findViewById(R.id.ck8);
                        ck9 = v.findViewById(R.id.ck9);
                        boxList.add(ck1);
                        boxList.add(ck2);
                        boxList.add(ck3);
                        boxList.add(ck4);
                        boxList.add(ck5);
                        boxList.add(ck6);
                        boxList.add(ck7);
                        boxList.add(ck8);
                        boxList.add(ck9);
                        btn_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        for (int i = 0; i < boxList.size(); i++) {
                            boxList.get(i).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                    // Only a newly checked box acts. The loop below unchecks every
                                    // box, including the one just tapped, which calls their
                                    // listeners with false, and those calls return through this
                                    // guard.
                                    if (b) {
                                        for (int j = 0; j < boxList.size(); j++) {
                                            boxList.get(j).setChecked(false);
                                        }
                                        // Re-checks the tapped box, because the loop above cleared
                                        // it too.
                                        compoundButton.setChecked(b);
                                        type.setText(compoundButton.getText().toString());
                                        // ck1 clears the filter, ck2 and ck3 give "1" and "2", and
                                        // ck5 and ck6 give "3" and "4". ck4 and ck7 to ck9 keep
                                        // the previous value, so for them only the label changes.
                                        if (ck1.isChecked()) {
                                            types = "";
                                        } else if (ck2.isChecked()) {
                                            types = "1";
                                        } else if (ck3.isChecked()) {
                                            types = "2";
                                        } else if (ck4.isChecked()) {
                                            //类型不变
                                        } else if (ck5.isChecked()) {
                                            types = "3";
                                        } else if (ck6.isChecked()) {
                                            types = "4";
                                        }
                                        // The reload uses the month and year last chosen in the
                                        // picker, not the current date.
                                        mPageNum = 1;
                                        loadData(month + "", year, true);

                                        dialog.dismiss();
                                    }
                                }
                            });
                        }
                    }
                }).setAlign(CustomDialog.ALIGN.BOTTOM);
                break;
        }
    }

    @Override
    public void onclick(int clickPosition, int clickCount) {
        if (clickCount == 0) {
            mTimePickerView.show();
        }
    }

    /**
     * Builds a year-and-month picker, since the type array enables only the first two wheels,
     * limited to 1 January 2023 through the moment it is built.
     */
    private void initBirthDay() {
        Calendar endDate = Calendar.getInstance();
        Calendar startDate = (Calendar) endDate.clone();
        // Calendar months are 0-based, so (2023, 0, 1) is 1 January 2023.
        startDate.set(2023, 0, 1);
        // On confirm, month and year are taken from the chosen date, the label is reformatted and
        // the list is reloaded from page 1.
        mTimePickerView = new TimePickerBuilder(this, (date, v1) -> {
            Calendar instance = Calendar.getInstance();
            instance.setTime(date);
            month = instance.get(Calendar.MONTH) + 1;
            year = instance.get(Calendar.YEAR);
            time.setText(TimeUtils.date2String(date, "yyyy年MM月"));
            mPageNum = 1;
            loadData(month + "", year, true);
            //回调事件
        }).
                setCancelText("取消")     //取消按钮文字
                .setSubmitText("确定")
                .setOutSideCancelable(true)     //点击外部dismiss
                .setContentTextSize(15)         //滚轮文字的大小
                .setItemVisibleCount(7)//设置可见个数
                .setLineSpacingMultiplier(2.5f)//设置行间距
                .setTextColorOut(Color.parseColor("#B2B2B2"))  //设置非选中栏文字颜色
                .setTextColorCenter(Color.parseColor("#3478F5"))//设置选中栏文字的颜色
                .setTitleBgColor(Color.WHITE)//设置标题底部的颜色
                .isCenterLabel(false)//是否只显示中间的label文字 false则会显示所有选中栏文字
                .setGravity(Gravity.CENTER)
                .setBgColor(Color.WHITE)
                .setRangDate(startDate, endDate)
                .setCancelColor(Color.parseColor("#515151"))//取消按钮的文字颜色
                .setSubmitColor(Color.parseColor("#3478F5"))//确定按钮的文字颜色
                .setSubCalSize(14)
                .setType(new boolean[]{true, true, false, false, false, false}).
                build();
    }

    /**
     * Returns the 1-based index of the last checked box, or 0 when none is checked; with boxes 2
     * and 5 checked the result is 5.
     */
    private int getCheck(List<CheckBox> boxList) {
        int pos = 0;
        for (int i = 0; i < boxList.size(); i++) {
            if (boxList.get(i).isChecked()) {
                pos = i + 1;
            }
        }
        return pos;
    }

    /**
     * Queries records for the user, year, month and current types. A success with non-empty data
     * parses a BillBean array with fastjson and replaces the adapter list, while empty data leaves
     * the old list on screen.
     */
    private void loadData(String month, int year, boolean isRefresh) {
        HttpUtil.custAccountRecordQueryRecord(u.getUser_uid(), year + "", "" + month, types, Tag, new HttpCallback(BillActivity.this, isRefresh) {
            @Override
            public void onSuccess(int code, String message, String data) {
                mPageNum++;
                if (!StringUtils.isEmpty(data)) {
                    mBean = JSONObject.parseArray(data, BillBean.class);
                    mAdapter.setData(mBean);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // Errors go straight to the base callback's handling.
                super.onError(errCode, errMsg);
            }
        });
    }
}
