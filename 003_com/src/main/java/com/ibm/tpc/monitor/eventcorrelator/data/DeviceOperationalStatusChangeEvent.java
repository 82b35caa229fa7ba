package com.ibm.tpc.monitor.eventcorrelator.data;

/**
 * Event for a change in a device's operational status. Both states default to -1 when unset.
 */
public class DeviceOperationalStatusChangeEvent extends EntityEvent {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n"
			+ "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n"
			+ "(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication \n"
			+ "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * -1 marks a state that was never set; the no-argument constructor leaves both states at this
	 * value.
	 */
	int preState = -1;
	int curState = -1;

	/**
	 * Constructs a dummy device operational status event with no state information.
	 * 
	 */
	public DeviceOperationalStatusChangeEvent(){
		super();
		eventName = "TPC_DEVICE_OPERATIONAL_STATUS_CHANGE_EVENT";

	}

	/**
	 * Constructs a device operational status change event
	 * 
	 * @param deviceType type of device/component
	 * @param uniqueId identifier of device/component
	 */
	public DeviceOperationalStatusChangeEvent(String deviceType, String uniqueId,int oldStatus, int newStatus) {
		super(deviceType, uniqueId);
		eventName = "TPC_DEVICE_OPERATIONAL_STATUS_CHANGE_EVENT";
		preState = oldStatus;
		curState = newStatus;
	}

	/**
	 * Constructs a device operational status change event
	 * 
	 * @param deviceType type of device/component
	 * @param uniqueId identifier of device/component
	 * @param toplvlType the type of the top level root cause, will be used in alert categorization and reporting process
	 * @param toplvlID the id of the top level root cause, will be used in alert categorization and reporting process
	 * @param alertCat the triage category of the alert which is the top level root cause, will be used in alert categorization and reporting process
	 */
	public DeviceOperationalStatusChangeEvent(String deviceType, String uniqueId,int oldStatus, int newStatus, 
			TPCEvent.AlertTopLevelType toplvlType, int toplvlID, AlertCat alertCat) {
		// The top-level cause and category are passed on for alert triage. The shorter constructor
		// relies on the parent's defaults for them.
		super(deviceType, uniqueId,toplvlType, toplvlID, alertCat);
		eventName = "TPC_DEVICE_OPERATIONAL_STATUS_CHANGE_EVENT";
		preState = oldStatus;
		curState = newStatus;
	}

	/**
	 * Retrieves the old device status previous to this change.
	 * 
	 * @return old device status
	 */
	public int getPreviousStatus() {
		return preState;
	}

	/**
	 * Retrieves the new device status after this change.
	 * 
	 * @return new device status
	 */
	public int getCurrentStatus() {
		return curState;
	}

	public String toString() {
		// The type and uniqueId are joined with no separator. For example, type "disk" and ID "7"
		// print as "disk7".
		return eventName+"("+timeStamp+")" + " for entity  "
				+ this.type + uniqueId
				+ " with status change from " + preState + " to " + curState;
	}

}
