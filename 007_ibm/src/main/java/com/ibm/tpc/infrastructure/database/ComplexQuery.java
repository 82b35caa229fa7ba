package com.ibm.tpc.infrastructure.database;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

public class ComplexQuery  {

    /**
     * Execute a sql update query (insert, update, delete).
     * @param con JDBC connection
     * @param sql the complex sql query to be executed
     * @param params values for parameters of query (this should be specified as LinkedHashMap<ColumnInfo, Object> to ensure order of values)
     * @return number of affected rows
     * @throws SQLException
     */
    public static int sqlUpdate (DBConnection con, String sql, Map<ColumnInfo, ? extends Object> params) throws SQLException {
        if (sql == null) {
            throw new SQLException ("Error - no sql string provided");
        }
        if (con==null) {
            throw new SQLException ("Error - no connection provided");
        }

        int rc = 0;
        int paramCounter=0;

        DBPreparedStatement stmt=null;
        try {
            stmt = con.prepareStatement(sql);
            if (params!=null) {
                paramCounter=1;
                // Parameters are bound in the map's iteration order, starting at 1, so that order
                // must match the order of the "?" markers. LinkedHashMap keeps insertion order;
                // HashMap does not.
                for (ColumnInfo col : orderedColumns(params)) {
                    DBQueryAssistant.setPreparedStatementParameter(stmt, col, paramCounter, params);
                    paramCounter++;
                }
            }
            rc=stmt.executeUpdate();
        } 
        finally {
            // The statement is closed whether the update succeeds or throws. Close errors are
            // swallowed so they do not replace the original exception.
            if (stmt!=null && (! stmt.isClosed()))
            try {
            	stmt.close();
            }
            catch (Exception e) {
            }
        }
        return rc;
    }
    
    /**
     * Execute a sql query.
     * @param con JDBC connection
     * @param sql the complex sql query to be executed
     * @param params values for parameters of query (this should be specified as LinkedHashMap<ColumnInfo, Object> to ensure order of values)
     * @return result set
     */
    public static DBResultSet sqlQuery (DBConnection con, String sql, Map<ColumnInfo, ? extends Object> params) throws SQLException {
        if (sql == null) {
            throw new SQLException ("Error - no sql string provided");
        }
        if (con==null) {
            throw new SQLException ("Error - no connection provided");
        }

        DBPreparedStatement stmt=null;
        DBResultSet rs = null;
        int paramCounter=0;
        
        try {	
        	stmt = con.prepareStatement(sql);
        	if (params!=null) {
        		paramCounter=1;
        		for (ColumnInfo col : orderedColumns(params)) {
        			DBQueryAssistant.setPreparedStatementParameter(stmt, col, paramCounter, params);
        			paramCounter++;
        		}
        	}
        	rs=stmt.executeQuery();
        	// On success the statement stays open, and the result set takes charge of closing it.
        	// The caller must close the result set.
        	rs.setCloseStatementAutomatically();
        }
        catch(SQLException sqle) {
        	try {
            	if (stmt!=null && (! stmt.isClosed())) {
            		stmt.close();
            	}
            }
            catch (Exception e) {
            }
        	throw sqle;
        }
        
        return rs;
    }

    /**
     * Helper method to be used with sqlUpdate and sqlQuery in order to ensure correct order of values.
     * @param colInfoVec vector with column information for which the values are specified
     * @param values vector with values to be mapped to the columns specified (there must be the same number of values as columns)
     * @return map with ensured order of values
     */
    public static <T> LinkedHashMap<ColumnInfo, T> generateOrderedMap (Vector<ColumnInfo> colInfoVec, Vector<T> values) throws SQLException {
        // The two vectors are matched by position. Columns with equal names become one map entry,
        // with the later value winning, so the map can hold fewer entries than the vectors.
        if (colInfoVec.size()!=values.size()) {
            throw new SQLException ("Invalid parameters - vector sizes dont match");
        }
        LinkedHashMap<ColumnInfo, T> ret = new LinkedHashMap<ColumnInfo, T>();
        for (int i = 0; i < colInfoVec.size(); i++) {
            ret.put(colInfoVec.elementAt(i), values.elementAt(i));
        }
        return ret;
    }

    /**
     * The columns in binding order: a LinkedHashMap keeps its own order; any other map, such as
     * the Hashtable from generateHashtable, is bound in the sort order of its ColumnInfo keys.
     */
    private static Collection<ColumnInfo> orderedColumns(Map<ColumnInfo, ? extends Object> params) {
        if (params instanceof LinkedHashMap) {
            return params.keySet();
        }
        return new TreeMap<ColumnInfo, Object>(params).keySet();
    }

    /**
     * Converts vector arguments to a parameter table ready for a prepared
     * statement.
     */
    public static Hashtable generateHashtable(Vector colInfoVec, Vector values)
        throws SQLException
    {
        // Each ColumnInfo pairs with the value at the same index, so a length mismatch is rejected
        // before anything is built.
        if (colInfoVec.size() != values.size()) {
            throw new SQLException("Invalid parameters - vector sizes dont match");
        }

        Hashtable<ColumnInfo, Object> ret = new Hashtable<ColumnInfo, Object>();
        for (int i = 0; i < colInfoVec.size(); i++) {
            ColumnInfo col = new ColumnInfo();
            col.setDataType(((ColumnInfo) colInfoVec.elementAt(i)).getDataType());
            // Names start at "10" so that, for up to 90 entries, every name has two digits and string
            // order matches index order, e.g. "10" < "11" < ... < "99".
            col.setName(String.valueOf(10 + i));
            ret.put(col, values.elementAt(i));
        }

        return ret;
    }
}
