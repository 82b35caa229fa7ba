/*
 * Keeps the SQL for looking up storage volumes and their back-end subsystems, selected by the
 * index constants below and run through ComplexQuery. Statements 4 and 6 end mid-clause, so they
 * only work through the concat overloads, or through getQueryString when a caller builds the
 * statement itself.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlStorageVolume {

	/**
	 * Each constant equals its statement's position in sqlArray. queryVolForNameAndNF (1) takes
	 * DEVICE_ID and SUBSYSTEM_ID and returns NAME and NAME_FORMAT, while queryVolIDViaKeys (2)
	 * maps NAME, NAME_FORMAT and SUBSYSTEM_ID to SVID.
	 */
	public static int queryVolForSS                          = 0;
	public static final int queryVolForNameAndNF             = 1; 
	public static final int queryVolIDViaKeys                = 2; 
	public static final int querySVIDViaDevId                = 3; 
	/**
	 * Statement 4 ends at "in ( ", so concat must supply the MDISK_ID list and the closing
	 * parenthesis; for example "12, 15 )" clears mdisk_id on volumes using MDISKs 12 and 15.
	 */
	public static final int updateUnassignedVolumes			 = 4;
	public static final int queryVolForNameAndSSID			 = 5;
    public static final int getBackendSubsystems4PoolSQL    = 6;

	/**
	 * Ends at "POOL_ID = " with no marker, so the pool ID is appended through concat; for pool 7
	 * it returns each distinct SUBSYSTEM_ID whose volumes' MDISK_ID is an extent in that pool.
	 */
	private static String SELECT_BACKEND_SUBSYSTEMS_FOR_POOL = "SELECT distinct T_RES_STORAGE_VOLUME.SUBSYSTEM_ID BACKEND_SUB_ID " +
		  "FROM T_RES_STORAGE_EXTENT T_RES_STORAGE_EXTENT, T_RES_STORAGE_VOLUME T_RES_STORAGE_VOLUME " +
		  "WHERE T_RES_STORAGE_VOLUME.MDISK_ID = T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID and T_RES_STORAGE_EXTENT.POOL_ID = ";

	private static String[] sqlArray = 
	{
		"select SVID from T_RES_STORAGE_VOLUME where SUBSYSTEM_ID = ?",
		
		"SELECT T1.NAME, T1.NAME_FORMAT FROM T_RES_STORAGE_VOLUME as T1, T_RES_CIMKEY_VOLUME as T2 where T2.DEVICE_ID = ? and T1.SVID = T2.VOLUME_ID and T1.SUBSYSTEM_ID = ?",
		
		"select SVID from T_RES_STORAGE_VOLUME where NAME = ? and NAME_FORMAT = ? and SUBSYSTEM_ID = ?",
		
		"SELECT T1.SVID FROM T_RES_STORAGE_VOLUME as T1, T_RES_CIMKEY_VOLUME as T2 where T2.DEVICE_ID = ? and T1.SVID = T2.VOLUME_ID and T1.SUBSYSTEM_ID = ?",
		
		"update T_RES_STORAGE_VOLUME set mdisk_id = null where mdisk_id in ( ",
		
		"select NAME, NAME_FORMAT, SUBSYSTEM_ID from T_RES_STORAGE_VOLUME where SVID = ?",
		
		SELECT_BACKEND_SUBSYSTEMS_FOR_POOL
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

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException 
	{
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex]+concat, params);
	}

	public static String getQueryString(int index)
	{
		return sqlArray[index];
	}
}
