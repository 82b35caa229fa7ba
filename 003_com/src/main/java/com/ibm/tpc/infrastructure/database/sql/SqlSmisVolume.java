/*
 * Runs statements chosen by index from a shared static array through ComplexQuery, with
 * column-keyed parameters; updates return ComplexQuery's count and queries its DBResultSet.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Map;

public class SqlSmisVolume {

    /**
     * Lookup table for all four methods; an out-of-range sqlIndex throws
     * ArrayIndexOutOfBoundsException before ComplexQuery is called.
     */
    private static String[] sqlArray = new String[] {};

    public static int sqlUpdate(DBConnection con, int sqlIndex, final Map<ColumnInfo, ? extends Object> params)
            throws SQLException {

        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, final Map<ColumnInfo, ? extends Object> params)
            throws SQLException {

        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
    }

    public static int sqlUpdate(DBConnection con, int sqlIndex, final String concat,
            final Map<ColumnInfo, ? extends Object> params) throws SQLException {

        // The suffix is joined to the statement text with no separator, so it must bring its own
        // leading space.
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, final String concat,
            final Map<ColumnInfo, ? extends Object> params) throws SQLException {

        // Same suffix joining as the update overload above.
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
    }
}
