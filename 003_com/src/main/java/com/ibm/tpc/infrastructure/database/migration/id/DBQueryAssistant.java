package com.ibm.tpc.infrastructure.database.migration.id;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

/**
 * This class is just a helper class - it builds and executes the sql statements
 * 
 */
public class DBQueryAssistant {
    private static boolean debug = false;
    
    private static final String DELIMITER = "'";
    
    private DBQueryAssistant() {}

    /**
     * Processes boolean values.
     * 
     * @param col ColumnInfo object containing persistence information
     *            of the data member
     * @param htInput key/value pair
     */
    public static void processBoolean(ColumnInfo col, Hashtable htInput) {
        String booleanValue = (String)htInput.get(col);
        
        if (booleanValue != null) {
            if (booleanValue.equalsIgnoreCase("true"))
                htInput.put(col,"1");
            else if (booleanValue.equalsIgnoreCase("false"))
                htInput.put(col,"0");
        }
    }
    

    /**
     * Closes the ResultSet.
     * 
     * @param rs the ResultSet to close
     * 
     * @throws SQLException if something goes wrong
     */     
    public static void closeResultSet(ResultSet rs) 
    	throws SQLException {
        rs.close();	
    }

    /**
     * Creates a where clause for an SQL statement.
     *
     * @param htWhereClause key/value pair
     * @return string containing the WHERE clause
     */
    private static String buildWhereClause(Hashtable htWhereClause) {
        StringBuffer sb = new StringBuffer();
 
        // Copying into a TreeMap fixes the key order by ColumnInfo's natural ordering; query binds
        // parameters in the same order, so the placeholders and bound values line up only while
        // both iterate the same way.
        TreeMap tMap = new TreeMap(htWhereClause);
        
        for (Iterator iterator=tMap.keySet().iterator(); iterator.hasNext(); ) {
            ColumnInfo colInfo = (ColumnInfo)iterator.next();

            sb.append(colInfo.getName());
                
            // getClass never returns null, so this branch always runs and the IS NULL branch is
            // never reached; a null value cannot be stored in a Hashtable at all.
            if (htWhereClause.get(colInfo).getClass() != null) {
                if (colInfo.getOperator() != null) {
                    sb.append(colInfo.getOperator());
                }
                    
                else {
                    sb.append("=");
                }
                sb.append("?");
            }
            else {
                sb.append(" IS NULL");
            }
                
            if (iterator.hasNext()) {
                sb.append(" AND ");
            }
        }

        return sb.toString();
    }


    /**
     * Executes an SQL INSERT statement.  If successful, justone row is inserted.
     * Any failure will cause an SQLException to be thrown, errors are not
     * ignored.
     *
     * @param stmt prepared statement to execute
     * @param htColsAndValues key/value pair
     * 
     * @return true if a record was inserted
     * 
     * @throws SQLException if something goes wrong
     */
    private static boolean insert(PreparedStatement stmt, Hashtable htColsAndValues)
        throws SQLException {
        
        if (stmt == null) {
            throw new SQLException("Error - prepared statemetn is null");
        }
        
        if (htColsAndValues == null) {
            throw new SQLException("Error - data input is null");
        }
    
        // Parameters are bound in TreeMap order, which matches the column order written by
        // buildInsertPreparedStatement.
        TreeMap tMap = new TreeMap(htColsAndValues);
        
        Iterator iterator = tMap.keySet().iterator();
        int paramCounter = 1;
        
        boolean result = false;
        while(iterator.hasNext()) {
            ColumnInfo colInfo = (ColumnInfo)iterator.next();
            
            setPreparedStatementParameter(stmt, colInfo, paramCounter, htColsAndValues);
            paramCounter++;
        }    

        // execute the insert here
        int rowCount = stmt.executeUpdate();
        // Any row count other than exactly one, including zero, reports failure.
        result = rowCount == 1;
                
        return result;
    }

    /**
     * Executes an SQL UPDATE statement.  One or more rows may be
     * updated.  Any failure will cause an SQLException to
     * be thrown, errors are not ignored.
     *
     * @param stmt prepared statement to execute
     * @param htColsAndValues key/value pair
     * @param htWhereClause where clause
     *  
     * @return count of records updated
     * 
     * @throws SQLException if something goes wrong
     */
    private static int update(PreparedStatement stmt, Hashtable htColsAndValues, Hashtable htWhereClause)
        throws SQLException {
        
        if (stmt == null) {
            throw new SQLException("Error - statement is null");
        }
        
        if (htColsAndValues == null) {
            throw new SQLException("Error - column/value hashtable is null");
        }
        
        if (htWhereClause == null) {
            throw new SQLException("Error - where clause hashtable is null");
        }
    
        ColumnInfo colInfo = null;
        // The statement's placeholders run SET values first, then WHERE values, then the same SET
        // values again for the "<> ? OR IS NULL" guards, so parameters are bound in those three
        // passes in that order. With two SET columns and one WHERE column, parameters 1-2 are SET,
        // 3 is WHERE and 4-5 are the guards.
        TreeMap tMap = new TreeMap(htColsAndValues);
        Iterator iterator = tMap.keySet().iterator();
        int paramCounter = 1;
        
        // retrieve colums to be updated 
        while(iterator.hasNext()) {
            colInfo = (ColumnInfo)iterator.next();
        
            setPreparedStatementParameter(stmt, colInfo, paramCounter, htColsAndValues);
            paramCounter++;
        }
        tMap = null;
        iterator = null;
        
        // retrieve qualifying values to be updated on
        tMap = new TreeMap(htWhereClause);
        iterator = tMap.keySet().iterator();
        while (iterator.hasNext()) {
            colInfo = (ColumnInfo)iterator.next();
            setPreparedStatementParameter(stmt, colInfo, paramCounter, htWhereClause);
            paramCounter++;
        }
        tMap = null;
        iterator = null;
        
        // retrieve values to ensure no extraneous updates
        tMap = new TreeMap(htColsAndValues);
        iterator = tMap.keySet().iterator();
            while(iterator.hasNext()) {
            colInfo = (ColumnInfo)iterator.next();
        
            setPreparedStatementParameter(stmt, colInfo, paramCounter, htColsAndValues);
            paramCounter++;
        }

        // execute the update here
        int rowCount = stmt.executeUpdate();
        
        return rowCount;
    }
      
    
    /**
     * Executes an SQL SELECT statement.  Any failure will cause an SQLException
     * to be thrown, errors are not ignored.
     *
     * @param stmt prepared statement to be executed
     * @param htWhereClause key/value pair
     * 
     * @return a result set containing the results of the query
     * 
     * @throws SQLException if something goes wrong
     *
     */
    private static ResultSet query(PreparedStatement stmt, Hashtable htWhereClause)
        throws SQLException {
        
        ResultSet DBrs = null;

        if (stmt == null) {
            throw new SQLException("Error - prepared statement is null");
        }

        // With no where clause the statement has no placeholders and nothing is bound.
        if (htWhereClause != null) {
            TreeMap tMap = new TreeMap(htWhereClause);
            Iterator iterator = tMap.keySet().iterator();
            ColumnInfo colInfo = null;
    
            int paramCounter = 1;
            
            while (iterator.hasNext()) {
                colInfo = (ColumnInfo)iterator.next();
                // Every key is bound, because getClass is never null, which matches the one "?"
                // per key that buildWhereClause writes.
                if (htWhereClause.get(colInfo).getClass() != null) {
                            setPreparedStatementParameter(stmt, colInfo, paramCounter, htWhereClause);
                    paramCounter++;
                }
            }
        }
        DBrs = stmt.executeQuery();
        return DBrs;
    }

    /**
     * Executes an SQL DELETE statement. Any failure will cause an SQLException to
     * be thrown, errors are not ignored.
     *
     * @param stmt prepared statement to be executed.
     * @param htWhereClause key/value pair
     * 
     * @return count of records deleted
     *
     * @throws SQLException if something goes wrong
     */
    private static int delete(PreparedStatement stmt, Hashtable htWhereClause)
        throws SQLException {
        
        if (stmt == null) {
            throw new SQLException("Error - prepared statemetn is null");
        }
    
        if (htWhereClause != null) {
            TreeMap tMap = new TreeMap(htWhereClause);
            Iterator iterator = tMap.keySet().iterator();
   
            int paramCounter = 1;
            
            while (iterator.hasNext()) {
                ColumnInfo colInfo = (ColumnInfo)iterator.next();
                setPreparedStatementParameter(stmt, colInfo, paramCounter, htWhereClause);
                paramCounter++;
            }
        }
        
        // execute the delete here
        int rowCount = stmt.executeUpdate();
        return rowCount;
    }

    /**
     * Creates a SELECT  SQL statement.
     *
     * @param tableName table to be queried
     * @param con Connection object
     * @param whereClause key/value pair
     * @param columns Vector of fields to be queried on
     *  
     * @return string of data
     * 
     * @throws SQLException if something goes wrong
     */
    private static String buildQueryPreparedStatement(String tableName, Connection con, Hashtable whereClause, Vector columns) throws SQLException {
        if (tableName == null) {
            throw new SQLException("Error - table name is null");
        }

        StringBuffer sqlStatement = new StringBuffer("SELECT ");

        // A null column list selects every column, but DBCursor.getAttribute needs a column list
        // to resolve names.
        if (columns == null)
            sqlStatement.append("* FROM ");
        else {
            for (int i=0; i<columns.size(); i++) {
                sqlStatement.append(columns.elementAt(i));
                if (i < columns.size()-1)
                    sqlStatement.append(",");
            }
            
            sqlStatement.append(" FROM ");
        }
            
        sqlStatement.append(tableName);

        if (whereClause != null) {
            sqlStatement.append(" WHERE ");

            String whereString = buildWhereClause(whereClause);
            sqlStatement.append (whereString);
        }

        return sqlStatement.toString();
    }

    /**
     * Creates a INSERT SQL statement.
     *
     * @param tableName table to be queried
     * @param con connection
     * @param colsAndValues all the fields in the table
     *  
     * @return string of data
     * 
     * @throws SQLException if something goes wrong
     */
    private static String buildInsertPreparedStatement(String tableName, Connection con, Hashtable colsAndValues)
        throws SQLException {
       
        if (tableName == null) {
            throw new SQLException("Invalid call - null table name");
        }
        
        if (colsAndValues == null) {
            throw new SQLException("Invalid call - null column/value hashtable");
        }
        
        StringBuffer s1 = new StringBuffer("INSERT INTO ");
        StringBuffer s2 = new StringBuffer(" VALUES (");
        
        s1.append(tableName); 
        s1.append(" (");

        TreeMap tMap = new TreeMap(colsAndValues);
        Iterator iterator = tMap.keySet().iterator();
                
        while (iterator.hasNext()) {
            ColumnInfo colInfo = (ColumnInfo)iterator.next();

            s1.append(colInfo.getName());
            s2.append("?");
            if (iterator.hasNext()) {
                s1.append(",");
                s2.append(",");
            }
        } 
        
        s1.append(")");
        s2.append(")");
        
        // assemble insert clause and values clause with values
        return s1.append(s2).toString();
    }

    /**
     * Creates an UPDATE SQL statement.
     *
     * @param tableName table to be queried
     * @param con connection
     * @param htColsAndValues key/value pair
     * @param htWhereClause key/value pair
     * 
     * @return string to be used in creating an UPDATE statement
     * 
     * @throws SQLException if something goes wrong
     */
    
    private static String buildUpdatePreparedStatement(String tableName, Connection con, Hashtable htColsAndValues, Hashtable htWhereClause)
        throws SQLException  {
            
        if (tableName == null) {
            throw new SQLException("Error - table name is null");
        }
        
        if (htColsAndValues == null) {
            throw new SQLException("Error - column/value hashtable name is null");
        }
        
        if (htWhereClause == null) {
            throw new SQLException("Error - where clause hashtable name is null");
        }
        
        StringBuffer s1 = new StringBuffer("UPDATE ");
        StringBuffer s2 = new StringBuffer("WHERE ");

        
        s1.append(tableName);
            s1.append(" SET ");

            TreeMap tMap = new TreeMap(htWhereClause);        
            Iterator iterator = tMap.keySet().iterator();
            
            // set search clause
            while (iterator.hasNext()) {
                ColumnInfo colInfo = (ColumnInfo)iterator.next();

                s2.append(colInfo.getName());
                if (colInfo.getOperator() != null) {

                    s2.append(colInfo.getOperator());
                }
                else {
                    s2.append("=");
                }
                s2.append("? ");
                if (iterator.hasNext())
                    s2.append("AND ");
            }
            
            // The key conditions are joined with AND to a parenthesised group of per-column "col
            // <> ? OR col IS NULL" tests, so rows whose values already match are not rewritten and
            // are not counted. Example: "UPDATE T SET A = ?,B = ? WHERE K=?  AND (A <> ? OR A IS
            // NULL OR B <> ? OR B IS NULL )".
            s2.append(" AND (");
        
        tMap = null;
        iterator = null;
        ColumnInfo colInfo = null;

        // set up uodate clause stating what to be updated
        tMap = new TreeMap(htColsAndValues);
        iterator = tMap.keySet().iterator();
                
            while (iterator.hasNext()) {
                colInfo = (ColumnInfo)iterator.next();
                s1.append(colInfo.getName());
                s1.append(" = ?");
                    
                s2.append(colInfo.getName());

                s2.append(" <> ?"); // w/o access to original values, weed out unnecessary updates 
                s2.append(" OR ");
                s2.append(colInfo.getName());

                s2.append(" IS NULL ");
                    
                if (iterator.hasNext()) {
                    s1.append(",");
                    s2.append(" OR ");
                }
            }
            s1.append(" ");
            s2.append(")");
            
            return s1.append(s2).toString();
    }

    /**
     * Creates a DELETE SQL statement.
     *
     * @param tableName table to be queried
     * @param con connection
     * @param htWhereClause key/value pair
     * 
     * @return clause to be used in delete statement
     * 
     * @throws SQLException if something goes wrong
     */
    
    private static String buildDeletePreparedStatement(String tableName, Connection con, Hashtable htWhereClause) 
        throws SQLException {
            
        if (tableName == null) {
            throw new SQLException("Error -table name is null");
        }

        String result;
        ColumnInfo colInfo = null;
        
        StringBuffer s1 = new StringBuffer("DELETE FROM "); 
        StringBuffer s2 = null;
        s1.append(tableName);
            
        // Without a where clause the statement deletes every row in the table.
        if (htWhereClause != null) {
            s2 = new StringBuffer(" WHERE ");
            
            TreeMap tMap = new TreeMap(htWhereClause);
            Iterator iterator = tMap.keySet().iterator();
            while (iterator.hasNext()) {

                colInfo = (ColumnInfo)iterator.next();
                
                s2.append(colInfo.getName());
                if (colInfo.getOperator() != null) {
                
                    s2.append(colInfo.getOperator());
                }
                else {
                    s2.append("=");
                }
                s2.append("?");
                if (iterator.hasNext()) {
                    s2.append(" AND ");
                }
            }
        }
        if (s2 == null) 
            result = s1.toString();
        else 
            result = s1.append(s2).toString();
        
        return result;
    }

    /**
     * Sets the PreparedStatement according to the data type of the field.
     * 
     * @param stmt PreparedStatement to be set
     * @param colInfo ColumnInfo object contained data member
     * @param paramNum number of parameter to be set
     * @param htValues key/value pair
     * 
     * @throws SQLException if something goes wrong
     */
    
    public static void setPreparedStatementParameter(PreparedStatement stmt, ColumnInfo colInfo, int paramNum, Hashtable htValues)
        throws SQLException {

            // if value is NULL, then set value to NULL and continue

            if (htValues.get(colInfo).getClass() != null) {
            try {
                // Most branches cast the stored value to String and parse it, so numeric, boolean
                // and binary columns expect their values as text; a value of another type fails
                // with ClassCastException rather than SQLException.
                switch (colInfo.getDataType()) {
                    case Types.BIT: 

                        throw new SQLException("Error - Unsupported type - BIT");

                        case Types.ARRAY:

                          throw new SQLException("Error - Unsupported type - ARRAY");

                        case Types.BLOB: 

                          throw new SQLException("Error - Unsupported type - BLOB");

                    case Types.BIGINT:

                        Object obj = htValues.get(colInfo);
                        
                        // BigInteger values beyond the long range are truncated by longValue
                        // without an error.
                        if (obj instanceof BigInteger)
                            stmt.setLong(paramNum, ((BigInteger)obj).longValue());
                        else if (obj instanceof Long) 
                            stmt.setLong(paramNum, ((Long)obj).longValue());
                        else if (obj instanceof String)
                            stmt.setLong(paramNum, Long.parseLong((String)obj));
                        else
                    throw new SQLException("Error - unable to conver " + obj.getClass() + " to a Java long");
                        break;

                case Types.CHAR:

                    
                     stmt.setString(paramNum, (String)htValues.get(colInfo));
                     break;

                case Types.REAL:

                    stmt.setFloat(paramNum, Float.parseFloat((String)htValues.get(colInfo)));
                    break;

                case Types.FLOAT:

                    stmt.setDouble(paramNum, Double.parseDouble((String)htValues.get(colInfo)));
                    break;

                case Types.INTEGER:

                    stmt.setInt(paramNum, Integer.parseInt((String)htValues.get(colInfo)));
                    break;
                    
                case Types.CLOB:

                    stmt.setClob(paramNum, (Clob)htValues.get(colInfo));    
                    break;

                case Types.DATE:

                    stmt.setDate(paramNum, (Date)htValues.get(colInfo));
                    break;

                case Types.DECIMAL:

                    stmt.setBigDecimal(paramNum, (new BigDecimal((String)htValues.get(colInfo))));
                    break;

                case Types.TINYINT:
                    
                    throw new SQLException("Error - Unsupported type - TINYINT");
                     
                case Types.DOUBLE:
    
                    stmt.setDouble(paramNum, Double.parseDouble((String)htValues.get(colInfo)));
                    break;

                case Types.DATALINK:

                    throw new SQLException("Error - Unsupported type - DATALINK");

                case Types.NUMERIC:

                    throw new SQLException("Error - Unsupported type - NUMERIC");

                case Types.VARCHAR: 
                case Types.LONGVARCHAR:

                    stmt.setString(paramNum, (String)htValues.get(colInfo));
                    break;
    
                case Types.TIME:

                    stmt.setTime(paramNum, (Time)htValues.get(colInfo));
                    break;

                case Types.TIMESTAMP:

                    stmt.setTimestamp(paramNum, (Timestamp)htValues.get(colInfo));
                    break;

                case Types.BOOLEAN: 

                    // booleans are stored as shorts (1 = true, 0 = false)

                    String str = (String)htValues.get(colInfo);
                    short val;

                    // Any text other than "true", in any case, is stored as 0.
                    if (str.equalsIgnoreCase("true")) 
                        val = 1;
                    else
                        val = 0;
                    stmt.setShort(paramNum, val);
                    break;

                case Types.LONGVARBINARY: 
                case Types.VARBINARY:
                case Types.BINARY:

                    // The bytes come from the platform default charset, so the stored bytes depend
                    // on the JVM's encoding.
                    stmt.setBytes(paramNum, ((String)htValues.get(colInfo)).getBytes());
                    break;

                case Types.SMALLINT:

                    stmt.setShort(paramNum, Short.parseShort((String)htValues.get(colInfo)));
                    break;
    
                default:

                    throw new SQLException("Error - Unknown type encountered - "+ colInfo.getDataType());
                    }
            } catch (NumberFormatException e) {
                String emsg = "Number Format exception on "+htValues.get(colInfo)+" and field "+colInfo.getName();
                System.out.println(emsg);
                throw new SQLException(emsg);
            }
        }
        else {    
            // The else branch is never taken, because getClass is never null.
            stmt.setNull(paramNum, colInfo.getDataType());
        }
    }
    
    /**
     * Creates an new INSERT SQL statement.  The return value of the method contains the
     * status of the insert, with a true return value indicating a successful operation.
     *
     * @param tableName table to be queried 
     * @param con connection
     * @param htColsAndValues key/value pair
     * 
     * @return operation status
     * 
     * @throws SQLException if something goes wrong
     */   
    public static boolean performInsert(String tableName, 
        Connection con,
        Hashtable htColsAndValues)
        throws SQLException {

            boolean result = false;
    
            String sqlStatement = buildInsertPreparedStatement(tableName, con, htColsAndValues);
            PreparedStatement pStmt = con.prepareStatement(sqlStatement);
            result = insert(pStmt, htColsAndValues);
            // The statement is not closed if insert throws.
            pStmt.close();
        
            return result;
    }

    /**
     * Executes an SQL update statement.  On failure the connection is rolled back.
     *
     * @param connection connection
     * @param sql SQL statement to be executed
     * @return the number of rows updated
     * 
     * @throws SQLException
     */    
    private static int executeUpdate(Connection connection, String sql) 
        throws SQLException { 

        PreparedStatement stmt = null;
        int rowCount = -1;
        
        if (debug)
            System.out.println(sql);
        try {
            if (sql != null) {
                stmt = connection.prepareStatement(sql);
                rowCount = stmt.executeUpdate();
            }
            else {
                throw new SQLException("SQL string is null");
            }
        } catch (SQLException e) {
            if (connection != null) {
                // A failed statement rolls back the whole connection transaction, not only this
                // statement.
                connection.rollback();
            }
            throw e;
        } finally {
            if (stmt != null)
                stmt.close();
        }
    
        return rowCount;
    }

    /**
     * Executes an SQL query.  On failure the prepared statement is closed,
     * the connection is rolled back and the SQLException is passed upward.
     *
     * @param connection connection
     * @param sql SQL statement to be executed
     * 
     * @return result set
     * 
     * @throws SQLException
     */    
    private static ResultSet executeQuery(Connection connection, String sql) 
        throws SQLException {

        ResultSet rs = null;
        PreparedStatement stmt = null;
    
        try {
            if (sql != null) {
                stmt = connection.prepareStatement(sql);
                rs = stmt.executeQuery();
            }
            else {
                throw new SQLException("SQL string is null");
            }
        } catch (SQLException e) {
            // On success the statement is left open, because closing it would close the returned
            // result set.
            if (stmt != null)
                stmt.close();
    
            if (connection != null) {
                connection.rollback();
            }
            throw e;
        }
    
        return rs;
    }

    /**
     * Executes an SQL UPDATE statement.  One or more rows may be updated.  Any failure
     * will cause an SQLException to be thrown, errors are not ignored.
     *
     * @param <var>tableName</var> the name of the table to be updated
     * @param con connection
     * @param htColsAndValues key value pair - key = column, value = value
     *                        to update to
     * @param <var>htWhereClause</var>  key value pair - key = column, value = value
     *                          used in the search criteria.
     * 
     * @return count of records updated
     * 
     * @throws SQLException if something goes wrong
     */
    
    public static int performUpdate(String tableName, Connection con, Hashtable htColsAndValues, Hashtable htWhereClause)
        throws SQLException {
 
        String sqlStatement = buildUpdatePreparedStatement(tableName, con, htColsAndValues, htWhereClause);
        PreparedStatement pStmt = con.prepareStatement(sqlStatement);
        int result;
        
        result = update(pStmt, htColsAndValues, htWhereClause);
        pStmt.close();
        
    return result;
        
    }

    /**
     * Executes an SQL SELECT statement.  Any failure will cause an SQLException
     * to be thrown, errors are not ignored.
     *
     * @param <var>tableName</var>  the name of the table to be queried
     * @param con  the generic java.sql.Connection object connected
     *             to the database being conversed with
     * @param htWhereClause  key value pair - key = column name, value = value
     *                       being used in the search criteria.
     * @param columns        vector of fields to be used when data is retrieved
     * 
     * @return a result set containing the results of the query
     * 
     * @throws SQLException if something goes wrong
     *
     */
    
    public static ResultSet performRetrieve(String tableName, Connection con, Hashtable htWhereClause, Vector columns)
        throws SQLException {

        ResultSet DBrs = null;

        String sqlString = buildQueryPreparedStatement(tableName, con, htWhereClause, columns);
        PreparedStatement pStmt = con.prepareStatement(sqlString);
        // The statement stays open with the returned result set; DBCursor.close closes only the
        // result set.
        DBrs = query(pStmt, htWhereClause);

        return DBrs;

    }

    /**
     * Executes an SQL DELETE statement. Any failure will cause an SQLException to
     * be thrown, errors are not ignored.
     *
     * @param tableName name of the table to be used in the delete operation
     * @param con connection
     * @param htWhereClause Hashtable containing the where clause
     * 
     * @return number of records deleted
     *
     * @throws SQLException if something goes wrong
     */
    
    public static int performDelete(String tableName, 
        Connection con, Hashtable htWhereClause)
        throws  SQLException {

        if (tableName == null) {
            throw new SQLException("ERRROR - table name is null");
        }

        if (con == null) {
            throw new SQLException("ERRROR - Connection is null");
        }

        int rowCount = 0;
    
        String sqlString = null;
        PreparedStatement pStmt = null;

        sqlString = buildDeletePreparedStatement(tableName,con, htWhereClause);
        pStmt = con.prepareStatement(sqlString);
        
        rowCount = delete(pStmt, htWhereClause);
        
        pStmt.close();
    
        return rowCount;
    }
}
