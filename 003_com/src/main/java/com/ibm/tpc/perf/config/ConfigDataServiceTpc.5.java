package com.ibm.tpc.perf.config;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.DevicePersonalitySnapshot;
import com.ibm.tpc.infrastructure.database.objects.FilesystemSnapshot;
import com.ibm.tpc.infrastructure.database.objects.RedundancySnapshot;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.ibm.tpc.infrastructure.database.objects.VolgroupSnapshot;
import com.ibm.tpc.infrastructure.history.snapshot.SnapshotService;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.SonasFilesystemId;
import com.ibm.tpc.perf.identifier.SonasNodeId;
import com.ibm.tpc.perf.identifier.SonasPoolId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.logging.LoggingServiceFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Configuration data service backed by the TPC database.
 * It provides ids for storage components such as nodes, filesystems and pools,
 * checks whether a device is registered, and creates and deletes snapshots.
 */
public class ConfigDataServiceTpc implements IConfigDataService {
   // Used internally by the other methods; object created once
   private final static ILoggingService  logging = LoggingServiceFactory.getInstance();
   
    /**
     * Reader for controllers (nodes).
     */
    private SonasNodeId[] populateSonasNodeIds(ComponentId[] compIds) 
        throws IllegalArgumentException {
        
        ArrayList nodeList       = null;
        DeviceId deviceId        = null;
        int devKey               = 0;
        int compKey              = 0;
        String nodeName          = null;
        String ipaddress         = null;
        String uniqueKey         = "";
        int dupCount             = 0;
        int badCount             = 0;
        HashMap devHash          = null;
        HashSet compHash         = null;
        DBConnection con         = null;
        DBResultSet resultSet    = null;
        String sqlStmt           = null;
        // only rows of snapshots of type 1 are read; the IN list of component keys is appended later
        final String NODE_QUERY =
            "select distinct "
            + "SUBSYSTEM_ID" + ", " +                                    // 1
            "REDUNDANCY_ID" + ", " +                                     // 2
            "DISPLAY_NAME" + ", " +                                      // 3
            "IP_ADDRESS" +                                               // 4
            " from  " + RedundancySnapshot.getTablename() + 
            " where " +
            "SNAPSHOT_ID" +
            " in (select SNAPSHOT_ID" +
            " from T_RES_SNAPSHOT_METADATA" +
            " where SNAPSHOT_TYPE" +
            " = 1) and " +
            "REDUNDANCY_ID";
        final String methodName = "populateSonasNodeIds()";                    
        
        logging.traceEntry(this, methodName);

        // A null or empty array is rejected before any connection is opened.
        if ((compIds == null) || (compIds.length == 0)) {
            throw new IllegalArgumentException("Controller compIds is empty");
        }
        compHash = new HashSet();
        for (int i=0; i < compIds.length; i++) {
            deviceId = (DeviceId)compIds[i].getDeviceId();
            devKey   = deviceId.getDeviceKey();
            compKey  = compIds[i].getCompKey();
            // The set holds one entry per distinct device and component pair; a pair given twice
            // is counted in dupCount but still yields only one result id.
            uniqueKey = devKey + "-" + compKey;
            if (compHash.contains(uniqueKey)) {
                dupCount++;
            } else {
                compHash.add(uniqueKey);
            }
        }        
        devHash  = new HashMap();
        for (int i=0; i < compIds.length; i++) {
            devKey   = ((DeviceId)compIds[i].getDeviceId()).getDeviceKey();
            // Only the first component seen for a device decides which DeviceId is used for all
            // its components.
            deviceId = (DeviceId)devHash.get(new Integer(devKey));
            if (deviceId == null) {
                deviceId = compIds[i].getDeviceId();
                if ((deviceId.getDisplayName() == null) || 
                    (deviceId.getInternalName() == null)) {
                    // A device id lacking a display or internal name is rebuilt from its key,
                    // category and snapshot id; if that returns null, the device is left out of
                    // the map and its rows count as bad later.
                    deviceId = createDeviceId(devKey, 
                                              deviceId.getDeviceCategory(), 
                                              deviceId.getSnapshotId(), null);
                }
                if (deviceId != null) {
                    devHash.put(new Integer(devKey), deviceId);
                }
            }            
        }        
        nodeList = new ArrayList();
        con = dbConnect();
        try {
            // build the IN list from the component keys
            sqlStmt = NODE_QUERY + " in (";        
            // compIds is known to be non-empty here, so the list always has at least one key and
            // the IN clause is never empty.
            sqlStmt += compIds[0].getCompKey();
            for (int i=1; i<compIds.length; i++) {
                sqlStmt += ", " + compIds[i].getCompKey();
            }
            sqlStmt += ")";
            // The full statement is logged, including every component key, which can be long for
            // large inputs.
            logging.debugMax(this, methodName, sqlStmt);
            try {
                 // If the query throws, throwServerException is relied on to leave this method;
                 // otherwise resultSet would stay null and the loop below would fail.
                 resultSet = com.ibm.tpc.infrastructure.database.ComplexQuery.sqlQuery(con,sqlStmt,null);
            } catch (SQLException sqlE) {
                throwServerException(methodName, "HWNPM3002E", 
                                     "Controller query failed ("+sqlStmt+").", con, sqlE);
            }
            try {                
                while (resultSet.next()) {
                    devKey      = resultSet.getInt(1);
                    compKey     = resultSet.getInt(2);
                    nodeName    = resultSet.getString(3);
                    ipaddress   = resultSet.getString(4);
                    // Rows whose subsystem id is not in the device map are counted as bad and
                    // dropped; this includes devices for which createDeviceId returned null.
                    deviceId    = (DeviceId) devHash.get(new Integer(devKey));
                    if (deviceId == null) {
                        badCount++;
                        continue;
                    }
                    // The key must be built exactly as in the first loop, device key, a hyphen,
                    // then component key, or no row will match the set.
                    uniqueKey = devKey + "-" + compKey;
                    if (compHash.contains(uniqueKey)) {
                        // keep only the first row for each key
                        compHash.remove(uniqueKey);
                        SonasNodeId nodeId = new SonasNodeId(deviceId, compKey, ipaddress, nodeName);
                        nodeList.add(nodeId);
                    }
                }
            } catch (SQLException sqlE) {
                throwServerException(methodName, "HWNPM3002E",
                                     "Processing Controller result set failed.", con, sqlE);
            }
        } finally {
            try {
                if (resultSet != null) {
                    // Closing the statement releases the result set with it; any failure here is
                    // only traced so the connection is still released below.
                    resultSet.getStatement().close();
                }
            } catch (Throwable t) {
                logging.traceException(this, methodName, t);
            }
            // Runs whether the query succeeded or not, so every dbConnect is paired with a
            // disconnect.
            dbDisconnect(con);
        }
        if (badCount > 0) {
            logging.debugMin(this, methodName, 
                             "Found " + badCount + " bad SubsysControllerIds due to bad SubsystemIds.");
        }
        logging.traceExit(this, methodName, 
                          "Populated " + (nodeList.size() + dupCount) + " SubsysControllerIds");
        // The order of the result follows the database rows, not the order of compIds, and
        // components with no matching row are missing from it.
        return (SonasNodeId[])nodeList.toArray(new SonasNodeId[nodeList.size()]);
    }

    /**
     * Reader for filesystems.
     * 
     */
    private SonasFilesystemId[] populateSonasFilesystemIds(ComponentId[] compIds) 
        throws IllegalArgumentException {

        ArrayList fsList         = null;
        DeviceId deviceId        = null;
        int devKey               = 0;
        int compKey              = 0;
        String fsName            = null;
        String uniqueKey         = "";
        int dupCount             = 0;
        int badCount             = 0;
        HashMap devHash          = null;
        HashSet compHash         = null;
        DBConnection con         = null;
        DBResultSet resultSet    = null;
        String sqlStmt           = null;
        final String FILESYSTEM_QUERY =
            "select distinct d." +
            "SUBSYSTEM_ID" + ", f." +                         // 1
            "FILESYSTEM_ID" + ", f." +                        // 2
            "NAME" +                                          // 3
            " from  " + DevicePersonalitySnapshot.getTablename() + " d, "
            + FilesystemSnapshot.getTablename() + " f" +
            " where f." +
            "SNAPSHOT_ID" +
            " in (select SNAPSHOT_ID" +
            " from T_RES_SNAPSHOT_METADATA" +
            " where SNAPSHOT_TYPE" +
            " = 1) and d." +
            "SNAPSHOT_ID" +
            " in (select SNAPSHOT_ID" +
            " from T_RES_SNAPSHOT_METADATA" +
            " where SNAPSHOT_TYPE" +
            " = 1) and f." +
            "COMPUTER_ID" +
            " = " + "d." + "COMPUTER_ID" +
            " and f." + "FILESYSTEM_ID";

        final String methodName = "populateSonasFilesystemIds()";                    
        logging.traceEntry(this, methodName);

        if ((compIds == null) || (compIds.length == 0)) {
            throw new IllegalArgumentException("Controller compIds is empty");
        }
        

        // Check for duplicates
        compHash = new HashSet();
        for (int i=0; i < compIds.length; i++) {
            deviceId = (DeviceId)compIds[i].getDeviceId();
            devKey   = deviceId.getDeviceKey();
            compKey  = compIds[i].getCompKey();
            uniqueKey = devKey + "-" + compKey;
            if (compHash.contains(uniqueKey)) {
                dupCount++;
            } else {
                compHash.add(uniqueKey);
            }
        }        
        devHash  = new HashMap();
        for (int i=0; i < compIds.length; i++) {
            devKey   = ((DeviceId)compIds[i].getDeviceId()).getDeviceKey();
            deviceId = (DeviceId)devHash.get(new Integer(devKey));
            if (deviceId == null) {
                deviceId = compIds[i].getDeviceId();
                if ((deviceId.getDisplayName() == null) || 
                    (deviceId.getInternalName() == null)) {
                    deviceId = createDeviceId(devKey, 
                                              deviceId.getDeviceCategory(), 
                                              deviceId.getSnapshotId(), null);
                }
                if (deviceId != null) {
                    devHash.put(new Integer(devKey), deviceId);
                }
            }            
        }        
        fsList = new ArrayList();
        con = dbConnect();
        try {
            // build the IN list from the component keys
            sqlStmt = FILESYSTEM_QUERY + " in (";        
            sqlStmt += compIds[0].getCompKey();
            for (int i=1; i<compIds.length; i++) {
                sqlStmt += ", " + compIds[i].getCompKey();
            }
            sqlStmt += ")";
            logging.debugMax(this, methodName, sqlStmt);
            try {
                resultSet = com.ibm.tpc.infrastructure.database.ComplexQuery.sqlQuery(con,sqlStmt,null);
            } catch (SQLException sqlE) {
                throwServerException(methodName, "HWNPM3002E", 
                                     "Controller query failed ("+sqlStmt+").", con, sqlE);
            }
            try {                
                while (resultSet.next()) {
                    // Column 1 is the subsystem id from the device personality table, joined to
                    // the filesystem row through the computer id.
                    devKey      = resultSet.getInt(1);
                    compKey     = resultSet.getInt(2);
                    fsName      = resultSet.getString(3);
                    deviceId    = (DeviceId) devHash.get(new Integer(devKey));
                    if (deviceId == null) {
                        badCount++;
                        continue;
                    }
                    uniqueKey = devKey + "-" + compKey;
                    // Same rule as for nodes: only the first row per device and component pair is
                    // kept, so a filesystem name appearing under several joined rows gives one id.
                    if (compHash.contains(uniqueKey)) {
                        compHash.remove(uniqueKey);
                        // The filesystem name is passed for both name arguments.
                        SonasFilesystemId filesystemId = new SonasFilesystemId(deviceId, compKey, 
                                                                              fsName, fsName);
                        fsList.add(filesystemId);
                    }
                }
            } catch (SQLException sqlE) {
                throwServerException(methodName, "HWNPM3002E",
                                     "Processing Controller result set failed.", con, sqlE);
            }
        } finally {
            try {
                if (resultSet != null) {
                    resultSet.getStatement().close();
                }
            } catch (Throwable t) {
                logging.traceException(this, methodName, t);
            }
            dbDisconnect(con);
        }
        if (badCount > 0) {
            logging.debugMin(this, methodName, 
                             "Found " + badCount + " bad SonasFilesystemIds due to bad SubsystemIds.");
        }
        logging.traceExit(this, methodName, 
                          "Populated " + (fsList.size() + dupCount) + " SonasFilesystemIds");
        return (SonasFilesystemId[])fsList.toArray(new SonasFilesystemId[fsList.size()]);
    }

    /**
     * Reader for pools; joins the device personality and volume group tables.
     *      
     */
    private SonasPoolId[] populateSonasPoolIds(ComponentId[] compIds) 
        throws IllegalArgumentException {
        ArrayList poolList       = null;
        DeviceId deviceId        = null;
        int devKey               = 0;
        int compKey              = 0;
        String poolName          = null;
        String uniqueKey         = "";
        int dupCount             = 0;
        int badCount             = 0;
        HashMap devHash          = null;
        HashSet compHash         = null;
        DBConnection con         = null;
        DBResultSet resultSet    = null;
        String sqlStmt           = null;
        final String POOL_QUERY =
            "select distinct d." +
            "SUBSYSTEM_ID" + ", v." +                         // 1
            "VOLGROUP_ID" + ", v." +                          // 2
            "NAME" +                                          // 3
            " from  " + DevicePersonalitySnapshot.getTablename() + " d, "
            + VolgroupSnapshot.getTablename() + " v" +
            " where v." +
            "SNAPSHOT_ID" +
            " in (select SNAPSHOT_ID" +
            " from T_RES_SNAPSHOT_METADATA" +
            " where SNAPSHOT_TYPE" +
            " = 1) and d." +
            "SNAPSHOT_ID" +
            " in (select SNAPSHOT_ID" +
            " from T_RES_SNAPSHOT_METADATA" +
            " where SNAPSHOT_TYPE" +
            " = 1) and v." +
            "COMPUTER_ID" +
            " = " + "d." + "COMPUTER_ID" +
            " and v." + "VOLGROUP_ID";
        final String methodName = "populateSonasPoolIds()";                    
        logging.traceEntry(this, methodName);

        if ((compIds == null) || (compIds.length == 0)) {
            throw new IllegalArgumentException("Controller compIds is empty");
        }
        compHash = new HashSet();
        for (int i=0; i < compIds.length; i++) {
            deviceId = (DeviceId)compIds[i].getDeviceId();
            devKey   = deviceId.getDeviceKey();
            compKey  = compIds[i].getCompKey();
            uniqueKey = devKey + "-" + compKey;
            if (compHash.contains(uniqueKey)) {
                dupCount++;
            } else {
                compHash.add(uniqueKey);
            }
        }        
        devHash  = new HashMap();
        for (int i=0; i < compIds.length; i++) {
            devKey   = ((DeviceId)compIds[i].getDeviceId()).getDeviceKey();
            deviceId = (DeviceId)devHash.get(new Integer(devKey));
            if (deviceId == null) {
                deviceId = compIds[i].getDeviceId();
                if ((deviceId.getDisplayName() == null) || 
                    (deviceId.getInternalName() == null)) {
                    deviceId = createDeviceId(devKey, 
                                              deviceId.getDeviceCategory(), 
                                              deviceId.getSnapshotId(), null);
                }
                if (deviceId != null) {
                    devHash.put(new Integer(devKey), deviceId);
                }
            }            
        }        
        poolList = new ArrayList();
        con = dbConnect();
        try {
            // build the IN list from the component keys
            sqlStmt = POOL_QUERY + " in (";        
            sqlStmt += compIds[0].getCompKey();
            for (int i=1; i<compIds.length; i++) {
                sqlStmt += ", " + compIds[i].getCompKey();
            }
            sqlStmt += ")";
            logging.debugMax(this, methodName, sqlStmt);
            try {
                 resultSet = com.ibm.tpc.infrastructure.database.ComplexQuery.sqlQuery(con,sqlStmt,null);
            } catch (SQLException sqlE) {
                throwServerException(methodName, "HWNPM3002E", 
                                     "Controller query failed ("+sqlStmt+").", con, sqlE);
            }
            try {                
                while (resultSet.next()) {
                    // Column 1 is the subsystem id from the device personality table, joined to
                    // the volume group row through the computer id.
                    devKey      = resultSet.getInt(1);
                    compKey     = resultSet.getInt(2);
                    poolName    = resultSet.getString(3);
                    deviceId    = (DeviceId) devHash.get(new Integer(devKey));
                    if (deviceId == null) {
                        badCount++;
                        continue;
                    }
                    uniqueKey = devKey + "-" + compKey;
                    // Only the first row per device and component pair becomes a pool id; later
                    // rows with the same pair are skipped.
                    if (compHash.contains(uniqueKey)) {
                        compHash.remove(uniqueKey);
                        // The pool name is passed for both name arguments.
                        SonasPoolId poolId = new SonasPoolId(deviceId, compKey, 
                                                             poolName, poolName);
                        poolList.add(poolId);
                    }
                }
            } catch (SQLException sqlE) {
                throwServerException(methodName, "HWNPM3002E",
                                     "Processing Controller result set failed.", con, sqlE);
            }
        } finally {
            try {
                if (resultSet != null) {
                    resultSet.getStatement().close();
                }
            } catch (Throwable t) {
                logging.traceException(this, methodName, t);
            }
            dbDisconnect(con);
        }
        if (badCount > 0) {
            logging.debugMin(this, methodName, 
                             "Found " + badCount + " bad SonasPoolIds due to bad SubsystemIds.");
        }
        logging.traceExit(this, methodName, 
                          "Populated " + (poolList.size() + dupCount) + " SonasPoolIds");
        return (SonasPoolId[])poolList.toArray(new SonasPoolId[poolList.size()]);
    }

    /**
     * For TPC, this gets a snapshot id from the snapshot table and if not found (-1),
     * creates a new one through the Snapshot service.
     * Returns the snapshotId for that snapshot.
     * 
     */
    public int createSnapshot(DeviceId deviceId) 
        throws IllegalArgumentException, TPCServerException {
        
        final String methodName = "createSnapshot()";
        int snapshotId = -1;
        int snapshotType = 0;        
        
        logging.traceEntry(this, methodName, "DeviceId="+deviceId);
        
        try {
            // An existing snapshot is reused; a new one is made only when the lookup returns -1.
            snapshotId = getSnapshotId(deviceId.getDeviceKey(), deviceId.getDeviceCategory());
            if (snapshotId == -1) {
                System.out.println("ConfigurationServiceTpc calls SnapshotService.createSnapshot for device "+deviceId.getDeviceKey());
                // An unmapped category gives type 0, which is still passed to the snapshot
                // service.
                snapshotType = getServiceType(deviceId.getDeviceCategory());
                snapshotId = SnapshotService.createSnapshot(deviceId.getDeviceKey(), snapshotType);
            }
        } catch (Exception e) {
            throwServerException(methodName, "HWNPM3003E", "Could not create a Snapshot",
                                 null, e);
        }
        logging.traceExit(this, methodName, "snapshotId="+snapshotId);
        return snapshotId;
    }

    /**
     * Get the snapshot service type.
     *
     * @param devCat device category
     * @return snapshot service type, 0 for an unknown category
     *
     */
    private int getServiceType(int devCat) {
        int snapshotType = 0;
        // Categories 1 and 2 keep their number, category 3 maps to type 4, and any other category
        // gives 0.
        switch (devCat) {
        case 1:
            snapshotType = 1;
            break;
        case 2:
            snapshotType = 2;
            break;
        case 3:
            snapshotType = 4;
            break;
        default:
            break;
        }
        return snapshotType;    
    }
    
    /**
     * Delete a snapshot by passing in a snapshotId (as an integer).
     * 
     */
    public void deleteSnapshot(int snapshotId) throws IllegalArgumentException,
    TPCServerException {
        
        final String methodName = "deleteSnapshot()";
        logging.traceEntry(this, methodName, "snapshotId="+snapshotId);

        // Only -1 is rejected here; any other value, including 0 or negatives, is passed on to the
        // snapshot service.
        if (snapshotId == -1) {
            logging.traceExit(this, methodName, "Invalid SnapshotId: "+snapshotId);
            throw new IllegalArgumentException(methodName +" Invalid SnapshotId: "+snapshotId);
        }
        try {
            SnapshotService.deleteSnapshot(snapshotId);
        } catch (Exception e) {
            // Any failure from the snapshot service is wrapped in a server exception with code
            // HWNPM3003E.
            throwServerException(methodName, "HWNPM3003E", 
                                 "Could not delete the Snapshot", null, e);
        }
        logging.traceExit(this, methodName);
    }
    
    /**
     * Decide whether the deviceId is in registration table or not.
     * 
     * @param deviceId
     * @return true if a registration row exists for the switch or subsystem
     * @throws IllegalArgumentException
     * @throws TPCServerException
     * 
     */
    public boolean isDeviceIdInRegTable(DeviceId deviceId) 
        throws IllegalArgumentException, TPCServerException {
        final String methodName ="isDeviceIdInRegTable()";
        boolean result = false;
        Hashtable dbRows = new Hashtable();
        Vector dbColumns = new Vector();
        DBConnection con = null;
        StorageSubsystem.StorageSubsystemCursor subsystemCursor =  null;
        Switch.SwitchCursor switchCursor = null;
        logging.traceEntry(this, methodName, "DeviceId="+deviceId);

        con = dbConnect();
        try {
            // category 2: switch
            if (deviceId.getDeviceCategory() == 2) {
                // The device key is matched as a string against the SWITCH_ID column.
                dbRows.put(Switch.getColumnInfo("SWITCH_ID"), new Integer(deviceId.getDeviceKey()).toString());
                dbColumns.add("SWITCH_ID");
                try {
                    switchCursor = Switch.getCursor(con, dbRows, null);
                } catch (SQLException sqlE) {
                    throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_SWITCH cursor." 
                                          , con, sqlE);
                }
                try {
                    // A single row is enough; the cursor is not read further.
                    if( switchCursor.next()){
                         result = true;
                    }
                } catch (SQLException sqlE) {
                    throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_SWITCH row." 
                                          , con, sqlE);
                }
           } else {
                // category 1: storage subsystem
                if (deviceId.getDeviceCategory() == 1) {
                    // The device key is matched as a string against the SUBSYSTEM_ID column.
                    dbRows.put(StorageSubsystem.getColumnInfo("SUBSYSTEM_ID"), new Integer(deviceId.getDeviceKey()).toString());
                    dbColumns.add("SUBSYSTEM_ID");
                    try {
                        subsystemCursor = StorageSubsystem.getCursor(con, dbRows, null);
                    } catch (SQLException sqlE) {
                        throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_STORAGE_SUBSYSTEM cursor." 
                                                  , con, sqlE);
                    }
                    try {
                        // A single row is enough; the cursor is not read further.
                        if(subsystemCursor.next()){
                            result =  true;
                        }                     
                    } catch (SQLException sqlE) {
                        throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_STORAGE_SUBSYSTEM rows." 
                                              , con, sqlE);
                    }
                }
            }
        } finally {
            try {
                // At most one of the two cursors is open, since only one branch runs; both are
                // checked so the close works for either.
                if (subsystemCursor != null) {
                    subsystemCursor.close();
                }
                if (switchCursor != null) {
                    switchCursor.close();
                }
            } catch (SQLException sqlE) {
                logging.traceException(this, methodName, sqlE);
            }
            // The connection is released in every case, including when a server exception is
            // thrown above.
            dbDisconnect(con);
        }
        logging.traceExit(this, methodName, "result="+result);
        return result;
    }

}
