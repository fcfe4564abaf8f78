package com.zk.rbchat.logic.search.content;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selsatec.android.widget.WidgetUtils;

import java.util.List;

/**
 * 抽象的可搜索“内容”项，负责某一类结果（如“聊天记录”、“好友”、“群组”）的搜索、
 * 视图创建与渲染以及点击事件处理。
 *
 * @param <R> 结果项实体类型
 * @param <V> 结果项的ViewHolder类型
 */
public abstract class SearchableContent<R, V extends RecyclerView.ViewHolder>
{
    /** “查看结果”列表项默认显示数量 */
    public final static int RESULT_LIST_ITEM_DEFAULT_SHOW_COUNT = 3;

    /**
     * Overwritten by doSearch on every search; onBind and the "more" intents read it, so it always
     * holds the last keyword searched.
     */
    protected String currentKeyword = null;
    
    /** 是否显示完整结果列表，默认否 */
    protected boolean showAllResult = false;
    
    /**
     * Final so that every subclass click hides the keyboard before its own logic runs.
     */
    public final void doClick(Fragment fragment, V v, View view, R resultRow)
    {
        // 点击导航条目时，隐藏输入键盘
        WidgetUtils.hideInputMethod(fragment.getActivity(), view);
        // 执行具体的点击事件逻辑
        doClickImpl(fragment, v, view, resultRow);
    }
    
    public final void doClickMore(Fragment fragment, View view)
    {
        // 点击导航条目时，隐藏输入键盘
        WidgetUtils.hideInputMethod(fragment.getActivity(), view);
        // 执行具体“更多”事件逻辑
        doClickMoreImpl(fragment, view);
    }
    
    /**
     * 执行搜索操作。
     * <p>
     * 本方法将默认对currentKeyword做设置。
     * 
     * @param keyword 关键字
     * @param showAllResult 是否显示完整结果列表
     * @return
     */
    public final List<R> doSearch(String keyword, boolean showAllResult)
    {
        // Stored before searching, so binding and "more" clicks see this keyword even if
        // doSearchImpl throws.
        this.currentKeyword = keyword;
        return doSearchImpl(keyword, showAllResult);
    }
    
    /**
     * 获取onBindViewHolder()方法中的ViewHolder的viewType。
     * @return
     */
    public abstract int getViewType();
    
    /**
     * 视图创建。
     * <p>
     * 参见：RecyclerView.Adapter.onCreateViewHolder()方法。
     *
     * @param parent
     * @param viewType
     * @return
     */
    public abstract V onCreateViewHolder(Fragment fragment, ViewGroup parent, int viewType);
    
    /**
     * 视图渲染。
     * <p>
     * 参见：RecyclerView.Adapter.onBindViewHolder()方法。
     * 
     * @param holder
     * @param item
     */
    public abstract void onBind(Fragment fragment, V holder, R item, boolean showAllResult);

    /**
     * 搜索栏列表中的行项事件处理逻辑。
     *
     * @param holder
     * @param view
     *            点击的视图控件。
     * @param resultRow
     */
    public abstract void doClickImpl(Fragment fragment, V holder, View view, R resultRow);
    
    /**
     * 搜索栏列表中的行项="更多"事件处理逻辑。
     * <p>
     * 比如：此方法可用于跳到这个分类中的“查看全部匹配（搜索结果）”界面。
     *
     * @param view
     */
    public abstract void doClickMoreImpl(Fragment fragment, View view);

    /**
     * 执行搜索。
     *
     * @param keyword
     * @param showAllResult 是否显示完整结果列表
     * @return
     */
    public abstract List<R> doSearchImpl(String keyword, boolean showAllResult);
    
    /**
     * 获取此行的类别。
     *
     * @return
     */
    public abstract String getCategory();

    public boolean isShowAllResult() {
        return showAllResult;
    }

    /**
     * doSearch never changes this field; its showAllResult argument is passed straight to
     * doSearchImpl. Returns this to allow chaining.
     */
    public SearchableContent<R, V> setShowAllResult(boolean showAllResult) {
        this.showAllResult = showAllResult;
        return this;
    }
}
