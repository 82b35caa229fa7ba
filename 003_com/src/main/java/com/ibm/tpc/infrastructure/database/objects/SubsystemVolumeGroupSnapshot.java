/*
 * Maps rows of the T_RES_SUBSYSTEM_VOLUME_GROUP_SNAPSHOT table to objects and writes objects back,
 * keyed on the three columns SNAPSHOT_ID, SSID and ID. The instance methods take key and column
 * values from the object's fields. The Hashtable overloads and the static methods take
 * column-to-value maps from the caller. In every case the SQL work is handed to DBQueryAssistant.
 * Rows become objects only through setFields, which both retrieve forms and the nested cursor
 * call. The inherited htColsAndValues and htWhereClause maps are shared across calls on one
 * instance, and each method that fills them clears them first.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResSubsystemVolumeGroupSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * SubsystemVolumeGroupSnapshot class
 */
public class SubsystemVolumeGroupSnapshot extends TResSubsystemVolumeGroupSnapshotTable
{

    // Class definition for a cursor
    public static class SubsystemVolumeGroupSnapshotCursor extends DBCursor

    {

        /**
         * One instance is reused by getAttributes for every row, so each call overwrites the
         * values seen through any reference it returned earlier.
         */
        private SubsystemVolumeGroupSnapshot element = new SubsystemVolumeGroupSnapshot();

        /**
         * The connection the cursor was opened on, passed on to setFields each time a row is read.
         */
        private DBConnection con;


        public SubsystemVolumeGroupSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException

        {

            // The superclass gets the table name, the filter map and the column list; the current
            // row is then read through the inherited DBrs result set.
            super("T_RES_SUBSYSTEM_VOLUME_GROUP_SNAPSHOT", con, htWhereClause, columns);
            this.con = con;

        }

        /**
         * Allocates a fresh object on each call and fills it from the current row, so callers can
         * keep results across rows. Returns null when DBrs is null.
         */
        public SubsystemVolumeGroupSnapshot getObject() throws SQLException

        {

            SubsystemVolumeGroupSnapshot el = null;
            if (DBrs != null)

            {

                el = new SubsystemVolumeGroupSnapshot();

                el.setFields(con, DBrs);

            }

            return el;

        }

        /**
         * Refills and returns the shared element instead of allocating, so a caller still holding
         * the result for an earlier row sees it change. Returns null when DBrs is null.
         */
        public SubsystemVolumeGroupSnapshot getAttributes() throws SQLException

        {

            if (DBrs != null)

            {

                element.setFields(con, DBrs);
                return element;

            }

            return null;

        }

    }


    // Function to create a cursor


    public static SubsystemVolumeGroupSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException

    {

        // Nothing is validated here; the where map and the column vector go straight to the cursor
        // constructor.
        return new SubsystemVolumeGroupSnapshotCursor(con, htWhereClause, columns);

    }

    // Constructor used by the cursor 
    public SubsystemVolumeGroupSnapshot()

    { clear(); }

    // Constructor to initialize a normal instance of the class
    public SubsystemVolumeGroupSnapshot(int SnapshotId, int SnapshotToId, int Vgid, int Ssid, String Id, String Name, Timestamp UpdateTimestamp)

    {

        // clear() is called before the seven arguments are assigned, the same first step the
        // no-argument constructor takes.
        clear();
        m_SnapshotId = SnapshotId;
        m_SnapshotToId = SnapshotToId;
        m_Vgid = Vgid;
        m_Ssid = Ssid;
        m_Id = Id;
        m_Name = Name;
        m_UpdateTimestamp = UpdateTimestamp;

    }

    /**
     * Adds only the non-key columns whose fields differ from their unset markers:
     * Integer.MIN_VALUE for the ints, DBConstants.INVALID_STRING_VALUE for NAME and
     * DBConstants.INVALID_TIMESTAMP_VALUE for the timestamp. For example, with m_Vgid = 12 and
     * m_Name unset, VGID maps to "12" and NAME is left out. Integers are stored as strings and the
     * timestamp as a Timestamp object.
     */
    private void setNonKeyValues(Hashtable htColsAndValues)

    {

        if (m_SnapshotToId != Integer.MIN_VALUE)

        {

            htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));

        }

        if (m_Vgid != Integer.MIN_VALUE)

        {

            htColsAndValues.put(getColumnInfo("VGID"), String.valueOf(m_Vgid));

        }

        if (m_Name != DBConstants.INVALID_STRING_VALUE)

        {

            htColsAndValues.put(getColumnInfo("NAME"), m_Name);

        }

        if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)

        {

            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);

        }

    }

    @Override
    public boolean insert(DBConnection con) throws SQLException

    {

        // Keys are checked in the order SNAPSHOT_ID, SSID, ID, and the first unset one throws
        // before anything reaches the database. With m_Ssid = 7, for example, SSID is sent as "7".
        // The key entries then share one column map with the set non-key values.
        htColsAndValues.clear();
        if (m_SnapshotId == Integer.MIN_VALUE)

        { throw new SQLException("ERROR: key SNAPSHOT_ID not found"); }
        htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        if (m_Ssid == Integer.MIN_VALUE)

        { throw new SQLException("ERROR: key SSID not found"); }
        htColsAndValues.put(getColumnInfo("SSID"), String.valueOf(m_Ssid));
        if (m_Id == DBConstants.INVALID_STRING_VALUE)

        { throw new SQLException("ERROR: key ID not found"); }
        htColsAndValues.put(getColumnInfo("ID"), m_Id);
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_SUBSYSTEM_VOLUME_GROUP_SNAPSHOT", con, htColsAndValues);

    }

    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException

    {

        // The caller's map is the full column-to-value set. Only the presence of the three key
        // columns is checked, not their values or any other column.
        if (con == null || htinput == null)

        { throw new SQLException("ERROR invalid input"); }
        else

        {

            // all key columns must be present in the input
            if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) { throw new SQLException(" ERROR: key SNAPSHOT_ID not found"); }
            if (htinput.get(getColumnInfo("SSID")) == null) { throw new SQLException(" ERROR: key SSID not found"); }
            if (htinput.get(getColumnInfo("ID")) == null) { throw new SQLException(" ERROR: key ID not found"); }
            return DBQueryAssistant.performInsert("T_RES_SUBSYSTEM_VOLUME_GROUP_SNAPSHOT", con, htinput);

        }

    }


    @Override
    public int update(DBConnection con) throws SQLException

    {

        // Key fields go only into the where clause and set non-key fields only into the value map,
        // so the key columns are not among the values this call writes.
        htColsAndValues.clear();
        htWhereClause.clear();
        if (m_SnapshotId == Integer.MIN_VALUE)

        { throw new SQLException("ERROR: key SNAPSHOT_ID not found"); }
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        if (m_Ssid == Integer.MIN_VALUE)

        { throw new SQLException("ERROR: key SSID not found"); }
        htWhereClause.put(getColumnInfo("SSID"), String.valueOf(m_Ssid));
        if (m_Id == DBConstants.INVALID_STRING_VALUE)

        { throw new SQLException("ERROR: key ID not found"); }
        htWhereClause.put(getColumnInfo("ID"), m_Id);
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0)

        { throw new SQLException("Method does not work as no primary keys are specified for this table"); }

        return DBQueryAssistant.performUpdate("T_RES_SUBSYSTEM_VOLUME_GROUP_SNAPSHOT", con, htColsAndValues, htWhereClause);

    }


    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException

    {

        if (con == null || htinput == null)

        { throw new SQLException("ERROR invalid input"); }
        else

        {

            // The three key values are copied from htinput into the where clause, while htinput
            // itself is passed as the value map, so the same map both selects the row and supplies
            // its new values.
            htWhereClause.clear();
            if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) { throw new SQLException(" ERROR: key SNAPSHOT_ID not found"); }
            else
            { htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID"))); }
            if (htinput.get(getColumnInfo("SSID")) == null) { throw new SQLException(" ERROR: key SSID not found"); }
            else
            { htWhereClause.put(getColumnInfo("SSID"), htinput.get(getColumnInfo("SSID"))); }
            if (htinput.get(getColumnInfo("ID")) == null) { throw new SQLException(" ERROR: key ID not found"); }
            else
            { htWhereClause.put(getColumnInfo("ID"), htinput.get(getColumnInfo("ID"))); }
            if (htWhereClause.size() == 0)

            { throw new SQLException("Method does not work as no primary keys are specified for this table"); }

            return DBQueryAssistant.performUpdate("T_RES_SUBSYSTEM_VOLUME_GROUP_SNAPSHOT", con, htinput, htWhereClause);

        }

    }

    @Override
    public int delete(DBConnection con) throws SQLException

    {

        // All three key fields must be set, otherwise it throws before touching the database; the
        // where clause then holds the full key.
        htWhereClause.clear();
        if (m_SnapshotId == Integer.MIN_VALUE)

        { throw new SQLException("ERROR: key SNAPSHOT_ID not found"); }
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        if (m_Ssid == Integer.MIN_VALUE)

        { throw new SQLException("ERROR: key SSID not found"); }
        htWhereClause.put(getColumnInfo("SSID"), String.valueOf(m_Ssid));
        if (m_Id == DBConstants.INVALID_STRING_VALUE)

        { throw new SQLException("ERROR: key ID not found"); }
        htWhereClause.put(getColumnInfo("ID"), m_Id);
        if (htWhereClause.size() == 0)

        { throw new SQLException("Method does not work as no primary keys are specified for this table"); }

        return DBQueryAssistant.performDelete("T_RES_SUBSYSTEM_VOLUME_GROUP_SNAPSHOT", con, htWhereClause);

    }


    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException

    {

        if (con == null || htinput == null)

        { throw new SQLException("ERROR invalid input"); }
        else

        {

            // Uses the same key extraction as the map-based update. Values are taken from htinput
            // as given, without converting them to strings.
            htWhereClause.clear();
            if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) { throw new SQLException(" ERROR: key SNAPSHOT_ID not found"); }
            else
            { htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID"))); }
            if (htinput.get(getColumnInfo("SSID")) == null) { throw new SQLException(" ERROR: key SSID not found"); }
            else
            { htWhereClause.put(getColumnInfo("SSID"), htinput.get(getColumnInfo("SSID"))); }
            if (htinput.get(getColumnInfo("ID")) == null) { throw new SQLException(" ERROR: key ID not found"); }
            else
            { htWhereClause.put(getColumnInfo("ID"), htinput.get(getColumnInfo("ID"))); }
            if (htWhereClause.size() == 0)

            { throw new SQLException("Method does not work as no primary keys are specified for this table"); }

            return DBQueryAssistant.performDelete("T_RES_SUBSYSTEM_VOLUME_GROUP_SNAPSHOT", con, htWhereClause);

        }

    }

    @Override
    public boolean retrieve(DBConnection con) throws SQLException

    {

        // Fills this object from the row matching its three key fields and returns true. When no
        // row matches, the fields are left untouched and it returns false.
        htWhereClause.clear();
        if (m_SnapshotId == Integer.MIN_VALUE)

        { throw new SQLException("ERROR: key SNAPSHOT_ID not found"); }
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        if (m_Ssid == Integer.MIN_VALUE)

        { throw new SQLException("ERROR: key SSID not found"); }
        htWhereClause.put(getColumnInfo("SSID"), String.valueOf(m_Ssid));
        if (m_Id == DBConstants.INVALID_STRING_VALUE)

        { throw new SQLException("ERROR: key ID not found"); }
        htWhereClause.put(getColumnInfo("ID"), m_Id);
        if (htWhereClause.size() == 0)

        { throw new SQLException("Method does not work as no primary keys are specified for this table"); }

        DBResultSet DBrs = null;
        boolean res = false;
        try

        {

            DBrs = DBQueryAssistant.performRetrieve("T_RES_SUBSYSTEM_VOLUME_GROUP_SNAPSHOT", con, htWhereClause, null);

            // Only the first row of the result is read.
            if (DBrs.next())

            {

                setFields(con, DBrs);
                res = true;

            }

        }

        finally

        {

            // The statement behind the result set is closed even when reading fails. If
            // performRetrieve itself throws, DBrs is still null and nothing is closed.
            if (DBrs != null)

            { DBrs.getStatement().close(); }

        }

        return res;

    }

    /**
     * Builds a local where map, since a static method has no instance maps. Returns a new object
     * for the first matching row, or null when no row matches.
     */
    public static SubsystemVolumeGroupSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException

    {

        if (con == null || htinput == null)

        { throw new SQLException("ERROR invalid input"); }
        else

        {

            Hashtable htWhereClause = new Hashtable();
            SubsystemVolumeGroupSnapshot el = null;
            if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) { throw new SQLException(" ERROR: key SNAPSHOT_ID not found"); }
            else
            { htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID"))); }
            if (htinput.get(getColumnInfo("SSID")) == null) { throw new SQLException(" ERROR: key SSID not found"); }
            else
            { htWhereClause.put(getColumnInfo("SSID"), htinput.get(getColumnInfo("SSID"))); }
            if (htinput.get(getColumnInfo("ID")) == null) { throw new SQLException(" ERROR: key ID not found"); }
            else
            { htWhereClause.put(getColumnInfo("ID"), htinput.get(getColumnInfo("ID"))); }
            if (htWhereClause.size() == 0)

            { throw new SQLException("Method does not work as no primary keys are specified for this table"); }

            DBResultSet DBrs = null;
            try

            {

                DBrs = DBQueryAssistant.performRetrieve("T_RES_SUBSYSTEM_VOLUME_GROUP_SNAPSHOT", con, htWhereClause, null);

                if (DBrs.next())

                {

                    el = new SubsystemVolumeGroupSnapshot();

                    el.setFields(con, DBrs);

                }

            }

            finally

            {

                if (DBrs != null)

                { DBrs.getStatement().close(); }

            }

            return el;

        }

    }

    /**
     * No key check is made: the caller's where map is used as is and may select any number of
     * rows. The count comes straight from performUpdate.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException

    {

        if (con == null || htinput == null || htWhereClause == null)

        { throw new SQLException("ERROR invalid input"); }
        else

        { return DBQueryAssistant.performUpdate("T_RES_SUBSYSTEM_VOLUME_GROUP_SNAPSHOT", con, htinput, htWhereClause); }

    }


    /**
     * Unlike delete, takes an arbitrary where map with no key check, so it may remove several
     * rows. The int result is passed through from performDelete.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException

    {

        if (con == null || htWhereClause == null)

        { throw new SQLException("ERROR invalid input"); }
        else

        { return DBQueryAssistant.performDelete("T_RES_SUBSYSTEM_VOLUME_GROUP_SNAPSHOT", con, htWhereClause); }

    }


    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException

    {

        // Reads all seven columns by name into the setters. This is the single path from a result
        // row into an object, used by both retrieve forms and the cursor.
        setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
        setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
        setVgid(DBrs.getInt("VGID"));
        setSsid(DBrs.getInt("SSID"));
        setId(DBrs.getString("ID"));
        setName(DBrs.getString("NAME"));
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));

    }

}
