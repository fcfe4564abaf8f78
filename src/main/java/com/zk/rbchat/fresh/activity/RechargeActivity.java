/*
 * Lets the user pick one of six fixed top-up amounts in a three-column grid and pay for it through
 * Alipay. The submit button asks the server for a payment order for the checked amount and passes
 * the returned data to AlipayUtil. Completion arrives later as an EventBus string event, which
 * closes the screen. Registering in init and unregistering in onDestroy bracket that subscription.
 */
package com.zk.rbchat.fresh.activity;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.widget.BaseViewBindingActivity;
import com.renvovan.rbchat.databinding.ActivityRechargeBinding;
import com.zk.rbchat.fresh.adapter.RechargeAdapter;
import com.zk.rbchat.fresh.bean.MyVipBean;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.utils.EventBusUtil;
import com.zk.rbchat.widget.AlipayUtil;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends BaseViewBindingActivity<ActivityRechargeBinding> implements OnRecyclerMultipleClickListener {
    private List<MyVipBean> list = new ArrayList<>();
    private RechargeAdapter adapter;

    @Override
    public void initToolbar() throws Exception {
        customeTitleBarResId = viewBinding.title.getId();
    }

    @Override
    public void init() {
        EventBusUtil.register(this);
        setTitle("余额充值");

        viewBinding.rv.setLayoutManager(new GridLayoutManager(this,3));
        adapter = new RechargeAdapter(this,RechargeActivity.this);
        viewBinding.rv.setAdapter(adapter);


        // The first amount starts checked, so a selection exists before the user touches the grid.
        list.add(new MyVipBean("99",true));
        list.add(new MyVipBean("199",false));
        list.add(new MyVipBean("399",false));
        list.add(new MyVipBean("599",false));
        list.add(new MyVipBean("999",false));
        list.add(new MyVipBean("1999",false));

        adapter.setList(list);


        viewBinding.btnSubmit.setOnClickListener(view -> {
            // The server reply's data string is handed unchanged to the Alipay client as the order
            // to pay.
            HttpUtil.alipayPayment(u.getUser_uid(), getSelectPrice(), Tag, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String data) {
                    new AlipayUtil().pay(RechargeActivity.this,data);
                }
            });
        });
    }

    @Override
    public void onclick(int position, int id) {

    }

    /**
     * Scans every item and keeps the last checked price, e.g. "399" when that item is checked, or
     * "0" when none is.
     */
    private String getSelectPrice() {
        String price = "0";
        for (MyVipBean bean : adapter.getList()) {
            if (bean.isCheck()) {
                price = bean.getVipPrice();
            }
        }
        return price;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(String string){
        // Only the exact success text reacts; any other String posted on the bus is ignored.
        if ("充值成功".equals(string)) {
            ToastUtils.showShort("充值成功");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegister(this);
    }
}
