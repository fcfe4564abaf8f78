package com.selsatec.epc.common.util;

import android.util.Log;

import java.lang.reflect.Method;

/**
 * 反射调用辅助类。
 */
public class ReflectHelper
{
	private final static String TAG = "ReflectHelper";

	/**
	 * 通过反射调用clazz中声明的方法（可以是非public方法）。
	 *
	 * @param clazz 声明该方法的类
	 * @param target 调用该方法的对象，静态方法时为null
	 * @param methodName 方法名
	 * @param paramTypes 参数类型
	 * @param args 参数值
	 * @param accessible {@code true}表示强制取消访问检查（用于调用protected、private方法）
	 * @return 方法的返回值，调用失败时返回null（失败原因会记录到日志）
	 */
	public static Object invokeMethod(Class<?> clazz, Object target, String methodName
			, Class<?>[] paramTypes, Object[] args, boolean accessible)
	{
		try
		{
			Method m = clazz.getDeclaredMethod(methodName, paramTypes);
			if (accessible)
				m.setAccessible(true);
			return m.invoke(target, args);
		}
		catch (Exception e)
		{
			Log.w(TAG, "反射调用" + clazz.getName() + "." + methodName + "时出错了，" + e.getMessage(), e);
		}
		return null;
	}
}
