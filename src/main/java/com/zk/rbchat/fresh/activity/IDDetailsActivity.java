/*
 * Shows one GoodNumberListDTO passed in as "bean", with its number and price in points, and offers
 * two ways to obtain it. Both require the agreement checkbox. tv_buy lets the user choose a
 * payment method in a bottom menu, then calls pay. tv_buy_jf asks for the pay password, calls
 * goodnumberSaveGoodNumber and updates the cached local user on success. The activity stays
 * registered on EventBus from init until onDestroy so that onUpdate can receive the result
 * broadcast after an external payment.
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

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.widget.BaseNewActivity;
import com.example.http.HttpClient;
import com.jaeger.library.StatusBarUtil;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.lzy.okgo.request.PostRequest;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rbchat.R;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.fresh.bean.PrettyNumberBean;
import com.zk.rbchat.fresh.dialog.PayPasswordVerifyDialog;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.utils.EventBusUtil;
import com.zk.rbchat.widget.AlipayUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IDDetailsActivity extends BaseNewActivity implements View.OnClickListener {

    private TextView tv_id;
    private TextView tv_money;
    private TextView tv_buy;
    private TextView tv_buy_jf;
    private TextView tv_rule;
    private CheckBox img_rule;
    private TextView tv_buy_card;
    private PrettyNumberBean.GoodNumberListDTO mBean;
    /**
     * Fetched once in init; its uid identifies the buyer in the points redemption request.
     */
    private RosterElementEntity localUser = null;
    private LinearLayout ll_address;
    private TextView tvAddress;
    private ImageView back;
    private int addressId = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status-bar styling happens here, after super.onCreate, because initToolbar is left
        // empty.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public int setInflateId() {
        return R.layout.activity_iddetails;
    }

    @Override
    public void init() throws Exception {
        // Registered first so onUpdate can receive events while the screen is open; this is paired
        // with unRegister in onDestroy.
        EventBusUtil.register(this);
        // Must be present: its number, price and id are read below without a null check.
        mBean = (PrettyNumberBean.GoodNumberListDTO) getIntent().getSerializableExtra("bean");
        localUser = MyApplication.getInstance(this).getIMClientManager().getLocalUserInfo();
        ll_address = findViewById(R.id.ll_address);
        back = findViewById(R.id.back);
        tv_id = findViewById(R.id.tv_id);
        tv_money = findViewById(R.id.tv_money);
        tv_buy = findViewById(R.id.tv_buy);
        tv_buy_jf = findViewById(R.id.tv_buy_jf);
        tv_rule = findViewById(R.id.tv_rule);
        img_rule = findViewById(R.id.img_rule);
        tv_buy_card = findViewById(R.id.tv_buy_card);
        tvAddress = findViewById(R.id.tvAddress);
        back.setOnClickListener(this);
        tv_buy.setOnClickListener(this);
        tv_buy_jf.setOnClickListener(this);
        tv_rule.setOnClickListener(this);
        ll_address.setOnClickListener(this);


        // Concatenating with "" turns the value into text, so setText receives a CharSequence.
        tv_id.setText(mBean.getNumber() + "");
        tv_money.setText(mBean.getPrice() + "积分");
        tv_buy_card.setText("购买卡券  " + mBean.getPrice() + "积分");
        tv_buy_jf.setText("立即兑换  " + mBean.getPrice() + "积分");
    }

    @Override
    public void initToolbar() throws Exception {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_buy:
                // Both purchase routes stop here with a toast until the agreement checkbox is
                // ticked.
                if (!img_rule.isChecked()) {
                    ToastUtils.showShort("请同意使用协议");
                    return;
                }
                // Menu index 0 calls pay(1); any other index calls pay(3).
                BottomMenu.show(new String[]{"支付宝", "微信"}, new OnMenuItemClickListener<BottomMenu>() {
                    @Override
                    public boolean onClick(BottomMenu dialog, CharSequence text, int which) {
                        if (which == 0) {
                            pay(1);//支付宝
                        } else {
                            pay(3);//微信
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
                //立即兑换
                PayPasswordVerifyDialog dialog = new PayPasswordVerifyDialog(IDDetailsActivity.this);
                dialog.setAction("兑换靓号");
                // The price is shown in the dialog as a bare number with no unit appended.
                dialog.setMoney(mBean.getPrice() + "");
                dialog.setOnInputFinishListener(payPwd -> {
                    //关闭键盘
                    InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard from the focused view of the dialog before sending the
                    // request.
                    manager.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Sends the local uid, an empty second argument, the item id as text and the
                    // entered password.
                    HttpUtil.goodnumberSaveGoodNumber(localUser.getUser_uid(), "", mBean.getId() + "", payPwd, Tag, new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String obj) {
                            ToastUtils.showShort("兑换成功");
                            // Updates the in-memory local user with the new number and sets its
                            // good-number flag to 1, so other screens can show the change without
                            // reloading.
                            MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().setAccountNumber(mBean.getNumber());
                            MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().setUserGoodNumber(1);

                            IDDetailsActivity.this.finish();
                        }
                    });
                });
                // Any exception from show() is swallowed, leaving the screen open with no dialog.
                try {
                    dialog.show();
                } catch (Exception ignored) {
                }
                break;
            case R.id.tv_rule:
                // Opens the agreement page with type 0 and the given title.
                startActivity(new Intent(this, XieYiActivity.class).putExtra("type", 0).putExtra("title", "靓号使用协议"));
                break;
            default:
                break;
        }
    }

    /**
     * For Alipay (type 1) the order the server returns goes to AlipayUtil. After paying, the screen
     * closes only when onUpdate receives "充值成功".
     */
    private void pay(int type1) {
        PostRequest post = HttpClient.getInstance().post("lecturer/handsomeNumberPurchase", Tag);
        // The id is narrowed with intValue(); the empty boolean array passes no extra flags to
        // OkGo's params call.
        PostRequest objectPostRequest = (PostRequest) post.params("id", mBean.getId().intValue(), new boolean[0]);
        PostRequest params1 = (PostRequest) objectPostRequest.params("type", type1, new boolean[0]);

        params1.execute(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String obj) {
                if (type1 == 1)
                    new AlipayUtil().pay(IDDetailsActivity.this, obj);
            }
        });
    }

    /**
     * Runs on the main thread so the toast and finish() are safe; it receives every String posted
     * on the bus and ignores all except the success text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(String msg) {
        if ("充值成功".equals(msg)) {
            ToastUtils.showShort("兑换成功");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in init, so the finished activity no longer
        // receives bus events.
        EventBusUtil.unRegister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Nothing beyond the superclass call; this screen starts no activity for a result.
        super.onActivityResult(requestCode, resultCode, data);

    }
}
