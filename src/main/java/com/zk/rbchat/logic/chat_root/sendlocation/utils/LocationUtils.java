/*
 * Static helpers for the chat location feature, built on AMap location and search types. URL
 * builders give the app server's download address for a saved preview image and an AMap static-map
 * address for a coordinate. Converters turn AMap POI, location and reverse-geocode results into
 * each other or into GetLocationPOIEntity, and return null instead of throwing. saveMapScreenShot
 * shrinks a map screenshot and writes it under the preview directory that the path helpers derive
 * from the default cache directory, using a name from generateLocationPreviewFileName.
 * LocationPreviewUploaderAsync then sends such a file to the server through HttpUtil.
 */
package com.zk.rbchat.logic.chat_root.sendlocation.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.BusinessArea;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.selsatec.android.BitmapHelper;
import com.selsatec.android.ToolKits;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.chat_root.sendlocation.impl.GetLocationPOIEntity;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import com.zk.rbchat.ServerSetting;

/**
 * 定位信息相关的帮助辅助方法工具类。
 *
 */
public class LocationUtils
{
	/**
	 * Log tag shared by the screenshot-saving and upload log lines below.
	 */
	private static final String TAG = "LocationUtils";
	
	/** 存入到Intent中的参数，表示从搜索界面回到定位界面的搜索结果信息key */
	public static final String SEARCH_INFO = "searchInfo";
	/** 存入到Intent中的参数，在定位界面返回值中的包含定位信息的key */
	public static final String LOCATION_INFO = "locationInfo";
	
	/**
	 * 读取AndroidManifest.xml中写的用于高德地图WEB服务API的apikey字符串值。
	 * 
	 * @param context 上下文
	 * @return
	 */
	public static String getGaodeWebServicesAPIKey(Context context)
	{
		// 请用高德地图开放平台的【WEB服务】类型api key字符串
		return ToolKits.getApplicationMetaData(context
				, "com.renvovan.rbchat.amap.web.apikey");
	}

	/**
	 * 根据预览图的文件名来生成服务端的远程下载URL。
	 * 
	 * @param context 上下文
	 * @param fileName 文件名
	 * @param needDump 对应URL中的need_dump参数（true为"1"，否则为"0"）
	 * @return 服务端图片的远程下载URL，本地用户信息为null时返回null
	 */
	public static String getPreviewImageDownloadURL(Context context, String fileName, boolean needDump)
	{
		// Without a local user there is no uid to put in the query, so the method returns null
		// rather than building a partial URL.
		if(MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo() != null)
		{
			// Query parameters are joined as plain strings, so fileName goes in as given; needDump
			// true gives "&need_dump=1" and false gives "&need_dump=0".
			return ServerSetting.map("http://203.0.113.1:8081/api/file/binaryDownloader") +
					"?action=location_d" +
					"&user_uid=" + MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo().getUser_uid() +
					"&file_name=" + fileName +
					"&need_dump=" + (needDump ? "1" : "0");
		}
		else
		{
			return null;
		}
	}

	
	/**
	 * 根据经纬度信息来获得高德web服务API的接口调用地址(得到静太地图用的图片客户端下载URL)。
	 * 
	 * @param context 上下文
	 * @param latitude 纬度信息
	 * @param longitude 经度信息
	 * @return 根据实际地点得到的静太地图用的图片客户端下载URL
	 * @see #getGaodeWebServicesAPIKey(Context)
	 */
	public static String getPreviewImageDownloadURL2(Context context, double latitude, double longitude)
	{
		// The location parameter puts latitude first and longitude second, e.g. 30.5 and 114.3
		// give "?location=30.5,114.3", and the key comes from the manifest meta-data read by
		// getGaodeWebServicesAPIKey.
		return "https://restapi.amap.com/v3/staticmap"
				// 经纬度
				+ "?location=" + latitude + "," + longitude
				// 地图级别
				+ "&zoom=14"
				// 图片大小(将根据此大小值以及&scale（比例尺）值来决定最终返回的图片是多大.)
				+ "&scale=2&size=240*100"
				// Gaode(高德)提供的web服务api，密钥
				+ "&key=" + getGaodeWebServicesAPIKey(context);
	}
	
	/**
	 * 取得程序中用于存放截取回来的位置预览图文件保存的目录路径（类似：sdcard/rainbowchatx_pro/img/ ）。
	 * 
	 * @return 返回存放位置预览图的储存路径，形如：sdcard/rainbowchatx_pro/img/ ，返回null表示外部存储设备不可用
	 */
	public static String getLocationPreviewImgSavedDirHasSlash()
	{
		// 取得预览图保存目录
		String root = getLocationPreviewImgSavedDir();
		// Appends the trailing slash so callers can concatenate a bare file name, and passes null
		// through when no cache directory is available.
		return (root == null)?null:(root+"/");
	}
	
	/**
	 * 取得位置预览图的保存目录（位于默认缓存目录下）。
	 * 
	 * @return 返回一个目录字符串，类似/mnt/sdcard/rainbowchatx_pro/img，缓存目录不可用时返回null。 */
	public static String getLocationPreviewImgSavedDir()
	{
		// 取得默认缓存目录
		File roottempDir = com.zk.rbchat.utils.ToolKits.getDefaultCacheDir();
		// A missing or absent cache directory yields null, which every caller of the slash variant
		// must check.
		if(roottempDir == null || !roottempDir.exists())
			return null;

		String root = roottempDir.getAbsolutePath();
		// rainbowchatx_pro/img保存图片的放置目录
		root += "/rainbowchatx_pro/img";
		// Only builds the path string; creating the directories is left to saveMapScreenShot.
		return root;
	}
	
	/**
	 * 生成位置预览图文件的文件名（文件名由UUID生成且带后缀名）。
	 * 
	 * @return
	 */
	public static String generateLocationPreviewFileName()
	{
		String uuid = UUID.randomUUID().toString();
		// Removing the four dashes from the 36-character UUID leaves 32 hex characters, so every
		// name is 32 characters plus ".jpg".
		return uuid != null ? uuid.replaceAll("-", "")+".jpg" : uuid;
	}
	
	/**
	 * 根据搜索错误码得到该错误描述信息。
	 * 
	 * @param errorCode
	 * @return
	 */
	public static String getSearchResponseErrorCodeDesc(int errorCode)
	{
		String errorMsg = "搜索结果错误码：" + errorCode;
		
		// There is no default branch: a code not listed, e.g. 9999, keeps only the prefix
		// "搜索结果错误码：9999", while a listed one such as 1002 gets its description appended after a
		// comma.
		switch(errorCode)
		{
			// 开发者签名未通过
			case 1001:
				errorMsg += ", 开发者签名未通过";
				break;
			// 用户key不正确或过期
			case 1002:
				errorMsg += ", 用户Key不正确或过期";
				break;
			// 没有权限使用相应的接口
			case 1003:
				errorMsg += ", 没有权限使用相应的接口";
				break;
			// MD5安全码未通过验证
			case 1008:
				errorMsg += ", MD5安全码未通过验证";
				break;
			// 请求Key与绑定平台不符
			case 1009:
				errorMsg += ", 请求Key与绑定平台不符";
				break;
			// 权限不足，服务请求被拒绝
			case 1012:
				errorMsg += ", 权限不足，服务请求被拒绝";
				break;
			// 该Key被删除
			case 1013:
				errorMsg += ", 该Key被删除";
				break;
			// 引擎服务响应错误
			case 1100:
				errorMsg += ", 引擎服务响应错误";
			    break;
			// 引擎返回数据异常
			case 1101:
				errorMsg += ", 引擎返回数据异常";
			    break;
			// 高德服务端请求链接超时
			case 1102:
				errorMsg += ", 高德服务端请求链接超时";
			    break;
			// 读取服务结果返回超时
			case 1103:
				errorMsg += ", 读取服务结果返回超时";
			    break;
				
			// 请求参数非法
			case 1200:
				errorMsg += ", 请求参数非法";
			    break;
			// 请求条件中，缺少必填参数
			case 1201:
				errorMsg += ", 请求条件中，缺少必填参数";
			    break;
			// 服务请求协议非法
			case 1202:
				errorMsg += ", 服务请求协议非法";
			    break;
			// 服务端未知错误
			case 1203:
				errorMsg += ", 服务端未知错误";
			    break;

			// 服务端新增错误
			case 1800:
				errorMsg += ", 服务端新增错误";
			    break;
			// 协议解析错误
			case 1801:
				errorMsg += ", 协议解析错误";
			    break;
			// socket连接超时 - SocketTimeoutException
			case 1802:
				errorMsg += ", socket 连接超时 - SocketTimeoutException";
			    break;
			// URL异常 - MalformedURLException
			case 1803:
				errorMsg += ", url异常 - MalformedURLException";
			    break;
			// 未知主机 - UnKnowHostException
			case 1804:
				errorMsg += ", 未知主机 - UnKnowHostException";
			    break;
			// http或socket连接失败 - ConnectionException
			case 1806:
				errorMsg += ", http或socket连接失败 - ConnectionException";
			    break;

			// 规划点（包括起点、终点、途经点）不在中国陆地范围内
			case 3000:
				errorMsg += ", 规划点（包括起点、终点、途经点）不在中国陆地范围内";
			    break;
			// 规划点（包括起点、终点、途经点）附近搜不到路
			case 3001:
				errorMsg += ", 规划点（包括起点、终点、途经点）附近搜不到路";
			    break;
			// 路线计算失败，通常是由于道路连通关系导致
			case 3002:
				errorMsg += ", 路线计算失败，通常是由于道路连通关系导致";
			    break;
			// 步行算路起点、终点距离过长导致算路失败。
			case 3003:
				errorMsg += ", 步行算路起点、终点距离过长导致算路失败。";
			    break;
			// 短串分享认证失败
			case 4000:
				errorMsg += ", 短串分享认证失败";
			    break;
			// 短串请求失败
			case 4001:
				errorMsg += ", 短串请求失败";
			    break;
			    
			// 未知错误
			case 1900:
				errorMsg += ", 未知错误";
			    break;
			// 参数无效
			case 1901:
				errorMsg += ", 参数无效";
			    break;
			// IO 操作异常 - IOException
			case 1902:
				errorMsg += ", IO 操作异常 - IOException";
			    break;
			// 空指针异常 - NullPointException
			case 1903:
				errorMsg += ", 空指针异常 - NullPointException";
			    break;
			
			// Tableid格式不正确。
			case 2000:
				errorMsg += ", Tableid格式不正确";
			    break;
			// 数据ID不存在
			case 2001:
				errorMsg += ", 数据ID不存在";
			    break;
			// 云检索服务器维护中
			case 2002:
				errorMsg += ", 云检索服务器维护中";
			    break;
			// Key对应的tableID不存在
			case 2003:
				errorMsg += ", Key对应的tableID不存在";
			    break;

			// 找不到对应的userid信息
			case 2100:
				errorMsg += ", 找不到对应的userid信息";
			    break;
			// App Key未开通“附近”功能
			case 2101:
				errorMsg += ", App Key未开通“附近”功能";
			    break;
			    
			// 在开启自动上传功能的同时对表进行清除或者开启单点上传的功能；
			case 2200:
				errorMsg += ", 在开启自动上传功能的同时对表进行清除或者开启单点上传的功能";
			    break;
			// USERID非法
			case 2201:
				errorMsg += ", USERID非法";
			    break;
			// NearbyInfo对象为空
			case 2202:
				errorMsg += ", NearbyInfo对象为空";
			    break;
			// 两次单次上传的间隔低于7秒；
			case 2203:
				errorMsg += ", 两次单次上传的间隔低于7秒";
			    break;
			// Point为空，或与前次上传的相同；
			case 2204:
				errorMsg += ", Point为空，或与前次上传的相同";
			    break;
		}
		return errorMsg;
	}

	/**
	 * 根据定位错误码得到该错误的描述信息。
	 * 
	 * @param errorCode
	 * @return
	 */
	public static String getLocationErrorDesc(int errorCode)
	{
	    String errorMsg = "定位错误码：" + errorCode;
	    // Unlike the search version, the five known codes (4, 7, 12, 18, 19) replace the message
	    // entirely, so the number is dropped; any other code returns "定位错误码：" plus the number.
	    if(errorCode == 4)
	    {
	    	errorMsg = "请检查设备网络是否通畅，检查通过接口设置的网络访问超时时间，建议采用默认的30秒。";
	    }
	    else if(errorCode == 7)
	    {
	    	errorMsg = "请仔细检查key绑定的sha1值与apk签名sha1值是否对应。";
	    }
	    else if(errorCode == 12)
	    {
	    	errorMsg = "请在设备的设置中开启app的定位权限。" ;
	    }
	    else if(errorCode == 18)
	    {
	    	errorMsg = "建议手机关闭飞行模式，并打开WIFI开关";
	    }
	    else if(errorCode == 19)
	    {
	    	errorMsg = "建议手机插上sim卡，打开WIFI开关";
	    }
		return errorMsg;
	}
	
	/**
	 * 根据定位错误码弹出提示框来显示错误详情信息。
	 * 
	 * @param activity Activity对象
	 * @param errorCode 高德地图定位错误码
	 * @see LocationUtils#getLocationErrorDesc(int)
	 */
	public static void showLocationError(Activity activity, int errorCode)
	{
		// 根据定位错误码得到其描述信息
		String errorMsg = getLocationErrorDesc(errorCode);
		// 弹出提示
		Toast.makeText(activity.getApplicationContext(), errorMsg, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * 高德查询返回的{@link PoiItem}转换为高德{@link AMapLocation}对象。
	 * 
	 * @param input {@link PoiItem}对象
	 * @return {@link AMapLocation}对象，转换失败时返回null
	 * @see #changeToPoiItem(AMapLocation)
	 */
	public static AMapLocation changeToAMapLocation(PoiItem input)
	{
		// A null input skips conversion and falls through to the null return.
		if(input != null)
		{
			try
			{
				// Any exception in the copying below, such as a null LatLonPoint when reading
				// coordinates, is caught and the method returns null.
				AMapLocation out = new AMapLocation("lbs");
				out.setAdCode(input.getAdCode());
				// The full address is the province, city, district and snippet joined with no
				// separator between them.
				out.setAddress(input.getProvinceName()+input.getCityName()+input.getAdName()+input.getSnippet());
				out.setCity(input.getCityName());
				out.setCityCode(input.getCityCode());
				out.setDistrict(input.getAdName());
				out.setLatitude(input.getLatLonPoint().getLatitude());
				out.setLongitude(input.getLatLonPoint().getLongitude());
				out.setPoiName(input.getTitle());
				out.setProvince(input.getProvinceName());
				// The POI's business area is stored as the street, which is what
				// changeToPoiItem(AMapLocation) reads back as the business area.
				out.setStreet(input.getBusinessArea());
				
				return out;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		return null;
	}
	
	/**
	 * 高德定位返回的{@link AMapLocation}转换为{@link GetLocationPOIEntity}对象。
	 * 
	 * @param input {@link AMapLocation}对象
	 * @return {@link GetLocationPOIEntity}对象，转换失败时返回null
	 * @see #changeToAMapLocation(PoiItem)
	 */
	public static GetLocationPOIEntity changeToPoiItem(AMapLocation input)
	{
		if(input != null)
		{
			try
			{
				// 依次取第一个不为空的值作为标题
				String title = input.getDescription();
				// Title falls back from description to POI name to street, then to the fixed "位置";
				// e.g. an empty description and a POI name "A" give the title "A".
				if(TextUtils.isEmpty(title))
					title = input.getPoiName();
				if(TextUtils.isEmpty(title))
					title = input.getStreet();
				if(TextUtils.isEmpty(title))
					title = "位置";
				
				// The building id serves as the entity's id, and the coordinates are rebuilt into
				// a LatLonPoint from the location's latitude and longitude.
				GetLocationPOIEntity out = new GetLocationPOIEntity(input.getBuildingId(), new LatLonPoint(input.getLatitude(), input.getLongitude()), title, input.getAddress());
				
				out.setAdCode(input.getAdCode());
				out.setAdName(input.getDistrict());
				out.setBusinessArea(input.getStreet());
				out.setCityCode(input.getCityCode());
				out.setCityName(input.getCity());
				out.setProvinceName(input.getProvince());
				
				// The address is used both as the snippet in the constructor and as the text to
				// show.
				out.setContentForShow(input.getAddress());
				
				return out;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		return null;
	}
	
	/**
	 * 高德查询返回的{@link RegeocodeResult}转换为{@link GetLocationPOIEntity}对象。
	 * 
	 * @param input {@link RegeocodeResult}对象
	 * @return {@link GetLocationPOIEntity}对象，转换失败时返回null
	 */
	public static GetLocationPOIEntity changeToPoiItem(RegeocodeResult input)
	{
		if(input != null)
		{
			try
			{
				// A null regeocode address makes the calls below throw, which the catch turns into
				// a null return.
				RegeocodeAddress ra = input.getRegeocodeAddress();
				// 依次取第一个不为空的值作为标题
				String title = ra.getBuilding(); 
				// Title falls back from building to neighborhood to township to the formatted
				// address, then to "位置".
				if(TextUtils.isEmpty(title))
					title = ra.getNeighborhood();
				if(TextUtils.isEmpty(title))
					title = ra.getTownship();
				if(TextUtils.isEmpty(title))
					title = ra.getFormatAddress();
				
				if(TextUtils.isEmpty(title))
					title = "位置";
				
				// The point comes from the original query, not from the result, so the entity
				// keeps the coordinates that were asked about.
				GetLocationPOIEntity out = new GetLocationPOIEntity(ra.getBuilding(), input.getRegeocodeQuery().getPoint(), title, ra.getFormatAddress());
				
				out.setAdCode(ra.getAdCode());
				out.setAdName(ra.getDistrict());
				List<BusinessArea> bas = ra.getBusinessAreas();
				// Only the first business area's name is kept, and an empty list gives null.
				out.setBusinessArea(bas.size()>0?bas.get(0).getName():null);
				out.setCityCode(ra.getCityCode());
				out.setCityName(ra.getCity());
				out.setProvinceName(ra.getProvince());
				
				out.setContentForShow(ra.getFormatAddress());
				
				return out;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		return null;
	}
	
	/**
	 * 把地图截图内容保存为图片文件.
	 * 
	 * @param bitmap 要保存的位图Bitmap对象数据
	 * @param hasGird 截图时地图是否已渲染完成（0表示未渲染完成、截图有网格，非0表示渲染完成、截图无网格）
	 * @param poiName 此截图所对应的位置名称
	 * @param fileName 指定要保存的文件名（不含路径）
	 * @return 返回Object[]结构的数据：其中第1位为true时表示截图文件保存成功（否则失败），第2位为预览图文件（File对象），未能创建文件对象时为null
	 * @see #getLocationPreviewImgSavedDirHasSlash()
	 */
	public static Object[] saveMapScreenShot(Bitmap bitmap, int hasGird, String poiName, String fileName)
	{
		// Both results start as failure values, so any early exit or caught error still returns a
		// two-element array.
		boolean isOK = false; File file = null;
		
		// A null bitmap returns {false, null} at once, before any file is created.
		if(bitmap == null)
		{
			Log.w(TAG, "【位置截图-保存】bitmap为空，没有成功截到位置预览图！");
			return new Object[]{false, null};
		}
		
		try
		{
			// A null fileName is only logged; the method still returns {false, null}.
			if(fileName != null)
			{
				Log.i(TAG, "【位置截图-保存】要保存的文件名为："+fileName+"，预览图保存进入下一步.....");
				
				// 将截来的bitmap进行尺寸压缩处理
				bitmap = BitmapHelper.decreaseBitmapSize(bitmap, 1.0F, true);
				
				// 压缩失败（结果为null）时不再继续保存
				if(bitmap != null)
				{
					// If the preview directory is unavailable the path is still built from the
					// string concatenation; any failure while saving is caught below.
					file = new File(getLocationPreviewImgSavedDirHasSlash()+""+fileName);
					// Parent directories are created on demand, so the first save also creates the
					// rainbowchatx_pro/img tree.
					if(!file.getParentFile().exists())
						// 一次性创建所有目录
						file.getParentFile().mkdirs();

					// 把截图内容所生成的bitmap文件保存到指定文件名中
					isOK = BitmapHelper.saveBitmapToFile(bitmap, 30, file);
					// 图片上要不要画网格，标识串
					String hasGirdStr= hasGird != 0 ? "地图渲染完成|截屏无网格":"地图未渲染完成|截屏有网格";
					// Only success is logged here; on failure the caller sees false in the first
					// slot, possibly with a non-null File in the second.
					if(isOK)
						Log.i(TAG, "【位置截图-保存】预览图保存文件成功【OK】（位置："+file.getAbsolutePath()
								+"，"+hasGirdStr
								+"）");
				}
				else
				{
					Log.w(TAG, "【位置截图-保存】预览图尺寸压缩失败了，结果为null，预览图保存处理提前结束！");
				}
			}
			else
			{
				Log.w(TAG, "【位置截图-保存】要保存的fileName为空，位置预览图无法成功保存哦！");
			}
		}
		catch (OutOfMemoryError oom)
		{
			// OutOfMemoryError is an Error, not an Exception, so it needs its own catch to keep
			// the method from propagating it.
			Log.w(TAG, "【位置截图-保存】位置"+poiName+"的预览图尺寸压缩时OOM了", oom);
		}
		catch (Exception e)
		{
			Log.w(TAG, "【位置截图-保存】位置"+poiName+"的预览图保存过程中出错了，原因："+e.getMessage(), e);
		}
		
		// The first slot holds a Boolean and the second a File or null; callers must cast both.
		return new Object[]{isOK, file};
	}

	/**
	 * 位置预览图上传处理器。
	 * 
	 * */
	public static class LocationPreviewUploaderAsync
	{
		/**
		 * The file path and name are set by doInBackground and read by onPostExecuteImpl's
		 * logging, so the background step must run first.
		 */
		private String locationPreviewFilePath;
		private String locationPreviewFileName;

		/**
		 * Calls doInBackground directly, so the upload call is made on whatever thread calls
		 * execute.
		 */
		public void execute(Object ... obj)
		{
			doInBackground(obj);
		}

		/**
		 * The context is accepted but not stored; the application instance is reached statically
		 * instead.
		 */
		public LocationPreviewUploaderAsync( Context context )
		{
		}

		protected void doInBackground(Object ... obj)
		{
			// Expects obj[0] to be the full file path and obj[1] the bare file name; fewer or
			// non-String arguments throw.
			locationPreviewFilePath = (String)obj[0];
			locationPreviewFileName = (String)obj[1];
			
			boolean isOK = false;
			
			// With no logged-in user, the uid and token below fall back to empty strings instead
			// of aborting the upload.
			RosterElementEntity rosterElementEntity =
					MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();

			Map<String, String> paramas = new HashMap<>();
			paramas.put("user_uid",(rosterElementEntity != null ? rosterElementEntity.getUser_uid() : ""));
			paramas.put("file_name",locationPreviewFileName);
			// The uploader is given the file, uid, file name, token and the literal "up", with a
			// callback for the response.
			HttpUtil.locationPreviewUploader(
					new File(locationPreviewFilePath),
					(rosterElementEntity != null ? rosterElementEntity.getUser_uid() : ""),
					locationPreviewFileName,
					(rosterElementEntity != null ? rosterElementEntity.getToken() : ""),
					"up",
					new HttpCallback()
					{
						@Override
						public void onSuccess(int code, String msg,String jsonString)
						{

						}
					});
		}

		protected void onPostExecuteImpl(Object resultCode)
		{
			// A null result logs nothing, and a non-Boolean result throws on the cast; true logs
			// success and false logs failure with the saved path.
			if(resultCode != null)
			{
				if((Boolean)resultCode)
				{
					Log.i(TAG, "【位置截图-上传】预览图文件上传成功【OK】（"+locationPreviewFilePath+"）");
				}
				else
				{
					Log.w(TAG, "【位置截图-上传】预览图文件上传失败【NO】（"+locationPreviewFilePath+"）");
				}
			}
		}
	}
}
