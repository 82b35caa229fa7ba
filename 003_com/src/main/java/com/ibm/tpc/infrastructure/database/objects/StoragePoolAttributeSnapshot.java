package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolAttributeSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Data object for one row of T_RES_STORAGE_POOL_ATTRIBUTE_SNAPSHOT, keyed by POOL_ID. A field left
 * at its type's MIN_VALUE, or at DBConstants.INVALID_STRING_VALUE for strings, counts as unset and
 * is left out of inserts and updates.
 */
public class StoragePoolAttributeSnapshot extends TResStoragePoolAttributeSnapshotTable { 
    /**
     * Cursor over rows of the snapshot table that turns the current row into a
     * StoragePoolAttributeSnapshot.
     */
    public static class StoragePoolAttributeSnapshotCursor extends DBCursor
    {
        /**
         * One reusable instance that getAttributes refills on each call, so a caller that keeps it
         * sees its values change when the cursor moves on.
         */
        private StoragePoolAttributeSnapshot element = new StoragePoolAttributeSnapshot();
        private DBConnection con;


        /**
         * The table name is fixed here; the filter and column list go unchanged to DBCursor.
         */
        public StoragePoolAttributeSnapshotCursor( DBConnection con, Hashtable htWhereClause, Vector columns )
            throws SQLException {
            super ( "T_RES_STORAGE_POOL_ATTRIBUTE_SNAPSHOT", con, htWhereClause, columns );
            // Kept so setFields can be given the same connection the cursor reads from.
            this.con = con;
        }


        /**
         * Returns a new object for the current row, so results kept from earlier rows are not
         * overwritten. Returns null when there is no result set.
         */
        public StoragePoolAttributeSnapshot getObject() throws SQLException {
            StoragePoolAttributeSnapshot el = null;

            if ( DBrs != null )
            {
                el = new StoragePoolAttributeSnapshot();	
                el.setFields ( con, DBrs );
            }

            return el;
        }


        /**
         * Cheaper than getObject because it allocates nothing, but it always returns the same
         * shared instance.
         */
        public StoragePoolAttributeSnapshot getAttributes () throws SQLException {

            if ( DBrs != null )
            {
                element.setFields ( con, DBrs );
                return element;
            }

            return null;
        }
    }


    /**********************************************************************
    Return a cursor object for use in retrieving POJO objects
    @params :
        Connection object
        Hashtable containing clause for filtering records to be retrieved
        Vector containing list of columns to retrieve in the result set.
    @ return    : StoragePoolAttributeSnapshotCursor object
    **********************************************************************/

    public static StoragePoolAttributeSnapshotCursor getCursor ( DBConnection con, Hashtable htWhereClause, Vector columns )
        throws SQLException 
    {
        // Only wraps the cursor constructor; the caller owns the cursor and its result set.
        return new StoragePoolAttributeSnapshotCursor ( con, htWhereClause, columns );
    }

    /******************************************************************
    Default constructor
    ******************************************************************/
    public StoragePoolAttributeSnapshot() {
        // Sets every field to its unset marker, so only fields that are set later get written.
        clear();
    }
    /******************************************************************
    Main constructor
    @params : All the columns of the T_RES_STORAGE_POOL_ATTRIBUTE_SNAPSHOT
    table, including the primary key POOL_ID.
    ******************************************************************/
    public StoragePoolAttributeSnapshot( int PoolId, double Capacity, long TotalAvailableSpace, 
                short Detectable, int OperationalStatus, long VirtualCapacity, long RealCapacity, 
                long UsedCapacity, String DisplayName )
    {
        // Clears first, so any column the parameters leave out still holds its unset marker.
        clear();
                
        m_PoolId = PoolId;	//primary key
        	
        m_Capacity = Capacity;
        m_TotalAvailableSpace = TotalAvailableSpace;
        m_Detectable = Detectable;
        m_OperationalStatus = OperationalStatus;
        m_VirtualCapacity = VirtualCapacity;
        m_RealCapacity = RealCapacity;
        m_UsedCapacity = UsedCapacity;
        m_DisplayName = DisplayName;
    }
    
    /****************************************************************
    * Puts the values of the set non-key columns into the Hashtable
    @params  : Hashtable receiving the column values
    @return  		: none
    ***************************************************************/
    private void setNonKeyValues( Hashtable htColsAndValues )
    {
        // Each column is added only when its field differs from the unset marker. A value that
        // really equals MIN_VALUE therefore cannot be written, and an update with every field
        // unset passes an empty column table.
        if ( m_Capacity != Double.MIN_VALUE )
            htColsAndValues.put ( getColumnInfo("CAPACITY"), String.valueOf( m_Capacity ) );
        if ( m_TotalAvailableSpace != Long.MIN_VALUE )
            htColsAndValues.put ( getColumnInfo("TOTAL_AVAILABLE_SPACE"), String.valueOf( m_TotalAvailableSpace ) );
        if ( m_Detectable != Short.MIN_VALUE )
            htColsAndValues.put ( getColumnInfo("DETECTABLE"), String.valueOf( m_Detectable ) );
        if ( m_OperationalStatus != Integer.MIN_VALUE )
            htColsAndValues.put ( getColumnInfo("OPERATIONAL_STATUS"), String.valueOf( m_OperationalStatus ) );
        if ( m_VirtualCapacity != Long.MIN_VALUE )
            htColsAndValues.put ( getColumnInfo("VIRTUAL_CAPACITY"), String.valueOf( m_VirtualCapacity ) );
        if ( m_RealCapacity != Long.MIN_VALUE )
            htColsAndValues.put ( getColumnInfo("REAL_CAPACITY"), String.valueOf( m_RealCapacity ) );
        if ( m_UsedCapacity != Long.MIN_VALUE )
            htColsAndValues.put ( getColumnInfo("USED_CAPACITY"), String.valueOf( m_UsedCapacity ) );
        // This compares references, not contents, so only the exact marker object counts as unset;
        // an equal string built elsewhere would still be written.
        if ( m_DisplayName != DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put ( getColumnInfo("DISPLAY_NAME"), m_DisplayName );
    }
    /*******************************************************************
    * Performs an insert operation into the table using the current object 
    * as input.
    * @params :  Connection object
    * @return  : boolean value indicating true if insertion was successful,
    * and false if failure occurred.
    ********************************************************************/ 
    @Override
    public boolean insert ( DBConnection con )
            throws SQLException {
            // The shared column table is cleared so no values from an earlier call reach this
            // insert.
            htColsAndValues.clear();

            //insert the primary keys into the column list
            if ( m_PoolId == Integer.MIN_VALUE )
            {
                //the key is not set
                throw new SQLException("ERROR: key POOL_ID not found");
            }

            // The key goes in before the other columns, so an insert always carries POOL_ID.
            htColsAndValues.put ( getColumnInfo("POOL_ID"), String.valueOf( m_PoolId ) );

            setNonKeyValues ( htColsAndValues );
            // Returns whatever DBQueryAssistant reports; failures from the database come back as
            // SQLException.
            return ( DBQueryAssistant.performInsert ( "T_RES_STORAGE_POOL_ATTRIBUTE_SNAPSHOT" , con, htColsAndValues ) );
    }
    /*******************************************************************
    * Performs an insert operation into the table using the Hashtable 
    * parameter to supply the field details.
    * @params :  Connection object and the hashtable containing fields to be inserted
    * @return  : boolean value indicating true if insertion was successful,
    * and false if failure occurred.
    ********************************************************************/ 
    @Override
    public boolean insert ( DBConnection con, Hashtable htinput)
            throws SQLException {
            boolean res = false;

            // A null connection or null table is rejected with an exception rather than returning
            // false.
            if (con != null && htinput != null)
            {
                    // Only the presence of the key is checked. Every other entry in htinput goes
                    // to the insert exactly as given.
                    if (htinput.get ( getColumnInfo("POOL_ID"))== null)
                    {
                        //the key is not set
                        throw new SQLException(" ERROR: key POOL_ID not found");
                    }

                    res = DBQueryAssistant.performInsert ( "T_RES_STORAGE_POOL_ATTRIBUTE_SNAPSHOT" , con, htinput);
                    return res;
            }
            throw new SQLException( "ERROR invalid input");
    }
    /*********************************************************************
    * Performs an update operation on the table using the current object 
    * as input.
    * @params :  Connection object
    * @return  : int indicating the number of records updated.
    *********************************************************************/ 
    @Override
    public int update ( DBConnection con )
            throws SQLException {
            // Both shared tables are cleared, so a where clause left from an earlier call cannot
            // narrow or widen this update.
            htColsAndValues.clear();
            htWhereClause.clear();

            //construct the where clause using the primary keys
            if ( m_PoolId == Integer.MIN_VALUE )
            {
                throw new SQLException("ERROR: key POOL_ID not found");
            }
            // The where clause holds only the key, so at most the row with this POOL_ID is
            // updated.
            htWhereClause.put ( getColumnInfo("POOL_ID"), String.valueOf( m_PoolId ));

            setNonKeyValues ( htColsAndValues );

            // This cannot be true once POOL_ID has been put in just above.
            if ( htWhereClause.size() == 0 )
            {
                throw new SQLException( "Method does not work as no primary keys are specified for this table" );
            }

            return ( DBQueryAssistant.performUpdate ( "T_RES_STORAGE_POOL_ATTRIBUTE_SNAPSHOT" , con, htColsAndValues, htWhereClause));
    }
    /*********************************************************************
    * Performs an update operation on the table using the Hashtable 
    * parameter to supply the field details to be updated.
    * @params :  Connection object and the hashtable containing the 
    * fields/values to be updated
    * @return  : int indicating the number of records updated.
    *********************************************************************/ 
    @Override
    public int update ( DBConnection con, Hashtable htinput)
            throws SQLException {
            int res = 0;

            if (con != null && htinput != null)
            {
                // The key is copied from htinput into the where clause and also stays in htinput,
                // so the update sets POOL_ID to the value it already has.
                htWhereClause.clear();
                if (htinput.get ( getColumnInfo("POOL_ID")) == null)
                {
                    throw new SQLException(" ERROR: key POOL_ID not found");
                }
                htWhereClause.put (getColumnInfo("POOL_ID"), htinput.get ( getColumnInfo("POOL_ID")) );

                if ( htWhereClause.size() == 0 )
                {
                    throw new SQLException( "Method does not work as no primary keys are specified for this table" );
                }
                res = DBQueryAssistant.performUpdate ( "T_RES_STORAGE_POOL_ATTRIBUTE_SNAPSHOT" , con, htinput, htWhereClause);
                return res;
            }
            throw new SQLException( "ERROR invalid input");
    }
    /***********************************************************************
    * Performs a delete operation on the table using the current POJO object
    * primary key values as input.
    * @params : Connection object
    * @return : int denoting the number of records deleted
    ************************************************************************/  
    @Override
    public int delete ( DBConnection con )
            throws SQLException {
            // Cleared so only this object's key decides which rows are deleted.
            htWhereClause.clear();

            //construct the where clause using the primary keys
            if ( m_PoolId == Integer.MIN_VALUE )
            {
                throw new SQLException("ERROR: key POOL_ID not found");
            }
            htWhereClause.put ( getColumnInfo("POOL_ID"), String.valueOf( m_PoolId ));

            if ( htWhereClause.size() == 0 )
            {
                throw new SQLException( "Method does not work as no primary keys are specified for this table" );
            }

            // Returns the count of deleted rows; 0 means no row had this key.
            return ( DBQueryAssistant.performDelete ( "T_RES_STORAGE_POOL_ATTRIBUTE_SNAPSHOT" , con, htWhereClause ));
    }
    /***********************************************************************
    * Performs a delete operation on the table using the input parameter as
    * primary key values 
    * @params : Connection object and field values details containing the primary keys
    * @return : int denoting the number of records deleted
    ************************************************************************/  
    @Override
    public int delete ( DBConnection con, Hashtable htinput)
            throws SQLException {
            int res = 0;

            if (con != null && htinput != null)
            {
                // The key is checked before the delete runs, so a table without POOL_ID throws
                // instead of deleting with an empty filter.
                htWhereClause.clear();
                    if (htinput.get (getColumnInfo("POOL_ID")) == null)
                    {
                        throw new SQLException(" ERROR: key POOL_ID not found");
                    }
                    htWhereClause.put (getColumnInfo("POOL_ID"), htinput.get ( getColumnInfo("POOL_ID")) );

                if ( htWhereClause.size() == 0 )
                {
                    throw new SQLException( "Method does not work as no primary keys are specified for this table" );
                }
                res = DBQueryAssistant.performDelete ( "T_RES_STORAGE_POOL_ATTRIBUTE_SNAPSHOT" , con, htWhereClause );
                return res;
            }
            throw new SQLException( "ERROR invalid input");
    }
    /*************************************************************************
    * Retrieve a record from the table based on the primary key values which
    * are filled in the POJO object.
    * @params : Connection object
    * @return : boolean value indicating true if retrieve is successful and false
    * otherwise.
    *************************************************************************/   
    @Override
    public boolean retrieve ( DBConnection con )
            throws SQLException {

            //construct the where clause using the primary keys
            htWhereClause.clear();

            // A missing key throws instead of returning false; false is kept for a key that
            // matches no row.
            if ( m_PoolId == Integer.MIN_VALUE )
            {
                throw new SQLException("ERROR: key POOL_ID not found");
            }
            htWhereClause.put ( getColumnInfo("POOL_ID"), String.valueOf( m_PoolId ));

            if ( htWhereClause.size() == 0 )
            {
                throw new SQLException( "Method does not work as no primary keys are specified for this table" );
            }

            DBResultSet DBrs = null;
            boolean res = false;
            try {
                // Passing null for the column list reads every column, which setFields needs
                // because it reads each one by name.
                DBrs = DBQueryAssistant.performRetrieve ( "T_RES_STORAGE_POOL_ATTRIBUTE_SNAPSHOT" , con, htWhereClause, null );

                // Only the first row is read. POOL_ID is the key, so there should be at most one.
                if ( DBrs.next() ) {
                    setFields ( con, DBrs );
                    res = true;
                }
            }
            finally {
                // Closes the statement in all cases, including when setFields throws, so the
                // cursor is not left open.
                if ( DBrs != null )
                    DBrs.getStatement().close();
            }
            return res;

    }
    /************************************************************************
    * Static function used to retrieve a record from the database based on the 
    * primary key values
    * @params : Connection object and the hashtable containing the primary key info
    * @return : the retrieved POJO object.
    **************************************************************************/   
    public static  StoragePoolAttributeSnapshot retrieve ( DBConnection con, Hashtable htinput)
            throws SQLException {

            // Static version that builds its own where clause, so it never touches any instance's
            // shared tables.
            if (con != null && htinput != null)
            {
                Hashtable htWhereClause = new Hashtable();
                StoragePoolAttributeSnapshot el = null;

                if (htinput.get (getColumnInfo("POOL_ID")) == null)
                {
                    throw new SQLException(" ERROR: key POOL_ID not found");
                }
                htWhereClause.put (getColumnInfo("POOL_ID"), htinput.get (getColumnInfo("POOL_ID")) );

                if ( htWhereClause.size() == 0 )
                {
                    throw new SQLException( "Method does not work as no primary keys are specified for this table" );
                }

                DBResultSet DBrs = null;
                try {
                    DBrs = DBQueryAssistant.performRetrieve ( "T_RES_STORAGE_POOL_ATTRIBUTE_SNAPSHOT" , con, htWhereClause, null );

                    // Returns a filled new object, or null when no row matches; the finally block
                    // runs before either return.
                    if ( DBrs.next() ) {
                        el = new StoragePoolAttributeSnapshot ();
                        el.setFields ( con, DBrs );
                        return el;
                    }
                }
                finally {
                    if ( DBrs != null )
                        DBrs.getStatement().close();
                }
                return el;
            }
            throw new SQLException( "ERROR invalid input");
    }
    /*******************************************************************
    * Performs an update operation based on the filter condition provided
    * in the second input Hashtable.
    * @params :  Connection object, Hashtable of fields/values to be updated,
    * Hashtable of fields containing the filter conditions.
    * @return : int value indicating the number of records updated.
    ********************************************************************/ 
    public static int update ( DBConnection con, Hashtable htinput, Hashtable htWhereClause)
            throws SQLException {
            // No key check here: the filter is used as given, so one broad filter can update many
            // rows.
            int res = 0;

            if (con != null && htinput != null && htWhereClause != null)
            {
                res = DBQueryAssistant.performUpdate ( "T_RES_STORAGE_POOL_ATTRIBUTE_SNAPSHOT" , con, htinput, htWhereClause );
                return res;
            }
            throw new SQLException( "ERROR invalid input");
    }
    /***********************************************************************
    * Performs a delete operation on the table using the Hashtable as filter 
    * condition.
    * @params : Connection object and field values details containing the filter
    * conditions.
    * @return : int denoting the number of records deleted
    ************************************************************************/  
    public static int deletes ( DBConnection con, Hashtable htWhereClause)
            throws SQLException {
            // The filter is used as given. Whether an empty table deletes every row depends on
            // DBQueryAssistant.
            int res = 0;

            if (con != null && htWhereClause != null)
            {
                res = DBQueryAssistant.performDelete ( "T_RES_STORAGE_POOL_ATTRIBUTE_SNAPSHOT" , con, htWhereClause );
                return res;
            }
            throw new SQLException( "ERROR invalid input");
    }
    /************************************************************************
    * Sets the values to the POJO object from the DBResultSet object.
    *************************************************************************/  
    @Override
    protected void setFields ( DBConnection con,  DBResultSet DBrs )
            throws SQLException
    {
        
        // Overwrites every field, including the key, with the row's values. Each column name must
        // match the table, or the DBResultSet getters will fail.
        setPoolId(DBrs.getInt("POOL_ID") );
        setCapacity(DBrs.getDouble("CAPACITY") );
        setTotalAvailableSpace(DBrs.getLong("TOTAL_AVAILABLE_SPACE") );
        setDetectable(DBrs.getShort("DETECTABLE") );
        setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS") );
        setVirtualCapacity(DBrs.getLong("VIRTUAL_CAPACITY") );
        setRealCapacity(DBrs.getLong("REAL_CAPACITY") );
        setUsedCapacity(DBrs.getLong("USED_CAPACITY") );
        setDisplayName(DBrs.getString("DISPLAY_NAME") );
        
    }
}
