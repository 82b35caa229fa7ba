package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * A table that stores IP ports that a resource has and information
 * about those IP ports such as a user ID and password or SNMP strings.
 */
abstract public class TResIpTargetTable extends DBTable {
    /** the table's name */
    protected static final String TABLE_NM = "T_RES_IP_TARGET";

    /**
     * Keyed by the column-name constants below; the map is filled once in the static block and
     * only read afterwards, so lookups by any other spelling return null.
     */
    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

    /**
     * This element contains the hostname or address that is used to contact
     * this resource. <BR> <BR>
     *
     * @db.type VARCHAR
     */
    protected String    m_HostName;

    /**
     * This element contains the IP address of the resource that this
     * table is for. <BR> <BR>
     *
     * @db.type VARCHAR
     */
    protected String    m_IpAddress;

    /**
     * This element contains the user ID that can be used to log in to the
     * resource port that is specified in this table. <BR> <BR>
     *
     * @db.type VARCHAR
     */
    protected String    m_UserId;

    /**
     * This element contains the password that can be used to log in to the
     * resource port that is specified in this table. <BR> <BR>
     *
     * @db.type VARCHAR
     */
    protected String    m_Password;

    /**
     * This element contains the SNMP read community name to use when talking
     * to the resource. <BR> <BR>
     *
     * @db.type VARCHAR
     */
    protected String    m_ReadCommunityName;

    /**
     * This element contains the SNMP read-write community name to use when
     * talking to the resource. <BR> <BR>
     *
     * @db.type VARCHAR
     */
    protected String    m_RwCommunityName;

    /**
     * Indicates the authentication protocol to use in SNMP version 3. <BR> <BR>
     *
     * @db.type SMALLINT
     */
    protected short m_AuthProto;

    /**
     * Indicates the privacy protocol to use in SNMP version 3. <BR> <BR>
     *
     * @db.type SMALLINT
     */
    protected short m_PrivProto;

    /**
     * If a privacy protocol is used, then this element contains the password
     * for the private data. <BR> <BR>
     *
     * @db.type VARCHAR
     */
    protected String    m_PrivPassword;

    /**
     * This column indicates which version of the SNMP protocol should
     * be used. <BR> <BR>
     *
     * @db.type INTEGER
     */
    protected int   m_SnmpVersion;

    /** name of the column for the HostName field. */
    public static final String  HOST_NAME = "HOST_NAME";

    /** name of the column for the IpAddress field. */
    public static final String  IP_ADDRESS = "IP_ADDRESS";

    /** name of the column for the UserId field. */
    public static final String  USER_ID = "USER_ID";

    /** name of the column for the Password field. */
    public static final String  PASSWORD = "PASSWORD";

    /** name of the column for the ReadCommunityName field. */
    public static final String  READ_COMMUNITY_NAME = "READ_COMMUNITY_NAME";

    /** name of the column for the RwCommunityName field. */
    public static final String  RW_COMMUNITY_NAME = "RW_COMMUNITY_NAME";

    /** name of the column for the AuthProto field. */
    public static final String  AUTH_PROTO = "AUTH_PROTO";

    /** name of the column for the PrivProto field. */
    public static final String  PRIV_PROTO = "PRIV_PROTO";

    /** name of the column for the PrivPassword field. */
    public static final String  PRIV_PASSWORD = "PRIV_PASSWORD";

    /** name of the column for the SnmpVersion field. */
    public static final String  SNMP_VERSION = "SNMP_VERSION";

    // static block to initialize the list of columns
    static
    {
        // Each column gets its own ColumnInfo instance; reusing one object would leave every map
        // entry pointing at the last column's settings.
        ColumnInfo  colInfo = new ColumnInfo();

        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HOST_NAME);
        // The JDBC type set here must match the Java field type: VARCHAR for the String fields,
        // SMALLINT for the short fields and INTEGER for the int field.
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(HOST_NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(IP_ADDRESS);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(IP_ADDRESS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(USER_ID);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(USER_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PASSWORD);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(PASSWORD, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_COMMUNITY_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(READ_COMMUNITY_NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RW_COMMUNITY_NAME);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(RW_COMMUNITY_NAME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(AUTH_PROTO);
        // AUTH_PROTO and PRIV_PROTO are SMALLINT to match their short fields; a wider column type
        // would risk values that do not fit in a short.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(AUTH_PROTO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PRIV_PROTO);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(PRIV_PROTO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PRIV_PASSWORD);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(PRIV_PASSWORD, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNMP_VERSION);
        // SNMP_VERSION is the only INTEGER column, matching its int field.
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(SNMP_VERSION, colInfo);
    }

    /**
     * Function to get the HostName.
     * <br>
     * /db/type VARCHAR<br>
     *
     * @return This element contains the hostname or address that is used to contact
     * this resource. <BR> <BR>
     */
    public String   getHostName()
    {
        return m_HostName;
    }

    /**
     * Function to get the IpAddress.
     * <br>
     * /db/type VARCHAR<br>
     *
     * @return This element contains the IP address of the resource that this
     * table is for. <BR> <BR>
     */
    public String   getIpAddress()
    {
        return m_IpAddress;
    }

    /**
     * Function to get the UserId.
     * <br>
     * /db/type VARCHAR<br>
     *
     * @return This element contains the user ID that can be used to log in to the
     * resource port that is specified in this table. <BR> <BR>
     */
    public String   getUserId()
    {
        return m_UserId;
    }

    /**
     * Function to get the Password.
     * <br>
     * /db/type VARCHAR<br>
     *
     * @return This element contains the password that can be used to log in to the
     * resource port that is specified in this table. <BR> <BR>
     */
    public String   getPassword()
    {
        return m_Password;
    }

    /**
     * Function to get the ReadCommunityName.
     * <br>
     * /db/type VARCHAR<br>
     *
     * @return This element contains the SNMP read community name to use when talking
     * to the resource. <BR> <BR>
     */
    public String   getReadCommunityName()
    {
        return m_ReadCommunityName;
    }

    /**
     * Function to get the RwCommunityName.
     * <br>
     * /db/type VARCHAR<br>
     *
     * @return This element contains the SNMP read-write community name to use when
     * talking to the resource. <BR> <BR>
     */
    public String   getRwCommunityName()
    {
        return m_RwCommunityName;
    }

    /**
     * Function to get the AuthProto.
     * <br>
     * /db/type SMALLINT<br>
     *
     * @return Indicates the authentication protocol to use in SNMP version 3. <BR> <BR>
     */
    public short    getAuthProto()
    {
        return m_AuthProto;
    }

    /**
     * Function to get the PrivProto.
     * <br>
     * /db/type SMALLINT<br>
     *
     * @return Indicates the privacy protocol to use in SNMP version 3. <BR> <BR>
     */
    public short    getPrivProto()
    {
        return m_PrivProto;
    }

    /**
     * Function to get the PrivPassword.
     * <br>
     * /db/type VARCHAR<br>
     *
     * @return If a privacy protocol is used, then this element contains the password
     * for the private data. <BR> <BR>
     */
    public String   getPrivPassword()
    {
        return m_PrivPassword;
    }

    /**
     * Function to get the SnmpVersion.
     * <br>
     * /db/type INTEGER<br>
     *
     * @return This column indicates which version of the SNMP protocol should
     * be used. <BR> <BR>
     */
    public int  getSnmpVersion()
    {
        return m_SnmpVersion;
    }

    /**
     * Function to set the HostName.
     * <br>
     * /db/type VARCHAR<br>
     *
     * @param HostName This element contains the hostname or address that is used to contact
     * this resource. <BR> <BR>
     */
    public void setHostName(String HostName)
    {
        m_HostName = HostName;
    }

    /**
     * Function to set the IpAddress.
     * <br>
     * /db/type VARCHAR<br>
     *
     * @param IpAddress This element contains the IP address of the resource that this
     * table is for. <BR> <BR>
     */
    public void setIpAddress(String IpAddress)
    {
        m_IpAddress = IpAddress;
    }

    /**
     * Function to set the UserId.
     * <br>
     * /db/type VARCHAR<br>
     *
     * @param UserId This element contains the user ID that can be used to log in to the
     * resource port that is specified in this table. <BR> <BR>
     */
    public void setUserId(String UserId)
    {
        m_UserId = UserId;
    }

    /**
     * Function to set the Password.
     * <br>
     * /db/type VARCHAR<br>
     *
     * @param Password This element contains the password that can be used to log in to the
     * resource port that is specified in this table. <BR> <BR>
     */
    public void setPassword(String Password)
    {
        m_Password = Password;
    }

    /**
     * Function to set the ReadCommunityName.
     * <br>
     * /db/type VARCHAR<br>
     *
     * @param ReadCommunityName This element contains the SNMP read community name to use when talking
     * to the resource. <BR> <BR>
     */
    public void setReadCommunityName(String ReadCommunityName)
    {
        m_ReadCommunityName = ReadCommunityName;
    }

    /**
     * Function to set the RwCommunityName.
     * <br>
     * /db/type VARCHAR<br>
     *
     * @param RwCommunityName This element contains the SNMP read-write community name to use when
     * talking to the resource. <BR> <BR>
     */
    public void setRwCommunityName(String RwCommunityName)
    {
        m_RwCommunityName = RwCommunityName;
    }

    /**
     * Function to set the AuthProto.
     * <br>
     * /db/type SMALLINT<br>
     *
     * @param AuthProto Indicates the authentication protocol to use in SNMP version 3. <BR> <BR>
     */
    public void setAuthProto(short AuthProto)
    {
        m_AuthProto = AuthProto;
    }

    /**
     * Function to set the PrivProto.
     * <br>
     * /db/type SMALLINT<br>
     *
     * @param PrivProto Indicates the privacy protocol to use in SNMP version 3. <BR> <BR>
     */
    public void setPrivProto(short PrivProto)
    {
        m_PrivProto = PrivProto;
    }

    /**
     * Function to set the PrivPassword.
     * <br>
     * /db/type VARCHAR<br>
     *
     * @param PrivPassword If a privacy protocol is used, then this element contains the password
     * for the private data. <BR> <BR>
     */
    public void setPrivPassword(String PrivPassword)
    {
        m_PrivPassword = PrivPassword;
    }

    /**
     * Function to set the SnmpVersion.
     * <br>
     * /db/type INTEGER<br>
     *
     * @param SnmpVersion This column indicates which version of the SNMP protocol should
     * be used. <BR> <BR>
     */
    public void setSnmpVersion(int SnmpVersion)
    {
        m_SnmpVersion = SnmpVersion;
    }

    /**
     * Generates a string that contains all of the data for this row in the
     * table.
     *
     * @return A string that contains all of the data for this row in the table. This string
     * is good for debugging and viewing table output.
     */
    @Override
    public String   toString()
    {
        // Each line has the form "COLUMN_NAME:<tab><tab>value"; null string fields are printed as
        // the text "null" by StringBuffer.append.
        StringBuffer  output = new StringBuffer();
        output.append(HOST_NAME + ":\t\t");
        output.append(getHostName());
        output.append("\n");
        output.append(IP_ADDRESS + ":\t\t");
        output.append(getIpAddress());
        output.append("\n");
        output.append(USER_ID + ":\t\t");
        output.append(getUserId());
        output.append("\n");
        // The password, community names and privacy password are masked.
        output.append(PASSWORD + ":\t\t");
        output.append("********");
        output.append("\n");
        output.append(READ_COMMUNITY_NAME + ":\t\t");
        output.append("********");
        output.append("\n");
        output.append(RW_COMMUNITY_NAME + ":\t\t");
        output.append("********");
        output.append("\n");
        output.append(AUTH_PROTO + ":\t\t");
        // The short and int values are appended as decimal numbers, so a cleared row shows -32768
        // for the protocol fields and -2147483648 for the SNMP version.
        output.append(getAuthProto());
        output.append("\n");
        output.append(PRIV_PROTO + ":\t\t");
        output.append(getPrivProto());
        output.append("\n");
        output.append(PRIV_PASSWORD + ":\t\t");
        output.append("********");
        output.append("\n");
        output.append(SNMP_VERSION + ":\t\t");
        output.append(getSnmpVersion());
        output.append("\n");
        return  output.toString();
    }

    /**
     * Clears the data on this object.
     */
    public void clear()
    {
        // Each string field is reset to the shared invalid marker rather than to null, so a
        // cleared row can be told apart from a column that was never read.
        m_HostName = DBConstants.INVALID_STRING_VALUE;
        m_IpAddress = DBConstants.INVALID_STRING_VALUE;
        m_UserId = DBConstants.INVALID_STRING_VALUE;
        m_Password = DBConstants.INVALID_STRING_VALUE;
        m_ReadCommunityName = DBConstants.INVALID_STRING_VALUE;
        m_RwCommunityName = DBConstants.INVALID_STRING_VALUE;
        // Short.MIN_VALUE marks the numeric fields as unset, since a short cannot be null; code
        // reading a cleared row must test for this value rather than for zero.
        m_AuthProto = Short.MIN_VALUE;
        m_PrivProto = Short.MIN_VALUE;
        m_PrivPassword = DBConstants.INVALID_STRING_VALUE;
        // Integer.MIN_VALUE is the unset marker for the SNMP version; a zero here would be a real
        // stored value, not a cleared one.
        m_SnmpVersion = Integer.MIN_VALUE;
    }

    /**
     * Returns the table name for this instance.
     *
     * @return the table name for this instance.
     */
    public static String getTablename()
    {
        // Static, so the table name is available without an instance; it is the same value given
        // to every ColumnInfo in the static block.
        return TABLE_NM;
    }

    /**
     * Returns information about a specific column of this table.
     *
     * @param  colName the name of the column.
     * @return the information about the column. may be null if the column doesn't exist
     *         for this table.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Returns null for any name that is not one of the ten column constants, including null
        // input, which makes Hashtable throw a NullPointerException.
        return m_colList.get(colName);
    }

    /**
     * Returns the list of columns for this table.
     *
     * @return the list of columns for this table.
     */
    @SuppressWarnings("unchecked")
    public static Hashtable<String, ColumnInfo> getColumns()
    {
        // Returns a shallow clone, so callers may add or remove entries without changing the
        // shared map, but the ColumnInfo objects inside are the same instances as the static ones
        // and changes to them are seen by every caller.
        return (Hashtable<String, ColumnInfo>) m_colList.clone();
    }
}
