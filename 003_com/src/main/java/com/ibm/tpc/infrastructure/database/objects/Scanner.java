package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResScannerTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * RES_SCANNER_DAO - Data Access Object for T_RES_SCANNER
 * 
 */
public class Scanner extends TResScannerTable
{
    //Inner class that encsapulates the DBcursor
    public static class ScannerCursor extends DBCursor
    {
        /**
         * This single instance is refilled on every getAttributes call, so a reference returned
         * earlier changes when the cursor moves on.
         */
        private Scanner element = new Scanner();
        private DBConnection con;
        
        /**
         * Opens a cursor over T_RES_SCANNER; the connection is stored because row mapping needs
         * it.
         */
        public ScannerCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
        {
            super("T_RES_SCANNER",con,htWhereClause,columns);
            this.con=con;
        }
        /**
         * This will create a new object, set the values of all the variables and return the Object 
         * @return Scanner Object
         */
        public Scanner getObject() throws SQLException
        {
            // Returns null rather than throwing when there is no result set.
            Scanner el = null;
            if (DBrs != null) 
            {
                // A new Scanner per call keeps rows taken from the cursor independent of one
                // another.
                el = new Scanner();
                el.setFields(con, DBrs);                
            }
            return el;
        }
        /**
         * This will set the values of all the variables on the cursor's shared object and return it 
         */
        public Scanner getAttributes() throws SQLException
        {
            // Reuses the shared element; copy any values that must survive the next call.
            if (DBrs != null) 
            {                
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }        
    };
    
    //get a cursor to the T_RES_SCANNER table
    public static ScannerCursor getCursor( DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
    {
        return new ScannerCursor(con,htWhereClause,columns);
    }
    
    /** 
     * Constructs a new <code>Scanner</code> object that has no attribute 
     */
    public Scanner()
    {
        // clear() sets every field to its unset marker so that only assigned fields are written.
        clear();
    }

    /** 
     * Constructs a new <code>Scanner</code> object
     * @param ScannerId 
     * @param Version 
     * @param Type 
     * @param InactiveProcessed 
     * @param Port 
     * @param AgentName 
     * @param Enabled 
     * @param Benchmark 
     */
    public Scanner(String ScannerId , String Version , String Type , int InactiveProcessed , 
    int Port , String AgentName , short Enabled , int Benchmark )
    {
        // Clearing first leaves no stale values behind; all eight fields are then assigned
        // explicitly.
        clear();
        m_ScannerId = ScannerId;
        m_Version = Version;
        m_Type = Type;
        m_InactiveProcessed = InactiveProcessed;
        m_Port = Port;
        m_AgentName = AgentName;
        m_Enabled = Enabled;
        m_Benchmark = Benchmark;
    }
    /**
     * This method is used to set the non-key attributes of the object into the hashtable
     * @param htColsAndValues The hashtable with keys containing column names of the table 
     * and values containing the data to be updated
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        // Strings are compared by reference against INVALID_STRING_VALUE, so only that exact
        // marker object counts as unset; an equal string built elsewhere is still written.
        if (m_Version != DBConstants.INVALID_STRING_VALUE)
        {
            htColsAndValues.put(getColumnInfo("VERSION"), m_Version);
        }
        if (m_Type != DBConstants.INVALID_STRING_VALUE)
        {
            htColsAndValues.put(getColumnInfo("TYPE"), m_Type);
        }
        // Integer.MIN_VALUE is the unset marker for int fields, so it can never be stored as a
        // real value.
        if (m_InactiveProcessed != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("INACTIVE_PROCESSED"), String.valueOf( m_InactiveProcessed ));
        }
        if (m_Port != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("PORT"), String.valueOf( m_Port ));
        }
        if (m_AgentName != DBConstants.INVALID_STRING_VALUE)
        {
            htColsAndValues.put(getColumnInfo("AGENT_NAME"), m_AgentName);
        }
        // Short.MIN_VALUE plays the same unset role for the short ENABLED field.
        if (m_Enabled != Short.MIN_VALUE)
        {
            // The short is sent as its decimal text, for example 1 becomes "1".
            htColsAndValues.put(getColumnInfo("ENABLED"), String.valueOf( m_Enabled ));
        }
        if (m_Benchmark != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("BENCHMARK"), String.valueOf( m_Benchmark ));
        }
    }

    /**
     * This will create a new row in the T_RES_SCANNER table with the 
     * attributes of the object.
     * @return insert operation status
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException
    {
        // The shared hashtable is emptied so that columns from an earlier call on this object are
        // not reused.
        htColsAndValues.clear();
        // SCANNER_ID is the key, so an insert without it is refused before any SQL is built.
        if (m_ScannerId == DBConstants.INVALID_STRING_VALUE )
            throw new SQLException("ERROR: key SCANNER_ID not found");
        // The key is added separately because setNonKeyValues writes only the non-key columns.
        htColsAndValues.put(getColumnInfo("SCANNER_ID"), m_ScannerId);
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_SCANNER",con,htColsAndValues);
    }
    /**
     * This will create a new row in the T_RES_SCANNER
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
        if(con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        // The key column has to be present in the caller's table; other missing columns become
        // null in the new row.
        if (htinput.get(getColumnInfo("SCANNER_ID")) == null )
            throw new SQLException(" ERROR: key SCANNER_ID not found");
        return DBQueryAssistant.performInsert("T_RES_SCANNER",con,htinput);
    }

    /**
     * Updates the row corresponding to the object attributes in the T_RES_SCANNER table
     * @return The no. of rows update, 0 indicates no rows updated
     */
    @Override
    public int update(DBConnection con) throws SQLException
    {
        htColsAndValues.clear();
        htWhereClause.clear();
        // An unset key is rejected, so an update can never run without a filter on SCANNER_ID.
        if (m_ScannerId == DBConstants.INVALID_STRING_VALUE )
            throw new SQLException("ERROR: key SCANNER_ID not found");
        // The key goes only into the where-clause, so it is used to find the row and is never
        // itself changed.
        htWhereClause.put(getColumnInfo("SCANNER_ID"), m_ScannerId);
        setNonKeyValues(htColsAndValues);
        // After the key has been added this table is never empty; the check remains as a guard for
        // the where-clause.
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no "+
                    "primary keys are specified for this table");
        return DBQueryAssistant.performUpdate("T_RES_SCANNER", con,  htColsAndValues, htWhereClause);
    }

    /**
     * Updates the table T_RES_SCANNER with the data in the hashtable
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
        // The shared where-clause is cleared so a key left over from an earlier operation cannot
        // widen or misdirect this update.
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("SCANNER_ID")) == null )
            throw new SQLException(" ERROR: key SCANNER_ID not found");
        // The where-clause takes its key from the input table; the same key also remains among the
        // values to be set.
        htWhereClause.put(getColumnInfo("SCANNER_ID"), htinput.get(getColumnInfo("SCANNER_ID")));
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no "+
                    "primary keys are specified for this table");
        return DBQueryAssistant.performUpdate("T_RES_SCANNER", con,  htinput, htWhereClause);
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
        // Rejecting an unset key keeps delete limited to a single key value instead of the whole
        // table.
        if (m_ScannerId == DBConstants.INVALID_STRING_VALUE )
            throw new SQLException("ERROR: key SCANNER_ID not found");
        htWhereClause.put(getColumnInfo("SCANNER_ID"), m_ScannerId);
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no "+
                    "primary keys are specified for this table");
        return DBQueryAssistant.performDelete("T_RES_SCANNER", con, htWhereClause);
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
        // The key must be present; any other columns in htinput are ignored when deleting.
        if (htinput.get(getColumnInfo("SCANNER_ID")) == null )
            throw new SQLException(" ERROR: key SCANNER_ID not found");
        htWhereClause.put(getColumnInfo("SCANNER_ID"), htinput.get(getColumnInfo("SCANNER_ID")));
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no "+
                    "primary keys are specified for this table");
        return DBQueryAssistant.performDelete("T_RES_SCANNER", con, htWhereClause);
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
        // Declared before the try block so the finally clause can close the statement.
        DBResultSet DBrs = null;
        boolean res = false;
        htWhereClause.clear();
        if (m_ScannerId == DBConstants.INVALID_STRING_VALUE )
            throw new SQLException("ERROR: key SCANNER_ID not found");
        // Lookup is by SCANNER_ID only; the other fields are overwritten from the row that is
        // found.
        htWhereClause.put(getColumnInfo("SCANNER_ID"), m_ScannerId);
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no "+
                    "primary keys are specified for this table");
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_SCANNER", con, htWhereClause, null);
            if (DBrs.next()) 
            {
                setFields(con, DBrs);
                // Stays false when no row matches, and in that case the fields keep their previous
                // values.
                res = true;
            }
        }
        finally
        {
            // Closing the statement releases its result set on every path, including when
            // setFields throws.
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return res;
    }

    /**
     * This method gets the row corresponding the primary keys of 
     * the hashtable from the database.
     * @return Returns the Scanner element
     */
    public static  Scanner retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        // A local table is used so this static method does not depend on any instance.
        Hashtable htWhereClause = new Hashtable();
        Scanner el = null;
        // A missing key is an error here, not an empty result.
        if (htinput.get(getColumnInfo("SCANNER_ID")) == null )
            throw new SQLException(" ERROR: key SCANNER_ID not found");
        htWhereClause.put(getColumnInfo("SCANNER_ID"), htinput.get(getColumnInfo("SCANNER_ID")));
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no "
                    + "primary keys are specified for this table"); 
        DBResultSet DBrs = null;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_SCANNER", con, htWhereClause, null);
            if (DBrs.next()) 
            {
                el = new Scanner();
                el.setFields(con, DBrs);                
            }
        }
        finally
        {
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        // Returns null when no row matches the key.
        return el;
    }
    /**
     * This method updates rows corresponding to WhereClause in the T_RES_SCANNER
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
        // All three tables are required; the caller decides which rows the filter covers.
        if (con == null || htinput == null || htWhereClause == null)
            throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performUpdate("T_RES_SCANNER", con,  htinput, htWhereClause);        
    }

    /**
     * Deletes every row that matches the given filter.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
    {
        if (con == null || htWhereClause == null)
            throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performDelete("T_RES_SCANNER", con, htWhereClause);
    }
    
    /**
     * Sets all the data members, with the first row of the ResultSet 
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
        // Maps the columns by name from the current row into the eight fields.
        setScannerId( DBrs.getString("SCANNER_ID"));
        setVersion( DBrs.getString("VERSION"));
        setType( DBrs.getString("TYPE"));
        setInactiveProcessed( DBrs.getInt("INACTIVE_PROCESSED"));
        setPort( DBrs.getInt("PORT"));
        setAgentName( DBrs.getString("AGENT_NAME"));
        setEnabled( DBrs.getShort("ENABLED"));
        setBenchmark( DBrs.getInt("BENCHMARK"));
    }

}
