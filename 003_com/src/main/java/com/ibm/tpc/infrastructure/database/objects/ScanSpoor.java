package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStatScanSpoorTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * SCAN_SPOOR_DAO - Data Access Object for T_STAT_SCAN_SPOOR
 * 
 */
public class ScanSpoor extends TStatScanSpoorTable
{
    //Inner class that encsapulates the DBcursor
    public static class ScanSpoorCursor extends DBCursor
    {
        /**
         * The cursor fills this one instance again on every getAttributes call, so callers that
         * keep a returned reference will see it overwritten by the next row.
         */
        private ScanSpoor element = new ScanSpoor();
        private DBConnection con;
        
        /**
         * Opens a cursor over T_STAT_SCAN_SPOOR with the given filter and column list; the
         * connection is kept so each row can be mapped through setFields.
         */
        public ScanSpoorCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
        {
            super("T_STAT_SCAN_SPOOR",con,htWhereClause,columns);
            // Kept because setFields takes the connection along with the result set for every row.
            this.con=con;
        }
        /**
         * This will create a new object, set the values of all the variables and return the Object 
         * @return ScanSpoor Object
         */
        public ScanSpoor getObject() throws SQLException
        {
            // Stays null when the cursor has no result set, so callers must check for null before
            // using the row.
            ScanSpoor el = null;
            if (DBrs != null) 
            {
                // A fresh instance per call, so objects taken from successive rows stay
                // independent of one another.
                el = new ScanSpoor();
                el.setFields(con, DBrs);                
            }
            return el;
        }
        /**
         * This will set the values of all the variables on the cursor's shared object and return it 
         */
        public ScanSpoor getAttributes() throws SQLException
        {
            // Reuses the shared element to avoid an allocation per row; copy any values that must
            // outlive the next call.
            if (DBrs != null) 
            {                
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }        
    };
    
    //get a cursor to the T_STAT_SCAN_SPOOR table
    public static ScanSpoorCursor getCursor( DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
    {
        // Thin factory; all filtering is left to the where-clause hashtable and the column vector
        // passed in.
        return new ScanSpoorCursor(con,htWhereClause,columns);
    }
    
    /** 
     * Constructs a new <code>ScanSpoor</code> object that has no attribute 
     */
    public ScanSpoor()
    {
        // clear() puts every field into its "unset" marker state, so setNonKeyValues skips fields
        // that were never assigned.
        clear();
    }

    /** 
     * Constructs a new <code>ScanSpoor</code> object
     * @param ScheduleId 
     * @param FilesystemId 
     * @param StatisticId 
     * @param DirGroupId 
     */
    public ScanSpoor(int ScheduleId , int FilesystemId , int StatisticId , int DirGroupId )
    {
        // Clearing first means any field not named in this constructor still holds its unset
        // marker.
        clear();
        m_ScheduleId = ScheduleId;
        m_FilesystemId = FilesystemId;
        m_StatisticId = StatisticId;
        m_DirGroupId = DirGroupId;
    }
    /**
     * This method is used to set the non-key attributes of the object into the hashtable
     * @param htColsAndValues The hashtable with keys containing column names of the table 
     * and values containing the data to be updated
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        // Integer.MIN_VALUE marks an unset int field, so a column whose real value is MIN_VALUE
        // can never be written through this object.
        if (m_ScheduleId != Integer.MIN_VALUE)
        {
            // Ints are sent as strings, for example 42 becomes "42", because the column hashtable
            // carries string values.
            htColsAndValues.put(getColumnInfo("SCHEDULE_ID"), String.valueOf( m_ScheduleId ));
        }
        if (m_FilesystemId != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf( m_FilesystemId ));
        }
        if (m_StatisticId != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("STATISTIC_ID"), String.valueOf( m_StatisticId ));
        }
        if (m_DirGroupId != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("DIR_GROUP_ID"), String.valueOf( m_DirGroupId ));
        }
    }

    /**
     * This will create a new row in the T_STAT_SCAN_SPOOR table with the 
     * attributes of the object.
     * @return insert operation status
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException
    {
        // The shared hashtable is cleared first so columns left over from an earlier call on this
        // object are not written again.
        htColsAndValues.clear();
        setNonKeyValues(htColsAndValues);
        // Only the columns that were set are inserted; every unset field is left out of the
        // statement.
        return DBQueryAssistant.performInsert("T_STAT_SCAN_SPOOR",con,htColsAndValues);
    }
    /**
     * This will create a new row in the T_STAT_SCAN_SPOOR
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
        // Null input is rejected here, before any statement is built.
        if(con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performInsert("T_STAT_SCAN_SPOOR",con,htinput);
    }

    /**
     * Updates the row corresponding to the object attributes in the T_STAT_SCAN_SPOOR table
     * @return The no. of rows update, 0 indicates no rows updated
     */
    @Override
    public int update(DBConnection con) throws SQLException
    {
        // Both shared hashtables are emptied so a previous operation's columns and filter cannot
        // leak into this one.
        htColsAndValues.clear();
        htWhereClause.clear();
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no "+
                    "primary keys are specified for this table");
        return DBQueryAssistant.performUpdate("T_STAT_SCAN_SPOOR", con,  htColsAndValues, htWhereClause);
    }

    /**
     * Updates the table T_STAT_SCAN_SPOOR with the data in the hashtable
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
        return DBQueryAssistant.performUpdate("T_STAT_SCAN_SPOOR", con,  htinput, htWhereClause);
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
        return DBQueryAssistant.performDelete("T_STAT_SCAN_SPOOR", con, htWhereClause);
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
        return DBQueryAssistant.performDelete("T_STAT_SCAN_SPOOR", con, htWhereClause);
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
        // Declared outside the try block so the finally clause can close the statement even when
        // next() or setFields throws.
        DBResultSet DBrs = null;
        boolean res = false;
        htWhereClause.clear();
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no "+
                    "primary keys are specified for this table");
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_STAT_SCAN_SPOOR", con, htWhereClause, null);
            if (DBrs.next()) 
            {
                setFields(con, DBrs);
                res = true;
            }
        }
        finally
        {
            // Closing the statement also releases its result set; the null check covers a
            // performRetrieve call that failed before assigning.
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return res;
    }

    /**
     * This method gets the row corresponding the primary keys of 
     * the hashtable from the database.
     * @return Returns the ScanSpoor element
     */
    public static  ScanSpoor retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        // A local table is used so this static method never touches instance state.
        Hashtable htWhereClause = new Hashtable();
        ScanSpoor el = null;
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no "
                    + "primary keys are specified for this table"); 
        DBResultSet DBrs = null;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_STAT_SCAN_SPOOR", con, htWhereClause, null);
            if (DBrs.next()) 
            {
                el = new ScanSpoor();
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
     * This method updates rows corresponding to WhereClause in the T_STAT_SCAN_SPOOR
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
        // All three arguments are required; an empty where-clause table is passed through to
        // performUpdate as given.
        if (con == null || htinput == null || htWhereClause == null)
            throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performUpdate("T_STAT_SCAN_SPOOR", con,  htinput, htWhereClause);        
    }

    /**
     * Deletes every row matching the given filter, so the number of rows removed depends entirely
     * on that filter.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
    {
        if (con == null || htWhereClause == null)
            throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performDelete("T_STAT_SCAN_SPOOR", con, htWhereClause);
    }
    
    /**
     * Sets all the data members, with the first row of the ResultSet 
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
        // Reads the four int columns by name from the current row; the order of the calls does not
        // matter.
        setScheduleId( DBrs.getInt("SCHEDULE_ID"));
        setFilesystemId( DBrs.getInt("FILESYSTEM_ID"));
        setStatisticId( DBrs.getInt("STATISTIC_ID"));
        setDirGroupId( DBrs.getInt("DIR_GROUP_ID"));
    }
}
