/*
 * Holds one row of T_GROUP as typed protected fields, with a static map from column name to a
 * ColumnInfo giving each column's table name and java.sql.Types code. The map is filled once at
 * class initialization and shared by all instances; getColumnInfo reads single entries from it and
 * getColumns hands out a shallow copy. Rows come in through the setters and go out through the
 * getters and toString, and clear puts every field back to a sentinel. Its fields match those of
 * the snapshot row class apart from SnapshotId and SnapshotToId.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Abstract, so only subclasses are instantiated; they inherit the static map and table name rather
 * than getting copies of their own.
 */
public abstract class TGroupTable extends DBTable {
    /**
     * Name of the Table associated with this class
     */
    protected static final String TABLE_NM = "T_GROUP";

    /**
     * Hashtable containing ColumnInfo entries
     */
    private static Hashtable m_colList = new Hashtable();

    /***************************************************************************
     * These constants define the database column names in this table
     */
    public static final String GROUP_ID = "GROUP_ID";

    public static final String CREATOR = "CREATOR";

    public static final String NAME = "NAME";

    public static final String DESCRIPTION = "DESCRIPTION";

    public static final String LAST_MODIFIED = "LAST_MODIFIED";

    public static final String LAST_MOD_USER = "LAST_MOD_USER";

    public static final String SHARE_MODE = "SHARE_MODE";

    public static final String GROUP_TYPE = "GROUP_TYPE";

    public static final String FLAGS = "FLAGS";

    public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";

    public static final String USER_ATTRIB1 = "USER_ATTRIB1";

    public static final String USER_ATTRIB2 = "USER_ATTRIB2";

    public static final String USER_ATTRIB3 = "USER_ATTRIB3";

    public static final String ACK_STATUS = "ACK_STATUS";

    public static final String GROUPLABEL = "GROUPLABEL";

    public static final String SUBLABEL = "SUBLABEL";

    public static final String ICON_TYPE = "ICON_TYPE";

    /**
     * Fills the column information for this table
     */
    static {
        // Runs once when the class is initialized; m_colList is already non-null because its
        // initializer comes before this block in source order. Each column follows the same steps:
        // a new object, the table name, the column name, the type, then a put under the same
        // constant used as the name, so each key agrees with its ColumnInfo name.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(GROUP_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(GROUP_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CREATOR);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(CREATOR, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NAME);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(NAME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DESCRIPTION);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(DESCRIPTION, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LAST_MODIFIED);
        // DECIMAL maps to the double m_LastModified, the one non-integral numeric field.
        colInfo.setDataType(java.sql.Types.DECIMAL);
        m_colList.put(LAST_MODIFIED, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LAST_MOD_USER);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(LAST_MOD_USER, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SHARE_MODE);
        // SHARE_MODE is the only CHAR column and is held in a String field like the VARCHAR
        // columns.
        colInfo.setDataType(java.sql.Types.CHAR);
        m_colList.put(SHARE_MODE, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(GROUP_TYPE);
        // The SMALLINT columns GROUP_TYPE, PROPAGATED_STATUS and ACK_STATUS each pair with a short
        // field.
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(GROUP_TYPE, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FLAGS);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(FLAGS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PROPAGATED_STATUS);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(PROPAGATED_STATUS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USER_ATTRIB1);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(USER_ATTRIB1, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USER_ATTRIB2);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(USER_ATTRIB2, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USER_ATTRIB3);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(USER_ATTRIB3, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ACK_STATUS);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        // The map now holds 14 entries, keyed GROUP_ID through ACK_STATUS. A Hashtable keeps no
        // insertion order, so iterating what getColumns returns does not follow the order above.
        m_colList.put(ACK_STATUS, colInfo);
    }

    /***************************************************************************
     * GROUP_ID Attribute
     */
    protected int m_GroupId;

    /***************************************************************************
     * CREATOR Attribute
     */
    protected String m_Creator;

    /***************************************************************************
     * NAME Attribute
     */
    protected String m_Name;

    /***************************************************************************
     * DESCRIPTION Attribute
     */
    protected String m_Description;

    /***************************************************************************
     * LAST_MODIFIED Attribute
     */
    protected double m_LastModified;

    /***************************************************************************
     * LAST_MOD_USER Attribute
     */
    protected String m_LastModUser;

    /***************************************************************************
     * SHARE_MODE Attribute
     */
    protected String m_ShareMode;

    /***************************************************************************
     * GROUP_TYPE Attribute
     */
    protected short m_GroupType;

    /***************************************************************************
     * FLAGS Attribute
     */
    protected int m_Flags;

    /***************************************************************************
     * PROPAGATED_STATUS Attribute
     */
    protected short m_PropagatedStatus;

    /***************************************************************************
     * USER_ATTRIB1 Attribute
     */
    protected String m_UserAttrib1;

    /***************************************************************************
     * USER_ATTRIB2 Attribute
     */
    protected String m_UserAttrib2;

    /***************************************************************************
     * USER_ATTRIB3 Attribute
     */
    protected String m_UserAttrib3;

    /***************************************************************************
     * ACK_STATUS Attribute
     */
    protected short m_AckStatus;

    /**************************************************************************
     * GETTERS
     */
    public int getGroupId() {
        // Each getter returns its field unchanged and none checks for the sentinel left by
        // clear(), so callers must compare against that sentinel themselves.
        return m_GroupId;
    }

    public String getCreator() {
        return m_Creator;
    }

    public String getName() {
        return m_Name;
    }

    public String getDescription() {
        return m_Description;
    }

    public double getLastModified() {
        return m_LastModified;
    }

    public String getLastModUser() {
        return m_LastModUser;
    }

    public String getShareMode() {
        return m_ShareMode;
    }

    public short getGroupType() {
        return m_GroupType;
    }

    public int getFlags() {
        return m_Flags;
    }

    public short getPropagatedStatus() {
        return m_PropagatedStatus;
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

    public short getAckStatus() {
        return m_AckStatus;
    }

    /**************************************************************************
     * SETTERS
     */
    public void setGroupId(int GroupId) {
        // Setters take the value as given with no validation, so a String setter can store null.
        m_GroupId = GroupId;
    }

    public void setCreator(String Creator) {
        m_Creator = Creator;
    }

    public void setName(String Name) {
        m_Name = Name;
    }

    public void setDescription(String Description) {
        m_Description = Description;
    }

    /**
     * The double is stored as it is; NaN or an infinity is accepted, since nothing here checks the
     * value.
     */
    public void setLastModified(double LastModified) {
        m_LastModified = LastModified;
    }

    public void setLastModUser(String LastModUser) {
        m_LastModUser = LastModUser;
    }

    public void setShareMode(String ShareMode) {
        m_ShareMode = ShareMode;
    }

    /**
     * The short parameter means an int argument needs a cast; for instance, (short) 70000 becomes
     * 4464, because the cast keeps only the low 16 bits.
     */
    public void setGroupType(short GroupType) {
        m_GroupType = GroupType;
    }

    /**
     * FLAGS is held as a plain int; this class gives no meaning to individual bits.
     */
    public void setFlags(int Flags) {
        m_Flags = Flags;
    }

    public void setPropagatedStatus(short PropagatedStatus) {
        m_PropagatedStatus = PropagatedStatus;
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

    public void setAckStatus(short AckStatus) {
        m_AckStatus = AckStatus;
    }

    /**************************************************************************
     * METHODS
     */
    /***************************************************************************
     * Constructor
     */
    public TGroupTable() {
    }

    /**************************************************************************
     * Displys the objects contents
     * 
     * @return String representation of this objects contents
     */
    public String toString() {
        // Emits 14 lines, one per field in field order. Each line is the label, a colon, two tabs
        // and the value, followed by a newline. For a row with GROUP_ID 12 and a null NAME, the
        // output includes GROUP_ID followed by 12, and NAME followed by the word null.
        StringBuffer output = new StringBuffer();
        output.append("GROUP_ID");
        output.append(":\t\t");
        output.append(getGroupId());
        output.append("\n");
        output.append("CREATOR");
        output.append(":\t\t");
        output.append(getCreator());
        output.append("\n");
        output.append("NAME");
        output.append(":\t\t");
        output.append(getName());
        output.append("\n");
        output.append("DESCRIPTION");
        output.append(":\t\t");
        output.append(getDescription());
        output.append("\n");
        output.append("LAST_MODIFIED");
        output.append(":\t\t");
        // LAST_MODIFIED passes through StringBuffer.append(double), so a whole value still prints
        // with a decimal part, for example 5.0 rather than 5.
        output.append(getLastModified());
        output.append("\n");
        output.append("LAST_MOD_USER");
        output.append(":\t\t");
        output.append(getLastModUser());
        output.append("\n");
        output.append("SHARE_MODE");
        output.append(":\t\t");
        output.append(getShareMode());
        output.append("\n");
        output.append("GROUP_TYPE");
        output.append(":\t\t");
        // StringBuffer has no short overload, so the short widens to int and prints as a signed
        // number, for example -32768 after clear().
        output.append(getGroupType());
        output.append("\n");
        output.append("FLAGS");
        output.append(":\t\t");
        output.append(getFlags());
        output.append("\n");
        output.append("PROPAGATED_STATUS");
        output.append(":\t\t");
        output.append(getPropagatedStatus());
        output.append("\n");
        output.append("USER_ATTRIB1");
        output.append(":\t\t");
        output.append(getUserAttrib1());
        output.append("\n");
        output.append("USER_ATTRIB2");
        output.append(":\t\t");
        output.append(getUserAttrib2());
        output.append("\n");
        output.append("USER_ATTRIB3");
        output.append(":\t\t");
        output.append(getUserAttrib3());
        output.append("\n");
        output.append("ACK_STATUS");
        output.append(":\t\t");
        output.append(getAckStatus());
        output.append("\n");
        return output.toString();
    }

    /***************************************************************************
     * Sets the object to its default state
     */
    public void clear() {
        // Each int and short field gets its type's MIN_VALUE (-2147483648 or -32768), the double
        // gets Double.MIN_VALUE, and each String gets DBConstants.INVALID_STRING_VALUE. Call this
        // before reusing an object for another row: the setters overwrite only the fields they are
        // given, so any field left unset keeps the previous row's value.
        m_GroupId = Integer.MIN_VALUE;
        m_Creator = DBConstants.INVALID_STRING_VALUE;
        m_Name = DBConstants.INVALID_STRING_VALUE;
        m_Description = DBConstants.INVALID_STRING_VALUE;
        m_LastModified = Double.MIN_VALUE;
        m_LastModUser = DBConstants.INVALID_STRING_VALUE;
        m_ShareMode = DBConstants.INVALID_STRING_VALUE;
        m_GroupType = Short.MIN_VALUE;
        m_Flags = Integer.MIN_VALUE;
        m_PropagatedStatus = Short.MIN_VALUE;
        m_UserAttrib1 = DBConstants.INVALID_STRING_VALUE;
        m_UserAttrib2 = DBConstants.INVALID_STRING_VALUE;
        m_UserAttrib3 = DBConstants.INVALID_STRING_VALUE;
        m_AckStatus = Short.MIN_VALUE;
    }

    /***************************************************************************
     * Returns the table name associated with this object.
     * 
     * @return the table name
     */
    public static String getTablename() {
        // Returns the T_GROUP name held in TABLE_NM; being static, it ignores any TABLE_NM a
        // subclass declares.
        return TABLE_NM;
    }

    /***************************************************************************
     * Returns a ColumnInfo object for the column specified
     * 
     * @param colName
     *            Column name to select
     * @return ColumnInfo Containing column information
     */
    public static ColumnInfo getColumnInfo(String colName) {
        // Exact-match lookup in the shared map. Unknown names give null, a null name makes
        // Hashtable throw NullPointerException, and the result is the shared ColumnInfo itself
        // rather than a copy.
        return (ColumnInfo) m_colList.get(colName);
    }

    /***************************************************************************
     * Returns a copy of the Hashtable containing the ColumnInfo objects
     * 
     * @return Hashtable
     */
    @SuppressWarnings("unchecked")
    public static Hashtable getColumns() {
        // The clone is a new Hashtable holding the same key and value references, so adding or
        // removing entries stays local, while changes to a ColumnInfo inside it are seen by every
        // caller.
        return (Hashtable) m_colList.clone();
    }
}
