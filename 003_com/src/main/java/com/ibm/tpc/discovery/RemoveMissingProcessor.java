package com.ibm.tpc.discovery;

import com.ibm.tpc.discovery.interfaces.IRemoveMissingProcessor;
import com.ibm.tpc.disk.api.IDiskManagamentService;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.api.impl.DiskManagamentOperations;
import com.ibm.tpc.disk.api.impl.DiskManager;
import com.ibm.tpc.gui.tape.common.model.TapeLibraryDBHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.rollup.RUProcessingInfoSanAsset;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class RemoveMissingProcessor implements IRemoveMissingProcessor {
	private static final String className = RemoveMissingProcessor.class.getName();

	public static final String MESSAGE_NAME = "san.RemoveMissingMsgLogger";
	public static final String TRACE_NAME = "san.logger.trace.RemoveMissingTraceLogger";
	private static ILogger traceLogger = null;
	private String classList = null;
	private static HashMap classMap = new HashMap();

	HashSet entityGroups = null;
	private IDiskManagamentService cMgmtOps = null;
	private TapeLibraryDBHelper cTapeDBHelper = null;
	
	private boolean isHostRemovable=true;
	
	private static boolean TRACE = com.syrerio.itsrm.logging.TraceLogger.enableTrace;

	/**
	 * constructor of processor for remove missing entities
	 * */
	public RemoveMissingProcessor() {
		traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
		cMgmtOps = new DiskManagamentOperations(DiskManager.get());
		cTapeDBHelper = new TapeLibraryDBHelper();
		TRACE = TraceLogger.enableTrace;
	}

	public RemoveMissingProcessor(String pDeviceServerHost, int pDeviceServerPort) {
		traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
		cMgmtOps = (IDiskManagamentService) ServiceRegistry.bind(pDeviceServerHost, pDeviceServerPort,
				"DiskManagerService", IDiskManagerService.class);
		cTapeDBHelper = new TapeLibraryDBHelper();

		TRACE = TraceLogger.enableTrace;
	}

	/**
	 * remove the missing entities selected by the user
	 * 
	 * returns 0 on success, 100 when the rest was removed but the selected
	 * host is not removable, 12 on failure
	 * */
	public synchronized short performDeletionForSelectedMissingEntities(String[] objectNames) {
		String methodName = "performDeletionForSelectedMissingEntities";

		boolean bool = false;
		DBConnection dbConn = null;
		// This is instance state shared between calls, which is why the method is synchronized and
		// resets the flag here.
		isHostRemovable=true;

		if (TRACE) {			
			TraceLogger.entry(className, methodName, String.valueOf(objectNames));

			String msg = "";
			if (objectNames != null && objectNames.length > 0) {
				StringBuffer names = new StringBuffer();
				for (int i = 0; i < objectNames.length; i++) {
					names.append(objectNames[i]);
					names.append("||");
				}
				msg = objectNames.length + " missing entities: " + names.toString() + " are selected.";
				
				String msg1="Device Information Removed: Entity removal initiated for "+objectNames.length+" missing entities through the user selection in topology viewer. Deleting the following missing obects: "+names.toString();
				TraceLogger.traceMessage(1, className, methodName, msg1);
				TraceLogger.auditMessage(className, methodName, msg1);				
			} else {
				msg = "No missing entity selected.";
				TraceLogger.traceMessage(1, className, methodName, msg);
			}
		}

		// Any exception, including one from a failed connection, is logged and leaves bool false,
		// so the method returns 12 (or still 12 for a non-removable host). The connection is
		// always closed.
		try {
			dbConn = RemoveMissingUtils.getDBConnection();
			HashSet tmpEntityGroups = determineSelectedMissingList(objectNames, dbConn);
			
			// An empty selection counts as success, and the SAN asset missing flags are only
			// recomputed when something was actually processed.
			if (!tmpEntityGroups.isEmpty()) {
				bool = processDeleteMissing(tmpEntityGroups, dbConn);

				RUProcessingInfoSanAsset.markSanAssetsMissing();

			} else {
				bool = true;
			}
		} catch (Exception e) {
			TraceLogger.exception(className, methodName, e);
		} finally {
			RemoveMissingUtils.closeConnection(dbConn);
		}

		// isHostRemovable is reset at entry and can only be cleared while the deletion runs. A
		// non-removable host turns a success into 100, but a failure stays 12 either way.
		if(!isHostRemovable ){
			if (bool) {
				if (TRACE) {
					String msg="Remove success except selected host is not removable.";
					TraceLogger.traceMessage(1, className, methodName, msg);
					TraceLogger.exit(className, methodName);
				}
				return 100;
			} else {
				if (TRACE) {
					String msg="Remove failed and selected host is not removable.";
					TraceLogger.traceMessage(1, className, methodName, msg);
					TraceLogger.exit(className, methodName);
				}
				return 12;
			}			
		} else if (bool) {
			if (TRACE) {
				String msg="Device Information Removed: removed with success";
				TraceLogger.traceMessage(1, className, methodName, msg);
				TraceLogger.auditMessage(className, methodName, msg);	
				TraceLogger.exit(className, methodName);
			}
			return 0;
		} else {
			if (TRACE) {
				String msg="Remove failed.";
				TraceLogger.traceMessage(1, className, methodName, msg);
				TraceLogger.exit(className, methodName);
			}
			return 12;
		}
	}

	public synchronized short performScheduledDeletionForMissingEntity(String entityType, String entityId) {
		String methodName = "performScheduledDeletionForMissingEntity";

		short dbChangesMade = 0;
		String[] objectNames = null;

		HashSet tmpDevices = new HashSet();
		String timeStamp = null;
		DBResultSet tmpDeviceRS = null;
		DBConnection dbConn = null;

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		
		// With an ID, exactly one "type:id" name is built. Without one, every missing entity of
		// the type is gathered. Any type other than switch, fabric or tapelibrary gathers nothing,
		// and 0 is returned without deleting.
		if (entityId != null) {
			objectNames = new String[1];
			objectNames[0] = entityType + ':' + entityId;
		} else {
			// no id given: collect all missing entities of the given type
			try {
				dbConn = RemoveMissingUtils.getDBConnection();
				if (entityType.equals("switch")) {
					// timeStamp is always null here, so no time filter is passed to the query.
					tmpDeviceRS = RemoveMissingUtils.getAllMissingSwitches(timeStamp, dbConn);

					while (tmpDeviceRS.next()) {
						String switchId = "" + tmpDeviceRS.getInt("switchId");
						tmpDevices.add("switch:" + switchId);
					}

				} else if (entityType.equals("fabric")) {
					tmpDeviceRS = RemoveMissingUtils.getAllMissingFabrics(timeStamp, dbConn);
					while (tmpDeviceRS.next()) {
						String fabricId = "" + tmpDeviceRS.getInt("fabricId");
						tmpDevices.add("fabric:" + fabricId);
					}

				} else if (entityType.equals("tapelibrary")) {
					tmpDeviceRS = RemoveMissingUtils.getAllMissingTapeLibraries(timeStamp, dbConn);
					while (tmpDeviceRS.next()) {
						String libId = "" + tmpDeviceRS.getInt("libId");
						tmpDevices.add("tapelibrary:" + libId);
					}
				}
			} catch (Exception ep) {
				ep.printStackTrace();
			} finally {
				if (tmpDeviceRS != null) {
					try {
						// The result set's statement is closed rather than the result set itself,
						// so the query's cursor is released before the connection is closed.
						tmpDeviceRS.getStatement().close();
					} catch (Exception ex) {
					}
				}

				RemoveMissingUtils.closeConnection(dbConn);
			}
		}

		try {
			if (tmpDevices.size() > 0) {
				// A HashSet removes duplicate names, but the order of the resulting array is
				// unspecified.
				objectNames = (String[]) (String[]) tmpDevices.toArray(new String[0]);
			}

			if (objectNames != null)
				dbChangesMade = performDeletionForSelectedMissingEntities(objectNames);
		} catch (Exception e) {
			traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
		}

		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

		return dbChangesMade;
	}

	/**
	 * remove the missing fabric elements of the given fabrics whose retention
	 * duration has expired
	 * 
	 * @param fabricWWNs
	 *            WWNs of the fabrics whose expired elements are to be removed
	 * */
	public synchronized boolean performScheduledFabricDeletion(String[] fabricWWNs) {
		String methodName = "performScheduledFabricDeletion";
		short rc = 12;

		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		
		if (TRACE) {
			TraceLogger.entry(className, methodName, "");
		}
		
		String[] objectNames = getExpiredFabricEntities(fabricWWNs);
		DBConnection dbConn = null;

		if (TRACE) {			
			if (objectNames != null && objectNames.length > 0) {
				StringBuffer names = new StringBuffer();
				for (int i = 0; i < objectNames.length; i++) {
					names.append(objectNames[i]);
					names.append("||");
				}
				String msg = "Device Information Removed:  Removed Resource Retention duration expired for "+objectNames.length+" missing fabric elements. Deleting "+objectNames.length+" required missing obects...";		
				TraceLogger.traceMessage(1, className, methodName, msg);
				TraceLogger.auditMessage(className, methodName, msg);					
			} else {
				String msg = "No required missing entity found.";
				TraceLogger.traceMessage(1, className, methodName, msg);
			}
		}

		if (objectNames != null && objectNames.length > 0) {
			try {
				dbConn = RemoveMissingUtils.getDBConnection();

				// All expired fabric elements are deleted in one transaction. Only an SQLException
				// rolls back, so the whole batch is either committed or reverted.
				dbConn.setAutoCommit(false);

				// each object name has the form "<class>:<key>"
				for (int i = 0; i < objectNames.length; i++) {
					int index = objectNames[i].indexOf(':');
					String devClass = objectNames[i].substring(0, index);
					String devKey = objectNames[i].substring(index + 1);
					deleteEntityWithRetry(devClass, devKey, dbConn);
				}

				dbConn.commit();

				// Missing flags are recomputed only after a successful commit.
				RUProcessingInfoSanAsset.markSanAssetsMissing();

				rc = 0;
			} catch (SQLException ep) {
				ep.printStackTrace();
				try {
					// dbConn is never null at this point, because only calls made after the
					// connection exists throw SQLException.
					dbConn.rollback();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			} finally {
				RemoveMissingUtils.closeConnection(dbConn);
			}
		} else
			rc = 0;

		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, rc);

		if (rc == 0){
			if (TRACE) {			
				String msg = "Device Information Removed: removed with success";		
				TraceLogger.traceMessage(1, className, methodName, msg);
				TraceLogger.auditMessage(className, methodName, msg);	
			}				
			return true;
		} else{
			if (TRACE) {			
				String msg = "Failed.";		
				TraceLogger.traceMessage(1, className, methodName, msg);
			}				
			return false;
		}
	}

	/**
	 * remove the expired sub-entities of the given tape libraries
	 * 
	 * @param tapeNames
	 *            names of the tape libraries to be handled
	 * */
	public synchronized boolean performScheduledTapeDeletion(String[] tapeNames) {
		String methodName = "performScheduledTapeDeletion";
		short rc = 12;

		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		int[] tapeIDs = getTapeLibraryIDs(tapeNames);

		// The tape IDs come from the names, and success depends only on the expired sub-entity
		// handling. The audit message is written only when the trace logger is logging.
		if (handleExpiredTapeSubentities(tapeIDs)) {
			rc = 0;
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, rc);			

			String msg="Failed to apply RRR to tape libraries.";			
			if (rc == 0) {	
				msg="Device Information Removed: removed with success";
			}
			TraceLogger.traceMessage(1, className,
					methodName, msg);
			TraceLogger.auditMessage(className, methodName, msg);			
		}		
		
		if(rc == 0){
			return true;			
		}else{
			return false;
		}
		
	}

	private ArrayList<Integer> retrieveExpiredSubEntities(String subEntityClass, String entityClass,
			DBConnection dbConn, int[] entityIDs) throws SQLException {
		String methodName = "retrieveExpiredSubEntities";

		ArrayList<Integer> expiredSubentitiesIDs = RemoveMissingUtils.getExpiredMissingEntities(subEntityClass,
				entityClass, dbConn, entityIDs);

		// A null list from the lookup is normalized to an empty list, so callers can test the size
		// without a null check.
		if (expiredSubentitiesIDs == null) {
			expiredSubentitiesIDs = new ArrayList<Integer>();
		}

		if (traceLogger.isLogging()) {
			TraceLogger.traceMessage(1, className, methodName, "List of expired " + subEntityClass
					+ " entities.");
			for (int i = 0; i < expiredSubentitiesIDs.size(); i++) {
				TraceLogger.traceMessage(1, className, methodName, "entity[" + i + "]="
						+ expiredSubentitiesIDs.get(i));
			}
		}

		return expiredSubentitiesIDs;
	}

	/**
	 * Handle storage subsystem deletion
	 */
	public synchronized boolean performScheduledSubsystemDeletion(int[] subsystemIDs) {
		String methodName = "performScheduledSubsystemDeletion";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		boolean rc = true;

		DBConnection dbConn = RemoveMissingUtils.getDBConnection();
		// A bad connection fails the whole call without querying anything. The connection is
		// closed in every path.
		if (!RemoveMissingUtils.isBadConnection(methodName, dbConn)) {

			DBPreparedStatement pStmt = null;
			DBResultSet rs = null;
			try {
				String IS_NAS_FILER_SQL = null;
				
				ArrayList<Integer> nonNASsubsystemIDArray = new ArrayList<Integer>();
				ArrayList<Integer> NASsubsystemIDArray = new ArrayList<Integer>();

				// split the subsystems into NAS filers and block storage devices
				for (int i = 0; subsystemIDs != null && i < subsystemIDs.length; i++) {

					IS_NAS_FILER_SQL = "select is_nas_filer, is_block_storage from t_res_device_personality where subsystem_id="
							+ subsystemIDs[i];
					// The statement and result set are reassigned on every iteration, so only the
					// last ones are closed in the finally block.
					pStmt = dbConn.prepareStatement(IS_NAS_FILER_SQL);
					rs = pStmt.executeQuery();
					if (rs.next()) {
						byte is_NAS = rs.getByte(1);
						byte is_Block = rs.getByte(2);
						if (is_NAS == 1) {
							NASsubsystemIDArray.add(subsystemIDs[i]);
						}
						if(is_Block == 1) {
							nonNASsubsystemIDArray.add(subsystemIDs[i]);
						}
					}
				}
				if(nonNASsubsystemIDArray.size() > 0) {
					int[] nonNASsubsystemIDs=null;
					nonNASsubsystemIDs = new int[nonNASsubsystemIDArray.size()];
					// The array allocated on the line above is replaced by the converted list, so
					// only the conversion result is used.
					nonNASsubsystemIDs = RemoveMissingProcessor.getPrimitiveIntArray(nonNASsubsystemIDArray);
					// rc is combined with &=, so one failed group makes the overall result false
					// while the other group is still processed.
					rc &= handleSubsystemDeletion(nonNASsubsystemIDs, dbConn);
				}
				if(NASsubsystemIDArray.size() > 0) {
					int[] NASsubsystemIDs=null;
					NASsubsystemIDs = new int[NASsubsystemIDArray.size()];
					NASsubsystemIDs = RemoveMissingProcessor.getPrimitiveIntArray(NASsubsystemIDArray);
					rc &= handleNASSubsystemDeletion(NASsubsystemIDs, dbConn);
				}
			} catch (Exception e) {
				if (traceLogger.isLogging()) {
					TraceLogger.exception(className, methodName, e);
				}
				rc = false;
			} finally {
				if (rs != null) {
					try {
						rs.close();
					} catch (Exception ignore) {
					}
				}
				if (pStmt != null) {
					try {
						pStmt.close();
					} catch (Exception ignore) {
					}
				}

				RemoveMissingUtils.closeConnection(dbConn);
			}
		} else {
			rc = false;
		}

		return rc;
	}

	/**
	 * Handles storage subsystem deletion when device is block storage device 
	 */
	private boolean handleSubsystemDeletion(int[] subsystemIDs, DBConnection dbConn) throws Exception {
		String methodName = "handleSubsystemDeletion";
		boolean rc = true;

		ArrayList<Integer> expiredSubentitiesIDs = null;
		int totalNumberExpiredSubEntities = 0;

		// Delete vdisk copies first.
		expiredSubentitiesIDs = retrieveExpiredSubEntities("vdisk_copy", "subsystem", dbConn, subsystemIDs);
		if (expiredSubentitiesIDs != null && expiredSubentitiesIDs.size() != 0) {
			totalNumberExpiredSubEntities += expiredSubentitiesIDs.size();

			// The "rc && ..." form short-circuits, so after the first failed delete the later
			// delete calls are skipped. Their group memberships are still removed by the loops
			// below, though.
			rc = rc && com.ibm.tpc.disk.discovery.SubsystemDBHelper.deleteVDiskCopies(getPrimitiveIntArray(expiredSubentitiesIDs));

			if (traceLogger.isLogging()) {
				TraceLogger.traceMessage(1, className, methodName,
						"Successfully deleted expired vdisk copies.");
			}
		}

		// Delete redundancy copies.
		expiredSubentitiesIDs = retrieveExpiredSubEntities("redundancy", "subsystem", dbConn, subsystemIDs);
		if (expiredSubentitiesIDs != null && expiredSubentitiesIDs.size() != 0) {
			totalNumberExpiredSubEntities += expiredSubentitiesIDs.size();

			rc = rc && com.ibm.tpc.disk.discovery.SubsystemDBHelper.deleteRedundancies(getPrimitiveIntArray(expiredSubentitiesIDs));

			if (traceLogger.isLogging()) {
				TraceLogger.traceMessage(1, className, methodName,
						"Successfully deleted expired redundancy copies.");
			}
		}

		// Delete storage volumes
		expiredSubentitiesIDs = retrieveExpiredSubEntities("storagevolume", "subsystem", dbConn, subsystemIDs);
		if (expiredSubentitiesIDs != null && expiredSubentitiesIDs.size() != 0) {
			totalNumberExpiredSubEntities += expiredSubentitiesIDs.size();
			
			for(int i=0; i<expiredSubentitiesIDs.size(); i++) {
				// Each volume's storage resource group membership is dropped before the volume
				// rows are deleted. The ID is passed as a string, one call per volume.
				RemoveMissingUtils.removeStorageResourceGroupMember(dbConn,194, expiredSubentitiesIDs.get(i).toString());
			}
			
			rc = rc && com.ibm.tpc.disk.discovery.SubsystemDBHelper.deleteStorageVolumes(getPrimitiveIntArray(expiredSubentitiesIDs));

			if (traceLogger.isLogging()) {
				TraceLogger.traceMessage(1, className, methodName,
						"Successfully deleted expired storage volumes.");
			}
		}

		// Delete storage pools
		expiredSubentitiesIDs = retrieveExpiredSubEntities("storagepool", "subsystem", dbConn, subsystemIDs);
		if (expiredSubentitiesIDs != null && expiredSubentitiesIDs.size() != 0) {
			totalNumberExpiredSubEntities += expiredSubentitiesIDs.size();
			
			for(int i=0; i<expiredSubentitiesIDs.size(); i++) {
				RemoveMissingUtils.removeStorageResourceGroupMember(dbConn,190, expiredSubentitiesIDs.get(i).toString());
			}	

			rc = rc && com.ibm.tpc.disk.discovery.SubsystemDBHelper.deleteStoragePools(getPrimitiveIntArray(expiredSubentitiesIDs));

			if (traceLogger.isLogging()) {
				TraceLogger.traceMessage(1, className, methodName,
						"Successfully deleted expired storage pools.");
			}
		}

		// Delete disks
		expiredSubentitiesIDs = retrieveExpiredSubEntities("physicalvolume", "subsystem", dbConn, subsystemIDs);
		if (expiredSubentitiesIDs != null && expiredSubentitiesIDs.size() != 0) {
			totalNumberExpiredSubEntities += expiredSubentitiesIDs.size();
			
			for(int i=0; i<expiredSubentitiesIDs.size(); i++) {
				RemoveMissingUtils.removeStorageResourceGroupMember(dbConn,198, expiredSubentitiesIDs.get(i).toString());
			}
			
			rc = rc && com.ibm.tpc.disk.discovery.SubsystemDBHelper.deletePhysicalVolumes(getPrimitiveIntArray(expiredSubentitiesIDs));

			if (traceLogger.isLogging()) {
				TraceLogger.traceMessage(1, className, methodName,
						"Successfully deleted expired physical volumes.");
			}
		}

		// Delete ports.
		expiredSubentitiesIDs = retrieveExpiredSubEntities("port", "subsystem", dbConn, subsystemIDs);
		if (expiredSubentitiesIDs != null && expiredSubentitiesIDs.size() != 0) {
			totalNumberExpiredSubEntities += expiredSubentitiesIDs.size();

			rc = rc && com.ibm.tpc.disk.discovery.SubsystemDBHelper.deletePorts(getPrimitiveIntArray(expiredSubentitiesIDs));

			if (traceLogger.isLogging()) {
				TraceLogger.traceMessage(1, className, methodName,
						"Successfully deleted expired subsystem ports.");
			}
		}

		if (traceLogger.isLogging()) {
			if (totalNumberExpiredSubEntities == 0)
				TraceLogger.traceMessage(1, className, methodName,
						"No expired subsystem sub-entities found.");
			else
				TraceLogger.traceMessage(1, className, methodName, "Found "
						+ totalNumberExpiredSubEntities + " expired subsystem sub-entities.");

			TraceLogger.exit(className, methodName);
		}

		return rc;
	}

	
}
