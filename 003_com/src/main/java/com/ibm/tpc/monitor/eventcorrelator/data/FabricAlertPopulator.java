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
 * Fabric specific class to fill out the variable elements of an Alert as given in an
 * SNMP trap, problem event, or state change event from TPC for Fabric.
 */
public class FabricAlertPopulator implements IPopulator {
    public static final String deviceType = "fabric";
    private static ILogger msgLogger = null;
    private static ILogger traceLogger = null;
    static final String className = FabricAlertPopulator.class.getName();

    // storage entity attributes
    private HashMap<String, String> attribMap = null;

    /**
     * The map is held until the next WWN-change state event consumes it. Setting it replaces any
     * earlier map that was not yet used.
     */
    public void setAttribMap(HashMap<String, String> attribMap) {
        this.attribMap = attribMap;
    }

    public FabricAlertPopulator() {
        msgLogger = EventCorrelatorFactory.msgLogger;
        traceLogger = EventCorrelatorFactory.traceLogger;
    }

    /**
     * Creates a FabricAlert object based on the deviceId and populated with values read from the
     * db. Same routine is used for:
     * -New Fabric
     * @param id
     * @return the alert, or null if no alert is defined or the fabric has virtual fabrics.
     * @throws AlertCreationException if unable to retrieve data for the device.
     */
    public Alert populateNew( String id,
                              TPCEvent.AlertTopLevelType topLvlType,
                              int topLvlId,
                              TPCEvent.AlertCat alertCat ) throws AlertCreationException {
        final String methodName = "populateNew";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, deviceType + id);

        Alert alert = null;
        String deviceId = id;
        Hashtable snmpValues = new Hashtable(); // data elements from SNMP trap or problem event
        Hashtable tecValues = new Hashtable(); // data elements from the TEC message for a state change event

        // The getFabricData call fills both tables from the db. A false result means the device is
        // unknown, which is reported as an exception rather than a null alert.
        if (TPCEventDBAccessor.getFabricData(deviceId, snmpValues, tecValues)) {
            String fabric_wwn = (String) snmpValues.get("entityName");
            // skip the event when the fabric has virtual fabrics
            if(!TPCEventDBAccessor.hasVirtualFabrics(fabric_wwn)){
                int elementId = Integer.parseInt(id);
                short elementType = 114;
                short alertCondition = 103;

                // get the alert id and any others that should be sent with it
                ArrayList alertIdList = new ArrayList();
                // Unlike the state-change paths, the alert is found by condition alone. The list
                // is filled with any further ids, which are chained onto this alert below.
                int alertId = TPCEventDBAccessor.getAlertIDByCondition(alertCondition, alertIdList);

                if (alertId > 0) {// alert is defined
                    AlertDefinition alertDef = new AlertDefinition();
                    alertDef.aldAlertID = alertId;
                    alertDef.aldProductID = 0;
                    alertDef.aldType = 30;
                    alertDef.aldCondition = alertCondition;

                    int defaultServerType = 1;
                    int computerId = TPCEventDBAccessor.getComputerId(defaultServerType);
                    int trapType = 104;
                    int[] enterprise = MIBConstants.BTAsanRegionEvent; // SNMP OID
                    int[][] varBindOIDs = MIBConstants.sanRegionVarBindOIDs;
                    Hashtable snmpTable = new Hashtable();
                    Hashtable tecTable = new Hashtable();
                    String eventType = "TPC_NEW_DEVICE_EVENT";
                    // eventType is written into both source tables before the copy loops, so it
                    // reaches the SNMP varbinds and the TEC slots by name.
                    snmpValues.put("eventType", eventType);
                    tecValues.put("eventType", eventType);

                    String value;

                    // Every OID gets an entry, with an empty string where no value exists.
                    // Hashtable rejects null values, so the substitution is required.
                    for (int i = 0; i < varBindOIDs.length; i++) {
                        value = getSRValue(i, snmpValues);
                        if (value == null)
                            value = "";
                        snmpTable.put(varBindOIDs[i], value);
                    }

                    String tecClass = "SANRegionEvent";
                    // The TEC slots follow the same rule: each slot name is always present, and
                    // absent values are sent as an empty string.
                    for (int i = 0; i < srTecSlotNames.length; i++) {
                        value = (String) tecValues.get(srTecSlotNames[i]);
                        if (value == null)
                            value = "";
                        tecTable.put(srTecSlotNames[i], value);
                    }

                    String severity = "HARMLESS";
                    addCommonTecAttributes(tecTable, severity);

                    String msgId = "ALR4046I";
                    Object[] msgValues = null;
                    // need this in the msgValues to fill in {0} in the msgId string
                    // also, set as field in alert to fill out string positon for TPC GUI
                    String label;
                    label = (String) snmpValues.get("label");
                    msgValues = new Object[]{label};

                    //set default value for topoloy_id and topology_type if value is null or not fabric
                    TPCEvent.AlertTopLevelType tempTopLevelType = TPCEvent.AlertTopLevelType.FABRIC;
                    TPCEvent.AlertCat tempAlertCategory = TPCEvent.AlertCat.FABRIC;
                    // Callers may pass a non-fabric or unset top level. Here the alert is always
                    // anchored to this fabric, with the fabric id parsed from id.
                    if (topLvlType.getId() != tempTopLevelType.getId() || topLvlId == 0 || alertCat.getId() != tempAlertCategory.getId()) {
                        topLvlType = tempTopLevelType;
                        topLvlId = Integer.parseInt(id);
                        alertCat = tempAlertCategory;
                    }
                    alert = new FabricAlert(computerId, elementId, elementType, alertDef, enterprise,
                            trapType, snmpTable, tecClass, tecTable, msgId, msgValues, label, topLvlType, topLvlId, alertCat);
                    // Attaches the device id as additional info to the first alert. It is attached
                    // before chaining, so clones made from it carry it too.
                    alert.setAdditionalInfo(id, 509);

                    // Check if other alerts to be sent with this one
                    alert = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert, alertIdList);
                } else { // no alert defined for this one
                    if (traceLogger.isLogging())
                        traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "No AlertDefinition defined in db for device: " + deviceType + id);
                    alert = null;
                }

            } else{
                alert = null;
            } // end of vfabric determination

            if (traceLogger.isLogging())
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            return alert;
        } else {
            throw new AlertCreationException("No data found in db for device: " + deviceType + deviceId);
        }
    }

    /**
     * Creates a FabricAlert object based on the deviceId and populated with values read from the
     * db. Same routine is used for:
     * -Missing Fabric
     * -restored
     * -Fabric WWN changed
     * @param id
     * @param newState
     * @param oldState
     * @return the alert, or null if no alert is defined or the fabric has virtual fabrics.
     * @throws AlertCreationException if unable to retrieve data for the device.
     */
    public Alert populateStateChange( String id,
                                      int newState,
                                      int oldState,
                                      TPCEvent.AlertTopLevelType topLvlType,
                                      int topLvlId,
                                      TPCEvent.AlertCat alertCat) throws AlertCreationException {
        final String methodName = "populateStateChange";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, deviceType + id);

        Alert alert = null;
        String deviceId = id;
        Hashtable snmpValues = new Hashtable(); // data elements from SNMP trap or problem event
        Hashtable tecValues = new Hashtable(); // data elements from the TEC message for a state change event

        if (TPCEventDBAccessor.getFabricData(deviceId, snmpValues, tecValues)) {
            String fabric_wwn = (String) snmpValues.get("entityName");
            // skip the event when the fabric has virtual fabrics
            if(!TPCEventDBAccessor.hasVirtualFabrics(fabric_wwn)){
                int elementId = Integer.parseInt(id);
                short elementType = 114;
                short alertCondition = 91;
                int alertResId = elementId;
                short alertResType = elementType;
                // now get the alert id for this condition
                ArrayList alertIdList = TPCEventDBAccessor.getAlertIDsByResource(alertResType, alertResId, alertCondition);
                //Consider generic alerts
                int genericResourceId = -1;
                short genericResourceType = 114;
                alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(genericResourceType, genericResourceId, alertCondition));
                int alertId = TPCEventDBAccessor.getFirstIDFromArrayList(alertIdList);
                if (alertId > 0) {// alert is defined
                    AlertDefinition alertDef = new AlertDefinition();
                    alertDef.aldAlertID = alertId;
                    alertDef.aldProductID = 0;
                    alertDef.aldCondition = alertCondition;

                    int defaultServerType = 1;
                    int computerId = TPCEventDBAccessor.getComputerId(defaultServerType);

                    int trapType = 101;
                    // States 1 and 3 are the normal, restored or WWN-changed cases and use trap
                    // 112. Every other state is treated as missing and uses trap 101. The same
                    // 1-or-3 test drives the event type and severity below, so all three checks
                    // must be kept in step.
                    if ((newState == 1)
                            // storage entity attributes
                            || (newState == 3))
                        trapType = 112;
                    int[] enterprise = MIBConstants.BTAsanRegionEvent; // SNMP OID
                    int[][] varBindOIDs = MIBConstants.sanRegionVarBindOIDs;
                    Hashtable snmpTable = new Hashtable();
                    Hashtable tecTable = new Hashtable();
                    String eventType;
                    if ((newState == 1)
                            // storage entity attributes
                            || (newState == 3))
                        eventType = "TPC_NORMAL_DEVICE_EVENT";
                    else
                        eventType = "TPC_MISSING_DEVICE_EVENT";
                    snmpValues.put("eventType", eventType);
                    tecValues.put("eventType", eventType);


                    String value;

                    for (int i = 0; i < varBindOIDs.length; i++) {
                        value = getSRValue(i, snmpValues);
                        if (value == null)
                            value = "";
                        snmpTable.put(varBindOIDs[i], value);
                    }

                    String tecClass = "SANRegionEvent";
                    for (int i = 0; i < srTecSlotNames.length; i++) {
                        value = (String) tecValues.get(srTecSlotNames[i]);
                        if (value == null)
                            value = "";
                        tecTable.put(srTecSlotNames[i], value);
                    }

                    String severity = "CRITICAL";
                    if ((newState == 1)
                            // storage entity attributes
                            || (newState == 3))
                        severity = "HARMLESS";
                    addCommonTecAttributes(tecTable, severity);

                    String msgId = "ALR4047E"; // default is the missing message
                    // Only state 1 gets the restored message. State 3 overrides the message id
                    // again below, and any other state keeps the missing message.
                    if (newState == 1)
                        msgId = "ALR4048I";
                    Object[] msgValues = null;
                    // need this in the msgValues to fill in string positon for TPC GUI
                    String label;
                    label = (String) snmpValues.get("label");

                    // storage entity attributes
                    if (newState == 3) {
                        // for a fabric get the text to fill in as the msgId string for the
                        // state change caused by a fabric WWN change
                        msgId = "ALR4600I";

                        // The map is consumed once. It is cleared here so a stale WWN pair cannot
                        // leak into a later WWN-change event on the same instance. If either WWN
                        // is missing, msgValues stays null and the message is built without
                        // arguments.
                        if (this.attribMap != null) {
                            String oldWWN = attribMap.get("origFabricWWN");
                            String newWWN = attribMap.get("currFabricWWN");

                            if ((oldWWN != null) && (newWWN != null)) {
                                msgValues = new Object[]{oldWWN, newWWN};
                            }

                            // This only happens on the newState == 3 path. For other states a map
                            // set by the overload stays in place until the next WWN-change call.
                            this.attribMap = null;
                        }
                    } else {
                        msgValues = new Object[]{label};
                    }

                    alert = new FabricAlert(computerId, alertResId, alertResType, alertDef, enterprise,
                            trapType, snmpTable, tecClass, tecTable, msgId, msgValues, label, topLvlType, topLvlId, alertCat);
                    alert.setAdditionalInfo(id, 509);

                    // Check if other alerts to be sent with this one
                    alert = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert, alertIdList);
                } else { // no alert defined for this one
                    if (traceLogger.isLogging())
                        traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "No AlertDefinition defined in db for device: " + deviceType + deviceId);
                    alert = null;
                }

            } else{
                alert = null;
            } // end of vfabric determination

            if (traceLogger.isLogging())
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            return alert;
        } else {
            throw new AlertCreationException("No data found in db for device: " + deviceType + deviceId);
        }
    }

    /**
     * Property changes are not reported for a fabric.
     * @param id
     * @param oldValues
     * @param newValues
     * @return always null.
     */
    public Alert populatePropertyChange(String id,
                                        Hashtable oldValues,
                                        Hashtable newValues,
                                        TPCEvent.AlertTopLevelType topLvlType,
                                        int topLvlId,
                                        TPCEvent.AlertCat alertCat) throws AlertCreationException {
        // Fabric property changes never produce an alert, so callers always receive null here.
        Alert alert = null;
        return alert;
    }

    /**
     * Creates a FabricAlert object based on the deviceId and populated with values read from the
     * db. Same routine is used for:
     * -Operational status changed
     * @param id
     * @param oldStatus
     * @param newStatus
     * @return the alert, or null if no alert is defined or the fabric has virtual fabrics.
     * @throws AlertCreationException if unable to retrieve data for the device.
     */
    public Alert populateOperationalStatusChange( String id,
                                                  int oldStatus,
                                                  int newStatus,
                                                  TPCEvent.AlertTopLevelType topLvlType,
                                                  int topLvlId,
                                                  TPCEvent.AlertCat alertCat) throws AlertCreationException {
        final String methodName = "populateOperationalStatusChange";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, deviceType + id);

        Alert alert = null;
        String deviceId = id;
        Hashtable snmpValues = new Hashtable(); // data elements from SNMP trap or problem event
        Hashtable tecValues = new Hashtable(); // data elements from the TEC message for a state change event

        if (TPCEventDBAccessor.getFabricData(deviceId, snmpValues, tecValues)) {
            String fabric_wwn = (String) snmpValues.get("entityName");
            // skip the event when the fabric has virtual fabrics
            if(!TPCEventDBAccessor.hasVirtualFabrics(fabric_wwn)){
                int elementId = Integer.parseInt(deviceId);
                short elementType = 114;
                int alertResId = elementId;
                short alertResType = elementType;
                // get the correct alert condition for this operational state
                short alertCondition = 113;
                // Status 0 selects condition 114 and the matching informational message below. Any
                // other status uses condition 113.
                if (newStatus == 0)
                    alertCondition = 114;

                // now get the alert id for this condition
                ArrayList alertIdList = TPCEventDBAccessor.getAlertIDsByResource(alertResType, alertResId, alertCondition);
                //Consider generic alerts
                int genericResourceId = -1;
                short genericResourceType = 114;
                alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(genericResourceType, genericResourceId, alertCondition));
                int alertId = TPCEventDBAccessor.getFirstIDFromArrayList(alertIdList);
                if (alertId > 0) {// alert is defined
                    AlertDefinition alertDef = new AlertDefinition();
                    alertDef.aldAlertID = alertId;
                    alertDef.aldProductID = 0;
                    alertDef.aldCondition = alertCondition;

                    int defaultServerType = 1;
                    int computerId = TPCEventDBAccessor.getComputerId(defaultServerType);

                    int trapType = 116;
                    int[] enterprise = MIBConstants.BTAsanRegionEvent; // SNMP OID
                    int[][] varBindOIDs = MIBConstants.sanRegionVarBindOIDs;
                    Hashtable snmpTable = new Hashtable();
                    Hashtable tecTable = new Hashtable();
                    String eventType = "TPC_DEVICE_OPERATIONAL_CHANGE_EVENT";
                    snmpValues.put("eventType", eventType);
                    tecValues.put("eventType", eventType);

                    String value;

                    for (int i = 0; i < varBindOIDs.length; i++) {
                        value = getSRValue(i, snmpValues);
                        if (value == null)
                            value = "";
                        snmpTable.put(varBindOIDs[i], value);
                    }

                    String tecClass = "SEOperationalStatusChangeEvent";
                    for (int i = 0; i < srTecSlotNames.length; i++) {
                        value = (String) tecValues.get(srTecSlotNames[i]);
                        if (value == null)
                            value = "";
                        tecTable.put(srTecSlotNames[i], value);
                    }

                    String severity = "MINOR";
                    addCommonTecAttributes(tecTable, severity);
                    // This is called after the varbind loop, so the old and new status entries are
                    // added on top of the standard region varbinds.
                    addOperationalStatusData(snmpTable, tecTable, oldStatus, newStatus);

                    // message based on changed state
                    String msgId = "ALR4049W";
                    if (newStatus == 0)
                        msgId = "ALR4050I";
                    Object[] msgValues = null;
                    // need this in the msgValues to fill in {0} in the msgId string
                    // also, set as field in alert to fill out string positon for TPC GUI
                    String label;
                    label = (String) snmpValues.get("label");
                    msgValues = new Object[]{label};

                    //set default value for topoloy_id and topology_type if value is null or not fabric
                    TPCEvent.AlertTopLevelType tempTopLevelType = TPCEvent.AlertTopLevelType.FABRIC;
                    TPCEvent.AlertCat tempAlertCategory = TPCEvent.AlertCat.FABRIC;
                    if (topLvlType.getId() != tempTopLevelType.getId() || topLvlId == 0 || alertCat.getId() != tempAlertCategory.getId()) {
                        topLvlType = tempTopLevelType;
                        topLvlId = Integer.parseInt(id);
                        alertCat = tempAlertCategory;
                    }

                    alert = new FabricAlert(computerId, alertResId, alertResType, alertDef, enterprise,
                            trapType, snmpTable, tecClass, tecTable, msgId, msgValues, label, topLvlType, topLvlId, alertCat);
                    alert.setAdditionalInfo(id, 509);

                    // Check if other alerts to be sent with this one
                    alert = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert, alertIdList);
                } else { // no alert defined for this one
                    if (traceLogger.isLogging())
                        traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "No AlertDefinition defined in db for device: " + deviceType + deviceId);
                    alert = null;
                }

            } else{
                alert = null;
            } // end of vfabric determination

            if (traceLogger.isLogging())
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            return alert;
        } else {
            throw new AlertCreationException("No data found in db for device: " + deviceType + deviceId);
        }
    }

    /**
     * Adds the origin host details and the severity to the TEC slots. If local host lookup fails,
     * the host name and origin are sent as empty strings and the alert is still built.
     */
    private void addCommonTecAttributes(Hashtable tecTable, String severty) {
        String ipAddress = "";
        String hostName = "";
        try {
            ipAddress = java.net.InetAddress.getLocalHost().getHostAddress();
            // This is a reverse lookup of the local address. It can fall back to the address text
            // itself when no name resolves.
            hostName = InetAddress.getByName(ipAddress).getHostName();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }

        tecTable.put("hostname", hostName);
        tecTable.put("origin", ipAddress);
        tecTable.put("severity", severty);
    }

    private void addOperationalStatusData(Hashtable snmpTable, Hashtable tecTable, int oldStatus, int newStatus) {
        // add the old and new status values for state change events/ trap
        snmpTable.put(MIBConstants.BTAOldStatus, "" + oldStatus);
        snmpTable.put(MIBConstants.BTANewStatus, "" + newStatus);
        tecTable.put("oldStatus", "" + oldStatus);
        tecTable.put("newStatus", "" + newStatus);
    }

    /**
     * Maps a varbind position to the string sent for it. The srVarNames and peVarNames arrays must
     * be at least as long as MIBConstants.sanRegionVarBindOIDs, or the callers' loops throw
     * ArrayIndexOutOfBoundsException.
     */
    private String getSRValue(int index, Hashtable values) {
        // the description slot carries its own name
        if (srVarNames[index].equals("description"))
            return srVarNames[index];

        // the messageId slot carries the variable name
        if (peVarNames[index].equals("messageId"))
            return srVarNames[index];

        // all other values are read from the given table
        return (String) values.get(srVarNames[index]);
    }

    /**
     * Overload that normalizes the topology fields and stashes the per-device attribute map, then
     * delegates to the six-argument populateStateChange. The attribute map is looked up under
     * deviceType + id, so for id "42" the key is "fabric42".
     */
    public Alert populateStateChange(String id, int newState, int oldState, HashMap attributeMap, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException {
        TPCEvent.AlertTopLevelType topLevelType = TPCEvent.AlertTopLevelType.FABRIC;
        TPCEvent.AlertCat alertCategory = TPCEvent.AlertCat.FABRIC;
        //set default value for topoloy_id and topology_type if value is null or not fabric
        if (topLvlType.getId() != topLevelType.getId() || topLvlId == 0 || alertCat.getId() != alertCategory.getId()) {
            topLvlType = topLevelType;
            topLvlId = Integer.parseInt(id);
            alertCat = alertCategory;
        }
        // for fabric WWN changed event
        if (attributeMap != null && !attributeMap.isEmpty()) {
            HashMap eventEntityMap = (HashMap) attributeMap.get(deviceType + id);
            if (eventEntityMap != null && !eventEntityMap.isEmpty()) {
                // The map is kept in an instance field, not passed as an argument, so this
                // populator instance must not be shared across concurrent state-change calls. The
                // delegate reads it only when newState is 3 and then resets it to null.
                this.setAttribMap(eventEntityMap);
            }
        }
        return populateStateChange(id, newState, oldState, topLvlType, topLvlId, alertCat);
    }

}
