/*
 * Holds one row of the T_RES_NAS_FILESET table as plain fields and describes that table's columns
 * in a static registry. The static initializer fills the registry once, when the class loads, with
 * a ColumnInfo for each column holding the table name, the column name and a java.sql.Types code;
 * getColumnInfo and getColumns read it. Row values go in and out only through the getters and
 * setters, toString prints them in a fixed order, and clear resets every field to a sentinel for
 * its type. The class is abstract, so rows exist only as instances of a concrete subclass, which
 * also carries whatever state DBTable defines.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Instance fields start at Java defaults (0 or null), not at the sentinels clear() writes, so code
 * that tests for those sentinels must call clear() on a fresh object first.
 */
abstract public class TResNasFilesetTable extends DBTable {
    //
    // Static members
    //
    public static final String TABLE_NM = "T_RES_NAS_FILESET";
    /**
     * Registry shared by all instances, keyed by the column-name constants below. Only the static
     * initializer writes to it, so after class load it holds exactly 31 entries; Hashtable
     * synchronizes each get.
     */
    private static Hashtable m_colList = new Hashtable();
    //
    // Member variables
    //
    protected int m_NasFilesetId;
    protected int m_FilesystemId;
    protected String m_Uid;
    protected int m_ParentNasFilesetId;
    protected String m_Name;
    protected String m_Path;
    protected String m_Comment;
    protected short m_Status;
    /**
     * DECIMAL counts are held as double, so values above 2^53 no longer keep exact integer
     * precision.
     */
    protected double m_UsedInodes;
    protected double m_UsedSpace;
    protected int m_SubsystemId;
    protected short m_Detectable;
    protected Timestamp m_UpdateTimestamp;
    protected String m_CacheSourceName;
    protected int m_WCacheSourceNodeId;
    protected int m_WCacheSourceId;
    protected short m_CacheState;
    protected short m_CacheMode;
    protected int m_AsyncDelay;
    protected int m_FileOpenRefreshInterval;
    protected int m_FileLookupRefreshInterval;
    protected int m_DirOpenRefreshInterval;
    protected int m_DirLookupRefreshInterval;
    protected int m_ExpirationTimeout;
    protected double m_MaxINodes;
    /**
     * Backs the ALLOC_INODES column despite its shorter name; getAllocNodes and setAllocNodes
     * reach it, and toString prints it under the ALLOC_INODES label.
     */
    protected double m_AllocNodes;
    protected Timestamp m_CreationTime;
    protected String m_RemoteFilesetPath;
    protected short m_FilesetType;
    protected short m_RemoteFilesetStatus;
    protected short m_CacheGatewayStatus;
    //
    // Constants
    //
    public final static String NAS_FILESET_ID = "NAS_FILESET_ID";
    public final static String FILESYSTEM_ID = "FILESYSTEM_ID";
    public final static String UID = "UID";
    public final static String PARENT_NAS_FILESET_ID = "PARENT_NAS_FILESET_ID";
    public final static String NAME = "NAME";
    public final static String PATH = "PATH";
    public final static String COMMENT = "COMMENT";
    public final static String STATUS = "STATUS";
    public final static String USED_INODES = "USED_INODES";
    public final static String USED_SPACE = "USED_SPACE";
    public final static String SUBSYSTEM_ID = "SUBSYSTEM_ID";
    public final static String DETECTABLE = "DETECTABLE";
    public final static String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
    public final static String CACHE_SOURCE_NAME = "CACHE_SOURCE_NAME";
    public final static String WCACHE_SOURCE_NODE_ID = "WCACHE_SOURCE_NODE_ID";
    public final static String WCACHE_SOURCE_ID = "WCACHE_SOURCE_ID";
    public final static String CACHE_STATE = "CACHE_STATE";
    public final static String CACHE_MODE = "CACHE_MODE";
    public final static String ASYNC_DELAY = "ASYNC_DELAY";
    public final static String FILE_OPEN_REFRESH_INTERVAL = "FILE_OPEN_REFRESH_INTERVAL";
    public final static String FILE_LOOKUP_REFRESH_INTERVAL = "FILE_LOOKUP_REFRESH_INTERVAL";
    public final static String DIR_OPEN_REFRESH_INTERVAL = "DIR_OPEN_REFRESH_INTERVAL";
    public final static String DIR_LOOKUP_REFRESH_INTERVAL = "DIR_LOOKUP_REFRESH_INTERVAL";
    public final static String EXPIRATION_TIMEOUT = "EXPIRATION_TIMEOUT";
    public final static String MAX_INODES = "MAX_INODES";
    public final static String ALLOC_INODES = "ALLOC_INODES";
    public final static String CREATION_TIME = "CREATION_TIME";
    public final static String REMOTE_FILESET_PATH = "REMOTE_FILESET_PATH";
    public final static String FILESET_TYPE = "FILESET_TYPE";
    public final static String REMOTE_FILESET_STATUS = "REMOTE_FILESET_STATUS";
    public final static String CACHE_GATEWAY_STATUS = "CACHE_GATEWAY_STATUS";

    //
    // Static initializer
    //
    static {
	// One ColumnInfo is built per column and stored under the same constant used as its name, so
	// getColumnInfo(NAME) returns the object whose name was set to NAME.
	ColumnInfo colInfo;
	// NAS_FILESET_ID 
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(NAS_FILESET_ID);
	colInfo.setDataType(java.sql.Types.INTEGER);
	m_colList.put(NAS_FILESET_ID, colInfo);
	// FILESYSTEM_ID 
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(FILESYSTEM_ID);
	colInfo.setDataType(java.sql.Types.INTEGER);
	m_colList.put(FILESYSTEM_ID, colInfo);
	// UID 
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(UID);
	colInfo.setDataType(java.sql.Types.VARCHAR);
	m_colList.put(UID, colInfo);
	// PARENT_NAS_FILESET_ID 
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(PARENT_NAS_FILESET_ID);
	colInfo.setDataType(java.sql.Types.INTEGER);
	m_colList.put(PARENT_NAS_FILESET_ID, colInfo);
	// NAME 
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(NAME);
	colInfo.setDataType(java.sql.Types.VARCHAR);
	m_colList.put(NAME, colInfo);
	// PATH 
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(PATH);
	colInfo.setDataType(java.sql.Types.VARCHAR);
	m_colList.put(PATH, colInfo);
	// COMMENT 
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(COMMENT);
	colInfo.setDataType(java.sql.Types.VARCHAR);
	m_colList.put(COMMENT, colInfo);
	// STATUS 
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(STATUS);
	colInfo.setDataType(java.sql.Types.SMALLINT);
	m_colList.put(STATUS, colInfo);
	// USED_INODES 
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(USED_INODES);
	// USED_INODES and USED_SPACE are DECIMAL columns whose values the row keeps in double fields.
	colInfo.setDataType(java.sql.Types.DECIMAL);
	m_colList.put(USED_INODES, colInfo);
	// USED_SPACE 
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(USED_SPACE);
	colInfo.setDataType(java.sql.Types.DECIMAL);
	m_colList.put(USED_SPACE, colInfo);
	// SUBSYSTEM_ID 
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(SUBSYSTEM_ID);
	colInfo.setDataType(java.sql.Types.INTEGER);
	m_colList.put(SUBSYSTEM_ID, colInfo);
	// DETECTABLE 
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(DETECTABLE);
	colInfo.setDataType(java.sql.Types.SMALLINT);
	m_colList.put(DETECTABLE, colInfo);
	// UPDATE_TIMESTAMP 
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(UPDATE_TIMESTAMP);
	colInfo.setDataType(java.sql.Types.TIMESTAMP);
	m_colList.put(UPDATE_TIMESTAMP, colInfo);
	// CACHE_SOURCE_NAME 
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(CACHE_SOURCE_NAME);
	colInfo.setDataType(java.sql.Types.VARCHAR);
	m_colList.put(CACHE_SOURCE_NAME, colInfo);
	// WCACHE_SOURCE_ID 
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(WCACHE_SOURCE_ID);
	colInfo.setDataType(java.sql.Types.INTEGER);
	m_colList.put(WCACHE_SOURCE_ID, colInfo);
	// WCACHE_SOURCE_NODE_ID 
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(WCACHE_SOURCE_NODE_ID);
	colInfo.setDataType(java.sql.Types.INTEGER);
	m_colList.put(WCACHE_SOURCE_NODE_ID, colInfo);
	// CACHE_STATE 
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(CACHE_STATE);
	colInfo.setDataType(java.sql.Types.SMALLINT);
	m_colList.put(CACHE_STATE, colInfo);
	// CACHE_MODE
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(CACHE_MODE);
	colInfo.setDataType(java.sql.Types.SMALLINT);
	m_colList.put(CACHE_MODE, colInfo);
	// ASYNC_DELAY
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(ASYNC_DELAY);
	colInfo.setDataType(java.sql.Types.INTEGER);
	m_colList.put(ASYNC_DELAY, colInfo);
	// FILE_OPEN_REFRESH_INTERVAL
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(FILE_OPEN_REFRESH_INTERVAL);
	colInfo.setDataType(java.sql.Types.INTEGER);
	m_colList.put(FILE_OPEN_REFRESH_INTERVAL, colInfo);
	// FILE_LOOKUP_REFRESH_INTERVAL
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(FILE_LOOKUP_REFRESH_INTERVAL);
	colInfo.setDataType(java.sql.Types.INTEGER);
	m_colList.put(FILE_LOOKUP_REFRESH_INTERVAL, colInfo);
	// DIR_OPEN_REFRESH_INTERVAL
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(DIR_OPEN_REFRESH_INTERVAL);
	colInfo.setDataType(java.sql.Types.INTEGER);
	m_colList.put(DIR_OPEN_REFRESH_INTERVAL, colInfo);
	// DIR_LOOKUP_REFRESH_INTERVAL
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(DIR_LOOKUP_REFRESH_INTERVAL);
	colInfo.setDataType(java.sql.Types.INTEGER);
	m_colList.put(DIR_LOOKUP_REFRESH_INTERVAL, colInfo);
	// EXPIRATION_TIMEOUT
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(EXPIRATION_TIMEOUT);
	colInfo.setDataType(java.sql.Types.INTEGER);
	m_colList.put(EXPIRATION_TIMEOUT, colInfo);
	// MAX_INODES
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(MAX_INODES);
	colInfo.setDataType(java.sql.Types.DECIMAL);
	m_colList.put(MAX_INODES, colInfo);
	// ALLOC_INODES
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(ALLOC_INODES);
	colInfo.setDataType(java.sql.Types.DECIMAL);
	m_colList.put(ALLOC_INODES, colInfo);
	// CREATION_TIME
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(CREATION_TIME);
	colInfo.setDataType(java.sql.Types.TIMESTAMP);
	m_colList.put(CREATION_TIME, colInfo);
	// REMOTE_FILESET_PATH
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(REMOTE_FILESET_PATH);
	colInfo.setDataType(java.sql.Types.VARCHAR);
	m_colList.put(REMOTE_FILESET_PATH, colInfo);
	// FILESET_TYPE
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(FILESET_TYPE);
	colInfo.setDataType(java.sql.Types.SMALLINT);
	m_colList.put(FILESET_TYPE, colInfo);
	// REMOTE_FILESET_STATUS
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(REMOTE_FILESET_STATUS);
	colInfo.setDataType(java.sql.Types.VARCHAR);
	m_colList.put(REMOTE_FILESET_STATUS, colInfo);
	// CACHE_GATEWAY_STATUS
	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(CACHE_GATEWAY_STATUS);
	colInfo.setDataType(java.sql.Types.VARCHAR);
	m_colList.put(CACHE_GATEWAY_STATUS, colInfo);
    }

    //
    // Getters
    //
    public int getNasFilesetId() {
	// Getters return the stored value unchanged; after clear() this one gives Integer.MIN_VALUE
	// (-2147483648), so a caller can detect an unset column by comparing against that sentinel.
	return m_NasFilesetId;
    }

    public int getFilesystemId() {
	return m_FilesystemId;
    }

    public String getUid() {
	return m_Uid;
    }

    public int getParentNasFilesetId() {
	return m_ParentNasFilesetId;
    }

    public String getName() {
	return m_Name;
    }

    public String getPath() {
	return m_Path;
    }

    public String getComment() {
	return m_Comment;
    }

    public short getStatus() {
	return m_Status;
    }

    public double getUsedInodes() {
	return m_UsedInodes;
    }

    public double getUsedSpace() {
	return m_UsedSpace;
    }

    public int getSubsystemId() {
	return m_SubsystemId;
    }

    public short getDetectable() {
	return m_Detectable;
    }

    /**
     * Returns the stored Timestamp object itself, not a copy, so changing it through the result
     * changes this row.
     */
    public Timestamp getUpdateTimestamp() {
	return m_UpdateTimestamp;
    }

    public String getCacheSourceName() {
	return m_CacheSourceName;
    }

    public int getWCacheSourceId() {
	return m_WCacheSourceId;
    }

    public int getWCacheSourceNodeId() {
	return m_WCacheSourceNodeId;
    }

    public short getCacheState() {
	return m_CacheState;
    }

    public short getCacheMode() {
	return m_CacheMode;
    }

    public int getAsyncDelay() {
	return m_AsyncDelay;
    }

    public int getFileOpenRefreshInterval() {
	return m_FileOpenRefreshInterval;
    }

    public int getFileLookupRefreshInterval() {
	return m_FileLookupRefreshInterval;
    }

    public int getDirOpenRefreshInterval() {
	return m_DirOpenRefreshInterval;
    }

    public int getDirLookupRefreshInterval() {
	return m_DirLookupRefreshInterval;
    }

    public int getExpirationTimeout() {
	return m_ExpirationTimeout;
    }

    public double getMaxINodes() {
	return m_MaxINodes;
    }

    /**
     * Reads m_AllocNodes, the value of the ALLOC_INODES column.
     */
    public double getAllocNodes() {
	return m_AllocNodes;
    }
    public Timestamp getCreationTime() {
	return m_CreationTime;
    }
    public String getRemoteFilesetPath() {
	return m_RemoteFilesetPath;
    }
    public short getFilesetType() {
	return m_FilesetType;
    }
    public short getRemoteFilesetStatus() {
	return m_RemoteFilesetStatus;
    }
    public short getCacheGatewayStatus() {
	return m_CacheGatewayStatus;
    }

    //
    // Setters
    //
    public void setNasFilesetId(int NasFilesetId) {
	// Setters assign without any range or null check; any value, a sentinel included, is accepted,
	// and toString later prints it as stored.
	m_NasFilesetId = NasFilesetId;
    }

    public void setFilesystemId(int FilesystemId) {
	m_FilesystemId = FilesystemId;
    }

    public void setUid(String Uid) {
	m_Uid = Uid;
    }

    public void setParentNasFilesetId(int ParentNasFilesetId) {
	m_ParentNasFilesetId = ParentNasFilesetId;
    }

    public void setName(String Name) {
	m_Name = Name;
    }

    public void setPath(String Path) {
	m_Path = Path;
    }

    public void setComment(String Comment) {
	m_Comment = Comment;
    }

    public void setStatus(short Status) {
	m_Status = Status;
    }

    public void setUsedInodes(double UsedInodes) {
	m_UsedInodes = UsedInodes;
    }

    public void setUsedSpace(double UsedSpace) {
	m_UsedSpace = UsedSpace;
    }

    public void setSubsystemId(int SubsystemId) {
	m_SubsystemId = SubsystemId;
    }

    public void setDetectable(short Detectable) {
	m_Detectable = Detectable;
    }

    /**
     * Keeps the caller's Timestamp reference, so later changes to that object show up in this row.
     */
    public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
	m_UpdateTimestamp = UpdateTimestamp;
    }

    public void setCacheSourceName(String CacheSourceName) {
	m_CacheSourceName = CacheSourceName;
    }

    public void setWCacheSourceId(int WCacheSourceId) {
	m_WCacheSourceId = WCacheSourceId;
    }

    public void setWCacheSourceNodeId(int WCacheSourceNodeId) {
	m_WCacheSourceNodeId = WCacheSourceNodeId;
    }

    public void setCacheState(short CacheState) {
	m_CacheState = CacheState;
    }

    public void setCacheMode(short CacheMode) {
	m_CacheMode = CacheMode;
    }

    public void setAsyncDelay(int AsyncDelay) {
	m_AsyncDelay = AsyncDelay;
    }
    public void setFileOpenRefreshInterval(int FileOpenRefreshInterval) {
	m_FileOpenRefreshInterval = FileOpenRefreshInterval;
    }
    public void setFileLookupRefreshInterval(int FileLookupRefreshInterval) {
	m_FileLookupRefreshInterval = FileLookupRefreshInterval;
    }
    public void setDirOpenRefreshInterval(int DirOpenRefreshInterval) {
	m_DirOpenRefreshInterval = DirOpenRefreshInterval;
    }
    public void setDirLookupRefreshInterval(int DirLookupRefreshInterval) {
	m_DirLookupRefreshInterval = DirLookupRefreshInterval;
    }
    public void setExpirationTimeout(int ExpirationTimeout) {
	m_ExpirationTimeout = ExpirationTimeout;
    }

    public void setMaxINodes(double MaxINodes) {
	m_MaxINodes = MaxINodes;
    }

    /**
     * Writes the value that belongs to the ALLOC_INODES column.
     */
    public void setAllocNodes(double AllocNodes) {
	m_AllocNodes = AllocNodes;
    }

    public void setCreationTime(Timestamp CreationTime) {
	m_CreationTime = CreationTime;
    }
    public void setRemoteFilesetPath(String RemoteFilesetPath) {
	m_RemoteFilesetPath = RemoteFilesetPath;
    }
    public void setFilesetType(short FilesetType) {
	m_FilesetType = FilesetType;
    }
    /**
     * The parameter is named Status, but the value goes only into m_RemoteFilesetStatus; m_Status
     * is left untouched.
     */
    public void setRemoteFilesetStatus(short Status) {
	m_RemoteFilesetStatus = Status;
    }
    /**
     * Writes only m_CacheGatewayStatus; m_Status and m_RemoteFilesetStatus keep their values.
     */
    public void setCacheGatewayStatus(short Status) {
	m_CacheGatewayStatus = Status;
    }

    //
    // Method  : toString
    //
    public String toString() {
	// Builds one line per column, made of the label, two tabs and the value, in a fixed order. For
	// example, with a fileset id of 42 the first line is NAS_FILESET_ID, a colon, two tabs, 42 and
	// a newline. StringBuffer.append writes a null String or Timestamp field as the text null.
	StringBuffer output = new StringBuffer();
	output.append(NAS_FILESET_ID);
	output.append(":\t\t");
	// Values are read through the getters, so a subclass that overrides a getter changes what is
	// printed here.
	output.append(getNasFilesetId());
	output.append("\n");
	output.append(FILESYSTEM_ID);
	output.append(":\t\t");
	output.append(getFilesystemId());
	output.append("\n");
	output.append(UID);
	output.append(":\t\t");
	output.append(getUid());
	output.append("\n");
	output.append(PARENT_NAS_FILESET_ID);
	output.append(":\t\t");
	output.append(getParentNasFilesetId());
	output.append("\n");
	output.append(NAME);
	output.append(":\t\t");
	output.append(getName());
	output.append("\n");
	output.append(PATH);
	output.append(":\t\t");
	output.append(getPath());
	output.append("\n");
	output.append(COMMENT);
	output.append(":\t\t");
	output.append(getComment());
	output.append("\n");
	output.append(STATUS);
	output.append(":\t\t");
	output.append(getStatus());
	output.append("\n");
	output.append(USED_INODES);
	output.append(":\t\t");
	output.append(getUsedInodes());
	output.append("\n");
	output.append(USED_SPACE);
	output.append(":\t\t");
	output.append(getUsedSpace());
	output.append("\n");
	output.append(SUBSYSTEM_ID);
	output.append(":\t\t");
	output.append(getSubsystemId());
	output.append("\n");
	output.append(DETECTABLE);
	output.append(":\t\t");
	output.append(getDetectable());
	output.append("\n");
	output.append(UPDATE_TIMESTAMP);
	output.append(":\t\t");
	output.append(getUpdateTimestamp());
	output.append("\n");
	output.append(CACHE_SOURCE_NAME);
	output.append(":\t\t");
	output.append(getCacheSourceName());
	output.append("\n");
	// WCACHE_SOURCE_ID is printed before WCACHE_SOURCE_NODE_ID, unlike the order in which the
	// fields are declared.
	output.append(WCACHE_SOURCE_ID);
	output.append(":\t\t");
	output.append(getWCacheSourceId());
	output.append("\n");
	output.append(WCACHE_SOURCE_NODE_ID);
	output.append(":\t\t");
	output.append(getWCacheSourceNodeId());
	output.append("\n");
	output.append(CACHE_STATE);
	output.append(":\t\t");
	output.append(getCacheState());
	output.append("\n");
	output.append(CACHE_MODE);
	output.append(":\t\t");
	output.append(getCacheMode());
	output.append("\n");
	output.append(ASYNC_DELAY);
	output.append(":\t\t");
	output.append(getAsyncDelay());
	output.append("\n");
	output.append(FILE_OPEN_REFRESH_INTERVAL);
	output.append(":\t\t");
	output.append(getFileOpenRefreshInterval());
	output.append("\n");
	output.append(FILE_LOOKUP_REFRESH_INTERVAL);
	output.append(":\t\t");
	output.append(getFileLookupRefreshInterval());
	output.append("\n");
	output.append(DIR_OPEN_REFRESH_INTERVAL);
	output.append(":\t\t");
	output.append(getDirOpenRefreshInterval());
	output.append("\n");
	output.append(DIR_LOOKUP_REFRESH_INTERVAL);
	output.append(":\t\t");
	output.append(getDirLookupRefreshInterval());
	output.append("\n");
	output.append(EXPIRATION_TIMEOUT);
	output.append(":\t\t");
	output.append(getExpirationTimeout());
	output.append("\n");
	output.append(MAX_INODES);
	output.append(":\t\t");
	// Doubles print in Java's default form, so a count of ten million or more appears in exponent
	// notation; 10000000 prints as 1.0E7.
	output.append(getMaxINodes());
	output.append("\n");
	output.append(ALLOC_INODES);
	output.append(":\t\t");
	output.append(getAllocNodes());
	output.append("\n");
	output.append(CREATION_TIME);
	output.append(":\t\t");
	output.append(getCreationTime());
	output.append("\n");
	output.append(REMOTE_FILESET_PATH);
	output.append(":\t\t");
	output.append(getRemoteFilesetPath());
	output.append("\n");
	output.append(FILESET_TYPE);
	output.append(":\t\t");
	output.append(getFilesetType());
	output.append("\n");
	output.append(REMOTE_FILESET_STATUS);
	output.append(":\t\t");
	output.append(getRemoteFilesetStatus());
	output.append("\n");
	output.append(CACHE_GATEWAY_STATUS);
	output.append(":\t\t");
	output.append(getCacheGatewayStatus());
	output.append("\n");
	return output.toString();
    }

    /**
     * Puts all 31 fields back to a sentinel for their type, so a reused object carries no value
     * over from an earlier row. The sentinels are Integer.MIN_VALUE for int, Short.MIN_VALUE for
     * short, Double.MIN_VALUE for double, and the INVALID values from DBConstants for String and
     * Timestamp. Only fields declared in this class are reset.
     */
    public void clear() {
	m_NasFilesetId = Integer.MIN_VALUE;
	m_FilesystemId = Integer.MIN_VALUE;
	m_Uid = DBConstants.INVALID_STRING_VALUE;
	m_ParentNasFilesetId = Integer.MIN_VALUE;
	m_Name = DBConstants.INVALID_STRING_VALUE;
	m_Path = DBConstants.INVALID_STRING_VALUE;
	m_Comment = DBConstants.INVALID_STRING_VALUE;
	m_Status = Short.MIN_VALUE;
	// Double.MIN_VALUE is the smallest positive double (about 4.9E-324), not a negative number, so
	// a test for an unset double must compare for equality with it rather than check for a value
	// below zero.
	m_UsedInodes = Double.MIN_VALUE;
	m_UsedSpace = Double.MIN_VALUE;
	m_SubsystemId = Integer.MIN_VALUE;
	m_Detectable = Short.MIN_VALUE;
	m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
	m_CacheSourceName = DBConstants.INVALID_STRING_VALUE;
	m_WCacheSourceId = Integer.MIN_VALUE;
	m_WCacheSourceNodeId = Integer.MIN_VALUE;
	m_CacheState = Short.MIN_VALUE;
	m_CacheMode = Short.MIN_VALUE;
	m_AsyncDelay = Integer.MIN_VALUE;
	m_FileOpenRefreshInterval = Integer.MIN_VALUE;	
	m_FileLookupRefreshInterval = Integer.MIN_VALUE;
	m_DirOpenRefreshInterval = Integer.MIN_VALUE;
	m_DirLookupRefreshInterval = Integer.MIN_VALUE;
	m_ExpirationTimeout = Integer.MIN_VALUE;	
	m_MaxINodes = Double.MIN_VALUE;
	m_AllocNodes = Double.MIN_VALUE;
	m_CreationTime = DBConstants.INVALID_TIMESTAMP_VALUE;
	m_RemoteFilesetPath = DBConstants.INVALID_STRING_VALUE;
	m_FilesetType = Short.MIN_VALUE;
	m_RemoteFilesetStatus = Short.MIN_VALUE;
	m_CacheGatewayStatus = Short.MIN_VALUE;
    }

    //
    // Static method definitions
    //
    public static String getTablename() {
	// Static, so callers can name the table without holding a row object.
	return TABLE_NM;
    }

    /**
     * Looks the name up in the shared registry. An unknown or differently cased name returns null,
     * and a null name makes Hashtable throw NullPointerException. The ColumnInfo returned is the
     * registry's own entry, so changing it affects every later lookup.
     */
    public static ColumnInfo getColumnInfo(String colName) {
	return (ColumnInfo) m_colList.get(colName);
    }

    /**
     * Returns a shallow copy: callers may add or remove keys in the result without touching the
     * registry, but its ColumnInfo values are the same objects the registry holds.
     */
    public static Hashtable getColumns() {
	return (Hashtable) m_colList.clone();
    }
}
