package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TChangeRoverSettingsTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * RoverSettings object belonging to the TChangeRoverSettingsTable table.
 * An object of this class is used to represent a single row in the TChangeRoverSettingsTable table
 * in the database.  
 */
public class RoverSettings extends TChangeRoverSettingsTable {

    /**
     * Cursor object for the TChangeRoverSettingsTable object
     * It is used to retrieve multiple table rows and
     * returns RoverSettings objects
     */
    public static class RoverSettingsCursor extends DBCursor
    {
        /**
         * One instance is reused for every getAttributes call, so a reference held by a caller
         * changes with each row.
         */
        private RoverSettings element = new RoverSettings();
        private DBConnection con;

        /**
         * Constructs the RoverSettingsCursor object for the select query
         * constructed using the provided where clause.
         * @param con      DBConnection to be used.
         * @param htWhereClause      A Hashtable containing "column,value" pairs to 
         * be added to the where clause
         * @param columns           a list of columns to retrieve. 
         * All columns will be retrieved if null is passed.
         * @throws SQLException is thrown in case of database error
         */
        public RoverSettingsCursor (DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
        {
            // Must name the same table as the other methods of this class.
            super("T_CHANGE_ROVER_SETTINGS", con, htWhereClause, columns);
            // Kept so setFields receives the connection the cursor's query used.
            this.con = con;
        }   

        /**
         * Retrieves the current Object from the DBResultSet object.  
         * @return     a new instance of RoverSettings which is populated with
         * the data in cursor or null if there is no DBResultSet.
         * @throws SQLException is thrown in case of error
         */
        public RoverSettings getObject() throws SQLException
        {

            // Null is returned when there is no result set.
            RoverSettings el = null;
            if (DBrs==null)
                return el;
            // A new object per call, independent of the shared element.
            el = new RoverSettings();
            el.setFields(con,DBrs);
            return el;
        }	

        /**
         * Retrieves the current attributes from the DBResultSet object.  
         * @return     the cursor's reused RoverSettings instance populated with
         * the data in cursor or null if there is no DBResultSet.
         * @throws SQLException is thrown in case of error
         */     
        public RoverSettings getAttributes() throws SQLException
        {
            // Without a result set there is no current row, and the shared element is left as it
            // was.
            if (DBrs==null)
                return null;
            // Every column is overwritten, so nothing from the previous row remains.
            element.setFields(con,DBrs);
            return element;
        }
    }

    /**
     * Returns the RoverSettingsCursor for a specific table.
     * @param con        DBConnection to be used.
     * @param htWhereClause A Hashtable containing "column, value" pairs for the where clause
     * @param columns            a list of the columns to populate the object with.
     * All columns will be retrieved if null is passed.
     * @throws SQLException is thrown in case of error
     *
     */
    public static RoverSettingsCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
    {
        // The query runs in the cursor's constructor, so SQL errors are thrown here.
        return new RoverSettingsCursor(con, htWhereClause, columns);
    }


    /**
     * Constructor for an object belonging to the TChangeRoverSettingsTable table.
     */
    public RoverSettings() {
        // Sets each field to its unset marker, which setNonKeyValues uses to skip columns.
        clear();
    }      
    /**
     * This constructor is intended as a convenience mechanism for people who don't want
     * to use htColsAndValues, and who also don't want to call all of the set methods
     * every time. The all values are reset in the constructor.
     */
    public RoverSettings(
            Timestamp UpdateTimestamp,
            short CrServiceEnabled,
            short DelSnapshotEnabled,
            short DeltaGenerationFrequency,
            short DeltaRetentionIntervalDays,
            short AlertLogInspectionEnabled,
            int AlertLogInspectionFreqSecs)
    {
        // Fields not assigned below keep their unset markers.
        clear();
        m_UpdateTimestamp = UpdateTimestamp;
        m_CrServiceEnabled = CrServiceEnabled;
        m_DelSnapshotEnabled = DelSnapshotEnabled;
        m_DeltaGenerationFrequency = DeltaGenerationFrequency;
        m_DeltaRetentionIntervalDays = DeltaRetentionIntervalDays;
        m_AlertLogInspectionEnabled = AlertLogInspectionEnabled;
        m_AlertLogInspectionFreqSecs = AlertLogInspectionFreqSecs;
    }



    /**
     * Build the non-primary key values for the row.  This is used in the 
     * insert and update queries.
     * @param htColsAndValues this hashtable will be populated with column
     * info and their values.
     */ 
    private void setNonKeyValues(Hashtable htColsAndValues)
    { 
        // The timestamp marker is compared by reference, and the Timestamp object itself is
        // stored, not a string.
        if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE )
            htColsAndValues.put (getColumnInfo ("UPDATE_TIMESTAMP"),
                    m_UpdateTimestamp);

        // Short.MIN_VALUE marks an unset short field, so that value can never be written.
        if (m_CrServiceEnabled != Short.MIN_VALUE )
            htColsAndValues.put (getColumnInfo ("CR_SERVICE_ENABLED"),
                    String.valueOf(m_CrServiceEnabled));

        // Same Short.MIN_VALUE rule as CR_SERVICE_ENABLED.
        if (m_DelSnapshotEnabled != Short.MIN_VALUE )
            htColsAndValues.put (getColumnInfo ("DEL_SNAPSHOT_ENABLED"),
                    String.valueOf(m_DelSnapshotEnabled));

        // Same Short.MIN_VALUE rule as CR_SERVICE_ENABLED.
        if (m_DeltaGenerationFrequency != Short.MIN_VALUE )
            htColsAndValues.put (getColumnInfo ("DELTA_GENERATION_FREQUENCY"),
                    String.valueOf(m_DeltaGenerationFrequency));

        // Same Short.MIN_VALUE rule as CR_SERVICE_ENABLED.
        if (m_DeltaRetentionIntervalDays != Short.MIN_VALUE )
            htColsAndValues.put (getColumnInfo ("DELTA_RETENTION_INTERVAL_DAYS"),
                    String.valueOf(m_DeltaRetentionIntervalDays));

        // Same Short.MIN_VALUE rule as CR_SERVICE_ENABLED.
        if (m_AlertLogInspectionEnabled != Short.MIN_VALUE )
            htColsAndValues.put (getColumnInfo ("ALERT_LOG_INSPECTION_ENABLED"),
                    String.valueOf(m_AlertLogInspectionEnabled));

        // This column is an int, so its unset marker is Integer.MIN_VALUE rather than
        // Short.MIN_VALUE.
        if (m_AlertLogInspectionFreqSecs != Integer.MIN_VALUE )
            htColsAndValues.put (getColumnInfo ("ALERT_LOG_INSPECTION_FREQ_SECS"),
                    String.valueOf(m_AlertLogInspectionFreqSecs));

    }

    /**
     * Inserts a new row into this RoverSettings.  The insert sql query is built 
     * based on the values which this object was built with.
     * @param con       DBConnection to be used.
     * @return      true if successful.
     *
     * @throws SQLException is thrown in case of error  
     */
    @Override
    public boolean insert(DBConnection con  ) throws SQLException
    {
        // Cleared so columns from an earlier call are not reused.
        htColsAndValues.clear();

        //Getting the non primary keys
        setNonKeyValues(htColsAndValues);

        // No key columns exist, so only the assigned fields make up the insert.
        return DBQueryAssistant.performInsert ("T_CHANGE_ROVER_SETTINGS", con, htColsAndValues);
    }

    /**
     * Inserts a new row into this RoverSettings.  The insert sql query is built 
     * based on the values supplied in the input hashtable.
     * @param con               DBConnection to be used.
     * @param htinput            A Hashtable containing "column, value" pairs for TChangeRoverSettingsTable table
     * @return                  true if successful.
     * @throws                   SQLException thrown in case of error
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
        // Both arguments are required.
        if ((con == null) || (htinput == null) )
            throw new SQLException ("ERROR invalid input");

        // The caller's map is inserted as given, with no column checks.
        return DBQueryAssistant.performInsert ("T_CHANGE_ROVER_SETTINGS", con, htinput);
    }

    /**
     * Updates the row(s) in this RoverSettings table.  The table has no
     * primary keys, so the where clause is empty and a SQLException is thrown.
     * @param con            DBConnection to be used.
     * @return               number of rows updated.
     * @throws               SQLException thrown in case of error
     */
    @Override
    public int update(DBConnection con) throws SQLException
    {
        // Both shared maps are reset before the update is built.
        htColsAndValues.clear();
        // Nothing is added to the where clause afterwards, so it stays empty.
        htWhereClause.clear();
        //Getting the non primary keys
        setNonKeyValues(htColsAndValues);


        // Always true here, so this method always throws and never reaches the update.
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        // Never reached, because of the check above.
        return DBQueryAssistant.performUpdate ("T_CHANGE_ROVER_SETTINGS", con, htColsAndValues,
                htWhereClause);

    }

    /**
     * Updates the row(s) in this RoverSettings table.  The table has no
     * primary keys, so the where clause is empty and a SQLException is thrown.
     * @param con            DBConnection to be used.
     * @param htinput            A Hashtable containing "column, value" pairs for TChangeRoverSettingsTable table
     * @return     number of rows updated.
     * @throws SQLException thrown in case of error
     */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException
    {
        // Null input is refused before the where-clause check.
        if ((con == null) || (htinput == null) )
            throw new SQLException ("ERROR invalid input");
        // Left empty, since no key columns exist.
        htWhereClause.clear();



        // Always true, so this method always throws.
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate ("T_CHANGE_ROVER_SETTINGS", con, htinput,
                htWhereClause);
    }

    /**
     * Deletes row(s) in this RoverSettings.  The table has no primary keys,
     * so the where clause is empty and a SQLException is thrown.
     * @param con     DBConnection to be used.
     * @return        number of rows deleted.
     * @throws        SQLException thrown in case of error.
     */
    @Override
    public int delete(DBConnection con  ) throws SQLException
    {
        // Nothing is added after clearing, so the where clause stays empty.
        htWhereClause.clear();


        // Always true, so delete always throws instead of removing every row.
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        // Never reached.
        return DBQueryAssistant.performDelete ("T_CHANGE_ROVER_SETTINGS", con, htWhereClause);

    }

    /**
     * Deletes row(s) in this RoverSettings.  The table has no primary keys,
     * so the where clause is empty and a SQLException is thrown.
     * @param con                DBConnection to be used.
     * @param htinput            A Hashtable containing "column, value" pairs for TChangeRoverSettingsTable table
     * @return number of rows deleted.
     * @throws SQLException thrown in case of error.
     */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException
    {
        // Null arguments are refused first.
        if ((con == null) || (htinput == null) )
            throw new SQLException ("ERROR invalid input");

        // The where clause stays empty; the input map is not read.
        htWhereClause.clear();

        // Always true, so this method always throws.
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        // Never reached.
        return DBQueryAssistant.performDelete ("T_CHANGE_ROVER_SETTINGS", con, htWhereClause);
    }

    /**
     * Retrieves a single row in this RoverSettings contained in this table.  
     * The table has no primary keys, so the where clause is empty
     * and a SQLException is thrown.
     *
     * @param con DBConnection to be used.
     * @return true if successful.
     * @throws      SQLException thrown in case of error.
     */
    @Override
    public boolean retrieve(DBConnection con  ) throws SQLException
    {
        // The where clause stays empty.
        htWhereClause.clear();

        // Always true, so this retrieve always throws before any query runs.
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        // Declared outside the try for the finally block.
        DBResultSet DBrs = null;
        // Would report whether a row was loaded.
        boolean res = false;        
        try
        {   
            // Never reached, because of the check above.
            DBrs = DBQueryAssistant.performRetrieve ("T_CHANGE_ROVER_SETTINGS", con, htWhereClause, null);       

            // Would read only the first row.
            if (DBrs.next())
            {
                // Would overwrite every field.
                setFields(con,DBrs);            
                res = true;
            }
        }
        finally
        {
            // Would close the statement and its result set.
            if (DBrs != null) DBrs.getStatement().close();
        }
        // Never reached with a value.
        return res;
    }

    /**
     * Retrieves a first row in this class, contained in this table.
     * The table has no primary keys, so the where clause is empty
     * and a SQLException is thrown. A SQLException is also thrown if
     * the input is null.
     *
     * @param con         DBConnection to be used.
     * @param htinput     A Hashtable containing "column, value" pairs for TChangeRoverSettingsTable table
     * @return a new instance of the class or null no row is retrieved.
     * @throws              SQLException thrown in case of error.
     */
    public static RoverSettings retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
        // Null arguments are refused first.
        if ((con == null) || (htinput == null) )
            throw new SQLException ("ERROR invalid input");
        // A new empty map; the input is not read into it.
        Hashtable htWhereClause = new Hashtable();
        // Would stay null if no row matched.
        RoverSettings el = null;

        // The map is always empty here, so this method always throws.
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");


        // Never used, because of the check above.
        DBResultSet   DBrs  = null;        
        try
        {   
            // Never reached.
            DBrs = DBQueryAssistant.performRetrieve ("T_CHANGE_ROVER_SETTINGS", con, htWhereClause, null);       

            // Never reached.
            if (DBrs.next())
            {       
                // Never reached.
                el = new RoverSettings();
                // Never reached.
                el.setFields(con,DBrs);         
            }
        }
        finally
        {
            // Never reached.
            if (DBrs != null) DBrs.getStatement().close();
        }
        // Never reached.
        return el;
    }

    /**
     * Updates the row(s) in RoverSettings table which will satisfy the criteria determined by 
     * 'where clause' columns and values provided by htWhereClause input parameter.
     * This update sql query is built based on the values supplied in the htinput.
     * @param con            DBConnection to be used.
     * @param htinput        A Hashtable containing "column, value" pairs for TChangeRoverSettingsTable table
     * @param htWhereClause  A Hashtable containing "column, value" pairs for the where clause
     * @return               number of rows updated.
     * @throws               SQLException thrown in case of error
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
    {
        // This static update is the only update path here that runs, since it takes the where
        // clause from the caller.
        if ((con == null) || (htinput == null) || (htWhereClause == null))
            throw new SQLException ("ERROR invalid input");

        // Both maps are passed unchanged, so the caller decides which rows are matched.
        return DBQueryAssistant.performUpdate ("T_CHANGE_ROVER_SETTINGS", con, htinput,htWhereClause);
    }

    /**
     * Deletes row(s) in RoverSettings which will satisfy the criteria determined by 
     * 'where clause' columns and values provided by htWhereClause input parameter.
     * This operation will reflect all the rows which will satisfy the 
     * criteria supplied in htWhereClause parameter.
     * A SQLException is thrown if htWhereClause is null.
     * @param con                    DBConnection to be used.
     * @param htWhereClause          A Hashtable containing "column, value" pairs for the where clause
     * @return                       number of rows deleted.
     * @throws                       SQLException thrown in case of error
     */
    public static int deletes (DBConnection con, Hashtable htWhereClause) throws SQLException
    {
        // Only null is refused; the caller's where clause decides the rows.
        if ((con == null) || (htWhereClause == null))
            throw new SQLException ("ERROR invalid input");

        // Deletes every row matching the caller's where clause.
        return DBQueryAssistant.performDelete ("T_CHANGE_ROVER_SETTINGS", con, htWhereClause);
    }

    /**
     * Populates the TChangeRoverSettingsTable table fields with the objects 
     * columns retrieved from the DBResultSet Object.  
     * @param con  DBConnection being used.
     * @param DBrs DBResultSet containing the objects columns to load
     * @throws SQLException exception is thrown in case of database error  
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
        // Stores whatever the driver returns, including null, which is not the unset marker.
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
        // getShort returns 0 for SQL NULL under JDBC, so NULL loads as 0, not as Short.MIN_VALUE.
        setCrServiceEnabled(DBrs.getShort("CR_SERVICE_ENABLED"));
        setDelSnapshotEnabled(DBrs.getShort("DEL_SNAPSHOT_ENABLED"));
        setDeltaGenerationFrequency(DBrs.getShort("DELTA_GENERATION_FREQUENCY"));
        setDeltaRetentionIntervalDays(DBrs.getShort("DELTA_RETENTION_INTERVAL_DAYS"));
        setAlertLogInspectionEnabled(DBrs.getShort("ALERT_LOG_INSPECTION_ENABLED"));
        // getInt also maps SQL NULL to 0.
        setAlertLogInspectionFreqSecs(DBrs.getInt("ALERT_LOG_INSPECTION_FREQ_SECS"));
    }

}
