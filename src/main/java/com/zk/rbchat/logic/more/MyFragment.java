/*
 * Builds the "my" tab screen. initViews inflates the layout, caches its views, shows ll1, hides
 * ll2 and fills a 14-entry grid menu. initListeners wires tiles, texts and rows to other screens:
 * most open WebViewPayActivity with a page URL, the user's token and a title, and the rest start
 * native activities or a customer-service chat. The currentUser field is shared state:
 * refreshDatas reloads it on every onResume and paints name, ID, badges and avatar, and later
 * clicks read it. A nested async task asks the server for a newer APK and offers an update dialog.
 */
package com.zk.rbchat.logic.more;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.selsatec.android.AutoUpdateDaemon;
import com.selsatec.android.widget.BaseFragment;
import com.selsatec.android.widget.DataLoadingAsyncTask2;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.AlertDialog;
import com.selsatec.framework.dto.DataFromServer;
import com.renvovan.rainbowchat.common.dto.AutoUpdateInfoFromServer;
import com.renvovan.rbchat.R;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.fresh.activity.MineCollectActivity;
import com.zk.rbchat.fresh.activity.Report2Activity;
import com.zk.rbchat.fresh.activity.SetZiDongHuiFuActivity;
import com.zk.rbchat.fresh.activity.SysSettingActivity;
import com.zk.rbchat.fresh.activity.WalletActivity;
import com.zk.rbchat.fresh.activity.WebViewPayActivity;
import com.zk.rbchat.fresh.adapter.MyServiceAdapter;
import com.zk.rbchat.logic.alarm.AlarmsFragment;
import com.zk.rbchat.logic.main.loginimpl.LoginHelper;
import com.zk.rbchat.logic.more.avatar.AvatarHelper;
import com.zk.rbchat.network.http.HttpRestHelper;
import com.zk.rbchat.utils.GlideUtil;
import com.zk.rbchat.utils.OtherUtil;
import com.zk.rbchat.widget.MyGridView;

/**
 * @description：描述：我的Tab
 */
public class MyFragment extends BaseFragment {

    /**
     * Log tag for warnings and errors from refreshDatas and the version-check task.
     */
    private final static String TAG = MyFragment.class.getSimpleName();

    /** 用于跳转到{@link UserActivity}的请求码 */
    public final static int REQUEST_CODE_FOR_GO_TO_USER$ACTIVITY = 1;

    private ViewGroup currentUserBtn = null;
    private LinearLayout aboutUsBtn = null;

    private TextView walletBtn = null;

    private ImageView ivVip;
    private ImageView ivLiang;

    private LinearLayout tvInfo2;
    private LinearLayout tvCollect2;
    private LinearLayout tvCollect;

    //客服
    private LinearLayout llCustomer;

    //系统设置
    private LinearLayout llSetting;

    //意见反馈
    private LinearLayout llFeedback;

    private TextView ivZiDongHuiFu;

    //卡券回收
    private TextView tvCardRoll;

    //我的动态
    private TextView tvDynamic;

    private RelativeLayout rlWdct;
    private RelativeLayout rlKtpc;

    private TextView userName;
    /**
     * Holds the name view's original colors, read right after inflation before any VIP tint.
     * refreshDatas puts them back for non-VIP users, because the view keeps whatever color an
     * earlier resume applied.
     */
    private ColorStateList userNameDefaultColor;
    private TextView tvInfo;
    private TextView tvId;

    private ImageView viewlocalUserAvatar = null;

    /**
     * Reassigned from lu() in refreshDatas, the avatar click and onActivityResult. The other click
     * handlers read its token, kefu value and account number from whatever the last assignment
     * left.
     */
    private RosterElementEntityNew currentUser;

    /**
     * Visibility of these two containers is set only in initViews: ll1 shown, ll2 gone.
     */
    private LinearLayout ll1, ll2;

    private MyServiceAdapter myServiceAdapter;
    private MyGridView gvMyService;

    /**
     * Parallel menu arrays written in the same order, 14 entries each. For example, index 3 pairs
     * icon_mian4 with "我的收藏". Add or remove entries in both arrays together.
     */
    private int[] iconS;
    private String[] titles;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the header always reflects a freshly reloaded
        // currentUser.
        refreshDatas();
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.main_my_fragment, container, false);

        currentUserBtn = v.findViewById(R.id.main_more_settings_currentUserBtn);
        aboutUsBtn = v.findViewById(R.id.llAbout);
        userName = v.findViewById(R.id.main_more_settings_currentUserInfoView);
        // Must be read here, before refreshDatas can recolor the view. Otherwise the VIP color
        // would be captured as the "default".
        userNameDefaultColor = userName.getTextColors();
        viewlocalUserAvatar = v.findViewById(R.id.main_more_settings_avatarView);
        walletBtn = v.findViewById(R.id.tvWallet);
        rlWdct = v.findViewById(R.id.rlWdct);
        rlKtpc = v.findViewById(R.id.rlKtpc);
        ivLiang = v.findViewById(R.id.ivLiang);
        ivVip = v.findViewById(R.id.ivVip);
        tvInfo = v.findViewById(R.id.tvInfo);
        tvDynamic = v.findViewById(R.id.tvDynamic);
        tvInfo2 = v.findViewById(R.id.tvInfo2);
        tvCollect2 = v.findViewById(R.id.tvCollect2);
        tvCollect = v.findViewById(R.id.tvCollect);
        llCustomer = v.findViewById(R.id.llCustomer);
        llSetting = v.findViewById(R.id.llSetting);
        llFeedback = v.findViewById(R.id.llFeedback);
        tvId = v.findViewById(R.id.main_more_settings_kchatIdView);
        ivZiDongHuiFu = v.findViewById(R.id.ivZiDongHuiFu);
        tvCardRoll = v.findViewById(R.id.tvCardRoll);
        gvMyService = v.findViewById(R.id.gvMyService);
        ll1 = v.findViewById(R.id.ll1);
        ll2 = v.findViewById(R.id.ll2);

        // Applied on every inflation, so a recreated view always starts with ll1 showing.
        ll1.setVisibility(View.VISIBLE);
        ll2.setVisibility(View.GONE);
        //排列图标样式
        initMenu();
        return v;
    }

    /**
     * Builds the grid menu. The click handler identifies a tile by its title text, not its index,
     * so reordering the arrays does not change what each title opens.
     */
    private void initMenu() {
        iconS = new int[]{
                R.mipmap.icon_mian1,
                R.mipmap.icon_mian2,
                R.mipmap.icon_mian3,
                R.mipmap.icon_mian4,
                R.mipmap.icon_mian5,
                R.mipmap.icon_mian6,
                R.mipmap.icon_mian7,
                R.mipmap.icon_mian8,
                R.mipmap.icon_mian9,
                R.mipmap.icon_mian10,
                R.mipmap.icon_mian11,
                R.mipmap.icon_mian12,
                R.mipmap.icon_mian13,
                R.mipmap.icon_mian14};
        titles = new String[]{"我的余额", "充值金币",
                "地址管理", "我的收藏", "我的报名", "我的关注", "我的资料", "我的证书",
                "讲师申请", "签到打卡", "关于我们", "咨询客服", "意见反馈", "系统设置"};

        myServiceAdapter = new MyServiceAdapter(getActivity(), iconS, titles);
        gvMyService.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Reads the title at the clicked position back from the adapter and matches it
                // against literal strings. A title edited in the array without editing its case
                // here falls through the switch, and the tap does nothing.
                String title = myServiceAdapter.getTitleS()[position];
                switch (title) {
                    case "我的余额":
                        // Each web entry sends WebViewPayActivity three extras: the page URL,
                        // currentUser's token and an empty title. Only the URL differs between
                        // these cases.
                        startActivity(new Intent(getActivity(), WebViewPayActivity.class).
                                putExtra("url", "https://h5.example/wap/my/bill_detail.html")
                                .putExtra("token", currentUser.getToken())
                                .putExtra("title", ""));
                        break;
                    case "充值金币":
                        startActivity(new Intent(getActivity(), WebViewPayActivity.class).
                                putExtra("url", "https://h5.example/wap/special/recharge_index.html")
                                .putExtra("token", currentUser.getToken())
                                .putExtra("title", ""));
                        break;
                    case "地址管理":
                        startActivity(new Intent(getActivity(), WebViewPayActivity.class).
                                putExtra("url", "https://h5.example/wap/my/address.html")
                                .putExtra("token", currentUser.getToken())
                                .putExtra("title", ""));
                        break;
                    case "我的收藏":
                        // Native screen, started without extras.
                        startActivity(new Intent(getContext(), MineCollectActivity.class));
                        break;
                    case "我的报名":
                        startActivity(new Intent(getActivity(), WebViewPayActivity.class).
                                putExtra("url", "https://h5.example/wap/my/sign_list.html")
                                .putExtra("token", currentUser.getToken())
                                .putExtra("title", ""));
                        break;
                    case "我的关注":
                        startActivity(new Intent(getActivity(), WebViewPayActivity.class).
                                putExtra("url", "https://h5.example/wap/my/follow_lecturer.html")
                                .putExtra("token", currentUser.getToken())
                                .putExtra("title", ""));
                        break;
                    case "我的资料":
                        startActivity(new Intent(getActivity(), WebViewPayActivity.class).
                                putExtra("url", "https://h5.example/wap/material/my_material.html")
                                .putExtra("token", currentUser.getToken())
                                .putExtra("title", ""));
                        break;
                    case "我的证书":
                        startActivity(new Intent(getActivity(), WebViewPayActivity.class).
                                putExtra("url", "https://h5.example/wap/topic/certificate_list.html")
                                .putExtra("token", currentUser.getToken())
                                .putExtra("title", ""));
                        break;
                    case "讲师申请":
                        startActivity(new Intent(getActivity(), WebViewPayActivity.class).
                                putExtra("url", "https://h5.example/wap/merchant/index.html")
                                .putExtra("token", currentUser.getToken())
                                .putExtra("title", ""));
                        break;
                    case "签到打卡":
                        startActivity(new Intent(getActivity(), WebViewPayActivity.class).
                                putExtra("url", "https://h5.example/wap/my/sign_in.html")
                                .putExtra("token", currentUser.getToken())
                                .putExtra("title", ""));
                        break;
                    case "关于我们":
                        startActivity(new Intent(getContext(), AboutActivity.class));
                        break;
                    case "咨询客服":
                        // Opens a single chat titled "在线客服". The peer ID is the user's kefu value,
                        // or the fixed "10010" when StringUtils.isEmpty reports it null or empty.
                        AlarmsFragment.gotoSingleChattingActivity(getActivity(),
                                StringUtils.isEmpty(currentUser.getKefu()) ? "10010" : currentUser.getKefu(), "在线客服", null);
                        break;
                    case "意见反馈":
                        // Uses the same type extra, 4, as the llFeedback row, so both entry points
                        // open the same report form.
                        startActivity(new Intent(getActivity(), Report2Activity.class).
                                putExtra("type", 4));
                        break;
                    case "系统设置":
                        startActivity(new Intent(getContext(), SysSettingActivity.class));
                        break;
                }
            }
        });
        gvMyService.setAdapter(myServiceAdapter);
    }

    @Override
    protected void initListeners() {
        // Reloads currentUser before use and shows the avatar viewer only when the result is
        // non-null.
        viewlocalUserAvatar.setOnClickListener(v -> {
            currentUser = lu();
            if (currentUser != null) {
                AvatarHelper.showAvatarImage(getActivity(), currentUser.getUser_uid(), null);
            }
        });

        // All three profile entries use the same request code, so onActivityResult handles a
        // return from any of them the same way.
        currentUserBtn.setOnClickListener(v -> 
            // 跳转到个人界面
            startActivityForResult(new Intent(getContext(), UserActivity.class), REQUEST_CODE_FOR_GO_TO_USER$ACTIVITY)
        );

        tvInfo.setOnClickListener(v -> 
            // 跳转到个人界面
            startActivityForResult(new Intent(getContext(), UserActivity.class), REQUEST_CODE_FOR_GO_TO_USER$ACTIVITY)
        );

        tvInfo2.setOnClickListener(v -> 
            // 跳转到个人界面
            startActivityForResult(new Intent(getContext(), UserActivity.class), REQUEST_CODE_FOR_GO_TO_USER$ACTIVITY)
        );
        // Same target as the "我的收藏" grid tile.
        tvCollect.setOnClickListener(v ->
            startActivity(new Intent(getContext(), MineCollectActivity.class)));
        tvCollect2.setOnClickListener(v ->
            startActivity(new Intent(getContext(), MineCollectActivity.class)));

        llCustomer.setOnClickListener(v -> {
            // Same ID fallback as the grid's "咨询客服" tile.
            AlarmsFragment.gotoSingleChattingActivity(getActivity(),StringUtils.isEmpty(currentUser.getKefu())?"10010":currentUser.getKefu(), "在线客服", null);
        });
        llSetting.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), SysSettingActivity.class));
        });
        // 跳转到关于界面
        aboutUsBtn.setOnClickListener(v -> startActivity(new Intent(getContext(), AboutActivity.class)));
        //跳转到我的钱包界面
        walletBtn.setOnClickListener(v -> startActivity(new Intent(getActivity(), WalletActivity.class)));
        //我的错题
        rlWdct.setOnClickListener(v -> {
            // Unlike the grid's web entries, this row and rlKtpc pass a non-empty page title.
            startActivity(new Intent(getActivity(), WebViewPayActivity.class).
                    putExtra("url", "https://h5.example/wap/topic/question_wrong.html")
                    .putExtra("token", currentUser.getToken())
                    .putExtra("title", "我的错题"));
        });
        //考题测评
        rlKtpc.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), WebViewPayActivity.class).
                    putExtra("url", "https://h5.example/wap/topic/question_user.html")
                    .putExtra("token", currentUser.getToken())
                    .putExtra("title", "考题测评"));
        });
        //复制id
        tvId.setOnClickListener(v -> {
            // Copies the account number shown in this view.
            OtherUtil.copy(getContext(), String.valueOf(currentUser.getAccountNumber()));
        });

        //自动回复
        ivZiDongHuiFu.setOnClickListener(v -> {
            // Native screen, started without extras.
            startActivity(new Intent(getActivity(), SetZiDongHuiFuActivity.class));
        });

        //意见反馈
        llFeedback.setOnClickListener(v -> {
            // Same report form and type 4 as the grid's "意见反馈" tile.
            startActivity(new Intent(getActivity(), Report2Activity.class).
                    putExtra("type", 4));
        });

        //卡券回收
        tvCardRoll.setOnClickListener(v -> {
            // Web page opened with currentUser's token and an empty title.
            startActivity(new Intent(getActivity(), WebViewPayActivity.class).
                    putExtra("url", "https://h5.example/wap/special/record.html")
                    .putExtra("token", currentUser.getToken())
                    .putExtra("title", ""));
        });

        //我的动态
        tvDynamic.setOnClickListener(v -> {
            // Same extras pattern as tvCardRoll; only the URL differs.
            startActivity(new Intent(getActivity(), WebViewPayActivity.class).
                    putExtra("url", "https://h5.example/wap/special/order_store_list.html")
                    .putExtra("token", currentUser.getToken())
                    .putExtra("title", ""));
        });
    }

    /**
     * 给登陆后的用户展示个人信息.
     */
    private void refreshDatas() {
        // The whole refresh sits in one try block. Any exception is logged as a warning and not
        // rethrown. Views updated before the throw keep their new values, and later steps are
        // skipped.
        try {
            // Reloaded on every call, so changes made on other screens appear here.
            currentUser = lu();

            if (currentUser != null) {
                // 显示昵称
                userName.setText(currentUser.getNickname());

                // For example, account number 12345 is shown as "ID: 12345".
                tvId.setText("ID: " + currentUser.getAccountNumber());

                // Maps the VIP level to a badge and a name color. A value of 1 gives the vip icon
                // and vipColor, and 2 gives the svip icon and svipColor. Any other value, such as
                // 0, hides the badge and restores the saved default color.
                if (currentUser.getUserVip() == 1) {
                    ivVip.setVisibility(View.VISIBLE);
                    ivVip.setImageResource(R.mipmap.icon_vip_head);
                    userName.setTextColor(getResources().getColor(R.color.vipColor));
                } else if (currentUser.getUserVip() == 2) {
                    ivVip.setVisibility(View.VISIBLE);
                    ivVip.setImageResource(R.mipmap.icon_svip_head);
                    userName.setTextColor(getResources().getColor(R.color.svipColor));
                } else {
                    ivVip.setVisibility(View.GONE);
                    userName.setTextColor(userNameDefaultColor);
                }

                // The ivLiang badge shows only when getUserGoodNumber() is exactly 1; any other
                // value hides it.
                if (currentUser.getUserGoodNumber() == 1) {
                    ivLiang.setVisibility(View.VISIBLE);
                } else {
                    ivLiang.setVisibility(View.GONE);
                }
            }

            // 显示头像
            String imgUrl = AvatarHelper.getUserAvatarDownloadURL2022(currentUser.getUser_uid());
            // The URL on the line above is built from currentUser's uid outside the null check.
            // With no user, the exception goes to the catch, and the avatar view keeps its
            // previous image.
            GlideUtil.displayCircle(getActivity(), imgUrl, viewlocalUserAvatar);

        } catch (Exception e) {
            // Logged at warning level only, so a failed refresh never reaches the caller.
            Log.w(TAG, e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //子界面未返回OK时不做处理
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_FOR_GO_TO_USER$ACTIVITY:
                //从个人信息界面返回后重新读取本地用户信息
                currentUser = lu();
                break;
        }
        // Only OK results reach the superclass handler.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checks for a newer client APK in the background and shows the outcome in a dialog on
     * completion.
     */
    protected class VersionCheckAsyncTask extends DataLoadingAsyncTask2<Object, Integer, DataFromServer> {
        public VersionCheckAsyncTask() {
            // Passes the host activity and a loading text to DataLoadingAsyncTask2.
            super(getActivity(), $$(R.string.main_more_version_check_loading));
        }

        @Override
        protected DataFromServer doInBackground(Object... paramsOfApply) {
            // Sends the installed version code as a decimal string; for example, code 57 becomes
            // "57".
            return HttpRestHelper.submitCheckUpdateToServer(LoginHelper.getAPKVersionCode() + "");
        }

        @Override
        protected void onPostExecuteImpl(Object result) {
            // The fragment can detach while the request runs. Without an activity no dialog can be
            // built, so the result is dropped with a warning.
            if (getActivity() == null) {
                Log.w(TAG, "getActivity() == null，VersionCheckAsyncTask.onPostExecuteImpl(..)无法继续!");
                return;
            }

            // Only a String result is parsed into update info. Any other value is logged as an
            // error, with no dialog.
            if (result instanceof String) {
                final AutoUpdateInfoFromServer aui = HttpRestHelper.parseCheckUpdateFromServer((String) result);

                // When an update is needed, logs the server's version code, file size and URL,
                // then offers "update now" or "ignore".
                if (aui.isNeedUpdate()) {
                    Log.d("MoreActivity", "isNeedUpdate?" + aui.isNeedUpdate()
                            + ",getLatestClientAPKVercionCode=" + aui.getLatestClientAPKVercionCode()
                            + ",getLatestClientAPKFileSize=" + aui.getLatestClientAPKFileSize()
                            + ",getLatestClientAPKURL" + aui.getLatestClientAPKURL());

                    new AlertDialog.Builder(getActivity()).setTitle($$(R.string.login_form_have_latest_version))
                            .setMessage($$(R.string.login_form_have_latest_version_descrption))
                            .setPositiveButton($$(R.string.login_form_have_latest_version_update_now), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The daemon is created only when the user taps "update now",
                                    // using the version code, size and URL from the parsed
                                    // response. Any exception from doUpdate is caught, shown as an
                                    // error toast and logged.
                                    AutoUpdateDaemon daemon = new AutoUpdateDaemon(getActivity(), aui.getLatestClientAPKVercionCode(), aui.getLatestClientAPKFileSize(), aui.getLatestClientAPKURL());
                                    try {
                                        daemon.doUpdate();
                                    } catch (Exception e) {
                                        WidgetUtils.showToast(getActivity(), $$(R.string.login_form_version_error), WidgetUtils.ToastType.ERROR);
                                        Log.d("MoreActivity", "新版检查和下载时遇到错误，" + e.getMessage(), e);
                                    }
                                }
                            }).setNegativeButton($$(R.string.login_form_have_latest_version_ignore), null).show();
                } else {
                    // No update needed: shows an informational dialog with a single OK button that
                    // has no listener.
                    new AlertDialog.Builder(getActivity()).setTitle(R.string.general_prompt).setMessage(R.string.main_more_version_check_is_latest)
                            .setPositiveButton(R.string.general_ok, null).show();
                }
            } else {
                // Reached when the result is not a String, including null.
                Log.e(TAG, "服务端返回了无效的登陆反馈信息，result=" + result);
            }
        }
    }
}
