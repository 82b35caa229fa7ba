/*
 * Holds one row of the T_RES_HOST_SNAPSHOT table as typed instance fields, and describes that
 * table's columns in a static map shared by every instance. The static initializer runs once when
 * the class is initialized. It builds one ColumnInfo per column, keyed by the same upper-case
 * names that the public constants at the end of the class expose. Callers can then look up a
 * column's SQL type by name through getColumnInfo, or take a copy of the whole map through
 * getColumns. Row values move in and out only through the plain getters and setters; clear()
 * resets every field to a per-type sentinel, and toString() dumps the fields one per line in
 * column order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Each Java field type pairs with one java.sql.Types code in the column map: int with INTEGER,
 * short with SMALLINT, String with VARCHAR, byte[] with VARBINARY and Timestamp with TIMESTAMP.
 * Keep that pairing when adding or retyping a column.
 */
public abstract class TResHostSnapshotTable extends DBTable
{

    /**
     * Used as the table name in every ColumnInfo built below, and returned unchanged by
     * getTablename().
     */
    protected static final String TABLE_NM = "T_RES_HOST_SNAPSHOT";

    /**
     * Static, so all instances and subclasses share one map of column name to ColumnInfo, filled
     * once by the static block. Hashtable rejects null keys and values and synchronizes its own
     * get and put calls.
     */
    private static Hashtable  m_colList = new Hashtable();

    /**
     * None of these fields has an initializer. Until clear() or a setter runs, they hold Java
     * defaults (0 or null) rather than the sentinels that clear() writes.
     */
    protected int m_SnapshotId;
    protected String m_Guid;
    protected String m_HostUrl;
    protected short m_OsType;
    protected String m_OsVersion;
    protected String m_NetworkName;
    protected String m_DomainName;
    protected int m_ComputerId;
    protected String m_HostName;
    /**
     * Both byte[] fields hold whatever array reference was last set. No copy is made on the way in
     * or out.
     */
    protected byte[] m_HardwareId;
    protected short m_VendorId;
    protected String m_TimeZone;
    protected Timestamp m_DiscoveredTime;
    protected byte[] m_ProductStates;
    protected short m_CpuArchitecture;
    protected String m_OriginalAlias;
    protected String m_IpAddress;
    protected short m_Detectable;
    protected int m_OperationalStatus;
    protected short m_ConsolidatedStatus;
    protected short m_PropagatedStatus;
    protected Timestamp m_ChangedTimestamp;
    protected Timestamp m_UpdateTimestamp;
    protected String m_UserAttrib1;
    protected String m_UserAttrib2;
    protected String m_UserAttrib3;
    protected int m_SnapshotToId;
    protected Timestamp m_LastProbeTime;
    protected String m_UserProvidedLocation;
    protected short m_AckStatus;

static 
{
    // Each column gets a fresh ColumnInfo, so no two map entries share an object. Each one is
    // stamped with the table name, the column name and a java.sql.Types code, then stored under
    // exactly the same string as its name.
    ColumnInfo colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("SNAPSHOT_ID");
    colInfo.setDataType(Types.INTEGER);
    m_colList.put("SNAPSHOT_ID", colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setDataType(Types.INTEGER);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("GUID");
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put("GUID", colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("HOST_URL");
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put("HOST_URL", colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("OS_TYPE");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("OS_TYPE", colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("OS_VERSION");
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put("OS_VERSION", colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("NETWORK_NAME");
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put("NETWORK_NAME", colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("DOMAIN_NAME");
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put("DOMAIN_NAME", colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("COMPUTER_ID");
    colInfo.setDataType(Types.INTEGER);
    m_colList.put("COMPUTER_ID", colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("HOST_NAME");
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put("HOST_NAME", colInfo);
    
    // byte[] fields map to VARBINARY; the same holds for PRODUCT_STATES below.
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("HARDWARE_ID");
    colInfo.setDataType(Types.VARBINARY);
    m_colList.put("HARDWARE_ID", colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("VENDOR_ID");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("VENDOR_ID", colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("TIME_ZONE");
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put("TIME_ZONE", colInfo);
    
    // Timestamp fields map to TIMESTAMP, as do CHANGED_TIMESTAMP, UPDATE_TIMESTAMP and
    // LAST_PROBE_TIME further down.
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("DISCOVERED_TIME");
    colInfo.setDataType(Types.TIMESTAMP);
    m_colList.put("DISCOVERED_TIME", colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("PRODUCT_STATES");
    colInfo.setDataType(Types.VARBINARY);
    m_colList.put("PRODUCT_STATES", colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("CPU_ARCHITECTURE");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("CPU_ARCHITECTURE", colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("ORIGINAL_ALIAS");
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put("ORIGINAL_ALIAS", colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("IP_ADDRESS");
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put("IP_ADDRESS", colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("DETECTABLE");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("DETECTABLE", colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("OPERATIONAL_STATUS");
    colInfo.setDataType(Types.INTEGER);
    m_colList.put("OPERATIONAL_STATUS", colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("CONSOLIDATED_STATUS");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("CONSOLIDATED_STATUS", colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("PROPAGATED_STATUS");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("PROPAGATED_STATUS", colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("CHANGED_TIMESTAMP");
    colInfo.setDataType(Types.TIMESTAMP);
    m_colList.put("CHANGED_TIMESTAMP", colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("UPDATE_TIMESTAMP");
    colInfo.setDataType(Types.TIMESTAMP);
    m_colList.put("UPDATE_TIMESTAMP", colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("USER_ATTRIB1");
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put("USER_ATTRIB1", colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("USER_ATTRIB2");
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put("USER_ATTRIB2", colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("USER_ATTRIB3");
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put("USER_ATTRIB3", colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("SNAPSHOT_TO_ID");
    colInfo.setDataType(Types.INTEGER);
    m_colList.put("SNAPSHOT_TO_ID", colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("LAST_PROBE_TIME");
    colInfo.setDataType(Types.TIMESTAMP);
    m_colList.put("LAST_PROBE_TIME", colInfo);
    
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("USER_PROVIDED_LOCATION");
    colInfo.setDataType(Types.VARCHAR);
    m_colList.put("USER_PROVIDED_LOCATION", colInfo);
    
    // A new column needs changes in several places: a field, a getter, a setter, a toString block,
    // a clear() line, a map entry here and a name constant at the end of the class. getColumnInfo
    // matches the key string exactly, so the map key must equal the constant.
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName("ACK_STATUS");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("ACK_STATUS", colInfo);
    
}

/*--GET ACCESSORS--*/
public int getSnapshotId()
{
    // Every getter returns the stored field as is, with no conversion or null check. After
    // clear(), getters return sentinels rather than null or zero; for example, getSnapshotId()
    // gives -2147483648 and getOsType() gives -32768.
    return m_SnapshotId;
}
public String getGuid()
{
    return m_Guid;
}
public String getHostUrl()
{
    return m_HostUrl;
}
public short getOsType()
{
    return m_OsType;
}
public String getOsVersion()
{
    return m_OsVersion;
}
public String getNetworkName()
{
    return m_NetworkName;
}
public String getDomainName()
{
    return m_DomainName;
}
public int getComputerId()
{
    return m_ComputerId;
}
public String getHostName()
{
    return m_HostName;
}
public byte[] getHardwareId()
{
    // Returns the stored array itself. A caller that writes into it changes this object's value,
    // and a later setHardwareId call is not needed for that change to show up.
    return m_HardwareId;
}
public short getVendorId()
{
    return m_VendorId;
}
public String getTimeZone()
{
    return m_TimeZone;
}
public Timestamp getDiscoveredTime()
{
    // Timestamp is mutable and is returned by reference. Calling setTime on the result changes the
    // value held here.
    return m_DiscoveredTime;
}
public byte[] getProductStates()
{
    return m_ProductStates;
}
public short getCpuArchitecture()
{
    return m_CpuArchitecture;
}
public String getOriginalAlias()
{
    return m_OriginalAlias;
}
public String getIpAddress()
{
    return m_IpAddress;
}
public short getDetectable()
{
    return m_Detectable;
}
public int getOperationalStatus()
{
    return m_OperationalStatus;
}
public short getConsolidatedStatus()
{
    return m_ConsolidatedStatus;
}
public short getPropagatedStatus()
{
    return m_PropagatedStatus;
}
public Timestamp getChangedTimestamp()
{
    return m_ChangedTimestamp;
}
public Timestamp getUpdateTimestamp()
{
    return m_UpdateTimestamp;
}
public String getUserAttrib1()
{
    return m_UserAttrib1;
}
public String getUserAttrib2()
{
    return m_UserAttrib2;
}
public String getUserAttrib3()
{
    return m_UserAttrib3;
}
public int getSnapshotToId()
{
    return m_SnapshotToId;
}
public Timestamp getLastProbeTime()
{
    return m_LastProbeTime;
}
public String getUserProvidedLocation()
{
    return m_UserProvidedLocation;
}
public short getAckStatus()
{
    return m_AckStatus;
}
/*--SET ACCESSORS--*/

public void setSnapshotId(int SnapshotId)
{
    // Every setter assigns its argument directly, with no range check or validation. Null strings,
    // null arrays and sentinel values are all accepted and later printed by toString as they are.
    this.m_SnapshotId = SnapshotId;
}

public void setGuid(String Guid)
{
    this.m_Guid = Guid;
}

public void setHostUrl(String HostUrl)
{
    this.m_HostUrl = HostUrl;
}

public void setOsType(short OsType)
{
    this.m_OsType = OsType;
}

public void setOsVersion(String OsVersion)
{
    this.m_OsVersion = OsVersion;
}

public void setNetworkName(String NetworkName)
{
    this.m_NetworkName = NetworkName;
}

public void setDomainName(String DomainName)
{
    this.m_DomainName = DomainName;
}

public void setComputerId(int ComputerId)
{
    this.m_ComputerId = ComputerId;
}

public void setHostName(String HostName)
{
    this.m_HostName = HostName;
}

public void setHardwareId(byte[] HardwareId)
{
    // Keeps the caller's array reference. Later writes to that array by the caller change this
    // object's hardware id.
    this.m_HardwareId = HardwareId;
}

public void setVendorId(short VendorId)
{
    this.m_VendorId = VendorId;
}

public void setTimeZone(String TimeZone)
{
    this.m_TimeZone = TimeZone;
}

public void setDiscoveredTime(Timestamp DiscoveredTime)
{
    this.m_DiscoveredTime = DiscoveredTime;
}

public void setProductStates(byte[] ProductStates)
{
    // Same reference rule as setHardwareId: the caller's array is stored, not copied.
    this.m_ProductStates = ProductStates;
}

public void setCpuArchitecture(short CpuArchitecture)
{
    this.m_CpuArchitecture = CpuArchitecture;
}

public void setOriginalAlias(String OriginalAlias)
{
    this.m_OriginalAlias = OriginalAlias;
}

public void setIpAddress(String IpAddress)
{
    this.m_IpAddress = IpAddress;
}

public void setDetectable(short Detectable)
{
    this.m_Detectable = Detectable;
}

public void setOperationalStatus(int OperationalStatus)
{
    this.m_OperationalStatus = OperationalStatus;
}

public void setConsolidatedStatus(short ConsolidatedStatus)
{
    this.m_ConsolidatedStatus = ConsolidatedStatus;
}

public void setPropagatedStatus(short PropagatedStatus)
{
    this.m_PropagatedStatus = PropagatedStatus;
}

public void setChangedTimestamp(Timestamp ChangedTimestamp)
{
    this.m_ChangedTimestamp = ChangedTimestamp;
}

public void setUpdateTimestamp(Timestamp UpdateTimestamp)
{
    this.m_UpdateTimestamp = UpdateTimestamp;
}

public void setUserAttrib1(String UserAttrib1)
{
    this.m_UserAttrib1 = UserAttrib1;
}

public void setUserAttrib2(String UserAttrib2)
{
    this.m_UserAttrib2 = UserAttrib2;
}

public void setUserAttrib3(String UserAttrib3)
{
    this.m_UserAttrib3 = UserAttrib3;
}

public void setSnapshotToId(int SnapshotToId)
{
    this.m_SnapshotToId = SnapshotToId;
}

public void setLastProbeTime(Timestamp LastProbeTime)
{
    this.m_LastProbeTime = LastProbeTime;
}

public void setUserProvidedLocation(String UserProvidedLocation)
{
    this.m_UserProvidedLocation = UserProvidedLocation;
}

public void setAckStatus(short AckStatus)
{
    this.m_AckStatus = AckStatus;
}


public String toString()
{
    // Builds one line per column in the same order as the column map: the column name, a colon,
    // two tabs, the value and a newline. For example, a snapshot id of 42 gives
    // "SNAPSHOT_ID:\t\t42\n". The tab count does not depend on name length, so values do not line
    // up in columns.
    StringBuffer output = new StringBuffer();
     output.append("SNAPSHOT_ID:");
    output.append("\t\t");
    output.append(getSnapshotId());
    output.append("\n");
     output.append("GUID:");
    output.append("\t\t");
    // A null String field is appended as the text "null" by StringBuffer.append.
    output.append(getGuid());
    output.append("\n");
     output.append("HOST_URL:");
    output.append("\t\t");
    output.append(getHostUrl());
    output.append("\n");
     output.append("OS_TYPE:");
    output.append("\t\t");
    output.append(getOsType());
    output.append("\n");
     output.append("OS_VERSION:");
    output.append("\t\t");
    output.append(getOsVersion());
    output.append("\n");
     output.append("NETWORK_NAME:");
    output.append("\t\t");
    output.append(getNetworkName());
    output.append("\n");
     output.append("DOMAIN_NAME:");
    output.append("\t\t");
    output.append(getDomainName());
    output.append("\n");
     output.append("COMPUTER_ID:");
    output.append("\t\t");
    output.append(getComputerId());
    output.append("\n");
     output.append("HOST_NAME:");
    output.append("\t\t");
    output.append(getHostName());
    output.append("\n");
     output.append("HARDWARE_ID:");
    output.append("\t\t");
    // A byte[] goes through StringBuffer.append(Object), which appends String.valueOf of the
    // array. That is the array's type and identity hash, not its bytes, or "null" when unset.
    // PRODUCT_STATES below prints the same way.
    output.append(getHardwareId());
    output.append("\n");
     output.append("VENDOR_ID:");
    output.append("\t\t");
    output.append(getVendorId());
    output.append("\n");
     output.append("TIME_ZONE:");
    output.append("\t\t");
    output.append(getTimeZone());
    output.append("\n");
     output.append("DISCOVERED_TIME:");
    output.append("\t\t");
    // A Timestamp prints through its own toString, in the JDBC escape form with fractional
    // seconds, or as "null" when the field is null.
    output.append(getDiscoveredTime());
    output.append("\n");
     output.append("PRODUCT_STATES:");
    output.append("\t\t");
    output.append(getProductStates());
    output.append("\n");
     output.append("CPU_ARCHITECTURE:");
    output.append("\t\t");
    output.append(getCpuArchitecture());
    output.append("\n");
     output.append("ORIGINAL_ALIAS:");
    output.append("\t\t");
    output.append(getOriginalAlias());
    output.append("\n");
     output.append("IP_ADDRESS:");
    output.append("\t\t");
    output.append(getIpAddress());
    output.append("\n");
     output.append("DETECTABLE:");
    output.append("\t\t");
    // A short field prints as a signed decimal. After clear(), this line shows -32768.
    output.append(getDetectable());
    output.append("\n");
     output.append("OPERATIONAL_STATUS:");
    output.append("\t\t");
    output.append(getOperationalStatus());
    output.append("\n");
     output.append("CONSOLIDATED_STATUS:");
    output.append("\t\t");
    output.append(getConsolidatedStatus());
    output.append("\n");
     output.append("PROPAGATED_STATUS:");
    output.append("\t\t");
    output.append(getPropagatedStatus());
    output.append("\n");
     output.append("CHANGED_TIMESTAMP:");
    output.append("\t\t");
    output.append(getChangedTimestamp());
    output.append("\n");
     output.append("UPDATE_TIMESTAMP:");
    output.append("\t\t");
    output.append(getUpdateTimestamp());
    output.append("\n");
     output.append("USER_ATTRIB1:");
    output.append("\t\t");
    output.append(getUserAttrib1());
    output.append("\n");
     output.append("USER_ATTRIB2:");
    output.append("\t\t");
    output.append(getUserAttrib2());
    output.append("\n");
     output.append("USER_ATTRIB3:");
    output.append("\t\t");
    output.append(getUserAttrib3());
    output.append("\n");
     output.append("SNAPSHOT_TO_ID:");
    output.append("\t\t");
    output.append(getSnapshotToId());
    output.append("\n");
     output.append("LAST_PROBE_TIME:");
    output.append("\t\t");
    output.append(getLastProbeTime());
    output.append("\n");
     output.append("USER_PROVIDED_LOCATION:");
    output.append("\t\t");
    output.append(getUserProvidedLocation());
    output.append("\n");
     output.append("ACK_STATUS:");
    output.append("\t\t");
    output.append(getAckStatus());
    output.append("\n");
    
    // The result always ends with a newline, the one after ACK_STATUS.
    return output.toString();
}
public void clear()
{
     // Resets every field to a sentinel chosen by its type. int fields get Integer.MIN_VALUE
     // (-2147483648) and short fields get Short.MIN_VALUE (-32768). String, byte[] and Timestamp
     // fields get the matching DBConstants INVALID value. Code that checks for an unset value must
     // compare against these sentinels, not against zero or null.
     m_SnapshotId  =Integer.MIN_VALUE;
     m_Guid  =DBConstants.INVALID_STRING_VALUE;
     m_HostUrl  =DBConstants.INVALID_STRING_VALUE;
     m_OsType  =Short.MIN_VALUE;
     m_OsVersion  =DBConstants.INVALID_STRING_VALUE;
     m_NetworkName  =DBConstants.INVALID_STRING_VALUE;
     m_DomainName  =DBConstants.INVALID_STRING_VALUE;
     m_ComputerId  =Integer.MIN_VALUE;
     m_HostName  =DBConstants.INVALID_STRING_VALUE;
     // HARDWARE_ID and PRODUCT_STATES both receive the same DBConstants.INVALID_BYTE_ARRAY_VALUE
     // reference. If that constant is an array, writing into the array returned by either getter
     // after clear() alters the shared constant.
     m_HardwareId  =DBConstants.INVALID_BYTE_ARRAY_VALUE;
     m_VendorId  =Short.MIN_VALUE;
     m_TimeZone  =DBConstants.INVALID_STRING_VALUE;
     // All four Timestamp fields share the single DBConstants.INVALID_TIMESTAMP_VALUE reference
     // after clear().
     m_DiscoveredTime  =DBConstants.INVALID_TIMESTAMP_VALUE;
     m_ProductStates  =DBConstants.INVALID_BYTE_ARRAY_VALUE;
     m_CpuArchitecture  =Short.MIN_VALUE;
     m_OriginalAlias  =DBConstants.INVALID_STRING_VALUE;
     m_IpAddress  =DBConstants.INVALID_STRING_VALUE;
     m_Detectable  =Short.MIN_VALUE;
     m_OperationalStatus  =Integer.MIN_VALUE;
     m_ConsolidatedStatus  =Short.MIN_VALUE;
     m_PropagatedStatus  =Short.MIN_VALUE;
     m_ChangedTimestamp  =DBConstants.INVALID_TIMESTAMP_VALUE;
     m_UpdateTimestamp  =DBConstants.INVALID_TIMESTAMP_VALUE;
     m_UserAttrib1  =DBConstants.INVALID_STRING_VALUE;
     m_UserAttrib2  =DBConstants.INVALID_STRING_VALUE;
     m_UserAttrib3  =DBConstants.INVALID_STRING_VALUE;
     m_SnapshotToId  =Integer.MIN_VALUE;
     m_LastProbeTime  =DBConstants.INVALID_TIMESTAMP_VALUE;
     m_UserProvidedLocation  =DBConstants.INVALID_STRING_VALUE;
     m_AckStatus  =Short.MIN_VALUE;
    
}

/**
 * Static, so no instance is needed. It returns the same name stored in every ColumnInfo in the
 * column map.
 */
public static String getTablename()
{
    return TABLE_NM;
}

public static ColumnInfo getColumnInfo( String colName )
{
    // Exact, case-sensitive lookup in the shared map. getColumnInfo(HOST_NAME) returns the VARCHAR
    // entry, while "host_name" returns null. A null colName throws NullPointerException from
    // Hashtable.get. The returned ColumnInfo is the shared object, so changing it affects every
    // later lookup.
    return (ColumnInfo) m_colList.get( colName );
}

public static Hashtable getColumns()
{
    // Hashtable.clone is shallow: the copy has its own table but holds the same key strings and
    // the same ColumnInfo objects. Adding or removing entries in the copy leaves m_colList
    // untouched, but editing a ColumnInfo taken from it changes the shared entry.
    return (Hashtable) m_colList.clone();
}


/**
 * These constants equal the keys of the column map and the labels toString prints. Passing them to
 * getColumnInfo avoids a misspelled or wrongly cased name, which would return null.
 */
public static final String SNAPSHOT_ID="SNAPSHOT_ID";
public static final String GUID="GUID";
public static final String HOST_URL="HOST_URL";
public static final String OS_TYPE="OS_TYPE";
public static final String OS_VERSION="OS_VERSION";
public static final String NETWORK_NAME="NETWORK_NAME";
public static final String DOMAIN_NAME="DOMAIN_NAME";
public static final String COMPUTER_ID="COMPUTER_ID";
public static final String HOST_NAME="HOST_NAME";
public static final String HARDWARE_ID="HARDWARE_ID";
public static final String VENDOR_ID="VENDOR_ID";
public static final String TIME_ZONE="TIME_ZONE";
public static final String DISCOVERED_TIME="DISCOVERED_TIME";
public static final String PRODUCT_STATES="PRODUCT_STATES";
public static final String CPU_ARCHITECTURE="CPU_ARCHITECTURE";
public static final String ORIGINAL_ALIAS="ORIGINAL_ALIAS";
public static final String IP_ADDRESS="IP_ADDRESS";
public static final String DETECTABLE="DETECTABLE";
public static final String OPERATIONAL_STATUS="OPERATIONAL_STATUS";
public static final String CONSOLIDATED_STATUS="CONSOLIDATED_STATUS";
public static final String PROPAGATED_STATUS="PROPAGATED_STATUS";
public static final String CHANGED_TIMESTAMP="CHANGED_TIMESTAMP";
public static final String UPDATE_TIMESTAMP="UPDATE_TIMESTAMP";
public static final String USER_ATTRIB1="USER_ATTRIB1";
public static final String USER_ATTRIB2="USER_ATTRIB2";
public static final String USER_ATTRIB3="USER_ATTRIB3";
public static final String SNAPSHOT_TO_ID="SNAPSHOT_TO_ID";
public static final String LAST_PROBE_TIME="LAST_PROBE_TIME";
public static final String USER_PROVIDED_LOCATION="USER_PROVIDED_LOCATION";
public static final String ACK_STATUS="ACK_STATUS";

}
