package com.ibm.tpc.infrastructure.database.migration.id;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Class used to execute insert/update/query SQL statements. SQL parameters
 * are stored in a Hashtable keyed by ColumnInfo.
 **/
public class ComplexQuery
{
    private static boolean debug = false;
    private static final String DELIMITER = "\'";

    private ComplexQuery()
    {
    }

    /**
     * Utility method to execute an SQL Update operation.
     * 
     * @param con the connection to use for the sql operation.
     * @param sql the SQL statement
     * @param params the parameters for this SQL statement.
     */
    public static int sqlUpdate(Connection con, String sql, Hashtable params) throws SQLException
    {
        if (sql == null)
            throw new SQLException("Error - no sql string provided");
        if (con == null)
            throw new SQLException("Error - no connection provided");

        PreparedStatement stmt = con.prepareStatement(sql);

        if (params != null)
        {

            // Sorting the keys by column name fixes the order in which the placeholders are bound,
            // so the names must sort in the same order as the placeholders in the SQL.
            TreeMap tMap = new TreeMap(params);
            Iterator iterator = tMap.keySet().iterator();

            int paramCounter = 1;
            while (iterator.hasNext())
            {
                ColumnInfo colInfo = (ColumnInfo) iterator.next();
                // The value for each placeholder is looked up in the original table by this column
                // key.
                DBQueryAssistant.setPreparedStatementParameter(stmt, colInfo, paramCounter, params);
                paramCounter++;
            }
        }
        int rc = stmt.executeUpdate();
        // The statement is closed only on success; if binding or execution throws, it stays open.
        stmt.close();

        return rc;
    }

    /**
     * Utility method to perform an SQL Query and return its result set
     * 
     * @param con the connection to use for the sql query
     * @param sql the SQL statement.
     * @param params the parameters for this SQL statement.
     */

    public static ResultSet sqlQuery(Connection con, String sql, Hashtable params) throws SQLException
    {
        if (sql == null)
            throw new SQLException("Error - no sql string provided");
        if (con == null)
            throw new SQLException("Error - no connection provided");

        PreparedStatement stmt = con.prepareStatement(sql);
        ResultSet rs;
        if (params != null)
        {
            TreeMap tMap = new TreeMap(params);
            Iterator iterator = tMap.keySet().iterator();

            int paramCounter = 1;
            while (iterator.hasNext())
            {
                ColumnInfo colInfo = (ColumnInfo) iterator.next();
                DBQueryAssistant.setPreparedStatementParameter(stmt, colInfo, paramCounter, params);
                paramCounter++;
            }
        }

        // The statement is left open so the result set stays usable; the caller must close the
        // result set and its statement.
        rs = stmt.executeQuery();
        
        return rs;

    }

    public static Hashtable generateHashtable(Vector colInfoVec, Vector values) throws SQLException
    {
        // Columns and values are paired by position, so both vectors must be the same length.
        if (colInfoVec.size() != values.size())
            throw new SQLException("Invalid parameters - vector sizes dont match");

        Hashtable ret = new Hashtable();
        for (int i = 0; i < colInfoVec.size(); i++)
        {
            ColumnInfo col = new ColumnInfo();
            col.setDataType(((ColumnInfo) colInfoVec.elementAt(i)).getDataType());
            // names start at 10 so the sorted key order follows the vector order
            col.setName(String.valueOf((10 + i)));
            ret.put(col, values.elementAt(i));
        }
        return ret;
    }
}
