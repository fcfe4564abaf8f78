/*
 * Throttles sending per checker instance. Each send calls updateForSend, which counts sends inside
 * a time window. Once the limit is reached it notifies the observer, sets the prohibit flag and
 * starts a countdown on an Android Handler. Countdown ticks report the remaining steps, and the
 * last tick resets the counters and reports the lift. The counter fields are shared between
 * updateForSend and the countdown callbacks. Those callbacks run on the thread that created the
 * handler, so calling updateForSend from a single Looper thread keeps the fields consistent.
 */
package com.zk.rbchat.logic.chat_group.impl;

import android.os.Handler;

import java.util.Observer;

//以ProhibitSpeechChecker实例为维度进行闸口阀值的防刷屏（短时间内连续发送过于频繁时自动禁言一段时间）
public class ProhibitSpeechChecker
{
    /**
     * Zero in lastSendTime means no send has been recorded, which sends the next updateForSend
     * into the branch that starts a new burst.
     */
    private final static int DEFAULT_INIT_TIMESTAMP = 0;
    public final static int TIME_INTERVAL = 6*1000;// 判定为连续发送消息的时间间隔（毫秒）
    public final static int MAX_SEND_COUNT = 3;// 时间间隔内连续发送达到此次数时即被禁言

    /** 禁言倒计时每一步的间隔（暨单位毫秒） */
    public final static int AUTO_PROHIBIT_DELAY_TIME_WITH_MILLISECOND = 1*1000;
    /** 禁言倒计时的步数（暨单位秒） */
    public final static int AUTO_PROHIBIT_COUNTER_COUNT = 30;

    /**
     * Set only when a burst starts; sends inside the window leave it unchanged, so the window is
     * measured from the burst's first send.
     */
    private long lastSendTime = DEFAULT_INIT_TIMESTAMP;// 上次发送消息的时间
    private int accumulateCount = 0;// 累计发送次数

    /** 是否被禁言中（暨闸门是否处于中断状态，true表示中断 */
    private boolean prohibit = false;

    /** 用于ProhibitSpeechChecker状态变化时的广播通知需要（禁言、解除禁言） */
    public final static int OBSERVER_NOTIFY_TYPE_PROHIBITNOW = 0;
    public final static int OBSERVER_NOTIFY_TYPE_UNPROHIBITNOW = 1;
    /** 用于ProhibitSpeechChecker被禁言后剩余的倒计时还没走完时的广播通知需要 */
	public final static int OBSERVER_NOTIFY_TYPE_PROHOBITREMAIN = 2;// 剩余时间

    /** 禁言状态变化时的观察者（notify时的第2个参数为：{通知类型, -1或剩余倒计时}） */
    private Observer prohibitObserver = null;

    private String logTAG = null;

    public Observer getProhibitObserver()
    {
        return prohibitObserver;
    }
    public void setProhibitObserver(Observer prohibitObserver)
    {
        this.prohibitObserver = prohibitObserver;
    }

	public ProhibitSpeechChecker(String logTAG)
    {
        this.logTAG = logTAG;
    }

    /**
     * 每次发送时调用以更新闸门状态：在 {@link #TIME_INTERVAL} 毫秒内连续发送达到
     * {@link #MAX_SEND_COUNT} 次即进入禁言，并启动自动解禁倒计时。
     * */
    public void updateForSend()
	{
		long currentTimestamp = System.currentTimeMillis();

        System.out.println("["+this.logTAG+"]》》【禁言[检查]程序运行中】标识更新[前]，prohibit="+prohibit
                +", lastSendTime="+lastSendTime
                +", currentTimestamp="+currentTimestamp
                +", 时间差："+(currentTimestamp - lastSendTime)
                +", accumulateCount="+accumulateCount);

	    // 第1次（比如：lastSendTime = 0表示“点了第1次”）
		if (lastSendTime == DEFAULT_INIT_TIMESTAMP)
		{
			lastSendTime = System.currentTimeMillis();
			accumulateCount = 1;
		}
		// 上次距离这次发送的时间间隔大于TIME_INTERVAL，次数置为1
		else if(currentTimestamp - lastSendTime > TIME_INTERVAL)
		{
			lastSendTime = System.currentTimeMillis();
			accumulateCount = 1;
            // A send arriving after the window clears the prohibit flag and starts a new burst,
            // even if a countdown is still pending.
            this.prohibit = false;
		}
		// 次数累计
		else if(currentTimestamp - lastSendTime <= TIME_INTERVAL)
		{
			// Worked example: sends at 0s, 2s and 4s give counts 1 and 2, and at the third send 2
			// >= MAX_SEND_COUNT-1, so prohibition starts. If the third send came at 7s instead,
			// 7000 > TIME_INTERVAL and the count would restart at 1.
			if (accumulateCount >= (MAX_SEND_COUNT-1))// 本次已达到MAX_SEND_COUNT次，则阻止发送并禁言
			{
                // 【通知1：通知业务层显示“消息禁言”时的提示UI】
                notifyProhibitNow();
                prohibit = true;

                // 倒计时结束后，取消禁言标识
                new DelayedHandler()
                {
                    @Override
                    protected void runOver()
                    {
                        System.out.println("["+ logTAG+"]【禁言自动解禁程序运行中】已经解禁了（交给界面处理之！）....");

                        // 闸口标识归复原始状态
                        lastSendTime = DEFAULT_INIT_TIMESTAMP;
                        accumulateCount = 0;
                        prohibit = false;

                        // 【通知2：通知业务层取消“消息禁言”时的提示UI】
                        notifyUnprohibitNow();
                    }
                };
			}
			else
			{
				// Only the count grows here; lastSendTime stays at the burst start.
				accumulateCount++;
			}
		}

        System.out.println("["+this.logTAG+"]》》【禁言[检查]程序运行中】标识更新[后]，prohibit="+prohibit
                +", lastSendTime="+lastSendTime
                +", accumulateCount="+accumulateCount);
	}

    /**
     * 禁言状态判断，true表示在禁言中
     * */
    public boolean isProhibit()
    {
        return prohibit;
    }

    /**
     * 本方法被调用的前提：在 {@link #TIME_INTERVAL} 毫秒内已经连续发送 {@link #MAX_SEND_COUNT} 次。<br>
     * 禁言将持续到自动解禁倒计时结束。
     * */
    private void notifyProhibitNow()
    {
        System.out.println("["+logTAG+"]【禁言[检查]程序运行中】您已被禁言了，禁言自动启动程序马上启动！");

        // With no observer set, the state change is only logged.
        if(this.prohibitObserver != null)
            this.prohibitObserver.update(null, new int[]{OBSERVER_NOTIFY_TYPE_PROHIBITNOW, -1});
    }

    private void notifyUnprohibitNow()
    {
        System.out.println("["+this.logTAG+"]【禁言[检查]程序运行中】禁言已经解除了！");

        if(this.prohibitObserver != null)
            this.prohibitObserver.update(null, new int[]{OBSERVER_NOTIFY_TYPE_UNPROHIBITNOW, -1});
    }

    protected void notifyProhobitRemain(int remainDelayTime)
    {
        System.out.println("["+this.logTAG+"]【禁言自动解禁程序运行中】当前解禁倒计时："+remainDelayTime);

        if(this.prohibitObserver != null)
            this.prohibitObserver.update(null, new int[]{OBSERVER_NOTIFY_TYPE_PROHOBITREMAIN, remainDelayTime});
    }

    /**
     * 禁言倒计时器：每隔 {@link #AUTO_PROHIBIT_DELAY_TIME_WITH_MILLISECOND} 毫秒倒数1次并通知剩余时间，
     * 共 {@link #AUTO_PROHIBIT_COUNTER_COUNT} 次，结束后调用 {@link #runOver()}。
     * */
    private abstract class DelayedHandler extends Handler {
        public DelayedHandler() {
            postDelayed(runnable, AUTO_PROHIBIT_DELAY_TIME_WITH_MILLISECOND);// 启动循环（启动后，每个 {@link #AUTO_PROHIBIT_DELAY_TIME_WITH_MILLISECOND} 毫秒后检查1次是否倒计时完成）
        }

        // 终止引爆器，比如：当程序逻辑需要手动取消时
        public void stop() {
            removeCallbacks(runnable);// stop this delay
        }

        // 具体处理行为得留给继承处理，本类只顾计时
        protected abstract void runOver();

        /**
         * Timing: posts at 1s through 30s report 29 down to 0. A 31st post at about 31s finds the
         * counter at 0 and calls runOver, so the lift comes one step after the last reported value
         * of 0.
         */
        private int counter = AUTO_PROHIBIT_COUNTER_COUNT;
        private Runnable runnable = new Runnable() {
            public void run() {
                if (counter > 0) {
                    counter--;
                    notifyProhobitRemain(counter);
                    postDelayed(this, AUTO_PROHIBIT_DELAY_TIME_WITH_MILLISECOND);//re-run until counter is 0
                } else {
                    runOver();
                }
            }
        };
    }
}
