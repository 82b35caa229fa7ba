/*
 * Stores one RURdbms bean as a row of t_res_ru_rdbms, using a pooled connection that the
 * constructor gets once and keeps for the life of the object. insert and update each prepare their
 * statement and fill its placeholders through two setInfo calls, one for the key columns and one
 * for the data columns, sharing a column counter that each call resets. upsert tries update first,
 * falls back to insert when that fails, and commits only on success; insert and update alone leave
 * the transaction open. On SQL errors the statement text and its parameters go to the message log,
 * and the methods return false instead of throwing.
 */
package com.syrerio.itsrm.repository;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.SQLException;

public class TRURdbms extends RUTable {

	private static final String INSERT = "insert into t_res_ru_rdbms (tpc_server_id, rdbms_id, "
			+ "instance_name, type, "
			+ "version, port, home, host_name, host_url, ip_address, "
			+ "guid, login, probe_status, last_start_time, "
			+ "total_size, device_free_space, "
			+ "file_capacity, file_free_space, "
			+ "db_ts_count, file_count, log_file_count, "
			+ "ru_probe_time, entity_probe_time, computer_id, detectable) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	private static final String UPDATE = "update t_res_ru_rdbms set instance_name=?, type=?, "
			+ "version=?, port=?, home=?, host_name=?, "
			+ "host_url=?, ip_address=?, guid=?, login=?, probe_status=?, "
			+ "last_start_time=?, total_size=?, device_free_space=?, "
			+ "file_capacity=?, file_free_space=?, db_ts_count=?, file_count=?, "
			+ "log_file_count=?, ru_probe_time=?, entity_probe_time=?, computer_id=?, "
			+ "detectable=? where tpc_server_id=? and rdbms_id=?";

	/**
	 * Every statement and commit on this object runs on this connection.
	 */
	private DBConnection m_dbc = null;

	/**
	 * Next placeholder index to fill; it is kept on the object so the second setInfo call
	 * continues where the first stopped.
	 */
	private int m_colIndex;

	/**
	 * Gives callers the connection so they can commit or roll back work left open by insert or
	 * update.
	 */
	public DBConnection getPooledConnection() {
		return m_dbc;
	}

	// insert without commit
	public boolean insert(RURdbms rurdbms) {

		// Resetting to 1 puts the key columns on placeholders 1 and 2.
		m_colIndex = 1;

		boolean result = false;

		DBPreparedStatement stmt = null;

		try {

			// prepare SQL statement
			StringBuffer sql = new StringBuffer();
			sql.append(INSERT);
			
			stmt = m_dbc
					.prepareStatement(sql.toString());

			// set columns's value
			setInfo(rurdbms, stmt, true);
			// INSERT lists the keys first, so keys fill placeholders 1-2 and data columns fill
			// 3-25, matching its 25 markers.
			setInfo(rurdbms, stmt, false);

			stmt.executeUpdate();
			// Success here means only that no exception was thrown; the row count is not checked.
			result = true;

		} catch (SQLException e) {
			result = false;
			// The log arguments are the SQL text and the bound values in placeholder order.
			String args[] = new String[2];
			args[0] = this.getInsertSQL();
			args[1] = this.getInsertParams(rurdbms);
			MessageLog.logMessage("SRV0799I", args);
			if (TraceLogger.enableTrace) {
				// The class object is looked up on first use and cached in the static field, so
				// later traces skip the lookup.
				TraceLogger.exception(
						(trurdbmsClass == null ? (trurdbmsClass = TRURdbms
								.classForName("com.syrerio.itsrm.repository.TRURdbms"))
								: trurdbmsClass).getName(), "insert", e);
			}
		} finally {
			// Closing in finally releases the statement on both the success and error paths; a
			// close failure is traced even when tracing is off.
			try {
				if (stmt != null)
					stmt.close();
			} catch (SQLException se) {

				TraceLogger.exception(
						(trurdbmsClass == null ? (trurdbmsClass = TRURdbms
								.classForName("com.syrerio.itsrm.repository.TRURdbms"))
								: trurdbmsClass).getName(), "insert", se);
			}
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(
					(trurdbmsClass == null ? (trurdbmsClass = TRURdbms
							.classForName("com.syrerio.itsrm.repository.TRURdbms"))
							: trurdbmsClass).getName(), "insert");
		}
		return result;
	}

	/*
	 * set columns's value
	 */
	private void setInfo(RURdbms rurdbms, DBPreparedStatement stmt, boolean isKey)
			throws SQLException {
		// With isKey true only the two key columns are bound; otherwise the 23 data columns are
		// bound, and the two together make the 25 columns of either statement.
		if (isKey) {
			stmt.setInt(m_colIndex++, rurdbms.gettpc_server_id());
			stmt.setString(m_colIndex++, rurdbms.getRdbms_id());
			return;
		}
		
		stmt.setString(m_colIndex++, rurdbms.getInstance_name());
		stmt.setString(m_colIndex++, rurdbms.getType());
		stmt.setString(m_colIndex++, rurdbms.getVersion());
		stmt.setInt(m_colIndex++, rurdbms.getPort());		
		stmt.setString(m_colIndex++, rurdbms.getHome());
		stmt.setString(m_colIndex++, rurdbms.getHost_name());		
		stmt.setString(m_colIndex++, rurdbms.getHost_url());
		stmt.setString(m_colIndex++, rurdbms.getIp_address());
		stmt.setString(m_colIndex++, rurdbms.getGuid());
		stmt.setString(m_colIndex++, rurdbms.getLogin());		
		stmt.setString(m_colIndex++, rurdbms.getProbe_status());
		stmt.setTimestamp(m_colIndex++, rurdbms.getLast_start_time());
		stmt.setLong(m_colIndex++, rurdbms.getTotal_size());		
		stmt.setLong(m_colIndex++, rurdbms.getDevice_free_space());
		stmt.setLong(m_colIndex++, rurdbms.getFile_capacity());
		stmt.setLong(m_colIndex++, rurdbms.getFile_free_space());		
		stmt.setInt(m_colIndex++, rurdbms.getDb_ts_count());
		stmt.setInt(m_colIndex++, rurdbms.getFile_count());
		stmt.setInt(m_colIndex++, rurdbms.getLog_file_count());		
		stmt.setTimestamp(m_colIndex++, rurdbms.getRu_probe_time());		
		stmt.setTimestamp(m_colIndex++, rurdbms.getEntity_probe_time());
		stmt.setString(m_colIndex++, rurdbms.getComputer_id());
		// detectable is always written as 1, whatever the bean holds.
		stmt.setShort(m_colIndex++, (short)1);
	}

	// update without commit
	public boolean update(RURdbms rurdbms) {

		m = "update";
		m_colIndex = 1;
		DBPreparedStatement stmt = null;

		int iRet = 0;

		try {

			stmt = m_dbc.prepareStatement(UPDATE);

			// UPDATE has the data columns in SET (placeholders 1-23) and the keys in WHERE
			// (24-25), so the order is the reverse of insert.
			setInfo(rurdbms, stmt, false);
			setInfo(rurdbms, stmt, true);

			iRet = stmt.executeUpdate();

		} catch (SQLException e) {

			String args[] = new String[2];
			args[0] = this.getUpdateSQL();
			args[1] = this.getUpdateParams(rurdbms);
			MessageLog.logMessage("SRV0799I", args);
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(
						(trurdbmsClass == null ? (trurdbmsClass = TRURdbms
								.classForName("com.syrerio.itsrm.repository.TRURdbms"))
								: trurdbmsClass).getName(), m, e);
			}
			iRet = 0;
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (SQLException se) {

				TraceLogger.exception(
						(trurdbmsClass == null ? (trurdbmsClass = TRURdbms
								.classForName("com.syrerio.itsrm.repository.TRURdbms"))
								: trurdbmsClass).getName(), m, se);
			}
		}

		// Only exactly one changed row counts as success; zero rows (no row with these keys) or an
		// error gives false, which upsert takes as the cue to insert.
		boolean result = false;
		if (iRet == 1)
			result = true;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(
					(trurdbmsClass == null ? (trurdbmsClass = TRURdbms
							.classForName("com.syrerio.itsrm.repository.TRURdbms"))
							: trurdbmsClass).getName(), m, result);
		}
		return result;
	}

	// update, or insert if no row was updated, then commit
	public boolean upsert(RURdbms rurdbms) {

		m = "upsert";
		boolean success = false;

		// If update fails with an SQL error rather than finding no row, insert is still tried and
		// may fail as well, giving false.
		success = this.update(rurdbms);
		if (!success) {
			success = this.insert(rurdbms);
		}
		// The commit happens only after one write has succeeded; on failure nothing is committed
		// or rolled back here.
		if (success) {
			try {
				m_dbc.commit();
				success = true;
			} catch (SQLException se) {

				if (TraceLogger.enableTrace) {
					TraceLogger.exception(
							(trurdbmsClass == null ? (trurdbmsClass = TRURdbms
											.classForName("com.syrerio.itsrm.repository.TRURdbms"))
									: trurdbmsClass).getName(), m,
							se);
				}
				success = false;
			}
		}
		return success;
	}

	// constructor
	public TRURdbms() throws SQLException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(
					(trurdbmsClass == null ? (trurdbmsClass = TRURdbms
							.classForName("com.syrerio.itsrm.repository.TRURdbms"))
							: trurdbmsClass).getName(), "TRURdbms", "dbc");
		}

		// The connection is taken once here and reused by every later call on this object.
		m_dbc = createNewPooledConnection();

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(
					(trurdbmsClass == null ? (trurdbmsClass = TRURdbms
							.classForName("com.syrerio.itsrm.repository.TRURdbms"))
							: trurdbmsClass).getName(), "TRURdbms");
		}
	}

	/**
	 * Each value is preceded by a comma, so keys 7 and "db1" give ",7,db1", and null values appear
	 * as "null"; detectable is not included.
	 */
	private String getSQLParams(RURdbms rurdbms, boolean isKey) {

		String SQLParams = "";
		if (isKey) {
			SQLParams = SQLParams + "," + rurdbms.gettpc_server_id()
					+ "," + rurdbms.getRdbms_id();
		} else {

			SQLParams = SQLParams + "," + rurdbms.getInstance_name()
					+ "," + rurdbms.getType() + "," + rurdbms.getVersion()
					+ "," + rurdbms.getPort() + "," + rurdbms.getHome() 
					+ "," + rurdbms.getHost_name() + "," + rurdbms.getHost_url()
					+ "," + rurdbms.getIp_address() + "," + rurdbms.getGuid()
					+ "," + rurdbms.getLogin() + "," + rurdbms.getProbe_status()
					+ "," + rurdbms.getLast_start_time() + "," + rurdbms.getTotal_size()
					+ "," + rurdbms.getDevice_free_space() + "," + rurdbms.getFile_capacity()
					+ "," + rurdbms.getFile_free_space() + "," + rurdbms.getDb_ts_count()
					+ "," + rurdbms.getFile_count() + "," + rurdbms.getLog_file_count()
					+ "," + rurdbms.getRu_probe_time() + "," + rurdbms.getEntity_probe_time()
					+ "," + rurdbms.getComputer_id();					
		}

		return SQLParams;
	}

	public String getInsertSQL() {
		return INSERT;
	}

	public String getUpdateSQL() {
		return UPDATE;
	}

	public String getInsertParams(Object ruBean) {
		// An argument that is not an RURdbms throws ClassCastException.
		RURdbms rurdbms = (RURdbms) ruBean;
		// Keys come first to match the INSERT placeholder order; getUpdateParams reverses this to
		// match UPDATE.
		return getSQLParams(rurdbms, true) + getSQLParams(rurdbms, false);
	}

	public String getUpdateParams(Object ruBean) {
		RURdbms rurdbms = (RURdbms) ruBean;
		return getSQLParams(rurdbms, false) + getSQLParams(rurdbms, true);
	}

	// *************
	// Class Methods
	// *************
	static Class classForName(String s) {

		try

		{
			return Class.forName(s);
		}

		catch (ClassNotFoundException e)

		{
			// Turning the checked exception into an Error lets the lookup sit inside the trace
			// expressions without a try block.
			throw new NoClassDefFoundError(e.getMessage());
		}

	}

	/**
	 * Lazily filled cache of this class's Class object, used only for trace names.
	 */
	static Class trurdbmsClass;
}
