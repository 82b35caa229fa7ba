/*
 * Runs an SQL string as a query, but only after a word-by-word scan finds none of the listed
 * data-changing keywords. It uses either the connection it was given or one taken from the pool.
 * execute gets the connection, rejects the query if the scan fails, marks the connection read-only
 * and runs the query through ComplexQuery, keeping the result set in a field. closeAll clears the
 * read-only flag and closes the connection and any kept statement or result set, ignoring each
 * close failure on its own. Because closeAll also closes the result set that execute returned,
 * call it only after that result set is finished with.
 */
package com.ibm.tpc.srvmon.util;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;

/**
 * Class with methods to execute read-only queries
 * 
 */
public class ReadOnlyQuery
{
    /**
     * Used by execute as SQLException messages. The connection error goes with SQLState "-9999"
     * and the data-change error with "-1", both with vendor code -99999.
     */
    public static final String NO_CONNECTION_ERROR = "ERROR - No connection to Database";
    public static final String CHANGED_DATA_ERROR = "ERROR - SQL Query mustn't change any data";

    // Array for queries, which are not allowed 
    private static final String[] SQL_COMMAND_BLACK_LIST = {"update", "delete", "insert", "truncate", "drop", "alter", "merge", "create",
                                                            "grant", "revoke", "call", "rename", "lock", "refresh" };
    private String cQuery = null;
    /**
     * Null until execute borrows a pooled connection, unless the constructor received one;
     * closeAll closes it in both cases.
     */
    private DBConnection cConnection = null;
    private DBPreparedStatement statement = null;
    /**
     * Holds the result of the last execute so that closeAll can close it.
     */
    private DBResultSet resultSet = null;
    
    /**
     * constructor
     * @param pQuery - query
     * @param pConnection - database connection
     */
    public ReadOnlyQuery( String pQuery, DBConnection pConnection)
    {
        cQuery = pQuery;
        cConnection = pConnection;
    }
    
    /**
     * Execute a given query and returns corresponding result set 
     * @return result set
     * @throws SQLException
     */
    public DBResultSet execute() throws SQLException
    {
        // Cleared first, so that if a check below throws, this stays null.
        resultSet = null;
        
        //get connection
        getConnection();
        
        // error handling without connection
        if (cConnection == null)
            throw new SQLException(NO_CONNECTION_ERROR, "-9999", -99999);
        
        // The keyword scan runs before the read-only flag is set and before any SQL is sent.
        if (!checkReadOnly())
            throw new SQLException(CHANGED_DATA_ERROR , "-1", -99999);
        
        // The flag stays on this connection until closeAll clears it.
        cConnection.setReadOnly(true);
        resultSet = ComplexQuery.sqlQuery(cConnection, cQuery, null);
        return resultSet;
    }
    
    /**
     * closes all open links and connections
     */
    public void closeAll()
    {
        // Each close has its own try, so one failure does not skip the others.
        try {
            if (cConnection != null)
            {
                cConnection.setReadOnly(false);
                cConnection.close();
            }
        } catch (SQLException e) {
        }
        try {
            if (statement != null)
                statement.close();
        } catch (SQLException e) {
        }
        try {
            if (resultSet != null)
                resultSet.close();
        } catch (SQLException e) {
        }
    }
    
    /**
     * get connection
     * @throws SQLException
     */
    private void getConnection() throws SQLException
    {
        // A pooled connection is borrowed only when the constructor received null; a connection
        // supplied by the caller is used as it is.
        if (cConnection == null)
        {
            DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
            cConnection = (DBConnection) ds.getPooledConnection();
        }
    }

    /**
     * checks if query not changes any data
     * @return true - if query not changes any data
     */
    private boolean checkReadOnly()
    {
        // split query by whitespace and punctuation
        String[] splittedQuery = cQuery.split("\\W+");
        // Example: "SELECT name FROM t; DROP TABLE t" splits into SELECT, name, FROM, t, DROP,
        // TABLE, t and is rejected at DROP. "SELECT created_at FROM t" passes, because \W does not
        // match the underscore, so created_at stays one token.
        for (int i = 0; i < splittedQuery.length; i++)
        {
            // check for every command in Black List 
            for (int j = 0; j < SQL_COMMAND_BLACK_LIST.length; j++)
            {
                if (splittedQuery[i].equalsIgnoreCase(SQL_COMMAND_BLACK_LIST[j]))
                    return false;
            }
        }
        // Also reached for an empty query, whose single empty token matches no keyword.
        return true;
    }
}
