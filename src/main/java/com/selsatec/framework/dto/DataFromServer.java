/*
 * A serializable result holder that pairs a success flag with an untyped return value. A new
 * instance reports success with a null value, so a failure must be set explicitly, which
 * createDefaultFailed does.
 */
package com.selsatec.framework.dto;

import java.io.Serializable;

/**
 * 服务端返回给客户端的REST结果封装对象。
 * <p>
 * success表示服务端是否成功执行了本次请求；returnValue是执行结果（成功时通常是JSON文本，
 * 失败时可能是错误提示信息）。
 */
public class DataFromServer implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** 服务端是否成功执行（新建的对象为成功，失败结果见{@link #createDefaultFailed()}） */
	private boolean success = true;
	/** 执行结果 */
	private Object returnValue = null;

	/**
	 * 创建一个默认的失败结果：未成功，且没有返回值。
	 */
	public static DataFromServer createDefaultFailed()
	{
		DataFromServer dfs = new DataFromServer();
		dfs.setSuccess(false);
		// The value is already null by default; it is set again so the failed result states both
		// fields outright.
		dfs.setReturnValue(null);
		return dfs;
	}

	public boolean isSuccess()
	{
		return success;
	}

	public void setSuccess(boolean success)
	{
		this.success = success;
	}

	public Object getReturnValue()
	{
		return returnValue;
	}

	public void setReturnValue(Object returnValue)
	{
		this.returnValue = returnValue;
	}

	@Override
	public String toString()
	{
		// String concatenation prints a null returnValue as "null" and otherwise uses its
		// toString().
		return "DataFromServer[success=" + success + ", returnValue=" + returnValue + "]";
	}
}
