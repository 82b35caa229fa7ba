/*
 * Holds the request type and a process id that TaskRequestUtil issues when the request is built.
 * Subclasses can set the id directly or ask for a replacement.
 */
package com.ibm.srm.dc.runtime.request;

import com.ibm.srm.dc.runtime.api.constants.RequestType;
import com.ibm.srm.dc.runtime.util.TaskRequestUtil;

/**
 * Base class for all task requests 
 */
public class BaseTaskRequest
{
	private RequestType requestType;
	private int processId;
	
	public BaseTaskRequest(RequestType requestType)
	{
		this.requestType = requestType;
		this.processId = TaskRequestUtil.createProcessId();	
		
	}

	public RequestType getRequestType()
	{
		return requestType;
	}

	public int getProcessId()
	{
		return processId;
	}
	
	/**
	 * Sets the process id.
	 * 
	 * @param processId
	 */
	public void setProcessId(int processId)
	{
		this.processId = processId;
	}
	

	public void incrementProcessIds() {
		
		// Replaces the id with a fresh one from TaskRequestUtil rather than changing the current
		// value locally.
		processId = TaskRequestUtil.updateProcessId();
		
		
	}
	
}
