package com.ibm.srm.dc.runtime.util;

import com.ibm.srm.utils.api.datamodel.Result;
import com.ibm.srm.utils.api.datamodel.SystemAction;
import com.ibm.srm.utils.api.datamodel.SystemActionType;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;

/**
 * Checks the system actions that the data collector manager sends before the data collector acts
 * on them, and the switch vendors that it collects from.
 */
public class ValidateSystemAction {

	/**
	 * An action on a system must name the system by UUID and natural key, and its type must be
	 * one that the multi-tenant data collector supports. An upgrade of the data collector names
	 * no system.
	 * 
	 * @return null when the action is valid, else a result with status ERROR that says why
	 */
	public static Result validateSysAction(SystemAction systemAction) {
		// systemAction must not be null. UNRECOGNIZED is the protobuf enum value for a type number
		// this build does not know.
		if (systemAction.getActionType() == null || systemAction.getActionType() == SystemActionType.UNRECOGNIZED) {
			return error("The system action has no known action type");
		}
		// An upgrade is accepted before the system checks, since it names no system.
		if (systemAction.getActionType() == SystemActionType.UPGRADE_DATA_COLLECTOR) {
			return null;
		}
		TopLevelSystemID systemID = (systemAction.getSystem() == null) ? null : systemAction.getSystem().getSystemID();
		// An empty UUID or natural key fails just like a null one.
		if (systemID == null || isEmpty(systemID.getSystemUUID()) || isEmpty(systemID.getNaturalKey())) {
			return error("The " + systemAction.getActionType() + " action names no system UUID and natural key");
		}
		if (!TaskRequestUtil.isMultitenantSupportedDevice(systemID.getSystemType())) {
			return error("The type " + systemID.getSystemType() + " of system " + systemID.getNaturalKey()
					+ " is not supported by the Data Collector");
		}
		return null;
	}

	/**
	 * @return whether the data collector collects from switches of this vendor (Brocade, Cisco)
	 */
	public static boolean validateSwitchVendor(String vendor) {
		// The match ignores case. A null vendor gives false.
		return "BROCADE".equalsIgnoreCase(vendor) || "CISCO".equalsIgnoreCase(vendor);
	}

	private static boolean isEmpty(String value) {
		return value == null || value.isEmpty();
	}

	private static Result error(String message) {
		// The timestamp is the time of the check.
		return Result.newBuilder().setStatus(Result.Status.ERROR).setTimestamp(System.currentTimeMillis())
				.setTraceMessage(message).build();
	}
}
