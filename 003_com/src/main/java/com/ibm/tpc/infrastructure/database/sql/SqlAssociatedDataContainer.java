/*
 * Given a storage volume id, these two fixed SQL statements find what that volume backs on each
 * host: filesystem mount points, or databases together with their RDBMS. Callers pick a statement
 * by an integer index and pass a connection and parameters. Each of the four static methods looks
 * up the text in a private table and passes it to ComplexQuery, and two of them first append extra
 * caller text. The public index constants must stay in step with the order of the table.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlAssociatedDataContainer
{
	/**
	 * Index into sqlArray, where 0 runs VOLUME_TO_FILESYSTEM_SQL and 1 runs
	 * VOLUME_TO_DATABASE_SQL, so reordering the array changes what these values select.
	 */
	public static final int VOLUME_TO_FILESYSTEM = 0;
	public static final int VOLUME_TO_DATABASE = 1;

	/**
	 * Takes one parameter, the volume id, which is bound to DP.VOLUME_ID and also matched against
	 * SV.SVID. The joins go from host to filesystem, chunk, physical volume, disk group, storage
	 * pool and storage volume. DISTINCT merges the rows that several paths produce into one row
	 * per mount point and host.
	 */
	public static final String VOLUME_TO_FILESYSTEM_SQL = " select distinct FS.MOUNT_POINT, HOST.HOST_NAME " +
" from  T_RES_HOST as HOST, " +
" T_RES_DATA_PATH as DP, " +
" T_RES_FILESYSTEM as FS," +
" T_RES_CHUNK as CH," +
" T_RES_CONTROLLER as CONTR," +
" T_RES_DEV_ACCESS as ACCESS, " +
" T_RES_PHYSICAL_VOLUME as PV, " +
" T_RES_DISK_GROUP as DG, " +
" T_RES_STORAGE_POOL as SP, " +
" T_RES_STORAGE_VOLUME as SV " +
" where DP.VOLUME_ID = ? and " +
" DP.HOST_ID = HOST.COMPUTER_ID and " +
" FS.COMPUTER_ID = HOST.COMPUTER_ID and " +
" CONTR.COMPUTER_ID = FS.COMPUTER_ID and " +
" FS.LOGICAL_DISK_ID = CH.LOGICAL_DISK_ID and " +
" CH.DISK_ID = PV.PHYSICAL_VOLUME_ID and " +
" ACCESS.CONTROLLER_ID = CONTR.CONTROLLER_ID and " +
" ACCESS.DEVICE_ID = PV.PHYSICAL_VOLUME_ID and " +
" DG.DISK_GROUP_ID = PV.DISK_GROUP_ID and " +
" DG.DISK_GROUP_ID = SP.DISK_GROUP_ID and " +
" SP.POOL_ID = SV.POOL_ID and " +
" SV.SVID = DP.VOLUME_ID";




	/**
	 * Uses the same join chain and the same single volume-id parameter as the filesystem query,
	 * then goes from the filesystem through datafile, tablespace and database to the RDBMS. It
	 * returns one distinct row per RDBMS name, database name and host.
	 */
	public static final String VOLUME_TO_DATABASE_SQL = " select distinct RDBMS.RDBMS_NAME, DB.NAME, HOST.HOST_NAME " + 
" from T_RES_HOST as HOST, " +
" T_RES_DATA_PATH as DP, " +
" T_RES_RDBMS as RDBMS, " +
" T_RES_DATABASE as DB, " +
" T_RES_TABLESPACE as TS, " +
" T_RES_DATAFILE as DF, " +
" T_RES_FILESYSTEM as FS, " +
" T_RES_CHUNK as CH, " +
" T_RES_CONTROLLER as CONTR, " +
" T_RES_DEV_ACCESS as ACCESS, " +
" T_RES_PHYSICAL_VOLUME as PV, " +
" T_RES_DISK_GROUP as DG, " +
" T_RES_STORAGE_POOL as SP, " +
" T_RES_STORAGE_VOLUME as SV " +
" where DP.VOLUME_ID = ? and " +
" DP.HOST_ID = HOST.COMPUTER_ID and " +
" FS.COMPUTER_ID = HOST.COMPUTER_ID and " +
" CONTR.COMPUTER_ID = FS.COMPUTER_ID and " +
" RDBMS.RDBMS_ID = DB.RDBMS_ID and " +
" DB.DATABASE_ID = TS.DATABASE_ID and " +
" TS.TABLESPACE_ID = DF.TABLESPACE_ID and " +
" DF.FILESYSTEM_ID = FS.FILESYSTEM_ID and " +
" FS.LOGICAL_DISK_ID = CH.LOGICAL_DISK_ID and " +
" CH.DISK_ID = PV.PHYSICAL_VOLUME_ID and " +
" ACCESS.CONTROLLER_ID = CONTR.CONTROLLER_ID and " +
" ACCESS.DEVICE_ID = PV.PHYSICAL_VOLUME_ID and " +
" DG.DISK_GROUP_ID = PV.DISK_GROUP_ID and " +
" DG.DISK_GROUP_ID = SP.DISK_GROUP_ID and " +
" SP.POOL_ID = SV.POOL_ID and " +
" SV.SVID = DP.VOLUME_ID";

	/**
	 * An array position is a public index constant, so any index outside 0..1 throws
	 * ArrayIndexOutOfBoundsException before a database call is made.
	 */
	private static String [] sqlArray =
                      {VOLUME_TO_FILESYSTEM_SQL,
                          VOLUME_TO_DATABASE_SQL
                    };

	public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException
	{
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
	}
	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException
	{
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
	}
	/**
	 * The concat text goes straight after the statement with no separator, and the statement ends
	 * in "DP.VOLUME_ID", so the text must start with a space. For example, " and HOST.HOST_NAME =
	 * ?" narrows the filesystem query to one host.
	 */
	public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException
	{
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
	}
	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException
	{
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
	}
}
