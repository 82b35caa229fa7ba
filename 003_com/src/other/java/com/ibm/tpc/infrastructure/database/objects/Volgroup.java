/*
 * Maps one row of the T_RES_VOLGROUP table to and from a Java object, with the columns held in
 * fields inherited from TResVolgroupTable. Instance methods build a column-to-value Hashtable from
 * the fields and pass it to DBQueryAssistant to insert, update, delete or retrieve by the
 * VOLGROUP_ID key. Static methods do the same from a Hashtable the caller supplies. setFields
 * copies a result-set row back into the fields. The nested cursor wraps DBCursor so a multi-row
 * query yields Volgroup objects. Fields holding a "not set" marker (a MIN_VALUE or a DBConstants
 * invalid value) are left out of writes.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResVolgroupTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class Volgroup extends TResVolgroupTable {

    /**
     * Iterates a query over T_RES_VOLGROUP and turns the row the inherited DBrs result set is
     * currently on into a Volgroup; moving between rows is left to DBCursor.
     */
    public static class VolgroupCursor extends DBCursor {
        /**
         * Single reusable instance that getAttributes refills for every row it is asked about.
         */
        private Volgroup element = new Volgroup();
        private DBConnection con;

        /**
         * The Hashtable and Vector go straight to DBCursor together with the table name; the
         * connection is kept so setFields can be handed it for each row.
         */
        public VolgroupCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            super("T_RES_VOLGROUP", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Allocates a fresh Volgroup per call, so returned objects stay independent of later rows;
         * returns null when there is no result set.
         */
        public Volgroup getObject() throws SQLException {
            Volgroup el = null;
            if (DBrs != null) {
                el = new Volgroup();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Cheaper than getObject because no object is allocated, but every call returns the same
         * instance, so a reference kept from an earlier row is overwritten by the next call; copy
         * it if it must survive. Returns null when there is no result set.
         */
        public Volgroup getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    /**
     * Convenience factory so callers can open a cursor without naming the nested class.
     */
    public static VolgroupCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
        return new VolgroupCursor(con, htWhereClause, columns);
    }

    /**
     * Starts from the state clear() sets; any field still at its unset marker when insert or
     * update runs is left out of the SQL.
     */
    public Volgroup() {
        this.clear();
    }

    /**
     * Sets every column explicitly after clear(), so a value passed here equal to a marker (for
     * example Integer.MIN_VALUE) is still treated as unset by the write methods.
     */
    public Volgroup(int VolgroupId, String Name, int ComputerId, double Freespace, double Capacity, short VolgroupType, String Lss, short Config, int Nbrvolumes, String DiskGroup, short Status, short Format, double SurfLunCap, double UnsurfLunCap, int Nbrdisks, Timestamp DiscoveredTime, Timestamp LastProbeTime, String RankId, String RaidId, short Detectable, Timestamp UpdateTimestamp, short PropagatedStatus, short AckStatus) {
        this.clear();
        m_VolgroupId = VolgroupId;
        m_Name = Name;
        m_ComputerId = ComputerId;
        m_Freespace = Freespace;
        m_Capacity = Capacity;
        m_VolgroupType = VolgroupType;
        m_Lss = Lss;
        m_Config = Config;
        m_Nbrvolumes = Nbrvolumes;
        m_DiskGroup = DiskGroup;
        m_Status = Status;
        m_Format = Format;
        m_SurfLunCap = SurfLunCap;
        m_UnsurfLunCap = UnsurfLunCap;
        m_Nbrdisks = Nbrdisks;
        m_DiscoveredTime = DiscoveredTime;
        m_LastProbeTime = LastProbeTime;
        m_RankId = RankId;
        m_RaidId = RaidId;
        m_Detectable = Detectable;
        m_UpdateTimestamp = UpdateTimestamp;
        m_PropagatedStatus = PropagatedStatus;
        m_AckStatus = AckStatus;

    }

    /**
     * Adds each non-key column whose field is not at its unset marker to the given table. Numbers
     * are stored as their String.valueOf text, while strings and timestamps are stored as the
     * objects themselves. For example, with only the name and a capacity of 500.0 set, just NAME
     * and CAPACITY="500.0" are added. The key column is never added here, so the update path can
     * keep it only in the WHERE clause.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        if (m_Name != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("NAME"), m_Name);
        }
        if (m_ComputerId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId));
        }
        if (m_Freespace != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("FREESPACE"), String.valueOf(m_Freespace));
        }
        if (m_Capacity != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CAPACITY"), String.valueOf(m_Capacity));
        }
        if (m_VolgroupType != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VOLGROUP_TYPE"), String.valueOf(m_VolgroupType));
        }
        if (m_Lss != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("LSS"), m_Lss);
        }
        if (m_Config != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CONFIG"), String.valueOf(m_Config));
        }
        if (m_Nbrvolumes != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("NBRVOLUMES"), String.valueOf(m_Nbrvolumes));
        }
        if (m_DiskGroup != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("DISK_GROUP"), m_DiskGroup);
        }
        if (m_Status != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("STATUS"), String.valueOf(m_Status));
        }
        if (m_Format != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("FORMAT"), String.valueOf(m_Format));
        }
        if (m_SurfLunCap != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SURF_LUN_CAP"), String.valueOf(m_SurfLunCap));
        }
        if (m_UnsurfLunCap != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("UNSURF_LUN_CAP"), String.valueOf(m_UnsurfLunCap));
        }
        if (m_Nbrdisks != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("NBRDISKS"), String.valueOf(m_Nbrdisks));
        }
        if (m_DiscoveredTime != DBConstants.INVALID_TIMESTAMP_VALUE) {
            htColsAndValues.put(getColumnInfo("DISCOVERED_TIME"), m_DiscoveredTime);
        }
        if (m_LastProbeTime != DBConstants.INVALID_TIMESTAMP_VALUE) {
            htColsAndValues.put(getColumnInfo("LAST_PROBE_TIME"), m_LastProbeTime);
        }
        if (m_RankId != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("RANK_ID"), m_RankId);
        }
        if (m_RaidId != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("RAID_ID"), m_RaidId);
        }
        if (m_Detectable != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
        }
        if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
        }
        if (m_PropagatedStatus != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
        }
        if (m_AckStatus != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
        }
    }

    /**
     * Reuses the inherited htColsAndValues, clearing it first so columns from an earlier call on
     * this object do not leak into this insert.
     */
    public boolean insert(DBConnection con) throws SQLException   {
        htColsAndValues.clear();
        // A primary key is mandatory; an unset id is rejected before any SQL is built.
        if (m_VolgroupId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key VOLGROUP_ID not found");
        } else {
            htColsAndValues.put(getColumnInfo("VOLGROUP_ID"), String.valueOf(m_VolgroupId));
        }
        // Insert differs from update in that the key is placed among the inserted values rather
        // than in a WHERE clause.
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_VOLGROUP", con, htColsAndValues);

    }

    /**
     * Inserts the caller's map unchanged; only the presence of the VOLGROUP_ID column key is
     * checked, not the other columns or their value types.
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null)  {
            throw new SQLException("ERROR invalid input");
        }
        if (htinput.get(getColumnInfo("VOLGROUP_ID")) == null) {
            throw new SQLException(" ERROR: key VOLGROUP_ID not found");
        }
        return DBQueryAssistant.performInsert("T_RES_VOLGROUP", con, htinput);
    }

    /**
     * Updates the row with this object's id, setting only the columns whose fields are not at
     * their unset markers, and returns the count that performUpdate reports.
     */
    public int update(DBConnection con) throws SQLException   {
        htColsAndValues.clear();
        htWhereClause.clear();
        if (m_VolgroupId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key VOLGROUP_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("VOLGROUP_ID"), String.valueOf(m_VolgroupId));
        }
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0) {   
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_RES_VOLGROUP", con, htColsAndValues, htWhereClause);

    }

    /**
     * The caller's map serves as the SET list in full, key column included, while its VOLGROUP_ID
     * value alone forms the WHERE clause, so the row is matched by the id found in the same map.
     */
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null)  {
            throw new SQLException("ERROR invalid input");
        }
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("VOLGROUP_ID")) == null) {
            throw new SQLException(" ERROR: key VOLGROUP_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("VOLGROUP_ID"), htinput.get(getColumnInfo("VOLGROUP_ID")));
        }
        if (htWhereClause.size() == 0) {   
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_RES_VOLGROUP", con, htinput, htWhereClause);
    }

    /**
     * Deletes by this object's id alone; the other fields are ignored.
     */
    public int delete(DBConnection con) throws SQLException   {
        htWhereClause.clear();
        if (m_VolgroupId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key VOLGROUP_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("VOLGROUP_ID"), String.valueOf(m_VolgroupId));
        }
        if (htWhereClause.size() == 0) {   
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_RES_VOLGROUP", con, htWhereClause);

    }

    /**
     * Any columns in htinput other than VOLGROUP_ID are ignored; only the key selects the row.
     */
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null)  {
            throw new SQLException("ERROR invalid input");
        }
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("VOLGROUP_ID")) == null) {
            throw new SQLException(" ERROR: key VOLGROUP_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("VOLGROUP_ID"), htinput.get(getColumnInfo("VOLGROUP_ID")));
        }
        if (htWhereClause.size() == 0) {   
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_RES_VOLGROUP", con, htWhereClause);
    }

    /**
     * Looks the row up by this object's id and, on a match, overwrites every field of this object
     * from the row. Returns false and leaves the fields untouched when no row matches.
     */
    public boolean retrieve(DBConnection con) throws SQLException   {
        htWhereClause.clear();
        if (m_VolgroupId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key VOLGROUP_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("VOLGROUP_ID"), String.valueOf(m_VolgroupId));
        }
        if (htWhereClause.size() == 0) {   
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet    DBrs=null;

        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_VOLGROUP", con, htWhereClause, null);

            // Only the first row is read; the key is expected to select at most one.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            // The statement is closed in finally so it is released even when setFields throws.
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return res;	

    }
    

    /**
     * Static form that builds a private WHERE table instead of using instance state, and returns a
     * new Volgroup, or null when no row has that id.
     */
    public static Volgroup retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null)  {
            throw new SQLException("ERROR invalid input");
        }
        Hashtable htWhereClause = new Hashtable();
        Volgroup el = null;
        if (htinput.get(getColumnInfo("VOLGROUP_ID")) == null) {
            throw new SQLException(" ERROR: key VOLGROUP_ID not found");
        } else {
            htWhereClause.put(getColumnInfo("VOLGROUP_ID"), htinput.get(getColumnInfo("VOLGROUP_ID")));
        }
        if (htWhereClause.size() == 0) {   
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_VOLGROUP", con, htWhereClause, null);

            if (DBrs.next()) {
                el = new Volgroup();
                el.setFields(con, DBrs);
            }
        } finally {
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return el;	
    }



    /**
     * Caller supplies both the SET values and the WHERE clause, so one call can change many rows;
     * no key check is made.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        if (con == null || htinput == null || htWhereClause == null)  {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performUpdate("T_RES_VOLGROUP", con, htinput, htWhereClause);
    }

    /**
     * Deletes every row matching the caller's WHERE clause, again with no key requirement.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        if (con == null || htWhereClause == null)  {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performDelete("T_RES_VOLGROUP", con, htWhereClause);
    }

    /**
     * Reads each column by name from the current row and stores it through the inherited setters;
     * used by both retrieve methods and the cursor. The connection argument is not read here.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        this.setVolgroupId(DBrs.getInt("VOLGROUP_ID"));
        this.setName(DBrs.getString("NAME"));
        this.setComputerId(DBrs.getInt("COMPUTER_ID"));
        this.setFreespace(DBrs.getDouble("FREESPACE"));
        this.setCapacity(DBrs.getDouble("CAPACITY"));
        this.setVolgroupType(DBrs.getShort("VOLGROUP_TYPE"));
        this.setLss(DBrs.getString("LSS"));
        this.setConfig(DBrs.getShort("CONFIG"));
        this.setNbrvolumes(DBrs.getInt("NBRVOLUMES"));
        this.setDiskGroup(DBrs.getString("DISK_GROUP"));
        this.setStatus(DBrs.getShort("STATUS"));
        this.setFormat(DBrs.getShort("FORMAT"));
        this.setSurfLunCap(DBrs.getDouble("SURF_LUN_CAP"));
        this.setUnsurfLunCap(DBrs.getDouble("UNSURF_LUN_CAP"));
        this.setNbrdisks(DBrs.getInt("NBRDISKS"));
        this.setDiscoveredTime(DBrs.getTimestamp("DISCOVERED_TIME"));
        this.setLastProbeTime(DBrs.getTimestamp("LAST_PROBE_TIME"));
        this.setRankId(DBrs.getString("RANK_ID"));
        this.setRaidId(DBrs.getString("RAID_ID"));
        this.setDetectable(DBrs.getShort("DETECTABLE"));
        this.setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
        this.setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
        this.setAckStatus(DBrs.getShort("ACK_STATUS"));

    }
}
