package com.ibm.tpc.policy.api;

import com.ibm.tpc.infrastructure.database.objects.RoverSettings;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * ChangeRoverSettings encapsulates the objects that hold configuration
 * settings to be used for the snapshots and deltas that will be taken for
 * every switch/blade in the Fabric. The delta is simply the configuration
 * detected in a switch that differs from that of a switch contained in one
 * selected snapshot.
 *
 */
public class ChangeRoverSettings implements Cloneable, Serializable {
	
	static final long serialVersionUID = 6664389245431710895L;
	
	/**
	 * Snapshot status codes held in lastSnapshotStatus; a new instance starts at
	 * LAST_SNAPSHOT_NO_DATA until setLastSnapshotStatus is called.
	 */
	public static final int LAST_SNAPSHOT_NO_DATA = 0;
	public static final int LAST_SNAPSHOT_SUCCESSFUL = 1;
	public static final int LAST_SNAPSHOT_FAILED = 2;
	public static final int LAST_SNAPSHOT_IN_PROGRESS = 3;

    private Timestamp updateTimeStamp; 
    private Timestamp lastSnapshotTimeStamp; 
    /**
     * Kept as a plain int, so any value can be stored; nothing here restricts it to the
     * LAST_SNAPSHOT_* constants.
     */
    private int lastSnapshotStatus = LAST_SNAPSHOT_NO_DATA;
     
    private boolean crServiceEnabled;
    private boolean delSnapshotEnabled;
    private short deltaGenerationFrequencyHrs;
    private short deltaRetentionIntervalDays;
    /**
     * A short flag rather than a boolean; the constructor from RoverSettings never sets it, so it
     * stays 0 until setAlertLogInspectionEnabled is called.
     */
    private short alertLogInspectionEnabled;
    private int alertLogInspectionFrqSecs;
    private int totalNumberSnapshots;
    
    /**
     * Every field keeps its Java default (false, 0, null) except lastSnapshotStatus, which starts
     * as LAST_SNAPSHOT_NO_DATA.
     */
    public ChangeRoverSettings() {}
    
    /**
     * Mapping between the ChangeRoverSettings objects encapsulating configuration
     * settings and the corresponding objects from the object model used to
     * manage the database information
     * @param obj RoverSettings corresponding entity class for this configuration settings
     */
    public ChangeRoverSettings(RoverSettings obj) {
       
            // Only the update timestamp, the two flags and the two delta intervals come from the
            // database object; the snapshot count, alert log settings and last snapshot fields
            // keep their defaults. A null obj throws NullPointerException here.
            this.updateTimeStamp = obj.getUpdateTimestamp(); 
        	// The database stores flags as numbers: 0 maps to false and any other value, such as 1
        	// or -1, maps to true.
        	this.crServiceEnabled = (obj.getCrServiceEnabled()==0)? false : true;
        	this.delSnapshotEnabled = (obj.getDelSnapshotEnabled()==0)? false : true;
        	this.deltaGenerationFrequencyHrs = obj.getDeltaGenerationFrequency();
        	this.deltaRetentionIntervalDays =  obj.getDeltaRetentionIntervalDays();
    }
    
    public Object clone() {
    	// Stays null if the copy fails, so callers can receive null instead of an exception.
    	ChangeRoverSettings rv = null;
    	try {
    		// First get a shallow copy
    		rv = (ChangeRoverSettings) super.clone();
    	} catch (CloneNotSupportedException e) {     	
    	}
    	// The two Timestamp fields are shared with the original, and Timestamp is mutable, so
    	// changing one through a returned reference affects both objects.
    	return rv;
    }

    /**
     * Getter for the Change Rover service enabled flag. The result specifies whether not
     * the delta reports can be created/queried for the zones from the switches in the 
     * zoneset.
     * @return true if Change Rover service is enabled 
     */
    public boolean isCrServiceEnabled() {
        return crServiceEnabled;
    }

    /**
     * Specifies whether the deletion of a snapshot should be blocked 
     * if any delta report refers to the snapshot
     * @return true if deletion of the snapshot should be blocked 
     */
    public boolean isDeleteSnapshotEnabled() {
        return delSnapshotEnabled;
    }

	/**
     * Amount of time in hours used for calculating when deltas should be generated. For
     * example, if the user says he wants deltas generated every 10 hours across some portion of 
     * the Fabric, then deltas would be generated every 10 hours.
	 * @return frequency at which deltas should be generated in hours
	 */
	public short getDeltaGenerationFrequencyHrs()
	{
		return deltaGenerationFrequencyHrs;
	}

	/**
	 * Specifies the number days after which deltas shall be deleted
	 * 
	 * @return deltaRetentionIntervalDays number days after which deltas shall be deleted
	 */
	public short getDeltaRetentionIntervalDays()
	{
		return deltaRetentionIntervalDays;
	}
	
	/**
	 * Total number of snapshots stored in the database
	 * 
	 * @return number of snapshots stored in the database
	 */
	public int getTotalNumberSnapshots() {
		return totalNumberSnapshots;
	}

	/**
	 * @param totalNumberSnapshots number of snapshots stored in the database
	 */
	public void setTotalNumberSnapshots(int totalNumberSnapshots) {
		this.totalNumberSnapshots = totalNumberSnapshots;
	}

    /**
     * @param crServiceEnabled <code>true</code> if the Change Rover service is enabled 
     * <code>false</code> if the Change Rover service is disabled
     */
    public void setCrServiceEnabled(boolean crServiceEnabled) {
        this.crServiceEnabled = crServiceEnabled;
    }

    /**
     * @param delSnapshotEnabled <code>true</code> if deletion of a snapshot is disabled
     */
    public void setDelSnapshotEnabled(boolean delSnapshotEnabled) {
        this.delSnapshotEnabled = delSnapshotEnabled;
    }

	/**
	 * @param deltaGenerationFrequencyHrs frequency at which deltas should be generated in hours
	 */
	public void setDeltaGenerationFrequencyHrs(short deltaGenerationFrequencyHrs) {
		this.deltaGenerationFrequencyHrs = deltaGenerationFrequencyHrs;
	}

	/**
     * @param days delta retention interval in days
     */
    public void setDeltaRetentionIntervalDays(short days) {
        this.deltaRetentionIntervalDays = days;
    }

    /**
     * Returns the update timestamp
     * 
     * @return the update timestamp; can be <code>null</code>
     */
    public Timestamp getUpdateTimeStamp() {
        return updateTimeStamp;
    }
    
    /**
	 * Return the last snapshot timestamp
	 * 
	 * @return the last snapshot timestamp; can be <code>null</code>
	 */
	public Timestamp getLastSnapshotTimeStamp() {
		return lastSnapshotTimeStamp;
	}

    /**
	 * Sets the update timestamp
	 * 
	 * @param timestamp the update timestamp
	 */
    public void setUpdateTimeStamp(Timestamp timestamp) {
    	this.updateTimeStamp = timestamp;
	}
    
    /**
	 * Sets the last snapshot timestamp
	 * 
	 * @param timestamp the last snapshot timestamp
	 */
    public void setLastSnapshotTimeStamp(Timestamp timestamp) {
       	this.lastSnapshotTimeStamp = timestamp;
    }
    
	/**
	 * @return Returns the alertLogInspectionEnabled flag
	 */
	public short getAlertLogInspectionEnabled() {
		return alertLogInspectionEnabled;
	}

	/**
	 * @param alertLogInspectionEnabled The alertLogInspectionEnabled flag to set.
	 */
	public void setAlertLogInspectionEnabled(short alertLogInspectionEnabled) {
		this.alertLogInspectionEnabled = alertLogInspectionEnabled;
	}
	
	/**
	 * @return Returns the alertLogInspection frequency in seconds
	 */
	public int getAlertLogInspectionFrqSecs() {
		return alertLogInspectionFrqSecs;
	}

	/**
	 * @param secs alertLogInspection frequency in seconds
	 */
	public void setAlertLogInspectionFrqSecs(int secs) {
		this.alertLogInspectionFrqSecs = secs;
	}
	
	/**
	 * @param status the last snapshot status
	 */
	public void setLastSnapshotStatus(int status){
		lastSnapshotStatus = status;
	}

	/**
	 * @return Returns the last snapshot status
	 */
	public int getLastSnapshotStatus() {
		return lastSnapshotStatus;
	}
}
