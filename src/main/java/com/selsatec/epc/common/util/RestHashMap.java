/*
 * A HashMap<String, Object> with a static factory n() and a put method p() that returns the map
 * itself, so request parameters can be built in one chained expression.
 */
package com.selsatec.epc.common.util;

import java.util.HashMap;

/**
 * 便于链式构造REST请求参数的HashMap：{@code RestHashMap.n().p("uid", uid).p("sex", sex)}。
 */
public class RestHashMap extends HashMap<String, Object>
{
	private static final long serialVersionUID = 1L;

	/**
	 * 新建一个空的参数表。
	 */
	public static RestHashMap n()
	{
		return new RestHashMap();
	}

	/**
	 * 放入一个参数并返回本对象。
	 */
	public RestHashMap p(String key, Object value)
	{
		// As with put, a repeated key replaces the earlier value, so the last p() call for a key
		// wins.
		put(key, value);
		return this;
	}
}
