/*
 * Supplies the one disk-group listing statement by index and runs it, or an update, through
 * ComplexQuery, with optional appended SQL.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlStorageSubsystemDiskGroup {

	/**
	 * Index 0 joins each storage subsystem to its T_RES_DISK_GROUP rows on SUBSYSTEM_ID and
	 * returns the serial number, disk group ID and number, DA_PAIR_ID and LOOP; it has no ?
	 * markers.
	 */
	public static int queryAllRanks 						       			= 0;

	private static String[] sqlArray = 
	{
		"SELECT SS.SERIAL_NUMBER, DG.DISK_GROUP_ID, DG.DISK_GROUP_NUMBER, DG.DA_PAIR_ID, DG.LOOP " + 
		"FROM T_RES_STORAGE_SUBSYSTEM AS SS JOIN T_RES_DISK_GROUP AS DG " + 
		"ON SS.SUBSYSTEM_ID=DG.SUBSYSTEM_ID"
	};

	public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException 
	{
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException 
	{
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
	}

	public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException 
	{
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex]+concat, params);
	}

	/**
	 * The statement ends without a trailing space, so appended text must begin with one, e.g. "
	 * ORDER BY SS.SERIAL_NUMBER".
	 */
	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException 
	{
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex]+concat, params);
	}
}
