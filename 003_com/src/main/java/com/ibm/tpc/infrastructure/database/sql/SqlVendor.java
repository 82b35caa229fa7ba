/*
 * Holds three fixed statements for vendor ID and name lookup and insertion, addressed through
 * named index fields. The SQL runs through ComplexQuery either as stored or with a caller suffix
 * appended. getQueryString exposes the raw text without running it.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.util.Hashtable;

public class SqlVendor
{
    /**
     * The three index fields match positions in sqlArray. getID (0) selects VENDOR_ID by
     * VENDOR_NAME, getName (1) selects VENDOR_NAME by VENDOR_ID, and insertNormalization (2)
     * inserts a row.
     */
    public static int getID = 0;
    public static int getName = 1;
    public static int insertNormalization = 2;
    
    /**
     * The insert statement lists its placeholders as VENDOR_NAME first and then VENDOR_ID.
     * Reordering this array shifts which statement each index field selects.
     */
    private static String[] sqlArray =
    { "select VENDOR_ID from T_RES_VENDOR where VENDOR_NAME=?",
      "select VENDOR_NAME from T_RES_VENDOR where VENDOR_ID=?",
      "insert into T_RES_VENDOR(VENDOR_NAME,VENDOR_ID) values (?,?)"
    };

    public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params)
            throws java.sql.SQLException
    {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params)
            throws java.sql.SQLException
    {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
    }

    /**
     * No separator is added before the suffix. For example, appending " order by VENDOR_NAME" to
     * getName gives "...where VENDOR_ID=? order by VENDOR_NAME".
     */
    public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params)
            throws java.sql.SQLException
    {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat,
            Hashtable params) throws java.sql.SQLException
    {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
    }

    /**
     * Returns the stored text for the given index, such as the insert statement for index 2,
     * without executing it.
     */
    public static String getQueryString(int index)
    {
        return sqlArray[index];
    }
}
