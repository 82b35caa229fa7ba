/*
 * Maps rows of t_res_ru_san_asset_all to and from the database over one pooled connection that the
 * constructor opens. Rows to write arrive as a Vector: slots 0, 1, 4 and 5 form the key, and slots
 * 2, 3, 6 and 7 hold the other values. hasNullKey screens the key slots, and the two statement
 * builders bind keys and non-keys in the order their SQL expects. select runs the select SQL and
 * turns each row into an RUSanAssetBase through convertResultSet. Subclasses change the table by
 * overriding the SQL getters, and setNonKeys and convertResultSet where the columns differ, while
 * the binding and select flow here stays shared.
 */
package com.syrerio.itsrm.repository;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.server.guireq.fabric.reports.RUSanAssetBase;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Vector;

public class TRUFabricSanAssetAll extends RUTable {

	/**
	 * Opened once per instance by the constructor; getPooledConnection hands it both to statement
	 * preparation and to close in select.
	 */
	protected DBConnection m_dbc = null;

	public TRUFabricSanAssetAll() throws SQLException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(TRUFabricSanAssetAll.class.getName(),
					"TRUFabricSanAssetAll", "dbc");
		m_dbc = createNewPooledConnection();
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TRUFabricSanAssetAll.class.getName(),
					"TRUFabricSanAssetAll");
	}

	public DBPreparedStatement getPreparedUpdateStatement(Object o)
			throws SQLException {

		DBPreparedStatement stmt = null;
		try {
			// The update SQL lists the six SET columns before the four WHERE keys, so non-keys
			// bind at positions 1 to 6 and keys at 7 to 10. On SQLException the SQL and item are
			// logged and stmt is still returned, null if prepareStatement itself failed.
			stmt = getPooledConnection().prepareStatement(getUpdateSQL());
			int ctr = 1;
			ctr = setNonKeys(stmt, o, ctr);
			ctr = setKeys(stmt, o, ctr);
		} catch (SQLException e) {
			String args[] = { getUpdateSQL(), String.valueOf(o) };
			MessageLog.logMessage("SRV0799I", args);
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TRUFabricSanAssetAll.class.getName(),
						"update", (Exception) e);
		}

		return stmt;
	}

	public DBPreparedStatement getPreparedInsertStatement(Object o)
			throws SQLException {

		DBPreparedStatement stmt = null;
		try {
			stmt = getPooledConnection().prepareStatement(getInsertSQL());
			int ctr = 1;
			// Insert columns start with the four keys, so here keys take positions 1 to 4 and
			// non-keys 5 to 10, the reverse of the update order.
			ctr = setKeys(stmt, o, ctr);
			ctr = setNonKeys(stmt, o, ctr);
		} catch (SQLException e) {
			String args[] = { getInsertSQL(), String.valueOf(o) };
			MessageLog.logMessage("SRV0799I", args);
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TRUFabricSanAssetAll.class.getName(),
						"insert", (Exception) e);
		}
		return stmt;
	}

	/**
	 * Returns true when any slot that setKeys binds (0, 1, 4, 5) is null, and traces which ones;
	 * for example nulls in slots 1 and 5 give the list "WWN (aka Fabric ID in RUTables) Identifier
	 * ". The Vector needs at least six elements or elementAt throws.
	 */
	public static boolean hasNullKey(Vector item) {
		boolean hasNull = false;
		String types = "";
		if (item.elementAt(0) == null) {
			types += "TPC Server ID ";
			hasNull = true;
		}

		if (item.elementAt(1) == null) {
			types += "WWN (aka Fabric ID in RUTables) ";
			hasNull = true;
		}

		if (item.elementAt(4) == null) {
			types += "Label ";
			hasNull = true;
		}

		if (item.elementAt(5) == null) {
			types += "Identifier ";
			hasNull = true;
		}

		if (hasNull) {
			TraceLogger
					.traceMessage(
							1,
							TRUFabricSanAssetAll.class.getName(),
							"hasNullKeys",
							"These fabric keys: "
									+ types
									+ " are unexpectedly null.  The rows with these keys will not be stored");
		}
		return hasNull;

	}

	/**
	 * Binds the key columns (server id, fabric id, label, identifier)
	 * starting at position ctr and returns the next free position.
	 */
	private int setKeys(DBPreparedStatement stmt, Object o, int ctr)
			throws SQLException {
		Vector item = (Vector) o;
		// Slot 0 must be a non-null Integer, since intValue is called on it; hasNullKey lets
		// callers skip such rows beforehand.
		Integer serverId = (Integer) item.elementAt(0);
		stmt.setInt(ctr++, serverId.intValue());

		stmt.setString(ctr++, (String) item.elementAt(1));
		stmt.setString(ctr++, (String) item.elementAt(4));
		stmt.setString(ctr++, (String) item.elementAt(5));

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TRUFabricSanAssetAll.class.getName(), "setKeys");

		return ctr;

	}

	/**
	 * Binds the non-key columns starting at position ctr and returns the
	 * next free position.
	 */
	protected int setNonKeys(DBPreparedStatement stmt, Object o, int ctr)
			throws SQLException {

		Vector item = (Vector) o;

		Integer devType = (Integer) item.elementAt(2);
		Integer type = (Integer) item.elementAt(3);
		Integer status = (Integer) item.elementAt(6);
		String fabric_wwn = (String) item.elementAt(7);

		// The probe time is taken when the values are bound, so each row gets the moment its
		// statement was prepared; detectable is written as 1 by this method.
		Timestamp probeTime = new Timestamp(Calendar.getInstance()
				.getTimeInMillis());

		stmt.setInt(ctr++, devType.intValue());
		stmt.setInt(ctr++, type.intValue());
		stmt.setInt(ctr++, status.intValue());
		stmt.setTimestamp(ctr++, probeTime);
		stmt.setShort(ctr++, (short) 1); // detectable
		stmt.setString(ctr++, fabric_wwn);

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TRUFabricSanAssetAll.class.getName(), "setInfo");

		return ctr;
	}

	public Vector convertResultSet(DBResultSet rs) throws SQLException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TRUFabricSanAssetAll.class.getName(),
					"convertResultSet", "");
		}

		m = "convertResultSet";

		Vector assets = new Vector();

		String typeName = "type";
		// Columns are read by name, so a subclass whose select returns the same column names can
		// reuse this method unchanged.
		while (rs.next()) {

			RUSanAssetBase rusa = new RUSanAssetBase();

			String s = rs.getString("server_name");

			String displayName = rs.getString("display_name");

			// A null or empty display_name falls back to server_name.
			if (displayName != null && displayName.length() != 0) {
				rusa.setServerName(displayName);
			} else {
				rusa.setServerName(s);
			}

			s = rs.getString("fabric_id");
			rusa.setFabricId(s);

			s = rs.getString("label");
			rusa.setLabel(s);

			int intValue = rs.getInt("dev_type");
			rusa.setDevType(intValue);

			intValue = rs.getInt("type");

			rusa.setType(intValue);

			s = rs.getString("identifier");
			rusa.setIdentifier(s);

			intValue = rs.getInt("status");
			rusa.setStatus(intValue);

			assets.add(rusa);
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(RUSanAssetBase.class.getName(), m);
		}

		return assets;
	}

	public Vector select() throws SQLException {
		String method = "select";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RUTable.class.getName(), method, "");

		DBPreparedStatement ps = null;
		Vector ruads = null;

		try {
			// getSelectSQL is overridable, so each subclass's own query runs here; the finally
			// block passes the statement and the shared connection to close even when the query or
			// the conversion throws.
			ps = getPreparedSelectStatement(getSelectSQL());
			DBResultSet rs = ps.executeQuery();
			ruads = convertResultSet(rs);
		} finally {
			close(ps, getPooledConnection());
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(RUTable.class.getName(), method);

		return ruads;
	}

	protected String getSelectSQL() {
		return "select ss.server_name, ss.display_name, sa.fabric_id, sa.label, sa.dev_type, sa.type, sa.identifier, sa.status from "
				+ "t_res_ru_san_asset_all sa , t_res_ru_slave_servers ss where sa.tpc_server_id = ss.server_id "
				+ "order by display_name, server_name";
	}

	public String getInsertSQL() {

		return "insert into t_res_ru_san_asset_all "
				+ "(tpc_server_id, fabric_id,label, identifier, dev_type, type,  status, ru_probe_time, detectable, fabric_wwn) "
				+ "values (?,?,?,?,?,?,?,?,?,?)";

	}

	public String getUpdateSQL() {
		return "update t_res_ru_san_asset_all set dev_type=?, type=?, status=?, ru_probe_time=?, detectable=?, fabric_wwn=? "
				+ "where tpc_server_id=? and fabric_id=? and label=? and identifier=?";
	}

	public DBConnection getPooledConnection() {
		return m_dbc;
	}

	/**
	 * Prefixes each value with a comma; the key form gives server id, fabric id, label and
	 * identifier, and the other form gives dev type, type and status.
	 */
	private String getSQLParams(RUSanAssetBase rusab, boolean isInsert) {
		String sqlString = "";
		if (isInsert) {
			sqlString += "," + rusab.getTpcServerId();
			sqlString += "," + rusab.getFabricId();
			sqlString += "," + rusab.getLabel();
			sqlString += "," + rusab.getIdentifier();
		} else {
			sqlString += "," + rusab.getDevType();
			sqlString += "," + rusab.getType();
			sqlString += "," + rusab.getStatus();
		}

		return sqlString;
	}

	public String getInsertParams(Object ruBean) {
		RUSanAssetBase rusab = (RUSanAssetBase) ruBean;
		// Keys come first to mirror the insert binding; e.g. server 3, fabric F, label L,
		// identifier I, dev type 0, type 2 and status 1 give ",3,F,L,I,0,2,1".
		return getSQLParams(rusab, true) + getSQLParams(rusab, false);
	}

	public String getUpdateParams(Object ruBean) {
		RUSanAssetBase rusab = (RUSanAssetBase) ruBean;
		// Non-keys lead here to mirror the update statement's SET-then-WHERE order.
		return getSQLParams(rusab, false) + getSQLParams(rusab, true);
	}

}
