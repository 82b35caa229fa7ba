/*
 * Holds one row of the T_RES_FABRIC table as typed fields with getters and setters. It also keeps
 * a static, class-wide map from each column name to a ColumnInfo recording the table name, the
 * column name and a numeric SQL type code. The static initializer fills that map once, when the
 * class loads, and getColumnInfo and getColumns read it without changing it. clear() resets each
 * of the twenty-seven row fields to a marker value for its type. toString() prints the columns in
 * the same order the map was filled. The class is abstract, so rows are built through a subclass.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Simple JavaBean to hold the T_RES_FABRIC table values.
 */

public abstract class TResFabricTable extends DBTable {

    /**
     * Table name written into every ColumnInfo in the static block and returned by getTablename,
     * so all metadata entries report the same table.
     */
    protected final static String TABLE_NM = "T_RES_FABRIC";

    /**
     * Column metadata keyed by the exact upper-case column name. It is shared by every instance
     * and thread and written only by the static block below. Hashtable synchronizes each call and
     * rejects null keys, which matters for getColumnInfo.
     */
    private static Hashtable m_colList = new java.util.Hashtable();

    static {
        // One reusable local reference; each column gets a fresh ColumnInfo before it is put, so
        // no two map entries share an object. The type codes follow java.sql.Types and match the
        // field comments below: 1 CHAR, 4 INTEGER, 5 SMALLINT, 12 VARCHAR, 93 TIMESTAMP and -5
        // BIGINT.
        ColumnInfo colInfo;

            //
            // Column FABRIC_WWN
            //
            colInfo = new ColumnInfo();
            // Every entry gets the same TABLE_NM, so code that reads ColumnInfo can qualify any
            // column with this table.
            colInfo.setTableName(TABLE_NM);
            // The name set here, the map key on the put below, and the public constant further
            // down must be the same string, or a lookup through the constant will miss.
            colInfo.setName("FABRIC_WWN");
            // Code 1 is CHAR, which is why the WWN columns and NAME are held in String fields.
            colInfo.setDataType(1);
            // Hashtable.put replaces an earlier entry with the same key, so a column name repeated
            // in this block would keep only the last ColumnInfo and leave one column undescribed.
            m_colList.put("FABRIC_WWN", colInfo);

            //
            // Column FABRIC_ID
            //
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName("FABRIC_ID");
            // Code 4 is INTEGER and pairs with an int field; FABRIC_ID, OPERATIONAL_STATUS and
            // GROUP_ID use it.
            colInfo.setDataType(4);
            m_colList.put("FABRIC_ID", colInfo);

            //
            // Column SAN_WWN
            //
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName("SAN_WWN");
            colInfo.setDataType(1);
            m_colList.put("SAN_WWN", colInfo);

            //
            // Column SUPPORTS_ZONING
            //
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName("SUPPORTS_ZONING");
            // Code 5 is SMALLINT, so flag-like columns such as this one live in short fields
            // rather than boolean, and the class gives no meaning to any particular value.
            colInfo.setDataType(5);
            m_colList.put("SUPPORTS_ZONING", colInfo);

            //
            // Column ACTIVE
            //
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName("ACTIVE");
            colInfo.setDataType(5);
            m_colList.put("ACTIVE", colInfo);

            //
            // Column PARENT_FABRIC_WWN
            //
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName("PARENT_FABRIC_WWN");
            colInfo.setDataType(1);
            m_colList.put("PARENT_FABRIC_WWN", colInfo);

            //
            // Column IS_PHYSICAL
            //
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName("IS_PHYSICAL");
            colInfo.setDataType(5);
            m_colList.put("IS_PHYSICAL", colInfo);

            //
            // Column DISPLAY_NAME
            //
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName("DISPLAY_NAME");
            // Code 12 is VARCHAR; like CHAR it maps to a String field, but it is a separate type
            // code in the metadata.
            colInfo.setDataType(12);
            m_colList.put("DISPLAY_NAME", colInfo);

            //
            // Column CREATION_CLASS_NAME_ID
            //
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName("CREATION_CLASS_NAME_ID");
            colInfo.setDataType(5);
            m_colList.put("CREATION_CLASS_NAME_ID", colInfo);

            //
            // Column DETECTABLE
            //
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName("DETECTABLE");
            colInfo.setDataType(5);
            m_colList.put("DETECTABLE", colInfo);

            //
            // Column OPERATIONAL_STATUS
            //
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName("OPERATIONAL_STATUS");
            colInfo.setDataType(4);
            m_colList.put("OPERATIONAL_STATUS", colInfo);

            //
            // Column CONSOLIDATED_STATUS
            //
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName("CONSOLIDATED_STATUS");
            colInfo.setDataType(5);
            m_colList.put("CONSOLIDATED_STATUS", colInfo);

            //
            // Column PROPAGATED_STATUS
            //
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName("PROPAGATED_STATUS");
            colInfo.setDataType(5);
            m_colList.put("PROPAGATED_STATUS", colInfo);

            //
            // Column CHANGED_TIMESTAMP
            //
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName("CHANGED_TIMESTAMP");
            // Code 93 is TIMESTAMP, paired with a java.sql.Timestamp field; three columns use it.
            colInfo.setDataType(93);
            m_colList.put("CHANGED_TIMESTAMP", colInfo);

            //
            // Column USER_ATTRIB1
            //
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName("USER_ATTRIB1");
            colInfo.setDataType(12);
            m_colList.put("USER_ATTRIB1", colInfo);

            //
            // Column USER_ATTRIB2
            //
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName("USER_ATTRIB2");
            colInfo.setDataType(12);
            m_colList.put("USER_ATTRIB2", colInfo);

            //
            // Column USER_ATTRIB3
            //
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName("USER_ATTRIB3");
            colInfo.setDataType(12);
            m_colList.put("USER_ATTRIB3", colInfo);

            //
            // Column NAME
            //
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName("NAME");
            colInfo.setDataType(1);
            m_colList.put("NAME", colInfo);

            //
            // Column UPDATE_TIMESTAMP
            //
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName("UPDATE_TIMESTAMP");
            colInfo.setDataType(93);
            m_colList.put("UPDATE_TIMESTAMP", colInfo);

            //
            // Column GROUP_ID
            //
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName("GROUP_ID");
            colInfo.setDataType(4);
            m_colList.put("GROUP_ID", colInfo);

            //
            // Column ACT_ZONEDB_CHECKSUM
            //
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName("ACT_ZONEDB_CHECKSUM");
            // Code -5 is BIGINT, paired with a long field; the two checksum columns are the only
            // ones of this type.
            colInfo.setDataType(-5);
            m_colList.put("ACT_ZONEDB_CHECKSUM", colInfo);

            //
            // Column DEF_ZONEDB_CHECKSUM
            //
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName("DEF_ZONEDB_CHECKSUM");
            colInfo.setDataType(-5);
            m_colList.put("DEF_ZONEDB_CHECKSUM", colInfo);

            //
            // Column MODE
            //
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName("MODE");
            colInfo.setDataType(5);
            m_colList.put("MODE", colInfo);

            //
            // Column PROBE_STATUS
            //
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName("PROBE_STATUS");
            colInfo.setDataType(1);
            m_colList.put("PROBE_STATUS", colInfo);

            //
            // Column USER_PROVIDED_LOCATION
            //
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName("USER_PROVIDED_LOCATION");
            colInfo.setDataType(12);
            m_colList.put("USER_PROVIDED_LOCATION", colInfo);

            //
            // Column LAST_PROBE_TIME
            //
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName("LAST_PROBE_TIME");
            colInfo.setDataType(93);
            m_colList.put("LAST_PROBE_TIME", colInfo);

            //
            // Column ACK_STATUS
            //
            colInfo = new ColumnInfo();
            colInfo.setTableName(TABLE_NM);
            colInfo.setName("ACK_STATUS");
            colInfo.setDataType(5);
            // This is the last of the twenty-seven entries; each column added to the table needs
            // an entry here as well as a field, accessors, a constant, a toString line and a
            // clear() line.
            m_colList.put("ACK_STATUS", colInfo);
    }

    /**
     * The fabric WWN.
     *
     * <p>(Type 1 - char)</p>
     */
    protected String    m_FabricWwn;

    /**
     * The fabric ID.
     *
     * <p>(Type 4 - integer)</p>
     */
    protected int       m_FabricId;

    /**
     * The SAN WWN.
     *
     * <p>(Type 1 - char)</p>
     */
    protected String    m_SanWwn;

    /**
     * Whether the fabric supports zoning.
     *
     * <p>(Type 5 - smallint)</p>
     */
    protected short     m_SupportsZoning;

    /**
     * Whether the fabric is active.
     *
     * <p>(Type 5 - smallint)</p>
     */
    protected short     m_Active;

    /**
     * The parent fabric.
     *
     * <p>(Type 1 - char)</p>
     */
    protected String    m_ParentFabricWwn;

    /**
     * Whether the fabric is physical.
     *
     * <p>(Type 5 - smallint)</p>
     */
    protected short     m_IsPhysical;

    /**
     * The display name.
     *
     * <p>(Type 12 - varchar)</p>
     */
    protected String    m_DisplayName;

    /**
     * The CreationClassName
     *
     * <p>(Type 5 - smallint)</p>
     */
    protected short     m_CreationClassNameId;

    /**
     * Detectable.
     *
     * <p>(Type 5 - smallint)</p>
     */
    protected short     m_Detectable;

    /**
     * The operational status.
     *
     * <p>(Type 4 - integer)</p>
     */
    protected int       m_OperationalStatus;

    /**
     * The consolidated status.
     *
     * <p>(Type 5 - smallint)</p>
     */
    protected short     m_ConsolidatedStatus;

    /**
     * The propagated status.
     *
     * <p>(Type 5 - smallint)</p>
     */
    protected short     m_PropagatedStatus;

    /**
     * The changed timestamp.
     *
     * <p>(Type 93 - timestamp)</p>
     */
    protected Timestamp m_ChangedTimestamp;

    /**
     * First optional user attribute.
     *
     * <p>(Type 12 - varchar)</p>
     */
    protected String    m_UserAttrib1;

    /**
     * Second optional user attribute.
     *
     * <p>(Type 12 - varchar)</p>
     */
    protected String    m_UserAttrib2;

    /**
     * Third optional user attribute.
     *
     * <p>(Type 12 - varchar)</p>
     */
    protected String    m_UserAttrib3;

    /**
     * The name.
     *
     * <p>(Type 1 - char)</p>
     */
    protected String    m_Name;

    /**
     * The update timestamp.
     *
     * <p>(Type 93 - timestamp)</p>
     */
    protected Timestamp m_UpdateTimestamp;

    /**
     * The group ID.
     *
     * <p>(Type 4 - integer)</p>
     */
    protected int       m_GroupId;

    /**
     * The active zone database checksum.
     *
     * <p>(Type -5 - bigint)</p>
     */
    protected long      m_ActZonedbChecksum;

    /**
     * The defined zone database checksum.
     *
     * <p>(Type -5 - bigint)</p>
     */
    protected long      m_DefZonedbChecksum;

    /**
     * The mode.
     *
     * <p>(Type 5 - smallint)</p>
     */
    protected short     m_Mode;

    /**
     * Probe Status.
     *
     * <p>(Type 1 - char)</p>
     */
    protected String    m_ProbeStatus;

    /**
     * The User Provided Location.
     *
     * <p>(Type 12 - varchar)</p>
     */
    protected String    m_UserProvidedLocation;

    /**
     * Last probe time.
     *
     * <p>(Type 93 - timestamp)</p>
     */
    protected Timestamp m_LastProbeTime;

    /**
     * Acknowledged status.
     *
     * <p>(Type 5 - smallint)</p>
     */
    protected short     m_AckStatus;


    /* Column name constants */

    public final static String FABRIC_WWN = "FABRIC_WWN";

    /**
     * Each constant equals its key in m_colList, so getColumnInfo(FABRIC_ID) returns the INTEGER
     * entry built in the static block.
     */
    public final static String FABRIC_ID = "FABRIC_ID";

    public final static String SAN_WWN = "SAN_WWN";

    public final static String SUPPORTS_ZONING = "SUPPORTS_ZONING";

    public final static String ACTIVE = "ACTIVE";

    public final static String PARENT_FABRIC_WWN = "PARENT_FABRIC_WWN";

    public final static String IS_PHYSICAL = "IS_PHYSICAL";

    public final static String DISPLAY_NAME = "DISPLAY_NAME";

    public final static String CREATION_CLASS_NAME_ID = "CREATION_CLASS_NAME_ID";

    public final static String DETECTABLE = "DETECTABLE";

    public final static String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";

    public final static String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";

    public final static String PROPAGATED_STATUS = "PROPAGATED_STATUS";

    public final static String CHANGED_TIMESTAMP = "CHANGED_TIMESTAMP";

    public final static String USER_ATTRIB1 = "USER_ATTRIB1";

    public final static String USER_ATTRIB2 = "USER_ATTRIB2";

    public final static String USER_ATTRIB3 = "USER_ATTRIB3";

    public final static String NAME = "NAME";

    public final static String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    public final static String GROUP_ID = "GROUP_ID";

    public final static String ACT_ZONEDB_CHECKSUM = "ACT_ZONEDB_CHECKSUM";

    public final static String DEF_ZONEDB_CHECKSUM = "DEF_ZONEDB_CHECKSUM";

    public final static String MODE = "MODE";

    public final static String PROBE_STATUS = "PROBE_STATUS";

    public final static String USER_PROVIDED_LOCATION = "USER_PROVIDED_LOCATION";

    public final static String LAST_PROBE_TIME = "LAST_PROBE_TIME";

    /**
     * Last column constant; the set of constants and the set of map keys are the same twenty-seven
     * names.
     */
    public final static String ACK_STATUS = "ACK_STATUS";


    /**
     * Does no setup of its own; the fields keep whatever the superclass constructor or Java
     * defaults leave until a setter or clear() runs.
     */
    public TResFabricTable() {
    }

    /**
     * Getters return the stored reference or primitive with no copy or check, so a String field
     * may come back null or as the DBConstants marker after clear().
     */
    public String getFabricWwn() {
        return m_FabricWwn; }
    public int getFabricId() {
        return m_FabricId; }
    public String getSanWwn() {
        return m_SanWwn; }
    /**
     * Returns the raw SMALLINT value; after clear() it reads -32768, not zero.
     */
    public short getSupportsZoning() {
        return m_SupportsZoning; }
    public short getActive() {
        return m_Active; }
    public String getParentFabricWwn() {
        return m_ParentFabricWwn; }
    public short getIsPhysical() {
        return m_IsPhysical; }
    public String getDisplayName() {
        return m_DisplayName; }
    public short getCreationClassNameId() {
        return m_CreationClassNameId; }
    public short getDetectable() {
        return m_Detectable; }
    public int getOperationalStatus() {
        return m_OperationalStatus; }
    public short getConsolidatedStatus() {
        return m_ConsolidatedStatus; }
    public short getPropagatedStatus() {
        return m_PropagatedStatus; }
    /**
     * Hands out the Timestamp object held in the field itself; Timestamp is mutable, so calling
     * setTime on the result changes this row.
     */
    public Timestamp getChangedTimestamp() {
        return m_ChangedTimestamp; }
    public String getUserAttrib1() {
        return m_UserAttrib1; }
    public String getUserAttrib2() {
        return m_UserAttrib2; }
    public String getUserAttrib3() {
        return m_UserAttrib3; }
    public String getName() {
        return m_Name; }
    public Timestamp getUpdateTimestamp() {
        return m_UpdateTimestamp; }
    public int getGroupId() {
        return m_GroupId; }
    /**
     * Returns the BIGINT checksum as a long; after clear() both checksum getters read
     * Long.MIN_VALUE.
     */
    public long getActZonedbChecksum() {
        return m_ActZonedbChecksum; }
    public long getDefZonedbChecksum() {
        return m_DefZonedbChecksum; }
    public short getMode() {
        return m_Mode; }
    public String getProbeStatus() {
        return m_ProbeStatus; }
    public String getUserProvidedLocation() {
        return m_UserProvidedLocation; }
    public Timestamp getLastProbeTime() {
        return m_LastProbeTime; }
    public short getAckStatus() {
        return m_AckStatus; }

    /**
     * Setters store the argument as given with no checks, so null, empty or out-of-range values
     * are kept and later printed or returned unchanged.
     */
    public void setFabricWwn(String FabricWwn) {
        m_FabricWwn = FabricWwn; }

    public void setFabricId(int FabricId) {
        m_FabricId = FabricId; }

    public void setSanWwn(String SanWwn) {
        m_SanWwn = SanWwn; }

    /**
     * Accepts any short, including -32768, so a caller can set a value that equals the marker
     * clear() uses.
     */
    public void setSupportsZoning(short SupportsZoning) {
        m_SupportsZoning = SupportsZoning; }

    public void setActive(short Active) {
        m_Active = Active; }

    public void setParentFabricWwn(String ParentFabricWwn) {
        m_ParentFabricWwn = ParentFabricWwn; }

    public void setIsPhysical(short IsPhysical) {
        m_IsPhysical = IsPhysical; }

    public void setDisplayName(String DisplayName) {
        m_DisplayName = DisplayName; }

    public void setCreationClassNameId(short CreationClassNameId) {
        m_CreationClassNameId = CreationClassNameId; }

    public void setDetectable(short Detectable) {
        m_Detectable = Detectable; }

    public void setOperationalStatus(int OperationalStatus) {
        m_OperationalStatus = OperationalStatus; }

    public void setConsolidatedStatus(short ConsolidatedStatus) {
        m_ConsolidatedStatus = ConsolidatedStatus; }

    public void setPropagatedStatus(short PropagatedStatus) {
        m_PropagatedStatus = PropagatedStatus; }

    /**
     * Stores the caller's Timestamp reference; later changes the caller makes to that object show
     * up in this row.
     */
    public void setChangedTimestamp(Timestamp ChangedTimestamp) {
        m_ChangedTimestamp = ChangedTimestamp; }

    public void setUserAttrib1(String UserAttrib1) {
        m_UserAttrib1 = UserAttrib1; }

    public void setUserAttrib2(String UserAttrib2) {
        m_UserAttrib2 = UserAttrib2; }

    public void setUserAttrib3(String UserAttrib3) {
        m_UserAttrib3 = UserAttrib3; }

    public void setName(String Name) {
        m_Name = Name; }

    public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
        m_UpdateTimestamp = UpdateTimestamp; }

    public void setGroupId(int GroupId) {
        m_GroupId = GroupId; }

    /**
     * Any long is accepted, including Long.MIN_VALUE, which is also the value clear() writes here.
     */
    public void setActZonedbChecksum(long ActZonedbChecksum) {
        m_ActZonedbChecksum = ActZonedbChecksum; }

    public void setDefZonedbChecksum(long DefZonedbChecksum) {
        m_DefZonedbChecksum = DefZonedbChecksum; }

    public void setMode(short Mode) {
        m_Mode = Mode; }

    public void setProbeStatus(String ProbeStatus) {
        m_ProbeStatus = ProbeStatus; }

    public void setUserProvidedLocation(String UserProvidedLocation) {
        m_UserProvidedLocation = UserProvidedLocation; }

    public void setLastProbeTime(Timestamp LastProbeTime) {
        m_LastProbeTime = LastProbeTime; }

    public void setAckStatus(short AckStatus) {
        m_AckStatus = AckStatus; }

    /** Lists each column with its value, one per line. */
    @Override
    public String toString() {
        // Builds one line per column as NAME, two tabs, the value and a newline, in the same order
        // as the static block. For example, a row whose fabric ID is 7 gives FABRIC_ID, two tabs,
        // 7 and a newline. StringBuffer.append writes a null String or Timestamp as the text null,
        // so unset reference fields never throw.
        StringBuffer output = new StringBuffer();

        output.append("FABRIC_WWN:\t\t");
        output.append(getFabricWwn());
        output.append("\n");

        output.append("FABRIC_ID:\t\t");
        // int values append in decimal, so a cleared FABRIC_ID prints as -2147483648.
        output.append(getFabricId());
        output.append("\n");

        output.append("SAN_WWN:\t\t");
        output.append(getSanWwn());
        output.append("\n");

        output.append("SUPPORTS_ZONING:\t\t");
        // short values also append in decimal; after clear() this line shows -32768.
        output.append(getSupportsZoning());
        output.append("\n");

        output.append("ACTIVE:\t\t");
        output.append(getActive());
        output.append("\n");

        output.append("PARENT_FABRIC_WWN:\t\t");
        output.append(getParentFabricWwn());
        output.append("\n");

        output.append("IS_PHYSICAL:\t\t");
        output.append(getIsPhysical());
        output.append("\n");

        output.append("DISPLAY_NAME:\t\t");
        output.append(getDisplayName());
        output.append("\n");

        output.append("CREATION_CLASS_NAME_ID:\t\t");
        output.append(getCreationClassNameId());
        output.append("\n");

        output.append("DETECTABLE:\t\t");
        output.append(getDetectable());
        output.append("\n");

        output.append("OPERATIONAL_STATUS:\t\t");
        output.append(getOperationalStatus());
        output.append("\n");

        output.append("CONSOLIDATED_STATUS:\t\t");
        output.append(getConsolidatedStatus());
        output.append("\n");

        output.append("PROPAGATED_STATUS:\t\t");
        output.append(getPropagatedStatus());
        output.append("\n");

        output.append("CHANGED_TIMESTAMP:\t\t");
        // A Timestamp appends through its toString, in the yyyy-mm-dd hh:mm:ss.fffffffff form.
        output.append(getChangedTimestamp());
        output.append("\n");

        output.append("USER_ATTRIB1:\t\t");
        output.append(getUserAttrib1());
        output.append("\n");

        output.append("USER_ATTRIB2:\t\t");
        output.append(getUserAttrib2());
        output.append("\n");

        output.append("USER_ATTRIB3:\t\t");
        output.append(getUserAttrib3());
        output.append("\n");

        output.append("NAME:\t\t");
        output.append(getName());
        output.append("\n");

        output.append("UPDATE_TIMESTAMP:\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");

        output.append("GROUP_ID:\t\t");
        output.append(getGroupId());
        output.append("\n");

        output.append("ACT_ZONEDB_CHECKSUM:\t\t");
        // Checksums print as signed longs; a cleared one shows -9223372036854775808.
        output.append(getActZonedbChecksum());
        output.append("\n");

        output.append("DEF_ZONEDB_CHECKSUM:\t\t");
        output.append(getDefZonedbChecksum());
        output.append("\n");

        output.append("MODE:\t\t");
        output.append(getMode());
        output.append("\n");

        output.append("PROBE_STATUS:\t\t");
        output.append(getProbeStatus());
        output.append("\n");

        output.append("USER_PROVIDED_LOCATION:\t\t");
        output.append(getUserProvidedLocation());
        output.append("\n");

        output.append("LAST_PROBE_TIME:\t\t");
        output.append(getLastProbeTime());
        output.append("\n");

        output.append("ACK_STATUS:\t\t");
        output.append(getAckStatus());
        output.append("\n");

        // Each line, the last included, ends with a newline, so the result ends with one.
        return output.toString();
    }

    /**
     * Resets every field to a marker for its type instead of null or zero. Strings get
     * DBConstants.INVALID_STRING_VALUE, Timestamps get DBConstants.INVALID_TIMESTAMP_VALUE, int
     * fields get Integer.MIN_VALUE, long fields get Long.MIN_VALUE, and short fields get -32768.
     * Code reading the row can compare against these to tell an unset column from a stored zero,
     * as long as stored data does not use the same minimum values.
     */
    public void clear() {
        m_FabricWwn = DBConstants.INVALID_STRING_VALUE;
        m_FabricId = Integer.MIN_VALUE;
        m_SanWwn = DBConstants.INVALID_STRING_VALUE;
        // -32768 is Short.MIN_VALUE written out, the lowest value a short field can hold.
        m_SupportsZoning = -32768;
        m_Active = -32768;
        m_ParentFabricWwn = DBConstants.INVALID_STRING_VALUE;
        m_IsPhysical = -32768;
        m_DisplayName = DBConstants.INVALID_STRING_VALUE;
        m_CreationClassNameId = -32768;
        m_Detectable = -32768;
        m_OperationalStatus = Integer.MIN_VALUE;
        m_ConsolidatedStatus = -32768;
        m_PropagatedStatus = -32768;
        // Each Timestamp field gets the same DBConstants reference, so after clear() the three
        // Timestamp fields point to one shared object.
        m_ChangedTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_UserAttrib1 = DBConstants.INVALID_STRING_VALUE;
        m_UserAttrib2 = DBConstants.INVALID_STRING_VALUE;
        m_UserAttrib3 = DBConstants.INVALID_STRING_VALUE;
        m_Name = DBConstants.INVALID_STRING_VALUE;
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_GroupId = Integer.MIN_VALUE;
        m_ActZonedbChecksum = Long.MIN_VALUE;
        m_DefZonedbChecksum = Long.MIN_VALUE;
        m_Mode = -32768;
        m_ProbeStatus = DBConstants.INVALID_STRING_VALUE;
        m_UserProvidedLocation = DBConstants.INVALID_STRING_VALUE;
        m_LastProbeTime = DBConstants.INVALID_TIMESTAMP_VALUE;
        // Last field reset; the field list here must stay in step with the declared fields, or a
        // field left out keeps its value from an earlier row after clear().
        m_AckStatus = -32768;

    }

    /**
     * Static, so the table name is available without an instance, for example when only metadata
     * from getColumns is used.
     */
    public static String getTablename() {
        return TABLE_NM;
    }

    /**
     * Looks up by exact, case-sensitive name: fabric_id in lower case returns null, and a null
     * name throws NullPointerException from Hashtable.get. The result is the shared map entry
     * itself, not a copy, so changes to it are seen by every later caller.
     */
    public static ColumnInfo getColumnInfo(String colName) {
        return (ColumnInfo) m_colList.get(colName);
    }

    /**
     * Returns a shallow copy, so callers may add or remove keys without touching the class-wide
     * map, but the ColumnInfo values are the same objects held in m_colList. Hashtable.clone is
     * declared to return Object, hence the cast.
     */
    public static java.util.Hashtable getColumns() {
        return (java.util.Hashtable) m_colList.clone();
    }
}
