/*
 * Lets the user pick their current position to send in a chat. It builds a title bar and three
 * text rows in code, asks for location permission when neither fine nor coarse is granted, then
 * shows the newest last-known fix from the enabled providers and follows live updates. Every fix
 * passes through showLocation, which stores it in currentLocation and currentPoi, turns it into a
 * place entry through LocationUtils and enables the send button. doSend packs the stored fix into
 * a LocationMeta result and finishes, and onDestroy unregisters the listener that startLocating
 * registered.
 */
package com.zk.rbchat.logic.chat_root.sendlocation;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.selsatec.android.widget.ActivityRoot;
import com.selsatec.android.widget.CustomeTitleBar;
import com.selsatec.android.widget.WidgetUtils;
import com.renvovan.rbchat.R;
import com.zk.rbchat.logic.chat_root.model.LocationMeta;
import com.zk.rbchat.logic.chat_root.sendlocation.impl.GetLocationPOIEntity;
import com.zk.rbchat.logic.chat_root.sendlocation.utils.LocationUtils;

import java.util.List;

/**
 * 发送位置时的选取位置界面（视图由代码创建）。
 * <p>
 * 位置来自设备的{@link LocationManager}：先显示最近一次已知位置，再随定位更新。
 * 地点的标题和说明由{@link LocationUtils#changeToPoiItem(AMapLocation)}得出；
 * 高德的逆地理编码服务不可用，地址用经纬度组成的文字代替。
 * 点“发送”后以Intent参数"selected_location"（{@link LocationMeta}）返回给聊天界面，
 * 此时没有地图预览图（接收方按经纬度取静态地图）。
 */
public class GetLocationActivity extends ActivityRoot
{
	private final static String TAG = GetLocationActivity.class.getSimpleName();

	/** 请求定位权限的request code */
	private final static int REQUEST_CODE_LOCATION_PERMISSION = 1;

	private TextView viewTitle;
	private TextView viewContent;
	private TextView viewCoordinate;
	private Button btnSend;

	private LocationManager locationManager;
	/** 当前选取的位置，尚未定位到时为null */
	private Location currentLocation = null;
	/** 当前位置对应的地点 */
	private GetLocationPOIEntity currentPoi = null;

	/**
	 * One listener instance is registered for every enabled provider, so fixes from different
	 * providers arrive interleaved and whichever arrives last replaces the shown one, whatever its
	 * accuracy.
	 */
	private final LocationListener locationListener = new LocationListener()
	{
		@Override
		public void onLocationChanged(@NonNull Location location)
		{
			showLocation(location);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras)
		{
		}

		@Override
		public void onProviderEnabled(@NonNull String provider)
		{
		}

		@Override
		public void onProviderDisabled(@NonNull String provider)
		{
		}
	};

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
		viewTitle = new TextView(this);
		viewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		content.addView(viewTitle);
		viewContent = new TextView(this);
		viewContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		content.addView(viewContent);
		viewCoordinate = new TextView(this);
		viewCoordinate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		content.addView(viewCoordinate);
		root.addView(content);

		customeTitleBarResId = titleBar.getId();
		setContentView(root);
		setTitle(R.string.general_location_desc);

		btnSend = getCustomeTitleBar().getRightGeneralButton();
		btnSend.setVisibility(View.VISIBLE);
		btnSend.setText("发送");
		// Send stays disabled until showLocation receives a first fix; doSend still checks
		// currentLocation for null as a second guard.
		btnSend.setEnabled(false);

		viewTitle.setText(R.string.general_loading);

		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Either permission is enough; without one, locating starts only from
		// onRequestPermissionsResult once the user answers.
		if(hasLocationPermission())
			startLocating();
		else
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION
					, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_LOCATION_PERMISSION);
	}

	@Override
	protected void initListeners()
	{
		btnSend.setOnClickListener(v -> doSend());
	}

	private boolean hasLocationPermission()
	{
		// Coarse alone counts as granted, so startLocating may run with approximate location only.
		return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
				|| ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if(requestCode == REQUEST_CODE_LOCATION_PERMISSION)
		{
			// Rechecks the real grant state instead of reading grantResults, so granting only
			// coarse still starts locating; a denial shows the error text LocationUtils gives for
			// code 12.
			if(hasLocationPermission())
				startLocating();
			else
				viewTitle.setText(LocationUtils.getLocationErrorDesc(12));
		}
	}

	/**
	 * 先显示各定位源中最新的已知位置，再监听所有可用定位源的位置更新。
	 */
	@SuppressWarnings("MissingPermission")
	private void startLocating()
	{
		try
		{
			// Only enabled providers are listed; an empty list leaves no fix to show and leads to
			// the settings hint below.
			List<String> providers = locationManager.getProviders(true);
			Location last = null;
			for(String p : providers)
			{
				Location l = locationManager.getLastKnownLocation(p);
				// Keeps the newest fix by timestamp: a network fix at time 1000 and a GPS fix at
				// time 900 give the network fix.
				if(l != null && (last == null || l.getTime() > last.getTime()))
					last = l;
			}
			if(last != null)
				showLocation(last);

			// minTime 0 and minDistance 0 ask for every update; callbacks run on the main looper,
			// so showLocation can update views directly.
			for(String p : providers)
				locationManager.requestLocationUpdates(p, 0, 0, locationListener, Looper.getMainLooper());

			// The loading text is replaced by the settings hint only when nothing was shown and no
			// provider will deliver updates.
			if(providers.isEmpty() && last == null)
				viewTitle.setText("请在设备的设置中开启定位服务。");
		}
		catch (SecurityException e)
		{
			// getLastKnownLocation and requestLocationUpdates throw SecurityException without
			// permission; the same error text as a denial is shown.
			Log.w(TAG, e);
			viewTitle.setText(LocationUtils.getLocationErrorDesc(12));
		}
	}

	private void showLocation(Location location)
	{
		// Each fix overwrites the previous one, so the user sends the most recent position
		// received.
		currentLocation = location;

		AMapLocation aml = new AMapLocation(location);
		// 高德的逆地理编码不可用，地址用经纬度代替
		aml.setAddress(addressOf(location));
		// When changeToPoiItem returns null, title and content keep their earlier text while the
		// coordinate row still updates.
		currentPoi = LocationUtils.changeToPoiItem(aml);

		if(currentPoi != null)
		{
			viewTitle.setText(currentPoi.getTitle());
			viewContent.setText(currentPoi.getContentForShow());
		}
		viewCoordinate.setText("经度:" + location.getLongitude() + " 纬度:" + location.getLatitude());
		btnSend.setEnabled(true);
	}

	/**
	 * 由经纬度组成的地址文字。
	 */
	private static String addressOf(Location location)
	{
		// Used both as the POI address and as the fallback content in doSend, so the receiver sees
		// coordinates either way; longitude 116.4 and latitude 39.9 give "经度116.4，纬度39.9".
		return "经度" + location.getLongitude() + "，纬度" + location.getLatitude();
	}

	private void doSend()
	{
		if(currentLocation == null)
			return;

		// Without a POI the title is null and the content falls back to the coordinate text.
		String title = currentPoi != null ? currentPoi.getTitle() : null;
		String content = currentPoi != null ? currentPoi.getContentForShow() : addressOf(currentLocation);
		// 没有地图截图，预览图文件名为null
		LocationMeta locationMeta = new LocationMeta(currentLocation.getLatitude(), currentLocation.getLongitude()
				, title, content, null);

		Intent data = new Intent();
		data.putExtra("selected_location", locationMeta);
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	protected void onDestroy()
	{
		// Stops updates so the listener, which refers to this activity, is not called after it is
		// destroyed.
		if(locationManager != null)
			locationManager.removeUpdates(locationListener);
		super.onDestroy();
	}
}
