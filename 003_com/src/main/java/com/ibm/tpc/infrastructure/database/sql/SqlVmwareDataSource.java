/*
 * Looks up the type column of one VMware data source row by its id, through a table of SQL text
 * indexed by public constants and handed to ComplexQuery.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlVmwareDataSource {
    /**
     * Index of the type lookup in sqlArray; its one ? placeholder takes the data source id from
     * params.
     */
    public static final int mapperGetDatasourceType = 0;
    private static String[] sqlArray = {
        "select type from t_res_vmware_data_source "+
        " where vmware_data_source_id = ? "
    };
    public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
    }
    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
    }
    public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex]+concat, params);
    }
    /**
     * The stored text ends in a space, so concat " order by type" yields "... where
     * vmware_data_source_id = ?  order by type" without a separator from the caller.
     */
    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex]+concat, params);
    }
}
