package com.zk.rbchat.logic.chat_root.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;

/**
 * 文件（大文件消息、短视频消息）的元信息，以JSON形式作为消息内容发送.
 */
public class FileMeta implements Serializable
{
	/** 文件名 */
	private String fileName = null;
	/** 文件的MD5码（服务端以此识别文件） */
	private String fileMd5 = null;
	/** 文件大小（字节） */
	private long fileLength = 0;
	/** 文件在本机的完整路径（收到的消息中为本机的接收保存路径） */
	private String filePath = null;
	/** 原始时长（毫秒，短视频用） */
	private long originalDuration = 0;

	public FileMeta()
	{
	}

	public FileMeta(String fileName, String fileMd5, long fileLength, String filePath)
	{
		this(fileName, fileMd5, fileLength, filePath, 0);
	}

	public FileMeta(String fileName, String fileMd5, long fileLength, String filePath, long originalDuration)
	{
		this.fileName = fileName;
		this.fileMd5 = fileMd5;
		this.fileLength = fileLength;
		this.filePath = filePath;
		this.originalDuration = originalDuration;
	}

	/**
	 * 从JSON还原文件元信息，无法解析时返回null.
	 */
	public static FileMeta fromJSON(String json)
	{
		try
		{
			return new Gson().fromJson(json, FileMeta.class);
		}
		catch (JsonSyntaxException e)
		{
			return null;
		}
	}

	public String getFileName()
	{
		return fileName;
	}

	public String getFileMd5()
	{
		return fileMd5;
	}

	public long getFileLength()
	{
		return fileLength;
	}

	public String getFilePath()
	{
		return filePath;
	}

	/**
	 * 设置本机路径，返回本对象以便直接序列化.
	 */
	public FileMeta setFilePath(String filePath)
	{
		this.filePath = filePath;
		return this;
	}

	public long getOriginalDuration()
	{
		return originalDuration;
	}
}
