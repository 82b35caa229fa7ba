/*
 * Holds one row of the T_RES_NAS_FILESET_SNAPSHOT table in memory and describes that table's
 * columns for generic database code. A static initializer fills a shared map from column name to a
 * ColumnInfo with its table and JDBC type, and static methods look entries up or hand out a copy
 * of the map. Each instance keeps one Java field per column, exposed through plain getters and
 * setters. clear() resets every field to a per-type marker value, and toString() prints every
 * column as a name and value line.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Row holder for the table, built on DBTable; subclasses supply any behaviour beyond the field
 * access, clearing and column lookup defined here.
 */
public abstract class TResNasFilesetSnapshotTable extends DBTable {

	/**
	 * Table name that the static initializer stamps into every ColumnInfo and that getTablename()
	 * returns.
	 */
	protected static final String TABLE_NM = "T_RES_NAS_FILESET_SNAPSHOT";
	/**
	 * Shared by all instances and filled only in the static initializer, so it is complete before
	 * any instance or static method can be used; later code here only reads or clones it, and
	 * Hashtable's synchronized access keeps those reads consistent across threads.
	 */
	private static Hashtable m_colList = new Hashtable();
	
	/**
	 * One field per column, typed after its JDBC type: INTEGER maps to int, VARCHAR to String,
	 * SMALLINT to short, DECIMAL to double and TIMESTAMP to Timestamp. Until clear() runs, Java
	 * defaults apply, so ints are 0 and Strings are null.
	 */
	protected int m_SnapshotId;
	protected int m_SnapshotToId;
	protected int m_NasFilesetId;
	protected int m_FilesystemId;
	protected String m_Uid;
	protected int m_ParentNasFilesetId;
	protected String m_Name;
	protected String m_Path;
	protected String m_Comment;
	protected short m_Status;
	/**
	 * DECIMAL columns are held as double, so very large or fractional counts are stored only to
	 * double precision.
	 */
	protected double m_UsedInodes;
	protected double m_UsedSpace;
	protected int m_SubsystemId;
	protected short m_Detectable;
	/**
	 * Timestamp fields start as null and become DBConstants.INVALID_TIMESTAMP_VALUE after clear().
	 */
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
	protected double m_AllocNodes;
	protected Timestamp m_CreationTime;
	protected String m_RemoteFilesetPath;
	protected short m_FilesetType;
	protected short m_RemoteFilesetStatus;
	protected short m_CacheGatewayStatus;
	
	static{
		// Each column is registered by building a ColumnInfo with table name, column name and JDBC
		// type, then storing it under the same name string that the public constants further down
		// use as keys.
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SNAPSHOT_ID");
		colInfo.setDataType(Types.INTEGER);
		// The map key must match the name given to setName exactly, because getColumnInfo looks
		// entries up by that plain, case-sensitive string.
		m_colList.put("SNAPSHOT_ID", colInfo);
		// A new ColumnInfo is needed for each column; reusing the previous object would leave
		// every key pointing at one object that ends up holding the last column's name and type.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SNAPSHOT_TO_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("SNAPSHOT_TO_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("NAS_FILESET_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("NAS_FILESET_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("FILESYSTEM_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("FILESYSTEM_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("UID");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("UID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PARENT_NAS_FILESET_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("PARENT_NAS_FILESET_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("NAME");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("NAME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PATH");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("PATH", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("COMMENT");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("COMMENT", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("STATUS");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("STATUS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("USED_INODES");
		// Space and inode counts are declared DECIMAL here, matching the double fields that hold
		// them.
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put("USED_INODES", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("USED_SPACE");
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put("USED_SPACE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SUBSYSTEM_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("SUBSYSTEM_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DETECTABLE");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("DETECTABLE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("UPDATE_TIMESTAMP");
		// Registered as TIMESTAMP, which pairs with the java.sql.Timestamp field
		// m_UpdateTimestamp.
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put("UPDATE_TIMESTAMP", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CACHE_SOURCE_NAME");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("CACHE_SOURCE_NAME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		// Map insertion order has no effect, since a Hashtable keeps no order; lookups depend only
		// on the key string.
		colInfo.setName("WCACHE_SOURCE_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("WCACHE_SOURCE_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("WCACHE_SOURCE_NODE_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("WCACHE_SOURCE_NODE_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CACHE_STATE");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("CACHE_STATE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CACHE_MODE");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("CACHE_MODE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("ASYNC_DELAY");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("ASYNC_DELAY",colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("FILE_OPEN_REFRESH_INTERVAL");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("FILE_OPEN_REFRESH_INTERVAL", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("FILE_LOOKUP_REFRESH_INTERVAL");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("FILE_LOOKUP_REFRESH_INTERVAL", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DIR_OPEN_REFRESH_INTERVAL");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("DIR_OPEN_REFRESH_INTERVAL", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("DIR_LOOKUP_REFRESH_INTERVAL");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("DIR_LOOKUP_REFRESH_INTERVAL", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("EXPIRATION_TIMEOUT");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("EXPIRATION_TIMEOUT", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("MAX_INODES");
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put("MAX_INODES", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		// Column ALLOC_INODES is backed by the field m_AllocNodes and its accessors getAllocNodes
		// and setAllocNodes, so searching for the column name will not find the field.
		colInfo.setName("ALLOC_INODES");
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put("ALLOC_INODES", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CREATION_TIME");
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put("CREATION_TIME", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("REMOTE_FILESET_PATH");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("REMOTE_FILESET_PATH", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("FILESET_TYPE");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("FILESET_TYPE", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("REMOTE_FILESET_STATUS");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("REMOTE_FILESET_STATUS", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("CACHE_GATEWAY_STATUS");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("CACHE_GATEWAY_STATUS", colInfo);
		
		
	}	
	/**
	 * Public column-name constants for callers; each string equals a key in the column map, so
	 * getColumnInfo(NAS_FILESET_ID) returns that column's ColumnInfo.
	 */
	public final static String SNAPSHOT_ID = "SNAPSHOT_ID";
	public final static String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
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

	/**
	 * Getters return the stored field as is; after clear() an unset int column reads back as
	 * Integer.MIN_VALUE, for example -2147483648 for the snapshot id.
	 */
	public int getSnapshotId(){
		return m_SnapshotId;
	}

	public int getSnapshotToId(){
		return m_SnapshotToId;
	}

	public int getNasFilesetId(){
		return m_NasFilesetId;
	}

	public int getFilesystemId(){
		return m_FilesystemId;
	}

	/**
	 * Returns whatever was last stored: null before any set or clear,
	 * DBConstants.INVALID_STRING_VALUE after clear(), or the value passed to setUid.
	 */
	public String getUid(){
		return m_Uid;
	}

	public int getParentNasFilesetId(){
		return m_ParentNasFilesetId;
	}

	public String getName(){
		return m_Name;
	}

	public String getPath(){
		return m_Path;
	}

	public String getComment(){
		return m_Comment;
	}

	public short getStatus(){
		return m_Status;
	}

	/**
	 * Returns the double stored for the DECIMAL column USED_INODES, or Double.MIN_VALUE after
	 * clear().
	 */
	public double getUsedInodes(){
		return m_UsedInodes;
	}

	public double getUsedSpace(){
		return m_UsedSpace;
	}

	public int getSubsystemId(){
		return m_SubsystemId;
	}

	public short getDetectable(){
		return m_Detectable;
	}

	public Timestamp getUpdateTimestamp(){
		return m_UpdateTimestamp;
	}

	public String getCacheSourceName(){
		return m_CacheSourceName;
	}

	/**
	 * The accessor pair for WCACHE_SOURCE_ID reads m_WCacheSourceId, which is a separate field
	 * from m_WCacheSourceNodeId despite the similar names.
	 */
	public int getWCacheSourceId(){
		return m_WCacheSourceId;
	}

	public int getWCacheSourceNodeId(){
		return m_WCacheSourceNodeId;
	}

	public short getCacheState(){
		return m_CacheState;
	}

	public short getCacheMode(){
		return m_CacheMode;
	}

	public int getAsyncDelay(){
		return m_AsyncDelay;
	}

	public int getFileOpenRefreshInterval(){
		return m_FileOpenRefreshInterval;
	}

	public int getFileLookupRefreshInterval(){
		return m_FileLookupRefreshInterval;
	}

	public int getDirOpenRefreshInterval(){
		return m_DirOpenRefreshInterval;
	}

	public int getDirLookupRefreshInterval(){
		return m_DirLookupRefreshInterval;
	}

	public int getExpirationTimeout(){
		return m_ExpirationTimeout;
	}

	/**
	 * Backs the MAX_INODES column; getMaxINodes and setMaxINodes spell INodes with a capital N,
	 * unlike getUsedInodes.
	 */
	public double getMaxINodes(){
		return m_MaxINodes;
	}
	
	public double getAllocNodes(){
		return m_AllocNodes;
	}
	
	public Timestamp getCreationTime() {
		return m_CreationTime;
	}
	
	public String getRemoteFilesetPath() {
		return m_RemoteFilesetPath;
	}
	
	public short getFilesetType(){
		return m_FilesetType;
	}
	
	public short getRemoteFilesetStatus(){
		return m_RemoteFilesetStatus;
	}
	
	public short getCacheGatewayStatus(){
		return m_CacheGatewayStatus;
	}
	
	/**
	 * Setters assign without any check, so any int, including Integer.MIN_VALUE, is accepted and
	 * later reads cannot tell it from the value clear() writes.
	 */
	public void setSnapshotId(int SnapshotId){
		m_SnapshotId = SnapshotId;
	}

	public void setSnapshotToId(int SnapshotToId){
		m_SnapshotToId = SnapshotToId;
	}

	public void setNasFilesetId(int NasFilesetId){
		m_NasFilesetId = NasFilesetId;
	}

	public void setFilesystemId(int FilesystemId){
		m_FilesystemId = FilesystemId;
	}

	/**
	 * Stores the reference given, null included; toString() would then print the text null for
	 * this column.
	 */
	public void setUid(String Uid){
		m_Uid = Uid;
	}

	public void setParentNasFilesetId(int ParentNasFilesetId){
		m_ParentNasFilesetId = ParentNasFilesetId;
	}

	public void setName(String Name){
		m_Name = Name;
	}

	public void setPath(String Path){
		m_Path = Path;
	}

	public void setComment(String Comment){
		m_Comment = Comment;
	}

	public void setStatus(short Status){
		m_Status = Status;
	}

	public void setUsedInodes(double UsedInodes){
		m_UsedInodes = UsedInodes;
	}

	public void setUsedSpace(double UsedSpace){
		m_UsedSpace = UsedSpace;
	}

	public void setSubsystemId(int SubsystemId){
		m_SubsystemId = SubsystemId;
	}

	public void setDetectable(short Detectable){
		m_Detectable = Detectable;
	}

	/**
	 * The Timestamp reference itself is stored, so the caller and this row share one mutable
	 * object and a later change made through the caller's reference shows up here too.
	 */
	public void setUpdateTimestamp(Timestamp UpdateTimestamp){
		m_UpdateTimestamp = UpdateTimestamp;
	}

	public void setCacheSourceName(String CacheSourceName){
		m_CacheSourceName = CacheSourceName;
	}

	public void setWCacheSourceId(int WCacheSourceId){
		m_WCacheSourceId = WCacheSourceId;
	}

	public void setWCacheSourceNodeId(int WCacheSourceNodeId){
		m_WCacheSourceNodeId = WCacheSourceNodeId;
	}

	public void setCacheState(short CacheState){
		m_CacheState=CacheState;
	}

	public void setCacheMode(short CacheMode){
		m_CacheMode = CacheMode;
	}

	public void setAsyncDelay(int AsyncDelay){
		m_AsyncDelay = AsyncDelay;
	}

	public void setFileOpenRefreshInterval(int FileOpenRefreshInterval){
		m_FileOpenRefreshInterval = FileOpenRefreshInterval;
	}

	public void setFileLookupRefreshInterval(int FileLookupRefreshInterval){
		m_FileLookupRefreshInterval = FileLookupRefreshInterval;
	}

	public void setDirOpenRefreshInterval(int DirOpenRefreshInterval){
		m_DirOpenRefreshInterval = DirOpenRefreshInterval;
	}

	public void setDirLookupRefreshInterval(int DirLookupRefreshInterval){
		m_DirLookupRefreshInterval = DirLookupRefreshInterval;
	}

	public void setExpirationTimeout(int ExpirationTimeout){
		m_ExpirationTimeout = ExpirationTimeout;
	}

	public void setMaxINodes(double MaxINodes){
		m_MaxINodes = MaxINodes;
	}
	
	public void setAllocNodes(double AllocNodes){
		m_AllocNodes = AllocNodes;
	}

	public void setCreationTime(Timestamp CreationTime){
		m_CreationTime = CreationTime;
	}

	public void setRemoteFilesetPath(String RemoteFilesetPath){
		m_RemoteFilesetPath = RemoteFilesetPath;
	}
	
	public void setFilesetType(short FilesetType){
		m_FilesetType = FilesetType;
	}
	
	/**
	 * The parameter is named Status but writes only m_RemoteFilesetStatus, not m_Status.
	 */
	public void setRemoteFilesetStatus(short Status){
		m_RemoteFilesetStatus = Status;
	}
	
	public void setCacheGatewayStatus(short Status){
		m_CacheGatewayStatus = Status;
	}
	
	/**
	 * Builds one line per column in the form NAME, a colon, two tabs, the value and a newline; for
	 * a snapshot id of 7 the first line is SNAPSHOT_ID:\t\t7\n. Values come through the getters,
	 * so a subclass overriding a getter changes what is printed.
	 */
	public String toString(){
		StringBuffer output = new StringBuffer();
		output.append("SNAPSHOT_ID:\t\t");
		output.append(getSnapshotId());
		output.append("\n");
		output.append("SNAPSHOT_TO_ID:\t\t");
		output.append(getSnapshotToId());
		output.append("\n");
		output.append("NAS_FILESET_ID:\t\t");
		output.append(getNasFilesetId());
		output.append("\n");
		output.append("FILESYSTEM_ID:\t\t");
		output.append(getFilesystemId());
		output.append("\n");
		output.append("UID:\t\t");
		// StringBuffer.append prints a null String as the four characters null rather than
		// failing, so unset text columns show up plainly.
		output.append(getUid());
		output.append("\n");
		output.append("PARENT_NAS_FILESET_ID:\t\t");
		output.append(getParentNasFilesetId());
		output.append("\n");
		output.append("NAME:\t\t");
		output.append(getName());
		output.append("\n");
		output.append("PATH:\t\t");
		output.append(getPath());
		output.append("\n");
		output.append("COMMENT:\t\t");
		output.append(getComment());
		output.append("\n");
		output.append("STATUS:\t\t");
		output.append(getStatus());
		output.append("\n");
		output.append("USED_INODES:\t\t");
		output.append(getUsedInodes());
		output.append("\n");
		output.append("USED_SPACE:\t\t");
		output.append(getUsedSpace());
		output.append("\n");
		output.append("SUBSYSTEM_ID:\t\t");
		output.append(getSubsystemId());
		output.append("\n");
		output.append("DETECTABLE:\t\t");
		output.append(getDetectable());
		output.append("\n");
		output.append("UPDATE_TIMESTAMP:\t\t");
		output.append(getUpdateTimestamp());
		output.append("\n");
		output.append("CACHE_SOURCE_NAME:\t\t");
		output.append(getCacheSourceName());
		output.append("\n");
		// Lines appear in this fixed order, with WCACHE_SOURCE_ID printed before
		// WCACHE_SOURCE_NODE_ID even though the fields are declared the other way round.
		output.append("WCACHE_SOURCE_ID:\t\t");
		output.append(getWCacheSourceId());
		output.append("\n");
		output.append("WCACHE_SOURCE_NODE_ID:\t\t");
		output.append(getWCacheSourceNodeId());
		output.append("\n");
		output.append("CACHE_STATE:\t\t");
		output.append(getCacheState());
		output.append("\n");
		output.append("CACHE_MODE:\t\t");
		output.append(getCacheMode());
		output.append("\n");
		output.append("ASYNC_DELAY:\t\t");
		output.append(getAsyncDelay());
		output.append("\n");
		output.append("FILE_OPEN_REFRESH_INTERVAL:\t\t");
		output.append(getFileOpenRefreshInterval());
		output.append("\n");
		output.append("FILE_LOOKUP_REFRESH_INTERVAL:\t\t");
		output.append(getFileLookupRefreshInterval());
		output.append("\n");
		output.append("DIR_OPEN_REFRESH_INTERVAL:\t\t");
		output.append(getDirOpenRefreshInterval());
		output.append("\n");
		output.append("DIR_LOOKUP_REFRESH_INTERVAL:\t\t");
		output.append(getDirLookupRefreshInterval());
		output.append("\n");
		output.append("EXPIRATION_TIMEOUT:\t\t");
		output.append(getExpirationTimeout());
		output.append("\n");
		output.append("MAX_INODES:\t\t");
		output.append(getMaxINodes());
		output.append("\n");
		output.append("ALLOC_INODES:\t\t");
		output.append(getAllocNodes());
		output.append("\n");
		output.append("CREATION_TIME:\t\t");
		output.append(getCreationTime());
		output.append("\n");
		output.append("REMOTE_FILESET_PATH:\t\t");
		output.append(getRemoteFilesetPath());
		output.append("\n");
		output.append("FILESET_TYPE:\t\t");
		output.append(getFilesetType());
		output.append("\n");
		output.append("REMOTE_FILESET_STATUS:\t\t");
		output.append(getRemoteFilesetStatus());
		output.append("\n");
		output.append("CACHE_GATEWAY_STATUS:\t\t");
		output.append(getCacheGatewayStatus());
		output.append("\n");
		
		// Returns one string that ends with a newline after the last column, CACHE_GATEWAY_STATUS.
		return output.toString();
	}

	/**
	 * Resets all fields to per-type markers so a reused instance carries no values from an earlier
	 * row: ints and shorts to their MIN_VALUE, doubles to Double.MIN_VALUE, Strings and Timestamps
	 * to the DBConstants invalid values. A value read back can be compared against the same
	 * constant to tell whether it was set since.
	 */
	public void clear(){
		m_SnapshotId = Integer.MIN_VALUE;
		m_SnapshotToId = Integer.MIN_VALUE;
		m_NasFilesetId = Integer.MIN_VALUE;
		m_FilesystemId = Integer.MIN_VALUE;
		// String columns share one marker, DBConstants.INVALID_STRING_VALUE, so any String check
		// against it has to use that constant rather than null.
		m_Uid = DBConstants.INVALID_STRING_VALUE;
		m_ParentNasFilesetId = Integer.MIN_VALUE;
		m_Name = DBConstants.INVALID_STRING_VALUE;
		m_Path = DBConstants.INVALID_STRING_VALUE;
		m_Comment = DBConstants.INVALID_STRING_VALUE;
		m_Status = Short.MIN_VALUE;
		// Double.MIN_VALUE is the marker for every DECIMAL-backed field here: used inodes, used
		// space, max inodes and allocated inodes.
		m_UsedInodes = Double.MIN_VALUE;
		m_UsedSpace = Double.MIN_VALUE;
		m_SubsystemId = Integer.MIN_VALUE;
		m_Detectable = Short.MIN_VALUE;
		// Both timestamp fields get DBConstants.INVALID_TIMESTAMP_VALUE; if that constant is one
		// shared object, all cleared rows point at it.
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_CacheSourceName = DBConstants.INVALID_STRING_VALUE;
		m_WCacheSourceId  = Integer.MIN_VALUE;
		m_WCacheSourceNodeId  = Integer.MIN_VALUE;
		m_CacheState = Short.MIN_VALUE;
		m_CacheMode  = Short.MIN_VALUE;
		m_AsyncDelay  = Integer.MIN_VALUE;
		m_FileOpenRefreshInterval  = Integer.MIN_VALUE;
		m_FileLookupRefreshInterval = Integer.MIN_VALUE;
		m_DirOpenRefreshInterval  = Integer.MIN_VALUE;
		m_DirLookupRefreshInterval  = Integer.MIN_VALUE;
		m_ExpirationTimeout = Integer.MIN_VALUE;
		m_MaxINodes = Double.MIN_VALUE;
		m_AllocNodes = Double.MIN_VALUE;
		m_CreationTime  = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_RemoteFilesetPath = DBConstants.INVALID_STRING_VALUE;
		m_FilesetType = Short.MIN_VALUE;
		m_RemoteFilesetStatus = Short.MIN_VALUE;
		m_CacheGatewayStatus = Short.MIN_VALUE;
	}

	/**
	 * Static, so callers can get the table name without an instance; it is the same constant used
	 * in every ColumnInfo.
	 */
	public static String getTablename() {
		return TABLE_NM;
	}

	/**
	 * Looks up the ColumnInfo registered under an exact column name and casts it from the raw map;
	 * an unknown or misspelled name returns null, and a null name makes Hashtable.get throw
	 * NullPointerException.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		return (ColumnInfo) m_colList.get(colName);
	}
	
	/**
	 * Hands out a shallow clone, so callers may add or remove keys without touching the shared
	 * map, but the ColumnInfo values inside are the same objects, and changing one changes what
	 * getColumnInfo returns.
	 */
	public static Hashtable getColumns() {
		return (Hashtable) m_colList.clone();
	}

}
