/*
 * Company address book. It posts the stored company code, turns the response into one flat list of
 * departments followed by people, and shows that list in a filterable RecyclerView. Every change
 * in the search field filters the adapter. Tapping a person opens their user info, and tapping a
 * department opens Bulid2Activity for that department.
 */
package com.zk.rbchat.fresh.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.renvovan.rbchat.R;
import com.blankj.utilcode.util.SPUtils;
import com.selsatec.android.widget.BaseNewActivity;
import com.example.http.HttpClient;
import com.google.gson.Gson;
import com.zk.bean.NewDataBean;
import com.zk.rbchat.fresh.adapter.BulidAdapter;
import com.zk.rbchat.fresh.bean.BuildNewBean;
import com.zk.rbchat.fresh.bean.Bulid1Bean;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.network.http.async.QueryFriendInfo;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.util.ArrayList;
import java.util.List;

//通讯录
public class Bulid1Activity extends BaseNewActivity implements View.OnClickListener, OnRecyclerMultipleClickListener {

    private RecyclerView rv;
    private Bulid1Bean bean;
    private BulidAdapter adapter;
    /**
     * Flat list handed to the adapter; loadData appends to it without clearing, and init calls
     * loadData once.
     */
    private List<BuildNewBean> beanList = new ArrayList<>();
    private EditText ivSearch;

    @Override
    public int setInflateId() {
        customeTitleBarResId = R.id.title;
        return R.layout.activity_bulid_1;
    }

    @Override
    public void init() throws Exception {
        setTitle(u.getCompanyName());
        ivSearch = findViewById(R.id.ivSearch);
        rv = findViewById(R.id.rv);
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

                // Filtering runs on every keystroke with the full current text, and an empty
                // string is passed as it is when the field is cleared.
                adapter.getFilter().filter(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    @Override
    public void initToolbar() throws Exception {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onclick(int clickPosition, int clickCount) {
        // Reads the item at the clicked position from the adapter's getmData list, so the position
        // must index that list rather than beanList.
        if (!adapter.getmData().get(clickPosition).isOrganization()) {
            QueryFriendInfo.gotoWatchUserInfo(this, adapter.getmData().get(clickPosition).getUserId(), null, "");
        } else {
            // Departments pass their name and id as the deptName and deptId extras.
            startActivity(new Intent(this, Bulid2Activity.class)
                    .putExtra("deptName", adapter.getmData().get(clickPosition).getName())
                    .putExtra("deptId", adapter.getmData().get(clickPosition).getId())
            );

        }
    }

    private void loadData() {
        JSONObject object = new JSONObject();
        // The company code is read from SharedPreferences under COMPANY_CODE, serialised with
        // fastjson and wrapped in a NewDataBean, which Gson turns into the request body.
        object.put("companyCode", SPUtils.getInstance().getString("COMPANY_CODE"));
        String richlistString = object.toJSONString();
        HttpClient.getInstance().post("app/companyAddressBook", Tag)
                .upJson(new Gson().toJson(new NewDataBean(richlistString)))
                .execute(new HttpCallback() {

                    @Override
                    public void onSuccess(int code, String message, String data) {
                        bean = new Gson().fromJson(data, Bulid1Bean.class);
                        // Gson returns null for an empty body, and a null result leaves the list
                        // untouched.
                        if (bean == null) {
                            return;
                        }
                        // Departments are added before people, each as a BuildNewBean flagged true
                        // with its dept id, number and name. Either list may be null or empty, in
                        // which case it is skipped.
                        if (bean.getOrganization() != null && bean.getOrganization().size() > 0) {
                            for (Bulid1Bean.OrganizationDTO organizationDTO : bean.getOrganization()) {
                                beanList.add(new BuildNewBean(organizationDTO.getDeptId(), "", organizationDTO.getNumber(), true, organizationDTO.getDeptName()));
                            }
                        }
                        if (bean.getAddressBook() != null && bean.getAddressBook().size() > 0) {
                            for (Bulid1Bean.AddressBookDTO addressBookDTO : bean.getAddressBook()) {
                                // People are added with empty first and third arguments, their
                                // user uid, a false flag and their nickname.
                                beanList.add(new BuildNewBean("", addressBookDTO.getUserUid(), "", false, addressBookDTO.getNickname()));
                            }
                        }
                        adapter.setData(beanList);
                    }
                });
    }
}
