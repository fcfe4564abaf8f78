/*
 * Shows a location message read-only: initViews uses the LocationMeta that initDataFromIntent
 * parsed from the intent and builds a preview image, title, description and coordinate rows in
 * code. A blank title falls back to the generic location label, and a null LocationMeta shows only
 * an error text. The preview comes from a local file, a download URL for the named file, or a
 * static-map URL built from the coordinates, all loaded by Glide with the same default image as
 * placeholder and error fallback.
 */
package com.zk.rbchat.logic.chat_root.sendlocation;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selsatec.android.widget.ActivityRoot;
import com.selsatec.android.widget.CustomeTitleBar;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.epc.common.util.CommonUtils;
import com.renvovan.rbchat.R;
import com.zk.rbchat.logic.chat_root.model.LocationMeta;
import com.zk.rbchat.logic.chat_root.sendlocation.utils.LocationUtils;

import java.io.File;

/**
 * 查看位置消息的界面（视图由代码创建）：位置标题、说明、经纬度和预览图。
 * <p>
 * 预览图：本地已有该预览图文件时直接显示，否则从服务端下载；消息中没有预览图文件名时按经纬度取静态地图。
 */
public class ViewLocationActivity extends ActivityRoot
{
	private LocationMeta locationMeta;

	@Override
	protected void initDataFromIntent()
	{
		// A null result here leads to the error branch in initViews.
		locationMeta = com.zk.rbchat.utils.IntentFactory.parseViewLocationActivityIntent(getIntent());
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

		int pad = WidgetUtils.dip2px(this, 16);
		LinearLayout content = new LinearLayout(this);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setPadding(pad, pad, pad, pad);

		ImageView viewPreview = new ImageView(this);
		viewPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Fixed 200dp height with CENTER_CROP, so a preview of any aspect ratio fills the full
		// width.
		content.addView(viewPreview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
				, WidgetUtils.dip2px(this, 200)));

		TextView viewTitle = new TextView(this);
		viewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		viewTitle.setPadding(0, pad, 0, 0);
		content.addView(viewTitle);
		TextView viewContent = new TextView(this);
		viewContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		content.addView(viewContent);
		TextView viewCoordinate = new TextView(this);
		viewCoordinate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		content.addView(viewCoordinate);
		root.addView(content);

		customeTitleBarResId = titleBar.getId();
		setContentView(root);
		setTitle(R.string.general_location_desc);

		// Returns only after setContentView, so the title bar and the error text are still shown.
		if(locationMeta == null)
		{
			viewTitle.setText(R.string.get_location_is_null);
			return;
		}

		String title = locationMeta.getLocationTitle();
		String desc = locationMeta.getLocationContent();
		double longitude = locationMeta.getLongitude();
		double latitude = locationMeta.getLatitude();
		// When isStringEmpty reports the title empty, the generic location label is shown instead.
		viewTitle.setText(CommonUtils.isStringEmpty(title, true) ? getString(R.string.general_location_desc) : title);
		viewContent.setText(CommonUtils.isStringEmpty(desc, true) ? "" : desc);
		viewCoordinate.setText("经度:" + longitude + " 纬度:" + latitude);

		// 预览图
		String previewFileName = locationMeta.getPrewviewImgFileName();
		Object previewSource;
		// No file name means the sender attached no snapshot (GetLocationActivity always sends
		// null), so a static map for the coordinates is fetched.
		if(CommonUtils.isStringEmpty(previewFileName))
		{
			previewSource = LocationUtils.getPreviewImageDownloadURL2(this, longitude, latitude);
		}
		else
		{
			String dir = LocationUtils.getLocationPreviewImgSavedDirHasSlash();
			File local = dir == null ? null : new File(dir + previewFileName);
			// A local copy wins; with no save directory or no such file the download URL for that
			// file name is used.
			previewSource = (local != null && local.exists()) ? local
					: LocationUtils.getPreviewImageDownloadURL(this, previewFileName, false);
		}
		// Glide accepts both a File and a String URL as the model, which is why previewSource is
		// typed Object.
		Glide.with(this).load(previewSource)
				.placeholder(R.drawable.chatting_location_preview_default)
				.error(R.drawable.chatting_location_preview_default)
				.into(viewPreview);
	}
}
