package com.zk.rbchat.logic.main.mainimpl;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.selsatec.android.widget.ActivityRoot;
import com.renvovan.rbchat.R;
import com.zk.mall.IntentFactory;
import com.zk.mall.MallGlobal;
import com.zk.mall.logic.shop.OrderManageActivity;

public class MallFragmentTitleWrapper extends AbstractFragmentTitleWrapper {
    private Button shopCar = null;
    private Button myOrder = null;
    private View shopCarCoutViewLayout = null;
    private TextView shopCarCountView = null;

    public MallFragmentTitleWrapper(ActivityRoot parentActivity) {
        super(parentActivity);
    }

    /**
     * Each call inflates and adds another count view to the right button box, and the field keeps
     * only the newest one. Call clearShopCarCountView before reloading so badges do not stack.
     */
    public void loadTitle() {
        // 复位任务栏内容
        resetTitle();

        myOrder = getTitleBar().getLeftGeneralButton(R.drawable.common_mall_shop_order_btn_selector);
        shopCar = getTitleBar().getRightGeneralButton(R.drawable.common_mall_shop_shopping_btn_selector);

        ViewGroup rightBtnBox = (ViewGroup)getTitleBar().findViewById(R.id.widget_title_rightBtnLayout);
        //define a layout of shop car count
        shopCarCoutViewLayout = LayoutInflater.from(parentActivity).inflate(
                R.layout.common_mall_main_fragment_shop_car_count
                , rightBtnBox, false);
        shopCarCountView = (TextView)shopCarCoutViewLayout
                .findViewById(R.id.common_mall_main_layout_entrance_header_shop_car_countView);
        rightBtnBox.addView(shopCarCoutViewLayout);

        shopCar.setOnClickListener(view -> {
            parentActivity.startActivity(IntentFactory.createShopCarActivityIntent(parentActivity));
        });

        myOrder.setOnClickListener(view -> {
            // If the user is not logged in, the mall's own unlogged handling runs instead of
            // opening the order list.
            if(!MallGlobal.getMallProviderInstance(parentActivity).getRobotimeMall().isUserLogin())
                MallGlobal.getMallProviderInstance(parentActivity).getRobotimeMall().processForUserUnLogin(parentActivity);
            else {
                Intent intent = new Intent(parentActivity, OrderManageActivity.class);
                parentActivity.startActivity(intent);
            }
        });

        refreshShopCarCountShow();
    }

    /**
     * Does nothing until loadTitle has inflated the count view. Only the most recently added view
     * is removed.
     */
    public void clearShopCarCountView() {
        ViewGroup rightBtnBox = (ViewGroup)getTitleBar().findViewById(R.id.widget_title_rightBtnLayout);
        if(this.shopCarCoutViewLayout != null) {
            rightBtnBox.removeView(this.shopCarCoutViewLayout);
        }
    }

    /**
     * A count of 0 hides the badge; otherwise it is shown as text, e.g. 3 becomes "3". The null
     * checks cover calls before the first loadTitle.
     */
    public void refreshShopCarCountShow() {
        int goodCount = MallGlobal.getMallProviderInstance(parentActivity).getRobotimeMall().getShopCarProvider().getGoodsCount();
        if(goodCount == 0) {
            if(this.shopCarCountView != null) {
                this.shopCarCountView.setVisibility(View.GONE);
            }
        } else {
            if(this.shopCarCountView != null) {
                this.shopCarCountView.setVisibility(View.VISIBLE);
                this.shopCarCountView.setText(""+goodCount);
            }
        }
    }
}
