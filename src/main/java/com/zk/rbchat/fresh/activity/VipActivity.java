/*
 * Membership purchase screen. It shows an avatar, nickname and expiry read from u, lists the plans
 * of the selected membership category in a horizontal list, and pays for the checked plan after a
 * payment-password dialog. vipType (1 or 2) selects the category, and toggling it reloads mList
 * through loadData. loadData marks the first plan checked and hands the list to VipTypeAdapter.
 * After a successful purchase, the expiry label and the local user info held by the IM client
 * manager get the new vip type and end time.
 */
package com.zk.rbchat.fresh.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.R;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.widget.BaseNewActivity;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.fresh.adapter.VipTypeAdapter;
import com.zk.rbchat.fresh.bean.MyVipBean;
import com.zk.rbchat.fresh.bean.VipDetailBean;
import com.zk.rbchat.fresh.dialog.PayPasswordVerifyDialog;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.more.avatar.AvatarHelper;
import com.zk.rbchat.utils.GlideUtil;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.util.List;

public class VipActivity extends BaseNewActivity implements OnRecyclerMultipleClickListener{
    private ImageView imgAvatar, ivSelect;
    private TextView tvName, tvContent, tvDuibi, tvOk;
    private List<MyVipBean> mList;
    private RecyclerView rv;
    private VipTypeAdapter adapter;
    /**
     * Category sent to the plan query. The toggle switches only between 1 and 2, and after a
     * purchase the same value is stored as the user's vip level.
     */
    private int vipType = 1;

    @Override
    public int setInflateId() {
        customeTitleBarResId = R.id.title;
        return com.renvovan.rbchat.R.layout.activity_vip;
    }
    @Override
    public void init() throws Exception {
        // A null offset view makes the status bar transparent without padding any view;
        // setLightMode then switches the status bar icons to the light-mode style.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(VipActivity.this);

        findViewById(com.renvovan.rbchat.R.id.ivBack).setOnClickListener(view -> {
            finish();
        });

        imgAvatar = findViewById(com.renvovan.rbchat.R.id.imgAvatar);
        ivSelect = findViewById(com.renvovan.rbchat.R.id.ivSelect);
        tvName = findViewById(com.renvovan.rbchat.R.id.tvName);
        tvContent = findViewById(com.renvovan.rbchat.R.id.tvContent);
        tvOk = findViewById(com.renvovan.rbchat.R.id.tvOk);
        tvDuibi = findViewById(com.renvovan.rbchat.R.id.tvDuibi);

        rv = findViewById(com.renvovan.rbchat.R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The activity is passed as the adapter's click listener, but its onclick is empty;
        // getCheck reads the isCheck flags on mList instead.
        adapter = new VipTypeAdapter(this, this);
        rv.setAdapter(adapter);

        // switches between the two vip categories and reloads their prices
        ivSelect.setOnClickListener(view -> {
            if (vipType == 1){
                ivSelect.setImageResource(com.renvovan.rbchat.R.mipmap.icon_vip_select2);
                vipType = 2;
                loadData();
            }else if (vipType == 2){
                ivSelect.setImageResource(com.renvovan.rbchat.R.mipmap.icon_vip_select1);
                vipType = 1;
                loadData();
            }
        });

        // The expiry line is set only when u has a non-empty end time.
        if(!StringUtils.isEmpty(u.getUserVipEndTime())){
            tvContent.setText("会员到期时间："+u.getUserVipEndTime());
        }

        loadData();
        GlideUtil.displayRound(VipActivity.this, AvatarHelper.getUserAvatarDownloadURL2022(u.getUser_uid()), imgAvatar, 6, true);
        tvName.setText(u.getNickname());
        tvOk.setOnClickListener(view -> {
            PayPasswordVerifyDialog dialog = new PayPasswordVerifyDialog(VipActivity.this);
            dialog.setAction("开通会员");
            // The amount shown in the dialog comes from the plan checked when the button is
            // tapped.
            dialog.setMoney(getCheck().getVipPrice());
            dialog.setOnInputFinishListener(password -> {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden using the dialog's focused view before the purchase
                // request goes out.
                imm.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // The plan id is sent as a string, together with the password typed into the
                // dialog.
                HttpUtil.usersvipSaveUsersVip(u.getUser_uid(), getCheck().getId()+"", password, Tag, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String t) {
                        // The response body is parsed with Gson, and only the new end time is
                        // used.
                        VipDetailBean vipDetailBean = new Gson().fromJson(t, VipDetailBean.class);
                        tvContent.setText("会员到期时间："+vipDetailBean.getUserVipEndTime());
                        // Keeps the in-memory user info in step with the purchase by storing the
                        // chosen category as the vip level and saving the returned end time.
                        MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().setUserVip(vipType);
                        MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().setUserVipEndTime(vipDetailBean.getUserVipEndTime());
                        ToastUtils.showShort("操作成功");
                    }
                });
            });
            try {
                dialog.show();
            }catch (Exception e){}
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initToolbar() throws Exception {

    }

    @Override
    public void onclick(int position, int type) {

    }

    /**
     * Linear scan that returns the first plan whose check flag is set, or null when no plan in
     * mList is checked.
     */
    private MyVipBean getCheck(){
        for (MyVipBean b : mList){
            if (b.isCheck()){
                return b;
            }
        }
        return null;
    }

    private void loadData(){
        HttpUtil.usersviptypeSelectUsersVipType(vipType, Tag, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String t) {
                // fastjson parse. The first plan is pre-checked after each load so getCheck has a
                // selection. A null or empty result leaves nothing checked and is still passed to
                // the adapter.
                mList = JSONObject.parseArray(t, MyVipBean.class);
                if (mList != null && mList.size() > 0){
                    mList.get(0).setCheck(true);
                }
                adapter.setList(mList);
            }
        });

    }
}
