package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk2DiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk2MDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphMDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

public class ViewerSubsystemL2 extends ViewerSubsystemL1 {
  protected static String className = ViewerSubsystemL2.class.getName();
  private static boolean debug = false;

	public void getMDiskFromVirtualizer(Connection con,
			GraphModel model, HashMap entityMap, int subsystemId,
			boolean includePerformance, GraphSubsystem gSubsystem, Integer snapshot ) throws SQLException {
		final String methodName = "getMDiskFromVirtualizer";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, "getMDiskFromVirtualizer", "");
		long init = System.currentTimeMillis();
		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		if (debug) {
			System.out.println("disk from virtualizer...");
		}

		GraphDisk gDisk = null;
		try {
			String query = "";
			// Performance columns are joined in only when the caller asked for them and the
			// snapshot equals INVALID_SNAPSHOT_ID. Every other case, including a null snapshot,
			// falls back to SELECT_ALLDISKS_FROM_VIRTUALIZER.
			if (includePerformance && snapshot != null && snapshot.equals(ViewerConstants.INVALID_SNAPSHOT_ID)) {
				if ("SVC".equals(gSubsystem.getType()) || "Storwize V7000".equals(gSubsystem.getType()) || "Storwize V7000U".equals(gSubsystem.getType())) {
				//query for svc device
				int dev = 4;

				// Metrics are looked up with device 4 and component 11. Component type 11 matches
				// TS.COMP_TYPE = 11 in the query's time index and exception subqueries.
				query = getQuery(getMetrics(con, dev, 11),
				"SELECT   distinct " +
				"     CASE WHEN T_RES_STORAGE_EXTENT.DISPLAY_NAME IS NOT NULL  and RTRIM(T_RES_STORAGE_EXTENT.DISPLAY_NAME) != \'\' THEN T_RES_STORAGE_EXTENT.DISPLAY_NAME " +
				"         ELSE'<'|| 'xxx' || '>' || CASE WHEN T_RES_STORAGE_EXTENT.SERIAL_NUMBER IS NOT NULL THEN '-<' || T_RES_STORAGE_EXTENT.SERIAL_NUMBER || '>' ELSE '' END || '-<' || 'xxx' || '>' " +
				"\t END DISPLAY_NAME," +
				"    T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID STORAGE_EXTENT_ID," +
				"    CAST((T_RES_STORAGE_EXTENT.TOTAL_CAPACITY *512) AS BIGINT) CAPACITY," +
				"    T_RES_STORAGE_EXTENT.OPERATIONAL_STATUS OPERATIONAL_STATUS," +
				"    CAST(NULL as INTEGER) DETECTABLE," +
				"    CAST(NULL as INTEGER) CONSOLIDATED_STATUS," +
				"    T_RES_STORAGE_EXTENT.SERIAL_NUMBER SERIAL_NUMBER," +
				"    CAST(NULL as CHAR) MODEL," +
				"    CAST(NULL as CHAR)VENDOR," +
				"    T_RES_STORAGE_EXTENT.IS_VIRTUAL  ," +
				"    T_RES_PHYSICAL_VOLUME.IS_ENCRYPTABLE IS_ENCRYPTABLE," +
				"    T_RES_PHYSICAL_VOLUME.IS_ENCRYPTED IS_ENCRYPTED," +
				" \tT_RES_PHYSICAL_VOLUME.IS_SOLID_STATE " +
				"    ,CASE  WHEN TMP2.STATUS IS NULL THEN 0 ELSE TMP2.STATUS END PERF_STATUS " +
				"  ",

				"FROM    \tT_RES_STORAGE_EXTENT left outer join " +
				"(SELECT  \tS.TIME_ID, \tS.ELEMENT_ID, \tS.NUM_NODES, \tS.INTERVAL_LEN, \tS.READ_IO, \tS.WRITE_IO, \tS.READ_KB, \tS.WRITE_KB, \tS.READ_Q_TIME, \tS.WRITE_Q_TIME, \tS.READ_E_TIME, \tS.WRITE_E_TIME FROM " +
				"\tT_RES_STORAGE_EXTENT, " +
				"\t(SELECT " +
				"          MAX(TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) ID," +
				"         EXTENT.STORAGE_EXTENT_ID STORAGE_EXTENT_ID " +
				"    FROM " +
				"          T_PRF_TIMEINDEX TS, T_PRF_SVC_MDISK S," +
				"         T_RES_STORAGE_EXTENT EXTENT " +
				"    WHERE " +
				"      TS.COMP_TYPE = 11 and " +
				"      TS.SUMM_TYPE = 1 and " +
				"          TS.TIME_ID = S.TIME_ID and " +
				"          S.ELEMENT_ID = EXTENT.STORAGE_EXTENT_ID " +
				"      GROUP BY EXTENT.STORAGE_EXTENT_ID) " +
				" TS2EXTENT, " +
				"    T_PRF_TIMEINDEX TS, " +
				"    T_PRF_SVC_MDISK S " +
				"WHERE " +
				"    TS2EXTENT.ID = (TS.START_DATE_DEV + TS.START_TIME_DEV*0.000001) and " +
				"\tTS.COMP_TYPE = 11  and " +
				"\tTS.SUMM_TYPE = 1 and " +
				" \tTS.TIME_ID = S.TIME_ID and S.ELEMENT_ID = TS2EXTENT.STORAGE_EXTENT_ID) S on " +
				"\tT_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID = S.ELEMENT_ID left outer join " +
				"   (" +
				"   SELECT " +
				"          EXC.COMP_ID, " +
				"          MAX( CASE WHEN EXC.BOUND_TYPE IS NULL THEN 0 " +
				"                    WHEN EXC.BOUND_TYPE=1 or EXC.BOUND_TYPE = 4 THEN 2 " +
				"                    ELSE 1 END) STATUS " +
				"       FROM " +
				"          T_PRF_EXCEPTION EXC, " +
				"          T_PRF_TIMEINDEX TIMEINDEX " +
				"       WHERE " +
				"          EXC.TIME_ID=TIMEINDEX.TIME_ID and " +
				"          TIMEINDEX.COMP_TYPE = 11 and " +
				"          TIMEINDEX.SUMM_TYPE = 1 " +
				"       GROUP BY " +
				"          EXC.COMP_ID " +
				"    ) TMP2 on TMP2.COMP_ID=T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID " +
				"left outer join \tT_RES_PHYSICALVOLUME2EXTENT pv2e ON pv2e.STORAGE_EXTENT_ID=T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID " +
				"left outer join \tT_RES_PHYSICAL_VOLUME T_RES_PHYSICAL_VOLUME ON T_RES_PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID = pv2e.PHYSICAL_VOLUME_ID " +
				"\tWHERE   " +
				"\tT_RES_STORAGE_EXTENT.SUBSYSTEM_ID = ?"
				, false, null);
				}
				else {
					query = SELECT_ALLDISKS_FROM_VIRTUALIZER(snapshot);
				}
			} else
				query = SELECT_ALLDISKS_FROM_VIRTUALIZER(snapshot);

			stmt = con.prepareStatement(query);

			// Parameter binding must match the query built above. A real snapshot binds three
			// placeholders: snapshot, subsystem, snapshot. Otherwise only the subsystem id is
			// bound, which is the single "?" in the performance query.
			if (snapshot != null && !snapshot.equals(ViewerConstants.INVALID_SNAPSHOT_ID)) {
				stmt.setInt(1, snapshot.intValue());
				stmt.setInt(2, subsystemId);
				stmt.setInt(3, snapshot.intValue());
			} else {
				stmt.setInt(1, subsystemId);
			}
			resultSet = stmt.executeQuery();

			while (resultSet.next()) {
				// A row with no STORAGE_EXTENT_ID cannot form a "disk:" key, so it is skipped
				// rather than put into the model.
				Integer diskId = (Integer) resultSet.getObject("STORAGE_EXTENT_ID");
				if (diskId == null) {
					if (TraceLogger.enableTrace)
						TraceLogger.traceMessage( 1,
								className, methodName, "Physical_volume_Id field is NULL" );
					continue;
				}

				String key = "disk:" + diskId;
				//build the GraphDisk bean
				if (entityMap.get(key) == null) {
					gDisk = new GraphDisk(key);

					// Retrieve the tiering information of this storage extent.
					HashMap<String,String> tiers = getTieringInfo(con,
							diskId, subsystemId, snapshot);
					// populateStorageDisk reads from the current row, so it must run before
					// resultSet.next() is called again.
					populator.populateStorageDisk(resultSet, gDisk, true,tiers);

					model.put(gDisk);
					entityMap.put(key, gDisk);
					// The subsystem type check is repeated here because the performance query is
					// used only for these three types. getSVCDiskPerformance reads metric columns
					// that exist only in that query.
					if (includePerformance && 
							("SVC".equals(gSubsystem.getType())||
									"Storwize V7000".equals(gSubsystem.getType())||"Storwize V7000U".equals(gSubsystem.getType()))) {
						getSVCDiskPerformance(model, entityMap, gSubsystem, resultSet, diskId, gDisk);
					}

				} else {
					if (TraceLogger.enableTrace)
						TraceLogger.traceMessage( 1,
								className, methodName, "Duplicated physical volume entry:"+key );
				}
			}
		} finally {
			try {
				if (resultSet != null)
					resultSet.close();
			} catch (SQLException s) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(className, methodName, s);
			}
			try {
				if (stmt != null)
					stmt.close();
			} catch (SQLException s) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(className, methodName, s);
			}
		}
		if (debug) {
			System.out.println("disk from virtualizer totalTime: " + (System.currentTimeMillis() - init)/1000.0);
		}

		if (debug) {
			System.out.println("disk2pool from virtualizer...");
		}
		// This second pass links disks to pools through entityMap. It relies on the disks added
		// above and on pools already present under "storagepool:" keys. A link is made only when
		// both entities are found.
		try {
			String sqlStmt = SELECT_MDISK2POOL_FROM_VIRTUALIZER(snapshot);
			// stmt and resultSet are reused from the first pass. They were closed in the finally
			// block above and are reassigned here before use.
			stmt = con.prepareStatement(sqlStmt);
			// The subsystem id goes in parameter 1. setSnapshotId is then given index 1 and the
			// SQL text, from which it works out where to bind the snapshot.
			stmt.setInt(1, subsystemId);
			
			ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
			
			resultSet = stmt.executeQuery();

			while (resultSet.next()) {

				Integer svId = (Integer) resultSet.getObject("STORAGE_EXTENT_ID");
				Integer pool_Id = (Integer) resultSet.getObject("POOL_ID");

				if (svId == null) {
					if (TraceLogger.enableTrace)
						TraceLogger.traceMessage( 1,
								className, methodName, "Physical volume id is NULL" );
					continue;
				}
				if (pool_Id == null){
					if (TraceLogger.enableTrace)
						TraceLogger.traceMessage( 1,
								className, methodName, "Pool id is NULL" );
					continue;
				}
				String diskKey = "disk:" + svId;
				String poolKey = "storagepool:" + pool_Id; 

				GraphPool gPool = (GraphPool) entityMap.get(poolKey);
				gDisk = (GraphDisk) entityMap.get(diskKey);

				if (gDisk != null && gPool != null) {
					// The link key holds the pool id first, then the disk id. For example, pool 7
					// and disk 42 give "disk2pool:7,42". A repeated pair is traced and skipped.
					String disk2poolKey = "disk2pool:" + pool_Id + ',' + svId;
					if (entityMap.get(disk2poolKey) == null) {
						GraphPool2Disk gPool2Disk = new GraphPool2Disk(disk2poolKey);
						gPool2Disk.setDiskID((GraphDisk.ID) gDisk.getEntityID());
						gPool2Disk.setPoolID((GraphPool.ID) gPool.getEntityID());
						model.put(gPool2Disk);
						entityMap.put(disk2poolKey, gPool2Disk);
					} else {
						if (TraceLogger.enableTrace)
							TraceLogger.traceMessage( 1,
									className, methodName, "Duplicated Pool2Disk volume entry:"+disk2poolKey );
						continue;
					}

				} else if (gDisk == null){
					if (TraceLogger.enableTrace)
						TraceLogger.traceMessage( 1,
								className, methodName, "Missing Physical Volume entity:"+diskKey );
				}  else {
					if (TraceLogger.enableTrace)
						TraceLogger.traceMessage( 1,
								className, methodName, "Missing Storage Pool entity:"+poolKey );
				}

			}

		} finally {
			try {
				if (resultSet != null)
					resultSet.close();
			} catch (SQLException s) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(className, methodName, s);
			}
			try {
				if (stmt != null)
					stmt.close();
			} catch (SQLException s) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(className, methodName, s);
			}
		}

		if (debug) {
			System.out.println("disk2pool from virtualizer totalTime: "+ (System.currentTimeMillis() - init) / 1000.0);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, "getMDiskFromVirtualizer", "");
	}

	/**
	 * This builds the performance entity and its link for one disk from the current result row.
	 * For SVC and Storwize V7000/V7000U types, it reads per-metric columns into a GraphMDiskPerf.
	 * Any other type gets a plain GraphDiskPerf that carries only a health status.
	 */
	public static void getSVCDiskPerformance(GraphModel model, HashMap entityMap, GraphSubsystem gArray,
			ResultSet resultSet, Integer diskId, GraphDisk gDisk) throws SQLException{
		
		String stype = gArray.getType();
		// Only the non-SVC branch omits gDisk.setPerfStatus, so those disks keep whatever status
		// the populator gave them.
		if (!"SVC".equals(stype)&& !"Storwize V7000".equals(stype)&&!"Storwize V7000U".equals(stype)) {
			GraphDiskPerf diskPerf = new GraphDiskPerf("diskperf:" + diskId);
			// PERF_STATUS follows the query's CASE. 0 means no exception, 1 is a lesser bound, and
			// 2 is BOUND_TYPE 1 or 4. The query's CASE turns a missing exception row into 0, so
			// null leads to UNKNOWN only when the column itself is null. Any other value leaves
			// the health status unset.
			Integer perfStatus = (Integer) resultSet.getObject("PERF_STATUS");
			if (perfStatus == null) {
				diskPerf.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
			} else if (perfStatus.intValue() == 0) {
				diskPerf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
			} else if (perfStatus.intValue() == 1) {
				diskPerf.setHealthStatus(GraphModelConstant.STATUS_WARNING);
			} else if (perfStatus.intValue() == 2) {
				diskPerf.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
			}
			GraphDisk2DiskPerf disk2perf = new GraphDisk2DiskPerf("disk2diskperf:" + diskId);
			disk2perf.setDiskID((GraphDisk.ID) gDisk.getEntityID());
			disk2perf.setDiskPerfID((GraphDiskPerf.ID) diskPerf.getEntityID());
			model.put(diskPerf);
			model.put(disk2perf);
			entityMap.put("diskperf:" + diskId, diskPerf);
			entityMap.put("disk2diskperf:" + diskId, disk2perf);
		}
		else {
			GraphMDiskPerf perf = new GraphMDiskPerf("diskperf:" + diskId);

			Double ioRateRx=null, ioRateTx=null, dataRx=null, dataTx=null, respTimeRx=null, respTimeTx=null,qTimeRx=null,qTimeTx=null;
			// Each metric column is read on its own. If a column is absent from the row, the
			// SQLException from getObject becomes a null metric instead of aborting the whole
			// disk.
			try{
				ioRateRx = (Double)resultSet.getObject("MET_BACK_READ_IO_RATE_NAME");
			}catch(SQLException e){
				ioRateRx = null;
			}
			perf.setIORateRx(ioRateRx);
			try{
				ioRateTx = (Double)resultSet.getObject("MET_BACK_WRITE_IO_RATE_NAME");
			}catch(SQLException e){
				ioRateTx = null;
			}
			perf.setIORateTx(ioRateTx);
			try{
				dataRx = (Double)resultSet.getObject("MET_BACK_READ_DATA_RATE_NAME");
			}catch(SQLException e){
				dataRx = null;
			}
			perf.setDataRateRx(dataRx);
			try{
				dataTx = (Double)resultSet.getObject("MET_BACK_WRITE_DATA_RATE_NAME");
			}catch(SQLException e){
				dataTx = null;
			}
			perf.setDataRateTx(dataTx);
			try{
				respTimeRx = (Double)resultSet.getObject("MET_BACK_READ_RESP_TIME_NAME");
			}catch(SQLException e){
				respTimeRx = null;
			}
			perf.setResponseTimeRx(respTimeRx);
			try{
				respTimeTx = (Double)resultSet.getObject("MET_BACK_WRITE_RESP_TIME_NAME");
			}catch(SQLException e){
				respTimeTx = null;
			}
			perf.setResponseTimeTx(respTimeTx);
			
			try{
				qTimeRx = (Double)resultSet.getObject("MET_READ_Q_TIME_NAME");
			}catch(SQLException e){
				qTimeRx = null;
			}
			perf.setQueueTimeRx(qTimeRx);
			
			try{
				qTimeTx = (Double)resultSet.getObject("MET_WRITE_Q_TIME_NAME");
			}catch(SQLException e){
				qTimeTx = null;
			}
			perf.setQueueTimeTx(qTimeTx);
			
			// respTimeRx and respTimeTx are reused here to carry the transfer size values. Their
			// response time values were already passed to the setters above.
			try{
				respTimeRx = (Double)resultSet.getObject("MET_BACK_READ_KB_TIME_NAME");
			}catch(SQLException e){
				respTimeRx = null;
			}
			perf.setTransferSizeRx(respTimeRx);
			
			try{
				respTimeTx = (Double)resultSet.getObject("MET_BACK_WRITE_KB_TIME_NAME");
			}catch(SQLException e){
				respTimeTx = null;
			}
			perf.setTransferSizeTx(respTimeTx);
			
			Integer perfStatus = (Integer) resultSet.getObject("PERF_STATUS");
			if (perfStatus == null) {
				perf.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
			} else if (perfStatus.intValue() == 0) {
				perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
			} else if (perfStatus.intValue() == 1) {
				perf.setHealthStatus(GraphModelConstant.STATUS_WARNING);
			} else if (perfStatus.intValue() == 2) {
				perf.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
			}
			// The disk's status mirrors the health set just above. It must follow the PERF_STATUS
			// mapping.
			gDisk.setPerfStatus(perf.getHealthStatus());
			GraphDisk2MDiskPerf disk2perf = new GraphDisk2MDiskPerf("disk2diskperf:" + diskId);
			disk2perf.setDiskID((GraphDisk.ID) gDisk.getEntityID());
			disk2perf.setMDiskPerfID((GraphMDiskPerf.ID)perf.getEntityID());
			model.put(perf);
			model.put(disk2perf);
			entityMap.put("diskperf:" + diskId, perf);
			entityMap.put("disk2diskperf:" + diskId, disk2perf);	
		}
	}

	/**
	 * This adds one GraphComputer per host that the snapshot-aware array query returns for the
	 * subsystem. Hosts already in entityMap are left untouched.
	 */
	public void getHostWithDisksFromSubsystem(Connection srmConnection,
			GraphModel model,HashMap entityMap,
			int subsystemId, Integer snapshot) throws SQLException {
		final String methodName = "getHostWithDisksFromSubsystem";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, "getHostWithDisksFromSubsystem", "");
		long init = System.currentTimeMillis();
		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		if (debug) {
			System.out.println("Hosts...");
		}

		try {
			String sqlStmt = SELECT_HOSTS_WITH_DISKS_FROM_ARRAY(snapshot);

			stmt = srmConnection.prepareStatement(sqlStmt);
			stmt.setInt(1, subsystemId);
			
			// The subsystem id is bound first. setSnapshotId then handles the snapshot
			// placeholder, if the SQL text has one.
			ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);
			
			resultSet = stmt.executeQuery();
			while (resultSet.next()) {
				Integer hostId = (Integer) resultSet.getObject("HOST_ID");

				// A host without an id cannot be keyed as "server:", so the row is dropped.
				if (hostId == null) {
					if (TraceLogger.enableTrace)
						TraceLogger.traceMessage( 1,
								className, methodName, "NULL column field HOST_ID from host" );

					continue;
				}

				String hostKey = "server:" + hostId;
				//build GraphComputer bean
				if (entityMap.get(hostKey) == null) {
					GraphComputer gHost = new GraphComputer(hostKey);
					populator.populateHost(resultSet, gHost);
					entityMap.put(hostKey, gHost);
					model.put(gHost);
				} else {
					if (TraceLogger.enableTrace)
						TraceLogger.traceMessage( 1,
								className, methodName, "Duplicated host entry:"+hostKey );
					continue;
				}

			}

		} finally {
			try {
				if (resultSet != null)
					resultSet.close();
			} catch (SQLException e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(className, methodName, e);
			}
			try {
				if (stmt != null)
					stmt.close();
			} catch (SQLException e) {
				if (TraceLogger.enableTrace)
					TraceLogger.exception(className, methodName, e);
			}
		}

		if (debug) {
			System.out.println("host totalTime: " + (System.currentTimeMillis() - init) / 1000.0);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, "getHostWithDisksFromSubsystem", "");
	}
}
