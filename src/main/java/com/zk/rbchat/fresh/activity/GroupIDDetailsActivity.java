/*
 * Shows one purchasable number passed in the "bean" extra, lets the user bind it to a group, and
 * buys it either through a server payment order or by exchanging points after a password check.
 * The chosen group lives in entity, which is seeded from the optional "groupInfoForInit" JSON
 * extra and replaced by any GroupEntity event. Both buy buttons require the agreement checkbox and
 * a group, in that order. The points route finishes the screen when its request succeeds. The
 * payment route finishes it only when a "充值成功" string event arrives, so the EventBus registration
 * made in init must stay alive until onDestroy.
 */
package com.zk.rbchat.fresh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.widget.BaseNewActivity;
import com.example.http.HttpClient;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rbchat.R;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.fresh.bean.PrettyNumberBean;
import com.zk.rbchat.fresh.dialog.PayPasswordVerifyDialog;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.sns_group.GroupsActivity;
import com.zk.rbchat.utils.EventBusUtil;
import com.zk.rbchat.widget.AlipayUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupIDDetailsActivity extends BaseNewActivity implements View.OnClickListener {

    private ImageView back;
    private TextView tv_id, tv_money, tv_buy;
    private LinearLayout ll_address;
    private RosterElementEntity localUserInfo = null;
    private GroupEntity groupInfoForInit = null;
    /**
     * Number being bought; init reads it with no null check, so the caller must always supply the
     * "bean" extra.
     */
    private PrettyNumberBean.GoodNumberListDTO mBean;
    private  TextView tv_rule;
    private TextView tv_buy_card;
    private CheckBox img_rule;
    private LinearLayout ll_group;
    /**
     * Group the number will be bound to; null until preset or picked, and both buy buttons stop
     * while it is null.
     */
    private GroupEntity entity;
    private TextView tvAddress;
    private int addressId = -1;
    private TextView tv_buy_jf;
    private TextView tvGroupName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void init() throws Exception {
        // Registers both onUpdate subscribers; the matching unRegister is in onDestroy.
        EventBusUtil.register(this);
        localUserInfo = MyApplication.getInstance(this).getIMClientManager().getLocalUserInfo();
        mBean = (PrettyNumberBean.GoodNumberListDTO) getIntent().getSerializableExtra("bean");
        String groupInfoForInitStr = getIntent().getStringExtra("groupInfoForInit");
        // A missing or empty extra leaves groupInfoForInit null, and the user must pick a group.
        if (!StringUtils.isEmpty(groupInfoForInitStr)) {
            groupInfoForInit = new Gson().fromJson(groupInfoForInitStr, GroupEntity.class);
        }
        back = (ImageView) findViewById(R.id.back);
        ll_address = (LinearLayout) findViewById(R.id.ll_address);
        tv_id = (TextView) findViewById(R.id.tv_id);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_buy = (TextView) findViewById(R.id.tv_buy);
        tv_rule = (TextView) findViewById(R.id.tv_rule);
        tv_buy_card = (TextView) findViewById(R.id.tv_buy_card);
        img_rule = (CheckBox) findViewById(R.id.img_rule);
        ll_group = (LinearLayout) findViewById(R.id.ll_group);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        tv_buy_jf = (TextView) findViewById(R.id.tv_buy_jf);
        tvGroupName = (TextView) findViewById(R.id.tvGroupName);
        back.setOnClickListener(this);
        tv_buy.setOnClickListener(this);
        ll_group.setOnClickListener(this);
        tv_rule.setOnClickListener(this);
        ll_address.setOnClickListener(this);
        tv_buy_jf.setOnClickListener(this);


        // Appending "" makes the argument a String, so setText takes the text overload.
        tv_id.setText(mBean.getNumber() + "");
        // The same price feeds three labels, each followed by the 积分 unit.
        tv_money.setText(mBean.getPrice() + "积分");
        tv_buy_card.setText("购买卡券  "+mBean.getPrice() + "积分");
        tv_buy_jf.setText("立即兑换  "+mBean.getPrice() + "积分");
        // A preset group fills entity directly, so buying works without opening the group picker.
        if (groupInfoForInit!=null){
            entity=groupInfoForInit;
            tvGroupName.setText(groupInfoForInit.getG_name());
        }

    }

    @Override
    public void initToolbar() throws Exception {

    }

    @Override
    public int setInflateId() {
        return R.layout.activity_groupiddetails;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_group:
                // Opens the group list in mode 2; the shown code updates entity only through
                // onUpdate(GroupEntity), not through onActivityResult.
                Intent intent = new Intent(this, GroupsActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 1021);
                break;
            case R.id.tv_buy:
                // The agreement check runs before the group check; each failure shows a toast and
                // leaves the screen as it is.
                if (!img_rule.isChecked()) {
                    ToastUtils.showShort("请同意使用协议");
                    return;
                }
                if (entity == null) {
                    ToastUtils.showShort("请选择群组");
                    return;
                }
                // Menu index 0 calls pay(1), and any other index calls pay(3).
                BottomMenu.show(new String[]{"支付宝", "微信"}, new OnMenuItemClickListener() {
                    @Override
                    public boolean onClick(Object dialog, CharSequence text, int index) {
                        if (index == 0) {
                            pay(1);
                        } else {
                            pay(3);
                        }
                        return false;
                    }
                });

                break;
            case R.id.tv_buy_jf:
                if (!img_rule.isChecked()) {
                    ToastUtils.showShort("请同意使用协议");
                    return;
                }
                if (entity == null) {
                    ToastUtils.showShort("请选择群组");
                    return;
                }
                // Points route: a password dialog labelled with the action and price collects the
                // pay password before any request is sent.
                PayPasswordVerifyDialog  dia = new PayPasswordVerifyDialog(this);
                dia.setAction("兑换靓号");
                dia.setMoney(mBean.getPrice() + "");
                dia.setOnInputFinishListener(password -> {
                    // 隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(dia.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                    // Sends the user uid, group id, number id as text and the entered password; on
                    // success it posts "群靓号兑换成功" for other subscribers, shows a toast and closes
                    // this screen.
                    HttpUtil.goodnumberSaveGoodNumber(localUserInfo.getUser_uid(), entity.getG_id(),  mBean.getId() + "", password,Tag, new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String message, String data) {
                            EventBusUtil.post("群靓号兑换成功");
                            ToastUtils.showShort("兑换成功");
                            finish();
                        }
                    });
                });
                // If the dialog cannot be shown, the exception is dropped and nothing else
                // happens.
                try {
                    dia.show();
                } catch (Exception e) {
                    // 弹窗显示失败时忽略
                }
                break;
            case R.id.tv_rule:
                // Opens the agreement page in type 0 with its title.
                startActivity(new Intent(GroupIDDetailsActivity.this, XieYiActivity.class)
                        .putExtra("type", 0)
                        .putExtra("title", "靓号使用协议"));
                break;
        }
    }


    /**
     * Runs on the main thread; a null event is ignored, otherwise it replaces entity and shows
     * that group's name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(GroupEntity entity) {
        if (entity != null) {
            this.entity = entity;
            tvGroupName.setText(entity.getG_name());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * For Alipay (type 1) the order the server returns goes to AlipayUtil. The payment route finishes
     * the screen only when onUpdate(String) later receives "充值成功".
     */
    private void pay(int type) {
        // Sends the number id as an int, the group id and the payment type; for type 3 onSuccess
        // does nothing further here.
        HttpClient.getInstance().post("lecturer/handsomeNumberPurchase",Tag)
                .params("id", mBean.getId().intValue(), new boolean[0])
                .params("gid", entity.getG_id(), new boolean[0])
                .params("type", type, new boolean[0])
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String message, String data) {
                        if (type == 1)
                            new AlipayUtil().pay(GroupIDDetailsActivity.this, data);
                    }
                });
    }

    /**
     * Same completion as the points route: it posts the same success event, shows a toast and
     * finishes; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(String message) {
        if ("充值成功".equals(message)) {
            EventBusUtil.post("群靓号兑换成功");
            ToastUtils.showShort("兑换成功");
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        // Stops event delivery to this activity once it is destroyed.
        super.onDestroy();
        EventBusUtil.unRegister(this);
    }

}
