package com.selsatec.android.widget;

/**
 * 一个可被执行的动作（回调），如对话框中某个按钮被点击后要做的事。
 */
public interface Action
{
	/**
	 * 执行动作。
	 *
	 * @param obj 触发该动作的对象（如被点击按钮所在的对话框），可为null
	 */
	void actionPerformed(Object obj);
}
