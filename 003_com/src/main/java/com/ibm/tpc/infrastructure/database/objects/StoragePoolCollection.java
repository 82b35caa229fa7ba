package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolCollectionTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Data object for one row of T_RES_STORAGE_POOL_COLLECTION, keyed by SPC_ID. A field left at
 * Short.MIN_VALUE or Integer.MIN_VALUE, or at DBConstants.INVALID_STRING_VALUE, counts as unset.
 */
public class StoragePoolCollection extends TResStoragePoolCollectionTable { 
    /**
     * Cursor over rows of the collection table that turns the current row into a
     * StoragePoolCollection.
     */
    public static class StoragePoolCollectionCursor extends DBCursor
    {
        /**
         * One shared instance that getAttributes refills on each call, so callers must copy its
         * values before moving on.
         */
        private StoragePoolCollection element = new StoragePoolCollection();
        private DBConnection con;


        public StoragePoolCollectionCursor( DBConnection con, Hashtable htWhereClause, Vector columns )
            throws SQLException {
            super ( "T_RES_STORAGE_POOL_COLLECTION", con, htWhereClause, columns );
            this.con = con;
        }


        /**
         * Returns a new object for each call, or null when there is no result set.
         */
        public StoragePoolCollection getObject() throws SQLException {
            StoragePoolCollection el = null;

            if ( DBrs != null )
            {
                el = new StoragePoolCollection();	
                el.setFields ( con, DBrs );
            }

            return el;
        }


        /**
         * Returns the shared instance with no allocation, or null when there is no result set.
         */
        public StoragePoolCollection getAttributes () throws SQLException {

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
    @ return    : StoragePoolCollectionCursor object
    **********************************************************************/

    public static StoragePoolCollectionCursor getCursor ( DBConnection con, Hashtable htWhereClause, Vector columns )
        throws SQLException 
    {
        return new StoragePoolCollectionCursor ( con, htWhereClause, columns );
    }

    /******************************************************************
    Default constructor
    ******************************************************************/
    public StoragePoolCollection() {
        // Sets every field to its unset marker.
        clear();
    }
    /******************************************************************
    Main constructor
    @params : All the columns of the T_RES_STORAGE_POOL_COLLECTION table,
    including the primary key SPC_ID.
    ******************************************************************/
    public StoragePoolCollection( int SpcId, short SpcPolicyId, String SpcName )
    {
        // Clears first, so only the given values differ from the markers.
        clear();
                
        m_SpcId = SpcId;	//primary key
        	
        m_SpcPolicyId = SpcPolicyId;
        m_SpcName = SpcName;
    }
    
    /****************************************************************
    * Puts the values of the set non-key columns into the Hashtable
    @params  : Hashtable receiving the column values
    @return  		: none
    ***************************************************************/
    private void setNonKeyValues( Hashtable htColsAndValues )
    {
        // A policy id that equals Short.MIN_VALUE cannot be written, because that value means
        // unset.
        if ( m_SpcPolicyId != Short.MIN_VALUE )
            htColsAndValues.put ( getColumnInfo("SPC_POLICY_ID"), String.valueOf( m_SpcPolicyId ) );
        // Compared by reference, so only the marker object itself is skipped.
        if ( m_SpcName != DBConstants.INVALID_STRING_VALUE )
            htColsAndValues.put ( getColumnInfo("SPC_NAME"), m_SpcName );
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
            // Cleared so values from an earlier call on this object do not leak into this insert.
            htColsAndValues.clear();

            //insert the primary keys into the column list
            if ( m_SpcId == Integer.MIN_VALUE )
            {
                //the key is not set
                throw new SQLException("ERROR: key SPC_ID not found");
            }

            // The key is always included; the other columns are added only when set.
            htColsAndValues.put ( getColumnInfo("SPC_ID"), String.valueOf( m_SpcId ) );

            setNonKeyValues ( htColsAndValues );
            return ( DBQueryAssistant.performInsert ( "T_RES_STORAGE_POOL_COLLECTION" , con, htColsAndValues ) );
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

            if (con != null && htinput != null)
            {
                    // Only the key is checked; every other entry is inserted unchanged.
                    if (htinput.get ( getColumnInfo("SPC_ID"))== null)
                    {
                        //the key is not set
                        throw new SQLException(" ERROR: key SPC_ID not found");
                    }

                    res = DBQueryAssistant.performInsert ( "T_RES_STORAGE_POOL_COLLECTION" , con, htinput);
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
            // Both shared tables are cleared before use, so earlier calls leave no state behind.
            htColsAndValues.clear();
            htWhereClause.clear();

            //construct the where clause using the primary keys
            if ( m_SpcId == Integer.MIN_VALUE )
            {
                throw new SQLException("ERROR: key SPC_ID not found");
            }
            // Filtering on the key alone limits the update to at most one row.
            htWhereClause.put ( getColumnInfo("SPC_ID"), String.valueOf( m_SpcId ));

            setNonKeyValues ( htColsAndValues );

            // This cannot be true once SPC_ID has been put in just above.
            if ( htWhereClause.size() == 0 )
            {
                throw new SQLException( "Method does not work as no primary keys are specified for this table" );
            }

            return ( DBQueryAssistant.performUpdate ( "T_RES_STORAGE_POOL_COLLECTION" , con, htColsAndValues, htWhereClause));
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
                // htinput also keeps the key, so SPC_ID is set to the value it already has.
                htWhereClause.clear();
                if (htinput.get ( getColumnInfo("SPC_ID")) == null)
                {
                    throw new SQLException(" ERROR: key SPC_ID not found");
                }
                htWhereClause.put (getColumnInfo("SPC_ID"), htinput.get ( getColumnInfo("SPC_ID")) );

                if ( htWhereClause.size() == 0 )
                {
                    throw new SQLException( "Method does not work as no primary keys are specified for this table" );
                }
                res = DBQueryAssistant.performUpdate ( "T_RES_STORAGE_POOL_COLLECTION" , con, htinput, htWhereClause);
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
            // Cleared so that only this object's SPC_ID chooses the row to delete.
            htWhereClause.clear();

            //construct the where clause using the primary keys
            if ( m_SpcId == Integer.MIN_VALUE )
            {
                throw new SQLException("ERROR: key SPC_ID not found");
            }
            htWhereClause.put ( getColumnInfo("SPC_ID"), String.valueOf( m_SpcId ));

            if ( htWhereClause.size() == 0 )
            {
                throw new SQLException( "Method does not work as no primary keys are specified for this table" );
            }

            return ( DBQueryAssistant.performDelete ( "T_RES_STORAGE_POOL_COLLECTION" , con, htWhereClause ));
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
                // A missing key throws, which prevents a delete with an empty filter.
                htWhereClause.clear();
                    if (htinput.get (getColumnInfo("SPC_ID")) == null)
                    {
                        throw new SQLException(" ERROR: key SPC_ID not found");
                    }
                    htWhereClause.put (getColumnInfo("SPC_ID"), htinput.get ( getColumnInfo("SPC_ID")) );

                if ( htWhereClause.size() == 0 )
                {
                    throw new SQLException( "Method does not work as no primary keys are specified for this table" );
                }
                res = DBQueryAssistant.performDelete ( "T_RES_STORAGE_POOL_COLLECTION" , con, htWhereClause );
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

            // A missing key throws; false is kept for a key that matches no row.
            if ( m_SpcId == Integer.MIN_VALUE )
            {
                throw new SQLException("ERROR: key SPC_ID not found");
            }
            htWhereClause.put ( getColumnInfo("SPC_ID"), String.valueOf( m_SpcId ));

            if ( htWhereClause.size() == 0 )
            {
                throw new SQLException( "Method does not work as no primary keys are specified for this table" );
            }

            DBResultSet DBrs = null;
            boolean res = false;
            try {
                // A null column list reads every column, which setFields needs.
                DBrs = DBQueryAssistant.performRetrieve ( "T_RES_STORAGE_POOL_COLLECTION" , con, htWhereClause, null );

                if ( DBrs.next() ) {
                    setFields ( con, DBrs );
                    res = true;
                }
            }
            finally {
                // Runs whether or not setFields throws, so the statement is always closed.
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
    public static  StoragePoolCollection retrieve ( DBConnection con, Hashtable htinput)
            throws SQLException {

            // Uses a local where clause, so this static method shares no state with any instance.
            if (con != null && htinput != null)
            {
                Hashtable htWhereClause = new Hashtable();
                StoragePoolCollection el = null;

                if (htinput.get (getColumnInfo("SPC_ID")) == null)
                {
                    throw new SQLException(" ERROR: key SPC_ID not found");
                }
                htWhereClause.put (getColumnInfo("SPC_ID"), htinput.get (getColumnInfo("SPC_ID")) );

                if ( htWhereClause.size() == 0 )
                {
                    throw new SQLException( "Method does not work as no primary keys are specified for this table" );
                }

                DBResultSet DBrs = null;
                try {
                    DBrs = DBQueryAssistant.performRetrieve ( "T_RES_STORAGE_POOL_COLLECTION" , con, htWhereClause, null );

                    // Only the first matching row is used. Returns null when no row matches.
                    if ( DBrs.next() ) {
                        el = new StoragePoolCollection ();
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
            int res = 0;

            // The filter is used unchecked and may match many rows.
            if (con != null && htinput != null && htWhereClause != null)
            {
                res = DBQueryAssistant.performUpdate ( "T_RES_STORAGE_POOL_COLLECTION" , con, htinput, htWhereClause );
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
            int res = 0;

            // The filter is used as given, with no key required.
            if (con != null && htWhereClause != null)
            {
                res = DBQueryAssistant.performDelete ( "T_RES_STORAGE_POOL_COLLECTION" , con, htWhereClause );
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
        
        // Every field, the key included, is overwritten with the row's values.
        setSpcId(DBrs.getInt("SPC_ID") );
        setSpcPolicyId(DBrs.getShort("SPC_POLICY_ID") );
        setSpcName(DBrs.getString("SPC_NAME") );
        
    }
}
