/*
 * Builds alerts for file set resources out of discovery, property-change and state-change events.
 * Each public entry point first asks SonasAlertingHelper.isAlertDefined whether any relevant alert
 * condition has a definition, and returns null without further work if none does. It then loads
 * the file set's row with getFileSetInfo and picks a condition number and trap number from the
 * file set type or the changed value. Next it fills three parallel arrays (parameter values, SNMP
 * OIDs, TEC slot names) in matching order and looks up alert IDs for that condition and resource
 * through TPCEventDBAccessor. Everything then goes to SonasAlertingHelper.createAlerts. The class
 * keeps no state between calls, and each database read opens and closes its own pooled connection.
 */
package com.ibm.tpc.monitor.eventcorrelator.data;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.monitor.eventcorrelator.TPCEventDBAccessor;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.AlertCreationException;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IPopulator;
import com.ibm.tpc.monitor.sonas.alert.SonasAlertingHelper;
import com.syrerio.itsrm.TStorm.server.svp.BaseAlerter;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * {@code NasFilesetAlertPopulator} is a class to populate alerts for SoNAS file sets. 
 *
 */
public class NasFilesetAlertPopulator implements IPopulator 
{

    /**
     * Joins the file set to its subsystem, for the display name, and to its file system, for the
     * computer ID. The single parameter is the file set ID, and getFileSetInfo reads only the
     * first row returned.
     */
    public static final String SQL_SELECT_FS =
        "select fs.NAME, fs.STATUS, fs.SUBSYSTEM_ID, ss.DISPLAY_NAME, f.COMPUTER_ID, fs.CACHE_SOURCE_NAME, " +
        "fs.PATH, fs.FILESET_TYPE " +
        "from T_RES_NAS_FILESET fs, T_RES_STORAGE_SUBSYSTEM ss, T_RES_FILESYSTEM f " +
        "where  fs.SUBSYSTEM_ID = ss.SUBSYSTEM_ID and fs.FILESYSTEM_ID = f.FILESYSTEM_ID and NAS_FILESET_ID = ?";
    
    /**
     * Builds the alert for a newly reported file set. Any one of conditions 258, 303 or 297 being
     * defined is enough to go on. The file set type then decides which condition is raised,
     * whether or not that particular one is defined. For example, if only 303 is defined but the
     * type is 0, the code still proceeds with condition 258.
     */
    @Override
    public Alert populateNew(String deviceId, TPCEvent.AlertTopLevelType topLvlType,
                             int topLvlId, TPCEvent.AlertCat alertCat)
               throws AlertCreationException 
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateNew", new Object[]{deviceId});
        Alert alert = null;
       
        if(SonasAlertingHelper.isAlertDefined((short) 258, mLTH)||
           SonasAlertingHelper.isAlertDefined((short) 303, mLTH)||
           SonasAlertingHelper.isAlertDefined((short) 297, mLTH)
           )
        {
            //Build up the string arrays for the variable bindings
            String[] parms;
            int[][] snmpOIDs;
            String[] slots;
            short trap;
            short alertCondition;
            // deviceId must be a decimal integer. Integer.parseInt throws an unchecked
            // NumberFormatException otherwise, unlike populatePropertyChange, which wraps the same
            // failure in AlertCreationException through parseIntString.
            int fileSetID = Integer.parseInt(deviceId);
            // If no row matches, the returned info keeps its field defaults (null strings, zero
            // numbers), so the type is 0 and the last branch below is taken.
            SoNASFileSetInfo fileSetInfo = getFileSetInfo(fileSetID);
            AlertDefinition alertDef = new AlertDefinition();
            
            // The three arrays must stay the same length and order: parms[i] is the value sent
            // under snmpOIDs[i] and shown in TEC slot slots[i]. Type 2 reports by file set name
            // with condition 303 and trap 107.
            if (fileSetInfo.filesetType == 2)
            {
                alertCondition = 303;
                trap = 107;
                parms = new String[3];
                snmpOIDs = new int[3][];
                slots = new String[3];

                parms[0] = fileSetInfo.name;
                parms[1] = "NAS";
                parms[2] = fileSetInfo.subsystemDisplayName;

                snmpOIDs[0] = BaseAlerter.SONAS_FILE_SET_OID;
                snmpOIDs[1] = BaseAlerter.DEVICE_TYPE_OID;
                snmpOIDs[2] = BaseAlerter.DEVICE_NAME_OID;

                slots[0] = "sonasFileSet";
                slots[1] = "deviceType";
                slots[2] = "deviceName";
            }
            else if (fileSetInfo.filesetType == 1)
            {
                // Cache file set: reported by its cache source name and path
                alertCondition = 297;
                trap = 101;
                // Four bindings instead of three, because the path is added at index 3 under
                // PATH_OID and the "path" slot. This branch uses trap 101.
                parms = new String[4];
                snmpOIDs = new int[4][];
                slots = new String[4];

                // The value at index 0 is the cache source name, but the OID and slot at index 0
                // stay the file set ones, so receivers see it in the same field as other file set
                // names.
                parms[0] = fileSetInfo.cacheSourceName;
                parms[1] = "NAS";
                parms[2] = fileSetInfo.subsystemDisplayName;
                parms[3] = fileSetInfo.path;

                snmpOIDs[0] = BaseAlerter.SONAS_FILE_SET_OID;
                snmpOIDs[1] = BaseAlerter.DEVICE_TYPE_OID;
                snmpOIDs[2] = BaseAlerter.DEVICE_NAME_OID;
                snmpOIDs[3] = BaseAlerter.PATH_OID;

                slots[0] = "sonasFileSet";
                slots[1] = "deviceType";
                slots[2] = "deviceName";
                slots[3] = "path";
            }
            else
            {
                // Every other type value, including 0 and the default left by a missing row,
                // raises condition 258 with trap 68 and the three basic bindings.
                alertCondition = 258;
                trap =  68;
                parms = new String[3];
                snmpOIDs = new int[3][];
                slots = new String[3];

                parms[0] = fileSetInfo.name;
                parms[1] = "NAS";
                parms[2] = fileSetInfo.subsystemDisplayName;

                snmpOIDs[0] = BaseAlerter.SONAS_FILE_SET_OID;
                snmpOIDs[1] = BaseAlerter.DEVICE_TYPE_OID;
                snmpOIDs[2] = BaseAlerter.DEVICE_NAME_OID;

                slots[0] = "sonasFileSet";
                slots[1] = "deviceType";
                slots[2] = "deviceName";
            }
            // Product ID 3 and type 45 are set the same way by every alert builder in this class;
            // only the condition differs between them.
            alertDef.aldCondition = alertCondition;
            alertDef.aldProductID = 3;
            alertDef.aldType = 45;

            // Fetches the alert IDs registered for this condition that apply to this computer and
            // file set. The literal shorts 1 and 207 are passed unchanged in every lookup and
            // createAlerts call in this class.
            ArrayList<Integer> alertIDs = TPCEventDBAccessor.getAlertIDsByConditionForResources(alertCondition,
                                                                                                (short) 1,
                                                                                                fileSetInfo.computerID,
                                                                                                (short) 207,
                                                                                                fileSetID);
            
            //Create the alert
            alert = SonasAlertingHelper.createAlerts(alertIDs,
                                                     fileSetInfo.computerID,
                                                     fileSetID,
                                                     (short) 207,
                                                     parms,
                                                     trap,
                                                     snmpOIDs,
                                                     slots,
                                                     alertDef,
                                                     fileSetInfo.name,
                                                     topLvlType,
                                                     topLvlId,
                                                     alertCat);
        } 
        else
        {
            // No relevant condition is defined, so neither the database query nor alert creation
            // happens.
            return null;
        }
        
        mLTH.exit(alert);
        
        return alert;
    }

    /**
     * Ignores all of its arguments. Callers already have to accept null from this class, since
     * every other public method here can also return it.
     */
    @Override
    public Alert populateOperationalStatusChange(String id, int oldStatus,
                                                 int newStatus, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException 
    {
        // No operational status alerts are generated for file sets
        return null;
    }

    /**
     * Handles a change event by testing keys of newValues in a fixed order: PATH, NAME,
     * FILESET_TYPE, CACHE_STATE, CACHE_MODE. Only the presence of a key in newValues is tested,
     * not whether the old and new values differ. PATH and NAME results are chained together with
     * appendToList. The FILESET_TYPE, CACHE_STATE and CACHE_MODE branches assign the result
     * directly, so when several of them apply, the last one assigned is what is returned.
     */
    @Override
    public Alert populatePropertyChange(String fileSetID_string,
                                        Hashtable<String, Object> oldValues,
                                        Hashtable<String, Object> newValues, 
                                        TPCEvent.AlertTopLevelType topLvlType,
                                        int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException 
    {

        LogTraceHelper mLTH = LogTraceHelper.entry(this, "populatePropertyChange", new Object[]{fileSetID_string});
        Alert alert = null;
        
        // Unlike populateNew, a non-numeric ID surfaces here as an AlertCreationException.
        int fileSetID = parseIntString(fileSetID_string);
        // The file set is read before any key is tested, so a query failure aborts the call even
        // when no tested key is present.
        SoNASFileSetInfo fileSetInfo = getFileSetInfo(fileSetID);
        
        // A path change produces one of two alerts. The stored status of the file set picks
        // between them, not the path values: status 1 gives condition 259, any other status gives
        // 260.
        if(newValues.containsKey("PATH"))
        {
            String oldPath = SonasAlertingHelper.getString(oldValues, "PATH");
            String newPath;
            newPath = SonasAlertingHelper.getString(newValues, "PATH");
            alert = createFileSetLinkedAlerts(fileSetID, newPath, oldPath, fileSetInfo, topLvlType, topLvlId, alertCat);
        }
        
        // The name-change result becomes the result if the PATH step produced none; otherwise it
        // is appended to the PATH alert's list, so both travel together.
        if(newValues.containsKey("NAME"))
        {
            String oldName = SonasAlertingHelper.getString(oldValues, "NAME");
            String newName = SonasAlertingHelper.getString(newValues, "NAME");
            Alert tmpAlert = createFileSetNameChangeAlerts(fileSetID, newName, oldName, fileSetInfo, topLvlType, topLvlId, alertCat);
            if (null != tmpAlert)
            {
                if(null == alert)
                {
                    alert = tmpAlert;
                }
                else
                {
                    alert.appendToList(tmpAlert);
                }
            }
        }
        
        // Gated on conditions 297 and 298. If neither is defined, the whole method returns null at
        // once, and CACHE_STATE and CACHE_MODE are never examined.
        if(newValues.containsKey("FILESET_TYPE"))
        {

            if(SonasAlertingHelper.isAlertDefined((short) 297, mLTH)||
               SonasAlertingHelper.isAlertDefined((short) 298, mLTH))
            {
                String[] parms;
                int[][] snmpOIDs;
                String[] slots;
                short trap;
                short alertCondition;
                
                // Worked cases: a new value of 1 gives condition 297, trap 101 and four bindings
                // including the stored path. A new value of 0 gives condition 298, trap 102 and
                // three bindings. Any other value, for example 2, returns null from the whole
                // method.
                int newValue = SonasAlertingHelper.getIntValue(newValues, "FILESET_TYPE");
               
                if (newValue == 1)
                {
                    alertCondition = 297;
                    trap = 101;
                    parms = new String[4];
                    snmpOIDs = new int[4][];
                    slots = new String[4];

                    parms[0] = fileSetInfo.cacheSourceName;
                    parms[1] = "NAS";
                    parms[2] = fileSetInfo.subsystemDisplayName;
                    parms[3] = fileSetInfo.path;

                    snmpOIDs[0] = BaseAlerter.SONAS_FILE_SET_OID;
                    snmpOIDs[1] = BaseAlerter.DEVICE_TYPE_OID;
                    snmpOIDs[2] = BaseAlerter.DEVICE_NAME_OID;
                    snmpOIDs[3] = BaseAlerter.PATH_OID;

                    slots[0] = "sonasFileSet";
                    slots[1] = "deviceType";
                    slots[2] = "deviceName";
                    slots[3] = "path";
                }
                else if(newValue == 0)
                {
                    alertCondition = 298;
                    trap = 102;
                    parms = new String[3];
                    snmpOIDs = new int[3][];
                    slots = new String[3];

                    parms[0] = fileSetInfo.name;
                    parms[1] = "NAS";
                    parms[2] = fileSetInfo.subsystemDisplayName;

                    snmpOIDs[0] = BaseAlerter.SONAS_FILE_SET_OID;
                    snmpOIDs[1] = BaseAlerter.DEVICE_TYPE_OID;
                    snmpOIDs[2] = BaseAlerter.DEVICE_NAME_OID;

                    slots[0] = "sonasFileSet";
                    slots[1] = "deviceType";
                    slots[2] = "deviceName";
                }
                else
                {
                    // Returning here also drops any alert already built by the PATH or NAME steps.
                    return null;
                }
                    
                AlertDefinition alertDef = new AlertDefinition();
                alertDef.aldCondition = alertCondition;
                alertDef.aldProductID = 3;
                alertDef.aldType = 45;

                // The alert built below replaces whatever the PATH and NAME steps produced rather
                // than being appended to it.
                ArrayList<Integer> alertIDs = TPCEventDBAccessor.getAlertIDsByConditionForResources(alertCondition,
                        (short) 1,
                                                                                                fileSetInfo.computerID,
                                                                                                (short) 207,
                                                                                                fileSetID);
                
                //Create the alert
                alert = SonasAlertingHelper.createAlerts(alertIDs,
                        fileSetInfo.computerID,
                                                         fileSetID,
                                                         (short) 207,
                                                         parms,
                                                         trap,
                                                         snmpOIDs,
                                                         slots,
                                                         alertDef,
                                                         fileSetInfo.name,
                                                         topLvlType,
                                                         topLvlId,
                                                         alertCat);
            }
            else
            {
                return null;
            }

           
        }
        
        // Only a flip between 0 and 1 raises condition 307 with trap 201. Equal values, or any
        // value other than 0 or 1, return null from the whole method. For example, an old value of
        // 0 and a new value of 1 send "enabled" as the previous value and "disabled" as the
        // current one.
        if(newValues.containsKey("CACHE_STATE"))
        {
            int newValue = SonasAlertingHelper.getIntValue(newValues, "CACHE_STATE");
            int oldValue = SonasAlertingHelper.getIntValue(oldValues, "CACHE_STATE");
            
            // The empty strings never reach the alert, because every case that does not set both
            // of them returns first.
            String oldState = "";
            String newState = "";
            
            if(newValue == 1 && oldValue == 0)
            {
                oldState = "enabled";
                newState = "disabled";
            }
            else
            {
                if(newValue == 0 && oldValue == 1)
                {
                    oldState = "disabled";
                    newState = "enabled";
                }
                else
                {
                    return null;
                }
            }
          
            // This assignment replaces any alert built by the earlier steps.
            alert = createFileSetPropertyChangeAlerts((short) 307, (short) 201, fileSetID, newState, oldState, fileSetInfo, topLvlType, topLvlId, alertCat);
           
        }
        // Any CACHE_MODE entry raises condition 308 with trap 202, and there is no equality check.
        // Both codes pass through getModeString. For example, an old value of 0 and a new value of
        // 2 are reported as "single-writer" changing to "read-only".
        if(newValues.containsKey("CACHE_MODE"))
        {
            int newValue = SonasAlertingHelper.getIntValue(newValues, "CACHE_MODE");
            int oldValue = SonasAlertingHelper.getIntValue(oldValues, "CACHE_MODE");
            
            String oldMode = getModeString(oldValue);
            String newMode = getModeString(newValue);
           
            alert = createFileSetPropertyChangeAlerts((short) 308, (short) 202, fileSetID, newMode, oldMode, fileSetInfo, topLvlType, topLvlId, alertCat);
        }
        
        mLTH.exit(alert);
        return alert;
    }

    /**
     * Raises a state alert for a file set. A newState of 1 uses one trio of conditions, and any
     * other value uses the other trio. The method returns null when none of the three conditions
     * for that direction is defined. oldState is only written to the trace.
     */
    @Override
    public Alert populateStateChange(String id, int newState, int oldState,
                                     TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException 
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateStateChange", new Object[]{id, newState, oldState});
        Alert alert = null;

        /* Check if alerts of the conditions are defined, if not, do nothing */
        if(newState==1)
        {
            if(!SonasAlertingHelper.isAlertDefined((short) 270, mLTH)&&
               !SonasAlertingHelper.isAlertDefined((short) 300, mLTH)&&
               !SonasAlertingHelper.isAlertDefined((short) 305, mLTH))
            {
                return null;
            }
        }   
        else if(!SonasAlertingHelper.isAlertDefined((short) 269, mLTH)&&
                !SonasAlertingHelper.isAlertDefined((short) 299, mLTH)&&
                !SonasAlertingHelper.isAlertDefined((short) 304, mLTH))
        {
            return null;
        }

        // Integer.parseInt throws an unchecked NumberFormatException for a non-numeric ID.
        int filesetID = Integer.parseInt(id);
        SoNASFileSetInfo filesetInfo = getFileSetInfo(filesetID);
        String[] parms = new String[3];
        short alertCondition;
        short trapType;

        // Worked cases: type 1 with newState 1 gives condition 300 and trap 104. Type 2 with
        // newState 0 gives condition 304 and trap 108. Type 0 with newState 1 gives condition 270
        // and trap 80. Only parms[0] differs between types.
        if (filesetInfo.filesetType == 1)
        {
            // Cache file set: reported by its cache source name
            parms[0] = filesetInfo.cacheSourceName;
            alertCondition = (newState==1) ? (short)300 : (short)299;
            trapType = (newState==1)? (short)104 : (short)103;
        }
        else if (filesetInfo.filesetType == 2)
        {
            parms[0] = filesetInfo.name;
            alertCondition = (newState==1) ? (short)305 : (short)304;
            trapType = (newState==1)? (short)109 : (short)108;
        }
        else
        {
            parms[0] = filesetInfo.name;
            alertCondition = (newState == 1) ? (short)270 : (short)269;
            // Trap ID is AlertCondition - 190.
            trapType = (newState == 1) ? (short)80 : (short)79;
        }
        // The device type and subsystem name bindings are the same for every type and direction.
        parms[1] = "NAS";
        parms[2] = filesetInfo.subsystemDisplayName;
        
        AlertDefinition alertDef = new AlertDefinition();
        alertDef.aldCondition = alertCondition;
        alertDef.aldProductID = 3;
        alertDef.aldType = 45;

        ArrayList<Integer> alertIDs = TPCEventDBAccessor.getAlertIDsByConditionForResources(alertCondition,
                                                                                            (short) 1,
                                                                                            filesetInfo.computerID,
                                                                                            (short) 207,
                                                                                            filesetID);
        // Set the OIDs accordingly for this alert.
        int[][] varBindOIDs = new int[3][]; 
        // Index 0 uses RESOURCE_NAME_OID and the "resourceName" slot here, whereas populateNew
        // sends the name under SONAS_FILE_SET_OID.
        varBindOIDs[0] = BaseAlerter.RESOURCE_NAME_OID;
        varBindOIDs[1] = BaseAlerter.DEVICE_TYPE_OID;
        varBindOIDs[2] = BaseAlerter.DEVICE_NAME_OID;        
        
        // Set the TEC slots in the alertEvent accordingly
        String[] tecSlots = new String[3];
        tecSlots[0] = "resourceName";
        tecSlots[1] = "deviceType";
        tecSlots[2] = "deviceName";
        
        //Create the alert
        alert = SonasAlertingHelper.createAlerts(alertIDs,
                                                 filesetInfo.computerID,
                                                 filesetID,
                                                 (short) 207,
                                                 parms,
                                                 trapType,
                                                 varBindOIDs,
                                                 tecSlots,
                                                 alertDef,
                                                 filesetInfo.name,
                                                 topLvlType,
                                                 topLvlId,
                                                 alertCat);

        mLTH.exit(alert);

        return alert;
    }

    /**
     * Wrapper to call the 6-parameter populateStateChange with the attributeMap removed.
     */
    @Override
    public Alert populateStateChange(String id, int newState, int oldState, HashMap<String, Object> attributeMap, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException
    {
        return populateStateChange(id, newState, oldState, topLvlType, topLvlId, alertCat);
    }
    
    /**
     * Picks the alert from the file set's stored status. Status 1 gives condition 259 and trap 69,
     * with currPath as the second binding. Any other status gives condition 260 and trap 70, with
     * three bindings and no path. The method returns null when the chosen condition has no
     * definition, even if the other condition does.
     */
    private Alert createFileSetLinkedAlerts(int fileSetID,
                                            String currPath, 
                                            String oldPath, 
                                            SoNASFileSetInfo fileSetInfo, 
                                            TPCEvent.AlertTopLevelType topLvlType, 
                                            int topLvlId, TPCEvent.AlertCat alertCat)
            throws AlertCreationException 
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "createFileSetLinkedAlerts", new Object[] { fileSetID });
        Alert alerts = null;

        if (fileSetInfo.status == 1)
        {
            if (!SonasAlertingHelper.isAlertDefined((short) 259, mLTH)) 
            {
                return null;
            }
            
            // The order is name, new path, device type, subsystem name. The OID and slot arrays
            // below follow exactly that order.
            String[] parms = new String[4];
            parms[0] = fileSetInfo.name;
            parms[1] = currPath;
            parms[2] = "NAS";
            parms[3] = fileSetInfo.subsystemDisplayName;
            
            int[][] snmpOIDs = new int[4][]; 
            snmpOIDs[0] = BaseAlerter.RESOURCE_NAME_OID;
            snmpOIDs[1] = BaseAlerter.PATH_OID;
            snmpOIDs[2] = BaseAlerter.DEVICE_TYPE_OID;
            snmpOIDs[3] = BaseAlerter.DEVICE_NAME_OID;			

            String[] slots = new String[4];
            slots[0] = "resourceName";
            slots[1] = "path";
            slots[2] = "deviceType";
            slots[3] = "deviceName";

            AlertDefinition alertDef = new AlertDefinition();
            alertDef.aldCondition = 259;
            alertDef.aldProductID = 3;
            alertDef.aldType = 45;

            ArrayList<Integer> alertIDs = TPCEventDBAccessor.getAlertIDsByConditionForResources(259,
                                                                                                (short) 1,
                                                                                                fileSetInfo.computerID,
                                                                                                (short) 207,
                                                                                                fileSetID);

            alerts = SonasAlertingHelper.createAlerts(alertIDs,
                                                      fileSetInfo.computerID,
                                                      fileSetID, 
                                                      (short) 207,
                                                      parms,
                                                      69,
                                                      snmpOIDs,
                                                      slots,
                                                      alertDef,
                                                      fileSetInfo.name,
                                                      topLvlType,
                                                      topLvlId,
                                                      alertCat);
        } 
        else
        {
            if (!SonasAlertingHelper.isAlertDefined((short) 260, mLTH)) 
            {
                return null;
            }
            
            // Same bindings as the status-1 case, minus the path, shifted down by one index.
            String[] parms = new String[3];
            parms[0] = fileSetInfo.name;
            parms[1] = "NAS";
            parms[2] = fileSetInfo.subsystemDisplayName;

            int[][] snmpOIDs = new int[3][]; 
            snmpOIDs[0] = BaseAlerter.RESOURCE_NAME_OID;
            snmpOIDs[1] = BaseAlerter.DEVICE_TYPE_OID;
            snmpOIDs[2] = BaseAlerter.DEVICE_NAME_OID;			

            String[] slots = new String[3];
            slots[0] = "resourceName";
            slots[1] = "deviceType";
            slots[2] = "deviceName";

            AlertDefinition alertDef = new AlertDefinition();
            alertDef.aldCondition = 260;
            alertDef.aldProductID = 3;
            alertDef.aldType = 45;

            ArrayList<Integer> alertIDs = TPCEventDBAccessor.getAlertIDsByConditionForResources(260,
                                                                                                (short) 1,
                                                                                                fileSetInfo.computerID,
                                                                                                (short) 207,
                                                                                                fileSetID);

            alerts = SonasAlertingHelper.createAlerts(alertIDs,
                                                      fileSetInfo.computerID, 
                                                      fileSetID, 
                                                      (short) 207,
                                                      parms,
                                                      70,
                                                      snmpOIDs,
                                                      slots,
                                                      alertDef,
                                                      fileSetInfo.name,
                                                      topLvlType,
                                                      topLvlId,
                                                      alertCat);
        }

        return alerts;
    }

    /**
     * Runs when condition 291 or 306 is defined. File set type 2 gives condition 306 and trap 200;
     * every other type gives condition 291 and trap 97. The bindings carry the old and new names
     * rather than the stored one, while the stored name is passed to createAlerts as the resource
     * name.
     */
    private Alert createFileSetNameChangeAlerts(int fileSetID, String currName, String oldName, SoNASFileSetInfo fileSetInfo, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat)
            throws AlertCreationException 
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "createFileSetNameChangeAlerts", new Object[] { fileSetID });
        Alert alerts = null;
        
        if(SonasAlertingHelper.isAlertDefined((short) 291, mLTH)||
           SonasAlertingHelper.isAlertDefined((short) 306, mLTH))
        {
        
            String[] parms = new String[5];
        
            // The old name comes first and the new name second, matching
            // OLD_VALUE_OID/NEW_VALUE_OID and the "previousValue"/"currentValue" slots at the same
            // indexes.
            parms[0] = oldName;
            parms[1] = currName;
            parms[2] = "NAS";
            parms[3] = fileSetInfo.subsystemDisplayName;

            int[][] snmpOIDs = new int[4][]; 
            snmpOIDs[0] = BaseAlerter.OLD_VALUE_OID;
            snmpOIDs[1] = BaseAlerter.NEW_VALUE_OID;
            snmpOIDs[2] = BaseAlerter.DEVICE_TYPE_OID;
            snmpOIDs[3] = BaseAlerter.DEVICE_NAME_OID;			

            String[] slots = new String[4];
            slots[0] = "previousValue";
            slots[1] = "currentValue";
            slots[2] = "deviceType";
            slots[3] = "deviceName";
    
            AlertDefinition alertDef = new AlertDefinition();
            short alertCondition;
            short trap;
        
            if (fileSetInfo.filesetType == 2)
            {
                alertCondition = 306;
                trap = 200;
            }
            else
            {
                alertCondition = 291;
                trap = 97;
            }
            alertDef.aldCondition = alertCondition;
            alertDef.aldProductID = 3;
            alertDef.aldType = 45;

            ArrayList<Integer> alertIDs = TPCEventDBAccessor.getAlertIDsByConditionForResources(
                                            alertCondition, (short) 1,
                                            fileSetInfo.computerID, (short) 207,    fileSetID);

            alerts = SonasAlertingHelper.createAlerts(alertIDs, fileSetInfo.computerID, fileSetID, (short) 207,
                parms, trap, snmpOIDs, slots, alertDef, 	fileSetInfo.name, topLvlType, topLvlId, alertCat);
		        }

		        return alerts;
    }

    /**
     * Shared builder for the cache state and cache mode changes: the caller picks the condition
     * and trap, for example 307 with trap 201. Five bindings are sent in order: file set name, old
     * value, new value, "NAS" and subsystem display name. The method returns null when the
     * condition has no definition.
     */
    private Alert createFileSetPropertyChangeAlerts(short alertCondition, short alertTrap, int fileSetID, String newValue, String oldValue, SoNASFileSetInfo fileSetInfo, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat)
            throws AlertCreationException 
        {
    	LogTraceHelper mLTH = LogTraceHelper.entry(this, "createFileSetPropertyChangeAlerts", new Object[] { alertCondition, fileSetID, newValue, oldValue });

    			/* Check if the alert is defined, if not, quit without doing anything */
    			if(!SonasAlertingHelper.isAlertDefined(alertCondition, mLTH))
    			{
    			    return null;
    			}

    			Alert alert = null;
    			
    			String[] parms = new String[5];

    			parms[0] = fileSetInfo.name;
    			parms[1] = oldValue;
    			parms[2] = newValue;
    			parms[3] = "NAS";
    			parms[4] = fileSetInfo.subsystemDisplayName;

    			int[][] snmpOIDs = new int[5][]; 
    			snmpOIDs[0] = BaseAlerter.SONAS_FILE_SET_OID;
                snmpOIDs[1] = BaseAlerter.OLD_VALUE_OID;
                snmpOIDs[2] = BaseAlerter.NEW_VALUE_OID;
                snmpOIDs[3] = BaseAlerter.DEVICE_TYPE_OID;
                snmpOIDs[4] = BaseAlerter.DEVICE_NAME_OID;

                String[] slots = new String[5];
                slots[0] = "sonasFileSet";
                slots[1] = "previousValue";
                slots[2] = "currentValue";
                slots[3] = "deviceType";
                slots[4] = "deviceName";

                AlertDefinition alertDef = new AlertDefinition();
                // The condition is whatever the caller passed, so the definition check above, the
                // lookup and the alert all agree on it.
                alertDef.aldCondition = alertCondition;

                alertDef.aldProductID = 3;
                alertDef.aldType = 45;

                ArrayList<Integer> alertIDs = TPCEventDBAccessor.getAlertIDsByConditionForResources(
                                            alertCondition, (short) 1, fileSetInfo.computerID, (short) 207,	fileSetID);

                alert = SonasAlertingHelper.createAlerts(alertIDs, fileSetInfo.computerID, fileSetID, (short) 207, parms,         
                                            alertTrap, snmpOIDs, slots, alertDef, fileSetInfo.name, topLvlType, topLvlId, alertCat);

                return alert;
    }
    
	/**
	 * Opens a pooled connection, runs SQL_SELECT_FS for the ID and copies the first row into a new
	 * SoNASFileSetInfo. A null connection or any SQLException becomes an AlertCreationException;
	 * in the SQLException case the error is traced first. When no row matches, the returned object
	 * keeps its field defaults instead of being null.
	 */
	private SoNASFileSetInfo getFileSetInfo(int fileSetId) throws AlertCreationException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getFileSetInfo", new Object[] { fileSetId });
		SoNASFileSetInfo fileSetInfo = new SoNASFileSetInfo();

		DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
		DBConnection dbc = null;
		DBPreparedStatement statement = null;
		DBResultSet resultSet = null;

		try 
		{
			// The pool hands back a generic pooled connection that is cast to DBConnection, so it
			// can prepare the statement.
			dbc = (DBConnection) ds.getPooledConnection();
			if (null == dbc) {
				throw new AlertCreationException("Failed to open database connection.");
			}
			statement = dbc.prepareStatement(SQL_SELECT_FS);
			statement.setInt(1, fileSetId);
			resultSet = statement.executeQuery();
			// If more than one row came back, only the first would be used; further rows are
			// ignored.
			if (resultSet.next()) 
			{
				fileSetInfo.name = resultSet.getString("NAME");
				fileSetInfo.status = resultSet.getShort("STATUS");
				fileSetInfo.subsystemID = resultSet.getInt("SUBSYSTEM_ID");
				fileSetInfo.computerID = resultSet.getInt("COMPUTER_ID");
				fileSetInfo.subsystemDisplayName = resultSet.getString("DISPLAY_NAME");
				fileSetInfo.cacheSourceName = resultSet.getString("CACHE_SOURCE_NAME");
				fileSetInfo.path = resultSet.getString("PATH");
				fileSetInfo.filesetType = resultSet.getShort("FILESET_TYPE");

				// Checking the trace level first avoids building the concatenated message when
				// high-level tracing is off.
				if (mLTH.isTraceHighEnabled()) 
				{
					mLTH.traceHigh("Subsystem: " + fileSetInfo.subsystemDisplayName + " name: " + fileSetInfo.name + " status: " + fileSetInfo.status);
				}
			}
		} 
		catch (SQLException e) 
		{
			String traceMsg = "Failed to retrieve file set information for file set ID " + fileSetId + ".";
			mLTH.traceError(traceMsg, e);
			fileSetInfo = null;
			throw new AlertCreationException( "Failed to retrieve detailed information for alerting resource from the database.\n" + traceMsg);
		} 
		finally 
		{
			// Resources are closed in reverse order of opening: result set, statement, connection.
			// Close failures are swallowed, so they cannot replace the result or an exception
			// already thrown from the try block.
			if (null != resultSet) {
				try {
					resultSet.close();
				} catch (SQLException ignore) {
				}
			}
			if (null != statement) {
				try {
					statement.close();
				} catch (SQLException ignore) {
				}
			}
			if (null != dbc) {
				try {
					dbc.close();
				} catch (SQLException ignore) {
				}
			}
		}

		mLTH.exit(null);

		return fileSetInfo;
	}

    /************************************************************
     * Helper class declaration for a SoNAS fileset.
     * 
     * Holds the file set values queried from the DB.
     ************************************************************/
    private class SoNASFileSetInfo 
    {
        /**
         * Filled only by getFileSetInfo. When no row matches, the numbers stay zero and the
         * strings stay null, and the alert builders pass those values on as they are.
         */
        int subsystemID;
        int computerID;
        String subsystemDisplayName = null;
        short status;
        String name = null;
        String cacheSourceName = null;
        String path = null;
        /**
         * Values 1 and 2 get their own conditions and traps in the builders above. Every other
         * value, including 0, shares the default ones.
         */
        short filesetType;
    }
    
    /**
     * Converts a decimal string to int and turns NumberFormatException into AlertCreationException
     * with the same message. For example, "12a" or a null string both fail this way, since
     * Integer.parseInt rejects null with NumberFormatException.
     */
    private int parseIntString(String numericalString) throws AlertCreationException
    {
        int returnValue = 0;
        try 
        {
            returnValue = Integer.parseInt(numericalString);
        } catch (NumberFormatException e) 
        {
            throw new AlertCreationException(e.getMessage());
        }
        return returnValue;
    }
    
    /**
     * Maps cache mode codes to display text: 0, 1, 2 and -1 have fixed names. Any other value, for
     * example 3, becomes "unknown" rather than causing an error.
     */
    private String getModeString(int mode)
    {
       if(mode == 0)
       {
           return "single-writer";
       }
       else if(mode == 1)
       {
           return "local-updates";
       }
       else if(mode == 2)
       {
           return "read-only";
       }
       else if(mode == -1)
       {
           return "none";
       }
       else
       {
           return "unknown";
       }
    }

}
