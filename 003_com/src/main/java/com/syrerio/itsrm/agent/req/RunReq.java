/*
 * Base request data for job runs. It adds run, schedule and retention fields to the common agent
 * fields. The schedule name is private, so callers read it either translated or raw.
 */
package com.syrerio.itsrm.agent.req;

import com.syrerio.itsrm.common.Util;

public class RunReq extends AgentRequestData
{
	/**
	 * Base class for Java or script job runs.
	 */
	
	static final long serialVersionUID = -5431536394054507678L;
	
	public int runNumber;
	private String schedName;
	public int schedRunNumber;
	public String schedCreator;
	public String jobName;
	
	public int retention;
	public int retainDays;
	public int batchReportRetainDays;
	
	/**
	 * Transient, so it is dropped when the request is serialized.
	 */
	public transient String licenseMessage;
	public String getSchedName()
	{
		// Passes the stored name through Util.getTranslatedName; getTrueName returns the value
		// exactly as stored.
		return Util.getTranslatedName(schedName);
	}
	
	public String getTrueName()
	{
		return schedName;
	}
	
	public void setSchedName(String name)
	{
		schedName = name;
	}
}
