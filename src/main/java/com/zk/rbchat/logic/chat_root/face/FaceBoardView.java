/*
 * Acts as a show/hide emoji panel whose page fragment is created lazily, and as the loader of the
 * user's collected emoticons. showLayout hides the bound field's keyboard, attaches
 * EmojiPageFragment to the container if needed, becomes visible and notifies the tool-box
 * listener; hideLayout sets the panel to GONE and notifies it too. While attached to a window the
 * view is registered on the event bus. On attach and on the refresh event it queries the server,
 * replaces the shared MyApplication.mCollection list and posts the second event.
 */
package com.zk.rbchat.logic.chat_root.face;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.zk.bean.Collectiion;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.chat_root.model.FaceEntity;
import com.zk.rbchat.utils.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面底部的表情输入面板（布局中的id为i_faceboard）。
 * <p>
 * 面板中放的是{@link EmojiPageFragment}（“表情”和“收藏”两个分类），它在面板首次显示时才创建，
 * 选中表情、回删等操作经{@link #setOnOperationListener(FaceOnOperationListener)}设置的监听者交给聊天界面处理。
 * 面板显示或隐藏时通知{@link #setOnToolBoxListener(OnToolBoxListener)}设置的监听者。
 * <p>
 * 收藏的表情：面板加到界面上时、以及收到事件"刷新表情"（收藏的表情被添加或删除）时，
 * 从服务端重新查询，放到{@link MyApplication#mCollection}（第一项为“添加”格）中，
 * 然后发出事件"刷新表情2"让表情页刷新“收藏”分类。
 */
public class FaceBoardView extends LinearLayout
{
	/**
	 * Also tags the emoticon query request.
	 */
	private final static String TAG = FaceBoardView.class.getSimpleName();

	/** getFunctionBtnListener的参数：表情按钮 */
	public final static int FUNCTION_BTN_FACE = 1;

	/** 收藏表情列表中“添加”格的类型 */
	private final static int COLLECTION_TYPE_ADD = 7;

	/** 放表情页Fragment的容器 */
	private FrameLayout fragmentContainer;
	/** 表情页，首次显示面板时创建 */
	private EmojiPageFragment emojiPageFragment = null;

	/** 表情要输入到的输入框 */
	private EditText inputEt = null;
	private FaceOnOperationListener onOperationListener = null;
	private OnToolBoxListener onToolBoxListener = null;

	public FaceBoardView(Context context)
	{
		super(context);
		init();
	}

	public FaceBoardView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	private void init()
	{
		setOrientation(VERTICAL);
		fragmentContainer = new FrameLayout(getContext());
		// The fragment transaction adds the fragment by this container id, so the container needs
		// a unique id that layouts cannot already use.
		fragmentContainer.setId(View.generateViewId());
		addView(fragmentContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
				, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Skipped in the layout editor preview.
		if(!isInEditMode())
		{
			// Each attach registers once and reloads the collection; onDetachedFromWindow
			// unregisters.
			EventBusUtil.register(this);
			loadCollections();
		}
	}

	@Override
	protected void onDetachedFromWindow()
	{
		if(!isInEditMode())
			EventBusUtil.unRegister(this);
		super.onDetachedFromWindow();
	}

	/**
	 * 设置表情要输入到的输入框（显示面板时会收起它的软键盘）。
	 */
	public void setInputEt(EditText inputEt)
	{
		this.inputEt = inputEt;
	}

	/**
	 * 设置表情选择、回删操作的监听者。
	 */
	public void setOnOperationListener(FaceOnOperationListener onOperationListener)
	{
		this.onOperationListener = onOperationListener;
		// A fragment that already exists gets the listener now; otherwise ensureEmojiPageFragment
		// passes it on creation.
		if(emojiPageFragment != null)
			emojiPageFragment.setOnOperationListener(onOperationListener);
	}

	/**
	 * 设置面板显示、隐藏的监听者。
	 */
	public void setOnToolBoxListener(OnToolBoxListener onToolBoxListener)
	{
		this.onToolBoxListener = onToolBoxListener;
	}

	/**
	 * 功能按钮的点击监听：{@link #FUNCTION_BTN_FACE}（表情按钮）用于切换面板的显示和隐藏。
	 *
	 * @param which 功能按钮
	 */
	public View.OnClickListener getFunctionBtnListener(final int which)
	{
		// Other values of which make the click do nothing.
		return v -> {
			if(which == FUNCTION_BTN_FACE)
			{
				if(isShowing())
					hideLayout();
				else
					showLayout();
			}
		};
	}

	/**
	 * 面板是否正在显示。
	 */
	public boolean isShowing()
	{
		// INVISIBLE and GONE both count as hidden.
		return getVisibility() == View.VISIBLE;
	}

	/**
	 * 显示面板（同时收起软键盘）。
	 */
	public void showLayout()
	{
		// The keyboard is hidden only when a field is set and the context is an Activity.
		if(inputEt != null && getContext() instanceof Activity)
			com.selsatec.android.ToolKits.hideInputMethod((Activity) getContext(), inputEt);

		ensureEmojiPageFragment();
		setVisibility(View.VISIBLE);

		if(onToolBoxListener != null)
			onToolBoxListener.onShowFace();
	}

	/**
	 * 隐藏面板；面板本已隐藏时什么也不做。
	 */
	public void hideLayout()
	{
		// The guard keeps onHideFace from firing twice; showLayout has no such guard, so each call
		// notifies onShowFace.
		if(!isShowing())
			return;

		setVisibility(View.GONE);

		if(onToolBoxListener != null)
			onToolBoxListener.onHideFace();
	}

	private void ensureEmojiPageFragment()
	{
		// With a context that is not a FragmentActivity, no page is created and the panel shows
		// empty; commitNowAllowingStateLoss attaches the page at once, even after state is saved.
		if(emojiPageFragment == null && getContext() instanceof FragmentActivity)
		{
			emojiPageFragment = new EmojiPageFragment();
			emojiPageFragment.setOnOperationListener(onOperationListener);
			((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction()
					.add(fragmentContainer.getId(), emojiPageFragment)
					.commitNowAllowingStateLoss();
		}
	}

	/**
	 * 收藏的表情被添加或删除后（事件"刷新表情"），重新加载收藏的表情。
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshCollections(String eventName)
	{
		// The subscription takes any String event, so other names posted on the bus arrive here
		// and are ignored.
		if("刷新表情".equals(eventName))
			loadCollections();
	}

	/**
	 * 从服务端查询本地用户收藏的表情，放到{@link MyApplication#mCollection}中（第一项为“添加”格），
	 * 然后发出事件"刷新表情2"。
	 */
	private void loadCollections()
	{
		RosterElementEntityNew localUser = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
		// Without a logged-in user the shared collection is left as it was.
		if(localUser == null)
			return;

		HttpUtil.emoticonCollectionQuery(localUser.getUser_uid(), TAG, new HttpCallback()
		{
			@Override
			public void onSuccess(int code, String msg, String data)
			{
				// A new list is built and then assigned, replacing the old one instead of editing
				// it.
				ArrayList<Collectiion> collections = new ArrayList<>();

				// 第一格是“添加”
				Collectiion add = new Collectiion();
				add.setType(COLLECTION_TYPE_ADD);
				add.setContent("");
				// Example: 3 items from the server yield 4 entries, with the add cell at index 0.
				collections.add(add);

				try
				{
					List<Collectiion> fromServer = JSONArray.parseArray(data, Collectiion.class);
					if(fromServer != null)
						collections.addAll(fromServer);
				}
				catch (Exception e)
				{
					// Bad data still publishes a list holding only the add cell.
					Log.w(TAG, "收藏的表情数据解析出错了：" + data, e);
				}

				MyApplication.mCollection = collections;
				// Posted after the assignment so subscribers read the new list.
				EventBusUtil.post("刷新表情2");
			}

			@Override
			public void onError(int code, String msg)
			{
				// 后台加载，失败时不打扰用户（收藏的表情保持原样）
				Log.w(TAG, "收藏的表情加载失败：code=" + code + "，" + msg);
			}
		});
	}

	/**
	 * 表情面板中的操作：选中了一个表情，或点了回删键。
	 */
	public interface FaceOnOperationListener
	{
		void selectedIEmoji(FaceEntity faceEntity);

		void selectedBackSpaceInIEmoji();
	}

	/**
	 * 表情面板显示、隐藏的通知。
	 */
	public interface OnToolBoxListener
	{
		void onShowFace();

		void onHideFace();
	}
}
