/*
 * Keeps one SQL statement that finds the volume IDs in T_RES_CIMKEY_VOLUME whose matching
 * T_RES_STORAGE_VOLUME row (SVID equal to VOLUME_ID) belongs to the subsystem bound to its single
 * placeholder. Callers pick the statement by index. Each method hands the chosen text, with or
 * without appended text, plus the connection and params to ComplexQuery.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlCimkeyVolumeVolume
{
    /**
     * Index of the subsystem volume statement, the only entry in sqlArray.
     */
    public static int queryVolume = 0;
    
    private static String[] sqlArray = 
        {"select T1.VOLUME_ID from T_RES_CIMKEY_VOLUME T1, T_RES_STORAGE_VOLUME T2 where T2.SVID = T1.VOLUME_ID and T2.SUBSYSTEM_ID = ?"};

    public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params)
        throws SQLException
    {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params)
        throws SQLException
    {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
    }

    public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params)
        throws SQLException
    {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params)
        throws SQLException
    {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
    }
    
    /**
     * Returns the raw statement text, with nothing appended and no values bound.
     */
    public static String getQueryString(int index) {
    	return sqlArray[index];
    }
}
