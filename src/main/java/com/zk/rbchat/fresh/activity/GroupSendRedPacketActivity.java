/*
 * Shows a three-page ViewPager for sending a red packet to the group passed in as "info", with
 * page titles from mTitleList; the third page targets one selected member. init reads the Intent,
 * inflates the three page layouts once and wires each page's inputs. All three submit buttons lead
 * to sendRed, which reads the values from whichever page is showing. sendRed stores those values
 * in shared fields, and the pay-password dialog's callback sends them through
 * HttpUtil.redEnvelopeAdd; the activity finishes when the server reports success. The third page's
 * recipient comes either from the redType 2 preset in init or from the member picker result on
 * request 1020.
 */
package com.zk.rbchat.fresh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.widget.BaseNewActivity;
import com.google.android.material.tabs.TabLayout;
import com.jaeger.library.StatusBarUtil;
import com.renvovan.rbchat.R;
import com.zk.bean.GroupEntityNew;
import com.zk.bean.GroupMemberUser;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.cache.GroupsProvider;
import com.zk.rbchat.fresh.dialog.PayPasswordVerifyDialog;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.utils.InputChangeListener;
import com.zk.rbchat.utils.IntentFactory;

import java.util.ArrayList;
import java.util.List;

public class GroupSendRedPacketActivity extends BaseNewActivity implements View.OnClickListener {


    private TabLayout tab;
    private ViewPager viewPager;

    /**
     * Tab titles, index-aligned with views; getPageTitle reads them by pager position.
     */
    private List<String> mTitleList;
    /**
     * The three page views, built once in init and reused by PagerAdapter; positions 0, 1 and 2
     * match the currentItem branches in sendRed.
     */
    private List<View> views;
    private LayoutInflater inflater;

    private EditText etNum1, etMoney1, etTip1;
    private TextView tvGroupNum1, tvMoney1, tvSubmit1;
    private EditText etNum2, etMoney2, etTip2;
    private TextView tvGroupNum2, tvMoney2, tvSubmit2;
    private EditText etMoney3, etTip3;
    private TextView tvMoney3, tvSubmit3, tvSelect;

    @Override
    public int setInflateId() {
        return R.layout.activity_group_send_redpacket;
    }

    @Override
    public void initToolbar() throws Exception {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    /**
     * Required extra: init dereferences it at once to get gId, so the "info" extra must be
     * present.
     */
    private GroupEntityNew groupEntity;
    private String gId;
    /**
     * Page index to open on; only 2 is acted on, and it both jumps to the third page and presets
     * the recipient from toId/toName.
     */
    private int redType;

    @Override
    public void init() {
        groupEntity = (GroupEntityNew) getIntent().getSerializableExtra("info");
        String toId = getIntent().getStringExtra("toId");
        String toName = getIntent().getStringExtra("toName");
        redType = getIntent().getIntExtra("redType", 0);
        gId = groupEntity.getG_id();

        findViewById(R.id.tv_title_detail).setOnClickListener(v -> {
            Intent intent = new Intent(this, RedPacketRecordActivity.class);
            startActivity(intent);
        });

        tab = findViewById(R.id.tab);
        viewPager = findViewById(R.id.muc_viewpagert_redpacket);


        findViewById(R.id.tv_title_left).setOnClickListener(v -> finish());
        mTitleList = new ArrayList<>();
        mTitleList.add("手气红包");
        mTitleList.add("普通红包");
        mTitleList.add("专属红包");

        inflater = LayoutInflater.from(this);

        views = new ArrayList<>();
        // Inflated without a parent because PagerAdapter.instantiateItem adds each view to the
        // ViewPager itself.
        views.add(inflater.inflate(R.layout.group_redpacket_pager_1, null));
        views.add(inflater.inflate(R.layout.group_redpacket_pager_2, null));
        views.add(inflater.inflate(R.layout.group_redpacket_pager_3, null));

        // Without a pay password the user is sent to ChangePayPasswordActivity and this screen
        // finishes, but finish() does not return, so the rest of init still runs.
        if (!u.isHasPayPwd()) {
            ToastUtils.showShort("请先设置安全密码");
            startActivity(new Intent(GroupSendRedPacketActivity.this, ChangePayPasswordActivity.class));
            GroupSendRedPacketActivity.this.finish();
        }

        //手气
        View view = views.get(0);
        etNum1 = view.findViewById(R.id.etNum1);
        etMoney1 = view.findViewById(R.id.etMoney1);
        etTip1 = view.findViewById(R.id.etTip1);
        tvSubmit1 = view.findViewById(R.id.tvSubmit1);
        tvGroupNum1 = view.findViewById(R.id.tvGroupNum1);
        tvMoney1 = view.findViewById(R.id.tvMoney1);
        tvSubmit1.setOnClickListener(this);
        InputChangeListener click1 = new InputChangeListener(etMoney1, tvMoney1, tvSubmit1);
        etMoney1.addTextChangedListener(click1);
        tvGroupNum1.setText(String.format("本群共%s人", groupEntity.getG_member_count()));

        //普通
        View view2 = views.get(1);
        etNum2 = view2.findViewById(R.id.etNum2);
        etMoney2 = view2.findViewById(R.id.etMoney2);
        etTip2 = view2.findViewById(R.id.etTip2);
        tvSubmit2 = view2.findViewById(R.id.tvSubmit2);
        tvGroupNum2 = view2.findViewById(R.id.tvGroupNum2);
        tvMoney2 = view2.findViewById(R.id.tvMoney2);
        tvSubmit2.setOnClickListener(this);
        InputChangeListener click2 = new InputChangeListener(etMoney2, tvMoney2, tvSubmit2);
        etMoney2.addTextChangedListener(click2);
        tvGroupNum2.setText(String.format("本群共%s人", groupEntity.getG_member_count()));

        //专属
        View view3 = views.get(2);
        etMoney3 = view3.findViewById(R.id.etMoney3);
        etTip3 = view3.findViewById(R.id.etTip3);
        tvMoney3 = view3.findViewById(R.id.tvMoney3);
        tvSubmit3 = view3.findViewById(R.id.tvSubmit3);
        tvSubmit3.setOnClickListener(this);
        tvSelect = view3.findViewById(R.id.tvSelect);
        InputChangeListener click3 = new InputChangeListener(etMoney3, tvMoney3, tvSubmit3);
        etMoney3.addTextChangedListener(click3);
        tvSelect.setOnClickListener(v -> {
            // Opens the member picker with the literal 8, the group id and whether the current
            // user owns the group, looked up at click time; the choice comes back in
            // onActivityResult under request code 1020.
            Intent intent = IntentFactory.createGroupMemberActivityIntent(GroupSendRedPacketActivity.this, 8
                    , gId, GroupsProvider.isGroupOwner(MyApplication.getInstance(GroupSendRedPacketActivity.this).getIMClientManager().getGroupsProvider()
                            .getGroupInfoByGid(gId).getG_owner_user_uid()), null);
            ActivityCompat.startActivityForResult(GroupSendRedPacketActivity.this, intent, 1020, null);
        });

        // The adapter is attached before setCurrentItem below, so the jump to page redType has
        // pages to land on.
        viewPager.setAdapter(new PagerAdapter());
        tab.setupWithViewPager(viewPager);
        //预设专属红包的接收人
        if (redType == 2) {
            selectUser = new GroupMemberUser();
            selectUser.setG_id(groupEntity.getG_id());
            selectUser.setUser_uid(toId);
            selectUser.setNickname(toName);
            tvSelect.setText(selectUser.getNickname());
            viewPager.setCurrentItem(redType);
        }
    }

    @Override
    public void onClick(View view) {
        // One handler serves all three buttons; sendRed decides what to send from the pager's
        // current page, not from which button was tapped.
        switch (view.getId()) {
            case R.id.tvSubmit1:
            case R.id.tvSubmit2:
            case R.id.tvSubmit3:
                sendRed();
                break;
        }
    }


    /**
     * Filled by sendRed and read later by the password dialog's callback; exclusiveUid is assigned
     * only on the third page, so otherwise it keeps its previous value (initially empty).
     */
    private String type = "";
    private String num = "";
    private String title = "";
    /**
     * No shown code changes cover, so every request sends "0".
     */
    private String cover = "0";
    private String money = "";
    private String exclusiveUid = "";

    private void sendRed() {
        // Example: on the second page (currentItem 1) type becomes "1", and num and money are read
        // from etNum2 and etMoney2. Values are passed on as the raw typed strings, with no parsing
        // here.
        int currentItem = viewPager.getCurrentItem();
        if (currentItem == 0) {
            type = "2";
            num = etNum1.getText().toString();
            // An empty tip falls back to the field's hint text, so the title sent is the hint
            // unless the user typed something.
            title = (StringUtils.isEmpty(etTip1.getText().toString()) ? etTip1.getHint() : etTip1.getText()).toString();
            money = etMoney1.getText().toString();
        } else if (currentItem == 1) {
            type = "1";
            num = etNum2.getText().toString();
            title = (StringUtils.isEmpty(etTip2.getText().toString()) ? etTip2.getHint() : etTip2.getText()).toString();
            money = etMoney2.getText().toString();
        } else if (currentItem == 2) {
            type = "3";
            // The third page has no count field; it always sends a count of "1".
            num = "1";
            title = (StringUtils.isEmpty(etTip3.getText().toString()) ? etTip3.getHint() : etTip3.getText()).toString();
            money = etMoney3.getText().toString();
            // Checked after the fields are read but before the dialog is built, so without a
            // recipient nothing is sent.
            if (selectUser == null) {
                ToastUtils.showShort("请选择指定人");
                return;
            }
            exclusiveUid = selectUser.getUser_uid();
        }

        PayPasswordVerifyDialog dialog = new PayPasswordVerifyDialog(this);
        dialog.setAction("发红包");
        dialog.setMoney(money + "元");
        dialog.setOnInputFinishListener(payPwd -> {
            //关闭键盘
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard using the window token of the view that has focus in the dialog,
            // after the password is entered.
            manager.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            HttpUtil.redEnvelopeAdd(u.getUser_uid(), gId, "2", title, cover, money, num, type, exclusiveUid, payPwd, Tag, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String obj) {
                    // Only success closes the screen; a failed request leaves the user on the page
                    // to retry.
                    GroupSendRedPacketActivity.this.finish();
                }
            });
        });
        // Any exception from show() is swallowed, so the activity keeps running without a dialog.
        try {
            dialog.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Null until it is preset for redType 2 or chosen in the picker; sendRed refuses to send from
     * the third page while it is null.
     */
    private GroupMemberUser selectUser;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; any non-null data returned for request 1020 replaces the
        // current recipient and its label.
        if (requestCode == 1020) {
            if (data != null) {
                selectUser = (GroupMemberUser) data.getSerializableExtra("selected_user");
                tvSelect.setText(selectUser.getNickname());
            }
        }
    }

    /**
     * Serves the prebuilt views: instantiateItem adds the view at a position and returns that same
     * view as the page key, isViewFromObject compares by identity, destroyItem removes it again,
     * and saveState returns null so no adapter state is kept.
     */
    private class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @NonNull
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewGroup) container).addView(views.get(position));
            return views.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

    }
}
