/*
 * Deletes VMware file rows that a newer filesystem scan did not refresh, using one stored DELETE
 * chosen by index and run through ComplexQuery with an optional suffix and parameter table.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlVmwareFile {
    /**
     * Index of the cleanup DELETE in sqlArray.
     */
    public static int cleanUpDeletedFiles = 0;
    /**
     * A file row goes when its UPDATE_TIMESTAMP is earlier than the LAST_SCAN_TIME of its
     * filesystem, and only for filesystems whose LAST_SCAN_TIME is later than the value bound to
     * the ? placeholder; a file with no matching filesystem is kept by the inner join.
     */
    private static String[] sqlArray = {
        "delete from T_RES_VMWARE_FILE where VMWARE_FILE_ID in "+
        "(select VMWARE_FILE_ID from T_RES_VMWARE_FILE as FILE "+
        "inner join T_RES_FILESYSTEM as FS on FILE.FILESYSTEM_ID = FS.FILESYSTEM_ID "+
        "where FILE.UPDATE_TIMESTAMP < FS.LAST_SCAN_TIME and FS.LAST_SCAN_TIME > ?) "
    };
    public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
    }
    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
    }
    public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
        // Any suffix lands after the closing parenthesis of the subquery, so it narrows the outer
        // delete, not the inner select.
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex]+concat, params);
    }
    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex]+concat, params);
    }
}
