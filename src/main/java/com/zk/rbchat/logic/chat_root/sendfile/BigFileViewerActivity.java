/*
 * Shows one received big file, with an icon, its name and size, and a single button that either
 * opens the local copy in another app or downloads it. The directory, name, MD5 and expected
 * length come from intent extras, and initViews builds the whole layout in code. refreshAction
 * picks the button's label and click handler from isLocalFileReady, and runs again after each
 * download success or error. download builds a URL keyed by the MD5 and hands it to the shared
 * BigFileDownloadManager, whose listener drives the progress bar and status text. If a download
 * for the same MD5 is already running, the screen shows a waiting state with the button disabled.
 */
package com.zk.rbchat.logic.chat_root.sendfile;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selsatec.android.OpenFileUtil;
import com.selsatec.android.widget.ActivityRoot;
import com.selsatec.android.widget.CustomeTitleBar;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.epc.common.util.CommonUtils;
import com.renvovan.rbchat.R;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.Const;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.network.http.bigfile.BigFileDownloadManager;

import java.io.File;
import java.net.URLEncoder;

/**
 * 大文件的查看界面（视图由代码创建）：文件图标、文件名、大小，以及“下载”或“打开”。
 * <p>
 * 文件已在指定目录下（且大小一致）时可直接用其它应用打开；否则可从服务端下载
 * （按文件MD5码下载到该目录，显示进度），下载完成后即可打开。
 */
public class BigFileViewerActivity extends ActivityRoot
{
	private final static String TAG = BigFileViewerActivity.class.getSimpleName();

	private String fileName;
	private String fileDir;
	private String fileMd5;
	/**
	 * Defaults to 0 when the extra is missing. Zero or a negative value turns off the size
	 * comparison in isLocalFileReady.
	 */
	private long fileLength;

	private ProgressBar progressBar;
	private TextView viewStatus;
	private Button btnAction;

	@Override
	protected void initDataFromIntent()
	{
		Intent i = getIntent();
		fileName = i.getStringExtra(com.zk.rbchat.utils.IntentFactory.EXTRA_BIG_FILE_NAME);
		fileDir = i.getStringExtra(com.zk.rbchat.utils.IntentFactory.EXTRA_BIG_FILE_DIR);
		fileMd5 = i.getStringExtra(com.zk.rbchat.utils.IntentFactory.EXTRA_BIG_FILE_MD5);
		fileLength = i.getLongExtra(com.zk.rbchat.utils.IntentFactory.EXTRA_BIG_FILE_LENGTH, 0);
	}

	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);

		CustomeTitleBar titleBar = new CustomeTitleBar(this);
		titleBar.setId(View.generateViewId());
		root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
				, ViewGroup.LayoutParams.WRAP_CONTENT));

		int pad = WidgetUtils.dip2px(this, 24);
		LinearLayout content = new LinearLayout(this);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER_HORIZONTAL);
		content.setPadding(pad, pad, pad, pad);

		ImageView viewIcon = new ImageView(this);
		int iconSize = WidgetUtils.dip2px(this, 64);
		content.addView(viewIcon, new LinearLayout.LayoutParams(iconSize, iconSize));
		viewIcon.setImageResource(SendFileHelper.getFileIconDrawableId(fileName));

		TextView viewName = new TextView(this);
		viewName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		viewName.setGravity(Gravity.CENTER_HORIZONTAL);
		viewName.setPadding(0, pad / 2, 0, 0);
		viewName.setText(fileName);
		content.addView(viewName);

		TextView viewSize = new TextView(this);
		viewSize.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		viewSize.setText(CommonUtils.getConvenientFileSize(fileLength, 2));
		content.addView(viewSize);

		progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(100);
		progressBar.setVisibility(View.GONE);
		LinearLayout.LayoutParams pbLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
				, ViewGroup.LayoutParams.WRAP_CONTENT);
		pbLp.topMargin = pad;
		content.addView(progressBar, pbLp);

		viewStatus = new TextView(this);
		viewStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		content.addView(viewStatus);

		btnAction = new Button(this);
		LinearLayout.LayoutParams btnLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
				, ViewGroup.LayoutParams.WRAP_CONTENT);
		btnLp.topMargin = pad;
		content.addView(btnAction, btnLp);

		root.addView(content);

		// Stores the generated title bar id in the inherited field. The bar needs a real id, which
		// is why generateViewId was called when it was created.
		customeTitleBarResId = titleBar.getId();
		setContentView(root);
		setTitle(R.string.general_bigfile_desc);

		// refreshAction first sets up open or download. If the file is not complete and a download
		// for this MD5 is already running (for example, one started on an earlier visit), the
		// waiting state then overrides it.
		refreshAction();
		if(!isLocalFileReady() && imc().getBigFileDownloadManager().isDownloading(fileMd5))
			showDownloadingElsewhere();
	}

	private File getLocalFile()
	{
		return new File(fileDir, fileName);
	}

	/**
	 * 本地文件是否已完整存在。
	 */
	private boolean isLocalFileReady()
	{
		File f = getLocalFile();
		// The size check rejects partial files. With an expected 1048576 bytes and a local file of
		// 524288, this returns false, so the button offers a download again instead of opening the
		// half-written file.
		return f.exists() && (fileLength <= 0 || f.length() == fileLength);
	}

	private void refreshAction()
	{
		if(isLocalFileReady())
		{
			// Only the ready branch writes viewStatus. The download branch leaves the current text
			// alone, so an error message set in onError stays visible next to the re-enabled
			// button.
			viewStatus.setText("文件已下载：" + getLocalFile().getAbsolutePath());
			btnAction.setText("用其它应用打开");
			btnAction.setOnClickListener(v -> openFile());
		}
		else
		{
			btnAction.setText("下载");
			btnAction.setOnClickListener(v -> download());
		}
		// Re-enables the button that download disabled while the transfer was running.
		btnAction.setEnabled(true);
	}

	/**
	 * 用能打开此类文件的其它应用打开。
	 */
	private void openFile()
	{
		File f = getLocalFile();
		String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(f).toString());
		String mime = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(OpenFileUtil.getUri(this, f), mime != null ? mime : "*/*");
		// Lets the receiving app read the Uri returned by OpenFileUtil, since it works with this
		// app's file rather than its own.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		try
		{
			startActivity(intent);
		}
		catch (ActivityNotFoundException e)
		{
			// Reached when no installed app handles the ACTION_VIEW intent for this type.
			WidgetUtils.showToast(this, "没有可以打开此文件的应用", WidgetUtils.ToastType.WARN);
		}
	}

	/**
	 * 大文件的下载地址（按文件MD5码下载）。
	 */
	private static String getDownloadURL(String fileName, String fileMd5) throws Exception
	{
		RosterElementEntityNew u = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
		// The uid is an empty string when there is no local user. Only the file name is
		// URL-encoded, with UTF-8, so "a b.pdf" becomes "a+b.pdf". The MD5 is appended as is.
		return Const.BIG_FILE_DOWNLOADER_CONTROLLER_URL_ROOT
				+ "?user_uid=" + (u != null ? u.getUser_uid() : "")
				+ "&file_md5=" + fileMd5
				+ "&file_name=" + URLEncoder.encode(fileName, "UTF-8");
	}

	/**
	 * 用大文件下载管理器下载到文件目录，显示进度。
	 */
	private void download()
	{
		// The MD5 is the download key, both in the URL and for the manager's duplicate check, so
		// without it nothing can be fetched.
		if(fileMd5 == null)
		{
			viewStatus.setText(R.string.general_invalid_data);
			return;
		}

		String url;
		try
		{
			url = getDownloadURL(fileName, fileMd5);
		}
		catch (Exception e)
		{
			// An encoding failure is only logged. The button stays enabled and the status text is
			// unchanged.
			Log.w(TAG, e);
			return;
		}

		// Disabling the button prevents a second tap from queueing the same download again.
		btnAction.setEnabled(false);
		progressBar.setVisibility(View.VISIBLE);
		showProgress(0);

		boolean started = imc().getBigFileDownloadManager().addDownloadTask(url, fileMd5, getLocalFile()
				, new BigFileDownloadManager.DownloadListener()
		{
			@Override
			public void onProgress(String md5, int progress)
			{
				// The manager can call back after this screen is gone. The isDestroyed guards keep
				// the callbacks from touching views of a destroyed activity.
				if(!isDestroyed())
					showProgress(progress);
			}

			@Override
			public void onSuccess(String md5, File file)
			{
				if(isDestroyed())
					return;
				progressBar.setVisibility(View.GONE);
				refreshAction();
			}

			@Override
			public void onError(String md5, String reason)
			{
				// The error is logged before the destroyed check, so a failure is still recorded
				// when the screen has already closed.
				Log.w(TAG, "下载文件" + fileName + "时出错了：" + reason);
				if(isDestroyed())
					return;
				progressBar.setVisibility(View.GONE);
				// The reason stays on screen because refreshAction's download branch does not
				// overwrite viewStatus.
				viewStatus.setText(getString(R.string.general_faild) + "（" + reason + "）");
				refreshAction();
			}
		});

		// 该文件已在下载中（如之前打开本界面时开始的下载）
		if(!started)
			showDownloadingElsewhere();
	}

	private void showDownloadingElsewhere()
	{
		progressBar.setVisibility(View.GONE);
		viewStatus.setText("文件正在下载中，请稍后再来查看。");
		btnAction.setEnabled(false);
	}

	private void showProgress(int percent)
	{
		progressBar.setProgress(percent);
		// A progress of 42 shows the loading string followed by " 42%", while the bar's max of 100
		// puts it at the same point.
		viewStatus.setText(getString(R.string.general_loading) + " " + percent + "%");
	}
}
