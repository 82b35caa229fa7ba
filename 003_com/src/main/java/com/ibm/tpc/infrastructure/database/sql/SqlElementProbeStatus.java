/*
 * Keeps a fixed list of SQL statements on T_RES_ELEMENT_PROBE_STATUS and runs the one a caller
 * picks by index through ComplexQuery. The statements clear the table, reset FOUND to 0, read
 * SCANNER_ID, and list or delete elements whose rows never have FOUND above 0. Any statement can
 * have caller text appended before it runs, and getQueryString returns the raw text.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlElementProbeStatus
{
    // SQL Indexes
    public static int delAll = 0;
    /**
     * Indexes 1, 2, 3, 6 and 7 each take one '?' for ELEMENT_TYPE. HAVING MAX(FOUND) = 0 keeps an
     * element only when none of its rows is above 0: rows 0 and 0 match, rows 0 and 1 do not.
     */
    public static int delZeroMaxFound = 1;
    public static int queryZeroMaxFound = 2;
    /**
     * This class passes the <<TABLENAME>> and <<AUTOID-COL>> markers through unchanged.
     */
    public static int queryZeroMaxFound2 = 3;
    public static int queryScannerId = 4;
    public static int updateFound = 5;
    /**
     * The LIKE filter runs before grouping. An element with a 'PS3' row at FOUND 0 and another
     * scanner's row at FOUND 1 is returned here but not by index 7.
     */
    public static int queryZeroMaxFoundByScannerLike = 6;
    public static int queryZeroMaxFoundByScannerNotLike = 7;


    // SQL Array
    private static String[] sqlArray = {
        "delete from T_RES_ELEMENT_PROBE_STATUS",
        "delete from T_RES_ELEMENT_PROBE_STATUS T1 where T1.ELEMENT_ID in "+
        "(select T2.ELEMENT_ID from T_RES_ELEMENT_PROBE_STATUS T2 where T2.ELEMENT_TYPE = ? group by T2.ELEMENT_ID having MAX(T2.FOUND) = 0)",
        "select T1.ELEMENT_ID from T_RES_ELEMENT_PROBE_STATUS T1 where T1.ELEMENT_TYPE = ? group by T1.ELEMENT_ID having MAX(T1.FOUND) = 0",
        "select T2.* from <<TABLENAME>> T2 where T2.<<AUTOID-COL>> IN "+
        "(select T1.ELEMENT_ID from T_RES_ELEMENT_PROBE_STATUS T1 where T1.ELEMENT_TYPE = ? group by T1.ELEMENT_ID having MAX(T1.FOUND) = 0)",
        "SELECT SCANNER_ID FROM T_RES_ELEMENT_PROBE_STATUS ",
        "UPDATE T_RES_ELEMENT_PROBE_STATUS SET FOUND = 0 ",
        "select T1.ELEMENT_ID from T_RES_ELEMENT_PROBE_STATUS T1 where T1.ELEMENT_TYPE = ? AND T1.SCANNER_ID like 'PS3%' group by T1.ELEMENT_ID having MAX(T1.FOUND) = 0",
        "select T1.ELEMENT_ID from T_RES_ELEMENT_PROBE_STATUS T1 where T1.ELEMENT_TYPE = ? AND T1.SCANNER_ID NOT like 'PS3%' group by T1.ELEMENT_ID having MAX(T1.FOUND) = 0",
    };


/******************
 *
 *  Complex Query Methods
 *
 ******************/
    public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException
    {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException
    {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
    }


    /**
     * Nothing is inserted between the two strings. queryScannerId and updateFound end in a space,
     * so "WHERE ..." can follow directly.
     */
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
        return  sqlArray[index];
    }

};
