/*
 * Holds one statement that clears the extent-link table, reached by the delAll index. The methods
 * look up sqlArray[index] and pass it to ComplexQuery; getQueryString returns the text without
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
public class SqlPhysicalvolume2extent
{
    /**
     * Index 0, the position of the delete statement in sqlArray.
     */
    public static int delAll = 0;

    /**
     * With no where clause and no ? marker, running this through sqlUpdate removes every row. A
     * dialect suffix lands right after the table name, so a suffix such as " where ..." needs its
     * leading space.
     */
    private static String sqlArray[] = new String[]{
    /**delete everything*/
    "delete from T_RES_PHYSICALVOLUME2EXTENT"     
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
