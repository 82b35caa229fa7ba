package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Row object for T_RES_TAPE_LIBRARY_ATTRIBUTE_SNAPSHOT, keyed by TAPE_LIBRARY_ID alone.
 * Integer.MIN_VALUE and -32768 act as "unset" markers, so a real column value equal to either can
 * never be written by insert or update.
 */
public class TapeLibraryAttributeSnapshot extends com.ibm.tpc.infrastructure.database.tables.TResTapeLibraryAttributeSnapshotTable {

    public static class TapeLibraryAttributeSnapshotCursor extends com.ibm.tpc.infrastructure.database.DBCursor {
    	
        /**
         * A single instance is reused by getAttributes for every row, so a caller that keeps a
         * returned reference sees it overwritten on the next row; use getObject to get a separate
         * copy per row.
         */
        private TapeLibraryAttributeSnapshot element = new TapeLibraryAttributeSnapshot();
        private com.ibm.tpc.infrastructure.database.DBConnection con;
        
        public TapeLibraryAttributeSnapshotCursor(com.ibm.tpc.infrastructure.database.DBConnection con, java.util.Hashtable htWhereClause, java.util.Vector columns) throws java.sql.SQLException {
            super("T_RES_TAPE_LIBRARY_ATTRIBUTE_SNAPSHOT", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Returns a new object filled from the current row, or null when the cursor has no result
         * set.
         */
        public TapeLibraryAttributeSnapshot getObject() throws java.sql.SQLException {
            TapeLibraryAttributeSnapshot el = null;
            if (DBrs != null) {
                el = new TapeLibraryAttributeSnapshot();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Refills the shared element from the current row and returns it, so no allocation happens
         * per row but earlier results are invalidated.
         */
        public TapeLibraryAttributeSnapshot getAttributes() throws java.sql.SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    /**
     * Get a Cursor of TapeLibraryAttributeSnapshot objects
     *
     * @param con a DBConnection object
     * @param htWhereClause consists of where parameters
     * @param columns the specific columns to select
     * @return a TapeLibraryAttributeSnapshotCursor object
     * @exception SQLException if an error occurs during the database operation
     */
    public static TapeLibraryAttributeSnapshotCursor getCursor(com.ibm.tpc.infrastructure.database.DBConnection con, java.util.Hashtable htWhereClause, java.util.Vector columns) throws java.sql.SQLException {
        return new TapeLibraryAttributeSnapshotCursor(con, htWhereClause, columns);
    }

    /** Creates new TapeLibraryAttributeSnapshot */
    public TapeLibraryAttributeSnapshot() {
        clear();
    }

    /** Creates new TapeLibraryAttributeSnapshot with primary keys,
      * and sets values for these members with specified values
      */
    public TapeLibraryAttributeSnapshot(int TapeLibraryId, short Detectable, int OperationalStatus) {
        clear();
        m_TapeLibraryId = TapeLibraryId;
        m_Detectable = Detectable;
        m_OperationalStatus = OperationalStatus;
    }

    /** private method that populates the non primary key fields into a Hashtable
      * used by insert and update row methods
      */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        // -32768 is Short.MIN_VALUE, the unset marker for the short column; a field left at it is
        // left out of the SQL, so insert leaves the column to the database default and update
        // leaves it unchanged.
        if (m_Detectable != -32768)
            htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
        if (m_OperationalStatus != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
    }

    /** method that inserts the values from all the member variables into the TResTapeLibraryAttributeSnapshot table
      *
      * @param con a DBConnection object
      */
    @Override
    public boolean insert(com.ibm.tpc.infrastructure.database.DBConnection con) throws java.sql.SQLException {
        // htColsAndValues is an instance field shared by insert and update, so it must be cleared
        // first or values from an earlier call would leak into this statement.
        htColsAndValues.clear();
        // check if PKEY is specified
        if (m_TapeLibraryId == Integer.MIN_VALUE)
            throw new java.sql.SQLException("ERROR: key TAPE_LIBRARY_ID not found");
        else
            htColsAndValues.put(getColumnInfo("TAPE_LIBRARY_ID"), String.valueOf(m_TapeLibraryId));
        setNonKeyValues(htColsAndValues);
        // Only fields that differ from their unset markers are sent, so an object built with the
        // no-argument constructor inserts just the key.
        return DBQueryAssistant.performInsert("T_RES_TAPE_LIBRARY_ATTRIBUTE_SNAPSHOT", con, htColsAndValues);
    }

    /** method that inserts the values from the given Hashtable into the TResTapeLibraryAttributeSnapshot table
      *
      * @param con a DBConnection object
      * @param htinput the key value Hashtable
      */
    @Override
    public boolean insert(com.ibm.tpc.infrastructure.database.DBConnection con, java.util.Hashtable htinput) throws java.sql.SQLException {
        // The key is only checked for presence; other entries in htinput go to the insert as
        // given.
        if (con != null && htinput != null) {
            // check if PKEY is specified
            if (htinput.get(getColumnInfo("TAPE_LIBRARY_ID")) == null)
                throw new java.sql.SQLException(" ERROR: key TAPE_LIBRARY_ID not found");
            return DBQueryAssistant.performInsert("T_RES_TAPE_LIBRARY_ATTRIBUTE_SNAPSHOT", con, htinput);
        } else {
            throw new java.sql.SQLException("ERROR invalid input");
        }
    }

    /** method that updates rows in the TResTapeLibraryAttributeSnapshot table with the values from
      * the member variables of the object that are non primary key
      *
      * @param con a DBConnection object
      * (primary key needs to be populated)
      */
    @Override
    public int update(com.ibm.tpc.infrastructure.database.DBConnection con) throws java.sql.SQLException {
        // Both shared maps are cleared so a previous call's columns or keys cannot widen or narrow
        // this update.
        htColsAndValues.clear();
        htWhereClause.clear();
        // check if PKEY is specified
        if (m_TapeLibraryId == Integer.MIN_VALUE)
            throw new java.sql.SQLException("ERROR: key TAPE_LIBRARY_ID not found");
        else
            htWhereClause.put( getColumnInfo("TAPE_LIBRARY_ID"), String.valueOf(m_TapeLibraryId));
        setNonKeyValues(htColsAndValues);
        // Cannot be reached after the key check above, since the key is always put into the where
        // clause before this point.
        if (htWhereClause.size() == 0) {
            throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
        }
        // If no non-key field is set, htColsAndValues is empty and the update has nothing to set.
        return DBQueryAssistant.performUpdate("T_RES_TAPE_LIBRARY_ATTRIBUTE_SNAPSHOT", con, htColsAndValues, htWhereClause);
    }

    /** Update rows in the TapeLibraryAttributeSnapshot in a Database.
      *
      * @param con a DBConnection object
      * @param htinput the key for update operation in a Hashtable object
      */
    @Override
    public int update(com.ibm.tpc.infrastructure.database.DBConnection con, java.util.Hashtable htinput) throws java.sql.SQLException {
        int rc = 0;
        if (con != null && htinput != null) {
            htWhereClause.clear();
            // check if PKEY is specified
            if (htinput.get(getColumnInfo("TAPE_LIBRARY_ID")) == null)
                throw new java.sql.SQLException(" ERROR: key TAPE_LIBRARY_ID not found");
            else
                htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), htinput.get(getColumnInfo("TAPE_LIBRARY_ID")));
            if (htWhereClause.size() == 0) {
                throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
            }
            // htinput is used as the SET list as is, so its key column is also written back with
            // its own value.
            rc = DBQueryAssistant.performUpdate("T_RES_TAPE_LIBRARY_ATTRIBUTE_SNAPSHOT", con, htinput, htWhereClause);
        } else {
            throw new java.sql.SQLException("ERROR invalid input");
        }
        return rc;
    }

    /** method that deletes the rows from the TResTapeLibraryAttributeSnapshot table based on the primary key
      * that is contained in the instance variables
      *
      * @param con a DBConnection object
      */
    @Override
    public int delete(com.ibm.tpc.infrastructure.database.DBConnection con) throws java.sql.SQLException {
        // The where clause is rebuilt from scratch so that a delete can only match this object's
        // key.
        htWhereClause.clear();
        // check if PKEY is specified
        if (m_TapeLibraryId == Integer.MIN_VALUE)
            throw new java.sql.SQLException("ERROR: key TAPE_LIBRARY_ID not found");
        else
            htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), String.valueOf(m_TapeLibraryId));
        if (htWhereClause.size() == 0) {
            throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_RES_TAPE_LIBRARY_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
    }

    /** Delete rows in the TapeLibraryAttributeSnapshot table of a Database.
      *
      * @param con a DBConnection object
      * @param htinput the key for delete operation in a Hashtable object.
      */
    @Override
    public int delete(com.ibm.tpc.infrastructure.database.DBConnection con, java.util.Hashtable htinput) throws java.sql.SQLException {
        int rc = 0;
        if (con != null && htinput != null) {
            htWhereClause.clear();
            // check if PKEY is specified
            if (htinput.get(getColumnInfo("TAPE_LIBRARY_ID")) == null)
                throw new java.sql.SQLException(" ERROR: key TAPE_LIBRARY_ID not found");
            else
                htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), htinput.get(getColumnInfo("TAPE_LIBRARY_ID")));
            if (htWhereClause.size() == 0) {
                throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
            }
            rc = DBQueryAssistant.performDelete("T_RES_TAPE_LIBRARY_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
        } else {
            throw new java.sql.SQLException("ERROR invalid input");
        }
        return rc;
    }

    /** method that populates the content of the 
      * row from the TResTapeLibraryAttributeSnapshot table specified by the Primary Key
      * into the member variables of 'this' instance.
      *
      * Note: upon obtaining a false result, the user should double-check
      * that the row exists and that the members corresponding to all
      * Primary Key columns are indeed set.
      *
      * @param con a DBConnection object
      */
    @Override
    public boolean retrieve(com.ibm.tpc.infrastructure.database.DBConnection con) throws java.sql.SQLException {
        // Local result set, closed through its statement in finally so the statement is released
        // even if setFields throws.
        DBResultSet DBrs = null;
        boolean res = false;
        htWhereClause.clear();
        // check if PKEY is specified
        if (m_TapeLibraryId == Integer.MIN_VALUE)
            throw new java.sql.SQLException("ERROR: key TAPE_LIBRARY_ID not found");
        else
            htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), String.valueOf(m_TapeLibraryId));
        if (htWhereClause.size() == 0) {
            throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
        }
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_TAPE_LIBRARY_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null);
            // Only the first row is read; with no match the fields are left as they were and false
            // is returned.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            if (DBrs != null) DBrs.getStatement().close();
        }
        return res;
    }

    /** Retrieve a row from the TResTapeLibraryAttributeSnapshot table of a Database.
      *
      * @param con a DBConnection object
      * @param htinput the key for the retrieving in a Hastable object.
      */
    public static TapeLibraryAttributeSnapshot retrieve(com.ibm.tpc.infrastructure.database.DBConnection con, java.util.Hashtable htinput) throws java.sql.SQLException {
        // A local where clause is needed because this method is static and cannot use the instance
        // field.
        Hashtable htWhereClause = new Hashtable();
        TapeLibraryAttributeSnapshot el = null;
        DBResultSet DBrs = null;
        if (con != null && htinput != null) {
            // check if PKEY is specified
            if (htinput.get(getColumnInfo("TAPE_LIBRARY_ID")) == null)
                throw new SQLException(" ERROR: key TAPE_LIBRARY_ID not found");
            else
                htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), htinput.get(getColumnInfo("TAPE_LIBRARY_ID")));
            if (htWhereClause.size() == 0) {
                throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
            }
            try {
                DBrs = DBQueryAssistant.performRetrieve("T_RES_TAPE_LIBRARY_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null);
                if (DBrs.next()) {
                    el = new TapeLibraryAttributeSnapshot();
                    el.setFields(con, DBrs);
                }
            } finally {
                if (DBrs != null) DBrs.getStatement().close();
            }
        } else {
            throw new java.sql.SQLException("ERROR invalid input");
        }
        // Null means no row matched the key.
        return el;
    }

    /**
      * Method to update non-primary key field values with a complex
      * Where clause.
      *
      * @param con DBConnection.
      * @param htinput is data input in Hashtable.
      * @param htWhereClause is a Hashtable that contains the WHERE clause
      * parameters.
      */
    public static int update(com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
          // No key check here: whatever the where clause holds decides which rows change, and an
          // empty one is passed through as is.
          if (con != null && htinput != null && htWhereClause != null)
        return DBQueryAssistant.performUpdate("T_RES_TAPE_LIBRARY_ATTRIBUTE_SNAPSHOT", con, htinput, htWhereClause);
          else
    throw new SQLException("ERROR invalid input");
    }

    /**
      * Method to delete a group of rows from the db with a complex 
      * Where clause.
      *
      * @param con DBConnection.
      * @param htWhereClause is a Hashtable that contains the WHERE clause
      * parameters.
      */
    public static int deletes(com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htWhereClause) throws SQLException {
          // Like update above, the where clause is not checked for a key, so it can remove many
          // rows at once.
          if (con != null && htWhereClause != null)
        return DBQueryAssistant.performDelete("T_RES_TAPE_LIBRARY_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
          else
    throw new SQLException("ERROR invalid input");
        }


    /** protected method that sets the object variables from the DBResultSet passed in
     * 
     * not public as the user should not call this method
     *
     * @param con a DBConnection object
     * @param DBrs DBResultSet
     */
    @Override
    protected void setFields(com.ibm.tpc.infrastructure.database.DBConnection con, DBResultSet DBrs) throws java.sql.SQLException {
        // retriving columns does not need the fully qualified name
        setTapeLibraryId(DBrs.getInt("TAPE_LIBRARY_ID"));
        // A short column is read with getShort, matching the -32768 unset marker used on write.
        setDetectable(DBrs.getShort("DETECTABLE"));
        setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
    }

}
