/*
 * The app's dialog type: a thin subclass of the platform AlertDialog, plus a Builder whose setters
 * mirror the platform ones but return this Builder type. Callers chain setTitle, setMessage, the
 * buttons and so on, then call show() or create(), which are inherited unchanged from the platform
 * builder. Each setter only forwards its value to super, so the dialogs behave like the system
 * ones.
 */
package com.selsatec.android.widget.alert;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 应用统一使用的对话框。
 * <p>
 * 可以直接继承它来实现自定义内容的对话框；一般的提示、确认对话框用{@link Builder}构建，
 * 其用法与系统的AlertDialog.Builder相同。
 */
public class AlertDialog extends android.app.AlertDialog
{
	public AlertDialog(Context context)
	{
		super(context);
	}

	public AlertDialog(Context context, int themeResId)
	{
		super(context, themeResId);
	}

	/**
	 * 对话框构建器：与系统的AlertDialog.Builder用法相同，各设置方法都返回本构建器以便链式调用。
	 */
	public static class Builder extends android.app.AlertDialog.Builder
	{
		public Builder(Context context)
		{
			super(context);
		}

		/**
		 * Each override narrows the return type to this Builder (a covariant return), so chained
		 * calls keep the subclass type. The value itself is handled entirely by the platform
		 * builder.
		 */
		@Override
		public Builder setTitle(int titleId)
		{
			super.setTitle(titleId);
			return this;
		}

		@Override
		public Builder setTitle(CharSequence title)
		{
			super.setTitle(title);
			return this;
		}

		@Override
		public Builder setMessage(int messageId)
		{
			super.setMessage(messageId);
			return this;
		}

		@Override
		public Builder setMessage(CharSequence message)
		{
			super.setMessage(message);
			return this;
		}

		@Override
		public Builder setIcon(int iconId)
		{
			super.setIcon(iconId);
			return this;
		}

		@Override
		public Builder setView(View view)
		{
			super.setView(view);
			return this;
		}

		@Override
		public Builder setCancelable(boolean cancelable)
		{
			super.setCancelable(cancelable);
			return this;
		}

		/**
		 * A null listener is allowed; the button then only closes the dialog.
		 */
		@Override
		public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener)
		{
			super.setPositiveButton(textId, listener);
			return this;
		}

		@Override
		public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener)
		{
			super.setPositiveButton(text, listener);
			return this;
		}

		@Override
		public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener)
		{
			super.setNegativeButton(textId, listener);
			return this;
		}

		@Override
		public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener)
		{
			super.setNegativeButton(text, listener);
			return this;
		}
	}
}
