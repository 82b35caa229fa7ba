package com.syrerio.itsrm.scheduler;

import java.io.Serializable;

/* 
 * Decription: The following class defines a device job complete object. The object 
 * is used when a job has completed.
 */

public class DeviceJobComplete implements Serializable{
	public int deviceJobID;
	public int status;
	public int nbrRuns;
	public int nbrRunsComplete;
	public transient int dataScheduleID;
	public transient int dataScheduleRunID;
	public transient int highRunID;
	public transient int deviceServerID;
	public long finish_time = -1L;
	
}
