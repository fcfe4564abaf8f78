/*
 * Builds its whole screen from one centered text view rather than a layout. When started with the
 * EXTRA_SHOP_CAR boolean set, it shows the goods count read from the mall provider's shopping-cart
 * provider; otherwise it shows a fixed no-orders message.
 */
package com.zk.mall.logic.shop;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zk.mall.MallGlobal;

/**
 * 商城的订单管理（及购物车）界面：商城的商品与下单不在本应用中，这里只显示购物车件数与"暂无订单"。
 */
public class OrderManageActivity extends AppCompatActivity
{
	public final static String EXTRA_SHOP_CAR = "__shop_car__";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setGravity(Gravity.CENTER);
		text.setTextSize(16);
		// A missing extra defaults to false, so any launch without the flag gets the no-orders
		// text.
		if(getIntent().getBooleanExtra(EXTRA_SHOP_CAR, false))
			text.setText("购物车中有" + MallGlobal.getMallProviderInstance(this).getRobotimeMall()
					.getShopCarProvider().getGoodsCount() + "件商品");
		else
			text.setText("暂无订单");
		setContentView(text);
	}
}
