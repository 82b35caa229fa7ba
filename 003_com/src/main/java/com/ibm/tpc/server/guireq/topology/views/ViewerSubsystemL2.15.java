package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphCluster;
import com.ibm.tpc.gui.topo.model.bean.GraphCluster2Export;
import com.ibm.tpc.gui.topo.model.bean.GraphCluster2Fileset;
import com.ibm.tpc.gui.topo.model.bean.GraphCluster2Filesystem;
import com.ibm.tpc.gui.topo.model.bean.GraphExport;
import com.ibm.tpc.gui.topo.model.bean.GraphFilepool;
import com.ibm.tpc.gui.topo.model.bean.GraphFilepool2Filesystem;
import com.ibm.tpc.gui.topo.model.bean.GraphFileset;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem2Export;
import com.ibm.tpc.gui.topo.model.bean.GraphFilesystem2Fileset;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Cluster;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

public class ViewerSubsystemL2 extends ViewerSubsystemL1
{
    protected static String className = ViewerSubsystemL2.class.getName();

    /**
     * Adds each IFS cluster of the subsystem to the model and entityMap, then loads its nodes,
     * pools, filesystems, NSDs and exports. SQLExceptions from the cluster query reach the caller,
     * while the child loaders log their own and return.
     */
    public void getIFSClusterFromSubsystem(Connection con,
            GraphModel model,
            HashMap<String, GraphEntity> entityMap,
            int subsystemId,
            GraphSubsystem gSubsystem,
            Integer snapshot) throws SQLException
    {
        final String methodName = "getIFSClusterFromSubsystem"; //$NON-NLS-1$
        if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName, ""); //$NON-NLS-1$

        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        GraphCluster gCluster = null;
        // compId stays -1 only if no row is read. Each row overwrites it before it is used in
        // keys.
        Integer compId = -1;
        try
        {
            String sqlStmt =  SELECT_CLUSTER_FROM_IFS(snapshot);
            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(1, subsystemId);
            // The subsystem id takes parameter 1. setSnapshotId receives 1 as the last used index,
            // so any snapshot parameter follows it.
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
            resultSet = stmt.executeQuery();
            while (resultSet.next())
            {
                // read query params
                compId = resultSet.getInt("computer_id");
				String name  = resultSet.getString("host_name");
				int os_type  = resultSet.getInt("os_type");
				String clusterId  = resultSet.getString("guid");
				Integer detectable  = resultSet.getInt("detectable");
				Integer propagated  = resultSet.getInt("propagated_status");
			    // Initialize Cluster entity
                String clusterKey = "cluster:"+compId; //$NON-NLS-1$
                // A cluster already in entityMap is skipped entirely, including its relationship
                // and child queries. Because of this, a cluster reached from a second subsystem
                // gets no link to that subsystem.
                if(entityMap.get(clusterKey) == null){
                    gCluster = new GraphCluster(clusterKey);
                    gCluster.setDisplayName(name);
                    gCluster.setType(os_type);
                    gCluster.setClusterId(clusterId);
                    populator.setStatus(gCluster, detectable, propagated);
                    model.put(gCluster);
                    entityMap.put(clusterKey, gCluster);
                    // Initialize Subsystem2Cluster relationship
                    String subsystem2clusterKey = "subsystem2cluster:"+subsystemId+','+compId; //$NON-NLS-1$
                    GraphSubsystem2Cluster gSubsystem2Cluster = new GraphSubsystem2Cluster(subsystem2clusterKey);
                    gSubsystem2Cluster.setSubsystemID((GraphSubsystem.ID)gSubsystem.getEntityID());
                    gSubsystem2Cluster.setClusterID((GraphCluster.ID)gCluster.getEntityID());
                    // The relationship key includes both ids, so this check stops duplicate links
                    // when the same pair shows up again in entityMap.
                    if(entityMap.get(subsystem2clusterKey) == null){
                        model.put(gSubsystem2Cluster);
                        entityMap.put(subsystem2clusterKey, gSubsystem2Cluster);
                    }
                    
                    // get Nodes, Pools, Filesystems and NSDs
                    getIFSNodes(con, model, entityMap, compId, gCluster, snapshot);
                    getIFSFilepools(con, model, entityMap, compId, gCluster, snapshot);
                    getIFSFilesystems(con, model, entityMap, compId, gCluster, snapshot);
                    getIFSNsds(con, model, entityMap, subsystemId, compId, gCluster, snapshot);
                    // get Exports
                    getIFSExports(con, model, entityMap, compId, gCluster, snapshot);
                }
            }
        }
        finally
        {
            // Each close has its own try block, so a failure closing the result set still lets the
            // statement be closed.
            try
            {
                if (resultSet != null)
                    resultSet.close();
            }
            catch (SQLException e)
            {
                if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
            }
            try
            {
                if (stmt != null)
                    stmt.close();
            }
            catch (SQLException e)
            {
                if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
            }
        }
        if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName, ""); //$NON-NLS-1$
    }

    /**
     * Loads the filesystems of one cluster, keyed by computer id. SQL errors are only traced, so a
     * failed query leaves the model partly filled without telling the caller.
     */
    private void getIFSFilesystems(
            Connection con,
            GraphModel model,
            HashMap<String, GraphEntity> entityMap,
            Integer compId,
            GraphCluster gCluster,
            Integer snapshot)
    {
        final String methodName = "getIFSFilesystems";
        if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName, "");

        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        GraphFilesystem gFilesystem = null;

        try
        {
            String sqlStmt = SELECT_FILESYSTEMS_FROM_CLUSTER(snapshot);
            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(1, compId);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
            resultSet = stmt.executeQuery();
            while (resultSet.next())
            {
                // read query params
                int Id = resultSet.getInt("filesystem_id");
                int poolId = resultSet.getInt("volgroup_id");
                String name  = resultSet.getString("name");
                int type  = resultSet.getInt("filesystem_type");
                String mountPoint = resultSet.getString("mount_point");
                long capacity  = resultSet.getLong("physical_size"); // physical capacity in sectors
                Integer detectable  = resultSet.getInt("detectable");
                
                // Initialize Filesystem entity
                 String filesystemKey = "filesystem:"+Id; //$NON-NLS-1$
                 if(entityMap.get(filesystemKey) == null){
                     gFilesystem = new GraphFilesystem(filesystemKey);
                     gFilesystem.setDisplayName(name);
                     gFilesystem.setType(type);
                     gFilesystem.setMountPoint(mountPoint);
                     // physical_size is read in sectors; multiplying by 512 stores bytes, e.g.
                     // 2048 sectors becomes 1048576 bytes. The product is a long, so large sector
                     // counts do not overflow int arithmetic.
                     gFilesystem.setCapacity(capacity*512); // in bytes
                     // Filesystems have no propagated status column here, so 0 is passed in its
                     // place.
                     populator.setStatus(gFilesystem, detectable, new Integer(0)); 
                     model.put(gFilesystem);
                     entityMap.put(filesystemKey, gFilesystem);
                     // Initialize Cluster2Filesystem relationship
                     String cluster2filesystemKey = "cluster2filesystem:"+compId+','+Id; //$NON-NLS-1$
                     GraphCluster2Filesystem gCluster2Filesystem = new GraphCluster2Filesystem(cluster2filesystemKey);
                     gCluster2Filesystem.setClusterID((GraphCluster.ID)gCluster.getEntityID());
                     gCluster2Filesystem.setFilesystemID((GraphFilesystem.ID)gFilesystem.getEntityID());
                     if(entityMap.get(cluster2filesystemKey) == null){
                         model.put(gCluster2Filesystem);
                         entityMap.put(cluster2filesystemKey, gCluster2Filesystem);
                     }
                     // get Filesets for Filesystem
                     getIFSFilesets(con, model, entityMap, Id, gFilesystem, snapshot, compId, gCluster);
                 }
                 
                 // Initialize Filepool2Filesystem relationship
                 {
                     // The filepool entity only exists if getIFSFilepools already added it under
                     // the same "filepool:" key. That is why getIFSClusterFromSubsystem calls
                     // getIFSFilepools before getIFSFilesystems; with the order swapped, no
                     // pool-to-filesystem links would be made.
                     GraphFilepool filepool = (GraphFilepool)entityMap.get("filepool:"+poolId);
                     if(filepool != null)
                     {
                         String pool2filesystemKey = "filepool2filesystem:"+poolId+','+Id; //$NON-NLS-1$
                         GraphFilepool2Filesystem gPool2Filesystem = new GraphFilepool2Filesystem(pool2filesystemKey);
                         gPool2Filesystem.setFilepoolID(filepool);
                         gPool2Filesystem.setFilesystemID((GraphFilesystem.ID)gFilesystem.getEntityID());
                         if (entityMap.get(pool2filesystemKey) == null)
                         {
                             model.put(gPool2Filesystem);
                             entityMap.put(pool2filesystemKey, gPool2Filesystem);
                         }
                     }
                 }

            }
        }
        catch (SQLException e)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(className, methodName, e);
        }
        finally
        {
            try
            {
                if (resultSet != null)
                    resultSet.close();
            }
            catch (SQLException e)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, e);
            }
            try
            {
                if (stmt != null)
                    stmt.close();
            }
            catch (SQLException e)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, e);
            }
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, "");
    }
    /**
     * Loads the filesets of one filesystem and links each to both that filesystem and the owning
     * cluster. Any SQLException, including one from the query, is traced and swallowed.
     */
    private void getIFSFilesets(Connection con,
            GraphModel model,
            HashMap<String, GraphEntity> entityMap,
            int fsId,
            GraphFilesystem gFilesystem,
            Integer snapshot,
            Integer compId,
            GraphCluster gCluster)
    {
        final String methodName = "getIFSFileSets"; //$NON-NLS-1$
        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, ""); //$NON-NLS-1$

        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        GraphFileset gFileset = null;

        try
        {
            String sqlStmt = SELECT_FILESET_FROM_FILESYSTEM(snapshot);
            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(1, fsId);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
            resultSet = stmt.executeQuery();
            while (resultSet.next())
            {
                // read query params 
                int Id = resultSet.getInt("nas_fileset_id");
                String name = resultSet.getString("name");
                String path = resultSet.getString("path");
                String filesystem = resultSet.getString("filesystem");
                int status = resultSet.getInt("status");
                // getBigDecimal returns null for an SQL NULL, so a NULL used_space or used_inodes
                // throws a NullPointerException that the SQLException handler does not catch.
                long usedSpace = resultSet.getBigDecimal("used_space").longValue();
                long usedInodes = resultSet.getBigDecimal("used_inodes").longValue();
                Integer detectable = resultSet.getInt("detectable");
                // Initialize Fileset entity
                String filesetKey = "fileset:" + Id; //$NON-NLS-1$
                // Fileset ids are global keys. A fileset already present keeps its first
                // filesystem and cluster links, and no second ones are added.
                if (entityMap.get(filesetKey) == null)
                {
                    gFileset = new GraphFileset(filesetKey);
                    gFileset.setDisplayName(name);
                    gFileset.setPath(path);
                    gFileset.setFilesystem(filesystem);
                    gFileset.setStatus(status);
                    gFileset.setUsedSpace(usedSpace);
                    gFileset.setUsedINodes(usedInodes);
                    populator.setStatus(gFileset, detectable, new Integer(0)); 
                    model.put(gFileset);
                    entityMap.put(filesetKey, gFileset);
                    // Initialize Filesystem2Fileset relationship
                    String filesystem2filesetKey = "filesystem2fileset:" + fsId + ',' + Id; //$NON-NLS-1$
                    GraphFilesystem2Fileset gFilesystem2Fileset = new GraphFilesystem2Fileset(filesystem2filesetKey);
                    gFilesystem2Fileset.setFilesystemID((GraphFilesystem.ID)gFilesystem.getEntityID());
                    gFilesystem2Fileset.setFilesetID((GraphFileset.ID)gFileset.getEntityID());
                    if (entityMap.get(filesystem2filesetKey) == null)
                    {
                        model.put(gFilesystem2Fileset);
                        entityMap.put(filesystem2filesetKey, gFilesystem2Fileset);
                    }
                    // Initialize Cluster2Fileset relationship
                    String cluster2filesetKey = "cluster2fileset:"+compId+','+Id; //$NON-NLS-1$
                    GraphCluster2Fileset gCluster2Fileset = new GraphCluster2Fileset(cluster2filesetKey);
                    gCluster2Fileset.setClusterID((GraphCluster.ID)gCluster.getEntityID());
                    gCluster2Fileset.setFilesetID((GraphFileset.ID)gFileset.getEntityID());
                    if(entityMap.get(cluster2filesetKey) == null){
                        model.put(gCluster2Fileset);
                        entityMap.put(cluster2filesetKey, gCluster2Fileset);
                    }
                }
            }
        }
        catch (SQLException e)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(className, methodName, e);
        }
        finally
        {
            try
            {
                if (resultSet != null)
                    resultSet.close();
            }
            catch (SQLException e)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, e);
            }
            try
            {
                if (stmt != null)
                    stmt.close();
            }
            catch (SQLException e)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, e);
            }
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, ""); //$NON-NLS-1$
    }

    /**
     * Loads the exports of one cluster. The cluster's display name is copied onto each export.
     */
    private void getIFSExports(Connection con,
            GraphModel model,
            HashMap<String, GraphEntity> entityMap,
            Integer compId,
            GraphCluster gCluster, 
            Integer snapshot)
    {
        final String methodName = "getIFSExports";
        if (TraceLogger.enableTrace) TraceLogger.entry(className, methodName, "");

        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        GraphExport gExport = null;
        try
        {
            String sqlStmt = SELECT_EXPORTS_FROM_CLUSTER(snapshot);
            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(1, compId);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
            resultSet = stmt.executeQuery();
            while (resultSet.next())
            {
                int id = resultSet.getInt("export_id");
                int fsId  = resultSet.getInt("filesystem_id");
                String name = resultSet.getString("export_name");
                String path = resultSet.getString("path");
                int state = resultSet.getInt("state");
                Integer detectable  = resultSet.getInt("detectable");
                
                String exportKey = "export:"+id;
                if(entityMap.get(exportKey) == null){
                    gExport = new GraphExport(exportKey);
                    gExport.setDisplayName(name);
                    gExport.setPath(path);
                    // Only a state value of exactly 1 counts as active; every other value means
                    // inactive.
                    gExport.setIsActive(state == 1);
                    gExport.setCluster(gCluster.getDisplayName());
                    
                    populator.setStatus(gExport, detectable, new Integer(0)); 
                    model.put(gExport);
                    entityMap.put(exportKey, gExport);
                    // Initialize Cluster2Export relationship
                    String cluster2exportKey = "cluster2export:"+compId+','+id;
                    GraphCluster2Export gCluster2Export = new GraphCluster2Export(cluster2exportKey);
                    gCluster2Export.setClusterID((GraphCluster.ID)gCluster.getEntityID());
                    gCluster2Export.setExportID((GraphExport.ID)gExport.getEntityID());
                    if(entityMap.get(cluster2exportKey) == null){
                        model.put(gCluster2Export);
                        entityMap.put(cluster2exportKey, gCluster2Export);
                    }
                    // Initialize Filesystem2Export relationship
                    GraphFilesystem filesystem = (GraphFilesystem)entityMap.get("filesystem:"+fsId);
                    if(filesystem != null){
                        String filesystem2exportKey = "filesystem2export:"+fsId+','+id;
                        GraphFilesystem2Export gFilesystem2Export = new GraphFilesystem2Export(filesystem2exportKey);
                        gFilesystem2Export.setFilesystemID(filesystem);
                        gFilesystem2Export.setExportID((GraphExport.ID)gExport.getEntityID());
                        if (entityMap.get(filesystem2exportKey) == null)
                        {
                            model.put(gFilesystem2Export);
                            entityMap.put(filesystem2exportKey, gFilesystem2Export);
                        }
                    }
                }
            }
        }
        catch (SQLException e)
        {
            if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
        }
        finally
        {
            try
            {
                if (resultSet != null)
                    resultSet.close();
            }
            catch (SQLException e)
            {
                if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
            }
            try
            {
                if (stmt != null)
                    stmt.close();
            }
            catch (SQLException e)
            {
                if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, e);
            }
        }
        if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName, "");
    }

}
