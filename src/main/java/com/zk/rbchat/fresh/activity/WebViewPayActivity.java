package com.zk.rbchat.fresh.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvovan.rbchat.databinding.ActivityPayWebviewBinding;
import com.selsatec.android.widget.BaseViewBindingActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 打开H5页面（钱包、商城、课程、群云盘等）的网页界面。
 * <p>
 * Intent附加数据："url" 要打开的页面，"token" 用户令牌，"title" 标题（为空时显示网页自己的标题）。
 * 令牌放在请求头Authorization中发给该页面，同一主机下的链接也带上它；非http(s)的链接
 * （如支付类App的链接）交给系统打开。标题栏上可刷新、关闭，返回键先在网页内后退。
 */
public class WebViewPayActivity extends BaseViewBindingActivity<ActivityPayWebviewBinding> {
    private static final String TAG = "WebViewPayActivity";

    private String url;
    private String title;
    private final Map<String, String> headers = new HashMap<>();

    @Override
    public void initToolbar() throws Exception {
        viewBinding.widgetTitleLeftBackBtn.setOnClickListener(v -> goBackOrFinish());
        // 刷新
        viewBinding.webSx.setOnClickListener(v -> viewBinding.payWebview.reload());
        // 关闭
        viewBinding.webTc.setOnClickListener(v -> finish());
    }

    @Override
    public void init() throws Exception {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        String token = getIntent().getStringExtra("token");
        if (token != null) {
            headers.put("Authorization", token);
        }
        viewBinding.widgetTitleTextView.setText(title == null ? "" : title);

        WebView webView = viewBinding.payWebview;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");

        webView.setDownloadListener((downloadUrl, userAgent, contentDisposition, mimetype, contentLength) ->
                openWithSystem(downloadUrl));

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String newUrl) {
                if (newUrl.startsWith("http://") || newUrl.startsWith("https://")) {
                    if (isSameHost(newUrl)) {
                        // 同一主机下的页面也要带上令牌
                        view.loadUrl(newUrl, headers);
                        return true;
                    }
                    return false;
                }
                openWithSystem(newUrl);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                if (TextUtils.isEmpty(title) && pageTitle != null) {
                    viewBinding.widgetTitleTextView.setText(pageTitle);
                }
            }
        });

        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url, headers);
        }
    }

    private boolean isSameHost(String otherUrl) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(otherUrl).getHost());
    }

    private void openWithSystem(String link) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (Exception e) {
            Log.w(TAG, "无法打开链接：" + link, e);
        }
    }

    private void goBackOrFinish() {
        if (viewBinding.payWebview.canGoBack()) {
            viewBinding.payWebview.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && viewBinding.payWebview.canGoBack()) {
            viewBinding.payWebview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        viewBinding.payWebview.destroy();
        super.onDestroy();
    }
}
