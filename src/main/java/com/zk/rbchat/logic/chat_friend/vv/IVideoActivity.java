package com.zk.rbchat.logic.chat_friend.vv;

/**
 * 正在进行的一对一视频聊天界面：IM层收到对方的挂断、切换指令时通过它通知界面
 * （见IMClientManager.getCurrentVideoChattingActivity()）。
 */
public interface IVideoActivity
{
    /**
     * 向用户显示一条提示。
     *
     * @param hint 提示内容
     * @param fromPartner true表示提示的是对方的操作
     */
    void showHint(String hint, boolean fromPartner);

    /** 结束本界面. */
    void finish();

    /**
     * 切换到纯语音聊天模式。
     *
     * @param fromPartner true表示由对方发起
     */
    void switchToVoiceOnly(boolean fromPartner);

    /**
     * 切换回音视频聊天模式。
     *
     * @param fromPartner true表示由对方发起
     */
    void switchToVoiceAndVideo(boolean fromPartner);
}
