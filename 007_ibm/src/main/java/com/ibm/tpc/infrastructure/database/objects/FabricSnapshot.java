/*
 * Maps one row of T_RES_FABRIC_SNAPSHOT to an object and runs insert, update, delete and retrieve
 * against that table. The instance methods require the two key fields, FABRIC_WWN and SNAPSHOT_ID,
 * and put them into a where clause. Every other field whose value differs from its unset sentinel
 * goes into a column map, which is passed to DBQueryAssistant. The overloads that take a Hashtable
 * use the caller's column map instead of the object's fields. The creation class is stored as a
 * short id: a name string is turned into an id through Normalizer before any write or lookup, and
 * an id read from the table is turned back into a name in setFields. The nested cursor walks query
 * results and fills objects through the same setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResFabricSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class represents the data held in the table T_RES_FABRIC_SNAPSHOT. The fields of this class extend the fields
 * of the TResFabricSnapshotTable class; the only additional methods are constructors, getters and setters for fields
 * referenced through a foreign key, and methods for accessing the database.
 */
public class FabricSnapshot extends TResFabricSnapshotTable
{
    /**
     * Name form of the creation class. It is not touched by the inherited clear(), so it starts as
     * null. When it is non-null, insert, update, delete and retrieve resolve it to an id through
     * Normalizer and overwrite m_CreationClassNameId, so the name wins over any numeric id set
     * directly.
     */
    private String m_CreationClassNameId_str;

    /**
     * A non-null value here takes precedence over the numeric creation class id the next time a
     * write or lookup method runs. Passing null leaves the numeric id in charge.
     */
    public void setCreationClassName(String el)
    {
        this.m_CreationClassNameId_str = el;
    }

    /**
     * After setFields this holds the name that Normalizer returns for the row's numeric id. Before
     * any read it holds whatever was last set, or null.
     */
    public String getCreationClassName()
    {
        return this.m_CreationClassNameId_str;
    }

    /**
     * Cursor over rows of T_RES_FABRIC_SNAPSHOT, selected by a where-clause map and a column list.
     * The inherited DBrs is the result set; the two accessors below turn its current row into a
     * FabricSnapshot.
     */
    public static class FabricSnapshotCursor extends DBCursor
    {
        /**
         * Single reusable instance that getAttributes fills and returns on every call.
         */
        private FabricSnapshot element = new FabricSnapshot();
        /**
         * Kept so that setFields can resolve the creation class id back to a name through
         * Normalizer.
         */
        private DBConnection con;

        /**
         * Rewrites the CREATION_CLASS_NAME_ID entry of the caller's where clause in place, from a
         * name string to the id string. The entry's value must be a String, because of the cast. A
         * null map is passed through as null, and a map without that entry is returned unchanged.
         * For example, if Normalizer returns 7 for the given name, the entry becomes "7".
         */
        private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws SQLException
        {
            if (htWhereClause == null) return null;

            // The lookup runs only when the caller filters on creation class, so queries that
            // don't filter on it make no extra database call.
            if (htWhereClause.get(TResFabricSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
            {
                htWhereClause.put(TResFabricSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"),
                        String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htWhereClause.get(TResFabricSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
            }

            return htWhereClause;
        }

        /**
         * The where clause is normalized inside the super call's argument list because Java allows
         * no statements before super(). This lets the base cursor see ids rather than names from
         * the start.
         */
        public FabricSnapshotCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,
                Vector<String> columns) throws SQLException
        {
            super("T_RES_FABRIC_SNAPSHOT", con, normalize(con,htWhereClause), columns);
            // Stored after super() returns, so DBCursor's constructor does not have access to this
            // field.
            this.con = con;
        }

        /**
         * Builds a new FabricSnapshot from the current row on each call. Objects returned earlier
         * are therefore not changed by later rows. Returns null when DBrs is null.
         */
        public FabricSnapshot getObject() throws SQLException
        {
            FabricSnapshot el = null;
            if (DBrs != null)
            {
                el = new FabricSnapshot();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Fills and returns the shared element instead of a new object. Each call overwrites the
         * fields of the object returned by the previous call, so a caller that keeps results
         * across rows must copy them or use getObject. Returns null when DBrs is null.
         */
        public FabricSnapshot getAttributes() throws SQLException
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
     * Static entry point for cursor creation. The caller's where map is modified in place by
     * normalize when it contains CREATION_CLASS_NAME_ID.
     */
    public static FabricSnapshotCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,
            Vector<String> columns) throws SQLException
    {
        return new FabricSnapshotCursor(con, htWhereClause, columns);
    }

    /**
     * Starts from the inherited clear() state. Fields that are never set afterwards keep whatever
     * clear() leaves in them, and setNonKeyValues skips any field that still equals its unset
     * sentinel.
     */
    public FabricSnapshot()
    {
        clear();
    }

    /**
     * Sets every table column in one call. The creation class is given only as a numeric id; the
     * name field stays null, so write methods use that id as given. Passing Integer.MIN_VALUE,
     * -32768, Long.MIN_VALUE or the DBConstants invalid values for a column leaves it out of later
     * inserts and updates.
     */
    public FabricSnapshot(int SnapshotId, String FabricWwn, int FabricId, short SupportsZoning, short Active,
            String ParentFabricWwn, short IsPhysical, String DisplayName, short CreationClassNameId,
            short Detectable, int OperationalStatus, short ConsolidatedStatus, short PropagatedStatus,
            String UserAttrib1, String UserAttrib2, String UserAttrib3, String Name, Timestamp UpdateTimestamp,
            long ActZonedbChecksum, long DefZonedbChecksum, short Mode, String ProbeStatus, int SnapshotToId,
            String UserProvidedLocation, Timestamp LastProbeTime, short AckStatus, String FabricType,
            String PrincipalSwitchName, int PrincipalSwitchId, short PrincipalSwitchIsVirtual, int SwitchCount,
            int SwitchPortsCount, int ConnSwitchPortsCount, int ConnNpvSwitchesCount, int IscCount,
            String ParentFabricDisplayName, int ParentFabricId, short ParentFabricDetectable,
            String ActZonesetName, int ActZonesetId, short DataSourceCount, String ProbeStatusMsgkey,
            String ProbeScheduleMsgkey, int ProbeScheduleId, int ProbeJobRunNumber, short ProbeDefined,
            short ProbeEnabled, short ProbeAllSwitchesInProbe, short ProbeIntervalNumber, Timestamp ProbeNextTime,
            String UserProvidedName, short ProbeAutomatic)
    {
        // Resets the inherited state first. This makes sure anything the assignments below do not
        // cover starts from the same state as with the no-argument constructor.
        clear();

        m_SnapshotId = SnapshotId;
        m_FabricWwn = FabricWwn;
        m_FabricId = FabricId;
        m_SupportsZoning = SupportsZoning;
        m_Active = Active;
        m_ParentFabricWwn = ParentFabricWwn;
        m_IsPhysical = IsPhysical;
        m_DisplayName = DisplayName;
        m_CreationClassNameId = CreationClassNameId;
        m_Detectable = Detectable;
        m_OperationalStatus = OperationalStatus;
        m_ConsolidatedStatus = ConsolidatedStatus;
        m_PropagatedStatus = PropagatedStatus;
        m_UserAttrib1 = UserAttrib1;
        m_UserAttrib2 = UserAttrib2;
        m_UserAttrib3 = UserAttrib3;
        m_Name = Name;
        m_UpdateTimestamp = UpdateTimestamp;
        m_ActZonedbChecksum = ActZonedbChecksum;
        m_DefZonedbChecksum = DefZonedbChecksum;
        m_Mode = Mode;
        m_ProbeStatus = ProbeStatus;
        m_SnapshotToId = SnapshotToId;
        m_UserProvidedLocation = UserProvidedLocation;
        m_LastProbeTime = LastProbeTime;
        m_AckStatus = AckStatus;
        m_FabricType = FabricType;
        m_PrincipalSwitchName = PrincipalSwitchName;
        m_PrincipalSwitchId = PrincipalSwitchId;
        m_PrincipalSwitchIsVirtual = PrincipalSwitchIsVirtual;
        m_SwitchCount = SwitchCount;
        m_SwitchPortsCount = SwitchPortsCount;
        m_ConnSwitchPortsCount = ConnSwitchPortsCount;
        m_ConnNpvSwitchesCount = ConnNpvSwitchesCount;
        m_IscCount = IscCount;
        m_ParentFabricDisplayName = ParentFabricDisplayName;
        m_ParentFabricId = ParentFabricId;
        m_ParentFabricDetectable = ParentFabricDetectable;
        m_ActZonesetName = ActZonesetName;
        m_ActZonesetId = ActZonesetId;
        m_DataSourceCount = DataSourceCount;
        m_ProbeStatusMsgkey = ProbeStatusMsgkey;
        m_ProbeScheduleMsgkey = ProbeScheduleMsgkey;
        m_ProbeScheduleId = ProbeScheduleId;
        m_ProbeJobRunNumber = ProbeJobRunNumber;
        m_ProbeDefined = ProbeDefined;
        m_ProbeEnabled = ProbeEnabled;
        m_ProbeAllSwitchesInProbe = ProbeAllSwitchesInProbe;
        m_ProbeIntervalNumber = ProbeIntervalNumber;
        m_ProbeNextTime = ProbeNextTime;
        m_UserProvidedName = UserProvidedName;
        m_ProbeAutomatic = ProbeAutomatic;
    }

    /**
     * Copies each non-key field into the column map unless it still equals its unset sentinel. The
     * sentinels are Integer.MIN_VALUE for int, -32768 (Short.MIN_VALUE) for short, Long.MIN_VALUE
     * for long, and DBConstants.INVALID_STRING_VALUE or INVALID_TIMESTAMP_VALUE for the object
     * types. Numbers are stored as their decimal strings. The keys FABRIC_WWN and SNAPSHOT_ID are
     * never added here; callers handle them.
     */
    private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues)
    {
        // For example, a FABRIC_ID of 42 is put in as "42", while Integer.MIN_VALUE adds nothing,
        // so that column is absent from the INSERT or the UPDATE SET list.
        if (m_FabricId != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("FABRIC_ID"), String.valueOf(m_FabricId));
        }
        if (m_SupportsZoning != -32768)
        {
            htColsAndValues.put(getColumnInfo("SUPPORTS_ZONING"), String.valueOf(m_SupportsZoning));
        }
        if (m_Active != -32768)
        {
            htColsAndValues.put(getColumnInfo("ACTIVE"), String.valueOf(m_Active));
        }
        // Strings are compared with != against the constant, which in Java is a reference
        // comparison. Only that exact constant object counts as unset; any other string, even one
        // with equal text, is written.
        if (m_ParentFabricWwn != DBConstants.INVALID_STRING_VALUE)
        {
            htColsAndValues.put(getColumnInfo("PARENT_FABRIC_WWN"), m_ParentFabricWwn);
        }
        if (m_IsPhysical != -32768)
        {
            htColsAndValues.put(getColumnInfo("IS_PHYSICAL"), String.valueOf(m_IsPhysical));
        }
        if (m_DisplayName != DBConstants.INVALID_STRING_VALUE)
        {
            htColsAndValues.put(getColumnInfo("DISPLAY_NAME"), m_DisplayName);
        }
        // The value here is the id. It has already been replaced from m_CreationClassNameId_str by
        // the calling method when a name was set.
        if (m_CreationClassNameId != -32768)
        {
            htColsAndValues.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(m_CreationClassNameId));
        }
        if (m_Detectable != -32768)
        {
            htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
        }
        if (m_OperationalStatus != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
        }
        if (m_ConsolidatedStatus != -32768)
        {
            htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
        }
        if (m_PropagatedStatus != -32768)
        {
            htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
        }
        if (m_UserAttrib1 != DBConstants.INVALID_STRING_VALUE)
        {
            htColsAndValues.put(getColumnInfo("USER_ATTRIB1"), m_UserAttrib1);
        }
        if (m_UserAttrib2 != DBConstants.INVALID_STRING_VALUE)
        {
            htColsAndValues.put(getColumnInfo("USER_ATTRIB2"), m_UserAttrib2);
        }
        if (m_UserAttrib3 != DBConstants.INVALID_STRING_VALUE)
        {
            htColsAndValues.put(getColumnInfo("USER_ATTRIB3"), m_UserAttrib3);
        }
        if (m_Name != DBConstants.INVALID_STRING_VALUE)
        {
            htColsAndValues.put(getColumnInfo("NAME"), m_Name);
        }
        // Timestamps are put in as Timestamp objects rather than strings, unlike the numeric
        // columns. The map values are therefore of mixed types.
        if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
        {
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
        }
        // A checksum equal to Long.MIN_VALUE cannot be stored through this method, because that
        // value is the unset marker.
        if (m_ActZonedbChecksum != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("ACT_ZONEDB_CHECKSUM"), String.valueOf(m_ActZonedbChecksum));
        }
        if (m_DefZonedbChecksum != Long.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("DEF_ZONEDB_CHECKSUM"), String.valueOf(m_DefZonedbChecksum));
        }
        if (m_Mode != -32768)
        {
            htColsAndValues.put(getColumnInfo("MODE"), String.valueOf(m_Mode));
        }
        if (m_ProbeStatus != DBConstants.INVALID_STRING_VALUE)
        {
            htColsAndValues.put(getColumnInfo("PROBE_STATUS"), m_ProbeStatus);
        }
        if (m_SnapshotToId != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
        }
        if (m_UserProvidedLocation != DBConstants.INVALID_STRING_VALUE)
        {
            htColsAndValues.put(getColumnInfo("USER_PROVIDED_LOCATION"), m_UserProvidedLocation);
        }
        if (m_LastProbeTime != DBConstants.INVALID_TIMESTAMP_VALUE)
        {
            htColsAndValues.put(getColumnInfo("LAST_PROBE_TIME"), m_LastProbeTime);
        }
        if (m_AckStatus != -32768)
        {
            htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
        }
        if (m_FabricType != DBConstants.INVALID_STRING_VALUE)
        {
            htColsAndValues.put(getColumnInfo("FABRIC_TYPE"), m_FabricType);
        }
        if (m_PrincipalSwitchName != DBConstants.INVALID_STRING_VALUE)
        {
            htColsAndValues.put(getColumnInfo("PRINCIPAL_SWITCH_NAME"), m_PrincipalSwitchName);
        }
        if (m_PrincipalSwitchId != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("PRINCIPAL_SWITCH_ID"), String.valueOf(m_PrincipalSwitchId));
        }
        if (m_PrincipalSwitchIsVirtual != -32768)
        {
            htColsAndValues.put(getColumnInfo("PRINCIPAL_SWITCH_IS_VIRTUAL"), String.valueOf(m_PrincipalSwitchIsVirtual));
        }
        if (m_SwitchCount != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("SWITCH_COUNT"), String.valueOf(m_SwitchCount));
        }
        if (m_SwitchPortsCount != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("SWITCH_PORTS_COUNT"), String.valueOf(m_SwitchPortsCount));
        }
        if (m_ConnSwitchPortsCount != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("CONN_SWITCH_PORTS_COUNT"), String.valueOf(m_ConnSwitchPortsCount));
        }
        if (m_ConnNpvSwitchesCount != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("CONN_NPV_SWITCHES_COUNT"), String.valueOf(m_ConnNpvSwitchesCount));
        }
        if (m_IscCount != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("ISC_COUNT"), String.valueOf(m_IscCount));
        }
        if (m_ParentFabricDisplayName != DBConstants.INVALID_STRING_VALUE)
        {
            htColsAndValues.put(getColumnInfo("PARENT_FABRIC_DISPLAY_NAME"), m_ParentFabricDisplayName);
        }
        if (m_ParentFabricId != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("PARENT_FABRIC_ID"), String.valueOf(m_ParentFabricId));
        }
        if (m_ParentFabricDetectable != -32768)
        {
            htColsAndValues.put(getColumnInfo("PARENT_FABRIC_DETECTABLE"), String.valueOf(m_ParentFabricDetectable));
        }
        if (m_ActZonesetName != DBConstants.INVALID_STRING_VALUE)
        {
            htColsAndValues.put(getColumnInfo("ACT_ZONESET_NAME"), m_ActZonesetName);
        }
        if (m_ActZonesetId != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("ACT_ZONESET_ID"), String.valueOf(m_ActZonesetId));
        }
        if (m_DataSourceCount != -32768)
        {
            htColsAndValues.put(getColumnInfo("DATA_SOURCE_COUNT"), String.valueOf(m_DataSourceCount));
        }
        if (m_ProbeStatusMsgkey != DBConstants.INVALID_STRING_VALUE)
        {
            htColsAndValues.put(getColumnInfo("PROBE_STATUS_MSGKEY"), m_ProbeStatusMsgkey);
        }
        if (m_ProbeScheduleMsgkey != DBConstants.INVALID_STRING_VALUE)
        {
            htColsAndValues.put(getColumnInfo("PROBE_SCHEDULE_MSGKEY"), m_ProbeScheduleMsgkey);
        }
        if (m_ProbeScheduleId != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("PROBE_SCHEDULE_ID"), String.valueOf(m_ProbeScheduleId));
        }
        if (m_ProbeJobRunNumber != Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("PROBE_JOB_RUN_NUMBER"), String.valueOf(m_ProbeJobRunNumber));
        }
        if (m_ProbeDefined != -32768)
        {
            // Each short flag column follows the same rule: -32768 means unset, and any other
            // value is written as its decimal string.
            htColsAndValues.put(getColumnInfo("PROBE_DEFINED"), String.valueOf(m_ProbeDefined));
        }
        if (m_ProbeEnabled != -32768)
        {
            htColsAndValues.put(getColumnInfo("PROBE_ENABLED"), String.valueOf(m_ProbeEnabled));
        }
        if (m_ProbeAllSwitchesInProbe != -32768)
        {
            htColsAndValues.put(getColumnInfo("PROBE_ALL_SWITCHES_IN_PROBE"), String.valueOf(m_ProbeAllSwitchesInProbe));
        }
        if (m_ProbeIntervalNumber != -32768)
        {
            htColsAndValues.put(getColumnInfo("PROBE_INTERVAL_NUMBER"), String.valueOf(m_ProbeIntervalNumber));
        }
        if (m_ProbeNextTime != DBConstants.INVALID_TIMESTAMP_VALUE)
        {
            htColsAndValues.put(getColumnInfo("PROBE_NEXT_TIME"), m_ProbeNextTime);
        }
        if (m_UserProvidedName != DBConstants.INVALID_STRING_VALUE)
        {
            htColsAndValues.put(getColumnInfo("USER_PROVIDED_NAME"), m_UserProvidedName);
        }
        if (m_ProbeAutomatic != -32768)
        {
            // This is the last column. A new column added to the table needs a matching block
            // here, in setFields and in the full constructor.
            htColsAndValues.put(getColumnInfo("PROBE_AUTOMATIC"), String.valueOf(m_ProbeAutomatic));
        }
    }

    /**
     * Builds the insert map from this object's fields. Both keys are required; otherwise an
     * SQLException is thrown before any insert is attempted. Returns the boolean from
     * DBQueryAssistant.performInsert.
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException
    {
        // htColsAndValues is inherited instance state shared by the write methods, so it is
        // emptied first to avoid leftovers from an earlier call.
        htColsAndValues.clear();
        // This resolution must happen before setNonKeyValues reads m_CreationClassNameId, or the
        // stale id would be inserted.
        if (m_CreationClassNameId_str != null)
        {
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
        }
        // check that the primary keys have been set
        if (m_FabricWwn == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key FABRIC_WWN not found");
	htColsAndValues.put(getColumnInfo("FABRIC_WWN"), m_FabricWwn);
        if (m_SnapshotId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SNAPSHOT_ID not found");
	htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        // Non-key columns are added after the keys. Because setNonKeyValues never writes the key
        // entries, the two puts above are not overwritten.
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_FABRIC_SNAPSHOT", con, htColsAndValues);
    }

    /**
     * Inserts the caller's map as given, after changing its creation class name to an id in place.
     * The caller's Hashtable is therefore changed by this call. Both key columns must be present
     * as entries; their values are not checked further.
     */
    @Override
    public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
    {
        if (con == null || htinput == null) throw new SQLException("ERROR invalid input");
        // A non-null CREATION_CLASS_NAME_ID entry must be a name String. An entry already holding
        // an id string would be passed to Normalizer as if it were a name.
        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
        {
        	htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }
        if(htinput.get(getColumnInfo("FABRIC_WWN")) == null) throw new SQLException(" ERROR: key FABRIC_WWN not found");
        if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        return DBQueryAssistant.performInsert("T_RES_FABRIC_SNAPSHOT", con, htinput);
    }

    /**
     * Updates the row identified by the two key fields. The SET list comes from setNonKeyValues,
     * so only fields not equal to their sentinels are changed, and the key columns themselves are
     * never rewritten by this method.
     */
    @Override
    public int update(DBConnection con) throws SQLException
    {
        htColsAndValues.clear();
        // Both inherited maps are cleared because this method fills both.
        htWhereClause.clear();
        // Resolved before setNonKeyValues runs so that the name, if set, is written as its id.
        if (m_CreationClassNameId_str != null)
        {
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
        }
        if (m_FabricWwn == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key FABRIC_WWN not found");
        // FABRIC_WWN goes into the where clause as the raw string, while SNAPSHOT_ID below is
        // turned into its decimal string.
        htWhereClause.put(getColumnInfo("FABRIC_WWN"), m_FabricWwn);
        if (m_SnapshotId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performUpdate("T_RES_FABRIC_SNAPSHOT", con, htColsAndValues, htWhereClause);
    }

    /**
     * Updates using the caller's map as the SET list and copies its two key entries into the
     * inherited where clause. Because the whole map is used for SET, the key columns are also
     * written back with the same values. The caller's map is changed in place by the name-to-id
     * step.
     */
    @Override
    public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
    {
        if (con == null || htinput == null) throw new SQLException("ERROR invalid input");
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
        {
        	htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }
        if(htinput.get(getColumnInfo("FABRIC_WWN")) == null) throw new SQLException(" ERROR: key FABRIC_WWN not found");
        // The key values are copied as they are, of whatever object type the caller supplied,
        // without any conversion to string.
        htWhereClause.put(getColumnInfo("FABRIC_WWN"), htinput.get(getColumnInfo("FABRIC_WWN")));
        if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
        if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performUpdate("T_RES_FABRIC_SNAPSHOT", con, htinput, htWhereClause);
    }

    /**
     * Deletes the single row matching this object's FABRIC_WWN and SNAPSHOT_ID; other fields are
     * ignored. Returns the count from DBQueryAssistant.performDelete.
     */
    @Override
    public int delete(DBConnection con) throws SQLException
    {
        htWhereClause.clear();
        if (m_CreationClassNameId_str != null)
        {
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
        }
        if (m_FabricWwn == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key FABRIC_WWN not found");
        htWhereClause.put(getColumnInfo("FABRIC_WWN"), m_FabricWwn);
        if (m_SnapshotId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performDelete("T_RES_FABRIC_SNAPSHOT", con, htWhereClause);
    }

    /**
     * Deletes by the two key entries taken from the caller's map; other entries in the map do not
     * narrow the delete. The map's CREATION_CLASS_NAME_ID entry is still rewritten in place.
     */
    @Override
    public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
    {
        if (con == null || htinput == null) throw new SQLException("ERROR invalid input");
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
        {
        	htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }
        if(htinput.get(getColumnInfo("FABRIC_WWN")) == null) throw new SQLException(" ERROR: key FABRIC_WWN not found");
        htWhereClause.put(getColumnInfo("FABRIC_WWN"), htinput.get(getColumnInfo("FABRIC_WWN")));
        if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
        if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performDelete("T_RES_FABRIC_SNAPSHOT", con, htWhereClause);
    }

    /**
     * Loads this object from the row matching its two key fields. Returns true and overwrites
     * every column field when a row is found, and returns false, leaving the fields unchanged,
     * when none is found.
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException
    {
        htWhereClause.clear();
        if (m_CreationClassNameId_str != null)
        {
            m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
        }
        if (m_FabricWwn == DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key FABRIC_WWN not found");
        htWhereClause.put(getColumnInfo("FABRIC_WWN"), m_FabricWwn);
        if (m_SnapshotId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

	// Declared outside the try so that the finally block can close the statement whether the query
	// succeeds or throws.
	DBResultSet DBrs = null;
	boolean res = false;

        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_FABRIC_SNAPSHOT", con, htWhereClause, null);
            // Only the first row is read. With both primary keys in the where clause there is at
            // most one.
            if (DBrs.next())
            {
                setFields(con, DBrs);
                res = true;
            }
        }
        finally
        {
	    // Closes the statement behind the result set on every path, including when setFields
	    // throws. This prevents a statement from being left open on the connection.
	    if (DBrs != null)
	    {
                DBrs.getStatement().close();
	    }
	}
        return res;
    }

    /**
     * Static lookup by the key entries in the caller's map. It returns a new object for the
     * matching row, or null when there is none. The where map is local, so no instance state is
     * shared between calls. Any entries besides the two keys are not used to filter.
     */
    public static FabricSnapshot retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
    {
        if (con == null || htinput == null) throw new SQLException("ERROR invalid input");
        Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
        FabricSnapshot el = null;
        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
        {
        	// This rewrite changes the caller's map even though CREATION_CLASS_NAME_ID is not used
        	// in the where clause built below.
        	htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }
        if(htinput.get(getColumnInfo("FABRIC_WWN")) == null) throw new SQLException(" ERROR: key FABRIC_WWN not found");
        htWhereClause.put(getColumnInfo("FABRIC_WWN"), htinput.get(getColumnInfo("FABRIC_WWN")));
        if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
        if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

	DBResultSet DBrs = null;

        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_FABRIC_SNAPSHOT", con, htWhereClause, null);
            if (DBrs.next())
            {
                el = new FabricSnapshot();
                el.setFields(con, DBrs);
            }
        }
        finally
	{
            if (DBrs != null)
	    {
                DBrs.getStatement().close();
	    }
	}

        // Null here means no row matched; a database failure is reported as an SQLException
        // instead.
        return el;
    }

    /**
     * Updates every row matching an arbitrary where map, with no requirement for key columns. The
     * same filter can therefore touch many rows. Both maps are changed in place when they hold a
     * creation class name.
     */
    public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException
    {
        if (con == null || htinput == null || htWhereClause == null) throw new SQLException("ERROR invalid input");
        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
        {
        	htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }
        // The where map is normalized separately, so a caller may filter by creation class name
        // while also setting a new one in htinput.
        if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
        {
        	htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }
        return DBQueryAssistant.performUpdate("T_RES_FABRIC_SNAPSHOT", con, htinput, htWhereClause);
    }

    /**
     * Deletes every row matching the given where map, with no key requirement, so a broad filter
     * removes many rows. A creation class name in the map is replaced by its id first.
     */
    public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException
    {
        if (con == null || htWhereClause == null) throw new SQLException("ERROR invalid input");
        if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
        {
        	htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        }
        return DBQueryAssistant.performDelete("T_RES_FABRIC_SNAPSHOT", con, htWhereClause);
    }

    /**
     * Copies every column of the current result set row into this object through the inherited
     * setters. It then replaces the name field with the name Normalizer gives for the row's id, so
     * a name set earlier does not survive a read.
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
        setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
        setFabricWwn(DBrs.getString("FABRIC_WWN"));
        setFabricId(DBrs.getInt("FABRIC_ID"));
        setSupportsZoning(DBrs.getShort("SUPPORTS_ZONING"));
        setActive(DBrs.getShort("ACTIVE"));
        setParentFabricWwn(DBrs.getString("PARENT_FABRIC_WWN"));
        setIsPhysical(DBrs.getShort("IS_PHYSICAL"));
        setDisplayName(DBrs.getString("DISPLAY_NAME"));
        setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID"));
        // Reads m_CreationClassNameId, so this line must stay after setCreationClassNameId. Moved
        // earlier, it would look up the id left from before this row.
        setCreationClassName(Normalizer.CreationClassNameGetName(con, m_CreationClassNameId));
        setDetectable(DBrs.getShort("DETECTABLE"));
        setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
        setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
        setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
        setUserAttrib1(DBrs.getString("USER_ATTRIB1"));
        setUserAttrib2(DBrs.getString("USER_ATTRIB2"));
        setUserAttrib3(DBrs.getString("USER_ATTRIB3"));
        setName(DBrs.getString("NAME"));
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
        setActZonedbChecksum(DBrs.getLong("ACT_ZONEDB_CHECKSUM"));
        setDefZonedbChecksum(DBrs.getLong("DEF_ZONEDB_CHECKSUM"));
        setMode(DBrs.getShort("MODE"));
        setProbeStatus(DBrs.getString("PROBE_STATUS"));
        setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
        setUserProvidedLocation(DBrs.getString("USER_PROVIDED_LOCATION"));
        setLastProbeTime(DBrs.getTimestamp("LAST_PROBE_TIME"));
        setAckStatus(DBrs.getShort("ACK_STATUS"));
        setFabricType(DBrs.getString("FABRIC_TYPE"));
        setPrincipalSwitchName(DBrs.getString("PRINCIPAL_SWITCH_NAME"));
        setPrincipalSwitchId(DBrs.getInt("PRINCIPAL_SWITCH_ID"));
        setPrincipalSwitchIsVirtual(DBrs.getShort("PRINCIPAL_SWITCH_IS_VIRTUAL"));
        setSwitchCount(DBrs.getInt("SWITCH_COUNT"));
        setSwitchPortsCount(DBrs.getInt("SWITCH_PORTS_COUNT"));
        setConnSwitchPortsCount(DBrs.getInt("CONN_SWITCH_PORTS_COUNT"));
        setConnNpvSwitchesCount(DBrs.getInt("CONN_NPV_SWITCHES_COUNT"));
        setIscCount(DBrs.getInt("ISC_COUNT"));
        setParentFabricDisplayName(DBrs.getString("PARENT_FABRIC_DISPLAY_NAME"));
        setParentFabricId(DBrs.getInt("PARENT_FABRIC_ID"));
        setParentFabricDetectable(DBrs.getShort("PARENT_FABRIC_DETECTABLE"));
        setActZonesetName(DBrs.getString("ACT_ZONESET_NAME"));
        setActZonesetId(DBrs.getInt("ACT_ZONESET_ID"));
        setDataSourceCount(DBrs.getShort("DATA_SOURCE_COUNT"));
        setProbeStatusMsgkey(DBrs.getString("PROBE_STATUS_MSGKEY"));
        setProbeScheduleMsgkey(DBrs.getString("PROBE_SCHEDULE_MSGKEY"));
        setProbeScheduleId(DBrs.getInt("PROBE_SCHEDULE_ID"));
        setProbeJobRunNumber(DBrs.getInt("PROBE_JOB_RUN_NUMBER"));
        setProbeDefined(DBrs.getShort("PROBE_DEFINED"));
        setProbeEnabled(DBrs.getShort("PROBE_ENABLED"));
        setProbeAllSwitchesInProbe(DBrs.getShort("PROBE_ALL_SWITCHES_IN_PROBE"));
        setProbeIntervalNumber(DBrs.getShort("PROBE_INTERVAL_NUMBER"));
        setProbeNextTime(DBrs.getTimestamp("PROBE_NEXT_TIME"));
        setUserProvidedName(DBrs.getString("USER_PROVIDED_NAME"));
        // Every column is read by name, so the order of these calls only matters for the creation
        // class pair above.
        setProbeAutomatic(DBrs.getShort("PROBE_AUTOMATIC"));
    }
}
