package com.zk.rbchat.logic.alarm.model;

import com.renvovan.rainbowchat.http.logic.dto.TimeToolKit;

/**
 * 消息中心（会话列表）中的一条会话记录。
 * <p>
 * alarmType见{@link com.zk.rbchat.logic.alarm.AlarmType}，dataId是会话对象的uid或gid。
 */
public class AlarmDto
{
	/** 会话类型 */
	private int alarmType = 0;
	/** 会话对象的uid或gid */
	private String dataId = null;
	/** 标题 */
	private String title = null;
	/** 内容（最近一条消息的预览文本） */
	private String alarmContent = null;
	/** 时间戳（毫秒） */
	private long date = 0;
	/** 未读数（文本形式） */
	private String flagNum = null;
	/** 是否置顶 */
	private boolean alwaysTop = false;
	/** "1"表示本地用户在该会话中被@了 */
	private String aiteTpye = null;
	/** 附加字段1：陌生人临时聊天会话中存放对方的头像文件名 */
	private String extraString1 = null;
	/** 是否被选中（转发等选择界面中使用） */
	private boolean selected = false;

	public int getAlarmType()
	{
		return alarmType;
	}

	public void setAlarmType(int alarmType)
	{
		this.alarmType = alarmType;
	}

	public String getDataId()
	{
		return dataId;
	}

	public void setDataId(String dataId)
	{
		this.dataId = dataId;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getAlarmContent()
	{
		return alarmContent;
	}

	public void setAlarmContent(String alarmContent)
	{
		this.alarmContent = alarmContent;
	}

	public long getDate()
	{
		return date;
	}

	public void setDate(long date)
	{
		this.date = date;
	}

	/**
	 * 便于阅读的时间文本（今天的只显示时间，更早的显示日期等）。
	 */
	public String getDateHuman()
	{
		return TimeToolKit.getTimeStringAutoShort2(TimeToolKit.getDateTime(date), false, false);
	}

	public String getFlagNum()
	{
		return flagNum;
	}

	public void setFlagNum(String flagNum)
	{
		this.flagNum = flagNum;
	}

	public boolean isAlwaysTop()
	{
		return alwaysTop;
	}

	public void setAlwaysTop(boolean alwaysTop)
	{
		this.alwaysTop = alwaysTop;
	}

	public String getAiteTpye()
	{
		return aiteTpye;
	}

	public void setAiteTpye(String aiteTpye)
	{
		this.aiteTpye = aiteTpye;
	}

	public String getExtraString1()
	{
		return extraString1;
	}

	public void setExtraString1(String extraString1)
	{
		this.extraString1 = extraString1;
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	@Override
	public String toString()
	{
		return "AlarmDto{alarmType=" + alarmType + ", dataId=" + dataId + ", title=" + title
				+ ", alarmContent=" + alarmContent + ", date=" + date + ", flagNum=" + flagNum
				+ ", alwaysTop=" + alwaysTop + ", aiteTpye=" + aiteTpye + "}";
	}
}
