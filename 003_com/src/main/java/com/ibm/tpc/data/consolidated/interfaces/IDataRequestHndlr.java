package com.ibm.tpc.data.consolidated.interfaces;

import java.sql.Connection;

/**
 * Interface that is needed to be implemented by all handlers that 
 * intend to reuse the boilerplate code available in the DataRequestHndlr
 */
public interface IDataRequestHndlr
{
	/**
	 * These values identify the job for its log file name and its thread's service ID in
	 * DataRequestHndlr.
	 */
	public int getRunNumber();
	
	public String getScheduleCreator();
	
	public String getScheduleName();
	
	public int getScheduleRunNumber();
	
	public int getScheduleId();
	
	public String getJobName();
	
	public ServiceId getServiceId();
	
	public int getDeviceId();
	
	/**
	 * Called with a pooled connection that the caller closes afterward, so the implementation must
	 * not keep it.
	 */
	public JobReturnCode handle(Connection conn) throws Exception;

}
