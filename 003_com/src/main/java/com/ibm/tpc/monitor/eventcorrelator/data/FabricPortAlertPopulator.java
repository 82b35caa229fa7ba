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
import java.util.List;

/**
 * This class is used to generate alerts for port levels.   
 * 
 */
public class FabricPortAlertPopulator implements IPopulator{
	
	/**
	 * This string is also compared against HLDType to detect a port with no owning device, so
	 * changing it changes alert routing.
	 */
	public static final String deviceType = "port";
	private static ILogger msgLogger = null;
	private static ILogger traceLogger = null;
    final static String className = FabricPortAlertPopulator.class.getName();
	private static final int onlineCIMOpStatus = 524292;
	
	/**
	 * The loggers are static but assigned on every construction. The factory loggers must exist
	 * before the first populate call, otherwise the isLogging checks throw.
	 */
	public FabricPortAlertPopulator() {
		msgLogger = EventCorrelatorFactory.msgLogger;
		traceLogger = EventCorrelatorFactory.traceLogger;
	}

	public Alert populateNew(String id, TPCEvent.AlertTopLevelType topLvlType, int topLvlId,  TPCEvent.AlertCat alertCat) throws AlertCreationException {
		String methodName = "populateNew";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, deviceType + id);

		Alert alert = null;
		Hashtable snmpValues = new Hashtable();
		Hashtable tecValues = new Hashtable();
		if (!TPCEventDBAccessor.getPortData(id, snmpValues, tecValues)) {
			throw new AlertCreationException("No data found in db for device: " + deviceType + id);
		} 

		// Both keys must be present after getPortData. A missing value gives a
		// NullPointerException here, before any alert work begins.
		String hldType = ((String)snmpValues.get("HLDType")).trim();
		String hldId = ((String)snmpValues.get("HLDUniqueId")).trim();
		
		// event type
		String eventType = "TPC_NEW_DEVICE_EVENT";
		// The id must be numeric. A non-numeric id throws NumberFormatException, and that
		// exception is not wrapped in AlertCreationException.
		int resourceId = Integer.parseInt(id);
		int alrtRsrcId = determineResourceId(id, hldId); //alert definition's object id
		short resourceType = TPCEvent.AlertResourceType.PORT.getId(); //alert-resource-type
		short alrtRsrcTyp = determineResourceType(hldType); //alert definition's resource-type (used for threshold evaluation)
		short alertCondition = determineAlertCondition(hldType, eventType);
		
		int alertId = -1;
		ArrayList remainingAlertIDs = new ArrayList();
		//new device alerts are looked up by their condition only
		if (alertCondition == 106) {
			alertId = TPCEventDBAccessor.getAlertIDByCondition(alertCondition, remainingAlertIDs);
		} else {
			
			//get alert definitions for this port - the first will be used and the rest will be cloned
			alertId = getAlertId(alrtRsrcTyp, alrtRsrcId, alertCondition, id, remainingAlertIDs); 
		}
		
		//check if alert definition was in fact found for this port
		if (alertId > 0) {
			
			// When the port belongs to a higher-level device, that device becomes the top level
			// and replaces the caller's values. The legacy branch further down may override it
			// again with the port's fabric.
			if (hldId != null && !hldId.equals("")) {
				//the top level is the device that owns the port
				topLvlId = Integer.parseInt(hldId);
				topLvlType = dtrmnTopLvlType(hldType);
				alertCat = preciseCategory(alertCat, topLvlType);
			}
			
			AlertDefinition alertDef = new AlertDefinition();
			alertDef.aldAlertID = alertId;
			alertDef.aldProductID = 0;
			alertDef.aldCondition = alertCondition;
	
			// computer-id
			int serverType = 1; // computer.type field for servers
			int computerId = TPCEventDBAccessor.getComputerId(serverType);
			
			// trap type
			int trapType = 104;
		
			// TPC enterprise OID
			int[] enterprise = MIBConstants.BTAphysicalEntityEvent;
	
			// var binds
			int[][] varBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;
			Hashtable snmpTable = new Hashtable();
			Hashtable tecTable = new Hashtable();
			
			snmpValues.put("eventType", eventType);
			tecValues.put("eventType", eventType);
			
			for (int i = 0; i < varBindOIDs.length; i++) {
				String value = getPEValue(i,snmpValues);
				if (value == null)
					value = "";
				snmpTable.put(varBindOIDs[i],value);
			}
	
			// TEC slots
			String tecClass = "PhysicalEntityEvent";
			for (int i = 0; i < peTecSlotNames.length; i++) {
				String value = (String) tecValues.get(peTecSlotNames[i]);
				if (value == null)
					value = "";
				tecTable.put(peTecSlotNames[i], value);
			}
			
			//Add common TEC attributes ('hostname', 'origin', 'severity')
			String severity = "HARMLESS";
			addCommonTecAttributes(tecTable, severity);
	
			//alert specific data
			String msgId="msgId";
			Object[] msgValues = null;
			String resourceName = null;
 			// A blank HLDType or a literal "port" means no owning device, and this gives the
 			// legacy one-argument message. Any other type gives the three-argument message naming
 			// the device.
 			if (hldType.equals(deviceType) || hldType.equals("")) {
				//legacy alert
				msgId = "ALR4010I"; 
   				String value0 = getValue(snmpValues, "entityName"); //Basic Name
   				String value1 = getValue(snmpValues, "label"); //Label
   
   				// pick which value to use for port label
 				resourceName = value1; //label
   				// The label wins. The basic name is used only when the label is blank, and
   				// getValue turns a blank name into "UNKNOWN".
   				if (snmpValues.get("label") == null || snmpValues.get("label").equals(""))
   					resourceName = value0; //basic name
   				
   				msgValues = new Object[1]; 
   				msgValues[0] = resourceName;
   				
   				// look up the fabric of this port in the db
   				String []portId = new String[1];
   				portId[0] = Integer.toString(resourceId);
   				try {
   					// The first fabric returned for the port becomes the top level and the
   					// category. Any lookup failure leaves the top level chosen above unchanged.
   					List fabricIds = FabricDbAccess.getFabricIDsForPortIDs(portId);
   					if (fabricIds != null && !fabricIds.isEmpty()) {
   						topLvlId = Integer.parseInt((String)fabricIds.get(0));
   						topLvlType = TPCEvent.AlertTopLevelType.FABRIC;
   						alertCat = TPCEvent.AlertCat.FABRIC;
   					}
   				} catch (Exception e){
   					// ignore error, keep the current top level
   				}
 			} else {
  				//new alert
   				msgId = "ALR4015I"; 
   				String value0 = getValue(snmpValues, "HLDType"); //HLD type
   				String value1 = getValue(snmpValues, "HLDLabel"); //Label
   				String value2 = getValue(snmpValues, "portPhysicalNumber"); //Physical Port
   
   				resourceName = value2; //physical port
				msgValues = new Object[3]; 
   				msgValues[0] = value0;
   				msgValues[1] = value1;
   				msgValues[2] = value2;
   			}
			
			//create fabric alert
			alert = new FabricAlert(computerId, resourceId, resourceType,
					alertDef, enterprise, trapType, snmpValues, tecClass,
					tecValues, msgId, msgValues, resourceName, topLvlType, topLvlId, alertCat);
			
			// set additional information into the alert 
			addAlertInfo(alert, id);
			
			// clone alert for multiple thresholds on this one resource
			alert=(FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert, remainingAlertIDs);
			
		} else {
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "No AlertDefinition defined in db for device: " + deviceType + id);
			}
		}

		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

		return alert;
	}

	public Alert populateStateChange(String id, int newState, int oldState, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException {
		String methodName = "populateStateChange";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, deviceType + id);

		Alert alert = null;
		Hashtable snmpValues = new Hashtable();
		Hashtable tecValues = new Hashtable();
		if (!TPCEventDBAccessor.getPortData(id, snmpValues, tecValues)) {
			throw new AlertCreationException("No data found in db for device: " + deviceType + id);
		} 

		String hldType = ((String)snmpValues.get("HLDType")).trim();
		String hldId = ((String)snmpValues.get("HLDUniqueId")).trim();

		// event type
		String eventType = "TPC_DEVICE_STATE_CHANGE_EVENT";
		int resourceId = Integer.parseInt(id);
		int alrtRsrcId = determineResourceId(id, hldId); //alert definition's object id
		short resourceType = TPCEvent.AlertResourceType.PORT.getId(); //alert-resource-type
		short alrtRsrcTyp = determineResourceType(hldType); //alert definition's resource-type (used for threshold evaluation)
		short alertCondition = determineAlertCondition(hldType, eventType);
		
		//get alert definitions for this port - the first will be used and the rest will be cloned
		ArrayList remainingAlertIDs = new ArrayList();
		int alertId = getAlertId(alrtRsrcTyp, alrtRsrcId, alertCondition, id, remainingAlertIDs); 
		if (alertId > 0) {
			
			if (hldId != null && !hldId.equals("")) {
				//the top level is the device that owns the port
				topLvlId = Integer.parseInt(hldId);
				topLvlType = dtrmnTopLvlType(hldType);
				alertCat = preciseCategory(alertCat, topLvlType);
			}

			AlertDefinition alertDef = new AlertDefinition();
			alertDef.aldAlertID = alertId;
			alertDef.aldProductID = 0;
			alertDef.aldCondition = alertCondition;

			// computer-id
			int serverType = 1; // computer.type field for servers
			int computerId = TPCEventDBAccessor.getComputerId(serverType);
			
			// trap type
			int trapType = 101;
			// newState 1 is the normal state: trap 112, a HARMLESS severity and the informational
			// messages. Any other value is treated as missing, with trap 101 and CRITICAL
			// severity.
			if (newState == 1) {
				trapType = 112;
			}
			
			// TPC enterprise OID
			int[] enterprise = MIBConstants.BTAphysicalEntityEvent;

			// var binds
			int[][] varBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;
			Hashtable snmpTable = new Hashtable();
			Hashtable tecTable = new Hashtable();
			
			String eventType1 = "TPC_MISSING_DEVICE_EVENT";
			if (newState == 1) {
				eventType1 = "TPC_NORMAL_DEVICE_EVENT";
			}
			snmpValues.put("eventType", eventType1);
			tecValues.put("eventType", eventType1);
			
			for (int i = 0; i < varBindOIDs.length; i++) {
				String value = getPEValue(i,snmpValues);
				if (value == null)
					value = "";
				snmpTable.put(varBindOIDs[i],value);
			}
	
			// TEC slots
			String tecClass = "PhysicalEntityEvent";
			for (int i = 0; i < peTecSlotNames.length; i++) {
				String value = (String) tecValues.get(peTecSlotNames[i]);
				if (value == null)
					value = "";
				tecTable.put(peTecSlotNames[i], value);
			}
			
			//Add common TEC attributes ('hostname', 'origin', 'severity')
			String severity = "HARMLESS";
			if (!(newState == 1)) {
				severity = "CRITICAL";
			}
			addCommonTecAttributes(tecTable, severity);

			//alert specific data
			String msgId=null;
			Object[] msgValues = null;
			String resourceName = null;
 			if (hldType.equals(deviceType) || hldType.equals("")) {
				//legacy alert
 				msgId = "ALR4011W"; 
   				if (newState == 1) {
   					msgId = "ALR4012I";
  				}
   				String value0 = getValue(snmpValues, "entityName"); //Basic Name
   				String value1 = getValue(snmpValues, "label"); //Label
  
   				// pick which value to use for port label
 				resourceName = value1; //label
   				if (snmpValues.get("label") == null || snmpValues.get("label").equals(""))
   					resourceName = value0; //basic name
   				
   				msgValues = new Object[1]; 
   				msgValues[0] = resourceName;
   				
   				// look up the fabric of this port in the db
   				String []portId = new String[1];
   				portId[0] = Integer.toString(resourceId);
   				try {
   					List fabricIds = FabricDbAccess.getFabricIDsForPortIDs(portId);
   					if (fabricIds != null && !fabricIds.isEmpty()) {
   						topLvlId = Integer.parseInt((String)fabricIds.get(0));
   						topLvlType = TPCEvent.AlertTopLevelType.FABRIC;
   						alertCat = TPCEvent.AlertCat.FABRIC;
   					}
   				} catch (Exception e){
   					// ignore error, keep the current top level
   				}
 			} else {
  				//new alert
   				msgId = "ALR4016W"; 
   				if (newState == 1) {
   					msgId = "ALR4017I";
  				}
   				String value0 = getValue(snmpValues, "HLDType"); //HLD type
   				String value1 = getValue(snmpValues, "HLDLabel"); //Label
   				String value2 = getValue(snmpValues, "portPhysicalNumber"); //Physical Port
   
   				resourceName = value2; //physical port
				msgValues = new Object[3]; 
   				msgValues[0] = value0;
   				msgValues[1] = value1;
   				msgValues[2] = value2;
			}
			
			//create fabric alert
			alert = new FabricAlert(computerId, resourceId, resourceType,
					alertDef, enterprise, trapType, snmpValues, tecClass,
					tecValues, msgId, msgValues, resourceName, topLvlType, topLvlId, alertCat);
			
			// set additional information into the alert 
			addAlertInfo(alert, id);
			
			// clone alert for multiple thresholds on this one resource
			alert=(FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert, remainingAlertIDs);
			
		} else {
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "No AlertDefinition defined in db for device: " + deviceType + id);
			}
		}

		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

		return alert;
	}
	
	public Alert populatePropertyChange(String id, Hashtable oldValues, Hashtable newValues, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException {
		// No alert is produced for property changes. Callers always receive null.
		Alert alert = null;
		
		return alert;
	}

	public Alert populateOperationalStatusChange(String id, int oldStatus, int newStatus, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException {
		String methodName = "populateOperationalStatusChange";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, deviceType + id);

		Alert alert = null;
		Hashtable snmpValues = new Hashtable();
		Hashtable tecValues = new Hashtable();
		if (!TPCEventDBAccessor.getPortData(id, snmpValues, tecValues)) {
			throw new AlertCreationException("No data found in db for device: " + deviceType + id);
		}
		
		String hldType = ((String)snmpValues.get("HLDType")).trim();
		String hldId = ((String)snmpValues.get("HLDUniqueId")).trim();

		// event type
		String eventType = "TPC_DEVICE_OPERATIONAL_CHANGE_EVENT";
		int resourceId = Integer.parseInt(id); // Alert instance resource-id
		int alrtRsrcId = determineResourceId(id, hldId); //alert definition's object id
		short resourceType = TPCEvent.AlertResourceType.PORT.getId(); //alert-resource-type
		short alrtRsrcTyp = determineResourceType(hldType); //alert definition's resource-type (used for threshold evaluation)
		short alertCondition = determineAlertCondition(hldType, eventType);
		
		//get alert definitions for this port - the first will be used and the rest will be cloned
		ArrayList remainingAlertIDs = new ArrayList();
		int alertId = getAlertId(alrtRsrcTyp, alrtRsrcId, alertCondition, id, remainingAlertIDs); 
		if (alertId > 0) {

			if (hldId != null && !hldId.equals("")) {
				//the top level is the device that owns the port
				topLvlId = Integer.parseInt(hldId);
				topLvlType = dtrmnTopLvlType(hldType);
				alertCat = preciseCategory(alertCat, topLvlType);
			}
			
			AlertDefinition alertDef = new AlertDefinition();
			alertDef.aldAlertID = alertId;
			alertDef.aldProductID = 0;
			alertDef.aldCondition = alertCondition;
			
			// computer-id
			int serverType = 1; // computer.type field for servers
			int computerId = TPCEventDBAccessor.getComputerId(serverType);
			
			// trap type
			int trapType = 116;
		
			// TPC enterprise OID
			int [] enterprise= MIBConstants.BTAphysicalEntityEvent; 
	
			// var binds
			int[][] varBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;

			Hashtable snmpTable = new Hashtable(); // for var-bind
			// Unlike the other populate methods, this one hands the built tables to FabricAlert,
			// so the var binds, TEC slots, common attributes and status data all reach the alert.
			Hashtable tecTable = new Hashtable();
			
			snmpValues.put("eventType", eventType);
			tecValues.put("eventType", eventType);
	
			for (int i = 0; i < varBindOIDs.length; i++) {
				String value = getPEValue(i,snmpValues);
				if (value == null)
					value = "";
				snmpTable.put(varBindOIDs[i],value);
			}
	
			// TEC slots
			String tecClass = "PEOperationalStatusChangeEvent";
			for (int i = 0; i < peTecSlotNames.length; i++) {
				String value = (String) tecValues.get(peTecSlotNames[i]);
				if (value == null)
					value = "";
				tecTable.put(peTecSlotNames[i], value);
			}
	
			//Add common TEC attributes ('hostname', 'origin', 'severity')
			String severity = "MINOR";
			addCommonTecAttributes(tecTable, severity);

			//Add operational status data (to tables)
			addOperationalStatusData(snmpTable, tecTable, oldStatus, newStatus);
			
			//alert specific data
			String msgId=null;
			Object[] msgValues = null;
			String resourceName = null;
 			if (hldType.equals(deviceType) || hldType.equals("")) {
				//legacy alert
 				msgId = "ALR4013W"; 
   				// In the legacy branch only status 0 counts as recovery. The new-alert branch also
   				// accepts the CIM online value 524292.
   				if (newStatus == 0) {
   					msgId = "ALR4014I";
  				}
   				String value0 = getValue(snmpValues, "entityName"); //Entity Name
   				String value1 = getValue(snmpValues, "label"); //Label
  
   				// pick which value to use for port label
   				resourceName = value1; //Label
   				
				msgValues = new Object[1]; 
   				msgValues[0] = value0; 
  
   				// look up the fabric of this port in the db
   				String []portId = new String[1];
   				portId[0] = Integer.toString(resourceId);
   				try {
   					List fabricIds = FabricDbAccess.getFabricIDsForPortIDs(portId);
   					if (fabricIds != null && !fabricIds.isEmpty()) {
   						topLvlId = Integer.parseInt((String)fabricIds.get(0));
   						topLvlType = TPCEvent.AlertTopLevelType.FABRIC;
   						alertCat = TPCEvent.AlertCat.FABRIC;
   					}
   				} catch (Exception e){
   					// ignore error, keep the current top level
   				}
 			} else {
  				//new alert
  				msgId = "ALR4018W";
   				if (newStatus == 0
   						|| newStatus == onlineCIMOpStatus) {
   					msgId = "ALR4019I";
  				}
   				String value0 = getValue(snmpValues, "HLDType"); //HLD type
   				String value1 = getValue(snmpValues, "HLDLabel"); //Label
   				String value2 = getValue(snmpValues, "portPhysicalNumber"); //Physical Port
   
  				resourceName = value2; //physical port
 				msgValues = new Object[3]; 
   				msgValues[0] = value0;
   				msgValues[1] = value1;
   				msgValues[2] = value2;
  			}
  			
			//create fabric alert
			alert = new FabricAlert(computerId, resourceId, resourceType,
					alertDef, enterprise, trapType, snmpTable, tecClass,
					tecTable, msgId, msgValues, resourceName, topLvlType, topLvlId, alertCat);
			
			// set additional information into the alert 
			addAlertInfo(alert, id);
			
			// clone alert for multiple thresholds on this one resource
			alert=(FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert, remainingAlertIDs);
			
		} else {
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "No AlertDefinition defined in db for device: " + deviceType + id);
			}
		}
			
		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		
		return alert;
	}

	private void addOperationalStatusData(Hashtable snmpTable, Hashtable tecTable, int oldStatus, int newStatus) {
		// Statuses are stored as decimal strings. For example, 524292 becomes "524292" under both
		// the MIB OIDs and the "oldStatus" and "newStatus" slots.
		snmpTable.put(MIBConstants.BTAOldStatus, "" + oldStatus);
		snmpTable.put(MIBConstants.BTANewStatus, "" + newStatus);

		tecTable.put("oldStatus", "" + oldStatus);
		tecTable.put("newStatus", "" + newStatus);		
	}
	
	private short determineAlertCondition(String hldType, String eventType) {

		short condition = 106;

		if (hldType.equals(deviceType)) {
			if (eventType.equals("TPC_NEW_DEVICE_EVENT")) {
				condition = 106;
			} else if (eventType.equals("TPC_DEVICE_STATE_CHANGE_EVENT")) {
				condition = 101;
			} else if (eventType.equals("TPC_DEVICE_OPERATIONAL_CHANGE_EVENT")) {
				condition = 102;
			}
		} else if (hldType.equals("switch")){
			condition = 96;
		} else if (hldType.equals("subsystem")){
			condition = 123;
		} else if (hldType.equals("host")){
			condition = 174;
		} else {
			// assume port (even though hldType should be set to port)
			condition = 102; 
		}

		return condition;
	}

	private int determineResourceId(String deviceId, String hldId) {
		// A non-empty HLD id is the owning device's id, so definitions are searched on that device
		// rather than on the port. Example: port "57" with HLD id "12" gives 12.
		int resourceId = -1;
		if (hldId == null || hldId.equals(""))
			resourceId = Integer.parseInt(deviceId);
		else 
			resourceId = Integer.parseInt(hldId);
		
		return resourceId;
	}

	private short determineResourceType(String hldType) {

		// 137 is the default for an empty, "port" or unknown HLDType. getAlertId relies on that
		// value to switch its all-objects lookup to type 129.
		short type = 137;

		if (hldType.equals("subsystem"))
			type = 78;
		else if (hldType.equals("host"))
			type = 1;
		else if (hldType.equals("switch"))
			type = 121;
		else if (hldType.equals("pe"))
			type = 139;
		else if (hldType.equals("node"))
			type = 138;
		
		return type;
	}
	
	private TPCEvent.AlertTopLevelType dtrmnTopLvlType(String hldType) {

		// FABRIC is the fallback, and "pe" and "node" map to it explicitly as well.
		TPCEvent.AlertTopLevelType type = TPCEvent.AlertTopLevelType.FABRIC;		

		if (hldType.equals("subsystem"))
			type = TPCEvent.AlertTopLevelType.STORAGESYSTEM;
		else if (hldType.equals("host"))
			type = TPCEvent.AlertTopLevelType.SERVER;
		else if (hldType.equals("switch"))
			type = TPCEvent.AlertTopLevelType.SWITCH;
		else if (hldType.equals("pe"))
			type = TPCEvent.AlertTopLevelType.FABRIC;
		else if (hldType.equals("node"))
			type = TPCEvent.AlertTopLevelType.FABRIC;
			
		return type;
	}	
	
	/**
	 * Derives the alert category from the top level type when the given
	 * category is OTHER or MIGRATED; otherwise the category becomes FABRIC.
	 */
	private TPCEvent.AlertCat preciseCategory(TPCEvent.AlertCat alertCat,
			TPCEvent.AlertTopLevelType topLvlType) {
		
		//guess work (in case firm up info is not available from db)
		if (alertCat == TPCEvent.AlertCat.OTHER || alertCat == TPCEvent.AlertCat.MIGRATED) {
			if (topLvlType == TPCEvent.AlertTopLevelType.SWITCH || topLvlType == TPCEvent.AlertTopLevelType.FABRIC) {
				alertCat = TPCEvent.AlertCat.FABRIC;			
			} else if (topLvlType == TPCEvent.AlertTopLevelType.SERVER) {
				alertCat = TPCEvent.AlertCat.SERVER;					
			} else if (topLvlType == TPCEvent.AlertTopLevelType.STORAGESYSTEM) {
				alertCat = TPCEvent.AlertCat.STORAGESYSTEM;
			} else {
				alertCat = TPCEvent.AlertCat.FABRIC;
			}
		} else {
			// Any category other than OTHER or MIGRATED is replaced by FABRIC, not kept. Only
			// OTHER and MIGRATED are refined from the top level.
			alertCat = TPCEvent.AlertCat.FABRIC;
		}
		return alertCat;
	}	
	
	private void addCommonTecAttributes(Hashtable tecTable, String severty){
		String ipAddress = "";;
  		String hostName = "";
 		// If the local host cannot be resolved, both values stay empty strings and the severity is
 		// still set.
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
	
	private String getPEValue(int index, Hashtable values) {
		// The "description" and "messageId" slots carry their own names as values instead of data
		// from the port.
		if (peVarNames[index].equals("description") )
		{
			return peVarNames[index];
		}
		else if ( peVarNames[index].equals("messageId") )
		{
			return peVarNames[index];
		}

		// A missing key returns null, and the callers turn that null into "".
		return (String) values.get(peVarNames[index]);
	}
	
	/**
	 * Return Port alert ID
	 * @param resType
	 * @param resId
	 * @param alertCondition
	 * @param deviceId
	 * @param remainingAlertIDs
	 * @return
	 */
	private int getAlertId(short resType, int resId, short alertCondition, String deviceId, ArrayList remainingAlertIDs)
	{
		int mAlertId      	  = -1;
		ArrayList mAlertIdList = null;
		
		// get alert definitions for this fabric component
  		mAlertIdList = TPCEventDBAccessor.getAlertIDsByResource(resType, resId, alertCondition);

  		// we also need to get other alerts defined for the fabric associated with this port
  		String fabricId = TPCEventDBAccessor.getFabricIdForPort(deviceId);
  		
  		// if the device was found in the db then a fabric id should have been found 
  		if (fabricId != null && !fabricId.equals("")) {
	  		// Fabric-scoped definitions are looked up with resource type 114 and the port's fabric
	  		// id. They are appended after the port-scoped ones, so those take priority as the
	  		// first alert.
	  		ArrayList fabricOnlyAlertIdList = TPCEventDBAccessor.getAlertIDsByResource((short) 114, Integer.parseInt(fabricId), alertCondition);
	  		mAlertIdList.addAll(fabricOnlyAlertIdList);
  		}
  		
  		// alert definitions may also be scoped to all objects of a type, so
  		// query again with the '-1' object-id
  		if (resType == 137)	{
  			ArrayList allObjectAlertIdList = TPCEventDBAccessor.getAlertIDsByResource((short) 129, -1, alertCondition);
  			mAlertIdList.addAll(allObjectAlertIdList);
  		} else {
  			ArrayList allObjectAlertIdList = TPCEventDBAccessor.getAlertIDsByResource(resType, -1, alertCondition);
  			mAlertIdList.addAll(allObjectAlertIdList);
  		}
  
  		// get the first from the list
  		mAlertId = TPCEventDBAccessor.getFirstIDFromArrayList(mAlertIdList);
		
  		// if remaining alert ids holder list was passed in
  		if (remainingAlertIDs != null){
  			// empty it first
  			remainingAlertIDs.clear();
  			// fill the passed in holder list with the alert ids
  			remainingAlertIDs.addAll(mAlertIdList);
  		}
  		
  		return mAlertId;
	}
	
	private String getValue(Hashtable values, String key)
	{
		String tmpValue = (String) values.get(key);
		// Blank or missing values are reported as "UNKNOWN", so message arguments are never null
		// or empty.
		if((tmpValue == null) || tmpValue.equals("") ) {
			tmpValue = "UNKNOWN";
		}
		return tmpValue;
	}

	/**
	 * The attribute map is ignored apart from a trace warning. Behaviour is the same as the
	 * six-argument overload.
	 */
	public Alert populateStateChange(String id, int newState, int oldState, HashMap attributeMap, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException {
		if (attributeMap != null && traceLogger.isLogging())
			traceLogger.text(IRecordType.TYPE_WARN, this, "populateStateChange", 
			"attributeMap is not applicable for this method");
		
		return populateStateChange(id, newState, oldState, topLvlType, topLvlId, alertCat);
	}
	
	/**
	 * This method adds the additional information into the to be generated alert - for Framework use
	 * @param pResult
	 * @param pId
	 */
	private void addAlertInfo(Alert pResult, String pId) {
		// Adding information required by Framework
		pResult.setAdditionalInfo(pId, 514);
	}
}
