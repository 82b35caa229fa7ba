package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Base Class for T_RES_TAPE_FRAME Table<br>
 * Holds a public static final String with the name of each column in the
 * table.
 *
 * @see DBTable
 */
public abstract class TResTapeFrameTable extends DBTable
{
    /**
     * Name of table
     */
    protected static final String TABLE_NM = "T_RES_TAPE_FRAME";

    /**
     * Definition of data from TapeFrame Table
     */
    private static Hashtable m_colList;

    // member variables for this table the same as in the database
    // Tape Frame Details
    /**
     * Managed System Name
     */
    protected String m_Tag;

    /**
     * CreationClassName ID
     */
    protected short m_CreationClassNameId;

    /**
     * DoorLockIndicator Presence
     */
    protected short m_LockPresent;

    protected short m_SecurityBreach;

    protected short m_IsLocked;

    protected String m_ElementName;

    protected short m_VendorId;

    protected short m_ModelId;

    protected String m_SerialNumber;

    /**
     * Parent TapeLibrary ID
     */
    protected int m_TapeLibraryId;

    /**
     * UpdateTimestamp
     */
    protected java.sql.Timestamp m_UpdateTimestamp;

    // public static final columnIDs
    /**
     * Managed System Name
     */
    public static final String TAG = "TAG";

    public static final String CREATION_CLASS_NAME_ID = "CREATION_CLASS_NAME_ID";

    public static final String LOCK_PRESENT = "LOCK_PRESENT";

    public static final String SECURITY_BREACH = "SECURITY_BREACH";

    public static final String IS_LOCKED = "IS_LOCKED";

    public static final String ELEMENT_NAME = "ELEMENT_NAME";

    public static final String VENDOR_ID = "VENDOR_ID";

    public static final String MODEL_ID = "MODEL_ID";

    public static final String SERIAL_NUMBER = "SERIAL_NUMBER";

    /**
     * Parent TapeLibrary ID
     */
    public static final String TAPE_LIBRARY_ID = "TAPE_LIBRARY_ID";

    /**
     * Time when last updated
     */
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    /**
     * Encapsulates all columns from TapeFrame table
     */
    static
    {
        // The frame table has the same eleven columns as the snapshot table, without the two
        // snapshot keys. The names, types and order have to stay in step with
        // TResTapeFrameSnapshotTable.
        m_colList = new Hashtable();

        // Load all columns from table

        // Add columns to collection
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TAG);
        colInfo.setDataType(Types.VARCHAR);
        // The map keys are the column name constants. getColumnInfo only finds an entry when it is
        // given exactly one of these strings.
        m_colList.put(TAG, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CREATION_CLASS_NAME_ID);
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
        // TAPE_LIBRARY_ID is the only INTEGER column here, which matches the int field
        // m_TapeLibraryId. The other ids are SMALLINT because they are held as shorts.
        m_colList.put(TAPE_LIBRARY_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        colInfo.setDataType(Types.TIMESTAMP);
        // The update timestamp is mapped as TIMESTAMP so it fits the java.sql.Timestamp field.
        m_colList.put(UPDATE_TIMESTAMP, colInfo);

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
        // Each line is the column name, two tabs and the value, in the order of the columns. Null
        // string or timestamp fields are printed as "null".
        StringBuffer output = new StringBuffer();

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
        // DMTF Related Data
        this.m_Tag = DBConstants.INVALID_STRING_VALUE;
        // Short.MIN_VALUE, -32768, marks an unset short column and Integer.MIN_VALUE marks an
        // unset TapeLibraryId. Readers have to test for these markers and not for 0.
        this.m_CreationClassNameId = Short.MIN_VALUE;
        this.m_LockPresent = Short.MIN_VALUE;
        this.m_SecurityBreach = Short.MIN_VALUE;
        this.m_IsLocked = Short.MIN_VALUE;
        this.m_ElementName = DBConstants.INVALID_STRING_VALUE;
        this.m_VendorId = Short.MIN_VALUE;
        this.m_ModelId = Short.MIN_VALUE;
        // The string and timestamp fields get DBConstants markers, so no field is left null after
        // clear().
        this.m_SerialNumber = DBConstants.INVALID_STRING_VALUE;
        this.m_TapeLibraryId = Integer.MIN_VALUE;

        // Housekeeping Data
        this.m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;

    }
    /**
     * The table name is static, so it can be read without an instance.
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }

    /**
     * This returns null for any name that is not an exact, case-sensitive key in the map.
     */
    public static ColumnInfo getColumnInfo( String colName )
    {
        return (ColumnInfo)m_colList.get( colName );
    }

    /**
     * This is a shallow copy. The map itself can be changed freely, but the ColumnInfo values
     * inside are shared with every other caller.
     */
    public static Hashtable getColumns()
    { // Grab clone of columnInfo
        return( (Hashtable)m_colList.clone() );
    }

}
