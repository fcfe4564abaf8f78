/*
 * Lists pretty numbers of one category in a grid backed by IDMoreAdapter, showing either ID
 * numbers or group numbers depending on the "type" extra. Each resume reloads the current page of
 * 30 through loadData, and in group mode tv_next steps through pages, wrapping to page 1 after the
 * last. A search typed into et_search asks for the matching number. It opens the ID or group
 * details screen for the first result, or shows a dialog when nothing matches. mBean keeps the
 * last page response so the paging step knows the current and last page.
 */
package com.zk.rbchat.fresh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.selsatec.android.widget.BaseNewActivity;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.renvovan.rbchat.R;
import com.zk.rbchat.fresh.adapter.IDMoreAdapter;
import com.zk.rbchat.fresh.bean.HandsomeNumberBean;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;

import java.io.Serializable;

public class PrettyNumberMoreActivity extends BaseNewActivity implements View.OnClickListener {

    private ImageView back;// 返回

    private String type;//"id"：ID靓号 "group"：群组靓号
    private String categoryId;//靓号分类
    private String typeName;//靓号分类
    private String groupInfoForInit;//群组信息

    /**
     * Set from type in init: "id" gives 1 and "group" gives 2. Any other type keeps 1, leaves the
     * title text unset and leaves tv_next as the layout defines it.
     */
    private int selectType = 1;// 搜索类型1靓号2群组靓号

    private EditText et_search;
    private TextView tv_next;
    private TextView tv_title;
    private TextView tvName;
    private GridView gridView;
    private IDMoreAdapter adapter;

    /**
     * 1-based page requested by loadData; changed only by tv_next taps.
     */
    private int pageNum=1;
    private int pageSize = 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 沉浸式状态栏
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void init() throws Exception {
        tv_title = findViewById(R.id.tv_title);

        type = getIntent().getStringExtra("type");
        categoryId = getIntent().getStringExtra("categoryId");
        typeName = getIntent().getStringExtra("typeName");
        groupInfoForInit = getIntent().getStringExtra("groupInfoForInit");

        tvName=findViewById(R.id.tvName);
        // An empty or missing category name hides tvName with INVISIBLE, so it still keeps its
        // space in the layout.
        if (StringUtils.isEmpty(typeName)){
            tvName.setVisibility(View.INVISIBLE);
        }else {
            tvName.setText(typeName);
        }

        back = findViewById(R.id.back);
        et_search =findViewById(R.id.et_search);
        tv_next=findViewById(R.id.tv_next);
        gridView=findViewById(R.id.gridView);

        // The adapter starts with a null list and is filled by loadData; it also receives the type
        // string and the group info.
        adapter=new IDMoreAdapter(this,null,groupInfoForInit);
        adapter.type = type;
        gridView.setAdapter(adapter);

        if ("id".equals(type)) {
            tv_title.setText("ID靓号");
            selectType = 1;
        }
        if ("group".equals(type)){
            selectType = 2;
            tv_title.setText("群靓号列表");
            tv_next.setVisibility(View.VISIBLE);
        }
        initEvent();

        //开启回车类型
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Action id 3 is EditorInfo.IME_ACTION_SEARCH; returning false lets the default
                // editor handling run as well.
                if (actionId == 3) {
                    String s = et_search.getText().toString();
                    search(s);
                }
                return false;
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after init, and fetches the page in
        // pageNum, so returning from a details screen reloads the same page.
        loadData();
    }

    private void initEvent() {
        back.setOnClickListener(this);
        tv_next.setOnClickListener(this);
    }

    @Override
    public void initToolbar() throws Exception {

    }

    @Override
    public int setInflateId() {
        return R.layout.activity_prettynumber_more;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.tv_next:
                // After the last page the next tap loads page 1 again.
                if(mBean!=null&&mBean.getCurrent()==mBean.getPages())pageNum=1;else pageNum+=1;
                loadData();
                break;

        }
    }

    private void loadData() {
        // Sends an empty keyword and a page size of 30; categoryId + "" sends the text "null" when
        // the intent had no categoryId. The parsed response is kept in mBean for paging before its
        // records go to the adapter.
        HttpUtil.goodnumberSelectGoodNumbersWithPage("", selectType, categoryId + "", pageNum, pageSize, "TAG",new HttpCallback(){
            @Override
            public void onSuccess(int code, String msg, String data) {
                mBean=new Gson().fromJson(data,HandsomeNumberBean.class);
                adapter.setList(mBean.getRecords());
            }
        });

    }
    private HandsomeNumberBean mBean;

    private void search(String keys) {
        // Always asks for page 1 with 20 rows and uses only the first record. A response with
        // records opens IDDetailsActivity when selectType is 1 and GroupIDDetailsActivity
        // otherwise, passing the record as the Serializable "bean" extra.
        HttpUtil.goodnumberSelectGoodNumbersWithPage(keys, selectType, categoryId + "", 1, 20, Tag,new HttpCallback(){
            @Override
            public void onSuccess(int code, String msg, String data) {
                HandsomeNumberBean handsomeNumberBean= JSONObject.parseObject(data,HandsomeNumberBean.class);
                if(handsomeNumberBean!=null&&handsomeNumberBean.getRecords().size()>0){
                    if(selectType==1){
                        Intent it=new Intent(PrettyNumberMoreActivity.this,IDDetailsActivity.class);
                        it.putExtra("bean",(Serializable) handsomeNumberBean.getRecords().get(0));
                        startActivity(it);
                      }else{
                        Intent it=new Intent(PrettyNumberMoreActivity.this,GroupIDDetailsActivity.class);
                        it.putExtra("bean",(Serializable) handsomeNumberBean.getRecords().get(0));
                        startActivity(it);
                      }
                }else{
                    MessageDialog.show("提示","无效靓号ID，请输入其他ID搜索","确定");
                }
            }
        });

    }
}
