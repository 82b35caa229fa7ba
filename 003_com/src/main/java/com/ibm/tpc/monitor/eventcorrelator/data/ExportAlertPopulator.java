/*
 * Builds alert chains for NAS exports, handled as resource type 12, when an export is created,
 * when its path or state property changes, or when its found state changes. Each populate method
 * checks that its alert condition is defined, and returns null at once if it is not. It then loads
 * the export name, path, computer ID and subsystem display name through getExportInfo and fills
 * three arrays in matching order: parameter values, variable-binding OIDs and slot names. Finally
 * it looks up alert IDs for that condition and export and passes everything to
 * SonasAlertingHelper.createAlerts. populatePropertyChange can join a path alert and a state alert
 * into one chain. Operational status changes give null.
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
import com.syrerio.itsrm.TStorm.server.svp.StormAlerter;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * Every alert definition built here uses product ID 3 and type 45; only the condition number and
 * trap type differ between methods.
 */
public class ExportAlertPopulator implements IPopulator {
    
    /** Statement parameters:
     * 1 - export ID
     */
    private static String SQL_SELECT_EXPORT = "select e.EXPORT_NAME, e.PATH, e.STATE, ss.SUBSYSTEM_ID, ss.DISPLAY_NAME, e.COMPUTER_ID " +
                                              "from T_RES_EXPORT e, T_RES_DEVICE_PERSONALITY dp, T_RES_STORAGE_SUBSYSTEM ss " +
                                              "where e.COMPUTER_ID = dp.COMPUTER_ID " +
                                              "and dp.SUBSYSTEM_ID = ss.SUBSYSTEM_ID " +
                                              "and e.EXPORT_ID = ?";
    
    
    /**
     * Handles export creation with condition 263 and trap type 73, sending four values: export
     * name, "NAS", subsystem display name and export path.
     */
    public Alert populateNew(String deviceId, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat)
            throws AlertCreationException {
        
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateNew", new Object[]{deviceId});
        
        Alert alert = null;
        
        // Alert definition ID for this event is 263
        if (!SonasAlertingHelper.isAlertDefined((short)263, mLTH))
            return null; // The alert is not defined, so return null
        
        // deviceId must be a decimal export ID; Integer.parseInt throws NumberFormatException for
        // anything else. That exception is not an AlertCreationException.
        int exportID = Integer.parseInt(deviceId);
        SoNASExportInfo exportInfo = getExportInfo(exportID);
        
        // Index i of parms, varBindOIDs and tecSlots describes the same value. For example, index
        // 3 pairs the export path with PATH_OID and the "path" slot.
        String[] parms = new String[4];
        parms[0] = exportInfo.name;
        parms[1] = "NAS";
        parms[2] = exportInfo.subsystemDisplayName;
        parms[3] = exportInfo.path;
        
        AlertDefinition alertDef = new AlertDefinition();
        alertDef.aldCondition = 263;
        alertDef.aldProductID = 3;
        alertDef.aldType = 45;
        
        // The alert IDs found for condition 263 on this export and its computer decide which
        // alerts createAlerts builds.
        ArrayList<Integer> alertIDs = TPCEventDBAccessor.getAlertIDsByConditionForResources(263, (short)205, exportInfo.computerID, (short)12, exportID); // 205 is the event user. 12 is the resource type
        
        int[][] varBindOIDs = new int[4][];
        varBindOIDs[0] = BaseAlerter.RESOURCE_NAME_OID;
        varBindOIDs[1] = BaseAlerter.DEVICE_TYPE_OID;
        varBindOIDs[2] = BaseAlerter.DEVICE_NAME_OID;
        varBindOIDs[3] = BaseAlerter.PATH_OID;
     	        
        String[] tecSlots = new String[]{"resourceName", "deviceType", "deviceName", "path"};
        
        // Trap type to use is "CREATE EXPORT" (73)
        alert = SonasAlertingHelper.createAlerts(alertIDs, exportInfo.computerID, exportID, (short)12, parms, 
                                           73, varBindOIDs, tecSlots,
                                           alertDef,
                                           exportInfo.name, topLvlType, topLvlId, alertCat);
        
        // The traced result may be null when createAlerts produces nothing.
        mLTH.exit(alert);
        return alert;
    }
    
    
    /**
     * Operational status changes on exports produce no alert; all arguments are ignored and null
     * is returned.
     */
    public Alert populateOperationalStatusChange(String id, int oldStatus, int newStatus,
            TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat)
            throws AlertCreationException {
        return null;
    }
    
    
    /**
     * PATH and STATE are checked independently, each only when the key is in newValues and its
     * condition (265 or 264) is defined. The result is null, the path alerts, the state alerts, or
     * the path alerts with the state alerts appended.
     */
    public Alert populatePropertyChange(String exportID_string, Hashtable<String, Object> oldValues, Hashtable<String, Object> newValues, 
            TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat)
            throws AlertCreationException {
        
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "populatePropertyChange", new Object[]{exportID_string});
        
        Alert alert = null;
        
        /* ***************************************************************
         * 1. Test which property has changed
         * ***************************************************************/
        if (newValues.containsKey("PATH") && SonasAlertingHelper.isAlertDefined((short)265, mLTH)) {
            // The ID is parsed inside each branch, so no parsing or database read happens when
            // neither property qualifies.
            int exportID = Integer.parseInt(exportID_string);
            
            // Alert definition ID for this event is 265
            
            SoNASExportInfo exportInfo = getExportInfo(exportID);
            String newPath = SonasAlertingHelper.getString(newValues, "PATH");
            String oldPath = SonasAlertingHelper.getString(oldValues, "PATH");
            
            // Path changes send five values: export name, "NAS", subsystem display name, old path
            // and new path, in the same order as the OIDs and slots below.
            String[] parms = new String[5];
            parms[0] = exportInfo.name;
            parms[1] = "NAS";
            parms[2] = exportInfo.subsystemDisplayName;
            parms[3] = oldPath;
            parms[4] = newPath;
            
            int[][] varBindOIDs = new int[5][];
            varBindOIDs[0] = BaseAlerter.RESOURCE_NAME_OID;
            varBindOIDs[1] = BaseAlerter.DEVICE_TYPE_OID;
            varBindOIDs[2] = BaseAlerter.DEVICE_NAME_OID;
            varBindOIDs[3] = BaseAlerter.OLD_VALUE_OID;
            varBindOIDs[4] = BaseAlerter.NEW_VALUE_OID;
                      
            String[] tecSlots = new String[]{"resourceName", "deviceType", "deviceName", "previousValue", "currentValue"};
            AlertDefinition alertDef = new AlertDefinition();
            alertDef.aldCondition = 265;
            alertDef.aldProductID = 3;
    		alertDef.aldType = 45;
            
            // The lookup uses alertDef.aldCondition, which is 265 in this branch.
            ArrayList<Integer> alertIDs = TPCEventDBAccessor.getAlertIDsByConditionForResources(alertDef.aldCondition, (short)205, exportInfo.computerID, (short)12, exportID); // 205 is the event user. 12 is the resource type
            
            // Modified trap type (75).
            Alert pathAlerts = SonasAlertingHelper.createAlerts(alertIDs, exportInfo.computerID, exportID, (short)12, parms, 
                                               75, varBindOIDs, tecSlots,
                                               alertDef,
                                               exportInfo.name, topLvlType, topLvlId, alertCat);
            
            // Path alerts, when present, become the head of the returned chain.
            if (pathAlerts != null)
            	alert = pathAlerts;
            
        }
        
        /* ***************************************************************
         * 1. Test which property has changed
         * ***************************************************************/
        if (newValues.containsKey("STATE") && SonasAlertingHelper.isAlertDefined((short)264, mLTH)) {
            // This branch loads the export again on its own, so a change holding both PATH and
            // STATE queries the database twice.
            int exportId = Integer.parseInt(exportID_string);
            
            // Alert definition ID for this event is 264
            
            SoNASExportInfo sonasExportInfo = getExportInfo(exportId);
            int newExportState = SonasAlertingHelper.getIntValue(newValues, "STATE");
            int oldExportState = SonasAlertingHelper.getIntValue(oldValues, "STATE");
            
            // The order here differs from the path branch: old and new state come second and
            // third, and device type and name come last. varBindOIDs and tecSlots follow the same
            // order.
            String[] parms = new String[5];
            parms[0] = sonasExportInfo.name;
            // getStateAsString turns state 0 into "inactive" and 1 into "active"; any other number
            // becomes a null parameter.
            parms[1] = getStateAsString(oldExportState); // Old state
            parms[2] = getStateAsString(newExportState); // New state
            parms[3] = "NAS";
            parms[4] = sonasExportInfo.subsystemDisplayName;
            
            int[][] varBindOIDs = new int[5][];
            varBindOIDs[0] = StormAlerter.RESOURCE_NAME_OID;
            varBindOIDs[1] = StormAlerter.OLD_VALUE_OID;
            varBindOIDs[2] = StormAlerter.NEW_VALUE_OID;
            varBindOIDs[3] = StormAlerter.DEVICE_TYPE_OID;
            varBindOIDs[4] = StormAlerter.DEVICE_NAME_OID;
                      
            String[] tecSlots = new String[]{"resourceName", "previousValue", "currentValue", "deviceType", "deviceName"};
            AlertDefinition alertDef = new AlertDefinition();
            alertDef.aldCondition = 264;
            alertDef.aldProductID = 3;
            alertDef.aldType = 45;
            
            ArrayList<Integer> alertIDs = TPCEventDBAccessor.getAlertIDsByConditionForResources(alertDef.aldCondition, (short)205, sonasExportInfo.computerID, (short)12, exportId); // 205 is the event user. 12 is the resource type
            
            // Trap type to use is state change (74)
            Alert stateAlerts = SonasAlertingHelper.createAlerts(alertIDs, sonasExportInfo.computerID, exportId, (short)12, parms, 
                                               74, varBindOIDs, tecSlots,
                                               alertDef,
                                               sonasExportInfo.name, topLvlType, topLvlId, alertCat);
            
            // Appending keeps one chain for the caller. With no path alert, the state alerts are
            // returned alone.
            if (stateAlerts != null) {
                if (alert == null)
                    alert = stateAlerts;
                else
                    alert.appendToList(stateAlerts);
            }
        }
        
        mLTH.exit(alert);
        return alert;
    }

    
    /**
     * Chooses between two conditions based on newState. newState 1 gives condition 268 with trap
     * type 78; any other value, such as 0 or 2, gives 267 with trap type 77. oldState is only
     * traced.
     */
    public Alert populateStateChange(String id, int newState, int oldState,
            TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat)
            throws AlertCreationException {
        
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateStateChange", new Object[]{id, newState, oldState});
        
        Alert alert = null;
        // The starting value 0 is always replaced in one of the two branches before it is used.
        short alertCondition = 0;
        /* ***************************************************************
         * 2. Determine if the resource should be considered "found"
         * ***************************************************************/
        if (newState == 1) {
            // Alert definition ID for this event is 268
            if (!SonasAlertingHelper.isAlertDefined((short)268, mLTH))
                return null; // The alert is not defined, so return null
            alertCondition = 268;
        } 
        else {
            // Alert definition ID for this event is 267
            if (!SonasAlertingHelper.isAlertDefined((short)267, mLTH))
                return null; // The alert is not defined, so return null
            alertCondition = 267;
        }
        
        // Parsing comes after the definition check, so an undefined condition returns null even
        // for a non-numeric id.
        int exportID = Integer.parseInt(id);
        SoNASExportInfo exportInfo = getExportInfo(exportID);
        
        String[] parms = new String[3];
        parms[0] = exportInfo.name;
        parms[1] = "NAS";
        parms[2] = exportInfo.subsystemDisplayName;
        
        // The trap type follows from the condition already chosen: 268 maps to 78, otherwise 77.
        short trapType = (alertCondition == 268) ? (short)78 : (short)77;
        
        AlertDefinition alertDef = new AlertDefinition();
        alertDef.aldCondition = alertCondition;
        alertDef.aldProductID = 3;
        alertDef.aldType = 45;
        
        // The lookup uses the chosen condition, so found and missing alerts are registered
        // separately.
        ArrayList<Integer> alertIDs = TPCEventDBAccessor.getAlertIDsByConditionForResources(alertCondition, (short)205, exportInfo.computerID, (short)12, exportID);
        
        // State changes send only three values: export name, "NAS" and subsystem display name.
        int[][] varBindOIDs = new int[3][];
        varBindOIDs[0] = BaseAlerter.RESOURCE_NAME_OID;
        varBindOIDs[1] = BaseAlerter.DEVICE_TYPE_OID;
        varBindOIDs[2] = BaseAlerter.DEVICE_NAME_OID;
                  
        String[] tecSlots = new String[]{"resourceName", "deviceType", "deviceName"};
        
        alert = SonasAlertingHelper.createAlerts(alertIDs, exportInfo.computerID, exportID, (short)12, parms, 
                                           trapType, varBindOIDs, tecSlots,
                                           alertDef,
                                           exportInfo.name, topLvlType, topLvlId, alertCat);
        
        mLTH.exit(alert);
        return alert;
    }
    
    
    /**
     * The attributeMap is ignored; the call goes to the overload without it, which gives the same
     * result.
     */
    public Alert populateStateChange(String id, int newState, int oldState,
            HashMap<String, Object> attributeMap, TPCEvent.AlertTopLevelType topLvlType, int topLvlId,
            TPCEvent.AlertCat alertCat) throws AlertCreationException {
        return populateStateChange(id, newState, oldState, topLvlType, topLvlId, alertCat);
    }
    
    
    /**
     * Retrieves high level information on a SoNAS Export
     *  
     * @param exportID ID of the SoNAS Export
     * @return SoNAS Export information
     */
    private SoNASExportInfo getExportInfo(int exportID) {
        // Stays null if obtaining the connection or preparing the query throws SQLException. If a
        // column read fails after construction, a partly filled object is returned instead.
        SoNASExportInfo exportInfo = null;
        
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getExportInfo", new Object[]{exportID});
        // The connection comes from the shared pool singleton, and the finally block closes it on
        // every path.
        DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        DBConnection dbc = null;

        try {
            dbc = (DBConnection) ds.getPooledConnection();
            
            // Get export and subsystem information
            ps = dbc.prepareStatement(SQL_SELECT_EXPORT);
            ps.setInt(1, exportID);
            rs = ps.executeQuery();
            // Only the first row of the join is read; any further rows for the same export ID are
            // ignored.
            rs.next();
            
            exportInfo = new SoNASExportInfo();
            // Default attributes
            exportInfo.name = rs.getString("EXPORT_NAME");
            exportInfo.path = rs.getString("PATH");
            exportInfo.state = rs.getShort("STATE");
            exportInfo.subsystemID = rs.getInt("SUBSYSTEM_ID");
            exportInfo.computerID = rs.getInt("COMPUTER_ID");
            exportInfo.subsystemDisplayName = rs.getString("DISPLAY_NAME");
         
            
        } catch (SQLException e) {
            // The exception is traced, not rethrown, so callers receive null or partial info
            // rather than an error.
            mLTH.traceError("Failed to retrieve node info for node ID "+exportID, e);
        }
        finally {
            // Statement, result set and connection each close in their own try block, so a failure
            // closing one still lets the others close. Close errors are silently dropped.
            if (ps != null) {
                try {ps.close();} catch (SQLException e){}
            }                
            if (rs != null) {
                try {rs.close();} catch (SQLException e){}
            }                
            if (dbc != null) {
                try {dbc.close();} catch (SQLException e){}
            }
        }
        
        mLTH.exit(exportInfo);
        return exportInfo;
    }
    
    
    /**
     * Plain holder filled by getExportInfo and read field by field in the populate methods.
     * getExportInfo sets name, path, state, subsystemID, computerID and subsystemDisplayName.
     */
    private class SoNASExportInfo {
        String name = null;
        String path = null; 
        short state;
        ArrayList<Short> protocols = new ArrayList<Short>();
        int subsystemID;
        int computerID;
        String subsystemDisplayName = null;
        ArrayList<Short> protocols_old = new ArrayList<Short>();
    }
    
	/**
	 * Maps 0 to "inactive" and 1 to "active"; every other value leaves stateString null, and that
	 * null is returned.
	 */
	private String getStateAsString(int state) {
		String stateString = null;

		switch (state) {
		case 0:
			stateString = "inactive";
			break;
		case 1:
			stateString = "active";
			break;
		}
		return stateString;
	}
}
