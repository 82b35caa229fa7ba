package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * This class is useful for execution of sql statements from T_DS_DEV_ADAPTER
 * table.
 */
public class SqlTDsdevAdapter {

    /**
     * sqlIndex values are positions in this array. Inserting an entry in the middle shifts the
     * index of every later statement, and an index past the end throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String[] sqlArray = {
    };

    /**
     * Execute an SQL insert statement.
     *
     * @param con
     *            database connection
     * @param sqlIndex
     *            static variable used to identify SQL statement
     * @param params
     *            Hashtable variable key, Value replacements in SQL
     * @return number of rows inserted
     */
    public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
        // The stored text is used as-is. params is handed on unchanged for ComplexQuery.sqlUpdate
        // to apply.
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
    }

    /**
     * Execute an SQL select statement.
     *
     * @param con
     *            database connection
     * @param sqlIndex
     *            static variable used to identify SQL statement
     * @param params
     *            Hashtable variable key, Value replacements in SQL
     * @return result set
     */
    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
    }

    /**
     * Execute an SQL statement.
     *
     * @param con
     *            database connection
     * @param sqlIndex
     *            static variable used to identify SQL statement
     * @param concat
     *            additional SQL text
     * @param params
     *            Hashtable variable key, Value replacements in SQL
     * @return int update count.
     */
    public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
        // concat is appended directly, so it must start with a space. For example "select A from
        // T" plus " order by A" gives "select A from T order by A", and a null concat adds "null".
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
    }

    /**
     * Execute an SQL query statement.
     *
     * @param con
     *            database connection
     * @param sqlIndex
     *            static variable used to identify SQL statement
     * @param concat
     *            additional SQL text
     * @param params
     *            Hashtable variable key, Value replacements in SQL
     * @return result set
     */
    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
    }
}
