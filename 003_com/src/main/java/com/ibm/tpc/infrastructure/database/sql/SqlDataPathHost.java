/*
 * Finds the host names reached through data paths to one volume or to a set of volumes. It joins
 * the host-to-port view with data paths on the initiator port. The SQL is public as constants and
 * also stored in sqlArray at the positions given by the matching int constants, which the indexed
 * methods pass to ComplexQuery.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlDataPathHost {
	
	/**
	 * Takes one placeholder, the volume id. distinct keeps each host name once even when several
	 * of its ports have paths to that volume.
	 */
	public static final int ALL_HOSTS_ASSIGNED_TO_VOLUME = 0;
	public static final String ALL_HOSTS_ASSIGNED_TO_VOLUME_SQL = " select distinct H2P.HOST_URL HOST_NAME  from T_VIEW_HOST2PORT as H2P, T_RES_DATA_PATH as DP  where DP.VOLUME_ID=? and  DP.INITIATOR_PORT_ID=H2P.PORT_ID";	

	public static final int ALL_HOSTS_ASSIGNED_TO_VOLUMES = 1;
	// Incomplete: the volume id list and closing parentheses are appended by the caller
	public static final String ALL_HOSTS_ASSIGNED_TO_VOLUMES_SQL = " (select distinct H2P.HOST_URL HOST_NAME, DP.VOLUME_ID VOLUME_ID from T_VIEW_HOST2PORT as H2P, T_RES_DATA_PATH as DP where DP.INITIATOR_PORT_ID=H2P.PORT_ID AND DP.VOLUME_ID IN(";

	/**
	 * Entry order must match the two int constants, since the methods index this array by them.
	 */
	private static String sqlArray[] = {
		// ALL_HOSTS_ASSIGNED_TO_VOLUME
		SqlDataPathHost.ALL_HOSTS_ASSIGNED_TO_VOLUME_SQL,
		// ALL_HOSTS_ASSIGNED_TO_VOLUMES
		SqlDataPathHost.ALL_HOSTS_ASSIGNED_TO_VOLUMES_SQL
	};

	public static int sqlUpdate(DBConnection con, int index, Hashtable params) throws SQLException {
		return ComplexQuery.sqlUpdate(con, sqlArray[index], params);
	}

	public static DBResultSet sqlQuery(DBConnection con, int index,
			Hashtable params) throws SQLException {
		return ComplexQuery.sqlQuery(con, sqlArray[index], params);
	}

	/**
	 * Index 1 leaves two parentheses open, "(select" and "IN(", so concat such as "11,12))" gives
	 * "... IN(11,12))". The plain overloads would send it unbalanced.
	 */
	public static int sqlUpdate(DBConnection con, int index, String concat,
			Hashtable params) throws SQLException {
		return ComplexQuery.sqlUpdate(con, sqlArray[index] + concat, params);
	}

	public static DBResultSet sqlQuery(DBConnection con, int index,
			String concat, Hashtable params) throws SQLException {
		return ComplexQuery.sqlQuery(con, sqlArray[index] + concat, params);
	}
}
