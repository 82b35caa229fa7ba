/*
 * Keeps SQL for T_RES_ALIAS: an insert of one row, and a select that returns ALIAS_ID for a fabric
 * WWN and alias name. Callers choose a statement with mapperInsert or mapperRetrieveAutoId, and
 * ComplexQuery runs it with their parameter table.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlAlias {

    /**
     * The insert names no columns, so its four placeholders bind in the table's column order.
     */
    private static String[] sqlArray = {
            /* 0 */"insert into T_RES_ALIAS values (?, ?, ?, ?)",
            /* 1 */"select ALIAS_ID from T_RES_ALIAS " +
                     "where FABRIC_WWN = ? and ALIAS_NAME = ?",
    };

    /**
     * These indexes are public and not final. Assigning a new value changes which statement every
     * caller that reads them will run.
     */
    public static int mapperInsert = 0;
    public static int mapperRetrieveAutoId = 1;

    public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable paramValues) throws SQLException {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], paramValues);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex,Hashtable paramValues)throws SQLException {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], paramValues);
    }

    /**
     * The suffix is joined with no space, e.g. entry 1 + " and X = ?" needs that leading space.
     */
    public static int sqlUpdate(DBConnection con,int sqlIndex,String concatSqlString,Hashtable paramValues)throws SQLException {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concatSqlString, paramValues);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex,String concatSqlString, Hashtable paramValues)throws SQLException {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concatSqlString,paramValues);
    }
    /**
     * Returns the stored text without running it; any index other than 0 or 1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getQueryString(int index) {
        return sqlArray[index];
    }

}
