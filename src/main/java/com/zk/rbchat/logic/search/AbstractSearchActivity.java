/*
 * Hosts a search screen. A SearchInputView feeds keywords to a SearchImplFragment placed in
 * contentLayout, which searches the SearchableContent modules that a subclass adds through
 * setupSearchableContentsImpl. Three Intent extras set the starting state: a keyword entered
 * automatically, whether each module shows all results, and whether the input keeps focus.
 * initViews runs the setup in a fixed order (input view, fragment, modules, delayed auto-search)
 * because later steps use fields set by earlier ones. initSearch can show shortcuts to one
 * friend's image and file records.
 */
package com.zk.rbchat.logic.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.StringUtils;
import com.selsatec.android.widget.ActivityRoot;
import com.selsatec.android.widget.SearchInputView;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.epc.common.util.CommonUtils;
import com.renvovan.rbchat.R;
import com.zk.rbchat.logic.search.content.SearchableContent;
import com.zk.rbchat.logic.search.impl.SearchImplFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractSearchActivity extends ActivityRoot {
    /** Intent中传递搜索关键字的key */
    public final static String INTENT_KEY_KEYWORD = "keyword";
    /**
     * Extra key for the flag copied into each module's setShowAllResult.
     */
    public final static String INTENT_KEY_SHOWALLRESULT = "showAllResult";
    /**
     * Extra key for whether the input keeps focus; see focusSearchView.
     */
    public final static String INTENT_KEY_AUTOFOCUSSEARCHINPUTVIEW = "autoFocusSearchInputView";

    private SearchImplFragment searchImplFragment = null;
    private SearchInputView searchInputView = null;
    /**
     * Filled by the subclass during setupSearchableContents; the same list goes with every
     * doSearch call.
     */
    private List<SearchableContent> searchableModules = new ArrayList<>();

    /** intent中传过来的要search的关键字值 */
    protected String keywordFromIntent = null;
    /** intent中传过来的是够展开查看全部结果的标识 */
    protected boolean showAllResultFromIntent = false;
    /** intent中传过来的搜索输入框文本是否自动获取焦点的标识 */
    protected boolean autoFocusFromIntent = true;
    private TextView img;
    private TextView file;
    private LinearLayout llSearch;

    @Override
    protected void onPause() {
        super.onPause();

        // Drops focus and hides the soft keyboard whenever the screen pauses.
        focusSearchView(false);
    }

    @Override
    protected void initDataFromIntent() {
        keywordFromIntent = getIntent().getStringExtra(INTENT_KEY_KEYWORD);
        showAllResultFromIntent = getIntent().getBooleanExtra(INTENT_KEY_SHOWALLRESULT, false);
        // Defaults to true, so without the extra the input keeps its default focus.
        autoFocusFromIntent = getIntent().getBooleanExtra(INTENT_KEY_AUTOFOCUSSEARCHINPUTVIEW, true);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.search_activity);

        searchInputView = (SearchInputView) findViewById(R.id.search_input_toolbar_search_input_view);

        // setupSearchView must come first because it reads autoFocusFromIntent, and the fragment
        // must exist before setupSearchableContents posts its hint update.
        setupSearchView();
        setupSearchFragment();
        setupSearchableContents(searchableModules);

        layzyAutoSearch();

        // These views are looked up only here, so initSearch works only after initViews has run.
        img = (TextView)findViewById(R.id.img);
        llSearch = (LinearLayout)findViewById(R.id.llSearch);
        file = (TextView)findViewById(R.id.file);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.search_input_toolbar_cancel_input).setOnClickListener(view -> finish());
    }

    /**
     * A null or empty uid changes nothing. A non-empty uid shows the shortcut row and wires its
     * two buttons to open the image/video and file record screens under the "friendUIDForInit"
     * extra that both screens read.
     */
    public void initSearch(String msgUserUid) {
        if (!StringUtils.isEmpty(msgUserUid)) {
            llSearch.setVisibility(View.VISIBLE);
            img.setOnClickListener(view -> {
                startActivity(new Intent(this, ChatRecordImgAndVideoActivity.class)
                        .putExtra("friendUIDForInit", msgUserUid));
            });
            file.setOnClickListener(view -> {
                startActivity(new Intent(this, ChatRecordFileActivity.class)
                        .putExtra("friendUIDForInit", msgUserUid));
            });
        }
    }

    /** 如果keywordFromIntent不为空，则愉悦的自动搜索 */
    private void layzyAutoSearch() {
        if(!TextUtils.isEmpty(keywordFromIntent)) {
            // Posting defers setting the keyword until after initViews has returned.
            new Handler().post(() -> {
                searchInputView.setKeyword(keywordFromIntent);
            });
        }
    }

    /** 初始化搜索输入框SearchView */
    private void setupSearchView() {
        // Each query string reported by the input view goes to doSearch.
        searchInputView.setOnQueryTextListener(this::doSearch);

        // 是否自动获取焦点
        focusSearchView(autoFocusFromIntent);
    }

    protected void setupSearchFragment() {
        searchImplFragment = new SearchImplFragment();
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().replace(R.id.contentLayout, searchImplFragment).commit();
    }

    /**
     * Final, so every subclass gets the shared steps: the subclass fills the list, then each
     * module receives the show-all flag and the hint is built from the categories. For categories
     * A and B the hint reads "支持搜索A、B".
     */
    protected final void setupSearchableContents(List<SearchableContent> contentList) {
        setupSearchableContentsImpl(contentList);

        if(contentList != null && contentList.size() > 0) {
            StringBuilder s = new StringBuilder("");

            for (int i = 0; i < contentList.size(); i++) {
                SearchableContent sc = contentList.get(i);
                sc.setShowAllResult(showAllResultFromIntent);

                s.append(sc.getCategory());

                // No separator after the last category, so a single module yields just its name.
                if (i != (contentList.size() - 1)) {
                    s.append("、");
                }
            }

            // 更新Hit信息
            new Handler().post(() -> {
                // Posted rather than called directly, so the update runs after the current setup
                // has finished.
                searchImplFragment.updateHint("支持搜索" + s);
            });
        }
    }

    protected abstract void setupSearchableContentsImpl(List<SearchableContent> contentList);

    /**
     * A null or empty keyword clears the results instead of searching, so deleting the input
     * resets the list.
     */
    protected void doSearch(String keyword) {
        if(!CommonUtils.isStringEmpty(keyword)) {
            searchImplFragment.doSearch(keyword, searchableModules);
        }else {
            searchImplFragment.clearResult();
        }
    }

    /**
     * Only false acts: it hides the soft keyboard for the focused view and clears the edit view's
     * focus; true leaves focus as it is.
     */
    private void focusSearchView(boolean autoFocus) {
        if(!autoFocus) {
            // 不获取焦点
            WidgetUtils.hideInputMethod(this, this.getCurrentFocus());
            searchInputView.getEditView().clearFocus();
        } else {
            // 默认是获取焦点的，这里不用特别去获取焦点
        }
    }
}
