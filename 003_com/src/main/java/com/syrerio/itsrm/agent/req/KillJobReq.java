/*
 * Request data that names one job run, by job name and run number, together with a signal byte.
 */
package com.syrerio.itsrm.agent.req;

public class KillJobReq extends AgentRequestData {
	/**
	 * The subtype is KILL_JOB.
	 */
	
	static final long serialVersionUID = 6007126254337721016L;
	
	public String jobName;
	public int runNumber;
	public byte signal;
}
