/*
 * Copies every row of every table found in the target schema from the source database into the
 * target, one generated INSERT statement per row. handleMigration drives the run. It stops early
 * when the component is recorded as already run, then opens both connections, calls runMigration,
 * records completion and finally rolls back and closes the connections. runMigration lists the
 * tables from the target's metadata and selects each one from the source. For each row, buildSql
 * rewrites the shared sql buffer into an INSERT, which runMigration runs on the target, skipping
 * rows rejected with -803 and committing every 4000 inserts. The sql buffer and the METHOD field
 * are shared by all methods.
 */
package com.ibm.tpc.infrastructure.database.migration.tpc33;

import com.ibm.tpc.infrastructure.database.migration.AbstractHandler;
import com.ibm.tpc.infrastructure.database.migration.ErrorConstants;
import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.ProgressMeter;
import com.ibm.tpc.infrastructure.database.migration.constants.GuiLabelConstants;
import com.ibm.tpc.infrastructure.database.migration.db.DBConnectionMgr;
import com.ibm.tpc.infrastructure.database.migration.expert.DBConnection;
import com.ibm.tpc.infrastructure.database.migration.gui.GuiUtilities;
import com.ibm.tpc.infrastructure.database.migration.id.IDGenerator;
import com.ibm.tpc.infrastructure.database.migration.logging.LogMgr;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.MessageKeys;
import com.ibm.tpc.infrastructure.database.migration.logging.MigrationMessageCatalog;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;
import com.ibm.tpc.infrastructure.database.migration.model.DBConnectionData;
import com.ibm.tpc.infrastructure.database.migration.util.ComponentCompletedUtils;

import java.math.BigDecimal;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This class migrates TPC 3.1 data to TPC 3.3.
 * 
 */

public class TPC31to33Handler extends AbstractHandler implements
		GuiLabelConstants, MessageKeys, ErrorConstants {

	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Software\n"
			+ "(C)Copyright Acme Software 2004.\n"
			+ "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication \n"
			+ "or disclosure restricted by GSA ADP Schedule Contract with Acme Software.\n\n";

	/**
	 * Logger object for logging information to the server log.
	 */
	private Logger logger;

	/**
	 * Tracer object for enabling trace of code-flow.
	 */
	private Tracer tracer;



	/**
	 * The progress bar.
	 */
	private ProgressMeter meter;

	/**
	 * Connection data passed to handleMigration, kept so getSourceDBData and getTargetDBData can
	 * return it.
	 */
	private DBConnectionData source;

	private DBConnectionData target;

	/**
	 * Opened in handleMigration and closed either by its cleanup block or by cancelMigration; both
	 * stay null until the connections are opened.
	 */
	private DBConnection sourceConnection;

	private DBConnection targetConnection;

	/**
	 * Obtained once in the constructor from getDBConnectionMgr and used to open both connections.
	 */
	private DBConnectionMgr dbManager;

	/**
	 * One buffer reused for every statement. runMigration writes each SELECT into it, then
	 * buildSql overwrites it with each row's INSERT, which runMigration executes right away. Error
	 * traces print whatever text it last held.
	 */
	private StringBuffer sql = new StringBuffer(200);

	/**
	 * The latest status text passed to incrementMeter.
	 */
	private String statusText;

	/**
	 * The current method/section of code being migrated
	 */
	private String METHOD;

	/**
	 * The version of TPC we re upgrading to
	 */
	private String targetTPCVersion;

	/**
	 * The target dbSchema name.
	 */
	private String targetSchema;

	/**
	 * Starts true and is set false by any failing phase; each later phase of handleMigration runs
	 * only while it is true. Nothing in the class sets it back to true.
	 */
	private boolean continueMigration = true;

	/**
	 * Default constructor
	 */
	public TPC31to33Handler() {
		// Named logger and tracer channels used by every method of this handler.
		logger = LogMgr.getLogger("migration.msg.tpc33");
		tracer = LogMgr.getTracer("migration.trc.tpc33");
		dbManager = getDBConnectionMgr();
	}

	@Override
	public void handleMigration(DBConnectionData source,
			DBConnectionData target, ProgressMeter meter) {
		// Each method overwrites METHOD on entry and does not restore it, so after a callee
		// returns it holds the callee's name.
		METHOD = "handleMigration";
		tracer.traceEntry(this, METHOD);
		logger.log((short) 1, this, METHOD, "MIGRATION_STARTED",
				new String[] { MigrationMessageCatalog.getMessage(
						"COMPONENT_NAME_TPC31TO33", "TPC31TO33") });
		this.source = source;
		this.target = target;
		this.meter = meter;
		// Hands this handler to the meter together with the status label key.
		meter.init(GuiUtilities.getStringKey("PROGRESS_BAR_TPC31TO33_STATUS"),
				this);

		/*
		 * Initialize the IDGenerator object. This is used for creating unique
		 * IDs.
		 */
		IDGenerator.initialize();

		// check to see if we've already migrated this component for the selected
		// source and target. If we have, skip the migration and report
		// COMPONENT_ALREADY_RUN to the progress meter
		try {
			// Component id 8 plus the two URLs identify this migration. setComponentRan records
			// the same id after a successful run, so the two ids must stay equal. A
			// MigrationException here means an earlier run was recorded.
			ComponentCompletedUtils.checkComponentAlreadyRan((short) 8,
					source.getUrl(), target.getUrl());
		} catch (MigrationException me) {
			tracer.trace(10, this, METHOD, 
					MigrationMessageCatalog.getMessage("COMPONENT_ALREADY_RUN", "", new String [] {}));
			tracer.traceException(this, METHOD, me);
			logger.logException((short) 3, this, METHOD, me);
			logger.log((short) 3, this, METHOD, MigrationMessageCatalog.getMessage("COMPONENT_ALREADY_RUN", "", new String [] {}));
			
			continueMigration = false;
			meter.injectException(me);	
		}

		
		/*
		 * Initialize the source and target database connection.
		 */
		if (continueMigration) {
			try {
				// If the target connection fails after the source one has opened, cancelMigration
				// closes the source; its null checks cover the connection that was never created.
				sourceConnection = new DBConnection(dbManager
						.getConnection(source), logger, tracer);
				targetConnection = new DBConnection(dbManager
						.getConnection(target), logger, tracer);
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
				logger.log((short) 3, this, METHOD, MigrationMessageCatalog.getMessage("GENERAL_FAILED",
					"Source or target connection failed"));
				continueMigration = false;
				cancelMigration();
				meter.injectException(me);
			}catch (Exception e) {
				tracer.trace(8, this, METHOD, 
							"Source or target connection failed");
				tracer.traceException(this, METHOD, e);
				logger.logException((short) 3, this, METHOD, e);
				logger.log((short) 3, this, METHOD, MigrationMessageCatalog.getMessage("GENERAL_FAILED",
					"Source or target connection failed"));
				continueMigration = false;
				cancelMigration();
				// Exceptions of other types are wrapped with code 4 before they reach the meter.
				meter.injectException(new MigrationException(e, (short) 4));
			}
		}
		/*
		 * Start migrating data now
		 */
		if (continueMigration) {

			meter
					.changeStatusText(MigrationMessageCatalog
							.getMessage("MIGRATION_SETUP_SUCCESS_START_PROCESS",
									"Migration setup successfull. Starting to migrate data..."));
			logger.log((short) 1, this, METHOD,
					"MIGRATION_SETUP_SUCCESS_START_PROCESS");
			tracer.trace(8, this, METHOD,
					"MIGRATION_SETUP_SUCCESS_START_PROCESS");
			meter.changeStatusText((new Date(System.currentTimeMillis()))
					.toString());
			try {
				// The source is only read, so it uses autocommit. The target has autocommit off,
				// so inserts stay pending until runMigration commits them, which lets the cleanup
				// below roll back partial work after a failure.
				sourceConnection.getConnection().setAutoCommit(true);
				targetConnection.getConnection().setAutoCommit(false);
				runMigration(sourceConnection, targetConnection, source, target,
						meter);
				// Completion is recorded only when runMigration returns without throwing.
				ComponentCompletedUtils.setComponentRan((short) 8, source
						.getUrl(), target.getUrl());
				meter.changeStatusText((new Date(System.currentTimeMillis()))
						.toString());
				meter.setCompleted();
			} catch (MigrationException me) {
				// Failures in this phase reach the user only as status text and log entries; they
				// are not injected into the meter.
				continueMigration = false;
				meter.changeStatusText((new Date(System.currentTimeMillis()))
						.toString());
				tracer.traceException(this, METHOD, me);
				logger.logException((short) 3, this, METHOD, me);
				meter.changeStatusText(MigrationMessageCatalog.getMessage(
						"GENERAL_FAILED", "Migration process failed."));
				meter.changeStatusText(MigrationMessageCatalog.getMessage(
						"CHECK_LOG", "Please check the log files."));
			} catch (Exception e) {
				continueMigration = false;
				meter.changeStatusText((new Date(System.currentTimeMillis()))
						.toString());
				tracer.traceException(this, METHOD, e);
				logger.logException((short) 3, this, METHOD, e);
				meter.changeStatusText(MigrationMessageCatalog.getMessage(
						"GENERAL_FAILED", "Migration process failed."));
				meter.changeStatusText(MigrationMessageCatalog.getMessage(
						"CHECK_LOG", "Unknown Error. Please check the log files."));
			} finally {
				// cleanup - try to disconnect from database
				try {
					// The target is rolled back before closing. After a successful run every
					// insert is already committed, so nothing is undone; after a failure, rows
					// inserted since the last commit are discarded. A failure while closing goes
					// to the meter.
					if (!targetConnection.isClosed()) {
						targetConnection.rollback();
						targetConnection.close();
					}
					if (!sourceConnection.isClosed()) {
						sourceConnection.rollback();
						sourceConnection.close();
					}
				} catch (MigrationException me) {
					meter.injectException(me);
				}
				
			}
			tracer.traceExit(this, METHOD);
		}

	}

	@Override
	public void cancelMigration() {
		METHOD = "cancelMigration";
		tracer.traceEntry(this, METHOD);
		try {
			// The null checks are needed because this can run before either connection exists, for
			// example when opening the source connection fails.
			if (targetConnection != null) {
				if (!targetConnection.isClosed()) {
					targetConnection.close();
				}
			}
			if (sourceConnection != null) {
				if (!sourceConnection.isClosed()) {
					sourceConnection.close();
				}
			}
		} catch (MigrationException me) {
			tracer.trace(10, this, METHOD,
					"Error closing db connections.");
			tracer.traceException(this, METHOD, me);
			// A close failure is reported to the meter, and the cancellation is still logged
			// afterwards.
			meter.injectException(me);
			logger.logException((short) 3, this, METHOD, me);
		}
		logger.log((short) 1, this, METHOD, MigrationMessageCatalog.getMessage("MIGRATION_CANCEL", 
				"Migration Canceled."));
		tracer.traceExit(this, METHOD);
	}

	public List getTableNames(DatabaseMetaData dbMeta,
			String dbSchema) throws MigrationException {
		METHOD = "getTableNames";
		tracer.traceEntry(this, METHOD);
		List tables = new ArrayList();
		ResultSet tableNames = null;
		String[] types = {"TABLE"};
		try {
			// The null catalog and the "%" pattern match any catalog and any name within dbSchema;
			// the types array keeps plain tables only.
			tableNames = dbMeta.getTables(null, dbSchema, "%", types);
			while (tableNames.next()) {
				// Column 3 of the getTables result is TABLE_NAME.
				String name = tableNames.getString(3);
				tables.add(name);
			}
		} catch (SQLException se) {
			
			// Metadata errors are wrapped with code 30.
			throw new MigrationException(se, (short) 30);
		} finally {
			if (tableNames != null) {
				try {
					// A failure to close is ignored, so it cannot replace the returned list or the
					// first exception.
					tableNames.close();
				} catch (SQLException se) {
				}
			}
		}
		tracer.traceExit(this, METHOD);
		return tables;
	}

	public int runMigration(DBConnection sourceConnection,
			DBConnection targetConnection, DBConnectionData source,
			DBConnectionData target, ProgressMeter meter)
			throws MigrationException {
		METHOD = "runMigration";
		tracer.traceEntry(this, METHOD);
		// Table names come from the target schema, and each one is read from the source under the
		// same unqualified name. Tables that exist only in the source are not copied.
		DatabaseMetaData dbmd = targetConnection.getMetaData();
		List tableNames = getTableNames(dbmd, target.getSchemaName());
		String tableName;
		ResultSet rs;
		ResultSetMetaData rsmd;
		String status;
		// Counts the successful inserts for the current table. It drives the periodic commit and
		// is reset after each table.
		long counter = 0;
		int n = tableNames.size();
		for (int i = 0; i < n; i++) {
			tableName = (String) tableNames.get(i);
			sql.delete(0, sql.length());
			sql.append("SELECT * FROM ").append(tableName);
			// The SELECT must be sent before the first buildSql call, because buildSql overwrites
			// the text in sql.
			rs = sourceConnection.queryDatabase(sql.toString());
			try {
				logger.log((short) 1, this, METHOD, "TABLE_ATTEMPT",
						new String[] { tableName });
				tracer.trace(8, this, METHOD, 
						"Table attempt: " + tableName);
				status = MigrationMessageCatalog.getMessage("TABLE_ATTEMPT", "",
						new String[] { tableName });
				meter.changeStatusText("\n" + status);
				rsmd = rs.getMetaData();
				while (rs.next()) {
					buildSql(rs, rsmd, tableName);
					try {
						targetConnection.doUpdate(sql.toString());
					} catch (MigrationException me) {
						// A row rejected with -803 is traced and skipped without advancing the
						// counter. Any other code goes on to the outer catch.
						if (me.getErrorCode() != -803) {
							throw me;
						}
						tracer.trace(8, this, "migrateData",
							"Duplicate row in table " + tableName + ". Sql: "
							+ sql.toString());
						tracer.traceException(this, "migrateData", me);
						continue;
					}
					counter++;
					// For example, 10,000 inserts commit at 4,000 and 8,000, and the commit after
					// the loop covers the last 2,000. Skipped duplicates do not count toward the
					// 4000.
					if (counter % 4000 == 0) {
						targetConnection.commit();
						tracer
							.trace(
								8, 
								this,
								"migrateData",
								" Commited " + counter + " rows in table " + 
								tableName + ".");
					}
				}
				targetConnection.commit();

				tracer.trace(8, this, "migrateData",
						" " + counter + " rows inserted in table " + tableName
								+ ".");
				logger.log((short) 1, this, METHOD,
						"NUM_TUPLES_MIGRATED", new String[] { "" + counter });
				status = MigrationMessageCatalog.getMessage(
						"NUM_TUPLES_MIGRATED", "", new Object[] { new Long(
								counter) });
				meter.changeStatusText(status);
				// The counter is reset and the SELECT statement is closed, which also releases its
				// result set. Both happen only when the whole table succeeded.
				counter = 0;
				rs.getStatement().close();

			} catch (SQLException se) {
				tracer.trace(8, this, "migrateData",
						"Error on sql : " + sql.toString());
				// SQL errors from reading rows or metadata, or from committing, are wrapped with
				// code 11.
				throw new MigrationException(se, (short) 11);
			} catch (MigrationException me) {
				// -803 is matched as the duplicate-row code, and only that code is absorbed. A
				// duplicate insert is already skipped row by row in the loop above, so the rest of
				// the table is still migrated.
				int code = me.getErrorCode();
				switch (code) {
					case -803:
						tracer.trace(8, this, "migrateData",
							"Duplicate row in table " + tableNames.get(i) + ". Sql: "
							+ sql.toString());
						tracer.traceException(this, "migrateData", me);
						// we don't throw the exception here because we want
						// to allow migration to continue on through the resulting
						// duplicate records and continue with this table
						break;
					default:
						// Every code other than -803 is rethrown wrapped with code 11, which ends
						// the loop over the remaining tables.
						throw new MigrationException(
							me,
							(short) 11);
				}
			}
		}
		tracer.traceExit(this, METHOD);
		// Returns 1 whenever it completes; failures arrive only as exceptions.
		return 1;

	}

	public void buildSql(ResultSet rs, ResultSetMetaData rsmd, String tableName)
			throws MigrationException {
		METHOD = "buildSql";
		tracer.traceEntry(this, METHOD);

		boolean bit;
		byte bt;
		long l;
		byte[] lv;
		byte[] v;
		String sl;
		String ch;
		BigDecimal dec;
		int it;
		short sh;
		double db;
		float f;
		double doub;
		String s;
		boolean b;
		Date d;
		Time time;
		Timestamp ts;
		// Set to 1 when a null value has removed its column from the list. It tells the loop not
		// to append a separator after that value, and it is reset for each column.
		int skipFlag = 0;
		sql.delete(0, sql.length());
		// Example with columns A and B holding 1 and 2. The labels give "INSERT INTO T (, A, B, ",
		// and closing gives "(, A, B) ". The values give "VALUES (1, 2, ", which closes to "(1, 2)
		// ". The final delete yields "INSERT INTO T (A, B)  VALUES (1, 2) ".
		sql.append("INSERT INTO ").append(tableName).append(" (, ");
		try {
			int n = rsmd.getColumnCount();
			for (int j = 1; j <= n; j++) {
				sql.append(rsmd.getColumnLabel(j)).append(", ");
			}
			// Replaces the trailing ", " after the last label with ")" so the list reads "(, A, B)".
			// The leading separator is removed once the row is built.
			// With zero columns the comma found is the leading one after "(".
			sql.setCharAt(sql.lastIndexOf(","), ')');
			sql.append(" VALUES (");
			int n1 = rsmd.getColumnCount();
			for (int i = 0; i < n1; i++) {
				// The java.sql.Types code picks how the value is read and how it is written into
				// the statement.
				int type = rsmd.getColumnType(i + 1);
				switch (type) {
					case Types.BIT:
						bit = rs.getBoolean(rsmd.getColumnLabel(i + 1));
						// Getters that return primitives give false or 0 for SQL NULL, so wasNull
						// tells a real value from a null. Object getters such as getBytes and
						// getString return null, and those cases test the value directly.
						if (!rs.wasNull()) {
							sql.append(bit);
						} else {
							String label = rsmd.getColumnLabel(i + 1);
							// A null value drops its column from the column list instead of
							// writing NULL. Every label, the first included, is preceded by ", "
							// in the column list, so the search for ", " + label finds it.
							int index = columnIndex(label);
							// Removes ", " plus the label. For example, "(, A, B)" with B null
							// becomes "(, A)" by deleting three characters at the found index.
							sql.delete(index, index + label.length() + 2);
							skipFlag = 1;
						}
						break;
					case Types.TINYINT:
						bt = rs.getByte(rsmd.getColumnLabel(i + 1));
						if (!rs.wasNull()) {
							sql.append(bt);
						} else {
							String label = rsmd.getColumnLabel(i + 1);
							int index = columnIndex(label);
							sql.delete(index, index + label.length() + 2);
							skipFlag = 1;
						}
						break;
					case Types.BIGINT:
						l = rs.getLong(rsmd.getColumnLabel(i + 1));
						if (!rs.wasNull()) {
							sql.append(l);
						} else {
							String label = rsmd.getColumnLabel(i + 1);
							int index = columnIndex(label);
							sql.delete(index, index + label.length() + 2);
							skipFlag = 1;
						}
						break;
					case Types.LONGVARBINARY:
						lv = rs.getBytes(rsmd.getColumnLabel(i + 1));
						if (lv != null) {
							// Appends the bytes as a hexadecimal string literal.
							sql.append("X'").append(toHex(lv)).append("'");
						} else {
							String label = rsmd.getColumnLabel(i + 1);
							int index = columnIndex(label);
							sql.delete(index, index + label.length() + 2);
							skipFlag = 1;
						}
						break;
					case Types.VARBINARY:
						v = rs.getBytes(rsmd.getColumnLabel(i + 1));
						if (v != null) {
							sql.append("X'").append(toHex(v)).append("'");
						} else {
							String label = rsmd.getColumnLabel(i + 1);
							int index = columnIndex(label);
							sql.delete(index, index + label.length() + 2);
							skipFlag = 1;
						}
						break;
					case Types.LONGVARCHAR:
						sl = rs.getString(rsmd.getColumnLabel(i + 1));
						if (sl != null) {
							// quotes inside the value are doubled to keep the literal intact
							sql.append("'").append(sl.replace("'", "''")).append("'");
						} else {
							String label = rsmd.getColumnLabel(i + 1);
							int index = columnIndex(label);
							sql.delete(index, index + label.length() + 2);
							skipFlag = 1;
						}
						break;
					case Types.CHAR:
						ch = rs.getString(rsmd.getColumnLabel(i + 1));
						if (ch != null) {
							sql.append("'").append(ch.replace("'", "''")).append("'");
						} else {
							String label = rsmd.getColumnLabel(i + 1);
							int index = columnIndex(label);
							sql.delete(index, index + label.length() + 2);
							skipFlag = 1;
						}
						break;
					case Types.DECIMAL:
						BigDecimal bd = rs.getBigDecimal(rsmd
								.getColumnLabel(i + 1));
						if (!rs.wasNull()) {
							// The BigDecimal text is written unquoted as a numeric literal.
							sql.append(bd);
						} else {
							String label = rsmd.getColumnLabel(i + 1);
							int index = columnIndex(label);
							sql.delete(index, index + label.length() + 2);
							skipFlag = 1;
						}
						break;
					case Types.NUMERIC:
						dec = rs.getBigDecimal(rsmd.getColumnLabel(i + 1));
						if (!rs.wasNull()) {
							sql.append(dec);
						} else {
							String label = rsmd.getColumnLabel(i + 1);
							int index = columnIndex(label);
							sql.delete(index, index + label.length() + 2);
							skipFlag = 1;
						}
						break;
					case Types.INTEGER:
						it = rs.getInt(rsmd.getColumnLabel(i + 1));
						if (!rs.wasNull()) {
							sql.append(it);
						} else {
							String label = rsmd.getColumnLabel(i + 1);
							int index = columnIndex(label);
							sql.delete(index, index + label.length() + 2);
							skipFlag = 1;
						}
						break;
					case Types.SMALLINT:
						String col = rsmd.getColumnLabel(i + 1);
						// The label is read before the value; the quoting below is applied only
						// when the value is not null.
						sh = rs.getShort(rsmd.getColumnLabel(i + 1));
						if (!rs.wasNull()) {
							if (col != null) {
								// "partition" is quoted in the column list
								String part = "partition";
								if (col.equals(part)) {
									// indexOf finds the first occurrence of "partition" in the
									// statement and wraps it in double quotes, so "(, partition)"
									// becomes "(, \"partition\")".
									int index = sql.indexOf(col);
									col = '"' + col + '"';
									sql.replace(index, index + part.length(), col);
								}
							}
							sql.append(sh);
						} else {
							String label = rsmd.getColumnLabel(i + 1);
							int index = columnIndex(label);
							sql.delete(index, index + label.length() + 2);
							skipFlag = 1;
						}
						break;
					case Types.FLOAT:
						// JDBC FLOAT is double precision, so it is read with getDouble.
						db = rs.getDouble(rsmd.getColumnLabel(i + 1));
						if (!rs.wasNull()) {
							sql.append(db);
						} else {
							String label = rsmd.getColumnLabel(i + 1);
							int index = columnIndex(label);
							sql.delete(index, index + label.length() + 2);
							skipFlag = 1;
						}
						break;
					case Types.REAL:
						f = rs.getFloat(rsmd.getColumnLabel(i + 1));
						if (!rs.wasNull()) {
							sql.append(f);
						} else {
							String label = rsmd.getColumnLabel(i + 1);
							int index = columnIndex(label);
							sql.delete(index, index + label.length() + 2);
							skipFlag = 1;
						}
						break;
					case Types.DOUBLE:
						doub = rs.getDouble(rsmd.getColumnLabel(i + 1));
						if (!rs.wasNull()) {
							sql.append(doub);
						} else {
							String label = rsmd.getColumnLabel(i + 1);
							int index = columnIndex(label);
							sql.delete(index, index + label.length() + 2);
							skipFlag = 1;
						}
						break;
					case Types.VARCHAR:
						s = rs.getString(rsmd.getColumnLabel(i + 1));
						if (s != null) {
							sql.append("'").append(s.replace("'", "''")).append("'");
						} else {
							String label = rsmd.getColumnLabel(i + 1);
							int index = columnIndex(label);
							sql.delete(index, index + label.length() + 2);
							skipFlag = 1;
						}
						break;
					case Types.BOOLEAN:
						b = rs.getBoolean(rsmd.getColumnLabel(i + 1));
						if (!rs.wasNull()) {
							sql.append(b);
						} else {
							String label = rsmd.getColumnLabel(i + 1);
							int index = columnIndex(label);
							sql.delete(index, index + label.length() + 2);
							skipFlag = 1;
						}
						break;
					case Types.DATE:
						d = rs.getDate(rsmd.getColumnLabel(i + 1));
						if (d != null) {
							// java.sql.Date prints as yyyy-mm-dd; TIME and TIMESTAMP below are
							// quoted the same way, as hh:mm:ss and yyyy-mm-dd hh:mm:ss.fffffffff.
							sql.append("'").append(d).append("'");
						} else {
							String label = rsmd.getColumnLabel(i + 1);
							int index = columnIndex(label);
							sql.delete(index, index + label.length() + 2);
							skipFlag = 1;
						}
						break;
					case Types.TIME:
						time = rs.getTime(rsmd.getColumnLabel(i + 1));
						if (time != null) {
							sql.append("'").append(time).append("'");
						} else {
							String label = rsmd.getColumnLabel(i + 1);
							int index = columnIndex(label);
							sql.delete(index, index + label.length() + 2);
							skipFlag = 1;
						}
						break;
					case Types.TIMESTAMP:
						ts = rs.getTimestamp(rsmd.getColumnLabel(i + 1));
						if (ts != null) {
							sql.append("'").append(ts).append("'");
						} else {
							String label = rsmd.getColumnLabel(i + 1);
							int index = columnIndex(label);
							sql.delete(index, index + label.length() + 2);
							skipFlag = 1;
						}
						break;
					case Types.BINARY:
					case Types.ARRAY:
					case Types.BLOB:
					case Types.CLOB:
					case Types.DATALINK:
					case Types.DISTINCT:
					case Types.JAVA_OBJECT:
					case Types.NULL:
					case Types.OTHER:
					case Types.REF:
					case Types.STRUCT:
					default:
						// Types not handled above trace a warning with the numeric type code, then
						// write getInt unquoted without a null check. getInt gives 0 for SQL NULL,
						// so such a column stays in the list with the value 0.
						tracer.trace(8, this, "buildSql", "Warning: Table: "
								+ tableName + ", ColumnName: "
								+ rsmd.getColumnLabel(i+1) + ", ColumnType: "
								+ type + ".");
						sql.append(rs.getInt(rsmd.getColumnLabel(i+1)));
						break;
				}
				// A column that was dropped gets no separator; every other value is followed by ",
				// ", which the closing step later turns into ")".
				if (skipFlag == 1) {
					skipFlag = 0;
				} else {
					sql.append(", ");
				}
			}
			// Closes the VALUES list the same way. The search finds the ", " appended after the
			// last value, so it needs at least one appended value. If every column was null, no
			// comma is left and lastIndexOf returns -1.
			sql.setCharAt(sql.lastIndexOf(","), ')');
			// Drops the leading separator in front of the first remaining label.
			sql.delete(sql.indexOf(" (, ") + 2, sql.indexOf(" (, ") + 4);
		} catch (SQLException se) {
			tracer.traceException(this, METHOD, se);
			// SQL errors while reading the row or its metadata are wrapped with code 31.
			throw new MigrationException(se, (short) 31);
		}
		tracer.traceExit(this, METHOD);
	}

	/** Finds ", " + label in the column list where label is the whole name, not the start of a longer one. */
	private int columnIndex(String label) {
		// For example, with "(, IDX, ID)" and label ID, the first match is ", IDX", which is
		// followed by 'X'. The search then resumes one character later and finds ", ID)". The
		// result is -1 when there is no whole-name match.
		int index = sql.indexOf(", " + label);
		while (index >= 0 && ",)".indexOf(sql.charAt(index + label.length() + 2)) < 0) {
			index = sql.indexOf(", " + label, index + 1);
		}
		return index;
	}

	/**
	 * Writes each byte as two lowercase hex digits, high nibble first. Masking with 0xF after the
	 * shift strips the sign bits, so {10, -1} gives "0aff".
	 */
	private static String toHex(byte[] bytes) {
		StringBuffer hex = new StringBuffer(bytes.length * 2);
		for (int k = 0; k < bytes.length; k++) {
			hex.append(Character.forDigit((bytes[k] >> 4) & 0xF, 16));
			hex.append(Character.forDigit(bytes[k] & 0xF, 16));
		}
		return hex.toString();
	}

	/**
	 * Only stores the text; it does not update the meter.
	 */
	public void incrementMeter(String statusText) {
		this.statusText = statusText;	
	}

	/**
	 * Like the getters below, this returns the value stored by handleMigration, which is null
	 * before the first call.
	 */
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
}
