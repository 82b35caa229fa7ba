package com.ibm.tpc.optimizer.analysis.collector;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.optimizer.api.OptimizerService;
import com.ibm.tpc.optimizer.framework.common.OptimizerConstants;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.framework.entity.Port;
import com.ibm.tpc.optimizer.framework.entity.StorageController;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

// Loads storage volume, port and LUN mask configuration for the collector from the database
// and stores the results in the entity map.
public class OptimizerCollectorDBConfiguration {

	/**
	 * This name appears as the class in entry and exit trace records.
	 */
	public static String className = OptimizerService.class.getName();
	protected static ILogger traceLogger = OptimizerConstants.traceLogger;

	/**
	 * The entity map and the connection must both be set before any loader is called. Every method
	 * reads from or writes to them without a null check.
	 */
	protected OptimizerEntityMap iDb = null;
	protected ILogger jobLogger = null;
	protected DBConnection conn = null;
	/**
	 * This value is passed to every StorageVolume and Port created here.
	 */
	protected double threshold = 80.0;
	
	public void getStorageVolumeFromPoolConfiguration(int poolId)  throws Exception {
	
		String methodName = "getStorageVolumeFromPoolConfiguration";

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		  
		// The pool must be in the entity map before its volumes are built, because each
		// StorageVolume is linked to it. If it is missing, the pool configuration is loaded first.
		// If the pool is still missing after that, the method returns without running the volume
		// query.
		StoragePool sp = (StoragePool)iDb.getEntityObject(new Long(poolId));
		
		if (sp == null) {
			getStoragePoolConfiguration(poolId);
			// reget the collected storage pool
			sp = (StoragePool)iDb.getEntityObject(new Long(poolId));
			if (sp == null) {
				return;
			}
		}

		DBPreparedStatement stmtSelectConfig = null;
		DBResultSet dbrRuns = null;

		try {
			String sql = "SELECT VOLUME.SVID, VOLUME.NAME, VOLUME.NAME_FORMAT, VOLUME.CAPACITY, " +
					"VOLUME.IS_ASSIGNED, VOLUME.MDISK_ID, VOLUME.IO_GROUP_ID, " +
					"VOLUME.PREFERRED_NODE, VOLUME.MIRROR_COUNT, VOLUME.IS_SE_VOLUME, VOLUME.USED_SPACE, " +
					"VOLUME.GRAIN_SIZE, VOLUME.WARNING_LEVEL, VOLUME.IS_AUTOEXPAND, VOLUME.IS_COMPRESSED, " +
					"VOLUME.DISPLAY_NAME, VOLUME.ELEMENT_NAME, VOLUME.FLASH_COPY_ID, VOLUME.METRO_MIRROR_ID, " +
					"VOLUME.UNIQUE_ID, VOLUME.VOLUME_ID, VOLUME.RESERVED " +
					"FROM T_RES_STORAGE_VOLUME VOLUME " +
					"WHERE VOLUME.POOL_ID = ? AND VOLUME.DETECTABLE = 1 " +
					"GROUP BY VOLUME.SVID, VOLUME.NAME, VOLUME.NAME_FORMAT, VOLUME.CAPACITY, " +
					"VOLUME.IS_ASSIGNED, VOLUME.MDISK_ID, VOLUME.IO_GROUP_ID, " +
					"VOLUME.PREFERRED_NODE, VOLUME.MIRROR_COUNT, VOLUME.IS_SE_VOLUME, VOLUME.USED_SPACE, " +
					"VOLUME.GRAIN_SIZE, VOLUME.WARNING_LEVEL, VOLUME.IS_AUTOEXPAND, VOLUME.IS_COMPRESSED, " +
					"VOLUME.DISPLAY_NAME, VOLUME.ELEMENT_NAME, VOLUME.FLASH_COPY_ID, VOLUME.METRO_MIRROR_ID, " +
					"VOLUME.UNIQUE_ID, VOLUME.VOLUME_ID, VOLUME.RESERVED " +
					"ORDER BY VOLUME.SVID ";

				stmtSelectConfig = conn.prepareStatement(sql);

				stmtSelectConfig.setInt(1, poolId);
				
				dbrRuns = stmtSelectConfig.executeQuery();

				while (dbrRuns.next()) {
					long volumeId = dbrRuns.getLong("SVID");
					String volName = dbrRuns.getString("NAME");
					short nameFormat = dbrRuns.getShort("NAME_FORMAT");
					long volSize = dbrRuns.getLong("CAPACITY");
					// Only the value 1 counts as assigned. Any other value, including 0, gives
					// false.
					boolean isAssigned = (dbrRuns.getShort("IS_ASSIGNED") == 1);
					short reservedValue = dbrRuns.getShort("RESERVED");
					// Type 1 unless the volume belongs to an I/O group (type 2)
					int volType = 1;

					// The job log is optional, and when present it gets one message per volume.
					if (jobLogger != null) {
						String logMessage = new String("Volume:" + volName);
						jobLogger.message(IRecordType.TYPE_INFO, this, methodName, "HWNOP0016I", logMessage);
					}

					// Capacity is converted to megabytes before the volume is built. USED_SPACE is
					// converted the same way, so both values share one unit.
					volSize = converSizeToMegaBytes(volSize);
					
					int iogroupId = -1;
					// The getObject null check keeps a NULL column apart from a stored 0. The -1
					// preset marks the value as absent, and it is what the volume receives in that
					// case.
					if (dbrRuns.getObject("IO_GROUP_ID") != null) {
						volType = 2;
						iogroupId = dbrRuns.getInt("IO_GROUP_ID");
					}

					int mdiskId = -1;
					if (dbrRuns.getObject("MDISK_ID") != null) {
						mdiskId = dbrRuns.getInt("MDISK_ID");
					}

					int preferredNode = -1;
					if (dbrRuns.getObject("PREFERRED_NODE") != null) {
						preferredNode = dbrRuns.getInt("PREFERRED_NODE");
					}
					
					String displayName = dbrRuns.getString("DISPLAY_NAME");					
					
					String elementName = dbrRuns.getString("ELEMENT_NAME");
					
					int volumeSEType = dbrRuns.getInt("IS_SE_VOLUME");

					String fcId = dbrRuns.getString("FLASH_COPY_ID");
					if (fcId != null) {
						// Identifier columns are trimmed because padded text values would not
						// match the same identifiers stored elsewhere.
						fcId = fcId.trim();
					}					

					String mmId = dbrRuns.getString("METRO_MIRROR_ID");
					if (mmId != null) {
						mmId = mmId.trim();
					}

					String uniqueId = dbrRuns.getString("UNIQUE_ID");
					if (uniqueId != null) {
						uniqueId = uniqueId.trim();
					}

					String volumeNumber = dbrRuns.getString("VOLUME_ID");
					if (volumeNumber != null) {
						volumeNumber = volumeNumber.trim();
					}
					
					int mirrorCount = -1;
					if (dbrRuns.getObject("MIRROR_COUNT") != null) {
						mirrorCount = dbrRuns.getInt("MIRROR_COUNT");
					}

					int autoexpand = -1;
					if (dbrRuns.getObject("IS_AUTOEXPAND") != null) {
						autoexpand = dbrRuns.getInt("IS_AUTOEXPAND");
					}

					int grainSize = -1;
					if (dbrRuns.getObject("GRAIN_SIZE") != null) {
						grainSize = dbrRuns.getInt("GRAIN_SIZE");
					}

					int warningLevel = -1;
					if (dbrRuns.getObject("WARNING_LEVEL") != null) {
						warningLevel = dbrRuns.getInt("WARNING_LEVEL");
					}
					
					long usedCapacity = dbrRuns.getLong("USED_SPACE");
					usedCapacity = converSizeToMegaBytes(usedCapacity);

					short compressed = dbrRuns.getShort("IS_COMPRESSED");					
				
					// A volume whose SVID is already in the entity map is left unchanged, so
					// calling this again does not create a duplicate. Rows are ordered by SVID, so
					// if an SVID repeats, the first row wins and later rows are ignored.
					if (iDb.getEntityObject(new Long(volumeId)) == null) {
						StorageVolume sv = new StorageVolume(volumeId, volName, nameFormat, volType,
									      volSize, isAssigned, sp, iogroupId, mdiskId,
									      preferredNode, threshold, iDb);
						
						sv.setDisplayName(displayName);

						sv.setElementName(elementName);
						
						sv.setSEVolumeType(volumeSEType);
						
						sv.setAutoexpand(autoexpand);
						
						sv.setCompressed(compressed);
						
						sv.setGrainSize(grainSize);
						
						sv.setWarningLevel(warningLevel);
						
						sv.setUsedCapacity(usedCapacity);
						
						sv.setFlashCopyId(fcId);

						sv.setMetroMirrorId(mmId);
						
						sv.setMirrorCount(mirrorCount);
						
						sv.setUniqueId(uniqueId);
						
						sv.setVolumeId(volumeNumber);
						
						sv.setReservedValue(reservedValue);
    				}

				}
		}catch (SQLException e) {
			e.printStackTrace();
			traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
			// The connection is rolled back and the original exception is rethrown. If the
			// rollback also fails, that failure is logged, but the caller still receives the
			// original exception.
			try {
				conn.rollback();
			}
			catch(SQLException ie) {
				ie.printStackTrace();
				traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, ie);
				throw e;
			}
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
			try {
				conn.rollback();
			}
			catch(SQLException ie) {
				ie.printStackTrace();
				traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, ie);
				throw e;
			}
			throw e;

		} finally {
			// The result set and statement are closed on every path, including the early return
			// when the pool is absent. A close failure is thrown from here and replaces any
			// exception already in flight.
			try {
				if (dbrRuns != null)
					dbrRuns.closeAll();
				if (stmtSelectConfig != null)
					stmtSelectConfig.close();
				if ( traceLogger != null && traceLogger.isLogging() ) {
					traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
				}
			} catch (SQLException se) {
				se.printStackTrace();
				traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, se);
				throw se;
			}
		}
	}
	
public void getStorageVolumeConfiguration(int subsystemId)  throws Exception {
		
		String methodName = "getStorageVolumeConfiguration";

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		StorageController sc = (StorageController)iDb.getEntityObject(new Long(subsystemId));
		// An unknown controller, or one with no pool list, loads nothing and returns normally.
		if (sc != null) {
			List<StoragePool> poolList = sc.getStoragePools();
			if (poolList != null)
			{
				Iterator<StoragePool> iter = poolList.iterator();
				while (iter.hasNext()) {
					StoragePool sp = iter.next();
					// pools of disk type 2 are skipped
					if (sp.getPoolDiskType() != 2) {
						// The pool's entity id is narrowed to int to match the pool id parameter
						// of the query.
						getStorageVolumeFromPoolConfiguration((int)sp.getEntityId());
					}
				}
			}
		}

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

public void getPortFromStorageSubsystem(int subSystemId) throws Exception {

	String methodName = "getPortFromStorageSubsystem";

	if ( traceLogger != null && traceLogger.isLogging() ) {
		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
	}
	  
	DBPreparedStatement stmtSelectConfig = null;
	DBResultSet dbrRuns = null;

	try {

	
		String sql = "SELECT " +
				"PORT.PORT_ID, PORT.NAME, PORT.PORT_SPEED, P2P2F.FABRIC_WWN " + 
				"FROM T_RES_PORT PORT " +
				"LEFT OUTER JOIN T_RES_PORT2PORT P2P ON (P2P.PORT_ID1 = PORT.PORT_ID OR P2P.PORT_ID2 = PORT.PORT_ID) AND P2P.DETECTABLE = 1 " +
				"LEFT OUTER JOIN T_VIEW_PORT2PORT2FABRIC P2P2F ON P2P.PORT2PORT_ID = P2P2F.PORT2PORT_ID AND P2P2F.DETECTABLE = 1 " +
				"LEFT OUTER JOIN T_RES_FABRIC FABRIC ON P2P2F.FABRIC_WWN = FABRIC.FABRIC_WWN " +
				"WHERE PORT.SUBSYSTEM_ID = ? AND PORT.DETECTABLE = 1 AND (FABRIC.IS_PHYSICAL is null or FABRIC.IS_PHYSICAL = 0) " +
				"GROUP BY PORT.PORT_ID, PORT.NAME, PORT.PORT_SPEED, P2P2F.FABRIC_WWN " +
				"ORDER BY PORT.PORT_ID ";

		stmtSelectConfig = conn.prepareStatement(sql);

		stmtSelectConfig.setInt(1, subSystemId);

		dbrRuns = stmtSelectConfig.executeQuery();
		// The controller is looked up only after the query has run. If the controller is unknown,
		// no ports are added and the finally block still closes the resources.
		StorageController sc = (StorageController)iDb.getEntityObject(new Long(subSystemId));
		if (sc == null) {
			return;
		}
		while (dbrRuns.next()) {
			long portId = dbrRuns.getLong("PORT_ID");
			String portName = dbrRuns.getString("NAME");
			long portSpeed = dbrRuns.getLong("PORT_SPEED");
			String fabricWWN = dbrRuns.getString("FABRIC_WWN");

			if (jobLogger != null) {
				String logMessage = new String("Port:" + portName);
				jobLogger.message(IRecordType.TYPE_INFO, this, methodName, "HWNOP0016I", logMessage);
	 	 	}

			// the stored port speed is divided by 2^30 and rounded
			long portSpeedGigabit = (long)Math.round(portSpeed/1.073741824E09);
			// The speed is converted with a divisor of 2^30 and rounded before being cast to
			// short. For example, 4294967296 becomes 4, and 2147483648 becomes 2.
			Port p = new Port(portId, portName, (short)0, portName, fabricWWN, (short)portSpeedGigabit, sc, threshold, iDb);
			sc.addPort(p);
		}

		dbrRuns.closeAll();

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

	} catch (SQLException e) {
		e.printStackTrace();
		traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
		try {
			conn.rollback();
		}
		catch(SQLException ie) {
			ie.printStackTrace();
			traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, ie);
			throw e;
		}
		throw e;
	} catch (Exception e) {
		e.printStackTrace();
		traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
		try {
			conn.rollback();
		}
		catch(SQLException ie) {
			ie.printStackTrace();
			traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, ie);
			throw e;
		}
		throw e;
	} finally {
		try {
			if (dbrRuns != null)
				dbrRuns.closeAll();
			if (stmtSelectConfig != null)
				stmtSelectConfig.close();

			if ( traceLogger != null && traceLogger.isLogging() ) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		} catch (SQLException se) {
			se.printStackTrace();
			traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, se);
			throw se;
		}
	}
}

public void getLunMaskFromStorageSubsystem(int subSystemId) throws Exception {

	String methodName = "getLunMaskFromStorageSubsystem";

	if ( traceLogger != null && traceLogger.isLogging() ) {
		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
	}
	  
	DBPreparedStatement stmtSelectConfig = null;
	DBResultSet dbrRuns = null;

	try {
		
		String sql = "SELECT " +
				"DATAPATH.TARGET_PORT_ID, DATAPATH.VOLUME_ID " + 
				"FROM T_RES_DATA_PATH DATAPATH " +
				"WHERE DATAPATH.SUBSYSTEM_ID = ? " +
				"GROUP BY DATAPATH.TARGET_PORT_ID, DATAPATH.VOLUME_ID ";
		

		stmtSelectConfig = conn.prepareStatement(sql);
		
		stmtSelectConfig.setInt(1, subSystemId);

		dbrRuns = stmtSelectConfig.executeQuery();
		StorageController sc = (StorageController)iDb.getEntityObject(new Long(subSystemId));
		if (sc == null) {
			return;
		}
		while (dbrRuns.next()) {
			long portId = dbrRuns.getLong("TARGET_PORT_ID");
			long volumeId = dbrRuns.getLong("VOLUME_ID");
			
			// Rows with a non-positive port or volume id are skipped. A pair is linked only when
			// both the port and the volume are already in the entity map, so ports and volumes
			// must be loaded before LUN masks.
			if ((portId > 0) && (volumeId > 0)) {
				Port p = (Port)iDb.getEntityObject(new Long(portId));
				StorageVolume vol = (StorageVolume) iDb.getEntityObject(new Long(volumeId));
				if (p != null && vol != null) {
					vol.addPort(p);
					
					// The port is also added to the volume's pool, which gives the pool the union
					// of ports across all of its volumes.
					vol.getStoragePool().addPort(p);
				}  
			}
		}

		dbrRuns.closeAll();

		if ( traceLogger != null && traceLogger.isLogging() ) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

	} catch (SQLException e) {
		e.printStackTrace();
		traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
		try {
			conn.rollback();
		}
		catch(SQLException ie) {
			ie.printStackTrace();
			traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, ie);
			throw e;
		}
		throw e;
	} catch (Exception e) {
		e.printStackTrace();
		traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
		try {
			conn.rollback();
		}
		catch(SQLException ie) {
			ie.printStackTrace();
			traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, ie);
			throw e;
		}
		throw e;

	} finally {
		try {
			if (dbrRuns != null)
				dbrRuns.closeAll();
			if (stmtSelectConfig != null)
				stmtSelectConfig.close();

			if ( traceLogger != null && traceLogger.isLogging() ) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		} catch (SQLException se) {
			se.printStackTrace();
			traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, se);
			throw se;
		}
	}
}

}
