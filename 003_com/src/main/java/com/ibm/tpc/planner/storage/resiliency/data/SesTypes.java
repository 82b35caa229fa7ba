package com.ibm.tpc.planner.storage.resiliency.data;

import java.io.Serializable;

/**
 * Serializable record of one replication session type: its numeric ID, name and description.
 */
public class SesTypes implements Serializable
{
    static final long serialVersionUID = 2178883527145446482L;

    /**
     * Primitive int, so an unset ID reads as 0 rather than null.
     */
    private int replicationSessionTypeID;

    public String getReplicationSessionDesc() {
		return replicationSessionDesc;
	}

	public void setReplicationSessionDesc(String replicationSessionDesc) {
		this.replicationSessionDesc = replicationSessionDesc;
	}
    
    

	private String replicationSessionName;
    private String replicationSessionDesc;

	/**
     * Description of the Replication Session Type name, typically on the lines of
     * Metro Mirror or Global Mirror or FlashCopy or Metro Global Mirror. etc.
     * @return String
     */
    public String getReplicationSessionName() {
		return replicationSessionName;
	}

	public void setReplicationSessionName(String replicationSessionName) {
		this.replicationSessionName = replicationSessionName;
	}

	public int getReplicationSessionTypeID() {
		return replicationSessionTypeID;
	}

	public void setReplicationSessionTypeID(int replicationSessionTypeID) {
		this.replicationSessionTypeID = replicationSessionTypeID;
	}


}
