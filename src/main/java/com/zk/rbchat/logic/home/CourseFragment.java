/*
 * Shows a course web page in a WebView that carries the local user's token. initListeners fetches
 * the local user info, loads the fixed course URL with an Authorization header holding that token,
 * and wires the error panel to reload. Links are routed three ways: http(s) links on the course
 * host stay in the view with the same header, other http(s) links get default WebView loading, and
 * non-http schemes and downloads go to other apps through ACTION_VIEW intents. Load progress
 * drives a progress bar. At 100 it publishes message 100001 with whether the current URL is
 * exactly the course URL, and the back key walks web history first.
 */
package com.zk.rbchat.logic.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selsatec.android.widget.BaseViewBindingFragment;
import com.renvovan.rbchat.databinding.HomeFragmentBinding;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.utils.Obs;

import java.util.HashMap;
import java.util.Map;

public class CourseFragment extends BaseViewBindingFragment<HomeFragmentBinding> {
    private static final String TAG = "CourseFragment";
    /**
     * Serves three roles: the start page, the host that isCourseHost accepts, and the exact string
     * the completion check compares against; changing it changes all three.
     */
    private String course_url = "http://course.example/wap/special/special_cate.html";
    private RosterElementEntityNew localUserInfo;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "@@@@2 AA-onResume\u5df2\u88ab\u8c03\u7528\uff0c\u9a6c\u4e0a\u5f00\u59cb loadGroupsData... " + System.currentTimeMillis());
    }

    @Override
    protected void initListeners() {
        // Must run before initView, which reads the token from this object; a null result would
        // make getToken() throw NullPointerException.
        localUserInfo = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
        initView(course_url);
        viewBinding.commonWebViewActivityErrorLL.setOnClickListener(v -> reloadPage());
    }

    @Override
    public void onCreateAfter() {

    }

    private void reloadPage() {
        // Hides the panel before reloading; if the reload fails too, onReceivedError shows it
        // again.
        showErrorHint(false);
        viewBinding.homeWebview.reload();
    }



    private void initView(String url) {
        viewBinding.homeWebview.setOnKeyListener(backlistener);
        Map<String, String> headers = new HashMap<>();
        // The same map instance is handed to MarketWebViewClient, so in-host link loads send this
        // same Authorization header.
        headers.put("Authorization", localUserInfo.getToken());
        viewBinding.homeWebview.loadUrl(url, headers);
        WebSettings webSettings = viewBinding.homeWebview.getSettings();
        //监听下载，交给外部应用处理
        viewBinding.homeWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                // A download never finishes as a page load, so the progress bar is hidden here
                // rather than at progress 100.
                viewBinding.commonWebViewActivityProgressbar.setVisibility(View.GONE);
            }
        });
        //启用JS
        webSettings.setJavaScriptEnabled(true);
        //设置https/http混合模式，没有开启导致js不加载
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        //支持网络图片
        webSettings.setBlockNetworkImage(false);
        //将图片调整到适合webView的大小
        webSettings.setUseWideViewPort(true);
        // Together with the wide viewport, the page starts zoomed out so its full width fits the
        // view.
        webSettings.setLoadWithOverviewMode(true);


        webSettings.setSupportZoom(false);  //不支持缩放
        webSettings.setBuiltInZoomControls(false); //是否显示缩放按钮
        webSettings.setDisplayZoomControls(false);//隐藏原生的缩放控件

        webSettings.setDomStorageEnabled(true);//打开DOM存储

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); //加载模式
        webSettings.setAllowFileAccess(true);//允许访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//通过js打开新窗口
        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//设置字符编码

        // Exposes the object to page script as the global "Android"; only methods marked with the
        // JavascriptInterface annotation are callable from the page.
        viewBinding.homeWebview.addJavascriptInterface(new JavascriptInterface(getContext()), "Android");

        //设置Web视图
        viewBinding.homeWebview.setWebViewClient(new MarketWebViewClient(headers));
        viewBinding.homeWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.e("onProgressChanged", "onProgressChanged----------" + newProgress);
                // At 100 the bar hides and 100001 is published; the flag is true only when
                // view.getUrl() equals course_url character for character, so a redirect or an
                // added query string gives false.
                if (newProgress == 100) {
                    viewBinding.commonWebViewActivityProgressbar.setVisibility(View.GONE);
                    if (course_url.equals(view.getUrl())) {
                        //加载完成
                        Obs.newMessage(100001, true);
                    } else {
                        Obs.newMessage(100001, false);
                    }

                } else {
                    // Below 100 the bar is kept visible, since a new navigation can begin after an
                    // earlier page reached 100 and hid it.
                    viewBinding.commonWebViewActivityProgressbar.setVisibility(View.VISIBLE);
                    viewBinding.commonWebViewActivityProgressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        //设置Loading进度条
        viewBinding.commonWebViewActivityProgressbar.setVisibility(View.VISIBLE);
    }

    public final class JavascriptInterface {

        private Context context;

        public JavascriptInterface(Context c) {
            context = c;
        }

        /**
         * Callable from page script as Android.init(...); it runs on the WebView's own background
         * thread rather than the UI thread, and only logs its argument.
         */
        @android.webkit.JavascriptInterface
        public void init(String method) {
            Log.e("init", "init------------" + method);
        }

    }

    /**
     * 拦截页面内的链接跳转，并在加载失败时显示错误提示
     */
    private class MarketWebViewClient extends WebViewClient {

        private final Map<String, String> headers;

        MarketWebViewClient(Map<String, String> headers) {
            this.headers = headers;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            WebView.HitTestResult htr = view.getHitTestResult();
            if (!TextUtils.isEmpty(htr.getExtra())) {
                htr.getType();
            }
            // For an http(s) link on the course host, the page is loaded here with the token
            // header and true is returned. An http(s) link to any other host returns false and
            // loads by default without it. Any other scheme, such as tel: or mailto:, falls
            // through to an ACTION_VIEW intent.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                if (isCourseHost(url)) {
                    view.loadUrl(url, headers);
                    return true;
                }
                return false;
            }
            // If no app can handle the scheme, the exception is only logged and true is still
            // returned, so the WebView does not try to load that URL itself.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        /**
         * 请求网络失败时显示错误提示，点击后可重新加载
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // This int-code overload reports failures of the main page load, so the error panel
            // covers the whole view only when the page itself could not be fetched.
            Log.e(TAG, "WEB\u3010onReceivedError1\u3011errorCode=" + errorCode + "\uff0c description=" + description);
            showErrorHint(true);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }

    private boolean isCourseHost(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(course_url).getHost());
    }

    private void showErrorHint(boolean show) {
        if (show) {
            // Set only when not already visible, so repeated errors during one load don't reset
            // the panel.
            if (viewBinding.commonWebViewActivityErrorLL.getVisibility() != View.VISIBLE) {
                viewBinding.commonWebViewActivityErrorLL.setVisibility(View.VISIBLE);
            }
        } else {
            viewBinding.commonWebViewActivityErrorLL.setVisibility(View.GONE);
        }
    }

    /**
     * Created when the fragment is constructed, so it exists before initView attaches it. It only
     * fires while the WebView has key focus.
     */
    private View.OnKeyListener backlistener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            //监听返回键
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN
                    && keyCode == KeyEvent.KEYCODE_BACK
                    && viewBinding.homeWebview.canGoBack()){
                //网页后退
                viewBinding.homeWebview.goBack();
                // Consuming the event stops the Activity from also handling back while there is
                // web history to go back through.
                return true;
            }
            // With no web history, or for the key-up half of the press, back is left to the
            // Activity's normal handling.
            return false;
        }
    };
}
