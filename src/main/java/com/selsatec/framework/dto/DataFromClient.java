/*
 * A serializable request holder whose setters return the object itself, so a request can be built
 * as n().setProcessorId(..).setJobDispatchId(..).setActionId(..).setNewData(..) in one chain.
 * Number fields that are never set stay 0, newData stays null, and doInput starts as true.
 */
package com.selsatec.framework.dto;

import java.io.Serializable;

/**
 * 客户端发往服务端的REST请求数据封装对象。
 * <p>
 * 由processorId、jobDispatchId、actionId三级编号指明服务端的处理器、作业分派和具体动作，
 * newData携带本次请求的业务数据（通常是JSON文本）。本对象整体会被序列化为JSON后提交。
 */
public class DataFromClient implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** 服务端处理器编号 */
	private int processorId;
	/** 作业分派编号 */
	private int jobDispatchId;
	/** 具体动作编号 */
	private int actionId;
	/** 本次请求的业务数据 */
	private String newData;
	/** 是否需要服务端返回执行结果，默认需要 */
	private boolean doInput = true;

	/**
	 * 新建一个请求对象，便于链式设置各字段。
	 */
	public static DataFromClient n()
	{
		return new DataFromClient();
	}

	public int getProcessorId()
	{
		return processorId;
	}

	public DataFromClient setProcessorId(int processorId)
	{
		this.processorId = processorId;
		return this;
	}

	public int getJobDispatchId()
	{
		return jobDispatchId;
	}

	public DataFromClient setJobDispatchId(int jobDispatchId)
	{
		this.jobDispatchId = jobDispatchId;
		return this;
	}

	public int getActionId()
	{
		return actionId;
	}

	public DataFromClient setActionId(int actionId)
	{
		this.actionId = actionId;
		return this;
	}

	public String getNewData()
	{
		return newData;
	}

	public DataFromClient setNewData(String newData)
	{
		this.newData = newData;
		return this;
	}

	public boolean isDoInput()
	{
		return doInput;
	}

	/**
	 * @param doInput {@code false}表示不需要服务端返回任何执行信息
	 */
	public DataFromClient setDoInput(boolean doInput)
	{
		this.doInput = doInput;
		return this;
	}

	@Override
	public String toString()
	{
		// newData is left out of this text, so the string shows only the three numbers and the
		// doInput flag.
		return "DataFromClient[processorId=" + processorId + ", jobDispatchId=" + jobDispatchId
				+ ", actionId=" + actionId + ", doInput=" + doInput + "]";
	}
}
