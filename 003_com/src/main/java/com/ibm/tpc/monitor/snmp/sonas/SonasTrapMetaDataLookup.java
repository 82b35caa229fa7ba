/*
 * Maps SoNAS trap message keys such as "A0619C", and often an "S"-prefixed twin such as "SA0619C",
 * to SonasTrapMetaData records. Each record names its SonasNapiHandlers kind (ALERT or PROBE);
 * ALERT records also carry a short, binding names, an int, BaseAlerter OID arrays and slot names.
 * The static initializer builds one shared HashMap during class initialization from a few reusable
 * array triples. getMetaData reads single entries and getSoNASMsgKeysOfInterest exposes the key
 * set; no code in this class writes to the map after the initializer.
 */
package com.ibm.tpc.monitor.snmp.sonas;

import com.syrerio.itsrm.TStorm.server.svp.BaseAlerter;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Set;

/**
 * 
 * Lookup table of situation QMIDs for the various IDs.

 */
public class SonasTrapMetaDataLookup {
	
	
	/**
	 * Shared by every caller and assigned only in the static block below. Static initializers run
	 * in textual order, so this null is set first and then replaced before any static method can
	 * run. Keys are exact, case-sensitive message codes.
	 */
	private static HashMap<String, SonasTrapMetaData> sonasTrapMetaDataMap = null;
	
	/**
	 * prepare the table that maps the SoNAS message codes to the associated situation QMID from the table.
	 */
	static{
		
		// Cluster-level triple: one binding name, one OID array and one slot name. Each triple
		// defined here keeps its three arrays the same length. The same array objects are passed
		// to many constructors below, so editing a triple touches every event that uses it.
		final String bindings_Cluster[] = {"1.3.6.1.4.1.2.6.219.2.2.1"};
		// Each element is itself an int array taken from BaseAlerter, hence the two-dimensional
		// type. Its single position sits alongside binding position 0 and slot-name position 0.
		final int tpcOIDs_Cluster[][] = {BaseAlerter.SONAS_CLUSTER_ID_OID};
		// Slot names are plain strings kept in the same order as the bindings and OIDs beside
		// them.
		final String tpcTECSlotName_Cluster[] = {"sonasClusterId"};
		
		// Two bindings: a "FakeOID." name first, then the cluster OID string. They pair in order
		// with the file-system and cluster OID arrays and the two slot names below.
		final String bindings_Cluster_FileSystem[] = {"FakeOID.FileSystem","1.3.6.1.4.1.2.6.219.2.2.1"};
		// Order matters here: the file-system OID comes first to match "FakeOID.FileSystem" at
		// position 0, and the cluster OID second.
		final int tpcOIDs_Cluster_FileSystem[][] = {BaseAlerter.SONAS_FILE_SYSTEM_OID, BaseAlerter.SONAS_CLUSTER_ID_OID};
		final String tpcTECSlotName_Cluster_FileSystem[] = {"sonasFileSystem", "sonasClusterId"};
		
		// Same shape as the file-system triple, with a file-pattern name in position 0 ahead of
		// the cluster binding.
		final String bindings_Cluster_FilePattern[] = {"FakeOID.FilePattern","1.3.6.1.4.1.2.6.219.2.2.1"};
		final int tpcOIDs_Cluster_FilePattern[][] = {BaseAlerter.SONAS_FILE_PATTERN_OID, BaseAlerter.SONAS_CLUSTER_ID_OID};
		// Two slot names, matching the two bindings and the two OID arrays above.
		final String tpcTECSlotName_Cluster_FilePattern[] = {"sonasFilePattern", "sonasClusterId"};
		
		// Same contents as the plain cluster triple but held in separate arrays; only the 1D0153C
		// to 200828I entries use it.
		final String bindings_Cluster_UsageRel[] = {"1.3.6.1.4.1.2.6.219.2.2.1"};
		final int tpcOIDs_Cluster_UsageRel[][] = {BaseAlerter.SONAS_CLUSTER_ID_OID};
		final String tpcTECSlotName_Cluster_UsageRel[] = {"sonasClusterId"};
		
		
		// Three-position triple. Besides its own entries, its OID and slot-name arrays also serve
		// every entry that passes bindings_Cluster_FileSystem_Threshold.
		final String bindings_Cluster_DeviceCnt_ThresholdAbs[] = {"FakeOID.Node","FakeOID.DeviceCount","1.3.6.1.4.1.2.6.219.2.2.1"};
		// Three OID arrays, in the same order as the three slot names on the next line.
		final int tpcOIDs_Cluster_DeviceCnt_ThresholdAbs[][] = {BaseAlerter.SONAS_DEVICE_COUNT_OID, BaseAlerter.THRESHOLD_OID, BaseAlerter.SONAS_CLUSTER_ID_OID};
		final String tpcTECSlotName_Cluster_DeviceCnt_ThresholdAbs[] = {"sonasDeviceCount","threshold", "sonasClusterId"};

		// Has no OID or slot-name arrays of its own. Every entry that passes it also passes
		// tpcOIDs_Cluster_DeviceCnt_ThresholdAbs and
		// tpcTECSlotName_Cluster_DeviceCnt_ThresholdAbs, whose length of 3 matches these three
		// bindings.
		final String bindings_Cluster_FileSystem_Threshold[] = {"FakeOID.FileSystem","FakeOID.DeviceCount","1.3.6.1.4.1.2.6.219.2.2.1"};
		
		// Single-binding set used only by the NSD entries further down. Unlike the other binding
		// arrays, its name has no bindings_ prefix.
		final String NSD[] = {"FakeOID.NSD"};
		// One OID array, matching the single NSD binding and the single slot name.
		final int tpcOIDs_NSD[][] = {BaseAlerter.NSD_OID};
		final String tpcTECSlotName_NSD[] = {"nsd"};

		
		// Default-capacity HashMap that grows as entries are added. A put with a key already
		// present would silently replace the earlier entry, so new keys must be unique across both
		// the plain and S-prefixed groups.
		sonasTrapMetaDataMap = new HashMap<String, SonasTrapMetaData>();		
		
		// ALERT entries take six arguments in this order: a short, the binding names, an int, the
		// OID arrays, the slot names and the handler set. In every ALERT entry in this table the
		// short equals the int plus 190, for example 221 and 31 here, or 275 and 85 further down.
		// A new entry can be checked against that pairing.
		sonasTrapMetaDataMap.put ("A0619C", new SonasTrapMetaData ((short)221, bindings_Cluster_FileSystem, 31, tpcOIDs_Cluster_FileSystem, tpcTECSlotName_Cluster_FileSystem, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) )); 		// SONASFileSystemCritical
		sonasTrapMetaDataMap.put ("A0620W", new SonasTrapMetaData ((short)222, bindings_Cluster_FileSystem, 32, tpcOIDs_Cluster_FileSystem, tpcTECSlotName_Cluster_FileSystem, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));			// SONASFileSystemWarning
		sonasTrapMetaDataMap.put ("A0621I", new SonasTrapMetaData ((short)223, bindings_Cluster_FileSystem, 33, tpcOIDs_Cluster_FileSystem, tpcTECSlotName_Cluster_FileSystem, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));			// SONASFileSystemClearingEvent
		// Cluster-state events carry only the single cluster binding, OID and slot name.
		sonasTrapMetaDataMap.put ("F0010I", new SonasTrapMetaData ((short)230, bindings_Cluster, 40, tpcOIDs_Cluster, tpcTECSlotName_Cluster, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));		// SONASClusterOnline
		sonasTrapMetaDataMap.put ("F0011W", new SonasTrapMetaData ((short)231, bindings_Cluster, 41, tpcOIDs_Cluster, tpcTECSlotName_Cluster, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));		// SONASClusterStarting
		sonasTrapMetaDataMap.put ("F0012C", new SonasTrapMetaData ((short)232, bindings_Cluster, 42, tpcOIDs_Cluster, tpcTECSlotName_Cluster, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));		// SONASClusterSuspended
		sonasTrapMetaDataMap.put ("A0046I", new SonasTrapMetaData ((short)233, bindings_Cluster, 43, tpcOIDs_Cluster, tpcTECSlotName_Cluster, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));		// SONASClusterUnManaged
		// These values are not in key or line order: A0047C takes 235/45 while A0050W on the next
		// line takes 234/44. Each entry's numbers stand on their own and do not follow insertion
		// order.
		sonasTrapMetaDataMap.put ("A0047C", new SonasTrapMetaData ((short)235, bindings_Cluster, 45, tpcOIDs_Cluster, tpcTECSlotName_Cluster, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));		// SONASClusterUnmounted
		sonasTrapMetaDataMap.put ("A0050W", new SonasTrapMetaData ((short)234, bindings_Cluster, 44, tpcOIDs_Cluster, tpcTECSlotName_Cluster, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));		// SONASClusterUnknown
		
		// File-pattern events use the two-binding file-pattern triple, at 240/50 and 241/51.
		sonasTrapMetaDataMap.put ("G0163I", new SonasTrapMetaData ((short)240, bindings_Cluster_FilePattern, 50, tpcOIDs_Cluster_FilePattern, tpcTECSlotName_Cluster_FilePattern, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));	// SONASFilePatternScanMonitoringAdd
		sonasTrapMetaDataMap.put ("G0164C", new SonasTrapMetaData ((short)241, bindings_Cluster_FilePattern, 51, tpcOIDs_Cluster_FilePattern, tpcTECSlotName_Cluster_FilePattern, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));	// SONASFilePatternScanErrorResponse
		
		// Different keys can map to equal metadata: G0155I and G0702I both use 239/49, and G0703C
		// and G0154C both use 238/48. Each put still creates its own record.
		sonasTrapMetaDataMap.put ("G0155I", new SonasTrapMetaData ((short)239, bindings_Cluster_FileSystem, 49, tpcOIDs_Cluster_FileSystem, tpcTECSlotName_Cluster_FileSystem, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));	// SONASFileScanErrorNotResponding
		sonasTrapMetaDataMap.put ("G0702I", new SonasTrapMetaData ((short)239, bindings_Cluster_FileSystem, 49, tpcOIDs_Cluster_FileSystem, tpcTECSlotName_Cluster_FileSystem, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));	// SONASFileScanErrorNotResponding
		sonasTrapMetaDataMap.put ("G0703C", new SonasTrapMetaData ((short)238, bindings_Cluster_FileSystem, 48, tpcOIDs_Cluster_FileSystem, tpcTECSlotName_Cluster_FileSystem, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));	// SONASFileScanErrorCritical
		sonasTrapMetaDataMap.put ("G0154C", new SonasTrapMetaData ((short)238, bindings_Cluster_FileSystem, 48, tpcOIDs_Cluster_FileSystem, tpcTECSlotName_Cluster_FileSystem, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));	// SONASFileScanErrorCritical
		
		// Device-count threshold events get three bindings, three OID arrays and three slot names,
		// at 247/57 to 249/59.
		sonasTrapMetaDataMap.put ("F1214C", new SonasTrapMetaData ((short)247, bindings_Cluster_DeviceCnt_ThresholdAbs, 57, tpcOIDs_Cluster_DeviceCnt_ThresholdAbs, tpcTECSlotName_Cluster_DeviceCnt_ThresholdAbs, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));	// SONASThreadsHardLimitReached
		sonasTrapMetaDataMap.put ("F1215W", new SonasTrapMetaData ((short)248, bindings_Cluster_DeviceCnt_ThresholdAbs, 58, tpcOIDs_Cluster_DeviceCnt_ThresholdAbs, tpcTECSlotName_Cluster_DeviceCnt_ThresholdAbs, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));	// SONASThreadsApproachingHardLimit
		sonasTrapMetaDataMap.put ("F1216I", new SonasTrapMetaData ((short)249, bindings_Cluster_DeviceCnt_ThresholdAbs, 59, tpcOIDs_Cluster_DeviceCnt_ThresholdAbs, tpcTECSlotName_Cluster_DeviceCnt_ThresholdAbs, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));	// SONASThreadsBelowApproachingHardLimit
		
		
		// PROBE entries use the single-argument constructor and supply nothing but the handler
		// set: no bindings, numbers, OIDs or slot names are passed.
		sonasTrapMetaDataMap.put ("G0073I", new SonasTrapMetaData (EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.PROBE) ));	// SONASPerformanceFileSystemInterval
		sonasTrapMetaDataMap.put ("G0070I", new SonasTrapMetaData (EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.PROBE) ));	// SONASPerformanceClusterInterval
		sonasTrapMetaDataMap.put ("G0071I", new SonasTrapMetaData (EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.PROBE) ));	// SONASPerformanceDiskInterval
		sonasTrapMetaDataMap.put ("G0075I", new SonasTrapMetaData (EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.PROBE) ));	// SONASPerformancePoolInterval
		sonasTrapMetaDataMap.put ("G0078I", new SonasTrapMetaData (EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.PROBE) ));	// SONASPerformanceUserSpaceInterval
		
		// General log, quota and CCR messages are registered the same way, with only the PROBE
		// handler.
		sonasTrapMetaDataMap.put ("G0037I", new SonasTrapMetaData (EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.PROBE) ));	// SONASLogRotateGeneral
		sonasTrapMetaDataMap.put ("A0048I", new SonasTrapMetaData (EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.PROBE) ));	// SONASLogMaskGeneral
		sonasTrapMetaDataMap.put ("C1026A", new SonasTrapMetaData (EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.PROBE) ));	// SONASQuotaUserWithNoneSoftGraceGeneral
		sonasTrapMetaDataMap.put ("G0024I", new SonasTrapMetaData (EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.PROBE) ));	// SONASCCRGeneral
		
		
		// File-set link changes reuse the file-system triple, at 236/46 and 237/47.
		sonasTrapMetaDataMap.put ("G0038I", new SonasTrapMetaData ((short)236, bindings_Cluster_FileSystem, 46, tpcOIDs_Cluster_FileSystem, tpcTECSlotName_Cluster_FileSystem, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) )); 	// SONASFileSetLinkChange
		sonasTrapMetaDataMap.put ("G0039I", new SonasTrapMetaData ((short)237, bindings_Cluster_FileSystem, 47, tpcOIDs_Cluster_FileSystem, tpcTECSlotName_Cluster_FileSystem, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) )); 	// SONASFileSetLinkChangeInternal
		// Each A061x key here has an F121x partner with equal values: A0610C and F1217C at 244/54,
		// A0611W and F1218W at 245/55, A0612I and F1219I at 246/56. These entries use the
		// threshold binding names with the device-count OID and slot arrays.
		sonasTrapMetaDataMap.put ("A0610C", new SonasTrapMetaData ((short)244, bindings_Cluster_FileSystem_Threshold, 54, tpcOIDs_Cluster_DeviceCnt_ThresholdAbs, tpcTECSlotName_Cluster_DeviceCnt_ThresholdAbs, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));		// SONASSMB2PercentageCapacityPoolUtilizationEventCritical
		sonasTrapMetaDataMap.put ("F1217C", new SonasTrapMetaData ((short)244, bindings_Cluster_FileSystem_Threshold, 54, tpcOIDs_Cluster_DeviceCnt_ThresholdAbs, tpcTECSlotName_Cluster_DeviceCnt_ThresholdAbs, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));		// SONASNFSPercentageCapacityPoolUtilizationEventCritical
		sonasTrapMetaDataMap.put ("A0611W", new SonasTrapMetaData ((short)245, bindings_Cluster_FileSystem_Threshold, 55, tpcOIDs_Cluster_DeviceCnt_ThresholdAbs, tpcTECSlotName_Cluster_DeviceCnt_ThresholdAbs, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));		// SONASSMB2PercentageCapacityPoolUtilizationEventWarning
		sonasTrapMetaDataMap.put ("F1218W", new SonasTrapMetaData ((short)245, bindings_Cluster_FileSystem_Threshold, 55, tpcOIDs_Cluster_DeviceCnt_ThresholdAbs, tpcTECSlotName_Cluster_DeviceCnt_ThresholdAbs, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));		// SONASNFSPercentageCapacityPoolUtilizationEventWarning
		sonasTrapMetaDataMap.put ("A0612I", new SonasTrapMetaData ((short)246, bindings_Cluster_FileSystem_Threshold, 56, tpcOIDs_Cluster_DeviceCnt_ThresholdAbs, tpcTECSlotName_Cluster_DeviceCnt_ThresholdAbs, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));		// SONASSMB2PercentageCapacityPoolUtilizationEventInformational
		sonasTrapMetaDataMap.put ("F1219I", new SonasTrapMetaData ((short)246, bindings_Cluster_FileSystem_Threshold, 56, tpcOIDs_Cluster_DeviceCnt_ThresholdAbs, tpcTECSlotName_Cluster_DeviceCnt_ThresholdAbs, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));		// SONASNFSPercentageCapacityPoolUtilizationEventInformational
		
		// NSD entries come in pairs per value: A0613C and A0616C at 275/85, then 276/86 and 277/87
		// below. All of them use the single NSD binding.
		sonasTrapMetaDataMap.put ("A0613C", new SonasTrapMetaData ((short)275, NSD, 85, tpcOIDs_NSD, tpcTECSlotName_NSD, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));
		sonasTrapMetaDataMap.put ("A0616C", new SonasTrapMetaData ((short)275, NSD, 85, tpcOIDs_NSD, tpcTECSlotName_NSD, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));
		
		// Second NSD pair, A0614W and A0617W, at 276/86.
		sonasTrapMetaDataMap.put ("A0614W", new SonasTrapMetaData ((short)276, NSD, 86, tpcOIDs_NSD, tpcTECSlotName_NSD, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));
		sonasTrapMetaDataMap.put ("A0617W", new SonasTrapMetaData ((short)276, NSD, 86, tpcOIDs_NSD, tpcTECSlotName_NSD, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));

		// Third NSD pair, A0615I and A0618I, at 277/87.
		sonasTrapMetaDataMap.put ("A0615I", new SonasTrapMetaData ((short)277, NSD, 87, tpcOIDs_NSD, tpcTECSlotName_NSD, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));
		sonasTrapMetaDataMap.put ("A0618I", new SonasTrapMetaData ((short)277, NSD, 87, tpcOIDs_NSD, tpcTECSlotName_NSD, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));
		
		
		// LRU metadata events reuse the threshold bindings with the device-count OIDs, at 278/88
		// to 280/90.
		sonasTrapMetaDataMap.put ("F1220C", new SonasTrapMetaData ((short)278, bindings_Cluster_FileSystem_Threshold, 88, tpcOIDs_Cluster_DeviceCnt_ThresholdAbs, tpcTECSlotName_Cluster_DeviceCnt_ThresholdAbs, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));	// SONASLRUMetadataPercentageCapacityUtilizationEventCritical
		sonasTrapMetaDataMap.put ("F1221W", new SonasTrapMetaData ((short)279, bindings_Cluster_FileSystem_Threshold, 89, tpcOIDs_Cluster_DeviceCnt_ThresholdAbs, tpcTECSlotName_Cluster_DeviceCnt_ThresholdAbs, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));	// SONASLRUMetadataPercentageCapacityUtilizationEventWarning
		sonasTrapMetaDataMap.put ("F1222I", new SonasTrapMetaData ((short)280, bindings_Cluster_FileSystem_Threshold, 90, tpcOIDs_Cluster_DeviceCnt_ThresholdAbs, tpcTECSlotName_Cluster_DeviceCnt_ThresholdAbs, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));	// SONASLRUMetadataPercentageCapacityUtilizationEventInformational
		
		// the same events again, keyed with an "S" prefix
		sonasTrapMetaDataMap.put ("SA0619C", new SonasTrapMetaData ((short)221, bindings_Cluster_FileSystem, 31, tpcOIDs_Cluster_FileSystem, tpcTECSlotName_Cluster_FileSystem, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) )); 		// SONASFileSystemCritical
		sonasTrapMetaDataMap.put ("SA0620W", new SonasTrapMetaData ((short)222, bindings_Cluster_FileSystem, 32, tpcOIDs_Cluster_FileSystem, tpcTECSlotName_Cluster_FileSystem, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));			// SONASFileSystemWarning
		sonasTrapMetaDataMap.put ("SA0621I", new SonasTrapMetaData ((short)223, bindings_Cluster_FileSystem, 33, tpcOIDs_Cluster_FileSystem, tpcTECSlotName_Cluster_FileSystem, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));			// SONASFileSystemClearingEvent
		sonasTrapMetaDataMap.put ("SF0010I", new SonasTrapMetaData ((short)230, bindings_Cluster, 40, tpcOIDs_Cluster, tpcTECSlotName_Cluster, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));		// SONASClusterOnline
		sonasTrapMetaDataMap.put ("SF0011W", new SonasTrapMetaData ((short)231, bindings_Cluster, 41, tpcOIDs_Cluster, tpcTECSlotName_Cluster, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));		// SONASClusterStarting
		sonasTrapMetaDataMap.put ("SF0012C", new SonasTrapMetaData ((short)232, bindings_Cluster, 42, tpcOIDs_Cluster, tpcTECSlotName_Cluster, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));		// SONASClusterSuspended
		// SA0067C has no unprefixed counterpart and reuses the 232/42 values of SF0012C, so the S
		// group is not a plain copy of the group above.
		sonasTrapMetaDataMap.put ("SA0067C", new SonasTrapMetaData ((short)232, bindings_Cluster, 42, tpcOIDs_Cluster, tpcTECSlotName_Cluster, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));
		// Same out-of-order values as the unprefixed entries: SA0047C at 235/45 and SA0050W at
		// 234/44.
		sonasTrapMetaDataMap.put ("SA0046I", new SonasTrapMetaData ((short)233, bindings_Cluster, 43, tpcOIDs_Cluster, tpcTECSlotName_Cluster, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));		// SONASClusterUnManaged
		sonasTrapMetaDataMap.put ("SA0047C", new SonasTrapMetaData ((short)235, bindings_Cluster, 45, tpcOIDs_Cluster, tpcTECSlotName_Cluster, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));		// SONASClusterUnmounted
		sonasTrapMetaDataMap.put ("SA0050W", new SonasTrapMetaData ((short)234, bindings_Cluster, 44, tpcOIDs_Cluster, tpcTECSlotName_Cluster, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));		// SONASClusterUnknown
		
		// S-prefixed file-pattern events, with values matching G0163I and G0164C.
		sonasTrapMetaDataMap.put ("SG0163I", new SonasTrapMetaData ((short)240, bindings_Cluster_FilePattern, 50, tpcOIDs_Cluster_FilePattern, tpcTECSlotName_Cluster_FilePattern, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));	// SONASFilePatternScanMonitoringAdd
		sonasTrapMetaDataMap.put ("SG0164C", new SonasTrapMetaData ((short)241, bindings_Cluster_FilePattern, 51, tpcOIDs_Cluster_FilePattern, tpcTECSlotName_Cluster_FilePattern, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));	// SONASFilePatternScanErrorResponse
		
		// As in the unprefixed group, two keys share 239/49 and the next two share 238/48.
		sonasTrapMetaDataMap.put ("SG0155I", new SonasTrapMetaData ((short)239, bindings_Cluster_FileSystem, 49, tpcOIDs_Cluster_FileSystem, tpcTECSlotName_Cluster_FileSystem, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));	// SONASFileScanErrorNotResponding
		sonasTrapMetaDataMap.put ("SG0702I", new SonasTrapMetaData ((short)239, bindings_Cluster_FileSystem, 49, tpcOIDs_Cluster_FileSystem, tpcTECSlotName_Cluster_FileSystem, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));	// SONASFileScanErrorNotResponding
		sonasTrapMetaDataMap.put ("SG0703C", new SonasTrapMetaData ((short)238, bindings_Cluster_FileSystem, 48, tpcOIDs_Cluster_FileSystem, tpcTECSlotName_Cluster_FileSystem, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));	// SONASFileScanErrorCritical
		sonasTrapMetaDataMap.put ("SG0154C", new SonasTrapMetaData ((short)238, bindings_Cluster_FileSystem, 48, tpcOIDs_Cluster_FileSystem, tpcTECSlotName_Cluster_FileSystem, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));	// SONASFileScanErrorCritical

		// These five keys have no S prefix and appear only here, even though they sit among the S
		// entries. They are the only users of the usage-relative triple. This run has no 228/38
		// entry: the values go from 227/37 straight to 229/39.
		sonasTrapMetaDataMap.put ("1D0153C", new SonasTrapMetaData ((short)224, bindings_Cluster_UsageRel, 34, tpcOIDs_Cluster_UsageRel, tpcTECSlotName_Cluster_UsageRel, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));
		sonasTrapMetaDataMap.put ("1D0152W", new SonasTrapMetaData ((short)225, bindings_Cluster_UsageRel, 35, tpcOIDs_Cluster_UsageRel, tpcTECSlotName_Cluster_UsageRel, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));
		sonasTrapMetaDataMap.put ("1D0151I", new SonasTrapMetaData ((short)226, bindings_Cluster_UsageRel, 36, tpcOIDs_Cluster_UsageRel, tpcTECSlotName_Cluster_UsageRel, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));
		sonasTrapMetaDataMap.put ("200825C", new SonasTrapMetaData ((short)227, bindings_Cluster_UsageRel, 37, tpcOIDs_Cluster_UsageRel, tpcTECSlotName_Cluster_UsageRel, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));
		sonasTrapMetaDataMap.put ("200828I", new SonasTrapMetaData ((short)229, bindings_Cluster_UsageRel, 39, tpcOIDs_Cluster_UsageRel, tpcTECSlotName_Cluster_UsageRel, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));
	
		// S-prefixed threshold entries, with the same values as F1214C to F1216I.
		sonasTrapMetaDataMap.put ("SF1214C", new SonasTrapMetaData ((short)247, bindings_Cluster_DeviceCnt_ThresholdAbs, 57, tpcOIDs_Cluster_DeviceCnt_ThresholdAbs, tpcTECSlotName_Cluster_DeviceCnt_ThresholdAbs, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));	// SONASThreadsHardLimitReached
		sonasTrapMetaDataMap.put ("SF1215W", new SonasTrapMetaData ((short)248, bindings_Cluster_DeviceCnt_ThresholdAbs, 58, tpcOIDs_Cluster_DeviceCnt_ThresholdAbs, tpcTECSlotName_Cluster_DeviceCnt_ThresholdAbs, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));	// SONASThreadsApproachingHardLimit
		sonasTrapMetaDataMap.put ("SF1216I", new SonasTrapMetaData ((short)249, bindings_Cluster_DeviceCnt_ThresholdAbs, 59, tpcOIDs_Cluster_DeviceCnt_ThresholdAbs, tpcTECSlotName_Cluster_DeviceCnt_ThresholdAbs, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));	// SONASThreadsBelowApproachingHardLimit
		
		
		// PROBE-only S-prefixed keys, each mirroring an unprefixed PROBE key above with the same
		// single-argument constructor.
		sonasTrapMetaDataMap.put ("SG0073I", new SonasTrapMetaData (EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.PROBE) ));	// SONASPerformanceFileSystemInterval
		sonasTrapMetaDataMap.put ("SG0070I", new SonasTrapMetaData (EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.PROBE) ));	// SONASPerformanceClusterInterval
		sonasTrapMetaDataMap.put ("SG0071I", new SonasTrapMetaData (EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.PROBE) ));	// SONASPerformanceDiskInterval
		sonasTrapMetaDataMap.put ("SG0075I", new SonasTrapMetaData (EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.PROBE) ));	// SONASPerformancePoolInterval
		sonasTrapMetaDataMap.put ("SG0078I", new SonasTrapMetaData (EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.PROBE) ));	// SONASPerformanceUserSpaceInterval
		
		sonasTrapMetaDataMap.put ("SG0037I", new SonasTrapMetaData (EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.PROBE) ));	// SONASLogRotateGeneral
		sonasTrapMetaDataMap.put ("SA0048I", new SonasTrapMetaData (EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.PROBE) ));	// SONASLogMaskGeneral
		sonasTrapMetaDataMap.put ("SC1026A", new SonasTrapMetaData (EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.PROBE) ));	// SONASQuotaUserWithNoneSoftGraceGeneral
		sonasTrapMetaDataMap.put ("SG0024I", new SonasTrapMetaData (EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.PROBE) ));	// SONASCCRGeneral
		
		// S-prefixed file-set link entries, with the same values as G0038I and G0039I.
		sonasTrapMetaDataMap.put ("SG0038I", new SonasTrapMetaData ((short)236, bindings_Cluster_FileSystem, 46, tpcOIDs_Cluster_FileSystem, tpcTECSlotName_Cluster_FileSystem, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) )); 	// SONASFileSetLinkChange
		sonasTrapMetaDataMap.put ("SG0039I", new SonasTrapMetaData ((short)237, bindings_Cluster_FileSystem, 47, tpcOIDs_Cluster_FileSystem, tpcTECSlotName_Cluster_FileSystem, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) )); 	// SONASFileSetLinkChangeInternal
		// Same A/F pairing as the unprefixed group, at 244/54, 245/55 and 246/56, again with
		// threshold bindings and device-count OID and slot arrays.
		sonasTrapMetaDataMap.put ("SA0610C", new SonasTrapMetaData ((short)244, bindings_Cluster_FileSystem_Threshold, 54, tpcOIDs_Cluster_DeviceCnt_ThresholdAbs, tpcTECSlotName_Cluster_DeviceCnt_ThresholdAbs, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));		// SONASSMB2PercentageCapacityPoolUtilizationEventCritical
		sonasTrapMetaDataMap.put ("SF1217C", new SonasTrapMetaData ((short)244, bindings_Cluster_FileSystem_Threshold, 54, tpcOIDs_Cluster_DeviceCnt_ThresholdAbs, tpcTECSlotName_Cluster_DeviceCnt_ThresholdAbs, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));		// SONASNFSPercentageCapacityPoolUtilizationEventCritical
		sonasTrapMetaDataMap.put ("SA0611W", new SonasTrapMetaData ((short)245, bindings_Cluster_FileSystem_Threshold, 55, tpcOIDs_Cluster_DeviceCnt_ThresholdAbs, tpcTECSlotName_Cluster_DeviceCnt_ThresholdAbs, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));		// SONASSMB2PercentageCapacityPoolUtilizationEventWarning
		sonasTrapMetaDataMap.put ("SF1218W", new SonasTrapMetaData ((short)245, bindings_Cluster_FileSystem_Threshold, 55, tpcOIDs_Cluster_DeviceCnt_ThresholdAbs, tpcTECSlotName_Cluster_DeviceCnt_ThresholdAbs, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));		// SONASNFSPercentageCapacityPoolUtilizationEventWarning
		sonasTrapMetaDataMap.put ("SA0612I", new SonasTrapMetaData ((short)246, bindings_Cluster_FileSystem_Threshold, 56, tpcOIDs_Cluster_DeviceCnt_ThresholdAbs, tpcTECSlotName_Cluster_DeviceCnt_ThresholdAbs, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));		// SONASSMB2PercentageCapacityPoolUtilizationEventInformational
		sonasTrapMetaDataMap.put ("SF1219I", new SonasTrapMetaData ((short)246, bindings_Cluster_FileSystem_Threshold, 56, tpcOIDs_Cluster_DeviceCnt_ThresholdAbs, tpcTECSlotName_Cluster_DeviceCnt_ThresholdAbs, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));		// SONASNFSPercentageCapacityPoolUtilizationEventInformational
		
		// The S group holds more NSD keys than the unprefixed group: three at 275/85, three at
		// 276/86 and four at 277/87, against two each above. SA0622C, SA0626W, SA0624I and SA0627I
		// have no unprefixed twin.
		sonasTrapMetaDataMap.put ("SA0613C", new SonasTrapMetaData ((short)275, NSD, 85, tpcOIDs_NSD, tpcTECSlotName_NSD, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));
		sonasTrapMetaDataMap.put ("SA0622C", new SonasTrapMetaData ((short)275, NSD, 85, tpcOIDs_NSD, tpcTECSlotName_NSD, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));
		sonasTrapMetaDataMap.put ("SA0616C", new SonasTrapMetaData ((short)275, NSD, 85, tpcOIDs_NSD, tpcTECSlotName_NSD, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));
                
		// Third key at 276/86 comes from SA0626W, which has no unprefixed twin.
		sonasTrapMetaDataMap.put ("SA0614W", new SonasTrapMetaData ((short)276, NSD, 86, tpcOIDs_NSD, tpcTECSlotName_NSD, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));
		sonasTrapMetaDataMap.put ("SA0617W", new SonasTrapMetaData ((short)276, NSD, 86, tpcOIDs_NSD, tpcTECSlotName_NSD, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));
		sonasTrapMetaDataMap.put ("SA0626W", new SonasTrapMetaData ((short)276, NSD, 86, tpcOIDs_NSD, tpcTECSlotName_NSD, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));

		// Four keys share 277/87 here, including SA0624I and SA0627I.
		sonasTrapMetaDataMap.put ("SA0615I", new SonasTrapMetaData ((short)277, NSD, 87, tpcOIDs_NSD, tpcTECSlotName_NSD, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));
		sonasTrapMetaDataMap.put ("SA0624I", new SonasTrapMetaData ((short)277, NSD, 87, tpcOIDs_NSD, tpcTECSlotName_NSD, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));
		sonasTrapMetaDataMap.put ("SA0618I", new SonasTrapMetaData ((short)277, NSD, 87, tpcOIDs_NSD, tpcTECSlotName_NSD, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));
		sonasTrapMetaDataMap.put ("SA0627I", new SonasTrapMetaData ((short)277, NSD, 87, tpcOIDs_NSD, tpcTECSlotName_NSD, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));
		
		// S-prefixed LRU metadata entries, with the same values as F1220C to F1222I.
		sonasTrapMetaDataMap.put ("SF1220C", new SonasTrapMetaData ((short)278, bindings_Cluster_FileSystem_Threshold, 88, tpcOIDs_Cluster_DeviceCnt_ThresholdAbs, tpcTECSlotName_Cluster_DeviceCnt_ThresholdAbs, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));	// SONASLRUMetadataPercentageCapacityUtilizationEventCritical
		sonasTrapMetaDataMap.put ("SF1221W", new SonasTrapMetaData ((short)279, bindings_Cluster_FileSystem_Threshold, 89, tpcOIDs_Cluster_DeviceCnt_ThresholdAbs, tpcTECSlotName_Cluster_DeviceCnt_ThresholdAbs, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));	// SONASLRUMetadataPercentageCapacityUtilizationEventWarning
		sonasTrapMetaDataMap.put ("SF1222I", new SonasTrapMetaData ((short)280, bindings_Cluster_FileSystem_Threshold, 90, tpcOIDs_Cluster_DeviceCnt_ThresholdAbs, tpcTECSlotName_Cluster_DeviceCnt_ThresholdAbs, EnumSet.of(SonasTrapMetaData.SonasNapiHandlers.ALERT) ));	// SONASLRUMetadataPercentageCapacityUtilizationEventInformational
		
	}
	
	

	/**
	 * Get the SonasTrapMetaData for the given SoNAS SNMP trap Key
	 * 
	 * @param SoNASTrapMsgKey The SoNAS SNMP trap Key of interest.
	 * 
	 * @return The SonasTrapMetaData instance or null if not found in metadata Map.
	 */
	public static SonasTrapMetaData getMetaData(String SoNASTrapMsgKey){

		// HashMap.get returns null both for an unknown key and for a null key, so a null result
		// means no entry. No prefix is added or stripped: "A0619C" and "SA0619C" are separate
		// lookups that return distinct records with equal values.
		return sonasTrapMetaDataMap.get(SoNASTrapMsgKey);
	}
	
	
    /**
     * Full set of interesting event keys
     * 
     * @return The interesting events we prepared entries for in the Lookup 
     */
    public static Set<String> getSoNASMsgKeysOfInterest()
    {
    	// Returns the map's keySet view, not a copy, holding every key put above, both prefixed
    	// and unprefixed. Iteration order is unspecified. Removing from the view would remove the
    	// matching entries from the shared table for all callers.
    	return sonasTrapMetaDataMap.keySet();
    }
	
}
