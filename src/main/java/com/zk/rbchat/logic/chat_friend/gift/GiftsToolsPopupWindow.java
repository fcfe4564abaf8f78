/*
 * Builds a bottom popup, entirely in code, that either lists the local user's received gifts with
 * their counts and converts them all to points, or lists every gift with its price so one can be
 * sent to or requested from a friend. loadGiftsData fills the grid through GiftsProvider's async
 * tasks and refreshes the points label. GiftsAdapter holds the shown list and the optional package
 * meta. selectedGift is shared between grid clicks, the adapter's highlight, and the send and
 * request actions. Server calls run in DataLoadingAsyncTask subclasses and touch views only in
 * onPostExecuteImpl.
 */
package com.zk.rbchat.logic.chat_friend.gift;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selsatec.android.widget.DataLoadingAsyncTask;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.renvovan.rbchat.R;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.fresh.activity.RechargeActivity;
import com.zk.rbchat.logic.chat_friend.gift.model.Gift;
import com.zk.rbchat.logic.chat_friend.gift.model.GiftInPackageMeta;
import com.zk.rbchat.logic.chat_friend.gift.model.GiftsMeta;
import com.zk.rbchat.logic.chat_friend.utils.MessageHelper;
import com.zk.rbchat.network.http.HttpRestHelper;
import com.zk.rbchat.utils.ActivityRequestCode;
import com.zk.rbchat.utils.PromtHelper;

import java.util.ArrayList;
import java.util.Observer;

/**
 * 礼物面板（从界面底部弹出）。
 * <p>
 * 两种用法：
 * <ul>
 * <li>礼物包（forPackage为true，好友列表界面）：显示本地用户收到的礼物及个数，可把礼物全部兑换成积分；</li>
 * <li>送礼（forPackage为false，与好友聊天的界面）：显示全部礼物及价格，选中一个后可赠送给好友
 * （扣积分，并发出礼物消息）或向好友索要，积分不足时可去充值。</li>
 * </ul>
 * 界面的onResume/onPause/onActivityResult中要分别调用{@link #forParentResume()}、{@link #forParentPause()}、
 * {@link #forParentAvtivityResult()}：面板在前台时收到礼物会刷新礼物包，充值返回后刷新积分。
 */
public class GiftsToolsPopupWindow extends PopupWindow
{
	/** true表示礼物包，false表示送礼 */
	private final boolean forPackage;
	/**
	 * Serves as the context for every view, task and toast, and as the activity that receives the
	 * recharge result.
	 */
	private final Activity parentActivity;
	/** 送礼的对象（好友uid），礼物包时为null */
	private final String friendUid;

	/**
	 * Assigned in createContentView, which the constructor runs before anything else, so loadScore
	 * always has a label to write to.
	 */
	private TextView viewScore;
	private GiftsAdapter giftsAdapter;
	/** 选中的礼物（送礼时） */
	private Gift selectedGift = null;

	/** 面板在前台时收到礼物的通知（参数为Object[]{礼物标识, GiftInPackageMeta}） */
	private final Observer receivedGiftObserver = (observable, data) -> {
		// The observer is registered in both modes, but only the package panel shows counts, so
		// the send panel ignores the notification. The length and type checks skip a malformed
		// notification instead of failing on the cast.
		if(GiftsToolsPopupWindow.this.forPackage && data instanceof Object[])
		{
			Object[] d = (Object[]) data;
			if(d.length > 1 && d[1] instanceof GiftInPackageMeta)
				showGiftsInPackage((GiftInPackageMeta) d[1]);
		}
	};

	/**
	 * friendUid may be null for the package panel, because only the send and request actions read
	 * it.
	 */
	public GiftsToolsPopupWindow(boolean forPackage, Activity parentActivity, String friendUid)
	{
		super(parentActivity);
		this.forPackage = forPackage;
		this.parentActivity = parentActivity;
		this.friendUid = friendUid;

		// The content is built before sizing so that viewScore and giftsAdapter exist before any
		// load call. Full width with content height spans the bottom of the screen, and focusable
		// with outside touch and a background lets a tap outside dismiss it.
		setContentView(createContentView());
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
	}

	private View createContentView()
	{
		// 10dp in pixels, reused as the root padding, the score padding and the grid row spacing.
		int pad = WidgetUtils.dip2px(parentActivity, 10);

		LinearLayout root = new LinearLayout(parentActivity);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(pad, pad, pad, pad);

		// 标题行：标题、积分、充值（送礼）或兑换积分（礼物包）
		LinearLayout titleRow = new LinearLayout(parentActivity);
		titleRow.setOrientation(LinearLayout.HORIZONTAL);
		titleRow.setGravity(Gravity.CENTER_VERTICAL);

		TextView viewTitle = new TextView(parentActivity);
		viewTitle.setText(forPackage ? "我的礼物包" : "送礼物");
		viewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		viewTitle.setTextColor(Color.BLACK);
		// Zero width with weight 1 gives the title all spare width, which pushes the score and the
		// button to the right end.
		titleRow.addView(viewTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

		viewScore = new TextView(parentActivity);
		viewScore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		viewScore.setPadding(pad, 0, pad, 0);
		titleRow.addView(viewScore);

		Button btnTitle = new Button(parentActivity);
		btnTitle.setText(forPackage ? "兑换积分" : "充值");
		// The same button converts gifts to points in the package panel and opens recharge in the
		// send panel. The recharge result goes to the parent activity, which must call
		// forParentAvtivityResult to reload points.
		btnTitle.setOnClickListener(v -> {
			if(forPackage)
				doGiftToJifen();
			else
				parentActivity.startActivityForResult(new Intent(parentActivity, RechargeActivity.class)
						, ActivityRequestCode.GIFTS_RECHARGE_CIONS_RESULT);
		});
		titleRow.addView(btnTitle);
		root.addView(titleRow);

		// 礼物表格
		GridView gridView = new GridView(parentActivity);
		gridView.setNumColumns(4);
		gridView.setVerticalSpacing(pad);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		giftsAdapter = new GiftsAdapter();
		gridView.setAdapter(giftsAdapter);
		// A click only records the selection and redraws, so getView can highlight the chosen
		// cell. Sending or requesting happens only from the buttons below.
		gridView.setOnItemClickListener((parent, view, position, id) -> {
			selectedGift = giftsAdapter.getItem(position);
			giftsAdapter.notifyDataSetChanged();
		});
		// A fixed 220dp height keeps the popup the same size whether the list is empty or long;
		// the grid scrolls inside it.
		root.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
				, WidgetUtils.dip2px(parentActivity, 220)));

		// 送礼时：索要、赠送
		if(!forPackage)
		{
			LinearLayout btnRow = new LinearLayout(parentActivity);
			btnRow.setOrientation(LinearLayout.HORIZONTAL);
			btnRow.setGravity(Gravity.END);

			Button btnGet = new Button(parentActivity);
			btnGet.setText("索要");
			btnGet.setOnClickListener(v -> doGetGift());
			btnRow.addView(btnGet);

			Button btnSend = new Button(parentActivity);
			btnSend.setText("赠送");
			btnSend.setOnClickListener(v -> doSendGift());
			btnRow.addView(btnSend);

			root.addView(btnRow);
		}
		return root;
	}

	/**
	 * 界面onResume时调用：面板在前台时接收收到礼物的通知。
	 */
	public void forParentResume()
	{
		// Registered here and cleared in forParentPause, so gift notifications reach this popup
		// only while the parent is in the foreground.
		MyApplication.getInstance2().getIMClientManager().getTransDataListener()
				.setReceivedGiftObserverForGiftToolsUI(receivedGiftObserver);
	}

	/**
	 * 界面onPause时调用。
	 */
	public void forParentPause()
	{
		MyApplication.getInstance2().getIMClientManager().getTransDataListener()
				.setReceivedGiftObserverForGiftToolsUI(null);
	}

	/**
	 * 界面onActivityResult收到充值返回（{@link ActivityRequestCode#GIFTS_RECHARGE_CIONS_RESULT}）时调用：刷新积分。
	 */
	public void forParentAvtivityResult()
	{
		loadScore();
	}

	/**
	 * 加载面板数据：礼物包时重新加载礼物包，送礼时加载礼物列表；并刷新积分。
	 */
	public void loadGiftsData()
	{
		if(forPackage)
		{
			// The provider's package meta goes to the load task, whose observer receives the
			// loaded meta and redraws the grid; the send branch does the same with the full gift
			// list. loadScore below starts its own task at once rather than waiting for the grid.
			final GiftInPackageMeta meta = GiftsProvider.getIntance().getGiftInPackageMeta(true, parentActivity);
			new GiftsProvider.LoadGiftInPackageMetaAsyncTask(parentActivity).setShowProgress(false)
					.execute(meta, (Observer) (o, data) -> showGiftsInPackage((GiftInPackageMeta) data));
		}
		else
		{
			new GiftsProvider.LoadGiftsMetaAsyncTask(parentActivity).setShowProgress(false)
					.execute(GiftsProvider.getIntance().getGiftsMeta(false)
							, (Observer) (o, data) -> showGifts((GiftsMeta) data));
		}
		loadScore();
	}

	private void showGifts(GiftsMeta meta)
	{
		// A null package meta makes the adapter show prices instead of counts.
		giftsAdapter.setData(meta.getGiftsList(), null);
	}

	private void showGiftsInPackage(GiftInPackageMeta meta)
	{
		giftsAdapter.setData(meta.getGiftsList(), meta);
	}

	private String localUid()
	{
		// Null when no local user info is held; loadScore, doSendGift and doGiftToJifen then
		// return without a server call.
		RosterElementEntityNew u = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
		return u != null ? u.getUser_uid() : null;
	}

	/**
	 * 从服务端查询本地用户的积分。
	 */
	private void loadScore()
	{
		final String uid = localUid();
		// Without a uid there is nothing to query, so the label keeps its last text.
		if(uid == null)
			return;
		new DataLoadingAsyncTask<Object, Integer, DataFromServer>(parentActivity)
		{
			@Override
			protected DataFromServer doInBackground(Object... params)
			{
				return HttpRestHelper.queryUserScoreFromServer(uid);
			}

			@Override
			protected void onPostExecuteImpl(Object result)
			{
				// 成功时result为积分，失败时为DataFromServer
				if(result != null && !(result instanceof DataFromServer))
					viewScore.setText("积分：" + result);
			}
		}.setShowProgress(false).execute();
	}

	/**
	 * 赠送选中的礼物：服务端扣积分成功后，给好友发出礼物消息。
	 */
	private void doSendGift()
	{
		// The selection is copied into a final local, so clicking another cell while the request
		// runs doesn't change the gift that is sent.
		final Gift gift = selectedGift;
		final String uid = localUid();
		if(gift == null)
		{
			WidgetUtils.showToast(parentActivity, "请先选择一个礼物", WidgetUtils.ToastType.INFO);
			return;
		}
		if(uid == null)
			return;

		// Points are deducted on the server first, and the gift message is sent only when that
		// succeeds, so a failed deduction sends nothing. Points are then reloaded to show the new
		// balance.
		new DataLoadingAsyncTask<Object, Integer, DataFromServer>(parentActivity)
		{
			@Override
			protected DataFromServer doInBackground(Object... params)
			{
				return HttpRestHelper.submitSendGifToFriendFromServer(uid, friendUid, gift.getIdent());
			}

			@Override
			protected void onPostExecuteImpl(Object result)
			{
				// 失败时result为DataFromServer（出错提示已显示）
				if(result instanceof DataFromServer)
					return;
				// Closing the popup is left to the message helper's callback rather than done
				// here.
				MessageHelper.sendGift$For$SendMessageAsync(parentActivity, friendUid, gift.getIdent()
						, (o, arg) -> dismiss());
				loadScore();
			}
		}.execute();
	}

	/**
	 * 向好友索要选中的礼物：发出索要礼物的消息。
	 */
	private void doGetGift()
	{
		// Unlike sending, no points are deducted and no local uid is needed. The request message
		// goes straight to the friend, and its callback closes the popup.
		final Gift gift = selectedGift;
		if(gift == null)
		{
			WidgetUtils.showToast(parentActivity, "请先选择一个礼物", WidgetUtils.ToastType.INFO);
			return;
		}
		MessageHelper.sendGift$For$GetMessageAsync(parentActivity, friendUid, gift.getIdent()
				, (o, arg) -> dismiss());
	}

	/**
	 * 把礼物包中的礼物全部兑换成积分。
	 */
	private void doGiftToJifen()
	{
		final String uid = localUid();
		if(uid == null)
			return;
		// After a successful server conversion, the local package is emptied in place instead of
		// reloaded from the server, and the points label is refreshed to include the converted
		// value.
		new DataLoadingAsyncTask<Object, Integer, DataFromServer>(parentActivity)
		{
			@Override
			protected DataFromServer doInBackground(Object... params)
			{
				return HttpRestHelper.submitGiftToJifenFromServer(uid);
			}

			@Override
			protected void onPostExecuteImpl(Object result)
			{
				if(result instanceof DataFromServer)
					return;
				PromtHelper.toJifenPromt(parentActivity);

				// Clearing the provider's meta and redrawing from it empties the grid at once;
				// gifts received later count up from zero again.
				GiftInPackageMeta meta = GiftsProvider.getIntance().getGiftInPackageMeta(false, parentActivity);
				meta.clear();
				showGiftsInPackage(meta);
				loadScore();
			}
		}.execute();
	}

	/**
	 * 礼物表格的Adapter（每格：图片、名称、价格或个数）。
	 */
	private class GiftsAdapter extends BaseAdapter
	{
		/**
		 * Replaced by reference in setData. Both meta classes hand out fresh copies from
		 * getGiftsList, so this list is never one of their maps' value views.
		 */
		private ArrayList<Gift> gifts = new ArrayList<>();
		/** 礼物包时用于显示个数，送礼时为null */
		private GiftInPackageMeta packageMeta = null;

		/**
		 * A selection missing from the new list is dropped, so a send after a refresh can't use a
		 * gift that is no longer shown. Gift doesn't override equals, so contains compares by
		 * reference.
		 */
		void setData(ArrayList<Gift> gifts, GiftInPackageMeta packageMeta)
		{
			this.gifts = gifts;
			this.packageMeta = packageMeta;
			if(selectedGift != null && !gifts.contains(selectedGift))
				selectedGift = null;
			notifyDataSetChanged();
		}

		@Override
		public int getCount()
		{
			return gifts.size();
		}

		@Override
		public Gift getItem(int position)
		{
			return gifts.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// convertView is only ever a cell built below, so the cast holds. New cells get the
			// image, name and info views as children 0, 1 and 2, which the binding below relies
			// on.
			LinearLayout cell = (LinearLayout) convertView;
			if(cell == null)
			{
				cell = new LinearLayout(parentActivity);
				cell.setOrientation(LinearLayout.VERTICAL);
				cell.setGravity(Gravity.CENTER_HORIZONTAL);

				ImageView iv = new ImageView(parentActivity);
				int size = WidgetUtils.dip2px(parentActivity, 48);
				cell.addView(iv, new LinearLayout.LayoutParams(size, size));

				TextView name = new TextView(parentActivity);
				name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				cell.addView(name);

				TextView info = new TextView(parentActivity);
				info.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
				info.setTextColor(Color.GRAY);
				cell.addView(info);
			}

			// The info line shows the count in the package panel (e.g. a count of 3 gives "x3",
			// and an unknown ident gives "x0") and the price otherwise (e.g. 20 gives "20积分").
			Gift gift = getItem(position);
			ImageView iv = (ImageView) cell.getChildAt(0);
			// The placeholder is set first because showGiftDrawable leaves the view unchanged when
			// the name is empty or not found, so a recycled cell would otherwise keep the previous
			// gift's picture.
			iv.setImageResource(R.drawable.common_default_img_no_border_50dp_3x_r18px);
			GiftsMeta.showGiftDrawable(parentActivity, iv, gift.getRes_drawable_id());
			((TextView) cell.getChildAt(1)).setText(gift.getName());
			((TextView) cell.getChildAt(2)).setText(packageMeta != null
					? "x" + packageMeta.getCount(gift.getIdent())
					: gift.getPrice() + "积分");
			// Compared by reference, matching how the click handler stores the selection.
			cell.setBackgroundColor(gift == selectedGift ? Color.parseColor("#FFE8F0FE") : Color.TRANSPARENT);
			return cell;
		}
	}
}
