/*
 * Holds SNMP object identifiers and numeric codes for traps of the TIVOLI-SAN-MIB as interface
 * constants. Most named items come as a pair: a dotted OID string, and an int array holding the
 * two arcs that follow the shared prefix 1.3.6.1.4.1.2.6.173. The two halves of a pair must be
 * edited together. The int codes from 101 upward are event types, and the same code is reused
 * across physical, logical and SAN-region events. Three two-dimensional tables list, in order,
 * which arc pairs make up the variable bindings for a kind of trap.
 */
package com.syrerio.sanmgmt;

/**
 * Fields of an interface are implicitly public, static and final. Final fixes only the array
 * references, so any reader can still write the elements, and such a write would show in every
 * table that shares that array.
 */
public interface MIBConstants {
	/*
	 * TIVOLI-SAN-MIB TRAP-TYPE
	 */

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAtrapDescription: 1
	 */

	public final static String BTAtrapDescription_OID = "1.3.6.1.4.1.2.6.173.1.1";

	/**
	 * {1, 1} are the last two arcs of BTAtrapDescription_OID, which is the prefix
	 * 1.3.6.1.4.1.2.6.173 followed by .1.1.
	 */
	public final static int BTAtrapDescription[] = { 1, 1 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAhostName: 2
	 */

	public final static String BTAhostName_OID = "1.3.6.1.4.1.2.6.173.1.2";

	/**
	 * The second arc, 2, matches the trailing .2 of BTAhostName_OID; the first arc, 1, is shared
	 * by every binding object from here through arc 70.
	 */
	public final static int BTAhostName[] = { 1, 2 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAfileSystem: 3
	 */

	public final static String BTAfileSystem_OID = "1.3.6.1.4.1.2.6.173.1.3";

	/**
	 * Same scheme: the .1.3 at the end of the string becomes {1, 3}.
	 */
	public final static int BTAfileSystem[] = { 1, 3 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAfileSystemSize: 4
	 */

	public final static String BTAfileSystemSize_OID = "1.3.6.1.4.1.2.6.173.1.4";

	/**
	 * {1, 4} pairs with the OID ending .1.4; changing one without the other makes the string and
	 * the array name different objects.
	 */
	public final static int BTAfileSystemSize[] = { 1, 4 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAlunID: 5
	 */

	public final static String BTAlunID_OID = "1.3.6.1.4.1.2.6.173.1.5";

	/**
	 * {1, 5} mirrors the .1.5 suffix of BTAlunID_OID.
	 */
	public final static int BTAlunID[] = { 1, 5 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAdeviceClass: 7
	 */

	public final static String BTAdeviceClass_OID = "1.3.6.1.4.1.2.6.173.1.7";

	/**
	 * First entry of all three variable-binding tables, so {1, 7} leads every physical device,
	 * physical relationship and SAN-region binding list.
	 */
	public final static int BTAdeviceClass[] = { 1, 7 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAWWN: 8
	 */

	public final static String BTAWWN_OID = "1.3.6.1.4.1.2.6.173.1.8";

	/**
	 * Second entry of all three variable-binding tables; {1, 8} matches the .1.8 suffix.
	 */
	public final static int BTAWWN[] = { 1, 8 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAmessagePrefix: 9
	 */

	public final static String BTAmessagePrefix_OID = "1.3.6.1.4.1.2.6.173.1.9";

	/**
	 * {1, 9} mirrors the .1.9 suffix of BTAmessagePrefix_OID.
	 */
	public final static int BTAmessagePrefix[] = { 1, 9 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAlicenseDaysRemaining: 10
	 */

	public final static String BTAlicenseDaysRemaining_OID = "1.3.6.1.4.1.2.6.173.1.10";

	/**
	 * From here the second arc has two digits: the string suffix .1.10 maps to the single int 10,
	 * not to the arcs 1 and 0.
	 */
	public final static int BTAlicenseDaysRemaining[] = { 1, 10 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAreason: 11
	 */

	public final static String BTAreason_OID = "1.3.6.1.4.1.2.6.173.1.11";

	/**
	 * {1, 11} mirrors BTAreason_OID, which ends in .1.11.
	 */
	public final static int BTAreason[] = { 1, 11 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAhostsAllowed: 12
	 */

	public final static String BTAhostsAllowed_OID = "1.3.6.1.4.1.2.6.173.1.12";

	/**
	 * {1, 12} mirrors the .1.12 suffix.
	 */
	public final static int BTAhostsAllowed[] = { 1, 12 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAhostsDetected: 13
	 */

	public final static String BTAhostsDetected_OID = "1.3.6.1.4.1.2.6.173.1.13";

	/**
	 * {1, 13} mirrors the .1.13 suffix.
	 */
	public final static int BTAhostsDetected[] = { 1, 13 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAdeviceType: 14
	 */

	public final static String BTAdeviceType_OID = "1.3.6.1.4.1.2.6.173.1.14";

	/**
	 * {1, 14} is a separate object from BTAPEType and BTAPRToObjectType, which are the ones the
	 * binding tables hold.
	 */
	public final static int BTAdeviceType[] = { 1, 14 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAdeviceName: 15
	 */

	public final static String BTAdeviceName_OID = "1.3.6.1.4.1.2.6.173.1.15";

	/**
	 * {1, 15} mirrors BTAdeviceName_OID, which ends in .1.15.
	 */
	public final static int BTAdeviceName[] = { 1, 15 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAthreshold: 16
	 */

	public final static String BTAthreshold_OID = "1.3.6.1.4.1.2.6.173.1.16";

	/**
	 * {1, 16} mirrors the .1.16 suffix.
	 */
	public final static int BTAthreshold[] = { 1, 16 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAaction: 17
	 */

	public final static String BTAaction_OID = "1.3.6.1.4.1.2.6.173.1.17";

	/**
	 * {1, 17}, which is distinct from BTAActionPerformed at {1, 54}.
	 */
	public final static int BTAaction[] = { 1, 17 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAusedSpace: 18
	 */

	public final static String BTAusedSpace_OID = "1.3.6.1.4.1.2.6.173.1.18";

	/**
	 * {1, 18} mirrors the .1.18 suffix.
	 */
	public final static int BTAusedSpace[] = { 1, 18 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAfreeSpace: 19
	 */

	public final static String BTAfreeSpace_OID = "1.3.6.1.4.1.2.6.173.1.19";

	/**
	 * {1, 19}; the before and after variants follow at arcs 20 and 21.
	 */
	public final static int BTAfreeSpace[] = { 1, 19 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAfreeSpaceBefore: 20
	 */

	public final static String BTAfreeSpaceBefore_OID = "1.3.6.1.4.1.2.6.173.1.20";

	/**
	 * {1, 20} mirrors the .1.20 suffix.
	 */
	public final static int BTAfreeSpaceBefore[] = { 1, 20 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAfreeSpaceAfter: 21
	 */

	public final static String BTAfreeSpaceAfter_OID = "1.3.6.1.4.1.2.6.173.1.21";

	/**
	 * {1, 21} mirrors the .1.21 suffix.
	 */
	public final static int BTAfreeSpaceAfter[] = { 1, 21 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAPEEntityType: 22
	 */

	public final static String BTAPEEntityType_OID = "1.3.6.1.4.1.2.6.173.1.22";

	/**
	 * Arcs 22 to 27 form the physical-entity group; this one is entry three of
	 * physicalDeviceVarBindOIDs, right after the two shared leading entries.
	 */
	public final static int BTAPEEntityType[] = { 1, 22 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAPEUniqueId: 23
	 */

	public final static String BTAPEUniqueId_OID = "1.3.6.1.4.1.2.6.173.1.23";

	/**
	 * Entry four of physicalDeviceVarBindOIDs, {1, 23}.
	 */
	public final static int BTAPEUniqueId[] = { 1, 23 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAPELabel: 24
	 */

	public final static String BTAPELabel_OID = "1.3.6.1.4.1.2.6.173.1.24";

	/**
	 * Entry five of physicalDeviceVarBindOIDs, {1, 24}.
	 */
	public final static int BTAPELabel[] = { 1, 24 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAPEType: 25
	 */

	public final static String BTAPEType_OID = "1.3.6.1.4.1.2.6.173.1.25";

	/**
	 * Entry six of physicalDeviceVarBindOIDs, {1, 25}.
	 */
	public final static int BTAPEType[] = { 1, 25 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAPEState: 26
	 */

	public final static String BTAPEState_OID = "1.3.6.1.4.1.2.6.173.1.26";

	/**
	 * Entry seven of physicalDeviceVarBindOIDs, {1, 26}.
	 */
	public final static int BTAPEState[] = { 1, 26 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAPEEventType: 27
	 */

	public final static String BTAPEEventType_OID = "1.3.6.1.4.1.2.6.173.1.27";

	/**
	 * Last of the eight entries in physicalDeviceVarBindOIDs, so the event type is the final
	 * binding of that list.
	 */
	public final static int BTAPEEventType[] = { 1, 27 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAPREntityType: 28
	 */

	public final static String BTAPREntityType_OID = "1.3.6.1.4.1.2.6.173.1.28";

	/**
	 * Arcs 28 to 37 form the physical-relationship group. This one sits fourth in
	 * physicalRelationshipVarBindOIDs, after BTAPRUniqueId, even though its arc 28 is lower than
	 * 29.
	 */
	public final static int BTAPREntityType[] = { 1, 28 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAPRUniqueId: 29
	 */

	public final static String BTAPRUniqueId_OID = "1.3.6.1.4.1.2.6.173.1.29";

	/**
	 * Third entry of physicalRelationshipVarBindOIDs, placed ahead of the entity type despite its
	 * higher arc.
	 */
	public final static int BTAPRUniqueId[] = { 1, 29 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAPRToObjectUniqueId: 30
	 */

	public final static String BTAPRToObjectUniqueId_OID = "1.3.6.1.4.1.2.6.173.1.30";

	/**
	 * Fifth entry of physicalRelationshipVarBindOIDs; the three To-object arcs, 30 to 32, stay
	 * contiguous there.
	 */
	public final static int BTAPRToObjectUniqueId[] = { 1, 30 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAPRToObjectLabel: 31
	 */

	public final static String BTAPRToObjectLabel_OID = "1.3.6.1.4.1.2.6.173.1.31";

	/**
	 * Sixth entry of physicalRelationshipVarBindOIDs, {1, 31}.
	 */
	public final static int BTAPRToObjectLabel[] = { 1, 31 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAPRToObjectType: 32
	 */

	public final static String BTAPRToObjectType_OID = "1.3.6.1.4.1.2.6.173.1.32";

	/**
	 * Seventh entry of physicalRelationshipVarBindOIDs, {1, 32}.
	 */
	public final static int BTAPRToObjectType[] = { 1, 32 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAPRFromObjectUniqueId: 33
	 */

	public final static String BTAPRFromObjectUniqueId_OID = "1.3.6.1.4.1.2.6.173.1.33";

	/**
	 * Eighth entry; the From-object arcs 33 to 35 follow the To-object ones in the table.
	 */
	public final static int BTAPRFromObjectUniqueId[] = { 1, 33 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAPRFromObjectLabel: 34
	 */

	public final static String BTAPRFromObjectLabel_OID = "1.3.6.1.4.1.2.6.173.1.34";

	/**
	 * Ninth entry of physicalRelationshipVarBindOIDs, {1, 34}.
	 */
	public final static int BTAPRFromObjectLabel[] = { 1, 34 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAPRFromObjectType: 35
	 */

	public final static String BTAPRFromObjectType_OID = "1.3.6.1.4.1.2.6.173.1.35";

	/**
	 * Tenth entry of physicalRelationshipVarBindOIDs, {1, 35}.
	 */
	public final static int BTAPRFromObjectType[] = { 1, 35 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAPRState: 36
	 */

	public final static String BTAPRState_OID = "1.3.6.1.4.1.2.6.173.1.36";

	/**
	 * Eleventh entry of physicalRelationshipVarBindOIDs, {1, 36}.
	 */
	public final static int BTAPRState[] = { 1, 36 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAPREventType: 37
	 */

	public final static String BTAPREventType_OID = "1.3.6.1.4.1.2.6.173.1.37";

	/**
	 * Twelfth and last entry of physicalRelationshipVarBindOIDs.
	 */
	public final static int BTAPREventType[] = { 1, 37 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTALEEntityType: 38
	 */

	public final static String BTALEEntityType_OID = "1.3.6.1.4.1.2.6.173.1.38";

	/**
	 * Arcs 38 to 43 repeat the physical-entity layout of arcs 22 to 27 for logical entities, each
	 * shifted by 16; for example, 22 + 16 = 38.
	 */
	public final static int BTALEEntityType[] = { 1, 38 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTALEUniqueId: 39
	 */

	public final static String BTALEUniqueId_OID = "1.3.6.1.4.1.2.6.173.1.39";

	/**
	 * {1, 39}, the logical counterpart of BTAPEUniqueId: 23 + 16.
	 */
	public final static int BTALEUniqueId[] = { 1, 39 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTALELabel: 40
	 */

	public final static String BTALELabel_OID = "1.3.6.1.4.1.2.6.173.1.40";

	/**
	 * {1, 40}, the counterpart of BTAPELabel at 24.
	 */
	public final static int BTALELabel[] = { 1, 40 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTALEType: 41
	 */

	public final static String BTALEType_OID = "1.3.6.1.4.1.2.6.173.1.41";

	/**
	 * {1, 41}, the counterpart of BTAPEType at 25.
	 */
	public final static int BTALEType[] = { 1, 41 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTALEState: 42
	 */

	public final static String BTALEState_OID = "1.3.6.1.4.1.2.6.173.1.42";

	/**
	 * {1, 42}, the counterpart of BTAPEState at 26.
	 */
	public final static int BTALEState[] = { 1, 42 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTALEEventType: 43
	 */

	public final static String BTALEEventType_OID = "1.3.6.1.4.1.2.6.173.1.43";

	/**
	 * {1, 43}, the counterpart of BTAPEEventType at 27.
	 */
	public final static int BTALEEventType[] = { 1, 43 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTALREntityType: 44
	 */

	public final static String BTALREntityType_OID = "1.3.6.1.4.1.2.6.173.1.44";

	/**
	 * Arcs 44 to 53 repeat the physical-relationship layout of arcs 28 to 37, each shifted by 16;
	 * for example, 28 + 16 = 44.
	 */
	public final static int BTALREntityType[] = { 1, 44 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTALRUniqueId: 45
	 */

	public final static String BTALRUniqueId_OID = "1.3.6.1.4.1.2.6.173.1.45";

	/**
	 * {1, 45}, the counterpart of BTAPRUniqueId at 29.
	 */
	public final static int BTALRUniqueId[] = { 1, 45 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTALRToObjectUniqueId: 46
	 */

	public final static String BTALRToObjectUniqueId_OID = "1.3.6.1.4.1.2.6.173.1.46";

	/**
	 * {1, 46}, the counterpart of BTAPRToObjectUniqueId at 30.
	 */
	public final static int BTALRToObjectUniqueId[] = { 1, 46 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTALRToObjectLabel: 47
	 */

	public final static String BTALRToObjectLabel_OID = "1.3.6.1.4.1.2.6.173.1.47";

	/**
	 * {1, 47}, the counterpart of BTAPRToObjectLabel at 31.
	 */
	public final static int BTALRToObjectLabel[] = { 1, 47 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTALRToObjectType: 48
	 */

	public final static String BTALRToObjectType_OID = "1.3.6.1.4.1.2.6.173.1.48";

	/**
	 * {1, 48}, the counterpart of BTAPRToObjectType at 32.
	 */
	public final static int BTALRToObjectType[] = { 1, 48 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTALRFromObjectUniqueId: 49
	 */

	public final static String BTALRFromObjectUniqueId_OID = "1.3.6.1.4.1.2.6.173.1.49";

	/**
	 * {1, 49}, the counterpart of BTAPRFromObjectUniqueId at 33.
	 */
	public final static int BTALRFromObjectUniqueId[] = { 1, 49 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTALRFromObjectLabel: 50
	 */

	public final static String BTALRFromObjectLabel_OID = "1.3.6.1.4.1.2.6.173.1.50";

	/**
	 * {1, 50}, the counterpart of BTAPRFromObjectLabel at 34.
	 */
	public final static int BTALRFromObjectLabel[] = { 1, 50 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTALRFromObjectType: 51
	 */

	public final static String BTALRFromObjectType_OID = "1.3.6.1.4.1.2.6.173.1.51";

	/**
	 * {1, 51}, the counterpart of BTAPRFromObjectType at 35.
	 */
	public final static int BTALRFromObjectType[] = { 1, 51 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTALRState: 52
	 */

	public final static String BTALRState_OID = "1.3.6.1.4.1.2.6.173.1.52";

	/**
	 * {1, 52}, the counterpart of BTAPRState at 36.
	 */
	public final static int BTALRState[] = { 1, 52 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTALREventType: 53
	 */

	public final static String BTALREventType_OID = "1.3.6.1.4.1.2.6.173.1.53";

	/**
	 * {1, 53}, the counterpart of BTAPREventType at 37.
	 */
	public final static int BTALREventType[] = { 1, 53 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAActionPerformed: 54
	 */

	public final static String BTAActionPerformed_OID = "1.3.6.1.4.1.2.6.173.1.54";

	/**
	 * {1, 54}, which is separate from BTAaction at {1, 17}.
	 */
	public final static int BTAActionPerformed[] = { 1, 54 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTASRSANName: 55
	 */

	public final static String BTASRSANName_OID = "1.3.6.1.4.1.2.6.173.1.55";

	/**
	 * Third entry of sanRegionVarBindOIDs, {1, 55}.
	 */
	public final static int BTASRSANName[] = { 1, 55 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTASRZoneName: 56
	 */

	public final static String BTASRZoneName_OID = "1.3.6.1.4.1.2.6.173.1.56";

	/**
	 * Fourth entry of sanRegionVarBindOIDs, {1, 56}.
	 */
	public final static int BTASRZoneName[] = { 1, 56 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTASRState: 57
	 */

	public final static String BTASRState_OID = "1.3.6.1.4.1.2.6.173.1.57";

	/**
	 * Fifth entry of sanRegionVarBindOIDs, {1, 57}.
	 */
	public final static int BTASRState[] = { 1, 57 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTASREventType: 58
	 */

	public final static String BTASREventType_OID = "1.3.6.1.4.1.2.6.173.1.58";

	/**
	 * Sixth entry of sanRegionVarBindOIDs. Unlike in the physical lists, the event type is not
	 * last here, because arcs 61 and 62 follow it.
	 */
	public final static int BTASREventType[] = { 1, 58 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAServiceName: 59
	 */

	public final static String BTAServiceName_OID = "1.3.6.1.4.1.2.6.173.1.59";

	/**
	 * {1, 59} mirrors the .1.59 suffix.
	 */
	public final static int BTAServiceName[] = { 1, 59 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAServiceState: 60
	 */

	public final static String BTAServiceState_OID = "1.3.6.1.4.1.2.6.173.1.60";

	/**
	 * {1, 60} mirrors the .1.60 suffix.
	 */
	public final static int BTAServiceState[] = { 1, 60 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTASRActive: 61
	 */

	public final static String BTASRActive_OID = "1.3.6.1.4.1.2.6.173.1.61";

	/**
	 * Seventh entry of sanRegionVarBindOIDs, placed after the event type at arc 58 although its
	 * own arc is 61.
	 */
	public final static int BTASRActive[] = { 1, 61 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTASRZoneSetName: 62
	 */

	public final static String BTASRZoneSetName_OID = "1.3.6.1.4.1.2.6.173.1.62";

	/**
	 * Eighth and last entry of sanRegionVarBindOIDs.
	 */
	public final static int BTASRZoneSetName[] = { 1, 62 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAOldStatus : 63
	 */

	public final static String BTAOldStatus_OID = "1.3.6.1.4.1.2.6.173.1.63";

	/**
	 * {1, 63}; the old and new status take the adjacent arcs 63 and 64.
	 */
	public final static int BTAOldStatus[] = { 1, 63 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTANewStatus : 64
	 */

	public final static String BTANewStatus_OID = "1.3.6.1.4.1.2.6.173.1.64";

	/**
	 * {1, 64} mirrors the .1.64 suffix.
	 */
	public final static int BTANewStatus[] = { 1, 64 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAAttributeName : 65
	 */

	public final static String BTAAttributeName_OID = "1.3.6.1.4.1.2.6.173.1.65";

	/**
	 * Arcs 65 to 67 give an attribute name followed by its old and new value.
	 */
	public final static int BTAAttributeName[] = { 1, 65 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAOldAttributeValue : 66
	 */

	public final static String BTAOldAttributeValue_OID = "1.3.6.1.4.1.2.6.173.1.66";

	/**
	 * {1, 66} mirrors the .1.66 suffix.
	 */
	public final static int BTAOldAttributeValue[] = { 1, 66 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTANewAttributeValue : 67
	 */

	public final static String BTANewAttributeValue_OID = "1.3.6.1.4.1.2.6.173.1.67";

	/**
	 * {1, 67} mirrors the .1.67 suffix.
	 */
	public final static int BTANewAttributeValue[] = { 1, 67 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTASsoCurrentAuthMethod : 68
	 */

	public final static String BTASsoCurrentAuthMethod_OID = "1.3.6.1.4.1.2.6.173.1.68";

	/**
	 * {1, 68}; arcs 68 to 70 are the highest binding objects defined here.
	 */
	public final static int BTASsoCurrentAuthMethod[] = { 1, 68 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTASsoNewAuthMethod : 69
	 */

	public final static String BTASsoNewAuthMethod_OID = "1.3.6.1.4.1.2.6.173.1.69";

	/**
	 * {1, 69} mirrors the .1.69 suffix.
	 */
	public final static int BTASsoNewAuthMethod[] = { 1, 69 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTASsoDeviceServerHost : 70
	 */

	public final static String BTASsoDeviceServerHost_OID = "1.3.6.1.4.1.2.6.173.1.70";

	/**
	 * {1, 70} mirrors the .1.70 suffix.
	 */
	public final static int BTASsoDeviceServerHost[] = { 1, 70 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAphysicalEntityEvent
	 */

	public final static String BTAphysicalEntityEvent_OID = "1.3.6.1.4.1.2.6.173.3.30";

	/**
	 * Trap identifiers use first arc 3 instead of 1, so {3, 30} names a trap rather than a binding
	 * object; the string ends in .3.30.
	 */
	public final static int BTAphysicalEntityEvent[] = { 3, 30 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAphysicalRelationshipEvent
	 */

	public final static String BTAphysicalRelationshipEvent_OID = "1.3.6.1.4.1.2.6.173.3.31";

	/**
	 * {3, 31} mirrors the .3.31 suffix.
	 */
	public final static int BTAphysicalRelationshipEvent[] = { 3, 31 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAlogicalEntityEvent
	 */

	public final static String BTAlogicalEntityEvent_OID = "1.3.6.1.4.1.2.6.173.3.32";

	/**
	 * {3, 32} mirrors the .3.32 suffix.
	 */
	public final static int BTAlogicalEntityEvent[] = { 3, 32 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAlogicalRelationshipEvent
	 */

	public final static String BTAlogicalRelationshipEvent_OID = "1.3.6.1.4.1.2.6.173.3.33";

	/**
	 * {3, 33} mirrors the .3.33 suffix.
	 */
	public final static int BTAlogicalRelationshipEvent[] = { 3, 33 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAsanManagerStatusEvent
	 */

	public final static String BTAsanManagerStatusEvent_OID = "1.3.6.1.4.1.2.6.173.3.34";

	/**
	 * {3, 34} mirrors the .3.34 suffix.
	 */
	public final static int BTAsanManagerStatusEvent[] = { 3, 34 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAsanRegionEvent
	 */

	public final static String BTAsanRegionEvent_OID = "1.3.6.1.4.1.2.6.173.3.35";

	/**
	 * {3, 35} mirrors the .3.35 suffix.
	 */
	public final static int BTAsanRegionEvent[] = { 3, 35 };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAserviceEvent
	 */

	public final static String BTAserviceEvent_OID = "1.3.6.1.4.1.2.6.173.3.36";

	/**
	 * {3, 36}, the highest trap arc under branch 3.
	 */
	public final static int BTAserviceEvent[] = { 3, 36 };

	/*
	 * End of TIVOLI-SAN-MIB TRAP-TYPE
	 */

	/*
	 * event type enums
	 */
	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAmissingDeviceEvent
	 */
	public final static int BTAmissingDeviceEvent = 101;

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAmissingRelationshipEvent
	 */
	public final static int BTAmissingRelationshipEvent = 103;

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAipTargetRemovedEvent
	 */
	public final static int BTAipTargetRemovedEvent = 117;

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAmodifiedAttributeEvent
	 */
	public final static int BTAmodifiedAttributeEvent = 102;

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAnewDeviceEvent
	 */
	public final static int BTAnewDeviceEvent = 104;

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAnewRelationshipEvent
	 */
	public final static int BTAnewRelationshipEvent = 106;

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAclearChangesDoneEvent
	 */
	public final static int BTAclearChangesDoneEvent = 108;

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAmodelUpdatedEvent
	 */
	public final static int BTAmodelUpdatedEvent = 110;

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAnormalDeviceEvent
	 */
	public final static int BTAnormalDeviceEvent = 112;

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAnormalRelationshipEvent
	 */
	public final static int BTAnormalRelationshipEvent = 114;

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAipTargetAddedEvent
	 */
	public final static int BTAipTargetAddedEvent = 116;

	/**
	 * Same value as BTAmissingDeviceEvent. The physical, logical and SAN-region missing-device
	 * codes are all 101, so the code alone does not tell the categories apart.
	 */
	public final static int btaMissingPhysicalDeviceEvent = 101;

	/**
	 * 104, equal to BTAnewDeviceEvent.
	 */
	public final static int btaNewPhysicalDeviceEvent = 104;

	/**
	 * 112, equal to BTAnormalDeviceEvent.
	 */
	public final static int btaNormalPhysicalDeviceEvent = 112;

	/**
	 * 102, equal to BTAmodifiedAttributeEvent.
	 */
	public final static int btaModifiedPhysicalAttributeEvent = 102;

	/**
	 * 116 is also the value of BTAipTargetAddedEvent, so 116 cannot be read as a status change
	 * without knowing which set of constants applies.
	 */
	public final static int btaPhysicalDeviceOPStatusChangeEvent = 116;

	// variable bindings (OIDs) of a physical device trap
	public final static int physicalDeviceVarBindOIDs[][] = { BTAdeviceClass,
			BTAWWN, BTAPEEntityType, BTAPEUniqueId, BTAPELabel, BTAPEType,
			BTAPEState, BTAPEEventType };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE btaMissingPhysicalRelationshipEvent
	 */
	public final static int btaMissingPhysicalRelationshipEvent = 103;

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE btaNewPhysicalRelationshipEvent
	 */
	public final static int btaNewPhysicalRelationshipEvent = 106;

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE btaNormalPhysicalRelationshipEvent
	 */
	public final static int btaNormalPhysicalRelationshipEvent = 114;

	/**
	 * The order of this array sets the order of the physical relationship variable bindings. Its
	 * fourth entry is BTAPREntityType, so reordering or swapping entries
	 * changes the trap contents.
	 */
	public final static int physicalRelationshipVarBindOIDs[][] = { BTAdeviceClass, BTAWWN, BTAPRUniqueId,
			BTAPREntityType, BTAPRToObjectUniqueId, BTAPRToObjectLabel, BTAPRToObjectType, BTAPRFromObjectUniqueId,
			BTAPRFromObjectLabel, BTAPRFromObjectType, BTAPRState, BTAPREventType };

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE btaMissingLogicalDeviceEvent
	 */
	public final static int btaMissingLogicalDeviceEvent = 101;

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE btaNewLogicalDeviceEvent
	 */
	public final static int btaNewLogicalDeviceEvent = 104;

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE btaNormalLogicalDeviceEvent
	 */
	public final static int btaNormalLogicalDeviceEvent = 112;

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE btaModifiedLogicalAttributeEvent
	 */
	public final static int btaModifiedLogicalAttributeEvent = 102;

	/**
	 * 116 again, the same as the physical and SAN-region status-change codes.
	 */
	public final static int btaLogicalDeviceOPStatusChangeEvent = 116;

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE btaMissingLogicalRelationshipEvent
	 */
	public final static int btaMissingLogicalRelationshipEvent = 103;

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE btaNewLogicalRelationshipEvent
	 */
	public final static int btaNewLogicalRelationshipEvent = 106;

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE btaNormalLogicalRelationshipEvent
	 */
	public final static int btaNormalLogicalRelationshipEvent = 114;

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE btaClearChangesDoneEvent
	 */
	public final static int btaClearChangesDoneEvent = 108;

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE btaModelUpdatedEvent
	 */
	public final static int btaModelUpdatedEvent = 110;

	/*
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAsanRegionEvent
	 */

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE btaMissingSANRegionDeviceEvent
	 */
	public final static int btaMissingSANRegionDeviceEvent = 101;

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE btaMissingSARegionRelationshipEvent
	 */
	public final static int btaMissingSARegionRelationshipEvent = 103;

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE btaNewSANRegionDeviceEvent
	 */
	public final static int btaNewSANRegionDeviceEvent = 104;

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE btaNewSANRegionRelationshipEvent
	 */
	public final static int btaNewSANRegionRelationshipEvent = 106;

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE btaNormalSANRegionDeviceEvent
	 */
	public final static int btaNormalSANRegionDeviceEvent = 112;

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE btaNormalSANRegionRelationshipEvent
	 */
	public final static int btaNormalSANRegionRelationshipEvent = 114;

	/**
	 * TIVOLI-SAN-MIB TRAP-TYPE btaModifiedSANRegionAttributeEvent
	 */
	public final static int btaModifiedSANRegionAttributeEvent = 102;

	/**
	 * 116, the same status-change value as the physical and logical constants.
	 */
	public final static int btaSANRegionDeviceOPStatusChangeEvent = 116;

	/**
	 * Eight arc pairs in binding order; the trailing comma is legal Java and adds no ninth
	 * element.
	 */
	public final static int sanRegionVarBindOIDs[][] = { BTAdeviceClass, BTAWWN, BTASRSANName, BTASRZoneName,
			BTASRState, BTASREventType, BTASRActive, BTASRZoneSetName,};

	/*
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAserviceStartup
	 */

	public final static int BTAserviceStartup = 1;

	/**
	 * 2 is the last arc of BTAserviceShutdown_OID, as 1 is for the startup OID; these are plain
	 * ints, not arc arrays.
	 */
	public final static int BTAserviceShutdown = 2;

	/**
	 * Branch 5 under the shared prefix, which is distinct from binding branch 1 and trap branch 3.
	 */
	public final static String BTAserviceStartup_OID = "1.3.6.1.4.1.2.6.173.5.1";

	/**
	 * Ends in .5.2, matching BTAserviceShutdown.
	 */
	public final static String BTAserviceShutdown_OID = "1.3.6.1.4.1.2.6.173.5.2";

	/*
	 * End of TIVOLI-SAN-MIB TRAP-TYPE BTAserviceStartup
	 */

	/*
	 * TIVOLI-SAN-MIB TRAP-TYPE BTAlicense
	 */
	public final static int BTAlicense = 1;

	/**
	 * Branch 7. BTAlicense = 1 is its last arc, so BTAlicense equals BTAserviceStartup although
	 * they name different OIDs.
	 */
	public final static String BTAlicense_OID = "1.3.6.1.4.1.2.6.173.7.1";

	/* tivoli-san-mib TRAP-TYPE BTASingleSignonEvent */
	public final static String BTASingleSignonEvent_OID = "1.3.6.1.4.1.2.6.173.9.1";

	/**
	 * {9, 1} mirrors the .9.1 suffix of the string above.
	 */
	public final static int BTASingleSignonEvent[] = { 9, 1 };

	/**
	 * 102 repeats the value of the modified-attribute codes.
	 */
	public final static int BTASsoAuthChangeEvent = 102;

	/**
	 * 104 repeats the value of the new-device codes.
	 */
	public final static int BTASsoUnsupportedAuthEvent = 104;
}
