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

/**
 * This class handles the population of zone alert.
 */

public class ZoneAlertPopulator implements IPopulator {

    /**
     * Prefixed to the device id in trace text and exception messages, and used as the key prefix
     * for attributeMap lookups, e.g. "zone" + "42" gives "zone42".
     */
    public static final String deviceType = "zone";
    
    private static ILogger msgLogger = null; 
    private static ILogger traceLogger = null;
	static final String className = ZoneAlertPopulator.class.getName();
	
	/**
	 * Each construction overwrites the shared static loggers with the factory's current ones, so
	 * the factory loggers must be set first. traceLogger is called without a null check in every
	 * populate method.
	 */
	public ZoneAlertPopulator(){
		msgLogger = EventCorrelatorFactory.msgLogger;
		traceLogger = EventCorrelatorFactory.traceLogger;
	}

	/**
	 * create an Alert Object for new device
	 * 
	 * @param     id  unique ID of the device
	 * @return    Alert an Alert Object
	 */
	public Alert populateNew(
			String id,
			TPCEvent.AlertTopLevelType topLvlType,
			int                        topLvlId,
			TPCEvent.AlertCat          alertCat) throws AlertCreationException{
		final String methodName = "populateNew";
		
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, deviceType + id);
		}
        
		
		Alert alert = null;
		Hashtable snmpValues = new Hashtable();
		Hashtable tecValues = new Hashtable();
		String deviceId = id;
		// Fills snmpValues and tecValues for the zone. When no row is found, the method throws
		// instead of returning null.
		if (TPCEventDBAccessor.getZoneData(deviceId, snmpValues, tecValues)){
			
			// get ALDAlertID
	        final String eventType = "TPC_NEW_DEVICE_EVENT";
	        short resourceType = determineResourceType();
	        // The id must be a decimal integer, or parseInt throws NumberFormatException before
	        // any alert is built.
	        int resourceID = Integer.parseInt(id);
	        short alertCondition = determineAlertCondition(eventType);
	        // Alert definitions are gathered from the most specific to the most general: this
	        // zone, then its fabric, then any fabric, then any zone. The first id in the list
	        // decides the definition, and the whole list is later used to build the alert chain.
	        ArrayList alertIDList = TPCEventDBAccessor.getAlertIDsByResource(resourceType, resourceID, alertCondition);
	        
	        short tmpResourceType = -1;
	        int tmpResourceID = -1;
	        final short RESOURCE_TYPE_UNKNOWN = -1;
			
	        String fabricId = (String)snmpValues.get("fabricId");
	        // A missing or empty fabricId skips the fabric-specific query. tmpResourceID then
	        // stays at -1.
	        if(fabricId != null && !fabricId.equals("")){
		    	tmpResourceID = Integer.parseInt(fabricId);
		    	tmpResourceType = 114;
		    	alertIDList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, tmpResourceID, alertCondition));
	        }

	        // check if there are Alert definitions defined for any fabric
	        tmpResourceType = 114;
	        // -1 as the resource id stands for "any resource of this type". It is left unchanged
	        // for the "any zone" query that follows.
	        tmpResourceID = RESOURCE_TYPE_UNKNOWN;
	        alertIDList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, tmpResourceID, alertCondition));
	        
	        // use device type, check if there are alert definitions defined for any zone 
	        tmpResourceType = determineResourceType();
	        alertIDList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, tmpResourceID, alertCondition));
	        
	        int alertId = TPCEventDBAccessor.getFirstIDFromArrayList(alertIDList);
	        
			// Without a positive definition id no alert is built, and the method returns null
			// rather than throwing.
			if (alertId > 0) {
	        
		        // creating Alert object
		        AlertDefinition alertDef = new AlertDefinition();
		        alertDef.aldAlertID = alertId;
		        alertDef.aldProductID = 0;
		        
		        int serverType = 1;
		        int computerID = TPCEventDBAccessor.getComputerId(serverType);
		        
		        // set trapType to "New Device Addition Event" by default
		        int trapType = 104;
		        
		        // SNMP related
		        int[] enterprise;
		        int[][] varBindOIDs;
		        Hashtable varBindHashtable = new Hashtable();
		        
		        // TEC related
		        Hashtable tecSlotHashtable = new Hashtable();
		        
				// SNMP related
				enterprise = MIBConstants.BTAsanRegionEvent;
				varBindOIDs = MIBConstants.sanRegionVarBindOIDs;
				
				// TEC related		
				String tecClass = "SANRegionEvent";
				
				// set eventType values to hashtable
				String tmpEventType = "TPC_NEW_DEVICE_EVENT";
				// Stored before the varbind and TEC slot loops so that both copies carry the event
				// type.
				snmpValues.put("eventType", tmpEventType);
				tecValues.put("eventType", tmpEventType);

				// SNMP related
				for (int i = 0; i < varBindOIDs.length; ++i) {
					String val = getSRValue(i, snmpValues);
					if (val == null)
						val = "";
					// Hashtable rejects null values, so every missing attribute becomes an empty
					// string.
					varBindHashtable.put(varBindOIDs[i], val);
				}

				// TEC related
				for (int i = 0; i < srTecSlotNames.length; ++i) {
					String val = (String) tecValues.get(srTecSlotNames[i]);
					if (val == null)
						val = "";
					tecSlotHashtable.put(srTecSlotNames[i], val);
				}
				
				String severity = "HARMLESS";
				this.addCommonTecAttributes(tecSlotHashtable, severity);

				// set message ID
				String messageId = "ALR4051I"; // New Device Addition Event
				
				// check 'active' status here
				if (snmpValues.get("active") != null &&
						((String) snmpValues.get("active")).equalsIgnoreCase("1")) {
					// The active-topology message replaces the default only when "active" is
					// exactly "1", ignoring case.
					messageId = "ALR4091I"; // Active Topology New Device Addition Event
				}
				
				// set msgValues[]
				Object[] msgValues = null;
				String SANName = (String)snmpValues.get("SANName");
				if (SANName == null)
					SANName = "";
				String deviceLabel = (String) snmpValues
						.get("label");
				if (deviceLabel == null)
					deviceLabel = "";
				msgValues = new Object[]{deviceLabel, SANName};
				
				//This part is to create a the most top level FabricAlert. 
				//	Since there is only one level event,set top Level and Alert Category to the most top level. 
				TPCEvent.AlertTopLevelType tempTopLevelType = TPCEvent.AlertTopLevelType.FABRIC;
				TPCEvent.AlertCat tempAlertCategory = TPCEvent.AlertCat.FABRIC;
				// The caller's top level and category are kept only when both are already FABRIC
				// and topLvlId is nonzero. Otherwise they are reset to the zone's fabric. That
				// reset needs fabricId to be present and numeric, or toString/parseInt throws.
				if((topLvlType.getId() != tempTopLevelType.getId()) || (topLvlId ==0) || (alertCat.getId() != tempAlertCategory.getId())){
					topLvlType = tempTopLevelType;
					topLvlId = Integer.parseInt(snmpValues.get("fabricId").toString()) ;
					alertCat = tempAlertCategory;
				}
				alert = new FabricAlert(computerID, resourceID, resourceType, alertDef,
						enterprise, trapType, varBindHashtable, tecClass, tecSlotHashtable,
						messageId, msgValues, deviceLabel,
						topLvlType,
						topLvlId,
						alertCat);
				//Formatting additionalInfo strings - additionalInfo + idValue + idType
				alert.setAdditionalInfo(id, 522);
				
				// The chain built from the first alert must itself be a FabricAlert, or this cast
				// throws ClassCastException.
				alert = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert, alertIDList);
	            
			} else {
			    if (traceLogger.isLogging()) {
			        traceLogger.text(IRecordType.TYPE_INFO,
			                this,
			                methodName,
			                "No AlertDefinition defined in db for new device: " + deviceType + deviceId);
			    }
			}
		} else {
			throw new AlertCreationException("No data found in db for new device: " + deviceType + deviceId);
		}
		
		
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return alert;
	}
	
	/**
	 * create an Alert Object for missing device
	 * 
	 * @param     id        unique ID of the device
	 * @param     newState  new state of the device
	 * @param     oldState  old state of the device
	 * @return    Alert     an Alert Object
	 */
	public Alert populateStateChange(
			String id,
			int newState,
			int oldState,
			TPCEvent.AlertTopLevelType topLvlType,
			int                        topLvlId,
			TPCEvent.AlertCat          alertCat) throws AlertCreationException{
		final String methodName = "populateStateChange";

		
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, deviceType + id);
		}

		Alert alert = null;
		Hashtable snmpValues = new Hashtable();
		Hashtable tecValues = new Hashtable();
		String deviceId = id;
		// Same flow as populateNew, but it uses the state-change alert condition and
		// state-dependent trap, severity and message.
		if (TPCEventDBAccessor.getZoneData(deviceId, snmpValues, tecValues)){
			
			// get ALDAlertID
	        final String eventType = "TPC_DEVICE_STATE_CHANGE_EVENT";
	        short resourceType = determineResourceType();
	        int resourceID = Integer.parseInt(id);
	        short alertCondition = determineAlertCondition(eventType);
	        
	        // The lookup order is zone, its fabric, any fabric, then any zone. The first id found
	        // wins.
	        ArrayList alertIDList = TPCEventDBAccessor.getAlertIDsByResource(resourceType, resourceID, alertCondition);
	        
	        
	        short tmpResourceType = -1;
	        int tmpResourceID = -1;
	        final short RESOURCE_TYPE_UNKNOWN = -1;
			
	        String fabricId = (String)snmpValues.get("fabricId");
	        if(fabricId != null && !fabricId.equals("")){
		    	tmpResourceID = Integer.parseInt(fabricId);
		    	tmpResourceType = 114;
		    	alertIDList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, tmpResourceID, alertCondition));
	        }

	        // check if there are Alert definitions defined for any fabric
	        tmpResourceType = 114;
	        tmpResourceID = RESOURCE_TYPE_UNKNOWN;
	        alertIDList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, tmpResourceID, alertCondition));
	        
	        tmpResourceType = determineResourceType();
	        alertIDList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, tmpResourceID, alertCondition));
	        
            
	        int alertId = TPCEventDBAccessor.getFirstIDFromArrayList(alertIDList);
	        
			if (alertId > 0) {
	        
		        // creating Alert object
		        AlertDefinition alertDef = new AlertDefinition();
		        alertDef.aldAlertID = alertId;
		        alertDef.aldProductID = 0;
		        
		        int serverType = 1;
		        int computerID = TPCEventDBAccessor.getComputerId(serverType);
		        
		        // set trapType to "Device Missing Event" by default
		        int trapType = 101;
		        String newOperStatus = "Missing";
		        // Only 1 selects the normal trap. Every other value, including 0, keeps trap 101
		        // and "Missing".
		        if ( newState == 1 ) {
		        	// new state is TPC_DEVICE_STATE_NORMAL
		        	trapType = 112;
		        	newOperStatus = "Normal";
		        }
		        
		        // SNMP related
		        int[] enterprise;
		        int[][] varBindOIDs;
		        Hashtable varBindHashtable = new Hashtable();
		        
		        // TEC related
		        Hashtable tecSlotHashtable = new Hashtable();
		        
				// SNMP related
				enterprise = MIBConstants.BTAsanRegionEvent;
				varBindOIDs = MIBConstants.sanRegionVarBindOIDs;
				
				// TEC related		
				String tecClass = "SANRegionEvent";
				
				// set eventType values to hashtable
				String tmpEventType = newState == 0 ? "TPC_MISSING_DEVICE_EVENT" : "TPC_NORMAL_DEVICE_EVENT";
				snmpValues.put("eventType", tmpEventType);
				tecValues.put("eventType", tmpEventType);


				// SNMP related
				for (int i = 0; i < varBindOIDs.length; ++i) {
					String val = this.getSRValue(i, snmpValues);
					if (val == null)
						val = "";
					varBindHashtable.put(varBindOIDs[i], val);
				}

				// TEC related
				for (int i = 0; i < srTecSlotNames.length; ++i) {
					String val = (String) tecValues.get(srTecSlotNames[i]);
					if (val == null)
						val = "";
					tecSlotHashtable.put(srTecSlotNames[i], val);
				}
				
				String severity = newState == 0 ? "CRITICAL" : 
					"HARMLESS";
				this.addCommonTecAttributes(tecSlotHashtable, severity);

				// set message ID
				boolean isActive = false;
				
				// check 'active' status here
				if (snmpValues.get("active") != null &&
						((String) snmpValues.get("active")).equalsIgnoreCase("1")) {
					isActive = true;
				}
				
				
				String messageId = null;
				// The four message ids come from two choices: missing versus normal, and active
				// versus reported topology.
				if (newState == 0) {
					// new state is missing
					if (isActive) {
						messageId = "ALR4090W"; // Active Topology Fault Device Event
					}else{
						messageId = "ALR4052W"; // Reported Topology Fault Device Event 
					}
				}else {
					// new state is normal
					if (isActive) {
						messageId = "ALR4094I"; // Active Topology Fault Repair Device Event
					}else{
						messageId = "ALR4053I"; // Reported Topology Fault Repair Device Event 
					}
				}
				
				// set msgValues[]
				Object[] msgValues = null;
				String SANName = (String)snmpValues.get("SANName");
				if (SANName == null)
					SANName = "";
				String deviceLabel = (String) snmpValues
						.get("label");
				if (deviceLabel == null)
					deviceLabel = "";
				msgValues = new Object[]{deviceLabel, SANName};
				
				//This part is to create a the most top level FabricAlert. 
				//	Since there is only one level event,set top Level and Alert Category to the most top level. 
				TPCEvent.AlertTopLevelType tempTopLevelType = TPCEvent.AlertTopLevelType.FABRIC;
				TPCEvent.AlertCat tempAlertCategory = TPCEvent.AlertCat.FABRIC;
				// FABRIC top level and category are forced unless the caller already supplied them
				// with a nonzero id. fabricId must then be numeric.
				if((topLvlType.getId() != tempTopLevelType.getId()) || (topLvlId ==0) || (alertCat.getId() != tempAlertCategory.getId())){
					topLvlType = tempTopLevelType;
					topLvlId = Integer.parseInt(snmpValues.get("fabricId").toString()) ;
					alertCat = tempAlertCategory;
				}
				alert = new FabricAlert(computerID, resourceID, resourceType, alertDef,
						enterprise, trapType, varBindHashtable, tecClass, tecSlotHashtable,
						messageId, msgValues, deviceLabel,
						topLvlType,
						topLvlId,
						alertCat);
				//Formatting additionalInfo strings - additionalInfo + idValue + idType
				alert.setAdditionalInfo(id, 522);
				
				alert = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert, alertIDList);
	            
			} else {
			    if (traceLogger.isLogging()) {
			        traceLogger.text(IRecordType.TYPE_INFO,
			                this,
			                methodName,
			                "No AlertDefinition defined in db for changed device: " + deviceType + deviceId);
			    }
			}
		} else {
			throw new AlertCreationException("No data found in db for changed device: " + deviceType + deviceId);
		}
		
		
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return alert;
	}
	
	/**
	 * This zone populator never builds an alert for property changes and always returns null.
	 */
	public Alert populatePropertyChange(
			String id, 
			Hashtable oldValues,
			Hashtable newValues, 
			TPCEvent.AlertTopLevelType topLvlType, 
			int topLvlId,
			TPCEvent.AlertCat alertCat) throws AlertCreationException{
		Alert alert = null;
		
		return alert;
	}

	/**
	 * This zone populator never builds an alert for operational status changes and always returns
	 * null.
	 */
	public Alert populateOperationalStatusChange(String id,
			int oldOperationalStatus, int newOperationalStatus, TPCEvent.AlertTopLevelType topLvlType, 
			int topLvlId,
			TPCEvent.AlertCat alertCat) {
		Alert alert = null;	

		return alert;
	}	



	/**
	 * Determine alert condition based on the given event type
	 * @return short Alert condition
	 * @param eventType event type
     */
	private  short determineAlertCondition(String eventType) {
		// Only the new-device event maps to 104. Every other event type, including unknown ones,
		// maps to 118.
		if (eventType.equals("TPC_NEW_DEVICE_EVENT")) {
			return 104;
		} else {
			return 118;
		}
	}
    
    /**
     * Used both for the zone's own lookup and for the "any zone" lookup with id -1.
     */
    private  short determineResourceType() {
		return 127;
    }

	/**
	 * Adds hostname, origin and severity to the TEC slots. When these keys share names with
	 * entries copied from tecValues, these values win because they are put last.
	 */
	private  void addCommonTecAttributes(Hashtable tecTable, String severty) {
		
		// set host name and origin
		String origin = "";
		String hostname = "";
		try {
			// origin is the local IP address, and hostname is the reverse lookup of that address.
			// If the local host cannot be resolved, both stay empty. If only the reverse step
			// fails, origin keeps the address. Either way the Hashtable still gets non-null
			// values.
			origin = InetAddress.getLocalHost().getHostAddress();
			hostname = InetAddress.getByName(origin).getHostName();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		tecTable.put("hostname", hostname);
		tecTable.put("origin", origin);
		tecTable.put("severity", severty);
	}
	
	/**
	 * This method is to encapsulate the processing of the SAN Region attributes and return
	 * a value for a SAN Region attribute
	 * 
	 * @param index int the value of the index of the array
	 * @param values Hashtable the values retrieve from the DB
	 * 
	 * @return String
	 */
	private String getSRValue(int index, Hashtable values) {
		// For the "description" attribute the name itself is returned as the value rather than
		// anything read from the table.
		if (srVarNames[index].equals("description")) {
			return srVarNames[index];
		}
		else if (peVarNames[index].equals("messageId")) {
			// messageID is not necessarily equal to AlertStart.
			return srVarNames[index];	
		} else {
			// May return null when the key is absent. Callers replace null with an empty string.
			return (String) values.get(srVarNames[index]);
		}
	}

	
	/**
	 * create an Alert Object for missing device
	 * 
	 * @param     id        unique ID of the device
	 * @param     newState  new state of the device
	 * @param     oldState  old state of the device
	 * @param     attributeMap attribute map values
	 * @return    Alert     an Alert Object
	 */
	public Alert populateStateChange(
			String id,
			int newState,
			int oldState,
			HashMap attributeMap,
			TPCEvent.AlertTopLevelType topLvlType,
			int                        topLvlId,
			TPCEvent.AlertCat          alertCat) throws AlertCreationException{
		final String methodName = "populateStateChange";

		
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, deviceType + id);
		}

		Alert alert = null;
		Hashtable snmpValues = new Hashtable();
		Hashtable tecValues = new Hashtable();
		String deviceId = id;
		// A false result, whether from a missing map entry or a failed fabric lookup, makes this
		// method throw AlertCreationException.
		if (getZoneData(deviceId, snmpValues, tecValues, attributeMap)){
			
			// get ALDAlertID
	        final String eventType = "TPC_DEVICE_STATE_CHANGE_EVENT";
	        short resourceType = determineResourceType();
	        int resourceID = Integer.parseInt(id);
	        short alertCondition = determineAlertCondition(eventType);
	        
	        // Definition lookup order is zone, its fabric, any fabric, then any zone. The first id
	        // found wins.
	        ArrayList alertIDList = TPCEventDBAccessor.getAlertIDsByResource(resourceType, resourceID, alertCondition);
	        
	        
	        short tmpResourceType = -1;
	        int tmpResourceID = -1;
	        final short RESOURCE_TYPE_UNKNOWN = -1;
			
	        String fabricId = (String)snmpValues.get("fabricId");
	        if(fabricId != null && !fabricId.equals("")){
		    	tmpResourceID = Integer.parseInt(fabricId);
		    	tmpResourceType = 114;
		    	alertIDList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, tmpResourceID, alertCondition));
	        }

	        // check if there are Alert definitions defined for any fabric
	        tmpResourceType = 114;
	        tmpResourceID = RESOURCE_TYPE_UNKNOWN;
	        alertIDList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, tmpResourceID, alertCondition));
	        
	        tmpResourceType = determineResourceType();
	        alertIDList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, tmpResourceID, alertCondition));
	        
            
	        int alertId = TPCEventDBAccessor.getFirstIDFromArrayList(alertIDList);
	        
			if (alertId > 0) {
	        
		        // creating Alert object
		        AlertDefinition alertDef = new AlertDefinition();
		        alertDef.aldAlertID = alertId;
		        alertDef.aldProductID = 0;
		        
		        int serverType = 1;
		        int computerID = TPCEventDBAccessor.getComputerId(serverType);
		        
		        // set trapType to "Device Missing Event" by default
		        int trapType = 101;
		        String newOperStatus = "Missing";
		        // Any newState other than 1 keeps the missing trap type.
		        if ( newState == 1 ) {
		        	// new state is TPC_DEVICE_STATE_NORMAL
		        	trapType = 112;
		        	newOperStatus = "Normal";
		        }
		        
		        // SNMP related
		        int[] enterprise;
		        int[][] varBindOIDs;
		        Hashtable varBindHashtable = new Hashtable();
		        
		        // TEC related
		        Hashtable tecSlotHashtable = new Hashtable();
		        
				// SNMP related
				enterprise = MIBConstants.BTAsanRegionEvent;
				varBindOIDs = MIBConstants.sanRegionVarBindOIDs;
				
				// TEC related		
				String tecClass = "SANRegionEvent";
				
				// set eventType values to hashtable
				
				String tmpEventType = newState == 0 ? "TPC_MISSING_DEVICE_EVENT" : "TPC_NORMAL_DEVICE_EVENT";
				snmpValues.put("eventType", tmpEventType);
				tecValues.put("eventType", tmpEventType);


				// SNMP related
				for (int i = 0; i < varBindOIDs.length; ++i) {
					String val = this.getSRValue(i, snmpValues);
					if (val == null)
						val = "";
					varBindHashtable.put(varBindOIDs[i], val);
				}

				// TEC related
				for (int i = 0; i < srTecSlotNames.length; ++i) {
					String val = (String) tecValues.get(srTecSlotNames[i]);
					if (val == null)
						val = "";
					tecSlotHashtable.put(srTecSlotNames[i], val);
				}
				
				String severity = newState == 0 ? "CRITICAL" : 
					"HARMLESS";
				this.addCommonTecAttributes(tecSlotHashtable, severity);

				// set message ID
				boolean isActive = false;
				
				
				// check 'active' status here
				if (snmpValues.get("active") != null &&
						((String) snmpValues.get("active")).equalsIgnoreCase("1")) {
					isActive = true;
				}
				
				
				String messageId = null;
				if (newState == 0) {
					// new state is missing
					if (isActive) {
						messageId = "ALR4090W"; // Active Topology Fault Device Event
					}else{
						messageId = "ALR4052W"; // Reported Topology Fault Device Event 
					}
				}else {
					// new state is normal
					if (isActive) {
						messageId = "ALR4094I"; // Active Topology Fault Repair Device Event
					}else{
						messageId = "ALR4053I"; // Reported Topology Fault Repair Device Event 
					}
				}
				
				// set msgValues[]
				Object[] msgValues = null;
				String SANName = (String)snmpValues.get("SANName");
				if (SANName == null)
					SANName = "";
				String deviceLabel = (String) snmpValues
						.get("label");
				if (deviceLabel == null)
					deviceLabel = "";
				msgValues = new Object[]{deviceLabel, SANName};
				
				//This part is to create a the most top level FabricAlert. 
				//	Since there is only one level event,set top Level and Alert Category to the most top level. 
				TPCEvent.AlertTopLevelType tempTopLevelType = TPCEvent.AlertTopLevelType.FABRIC;
				TPCEvent.AlertCat tempAlertCategory = TPCEvent.AlertCat.FABRIC;
				// FABRIC top level and category are forced unless already supplied with a nonzero
				// id. fabricId must then be present and numeric.
				if((topLvlType.getId() != tempTopLevelType.getId()) || (topLvlId ==0) || (alertCat.getId() != tempAlertCategory.getId())){
					topLvlType = tempTopLevelType;
					topLvlId = Integer.parseInt(snmpValues.get("fabricId").toString()) ;
					alertCat = tempAlertCategory;
				}
				alert = new FabricAlert(computerID, resourceID, resourceType, alertDef,
						enterprise, trapType, varBindHashtable, tecClass, tecSlotHashtable,
						messageId, msgValues, deviceLabel,
						topLvlType,
						topLvlId,
						alertCat);
				//Formatting additionalInfo strings - additionalInfo + idValue + idType
				alert.setAdditionalInfo(id, 522);
				
				alert = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert, alertIDList);
	            
			} else {
			    if (traceLogger.isLogging()) {
			        traceLogger.text(IRecordType.TYPE_INFO,
			                this,
			                methodName,
			                "No AlertDefinition defined in db for changed device: " + deviceType + deviceId);
			    }
			}
		} 
		else {
			throw new AlertCreationException("No data found in db for changed device: " + deviceType + deviceId);
		}
		
		
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return alert;
	}
	
	/**
	 * Builds snmpValues from the attribute entry keyed "zone" + deviceId. It returns true only
	 * when that entry exists and the fabric data for its FABRIC_WWN is found. On false, snmpValues
	 * may already hold the zone fields.
	 */
	private boolean getZoneData(String deviceId, Hashtable snmpValues, Hashtable tecValues,
			HashMap attributeMap) {
		boolean retrieveOK = false;
		HashMap tempMap = null;
		
		tempMap = (HashMap) attributeMap.get(deviceType + deviceId);
		
		if (tempMap != null) {
			/** get HLD fields **/
			snmpValues.put("uniqueId", deviceId);
			// entityName, zoneName and label all take ZONE_NAME, so the label used in messages is
			// the zone name.
			snmpValues.put("entityName", getValue(tempMap, "ZONE_NAME"));
			
			snmpValues.put("zoneName", getValue(tempMap, "ZONE_NAME"));
			snmpValues.put("active", getValue(tempMap, "ACTIVE"));
			snmpValues.put("label", getValue(tempMap, "ZONE_NAME"));
			snmpValues.put("entityType", deviceType);
			snmpValues.put("type", getValue(tempMap, "ZONE_TYPE"));
			

			// Must run after the zone fields above are in place and before the fabric data is
			// merged in.
			TPCEventDBAccessor.setSelfAsHLD(snmpValues);

			/** get fabric data **/
			String fabricWWN = getValue(tempMap, "FABRIC_WWN");

			if ((fabricWWN != null) &&
					TPCEventDBAccessor.getFabricDataFromFabricWWN(snmpValues, fabricWWN)) {
				// The copy is taken only after the fabric data is merged, so tecValues holds every
				// zone and fabric field. Later changes to snmpValues are not reflected here.
				tecValues.putAll(snmpValues);
				retrieveOK = true;
			}
		}
		return retrieveOK;
	}

	/**
	 * Never returns null. A missing key yields "", so these values can go straight into a
	 * Hashtable.
	 */
	private String getValue(HashMap attributeMap, String valueKey) {
		Object value = null;

		value = attributeMap.get(valueKey);
		
		if (value == null) {
			return "";
		} else {
			return value.toString();
		}
	}

}
