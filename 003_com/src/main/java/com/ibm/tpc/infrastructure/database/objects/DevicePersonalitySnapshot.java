package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResDevicePersonalitySnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/** This class is the object representation of T_RES_DEVICE_PERSONALITY_SNAPSHOT
    
    It is used to manipulate a single record only.
    To list all the records in this table or perform other table wide operations refer
    DevicePersonalitySnapshot.DevicePersonalitySnapshotCursor class
 */
public class DevicePersonalitySnapshot extends TResDevicePersonalitySnapshotTable {
    /**
     *  This inner class is used to perform operations on multiple records
     * in the same query. 
     * Use getCursor method of the enclosing class to receive an Object
     * of this class
     */
    public static class DevicePersonalitySnapshotCursor
            extends DBCursor {
        /**
         * This one instance is refilled by every getAttributes call, so a caller holding a
         * previous result sees it overwritten by the next row.
         */
        private DevicePersonalitySnapshot element =
                new DevicePersonalitySnapshot();
        /**
         * Kept because setFields takes the connection, and the DBCursor superclass is only handed
         * it in the constructor call.
         */
        private DBConnection con;

        public DevicePersonalitySnapshotCursor(DBConnection con,
                Hashtable htWhereClause,
                Vector columns) throws SQLException {
            super("T_RES_DEVICE_PERSONALITY_SNAPSHOT",
                  con,
                  htWhereClause,
                  columns);
            this.con = con;
        }

        /**
         * Builds a fresh object for the current row, so the result stays valid after the cursor
         * moves on; returns null when there is no result set.
         */
        public DevicePersonalitySnapshot
                getObject() throws SQLException {
            DevicePersonalitySnapshot el = null;
            if (DBrs != null) {
                el = new DevicePersonalitySnapshot();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Cheaper than getObject because it reuses one object, but the returned reference is the
         * same on every call and changes with each row.
         */
        public DevicePersonalitySnapshot
                getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            } else {
                return null;
            }
        }
    }

    /** This method iterates over the rows in the table for which the attributes as
        specified in the HashTable are set. Here all the records will be retrieved.

        @param DBConnection The database connection
        @param Hashtable The hashtable contains attributename/value pairs
        @param Vector The vector that is supposed to contain the attribute for
        which the output is needed
        @throws SQLException database access errors
     */
    public static
        DevicePersonalitySnapshotCursor getCursor(DBConnection con,
                Hashtable
                htWhereClause,
                Vector
                columns) throws SQLException {

        // The where clause and column list are passed straight to the cursor; this class adds no
        // key checks for multi-row reads.
        return new DevicePersonalitySnapshotCursor(con,
                htWhereClause,
                columns);
    }

    /** This method sets all the instance variable to default values.
     */
    public DevicePersonalitySnapshot() {

        // clear() puts every field into its "not set" state, which insert and update rely on to
        // skip columns the caller never assigned.
        clear();
    }

    /** This method initialize an instance of DBTable with given key value/s
      and non-key value/s

      @param SnapshotId This key for the table
      @param SnapshotToId
      @param DevicePersonalityId
      @param ComputerId 
      @param IsNasFiler
      @param IsBlockStorage 
      @param Detectable
      @param SubsystemId 
      @param UpdateTimestamp
     */
    public DevicePersonalitySnapshot(int SnapshotId, int SnapshotToId, int DevicePersonalityId, int ComputerId,
    		String IsNasFiler, String IsBlockStorage, short Detectable, int SubsystemId, Timestamp UpdateTimestamp) {

        // Clearing first means any field this constructor does not assign still holds its "not
        // set" marker rather than a leftover value.
        clear();
        m_SnapshotId = SnapshotId;
        m_SnapshotToId = SnapshotToId;
        m_DevicePersonalityId = DevicePersonalityId;
        m_ComputerId = ComputerId;
        m_IsNasFiler = IsNasFiler;
        m_IsBlockStorage = IsBlockStorage;
        m_Detectable = Detectable;
        m_SubsystemId = SubsystemId;
        m_UpdateTimestamp = UpdateTimestamp;
    }

    /**
     * Only fields that differ from their "not set" marker are added, so unassigned columns are
     * left out of the insert or update rather than written as the marker value.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        // This column's info is looked up through DevAccessSnapshot rather than this class's own
        // getColumnInfo.
        if (m_SnapshotToId != Integer.MIN_VALUE) {
        	htColsAndValues.put(DevAccessSnapshot.getColumnInfo("SNAPSHOT_TO_ID"),
                                String.valueOf(m_SnapshotToId));
        }
        if (m_DevicePersonalityId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DEVICE_PERSONALITY_ID"),
                                String.valueOf(m_DevicePersonalityId));
        }
        // The string checks compare references, not contents, so only the INVALID_STRING_VALUE
        // instance itself counts as unset.
        if (m_IsNasFiler != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("IS_NAS_FILER"),
                                m_IsNasFiler);
        }
        if (m_IsBlockStorage != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("IS_BLOCK_STORAGE"),
                                m_IsBlockStorage);
        }
        // -32768 is Short.MIN_VALUE, the "not set" marker for short columns, in the same way
        // Integer.MIN_VALUE serves int columns.
        if (m_Detectable != -32768) {
            htColsAndValues.put(getColumnInfo("DETECTABLE"),
                                String.valueOf(m_Detectable));
        }
        // Reference comparison again: only the shared INVALID_TIMESTAMP_VALUE instance is skipped.
        if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),
                                m_UpdateTimestamp);
        }
    }

    /** This method inserts a record to this table

    @param DBConnection The database connection
    @return  boolean which return true if the record is inserted
    @throws SQLException database access errors
     */

    @Override
    public boolean insert(DBConnection con) throws SQLException {
        // The map is shared instance state, so it is emptied first; otherwise columns from an
        // earlier call would leak into this insert.
        htColsAndValues.clear();
        // COMPUTER_ID, SUBSYSTEM_ID and SNAPSHOT_ID together form the key; an insert with any of
        // them unset fails before the database is reached.
        if (m_ComputerId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("COMPUTER_ID"),
                                String.valueOf(m_ComputerId));
        } else {
            throw new SQLException("ERROR: key COMPUTER_ID not found");
        }
        if (m_SubsystemId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"),
                                String.valueOf(m_SubsystemId));
        } else {
            throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
        }
        if (m_SnapshotId != Integer.MIN_VALUE) {
            // Unlike the other two keys, SNAPSHOT_ID is stored as a boxed Integer rather than a
            // String; the same holds in update, delete and retrieve.
            htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"),
                                m_SnapshotId);
        } else {
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        }

        // Non-key columns are added after the keys, and only those that are set.
        setNonKeyValues(htColsAndValues);

        return DBQueryAssistant.performInsert("T_RES_DEVICE_PERSONALITY_SNAPSHOT", con, htColsAndValues);
    }

    /** This method inserts a record to this table

    @param DBConnection The database connection
    @param Hashtable hash containing columnname/vallue fields		
    @return  boolean which return true if the record is inserted
    @throws SQLException database access errors
     */

    @Override
    public boolean insert(DBConnection con,
                          Hashtable htinput) throws SQLException {
        // A null connection or map is rejected up front, before any key check runs.
        if ((con != null) && (htinput != null)) {
            // Only the presence of the three key columns is checked; the map is passed to the
            // insert exactly as given.
            if (htinput.get(getColumnInfo("COMPUTER_ID")) == null) {
                throw new SQLException(" ERROR: key COMPUTER_ID not found");
            }
            if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) {
                throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
            }
            if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
                throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
            }

            return DBQueryAssistant.performInsert("T_RES_DEVICE_PERSONALITY_SNAPSHOT", con, htinput);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /** This method updates a record corresponding to this table

         @param DBConnection The database connection
         @return  int number of records updated
         @throws SQLException database access errors
     */

    @Override
    public int update(DBConnection con) throws SQLException {
        // Both shared maps are cleared so that nothing from an earlier call reaches the SET or
        // WHERE parts.
        htColsAndValues.clear();
        htWhereClause.clear();

        // The keys go only into the where clause, so this update changes non-key columns of one
        // row and never rewrites the key itself.
        if (m_ComputerId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("COMPUTER_ID"),
                              String.valueOf(m_ComputerId));
        } else {
            throw new SQLException("ERROR: key COMPUTER_ID not found");
        }
        if (m_SubsystemId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),
                              String.valueOf(m_SubsystemId));
        } else {
            throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
        }
        if (m_SnapshotId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),
                              m_SnapshotId);
        } else {
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        }

        setNonKeyValues(htColsAndValues);

        // This cannot be reached once the three key checks above have passed, because each one
        // either adds an entry or throws.
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        } else {
            return DBQueryAssistant.performUpdate("T_RES_DEVICE_PERSONALITY_SNAPSHOT",
                                                  con,
                                                  htColsAndValues,
                                                  htWhereClause);
        }
    }

    /** This method updates a record corresponding to this table

    @param DBConnection The database connection
    @param Hashtable Hash containing columnname/vallue fields
    @return  int number of records updated
    @throws SQLException database access errors
     */

    @Override
    public int update(DBConnection con,
                      Hashtable htinput) throws SQLException {
        // The whole input map, key columns included, is sent as the SET values; the key values
        // also form the where clause, so they are written back unchanged.
        if ((con != null) && (htinput != null)) {
            htWhereClause.clear();
            if (htinput.get(getColumnInfo("COMPUTER_ID")) == null) {
                throw new SQLException(" ERROR: key COMPUTER_ID not found");
            } {
                htWhereClause.put(getColumnInfo("COMPUTER_ID"),
                                  htinput.get(getColumnInfo("COMPUTER_ID")));
            }
            if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) {
                throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
            } {
                htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),
                                  htinput.get(getColumnInfo("SUBSYSTEM_ID")));
            }
            if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
                throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
            } {
                htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),
                                  htinput.get(getColumnInfo("SNAPSHOT_ID")));
            }


            if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            } else {
                return DBQueryAssistant.performUpdate("T_RES_DEVICE_PERSONALITY_SNAPSHOT",
                                                      con,
                                                      htinput,
                                                      htWhereClause);
            }
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /** This method deletes a record corresponding to this table

    @param DBConnection The database connection
    @return  int number of records deleted
    @throws SQLException database access errors
     */

    @Override
    public int delete(DBConnection con) throws SQLException {
        // Only the where clause is used, so only htWhereClause needs clearing here.
        htWhereClause.clear();

        // All three keys must be set, so this delete removes at most the one row they identify.
        if (m_ComputerId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("COMPUTER_ID"),
                              String.valueOf(m_ComputerId));
        } else {
            throw new SQLException("ERROR: key COMPUTER_ID not found");
        }
        if (m_SubsystemId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),
                              String.valueOf(m_SubsystemId));
        } else {
            throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
        }
        if (m_SnapshotId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),
                              m_SnapshotId);
        } else {
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        }



        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        } else {
            return DBQueryAssistant.performDelete("T_RES_DEVICE_PERSONALITY_SNAPSHOT",
                                                  con,
                                                  htWhereClause);
        }
    }

    /** This method deletes a record corresponding to the table

    @param DBConnection The database connection
    @param Hashtable Hash containing conumnname/value pairs
    @return  int number of records deleted
    @throws SQLException database access errors
     */

    @Override
    public int delete(DBConnection con,
                      Hashtable htinput) throws SQLException {
        // Only the three key entries are copied into the where clause; any other entries in
        // htinput are ignored.
        if ((con != null) && (htinput != null)) {
            htWhereClause.clear();

            if (htinput.get(getColumnInfo("COMPUTER_ID")) == null) {
                throw new SQLException(" ERROR: key COMPUTER_ID not found");
            } {
                htWhereClause.put(getColumnInfo("COMPUTER_ID"),
                                  htinput.get(getColumnInfo("COMPUTER_ID")));
            }
            if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) {
                throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
            } {
                htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),
                                  htinput.get(getColumnInfo("SUBSYSTEM_ID")));
            }
            if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
                throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
            } {
                htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),
                                  htinput.get(getColumnInfo("SNAPSHOT_ID")));
            }


            if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            } else {
                return DBQueryAssistant.performDelete("T_RES_DEVICE_PERSONALITY_SNAPSHOT",
                                                      con,
                                                      htWhereClause);
            }
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }


    /** This method retrieves a record corresponding to this table corresponding
        to a particular key value/s

        @param DBConnection The database connection
        @return  boolean which return true if record is retreived		
        @throws SQLException database access errors
    */

    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        // The result set is declared outside the try block so that the finally clause can close
        // its statement.
        DBResultSet DBrs = null;
        htWhereClause.clear();

        if (m_ComputerId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("COMPUTER_ID"),
                              String.valueOf(m_ComputerId));
        } else {
            throw new SQLException("ERROR: key COMPUTER_ID not found");
        }
        if (m_SubsystemId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),
                              String.valueOf(m_SubsystemId));
        } else {
            throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
        }
        if (m_SnapshotId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),
                              m_SnapshotId);
        } else {
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        }



        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        // This stays false when no row matches; the fields then keep the values they had before
        // the call.
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_DEVICE_PERSONALITY_SNAPSHOT",
                                                    con,
                                                    htWhereClause,
                                                    null);
            // Only the first row is read; with the full key given, at most one is expected.
            if (DBrs.next()) {
                this.setFields(con, DBrs);
                res = true;
            }
        } finally {
            if (DBrs != null) {
                // Closing the statement releases the result set whether or not a row was found and
                // even if setFields throws.
                DBrs.getStatement().close();
            }
        }
        return res;
    }

    /** This method retrieves a record corresponding to this table corresponding
        to a particular key value/s

        @param DBConnection The database connection
        @param Hashtable Hash containing the key fields
        @return  DevicePersonalitySnapshot object corresponding to matching record  			
        @throws SQLException database access errors
    */

    public static DevicePersonalitySnapshot retrieve(DBConnection con,
            Hashtable htinput) throws SQLException {
        if ((con != null) && (htinput != null)) {
            // A local map is used because this method is static and has no instance where clause
            // to share.
            Hashtable htWhereClause = new Hashtable();
            DevicePersonalitySnapshot el = null;


            if (htinput.get(getColumnInfo("COMPUTER_ID")) == null) {
                throw new SQLException(" ERROR: key COMPUTER_ID not found");
            } {
                htWhereClause.put(getColumnInfo("COMPUTER_ID"),
                                  htinput.get(getColumnInfo("COMPUTER_ID")));
            }
            if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) {
                throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
            } {
                htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),
                                  htinput.get(getColumnInfo("SUBSYSTEM_ID")));
            }
            if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
                throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
            } {
                htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),
                                  htinput.get(getColumnInfo("SNAPSHOT_ID")));
            }


            if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }
            DBResultSet DBrs = null;
            try {
                DBrs = DBQueryAssistant.performRetrieve("T_RES_DEVICE_PERSONALITY_SNAPSHOT",
                        con,
                        htWhereClause,
                        null);
                if (DBrs.next()) {

                    el = new DevicePersonalitySnapshot();
                    el.setFields(con, DBrs);
                }
            } finally {
                if (DBrs != null) {
                    DBrs.getStatement().close();
                }
            }
            // Returns null, rather than throwing, when no row matches the key.
            return el;
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /** This method updates a set of records matching the where clause
     
      @param DBConnection The database connection
      @param Hashtable containing Columnname/value pairs
      @return int records updated			
      @throws SQLException database access errors
     */

    public static int update(DBConnection con,
                             Hashtable htinput,
                             Hashtable htWhereClause) throws SQLException {
        // No key check is made: the where clause can match many rows, and an empty where clause is
        // handed to performUpdate as it is.
        if ((con != null) && (htinput != null) && (htWhereClause != null)) {

            return DBQueryAssistant.performUpdate("T_RES_DEVICE_PERSONALITY_SNAPSHOT",
                                                  con,
                                                  htinput,
                                                  htWhereClause);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /** This method deletes a set records corresponding to the input

    @param DBConnection The database connection
    @param Hashtable Hash containing Columnname/value pairs
    @return int records deleted
    @throws SQLException database access errors
     */

    public static int deletes(DBConnection con,
                              Hashtable htWhereClause) throws SQLException {
        // No key check is made here either: every row matching htWhereClause is deleted, and the
        // map is passed to performDelete as it is.
        if ((con != null) && (htWhereClause != null)) {

            return DBQueryAssistant.performDelete("T_RES_DEVICE_PERSONALITY_SNAPSHOT",
                                                  con,
                                                  htWhereClause);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }


    /** This method sets this object's fields to the values in the database

      @param DBConnection The database connection
      @param DBResultSet the current record
      @throws SQLException database access errors
    */

    @Override
    protected void setFields(DBConnection con,
                             DBResultSet DBrs) throws SQLException {
        // The column names must match the table exactly; each value goes through its setter rather
        // than being assigned to the field directly.
        setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
        setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
        setDevicePersonalityId(DBrs.getInt("DEVICE_PERSONALITY_ID"));
        setComputerId(DBrs.getInt("COMPUTER_ID"));
        setIsNasFiler(DBrs.getString("IS_NAS_FILER"));
        setIsBlockStorage(DBrs.getString("IS_BLOCK_STORAGE"));
        setDetectable(DBrs.getShort("DETECTABLE"));
        setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
    }
}
