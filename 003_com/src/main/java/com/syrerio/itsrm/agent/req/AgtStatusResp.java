/*
 * Serializable holder for an agent's whole status reply: time figures, VM size, OS and CPU codes,
 * manufacturer, host name and a set of jobs.
 */
package com.syrerio.itsrm.agent.req;

import java.io.Serializable;
import java.util.Set;

public class AgtStatusResp implements Serializable {
	/**
	 * Holds the entire agent status response data
	 */
	
	static final long serialVersionUID = 6191417449160668240L;

	public long upSince;
	public long upTime;
	public long vmSize;
	public short osType;
	public short cpuArchitecture;
	public String manufacturer;
	public String hostName;
	/**
	 * Raw Set; this class does not fix the element type.
	 */
	public Set jobs;
}
