package com.ibm.tpc.data.consolidated.interfaces;

/**
 * Interface for all the internal handlers exposed via a service. Other services
 * can be bound and the corresponding handlers can be invoked via the methods.
 */
public interface IDataServerInternalJobService 
{
	/**
	 * Remote callers bind by this name, so changing it breaks existing lookups.
	 */
	String SERVICE_NAME= "DataServerInternalJobService";
	
	/**
	 * This is fire-and-forget: nothing is returned, and errors show up only in the job log.
	 */
	void aggregator(int runNumber, String scheduleCreator, String scheduleName,
			int schedRunNumber, int schedID, String jobName);
}
