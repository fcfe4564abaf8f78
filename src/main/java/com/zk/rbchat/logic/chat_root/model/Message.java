package com.zk.rbchat.logic.chat_root.model;

import com.renvovan.rainbowchat.http.logic.dto.TimeToolKit;
import com.zk.rbchat.MyApplication;

import java.io.Serializable;

/**
 * 聊天消息模型（单聊、临时聊天、群聊通用）.
 * <p>
 * 字段名即JSON的key（服务端云端聊天记录cloudMessages/getPage的records按此解析），
 * 也是sqlite中聊天记录表的列名（密语字段在表中名为whiser）。
 * 本类可序列化（转发时以ArrayList&lt;Message&gt;放入Intent中传递）。
 */
public class Message implements Serializable
{
	/** 发送者uid（自已发出的消息为本地用户uid） */
	private String senderId = null;
	/** 发送者显示名（自已发出的消息为"我"） */
	private String senderDisplayName = null;
	/** 消息时间（毫秒） */
	private long date = 0;
	/** 消息内容：文本、文件名，或对应类型的元信息JSON */
	private String text = null;
	/** 消息类型，详见NewMsgType */
	private int msgType = 0;
	/** 消息指纹（消息的唯一标识） */
	private String fingerPrintOfProtocal = null;
	/** 群聊时的父消息指纹（群聊消息撤回时以此为准） */
	private String fingerPrintOfParent = null;
	/** 阅后即焚的秒数（0表示普通消息） */
	private int whisper = 0;
	/** 阅后即焚消息是否已被查看：1 已查看 */
	private int isRead = 0;

	/** 发送状态：0 发送中、1 发送成功、2 发送失败 */
	private int sendStatus = 0;
	/** 附件（图片、语音、文件、短视频）的上传状态：0 无、1 待上传、2 上传中、3 上传完成、4 上传失败 */
	private int sendStatusSecondary = 0;
	/** 附件上传进度（0~100） */
	private int sendStatusSecondaryProgress = 0;
	/** 附件（语音）的下载状态 */
	private DownloadStatus downloadStatus = new DownloadStatus();

	/** 是否在此消息之上显示时间 */
	private boolean showTopTime = false;
	/** 是否需要"高亮一次"（定位到此消息时） */
	private boolean highlightOnce = false;
	/** 多选时是否被选中 */
	private boolean selected = false;

	/** 群内身份：0 普通成员、1 群主、2 管理员 */
	private int identity = 0;
	/** 会员：1 vip、2 svip */
	private int userVip = 0;
	/** 是否靓号：1 是 */
	private int userGoodNumber = 0;

	public Message()
	{
	}

	public Message(String senderId, String senderDisplayName, long date, String text, int msgType)
	{
		this.senderId = senderId;
		this.senderDisplayName = senderDisplayName;
		this.date = date;
		this.text = text;
		this.msgType = msgType;
	}

	/**
	 * @param sendStatusSecondary 附件的初始上传状态（1 表示待上传）
	 */
	public Message(String senderId, String senderDisplayName, long date, String text, int msgType, int sendStatusSecondary)
	{
		this(senderId, senderDisplayName, date, text, msgType);
		this.sendStatusSecondary = sendStatusSecondary;
	}

	/**
	 * 是否是本地用户发出的消息（发送者即本地用户）.
	 */
	public boolean isOutgoing()
	{
		return MyApplication.getInstance2().getIMClientManager().isLocalUser(this.senderId);
	}

	/**
	 * 是否是控制类消息（90 系统提示、91 已撤回），此类消息不可删除和撤回.
	 */
	public boolean isControl()
	{
		return this.msgType == 90 || this.msgType == 91;
	}

	/**
	 * 用于界面显示的消息时间.
	 */
	public String getDateHuman()
	{
		return TimeToolKit.getTimeStringAutoShort2(TimeToolKit.getDateTime(this.date), true, false);
	}

	/**
	 * 按消息类型解析出的消息内容对象：文件和短视频为{@link FileMeta}、名片为{@link ContactMeta}、
	 * 位置为{@link LocationMeta}，其它类型为原始文本.
	 */
	public Object getTextObject()
	{
		switch (this.msgType)
		{
			case 5:
			case 6:
				return FileMeta.fromJSON(this.text);
			case 7:
				return ContactMeta.fromJSON(this.text);
			case 8:
				return LocationMeta.fromJSON(this.text);
			default:
				return this.text;
		}
	}

	public String getSenderId()
	{
		return senderId;
	}

	public void setSenderId(String senderId)
	{
		this.senderId = senderId;
	}

	public String getSenderDisplayName()
	{
		return senderDisplayName;
	}

	public void setSenderDisplayName(String senderDisplayName)
	{
		this.senderDisplayName = senderDisplayName;
	}

	public long getDate()
	{
		return date;
	}

	public void setDate(long date)
	{
		this.date = date;
	}

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public int getMsgType()
	{
		return msgType;
	}

	public void setMsgType(int msgType)
	{
		this.msgType = msgType;
	}

	public String getFingerPrintOfProtocal()
	{
		return fingerPrintOfProtocal;
	}

	public void setFingerPrintOfProtocal(String fingerPrintOfProtocal)
	{
		this.fingerPrintOfProtocal = fingerPrintOfProtocal;
	}

	public String getFingerPrintOfParent()
	{
		return fingerPrintOfParent;
	}

	public void setFingerPrintOfParent(String fingerPrintOfParent)
	{
		this.fingerPrintOfParent = fingerPrintOfParent;
	}

	public int getWhisper()
	{
		return whisper;
	}

	public void setWhisper(int whisper)
	{
		this.whisper = whisper;
	}

	public int getIsRead()
	{
		return isRead;
	}

	public void setIsRead(int isRead)
	{
		this.isRead = isRead;
	}

	public int getSendStatus()
	{
		return sendStatus;
	}

	public void setSendStatus(int sendStatus)
	{
		this.sendStatus = sendStatus;
	}

	public int getSendStatusSecondary()
	{
		return sendStatusSecondary;
	}

	public void setSendStatusSecondary(int sendStatusSecondary)
	{
		this.sendStatusSecondary = sendStatusSecondary;
	}

	public int getSendStatusSecondaryProgress()
	{
		return sendStatusSecondaryProgress;
	}

	public void setSendStatusSecondaryProgress(int sendStatusSecondaryProgress)
	{
		this.sendStatusSecondaryProgress = sendStatusSecondaryProgress;
	}

	public DownloadStatus getDownloadStatus()
	{
		return downloadStatus;
	}

	public boolean isShowTopTime()
	{
		return showTopTime;
	}

	public void setShowTopTime(boolean showTopTime)
	{
		this.showTopTime = showTopTime;
	}

	public boolean isHighlightOnce()
	{
		return highlightOnce;
	}

	public void setHighlightOnce(boolean highlightOnce)
	{
		this.highlightOnce = highlightOnce;
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	public int getIdentity()
	{
		return identity;
	}

	public void setIdentity(int identity)
	{
		this.identity = identity;
	}

	public int getUserVip()
	{
		return userVip;
	}

	public void setUserVip(int userVip)
	{
		this.userVip = userVip;
	}

	public int getUserGoodNumber()
	{
		return userGoodNumber;
	}

	public void setUserGoodNumber(int userGoodNumber)
	{
		this.userGoodNumber = userGoodNumber;
	}

	/**
	 * 附件（语音）的下载状态.
	 */
	public static class DownloadStatus implements Serializable
	{
		/** 0 无、1 下载中、2 下载完成、3 下载失败 */
		private int status = 0;
		/** 下载进度（0~100） */
		private int progress = 0;

		public int getStatus()
		{
			return status;
		}

		public void setStatus(int status)
		{
			this.status = status;
		}

		public int getProgress()
		{
			return progress;
		}

		public void setProgress(int progress)
		{
			this.progress = progress;
		}
	}

	/**
	 * 附件上传过程的回调（上传开始、成功、失败）.
	 */
	public interface SendStatusSecondaryResult
	{
		void processing();

		void processOk();

		void processFaild();
	}
}
