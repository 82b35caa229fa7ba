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
 * This class populates the physical entity (PE) attributes and builds the matching Alert.
 */
public class PerEntAlertPopulator implements IPopulator {

    /**
     * the device type constant for physical entity
     */
    public static final String deviceType = "pe";

    /**
     * The static msgLogger and traceLogger objects for the Event Correlator component to
     * log the Event Processor error messages and trace information.
     */
    private static ILogger msgLogger = null;

    /**
     * Both loggers are static but are assigned in the constructor, so every method that tests
     * traceLogger needs at least one instance to have been built first, or it throws a
     * NullPointerException.
     */
    private static ILogger traceLogger = null;

    static final String className = PerEntAlertPopulator.class.getName();

    /**
     * Each new instance reassigns the shared static loggers from the factory, so the most recently
     * created instance decides which loggers all instances use.
     */
    public PerEntAlertPopulator() {
        msgLogger = EventCorrelatorFactory.msgLogger;
        traceLogger = EventCorrelatorFactory.traceLogger;
    }

    /**
     * @see com.ibm.tpc.monitor.eventcorrelator.interfaces.IPopulator#populateNew
     */
    public Alert populateNew(String id, TPCEvent.AlertTopLevelType topLvlType, int topLvlId,
            TPCEvent.AlertCat alertCat)
            throws AlertCreationException {
        String methodName = "populateNew";
        if (traceLogger.isLogging()) {
            traceLogger
                    .entry(IRecordType.TYPE_ENTRY, className, methodName, deviceType + id);
        }

        // return object
        Alert alert = null;

        // populate the data
        String deviceId = id;
        Hashtable snmpValues = new Hashtable();
        Hashtable tecValues = new Hashtable();

        // getPEData fills both tables in place and returns false when no row exists for the
        // device; that case is turned into an AlertCreationException further down rather than a
        // null return.
        if (TPCEventDBAccessor.getPEData(deviceId, snmpValues, tecValues)) {
            // get the alert condition and resource type
            String hldType = (String) snmpValues.get("HLDType");
            String eventType = "TPC_NEW_DEVICE_EVENT";
            // For a new device the condition is 64 for a subsystem and 106 otherwise, so only
            // non-subsystem devices take the global lookup path below.
            short alertCondition = determineAlertCondition(hldType, eventType);
            // deviceId must be a decimal integer string; anything else throws
            // NumberFormatException, which is not caught here.
            int resourceId = Integer.parseInt(deviceId);
            short resourceType = determineResourceType(hldType);
            int alertId = -1;

            // look up the matching alert IDs
            ArrayList remainingAlertIDs = new ArrayList();
            // need to check if the condition is a global condition first.
            if (alertCondition == 106) {
                // get the first alert ID only related to a global alert condition
                alertId = TPCEventDBAccessor.getAlertIDByCondition(alertCondition, remainingAlertIDs);
            } else {
                // for non-global condition, the alert ID can be determined by the
                // resource type, resource ID, and alert condition.

                alertId = getAlertId(resourceType, resourceId, alertCondition,
                        deviceId, remainingAlertIDs);
            }

            // if an AlertDefinition object was found or can be constructed, process
            // the event signaled.
            if (alertId > 0) {
                //
                // Load up the Alert Definition, SNMP Alert attributes, etc...
                //
                AlertDefinition alertDef = new AlertDefinition();
                alertDef.aldAlertID = alertId;
                alertDef.aldProductID = 0;
                alertDef.aldCondition = alertCondition;

                int serverType = 1;
                int computerId = TPCEventDBAccessor.getComputerId(serverType); // Maybe get it from the event?
                int trapType = 104;
                int[] enterprise = MIBConstants.BTAphysicalEntityEvent;
                int[][] varBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;

                Hashtable snmpTable = new Hashtable(); // key is varBindOIDs[i], value is snmpValues's value
                Hashtable tecTable = new Hashtable();
                // eventType is added to the source tables before the copy loops, so it reaches any
                // variable binding or TEC slot named "eventType".
                snmpValues.put("eventType", eventType);
                tecValues.put("eventType", eventType);
                // varBindOIDs and peVarNames are indexed in step, so peVarNames must have at least
                // as many entries as physicalDeviceVarBindOIDs, or getPEValue goes out of bounds.
                for (int i = 0; i < varBindOIDs.length; i++) {
                    String value = getPEValue(i, snmpValues);
                    // Hashtable rejects null values, so a missing entry is stored as an empty
                    // string instead of being left out.
                    if (value == null) {
                        value = "";
                    }
                    snmpTable.put(varBindOIDs[i], value);
                }

                String tecClass = "PhysicalEntityEvent";
                for (int i = 0; i < peTecSlotNames.length; i++) {
                    String value = (String) tecValues.get(peTecSlotNames[i]);
                    if (value == null) {
                        value = "";
                    }
                    tecTable.put(peTecSlotNames[i], value);
                }
                String severity = "HARMLESS";
                addCommonTecAttributes(tecTable, severity);

                String msgId = "ALR4037I";
                Object[] msgValues = null;
                String value0 = (String) snmpValues.get("type");
                if (value0 == null) {
                    value0 = "";
                }
                String value1 = (String) snmpValues.get("HLDLabel");
                if (value1 == null) {
                    value1 = "";
                }
                msgValues = new Object[] { value0, value1 };

                // Only the first matching alert ID goes into alertDef; the IDs after it are handed
                // to the chain builder below.
                alert = new FabricAlert(computerId, resourceId, resourceType, alertDef, enterprise, 
                        trapType, snmpTable, tecClass, tecTable, msgId, msgValues);

                ((FabricAlert)alert).setAdditionalInfo(id, 517);

                // This replaces alert with the chain built by cloning the first alert for the
                // remaining IDs; the cast assumes that result is a FabricAlert.
                alert = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert,
                        remainingAlertIDs);

            } else {
                // A device with data but no matching alert definition is not an error: the method
                // logs it and returns null.
                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_INFO, this, methodName,
                            "No AlertDefinition defined in db for device: "
                                    + deviceType + deviceId);
                }
            }
            // Trace exit is only written on the success path; when the exception below is thrown,
            // no exit record is written.
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        } else {
            // Missing device data is reported by throwing, which differs from a missing alert
            // definition, where null is returned.
            throw new AlertCreationException(
                    "No data found in db for device: " + deviceType + deviceId);
        }

        return alert;
    } // end of populateNew

    /**
     * @see com.ibm.tpc.monitor.eventcorrelator.interfaces.IPopulator#populateStateChange
     */
    public Alert populateStateChange(String id, int newState, int oldState,
            TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat)
            throws AlertCreationException {
        String methodName = "populateStateChange";
        if (traceLogger.isLogging()) {
            traceLogger
                    .entry(IRecordType.TYPE_ENTRY, className, methodName, deviceType + id);
        }

        // return object
        Alert alert = null;

        // populate the data
        String deviceId = id;
        Hashtable snmpValues = new Hashtable();
        Hashtable tecValues = new Hashtable();

        if (TPCEventDBAccessor.getPEData(deviceId, snmpValues, tecValues)) {
            // get the alert condition and resource type
            String hldType = (String) snmpValues.get("HLDType");
            String eventType = "TPC_DEVICE_STATE_CHANGE_EVENT";
            short alertCondition = determineAlertCondition(hldType, eventType);
            int resourceId = Integer.parseInt(deviceId);
            short resourceType = determineResourceType(hldType);

            // look up the matching alert IDs
            ArrayList remainingAlertIDs = new ArrayList();
            // State changes always use the resource-based lookup, even when no resource-specific
            // definition exists, because determineAlertCondition never returns the global
            // condition 106 here.
            int alertId = getAlertId(resourceType, resourceId, alertCondition, deviceId,
                    remainingAlertIDs);

            // if an AlertDefinition object was found or can be constructed, process
            // the event signaled.
            if (alertId > 0) {
                //
                // Load up the Alert Definition, SNMP Alert attributes, etc...
                //
                AlertDefinition alertDef = new AlertDefinition();
                alertDef.aldAlertID = alertId;
                alertDef.aldProductID = 0;
                alertDef.aldCondition = alertCondition;

                int serverType = 1;
                int computerId = TPCEventDBAccessor.getComputerId(serverType); // Maybe get it from the event?
                // newState 1 selects trap 112, the NORMAL event type and message ALR4039I; any
                // other value is treated as a missing device with trap 101.
                int trapType = 101;
                if (newState == 1) {
                    trapType = 112;
                }
                int[] enterprise = MIBConstants.BTAphysicalEntityEvent;
                int[][] varBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;

                Hashtable snmpTable = new Hashtable(); // key is varBindOIDs[i], value is snmpValues's value
                Hashtable tecTable = new Hashtable();
                String eventType1 = "TPC_MISSING_DEVICE_EVENT";
                if (newState == 1) {
                    eventType1 = "TPC_NORMAL_DEVICE_EVENT";
                }
                snmpValues.put("eventType", eventType1);
                tecValues.put("eventType", eventType1);
                for (int i = 0; i < varBindOIDs.length; i++) {
                    String value = getPEValue(i, snmpValues);
                    if (value == null) {
                        value = "";
                    }
                    snmpTable.put(varBindOIDs[i], value);
                }

                String tecClass = "PhysicalEntityEvent";
                for (int i = 0; i < peTecSlotNames.length; i++) {
                    String value = (String) tecValues.get(peTecSlotNames[i]);
                    if (value == null) {
                        value = "";
                    }
                    tecTable.put(peTecSlotNames[i], value);
                }

                String severity = "HARMLESS";
                // Only newState 0 is marked CRITICAL; every other value, including ones other than
                // 1, stays HARMLESS even when it is reported as missing.
                if (newState == 0) {
                    severity = "CRITICAL";
                }
                addCommonTecAttributes(tecTable, severity);
                String msgId = "ALR4038W";
                if (newState == 1)  {
                    msgId = "ALR4039I";
                }
                Object[] msgValues = null;
                String value0 = (String) snmpValues.get("type");
                if (value0 == null) {
                    value0 = "";
                }
                String value1 = (String) snmpValues.get("HLDLabel");
                if (value1 == null) {
                    value1 = "";
                }
                msgValues = new Object[] { value0, value1 };
                
                alert = new FabricAlert(computerId, resourceId, resourceType, alertDef, enterprise, 
                        trapType, snmpTable, tecClass, tecTable, msgId, msgValues);

                ((FabricAlert)alert).setAdditionalInfo(id, 517);

                alert = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert,
                        remainingAlertIDs);

            } else {
                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_INFO, this, methodName,
                            "No AlertDefinition defined in db for device: "
                                    + deviceType + deviceId);
                }
            }
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        } else {
            throw new AlertCreationException(
                    "No data found in db for device: " + deviceType + deviceId);
        }

        return alert;
    } // end of populateStateChange

    /**
     * @see com.ibm.tpc.monitor.eventcorrelator.interfaces.IPopulator#populatePropertyChange
     */
    public Alert populatePropertyChange(String id, Hashtable oldValues, Hashtable newValues,
            TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat)
            throws AlertCreationException {
        String methodName = "populatePropertyChange";
        if (traceLogger.isLogging()) {
            traceLogger
                    .entry(IRecordType.TYPE_ENTRY, className, methodName, deviceType + id);
        }

        // return object
        Alert alert = null;

        // populate the data
        String deviceId = id;
        Hashtable snmpValues = new Hashtable();
        Hashtable tecValues = new Hashtable();

        /*
         * get the old and new attribute values. Only the FIRMWARE_REVISION
         * attribute is checked.
         */
        String parameterName = "FIRMWARE_REVISION";
        // Both tables must be non-null; a null table throws NullPointerException before any check
        // runs.
        String oldValue = (String) oldValues.get(parameterName);
        String newValue = (String) newValues.get(parameterName);
        // Only a change where both old and new FIRMWARE_REVISION are present produces an alert;
        // otherwise the method logs the values and returns null without throwing.
        if ((oldValue != null) && (newValue != null)) {
            if (TPCEventDBAccessor.getPEData(deviceId, snmpValues, tecValues)) {

                // get the alert condition and resource type
                String hldType = (String) snmpValues.get("HLDType");
                String eventType = "TPC_PROPERTY_CHANGE_EVENT";
                // Subsystems get condition 123 on this path and other devices get 177.
                short alertCondition = determineAlertCondition(hldType, eventType);
                // This parses id, which is the same string as deviceId.
                int resourceId = Integer.parseInt(id);
                short resourceType = determineResourceType(hldType);

                // look up the matching alert IDs
                ArrayList remainingAlertIDs = new ArrayList();
                int alertId = getAlertId(resourceType, resourceId, alertCondition, 
                        deviceId, remainingAlertIDs);

                if (alertId > 0) {
                    //
                    // Load up the Alert Definition, SNMP Alert attributes, etc...
                    //
                    AlertDefinition alertDef = new AlertDefinition();
                    alertDef.aldAlertID = alertId;
                    alertDef.aldProductID = 0;
                    alertDef.aldCondition = alertCondition;

                    int serverType = 1;
                    int computerId = TPCEventDBAccessor.getComputerId(serverType); // Maybe get it from the event?
                    int trapType = 102;
                    int[] enterprise = MIBConstants.BTAphysicalEntityEvent;
                    int[][] varBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;

                    Hashtable snmpTable = new Hashtable(); // key is varBindOIDs[i], value is snmpValues's value
                    Hashtable tecTable = new Hashtable();
                    snmpValues.put("eventType", eventType);
                    tecValues.put("eventType", eventType);
                    
                    for (int i = 0; i < varBindOIDs.length; i++) {
                        String value = getPEValue(i, snmpValues);
                        if (value == null) {
                            value = "";
                        }
                        snmpTable.put(varBindOIDs[i], value);
                    }

                    String tecClass = "PEAttributeModifiedEvent";
                    for (int i = 0; i < peTecSlotNames.length; i++) {
                        String value = (String) tecValues.get(peTecSlotNames[i]);
                        if (value == null) {
                            value = "";
                        }
                        tecTable.put(peTecSlotNames[i], value);
                    }
                    String severity = "MINOR";
                    addCommonTecAttributes(tecTable, severity);
                    // The attribute entries are added after the common attributes and the slot
                    // copy, so they overwrite any slot named attributeName, oldValue or newValue.
                    addAttributeData(snmpTable, tecTable, parameterName, oldValue, newValue);
                    
                    String msgId = "ALR4040W";
                    Object[] msgValues = null;
                    String value0 = (String) snmpValues.get("type");
                    if (value0 == null) {
                        value0 = "";
                    }
                    String value1 = (String) snmpValues.get("HLDLabel");
                    if (value1 == null) {
                        value1 = "";
                    }
                    msgValues = new Object[] { value0, value1, oldValue, newValue };

                    alert = new FabricAlert(computerId, resourceId, resourceType, alertDef, enterprise, 
                            trapType, snmpTable, tecClass, tecTable, msgId, msgValues);

                    ((FabricAlert)alert).setAdditionalInfo(id, 517);
                    
                    alert = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert,
                            remainingAlertIDs);

                } else {
                    if (traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_INFO, this, methodName,
                                "No AlertDefinition defined in db for device: "
                                        + deviceType + deviceId);
                    }
                }
                if (traceLogger.isLogging()) {
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                }
            } else {
                throw new AlertCreationException(
                        "No data found in db for device: " + deviceType + deviceId);
            }
        } else {
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, this, methodName,
                        "Error populating PE Properties, " + parameterName + " value is null - old Value=" + oldValue + ", new Value=" + newValue);
            }
        }

        return alert;
    } // end of populatePropertyChange

    /**
     * @see com.ibm.tpc.monitor.eventcorrelator.interfaces.IPopulator#populateOperationalStatusChange
     */
    public Alert populateOperationalStatusChange(String id, int oldStatus, int newStatus,
            TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) 
            throws AlertCreationException
    {
        // This always returns null, so PE operational status changes never create an alert and no
        // exception is thrown.
        Alert alert = null;

        // PE operational status changes produce no alert

        return alert;
    } // end of populateOperationalStatusChange

        

    /**
     * Given the HLD type string, determine the resource type.
     * 
     */
    private short determineResourceType(String hldType) {
        // A null hldType throws NullPointerException; any value other than "subsystem", including
        // an empty string, maps to 139.
        short type = -1;
        if (hldType.equals("subsystem")) {
            type = 78;
        } else {
            type = 139;
        }

        return type;
    } // end of determineResourceType

    /**
     * Given the HLD type string and the event type, determine the alert condition.
     *  
     */
    private short determineAlertCondition(String hldType, String eventType) {
        // Any event type other than the three handled here returns -1.
        short condition = -1;
        if (eventType.equals("TPC_NEW_DEVICE_EVENT")) {
            condition = 106;
            // A null hldType throws NullPointerException here, after the event type has been
            // matched.
            if (hldType.equals("subsystem")) {
                condition = 64;
            }
        } else {
            if (eventType.equals("TPC_DEVICE_STATE_CHANGE_EVENT")) {
                condition = 101;
                if (hldType.equals("subsystem")) {
                    condition = 65;
                }
            } else {
                if (eventType.equals("TPC_PROPERTY_CHANGE_EVENT")) {
                    condition = 177;
                    if (hldType.equals("subsystem")) {
                        condition = 123;
                    }
                }
            }
        }

        return condition;
    } // end of determineAlertCondition

    /**
     * Add attribute data to the TEC and SNMP tables.
     */
    private void addAttributeData(Hashtable snmpTable, Hashtable tecTable, String attName,
            String oldValue, String newValue) {
        snmpTable.put(MIBConstants.BTAAttributeName, attName);
        snmpTable.put(MIBConstants.BTAOldAttributeValue, oldValue);
        snmpTable.put(MIBConstants.BTANewAttributeValue, newValue);
        tecTable.put("attributeName", attName);
        tecTable.put("oldValue", oldValue);
        tecTable.put("newValue", newValue);
    } // end of addAttributeData

    /**
     * Add operational status data to the TEC and SNMP tables.
     */
    private void addOperationalStatusData(Hashtable snmpTable, Hashtable tecTable,
            int oldStatus, int newStatus) {
        // The statuses are stored as decimal strings; for example, 3 becomes "3".
        snmpTable.put(MIBConstants.BTAOldStatus, "" + oldStatus);
        snmpTable.put(MIBConstants.BTANewStatus, "" + newStatus);
        tecTable.put("oldStatus", "" + oldStatus);
        tecTable.put("newStatus", "" + newStatus);
    } // end of addOperationalStatusData

    /**
     * Add the following attributes to the TEC table: hostname, origin, and severity. 
     * No SNMP arguments required.
     */
    private void addCommonTecAttributes(Hashtable tecTable, String severty) {
        // If host lookup fails, both values stay empty strings and the alert is still built with
        // blank hostname and origin.
        String ipAddress = "";
        String hostName = "";
        try {
            ipAddress = InetAddress.getLocalHost().getHostAddress();
            // This is a reverse lookup of the local address; if the lookup fails, it returns the
            // address text itself.
            hostName = InetAddress.getByName(ipAddress).getHostName();
        }
        catch (UnknownHostException e) {
            e.printStackTrace();
        }
        tecTable.put("hostname", hostName);
        tecTable.put("origin", ipAddress);
        tecTable.put("severity", severty);
    } // end of addCommonTecAttributes

    /**
     * Get the data from the SNMP hash map.
     * @param index The index into the peVarNames array that contains the name to look up in
     *              the hash map.
     * @param values The hash map to search.
     * @return The value if found otherwise null.
     */
    private String getPEValue(int index, Hashtable values) {
        // the description slot gets its own name as value
        if (peVarNames[index].equals("description")) {
            // These two slots carry their own variable name as the value instead of a value looked
            // up in the table.
            return peVarNames[index];
        }
        // the messageId slot gets its own name as value
        if (peVarNames[index].equals("messageId")) {
            return peVarNames[index];
        }
        return (String) values.get(peVarNames[index]);
    } // End of getPEValue

    /**
     * Get the alert IDs for the received device type and ID.
     * The list collects the alerts defined for the resource itself, for the fabric the
     * device belongs to (if any), and for all resources of the same type.
     * 
     * @param resourceType The type of resource for which to find the alert IDs
     * @param resourceId The ID of the resource for which to find the alert IDs
     * @param alertCondition The alert condition value to match
     * @param deviceId The device ID used to look up the fabric the PE belongs to
     * @param remainingAlertIDs If not null, filled with all the alert IDs found
     * @return The first alert ID found.
     */
    private int getAlertId(short resourceType, int resourceId, short alertCondition, 
                            String deviceId, ArrayList remainingAlertIDs) {
        int mAlertId = -1;
        ArrayList mAlertIdList = null;

        // The lookup order decides which ID comes first: the device itself, then its fabric as
        // resource type 114, then the all-resources entry with ID -1.
        mAlertIdList = TPCEventDBAccessor.getAlertIDsByResource(resourceType, resourceId, alertCondition);

        // An empty or null fabric ID skips the fabric search, and a non-numeric one throws
        // NumberFormatException.
        String fabricId = TPCEventDBAccessor.getFabricIdForPE(deviceId);
        // Also search as if it's a device in a fabric as well.
        if ((fabricId != null) && (!fabricId.equals(""))) {
            mAlertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(
                    (short) 114, Integer.parseInt(fabricId), alertCondition));
        }

        // Also search the alerts defined for all PEs of this type.
        if (resourceType == 139) {
            // Type 139 devices look up the all-resources alerts under type 129; other types use
            // their own type.
            mAlertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(
                    (short) 129, -1, alertCondition));
        } else {
            mAlertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(
                    resourceType, -1, alertCondition));
        }

        // The returned ID is taken from the combined list, so a resource-specific alert comes
        // before fabric-wide and type-wide ones.
        mAlertId = TPCEventDBAccessor.getFirstIDFromArrayList(mAlertIdList);

        if (remainingAlertIDs != null) {
            // The caller's list is cleared first, so it ends up with the full ordered list, first
            // ID included, and nothing else.
            remainingAlertIDs.clear();
            remainingAlertIDs.addAll(mAlertIdList);
        }

        return mAlertId;
    } // End of getAlertId

    /** 
     * @see com.ibm.tpc.monitor.eventcorrelator.interfaces.IPopulator#populateStateChange
     */
    public Alert populateStateChange(String id, int newState, int oldState, HashMap attributeMap,
            TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat)
            throws AlertCreationException {
        // attributeMap is ignored; a non-null map only causes a warning in the trace log.
        if (attributeMap != null) {
            if (traceLogger.isLogging()) {
                traceLogger
                        .text(IRecordType.TYPE_WARN, this, "populateStateChange", "attributeMap is not applicable for this method");
            }
        }
        return populateStateChange(id, newState, oldState, topLvlType, topLvlId, alertCat);
    }
} // end of PerEntAlertPopulator class
