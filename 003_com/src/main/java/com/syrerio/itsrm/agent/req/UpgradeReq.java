package com.syrerio.itsrm.agent.req;

public class UpgradeReq extends AgentRequestData {
	/**
	 * The subtype is UPGRADE.
	 */
	
	static final long serialVersionUID = 2221035158232465293L;
	
	/**
	 * Each inner array holds one archive's bytes in memory.
	 */
	public byte[][] archives;
}
