package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Base Class for T_RES_TAPE_FRAME_SNAPSHOT Table<br>
 * Holds a public static final String with the name of each column in the
 * table.
 *
 * @see DBTable
 */
public abstract class TResTapeFrameSnapshotTable extends DBTable
{
    /**
     * Name of table
     */
    protected static final String TABLE_NM = "T_RES_TAPE_FRAME_SNAPSHOT";

    /**
     * Definition of data from Snapshot Table
     */
    private static Hashtable m_colList;

    // member variables for this table the same as in the database
    /**
     * Snapshot Identifier
     */
    protected int m_SnapshotId;

    /**
     * Snapshot relationship
     */
    protected int m_SnapshotToId;

    /**
     * Managed System Name
     */
    protected String m_Tag;

    /**
     * CreationClassName ID
     */
    protected short m_CreationClassNameId;

    /**
     * DMTF DoorLockIndicator
     */
    protected short m_LockPresent;

    protected short m_SecurityBreach;

    protected short m_IsLocked;

    protected String m_ElementName;

    protected short m_VendorId;

    protected short m_ModelId;

    protected String m_SerialNumber;

    protected int m_TapeLibraryId;

    /**
     * Time when last updated
     */
    protected java.sql.Timestamp m_UpdateTimestamp;

    // public static final columnIDs
    // Snapshot Information
    /**
     * Snapshot Identifier
     */
    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";

    /**
     * Snapshot relationship
     */
    public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";

    /**
     * Managed System Name
     */
    public static final String TAG = "TAG";

    /**
     * DMTF CreationClassName
     */
    public static final String CREATION_CLASS_NAME_ID = "CREATION_CLASS_NAME_ID";

    /**
     * DMTF DoorLockIndicator
     */
    public static final String LOCK_PRESENT = "LOCK_PRESENT";

    public static final String SECURITY_BREACH = "SECURITY_BREACH";

    public static final String IS_LOCKED = "IS_LOCKED";

    public static final String ELEMENT_NAME = "ELEMENT_NAME";

    public static final String VENDOR_ID = "VENDOR_ID";

    public static final String MODEL_ID = "MODEL_ID";

    public static final String SERIAL_NUMBER = "SERIAL_NUMBER";

    public static final String TAPE_LIBRARY_ID = "TAPE_LIBRARY_ID";

    /**
     * Time when last updated
     */
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    /**
     * Encapsulates all columns from Snapshot table
     */
    static
    {
        // The column map is keyed by the column name constant, so a lookup has to use the same
        // string that is stored as the column's name.
        m_colList = new Hashtable();

        // Load all columns from table
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNAPSHOT_ID);
        colInfo.setDataType(Types.INTEGER);
        // Each ColumnInfo is created fresh before it is put in the map, so entries never share
        // state. Reusing one object would leave every key pointing at the last column's settings.
        m_colList.put(SNAPSHOT_ID, colInfo);

        // Unnamed column info that is never added to the collection
        colInfo = new ColumnInfo();
        // This entry gets a table name and a type but no name, and the next assignment drops it
        // without adding it to the map, so it never shows up in getColumnInfo or getColumns.
        colInfo.setTableName(TABLE_NM);
        colInfo.setDataType(Types.INTEGER);

        // Add columns to collection
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNAPSHOT_TO_ID);
        colInfo.setDataType(Types.INTEGER);
        // The snapshot table carries two INTEGER keys, SNAPSHOT_ID and SNAPSHOT_TO_ID, ahead of
        // the frame columns. That makes thirteen entries in the map, two more than the frame
        // table's eleven.
        m_colList.put(SNAPSHOT_TO_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TAG);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(TAG, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CREATION_CLASS_NAME_ID);
        // The SMALLINT columns line up with the short fields. The int fields, SnapshotId,
        // SnapshotToId and TapeLibraryId, line up with INTEGER, so a type change here has to match
        // the field type.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(CREATION_CLASS_NAME_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LOCK_PRESENT);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(LOCK_PRESENT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SECURITY_BREACH);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(SECURITY_BREACH, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IS_LOCKED);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(IS_LOCKED, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ELEMENT_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(ELEMENT_NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VENDOR_ID);
        colInfo.setDataType(Types.SMALLINT);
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
        colInfo.setName(TAPE_LIBRARY_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(TAPE_LIBRARY_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        // The timestamp column is mapped as TIMESTAMP so it fits the java.sql.Timestamp field and
        // setter.
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP, colInfo);

    }

    /**
     * This method will return the value of the SnapshotId attribute.
     * <p>
     * Snapshot Identifier
     *
     * @return      <B>int</B> the value for this database field.
     * @see         DBField
     */
    public int getSnapshotId()
    {
        return (m_SnapshotId);
    }

    /**
     * This method will return the value of the SnapshotToId attribute.
     * <p>
     * Snapshot relationship
     *
     * @return      <B>int</B> the value for this database field.
     * @see         DBField
     */
    public int getSnapshotToId()
    {
        return (m_SnapshotToId);
    }

    /**
     * This method will return the value of the Tag attribute.
     * <p>
     * DMTF Managed System Name
     *
     * @return      <B>String</B> the value for this database field.
     * @see         DBField
     */
    public String getTag()
    {
        return (m_Tag);
    }

    /**
     * This method will return the value of the CreationClassNameId attribute.
     * <p>
     * DMTF CreationClassName ID
     *
     * @return      <B>short</B> the value for this database field.
     * @see         DBField
     */
    public short getCreationClassNameId()
    {
        return (m_CreationClassNameId);
    }

    /**
     * This method will return the value of the LockPresent attribute.
     * <p>
     * DMTF DoorLockIndicator Presence
     *
     * @return      <B>short</B> the value for this database field.
     * @see         DBField
     */
    public short getLockPresent()
    {
        return (m_LockPresent);
    }

    /**
     * To get the value of the SecurityBreach attribute.
     *
     * @return the <B>short</B> value for this database field.
     * @see DBField
     */
    public short getSecurityBreach()
    {
        return (m_SecurityBreach);
    }

    /**
     * To get the value of the IsLocked attribute.
     *
     * @return the <B>short</B> value for this database field.
     * @see DBField
     */
    public short getIsLocked()
    {
        return (m_IsLocked);
    }

    /**
     * To get the value of the ElementName attribute.
     *
     * @return the <B>String</B> value for this database field.
     * @see DBField
     */
    public String getElementName()
    {
        return (m_ElementName);
    }

    /**
     * To get the value of the VendorId attribute.
     *
     * @return the <B>short</B> value for this database field.
     * @see DBField
     */
    public short getVendorId()
    {
        return (m_VendorId);
    }

    /**
     * To get the value of the ModelId attribute.
     *
     * @return the <B>short</B> value for this database field.
     * @see DBField
     */
    public short getModelId()
    {
        return (m_ModelId);
    }

    /**
     * To get the value of the SerialNumber attribute.
     *
     * @return the <B>String</B> value for this database field.
     * @see DBField
     */
    public String getSerialNumber()
    {
        return (m_SerialNumber);
    }

    /**
     * To get the value of the TapeLibraryId attribute.
     *
     * @return the <B>int</B> value for this database field.
     * @see DBField
     */
    public int getTapeLibraryId()
    {
        return (m_TapeLibraryId);
    }

    /**
     * This method will return the value of the UpdateTimestamp attribute.
     * <p>
     * DMTF UpdateTimestamp
     *
     * @return      <B>java.sql.Timestamp</B> the value for this database field.
     * @see         DBField
     */
    public java.sql.Timestamp getUpdateTimestamp()
    {
        return (m_UpdateTimestamp);
    }

    /**
     * This method will set the value of the SnapshotId attribute.
     * <p>
     * Saved Snapshot Details
     *
     * @param       SnapshotId new attribute <B>int</B> value for this
     *                database field.
     * @see         DBField
     */
    public void setSnapshotId(int SnapshotId)
    {
        m_SnapshotId = SnapshotId;
    }

    /**
     * This method will set the value of the SnapshotToId attribute.
     * <p>
     * Saved Snapshot Details
     *
     * @param       SnapshotToId new attribute <B>int</B> value for this
     *                database field.
     * @see         DBField
     */
    public void setSnapshotToId(int SnapshotToId)
    {
        m_SnapshotToId = SnapshotToId;
    }

    /**
     * This method will set the value of the Tag attribute.
     * <p>
     * DMTF Managed System Name
     *
     * @param       Tag new attribute <B>String</B> value for this
     *                database field.
     * @see         DBField
     */
    public void setTag(String Tag)
    {
        m_Tag = Tag;
    }

    /**
     * This method will set the value of the CreationClassNameId attribute.
     * <p>
     * DMTF CreationClassName ID
     *
     * @param       CreationClassNameId new attribute <B>short</B> value for
     *                this database field.
     * @see         DBField
     */
    public void setCreationClassNameId(short CreationClassNameId)
    {
        m_CreationClassNameId = CreationClassNameId;
    }

    /**
     * This method will set the value of the LockPresent attribute.
     * <p>
     * DMTF DoorLockIndicator Presence
     *
     * @param       LockPresent new attribute <B>short</B> value for this
     *                database field.
     * @see         DBField
     */
    public void setLockPresent(short LockPresent)
    {
        m_LockPresent = LockPresent;
    }

    /**
     * To set the value of the SecurityBreach attribute.
     *
     * @param <B>short</B>           SecurityBreach new attribute value for
     *                this database field.
     * @see DBField
     */
    public void setSecurityBreach(short SecurityBreach)
    {
        m_SecurityBreach = SecurityBreach;
    }

    /**
     * To set the value of the IsLocked attribute.
     *
     * @param <B>short</B>           IsLocked new attribute value for
     *                this database field.
     * @see DBField
     */
    public void setIsLocked(short IsLocked)
    {
        m_IsLocked = IsLocked;
    }

    /**
     * To set the value of the ElementName attribute.
     *
     * @param <B>String</B>           ElementName new attribute value for
     *                this database field.
     * @see DBField
     */
    public void setElementName(String ElementName)
    {
        m_ElementName = ElementName;
    }

    /**
     * To set the value of the VendorId attribute.
     *
     * @param <B>short</B>           VendorId new attribute value for
     *                this database field.
     * @see DBField
     */
    public void setVendorId(short VendorId)
    {
        m_VendorId = VendorId;
    }

    /**
     * To set the value of the ModelId attribute.
     *
     * @param <B>short</B>           ModelId new attribute value for
     *                this database field.
     * @see DBField
     */
    public void setModelId(short ModelId)
    {
        m_ModelId = ModelId;
    }

    /**
     * To set the value of the SerialNumber attribute.
     *
     * @param <B>String</B>           SerialNumber new attribute value for
     *                this database field.
     * @see DBField
     */
    public void setSerialNumber(String SerialNumber)
    {
        m_SerialNumber = SerialNumber;
    }

    /**
     * To set the value of the TapeLibraryId attribute.
     *
     * @param <B>int</B>           TapeLibraryId new attribute value for
     *                this database field.
     * @see DBField
     */
    public void setTapeLibraryId(int TapeLibraryId)
    {
        m_TapeLibraryId = TapeLibraryId;
    }

    /**
     * This method will set the value of the UpdateTimestamp attribute.
     * <p>
     * DMTF UpdateTimestamp
     * @param       UpdateTimestamp new attribute <B>java.sql.Timestamp</B>
     *                value for this database field.
     * @see         DBField
     */
    public void setUpdateTimestamp(java.sql.Timestamp UpdateTimestamp)
    {
        m_UpdateTimestamp = UpdateTimestamp;
    }

    public String toString()
    {
        // Each field is written as its column name, two tabs, its value and a newline, in the
        // order of the columns. A null string or timestamp field is printed as the text "null" and
        // does not throw.
        StringBuffer output = new StringBuffer();

        // Snapshot Information
        output.append(SNAPSHOT_ID + ":\t\t");
        // The numeric fields are printed as they are, so after clear() they show the marker
        // values, for example -2147483648 for an int and -32768 for a short.
        output.append(getSnapshotId());
        output.append("\n");
        output.append(SNAPSHOT_TO_ID + ":\t\t");
        output.append(getSnapshotToId());
        output.append("\n");

        output.append(TAG + ":\t\t");
        output.append(getTag());
        output.append("\n");
        output.append(CREATION_CLASS_NAME_ID + ":\t\t");
        output.append(getCreationClassNameId());
        output.append("\n");
        output.append(LOCK_PRESENT + ":\t\t");
        output.append(getLockPresent());
        output.append("\n");
        output.append(SECURITY_BREACH + ":\t\t");
        output.append(getSecurityBreach());
        output.append("\n");
        output.append(IS_LOCKED + ":\t\t");
        output.append(getIsLocked());
        output.append("\n");
        output.append(ELEMENT_NAME + ":\t\t");
        output.append(getElementName());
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
        output.append(TAPE_LIBRARY_ID + ":\t\t");
        output.append(getTapeLibraryId());
        output.append("\n");

        output.append(UPDATE_TIMESTAMP + ":\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");

        return (output.toString());
    }

    /**
     * This method will clear all fields in table to invalid marker values.
     *
     * @see         DBConstants
     */
    public void clear()
    {
        // Snapshot Data
        this.m_SnapshotId = Integer.MIN_VALUE;
        // Integer.MIN_VALUE, -2147483648, is the "not set" marker for the int columns. Code that
        // reads these fields has to compare against it and not against 0, because 0 may be a real
        // value.
        this.m_SnapshotToId = Integer.MIN_VALUE;
        // DMTF Related Data
        this.m_Tag = DBConstants.INVALID_STRING_VALUE;
        // The short columns use Short.MIN_VALUE, -32768, as their "not set" marker. No flag or id
        // stored in these columns can hold that value and still be told apart from a cleared
        // field.
        this.m_CreationClassNameId = Short.MIN_VALUE;
        this.m_LockPresent = Short.MIN_VALUE;
        this.m_SecurityBreach = Short.MIN_VALUE;
        this.m_IsLocked = Short.MIN_VALUE;
        this.m_ElementName = DBConstants.INVALID_STRING_VALUE;
        this.m_VendorId = Short.MIN_VALUE;
        this.m_ModelId = Short.MIN_VALUE;
        // The string and timestamp fields take the DBConstants markers and are not left null, so
        // every field has a value after clear().
        this.m_SerialNumber = DBConstants.INVALID_STRING_VALUE;
        this.m_TapeLibraryId = Integer.MIN_VALUE;

        // Housekeeping Data
        this.m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;

    }

    /**
     * The table name is static and the same for every instance, so callers can build SQL text
     * without creating an object.
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }

    /**
     * This returns null when the name is not a key in the map. That includes any name that differs
     * in case, since the Hashtable lookup is case sensitive.
     */
    public static ColumnInfo getColumnInfo( String colName )
    {
        return (ColumnInfo)m_colList.get( colName );
    }

    /**
     * This is a shallow clone. Callers can add or remove keys without touching the shared map, but
     * the ColumnInfo objects inside are the same instances, so changing one of them changes it for
     * every caller.
     */
    public static Hashtable getColumns()
    { // Grab clone of columnInfo
        return( (Hashtable)m_colList.clone() );
    }

}
