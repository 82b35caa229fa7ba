package com.ibm.tpc.server.guireq.rm;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Result of a connection check to the replication manager server: the server checked, the status
 * code and when it was found (one row of the RM status table).
 */
public class RMStatus implements Serializable
{
	/**
	 * Kept fixed so that serialized copies keep matching this class.
	 */
	private static final long serialVersionUID = 1L;

	private int id;
	private String hostName;
	private int portNumber;
	/**
	 * The code as found by the check; its values are not defined in this class.
	 */
	private int statusCode;
	private Timestamp statusTime;

	public int getID() {
		return id;
	}

	public void setID(int id) {
		this.id = id;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public int getPortNumber() {
		return portNumber;
	}

	public void setPortNumber(int portNumber) {
		this.portNumber = portNumber;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public Timestamp getStatusTime() {
		return statusTime;
	}

	public void setStatusTime(Timestamp statusTime) {
		this.statusTime = statusTime;
	}
}
