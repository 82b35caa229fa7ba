package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk2DiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Pool;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

public class ViewerSRGL2 extends ViewerSRGL0
{
	protected static String className = ViewerSRGL2.class.getName();
	
    /**
     * Adds the group's subsystem disks to the model, each linked to its pool, creating the pool
     * (or an N/A placeholder pool and its subsystem) when it is not already in entityMap. Results
     * are also recorded in entityMap, which callers share to avoid duplicates.
     */
    public void getSubsystemDisksFromSRG(Connection con, GraphModel model, HashMap entityMap,
			int srgId, Integer snapshot, boolean includePerformance) throws SQLException
	{
		String methodName = "getSubsystemDisksFromSRG";
		if (TraceLogger.enableTrace)
         TraceLogger.entry(className, methodName, "");

		PreparedStatement stmt = null;
        ResultSet resultSet = null;
        GraphPool gPool=null;
        GraphDisk gDisk = null;
        GraphSubsystem gSubsystem=null;
        try	{
            String sqlStmt = SELECT_SUBSYSTEMDISKS_FROM_SRG(snapshot);
            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(1, srgId);
            // The snapshot id is bound after the group id at index 1; the helper is given the SQL
            // text so it can place the value correctly.
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);

			if (TraceLogger.enableTrace)
            {
               TraceLogger.traceMessage(3, className,
                  methodName, "SELECT_SUBSYSTEMDISKS_FROM_SRG(srgId=" +
                  srgId+",snapshot="+snapshot+") = "+sqlStmt);
            }      
            resultSet = stmt.executeQuery();
            while (resultSet.next()){
                Integer diskId = (Integer)resultSet.getObject("PHYSICAL_VOLUME_ID");
                Integer poolId = (Integer)resultSet.getObject("POOL_ID");
                Integer subsystemId =(Integer) resultSet.getObject("SUBSYSTEM_ID");
                String devType = (String)resultSet.getObject("TYPE");
                String diskKey = "disk:"+diskId;
                String poolKey = "storagepool:"+poolId;
                String subsystemKey = "subsystem:"+subsystemId;

                // A disk already in entityMap, from an earlier row or an earlier call, is skipped,
                // so the first row seen for a disk wins and no duplicate links or perf nodes are
                // created.
                if (entityMap.get(diskKey) != null)
				{
					if (TraceLogger.enableTrace)
					{
						TraceLogger.traceMessage(1, className,
							methodName, "Duplicated disk key:"+diskKey);
					}
					continue;
				}

                if (poolId != null)
                {
                    if (entityMap.get(poolKey) == null){
                        // Unboxing poolId into the int parameter is safe here only because this
                        // branch runs after the null check.
                        gPool = getParentPoolForContext(con, model, entityMap,
							devType, poolId, snapshot, includePerformance);
                        // The pool is marked implicit because it enters the graph only as the
                        // parent of a disk in the group; a pool already in entityMap keeps
                        // whatever scope it had.
                        gPool.addScope("implicit_entity");
                    } else {
                        gPool=(GraphPool)entityMap.get(poolKey);
                    }
                } else {
                    // Disks without a pool are attached to a placeholder pool "-1" under their subsystem
                    poolKey= "storagepool:"+"-1";
                    gPool = new GraphPool(poolKey);
                    gPool.setDisplayName(GuiUtil.getString("TOPO_LABEL_COMMON_NA"));
                    gPool.addScope("implicit_entity");
                    entityMap.put(poolKey, gPool);
                    model.put(gPool);
                    // The subsystem is loaded here only for pool-less disks; for pooled disks the
                    // parent pool lookup handles its own ancestry.
                    if (entityMap.get(subsystemKey) == null) {
                        gSubsystem = ViewerSubsystemL1.getSubsystem(con,model,entityMap,
								populator, "subsystem:",
								subsystemId, includePerformance, snapshot);
                        gSubsystem.addScope("implicit_entity");
                    } else {
                        gSubsystem=(GraphSubsystem)entityMap.get(subsystemKey);
                    }
                    String subsystem2poolKey = "subsystem2pool:"+
						subsystemId.intValue()+','+"-1";
                    GraphSubsystem2Pool subsystem2pool = new GraphSubsystem2Pool(subsystem2poolKey);
                    subsystem2pool.setSubsystemID((GraphSubsystem.ID) gSubsystem.getEntityID());
                    subsystem2pool.setPoolID((GraphPool.ID) gPool.getEntityID());
                    entityMap.put(subsystem2poolKey, subsystem2pool);
                    model.put(subsystem2pool);
                }
                gDisk = new GraphDisk(diskKey);
				// Tiering info is queried once per new disk, so a large group costs one extra
				// query per row.
				HashMap<String, String> tiers = ViewerSanL1.getTieringInfo(con, diskId, subsystemId,
						snapshot);
				// The false flag marks these as physical disks; getMDisks passes true for
				// virtualizer MDisks.
				populator.populateStorageDisk(resultSet, gDisk, false, tiers);
                entityMap.put(diskKey, gDisk);
                model.put(gDisk);
                
               	// Starts as the placeholder link key so a disk with no pool still gets a link;
               	// replaced below when the row has a pool, e.g. pool 12 and disk 7 give
               	// "disk2pool:12,7".
               	String pool2diskKey = "disk2pool:"+"-1"+','+diskId;
                if (poolId != null)
               	{
					pool2diskKey = "disk2pool:"+
               		poolId.intValue()+','+diskId;
				}
               
                GraphPool2Disk pool2disk = new GraphPool2Disk(pool2diskKey);
                pool2disk.setPoolID((GraphPool.ID) gPool.getEntityID());
                pool2disk.setDiskID((GraphDisk.ID) gDisk.getEntityID());
                entityMap.put(pool2diskKey, pool2disk);
                model.put(pool2disk);

				if (includePerformance)
				{
					// Performance here is only a placeholder node with unknown health, linked to
					// the disk, so the graph shape stays the same whether or not metrics exist.
					GraphDiskPerf diskPerf = new GraphDiskPerf(
						"diskperf:"+diskId);
					diskPerf.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
					GraphDisk2DiskPerf disk2perf = new GraphDisk2DiskPerf
						("disk2diskperf:"+diskId);
					disk2perf.setDiskID((GraphDisk.ID) gDisk.getEntityID());
					disk2perf.setDiskPerfID((GraphDiskPerf.ID)diskPerf.getEntityID());
					model.put(diskPerf);
					model.put(disk2perf);
					entityMap.put("diskperf:"+diskId, diskPerf);
					entityMap.put("disk2diskperf:"+diskId, disk2perf);
				}
            }
        }
		finally
		{
			// The result set is closed before the statement, and each close has its own try so a
			// failure on one still lets the other close; close errors are only traced, never
			// rethrown.
			try
			{
				if (resultSet != null) resultSet.close();
			}
			catch (SQLException e2)
			{
				if (TraceLogger.enableTrace)
            	{
					TraceLogger.exception(className, methodName, e2);
				}
			}
			
			try
			{
				if (stmt != null) stmt.close();
			}
			catch (SQLException e2)
			{
				if (TraceLogger.enableTrace)
            	{
					TraceLogger.exception(className, methodName, e2);
				}
			}
		}

		if (TraceLogger.enableTrace)
         TraceLogger.exit(className, methodName, "");
	}
	
    /**
     * Loads the group's MDisks in two passes: first non-SVC virtualizer MDisks, then SVC MDisks.
     * Both passes share entityMap, so an MDisk returned by both is added only once.
     */
    public void getVirtualizerMDisksFromSRG(Connection con, GraphModel model, HashMap entityMap,
			int srgId, Integer snapshot, boolean includePerformance) throws SQLException
	{
		String methodName = "getVirtualizerMDisksFromSRG";

		String sqlStmt = SELECT_NONSVC_MDISKS_FROM_SRG(snapshot);
		getMDisks(con, model, entityMap, sqlStmt, srgId, snapshot, includePerformance);

		// Live SVC metrics are joined into the query only for the current-data snapshot id; for
		// any other snapshot the plain SVC query is used.
		if (includePerformance && snapshot != null &&
			snapshot.equals(ViewerConstants.INVALID_SNAPSHOT_ID))
		{
			sqlStmt = ViewerSubsystemL2.getQuery(ViewerSubsystemL2.getMetrics(con, 4, 11),
				"SELECT   distinct      CASE WHEN T_RES_STORAGE_EXTENT.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_EXTENT.DISPLAY_NAME) != '' THEN T_RES_STORAGE_EXTENT.DISPLAY_NAME          ELSE'<'|| 'xxx' || '>' || CASE WHEN T_RES_STORAGE_EXTENT.SERIAL_NUMBER IS NOT NULL THEN '-<' || T_RES_STORAGE_EXTENT.SERIAL_NUMBER || '>' ELSE '' END || '-<' || 'xxx' || '>' \t END DISPLAY_NAME,    T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID STORAGE_EXTENT_ID,    CAST((T_RES_STORAGE_EXTENT.TOTAL_CAPACITY *512) AS BIGINT) CAPACITY,    T_RES_STORAGE_EXTENT.OPERATIONAL_STATUS OPERATIONAL_STATUS,    CAST(NULL as INTEGER) DETECTABLE,    CAST(NULL as INTEGER) CONSOLIDATED_STATUS,    T_RES_STORAGE_EXTENT.SERIAL_NUMBER SERIAL_NUMBER,    CAST(NULL as CHAR) MODEL,    CAST(NULL as CHAR)VENDOR,    T_RES_STORAGE_EXTENT.IS_VIRTUAL ,    T_RES_PHYSICAL_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE,    T_RES_PHYSICAL_VOLUME.IS_ENCRYPTED IS_ENCRYPTED, \tT_RES_PHYSICAL_VOLUME.IS_SOLID_STATE ,     CASE  WHEN tmp2.status is null THEN 0 ELSE tmp2.status END perf_status,  subsystem.subsystem_id subsystem_id, pool.pool_id pool_id, subsystem.type type ",
				"FROM    \tT_RES_STORAGE_EXTENT left outer join (SELECT  \tS.TIME_ID, \tS.ELEMENT_ID, \tS.NUM_NODES, \tS.INTERVAL_LEN, \tS.READ_IO, \tS.WRITE_IO, \tS.READ_KB, \tS.WRITE_KB, \tS.READ_Q_TIME, \tS.WRITE_Q_TIME, \tS.READ_E_TIME, \tS.WRITE_E_TIME FROM \tT_RES_STORAGE_EXTENT, \t(SELECT           MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID,         EXTENT.STORAGE_EXTENT_ID STORAGE_EXTENT_ID     FROM           T_PRF_TIMEINDEX TS, T_PRF_SVC_MDISK S,         T_RES_STORAGE_EXTENT EXTENT     WHERE       TS.COMP_TYPE = 11 and       TS.SUMM_TYPE = 1 and           TS.TIME_ID = S.TIME_ID and           S.ELEMENT_ID = EXTENT.STORAGE_EXTENT_ID       GROUP BY EXTENT.STORAGE_EXTENT_ID)  TS2EXTENT,     T_PRF_TIMEINDEX TS,     T_PRF_SVC_MDISK S WHERE     TS2EXTENT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and \tTS.COMP_TYPE = 11  and \tTS.SUMM_TYPE = 1 and  \tTS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2EXTENT.STORAGE_EXTENT_ID) S on \tT_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID = S.ELEMENT_ID left outer join    (   SELECT           EXC.COMP_ID,           MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0                     WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2                     ELSE 1 END) STATUS        FROM           T_PRF_EXCEPTION EXC,           T_PRF_TIMEINDEX TIMEINDEX        WHERE           EXC.TIME_ID=TIMEINDEX.TIME_ID and           TIMEINDEX.COMP_TYPE = 11 and           TIMEINDEX.SUMM_TYPE = 1        GROUP BY           EXC.COMP_ID     ) TMP2 on TMP2.COMP_ID=T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID left outer join \tT_RES_PHYSICALVOLUME2EXTENT pv2e ON pv2e.STORAGE_EXTENT_ID=T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID left outer join \tT_RES_PHYSICAL_VOLUME T_RES_PHYSICAL_VOLUME ON T_RES_PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID = pv2e.PHYSICAL_VOLUME_ID ,  t_group2res group2res,    t_res_storage_pool pool,    t_res_storage_subsystem subsystem WHERE group2res.group_id = ? AND group2res.res_indicator = 1 AND group2res.res_type = 197 AND group2res.resource_id = t_res_storage_extent.storage_extent_id AND t_res_storage_extent.pool_id = pool.pool_id AND subsystem.subsystem_id = pool.subsystem_id AND subsystem.type = 'SVC' ",
				false, null);
		}
		else
			sqlStmt = SELECT_SVC_MDISKS_FROM_SRG(snapshot);

		getMDisks(con, model, entityMap, sqlStmt, srgId, snapshot, includePerformance);

		if (TraceLogger.enableTrace)
         TraceLogger.exit(className, methodName, "");
	}

    /**
     * Adds each MDisk row as a disk linked to its pool, using the caller's SQL. The statement must
     * take the group id as its first parameter.
     */
    public void getMDisks(Connection con, GraphModel model, HashMap entityMap,
			String sqlStmt, int srgId, Integer snapshot, boolean includePerformance) throws SQLException
	{
		String methodName = "getMDisks";
		if (TraceLogger.enableTrace)
         TraceLogger.entry(className, methodName, "");

		PreparedStatement stmt = null;
        ResultSet resultSet = null;
        GraphPool gPool=null;
        GraphDisk gDisk = null;
        try	{
            stmt = con.prepareStatement(sqlStmt);
            stmt.setInt(1, srgId);
            ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);

			if (TraceLogger.enableTrace)
            {
               TraceLogger.traceMessage(3, className,
                  methodName, "SELECT_VIRTUALIZER_MDISKS_FROM_SRG(srgId=" +
                  srgId+",snapshot="+snapshot+") = "+sqlStmt);
            }      
            resultSet = stmt.executeQuery();
            while (resultSet.next()){
                Integer diskId = (Integer)resultSet.getObject("STORAGE_EXTENT_ID");
                Integer poolId = (Integer)resultSet.getObject("POOL_ID");
                Integer subsystemId =(Integer) resultSet.getObject("SUBSYSTEM_ID");
                String devType = (String)resultSet.getObject("TYPE");
                String diskKey = "disk:"+diskId;
                String poolKey = "storagepool:"+poolId;
                String subsystemKey = "subsystem:"+subsystemId;

                if (entityMap.get(diskKey) != null)
				{
					if (TraceLogger.enableTrace)
					{
						TraceLogger.traceMessage(1, className,
							methodName, "Duplicated disk key:"+diskKey);
					}
					continue;
				}

                // poolId is used without a null check, so every MDisk row is expected to carry a
                // pool; a null here fails on unboxing.
                if (entityMap.get(poolKey) == null){
                    gPool = getParentPoolForContext(con, model, entityMap,
						devType, poolId, snapshot, includePerformance);
                    gPool.addScope("implicit_entity");
                } else {
                    gPool=(GraphPool)entityMap.get(poolKey);
                }
                gDisk = new GraphDisk(diskKey);
				HashMap<String, String> tiers = ViewerSanL1.getTieringInfo(con, diskId,
					subsystemId, snapshot);
				populator.populateStorageDisk(resultSet, gDisk, true, tiers);

                entityMap.put(diskKey, gDisk);
                model.put(gDisk);
                
               	String pool2diskKey = "disk2pool:"+
					poolId.intValue()+','+diskId;
               
                GraphPool2Disk pool2disk = new GraphPool2Disk(pool2diskKey);
                pool2disk.setPoolID((GraphPool.ID) gPool.getEntityID());
                pool2disk.setDiskID((GraphDisk.ID) gDisk.getEntityID());
                entityMap.put(pool2diskKey, pool2disk);
                model.put(pool2disk);

				if (includePerformance)
				{
					// SVC performance is attached to the subsystem object already in entityMap;
					// this code does not load that subsystem itself.
					if ("SVC".equals(devType))
					{
						GraphSubsystem gSubsystem = (GraphSubsystem)entityMap.get(subsystemKey);
						ViewerSubsystemL2.getSVCDiskPerformance(model, entityMap, gSubsystem,
							resultSet, diskId, gDisk);
					}
				}
            }
        }
		finally
		{
			try
			{
				if (resultSet != null) resultSet.close();
			}
			catch (SQLException e2)
			{
				if (TraceLogger.enableTrace)
            	{
					TraceLogger.exception(className, methodName, e2);
				}
			}
			
			try
			{
				if (stmt != null) stmt.close();
			}
			catch (SQLException e2)
			{
				if (TraceLogger.enableTrace)
            	{
					TraceLogger.exception(className, methodName, e2);
				}
			}
		}

		if (TraceLogger.enableTrace)
         TraceLogger.exit(className, methodName, "");
	}
	
	/**
	 * Loads the pool into entityMap and model through getPools, then reads it back by its
	 * "storagepool:" key. It returns null if the query found no pool, which callers above would
	 * then dereference.
	 */
	public GraphPool getParentPoolForContext(Connection con, GraphModel model,
		HashMap entityMap, String devType, int poolId, Integer snapshot, boolean includePerformance) throws SQLException
	{
		String methodName = "getParentPoolForContext";
         if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, "");

		String sqlStmt = null;
		// Only SVC pools with performance requested get the metrics-enriched query; every other
		// case uses the plain two-part query.
		if ("SVC".equals(devType) && includePerformance)
		{
			sqlStmt = ViewerSubsystemL2.getQuery(ViewerSubsystemL2.getMetrics(con, 4, 7),
				SELECT_PARENT_POOL_FOR_CONTEXT_PRE(snapshot, includePerformance),
				SELECT_PARENT_POOL_FOR_CONTEXT_POST(snapshot, includePerformance), false ,null);
				ViewerSubsystemL2.getPools(con, model, entityMap, sqlStmt, poolId,
					false, includePerformance, snapshot, false, false);
		}
		else
		{
			sqlStmt = SELECT_PARENT_POOL_FOR_CONTEXT_PRE(snapshot, includePerformance)
				+SELECT_PARENT_POOL_FOR_CONTEXT_POST(snapshot, includePerformance);
			ViewerSubsystemL2.getPools(con, model, entityMap, sqlStmt, poolId,
				false, includePerformance, snapshot, false, false);
		}

		GraphPool gPool = (GraphPool)entityMap.get("storagepool:"
			+poolId);
		if (TraceLogger.enableTrace)
         TraceLogger.exit(className, methodName, "");
		return gPool;
	}

}
