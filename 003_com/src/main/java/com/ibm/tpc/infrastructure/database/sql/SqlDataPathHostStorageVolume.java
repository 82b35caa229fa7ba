/*
 * For one subsystem, lists each data path with its initiator port name, host name and OS type,
 * plus the volume's LSS and number. It uses a single query forwarded to ComplexQuery by index.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlDataPathHostStorageVolume {

	/**
	 * The only index defined; it is position 0 of sqlArray.
	 */
	public static int hostConnectionsQueryIndex = 0;

	/**
	 * The one placeholder is the subsystem id. Rows come out grouped by initiator port id. The
	 * trailing space lets concat extend the ORDER BY, e.g. ", DATAPATH.VOLUME_ID" adds a secondary
	 * sort.
	 */
	private static String sqlArray[] = {
	"SELECT "
	+ "PORT.NAME INITIATOR_PORT_WWN,"
	+ "DATAPATH.VOLUME_ID SVID, "
	+ "HOST.OS_TYPE OS_TYPE, "
	+ "HOST.HOST_NAME HOST_NAME, "
	+ "VOLUME.LSS LSS, "
	+ "VOLUME.VOLUME_NUMBER VOLUME_NUMBER "
	+ "FROM TPCDB.T_RES_DATA_PATH DATAPATH, TPCDB.T_RES_STORAGE_VOLUME VOLUME, TPCDB.T_RES_HOST HOST, TPCDB.T_RES_PORT PORT "
	+ "WHERE VOLUME.SUBSYSTEM_ID= ? "
	+ "AND VOLUME.SVID = DATAPATH.VOLUME_ID "
	+ "AND DATAPATH.HOST_ID = HOST.COMPUTER_ID "
	+ "AND PORT.PORT_ID = DATAPATH.INITIATOR_PORT_ID "
	+ "ORDER BY DATAPATH.INITIATOR_PORT_ID "
	};

	public static int sqlUpdate(DBConnection con, int index, Hashtable params) throws SQLException {
		return ComplexQuery.sqlUpdate(con, sqlArray[index], params);
	}

	public static DBResultSet sqlQuery(DBConnection con, int index,
			Hashtable params) throws SQLException {
		return ComplexQuery.sqlQuery(con, sqlArray[index], params);
	}

	public static int sqlUpdate(DBConnection con, int index, String concat,
			Hashtable params) throws SQLException {
		return ComplexQuery.sqlUpdate(con, sqlArray[index] + concat, params);
	}

	public static DBResultSet sqlQuery(DBConnection con, int index,
			String concat, Hashtable params) throws SQLException {
		return ComplexQuery.sqlQuery(con, sqlArray[index] + concat, params);
	}
}
