/*
 * Static helpers that turn alert inputs into fabric values: the fabric WWN cut from a CIM scanner
 * id, a numeric resource id, and an alert top-level type from a resource type string.
 */
package com.ibm.tpc.fabric.collection;

import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;

public class FabricAlertUtility {
	/**
	 * Utility method to extract the fabric wwn from a CIM scannerId
	 * 
	 * @param pScannerId
	 */
	public static String getFabricWWNFromCIMScannerId(String pScannerId) {
		String fabricWwn = null;
		// pScannerId must be non-null. A '+' takes priority over ':', so "x+y:z" yields "y:z", and
		// an id containing neither character gives null.
		int idx = pScannerId.indexOf("+");
		if (idx != -1) {
			fabricWwn = pScannerId.substring(idx + 1);
		} else {
			idx = pScannerId.indexOf(":");

			if (idx != -1) {
				fabricWwn = pScannerId.substring(idx + 1);
			}
		}
		return fabricWwn;
	}

	public static int determineResourceId(String deviceId, String hldId) {
		int resourceId = -1;
		// A non-empty hldId wins over deviceId, so "12" gives 12. Integer.parseInt throws
		// NumberFormatException for non-numeric input.
		if (hldId != null && !hldId.equals(""))
			resourceId = Integer.parseInt(hldId);
		else
			resourceId = Integer.parseInt(deviceId);
		return resourceId;
	}

	public static TPCEvent.AlertTopLevelType determineResourceType(String hldType) {
		TPCEvent.AlertTopLevelType type = TPCEvent.AlertTopLevelType.FABRIC;
		// hldType must be non-null. Strings that match no branch stay FABRIC, just as "pe" and
		// "node" do.
		if (hldType.equals("subsystem"))
			type = TPCEvent.AlertTopLevelType.STORAGESYSTEM;
		else if (hldType.equals("host"))
			type = TPCEvent.AlertTopLevelType.SERVER;
		else if (hldType.equals("switch"))
			type = TPCEvent.AlertTopLevelType.SWITCH;
		else if (hldType.equals("pe"))
			type = TPCEvent.AlertTopLevelType.FABRIC;
		else if (hldType.equals("node"))
			type = TPCEvent.AlertTopLevelType.FABRIC;
				
		return type;
	}
}
