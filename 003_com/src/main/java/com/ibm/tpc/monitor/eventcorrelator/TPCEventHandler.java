/*
 * Turns storage-management events into published events and outbound alerts. A batch arrives in
 * publishTPCEvents, which takes each event directly or deserializes a stream of them from a file
 * and hands each to processSingleTPCEvent. It then handles the state-change events that were held
 * back, passing them the attribute maps gathered across the whole batch. processSingleTPCEvent
 * takes change-rover snapshots, publishes the event to the factory given to the constructor, picks
 * a per-device-type populator from EventCorrelatorFactory.devAlertPopulators and sends any
 * resulting alert through the shared Notifier. The static handlers build performance-monitor, trap
 * and indication alerts from alert definitions stored in the database and send each call's alerts
 * together as one chain.
 */
package com.ibm.tpc.monitor.eventcorrelator;

import com.ibm.tpc.common.api.IMQTRefresherService;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.common.dbaccess.MQTRefresher;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.monitor.dataservernotification.Notifier;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.DeviceOperationalStatusChangeEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.DeviceStateChangeEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.EntityEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.InbandEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.LogConstants;
import com.ibm.tpc.monitor.eventcorrelator.data.NewDeviceEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.NewRelationshipEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.PoolThresholdEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.PropertyChangeEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.RelationshipStateChangeEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.SNMPTrapEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.AlertCreationException;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IPopulator;
import com.ibm.tpc.policy.changerover.EventSnapshotProcessor;
import com.syrerio.itsrm.TStorm.server.svp.StormAlerter;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.itsrm.server.FabricAlert;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Publishes TPC events and sends the alerts they trigger.
 */
public class TPCEventHandler {
    private static ILogger msgLogger = LogConstants.msgLogger;
    private static ILogger traceLogger = LogConstants.traceLogger;
    
    final static String className = TPCEventHandler.class.getName();

    /**
     * Cached Notifier, filled on the first call to getDataSenderProxy and then reused by every
     * static and instance method of the class.
     */
    private static Notifier notifier = null;

    /**
     * Device types already reported as having no alert populator. Because the table is static,
     * each missing type is logged at error level only once for the life of the class, across every
     * handler instance and both places that look populators up.
     */
    private static Hashtable errors = new Hashtable();
    
    /**
     * Group and key under which checkAlertOnIndication reads the indication-alert setting from the
     * configuration service.
     */
    private final static String PROPERTY_GROUP = "DeviceServer";   
    private final static String PROPERTY_SEND_ALERT_ON_CIM_INDICATION = "Indication.SendAlert";
    
    /**
     * Cache for that setting: the detected flag becomes true only once a stored value has actually
     * been read, after which sendAlertOnIndication is returned without another lookup.
     */
    private static boolean alertOnIndicationSettingDetected = false;
    private static boolean sendAlertOnIndication = false;

    /**
     * Receives every event passed through processSingleTPCEvent, plus the extra state-change
     * events derived there from DETECTABLE property changes.
     */
    private EventCorrelatorFactory monitorService = null;
    
    /**
     * The factory is kept only for publishing events; the static handlers in this class do not use
     * it.
     */
    public TPCEventHandler(EventCorrelatorFactory eventMonitor) {
        monitorService = eventMonitor;
    }
    
    /**
     * Check the DS configuration whether the alerts on CIM indications are enabled.
     * @return boolean flag indicating the settings value in config (true, false)
     */
    public static boolean checkAlertOnIndication() {

        // A stored value is reused once found. If the property was absent or the service could not
        // be bound, nothing is cached and the next call queries the configuration again.
        if (alertOnIndicationSettingDetected) return sendAlertOnIndication;
        
        // Starts from the current cached value, which is false until a property has been read, so
        // false is the answer whenever no setting exists.
        Boolean tmp = new Boolean(
                sendAlertOnIndication);

        // Binds the configuration service from the local registry; a null proxy leaves the default
        // answer in place.
        ISANDBParmsServiceR2 configSvcProxy = (ISANDBParmsServiceR2) ServiceRegistry
                .bindLocal(
                        "ConfigService",
                        ISANDBParmsServiceR2.class);
        if (configSvcProxy != null) {
            // get any "Alerts" properties from db
            String mVal = configSvcProxy.getProperty(PROPERTY_SEND_ALERT_ON_CIM_INDICATION,
                    PROPERTY_GROUP);

            // if there is a property set the value
            if (mVal != null) {
                // Boolean.valueOf accepts "true" in any letter case and turns every other text
                // into false, so a value such as "yes" disables indication alerts.
                tmp = Boolean.valueOf(mVal);
                sendAlertOnIndication = tmp.booleanValue();
                alertOnIndicationSettingDetected = true;
            }
        }        
        return tmp.booleanValue();
    }
    
    /**
     * Handle a PM collect failed alert
     */
    public static void handlePMCollectionFailedAlert(String deviceType, String deviceId, 
                                       Hashtable snmpValues, Hashtable tecValues,
                                       Object[] msgValues) {
        String methodName = "handlePMCollectionFailedAlert";
        
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        
        try {
            // Computer id passed as the first FabricAlert argument; the other static handlers make
            // the same lookup with argument 1.
            int computerId = TPCEventDBAccessor.getComputerId(1);
            
            // The alert condition would change
            final short alertCondition = 108;
                        
            // deviceId and deviceType must be decimal integers; a NumberFormatException goes to
            // the catch below, which logs a warning and sends nothing.
            int resourceId = Integer.parseInt(deviceId);
            short resourceType = (short) Integer.parseInt(deviceType);
            
            // Get alertIDs by resource/condition
            int[] alertIdArray= TPCEventDBAccessor.getIDsFromArrayList(
                    TPCEventDBAccessor.getAlertIDsByResource(resourceType,
                            resourceId, alertCondition));

            // Every alert definition registered for this resource and condition gets its own
            // FabricAlert, linked through addAlertToChain, so the single sendAlert call below
            // delivers all of them. With no matching definitions the chain stays null.
            Alert alertChain = null;
            for (int i = 0; i < alertIdArray.length; i++) {
                AlertDefinition alertDef = new AlertDefinition();
                alertDef.aldAlertID = alertIdArray[i];
                alertDef.aldProductID = 0;
                alertDef.aldCondition = alertCondition;
                
                // The trapType has no meaning for this Alert because it's not generated
                // from an SNMP trap.  It's a 'synthetic' trap.  Probably needs to be set
                // to something else
                // trapType is also used for the TEC class name, msgId etc.
                int trapType = 30;
                
                // Create a Alert
                int[] enterprise = AlertDefinition.productOID[alertDef.aldProductID];
                // The trap type is used directly as an index into StormAlerter.tecClassNames, so
                // that table must have an entry at this position or the method fails into the
                // catch below.
                String tecClass = StormAlerter.tecClassNames[trapType];

                String msgId = alertDef.getEmailMsgID();
                String resourceName = "";

                // The remap runs after the alert-id lookup, which used the type as passed in, so
                // it affects only the alert's resource type and the top-level type derived from
                // it. From the second iteration on the variable already holds 78, so every alert
                // in the chain gets the same type.
                if (resourceType == 117) {
                    resourceType = 78;
                }
                
                TPCEvent.AlertTopLevelType topLvlType = TPCEvent.AlertTopLevelType.getAlertTopLevelType(resourceType);
                int topLvlId = resourceId;
                TPCEvent.AlertCat cat = TPCEvent.AlertCat.TPC;

                // TODO:check that FabricAlert constructor is appropriate
                FabricAlert alert = new FabricAlert(computerId, 
                        resourceId, resourceType, alertDef,
                        enterprise, trapType, snmpValues, tecClass, tecValues,
                        msgId, msgValues, resourceName, topLvlType, topLvlId, cat);
                // The returned value replaces the chain variable, which is null before the first
                // alert is added.
                alertChain = TPCEventDBAccessor.addAlertToChain(alertChain, alert);
            }
            
            // A null chain means no alert definition matched; this is logged as a warning, not as
            // an error.
            if (alertChain != null) {
                // Send the alert
                getDataSenderProxy().sendAlert(alertChain);
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"Alert sent for device= " +deviceType+"|"+deviceId+"|"+alertCondition);
            } else {
                traceLogger.text(IRecordType.TYPE_WARN, className, methodName,"AlertId not found for device= " +deviceType+"|"+deviceId+"|"+alertCondition);
            }
        } catch(Exception ep) {
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ep);
            }
            // Any failure, including parse errors and lookup or send exceptions, ends the method
            // here with only log entries; the caller is never told whether an alert went out.
            traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Failed to create/send PM Collection failed alert for " + deviceType + deviceId);
        }
                
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Handle a PM threshold alert
     */
    public static void handlePMThresholdAlert(String deviceType, String deviceId,
            short triggerCondition, short boundaryType, int alertLogId,
            Hashtable snmpValues, Hashtable tecValues, Object[] msgValues,
            int compID, short compType) {
        String methodName = "handlePMThresholdAlert";

        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        try {
            // The caller's trigger condition drives both the alert-id lookup and the definition's
            // condition, unlike the fixed conditions used by the other PM handlers.
            final short alertCondition = triggerCondition;

            int resourceId = Integer.parseInt(deviceId);
            short resourceType = (short) Integer.parseInt(deviceType);

            Alert alertChain = null;

            // Get alertIDs by resource/condition
            final int alertId = TPCEventDBAccessor.getAlertIDByResource(resourceType, resourceId, 
                    alertCondition);

            // Only a positive id counts as found; zero or a negative value skips alert creation
            // and logs a warning.
            if (alertId > 0) {
                AlertDefinition alertDef = new AlertDefinition();
                alertDef.aldAlertID = alertId;
                alertDef.aldProductID = 0;
                alertDef.aldCondition = alertCondition;
                // The trapType has no meaning for this Alert because it's not
                // generated
                // from an SNMP trap. It's a 'synthetic' trap. Probably needs to
                // be set
                // to something else
                // trapType is also used for the TEC class name, msgId etc.
                int trapType = 29;

                // Create a Alert
                int[] enterprise = AlertDefinition.productOID[alertDef.aldProductID];
                // As in the other handlers, the trap type is used directly as an index into the
                // TEC class-name table.
                String tecClass = StormAlerter.tecClassNames[trapType];

                // The base message id from the definition is rewritten for the boundary that was
                // crossed; adjustPmMsgId shows the numbering with worked values.
                String msgId = adjustPmMsgId(alertDef.getEmailMsgID(), boundaryType);

                if (resourceType == 117) {
                    resourceType = 78;
                }

                // The top-level id and type are taken from the device before resourceId and
                // resourceType are switched to the component below, so the alert describes the
                // component while keeping the device as its top level.
                int topLvlId = resourceId;
                TPCEvent.AlertTopLevelType topLvlType = TPCEvent.AlertTopLevelType
                        .getAlertTopLevelType(resourceType);                
                TPCEvent.AlertCat cat = TPCEvent.AlertCat.PERFORMANCE;

                // The first message value becomes the resource name, so msgValues needs at least
                // one non-null element; otherwise the exception lands in the catch below and no
                // alert is sent.
                String resourceName = msgValues[0].toString();
                
                // use the component info for lower level alerts
                // Adjust for some legacy resource type values
                resourceId = compID;
                // Component types go through PMResourceTypeAdjuster rather than the fixed remap
                // applied to the device type above.
                resourceType = TPCEvent.PMResourceTypeAdjuster
                        .getAdjustedResourceType(compType);

                // TODO:check that FabricAlert constructor is appropriate
                FabricAlert alert = new FabricAlert(topLvlId, resourceId,
                        resourceType, alertDef, enterprise, trapType,
                        snmpValues, tecClass, tecValues, msgId, msgValues,
                        resourceName, topLvlType, topLvlId, cat);
                // Stores the caller's alert-log id on the alert before it is chained and sent.
                alert.setAlertLogID(alertLogId);
                alertChain = TPCEventDBAccessor.addAlertToChain(alertChain, alert);

                // With only one alert this check is just a guard; unlike the other handlers, no
                // warning is logged if the chain came back null.
                if (alertChain != null) {
                    // Send the alert
                    getDataSenderProxy().sendAlert(alertChain);
                    traceLogger.text(IRecordType.TYPE_INFO, className,
                            methodName, "Alert sent for device= " + deviceType
                                    + "|" + deviceId + "|" + alertCondition);
                } 
            } else {
                traceLogger.text(IRecordType.TYPE_WARN, className, methodName,
                        "AlertId not found for device= " + deviceType + "|"
                                + deviceId + "|" + alertCondition);
            }
        } catch (Exception ep) {
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ep);
            }
            traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Failed to create/send PM Threshold alert for " + deviceType + deviceId);
        }

        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }
    
    /**
     * Handle a PM agent failed alert (SVC)
     */
    public static void handlePMAgentFailedAlert(String deviceType, String deviceId, 
                                       String agentName,
                                       Hashtable snmpValues, Hashtable tecValues,
                                       Object[] msgValues) {
        String methodName = "handlePMAgentFailedAlert";
        
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
                
        try {
            int computerId = TPCEventDBAccessor.getComputerId(1);
            
            // The alert condition would change
            final short alertCondition = 293; //AGENT_DOWN

            // StorageAgent down is associated with the SVC Storage System
            final short dummyCondition = 108; //PERFORMANCE_COLLECTION_FAILED
                        
            // Same parsing rule as the collection-failed handler: both ids must be decimal
            // integers or the catch below logs a warning.
            int resourceId = Integer.parseInt(deviceId);
            short resourceType = (short) Integer.parseInt(deviceType);
            
            // Get alertIDs by resource/condition
            int[] alertIdArray= TPCEventDBAccessor.getIDsFromArrayList(
                    TPCEventDBAccessor.getAlertIDsByResource(resourceType,
                            resourceId, dummyCondition));

            // Definitions are found under the collection-failed condition but each one is given
            // the agent-down condition, so any definition registered for collection failures on
            // this device is reused to report the agent outage.
            Alert alertChain = null;
            for (int i = 0; i < alertIdArray.length; i++) {
                AlertDefinition alertDef = new AlertDefinition();
                alertDef.aldAlertID = alertIdArray[i];
                alertDef.aldProductID = 0;
                alertDef.aldCondition = alertCondition;
                
                // The trapType has no meaning for this Alert because it's not generated
                // from an SNMP trap.  It's a 'synthetic' trap.  Probably needs to be set
                // to something else
                // trapType is also used for the TEC class name, msgId etc.
                int trapType = 100;
                
                // Create a Alert
                int[] enterprise = AlertDefinition.productOID[alertDef.aldProductID];
                // Trap type 100 must also be a valid index into the TEC class-name table.
                String tecClass = StormAlerter.tecClassNames[trapType];

                String msgId = alertDef.getEmailMsgID();
                String resourceName = "";

                if (resourceType == 117) {
                    resourceType = 78;
                }
                
                TPCEvent.AlertTopLevelType topLvlType = TPCEvent.AlertTopLevelType.getAlertTopLevelType(resourceType);
                int topLvlId = resourceId;
                TPCEvent.AlertCat cat = TPCEvent.AlertCat.TPC;

                // TODO:check that FabricAlert constructor is appropriate
                FabricAlert alert = new FabricAlert(computerId, 
                        resourceId, resourceType, alertDef,
                        enterprise, trapType, snmpValues, tecClass, tecValues,
                        msgId, msgValues, resourceName, topLvlType, topLvlId, cat);
                alertChain = TPCEventDBAccessor.addAlertToChain(alertChain, alert);
            }
            
            if (alertChain != null) {
                // Send the alert
                getDataSenderProxy().sendAlert(alertChain);
                // agentName is used only in this log line; this method does not place it in the
                // alert.
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"Alert sent for device= " +deviceType+"|"+deviceId+"|"+agentName+"|"+alertCondition);
            } else {
                traceLogger.text(IRecordType.TYPE_WARN, className, methodName,"AlertId not found for device= " +deviceType+"|"+deviceId+"|"+alertCondition);
            }
        } catch(Exception ep) {
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ep);
            }
            traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Failed to create/send PM Collection failed alert for " + deviceType + deviceId);
        }
                
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }
    
    /**
     * Handle events that can cause an alert to be sent
     */
    public static void handleEventAlert(TPCEvent tmpEvent) {
        String methodName = "handleEventAlert";
        
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, tmpEvent.toString());
        }
                
        // Fetched before the try block, so an exception from this lookup propagates to the caller
        // instead of being logged here.
        int computerId = TPCEventDBAccessor.getComputerId(1);
        try {           
            // Each supported event kind has its own branch and message id. SNMP traps, inband
            // events and CIM indications use the same alert condition, so the same set of alert
            // definitions receives alerts for all three.
            if (tmpEvent instanceof SNMPTrapEvent) {                
                String source = ((SNMPTrapEvent)tmpEvent).getSource();
                String eventType = ((SNMPTrapEvent)tmpEvent).getType();
                
                // The alert condition would change
                final short alertCondition = 178;                
                
                // No specific resource is involved: the id is -1 and definitions are looked up by
                // condition alone, so every definition for this condition gets an alert.
                int resourceId = -1;
                short resourceType = 128;    
                TPCEvent.AlertTopLevelType topLvlType = ((SNMPTrapEvent)tmpEvent).getTopLevelType();
                int topLvlId = ((SNMPTrapEvent)tmpEvent).getTopLevelId();
                TPCEvent.AlertCat cat = ((SNMPTrapEvent)tmpEvent).getCategory();
                
                // Get alertIDs by condition
                int[] alertIdArray= TPCEventDBAccessor.getIDsFromArrayList(
                        TPCEventDBAccessor.getAlertIDsByCondition(alertCondition));                
                Alert alertChain = null;
                for (int i = 0; i < alertIdArray.length; i++) {
                    AlertDefinition alertDef = new AlertDefinition();
                    alertDef.aldAlertID = alertIdArray[i];
                    
                    int[] enterprise = null;
                    int trapType = -1;
                    Hashtable snmpTable = null;
                    String tecClass = null;
                    Hashtable tecTable = null;
                    String msgId = "ALR4100I";                    
                    // The trap source is the only message value; enterprise, trap type, SNMP and
                    // TEC data are left null or -1 for these alerts.
                    Object[] msgValues = {source};
                                    
                    // TODO:check that FabricAlert constructor is appropriate
                    Alert alert = new FabricAlert(computerId, 
                            resourceId, resourceType, alertDef,
                            enterprise, trapType, snmpTable, tecClass, tecTable,
                            msgId, msgValues, topLvlType, topLvlId, cat);
                    // Records the computer id as text in additional-info slot 0 of each alert.
                    alert.setAdditionalInfo(String.valueOf(computerId), 0);
                    alertChain = TPCEventDBAccessor.addAlertToChain(alertChain, alert);
                }

                if (alertChain != null) {
                    // Send the alert
                    getDataSenderProxy().sendAlert(alertChain);                  
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"Alert sent for " + tmpEvent.getEventName() +
                            " with source= " +eventType+"|"+source+"|"+alertCondition);
                } else {                    
                    traceLogger.text(IRecordType.TYPE_WARN, className, methodName,"AlertId not found for " + tmpEvent.getEventName() +
                            " with device= " +eventType+"|"+source+"|"+alertCondition);
                }
            } else if (tmpEvent instanceof InbandEvent) {                
                // Same flow as the SNMP branch, but the shorter FabricAlert constructor is used,
                // so no top-level type, id or category from the event reaches the alert.
                String source = ((InbandEvent)tmpEvent).getSource();
                String eventType = ((InbandEvent)tmpEvent).getType();
                
                // The alert condition would change
                final short alertCondition = 178; //INBANDTRAP
                
                int resourceId = -1;
                short resourceType = 128;                
                
                // Get alertIDs by condition
                int[] alertIdArray= TPCEventDBAccessor.getIDsFromArrayList(
                        TPCEventDBAccessor.getAlertIDsByCondition(alertCondition));                
                Alert alertChain = null;
                for (int i = 0; i < alertIdArray.length; i++) {
                    AlertDefinition alertDef = new AlertDefinition();
                    alertDef.aldAlertID = alertIdArray[i];
                                        
                    int[] enterprise = null;
                    int trapType = -1;
                    Hashtable snmpTable = null;
                    String tecClass = null;
                    Hashtable tecTable = null;
                    String msgId = "ALR4101I";                    
                    Object[] msgValues = {source};
                    
                    // TODO:check that FabricAlert constructor is appropriate
                    Alert alert = new FabricAlert(computerId, 
                            resourceId, resourceType, alertDef,
                            enterprise, trapType, snmpTable, tecClass, tecTable,
                            msgId, msgValues);
                    alert.setAdditionalInfo(String.valueOf(computerId), 0);
                    alertChain = TPCEventDBAccessor.addAlertToChain(alertChain, alert);
                }
            
                if (alertChain != null) {
                    // Send the alert
                    getDataSenderProxy().sendAlert(alertChain);                   
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"Alert sent for " + tmpEvent.getEventName() +
                            " with source= " +eventType+"|"+source+"|"+alertCondition);
                } else {
                    traceLogger.text(IRecordType.TYPE_WARN, className, methodName,"AlertId not found for "+ tmpEvent.getEventName() +
                            " with device= " +eventType+"|"+source+"|"+alertCondition);
                }
            } else if (tmpEvent instanceof CIMIndicationEvent) {
                // Indication alerts are built only when the configuration allows them;
                // checkAlertOnIndication caches the answer once a setting has been read.
                if (checkAlertOnIndication()) {
                    String source = ((CIMIndicationEvent)tmpEvent).getSource();
                    String eventType = ((CIMIndicationEvent)tmpEvent).getType();
                    
                    // The alert condition would change
                    final short alertCondition = 178; //TODO: INBANDTRAP would have its own alert
                                    
                    int resourceId = -1;
                    short resourceType = 128;    //TODO: INBANDTRAP should have its own resourceType
                    
                    // Get alertIDs by condition
                    int[] alertIdArray= TPCEventDBAccessor.getIDsFromArrayList(
                            TPCEventDBAccessor.getAlertIDsByCondition(alertCondition));                
                    
                    Alert alertChain = null;
                    for (int i = 0; i < alertIdArray.length; i++) {
                        AlertDefinition alertDef = new AlertDefinition();
                        alertDef.aldAlertID = alertIdArray[i];                        
                                            
                        int[] enterprise = null;
                        int trapType = -1;
                        Hashtable snmpTable = null;
                        String tecClass = null;
                        Hashtable tecTable = null;
                        String resourceName = null;
                        String msgId = "ALR4102I";                    
                        // The message value joins the source with the CIM event id, e.g. source
                        // "hostA" and id "E1" give "hostA (E1)".
                        Object[] msgValues = {source + " (" + ((CIMIndicationEvent)tmpEvent).getCIMEvent().getID() + ")"};
                        
                        // TODO:check that FabricAlert constructor is appropriate
                        Alert alert = new FabricAlert(computerId, 
                                resourceId, resourceType, alertDef,
                                enterprise, trapType, snmpTable, tecClass, tecTable,
                                msgId, msgValues, resourceName);
                        alert.setAdditionalInfo(String.valueOf(computerId), 0);
                        alertChain = TPCEventDBAccessor.addAlertToChain(alertChain, alert);
                    }
                
                    if (alertChain != null) {
                        // Send the alert
                        getDataSenderProxy().sendAlert(alertChain);                   
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"Alert sent for " + tmpEvent.getEventName() +
                                " with source= " +eventType+"|"+source+"|"+alertCondition);
                    } else {
                        traceLogger.text(IRecordType.TYPE_WARN, className, methodName,"AlertId not found for " + tmpEvent.getEventName() +
                                " with device= " +eventType+"|"+source+"|"+alertCondition);
                    }
                } else  {
                    // We need to test and see which gets hit most often and which level 
                    // would be best for tracing out a disabled setting
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Alert for " + tmpEvent.getEventName() + " has been disabled in config table");
                }
            } else {
                // Any other TPCEvent subtype is only logged as unsupported; no alert is built.
                traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Alert for " + tmpEvent.getEventName() + " not supported");
            }
        } catch(Exception ep) {
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ep);
            }
            traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Failed to send alert for " + tmpEvent.getEventName());
        } 

        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, tmpEvent.toString());
        }
    }
    
    /**
     * @param event the event to publish
     * @param entityAttributeMap collects the attribute maps of held events
     * @param holdEvents collects the events that have to be processed last
     * @return true if the MQT tables need a refresh
     */
    private boolean processSingleTPCEvent(EntityEvent event, HashMap entityAttributeMap, Vector holdEvents) {
        String methodName = "processSingleTPCEvent";
        // Becomes true only for a non-suppressed new-device event whose alert step completes,
        // telling publishTPCEvents to request one table refresh after the batch.
        boolean needMQTableRefresh = false;
        
        if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "publishing Event "+ event);
        }
        String deviceType = event.getType();
        String deviceId = event.getUniqueId();
        int topLevelId = event.getTopLevelId();
        TPCEvent.AlertTopLevelType topLevelType = event.getTopLevelType();
        TPCEvent.AlertCat alertCat = event.getCategory();
        
        // Taking snapshot of the events for Change-rover
        if ((topLevelType!=null) && (topLevelId>0)) {
            // Snapshots are taken before publishing and only when the event names a top-level
            // resource with a positive id. A storage-system event is snapshotted only when the id
            // is confirmed as a subsystem; storage systems use snapshot kind 1 and switches kind
            // 2.
            if (topLevelType.equals(TPCEvent.AlertTopLevelType.STORAGESYSTEM) && FabricDbAccess.isSubsystemID(topLevelId))  {                       
                EventSnapshotProcessor.createEventSnapshot(topLevelId, 1);
            } else if (topLevelType.equals(TPCEvent.AlertTopLevelType.FABRIC)){
                
                // A fabric event becomes one snapshot per switch in the fabric, e.g. a fabric
                // holding switches 5 and 9 gives snapshots for 5 and 9. Types matched by
                // isZoneEvent skip this, and a null or empty switch list takes no snapshot.
                if(!isZoneEvent(deviceType)){//For zone event we do not have toplevelid as switch                               
                    ArrayList<Integer> switchIds = FabricDbAccess.getSwitchIdsFromFabric(topLevelId);
                    if((switchIds != null) && (!switchIds.isEmpty())){
                        Iterator<Integer> itr = switchIds.iterator();
                        while ( itr.hasNext() ) {
                            EventSnapshotProcessor.createEventSnapshot(itr.next().intValue(), 2);
                        }
                    }
                }                
                                          
            } else if (topLevelType.equals(TPCEvent.AlertTopLevelType.SWITCH)) {
                EventSnapshotProcessor.createEventSnapshot(topLevelId, 2);
            }
        } 
        
        try {
            // Publishing happens before the populator lookup, so events of device types without a
            // populator are still published even though no alert is sent for them.
            this.monitorService.publish(event);
            IPopulator alertP = EventCorrelatorFactory.devAlertPopulators.get(deviceType);
            if (alertP == null) {
                // The errors table limits the error log to the first miss per device type; the
                // event is then dropped without requesting a refresh.
                if (errors.get(deviceType) == null) {
                    errors.put(deviceType, new Object());
                    traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "No alert populator found for " + deviceType+deviceId);
                }
                return needMQTableRefresh;
            }
            // New devices and relationships are alerted unless suppressed. A suppressed one skips
            // this branch and is tested against the later branches instead, and because the
            // refresh flag is set only here, it never requests a refresh.
            if ((event instanceof NewDeviceEvent || event instanceof  NewRelationshipEvent) && !event.isSuppressAlerts()) {                
                Alert alert = alertP.populateNew(deviceId, topLevelType, topLevelId, alertCat);
                if (alert != null) { 
                    getDataSenderProxy().sendAlert(alert);
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Alert sent for " + event.getEventName() + " with device= " +deviceType+deviceId);
                }
                // Set after the alert is sent, so if populateNew or sendAlert throws, the flag
                // stays false for this event.
                if (event instanceof NewDeviceEvent) {
                    needMQTableRefresh = true;
                }
                    
            } else if (event instanceof DeviceStateChangeEvent) {
                int oldState = ((DeviceStateChangeEvent) event).getPreviousState();
                int newState = ((DeviceStateChangeEvent) event).getCurrentState();
                HashMap attributeMap = ((DeviceStateChangeEvent) event).getAttributeMap();
                // State changes that carry attributes are split by device type: datapath and
                // storagevolume are alerted at once with their own map, while all other types are
                // deferred so their alerts can later see the attributes of every held event in the
                // batch.
                if ((attributeMap != null) && !attributeMap.isEmpty()) {
                    // storage volumes and data paths are alerted right away,
                    // other devices are held and processed last
                    if (deviceType.equals("datapath") || deviceType.equals("storagevolume")) {
                        Alert alert = alertP.populateStateChange(deviceId, newState, oldState,
                                attributeMap, topLevelType, topLevelId, alertCat);

                        if (alert != null) {
                            getDataSenderProxy().sendAlert(alert);
                            String msg = "Alert sent for " + event.getEventName()
                                         + " with device= " + deviceType + deviceId;
                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, msg);
                        }
                    } else {
                        // Keyed by device type followed by unique id, e.g. type "switch" and id
                        // "42" give "switch42"; a later event for the same entity in this batch
                        // replaces the earlier map.
                        entityAttributeMap.put(deviceType+deviceId, attributeMap);                    
                        holdEvents.add(event); 
                    }

                } else {
                	  // Without attributes the state change is alerted immediately with a null map
                	  // and is not held.
                	  Alert alert = alertP.populateStateChange(deviceId, newState, oldState,
                                             null, topLevelType, topLevelId, alertCat);                                                          
                      if (alert != null) {
                          getDataSenderProxy().sendAlert(alert);
                          traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Alert sent for " + event.getEventName() + " with device= " +deviceType+deviceId);
                      }

                }

            }
            else if (event instanceof PropertyChangeEvent && !event.isSuppressAlerts()) {
                // Each changed parameter is handled on its own with single-entry old and new
                // tables, so one property-change event can send several alerts. Parameters missing
                // from either table are reported on standard output and skipped.
                Hashtable newValues = ((PropertyChangeEvent) event).getNewValues();
                Hashtable oldValues = ((PropertyChangeEvent) event).getOldValues();

                Enumeration e = newValues.keys();
                while (e.hasMoreElements()) {
                    String parameterName = (String) e.nextElement();
                    Object newValue = newValues.get(parameterName);
                    Object oldValue = oldValues.get(parameterName);
                    if ((newValue == null) || (oldValue == null)) {
                        System.out.println("Error in change detection - " + parameterName + " has null value (new value=" + newValue 
                                                   + ", old value = " + oldValue);
                        continue;
                    }
                    Hashtable singleNewValues = new Hashtable();
                    Hashtable singleOldValues = new Hashtable();

                    singleNewValues.put(parameterName, newValue);
                    singleOldValues.put(parameterName, oldValue);

                    Alert alert = null;
                    // Operational status arrives as an integer bit value. Both sides are converted
                    // to a consolidated status, and only a change in that consolidated value
                    // produces an alert; two different bit values that consolidate to the same
                    // status are only traced.
                    if (parameterName.equalsIgnoreCase("OPERATIONAL_STATUS")){
                        if (!(newValue instanceof Integer) || !(oldValue instanceof Integer)) {
                            System.out.println("Error in change detection - status values are NOT integers");
                            continue;
                        }
                        Vector newOpVect, oldOpVect;
                        String newConStatus, oldConStatus;
                        String newOpStatus, oldOpStatus;

                        // Conversion runs in two steps: bit value to a vector of individual
                        // statuses, then that vector to one consolidated status string.
                        newOpVect = DBConstants.convertOperationalstatusBitValueToArray(((Integer)newValue).intValue());  
                        newConStatus = DBConstants.convertOperationalstatusArrayToConsolidatedValue(newOpVect);

                        oldOpVect = DBConstants.convertOperationalstatusBitValueToArray(((Integer)oldValue).intValue());  
                        oldConStatus = DBConstants.convertOperationalstatusArrayToConsolidatedValue(oldOpVect);

                        newOpStatus = ((Integer)newValue).toString();       
                        oldOpStatus = ((Integer)oldValue).toString();
                        
                        // Always send a trace-level message (for now) when a change to an operational status has been detected
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Operational Status changed from "+oldOpStatus+" to "+newOpStatus+" for device= "+ deviceType+deviceId);
                        if (newConStatus.equals(oldConStatus)) 
                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Consolidate Status "+ newConStatus+" not changed for device= " +deviceType+deviceId);
                        else {
                            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Consolidate Status changed from "+oldConStatus+" to "+newConStatus+" for device= " +deviceType+deviceId);
                            // The consolidated strings are parsed back to integers, so the
                            // converter must yield decimal text; a parse failure ends processing
                            // of this event in the outer catch.
                            alert = alertP.populateOperationalStatusChange(deviceId, Integer.parseInt(oldConStatus), 
                                        Integer.parseInt(newConStatus), topLevelType, topLevelId, alertCat);
                        }
                    } else if (parameterName.equalsIgnoreCase("DETECTABLE")) {
                        // DETECTABLE values are cast to Integer without the type check used for
                        // operational status; a non-integer raises ClassCastException, which ends
                        // the loop for the remaining parameters of this event.
                        int newState = ((Integer)newValue).intValue();                                                                                              
                        int oldState = ((Integer)oldValue).intValue();  
                        // A derived DeviceStateChangeEvent carrying the old and new detectability
                        // is published to the factory, while the alert is built directly with a
                        // null attribute map instead of being held.
                        this.monitorService.publish(new DeviceStateChangeEvent(deviceType,deviceId,oldState,newState,topLevelType,topLevelId,alertCat));
                        alert = alertP.populateStateChange(deviceId, newState, oldState, null, topLevelType, topLevelId, alertCat);                                                                                
                    } else   alert = alertP.populatePropertyChange(deviceId, singleOldValues, singleNewValues, topLevelType, topLevelId, alertCat);
                    
                    if (alert != null) {
                        getDataSenderProxy().sendAlert(alert);
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Alert sent for " + event.getEventName() + " with device= " +deviceType+deviceId);
                    }
                }
            }
            else if (event instanceof DeviceOperationalStatusChangeEvent) {
                int oldStatus = ((DeviceOperationalStatusChangeEvent)event).getPreviousStatus();
                int newStatus = ((DeviceOperationalStatusChangeEvent)event).getCurrentStatus();

                // Operational-status events give the populator the raw old and new values, without
                // the consolidation used for property changes.
                Alert alert = alertP.populateOperationalStatusChange(deviceId, oldStatus, newStatus, topLevelType, topLevelId, alertCat);
                if (alert != null) {
                    getDataSenderProxy().sendAlert(alert);
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Alert sent for " + event.getEventName() + " with device= " +deviceType+deviceId);
                }
            }
            else if (event instanceof RelationshipStateChangeEvent) {
                int oldState = ((RelationshipStateChangeEvent) event).getPreviousState();
                int newState = ((RelationshipStateChangeEvent) event).getCurrentState();
                HashMap attributeMap = ((RelationshipStateChangeEvent) event).getAttributeMap();
                // Relationship state changes that carry attributes are always deferred, whatever
                // the device type.
                if ((attributeMap != null) && !attributeMap.isEmpty()) {
                    // hold on to these for now -- they have to be processed last
                    entityAttributeMap.put(deviceType+deviceId, attributeMap);                    
                    holdEvents.add(event);                  
                } else {
                	  Alert alert = alertP.populateStateChange(deviceId, newState, oldState, null, topLevelType, topLevelId, alertCat);                                                          
                      if (alert != null) {
                          getDataSenderProxy().sendAlert(alert);
                          traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Alert sent for " + event.getEventName() + " with device= " +deviceType+deviceId);
                      }
                }
            }
            else if (event instanceof PoolThresholdEvent) {
                Alert alert = null;
                Hashtable singleNewValues = new Hashtable();
                Hashtable singleOldValues = new Hashtable();

                // The threshold crossing is expressed as Threshold_Evaluation moving from "0" to
                // "1", so the populator treats it like any other property change.
                singleNewValues.put("Threshold_Evaluation", "1");
                singleOldValues.put("Threshold_Evaluation", "0");

                // the alert is populated but not sent here
                alert = alertP.populatePropertyChange(deviceId, singleOldValues, singleNewValues, topLevelType, topLevelId, alertCat);
            }
        }
        catch (AlertCreationException ae) {
            // Alert-creation failures are traced only, without the warning used for other
            // exceptions. In both cases the rest of this event is abandoned and the flag as set so
            // far is returned.
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ae);
            }           
        } catch (Exception ep) {
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ep);
            }
            traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Failed to send alert for " + event.getEventName() + " with device= " +deviceType+deviceId);
        }
        
        return needMQTableRefresh;
    }

    /**
     * @param events the events to publish.
     */
    public void publishTPCEvents(String processId, Vector events) {
        String methodName = "publishTPCEvents";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[] {
                    processId, "allEvents" });
        }
        // Entries may be EntityEvent objects or Files holding a stream of serialized events; any
        // other entry is ignored. The attribute map and held events collect across the whole
        // batch.
        Iterator eventIt = events.iterator();
        HashMap entityAttributeMap = new HashMap();
        Vector holdEvents = new Vector();
        boolean needMQTableRefresh = false;
        while (eventIt.hasNext()) {
            Object mEvent = eventIt.next();
            
            EntityEvent event = null; 
            // A file is read object by object until EOFException, and each event is processed as
            // soon as it is read, so an exception partway through stops that file but keeps the
            // effects of events already handled.
            if (mEvent instanceof File) {
                // Read the object back out of the file
                FileInputStream mFIS = null;
                ObjectInputStream mOIS = null;
                try {
                    mFIS = new FileInputStream((File) mEvent);
                    mOIS = new ObjectInputStream(mFIS);
                    boolean endOfFile = false;
                    while (!endOfFile) {
                        try {
                            // An object that is not an EntityEvent raises ClassCastException,
                            // which ends reading of this file in the outer catch.
                            event = (EntityEvent) mOIS.readObject();
                        } catch (EOFException eofException) {
                            event = null;
                            // *** End of File reached ***
                            endOfFile = true;
                        }
                        if (event != null) {
                            boolean singleneedMQTableRefresh = this.processSingleTPCEvent(event, entityAttributeMap, holdEvents);
                            if (singleneedMQTableRefresh) needMQTableRefresh = true;
                        }
                    }
                } catch (Exception ioEx) {
                    if (traceLogger.isLogging()) {
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ioEx);
                    }
                } finally {
                    // Streams are closed and the file removed even when reading failed, so a file
                    // whose events could not be read is not offered again; if delete fails,
                    // deleteOnExit schedules removal when the JVM shuts down.
                    try {
                        if (mOIS != null) mOIS.close();
                    } catch (Exception ignored) {}
                    try {
                        if (mFIS != null ) mFIS.close();
                    } catch (Exception ignored) {}

                    // delete the file
                    if (!((File) mEvent).delete()) {
                        //just in case....
                        ((File) mEvent).deleteOnExit();
                    }
                }
            } else if (mEvent instanceof EntityEvent) {
                event = (EntityEvent) mEvent;
                boolean thisneedsMQTableRefresh = this.processSingleTPCEvent(event, entityAttributeMap, holdEvents);
                // Keeps the flag true once any earlier event has asked for a refresh.
                if (!needMQTableRefresh) needMQTableRefresh = thisneedsMQTableRefresh;
            }
        }
        
        // The refresh is requested at most once per batch and before held events are processed.
        if (needMQTableRefresh) requestRefreshForMQTables();
        if (!holdEvents.isEmpty())
            traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Process hold Events: " + holdEvents);
        // Held events are handled in arrival order after every other event of the batch. Each
        // receives the whole entityAttributeMap, not only its own entry, so the populator can see
        // related entities that changed in the same batch.
        Enumeration enum1 = holdEvents.elements();
        while (enum1.hasMoreElements()) {
            EntityEvent event = (EntityEvent) enum1.nextElement();
            String deviceType = event.getType();
            String deviceId = event.getUniqueId();
            // The populator is looked up again; a missing one skips the event and is logged once
            // per type through the shared errors table.
            IPopulator alertP = EventCorrelatorFactory.devAlertPopulators.get(deviceType);
            if (alertP == null) {
                if (errors.get(deviceType) == null) {
                    errors.put(deviceType, new Object());
                    traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "No alert populator found for " + deviceType+deviceId);
                }
                continue;
            }
            try {
                int topLevelId = event.getTopLevelId();
                TPCEvent.AlertTopLevelType topLevelType = event.getTopLevelType();
                TPCEvent.AlertCat alertCat = event.getCategory();
                // Only the two held event kinds are handled here; each failure is caught per
                // event, so one bad event does not stop the rest.
                if (event instanceof DeviceStateChangeEvent) {
                    int oldState = ((DeviceStateChangeEvent) event).getPreviousState();
                    int newState = ((DeviceStateChangeEvent) event).getCurrentState();
                    Alert alert = alertP.populateStateChange(deviceId, newState, oldState,
                            entityAttributeMap, topLevelType, topLevelId, alertCat);
                    if (alert != null) {
                        getDataSenderProxy().sendAlert(alert);
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                "Alert sent for " + event.getEventName() + " with device= " + deviceType + deviceId);
                    }
                } else if (event instanceof RelationshipStateChangeEvent) {
                    int oldState = ((RelationshipStateChangeEvent) event).getPreviousState();
                    int newState = ((RelationshipStateChangeEvent) event).getCurrentState();
                    Alert alert = alertP.populateStateChange(deviceId, newState, oldState,
                            entityAttributeMap, topLevelType, topLevelId, alertCat);
                    if (alert != null) {
                        getDataSenderProxy().sendAlert(alert);
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                "Alert sent for " + event.getEventName() + " with device= " + deviceType + deviceId);
                    }
                }
            } catch (AlertCreationException ae) {
                if (traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ae);
                }           
            } catch (Exception ep) {
                if (traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ep);
                }
                traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Failed to send alert for " + event.getEventName() + " with device= " +deviceType+deviceId);
            }
        }
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, processId);
        }
    }

    /**
     * Asks the refresher for both the storage-virtualizer and storage-subsystem tables; any
     * exception is logged and swallowed so that event publishing carries on.
     */
    private static void requestRefreshForMQTables() {
        String methodName = "requestRefreshForMQTables";
        try {
            IMQTRefresherService mqtService = MQTRefresher.getInstance();
            mqtService.requestMQTRefresh(IMQTRefresherService.MQTRefreshType.StorageVirtualizer);  
            mqtService.requestMQTRefresh(IMQTRefresherService.MQTRefreshType.StorageSubsystem);
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Request refresh of MQT Tables for Cognos reports");            
        } catch (Exception e) {
            traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Failed to request a refresh MQT Tables for Cognos reports", e);      
        }
    }
    
    /**
     * Access a alerts/event sender interface.
     * 
     * @return the devSender alerts/event sender interface.
     */
    public static Notifier getDataSenderProxy() {
        // Fetches the Notifier singleton on first use; every alert sent by this class goes through
        // the instance returned here.
        if (notifier == null) {
            notifier = Notifier.getInstance();
        }
        return notifier;
    }
    
    /**
     * Sends the given alert.
     */
    private static void handleAlert(Alert alert) {
        // Sends one alert with entry and exit tracing; send failures are logged and not passed to
        // the caller.
        String methodName = "handleAlert";
        
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, alert.toString());
        }              
        
        try {
            if (alert != null) {
                // send alert 
                getDataSenderProxy().sendAlert(alert);
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Alert sent for " + alert.toString());
            }
        } catch (Exception ep) {
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ep);
            }
            traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Failed to send alert for " + alert.toString());
        }        
        
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }  
    }  
    
    /**
     * Derives a PM message id from a base id of a three-character prefix, digits and a
     * one-character suffix, shifting the number and suffix by boundary type.
     */
    private static String adjustPmMsgId(String strBaseMsgId, short sBoundaryType) {
        int iMsgNum = 0;
        String strNewMsgId = strBaseMsgId;
        String sufix = "";
        
        try {
            // The digits between the prefix and the last character are parsed, e.g. "ABC0100I"
            // gives 100. Non-numeric digits leave the number at 0, and then the base id is
            // returned unchanged; an id shorter than four characters makes substring throw, which
            // the caller's catch logs.
            iMsgNum = Integer.parseInt(strBaseMsgId.substring(3, strBaseMsgId.length() - 1));
        } catch (NumberFormatException nfe) {
            // do nothing since the outcome will be computed below
        }
        
        if (iMsgNum > 0) {
            // Boundary types 1 to 4 add 0, 1, 3 and 2 to the number with suffixes E, W, E and W;
            // any other value keeps the number and the original suffix.
            switch (sBoundaryType) {
                case 1:
                    iMsgNum += 0;
                    sufix = "E";
                    break;
                case 2:
                    iMsgNum += 1;
                    sufix = "W";
                    break;
                case 3:
                    iMsgNum += 3;
                    sufix = "E";
                    break;
                case 4:
                    iMsgNum += 2;
                    sufix = "W";
                    break;                                        
            }
            
            // create the new msg id
            strNewMsgId = strBaseMsgId.substring(0, 3);
            if (iMsgNum < 10) {
                strNewMsgId += ("000" + iMsgNum);
            } else if (iMsgNum < 100) {
                strNewMsgId += ("00" + iMsgNum);
            } else if (iMsgNum < 1000) {
                strNewMsgId += ("0" + iMsgNum);
            } else {
                strNewMsgId += iMsgNum;
            }
            if (sufix.isEmpty()) {
                strNewMsgId += strBaseMsgId.substring(strBaseMsgId.length()-1);
            } else {
                strNewMsgId += sufix;
            }
        }
        return strNewMsgId;
    }
    
    /**
     * Method for determing if a given eventType is a zone configuration
     * change event
     * @param eventType
     * @return boolean flag indicating whether or not the event is a zone
     * configuration change event
     */
    private boolean isZoneEvent(String eventType) {
    	// Case-insensitive match against the eight zone-configuration type names;
    	// processSingleTPCEvent uses it to skip the per-switch fabric snapshots, and a null
    	// eventType would throw NullPointerException.
    	boolean isZoneEvent = false;
    	if (eventType.equalsIgnoreCase("zset")||
    			eventType.equalsIgnoreCase("zone") ||
    			eventType.equalsIgnoreCase("zonealias")||
    			eventType.equalsIgnoreCase("zonemember")||
    			eventType.equalsIgnoreCase("zset2zone") || 
    			eventType.equalsIgnoreCase("zone2alias")||
    			eventType.equalsIgnoreCase("zone2member")||
    			eventType.equalsIgnoreCase("alias2member")) 
    	{    		
    		isZoneEvent = true;    		
    	}   	
    	
    	return isZoneEvent;
    	
    }
}
