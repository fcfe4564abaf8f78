/*
 * Shows a web home page inside the fragment's WebView and links it to the native app.
 * initListeners first stores the local user from the IM client manager. initView then loads the
 * page with that user's token as an Authorization header, and installs the download handler, the
 * settings, a JavaScript bridge and the WebView and Chrome clients. Same-host links are reloaded
 * with the header, other http(s) links stay in the WebView, and other schemes go to the system.
 * Load errors show a tap-to-reload layout, and each finished load posts whether the page is the
 * home URL.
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

import com.blankj.utilcode.util.StringUtils;
import com.selsatec.android.widget.BaseViewBindingFragment;
import com.renvovan.rbchat.databinding.HomeFragmentBinding;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.alarm.AlarmsFragment;
import com.zk.rbchat.logic.chat_root.MessageForwardMember2Activity;
import com.zk.rbchat.utils.Obs;

import java.util.HashMap;
import java.util.Map;

public class HomeFragment extends BaseViewBindingFragment<HomeFragmentBinding> {
    private static final String TAG = "HomeFragment";

    /**
     * Start page for initView. Its host decides which links get the Authorization header, and an
     * exact string match with the current URL decides the flag posted when a load finishes.
     */
    private String home_url = "http://demo.example/wap/index/index.html";
    /**
     * Filled in initListeners. initView reads its token and customerService reads its kefu value,
     * so both depend on that call having run.
     */
    private RosterElementEntityNew userInfo;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "@@@@2 AA-onResume已被调用，马上开始 loadGroupsData... "+System.currentTimeMillis());
    }

    @Override
    protected void initListeners() {
        ((HomeFragmentBinding)viewBinding).homeWebview.setOnKeyListener(backlistener);
        // Must come before initView, which dereferences userInfo to build the header map.
        userInfo = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
        initView(home_url);
        ((HomeFragmentBinding)viewBinding).commonWebViewActivityErrorLL.setOnClickListener(v -> reloadPage());
    }

    /**
     * Hides the error layout before reloading; if the reload fails again, onReceivedError shows it
     * once more.
     */
    private void reloadPage() {
        showErrorHint(false);
        ((HomeFragmentBinding)viewBinding).homeWebview.reload();
    }



    /**
     * Consumes only the back key's down event, and only while the WebView has history. Otherwise
     * it returns false, so the key falls through to normal back handling, such as leaving the
     * screen.
     */
    private View.OnKeyListener backlistener = new View.OnKeyListener() {
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
                    && ((HomeFragmentBinding)viewBinding).homeWebview.canGoBack()) {
                ((HomeFragmentBinding)viewBinding).homeWebview.goBack();
                return true;
            }
            return false;
        }
    };

    private void initView(String url) {
        // The WebViewClient below captures this map, so each same-host navigation it intercepts
        // sends the same token.
        Map<String, String> map = new HashMap<>();
        map.put("Authorization",userInfo.getToken());
        ((HomeFragmentBinding)viewBinding).homeWebview.loadUrl(url,map);
        WebSettings settings = ((HomeFragmentBinding)viewBinding).homeWebview.getSettings();
        //下载
        ((HomeFragmentBinding)viewBinding).homeWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                Uri url = Uri.parse(s);
                Intent intent = new Intent(Intent.ACTION_VIEW, url);
                startActivity(intent);

                ((HomeFragmentBinding)viewBinding).commonWebViewActivityProgressbar.setVisibility(View.GONE);//加载完网页进度条消失
            }
        });

        // JavaScript must be on for the page itself and for the bridge registered below.
        settings.setJavaScriptEnabled(true);
        // 设置混合模式
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setBlockNetworkImage(false);
        settings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);    //不支持缩放
        settings.setBuiltInZoomControls(false); //不启用内置缩放装置
        settings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        settings.setDomStorageEnabled(true); //开启 DOM storage API 功能
        //缓存
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8");//设置编码格式

        //设置js调用
        ((HomeFragmentBinding)viewBinding).homeWebview.addJavascriptInterface(new JavascriptInterface(getContext()), "Android");

        ((HomeFragmentBinding)viewBinding).homeWebview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("shouldOverrideUrlLoading", "shouldOverrideUrlLoading---------" + url);
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (!TextUtils.isEmpty(hitTestResult.getExtra())) {
                    hitTestResult.getType();
                }
                //注意下面的.startsWith不能写成.equals,因为有些链接协议后面还有很多参数
                /* * 返回true表示应用程序接管网页加载，
                   * 返回false则让webview自己处理。 */
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // Extra headers from loadUrl go only with that one request, so without this
                    // re-load, pages reached by clicking links would lack the token.
                    if (isHomeHost(url)) {
                        view.loadUrl(url,map);
                        return true;
                    }
                    return false;
                } else {
                    try {
                        // 非http链接交给系统处理
                        final Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e("shouldOverrideUrlLoading", "WEB【onReceivedError1】errorCode=" + errorCode
                        + "， description=" + description);
                showErrorHint(true);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        ((HomeFragmentBinding)viewBinding).homeWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.e("shouldOverrideUrlLoading", "shouldOverrideUrlLoading---------111111" + view.getUrl());
                if (newProgress == 100) {
                    ((HomeFragmentBinding)viewBinding).commonWebViewActivityProgressbar.setVisibility(View.GONE);//加载完网页进度条消失

                    if (home_url.equals(view.getUrl())) {
                        Obs.newMessage(100001, true);
                    } else {
                        Obs.newMessage(100001, false);
                    }
                } else {
                    ((HomeFragmentBinding)viewBinding).commonWebViewActivityProgressbar.setVisibility(View.VISIBLE);//正在加载网页
                    ((HomeFragmentBinding)viewBinding).commonWebViewActivityProgressbar.setProgress(newProgress);
                }

                super.onProgressChanged(view, newProgress);
            }
        });


    }

    /**
     * Compares hosts case-insensitively and ignores scheme, port and path, so http and https links
     * on the home host both match. A URL without a host yields null and never matches, and a
     * home_url without a host makes every check false.
     */
    private boolean isHomeHost(String url) {
        String homeHost = Uri.parse(home_url).getHost();
        return homeHost != null && homeHost.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * Showing sets VISIBLE only when the layout is not already visible; hiding always sets GONE.
     */
    private void showErrorHint(boolean show){
        if(show) {
            if (((HomeFragmentBinding)viewBinding).commonWebViewActivityErrorLL.getVisibility() != View.VISIBLE)
                ((HomeFragmentBinding)viewBinding).commonWebViewActivityErrorLL.setVisibility(View.VISIBLE);
        }else{
            ((HomeFragmentBinding)viewBinding).commonWebViewActivityErrorLL.setVisibility(View.GONE);
        }
    }




    /**
     * JavaScript调用Android方法
     */
    public final class JavascriptInterface {

        private Context context;

        public JavascriptInterface(Context context){
            this.context = context;
        }

        /**
         * JavaScript调用此方法，记录初始化信息
         */
        @android.webkit.JavascriptInterface
        public void init(String phone) {
            // Only logs the value the page passes in.
            Log.e("init", "init------------" + phone);
        }

        /**
         * JavaScript调用此方法转发文章
         */
        @android.webkit.JavascriptInterface
        public void sendArticle(String phone) {
            // The page's string becomes the msgText extra, sent with fixed msgType 19 and
            // transmitType 3 to the forward screen.
            Intent mIntent = new Intent(getActivity(), MessageForwardMember2Activity.class);
            mIntent.putExtra("msgText", phone);
            mIntent.putExtra("msgType", 19);
            mIntent.putExtra("transmitType", 3);
            startActivity(mIntent);
        }
        /**
         * 联系客服
         */
        @android.webkit.JavascriptInterface
        public void customerService(String phone) {
            // Opens a single chat with the user's kefu id, or with the fixed id 10010 when that
            // value is null or empty, under a fixed title.
            AlarmsFragment.gotoSingleChattingActivity(getActivity()
                    , StringUtils.isEmpty(userInfo.getKefu())?"10010":userInfo.getKefu()
                    , "在线客服"
                    ,null);
        }
    }

    @Override
    public void onCreateAfter() {

    }

}
