package com.ibm.tpc.optimizer.analysis.collector;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.optimizer.api.OptimizerService;
import com.ibm.tpc.optimizer.framework.common.OptimizerConstants;
import com.ibm.tpc.optimizer.framework.entity.IOGroup;
import com.ibm.tpc.optimizer.framework.entity.Mdisk;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.framework.entity.Port;
import com.ibm.tpc.optimizer.framework.entity.SVCCluster;
import com.ibm.tpc.optimizer.framework.entity.SVCNode;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.planner.storage.InvalidParameterException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.SortedSet;

/**
 * Loads storage configuration rows from the database into the entity map iDb, building pools,
 * mdisks, IO groups, nodes and ports. Every query uses conn, and a failed query rolls conn back
 * before the exception is rethrown.
 */
public class OptimizerCollectorDBConfiguration {

	public static String className = OptimizerService.class.getName();
	protected static ILogger traceLogger = OptimizerConstants.traceLogger;
	protected OptimizerEntityMap iDb = null;
	protected ILogger jobLogger = null;
	protected SortedSet<Integer> svcBackendSubSystemIdSet = null;
	protected DBConnection conn = null;
	/**
	 * Passed unchanged to every Mdisk, IOGroup and SVCNode built here.
	 */
	protected double threshold = 80;

	/**
	 * Builds an Mdisk for each extent in pool mdgId, both virtual and local. It also records each
	 * backend subsystem id in svcBackendSubSystemIdSet, so that set must be non-null before this
	 * call.
	 */
	public void getSVCMDiskFromMDiskGroup(int mdgId) throws Exception {
		String methodName = "getSVCMDiskFromMDiskGroup";
		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		DBPreparedStatement stmtSelectConfig = null;
		DBResultSet dbrRuns = null;
		try {
			// The first branch returns virtual extents joined to the volume that backs them, with
			// that volume's pool RAID level. The second branch returns local extents (IS_VIRTUAL =
			// 0), with -1 for SVID, POOL_ID and SUBSYSTEM_ID and the extent's own RAID level. Each
			// branch has one placeholder, and both are bound to mdgId.
			String sqlStatement = "SELECT EXTENT.STORAGE_EXTENT_ID, EXTENT.NAME, EXTENT.POOL_ID, EXTENT.TOTAL_CAPACITY, EXTENT.FREE_SPACE, "
					+ "VOLUME.SVID, VOLUME.POOL_ID, VOLUME.SUBSYSTEM_ID, EXTENT.IS_VIRTUAL, POOL.RAID_LEVEL FROM T_RES_STORAGE_EXTENT EXTENT, "
					+ "T_RES_STORAGE_SUBSYSTEM SUBSYSTEM, T_RES_STORAGE_VOLUME VOLUME, T_RES_STORAGE_POOL POOL "
					+ "WHERE EXTENT.IS_VIRTUAL = 1 AND EXTENT.STORAGE_EXTENT_ID = VOLUME.MDISK_ID AND VOLUME.SUBSYSTEM_ID = SUBSYSTEM.SUBSYSTEM_ID "
					+ "AND SUBSYSTEM.DETECTABLE = 1 AND VOLUME.DETECTABLE = 1 AND POOL.POOL_ID = VOLUME.POOL_ID AND EXTENT.POOL_ID = ? "
					+ "GROUP BY EXTENT.STORAGE_EXTENT_ID, EXTENT.NAME, EXTENT.POOL_ID, EXTENT.TOTAL_CAPACITY, EXTENT.FREE_SPACE, VOLUME.SVID, "
					+ "VOLUME.POOL_ID, VOLUME.SUBSYSTEM_ID, EXTENT.IS_VIRTUAL, POOL.RAID_LEVEL UNION ALL "					
					+ "SELECT EXTENT.STORAGE_EXTENT_ID, EXTENT.NAME, EXTENT.POOL_ID, EXTENT.TOTAL_CAPACITY, EXTENT.FREE_SPACE, "
					+ "-1 AS SVID, -1 AS POOL_ID, -1 AS SUBSYSTEM_ID, EXTENT.IS_VIRTUAL, EXTENT.RAID_LEVEL "
					+ "FROM T_RES_STORAGE_EXTENT EXTENT WHERE EXTENT.IS_VIRTUAL = 0 AND EXTENT.POOL_ID = ? "
					+ "GROUP BY EXTENT.STORAGE_EXTENT_ID, EXTENT.NAME, EXTENT.POOL_ID, EXTENT.TOTAL_CAPACITY, EXTENT.FREE_SPACE, "
					+ "EXTENT.IS_VIRTUAL, EXTENT.RAID_LEVEL ";
			
			stmtSelectConfig = this.conn.prepareStatement(sqlStatement);
			stmtSelectConfig.setInt(1, mdgId);
			stmtSelectConfig.setInt(2, mdgId);
			
			dbrRuns = stmtSelectConfig.executeQuery();
			while (dbrRuns.next()) {
				long mdiskId = dbrRuns.getLong("STORAGE_EXTENT_ID");
				String name = dbrRuns.getString("NAME");
				long mdiskTotalSpace = converSizeToMegaBytes(dbrRuns.getLong("TOTAL_CAPACITY"));
				long mdiskFreeSpace = converSizeToMegaBytes(dbrRuns.getLong("FREE_SPACE"));
				long volumeId = dbrRuns.getLong("SVID");
				dbrRuns.getLong("POOL_ID");
				long subSystemId = dbrRuns.getLong("SUBSYSTEM_ID");
				// An IS_VIRTUAL value of 0 marks a local extent, which is the second branch of the
				// union.
				boolean isLocal = dbrRuns.getShort("IS_VIRTUAL") == 0 ? true : false;
				String raidLevel = dbrRuns.getString("RAID_LEVEL");
				// An empty RAID level is turned into null, so later code sees only null or a real
				// value.
				if (raidLevel != null && raidLevel.isEmpty()) {
					raidLevel = null;
				}

				if (this.jobLogger != null) {
					String logMessage = new String("Mdisk:" + name);
					this.jobLogger.message(IRecordType.TYPE_INFO, this, methodName, "HWNOP0016I", logMessage);
				}
				
				/**
				 * try to find the parent storage pool of this mdisk
				 */
				StoragePool mdg = (StoragePool) this.iDb.getEntityObject(new Long(mdgId));
				// The new object is not kept here; the constructor is given iDb.
				new Mdisk(mdiskId, name, 4, true, mdg, volumeId,
						mdiskTotalSpace, mdiskFreeSpace, this.threshold, isLocal, raidLevel, this.iDb);
				
				// Local extents carry SUBSYSTEM_ID -1, so -1 also ends up in the set whenever the
				// pool has local extents.
				this.svcBackendSubSystemIdSet.add(new Integer((int)subSystemId));
			}
		} catch (SQLException e) {
			e.printStackTrace();
			OptimizerCollectorDBConfiguration.traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
			try {
				// Rollback runs before the rethrow. If the rollback itself fails, the original
				// exception is still the one thrown.
				conn.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
				OptimizerCollectorDBConfiguration.traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e1);
				throw e;
			}
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			OptimizerCollectorDBConfiguration.traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
			try {
				conn.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
				OptimizerCollectorDBConfiguration.traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e1);
				throw e;
			}
			throw e;
		} finally {
			// The result set is closed before the statement. The exit trace is written only when
			// both closes succeed.
			try {
				if (dbrRuns != null) {
					dbrRuns.closeAll();
				}
				if (stmtSelectConfig != null) {
					stmtSelectConfig.close();
				}
				if ((traceLogger != null) && traceLogger.isLogging()) {
					traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
				}
			} catch (SQLException e) {
				e.printStackTrace();
				OptimizerCollectorDBConfiguration.traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
				throw e;
			}
		}
	}

	/**
	 * Builds IO groups and their nodes for an SVC cluster. It returns without doing anything when
	 * the id does not map to an SVCCluster in iDb.
	 */
	public void getIogroupsAndNodes(long svcSubsystemId) throws Exception {
		String methodName = "getIogroupsAndNodes";
		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		/**
		 * check if this is an SVC cluster
		 */
		SVCCluster svc = null;
		Object o = this.iDb.getEntityObject(new Long(svcSubsystemId));
		if (o == null || !(o instanceof SVCCluster)) {
			return;
		}
		svc = (SVCCluster) o;
		if (svc == null) {
			if ((traceLogger != null) && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
						"Cannot find SVC for ID: " + svcSubsystemId);
			}
			throw new InvalidParameterException(1, "Cannot find SVC for ID: " + svcSubsystemId);
		}

		DBPreparedStatement stmt = null;
		DBResultSet dbrRuns = null;
		try {
			String sqlStatement = "SELECT IO.IO_GROUP_ID, IO.GROUP_ID, IO.MIRRORING_TOTAL_MEMORY, IO.MIRRORING_FREE_MEMORY, IO.IS_COMPRESSION_ACTIVE, IO.NAME FROM T_RES_IO_GROUP IO, "
					+ "T_RES_REDUNDANCY TR WHERE IO.SUBSYSTEM_ID = ? "
					+ "AND IO.IO_GROUP_ID IN TR.IO_GROUP_ID GROUP BY IO.IO_GROUP_ID, IO.GROUP_ID, IO.MIRRORING_TOTAL_MEMORY, "
					+ "IO.MIRRORING_FREE_MEMORY, IO.IS_COMPRESSION_ACTIVE, IO.NAME ";

			stmt = this.conn.prepareStatement(sqlStatement);
			// The entity id is narrowed to int for the query, so ids above Integer.MAX_VALUE would
			// not match.
			stmt.setInt(1, (int) svc.getEntityId());
			dbrRuns = stmt.executeQuery();
			while (dbrRuns.next()) {
				String name = dbrRuns.getString("NAME");
				String svcId = dbrRuns.getString("GROUP_ID");
				// Both memory values are scaled by 512; for example, a stored value of 2048
				// becomes 1,048,576.
				long mirroringTotalMemory = dbrRuns.getLong("MIRRORING_TOTAL_MEMORY") * 512;
				long mirroringFreeMemory = dbrRuns.getLong("MIRRORING_FREE_MEMORY") * 512;
				short compressionActive = dbrRuns.getShort("IS_COMPRESSION_ACTIVE");
				int tpcId = dbrRuns.getInt("IO_GROUP_ID");
				IOGroup ioGrp = new IOGroup(tpcId, name, svcId, this.threshold, svc, this.iDb, compressionActive);
				/**
				 * update free memory and total memory for the iogroup
				 */
				ioGrp.setMirroringFreeMemory(mirroringFreeMemory);
				ioGrp.setMirroringTotalMemory(mirroringTotalMemory);
				// The cluster keeps only the IO group id, not the IOGroup object.
				svc.addIoGroup(new Integer(tpcId));

				/**
				 * get all nodes belong to this iogroup
				 */
				getSVCNodes(ioGrp, svc);
			}
		} catch (SQLException e) {
			e.printStackTrace();
			OptimizerCollectorDBConfiguration.traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
			try {
				conn.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
				OptimizerCollectorDBConfiguration.traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e1);
				throw e;
			}
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			OptimizerCollectorDBConfiguration.traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
			try {
				conn.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
				OptimizerCollectorDBConfiguration.traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e1);
				throw e;
			}
			throw e;
		} finally {
			try {
				if (dbrRuns != null) {
					dbrRuns.closeAll();
				}
				if (stmt != null) {
					stmt.close();
				}
				if ((traceLogger != null) && traceLogger.isLogging()) {
					traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
				}
			} catch (SQLException e) {
				e.printStackTrace();
				OptimizerCollectorDBConfiguration.traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
				throw e;
			}
		}
	}

	/**
	 * Attaches to the node those cluster ports whose WWPN matches a port name linked to the node.
	 * Because the match uses svc.getPortList(), the cluster's ports must already be loaded.
	 */
	private void getSVCNodePorts(SVCNode node, SVCCluster svc) throws Exception {
		String methodName = "getSVCNodePorts";
		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		// This is a list of ALL ports for the SVC CLUSTER
		List svcPorts = svc.getPortList();
		HashMap<String, Port> wwpnToPort = new HashMap<String, Port>();
		for (int i = 0; i < svcPorts.size(); i++) {
			// Keys are trimmed and lowercased so that matching against the database NAME ignores
			// case and surrounding spaces.
			wwpnToPort.put(((Port) svcPorts.get(i)).getWwn().trim().toLowerCase(), (Port) svcPorts.get(i));
		}

		DBPreparedStatement stmt = null;
		DBResultSet dbrRuns = null;
		try {
			String sqlStatement = "SELECT P.PORT_ID, P.NAME FROM T_RES_PORT2REDUNDANCY P2R, T_RES_PORT P "
					+ "WHERE P.PORT_ID = P2R.PORT_ID AND REDUNDANCY_ID = ? GROUP BY P.PORT_ID, P.NAME";
			stmt = this.conn.prepareStatement(sqlStatement);
			stmt.setInt(1, (int) node.getEntityId());
			dbrRuns = stmt.executeQuery();
			while (dbrRuns.next()) {
				String wwpn = dbrRuns.getString("NAME");
				dbrRuns.getInt("PORT_ID");

				// The lookup key is normalized the same way as the map keys. A name with no match
				// is reported and skipped, not treated as an error.
				Port p = (Port) wwpnToPort.get(wwpn.trim().toLowerCase());
				if (p == null) {
					System.err.println("BAD SVC PORT: " + wwpn + " Could not find it in DB.");
					continue;
				}
				node.addPort(p);
			}
		} catch (SQLException e) {
			e.printStackTrace();
			OptimizerCollectorDBConfiguration.traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
			try {
				conn.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
				OptimizerCollectorDBConfiguration.traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e1);
				throw e;
			}
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			OptimizerCollectorDBConfiguration.traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
			try {
				conn.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
				OptimizerCollectorDBConfiguration.traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e1);
				throw e;
			}
			throw e;
		} finally {
			try {
				if (dbrRuns != null) {
					dbrRuns.closeAll();
				}
				if (stmt != null) {
					stmt.close();
				}
				if ((traceLogger != null) && traceLogger.isLogging()) {
					traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
				}
			} catch (SQLException e) {
				e.printStackTrace();
				OptimizerCollectorDBConfiguration.traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
				throw e;
			}
		}
	}

	/**
	 * Builds an SVCNode for each redundancy row in this IO group and registers it in the group by
	 * its numeric suffix.
	 */
	private void getSVCNodes(IOGroup iogroup, SVCCluster svc) throws Exception {
		String methodName = "getSVCNodes";
		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		/**
		 * get SVC ports
		 */
		List svcPorts = svc.getPortList();
		HashMap<String, Port> wwpnToPort = new HashMap<String, Port>();
		for (int i = 0; i < svcPorts.size(); i++) {
			wwpnToPort.put(((Port) svcPorts.get(i)).getWwn(), (Port) svcPorts.get(i));
		}

		DBPreparedStatement stmt = null;
		DBResultSet dbrRuns = null;
		try {
			String sqlStatement = "SELECT REDUNDANCY_ID, NAME, DISPLAY_NAME FROM T_RES_REDUNDANCY WHERE SUBSYSTEM_ID = ? AND IO_GROUP_ID = ? GROUP BY REDUNDANCY_ID, NAME, DISPLAY_NAME ";
			stmt = this.conn.prepareStatement(sqlStatement);
			stmt.setInt(1, (int) iogroup.getParentSVCCluster().getEntityId());
			stmt.setInt(2, (int) iogroup.getEntityId());

			dbrRuns = stmt.executeQuery();
			while (dbrRuns.next()) {
				String name = dbrRuns.getString("DISPLAY_NAME");
				int tpcId = dbrRuns.getInt("REDUNDANCY_ID");
				String componentId = dbrRuns.getString("NAME");

				// The text after the first ':' is parsed as the node number, for example "node:3"
				// gives 3. Without a colon, indexOf returns -1 and the whole string is parsed.
				// Text that is not numeric throws NumberFormatException, which triggers a rollback
				// and is rethrown.
				int delimLocation = componentId.trim().indexOf(':');
				int svcId = Integer.parseInt(componentId.substring(delimLocation + 1));

				SVCNode node = new SVCNode(tpcId, iogroup, svcId, name, this.threshold, this.iDb);
				// Nodes are keyed by the parsed number, so two names with the same suffix replace
				// each other in the group.
				iogroup.putSVCNode(new Integer(svcId), node);

				/**
				 * grab all ports for this node
				 */
				getSVCNodePorts(node, svc);
			}
		} catch (SQLException e) {
			e.printStackTrace();
			OptimizerCollectorDBConfiguration.traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
			try {
				conn.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
				OptimizerCollectorDBConfiguration.traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e1);
				throw e;
			}
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			OptimizerCollectorDBConfiguration.traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
			try {
				conn.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
				OptimizerCollectorDBConfiguration.traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e1);
				throw e;
			}
			throw e;
		} finally {
			try {
				if (dbrRuns != null) {
					dbrRuns.closeAll();
				}
				if (stmt != null) {
					stmt.close();
				}
				if ((traceLogger != null) && traceLogger.isLogging()) {
					traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
				}
			} catch (SQLException e) {
				e.printStackTrace();
				OptimizerCollectorDBConfiguration.traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
				throw e;
			}
		}
	}

	/**
	 * Collects the full configuration of one storage subsystem.
	 * 
	 * @param subSystemId
	 * @throws Exception
	 */
	private void getSubsystemConfigurationData(int subSystemId) throws Exception {
		String methodName = "getSubsystemConfigurationData";
		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		/**
		 * get subsystem configuration
		 */
		getSubsystemConfiguration(subSystemId);
		/**
		 * get storage pools of the subsystem
		 */

		getStoragePoolConfigurationFromSubSystem(subSystemId);
		/**
		 * get ports from storage subsystem
		 */
		getPortFromStorageSubsystem(subSystemId);
		/**
		 * get io groups and nodes from SVC
		 */
		Object o = iDb.getEntityObject(new Long(subSystemId));
		// Only SVC clusters have IO groups and nodes, so other subsystems skip this step.
		if (o != null && o instanceof SVCCluster) {
			getIogroupsAndNodes(subSystemId);
		}
		/**
		 * get storage volumes
		 */
		getStorageVolumeConfiguration(subSystemId);
		/**
		 * get lun masks
		 */
		getLunMaskFromStorageSubsystem(subSystemId);

		/**
		 * get all switches and fabrics
		 */
		getSwitchAndFabricFromStorageSubsystem(subSystemId);
		/**
		 * get all zones
		 */
		getZonesFromStorageSubsystem(subSystemId);
		/**
		 * get all zone sets
		 */
		getZonesetFromStorageSubsystem(subSystemId);

		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

}
