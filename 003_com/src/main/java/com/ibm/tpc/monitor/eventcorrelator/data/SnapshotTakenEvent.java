package com.ibm.tpc.monitor.eventcorrelator.data;

/**
 * This is the TPC snapshot taken event object. It carries the device
 * and the snapshot ID of a snapshot that has been taken.
 */
public class SnapshotTakenEvent extends TPCEvent {

    private final static String COPYRIGHT = 
        "Licensed Materials - Property of IBM\n" +
        "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
        "(C)Copyright IBM Corp. 2000, 2014 All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication \n" +
        "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** Type of the device that generated the snapshot event */
    protected String deviceType = null;
    /** ID of the device that generated the snapshot */   
    protected String deviceId = null;
    /** Snapshot ID for the snapshot */
    protected int snapshotId = -1;
        
	/**
	 * Constructor
	 */
    public SnapshotTakenEvent() {
		// Without a snapshot ID argument, the snapshot ID keeps its default of -1.
		super();
		eventName = "TPC_SNAPSHOT_TAKEN_EVENT";
		deviceType = null;
		deviceId = null;
	}
	
    /**
	 * Constructor
	 * @param tmpType Device type
	 * @param tmpId Device ID
	 * @param tmpSnapshotId Snapshot ID
	 */
	public SnapshotTakenEvent(String tmpType, String tmpId, int tmpSnapshotId) {
		// This constructor makes no explicit super call, so the superclass's no-argument
		// constructor runs implicitly, as it does in the no-argument constructor.
		eventName = "TPC_SNAPSHOT_TAKEN_EVENT";
		deviceType = tmpType;
		deviceId = tmpId;
		snapshotId = tmpSnapshotId;
	}

	/**
	 * Constructor for a snapshot whose ID is not known (it stays -1)
	 * @param tmpType Device type
	 * @param tmpId Device ID
	 */
	public SnapshotTakenEvent(String tmpType, String tmpId) {
		this(tmpType, tmpId, -1);
	}

	/**
	 * Returns the event name for this event
	 */
	public String getEventName() {
		return eventName;
	}
	
	/**
	 * Gets the device type
	 * @return String containing the device type
	 */
	public String getDeviceType() {
		return deviceType;
	}

	/**
	 * Gets the device ID
	 * @return String containing the device ID
	 */
	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * Gets the snapshot ID
	 * @return int containing the snapshot ID
	 */
	public int getSnapshotId() {
		// There is no setter for the snapshot ID; it can only be set through the constructor.
		return snapshotId;
	}

	/**
	 * Sets the device type
	 * @param deviceType String containing the device type
	 */
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	/**
	 * Sets the device ID
	 * @param deviceId String containing the device ID
	 */
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * Print information about the snapshot taken event
	 */
	public String toString() {
		StringBuilder buf = new StringBuilder();
		buf.append(eventName);
		buf.append("(" + timeStamp + ")");
		// The device type, device ID and snapshot ID are all included, so an unset event prints
		// null, null and -1.
		buf.append(" generated for device type = " + deviceType);
		buf.append(" and deviceId = " + deviceId);
		buf.append(" and snapshotId = " + snapshotId);
		return buf.toString();
	}
}
