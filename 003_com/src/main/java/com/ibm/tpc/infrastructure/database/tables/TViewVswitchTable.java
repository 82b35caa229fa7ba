/*
 * Holds one row of the T_VIEW_VSWITCH view as typed fields, and keeps a class-wide registry of
 * that view's column metadata, built once when the class loads. Each column constant is both the
 * column name and the registry key, so a caller can use it for getColumnInfo and also to name the
 * matching field. Getters and setters read and write the fields directly. clear resets every field
 * to a sentinel marking it as unset, and toString prints one name and value line per column in
 * declaration order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Abstract with no abstract members of its own: it supplies the field storage, the sentinel reset
 * and the static metadata, and everything else comes from DBTable.
 */
public abstract class TViewVswitchTable extends DBTable
{
    /**
     * Returned by getTablename; the static initializer repeats this literal instead of using the
     * constant, so a rename has to change both.
     */
    protected static final String TABLE_NM = "T_VIEW_VSWITCH";
    /**
     * Shared by all instances and filled only in the static initializer below, keyed by the
     * column-name constants; the raw Hashtable is synchronized, so concurrent reads through
     * getColumnInfo and getColumns need no extra locking.
     */
    private static Hashtable m_colList = new Hashtable();
    // Instance variables
    protected String m_PrefixId;
    /**
     * Java int, matching the INTEGER code 4 registered for SWITCH_ID; clear sets it to
     * Integer.MIN_VALUE to mean unset.
     */
    protected int m_SwitchId;
    protected String m_DisplayName;
    protected String m_LogicalName;
    /**
     * SWITCH_WWN and PARENT_SWITCH_WWN are the only columns registered as CHAR (code 1); every
     * other text column is VARCHAR (code 12), though all of them are held as String here.
     */
    protected String m_SwitchWwn;
    protected String m_SerialNumber;
    protected String m_Description;
    protected String m_IpAddress;
    protected String m_Domain;
    protected String m_Version;
    /**
     * The short fields line up with the columns registered as SMALLINT (code 5); clear marks them
     * unset with -32768.
     */
    protected short m_ModelId;
    protected short m_VendorId;
    protected String m_ParentSwitchWwn;
    protected String m_MgmtUrlAddr;
    protected short m_Detectable;
    protected int m_OperationalStatus;
    protected short m_ConsolidatedStatus;
    protected short m_PropagatedStatus;
    protected String m_UserAttrib1;
    protected String m_UserAttrib2;
    protected String m_UserAttrib3;
    // Columns
    public static final String PREFIX_ID = "PREFIX_ID";
    /**
     * Each constant's value is the exact column name, so the literal string and the constant find
     * the same registry entry.
     */
    public static final String SWITCH_ID = "SWITCH_ID";
    public static final String DISPLAY_NAME = "DISPLAY_NAME";
    public static final String LOGICAL_NAME = "LOGICAL_NAME";
    public static final String SWITCH_WWN = "SWITCH_WWN";
    public static final String SERIAL_NUMBER = "SERIAL_NUMBER";
    public static final String DESCRIPTION = "DESCRIPTION";
    public static final String IP_ADDRESS = "IP_ADDRESS";
    public static final String DOMAIN = "DOMAIN";
    public static final String VERSION = "VERSION";
    public static final String MODEL_ID = "MODEL_ID";
    public static final String VENDOR_ID = "VENDOR_ID";
    public static final String PARENT_SWITCH_WWN = "PARENT_SWITCH_WWN";
    public static final String MGMT_URL_ADDR = "MGMT_URL_ADDR";
    public static final String DETECTABLE = "DETECTABLE";
    public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
    public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
    public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
    public static final String USER_ATTRIB1 = "USER_ATTRIB1";
    public static final String USER_ATTRIB2 = "USER_ATTRIB2";
    public static final String USER_ATTRIB3 = "USER_ATTRIB3";
    static {
        // Init Column List (data types are java.sql.Types codes)
        ColumnInfo colInfo = new ColumnInfo();
        // A fresh ColumnInfo is created for every column; reusing one object would leave all keys
        // pointing at a single entry that holds the last column's settings.
        colInfo.setTableName("T_VIEW_VSWITCH");
        colInfo.setName("PREFIX_ID");
        // Code 12 is java.sql.Types.VARCHAR, used for the variable-length text columns.
        colInfo.setDataType(12);
        m_colList.put(PREFIX_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_VIEW_VSWITCH");
        colInfo.setName("SWITCH_ID");
        // Code 4 is java.sql.Types.INTEGER, paired with the int fields SWITCH_ID and
        // OPERATIONAL_STATUS.
        colInfo.setDataType(4);
        m_colList.put(SWITCH_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_VIEW_VSWITCH");
        colInfo.setName("DISPLAY_NAME");
        colInfo.setDataType(12);
        m_colList.put(DISPLAY_NAME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_VIEW_VSWITCH");
        colInfo.setName("LOGICAL_NAME");
        colInfo.setDataType(12);
        m_colList.put(LOGICAL_NAME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_VIEW_VSWITCH");
        colInfo.setName("SWITCH_WWN");
        // Code 1 is java.sql.Types.CHAR, the fixed-length character type.
        colInfo.setDataType(1);
        m_colList.put(SWITCH_WWN, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_VIEW_VSWITCH");
        colInfo.setName("SERIAL_NUMBER");
        colInfo.setDataType(12);
        m_colList.put(SERIAL_NUMBER, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_VIEW_VSWITCH");
        colInfo.setName("DESCRIPTION");
        colInfo.setDataType(12);
        m_colList.put(DESCRIPTION, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_VIEW_VSWITCH");
        colInfo.setName("IP_ADDRESS");
        colInfo.setDataType(12);
        m_colList.put(IP_ADDRESS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_VIEW_VSWITCH");
        colInfo.setName("DOMAIN");
        colInfo.setDataType(12);
        m_colList.put(DOMAIN, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_VIEW_VSWITCH");
        colInfo.setName("VERSION");
        colInfo.setDataType(12);
        m_colList.put(VERSION, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_VIEW_VSWITCH");
        colInfo.setName("MODEL_ID");
        // Code 5 is java.sql.Types.SMALLINT, paired with the short fields such as m_ModelId.
        colInfo.setDataType(5);
        m_colList.put(MODEL_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_VIEW_VSWITCH");
        colInfo.setName("VENDOR_ID");
        colInfo.setDataType(5);
        m_colList.put(VENDOR_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_VIEW_VSWITCH");
        colInfo.setName("PARENT_SWITCH_WWN");
        colInfo.setDataType(1);
        m_colList.put(PARENT_SWITCH_WWN, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_VIEW_VSWITCH");
        colInfo.setName("MGMT_URL_ADDR");
        colInfo.setDataType(12);
        m_colList.put(MGMT_URL_ADDR, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_VIEW_VSWITCH");
        colInfo.setName("DETECTABLE");
        colInfo.setDataType(5);
        m_colList.put(DETECTABLE, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_VIEW_VSWITCH");
        colInfo.setName("OPERATIONAL_STATUS");
        colInfo.setDataType(4);
        m_colList.put(OPERATIONAL_STATUS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_VIEW_VSWITCH");
        colInfo.setName("CONSOLIDATED_STATUS");
        colInfo.setDataType(5);
        m_colList.put(CONSOLIDATED_STATUS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_VIEW_VSWITCH");
        colInfo.setName("PROPAGATED_STATUS");
        colInfo.setDataType(5);
        m_colList.put(PROPAGATED_STATUS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_VIEW_VSWITCH");
        colInfo.setName("USER_ATTRIB1");
        colInfo.setDataType(12);
        m_colList.put(USER_ATTRIB1, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_VIEW_VSWITCH");
        colInfo.setName("USER_ATTRIB2");
        colInfo.setDataType(12);
        m_colList.put(USER_ATTRIB2, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_VIEW_VSWITCH");
        colInfo.setName("USER_ATTRIB3");
        colInfo.setDataType(12);
        // Final entry: the registry now holds 21 columns, one for each constant and each instance
        // field.
        m_colList.put(USER_ATTRIB3, colInfo);
    }
    // Accessor Methods ---------------------------------------------------
    public String getPrefixId() { return m_PrefixId; }
    /**
     * Getters return the stored value unchanged, so after clear a caller sees the sentinel (for
     * example Integer.MIN_VALUE here), not zero or null.
     */
    public int getSwitchId() { return m_SwitchId; }
    public String getDisplayName() { return m_DisplayName; }
    public String getLogicalName() { return m_LogicalName; }
    public String getSwitchWwn() { return m_SwitchWwn; }
    public String getSerialNumber() { return m_SerialNumber; }
    public String getDescription() { return m_Description; }
    public String getIpAddress() { return m_IpAddress; }
    public String getDomain() { return m_Domain; }
    public String getVersion() { return m_Version; }
    public short getModelId() { return m_ModelId; }
    public short getVendorId() { return m_VendorId; }
    public String getParentSwitchWwn() { return m_ParentSwitchWwn; }
    public String getMgmtUrlAddr() { return m_MgmtUrlAddr; }
    public short getDetectable() { return m_Detectable; }
    public int getOperationalStatus() { return m_OperationalStatus; }
    public short getConsolidatedStatus() { return m_ConsolidatedStatus; }
    public short getPropagatedStatus() { return m_PropagatedStatus; }
    public String getUserAttrib1() { return m_UserAttrib1; }
    public String getUserAttrib2() { return m_UserAttrib2; }
    public String getUserAttrib3() { return m_UserAttrib3; }
    // Mutator Methods ---------------------------------------------------
    public void setPrefixId(String PrefixId) { m_PrefixId = PrefixId; }
    /**
     * Setters do no range or null checks; a String setter accepts null, and a later toString
     * prints it as "null".
     */
    public void setSwitchId(int SwitchId) { m_SwitchId = SwitchId; }
    public void setDisplayName(String DisplayName) { m_DisplayName = DisplayName; }
    public void setLogicalName(String LogicalName) { m_LogicalName = LogicalName; }
    public void setSwitchWwn(String SwitchWwn) { m_SwitchWwn = SwitchWwn; }
    public void setSerialNumber(String SerialNumber) { m_SerialNumber = SerialNumber; }
    public void setDescription(String Description) { m_Description = Description; }
    public void setIpAddress(String IpAddress) { m_IpAddress = IpAddress; }
    public void setDomain(String Domain) { m_Domain = Domain; }
    public void setVersion(String Version) { m_Version = Version; }
    public void setModelId(short ModelId) { m_ModelId = ModelId; }
    public void setVendorId(short VendorId) { m_VendorId = VendorId; }
    public void setParentSwitchWwn(String ParentSwitchWwn) { m_ParentSwitchWwn = ParentSwitchWwn; }
    public void setMgmtUrlAddr(String MgmtUrlAddr) { m_MgmtUrlAddr = MgmtUrlAddr; }
    public void setDetectable(short Detectable) { m_Detectable = Detectable; }
    public void setOperationalStatus(int OperationalStatus) { m_OperationalStatus = OperationalStatus; }
    public void setConsolidatedStatus(short ConsolidatedStatus) { m_ConsolidatedStatus = ConsolidatedStatus; }
    public void setPropagatedStatus(short PropagatedStatus) { m_PropagatedStatus = PropagatedStatus; }
    public void setUserAttrib1(String UserAttrib1) { m_UserAttrib1 = UserAttrib1; }
    public void setUserAttrib2(String UserAttrib2) { m_UserAttrib2 = UserAttrib2; }
    public void setUserAttrib3(String UserAttrib3) { m_UserAttrib3 = UserAttrib3; }

    /** get human readable string representation of the data stored in this instance
     */
    @Override
    public String toString()
    {
        // Builds one line per column in the form NAME, a colon, two tabs, the value and a newline;
        // for example, a switch id of 7 gives "SWITCH_ID:\t\t7\n".
        StringBuffer output = new StringBuffer();
        output.append( "PREFIX_ID:\t\t" );
        // StringBuffer.append writes a null String as the four characters "null", so an unset text
        // field that holds null shows up that way instead of throwing.
        output.append( getPrefixId() );
        output.append( "\n" );
        output.append( "SWITCH_ID:\t\t" );
        // Numbers are appended in decimal, so a cleared switch id prints as -2147483648.
        output.append( getSwitchId() );
        output.append( "\n" );
        output.append( "DISPLAY_NAME:\t\t" );
        output.append( getDisplayName() );
        output.append( "\n" );
        output.append( "LOGICAL_NAME:\t\t" );
        output.append( getLogicalName() );
        output.append( "\n" );
        output.append( "SWITCH_WWN:\t\t" );
        output.append( getSwitchWwn() );
        output.append( "\n" );
        output.append( "SERIAL_NUMBER:\t\t" );
        output.append( getSerialNumber() );
        output.append( "\n" );
        output.append( "DESCRIPTION:\t\t" );
        output.append( getDescription() );
        output.append( "\n" );
        output.append( "IP_ADDRESS:\t\t" );
        output.append( getIpAddress() );
        output.append( "\n" );
        output.append( "DOMAIN:\t\t" );
        output.append( getDomain() );
        output.append( "\n" );
        output.append( "VERSION:\t\t" );
        output.append( getVersion() );
        output.append( "\n" );
        output.append( "MODEL_ID:\t\t" );
        // The short values are widened and printed as numbers; a cleared one prints as -32768.
        output.append( getModelId() );
        output.append( "\n" );
        output.append( "VENDOR_ID:\t\t" );
        output.append( getVendorId() );
        output.append( "\n" );
        output.append( "PARENT_SWITCH_WWN:\t\t" );
        output.append( getParentSwitchWwn() );
        output.append( "\n" );
        output.append( "MGMT_URL_ADDR:\t\t" );
        output.append( getMgmtUrlAddr() );
        output.append( "\n" );
        output.append( "DETECTABLE:\t\t" );
        output.append( getDetectable() );
        output.append( "\n" );
        output.append( "OPERATIONAL_STATUS:\t\t" );
        output.append( getOperationalStatus() );
        output.append( "\n" );
        output.append( "CONSOLIDATED_STATUS:\t\t" );
        output.append( getConsolidatedStatus() );
        output.append( "\n" );
        output.append( "PROPAGATED_STATUS:\t\t" );
        output.append( getPropagatedStatus() );
        output.append( "\n" );
        output.append( "USER_ATTRIB1:\t\t" );
        output.append( getUserAttrib1() );
        output.append( "\n" );
        output.append( "USER_ATTRIB2:\t\t" );
        output.append( getUserAttrib2() );
        output.append( "\n" );
        output.append( "USER_ATTRIB3:\t\t" );
        output.append( getUserAttrib3() );
        output.append( "\n" );
        return( output.toString() );
    }
    /** Clear all of the data. You have to re-set it to do anything useful
     * with it again.
     */
    public void clear()
    {
        // Strings are reset to the shared DBConstants.INVALID_STRING_VALUE marker, so code can
        // test for unset text by comparing with that constant.
        m_PrefixId = DBConstants.INVALID_STRING_VALUE;
        // Integer.MIN_VALUE is the unset marker for the int columns; a real value equal to it
        // can't be told apart from unset.
        m_SwitchId = Integer.MIN_VALUE;
        m_DisplayName = DBConstants.INVALID_STRING_VALUE;
        m_LogicalName = DBConstants.INVALID_STRING_VALUE;
        m_SwitchWwn = DBConstants.INVALID_STRING_VALUE;
        m_SerialNumber = DBConstants.INVALID_STRING_VALUE;
        m_Description = DBConstants.INVALID_STRING_VALUE;
        m_IpAddress = DBConstants.INVALID_STRING_VALUE;
        m_Domain = DBConstants.INVALID_STRING_VALUE;
        m_Version = DBConstants.INVALID_STRING_VALUE;
        // -32768 is Short.MIN_VALUE, the unset marker for every short column, with the same limit
        // that a real -32768 looks unset.
        m_ModelId = -32768;
        m_VendorId = -32768;
        m_ParentSwitchWwn = DBConstants.INVALID_STRING_VALUE;
        m_MgmtUrlAddr = DBConstants.INVALID_STRING_VALUE;
        m_Detectable = -32768;
        m_OperationalStatus = Integer.MIN_VALUE;
        m_ConsolidatedStatus = -32768;
        m_PropagatedStatus = -32768;
        m_UserAttrib1 = DBConstants.INVALID_STRING_VALUE;
        m_UserAttrib2 = DBConstants.INVALID_STRING_VALUE;
        m_UserAttrib3 = DBConstants.INVALID_STRING_VALUE;
    }
    /** get the database table name for this class.
     * @return the tablename.
     */
    public static String getTablename()
    {
        // Static, so the view name can be read without creating an instance of a concrete
        // subclass.
        return(TABLE_NM);
    }
    /** Get the metadata information of a database column given its column name.
     * @param colName the name of the column.
     * @return the metadata of the column.
     */
    public static ColumnInfo getColumnInfo( String colName )
    {
        // Hashtable.get returns null for an unknown name such as a misspelled column, and throws
        // NullPointerException when colName is null; the ColumnInfo returned is the shared
        // registry object, so changing it changes it for every caller.
        return(ColumnInfo) m_colList.get( colName );
    }
    /** get the Hashtable containing the metadata of all columns.
     * @return the metadata of all columns.
     */
    public static Hashtable getColumns()
    {
        // Hashtable.clone is shallow: the caller can add or remove keys without touching the
        // registry, but the ColumnInfo values are the same objects that getColumnInfo returns.
        return(Hashtable) m_colList.clone();
    }
}
