package com.ibm.tpc.optimizer.analysis.collector;

import com.ibm.tpc.control.data.JobInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.optimizer.api.OptimizerJob;
import com.ibm.tpc.optimizer.api.OptimizerService;
import com.ibm.tpc.optimizer.framework.common.OptimizerConstants;
import com.ibm.tpc.optimizer.framework.common.OptimizerDBUtils;
import com.ibm.tpc.optimizer.framework.entity.ControllerType;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.framework.entity.SVCCluster;
import com.ibm.tpc.optimizer.framework.entity.StorageController;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * Loads storage subsystem configuration from the database: reads the
 * subsystem rows, derives the controller type and sizes, and registers the
 * resulting controller or cluster entity.
 */
public class OptimizerCollectorDBConfiguration {

	/**
	 * Trace entries from this class are recorded under OptimizerService's class name.
	 */
	public static String className = OptimizerService.class.getName();

	protected HashMap<Long, Long> pool2Rpm = new HashMap<Long, Long>();

	protected static ILogger traceLogger = OptimizerConstants.traceLogger;

	protected OptimizerEntityMap iDb = null;

	protected ILogger jobLogger = null;

	protected SortedSet<Integer> svcBackendSubSystemIdSet = null;

	protected DBConnection conn = null;

	/**
	 * 80.0 is kept only when the constructor gets no job. Otherwise the job's threshold replaces
	 * it.
	 */
	protected double threshold = 80.0;

	/**
	 * The pool id is the only parameter, and the query gives one disk count per volume in that
	 * pool, ordered by volume id.
	 */
	public static final String SELECT_NUM_PHY_DISKS_IN_ARRAY = "SELECT COUNT(*) AS NUM_OF_DISKS FROM T_RES_PHYSICAL_VOLUME \t\t\tPVOL, T_RES_PHYSICALVOLUME2EXTENT \tPVOL2EXT, T_RES_STORAGE_EXTENT \t\t\tEXT, T_RES_VOLUME2EXTENT  \t\t\tVOL2EXT, T_RES_STORAGE_VOLUME \t\t\tVOL WHERE PVOL.PHYSICAL_VOLUME_ID \t\t= PVOL2EXT.PHYSICAL_VOLUME_ID AND PVOL2EXT.STORAGE_EXTENT_ID \t= VOL2EXT.STORAGE_EXTENT_ID AND PVOL2EXT.STORAGE_EXTENT_ID \t= EXT.STORAGE_EXTENT_ID AND VOL2EXT.VOLUME_ID\t\t\t\t= VOL.SVID AND VOL.POOL_ID = ? GROUP BY VOL.SVID ORDER BY VOL.SVID";

	/**
	 * Takes the subsystem id and returns the capacity of each physical volume.
	 */
	public static final String SELECT_PHYSICAL_VOLUMES = "SELECT  CAPACITY FROM T_RES_PHYSICAL_VOLUME \tPHY_VOLUME WHERE PHY_VOLUME.SUBSYSTEM_ID = ? ";

	//select disk drive modules
	public static final String SELECT_NUMBER_OF_DATA_MODULES = "SELECT " +
			" COUNT(REDUNDANCY.REDUNDANCY_ID) " +
			"FROM T_RES_REDUNDANCY " +
			"\tREDUNDANCY " +
			"WHERE REDUNDANCY.SUBSYSTEM_ID = ? " ;

	/**
	 * Takes the subsystem id and returns its display name.
	 */
	private static final String STORAGE_SUBSYSTEM_DISPLAY_NAME = "select DISPLAY_NAME " +
				"from t_res_storage_subsystem " +
				"where subsystem_id = ?";

	public OptimizerCollectorDBConfiguration(OptimizerEntityMap entityMap, OptimizerJob iJob) {

		String methodName = "OptimizerCollectorDBConfiguration";

		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		// Without a job there is no job logger, so the info messages below are skipped.
		if (iJob != null) {
			JobInfo iJobInfo = iJob.jobInfo;
			jobLogger = (iJobInfo == null? null: iJobInfo.getJobLogger());

			threshold = iJob.inputs.threshold;
		}
		this.iDb = entityMap;
		// The ordered set starts empty for every instance.
		this.svcBackendSubSystemIdSet = new TreeSet<Integer> ();

		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}

	// converts a count of 512-byte blocks into megabytes
	protected static long converSizeToMegaBytes (long byteSize) {
		// 2048 blocks of 512 bytes make 1048576 bytes, which is 1 MB. The integer division drops
		// any remainder.
		return (byteSize * 512L / 1048576L);
	}

	// converts a count of 512-byte blocks into gigabytes
	protected static long converSizeToGigaBytes (long byteSize) {
		// 2097152 blocks of 512 bytes make 1 GB, and smaller counts round down to 0.
		return (byteSize * 512L / 1073741824L);
	}

	public void getSubsystemConfiguration(int subsystemId) throws Exception {

		String methodName = "getSubsystemConfiguration";

		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		// A subsystem already present in the entity map is left untouched, so calling this again
		// for the same id does nothing.
		if (iDb.getEntityObject(new Long(subsystemId)) != null)
			return;

		DBPreparedStatement stmtSelectConfig = null;
		DBResultSet dbrRuns = null;
		try {
			stmtSelectConfig = OptimizerDBUtils.prepareOptimizerDBStatement(
					"SELECT " +
							"SUBSYSTEM.TYPE, " +
							"SUBSYSTEM.NAME, " +
							"SUBSYSTEM.NAME_FORMAT, " +
							"SUBSYSTEM.CACHE, " +
							"SUBSYSTEM.NVS, " +
							"SUBSYSTEM.DISPLAY_NAME, " +
							"SUBSYSTEM.SERIAL_NUMBER, " +
							"MODEL.MODEL_NAME, " +
							"SUBSYSTEM.CODE_LEVEL, " +
							"SUBSYSTEM.NAME_ALIAS " +
							"FROM " +
							"T_RES_STORAGE_SUBSYSTEM " +
							"SUBSYSTEM, " +
							"T_RES_MODEL " +
							"MODEL " +
							"WHERE SUBSYSTEM.SUBSYSTEM_ID = ? AND " +
							"SUBSYSTEM.MODEL_ID = MODEL.MODEL_ID AND " +
							"SUBSYSTEM.DETECTABLE = 1 " +
							"GROUP BY " +
							"SUBSYSTEM.TYPE, " +
							"SUBSYSTEM.NAME, " +
							"SUBSYSTEM.NAME_FORMAT, " +
							"SUBSYSTEM.CACHE, " +
							"SUBSYSTEM.NVS, " +
							"SUBSYSTEM.DISPLAY_NAME, " +
							"SUBSYSTEM.SERIAL_NUMBER, " +
							"MODEL.MODEL_NAME, " +
							"SUBSYSTEM.CODE_LEVEL, " +
							"SUBSYSTEM.NAME_ALIAS",
							conn, this, jobLogger);
			stmtSelectConfig.setInt(1, subsystemId);
			dbrRuns = stmtSelectConfig.executeQuery();

			// The GROUP BY over every selected column folds duplicate join rows into one. Only
			// subsystems with DETECTABLE = 1 and a matching model row come back. If no row
			// matches, no entity is built.
			while(dbrRuns.next()) {

				String contType = dbrRuns.getString("TYPE");
				String contName = dbrRuns.getString("NAME");
				short nameFormat = dbrRuns.getShort("NAME_FORMAT");

				//it has only IBM vendor in the system
				String vendorName = "IBM";
				//format the cache and nvs size into megabyte
				long cacheSize = dbrRuns.getLong("CACHE") / (1024L * 1024L);
				long nvsSize = dbrRuns.getLong("NVS") / (1024L * 1024L);
				String serialNum = dbrRuns.getString("SERIAL_NUMBER");
				String displayName = dbrRuns.getString("DISPLAY_NAME");
				String modelName = dbrRuns.getString("MODEL_NAME");
				String codeLevel = dbrRuns.getString("CODE_LEVEL");
				String nameAlias = dbrRuns.getString("NAME_ALIAS");

				// A missing code level becomes "-1" so the matcher gets a non-null input. "-1" has
				// no digit-dot-digit run, so both indices stay 0.
				if (codeLevel == null) {
					codeLevel = "-1";
				}
				Pattern p = Pattern.compile("[0-9]+.[0-9]+");
				Matcher m = p.matcher(codeLevel);
				int beginIndex = 0;
				int endIndex = 0;
				if (m.find()) {
					beginIndex = m.start();
					endIndex = m.end();
				}

				codeLevel.substring(beginIndex, endIndex);

				// Both log lines need a job logger. Without a job they are skipped.
				if (jobLogger != null) {
					String logMessage = new String("Subsystem:" + contName);
					jobLogger.message(IRecordType.TYPE_INFO, this, methodName, "HWNOP0016I", logMessage);
				}
				ControllerType contCfg = ControllerType.getControllerType(contType, modelName, codeLevel);
				if (jobLogger != null) {
					String logMessage = new String("Subsystem Type:" + contCfg.toString());
					jobLogger.message(IRecordType.TYPE_INFO, this, methodName, "HWNOP0016I", logMessage);
				}				
				// Device type 4 is built as an SVCCluster with an I/O group value. Every other
				// type becomes a plain StorageController.
				if (contCfg.getDevType() == 4) {

					//get io_group_id
					int io_group_id = 0;
					
		    		// Each row is the redundancy count for one I/O group. The loop keeps the last
		    		// row's count, and the value stays 0 when the subsystem has no redundancy
		    		// rows.
		    		stmtSelectConfig = OptimizerDBUtils.prepareOptimizerDBStatement(
		    			"SELECT COUNT(REDUNDANCY.IO_GROUP_ID) " +
		    			"FROM T_RES_REDUNDANCY REDUNDANCY " +
		    			"WHERE REDUNDANCY.SUBSYSTEM_ID = ? " +
		    			"GROUP BY REDUNDANCY.IO_GROUP_ID", conn,this, jobLogger);
		    		stmtSelectConfig.setInt(1, subsystemId);
		    		dbrRuns = stmtSelectConfig.executeQuery();		    		
		    		while (dbrRuns.next()) { 		    				    			
						io_group_id = dbrRuns.getInt(1);			
		    		}

					//if the subsystem type is SAN VC, 
					//then create SVCCluster
					SVCCluster sc =
						new SVCCluster(subsystemId,
								contName,
								nameFormat,
								contType,
								vendorName,
								cacheSize, nvsSize,
								contCfg,
								threshold, serialNum,
								displayName, iDb, io_group_id);
					// Both entity kinds get the code level and alias after construction. They are
					// also handed iDb and the job threshold.
					sc.setCodeLevelString(codeLevel);
					sc.setNameAlias(nameAlias);
				} else {
					//create the storage controller
					StorageController sc = new StorageController(subsystemId,
							contName,
							nameFormat,
							contType,
							vendorName,
							cacheSize,
							nvsSize,
							contCfg,
							threshold,
							serialNum,
							displayName,
							iDb);
					sc.setCodeLevelString(codeLevel);
					sc.setNameAlias(nameAlias);
				}

			}
			
		} catch (SQLException e) {
			e.printStackTrace();
			traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
			try {
				conn.rollback();
			} catch (SQLException se) {
				se.printStackTrace();
				traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, se);
				throw e;
			}

			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
			try {
				conn.rollback();
			} catch (SQLException se) {
				se.printStackTrace();
				traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, se);
				throw e;
			}

			throw e;
		} finally {

			// The result set is closed before its statement, and the trace exit is written here so
			// every path, including errors, records it. A close failure is rethrown from the
			// finally block and replaces any exception already in flight.
			try {
				if (dbrRuns != null) dbrRuns.closeAll();
				if (stmtSelectConfig != null) stmtSelectConfig.close();
				if (traceLogger != null && traceLogger.isLogging())
					traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			} catch (SQLException e) {
				e.printStackTrace();
				traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
				throw e;
			}
		} // end try	

	}
	
	public HashMap<Long, Long> getPool2Rpm() {
		return pool2Rpm;
	}

	/**
	 * This reads the same subsystem row as getSubsystemConfiguration but builds no entity. It
	 * returns the type from the last matching row, or null when no detectable subsystem with a
	 * model row exists.
	 */
	public ControllerType getControllerType(int iSubsystemID) throws Exception {
		
		String methodName = "getControllerType";

		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		
		ControllerType controllerType = null;
		
		
		DBPreparedStatement stmtSelectConfig = null;
		DBResultSet dbrRuns = null;
		try {
			stmtSelectConfig = OptimizerDBUtils.prepareOptimizerDBStatement(
					"SELECT " +
							"SUBSYSTEM.TYPE, " +
							"SUBSYSTEM.NAME, " +
							"SUBSYSTEM.NAME_FORMAT, " +
							"SUBSYSTEM.CACHE, " +
							"SUBSYSTEM.NVS, " +
							"SUBSYSTEM.DISPLAY_NAME, " +
							"SUBSYSTEM.SERIAL_NUMBER, " +
							"MODEL.MODEL_NAME, " +
							"SUBSYSTEM.CODE_LEVEL, " +
							"SUBSYSTEM.NAME_ALIAS " +
							"FROM " +
							"T_RES_STORAGE_SUBSYSTEM " +
							"SUBSYSTEM, " +
							"T_RES_MODEL " +
							"MODEL " +
							"WHERE SUBSYSTEM.SUBSYSTEM_ID = ? AND " +
							"SUBSYSTEM.MODEL_ID = MODEL.MODEL_ID AND " +
							"SUBSYSTEM.DETECTABLE = 1 " +
							"GROUP BY " +
							"SUBSYSTEM.TYPE, " +
							"SUBSYSTEM.NAME, " +
							"SUBSYSTEM.NAME_FORMAT, " +
							"SUBSYSTEM.CACHE, " +
							"SUBSYSTEM.NVS, " +
							"SUBSYSTEM.DISPLAY_NAME, " +
							"SUBSYSTEM.SERIAL_NUMBER, " +
							"MODEL.MODEL_NAME, " +
							"SUBSYSTEM.CODE_LEVEL, " +
							"SUBSYSTEM.NAME_ALIAS",
							conn, this, jobLogger);
			stmtSelectConfig.setInt(1, iSubsystemID);
			dbrRuns = stmtSelectConfig.executeQuery();

			while(dbrRuns.next()) {

				String contType = dbrRuns.getString("TYPE");
				String contName = dbrRuns.getString("NAME");
				dbrRuns.getShort("NAME_FORMAT");

				//it has only IBM vendor in the system
				String vendorName = "IBM";
				//format the cache and nvs size into megabyte
				long cacheSize = dbrRuns.getLong("CACHE") / (1024L * 1024L);
				long nvsSize = dbrRuns.getLong("NVS") / (1024L * 1024L);
				String modelName = dbrRuns.getString("MODEL_NAME");
				String codeLevel = dbrRuns.getString("CODE_LEVEL");

				if (codeLevel == null) {
					codeLevel = "-1";
				}
				Pattern p = Pattern.compile("[0-9]+.[0-9]+");
				Matcher m = p.matcher(codeLevel);
				int beginIndex = 0;
				int endIndex = 0;
				if (m.find()) {
					beginIndex = m.start();
					endIndex = m.end();
				}

				codeLevel.substring(beginIndex, endIndex);

				if (jobLogger != null) {
					String logMessage = new String("Subsystem:" + contName);
					jobLogger.message(IRecordType.TYPE_INFO, this, methodName, "HWNOP0016I", logMessage);
				}
						
				// Only type, model name and code level decide the controller type. The other
				// columns are read but not used here.
				controllerType = ControllerType.getControllerType(contType, modelName, codeLevel);

			}
		} catch (SQLException e) {
			e.printStackTrace();
			traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
			try {
				conn.rollback();
			} catch (SQLException se) {
				se.printStackTrace();
				traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, se);
				throw e;
			}

			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
			try {
				conn.rollback();
			} catch (SQLException se) {
				se.printStackTrace();
				traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, se);
				throw e;
			}

			throw e;
		} finally {

			try {
				if (dbrRuns != null) dbrRuns.closeAll();
				if (stmtSelectConfig != null) stmtSelectConfig.close();
				if (traceLogger != null && traceLogger.isLogging())
					traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			} catch (SQLException e) {
				e.printStackTrace();
				traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
				throw e;
			}
		} // end try		
		

		return controllerType;
	}	

}
