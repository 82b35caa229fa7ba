package com.ibm.tpc.perf.config;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.PhysicalVolumeSnapshot;
import com.ibm.tpc.infrastructure.database.objects.Physicalvolume2extentSnapshot;
import com.ibm.tpc.infrastructure.database.objects.StorageExtentSnapshot;
import com.ibm.tpc.infrastructure.database.objects.StoragePoolSnapshot;
import com.ibm.tpc.infrastructure.database.objects.StorageVolmapSnapshot;
import com.ibm.tpc.infrastructure.database.objects.StorageVolumeSnapshot;
import com.ibm.tpc.infrastructure.database.objects.Volume2extentSnapshot;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.HostId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.logging.LoggingServiceFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Gather configuration data from the T_RES_* snapshot database tables.
 *
 * Every method obtains its own database connection and
 * releases it when the method exits.
 */
public class ConfigDataServiceTpc implements IConfigDataService {

    private static final ILoggingService logging = LoggingServiceFactory.getInstance();

    
    /**
     * Get a list of all the Disks defined in the specified device,
     * including the extended information for each disk.
     *
     * @param deviceId Device ID
     * @return Array of CdDiskConfig objects
     * @throws IllegalArgumentException
     * @throws TPCServerException
     */
    public CdDiskConfig[] getDiskConfig(DeviceId deviceId)
        throws IllegalArgumentException, TPCServerException {

        final String METHOD = "getDiskConfig()";
        logging.traceEntry(this, METHOD, "DeviceId=" + deviceId);
        ArrayList diskList = null;
        CdDiskConfig currDisk = null;
        DBConnection con = null;
        DBResultSet rs = null;

        // check deviceID
        if (!checkDeviceId(deviceId, (short) 1)) {
            logging.traceExit(this, METHOD, "DeviceId is invalid.");
            throw new IllegalArgumentException(METHOD + " DeviceId is invalid.");
        }

        String sqlQuery = "select pv.PHYSICAL_VOLUME_ID"
                + ", pv.DEVICE_ID"
                + ", pv.NAME"
                + ", pv.DISPLAY_NAME"
                + ", pv.DISK_TYPE"
                + ", pv.IS_SOLID_STATE"
                + ", pv.IS_ENCRYPTABLE"
                + ", pv.CAPACITY"
                + ", pv.SPEED"
                + ", pv.DISK_GROUP_ID"
                + ", sx.STORAGE_EXTENT_ID"
                + " from " + PhysicalVolumeSnapshot.getTablename() + " pv"
                + " left outer join " + Physicalvolume2extentSnapshot.getTablename() + " v2x"
                + " on pv.PHYSICAL_VOLUME_ID"
                + "=" + "v2x.PHYSICAL_VOLUME_ID"
                + " AND " + genSnapshotQuery("v2x", deviceId.getSnapshotId())
                + " left outer join " + StorageExtentSnapshot.getTablename() + " sx"
                + " on sx.STORAGE_EXTENT_ID"
                + "=" + "v2x.STORAGE_EXTENT_ID" + " AND " + genSnapshotQuery("sx", deviceId.getSnapshotId())
                + " where pv.SUBSYSTEM_ID"
                + "=" + deviceId.getDeviceKey()
                // modify SQL to include only detectable DISKS
                + " AND DETECTABLE=1"
                + " AND " + genSnapshotQuery("pv", deviceId.getSnapshotId());

        con = dbConnect();
        diskList = new ArrayList();
        try {
            DBPreparedStatement sqlStatement
                    = con.prepareStatement(sqlQuery);

            rs = sqlStatement.executeQuery();

            while (rs.next()) {
                String extName = rs.getString(4);
                // DISPLAY_NAME is column 4. When it is null, NAME (column 3) is used instead.
                if (extName == null) { // fall back to the name
                    extName = rs.getString(3);
                }
                currDisk = new CdDiskConfig(deviceId,
                        rs.getInt(1),
                        rs.getString(2),
                        extName,
                        rs.getShort(5),
                        rs.getShort(6),
                        rs.getShort(7),
                        rs.getLong(8),
                        rs.getString(9),
                        rs.getInt(10),
                        rs.getInt(11));

                diskList.add(currDisk);
            }

        } catch (SQLException e) {
            logging.traceException(this, METHOD, e,
                    "Unable to retrieve disk info. (" + sqlQuery + ")");

            throwServerException(METHOD,
                    "HWNPM3002E", "Unable to query table "
                    + "T_RES_PHYSICAL_VOLUME_SNAPSHOT"
                    + ".", con, e);
        } finally {
            // Closing the statement also releases its result set. A failure here is only traced,
            // so an earlier server exception is not hidden.
            try {
                if (rs != null) {
                    rs.getStatement().close();
                }
            } catch (SQLException e) {
                // Ignore exception closing a connection.
                logging.traceException(this, METHOD, e);
            }

            dbDisconnect(con);
        }

        // now return the disks for this device
        logging.traceExit(this, METHOD, "Found " + diskList.size() + " disks.");
        return ((CdDiskConfig[]) diskList.toArray(new CdDiskConfig[diskList.size()]));
    }

    /**
     * Get a list of all the volumes in the specified device,
     * including the extended information for each volume.
     *
     * @param deviceId Device ID
     * @param volFilter restrict to these volume IDs. Null for no filter.
     * @return Array of CdVolumeConfig objects
     * @throws IllegalArgumentException
     * @throws TPCServerException
     */
    public CdVolumeConfig[] getVolumeConfig(DeviceId deviceId, Vector volFilter)
        throws IllegalArgumentException, TPCServerException {

        final String METHOD = "getVolumeConfig";
        logging.traceEntry(this, METHOD, "DeviceId=" + deviceId);

        ArrayList volList = null;
        CdVolumeConfig volConfig = null;
        CdNodeConfig[] nodeList = null;
        CdNodeConfig nodeConf = null;
        HashMap nodeMap = null;
        String nodeNum = null;
        String volName = null;
        String raidLevel = null;
        // hash maps of keys versus data arrays
        HashMap rankMap = null;         // Volume:Rank(Extent) series
        HashMap extMap = null;          // Volume:Extent(Slot) series
        HashMap hostMap = null;         // Volume:Host Connection series

        DBConnection con = null;
        DBPreparedStatement stmt = null;
        DBResultSet res = null;
        String sql = null;

        // check deviceId
        if (!checkDeviceId(deviceId, (short) 1)) {
            logging.traceExit(this, METHOD,
                    "DeviceId is invalid.");
            throw new IllegalArgumentException(METHOD + " DeviceId is invalid.");
        }

        // get volume info for this device
        sql = "SELECT sv.SVID"
                + ", sv.NAME"
                + ", sv.VOLUME_ID"
                + ", sv.ELEMENT_NAME"
                + ", sv.NAME_FORMAT"
                + ", sv.DISPLAY_NAME"
                + ", sv.CAPACITY"
                + ", sv.POOL_ID"
                + ", sv.PREFERRED_NODE"//9
                + ", sv.IO_GROUP_ID"
                + ", sv.IS_SE_VOLUME"
                + ", sp.RAID_LEVEL"
                + ", sp.RANK_GROUP"
                + ", sp.LSS"
                + ", sv.FORMAT" //15

                + " FROM  " + StorageVolumeSnapshot.getTablename() + " sv "
                + " JOIN " + StoragePoolSnapshot.getTablename() + " sp "
                + " ON sv.POOL_ID"
                + "=sp.POOL_ID"
                + " AND " + genSnapshotQuery("sp.", deviceId.getSnapshotId())
                + " WHERE sv.SUBSYSTEM_ID"
                + "=" + deviceId.getDeviceKey()
                // modify SQL to include only detectable volumes
                + " AND sv.DETECTABLE=1"
                + " AND " + genSnapshotQuery("sv.", deviceId.getSnapshotId());

        short devType = deviceId.getDeviceType();

        // for SVC, load the nodes to resolve preferred nodes
        if (devType == 4) {
            nodeMap = new HashMap();
            nodeList = getNodeConfig(deviceId);
            // build node id:number map, for preferred nodes
            for (CdNodeConfig cnc : nodeList) {
                // The node number is the text after the last colon of the node name, or the whole
                // name if it has no colon. It is matched against PREFERRED_NODE from the volume
                // row.
                nodeNum = cnc.getName().substring(cnc.getName().lastIndexOf(':') + 1);
                nodeMap.put(nodeNum, cnc);
            }
        }

        volList = new ArrayList();
        rankMap = new HashMap();
        extMap = new HashMap();
        // Both helpers open and release their own connections before this method opens its own, so
        // at most one connection from this method is held at a time.
        getVolume2ExtentConfig(deviceId, volFilter, rankMap, extMap);
        hostMap = new HashMap();
        getVolumeMappingConfig(deviceId, volFilter, hostMap);
        con = dbConnect();

        try {

            stmt = con.prepareStatement(sql);
            res = stmt.executeQuery();

            while (res.next()) {
                // filter by the requested volumes
                int volKey = res.getInt(1);
                // The filter is applied in Java after reading, so the query still returns every
                // detectable volume of the device.
                if (volFilter != null
                        && !volFilter.contains(volKey)) {
                    continue;
                }
                // volume name: NAME, VOLUME_ID for SVC, ELEMENT_NAME for XIV
                volName = res.getString(2);  // NAME
                String temp1 = res.getString(3);   // VOLUME_ID
                String temp2 = res.getString(4);   // ELEMENT_NAME
                if (temp1 != null && devType == 4) {
                    volName = temp1;       // get svc volname VOLUME_ID  
                }

                // keep only the last 4 characters of the name
                if (volName.length() > 4) {
                    volName = volName.substring(volName.length()-4);
                }

                // For type 7 the element name replaces the result above, even when it is null.
                if (devType == 7) {
                    volName = temp2;       // get xiv volname ELEMENT_NAME
                }

                short eseVol = 2;
                if (res.getShort(11) > 0) {
                    eseVol = 3;    // space efficient volume
                }

                raidLevel = res.getString(12);
                if (raidLevel == null) {
                    raidLevel = "";
                }

                // affinity: rank group for types 2 and 3,
                // even/odd LSS for type 1, otherwise 0
                short affinity;
                if (devType == 3 || devType == 2) {
                    affinity = res.getShort(13);
                } else if (devType == 1) {
                    // Type 1 affinity is the LSS parity: LSS 5 gives 1 and LSS 6 gives 0.
                    affinity = (short) (res.getShort(14) % 2);
                } else {
                    affinity = 0;
                }

                // get and fix rank and extent
                int rankList[] = (int[]) rankMap.get(volKey);
                long extList[] = (long[]) extMap.get(volKey);
                if (rankList != null) {
                    // ese volume? dump rank/extent info
                    if (eseVol == 3) {
                        rankList = null;
                        extList = null;
                    } // single extent without a count: use the volume capacity
                    else if (rankList.length == 1 && extList[0] <= 0) {
                        // A single extent row whose count is missing or not positive is given the
                        // whole volume size, so a one-rank volume still reports its full size.
                        // CAPACITY is multiplied by 512, so 2048 becomes 1048576. This writes into
                        // the array held in extMap, so the map sees the change as well.
                        extList[0] = res.getLong(7) * 512;
                    } // if any extent count is missing, drop both lists
                    else if (rankList.length > 1) {
                        // With several ranks, one missing count makes the split across ranks
                        // unknown, so both lists are dropped together. Keeping one without the
                        // other would break the index pairing between rankList and extList.
                        for (int i = extList.length - 1; i >= 0; i--) {
                            if (extList[i] <= 0) {
                                rankList = null;
                                extList = null;
                                break;    // quit checking
                            }
                        }
                    }
                }

                // get preferred svc node id ... and volume type
                if (deviceId.getDeviceType() == 4) {
                    nodeNum = res.getString(9);
                    nodeConf = (CdNodeConfig) nodeMap.get(nodeNum);
                    int nodeKey;
                    if (nodeConf != null) {
                        nodeKey = nodeConf.getComponentId().getCompKey();
                    } else {
                        // use -1 for none
                        nodeKey = -1;
                        logging.debugMax(this, METHOD,
                                "Unable to determine preferred node ("
                                + nodeNum + ") for VDisk " + res.getString(6));
                    }
                    volConfig = new CdVolumeSVC(deviceId,
                            volKey,
                            volName,
                            res.getShort(5),       // name format
                            res.getString(6),      // display name
                            res.getLong(7) * 512,
                            res.getInt(8),         // pool id
                            rankList,
                            extList,
                            res.getInt(10),      // I/O group
                            nodeKey, // preferred node
                            (int[]) hostMap.get(volKey));
                } else if (deviceId.getDeviceType() == 3
                        || deviceId.getDeviceType() == 2) {
                    volConfig = new CdVolumeDS(deviceId,
                            volKey,
                            volName,
                            res.getShort(5),       // name format
                            res.getString(6),      // display name
                            res.getLong(7) * 512,
                            res.getShort(15),      // volume format
                            raidLevel,
                            res.getInt(8),         // pool id
                            rankList,
                            extList,
                            eseVol,
                            (int[]) hostMap.get(volKey));
                    // and set the cluster or rank group number
                    volConfig.getComponentId().setClusterId(affinity);
                } else if (deviceId.getDeviceType() == 7) {
                    volConfig = new CdVolumeXIV(deviceId,
                            volKey,
                            volName,
                            res.getShort(5),       // name format
                            res.getString(6),      // display name
                            res.getLong(7) * 512,
                            res.getInt(8),         // pool id
                            true,
                            (int[]) hostMap.get(volKey));
                } else {
                    volConfig = new CdVolumeConfig(deviceId,
                            volKey,
                            volName,
                            res.getShort(5),       // name format
                            res.getString(6),      // display name
                            res.getLong(7) * 512,
                            raidLevel,
                            res.getInt(8),         // pool id
                            rankList,
                            extList,
                            (int[]) hostMap.get(volKey));

                    volConfig.getComponentId().setClusterId(affinity);  //maybe 0
                }

                volList.add(volConfig);
            }  // while (result.next())
        } catch (Exception e) {
            logging.traceExit(this, METHOD,
                    "Returning with exception.  SQL=" + sql);

            throwServerException(METHOD,
                    "HWNPM3002E", "Could not get the "
                    + "T_RES_STORAGE_VOLUME_SNAPSHOT"
                    + " rows.", con, e);
        } finally {
            try {
                if (res != null) {
                    res.getStatement().close();
                }
            } catch (SQLException e) {
                // Ignore exception closing a connection.
                logging.traceException(this, METHOD, e);
            }

            dbDisconnect(con);
        }

        logging.traceExit(this, METHOD,
                volList.size() + " Volumes.");

        // return an SVC array for SVC devices
        if (deviceId.getDeviceType() == 4) {
            return ((CdVolumeSVC[]) volList.toArray(new CdVolumeSVC[volList.size()]));
        }
        return ((CdVolumeConfig[]) volList.toArray(new CdVolumeConfig[volList.size()]));
    }

    /**
     * Get logical volume to rank/slot (series of extents) information from
     * the extent table.
     *
     * @param deviceId device to get db rows for
     * @param volFilter list of volumes to use for filtering
     * @param rankMap filled with volume id to extent id array
     * @param extMap filled with volume id to extent count array
     */
    private void getVolume2ExtentConfig(DeviceId deviceId, Vector volFilter, HashMap rankMap, HashMap extMap) {
        final String METHOD = "getVolume2ExtentConfig";
        logging.traceEntry(this, METHOD, "DeviceId=" + deviceId);
        Integer volId = 0;
        Integer extId = 0;
        DBConnection con = null;
        DBPreparedStatement stmt = null;
        DBResultSet res = null;
        String sql = null;

        sql = "SELECT VOLUME_ID"
                + ", STORAGE_EXTENT_ID"
                + ", TOTAL_NUM_EXTENTS"
                + " FROM " + Volume2extentSnapshot.getTablename()
                + " WHERE VOLUME_ID"
                + " IN (" + "SELECT SVID"
                + " FROM " + StorageVolumeSnapshot.getTablename()
                + " WHERE SUBSYSTEM_ID"
                + "=" + deviceId.getDeviceKey()
                + " AND " + genSnapshotQuery("", deviceId.getSnapshotId()) + ")"
                + " AND " + genSnapshotQuery("", deviceId.getSnapshotId())
                + " ORDER BY VOLUME_ID" + ", "
                + "STORAGE_EXTENT_ID";

        con = dbConnect();

        try {

            stmt = con.prepareStatement(sql);
            res = stmt.executeQuery();

            while (res.next()) {
                // filter by the requested volumes
                if (volFilter != null
                        && !volFilter.contains(res.getInt(1))) {
                    continue;
                }
                // skip duplicate rows
                if ((res.getInt(1) == volId) && (res.getInt(2) == extId)) {
                    logging.traceMsg(this, METHOD,
                            "Duplicate Volume2Extent rows for " + deviceId.getTraceName()
                            + ", snap=" + deviceId.getSnapshotId()
                            + ", devId=" + deviceId.getDeviceKey()
                            + ", volId=" + volId
                            + ", extId=" + extId
                            + ", query=" + sql);
                    continue;
                }
                // read as objects, they are used as hash keys
                volId = (Integer) res.getObject(1);
                extId = (Integer) res.getObject(2);
                Long extNum = (Long) res.getObject(3);
                if (extNum == null) {
                    extNum = (long) -1;    // null is -1
                }
                // get list from hash or new one if first
                ArrayList list = (ArrayList) rankMap.get(volId);
                if (list == null) {
                    list = new ArrayList();
                    rankMap.put(volId, list);
                }
                list.add(extId);

                // get number of extents for this volume
                list = (ArrayList) extMap.get(volId);
                if (list == null) {
                    list = new ArrayList();
                    extMap.put(volId, list);
                }
                // Entries go into extMap in the same order as into rankMap, so index i of the
                // extent count array belongs to the extent id at index i of the rank array.
                list.add(extNum);               // rank[0] links to extents[0]
            }  // while (result.next())
        } catch (Exception e) {
            logging.traceExit(this, METHOD,
                    "Returning with exception.  SQL=" + sql);

            throwServerException(METHOD,
                    "HWNPM3002E",
                    "Could not get the "
                    + "T_RES_VOLUME2EXTENT_SNAPSHOT"
                    + " rows.", con, e);
        } finally {
            try {
                if (res != null) {
                    res.getStatement().close();
                }
            } catch (SQLException e) {
                // Ignore exception closing a connection.
                logging.traceException(this, METHOD, e);
            }
            res = null;
            stmt = null;

            dbDisconnect(con);
        }

        // convert the collected lists to arrays
        Iterator itr = rankMap.entrySet().iterator();
        while (itr.hasNext()) {
            Map.Entry me = (Map.Entry) itr.next();
            me.setValue(arrayListToIntArray(((ArrayList) me.getValue())));
        }
        Iterator itr1 = extMap.entrySet().iterator();
        while (itr1.hasNext()) {
            Map.Entry me = (Map.Entry) itr1.next();
            me.setValue(arrayListToLongArray(((ArrayList) me.getValue())));
        }
        logging.traceExit(this, METHOD,
                " " + rankMap.size() + " vols");


    }

    /**
     * Get the host connections of the volumes from StorageVolumeMapping.
     *
     * @param deviceId device to get db rows for
     * @param volFilter list of volumes to use for filtering
     * @param hostMap filled with volume id to masking info id array
     */
    private void getVolumeMappingConfig(DeviceId deviceId, Vector volFilter, HashMap hostMap) {
        final String METHOD = "getVolumeMappingConfig";
        logging.traceEntry(this, METHOD, "DeviceId=" + deviceId);
        Integer volId = 0;
        Integer hostId = 0;
        DBConnection con = null;
        DBPreparedStatement stmt = null;
        DBResultSet res = null;
        String sql = null;

        // masking info ids per volume
        sql = "SELECT SVID"
                + ", MASKING_INFO_ID"
                + " FROM " + StorageVolmapSnapshot.getTablename()
                + " WHERE SVID"
                + " IN (" + "SELECT SVID"
                + " FROM " + StorageVolumeSnapshot.getTablename()
                + " WHERE SUBSYSTEM_ID"
                + "=" + deviceId.getDeviceKey()
                + " AND " + genSnapshotQuery("", deviceId.getSnapshotId()) + ")"
                + " AND " + genSnapshotQuery("", deviceId.getSnapshotId())
                + " ORDER BY SVID" + ", "
                + "MASKING_INFO_ID";

        con = dbConnect();

        try {

            stmt = con.prepareStatement(sql);
            res = stmt.executeQuery();

            while (res.next()) {
                // filter by the requested volumes
                if (volFilter != null
                        && !volFilter.contains(res.getInt(1))) {
                    continue;
                }
                // skip duplicate rows
                if ((res.getInt(1) == volId) && (res.getInt(2) == hostId)) {
                    logging.traceMsg(this, METHOD,
                            "Duplicate VolumeMapping rows for " + deviceId.getTraceName()
                            + ", snap=" + deviceId.getSnapshotId()
                            + ", devId=" + deviceId.getDeviceKey()
                            + ", volId=" + volId
                            + ", hostId=" + hostId
                            + ", query=" + sql);
                    continue;
                }

                volId = (Integer) res.getObject(1);
                hostId = (Integer) res.getObject(2);
                ArrayList list = (ArrayList) hostMap.get(volId);
                if (list == null) {
                    list = new ArrayList();
                    hostMap.put(volId, list);
                }
                list.add(hostId);
            }  // while (result.next())
        } catch (Exception e) {
            logging.traceExit(this, METHOD,
                    "Returning with exception.  SQL=" + sql);

            throwServerException(METHOD,
                    "HWNPM3002E",
                    "Could not get the "
                    + "T_RES_STORAGE_VOLMAP_SNAPSHOT"
                    + " rows.", con, e);
        } finally {
            try {
                if (res != null) {
                    res.getStatement().close();
                }
            } catch (SQLException e) {
                // Ignore exception closing a connection.
                logging.traceException(this, METHOD, e);
            }
            res = null;
            stmt = null;

            dbDisconnect(con);
        }

        // convert the collected lists to arrays
        Iterator itr = hostMap.entrySet().iterator();
        while (itr.hasNext()) {
            Map.Entry me = (Map.Entry) itr.next();
            me.setValue(arrayListToIntArray(((ArrayList) me.getValue())));
        }
        logging.traceExit(this, METHOD,
                " " + hostMap.size() + " hostconns");

    }
    
    public Hashtable<Integer,ArrayList<HostId>> getHostMappingForAffectedVolume(
            ComponentId[] componentId)
    {
        String methodName = "getHostMappingForAffectedVolume()";
    
        String query    = null;
        int key         = 0;
        int compSize    = componentId.length;
        int j           = 0;
    
        Hashtable<Integer,ArrayList<HostId>> returnHash = new Hashtable<Integer,ArrayList<HostId>>();
        HostId hostId   = null;
        ArrayList<String> queryList = new ArrayList<String>();
        ArrayList<HostId> hostIds = null;
    
        DBResultSet resultSet = null;
    
        logging.traceEntry(this, methodName);
    
        String queryStart = "SELECT DISTINCT " +
            " COALESCE(H.COMPUTER_ID, -1) AS COMPUTER_ID, " +
            " COALESCE(H.OS_TYPE, 0) AS OS_TYPE, " +
            " H.IP_ADDRESS, " +
            " COALESCE(H.HOST_NAME, MI.HOST_ELEMENT_NAME) AS HOST_NAME, " +
            " VM.SVID " + 
            "FROM " +
            " T_RES_STORAGE_VOLMAP VM " +
            " JOIN T_RES_MASKING_INFO MI " +
            "   ON MI.MASKING_INFO_ID = VM.MASKING_INFO_ID " +
            " LEFT JOIN T_RES_VIEW_SSLUNCMP SSL " +
            "   ON SSL.SVID = VM.SVID " +
            " LEFT JOIN T_RES_HOST H " +
            "   ON H.COMPUTER_ID = SSL.COMPUTER_ID " +
            "WHERE " +
            " VM.SVID IN (";
        String queryEnd = ")";
    
        DBConnection connection = dbConnect();
        try
        {
            // a new query every 2000 ids, a UNION every 700 ids
            for(int numComponent=0; numComponent<compSize; numComponent++)
            {
                key = componentId[numComponent].getCompKey();
                // Index 0 always lands here, so the first id opens the first query. Each further
                // multiple of 2000 closes the current query and starts a new one. With 2500 ids,
                // ids 0 to 1999 form one query and ids 2000 to 2499 form a second.
                if(numComponent%2000 == 0)
                {
                    if(query!=null)
                    {
                        query += queryEnd;
                        queryList.add(query);
                    }
                    query = queryStart + key;
                }
                else if(numComponent%700 == 0)
                {
                    query += queryEnd + " UNION " + queryStart + key;
                }
                else
                {
                    query += "," + key;
                }
            }
    
            // Closes and stores the last query being built. If componentId is empty, query stays
            // null, no statement runs and an empty table is returned.
            if(query!=null)
            {
                query += queryEnd;
                queryList.add(query);
            }
    
            for (j=0;j<queryList.size();j++)
            {
                query = queryList.get(j);
                logging.debugMax(this, methodName,"query="+query);
                try
                {
                    resultSet = ComplexQuery.sqlQuery(connection, query,
                        null);
                    query = null;
                }
                catch (SQLException e)
                {
                    throwServerException(methodName, "HWNPM3002E",
                    "component ComplexQuery.sqlQuery() failed",connection, e);
                }
                if (resultSet != null)
                {
                    while (resultSet.next())
                    {
                        hostId = new HostId(resultSet.getInt(1),
                            resultSet.getShort(2), resultSet.getString(3),
                        resultSet.getString(4));
                    
                        int volumeId = resultSet.getInt(5);
                        
                        // The list is stored under the volume id on the first hit and reused on
                        // later ones. The put also runs for an existing entry, but then it only
                        // writes back the same list.
                        if (returnHash.containsKey(volumeId))
                        {
                            hostIds = returnHash.get(volumeId);
                            hostIds.add(hostId);
                        }
                        else
                        {
                            hostIds = new ArrayList<HostId>();
                            hostIds.add(hostId);
                        }
                        returnHash.put(volumeId, hostIds);
                    }
                }
                resultSet = null;
            }
        }
        catch (Exception e)
        {
            throwServerException(methodName, "HWNPM3002E",
            "getHostMappingForAffectedVolume() error.",null, e);
        }
        finally
        {
            try
            {
               if(resultSet!=null)
               {
                  resultSet.getStatement().close();
               }
            }
            catch (SQLException e)
            {
               // Ignore exception closing a connection.
               logging.traceException(this, methodName, e);
            }
    
            dbDisconnect(connection);
        }
    
    
        logging.traceExit(this, methodName);
        return returnHash;
    }
}
