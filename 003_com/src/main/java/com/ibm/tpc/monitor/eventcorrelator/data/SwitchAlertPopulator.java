package com.ibm.tpc.monitor.eventcorrelator.data;

import com.ibm.tpc.fabric.collection.FabricAlertUtility;
import com.ibm.tpc.monitor.eventcorrelator.EventCorrelatorFactory;
import com.ibm.tpc.monitor.eventcorrelator.TPCEventDBAccessor;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.AlertCreationException;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IPopulator;
import com.syrerio.itsrm.gui.GuiUtil;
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
 * Builds alerts for switches, with one public method for each kind of change: a new device, a
 * state change, a property change and an operational status change. Each method reads the switch's
 * data from the database and looks up the alert definitions for its alert condition. If none are
 * found it returns null without throwing. Otherwise it returns one FabricAlert, cloned for any
 * further definitions.
 */
public class SwitchAlertPopulator implements IPopulator {

    /**
     * name of device type for which this populator is used
     */
    public static final String deviceType = "switch";
    
    /**
     * message logger
     */
    private static ILogger msgLogger = null;
    
    /**
     * trace logger
     */
    private static ILogger traceLogger = null;
    
    /**
     * name of this class
     */
    static final String className = SwitchAlertPopulator.class.getName();
    
    /** 
     * HashMap containing Switch statuses (Error, Warning, Normal) keyed on their numeric symbol
     */
    private HashMap switchStatus = new HashMap();
    
    
     /**
     * Constructor that returns an instance 
     */
    public SwitchAlertPopulator () {
        // The loggers are static but reassigned on every construction, so each new instance
        // overwrites them with the factory's current loggers. Every method calls traceLogger
        // without a null check, so an instance must be constructed before any of these methods
        // runs.
        msgLogger = EventCorrelatorFactory.msgLogger;
        traceLogger = EventCorrelatorFactory.traceLogger;
    }
    
    /**
     * Create a new alert object for addition to the queue for further processing (creation
     * of an SnmpAlert to send to the TPC servers that have registered to receive snmp traps). 
     * Data is pulled from the DB to populate the information on the alert.
     * If the passed in topLvlType, topLvlId and alertCat do not describe a Switch type with a
     * non-zero instance id and the Fabric category, they are replaced by the Switch type,
     * the switch id and the Fabric category.
     * 
     * @param id device id
     * @param topLvlType top level resource type to which the alert is attached
     * @param topLvlId id of the top level resource to which the alert is attached
     * @param alertCat alert category to associate with the generated alert
     * @return class - a FabricAlert class
     * @throws throws AlertCreationException if the data is not found in the database or problems occur during creation
     */
    public Alert populateNew (String id, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException {
        
        String methodName = "populateNew";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, deviceType + id);
        }
        
        // create temporary variables to store the alert info in
        Alert alert = null;

        // create some temporary variables to store the alert info in
        String deviceId = id;
        Hashtable snmpValues = new Hashtable();
        Hashtable tecValues = new Hashtable();
        
        // get the data for the device that changed to new
        if (TPCEventDBAccessor.getSwitchData(deviceId, snmpValues, tecValues)) {
            
            // get an alert condition corresponding to the one needed by the 
            // query used to retrieve associated alert configurations
            short alertCondition = 107;
                  
            // retrieve the ids of the AlertDefinition records for this condition; the first
            // is returned and the remaining ones are used later to clone the alert for each of them
            ArrayList remainingAlertIDs = new ArrayList();
            // remainingAlertIDs is filled by the accessor with the other definition ids for this
            // condition. Only the returned id is used to build the first alert, and the rest are
            // used for cloning below.
            int alertId = TPCEventDBAccessor.getAlertIDByCondition (alertCondition, remainingAlertIDs);
            
            // A result of zero or less means no definition exists. alert then stays null and the
            // method returns null rather than throwing.
            if (alertId > 0) {
            
                // create a new AlertDefinition for event (alert id, product id, alert type
                // and alert condition)   
                AlertDefinition alertDef = new AlertDefinition ();
                alertDef.aldAlertID = alertId;
                alertDef.aldProductID = 0;
                // Only populateNew sets aldType. The other methods leave it at the AlertDefinition
                // default.
                alertDef.aldType = 31;
                alertDef.aldCondition = alertCondition;
                            
                // get the computer id for the server that this alert originated from
                int serverType = 1;
                int computerId = TPCEventDBAccessor.getComputerId (serverType);
                
                // set the resource id for the resource that this alert is gettng generated for 
                int resourceId = Integer.parseInt(id);
                
                // set the type to use in the eventing to Switch
                short resourceType = 121;
                
                // set up the trap type
                int trapType = 104;
                
                // add the RFC1213 type of variables to send in the snmp trap
                int[] enterprise = MIBConstants.BTAphysicalEntityEvent;
                int[][] varBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;
                Hashtable snmpTable = new Hashtable();
                
                // and add the specified TEC event attributes to the TEC table
                Hashtable tecTable = new Hashtable();
                
                // add custom stuff
                String eventType = "TPC_NEW_DEVICE_EVENT";
                // eventType is added to both source tables before the copy loops, so it reaches
                // the trap and the TEC event through the normal name lookup.
                snmpValues.put("eventType", eventType);
                tecValues.put("eventType", eventType);
                
                // process the arrays of variables and put the values into the corresponding hash table
                // if a null value gets returned for a particular attribute just use a blank
                for (int i = 0; i < varBindOIDs.length; i++) {
                    // The index runs over varBindOIDs, so peVarNames must be at least that long,
                    // and position i in both arrays must describe the same variable.
                    String value = getPEValue(i, snmpValues);
                    if (value == null)
                        value = "";
                    // The key is the int[] instance itself. A Java array hashes by identity, so
                    // later lookups must use the same array objects from MIBConstants, not equal
                    // copies.
                    snmpTable.put((Object)varBindOIDs[i], value);
                }
                
                String tecClass = "PhysicalEntityEvent";
                for (int i = 0; i < peTecSlotNames.length; i++) {
                    // Slots missing from tecValues are sent as empty strings, never as null.
                    // Hashtable rejects null values.
                    String value = (String)tecValues.get(peTecSlotNames[i]);
                    if (value == null)
                        value = "";
                    tecTable.put((Object)peTecSlotNames[i], value);
                }
                
                
                // add common stuff to tec
                String severity = "HARMLESS";
                addCommonTecAttributes(tecTable, severity);
                
                // reformat the HLDLabel and put in into an object array
                String msgId = "ALR4020I";
                Object[] msgValues = null;
                String value = (String)snmpValues.get("HLDLabel");
                if (value == null) value = "";
                msgValues = new Object[] {value};
                
                // create a FabricAlert with all these init vars
                TPCEvent.AlertTopLevelType tempTopLevelType = TPCEvent.AlertTopLevelType.SWITCH;
                TPCEvent.AlertCat tempAlertCategory = TPCEvent.AlertCat.FABRIC;
                // The caller's values are replaced as a set if any one of the three differs: the
                // type is not SWITCH, the id is 0, or the category is not FABRIC.
                if( topLvlType.getId() != tempTopLevelType.getId() || topLvlId == 0 || alertCat.getId() != tempAlertCategory.getId() ){
                    topLvlType = tempTopLevelType;
                    // id must be numeric. This parse, like resourceId above, throws an unchecked
                    // NumberFormatException otherwise.
                    topLvlId = Integer.parseInt(id);
                    alertCat = tempAlertCategory;
                 }
                alert = new FabricAlert (computerId, resourceId, resourceType, alertDef, enterprise, trapType,
            		snmpTable, tecClass, tecTable, msgId, msgValues, value, topLvlType, topLvlId, alertCat);
                
                // add the device id as additional info
                alert.setAdditionalInfo(id, 520);
                
                //now create new alert records for the remaining alert definitions in the returned 
                // ArrayList by using this one as a clone
                alert = (FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert (alert, remainingAlertIDs);
                
            } else {
                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "No AlertDefinition defined in db for device: " + deviceType + deviceId);
                }
            }
        } else{
            throw new AlertCreationException("No data found in db for device: " + deviceType + deviceId);    
        }
       
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        
        return alert;
    }
    
    /**
     * Create a new alert object for addition to the queue for further processing (creation
     * of an SnmpAlert to send to the TPC servers that have registered to receive snmp traps). 
     * Data is pulled from the DB to populate the information on the alert.
     * The passed in topLvlType, topLvlId and alertCat are always replaced by the Switch type,
     * the switch id and the Fabric category.
     * 
     * @param id device id
     * @param oldState state that flag is changing from
     * @param newState state that flag is changing to
     * @param topLvlType top level resource type to which the alert is attached
     * @param topLvlId id of the top level resource to which the alert is attached
     * @param alertCat alert category to associate with the generated alert
     * @return class - a FabricAlert class
     * @throws throws AlertCreationException if the data is not found in the database or problems occur during creation
     */
    public Alert populateStateChange (String id, int newState, int oldState, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException {
        
        String methodName = "populateStateChange";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, deviceType + id);
        }
        
        // create temporary variables to store the alert info in
        Alert alert = null;

        // create some temporary variables to store the alert info in
        String deviceId = id;
        Hashtable snmpValues = new Hashtable();
        Hashtable tecValues = new Hashtable();
        
        // get the data for the device that changed state
        if (TPCEventDBAccessor.getSwitchData(deviceId, snmpValues, tecValues)) {
            
            // set the resource id to the passed id
            int resourceId = Integer.parseInt(id);
            short resourceType = 121;
            
            // get an alert condition corresponding to the one needed by the 
            // query used to retrieve associated alert configurations  
            short alertCondition = 95;
                  
            // collect the ids of the AlertDefinition records for this condition; the first
            // is used to create the alert and the others to clone it
            
            // first check for alert definitions for this switch
            ArrayList alertIdList = TPCEventDBAccessor.getAlertIDsByResource (resourceType, resourceId, alertCondition);
            
            // next check for alert definitions for the fabric this switch belongs to
            String fabricID = TPCEventDBAccessor.getFabricIDFromSwitch(id);
            // fabricID must parse as an int. A null or non-numeric id throws an unchecked
            // NumberFormatException rather than AlertCreationException.
            int tmpResourceId = Integer.parseInt(fabricID);
            short tmpResourceType  = 114;
            // The ids are collected in a fixed order: this switch, then its fabric, then the
            // any-resource entry (id -1). getFirstIDFromArrayList chooses from the combined list,
            // and the whole list is passed on for cloning.
            alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource (tmpResourceType, tmpResourceId, alertCondition));
            
            // finally check for any 'ANY RESOURCE' type config for this resource type
            tmpResourceId = -1;
            tmpResourceType = 121;
            alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource (tmpResourceType, tmpResourceId, alertCondition));
            
            // now determine the alertDefinitionId to use as the first (that this alerts will
            // get created from)
            int alertId = TPCEventDBAccessor.getFirstIDFromArrayList (alertIdList);
            
            if (alertId > 0) {
            
                // create a new AlertDefinition for event (alert id, product id
                // and alert condition)   
                AlertDefinition alertDef = new AlertDefinition ();
                alertDef.aldAlertID = alertId;
                alertDef.aldProductID = 0;
                alertDef.aldCondition = alertCondition;
                            
                // get the computer id for the server that this alert originated from
                int serverType = 1;
                int computerId = TPCEventDBAccessor.getComputerId (serverType);
                
                // based on the type of state transition set up the corresponding trap type
                int trapType = 101;
                // Only newState 1 counts as the "normal" transition, and every other value is
                // handled as missing. The trap type, event type, severity and msgId below all
                // follow this same test, so they must be changed together.
                if (newState == 1)
                    trapType = 112;
                
                int[] enterprise = MIBConstants.BTAphysicalEntityEvent;
                int[][] varBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;
                Hashtable snmpTable = new Hashtable();
                    
                // and add the specified TEC event attributes to the TEC table
                Hashtable tecTable = new Hashtable();
                    
                String eventType = "TPC_NORMAL_DEVICE_EVENT";
                // The same rule as the trap type: 1 means the device is normal, and anything else
                // means it is missing.
                if (newState != 1)
                    eventType = "TPC_MISSING_DEVICE_EVENT";
                    
                snmpValues.put("eventType", eventType);
                tecValues.put("eventType", eventType);
                    
                // process the arrays of variables and put the values into the corresponding hash table
                // if a null value gets returned for a particular attribute just use a blank
                for (int i = 0; i < varBindOIDs.length; i++) {
                    String value = getPEValue(i, snmpValues);
                    if (value == null)
                        value = "";
                    snmpTable.put((Object)varBindOIDs[i], value);
                }
                
                String tecClass = "PhysicalEntityEvent";
                for (int i = 0; i < peTecSlotNames.length; i++) {
                    String value = (String)tecValues.get(peTecSlotNames[i]);
                    if (value == null)
                        value = "";
                    tecTable.put((Object)peTecSlotNames[i], value);
                }
                    
                // add common stuff to tec
                String severity = "CRITICAL";
                // A switch returning to state 1 is reported as HARMLESS, and all other transitions
                // as CRITICAL.
                if (newState == 1)
                    severity = "HARMLESS";
                addCommonTecAttributes(tecTable, severity);
                    
                // reformat the HLDLabel and put in into an object array
                String msgId = "ALR4021E";
                // For example, newState 1 gives ALR4022I, while newState 0 or 2 keeps ALR4021E.
                if (newState == 1)
                    msgId = "ALR4022I";
                
                Object[] msgValues = null;
                String value = (String)snmpValues.get("HLDLabel");
                if (value == null) value = "";
                msgValues = new Object[] {value};
                    
                // create a FabricAlert with all these init vars
                topLvlType = TPCEvent.AlertTopLevelType.SWITCH;
                topLvlId = Integer.parseInt(id);
                alertCat = TPCEvent.AlertCat.FABRIC;
                alert = new FabricAlert (computerId, resourceId, resourceType, alertDef, enterprise, trapType,
            		snmpTable, tecClass, tecTable, msgId, msgValues, value, topLvlType, topLvlId, alertCat);
                
                //now create new alert records for the remaining alert definitions in the returned 
                // ArrayList by using this one as a clone
                alert = (FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert (alert, alertIdList);
                
            } else {
                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "No AlertDefinition defined in db for device: " + deviceType + deviceId);
                }
            }
        } else{
            throw new AlertCreationException("No data found in db for device: " + deviceType + deviceId);    
        }
            
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        
        return alert;
    }
    
    
    /**
     * Create a new alert object for addition to the queue for further processing (creation
     * of an SnmpAlert to send to the TPC servers that have registered to receive snmp traps). 
     * Data is pulled from the DB to populate the information on the alert.
     * The passed in topLvlType, topLvlId and alertCat are replaced by values determined from
     * the switch's HLD data and the Fabric category.
     * 
     * @param id device id
     * @param oldValues the previous collected data for device
     * @param newValues the latest collected data for device
     * @param topLvlType top level resource type to which the alert is attached
     * @param topLvlId id of the top level resource to which the alert is attached
     * @param alertCat alert category to associate with the generated alert
     * @return class - a FabricAlert class, or null if the old or new value is missing
     * @throws throws AlertCreationException if the data is not found in the database or problems occur during creation
     */
    public Alert populatePropertyChange (String id, Hashtable oldValues, Hashtable newValues, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException {

        String methodName = "populatePropertyChange";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, deviceType + id);
        }
        
        // create temporary variables to store the alert info in
        Alert alert = null;

        // create some temporary variables to store the alert info in
        String deviceId = id;
        Hashtable snmpValues = new Hashtable();
        Hashtable tecValues = new Hashtable();
        
        // set up for grabbing and checking the data from the changed flag
        String parameterName = "VERSION";
        // The values must be Strings, or the cast throws a ClassCastException. A null oldValues or
        // newValues table throws a NullPointerException before any logging.
        String oldValueFromTable = (String)oldValues.get(parameterName);
        String newValueFromTable = (String)newValues.get(parameterName);
        // if either value is null nothing is done
        if (oldValueFromTable == null || newValueFromTable == null) {
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "Error populating Switch Properties, " + parameterName + " value is null - old Value=" + oldValueFromTable + ", new Value=" + newValueFromTable);
            }
   
            // This returns null before the database is read, so a missing VERSION value never
            // raises AlertCreationException, even for an unknown device.
            return null;
        }
        
        // get the data for the device that changed
        if (TPCEventDBAccessor.getSwitchData(deviceId, snmpValues, tecValues)) {
            
            // set the resource id to the passed id
            int resourceId = Integer.parseInt(id);
            short resourceType = 121;
            
           
            // get an alert condition corresponding to the one needed by the 
            // query used to retrieve associated alert configurations  
            short alertCondition = 126;
            
            // collect the ids of the AlertDefinition records for this condition; the first
            // is used to create the alert and the others to clone it
        
            // first check for alert definitions for this switch
            ArrayList alertIdList = TPCEventDBAccessor.getAlertIDsByResource (resourceType, resourceId, alertCondition);
            
            // next check for alert definitions for the fabric this switch belongs to
            String fabricID = TPCEventDBAccessor.getFabricIDFromSwitch(id);
            int tmpResourceId = Integer.parseInt(fabricID);
            short tmpResourceType  = 114;
            alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource (tmpResourceType, tmpResourceId, alertCondition));
            
            // finally check for any 'ANY RESOURCE' type config for this resource type
            tmpResourceId = -1;
            tmpResourceType = 121;
            alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource (tmpResourceType, tmpResourceId, alertCondition));
            
            // now determine the alertDefinitionId to use as the first (that this alerts will
            // get created from)
            int alertId = TPCEventDBAccessor.getFirstIDFromArrayList (alertIdList);
            
            if (alertId > 0) {
            
                // create a new AlertDefinition for event (alert id, product id
                // and alert condition)   
                AlertDefinition alertDef = new AlertDefinition ();
                alertDef.aldAlertID = alertId;
                alertDef.aldProductID = 0;
                alertDef.aldCondition = alertCondition;
                            
                // get the computer id for the server that this alert originated from
                int serverType = 1;
                int computerId = TPCEventDBAccessor.getComputerId (serverType);
                int trapType = 102;
                int[] enterprise = MIBConstants.BTAphysicalEntityEvent;
                int[][] varBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;
                Hashtable snmpTable = new Hashtable();
                    
                // and add the specified TEC event attributes to the TEC table
                Hashtable tecTable = new Hashtable();
                    
                String eventType = "TPC_PROPERTY_CHANGE_EVENT";
                    
                snmpValues.put("eventType", eventType);
                tecValues.put("eventType", eventType);
                    
                // process the arrays of variables and put the values into the corresponding hash table
                // if a null value gets returned for a particular attribute just use a blank
                for (int i = 0; i < varBindOIDs.length; i++) {
                    String value = getPEValue(i, snmpValues);
                    if (value == null)
                        value = "";
                    snmpTable.put((Object)varBindOIDs[i], value);
                }
                
                String tecClass = "PEAttributeModifiedEvent";
                for (int i = 0; i < peTecSlotNames.length; i++) {
                    String value = (String)tecValues.get(peTecSlotNames[i]);
                    if (value == null)
                        value = "";
                    tecTable.put((Object)peTecSlotNames[i], value);
                }
                
                
                // add common stuff to snmp and tec
                String severity = "MINOR";
                addCommonTecAttributes(tecTable, severity);
                // This adds the attribute after the common TEC attributes. If the same key
                // existed, the change data would win.
                addAttributeData(snmpTable, tecTable, parameterName, oldValueFromTable, newValueFromTable);
                    
                // reformat the HLDLabel and put in into an object array (along with the extra params)
                String msgId = "ALR4023W";
                Object[] msgValues = null;
                String value = (String)snmpValues.get("HLDLabel");
                if (value == null) value = "";
                // The property message takes three arguments: the label, the old VERSION and the
                // new VERSION.
                msgValues = new Object[] {value, oldValueFromTable, newValueFromTable};
                    
                // create a FabricAlert with all these init vars (top level type and id taken from the HLD data)
                String hldType = ((String)snmpValues.get("HLDType")).trim();
                String hldId = ((String)snmpValues.get("HLDUniqueId")).trim();
               
                // The top level id and type come from the HLD data, so the alert may be attached
                // to a higher level device rather than to this switch.
                topLvlId = FabricAlertUtility.determineResourceId(deviceId, hldId);
                topLvlType = FabricAlertUtility.determineResourceType(hldType);
                alertCat = TPCEvent.AlertCat.FABRIC;
                alert = new FabricAlert (computerId, resourceId, resourceType, alertDef, enterprise, trapType,
            		snmpTable, tecClass, tecTable, msgId, msgValues, value, topLvlType, topLvlId, alertCat);
                    
                // add the device id as additional info
                alert.setAdditionalInfo(id, 520);
               
                //now create new alert records for the remaining alert definitions in the returned 
                // ArrayList by using this one as a clone
                alert = (FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert (alert, alertIdList);
             } else {
                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "No AlertDefinition defined in db for device: " + deviceType + deviceId);
                }
            }
        } else{
            throw new AlertCreationException("No data found in db for device: " + deviceType + deviceId);    
        }
            
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        
        return alert;
    }
    
    /**
     * Create a new alert object for addition to the queue for further processing (creation
     * of an SnmpAlert to send to the TPC servers that have registered to receive snmp traps). 
     * Data is pulled from the DB to populate the information on the alert.
     * The passed in topLvlType, topLvlId and alertCat are replaced by values determined from
     * the switch's HLD data and the Fabric category.
     * 
     * @param id device id
     * @param oldStatus the previous collected status for switch
     * @param newStatus the latest collected status for switch
     * @param topLvlType top level resource type to which the alert is attached
     * @param topLvlId id of the top level resource to which the alert is attached
     * @param alertCat alert category to associate with the generated alert
     * @return class - a FabricAlert class
     * @throws throws AlertCreationException if the data is not found in the database or problems occur during creation
     */
    public Alert populateOperationalStatusChange (String id, int oldStatus, int newStatus, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException {
        
        String methodName = "populateOperationalStatusChange";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, deviceType + id);
        }
        
        // create temporary variables to store the alert info in
        Alert alert = null;
        
        // create some temporary variables to store the alert info in
        String deviceId = id;
        Hashtable snmpValues = new Hashtable();
        Hashtable tecValues = new Hashtable();
        
        
        // get the data for the device that changed
        if (TPCEventDBAccessor.getSwitchData(deviceId, snmpValues, tecValues)) {
            
            // set the resource id to the passed id
            int resourceId = Integer.parseInt(id);
            short resourceType = 121;
            
            // get an alert condition corresponding to the one needed by the 
            // query used to retrieve associated alert configurations,
            // depending on the direction of the status change
            short alertCondition = 125; 
            // Equal statuses fall into this branch as well, so "no change" uses condition 124, the
            // same as a rise. This matches msgId below, where only newStatus < oldStatus picks the
            // "better" message.
            if (newStatus >= oldStatus) 
                alertCondition = 124;
            
            // collect the ids of the AlertDefinition records for this condition; the first
            // is used to create the alert and the others to clone it
                    
            // first check for alert definitions for this switch
            ArrayList alertIdList = TPCEventDBAccessor.getAlertIDsByResource (resourceType, resourceId, alertCondition);
            
            // next check for alert definitions for the fabric this switch belongs to
            String fabricID = TPCEventDBAccessor.getFabricIDFromSwitch(id);
            int tmpResourceId = Integer.parseInt(fabricID);
            short tmpResourceType  = 114;
            alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource (tmpResourceType, tmpResourceId, alertCondition));
                    
            // finally check for any 'ANY RESOURCE' type config for this resource type
            tmpResourceId = -1;
            tmpResourceType = 121;
            alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource (tmpResourceType, tmpResourceId, alertCondition));
                
            // now determine the alertDefinitionId to use as the first (that this alerts will
            // get created from)
            int alertId = TPCEventDBAccessor.getFirstIDFromArrayList (alertIdList);
            
            if (alertId > 0) {
            
                // create a new AlertDefinition for event (alert id, product id
                // and alert condition)   
                AlertDefinition alertDef = new AlertDefinition ();
                alertDef.aldAlertID = alertId;
                alertDef.aldProductID = 0;
                alertDef.aldCondition = alertCondition;
                            
                // get the computer id for the server that this alert originated from
                int serverType = 1;
                int computerId = TPCEventDBAccessor.getComputerId (serverType);
                int trapType = 116;
                int[] enterprise = MIBConstants.BTAphysicalEntityEvent;
                int[][] varBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;
                Hashtable snmpTable = new Hashtable();
                    
                // and add the specified TEC event attributes to the TEC table
                Hashtable tecTable = new Hashtable();
                    
                String eventType = "TPC_DEVICE_OPERATIONAL_CHANGE_EVENT";
                    
                snmpValues.put("eventType", eventType);
                tecValues.put("eventType", eventType);
                    
                // process the arrays of variables and put the values into the corresponding hash table
                // if a null value gets returned for a particular attribute just use a blank
                for (int i = 0; i < varBindOIDs.length; i++) {
                    String value = getPEValue(i, snmpValues);
                    if (value == null)
                        value = "";
                    snmpTable.put((Object)varBindOIDs[i], value);
                }
                
                String tecClass = "PEOperationalStatusChangeEvent";
                for (int i = 0; i < peTecSlotNames.length; i++) {
                    String value = (String)tecValues.get(peTecSlotNames[i]);
                    if (value == null)
                        value = "";
                    tecTable.put((Object)peTecSlotNames[i], value);
                }
                    
                // add common stuff to snmp and tec
                String severity = "MINOR";
                addCommonTecAttributes(tecTable, severity);
                addOperationalStatusData(snmpTable, tecTable, oldStatus, newStatus);
                
                // reformat the msgVars (along with the extra params) 
                // determine the sev of the msg id (cause it is based on the transition state)
                switchStatus.put(new Integer(0), GuiUtil.getString("FabricStatusNormal"));
                switchStatus.put(new Integer(1), GuiUtil.getString("FabricStatusWarning"));
                switchStatus.put(new Integer(2), GuiUtil.getString("FabricStatusError"));
                    
                String msgId = "ALR4024W";  // worse
                // For example, old 2 and new 1 gives ALR4025I, while old 1 and new 1 keeps
                // ALR4024W.
                if (newStatus < oldStatus) 
                    msgId = "ALR4025I";  // better
                    
                Object[] msgValues = null;
                // The label defaults to empty so that msgValues never holds null. The same label
                // is also passed to FabricAlert.
                String value = (String)snmpValues.get("HLDLabel");
                if (value == null) value = "";
                // Only statuses 0, 1 and 2 have an entry in switchStatus. Any other old or new
                // status makes get return null, and toString then throws a NullPointerException.
                String value1 = switchStatus.get(new Integer(oldStatus)).toString();
                String value2 = switchStatus.get(new Integer(newStatus)).toString();                    
                // The message arguments are the label, then the old status text, then the new
                // status text, in that order.
                msgValues = new Object[] {value, value1, value2};                
                    
                // create a FabricAlert with all these init vars (top level type and id taken from the HLD data)
                String hldType = ((String)snmpValues.get("HLDType")).trim();
                String hldId = ((String)snmpValues.get("HLDUniqueId")).trim();
                
                topLvlId = FabricAlertUtility.determineResourceId(deviceId, hldId);
                topLvlType = FabricAlertUtility.determineResourceType(hldType);
                alertCat = TPCEvent.AlertCat.FABRIC;
                alert = new FabricAlert (computerId, resourceId, resourceType, alertDef, enterprise, trapType,
            		snmpTable, tecClass, tecTable, msgId, msgValues, value, topLvlType, topLvlId, alertCat);

                // add the device id as additional info
                alert.setAdditionalInfo(id, 520);
                    
                //now create new alert records for the remaining alert definitions in the returned 
                // ArrayList by using this one as a clone
                alert = (FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert (alert, alertIdList);
            } else {
                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "No AlertDefinition defined in db for device: " + deviceType + deviceId);
                }
            }
        } else{
            throw new AlertCreationException("No data found in db for device: " + deviceType + deviceId);    
        }
         
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        
        return alert;
    }
    
    /**
     * Add the snmp and tec elements to the tables for property change events.
     * @param snmpTable the table to add data records to
     * @param tecTable the table to add attributes to
     * @param attName the attribute whose data changed
     * @param oldValue  the previously collected attribute value
     * @param newValue  the latest collected attribute value
     */
    private void addAttributeData (Hashtable snmpTable, Hashtable tecTable, String attName, String oldValue, String newValue) {
        // The callers pass old and new values that were already checked for null. A null here
        // would make Hashtable.put throw.
        snmpTable.put(MIBConstants.BTAAttributeName, attName);
        snmpTable.put(MIBConstants.BTAOldAttributeValue, oldValue);
        snmpTable.put(MIBConstants.BTANewAttributeValue, newValue);
        
        tecTable.put("attributeName", attName);
        tecTable.put("oldValue", oldValue);
        tecTable.put("newValue", newValue);        
    }
    
    /**
     * Add the snmp and tec elements to the tables for operational status change events.
     * @param snmpTable the table to add data records to
     * @param tecTable the table to add attributes to
     * @param oldStatus  the previously collected status value
     * @param newStatus  the latest collected status value
     */
    private void addOperationalStatusData (Hashtable snmpTable, Hashtable tecTable, int oldStatus, int newStatus) {
        // Statuses are stored as decimal strings, for example 2 becomes "2", because the tables
        // hold only string values.
        snmpTable.put(MIBConstants.BTAOldStatus, ""+oldStatus);
        snmpTable.put(MIBConstants.BTANewStatus, ""+newStatus);
        
        tecTable.put("oldStatus", ""+oldStatus);
        tecTable.put("newStatus", ""+newStatus);
    }
    
    /**
     * Add the common TEC attributes to the TEC table.
     * @param tecTable the table to add data records to
     * @param severty the severity to assign the TEC event
     */
    private void addCommonTecAttributes (Hashtable tecTable, String severty) {
        
        String address = "";
        String hostName = "";
        
        // get the address and host name
        try {
            // If the lookup fails, both fields stay empty strings and the event is still built.
            // The host name comes from a reverse lookup of the local address, not from the local
            // name directly.
            address = InetAddress.getLocalHost().getHostAddress();
            hostName = InetAddress.getByName(address).getHostName();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        
        // add the tec elements
        tecTable.put("hostname", hostName);
        tecTable.put("origin", address);
        
        tecTable.put("severity", severty);
    }
    
    /**
     * Return the value in the values hash table that corresponds to the attribute name passed in by index.
     * @param index the index of the variable name to find the corresponding value for
     * @param values the hashtable containing the attribute names and corresponding values
     * @return String - the value of the corresopnding variable name
     */
    private String getPEValue (int index, Hashtable values) {
        // For these two names the variable name itself is sent as the value, and values is never
        // consulted.
        if (peVarNames[index].equals("description"))
            return peVarNames[index];
       
        if (peVarNames[index].equals("messageId"))
            return peVarNames[index];    
        
        // This returns null when the name is absent. Every caller turns null into an empty string
        // before storing it.
        return (String)values.get(peVarNames[index]);
    }
    
    /** Create a new alert object for addition to the queue for further processing (creation
     * of an SnmpAlert to send to the TPC servers that have registered to receive snmp traps). 
     * Data is pulled from the DB to populate the information on the alert.
     * If the passed in topLvlType, topLvlId and alertCat do not describe a Switch type with a
     * non-zero instance id and the Fabric category, they are replaced by the Switch type,
     * the switch id and the Fabric category.
     * 
     * @param id resource id
     * @param newState state that flag is changing to
     * @param oldState state that flag is changing from
     * @param attributeMap attribute map (not used)
     * @param topLvlType top level resource type to which the alert is attached
     * @param topLvlId id of the top level resource to which the alert is attached
     * @param alertCat alert category to associate with the generated alert
     * @return class - a FabricAlert class
     * @throws throws AlertCreationException if the data is not found in the database or problems occur during creation
     */
    public Alert populateStateChange (String id, int newState, int oldState, HashMap attributeMap, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException {
        // This applies the same replacement rule as populateNew, and then passes on to the
        // six-argument overload. attributeMap is not read.
        TPCEvent.AlertTopLevelType tempTopLevelType = TPCEvent.AlertTopLevelType.SWITCH;
        TPCEvent.AlertCat tempAlertCategory = TPCEvent.AlertCat.FABRIC;
        if( topLvlType.getId() != tempTopLevelType.getId() || topLvlId == 0 || alertCat.getId() != tempAlertCategory.getId() ){
            topLvlType = tempTopLevelType;
            topLvlId = Integer.parseInt(id);
            alertCat = tempAlertCategory;
         }
        // newState and oldState keep the same order as in the called overload.
        return populateStateChange (id, newState, oldState, topLvlType, topLvlId, alertCat);
    }
    
}
