package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * ATable is a base class which implements support for classes by extending those classes
 * with common methods for extracting, transforming and loading data into the persistent store.
 *
 */

public abstract class ATable {
	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n(C)Copyright Example Corp 2004.\n"
			+ "All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/**
	 * All of these stay null until init or the two-argument constructor sets them. The tracer is
	 * used by the prepare methods, so it must be set before they are called.
	 */
	private Logger logger = null;
	private Tracer tracer = null;
	private Connection targetConnection = null;
	private Connection sourceConnection = null;
	private String targetSchema = null;
	private String sourceSchema = null;
	// Constants.
	public static String TPC31 = "TPC3.1";
	public static String TPC33 = "TPC3.3";
	protected static final String UNKNOWN = "UNKNOWN";

	/**
	 * Returns an open ResultSet from a statement that is never closed here. The caller owns both
	 * and must close them.
	 */
	public static ResultSet getAll(Connection con, String schema, ATable table)
			throws SQLException {
		String methodName = "getAll";
		table.getTracer().traceEntry(table.getClass(), methodName);
		ResultSet rs = null;
		PreparedStatement ps = null;
		try {
			ps = table.prepareSelectStatement(con, table.getSourceTableName(),
					table.getSourceColumnNames(), schema);
			ps.execute();
			rs = ps.getResultSet();

		} catch (SQLException e) {
			throw e;
		}
		table.getTracer().traceExit(table.getClass(), methodName);
		return rs;
	}

	/**
	 * All tables should override this method and return the table name.
	 *
	 * @return The table name as String.
	 */
	public String getSourceTableName() {
		return null;
	}

	public String getTargetTableName() {
		return null;
	}

	/**
	 * All tables should override this method and return the TargeColumn names
	 * that are being migrated.
	 */
	public String[] getTargetColumnNames() {
		return new String[] {};
	}

	public String[] getSourceColumnNames() {
		return new String[] {};
	}

	public String getMigrationGroupTableNames() {
		return null;
	}

	public TupleBean createTupleBean() {
		return null;
	}

	/**
	 * Constructor for ATable. Connections should be managed by external calling
	 * class
	 *
	 * @param log
	 *            Logger object
	 * @param trace
	 *            Tracer object
	 */
	public ATable(Logger log, Tracer trace) {
		logger = log;
		tracer = trace;
	}

	public ATable() {
	}

	/**
	 * Connections are stored, not opened. Closing them is the caller's job.
	 */
	public void init(Logger log, Tracer trace, Connection tConn,
			String tSchema, Connection sConn, String sSchema) {
		logger = log;
		tracer = trace;
		targetConnection = tConn;
		sourceConnection = sConn;
		targetSchema = tSchema;
		sourceSchema = sSchema;

	}

	public void destroy() {
	}

	/**
	 * Gets the reference to the tracer
	 *
	 * @return The reference to tracer
	 */
	public Tracer getTracer() {
		return tracer;
	}

	/**
	 * Gets the reference to the logger
	 *
	 * @return The reference to the logger
	 */
	public Logger getLogger() {
		return logger;
	}

	/**
	 * Gets the reference to the connection
	 *
	 * @return The reference to the connection
	 */
	public Connection getSourceConnection() {
		return sourceConnection;
	}

	public String getSourceSchema() {
		return sourceSchema;
	}

	public Connection getTargetConnection() {
		return targetConnection;
	}

	/**
	 * Gets the schema.
	 */
	public String getTargetSchema() {
		return targetSchema;
	}

	/**
	 * Migrates the records into the target table. The caller of this method
	 * should be responsible for housekeeping of the target table and the
	 * resource execution logs. The return value is how many records were
	 * migrated.
	 *
	 * @return The number of records migrated
	 * @exception MigrationException
	 */
	public int migrate() throws MigrationException {
		throw new MigrationException(
				"This table should not be migrated directly",
				(short) 27);
	}

	/**
	 * Prepares an insert statement, on the connection in ATable, based on the
	 * input parameters.
	 *
	 * @param sTableName
	 *            - The name of the table.you are inserting into.
	 * @param sColNames
	 *            - The names of the columns you wish to insert values into.
	 * @return ps - The PreparedStatement used to perform the actual insert upon
	 *         data values.
	 * @throws SQLException
	 */
	public PreparedStatement prepareInsertStatement(String sTableName,
			String[] sColNames) throws SQLException {
		String methodName = "prepareInsertStatement";
		getTracer().traceEntry(this, methodName);
		String schema = getTargetSchema();
		Connection con = getTargetConnection();
		PreparedStatement ps = null;
		StringBuffer sbSql = new StringBuffer(1024);
		// Holds one "?" and a comma per column plus the parentheses. For example, columns {A,B} on
		// table T in schema S give "INSERT INTO S.T (A,B) VALUES (?,?)". Values must be bound in
		// column order.
		StringBuffer sbQs = new StringBuffer(2 * sColNames.length + 1);
		// The schema prefix is added only when "schema." appears nowhere in the name, so an
		// already qualified name is left alone.
		if (sTableName.indexOf(schema + ".") == -1) {
			sTableName = schema + "." + sTableName;
		}
		sbSql.append("INSERT INTO ").append(sTableName).append(" (");
		sbQs.append('(');

		for (int i = 0; i < sColNames.length; i++) {
			if (i > 0) {
				sbSql.append(',');
				sbQs.append(',');
			}
			sbSql.append(sColNames[i]);
			sbQs.append('?');
		}
		sbQs.append(')');
		sbSql.append(") VALUES ").append(sbQs);

		// Only the insert builder checks for a closed connection. The other builders go straight
		// to prepareStatement.
		if (!con.isClosed()) {
			ps = con.prepareStatement(sbSql.toString());
			getTracer().traceExit(this, "prepareInsertStatement", ps);
			return ps;
		} else {
			throw new SQLException("Connection is already closed.");
		}
	}

	/**
	 * Prepares a select statement, on the connection in ATable, based on the
	 * input parameters.
	 *
	 * @param con
	 *            The database connection, on which to execute the select query.
	 * @param sTableName
	 *            - The name of the table.you are selecting from.
	 * @param sColNames
	 *            - The names of the columns you wish to retrieve values for.
	 * @return ps - The PreparedStatement used to perform the actual query.
	 * @throws SQLException
	 */
	public PreparedStatement prepareSelectStatement(Connection con,
			String sTableName, String[] sColNames, String schema)
			throws SQLException {
		String methodName = "prepareSelectStatement";
		getTracer().traceEntry(this, methodName);
		PreparedStatement stmt = null;
		StringBuffer sbSql = new StringBuffer();
		if (sTableName.indexOf(schema + ".") == -1) {
			sTableName = schema + "." + sTableName;
		}
		sbSql.append("SELECT ");
		for (int i = 0; i < sColNames.length; i++) {
			if (i > 0) {
				sbSql.append(", ");
			}
			sbSql.append(sColNames[i]);
		}
		sbSql.append(" FROM ").append(sTableName);

		String sql = sbSql.toString();
		stmt = con.prepareStatement(sql);
		getTracer().traceExit(this, methodName, stmt);
		return stmt;
	}

	/**
	 * Prepares a select statement, on the connection in ATable, based on the
	 * input parameters. This one will output in descending order by a given
	 * column.
	 *
	 * @param con
	 *            The database connection, on which to execute the select query.
	 * @param sTableName
	 *            - The name of the table.you are selecting from.
	 * @param sColNames
	 *            - The names of the columns you wish to retrieve values for.
	 * @return ps - The PreparedStatement used to perform the actual query.
	 * @throws SQLException
	 */
	public PreparedStatement prepareSelectOrderByDesc(Connection con,
			String sTableName, String[] sColNames, String schema, String orderBy)
			throws SQLException {
		String methodName = "prepareSelectStatement";
		getTracer().traceEntry(this, methodName);
		PreparedStatement stmt = null;
		StringBuffer sbSql = new StringBuffer();
		if (sTableName.indexOf(schema + ".") == -1) {
			sTableName = schema + "." + sTableName;
		}
		sbSql.append("SELECT ");
		for (int i = 0; i < sColNames.length; i++) {
			if (i > 0) {
				sbSql.append(", ");
			}
			sbSql.append(sColNames[i]);
		}
		sbSql.append(" FROM ").append(sTableName);
		// orderBy is pasted into the SQL as raw text. It must be a column expression.
		sbSql.append(" ORDER BY ").append(orderBy).append(" DESC");
		String sql = sbSql.toString();
		stmt = con.prepareStatement(sql);
		getTracer().traceExit(this, methodName, stmt);
		return stmt;
	}

	/**
	 * Prepares a select statement, on the connection in ATable, based on the
	 * input parameters.
	 *
	 * @param table
	 *            - The name of the table you are performing a select from.
	 * @param desiredFields
	 *            - The set of fields you wish to obtain from the query.
	 * @param whereFields
	 *            - The set of fields you wish to use in your where clause.
	 * @return ps - The PreparedStatement used to query the database based upon
	 *         the inputs.
	 * @throws SQLException
	 */
	public PreparedStatement prepareQueryStatement(Connection con,
			String schema, String table, String[] desiredFields,
			String[] whereFields) throws SQLException {

		PreparedStatement ps = null;
		StringBuffer sbSql = new StringBuffer(1024);

		if (table.indexOf(schema + ".") == -1) {
			table = schema + "." + table;
		}

		sbSql.append("SELECT ");
		for (int i = 0; i < desiredFields.length; i++) {
			if (i > 0) {
				sbSql.append(", ");
			}
			sbSql.append(desiredFields[i]);
		}
		sbSql.append(" FROM ").append(table + " WHERE ");

		// whereFields should be non-empty, because the text always ends with " WHERE " followed by
		// the conditions. Each condition is an equality bound by "?" in array order.
		for (int i = 0; i < whereFields.length; i++) {
			if (i > 0) {
				sbSql.append(" AND ");
			}
			sbSql.append(whereFields[i] + " = " + "?");
		}
		String sql = sbSql.toString();
		ps = con.prepareStatement(sql);
		return ps;
	}

	/**
	 * Prepares a select statement using distinct, on the connection in ATable,
	 * based on the input parameters.
	 *
	 * @param table
	 *            - The name of the table you are performing a select from.
	 * @param desiredFields
	 *            - The set of fields you wish to obtain from the query.
	 * @param orderBy
	 *            - Can be specified if you wish to pass in a sql statement
	 *            i.e., <fieldname> desc or asc. May be null.
	 * @return ps - The PreparedStatement used to query the database based upon
	 *         the inputs.
	 * @throws SQLException
	 */
	public PreparedStatement prepareDistinctStatement(Connection con,
			String schema, String table, String[] desiredFields, String orderBy)
			throws SQLException {
		String methodName = "prepareDistinctStatement";
		getTracer().traceEntry(this, methodName);
		PreparedStatement ps = null;
		StringBuffer sbSql = new StringBuffer(1024);

		if (table.indexOf(schema + ".") == -1) {
			table = schema + "." + table;
		}

		sbSql.append("SELECT DISTINCT ");
		for (int i = 0; i < desiredFields.length; i++) {
			if (i > 0) {
				sbSql.append(", ");
			}
			sbSql.append(desiredFields[i]);
		}
		sbSql.append(" FROM ").append(table);
		// When orderBy is null, no ORDER BY clause is added, so the row order is whatever the
		// database returns.
		if (orderBy != null) {
			sbSql.append(" ORDER BY " + orderBy);
		}

		String sql = sbSql.toString();
		ps = con.prepareStatement(sql);
		return ps;

	} // Ends prepareDistinctStatement

	protected Timestamp getTimestamp(Date date, Time time) {
		Timestamp ts = null;
		Calendar cal = Calendar.getInstance();
		// ZONE_OFFSET is the raw offset without daylight saving. The result is date millis plus
		// time-of-day millis plus that fixed offset.
		int off = cal.get(Calendar.ZONE_OFFSET);
		ts = new Timestamp(date.getTime() + time.getTime() + off);
		return ts;
	}

	protected String getTimeZone(java.util.Date date) {
		String zone = null;
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// This is the display name of the default zone. The date does not change the name, because
		// getDisplayName() without arguments always gives the standard-time name.
		zone = cal.getTimeZone().getDisplayName();
		return zone;
	}

	public PreparedStatement prepareUpdateStatement(Connection con,
			String schema, String table, String[] updateFields,
			String[] whereFields) throws SQLException {
		PreparedStatement ps = null;
		StringBuffer sbSql = new StringBuffer(1024);

		if (table.indexOf(schema + ".") == -1) {
			table = schema + "." + table;
		}

		sbSql.append("UPDATE ");
		sbSql.append(table);
		sbSql.append(" SET ");
		// Parameters are numbered with all updateFields first, then whereFields. For {X} and {K},
		// X is parameter 1 and K is parameter 2.
		for (int i = 0; i < updateFields.length; i++) {
			if (i > 0) {
				sbSql.append(", ");
			}
			sbSql.append(updateFields[i] + " = " + "?");
		}
		sbSql.append(" WHERE ");
		for (int i = 0; i < whereFields.length; i++) {
			if (i > 0) {
				sbSql.append(" AND ");
			}
			sbSql.append(whereFields[i] + " = " + "?");
		}
		String sql = sbSql.toString();
		ps = con.prepareStatement(sql);
		return ps;
	}

} // Ends ATable.java
