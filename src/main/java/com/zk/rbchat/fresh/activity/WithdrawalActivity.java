/*
 * Collects a withdrawal request made of an account, an amount and the payment password. cardId
 * starts at 0, meaning no account. It is first filled from the first account the server returns
 * and can then be replaced by the account picked in WithdrawalAccountActivity, which comes back
 * through onActivityResult under request code 1022. Submitting checks both fields and then opens
 * PayPasswordVerifyDialog. The withdrawal is posted only once the password is entered, with the
 * uid, amount text, card id and password, and success shows a toast and closes the screen.
 */
package com.zk.rbchat.fresh.activity;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.widget.BaseViewBindingActivity;
import com.renvovan.rbchat.databinding.ActivityWithdrawalBinding;
import com.zk.rbchat.fresh.bean.BankCardBean;
import com.zk.rbchat.fresh.dialog.PayPasswordVerifyDialog;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;

import java.util.List;

public class WithdrawalActivity extends BaseViewBindingActivity<ActivityWithdrawalBinding> {


    /**
     * 0 is the "nothing chosen" value that the submit button checks; any real account id replaces
     * it.
     */
    private int cardId=0;

    @Override
    public void initToolbar() throws Exception {
        this.customeTitleBarResId=viewBinding.title.getId();
    }

    @Override
    public void init() {
        setTitle("提现");
        viewBinding.llAccount.setOnClickListener(view -> {
            startActivityForResult(new Intent(this,WithdrawalAccountActivity.class),1022);
        });
        loadBankData();

        viewBinding.tvSubmit.setOnClickListener(view -> {
            // Without this check the request would go out with card id "0".
            if (cardId==0){
                ToastUtils.showShort("请选择提现账号");
                return;
            }
            // Only emptiness is checked here; the text is sent as typed, with no local check of
            // format or range.
            if (StringUtils.isEmpty(viewBinding.mOtherMoneyEt.getText().toString())){
                ToastUtils.showShort("请输入金额");
                return;
            }

            PayPasswordVerifyDialog dialog=new PayPasswordVerifyDialog(this);
            dialog.setAction("提现");
            dialog.setMoney(viewBinding.mOtherMoneyEt.getText().toString()+"");

            // The amount is read again from the field when the password is entered, not taken from
            // the value shown in the dialog.
            dialog.setOnInputFinishListener(s -> {
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The dialog's focused view supplies the window token for hiding the keyboard
                // before the request is sent.
                im.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);

                // The card id is sent as a string, so card 7 goes out as "7"; s is the password
                // from the dialog.
                HttpUtil.alipayWithdrawal(u.getUser_uid(),viewBinding.mOtherMoneyEt.getText().toString(),cardId+"",s,Tag,new HttpCallback(){
                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        ToastUtils.showShort("申请成功，等待审核");
                        finish();
                    }
                });
            });

            try {
                dialog.show();
            } catch (Exception e){}
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. data is non-null only when the account screen called
        // setResult with an intent, which it does only when a row is chosen.
        if (requestCode==1022&&data!=null){
            BankCardBean bean = (BankCardBean) data.getSerializableExtra("bean");
            viewBinding.tvAccount.setText("支付宝("+bean.getRealName()+")");
            cardId=bean.getId();

        }
    }

    private void loadBankData(){
        HttpUtil.payCardsQueryList(u.getUser_uid(),Tag,new HttpCallback(){
            @Override
            public void onSuccess(int code, String msg, String data) {
                List<BankCardBean> lists = JSONArray.parseArray(data, BankCardBean.class);
                // With an empty list the label and cardId stay as they were, so submit keeps
                // asking for an account.
                if (lists!=null&&lists.size()>0){
                    viewBinding.tvAccount.setText("支付宝("+lists.get(0).getRealName()+")");
                    cardId=lists.get(0).getId();
                }
            }
        });
    }
}
