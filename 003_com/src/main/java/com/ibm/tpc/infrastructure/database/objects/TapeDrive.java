/*
 * Maps one row of the T_RES_TAPE_DRIVE table to an object and runs insert, update, delete and
 * retrieve on that table, either from the object's own fields or from caller-supplied column/value
 * hashtables. Three columns are stored as short IDs but can be given as names. Each operation
 * first swaps such names for IDs through the Normalizer, and setFields maps IDs back to names when
 * a row is read. The instance operations share the inherited htColsAndValues and htWhereClause
 * tables and clear them on each call. TAPE_LIBRARY_ID and DEVICE_ID are the key pair that every
 * single-row operation requires. TapeDriveCursor walks matching rows and fills TapeDrive objects
 * through the same setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResTapeDriveTable;

import java.sql.SQLException;
import java.sql.Timestamp;

/*
 * Container class for a row of T_RES_TAPE_DRIVE
 */
public class TapeDrive extends TResTapeDriveTable
{

    /**
     * Name forms of the three normalized ID columns. They start null; once set, every instance
     * insert, update, delete and retrieve replaces the matching numeric m_ field with the ID the
     * Normalizer returns for this name, overriding any ID set directly.
     */
    private String m_SystemCreationClassNameId_str;
    private String m_CreationClassNameId_str;
    private String m_SystemNamesId_str;

    /**
     * Setting a name here takes effect only at the next database operation, when the name is
     * turned into an ID; setFields also fills it from the row it reads.
     */
    public void setSystemCreationClassName (String el)
    {
        m_SystemCreationClassNameId_str = el;
        return;
    }

    public String getSystemCreationClassName()
    {
        return m_SystemCreationClassNameId_str;
    }

    public void setCreationClassName (String el)
    {
        m_CreationClassNameId_str = el;
        return;
    }

    public String getCreationClassName()
    {
        return m_CreationClassNameId_str;
    }

    /**
     * Like the other two name setters, a non-null value here wins over a numeric SYSTEM_NAMES_ID
     * at the next instance operation.
     */
    public void setSystemNames (String el)
    {
        m_SystemNamesId_str = el;
        return;
    }

    public String getSystemNames()
    {
        return m_SystemNamesId_str;
    }


    /*
     * Cursor over TapeDrive rows.
     */
    static public class TapeDriveCursor extends DBCursor
    {
        /**
         * Reused by getAttributes for every row, so each call overwrites the object returned by
         * the previous call.
         */
        private TapeDrive element = new TapeDrive();
        /**
         * Kept so each row's normalized IDs can be turned back into names while setFields runs.
         */
        private DBConnection con;

        /**
         * Rewrites the caller's map in place: each of the three normalized columns that holds a
         * name string is replaced by String.valueOf the looked-up ID, so a name that maps to ID 7
         * becomes "7". Columns that are absent or null are left alone.
         */
        private static java.util.Hashtable normalize(DBConnection con, java.util.Hashtable htWhereClause)
                throws SQLException
        {
            // A null filter is passed through unchanged to the DBCursor constructor.
            if (htWhereClause == null)
            {
                return null;
            }

            // The value is cast to String, so callers must supply the name here, not a numeric ID,
            // or the cast fails.
            if (htWhereClause.get(TResTapeDriveTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)
            {
                htWhereClause.put(TResTapeDriveTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),
                        String.valueOf(Normalizer.SystemCreationClassNameGetID(con, 
                      (String) htWhereClause.get(TResTapeDriveTable.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
            }
            if (htWhereClause.get(TResTapeDriveTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
            {
                htWhereClause.put(TResTapeDriveTable.getColumnInfo("CREATION_CLASS_NAME_ID"),
                        String.valueOf(Normalizer.CreationClassNameGetID(con, 
                     (String) htWhereClause.get(TResTapeDriveTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
            }
            if (htWhereClause.get(TResTapeDriveTable.getColumnInfo("SYSTEM_NAMES_ID")) != null)
            {
                htWhereClause.put(TResTapeDriveTable.getColumnInfo("SYSTEM_NAMES_ID"),
                        String.valueOf(Normalizer.SystemNamesGetID(con, 
                         (String) htWhereClause.get(TResTapeDriveTable.getColumnInfo("SYSTEM_NAMES_ID")))));
            }
            return htWhereClause;
        }

        /**
         * Normalization has to happen inside the super call, because the where clause must already
         * hold IDs when DBCursor receives it and nothing may run before super.
         */
        public TapeDriveCursor(DBConnection con, java.util.Hashtable htWhereClause, java.util.Vector columns)
                throws SQLException
        {
            super("T_RES_TAPE_DRIVE", con, normalize(con, htWhereClause), columns);
            this.con = con;
        }

        /**
         * Returns a new TapeDrive for the current row, so results can be kept across rows; returns
         * null when the inherited DBrs is null.
         */
        public TapeDrive getObject() throws SQLException
        {
            TapeDrive el = null;
            if (DBrs != null)
            {
                el = new TapeDrive();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Cheaper than getObject because it refills the single shared element, so callers must
         * copy any values they need before moving to the next row.
         */
        public TapeDrive getAttributes() throws SQLException
        {
            if (DBrs != null)
            {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    /**
     * This is a function which generates a Cursor
     * 
     * @param con
     * @param htWhereClause
     * @param columns
     * @return TapeDrive.TapeDriveCursor
     * @exception SQLException
     ***/
    static public TapeDriveCursor getCursor(DBConnection con, java.util.Hashtable htWhereClause, java.util.Vector columns)
            throws SQLException
    {
        // Same as calling the cursor constructor directly; the filter map is normalized in place.
        return (new TapeDriveCursor(con, htWhereClause, columns));
    }

    /**
     * clear() runs after super() so the inherited fields start from the state clear() sets before
     * any setter is used; the three name strings stay null.
     */
    public TapeDrive() 
    {
        super();
        clear();
    }

    /*
     * This is a constructor for TapeDrive class. This is to assign values to
     * all the variables
     */
    public TapeDrive(int TapeDriveId,
            short SystemCreationClassNameId,
            short CreationClassNameId,
            short SystemNamesId,
            String DeviceId,
            int OperationalStatus,
            short NeedsCleaning,
            long MountCount,
            short Availability,
            long PowerOnHours,
            long TotalPowerOnHours,
            int TapeLibraryId,
            String ElementName,
            int NodeId,
            String FirmwareVersion,
            int LocationId,
            Timestamp UpdateTimestamp,
            short ConsolidatedStatus,
            short Detectable,
            String DisplayName,
            short PropagatedStatus,
            String UserAttrib1,
            String UserAttrib2,
            String UserAttrib3,
            String SerialNumber,
            short AckStatus) 
    {
        // clear() runs before the assignments so fields that are not parameters here keep the
        // cleared state. The name strings are not set, so insert and the other operations use
        // these numeric IDs as given.
        super();
        clear();
        m_TapeDriveId = TapeDriveId;
        m_SystemCreationClassNameId = SystemCreationClassNameId;
        m_CreationClassNameId = CreationClassNameId;
        m_SystemNamesId = SystemNamesId;
        m_DeviceId = DeviceId;
        m_OperationalStatus = OperationalStatus;
        m_NeedsCleaning = NeedsCleaning;
        m_MountCount = MountCount;
        m_Availability = Availability;
        m_PowerOnHours = PowerOnHours;
        m_TotalPowerOnHours = TotalPowerOnHours;
        m_TapeLibraryId = TapeLibraryId;
        m_ElementName = ElementName;
        m_NodeId = NodeId;
        m_FirmwareVersion = FirmwareVersion;
        m_LocationId = LocationId;
        m_UpdateTimestamp = UpdateTimestamp;
        m_ConsolidatedStatus = ConsolidatedStatus;
        m_Detectable = Detectable;
        m_DisplayName = DisplayName;
        m_PropagatedStatus = PropagatedStatus;
        m_UserAttrib1 = UserAttrib1;
        m_UserAttrib2 = UserAttrib2;
        m_UserAttrib3 = UserAttrib3;
        m_SerialNumber = SerialNumber;
        m_AckStatus = AckStatus;
    }

    
    /**
     * Copies each non-key field into the given map unless it still holds its "unset" sentinel:
     * MIN_VALUE for int and long, -32768 (Short.MIN_VALUE) for short, and the DBConstants invalid
     * values for String and Timestamp. TAPE_LIBRARY_ID and DEVICE_ID are left out because callers
     * put them in separately, as values for insert or as the where clause for update.
     */
    private void setNonKeyValues(java.util.Hashtable htColsAndValues)
    {
        // TAPE_DRIVE_ID counts as a non-key column here, so update puts it in the SET list rather
        // than the where clause.
        if (m_TapeDriveId != Integer.MIN_VALUE) 
        {
            htColsAndValues.put(TResTapeDriveTable.getColumnInfo("TAPE_DRIVE_ID"), 
                    String.valueOf(m_TapeDriveId));
        }
        // Numbers are stored as strings via String.valueOf, so a short ID of 12 goes in as "12".
        if (m_SystemCreationClassNameId != -32768) 
        {
            htColsAndValues.put(TResTapeDriveTable
                    .getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),
                    String.valueOf(m_SystemCreationClassNameId));
        }
        if (m_CreationClassNameId != -32768) 
        {
            htColsAndValues.put(TResTapeDriveTable.getColumnInfo("CREATION_CLASS_NAME_ID"), 
                    String.valueOf(m_CreationClassNameId));
        }
        if (m_SystemNamesId != -32768) 
        {
            htColsAndValues.put(TResTapeDriveTable.getColumnInfo("SYSTEM_NAMES_ID"),
                    String.valueOf(m_SystemNamesId));
        }
        if (m_OperationalStatus != Integer.MIN_VALUE) 
        {
            htColsAndValues.put(TResTapeDriveTable.getColumnInfo("OPERATIONAL_STATUS"), 
                    String.valueOf(m_OperationalStatus));
        }
        if (m_NeedsCleaning != -32768) 
        {
            htColsAndValues.put(TResTapeDriveTable.getColumnInfo("NEEDS_CLEANING"), 
                    String.valueOf(m_NeedsCleaning));
        }
        if (m_MountCount != Long.MIN_VALUE) 
        {
            htColsAndValues.put(TResTapeDriveTable.getColumnInfo("MOUNT_COUNT"), 
                    String.valueOf(m_MountCount));
        }
        if (m_Availability != -32768) 
        {
            htColsAndValues.put(TResTapeDriveTable.getColumnInfo("AVAILABILITY"), 
                    String.valueOf(m_Availability));
        }
        if (m_PowerOnHours != Long.MIN_VALUE) 
        {
            htColsAndValues.put(TResTapeDriveTable.getColumnInfo("POWER_ON_HOURS"), 
                    String.valueOf(m_PowerOnHours));
        }
        if (m_TotalPowerOnHours != Long.MIN_VALUE) 
        {
            htColsAndValues.put(TResTapeDriveTable
                    .getColumnInfo("TOTAL_POWER_ON_HOURS"),
                    String.valueOf(m_TotalPowerOnHours));
        }
        // Strings are compared against the sentinel with !=, which tests the reference, not the
        // content.
        if (m_ElementName != DBConstants.INVALID_STRING_VALUE) 
        {
            htColsAndValues.put(TResTapeDriveTable
                    .getColumnInfo("ELEMENT_NAME"), m_ElementName);
        }
        if (m_NodeId != Integer.MIN_VALUE) 
        {
            htColsAndValues.put(TResTapeDriveTable.getColumnInfo("NODE_ID"), 
                    String.valueOf(m_NodeId));
        }
        if (m_FirmwareVersion != DBConstants.INVALID_STRING_VALUE) 
        {
            htColsAndValues.put(TResTapeDriveTable
                    .getColumnInfo("FIRMWARE_VERSION"), m_FirmwareVersion);
        }
        if (m_LocationId != Integer.MIN_VALUE) 
        {
            htColsAndValues.put(TResTapeDriveTable.getColumnInfo("LOCATION_ID"), 
                    String.valueOf(m_LocationId));
        }
        // The timestamp is stored as the Timestamp object itself, not as a string like the numeric
        // columns.
        if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) 
        {
            htColsAndValues.put(TResTapeDriveTable
                    .getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
        }
        if (m_ConsolidatedStatus != -32768) 
        {
            htColsAndValues.put(TResTapeDriveTable
                    .getColumnInfo("CONSOLIDATED_STATUS"), String
                    .valueOf(m_ConsolidatedStatus));
        }
        if (m_Detectable != -32768) 
        {
            htColsAndValues.put(TResTapeDriveTable.getColumnInfo("DETECTABLE"), 
                    String.valueOf(m_Detectable));
        }
        if (m_DisplayName != DBConstants.INVALID_STRING_VALUE) 
        {
            htColsAndValues.put(TResTapeDriveTable
                    .getColumnInfo("DISPLAY_NAME"), m_DisplayName);
        }
        if (m_PropagatedStatus != -32768) 
        {
            htColsAndValues.put(TResTapeDriveTable
                    .getColumnInfo("PROPAGATED_STATUS"), String
                    .valueOf(m_PropagatedStatus));
        }
        if (m_UserAttrib1 != DBConstants.INVALID_STRING_VALUE) 
        {
            htColsAndValues.put(TResTapeDriveTable
                    .getColumnInfo("USER_ATTRIB1"), m_UserAttrib1);
        }
        if (m_UserAttrib2 != DBConstants.INVALID_STRING_VALUE) 
        {
            htColsAndValues.put(TResTapeDriveTable
                    .getColumnInfo("USER_ATTRIB2"), m_UserAttrib2);
        }
        if (m_UserAttrib3 != DBConstants.INVALID_STRING_VALUE) 
        {
            htColsAndValues.put(TResTapeDriveTable
                    .getColumnInfo("USER_ATTRIB3"), m_UserAttrib3);
        }
        if (m_SerialNumber != DBConstants.INVALID_STRING_VALUE) 
        {
            htColsAndValues.put(TResTapeDriveTable
                    .getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);
        }
        if (m_AckStatus != -32768) 
        {
            htColsAndValues.put(TResTapeDriveTable.getColumnInfo("ACK_STATUS"),
                    String.valueOf(m_AckStatus));
        }
    }

    /**
     * Builds a full column map from the fields and inserts one row. Both key fields must be set,
     * or an SQLException is thrown before any insert is tried.
     */
    @Override
    public boolean insert(DBConnection con)
            throws SQLException
    {
        // The map is shared with other calls on this object, so stale columns from an earlier
        // operation must be removed first.
        htColsAndValues.clear();

        // Names are resolved before the values are copied, so the numeric IDs that setNonKeyValues
        // writes reflect the current names.
        if (m_SystemCreationClassNameId_str != null)
        {
            m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, 
                                                        m_SystemCreationClassNameId_str);
        }
        if (m_CreationClassNameId_str != null)
        {
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, 
                                                        m_CreationClassNameId_str);
        }
        if (m_SystemNamesId_str != null)
        {
            m_SystemNamesId = Normalizer.SystemNamesGetID(con, 
                                                        m_SystemNamesId_str);
        }

        // MIN_VALUE marks an unset key. A TapeDrive built with the no-argument constructor and
        // never given a library ID fails here.
        if (m_TapeLibraryId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key TAPE_LIBRARY_ID not found");
        }
        // Keys go in before setNonKeyValues; that method never writes these two columns, so
        // nothing overwrites them.
        htColsAndValues.put(TResTapeDriveTable.getColumnInfo("TAPE_LIBRARY_ID"), 
                String.valueOf(m_TapeLibraryId));
        if (m_DeviceId == DBConstants.INVALID_STRING_VALUE)
        {
            throw new SQLException("ERROR: key DEVICE_ID not found");
        }
        htColsAndValues.put(TResTapeDriveTable.getColumnInfo("DEVICE_ID"), m_DeviceId);

        setNonKeyValues(htColsAndValues);

        return DBQueryAssistant.performInsert("T_RES_TAPE_DRIVE", con, htColsAndValues);
    }

    /**
     * Inserts directly from the caller's map and ignores this object's fields. Name entries for
     * the three normalized columns are turned into ID strings in that same map, so the caller sees
     * the change.
     */
    @Override
    public boolean insert(DBConnection con, java.util.Hashtable htinput)
            throws SQLException
    {
        // The null checks come before any lookup, because the Normalizer calls below need the
        // connection.
        if ((con == null) || (htinput == null))
        {
            throw new SQLException("ERROR invalid input");
        }

        if (htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)
        {
            htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),
                    String.valueOf(Normalizer.SystemCreationClassNameGetID(con, 
                    (String) htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
        }
        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
        {
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
                    String.valueOf(Normalizer.CreationClassNameGetID(con, 
                    (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }
        if (htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null)
        {
            htinput.put(getColumnInfo("SYSTEM_NAMES_ID"),
                    String.valueOf(Normalizer.SystemNamesGetID(con,
                    (String) htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));
        }

        // Only the key columns are required; every other column is inserted as it appears in the
        // map.
        if (htinput.get(getColumnInfo("TAPE_LIBRARY_ID")) == null)
        {
            throw new SQLException(" ERROR: key TAPE_LIBRARY_ID not found");
        }

        if (htinput.get(getColumnInfo("DEVICE_ID")) == null)
        {
            throw new SQLException(" ERROR: key DEVICE_ID not found");
        }

        // Returns the result of performInsert unchanged.
        return DBQueryAssistant.performInsert("T_RES_TAPE_DRIVE", con, htinput);
    }

    /*
     * Update table using object values
     * 
     * @return number of rows updated
     */
    @Override
    public int update(DBConnection con)
            throws SQLException
    {
        // Both shared tables are cleared because this method fills both, and earlier calls may
        // have left entries in them.
        htColsAndValues.clear();
        htWhereClause.clear();

        if (m_SystemCreationClassNameId_str != null)
        {
            m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, 
                                                        m_SystemCreationClassNameId_str);
        }
        if (m_CreationClassNameId_str != null)
        {
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, 
                                                        m_CreationClassNameId_str);
        }
        if (m_SystemNamesId_str != null)
        {
            m_SystemNamesId = Normalizer.SystemNamesGetID(con, 
                                                        m_SystemNamesId_str);
        }

        // A missing key throws before any SQL runs, so an update never reaches the table with a
        // partial key.
        if (m_TapeLibraryId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key TAPE_LIBRARY_ID not found");
        }
        htWhereClause.put(TResTapeDriveTable.getColumnInfo("TAPE_LIBRARY_ID"), 
                String.valueOf(m_TapeLibraryId));
        if (m_DeviceId == DBConstants.INVALID_STRING_VALUE)
        {
            throw new SQLException("ERROR: key DEVICE_ID not found");
        }
        htWhereClause.put(TResTapeDriveTable.getColumnInfo("DEVICE_ID"), m_DeviceId);

        // Key columns never appear in the SET list, so this method cannot change TAPE_LIBRARY_ID
        // or DEVICE_ID.
        setNonKeyValues(htColsAndValues);

        if (htWhereClause.size() == 0)
            throw new SQLException(
                    "Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate("T_RES_TAPE_DRIVE", con, htColsAndValues,
                htWhereClause);
    }

    /**
     * The caller's map serves as the SET list and also supplies the two key values for the where
     * clause. The key columns are therefore set to their own values, and the normalized name
     * entries are turned into IDs in place.
     */
    @Override
    public int update(DBConnection con, java.util.Hashtable htinput)
            throws SQLException
    {
        if ((con == null) || (htinput == null))
        {
            throw new SQLException("ERROR invalid input");
        }

        // Only the where table is shared here; the SET values come straight from htinput.
        htWhereClause.clear();

        if (htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)
        {
            htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),
                    String.valueOf(Normalizer.SystemCreationClassNameGetID(con, 
                    (String) htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
        }
        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
        {
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
                    String.valueOf(Normalizer.CreationClassNameGetID(con, 
                    (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }
        if (htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null)
        {
            htinput.put(getColumnInfo("SYSTEM_NAMES_ID"),
                    String.valueOf(Normalizer.SystemNamesGetID(con, 
                    (String) htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));
        }

        if (htinput.get(getColumnInfo("TAPE_LIBRARY_ID")) == null)
        {
            throw new SQLException(" ERROR: key TAPE_LIBRARY_ID not found");
        }
        // The key value is copied as the object the caller supplied, with no conversion to string.
        htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), htinput.get(getColumnInfo("TAPE_LIBRARY_ID")));

        if (htinput.get(getColumnInfo("DEVICE_ID")) == null)
        {
            throw new SQLException(" ERROR: key DEVICE_ID not found");
        }
        htWhereClause.put(getColumnInfo("DEVICE_ID"), htinput.get(getColumnInfo("DEVICE_ID")));

        if (htWhereClause.size() == 0)
            throw new SQLException(
                    "Method does not work as no primary keys are specified for this table");

        // Returns the row count from performUpdate.
        return DBQueryAssistant.performUpdate("T_RES_TAPE_DRIVE", con, htinput, htWhereClause);
    }

    /**
     * Deletes the row picked out by the two key fields. The names are still resolved first, but
     * only the keys reach the where clause, so the IDs have no effect on which row is deleted.
     */
    @Override
    public int delete(DBConnection con)
            throws SQLException
    {
        // Only the where table is used; htColsAndValues keeps whatever an earlier call left in it.
        htWhereClause.clear();

        if (m_SystemCreationClassNameId_str != null)
        {
            m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, 
                                                        m_SystemCreationClassNameId_str);
        }
        if (m_CreationClassNameId_str != null)
        {
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, 
                                                        m_CreationClassNameId_str);
        }
        if (m_SystemNamesId_str != null)
        {
            m_SystemNamesId = Normalizer.SystemNamesGetID(con, 
                                                        m_SystemNamesId_str);
        }

        if (m_TapeLibraryId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key TAPE_LIBRARY_ID not found");
        }
        htWhereClause.put(TResTapeDriveTable.getColumnInfo("TAPE_LIBRARY_ID"), 
                String.valueOf(m_TapeLibraryId));
        if (m_DeviceId == DBConstants.INVALID_STRING_VALUE)
        {
            throw new SQLException("ERROR: key DEVICE_ID not found");
        }
        htWhereClause.put(TResTapeDriveTable.getColumnInfo("DEVICE_ID"), m_DeviceId);

        if (htWhereClause.size() == 0)
            throw new SQLException(
                    "Method does not work as no primary keys are specified for this table");

        // Returns the count reported by performDelete.
        return DBQueryAssistant.performDelete("T_RES_TAPE_DRIVE", con, htWhereClause);
    }

    /**
     * Deletes by the key pair taken from the caller's map. Other columns in the map, including
     * name entries turned into IDs in place, do not affect which row is deleted.
     */
    @Override
    public int delete(DBConnection con, java.util.Hashtable htinput)
            throws SQLException
    {
        if ((con == null) || (htinput == null))
        {
            throw new SQLException("ERROR invalid input");
        }

        htWhereClause.clear();

        if (htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)
        {
            htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),
                    String.valueOf(Normalizer.SystemCreationClassNameGetID(con, 
                    (String) htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
        }
        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
        {
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
                    String.valueOf(Normalizer.CreationClassNameGetID(con, 
                    (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }
        if (htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null)
        {
            htinput.put(getColumnInfo("SYSTEM_NAMES_ID"),
                    String.valueOf(Normalizer.SystemNamesGetID(con, 
                    (String) htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));
        }

        if (htinput.get(getColumnInfo("TAPE_LIBRARY_ID")) == null)
        {
            throw new SQLException(" ERROR: key TAPE_LIBRARY_ID not found");
        }
        // Both keys are required, so this method can only target a single key pair; use deletes
        // for a broader filter.
        htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), htinput.get(getColumnInfo("TAPE_LIBRARY_ID")));

        if (htinput.get(getColumnInfo("DEVICE_ID")) == null)
        {
            throw new SQLException(" ERROR: key DEVICE_ID not found");
        }
        htWhereClause.put(getColumnInfo("DEVICE_ID"), htinput.get(getColumnInfo("DEVICE_ID")));

        if (htWhereClause.size() == 0)
            throw new SQLException(
                    "Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_RES_TAPE_DRIVE", con, htWhereClause);
    }

    /**
     * Loads this object from the row matching its two key fields and returns true only when a row
     * was found. On a miss the fields are left as they were, not cleared.
     */
    @Override
    public boolean retrieve(DBConnection con)
            throws SQLException
    {
        // Cleared because the shared where table may hold entries from an earlier update or delete
        // on this object.
        htWhereClause.clear();

        if (m_SystemCreationClassNameId_str != null)
        {
            m_SystemCreationClassNameId = Normalizer.SystemCreationClassNameGetID(con, 
                                                        m_SystemCreationClassNameId_str);
        }
        if (m_CreationClassNameId_str != null)
        {
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, 
                                                        m_CreationClassNameId_str);
        }
        if (m_SystemNamesId_str != null)
        {
            m_SystemNamesId = Normalizer.SystemNamesGetID(con, 
                                                        m_SystemNamesId_str);
        }

        if (m_TapeLibraryId == Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key TAPE_LIBRARY_ID not found");
        }
        htWhereClause.put(TResTapeDriveTable.getColumnInfo("TAPE_LIBRARY_ID"), 
                String.valueOf(m_TapeLibraryId));
        if (m_DeviceId == DBConstants.INVALID_STRING_VALUE)
        {
            throw new SQLException("ERROR: key DEVICE_ID not found");
        }
        htWhereClause.put(TResTapeDriveTable.getColumnInfo("DEVICE_ID"), m_DeviceId);

        if (htWhereClause.size() == 0)
            throw new SQLException(
                    "Method does not work as no primary keys are specified for this table");

        // DBrs stays null if performRetrieve throws, so the finally block closes the statement
        // only when one was opened.
        DBResultSet DBrs = null;
        boolean res = false;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_TAPE_DRIVE", con,
                    htWhereClause, null);
            // Only the first matching row is read; any further rows are ignored.
            if (DBrs.next())
            {
                setFields(con, DBrs);
                res = true;
            }
        }
        finally
        {
            // Closing through getStatement releases the statement behind the result set whether or
            // not setFields threw.
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return res;  //true only if next entry was found
    }

    /*
     * Static function to retrieve a single row of TapeDrive data @param con DBConnection
     * @param htinput @return the retrieved data item @exception SQLException
     */
    public static TapeDrive retrieve(DBConnection con, java.util.Hashtable htinput)
            throws SQLException
    {
        if ((con == null) || (htinput == null))
        {
            throw new SQLException("ERROR invalid input");
        }

        // A local where table is used because this method is static and has no access to the
        // inherited instance table.
        java.util.Hashtable htWhereClause = new java.util.Hashtable();
        TapeDrive el = null;

        // Name entries in htinput are replaced with ID strings even though only the two keys reach
        // the query, so callers see their map changed.
        if (htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)
        {
            htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),
                    String.valueOf(Normalizer.SystemCreationClassNameGetID(con, 
                    (String) htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
        }
        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
        {
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
                    String.valueOf(Normalizer.CreationClassNameGetID(con, 
                    (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }
        if (htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null)
        {
            htinput.put(getColumnInfo("SYSTEM_NAMES_ID"),
                    String.valueOf(Normalizer.SystemNamesGetID(con, 
                    (String) htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));
        }

        if (htinput.get(getColumnInfo("TAPE_LIBRARY_ID")) == null)
        {
            throw new SQLException(" ERROR: key TAPE_LIBRARY_ID not found");
        }
        htWhereClause.put(getColumnInfo("TAPE_LIBRARY_ID"), htinput.get(getColumnInfo("TAPE_LIBRARY_ID")));

        if (htinput.get(getColumnInfo("DEVICE_ID")) == null)
        {
            throw new SQLException(" ERROR: key DEVICE_ID not found");
        }
        htWhereClause.put(getColumnInfo("DEVICE_ID"), htinput.get(getColumnInfo("DEVICE_ID")));

        if (htWhereClause.size() == 0)
            throw new SQLException(
                    "Method does not work as no primary keys are specified for this table");

        // Same close-in-finally pattern as the instance retrieve, so the statement is released
        // even when setFields fails.
        DBResultSet DBrs = null;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_TAPE_DRIVE", con,
                    htWhereClause, null);
            // Returns null rather than throwing when no row matches, so callers must check the
            // result.
            if (DBrs.next())
            {
                el = new TapeDrive();
                el.setFields(con, DBrs);
            }
        }
        finally
        {
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        // Holds the first matching row, or null if none matched.
        return el;
    }

    // This is to update the TapeDrives matching a where clause
    public static int update(DBConnection con, java.util.Hashtable htinput,
            java.util.Hashtable htWhereClause)
            throws SQLException
    {
        // Unlike the single-row update, no key columns are required; the caller's where map
        // decides which rows change.
        if ((con == null) || (htinput == null) || (htWhereClause == null))
        {
            throw new SQLException("ERROR invalid input");
        }

        if (htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)
        {
            htinput.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),
                    String.valueOf(Normalizer.SystemCreationClassNameGetID(con, 
                    (String) htinput.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
        }
        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
        {
            htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
                    String.valueOf(Normalizer.CreationClassNameGetID(con, 
                    (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }
        if (htinput.get(getColumnInfo("SYSTEM_NAMES_ID")) != null)
        {
            htinput.put(getColumnInfo("SYSTEM_NAMES_ID"),
                    String.valueOf(Normalizer.SystemNamesGetID(con, 
                    (String) htinput.get(getColumnInfo("SYSTEM_NAMES_ID")))));
        }

        // Both maps are normalized, because the where clause may filter on a name as well as set
        // one; a name that maps to ID 3 is matched as "3".
        if (htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)
        {
            htWhereClause.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),
                    String.valueOf(Normalizer.SystemCreationClassNameGetID(con, 
                    (String) htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
        }
        if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
        {
            htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
                    String.valueOf(Normalizer.CreationClassNameGetID(con, 
                    (String) htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }
        if (htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")) != null)
        {
            htWhereClause.put(getColumnInfo("SYSTEM_NAMES_ID"),
                    String.valueOf(Normalizer.SystemNamesGetID(con, 
                    (String) htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")))));
        }

        // Returns the row count from performUpdate.
        return DBQueryAssistant.performUpdate("T_RES_TAPE_DRIVE", con,
                htinput, htWhereClause);
    }

    // This is to delete multiple TapeDrives
    public static int deletes(DBConnection con, java.util.Hashtable htWhereClause)
            throws SQLException
    {
        // Deletes every row matching the caller's where map, with no key check; the three
        // normalized name entries are turned into IDs in place first.
        if ((con == null) || (htWhereClause == null))
        {
            throw new SQLException("ERROR invalid input");
        }

        if (htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")) != null)
        {
            htWhereClause.put(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),
                    String.valueOf(Normalizer.SystemCreationClassNameGetID(con, 
                    (String) htWhereClause.get(getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")))));
        }
        if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
        {
            htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"),
                    String.valueOf(Normalizer.CreationClassNameGetID(con, 
                    (String) htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }
        if (htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")) != null)
        {
            htWhereClause.put(getColumnInfo("SYSTEM_NAMES_ID"),
                    String.valueOf(Normalizer.SystemNamesGetID(con, 
                    (String) htWhereClause.get(getColumnInfo("SYSTEM_NAMES_ID")))));
        }
        // Returns the count reported by performDelete.
        return DBQueryAssistant.performDelete("T_RES_TAPE_DRIVE", con,
                htWhereClause);
    }

    /**
     * Fills every column field from the current row of the result set and resolves the three
     * normalized IDs back to names. Both TapeDrive.retrieve methods and the cursor rely on it.
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
        /*  Set the values of member fields from DB */
        setTapeDriveId(DBrs.getInt("TAPE_DRIVE_ID"));
        // Each ID setter has to run before its GetName lookup, because the lookup reads the m_
        // field the setter has just filled.
        setSystemCreationClassNameId(DBrs.getShort("SYSTEM_CREATION_CLASS_NAME_ID"));
        // The name field is refreshed here, so a later instance operation resolves this name again
        // and ends up with the same ID it just read.
        setSystemCreationClassName(Normalizer.SystemCreationClassNameGetName(con, 
            m_SystemCreationClassNameId));
        setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID"));
        setCreationClassName(Normalizer.CreationClassNameGetName(con, 
            m_CreationClassNameId));
        setSystemNamesId(DBrs.getShort("SYSTEM_NAMES_ID"));
        setSystemNames(Normalizer.SystemNamesGetName(con, m_SystemNamesId));
        // The key columns are loaded like the others, so an object filled here can be passed
        // straight to update, delete or the instance retrieve.
        setDeviceId(DBrs.getString("DEVICE_ID"));
        setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
        setNeedsCleaning(DBrs.getShort("NEEDS_CLEANING"));
        setMountCount(DBrs.getLong("MOUNT_COUNT"));
        setAvailability(DBrs.getShort("AVAILABILITY"));
        setPowerOnHours(DBrs.getLong("POWER_ON_HOURS"));
        setTotalPowerOnHours(DBrs.getLong("TOTAL_POWER_ON_HOURS"));
        setTapeLibraryId(DBrs.getInt("TAPE_LIBRARY_ID"));
        setElementName(DBrs.getString("ELEMENT_NAME"));
        setNodeId(DBrs.getInt("NODE_ID"));
        setFirmwareVersion(DBrs.getString("FIRMWARE_VERSION"));
        setLocationId(DBrs.getInt("LOCATION_ID"));
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
        setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
        setDetectable(DBrs.getShort("DETECTABLE"));
        setDisplayName(DBrs.getString("DISPLAY_NAME"));
        setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
        setUserAttrib1(DBrs.getString("USER_ATTRIB1"));
        setUserAttrib2(DBrs.getString("USER_ATTRIB2"));
        setUserAttrib3(DBrs.getString("USER_ATTRIB3"));
        setSerialNumber(DBrs.getString("SERIAL_NUMBER"));
        // ACK_STATUS is read last; the column order here does not matter apart from each ID being
        // set before its name lookup.
        setAckStatus(DBrs.getShort("ACK_STATUS"));

    }

}
