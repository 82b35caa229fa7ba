package com.ibm.tpc.server.guireq.topology.views;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk2DiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphMDiskGroupPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2MDiskGroupPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2PoolPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphPoolPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Pool;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Level-2 topology builder for subsystems: adds storage pools, their physical disks, the
 * pool-to-disk links and optional performance entities to a graph model, on top of
 * ViewerSubsystemL1.
 */
public class ViewerSubsystemL2 extends ViewerSubsystemL1 {

	/** classname the name of the class. */
	protected static String className = ViewerSubsystemL2.class.getName();

	/** flag to indicate that debug level instrumentation is on or off. */
	private static boolean debug = false;


	/**
	 * Constructs the graph model for the StoragePool entity from
	 * the database.
	 *
	 * @param con the query connection
	 * @param model the graph model to be populated
	 * @param entityMap a cache of entities, keyed by the entityType:entityId
	 * @param query the SQL statement to be used for retrieving the entity information
	 * @param entityId the entity identifier
	 * @param isSubsystemEntity indicates if the subsystem is considered in scope for the request
	 * @param includePerformance indicates if performance data is to be retrieved
	 * @param snapshot the snapshot identifier
	 * @param checkLocalBackend indicates if the generic backend type should be checked
	 * @param isVirtual indicates that this is a virtualizer subsystem
	 *
	 * @throws SQLException if an error occurs while accessing data from the database
	 */
	public static void getPools(final Connection con, final GraphModel model, final HashMap entityMap, String query,
			final int entityId, final boolean isSubsystemEntity, final boolean includePerformance, final Integer snapshot, final boolean checkLocalBackend,  final boolean isVirtual) throws SQLException
	{
		String methodName = "getPools";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, "getPools", "");
		}
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		GraphPool gPool = null;
		try {
			stmt = con.prepareStatement(query);

			// add entity id as query parameter
			if (!checkLocalBackend || snapshot == null || snapshot.equals(ViewerConstants.INVALID_SNAPSHOT_ID)) {
				stmt.setInt(1, entityId);

				// add snapshot identifier parameter
				ViewerCRCommon.setSnapshotId(stmt, query, 1, snapshot);
			} else {
				// in this case we have three parameters...
				stmt.setInt(1, snapshot.intValue());
				stmt.setInt(2, entityId);
				stmt.setInt(3, snapshot.intValue()); // this is generated for snapshot filter
			}
			resultSet = stmt.executeQuery();
			while (resultSet.next()) {
				Integer poolId = (Integer) resultSet.getObject("POOL_ID");
				if (debug)
					System.out.println("POOL ID:" + poolId);
				if (poolId == null) {
					if (TraceLogger.enableTrace) {
						TraceLogger.traceMessage(1, className, "getPools", "POOL_ID is NULL");
					}
					continue;
				}
				// Keys follow the "type:id" scheme shared through entityMap, so other loaders that
				// add the same pool find it and skip it. For example, pool 42 becomes
				// "storagepool:42".
				String key = "storagepool:" + poolId.intValue();
				// Only the first row for a pool is used. Later rows for the same pool, or a pool
				// already added by another loader, skip the subsystem link and perf entities as
				// well, because of the continue below.
				if (entityMap.get(key)==null){
					gPool = new GraphPool(key);
					// Tiering info is fetched per pool before population, which costs one extra
					// query per new pool row.
					HashMap<String, String> tiers = getTieringInfo(con, poolId, entityId, snapshot);
					// populate the pool
					populator.populateStoragePool(resultSet, gPool, tiers, checkLocalBackend, isVirtual);
					model.put(gPool);
					entityMap.put(key, gPool);
				} else {
					if (TraceLogger.enableTrace) {
						TraceLogger.traceMessage(1, className, "getPools", "Duplicated pool entry:subsystem:" + poolId);
					}
					continue;
				}

				//create subsystem if not in scope
				if (!isSubsystemEntity){
					// A null SUBSYSTEM_ID is not guarded against here, and the intValue call when
					// building the relationship key would throw on it.
					Integer subsystemId = (Integer) resultSet.getObject("SUBSYSTEM_ID");
					String subsystemKey = "subsystem:" + subsystemId;
					GraphSubsystem gSubsystem = null;
					if (entityMap.get(subsystemKey) == null){
						gSubsystem = getSubsystem(con, model, entityMap, populator, "subsystem:", subsystemId,
								includePerformance, snapshot);
						gSubsystem.addScope("implicit_entity");
					} else {
						gSubsystem = (GraphSubsystem)entityMap.get(subsystemKey);
					}

					// create the subsystem to pool relationship
					String subsystem2poolKey = "subsystem2pool:" + subsystemId.intValue() + ',' + poolId.intValue();
					GraphSubsystem2Pool subsystem2pool = new GraphSubsystem2Pool(subsystem2poolKey);
					subsystem2pool.setSubsystemID((GraphSubsystem.ID)gSubsystem.getEntityID());
					subsystem2pool.setPoolID((GraphPool.ID)gPool.getEntityID());
					entityMap.put(subsystem2poolKey, subsystem2pool);
					model.put(subsystem2pool);
				}

				if (includePerformance) {

					String stype = (String) resultSet.getObject("TYPE");
					// Virtualizer-style types get an MDiskGroupPerf carrying back-end metrics.
					// Every other type gets a plain PoolPerf that carries only a health status.
					if ("SVC".equals(stype) || "Storwize V7000".equals(stype) || "Storwize V7000U".equals(stype)) {
						// create an MDiskGroupPerf
						GraphMDiskGroupPerf perf = new GraphMDiskGroupPerf("poolperf:" + poolId);

						Double ioRateRx = null;
						Double ioRateTx = null;
						Double dataRx = null;
						Double dataTx = null;
						Double respTimeRx = null;
						Double respTimeTx = null;
						Double qTimeRx = null;
						Double qTimeTx = null;
						Double xferTimeRx = null;
						Double xferTimeTx = null;

						// Each metric column is read on its own, and a missing or unreadable
						// column leaves that metric null instead of failing the whole pool. A
						// non-Double value would still raise ClassCastException, which is not
						// caught.
						try {
							ioRateRx = (Double) resultSet.getObject("MET_BACK_READ_IO_RATE_NAME");
						} catch (SQLException e) {
							// ignore
						}
						perf.setIORateRx(ioRateRx);

						try {
							ioRateTx = (Double) resultSet.getObject("MET_BACK_WRITE_IO_RATE_NAME");
						} catch (SQLException e) {
							// ignore
						}
						perf.setIORateTx(ioRateTx);

						try {
							dataRx = (Double) resultSet.getObject("MET_BACK_READ_DATA_RATE_NAME");
						} catch (SQLException e) {
							// ignore
						}
						perf.setDataRateRx(dataRx);

						try {
							dataTx = (Double) resultSet.getObject("MET_BACK_WRITE_DATA_RATE_NAME");
						} catch (SQLException e) {
							// ignore
						}
						perf.setDataRateTx(dataTx);

						try {
							qTimeRx = (Double) resultSet.getObject("MET_READ_Q_TIME_NAME");
						} catch (SQLException e) {
							// ignore
						}
						perf.setQueueTimeRx(qTimeRx);

						try {
							qTimeTx = (Double) resultSet.getObject("MET_WRITE_Q_TIME_NAME");
						} catch (SQLException e) {
							// ignore
						}
						perf.setQueueTimeTx(qTimeTx);

						try {
							respTimeRx = (Double) resultSet.getObject("MET_BACK_READ_RESP_TIME_NAME");
						} catch (SQLException e) {
							// ignore
						}
						perf.setResponseTimeRx(respTimeRx);

						try {
							respTimeTx = (Double) resultSet.getObject("MET_BACK_WRITE_RESP_TIME_NAME");
						} catch (SQLException e) {
							// ignore
						}
						perf.setResponseTimeTx(respTimeTx);

						// The "xferTime" variables hold transfer size columns and are passed to
						// the transfer size setters.
						try {
							xferTimeRx = (Double) resultSet.getObject("MET_BACK_READ_XFER_SIZE_NAME");
						} catch (SQLException e) {
							// ignore
						}
						perf.setTransferSizeRx(xferTimeRx);

						try {
							xferTimeTx = (Double) resultSet.getObject("MET_BACK_WRITE_XFER_SIZE_NAME");
						} catch (SQLException e) {
							// ignore
						}
						perf.setTransferSizeTx(xferTimeTx);

						// extract health status
						Integer perfStatus = (Integer) resultSet.getObject("PERF_STATUS");
						// PERF_STATUS is mapped as null to unknown, 0 to normal, 1 to warning and
						// 2 to critical. Any other value sets no health status at all.
						if (perfStatus == null) {
							perf.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
						} else {
							if (perfStatus.intValue() == 0) {
								perf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
							} else if (perfStatus.intValue() == 1) {
								perf.setHealthStatus(GraphModelConstant.STATUS_WARNING);
							} else if (perfStatus.intValue() == 2) {
								perf.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
							}
						}

						// create the pool to perf relationship
						GraphPool2MDiskGroupPerf pool2perf = new GraphPool2MDiskGroupPerf("pool2poolperf" + ":" + poolId);
						pool2perf.setPoolID((GraphPool.ID)gPool.getEntityID());
						pool2perf.setMDiskGroupPerfID((GraphMDiskGroupPerf.ID)perf.getEntityID());
						model.put(perf);
						model.put(pool2perf);
						entityMap.put("poolperf:" + poolId, perf);
						entityMap.put("pool2poolperf:" + poolId, pool2perf);
					} else {
						GraphPoolPerf poolPerf = new GraphPoolPerf("poolperf:" + poolId);

						// extract health status
						if ("ESS".equals(stype) || "DS6000".equals(stype) || "DS8000".equals(stype)) {
							Integer perfStatus = (Integer) resultSet.getObject("PERF_STATUS");
							if (perfStatus == null) {
								poolPerf.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
							} else {
								if (perfStatus.intValue() == 0) {
									poolPerf.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
								} else if (perfStatus.intValue() == 1) {
									poolPerf.setHealthStatus(GraphModelConstant.STATUS_WARNING);
								} else if (perfStatus.intValue() == 2) {
									poolPerf.setHealthStatus(GraphModelConstant.STATUS_CRITICAL);
								}
							}
						} else {
							// other subsystem types get no pool health status
							poolPerf.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
						}

						// create the pool to perf relationship
						GraphPool2PoolPerf pool2perf = new GraphPool2PoolPerf("pool2poolperf:" + poolId);
						pool2perf.setPoolID((GraphPool.ID)gPool.getEntityID());
						pool2perf.setPoolPerfID((GraphPoolPerf.ID)poolPerf.getEntityID());
						model.put(poolPerf);
						model.put(pool2perf);
						entityMap.put("poolperf:" + poolId, poolPerf);
						entityMap.put("pool2poolperf:" + poolId, pool2perf);
					}
				}
			}
		} finally {

			// Each close is wrapped separately, so a failure closing the result set still lets the
			// statement close. Close errors are only traced, so they never hide an exception from
			// the try block.
			try {
				if (resultSet != null) {
					resultSet.close();
				}
			} catch (SQLException s) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(className, "getPools", s);
				}
			}
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException s) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(className, "getPools", s);
				}
			}
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, "getPools", "");
		}
	}

	/**
	 * Adds the physical disks of one subsystem, then links them to pools in a second query. The
	 * pools must already be in entityMap, for example from getPools, or the links are skipped.
	 */
	public void getPhysicalVolumeFromSubsystem(final Connection con,
			final GraphModel model, final HashMap entityMap,
			final int subsystemId, final boolean includePerformance,
			GraphSubsystem gSubsystem, Integer snapshot) throws SQLException {
		String methodName = "getPhysicalVolumeFromSubsystem";

		if(TraceLogger.enableTrace) {
			 TraceLogger.entry(className, "getPhysicalVolumeFromSubsystem", "");
		}

		long init = System.currentTimeMillis();
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		if (debug)
			System.out.println("physical volume from subsystem...");

		GraphDisk gDisk = null;
		try {

			// get a list of volumes, and append to that to the model
			String sqlStmt = SELECT_PHYSICALVOLUME_FROM_SUBSYSTEM(snapshot);

			stmt = con.prepareStatement(sqlStmt);
			// add subsystem identifier as parameter
			stmt.setInt(1, subsystemId);

			// add snapshot identifier parameter
			ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);

			resultSet = stmt.executeQuery();

			while (resultSet.next()) {
				Integer diskId = (Integer) resultSet.getObject("PHYSICAL_VOLUME_ID");
				if (diskId == null) {
					if (TraceLogger.enableTrace) {
						TraceLogger.traceMessage(1, className, "getPhysicalVolumeFromSubsystem", "Physical_volume_Id field is NULL");
					}
					continue;
				}

				String key = "disk:" + diskId.intValue();
				// A disk already present in entityMap is kept as it is. Its perf entities are
				// created only for the first occurrence.
				if (entityMap.get(key) == null) {
					gDisk = new GraphDisk(key);
					HashMap<String, String> tiers = getTieringInfo(con, diskId, subsystemId, snapshot);
					// The false argument is passed unchanged to the populator. Its meaning is
					// defined there.
					populator.populateStorageDisk(resultSet, gDisk, false, tiers);
					model.put(gDisk);
					entityMap.put(key, gDisk);

					// create a DiskPerf
					if (includePerformance) {
						GraphDiskPerf diskPerf = new GraphDiskPerf("diskperf:" + diskId);
						// health status is always unknown
						diskPerf.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
						// create the disk to diskperf relationship
						GraphDisk2DiskPerf disk2perf =
							new GraphDisk2DiskPerf("disk2diskperf:" + diskId);
						disk2perf.setDiskID((GraphDisk.ID)gDisk.getEntityID());
						disk2perf.setDiskPerfID((GraphDiskPerf.ID)diskPerf.getEntityID());
						model.put(diskPerf);
						model.put(disk2perf);
						entityMap.put("diskperf:" + diskId, diskPerf);
						entityMap.put("disk2diskperf:" + diskId, disk2perf);
					}

				} else {
					if (TraceLogger.enableTrace) {
						TraceLogger.traceMessage(1, className, "getPhysicalVolumeFromSubsystem", "Duplicated physical volume entry:" + key);
					}
					continue;
				}
			}
		} finally {

			try {
				if (resultSet != null) {
					resultSet.close();
				}
			} catch (SQLException s) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(className, "getPhysicalVolumeFromSubsystem", s);
				}
			}
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException s) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(className, "getPhysicalVolumeFromSubsystem", s);
				}
			}
		}
		if (debug)
			System.out.println("physical volume from subsystem totalTime: "+ (System.currentTimeMillis()- init)/1000.0);
		if (debug)
			System.out.println("disk2pool from subsystem...");

		// The second query reuses the stmt and resultSet variables. Both were closed in the
		// finally block above, so reassigning them does not leak the first statement.
		try {
			// get the volume to pool relationships, and add them to the model
			String sqlStmt = SELECT_DISK2POOL_FROM_SUBSYSTEM(snapshot);

			stmt = con.prepareStatement(sqlStmt);
			// add subsystem identifier as parameter
			stmt.setInt(1, subsystemId);

			// add snapshot identifier parameter
			ViewerCRCommon.setSnapshotId(stmt, sqlStmt, 1, snapshot);

			resultSet = stmt.executeQuery();

			while (resultSet.next()) {
				Integer svId = (Integer) resultSet.getObject("PHYSICAL_VOLUME_ID");
				Integer pool_Id = (Integer) resultSet.getObject("POOL_ID");
				// Rows with a null disk id or a null pool id cannot form a key and are skipped.
				if (svId == null){
					if( TraceLogger.enableTrace) {
						TraceLogger.traceMessage(1, className, "getPhysicalVolumeFromSubsystem", "Physical volume id is NULL");
					}
					continue;
				}
				if (pool_Id == null){
					if( TraceLogger.enableTrace) {
						TraceLogger.traceMessage(1, className, "getPhysicalVolumeFromSubsystem", "Pool id is NULL");
					}
					continue;
				}

				String diskKey = "disk:" + svId.intValue();
				String poolKey = "storagepool:" + pool_Id.intValue();

				GraphPool gPool = (GraphPool) entityMap.get(poolKey);
				gDisk = (GraphDisk) entityMap.get(diskKey);
				// Both endpoints must already be graph entities. A link is never created toward an
				// entity that is absent from entityMap.
				if (gDisk == null || gPool == null) {
					if (gDisk == null) {
						if( TraceLogger.enableTrace) {
							TraceLogger.traceMessage(1, className, "getPhysicalVolumeFromSubsystem", "Missing Physical Volume entity:" + diskKey);
						}
						continue;
					}

					if( TraceLogger.enableTrace) {
						TraceLogger.traceMessage(1, className, "getPhysicalVolumeFromSubsystem", "Missing Storage Pool entity:" + poolKey);
					}
					continue;
				}
				// The key lists the pool id before the disk id, for example "disk2pool:42,9".
				// Duplicate rows are traced and otherwise ignored.
				String disk2poolKey = "disk2pool:" + pool_Id.intValue() + ',' + svId.intValue();
				if (entityMap.get(disk2poolKey) == null) {
					GraphPool2Disk gPool2Disk = new GraphPool2Disk(disk2poolKey);
					gPool2Disk.setDiskID((GraphDisk.ID)gDisk.getEntityID());
					gPool2Disk.setPoolID((GraphPool.ID)gPool.getEntityID());
					model.put(gPool2Disk);
					entityMap.put(disk2poolKey, gPool2Disk);
				} else {
					if( TraceLogger.enableTrace) {
						TraceLogger.traceMessage(1, className, "getPhysicalVolumeFromSubsystem", "Duplicated Pool2Disk volume entry:" + disk2poolKey);
					}
				}
			}
		} finally {

			try {
				if (resultSet != null) {
					resultSet.close();
				}
			} catch (SQLException s) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(className, "getPhysicalVolumeFromSubsystem", s);
				}
			}
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException s) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(className, "getPhysicalVolumeFromSubsystem", s);
				}
			}
		}
		if (debug)
			System.out.println("disk2pool from subsystem totalTime: "+ (System.currentTimeMillis()- init)/1000.0);

		if(TraceLogger.enableTrace) {
			 TraceLogger.exit(className, "getPhysicalVolumeFromSubsystem", "");
		}
	}

}
