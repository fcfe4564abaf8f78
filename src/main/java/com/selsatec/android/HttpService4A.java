/*
 * Each call makes one blocking round trip. The request object becomes UTF-8 JSON sent with a fixed
 * length, the status code is checked, and the reply body is parsed back unless the request expects
 * none. Every failure, whether an HTTP error, an exception or an empty parse, ends in the same
 * failed result from createFailed, so callers test the success flag instead of catching
 * exceptions.
 */
package com.selsatec.android;

import android.util.Log;

import com.google.gson.Gson;
import com.selsatec.framework.dto.DataFromClient;
import com.selsatec.framework.dto.DataFromServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 一个同步的REST服务：把{@link DataFromClient}序列化为JSON，以POST方式提交到
 * rootUrl + servletPath，并把返回的JSON解析为{@link DataFromServer}。
 * <p>
 * 本类的方法会阻塞调用线程直到请求完成，请在后台线程中调用。
 */
public class HttpService4A
{
	private final static String TAG = "HttpService4A";

	/** 连接超时（毫秒） */
	private final static int CONNECT_TIMEOUT = 10 * 1000;
	/** 读取超时（毫秒） */
	private final static int READ_TIMEOUT = 30 * 1000;

	/** 服务名称 */
	private final String serviceName;
	/** 服务根地址，如 http://host:port/ */
	private final String rootUrl;
	/** 服务路径，如 rest_post */
	private final String servletPath;

	public HttpService4A(String serviceName, String rootUrl, String servletPath)
	{
		this.serviceName = serviceName;
		this.rootUrl = rootUrl;
		this.servletPath = servletPath;
	}

	public String getServiceName()
	{
		return serviceName;
	}

	/**
	 * 本服务的完整地址：rootUrl与servletPath之间自动补一个"/"。
	 */
	public String getServiceUrl()
	{
		if (rootUrl.endsWith("/") || servletPath.startsWith("/"))
			return rootUrl + servletPath;
		return rootUrl + "/" + servletPath;
	}

	/**
	 * 同步提交请求并返回结果。
	 * <p>
	 * 请求不需要返回执行信息（{@link DataFromClient#isDoInput()}为false）时不读取返回内容，
	 * HTTP状态码为200即视为成功。网络或解析出错时返回未成功的结果，其返回值是
	 * {@link HttpServiceFactory4A#defaultTipMsgIfFail}。
	 */
	public DataFromServer sendObjToServer(DataFromClient dfc)
	{
		HttpURLConnection conn = null;
		try
		{
			byte[] body = new Gson().toJson(dfc).getBytes("UTF-8");

			conn = (HttpURLConnection) new URL(getServiceUrl()).openConnection();
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			// Fixed-length streaming sends the known byte count as Content-Length instead of
			// buffering or chunking the body.
			conn.setFixedLengthStreamingMode(body.length);

			OutputStream os = conn.getOutputStream();
			try
			{
				os.write(body);
				os.flush();
			}
			finally
			{
				os.close();
			}

			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK)
			{
				Log.w(TAG, "【" + serviceName + "】服务端返回了HTTP " + code + "，" + dfc);
				return createFailed();
			}

			if (!dfc.isDoInput())
			{
				DataFromServer dfs = new DataFromServer();
				dfs.setSuccess(true);
				return dfs;
			}

			String json = readAll(conn.getInputStream());
			DataFromServer dfs = new Gson().fromJson(json, DataFromServer.class);
			// Gson returns null for an empty body, and that is mapped to the failed result rather
			// than returned as null.
			return dfs != null ? dfs : createFailed();
		}
		catch (Exception e)
		{
			Log.w(TAG, "【" + serviceName + "】请求" + getServiceUrl() + "时出错了，" + e.getMessage(), e);
			return createFailed();
		}
		finally
		{
			// The connection is released on every path, including the early returns above.
			if (conn != null)
				conn.disconnect();
		}
	}

	private static DataFromServer createFailed()
	{
		// The return value is the factory's static tip text, read at call time, so changing that
		// field changes what later failures carry.
		DataFromServer dfs = DataFromServer.createDefaultFailed();
		dfs.setReturnValue(HttpServiceFactory4A.defaultTipMsgIfFail);
		return dfs;
	}

	private static String readAll(InputStream in) throws Exception
	{
		try
		{
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) != -1)
				bos.write(buf, 0, len);
			// The whole body is buffered before decoding, so multibyte UTF-8 characters split
			// across reads stay intact.
			return new String(bos.toByteArray(), "UTF-8");
		}
		finally
		{
			in.close();
		}
	}
}
