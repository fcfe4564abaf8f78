/*
 * Activity that builds its views in code, a VideoView and a centred progress layout on black, and
 * plays one video named by intent extras. A local path is played directly. A URL is downloaded on
 * downloadThread into a temp file next to the destination, with percent updates posted to the UI
 * thread, then renamed and played. showHint reuses the progress layout for failure text. onDestroy
 * interrupts the download and stops playback, and finish posts a "delete" MessageEventClickFire
 * for a whisper video sent by another user.
 */
package com.selsatec.android.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.selsatec.android.IntentFactory;
import com.renvovan.rbchat.R;
import com.zk.bean.MessageEventClickFire;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.utils.EventBusUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 短视频播放界面（视图由代码创建：VideoView加下载进度）。
 * <p>
 * 由{@link IntentFactory}的createShortVideoPlayerActivityIntent_*方法启动：本地文件直接播放；
 * 网络视频先下载到指定的保存目录（文件名取自URL中的file_name参数，没有时由URL生成），
 * 下载期间显示进度，完成后播放。
 * <p>
 * 播放的是对方发来的阅后即焚视频时，关闭本界面后该视频消息即被删除（见{@link MessageEventClickFire}）。
 */
public class ShortVideoPlayerActivity extends ActivityRoot
{
	private final static String TAG = ShortVideoPlayerActivity.class.getSimpleName();

	private VideoView videoView;
	private LinearLayout layoutProgress;
	private ProgressBar progressBar;
	private TextView viewHint;

	private int dataType;
	private String dataSrc;
	private String saveDir;
	private String position;
	private String whisper;
	private String senderId;
	private String fingerPrint;

	/** 正在下载的线程，本界面关闭时中止 */
	private Thread downloadThread = null;

	@Override
	protected void initDataFromIntent()
	{
		dataType = getIntent().getIntExtra(IntentFactory.EXTRA_DATA_TYPE, IntentFactory.DATA_TYPE_FILE);
		dataSrc = getIntent().getStringExtra(IntentFactory.EXTRA_DATA_SRC);
		saveDir = getIntent().getStringExtra(IntentFactory.EXTRA_SAVE_DIR);
		position = getIntent().getStringExtra(IntentFactory.EXTRA_POSITION);
		whisper = getIntent().getStringExtra(IntentFactory.EXTRA_WHISPER);
		senderId = getIntent().getStringExtra(IntentFactory.EXTRA_SENDER_ID);
		fingerPrint = getIntent().getStringExtra(IntentFactory.EXTRA_FINGER_PRINT);
	}

	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		FrameLayout root = new FrameLayout(this);
		root.setBackgroundColor(Color.BLACK);

		videoView = new VideoView(this);
		// Full width and wrapped height, centred in the black frame.
		root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
				, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

		layoutProgress = new LinearLayout(this);
		layoutProgress.setOrientation(LinearLayout.VERTICAL);
		layoutProgress.setGravity(Gravity.CENTER_HORIZONTAL);
		int pad = WidgetUtils.dip2px(this, 30);
		layoutProgress.setPadding(pad, 0, pad, 0);
		// The horizontal style gives a determinate bar whose 0..100 range matches the percent
		// computed in download.
		progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(100);
		layoutProgress.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
				, ViewGroup.LayoutParams.WRAP_CONTENT));
		viewHint = new TextView(this);
		viewHint.setTextColor(Color.WHITE);
		layoutProgress.addView(viewHint);
		root.addView(layoutProgress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
				, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

		setContentView(root);

		MediaController mc = new MediaController(this);
		mc.setAnchorView(videoView);
		videoView.setMediaController(mc);
		// Returning true marks the playback error as handled, so the hint text reports it instead
		// of VideoView's own error dialog.
		videoView.setOnErrorListener((mp, what, extra) -> {
			showHint(getString(R.string.general_faild));
			return true;
		});

		// Same source rules as ImageViewActivity: a missing source fails, only DATA_TYPE_URL
		// downloads, and anything else is treated as a file path.
		if(dataSrc == null)
			showHint(getString(R.string.general_faild));
		else if(dataType == IntentFactory.DATA_TYPE_URL)
			download();
		else
			play(new File(dataSrc));
	}

	private void play(File file)
	{
		// The progress layout is hidden before playback so it does not cover the video.
		layoutProgress.setVisibility(LinearLayout.GONE);
		videoView.setVideoPath(file.getAbsolutePath());
		videoView.start();
	}

	private void showHint(String hint)
	{
		layoutProgress.setVisibility(LinearLayout.VISIBLE);
		// Only the bar is hidden; the layout stays visible to carry the hint text.
		progressBar.setVisibility(ProgressBar.GONE);
		viewHint.setText(hint);
	}

	private void showProgress(int percent)
	{
		layoutProgress.setVisibility(LinearLayout.VISIBLE);
		progressBar.setVisibility(ProgressBar.VISIBLE);
		progressBar.setProgress(percent);
		viewHint.setText(getString(R.string.general_loading) + " " + percent + "%");
	}

	/**
	 * 下载到保存目录（先写临时文件，完成后改名），完成后播放。
	 */
	private void download()
	{
		String name = ImageViewActivity.fileNameOf(dataSrc);
		// Without a file_name parameter, the name is the URL's hashCode in hex, e.g. a hashCode of
		// -1 gives "ffffffff.mp4".
		if(name == null)
			name = Integer.toHexString(dataSrc.hashCode()) + ".mp4";
		// With a null saveDir, File(null, name) is just the relative name, and getParentFile below
		// returns null.
		final File dest = new File(saveDir, name);

		showProgress(0);
		downloadThread = new Thread(() -> {
			// Data is written to dest plus ".tmp" first, so dest never holds a partial download.
			File tmp = new File(dest.getAbsolutePath() + ".tmp");
			try
			{
				File dir = dest.getParentFile();
				if(dir != null && !dir.exists())
					dir.mkdirs();

				HttpURLConnection conn = (HttpURLConnection) new URL(dataSrc).openConnection();
				try
				{
					conn.setConnectTimeout(10 * 1000);
					conn.setReadTimeout(30 * 1000);
					// Any status other than 200 becomes an exception, which the generic catch
					// handles.
					if(conn.getResponseCode() != HttpURLConnection.HTTP_OK)
						throw new Exception("HTTP " + conn.getResponseCode());

					// getContentLength returns -1 when no length is sent; the percent updates are
					// then skipped and the bar stays at 0.
					long total = conn.getContentLength();
					InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(tmp);
					try
					{
						byte[] buf = new byte[8192];
						long done = 0;
						int lastPercent = -1;
						int len;
						while((len = in.read(buf)) != -1)
						{
							// Checked once per 8 KB chunk, so an interrupt from onDestroy takes
							// effect after the next read returns.
							if(Thread.currentThread().isInterrupted())
								throw new InterruptedException();
							out.write(buf, 0, len);
							done += len;
							if(total > 0)
							{
								// For example, 500000 of 2000000 bytes gives 25. A post is made
								// only when the whole percent changes, which keeps UI updates few.
								final int percent = (int) (done * 100 / total);
								if(percent != lastPercent)
								{
									lastPercent = percent;
									runOnUiThread(() -> showProgress(percent));
								}
							}
						}
					}
					finally
					{
						// Closed in finally, so the file and stream are released on error or
						// interruption too.
						out.close();
						in.close();
					}
				}
				finally
				{
					conn.disconnect();
				}

				// An existing file is removed first so the rename does not collide with it.
				if(dest.exists())
					dest.delete();
				if(!tmp.renameTo(dest))
					throw new Exception("无法保存到" + dest);

				runOnUiThread(() -> {
					// Skipped if the activity is already finishing, so playback is not started on
					// a closing screen.
					if(!isFinishing())
						play(dest);
				});
			}
			catch (InterruptedException e)
			{
				// An interrupt comes from onDestroy, so only the temp file is removed and no UI is
				// touched.
				tmp.delete();
			}
			catch (Exception e)
			{
				Log.w(TAG, "下载短视频" + dataSrc + "时出错了：" + e.getMessage(), e);
				tmp.delete();
				runOnUiThread(() -> showHint(getString(R.string.general_faild)));
			}
		});
		downloadThread.start();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Playback is paused whenever the activity is paused.
		if(videoView.isPlaying())
			videoView.pause();
	}

	@Override
	protected void onDestroy()
	{
		// The interrupt lets the download loop stop and delete its temp file, instead of running
		// on after the screen is gone.
		if(downloadThread != null)
			downloadThread.interrupt();
		videoView.stopPlayback();
		super.onDestroy();
	}

	@Override
	public void finish()
	{
		// 对方发来的阅后即焚视频：看过即删除
		if("1".equals(whisper) && fingerPrint != null && !isLocalUser(senderId))
		{
			int pos = -1;
			try
			{
				pos = Integer.parseInt(position);
			}
			catch (Exception e)
			{
				// 没有位置时按-1处理
			}
			// Same rule as in ImageViewActivity.finish; pos is -1 when position is null or not a
			// number.
			EventBusUtil.post(new MessageEventClickFire("delete", pos, fingerPrint));
		}
		super.finish();
	}

	private static boolean isLocalUser(String uid)
	{
		RosterElementEntityNew u = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
		return u != null && u.getUser_uid() != null && u.getUser_uid().equals(uid);
	}
}
