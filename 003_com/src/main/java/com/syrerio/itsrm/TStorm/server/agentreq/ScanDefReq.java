package com.syrerio.itsrm.TStorm.server.agentreq;

import com.syrerio.itsrm.server.req.ComputerID;

import java.io.Serializable;

/**
 * This class defines the data an agent sends to the server in order to retrieve
 * the scan definition for a specified computer. It consists
 * of the Computer ID of the computer and the schedule ID of the
 * scan job.
 */
public class ScanDefReq implements Serializable
{

	/**
	 * Keep fixed so the agent and server stay able to deserialize each other's instances.
	 */
	static final long serialVersionUID = 5315674959111920733L;
// the Computer ID of scan's computer
public ComputerID computerID;

// the schedule ID of the scan job
public int scheduleID;

}
