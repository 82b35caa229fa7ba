/*
 * Holds one row of the T_RES_HOST table in memory and describes that table's columns to the rest
 * of the database layer. A static initializer fills one shared Hashtable, keyed by column name,
 * with a ColumnInfo for each of the 28 columns, recording the table name, the column name and a
 * java.sql.Types code. getColumnInfo and getColumns read that map, while the instance fields carry
 * one row's values through plain getters and setters. toString renders the row as one name/value
 * line per column. clear resets every field to a marker value: Short.MIN_VALUE for short columns,
 * Integer.MIN_VALUE for int columns, and DBConstants invalid values for strings, byte arrays and
 * timestamps.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * The class is abstract, so every row object is an instance of a subclass, and the static map and
 * name constants below are shared by all of those subclasses.
 */
public abstract class TResHostTable extends DBTable
{
 
    /**
     * getTablename returns this constant, but the static initializer repeats the same literal in
     * every ColumnInfo instead of reading it, so renaming the table means changing both places.
     */
    protected static final String TABLE_NM = "T_RES_HOST";
    /**
     * Built once when the class is initialized and only read afterwards. Its keys are the same
     * strings as the column-name constants below, so getColumnInfo(GUID) finds the GUID entry.
     * Hashtable synchronizes each get and clone, and it does not accept null keys.
     */
    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();
    
    // Table columns
    protected String m_Guid;
    /**
     * Each field holds one column of the current row, typed to match the Types code in the map:
     * CHAR and VARCHAR become String, SMALLINT becomes short, INTEGER becomes int, VARBINARY
     * becomes byte[], and TIMESTAMP becomes Timestamp. Fields keep Java defaults (null or 0) until
     * a setter or clear runs.
     */
    protected String m_HostUrl;
    /**
     * A SMALLINT column held as a primitive short, so it can never be null; clear marks it as
     * unset with -32768, which is Short.MIN_VALUE.
     */
    protected short m_OsType;
    protected String m_OsVersion;
    protected String m_NetworkName;
    protected String m_DomainName;
    /**
     * An INTEGER column held as an int; clear uses Integer.MIN_VALUE as its unset marker because a
     * primitive has no null.
     */
    protected int m_ComputerId;
    protected String m_HostName;
    /**
     * A VARBINARY column. The setter stores the array reference as given and the getter returns it
     * as is, so changing that array afterwards also changes this row.
     */
    protected byte[] m_HardwareId;
    protected short m_VendorId;
    protected String m_TimeZone;
    /**
     * Timestamp is a mutable object, and like the byte arrays it is stored and returned by
     * reference, not copied.
     */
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
    protected Timestamp m_LastProbeTime;
    protected String m_UserProvidedLocation;
    protected short m_AckStatus;
    
    // Column string names
    public static final String GUID = "GUID";
    /**
     * These constants match the keys of m_colList and the labels printed by toString, so callers
     * can look up metadata with getColumnInfo(HOST_URL) instead of a bare literal.
     */
    public static final String HOST_URL = "HOST_URL";
    public static final String OS_TYPE = "OS_TYPE";
    public static final String OS_VERSION = "OS_VERSION";
    public static final String NETWORK_NAME = "NETWORK_NAME";
    public static final String DOMAIN_NAME = "DOMAIN_NAME";
    public static final String COMPUTER_ID = "COMPUTER_ID";
    public static final String HOST_NAME = "HOST_NAME";
    public static final String HARDWARE_ID = "HARDWARE_ID";
    public static final String VENDOR_ID = "VENDOR_ID";
    public static final String TIME_ZONE = "TIME_ZONE";
    public static final String DISCOVERED_TIME = "DISCOVERED_TIME";
    public static final String PRODUCT_STATES = "PRODUCT_STATES";
    public static final String CPU_ARCHITECTURE = "CPU_ARCHITECTURE";
    public static final String ORIGINAL_ALIAS = "ORIGINAL_ALIAS";
    public static final String IP_ADDRESS = "IP_ADDRESS";
    public static final String DETECTABLE = "DETECTABLE";
    public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
    public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
    public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
    public static final String CHANGED_TIMESTAMP = "CHANGED_TIMESTAMP";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
    public static final String USER_ATTRIB1 = "USER_ATTRIB1";
    public static final String USER_ATTRIB2 = "USER_ATTRIB2";
    public static final String USER_ATTRIB3 = "USER_ATTRIB3";
    public static final String LAST_PROBE_TIME = "LAST_PROBE_TIME";
    public static final String USER_PROVIDED_LOCATION = "USER_PROVIDED_LOCATION";
    public static final String ACK_STATUS = "ACK_STATUS";
    
    /**
     * Static initializer used to build column list
     */
    static
    {
        // GUID column
        ColumnInfo colInfo = new ColumnInfo();
        // Each block builds a fresh ColumnInfo before filling it. Reusing a single object would
        // leave every key pointing at the settings of the last column configured.
        colInfo.setTableName("T_RES_HOST");
        colInfo.setName("GUID");
        // GUID is the only CHAR column; every other text column is VARCHAR.
        colInfo.setDataType(Types.CHAR);
        // Hashtable.put replaces an existing entry, so a repeated key here would silently
        // overwrite the earlier column's metadata.
        m_colList.put("GUID", colInfo);
        
        // HOST_URL column
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_HOST");
        colInfo.setName("HOST_URL");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("HOST_URL", colInfo);
        
        // OS_TYPE column
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_HOST");
        colInfo.setName("OS_TYPE");
        // SMALLINT entries line up with the short fields; seven columns use this type.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("OS_TYPE", colInfo);
        
        // OS_VERSION column
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_HOST");
        colInfo.setName("OS_VERSION");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("OS_VERSION", colInfo);
        
        // NETWORK_NAME column
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_HOST");
        colInfo.setName("NETWORK_NAME");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("NETWORK_NAME", colInfo);
        
        // DOMAIN_NAME column
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_HOST");
        colInfo.setName("DOMAIN_NAME");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("DOMAIN_NAME", colInfo);
        
        // COMPUTER_ID column
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_HOST");
        colInfo.setName("COMPUTER_ID");
        colInfo.setDataType(Types.INTEGER);
        // One of two INTEGER columns, the other being OPERATIONAL_STATUS; both are held as int
        // fields.
        m_colList.put("COMPUTER_ID", colInfo);
        
        // HOST_NAME column
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_HOST");
        colInfo.setName("HOST_NAME");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("HOST_NAME", colInfo);
        
        // HARDWARE_ID column
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_HOST");
        colInfo.setName("HARDWARE_ID");
        // VARBINARY pairs with the byte[] field m_HardwareId; PRODUCT_STATES is the only other
        // binary column.
        colInfo.setDataType(Types.VARBINARY);
        m_colList.put("HARDWARE_ID", colInfo);
        
        // VENDOR_ID column
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_HOST");
        colInfo.setName("VENDOR_ID");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("VENDOR_ID", colInfo);
        
        // TIME_ZONE column
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_HOST");
        colInfo.setName("TIME_ZONE");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("TIME_ZONE", colInfo);
        
        // DISCOVERED_TIME column
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_HOST");
        colInfo.setName("DISCOVERED_TIME");
        // TIMESTAMP maps to the java.sql.Timestamp fields. Four columns use it: DISCOVERED_TIME,
        // CHANGED_TIMESTAMP, UPDATE_TIMESTAMP and LAST_PROBE_TIME.
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put("DISCOVERED_TIME", colInfo);
        
        // PRODUCT_STATES column
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_HOST");
        colInfo.setName("PRODUCT_STATES");
        colInfo.setDataType(Types.VARBINARY);
        m_colList.put("PRODUCT_STATES", colInfo);
        
        // CPU_ARCHITECTURE column
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_HOST");
        colInfo.setName("CPU_ARCHITECTURE");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("CPU_ARCHITECTURE", colInfo);
        
        // ORIGINAL_ALIAS column
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_HOST");
        colInfo.setName("ORIGINAL_ALIAS");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("ORIGINAL_ALIAS", colInfo);
        
        // IP_ADDRESS column
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_HOST");
        colInfo.setName("IP_ADDRESS");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("IP_ADDRESS", colInfo);
        
        // DETECTABLE column
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_HOST");
        colInfo.setName("DETECTABLE");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("DETECTABLE", colInfo);
        
        // OPERATIONAL_STATUS column
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_HOST");
        colInfo.setName("OPERATIONAL_STATUS");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("OPERATIONAL_STATUS", colInfo);
        
        // CONSOLIDATED_STATUS column
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_HOST");
        colInfo.setName("CONSOLIDATED_STATUS");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("CONSOLIDATED_STATUS", colInfo);
        
        // PROPAGATED_STATUS column
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_HOST");
        colInfo.setName("PROPAGATED_STATUS");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("PROPAGATED_STATUS", colInfo);
        
        // CHANGED_TIMESTAMP column
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_HOST");
        colInfo.setName("CHANGED_TIMESTAMP");
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put("CHANGED_TIMESTAMP", colInfo);
        
        // UPDATE_TIMESTAMP column
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_HOST");
        colInfo.setName("UPDATE_TIMESTAMP");
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put("UPDATE_TIMESTAMP", colInfo);
        
        // USER_ATTRIB1 column
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_HOST");
        colInfo.setName("USER_ATTRIB1");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("USER_ATTRIB1", colInfo);
        
        // USER_ATTRIB2 column
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_HOST");
        colInfo.setName("USER_ATTRIB2");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("USER_ATTRIB2", colInfo);
        
        // USER_ATTRIB3 column
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_HOST");
        colInfo.setName("USER_ATTRIB3");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("USER_ATTRIB3", colInfo);
        
        // LAST_PROBE_TIME column
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_HOST");
        colInfo.setName("LAST_PROBE_TIME");
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put("LAST_PROBE_TIME", colInfo);
        
        // USER_PROVIDED_LOCATION column
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_HOST");
        colInfo.setName("USER_PROVIDED_LOCATION");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put("USER_PROVIDED_LOCATION", colInfo);
        
        // ACK_STATUS column
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_HOST");
        colInfo.setName("ACK_STATUS");
        colInfo.setDataType(Types.SMALLINT);
        // This is the last of the 28 entries. Adding a column needs a matching field, name
        // constant, map entry, getter, setter, toString block and clear assignment, because
        // nothing links these together automatically.
        m_colList.put("ACK_STATUS", colInfo);
        
    }
    
    // Getters
    public String getGuid() {
        // Getters return fields directly with no check. After clear, a short getter returns -32768
        // and an int getter returns Integer.MIN_VALUE, so callers must compare with those markers
        // to tell an unset value from real data.
        return m_Guid;
    }
    public String getHostUrl() {
        return m_HostUrl;
    }
    public short getOsType() {
        return m_OsType;
    }
    public String getOsVersion() {
        return m_OsVersion;
    }
    public String getNetworkName() {
        return m_NetworkName;
    }
    public String getDomainName() {
        return m_DomainName;
    }
    public int getComputerId() {
        return m_ComputerId;
    }
    public String getHostName() {
        return m_HostName;
    }
    public byte[] getHardwareId() {
        // Returns the stored array itself, not a copy.
        return m_HardwareId;
    }
    public short getVendorId() {
        return m_VendorId;
    }
    public String getTimeZone() {
        return m_TimeZone;
    }
    public Timestamp getDiscoveredTime() {
        return m_DiscoveredTime;
    }
    public byte[] getProductStates() {
        return m_ProductStates;
    }
    public short getCpuArchitecture() {
        return m_CpuArchitecture;
    }
    public String getOriginalAlias() {
        return m_OriginalAlias;
    }
    public String getIpAddress() {
        return m_IpAddress;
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
    public Timestamp getChangedTimestamp() {
        return m_ChangedTimestamp;
    }
    public Timestamp getUpdateTimestamp() {
        return m_UpdateTimestamp;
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
    public Timestamp getLastProbeTime() {
        return m_LastProbeTime;
    }
    public String getUserProvidedLocation() {
        return m_UserProvidedLocation;
    }
    public short getAckStatus() {
        return m_AckStatus;
    }
    
    // Setters
    public void setGuid(String Guid) {
        // Setters store the argument without any range or null check. They also accept the same
        // marker values that clear writes, so a value set to a marker looks exactly like a cleared
        // one.
        m_Guid = Guid;
    }
    public void setHostUrl(String HostUrl) {
        m_HostUrl = HostUrl;
    }
    public void setOsType(short OsType) {
        m_OsType = OsType;
    }
    public void setOsVersion(String OsVersion) {
        m_OsVersion = OsVersion;
    }
    public void setNetworkName(String NetworkName) {
        m_NetworkName = NetworkName;
    }
    public void setDomainName(String DomainName) {
        m_DomainName = DomainName;
    }
    public void setComputerId(int ComputerId) {
        m_ComputerId= ComputerId;
    }
    public void setHostName(String HostName) {
        m_HostName = HostName;
    }
    public void setHardwareId(byte[] HardwareId) {
        // Keeps the caller's array reference, so later edits to that array show through
        // getHardwareId and toString.
        m_HardwareId = HardwareId;
    }
    public void setVendorId(short VendorId) {
        m_VendorId = VendorId;
    }
    public void setTimeZone(String TimeZone) {
        m_TimeZone = TimeZone;
    }
    public void setDiscoveredTime(Timestamp DiscoveredTime) {
        m_DiscoveredTime = DiscoveredTime;
    }
    public void setProductStates(byte[] ProductStates) {
        m_ProductStates = ProductStates;
    }
    public void setCpuArchitecture(short CpuArchitecture) {
        m_CpuArchitecture = CpuArchitecture;
    }
    public void setOriginalAlias(String OriginalAlias) {
        m_OriginalAlias = OriginalAlias;
    }
    public void setIpAddress(String IpAddress) {
        m_IpAddress = IpAddress;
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
    public void setChangedTimestamp(Timestamp ChangedTimestamp) {
        m_ChangedTimestamp = ChangedTimestamp;
    }
    public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
        m_UpdateTimestamp = UpdateTimestamp;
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
    public void setLastProbeTime(Timestamp LastProbeTime) {
        m_LastProbeTime = LastProbeTime;
    }
    public void setUserProvidedLocation(String UserProvidedLocation) {
        m_UserProvidedLocation = UserProvidedLocation;
    }
    public void setAckStatus(short AckStatus) {
        m_AckStatus = AckStatus;
    }
    
    /**
     * Generates a string which represents this row
     * @return String listing each column and its value
     */
    @Override
    public String toString()
    {
        // Use a StringBuffer to store data
        StringBuffer output = new StringBuffer();
        
        // GUID column
        output.append("GUID:\t\t");
        // Each column becomes one line made of its name, a colon, two tabs, the value and a
        // newline; for example, OS_TYPE 5 yields "OS_TYPE:", two tabs, then "5". Values are read
        // through the public getters, so a subclass that overrides a getter also changes this
        // output.
        output.append(getGuid());
        output.append("\n");
        // HOST_URL column
        output.append("HOST_URL:\t\t");
        // StringBuffer.append writes a null String as the text null, so an unset string field that
        // holds null prints as null rather than failing.
        output.append(getHostUrl());
        output.append("\n");
        // OS_TYPE column
        output.append("OS_TYPE:\t\t");
        // short and int values print in decimal, so a cleared OS_TYPE shows -32768 on its line.
        output.append(getOsType());
        output.append("\n");
        // OS_VERSION column
        output.append("OS_VERSION:\t\t");
        output.append(getOsVersion());
        output.append("\n");
        // NETWORK_NAME column
        output.append("NETWORK_NAME:\t\t");
        output.append(getNetworkName());
        output.append("\n");
        // DOMAIN_NAME column
        output.append("DOMAIN_NAME:\t\t");
        output.append(getDomainName());
        output.append("\n");
        // COMPUTER_ID column
        output.append("COMPUTER_ID:\t\t");
        output.append(getComputerId());
        output.append("\n");
        // HOST_NAME column
        output.append("HOST_NAME:\t\t");
        output.append(getHostName());
        output.append("\n");
        // HARDWARE_ID column
        output.append("HARDWARE_ID:\t\t");
        // A byte[] argument goes to append(Object), so this line shows the array's default Object
        // text (type and hash code), not its bytes. PRODUCT_STATES prints the same way.
        output.append(getHardwareId());
        output.append("\n");
        // VENDOR_ID column
        output.append("VENDOR_ID:\t\t");
        output.append(getVendorId());
        output.append("\n");
        // TIME_ZONE column
        output.append("TIME_ZONE:\t\t");
        output.append(getTimeZone());
        output.append("\n");
        // DISCOVERED_TIME column
        output.append("DISCOVERED_TIME:\t\t");
        // Timestamp values print through Timestamp.toString in JDBC escape form, yyyy-mm-dd
        // hh:mm:ss.fffffffff; a null timestamp prints as null.
        output.append(getDiscoveredTime());
        output.append("\n");
        // PRODUCT_STATES column
        output.append("PRODUCT_STATES:\t\t");
        output.append(getProductStates());
        output.append("\n");
        // CPU_ARCHITECTURE column
        output.append("CPU_ARCHITECTURE:\t\t");
        output.append(getCpuArchitecture());
        output.append("\n");
        // ORIGINAL_ALIAS column
        output.append("ORIGINAL_ALIAS:\t\t");
        output.append(getOriginalAlias());
        output.append("\n");
        // IP_ADDRESS column
        output.append("IP_ADDRESS:\t\t");
        output.append(getIpAddress());
        output.append("\n");
        // DETECTABLE column
        output.append("DETECTABLE:\t\t");
        output.append(getDetectable());
        output.append("\n");
        // OPERATIONAL_STATUS column
        output.append("OPERATIONAL_STATUS:\t\t");
        output.append(getOperationalStatus());
        output.append("\n");
        // CONSOLIDATED_STATUS column
        output.append("CONSOLIDATED_STATUS:\t\t");
        output.append(getConsolidatedStatus());
        output.append("\n");
        // PROPAGATED_STATUS column
        output.append("PROPAGATED_STATUS:\t\t");
        output.append(getPropagatedStatus());
        output.append("\n");
        // CHANGED_TIMESTAMP column
        output.append("CHANGED_TIMESTAMP:\t\t");
        output.append(getChangedTimestamp());
        output.append("\n");
        // UPDATE_TIMESTAMP column
        output.append("UPDATE_TIMESTAMP:\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");
        // USER_ATTRIB1 column
        output.append("USER_ATTRIB1:\t\t");
        output.append(getUserAttrib1());
        output.append("\n");
        // USER_ATTRIB2 column
        output.append("USER_ATTRIB2:\t\t");
        output.append(getUserAttrib2());
        output.append("\n");
        // USER_ATTRIB3 column
        output.append("USER_ATTRIB3:\t\t");
        output.append(getUserAttrib3());
        output.append("\n");
        // LAST_PROBE_TIME column
        output.append("LAST_PROBE_TIME:\t\t");
        output.append(getLastProbeTime());
        output.append("\n");
        // USER_PROVIDED_LOCATION column
        output.append("USER_PROVIDED_LOCATION:\t\t");
        output.append(getUserProvidedLocation());
        output.append("\n");
        // ACK_STATUS column
        output.append("ACK_STATUS:\t\t");
        output.append(getAckStatus());
        output.append("\n");
        
        // The resulting text ends with the newline after the ACK_STATUS line. The buffer is local
        // to this call, so its synchronization has no effect on other threads.
        return output.toString();
    }
    
    /**
     * Clears data stored in row
     */
    public void clear()
    {
        // GUID column
        m_Guid = DBConstants.INVALID_STRING_VALUE;
        // HOST_URL column
        m_HostUrl = DBConstants.INVALID_STRING_VALUE;
        // OS_TYPE column
        m_OsType = -32768;
        // OS_VERSION column
        m_OsVersion = DBConstants.INVALID_STRING_VALUE;
        // NETWORK_NAME column
        m_NetworkName = DBConstants.INVALID_STRING_VALUE;
        // DOMAIN_NAME column
        m_DomainName = DBConstants.INVALID_STRING_VALUE;
        // COMPUTER_ID column
        m_ComputerId = Integer.MIN_VALUE;
        // HOST_NAME column
        m_HostName = DBConstants.INVALID_STRING_VALUE;
        // HARDWARE_ID column
        m_HardwareId = DBConstants.INVALID_BYTE_ARRAY_VALUE;
        // VENDOR_ID column
        m_VendorId = -32768;
        // TIME_ZONE column
        m_TimeZone = DBConstants.INVALID_STRING_VALUE;
        // DISCOVERED_TIME column
        m_DiscoveredTime = DBConstants.INVALID_TIMESTAMP_VALUE;
        // PRODUCT_STATES column
        m_ProductStates = DBConstants.INVALID_BYTE_ARRAY_VALUE;
        // CPU_ARCHITECTURE column
        m_CpuArchitecture = -32768;
        // ORIGINAL_ALIAS column
        m_OriginalAlias = DBConstants.INVALID_STRING_VALUE;
        // IP_ADDRESS column
        m_IpAddress = DBConstants.INVALID_STRING_VALUE;
        // DETECTABLE column
        m_Detectable = -32768;
        // OPERATIONAL_STATUS column
        m_OperationalStatus = Integer.MIN_VALUE;
        // CONSOLIDATED_STATUS column
        m_ConsolidatedStatus = -32768;
        // PROPAGATED_STATUS column
        m_PropagatedStatus = -32768;
        // CHANGED_TIMESTAMP column
        m_ChangedTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        // UPDATE_TIMESTAMP column
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        // USER_ATTRIB1 column
        m_UserAttrib1 = DBConstants.INVALID_STRING_VALUE;
        // USER_ATTRIB2 column
        m_UserAttrib2 = DBConstants.INVALID_STRING_VALUE;
        // USER_ATTRIB3 column
        m_UserAttrib3 = DBConstants.INVALID_STRING_VALUE;
        // LAST_PROBE_TIME column
        m_LastProbeTime = DBConstants.INVALID_TIMESTAMP_VALUE;
        // USER_PROVIDED_LOCATION column
        m_UserProvidedLocation = DBConstants.INVALID_STRING_VALUE;
        // ACK_STATUS column
        m_AckStatus = -32768;
    }
    
    /**
     * Returns table name
     * @return Table name
     */
    public static String getTablename()
    {
        // This method is static, so the table name is available without a row object. It returns
        // T_RES_HOST for this class and for every subclass.
        return TABLE_NM;
    }
    
    /**
     * Returns a column info object for a table column
     * @param colName The name of the column to look for
     * @return ColumnInfo object
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Looks up the shared map by exact, case-sensitive name. For example,
        // getColumnInfo("HOST_URL") returns its VARCHAR entry, getColumnInfo("host_url") returns
        // null, and a null name throws NullPointerException from Hashtable. The ColumnInfo
        // returned is the shared instance, so changing it through its setters changes what every
        // later caller sees.
        return m_colList.get(colName);
    }
    
    /**
     * Returns a clone of the current columns available in the database object
     * @return Hashtable of table columns
     */
    public static Hashtable getColumns()
    {
        // Hashtable.clone copies the table structure but not the ColumnInfo objects in it. Callers
        // may add or remove keys in the result without affecting m_colList, but the values are
        // still shared. The raw Hashtable return type drops the generic types, so callers must
        // cast keys and values themselves.
        return  (Hashtable) m_colList.clone();
    }
}
