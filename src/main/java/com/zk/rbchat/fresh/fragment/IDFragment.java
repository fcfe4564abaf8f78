/*
 * Lists the "id" kind of pretty-number categories and lets the user look up a number by text. Each
 * time the fragment resumes, it refetches the category list of type "1" and gives it to the
 * adapter. Tapping a category opens PrettyNumberMoreActivity with that category's id and name. A
 * search, from the keyboard's search action or the search icon, requests the first page of up to
 * 20 matches. It then opens IDDetailsActivity with the first record, or shows a notice when
 * nothing matched. Unlike the group screen, no group info string is read or forwarded.
 */
package com.zk.rbchat.fresh.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.renvovan.rbchat.R;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.fresh.activity.IDDetailsActivity;
import com.zk.rbchat.fresh.activity.PrettyNumberMoreActivity;
import com.zk.rbchat.fresh.adapter.PrettyNumberAdapter;
import com.zk.rbchat.fresh.bean.HandsomeNumberBean;
import com.zk.rbchat.fresh.bean.PrettyNumberBean;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.io.Serializable;
import java.util.List;

/**
 * 靓号分类Fragment
 */

public class IDFragment extends Fragment implements OnRecyclerMultipleClickListener {

    private View rootView;
    private EditText etSearch;
    private RecyclerView rv;
    private PrettyNumberAdapter mAdapter;
    private ImageView img_search;
    private List<PrettyNumberBean> prettyNumberBeans;
    private RosterElementEntityNew localUser = null;


    /**
     * This fragment reads no arguments, so the plain constructor is enough to create it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated before initView, which looks up all its children from rootView.
        rootView = inflater.inflate(R.layout.fragment_id, null);

        initView();
        return rootView;
    }

    private void initView() {
        localUser = MyApplication.getInstance(getContext()).getIMClientManager().getLocalUserInfo();
        etSearch = rootView.findViewById(R.id.etSearch);
        rv = rootView.findViewById(R.id.rv);
        img_search = rootView.findViewById(R.id.img_search);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets this fragment as its OnRecyclerMultipleClickListener and the "id" type,
        // with no group info.
        mAdapter = new PrettyNumberAdapter(IDFragment.this, getActivity(), "id");
        rv.setAdapter(mAdapter);
        initEvent();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchContent = etSearch.getText().toString();
                    search(searchContent);
                }
                // Returning false leaves the editor action unconsumed after the search has
                // started.
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs on every resume, so returning from a details or category screen fetches the
        // categories again.
        loadCategory();
    }

    private void initEvent() {
        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(etSearch.getText().toString());
            }
        });
    }

    /**
     * 分类
     */
    private void loadCategory() {
        // Type "1" selects this kind of category. The reply is parsed as a JSON array of
        // PrettyNumberBean, and it replaces the adapter's data.
        HttpUtil.goodnumberSelectGoodNumbers("1", "Tag", new HttpCallback() {
            @Override
            public void onSuccess(int code, String message, String data) {
                prettyNumberBeans = JSONObject.parseArray(data, PrettyNumberBean.class);
                mAdapter.setData(prettyNumberBeans);
            }
        });
    }

    /**
     * position indexes the adapter's current list. Its ext1 becomes the category id and its
     * classify the type name, with the type fixed to "id".
     */
    @Override
    public void onclick(int position, int v) {
        startActivity(new Intent(getActivity(), PrettyNumberMoreActivity.class)
                .putExtra("type", "id")
                .putExtra("categoryId", mAdapter.getmData().get(position).getExt1())
                .putExtra("typeName", mAdapter.getmData().get(position).getClassify())
        );
    }


    /**
     * 搜索
     *
     * @param searchKey
     */
    private void search(String searchKey) {
        // The arguments are the search text, type 1, an empty string, page 1, page size 20 and the
        // tag. Only the first record is opened.
        HttpUtil.goodnumberSelectGoodNumbersWithPage(searchKey, 1, "", 1, 20, "Tag", new HttpCallback() {
            @Override
            public void onSuccess(int code, String message, String data) {
                // The screen may have been left before the answer came; nothing is opened then.
                if (!isAdded()) return;
                HandsomeNumberBean handsomeNumberBean = JSONObject.parseObject(data, HandsomeNumberBean.class);
                // A null parse result and an empty record list both show the notice. For example,
                // an unknown number returns zero records. getRecords must not be null when the
                // bean exists.
                if (handsomeNumberBean != null && handsomeNumberBean.getRecords().size() > 0) {
                    Intent intent = new Intent(getActivity(), IDDetailsActivity.class);
                    // The cast to Serializable is what lets the record travel as the "bean" extra,
                    // so the record class must implement it.
                    intent.putExtra("bean", (Serializable) handsomeNumberBean.getRecords().get(0));
                    startActivity(intent);
                } else {
                    MessageDialog.show("提示", "无效靓号ID，请输入其他ID搜索", "确定");
                }
            }
        });
    }

}
