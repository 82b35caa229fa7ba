/*
 * Builds SONAS filesystem alerts for the event correlator: new filesystems, mount and unmount
 * state changes, and capacity changes each become an Alert chain, while operational status changes
 * yield none. Every path first asks SonasAlertingHelper.isAlertDefined whether a matching
 * condition exists and returns null if none does. It then reads the filesystem's details, resolves
 * the owning computer ID and the matching alert IDs through TPCEventDBAccessor, and hands
 * SonasAlertingHelper.createAlerts three parallel arrays. These are parameter strings, SNMP
 * varbind OIDs and TEC slot names, and they must stay in the same order and length.
 */
package com.ibm.tpc.monitor.eventcorrelator.data;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.monitor.eventcorrelator.TPCEventDBAccessor;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.AlertCreationException;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IPopulator;
import com.ibm.tpc.monitor.sonas.alert.SoNASFileSystemInfo;
import com.ibm.tpc.monitor.sonas.alert.SonasAlertingHelper;
import com.syrerio.itsrm.TStorm.server.svp.BaseAlerter;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * A class to support populating an alert for a SONAS device
 */
public class FilesystemAlertPopulator implements IPopulator {

	public Alert populateNew(String id,TPCEvent.AlertTopLevelType topLvlType, int topLvlId,
			TPCEvent.AlertCat alertCat) throws AlertCreationException {
		/*
		 *  generate a new filesystem alert
		 *  for SONAS
		 */
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateNew", new Object[]{id});
		
		Alert alert = null;
		// The alert goes ahead if either condition 250 or condition 9 is defined; null is returned
		// only when neither is.
		if (!SonasAlertingHelper.isAlertDefined((short) 250,mLTH) &&
			!SonasAlertingHelper.isAlertDefined((short) 9, mLTH)){
			return null;
		}
		// A non-numeric id makes Integer.parseInt throw NumberFormatException, which escapes this
		// method unchecked.
		int filesystemId = Integer.parseInt(id);
		SoNASFileSystemInfo fsInfo = SonasAlertingHelper.getFilesystemInfoNew(filesystemId);
		// Index i of parms feeds varBindOIDs[i] and tecSlots[i] below, so mount point, device type
		// and device name must keep this order in all three arrays.
		String[] parms = {fsInfo.getMountPoint(),"NAS",fsInfo.getSonasDisplayName()};
		AlertDefinition alertDef = new AlertDefinition();
		alertDef.aldCondition = 250;
		alertDef.aldProductID = 3;
		alertDef.aldType = 45;
		
		String computerID = 
			TPCEventDBAccessor.getComputerIDForFilesystemID(Integer.toString(filesystemId));
		// A null or non-numeric computer ID from the lookup above makes Integer.parseInt throw
		// NumberFormatException here.
		ArrayList<Integer> alertIDs = TPCEventDBAccessor.getAlertIDsByConditionForResources(250, 
				(short) 1,
				Integer.parseInt(computerID),	
				(short) 3, filesystemId);
		
		int[][] varBindOIDs = {BaseAlerter.FILESYSTEM_MOUNT_POINT_OID, BaseAlerter.DEVICE_TYPE_OID,
				BaseAlerter.DEVICE_NAME_OID};
		String[] tecSlots = { "filesystemMountPoint", "deviceType", "deviceName" };
		short resourcetype = 3;
    	// aldCondition was set to 250 just above, so this switch always takes the first case.
    	// resourcetype becomes 68 rather than the default 3 before it is passed to createAlerts.
    	switch (alertDef.aldCondition) {
	      case 250:
	      case 251:
	      case 271:
	    	  resourcetype = 68;
	    	  break;
    	}
		alert = SonasAlertingHelper.createAlerts(alertIDs, Integer.parseInt(computerID), filesystemId, 
				resourcetype, parms,
				60, varBindOIDs, tecSlots,
				alertDef,
				fsInfo.getName(), topLvlType, topLvlId, alertCat);
		mLTH.exit(alert);
		return alert;
	}

	/**
	 * Filesystems never raise alerts on operational status changes, so callers must accept a null
	 * result.
	 */
	public Alert populateOperationalStatusChange(String id, int oldStatus,
			int newStatus, TPCEvent.AlertTopLevelType topLvlType, int topLvlId,
			TPCEvent.AlertCat alertCat) throws AlertCreationException {
		/*
		 * no alerts for opstatus changes on a filesystem
		 */
		return null;
	}

	public Alert populatePropertyChange(String filesytemID_string,
			Hashtable<String, Object> oldValues,
			Hashtable<String, Object> newValues, TPCEvent.AlertTopLevelType topLvlType,
			int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException {
		/*
		 * for SONAS
		 * filesystem capacity change alerts
		 */
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "populatePropertyChange", new Object[]{filesytemID_string});
		Alert alert = null;
		// Only a change to the CAPACITY key is acted on; any other changed property leaves alert
		// null, and null is returned.
		if (newValues.containsKey( "CAPACITY" )) {
			// for SONAS
			double oldCapacity = SonasAlertingHelper.getDoubleValue(oldValues, "CAPACITY");
			double currCapacity = SonasAlertingHelper.getDoubleValue(newValues, "CAPACITY");
			int filesystemID = SonasAlertingHelper.parseIntString(filesytemID_string);
			SoNASFileSystemInfo fsInfo = SonasAlertingHelper.getFilesystemInfo(filesystemID);
			Alert capAlerts = createCapacityAlerts( filesystemID, currCapacity, oldCapacity, fsInfo, topLvlType,
					topLvlId, alertCat);
			// alert is still null at this point, so a non-null capAlerts becomes the returned
			// alert.
			if ( capAlerts != null ) {
				if ( alert == null ) {
					alert = capAlerts;
				} else {
					alert.appendToList(capAlerts);
				}
			}			
		}
		mLTH.exit(alert);
		return alert;
	}

	public Alert populateStateChange(String id, int newState, int oldState,
			TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException {
		/*
		 * for SONAS
		 * newState = 1 (fs mounted)   -> condition 272
		 * otherwise (fs unmounted)    -> condition 271
		 */
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateStateChange", new Object[] {id, newState, oldState});
		Alert alert = null;
		// The guard branches on newState 0 against any other value, but the condition chosen below
		// depends on newState 1. Unmount passes if either 271 or 12 is defined; mount needs 272.
		if ( newState == 0 ) {
			// filesystem unmount.  use alertID poldId=271
			if (!SonasAlertingHelper.isAlertDefined((short) 271,mLTH)&&
				!SonasAlertingHelper.isAlertDefined((short) 12,mLTH)  ){
				return null;
			}
		}
		else {
			// filesystem mount.  use alertID poldID=272
			if (!SonasAlertingHelper.isAlertDefined((short) 272,mLTH)){
				return null;
			}
		}
		int filesystemID = Integer.parseInt(id);
		SoNASFileSystemInfo fsInfo = SonasAlertingHelper.getFilesystemInfo(filesystemID);
		String[] parms = {fsInfo.getMountPoint(),"NAS",fsInfo.getSonasDisplayName()};
		short alertID = 0;
		// Example: newState 1 gives alertID 272 and alertType 82; newState 0 gives 271 and 81.
		alertID = (newState == 1 ? (short) 272
				: (short) 271);
		short alertType = (short)(alertID == 272 ?
				82 : 81);
		// Unlike populateNew, resource type (short) 3 is passed to createAlerts unchanged.
		AlertDefinition alertDef = new AlertDefinition();
		alertDef.aldCondition = alertID;
		alertDef.aldProductID = 3;
		alertDef.aldType = 45;

		String computerID = 
			TPCEventDBAccessor.getComputerIDForFilesystemID(Integer.toString(filesystemID));
		ArrayList<Integer> alertIDs = TPCEventDBAccessor.getAlertIDsByConditionForResources(alertID,
				(short) 1, Integer.parseInt(computerID),	
				(short) 3, filesystemID);
		
		int[][] varBindOIDs = {BaseAlerter.RESOURCE_NAME_OID, BaseAlerter.DEVICE_TYPE_OID, BaseAlerter.DEVICE_NAME_OID};
		String[] tecSlots = { "resourceName", "deviceType", "deviceName" };
		alert = SonasAlertingHelper.createAlerts(alertIDs, Integer.parseInt(computerID), filesystemID, (short) 3, parms,
				alertType, varBindOIDs, tecSlots,
				alertDef,
				fsInfo.getName(), topLvlType, topLvlId, alertCat);
		mLTH.exit(alert);

		return alert;
	}

	public Alert populateStateChange(String id, int newState, int oldState,
			HashMap<String, Object> attributeMap, TPCEvent.AlertTopLevelType topLvlType,
			int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException {
		// attributeMap is ignored; the call delegates to the overload without it.
		return populateStateChange(id, newState, oldState, topLvlType ,topLvlId, alertCat);
	}
	
	private Alert createCapacityAlerts(int filesystemID,
			double currCapacity, double oldCapacity,
			SoNASFileSystemInfo fsInfo, TPCEvent.AlertTopLevelType topLvlType, int topLvlId,
			TPCEvent.AlertCat alertCat) throws AlertCreationException {
		/*
		 * filesystem capacity alert
		 * for SONAS
		 */
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "createCapacityAlerts", new Object[]{filesystemID});
		// This guard runs before the fsInfo check, so an undefined condition returns null even
		// when filesystem details exist.
		if ( !SonasAlertingHelper.isAlertDefined((short) 251, mLTH) && 
				!SonasAlertingHelper.isAlertDefined((short) 10,mLTH)){
			return null;
		}
		Alert alert = null;
		// Without filesystem details no parameters can be built, and the method returns null
		// instead of an alert.
		if ( fsInfo != null ) {
			String[] parms = new String[5];
			parms[0] = fsInfo.getMountPoint();
			// Slots 1 and 2 receive the old and current capacities from
			// BaseAlerter.setByteSizeParm. That keeps parms at five entries, aligned with
			// tecSlotNames and varBindOIDs.
			BaseAlerter.setByteSizeParm(parms, 1, oldCapacity);
			BaseAlerter.setByteSizeParm(parms, 2, currCapacity);
			parms[3] = "NAS";
			parms[4] = fsInfo.getSonasDisplayName();
			AlertDefinition alertDef = new AlertDefinition();
			alertDef.aldCondition = 251;
			alertDef.aldProductID = 3;
			alertDef.aldType = 45;

			String computerID = 
				TPCEventDBAccessor.getComputerIDForFilesystemID(Integer.toString(filesystemID));
			ArrayList<Integer> alertIDs =
				TPCEventDBAccessor.getAlertIDsByConditionForResources(251,
						(short) 1, Integer.parseInt(computerID),	
						(short) 3, filesystemID);
			
			String[] tecSlotNames = { "filesystemMountPoint", "previousValue", 
					"currentValue", "deviceType", "deviceName" };
			int[][] varBindOIDs = { BaseAlerter.FILESYSTEM_MOUNT_POINT_OID,
					BaseAlerter.OLD_VALUE_OID, BaseAlerter.NEW_VALUE_OID,
					BaseAlerter.DEVICE_TYPE_OID, BaseAlerter.DEVICE_NAME_OID };
			
			// The mount point, not the filesystem name used by the other methods, is passed as the
			// resource label.
			alert = SonasAlertingHelper.createAlerts(alertIDs, Integer
					.parseInt(computerID), filesystemID, (short) 3,
					parms,
					61, varBindOIDs,
					tecSlotNames, alertDef, fsInfo
							.getMountPoint(), topLvlType, topLvlId, alertCat);
		}
		return alert;
	}
}
