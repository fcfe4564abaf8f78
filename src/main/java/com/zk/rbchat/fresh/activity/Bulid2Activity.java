/*
 * Shows the second level of a company address book for the department whose name and id arrive in
 * the launching intent. loadData posts that id as "sectionId" to "app/sectionAddressBook", then
 * turns the reply into one flat list of BuildNewBean rows, sub-departments first and members
 * after, and hands it to BulidAdapter. Text typed in the search box goes to the adapter's filter.
 * Tapping a member opens their user info, while tapping a department starts Bulid3Activity with
 * both breadcrumb names and that department's id.
 */
package com.zk.rbchat.fresh.activity;

import android.content.Intent;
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
import com.zk.rbchat.fresh.bean.BuildNewBean;
import com.zk.rbchat.fresh.bean.Bulid1Bean;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.network.http.async.QueryFriendInfo;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部成员2级
 */
public class Bulid2Activity extends BaseNewActivity implements View.OnClickListener, OnRecyclerMultipleClickListener {

    /**
     * tvDept0 closes this screen to go back a level, and tvDept shows the current department as a
     * "> name" breadcrumb.
     */
    private TextView tvDept, tvDept0;
    private EditText ivSearch;
    private RecyclerView rv;
    private BulidAdapter adapter;
    private Bulid1Bean bean;
    /**
     * Filled only by loadData, which appends department rows and then member rows before passing
     * the whole list to the adapter.
     */
    private List<BuildNewBean> beanList = new ArrayList<>();//所有人

    private String deptName, deptId;

    @Override
    public int setInflateId() {
        customeTitleBarResId = R.id.title;
        return com.renvovan.rbchat.R.layout.activity_bulid_2;
    }

    @Override
    public void init() throws Exception {

        setTitle(u.getCompanyName());

        // deptName is only shown and forwarded, while deptId becomes the request's sectionId. A
        // missing extra gives null, which the breadcrumb prints as "> null" because Java string
        // concatenation turns null into "null".
        deptName = getIntent().getStringExtra("deptName");
        deptId = getIntent().getStringExtra("deptId");

        ivSearch = findViewById(com.renvovan.rbchat.R.id.ivSearch);
        rv = findViewById(com.renvovan.rbchat.R.id.rv);
        tvDept = findViewById(com.renvovan.rbchat.R.id.tvDept);
        tvDept0 = findViewById(com.renvovan.rbchat.R.id.tvDept0);

        tvDept0.setOnClickListener((v) -> finish());
        tvDept.setText("> " + deptName);

        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BulidAdapter(this, this);
        rv.setAdapter(adapter);

        // Runs after the adapter is attached, because the asynchronous callback writes straight
        // into it.
        loadData();

        ivSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Every keystroke refilters with the box's full current text, not just the changed
                // characters.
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
            QueryFriendInfo.gotoWatchUserInfo(Bulid2Activity.this,adapter.getmData().get(position).getUserId(),null,"");
        } else {
            // Bulid3Activity reads these three extras by the same keys: this level's name as the
            // first breadcrumb, the tapped department's name as the second, and its id for the
            // next request.
            Intent intent = new Intent(Bulid2Activity.this,Bulid3Activity.class);
            intent.putExtra("deptName1",deptName);
            intent.putExtra("deptName2",adapter.getmData().get(position).getName());
            intent.putExtra("deptId",adapter.getmData().get(position).getId());
            startActivity(intent);
        }
    }

    @Override
    public void initToolbar() throws Exception {

    }


    private void loadData() {

        // The inner JSON string is wrapped in NewDataBean and serialized again with Gson, so the
        // body carries the sectionId object as a string inside the outer bean.
        JSONObject object = new JSONObject();
        object.put("sectionId", deptId);
        String realData = object.toJSONString();
        PostRequest<String> request = HttpClient.getInstance()
                .post("app/sectionAddressBook", Tag)
                .upJson(new Gson().toJson(new NewDataBean(realData)));
        request.execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String message, String data) {
                bean = new Gson().fromJson(data, Bulid1Bean.class);
                // Gson returns null for an absent or empty body, and then nothing is added and the
                // adapter is not updated.
                if (bean == null) {
                    return;
                }

                // The null and size checks let either section be missing. For example, 2
                // organization entries and 3 addressBook entries give 5 rows: both departments
                // flagged true with their dept id and number, then three members flagged false
                // with their user uid.
                if (bean.getOrganization() != null && bean.getOrganization().size() > 0) {
                    for (Bulid1Bean.OrganizationDTO beanDTO : bean.getOrganization()) {
                        beanList.add(new BuildNewBean(beanDTO.getDeptId(), "", beanDTO.getNumber() , true, beanDTO.getDeptName()));
                    }
                }
                if (bean.getAddressBook() != null && bean.getAddressBook().size() > 0) {
                    for (Bulid1Bean.AddressBookDTO beanDTO : bean.getAddressBook()) {
                        beanList.add(new BuildNewBean("", beanDTO.getUserUid(), "", false, beanDTO.getNickname()));
                    }
                }
                adapter.setData(beanList);
            }
        });
    }
}
