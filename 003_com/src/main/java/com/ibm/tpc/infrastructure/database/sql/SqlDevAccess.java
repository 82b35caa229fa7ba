/*
 * Holds three fixed statements on t_res_dev_access and runs them by index through ComplexQuery.
 * The first looks up device paths for a computer, and the second lists other hypervisors reaching
 * a device along with their detectable flag. The third clears detectable on a hypervisor's rows
 * updated before a given timestamp. Callers pick a statement with the public index constants and
 * supply its ? values in the parameter table.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlDevAccess {
	/**
	 * Each constant is the position of its statement in sqlArray, so inserting or reordering
	 * statements means updating these values to match.
	 */
	public static int getCanonicalDeviceName = 0;
	public static int mapperGetOtherHypervisorsUsingDevice = 1;
	public static int setRemovedPathsUndetectable = 2;

	private static String[] sqlArray = {
			// getCanonicalDeviceName
			"" + " select d.path " + " from t_res_dev_access d, t_res_share s, t_res_controller c "
					+ " where s.resource_type = 10 and s.resource_id = d.device_id " + " and s.computer_id = ? "
					+ " and s.computer_id = c.computer_id " + " and d.controller_id = c.controller_id "
					// matches every path to the same device as the supplied path, not only the canonical one
					+ " and d.device_id in (select device_id from t_res_dev_access  "
					+ " where path = ? )",

			// mapperGetOtherHypervisorsUsingDevice
			"select da.hypervisor_id, h.detectable from t_res_dev_access da, t_res_hypervisor h "
					+ "where da.device_id = ?  "
					+ " and da.hypervisor_id <> ?  " + " and da.hypervisor_id = h.hypervisor_id ",
			// setRemovedPathsUndetectable
			"update t_res_dev_access set detectable = 0" + " where hypervisor_id = ?"
					+ " and update_timestamp < ?"};

	public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
		int result = ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
		return result;
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
		DBResultSet result = ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);

		return result;
	}

	/**
	 * concat follows the stored statement directly. For setRemovedPathsUndetectable, appending '
	 * and detectable = 1' yields '... and update_timestamp < ? and detectable = 1'.
	 */
	public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
		int result = ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
		return result;
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params)
			throws SQLException {
		DBResultSet result = ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);

		return result;
	}
}
