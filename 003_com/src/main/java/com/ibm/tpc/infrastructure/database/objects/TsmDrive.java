/*
 * Maps rows of the T_RES_TSM_DRIVE table onto objects and runs insert, update, delete and retrieve
 * against it, with each single row found by the pair TSM_LIBRARY_ID and DRIVE_NAME. The instance
 * methods build their column maps from the object's own fields and skip any field that still holds
 * its unset marker. The Hashtable overloads instead take a map the caller built, keyed by
 * getColumnInfo results. The instance methods share the inherited htColsAndValues and
 * htWhereClause maps and clear them at the start of each call. TsmDriveCursor and both retrieve
 * methods turn result rows into TsmDrive objects through setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResTsmDriveTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class TsmDrive extends TResTsmDriveTable {
    /**
     * Cursor over the rows of T_RES_TSM_DRIVE that match htWhereClause, limited to the given
     * columns; DBrs comes from DBCursor and holds the row source.
     */
    public static class TsmDriveCursor extends DBCursor {
        /**
         * getAttributes refills this one instance on every call, so an object it returned changes
         * when it is called again; use getObject to keep a row.
         */
        private TsmDrive element = new TsmDrive();
        /**
         * Kept because setFields needs the connection as well as the result set.
         */
        private DBConnection con;

        public TsmDriveCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            super("T_RES_TSM_DRIVE", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Builds a new TsmDrive from the current row, or returns null when no result set exists;
         * it does not move the cursor itself.
         */
        public TsmDrive getObject() throws SQLException {
            TsmDrive el = null;

            if (DBrs != null) {
                el = new TsmDrive();
                el.setFields(con, DBrs);
            }

            return el;
        }

        /**
         * Cheaper than getObject because it reuses element, but the caller must copy any values it
         * wants to keep past the next call.
         */
        public TsmDrive getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            } else {
                return null;
            }
        }
    }

    /**
     * Thin factory that passes its arguments straight to the TsmDriveCursor constructor.
     */
    public static TsmDriveCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
        TsmDriveCursor cursor = new TsmDriveCursor(con, htWhereClause, columns);
        return cursor;
    }

    public TsmDrive() {
        clear();
    }

    /**
     * Any argument may be given as its unset marker, for example Integer.MIN_VALUE, to keep that
     * column out of later inserts and updates.
     */
    public TsmDrive(int TsmDriveId,
                    int TsmLibraryId,
                    String DriveName,
                    String DeviceType,
                    String DriveSerial,
                    int TapeDriveId,
                    short Detectable,
                    Timestamp UpdateTimestamp) {
        clear();

        this.m_TsmDriveId = TsmDriveId;
        this.m_TsmLibraryId = TsmLibraryId;
        this.m_DriveName = DriveName;
        this.m_DeviceType = DeviceType;
        this.m_DriveSerial = DriveSerial;
        this.m_TapeDriveId = TapeDriveId;
        this.m_Detectable = Detectable;
        this.m_UpdateTimestamp = UpdateTimestamp;
    }

    // Only columns holding a value other than the "unset" marker are added.
    private void setNonKeyValues(Hashtable htColsAndValues) {
        // TSM_DRIVE_ID is not part of the key used here, so it is written as an ordinary column;
        // ints go in as decimal strings, so 42 becomes "42".
        if (m_TsmDriveId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TSM_DRIVE_ID"), String.valueOf(m_TsmDriveId));
        }
        // The comparison is by reference, so only the DBConstants.INVALID_STRING_VALUE object
        // itself counts as unset.
        if (m_DeviceType != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("DEVICE_TYPE"), m_DeviceType);
        }
        if (m_DriveSerial != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("DRIVE_SERIAL"), m_DriveSerial);
        }
        if (m_TapeDriveId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("TAPE_DRIVE_ID"), String.valueOf(m_TapeDriveId));
        }
        // -32768 is Short.MIN_VALUE, the short counterpart of the Integer.MIN_VALUE marker used
        // for the int columns.
        if (m_Detectable != -32768) {
            htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
        }
        // Unlike the numeric columns, the timestamp goes in as the Timestamp object and not as a
        // string.
        if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
        }
    }

    /**
     * Both key fields must be set, or an SQLException is thrown before the database is touched.
     * The keys go in first and then every set non-key column; the result of performInsert is
     * returned.
     */
    public boolean insert(DBConnection con) throws SQLException {
        // Without this clear, columns left over from an earlier call on the same object would be
        // inserted again.
        htColsAndValues.clear();

        if (m_TsmLibraryId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TSM_LIBRARY_ID not found");
        }
        htColsAndValues.put(getColumnInfo("TSM_LIBRARY_ID"),
                            String.valueOf(m_TsmLibraryId));
        if (m_DriveName == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key DRIVE_NAME not found");
        }
        htColsAndValues.put(getColumnInfo("DRIVE_NAME"), m_DriveName);

        setNonKeyValues(htColsAndValues);

        return DBQueryAssistant.performInsert("T_RES_TSM_DRIVE", con, htColsAndValues);
    }

    /**
     * The caller's map is inserted as is; only the two key columns are checked, and the lookups
     * use getColumnInfo results, so the map must be keyed by those same objects.
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        } else {
            if (htinput.get(getColumnInfo("TSM_LIBRARY_ID")) == null) {
                throw new SQLException(" ERROR: key TSM_LIBRARY_ID not found");
            }
            if (htinput.get(getColumnInfo("DRIVE_NAME")) == null) {
                throw new SQLException(" ERROR: key DRIVE_NAME not found");
            }

            return DBQueryAssistant.performInsert("T_RES_TSM_DRIVE", con, htinput);
        }
    }

    /**
     * The keys go to the WHERE map and the set non-key columns to the SET map, so this method
     * never changes a row's key. Returns the count from performUpdate.
     */
    public int update(DBConnection con) throws SQLException {
        htColsAndValues.clear();
        htWhereClause.clear();

        if (m_TsmLibraryId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TSM_LIBRARY_ID not found");
        }
        htWhereClause.put(getColumnInfo("TSM_LIBRARY_ID"),
                          String.valueOf(m_TsmLibraryId));
        if (m_DriveName == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key DRIVE_NAME not found");
        }
        htWhereClause.put(getColumnInfo("DRIVE_NAME"), m_DriveName);

        setNonKeyValues(htColsAndValues);

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        return DBQueryAssistant.performUpdate("T_RES_TSM_DRIVE", con, htColsAndValues,
                                              htWhereClause);
    }

    /**
     * The WHERE map is built from the two key entries of htinput, while the whole of htinput, keys
     * included, is passed as the SET map, so the key columns are set to the values they are
     * matched on.
     */
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        } else {
            // Only the WHERE map is reset here; htColsAndValues is not used by this overload.
            htWhereClause.clear();

            if (htinput.get(getColumnInfo("TSM_LIBRARY_ID")) == null) {
                throw new SQLException(" ERROR: key TSM_LIBRARY_ID not found");
            }
            htWhereClause.put(getColumnInfo("TSM_LIBRARY_ID"),
                              htinput.get(getColumnInfo("TSM_LIBRARY_ID")));
            if (htinput.get(getColumnInfo("DRIVE_NAME")) == null) {
                throw new SQLException(" ERROR: key DRIVE_NAME not found");
            }
            htWhereClause.put(getColumnInfo("DRIVE_NAME"),
                              htinput.get(getColumnInfo("DRIVE_NAME")));

            if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }

            return DBQueryAssistant.performUpdate("T_RES_TSM_DRIVE", con, htinput,
                                                  htWhereClause);
        }
    }

    /**
     * Deletes the row found by this object's two key fields and returns the count from
     * performDelete.
     */
    public int delete(DBConnection con) throws SQLException {
        htWhereClause.clear();

        if (m_TsmLibraryId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TSM_LIBRARY_ID not found");
        }
        htWhereClause.put(getColumnInfo("TSM_LIBRARY_ID"),
                          String.valueOf(m_TsmLibraryId));
        if (m_DriveName == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key DRIVE_NAME not found");
        }
        htWhereClause.put(getColumnInfo("DRIVE_NAME"), m_DriveName);

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        return DBQueryAssistant.performDelete("T_RES_TSM_DRIVE", con, htWhereClause);
    }

    /**
     * Takes the keys from the caller's map; other entries in htinput have no effect on which rows
     * are deleted.
     */
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        } else {
            htWhereClause.clear();

            if (htinput.get(getColumnInfo("TSM_LIBRARY_ID")) == null) {
                throw new SQLException(" ERROR: key TSM_LIBRARY_ID not found");
            }
            htWhereClause.put(getColumnInfo("TSM_LIBRARY_ID"),
                              htinput.get(getColumnInfo("TSM_LIBRARY_ID")));
            if (htinput.get(getColumnInfo("DRIVE_NAME")) == null) {
                throw new SQLException(" ERROR: key DRIVE_NAME not found");
            }
            htWhereClause.put(getColumnInfo("DRIVE_NAME"),
                              htinput.get(getColumnInfo("DRIVE_NAME")));

            if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }

            return DBQueryAssistant.performDelete("T_RES_TSM_DRIVE", con, htWhereClause);
        }
    }

    /**
     * Fills this object from the row matching its keys and returns true. When no row matches it
     * returns false and the fields stay as they were.
     */
    public boolean retrieve(DBConnection con) throws SQLException {
        htWhereClause.clear();

        if (m_TsmLibraryId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TSM_LIBRARY_ID not found");
        }
        htWhereClause.put(getColumnInfo("TSM_LIBRARY_ID"),
                          String.valueOf(m_TsmLibraryId));
        if (m_DriveName == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key DRIVE_NAME not found");
        }
        htWhereClause.put(getColumnInfo("DRIVE_NAME"), m_DriveName);

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        // Declared outside the try so the finally block can close it.
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_TSM_DRIVE", con,
                                                    htWhereClause, null);

            // Only the first row is read; the key pair is expected to select at most one.
            if (DBrs.next()) {
                this.setFields(con, DBrs);
                res = true;
            }
        } finally {
            if (DBrs != null) {
                // Closing the statement that produced the result set releases the query even when
                // next or setFields throws.
                DBrs.getStatement().close();
            }
        }

        return res;
    }

    /**
     * Static form that uses a local WHERE map and leaves every instance's inherited maps alone. It
     * returns a new TsmDrive for the first match, or null when none is found.
     */
    public static TsmDrive retrieve(DBConnection con,
                                    Hashtable htinput) throws SQLException {
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        } else {
            // A static method has no inherited maps, so it needs its own.
            Hashtable htWhereClause = new Hashtable();
            TsmDrive el = null;

            if (htinput.get(getColumnInfo("TSM_LIBRARY_ID")) == null) {
                throw new SQLException(" ERROR: key TSM_LIBRARY_ID not found");
            }
            htWhereClause.put(getColumnInfo("TSM_LIBRARY_ID"),
                              htinput.get(getColumnInfo("TSM_LIBRARY_ID")));
            if (htinput.get(getColumnInfo("DRIVE_NAME")) == null) {
                throw new SQLException(" ERROR: key DRIVE_NAME not found");
            }
            htWhereClause.put(getColumnInfo("DRIVE_NAME"),
                              htinput.get(getColumnInfo("DRIVE_NAME")));

            if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }

            DBResultSet DBrs = null;
            try {
                DBrs = DBQueryAssistant.performRetrieve("T_RES_TSM_DRIVE", con,
                                                        htWhereClause, null);

                if (DBrs.next()) {
                    el = new TsmDrive();
                    el.setFields(con, DBrs);
                }
            } finally {
                if (DBrs != null) {
                    DBrs.getStatement().close();
                }
            }

            return el;
        }
    }

    /**
     * Runs an update with any caller-built WHERE map and does no key check, so it can change many
     * rows; it returns the count from performUpdate.
     */
    public static int update(DBConnection con, Hashtable htinput,
                             Hashtable htWhereClause) throws SQLException {
        if ((con == null) || (htinput == null) || (htWhereClause == null)) {
            throw new SQLException("ERROR invalid input");
        } else {
            return DBQueryAssistant.performUpdate("T_RES_TSM_DRIVE", con, htinput,
                                                  htWhereClause);
        }
    }

    /**
     * Bulk delete of every row the WHERE map matches, with no key check; it returns the count from
     * performDelete.
     */
    public static int deletes(DBConnection con,
                              Hashtable htWhereClause) throws SQLException {
        if ((con == null) || (htWhereClause == null)) {
            throw new SQLException("ERROR invalid input");
        } else {
            return DBQueryAssistant.performDelete("T_RES_TSM_DRIVE", con,
                                                  htWhereClause);
        }
    }


    /**
     * Copies every column of the current row by name through the setters. The cursor and both
     * retrieve methods use it, so each column named here must be present in the result set being
     * read.
     */
    protected void setFields(DBConnection con,
                             DBResultSet DBrs) throws SQLException {
        this.setTsmDriveId(DBrs.getInt("TSM_DRIVE_ID"));
        this.setTsmLibraryId(DBrs.getInt("TSM_LIBRARY_ID"));
        this.setDriveName(DBrs.getString("DRIVE_NAME"));
        this.setDeviceType(DBrs.getString("DEVICE_TYPE"));
        this.setDriveSerial(DBrs.getString("DRIVE_SERIAL"));
        this.setTapeDriveId(DBrs.getInt("TAPE_DRIVE_ID"));
        this.setDetectable(DBrs.getShort("DETECTABLE"));
        this.setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
    }
}
