package com.ibm.tpc.monitor.eventcorrelator.data;

/**
 * Event for a device state change. It has a single constructor, which requires top-level triage
 * data.
 */
public class DeviceStateChangeEvent extends EntityEvent {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n"
			+ "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n"
			+ "(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication \n"
			+ "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * -1 marks a state that was never set. The constructor always overwrites both values.
	 */
	int preState = -1;
	int curState = -1;

	/**
	 * Constructs a device state change event
	 * 
	 * @param deviceType type of device/component
	 * @param uniqueId identifier of device/component
	 * @param toplvlType the type of the top level root cause, will be used in alert categorization and reporting process
	 * @param toplvlID the id of the top level root cause, will be used in alert categorization and reporting process
	 * @param alertCat the triage category of the alert which is the top level root cause, will be used in alert categorization and reporting process
	 */
	public DeviceStateChangeEvent(String deviceType, String uniqueId,int oldState, int newState, 
			TPCEvent.AlertTopLevelType toplvlType, int toplvlID, AlertCat alertCat) {
		super(deviceType, uniqueId,toplvlType, toplvlID, alertCat);
		eventName = "TPC_DEVICE_STATE_CHANGE_EVENT";
		preState = oldState;
		curState = newState;
	}
	
	/**
	 * Retrieves the old device state previous to this change.
	 * 
	 * @return old device state
	 */
	public int getPreviousState() {
		return preState;
	}

	/**
	 * Retrieves the new device state after this change.
	 * 
	 * @return new device state
	 */
	public int getCurrentState() {
		return curState;
	}

	public String toString() {
		// The type and ID are printed with no separator between them.
		return eventName+"("+timeStamp+")" + " for entity  "
				+ this.type + uniqueId
				+ " with state change from " + preState + " to " + curState;
	}
}
