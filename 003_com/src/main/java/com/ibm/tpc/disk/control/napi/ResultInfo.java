/*
 * Holds one parsed results entry: entity ID, initiator ports, numeric status and status text. The
 * constructor copies the ports list, so the parser can reuse and clear its own list; the
 * no-argument constructor leaves every field null or 0.
 */
package com.ibm.tpc.disk.control.napi;

import java.util.ArrayList;

public class ResultInfo {
	protected String entityID;
	private ArrayList<String> ports;
	private int status;
	private String statusStr;
	
	public ResultInfo()
	{
		
	}

	public ResultInfo(String entityID,
						ArrayList<String> ports,
						int status,
						String statusString)
	{
		this.entityID = entityID;
		this.ports = new ArrayList<String>(ports);
		this.status = status;
		statusStr = statusString;
	}
	public String getEntityID() {
		return entityID;
	}



	public ArrayList<String> getPorts() {
		return ports;
	}


	public int getStatus() {
		return status;
	}

	public String getStatusStr() {
		return statusStr;
	}
}
