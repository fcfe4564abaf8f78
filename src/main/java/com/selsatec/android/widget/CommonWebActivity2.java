/*
 * Shows a web page in a WebView, with a title bar, a progress bar, an error overlay and a bottom
 * popup menu. The URL, the title and a safe-mode flag come from the launching intent; the base
 * class's init then triggers the first load. The WebView client hides the error overlay when a
 * page starts and shows it on main-frame or connection errors. Tapping the overlay reloads the
 * page. In safe mode, the menu's open-in-browser and copy actions are replaced by a hint dialog.
 */
package com.selsatec.android.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import com.selsatec.android.ToolKits;
import com.renvovan.rbchat.R;
import com.zk.rbchat.utils.IntentFactory;

import java.util.ArrayList;

/**
 * 统一格式的可支持进度栏显示的WebView加载Web页面的Activity。
 * <p>
 * 
 * 包括带进度条的标题栏和 更多菜单中的功能。可作为广泛使用。
 * 
 */
public class CommonWebActivity2 extends ActivityRoot
{
	private final static String TAG = "CommonWebActivity2";

	/** webview对象 */
	protected WebView webView;
	/**
	 * Error overlay. It is shown by showErrorHint(true) on load errors, hidden again whenever a
	 * new page starts, and a tap on it calls reloadPage().
	 */
	private View layoutForError;  
	/** 进度条 */
	protected ProgressBar progressView;
	/** 从启动当前Activity的Intent中获得的当值可打开的url地址 */
	protected String urlFromIntent;
	/** 更多菜单对应的PopWindow*/
	private MorenChoicePopWindow menuWindowForMore = null;
	/** 从启动当前Activity的Intent中获得的当前Activity的标题字符串内容*/
	private String titleFromIntent;
	/** 从启动当前Activity的Intent中获得的当前Activity中的WebView组件是否以安全模式加载url值{@code true}表示是，否则为其它情况*/
	private boolean forSafeFromIntent;
	
	/**
	 * Right-hand title bar button. initViews turns it into an icon-only "more" button, and
	 * initListeners wires it to showMoreMenu().
	 */
	private Button btnMore;
	
	@Override
	protected void init(Bundle savedInstanceState)
	{
		super.init(savedInstanceState);
		
		// initDatas dereferences webView, which initViews assigns, so this call has to stay after
		// super.init has set up the views.
		initDatas();
	}
	
	@Override
	protected void initDataFromIntent()
	{
		// The list is positional: index 0 is the URL, 1 the title and 2 the safe flag. The Boolean
		// cast unboxes, so a null at index 2 throws NullPointerException.
		ArrayList<Object> al = IntentFactory.parseCommonWeb2Intent(getIntent());
		
		this.urlFromIntent = (String)al.get(0);
		this.titleFromIntent = (String)al.get(1);
		this.forSafeFromIntent = (Boolean)al.get(2);
	}

	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		/** 设置Activity的自定义标题栏效果 */
		this.customeTitleBarResId = R.id.common_web_view_activity_titleBar;
		setContentView(R.layout.common_web_view_activity);
		
		// 以下代码必须在setContentView()之后调用才有效哦！
		this.setTitle(titleFromIntent);
		btnMore = getCustomeTitleBar().getRightGeneralButton();
		btnMore.setVisibility(View.VISIBLE);
		// The text is cleared so only the background drawable shows on the button.
		btnMore.setText("");
		btnMore.setBackgroundResource(R.drawable.common_title_btn_more);
		
		this.webView = (WebView) findViewById(R.id.common_web_view2_webview);
		this.progressView = (ProgressBar) this.findViewById(R.id.common_web_view_activity_progressbar);
		this.layoutForError = this.findViewById(R.id.common_web_view_activity_errorLL);

		WebSettings webviewSettings = this.webView.getSettings();
		// SINGLE_COLUMN reflows content into one column of screen width, and the FAR default zoom
		// opens the page zoomed out.
		webviewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// 是否运行WebView中的Javascript脚本
		webviewSettings.setJavaScriptEnabled(true);
		// 设置是否支持变焦
		webviewSettings.setSupportZoom(true);
		// 设置默认缩放级别
		webviewSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		// The custom client keeps link navigation inside this WebView and drives the error
		// overlay.
		this.webView.setWebViewClient(new mWebViewClient());
		this.webView.setWebChromeClient(new WebChromeClient()
		{
			public void onProgressChanged(WebView view, int newProgress)
			{
				// At 100 the bar is hidden. Any lower value, for example 40, makes it visible and
				// sets its progress to 40, so a reload that starts again at a low value brings the
				// bar back.
				if (newProgress == 100)
					progressView.setVisibility(View.GONE);
				else
				{
					progressView.setVisibility(View.VISIBLE);
					progressView.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
	}

	@Override
	protected void initListeners()
	{
		this.btnMore.setOnClickListener((v)->
		{
			showMoreMenu();
		});

		this.layoutForError.setOnClickListener((v)->
		{
			reloadPage();
		});
	}
	
	private void initDatas()
	{
		// 加载url
		this.webView.loadUrl(this.urlFromIntent);
	}
	
	/**
	 * 显示/隐藏出错提示UI组件。
	 * 
	 * @param show {@code true}表示显示，否则为隐藏
	 */
	private void showErrorHint(boolean show)
	{
		if(show)
		{
			// The visibility is checked first so that repeated error callbacks for one page do not
			// set VISIBLE again and again.
			if(this.layoutForError.getVisibility() != View.VISIBLE)
				this.layoutForError.setVisibility(View.VISIBLE);
		}
		else
			this.layoutForError.setVisibility(View.GONE);
	}
	
	private void reloadPage()
	{
		this.webView.reload();
	}
	
	/**
	 * 显示更多菜单对话框。
	 */
	private void showMoreMenu()
	{
		// The popup is built on the first tap and reused afterwards. Its listener reads
		// urlFromIntent and forSafeFromIntent at click time, not when the popup is created.
		if (menuWindowForMore == null)
		{
			// 实例化更多菜单PopWindow
			menuWindowForMore = new MorenChoicePopWindow(CommonWebActivity2.this, new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The menu is dismissed before any action, so it also closes when an action
					// shows a dialog or throws.
					menuWindowForMore.dismiss();
					try
					{
						switch (v.getId())
						{
							// 【重新加载】按钮被点击了
							case R.id.common_web_activity_more_choice_dialog_btn_reload:
							{
								reloadPage();
								break;
							}
							// 【使用浏览器打开】按钮被点击了
							case R.id.common_web_activity_more_dialog_btn_pick_openwith:
							{
								// In safe mode the URL must not leave the app, so a hint dialog
								// replaces the browser launch.
								if(forSafeFromIntent)
								{
									WidgetUtils.showWithDialog(CommonWebActivity2.this, $$(R.string.general_prompt), $$(R.string.common_web_activity_more_choice_safe_hint));
									break;
								}
								
								ToolKits.openWithSystemBrowsers(CommonWebActivity2.this, urlFromIntent);
								break;
							}
							// 【复制文本】按钮被点击了
							case R.id.common_web_activity_more_dialog_btn_pick_copy:
							{
								if(forSafeFromIntent)
								{
									WidgetUtils.showWithDialog(CommonWebActivity2.this, $$(R.string.general_prompt), $$(R.string.common_web_activity_more_choice_safe_hint));
									break;
								}
								
								ToolKits.copyTextToClipborad(CommonWebActivity2.this, urlFromIntent);
								WidgetUtils.showToast(CommonWebActivity2.this, $$(R.string.common_web_activity_more_choice_copy_ok_hint), WidgetUtils.ToastType.OK);
								break;
							}
						}
					}
					catch (Exception e)
					{
						// Any exception from an action is logged, and the user sees a generic
						// error dialog instead of a crash.
						Log.w(TAG, e);
						WidgetUtils.showWithDialog(CommonWebActivity2.this, $$(R.string.general_prompt), $$(R.string.general_error));
					}
				}
			});		
		}
		
		// 显示窗口
		menuWindowForMore.showAtLocation(this.btnMore, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	@Override
	public void onBackPressed()
	{
		// Back first steps through the WebView history and leaves the activity only when there is
		// no earlier page.
		if(this.webView.canGoBack())
			this.webView.goBack();
		else
			super.onBackPressed();
	}

	/**
	 * 自定义的对话框，用于显示【复制文本】等对话框菜单。
	 *
	 */
	private static class MorenChoicePopWindow extends ChoiceItemPopWindow
	{
		private Button btn_cancel;
		/** 【复制文本】按钮对象 */
		private Button btn_copy;
		/** 【使用浏览器打开】按钮对象 */
		private Button btn_openwith;
		/** 【重新加载】按钮对象 */
		private Button btn_reload;
		
		public MorenChoicePopWindow(Activity context, View.OnClickListener itemsOnClick)
		{
			// 初始化布局文件ID以及弹出式窗口根节点的ID
			super(context, itemsOnClick, R.layout.common_web_activity_more_choice_dialog, R.id.common_web_activity_more_choice_dialog_pop_layout);
			// INPUT_METHOD_NEEDED, together with ADJUST_RESIZE, lets the soft keyboard stay usable
			// while the popup is open.
			setInputMethodMode(android.widget.PopupWindow.INPUT_METHOD_NEEDED);
			//设置窗口软键盘模式
			setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		}

		@Override
		protected void initContentViewComponents(View view)
		{
			btn_reload = (Button) view.findViewById(R.id.common_web_activity_more_choice_dialog_btn_reload);
			btn_copy = (Button) view.findViewById(R.id.common_web_activity_more_dialog_btn_pick_copy);
			btn_openwith = (Button) view.findViewById(R.id.common_web_activity_more_dialog_btn_pick_openwith);
			btn_cancel = (Button) view.findViewById(R.id.common_web_activity_more_dialog_btn_cancel);
			
			// Cancel only gets the base class's own listener. The other three buttons share the
			// activity's listener, which tells them apart by view id.
			btn_cancel.setOnClickListener(createCancelClickListener());
			btn_reload.setOnClickListener(mItemsOnClick);
			btn_copy.setOnClickListener(mItemsOnClick);
			btn_openwith.setOnClickListener(mItemsOnClick);
		}
	}
	
	/**
	 * 自定义的{@link WebViewClient}对象，用于监听web页面加载过程中发生的错误事件和加载完成事件。
	 *
	 */
	private class mWebViewClient extends WebViewClient
	{
		// 设置加载前的函数
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// The URL is loaded in the same WebView and true is returned, so links open here
			// rather than in another app.
			view.loadUrl(url);
			return true;
		}

		// 设置网页加载出错时的反馈
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{
			// This callback has no request, so it cannot tell main-frame failures from others and
			// shows the overlay for every error it reports.
			Log.e(TAG, "WEB【onReceivedError1】errorCode=" + errorCode + "， description=" + description);
			
			showErrorHint(true);
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		/**
		 * 收到HTTP协议错误时的回调，一般指页面请求404、500等。
		 */
		@Override
		public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse)
		{
			// HTTP errors are only logged, so a 404 or 500 response page stays visible without the
			// overlay.
			Log.e(TAG, "WEB【onReceivedHttpError】getStatusCode=" + errorResponse.getStatusCode());
			
			super.onReceivedHttpError(view, request, errorResponse);
		}

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
		{
			Log.e(TAG, "WEB【onReceivedError2】getErrorCode=" + error.getErrorCode());
			
			// Only main-frame failures show the overlay. A failed sub-resource, such as an image,
			// is only logged.
			if(request.isForMainFrame())
				showErrorHint(true);
			super.onReceivedError(view, request, error);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
		{
			// The switch only picks a log message; other primary error codes log nothing.
			switch (error.getPrimaryError())
			{
				case SslError.SSL_NOTYETVALID:
				{
					Log.w(TAG, "WEB【onReceivedSslError】The certificate is not yet valid.");
					break;
				}
				case SslError.SSL_EXPIRED:
				{
					Log.w(TAG, "WEB【onReceivedSslError】SslError : The certificate has expired.");
					break;
				}
				case SslError.SSL_IDMISMATCH:
				{
					Log.w(TAG, "WEB【onReceivedSslError】The certificate Hostname mismatch.");
					break;
				}
				case SslError.SSL_UNTRUSTED:
				{
					Log.w(TAG, "WEB【onReceivedSslError】SslError : The certificate authority is not trusted.");
					break;
				}
			}
			// 证书无效时不继续加载
			handler.cancel();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			super.onPageStarted(view, url, favicon);

			Log.e(TAG, "WEB【onPageStarted】" + url);
			
			// A new page start clears any earlier error overlay. If that load fails too, the error
			// callbacks show the overlay again.
			showErrorHint(false);
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);
			
			Log.e(TAG, "WEB【onPageFinished】");
		}
	}
}
