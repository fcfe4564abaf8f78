/*
 * Runs a keyword search across a list of SearchableContent modules off the main thread and shows
 * the results as one flat RecyclerView list. doSearch stamps each request with searchSeq and runs
 * every module in order on a single background thread. It then posts the collected results back
 * through mainHandler, where showResult turns them into Row objects for ResultAdapter. Category
 * and more rows are plain TextViews built here, while result rows are created, bound and clicked
 * through the module that produced them. refreshStateViews chooses between the hint, the no-data
 * panel and the list from showingResult and the adapter's row count.
 */
package com.zk.rbchat.logic.search.impl;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsatec.android.widget.WidgetUtils;
import com.renvovan.rbchat.R;
import com.zk.rbchat.logic.search.content.SearchableContent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 搜索结果界面（放在搜索Activity的contentLayout中）。
 * <p>
 * 每次搜索都在后台线程中依次执行各个搜索模块（{@link SearchableContent}）的搜索
 * （聊天记录的搜索是同步的网络请求，不能在主线程中执行），然后在主线程中按模块分组显示：
 * 每组先是分类标题，再是结果行（未要求显示完整结果时最多显示
 * {@link SearchableContent#RESULT_LIST_ITEM_DEFAULT_SHOW_COUNT}行），结果更多时最后是“更多”行。
 * 所有模块都没有结果时显示“无数据”提示；清空搜索时恢复显示说明文字。
 */
public class SearchImplFragment extends Fragment
{
	private final static String TAG = SearchImplFragment.class.getSimpleName();

	/** 行类型：分类标题 */
	private final static int VIEW_TYPE_CATEGORY = 1;
	/** 行类型：“更多” */
	private final static int VIEW_TYPE_MORE = 2;

	/** 执行搜索的后台线程（按顺序执行，新的搜索排在旧的之后） */
	private final ExecutorService searchExecutor = Executors.newSingleThreadExecutor();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/** 每次搜索或清空时加一，用于丢弃已过时的搜索结果 */
	private int searchSeq = 0;

	private View descLL;
	private TextView descTextView;
	private View nodataLL;
	private RecyclerView recyclerView;

	private final ResultAdapter adapter = new ResultAdapter();

	/** 说明文字（视图创建前设置的也会在创建后显示） */
	private String hint = null;
	/** 当前显示状态：true表示已有一次搜索的结果（有或无数据），false表示显示说明文字 */
	private boolean showingResult = false;

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.search_result_fragment, container, false);
		descLL = view.findViewById(R.id.search_result_fragment_descLL);
		descTextView = view.findViewById(R.id.search_result_fragment_descTextView);
		nodataLL = view.findViewById(R.id.search_result_fragment_nodataLL);
		recyclerView = view.findViewById(R.id.search_result_fragment_recyclerView);

		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setAdapter(adapter);

		// hint may have been set by updateHint before the view existed; applying it here also
		// restores it when the view is recreated.
		if(hint != null)
			descTextView.setText(hint);
		// The adapter outlives the view, so recomputing visibility here shows the last results or
		// the hint again after the view is recreated.
		refreshStateViews();
		return view;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// View fields are cleared so that view work is skipped while no view exists:
		// refreshStateViews tests descLL and updateHint tests descTextView.
		descLL = null;
		descTextView = null;
		nodataLL = null;
		recyclerView = null;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// shutdownNow interrupts a running search and drops queued ones once the fragment itself
		// is destroyed.
		searchExecutor.shutdownNow();
	}

	/**
	 * 设置说明文字（如“支持搜索好友、群组”）。
	 */
	public void updateHint(String hint)
	{
		this.hint = hint;
		if(descTextView != null)
			descTextView.setText(hint);
	}

	/**
	 * 用关键词在各个搜索模块中搜索并显示结果。
	 *
	 * @param keyword 关键词
	 * @param searchableContents 要搜索的模块
	 */
	public void doSearch(final String keyword, List<SearchableContent> searchableContents)
	{
		// The sequence number is captured before the work is queued. A later doSearch or
		// clearResult changes searchSeq, and the check on the main thread then drops this result.
		final int seq = ++searchSeq;
		// The module list is copied, so the caller can change its own list while the background
		// task iterates.
		final List<SearchableContent> contents = new ArrayList<>(searchableContents);

		searchExecutor.execute(() -> {
			final List<List> resultsOfContents = new ArrayList<>();
			for(SearchableContent sc : contents)
			{
				List result = null;
				try
				{
					// Each module's isShowAllResult decides whether it returns a full or a short
					// list; a module that throws is logged and then treated like one that found
					// nothing.
					result = sc.doSearch(keyword, sc.isShowAllResult());
				}
				catch (Exception e)
				{
					Log.w(TAG, "搜索模块【" + sc.getCategory() + "】搜索“" + keyword + "”时出错了：" + e.getMessage(), e);
				}
				// A null is still added for a failed module so that resultsOfContents stays
				// index-aligned with contents. For example, with modules [friends, groups,
				// messages] and groups throwing, the list is [r0, null, r2] and showResult skips
				// only the groups section.
				resultsOfContents.add(result);
			}

			// Results are handed to the main thread because the adapter and the views are touched
			// there.
			mainHandler.post(() -> {
				// 已有更新的搜索或已清空时，本次结果作废
				if(seq != searchSeq)
					return;
				showResult(contents, resultsOfContents);
			});
		});
	}

	/**
	 * 清空搜索结果，恢复显示说明文字。
	 */
	public void clearResult()
	{
		// Bumping the sequence makes any search still running discard its result instead of
		// overwriting the cleared state.
		searchSeq++;
		adapter.setRows(new ArrayList<Row>());
		showingResult = false;
		refreshStateViews();
	}

	private void showResult(List<SearchableContent> contents, List<List> resultsOfContents)
	{
		ArrayList<Row> rows = new ArrayList<>();
		for(int i = 0; i < contents.size(); i++)
		{
			SearchableContent sc = contents.get(i);
			List result = resultsOfContents.get(i);
			// Modules with no results or failed results get no category row. If every module is
			// skipped, rows stays empty and the no-data panel is shown.
			if(result == null || result.isEmpty())
				continue;

			rows.add(Row.category(sc));

			boolean showAll = sc.isShowAllResult();
			// Suppose there are 5 results and a default show count below 5: only that many item
			// rows are added, followed by a more row. In show-all mode all 5 rows are added and no
			// more row follows.
			int count = showAll ? result.size()
					: Math.min(result.size(), SearchableContent.RESULT_LIST_ITEM_DEFAULT_SHOW_COUNT);
			for(int j = 0; j < count; j++)
				rows.add(Row.item(sc, result.get(j)));

			if(!showAll && result.size() > count)
				rows.add(Row.more(sc));
		}

		adapter.setRows(rows);
		showingResult = true;
		refreshStateViews();
	}

	private void refreshStateViews()
	{
		// No view yet, or the view was destroyed; onCreateView calls this again once a view
		// exists.
		if(descLL == null)
			return;
		boolean hasRows = adapter.getItemCount() > 0;
		// While the hint is showing, only descLL is visible. After a search the list is shown if
		// it has rows, otherwise the no-data panel.
		descLL.setVisibility(showingResult ? View.GONE : View.VISIBLE);
		nodataLL.setVisibility(showingResult && !hasRows ? View.VISIBLE : View.GONE);
		recyclerView.setVisibility(hasRows ? View.VISIBLE : View.GONE);
	}

	/**
	 * 结果列表中的一行。
	 */
	private static class Row
	{
		final int kind;
		final SearchableContent content;
		final Object item;

		private Row(int kind, SearchableContent content, Object item)
		{
			this.kind = kind;
			this.content = content;
			this.item = item;
		}

		static Row category(SearchableContent content)
		{
			return new Row(VIEW_TYPE_CATEGORY, content, null);
		}

		static Row more(SearchableContent content)
		{
			return new Row(VIEW_TYPE_MORE, content, null);
		}

		static Row item(SearchableContent content, Object item)
		{
			return new Row(0, content, item);
		}

		int getViewType()
		{
			// Kind 0 marks a result row, whose view type comes from its module. Modules must
			// therefore report view types other than 1 and 2, or their rows would be built as text
			// rows.
			return kind != 0 ? kind : content.getViewType();
		}
	}

	/**
	 * 分类标题行和“更多”行（视图由代码创建）。
	 */
	private static class TextRowHolder extends RecyclerView.ViewHolder
	{
		final TextView textView;

		TextRowHolder(TextView textView)
		{
			super(textView);
			this.textView = textView;
		}
	}

	private class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
	{
		private ArrayList<Row> rows = new ArrayList<>();

		void setRows(ArrayList<Row> rows)
		{
			this.rows = rows;
			notifyDataSetChanged();
		}

		@Override
		public int getItemCount()
		{
			return rows.size();
		}

		@Override
		public int getItemViewType(int position)
		{
			return rows.get(position).getViewType();
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
		{
			if(viewType == VIEW_TYPE_CATEGORY || viewType == VIEW_TYPE_MORE)
			{
				TextView tv = new TextView(parent.getContext());
				tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
						, ViewGroup.LayoutParams.WRAP_CONTENT));
				int p = WidgetUtils.dip2px(parent.getContext(), 10);
				tv.setPadding(p, p, p, p);
				if(viewType == VIEW_TYPE_CATEGORY)
				{
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
					tv.setTextColor(Color.GRAY);
				}
				else
				{
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
					tv.setTextColor(Color.parseColor("#FF2F70F1"));
				}
				return new TextRowHolder(tv);
			}

			// 结果行由该类结果所属的搜索模块创建
			for(Row r : rows)
			{
				if(r.kind == 0 && r.content.getViewType() == viewType)
					return r.content.onCreateViewHolder(SearchImplFragment.this, parent, viewType);
			}
			throw new IllegalStateException("没有能创建viewType=" + viewType + "的搜索模块");
		}

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
		{
			final Row row = rows.get(position);
			switch (row.kind)
			{
				case VIEW_TYPE_CATEGORY:
					((TextRowHolder) holder).textView.setText(row.content.getCategory());
					// Holders are recycled between category and more rows, so the category row
					// clears any click listener a more row left behind.
					holder.itemView.setOnClickListener(null);
					break;
				case VIEW_TYPE_MORE:
					((TextRowHolder) holder).textView.setText("更多" + row.content.getCategory());
					holder.itemView.setOnClickListener(v -> row.content.doClickMore(SearchImplFragment.this, v));
					break;
				default:
					row.content.onBind(SearchImplFragment.this, holder, row.item, row.content.isShowAllResult());
					// The lambda captures this bind's row, so a click goes to the module and item
					// currently shown in this holder.
					holder.itemView.setOnClickListener(v -> row.content.doClick(SearchImplFragment.this, holder, v, row.item));
					break;
			}
		}
	}
}
