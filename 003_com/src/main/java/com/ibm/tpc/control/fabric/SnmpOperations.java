/*
 * Declares a plain enum of named operation constants, with no fields or methods, for zones, zone
 * sets, zone members, transactions and configuration checks.
 */
package com.ibm.tpc.control.fabric;

/**
 * SNMP Operations
 *
 */
public enum SnmpOperations {
	/**
	 * Declaration order sets each constant's ordinal and the order values() returns them in, so
	 * inserting or reordering constants shifts both.
	 */
	activateZoneSet,

	addZoneMemberToZone,

	addZonetoZoneSet,

	createZone,

	createZoneMemberSettingData,

	createZoneSet,

	deactivateZoneSet,

	deleteZone,

	deleteZoneMember,

	deleteZoneSet,

	removeZoneFromZoneSet,

	removeZoneMemberFromZone,

	renameZoneset,

	renameZone,

	checkDBEnforcedEqualsLocal,

	startTransaction,

	commitTransaction,

	rollbackTransaction,

	checkVsanEnforcedDb,

	distributeZoneConfiguration,


}
