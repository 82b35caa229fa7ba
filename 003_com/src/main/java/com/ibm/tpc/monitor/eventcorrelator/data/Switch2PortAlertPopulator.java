/*
 * Builds fabric alerts for a switch-to-port relationship. Each populate method loads the
 * relationship's SNMP and TEC attribute tables from the database. It then gathers candidate alert
 * definition IDs from three queries: the switch, its fabric, and port type at resource ID -1. It
 * builds a FabricAlert from the first ID found, and the accessor turns the full ID list into a
 * chain of cloned alerts. The loggers are static and assigned only by the constructor, so an
 * instance must exist before any populate call. Property and operational status changes yield no
 * alert.
 */
package com.ibm.tpc.monitor.eventcorrelator.data;

import com.ibm.tpc.fabric.collection.FabricAlertUtility;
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

public class Switch2PortAlertPopulator implements IPopulator {

	/**
	 * Prefixed to the device ID in trace entries and exception messages.
	 */
	public static final String deviceType = "switch2port";
	/**
	 * Shared by every instance; each construction overwrites both loggers with the factory's
	 * current ones.
	 */
	private static ILogger msgLogger = null;
	private static ILogger traceLogger = null;
	static final String className = Switch2PortAlertPopulator.class.getName();
	
	public Switch2PortAlertPopulator() {
		msgLogger = EventCorrelatorFactory.msgLogger;
		traceLogger = EventCorrelatorFactory.traceLogger;
	}
	
	/**
	 * Throws when no relationship data exists, but returns null when data exists and no alert
	 * definition matches. The incoming topLvlType, topLvlId and alertCat are ignored and
	 * recomputed further down.
	 */
	public Alert populateNew(String id, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException {
		final String methodName = "populateNew";
		if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, deviceType + id);
		Alert alert = null;
		String deviceId = id;
		Hashtable snmpValues = new Hashtable();
		Hashtable tecValues = new Hashtable();
		boolean foundValues = TPCEventDBAccessor.getSwitch2PortData(deviceId, snmpValues, tecValues);
		if (foundValues) {
			// Resource ID comes from switchId in the loaded data, falling back to the device ID
			// (see getResourceId).
			int resourceId = getResourceId(deviceId, snmpValues);
			short resourceType = 121;
			short alertCondition = 127; 
			ArrayList alertIdList = TPCEventDBAccessor.getAlertIDsByResource(resourceType, resourceId, alertCondition);
			
			// also collect the alert definitions of the owning fabric and of all ports
			String switchId = (String)snmpValues.get("switchId");
			String fabricID = TPCEventDBAccessor.getFabricIDFromSwitch(switchId);
			int tmpResourceId = -1;
			short tmpResourceType = 114;
			// A missing or empty fabric ID leaves -1, so the fabric query still runs. A
			// non-numeric ID makes Integer.parseInt throw NumberFormatException.
			if (fabricID != null && !fabricID.equals(""))
				tmpResourceId = Integer.parseInt(fabricID);
			else
				tmpResourceId = -1;
			alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, tmpResourceId, alertCondition));
			
			tmpResourceId = -1;
			tmpResourceType = 121;
			alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, tmpResourceId, alertCondition));
			
			// Only the first ID defines the alert; the whole list is still passed to the chain
			// builder at the end. A result of zero or less means no definition exists.
			int alertId = TPCEventDBAccessor.getFirstIDFromArrayList(alertIdList);
			if (alertId > 0) {
				AlertDefinition alertDef = new AlertDefinition();
				alertDef.aldAlertID = alertId;
				alertDef.aldProductID = 0;
				int serverType = 1; // TODO: what server is this coming from?
				int computerId = TPCEventDBAccessor.getComputerId(serverType);
				int trapType = 106; // TODO:  Resource relationship change??
				int[] enterprise = MIBConstants.BTAphysicalRelationshipEvent;
				int[][] varBindOIDs = MIBConstants.physicalRelationshipVarBindOIDs;
				
				Hashtable snmpTable = new Hashtable();
				Hashtable tecTable = new Hashtable();
				
				String eventType = "TPC_NEW_RELATIONSHIP_EVENT";
				// Written into both source tables before the loops, so the event type reaches any
				// varbind or TEC slot keyed "eventType".
				snmpValues.put("eventType", eventType);
				tecValues.put("eventType", eventType);
				
				// set the SNMP stuff for the Alert..
				for (int i=0; i < varBindOIDs.length; i++) {
					String value = getPRValue(i, snmpValues);
					if (value == null)
						value = "";
					snmpTable.put(varBindOIDs[i], value);
				}
			
				// set the TEC stuff for the Alert..
				String tecClass = "PhysicalRelationshipEvent";
				// Absent slots are stored as empty strings, because Hashtable rejects null values.
				for (int i=0; i < prTecSlotNames.length; i++) {
					String value = (String)tecValues.get(prTecSlotNames[i]);
					if (value == null)
						value = "";
					tecTable.put(prTecSlotNames[i], value);
				}
				// need to add the following three attributes.
				String severity = "HARMLESS";
				addCommonTecAttributes(tecTable, severity);
				
				String msgId = "ALR4069I";
				Object[] msgValues = null;
				String value0 = (String)snmpValues.get("fromObjectHLDLabel");
				if (value0 == null)
					value0 = "";
				// The message shows the port number if present, otherwise the target object name,
				// followed by the source label.
				String value1 = (String)snmpValues.get("portPhysicalNumber");
				if (value1 == null || value1.equals(""))
					value1 = (String)snmpValues.get("toObjectName");
				
				msgValues = new Object[]{value1, value0};
				
				// HLDType and HLDUniqueId must be present in the data, since trim is called on
				// them directly.
				String hldType = ((String)snmpValues.get("HLDType")).trim();
				String hldId = ((String)snmpValues.get("HLDUniqueId")).trim();
				// The top-level ID and type come from the HLD fields, and the category is forced
				// to FABRIC.
				topLvlId = FabricAlertUtility.determineResourceId(deviceId, hldId);
				topLvlType = FabricAlertUtility.determineResourceType(hldType);
				alertCat = TPCEvent.AlertCat.FABRIC;
				
				alert = new FabricAlert(computerId, resourceId, resourceType, alertDef,
	 	                enterprise, trapType, snmpTable, tecClass, tecTable, msgId, msgValues,
	 	                value0, topLvlType, topLvlId, alertCat);
				
				alert.setAdditionalInfo(id, 520);
			
				 alert = (FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert, alertIdList);
				
			} 
			else {
				if (traceLogger.isLogging()) {
	            	traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "No AlertDefinition defined in db for device: " + deviceType + deviceId);
				}
			}
			
			if (traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			return alert;
		}
		else {
			throw new AlertCreationException("No data found in db for device: " + deviceType + deviceId);			
		}
	}
	
		
	/**
	 * Exactly newState 1 yields trap 114, TPC_NORMAL_RELATIONSHIP_EVENT, HARMLESS and ALR4071I.
	 * Any other value, e.g. 2, yields trap 103, TPC_MISSING_RELATIONSHIP_EVENT, CRITICAL and
	 * ALR4070W. oldState is not read.
	 */
	public Alert populateStateChange(String deviceId, int newState, int oldState, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException {
		final String methodName = "populateStateChange";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, deviceType + deviceId);
		Alert alert = null;
		Hashtable snmpValues = new Hashtable();	
		Hashtable tecValues = new Hashtable();	
		
		boolean foundValues = TPCEventDBAccessor.getSwitch2PortData(deviceId, snmpValues, tecValues);
		int resourceId;
		short resourceType;
		if (foundValues) {
			resourceId = getResourceId(deviceId, snmpValues);
			resourceType = 121;			
			short alertCondition = 127; 
			ArrayList alertIdList = TPCEventDBAccessor.getAlertIDsByResource(resourceType, resourceId, alertCondition);
			
			// also collect the alert definitions of the owning fabric and of all ports
			String switchId = (String)snmpValues.get("switchId");
			String fabricID = TPCEventDBAccessor.getFabricIDFromSwitch(switchId);
			int tmpResourceId = -1;
			short tmpResourceType = 114;
			if (fabricID != null && !fabricID.equals(""))
				tmpResourceId = Integer.parseInt(fabricID);
			else
				tmpResourceId = -1;
			alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, tmpResourceId, alertCondition));
			
			tmpResourceId = -1;
			tmpResourceType = 121;
			alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, tmpResourceId, alertCondition));
			
			int alertId = TPCEventDBAccessor.getFirstIDFromArrayList(alertIdList);
			if (alertId > 0) {
				AlertDefinition alertDef = new AlertDefinition();
				alertDef.aldAlertID = alertId;
				alertDef.aldProductID = 0;
				int serverType = 1; // TODO: what server is this coming from?
				int computerId = TPCEventDBAccessor.getComputerId(serverType);
				int trapType;
				
				// a different trap is sent when the relationship returns to normal (state 1)
				trapType = (newState == 1) ? 114 : 103;
				
				int[] enterprise = MIBConstants.BTAphysicalRelationshipEvent;
				int[][] varBindOIDs = MIBConstants.physicalRelationshipVarBindOIDs;
				
				Hashtable snmpTable = new Hashtable();
				Hashtable tecTable = new Hashtable();
				
				String eventType = (newState == 1) ? "TPC_NORMAL_RELATIONSHIP_EVENT" : "TPC_MISSING_RELATIONSHIP_EVENT";
				snmpValues.put("eventType", eventType);
				tecValues.put("eventType", eventType);		
				
				// set the SNMP stuff for the Alert..
				for (int i=0; i < varBindOIDs.length; i++) {
					String value = getPRValue(i, snmpValues);
					if (value == null)
						value = "";
					snmpTable.put(varBindOIDs[i], value);
				}
				
				// set the TEC stuff for the Alert..
				String tecClass = "PhysicalRelationshipEvent";
				for (int i=0; i < prTecSlotNames.length; i++) {
					String value = (String)tecValues.get(prTecSlotNames[i]);	
					if (value == null)
						value = "";
					tecTable.put(prTecSlotNames[i], value);
				}
				// need to add the following three attributes.
				String severity = (newState == 1) ? "HARMLESS" : "CRITICAL";
				addCommonTecAttributes(tecTable, severity);
				
				//ALR4071I refers to normal event, ALR4070W refers to missing relationship event 
				String msgId = "ALR4070W";
				if(newState == 1) {
					msgId = "ALR4071I";
				}
				
				Object[] msgValues = null;
				// The message parameters are the target object's name and label, each defaulting
				// to an empty string.
				String value0 = (String)snmpValues.get("toObjectName");
				if (value0 == null)
					value0 = "";
				String value1 = (String)snmpValues.get("toObjectHLDLabel");
				if (value1 == null)
					value1 = "";
				msgValues = new Object[]{value0, value1};
			
				// The top-level type follows the source object's HLD type. The top-level ID stays
				// the switch-derived resource ID, captured before any remap below.
				String fromObjectHLDType = ((String)snmpValues.get("fromObjectHLDType")).trim();
				topLvlType = FabricAlertUtility.determineResourceType(fromObjectHLDType);
				topLvlId = resourceId;
				// When the source is a switch and a target name exists, the alert's resource moves
				// to the port. For example, switchId "15" and toObjectUniqueId "230" give resource
				// 230 of port type, while topLvlId remains 15. A missing or non-numeric unique ID
				// throws NumberFormatException.
				if (topLvlType==TPCEvent.AlertTopLevelType.SWITCH && !value0.equals("")) {
					Integer alertResourceId = Integer.valueOf((String)snmpValues.get("toObjectUniqueId"));
					if (alertResourceId != null ) {
						resourceId = alertResourceId;
						resourceType = TPCEvent.AlertResourceType.PORT.getId();
					}
				}
				
				// OTHER and MIGRATED are promoted to FABRIC; any other incoming category is kept.
				if ( alertCat==TPCEvent.AlertCat.OTHER || alertCat==TPCEvent.AlertCat.MIGRATED )
					alertCat = TPCEvent.AlertCat.FABRIC;	
				
				alert = new FabricAlert(computerId, resourceId, resourceType, alertDef,
						enterprise, trapType, snmpTable, tecClass, tecTable, msgId, msgValues, 
						value0, topLvlType, topLvlId, alertCat);
				alert.setAdditionalInfo(deviceId, 520);
				
			 	alert = (FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert, alertIdList);

			}
			else {
				if (traceLogger.isLogging()) {
	            	traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "No AlertDefinition defined in db for device: " + deviceType + deviceId);
				}
			}
			if (traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			return alert; 
		}
		else {
			throw new AlertCreationException("No data found in db for device: " + deviceType + deviceId);
		}
	}

	/**
	 * Property changes never produce an alert for this device type.
	 */
	public Alert populatePropertyChange(String id, Hashtable oldValues,
			Hashtable newValues, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) {
		Alert alert = null;
		return alert;
	}

	/**
	 * Operational status changes likewise return null.
	 */
	public Alert populateOperationalStatusChange(String id, int oldStatus,
			int newStatus, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) {
		Alert tmpAlert = null;
		return tmpAlert;
	}
	
	/**
	 * Example: switchId "42" gives 42; a missing or empty switchId with deviceId "7" gives 7. A
	 * non-numeric value throws NumberFormatException.
	 */
	private int getResourceId(String deviceId, Hashtable values) {
		int resourceId = -1;
		String tmpId = (String)values.get("switchId");
		if (tmpId == null || tmpId.equals(""))
			resourceId = Integer.parseInt(deviceId);
		else
			resourceId =  Integer.parseInt(tmpId);
		return resourceId;
	}
	
	/**
	 * Resolves the local host address, then looks up the host name for that address. On
	 * UnknownHostException the stack trace is printed and any value not yet resolved stays an
	 * empty string.
	 */
	private void addCommonTecAttributes(Hashtable tecTable, String severty) {
		String ipAddress = "";
		String hostName = "";
		try {
			ipAddress = InetAddress.getLocalHost().getHostAddress();
			InetAddress addr = InetAddress.getByName(ipAddress);
			hostName = addr.getHostName();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		tecTable.put("hostname", hostName);
		tecTable.put("origin", ipAddress);
		tecTable.put("severity", severty);
	}
	
	/**
	 * Varbinds named "description" or "messageId" get the name itself as their value. Other names
	 * are read from the table and return null when absent, which callers turn into "".
	 */
	private String getPRValue(int index, Hashtable values) {
		if (prVarNames[index].equals("description"))
			return prVarNames[index];
		else if (prVarNames[index].equals("messageId"))
			return prVarNames[index];
		else
			return (String)values.get(prVarNames[index]);
	}
	
	/**
	 * All three values are replaced together even if only one mismatches. For example, a correct
	 * type and category with topLvlId 0 still become SWITCH, parseInt(deviceId) and FABRIC. The
	 * delegate then recomputes type and ID from the data whenever a definition is found, so in
	 * practice only the category carries through.
	 */
	public Alert populateStateChange(String deviceId, int newState, int oldState, HashMap attributeMap, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException {

		// The attributeMap is not used; the top level type, id and category passed in are
		// replaced by switch/fabric defaults when they don't match.
		TPCEvent.AlertTopLevelType topLevelType = TPCEvent.AlertTopLevelType.SWITCH;
		TPCEvent.AlertCat alertCategory = TPCEvent.AlertCat.FABRIC;
		
		if (topLvlType.getId() != topLevelType.getId() || topLvlId == 0 || alertCat.getId() != alertCategory.getId()) {
			topLvlType = topLevelType;
			topLvlId = Integer.parseInt(deviceId);	
			alertCat = alertCategory;
		}

		return populateStateChange(deviceId, newState, oldState, topLvlType, topLvlId, alertCat);		
	}
	
}
