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

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * Defines the tpc event data for a node alert.
 *
 */
public class NodeAlertPopulator implements IPopulator {
    /**
     * Serves both as the prefix in log and exception texts and as the HLDType value that marks a
     * plain node in the message and condition checks.
     */
    public static final String deviceType = "node";

    private static ILogger msgLogger   = null;
    private static ILogger traceLogger = null;

    static final String className = NodeAlertPopulator.class.getName();

    public NodeAlertPopulator() {
        // The loggers are static but only set here, so a populator must be constructed before any
        // method runs. Each new instance reassigns them from the factory.
        msgLogger = EventCorrelatorFactory.msgLogger;
        traceLogger = EventCorrelatorFactory.traceLogger;
    }

    /**
     * Method to populate a new Alert object based on the given dataResource/data type.
     * 
     * @param id - node unique id
     * @param topLvlType - top level type
     * @param topLvlId - top level id
     * @param alertCat - alert category
     *
     * @return Alert instance of the Alert or null if alert could not be created
     */
    public Alert populateNew(String id, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat)
            throws AlertCreationException {
        final String methodName = "populateNew";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, deviceType + id);
        }
        Alert alert = null;
        String deviceId = id;

        Hashtable snmpValues = new Hashtable();
        Hashtable tecValues = new Hashtable();

        if (TPCEventDBAccessor.getNodeData(deviceId, snmpValues, tecValues)) {

            // getNodeData returning true is taken to mean HLDType and HLDUniqueId are both
            // present. A missing key makes trim throw a NullPointerException, which escapes
            // instead of an AlertCreationException.
            String hldType = ((String)snmpValues.get("HLDType")).trim();
            String hldId = ((String)snmpValues.get("HLDUniqueId")).trim();
            String eventType = "TPC_NEW_DEVICE_EVENT";

            short alertCondition = determineAlertCondition(hldType, eventType);

            int resourceId = determineResourceId(deviceId, hldId, hldType);
            short resourceType = determineResourceType(hldType);

            int alertId = -1;

            ArrayList remainingAlertIDs = new ArrayList();

            // 106 is what determineAlertCondition returns for a plain node on
            // TPC_NEW_DEVICE_EVENT. That case is looked up by condition alone; every other type
            // goes through the resource, fabric and type-wide lookup in getAlertId.
            if (alertCondition == 106) {
                alertId = TPCEventDBAccessor.getAlertIDByCondition(alertCondition,
                    remainingAlertIDs);
            } else {
                alertId = getAlertId(resourceType, resourceId, alertCondition, deviceId,
                    remainingAlertIDs);
            }

            // With no alert id, the method returns null instead of throwing. Callers must tell
            // this apart from the exception raised when no node data exists.
            if (alertId > 0) {
                AlertDefinition alertDef = new AlertDefinition();

                alertDef.aldAlertID = alertId;

                // Defaults that can be over-ridden based on type of node/pe
                alertDef.aldProductID = 0;
                alertDef.aldCondition = alertCondition;

                // A subsystem HLDType overrides the product and type defaults. Every other type
                // keeps product 0 and the AlertDefinition's own aldType.
                if (isSvcNode(hldType)) {
                    alertDef.aldProductID = 3;
                    alertDef.aldType = 20;
                }

                int serverType = 1;

                int computerId = TPCEventDBAccessor.getComputerId(serverType);
                int trapType = 104;
                int[] enterprise = MIBConstants.BTAphysicalEntityEvent;
                int[][] varBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;

                Hashtable snmpTable = new Hashtable();
                Hashtable tecTable = new Hashtable();

                // The event type goes into both source tables so the SNMP varbind loop and the TEC
                // slot loop can pick it up like a database column.
                snmpValues.put("eventType", eventType);
                tecValues.put("eventType", eventType);

                for (int i = 0; i < varBindOIDs.length; i++) {
                    String value = getPEValue(i, snmpValues);

                    if (value == null) {
                        // Hashtable rejects null values, so each missing column becomes an empty
                        // string and every OID or slot is still present.
                        value = ""; // provide a default value
                    }

                    snmpTable.put(varBindOIDs[i], value);
                }

                String tecClass = "PhysicalEntityEvent";

                for (int i = 0; i < peTecSlotNames.length; i++) {
                    String value = (String)tecValues.get(peTecSlotNames[i]);

                    if (value == null) {
                        value = ""; // provide a default value
                    }

                    tecTable.put(peTecSlotNames[i], value);
                }

                String severity = "HARMLESS";

                addCommonTecAttributes(tecTable, severity);

                String msgId = "msgid";
                Object[] msgValues = null;

                String value0, value1, value2;

                // An empty HLDType is treated as a plain node and gets the one-value message.
                if (hldType.equals(deviceType) || hldType.equals("")) {
                    msgId = "ALR4000I";
                    value0 = (String)snmpValues.get("label");

                    if (value0 == null) {
                        value0 = "";
                    }

                    msgValues = new Object[1];
                    msgValues[0] = value0;
                } else {
                    msgId = "ALR4005I";
                    value0 = (String)snmpValues.get("HLDType");

                    if (value0 == null) {
                        value0 = "";
                    }

                    value1 = (String)snmpValues.get("HLDLabel");

                    if (value1 == null) {
                        value1 = "";
                    }

                    value2 = (String)snmpValues.get("label");

                    if (value2 == null) {
                        value2 = "";
                    }

                    msgValues = new Object[3];
                    msgValues[0] = value0;
                    msgValues[1] = value1;
                    msgValues[2] = value2;
                }

                // Associate the alert with the node's fabric or, failing that, its switch.
                if ((topLvlType.equals(TPCEvent.AlertTopLevelType.OTHER))
                    && (alertCat.equals(TPCEvent.AlertCat.OTHER) || alertCat.equals(TPCEvent.AlertCat.MIGRATED))) {
                    try {
                        String[] fabricIds = FabricDbAccess.getFabricIdsForNodeId(deviceId);

                        if (fabricIds != null && fabricIds.length != 0) {
                            // Only the first fabric is used. parseInt runs before the type and
                            // category change, so a non-numeric id leaves all three caller values
                            // unchanged.
                            topLvlId = Integer.parseInt(fabricIds[0]);
                            topLvlType = TPCEvent.AlertTopLevelType.FABRIC;
                            alertCat = TPCEvent.AlertCat.FABRIC;
                        } else {
                            Integer switchId = FabricDbAccess.getSwitchIdFromNodeID(deviceId);
                            if (switchId != null) {
                                topLvlId = switchId.intValue();
                                topLvlType = TPCEvent.AlertTopLevelType.SWITCH;
                                alertCat = TPCEvent.AlertCat.FABRIC;
                            }
                        }
                    } catch (Exception e) {
                        // Lookup failures are only traced. The alert is still built with whatever
                        // top-level values were set before the failure.
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                    }

                }

                // value0 is the label for a plain node or the HLDType otherwise. It is passed both
                // inside msgValues and as its own argument.
                alert = new FabricAlert(computerId, resourceId, resourceType, alertDef, enterprise,
                    trapType, snmpTable, tecClass, tecTable, msgId, msgValues, value0, topLvlType,
                    topLvlId, alertCat);
                // Setting Additional info to node id
                alert.setAdditionalInfo(id, 515);

                // The alert built here is the first of a chain. remainingAlertIDs, filled by the
                // lookup, is handed to the accessor to clone it for the other matching
                // definitions.
                alert = (FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert,
                    remainingAlertIDs);

            } else {
                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_INFO, this, methodName,
                        "No AlertDefinition defined in db for device: " + deviceType + deviceId);
                }
            }

            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }

            return alert;

        } else {
            // Raised when the node has no row, which is different from the null return used when
            // no alert definition matches.
            throw new AlertCreationException("No data found in db for device: " + deviceType
                                             + deviceId);
        }
    }

    /**
     * Method to populate an Alert object based on the attribute that has changed and its old & new value. It is assumed
     * that the alert will be generating trap & tec.
     * 
     * @param id - unique id of the resource for which event is being sent
     * @param newState - new state of the node
     * @param oldState - old state of the node
     * @param topLvlType - top level type
     * @param topLvlId - top level id
     * @param alertCat - alert category
     *
     * @return Alert instance of the Alert.
     */
    public Alert populateStateChange(String id, int newState, int oldState,
                                     TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat)
            throws AlertCreationException {
        final String methodName = "populateStateChange";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, deviceType + id);
        }
        Alert alert = null;
        String deviceId = id;

        Hashtable snmpValues = new Hashtable();
        Hashtable tecValues = new Hashtable();

        if (TPCEventDBAccessor.getNodeData(deviceId, snmpValues, tecValues)) {

            String hldType = ((String)snmpValues.get("HLDType")).trim();
            String hldId = ((String)snmpValues.get("HLDUniqueId")).trim();
            String eventType = "TPC_DEVICE_STATE_CHANGE_EVENT";

            short alertCondition = determineAlertCondition(hldType, eventType);

            int resourceId = determineResourceId(deviceId, hldId, hldType);
            short resourceType = determineResourceType(hldType);

            ArrayList remainingAlertIDs = new ArrayList();

            int alertId = getAlertId(resourceType, resourceId, alertCondition, deviceId,
                remainingAlertIDs);

            if (alertId > 0) {
                AlertDefinition alertDef = new AlertDefinition();

                alertDef.aldAlertID = alertId;

                // Defaults that can be over-ridden based on type of node/pe
                alertDef.aldProductID = 0;
                alertDef.aldCondition = alertCondition;

                if (isSvcNode(hldType)) {
                    alertDef.aldProductID = 3;
                    alertDef.aldType = 20;
                }

                int serverType = 1;

                int computerId = TPCEventDBAccessor.getComputerId(serverType);
                int trapType = 101;

                // Only state 1 counts as back to normal; every other value is reported as missing,
                // with trap 101 and CRITICAL severity.
                if (newState == 1) {
                    trapType = 112;
                }

                int[] enterprise = MIBConstants.BTAphysicalEntityEvent;
                int[][] varBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;

                Hashtable snmpTable = new Hashtable();
                Hashtable tecTable = new Hashtable();

                String eventType1 = null;

                if (newState == 1) {
                    eventType1 = "TPC_NORMAL_DEVICE_EVENT";
                } else {
                    eventType1 = "TPC_MISSING_DEVICE_EVENT";
                }

                snmpValues.put("eventType", eventType1);
                tecValues.put("eventType", eventType1);

                for (int i = 0; i < varBindOIDs.length; i++) {
                    String value = getPEValue(i, snmpValues);

                    if (value == null) {
                        value = ""; // provide a default value
                    }

                    snmpTable.put(varBindOIDs[i], value);
                }

                String tecClass = "PhysicalEntityEvent";

                for (int i = 0; i < peTecSlotNames.length; i++) {
                    String value = (String)tecValues.get(peTecSlotNames[i]);

                    if (value == null) {
                        value = ""; // provide a default value
                    }

                    tecTable.put(peTecSlotNames[i], value);
                }

                String severity = "HARMLESS";

                if (newState != 1) {
                    severity = "CRITICAL";
                }

                addCommonTecAttributes(tecTable, severity);

                String msgId = "msgid";
                Object[] msgValues = null;

                String value0, value1, value2;
                // Set only for plain nodes, so those always get the fabric and switch lookup, even
                // when the caller already supplied a top level.
                boolean tryFabricOrSwitchAssoc = false;

                if (hldType.equals(deviceType) || hldType.equals("")) {
                    msgId = "ALR4001W";

                    if (newState == 1) {
                        msgId = "ALR4002I";
                    }

                    value0 = (String)snmpValues.get("label");

                    if (value0 == null) {
                        value0 = "";
                    }

                    msgValues = new Object[1];
                    msgValues[0] = value0;
                    tryFabricOrSwitchAssoc = true;
                } else {

                    msgId = "ALR4006W";

                    if (newState == 1) {
                        msgId = "ALR4007I";
                    }

                    value0 = (String)snmpValues.get("HLDType");

                    if (value0 == null) {
                        value0 = "";
                    }

                    value1 = (String)snmpValues.get("HLDLabel");

                    if (value1 == null) {
                        value1 = "";
                    }

                    value2 = (String)snmpValues.get("label");

                    if (value2 == null) {
                        value2 = "";
                    }

                    msgValues = new Object[3];
                    msgValues[0] = value0;
                    msgValues[1] = value1;
                    msgValues[2] = value2;
                }

                // Associate the alert with the node's fabric and/or its switch.
                if ((topLvlType.equals(TPCEvent.AlertTopLevelType.OTHER))
                    && (alertCat.equals(TPCEvent.AlertCat.OTHER) || alertCat.equals(TPCEvent.AlertCat.MIGRATED))
                    || tryFabricOrSwitchAssoc) {
                    try {
                        String[] fabricIds = FabricDbAccess.getFabricIdsForNodeId(deviceId);

                        if (fabricIds != null && fabricIds.length != 0) {
                            topLvlId = Integer.parseInt(fabricIds[0]);
                            topLvlType = TPCEvent.AlertTopLevelType.FABRIC;
                            alertCat = TPCEvent.AlertCat.FABRIC;
                        }
                        // When the flag is set, the switch lookup runs even after a fabric was
                        // found, and a switch found there replaces the fabric association.
                        if (fabricIds == null || fabricIds.length == 0 || tryFabricOrSwitchAssoc) {
                            /**
                             * Now check to see if it's a switch
                             */
                            Integer switchId = FabricDbAccess.getSwitchIdFromNodeID(deviceId);
                            if (switchId != null) {
                                topLvlId = switchId.intValue();
                                topLvlType = TPCEvent.AlertTopLevelType.SWITCH;
                                alertCat = TPCEvent.AlertCat.FABRIC;
                            }
                        }
                    } catch (Exception e) {
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                    }

                }

                alert = new FabricAlert(computerId, resourceId, resourceType, alertDef, enterprise,
                    trapType, snmpTable, tecClass, tecTable, msgId, msgValues, value0, topLvlType,
                    topLvlId, alertCat);
                // Setting Additional info to node id
                alert.setAdditionalInfo(id, 515);

                alert = (FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert,
                    remainingAlertIDs);

            } else {
                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_INFO, this, methodName,
                        "No AlertDefinition defined in db for device: " + deviceType + deviceId);
                }
            }

            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }

            return alert;

        } else {
            throw new AlertCreationException("No data found in db for device: " + deviceType
                                             + deviceId);
        }
    }

    /**
     * Property changes are not reported for nodes; this method always returns null.
     * 
     * @param id - unique id of the resource for which event is being sent
     * @param newValues - Hashtable of attributes with their new values.
     * @param oldValues - Hashtable of attributes with their old values.
     * @param topLvlType - top level type
     * @param topLvlId - top level id
     * @param alertCat - alert category
     *
     * @return always null.
     */
    public Alert populatePropertyChange(String id, Hashtable oldValues, Hashtable newValues,
                                        TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat)
            throws AlertCreationException {
        // Property changes produce no node alert; no lookup is done and nothing is thrown.
        Alert alert = null; // default
        return alert;
    }

    /**
     * Method to populate an Alert object based on the operational status that has changed. It is assumed that the alert
     * will be generating trap & tec.
     * 
     * @param id - unique id of the resource for which event is being sent
     * @param oldStatus - old operational status
     * @param newStatus - new operational status
     * @param topLvlType - top level type
     * @param topLvlId - top level id
     * @param alertCat - alert category
     *
     * @return Alert instance of the Alert.
     */
    public Alert populateOperationalStatusChange(String id, int oldStatus, int newStatus,
                                                 TPCEvent.AlertTopLevelType topLvlType, int topLvlId,
                                                 TPCEvent.AlertCat alertCat) throws AlertCreationException {
        final String methodName = "populateOperationalStatusChange";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, deviceType + id);
        }
        Alert alert = null;
        String deviceId = id;

        Hashtable snmpValues = new Hashtable();
        Hashtable tecValues = new Hashtable();

        if (TPCEventDBAccessor.getNodeData(deviceId, snmpValues, tecValues)) {
            String hldType = ((String)snmpValues.get("HLDType")).trim();
            String hldId = ((String)snmpValues.get("HLDUniqueId")).trim();
            String eventType = "TPC_DEVICE_OPERATIONAL_CHANGE_EVENT";

            int resourceId = determineResourceId(deviceId, hldId, hldType);
            short resourceType = determineResourceType(hldType);
            // Unlike the other populate methods, the condition is chosen from the status here, not
            // from determineAlertCondition.
            short alertCondition = -1; // default

            if (resourceType == 78) {
                // Status 0 takes the first code of each pair and any other status the second. For
                // example, resource type 78 with newStatus 0 gives 138 and with newStatus 5 gives
                // 137.
                alertCondition = newStatus == 0 ? (short) 138 : (short) 137;
            } else {
                alertCondition = newStatus == 0 ? (short) 134 : (short) 133;
            }

            ArrayList remainingAlertIDs = new ArrayList();

            int alertId = getAlertId(resourceType, resourceId, alertCondition, deviceId,
                remainingAlertIDs);

            if (alertId > 0) {
                AlertDefinition alertDef = new AlertDefinition();

                alertDef.aldAlertID = alertId;

                // Defaults that can be over-ridden based on type of node/pe
                alertDef.aldProductID = 0;
                alertDef.aldCondition = alertCondition;

                if (isSvcNode(hldType)) {
                    alertDef.aldProductID = 3;
                    alertDef.aldType = 20;
                }

                int serverType = 1;
                int computerId = TPCEventDBAccessor.getComputerId(serverType);

                int trapType = 116;
                int[] enterprise = MIBConstants.BTAphysicalEntityEvent;
                int[][] varBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;

                Hashtable snmpTable = new Hashtable();
                Hashtable tecTable = new Hashtable();

                snmpValues.put("eventType", eventType);
                tecValues.put("eventType", eventType);

                for (int i = 0; i < varBindOIDs.length; i++) {
                    String value = getPEValue(i, snmpValues);

                    if (value == null) {
                        value = ""; // provide a default value
                    }

                    snmpTable.put(varBindOIDs[i], value);
                }

                String tecClass = "PEOperationalStatusChangeEvent";

                for (int i = 0; i < peTecSlotNames.length; i++) {
                    String value = (String)tecValues.get(peTecSlotNames[i]);

                    if (value == null) {
                        value = ""; // provide a default value
                    }

                    tecTable.put(peTecSlotNames[i], value);
                }

                String severity = "MINOR";

                addCommonTecAttributes(tecTable, severity);

                // Runs after the common TEC attributes, so old and new status are added to tables
                // that already hold host, origin and severity.
                addOperationalStatusData(snmpTable, tecTable, oldStatus, newStatus);

                String msgId = null;
                Object[] msgValues = null;
                String value0, value1, value2;

                if (hldType.equals(deviceType) || hldType.equals("")) {
                    msgId = "ALR4003W";

                    if (newStatus == 0) {
                        msgId = "ALR4004I";
                    }

                    value0 = (String)snmpValues.get("label");

                    if (value0 == null) {
                        value0 = "";
                    }

                    msgValues = new Object[1];
                    msgValues[0] = value0;

                } else {
                    msgId = "ALR4008W";

                    if (newStatus == 0) {
                        // Status 0 picks the informational message; any other status keeps the
                        // warning.
                        msgId = "ALR4009I";
                    }

                    value0 = (String)snmpValues.get("HLDType");

                    if (value0 == null) {
                        value0 = "";
                    }

                    value1 = (String)snmpValues.get("HLDLabel");

                    if (value1 == null) {
                        value1 = "";
                    }

                    value2 = (String)snmpValues.get("label");

                    if (value2 == null) {
                        value2 = "";
                    }

                    msgValues = new Object[3];
                    msgValues[0] = value0;
                    msgValues[1] = value1;
                    msgValues[2] = value2;
                }

                // Associate the alert with the node's fabric or, failing that, its switch.
                if ((topLvlType.equals(TPCEvent.AlertTopLevelType.OTHER))
                    && (alertCat.equals(TPCEvent.AlertCat.OTHER) || alertCat.equals(TPCEvent.AlertCat.MIGRATED))) {
                    try {
                        String[] fabricIds = FabricDbAccess.getFabricIdsForNodeId(deviceId);
                        if (fabricIds != null && fabricIds.length != 0) {
                            topLvlId = Integer.parseInt(fabricIds[0]);
                            topLvlType = TPCEvent.AlertTopLevelType.FABRIC;
                            alertCat = TPCEvent.AlertCat.FABRIC;
                        } else {
                            /**
                             * Now check to see if it's a switch
                             */

                            Integer switchId = FabricDbAccess.getSwitchIdFromNodeID(deviceId);
                            if (switchId != null) {
                                topLvlId = switchId.intValue();
                                topLvlType = TPCEvent.AlertTopLevelType.SWITCH;
                                alertCat = TPCEvent.AlertCat.FABRIC;
                            }
                        }
                    } catch (Exception e) {
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                    }
                }
                alert = new FabricAlert(computerId, resourceId, resourceType, alertDef, enterprise,
                    trapType, snmpTable, tecClass, tecTable, msgId, msgValues, value0, topLvlType,
                    topLvlId, alertCat);
                // Setting Additional info to node id
                alert.setAdditionalInfo(id, 515);

                alert = (FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert,
                    remainingAlertIDs);

            } else {
                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_INFO, this, methodName,
                        "No AlertDefinition defined in db for device: " + deviceType + deviceId);
                }
            }

            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }

            return alert;

        } else {
            throw new AlertCreationException("No data found in db for device: " + deviceType
                                             + deviceId);
        }

    }

    /**
     * Status values are stored as decimal strings, so oldStatus 2 is stored as "2" in both the
     * SNMP and TEC tables.
     */
    private void addOperationalStatusData(Hashtable snmpTable, Hashtable tecTable, int oldStatus,
                                          int newStatus) {
        // get old and new alarm attributes
        snmpTable.put(MIBConstants.BTAOldStatus, "" + oldStatus);
        snmpTable.put(MIBConstants.BTANewStatus, "" + newStatus);

        tecTable.put("oldStatus", "" + oldStatus);
        tecTable.put("newStatus", "" + newStatus);

    }

    /**
     * Returns -1 when nothing matches. That happens for an empty or unknown HLDType, and for node
     * or subsystem with an unlisted event type such as TPC_DEVICE_OPERATIONAL_CHANGE_EVENT. The -1
     * is still used as the condition in the lookup. Types "pe" and "host" ignore the event type.
     */
    private short determineAlertCondition(String hldType, String eventType) {
        short condition = -1; // default condition

        if (hldType.equals(deviceType)) { // node
            if (eventType.equals("TPC_NEW_DEVICE_EVENT")) {
                condition = 106;
            } else if (eventType.equals("TPC_DEVICE_STATE_CHANGE_EVENT")) {
                condition = 101;
            } else if (eventType.equals("TPC_PROPERTY_CHANGE_EVENT")) {
                condition = 102;
            }
        } else if (hldType.equals("pe")) { // pe
            condition = 102;
        } else if (hldType.equals("host")) { // computer
            condition = 174;
        } else if (hldType.equals("subsystem")) { // subsystem
            if (eventType.equals("TPC_NEW_DEVICE_EVENT")) {
                condition = 136;
            } else if (eventType.equals("TPC_DEVICE_STATE_CHANGE_EVENT")) {
                condition = 135;
            } else if (eventType.equals("TPC_PROPERTY_CHANGE_EVENT")) {
                condition = 123;
            }
        }

        return condition;

    }

    /**
     * Any HLDType not listed, including "node" and the empty string, falls back to the endpoint
     * node type.
     */
    private short determineResourceType(String hldType) {
        short type = TPCEvent.AlertResourceType.ENDPOINT_NODE.getId();

        if (hldType.equals("subsystem")) { // subsystem
            type = 233;
        } else if (hldType.equals("host")) { // computer
            type = TPCEvent.AlertResourceType.SERVER.getId();
        } else if (hldType.equals("pe")) { // pe
            type = TPCEvent.AlertResourceType.ENDPOINT_PERIPHERALENTITY.getId();
        }

        return type;
    }

    private void addCommonTecAttributes(Hashtable tecTable, String severty) {
        // get local host attributes

        String ipAddress = "";
        String hostName = "";

        try {
            // If getLocalHost fails, both values stay empty. getByName on the address string does
            // a reverse lookup, and if that fails the address is kept with an empty host name.
            ipAddress = java.net.InetAddress.getLocalHost().getHostAddress();
            hostName = java.net.InetAddress.getByName(ipAddress).getHostName();

        } catch (UnknownHostException e) {
            e.printStackTrace();
        }

        tecTable.put("hostname", hostName);
        tecTable.put("origin", ipAddress);

        tecTable.put("severity", severty);
    }

    /**
     * A subsystem, or a node with no HLD id, is keyed by its own id; otherwise the HLD id is used.
     * For example, deviceId "42" with hldId "7" gives 7 for "pe" and 42 for "subsystem". A
     * non-numeric id throws NumberFormatException.
     */
    private int determineResourceId(String deviceId, String hldId, String hldType) {
        int resourceId = -1;

        if ((hldId == null) || hldId.equals("") || hldType.equals("subsystem")) {
            resourceId = Integer.parseInt(deviceId);
        } else {
            resourceId = Integer.parseInt(hldId);
        }

        return resourceId;
    }

    /**
     * index follows the varbind OID order, so the variable names must stay aligned with
     * MIBConstants.physicalDeviceVarBindOIDs. An index past their end throws.
     */
    private String getPEValue(int index, Hashtable values) {

        // is it an auto-generated attribute and not a DB column
        if (peVarNames[index].equals("description")) {
            return peVarNames[index];
        }
        if (peVarNames[index].equals("messageId")) {
            return peVarNames[index];
        }
        // otherwise it is assumed to be a db column, else it is defaulted to null
        return (String)values.get(peVarNames[index]);
    }

    /**
     * Collects the alert ids defined for the resource, the node's fabric and resources of the
     * given type in general.
     * 
     * @param resourceType - resource type of the node
     * @param resourceId - resource id of the node
     * @param alertCondition - alert condition
     * @param nodeId - node id
     * @param remainingAlertIDs - filled with all alert ids found, if not null
     * @return the first alert id found, or -1
     */
    private int getAlertId(short resourceType,
                           int resourceId,
                           short alertCondition,
                           String nodeId,
                           ArrayList remainingAlertIDs) {
        int mAlertId = -1;
        ArrayList mAlertIdList = null;

        // The accessor is expected to return a non-null list, since the fabric and type-wide
        // results are appended to it.
        mAlertIdList = TPCEventDBAccessor.getAlertIDsByResource(resourceType, resourceId,
            alertCondition);
        // For multi-fabric system
        String fabricId = TPCEventDBAccessor.getFabricIdForNode(nodeId);

        // An empty fabric id means no fabric, and that lookup is skipped. A non-numeric fabric id
        // throws NumberFormatException out of the populate method.
        if (fabricId != null && !fabricId.equals("")) {
            mAlertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(
                (short) 114, Integer.parseInt(fabricId),
                alertCondition));
        }
        // Alerts not bound to a single resource (resource id -1)
        if (resourceType == 138) {
            mAlertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(
                (short) 129, -1, alertCondition));

        }
        else {
            mAlertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(resourceType, -1,
                alertCondition));

        }

        // The order of the lookups sets which id comes first: resource-specific, then fabric, then
        // type-wide.
        mAlertId = TPCEventDBAccessor.getFirstIDFromArrayList(mAlertIdList);

        // The caller's list is cleared so it holds only this lookup's ids. It keeps every id
        // found, the returned first one included.
        if (remainingAlertIDs != null) {
            // Clear out what was in there before...
            remainingAlertIDs.clear();
            remainingAlertIDs.addAll(mAlertIdList);

        }

        return mAlertId;
    }

    /**
     * Method to populate an Alert object based on the attribute that has changed and its old & new value. The
     * attributeMap is not used; the call is passed on to the variant without it.
     * 
     * @param id - unique id of the resource for which event is being sent
     * @param newState - new state of the node
     * @param oldState - old state of the node
     * @param topLvlType - top level type
     * @param topLvlId - top level id
     * @param alertCat - alert category
     * @param attributeMap - ignored
     *
     * @return Alert instance of the Alert.
     */
    public Alert populateStateChange(String id, int newState, int oldState, HashMap attributeMap,
                                     TPCEvent.AlertTopLevelType topLvlType, int topLvlId,
                                     TPCEvent.AlertCat alertCat) throws AlertCreationException {
        final String methodName = "populateStateChange";
        Alert alert = null;
        // The map is only noted in the trace and never read, so the result is the same as calling
        // the overload without it.
        if ((attributeMap != null) && (traceLogger.isLogging())) {
            traceLogger.text(IRecordType.TYPE_WARN, this, methodName,
                "attributeMap is not applicable for this method");
        }

        alert = populateStateChange(id, newState, oldState, topLvlType, topLvlId, alertCat);

        return alert;
    }

    /**
     * Check to see if the HLDType is SVC node or not
     * 
     * @param hldType -- node type
     * @return status --- if svc node true else false
     */
    private boolean isSvcNode(String hldType) {
        final String methodName = "isSvcNode";

        boolean bool = false;

        // Only the "subsystem" HLDType is treated as an SVC node; every other value gives false.
        if (hldType.equals("subsystem")) { // subsystem
            bool = true;

            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, this, methodName,
                    "Alert for SVC Node processed.");
            }

        }

        return bool;

    }

}
