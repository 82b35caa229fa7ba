package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewZone2memberEntConToHostTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 *  It contains a class that maps to a database table.  Note that it also
 *  contains a "Cursor" class that is used to obtain a collection of objects
 *  matching a dynamic select statement.
 */
public class Zone2memberEntConToHost extends TViewZone2memberEntConToHostTable
{

//
// Start of cursor related code
// Ensure that the getCursor method as defined below is supported
//

    /**
     *  This is the embedded cursor class that is used to retreive data using the static getCursor() method
     *  from this class.
     */
    public static class Zone2memberEntConToHostCursor extends DBCursor
    {
   		/**
   		 * One shared instance is handed out by getAttributes and is overwritten on each call.
   		 */
   		private Zone2memberEntConToHost element = new Zone2memberEntConToHost();
   		private DBConnection con;

        /**
         *  This is the constructor for the Cursor.
         */
        public Zone2memberEntConToHostCursor (
                             DBConnection dbCon,
                             Hashtable htWhereClause,
                             Vector aColumns) throws SQLException
        {
            // All queries from this cursor go to T_VIEW_ZONE2MEMBER_ENT_CON_TO_HOST.
            super("T_VIEW_ZONE2MEMBER_ENT_CON_TO_HOST", dbCon, htWhereClause, aColumns);
            con = dbCon;
        }

        /**
         *  This method is used to return the next object in the result set.
         */
        public Zone2memberEntConToHost getObject() throws SQLException
        {
            Zone2memberEntConToHost el = null;
            // A null DBrs means no current row, and null is returned.
            if (DBrs != null)
            {
                // A fresh object per row, so returned objects stay valid after the cursor
                // advances.
                el = new Zone2memberEntConToHost();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         *  This method is used to return the next object in the result set.
         *  (Like 'getObject', but it refills and returns one shared instance)
         */
        public Zone2memberEntConToHost getAttributes() throws SQLException
        {
            if (DBrs != null)
            {
                // Refills the shared element. Callers must copy its values before the next call if
                // they need to keep them.
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }; // end of cursor

    /** Get a cursor object using the where clause and columns vector passed in
     *
     * @param dbCon DBConnection
     * @param htWhereClause Hashtable
     * @param aColumns Vector
     * @exception SQLException
     * @return Zone2memberEntConToHostCursor
     */
    public static Zone2memberEntConToHostCursor getCursor (
                                   DBConnection dbCon,
                                   Hashtable htWhereClause,
                                   Vector aColumns) throws SQLException
    {
        // The caller owns the returned cursor and is responsible for its lifetime.
        return new Zone2memberEntConToHostCursor(dbCon, htWhereClause, aColumns);
    }

//
// Start of normal handler code
//

    /** Empty constructor
     *
     */
    public Zone2memberEntConToHost()
    {
        // clear() is expected to set the unset markers that setNonKeyValues tests for.
        clear();
    }

    /** Construct Zone2memberEntConToHost with minimum default parameters
     * @param h_HostPrefixId
     * @param h_HostId
     * @param h_ZoneId
     * @param h_PrefixId
     * @param h_EntityId
     */
     public Zone2memberEntConToHost(
         String h_HostPrefixId ,
         int h_HostId ,
         int h_ZoneId ,
         String h_PrefixId ,
         int h_EntityId )
     {
         // Clear first so that any field not passed in keeps its unset marker.
         clear();
         m_HostPrefixId = h_HostPrefixId;
         m_HostId = h_HostId;
         m_ZoneId = h_ZoneId;
         m_PrefixId = h_PrefixId;
         m_EntityId = h_EntityId;
     }

    /* Fill the non key columns into the hashtable, values are formatted appropriately for SQL */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
				// String columns are compared by reference against
				// DBConstants.INVALID_STRING_VALUE, so only that exact marker object counts as
				// unset.
				if ( m_HostPrefixId != DBConstants.INVALID_STRING_VALUE )
				htColsAndValues.put(getColumnInfo("HOST_PREFIX_ID"), m_HostPrefixId);
				// Integer.MIN_VALUE marks an unset int column; such columns are left out and not
				// written.
				if ( m_HostId != Integer.MIN_VALUE )
				htColsAndValues.put(getColumnInfo("HOST_ID"), String.valueOf(m_HostId));
				if ( m_ZoneId != Integer.MIN_VALUE )
				htColsAndValues.put(getColumnInfo("ZONE_ID"), String.valueOf(m_ZoneId));
				if ( m_PrefixId != DBConstants.INVALID_STRING_VALUE )
				htColsAndValues.put(getColumnInfo("PREFIX_ID"), m_PrefixId);
				if ( m_EntityId != Integer.MIN_VALUE )
				htColsAndValues.put(getColumnInfo("ENTITY_ID"), String.valueOf(m_EntityId));
    }

    /** Insert the new row for Zone2memberEntConToHost using the values in the
     *  class member's fields
     * @param con DBConnection
     * @exception SQLException
     * @return boolean
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException
    {
        // The shared column map is emptied so values from earlier calls are not reused.
        htColsAndValues.clear();

        // Every column is treated as a non-key value here, so each set field becomes an inserted
        // value.
        setNonKeyValues(htColsAndValues);

        return DBQueryAssistant.performInsert("T_VIEW_ZONE2MEMBER_ENT_CON_TO_HOST", con, htColsAndValues);
    } // end of insert

    /** Insert the new row for Zone2memberEntConToHost using the values in the
     *  Hashtable passed in.
     * @param con DBConnection
     * @param htinput Hashtable
     * @exception SQLException
     * @return boolean
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
        // htinput is passed through unchecked apart from the null test.
        if (con == null || htinput == null)  throw new SQLException("ERROR invalid input");

        return DBQueryAssistant.performInsert("T_VIEW_ZONE2MEMBER_ENT_CON_TO_HOST", con, htinput);
    } // end of insert

    /** Update the row for Zone2memberEntConToHost using the key values in the Object
     *  The data values for the updates come from the object's non key fields
     * @param con DBConnection
     * @exception SQLException
     * @return int
     */
    @Override
    public int update(DBConnection con) throws SQLException
    {
        htColsAndValues.clear();
        htWhereClause.clear();

        setNonKeyValues(htColsAndValues);

        if (htWhereClause.size() == 0)
            throw new SQLException ("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate("T_VIEW_ZONE2MEMBER_ENT_CON_TO_HOST",
                                            con,
                                            htColsAndValues,
                                            htWhereClause);
    } // end of update

    /** Update the row for Zone2memberEntConToHost using the key values in the Hashtable passed in.
     *  The data values for the updates come from the same hashtable.
     * @param con DBConnection
     * @param htinput Hashtable
     * @exception SQLException
     * @return int
     */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException
    {
        if (con == null || htinput == null)  throw new SQLException("ERROR invalid input");
        htWhereClause.clear();


        if (htWhereClause.size() == 0)
            throw new SQLException ("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate("T_VIEW_ZONE2MEMBER_ENT_CON_TO_HOST", con, htinput, htWhereClause);
    } // end of update

    /** Delete the row for Zone2memberEntConToHost using the key values in the Object
     * @param con DBConnection
     * @exception SQLException
     * @return int
     */
    @Override
    public int delete(DBConnection con) throws SQLException
    {
        htWhereClause.clear();


        if (htWhereClause.size() == 0)
            throw new SQLException ("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_VIEW_ZONE2MEMBER_ENT_CON_TO_HOST", con, htWhereClause);
    } // end of delete

    /** Delete the row for Zone2memberEntConToHost using the key values in the Hashtable passed in.
     * @param con DBConnection
     * @param htinput Hashtable
     * @exception SQLException
     * @return int
     */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException
    {
        if (con == null || htinput == null)  throw new SQLException("ERROR invalid input");
        htWhereClause.clear();


        if (htWhereClause.size() == 0)
            throw new SQLException ("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_VIEW_ZONE2MEMBER_ENT_CON_TO_HOST", con, htWhereClause);
    } // end of delete

    /** Retrieve the row for Zone2memberEntConToHost using the key values in the Object
     *  The object is updated using the values obtained from the retrieval.
     * @param con DBConnection
     * @exception SQLException
     * @return boolean
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException
    {
        htWhereClause.clear();


        if (htWhereClause.size() == 0)
            throw new SQLException ("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;
        boolean res;
        try {

            DBrs = DBQueryAssistant.performRetrieve("T_VIEW_ZONE2MEMBER_ENT_CON_TO_HOST",
                                                    con,
                                                    htWhereClause,
                                                    null);
            if (res = DBrs.next())
                setFields(con, DBrs);
        } finally {
            // The statement is closed on every path, even when next or setFields throws.
            if (DBrs != null) DBrs.getStatement().close();
        }
        return res;
    } // end of method

    /** Retrieve the row for Zone2memberEntConToHost using the key values in the Hashtable passed in.
     * @param con DBConnection
     * @param htinput Hashtable
     * @exception SQLException
     * @return Zone2memberEntConToHost
     */
    public static Zone2memberEntConToHost retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
        if (con == null || htinput == null)  throw new SQLException("ERROR invalid input");
        Hashtable htWhereClause = new Hashtable();
        Zone2memberEntConToHost el = null;


        if (htWhereClause.size() == 0)
            throw new SQLException ("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_VIEW_ZONE2MEMBER_ENT_CON_TO_HOST",
                                                    con,
                                                    htWhereClause,
                                                    null);
            if (DBrs.next())
            {
                el = new Zone2memberEntConToHost();
                el.setFields(con, DBrs);
            }
        }
        finally
        {
            // The statement is closed even when an exception is thrown.
            if (DBrs != null) DBrs.getStatement().close();
        }
        return el;
    } // end of method

  /** Perform the update on the row for table Zone2memberEntConToHost
    *  The data values for the updates are in the hashtable passed in.
    *  The where clause must be passed in in the second hashtable.
    * @param con DBConnection
    * @param htinput Hashtable
    * @param htWhereClause Hashtable
    * @exception SQLException
    * @return int
    */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
    {
        // The caller supplies both maps. Only null is rejected here.
        if (con == null || htinput == null || htWhereClause == null) throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performUpdate("T_VIEW_ZONE2MEMBER_ENT_CON_TO_HOST", con, htinput, htWhereClause);
    } // end of update

  /** Perform the delete on the rows for table Zone2memberEntConToHost
    *  The where clause must be passed in through the hashtable.
    * @param con DBConnection
    * @param htWhereClause Hashtable
    * @exception SQLException
    * @return int
    */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
    {
        // The caller's where clause is used unchanged and may match many rows.
        if (con == null || htWhereClause == null) throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performDelete("T_VIEW_ZONE2MEMBER_ENT_CON_TO_HOST", con, htWhereClause);
    } // end of deletes

  /** Sets values into class member's variables from DBResultSet passed in
    * @param con DBConnection - not used
   * @param DBrs DBResultSet
   * @exception SQLException
   */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
        // String columns are read with getString and int columns with getInt, matching the types
        // of the fields they fill.
        setHostPrefixId(DBrs.getString("HOST_PREFIX_ID"));
        setHostId(DBrs.getInt("HOST_ID"));
        setZoneId(DBrs.getInt("ZONE_ID"));
        setPrefixId(DBrs.getString("PREFIX_ID"));
        setEntityId(DBrs.getInt("ENTITY_ID"));
    } //  end of method

}// end of class
