/*
 * Deletes T_RES_CIMKEY_VOLUME_SNAPSHOT rows of one snapshot whose volumes lie in a given pool. The
 * volumes are found through a subquery on T_RES_STORAGE_VOLUME_SNAPSHOT matched on SVID. The
 * statement is run through ComplexQuery by index.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.util.Hashtable;

/***
 * TPCTableData for table : T_RES_CIMKEY_VOLUME_SNAPSHOT.
 */
public class SqlCimkeyVolumeSnapshot {
	/**
	 * The three ? markers are, in order, the SNAPSHOT_ID of the rows to delete, the SNAPSHOT_ID
	 * again for the subquery, and the POOL_ID. For example, snapshot 5 and pool 7 are bound as 5,
	 * 5, 7. That removes rows of snapshot 5 whose VOLUME_ID equals an SVID listed for pool 7 in
	 * snapshot 5.
	 */
	public static final int delCVolSnapByPool = 0;

    private static String sqlArray[] = {
        "delete from T_RES_CIMKEY_VOLUME_SNAPSHOT T1 where T1.SNAPSHOT_ID = ? and T1.VOLUME_ID in (select T2.SVID from T_RES_STORAGE_VOLUME_SNAPSHOT T2 where T2.SNAPSHOT_ID = ? and T2.POOL_ID = ?)"
    };

    public static int sqlUpdate(DBConnection con, int sqlID, Hashtable paramList) throws java.sql.SQLException
    {
    	return ComplexQuery.sqlUpdate(con, sqlArray[sqlID], paramList);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlID, Hashtable paramList) throws java.sql.SQLException
    {
    	return ComplexQuery.sqlQuery(con, sqlArray[sqlID], paramList);
    }

    public static int sqlUpdate(DBConnection con, int sqlID, String specified, Hashtable paramList) throws java.sql.SQLException
    {
    	return ComplexQuery.sqlUpdate(con, sqlArray[sqlID]+specified, paramList);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlID, String specified, Hashtable paramList) throws java.sql.SQLException
    {
    	return ComplexQuery.sqlQuery(con, sqlArray[sqlID]+specified, paramList);
    }

    public static String getQueryString(int idx)
    { 	return sqlArray[idx];    }

}
