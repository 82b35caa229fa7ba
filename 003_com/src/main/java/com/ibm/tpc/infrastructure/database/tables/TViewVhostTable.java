/*
 * Holds one row of the T_VIEW_VHOST table in memory as an abstract subclass of DBTable, keeping
 * eighteen column values in protected fields that plain getters and setters read and write. A
 * static initializer runs once when the class is loaded and fills a private, class-wide Hashtable
 * with a ColumnInfo descriptor for each column, keyed by the column-name constants; every instance
 * shares that map. The static methods getTablename, getColumnInfo and getColumns expose the table
 * name and these descriptors without needing an instance. clear resets each field to a per-type
 * marker value, and toString prints the columns in declaration order, one per line.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Data wrapper class TViewVhostTable.
 *
 */
public abstract class TViewVhostTable extends DBTable
{

    /**
     * Stamped onto every ColumnInfo in the static block and returned by getTablename, so the table
     * name appears in exactly one place.
     */
    protected static final String TABLE_NM = "T_VIEW_VHOST";

    /**
     * Hashtable that stores the columns contained within this table.
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * Each field's Java type follows the SQL type registered for its column in the static block:
     * VARCHAR and CHAR columns are String, INTEGER columns are int and SMALLINT columns are short.
     * Changing one side without the other breaks that pairing.
     */
    protected String m_PrefixId;

    protected int m_ComputerId;

    protected String m_HostUrl;

    protected String m_HostName;

    protected String m_Guid;

    protected short m_OsType;

    protected String m_OsVersion;

    protected String m_TimeZone;

    protected String m_IpAddress;

    protected short m_Detectable;

    protected int m_OperationalStatus;

    protected short m_ConsolidatedStatus;

    protected int m_PropagatedStatus;

    protected String m_UserAttrib1;

    protected String m_UserAttrib2;

    protected String m_UserAttrib3;

    protected String m_DevStatus;

    protected String m_DatStatus;

    /**
     * These name constants serve as the keys of m_colList, as the names stored in each ColumnInfo
     * and as the labels printed by toString. Renaming one changes all three at once.
     */
    public static final String PREFIX_ID = "PREFIX_ID";

    public static final String COMPUTER_ID = "COMPUTER_ID";

    public static final String HOST_URL = "HOST_URL";

    public static final String HOST_NAME = "HOST_NAME";

    public static final String GUID = "GUID";

    public static final String OS_TYPE = "OS_TYPE";

    public static final String OS_VERSION = "OS_VERSION";

    public static final String TIME_ZONE = "TIME_ZONE";

    public static final String IP_ADDRESS = "IP_ADDRESS";

    public static final String DETECTABLE = "DETECTABLE";

    public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";

    public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";

    public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";

    public static final String USER_ATTRIB1 = "USER_ATTRIB1";

    public static final String USER_ATTRIB2 = "USER_ATTRIB2";

    public static final String USER_ATTRIB3 = "USER_ATTRIB3";

    public static final String DEV_STATUS = "DEV_STATUS";

    public static final String DAT_STATUS = "DAT_STATUS";


    /*
     * Initialize the m_colList.
     */
    static
    {
        // Declared once and reassigned for each column; it serves only as a local handle while
        // each descriptor is being filled in.
        ColumnInfo colInfo;

        // A new ColumnInfo is created for every column. Reusing a single object would make every
        // map entry point at the same descriptor, which would hold whatever was set last.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PREFIX_ID);
        // The code comes from java.sql.Types, so PREFIX_ID is described as VARCHAR, which matches
        // its String field.
        colInfo.setDataType(Types.VARCHAR);

        // The map key is the same constant passed to setName, so getColumnInfo(PREFIX_ID) returns
        // the descriptor whose name is PREFIX_ID. Because put replaces any earlier value under an
        // equal key, two columns sharing one constant would leave a single entry.
        m_colList.put(PREFIX_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMPUTER_ID);
        colInfo.setDataType(Types.INTEGER);

        m_colList.put(COMPUTER_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HOST_URL);
        colInfo.setDataType(Types.VARCHAR);

        m_colList.put(HOST_URL, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HOST_NAME);
        colInfo.setDataType(Types.VARCHAR);

        m_colList.put(HOST_NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(GUID);
        // GUID is registered as CHAR rather than VARCHAR, although its field is still a String
        // like the VARCHAR columns.
        colInfo.setDataType(Types.CHAR);

        m_colList.put(GUID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OS_TYPE);
        // OS_TYPE is SMALLINT, which is why m_OsType and its accessors use short instead of int.
        colInfo.setDataType(Types.SMALLINT);

        m_colList.put(OS_TYPE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OS_VERSION);
        colInfo.setDataType(Types.VARCHAR);

        m_colList.put(OS_VERSION, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TIME_ZONE);
        colInfo.setDataType(Types.VARCHAR);

        m_colList.put(TIME_ZONE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IP_ADDRESS);
        colInfo.setDataType(Types.VARCHAR);

        m_colList.put(IP_ADDRESS, colInfo);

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
        colInfo.setDataType(Types.INTEGER);

        m_colList.put(PROPAGATED_STATUS, colInfo);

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
        colInfo.setName(DEV_STATUS);
        // DEV_STATUS is the only column besides GUID registered as CHAR.
        colInfo.setDataType(Types.CHAR);

        m_colList.put(DEV_STATUS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DAT_STATUS);
        colInfo.setDataType(Types.VARCHAR);

        // With this put the map holds eighteen entries, one for each name constant and one for
        // each instance field.
        m_colList.put(DAT_STATUS, colInfo);

    }

    /**
     * @return the PrefixId value
     */
    public String getPrefixId()
    {
        // Each getter returns the stored field as it is, with no check for the markers that clear
        // writes. Callers must compare against those markers themselves to spot an unset column.
        return m_PrefixId;
    }

    /**
     * @return  the ComputerId value
     */
    public int getComputerId()
    {
        return m_ComputerId;
    }

    /**
     * @return  the HostUrl value
     */
    public String getHostUrl()
    {
        return m_HostUrl;
    }

    /**
     * @return  the HostName value
     */
    public String getHostName()
    {
        return m_HostName;
    }

    /**
     * @return  the Guid value
     */
    public String getGuid()
    {
        return m_Guid;
    }

    /**
     * @return  the OsType value
     */
    public short getOsType()
    {
        return m_OsType;
    }

    /**
     * @return  the OsVersion value
     */
    public String getOsVersion()
    {
        return m_OsVersion;
    }

    /**
     * @return  the TimeZone value
     */
    public String getTimeZone()
    {
        return m_TimeZone;
    }

    /**
     * @return  the IpAddress value
     */
    public String getIpAddress()
    {
        return m_IpAddress;
    }

    /**
     * @return  the Detectable value
     */
    public short getDetectable()
    {
        return m_Detectable;
    }

    /**
     * @return  the OperationalStatus value
     */
    public int getOperationalStatus()
    {
        return m_OperationalStatus;
    }

    /**
     * @return  the ConsolidatedStatus value
     */
    public short getConsolidatedStatus()
    {
        return m_ConsolidatedStatus;
    }

    /**
     * @return  the PropagatedStatus value
     */
    public int getPropagatedStatus()
    {
        return m_PropagatedStatus;
    }

    /**
     * @return  the UserAttrib1 value
     */
    public String getUserAttrib1()
    {
        return m_UserAttrib1;
    }

    /**
     * @return  the UserAttrib2 value
     */
    public String getUserAttrib2()
    {
        return m_UserAttrib2;
    }

    /**
     * @return  the UserAttrib3 value
     */
    public String getUserAttrib3()
    {
        return m_UserAttrib3;
    }

    /**
     * @return  the DevStatus value
     */
    public String getDevStatus()
    {
        return m_DevStatus;
    }

    /**
     * @return  the DatStatus value
     */
    public String getDatStatus()
    {
        return m_DatStatus;
    }

    /**
     * Sets the PrefixId column.
     *
     * @param PrefixId
     */
    public void setPrefixId(String PrefixId)
    {
        // Each setter stores its argument without validation, so null Strings and the marker
        // values are accepted like any other value.
        m_PrefixId = PrefixId;
    }

    /**
     * Sets the ComputerId column.
     *
     * @param ComputerId
     */
    public void setComputerId(int ComputerId)
    {
        m_ComputerId = ComputerId;
    }

    /**
     * Sets the HostUrl column.
     *
     * @param HostUrl
     */
    public void setHostUrl(String HostUrl)
    {
        m_HostUrl = HostUrl;
    }

    /**
     * Sets the HostName column.
     *
     * @param HostName
     */
    public void setHostName(String HostName)
    {
        m_HostName = HostName;
    }

    /**
     * Sets the Guid column.
     *
     * @param Guid
     */
    public void setGuid(String Guid)
    {
        m_Guid = Guid;
    }

    /**
     * Sets the OsType column.
     *
     * @param OsType
     */
    public void setOsType(short OsType)
    {
        m_OsType = OsType;
    }

    /**
     * Sets the OsVersion column.
     *
     * @param OsVersion
     */
    public void setOsVersion(String OsVersion)
    {
        m_OsVersion = OsVersion;
    }

    /**
     * Sets the TimeZone column.
     *
     * @param TimeZone
     */
    public void setTimeZone(String TimeZone)
    {
        m_TimeZone = TimeZone;
    }

    /**
     * Sets the IpAddress column.
     *
     * @param IpAddress
     */
    public void setIpAddress(String IpAddress)
    {
        m_IpAddress = IpAddress;
    }

    /**
     * Sets the Detectable column.
     *
     * @param Detectable
     */
    public void setDetectable(short Detectable)
    {
        m_Detectable = Detectable;
    }

    /**
     * Sets the OperationalStatus column.
     *
     * @param OperationalStatus
     */
    public void setOperationalStatus(int OperationalStatus)
    {
        m_OperationalStatus = OperationalStatus;
    }

    /**
     * Sets the ConsolidatedStatus column.
     *
     * @param ConsolidatedStatus
     */
    public void setConsolidatedStatus(short ConsolidatedStatus)
    {
        m_ConsolidatedStatus = ConsolidatedStatus;
    }

    /**
     * Sets the PropagatedStatus column.
     *
     * @param PropagatedStatus
     */
    public void setPropagatedStatus(int PropagatedStatus)
    {
        m_PropagatedStatus = PropagatedStatus;
    }

    /**
     * Sets the UserAttrib1 column.
     *
     * @param UserAttrib1
     */
    public void setUserAttrib1(String UserAttrib1)
    {
        m_UserAttrib1 = UserAttrib1;
    }

    /**
     * Sets the UserAttrib2 column.
     *
     * @param UserAttrib2
     */
    public void setUserAttrib2(String UserAttrib2)
    {
        m_UserAttrib2 = UserAttrib2;
    }

    /**
     * Sets the UserAttrib3 column.
     *
     * @param UserAttrib3
     */
    public void setUserAttrib3(String UserAttrib3)
    {
        m_UserAttrib3 = UserAttrib3;
    }

    /**
     * Sets the DevStatus column.
     *
     * @param DevStatus
     */
    public void setDevStatus(String DevStatus)
    {
        m_DevStatus = DevStatus;
    }

    /**
     * Sets the DatStatus column.
     *
     * @param DatStatus
     */
    public void setDatStatus(String DatStatus)
    {
        m_DatStatus = DatStatus;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // The text is built in a StringBuffer and emitted in the same order as the field
        // declarations.
        StringBuffer output = new StringBuffer();

        output.append(PREFIX_ID);
        output.append(":\t\t");
        // StringBuffer.append turns a null String into the four characters null, so an unset
        // String field prints without throwing.
        output.append(this.getPrefixId());
        output.append("\n");

        output.append(COMPUTER_ID);
        output.append(":\t\t");
        // An int is appended as its decimal text. A computer id of 42 yields the line COMPUTER_ID,
        // a colon, two tabs, 42 and a newline. After clear the same line shows -2147483648.
        output.append(this.getComputerId());
        output.append("\n");

        output.append(HOST_URL);
        output.append(":\t\t");
        output.append(this.getHostUrl());
        output.append("\n");

        output.append(HOST_NAME);
        output.append(":\t\t");
        output.append(this.getHostName());
        output.append("\n");

        output.append(GUID);
        output.append(":\t\t");
        output.append(this.getGuid());
        output.append("\n");

        output.append(OS_TYPE);
        output.append(":\t\t");
        // A short is appended as its decimal value, so after clear OS_TYPE prints -32768.
        output.append(this.getOsType());
        output.append("\n");

        output.append(OS_VERSION);
        output.append(":\t\t");
        output.append(this.getOsVersion());
        output.append("\n");

        output.append(TIME_ZONE);
        output.append(":\t\t");
        output.append(this.getTimeZone());
        output.append("\n");

        output.append(IP_ADDRESS);
        output.append(":\t\t");
        output.append(this.getIpAddress());
        output.append("\n");

        output.append(DETECTABLE);
        output.append(":\t\t");
        output.append(this.getDetectable());
        output.append("\n");

        output.append(OPERATIONAL_STATUS);
        output.append(":\t\t");
        output.append(this.getOperationalStatus());
        output.append("\n");

        output.append(CONSOLIDATED_STATUS);
        output.append(":\t\t");
        output.append(this.getConsolidatedStatus());
        output.append("\n");

        output.append(PROPAGATED_STATUS);
        output.append(":\t\t");
        output.append(this.getPropagatedStatus());
        output.append("\n");

        output.append(USER_ATTRIB1);
        output.append(":\t\t");
        output.append(this.getUserAttrib1());
        output.append("\n");

        output.append(USER_ATTRIB2);
        output.append(":\t\t");
        output.append(this.getUserAttrib2());
        output.append("\n");

        output.append(USER_ATTRIB3);
        output.append(":\t\t");
        output.append(this.getUserAttrib3());
        output.append("\n");

        output.append(DEV_STATUS);
        output.append(":\t\t");
        output.append(this.getDevStatus());
        output.append("\n");

        output.append(DAT_STATUS);
        output.append(":\t\t");
        output.append(this.getDatStatus());
        output.append("\n");

        // The result ends with a newline because every column, the last one included, appends one.
        return output.toString();
    }

    /*
     * Resets every column to its invalid marker value.
     */
    public void clear()
    {
        // Every String column gets DBConstants.INVALID_STRING_VALUE. This method writes the same
        // marker for every String column regardless of its SQL type, CHAR or VARCHAR.
        this.m_PrefixId = DBConstants.INVALID_STRING_VALUE;
        // Integer.MIN_VALUE marks each INTEGER column as unset, so a real value equal to
        // -2147483648 cannot be told apart from an unset one.
        this.m_ComputerId = Integer.MIN_VALUE;
        this.m_HostUrl = DBConstants.INVALID_STRING_VALUE;
        this.m_HostName = DBConstants.INVALID_STRING_VALUE;
        this.m_Guid = DBConstants.INVALID_STRING_VALUE;
        // Short.MIN_VALUE, -32768, marks each SMALLINT column, matching the short field type.
        this.m_OsType = Short.MIN_VALUE;
        this.m_OsVersion = DBConstants.INVALID_STRING_VALUE;
        this.m_TimeZone = DBConstants.INVALID_STRING_VALUE;
        this.m_IpAddress = DBConstants.INVALID_STRING_VALUE;
        this.m_Detectable = Short.MIN_VALUE;
        this.m_OperationalStatus = Integer.MIN_VALUE;
        this.m_ConsolidatedStatus = Short.MIN_VALUE;
        this.m_PropagatedStatus = Integer.MIN_VALUE;
        this.m_UserAttrib1 = DBConstants.INVALID_STRING_VALUE;
        this.m_UserAttrib2 = DBConstants.INVALID_STRING_VALUE;
        this.m_UserAttrib3 = DBConstants.INVALID_STRING_VALUE;
        this.m_DevStatus = DBConstants.INVALID_STRING_VALUE;
        this.m_DatStatus = DBConstants.INVALID_STRING_VALUE;

    }

    /**
     * @return Returns the tablename.
     */
    public static String getTablename()
    {
        // Static, so the name is available without an instance. TABLE_NM is also protected, so
        // subclasses can read it directly.
        return TABLE_NM;
    }

    /**
     * This method can be used to return the ColumnInfo for this table.
     *
     * @param colName the column name
     * @return Returns the ColumnInfo of the column.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Hashtable.get returns null for a name that is not a key, and the match is exact and
        // case-sensitive, so host_name finds nothing. Passing null throws NullPointerException,
        // because Hashtable rejects null keys.
        return (ColumnInfo) m_colList.get(colName);
    }

    /**
     * This method can be used to return the ColumnInfo for this table.
     *
     * @return Returns a copy of the table columns.
     */
    public static Hashtable getColumns()
    {
        // Hashtable.clone copies the table structure but not its keys or values. Adding or
        // removing entries in the returned table leaves m_colList untouched, but the ColumnInfo
        // objects are shared, so changing one through the copy changes it for every caller.
        Hashtable tempList = (Hashtable) m_colList.clone();

        return tempList;
    }

}
