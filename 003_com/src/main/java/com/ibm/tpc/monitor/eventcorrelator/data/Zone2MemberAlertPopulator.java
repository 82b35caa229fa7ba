/*
 * Builds alerts for a zone-to-member link. Each populate method fills two string tables with the
 * link's attributes and collects alert definition IDs for condition 121 from four resource
 * lookups. When a definition is found, it fills an SNMP var-bind table and a slot table, picks a
 * message ID and severity, and wraps it all in a FabricAlert chained over the collected IDs. The
 * new-device path and the first populateStateChange read attributes from the database; the HashMap
 * overload builds them from a caller's attribute map. The loggers are static fields set by the
 * constructor, so an instance must be built before any populate call.
 */
package com.ibm.tpc.monitor.eventcorrelator.data;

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

public class Zone2MemberAlertPopulator
    implements IPopulator
{
	/**
	 * Prefixed to the id in trace and exception messages, so id 42 shows as zone2member42;
	 * getZone2MemberData builds the same text as its attribute-map key from its own literal.
	 */
	public static final String deviceType = "zone2member";

	/**
	 * Static, so each constructor call overwrites both loggers for every instance; every populate
	 * method calls traceLogger.isLogging() first, so a constructor must have run before any call.
	 */
	private static ILogger msgLogger = null;
	private static ILogger traceLogger = null;

	/**
	 * Passed to the entry and exit trace records; the info record in the no-definition branch
	 * passes this instead.
	 */
	static final String className = "com.ibm.tpc.monitor.eventcorrelator.data.Zone2MemberAlertPopulator";

	/**
	 * Copies the factory's current loggers into the shared static fields.
	 */
	public Zone2MemberAlertPopulator(){

		msgLogger = EventCorrelatorFactory.msgLogger;
		traceLogger = EventCorrelatorFactory.traceLogger;
	}

	/**
	 * Builds a new-device alert. It throws AlertCreationException when the database has no data
	 * for the id, returns null when no alert definition matches, and otherwise returns the alert
	 * chain. The top-level type, id and category arguments are kept only when they are already
	 * FABRIC with a nonzero id.
	 */
	public Alert populateNew(String id,
			TPCEvent.AlertTopLevelType topLvlType,
			int topLvlId,
			TPCEvent.AlertCat alertCat)
	throws AlertCreationException{

		final String methodName = "populateNew";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, deviceType+id);
		}

		Alert alert = null;

		String deviceId = id;

		// getZone2MemberData fills both tables: snmpValues feeds the var binds, message values and
		// ids, and tecValues feeds the slot table.
		Hashtable snmpValues = new Hashtable();
		Hashtable tecValues = new Hashtable();

		// A false result skips everything below and throws AlertCreationException, unlike the
		// missing-definition case, which returns null.
		if(TPCEventDBAccessor.getZone2MemberData(deviceId, snmpValues, tecValues)){

			short resourceType = 127;
			int resourceId = -1;

			// Parses the zoneId loaded into snmpValues and falls back to the id argument; see
			// getResourceId.
			resourceId = getResourceId(deviceId, snmpValues);

			short alertCondition = 121;

			// Candidate IDs are appended in this order: this resource under type 127, the fabric
			// id under type 114 when present, then types 114 and 127 with id -1. The order matters
			// because getFirstIDFromArrayList picks from the combined list.
			ArrayList alertIdList = TPCEventDBAccessor.getAlertIDsByResource(resourceType, resourceId, alertCondition);

			short tmpResourceType = -1;
			int tmpResourceId = -1;

			String fabricId = (String) snmpValues.get("fabricId");

			// A missing or empty fabricId skips only the fabric-specific lookup; a non-numeric one
			// makes parseInt throw NumberFormatException.
			if(fabricId != null && !fabricId.equals("")){
				tmpResourceId = Integer.parseInt(fabricId);
				tmpResourceType = 114;
				alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType,tmpResourceId, alertCondition));
			}

			tmpResourceType = 114;
			alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType,-1, alertCondition));

			tmpResourceType = 127;
			alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType,-1, alertCondition));

			// A result of zero or less means no matching definition, which leads to the trace
			// message and a null return.
			int alertId = TPCEventDBAccessor.getFirstIDFromArrayList(alertIdList);


			if(alertId > 0){

				AlertDefinition alertDef = new AlertDefinition();
				alertDef.aldAlertID = alertId;
				alertDef.aldProductID = 0;

				int serverType = 1;
				// The alert is attributed to the computer id looked up for server type 1, not to
				// the device.
				int computerId = TPCEventDBAccessor.getComputerId(serverType);

				int trapType = 106;

				// varBindOIDs decides how many var binds are built; each OID array becomes a key
				// in snmpTable.
				int[] enterprise = MIBConstants.BTAsanRegionEvent;
				int varBindOIDs[][] = MIBConstants.sanRegionVarBindOIDs;

				Hashtable snmpTable = new Hashtable();
				Hashtable tecTable = new Hashtable();

				String eventType = "TPC_NEW_DEVICE_EVENT";
				// Set in both tables before they are copied, so any var bind or slot named
				// eventType carries the event kind.
				snmpValues.put("eventType", eventType);
				tecValues.put("eventType", eventType);

				// Each OID gets the value at the same index through getSRValue, so srVarNames and
				// peVarNames must be at least as long as varBindOIDs. Nulls become empty strings
				// because Hashtable rejects null values.
				for(int i = 0; i < varBindOIDs.length; i++){

					String value = getSRValue(i, snmpValues);

					if(value == null)
						value = "";

					snmpTable.put(varBindOIDs[i], value);
				}

				String tecClass = "SANRegionEvent";

				// Only the slots named in srTecSlotNames are copied, and an absent slot is stored
				// as an empty string.
				for(int i = 0; i < srTecSlotNames.length; i++)
				{
					String value = (String) tecValues.get(srTecSlotNames[i]);

					if(value == null)
						value = "";

					tecTable.put(srTecSlotNames[i], value);
				}

				String severity = "HARMLESS";

				// Runs after the copy, so its hostname, origin and severity entries replace any
				// same-named slots taken from tecValues.
				addCommonTecAttributes(tecTable, severity);

				String msgId = "ALR4081I";

				// An active value of 1 (compared ignoring case) selects ALR4096I; any other value,
				// or none, keeps ALR4081I.
				if(snmpValues.get("active") != null && ((String) snmpValues.get("active")).equalsIgnoreCase("1"))
					msgId = "ALR4096I";

				Object[] msgValues = null;

				// The message values are member name, zone name and trimmed SAN name, in that
				// order, with each null replaced by an empty string.
				String toObjectName = (String) snmpValues.get("toObjectName");

				if(toObjectName == null)
					toObjectName = "";

				String zoneName = (String) snmpValues.get("zoneName");

				if(zoneName == null)
					zoneName = "";

				String sanName = (String) snmpValues.get("SANName");

				if(sanName == null)
					sanName = "";

				msgValues = new Object[]{
						toObjectName, 
						zoneName, 
						sanName.trim()
				};

				TPCEvent.AlertTopLevelType tempTopLevelType = TPCEvent.AlertTopLevelType.FABRIC;
				TPCEvent.AlertCat tempAlertCategory = TPCEvent.AlertCat.FABRIC;

			    // If the type or category is not FABRIC, or the top-level id is 0, all three are
			    // replaced. For example, (FABRIC, 0, FABRIC) becomes (FABRIC, fabricId, FABRIC).
			    // In that case snmpValues must hold a numeric fabricId for parseInt.
			    if ( (topLvlType.getId() != tempTopLevelType.getId()) || (topLvlId == 0) || (alertCat.getId() != tempAlertCategory.getId()) ) {
			      topLvlType = tempTopLevelType;
			      topLvlId = Integer.parseInt(snmpValues.get("fabricId").toString());
			      alertCat = tempAlertCategory;
			    }

			    // zoneName is passed both inside msgValues and as its own constructor argument.
			    alert = new FabricAlert(
						computerId, 
						resourceId, 
						resourceType, 
						alertDef, 
						enterprise, 
						trapType, 
						snmpTable, 
						tecClass, 
						tecTable, 
						msgId, 
						msgValues,
						zoneName,
						topLvlType,
						topLvlId,
						alertCat
			    );

			    // Attaches the caller's raw id with code 522 before cloning, so every alert in the
			    // chain carries it.
			    alert.setAdditionalInfo( id, 522 );

				// The chain is built from this alert and every collected ID; the cast requires the
				// accessor to return a FabricAlert.
				alert = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert, alertIdList);
			}
			else{
				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "No AlertDefinition defined in db for device: "+deviceType+deviceId);
				}
			}
		}
		else{
			throw new AlertCreationException("No data found in db for device: "+deviceType+deviceId);
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return alert;
	}

	/**
	 * Builds a missing or normal state alert from database data. It follows populateNew step for
	 * step, except that the trap type, event type, severity and message ID depend on newState.
	 */
	public Alert populateStateChange(String id, int newState, int oldState,
			TPCEvent.AlertTopLevelType topLvlType,
			int topLvlId,
			TPCEvent.AlertCat alertCat)
	throws AlertCreationException {

		final String methodName = "populateStateChange";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, deviceType+id);
		}

		Alert alert = null;

		String deviceId = id;

		Hashtable snmpValues = new Hashtable();
		Hashtable tecValues = new Hashtable();

		if(TPCEventDBAccessor.getZone2MemberData(deviceId, snmpValues, tecValues)){

			short resourceType = 127;
			int resourceId = -1;

			resourceId = getResourceId(deviceId, snmpValues);

			short alertCondition = 121;

			ArrayList alertIdList = TPCEventDBAccessor.getAlertIDsByResource(resourceType, resourceId, alertCondition);

			short tmpResourceType = -1;
			int tmpResourceId = -1;

			String fabricId = (String) snmpValues.get("fabricId");

			if(fabricId != null && !fabricId.equals("")){
				tmpResourceId = Integer.parseInt(fabricId);
				tmpResourceType = 114;
				alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType,tmpResourceId, alertCondition));
			}

			tmpResourceType = 114;
			alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType,-1, alertCondition));

			tmpResourceType = 127;
			alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType,-1, alertCondition));

			int alertId = TPCEventDBAccessor.getFirstIDFromArrayList(alertIdList);
			
			if(alertId > 0){

				AlertDefinition alertDef = new AlertDefinition();
				alertDef.aldAlertID = alertId;
				alertDef.aldProductID = 0;

				int serverType = 1;
				int computerId = TPCEventDBAccessor.getComputerId(serverType);

				// Trap type is 114 only for newState 1; every other value, including 0, gives 101.
				int trapType = 101;

				if (newState == 1)
					trapType = 114;

				int[] enterprise = MIBConstants.BTAsanRegionEvent;
				int varBindOIDs[][] = MIBConstants.sanRegionVarBindOIDs;

				Hashtable snmpTable = new Hashtable();
				Hashtable tecTable = new Hashtable();

				// Only newState 0 counts as missing; every other value counts as normal, so
				// newState 2 gives TPC_NORMAL_DEVICE_EVENT with trap type 101.
				String eventType = newState == 0 ? 
								"TPC_MISSING_DEVICE_EVENT" : "TPC_NORMAL_DEVICE_EVENT";

				snmpValues.put("eventType", eventType);
				tecValues.put("eventType", eventType);

				for(int i = 0; i < varBindOIDs.length; i++){

					String value = getSRValue(i, snmpValues);

					if(value == null)
						value = "";

					snmpTable.put(varBindOIDs[i], value);
				}

				String tecClass = "SANRegionEvent";

				for(int i = 0; i < srTecSlotNames.length; i++)
				{
					String value = (String) tecValues.get(srTecSlotNames[i]);

					if(value == null)
						value = "";

					tecTable.put(srTecSlotNames[i], value);
				}

				// WARNING marks the missing case; all others are HARMLESS, as for a new device.
				String severity = newState == 0 ? 
						"WARNING" : "HARMLESS";

				addCommonTecAttributes(tecTable, severity);

				String msgId = null;
				boolean isActive = false;

				if(snmpValues.get("active") != null && ((String) snmpValues.get("active")).equalsIgnoreCase("1"))
					isActive = true;

				// The message ID depends on both the state and the active flag. For example,
				// newState 0 with active 1 gives ALR4097I, and newState 1 with no active value
				// gives ALR4083I.
				if(newState == 0){

					if(isActive)
						msgId = "ALR4097I";
					else
						msgId = "ALR4082I";
				}
				else{

					if(isActive)
						msgId = "ALR4098I";
					else
						msgId = "ALR4083I";
				}

				Object[] msgValues = null;

				String toObjectName = (String) snmpValues.get("toObjectName");

				if(toObjectName == null)
					toObjectName = "";

				String zoneName = (String) snmpValues.get("zoneName");

				if(zoneName == null)
					zoneName = "";

				String sanName = (String) snmpValues.get("SANName");

				if(sanName == null)
					sanName = "";

				msgValues = new Object[]{
						toObjectName, 
						zoneName, 
						sanName.trim()
				};

				TPCEvent.AlertTopLevelType tempTopLevelType = TPCEvent.AlertTopLevelType.FABRIC;
				TPCEvent.AlertCat tempAlertCategory = TPCEvent.AlertCat.FABRIC;

			    if ( (topLvlType.getId() != tempTopLevelType.getId()) || (topLvlId == 0) || (alertCat.getId() != tempAlertCategory.getId()) ) {
			      topLvlType = tempTopLevelType;
			      topLvlId = Integer.parseInt(snmpValues.get("fabricId").toString());
			      alertCat = tempAlertCategory;
			    }

			    alert = new FabricAlert(
						computerId, 
						resourceId, 
						resourceType, 
						alertDef, 
						enterprise, 
						trapType, 
						snmpTable, 
						tecClass, 
						tecTable, 
						msgId, 
						msgValues,
						zoneName,
						topLvlType,
						topLvlId,
						alertCat
			    );

			    alert.setAdditionalInfo( id, 522 );

				alert = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert, alertIdList);
			}
			else{
				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "No AlertDefinition defined for device: "+deviceType+deviceId);
				}
			}
		}
		else{
			throw new AlertCreationException("No data found in db for device: "+deviceType+deviceId);
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return alert;
	}

	/**
	 * Returns null for every call, so property changes on this device type produce no alert.
	 */
	public Alert populatePropertyChange(String id, Hashtable oldValues, Hashtable newValues,
			TPCEvent.AlertTopLevelType topLvlType,
			int topLvlId,
			TPCEvent.AlertCat alertCat) {

		Alert alert = null;

		return alert;		
		
	}

	/**
	 * Returns null for every call, so operational-status changes produce no alert either.
	 */
	public Alert populateOperationalStatusChange(String id, int oldStatus,
			int newStatus,
			TPCEvent.AlertTopLevelType topLvlType,
			int topLvlId,
			TPCEvent.AlertCat alertCat) {

		Alert alert = null;

		return alert;		
	}
	

	/**
	 * Prefers the zoneId stored in values and uses deviceId only when the stored value
	 * concatenates to an empty string. For example, zoneId "" with deviceId "57" gives 57. Either
	 * text must be numeric or parseInt throws NumberFormatException.
	 */
	private int getResourceId(String deviceId, Hashtable values){

		int resourceId = -1;

		String tmpId = ""+(String) values.get("zoneId");

		if(tmpId.equals(""))
			resourceId = Integer.parseInt(deviceId);
		else
			resourceId = Integer.parseInt(tmpId);

		return resourceId;
	}

	/**
	 * Gets the local address and then the host name for that address. If either call throws
	 * UnknownHostException, values already set are kept and the rest stay empty. All three slots
	 * are written in every case.
	 */
	private void addCommonTecAttributes(Hashtable tecTable, String severty){

		String ipAddress = "";
		String hostName = "";

		try {
			ipAddress = InetAddress.getLocalHost().getHostAddress();
			hostName = InetAddress.getByName(ipAddress).getHostName();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}

		tecTable.put("hostname", hostName);
		tecTable.put("origin", ipAddress);
		tecTable.put("severity", severty);
	}

	/**
	 * When the name at this index is description, the name itself is returned as the value. When
	 * the peVarNames entry at this index is messageId, the srVarNames entry is returned. Otherwise
	 * the value is looked up by name and may be null.
	 */
	private String getSRValue(int index, Hashtable values){
		if(srVarNames[index].equals("description"))
			return srVarNames[index];
		else if(peVarNames[index].equals("messageId"))
			return srVarNames[index];
		else
			return (String) values.get(srVarNames[index]);
	}

	/**
	 * Same steps as the database-backed populateStateChange, but the attributes come from
	 * attributeMap through getZone2MemberData. The map must hold a zone2member entry for the id,
	 * or AlertCreationException is thrown.
	 */
	public Alert populateStateChange(String id, int newState, int oldState, HashMap attributeMap,
			TPCEvent.AlertTopLevelType topLvlType,
			int topLvlId,
			TPCEvent.AlertCat alertCat )
			throws AlertCreationException {
		
		final String methodName = "populateSateChange";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, deviceType+id);
		}

		Alert alert = null;

		String deviceId = id;

		Hashtable snmpValues = new Hashtable();
		Hashtable tecValues = new Hashtable();

		// A false result here can mean the map lacks the link, lacks its ZONE_ID, or a zone or
		// member lookup failed.
		if(getZone2MemberData(deviceId, snmpValues, tecValues, attributeMap)){

			short resourceType = 127;
			int resourceId = -1;

			resourceId = getResourceId(deviceId, snmpValues);

			short alertCondition = 121;

			ArrayList alertIdList = TPCEventDBAccessor.getAlertIDsByResource(resourceType, resourceId, alertCondition);

			short tmpResourceType = -1;
			int tmpResourceId = -1;

			String fabricId = (String) snmpValues.get("fabricId");

			if(fabricId != null && !fabricId.equals("")){
				tmpResourceId = Integer.parseInt(fabricId);
				tmpResourceType = 114;
				alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType,tmpResourceId, alertCondition));
			}

			tmpResourceType = 114;
			alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType,-1, alertCondition));

			tmpResourceType = 127;
			alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType,-1, alertCondition));

			int alertId = TPCEventDBAccessor.getFirstIDFromArrayList(alertIdList);
			
			if(alertId > 0){

				AlertDefinition alertDef = new AlertDefinition();
				alertDef.aldAlertID = alertId;
				alertDef.aldProductID = 0;

				int serverType = 1;
				int computerId = TPCEventDBAccessor.getComputerId(serverType);

				int trapType = 101;

				if (newState == 1)
					trapType = 114;

				int[] enterprise = MIBConstants.BTAsanRegionEvent;
				int varBindOIDs[][] = MIBConstants.sanRegionVarBindOIDs;

				Hashtable snmpTable = new Hashtable();
				Hashtable tecTable = new Hashtable();

				String eventType = newState == 0 ? 
								"TPC_MISSING_DEVICE_EVENT" : "TPC_NORMAL_DEVICE_EVENT";

				snmpValues.put("eventType", eventType);
				tecValues.put("eventType", eventType);

				for(int i = 0; i < varBindOIDs.length; i++){

					String value = getSRValue(i, snmpValues);

					if(value == null)
						value = "";

					snmpTable.put(varBindOIDs[i], value);
				}

				String tecClass = "SANRegionEvent";

				for(int i = 0; i < srTecSlotNames.length; i++)
				{
					String value = (String) tecValues.get(srTecSlotNames[i]);

					if(value == null)
						value = "";

					tecTable.put(srTecSlotNames[i], value);
				}

				String severity = newState == 0 ? 
						"WARNING" : "HARMLESS";

				addCommonTecAttributes(tecTable, severity);

				String msgId = null;
				boolean isActive = false;

				if(snmpValues.get("active") != null && ((String) snmpValues.get("active")).equalsIgnoreCase("1"))
					isActive = true;

				if(newState == 0){

					if(isActive)
						msgId = "ALR4097I";
					else
						msgId = "ALR4082I";
				}
				else{

					if(isActive)
						msgId = "ALR4098I";
					else
						msgId = "ALR4083I";
				}

				Object[] msgValues = null;

				String toObjectName = (String) snmpValues.get("toObjectName");

				if(toObjectName == null)
					toObjectName = "";

				String zoneName = (String) snmpValues.get("zoneName");

				if(zoneName == null)
					zoneName = "";

				String sanName = (String) snmpValues.get("SANName");

				if(sanName == null)
					sanName = "";

				msgValues = new Object[]{
						toObjectName, 
						zoneName, 
						sanName.trim()
				};

				TPCEvent.AlertTopLevelType tempTopLevelType = TPCEvent.AlertTopLevelType.FABRIC;
				TPCEvent.AlertCat tempAlertCategory = TPCEvent.AlertCat.FABRIC;

			    // Same FABRIC fallback as above; here fabricId exists only if the zone's fabric or
			    // zone data supplied it.
			    if ( (topLvlType.getId() != tempTopLevelType.getId()) || (topLvlId == 0) || (alertCat.getId() != tempAlertCategory.getId()) ) {
			      topLvlType = tempTopLevelType;
			      topLvlId = Integer.parseInt(snmpValues.get("fabricId").toString());
			      alertCat = tempAlertCategory;
			    }

			    alert = new FabricAlert(
						computerId, 
						resourceId, 
						resourceType, 
						alertDef, 
						enterprise, 
						trapType, 
						snmpTable, 
						tecClass, 
						tecTable, 
						msgId, 
						msgValues,
						zoneName,
						topLvlType,
						topLvlId,
						alertCat
			    );

			    alert.setAdditionalInfo( id, 522 );

				alert = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert, alertIdList);
			}
			else{
				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "No AlertDefinition defined for device: "+deviceType+deviceId);
				}
			}
		}
		else{
			throw new AlertCreationException("No data found in db for device: "+deviceType+deviceId);
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return alert;
	}

	/**
	 * Fills snmpValues and tecValues for the link from attributeMap, falling back to the database
	 * for a zone or member the map lacks. Map keys are a prefix plus an id: deviceId 42 with
	 * ZONE_ID 7 and ZONE_MEMBER_ID 9 reads zone2member42, then zone7, then zonemember9. Returns
	 * false when the link entry or its ZONE_ID is absent, or when a lookup fails.
	 */
	private boolean getZone2MemberData(String deviceId, Hashtable snmpValues, Hashtable tecValues, HashMap attributeMap){
	    
	    boolean retrieveOK = false;
	    
	    HashMap tempMap = null;
		tempMap = (HashMap) attributeMap.get("zone2member"+deviceId);
	    
		Hashtable fromValues = new Hashtable();
		Hashtable toValues = new Hashtable();
		// Receives the second output table of the database accessors; this method never reads it.
		Hashtable dummyValues = new Hashtable();

	    if(tempMap != null){
	    	
		    String zone_id = (String) tempMap.get("ZONE_ID");
		    String member_id = (String) tempMap.get("ZONE_MEMBER_ID");
		    
		    if(zone_id != null){
		    		HashMap zoneMap = (HashMap) attributeMap.get("zone"+zone_id);
		        if(zoneMap != null){
			        fromValues.put("uniqueId", zone_id);
			        fromValues.put("entityName", getValue(zoneMap, "ZONE_NAME"));
			        fromValues.put("zoneName", getValue(zoneMap, "ZONE_NAME"));
			        fromValues.put("active", getValue(zoneMap, "ACTIVE"));
			        fromValues.put("label", getValue(zoneMap, "ZONE_NAME"));
			        fromValues.put("entityType", "zone");
			        fromValues.put("type", getValue(zoneMap, "ZONE_TYPE"));
			        TPCEventDBAccessor.setSelfAsHLD(fromValues);
		        	String fabricWWN = getValue(zoneMap, "FABRIC_WWN");
		        	// getValue turns a missing FABRIC_WWN into an empty string, which still goes
		        	// to getFabricDataFromFabricWWN; its boolean result alone decides success for
		        	// a zone found in the map.
		        	if(fabricWWN != null && TPCEventDBAccessor.getFabricDataFromFabricWWN(fromValues, fabricWWN))
		        			retrieveOK = true;
		        	else
		        		retrieveOK = false;
		        }
		        else{
		        	// A zone absent from the map is loaded from the database by id instead.
		        	if(TPCEventDBAccessor.getZoneData(zone_id, fromValues, dummyValues))
		        		retrieveOK = true;
		        	else
		        		retrieveOK = false;
		        }
		    }
		    
		    // The member step runs only after the zone step succeeded. A null member id leaves
		    // toValues empty, so the to keys below are simply not set.
		    if(retrieveOK && member_id != null){
		        		HashMap memberMap = (HashMap) attributeMap.get("zonemember"+member_id);
		        if(memberMap != null){
			        toValues.put("uniqueId", member_id);
			        toValues.put("entityName", getValue(memberMap, "MEMBER_NAME"));
			        // Members get an empty active value; only the zone record reads ACTIVE.
			        toValues.put("active", "");
			        toValues.put("label", getValue(memberMap, "MEMBER_NAME"));
			        toValues.put("entityType", "zonemember");
			        toValues.put("type", getValue(memberMap, "TYPE"));
			        TPCEventDBAccessor.setSelfAsHLD(toValues);
			        	retrieveOK = true;
		        }
		        else{
		        		if(TPCEventDBAccessor.getZoneMemberData(member_id, toValues, dummyValues))
		        			retrieveOK = true;
		        		else
		        			retrieveOK = false;
		        }
		        	
		    }
		    
		    // Builds the link's own record: fixed identity fields first, then zone values under
		    // zone and from keys, then member values under to keys.
		    if(retrieveOK){
		        snmpValues.put("uniqueId",deviceId);
		        snmpValues.put("entityName", "");
		        snmpValues.put("label", "");
		        snmpValues.put("entityType", "zone2member");
		        snmpValues.put("type", "");
		        snmpValues.put("state", "");
		        
		        // zoneId is the zone's uniqueId, which getResourceId later parses as the alert's
		        // resource id.
		        putIfPresent(snmpValues, "zoneId",fromValues.get("uniqueId"));
				putIfPresent(snmpValues, "zoneName", fromValues.get("zoneName"));
		        putIfPresent(snmpValues, "fromObjectUniqueId", fromValues.get("uniqueId"));
		        putIfPresent(snmpValues, "fromObjectLabel", fromValues.get("label"));
		        putIfPresent(snmpValues, "fromObjectType", fromValues.get("entityType"));
		        putIfPresent(snmpValues, "fromObjectName", fromValues.get("entityName"));
		        putIfPresent(snmpValues, "fromObjectHLDUniqueId", fromValues.get("HLDUniqueId"));
		        putIfPresent(snmpValues, "fromObjectHLDType", fromValues.get("HLDType"));
		        putIfPresent(snmpValues, "fromObjectHLDLabel", fromValues.get("HLDLabel"));
		        
		        putIfPresent(snmpValues, "fromHighLevelDevice", fromValues.get("highLevelDevice"));
		        
		        putIfPresent(snmpValues, "toObjectUniqueId", toValues.get("uniqueId"));
		        putIfPresent(snmpValues, "toObjectLabel", toValues.get("label"));
		        putIfPresent(snmpValues, "toObjectType", toValues.get("entityType"));
		        putIfPresent(snmpValues, "toObjectName", toValues.get("entityName"));
		        putIfPresent(snmpValues, "toObjectHLDUniqueId", toValues.get("HLDUniqueId"));
		        putIfPresent(snmpValues, "toObjectHLDType", toValues.get("HLDType"));
		        putIfPresent(snmpValues, "toObjectHLDLabel", toValues.get("HLDLabel"));
		        
		        putIfPresent(snmpValues, "toHighLevelDevice", toValues.get("highLevelDevice"));
		        // SANName and fabricId are taken from the zone side only; the member values never
		        // supply them.
		        putIfPresent(snmpValues, "SANName",fromValues.get("SANName"));
				putIfPresent(snmpValues, "fabricId",fromValues.get("fabricId"));
		        
		        // tecValues receives the same mappings as snmpValues; later puts into either table
		        // do not affect the other.
		        tecValues.putAll(snmpValues);
		        
		        retrieveOK = true;
		    }
	    }//end of if(tempMap != null)
	    
		return retrieveOK;
	}

	/**
	 * Returns the value's string form, or an empty string for an absent key or null value, so
	 * callers can store the result in a Hashtable.
	 */
	private String getValue(HashMap attributeMap, String valueKey){	 
		Object value = null;
		value = attributeMap.get(valueKey);

		if (value == null)
			return "";

		return value.toString();
	}

	/**
	 * Skips null values and leaves any existing entry for the key unchanged, because Hashtable.put
	 * throws NullPointerException on a null value.
	 */
	private void putIfPresent(Hashtable table, String key, Object value){
		if (value != null)
			table.put(key, value);
	}
}
