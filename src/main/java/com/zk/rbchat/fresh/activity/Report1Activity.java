/*
 * First step of a report. The user picks one of eight fixed reasons, and submitting passes the
 * checked ReportBean and the reported id to Report2Activity, then closes this screen. The "id"
 * extra received here is forwarded under the "userId" key.
 */
package com.zk.rbchat.fresh.activity;

import android.content.Intent;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.R;
import com.selsatec.android.widget.BaseNewActivity;
import com.zk.rbchat.fresh.adapter.Report1Adapter;
import com.zk.rbchat.fresh.bean.ReportBean;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.util.ArrayList;
import java.util.List;

public class Report1Activity extends BaseNewActivity implements OnRecyclerMultipleClickListener {
    private List<ReportBean> list = new ArrayList<>();
    private Report1Adapter adapter;
    private RecyclerView rv;
    private Button submit;
    private String id;

    @Override
    public int setInflateId() {
        customeTitleBarResId = R.id.title;
        return com.renvovan.rbchat.R.layout.activity_report_1;
    }

    @Override
    public void initToolbar() throws Exception {

    }

    @Override
    public void init() throws Exception {
        rv = findViewById(com.renvovan.rbchat.R.id.rv);
        setTitle("举报");
        submit = findViewById(com.renvovan.rbchat.R.id.login_form_submigBtn);
        id = getIntent().getStringExtra("id");

        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Report1Adapter(this,this);
        rv.setAdapter(adapter);

        // Reason 1 starts checked, so a reason is selected before the user changes anything; each
        // reason carries its number, 1 to 8, alongside its text.
        list.add(new ReportBean(1,"传播危害身心健康内容",true));
        list.add(new ReportBean(2,"存在欺诈骗钱行为",false));
        list.add(new ReportBean(3,"广告及垃圾信息",false));
        list.add(new ReportBean(4,"色情污秽或者低俗内容",false));
        list.add(new ReportBean(5,"涉及政治",false));
        list.add(new ReportBean(6,"语言侮辱、脏话",false));
        list.add(new ReportBean(7,"恶意诱导",false));
        list.add(new ReportBean(8,"其他",false));

        adapter.setData(list);

        submit.setOnClickListener((v) -> {
            Intent intent = new Intent(this,Report2Activity.class);
            // The ReportBean travels as an Intent extra, so it must be a type putExtra accepts,
            // such as Serializable or Parcelable.
            intent.putExtra("reportBean",getReport());
            intent.putExtra("userId",id);
            startActivity(intent);
            // Finishing removes this step from the back stack, so backing out of the next screen
            // does not return here.
            finish();
        });
    }

    @Override
    public void onclick(int position, int id) {

    }


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Returns the first checked reason in adapter order, or null when none is checked.
     */
    private ReportBean getReport() {
        for (ReportBean reportBean : adapter.getmData()) {
            if (reportBean.isCheck()) {
                return reportBean;
            }
        }
        return null;
    }
}
