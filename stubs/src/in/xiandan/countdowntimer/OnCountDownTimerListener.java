/*
 * Stand-in for CountDownTimerSupport's OnCountDownTimerListener (in.xiandan.countdowntimer; served
 * by no registry), as this app implements it: onTick with the milliseconds left, onFinish at the
 * end, onCancel when a running timer is stopped (this app never stops one).
 */
package in.xiandan.countdowntimer;

public interface OnCountDownTimerListener {

    void onTick(long millisUntilFinished);

    void onFinish();

    void onCancel();
}
