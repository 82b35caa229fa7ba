package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResTapeMediaLocationSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_RES_TAPE_MEDIA_LOCATION_SNAPSHOT. It keeps CREATION_CLASS_NAME_ID both as a
 * short id and as its class name string, converting between them through Normalizer.
 */
public class TapeMediaLocationSnapshot extends TResTapeMediaLocationSnapshotTable {
    // data members for normalized fields
    private String m_CreationClassNameId_str;



    // set method for normalized field
    public void setCreationClassName(String el) {
        m_CreationClassNameId_str = el;
    }



    // get method for normalized field
    public String getCreationClassName() {
        return m_CreationClassNameId_str;
    }



    /**
     * Cursor used to fetch TapeMediaLocationSnapshot objects.
     *
     */
    public static class TapeMediaLocationSnapshotCursor extends DBCursor {
        private TapeMediaLocationSnapshot element;
        private DBConnection con;



        /**
         * Modifies the caller's table in place, replacing a CREATION_CLASS_NAME_ID class name with
         * its numeric id. A null table is returned as null, meaning no WHERE conditions.
         */
        private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws SQLException {
            if (htWhereClause == null)
                return null;



            if (htWhereClause.get(TResTapeMediaLocationSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
                htWhereClause.put(TResTapeMediaLocationSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htWhereClause.get(TResTapeMediaLocationSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));



            return htWhereClause;
        }



        /**
         * Constructs a cursor object with the specified information.
         *
         * @param con         connection to a database.
         * @param htWhereClause List of WHERE conditions <strong>-OPTIONAL</strong>
         */
        public TapeMediaLocationSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            // normalize runs before the superclass constructor because its result is an argument
            // to super.
            super("T_RES_TAPE_MEDIA_LOCATION_SNAPSHOT", con, normalize(con, htWhereClause), columns);

            element = new TapeMediaLocationSnapshot();

            this.con = con;
        }



        /**
         * returns a new object of TapeMediaLocationSnapshot class filled from the current record.
         *
         * @return TapeMediaLocationSnapshot object.
         */
        public TapeMediaLocationSnapshot getObject() throws SQLException {
            // Returns a new object for each row, unlike getAttributes, so earlier results stay
            // valid as the cursor moves. Returns null when there is no current result set.
            TapeMediaLocationSnapshot el = null;
            if (DBrs != null) {
                el = new TapeMediaLocationSnapshot();
                el.setFields(con, DBrs);
            }
            return el;
        }



        /**
         * returns the cursor's reused TapeMediaLocationSnapshot object filled from the current record.
         *
         * @return TapeMediaLocationSnapshot object
         */
        public TapeMediaLocationSnapshot getAttributes() throws SQLException {
            // Refills and returns the same element on every call, so a caller that keeps a
            // reference sees it overwritten on the next row.
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }



    /**
     * Returns an object of type TapeMediaLocationSnapshotCursor.
     *
     * @param con         connection to a database.
     * @param htWhereClause List of WHERE conditions <strong>-OPTIONAL</strong>
     */
    public static TapeMediaLocationSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
        return new TapeMediaLocationSnapshotCursor(con, htWhereClause, columns);
    }



    /**
     * Constructor. Initializes all data members.
     */
    public TapeMediaLocationSnapshot() {
        // clear() puts every field into its unset marker, so later calls can tell which columns
        // were set.
        clear();
    }



    /**
     * Constructor. Initializes all data members.
     */
    public TapeMediaLocationSnapshot(int SnapshotId, int SnapshotToId, int LocationId, String Tag, short CreationClassNameId, short LocationType, String LocationCoordinates, int MediaCapacity, int TapeLibraryId, Timestamp UpdateTimestamp) {
        // clear() runs first so that any field not covered by the arguments still has its unset
        // marker.
        clear();
        this.m_SnapshotId = SnapshotId;
        this.m_SnapshotToId = SnapshotToId;
        this.m_LocationId = LocationId;
        this.m_Tag = Tag;
        this.m_CreationClassNameId = CreationClassNameId;
        this.m_LocationType = LocationType;
        this.m_LocationCoordinates = LocationCoordinates;
        this.m_MediaCapacity = MediaCapacity;
        this.m_TapeLibraryId = TapeLibraryId;
        this.m_UpdateTimestamp = UpdateTimestamp;
    }



    /**
     * Writes only non-key columns whose field differs from its unset marker (Integer.MIN_VALUE for
     * int, -32768 for short, the DBConstants invalid values for String and Timestamp), so columns
     * never set keep their current value on update or their default on insert.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        if (m_SnapshotToId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));



        if (m_LocationId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("LOCATION_ID"), String.valueOf(m_LocationId));



        // -32768 is Short.MIN_VALUE, the unset marker for the short columns CREATION_CLASS_NAME_ID
        // and LOCATION_TYPE.
        if (m_CreationClassNameId != -32768)
            htColsAndValues.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(m_CreationClassNameId));



        if (m_LocationType != -32768)
            htColsAndValues.put(getColumnInfo("LOCATION_TYPE"), String.valueOf(m_LocationType));



        // The String and Timestamp checks compare references with !=, so only the exact
        // DBConstants marker object counts as unset; any other instance is written, even if equal
        // in content.
        if (m_LocationCoordinates != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("LOCATION_COORDINATES"), m_LocationCoordinates);



        if (m_MediaCapacity != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("MEDIA_CAPACITY"), String.valueOf(m_MediaCapacity));



        if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
    }



    /**
     * Used to insert a row into a database table. All primary keys and as many other
     * columns of the table can be set using the member set methods.
     *
     * @param con connection in which the specified table resides.
     * @throws java.sql.SQLException
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException {



        // clear attributes
        htColsAndValues.clear();



        // set fields in hashtable
        // get all normalized field's ids



        if (m_CreationClassNameId_str != null) {
            // The name string, when set, overrides any numeric CREATION_CLASS_NAME_ID set
            // directly, because it is converted to its id here before setNonKeyValues reads the
            // field.
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
        }


        // TAG, TAPE_LIBRARY_ID and SNAPSHOT_ID are the key columns; each must be set or the insert
        // fails before anything reaches the database.
        if (m_Tag == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key TAG not found");
        htColsAndValues.put(getColumnInfo("TAG"), m_Tag);



        if (m_TapeLibraryId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key TAPE_LIBRARY_ID not found");
        htColsAndValues.put(getColumnInfo("TAPE_LIBRARY_ID"), String.valueOf(m_TapeLibraryId));



        if (m_SnapshotId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));



        // Runs after the key columns are added, so the insert holds the keys plus every non-key
        // column that has been set.
        setNonKeyValues(htColsAndValues);



        return DBQueryAssistant.performInsert("T_RES_TAPE_MEDIA_LOCATION_SNAPSHOT", con, htColsAndValues);
    }



    /**
     * Used to insert row into database table. All values required for insertion
     * are specified in the hashtable parameter.
     *
     * @param con      connection in which the specified table resides.
     * @param htinput
     * @throws java.sql.SQLException
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        if ((con == null) || (htinput == null))
            throw new SQLException("ERROR invalid input");



        // get all normalized field's ids as per the hashtable, then insert



        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            // The caller passes the class name under the CREATION_CLASS_NAME_ID column and it is
            // replaced in place with its numeric id as a String, so the caller's hashtable is
            // changed by this call.
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }


        if (htinput.get(getColumnInfo("TAG")) == null)
            throw new SQLException(" ERROR: key TAG not found");



        if (htinput.get(getColumnInfo("TAPE_LIBRARY_ID")) == null)
            throw new SQLException(" ERROR: key TAPE_LIBRARY_ID not found");



        if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");



        return DBQueryAssistant.performInsert("T_RES_TAPE_MEDIA_LOCATION_SNAPSHOT", con, htinput);
    }



    /**
     * Used to update row in database table. All primary keys must be set and
     * as many other columns of the table can also be set using the member set
     * methods.
     *
     * @param con connection in which the specified table resides.
     * @throws java.sql.SQLException
     */
    @Override
    public int update(DBConnection con) throws SQLException {



        // clear attributes
        htColsAndValues.clear();
        // Both tables are instance fields reused across calls, so they are cleared first to drop
        // values from an earlier call.
        htWhereClause.clear();



        // set fields in hashtable
        // get all normalized field's ids



        if (m_CreationClassNameId_str != null) {
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
        }


        if (m_Tag == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key TAG not found");
        htWhereClause.put(getColumnInfo("TAG"), m_Tag);



        if (m_TapeLibraryId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key TAPE_LIBRARY_ID not found");
        htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), String.valueOf(m_TapeLibraryId));



        if (m_SnapshotId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));



        // Key columns go only into the WHERE clause, so this update never changes the key; the SET
        // list holds only non-key columns that have been set.
        setNonKeyValues(htColsAndValues);



        // Check to ensure that one or more primary keys have been set for
        // the table on which update is being performed.
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        // update the record
        return DBQueryAssistant.performUpdate("T_RES_TAPE_MEDIA_LOCATION_SNAPSHOT", con, htColsAndValues, htWhereClause);
    }



    /**
     * Used to update row in database table. All values required for updating,
     * including the primary keys, are specified in the hashtable parameter (htinput).
     *
     * @param con           connection in which the specified table resides.
     * @param htinput
     * @throws java.sql.SQLException
     */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        if ((con == null) || (htinput == null))
            throw new SQLException("ERROR invalid input");
        // Only the WHERE clause is cleared here; the values come from htinput rather than from
        // htColsAndValues.
        htWhereClause.clear();



        // get all normalized field's ids as per hashtable



        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }


        if (htinput.get(getColumnInfo("TAG")) == null)
            throw new SQLException(" ERROR: key TAG not found");
        // The key values are copied as given into the WHERE clause; htinput, keys included, is
        // also used whole as the SET list.
        htWhereClause.put(getColumnInfo("TAG"), htinput.get(getColumnInfo("TAG")));



        if (htinput.get(getColumnInfo("TAPE_LIBRARY_ID")) == null)
            throw new SQLException(" ERROR: key TAPE_LIBRARY_ID not found");
        htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), htinput.get(getColumnInfo("TAPE_LIBRARY_ID")));



        if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));



        // Check to ensure that one or more primary keys have been set for
        // the table on which update is being performed.
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        // update the record.
        return DBQueryAssistant.performUpdate("T_RES_TAPE_MEDIA_LOCATION_SNAPSHOT", con, htinput, htWhereClause);
    }



    /**
     * Used to delete row in database table. All primary keys must be set
     * using the member set methods.
     *
     * @param con connection in which the specified table resides.
     * @throws java.sql.SQLException
     */
    @Override
    public int delete(DBConnection con) throws SQLException {



        // clear attributes
        htWhereClause.clear();



        // set primary key fields in hashtable
        // get all normalized field's ids



        if (m_CreationClassNameId_str != null) {
            // Converting the name to its id has no effect on delete, because
            // CREATION_CLASS_NAME_ID is not part of the WHERE clause.
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
        }


        if (m_Tag == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key TAG not found");
        htWhereClause.put(getColumnInfo("TAG"), m_Tag);



        if (m_TapeLibraryId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key TAPE_LIBRARY_ID not found");
        htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), String.valueOf(m_TapeLibraryId));



        if (m_SnapshotId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));



        // Check to ensure that one or more primary keys have been set for
        // the table on which deletion is being performed.
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        // delete the record.
        return DBQueryAssistant.performDelete("T_RES_TAPE_MEDIA_LOCATION_SNAPSHOT", con, htWhereClause);
    }



    /**
     * Used to delete a row from database table. The primary keys must be
     * specified in the hashtable(htinput).
     *
     * @param con           connection in which the specified table resides.
     * @param htinput
     * @throws java.sql.SQLException
     */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        if ((con == null) || (htinput == null))
            throw new SQLException("ERROR invalid input");
        htWhereClause.clear();



        // get all normalized field's ids as per hashtable



        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }


        if (htinput.get(getColumnInfo("TAG")) == null)
            throw new SQLException(" ERROR: key TAG not found");
        htWhereClause.put(getColumnInfo("TAG"), htinput.get(getColumnInfo("TAG")));



        if (htinput.get(getColumnInfo("TAPE_LIBRARY_ID")) == null)
            throw new SQLException(" ERROR: key TAPE_LIBRARY_ID not found");
        htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), htinput.get(getColumnInfo("TAPE_LIBRARY_ID")));



        if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));



        // Check to ensure that one or more primary keys have been set for
        // the table on which deletion is being performed.
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        // delete the record.
        return DBQueryAssistant.performDelete("T_RES_TAPE_MEDIA_LOCATION_SNAPSHOT", con, htWhereClause);
    }



    /**
     * Retrieves data from a TapeMediaLocationSnapshot table into this object.
     * <BR>At least all the primary keys must be set before invoking this method
     * @param con connection in which TapeMediaLocationSnapshot table resides.
     * @return true if a matching record was found.
     * @throws java.sql.SQLException
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException {



        // clear attributes
        htWhereClause.clear();



        // set primary key fields in hashtable



        // Normalize first
        if (m_CreationClassNameId_str != null) {
            // The name is converted to its id here even though only the key columns below are used
            // in the lookup.
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
        }


        if (m_Tag == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key TAG not found");
        htWhereClause.put(getColumnInfo("TAG"), m_Tag);



        if (m_TapeLibraryId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key TAPE_LIBRARY_ID not found");
        htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), String.valueOf(m_TapeLibraryId));



        if (m_SnapshotId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));



        // ensure that one or more primary keys have been set before invoking retrieve
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");



        DBResultSet DBrs = null;
        boolean res = false;
        try {



            // retrieve the resultset
            DBrs = DBQueryAssistant.performRetrieve("T_RES_TAPE_MEDIA_LOCATION_SNAPSHOT", con, htWhereClause, null);



            // There can be only one record for the primary keys passed
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }



        } finally {
            // Closing the statement in finally also releases the result set, on success or when an
            // exception is thrown. DBrs stays null when performRetrieve throws.
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return res;
    } // end of method retrieve



    /**
     * Retrieves data from a TapeMediaLocationSnapshot table.
     *
     * @param con      connection in which TapeMediaLocationSnapshot table resides.
     * @param htinput
     * @return TapeMediaLocationSnapshot object.
     * @throws java.sql.SQLException
     */
    public static TapeMediaLocationSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if ((con == null) || (htinput == null))
            throw new SQLException("ERROR invalid input");
        // A local table is used here because this static method cannot reach the instance
        // htWhereClause.
        Hashtable htWhereClause = new Hashtable();



        // primary key & constraint fields in hashtable



        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }


        if (htinput.get(getColumnInfo("TAG")) == null)
            throw new SQLException(" ERROR: key TAG not found");
        htWhereClause.put(getColumnInfo("TAG"), htinput.get(getColumnInfo("TAG")));



        if (htinput.get(getColumnInfo("TAPE_LIBRARY_ID")) == null)
            throw new SQLException(" ERROR: key TAPE_LIBRARY_ID not found");
        htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), htinput.get(getColumnInfo("TAPE_LIBRARY_ID")));



        if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));



        // ensure that one or more primary keys have been set before invoking retrieve
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");



        // Stays null when no row matches the keys, so callers must check for null.
        TapeMediaLocationSnapshot el = null;
        DBResultSet DBrs = null;
        try {



            // retrieve the resultset
            DBrs = DBQueryAssistant.performRetrieve("T_RES_TAPE_MEDIA_LOCATION_SNAPSHOT", con, htWhereClause, null);



            if (DBrs.next()) {
                el = new TapeMediaLocationSnapshot();
                el.setFields(con, DBrs);
            }



        } finally {
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return el;
    } // end of method retrieve



    /**
     * Updates data from a TapeMediaLocationSnapshot table.
     *
     * @param con           connection in which TapeMediaLocationSnapshot table resides.
     * @param htinput
     * @param htWhereClause
     * @throws java.sql.SQLException
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        if ((con == null) || (htinput == null) || (htWhereClause == null))
            throw new SQLException("ERROR invalid input");



        // get all normalized field's ids as per hashtable



        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }


        // Class names are converted to ids in both the SET values and the WHERE conditions. No key
        // checks are made here, so the WHERE table decides how many rows change.
        if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }



        //update the record.
        return DBQueryAssistant.performUpdate("T_RES_TAPE_MEDIA_LOCATION_SNAPSHOT", con, htinput, htWhereClause);
    } // end of method update



    /**
     * Deletes data from a TapeMediaLocationSnapshot table.
     *
     * @param con           connection in which TapeMediaLocationSnapshot table resides.
     * @param htWhereClause
     * @throws java.sql.SQLException
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        // Any WHERE conditions are accepted, with no key checks, so an empty table is passed as it
        // is to performDelete.
        if ((con == null) || (htWhereClause == null))
            throw new SQLException("ERROR invalid input");



        // get all normalized field's ids as per hashtable



        if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
            htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }



        //delete the record.
        return DBQueryAssistant.performDelete("T_RES_TAPE_MEDIA_LOCATION_SNAPSHOT", con, htWhereClause);
    } // end of method deletes



    /**
     * sets the fields values of the object after retrieving from the database.
     *
     * @param con connection in which TapeMediaLocationSnapshot table resides.
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        this.setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));



        this.setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));



        this.setLocationId(DBrs.getInt("LOCATION_ID"));



        this.setTag(DBrs.getString("TAG"));



        // need to normalize here


        this.setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID"));
        // Must follow setCreationClassNameId, because it reads m_CreationClassNameId to look up
        // the matching name.
        this.setCreationClassName(Normalizer.CreationClassNameGetName(con, this.m_CreationClassNameId));



        this.setLocationType(DBrs.getShort("LOCATION_TYPE"));



        this.setLocationCoordinates(DBrs.getString("LOCATION_COORDINATES"));



        this.setMediaCapacity(DBrs.getInt("MEDIA_CAPACITY"));



        this.setTapeLibraryId(DBrs.getInt("TAPE_LIBRARY_ID"));



        this.setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
    }
}
