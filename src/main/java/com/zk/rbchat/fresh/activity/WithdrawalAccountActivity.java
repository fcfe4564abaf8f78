/*
 * Lists the user's saved withdrawal accounts. The user can pick one, which goes back to the caller
 * as the "bean" extra with RESULT_OK, or unbind one after a confirmation dialog. The list is
 * fetched from the server on every onResume, so the screen shows fresh data after returning from
 * the add screen or after an unbind. mList is the same list the adapter displays, so positions
 * reported by a click are valid indexes into it.
 */
package com.zk.rbchat.fresh.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.widget.BaseViewBindingActivity;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.renvovan.rbchat.databinding.ActivityWithdrawalAccountBinding;
import com.zk.rbchat.fresh.adapter.WithdrawalAccountAdapter;
import com.zk.rbchat.fresh.bean.BankCardBean;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalAccountActivity extends BaseViewBindingActivity<ActivityWithdrawalAccountBinding> implements OnRecyclerMultipleClickListener {

    private WithdrawalAccountAdapter adapter;
    /**
     * Replaced wholesale by each successful load and handed to the adapter as is. Positions the
     * adapter reports index this list.
     */
    private List<BankCardBean> mList=new ArrayList<>();

    @Override
    public void initToolbar() throws Exception {
        this.customeTitleBarResId=viewBinding.title.getId();
    }

    @Override
    public void init() {
        setTitle("提现账号");

        viewBinding.rv.setLayoutManager(new LinearLayoutManager(this));
        adapter=new WithdrawalAccountAdapter(this);
        viewBinding.rv.setAdapter(adapter);

        viewBinding.addZfb.setOnClickListener(view -> {
            Intent intent=new Intent(this,AddZfbActivity.class);
            startActivity(intent);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than in init also picks up an account just added in
        // AddZfbActivity.
        loadData();
    }

    @Override
    public void onclick(int pos,int i) {
        // An action code of 0 means the row was chosen; any other code is treated as a request to
        // unbind that account.
        if (i==0){
            Intent intent=new Intent();
            // WithdrawalActivity reads this key with getSerializableExtra, so BankCardBean has to
            // stay serializable.
            intent.putExtra("bean",mList.get(pos));
            setResult(RESULT_OK,intent);
            finish();
        }else {
            MessageDialog.show("提示", "是否确认的解绑", "确定", "取消")
                    .setOkButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                        @Override
                        public boolean onClick(MessageDialog baseDialog, View v) {
                            // The id is read when the user confirms, from the list as it is at
                            // that moment.
                            del(mList.get(pos).getId());
                            return false;
                        }
                    });
        }
    }

    private void del(int id){
        HttpUtil.payCardsDelete(id,Tag,new HttpCallback(){
            @Override
            public void onSuccess(int code, String msg, String data) {
                ToastUtils.showShort("解绑成功");
                // Refetches instead of removing the row locally, so the list matches the server
                // after the unbind.
                loadData();
            }
        });
    }

    private void loadData(){
        HttpUtil.payCardsQueryList(u.getUser_uid(),Tag,new HttpCallback(){
            @Override
            public void onSuccess(int code, String msg, String data) {
                // parseArray turns the JSON array in data into beans, and that new list becomes
                // both mList and the adapter's data.
                mList= JSONArray.parseArray(data,BankCardBean.class);
                adapter.setData(mList);
            }
        });
    }
}
