/*
 * Base Activity that removes the system title, runs a fixed three-step init, and links the
 * optional custom title bar to setContentView and setTitle. The title bar field is refilled each
 * time content is set, so it follows whichever layout was set last.
 */
package com.selsatec.android.widget;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.selsatec.android.IntentFactory;

/**
 * 应用中大多数Activity的基类。
 * <p>
 * 创建时依次调用{@link #initDataFromIntent()}、{@link #initViews(Bundle)}、{@link #initListeners()}
 * （见{@link #init(Bundle)}），子类按需重写这几个方法即可：
 * 在initDataFromIntent中读取启动参数，在initViews中设置界面布局并初始化各控件，在initListeners中设置事件监听。
 * <p>
 * 使用自定义标题栏时，在调用setContentView之前把{@link #customeTitleBarResId}设为布局中
 * {@link CustomeTitleBar}的id，之后即可通过{@link #getCustomeTitleBar()}取得它，
 * {@link #setTitle(CharSequence)}也会把标题显示在它上面。
 */
public class ActivityRoot extends BaseActivity
{
	/** 布局中自定义标题栏的id，-1表示不使用自定义标题栏 */
	protected int customeTitleBarResId = -1;

	/** 按返回键时是否回到系统桌面（而不是关闭本界面），默认否 */
	protected boolean goHomeOnBackPressed = false;

	/** 自定义标题栏 */
	private CustomeTitleBar customeTitleBar = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// 使用自定义标题栏，不要系统自带的标题
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

		init(savedInstanceState);
	}

	/**
	 * 初始化本界面：依次调用{@link #initDataFromIntent()}、{@link #initViews(Bundle)}、{@link #initListeners()}。
	 * 子类重写时应先调用super.init(..)，其后的代码即可使用已初始化的控件。
	 */
	protected void init(Bundle savedInstanceState)
	{
		initDataFromIntent();
		initViews(savedInstanceState);
		initListeners();
	}

	/**
	 * 读取启动本界面的Intent中的参数。
	 */
	protected void initDataFromIntent()
	{
	}

	/**
	 * 设置界面布局并初始化各控件。
	 */
	protected void initViews(Bundle savedInstanceState)
	{
	}

	/**
	 * 设置各控件的事件监听器。
	 */
	protected void initListeners()
	{
	}

	@Override
	public void setContentView(int layoutResID)
	{
		super.setContentView(layoutResID);
		// The bar is looked up after every content change, so customeTitleBarResId must already be
		// set when setContentView is called.
		initCustomeTitleBar();
	}

	@Override
	public void setContentView(View view)
	{
		super.setContentView(view);
		initCustomeTitleBar();
	}

	/**
	 * 按{@link #customeTitleBarResId}在已设置的布局中查找自定义标题栏。
	 */
	protected void initCustomeTitleBar()
	{
		if (customeTitleBarResId != -1)
			customeTitleBar = (CustomeTitleBar) findViewById(customeTitleBarResId);
	}

	/**
	 * 自定义标题栏，没有使用时为null。
	 */
	public CustomeTitleBar getCustomeTitleBar()
	{
		return customeTitleBar;
	}

	@Override
	public void setTitle(CharSequence title)
	{
		// The text is also passed to the platform title, so getTitle still returns it even though
		// the system title is hidden.
		if (customeTitleBar != null)
			customeTitleBar.getTitleView().setText(title);
		super.setTitle(title);
	}

	@Override
	public void setTitle(int titleId)
	{
		if (customeTitleBar != null)
			customeTitleBar.getTitleView().setText(getText(titleId));
		super.setTitle(titleId);
	}

	@Override
	public void onBackPressed()
	{
		// When the flag is set, back starts the intent from
		// IntentFactory.createPrssedHomeKeyIntent and leaves this Activity running instead of
		// finishing it.
		if (goHomeOnBackPressed)
			startActivity(IntentFactory.createPrssedHomeKeyIntent());
		else
			super.onBackPressed();
	}
}
