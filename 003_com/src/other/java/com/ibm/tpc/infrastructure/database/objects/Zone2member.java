package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResZone2memberTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 *  It contains a class that maps to a database table.  Note that it also
 *  contains a "Cursor" class that is used to obtain a collection of objects
 *  matching a dynamic select statement.
 */
public class Zone2member extends TResZone2memberTable
{

//
// Start of cursor related code
// Ensure that the getCursor method as defined below is supported
//

    /**
     *  This is the embedded cursor class that is used to retreive data using the static getCursor() method
     *  from this class.
     */
    public static class Zone2memberCursor extends DBCursor
    {
   		/**
   		 * One instance is reused by every getAttributes call, so each call overwrites the values
   		 * an earlier caller got back.
   		 */
   		private Zone2member element = new Zone2member();
   		private DBConnection con;

        /**
         *  This is the constructor for the Cursor.
         */
        public Zone2memberCursor (
                             DBConnection dbCon,
                             Hashtable htWhereClause,
                             Vector aColumns) throws SQLException
        {
            // The table name is fixed here, so this cursor only ever selects from
            // T_RES_ZONE2MEMBER, filtered by the given where clause and columns.
            super("T_RES_ZONE2MEMBER", dbCon, htWhereClause, aColumns);
            // The connection is kept because setFields takes it, although setFields does not use
            // it.
            con = dbCon;
        }

        /**
         *  This method is used to return the next object in the result set.
         */
        public Zone2member getObject() throws SQLException
        {
            Zone2member el = null;
            // DBrs is null when there is no current row; the caller then gets null, not an empty
            // object.
            if (DBrs != null)
            {
                // A new instance per row, so callers may keep each returned object after the
                // cursor moves on.
                el = new Zone2member();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         *  This method is used to return the next object in the result set.
         *  (Like 'getObject', but it refills and returns one shared instance)
         */
        public Zone2member getAttributes() throws SQLException
        {
            // The shared element is refilled in place. Copy its values before the next call if
            // they must outlive it.
            if (DBrs != null)
            {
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
     * @return Zone2memberCursor
     */
    public static Zone2memberCursor getCursor (
                                   DBConnection dbCon,
                                   Hashtable htWhereClause,
                                   Vector aColumns) throws SQLException
    {
        // The cursor only wraps the query. It is not closed here, so the caller owns its lifetime.
        return new Zone2memberCursor(dbCon, htWhereClause, aColumns);
    }

//
// Start of normal handler code
//

    /** Empty constructor
     *
     */
    public Zone2member()
    {
        // clear() is expected to reset every field to its "unset" marker, which is
        // Integer.MIN_VALUE for the int columns checked below.
        clear();
    }

    /** Construct Zone2member with minimum default parameters
     * @param Zone2memberId
     * @param h_ZoneMemberId
     * @param h_ZoneId
     */
     public Zone2member(
         int Zone2memberId ,
         int h_ZoneMemberId ,
         int h_ZoneId )
     {
         // Clear first so that any field not passed in keeps its unset marker rather than a
         // default 0.
         clear();
         m_Zone2memberId = Zone2memberId;
         m_ZoneMemberId = h_ZoneMemberId;
         m_ZoneId = h_ZoneId;
     }

    /* Fill the non key columns into the hashtable, values are formatted appropriately for SQL */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
				// Integer.MIN_VALUE means "not set", so an unset ZONE2MEMBER_ID is left out of the
				// column list instead of being written as a number.
				if ( m_Zone2memberId != Integer.MIN_VALUE )
				htColsAndValues.put(getColumnInfo("ZONE2MEMBER_ID"), String.valueOf(m_Zone2memberId));
    }

    /** Insert the new row for Zone2member using the values in the
     *  class member's fields
     * @param con DBConnection
     * @exception SQLException
     * @return boolean
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException
    {
        // The column map is instance state shared across calls, so it is emptied first to drop
        // values left from an earlier operation.
        htColsAndValues.clear();

        // Both key columns are required. Each is checked before its value is added, so a missing
        // key fails with nothing sent to the database.
        if ( m_ZoneMemberId == Integer.MIN_VALUE )
            throw new SQLException ("ERROR: key ZONE_MEMBER_ID not found");
        // Values go in as SQL-ready strings, e.g. a member id of 42 becomes "42".
        htColsAndValues.put(getColumnInfo("ZONE_MEMBER_ID"), String.valueOf(m_ZoneMemberId));
        if ( m_ZoneId == Integer.MIN_VALUE )
            throw new SQLException ("ERROR: key ZONE_ID not found");
        htColsAndValues.put(getColumnInfo("ZONE_ID"), String.valueOf(m_ZoneId));

        // Non-key values are added after the keys. Only ZONE2MEMBER_ID can appear here, and only
        // when it is set.
        setNonKeyValues(htColsAndValues);

        return DBQueryAssistant.performInsert("T_RES_ZONE2MEMBER", con, htColsAndValues);
    } // end of insert

    /** Insert the new row for Zone2member using the values in the
     *  Hashtable passed in.
     * @param con DBConnection
     * @param htinput Hashtable
     * @exception SQLException
     * @return boolean
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
        // The hashtable form only checks that both keys are present. All other entries go to the
        // insert as given.
        if (con == null || htinput == null)  throw new SQLException("ERROR invalid input");
        // Lookups use getColumnInfo keys, so htinput must be keyed the same way, not by plain
        // column names.
        if (htinput.get(getColumnInfo("ZONE_MEMBER_ID")) == null)
            throw new SQLException (" ERROR: key ZONE_MEMBER_ID not found");
        if (htinput.get(getColumnInfo("ZONE_ID")) == null)
            throw new SQLException (" ERROR: key ZONE_ID not found");

        return DBQueryAssistant.performInsert("T_RES_ZONE2MEMBER", con, htinput);
    } // end of insert

    /** Update the row for Zone2member using the key values in the Object
     *  The data values for the updates come from the object's non key fields
     * @param con DBConnection
     * @exception SQLException
     * @return int
     */
    @Override
    public int update(DBConnection con) throws SQLException
    {
        // Both maps are reused instance state; clearing them keeps values from a previous call out
        // of the SET and WHERE parts.
        htColsAndValues.clear();
        htWhereClause.clear();

        // The row is found by ZONE_MEMBER_ID and ZONE_ID together. Neither may be unset, or the
        // update would address the wrong rows.
        if ( m_ZoneMemberId == Integer.MIN_VALUE )
            throw new SQLException ("ERROR: key ZONE_MEMBER_ID not found");
        htWhereClause.put(getColumnInfo("ZONE_MEMBER_ID"), String.valueOf(m_ZoneMemberId));
        if ( m_ZoneId == Integer.MIN_VALUE )
            throw new SQLException ("ERROR: key ZONE_ID not found");
        htWhereClause.put(getColumnInfo("ZONE_ID"), String.valueOf(m_ZoneId));

        // The only value that can be updated is ZONE2MEMBER_ID. When it is unset, the set map
        // stays empty.
        setNonKeyValues(htColsAndValues);

        // Both keys were added above, so this check cannot fail on this path.
        if (htWhereClause.size() == 0)
            throw new SQLException ("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate("T_RES_ZONE2MEMBER",
                                            con,
                                            htColsAndValues,
                                            htWhereClause);
    } // end of update

    /** Update the row for Zone2member using the key values in the Hashtable passed in.
     *  The data values for the updates come from the same hashtable.
     * @param con DBConnection
     * @param htinput Hashtable
     * @exception SQLException
     * @return int
     */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException
    {
        // The same htinput supplies both the new values and the key values that select the row.
        if (con == null || htinput == null)  throw new SQLException("ERROR invalid input");
        htWhereClause.clear();

        if (htinput.get(getColumnInfo("ZONE_MEMBER_ID")) == null)
            throw new SQLException (" ERROR: key ZONE_MEMBER_ID not found");
        // Key values are copied as given, with no formatting, so they must already be in the form
        // the query layer expects.
        htWhereClause.put(getColumnInfo("ZONE_MEMBER_ID"), htinput.get(getColumnInfo("ZONE_MEMBER_ID")));
        if (htinput.get(getColumnInfo("ZONE_ID")) == null)
            throw new SQLException (" ERROR: key ZONE_ID not found");
        htWhereClause.put(getColumnInfo("ZONE_ID"), htinput.get(getColumnInfo("ZONE_ID")));

        if (htWhereClause.size() == 0)
            throw new SQLException ("Method does not work as no primary keys are specified for this table");

        // htinput still holds the key columns as well, so they also appear among the values being
        // set.
        return DBQueryAssistant.performUpdate("T_RES_ZONE2MEMBER", con, htinput, htWhereClause);
    } // end of update

    /** Delete the row for Zone2member using the key values in the Object
     * @param con DBConnection
     * @exception SQLException
     * @return int
     */
    @Override
    public int delete(DBConnection con) throws SQLException
    {
        // The where clause is shared instance state and is rebuilt from the key fields on every
        // call.
        htWhereClause.clear();

        // Both keys must be set; without them the delete could match more than the intended row.
        if ( m_ZoneMemberId == Integer.MIN_VALUE )
            throw new SQLException ("ERROR: key ZONE_MEMBER_ID not found");
        htWhereClause.put(getColumnInfo("ZONE_MEMBER_ID"), String.valueOf(m_ZoneMemberId));
        if ( m_ZoneId == Integer.MIN_VALUE )
            throw new SQLException ("ERROR: key ZONE_ID not found");
        htWhereClause.put(getColumnInfo("ZONE_ID"), String.valueOf(m_ZoneId));

        if (htWhereClause.size() == 0)
            throw new SQLException ("Method does not work as no primary keys are specified for this table");

        // Associated CIM key data is removed before the row itself, while both ids are still
        // known.
        try
        {
            // These casts hold because both values were built with String.valueOf just above.
            String zoneID = (String)htWhereClause.get(getColumnInfo("ZONE_ID"));
            String memberID = (String)htWhereClause.get(getColumnInfo("ZONE_MEMBER_ID"));
            // Any failure here, including runtime errors, is swallowed so that the row delete
            // below still runs.
            FabricDbAccess.removeDeletedCimKeyZone2MemberAssociation(con, zoneID, memberID);
        } catch(Throwable t) {
            // association cleanup failures must not stop the delete
        }

        // Runs whether or not the association cleanup succeeded. The return value is passed
        // through from performDelete.
        return DBQueryAssistant.performDelete("T_RES_ZONE2MEMBER", con, htWhereClause);
    } // end of delete

    /** Delete the row for Zone2member using the key values in the Hashtable passed in.
     * @param con DBConnection
     * @param htinput Hashtable
     * @exception SQLException
     * @return int
     */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException
    {
        // Both key values must be present in htinput; other entries are ignored by this delete.
        if (con == null || htinput == null)  throw new SQLException("ERROR invalid input");
        htWhereClause.clear();

        if (htinput.get(getColumnInfo("ZONE_MEMBER_ID")) == null)
            throw new SQLException (" ERROR: key ZONE_MEMBER_ID not found");
        htWhereClause.put(getColumnInfo("ZONE_MEMBER_ID"), htinput.get(getColumnInfo("ZONE_MEMBER_ID")));
        if (htinput.get(getColumnInfo("ZONE_ID")) == null)
            throw new SQLException (" ERROR: key ZONE_ID not found");
        htWhereClause.put(getColumnInfo("ZONE_ID"), htinput.get(getColumnInfo("ZONE_ID")));

        if (htWhereClause.size() == 0)
            throw new SQLException ("Method does not work as no primary keys are specified for this table");

        try
        {
            // If the caller stored non-String values, the cast throws. The catch below swallows
            // that, and the association cleanup is skipped.
            String zoneID = (String)htWhereClause.get(getColumnInfo("ZONE_ID"));
            String memberID = (String)htWhereClause.get(getColumnInfo("ZONE_MEMBER_ID"));
            FabricDbAccess.removeDeletedCimKeyZone2MemberAssociation(con, zoneID, memberID);
        } catch(Throwable t) {
            // association cleanup failures must not stop the delete
        }

        // The row is deleted by the two keys alone, after the best-effort association cleanup.
        return DBQueryAssistant.performDelete("T_RES_ZONE2MEMBER", con, htWhereClause);
    } // end of delete

    /** Retrieve the row for Zone2member using the key values in the Object
     *  The object is updated using the values obtained from the retrieval.
     * @param con DBConnection
     * @exception SQLException
     * @return boolean
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException
    {
        // The object's own key fields select the row; on a hit the object is overwritten with the
        // stored values.
        htWhereClause.clear();

        if ( m_ZoneMemberId == Integer.MIN_VALUE )
            throw new SQLException ("ERROR: key ZONE_MEMBER_ID not found");
        htWhereClause.put(getColumnInfo("ZONE_MEMBER_ID"), String.valueOf(m_ZoneMemberId));
        if ( m_ZoneId == Integer.MIN_VALUE )
            throw new SQLException ("ERROR: key ZONE_ID not found");
        htWhereClause.put(getColumnInfo("ZONE_ID"), String.valueOf(m_ZoneId));

        if (htWhereClause.size() == 0)
            throw new SQLException ("Method does not work as no primary keys are specified for this table");

        // The query handle is declared outside the try so the finally block can close its
        // statement.
        DBResultSet DBrs = null;
        boolean res;
        try {

            DBrs = DBQueryAssistant.performRetrieve("T_RES_ZONE2MEMBER",
                                                    con,
                                                    htWhereClause,
                                                    null);
            // Only the first matching row is used. With no match the fields keep their current
            // values and false is returned.
            if (res = DBrs.next())
                setFields(con, DBrs);
        } finally {
            // Closing the statement also frees the result set, and it happens even when setFields
            // throws.
            if (DBrs != null) DBrs.getStatement().close();
        }
        return res;
    } // end of method

    /** Retrieve the row for Zone2member using the key values in the Hashtable passed in.
     * @param con DBConnection
     * @param htinput Hashtable
     * @exception SQLException
     * @return Zone2member
     */
    public static Zone2member retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
        // A static form that returns a new object. It returns null, not an exception, when no row
        // matches.
        if (con == null || htinput == null)  throw new SQLException("ERROR invalid input");
        // A local where clause is used because there is no instance state in a static method.
        Hashtable htWhereClause = new Hashtable();
        Zone2member el = null;

        if (htinput.get(getColumnInfo("ZONE_MEMBER_ID")) == null)
            throw new SQLException (" ERROR: key ZONE_MEMBER_ID not found");
        htWhereClause.put(getColumnInfo("ZONE_MEMBER_ID"), htinput.get(getColumnInfo("ZONE_MEMBER_ID")));
        if (htinput.get(getColumnInfo("ZONE_ID")) == null)
            throw new SQLException (" ERROR: key ZONE_ID not found");
        htWhereClause.put(getColumnInfo("ZONE_ID"), htinput.get(getColumnInfo("ZONE_ID")));

        if (htWhereClause.size() == 0)
            throw new SQLException ("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_ZONE2MEMBER",
                                                    con,
                                                    htWhereClause,
                                                    null);
            // At most one row is read; any further matches are ignored.
            if (DBrs.next())
            {
                el = new Zone2member();
                el.setFields(con, DBrs);
            }
        }
        finally
        {
            // The statement is closed on every path, including when next or setFields throws.
            if (DBrs != null) DBrs.getStatement().close();
        }
        return el;
    } // end of method

  /** Perform the update on the row for table Zone2member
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
        // No key check is done here. The caller's where clause is used as given, and an empty one
        // is passed straight on to performUpdate.
        if (con == null || htinput == null || htWhereClause == null) throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performUpdate("T_RES_ZONE2MEMBER", con, htinput, htWhereClause);
    } // end of update

  /** Perform the delete on the rows for table Zone2member
    *  The where clause must be passed in through the hashtable.
    * @param con DBConnection
    * @param htWhereClause Hashtable
    * @exception SQLException
    * @return int
    */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
    {
        // The where clause may match many rows; this is the bulk form of delete.
        if (con == null || htWhereClause == null) throw new SQLException("ERROR invalid input");

        try
        {
            // Either id is null when the caller's where clause does not contain that column. It is
            // still passed to the cleanup, whose failures are swallowed.
            String zoneID = (String)htWhereClause.get(getColumnInfo("ZONE_ID"));
            String memberID = (String)htWhereClause.get(getColumnInfo("ZONE_MEMBER_ID"));
            FabricDbAccess.removeDeletedCimKeyZone2MemberAssociation(con, zoneID, memberID);
        } catch(Throwable t) {
            // association cleanup failures must not stop the delete
        }

        // The delete always runs after the cleanup attempt, using the caller's where clause
        // unchanged.
        return DBQueryAssistant.performDelete("T_RES_ZONE2MEMBER", con, htWhereClause);
    } // end of deletes

  /** Sets values into class member's variables from DBResultSet passed in
    * @param con DBConnection - not used
   * @param DBrs DBResultSet
   * @exception SQLException
   */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
        // Reads every column by name, so a result set that lacks any of these columns causes
        // setFields to throw.
        setZone2memberId(DBrs.getInt("ZONE2MEMBER_ID"));
        setZoneMemberId(DBrs.getInt("ZONE_MEMBER_ID"));
        setZoneId(DBrs.getInt("ZONE_ID"));
    } //  end of method

}// end of class
