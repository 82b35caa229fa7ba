package com.ibm.tpc.monitor.eventcorrelator.data;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.monitor.eventcorrelator.EventCorrelatorFactory;
import com.ibm.tpc.monitor.eventcorrelator.TPCEventDBAccessor;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.AlertCreationException;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IPopulator;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.itsrm.server.FabricAlert;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.sanmgmt.MIBConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public class ZonesetAlertPopulator implements IPopulator {

	public final static String deviceType = "zset";
	private static ILogger msgLogger = null;
	private static ILogger traceLogger = null;
	static final String className = ZonesetAlertPopulator.class.getName();

	/**
	 * Constructor for ZonesetAlertPopulator.
	 */
	public ZonesetAlertPopulator() {
		msgLogger = EventCorrelatorFactory.msgLogger;
		traceLogger = EventCorrelatorFactory.traceLogger;
	}

	/**
	 * Populate a new Alert object from information in the database
	 */
	public Alert populateNew(String id, TPCEvent.AlertTopLevelType topLvlType,
			int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException {
		String methodName = "populateNew";

		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
					ZonesetAlertPopulator.deviceType + id);

		Alert alert = null;
		String deviceId = id;
		Hashtable snmpValues = new Hashtable(); // values to populate SNMP SAN Event
		Hashtable tecValues = new Hashtable(); // values to populate TEC Event
		if (TPCEventDBAccessor.getZoneSetData(deviceId, snmpValues, tecValues)) {
			String eventType = "TPC_NEW_DEVICE_EVENT";
			short resourceType = 126;
			int resourceId = Integer.parseInt(id);
			short alertCondition = determineAlertCondition(eventType);
			ArrayList alertIdList = TPCEventDBAccessor.getAlertIDsByResource(resourceType, resourceId,
					alertCondition);
			short tmpResourceType = -1;
			int tmpResourceId = -1;
			// If there is a resource type of fabric, look for an AlertDefinition for it
			String fabricId = (String)snmpValues.get("fabricId");
			// An empty fabricId is skipped, since parseInt would throw on it.
			if ((fabricId != null) && (!fabricId.equals(""))) {
				tmpResourceId = Integer.parseInt(fabricId);
				tmpResourceType = 114;
				// IDs are appended in order: resource-specific, this fabric, all fabrics (-1), all
				// zone sets (-1). The alert definition comes from the first ID, and the whole list
				// is used to build the alert chain.
				alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, tmpResourceId,
						alertCondition));
			}

			// Look for the Alert Definition for the resource type of fabric
			tmpResourceId = -1;
			// tmpResourceId is -1 here, the wildcard used for definitions that apply to every
			// resource of the type.
			tmpResourceType = 114;
			alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, tmpResourceId,
					alertCondition));

			// Look for the Alert Definition for the resource type of zone set
			tmpResourceType = 126;
			alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, tmpResourceId,
					alertCondition));

			// A result of 0 or less means no definition matched, and the method returns null
			// rather than throwing.
			int alertId = TPCEventDBAccessor.getFirstIDFromArrayList(alertIdList);

			// use alert service Alert ID that exists for this resource or a global one
			if (alertId > 0) {
				AlertDefinition alertDef = new AlertDefinition();
				alertDef.aldAlertID = alertId;
				alertDef.aldProductID = 0;
				int serverType = 1;
				int computerId = TPCEventDBAccessor.getComputerId(serverType);
				int trapType = 104;
				int[] enterprise = MIBConstants.BTAsanRegionEvent;
				int[][] varBindOIDs = MIBConstants.sanRegionVarBindOIDs;
				Hashtable snmpTable = new Hashtable();
				Hashtable tecTable = new Hashtable();

				// Set the event type for this alert.
				String eventTypeValue = "TPC_NEW_DEVICE_EVENT";
				snmpValues.put("eventType", eventTypeValue);
				tecValues.put("eventType", eventTypeValue);

				// Construct the snmp trap varbind table.
				for (int i = 0; i < varBindOIDs.length; i++) {
					// getSRValue indexes srVarNames and peVarNames by the varbind position, so
					// both arrays must be at least as long as sanRegionVarBindOIDs.
					String value = getSRValue(i, snmpValues);
					if (value == null)
						value = "";
					// Empty strings take the place of missing values, because Hashtable rejects
					// null values.
					snmpTable.put(varBindOIDs[i], value);
				}

				// Construct the TEC event class slot table.
				String tecClass = "SANRegionEvent";
				for (int i = 0; i < srTecSlotNames.length; i++) {
					String value = (String)tecValues.get(srTecSlotNames[i]);
					if (value == null) value = "";
					tecTable.put(srTecSlotNames[i], value);
				}

				// default severity for an SR is HARMLESS
				String severity = "HARMLESS";

				// Add common attributes
				addCommonTecAttributes(tecTable, severity);

				String msgId = "ALR4054I";
				// An "active" value of "1" (in any case) selects the active zone set message
				// instead of ALR4054I.
				if ((snmpValues.get("active") != null) && 
					((String)snmpValues.get("active")).equalsIgnoreCase("1"))
					msgId = "ALR4092I";

				Object[] msgValues = null;
				String sanName = (String)snmpValues.get("SANName");
				if (sanName == null) sanName = "";
				String label = (String)snmpValues.get("label");
				if (label == null) label = "";
				msgValues = new Object[] { label, sanName };

				// Set the top level information for this alert
				TPCEvent.AlertTopLevelType tempTopLevelType = TPCEvent.AlertTopLevelType.FABRIC;
				TPCEvent.AlertCat tempAlertCategory = TPCEvent.AlertCat.FABRIC;
				// The FABRIC top level and category are forced whenever either differs or topLvlId
				// is 0. topLvlId is then parsed from fabricId, so a missing fabricId throws
				// NullPointerException and an empty one throws NumberFormatException.
				if (topLvlType.getId() != tempTopLevelType.getId()
						|| topLvlId == 0
						|| alertCat.getId() != tempAlertCategory.getId()) {
					topLvlType = tempTopLevelType;
					topLvlId = Integer.parseInt(snmpValues.get("fabricId")
							.toString());
					alertCat = tempAlertCategory;
				}

				alert = new FabricAlert(computerId, resourceId, resourceType, alertDef,
						enterprise, trapType, snmpTable, tecClass, tecTable,
						msgId, msgValues, label, topLvlType, topLvlId,
						alertCat);

				// save the zone set id (as a string) for use when alerts are created
				alert.setAdditionalInfo(id, 522);

				// The first alert is cloned once for each further ID in alertIdList; the cast
				// assumes the chain head stays a FabricAlert.
				alert = (FabricAlert)TPCEventDBAccessor
						.generateAlertChainByCloningFirstAlert(alert, alertIdList);
			} else {
				// can't create an alert since there is no AlertDefinition to reference
				if (traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_INFO, this, methodName,
							"No AlertDefinition defined in db for new device: "
							+ ZonesetAlertPopulator.deviceType + deviceId);
			}
		} else {
			// Missing zone set data is an error, while a missing alert definition only returns
			// null.
			throw new AlertCreationException(
					"No data found in db for new device: "
							+ ZonesetAlertPopulator.deviceType + deviceId);
		}
  	    
		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

		return alert;
	}

	/**
	 * Populate a new Alert object from information in the database when device state changes
	 */
	public Alert populateStateChange(String id, int newState, int oldState,
			TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat)
			throws AlertCreationException {
		String methodName = "populateStateChange";

		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
					ZonesetAlertPopulator.deviceType + id);

		Alert alert = null;
		String deviceId = id;
		Hashtable snmpValues = new Hashtable(); // values to populate SNMP SAN Event
		Hashtable tecValues = new Hashtable(); // values to populate TEC Event
		if (TPCEventDBAccessor.getZoneSetData(deviceId, snmpValues, tecValues)) {
			String eventType = "TPC_DEVICE_STATE_CHANGE_EVENT";
			short resourceType = 126;
			int resourceId = Integer.parseInt(id);
			short alertCondition = determineAlertCondition(eventType);
			ArrayList alertIdList = TPCEventDBAccessor.getAlertIDsByResource(resourceType, resourceId,
					alertCondition);
			short tmpResourceType = -1;
			int tmpResourceId = -1;

			// If there is a resource type of fabric, look for an AlertDefinition for it
			String fabricId = (String)snmpValues.get("fabricId");
			if ((fabricId != null) && (!fabricId.equals(""))) {
				tmpResourceId = Integer.parseInt(fabricId);
				tmpResourceType = 114;
				alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, tmpResourceId,
						alertCondition));
			}

			// Look for the Alert Definition for the resource type of fabric
			tmpResourceId = -1;
			tmpResourceType = 114;
			alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, tmpResourceId,
					alertCondition));

			// Look for the Alert Definition for the resource type of zone set
			tmpResourceType = 126;
			alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, tmpResourceId,
					alertCondition));

			int alertId = TPCEventDBAccessor.getFirstIDFromArrayList(alertIdList);

			// use alert service Alert ID that exists for this resource or a global one
			if (alertId > 0) {
				AlertDefinition alertDef = new AlertDefinition();
				alertDef.aldAlertID = alertId;
				alertDef.aldProductID = 0;
				int serverType = 1;
				int computerId = TPCEventDBAccessor.getComputerId(serverType);
				int trapType = 101;
				// newState 1 selects trap 112, and every other state selects 101.
				if (newState == 1) {
					trapType = 112;
				}
				int[] enterprise = MIBConstants.BTAsanRegionEvent;
				int[][] varBindOIDs = MIBConstants.sanRegionVarBindOIDs;
				Hashtable snmpTable = new Hashtable();
				Hashtable tecTable = new Hashtable();

				// Set the event type for this alert.
				String eventTypeValue;
				if (newState == 0) {
					eventTypeValue = "TPC_MISSING_DEVICE_EVENT";
				} else {
					eventTypeValue = "TPC_NORMAL_DEVICE_EVENT";
				}
				snmpValues.put("eventType", eventTypeValue);
				tecValues.put("eventType", eventTypeValue);

				// Construct the snmp trap varbind table.
				for (int i = 0; i < varBindOIDs.length; i++) {
					String value = getSRValue(i, snmpValues);
					if (value == null)
						value = "";
					snmpTable.put(varBindOIDs[i], value);
				}

				// Construct the TEC event class slot table.
				String tecClass = "SANRegionEvent";
				for (int i = 0; i < srTecSlotNames.length; i++) {
					String value = (String)tecValues.get(srTecSlotNames[i]);
					if (value == null) value = "";
					tecTable.put(srTecSlotNames[i], value);
				}

				// default severity for an SR is HARMLESS, except when new state
				// is missing, in which case it is CRITICAL.
				String severity = (newState == 0) ?
						"CRITICAL" : "HARMLESS";

				// Add common attributes
				addCommonTecAttributes(tecTable, severity);

				String msgId = null;
				Object[] msgValues = null;
				String sanName = (String)snmpValues.get("SANName");
				String label = (String)snmpValues.get("label");
				boolean isActive = false;
				if ((snmpValues.get("active") != null) && 
					((String)snmpValues.get("active")).equalsIgnoreCase("1"))
					isActive = true;

				// State 0 means missing. A zone set still listed as inactive is reported as an
				// active-set change (ALR4089W, or ALR4093E when no active name is found), not as
				// missing (ALR4055W).
				if (newState == 0) {
					// A zone set that is still listed among the inactive zone sets of the
					// SAN has not vanished; the active zone set has changed instead.
					boolean isMissing = true;
					String[] newInActZSetNames = null;
					// Lookup failures are swallowed; a null result leaves isMissing true, so the
					// alert falls back to ALR4055W.
					try {
						newInActZSetNames = FabricDbAccess.getZoneSets(
								(String)snmpValues.get("SANName"), false);
					} catch (Exception ex) { }
					if (newInActZSetNames != null) {
						// Go through the list of non-active Zone Sets, and check if matches ours
						for (int i = 0; i < newInActZSetNames.length; i++) {
						    // label is compared as the receiver, so a null label from
						    // getZoneSetData throws NullPointerException here.
						    if (label.equals(newInActZSetNames[i])) {
							    // found among the inactive zone sets
						    	isMissing = false;
						    	break;
						    }
						}
					}
					if (isMissing) {
						// Zone Set has truly gone missing...
						msgId = "ALR4055W";
						msgValues = new Object[] { label, sanName };
					} else {
						// Zone Set is missing but is non-active. So not active must have changed!
						msgId = "ALR4089W";
						String[] newActZSet = null;
						String newActZSetName = null;
						String fabricID = (String)snmpValues.get("fabricId");
						// An empty result makes newActZSet[0] throw, which is caught; the name
						// then stays null and the message becomes ALR4093E without the third
						// value.
						try {
							newActZSet = FabricDbAccess.getZoneSets(
									(String)snmpValues.get("SANName"), true);
							newActZSetName = newActZSet[0];
						} catch (Exception ex) { }
						String activeZoneSetName = newActZSetName;
						msgValues = new Object[] { label, sanName, activeZoneSetName };
						// ALR4093E takes only two message values; ALR4089W needs the third.
						if (activeZoneSetName == null) {
							msgId = "ALR4093E";
							msgValues = new Object[] { label, sanName };
						}
					}
				} else { // back to normal                                                                        
					if (isActive) {
						msgId = "ALR4095I";
					} else {
						msgId = "ALR4056I";
					}
					msgValues = new Object[] { label, sanName };
				}

				// Set the top level information for this alert
				TPCEvent.AlertTopLevelType tempTopLevelType = TPCEvent.AlertTopLevelType.FABRIC;
				TPCEvent.AlertCat tempAlertCategory = TPCEvent.AlertCat.FABRIC;
				if (topLvlType.getId() != tempTopLevelType.getId()
						|| topLvlId == 0
						|| alertCat.getId() != tempAlertCategory.getId()) {
					topLvlType = tempTopLevelType;
					topLvlId = Integer.parseInt(snmpValues.get("fabricId")
							.toString());
					alertCat = tempAlertCategory;
				}

				// This overload builds the FabricAlert with the top-level type, id and
				// category, so the values worked out just above are passed on.
				alert = new FabricAlert(computerId, resourceId, resourceType, alertDef,
						enterprise, trapType, snmpTable, tecClass, tecTable,
						msgId, msgValues, label, topLvlType, topLvlId,
						alertCat);

				// save the zone set id (as a string) for use when alerts are created
				alert.setAdditionalInfo(id, 522);

				alert = (FabricAlert)TPCEventDBAccessor
						.generateAlertChainByCloningFirstAlert(alert, alertIdList);
			} else {
				if (traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_INFO, this, methodName,
							"No AlertDefinition defined in db for changed device: "
							+ ZonesetAlertPopulator.deviceType + deviceId);
			}
		} else {
			throw new AlertCreationException(
					"No data found in db for changed device: "
							+ ZonesetAlertPopulator.deviceType + deviceId);
		}

		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

		return alert;
	}

	/**
	 * Populate a new Alert object from information in the database
	 * when various device property values change.
	 */
	public Alert populatePropertyChange(String id, Hashtable oldValues,
			Hashtable newValues, TPCEvent.AlertTopLevelType topLvlType, int topLvlId,
			TPCEvent.AlertCat alertCat) throws AlertCreationException {
		Alert alert = null;

		return alert;
	}

	/**
	 * Populate a new Alert object from information in the database
	 * when an operational status changes
	 */
	public Alert populateOperationalStatusChange(String id, int oldStatus,
			int newStatus, TPCEvent.AlertTopLevelType topLvlType, int topLvlId,
			TPCEvent.AlertCat alertCat) {
		Alert alert = null;

		return alert;
	}

	/**
	 * Take TPCEvent Type into TEC Event class condition
	 */
	private short determineAlertCondition(String eventType) {

		// Every event type other than TPC_NEW_DEVICE_EVENT maps to 119.
		if (eventType.equals("TPC_NEW_DEVICE_EVENT"))
			return 105;
		else
			return 119;
	}
	
	/**
	 * Return the resource type for zone sets
	 */
	private short determineResourceType() {
		return 126;
	}
	
	/*
	 * Add common tec attributes
	 */
	private void addCommonTecAttributes(Hashtable tecTable, String severty) {

		String ipAddress = "";
		String hostName = "";
		try {
			// On failure both values stay "", and the error is printed rather than thrown, so the
			// alert is still built.
			ipAddress = InetAddress.getLocalHost().getHostAddress();
			// The host name comes from a reverse lookup of the local address and can fall back to
			// the address text.
			hostName = InetAddress.getByName(ipAddress).getHostName();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}

		tecTable.put("hostname", hostName);
		tecTable.put("origin", ipAddress);
		tecTable.put("severity", severty);
	}

	/**
	 * Convert each SAN Region attribute into the appropriate value. For the
	 * description and messageId slots the slot name is returned as a placeholder.
	 */
	private String getSRValue(int index, Hashtable values) {
		// description and messageId slots get the slot name itself rather than an event value. The
		// messageId check reads peVarNames at the same index as srVarNames, so the two arrays must
		// line up.
		if (srVarNames[index].equals("description"))
			return srVarNames[index];

		if (peVarNames[index].equals("messageId"))
			return srVarNames[index];

		return (String) values.get(srVarNames[index]);
	}

	/**
	 * Populate a new Alert object from the supplied attribute map when device state changes
	 */
	public Alert populateStateChange(String id, int newState, int oldState,
			HashMap attributeMap, TPCEvent.AlertTopLevelType topLvlType, int topLvlId,
			TPCEvent.AlertCat alertCat) throws AlertCreationException {
		String methodName = "populateStateChange";

		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
					ZonesetAlertPopulator.deviceType + id);

		Alert alert = null;
		String deviceId = id;
		Hashtable snmpValues = new Hashtable(); // values to populate SNMP SAN Event
		Hashtable tecValues = new Hashtable(); // values to populate TEC Event
		if (getZoneSetData(deviceId, snmpValues, tecValues, attributeMap, newState)) {
			// From here on deviceId is the ZSET_ID from the attribute map, not the id argument.
			// resourceId and the trace and exception text use it, while setAdditionalInfo below
			// still stores the caller's id.
			deviceId = (String)snmpValues.get("uniqueId");
			String eventType = "TPC_DEVICE_STATE_CHANGE_EVENT";
			short resourceType = 126;
			// A missing ZSET_ID becomes "" in getValue, so parseInt throws NumberFormatException
			// here rather than AlertCreationException.
			int resourceId = Integer.parseInt(deviceId);
			short alertCondition = determineAlertCondition(eventType);
			ArrayList alertIdList = TPCEventDBAccessor.getAlertIDsByResource(resourceType, resourceId,
					alertCondition);
			short tmpResourceType = -1;
			int tmpResourceId = -1;

			// If there is a resource type of fabric, look for an AlertDefinition for it
			String fabricId = (String)snmpValues.get("fabricId");
			if ((fabricId != null) && (!fabricId.equals(""))) {
				tmpResourceId = Integer.parseInt(fabricId);
				tmpResourceType = 114;
				alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, tmpResourceId,
						alertCondition));
			}

			// Look for the Alert Definition for the resource type of fabric
			tmpResourceId = -1;
			tmpResourceType = 114;
			alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, tmpResourceId,
					alertCondition));

			// Look for the Alert Definition for the resource type of zone set
			tmpResourceType = 126;
			alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, tmpResourceId,
					alertCondition));

			int alertId = TPCEventDBAccessor.getFirstIDFromArrayList(alertIdList);

			// use alert service Alert ID that exists for this resource or a global one
			if (alertId > 0) {
				AlertDefinition alertDef = new AlertDefinition();
				alertDef.aldAlertID = alertId;
				alertDef.aldProductID = 0;
				int serverType = 1;
				int computerId = TPCEventDBAccessor.getComputerId(serverType);
				int trapType = 101;
				if (newState == 1) {
					trapType = 112;
				}
				int[] enterprise = MIBConstants.BTAsanRegionEvent;
				int[][] varBindOIDs = MIBConstants.sanRegionVarBindOIDs;
				Hashtable snmpTable = new Hashtable();
				Hashtable tecTable = new Hashtable();

				// Set the event type for this alert.
				String eventTypeValue;
				if (newState == 0) {
					eventTypeValue = "TPC_MISSING_DEVICE_EVENT";
				} else {
					eventTypeValue = "TPC_NORMAL_DEVICE_EVENT";
				}
				snmpValues.put("eventType", eventTypeValue);
				tecValues.put("eventType", eventTypeValue);

				// Construct the snmp trap varbind table.
				for (int i = 0; i < varBindOIDs.length; i++) {
					String value = getSRValue(i, snmpValues);
					if (value == null)
						value = "";
					snmpTable.put(varBindOIDs[i], value);
				}

				// Construct the TEC event class slot table.
				String tecClass = "SANRegionEvent";
				for (int i = 0; i < srTecSlotNames.length; i++) {
					String value = (String)tecValues.get(srTecSlotNames[i]);
					if (value == null) value = "";
					tecTable.put(srTecSlotNames[i], value);
				}

				// default severity for an SR is HARMLESS, except when new state
				// is missing, in which case it is CRITICAL.
				String severity = (newState == 0) ?
						"CRITICAL" : "HARMLESS";

				// Add common attributes
				addCommonTecAttributes(tecTable, severity);

				String msgId = null;
				Object[] msgValues = null;
				String sanName = (String)snmpValues.get("SANName");
				String label = (String)snmpValues.get("label");
				boolean isActive = false;
				if ((snmpValues.get("active") != null) && 
					((String)snmpValues.get("active")).equalsIgnoreCase("1"))
					isActive = true;

				if (newState == 0) {
					// A zone set that is still listed among the inactive zone sets of the
					// SAN has not vanished; the active zone set has changed instead.
					boolean isMissing = true;
					String[] newInActZSetNames = null;
					try {
						newInActZSetNames = FabricDbAccess.getZoneSets(
								(String)snmpValues.get("SANName"), false);
					} catch (Exception ex) { }
					if (newInActZSetNames != null) {
						// Go through the list of non-active Zone Sets, and check if matches ours
						for (int i = 0; i < newInActZSetNames.length; i++) {
						    if (label.equals(newInActZSetNames[i])) {
							    // found among the inactive zone sets
						    	isMissing = false;
						    	break;
						    }
						}
					}
					if (isMissing) {
						// Zone Set has truly gone missing...
						msgId = "ALR4055W";
						msgValues = new Object[] { label, sanName };
					} else {
						// Zone Set is missing but is non-active. So not active must have changed!
						msgId = "ALR4089W";
						String[] newActZSet = null;
						String newActZSetName = null;
						String fabricID = (String)snmpValues.get("fabricId");
						try {
							newActZSet = FabricDbAccess.getZoneSets(
									(String)snmpValues.get("SANName"), true);
							newActZSetName = newActZSet[0];
						} catch (Exception ex) { }
						String activeZoneSetName = newActZSetName;
						msgValues = new Object[] { label, sanName, activeZoneSetName };
						if (activeZoneSetName == null) {
							msgId = "ALR4093E";
							msgValues = new Object[] { label, sanName };
						}
					}
				} else { // back to normal                                                                        
					if (isActive) {
						msgId = "ALR4095I";
					} else {
						msgId = "ALR4056I";
					}
					msgValues = new Object[] { label, sanName };
				}

				// Set the top level information for this alert
				TPCEvent.AlertTopLevelType tempTopLevelType = TPCEvent.AlertTopLevelType.FABRIC;
				TPCEvent.AlertCat tempAlertCategory = TPCEvent.AlertCat.FABRIC;
				if (topLvlType.getId() != tempTopLevelType.getId()
						|| topLvlId == 0
						|| alertCat.getId() != tempAlertCategory.getId()) {
					topLvlType = tempTopLevelType;
					topLvlId = Integer.parseInt(snmpValues.get("fabricId")
							.toString());
					alertCat = tempAlertCategory;
				}

				alert = new FabricAlert(computerId, resourceId, resourceType, alertDef,
						enterprise, trapType, snmpTable, tecClass, tecTable,
						msgId, msgValues, label, topLvlType, topLvlId,
						alertCat);

				// save the zone set id (as a string) for use when alerts are created
				alert.setAdditionalInfo(id, 522);

				alert = (FabricAlert)TPCEventDBAccessor
						.generateAlertChainByCloningFirstAlert(alert, alertIdList);
			} else {
				if (traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_INFO, this, methodName,
							"No AlertDefinition defined in db for changed device: "
							+ ZonesetAlertPopulator.deviceType + deviceId);
			}
		} else {
			throw new AlertCreationException(
					"No data found in db for changed device: "
							+ ZonesetAlertPopulator.deviceType + deviceId);
		}

		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

		return alert;
	}

	/**
	 * Load zone set data from the attribute map and fabric data from the database
	 */
	private boolean getZoneSetData(String deviceId, Hashtable snmpValues,
			Hashtable tecValues, HashMap attributeMap, int newState) {
		boolean retrieveOK = false;
		HashMap tempMap = null;
		// Entries are keyed by device type plus id, e.g. "zset" + "42" gives "zset42". With no
		// entry the method returns false and the caller throws AlertCreationException.
		tempMap = (HashMap)attributeMap.get(ZonesetAlertPopulator.deviceType + deviceId);
		if (tempMap != null) {
			// Only a zone set reported missing (state 0) has its map filled in from the inactive
			// zone set data. This happens before the values are copied out below, so that anything
			// it adds is seen.
			if (newState == 0) {
 				TPCEventDBAccessor.getInactiveZoneSetData(tempMap,
						getValue(tempMap, "ZSET_NAME"),
						getValue(tempMap, "FABRIC_WWN"));
			}
			snmpValues.put("uniqueId", getValue(tempMap, "ZSET_ID"));
			snmpValues.put("entityName", getValue(tempMap, "ZSET_NAME"));
			snmpValues.put("zoneSetName", getValue(tempMap, "ZSET_NAME"));
			snmpValues.put("active", getValue(tempMap, "ACTIVE"));
			snmpValues.put("label", getValue(tempMap, "ZSET_NAME"));
			snmpValues.put("entityType", ZonesetAlertPopulator.deviceType);
			snmpValues.put("type", ZonesetAlertPopulator.deviceType);
			// Runs after the zone set fields are set, so it can read them from snmpValues.
			TPCEventDBAccessor.setSelfAsHLD(snmpValues);

			String fabricWWN = getValue(tempMap, "FABRIC_WWN");
			// fabricWWN is never null here because getValue returns "" for absent keys; success
			// depends on the fabric lookup returning true.
			if ((fabricWWN != null) && 
				(TPCEventDBAccessor.getFabricDataFromFabricWWN(snmpValues, fabricWWN))) {
				// When the lookup left FABRIC_WWN empty, the raw WWN stands in as SANName so the
				// messages and the zone set query still have a name.
				if ((snmpValues.get("FABRIC_WWN") == null) ||
					(((String)snmpValues.get("FABRIC_WWN")).length() == 0)) {
					snmpValues.put("SANName", fabricWWN);
				}
				// tecValues gets a copy of every SNMP value, including the fabric data, so both
				// tables see the same keys.
				tecValues.putAll(snmpValues);
				retrieveOK = true;
			}
		}
		return retrieveOK;
	}

	/**
	 * Return the attribute value as a string, or an empty string if it is absent
	 */
	private String getValue(HashMap attributeMap, String valueKey) {
		// Returns "" rather than null so callers can put the result into a Hashtable, which
		// rejects null values.
		Object value = null;

		value = attributeMap.get(valueKey);
		if (value == null)
			return "";
		return value.toString();
	}
}
