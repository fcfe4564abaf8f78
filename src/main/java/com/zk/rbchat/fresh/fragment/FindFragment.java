/*
 * Hosts the discover tab's entries. Each row opens another screen: the QR scanner,
 * PrettyNumberActivity, VipActivity, or a web payment page. Only click listeners are wired, and
 * onResume adds just a log line.
 */
package com.zk.rbchat.fresh.fragment;

import android.content.Intent;
import android.util.Log;

import com.selsatec.android.widget.BaseViewBindingFragment;
import com.renvovan.rbchat.databinding.FragmentFindBinding;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.fresh.activity.PrettyNumberActivity;
import com.zk.rbchat.fresh.activity.VipActivity;
import com.zk.rbchat.fresh.activity.WebViewPayActivity;
import com.zk.rbchat.logic.qrcode.QRCodeScanActivity;

public class FindFragment extends BaseViewBindingFragment<FragmentFindBinding> {
    static final private String TAG = FindFragment.class.getSimpleName();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreateAfter() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a millisecond timestamp on each resume. Nothing is loaded in this method.
        Log.i(TAG, "@@@@2 AA-onResume已被调用，马上开始 loadGroupsData... " + System.currentTimeMillis());
    }

    @Override
    protected void initListeners() {
        viewBinding.llScan.setOnClickListener(v -> {
            QRCodeScanActivity.gotoQrCodeScan(getActivity());
        });
        viewBinding.llLiang.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), PrettyNumberActivity.class));
        });
        viewBinding.llVip.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), VipActivity.class));
        });
        viewBinding.llPay.setOnClickListener(v -> {
            // The web page is opened with a fixed URL and title plus the token of reen, all passed
            // as intent extras.
            RosterElementEntityNew reen = lu();
            startActivity(new Intent(getActivity(), WebViewPayActivity.class).putExtra("url", "http://app.example").putExtra("token", reen.getToken()).putExtra("title", "知识付费"));
        });
    }
}
