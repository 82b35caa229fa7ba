/*
 * Holds four fixed SQL statements on T_RES_HOST, addressed by the public index constants, and runs
 * them through ComplexQuery as updates or queries, while getQueryString returns the raw text
 * without running it. The concat overloads append a caller's suffix directly, which entries 0 and
 * 1 accommodate through their trailing space.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlHost {
    /**
     * Each constant is a position in sqlArray, so reordering the array silently changes which
     * statement a constant selects.
     */
    public static final int LEGACYFABRICUPDATE = 0;
    public static final int LEGACYFABRICSELECT = 1;
    public static final int LEGACYFABRICSIMPLESELECT = 2;
    public static final int propagateDetectableFromHypervior2Host = 3;

    /**
     * Entry 0 has five placeholders and no WHERE clause, so run alone it updates every row; a
     * suffix such as "where COMPUTER_ID = ?" turns it into "... IP_ADDRESS = ? where COMPUTER_ID =
     * ?". Entry 3 zeroes detectable on host rows whose computer_id matches a hypervisor row that
     * has detectable=0.
     */
    private static String[] sqlArray = new String[] {
        "update T_RES_HOST set DETECTABLE = ?, UPDATE_TIMESTAMP = ?, GUID = ?, HOST_NAME = ?, IP_ADDRESS = ? ",
        "select COMPUTER_ID from T_RES_HOST ",
        "select COMPUTER_ID from T_RES_HOST where GUID = ?",
        "update t_res_host set detectable=0 where computer_id in (select hypervisor_id from t_res_hypervisor where detectable=0)"
    };

    public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params)
        throws SQLException {
        return ComplexQuery.sqlUpdate(con,  sqlArray[sqlIndex], params);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params)
        throws SQLException {
        return ComplexQuery.sqlQuery(con,  sqlArray[sqlIndex], params);
    }

    public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params)
        throws SQLException {
        return ComplexQuery.sqlUpdate(con,  sqlArray[sqlIndex]+concat, params);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params)
        throws SQLException {
        return ComplexQuery.sqlQuery(con,  sqlArray[sqlIndex]+concat, params);
    }

    public static String getQueryString(int index) {
        return sqlArray[index];
    }
}
