/*
 * Shows a single system notice. It reads an id and a title from the launching intent, fetches the
 * notice through HttpUtil.systemNoticeQueryInfo, and renders its HTML body in a WebView after
 * wrapping it with getHtmlData. The WebChromeClient passes HTML5 fullscreen video to
 * showCustomView and hideCustomView, which share the customView, fullscreenContainer and
 * customViewCallback fields. Showing lays the video over the window's decor view inside a black
 * FullscreenHolder and sets the fullscreen window flag; hiding undoes those steps. The
 * DataLoadableActivity hooks are left empty, so content arrives only through loadData.
 */
package com.zk.rbchat.fresh.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.alipay.sdk.R;
import com.blankj.utilcode.util.StringUtils;
import com.selsatec.android.widget.DataLoadableActivity;
import com.selsatec.framework.dto.DataFromServer;
import com.zk.bean.SystemMessage;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;

public class SystemWebViewActivity extends DataLoadableActivity {

    public static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Match-parent on both axes; used both for the video view inside the holder and for the holder
     * inside the decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    private TextView tvTitle, tvTime;
    private WebView wb;
    private String id, title, content;

    /**
     * The whole array is passed to requestPermissions, but only the write permission is checked
     * before asking.
     */
    private String[] PERMISSON = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET};
    private FrameLayout fullscreenContainer;
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customeTitleBarResId = R.id.title;
        setContentView(com.renvovan.rbchat.R.layout.activity_system_webview);
        // onCreate does not wait for the permission result, so the notice is fetched whatever the
        // user answers.
        requestPermission();
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        // The title bar gets a fixed label, and the title from the intent goes into tvTitle above
        // the page.
        getCustomeTitleBar().setText("详情");
        wb = findViewById(com.renvovan.rbchat.R.id.wb);
        tvTitle = findViewById(com.renvovan.rbchat.R.id.tvTitle);
        tvTime = findViewById(com.renvovan.rbchat.R.id.tvTime);
        tvTitle.setText(title);
        wb.getSettings().setJavaScriptEnabled(true);
        wb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        wb.getSettings().setUseWideViewPort(true);
        wb.getSettings().setAllowFileAccess(true);
        wb.getSettings().setSupportZoom(true);
        wb.getSettings().setLoadWithOverviewMode(true);
        // Page text is drawn at 80% of the default size.
        wb.getSettings().setTextZoom(80);
        wb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wb.setWebChromeClient(new WebChromeClient() {
            @Override
            public View getVideoLoadingProgressView() {//视频播放
                // While a video loads, the WebView shows this empty full-size frame.
                FrameLayout frameLayout = new FrameLayout(SystemWebViewActivity.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

                return frameLayout;
            }

            //上面是为了h5支持视频播放的
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });
        wb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Once a page finishes loading, the WebView is switched to wrap its content
                // height, using LinearLayout params.
                wb.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        });
        loadData();
    }

    private void loadData() {
        // Only onSuccess is overridden here. An empty body leaves the time label and the page
        // unset.
        HttpUtil.systemNoticeQueryInfo(id, Tag, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String t) {
                if (!StringUtils.isEmpty(t)) {
                    SystemMessage systemMessage = SystemMessage.fromJSON(t);
                    content = systemMessage.getContent();
                    tvTime.setText(systemMessage.getUpdateTime());
                    // A null base URL loads the page as about:blank, so relative image or link
                    // paths in the content have no base to resolve against.
                    wb.loadDataWithBaseURL(null, getHtmlData(content), "text/html", "utf-8", null);
                }
            }
        });

    }

    /**
     * Wraps the notice body in a minimal page. The viewport is the device width with user zoom
     * off, line height is 150%, images are capped at the screen width, and videos fill the width
     * at a fixed 220px height. For example, "<p>Hi</p>" becomes
     * "<html><head>…</head><body><p>Hi</p></body></html>".
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style type=\"text/css\"> body { line-height:150%} </style> \n" +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "<style>video {width: 100%;height:220px;object-fit:fill;controlslist:nodownload;disablePictureInPicture:true;\n" +
                "       margin-top:10px; margin-bottom:10px;}</style>" +
                "<style type=\"text/css\"> \n" +
                "</style> \n" +
                "</head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    private void requestPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSON, REQUEST_EXTERNAL_STORAGE);
        }
    }

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        // Casting the decor view to FrameLayout lets the holder be stacked over the whole window
        // content, title bar included.
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new SystemWebViewActivity.FullscreenHolder(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        // customView also acts as the "fullscreen active" marker that both showCustomView and
        // hideCustomView check. The callback is kept so that hiding can report back to the
        // WebView.
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    private void hideCustomView() {
        // Hiding before any show returns here, before customViewCallback would be used while still
        // unset.
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        wb.setVisibility(View.VISIBLE);
    }

    private void setStatusBarVisibility(boolean visible) {
        // FLAG_FULLSCREEN is the mask, so only that flag changes: passing 0 clears it and passing
        // the flag sets it, and other window flags stay as they were.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void refreshToView(Object data) {

    }


    @Override
    protected DataFromServer queryData(String... param) {
        return null;
    }

    /**
     * Black backdrop for fullscreen video. onTouchEvent returns true, so touches that reach the
     * holder itself are consumed and do not fall through to the views beneath it.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(SystemWebViewActivity ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

}
