/*
 * Exposes one join query, chosen by the queryPVForSS index, through methods that pass the sqlArray
 * text and a value table to ComplexQuery. getQueryString hands back the bare statement without
 * running it.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**
* Define SQL Statements related to Volume Physical 2 Extent objects
* 
*/
public class SqlPhysicalVolumePhysicalVolume2Extent
{
       /**
        * Must equal the join's position in sqlArray; if the array is reordered without updating
        * this value, callers get a different statement.
        */
       public static int queryPVForSS = 0;


    /**
     * Keeps the link rows whose physical volume has the SUBSYSTEM_ID given for the single ?
     * marker. The trailing space lets a dialect suffix such as "order by T1.PHYSICAL_VOLUME_ID" be
     * appended directly.
     */
    private static String sqlArray[] = new String[]{
    "select T1.PHYSICAL_VOLUME_ID from T_RES_PHYSICALVOLUME2EXTENT T1, T_RES_PHYSICAL_VOLUME T2 " 
            + " where T1.PHYSICAL_VOLUME_ID = T2.PHYSICAL_VOLUME_ID and T2.SUBSYSTEM_ID = ? "     
    };

    public static int sqlUpdate(DBConnection con, int index, Hashtable vals)
            throws SQLException {
        return ComplexQuery.sqlUpdate(con, sqlArray[index], vals);
    }

    public static DBResultSet sqlQuery(DBConnection con, int index, Hashtable vals)
            throws SQLException {
        return ComplexQuery.sqlQuery(con, sqlArray[index], vals);
    }

    public static int sqlUpdate(DBConnection con, int index, String dialect, Hashtable vals)
            throws SQLException {
        return ComplexQuery.sqlUpdate(con, sqlArray[index] + dialect, vals);
    }

    public static DBResultSet sqlQuery(DBConnection con, int index, String dialect, Hashtable vals)
            throws SQLException {
        return ComplexQuery.sqlQuery(con, sqlArray[index] + dialect, vals);
    }
    public static String getQueryString(int index)
    {
    	return sqlArray[index];
    }
}
