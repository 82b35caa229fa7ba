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

public class WcacheClientAlertPopulator implements IPopulator
{
    /**
     * The only bound parameter is the wcache client ID. The joins drop any file set that lacks a
     * matching subsystem, file system or wcache client row, so such a client yields no row.
     */
    public static final String SQL_SELECT_FS =
            "select fs.NAME, fs.STATUS, fs.SUBSYSTEM_ID, ss.DISPLAY_NAME, " +
            "f.COMPUTER_ID, " +
            "fs.CACHE_SOURCE_NAME, fs.PATH, fs.FILESET_TYPE, " +
            "cc.CLIENT_CLUSTER_NAME, fs.NAS_FILESET_ID " +
            "from T_RES_NAS_FILESET fs, " +
            "T_RES_STORAGE_SUBSYSTEM ss, " +
            "T_RES_FILESYSTEM f, " +
            "T_RES_WCACHE_CLIENT cc " +
            "where  fs.SUBSYSTEM_ID = ss.SUBSYSTEM_ID and " +
            "fs.FILESYSTEM_ID = f.FILESYSTEM_ID and " +
            "cc.WCACHE_SOURCE_ID = fs.NAS_FILESET_ID and " +
            "WCACHE_CLIENT_ID = ?";

    /**
     * Creates the wcache client alert for a new wcache client.
     *
     * @param deviceId wcache client ID
     * @param topLvlType top level resource type
     * @param topLvlId top level resource ID
     * @param alertCat alert category
     * @return the created alert, or null if the alert is not defined
     * @throws AlertCreationException
     */
    public Alert populateNew(String deviceId,
                             TPCEvent.AlertTopLevelType topLvlType,
                             int topLvlId,
                             TPCEvent.AlertCat alertCat)
            throws AlertCreationException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateNew", new Object[] { deviceId });
        Alert alert = null;
        // Bail out before parsing the ID or touching the database when condition 301 has no alert
        // definition.
        if (!SonasAlertingHelper.isAlertDefined((short) 301, mLTH)) {
            return null;
        }
        // Obtain object ID field from the id that is coming in
        int wcacheClientID = Integer.parseInt(deviceId);

        // Get needed information so from the WCacheClient side so we can identify which file set it belongs to, etc.
        SoNASFileSetInfo fileSetInfo = getWcacheClientFileSetInfo(wcacheClientID);

        // Set the parms for printing the alert
        String[] parms = {
            fileSetInfo.clientClusterName,
            fileSetInfo.cacheSourceName,
            "NAS",
            fileSetInfo.subsystemDisplayName,
        };

        // The OIDs, slot names and parms are matched by position: index 0 is the client cluster, 1
        // the file set, 2 the device type, 3 the device name. Reordering one array without the
        // others mislabels the trap data.
        int[][] snmpOIDs = {BaseAlerter.SONAS_CLUSTER_ID_OID, BaseAlerter.SONAS_FILE_SET_OID, BaseAlerter.DEVICE_TYPE_OID, BaseAlerter.DEVICE_NAME_OID};
        String[] slots = {"sonasClusterId", "sonasFileSet", "deviceType", "deviceName"};

        AlertDefinition alertDef = new AlertDefinition();
        // Condition 301 here must match the condition passed to the trigger lookup and the
        // definition check above.
        alertDef.aldCondition = 301;
        alertDef.aldProductID = 3;
        alertDef.aldType = 45;

        // Retrieve the alertIDs (triggers) based on defined alert definitions
        ArrayList<Integer> alertIDs = TPCEventDBAccessor.getAlertIDsByConditionForResources(
                301, (short) 1,
                fileSetInfo.computerID, (short) 207, fileSetInfo.filesetID);

        // The computer ID and file set ID from the query serve as the resource keys, with 207 as
        // the resource type used in the trigger lookup above, and 105 as the trap.
        alert = SonasAlertingHelper.createAlerts(
                alertIDs,
                fileSetInfo.computerID,
                fileSetInfo.filesetID,
                (short) 207,
                parms,
                105,
                snmpOIDs,
                slots,
                alertDef, 
                fileSetInfo.name,
                topLvlType,
                topLvlId,
				alertCat);

        mLTH.exit(alert);

        return alert;
    }

    /**
     * Operational status changes are not handled; always returns null.
     */
    public Alert populateOperationalStatusChange(String id, int oldStatus, int newStatus,
    		             TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat)
            throws AlertCreationException {
    	return null;
    }


    /**
     * We are not interested in this type of event yet!
     *
     */
    public Alert populatePropertyChange(String fileSetID_string, Hashtable<String, Object> oldValues,
                                        Hashtable<String, Object> newValues,
                                        TPCEvent.AlertTopLevelType topLvlType, int topLvlId,
                                        TPCEvent.AlertCat alertCat)
    throws AlertCreationException {
        return null;
    }

    /**
     * Creates the wcache client alert for a state change.
     *
     * @param deviceId wcache client ID
     * @param newState new state
     * @param oldState old state
     * @param topLvlType top level resource type
     * @param topLvlId top level resource ID
     * @param alertCat alert category
     * @return the created alert, or null if the alert is not defined
     * @throws AlertCreationException
     */
    public Alert populateStateChange(String deviceId, int newState, int oldState,
                                     TPCEvent.AlertTopLevelType topLvlType, int topLvlId,
			                         TPCEvent.AlertCat alertCat)
            throws AlertCreationException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateStateChange", new Object[]{ deviceId, newState, oldState });
        Alert alert = null;
        short alertCondition;
        short trap;

        // See if either alert is defined and bail if not (i.e. short-circuit the processing)
        if (newState == 1) {
            if (!SonasAlertingHelper.isAlertDefined((short) 301, mLTH)) {
                return null;
            }
            alertCondition = 301;
            trap = 105;
        }
        else {
            if (!SonasAlertingHelper.isAlertDefined((short) 302, mLTH)) {
                return null;
            }
            alertCondition = 302;
            trap = 106;
        }

        // Obtain object ID field from the id that is coming in
        int wcacheClientID = Integer.parseInt(deviceId);

        // Get needed information so from the WCacheClient side so we can identify which file set it belongs to, etc.
        SoNASFileSetInfo fileSetInfo = getWcacheClientFileSetInfo(wcacheClientID);

        // Set the parms for printing the alert
        String[] parms = new String[4];

        parms[0] = fileSetInfo.clientClusterName;

        parms[2] = "NAS";
        parms[3] = fileSetInfo.subsystemDisplayName;

        // For condition 302 with no cache source name, the file set name fills the file set slot
        // so the alert text is not left blank; condition 301 always uses the cache source name,
        // even when it is null.
        if (alertCondition == 302  &&
        		(fileSetInfo.cacheSourceName == null || fileSetInfo.cacheSourceName.isEmpty())) {
        	parms[1] = fileSetInfo.name;
        }
        else {
        	parms[1] = fileSetInfo.cacheSourceName;
        }

        // Same positional pairing as in populateNew: OID, slot name and parms entry must stay at
        // the same index.
        int[][] snmpOIDs = {BaseAlerter.SONAS_CLUSTER_ID_OID, BaseAlerter.SONAS_FILE_SET_OID, BaseAlerter.DEVICE_TYPE_OID, BaseAlerter.DEVICE_NAME_OID};
        String[] slots = {"sonasClusterId", "sonasFileSet", "deviceType", "deviceName"};

        AlertDefinition alertDef = new AlertDefinition();
        alertDef.aldCondition = alertCondition;
        alertDef.aldProductID = 3;
        alertDef.aldType = 45;

        // Retrieve the alertIDs (triggers) based on defined alert definitions
        ArrayList<Integer> alertIDs = TPCEventDBAccessor.getAlertIDsByConditionForResources(
                alertCondition, (short) 1,
                fileSetInfo.computerID, (short) 207, fileSetInfo.filesetID);

        alert = SonasAlertingHelper.createAlerts(
                alertIDs,
                fileSetInfo.computerID,
                fileSetInfo.filesetID,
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

        mLTH.exit(alert);

        return alert;
    }

    /** Delegates to the state change handling; the attribute map is not used. */
    public Alert populateStateChange(String id, int newState, int oldState,
    		                         HashMap<String,Object> attributeMap,
                                     TPCEvent.AlertTopLevelType topLvlType, int topLvlId, 
                                     TPCEvent.AlertCat alertCat)
            throws AlertCreationException {
        return populateStateChange(id, newState, oldState, topLvlType, topLvlId, alertCat);
    }


    /**
     * Holds the file set info of a wcache client.
     *
     */
    private class SoNASFileSetInfo {
        int subsystemID;
        int computerID;
        String subsystemDisplayName = null;
        short status;
        String name = null;
        String cacheSourceName = null;
        String path = null;
        short filesetType;
        String clientClusterName = null;
        int filesetID;
    }


    /**
     * Returns the file set info for the given wcache client, or an object with default fields when
     * no row matches. Throws AlertCreationException when no connection can be pooled or the query
     * fails.
     */
    private SoNASFileSetInfo getWcacheClientFileSetInfo(int cacheClientId)
            throws AlertCreationException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getWcacheClientFileSetInfo", new Object[] { cacheClientId });
        SoNASFileSetInfo fileSetInfo = new SoNASFileSetInfo();

        DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
        DBConnection dbc = null;
        DBPreparedStatement statement = null;
        DBResultSet resultSet = null;

        try {
            // connect to DB
            dbc = (DBConnection)ds.getPooledConnection();
            // A null pooled connection is reported the same way as a query failure, so callers see
            // only AlertCreationException.
            if(dbc == null) {
                throw new AlertCreationException("Failed to open database connection.");
            }

            statement = dbc.prepareStatement(SQL_SELECT_FS);
            statement.setInt(1, cacheClientId);

            resultSet = statement.executeQuery();
            // Only the first row is read; if the client ID matches no row, every field keeps its
            // default (null strings, zero IDs) and that empty info still goes on to build the
            // alert.
            if(resultSet.next()) {
                fileSetInfo.name = resultSet.getString("NAME");
                fileSetInfo.status = resultSet.getShort("STATUS");
                fileSetInfo.subsystemID = resultSet.getInt("SUBSYSTEM_ID");
                fileSetInfo.computerID = resultSet.getInt("COMPUTER_ID");
                fileSetInfo.subsystemDisplayName = resultSet.getString("DISPLAY_NAME");
                fileSetInfo.cacheSourceName = resultSet.getString("CACHE_SOURCE_NAME");
                fileSetInfo.path = resultSet.getString("PATH");
                fileSetInfo.filesetType = resultSet.getShort("FILESET_TYPE");
                fileSetInfo.clientClusterName = resultSet.getString("CLIENT_CLUSTER_NAME");
                fileSetInfo.filesetID = resultSet.getInt("NAS_FILESET_ID");
                if (mLTH.isTraceHighEnabled()) {
                    mLTH.traceHigh("Subsystem: " + fileSetInfo.subsystemDisplayName +
                      " name: " + fileSetInfo.name + " clientClusterName: " + fileSetInfo.clientClusterName);
                }
            }
        }
        catch(java.sql.SQLException e) {
			String traceMsg = "Failed to retrieve file set information for wcache client ID "+cacheClientId+".";
			mLTH.traceError(traceMsg, e);
			// Cleared so that no partly filled info is used; the throw that follows ends the
			// method anyway.
			fileSetInfo = null;
			throw new AlertCreationException("Failed to retrieve detailed information for alerting resource from the database.\n" + traceMsg);
        }
        finally {
            if (resultSet != null) {
                try {
                	resultSet.close();
                } catch (SQLException e) {
                }
            }
            if (statement != null) {
                try {
                	statement.close();
                } catch (SQLException e) {
                }
            }
            if (dbc != null) {
                try {
                	dbc.close();
                } catch (SQLException e) {
                }
            }
        }

        mLTH.exit(null);

        return fileSetInfo;
    }

    /**
     * Parses a String that is expected to contain an integer.
     * @param numericalString
     * @return parsed number expressed as an int
     * @throws AlertCreationException when unable to parse
     */
    private int parseIntString(String numericalString) throws AlertCreationException {
        int returnValue = 0;
        try {
            returnValue = Integer.parseInt(numericalString);
        }
        catch(NumberFormatException e) {
            throw new AlertCreationException(e.getMessage());
        }
        return returnValue;
    }

}
