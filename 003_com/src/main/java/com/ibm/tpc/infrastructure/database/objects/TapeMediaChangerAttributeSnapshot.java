package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Row object for T_RES_TAPE_MEDIA_CHANGER_ATTRIBUTE_SNAPSHOT, keyed by TAPE_MEDIA_CHANGER_ID
 * alone. Integer.MIN_VALUE, -32768 and DBConstants.INVALID_STRING_VALUE mark unset fields and keep
 * them out of writes.
 */
public class TapeMediaChangerAttributeSnapshot extends com.ibm.tpc.infrastructure.database.tables.TResTapeMediaChangerAttributeSnapshotTable {

    public static class TapeMediaChangerAttributeSnapshotCursor extends com.ibm.tpc.infrastructure.database.DBCursor {
    	
        /**
         * A single instance is reused by getAttributes for every row, so references returned
         * earlier change as the cursor moves; getObject returns a fresh object instead.
         */
        private TapeMediaChangerAttributeSnapshot element = new TapeMediaChangerAttributeSnapshot();
        private com.ibm.tpc.infrastructure.database.DBConnection con;
        
        public TapeMediaChangerAttributeSnapshotCursor(com.ibm.tpc.infrastructure.database.DBConnection con, java.util.Hashtable htWhereClause, java.util.Vector columns) throws java.sql.SQLException {
            super("T_RES_TAPE_MEDIA_CHANGER_ATTRIBUTE_SNAPSHOT", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Returns a new object built from the current row, or null when there is no result set.
         */
        public TapeMediaChangerAttributeSnapshot getObject() throws java.sql.SQLException {
            TapeMediaChangerAttributeSnapshot el = null;
            if (DBrs != null) {
                el = new TapeMediaChangerAttributeSnapshot();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Refills the shared element and returns it; it is only valid until the next row is read.
         */
        public TapeMediaChangerAttributeSnapshot getAttributes() throws java.sql.SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    /**
     * Get a Cursor of TapeMediaChangerAttributeSnapshot objects
     *
     * @param con a DBConnection object
     * @param htWhereClause consists of where parameters
     * @param columns the specific columns to select
     * @return a TapeMediaChangerAttributeSnapshotCursor object
     * @exception SQLException if an error occurs during the database operation
     */
    public static TapeMediaChangerAttributeSnapshotCursor getCursor(com.ibm.tpc.infrastructure.database.DBConnection con, java.util.Hashtable htWhereClause, java.util.Vector columns) throws java.sql.SQLException {
        return new TapeMediaChangerAttributeSnapshotCursor(con, htWhereClause, columns);
    }

    /** Creates new TapeMediaChangerAttributeSnapshot */
    public TapeMediaChangerAttributeSnapshot() {
        clear();
    }

    /** Creates new TapeMediaChangerAttributeSnapshot with primary keys,
      * and sets values for these members with specified values
      */
    public TapeMediaChangerAttributeSnapshot(int TapeMediaChangerId, int OperationalStatus, String FirmwareVersion, short Detectable) {
        clear();
        m_TapeMediaChangerId = TapeMediaChangerId;
        m_OperationalStatus = OperationalStatus;
        m_FirmwareVersion = FirmwareVersion;
        m_Detectable = Detectable;
    }

    /** private method that populates the non primary key fields into a Hashtable
      * used by insert and update row methods
      */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        if (m_OperationalStatus != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
        // The marker is compared by reference with !=, so only that exact constant instance counts
        // as unset; an equal string from elsewhere, such as one read from the database, is still
        // written.
        if (m_FirmwareVersion != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("FIRMWARE_VERSION"), m_FirmwareVersion);
        // -32768 is Short.MIN_VALUE, the unset marker for DETECTABLE.
        if (m_Detectable != -32768)
            htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
    }

    /** method that inserts the values from all the member variables into the TResTapeMediaChangerAttributeSnapshot table
      *
      * @param con a DBConnection object
      */
    @Override
    public boolean insert(com.ibm.tpc.infrastructure.database.DBConnection con) throws java.sql.SQLException {
        // The shared column map must be cleared or an earlier call's values would be sent again.
        htColsAndValues.clear();
        // check if PKEY is specified
        if (m_TapeMediaChangerId == Integer.MIN_VALUE)
            throw new java.sql.SQLException("ERROR: key TAPE_MEDIA_CHANGER_ID not found");
        else
            htColsAndValues.put(getColumnInfo("TAPE_MEDIA_CHANGER_ID"), String.valueOf(m_TapeMediaChangerId));
        setNonKeyValues(htColsAndValues);
        // Unset fields are left out, so the database fills those columns itself.
        return DBQueryAssistant.performInsert("T_RES_TAPE_MEDIA_CHANGER_ATTRIBUTE_SNAPSHOT", con, htColsAndValues);
    }

    /** method that inserts the values from the given Hashtable into the TResTapeMediaChangerAttributeSnapshot table
      *
      * @param con a DBConnection object
      * @param htinput the key value Hashtable
      */
    @Override
    public boolean insert(com.ibm.tpc.infrastructure.database.DBConnection con, java.util.Hashtable htinput) throws java.sql.SQLException {
        // Only the key's presence is checked; all entries in htinput are inserted as given.
        if (con != null && htinput != null) {
            // check if PKEY is specified
            if (htinput.get(getColumnInfo("TAPE_MEDIA_CHANGER_ID")) == null)
                throw new java.sql.SQLException(" ERROR: key TAPE_MEDIA_CHANGER_ID not found");
            return DBQueryAssistant.performInsert("T_RES_TAPE_MEDIA_CHANGER_ATTRIBUTE_SNAPSHOT", con, htinput);
        } else {
            throw new java.sql.SQLException("ERROR invalid input");
        }
    }

    /** method that updates rows in the TResTapeMediaChangerAttributeSnapshot table with the values from
      * the member variables of the object that are non primary key
      *
      * @param con a DBConnection object
      * (primary key needs to be populated)
      */
    @Override
    public int update(com.ibm.tpc.infrastructure.database.DBConnection con) throws java.sql.SQLException {
        // Both shared maps are reset so this update depends only on the object's current fields.
        htColsAndValues.clear();
        htWhereClause.clear();
        // check if PKEY is specified
        if (m_TapeMediaChangerId == Integer.MIN_VALUE)
            throw new java.sql.SQLException("ERROR: key TAPE_MEDIA_CHANGER_ID not found");
        else
            htWhereClause.put( getColumnInfo("TAPE_MEDIA_CHANGER_ID"), String.valueOf(m_TapeMediaChangerId));
        setNonKeyValues(htColsAndValues);
        // Cannot be reached after the key check, since the key is always added first.
        if (htWhereClause.size() == 0) {
            throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
        }
        // With every non-key field unset the SET list is empty.
        return DBQueryAssistant.performUpdate("T_RES_TAPE_MEDIA_CHANGER_ATTRIBUTE_SNAPSHOT", con, htColsAndValues, htWhereClause);
    }

    /** Update rows in the TapeMediaChangerAttributeSnapshot in a Database.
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
            if (htinput.get(getColumnInfo("TAPE_MEDIA_CHANGER_ID")) == null)
                throw new java.sql.SQLException(" ERROR: key TAPE_MEDIA_CHANGER_ID not found");
            else
                htWhereClause.put(getColumnInfo("TAPE_MEDIA_CHANGER_ID"), htinput.get(getColumnInfo("TAPE_MEDIA_CHANGER_ID")));
            if (htWhereClause.size() == 0) {
                throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
            }
            // htinput is the SET list, so the key column is also assigned its own value.
            rc = DBQueryAssistant.performUpdate("T_RES_TAPE_MEDIA_CHANGER_ATTRIBUTE_SNAPSHOT", con, htinput, htWhereClause);
        } else {
            throw new java.sql.SQLException("ERROR invalid input");
        }
        return rc;
    }

    /** method that deletes the rows from the TResTapeMediaChangerAttributeSnapshot table based on the primary key
      * that is contained in the instance variables
      *
      * @param con a DBConnection object
      */
    @Override
    public int delete(com.ibm.tpc.infrastructure.database.DBConnection con) throws java.sql.SQLException {
        // The where clause is rebuilt so only this key's row can be removed.
        htWhereClause.clear();
        // check if PKEY is specified
        if (m_TapeMediaChangerId == Integer.MIN_VALUE)
            throw new java.sql.SQLException("ERROR: key TAPE_MEDIA_CHANGER_ID not found");
        else
            htWhereClause.put(getColumnInfo("TAPE_MEDIA_CHANGER_ID"), String.valueOf(m_TapeMediaChangerId));
        if (htWhereClause.size() == 0) {
            throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_RES_TAPE_MEDIA_CHANGER_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
    }

    /** Delete rows in the TapeMediaChangerAttributeSnapshot table of a Database.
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
            if (htinput.get(getColumnInfo("TAPE_MEDIA_CHANGER_ID")) == null)
                throw new java.sql.SQLException(" ERROR: key TAPE_MEDIA_CHANGER_ID not found");
            else
                htWhereClause.put(getColumnInfo("TAPE_MEDIA_CHANGER_ID"), htinput.get(getColumnInfo("TAPE_MEDIA_CHANGER_ID")));
            if (htWhereClause.size() == 0) {
                throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
            }
            rc = DBQueryAssistant.performDelete("T_RES_TAPE_MEDIA_CHANGER_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
        } else {
            throw new java.sql.SQLException("ERROR invalid input");
        }
        return rc;
    }

    /** method that populates the content of the 
      * row from the TResTapeMediaChangerAttributeSnapshot table specified by the Primary Key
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
        // The statement behind the result set is closed in finally, also when reading fails.
        DBResultSet DBrs = null;
        boolean res = false;
        htWhereClause.clear();
        // check if PKEY is specified
        if (m_TapeMediaChangerId == Integer.MIN_VALUE)
            throw new java.sql.SQLException("ERROR: key TAPE_MEDIA_CHANGER_ID not found");
        else
            htWhereClause.put(getColumnInfo("TAPE_MEDIA_CHANGER_ID"), String.valueOf(m_TapeMediaChangerId));
        if (htWhereClause.size() == 0) {
            throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
        }
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_TAPE_MEDIA_CHANGER_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null);
            // Only the first matching row is used; false means no row and fields unchanged.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            if (DBrs != null) DBrs.getStatement().close();
        }
        return res;
    }

    /** Retrieve a row from the TResTapeMediaChangerAttributeSnapshot table of a Database.
      *
      * @param con a DBConnection object
      * @param htinput the key for the retrieving in a Hastable object.
      */
    public static TapeMediaChangerAttributeSnapshot retrieve(com.ibm.tpc.infrastructure.database.DBConnection con, java.util.Hashtable htinput) throws java.sql.SQLException {
        // Static method, so it builds its own where clause rather than using the instance field.
        Hashtable htWhereClause = new Hashtable();
        TapeMediaChangerAttributeSnapshot el = null;
        DBResultSet DBrs = null;
        if (con != null && htinput != null) {
            // check if PKEY is specified
            if (htinput.get(getColumnInfo("TAPE_MEDIA_CHANGER_ID")) == null)
                throw new SQLException(" ERROR: key TAPE_MEDIA_CHANGER_ID not found");
            else
                htWhereClause.put(getColumnInfo("TAPE_MEDIA_CHANGER_ID"), htinput.get(getColumnInfo("TAPE_MEDIA_CHANGER_ID")));
            if (htWhereClause.size() == 0) {
                throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
            }
            try {
                DBrs = DBQueryAssistant.performRetrieve("T_RES_TAPE_MEDIA_CHANGER_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null);
                if (DBrs.next()) {
                    el = new TapeMediaChangerAttributeSnapshot();
                    el.setFields(con, DBrs);
                }
            } finally {
                if (DBrs != null) DBrs.getStatement().close();
            }
        } else {
            throw new java.sql.SQLException("ERROR invalid input");
        }
        // Null when no row has the given key.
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
          // The where clause is passed without a key check, so any number of rows may be updated.
          if (con != null && htinput != null && htWhereClause != null)
        return DBQueryAssistant.performUpdate("T_RES_TAPE_MEDIA_CHANGER_ATTRIBUTE_SNAPSHOT", con, htinput, htWhereClause);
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
          // No key check: the where clause alone decides which rows are deleted.
          if (con != null && htWhereClause != null)
        return DBQueryAssistant.performDelete("T_RES_TAPE_MEDIA_CHANGER_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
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
        setTapeMediaChangerId(DBrs.getInt("TAPE_MEDIA_CHANGER_ID"));
        setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
        // A null read here would differ by reference from the unset marker, so a later write would
        // include FIRMWARE_VERSION.
        setFirmwareVersion(DBrs.getString("FIRMWARE_VERSION"));
        setDetectable(DBrs.getShort("DETECTABLE"));
    }

}
