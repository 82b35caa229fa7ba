package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelSubsystemL2;
import com.ibm.tpc.gui.topo.model.bean.GraphCluster;
import com.ibm.tpc.gui.topo.model.bean.GraphCluster2Filepool;
import com.ibm.tpc.gui.topo.model.bean.GraphCluster2NSD;
import com.ibm.tpc.gui.topo.model.bean.GraphCluster2Node;
import com.ibm.tpc.gui.topo.model.bean.GraphFilepool;
import com.ibm.tpc.gui.topo.model.bean.GraphFilepool2NSD;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem2NSD;
import com.ibm.tpc.gui.topo.model.bean.GraphNSD;
import com.ibm.tpc.gui.topo.model.bean.GraphNode;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequest;
import com.ibm.tpc.server.guireq.topology.request.ViewerResponse;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;

public class ViewerSubsystemL2 extends ViewerSubsystemL1
{
    protected static String className = ViewerSubsystemL2.class.getName();

    /**
     * Adds the NSD disks of one IFS subsystem to the model, linking each to gCluster and, when
     * already loaded, to its file pool and filesystem. SQL errors are only traced, so the model
     * may come back partly filled.
     */
    private void getIFSNsds(Connection con, GraphModel model, HashMap<String, GraphEntity> entityMap,
            Integer ssId, Integer compId, GraphCluster gCluster, Integer snapshot)
    {
        final String methodName = "getIFSNsds";
        if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName, "");
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        GraphNSD gNsd = null;

        try
        {
            String sqlStmt = SELECT_NSDS_FROM_IFS(snapshot);

            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(1, ssId);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
            // With a valid snapshot the query takes two parameters before the second subsystem id,
            // so the id goes to slot 3; otherwise setSnapshotId at slot 1 binds nothing and the id
            // goes to slot 2. Keep this in step with the text SELECT_NSDS_FROM_IFS builds for each
            // case.
            if (snapshot != null
                    && !snapshot.equals(ViewerConstants.INVALID_SNAPSHOT_ID))
                stmt.setInt(3, ssId);
            else
                stmt.setInt(2, ssId);
            // Binds the second snapshot id only when the snapshot is valid; with
            // INVALID_SNAPSHOT_ID or null the query has no third parameter and this call is
            // expected to bind nothing.
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 3, snapshot);
            resultSet = stmt.executeQuery();

            while (resultSet.next())
            {
                int fsId = resultSet.getInt("filesystem_id");
                int id = resultSet.getInt("logical_disk_id");
                int poolId = resultSet.getInt("volgroup_id");
                String name = resultSet.getString("name");
                String failgrp = resultSet.getString("failure_group");
                int status = resultSet.getInt("consolidated_status");
                int type = resultSet.getInt("TYPE");
                long capacity = resultSet.getLong("physical_size");
                long freespace = resultSet.getLong("available_space");
                Integer detectable = resultSet.getInt("detectable");
                Integer propagated = resultSet.getInt("propagated_status");

                String nsdKey = "nsd:" + id;
                // Each disk id is turned into an entity once; a repeated row for the same id is
                // skipped whole, so its pool and filesystem links are made only from the first row
                // seen.
                if (entityMap.get(nsdKey) == null)
                {
                    gNsd = new GraphNSD(nsdKey);

                    gNsd.setDisplayName(name);
                    gNsd.setFailoverGroup(failgrp);
                    gNsd.setConsolidatedStatus(status);
                    gNsd.setType(type);
                    // sizes are stored in 512-byte blocks
                    gNsd.setDiskSpace(capacity * 512L);
                    gNsd.setAvailableSpace(freespace
                            * 512L);

                    populator.setStatus(gNsd, detectable, propagated);

                    model.put(gNsd);
                    entityMap.put(nsdKey, gNsd);

                    // Add cluster2nsd entity
                    String cluster2nsdKey = "cluster2nsd:" + compId + ',' + id;
                    GraphCluster2NSD gCluster2Nsd = new GraphCluster2NSD(
                            cluster2nsdKey);
                    gCluster2Nsd.setClusterID((GraphCluster.ID) gCluster.getEntityID());
                    gCluster2Nsd.setNSDID((GraphNSD.ID) gNsd.getEntityID());
                    if (entityMap.get(cluster2nsdKey) == null)
                    {
                        model.put(gCluster2Nsd);
                        entityMap.put(cluster2nsdKey, gCluster2Nsd);
                    }

                    // Add filepool2nsd entity
                    GraphFilepool filepool = (GraphFilepool) entityMap
                            .get("filepool:" + poolId);
                    // The pool link is made only when getIFSFilepools has already put the pool in
                    // entityMap, so that method must run before this one for the link to appear.
                    if (filepool != null)
                    {
                        String pool2nsdKey = "filepool2nsd:" + poolId + ',' + id;
                        GraphFilepool2NSD gPool2Nsd = new GraphFilepool2NSD(
                                pool2nsdKey);
                        gPool2Nsd.setFilepoolID(filepool);
                        gPool2Nsd.setNSDID((GraphNSD.ID) gNsd.getEntityID());
                        if (entityMap.get(pool2nsdKey) == null)
                        {
                            model.put(gPool2Nsd);
                            entityMap.put(pool2nsdKey, gPool2Nsd);
                        }
                    }

                    // Add filesystem2nsd, if it belongs to a filesystem
                    GraphFilesystem filesystem = (GraphFilesystem) entityMap
                            .get("filesystem:" + fsId);
                    // fsId -1 marks a disk with no filesystem; the map lookup also skips
                    // filesystems not loaded into entityMap before this call.
                    if (fsId != -1 && filesystem != null)
                    {
                        String fs2nsdKey = "filesystem2nsd:" + fsId + ',' + id;
                        GraphFilesystem2NSD gFs2Nsd = new GraphFilesystem2NSD(
                                fs2nsdKey);
                        gFs2Nsd.setFilesystemID(filesystem);
                        gFs2Nsd.setNSDID((GraphNSD.ID) gNsd.getEntityID());
                        if (entityMap.get(fs2nsdKey) == null)
                        {
                            model.put(gFs2Nsd);
                            entityMap.put(fs2nsdKey, gFs2Nsd);
                        }
                    }
                }
            }
        }
        catch (SQLException ex1)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(className, methodName, ex1);
        }
        finally
        {
            try
            {
                if (resultSet != null) resultSet.close();
            }
            catch (SQLException e1)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, e1);
            }
            try
            {
                if (stmt != null) stmt.close();
            }
            catch (SQLException e1)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, e1);
            }
        }
        if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName, "");
        return;
    }

    /**
     * Adds the file pools of cluster compId and a cluster-to-pool link for each. A pool already in
     * entityMap is skipped with its link. SQL errors are only traced and leave the model partly
     * filled.
     */
    private void getIFSFilepools(Connection con, GraphModel model,
            HashMap<String, GraphEntity> entityMap, Integer compId,
            GraphCluster gCluster, Integer snapshot)
    {
        final String methodName = "getIFSFilepools";
        if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName, "");
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        GraphFilepool gFilepool = null;

        try
        {
            String sqlStmt = SELECT_FILEPOOLS_FROM_CLUSTER(snapshot);

            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(1, compId);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
            resultSet = stmt.executeQuery();
            while (resultSet.next())
            {
                int id = resultSet.getInt("volgroup_id");
                String name = resultSet.getString("name");
                long freespace = resultSet.getLong("freespace");
                long capacity = resultSet.getLong("capacity");
                Integer detectable = resultSet.getInt("detectable");

                String filepoolKey = "filepool:" + id;
                if (entityMap.get(filepoolKey) == null)
                {
                    gFilepool = new GraphFilepool(filepoolKey);

                    gFilepool.setDisplayName(name);
                    // Free space and capacity are stored as read; unlike the NSD sizes they are
                    // not scaled by 512.
                    gFilepool.setFreeSpace(freespace);
                    gFilepool.setCapacity(capacity);

                    // Pools have no propagated status column, so 0 is passed in its place.
                    populator.setStatus(gFilepool, detectable, new Integer(0));

                    model.put(gFilepool);
                    entityMap.put(filepoolKey, gFilepool);

                    String cluster2filepoolKey = "cluster2filepool:" + compId
                            + ',' + id;
                    GraphCluster2Filepool gCluster2Filepool = new GraphCluster2Filepool(
                            cluster2filepoolKey);
                    gCluster2Filepool
                            .setClusterID((GraphCluster.ID) gCluster.getEntityID());
                    gCluster2Filepool.setFilepoolID((GraphFilepool.ID) gFilepool
                            .getEntityID());
                    if (entityMap.get(cluster2filepoolKey) == null)
                    {
                        model.put(gCluster2Filepool);
                        entityMap.put(cluster2filepoolKey, gCluster2Filepool);
                    }

                }
            }
        }
        catch (SQLException ex1)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(className, methodName, ex1);
        }
        finally
        {
            try
            {
                if (resultSet != null) resultSet.close();
            }
            catch (SQLException e1)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, e1);
            }
            try
            {
                if (stmt != null) stmt.close();
            }
            catch (SQLException e1)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, e1);
            }
        }
        if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName, "");
        return;
    }

    /**
     * Adds the nodes of cluster compId and a cluster-to-node link for each, keyed by
     * redundancy_id. A node already in entityMap is skipped with its link. SQL errors are only
     * traced.
     */
    private void getIFSNodes(Connection con, GraphModel model,
            HashMap<String, GraphEntity> entityMap, Integer compId,
            GraphCluster gCluster, Integer snapshot)
    {
        final String methodName = "getIFSNodes";
        if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName, "");
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        GraphNode gNode = null;

        try
        {
            String sqlStmt = SELECT_NODES_FROM_CLUSTER(snapshot);

            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(1, compId);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
            resultSet = stmt.executeQuery();
            while (resultSet.next())
            {
                int id = resultSet.getInt("redundancy_id");
                String name = resultSet.getString("display_name");
                String ip_address = resultSet.getString("ip_address");
                int config_node = resultSet.getInt("config_node");
                int interface_node = resultSet.getInt("interface_node");
                int storage_node = resultSet.getInt("storage_node");
                int status = resultSet.getInt("consolidated_status");
                Integer detectable = resultSet.getInt("detectable");
                Integer propagated = resultSet.getInt("propagated_status");

                String nodeKey = "node:" + id;
                if (entityMap.get(nodeKey) == null)
                {
                    gNode = new GraphNode(nodeKey);

                    gNode.setDisplayName(name);
                    gNode.setIPAddress(ip_address);
                    gNode.setConsolidatedStatus(status);
                    gNode.setConfigNode(config_node);
                    gNode.setInterfaceNode(interface_node);
                    gNode.setStorageNode(storage_node);

                    populator.setStatus(gNode, detectable, propagated);

                    model.put(gNode);
                    entityMap.put(nodeKey, gNode);

                    String cluster2nodeKey = "cluster2node:" + compId + ','
                            + id;
                    GraphCluster2Node gCluster2Node = new GraphCluster2Node(
                            cluster2nodeKey);
                    gCluster2Node.setClusterID((GraphCluster.ID) gCluster.getEntityID());
                    gCluster2Node.setNodeID((GraphNode.ID) gNode.getEntityID());
                    if (entityMap.get(cluster2nodeKey) == null)
                    {
                        model.put(gCluster2Node);
                        entityMap.put(cluster2nodeKey, gCluster2Node);
                    }

                }
            }
        }
        catch (SQLException ex1)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(className, methodName, ex1);
        }
        finally
        {
            try
            {
                if (resultSet != null) resultSet.close();
            }
            catch (SQLException e1)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, e1);
            }
            try
            {
                if (stmt != null) stmt.close();
            }
            catch (SQLException e1)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, e1);
            }
        }
        if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName, "");
        return;
    }

    /**
     * A failed commit is traced and not rethrown, so getView carries on with the model it has
     * built.
     */
    @Override
    public void commit(Connection con)
    {
        try
        {
            con.commit();
        }
        catch (SQLException e)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(ViewerServerL2.class.getName(), "commit", e);
        }
    }

    /**
     * Without a snapshot the view is read with INVALID_SNAPSHOT_ID, which the query builders treat
     * as the live data.
     */
    @Override
    public void getView(Connection con, ViewerRequest rqst,
            ViewerResponse resp) throws SQLException
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(className, "getView", "");
        getView(con, rqst, resp, ViewerConstants.INVALID_SNAPSHOT_ID);
        if (TraceLogger.enableTrace) TraceLogger.exit(className, "getView", "");
    }

    /**
     * Builds the level-2 subsystem model for the focus entity in the request and adds it to resp
     * at index 0. When the subsystem is not found, the empty model created here is still returned
     * and sent.
     */
    @Override
    public com.ibm.tpc.gui.topo.model.GraphModel getView(Connection con,
            ViewerRequest rqst, ViewerResponse resp, Integer snapshot)
            throws SQLException
    {
        final String methodName = "getView";
        if (TraceLogger.enableTrace)
            TraceLogger
                    .entry(className, "getView", "snapshot: "
                            + (snapshot == null ? "null" : snapshot.toString()));
        GraphModel gModel = null;
        String subsystemId = null;
        GraphSubsystem.ID id = (GraphSubsystem.ID) rqst.getModelID()
                .getFocusEntityID();
        subsystemId = (String) id.getID();
        // The focus id has the form "prefix:number"; the prefix keeps its colon, as in
        // "subsystem:", because that is what getSubsystem and the port queries expect. An id
        // without a colon gives an empty prefix, and a non-numeric tail makes parseInt throw.
        int i = subsystemId.indexOf(':');
        String prefixId = subsystemId.substring(0, i + 1);
        subsystemId = subsystemId.substring(i + 1);
        int si_id = Integer.parseInt(subsystemId);

        HashMap entityMap = new HashMap();
        Timestamp prevUpdate = rqst.getTimestamp();
        Timestamp lastUpdate = null;

        // lastUpdate is never assigned, so this branch never runs and every request builds a full
        // model; the empty response below is reached only if lastUpdate gets a value.
        if (lastUpdate != null && prevUpdate != null
                && !lastUpdate.after(prevUpdate))
        {
            // Same timestamp - no entities to return.
            resp.addResponse(0, null);
        }
        else
        {
            boolean withPerf = rqst.getModelID().isNeedPerfData();
            gModel = new GraphModelSubsystemL2((GraphModelSubsystemL2.ID) rqst
                    .getModelID());

            // Get Subsystem
            long tm1 = System.currentTimeMillis();
            GraphSubsystem gSubsystem = getSubsystem(con, gModel, entityMap,
                    populator, prefixId, si_id, withPerf, snapshot);
            if (gSubsystem != null)
            {
                // Get all Subsystem Components
                if ("subsystem:".equals(prefixId))
                {

                    getPoolsFromSubsystem(con, gModel, entityMap, si_id,
                            gSubsystem.getIsVirtualizer(), withPerf,
                            gSubsystem, snapshot);
                    getVolumeFromSubsystem(con, gModel, entityMap, si_id,
                            withPerf, gSubsystem, snapshot);
                    getIFSClusterFromSubsystem(con, gModel, entityMap, si_id,
                            gSubsystem, snapshot);

                    // Virtualizers get managed disks and back-end volumes; other subsystems get
                    // physical volumes and supported disk types.
                    if (gSubsystem.getIsVirtualizer())
                    {
                        getMDiskFromVirtualizer(con, gModel, entityMap, si_id,
                                withPerf, gSubsystem, snapshot);
                        getBackendVolumeAndSubsystemInfo(con, gModel, entityMap,
                                si_id, gSubsystem, snapshot);
                    }
                    else
                    {
                        getPhysicalVolumeFromSubsystem(con, gModel, entityMap,
                                si_id, withPerf, gSubsystem, snapshot);
                        getSupportedDiskInfo(con, gModel, entityMap, si_id,
                                gSubsystem, snapshot);
                    }

                    getHostWithDisksFromSubsystem(con, gModel, entityMap, si_id,
                            snapshot);
                    getHostDisksFromSubsystem(con, gModel, entityMap, si_id,
                            snapshot);
                    getDirectAttachedHostFromSubsystem(con, gModel, entityMap,
                            si_id, snapshot);
                }
                // Commits after the subsystem-component queries and again after the port, switch
                // and zone queries, so each group of reads ends its own transaction even when a
                // later group fails.
                commit(con);
                // Ports, switches, SANs and zones are fetched for every prefix, not only
                // "subsystem:"; the prefix is passed on so those queries can tell which kind of id
                // si_id is.
                getPortsFromSubsystem(con, gModel, entityMap, prefixId, si_id,
                        withPerf, gSubsystem, snapshot);
                getSwitchFromSubsystem(con, gModel, entityMap, prefixId, si_id,
                        snapshot);
                getSansFromSwitch(con, gModel, entityMap, prefixId, si_id,
                        snapshot);
                // Zones are queried only when the request asks for them, and the model records the
                // same flag so the client knows whether zone data is present.
                if (rqst.getModelID().isNeedZoneData())
                    getZonesFromSubsystem(con, gModel, entityMap, prefixId,
                            si_id, snapshot);
                commit(con);
                gModel.setWithZoneData(rqst.getModelID().isNeedZoneData());
                gModel.setWithPerfData(rqst.getModelID().isNeedPerfData());
                resp.addResponse(0, gModel);
            }
            else
            {
                resp.addResponse(0, gModel);
            }
        }
        if (TraceLogger.enableTrace) TraceLogger.exit(className, "getView", "");
        return gModel;
    }

    /**
     * Prints the text of each query for the live view, without a snapshot, so it can be checked by
     * hand; no database is used.
     */
    public static void main(String[] args)
    {
        System.out.println(SELECT_CLUSTER_FROM_IFS(ViewerConstants.INVALID_SNAPSHOT_ID));

        System.out.println(SELECT_FILESYSTEMS_FROM_CLUSTER(ViewerConstants.INVALID_SNAPSHOT_ID));
        System.out.println(SELECT_FILEPOOLS_FROM_CLUSTER(ViewerConstants.INVALID_SNAPSHOT_ID));
        System.out.println(SELECT_NODES_FROM_CLUSTER(ViewerConstants.INVALID_SNAPSHOT_ID));
        System.out.println(SELECT_EXPORTS_FROM_CLUSTER(ViewerConstants.INVALID_SNAPSHOT_ID));
        System.out.println(SELECT_NSDS_FROM_IFS(ViewerConstants.INVALID_SNAPSHOT_ID));
        System.out.println(SELECT_FILESET_FROM_FILESYSTEM(ViewerConstants.INVALID_SNAPSHOT_ID));
    }
}
