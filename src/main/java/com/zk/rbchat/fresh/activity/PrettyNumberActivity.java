/*
 * Hosts a two-tab screen for pretty numbers: tab 0 holds an IDFragment and tab 1 a GroupIDFragment
 * that receives the group info passed in the intent. init reads the local user and the starting
 * tab from the intent, and sends the user to the pay-password screen if none is set. It then
 * builds the pager and selects and styles the starting tab. Tab taps go through initPager and
 * swipes go through the page change listener. Both give the selected title bold 18sp text with its
 * indicator shown, and the other title normal 16sp text.
 */
package com.zk.rbchat.fresh.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.widget.BaseNewActivity;
import com.jaeger.library.StatusBarUtil;
import com.renvovan.rbchat.R;
import com.zhongjh.albumcamerarecorder.widget.NoScrollViewPager;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.fresh.fragment.GroupIDFragment;
import com.zk.rbchat.fresh.fragment.IDFragment;

import java.util.ArrayList;

public class PrettyNumberActivity extends BaseNewActivity implements View.OnClickListener {
    private TextView tv_id,tv_group;
    private View view_id,view_group;
    private NoScrollViewPager vp;
    private ArrayList<Fragment> pagers=new ArrayList<Fragment>();
    private ViewAdapter adapter;
    private RosterElementEntityNew localUser = null;

    private ImageView back;

    /**
     * Starting tab from the "type" extra: 0 for the ID tab, 1 for the group tab; any other value
     * leaves both titles in the unselected style.
     */
    private int type = 0;
    /**
     * Handed unchanged to GroupIDFragment.newInstance when the pager is built.
     */
    private String groupInfoForInit;//群组信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 沉浸式状态栏
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void init() throws Exception {
        localUser = MyApplication.getInstance(this).getIMClientManager().getLocalUserInfo();
        type = getIntent().getIntExtra("type", 0);
        groupInfoForInit = getIntent().getStringExtra("groupInfoForInit");

        checkHasPayPassword();
        initEvent();
        // initEvent must run before initPager, because initPager reads vp and the tab views that
        // initEvent binds. The change listener is attached only afterwards, so the first styling
        // comes from initPager alone.
        initPager(type);
        //切换
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }
            @Override
            public void onPageSelected(int i) {
                // Resets both titles to the unselected look, then restyles the one for page i;
                // here the hidden indicator is set to GONE, while initPager uses INVISIBLE.
                tv_group.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_id.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                view_id.setVisibility(View.GONE);
                view_group.setVisibility(View.GONE);
                tv_group.setTextSize(16);
                tv_id.setTextSize(16);
                switch (i) {
                    case 0:
                        tv_id.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tv_id.setTextSize(18);
                        view_id.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        tv_group.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tv_group.setTextSize(18);
                        view_group.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void checkHasPayPassword() {
        // Without a pay password the user gets a toast, is sent to ChangePayPasswordActivity, and
        // this activity is finished.
        if (!localUser.isHasPayPwd()){
            ToastUtils.showShort("请先设置安全密码");
            Intent changePayPasswordActivity = new Intent(this, ChangePayPasswordActivity.class);
            startActivity(changePayPasswordActivity);
            finish();
        }
    }

    private void initEvent() {
        back = findViewById(R.id.back);
        tv_id =findViewById(R.id.tv_id);
        tv_group =findViewById(R.id.tv_group);
        view_id =findViewById(R.id.view_id);
        view_group =findViewById(R.id.view_group);
        vp =findViewById(R.id.vp);


        // Pages must be in the list before setAdapter, because the adapter reads the list for both
        // its count and its items. Index 0 is the ID page and index 1 the group page, matching the
        // tab numbers used by initPager and onClick.
        pagers.add(new IDFragment());
        pagers.add(GroupIDFragment.newInstance(groupInfoForInit));

        adapter = new ViewAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);
        back.setOnClickListener(this);
        tv_id.setOnClickListener(this);
        tv_group.setOnClickListener(this);
    }

    @Override
    public void initToolbar() throws Exception {

    }

    @Override
    public int setInflateId() {
        return R.layout.yiyu_activity_prettynumber;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.tv_id:
                initPager(0);
                break;
            case R.id.tv_group:
                initPager(1);
                break;

        }
    }

    /**
     * Serves the prebuilt fragments from pagers instead of creating new ones, so the page count is
     * the list size, two here.
     */
    private class ViewAdapter extends FragmentPagerAdapter {
        public ViewAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int i) {
            return pagers.get(i);
        }
        @Override
        public int getCount() {
            return pagers.size();
        }
    }
    /**
     * Moves the pager to the given page and styles the titles; once the listener is attached,
     * setCurrentItem to a different page also fires onPageSelected. Example: type 1 makes the
     * group title bold at 18sp with view_group visible, and the ID title normal at 16sp.
     */
    public void initPager(int type){
        vp.setCurrentItem(type);
        tv_id.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_group.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_id.setTextSize(16);
        tv_group.setTextSize(16);
        view_id.setVisibility(View.INVISIBLE);
        view_group.setVisibility(View.INVISIBLE);
        switch (type) {
            case 0:
                tv_id.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_id.setTextSize(18);
                view_id.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv_group.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_group.setTextSize(18);
                view_group.setVisibility(View.VISIBLE);
                break;
        }
    }

}
