package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelSRGL2;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequest;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequestImpl;
import com.ibm.tpc.server.guireq.topology.request.ViewerResponse;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

public class ViewerSRGL2 extends ViewerSRGL0 {

    protected static String className = ViewerSRGL2.class.getName();

    /**
     * Adds the volumes of the storage resource group srgId to the model, with their pools and the
     * links to pool and subsystem; one query runs per listed subsystem type, then one for all
     * other types.
     */
    public void getSubsystemVolumesFromSRG(Connection con, GraphModel model, HashMap entityMap, int srgId, Integer snapshot, boolean includePerformance) throws SQLException {

        String methodName = "getSubsystemVolumesFromSRG";

        if (TraceLogger.enableTrace)
            TraceLogger.entry(className,methodName,"");

        // The subsystem types listed here are queried one type at a time.
        String[] deviceTypes = {
            "DS4000",
            "DS5000",
            "SVC",
            "ESS",
            "DS6000",
            "DS8000"
        };

        String sqlStmt = null;

        // All subsystem types not listed in deviceTypes are covered afterwards by a single query
        // that excludes each of the listed types.
        for (int i=0; i<deviceTypes.length; i++) {
            if (includePerformance) {
                short devType = ViewerConstants.getDevType(deviceTypes[i]);

                // The performance query joins each volume to the latest performance row per device
                // from T_PRF_TIMEINDEX (component type 12, summary type 1); CAPACITY and
                // USED_SPACE are stored in 512-byte blocks, so 2048 blocks become 1048576 bytes.
                sqlStmt =
                        ViewerSubsystemL2.getQuery(ViewerSubsystemL2.getMetrics(con, devType, 12),
                                                   "SELECT      CASE WHEN T_RES_STORAGE_VOLUME.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_VOLUME.DISPLAY_NAME) != '' THEN T_RES_STORAGE_VOLUME.DISPLAY_NAME \t\t  WHEN T_RES_STORAGE_VOLUME.SVID IS NOT NULL THEN CAST(T_RES_STORAGE_VOLUME.SVID as CHAR) \t END DISPLAY_NAME, T_RES_STORAGE_VOLUME.SVID SVID, T_RES_STORAGE_VOLUME.NAME || '+' || CAST(T_RES_STORAGE_VOLUME.NAME_FORMAT as CHAR) NATURAL_KEY, (T_RES_STORAGE_VOLUME.CAPACITY*512) CAPACITY, (T_RES_STORAGE_VOLUME.USED_SPACE*512) USED_SPACE, T_RES_STORAGE_VOLUME.POOL_ID POOL_ID, T_RES_STORAGE_VOLUME.FORMAT FORMAT, T_RES_STORAGE_VOLUME.IS_ASSIGNED IS_ASSIGNED, T_RES_STORAGE_VOLUME.USER_ATTRIB1 USER_ATTRIB1, T_RES_STORAGE_VOLUME.USER_ATTRIB2 USER_ATTRIB2, T_RES_STORAGE_VOLUME.USER_ATTRIB3 USER_ATTRIB3, T_RES_STORAGE_VOLUME.IS_SE_VOLUME IS_SE_VOLUME, T_RES_STORAGE_VOLUME.DETECTABLE DETECTABLE, T_RES_STORAGE_VOLUME.OPERATIONAL_STATUS OPERATIONAL_STATUS, T_RES_STORAGE_VOLUME.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, T_RES_STORAGE_VOLUME.PROPAGATED_STATUS PROPAGATED_STATUS, T_RES_STORAGE_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE, T_RES_STORAGE_VOLUME.IS_ENCRYPTED   IS_ENCRYPTED , t_res_storage_subsystem.subsystem_id subsystem_id, t_res_storage_subsystem.type type ",
                                                   "FROM  t_res_storage_subsystem t_res_storage_subsystem, t_group2res group2res, T_RES_STORAGE_VOLUME left outer join    (SELECT        S.*,        TIMEINDEX.DEV_ID DEVICE_ID     FROM        #table_name# S,        (SELECT            MAX(TIMEINDEX.START_DATE_DEV + TIMEINDEX.START_TIME_DEV*0.000001) DATE,            TIMEINDEX.DEV_ID,            TIMEINDEX.TIME_ID         FROM            T_PRF_TIMEINDEX TIMEINDEX         WHERE            TIMEINDEX.COMP_TYPE=12 and            TIMEINDEX.SUMM_TYPE=1         GROUP BY            TIMEINDEX.DEV_ID,            TIMEINDEX.TIME_ID           ) TIMEINDEX     WHERE        S.TIME_ID = TIMEINDEX.TIME_ID    ) S ON S.ELEMENT_ID = T_RES_STORAGE_VOLUME.SVID and           S.DEVICE_ID = T_RES_STORAGE_VOLUME.SUBSYSTEM_ID WHERE group2res.group_id = ? AND group2res.res_indicator = 1 AND group2res.res_type = 194 AND group2res.resource_id = t_res_storage_volume.svid AND t_res_storage_subsystem.subsystem_id = t_res_storage_volume.subsystem_id ",
                                                   true, "T_PRF_DSVOL");
            }
            else
            {
                sqlStmt = SELECT_SUBSYSTEMVOLUMES_FROM_SRG(snapshot);
            }

            // The literal type name is appended unquoted-escaped, so each entry in deviceTypes
            // must stay a fixed constant; every appended condition extends the WHERE clause of the
            // base query, so both query forms must end inside that clause.
            sqlStmt += " AND t_res_storage_subsystem.type = '" + deviceTypes[i] + "'";

            getVolumes(con, model, entityMap, sqlStmt, srgId, snapshot, includePerformance);
        }

        // The remainder query never uses the performance form, even when includePerformance is
        // true, so volumes of unlisted types get no metrics from the query itself; it excludes
        // every listed type so no volume is fetched twice across the loop and this query.
        sqlStmt = SELECT_SUBSYSTEMVOLUMES_FROM_SRG(snapshot);
        for (int i=0; i < deviceTypes.length; i++ ) {
            sqlStmt += " AND t_res_storage_subsystem.type != '" + deviceTypes[i] + "'";
        }

        getVolumes(con, model, entityMap, sqlStmt, srgId, snapshot, includePerformance);

        if (TraceLogger.enableTrace)
            TraceLogger.exit(className,methodName,"");
    }

    /**
     * Runs sqlStmt with srgId bound to its first parameter and adds each new volume, its pool
     * (fetched on demand), and the pool2volume and subsystem2volume links to both model and
     * entityMap.
     */
    public void getVolumes(Connection con, GraphModel model, HashMap entityMap, String sqlStmt,
                           int srgId, Integer snapshot, boolean includePerformance) throws SQLException {

        String methodName = "getVolumes";

        if (TraceLogger.enableTrace)
            TraceLogger.entry(className,methodName,"");

        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        GraphPool gPool = null;
        GraphVolume gVolume = null;

        try
        {
            stmt = con.prepareStatement(sqlStmt);

            // Parameter 1 is always the group id; the snapshot id, when the query has a slot for
            // it, is bound after the first parameter.
            stmt.setInt(1, srgId);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);

            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(3,className,methodName,"SELECT_SUBSYSTEMVOLUMES_FROM_SRG(srgId=" + srgId + ",snapshot=" + snapshot + ") = " + sqlStmt);

            resultSet = stmt.executeQuery();

            while (resultSet.next())
            {
                Integer volumeId = (Integer) resultSet.getObject("SVID");
                Integer poolId = (Integer) resultSet.getObject("POOL_ID");
                Integer subsystemId = (Integer) resultSet.getObject("SUBSYSTEM_ID");

                String devType = (String) resultSet.getObject("TYPE");

                // Define keys for the storage volume in the model
                String volumeKey = "volume:" + volumeId;
                String poolKey = "storagepool:" + poolId;
                String subsystemKey = "subsystem:" + subsystemId;

                GraphSubsystem gSubsystem = null;

                // entityMap is shared across every query of the view, so a volume already placed
                // by an earlier query or device type is skipped rather than added twice to the
                // model.
                if (entityMap.get(volumeKey) == null)	// if this Volume has not been retrieved yet
                {
                    // The pool must exist before the pool2volume bean is built, because that bean
                    // takes the pool's entity ID; a null POOL_ID yields the key "storagepool:null"
                    // and then fails at poolId.intValue().
                    if (entityMap.get(poolKey) == null) // if the volume's pool has not yet been added to the model, then add it
                    {
                        gPool = getParentPoolForContext(
                                con, model, entityMap,		// model and cache
                                devType, poolId,			// search params for cache hit
                                snapshot,					// snapshot id
                                includePerformance);			// performance yes or no
                        // A pool fetched here is not itself a member of the group; it is marked
                        // implicit so the view can tell it apart from pools selected directly.
                        gPool.addScope("implicit_entity");
                    }
                    else
                    {
                        gPool = (GraphPool) entityMap.get(poolKey);
                    }

                    // The subsystem is looked up only from the cache, so getSubsystemsFromSRG must
                    // have placed it in entityMap first; if it is absent, gSubsystem stays null
                    // and getEntityID below throws.
                    gSubsystem = (GraphSubsystem) entityMap.get(subsystemKey);

                    gVolume = new GraphVolume(volumeKey);
                    // Tiering data is read for the volume's first copy, keyed by that copy id
                    // together with the subsystem and snapshot.
                    Integer svCopyId = ViewerSanL1.getFirstCopyForSVID(con, volumeId);
                    HashMap<String, String> tiers = ViewerSanL1.getTieringInfo(con, svCopyId, subsystemId, snapshot);
                    populator.populateStorageVolume(resultSet, gVolume, tiers);
                    entityMap.put(volumeKey, gVolume);
                    model.put(gVolume);

                    // Add in the pool2volume relationship bean
                    String pool2volumeKey = "pool2volume:" + poolId.intValue() + ',' + volumeId;
                    GraphPool2Volume pool2volume = new GraphPool2Volume(pool2volumeKey);
                    pool2volume.setPoolID((GraphPool.ID) gPool.getEntityID());
                    pool2volume.setVolumeID((GraphVolume.ID)gVolume.getEntityID());
                    entityMap.put(pool2volumeKey, pool2volume);
                    model.put(pool2volume);

                    // Add in the subsystem2volume relationship bean
                    String subsystem2volumeKey = "subsystem2volume:" + subsystemId.intValue() + ',' + volumeId;
                    GraphSubsystem2Volume subsystem2volume = new GraphSubsystem2Volume(subsystem2volumeKey);
                    subsystem2volume.setSubsystemID((GraphSubsystem.ID) gSubsystem.getEntityID());
                    subsystem2volume.setVolumeID((GraphVolume.ID)gVolume.getEntityID());
                    entityMap.put(subsystem2volumeKey, subsystem2volume);
                    model.put(subsystem2volume);

                    if (includePerformance) {
                        ViewerDataPathExplorer.getVolumePerformance(con, model, entityMap, gSubsystem, volumeId, gVolume);
                    }
                }
                else
                {
                    if (TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1,className,methodName,"Duplicated volume key:" + volumeKey);
                }
            }
        }
        finally
        {
            // Each close sits in its own try, so a failure closing the result set still lets the
            // statement close, and close errors are only traced, never thrown.
            try
            {
                if (resultSet != null)
                {
                    resultSet.close();
                }
            }
            catch (SQLException se)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, se);
            }

            try
            {
                if (stmt != null)
                {
                    stmt.close();
                }
            }
            catch (SQLException se)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, se);
            }
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, "");

    }

    /**
     * Adds the "other" entities of the group; the query takes the group id twice, so the snapshot
     * id, if used, follows at position 2.
     */
    public void getOtherFromSRG(Connection con, GraphModel model, HashMap entityMap, int srgId, Integer snapshot) throws SQLException {

        String methodName = "getOtherFromSRG";

        if (TraceLogger.enableTrace)
            TraceLogger.entry(className,methodName,"");

        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        try
        {
            String sqlStmt = SELECT_OTHER_FROM_SRG(snapshot);

            stmt = con.prepareStatement(sqlStmt);

            stmt.setInt(1, srgId);
            stmt.setInt(2, srgId);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 2, snapshot);

            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(3,className,methodName,"SELECT_OTHER_FROM_SRG(srgId=" + srgId + ",snapshot=" + snapshot + ") = " + sqlStmt);

            resultSet = stmt.executeQuery();

            while (resultSet.next())
            {
                Integer otherId = (Integer) resultSet.getObject("OTHER_ID");

                // Rows without OTHER_ID cannot form a key and are skipped.
                if (otherId == null)
                {
                    if (TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1,className,methodName,"other_id is null");
                    continue;
                }

                String prefixId = (String) resultSet.getObject("PREFIX_ID");

                // PREFIX_ID comes from the query and is expected to carry the type prefix of the
                // key, so the same id under different prefixes yields distinct entities.
                String otherKey = prefixId + otherId;

                if (entityMap.get(otherKey) == null)
                {
                    GraphOther gOther = new GraphOther(otherKey);
                    populator.populateOther(resultSet, gOther);
                    entityMap.put(otherKey, gOther);
                    model.put(gOther);
                }
                else
                {
                    if (TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1,className,methodName,"Duplicated other entry:" + otherKey);
                }
            }

        }
        finally
        {
            try
            {
                if (resultSet != null)
                {
                    resultSet.close();
                }
            }
            catch (SQLException se)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, se);
            }

            try
            {
                if (stmt != null)
                {
                    stmt.close();
                }
            }
            catch (SQLException se)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, se);
            }
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, "");
    }

    /**
     * Builds the level 2 view of one storage resource group; the order matters because later steps
     * read entities cached by earlier ones, such as subsystems and pools before volumes.
     */
    @Override
    public GraphModel getView(Connection con, ViewerRequest rqst, ViewerResponse resp,
                              Integer snapshot) throws SQLException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(className,"getView","snapshot: " + (snapshot==null?"null":snapshot.toString()));

        // First get all the information that we need to build the model
        //
        GraphEntity.ID id = rqst.getModelID().getFocusEntityID();

        // The focus id has the form "srg:<number>"; everything after the first colon is parsed, so
        // "srg:1004" gives 1004, and a non-numeric tail throws NumberFormatException.
        String srgId = ((String) id.getID()).substring(((String) id.getID()).indexOf(':') + 1);

        int srgIdInt = Integer.parseInt(srgId);

        GraphModelSRGL2 gModel = new GraphModelSRGL2((GraphModelSRGL2.ID)rqst.getModelID());            // Create model for SRG scope

        HashMap	entityMap = new HashMap();

        long startTime = System.currentTimeMillis();

        boolean includePerformance = rqst.getModelID().isNeedPerfData();

            //
            // Storage resource groups
            //
        getSRG(con, gModel, entityMap, srgIdInt, snapshot);

        getSRGsFromSRG(con, gModel, entityMap, srgIdInt, snapshot);

            //
            // Computers and their disks
            //
        getComputersFromSRG(con, gModel, entityMap, srgIdInt, snapshot);

        getComputerDisksFromSRG(con, gModel, entityMap, srgIdInt, snapshot);

        getVMDisksFromSRG(con, gModel, entityMap, srgIdInt, snapshot);

            //
            // Fabric
            //
        getFabricsFromSRG(con, gModel, entityMap, srgIdInt, snapshot);

        getSwitchesFromSRG(con, gModel, entityMap, srgIdInt, snapshot, includePerformance);

            //
            // Tape
            //
        getTapeLibrariesFromSRG(con, gModel, entityMap, srgIdInt, snapshot);

        getMediaChangersFromSRG(con, gModel, entityMap, srgIdInt, snapshot);

        getTapeDrivesFromSRG(con, gModel, entityMap, srgIdInt, snapshot);

            //
            // Subsystem
            //
        getSubsystemsFromSRG(con, gModel, entityMap, srgIdInt, snapshot, includePerformance);

        getPoolsFromSRG(con, gModel, entityMap, srgIdInt, snapshot, includePerformance);

        getSubsystemDisksFromSRG(con, gModel, entityMap, srgIdInt, snapshot, includePerformance);

        getVirtualizerMDisksFromSRG(con, gModel, entityMap, srgIdInt, snapshot, includePerformance);

        getSubsystemVolumesFromSRG(con, gModel, entityMap, srgIdInt, snapshot, includePerformance);

            //
            // Other
            //
        getOtherFromSRG(con, gModel, entityMap, srgIdInt, snapshot);

        // Now build the response
        resp.addResponse(0,gModel);

        // This view never carries zone data.
        gModel.setWithZoneData(false);
        // Commit only ends the read transaction; a failure is traced and not passed on, so the
        // built model is still returned.
        commit(con);

        if (TraceLogger.enableTrace)
            TraceLogger.exit(className,"getView","");

        return gModel;
    }

    @Override
    public void commit(Connection con)
    {
        try
        {
            con.commit();
        }
        catch(SQLException err)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(className, "commit", err);
        }
    }

    /**
     * Without a snapshot argument the view reads current data, passing the invalid snapshot id as
     * the marker for that.
     */
    @Override
    public void getView(Connection con, ViewerRequest rqst, ViewerResponse resp
                        ) throws SQLException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(className,"getView","");

        getView(con, rqst, resp, ViewerConstants.INVALID_SNAPSHOT_ID);

        if (TraceLogger.enableTrace)
            TraceLogger.exit(className,"getView","");
    }

    /**
     * Stand-alone run of the view for group 1004 against a local DB2 database, printing the
     * result, elapsed time and serialized response size.
     */
    public static void main(String[] args) {

        Connection con = null;

        try
        {
            long initial = System.currentTimeMillis();

            Class.forName("com.ibm.db2.jcc.DB2Driver").newInstance();
            con = DriverManager.getConnection("jdbc:db2://localhost:50000/TPCDB", "xxxx", "xxxx");

            // Table names in the queries are unqualified, so the schema must be set before any
            // query runs.
            PreparedStatement st = con.prepareStatement("SET SCHEMA TPC");
            st.execute();

            ViewerRequest rqst = new ViewerRequestImpl();

            ViewerResponse resp = rqst.constructResponse();

            GraphModelSRGL2.ID gModelSRGL2ID = new GraphModelSRGL2.ID(new GraphSRG("srg:1004"));

            gModelSRGL2ID.setFocusEntityID(new GraphSRG.ID("srg:1004"));

            gModelSRGL2ID.setFocusMode("SRGL2");

            rqst.addRequest(gModelSRGL2ID,null);

            new ViewerSRGL2().getView(con, rqst, resp);

            GraphModel gModel = (GraphModel) resp.getResponse();

            if (resp.getResponseCode() == 0) {
                System.out.println("Success:");
            }
            else {
                System.out.println("Failed:");
            }

            System.out.println("Total=" + (System.currentTimeMillis() - initial)/1000.0 + " seconds");

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(resp);
            oos.close();
            System.out.println("Size of response = " + baos.toByteArray().length + " bytes");

            System.out.println("GraphModel = " + gModel);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // con stays null if the connection fails; the resulting exception here is swallowed
            // along with any close error.
            try {
                con.close();
            } catch (Exception e1) {

            }
        }
    }
}
