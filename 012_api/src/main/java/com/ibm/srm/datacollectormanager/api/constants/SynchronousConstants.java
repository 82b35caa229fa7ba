/*
 * Defines the set of system action types that may also be executed synchronously. As an interface
 * field, the set is implicitly public, static and final, and callers can test an action type's
 * membership in it.
 */
package com.ibm.srm.datacollectormanager.api.constants;

import com.ibm.srm.utils.api.datamodel.SystemActionType;

import java.util.EnumSet;

public interface SynchronousConstants {
	
	/** 
	 * System actions which are also allowed to be executed synchronously 
	 */
	
	public EnumSet<SystemActionType> synchronousSystemActions = EnumSet.of(
			SystemActionType.ADD,
			SystemActionType.START_PERFORMANCE,
			SystemActionType.STOP_PERFORMANCE,
			SystemActionType.START_FULLPROBE,
			SystemActionType.STOP_FULLPROBE,
			SystemActionType.TEST_CONNECTION,
			SystemActionType.UPDATE_CREDENTIALS,
			SystemActionType.UPDATE_PERFORMANCE_SCHEDULE,
			SystemActionType.UPDATE_PROBE_SCHEDULE,
			SystemActionType.REMOVE);
}
