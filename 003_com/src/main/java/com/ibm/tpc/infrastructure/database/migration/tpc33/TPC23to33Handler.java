/*
 * Runs one component's database migration. The component is chosen by the constructor flag, and
 * each run goes through these steps in order. It stops if the component has already run, then
 * opens and schema-binds the source and target connections. It hands both connections to the
 * chosen component handler. If that handler succeeds, it runs TPC313Handler.updateTables, records
 * the component as run and marks the meter completed. The fields filled in by handleMigration are
 * what the getters and cancelMigration read.
 */
package com.ibm.tpc.infrastructure.database.migration.tpc33;

import com.ibm.tpc.infrastructure.database.migration.AbstractHandler;
import com.ibm.tpc.infrastructure.database.migration.ErrorConstants;
import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.MigrationHandler;
import com.ibm.tpc.infrastructure.database.migration.ProgressMeter;
import com.ibm.tpc.infrastructure.database.migration.constants.GuiLabelConstants;
import com.ibm.tpc.infrastructure.database.migration.db.DBConnectionMgr;
import com.ibm.tpc.infrastructure.database.migration.disk.DiskHandler;
import com.ibm.tpc.infrastructure.database.migration.expert.DBConnection;
import com.ibm.tpc.infrastructure.database.migration.expert.ExpertHandler;
import com.ibm.tpc.infrastructure.database.migration.fabric.FabricHandler;
import com.ibm.tpc.infrastructure.database.migration.gui.GuiUtilities;
import com.ibm.tpc.infrastructure.database.migration.id.IDGenerator;
import com.ibm.tpc.infrastructure.database.migration.logging.LogMgr;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.MessageKeys;
import com.ibm.tpc.infrastructure.database.migration.logging.MigrationMessageCatalog;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;
import com.ibm.tpc.infrastructure.database.migration.model.DBConnectionData;
import com.ibm.tpc.infrastructure.database.migration.performance.PerformanceHandler;
import com.ibm.tpc.infrastructure.database.migration.tpc313.TPC313Handler;
import com.ibm.tpc.infrastructure.database.migration.util.ComponentCompletedUtils;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Implements the constant interfaces so their constants can be used by name inside this handler.
 */
public class TPC23to33Handler extends AbstractHandler implements
		GuiLabelConstants, MessageKeys, ErrorConstants {

	private static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of Example Corp\n" +
		"(C)Copyright Example Corporation 2004.\nAll Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication \n" +
		"or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	private Logger logger;
	private Tracer tracer;
	private ProgressMeter meter;
	private DBConnectionData source;
	private DBConnectionData target;
	private DBConnection sourceConnection;
	private DBConnection targetConnection;
	private DBConnectionMgr dbManager;
	private StringBuffer sql = new StringBuffer(200);
	private String statusText;
	/**
	 * Name of the current method for logging and tracing; cancelMigration overwrites it, including
	 * when handleMigration calls it after a connection failure.
	 */
	private String METHOD;
	private String targetTPCVersion;
	private String targetSchema;
	/**
	 * Component selector from the constructor: 1 disk, 2 performance, 3 expert, 4 fabric; any
	 * other value leaves no handler to run.
	 */
	private short sourceComponent;

	/**
	 * Cleared by each failure path; handleMigration only moves to its next stage while this is
	 * still true.
	 */
	private boolean continueMigration = true;

	/**
	 * Only sets up logging and the connection manager; the connections themselves are opened later
	 * by handleMigration.
	 */
	public TPC23to33Handler(short flag) {
		logger = LogMgr.getLogger("migration.msg.tpc33");
		tracer = LogMgr.getTracer("migration.trc.tpc33");
		dbManager = getDBConnectionMgr();
		this.sourceComponent = flag;
	}

	@Override
	public void handleMigration(DBConnectionData source,
			DBConnectionData target, ProgressMeter meter) {
		METHOD = "handleMigration";

		tracer.traceEntry(this, METHOD);
		logger.log((short) 1, this, METHOD, "MIGRATION_STARTED",
				new String[] { MigrationMessageCatalog.getMessage(
						"COMPONENT_NAME_TPC23TO33", "TPC23TO33") });

		this.source = source;
		this.target = target;
		this.meter = meter;

		meter.init(GuiUtilities.getStringKey("PROGRESS_BAR_TPC23TO33_STATUS"),
				this);

		// Resets ID generation before any component writes rows.
		IDGenerator.initialize();

		//check if component has already been run
		int returnFlag = 0;
		try {
			// A MigrationException from this check means the component already ran for this source
			// and target URL pair, and migration stops before any connection opens.
			ComponentCompletedUtils.checkComponentAlreadyRan(
					(short) 7, source.getUrl(),
					target.getUrl());
		} catch (MigrationException me) {
			tracer.trace(10, this, METHOD, MigrationMessageCatalog
					.getMessage("COMPONENT_ALREADY_RUN",
							"", new String[] {}));
			tracer.traceException(this, METHOD, me);
			logger.logException((short) 3, this, METHOD, me);
			// Log our failed attempt to migrate
			logger
					.log(
							(short) 3,
							this,
							METHOD,
							MigrationMessageCatalog
									.getMessage("COMPONENT_ALREADY_RUN",
											"",
											new String[] {}));
			continueMigration = false;
			meter.injectException(me);
		}

		if (continueMigration) {
			// Connect to the source and target databases.
			try {
				// If the target fails after the source opened, the catch calls cancelMigration,
				// which closes the source connection, since it checks each connection for null.
				sourceConnection = new DBConnection(dbManager.getConnection(
						source), logger, tracer);
				targetConnection = new DBConnection(dbManager.getConnection(
						target), logger, tracer);
				sourceConnection.setSchema(source.getSchemaName());
				targetConnection.setSchema(target.getSchemaName());
				meter.changeStatusText(MigrationMessageCatalog.getMessage(
						"DB_CONNECTIONS_ESTABLISHED",
						"Database connections established successfully"));
			} catch (MigrationException me) {
				tracer.trace(8, this, METHOD,
						"Source or target connection failed");
				tracer.traceException(this, METHOD, me);
				logger.logException((short) 3, this, METHOD, me);
				// Log our failed attempt to migrate
				logger.log((short) 3, this, METHOD, MigrationMessageCatalog
						.getMessage("GENERAL_FAILED",
								"Source or target connection failed"));
				continueMigration = false;
				cancelMigration();
				meter.injectException(me);
			} catch (Exception e) {
				tracer.trace(8, this, METHOD,
						"Source or target connection failed");
				tracer.traceException(this, METHOD, e);
				logger.logException((short) 3, this, METHOD, e);
				// Log our failed attempt to migrate
				logger.log((short) 3, this, METHOD, MigrationMessageCatalog
						.getMessage("GENERAL_FAILED",
								"Source or target connection failed"));
				continueMigration = false;
				cancelMigration();
				// Non-migration exceptions are wrapped with code 4 so the meter always receives a
				// MigrationException.
				meter
						.injectException(new MigrationException(e,
								(short) 4));
			}
		}
		if (continueMigration) {
			meter
					.changeStatusText(MigrationMessageCatalog
							.getMessage(
									"MIGRATION_SETUP_SUCCESS_START_PROCESS",
									"Migration setup successfull. Starting to migrate data..."));
			logger.log((short) 1, this, METHOD,
					"MIGRATION_SETUP_SUCCESS_START_PROCESS");
			tracer.trace(8, this, METHOD,
					"MIGRATION_SETUP_SUCCESS_START_PROCESS");
			meter.changeStatusText(new java.util.Date(System
					.currentTimeMillis()).toString());

			// Local name shadowing the field, so traces in this block keep this label even if
			// cancelMigration later changes the field.
			final String METHOD = "handleMigration - TPC23TO33";

			String componentName = "";

			try {
				MigrationHandler handler = null;

				// Example: flag 2 builds a PerformanceHandler and sets its static target version
				// first; flag 7 matches no case and leaves handler null.
				switch (sourceComponent) {
				case 1: {
					handler = new DiskHandler();
					componentName = MigrationMessageCatalog.getMessage(
							"COMPONENT_NAME_DISK", "");
					break;
				}
				case 2: {
					handler = new PerformanceHandler();
					// Static, so this value is seen by every PerformanceHandler, not just the one
					// created here.
					PerformanceHandler.TARGET_TPC_VERSION = "TPC3.3";
					componentName = MigrationMessageCatalog.getMessage(
							"COMPONENT_NAME_PERF", "");
					break;
				}
				case 3: {
					handler = new ExpertHandler();
					componentName = MigrationMessageCatalog.getMessage(
							"COMPONENT_NAME_EXPERT", "");
					break;
				}
				case 4: {
					handler = new FabricHandler();
					componentName = MigrationMessageCatalog.getMessage(
							"COMPONENT_NAME_FABRIC", "");
					break;
				}
				default:
				}

				logger.log((short) 1, this, METHOD, "COMPONENT_LAUNCH",
						new String[] { componentName });

				if (handler == null) {
					tracer.trace(8, this, METHOD,
							"Error: 2.3 handler with flag = " + sourceComponent
									+ "is null.");
					logger.log((short) 3, this, METHOD,
							"ERROR_STARTING_23HANDLER");
					// Returning here still runs the finally block below, so both connections are
					// rolled back and closed, but traceExit is skipped.
					return;
				}

				tracer.trace(8, this, METHOD,
						"Starting TPC 2.3 to 3.1 migration.");
				returnFlag = handler.runMigration(sourceConnection,
						targetConnection, source, target, meter);

				// Fabric continues only once its migration reports full progress
				if (sourceComponent == 4) {
					if (handler != null) {
						FabricHandler f = (FabricHandler) handler;
						if (f.getProgress() == 100) {
							TPC313Handler hndlr = new TPC313Handler();
							// Reapplies the configured schemas so the 3.1.3 step runs against
							// them, whatever the component handler left set on the shared
							// connections.
							sourceConnection.setSchema(source.getSchemaName());
							targetConnection.setSchema(target.getSchemaName());
							tracer.trace(8, this,
									METHOD, "Starting TPC 3.1 to 3.1.3 migration.");
							hndlr.updateTables(sourceConnection,
									targetConnection, meter);
							// Mark the component as completed
							ComponentCompletedUtils
									.setComponentRan(
											(short) 7,
											source.getUrl(), target.getUrl());
							meter
									.changeStatusText(new java.util.Date(
											System.currentTimeMillis())
											.toString());
							meter.setCompleted();
						}
					}
				} else {
					// Example: a return of 0 or 1 continues to the 3.1.3 step; -1 leaves the meter
					// without setCompleted.
					if (returnFlag > -1) {
						TPC313Handler hndlr = new TPC313Handler();
						sourceConnection.setSchema(source.getSchemaName());
						targetConnection.setSchema(target.getSchemaName());
						tracer.trace(8, this,
								METHOD, "Starting TPC 3.1 to 3.1.3 migration.");
						hndlr.updateTables(sourceConnection,
								targetConnection, meter);
						// Mark the component as completed
						ComponentCompletedUtils
								.setComponentRan(
										(short) 7,
										source.getUrl(), target.getUrl());
						meter
								.changeStatusText(new java.util.Date(
										System.currentTimeMillis())
										.toString());
						meter.setCompleted();
					}
				}
			} catch (MigrationException me) {
				continueMigration = false;
				meter.changeStatusText(new java.util.Date(System
						.currentTimeMillis()).toString());

				tracer.traceException(this, METHOD, me);
				logger.logException((short) 3, this, METHOD, me);

				// Log our failed attempt to migrate
				meter.changeStatusText(MigrationMessageCatalog
						.getMessage("GENERAL_FAILED",
								"Migration process failed."));
				meter.changeStatusText(MigrationMessageCatalog
						.getMessage("CHECK_LOG",
								"Please check the log files."));
			} catch (Exception e) {
				continueMigration = false;
				meter.changeStatusText(new java.util.Date(System
						.currentTimeMillis()).toString());

				tracer.traceException(this, METHOD, e);
				logger.logException((short) 3, this, METHOD, e);

				// Log our failed attempt to migrate
				meter.changeStatusText(MigrationMessageCatalog
						.getMessage("GENERAL_FAILED",
								"Migration process failed."));
				meter
						.changeStatusText(MigrationMessageCatalog
								.getMessage("CHECK_LOG",
										"Unknown Error. Please check the log files."));
			} finally {
				try {
					if (targetConnection.isClosed() == false) {
						// Rolls back whatever is still uncommitted before closing; the target is
						// handled first, and a failure on it skips the source cleanup.
						targetConnection.rollback();
						targetConnection.close();
					}

					if (sourceConnection.isClosed() == false) {
						sourceConnection.rollback();
						sourceConnection.close();
					}
				} catch (MigrationException me) {
					// Cleanup failures go to the meter, not the log.
					meter.injectException(me);
				}
			}
			tracer.traceExit(this, METHOD);
		}
	}

	/**
	 * Satisfies the handler contract; handleMigration does not call it, as the work goes to the
	 * component handler instead.
	 */
	public int runMigration(DBConnection sourceConn, DBConnection targetConn,
			DBConnectionData sourceData, DBConnectionData targetData,
			ProgressMeter meter) throws SQLException, MigrationException {
		return 1;
	}

	@Override
	public void cancelMigration() {
		METHOD = "cancelMigration";
		tracer.traceEntry(this, METHOD);
		try {
			if ((targetConnection != null) && targetConnection.isClosed() == false) {
				targetConnection.close();
			}
			if ((sourceConnection != null) && sourceConnection.isClosed() == false) {
				sourceConnection.close();
			}
		} catch (MigrationException me) {
			tracer.trace(10, this, METHOD,
					"Error closing db connections.");
			tracer.traceException(this, METHOD, me);
			// A close failure is reported, but the cancellation message below is still logged.
			meter.injectException(me);
			logger.logException((short) 3, this, METHOD, me);
		}
		// Log the cancellation
		logger.log((short) 1, this, METHOD, MigrationMessageCatalog
				.getMessage("MIGRATION_CANCEL",
						"Migration Canceled."));
		tracer.traceExit(this, METHOD);
	}

	/**
	 * Only records the text; nothing in this class passes it on to the meter.
	 */
	public void incrementMeter(String text) {
		this.statusText = text;
	}

	@Override
	public DBConnectionData getSourceDBData() {
		return source;
	}

	@Override
	public DBConnectionData getTargetDBData() {
		return target;
	}

	@Override
	public Tracer getTracer() {
		return tracer;
	}

	@Override
	public Logger getLogger() {
		return logger;
	}

	@Override
	public ProgressMeter getMeter() {
		return meter;
	}

	/**
	 * Reads the rows of T_UPDATE_LOG from the target database.
	 */
	public void getUpdateLogInfo() throws MigrationException {
		ResultSet rs;
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT * FROM T_UPDATE_LOG");
		try {
			rs = targetConnection.queryDatabase(sql.toString());
		} catch (MigrationException me) {
			throw new MigrationException(me,
					(short) 29);
		}
		try {
			while (rs.next()) {
				rs.getString("VERSION");
				rs.getString("SCHEMA");
			}
		} catch (SQLException se) {
			throw new MigrationException(se,
					(short) 11);
		}
	}

}
