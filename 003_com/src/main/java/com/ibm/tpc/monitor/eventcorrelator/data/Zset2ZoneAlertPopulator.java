/*
 * Builds fabric alerts for a zone set to zone pair, identified by the "zset2zone" prefix, when
 * such a pair is first found or changes state. Each alert-building method first fills SNMP and TEC
 * value tables for the pair, either from TPCEventDBAccessor or, in the HashMap overload, from an
 * in-memory attribute map with database fallback. It then gathers candidate alert definition ids
 * from four resource scopes and builds a FabricAlert only when the chosen id is positive. The
 * value tables are reshaped into an OID-keyed table and a slot-keyed table padded with empty
 * strings, a message id is picked from the state and the active flag, and the alert is chained
 * over all candidate ids. Property and operational status changes always yield null.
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

/**
 * This class <code>Zset2ZoneAlertPopulator</code> for populate a new zset2zone
 * event or a zset2zone state change event to the system <br>
 * @see IPopulator
 */

public class Zset2ZoneAlertPopulator implements IPopulator {
    /**
     * Joined with the device id to form trace text, error messages and the key under which the
     * HashMap overload finds its entry, e.g. id "5" gives "zset2zone5"; it is also stored as the
     * entityType value.
     */
    public final static String deviceType = "zset2zone"; //$NON-NLS-1$
    
    /**
     * Shared by every instance and set only in the constructor, so an instance must be constructed
     * before any alert-building method runs, because each of them calls traceLogger.isLogging() on
     * entry.
     */
    private static ILogger msgLogger = null;
    private static ILogger traceLogger = null;
    
    /**
     * Passed as the class argument of the entry and exit trace records.
     */
    static final String className = Zset2ZoneAlertPopulator.class.getName();
    
    /**
     * constructor
     */
    public Zset2ZoneAlertPopulator() {
        // Each new instance overwrites both static loggers with the factory's current ones, so all
        // instances then log through the same pair.
        msgLogger = EventCorrelatorFactory.msgLogger;
        traceLogger = EventCorrelatorFactory.traceLogger;
    }
    
    /**
     * get a new zset2zone event generated
     * @param id is the unique-id of the new discovered device
     * @param topLvlType high level type of this zset2zone event
     * @param topLvlId high level id of this zset2zone event
     * @param alertCat the corresponding alert category
     * @return an object that is a fabricAlert 
     */
    public Alert populateNew(String id, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException {
        // Gets its result in three steps: read the pair's data, collect candidate definition ids,
        // then build the alert. It returns null when no definition is configured and throws when
        // no data exists, so null never means the pair was not found.
        String methodName="populateNew"; //$NON-NLS-1$
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, deviceType+id);    	
        }
        Alert alert = null; 
        
        String deviceId = id;
        Hashtable snmpValues = new Hashtable();
        Hashtable tecValues = new Hashtable();
        // getZset2ZoneData fills both tables in place; when it returns false everything is skipped
        // and AlertCreationException is thrown at the end, so no exit trace is written on that
        // path.
        if (TPCEventDBAccessor.getZset2ZoneData(deviceId, snmpValues, tecValues)) {
            
            /// 1. get Global NEB alert definition
            short resourceType = 126;
            
            // entityID can be either ZONESET of ZONE. 
            // This is a hack to use one of them to update the device directly
            int resourceId = getResourceId(deviceId,snmpValues);
            // The same condition 122 is used for all four lookups below; only the resource type
            // and id pair changes between them.
            short alertCondition = 122;
            // The list starts with definitions tied to this resource, type 126 with its own id,
            // and then grows by the fabric-specific, fabric-wide and zone-wide scopes in that
            // order; the id chosen below comes from this ordered list.
            ArrayList alertIdList = TPCEventDBAccessor.getAlertIDsByResource(resourceType, resourceId, alertCondition);

            // Check Fabric Global
            short tmpResourceType = -1;
            int tmpResourceId = -1;
            // The fabric-specific scope is queried only for a non-empty fabricId; a value that is
            // not a decimal integer makes Integer.parseInt throw NumberFormatException, which is
            // not an AlertCreationException and reaches the caller unchanged.
            String fabricId = (String) snmpValues.get("fabricId");
            if ( (fabricId != null) && (!fabricId.equals("")) ) {
                tmpResourceId = Integer.parseInt(fabricId);
                tmpResourceType = 114;
                alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, tmpResourceId, alertCondition));
            }
            // Check global Fabric 
            tmpResourceType = 114;
            // A resource id of -1 is used for the scope-wide lookups of type 114 here and type 126
            // below, in contrast to the specific ids used above.
            tmpResourceId = -1;
            alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, tmpResourceId, alertCondition));
            
            // Check Global zones
            tmpResourceType = 126;
            tmpResourceId = -1;
            alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, tmpResourceId, alertCondition));
            
            
            // A result of zero or less means no definition was found in any scope; the method then
            // only traces the fact and returns null.
            int alertId = TPCEventDBAccessor.getFirstIDFromArrayList(alertIdList);
            
            // 2. construct an alert
            if (alertId > 0) {
                // The definition carries just the chosen id and product id 0; the other candidate
                // ids reach the alert only through the chaining call below.
                AlertDefinition alertDef = new AlertDefinition();
                alertDef.aldAlertID = alertId;
                alertDef.aldProductID = 0;
                
                int serverType = 1;
                // The computer id is looked up for server type 1 and becomes the first FabricAlert
                // argument.
                int computerId = TPCEventDBAccessor.getComputerId(serverType);
                int trapType = 106;
                int[] enterprise = MIBConstants.BTAsanRegionEvent;
                // Each row of varBindOIDs becomes a Hashtable key as an array object; Java arrays
                // hash by identity, so readers of snmpTable must use these same array objects to
                // find values.
                int[][] varBindOIDs = MIBConstants.sanRegionVarBindOIDs;
                
                Hashtable snmpTable = new Hashtable();
                Hashtable tecTable = new Hashtable();
                
                
                String eventType = "TPC_NEW_DEVICE_EVENT";
                // The event type is stored in both source tables before the loops so that a
                // varbind or TEC slot named eventType picks it up; new-device alerts always use
                // this type.
                snmpValues.put("eventType", eventType);
                tecValues.put("eventType", eventType);
                
                // setup snmpTable
                for (int i = 0; i < varBindOIDs.length; i++) {
                    // The loop index also indexes the name arrays read by getSRValue, so those
                    // arrays must be at least as long as varBindOIDs or
                    // ArrayIndexOutOfBoundsException is thrown.
                    String value = getSRValue(i, snmpValues);
                    if (value == null) {
                        value = ""; //$NON-NLS-1$
                    } // need fill with all values to clear old field value
                    System.out.println("value"+i+" = "+value);
                    snmpTable.put(varBindOIDs[i], value);
                }
                
                String tecClass = "SANRegionEvent"; //$NON-NLS-1$ 
                
                // setup tecTable   
                for (int i=0; i < srTecSlotNames.length; i++) {
                    // tecValues holds a copy of the pair data plus the event type, so each slot
                    // found there is copied and every other slot is written as an empty string.
                    String value = (String) tecValues.get(srTecSlotNames[i]);
                    if (value == null) {
                        value = ""; //$NON-NLS-1$
                    } // need fill with all values to clear old field value
                    tecTable.put(srTecSlotNames[i], value);
                }
                String severty = "HARMLESS";
                // Called after the slot loop, so the hostname, origin and severity entries it
                // writes replace any same-named slot values copied above.
                addCommonTecAttributes(tecTable, severty);
                String msgId = "ALR4084I";
                boolean isActive = false;
                // Only the string "1", compared ignoring case, counts as active; a missing value,
                // "0" or "true" keeps ALR4084I, while "1" switches the message to ALR4099I.
                if ( (snmpValues.get("active") != null) && (((String)snmpValues.get("active")).equalsIgnoreCase("1")) ) {
                    isActive = true;
                }
                if (isActive) {
                    msgId = "ALR4099I";
                }
                Object[] msgValues = null;
                
                // The message inserts are the to label, the from label and the SAN name in that
                // order, each defaulting to an empty string; only the SAN name is trimmed, e.g. "
                // SAN_A " becomes "SAN_A".
                String value0 = (String) snmpValues.get("toObjectLabel");
                if (value0 == null) {
                    value0 = ""; //$NON-NLS-1$
                }
                String value1 = (String) snmpValues.get("fromObjectLabel");
                if (value1 == null) {
                    value1 = ""; //$NON-NLS-1$
                }
                String value2 = (String) snmpValues.get("SANName");
                if (value2 == null) {
                    value2 = ""; //$NON-NLS-1$
                }
                msgValues = new Object[] {value0, value1, value2.trim()};
                
                
                TPCEvent.AlertTopLevelType tempTopLevelType=TPCEvent.AlertTopLevelType.FABRIC;
                TPCEvent.AlertCat tempAlertCategory = TPCEvent.AlertCat.FABRIC;
            	// The caller's top-level values are kept only when both type and category are
            	// FABRIC and the id is non-zero; otherwise all three are replaced, e.g. FABRIC, 0,
            	// FABRIC becomes FABRIC, the parsed fabricId, FABRIC.
            	if(topLvlType.getId() != tempTopLevelType.getId() || 
            			 topLvlId==0 ||
            			 alertCat.getId() != tempAlertCategory.getId() ){
            		topLvlType = tempTopLevelType;
            		// This replacement needs a fabricId entry holding a decimal integer; with no
            		// entry the toString call throws NullPointerException, and a non-numeric value
            		// throws NumberFormatException.
            		topLvlId = Integer.parseInt( snmpValues.get("fabricId").toString());
            		alertCat = tempAlertCategory;
            	}
                
                // The alert is tied to resource type 126 and the id from getResourceId, and
                // value1, the from label, is passed both as a message insert and as a separate
                // argument.
                alert = new FabricAlert(computerId, resourceId, resourceType,
                                        alertDef, enterprise,trapType, 
                                        snmpTable, tecClass, tecTable, msgId, 
                                        msgValues, value1, topLvlType, topLvlId, alertCat);
                // Attaches the device id exactly as passed in, not the parsed resource id,
                // together with the fixed value 522.
                alert.setAdditionalInfo(id, 522);
                
                // The chaining call receives the full candidate list, and its result is cast back
                // to FabricAlert, so it must return a FabricAlert or the cast throws
                // ClassCastException.
                alert = (FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert, alertIdList);
            } else {
                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "No AlertDefinition defined in db for new device: " + deviceType+deviceId);
                }
            }
            // The exit record is written on both the built and the no-definition paths, but not
            // when the exception below is thrown.
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        } else {
            // Missing data is reported with the prefixed device id in the message, e.g.
            // "zset2zone5".
            throw new AlertCreationException("No data found in db for new device: " + deviceType+deviceId);
        }
        return alert;
    }

    /**
     * get a zset2zone change event generated
     * @param id is the unique-id of the new discovered device
     * @param newState is the state of the discovered device
     * @param oldState is the old state of the device
     * @param alertCat the corresponding alert category
     * @return an object that is a fabricAlert
     */
    public Alert populateStateChange(String id, int newState, int oldState, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException {
        // Follows the same lookup and building steps as populateNew and differs only in trap type,
        // event type, severity and message id, all chosen from newState; oldState is not read.
        String methodName="populateStateChange"; //$NON-NLS-1$
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, deviceType+id);    	
        }
        Alert alert = null;
    
        String deviceId = id;
        Hashtable snmpValues = new Hashtable();
        Hashtable tecValues = new Hashtable();
        if (TPCEventDBAccessor.getZset2ZoneData(deviceId, snmpValues, tecValues)) {

            /// 1. get Global NEB alert definition
            short resourceType = 126;
            
            // entityID can be either ZONESET of ZONE. 
            // This is a hack to use one of them to update the device directly
            int resourceId = getResourceId(deviceId,snmpValues);
            short alertCondition = 122;
            ArrayList alertIdList = TPCEventDBAccessor.getAlertIDsByResource(resourceType, resourceId, alertCondition);

            // Check Fabric Global
            short tmpResourceType = -1;
            int tmpResourceId = -1;
            String fabricId = (String) snmpValues.get("fabricId");
            if ( (fabricId != null) && (!fabricId.equals("")) ) {
                tmpResourceId = Integer.parseInt(fabricId);
                tmpResourceType = 114;
                alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, tmpResourceId, alertCondition));
            }
            // Check global Fabric 
            tmpResourceType = 114;
            tmpResourceId = -1;
            alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, tmpResourceId, alertCondition));
            
            // Check Global zones
            tmpResourceType = 126;
            tmpResourceId = -1;
            alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, tmpResourceId, alertCondition));
            
            
            int alertId = TPCEventDBAccessor.getFirstIDFromArrayList(alertIdList);
            
            // 2. construct an alert
            if (alertId > 0) {
                AlertDefinition alertDef = new AlertDefinition();
                alertDef.aldAlertID = alertId;
                alertDef.aldProductID = 0;
                
                int serverType = 1;
                int computerId = TPCEventDBAccessor.getComputerId(serverType);
                
                // handle state change
                int trapType = 101;       // missing
                // Trap type and event type are set by separate tests: newState 1 gives trap 114
                // with the normal event, 0 gives trap 101 with the missing event, and any other
                // value gives trap 101 with the normal event.
                String state = "Missing";
                if (newState == 1) {
                    state = "Normal";
                    trapType = 114;
                }
                
                
                int[] enterprise = MIBConstants.BTAsanRegionEvent;
                int[][] varBindOIDs = MIBConstants.sanRegionVarBindOIDs;
                
                Hashtable snmpTable = new Hashtable();
                Hashtable tecTable = new Hashtable();
                
                
                String eventType = "TPC_NORMAL_DEVICE_EVENT";
                
                if (newState == 0) {
                    eventType = "TPC_MISSING_DEVICE_EVENT";
                }
                snmpValues.put("eventType", eventType);
                tecValues.put("eventType", eventType);
                
                // setup snmpTable
                for (int i = 0; i < varBindOIDs.length; i++) {
                    String value = getSRValue(i, snmpValues);
                    if (value == null) {
                        value = ""; //$NON-NLS-1$
                    } // need fill with all values to clear old field value
                    snmpTable.put(varBindOIDs[i], value);
                }
                
                String tecClass = "SANRegionEvent"; //$NON-NLS-1$ 
                
                // setup tecTable   
                for (int i=0; i < srTecSlotNames.length; i++) {
                    String value = (String) tecValues.get(srTecSlotNames[i]);
                    if (value == null) {
                        value = ""; //$NON-NLS-1$
                    } // need fill with all values to clear old field value
                    tecTable.put(srTecSlotNames[i], value);
                }
                
                // State-change alerts carry severity WARNING, whereas new-device alerts carry
                // HARMLESS.
                String severity = "WARNING";
                addCommonTecAttributes(tecTable, severity);
                
                String msgId = null;
                boolean isActive = false;
                if ( (snmpValues.get("active") != null) && (((String)snmpValues.get("active")).equalsIgnoreCase("1")) ) {
                    isActive = true;
                }
                
                // MISSING or NORMAL
                if (newState == 0) {
                    if (isActive) {
                        msgId = "ALR4107I";
                    } else {
                        msgId = "ALR4085I";
                    }
                } else {
                    if (isActive) {
                        msgId = "ALR4500I";
                    } else {
                        msgId = "ALR4086I";
                    }
                }
                
                Object[] msgValues = null;
                
                String value0 = (String) snmpValues.get("toObjectLabel");
                if (value0 == null) {
                    value0 = ""; //$NON-NLS-1$
                }
                String value1 = (String) snmpValues.get("fromObjectLabel");
                if (value1 == null) {
                    value1 = ""; //$NON-NLS-1$
                }
                String value2 = (String) snmpValues.get("SANName");
                if (value2 == null) {
                    value2 = ""; //$NON-NLS-1$
                }
                msgValues = new Object[] {value0, value1, value2.trim()};
                
                
                TPCEvent.AlertTopLevelType tempTopLevelType=TPCEvent.AlertTopLevelType.FABRIC;
                TPCEvent.AlertCat tempAlertCategory = TPCEvent.AlertCat.FABRIC;
            	if(topLvlType.getId() != tempTopLevelType.getId() || 
            			 topLvlId==0 ||
            			 alertCat.getId() != tempAlertCategory.getId() ){
            		topLvlType = tempTopLevelType;
            		// As in populateNew, a missing or non-numeric fabricId makes this line throw
            		// an unchecked exception rather than AlertCreationException.
            		topLvlId = Integer.parseInt( snmpValues.get("fabricId").toString());
            		alertCat = tempAlertCategory;
            	}
                
                alert = new FabricAlert(computerId, resourceId, resourceType,
                                        alertDef, enterprise,trapType, 
                                        snmpTable, tecClass, tecTable, msgId, 
                                        msgValues, value1, topLvlType, topLvlId, alertCat);
                alert.setAdditionalInfo(id, 522);
                
                alert = (FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert, alertIdList);
                
                
            } else {
                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "No AlertDefinition defined in db for changed device: " + deviceType+deviceId);
                }
            }
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        } else {
            throw new AlertCreationException("No data found in db for changed device: " + deviceType+deviceId);
        }
        return alert;
    }

    /**
     * get an attribute change event generated
     * @param id is the unique-id of the new discovered device
     * @param oldValues is the old value in DB
     * @param newValues is the latest value got from discovery
     * @param alertCat the corresponding alert category
     * @return always null
     */
    public Alert populatePropertyChange(String id, Hashtable oldValues, Hashtable newValues, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException {
        // Builds no alert: every argument is ignored and null is returned, so callers receive no
        // property-change alert for this pair.
        Alert alert = null;
        return alert;
    }

    /**
     * get an operational status change event generated
     * @param id is the unique-id of the new discovered device
     * @param oldStatus is the old status of the device
     * @param newStatus is the latest operational status besed on it's state
     * @param alertCat the corresponding alert category
     * @return always null
     */
    public Alert populateOperationalStatusChange(String id, int oldStatus, int newStatus, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) {
        // Likewise returns null without reading its arguments, and unlike the other populate
        // methods it declares no AlertCreationException.
        Alert alert = null;
        return alert;
    }

    private int getResourceId(String deviceId, Hashtable values) {
        // Prefers the zone set id stored under zonesetId and falls back to the device id only when
        // that value is the empty string, e.g. "17" gives 17 and "" parses deviceId; the chosen
        // string must be a decimal integer or Integer.parseInt throws NumberFormatException.
        int resourceId = -1;
        String tmpId = "" + (String) values.get("zonesetId");
        if ( tmpId.equals("") ) {
            resourceId = Integer.parseInt(deviceId);
        } else {
            resourceId = Integer.parseInt(tmpId);
        }
        return resourceId;
    }
    private void addCommonTecAttributes(Hashtable tecTable, String severty) {
        // Both values start empty so that, if UnknownHostException is thrown, the three slots are
        // still written, with any value not yet obtained left as an empty string.
        String ipAddress = "";
        String hostName = "";
        try {
            ipAddress = InetAddress.getLocalHost().getHostAddress();
            // getByName on a numeric address builds the address without a lookup, and getHostName
            // then performs the reverse lookup, returning the address text itself when no name is
            // found.
            hostName  = InetAddress.getByName(ipAddress).getHostName();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        tecTable.put("hostname", hostName);
        tecTable.put("origin", ipAddress);
        // The severity argument is stored as given, so each caller decides the level, here
        // HARMLESS or WARNING.
        tecTable.put("severity", severty);
    }
    // the "description" and "messageId" slots get the variable name itself
    private String getSRValue(int index, Hashtable values) {
        // The index selects a name from srVarNames; for "description" the name itself becomes the
        // value, and when neither test matches the entry stored under that name is returned as a
        // String, or null when absent, which callers replace with an empty string.
        if (srVarNames[index].equals("description")) {
            return srVarNames[index];
        } else if (peVarNames[index].equals("messageId")) {
            return srVarNames[index];
        } else {
            return (String)values.get(srVarNames[index]);
        }
    }

    public Alert populateStateChange(String id, int newState, int oldState, HashMap attributeMap, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat)
            throws AlertCreationException {
        // Same flow as the other populateStateChange, but the pair data comes from attributeMap
        // through the private getZset2ZoneData, which reads the database only for a zone set or
        // zone that the map lacks.
        String methodName="populateStateChange"; //$NON-NLS-1$
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, deviceType+id);    	
        }
        Alert alert = null;
    
        String deviceId = id;
        Hashtable snmpValues = new Hashtable();
        Hashtable tecValues = new Hashtable();
        // A false result, including when attributeMap has no entry under the prefix plus the id,
        // leads to the AlertCreationException at the end.
        if (getZset2ZoneData(deviceId, snmpValues, tecValues, attributeMap)) {

            /// 1. get Global NEB alert definition
            short resourceType = 126;
            
            // entityID can be either ZONESET of ZONE. 
            // This is a hack to use one of them to update the device directly
            int resourceId = getResourceId(deviceId,snmpValues);
            short alertCondition = 122;
            ArrayList alertIdList = TPCEventDBAccessor.getAlertIDsByResource(resourceType, resourceId, alertCondition);

            // Check Fabric Global
            short tmpResourceType = -1;
            int tmpResourceId = -1;
            String fabricId = (String) snmpValues.get("fabricId");
            if ( (fabricId != null) && (!fabricId.equals("")) ) {
                tmpResourceId = Integer.parseInt(fabricId);
                tmpResourceType = 114;
                alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, tmpResourceId, alertCondition));
            }
            // Check global Fabric 
            tmpResourceType = 114;
            tmpResourceId = -1;
            alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, tmpResourceId, alertCondition));
            
            // Check Global zones
            tmpResourceType = 126;
            tmpResourceId = -1;
            alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, tmpResourceId, alertCondition));
            
            
            int alertId = TPCEventDBAccessor.getFirstIDFromArrayList(alertIdList);
            
            // 2. construct an alert
            if (alertId > 0) {
                AlertDefinition alertDef = new AlertDefinition();
                alertDef.aldAlertID = alertId;
                alertDef.aldProductID = 0;
                
                int serverType = 1;
                int computerId = TPCEventDBAccessor.getComputerId(serverType);
                
                // handle state change
                int trapType = 101;       // missing
                String state = "Missing";
                if (newState == 1) {
                    state = "Normal";
                    trapType = 114;
                } 
                
                int[] enterprise = MIBConstants.BTAsanRegionEvent;
                int[][] varBindOIDs = MIBConstants.sanRegionVarBindOIDs;
                
                Hashtable snmpTable = new Hashtable();
                Hashtable tecTable = new Hashtable();

                String eventType = "TPC_NORMAL_DEVICE_EVENT";

                if (newState == 0) {
                    eventType = "TPC_MISSING_DEVICE_EVENT";
                }
                snmpValues.put("eventType", eventType);
                tecValues.put("eventType", eventType);

                // setup snmpTable
                for (int i = 0; i < varBindOIDs.length; i++) {
                    String value = getSRValue(i, snmpValues);
                    if (value == null) {
                        value = ""; // $NON-NLS-1$
                    } // need fill with all values to clear old field value
                    snmpTable.put(varBindOIDs[i], value);
                }
            
                String tecClass = "SANRegionEvent"; //$NON-NLS-1$

                // setup tecTable
                for (int i=0; i < srTecSlotNames.length; i++) {
                    String value = (String) tecValues.get(srTecSlotNames[i]);
                    if (value == null) {
                        value = ""; //$NON-NLS-1$
                    } // need fill with all values to clear old field value
                    tecTable.put(srTecSlotNames[i], value);
                }
                    
                String severity = "WARNING";
                addCommonTecAttributes(tecTable, severity);
                       
                String msgId = null;
                boolean isActive = false;
                // Here active was copied from the zone set side by getZset2ZoneData, so the
                // message id reflects whether the zone set, not the zone, is active.
                if ( (snmpValues.get("active") != null) && (((String)snmpValues.get("active")).equalsIgnoreCase("1")) ) {
                    isActive = true;
                }
                
                // MISSING or NORMAL
                if (newState == 0) {
                    if (isActive) {
                        msgId = "ALR4107I";
                    } else {
                        msgId = "ALR4085I";
                    }
                } else { 
                    if (isActive) {
                        msgId = "ALR4500I";
                    } else {
                        msgId = "ALR4086I";
                    } 
                }
                
                Object[] msgValues = null;
                
                String value0 = (String) snmpValues.get("toObjectLabel");
                if (value0 == null) {
                    value0 = ""; //$NON-NLS-1$
                }
                String value1 = (String) snmpValues.get("fromObjectLabel");
                if (value1 == null) {
                    value1 = ""; //$NON-NLS-1$
                }
                String value2 = (String) snmpValues.get("SANName");
                if (value2 == null) {
                    value2 = ""; //$NON-NLS-1$
                }
                msgValues = new Object[] {value0, value1, value2.trim()};
                
                TPCEvent.AlertTopLevelType tempTopLevelType=TPCEvent.AlertTopLevelType.FABRIC;
                TPCEvent.AlertCat tempAlertCategory = TPCEvent.AlertCat.FABRIC;
            	if(topLvlType.getId() != tempTopLevelType.getId() || 
            			 topLvlId==0 ||
            			 alertCat.getId() != tempAlertCategory.getId() ){
            		topLvlType = tempTopLevelType;
            		// fabricId is filled only from the zone side of the pair, so a pair without
            		// ZONE_ID has none and this parse throws NullPointerException whenever the
            		// override is taken.
            		topLvlId = Integer.parseInt( snmpValues.get("fabricId").toString());
            		alertCat = tempAlertCategory;
            	}
                
                alert = new FabricAlert(computerId, resourceId, resourceType,
                                        alertDef, enterprise,trapType, 
                                        snmpTable, tecClass, tecTable, msgId, 
                                        msgValues, value1, topLvlType, topLvlId, alertCat);
                alert.setAdditionalInfo(id, 522);
                
                alert = (FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert, alertIdList);
            } else {
                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "No AlertDefinition defined in db for changed device: " + deviceType+deviceId);
                }
            }
                if (traceLogger.isLogging()) {
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                }
        } else {
            throw new AlertCreationException("No data found in db for changed device: " + deviceType+deviceId);
        }
            return alert;
    }

    private boolean getZset2ZoneData(String deviceId, Hashtable snmpValues, Hashtable tecValues, HashMap attributeMap) {
        // retrieveOK starts false and is reassigned by each step, so a later failing step resets
        // an earlier success and true is returned only when every attempted step succeeded.
        boolean retrieveOK = false;
        HashMap tempMap = null;
        // The pair's own entry is keyed by the prefix plus id and supplies ZSET_ID and ZONE_ID;
        // when it is absent the method returns false without reading anything else.
        tempMap = (HashMap) attributeMap.get(deviceType+deviceId);
        Hashtable fromValues = new Hashtable();
        Hashtable toValues = new Hashtable();
        // Receives the second table that the database fallbacks fill, so only their first table
        // feeds the result.
        Hashtable dummyValues = new Hashtable();
        if (tempMap != null) {
            String zset_id = (String)tempMap.get("ZSET_ID");
            String zone_id = (String)tempMap.get("ZONE_ID");

            //////////////////////////////
            // get the 'from' data        
            if (zset_id != null) {
                // Zone set data is read from the "zset" plus id entry when present and from the
                // database otherwise; without a ZSET_ID retrieveOK stays false and the method
                // returns false.
                HashMap zsetMap = (HashMap) attributeMap.get("zset"+zset_id);
                if (zsetMap != null) {
                    fromValues.put("uniqueId", zset_id);
                    // Name, zone set name and label all come from ZSET_NAME, and getValue turns a
                    // missing entry into an empty string rather than null.
                    fromValues.put("entityName", getValue(zsetMap, "ZSET_NAME"));
                    fromValues.put("zoneSetName", getValue(zsetMap, "ZSET_NAME"));
                    fromValues.put("active", getValue(zsetMap, "ACTIVE"));
                    fromValues.put("label", getValue(zsetMap, "ZSET_NAME"));
                    fromValues.put("entityType", "zset");
                    fromValues.put("type", "zset");
                    // setSelfAsHLD is applied to the filled table before the fabric lookup adds
                    // its data.
                    TPCEventDBAccessor.setSelfAsHLD(fromValues);
                    
                    String fabricWWN = getValue(zsetMap, "FABRIC_WWN");
                    // A missing FABRIC_WWN arrives here as an empty string from getValue; the step
                    // succeeds only when getFabricDataFromFabricWWN returns true for it.
                    if (fabricWWN != null && TPCEventDBAccessor.getFabricDataFromFabricWWN(fromValues, fabricWWN)) {
                        retrieveOK = true;
                    } else {
                        retrieveOK = false;
                    }
                } else {
                    if (TPCEventDBAccessor.getZoneSetData(zset_id, fromValues, dummyValues)) {
                        retrieveOK = true;
                    } else {
                        retrieveOK = false;
                    }
                }
            } 
            
            //////////////////////////////
            // get the 'to' data
            if ((retrieveOK) && (zone_id != null) ) {
                // The zone step runs only after a successful zone set step and only when ZONE_ID
                // is present; without ZONE_ID toValues stays empty and retrieveOK keeps the zone
                // set result.
                HashMap zoneMap = (HashMap) attributeMap.get("zone"+zone_id);
                if (zoneMap != null) {
                    toValues.put("uniqueId", zone_id);
                    toValues.put("entityName", getValue(zoneMap, "ZONE_NAME"));
                    toValues.put("zoneName", getValue(zoneMap, "ZONE_NAME"));
                    toValues.put("active", getValue(zoneMap, "ACTIVE"));
                    toValues.put("label", getValue(zoneMap, "ZONE_NAME"));
                    toValues.put("entityType", "zone");
                    // Unlike the zone set side, type comes from ZONE_TYPE rather than a fixed
                    // string.
                    toValues.put("type", getValue(zoneMap, "ZONE_TYPE"));
                    TPCEventDBAccessor.setSelfAsHLD(toValues);
                    
                    String fabricWWN = getValue(zoneMap, "FABRIC_WWN");
                    if (fabricWWN != null && TPCEventDBAccessor.getFabricDataFromFabricWWN(toValues, fabricWWN)) {
                        retrieveOK = true;
                    } else {
                        retrieveOK = false;
                    }
                } else {
                    // Without a map entry the zone is read from the database, and that read alone
                    // decides the step's result.
                    if (TPCEventDBAccessor.getZoneData(zone_id, toValues, dummyValues)) {
                        retrieveOK = true;
                    } else {
                        retrieveOK = false;
                    }
                }
            } 
            
            //////////////////////////////////
            // go through common values
            if (retrieveOK) {
                // The pair's own fields use the device id and prefix, with empty name, label, type
                // and state; ids and names of the zone set and zone come from the two sides.
                snmpValues.put("uniqueId", deviceId);
                snmpValues.put("entityName", "");
                snmpValues.put("label", "");
                snmpValues.put("entityType", deviceType);
                snmpValues.put("type", "");
                snmpValues.put("state", "");
                
                // Hashtable rejects null values with NullPointerException, so the zone set entries
                // use plain put and rely on the zone set step having filled them, while zone
                // entries use putIfPresent because toValues may be empty.
                snmpValues.put("zonesetId", fromValues.get("uniqueId"));
                snmpValues.put("zoneSetName", fromValues.get("entityName")); 
                putIfPresent(snmpValues, "zoneId", toValues.get("uniqueId"));
                putIfPresent(snmpValues, "zoneName", toValues.get("entityName"));
                
                snmpValues.put("fromObjectUniqueId", fromValues.get("uniqueId"));
                snmpValues.put("fromObjectLabel", fromValues.get("label"));
                snmpValues.put("fromObjectType", fromValues.get("entityType"));
                snmpValues.put("fromObjectName", fromValues.get("zoneSetName"));
                snmpValues.put("fromObjectHLDUniqueId", fromValues.get("HLDUniqueId"));
                snmpValues.put("fromObjectHLDType", fromValues.get("HLDType"));
                snmpValues.put("fromObjectHLDLabel", fromValues.get("HLDLabel"));
                snmpValues.put("fromHighLevelDevice", fromValues.get("highLevelDevice"));
                
                putIfPresent(snmpValues, "toObjectUniqueId", toValues.get("uniqueId"));
                putIfPresent(snmpValues, "toObjectLabel", toValues.get("label"));
                putIfPresent(snmpValues, "toObjectType", toValues.get("entityType"));
                putIfPresent(snmpValues, "toObjectName", toValues.get("zoneName"));
                putIfPresent(snmpValues, "toObjectHLDUniqueId", toValues.get("HLDUniqueId"));
                putIfPresent(snmpValues, "toObjectHLDType", toValues.get("HLDType"));
                putIfPresent(snmpValues, "toObjectHLDLabel", toValues.get("HLDLabel"));
                putIfPresent(snmpValues, "toHighLevelDevice", toValues.get("highLevelDevice"));
                
                // SANName and fabricId come only from the zone side, so a pair without ZONE_ID has
                // neither, which makes the callers skip the fabric-specific scope lookup.
                putIfPresent(snmpValues, "SANName", toValues.get("SANName"));
                putIfPresent(snmpValues, "fabricId", toValues.get("fabricId"));
                // active is taken from the zone set side, so callers pick the active message ids
                // from the zone set's ACTIVE value.
                snmpValues.put("active", fromValues.get("active"));
                
                // tecValues receives the same entries, so the TEC slots and SNMP varbinds draw on
                // identical data.
                tecValues.putAll(snmpValues);
                retrieveOK = true;
            }
        }
        return retrieveOK;
    }

    private String getValue(HashMap attributeMap, String valueKey) {
        // Returns an empty string for a missing key and otherwise the value's toString, so callers
        // never receive null from it.
        Object value = null;
        value =  attributeMap.get(valueKey);
        if (value == null)  {
            return ""; //$NON-NLS-1$
        } else {
            return value.toString();
        }
    }

    private static void putIfPresent(Hashtable table, String key, Object value) {
        // Skips null because Hashtable.put throws NullPointerException on a null value; any
        // existing entry under the key is then left unchanged.
        if (value != null) {
            table.put(key, value);
        }
    }

}
