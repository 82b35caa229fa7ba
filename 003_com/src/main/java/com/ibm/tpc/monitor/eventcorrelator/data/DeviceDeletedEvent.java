package com.ibm.tpc.monitor.eventcorrelator.data;

/**
 * Event raised when a device is deleted. It carries the device's category, type and ID.
 */
public class DeviceDeletedEvent extends TPCEvent {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n"
			+ "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n"
			+ "(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication \n"
			+ "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	protected String deviceCat = null;
	protected String deviceType = null;
	protected String deviceId = null;
	/**
	 * Constructs an event representing deletion of a device with no device information.
	 */
	public DeviceDeletedEvent() {
		// The no-argument form leaves category, type and ID null, so toString prints them as
		// "null".
		eventName = "TPC_DEVICE_DELETED_EVENT";
		deviceType = null;
		deviceId = null;
	}
	/**
	 * Constructs an event representing deletion of a device
	 * 
	 * @param deviceCat category of device deleted
	 * @param deviceType type of device deleted
	 * @param uniqueId identifier of device deleted
	 */
	public DeviceDeletedEvent(String deviceCat,String deviceType, String uniqueId) {
		super();
		eventName = "TPC_DEVICE_DELETED_EVENT";
		this.deviceCat = deviceCat;
		this.deviceType = deviceType;
		this.deviceId = uniqueId;
	}

	/**
	 * Retrieves device category
	 * 
	 * @return device category
	 */
	public String getDeviceCategory(){
		return deviceCat;
	}
	/**
	 * Retrieves device type
	 * 
	 * @return device type
	 */
	public String getDeviceType() {
		return deviceType;
	}

	/**
	 * Retrieves device identifier
	 * 
	 * @return device identifier
	 */
	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * The category is not included in this text.
	 */
	public String toString() {
		return eventName+"("+timeStamp+")" + " generated for device type = " + deviceType
				+ " and deviceId = " + deviceId;
	}

}
