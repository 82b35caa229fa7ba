/*
 * Removes from the repository the records of SAN, storage subsystem, tape library and hypervisor
 * entities that discovery reports as missing, either for a user's selection or on a schedule once
 * a retention period has passed. Entities travel as "class:key" strings. Selection calls expand
 * each name into a group holding it and its missing sub-entities, and processDeleteMissing deletes
 * each group in its own transaction through deleteEntity. Scheduled calls collect the expired
 * sub-entities of fabrics, switches, tape libraries, subsystems or hypervisors and delete them,
 * several with up to three tries. The public entry points are synchronized because they share the
 * static trace logger and the isHostRemovable flag, which selection sets and the caller reads
 * afterward.
 */
package com.ibm.tpc.discovery;

import com.ibm.srm.utils.logging.ILoggerAndITracer;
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
import com.ibm.tpc.infrastructure.database.tables.TResFabricTable;
import com.ibm.tpc.infrastructure.database.tables.TResTapeLibraryTable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelSRGL2;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequest;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequestImpl;
import com.ibm.tpc.server.guireq.topology.request.ViewerResponse;
import com.ibm.tpc.server.guireq.topology.views.ViewerSRGL2;
import com.syrerio.itsrm.server.Server;
import java.sql.Connection;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.Iterator;
import com.ibm.tpc.monitor.eventcorrelator.data.DeviceDeletedEvent;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IEventMonitorService;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.objects.Blade2port;
import com.ibm.tpc.infrastructure.database.objects.ElementProbeStatus;
import com.ibm.tpc.infrastructure.database.objects.Fabric;
import com.ibm.tpc.infrastructure.database.objects.Fabric2switch;
import com.ibm.tpc.infrastructure.database.objects.FabricTrunk;
import com.ibm.tpc.infrastructure.database.objects.Hba;
import com.ibm.tpc.infrastructure.database.objects.Host;
import com.ibm.tpc.infrastructure.database.objects.Node;
import com.ibm.tpc.infrastructure.database.objects.Node2hba;
import com.ibm.tpc.infrastructure.database.objects.Pe2node;
import com.ibm.tpc.infrastructure.database.objects.PhyPe;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.ibm.tpc.infrastructure.database.objects.Port2port;
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.ibm.tpc.infrastructure.database.objects.Switch2port;
import com.ibm.tpc.infrastructure.database.objects.SwitchBlade;
import com.ibm.tpc.infrastructure.database.objects.VmwareMacAddr;
import com.ibm.tpc.infrastructure.database.objects.VmwareVm;
import com.ibm.tpc.infrastructure.database.objects.Zone;
import com.ibm.tpc.infrastructure.database.objects.Zone2member;
import com.ibm.tpc.infrastructure.database.objects.ZoneMember;
import com.ibm.tpc.infrastructure.database.objects.Zset;
import com.ibm.tpc.infrastructure.database.objects.Zset2zone;
import com.ibm.tpc.infrastructure.database.tables.TAlertDefinitionTable;
import com.ibm.tpc.infrastructure.database.tables.TAlertEmailTable;
import com.ibm.tpc.infrastructure.database.tables.TAlertLogTable;
import com.ibm.tpc.infrastructure.database.tables.TResAttributeTable;
import com.ibm.tpc.infrastructure.database.tables.TResNodeTable;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchTable;
import com.ibm.tpc.infrastructure.database.tables.TResZoneMemberTable;
import com.ibm.tpc.infrastructure.database.tables.TResZoneTable;
import com.ibm.tpc.infrastructure.database.tables.TResZsetTable;
import java.util.Hashtable;
import java.util.Vector;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.objects.Hypervisor;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.rollup.RUProcessingInfoSS;
import com.ibm.tpc.common.dbaccess.ViewReportTablesUpdater;
import com.ibm.tpc.infrastructure.database.objects.Filesystem;
import com.ibm.tpc.infrastructure.database.objects.LogicalDisk;
import com.ibm.tpc.infrastructure.database.objects.PhysicalVolume;
import com.ibm.tpc.infrastructure.database.tables.TResVmwareFileTable;
import com.ibm.tpc.rollup.RUProcessingInfoComputer;
import java.util.Collection;
import java.util.List;
import com.ibm.tpc.infrastructure.database.sql.SqlCluster;
import java.util.Set;
import com.ibm.tpc.infrastructure.database.objects.DevAccess;
import com.ibm.tpc.infrastructure.database.objects.Share;
import com.ibm.tpc.infrastructure.database.sql.SqlDevAccess;
import com.ibm.tpc.infrastructure.database.sql.SqlFilesystem;
import com.ibm.tpc.infrastructure.database.sql.SqlLogicalDisk;
import com.ibm.tpc.infrastructure.database.sql.SqlPhysicalVolume;
import com.ibm.tpc.infrastructure.database.sql.SqlShare;

/**
 * Each instance holds the disk management service and the tape helper it uses to delete whole
 * subsystems and tape libraries, plus the isHostRemovable flag. The trace logger and the TRACE
 * flag are static and are overwritten by every constructor, so all instances share whatever the
 * last construction fetched.
 */
public class RemoveMissingProcessor implements IRemoveMissingProcessor {
	/**
	 * Passed as the class identifier to every trace, exception and audit call in this class, so
	 * log records can be filtered by it.
	 */
	private static final String className = RemoveMissingProcessor.class.getName();

	public static final String MESSAGE_NAME = "san.RemoveMissingMsgLogger";
	/**
	 * Name under which both constructors fetch the trace logger from LogManagerFactory.
	 */
	public static final String TRACE_NAME = "san.logger.trace.RemoveMissingTraceLogger";
	/**
	 * Stays null until some constructor has run; every method calls traceLogger.isLogging()
	 * without a null check, so an instance must be built before any processing method is called.
	 */
	private static ILogger traceLogger = null;
	private String classList = null;
	private static HashMap classMap = new HashMap();

	HashSet entityGroups = null;
	/**
	 * Disk management service used by handleSubsystem to delete a complete storage subsystem. The
	 * no-argument constructor wraps the in-process DiskManager; the host and port constructor
	 * binds a remote service instead.
	 */
	private IDiskManagamentService cMgmtOps = null;
	/**
	 * Tape helper that deletes drives, media changers and whole libraries by numeric ID for
	 * handleExpiredTapeSubentities and handleTape.
	 */
	private TapeLibraryDBHelper cTapeDBHelper = null;
	
	/**
	 * Reset to true at the start of every user-selected deletion and cleared by
	 * determineSelectedMissingList when a selected host fails RemoveMissingUtils.isHostRemovable.
	 * The selection method reads it afterward to choose between return codes 100, 12 and 0.
	 */
	private boolean isHostRemovable=true;
	
	/**
	 * Static copy of TraceLogger.enableTrace that guards the TraceLogger trace and audit calls; it
	 * is separate from traceLogger.isLogging(), which guards the entry, exit and exception records
	 * of the ILogger.
	 */
	private static boolean TRACE = com.syrerio.itsrm.logging.TraceLogger.enableTrace;

	/**
	 * constructor of processor for remove missing entities
	 * */
	public RemoveMissingProcessor() {
		// Reassigning the static logger here means a second instance, built anywhere, replaces the
		// logger seen by the first.
		traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
		// Subsystem deletions from an instance built this way run through the local DiskManager in
		// this process.
		cMgmtOps = new DiskManagamentOperations(DiskManager.get());
		cTapeDBHelper = new TapeLibraryDBHelper();
		// Refreshes the static flag so tracing follows the setting in force at construction time
		// rather than only the value read at class load.
		TRACE = TraceLogger.enableTrace;
	}

	/** For the callers holding the job's logger and tracer; the processor traces to its own trace logger. */
	public RemoveMissingProcessor(ILoggerAndITracer loggerAndTracer) {
		// The logger-and-tracer argument is not kept; delegating to the no-argument constructor
		// gives exactly the local disk service, tape helper and trace logger that constructor sets
		// up.
		this();
	}

	/**
	 * For a process that must reach the disk manager on another server: the service is looked up
	 * in the service registry at the given host and port under the name "DiskManagerService", so
	 * handleSubsystem deletions run remotely. The tape helper is still local.
	 */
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
		// Opens one connection, expands the names into deletion groups, deletes them, then marks
		// SAN assets missing for the rollup. The return code combines the deletion result with
		// isHostRemovable. Example: a selection of "host:3" that is not removable plus "switch:5"
		// that deletes cleanly gives bool true and isHostRemovable false, so 100; the same
		// selection with a failing switch group gives 12.
		String methodName = "performDeletionForSelectedMissingEntities";

		// Stays false when an exception escapes the try block, which leads to the 12 return
		// whatever the host flag says.
		boolean bool = false;
		DBConnection dbConn = null;
		// The field is instance state and a previous call may have cleared it, so it must be reset
		// before determineSelectedMissingList gets the chance to clear it again for this call.
		isHostRemovable=true;

		if (TRACE) {			
			// String.valueOf on the array records only the array reference; the individual names
			// are joined and traced just below.
			TraceLogger.entry(className, methodName, String.valueOf(objectNames));

			String msg = "";
			if (objectNames != null && objectNames.length > 0) {
				// Each name is followed by "||"; for {"switch:5","fabric:2"} the text becomes
				// "switch:5||fabric:2||".
				StringBuffer names = new StringBuffer();
				for (int i = 0; i < objectNames.length; i++) {
					names.append(objectNames[i]);
					names.append("||");
				}
				msg = objectNames.length + " missing entities: " + names.toString() + " are selected.";
				
				String msg1="Device Information Removed: Entity removal initiated for "+objectNames.length+" missing entities through the user selection in topology viewer. Deleting the following missing obects: "+names.toString();
				// The same text goes to the trace and to the audit log, so user-driven removals
				// are recorded even when only auditing is read.
				TraceLogger.traceMessage(1, className, methodName, msg1);
				TraceLogger.auditMessage(className, methodName, msg1);				
			} else {
				msg = "No missing entity selected.";
				TraceLogger.traceMessage(1, className, methodName, msg);
			}
		}

		try {
			// This single connection is used both for expanding the selection and for deleting the
			// groups; the finally block closes it on every path.
			dbConn = RemoveMissingUtils.getDBConnection();
			// A null array is passed through unchanged and means every missing fabric; a non-null
			// array is expanded name by name.
			HashSet tmpEntityGroups = determineSelectedMissingList(objectNames, dbConn);
			
			if (!tmpEntityGroups.isEmpty()) {
				// processDeleteMissing commits or rolls back each group separately and returns the
				// outcome of the last group it processed.
				bool = processDeleteMissing(tmpEntityGroups, dbConn);

				// Only runs when at least one group was built, so an empty selection does not
				// trigger the SAN asset rollup marking.
				RUProcessingInfoSanAsset.markSanAssetsMissing();

			} else {
				// Nothing to delete is reported as success, returning 0 unless a selected host was
				// found not removable.
				bool = true;
			}
		} catch (Exception e) {
			// Exceptions are logged and swallowed; bool keeps whatever value it had when the
			// exception was raised.
			TraceLogger.exception(className, methodName, e);
		} finally {
			RemoveMissingUtils.closeConnection(dbConn);
		}

		// The host flag is tested before bool, so a non-removable host always yields 100 or 12 and
		// never 0, even if everything else was deleted.
		if(!isHostRemovable ){
			if (bool) {
				if (TRACE) {
					String msg="Remove success except selected host is not removable.";
					TraceLogger.traceMessage(1, className, methodName, msg);
					TraceLogger.exit(className, methodName);
				}
				// 100 signals that the rest of the selection was removed while the selected host
				// was left in place.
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

	/**
	 * With an id, deletes only "entityType:entityId"; without one, collects every missing switch,
	 * fabric or tape library of that type and passes them all to
	 * performDeletionForSelectedMissingEntities, returning its code. When nothing is found, or the
	 * type is not one of the three, objectNames stays null and 0 is returned.
	 */
	public synchronized short performScheduledDeletionForMissingEntity(String entityType, String entityId) {
		String methodName = "performScheduledDeletionForMissingEntity";

		short dbChangesMade = 0;
		String[] objectNames = null;

		HashSet tmpDevices = new HashSet();
		String timeStamp = null;
		DBResultSet tmpDeviceRS = null;
		DBConnection dbConn = null;

		// Uses the ILogger entry record, unlike the selection method, which traces through
		// TraceLogger when TRACE is set.
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		
		if (entityId != null) {
			objectNames = new String[1];
			// For example "switch" and "17" become "switch:17", the form
			// determineSelectedMissingList splits on the first colon.
			objectNames[0] = entityType + ':' + entityId;
		} else {
			// no id given: collect all missing entities of the given type
			try {
				dbConn = RemoveMissingUtils.getDBConnection();
				// A null entityType fails here with a NullPointerException, which the catch below
				// prints, leaving the device set empty.
				if (entityType.equals("switch")) {
					tmpDeviceRS = RemoveMissingUtils.getAllMissingSwitches(timeStamp, dbConn);

					while (tmpDeviceRS.next()) {
						// Each ID read from the result set is prefixed with its class so it
						// matches the names deleteEntity dispatches on.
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
				// Only the statement behind the last assigned result set is closed; errors while
				// closing are ignored.
				if (tmpDeviceRS != null) {
					try {
						tmpDeviceRS.getStatement().close();
					} catch (Exception ex) {
					}
				}

				// The connection is closed before deletion starts because the selection method
				// opens and closes its own connection.
				RemoveMissingUtils.closeConnection(dbConn);
			}
		}

		try {
			if (tmpDevices.size() > 0) {
				// The HashSet has already dropped duplicate names; the array order follows the
				// set's iteration order, not the query order.
				objectNames = (String[]) tmpDevices.toArray(new String[0]);
			}

			// When an id was given, objectNames was set above and the collected set is empty, so
			// the single name is used unchanged.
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
		// Gathers the expired sub-entities of the named fabrics and deletes them all in one
		// transaction, retrying each entity up to three times. An SQLException anywhere rolls back
		// every deletion of this call and gives false; having nothing expired counts as success.
		String methodName = "performScheduledFabricDeletion";
		// Starts at the failure value so that only a completed commit, or an empty list, sets it
		// to 0.
		short rc = 12;

		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		
		if (TRACE) {
			TraceLogger.entry(className, methodName, "");
		}
		
		// getExpiredFabricEntities uses its own connection and returns null both when nothing
		// expired and when its lookup throws; both cases take the else branch below and report
		// success.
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

		// The connection is opened only when there is something to delete.
		if (objectNames != null && objectNames.length > 0) {
			try {
				dbConn = RemoveMissingUtils.getDBConnection();

				// Auto-commit is turned off so the deletions of every fabric in this call commit
				// or roll back together.
				dbConn.setAutoCommit(false);

				// each object name has the form "<class>:<key>"
				for (int i = 0; i < objectNames.length; i++) {
					// Splits on the first colon only: "port2port:44" gives class "port2port" and
					// key "44", and any further colons stay in the key.
					int index = objectNames[i].indexOf(':');
					String devClass = objectNames[i].substring(0, index);
					String devKey = objectNames[i].substring(index + 1);
					// deleteEntityWithRetry rethrows the SQLException after its third failed
					// attempt, which lands in the catch below and rolls back the whole batch.
					deleteEntityWithRetry(devClass, devKey, dbConn);
				}

				dbConn.commit();

				// Rollup marking happens only after the commit succeeded, so a rolled-back batch
				// does not mark SAN assets.
				RUProcessingInfoSanAsset.markSanAssetsMissing();

				rc = 0;
			} catch (SQLException ep) {
				// Only SQLException is caught here; other exceptions propagate to the caller after
				// the finally block closes the connection.
				ep.printStackTrace();
				try {
					dbConn.rollback();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			} finally {
				RemoveMissingUtils.closeConnection(dbConn);
			}
		} else
			rc = 0;

		// The exit record carries rc, 0 or 12, before it is turned into the boolean return value.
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
	 * remove the missing sub-entities (ports, blades, fabric memberships) of the given switches
	 * whose retention duration, the one of fabric elements, has expired
	 * 
	 * @param switchWWNs
	 *            WWNs of the switches whose expired sub-entities are to be removed
	 * */
	public synchronized boolean performScheduledSwitchDeletion(String[] switchWWNs) {
		// Resolves each switch WWN to its SWITCH_ID and collects the switch's sub-entities that
		// are missing and older than the fabric retention setting; the switch row itself is never
		// added here. All deletions of the call share one transaction and a rollback on
		// SQLException returns false.
		String methodName = "performScheduledSwitchDeletion";
		// The fabric setting is reused for switch sub-entities; it is compared against differences
		// of millisecond timestamps in getMissingSubEntitiesForSwitch.
		long keepDuration = RemoveMissingUtils.getKeepRemovedSettings("fabric");
		DBConnection dbConn = RemoveMissingUtils.getDBConnection();
		// When RemoveMissingUtils.isBadConnection reports the connection unusable, the call
		// returns false before any lookup.
		if (RemoveMissingUtils.isBadConnection(methodName, dbConn))
			return false;
		try {
			HashSet<String> objectNames = new HashSet<String>();
			// The statement is prepared once and re-executed for each WWN; try-with-resources
			// closes it, and each result set, even when a lookup throws.
			try (PreparedStatement ps = dbConn.getConnection().prepareStatement(
					"select SWITCH_ID from " + TResSwitchTable.getTablename() + " where SWITCH_WWN = ?")) {
				for (String switchWWN : switchWWNs) {
					ps.setString(1, switchWWN);
					try (ResultSet rs = ps.executeQuery()) {
						// An unknown WWN yields no row and is skipped; when several rows match,
						// only the first one's ID is used.
						if (rs.next())
							objectNames.addAll(getMissingSubEntitiesForSwitch(rs.getString(1), dbConn, keepDuration));
					}
				}
			}
			// Auto-commit is turned off only after the read-only lookups, just before the first
			// delete.
			dbConn.setAutoCommit(false);
			// each object name has the form "<class>:<key>"
			for (String objectName : objectNames) {
				int index = objectName.indexOf(':');
				deleteEntityWithRetry(objectName.substring(0, index), objectName.substring(index + 1), dbConn);
			}
			dbConn.commit();
			// The message counts the names attempted; nothing is traced or audited when no element
			// had expired.
			if (TRACE && !objectNames.isEmpty()) {
				String msg = "Device Information Removed: removed " + objectNames.size() + " expired missing switch elements";
				TraceLogger.traceMessage(1, className, methodName, msg);
				TraceLogger.auditMessage(className, methodName, msg);
			}
			return true;
		} catch (SQLException e) {
			if (traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			try {
				// A failing rollback is ignored; the method still returns false and the finally
				// block closes the connection.
				dbConn.rollback();
			} catch (SQLException e1) {
			}
			return false;
		} finally {
			RemoveMissingUtils.closeConnection(dbConn);
		}
	}

	/**
	 * remove the expired sub-entities of the given tape libraries
	 * 
	 * @param tapeNames
	 *            names of the tape libraries to be handled
	 * */
	public synchronized boolean performScheduledTapeDeletion(String[] tapeNames) {
		// Resolves the tape library names to IDs and deletes the expired drives and media changers
		// of those libraries; the library rows themselves are not deleted here. Returns true only
		// when handleExpiredTapeSubentities reports success.
		String methodName = "performScheduledTapeDeletion";
		short rc = 12;

		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		// Names are expected as "name+format"; a name with no matching library leaves 0 at its
		// position in the array.
		int[] tapeIDs = getTapeLibraryIDs(tapeNames);

		if (handleExpiredTapeSubentities(tapeIDs)) {
			rc = 0;
		}

		// The outcome is traced and audited only when the ILogger is logging, unlike the other
		// scheduled methods that test TRACE.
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

	/**
	 * Wraps RemoveMissingUtils.getExpiredMissingEntities for one sub-entity class under one parent
	 * class, turning a null result into an empty list so callers can test the size alone. When the
	 * trace logger is logging, each returned ID is traced with its position.
	 */
	private ArrayList<Integer> retrieveExpiredSubEntities(String subEntityClass, String entityClass,
			DBConnection dbConn, int[] entityIDs) throws SQLException {
		String methodName = "retrieveExpiredSubEntities";

		ArrayList<Integer> expiredSubentitiesIDs = RemoveMissingUtils.getExpiredMissingEntities(subEntityClass,
				entityClass, dbConn, entityIDs);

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
		// Classifies each subsystem by its t_res_device_personality row as NAS filer, block
		// storage, or both, then runs the block deletion and the NAS deletion on the shared
		// connection. rc is combined with &=, so one failing part makes the result false while the
		// other part still runs.
		String methodName = "performScheduledSubsystemDeletion";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		boolean rc = true;

		DBConnection dbConn = RemoveMissingUtils.getDBConnection();
		if (!RemoveMissingUtils.isBadConnection(methodName, dbConn)) {

			DBPreparedStatement pStmt = null;
			DBResultSet rs = null;
			try {
				// A subsystem with no personality row lands in neither list and is skipped; one
				// flagged both NAS and block lands in both lists and goes through both deletions.
				String IS_NAS_FILER_SQL = null;
				
				ArrayList<Integer> nonNASsubsystemIDArray = new ArrayList<Integer>();
				ArrayList<Integer> NASsubsystemIDArray = new ArrayList<Integer>();

				// split the subsystems into NAS filers and block storage devices
				for (int i = 0; subsystemIDs != null && i < subsystemIDs.length; i++) {

					IS_NAS_FILER_SQL = "select is_nas_filer, is_block_storage from t_res_device_personality where subsystem_id="
							+ subsystemIDs[i];
					// The SQL text is built by concatenating the subsystem ID, so a new statement
					// is prepared for every subsystem.
					pStmt = dbConn.prepareStatement(IS_NAS_FILER_SQL);
					rs = pStmt.executeQuery();
					if (rs.next()) {
						// Each flag counts only when it is exactly 1; any other value leaves the
						// subsystem out of that list.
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
					nonNASsubsystemIDs = RemoveMissingProcessor.getPrimitiveIntArray(nonNASsubsystemIDArray);
					// The &= operator always evaluates the right side, so handleSubsystemDeletion
					// runs even if rc were already false.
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
				// Any exception, including one from the helper deletions, turns the whole result
				// into false.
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

				// Closes the connection opened above; the helpers it was passed to do not close it
				// themselves.
				RemoveMissingUtils.closeConnection(dbConn);
			}
		} else {
			// An unusable connection makes the method return false without looking at any
			// subsystem.
			rc = false;
		}

		return rc;
	}

	/**
	 * Handles storage subsystem deletion when device is block storage device 
	 */
	private boolean handleSubsystemDeletion(int[] subsystemIDs, DBConnection dbConn) throws Exception {
		// Deletes expired sub-entities of block subsystems in a fixed order: vdisk copies,
		// redundancy copies, storage volumes, storage pools, physical volumes, then ports. For
		// each kind the IDs are fetched, resource group memberships are removed where needed, and
		// SubsystemDBHelper deletes the rows. Because rc is combined with &&, after one failed
		// delete the later helper deletes of this call are skipped while the lookups still run.
		String methodName = "handleSubsystemDeletion";
		boolean rc = true;

		ArrayList<Integer> expiredSubentitiesIDs = null;
		int totalNumberExpiredSubEntities = 0;

		// Delete vdisk copies first.
		expiredSubentitiesIDs = retrieveExpiredSubEntities("vdisk_copy", "subsystem", dbConn, subsystemIDs);
		// retrieveExpiredSubEntities never returns null, so the size test is what keeps an empty
		// kind from reaching the helper.
		if (expiredSubentitiesIDs != null && expiredSubentitiesIDs.size() != 0) {
			totalNumberExpiredSubEntities += expiredSubentitiesIDs.size();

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
				// Group memberships are removed one ID at a time under resource type 194, which
				// the SRG mapping in getMissingSubEntitiesForSRG calls storagevolume, before the
				// volume rows are deleted.
				RemoveMissingUtils.removeStorageResourceGroupMember(dbConn,194, expiredSubentitiesIDs.get(i).toString());
			}
			
			// Once rc is false the && skips this call, so earlier failures leave these volumes in
			// place even though their memberships were removed above.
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
				// Resource type 190 is the one the SRG mapping calls storagepool; the memberships
				// go before the pool rows.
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
				// Memberships for the expired physical volumes are removed under resource type 198
				// before SubsystemDBHelper deletes the volumes.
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

			// Ports are deleted last and have no group membership removal in this method.
			rc = rc && com.ibm.tpc.disk.discovery.SubsystemDBHelper.deletePorts(getPrimitiveIntArray(expiredSubentitiesIDs));

			if (traceLogger.isLogging()) {
				TraceLogger.traceMessage(1, className, methodName,
						"Successfully deleted expired subsystem ports.");
			}
		}

		// The total counts entities found expired, not entities that were deleted successfully.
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

    /**
     * This method removes the redundancy copy, sonas logical disk, export, sonas file set, quota, sonas storage pool, and 
     *      file system subentities.
     *
     * It first removes any expired redundancy copy subentities.
     *   
     * Next it removes any expired sonaslogicaldisk subentities.
     *
     * Next it removes any expired export subentities.
     *
     * Next it removes any expired sonasfileset subentities.
     *
     * Next it removes any expired quota subentities.
     *	  
     * Next it removes any expired sonasstoragepool subentities.
     *
     * Finally it removes any expired filesystem subentities.
     *
     */
    private boolean handleNASSubsystemDeletion(int[] subsystemIDs, DBConnection dbConn)
    {
        // For NAS filers, gathers the computer IDs and volume group IDs linked to each subsystem
        // and deletes expired redundancy copies, SONAS logical disks, exports, filesets, quotas,
        // SONAS storage pools and file systems, in that order. Each kind uses a different parent
        // ID list. Exceptions are caught and turn the result into false rather than propagating.
        String methodName = "handleNASSubsystemDeletion";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        boolean rc = true;
        ArrayList<Integer> expiredSubentitiesIDs = null;
        int totalNumberExpiredSubEntities = 0;
        String ID_SQL = null;
        DBPreparedStatement pStmt = null;
        DBResultSet rs = null;

        ArrayList<Integer> computerIDArray = new ArrayList<Integer>();
        ArrayList<Integer> volgroupIDArray = new ArrayList<Integer>();
        try {
	        // Both ID lists are declared before this loop, so on the second subsystem they hold
	        // the IDs of the first and second subsystems together.
	        for(int x = 0; x < subsystemIDs.length; x++)
	        {
	        	// Get accrompaning computerIDs for a specific subsystem
	        	ID_SQL = "select computer_id from t_res_device_personality where subsystem_id="+subsystemIDs[x];
	            // t_res_device_personality links a subsystem to the computer IDs that represent
	            // it.
	            pStmt = dbConn.prepareStatement(ID_SQL);
	            rs = pStmt.executeQuery();
	            while (rs.next())
	            {
	            	computerIDArray.add(rs.getInt("computer_id"));
	            }
	
	            // Get accrompaning volgroupIDs for a specific subsystem
	            ID_SQL = "select volgroup_id from t_res_volgroup where computer_id in ("+
	            							"select computer_id from t_res_device_personality where subsystem_id="+subsystemIDs[x]+	")";
	            // The subquery reuses the personality table, selecting the volume groups of every
	            // computer linked to this subsystem.
	            pStmt = dbConn.prepareStatement(ID_SQL);
	            rs = pStmt.executeQuery();
	            while (rs.next())
	            {
	            	volgroupIDArray.add(rs.getInt("volgroup_id"));
	            }
			  
	            // IDs used to look up the expired SONAS resource records
	            int computerIDs[] = new int[computerIDArray.size()];
	            int volgroupIDs[] = new int[volgroupIDArray.size()];
	            
				// Convert those ArraLists to int arrays
	            computerIDs = getPrimitiveIntArray(computerIDArray);
	            volgroupIDs = getPrimitiveIntArray(volgroupIDArray);
	            
	            // Within each NAS there exists a set of sub-entities, which paralles the real world where, sort of, equipment lives inside a rack
	            
	            /************* START OF REDUNDANCY **************/
	                expiredSubentitiesIDs = retrieveExpiredSubEntities("redundancy","filer", dbConn, subsystemIDs);
	                if ((expiredSubentitiesIDs == null) || (expiredSubentitiesIDs.size() == 0)){
	                    // continue with the next entity class.
	                }else{
	                	totalNumberExpiredSubEntities += expiredSubentitiesIDs.size();
	                    rc = (rc && (com.ibm.tpc.disk.discovery.SubsystemDBHelper.deleteRedundancies(getPrimitiveIntArray(expiredSubentitiesIDs))));
	                    
	                    if (traceLogger.isLogging())
	                        TraceLogger.traceMessage(1,className, methodName, "Successfully deleted expired redundancy copies.");
	                }
	            /************* END OF REDUNDANCY **************/

	            /************* START OF SONAS LOGICAL DISK **************/
	                expiredSubentitiesIDs = retrieveExpiredSubEntities("sonas_logical_disk","device", dbConn, volgroupIDs);
	                if ((expiredSubentitiesIDs == null) || (expiredSubentitiesIDs.size() == 0)){
	                    // continue with the next entity class.
	                }else{
	                	totalNumberExpiredSubEntities += expiredSubentitiesIDs.size();
	                    rc = (rc && (com.ibm.tpc.disk.discovery.SubsystemDBHelper.deleteSONASLogicalDisks(getPrimitiveIntArray(expiredSubentitiesIDs))));
	                    
	                    if (traceLogger.isLogging())
	                        TraceLogger.traceMessage(1,className, methodName, "Successfully deleted expired SONAS logical disks.");
	                }
	            /************* END OF SONAS LOGICAL DISK **************/
	            
	            /************* START OF EXPORT **************/
	                expiredSubentitiesIDs = retrieveExpiredSubEntities("export","filesystem", dbConn, computerIDs);
	                if ((expiredSubentitiesIDs == null) || (expiredSubentitiesIDs.size() == 0)){
	                    // continue with the next entity class.
	                }else{
	                	totalNumberExpiredSubEntities += expiredSubentitiesIDs.size();
	                    rc = (rc && (com.ibm.tpc.disk.discovery.SubsystemDBHelper.deleteExports(getPrimitiveIntArray(expiredSubentitiesIDs))));
	                    
	                    if (traceLogger.isLogging())
	                        TraceLogger.traceMessage(1,className, methodName, "Successfully deleted expired exports.");
	                }
	            /************* END OF EXPORT **************/
	            
	            /************* START OF SONAS FILE SET **************/
	                expiredSubentitiesIDs = retrieveExpiredSubEntities("sonas_fileset","filesystem", dbConn, subsystemIDs);
	                if ((expiredSubentitiesIDs == null) || (expiredSubentitiesIDs.size() == 0)){
	                    // continue with the next entity class.
	                }else{
	                	totalNumberExpiredSubEntities += expiredSubentitiesIDs.size();
	                    rc = (rc && (com.ibm.tpc.disk.discovery.SubsystemDBHelper.deleteSONASFileSets(getPrimitiveIntArray(expiredSubentitiesIDs))));
	                    
	                    if (traceLogger.isLogging())
	                        TraceLogger.traceMessage(1,className, methodName, "Successfully deleted expired SONAS Filesets.");
	                }
	            /************* END OF SONAS FILE SET **************/
	
	                
	                
	            /************* START OF QUOTA **************/
	                expiredSubentitiesIDs = retrieveExpiredSubEntities("quota","filesystem", dbConn, computerIDs);
	                if ((expiredSubentitiesIDs == null) || (expiredSubentitiesIDs.size() == 0)){
	                    // continue with the next entity class.
	                }else{
	                	totalNumberExpiredSubEntities += expiredSubentitiesIDs.size();
	                    rc = (rc && (com.ibm.tpc.disk.discovery.SubsystemDBHelper.deleteQuotas(getPrimitiveIntArray(expiredSubentitiesIDs))));
	                    
	                    if (traceLogger.isLogging())
	                        TraceLogger.traceMessage(1,className, methodName, "Successfully deleted expired quotas.");
	                }
	            /************* END OF QUOTA **************/
	                
	                
	            /************* START OF SONAS STORAGE POOL **************/
	                expiredSubentitiesIDs = retrieveExpiredSubEntities("volgroup","filer", dbConn, computerIDs);
	                if ((expiredSubentitiesIDs == null) || (expiredSubentitiesIDs.size() == 0)){
	                    // continue with the next entity class.
	                }else{
	                	totalNumberExpiredSubEntities += expiredSubentitiesIDs.size();
	                    rc = (rc && (com.ibm.tpc.disk.discovery.SubsystemDBHelper.deleteSONASStoragePools(getPrimitiveIntArray(expiredSubentitiesIDs))));
	                    
	                    if (traceLogger.isLogging())
	                        TraceLogger.traceMessage(1,className, methodName, "Successfully deleted expired SONAS storage pools.");
	                }
	            /************* END OF SONAS STORAGE POOL **************/
	                
	            
	            /************* START OF FILE SYSTEM **************/
	                expiredSubentitiesIDs = retrieveExpiredSubEntities("filesystem","filesystem", dbConn, computerIDs);
	                if ((expiredSubentitiesIDs == null) || (expiredSubentitiesIDs.size() == 0)){
	                    // continue with the next entity class.
	                }else{
	                    
	                	totalNumberExpiredSubEntities += expiredSubentitiesIDs.size();
	                    rc = (rc && (com.ibm.tpc.disk.discovery.SubsystemDBHelper.deleteFileSystems(getPrimitiveIntArray(expiredSubentitiesIDs))));
	                    
	                    if (traceLogger.isLogging())
	                        TraceLogger.traceMessage(1,className, methodName, "Successfully deleted expired file systems.");
	                }
	            /************* END OF FILE SYSTEM **************/
	        }
        }
        catch(Exception e){
            if (traceLogger.isLogging())
                TraceLogger.exception(className,methodName, e);
            rc = false;
        }
        finally{
	        // Only the most recent result set and statement are still referenced at this point,
	        // and those are what is closed.
	        if (rs != null){
	            try{rs.close();} catch (Exception ignore) {}
	        }
	        if (pStmt != null){
	            try{pStmt.close();} catch (Exception ignore) {}
	        }
        }
        
        if (traceLogger.isLogging()){
            if (totalNumberExpiredSubEntities == 0)
                TraceLogger.traceMessage(1, className, methodName, "No expired subsystem sub-entities found.");
            else
                TraceLogger.traceMessage(1, className, methodName, "Found "+totalNumberExpiredSubEntities+" expired subsystem sub-entities.");

            TraceLogger.exit(className, methodName);
        }
        
        
        return rc;
    }

    
    /*
     * Collects the expired missing sub-entities of the fabrics with the given WWNs.
     * Returns null if none are found or if an error occurs.
     */
    private String[] getExpiredFabricEntities(String[] fabricWWNs)
    {
        // For each fabric WWN, resolves the fabric's FABRIC_ID and collects its sub-entities past
        // the fabric retention duration; the union is returned as an array. Returns null when
        // nothing expired, when the connection is unusable, or when any exception occurs.
        String methodName = "getExpiredFabricEntities";
                
        HashSet<String> expiredEntities = new HashSet<String>();
        DBConnection dbConn;
        
        dbConn = RemoveMissingUtils.getDBConnection();
        if (RemoveMissingUtils.isBadConnection(methodName, dbConn))
            return null;
        
        try{
            for (String fabricWWN: fabricWWNs){
                // getFabricAutoID opens its own connection, and an unknown WWN yields null, which
                // is passed on as the fabric ID.
                String fabricAutoID = getFabricAutoID(fabricWWN);
                // The true flag selects the expired-only mode, which applies the retention
                // duration to each sub-entity.
                HashSet<String> missingSubEntities = getMissingSubEntitiesForFabric(fabricAutoID, dbConn, true);
                expiredEntities.addAll(missingSubEntities);
            }
            // An empty union becomes null, which performScheduledFabricDeletion treats as nothing
            // to delete.
            if (expiredEntities.isEmpty())
                return null;
            else{
                String[] expiredEntitiesStringArray = expiredEntities.toArray(new String[expiredEntities.size()]);
                return expiredEntitiesStringArray;
            }
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }finally{
            RemoveMissingUtils.closeConnection(dbConn);
        }
    }
    
    /**
     * Looks up FABRIC_ID for the WWN on a connection of its own; no matching row, or any
     * exception, yields null.
     */
    private String getFabricAutoID(String fabricWWN){
        String fabricAutoID = null;
        DBConnection dbConn = RemoveMissingUtils.getDBConnection();
        PreparedStatement ps = null;
        ResultSet rs;
        try{
            String sql = new StringBuilder()
            .append("select FABRIC_ID from ").append(TResFabricTable.getTablename()).append(" where ")
            .append("FABRIC_WWN").append(" = ? ")
            .toString();

            ps = dbConn.getConnection().prepareStatement(sql);
            ps.setString(1, fabricWWN);
            rs = ps.executeQuery();
            // Only the first matching row is used; the ID is returned as a string.
            if (rs.next())
                fabricAutoID = rs.getString(1);
        }catch(Exception ignore){
        }finally{
            if (ps != null)
                try{ps.close();} catch(Exception ignore) {}
            RemoveMissingUtils.closeConnection(dbConn);
        }
        
        return fabricAutoID;

    }

    /*
     * Strings in the tapeNames array are formated as follows:
     *    TAPE_LIBRARY.NAME+TAPE_LIBRARY.NAME_FORMAT
     */
    private int[] getTapeLibraryIDs(String[] tapeNames)
    {
        // Returns an array parallel to tapeNames; a name with no matching library keeps 0, and so
        // do all positions from the first failure onward, since exceptions end the loop silently.
        int[] tapeLibraryIDs = new int[tapeNames.length];
        DBConnection dbConn = RemoveMissingUtils.getDBConnection();
        PreparedStatement ps = null;
        ResultSet rs;
        try{
            String sql = new StringBuilder()
            .append("select TAPE_LIBRARY_ID from ")
            .append(TResTapeLibraryTable.getTablename())
            .append(" where ")
            .append("NAME").append(" = ? and ").append("NAME_FORMAT").append(" = ? ")
            .toString();

            // The statement is prepared once and re-executed with new parameters for each name.
            ps = dbConn.getConnection().prepareStatement(sql);

            for (int position=0; position < tapeNames.length; position++){
                // tapeNameComposite is formatted "tapeLibrary.nName+tapeLibrary.nNameFormat"
                String tapeNameComposite = tapeNames[position];
                // "LIB1+FMT" splits into name "LIB1" and format "FMT"; a composite without "+"
                // gives -1 here, makes substring throw, and leaves that entry and later ones at 0.
                int tokenPosition = tapeNameComposite.indexOf("+");
                String tapeName = tapeNameComposite.substring(0, tokenPosition);
                String tapeNameFormat = tapeNameComposite.substring(tokenPosition+1);
                ps.setString(1, tapeName);
                ps.setString(2, tapeNameFormat);
                rs = ps.executeQuery();
                // Only the first matching row is used for each name.
                if (rs.next())
                    tapeLibraryIDs[position] = rs.getInt(1);
            }
        }catch(Exception e){
        }finally{
            if (ps != null)
                try{ps.close();} catch (Exception ignore) {}
            RemoveMissingUtils.closeConnection(dbConn);
        }
        return tapeLibraryIDs;
    }

    /**
     *  This method is for deleting expired missing sub-entities of the given tape libraries 
     *  		(i.e. tapedrives and tapemediachangers)
     * 
     * Parameters: 
        tapeIDs - ids of the tape libraries whose expired sub-entities are deleted.
     */
    private boolean handleExpiredTapeSubentities(int[] tapeIDs)
    {
        // Deletes expired drives, then expired media changers, of the given libraries, removing
        // their resource group memberships first. A kind with nothing expired counts as success;
        // the result is true only when both kinds succeed, and false on an unusable connection or
        // any exception.
        String methodName = "handleExpiredTapesubentities";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
            
        // Both flags start false and are set either by the delete result or to true when there is
        // nothing of that kind to delete.
        boolean rcTapeDrives      = false; // false because we do not know right now if we will find any expired tapedrives.
        boolean rcTapeMediaChangers = false; // false because we do not know right now if we will find any expired tapemediachangers.
        ArrayList<Integer> expiredSubentitiesIDs = null;
        int totExpired = 0;
        
        // Get a database connection        
        DBConnection dbConn = RemoveMissingUtils.getDBConnection();
        // Returns before any tracing exit record when the connection is unusable.
        if (RemoveMissingUtils.isBadConnection(methodName, dbConn))
            return false;
        try{
            
            /* 
             *  Process expired tape drives for each tape library
             */
            
            // Get a list of expired tapedrives that are that are qualified to be deleted. 
            expiredSubentitiesIDs = retrieveExpiredSubEntities("tapedrive","tapelibrary", dbConn, tapeIDs);
            if( (expiredSubentitiesIDs !=null) && (expiredSubentitiesIDs.size() != 0)){
            	
            	// Before the tape drives are deleted, remove their memberships from SRGs (192 is the tape drive resource type)
            	for(int i=0; i<expiredSubentitiesIDs.size(); i++){
	            	RemoveMissingUtils.removeStorageResourceGroupMember(dbConn, 192, expiredSubentitiesIDs.get(i).toString());
            	}
            	
                // Do SQL call to actually delete from the database resources that were selected
                rcTapeDrives = cTapeDBHelper.deleteTapeDrivesByID(getPrimitiveIntArray(expiredSubentitiesIDs));
                if (traceLogger.isLogging() && (! rcTapeDrives))
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Error while deleting tape drives: some missing tape drives may not have been deleted.");
                
            }else{
                rcTapeDrives = true;
            }
            
            /*
             *  Process tape media changers for each tape library
             */
            
            // Get a list of expired tapemediachangers that are that are qualified to be deleted from the following selected tapelibraries
            expiredSubentitiesIDs = retrieveExpiredSubEntities("tapemediachanger","tapelibrary", dbConn, tapeIDs);
            // Media changers are handled after drives, in the same way and on the same connection.
            if( (expiredSubentitiesIDs !=null) && (expiredSubentitiesIDs.size() != 0)){
            	
            	// Before the media changers are deleted, remove their memberships from SRGs (193 is the tape media changer resource type)
            	for(int i=0; i<expiredSubentitiesIDs.size(); i++){
	            	RemoveMissingUtils.removeStorageResourceGroupMember(dbConn, 193, expiredSubentitiesIDs.get(i).toString());
            	}
            	
                // Do SQL call to actually delete from the database resources that were selected
                rcTapeMediaChangers = cTapeDBHelper.deleteTapeMediaChangersByID(getPrimitiveIntArray(expiredSubentitiesIDs));
                if (traceLogger.isLogging() && (! rcTapeMediaChangers) )
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Error while deleting tape media changers: some expired missing media changers may not have been deleted.");
                
            }else{
                rcTapeMediaChangers = true;
            }

        }catch (Exception e){
            if (traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            // The connection is still closed by the finally block before the false result reaches
            // the caller.
            return false;
        }finally{
            RemoveMissingUtils.closeConnection(dbConn);
        }

        if (totExpired == 0 && traceLogger.isLogging()){
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "No expired subsystem subentities found.");
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        
        // Both deletions must succeed; for example drives deleted and changers failing gives
        // false.
        return (rcTapeMediaChangers && rcTapeDrives);
    }
    
    /**
     *  Determines the missing entities of the given device types.
     *  
     *  Parameters: deviceTypes - each can be one of 'switch', 'fabric'
     *  @return     The missing entity groups; empty if none are found
     * @param dbConn database connection provided by the caller; it is not closed here.
     * @param timeStamp time stamp used to select the missing entities
     * @param deviceTypes device types to look up
     */
    private HashSet determineMissingEntitiesByDeviceTypes(String[] deviceTypes, String timeStamp, DBConnection dbConn)
    {
        // Queries every missing switch and fabric for the listed types, turns the IDs into
        // class:id names, and expands them through determineSelectedMissingList into deletion
        // groups. A failure for one type is logged and the next type still runs; types other than
        // switch and fabric are ignored.
        String methodName = "detrmineMissingEntitiesByDeviceTypes";
        
        boolean                     bool = false;
        HashSet           tmpDevices     = new HashSet();
        HashSet     tmpEntityGroups     = new HashSet();
        DBResultSet        tmpDeviceRS    = null;
        
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_API, className, methodName, deviceTypes);
        
        try{
            
            // Only the "fabric" type is passed by determineSelectedMissingList, but the loop
            // handles any mix of the two types.
            for (int i=0; i < deviceTypes.length; ++i) {
                String devClass = deviceTypes[i];
                // Each device type has a different query to retrieve missing entities.
                try{
                    // set tmpDeviceRS to point to the RS for switch or fabric
                    if (devClass.equals("switch")){
                        // The switch query takes the time stamp string unchanged; the selection
                        // path passes "currenttime".
                        tmpDeviceRS = RemoveMissingUtils.getAllMissingSwitches(timeStamp, dbConn);
                        
                        while (tmpDeviceRS.next()){
                            String switchId = ""+tmpDeviceRS.getInt("switchId");
                            tmpDevices.add("switch:" + switchId);
                        }
                    }else if (devClass.equals("fabric")){
                        tmpDeviceRS = RemoveMissingUtils.getAllMissingFabrics(timeStamp, dbConn);
                    
                        while (tmpDeviceRS.next()){
                            String fabricId = ""+tmpDeviceRS.getInt("fabricId");
                            tmpDevices.add("fabric:" + fabricId);
                        }
                    }
                }catch(Exception ep){
                    if (traceLogger.isLogging())
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ep);
                }finally{
                    // Close the statement of the result set
                    if (tmpDeviceRS != null){
                        try{tmpDeviceRS.getStatement().close();} catch(Exception ex){}
                    }

                }
            }
            
            // With no missing devices the empty set created above is returned.
            if (tmpDevices.size() > 0){
                String[] objectNames = (String[])tmpDevices.toArray(new String[tmpDevices.size()]);
                // The array passed here is never null, so determineSelectedMissingList takes its
                // named branch and does not call back into this method.
                tmpEntityGroups = determineSelectedMissingList(objectNames, dbConn);
            }
            
        }catch(Exception e){
            // On an error the groups built so far are kept and returned.
            traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
            // Keep what we've got.
            
        }finally{
            // Close the statement of the result set
            if (tmpDeviceRS != null){
                try{tmpDeviceRS.getStatement().close();} catch(Exception ex){}
            }

        }
        if (traceLogger.isLogging()){
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        
        // Each element of the returned set is itself a set of class:key names forming one deletion
        // group.
        return tmpEntityGroups;
    }
	
	/**
	 * iObjectNames - object names of the form deviceClass:deviceKey.
	 * Compute the sets of collections using deviceClass and deviceKey.
	 */
	private HashSet determineSelectedMissingList(String[] iObjectNames, DBConnection dbConn) {
		// Builds the deletion groups: each group is a HashSet holding the selected entity, or the
		// fabric that replaces it, plus its missing sub-entities, and the result is a set of such
		// groups. SRG names are first replaced by their member resources; a null array means every
		// missing fabric.
		final String methodName = "determineSelectedMissingList";
		// Get potential removable network topologies by selection
		HashSet outerArray = new HashSet();	// array of potential topologies

		if ( traceLogger.isLogging()) {
			traceLogger.entry( IRecordType.TYPE_API, className, methodName, iObjectNames);
		}

		// Because the result is a set of sets, two selections producing identical groups collapse
		// to one group.
		String[] objectNames = null;
		ArrayList idList = new ArrayList();
		// The null case delegates to the type-based lookup, which calls back into this method with
		// concrete names.
		if (iObjectNames == null) {
			// Get all potential removable network topologies
			String[] deviceTypes = new String[1];
			deviceTypes[0] = "fabric";
			// This literal is passed as the time stamp to the missing fabric query in
			// RemoveMissingUtils.
			String timestamp = "currenttime";
			outerArray = determineMissingEntitiesByDeviceTypes(deviceTypes, timestamp, dbConn);
		} else {
			// get the missing sub entities of SRG
			for (int i = 0; i < iObjectNames.length; i++) {
				// For "srg:12" the group's member resources are appended as names such as
				// "switch:5"; any other name, such as "host:3", is kept as given.
				int index = iObjectNames[i].indexOf((int)':');
				String devClass = iObjectNames[i].substring(0, index);
				String devKey = iObjectNames[i].substring(index+1);
				if(devClass.equals("srg")){ 
					// SRG members are added only when not already present in idList.
					getMissingSubEntitiesForSRG(idList, devKey, dbConn);
				} else {
					// Names given directly are added without a duplicate check, so a repeated name
					// yields two identical groups that collapse in the result set.
					idList.add(iObjectNames[i]);
				}
			}
			
			// copy the id list into a String array
			objectNames = new String[idList.size()];
			for(int i = 0; i < idList.size(); i++){
				objectNames[i] = (String)idList.get(i);
			}
			
			for (int i = 0; i < objectNames.length; i++) {
				int index = objectNames[i].indexOf((int)':');
				String devClass = objectNames[i].substring(0, index);
				String devKey = objectNames[i].substring(index+1);	
				if (devClass.equals("host")) {
					// A host must pass RemoveMissingUtils.isHostRemovable to form a group; its
					// sub-entities come from getMissingSubEntitiesForHost with no age limit.
					if (RemoveMissingUtils.isHostRemovable(devKey)) {
						HashSet tempList = new HashSet();
						tempList.add( objectNames[i]);
						tempList.addAll(determineMissingSubEntityCollection(devClass, devKey, dbConn));
						outerArray.add(tempList);
						if(TRACE) {
							TraceLogger.traceMessage(1, className, methodName, objectNames[i] + " is removable");
						}
					} else {
						traceLogger.text( IRecordType.TYPE_WARN, className, methodName, objectNames[i] + " is not removable");
						if(TRACE) {
							TraceLogger.traceMessage(1, className, methodName, objectNames[i] + " is not removable");
						}
						
						// Clearing the flag makes performDeletionForSelectedMissingEntities return
						// 100 or 12 even though the other groups are still deleted.
						isHostRemovable = false;
					}
				} else {
					if (devClass.equals("switch")) {
						// A switch that is the only switch of its missing fabric is replaced by
						// that fabric. Example: switch 5 alone in missing fabric 2 gives the group
						// "fabric:2" plus the fabric's missing sub-entities, instead of
						// "switch:5".
						String fabricId = getFabricIdOnlyHasThisSwitch(devKey);
						// Both null and the empty string mean the switch is kept as its own group.
						if (fabricId!=null && (!(fabricId.equals("")))) {
							devClass = "fabric";
							devKey = fabricId;
							HashSet tempList = new HashSet();
							tempList.add( devClass + ':' + devKey );
							tempList.addAll(determineMissingSubEntityCollection(devClass, devKey, dbConn));
							outerArray.add(tempList);
						} else {
							HashSet tempList = new HashSet();
							tempList.add( objectNames[i]);
							tempList.addAll(determineMissingSubEntityCollection(devClass, devKey, dbConn));
							outerArray.add(tempList);	
						}
					} else {
						if (devClass.equals("fabric")) {
							// Add the topology in its entirety.
							HashSet tempList = new HashSet();
							tempList.add( objectNames[i]);
							tempList.addAll(determineMissingSubEntityCollection(devClass, devKey, dbConn));
							outerArray.add(tempList);
							// Break down physical fabrics into virtual fabrics
							if (RemoveMissingUtils.isPhysicalFabric(devKey)) {
								// For a physical fabric, each missing VSAN becomes a separate
								// group, so processDeleteMissing commits or rolls back each VSAN
								// on its own.
								ArrayList vsanIds = getMissingVsansForFabric(devKey, dbConn);
								Iterator vsanIterator = vsanIds.iterator();
								while (vsanIterator.hasNext()) {
									tempList = new HashSet();
									devClass = "fabric";
									devKey = (String)vsanIterator.next();
									tempList.add(devClass + ':' + devKey);
									tempList.addAll(determineMissingSubEntityCollection(devClass, devKey, dbConn));
									outerArray.add(tempList);
								}
							}
						} else {
							// Other classes get their sub-entities from
							// determineMissingSubEntityCollection; classes it does not list, such
							// as subsystem or tapelibrary, form a group holding only the entity
							// itself.
							HashSet tempList = new HashSet();
							tempList.add( objectNames[i]);
							tempList.addAll(determineMissingSubEntityCollection(devClass, devKey, dbConn));
							outerArray.add(tempList);
						}
					}
				} 
			}
		} 
		
		if (traceLogger.isLogging()) {
            traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName);
		}
		
		// Empty when every selected name was a non-removable host or an SRG with no members.
		return outerArray;
	}
	
	// Get all the grand children of the srg
	private void getMissingSubEntitiesForSRG(ArrayList idList, String srgId, DBConnection dbConn) {
        // Appends the member resources of one SRG to idList as class:id names, translating each
        // RESOURCE_TYPE code through the switch below. Errors are logged and the names added so
        // far stay in idList.
        final String methodName = "getMissingSubEntitiesForSRG";

        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_API, className, methodName, srgId);
        String id = null;
        DBResultSet srgEntitiesRS = null;
        ArrayList srgEntitiesList = new ArrayList();
        try
        {
            // Uses the caller's connection; only the statement is closed here.
            srgEntitiesRS = RemoveMissingUtils.getSRGEntities(srgId, dbConn);
            while (srgEntitiesRS.next())
            {
                // RESOURCE_ID becomes the key part of the name, so "switch:" plus the switch's
                // numeric ID.
                int resourceId = srgEntitiesRS.getInt("RESOURCE_ID");
                short resourceType = srgEntitiesRS.getShort("RESOURCE_TYPE");
                String devClass = null;
                // convert the resource type into the real device type,
                // 'fabric','switch','host', 'other','subsystem', 'storagepool' ...
                switch (resourceType)
                {
                case 185:
                    devClass = "fabric";
                    break;
                case 186:
                    devClass = "switch";
                    break;
                case 187:
                    devClass = "host";
                    break;
                case 188:
                    devClass = "other";
                    break;
                case 189:
                    devClass = "subsystem";
                    break;
                case 190:
                    devClass = "storagepool";
                    break;
                case 191:
                    devClass = "tapelibrary";
                    break;
                case 192:
                    devClass = "tapedrive";
                    break;
                case 193:
                    devClass = "tapemediachanger";
                    break;
                case 194:
                    devClass = "storagevolume";
                    break;
                case 195:
                    devClass = "disk";
                    break;
                }
                // For type 186 and ID 5 the name is "switch:5". Entries of type 179, which the
                // comment below calls the SRG itself, are not added, and names already in idList
                // are not added again.
                id = devClass + ':'+ resourceId;
                // needn't add the srg to the removable entity list
                if (179 != resourceType && !idList.contains(id)){
                    idList.add(id);
                }
                srgEntitiesList.add(id);
                
            }
        }
        catch (Exception ep)
        {
            if (traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ep);

        }
        finally
        {

            if (srgEntitiesRS != null)
            {
                try
                {
                    srgEntitiesRS.getStatement().close();
                }
                catch (Exception ex)
                {
                }
            }

        }
        
        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
	
    }
    
    /**
     * Get all the grand children of the srg based on its id by using the GUI.
     */
    private void getMissingSubEntitiesForSRG(String iSRGEntityId, ArrayList idList)
    {
        final String methodName = "getMissingSubEntitiesForSRG";
        
        // SRG graph models retrieved so far, keyed by SRG id
        HashMap masterModel = new HashMap();
        Connection dbc = Server.getConnection();

        // Holds all srgs that are to be added into the master model
        ArrayList selectedSRGEntities = new ArrayList();
        HashSet processedSRGs = new HashSet();

        // Add initial seed to process queue
        selectedSRGEntities.add(new GraphSRG(iSRGEntityId));
        processedSRGs.add(iSRGEntityId);
        // Process SRG entities until the queue is empty
        while (!selectedSRGEntities.isEmpty())
        {

            // Entity ID of the SRG entity that we want to expand
            GraphSRG.ID srgEntityId = (GraphSRG.ID) ((GraphSRG) selectedSRGEntities.get(0)).getEntityID();
            GraphSRG srgEntity = (GraphSRG) selectedSRGEntities.get(0);
            

            // Go down to the database and retrieve the model for the entity
            ViewerRequest rqst = new ViewerRequestImpl();
            ViewerResponse resp = rqst.constructResponse();
            GraphModelSRGL2.ID gModelSRGL2ID = new GraphModelSRGL2.ID(srgEntity);
            // Focus the request on this SRG
            gModelSRGL2ID.setFocusEntityID(srgEntityId);
            gModelSRGL2ID.setFocusMode("SRGL2");
            rqst.addRequest(gModelSRGL2ID, null);

            try
            {
                new ViewerSRGL2().getView(dbc, rqst, resp);

            }
            catch (SQLException ex)
            {
                // Something went wrong while retrieving sub-graph model
                if (traceLogger.isLogging())
                {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
                    traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Retrieve SRG " + srgEntityId.getID() + " model failed.");
                }

            }
            GraphModel gMiniModel = (GraphModel) resp.getResponse();
            // Add the retrieved model to the master model
            if (resp.getResponseCode() == 0)
            {
                if (traceLogger.isLogging())
                {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Retrieve SRG " + srgEntityId.getID() + " model succeed");
                }

                addSRGEntities(idList, gMiniModel);
                
                masterModel.put(srgEntityId, gMiniModel);

                // Process all the children SRG entities in this SRG Graph Model that have not been processed before
                Enumeration srgEnum = gMiniModel.enumerate(GraphSRG.TYPE);
                while (srgEnum.hasMoreElements())
                {
                    GraphSRG newSRGEntity = (GraphSRG) srgEnum.nextElement();
                    GraphSRG.ID newSRGEntityId = (GraphSRG.ID) newSRGEntity.getEntityID();
                    if ((newSRGEntity.getRelationship().equalsIgnoreCase("child")) && !(processedSRGs.contains(newSRGEntityId.toString())))
                    {
                        selectedSRGEntities.add(newSRGEntity);
                        processedSRGs.add(newSRGEntityId.toString());
                    }
                }
            }
            else
            {
                if (traceLogger.isLogging())
                {
                    traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Retrieve SRG " + srgEntityId.getID() + " model failed.");
                }
            }

            // Remove entity that was just expanded from the process queue
            selectedSRGEntities.remove(0);

        }
    }
	/**
	 * Add the entities in the temp model to the id list.
	 */
	private void addSRGEntities(ArrayList idList, GraphModel gMiniModel) {
		ArrayList entityList = GraphModelUtilities.getEntityList(gMiniModel);
		for(int i = 0; i < entityList.size() ; i++){
			GraphEntity entity = (GraphEntity)entityList.get(i);
			String id = (String)entity.getEntityID().getID();
			//exclude the srg and duplicated entity
			if(!(entity instanceof GraphSRG) && !(idList.contains(id))){
				idList.add(id);
			}
		}
	}

	/**
	 * Construct topology entries for missing subentities of the given switch id.
	 * The hashSet holds entries in the format deviceClass:deviceKey.
	 */
	private HashSet<String> getMissingSubEntitiesForSwitch(String switchId, DBConnection dbConn) {
		// Long.MIN_VALUE as the duration makes every age test pass, so every state-0 sub-entity of
		// the switch is included whatever its age.
		return getMissingSubEntitiesForSwitch(switchId, dbConn, Long.MIN_VALUE);
	}
    
    /**
     * Construct topology entries for missing subentities of the given switch id.
     * The hashSet holds entries in the format deviceClass:deviceKey.
     */
    private HashSet<String> getMissingSubEntitiesForSwitch(String switchId, DBConnection dbConn, long keepDuration) {
        // Collects the switch's state-0 fabric2switch links, blades, trunks, switch2port links and
        // ports whose last update is at least keepDuration old, returning them as class:id names.
        // An expired port brings all its missing links; a port not yet expired brings only its own
        // expired links.
        final String methodName = "getMissingSubEntitiesForSwitch";

        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        DBResultSet portRS = null;
        DBResultSet fabric2switchRS = null;
        DBResultSet bladeRS = null;
        DBResultSet switch2portRS = null;
        DBResultSet trunkRS = null;
        HashSet<String> missingSwitchSubEntities = new HashSet<String>();

        String fabric2switchId;
        Timestamp lastUpdateTimeStamp;

        try {
        	// One current time, read once, is used for every age comparison in this call.
        	long currentTime = CurrentTime.getTimestamp().getTime();
            // The connection belongs to the caller; only the statements are closed in the finally
            // block.
            fabric2switchRS = RemoveMissingUtils.getFabric2SwitchForSwitch(switchId, dbConn);
            while (fabric2switchRS.next()) {
                fabric2switchId = "" + fabric2switchRS.getInt("fabric2switchId");
                int state = fabric2switchRS.getInt("state");
                lastUpdateTimeStamp = (Timestamp) fabric2switchRS.getObject("time");
                // Age is now minus the row's time. Example: keepDuration 1000 and a row updated
                // 1500 ms ago gives 1500 >= 1000, so it is included; at 800 ms it is not. A null
                // time throws, ending the scan with the names collected so far.
                if (state == 0 && (currentTime - lastUpdateTimeStamp.getTime()) >= keepDuration) {
                    missingSwitchSubEntities.add("fabric2switch:" + fabric2switchId);
                }
            }

            bladeRS = RemoveMissingUtils.getBladesForSwitch(switchId, dbConn);
            while (bladeRS.next()) {
                String bladeId = "" + bladeRS.getInt("bladeId");
                lastUpdateTimeStamp = (Timestamp) bladeRS.getObject("time");
                int state = bladeRS.getInt("state");
                if (state == 0 && (currentTime - lastUpdateTimeStamp.getTime()) >= keepDuration) {
                    missingSwitchSubEntities.add("blade:" + bladeId);
                }
            }

            trunkRS = RemoveMissingUtils.getTrunksForSwitch(switchId, dbConn);
            while (trunkRS.next()) {
                String trunkId = "" + trunkRS.getInt("trunkId");
                lastUpdateTimeStamp = (Timestamp) trunkRS.getObject("time");
                int state = trunkRS.getInt("state");
                if (state == 0 && (currentTime - lastUpdateTimeStamp.getTime()) >= keepDuration) {
                    missingSwitchSubEntities.add("trunk:" + trunkId);
                }
            }

            switch2portRS = RemoveMissingUtils.getSwitch2PortForSwitch(switchId, dbConn);
            while (switch2portRS.next()) {
                String portId = "" + switch2portRS.getInt("switch2portId");
                int state = switch2portRS.getInt("state");
                lastUpdateTimeStamp = (Timestamp) switch2portRS.getObject("time");
                if (state == 0 && (currentTime - lastUpdateTimeStamp.getTime()) >= keepDuration) {
                    missingSwitchSubEntities.add("switch2port:" + portId);
                }
            }

            portRS = RemoveMissingUtils.getPortsForSwitch(switchId, dbConn);
            String portId;
            while (portRS.next()) {
                portId = "" + portRS.getInt("portId");
                int state = portRS.getInt("state");
                lastUpdateTimeStamp = (Timestamp) portRS.getObject("time");
                // Ports that are not in state 0 are skipped together with their links.
                if (state == 0) {
                	// An expired port is added with all its missing port2port and blade2port
                	// links, whatever the links' own age.
                	if((currentTime - lastUpdateTimeStamp.getTime()) >= keepDuration) {
                		missingSwitchSubEntities.add("port:" + portId);
                    	missingSwitchSubEntities.addAll(getMissingSubEntitiesForPort(portId, dbConn));
                	} else if (keepDuration >= 0) {
                		missingSwitchSubEntities.addAll(getMissingSubEntitiesForPort(portId, dbConn, keepDuration));
                	}
                }
            }
        } catch (Exception ep) {
            // Any exception ends the scan; the names collected before it are still returned.
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ep);
            }
        } finally {

            if (portRS != null) {
                try {
                    portRS.getStatement().close();
                } catch (Exception ex) {
                }
            }
            if (bladeRS != null) {
                try {
                    bladeRS.getStatement().close();
                } catch (Exception ex) {
                }
            }
            if (fabric2switchRS != null) {
                try {
                    fabric2switchRS.getStatement().close();
                } catch (Exception ex) {
                }
            }
            if (switch2portRS != null) {
                try {
                    switch2portRS.getStatement().close();
                } catch (Exception ex) {
                }
            }
            if (trunkRS != null) {
                try {
                    trunkRS.getStatement().close();
                } catch (Exception ex) {
                }
            }
        }

        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return missingSwitchSubEntities;
    }

	/**
	 * Construct topology entries for missing subentities of the given port id.
	 * The hashSet holds entries in the format deviceClass:deviceKey.
	 */
	private HashSet<String> getMissingSubEntitiesForPort(String portId, DBConnection dbConn) {
		// Long.MIN_VALUE makes the age test always pass, so every state-0 link of the port is
		// included.
		return getMissingSubEntitiesForPort(portId, dbConn, Long.MIN_VALUE);
	}

	/**
	 * Construct topology entries for missing subentities of the given port id.
	 * The hashSet holds entries in the format deviceClass:deviceKey.
	 */
	private HashSet<String> getMissingSubEntitiesForPort(String portId, DBConnection dbConn, long keepDuration) {
		// Collects the port's state-0 port2port and blade2port links whose last update is at least
		// keepDuration old, as class:id names; errors end the scan and return what was gathered.
		final String methodName = "getMissingSubEntitiesForPort";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName, portId);
		}

		DBResultSet port2portRS = null;
		DBResultSet port2bladeRS = null;
		HashSet<String> missingPortSubEntities = new HashSet<String>();

		String port2portId;
		String blade2portId;
		Timestamp lastUpdateTimeStamp;

		try {

			port2portRS = RemoveMissingUtils.getPort2portForPort(portId, dbConn);
			// The current time is read after the first query is issued and then used for both link
			// kinds.
			long currentTime = CurrentTime.getTimestamp().getTime();
			while (port2portRS.next()) {
				int state = port2portRS.getInt("state");
				lastUpdateTimeStamp = (Timestamp) port2portRS.getObject("time");
				port2portId = "" + port2portRS.getInt("port2portId");             
				if (state == 0 && (currentTime - lastUpdateTimeStamp.getTime()) >= keepDuration) {
					missingPortSubEntities.add("port2port:" + port2portId);
				}
			}

			port2bladeRS = RemoveMissingUtils.getBlade2PortForPort(portId, dbConn);
			while (port2bladeRS.next()) {
				int state = port2bladeRS.getInt("state");
				lastUpdateTimeStamp = (Timestamp) port2bladeRS.getObject("time");
				blade2portId = "" + port2bladeRS.getInt("blade2port_id");             
				if (state == 0 && (currentTime - lastUpdateTimeStamp.getTime()) >= keepDuration) {
					missingPortSubEntities.add("blade2port:" + blade2portId);
				}
			}
		} catch (Exception ep) {
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ep);
			}
		} finally {
			if (port2portRS != null) {
				try {
					port2portRS.getStatement().close();
				} catch (Exception ex) {
				}
			}
			if (port2bladeRS != null) {
				try {
					port2bladeRS.getStatement().close();
				} catch (Exception ex) {
				}
			}
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName);
		}

		return missingPortSubEntities;
	}

	/**
	 * Construct topology entries for missing subentities of the given node id.
	 * The hashSet holds entries in the format deviceClass:deviceKey.
	 */
	private HashSet<String> getMissingSubEntitiesForNode(String nodeId, DBConnection dbConn, long keepDuration) {
		// Collects the node's state-0 ports older than keepDuration, each with its own expired
		// link sub-entities, and the node's state-0 node2hba links older than keepDuration.
		final String methodName = "getMissingSubEntitiesForNode";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName, nodeId);
		}

		DBResultSet portRS = null;
		DBResultSet node2hbaRS = null;
		HashSet<String> missingNodeSubEntities = new HashSet<String>();

		Timestamp lastUpdateTimeStamp;

		try {
			// A single current time serves all comparisons in this call.
			long currentTime = CurrentTime.getTimestamp().getTime();
			portRS = RemoveMissingUtils.getPortsForNode(nodeId, dbConn);
			String portId;
			while (portRS.next()) {
				portId = "" + portRS.getInt("portId");
				lastUpdateTimeStamp = (Timestamp) portRS.getObject("time");
				int state = portRS.getInt("state");
				// Ports not in state 0, or younger than keepDuration, are skipped together with
				// their links.
				if (state == 0 && (currentTime - lastUpdateTimeStamp.getTime()) >= keepDuration) {
					missingNodeSubEntities.add("port:" + portId);
					missingNodeSubEntities.addAll(getMissingSubEntitiesForPort(portId, dbConn, keepDuration));
				}
			}

			// node2hba links are checked independently of the ports, with the same state and age
			// rule.
			node2hbaRS = RemoveMissingUtils.getNode2HBAForNode(nodeId, dbConn);
			while ( node2hbaRS.next() ) {
				String node2hbaId = "" + node2hbaRS.getInt("node2hbaId");
				lastUpdateTimeStamp = (Timestamp) node2hbaRS.getObject("time");
				int state = node2hbaRS.getInt("state");
				if (state == 0 && (currentTime - lastUpdateTimeStamp.getTime()) >= keepDuration) {
					missingNodeSubEntities.add("node2hba:" + node2hbaId);
				}
			}
		} catch (Exception ep) {
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ep);
			}
		} finally {
			if (portRS != null) {
				try {
					portRS.getStatement().close();
				} catch (Exception ex) {
				}
			}
			if (node2hbaRS != null) {
				try {
					node2hbaRS.getStatement().close();
				} catch (Exception ex) {
				}
			}
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName);
		}

		return missingNodeSubEntities;
	}

    /**
     * Determines all sub-entities for fabric that are missing.
     * @param fabricId The ID of the fabric
     * @return A HashSet containing the sub-entities that need to be deleted.
     *         Each object within the Set will be formatted as follows:
     *         devClass:devKey
     */
    private HashSet<String> getMissingSubEntitiesForFabric(String fabricId, DBConnection dbConn)
    {
    	// The false flag selects the all-missing mode, where the retention duration is read but
    	// not applied.
    	return getMissingSubEntitiesForFabric(fabricId, dbConn, false);
    }
    
    /**
     * Determines all sub-entities for fabric that are missing.
     * @param fabricId The ID of the fabric
     * @param dbConn The Database connection to use
     * @param includeOnlyExpiredEntities If set to true it will return only the expired entities exceeding
     *        the keepRemovedItems setting, otherwise all the removed entities will be returned.
     * @return A HashSet containing the sub-entities that need to be deleted.
     *         Each object within the Set will be formatted as follows:
     *         devClass:devKey
     */
    private HashSet<String> getMissingSubEntitiesForFabric(String fabricId, DBConnection dbConn, boolean includeOnlyExpiredEntities)
    {
    	// Walks the fabric's switches, switch scanners, hosts, PEs, nodes and status rows. In
    	// all-missing mode each state-0 entity is added with its missing sub-entities. In
    	// expired-only mode parents must also be past keepDuration, switches are never added
    	// themselves, and switches, hosts and nodes that stay are still searched for their own
    	// expired sub-entities.
    	long keepDuration = RemoveMissingUtils.getKeepRemovedSettings("fabric");
        String methodName = "getMissingSubEntitiesForFabric";
    
        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName, fabricId);
        }

        HashSet<String> missingSanSubEntities = new HashSet<String>();
        DBResultSet switchRS = null;
        DBResultSet hostRS = null;
        DBResultSet peRS = null;
        DBResultSet nodeRS = null;
        DBResultSet zoneRS = null;
        DBResultSet zoneSetRS = null;
        DBResultSet zoneMemberRS = null;
        DBResultSet switchSI = null;
        DBResultSet fabricStatusRS = null;

        try
        {
        	/* get the current server time */
        	long currentTime = CurrentTime.getTimestamp().getTime();
            // need to find all switches
            // if switch is missing then need to find all sub entities of switch
            switchRS = RemoveMissingUtils.getSwitchesForFabric(fabricId, dbConn);
            
            // Each row pairs a switch (state1, time1) with its fabric2switch link (state2, time2),
            // so a switch in several fabrics appears once per link.
            while (switchRS.next())
            {
                String switchId = "" + switchRS.getInt("switchId");
                int state1 = switchRS.getInt("state1");
                int state2 = switchRS.getInt("state2");
                java.sql.Timestamp lastSwitchDiscoveryTimeStamp = (java.sql.Timestamp) switchRS.getObject("time1"); 
                java.sql.Timestamp lastFabric2SwitchDiscoveryTimeStamp = (java.sql.Timestamp) switchRS.getObject("time2"); 
                String fabric2switchId = Integer.toString(switchRS.getInt("fabric2switchId"));

                // A state-0 switch that has not expired contributes nothing in expired-only mode.
                if (state1 == 0) 
                {
                	// the sub-entities of the switch are collected even when only expired
                	// entities are requested and the switch itself is not added
                	if(!includeOnlyExpiredEntities || (currentTime - lastSwitchDiscoveryTimeStamp.getTime() >= keepDuration)){
                		if(! includeOnlyExpiredEntities){
                			missingSanSubEntities.add("switch:" + switchId);
                		}
                		missingSanSubEntities.addAll(getMissingSubEntitiesForSwitch(switchId, dbConn));
                	}                	
                }else{
                	// A switch still present is searched only in expired-only mode, and then only
                	// for sub-entities past keepDuration.
                	if(includeOnlyExpiredEntities){
                		missingSanSubEntities.addAll(getMissingSubEntitiesForSwitch(switchId, dbConn, keepDuration));
                	}
                }

                // there is more than one fabric2switch record just need to find the culprit
                if (state2 == 0) 
                {
                	// The link is judged by its own state and time, independently of whether its
                	// switch was added.
                	if(!includeOnlyExpiredEntities || (currentTime - lastFabric2SwitchDiscoveryTimeStamp.getTime() >= keepDuration)){
                		missingSanSubEntities.add("fabric2switch:" + fabric2switchId);
                	}
                }
            }
            
            // also remove the switch scanners reported for this fabric
            switchSI = RemoveMissingUtils.getScannerIDForElement(fabricId, dbConn);
            
            // A null result set skips the scanner step; scanner rows have no state column and are
            // judged by update time alone.
            if(switchSI != null){
                while (switchSI.next()) {
                	String switchId = switchSI.getString("scanner_id");
                	java.sql.Timestamp lastDiscoveryTimeStamp = (java.sql.Timestamp) switchSI.getObject("update_timestamp");
                	
					// In all-missing mode every scanner row of the fabric is added.
					if (!includeOnlyExpiredEntities
							|| (currentTime - lastDiscoveryTimeStamp.getTime()) >= keepDuration) {
						missingSanSubEntities.add("switchscanner:" + switchId);
					}
    			}
            }
            
            // need to find all hosts
            // if host is missing then need to find all sub entites for the host
            hostRS = RemoveMissingUtils.getHostsForFabric(fabricId, dbConn);
            
            while (hostRS.next())
            {
                String hostId = "" + hostRS.getInt("hostId");
                java.sql.Timestamp lastDiscoveryTimeStamp = (java.sql.Timestamp) hostRS.getObject("time");
                int state = hostRS.getInt("state");

                if (state == 0) 
                {
                	// A non-removable host is never added, but its HBAs are still collected just
                	// below.
                	if(RemoveMissingUtils.isHostRemovable(hostId)){
                		if(!includeOnlyExpiredEntities || (currentTime - lastDiscoveryTimeStamp.getTime() >= keepDuration)){
                    		missingSanSubEntities.add("host:" + hostId);
                		}                		
                	}
                }
                // need to get missing subentities even if the host is not removed
                if(includeOnlyExpiredEntities){
            		// Expired-only mode applies keepDuration to the HBAs; all-missing mode passes
            		// Long.MIN_VALUE so every state-0 HBA is included.
            		missingSanSubEntities.addAll(getMissingSubEntitiesForHost(hostId, dbConn, keepDuration));
                }else{
            		missingSanSubEntities.addAll(getMissingSubEntitiesForHost(hostId, dbConn, Long.MIN_VALUE));
                }
            }

            // need to find all pes
            // if pe is missing then need to find all sub entites for the pe
            peRS = RemoveMissingUtils.getPEsForFabric(fabricId, dbConn);
            
            while (peRS.next())
            {
                String peId = "" + peRS.getInt("peId");
                java.sql.Timestamp lastDiscoveryTimeStamp = (java.sql.Timestamp) peRS.getObject("time");
                int state = peRS.getInt("state");

                if (state == 0) 
                {
                	// A missing PE is added with all its missing nodes and links, without an age
                	// test on them.
                	if(!includeOnlyExpiredEntities || (currentTime - lastDiscoveryTimeStamp.getTime() >= keepDuration)){
                		missingSanSubEntities.add("pe:" + peId);
                		missingSanSubEntities.addAll(getMissingSubEntitiesForPE(peId,dbConn));                    	
                	}                	
                }
            }

            // need to find all nodes
            // if node is missing then need to find all sub entites for the node
            nodeRS = RemoveMissingUtils.getNodesForFabric(fabricId, dbConn);
            
            while (nodeRS.next())
            {
                String nodeId = "" + nodeRS.getInt("nodeId");
                java.sql.Timestamp lastDiscoveryTimeStamp = (java.sql.Timestamp) nodeRS.getObject("time");
                int state = nodeRS.getInt("state");

                // An added node brings every missing sub-entity, since Long.MIN_VALUE is passed.
                if (state == 0) 
                {
                	if(!includeOnlyExpiredEntities || (currentTime - lastDiscoveryTimeStamp.getTime() >= keepDuration)){
                		missingSanSubEntities.add("node:" + nodeId);
                		missingSanSubEntities.addAll(getMissingSubEntitiesForNode(nodeId, dbConn, Long.MIN_VALUE));	
                	}                	
                }else{
            		// A node that is not in state 0 is searched only in expired-only mode, for
            		// ports and links past keepDuration.
            		if(includeOnlyExpiredEntities){
                		missingSanSubEntities.addAll(getMissingSubEntitiesForNode(nodeId, dbConn, keepDuration));	
            		}                	
                }
            }

            // need to also look at status table to determine if fabric is to be removed
            fabricStatusRS = RemoveMissingUtils.getStatusForFabric(fabricId, dbConn);
            
            // A state-0 status row adds the fabric itself, so deleteEntity removes the fabric
            // along with its sub-entities; several such rows add the same name once.
            while (fabricStatusRS.next())
            {
                java.sql.Timestamp lastDiscoveryTimeStamp = (java.sql.Timestamp) fabricStatusRS.getObject("time");
                int state = fabricStatusRS.getInt("state");

                if (state == 0) 
                {
                	if(!includeOnlyExpiredEntities || (currentTime - lastDiscoveryTimeStamp.getTime() >= keepDuration)){
                    	missingSanSubEntities.add("fabric:" + fabricId);
                	}                	
                }
            }

        } catch (Exception ep) {
            // Any exception ends the walk; everything gathered before it is returned.
            if (traceLogger.isLogging())
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, 
                    methodName, ep);
            }
        } finally {
            if (switchRS != null) {
                try { switchRS.getStatement().close(); } catch (Exception ex) {}
            }
            if (hostRS != null) {
                try { hostRS.getStatement().close(); } catch (Exception ex) {}
            }
            if (peRS != null) {
                try { peRS.getStatement().close(); } catch (Exception ex) {}
            }
            if (nodeRS != null) {
                try { nodeRS.getStatement().close(); } catch (Exception ex) {}
            }
            if (zoneRS != null) {
                try { zoneRS.getStatement().close(); } catch (Exception ex) {}
            }
            if (zoneSetRS != null) {
                try { zoneSetRS.getStatement().close(); } catch (Exception ex) {}
            }
            if (zoneMemberRS != null) {
                try { zoneMemberRS.getStatement().close(); } catch (Exception ex) {}
            }
            if (fabricStatusRS != null) {
                try { fabricStatusRS.getStatement().close(); } catch (Exception ex) {}
            }
        }

        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        // Names are class:id strings such as "host:3" or "fabric2switch:9", ready for
        // deleteEntity.
        return missingSanSubEntities; 
    }


        

    /**
     * Determines all sub-entities for zones that are missing.
     * @param zoneId The ID of the zone
     * @return A HashSet containing the sub-entities that need to be deleted.
     *         Each object within the Set will be formatted as follows:
     *         devClass:devKey
     */
    private HashSet getMissingSubEntitiesForZone(String zoneId, DBConnection dbConn)
    {
        String methodName = "getMissingSubEntitiesForZone";

        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName, zoneId);
        }

        HashSet missingZoneSubEntities = new HashSet();
        DBResultSet zoneSet2ZoneRS = null;
        DBResultSet zone2MemberRS = null;

        try
        {
            zoneSet2ZoneRS = RemoveMissingUtils.getZoneSet2ZonesForZone(zoneId, dbConn);
            
            while (zoneSet2ZoneRS.next())
            {
                String zset2zoneId = "" + zoneSet2ZoneRS.getInt("zset2zoneId");
                int state = 0;

                if (state == 0) 
                {
                    missingZoneSubEntities.add("zset2zone:" + zset2zoneId);                }
            }

            zone2MemberRS = RemoveMissingUtils.getZone2MembersForZone(zoneId, dbConn);
            
            while (zone2MemberRS.next())
            {
                String zone2memberId = "" + zone2MemberRS.getInt("zone2memberId");
                int state = 0;

                if (state == 0) 
                {
                     missingZoneSubEntities.add("zone2member:" + zone2memberId);
                }
            }
        } catch (Exception ep) {
            if (traceLogger.isLogging())
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, 
                    methodName, ep);
            }
        } finally {
            if (zoneSet2ZoneRS != null) {
                try { zoneSet2ZoneRS.getStatement().close(); } catch (Exception ex) {}
            }
            if (zone2MemberRS != null) {
                try { zone2MemberRS.getStatement().close(); } catch (Exception ex) {}
            }
        }

        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return missingZoneSubEntities; 
    }


    /**
     * Determines all sub-entities for zoneSets that are missing.
     * @param zoneSetId The ID of the zoneSet
     * @return A HashSet containing the sub-entities that need to be deleted.
     *         Each object within the Set will be formatted as follows:
     *         devClass:devKey
     */
	private HashSet getMissingSubEntitiesForZoneSet(String zoneSetId,
                                                    DBConnection dbConn)
    {
        String methodName = "getMissingSubEntitiesForZoneSet";

        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName, zoneSetId);
        }

        HashSet missingZoneSetSubEntities = new HashSet();

        // there are no sub-entities below zonesets to consider at this time

        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return missingZoneSetSubEntities;
    }


    /**
     * Determines all sub-entities for PE that are missing.
     * @param peId The ID of the PE
     * @return A HashSet containing the sub-entities that need to be deleted.
     *         Each object within the Set will be formatted as follows:
     *         devClass:devKey
     */
    private HashSet getMissingSubEntitiesForPE(String peId, DBConnection dbConn)
    {
        // Collects the PE's nodes in state 0, each with every missing sub-entity, and its pe2node
        // links in state 0, with no age test.
        String methodName = "getMissingSubEntitiesForPE";

        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName, peId);
        }

        HashSet missingPESubEntities = new HashSet();
        DBResultSet nodeRS = null;

        try
        {
            // need to find all nodes
            // if node is missing then need to find all sub entites for the node
            nodeRS = RemoveMissingUtils.getNodesForPE(peId, dbConn);
            
            while (nodeRS.next())
            {
                String nodeId = "" + nodeRS.getInt("nodeId");
                String pe2nodeId = "" + nodeRS.getInt("pe2nodeId");
                int state = nodeRS.getInt("state1");
                int state2 = nodeRS.getInt("state2");

                // state1 belongs to the node and state2 to the pe2node link, so the link can be
                // added while the node stays, and the reverse.
                if (state == 0) 
                {
                    missingPESubEntities.add("node:" + nodeId);
                    missingPESubEntities.addAll(getMissingSubEntitiesForNode(nodeId, dbConn, Long.MIN_VALUE));
                }
                if (state2 == 0) 
                {
                    missingPESubEntities.add("pe2node:" + pe2nodeId);
                }

            }
        } catch (Exception ep) {
            if (traceLogger.isLogging())
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, 
                    methodName, ep);
            }
        } finally {
            if (nodeRS != null) {
                try { nodeRS.getStatement().close(); } catch (Exception ex) {}
            }
        }
        
        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return missingPESubEntities;
    }


    /**
     * Determines all sub-entities for host that are missing.
     * @param hostId The ID of the host
     * @return A HashSet containing the sub-entities that need to be deleted.
     *         Each object within the Set will be formatted as follows:
     *         devClass:devKey
     */
    private HashSet<String> getMissingSubEntitiesForHost(String hostId, DBConnection dbConn, long keepDuration)
    {
        // Collects the host's state-0 HBAs whose last discovery is at least keepDuration old, each
        // with its missing nodes and node2hba links.
        String methodName = "getMissingSubEntitiesForHost";

        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName, hostId);
        }

        HashSet<String> missingHostSubEntities = new HashSet<String>();
        DBResultSet hbaRS = null;

        try
        {
        	long currentTime = CurrentTime.getTimestamp().getTime();
            // need to find all hbas
            // if hba is missing then need to find all sub entites for the hba
            hbaRS = RemoveMissingUtils.getHBAsForHost(hostId, dbConn);
            
            while (hbaRS.next())
            {
                String hbaId = "" + hbaRS.getInt("hbaId");
                java.sql.Timestamp lastDiscoveryTimeStamp = (java.sql.Timestamp) hbaRS.getObject("time");
                int state = hbaRS.getInt("state");

                // With Long.MIN_VALUE the age part always passes and only the state decides.
                if (state == 0 && (currentTime - lastDiscoveryTimeStamp.getTime() >= keepDuration)) 
                {
                    missingHostSubEntities.add("hba:" + hbaId);
                    // An added HBA brings its missing nodes and links without an age test.
                    missingHostSubEntities.addAll(getMissingSubEntitiesForHBA(hbaId, dbConn));
                }
            }

        } catch (Exception ep) {
            if (traceLogger.isLogging())
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, 
                    methodName, ep);
            }
        } finally {
            if (hbaRS != null) {
                try { hbaRS.getStatement().close(); } catch (Exception ex) {}
            }
        }
        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return missingHostSubEntities; 
    }


    /**
     * Determines all sub-entities for HBA that are missing.
     * @param hbaId The ID of the HBA
     * @return A HashSet containing the sub-entities that need to be deleted.
     *         Each object within the Set will be formatted as follows:
     *         devClass:devKey
     */
    private HashSet getMissingSubEntitiesForHBA(String hbaId, DBConnection dbConn)
    {
        // Collects the HBA's nodes in state 0, with every missing sub-entity of each, and its
        // node2hba links in state 0, with no age test.
        String methodName = "getMissingSubEntitiesForHBA";

        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName, hbaId);
        }

        HashSet missingHBASubEntities = new HashSet();
        DBResultSet nodeRS = null;

        try
        {
            // need to find all nodes
            // if node is missing then need to find all sub entites for the node
            nodeRS = RemoveMissingUtils.getNodesForHBA(hbaId, dbConn);
            
            while (nodeRS.next())
            {
                String nodeId = "" + nodeRS.getInt("nodeId");
                String node2hbaId = "" + nodeRS.getInt("node2hbaId");
                int state1 = nodeRS.getInt("state1");
                int state2 = nodeRS.getInt("state2");

                // state1 is the node's state and state2 the link's, so each is added on its own
                // condition.
                if (state1 == 0) 
                {
                	missingHBASubEntities.add("node:" + nodeId);
                    missingHBASubEntities.addAll(getMissingSubEntitiesForNode(nodeId, dbConn, Long.MIN_VALUE));
                }
                if (state2 == 0) 
                {
                    missingHBASubEntities.add("node2hba:" + node2hbaId);
                }

            }
        } catch (Exception ep) {
            if (traceLogger.isLogging())
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, 
                    methodName, ep);
            }
        } finally {
            if (nodeRS != null) {
                try { nodeRS.getStatement().close(); } catch (Exception ex) {}
            }
        }

        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return missingHBASubEntities; 
    }

    /**
     * Given a Set of groups for deletion, build a set of strings which
     * are used for displaying proper message to the user after deletion
     * has occured. 
     * @param entityGroups A Set of groups of entities to delete
     * @return A set of strings containing deletion string messages
     */
    private HashSet determineDeletionTypes(HashSet entityGroups)
    {
        String methodName = "determineDeletionTypes";

        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        HashSet nlsDeletionClasses = new HashSet();

        Iterator groups = entityGroups.iterator();

        while (groups.hasNext()) {
            HashSet entityGroup = (HashSet) groups.next();

            // within each group are sub objects
            Iterator entities = entityGroup.iterator();

            while (entities.hasNext()) {
                String entity = (String) entities.next();

                String devClass = entity.substring(0,2);
                String nlsDevClass = (String) classMap.get(devClass);

                if (nlsDevClass != null) {
                    if (!nlsDeletionClasses.contains(nlsDevClass)) {
                        nlsDeletionClasses.add(nlsDevClass);
                    }
                }

            }
        }


        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return nlsDeletionClasses;
    }

    /**
     * This method takes a set of classType Strings and returns
     * them joined into one String, each followed by a space
     * @param list set of classType Strings
     * @return classTypes appropriate string for use in
     * Dialog messages, or null if the set is empty
     */
    private String convertHashSetToString(HashSet list)
    {
        String methodName = "convertHashSetToString";

        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        int i = 0;
        String tempClassType = null;
        String classTypes = null;
        String separator = " ";
        Iterator it = null;

        // if no class types were passed, null is returned
        if (list.size() != 0)
        {
            it = list.iterator();

       while(it.hasNext())
        {
            tempClassType = (String)it.next();
            // every class type is followed by the separator
            if (classTypes == null)
            {
                i++;
                classTypes = tempClassType + separator;
            }
            else {
                i++;
                classTypes = classTypes + tempClassType
                                        + separator;
            }
        }
        }

        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return classTypes;
    }

    /**
     * This method takes a group of sets, each containing the entities to
     * remove from the database.
     * @param entityGroups A Set of groups for which to delete
     * @param dbConn The DBConection object to use
     * @return true or false
     */
    private synchronized boolean processDeleteMissing(HashSet entityGroups, DBConnection dbConn)
    {
        // Deletes each group in its own transaction: every entity in a group is deleted and the
        // group is committed, while any exception rolls that group back and moves on to the next.
        // dbChangesMade is overwritten per group, so it holds the outcome of the last group
        // processed. Deleted switches are announced to the event correlator.
        String methodName = "processDeleteMissing";
        String currentEnv = "";
        // The "tpc.environment" system property decides whether the event service is bound
        // remotely or locally.
        currentEnv = System.getProperty("tpc.environment");

        boolean dbChangesMade = false;
        IEventMonitorService proxy = null;

        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, 
                entityGroups);
        }
        
        // need to process this in the context of a transaction which
        // is committed / rolled back per group to be deleted.
        // At least a group of entities will be deleted successfully
        // or unsuccessfully

        // iterate across the groups of entities
        Iterator groups = entityGroups.iterator();
        try {
            // A null connection returns false at once, without an exit trace.
            if (dbConn == null)
            {
               return dbChangesMade;
            }

            // iterate though the set of entities to delete
            while (groups.hasNext()) 
            {
                // remove all entities within the group from the database
            	String entityClass = null;
            	String entityKey = null;
                try
                {
                    // Auto-commit is switched off again for every group, before the group's first
                    // delete.
                    dbConn.setAutoCommit(false);

                    // Fetching the group inside the inner try means a malformed element is caught
                    // and logged like a failed deletion.
                    HashSet group = (HashSet) groups.next();

                    // within each group are sub objects
                    Iterator entities = group.iterator();

                    // Entities of a group are deleted in the set's iteration order, which is not
                    // guaranteed to follow parent and child relations.
                    while (entities.hasNext()) {
                        String entity = (String) entities.next();

                        int index = entity.indexOf(':');

                        // devClass:devKey
                        entityClass = entity.substring(0,index);
                        entityKey = entity.substring(index+1);

                        // deleteEntity runs without retries; any exception ends this group and
                        // triggers its rollback.
                        deleteEntity(dbConn, entityClass, entityKey);
                        
                        // Publish an event for the deleted switch and let the listeners determine whether or not they are interested.
                        if (entityClass.equals("switch")) {
                        	
                    	    // The proxy is bound lazily on the first deleted switch and reused for
                    	    // the rest of the call.
                    	    if (proxy == null)
                            {
                    	        // In the "Data Server" environment the device server host and port
                    	        // come from DeviceRequestHndlr and the correlator is bound there;
                    	        // otherwise it is bound locally.
                    	        if(currentEnv != null && currentEnv.equalsIgnoreCase("Data Server")){
                    	    		DeviceRequest dr = new DeviceRequest();
                    	    		DeviceRequestHndlr.initDeviceServerComm(dr);
                    	    		proxy = (IEventMonitorService) ServiceRegistry.bind(dr.deviceServerHost, dr.deviceServerPort, "SANEventCorrelatorFactory", IEventMonitorService.class);
                    	    	}else{
                    	    		proxy = (IEventMonitorService) ServiceRegistry.bindLocal("SANEventCorrelatorFactory", IEventMonitorService.class);
                    	    	}

                            }
                    	    // The event is published right after the switch row delete, before the
                    	    // group's commit.
                    	    proxy.publish(new DeviceDeletedEvent( entityClass, "switch", entityKey));
                        }

                        if (TRACE) {
                            String msg = "Device Information Removed: removing data for " + 
                                        entityClass + " : " + entityKey;
                            TraceLogger.traceMessage(1,
                                className, methodName, msg);
                            TraceLogger.auditMessage(className,
                                methodName, msg);
                        }
                    }

                    // commit the transaction
                    dbConn.commit();
                    // Set after every committed group, replacing any earlier false.
                    dbChangesMade = true;

                } catch (Exception dbEx) {
                    // The class and key are those of the last entity attempted, normally the one
                    // that failed.
                    String msg = entityClass + entityKey + " is not deleted."; 
                    traceLogger.text(IRecordType.TYPE_WARN,
                            className, methodName, msg);
            		traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, dbEx);
                    if (dbConn != null)
                    {
                       // The rollback undoes every entity of this group, including those deleted
                       // before the failing one.
                       try { dbConn.rollback(); } catch (Exception ex) {}
                    }
                    dbChangesMade = false;
                } 
            }
                                       
                
        } catch (Exception ex) {
       	 	// Reached only for failures outside the per-group try, such as iterating the set of
       	 	// groups.
       	 	traceLogger.exception(IRecordType.TYPE_EXIT, className, methodName, ex);
       	 	dbChangesMade = false;
        } 

        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return dbChangesMade;
    }
    
    // Gets all the resource IDs of the given pTable that satisfy the pWhereResource and
    // deletes all the alert log entries with these resource IDs.
    // Returns the number of rows that were deleted.
    private int deleteAlertLogsForEntity(DBConnection pConn, Hashtable pWhereResource, String pTable, String pColumn) throws SQLException 
    {
        // Selects pColumn from pTable rows matching pWhereResource, normally the entity ID plus
        // DETECTABLE 0, and deletes the alert log rows whose TOPLEVEL_ID equals each value,
        // returning the total number deleted. It must run before the entity row is deleted,
        // because the IDs are found through that row.
        int mResult = 0;
        Vector mColumns = new Vector();
        mColumns.add(pColumn);
        
        // The retrieval uses the same conditions as the delete that follows in deleteEntity, so
        // only rows that will be deleted have their alerts removed.
        DBResultSet mIds =
            DBQueryAssistant.performRetrieve(pTable, pConn, pWhereResource, mColumns);
        
        while (mIds.next()) {
            
            // The ID is written as a string into the where clause for the alert log table.
            int bResourceID = mIds.getInt(pColumn);
            
            Hashtable bWhereAlertResource = new Hashtable();
            bWhereAlertResource.put(TAlertLogTable.getColumnInfo("TOPLEVEL_ID"), Integer.toString(bResourceID));
            mResult += DBQueryAssistant.performDelete(TAlertLogTable.getTablename(), pConn, bWhereAlertResource);
            
        }
        
        mIds.closeAll();
        
        return mResult;
    }
    
    // For a given topLevelEntityID, all attributes get deleted and the not any longer used alert definitions as well. 
    private int deleteAttributesAndAlertDefinitionsForEntity(DBConnection dbConnection, Hashtable pWhereResource, String pTable, String pColumn) throws SQLException 
    {
        // For each matching entity ID, reads its attribute IDs, deletes its T_RES_ATTRIBUTE rows,
        // then for each attribute no longer used by any resource deletes the alert definition and
        // alert e-mail rows keyed by that ID as ALERT_ID. Returns the total number of rows
        // deleted.
        int result = 0;
        Vector mColumns = new Vector();
        mColumns.add(pColumn);
        DBResultSet mIds =
            DBQueryAssistant.performRetrieve(pTable, dbConnection, pWhereResource, mColumns);
        while (mIds.next()) {
            int topLevelEntityID = mIds.getInt(pColumn);

            Hashtable whereResourceID = new Hashtable();
            whereResourceID.put(TResAttributeTable.getColumnInfo("RESOURCE_ID"), Integer.toString(topLevelEntityID));
            // The attribute IDs are read before the delete so they can still be checked afterward.
            DBResultSet attributeIDs = selectTResAttributeTableColumns(dbConnection, "ATTRIBUTE_ID", "RESOURCE_ID", Integer.toString(topLevelEntityID));
            // All attribute rows of the entity are deleted at once, before the per-attribute
            // check.
            result += DBQueryAssistant.performDelete(TResAttributeTable.getTablename(), dbConnection, whereResourceID);

            while(attributeIDs.next()) {
                DBResultSet remainigResourceIDs = selectTResAttributeTableColumns(dbConnection, "RESOURCE_ID", "ATTRIBUTE_ID", Integer.toString(attributeIDs.getInt("ATTRIBUTE_ID")));
                // No remaining row means this entity was the last user. Example: attribute 7 used
                // by resources 10 and 11; deleting 10 leaves the row for 11, so the definition
                // stays; deleting 11 later removes it.
                if (!remainigResourceIDs.next()) {
                    //the alert definition for this attribute id is only used by this topLevelEntityID and therefore there is no need to keep it
                    int attributeID = attributeIDs.getInt("ATTRIBUTE_ID");
                    Hashtable whereAttributeID = new Hashtable();
                    whereAttributeID.put(TAlertDefinitionTable.getColumnInfo("ALERT_ID"), Integer.toString(attributeID));
                    // The attribute ID is used as the ALERT_ID for both the definition and the
                    // e-mail rows.
                    result += DBQueryAssistant.performDelete(TAlertDefinitionTable.getTablename(), dbConnection, whereAttributeID);
                    whereAttributeID = new Hashtable();
                    whereAttributeID.put(TAlertEmailTable.getColumnInfo("ALERT_ID"), Integer.toString(attributeID));
                    result += DBQueryAssistant.performDelete(TAlertEmailTable.getTablename(), dbConnection, whereAttributeID);
                }
                
                remainigResourceIDs.closeAll();
            }

            attributeIDs.closeAll();
        }
        mIds.closeAll();
        return result;
    }
    
    // Returns the selected columns
    // Executes the 'SELECT <fromColumn> FROM TRes_Attribute WHERE <whereColumn> = <whereValue>'
    private DBResultSet selectTResAttributeTableColumns(DBConnection pConn, String fromColumn, String whereColumn, String whereValue) throws SQLException {

        // Builds a one-column retrieve with a single equality condition for DBQueryAssistant; the
        // caller must close the returned result set.
        Vector<String> attrsCols = new Vector<String>();
        attrsCols.add(fromColumn);
        Hashtable<ColumnInfo, String> whereResourceIDClause = new Hashtable<ColumnInfo, String>();
        whereResourceIDClause.put(TResAttributeTable.getColumnInfo(whereColumn), whereValue);

        return DBQueryAssistant.performRetrieve(TResAttributeTable.getTablename(),
                    pConn, whereResourceIDClause, attrsCols);
    }

    private void deleteEntity(DBConnection dbConn, String devClass, String devKey)
        throws SQLException {

        // Dispatches on the class name. Most classes are deleted by ID only while DETECTABLE is 0,
        // so a row whose flag is no longer 0 survives. Zoning rows and switch scanners use other
        // conditions, subsystems and tape libraries go to helpers that do not use dbConn, and an
        // unknown class only changes the traced message.
        String methodName = "deleteMissingEntity";
        String msg = "Deleted missing entity: " + devClass + devKey;

        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName,
                    new Object[] { devClass, devKey });
        }

        // The where clause maps ColumnInfo objects to string values; all conditions in it are
        // combined for the delete.
        Hashtable htWhereClause = new Hashtable();

        // Ports, nodes, switches, fabrics and zoning objects have their alert logs, attributes and
        // alert definitions removed before the row itself.
        if (devClass.equals("port")) { // remove a missing port
            htWhereClause.put(Port.getColumnInfo("PORT_ID"), devKey);
            htWhereClause.put(Port.getColumnInfo("DETECTABLE"), "0");// detectable
            // column
            // flag must
            // be set to 0
            deleteAlertLogsForEntity(dbConn, htWhereClause, TResPortTable.getTablename(), new String("PORT_ID"));
            deleteAttributesAndAlertDefinitionsForEntity(dbConn, htWhereClause, TResPortTable.getTablename(), new String("PORT_ID"));
            // The snapshot and group membership removals follow the row delete and use the key
            // directly.
            Port.deletes(dbConn, htWhereClause);
            RemoveMissingUtils.deleteAttributeSnapshot(devClass, devKey, dbConn);
            // Delete if port is part of any resource group
            RemoveMissingUtils.removeStorageResourceGroupMember(dbConn,
                    188, devKey);
        } else if (devClass.equals("node")) {// remove a missing node
            htWhereClause.put(Node.getColumnInfo("NODE_ID"), devKey);
            htWhereClause.put(Node.getColumnInfo("DETECTABLE"), "0");// detectable
            // column
            // flag must
            // be set to 0
            deleteAlertLogsForEntity(dbConn, htWhereClause, TResNodeTable.getTablename(), new String("NODE_ID"));
            deleteAttributesAndAlertDefinitionsForEntity(dbConn, htWhereClause, TResNodeTable.getTablename(), new String("NODE_ID"));
            Node.deletes(dbConn, htWhereClause);
            RemoveMissingUtils.deleteAttributeSnapshot(devClass, devKey, dbConn);
            // Delete from resource group if node is part of any one
            RemoveMissingUtils.removeStorageResourceGroupMember(dbConn,
                    188, devKey);
        } else if (devClass.equals("hba")) {// remove a missing hba
            htWhereClause.put(Hba.getColumnInfo("HBA_ID"), devKey);
            htWhereClause.put(Hba.getColumnInfo("DETECTABLE"), "0");// detectable
            // column
            // flag must
            // be set to 0
            Hba.deletes(dbConn, htWhereClause);
            // Runs after the HBA row is gone; the helper updates the HBA's ports in the same
            // transaction.
            RemoveMissingUtils.markHBAPortAsNormalPort(devKey, dbConn);
            RemoveMissingUtils.deleteAttributeSnapshot(devClass, devKey, dbConn);
        } else if (devClass.equals("host")) { // remove a missing host
            // Hosts are keyed by COMPUTER_ID.
            htWhereClause.put(Host.getColumnInfo("COMPUTER_ID"), devKey);
            htWhereClause.put(Host.getColumnInfo("DETECTABLE"), "0");// detectable
            // column
            // flag must
            // be set to 0
            Host.deletes(dbConn, htWhereClause);
            RemoveMissingUtils.deleteAttributeSnapshot(devClass, devKey, dbConn);
            // If the host is also a hypervisor, its hypervisor data goes too, with host and
            // hypervisor rows included since deleteTopLevel is true. That deletion runs on its own
            // connection and commits separately from this transaction.
            performHypervisorDeletionIfHostIsHypervisor(devKey, dbConn, true);
            // Remove if host is part of any resource group
            RemoveMissingUtils.removeStorageResourceGroupMember(dbConn,
                    187, devKey);
        } else if (devClass.equals("vm")) { // remove a missing vm 
            // remove matching row in vmwarevm table
            htWhereClause.put(VmwareVm.getColumnInfo("VM_ID"), devKey);
            htWhereClause.put(VmwareVm.getColumnInfo("DETECTABLE"), "0");// detectable
            // column
            // flag must
            // be set to 0
            VmwareVm.deletes(dbConn, htWhereClause);
            // remove macaddr table rows
            Hashtable htWhereClauseMacs = new Hashtable();
            // The MAC address rows are matched on VM_ID alone, without a DETECTABLE condition.
            htWhereClauseMacs.put(VmwareMacAddr.getColumnInfo("VM_ID"), devKey);
            VmwareMacAddr.deletes(dbConn, htWhereClauseMacs);
            // Remove vm if part of any resource group
            RemoveMissingUtils.removeStorageResourceGroupMember(dbConn,
                    187, devKey);
        } else if (devClass.equals("switch")) { // remove a missing switch
            // remove stored attribute value timestamps for that switch
            // First get the switch WWN
            String switchWWN = RemoveMissingUtils.getSwitchWWNById(devKey); 
            // The switch snapshot is keyed by WWN, looked up before the row goes; when no WWN is
            // found, no snapshot is removed.
            if (switchWWN != null) {
                RemoveMissingUtils.deleteAttributeSnapshot(devClass, switchWWN, dbConn);
            }
            htWhereClause.put(Switch.getColumnInfo("SWITCH_ID"), devKey);
            htWhereClause.put(Switch.getColumnInfo("DETECTABLE"), "0");
            deleteAlertLogsForEntity(dbConn, htWhereClause, TResSwitchTable.getTablename(), new String("SWITCH_ID"));
            deleteAttributesAndAlertDefinitionsForEntity(dbConn, htWhereClause, TResSwitchTable.getTablename(), new String("SWITCH_ID"));
            Switch.deletes(dbConn, htWhereClause);
            // Remove switch from any resource group
            RemoveMissingUtils.removeStorageResourceGroupMember(dbConn,
                    186, devKey);
        } else if (devClass.equals("blade")) { // remove a missing switch blade
            htWhereClause.put(SwitchBlade.getColumnInfo("SWITCH_BLADE_ID"), devKey);
            htWhereClause.put(SwitchBlade.getColumnInfo("DETECTABLE"), "0");
            SwitchBlade.deletes(dbConn, htWhereClause);
            RemoveMissingUtils.deleteAttributeSnapshot(devClass, devKey, dbConn);
        } else if (devClass.equals("trunk")) { // remove a missing trunk
            htWhereClause.put(FabricTrunk.getColumnInfo("TRUNK_ID"), devKey);
            htWhereClause.put(FabricTrunk.getColumnInfo("DETECTABLE"), "0");
            FabricTrunk.deletes(dbConn, htWhereClause);
        } else if (devClass.equals("fabric")) { // remove a missing fabric
            // For a physical fabric, first mark its child VSANs as regular fabrics
            if (RemoveMissingUtils.isPhysicalFabric(devKey))
                RemoveMissingUtils.markChildVsansAsRegular(devKey, dbConn);
            // Remove backup timestamp for fabric
            String fabricWWN = RemoveMissingUtils.getFabricWWNById(devKey); 
            // Snapshot and zoning removal both need the WWN, so both are skipped when it cannot be
            // found by ID.
            if (fabricWWN != null) {
                RemoveMissingUtils.deleteAttributeSnapshot(devClass,fabricWWN, dbConn);
                // Remove the zones, zonesets, zonemembers etc. under
                // the fabric
                removeFabricZoning(dbConn, devClass, fabricWWN);
            }
            // The fabric row is deleted after its zoning, its alert logs and its attributes.
            htWhereClause.put(Fabric.getColumnInfo("FABRIC_ID"), devKey);
            htWhereClause.put(Fabric.getColumnInfo("DETECTABLE"), "0");
            deleteAlertLogsForEntity(dbConn, htWhereClause, TResFabricTable.getTablename(), new String("FABRIC_ID"));
            deleteAttributesAndAlertDefinitionsForEntity(dbConn, htWhereClause, TResFabricTable.getTablename(), new String("FABRIC_ID"));
            Fabric.deletes(dbConn, htWhereClause);
            // Delete fabric from any resource group
            RemoveMissingUtils.removeStorageResourceGroupMember(dbConn,
                    185, devKey);
        } else if (devClass.equals("pe")) { // remove a missing pe
            htWhereClause.put(PhyPe.getColumnInfo("PHY_PE_ID"), devKey);
            htWhereClause.put(PhyPe.getColumnInfo("DETECTABLE"), "0");
            PhyPe.deletes(dbConn, htWhereClause);
            RemoveMissingUtils.deleteAttributeSnapshot(devClass, devKey, dbConn);
            // Delete the device from resource group if it is part of any one
            RemoveMissingUtils.removeStorageResourceGroupMember(dbConn,
                    188, devKey);
        } else if (devClass.equals("pe2node")) { // remove a missing pe2node
            htWhereClause.put(Pe2node.getColumnInfo("PE2NODE_ID"), devKey);
            htWhereClause.put(Pe2node.getColumnInfo("DETECTABLE"), "0");
            Pe2node.deletes(dbConn, htWhereClause);
            RemoveMissingUtils.deleteAttributeSnapshot(devClass, devKey, dbConn);
        } else if (devClass.equals("port2port")) {// remove a missing port2port
            htWhereClause.put(Port2port.getColumnInfo("PORT2PORT_ID"), devKey);
            htWhereClause.put(Port2port.getColumnInfo("DETECTABLE"), "0");
            Port2port.deletes(dbConn, htWhereClause);
            RemoveMissingUtils.deleteAttributeSnapshot(devClass,devKey, dbConn);
        } else if (devClass.equals("blade2port")) { // remove a missing
            // blade2port
            htWhereClause.put(Blade2port.getColumnInfo("BLADE2PORT_ID"), devKey);
            htWhereClause.put(Blade2port.getColumnInfo("DETECTABLE"), "0");
            Blade2port.deletes(dbConn, htWhereClause);
            RemoveMissingUtils.deleteAttributeSnapshot(devClass, devKey, dbConn);
        } else if (devClass.equals("node2hba")) { // remove missing node2hba
            htWhereClause.put(Node2hba.getColumnInfo("NODE2HBA_ID"), devKey);
            htWhereClause.put(Node2hba.getColumnInfo("DETECTABLE"), "0");
            Node2hba.deletes(dbConn, htWhereClause);
            RemoveMissingUtils.deleteAttributeSnapshot(devClass, devKey, dbConn);
        } else if (devClass.equals("fabric2switch")) { // remove missing
            // fabric2switch
            htWhereClause.put(Fabric2switch.getColumnInfo("FABRIC2SWITCH_ID"), devKey);
            htWhereClause.put(Fabric2switch.getColumnInfo("DETECTABLE"), "0");
            Fabric2switch.deletes(dbConn, htWhereClause);
            RemoveMissingUtils.deleteAttributeSnapshot(devClass, devKey, dbConn);
        } else if (devClass.equals("switch2port")) { // remove missing
            // switch2port
            htWhereClause.put(Switch2port.getColumnInfo("SWITCH2PORT_ID"), devKey);
            htWhereClause.put(Switch2port.getColumnInfo("DETECTABLE"), "0");
            Switch2port.deletes(dbConn, htWhereClause);
            RemoveMissingUtils.deleteAttributeSnapshot(devClass, devKey, dbConn);
        } else if (devClass.equals("zone")) { // remove a missing zone
            // Zoning entities are deleted without a DETECTABLE condition
            htWhereClause.put(Zone.getColumnInfo("ZONE_ID"), devKey);
            // Zone, zone set and zone member rows are matched by ID alone.
            deleteAlertLogsForEntity(dbConn, htWhereClause, TResZoneTable.getTablename(), new String("ZONE_ID"));
            deleteAttributesAndAlertDefinitionsForEntity(dbConn, htWhereClause, TResZoneTable.getTablename(), new String("ZONE_ID"));
            Zone.deletes(dbConn, htWhereClause);
        } else if (devClass.equals("zset")) { // remove a missing zonset
            htWhereClause.put(Zset.getColumnInfo("ZSET_ID"), devKey);
            deleteAlertLogsForEntity(dbConn, htWhereClause, TResZsetTable.getTablename(), new String("ZSET_ID"));
            deleteAttributesAndAlertDefinitionsForEntity(dbConn, htWhereClause, TResZsetTable.getTablename(), new String("ZSET_ID"));
            Zset.deletes(dbConn, htWhereClause);
        } else if (devClass.equals("zonemember")) { // remove a missing zone member
            htWhereClause.put(ZoneMember.getColumnInfo("ZONE_MEMBER_ID"), devKey);
            deleteAlertLogsForEntity(dbConn, htWhereClause, TResZoneMemberTable.getTablename(), new String("ZONE_MEMBER_ID"));
            deleteAttributesAndAlertDefinitionsForEntity(dbConn, htWhereClause, TResZoneMemberTable.getTablename(), new String("ZONE_MEMBER_ID"));
            ZoneMember.deletes(dbConn, htWhereClause);
        } else if (devClass.equals("switchscanner")) { // remove switch no
            // longer exist
            htWhereClause.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), devKey);
            // Scanner probe status rows are deleted only while FOUND is 0.
            htWhereClause.put(ElementProbeStatus.getColumnInfo("FOUND"), "0");
            ElementProbeStatus.deletes(dbConn, htWhereClause);
        } else if (devClass.equals("zone2member")) { 
            htWhereClause.put(Zone2member.getColumnInfo("ZONE2MEMBER_ID"), devKey);
            Zone2member.deletes(dbConn, htWhereClause);
        } else if (devClass.equals("zset2zone")) { 
            htWhereClause.put(Zset2zone.getColumnInfo("ZSET2ZONE_ID"), devKey);
            Zset2zone.deletes(dbConn, htWhereClause);
        } else if (devClass.equals("subsystem")) { // remove a missing storage
            // subsystem
            handleSubsystem(devClass, devKey);
        } else if (devClass.equals("tapelibrary")) { // remove a missing tape
            // library
            handleTape(devClass, devKey);
        } else {
            // not supported
            msg = devClass + devKey + " is not supported by RemovingMissing function.";
        }

        // For an unsupported class the message reports that, and nothing was deleted.
        if (TRACE) {
            TraceLogger.traceMessage(1, className, methodName,
                    msg);
        }

        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

    }

	/**
	 * Deletes only the cimkey records of the fabric's zones, aliases and zone sets, leaving the
	 * zoning rows themselves; removeFabricZoning removes both.
	 */
	public void removeFabricZoningCimkeys(DBConnection dbConn, String fabricWWN) {
		/*
		 * this method removes the cimkey records related to the zones, aliases
		 * and zone sets of the fabricWWN, including the cimkey zone members.
		 */
		String methodName = "removeFabricZoning";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName, fabricWWN);
		}
		
		// For each zone the cimkey member rows go first, then each cimkey zone's alias and member
		// links, then the cimkey zone itself.
		Vector zoneIDs = RemoveMissingUtils.getZoneIds(dbConn, fabricWWN);
		Iterator zoneIdIterator = zoneIDs.iterator();
		while (zoneIdIterator.hasNext()) {
			String zoneId = (String)zoneIdIterator.next();
			
			Vector zoneMemberIds = RemoveMissingUtils.getZoneMemberIds(dbConn,zoneId);
			Iterator zoneMemberIdIterator = zoneMemberIds.iterator();
			while (zoneMemberIdIterator.hasNext()) {
				String zoneMemberId = (String)zoneMemberIdIterator.next();
				RemoveMissingUtils.removeCimkeyZoneMembers(dbConn, zoneMemberId);
			}
			
			// Here removeCimkeyZoneMembers is called with two arguments, without the fabric WWN
			// that removeFabricZoning passes.
			Vector cimkeyZoneIds = RemoveMissingUtils.getCimkeyZoneIds(dbConn, zoneId);
			Iterator cimkeyZoneIdIterator = cimkeyZoneIds.iterator();
			while (cimkeyZoneIdIterator.hasNext()) {
				String cimkeyZoneId = (String)cimkeyZoneIdIterator.next();
				RemoveMissingUtils.removeCimkeyZone2Aliases(dbConn, cimkeyZoneId);
				RemoveMissingUtils.removeCimkeyZone2Members(dbConn, cimkeyZoneId);
				RemoveMissingUtils.removeCimkeyZone(dbConn, cimkeyZoneId);
			}
		}
		
		// Aliases follow the same pattern as zones: member cimkeys, then alias links, then the
		// cimkey alias.
		Vector aliasIDs = RemoveMissingUtils.getAliasIds(dbConn, fabricWWN);
		Iterator aliasIdIterator = aliasIDs.iterator();
		while (aliasIdIterator.hasNext()) {
			String aliasId = (String)aliasIdIterator.next();
			
			Vector aliasMemberIds = RemoveMissingUtils.getAliasMemberIds(dbConn, aliasId);
			Iterator aliasMemberIdIterator = aliasMemberIds.iterator();
			while (aliasMemberIdIterator.hasNext()) {
				String aliasMemberId = (String)aliasMemberIdIterator.next();
				RemoveMissingUtils.removeCimkeyZoneMembers(dbConn, aliasMemberId);
			}
			
			Vector cimkeyAliasIds = RemoveMissingUtils.getCimkeyAliasIds(dbConn, aliasId);
			Iterator cimkeyAliasIdIterator = cimkeyAliasIds.iterator();
			while (cimkeyAliasIdIterator.hasNext()) {
				String cimkeyAliasId = (String)cimkeyAliasIdIterator.next();
				RemoveMissingUtils.removeCimkeyAlias2Members(dbConn, cimkeyAliasId);
				RemoveMissingUtils.removeCimkeyAlias(dbConn, cimkeyAliasId);
			}
		}
		
		// Zone sets are handled last; only their cimkey rows and zone links are removed.
		Vector zsetIDs = RemoveMissingUtils.getZsetIds(dbConn, fabricWWN);
		Iterator zsetIdIterator = zsetIDs.iterator();
		while (zsetIdIterator.hasNext()) {
			String zsetId = (String)zsetIdIterator.next();
			
			Vector cimkeyZsetIds = RemoveMissingUtils.getCimkeyZsetIds(dbConn, zsetId);
			Iterator cimkeyZsetIdIterator = cimkeyZsetIds.iterator();
			while (cimkeyZsetIdIterator.hasNext()) {
				String cimkeyZsetId = (String)cimkeyZsetIdIterator.next();
				RemoveMissingUtils.removeCimkeyZset2Zones(dbConn, cimkeyZsetId);
				RemoveMissingUtils.removeCimkeyZset(dbConn, cimkeyZsetId);
			}
		}
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}
	
	public void removeFabricZoning(DBConnection dbConn, String devClass, String fabricWWN) {
		// Removes the fabric's zones, aliases and zone sets together with their link rows and
		// cimkey records, children before parents, and drops the snapshots of zones and zone sets.
		// Zone members also used in another fabric are kept, although their cimkey member rows for
		// this fabric are removed.
		String methodName = "removeFabricZoning"; 
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName, fabricWWN);
		}
		
		//get all the zone member ids that are also present in different fabrics.  
		//those ids should not be deleted
		Vector memberIDsInDifferentFabric = RemoveMissingUtils.getZoneMemberIdsFrmDifferentFabric(dbConn, fabricWWN);
		
		// The list of members shared with other fabrics is read once before any removal, so the
		// removals below do not change which members are protected.
		Vector zoneIDs = RemoveMissingUtils.getZoneIds(dbConn, fabricWWN);
		Iterator zoneIdIterator = zoneIDs.iterator();
		while (zoneIdIterator.hasNext()) {
			String zoneId = (String)zoneIdIterator.next();
			
			// Zone-to-alias links are removed before the zone row that they reference.
			RemoveMissingUtils.removeZone2Aliases(dbConn, zoneId);
			
			// remove members
			Vector zoneMemberIds = RemoveMissingUtils.getZoneMemberIds(dbConn,zoneId);
			Iterator zoneMemberIdIterator = zoneMemberIds.iterator();
			while (zoneMemberIdIterator.hasNext()) {
				String zoneMemberId = (String)zoneMemberIdIterator.next();
				//we should not delete zonemember ids that are found in different fabrics
				if (!memberIDsInDifferentFabric.contains(zoneMemberId)) {
					// Only members not found in another fabric are removed; the cimkey member row
					// for this fabric goes in either case.
					RemoveMissingUtils.removeZoneMember(dbConn, zoneMemberId);
				}
				//but remove zone member from t_res_cimkey_zone_members if any
				RemoveMissingUtils.removeCimkeyZoneMembers(dbConn, zoneMemberId, fabricWWN);
			}
			// The zone-to-member links go after the members have been handled.
			RemoveMissingUtils.removeZone2Members(dbConn, zoneId);
			
			// remove cimkeys
			Vector cimkeyZoneIds = RemoveMissingUtils.getCimkeyZoneIds(dbConn, zoneId);
			Iterator cimkeyZoneIdIterator = cimkeyZoneIds.iterator();
			while (cimkeyZoneIdIterator.hasNext()) {
				String cimkeyZoneId = (String)cimkeyZoneIdIterator.next();
				RemoveMissingUtils.removeCimkeyZone2Aliases(dbConn, cimkeyZoneId);
				RemoveMissingUtils.removeCimkeyZone2Members(dbConn, cimkeyZoneId);
				RemoveMissingUtils.removeCimkeyZone(dbConn, cimkeyZoneId);
			}
			// The zone row goes after its links and cimkeys, followed by its attribute snapshot.
			RemoveMissingUtils.removeZone(dbConn, zoneId);
			RemoveMissingUtils.deleteAttributeSnapshot("zone", zoneId, dbConn);
		}
		
		Vector aliasIDs = RemoveMissingUtils.getAliasIds(dbConn, fabricWWN);
		Iterator aliasIdIterator = aliasIDs.iterator();
		while (aliasIdIterator.hasNext()) {
			String aliasId = (String)aliasIdIterator.next();
			
			// remove members
			Vector aliasMemberIds = RemoveMissingUtils.getAliasMemberIds(dbConn, aliasId);
			Iterator aliasMemberIdIterator = aliasMemberIds.iterator();
			while (aliasMemberIdIterator.hasNext()) {
				String aliasMemberId = (String)aliasMemberIdIterator.next();
				//we should not delete zonemember ids that are found in different fabrics
				if (!memberIDsInDifferentFabric.contains(aliasMemberId)) {
					RemoveMissingUtils.removeZoneMember(dbConn, aliasMemberId);
				}
				//but remove zone member from t_res_cimkey_zone_members if any
				RemoveMissingUtils.removeCimkeyZoneMembers(dbConn, aliasMemberId, fabricWWN);
			}
			// Alias-to-member links are removed after the members, as for zones.
			RemoveMissingUtils.removeAlias2Members(dbConn, aliasId);
			//remove cimkeys
			Vector cimkeyAliasIds = RemoveMissingUtils.getCimkeyAliasIds(dbConn, aliasId);
			Iterator cimkeyAliasIdIterator = cimkeyAliasIds.iterator();
			while (cimkeyAliasIdIterator.hasNext()) {
				String cimkeyAliasId = (String)cimkeyAliasIdIterator.next();
				RemoveMissingUtils.removeCimkeyAlias2Members(dbConn, cimkeyAliasId);
				RemoveMissingUtils.removeCimkeyAlias(dbConn, cimkeyAliasId);
			}
			
			// The alias row itself goes last in its iteration.
			RemoveMissingUtils.removeAlias(dbConn, aliasId);			
		}
		
		Vector zsetIDs = RemoveMissingUtils.getZsetIds(dbConn, fabricWWN);
		Iterator zsetIdIterator = zsetIDs.iterator();
		while (zsetIdIterator.hasNext()) {
			String zsetId = (String)zsetIdIterator.next();
			// Zone set links to zones go first, then the cimkeys, then the zone set and its
			// snapshot.
			RemoveMissingUtils.removeZset2Zones(dbConn, zsetId);
			//remove cimkeys		
			Vector cimkeyZsetIds = RemoveMissingUtils.getCimkeyZsetIds(dbConn, zsetId);
			Iterator cimkeyZsetIdIterator = cimkeyZsetIds.iterator();
			while (cimkeyZsetIdIterator.hasNext()) {
				String cimkeyZsetId = (String)cimkeyZsetIdIterator.next();
				RemoveMissingUtils.removeCimkeyZset2Zones(dbConn, cimkeyZsetId);
				RemoveMissingUtils.removeCimkeyZset(dbConn, cimkeyZsetId);
			}

			// Zones removed earlier no longer exist, so the zone set is the last zoning row left
			// for the fabric.
			RemoveMissingUtils.removeZset(dbConn, zsetId);
			RemoveMissingUtils.deleteAttributeSnapshot("zset", zsetId, dbConn);
			
		}
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}
	
    /**
     * Checks whether the key is also a hypervisor ID and, if so, runs performHypervisorsDeletion
     * for "hypervisor:key", which uses its own connection and transaction. An SQLException from
     * the check is logged and rethrown so the caller's group rolls back.
     */
    public synchronized void performHypervisorDeletionIfHostIsHypervisor(String pDevKey, DBConnection pConn, boolean deleteTopLevel) throws SQLException {
        String methodName= "performHypervisorDeletionIfHostIsHypervisor";
        if (traceLogger.isLogging()) 
        	traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        //Check whether the key belongs to a hypervisor
        DBResultSet mRS = null;
        try {
        	// Selects an empty literal because only the existence of a row matters.
        	String mSql = "select '' from t_res_hypervisor where hypervisor_id = ?";
        	//Build the where clause as a hashtable keyed by column object.
        	Hashtable<ColumnInfo, Object> mHtWhereClause = new Hashtable<ColumnInfo, Object>(1);
        	mHtWhereClause.put(Hypervisor.getColumnInfo("HYPERVISOR_ID"),pDevKey);
        	// ComplexQuery binds the key through the column-keyed hashtable built above.
        	mRS = ComplexQuery.sqlQuery(pConn,mSql,mHtWhereClause);
        	if (mRS.next()) {
        		StringBuffer mBuffer = new StringBuffer("hypervisor");
        		mBuffer.append(':');
        		mBuffer.append(pDevKey);
        		String[] mObjectName = new String[1];
        		mObjectName[0] = mBuffer.toString();
        		// Passes deleteTopLevel through, deciding whether host and hypervisor rows are
        		// deleted as well.
        		this.performHypervisorsDeletion(mObjectName, deleteTopLevel);
        	}
        } catch (SQLException e) {
        	traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
        	// Rethrowing lets deleteEntity's caller treat the failure like any failed delete.
        	throw e;
        } finally {
        	if (mRS != null) {
        		try {
        			mRS.close();
        		} catch (SQLException ignore) {}
        			mRS = null;
        	}
        }
        if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, (short) 0);
    }
 	
	/**
	 * Scans every storage subsystem for the one whose numeric ID equals devKey, converts it to its
	 * external key, and asks the disk management service to delete it; on rc 0 the subsystem is
	 * marked missing for the rollup. It uses its own pooled connection, committed and closed in
	 * finally, separate from the caller's transaction.
	 */
	private void handleSubsystem(String devClass, String devKey){
		String[] subsystemIDs = null;
		TPCResult[] mResult = null;
		DBConnection mConnection = null;
		String methodName="handleSubsystem";
		try
		{
			// The pooled connection is independent of the caller's connection, so this deletion
			// does not roll back with the caller's group.
			mConnection = (DBConnection) DBConnPoolDataSource.getInstance(). getPooledConnection();
			StorageSubsystem.StorageSubsystemCursor mSubsystemCursor = StorageSubsystem.getCursor(mConnection, null, null);
			StorageSubsystem mSubsystem=null;
			while( mSubsystemCursor.next()){
			
			   mSubsystem =  mSubsystemCursor.getObject();
			   
		  	   // The key must be numeric; a non-numeric key throws NumberFormatException, which is
		  	   // not caught here and reaches the caller.
		  	   if(mSubsystem.getSubsystemId()==new Integer(devKey).intValue()){
		  		   subsystemIDs = new String[1];
			       subsystemIDs[0] =  (String)ExternalKeyConverter.getStorageSubsystemKey(mSubsystem);
			       break;
   			    }
			}  
			// nothing to delete when no subsystem has this key
			if (subsystemIDs != null) {
		      // The service receives the external key, not the numeric ID.
		      mResult = cMgmtOps.deleteStorageSubsystems(subsystemIDs, false, true);
		            // Only the first result's return code is checked, which matches the single ID
		            // passed.
		            if(mResult[0].getRc() == 0){
		               for( int i=0; i < (subsystemIDs.length); i++){
			  	           //mark this subsystem as "MISSING"
			  	          RUProcessingInfoSS.markSubSystemMissing(subsystemIDs[i]);
			  	           if (TRACE) {
			  	        	   String msg = "Device Information Removed: removing data for subsystems: "
			  	        			   + subsystemIDs[i].toString();
							   TraceLogger.traceMessage(1, className,
									   methodName, msg);
							   TraceLogger.auditMessage(className, methodName, msg);
			  	           }
			         }
		           }
			}
		 }catch(SQLException e){
			 
			 // SQL errors are logged, not rethrown, so the caller's group still commits.
			 traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, devClass+devKey+e.getStackTrace().toString());
			
		}finally{
			if(mConnection!=null){
				try{
				    // The commit runs whether or not the scan and deletion succeeded.
				    mConnection.commit();
					mConnection.close();
				}catch(SQLException e){
					traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, devClass+devKey+e.getStackTrace().toString());
				}
			}
		}
	}
	private void handleTape(String devClass, String devKey){
	    // Deletes the library through the tape helper by numeric ID; a result of 0 is traced and
	    // audited, and any other result only skips the message. A non-numeric key makes parseInt
	    // throw to the caller.
	    int mResult;
	    String methodName="handleTape";
	    // Now let the tape library DB helper class take care of it.
	    mResult=cTapeDBHelper.deleteLibraryByID(Integer.parseInt(devKey), true);
	    
	    // The success message is written only when the ILogger is logging, although it is written
	    // through TraceLogger.
	    if (mResult == 0 && traceLogger.isLogging())
	    {
	        StringBuffer mBuffer = new StringBuffer("Device Information Removed: removed data for tape library: ");
	        mBuffer.append(devKey);
			TraceLogger.traceMessage(1, className,methodName,mBuffer.toString()); 
			TraceLogger.auditMessage(className,methodName,mBuffer.toString());
	    }
	}
	

	private HashSet determineMissingSubEntityCollection(String devClass, String devKey, DBConnection dbConn) {
		// Maps a class to the helper that lists its missing sub-entities, always without an age
		// limit. port2port and blade2port return a set holding themselves; any other class returns
		// an empty set, so its group holds only the entity.
		String methodName = "determineMissingSubEntityCollection"; 
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName, new Object[]{devClass, devKey}); 
		}

		HashSet underlyingObjects = new HashSet();
		if (devClass.equals("port")) {
			underlyingObjects = getMissingSubEntitiesForPort(devKey, dbConn);
		}
		else if (devClass.equals("node")) {
			underlyingObjects = getMissingSubEntitiesForNode(devKey, dbConn, Long.MIN_VALUE);
		}
		else if (devClass.equals("switch")) {
			underlyingObjects = getMissingSubEntitiesForSwitch(devKey, dbConn);
		}
		else if (devClass.equals("fabric")) {
			underlyingObjects = getMissingSubEntitiesForFabric(devKey, dbConn);							
		}		
		else if (devClass.equals("pe")) {
			underlyingObjects = getMissingSubEntitiesForPE(devKey, dbConn);										
		}		
		else if (devClass.equals("hba")) {
			underlyingObjects = getMissingSubEntitiesForHBA(devKey, dbConn);
		}
		else if (devClass.equals("host")) {
			underlyingObjects = getMissingSubEntitiesForHost(devKey, dbConn, Long.MIN_VALUE);
		}
		else if (devClass.equals("port2port") || devClass.equals("blade2port")) {
			//these devices are only connected to one device
			underlyingObjects = new HashSet();
			// Adding the entity itself is harmless, since the caller puts the same name into the
			// same group set.
			underlyingObjects.add(devClass + ':' + devKey);
		}
		//else, if it is neither of types listed above, then we have no interest in it, so no sub entities to delete		
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, underlyingObjects); 
		}
		return underlyingObjects;	
	}

	private boolean deleteEntityWithRetry(String deviceType, String deviceId, DBConnection dbConn) throws SQLException {
		// Tries deleteEntity up to three times, pausing 300 ms after each of the first two
		// failures, and rethrows the third SQLException; returns true after a success. Only
		// SQLException leads to a retry, and every attempt runs on the caller's connection and
		// transaction.
		String methodName = "deleteEntityWithRetry";
		boolean bool = false;
    	boolean toRetry = false;
    	int numRetries = 3;
    	// Trace of the counter: a failure leaves 2 and retries, a second leaves 1 and retries, a
    	// third leaves 0 and throws.
    	do {
	        try {
		deleteEntity(dbConn, deviceType, deviceId);
	        	toRetry = false;
	        	bool = true;
			} catch (SQLException e) {
				toRetry = true;	
		        // The counter is decremented before the test, so the third failure gives 0 and
		        // takes the throwing branch.
		        if (--numRetries > 0) {
		        	//wait .3 seconds
		        	try { Thread.sleep(300); } catch (Exception ee) {}
			        if (TRACE) {
			        	TraceLogger.traceMessage(1, className,methodName, "Unable to delete " + deviceType + deviceId + ". Retying..." );
			        }
		        }
		        else {
			        if (TRACE) {
			        	TraceLogger.traceMessage(1, className,methodName, "Unable to delete " + deviceType + deviceId + ". " + numRetries + " retry attemped."); 
			        }
			        // The exception escapes the loop, leaving rollback to the caller.
			        throw e;
		        }
	        }
		} while(toRetry && numRetries > 0);
        if (bool){
            if (TRACE) {
                StringBuffer mBuffer = new StringBuffer("Device Information Removed: removing data for ");
                mBuffer.append(deviceType);
                mBuffer.append(" : ");
                mBuffer.append(deviceId);
        		TraceLogger.traceMessage(1,className,methodName, mBuffer.toString());
        		TraceLogger.auditMessage(className, methodName, mBuffer.toString());
            }
        }
        return bool;
	}
	
	private String getFabricIdOnlyHasThisSwitch(String switchId) {
		// Returns the fabric's ID when the switch's fabric, taken from the first row, is in state
		// 0 and every switch row of that fabric is this switch; otherwise null. It uses its own
		// connection and swallows errors.
		String methodName = "getfabricIdOnlyHasThisSwitch";
		String myFabricId = null;
		DBResultSet fabricRS = null;
		DBConnection dbConn = null;
		try {
			dbConn = RemoveMissingUtils.getDBConnection();
			// Only the first fabric row returned for the switch is examined.
			fabricRS = RemoveMissingUtils.getFabricForSwitch(switchId, dbConn);
			if (fabricRS.next()) {
				String fabricId = ""+fabricRS.getInt("fabricId");
				int state = fabricRS.getInt("state");
				// A fabric not in state 0 is never substituted, even when this switch is its only
				// member.
				if (state == 0) {
					boolean needToRemoveFabric = true;
					DBResultSet switchRS = null;
					try {
						switchRS = RemoveMissingUtils.getSwitchesForFabric(fabricId, dbConn); 
						// A fabric with no switch rows at all leaves the flag true, so its ID is
						// returned.
						while (switchRS.next()) {
							String tmpSwitchId = "" + switchRS.getInt("switchId");
							// The first other switch stops the scan. Example: fabric 2 with
							// switches 5 and 6, asked about 5: switch 6 differs, so null is
							// returned.
							if (!tmpSwitchId.equals(switchId)) {
								needToRemoveFabric = false;
								break;
							}
						}
						if (needToRemoveFabric) {
							myFabricId = fabricId;
						}
					}
					catch (Exception ep) {
						if (traceLogger.isLogging()) {
							traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ep);
						}						
					}
					finally {
						if (switchRS != null) {
							try {
								switchRS.getStatement().close();
							}
							catch (Exception ex) {}
						}
					}
				}				
			}
		}
		catch (Exception ep) {
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ep);
			}						
		}
		finally {
			if (fabricRS != null) {
				try {
					fabricRS.getStatement().close();
				}
				catch (Exception ex) {}
			}	
			RemoveMissingUtils.closeConnection(dbConn);
		}	
		return myFabricId;
	}

    private ArrayList getMissingVsansForFabric(String fabricId, DBConnection dbConn)
    {
        // Lists, as strings, the IDs of the fabric's VSANs whose vsanState is 0; an error ends the
        // scan and returns the IDs read so far.
        String methodName = "getMissingVsansForFabric";

        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        Collection missingVsanCollection = new HashSet();
        DBResultSet vsanRS = null;
        ArrayList vsanIds = new ArrayList();
        try {
            vsanRS = RemoveMissingUtils.getVsansForFabric(fabricId, dbConn);
            // Each VSAN row carries its own ID and state.
            while (vsanRS.next()) {
                String vsanId = "" + vsanRS.getInt("vsanId");
                int vsanState = vsanRS.getInt("vsanState");

                // VSANs by 'missing' definition are the ones which have the vsan state
                // set to 0.
                if (vsanState == 0) {
                    // The ID is stored as a string so it can become the key part of a "fabric:"
                    // name.
                    vsanIds.add(vsanId);
                }
            }
        } catch (Exception ep) {
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ep);
            }
        } finally {
            if (vsanRS != null) {
                try {
                    vsanRS.getStatement().close();
                } catch (Exception ex) {
                }
            }
        }

        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return vsanIds;

    }
    /**
     * Unboxes each element; a null element throws NullPointerException.
     */
    public static int[] getPrimitiveIntArray(Integer[] arrAutoIDs)
    {
        int[] intArrayOfAutoIDs = new int[arrAutoIDs.length];
        for (int i=0; i< arrAutoIDs.length; i++) {
            intArrayOfAutoIDs[i] = arrAutoIDs[i];
        }

        return intArrayOfAutoIDs;
    }

    /**
     * Same conversion for a List; the loop uses get(i), so the list order is kept.
     */
    public static int[] getPrimitiveIntArray(List<Integer> idList)
    {
        int[] intArrayOfAutoIDs = new int[idList.size()];
        for (int i=0; i< idList.size(); i++) {
            intArrayOfAutoIDs[i] = idList.get(i);
        }

        return intArrayOfAutoIDs;
    }

    public synchronized boolean performScheduledVirtualInfrastructureDeletion(int[] hypervisorAutoIDs)
    {
        // Runs the hypervisor-related expired entity deletion and maps its boolean to rc 0 or 12,
        // used only for tracing; returns that same boolean.
        final String methodName = "performScheduledVirtualInfrastructureDeletion";
        short rc = 12;

        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        // The deletion itself retries up to three times before reporting failure.
        if (performScheduledHypervisorRelatedEntitiesDeletion(hypervisorAutoIDs))
            rc = 0;

        String msg = "Success";
        if (rc != 0)
            msg = "Failed";

        if (traceLogger.isLogging()) {
            TraceLogger.traceMessage(1,
                                    className,
                                    methodName,
                                    msg);
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, rc);
        }
        return (rc == 0);
    }

    public static void main(String[] args)
    {
        // Command-line driver: one argument is taken as a single class:key name to delete, two as
        // type and id for the scheduled path; no arguments, or more than two, do nothing.
        if ((args.length == 0) || (args.length > 2))
            return;

        IRemoveMissingProcessor rp = new RemoveMissingProcessor();

        // Entity delete test.
        if (args.length == 1) {
            // The single argument is passed exactly as typed, so it must already have the
            // "class:key" form.
            String[] entity = new String[1];
            entity[0] = args[0];
            rp.performDeletionForSelectedMissingEntities(entity);

        } else if (args.length == 2) {
            // H/V related entities scheduled for deletion.
            rp.performScheduledDeletionForMissingEntity(args[0], args[1]);
        }

    }

    /**
     * Deletes the given hypervisors and their related entities; the host and
     * hypervisor rows themselves are deleted only when deleteTopLevel is set.
     * @returns true on success,
     *          false if the deletion still failed after all retries
     */
    private boolean performHypervisorsDeletion(String[] objectNames, boolean deleteTopLevel)
    {
        // Deletes all data of the named hypervisors in one transaction on its own connection,
        // trying up to three times with 300 ms pauses, with dependent rows deleted before the rows
        // they reference. Host rows, host attribute snapshots, host applications and hypervisor
        // rows go only when deleteTopLevel is true. View report tables are refreshed for each
        // hypervisor afterward, whatever the outcome.
        final String methodName = "performHypervisorsDeletion";
        short rc = 12;

        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        if (TRACE)
            TraceLogger.entry(className, methodName,"");

        DBConnection dbConn = null;

        if (TRACE) {
            if (objectNames != null && objectNames.length > 0)
            {
                StringBuffer names = new StringBuffer();
                for (int i=0; i<objectNames.length; i++) {
                    names.append(objectNames[i]);
                    names.append("||");
                }
                String msg = "Deleting " + objectNames.length + " required missing hypervisors...";
                TraceLogger.traceMessage(1,
                                    className,
                                    methodName,
                                    msg);
            } else {
                String msg = "No required missing hypervisor found.";
                TraceLogger.traceMessage(1,
                                    className,
                                    methodName,
                                    msg);
            }
        }

        // Null or empty input skips the deletion and counts as success.
        if (objectNames != null && objectNames.length > 0) {
            // Try the deletion up to 3 times
            int numRetries = 3;
            do {
                // Reset at the top of each attempt so a retry is judged only by its own outcome.
                rc = 12;
                DBResultSet dbr = null;
                try {
                    // A new connection is opened for each attempt, since the finally block closes
                    // it.
                    dbConn = RemoveMissingUtils.getDBConnection();
                    // Auto-commit is off so a failure anywhere rolls back every table of the
                    // attempt.
                    dbConn.setAutoCommit(false);
                    //the use counts are decremented for the first hypervisor only
                    String hypervisorKey = objectNames[0];
                    int sepIndex = hypervisorKey.indexOf(':');
                    hypervisorKey = hypervisorKey.substring(sepIndex + 1);//the part after the first ':'
                    // Use counts are lowered before the USE_COUNT<=0 queries below, so components
                    // shared with another hypervisor are not selected while components left
                    // without users are.
                    decrementHypervisorUseCount(dbConn, PhysicalVolume.getTablename(), hypervisorKey);
                    decrementHypervisorUseCount(dbConn, Filesystem.getTablename(), hypervisorKey);
                    decrementHypervisorUseCount(dbConn, LogicalDisk.getTablename(), hypervisorKey);
                    
                    // All ID lists are gathered before any delete, because the deletes below
                    // remove the rows these queries read.
                    ArrayList logicalDiskIdList = retieveColumnAsArrayListUsingInClause(dbConn, "t_res_logical_disk",
                        "logical_disk_id", "hypervisor_id", objectNames, null, "USE_COUNT<=0",
                        false, false, methodName, "logical disk entities corresponding to the expired hypervisors");
                    ArrayList filesystemIdList = retieveColumnAsArrayListUsingInClause(dbConn, "t_res_filesystem",
                        "filesystem_id", "computer_id", objectNames, null, "USE_COUNT<=0",
                        false, false, methodName, "filesystem entities corresponding to the expired hypervisors");
                    ArrayList physicalVolumeIdList = retieveColumnAsArrayListUsingInClause(dbConn, "t_res_physical_volume",
                        "physical_volume_id", "hypervisor_id", objectNames, null, "USE_COUNT<=0",
                        false, false, methodName, "physical volume entities corresponding to the expired hypervisors");
                    ArrayList diskIdList = retieveColumnAsArrayListUsingInClause(dbConn, "t_stat_disk",
                        "disk_id", "hypervisor_id", objectNames, null, null,
                        false, false, methodName, "stat disk entities corresponding to the expired hypervisors");
                    ArrayList virtualMachineIdList = retieveColumnAsArrayListUsingInClause(dbConn, "t_res_vmware_vm",
                        "vm_id", "hypervisor_id", objectNames, null, null,
                        false, false, methodName, "virtual machine entities corresponding to the expired hypervisors");
                    // The host rows are found with the hypervisor key used as computer_id.
                    ArrayList computerIdList = retieveColumnAsArrayListUsingInClause(dbConn, "t_res_host",
                        "computer_id", "computer_id", objectNames, null, null,
                        false, false, methodName, "entities from t_res_host corresponding to the expired hypervisors");
                    // Chunk collections are found through the physical volumes selected above.
                    ArrayList chunkCollectionIdList = retieveColumnAsArrayListUsingInClause(dbConn, "t_res_chunk",
                        "collection_id", "disk_id", physicalVolumeIdList, null, null,
                        false, false, methodName, "chunk collections corresponding to expired hypervisors");

                    //Mark each host of the expired hypervisors as missing for the report rollup
                    for (int i = 0; i < computerIdList.size(); i++)
                    {
                        // Hosts are marked missing for the rollup before any row is deleted.
                        RUProcessingInfoComputer.markComputerMissing(((Integer) computerIdList.get(i)).intValue());
                    }

                    // Chunks are deleted by logical disk and by disk before the chunk collections
                    // and the logical disks themselves.
                    deleteRowsUsingInClause(dbConn, "t_res_chunk",
                        "logical_disk_id", logicalDiskIdList, null, null,
                        false, methodName, "entities corresponding to the expired hypervisors");
                    deleteRowsUsingInClause(dbConn, "t_res_chunk",
                        "disk_id", physicalVolumeIdList, null, null,
                        false, methodName, "entities corresponding to the expired hypervisors");
                    deleteRowsUsingInClause(dbConn, "t_res_chunk_cllctn",
                        "logical_disk_id", logicalDiskIdList, null, null,
                        false, methodName, "entities corresponding to the expired hypervisors");
                    deleteRowsUsingInClause(dbConn, "t_res_chunk_cllctn",
                        "collection_id", chunkCollectionIdList, null, null,
                        false, methodName, "entities corresponding to the expired hypervisors");
                    // Logical disks go after every chunk row that refers to them.
                    deleteRowsUsingInClause(dbConn, "t_res_logical_disk",
                        "logical_disk_id", logicalDiskIdList, null, null,
                        false, methodName, "entities corresponding to the expired hypervisors");    
                    // These tables are keyed directly by hypervisor ID, so the object names are
                    // passed as the IN values.
                    deleteRowsUsingInClause(dbConn, "t_res_vmware_volume",
                        "hypervisor_id", objectNames, null, null,
                        false, methodName, "entities corresponding to the expired hypervisors");
                    deleteRowsUsingInClause(dbConn, "t_res_vmware_partition",
                        "hypervisor_id", objectNames, null, null,
                        false, methodName, "entities corresponding to the expired hypervisors");

                    //Remove each vmware file from the storage resource groups that they are part of before
                    //removing them from t_res_vmware_file, while their ids can still be read
                    //from t_res_vmware_file.
                    for(int i = 0; i < objectNames.length; i++)
                    {
                        Vector columns = new Vector();
                        columns.add("VMWARE_FILE_ID");
                        Hashtable mWhereVMWareFile = new Hashtable();
                        // "hypervisor:42" becomes "42" for the file lookup.
                        mWhereVMWareFile.put(TResVmwareFileTable.getColumnInfo("HYPERVISOR_ID"), extractDevIdFromObjectName(objectNames[i]));
                        DBResultSet vmfiles = DBQueryAssistant.performRetrieve(TResVmwareFileTable.getTablename(), dbConn, mWhereVMWareFile, columns);
                        while(vmfiles.next())
                        {
                            RemoveMissingUtils.removeStorageResourceGroupMember(dbConn,
                                    196, vmfiles.getString("VMWARE_FILE_ID"));
                        }
                    }
                    // The VMware file rows go only after their group memberships, read from these
                    // same rows, have been removed.
                    deleteRowsUsingInClause(dbConn, "t_res_vmware_file",
                        "hypervisor_id", objectNames, null, null,
                        false, methodName, "entities corresponding to the expired hypervisors");
                    deleteRowsUsingInClause(dbConn, "t_res_dev_access",
                        "hypervisor_id", objectNames, null, null,
                        false, methodName, "entities corresponding to the expired hypervisors");
                    deleteRowsUsingInClause(dbConn, "t_res_controller",
                        "computer_id", objectNames, null, null,
                        false, methodName, "entities corresponding to the expired hypervisors");
                    deleteRowsUsingInClause(dbConn, "t_stat_fs_hist",
                        "filesystem_id", filesystemIdList, null, null,
                        false, methodName, "filesysyem statistics corresponding to the expired hypervisors");
                    deleteRowsUsingInClause(dbConn, "t_res_filesystem",
                        "filesystem_id", filesystemIdList, null, null,
                        false, methodName, "filesysyem entities corresponding to the expired hypervisors");

                    //the attribute snapshots are deleted before the physical volumes
                    deleteRowsUsingInClause(dbConn, "t_res_physical_volume_attribute_snapshot",
                            "physical_volume_id", physicalVolumeIdList, null, null,
                            false, methodName, "physical volume entities corresponding to the expired hypervisors");
                    //The group members are removed explicitly here.
                    for(int i = 0; i < physicalVolumeIdList.size(); i++)
                    {
                        // Each physical volume is dropped from resource groups under types 195 and
                        // 198 before its row is deleted.
                        RemoveMissingUtils.removeStorageResourceGroupMember(dbConn,
                            195, String.valueOf(physicalVolumeIdList.get(i)));
                        RemoveMissingUtils.removeStorageResourceGroupMember(dbConn,
                            198, String.valueOf(physicalVolumeIdList.get(i)));
                    }
                    //Clean up the multipath device entries.
                    deleteRowsUsingInClause(dbConn, "t_res_multipath_device",
                        "multipath_device_id", physicalVolumeIdList, null, null,
                        false, methodName, "multipath device entities corresponding to the expired hypervisors");

                    // Physical volumes go after their snapshots, memberships and multipath rows.
                    deleteRowsUsingInClause(dbConn, "t_res_physical_volume",
                        "physical_volume_id", physicalVolumeIdList, null, null,
                        false, methodName, "physical volume entities corresponding to the expired hypervisors");
                    // Disk history rows go before the disk rows they belong to.
                    deleteRowsUsingInClause(dbConn, "t_stat_disk_hist",
                        "disk_id", diskIdList, null, null,
                        false, methodName, "stat disk entities corresponding to the expired hypervisors");
                    deleteRowsUsingInClause(dbConn, "t_stat_disk",
                        "disk_id", diskIdList, null, null,
                        false, methodName, "stat disk entities corresponding to the expired hypervisors");
                    deleteRowsUsingInClause(dbConn, "t_res_share",
                        "computer_id", objectNames, null, null,
                        false, methodName, "entities corresponding to the expired hypervisors");
                    deleteRowsUsingInClause(dbConn, "t_res_mac_addr",
                        "host_id", objectNames, null, null,
                        false, methodName, "hypervisor MAC address entities corresponding to the expired hypervisors");
                    // Links between VMs and hypervisors are removed before the VM detail rows and
                    // the VM rows.
                    deleteRowsUsingInClause(dbConn, "t_res_vmware_vm2_hypervisor",
                        "hypervisor_id", objectNames, null, null,
                        false, methodName, "virtual machine entities corresponding to the expired hypervisors");

                    // Delete t_res_vmware_vmdisk, t_res_vmware_mac_addr,
                    // ...etc. before t_res_vmware_vm
                    deleteRowsUsingInClause(dbConn, "t_res_vmware_vmdisk",
                            "vm_id", virtualMachineIdList, null, null,
                        false, methodName, "virtual machine disk entities corresponding to the expired hypervisors");
                    deleteRowsUsingInClause(dbConn, "t_res_vmware_mac_addr",
                            "vm_id", virtualMachineIdList, null, null,
                        false, methodName, "virtual machine MAC address entities corresponding to the expired hypervisors");
                    deleteRowsUsingInClause(dbConn, "t_res_vmware_vm_attribute_snapshot",
                            "vm_id", virtualMachineIdList, null, null,
                        false, methodName, "virtual machine entities corresponding to the expired hypervisors");

                    // VM rows go after their disks, MAC addresses and snapshots; their IP address
                    // rows follow, matched on object_id.
                    deleteRowsUsingInClause(dbConn, "t_res_vmware_vm",
                            "vm_id", virtualMachineIdList, null, null,
                        false, methodName, "virtual machine entities corresponding to the expired hypervisors");
                    deleteRowsUsingInClause(dbConn, "t_res_ip_addresses",
                            "object_id", virtualMachineIdList, null, null,
                        false, methodName, "entities corresponding to the expired hypervisors");

                    // VMware
                    deleteRowsUsingInClause(dbConn, "t_res_hypervisor2_vmware_data_source",
                            "hypervisor_id", objectNames, null, null,
                        false, methodName, "entities corresponding to the expired hypervisors");

                    deleteRowsUsingInClause(dbConn, "t_stat_computer",
                            "computer_id", objectNames, null, null,
                        false, methodName, "entities corresponding to the expired hypervisors");

                    //Now remove the clusters that need removal.
                    String[] clusterIds = getClustersNeedingRemoval(dbConn);
                    // getClustersNeedingRemoval runs after the VM rows are gone; null means none
                    // were found or the query failed.
                    if(clusterIds != null)
                    {
                        deleteRowsUsingInClause(dbConn, "t_res_cluster",
                                "cluster_id", clusterIds, null, null,
                            false, methodName, "entities corresponding to the expired hypervisors");
                    }

                    //NOTE: t_res_hypervisor is removed last
                    if( deleteTopLevel )
                    {
                        // With deleteTopLevel false, for example, only the host-dependent rows
                        // above are removed and the host and hypervisor rows remain.
                        deleteRowsUsingInClause(dbConn, "t_res_host_attribute_snapshot",
                            "computer_id", computerIdList, null, null,
                            false, methodName, "entities corresponding to the expired hypervisors");

                        //The group members are removed explicitly here.
                        for(int i = 0; i < computerIdList.size(); i++)
                        {
                            RemoveMissingUtils.removeStorageResourceGroupMember(dbConn,
                                    187, String.valueOf(computerIdList.get(i)));
                        }

                        deleteRowsUsingInClause(dbConn, "t_res_host_applications",
                                "computer_id", computerIdList, null, null,
                            false, methodName, "host application entities corresponding to the expired hypervisors");

                        // Host rows go after their snapshots, group memberships and applications.
                        deleteRowsUsingInClause(dbConn, "t_res_host",
                                "computer_id", computerIdList, null, null,
                            false, methodName, "entities corresponding to the expired hypervisors");

                        // The hypervisor row itself is the last delete of the transaction.
                        deleteRowsUsingInClause(dbConn, "t_res_hypervisor",
                            "hypervisor_id", objectNames, null, null,
                            false, methodName, "expired hypervisor entities");
                    }

                    // One commit covers every table of this attempt.
                    dbConn.commit();
                    rc = 0;
                } catch (SQLException ep) {
                    if (TRACE)
                        TraceLogger.exception(className, methodName,ep);
                    try {
                        // Rollback undoes every delete of this attempt before the next try.
                        dbConn.rollback();
                    } catch (SQLException e) {
                        if (TRACE)
                            TraceLogger.exception(className, methodName,e);
                    }
                }
                finally {
                    closeResultSetAndStatement(dbr, methodName, true);
                    dbr = null;
                    RemoveMissingUtils.closeConnection(dbConn);
                }
                // After the third failure numRetries reaches 0 and the loop ends with rc still 12.
                if (rc == 12 && --numRetries > 0) {
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException ee ) {
                        // do nothing
                    }
                    if (TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1,
                                                 className,
                                                 methodName,
                                                 "Failed. Retrying...");
                }
            } while (rc == 12 && numRetries > 0);
        } else {
            rc = 0;
        }

        boolean retbool;

        if (rc == 0)
        {
            if (TRACE) {
                String msg = "Success";
                TraceLogger.traceMessage(1,
                                    className,
                                    methodName,
                                    msg);
            }
            retbool = true;
        }
        else {
            if (TRACE) {
                String msg = "Failed. No more retries allowed.";
                TraceLogger.traceMessage(1,
                                    className,
                                    methodName,
                                    msg);
            }
            retbool = false;
        }

        // delete entities from report tables
        if (objectNames != null && objectNames.length > 0) {
            // Report tables are refreshed even after a failed deletion, for every hypervisor name
            // given.
            ViewReportTablesUpdater reportTablesUpdater = new ViewReportTablesUpdater();
            for (int i = 0; i < objectNames.length; i++) {
                String valStr = objectNames[i];
                try {
                    // Non-numeric IDs fail parseInt and are skipped by the catch below.
                    valStr = (String)extractDevIdFromObjectName(valStr);
                    int valInt = Integer.parseInt(valStr);
                    reportTablesUpdater.updateViewTables(valInt,
                                                        (short) 1);
                } catch (Exception e) {
                    // discard exception and proceed
                }
            }
        }

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, rc);

        return retbool;
    }

    private synchronized boolean performScheduledHypervisorRelatedEntitiesDeletion(
        int[] hypervisorAutoIDs)
    {

        // Finds the expired logical disks, file systems, physical volumes, stat disks and VMs of
        // the given hypervisors, widens the logical disk and file system lists through chunks and
        // t_view_fs_hyp, and records every hypervisor those rows belong to. It then deletes
        // dependents before parents in one transaction, retrying up to three times, and finally
        // refreshes the view report tables of the affected hypervisors.
        String methodName = "performScheduledHypervisorRelatedEntitiesDeletion";
        // 12 requests a retry, 0 means success
        short rc = 12;
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        if (TRACE)
        {
            TraceLogger.entry(className, methodName, "");
        }
        DBConnection dbConn = null;

        // Three attempts in all, with a 300 ms pause after each of the first two failures.
        int numRetries = 3;
        // Holds the affected hypervisor IDs for the report refresh after the loop.
        HashSet affectedHypervisors = new HashSet();

        do
        {
            try
            {
                // A fresh connection per attempt; the finally block closes it.
                dbConn = RemoveMissingUtils.getDBConnection();
                dbConn.setAutoCommit(false);
                // Added to most lookups and deletes to restrict them to rows with a hypervisor.
                String forHypervisorsCondition = "hypervisor_id is not null";
                if (TRACE)
                {
                    TraceLogger.traceMessage(
                        1,
                        className,
                        methodName,
                        "Finding expired logical disks entities related to hypervisors...");
                }
                ArrayList expiredLogicalDisks =
                    RemoveMissingUtils.getExpiredMissingEntities(
                        "logicaldiskforhypervisor",
                        dbConn,
                        hypervisorAutoIDs);
                // Each lookup is committed on its own, before any delete is issued.
                dbConn.commit();
                if (expiredLogicalDisks == null)
                    expiredLogicalDisks = new ArrayList();
                int nrExpiredLD = expiredLogicalDisks.size();
                if (TRACE)
                {
                    TraceLogger.traceMessage(
                        1,
                        className,
                        methodName,
                        "Found " + nrExpiredLD + " expired logical disk entities.");
                }

                if (TRACE)
                {
                    TraceLogger.traceMessage(
                        1,
                        className,
                        methodName,
                        "Finding expired filesysyem entities related to hypervisors...");
                }
                ArrayList expiredFileSystems =
                    RemoveMissingUtils.getExpiredMissingEntities(
                        "filesystemforhypervisor",
                        dbConn,
                        hypervisorAutoIDs);
                dbConn.commit();
                if (expiredFileSystems == null)
                    expiredFileSystems = new ArrayList();
                int nrExpiredFS = expiredFileSystems.size();
                if (TRACE)
                {
                    TraceLogger.traceMessage(
                        1,
                        className,
                        methodName,
                        "Found " + nrExpiredFS + " expired filesysyem entities.");
                }

                if (TRACE)
                {
                    TraceLogger.traceMessage(
                        1,
                        className,
                        methodName,
                        "Finding expired physical volumes entities related to hypervisors...");
                }
                ArrayList expiredPhysicalVolumes =
                    RemoveMissingUtils.getExpiredMissingEntities(
                        "physicalvolumeforhypervisor",
                        dbConn,
                        hypervisorAutoIDs);
                dbConn.commit();
                if (expiredPhysicalVolumes == null)
                    expiredPhysicalVolumes = new ArrayList();
                int nrExpiredPV = expiredPhysicalVolumes.size();
                if (TRACE)
                {
                    TraceLogger.traceMessage(
                        1,
                        className,
                        methodName,
                        "Found " + nrExpiredPV + " expired physical volumes entities.");
                }
                //Find logical disks  which are related to above expired physical volumes and add to above expiredLogicalDisks
                expiredLogicalDisks.addAll(
                    retieveColumnAsArrayListUsingInClause(
                        dbConn,
                        "t_res_chunk",
                        "logical_disk_id",
                        "disk_id",
                        expiredPhysicalVolumes,
                        null,
                        forHypervisorsCondition,
                        false,
                        true,
                        methodName,
                        "logical disks related to the expired physical volumes"));
                //Find file systems  which are related to above expired logical disks and add to above expiredFileSystems
                expiredFileSystems.addAll(
                    retieveColumnAsArrayListUsingInClause(
                        dbConn,
                        "t_view_fs_hyp",
                        "filesystem_id",
                        "logical_disk_id",
                        expiredLogicalDisks,
                        null,
                        null,
                        false,
                        true,
                        methodName,
                        "filesystems related to the expired logical disks"));

                // By this point the logical disk list also holds the disks whose chunks sit on the
                // expired physical volumes, and the file system list the file systems on those
                // logical disks; both are ArrayLists and may hold duplicates.
                if (TRACE)
                {
                    TraceLogger.traceMessage(
                        1,
                        className,
                        methodName,
                        "Finding expired stat disks entities related to hypervisors...");
                }
                ArrayList expiredStatDisks =
                    RemoveMissingUtils.getExpiredMissingEntities(
                        "statdiskforhypervisor",
                        dbConn,
                        hypervisorAutoIDs);
                dbConn.commit();
                if (expiredStatDisks == null)
                    expiredStatDisks = new ArrayList();
                int nrExpiredSD = expiredStatDisks.size();
                if (TRACE)
                {
                    TraceLogger.traceMessage(
                        1,
                        className,
                        methodName,
                        "Found " + nrExpiredSD + " expired stat disks entities.");
                }

                if (TRACE)
                {
                    TraceLogger.traceMessage(
                        1,
                        className,
                        methodName,
                        "Finding expired virtual machines entities related to hypervisors...");
                }
                ArrayList expiredVirtualMachines =
                    RemoveMissingUtils.getExpiredMissingEntities(
                        "vm",
                        dbConn,
                        hypervisorAutoIDs);
                dbConn.commit();
                if (expiredVirtualMachines == null)
                    expiredVirtualMachines = new ArrayList();
                int nrExpiredVM = expiredVirtualMachines.size();
                if (TRACE)
                {
                    TraceLogger.traceMessage(
                        1,
                        className,
                        methodName,
                        "Found " + nrExpiredVM + " expired virtual machines entities.");
                }

                // get all hypervisors which need to be re-fillout
                // the HypervisorId for VMs and fs_hyp information
                // note: must do this before we delete the entities
                affectedHypervisors = new HashSet();
                // The set was just re-created, so a retry does not carry over IDs gathered by a
                // failed attempt; it is filled here while the rows to be deleted still exist.
                if (TRACE)
                {
                    TraceLogger.traceMessage(
                        1,
                        className,
                        methodName,
                        "Finding the hypervisors related to the expired entities...");
                }
                // getting hypervisorids based on expired file systems
                affectedHypervisors.addAll(
                    retieveColumnAsArrayListUsingInClause(
                        dbConn,
                        "t_view_fs_hyp",
                        "computer_id",
                        "filesystem_id",
                        expiredFileSystems,
                        null,
                        null,
                        false,
                        true,
                        null,
                        null));
                // getting hypervisorids based on expired logical disks
                affectedHypervisors.addAll(
                    retieveColumnAsArrayListUsingInClause(
                        dbConn,
                        "t_res_logical_disk",
                        "hypervisor_id",
                        "logical_disk_id",
                        expiredLogicalDisks,
                        null,
                        forHypervisorsCondition,
                        false,
                        true,
                        null,
                        null));
                // getting hypervisorids based on expired physical volumes
                affectedHypervisors.addAll(
                    retieveColumnAsArrayListUsingInClause(
                        dbConn,
                        "t_res_physical_volume",
                        "hypervisor_id",
                        "physical_volume_id",
                        expiredPhysicalVolumes,
                        null,
                        forHypervisorsCondition,
                        false,
                        true,
                        null,
                        null));
                // getting hypervisorids based on expired device access
                affectedHypervisors.addAll(
                    retieveColumnAsArrayListUsingInClause(
                        dbConn,
                        "t_res_dev_access",
                        "hypervisor_id",
                        "device_id",
                        expiredPhysicalVolumes,
                        null,
                        forHypervisorsCondition,
                        false,
                        true,
                        null,
                        null));
                // getting hypervisorids based on expired statdisks
                affectedHypervisors.addAll(
                    retieveColumnAsArrayListUsingInClause(
                        dbConn,
                        "t_stat_disk",
                        "hypervisor_id",
                        "disk_id",
                        expiredStatDisks,
                        null,
                        forHypervisorsCondition,
                        false,
                        true,
                        null,
                        null));
                // getting hypervisorids based on expired virtual machines
                affectedHypervisors.addAll(
                    retieveColumnAsArrayListUsingInClause(
                        dbConn,
                        "t_res_vmware_vm",
                        "hypervisor_id",
                        "vm_id",
                        expiredVirtualMachines,
                        null,
                        forHypervisorsCondition,
                        false,
                        true,
                        null,
                        null));
                // getting hypervisorids based on expired virtual machines
                affectedHypervisors.addAll(
                    retieveColumnAsArrayListUsingInClause(
                        dbConn,
                        "t_res_vmware_vm2_hypervisor",
                        "hypervisor_id",
                        "vm_id",
                        expiredVirtualMachines,
                        null,
                        forHypervisorsCondition,
                        false,
                        true,
                        null,
                        null));

                // The count is of distinct hypervisor IDs, since the set drops duplicates.
                if (TRACE)
                {
                    TraceLogger.traceMessage(
                        1,
                        className,
                        methodName,
                        "Found "
                            + affectedHypervisors.size()
                            + " hypervisors related to the expired entities.");
                }
                // VMware file memberships are removed for each expired file system, found through
                // t_res_vmware_file before its rows are deleted.
                for (int i = 0; i < expiredFileSystems.size(); i++)
                {
                    // remove the entry from resource group members
                    Vector columns = new Vector();
                    columns.add("VMWARE_FILE_ID");
                    Hashtable mWhereVMWareFile = new Hashtable();
                    mWhereVMWareFile.put(
                        TResVmwareFileTable.getColumnInfo("FILESYSTEM_ID"),
                        extractDevIdFromObjectName(expiredFileSystems.get(i)));
                    // extractDevIdFromObjectName strips a "class:" prefix from string entries and
                    // returns other values unchanged.
                    DBResultSet vmfiles =
                        DBQueryAssistant.performRetrieve(
                            TResVmwareFileTable.getTablename(),
                            dbConn,
                            mWhereVMWareFile,
                            columns);

                    while (vmfiles.next())
                    {
                        RemoveMissingUtils.removeStorageResourceGroupMember(
                            dbConn,
                            196,
                            vmfiles.getString("VMWARE_FILE_ID"));
                    }
                }

                // now delete the expired entities from the Database
                // note: the order of deletion is important. first we need to delete dependent entites

                deleteRowsUsingInClause(
                    dbConn,
                    "t_res_vmware_file",
                    "filesystem_id",
                    expiredFileSystems,
                    null,
                    null,
                    false,
                    methodName,
                    "expired entities");
                // File system statistics go before the file system rows.
                deleteRowsUsingInClause(
                    dbConn,
                    "t_stat_fs_hist",
                    "filesystem_id",
                    expiredFileSystems,
                    null,
                    null,
                    false,
                    methodName,
                    "expired filesysyem statistics entities related to hypervisors");

                // File systems go after their VMware file and statistics rows.
                deleteRowsUsingInClause(
                    dbConn,
                    "t_res_filesystem",
                    "filesystem_id",
                    expiredFileSystems,
                    null,
                    null,
                    false,
                    methodName,
                    "expired filesysyem entities related to hypervisors");
                
                // t_res_share rows are matched by resource ID plus a resource type filter; each ID
                // list uses its own type code.
                deleteRowsUsingInClause(
                    dbConn,
                    "t_res_share",
                    "resource_id",
                    expiredFileSystems,
                    null,
                    "resource_type = 3",
                    false,
                    methodName,
                    "expired filesysyem entities related to hypervisors");
                // VMware volumes go before the logical disks they refer to.
                deleteRowsUsingInClause(
                    dbConn,
                    "t_res_vmware_volume",
                    "logical_disk_id",
                    expiredLogicalDisks,
                    null,
                    null,
                    false,
                    methodName,
                    "expired volumes");
                // Chunk collections go before the logical disks, under the same hypervisor
                // restriction.
                deleteRowsUsingInClause(
                    dbConn,
                    "t_res_chunk_cllctn",
                    "logical_disk_id",
                    expiredLogicalDisks,
                    null,
                    forHypervisorsCondition,
                    false,
                    methodName,
                    "expired entities related to hypervisors");
                // The logical disks themselves are deleted only where hypervisor_id is set.
                deleteRowsUsingInClause(
                    dbConn,
                    "t_res_logical_disk",
                    "logical_disk_id",
                    expiredLogicalDisks,
                    null,
                    forHypervisorsCondition,
                    false,
                    methodName,
                    "expired entities related to hypervisors");
                deleteRowsUsingInClause(
                    dbConn,
                    "t_res_share",
                    "resource_id",
                    expiredLogicalDisks,
                    null,
                    "resource_type = 11",
                    false,
                    methodName,
                    "expired logical disk entities related to hypervisors");
                // Chunks on the expired physical volumes go before the volumes themselves.
                deleteRowsUsingInClause(
                    dbConn,
                    "t_res_chunk",
                    "disk_id",
                    expiredPhysicalVolumes,
                    null,
                    forHypervisorsCondition,
                    false,
                    methodName,
                    "expired entities related to hypervisors");
                deleteRowsUsingInClause(
                    dbConn,
                    "t_res_dev_access",
                    "device_id",
                    expiredPhysicalVolumes,
                    null,
                    forHypervisorsCondition,
                    false,
                    methodName,
                    "expired entities related to hypervisors");
                // Snapshots go before the volumes they describe.
                deleteRowsUsingInClause(
                    dbConn,
                    "t_res_physical_volume_attribute_snapshot",
                    "physical_volume_id",
                    expiredPhysicalVolumes,
                    null,
                    null,
                    false,
                    methodName,
                    "expired physical volume entities related to hypervisors");

                // Group memberships under types 195 and 198 are removed before the physical volume
                // rows.
                for (int i = 0; i < expiredPhysicalVolumes.size(); i++)
                {
                    // remove the entry from resource group members
                    RemoveMissingUtils.removeStorageResourceGroupMember(
                        dbConn,
                        195,
                        String.valueOf(extractDevIdFromObjectName(expiredPhysicalVolumes.get(i))));
                    // remove the entry from resource group members
                    RemoveMissingUtils.removeStorageResourceGroupMember(
                        dbConn,
                        198,
                        String.valueOf(extractDevIdFromObjectName(expiredPhysicalVolumes.get(i))));
                }
                // Physical volume rows go after their chunks, device access rows, snapshots and
                // memberships.
                deleteRowsUsingInClause(
                    dbConn,
                    "t_res_physical_volume",
                    "physical_volume_id",
                    expiredPhysicalVolumes,
                    null,
                    null,
                    false,
                    methodName,
                    "expired physical volume entities related to hypervisors");
                deleteRowsUsingInClause(
                    dbConn,
                    "t_res_multipath_device",
                    "multipath_device_id",
                    expiredPhysicalVolumes,
                    null,
                    null,
                    false,
                    methodName,
                    "expired multipath device entities related to hypervisors");

                 deleteRowsUsingInClause(
                    dbConn,
                    "t_res_share",
                    "resource_id",
                    expiredLogicalDisks,
                    null,
                    "resource_type = 10",
                    false,
                    methodName,
                    "expired physical volume entities related to hypervisors");
                // Disk history goes before the stat disk rows.
                deleteRowsUsingInClause(
                    dbConn,
                    "t_stat_disk_hist",
                    "disk_id",
                    expiredStatDisks,
                    null,
                    null,
                    false,
                    methodName,
                    "expired stat disk entities related to hypervisors");
                deleteRowsUsingInClause(
                    dbConn,
                    "t_stat_disk",
                    "disk_id",
                    expiredStatDisks,
                    null,
                    null,
                    false,
                    methodName,
                    "expired stat disk entities related to hypervisors");

                // VM disks, MAC addresses and snapshots go before the VM rows.
                deleteRowsUsingInClause(
                    dbConn,
                    "t_res_vmware_vmdisk",
                    "vm_id",
                    expiredVirtualMachines,
                    null,
                    null,
                    false,
                    methodName,
                    "expired entities");

                deleteRowsUsingInClause(
                    dbConn,
                    "t_res_vmware_mac_addr",
                    "vm_id",
                    expiredVirtualMachines,
                    null,
                    null,
                    false,
                    methodName,
                    "expired entities");

                deleteRowsUsingInClause(
                    dbConn,
                    "t_res_vmware_vm_attribute_snapshot",
                    "vm_id",
                    expiredVirtualMachines,
                    null,
                    null,
                    false,
                    methodName,
                    "expired virtual machine entities");

                // VM rows are the last deletions of the transaction.
                deleteRowsUsingInClause(
                    dbConn,
                    "t_res_vmware_vm",
                    "vm_id",
                    expiredVirtualMachines,
                    null,
                    null,
                    false,
                    methodName,
                    "expired virtual machine entities");

                // One commit covers all deletions of this attempt.
                dbConn.commit();

                rc = 0;
            }
            catch (SQLException ep)
            {
                // Only SQLException triggers the rollback and a retry.
                if (TRACE)
                    TraceLogger.exception(className, methodName, ep);
                // Rollback on sql exception
                try
                {
                    // A failed rollback is traced and the loop still decides on a retry.
                    dbConn.rollback();
                }
                catch (SQLException e)
                {
                    if (TRACE)
                        TraceLogger.exception(className, methodName, e);
                }
            }
            finally
            {
                RemoveMissingUtils.closeConnection(dbConn);
            }

            // Retries only while rc is still 12 and attempts remain.
            if ((rc == 12) && (--numRetries > 0))
            {
                try
                {
                    Thread.sleep(300);
                }
                catch (InterruptedException ee)
                {}
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage(
                        1,
                        className,
                        methodName,
                        "Failed. Retrying...");
                }
            }
        }
        while ((rc == 12) && (numRetries > 0));

        // Mapped from rc after the loop, for the trace and the return value.
        boolean retbool = false;
        if (rc == 0)
        {
            if (TRACE)
            {
                String msg = "Success";
                TraceLogger.traceMessage(1, className, methodName, msg);
            }
            retbool = true;
        }
        else
        {
            if (TRACE)
            {
                String msg = "Failed. No more retries allowed.";
                TraceLogger.traceMessage(1, className, methodName, msg);
            }
            retbool = false;
        }

        // The report refresh uses the set from the last attempt and runs whether or not the
        // deletion succeeded.
        if ((affectedHypervisors != null) && (affectedHypervisors.size() > 0))
        {
            ViewReportTablesUpdater reportTablesUpdater =
                new ViewReportTablesUpdater();

            Iterator iter = affectedHypervisors.iterator();
            while (iter.hasNext())
            {
                Object idObj = iter.next();
                // Only Integer IDs are refreshed; other values in the set are skipped.
                if ((idObj != null) && (idObj instanceof Integer))
                {
                    int id = ((Integer) idObj).intValue();
                    reportTablesUpdater.updateViewTables(
                        id,
                        (short) 1);
                }
            }
        }

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, rc);

        return retbool;
    }

    /**
     * Runs the empty VMware cluster query and returns the distinct cluster IDs as strings, or null
     * when none are found or an SQLException occurs.
     */
    private String[] getClustersNeedingRemoval(DBConnection dbConn)
    {
        DBResultSet results = null;
        int clusterIdColumn = 1;
        Set<String> clusterIds = new HashSet<String>();
        String[] clusters = null;
        try
        {
        	// The query takes no parameters, so null is passed.
        	results = SqlCluster.sqlQuery(dbConn, SqlCluster.getEmptyVMWareClustersQuery, null);	
            while (results.next())
            {
                Integer clusterId = new Integer(results.getInt(clusterIdColumn));
                clusterIds.add(clusterId.toString());
            }
            // Null rather than an empty array lets the caller skip the delete.
            if (clusterIds.size() > 0)
            {
                clusters = new String[clusterIds.size()];
                Iterator<String> it = clusterIds.iterator();
                int i = 0;
                while (it.hasNext())
                {
                    clusters[i] = it.next();
                    i++;
                }
            }
        }
        catch (SQLException se)
        {
        }
        finally
        {
            // Only the result set is closed here.
            if (results != null)
            {
                try
                {
                    results.close();
                }
                catch (SQLException ignore)
                {
                }
            }
        }
        return clusters;
    }

    private String[] getExpiredVirtualMachines()
    {
        String methodName = "getExpiredVirtualMachines";
        ArrayList expiredEntities = null;
        DBConnection dbConn = RemoveMissingUtils.getDBConnection();
        if (RemoveMissingUtils.isBadConnection(methodName, dbConn))
            return null;
        try
        {
            expiredEntities =
                RemoveMissingUtils.getExpiredMissingEntities(
                    "vm",
                    dbConn,
                    null);
            if (expiredEntities == null)
                return null;
            else
            {
                // convert the array list to String[]
                String[] expiredEntitiesStringArray =
                    (String[]) expiredEntities.toArray(
                        new String[expiredEntities.size()]);
                return expiredEntitiesStringArray;
            }

        }
        catch (Exception ee)
        {
            if (TRACE)
                TraceLogger.exception(className, methodName, ee);
            return null;
        }
        finally
        {
            RemoveMissingUtils.closeConnection(dbConn);
        }
    }
	
	/*
	 * For every component owned by the given hypervisor, decrements its use count and,
	 * if other hypervisors still use it, moves ownership to one of them.
	 */
	private void decrementHypervisorUseCount(DBConnection dbConn, String tableName, String hypervisorId)
	{
		
		// Handles one component table: physical volumes, file systems or logical disks. The outer
		// query lists the hypervisor's components with use count and owner; when the use count
		// minus one stays above 0 and this hypervisor owns the component, the inner query picks
		// another hypervisor as owner, and the update passes the owner and component IDs.
		// SQLExceptions are swallowed.
		DBResultSet outerRS = null;
		DBResultSet innerRS = null;
				
		try {
			
			Vector<ColumnInfo> outerQueryKeys = new Vector<ColumnInfo>();
			// Physical volumes are reached through device access rows, file systems and logical
			// disks through share rows.
			if ( tableName.equals(PhysicalVolume.getTablename()) ) {
				outerQueryKeys.add(DevAccess.getColumnInfo("HYPERVISOR_ID"));
			} else if ( tableName.equals(Filesystem.getTablename()) || tableName.equals(LogicalDisk.getTablename()) ) {
				outerQueryKeys.add(Share.getColumnInfo("COMPUTER_ID"));
			}
			Vector<String> outerQueryValues = new Vector<String>();
			outerQueryValues.add(hypervisorId);
			java.util.Hashtable outerQueryParams = ComplexQuery.generateHashtable(outerQueryKeys, outerQueryValues);
			if ( tableName.equals(PhysicalVolume.getTablename()) ) {
				// Each table uses its own query number in its SQL helper class.
				outerRS = SqlPhysicalVolume.sqlQuery(dbConn, 3, outerQueryParams);
			} else if ( tableName.equals(Filesystem.getTablename()) ) {
				outerRS = SqlFilesystem.sqlQuery(dbConn, 1, outerQueryParams);
			} else if ( tableName.equals(LogicalDisk.getTablename()) ) {
				outerRS = SqlLogicalDisk.sqlQuery(dbConn, 1, outerQueryParams);
			}
			
			int hId;
			Integer componentId;
			Hashtable innerQueryParams;
			Hashtable innerUpdateParams;
			short useCount;
			// An unrecognized table leaves the result set null and the loop does not run.
			while ( outerRS != null && outerRS.next() ) {
				// Columns 1 to 3 hold the component ID, its use count and its current owner.
				componentId = new Integer(outerRS.getInt(1));
				useCount = outerRS.getShort(2);
				hId = outerRS.getInt(3);
				// The decremented count is kept only locally, to decide whether another owner is
				// needed.
				useCount--;
				// Example: use count 3 with owner 42 equal to hypervisorId gives 2, so another
				// owner is looked for; use count 1 gives 0, so the owner stays 42.
				if ( useCount > 0 && hId == (new Integer(hypervisorId)).intValue() ) {
					Vector<ColumnInfo> innerQueryKeys = new Vector<ColumnInfo>();
					if ( tableName.equals(PhysicalVolume.getTablename()) ) {
						innerQueryKeys.add(DevAccess.getColumnInfo("DEVICE_ID"));
						innerQueryKeys.add(DevAccess.getColumnInfo("HYPERVISOR_ID"));
					} else if ( tableName.equals(Filesystem.getTablename()) || tableName.equals(LogicalDisk.getTablename()) ) {
						innerQueryKeys.add(Share.getColumnInfo("RESOURCE_ID"));
						innerQueryKeys.add(Share.getColumnInfo("COMPUTER_ID"));
					}
					Vector<Object> innerQueryValues = new Vector<Object>();
					innerQueryValues.add(componentId);
					innerQueryValues.add(hypervisorId);
					innerQueryParams = ComplexQuery.generateHashtable(innerQueryKeys, innerQueryValues);
					if ( tableName.equals(PhysicalVolume.getTablename()) ) {
						innerRS = SqlDevAccess.sqlQuery(dbConn, SqlDevAccess.mapperGetOtherHypervisorsUsingDevice, innerQueryParams);
					} else if ( tableName.equals(Filesystem.getTablename()) || tableName.equals(LogicalDisk.getTablename()) ) {
						innerRS = SqlShare.sqlQuery(dbConn, SqlShare.mapperGetOtherHypervisorsUsingShare, innerQueryParams);
					}
					// The first other hypervisor whose second column is non-zero becomes the
					// owner; if none qualifies, hId ends as the last row's ID, or keeps its old
					// value when there are no rows.
					while ( innerRS.next() ) {
						hId = innerRS.getInt(1);
						if ( innerRS.getShort(2) != (short)0 )
							break;
					}
				}
				// The update runs for every component, even when the owner did not change.
				String updateHypervisorId = new Integer(hId).toString();
				Vector<ColumnInfo> innerUpdateKeys = new Vector<ColumnInfo>();
				if ( tableName.equals(PhysicalVolume.getTablename()) ) {
					innerUpdateKeys.add(PhysicalVolume.getColumnInfo("HYPERVISOR_ID"));
					innerUpdateKeys.add(PhysicalVolume.getColumnInfo("PHYSICAL_VOLUME_ID"));
				} else if ( tableName.equals(Filesystem.getTablename()) ) {
					innerUpdateKeys.add(Filesystem.getColumnInfo("COMPUTER_ID"));
					innerUpdateKeys.add(Filesystem.getColumnInfo("FILESYSTEM_ID"));
				} else if ( tableName.equals(LogicalDisk.getTablename()) ) {
					innerUpdateKeys.add(LogicalDisk.getColumnInfo("HYPERVISOR_ID"));
					innerUpdateKeys.add(LogicalDisk.getColumnInfo("LOGICAL_DISK_ID"));
				}
				Vector<Object> innerUpdateValues = new Vector<Object>();
				innerUpdateValues.add(updateHypervisorId);
				innerUpdateValues.add(componentId);
				innerUpdateParams = ComplexQuery.generateHashtable(innerUpdateKeys, innerUpdateValues);
				// Each table uses its own update number in its SQL helper class.
				if ( tableName.equals(PhysicalVolume.getTablename()) ) {
					SqlPhysicalVolume.sqlUpdate(dbConn, 4, innerUpdateParams);
				} else if ( tableName.equals(Filesystem.getTablename()) ) {
					SqlFilesystem.sqlUpdate(dbConn, 2, innerUpdateParams);
				} else if ( tableName.equals(LogicalDisk.getTablename()) ) {
					SqlLogicalDisk.sqlUpdate(dbConn, 2, innerUpdateParams);
				}
			}
		}
		catch ( SQLException se )
		{ }
		finally
		{
			// Only the last inner result set is still referenced and closed here.
			if ( innerRS != null ) try { innerRS.close(); } catch ( SQLException e ) { }
			if ( outerRS != null ) try { outerRS.close(); } catch ( SQLException e ) { }
		}
		
	}
	
	/**
	 * Passes this class's name so the helper can attribute any logged exception.
	 */
	private void closeResultSetAndStatement(DBResultSet dbr, String methodName, boolean logException)
	{
		
		RemoveMissingUtils.closeResultSetAndStatement(dbr, className, methodName, logException);
		
	}
	
	/**
	 * Null input, an empty int array, an empty Object array or an empty List returns an empty list
	 * without querying; otherwise the query runs in RemoveMissingUtils, traced before and after
	 * when both message parts are given.
	 */
	private ArrayList retieveColumnAsArrayListUsingInClause(DBConnection dbConn, String tableName, Object columnToRetrieve, Object columnForIn, Object valuesForIn, String entityType, String additionalWhereCondition, boolean onlyIfNotDetectable, boolean commit, String methodName, String messageEntitySpecificPart) throws SQLException
	{
		
		// Empty input would otherwise produce an IN clause with no values.
		if ( valuesForIn == null ) return(new ArrayList());
		if ( valuesForIn instanceof int[] && ((int[])valuesForIn).length == 0 ) return(new ArrayList());
		if ( valuesForIn instanceof Object[] && ((Object[])valuesForIn).length == 0 ) return(new ArrayList());
		if ( valuesForIn instanceof List && ((List)valuesForIn).size() == 0 ) return(new ArrayList());
		
		if ( TRACE && methodName != null && messageEntitySpecificPart != null )
			TraceLogger.traceMessage(1,
						className,
						methodName,
						"Finding " + messageEntitySpecificPart + "...");
			
		// The commit flag is passed through, so the helper may commit after reading.
		ArrayList rez = RemoveMissingUtils.retieveColumnAsArrayListUsingInClause(dbConn, tableName, columnToRetrieve, columnForIn, valuesForIn, entityType, additionalWhereCondition, onlyIfNotDetectable, commit);
		
		if ( TRACE && methodName != null && messageEntitySpecificPart != null )
			TraceLogger.traceMessage(1,
									 className,
									 methodName,
									 "Found " + rez.size() + " " + messageEntitySpecificPart + ".");
			
		return(rez);
		
	}
	
	/**
	 * Same empty-input guard as the retrieve helper, returning 0 deleted rows without issuing a
	 * statement.
	 */
	private static int deleteRowsUsingInClause(DBConnection dbConn, String tableName, Object columnForIn, Object valuesForIn, String entityType, String additionalWhereCondition, boolean onlyIfNotDetectable, String methodName, String messageEntitySpecificPart) throws SQLException
	{
		
		// A null list, such as clusterIds when no cluster qualifies, deletes nothing.
		if ( valuesForIn == null ) return(0);
		if ( valuesForIn instanceof int[] && ((int[])valuesForIn).length == 0 ) return(0);
		if ( valuesForIn instanceof Object[] && ((Object[])valuesForIn).length == 0 ) return(0);
		if ( valuesForIn instanceof List && ((List)valuesForIn).size() == 0 ) return(0);
		
		if ( TRACE && methodName != null && messageEntitySpecificPart != null )
			TraceLogger.traceMessage(1,
									 className,
									 methodName,
			                         "Deleting from " + tableName.toUpperCase() + " " + messageEntitySpecificPart + "...");
			
		// The returned count is what the trace reports after the delete.
		int rez = RemoveMissingUtils.deleteRowsUsingInClause(dbConn, tableName, columnForIn, valuesForIn, entityType, additionalWhereCondition, onlyIfNotDetectable);
		
		if ( TRACE && methodName != null && messageEntitySpecificPart != null )
			TraceLogger.traceMessage(1,
									 className,
									 methodName,
			     	                 "Deleted from " + tableName.toUpperCase() + " " + rez + " " + messageEntitySpecificPart + ".");
			
		return(rez);
		
	}

	/*
	 * Strips everything up to and including the first colon and trims the rest.
	 */
	private static Object extractDevIdFromObjectName(Object objectName)
	{
		// Non-string values, such as Integer IDs, are returned unchanged.
		if ( objectName != null && objectName instanceof String )
		{
			int p;
			// Example: " hypervisor: 42 " becomes "42"; "42", with no colon, is only trimmed.
			if ( (p = ((String)objectName).indexOf(':')) >= 0 )
				objectName = ((String)objectName).substring(p+1);
			objectName = ((String)objectName).trim();
		}
		return(objectName);
	}

	
}
