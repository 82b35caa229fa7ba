/*
 * Represents one row of the T_RES_TAPE_LIBRARY_SNAPSHOT table as a Java object. Each column has a
 * typed instance field and a plain getter and setter, and the class also keeps a static map from
 * column name to a ColumnInfo that records the table, column name and java.sql.Types code. The
 * static initializer fills that map once when the class loads, so getColumnInfo and getColumns see
 * every registered column before any instance exists. toString reads every field back through its
 * getter in declaration order, and clear overwrites every field with a per-type sentinel. The
 * class is abstract, so rows come from subclasses that inherit this layout and the shared static
 * metadata.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract, so it can only be instantiated through a subclass; every static member belongs to the
 * class, so all subclasses and all instances share the same table name and the same column map.
 */
public abstract class TResTapeLibrarySnapshotTable extends DBTable {

    // ***************************
    //       Class Members
    // ***************************

    // Table name
    protected static final String TABLE_NM = "T_RES_TAPE_LIBRARY_SNAPSHOT";

    // List of columns available in table
    private static Hashtable m_colList = new Hashtable();

    // ***************************
    //       Instance Members
    // ***************************

    protected int m_SnapshotId;
    /**
     * These fields, with m_SnapshotId just above, hold one value per column, and each Java type
     * follows the SQL type registered in the static block: int for INTEGER, short for SMALLINT,
     * String for VARCHAR and CHAR, and Timestamp for TIMESTAMP. The class declares no constructor,
     * so until clear runs the numeric fields hold 0 and the reference fields hold null, not the
     * sentinels that clear writes.
     */
    protected int m_TapeLibraryId;
    protected String m_Name;
    protected short m_NameFormat;
    protected short m_CreationClassNameId;
    protected String m_ElementName;
    protected String m_PrimaryOwnerName;
    protected String m_PrimaryOwnerContact;
    protected String m_AccessInfo;
    protected String m_FirmwareVersion;
    protected short m_Detectable;
    protected int m_OperationalStatus;
    protected short m_ConsolidatedStatus;
    protected short m_PropagatedStatus;
    protected Timestamp m_ChangedTimestamp;
    protected String m_DisplayName;
    protected int m_MaxCartridges;
    protected String m_Description;
    protected int m_CollectionStatus;
    protected int m_GroupId;
    protected Timestamp m_UpdateTimestamp;
    protected String m_UserProvidedName;
    protected String m_UserAttrib1;
    protected String m_UserAttrib2;
    protected String m_UserAttrib3;
    protected short m_VendorId;
    protected short m_ModelId;
    protected String m_SerialNumber;
    protected String m_ProbeStatus;
    protected int m_SnapshotToId;
    protected String m_UserProvidedLocation;
    protected Timestamp m_LastProbeTime;
    protected short m_AckStatus;

    // ********************************
    // Column Names
    // ********************************

    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
    /**
     * These constants, starting with SNAPSHOT_ID above, serve both as the keys of m_colList and as
     * the labels toString prints. Renaming one therefore changes the key that getColumnInfo
     * expects as well as the text output, and lookups match the string exactly, case included.
     */
    public static final String TAPE_LIBRARY_ID = "TAPE_LIBRARY_ID";
    public static final String NAME = "NAME";
    public static final String NAME_FORMAT = "NAME_FORMAT";
    public static final String CREATION_CLASS_NAME_ID = "CREATION_CLASS_NAME_ID";
    public static final String ELEMENT_NAME = "ELEMENT_NAME";
    public static final String PRIMARY_OWNER_NAME = "PRIMARY_OWNER_NAME";
    public static final String PRIMARY_OWNER_CONTACT = "PRIMARY_OWNER_CONTACT";
    public static final String ACCESS_INFO = "ACCESS_INFO";
    public static final String FIRMWARE_VERSION = "FIRMWARE_VERSION";
    public static final String DETECTABLE = "DETECTABLE";
    public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
    public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
    public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
    public static final String CHANGED_TIMESTAMP = "CHANGED_TIMESTAMP";
    public static final String DISPLAY_NAME = "DISPLAY_NAME";
    public static final String MAX_CARTRIDGES = "MAX_CARTRIDGES";
    public static final String DESCRIPTION = "DESCRIPTION";
    public static final String COLLECTION_STATUS = "COLLECTION_STATUS";
    public static final String GROUP_ID = "GROUP_ID";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
    public static final String USER_PROVIDED_NAME = "USER_PROVIDED_NAME";
    public static final String USER_ATTRIB1 = "USER_ATTRIB1";
    public static final String USER_ATTRIB2 = "USER_ATTRIB2";
    public static final String USER_ATTRIB3 = "USER_ATTRIB3";
    public static final String VENDOR_ID = "VENDOR_ID";
    public static final String MODEL_ID = "MODEL_ID";
    public static final String SERIAL_NUMBER = "SERIAL_NUMBER";
    public static final String PROBE_STATUS = "PROBE_STATUS";
    public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
    public static final String USER_PROVIDED_LOCATION = "USER_PROVIDED_LOCATION";
    public static final String LAST_PROBE_TIME = "LAST_PROBE_TIME";
    public static final String ACK_STATUS = "ACK_STATUS";

    // *****************************
    // Static block
    // *****************************
    static {

        // Runs once during class initialization, before any static method of the class can
        // execute, so getColumnInfo and getColumns never see a partly filled map. Every stored
        // entry is a new ColumnInfo, because the map keeps the object reference; reusing one
        // instance and mutating it would leave every key pointing at the last column's name and
        // type. The key passed to put is the same constant given to setName, so a lookup by a
        // column constant returns the entry that describes that column.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNAPSHOT_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SNAPSHOT_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setDataType(Types.INTEGER);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TAPE_LIBRARY_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(TAPE_LIBRARY_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME_FORMAT);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(NAME_FORMAT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CREATION_CLASS_NAME_ID);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(CREATION_CLASS_NAME_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ELEMENT_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(ELEMENT_NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PRIMARY_OWNER_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(PRIMARY_OWNER_NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PRIMARY_OWNER_CONTACT);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(PRIMARY_OWNER_CONTACT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ACCESS_INFO);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(ACCESS_INFO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FIRMWARE_VERSION);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(FIRMWARE_VERSION, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DETECTABLE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(DETECTABLE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OPERATIONAL_STATUS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(OPERATIONAL_STATUS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CONSOLIDATED_STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(CONSOLIDATED_STATUS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROPAGATED_STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(PROPAGATED_STATUS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CHANGED_TIMESTAMP);
        // This is one of three TIMESTAMP columns, together with UPDATE_TIMESTAMP and
        // LAST_PROBE_TIME, and all three are held as java.sql.Timestamp references, so unlike the
        // numeric fields they can be null.
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(CHANGED_TIMESTAMP, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISPLAY_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(DISPLAY_NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MAX_CARTRIDGES);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(MAX_CARTRIDGES, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DESCRIPTION);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(DESCRIPTION, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COLLECTION_STATUS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(COLLECTION_STATUS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(GROUP_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(GROUP_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USER_PROVIDED_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(USER_PROVIDED_NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USER_ATTRIB1);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(USER_ATTRIB1, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USER_ATTRIB2);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(USER_ATTRIB2, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USER_ATTRIB3);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(USER_ATTRIB3, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VENDOR_ID);
        colInfo.setDataType(Types.SMALLINT);
        // VENDOR_ID and MODEL_ID are registered as SMALLINT and held in short fields, so values
        // above 32767 cannot be stored in this object.
        m_colList.put(VENDOR_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MODEL_ID);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(MODEL_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SERIAL_NUMBER);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(SERIAL_NUMBER, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROBE_STATUS);
        // This is the only column registered as Types.CHAR; every other text column is registered
        // as Types.VARCHAR, though both kinds are held in String fields.
        colInfo.setDataType(Types.CHAR);
        m_colList.put(PROBE_STATUS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNAPSHOT_TO_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SNAPSHOT_TO_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USER_PROVIDED_LOCATION);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(USER_PROVIDED_LOCATION, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LAST_PROBE_TIME);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(LAST_PROBE_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ACK_STATUS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(ACK_STATUS, colInfo);

    }

    // ***************************
    //  Accessors
    // ***************************

    public int getSnapshotId() {
        // Getters return each field as stored, with no check or conversion. A numeric getter can
        // return the sentinel clear wrote, for example -2147483648 from Integer.MIN_VALUE, and a
        // reference getter can return null or the invalid value from DBConstants.
        return m_SnapshotId;
    }

    public int getTapeLibraryId() {
        return m_TapeLibraryId;
    }

    public String getName() {
        return m_Name;
    }

    public short getNameFormat() {
        return m_NameFormat;
    }

    public short getCreationClassNameId() {
        return m_CreationClassNameId;
    }

    public String getElementName() {
        return m_ElementName;
    }

    public String getPrimaryOwnerName() {
        return m_PrimaryOwnerName;
    }

    public String getPrimaryOwnerContact() {
        return m_PrimaryOwnerContact;
    }

    public String getAccessInfo() {
        return m_AccessInfo;
    }

    public String getFirmwareVersion() {
        return m_FirmwareVersion;
    }

    public short getDetectable() {
        return m_Detectable;
    }

    public int getOperationalStatus() {
        return m_OperationalStatus;
    }

    public short getConsolidatedStatus() {
        return m_ConsolidatedStatus;
    }

    public short getPropagatedStatus() {
        return m_PropagatedStatus;
    }

    /**
     * Returns the stored Timestamp reference itself, so a caller that calls setTime on the result
     * changes the value held by this row as well.
     */
    public Timestamp getChangedTimestamp() {
        return m_ChangedTimestamp;
    }

    public String getDisplayName() {
        return m_DisplayName;
    }

    public int getMaxCartridges() {
        return m_MaxCartridges;
    }

    public String getDescription() {
        return m_Description;
    }

    public int getCollectionStatus() {
        return m_CollectionStatus;
    }

    public int getGroupId() {
        return m_GroupId;
    }

    public Timestamp getUpdateTimestamp() {
        return m_UpdateTimestamp;
    }

    public String getUserProvidedName() {
        return m_UserProvidedName;
    }

    public String getUserAttrib1() {
        return m_UserAttrib1;
    }

    public String getUserAttrib2() {
        return m_UserAttrib2;
    }

    public String getUserAttrib3() {
        return m_UserAttrib3;
    }

    public short getVendorId() {
        return m_VendorId;
    }

    public short getModelId() {
        return m_ModelId;
    }

    public String getSerialNumber() {
        return m_SerialNumber;
    }

    public String getProbeStatus() {
        return m_ProbeStatus;
    }

    public int getSnapshotToId() {
        return m_SnapshotToId;
    }

    public String getUserProvidedLocation() {
        return m_UserProvidedLocation;
    }

    public Timestamp getLastProbeTime() {
        return m_LastProbeTime;
    }

    public short getAckStatus() {
        return m_AckStatus;
    }

    /**
     * Setters assign without validation or range checks. The short setters need the caller to cast
     * an int, as in setNameFormat((short) 3), and a cast of 40000 silently wraps to -25536, which
     * is then stored as is.
     */
    public void setSnapshotId(int SnapshotId) {
        m_SnapshotId = SnapshotId;
    }

    public void setTapeLibraryId(int TapeLibraryId) {
        m_TapeLibraryId = TapeLibraryId;
    }

    public void setName(String Name) {
        m_Name = Name;
    }

    public void setNameFormat(short NameFormat) {
        m_NameFormat = NameFormat;
    }

    public void setCreationClassNameId(short CreationClassNameId) {
        m_CreationClassNameId = CreationClassNameId;
    }

    public void setElementName(String ElementName) {
        m_ElementName = ElementName;
    }

    public void setPrimaryOwnerName(String PrimaryOwnerName) {
        m_PrimaryOwnerName = PrimaryOwnerName;
    }

    public void setPrimaryOwnerContact(String PrimaryOwnerContact) {
        m_PrimaryOwnerContact = PrimaryOwnerContact;
    }

    public void setAccessInfo(String AccessInfo) {
        m_AccessInfo = AccessInfo;
    }

    public void setFirmwareVersion(String FirmwareVersion) {
        m_FirmwareVersion = FirmwareVersion;
    }

    public void setDetectable(short Detectable) {
        m_Detectable = Detectable;
    }

    public void setOperationalStatus(int OperationalStatus) {
        m_OperationalStatus = OperationalStatus;
    }

    public void setConsolidatedStatus(short ConsolidatedStatus) {
        m_ConsolidatedStatus = ConsolidatedStatus;
    }

    public void setPropagatedStatus(short PropagatedStatus) {
        m_PropagatedStatus = PropagatedStatus;
    }

    /**
     * Keeps the caller's Timestamp reference rather than a copy, so later changes to that object
     * show through this row; null is accepted and stored.
     */
    public void setChangedTimestamp(Timestamp ChangedTimestamp) {
        m_ChangedTimestamp = ChangedTimestamp;
    }

    public void setDisplayName(String DisplayName) {
        m_DisplayName = DisplayName;
    }

    public void setMaxCartridges(int MaxCartridges) {
        m_MaxCartridges = MaxCartridges;
    }

    public void setDescription(String Description) {
        m_Description = Description;
    }

    public void setCollectionStatus(int CollectionStatus) {
        m_CollectionStatus = CollectionStatus;
    }

    public void setGroupId(int GroupId) {
        m_GroupId = GroupId;
    }

    public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
        m_UpdateTimestamp = UpdateTimestamp;
    }

    public void setUserProvidedName(String UserProvidedName) {
        m_UserProvidedName = UserProvidedName;
    }

    public void setUserAttrib1(String UserAttrib1) {
        m_UserAttrib1 = UserAttrib1;
    }

    public void setUserAttrib2(String UserAttrib2) {
        m_UserAttrib2 = UserAttrib2;
    }

    public void setUserAttrib3(String UserAttrib3) {
        m_UserAttrib3 = UserAttrib3;
    }

    public void setVendorId(short VendorId) {
        m_VendorId = VendorId;
    }

    public void setModelId(short ModelId) {
        m_ModelId = ModelId;
    }

    public void setSerialNumber(String SerialNumber) {
        m_SerialNumber = SerialNumber;
    }

    public void setProbeStatus(String ProbeStatus) {
        m_ProbeStatus = ProbeStatus;
    }

    public void setSnapshotToId(int SnapshotToId) {
        m_SnapshotToId = SnapshotToId;
    }

    public void setUserProvidedLocation(String UserProvidedLocation) {
        m_UserProvidedLocation = UserProvidedLocation;
    }

    public void setLastProbeTime(Timestamp LastProbeTime) {
        m_LastProbeTime = LastProbeTime;
    }

    public void setAckStatus(short AckStatus) {
        m_AckStatus = AckStatus;
    }

    @Override
    public String toString() {
        // Builds one line per column in field declaration order, formed as the column name, a
        // colon, two tabs, the value and a newline. With m_SnapshotId set to 7, the first line is
        // SNAPSHOT_ID:\t\t7 followed by \n. Values are read through the getters, so a subclass
        // that overrides a getter also changes what is printed here.
        StringBuffer output = new StringBuffer();

        output.append(SNAPSHOT_ID + ":\t\t");
        output.append(getSnapshotId());
        output.append("\n");

        output.append(TAPE_LIBRARY_ID + ":\t\t");
        output.append(getTapeLibraryId());
        output.append("\n");

        output.append(NAME + ":\t\t");
        // StringBuffer.append writes a null String or Timestamp as the text null, so a reference
        // field that was never set prints null instead of throwing.
        output.append(getName());
        output.append("\n");

        output.append(NAME_FORMAT + ":\t\t");
        // Numeric values are appended as decimal text, so a short field reset by clear prints as
        // -32768.
        output.append(getNameFormat());
        output.append("\n");

        output.append(CREATION_CLASS_NAME_ID + ":\t\t");
        output.append(getCreationClassNameId());
        output.append("\n");

        output.append(ELEMENT_NAME + ":\t\t");
        output.append(getElementName());
        output.append("\n");

        output.append(PRIMARY_OWNER_NAME + ":\t\t");
        output.append(getPrimaryOwnerName());
        output.append("\n");

        output.append(PRIMARY_OWNER_CONTACT + ":\t\t");
        output.append(getPrimaryOwnerContact());
        output.append("\n");

        output.append(ACCESS_INFO + ":\t\t");
        output.append(getAccessInfo());
        output.append("\n");

        output.append(FIRMWARE_VERSION + ":\t\t");
        output.append(getFirmwareVersion());
        output.append("\n");

        output.append(DETECTABLE + ":\t\t");
        output.append(getDetectable());
        output.append("\n");

        output.append(OPERATIONAL_STATUS + ":\t\t");
        output.append(getOperationalStatus());
        output.append("\n");

        output.append(CONSOLIDATED_STATUS + ":\t\t");
        output.append(getConsolidatedStatus());
        output.append("\n");

        output.append(PROPAGATED_STATUS + ":\t\t");
        output.append(getPropagatedStatus());
        output.append("\n");

        output.append(CHANGED_TIMESTAMP + ":\t\t");
        // A non-null Timestamp is rendered through Timestamp.toString, which uses the JDBC escape
        // format with fractional seconds.
        output.append(getChangedTimestamp());
        output.append("\n");

        output.append(DISPLAY_NAME + ":\t\t");
        output.append(getDisplayName());
        output.append("\n");

        output.append(MAX_CARTRIDGES + ":\t\t");
        output.append(getMaxCartridges());
        output.append("\n");

        output.append(DESCRIPTION + ":\t\t");
        output.append(getDescription());
        output.append("\n");

        output.append(COLLECTION_STATUS + ":\t\t");
        output.append(getCollectionStatus());
        output.append("\n");

        output.append(GROUP_ID + ":\t\t");
        output.append(getGroupId());
        output.append("\n");

        output.append(UPDATE_TIMESTAMP + ":\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");

        output.append(USER_PROVIDED_NAME + ":\t\t");
        output.append(getUserProvidedName());
        output.append("\n");

        output.append(USER_ATTRIB1 + ":\t\t");
        output.append(getUserAttrib1());
        output.append("\n");

        output.append(USER_ATTRIB2 + ":\t\t");
        output.append(getUserAttrib2());
        output.append("\n");

        output.append(USER_ATTRIB3 + ":\t\t");
        output.append(getUserAttrib3());
        output.append("\n");

        output.append(VENDOR_ID + ":\t\t");
        output.append(getVendorId());
        output.append("\n");

        output.append(MODEL_ID + ":\t\t");
        output.append(getModelId());
        output.append("\n");

        output.append(SERIAL_NUMBER + ":\t\t");
        output.append(getSerialNumber());
        output.append("\n");

        output.append(PROBE_STATUS + ":\t\t");
        output.append(getProbeStatus());
        output.append("\n");

        output.append(SNAPSHOT_TO_ID + ":\t\t");
        output.append(getSnapshotToId());
        output.append("\n");

        output.append(USER_PROVIDED_LOCATION + ":\t\t");
        output.append(getUserProvidedLocation());
        output.append("\n");

        output.append(LAST_PROBE_TIME + ":\t\t");
        output.append(getLastProbeTime());
        output.append("\n");

        output.append(ACK_STATUS + ":\t\t");
        output.append(getAckStatus());
        output.append("\n");

        // The buffer is local to each call, so concurrent calls on the same row do not share it,
        // and each call returns a new String.
        return output.toString();
    }

    /**
     * Resets each field to a sentinel for its type: Integer.MIN_VALUE for int fields, -32768 (the
     * value of Short.MIN_VALUE) for short fields, and the DBConstants invalid string and timestamp
     * values for reference fields. Because the numeric sentinels are the lowest values of their
     * types, a cleared field can be told apart from the 0 it holds before clear. Any field added
     * to the class needs a matching line here, or clear leaves its previous value in place.
     */
    public void clear() {

        m_SnapshotId = Integer.MIN_VALUE;
        m_TapeLibraryId = Integer.MIN_VALUE;
        // Every String field receives the same DBConstants.INVALID_STRING_VALUE, so after clear
        // those fields compare equal to one another; setters later replace the reference rather
        // than altering it.
        m_Name = DBConstants.INVALID_STRING_VALUE;
        // The literal -32768 is an int constant that fits in a short, so Java narrows it on
        // assignment without a cast.
        m_NameFormat = -32768;
        m_CreationClassNameId = -32768;
        m_ElementName = DBConstants.INVALID_STRING_VALUE;
        m_PrimaryOwnerName = DBConstants.INVALID_STRING_VALUE;
        m_PrimaryOwnerContact = DBConstants.INVALID_STRING_VALUE;
        m_AccessInfo = DBConstants.INVALID_STRING_VALUE;
        m_FirmwareVersion = DBConstants.INVALID_STRING_VALUE;
        m_Detectable = -32768;
        m_OperationalStatus = Integer.MIN_VALUE;
        m_ConsolidatedStatus = -32768;
        m_PropagatedStatus = -32768;
        // All three timestamp fields receive the same DBConstants.INVALID_TIMESTAMP_VALUE
        // reference, so after clear they point at one object; replace them through the setters
        // rather than mutating the object a getter returns.
        m_ChangedTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_DisplayName = DBConstants.INVALID_STRING_VALUE;
        m_MaxCartridges = Integer.MIN_VALUE;
        m_Description = DBConstants.INVALID_STRING_VALUE;
        m_CollectionStatus = Integer.MIN_VALUE;
        m_GroupId = Integer.MIN_VALUE;
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_UserProvidedName = DBConstants.INVALID_STRING_VALUE;
        m_UserAttrib1 = DBConstants.INVALID_STRING_VALUE;
        m_UserAttrib2 = DBConstants.INVALID_STRING_VALUE;
        m_UserAttrib3 = DBConstants.INVALID_STRING_VALUE;
        m_VendorId = -32768;
        m_ModelId = -32768;
        m_SerialNumber = DBConstants.INVALID_STRING_VALUE;
        m_ProbeStatus = DBConstants.INVALID_STRING_VALUE;
        m_SnapshotToId = Integer.MIN_VALUE;
        m_UserProvidedLocation = DBConstants.INVALID_STRING_VALUE;
        m_LastProbeTime = DBConstants.INVALID_TIMESTAMP_VALUE;
        m_AckStatus = -32768;

    }

    /**
     * Returns TABLE_NM. Being static, it can be called without an instance, and a same-named
     * static method in a subclass would hide it rather than override it.
     */
    public static String getTablename() {
        return TABLE_NM;
    }

    /**
     * Looks up the metadata for an exact column name: getColumnInfo(GROUP_ID) returns the entry
     * built with Types.INTEGER, while "group_id" or any unregistered name returns null because
     * keys are case-sensitive. Hashtable.get throws NullPointerException for a null name. The
     * result is the shared map entry itself, so changing it affects every later lookup.
     */
    public static ColumnInfo getColumnInfo(String colName) {
        return (ColumnInfo) m_colList.get(colName);
    }

    /**
     * Returns a shallow copy: callers can add or remove keys in the result without touching
     * m_colList, but the ColumnInfo values are the same objects the class holds. The raw Hashtable
     * type means callers must cast keys to String and values to ColumnInfo themselves.
     */
    public static Hashtable getColumns() {
        return (Hashtable) m_colList.clone();
    }

}
