/*
 * Shows the third and deepest level of the address book for the department id passed in by
 * Bulid2Activity. loadData posts the id as "sectionId" to "app/groupAddressBook", and every
 * addressBook entry in the reply becomes a member row in BulidAdapter. The search box filters the
 * adapter on each keystroke. Only member rows respond to taps, opening user info, so the tree goes
 * no deeper than this screen.
 */
package com.zk.rbchat.fresh.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.R;
import com.selsatec.android.widget.BaseNewActivity;
import com.example.http.HttpClient;
import com.google.gson.Gson;
import com.lzy.okgo.request.PostRequest;
import com.zk.bean.NewDataBean;
import com.zk.rbchat.fresh.adapter.BulidAdapter;
import com.zk.rbchat.fresh.bean.Build3Bean;
import com.zk.rbchat.fresh.bean.BuildNewBean;
import com.zk.rbchat.fresh.bean.Bulid1Bean;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.network.http.async.QueryFriendInfo;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部成员3级
 */
public class Bulid3Activity extends BaseNewActivity implements View.OnClickListener, OnRecyclerMultipleClickListener {

    /**
     * tvDept1 shows the second-level name and closes this screen when tapped, returning to
     * Bulid2Activity. tvDept2 shows the department that was opened from there.
     */
    private TextView tvDept1, tvDept2;
    private EditText ivSearch;
    private RecyclerView rv;
    private BulidAdapter adapter;
    private Bulid1Bean bean;
    private List<BuildNewBean> beanList = new ArrayList<>();//所有人

    /**
     * All three values come from intent extras set by Bulid2Activity. deptId is the only one sent
     * to the server.
     */
    private String deptName1, deptName2, deptId;

    @Override
    public int setInflateId() {
        customeTitleBarResId = R.id.title;
        return com.renvovan.rbchat.R.layout.activity_bulid_3;
    }

    @Override
    public void init() throws Exception {

        setTitle(u.getCompanyName());
        deptName1 = getIntent().getStringExtra("deptName1");
        deptName2 = getIntent().getStringExtra("deptName2");
        deptId = getIntent().getStringExtra("deptId");

        ivSearch = findViewById(com.renvovan.rbchat.R.id.ivSearch);
        rv = findViewById(com.renvovan.rbchat.R.id.rv);
        tvDept1 = findViewById(com.renvovan.rbchat.R.id.tvDept1);

        tvDept1.setText("> " + deptName1);
        tvDept1.setOnClickListener((v) -> finish());
        tvDept2 = findViewById(com.renvovan.rbchat.R.id.tvDept2);
        tvDept2.setText("> " + deptName2);

        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BulidAdapter(this, this);
        rv.setAdapter(adapter);

        loadData();

        ivSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The filter works on the adapter's own data, so it needs loadData's setData to
                // have run first to show any result.
                adapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        v.getId();


    }

    @Override
    public void onclick(int position, int functionType) {

        //类型为否 就记性跳转 否则全是组织
        if (!adapter.getmData().get(position).isOrganization()) {
            QueryFriendInfo.gotoWatchUserInfo(Bulid3Activity.this, adapter.getmData().get(position).getUserId(), null, "");
        }
    }

    @Override
    public void initToolbar() throws Exception {

    }


    private void loadData() {

        JSONObject object = new JSONObject();
        object.put("sectionId", deptId);
        String realData = object.toJSONString();
        PostRequest<String> request = HttpClient.getInstance()
                .post("app/groupAddressBook", Tag)
                .upJson(new Gson().toJson(new NewDataBean(realData)));
        request.execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String message, String data) {
                // The reply is parsed into Build3Bean, whose addressBook list is the only part
                // read.
                Build3Bean bean = new Gson().fromJson(data, Build3Bean.class);

                if (bean != null) {
                    if (bean.getAddressBook() != null && bean.getAddressBook().size() > 0) {
                        for (Build3Bean.AddressBookDTO beanDTO : bean.getAddressBook()) {
                            // Appending "" turns userUid into a String whatever its declared type.
                            // The empty first and third arguments and false mark the row as a
                            // member, not a department.
                            beanList.add(new BuildNewBean("", beanDTO.getUserUid() + "", "", false, beanDTO.getNickname()));
                        }
                    }
                }
                // Called even when bean is null, so the adapter still gets beanList, which is
                // empty on a first load.
                adapter.setData(beanList);
            }
        });
    }
}
