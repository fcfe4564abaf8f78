/*
 * Static helpers for UI work: toasts whose style is chosen per ToastType through the shared bit
 * mask toastTypeSurport, OK/cancel dialogs built on the app's AlertDialog.Builder, dp-to-pixel
 * conversion, hiding the soft keyboard, and small view tweaks such as a left icon, height,
 * margins, a live character counter and a fading highlight. toastTypeSurport is the only mutable
 * static state. Every typed toast reads it, so changing it affects only toasts shown afterwards.
 */
package com.selsatec.android.widget;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.renvovan.rbchat.R;
import com.selsatec.android.widget.alert.AlertDialog;

/**
 * 界面组件相关的常用方法：提示（Toast、对话框）、尺寸换算、输入法、控件外观等。
 */
public class WidgetUtils
{
	/**
	 * 哪些提示类型使用带图标的自定义Toast样式：按位表示，第n位（从0起）对应{@link ToastType}中
	 * 序号为n的类型，例如 31（二进制11111）表示全部类型。未包含的类型显示为系统默认样式的Toast。
	 */
	public static int toastTypeSurport = 0;

	/** 高亮一次的消息条目从高亮色褪到原样所用的时间（毫秒） */
	private final static int HIGHLIGHT_DURATION = 2000;
	/** 高亮一次的消息条目的高亮色 */
	private final static int HIGHLIGHT_COLOR = 0x66FFD54F;

	/**
	 * 提示的类型。
	 */
	public enum ToastType
	{
		/** 操作成功 */
		OK,
		/** 一般信息 */
		INFO,
		/** 警告 */
		WARN,
		/** 出错 */
		ERROR
	}

	/**
	 * 显示一个短时提示（系统默认样式）。
	 */
	public static void showToast(Context context, String text)
	{
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示一个短时提示。
	 */
	public static void showToast(Context context, String text, ToastType type)
	{
		showToast(context, text, type, Toast.LENGTH_SHORT);
	}

	/**
	 * 显示一个短时提示（文本为字符串资源）。
	 */
	public static void showToast(Context context, int textResId, ToastType type)
	{
		showToast(context, context.getString(textResId), type, Toast.LENGTH_SHORT);
	}

	/**
	 * 显示一个长时提示。
	 */
	public static void showToastLong(Context context, String text, ToastType type)
	{
		showToast(context, text, type, Toast.LENGTH_LONG);
	}

	/**
	 * Shared worker for the typed toasts. A null type, or a type whose bit is clear in
	 * toastTypeSurport, falls back to a plain system toast. For example, with toastTypeSurport = 5
	 * (binary 101), OK (ordinal 0) and WARN (ordinal 2) get the custom layout, while INFO and
	 * ERROR do not.
	 */
	private static void showToast(Context context, String text, ToastType type, int duration)
	{
		if (type == null || (toastTypeSurport & (1 << type.ordinal())) == 0)
		{
			Toast.makeText(context, text, duration).show();
			return;
		}

		// Inflated without a parent because the view is handed to the Toast below rather than
		// attached to any layout.
		View view = LayoutInflater.from(context).inflate(R.layout.common_toast, null);
		TextView tv = (TextView) view.findViewById(R.id.common_toast_text);
		tv.setText(text);
		ImageView icon = (ImageView) view.findViewById(R.id.common_toast_icon);
		// OK shows the tick image, and WARN and ERROR share the cross image. Any other type, which
		// here means INFO, hides the icon so only the text remains.
		switch (type)
		{
			case OK:
				icon.setImageResource(R.drawable.common_toast_image_right);
				break;
			case WARN:
			case ERROR:
				icon.setImageResource(R.drawable.common_toast_image_wrong);
				break;
			default:
				icon.setVisibility(View.GONE);
				break;
		}

		Toast toast = new Toast(context);
		// Centres the custom toast vertically on the screen with no offset.
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(duration);
		toast.setView(view);
		toast.show();
	}

	/**
	 * 显示一个只有"确定"按钮的提示对话框。
	 */
	public static void showWithDialog(Context context, String title, String message)
	{
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(R.string.general_ok, null)
				.show();
	}

	/**
	 * 显示一个"确定"、"取消"二选一的确认对话框。
	 *
	 * @param okAction 点击"确定"时执行的动作，参数是对话框本身，可为null
	 * @param cancelAction 点击"取消"时执行的动作，参数是对话框本身，可为null
	 */
	public static void areYouSure(Context context, String message, String title
			, Action okAction, Action cancelAction)
	{
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(R.string.general_ok, (dialog, which) -> {
					if (okAction != null)
						okAction.actionPerformed(dialog);
				})
				.setNegativeButton(R.string.general_cancel, (dialog, which) -> {
					if (cancelAction != null)
						cancelAction.actionPerformed(dialog);
				})
				.show();
	}

	/**
	 * dp转为像素（四舍五入）。
	 */
	public static int dip2px(Context context, float dipValue)
	{
		// Adding 0.5 before the int cast rounds positive results to the nearest pixel. At density
		// 1.5, 11dp gives 16.5 + 0.5 = 17.0, so 17 px; 10dp gives 15.0 + 0.5 = 15.5, which
		// truncates to 15.
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * 隐藏输入法。
	 *
	 * @param view 当前持有输入焦点的view，为null时使用activity的根view
	 */
	public static void hideInputMethod(Activity activity, View view)
	{
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Every view in the window carries the same window token, so the decor view works as a
		// fallback when no focused view is given.
		View v = (view != null ? view : activity.getWindow().getDecorView());
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/**
	 * 设置TextView（含Button）文字左侧的图标。
	 */
	public static void setDrawLeft(Context context, int drawableResId, TextView textView)
	{
		Drawable d = ContextCompat.getDrawable(context, drawableResId);
		if (d != null)
			d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		textView.setCompoundDrawables(d, null, null, null);
	}

	/**
	 * 设置view的高度（像素）。
	 */
	public static void setHeight(View view, int height)
	{
		// The view must already have layout params, for example once it is in a parent or was
		// inflated with one. setLayoutParams is called again so that the change triggers a new
		// layout.
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.height = height;
		view.setLayoutParams(lp);
	}

	/**
	 * 设置view的外边距（像素），仅当其布局参数支持外边距时有效。
	 */
	public static void setMargins(View view, int left, int top, int right, int bottom)
	{
		// If the layout params do not support margins, or there are none, the call does nothing.
		if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
		{
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
			lp.setMargins(left, top, right, bottom);
			view.setLayoutParams(lp);
		}
	}

	/**
	 * 在counterView中实时显示editText已输入的字数：设置了最大长度时显示为"已输入/最大长度"，否则只显示已输入字数。
	 */
	public static void setTextLengthCounter(final EditText editText, final TextView counterView)
	{
		// A value of -1 means there is no length limit. If several LengthFilters are present, the
		// last one in the array sets the maximum.
		int max = -1;
		InputFilter[] filters = editText.getFilters();
		if (filters != null)
		{
			for (InputFilter f : filters)
			{
				if (f instanceof InputFilter.LengthFilter)
					max = ((InputFilter.LengthFilter) f).getMax();
			}
		}
		final int maxLength = max;

		// Shows the starting count at once, before any edit fires the watcher.
		counterView.setText(lengthText(editText.length(), maxLength));
		editText.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			// Only afterTextChanged updates the counter, and it uses the maximum captured when the
			// watcher was added, so a filter set later is not reflected. Each call of
			// setTextLengthCounter adds another watcher to the same EditText.
			@Override
			public void afterTextChanged(Editable s)
			{
				counterView.setText(lengthText(s.length(), maxLength));
			}
		});
	}

	private static String lengthText(int length, int maxLength)
	{
		// For example, 12 characters with a limit of 140 give "12/140"; with maxLength -1 the text
		// is just "12".
		return maxLength >= 0 ? (length + "/" + maxLength) : String.valueOf(length);
	}

	/**
	 * 把聊天列表中需要"高亮一次"的消息条目闪亮一次：条目上覆盖一层高亮色，再渐渐褪去（Android 6.0及以上有效）。
	 * 消息的高亮标记由调用者维护，本方法不改变它。
	 *
	 * @param message 要高亮的消息
	 * @param itemView 该消息在列表中的条目视图
	 */
	public static void highlightOnceMessageItem(Object message, final View itemView)
	{
		// View.setForeground exists only from API 23 (M), so older devices get no highlight.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
			return;

		final ColorDrawable overlay = new ColorDrawable(HIGHLIGHT_COLOR);
		itemView.setForeground(overlay);
		// ArgbEvaluator blends each colour channel separately, so the overlay fades from
		// HIGHLIGHT_COLOR to fully transparent over HIGHLIGHT_DURATION ms. Every frame updates the
		// same ColorDrawable that was set as the foreground.
		ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), HIGHLIGHT_COLOR, Color.TRANSPARENT);
		animator.setDuration(HIGHLIGHT_DURATION);
		animator.addUpdateListener(a -> overlay.setColor((Integer) a.getAnimatedValue()));
		animator.addListener(new android.animation.AnimatorListenerAdapter()
		{
			@Override
			public void onAnimationEnd(android.animation.Animator animation)
			{
				// 条目视图可能已被复用并设置了新的高亮，只移除本次加上的
				if (itemView.getForeground() == overlay)
					itemView.setForeground(null);
			}
		});
		animator.start();
	}
}
