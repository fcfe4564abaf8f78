/*
 * Horizontal search bar whose layout is inflated into this LinearLayout. One TextWatcher drives
 * both the clear button's visibility and the OnQueryTextListener, so typing, setKeyword and the
 * clear button all report through the same path.
 */
package com.selsatec.android.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.renvovan.rbchat.databinding.SearchInputViewBinding;

/**
 * 搜索输入框（布局search_input_view）：一个输入框加一个清除按钮。输入内容每次变化都会通知
 * {@link OnQueryTextListener}；有内容时显示清除按钮，点击它清空输入。
 */
public class SearchInputView extends LinearLayout
{
	private SearchInputViewBinding binding;
	private OnQueryTextListener onQueryTextListener = null;

	public SearchInputView(Context context)
	{
		super(context);
		init(context);
	}

	public SearchInputView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	private void init(Context context)
	{
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// The binding is inflated with this view as parent, so its views become children of this
		// layout.
		binding = SearchInputViewBinding.inflate(LayoutInflater.from(context), this);

		// The button is hidden at first because the field starts empty; afterTextChanged shows it
		// once there is text.
		binding.searchInputViewCancelSearch.setVisibility(View.GONE);
		// Clearing with setText("") triggers afterTextChanged, which hides the button and reports
		// an empty keyword.
		binding.searchInputViewCancelSearch.setOnClickListener(v -> binding.searchInputViewEditText.setText(""));
		binding.searchInputViewEditText.addTextChangedListener(new TextWatcher()
		{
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
				// Runs after every edit. For example, typing "a" shows the button and reports "a";
				// deleting it hides the button and reports "".
				binding.searchInputViewCancelSearch.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
				// The listener is read on each change, so it may be set after construction, but
				// changes made before that are not reported.
				if (onQueryTextListener != null)
					onQueryTextListener.onQueryTextChange(s.toString());
			}
		});
	}

	/**
	 * 输入框。
	 */
	public EditText getEditView()
	{
		return binding.searchInputViewEditText;
	}

	/**
	 * 设置输入框中的关键字（会通知监听器），光标移到末尾。
	 */
	public void setKeyword(String keyword)
	{
		binding.searchInputViewEditText.setText(keyword);
		// Moves the cursor to the end of the new text; by then setText has already notified the
		// listener.
		binding.searchInputViewEditText.setSelection(binding.searchInputViewEditText.length());
	}

	public void setOnQueryTextListener(OnQueryTextListener listener)
	{
		this.onQueryTextListener = listener;
	}

	/**
	 * 输入内容变化的监听器。
	 */
	public interface OnQueryTextListener
	{
		/**
		 * @param keyword 当前输入的全部内容（可能为空串）
		 */
		void onQueryTextChange(String keyword);
	}
}
