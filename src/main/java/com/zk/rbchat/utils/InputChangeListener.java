/*
 * Text watcher for an amount field that corrects the typed text and then mirrors it. Edits made
 * inside afterTextChanged fire the watcher again, so each correcting branch returns and leaves the
 * refresh to that second pass. refresh parses the text, shows it truncated to two decimals and
 * enables submit only for a positive amount.
 */
package com.zk.rbchat.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigDecimal;

/**
 * 金额输入框的输入监听：输入时最多保留两位小数，把金额同步显示到显示框（两位小数），
 * 并只在金额大于0时启用提交按钮。
 */
public class InputChangeListener implements TextWatcher
{
	private final EditText amountView;
	private final TextView mirrorView;
	private final TextView submitView;

	/**
	 * @param amountView 金额输入框
	 * @param mirrorView 金额显示框
	 * @param submitView 提交按钮
	 */
	public InputChangeListener(EditText amountView, TextView mirrorView, TextView submitView)
	{
		this.amountView = amountView;
		this.mirrorView = mirrorView;
		this.submitView = submitView;
		// Shows the initial state from the field's current text, treating null text as empty.
		refresh(amountView.getText() == null ? "" : amountView.getText().toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		String text = s.toString();
		// 以"."开头时补0
		if (text.startsWith("."))
		{
			// For example, ".5" becomes "0.5".
			s.insert(0, "0");
			return;
		}
		// 小数部分最多两位
		int dot = text.indexOf('.');
		if (dot >= 0 && text.length() - dot - 1 > 2)
		{
			// For "1.234" the dot is at index 1 and three decimals follow, so everything from
			// index 4 is cut, leaving "1.23".
			s.delete(dot + 3, s.length());
			return;
		}
		refresh(text);
	}

	private void refresh(String text)
	{
		BigDecimal amount = parse(text);
		// ROUND_DOWN truncates rather than rounds: "12.3" shows as "12.30", and empty text as
		// "0.00".
		mirrorView.setText(amount.setScale(2, BigDecimal.ROUND_DOWN).toPlainString());
		submitView.setEnabled(amount.compareTo(BigDecimal.ZERO) > 0);
	}

	private static BigDecimal parse(String text)
	{
		try
		{
			// Text that is not a number, such as "1.2." or "-", counts as zero, which disables
			// submit.
			return text.length() == 0 ? BigDecimal.ZERO : new BigDecimal(text);
		}
		catch (NumberFormatException e)
		{
			return BigDecimal.ZERO;
		}
	}
}
