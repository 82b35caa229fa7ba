package com.ibm.tpc.infrastructure.database.migration.id;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class encapsulates a cursor on a java.sql.ResultSet.
 * In order to execute a query, an instance of this class needs
 * to be instantiated. Retrieval of data is possible only by 
 * advancing through the rows obtained from the query.
 * 
 * Initially, the cursor is positioned before the first row in the result
 * set, meaning that the next() method must be called before any
 * attempts to get data from the result set are done.
 * A call to the next() method moves the cursor to the next row in the 
 * result set.
 * 
 * After the last row is reached, subsequent calls to next
 * have no effect
 * 
 */

public class DBCursor {
    
    /** the underlying java.sql.ResultSet */
    protected ResultSet DBrs = null;
    
    /** name of the table on which the query is based */
    private String tableName = null;
    
    /** reference to the fields found in the table */
    private Vector columns = null;
    

    /**
     * Creates an instance of a DBCursor.
     * 
     * @param tableName table to be queried
     * @param con connection
     * @param htWhereClause fields to be filtered on
     * @param columns  columns to be part of query
     * 
     * @throws SQLException if something goes wrong
     */
    public DBCursor(String tableName, Connection con, Hashtable htWhereClause, Vector columns)
        throws SQLException {
        
        // The column list is kept so getAttribute can map a column name to its 1-based position in
        // the SELECT list.
        this.tableName = tableName;
        this.columns = columns;
        this.DBrs = DBQueryAssistant.performRetrieve(tableName, con, htWhereClause, columns);
    }

    /**
     * Moves the cursor down one row from its current position.
     * 
     * A ResultSet cursor is initially positioned before the first row
     *, then the first call to the method makes the first row the
     * current row; second calls makes the second row the current
     * row, and so on.
     * 
     * If an invalid row is fetched, false is returned.
     * 
     * @return true if a valid row is positioned, false if not
     * 
     * @throws SQLException if something goes wrong
     */
    public boolean next() throws SQLException {
        boolean result = false;
    	// Once the result set is closed or past the last row, next keeps returning false without
    	// calling the driver again.
    	if (DBrs != null && !DBrs.isAfterLast()) 
            result = DBrs.next();
        
        return result;
    }
    
    

    /**
     * Returns the state of the current row.
     * Object reference to data members will be populated
     *
     * @param attributeNameVec column names to be fetched
     * 
     * @return classes containing state of fetched row.
     */
    public Object[] getAttribute(Vector attributeNameVec) throws SQLException {
        // An empty name list yields null rather than an empty array, so callers must check for
        // null.
        if (attributeNameVec.size() <= 0)
            return null; 
        
        int attributeIndex;
        Object[] returnVec = new Object[attributeNameVec.size()];

        for (int i=0; i<attributeNameVec.size(); i++) {
            // indexOf returns -1 for a name not in the column list, giving index 0, which JDBC
            // rejects with an SQLException; a null column list throws NullPointerException here.
            attributeIndex = columns.indexOf(attributeNameVec.elementAt(i)) + 1;
            returnVec[i] = DBrs.getObject(attributeIndex);
        }
        
        return returnVec;
    }
  
    /**
     * This method should be called when you are finished with the cursor.
     * This will free up any database resources held by the cursor.
     * 
     * @throws SQLException if something goes wrong
     */
    public void close() throws SQLException {
        // Setting the field to null makes a second close a no-op and makes next return false
        // afterwards.
        if (DBrs != null) {
            DBrs.close();
            DBrs = null;
        }
    }
    
}
