/*
 * Base fragment that wraps the subclass layout in a FrameLayout with a centred ProgressBar on top.
 * The content is inflated INVISIBLE, so it still takes its layout space. showContent later sets
 * the spinner to GONE and makes the content visible.
 */
package com.selsatec.android.widget;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 内容需要加载数据后才显示的Fragment基类。
 * <p>
 * 视图创建后先显示"加载中"状态，内容视图（{@link #contentLayout()}指定的布局）处于不可见状态；
 * 子类在数据加载完成后调用{@link #showContent()}切换为显示内容。
 */
public abstract class DataLoadableFragment extends BaseFragment
{
	/** 内容视图（由contentLayout()加载） */
	protected View contentView;
	/** "加载中"视图 */
	private View loadingView;

	/**
	 * 内容视图的布局。
	 */
	protected abstract int contentLayout();

	/**
	 * 创建由"加载中"视图和内容视图组成的根视图。子类重写时应先调用super.initViews(..)，
	 * 在返回的根视图（或{@link #contentView}）中查找内容中的控件。
	 */
	@Override
	protected View initViews(LayoutInflater inflater, ViewGroup container)
	{
		FrameLayout root = new FrameLayout(inflater.getContext());

		// Passing root as parent with attachToRoot false resolves the layout's own params against
		// a FrameLayout; addView then attaches it below the spinner.
		contentView = inflater.inflate(contentLayout(), root, false);
		contentView.setVisibility(View.INVISIBLE);
		root.addView(contentView);

		ProgressBar pb = new ProgressBar(inflater.getContext());
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		root.addView(pb, lp);
		loadingView = pb;

		return root;
	}

	/**
	 * 数据已就绪：隐藏"加载中"视图，显示内容视图。
	 */
	protected void showContent()
	{
		// The null checks let showContent be called before initViews has run without failing.
		if (loadingView != null)
			loadingView.setVisibility(View.GONE);
		if (contentView != null)
			contentView.setVisibility(View.VISIBLE);
	}
}
