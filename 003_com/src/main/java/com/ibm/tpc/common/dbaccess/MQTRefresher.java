package com.ibm.tpc.common.dbaccess;

import com.ibm.log.Level;
import com.ibm.tpc.common.api.IMQTRefresherService;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ICallback;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.IService;

import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * This service is used for refreshing Manifested Query Tables
 * 
 */
public class MQTRefresher implements IMQTRefresherService, IService,
		ICallback {

	/**
	 * The single instance of this service
	 */
	private static MQTRefresher theMQTRefresher = new MQTRefresher();

	private static final String SQL_REFRESH_TABLE_1 = "REFRESH TABLE ";
	/**
	 * Everything that follows the table name in the REFRESH TABLE statement. It starts with a
	 * space so the name and the clause stay separate when joined.
	 */
	private static final String SQL_REFRESH_TABLE_2 = " "
			+ "ALLOW QUERY OPTIMIZATION "
			+ "USING REFRESH DEFERRED TABLES WITH REFRESH AGE ANY "
			+ "NOT INCREMENTAL";

	/**
	 * The Manifested Query Tables (MQTs) that can be refreshed
	 */
	private enum MQTTable {
		/**
		 * The constant names are used verbatim as the table names in the SQL, so renaming one
		 * changes which table gets refreshed.
		 */
		T_RPT_HOST_KEYS, T_RPT_STORAGE_SUBSYSTEM_KEYS, T_RPT_STORAGE_SUBSYSTEM_PV_KEYS, T_RPT_STORAGE_VIRTUALIZER_KEYS,
		T_RPT_STORAGE_VOLUME_MQT, T_RPT_APP_GRP_SVID_MQT,
		T_RPT_GRP_FILE_SYSTEM_MQT
	}

	/**
	 * Quiesce time is in milliseconds. It is static and is written by both readRefreshQuiesceTime
	 * and propCallback without a lock. A non-numeric value leaves the previous value in place
	 * because the parse throws first.
	 */
	private static int mqtRefreshQuiesceTime = 180000; // default to 3
														// minutes
	public static final String CONFIG_GROUP = "DeviceServer";
	public static final String CONFIG_NAME_MQTREFRESH_QUIESCE = "MQTRefresh.quiesce";

	public static final String SERVICE_NAME = "MQTRefresher";

	private static final String SERVICE_DESCRIPTION = "Service for refreshing Manifested Query Tables";

	private static final String SERVICE_MESSAGES_BUNDLE = "com.ibm.tpc.resources.ServiceMessages";
	private static final String MQT_REFRESHER_DESCRIPTION = "MQTRefresher_Description";
	private static final String MQT_REFRESHER_NAME = "MQTRefresher_Name";

	/**
	 * There is one controller per MQTRefreshType, created up front, so get(mqtType) never returns
	 * null for a valid type. Callers synchronize on the map itself so that check-then-act
	 * sequences stay atomic.
	 */
	private static final Map<IMQTRefresherService.MQTRefreshType, MQTRefreshTaskController> mqtTimerMap = Collections
			.synchronizedMap(MQTRefresher.createMqtTimerMap());

	/**
	 * This holds tables queued for refresh but not yet refreshed. refreshTable acts only on tables
	 * it can remove from here.
	 */
	private static final Set<MQTTable> mqtPendingRefreshSet = Collections
			.synchronizedSet(new HashSet<MQTTable>());

	static final String className = MQTRefresher.class.getName();
	@SuppressWarnings("unused")
	private ILogger msgLogger = null;
	private ILogger traceLogger = null;

	public Status status = new Status(5, 6);

	/**
	 * This static method will return the single instance of this class. There
	 * will one instance per JVM.
	 * 
	 * @return The single instance of this class
	 */
	public final static MQTRefresher getInstance() {
		return theMQTRefresher;
	}

	/**
	 * Constructor; public, as the service manager makes the deployed service with it
	 */
	public MQTRefresher() {
		traceLogger = LogManagerFactory
				.getTraceLogger("san.logger.trace.dbparmsTrace");
		msgLogger = LogManagerFactory.getMessageLogger("san.dbparmsLog");
		// msgLogger is configured here but is not used in the rest of this class.
		msgLogger
				.setMessageFile("com.syrerio.sanmgmt.dbconnparms.resources.SANDBParmsService");
	}

	/**
	 * Perform the MQT refresh of the specified type
	 * 
	 * @param mqtType
	 *            The MQT type
	 */
	public void performMQTRefresh(MQTRefreshType mqtType) {
		performMQTRefresh(mqtType, false);
	}

	/**
	 * Perform the MQT refresh of the specified type.
	 * 
	 * @param mqtType
	 *            The MQT type
	 * @param onlyIfDelayedRefreshRequested
	 *            If <true>, the refresh will performed only if a delayed MQT
	 *            refresh was previously requested. If <false> the refresh will
	 *            be performed unconditionally.
	 * @return <true> if the refresh was performed. <false> if no refresh was
	 *         actually performed.
	 */
	public boolean performMQTRefresh(MQTRefreshType mqtType,
			boolean onlyIfDelayedRefreshRequested) {
		String methodName = "performMQTRefresh";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					methodName, mqtType,
					Boolean.valueOf(onlyIfDelayedRefreshRequested));
		}

		// If there was a prior MQT Refresh, schedule it to be canceled as we're
		// going to refresh it now
		synchronized (mqtTimerMap) {
			// Any earlier delayed request for this type is cancelled before refreshing, so a
			// refresh done now also satisfies it and the timer does not fire a second one. The
			// check and cancel happen under the map lock, so a concurrent requestMQTRefresh cannot
			// schedule between them.
			if (mqtTimerMap.get(mqtType).isScheduled()) {
				terminateMQTRefreshTask(mqtType);
			} else {
				if (onlyIfDelayedRefreshRequested) {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.exit(IRecordType.TYPE_EXIT, className,
								methodName, false);
					}
					return false;
				}
			}
		}

		// Each table is added to the pending set just before refreshTable, which only runs a table
		// it can remove from that set. StorageSubsystem refreshes three tables in order. A type
		// with no case here still cancels its timer and returns true without touching any table.
		switch (mqtType) {
		case Server: {
			mqtPendingRefreshSet.add(MQTTable.T_RPT_HOST_KEYS);
			refreshTable(MQTTable.T_RPT_HOST_KEYS);
			break;
		}

		case StorageSubsystem: {
			mqtPendingRefreshSet.add(MQTTable.T_RPT_STORAGE_SUBSYSTEM_KEYS);
			refreshTable(MQTTable.T_RPT_STORAGE_SUBSYSTEM_KEYS);

			mqtPendingRefreshSet.add(MQTTable.T_RPT_STORAGE_SUBSYSTEM_PV_KEYS);
			refreshTable(MQTTable.T_RPT_STORAGE_SUBSYSTEM_PV_KEYS);

			mqtPendingRefreshSet.add(MQTTable.T_RPT_STORAGE_VOLUME_MQT);
			refreshTable(MQTTable.T_RPT_STORAGE_VOLUME_MQT);

			break;
		}

		case StorageVirtualizer: {
			mqtPendingRefreshSet.add(MQTTable.T_RPT_STORAGE_VIRTUALIZER_KEYS);
			refreshTable(MQTTable.T_RPT_STORAGE_VIRTUALIZER_KEYS);
			break;
		}

		case StorageVolumes: {
			mqtPendingRefreshSet.add(MQTTable.T_RPT_STORAGE_VOLUME_MQT);
			refreshTable(MQTTable.T_RPT_STORAGE_VOLUME_MQT);
			break;
		}

		case GroupVolumes: {
			mqtPendingRefreshSet.add(MQTTable.T_RPT_APP_GRP_SVID_MQT);
			refreshTable(MQTTable.T_RPT_APP_GRP_SVID_MQT);
			break;
		}

		case GroupFilesystems: {
			mqtPendingRefreshSet.add(MQTTable.T_RPT_GRP_FILE_SYSTEM_MQT);
			refreshTable(MQTTable.T_RPT_GRP_FILE_SYSTEM_MQT);
			break;
		}

		default:
			break;
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger
					.exit(IRecordType.TYPE_EXIT, className, methodName, true);
		}
		return true;
	}

	/**
	 * Request that a MQT refresh be performed when appropriate
	 * 
	 * @param mqtType
	 *            The MQT type
	 */
	public void requestMQTRefresh(MQTRefreshType mqtType) {
		String methodName = "requestMQTRefresh";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					methodName, mqtType);
		}

		synchronized (mqtTimerMap) {
			MQTRefreshTaskController mqtTaskInfoBean = mqtTimerMap.get(mqtType);
			// Run status 8 is the running state set by startup. Requests made before startup
			// finishes or after shutdown are only logged and nothing is scheduled.
			if (status.getRunStatus() == 8) {
				// Only one delayed refresh per type can be outstanding. Repeat requests inside the
				// quiesce window do not push the deadline back, so the first request fixes when
				// the refresh happens.
				if (!mqtTaskInfoBean.isScheduled()) {
					try {
						// The delay is read when scheduling, so a later change to the quiesce time
						// only affects refreshes scheduled afterwards. With the 180000 ms default,
						// the log line reports 180 seconds.
						mqtTimerMap.get(mqtType).schedule(mqtRefreshQuiesceTime);
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.text(
									Level.DEBUG_MAX,
									className,
									methodName,
									"A MQT refresh for type " + mqtType
											+ " has been scheduled to be performed within "
											+ mqtRefreshQuiesceTime / 1000
											+ " seconds.");
						}
					} catch (IllegalStateException e) {
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.exception(Level.ERROR, className,
									methodName, e,
									"Failed to schedule a MQT refresh for type "
											+ mqtType + " !");
						}
					}
				} else {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(Level.DEBUG_MAX, className, methodName,
								"There is already a MQT refresh in progress for type "
										+ mqtType);
					}
				}
			} else {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(
							Level.WARN,
							className,
							methodName,
							"Can not request a MQT refresh for type "
									+ mqtType
									+ " because the service is not running !");
				}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Returns <true> if a delayed MQT Refresh of the specified type has
	 * previously been requested and is still pending.
	 * 
	 * @param mqtType
	 *            The MQT type
	 * 
	 * @return <true> A Delayed MQT refresh has already been requested and is
	 *         still pending. <false> There is no outstanding request for a MQT
	 *         refresh.
	 */
	public boolean hasDelayedMQTRefreshRequested(MQTRefreshType mqtType) {
		String methodName = "hasDelayedMQTRefreshRequested";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					methodName, mqtType);
		}
		boolean rez = false;
		synchronized (mqtTimerMap) {
			rez = mqtTimerMap.get(mqtType).isScheduled();
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName, rez);
		}
		return rez;
	}

	/**
	 * Cancels running timers and performs necessary cleanup to prevent an
	 * unexpected refresh of the MQT after recycling.
	 * 
	 * @param mqtType
	 *            The Refresh MQT type
	 */
	private void terminateMQTRefreshTask(MQTRefreshType mqtType) {
		String methodName = "terminateMQTRefreshTask";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					methodName, mqtType);
		}
		synchronized (mqtTimerMap) {
			// Cancel the timer.
			mqtTimerMap.get(mqtType).cancel();
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}
	}

	/**
	 * Performs the refresh of the specified MQT table. If there is no pending
	 * refresh for this table, then nothing will be done.
	 * 
	 * @param mqtTable
	 *            The MQT
	 */
	private synchronized void refreshTable(MQTTable mqtTable) {
		String methodName = "refreshTable";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					methodName, mqtTable);
		}
		String tablename = mqtTable.name();
		DBConnection con = null;
		DBPreparedStatement stmt = null;

		// Removing the table from the pending set is what decides whether to run. If two callers
		// queue the same table, the first refresh consumes the entry and the second call is
		// skipped. The method is synchronized, so only one REFRESH runs at a time on this
		// instance.
		boolean bPendingRefresh = mqtPendingRefreshSet.remove(mqtTable);
		if (bPendingRefresh) {
			try {
				// The run status is checked again here because the service may have been shut down
				// after the table was queued. In that case the pending entry is already removed
				// and the table is not refreshed.
				if (status.getRunStatus() == 8) {
					// Open the connection.
					con = (DBConnection) DBConnPoolDataSource.getInstance()
							.getPooledConnection();

					// The statement is: REFRESH TABLE <tablename> ALLOW QUERY
					// OPTIMIZATION USING REFRESH DEFERRED TABLES WITH REFRESH
					// AGE ANY NOT INCREMENTAL
					stmt = con
							.prepareStatement(SQL_REFRESH_TABLE_1 + tablename
									+ SQL_REFRESH_TABLE_2);
					// Refresh the table.
					stmt.executeUpdate();

					// Commit the work.
					con.commit();
				} else {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(
								Level.WARN,
								className,
								methodName,
								"Can not perform MQT refresh on table "
										+ mqtTable
										+ " because the service is not running !");
					}
				}
			} catch (SQLException e) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.exception(Level.ERROR, className, methodName, e);
				}
				// Roll back the transaction so it looks like nothing happened.
				if (con != null) {
					try {
						con.rollback();
					} catch (SQLException e1) {
						// Ignore any exception here.
					}
				}
			} finally {
				// Close the prepared statement.
				if (stmt != null) {
					try {
						stmt.close();
					} catch (SQLException e) {
						// Ignore any exception here.
					}
				}

				// Close the connection.
				if (con != null) {
					try {
						con.close();
					} catch (SQLException e) {
						// Ignore any exception here.
					}
				}
			}
		} else {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger
						.message(IRecordType.TYPE_INFO,
								className,
								methodName,
								"Skipping MQT refresh on table "
										+ mqtTable
										+ ". No pending refresh left in queue.");
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

	}

	/**
	 * Reads the quiesce time that should be used as a waiting period between
	 * re-requests for a MQT refresh.
	 */
	private void readRefreshQuiesceTime() {
		String methodName = "readRefreshQuiesceTime";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					methodName);
		}
		ISANDBParmsServiceR2 configSvcProxy = getConfigServiceProxy();
		if (configSvcProxy != null) {
			try {
				String value = configSvcProxy.getProperty(
						CONFIG_NAME_MQTREFRESH_QUIESCE, CONFIG_GROUP);
				// A missing or non-numeric property makes parseInt throw. The exception is logged
				// and the 180000 ms default, or the last good value, is kept. This does not fail
				// startup.
				mqtRefreshQuiesceTime = Integer.parseInt(value);
			} catch (Exception e) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger
							.exception(Level.ERROR, className, methodName, e,
									"Failed to read the configuration settings from the database");
				}
			}
		} else {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger
						.text(Level.ERROR, className, methodName,
								"Failed to read the configuration settings from the database");
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Creates the map for housing the Timer tasks that control the scheduled
	 * MQT refreshes. This map has one entry per MQTRefreshType.
	 * 
	 * @return A Map containing entries for each MQTRefreshType;
	 */
	private static Map<IMQTRefresherService.MQTRefreshType, MQTRefreshTaskController> createMqtTimerMap() {
		Map<IMQTRefresherService.MQTRefreshType, MQTRefreshTaskController> map = new HashMap<IMQTRefresherService.MQTRefreshType, MQTRefreshTaskController>();
		for (IMQTRefresherService.MQTRefreshType type : IMQTRefresherService.MQTRefreshType
				.values()) {
			map.put(type, new MQTRefreshTaskController(type));
		}
		return map;
	}

	/**
	 * Returns a proxy to the configuration service, which is used for
	 * retrieving server configuration settings.
	 * 
	 * @return An instance of ISANDBParmsServiceR2 which can be used for
	 *         retrieving server configuration settings.<br>
	 *         If the service can't be located, this method returns
	 *         <code>null</code>.
	 */
	private ISANDBParmsServiceR2 getConfigServiceProxy() {
		String methodName = "getConfigServiceProxy";
		ISANDBParmsServiceR2 configServiceProxy = null;
		try {
			configServiceProxy = (ISANDBParmsServiceR2) ServiceRegistry
					.bindLocal("ConfigService",
							ISANDBParmsServiceR2.class);
		} catch (Exception e) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger
						.exception(Level.ERROR, className, methodName, e,
								"Failed to contact service ConfigService");
			}
		}
		return configServiceProxy;
	}

	/**
	 * Handles updating the cached MQT quiesce time that is used when a request
	 * is made to refresh a MQT table.
	 * 
	 * @param propName
	 *            the name of the changed property
	 * @param propContext
	 *            the name of the context of the changed property
	 * @param newValue
	 *            the new value of the changed property
	 */
	public void propCallback(String propName, String propContext,
			String newValue) {
		String methodName = "propCallback";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					methodName, propName);
		}
		try {
			// propContext and propName are matched without regard to case. A null propContext or
			// propName throws NullPointerException, which the catch below logs and ignores. The
			// property is only applied when both match.
			if (propContext.equalsIgnoreCase(CONFIG_GROUP)) {
				if (propName.equalsIgnoreCase(CONFIG_NAME_MQTREFRESH_QUIESCE)) {
					// The value takes effect only for refreshes scheduled after this point. Timers
					// that are already running keep the delay they were scheduled with.
					mqtRefreshQuiesceTime = Integer.parseInt(newValue);
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(Level.INFO, className,
								methodName, CONFIG_NAME_MQTREFRESH_QUIESCE
										+ " was updated to "
										+ mqtRefreshQuiesceTime / 1000
										+ " seconds.");
					}
				}
			}
		} catch (Exception e) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(Level.ERROR, className, methodName, e);
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
					propName);
		}
	}

	// ---------------------------------------------------------------------
	// Following methods are for interface IService
	// ---------------------------------------------------------------------
	public boolean startup() {
		String methodName = "startup";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					methodName);
		}
		// Status 9 marks startup in progress and 8 marks running. A repeated startup while running
		// does nothing and still returns true.
		if (status.getRunStatus() != 8) {
			status.setRunStatus(9);
			try {
				readRefreshQuiesceTime();
				status.setRunStatus(8);
			} catch (Throwable t) {
				if (traceLogger.isLogging()) {
					traceLogger.exception(Level.ERROR, className,
							"startup", t);
				}
				// Status 2 marks an error. shutdown is called to cancel any timers, but it then
				// sets status 10, so startup returns false in that case.
				status.setRunStatus(2);
				shutdown();
			}
		}
		boolean OK = (status.getRunStatus() == 8);
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName, OK);
		}
		return OK;
	}

	public boolean shutdown() {
		String methodName = "shutdown";
		// Status 11 marks shutdown in progress and 10 marks stopped. Every type's timer is
		// cancelled so that no delayed refresh fires after recycling.
		if (status.getRunStatus() != 10) {
			status.setRunStatus(11);
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.entry(IRecordType.TYPE_INFO, className,
						methodName);
			}

			try {
				for (IMQTRefresherService.MQTRefreshType mqtType : IMQTRefresherService.MQTRefreshType
						.values()) {
					terminateMQTRefreshTask(mqtType);
				}
				status.setRunStatus(10);
			} catch (Throwable t) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERR, className,
							methodName, t);
				}
				status.setRunStatus(2);
			}
		}
		boolean OK = (status.getRunStatus() == 10);
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger
					.exit(IRecordType.TYPE_EXIT, className, methodName, OK);
		}
		return OK;
	}

	public boolean restore() {
		return false;
	}

	public boolean remove() {
		return false;
	}

	public boolean saveState() {
		return false;
	}

	public String getStats() {
		return "OK";
	}

	public String getName() {
		return SERVICE_NAME;
	}

	public String getDescription() {
		return SERVICE_DESCRIPTION;
	}

	public String getLocalizedName(Locale locale) {
		ResourceBundle rb = ResourceBundle.getBundle(SERVICE_MESSAGES_BUNDLE,
				locale);
		return rb.getString(MQT_REFRESHER_NAME);
	}

	public String getLocalizedDescription(Locale locale) {
		ResourceBundle rb = ResourceBundle.getBundle(SERVICE_MESSAGES_BUNDLE,
				locale);
		return rb.getString(MQT_REFRESHER_DESCRIPTION);
	}

	public Status getStatus() {
		return status;
	}

	public String getVersion() {
		return "5.2.4.1";
	}

}
