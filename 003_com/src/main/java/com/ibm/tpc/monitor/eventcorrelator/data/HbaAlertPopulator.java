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
 * 
 * <p>
 *       This class is used to populate the data for the various types of alerts
 *       that can be generated for HBA devices.
 *      
 * 
 */
public class HbaAlertPopulator implements IPopulator {

	/**
	 * Prefixed to device ids in trace and exception messages. For example, id "12" appears as
	 * "hba12".
	 */
	public static final String deviceType = "hba";

	// Logging:
	private static ILogger msgLogger = null;
	private static ILogger traceLogger = null;
	static final String className = HbaAlertPopulator.class.getName();

	/**
	 * Every instance overwrites the shared static loggers with the factory's current ones. The
	 * factory loggers must be set before the first populate call, because traceLogger is
	 * dereferenced without a null check.
	 */
	public HbaAlertPopulator() {
		msgLogger = EventCorrelatorFactory.msgLogger;
		traceLogger = EventCorrelatorFactory.traceLogger;

	}
    
    /**
     * Create an HBA Discovery Alert
     * @param id device id
     * @param topLvlType  which top level resource is associated with this alert - Fabric or Subsystem
     * @param topLvlId
     * @param alertCat alert category
     */
    public Alert populateNew(String id, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, 
            TPCEvent.AlertCat alertCat) throws AlertCreationException {
    	
		String methodName = "populateNew";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
					deviceType + id);
		}

		Alert alert = null;
		String deviceId = id;

		// Get the SNMP attributes for this device from the TPC database.
		Hashtable snmpValues = new Hashtable();
		Hashtable tecValues = new Hashtable();

		// getHbaData fills both tables for the device. A false result means the device was not
		// found and is turned into an AlertCreationException, while a device that has no alert
		// definition returns null instead.
		if (TPCEventDBAccessor.getHbaData(deviceId, snmpValues, tecValues)) {
            
            int resourceId = determineResourceId(deviceId, snmpValues);
			short resourceType = 1;
			short alertCondition = 174;

			ArrayList remainingAlertIDs = new ArrayList();
			int alertId = getAlertId(resourceType, resourceId, alertCondition, deviceId, remainingAlertIDs);
            
			// Without a matching definition no alert is built and the method returns null.
			if (alertId > 0) {
				// Define stuff that is the same for all HBA alerts:
				AlertDefinition alertDef = new AlertDefinition();
				alertDef.aldAlertID = alertId;
				alertDef.aldProductID = 0;

				int serverType = 1;
				int computerId = TPCEventDBAccessor.getComputerId(serverType);

				int trapType = 104;

				// enterpriseOID is just the first part of the trap's OID, not
				// the
				// full thing.
				int[] enterprise = MIBConstants.BTAphysicalEntityEvent;

				// All events have these varbinds in common:
				int[][] varBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;

				Hashtable snmpTable = new Hashtable();
                
				Hashtable tecTable = new Hashtable();

				String eventType = "TPC_NEW_DEVICE_EVENT";
				// eventType has to be put into both value tables before the loops below, so that
				// the varbind and slot lookups can pick it up by name.
				snmpValues.put("eventType", eventType);
				tecValues.put("eventType", eventType);

				// Fill out the snmp properties:
				for (int i = 0; i < varBindOIDs.length; i++) {
					String value = getPEValue(i, snmpValues);
					if (value == null)
						value = "";
					System.out.println("value" + i + " = " + value);
					snmpTable.put(varBindOIDs[i], value);
				}

				// Fill out the tec event slot attributes:
				String tecClass = "PhysicalEntityEvent";
				// Every slot named in peTecSlotNames is always present in the table; absent values
				// become empty strings.
				for (int i = 0; i < peTecSlotNames.length; i++) {
					String value = (String) tecValues.get(peTecSlotNames[i]);
					if (value == null)
						value = "";
					tecTable.put(peTecSlotNames[i], value);
				}
				// Add additional tec properties that are common to all MIs:
				String severity = "HARMLESS";

				// Adds the common attributes after the per-device slots, so hostname, origin and
				// severity overwrite any slot of the same name.
				addCommonTecAttributes(tecTable, severity);

				// Get the message and add the device category:
				String msgId = "ALR4031I";
				Object[] msgValues = null;

				String value0 = (String) snmpValues.get("label");
				String value1, value2;
				if (value0 == null)
					value0 = "";
				value1 = (String) snmpValues.get("HLDType");
				if (value1 == null)
					value1 = "";
				value2 = (String) snmpValues.get("HLDLabel");
				if (value2 == null)
					value2 = "";

				// The message takes the label and HLDLabel. HLDType is passed to the alert
				// separately, not as a message argument.
				msgValues = new Object[] { value0, value2 };

				alert = new FabricAlert(computerId, resourceId, resourceType,
						alertDef, enterprise, trapType, snmpTable, tecClass,
						tecTable, msgId, msgValues, value1, topLvlType,
						topLvlId, alertCat);

				// Device-specific information is attached before the chain is built, so that every
				// cloned alert in the chain starts from the same head.
				alert.setAdditionalInfo(id, 511);
                
				// The head alert is cloned once for each id in remainingAlertIDs to build the
				// chain. The list must already hold every matching id from getAlertId, in lookup
				// order.
				alert = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert, remainingAlertIDs);
                
			} else {
				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, this, methodName,
							"No AlertDefinition defined for device: "
									+ deviceType + deviceId);
				}
			}
		} else {
			throw new AlertCreationException("No object found for device: "
					+ deviceType + deviceId);
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return alert;

	}
    
    /**
     *  Create an HBA State Change alert
     * @param id device id
     * @param newState
     * @param oldState
     * @param topLvlType  which top level resource is associated with this alert - Fabric or Subsystem
     * @param topLvlId
     * @param alertCat alert category
     */
    public Alert populateStateChange(String id, int newState,
            int oldState, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, 
            TPCEvent.AlertCat alertCat) throws AlertCreationException {
    	String methodName = "populateStateChange";
        if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, deviceType
					+ id);
		}

		Alert alert = null;
		String deviceId = id;

		// Get the SNMP attributes for this device from the TPC database.
		Hashtable snmpValues = new Hashtable();
		Hashtable tecValues = new Hashtable();

		if (TPCEventDBAccessor.getHbaData(deviceId, snmpValues,
				tecValues)) {
            
			int resourceId = determineResourceId(deviceId, snmpValues);
            
			short resourceType = 1;
            short alertCondition = 174;
 
			ArrayList remainingAlertIDs = new ArrayList();
			int alertId = getAlertId(resourceType, resourceId, alertCondition, deviceId, remainingAlertIDs);
            
			if (alertId > 0) {
				// Define stuff that is the same for all HBA alerts:
				AlertDefinition alertDef = new AlertDefinition();
				alertDef.aldAlertID = alertId;
				alertDef.aldProductID = 0;

				int serverType = 1;
				int computerId = TPCEventDBAccessor.getComputerId(serverType);
                
                int trapType = 101;
                // Only newState 1 counts as the normal state; it sets trap 112, event type
                // TPC_NORMAL_DEVICE_EVENT, severity HARMLESS and message ALR4033I. Every other
                // value is handled as missing: trap 101, CRITICAL and ALR4032W. The oldState
                // parameter is not read.
                if (newState == 1) {
                    trapType = 112;
                }

				// enterpriseOID is just the first part of the trap's OID, not
				// the
				// full thing.
				int[] enterprise = MIBConstants.BTAphysicalEntityEvent;

				// All events have these varbinds in common:
				int varBindOIDs[][] = MIBConstants.physicalDeviceVarBindOIDs;

				Hashtable snmpTable = new Hashtable();
				Hashtable tecTable = new Hashtable();

				String eventType = newState == 1 ? "TPC_NORMAL_DEVICE_EVENT" :
                    "TPC_MISSING_DEVICE_EVENT";
				snmpValues.put("eventType", eventType);
				tecValues.put("eventType", eventType);
                
				// Fill out the snmp properties:
				for (int i = 0; i < varBindOIDs.length; i++) {
					String value = getPEValue(i, snmpValues);
                    
					if (value == null)
						value = "";
					snmpTable.put(varBindOIDs[i], value);
				}

				// Fill out the tec properties:
				String tecClass = "PhysicalEntityEvent";
				for (int i = 0; i < peTecSlotNames.length; i++) {
					String value = (String) tecValues.get(peTecSlotNames[i]);
					if (value == null)
						value = "";
					tecTable.put(peTecSlotNames[i], value);
				}
                
				// Add additional tec properties that are common to all MIs:
				String severity = newState == 1 ? "HARMLESS" :
                    "CRITICAL";
				addCommonTecAttributes(tecTable, severity);

				// Get the message and add the device category:
				String msgId = newState == 1 ? "ALR4033I" : 
                    "ALR4032W";
				Object[] msgValues = null;

				String value0 = (String) snmpValues.get("label");
				String value1, value2;
				if (value0 == null)
					value0 = "";
                
				value1 = (String) snmpValues.get("HLDType");
				if (value1 == null)
					value1 = "";
                
				value2 = (String) snmpValues.get("HLDLabel");
				if (value2 == null)
					value2 = "";

				msgValues = new Object[] { value0, value2 };

                alert = new FabricAlert( computerId, resourceId, resourceType, alertDef,
                        enterprise, trapType, snmpTable, tecClass, tecTable, msgId,
                        msgValues, value1, topLvlType, topLvlId, alertCat);
                
                alert.setAdditionalInfo(id, 511);
                
                
                alert = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert, remainingAlertIDs);
                
			} else {

				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, this, methodName,
							"No AlertDefinition defined for device: "
									+ deviceType + deviceId);
				}
			}
		}
		else{
			throw new AlertCreationException("No object found for device: "
                    + deviceType + deviceId);
		}
        
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return alert;
    }
    
    /**
     * Create an HBA Attribute Changed alert
     * @param id
     * @param oldValues
     * @param newValues
     * @param topLvlType which top level resource is associated with this alert - Fabric or Subsystem
     * @param topLvlId
     * @param alertCat alert category
     */
    public Alert populatePropertyChange(String id, Hashtable oldValues, Hashtable newValues, 
            TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException 
    {
		String methodName = "populatePropertyChange";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
					deviceType + id);
		}

		Alert alert = null;
		String deviceId = id;

        short alertCondition = -1;
        Hashtable snmpValues = new Hashtable();
        Hashtable tecValues = new Hashtable();

		String parameterName = "DRIVER_VERSION";
		String oldValue = (String) oldValues.get(parameterName);
		String newValue = (String) newValues.get(parameterName);

        // DRIVER_VERSION is checked first. Only if its old or new value is missing is
        // FIRMWARE_VERSION tried, so when both attributes changed, only the driver change is
        // reported. If neither attribute has both values, the method returns null before touching
        // the database and never throws "No object found".
        if (oldValue == null || newValue == null) {
			parameterName = "FIRMWARE_VERSION";
			oldValue = (String) oldValues.get(parameterName);
			newValue = (String) newValues.get(parameterName);

			if (oldValue == null || newValue == null) {
                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_INFO, this, methodName,
                            "Error populating HBA Properties, " + parameterName + " value is null - old Value="
                                    + oldValue + ", new Value=" + newValue);
                }
                return null;
			}
        }
        

		// Get the SNMP attributes for this device from the TPC database.
		if (TPCEventDBAccessor.getHbaData(deviceId, snmpValues, tecValues)) {

			int resourceId = determineResourceId(deviceId, snmpValues);

			short resourceType = 1;
            
            // The parameter picked above drives the alert condition here and the message id
            // further down, so the two always match: driver gives 175 and ALR4034W, firmware gives
            // 176 and ALR4035W.
            if (parameterName
                            .equals("DRIVER_VERSION")) {
                alertCondition = 175;
            } else
                alertCondition = 176;
            
			ArrayList remainingAlertIDs = new ArrayList();
			int alertId = getAlertId(resourceType, resourceId, alertCondition, deviceId, remainingAlertIDs);

			if (alertId > 0) {
				// Define stuff that is the same for all HBA alerts:
				AlertDefinition alertDef = new AlertDefinition();
				alertDef.aldAlertID = alertId;
				alertDef.aldProductID = 0;

				int serverType = 1;
				int computerId = TPCEventDBAccessor.getComputerId(serverType);
                
                int trapType = 102;


				// enterpriseOID is just the first part of the trap's OID, not
				// the
				// full thing.
				int[] enterprise = MIBConstants.BTAphysicalEntityEvent;

				int[][] varBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;

				Hashtable snmpTable = new Hashtable();
				Hashtable tecTable = new Hashtable();

				String eventType = "TPC_PROPERTY_CHANGE_EVENT";
				snmpValues.put("eventType", eventType);
				tecValues.put("eventType", eventType);

				// Fill out the snmp properties:
				for (int i = 0; i < varBindOIDs.length; i++) {
					String value = getPEValue(i, snmpValues);
					if (value == null)
						value = "";
					System.out.println("value" + i + "=" + value);
					snmpTable.put(varBindOIDs[i], value);
				}
				// Fill out the tec properties:
				String tecClass = "PEAttributeModifiedEvent";
				for (int i = 0; i < peTecSlotNames.length; i++) {
					String value = (String) tecValues.get(peTecSlotNames[i]);
					if (value == null)
						value = "";
					tecTable.put(peTecSlotNames[i], value);
				}
				// Add additional tec properties that are common to all MIs:
				String severity = "MINOR";
				addCommonTecAttributes(tecTable, severity);


				// Attribute data is added after the common TEC attributes, so attributeName,
				// oldValue and newValue overwrite any earlier slot with those names. Both values
				// are non-null at this point because of the check at the top.
				addAttributeData(snmpTable, tecTable, parameterName, oldValue,
						newValue);

				// Get the message and add the device category:
				String msgId = "ALR4034W";
				if (parameterName.equals("FIRMWARE_VERSION"))
					msgId = "ALR4035W";

				Object[] msgValues = null;

				String value0 = (String) snmpValues.get("label");
				String value1, value2;
				if (value0 == null)
					value0 = "";
				
				value1 = (String) snmpValues.get("HLDType");
				if (value1 == null)
					value1 = "";
				
				value2 = (String) snmpValues.get("HLDLabel");
				if (value2 == null)
					value2 = "";

				// Argument order for the property change message: label, HLDLabel, old value, new
				// value.
				msgValues = new Object[] { value0, value2, oldValue, newValue };

				// This constructor takes the top level type, top level id and category, like the
				// ones used for the other HBA alerts.
				alert = new FabricAlert(computerId, resourceId, resourceType,
						alertDef, enterprise, trapType, snmpTable, tecClass,
						tecTable, msgId, msgValues, value1, topLvlType,
						topLvlId, alertCat);

				alert.setAdditionalInfo(id, 511);
				
				//generate alert chain
				alert = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert, remainingAlertIDs);
                
			} else {
				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, this, methodName,
							"No AlertDefinition defined for device: "
									+ deviceType + deviceId);
				}
			}
		}
		else{
			throw new AlertCreationException("No object found for device: "
                    + deviceType + deviceId);
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return alert;

    }
    
    /**
     * Create an HBA Operational Status Change Alert
     * @param id device id
     * @param oldStatus
     * @param newStatus
     * @param topLvlType which top level resource is associated with this alert - Fabric or Subsystem
     * @param topLvlId
     * @param alertCat alert category
     */
    public Alert populateOperationalStatusChange(String id, int oldStatus, int newStatus,
            TPCEvent.AlertTopLevelType topLvlType, int topLvlId, 
            TPCEvent.AlertCat alertCat) throws AlertCreationException {
    	String methodName = "populateOperationalStatusChange";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
					deviceType + id);
		}

		Alert alert = null;
		String deviceId = id;

		// Get the SNMP attributes for this device from the TPC database.
		Hashtable snmpValues = new Hashtable();
		Hashtable tecValues = new Hashtable();


		if (TPCEventDBAccessor.getHbaData(deviceId, snmpValues,
				tecValues)) {
            
			int resourceId = determineResourceId(deviceId, snmpValues);

			short resourceType = 1;
            short alertCondition = 174;
			
			ArrayList remainingAlertIDs = new ArrayList();
			int alertId = getAlertId(resourceType, resourceId, alertCondition, deviceId, remainingAlertIDs);
            
			if (alertId > 0) {
				// Define stuff that is the same for all HBA alerts:
				AlertDefinition alertDef = new AlertDefinition();
				alertDef.aldAlertID = alertId;
				alertDef.aldProductID = 0;

				int serverType = 1;
				int computerId = TPCEventDBAccessor.getComputerId(serverType);

				int trapType = 116;

				// enterpriseOID is just the first part of the trap's OID, not the
				// full thing.
				int[] enterprise = MIBConstants.BTAphysicalEntityEvent;

				// All events have these varbinds in common:
				int[][] varBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;

				Hashtable snmpTable = new Hashtable();

				Hashtable tecTable = new Hashtable();

				String eventType = "TPC_DEVICE_OPERATIONAL_CHANGE_EVENT";
				snmpValues.put("eventType", eventType);
				tecValues.put("eventType", eventType);

				// Fill out the snmp properties:
				for (int i = 0; i < varBindOIDs.length; i++) {
					String value = getPEValue(i, snmpValues);
					if (value == null)
						value = "";
					
					snmpTable.put(varBindOIDs[i], value);
				}

				// Fill out the tec event slot attributes:
				String tecClass = "PEOperationalStatusChangeEvent";
				for (int i = 0; i < peTecSlotNames.length; i++) {
					String value = (String) tecValues.get(peTecSlotNames[i]);
					if (value == null)
						value = "";

					tecTable.put(peTecSlotNames[i], value);
				}
				// Add additional tec properties that are common to all MIs:
				String severity = "MINOR";
				addCommonTecAttributes(tecTable, severity);

				// Operational status values are stored as decimal strings in both tables. For
				// example, 2 and 6 become "2" and "6".
				addOperationalStatusData(snmpTable, tecTable, oldStatus, newStatus);

				// Get the message and add the device category:
				String msgId = "ALR4036W";
				Object[] msgValues = null;

				String value0 = (String) snmpValues.get("label");
				String value1, value2;
				if (value0 == null)
					value0 = "";
				value1 = (String) snmpValues.get("HLDType");
				if (value1 == null)
					value1 = "";
				value2 = (String) snmpValues.get("HLDLabel");
				if (value2 == null)
					value2 = "";
				String value3 = oldStatus + "";
				String value4 = newStatus + "";



				// Argument order for the operational status message: label, HLDLabel, old status,
				// new status, with both statuses as decimal text.
				msgValues = new Object[] { value0, value2, value3, value4 };

				alert = new FabricAlert(computerId, resourceId, resourceType,
						alertDef, enterprise, trapType, snmpTable, tecClass,
						tecTable, msgId, msgValues, value1, topLvlType,
						topLvlId, alertCat);

				alert.setAdditionalInfo(id, 511);

				alert = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert, remainingAlertIDs);
                
			} else {

				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, this, methodName,
							"No AlertDefinition defined for device: "
									+ deviceType + deviceId);
				}
			}
		}
		else{
			throw new AlertCreationException("No object found for device: "
                    + deviceType + deviceId);
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
    	return alert;
    }



	// Properties used when the property change notifications apply to the value
	// of an attribute:
	private void addAttributeData(Hashtable snmpTable, Hashtable tecTable,
			String attName, String oldValue, String newValue) {
		// Add to the snmp table:
		snmpTable.put(MIBConstants.BTAAttributeName, attName);
		snmpTable.put(MIBConstants.BTAOldAttributeValue, oldValue);
		snmpTable.put(MIBConstants.BTANewAttributeValue, newValue);

		// Add to the tec table:
		tecTable.put("attributeName", attName);
		tecTable.put("oldValue", oldValue);
		tecTable.put("newValue", newValue);
	}

	// Properties used when the property change notifications apply to the
	// operational status
	// attribute:
	private void addOperationalStatusData(Hashtable snmpTable,
			Hashtable tecTable, int oldStatus, int newStatus) {
		// Add to the snmp table:
		snmpTable
				.put(MIBConstants.BTAOldStatus, oldStatus + "");
		snmpTable
				.put(MIBConstants.BTANewStatus, newStatus + "");

		// Add to the tec table:
		tecTable.put("oldStatus", oldStatus + "");
		tecTable.put("newStatus", newStatus + "");
	}

	// Properties common to all MI alerts for Tec based events:
	private void addCommonTecAttributes(Hashtable tecTable, String severty) {
		// If the local host cannot be resolved, the stack trace is printed and both hostname and
		// origin fall back to empty strings, so the slots are always present. Hostname comes from
		// a reverse lookup of the local address, not from the local name itself.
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
	 * Picks the resource id that alert definitions are looked up by. A non-empty HLDUniqueId from
	 * the database row wins over the device id. Both must parse as decimal integers, or
	 * Integer.parseInt throws NumberFormatException; an empty or null device id with no host id
	 * also throws. For example, HLDUniqueId "42" gives 42 whatever the device id is, and an empty
	 * HLDUniqueId with device id "7" gives 7.
	 */
	private int determineResourceId(String deviceId, Hashtable snmpValues) {
		int resourceId = -1;
        String hostId = (String) snmpValues.get("HLDUniqueId");
        
        // If this HBA has an associated host, use that host's unique id;
        // otherwise use the device id.
		if (hostId != null && !hostId.equals(""))
			resourceId = Integer.parseInt(hostId);
		else
			resourceId = Integer.parseInt(deviceId);
        
		return resourceId;
	}

	// Special cases for the description and messageId attributes, for which
	// the value that goes in the slot of the same name is just a copy of the
	// attribute name
	private String getPEValue(int index, Hashtable values) {
		// The description and messageId varbinds carry their own names as values instead of a
		// database value. Every other name is looked up in the values table and may come back
		// null.
		if (peVarNames[index].equals("description"))
			return peVarNames[index];
		else if (peVarNames[index].equals("messageId"))
			return peVarNames[index];
		else
			return (String) values.get(peVarNames[index]);
	}
    

	/**
	 * @param resourceType
	 * @param resourceId
	 * @param alertCondition
	 * @param deviceId
	 * @param remainingAlertIDs filled with all matching alert ids, if not null
	 * @return alert id 
	 */
	private int getAlertId(short resourceType, int resourceId, short alertCondition, String deviceId, ArrayList remainingAlertIDs) {
		// Collects alert ids from three lookups in a fixed order: the resolved resource, then the
		// HBA's fabric under resource type 114, then every resource of this type (resource id -1).
		// The first id of the combined list is returned, so this order decides which definition
		// becomes the head alert. When remainingAlertIDs is not null, it is cleared and refilled
		// with the whole combined list, including the returned id. The result is -1 only if
		// getFirstIDFromArrayList returns that when no definition matches; callers treat any value
		// of zero or below as "no definition".
		int mAlertId = -1;
		ArrayList mAlertIdList = null;
		
		//find the alerts defined for the given resource
		mAlertIdList = TPCEventDBAccessor.getAlertIDsByResource(resourceType, resourceId, alertCondition);
	
		//find the alerts defined for the fabric for the hba if there is one
		String fabricId = TPCEventDBAccessor.getFabricIdForHBA(deviceId);
		// The fabric lookup is skipped for a null or empty fabric id. Any other value must parse
		// as an integer, or Integer.parseInt throws.
		if (fabricId != null && !fabricId.equals("")) {
			mAlertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource((short) 114, Integer.parseInt(fabricId), alertCondition));
		}
		
		//always find all the alerts defined for this resource type with all resources
		mAlertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(resourceType, -1, alertCondition));
	
		mAlertId = TPCEventDBAccessor.getFirstIDFromArrayList(mAlertIdList);
		
		//add the remaining alert definitions to the array list passed in
		if (remainingAlertIDs != null) {
			remainingAlertIDs.clear();
			remainingAlertIDs.addAll(mAlertIdList);
		}
		return mAlertId;
	}
    
    /**
     * Overload that accepts an attribute map. The map is not used; a non-null map only produces a
     * warning trace before this delegates to the five-argument form.
     */
    public Alert populateStateChange(String id, int newState, int oldState,
            HashMap attributeMap, TPCEvent.AlertTopLevelType topLvlType, int topLvlId,
            TPCEvent.AlertCat alertCat) throws AlertCreationException {
        
        if (attributeMap != null) {
            if (traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_WARN, this, "populateStateChange", "attributeMap is not applicable for this method");
        }
        return populateStateChange(id, newState, oldState, topLvlType, topLvlId, alertCat);
        
    }

}
