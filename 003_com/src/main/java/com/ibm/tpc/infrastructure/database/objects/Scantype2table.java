package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResScantype2tableTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * RES_SCANTYPE2TABLE_DAO - Data Access Object for T_RES_SCANTYPE2TABLE
 * 
 */
public class Scantype2table extends TResScantype2tableTable
{
    //Inner class that encsapulates the DBcursor
    public static class Scantype2tableCursor extends DBCursor
    {
        /**
         * This single object is refilled on every getAttributes call, so earlier references
         * returned by it change as the cursor advances.
         */
        private Scantype2table element = new Scantype2table();
        private DBConnection con;
        
        /**
         * Opens a cursor over T_RES_SCANTYPE2TABLE; the connection is kept for row mapping.
         */
        public Scantype2tableCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
        {
            super("T_RES_SCANTYPE2TABLE",con,htWhereClause,columns);
            this.con=con;
        }
        /**
         * This will create a new object, set the values of all the variables and return the Object 
         * @return Scantype2table Object
         */
        public Scantype2table getObject() throws SQLException
        {
            // Returns null when there is no result set instead of throwing.
            Scantype2table el = null;
            if (DBrs != null) 
            {
                // A new instance per call, independent of the shared element.
                el = new Scantype2table();
                el.setFields(con, DBrs);                
            }
            return el;
        }
        /**
         * This will set the values of all the variables on the cursor's shared object and return it 
         */
        public Scantype2table getAttributes() throws SQLException
        {
            // Reuses the shared element; copy anything that must outlive the next call.
            if (DBrs != null) 
            {                
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }        
    };
    
    //get a cursor to the T_RES_SCANTYPE2TABLE table
    public static Scantype2tableCursor getCursor( DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
    {
        return new Scantype2tableCursor(con,htWhereClause,columns);
    }
    
    /** 
     * Constructs a new <code>Scantype2table</code> object that has no attribute 
     */
    public Scantype2table()
    {
        // clear() marks every field unset so that only assigned fields reach SQL.
        clear();
    }

    /** 
     * Constructs a new <code>Scantype2table</code> object
     * @param ScanType 
     * @param TableName 
     */
    public Scantype2table(String ScanType , String TableName )
    {
        // Clearing first, then both columns are set from the arguments.
        clear();
        m_ScanType = ScanType;
        m_TableName = TableName;
    }
    /**
     * This method is used to set the non-key attributes of the object into the hashtable
     * @param htColsAndValues The hashtable with keys containing column names of the table 
     * and values containing the data to be updated
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        // Both columns are treated as non-key here, so both are written whenever they differ from
        // the INVALID_STRING_VALUE marker by reference.
        if (m_ScanType != DBConstants.INVALID_STRING_VALUE)
        {
            htColsAndValues.put(getColumnInfo("SCAN_TYPE"), m_ScanType);
        }
        if (m_TableName != DBConstants.INVALID_STRING_VALUE)
        {
            htColsAndValues.put(getColumnInfo("TABLE_NAME"), m_TableName);
        }
    }

    /**
     * This will create a new row in the T_RES_SCANTYPE2TABLE table with the 
     * attributes of the object.
     * @return insert operation status
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException
    {
        // The shared hashtable is cleared so leftover columns are not inserted.
        htColsAndValues.clear();
        setNonKeyValues(htColsAndValues);
        // Any column still holding the unset marker is left out of the insert.
        return DBQueryAssistant.performInsert("T_RES_SCANTYPE2TABLE",con,htColsAndValues);
    }
    /**
     * This will create a new row in the T_RES_SCANTYPE2TABLE
     * table corresponding the data in the hashtable.
     * <br>
     * <font size="+1" color="red">Note:</font>
     * Any field not included in the htinput will be set to null
     * @param con open DB connection
     * @param htinput The hashtable with keys containing column names of the table 
     * and values containing the data to be updated
     * @return insert operation status
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
        // Null arguments are rejected before the insert is attempted.
        if(con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performInsert("T_RES_SCANTYPE2TABLE",con,htinput);
    }

    /**
     * Updates the row corresponding to the object attributes in the T_RES_SCANTYPE2TABLE table
     * @return The no. of rows update, 0 indicates no rows updated
     */
    @Override
    public int update(DBConnection con) throws SQLException
    {
        htColsAndValues.clear();
        htWhereClause.clear();
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no "+
                    "primary keys are specified for this table");
        return DBQueryAssistant.performUpdate("T_RES_SCANTYPE2TABLE", con,  htColsAndValues, htWhereClause);
    }

    /**
     * Updates the table T_RES_SCANTYPE2TABLE with the data in the hashtable
     * @param con open DB connection
     * @param htinput Hashtable contains key = column names of the table, values = 
     * data to be inserted
     * @return The no. of rows update, 0 indicates no rows updated
     */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException
    {
        if(con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        htWhereClause.clear();
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no "+
                    "primary keys are specified for this table");
        return DBQueryAssistant.performUpdate("T_RES_SCANTYPE2TABLE", con,  htinput, htWhereClause);
    }

    /**
     * This method deletes the row corresponding the attributes
     * of the object(having the same primary key values)
     * @return The no. of rows deleted, 0 indicates no rows deleted
     */
    @Override
    public int delete(DBConnection con) throws SQLException
    {
        htWhereClause.clear();
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no "+
                    "primary keys are specified for this table");
        return DBQueryAssistant.performDelete("T_RES_SCANTYPE2TABLE", con, htWhereClause);
    }
        
    /**
     * This method deletes the row corresponding to the primary keys
     * of the hashtable
     * @param con open DB connection
     * @param htinput The hashtable containing the primary keys data
     * @return no. of rows deleted
     */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException
    {
        if(con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        htWhereClause.clear();
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no "+
                    "primary keys are specified for this table");
        return DBQueryAssistant.performDelete("T_RES_SCANTYPE2TABLE", con, htWhereClause);
    }

    /**
     * This method get the values corresponding to the primary key(row) 
     * from the database by setting the property elements of the object
     * return true if the row corresponding to the attributes of the 
     * object exists ,otherwise false
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException
    {
        // Declared outside the try block so the finally clause can close the statement.
        DBResultSet DBrs = null;
        boolean res = false;
        htWhereClause.clear();
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no "+
                    "primary keys are specified for this table");
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_SCANTYPE2TABLE", con, htWhereClause, null);
            if (DBrs.next()) 
            {
                setFields(con, DBrs);
                res = true;
            }
        }
        finally
        {
            // Closing the statement releases the result set even when mapping the row fails.
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return res;
    }

    /**
     * This method gets the row corresponding the primary keys of 
     * the hashtable from the database.
     * @return Returns the Scantype2table element
     */
    public static  Scantype2table retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        // A local table keeps this static method free of instance state.
        Hashtable htWhereClause = new Hashtable();
        Scantype2table el = null;
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no "
                    + "primary keys are specified for this table"); 
        DBResultSet DBrs = null;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_SCANTYPE2TABLE", con, htWhereClause, null);
            if (DBrs.next()) 
            {
                el = new Scantype2table();
                el.setFields(con, DBrs);                
            }
        }
        finally
        {
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return el;
    }
    /**
     * This method updates rows corresponding to WhereClause in the T_RES_SCANTYPE2TABLE
     * table
     *
     * @param con open DB connection
     * @param htinput The hashtable with keys containing column names of the table 
     * and values containing the data to be updated
     * @param htWhereClause The hashtable with keys containing column names of the table 
     * and values containing the data to be used for selecting which of the rows will
     * be updated
     *
     * @return Returns no of rows updated
     */
    public static int update( DBConnection con, Hashtable htinput, Hashtable htWhereClause)  throws SQLException
    {
        // All three arguments must be non-null; the filter is used exactly as supplied.
        if (con == null || htinput == null || htWhereClause == null)
            throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performUpdate("T_RES_SCANTYPE2TABLE", con,  htinput, htWhereClause);        
    }

    /**
     * Deletes every row that matches the filter.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
    {
        if (con == null || htWhereClause == null)
            throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performDelete("T_RES_SCANTYPE2TABLE", con, htWhereClause);
    }
    
    /**
     * Sets all the data members, with the first row of the ResultSet 
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
        // Reads both string columns by name from the current row.
        setScanType( DBrs.getString("SCAN_TYPE"));
        setTableName( DBrs.getString("TABLE_NAME"));
    }

}
