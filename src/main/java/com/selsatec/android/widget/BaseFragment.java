/*
 * Base fragment that fixes the order of setup in onCreateView: read the arguments bundle if
 * present, build the root view through the abstract initViews, then attach listeners, then run any
 * remaining setup. The other hooks default to empty, so subclasses override only what they need.
 * It also shares the activity's helpers for the local user and IM client manager, and it can
 * refresh only the list rows that are currently visible.
 */
package com.selsatec.android.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsatec.android.ToolKits;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.IMClientManager;
import com.zk.rbchat.MyApplication;

public abstract class BaseFragment extends Fragment {
	private final static String TAG = "BaseFragment";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This hook runs after the framework's onCreate and before any view exists, so it must not
		// touch views.
		onCreateAfter();
	}

	protected void onCreateAfter() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		if (bundle != null) {
			// initDataFromIntent runs only when arguments were set, so fields it fills keep their
			// defaults for a fragment created without arguments.
			initDataFromIntent(bundle);
		}
		// Listeners and other setup run after initViews, so they can rely on the views it created.
		// Its return value becomes the fragment's root view.
		View rootView = initViews(inflater, container);
		initListeners();
		initOthers();
		return rootView;
	}

	protected void initDataFromIntent(Bundle bundle) {
	}

	protected abstract View initViews(LayoutInflater inflater, ViewGroup container);

	protected void initListeners() {
	}

	protected void initOthers() {
	}

	public String $$(int stringResId) {
		return getResources().getString(stringResId);
	}

	private String i18n(int stringId, Object... formatArgs) {
		return ToolKits.i18n(getContext(), stringId, formatArgs);
	}

	/**
	 * 获取本地用户信息。
	 *
	 * @return 本地用户信息
	 */
	protected RosterElementEntityNew lu() {
		try {
			return MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
		} catch (Exception e) {
			Log.w(TAG, e);
		}
		return null;
	}

	protected IMClientManager imc() {
		return MyApplication.getInstance2().getIMClientManager();
	}

	/**
	 * These return null while the fragment is not attached to an activity.
	 */
	public Context c() {
		return getContext();
	}

	public Activity a() {
		return getActivity();
	}

	/**
	 * 刷新当前可见的列表项。
	 *
	 * @param layoutManager
	 * @param adapter
	 */
	public void notifyVisibleDataSetChanged(LinearLayoutManager layoutManager, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
		try {
			if (layoutManager != null && adapter != null) {
				int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
				int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
				// With rows 3 through 7 visible, the count is 7 - 3 + 1 = 5, so positions 3 to 7
				// are marked changed.
				int visibleCount = lastVisiblePosition - firstVisiblePosition + 1;
				// The non-null payload lets adapters that override the payload form of
				// onBindViewHolder tell this refresh apart from a full rebind.
				adapter.notifyItemRangeChanged(firstVisiblePosition, visibleCount, "any");
			} else {
				Log.w(TAG, "无效的参数：layoutManager=" + layoutManager + "， adapter=" + adapter);
			}
		} catch (Exception e) {
			Log.w(TAG, e);
		}
	}

	/**
	 * Returns false unconditionally without consuming or forwarding the event.
	 */
	public boolean dispatchTouchEvent(MotionEvent event) {
		return false;
	}
}
