/*
 * Describes one row of the T_RES_NAS_FILESET_SNAPSHOT table as an abstract in-memory record, with
 * one protected field, one getter and one setter for each of its columns. A static initializer
 * builds a shared map from column name to ColumnInfo (table name, column name and java.sql.Types
 * code) once, when the class loads. The static lookups getColumnInfo and getColumns read that map.
 * clear resets every field to a per-type "invalid" marker, and toString renders all fields as
 * tab-separated name/value lines in a fixed order. The instance fields belong to each object,
 * while the column map is shared by all users of the class.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

 /**
  * Declared abstract, so rows live in subclass instances. The fields below are protected so those
  * subclasses can fill them directly as well as through the setters.
  */
 public abstract class TResNasFilesetSnapshotTable extends 
                                                            DBTable
{

	/**
	 * Returned by getTablename. The static initializer repeats the same table name as a literal
	 * for each ColumnInfo instead of using this constant, so renaming the table means changing
	 * both.
	 */
	protected static final String TABLE_NM = "T_RES_NAS_FILESET_SNAPSHOT";
	
	 /**
	  * Keyed by the exact upper-case column name string. Only the static initializer below fills
	  * it; after that it is only read. Being static, it is shared by every instance and every
	  * subclass. Hashtable synchronizes each call, so concurrent reads through getColumnInfo and
	  * getColumns need no extra locking.
	  */
	 private static Hashtable m_colList = new Hashtable();
	 
	 /**
	  * Until clear is called, a freshly built object holds Java defaults (0 for numbers, null for
	  * String and Timestamp), not the invalid markers that clear writes. Code that tests for "not
	  * set" must know which of the two states it is looking at.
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
	  * DECIMAL columns are held as double here, so integer counts above 2^53
	  * (9,007,199,254,740,992) can no longer be stored exactly.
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
	/**
	 * The three inode count fields are doubles like m_UsedInodes, matching the DECIMAL type their
	 * columns get in the column map.
	 */
	protected double m_MaxINodes;
	/**
	 * Holds the ALLOC_INODES column even though the field and its accessors say "Nodes". The same
	 * holds for m_FreeNodes and FREE_INODES, and toString labels both with the column names.
	 */
	protected double m_AllocNodes;
	protected double m_FreeNodes;
	protected Timestamp m_CreationTime;
	protected String m_RemoteFilesetPath;
	protected short m_FilesetType;
	protected short m_RemoteFilesetStatus;
	protected short m_CacheGatewayStatus;
	protected int m_InodeSpace;
	protected short m_Independent;

	/**
	* Declare variables for the column names
	*/
		
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
	/**
	 * Each constant's value is the column name itself, so these constants can be passed straight
	 * to getColumnInfo as keys. For example, getColumnInfo(NAS_FILESET_ID) finds the entry put
	 * under "NAS_FILESET_ID".
	 */
	public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
	public static final String NAS_FILESET_ID = "NAS_FILESET_ID";
	public static final String FILESYSTEM_ID = "FILESYSTEM_ID";
	public static final String UID = "UID";
	public static final String PARENT_NAS_FILESET_ID = "PARENT_NAS_FILESET_ID";
	public static final String NAME = "NAME";
	public static final String PATH = "PATH";
	public static final String COMMENT = "COMMENT";
	public static final String STATUS = "STATUS";
	public static final String USED_INODES = "USED_INODES";
	public static final String USED_SPACE = "USED_SPACE";
	public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
	public static final String DETECTABLE = "DETECTABLE";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
	public static final String CACHE_SOURCE_NAME = "CACHE_SOURCE_NAME";
	public static final String WCACHE_SOURCE_NODE_ID = "WCACHE_SOURCE_NODE_ID";
	public static final String WCACHE_SOURCE_ID = "WCACHE_SOURCE_ID";
	public static final String CACHE_STATE = "CACHE_STATE";
	public static final String CACHE_MODE = "CACHE_MODE";
	public static final String ASYNC_DELAY = "ASYNC_DELAY";
	public static final String FILE_OPEN_REFRESH_INTERVAL = "FILE_OPEN_REFRESH_INTERVAL";
	public static final String FILE_LOOKUP_REFRESH_INTERVAL = "FILE_LOOKUP_REFRESH_INTERVAL";
	public static final String DIR_OPEN_REFRESH_INTERVAL = "DIR_OPEN_REFRESH_INTERVAL";
	public static final String DIR_LOOKUP_REFRESH_INTERVAL = "DIR_LOOKUP_REFRESH_INTERVAL";
	public static final String EXPIRATION_TIMEOUT = "EXPIRATION_TIMEOUT";
	public static final String MAX_INODES = "MAX_INODES";
	public static final String ALLOC_INODES = "ALLOC_INODES";
	public static final String FREE_INODES = "FREE_INODES";
	public static final String CREATION_TIME = "CREATION_TIME";
	public static final String REMOTE_FILESET_PATH = "REMOTE_FILESET_PATH";
	public static final String FILESET_TYPE = "FILESET_TYPE";
	public static final String REMOTE_FILESET_STATUS = "REMOTE_FILESET_STATUS";
	public static final String CACHE_GATEWAY_STATUS = "CACHE_GATEWAY_STATUS";
	public static final String INODE_SPACE = "INODE_SPACE";
	public static final String INDEPENDENT = "INDEPENDENT";
	
	/**
	 * Runs once, when the class is initialized and before any static method here can be used, so
	 * getColumnInfo and getColumns see the full map. Each block creates a fresh ColumnInfo, sets
	 * its table, column and JDBC type, and stores it under the column name. A repeated key would
	 * silently replace the earlier entry, because Hashtable.put overwrites.
	 */
	static 
	{
		
		 
		// The local colInfo variable is reused, but each entry gets a new ColumnInfo object.
		// Reusing one object would leave every key pointing at the last column's settings.
		ColumnInfo colInfo = new ColumnInfo();

		colInfo.setTableName("T_RES_NAS_FILESET_SNAPSHOT");			
		colInfo.setName("SNAPSHOT_ID");	
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("SNAPSHOT_ID",colInfo );
		
		 
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_RES_NAS_FILESET_SNAPSHOT");			
		colInfo.setName("SNAPSHOT_TO_ID");	
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("SNAPSHOT_TO_ID",colInfo );
		
		 
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_RES_NAS_FILESET_SNAPSHOT");			
		colInfo.setName("NAS_FILESET_ID");	
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("NAS_FILESET_ID",colInfo );
		
		 
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_RES_NAS_FILESET_SNAPSHOT");			
		colInfo.setName("FILESYSTEM_ID");	
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("FILESYSTEM_ID",colInfo );
		
		 
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_RES_NAS_FILESET_SNAPSHOT");			
		colInfo.setName("UID");	
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("UID",colInfo );
		
		 
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_RES_NAS_FILESET_SNAPSHOT");			
		colInfo.setName("PARENT_NAS_FILESET_ID");	
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("PARENT_NAS_FILESET_ID",colInfo );
		
		 
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_RES_NAS_FILESET_SNAPSHOT");			
		colInfo.setName("NAME");	
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("NAME",colInfo );
		
		 
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_RES_NAS_FILESET_SNAPSHOT");			
		colInfo.setName("PATH");	
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("PATH",colInfo );
		
		 
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_RES_NAS_FILESET_SNAPSHOT");			
		colInfo.setName("COMMENT");	
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("COMMENT",colInfo );
		
		 
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_RES_NAS_FILESET_SNAPSHOT");			
		colInfo.setName("STATUS");	
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("STATUS",colInfo );
		
		 
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_RES_NAS_FILESET_SNAPSHOT");			
		colInfo.setName("USED_INODES");	
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put("USED_INODES",colInfo );
		
		 
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_RES_NAS_FILESET_SNAPSHOT");			
		colInfo.setName("USED_SPACE");	
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put("USED_SPACE",colInfo );
		
		 
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_RES_NAS_FILESET_SNAPSHOT");			
		colInfo.setName("SUBSYSTEM_ID");	
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("SUBSYSTEM_ID",colInfo );
		
		 
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_RES_NAS_FILESET_SNAPSHOT");			
		colInfo.setName("DETECTABLE");	
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("DETECTABLE",colInfo );
		
		 
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_RES_NAS_FILESET_SNAPSHOT");			
		colInfo.setName("UPDATE_TIMESTAMP");	
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put("UPDATE_TIMESTAMP",colInfo );
		
		 
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_RES_NAS_FILESET_SNAPSHOT");			
		colInfo.setName("CACHE_SOURCE_NAME");	
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("CACHE_SOURCE_NAME",colInfo );
		
		 
		// Registered before WCACHE_SOURCE_NODE_ID, the reverse of the field order. A Hashtable
		// keeps no insertion order, so the order of these blocks has no effect on lookups or on
		// the copy returned by getColumns.
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_RES_NAS_FILESET_SNAPSHOT");			
		colInfo.setName("WCACHE_SOURCE_ID");	
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("WCACHE_SOURCE_ID",colInfo );
		
		 
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_RES_NAS_FILESET_SNAPSHOT");			
		colInfo.setName("WCACHE_SOURCE_NODE_ID");	
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("WCACHE_SOURCE_NODE_ID",colInfo );
		
		 
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_RES_NAS_FILESET_SNAPSHOT");			
		colInfo.setName("CACHE_STATE");	
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("CACHE_STATE",colInfo );
		
		 
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_RES_NAS_FILESET_SNAPSHOT");			
		colInfo.setName("CACHE_MODE");	
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("CACHE_MODE",colInfo );
		
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_RES_NAS_FILESET_SNAPSHOT");			
		colInfo.setName("ASYNC_DELAY");	
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("ASYNC_DELAY",colInfo );
		
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_RES_NAS_FILESET_SNAPSHOT");			
		colInfo.setName("FILE_OPEN_REFRESH_INTERVAL");	
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("FILE_OPEN_REFRESH_INTERVAL",colInfo );
		
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_RES_NAS_FILESET_SNAPSHOT");			
		colInfo.setName("FILE_LOOKUP_REFRESH_INTERVAL");	
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("FILE_LOOKUP_REFRESH_INTERVAL",colInfo );
		
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_RES_NAS_FILESET_SNAPSHOT");			
		colInfo.setName("DIR_OPEN_REFRESH_INTERVAL");	
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("DIR_OPEN_REFRESH_INTERVAL",colInfo );
		
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_RES_NAS_FILESET_SNAPSHOT");			
		colInfo.setName("DIR_LOOKUP_REFRESH_INTERVAL");	
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("DIR_LOOKUP_REFRESH_INTERVAL",colInfo );
		
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_RES_NAS_FILESET_SNAPSHOT");			
		colInfo.setName("EXPIRATION_TIMEOUT");	
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("EXPIRATION_TIMEOUT",colInfo );
		
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_RES_NAS_FILESET_SNAPSHOT");			
		colInfo.setName("MAX_INODES");	
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put("MAX_INODES",colInfo );
		
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_RES_NAS_FILESET_SNAPSHOT");			
		colInfo.setName("ALLOC_INODES");	
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put("ALLOC_INODES",colInfo );
		
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_RES_NAS_FILESET_SNAPSHOT");			
		colInfo.setName("FREE_INODES");	
		colInfo.setDataType(Types.DECIMAL);
		m_colList.put("FREE_INODES",colInfo );
		
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_RES_NAS_FILESET_SNAPSHOT");			
		colInfo.setName("CREATION_TIME");	
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put("CREATION_TIME",colInfo );
		
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_RES_NAS_FILESET_SNAPSHOT");			
		colInfo.setName("REMOTE_FILESET_PATH");	
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("REMOTE_FILESET_PATH",colInfo );
		
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_RES_NAS_FILESET_SNAPSHOT");			
		colInfo.setName("FILESET_TYPE");	
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("FILESET_TYPE",colInfo );
		
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_RES_NAS_FILESET_SNAPSHOT");			
		colInfo.setName("REMOTE_FILESET_STATUS");	
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("REMOTE_FILESET_STATUS",colInfo );
		
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_RES_NAS_FILESET_SNAPSHOT");			
		colInfo.setName("CACHE_GATEWAY_STATUS");	
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put("CACHE_GATEWAY_STATUS",colInfo );
		
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_RES_NAS_FILESET_SNAPSHOT");			
		colInfo.setName("INODE_SPACE");	
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("INODE_SPACE",colInfo );
		
		// Last of the 36 entries, one for every column-name constant declared above.
		colInfo = new ColumnInfo();

		colInfo.setTableName("T_RES_NAS_FILESET_SNAPSHOT");			
		colInfo.setName("INDEPENDENT");	
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("INDEPENDENT",colInfo );
		
	}
	
	/**
	* Gets the m_SnapshotId value for this T_RES_NAS_FILESET_SNAPSHOT
	*/
	public int getSnapshotId()
	{
		// Getters return the stored value as is, with no check for the invalid markers that clear
		// writes. After clear this returns Integer.MIN_VALUE (-2147483648), which callers must
		// treat as "no value" themselves.
		return m_SnapshotId;
	} 
	/**
	* Gets the m_SnapshotToId value for this T_RES_NAS_FILESET_SNAPSHOT
	*/
	public int getSnapshotToId()
	{
		return m_SnapshotToId;
	} 
	/**
	* Gets the m_NasFilesetId value for this T_RES_NAS_FILESET_SNAPSHOT
	*/
	public int getNasFilesetId()
	{
		return m_NasFilesetId;
	} 
	/**
	* Gets the m_FilesystemId value for this T_RES_NAS_FILESET_SNAPSHOT
	*/
	public int getFilesystemId()
	{
		return m_FilesystemId;
	} 
	/**
	* Gets the m_Uid value for this T_RES_NAS_FILESET_SNAPSHOT
	*/
	public String getUid()
	{
		// Returns null on a fresh object, or the DBConstants invalid string after clear, depending
		// on which happened last.
		return m_Uid;
	} 
	/**
	* Gets the m_ParentNasFilesetId value for this T_RES_NAS_FILESET_SNAPSHOT
	*/
	public int getParentNasFilesetId()
	{
		return m_ParentNasFilesetId;
	} 
	/**
	* Gets the m_Name value for this T_RES_NAS_FILESET_SNAPSHOT
	*/
	public String getName()
	{
		return m_Name;
	} 
	/**
	* Gets the m_Path value for this T_RES_NAS_FILESET_SNAPSHOT
	*/
	public String getPath()
	{
		return m_Path;
	} 
	/**
	* Gets the m_Comment value for this T_RES_NAS_FILESET_SNAPSHOT
	*/
	public String getComment()
	{
		return m_Comment;
	} 
	/**
	* Gets the m_Status value for this T_RES_NAS_FILESET_SNAPSHOT
	*/
	public short getStatus()
	{
		// After clear this returns -32768; before any set or clear it returns 0.
		return m_Status;
	} 
	/**
	* Gets the m_UsedInodes value for this T_RES_NAS_FILESET_SNAPSHOT
	*/
	public double getUsedInodes()
	{
		return m_UsedInodes;
	} 
	/**
	* Gets the m_UsedSpace value for this T_RES_NAS_FILESET_SNAPSHOT
	*/
	public double getUsedSpace()
	{
		return m_UsedSpace;
	} 
	/**
	* Gets the m_SubsystemId value for this T_RES_NAS_FILESET_SNAPSHOT
	*/
	public int getSubsystemId()
	{
		return m_SubsystemId;
	} 
	/**
	* Gets the m_Detectable value for this T_RES_NAS_FILESET_SNAPSHOT
	*/
	public short getDetectable()
	{
		return m_Detectable;
	} 
	/**
	* Gets the m_UpdateTimestamp value for this T_RES_NAS_FILESET_SNAPSHOT
	*/
	public Timestamp getUpdateTimestamp()
	{
		// Returns the stored Timestamp object itself, not a copy. A caller that changes it through
		// its setters changes this record too.
		return m_UpdateTimestamp;
	} 
	/**
	* Gets the m_CacheSourceName value for this T_RES_NAS_FILESET_SNAPSHOT
	*/
	public String getCacheSourceName()
	{
		return m_CacheSourceName;
	} 
	/**
	* Gets the m_WCacheSourceId value for this T_RES_NAS_FILESET_SNAPSHOT
	*/
	public int getWCacheSourceId()
	{
		return m_WCacheSourceId;
	} 
	
	/**
	* Gets the m_WCacheSourceNodeId value for this T_RES_NAS_FILESET_SNAPSHOT
	*/
	public int getWCacheSourceNodeId()
	{
		return m_WCacheSourceNodeId;
	}
	
	/**
	* Gets the m_CacheState value for this T_RES_NAS_FILESET_SNAPSHOT
	*/
	public short getCacheState()
	{
		return m_CacheState;
	} 
	/**
	* Gets the m_CacheMode value for this T_RES_NAS_FILESET_SNAPSHOT
	*/
	public short getCacheMode()
	{
		return m_CacheMode;
	} 
	
/**
 * The accessors from here on follow the same pattern as those above: each returns its field
 * unchanged, with no conversion or validation.
 */
public  int getAsyncDelay() {
	return m_AsyncDelay;
}
public  int getFileOpenRefreshInterval() {
	return m_FileOpenRefreshInterval;
}
public  int getFileLookupRefreshInterval() {
	return m_FileLookupRefreshInterval;
}
public  int getDirOpenRefreshInterval() {
	return m_DirOpenRefreshInterval;
}
public  int getDirLookupRefreshInterval() {
	return m_DirLookupRefreshInterval;
}
public  int getExpirationTimeout() {
	return m_ExpirationTimeout;
}
public  double getMaxINodes() {
	return m_MaxINodes;
}
/**
 * Reads the field behind the ALLOC_INODES column. The getter name keeps the field's "Nodes"
 * spelling.
 */
public  double getAllocNodes() {
	return m_AllocNodes;
}
public  double getFreeNodes() {
	return m_FreeNodes;
}
public  Timestamp getCreationTime() {
	return m_CreationTime;
}
public  String getRemoteFilesetPath() {
	return m_RemoteFilesetPath;
}
public  short getFilesetType() {
	return m_FilesetType;
}

public  short getRemoteFilesetStatus() {
	return m_RemoteFilesetStatus;
}

public  short getCacheGatewayStatus() {
	return m_CacheGatewayStatus;
}

public int getInodeSpace() {
	return m_InodeSpace;
}

public  short getIndependent() {
	return m_Independent;
}

	/**
	* Sets this T_RES_NAS_FILESET_SNAPSHOT's m_SnapshotId to the specified int value
	*/
	public void setSnapshotId(int SnapshotId)
	{
		// Setters store the argument without any range or null check. The invalid markers
		// themselves, or any out-of-range value, can be set and will be read back unchanged.
		m_SnapshotId = SnapshotId;
	}
	/**
	* Sets this T_RES_NAS_FILESET_SNAPSHOT's m_SnapshotToId to the specified int value
	*/
	public void setSnapshotToId(int SnapshotToId)
	{
		m_SnapshotToId = SnapshotToId;
	}
	/**
	* Sets this T_RES_NAS_FILESET_SNAPSHOT's m_NasFilesetId to the specified int value
	*/
	public void setNasFilesetId(int NasFilesetId)
	{
		m_NasFilesetId = NasFilesetId;
	}
	/**
	* Sets this T_RES_NAS_FILESET_SNAPSHOT's m_FilesystemId to the specified int value
	*/
	public void setFilesystemId(int FilesystemId)
	{
		m_FilesystemId = FilesystemId;
	}
	/**
	* Sets this T_RES_NAS_FILESET_SNAPSHOT's m_Uid to the specified String value
	*/
	public void setUid(String Uid)
	{
		m_Uid = Uid;
	}
	/**
	* Sets this T_RES_NAS_FILESET_SNAPSHOT's m_ParentNasFilesetId to the specified int value
	*/
	public void setParentNasFilesetId(int ParentNasFilesetId)
	{
		m_ParentNasFilesetId = ParentNasFilesetId;
	}
	/**
	* Sets this T_RES_NAS_FILESET_SNAPSHOT's m_Name to the specified String value
	*/
	public void setName(String Name)
	{
		m_Name = Name;
	}
	/**
	* Sets this T_RES_NAS_FILESET_SNAPSHOT's m_Path to the specified String value
	*/
	public void setPath(String Path)
	{
		m_Path = Path;
	}
	/**
	* Sets this T_RES_NAS_FILESET_SNAPSHOT's m_Comment to the specified String value
	*/
	public void setComment(String Comment)
	{
		m_Comment = Comment;
	}
	/**
	* Sets this T_RES_NAS_FILESET_SNAPSHOT's m_Status to the specified short value
	*/
	public void setStatus(short Status)
	{
		m_Status = Status;
	}
	/**
	* Sets this T_RES_NAS_FILESET_SNAPSHOT's m_UsedInodes to the specified double value
	*/
	public void setUsedInodes(double UsedInodes)
	{
		m_UsedInodes = UsedInodes;
	}
	/**
	* Sets this T_RES_NAS_FILESET_SNAPSHOT's m_UsedSpace to the specified double value
	*/
	public void setUsedSpace(double UsedSpace)
	{
		m_UsedSpace = UsedSpace;
	}
	/**
	* Sets this T_RES_NAS_FILESET_SNAPSHOT's m_SubsystemId to the specified int value
	*/
	public void setSubsystemId(int SubsystemId)
	{
		m_SubsystemId = SubsystemId;
	}
	/**
	* Sets this T_RES_NAS_FILESET_SNAPSHOT's m_Detectable to the specified short value
	*/
	public void setDetectable(short Detectable)
	{
		m_Detectable = Detectable;
	}
	/**
	* Sets this T_RES_NAS_FILESET_SNAPSHOT's m_UpdateTimestamp to the specified Timestamp value
	*/
	public void setUpdateTimestamp(Timestamp UpdateTimestamp)
	{
		// Keeps a reference to the caller's Timestamp rather than a copy. Because
		// java.sql.Timestamp is mutable, later changes the caller makes to that object show up in
		// this record.
		m_UpdateTimestamp = UpdateTimestamp;
	}
	/**
	* Sets this T_RES_NAS_FILESET_SNAPSHOT's m_CacheSourceName to the specified String value
	*/
	public void setCacheSourceName(String CacheSourceName)
	{
		m_CacheSourceName = CacheSourceName;
	}
	/**
	* Sets this T_RES_NAS_FILESET_SNAPSHOT's m_WCacheSourceId to the specified int value
	*/
	public void setWCacheSourceId(int WCacheSourceId)
	{
		m_WCacheSourceId = WCacheSourceId;
	}
	
	/**
	* Sets this T_RES_NAS_FILESET_SNAPSHOT's m_WCacheSourceNodeId to the specified int value
	*/
	public void setWCacheSourceNodeId(int WCacheSourceNodeId	)
	{
		m_WCacheSourceNodeId = WCacheSourceNodeId	;
	}
	
	/**
	* Sets this T_RES_NAS_FILESET_SNAPSHOT's m_CacheState to the specified short value
	*/
	public void setCacheState(short CacheState)
	{
		m_CacheState = CacheState;
	}
	/**
	* Sets this T_RES_NAS_FILESET_SNAPSHOT's m_CacheMode to the specified short value
	*/
	public void setCacheMode(short CacheMode)
	{
		m_CacheMode = CacheMode;
	}
	
	public  void setAsyncDelay(int AsyncDelay) {
		m_AsyncDelay = AsyncDelay;
	}
	public  void setFileOpenRefreshInterval(int FileOpenRefreshInterval) {
		m_FileOpenRefreshInterval = FileOpenRefreshInterval;
	}
	public  void setFileLookupRefreshInterval(int FileLookupRefreshInterval) {
		m_FileLookupRefreshInterval = FileLookupRefreshInterval;
	}
	public  void setDirOpenRefreshInterval(int DirOpenRefreshInterval) {
		m_DirOpenRefreshInterval = DirOpenRefreshInterval;
	}
	public  void setDirLookupRefreshInterval(int DirLookupRefreshInterval) {
		m_DirLookupRefreshInterval = DirLookupRefreshInterval;
	}
	public  void setExpirationTimeout(int ExpirationTimeout) {
		m_ExpirationTimeout = ExpirationTimeout;
	}
	public  void setMaxINodes(double MaxINodes) {
		m_MaxINodes = MaxINodes;
	}
	public  void setAllocNodes(double AllocNodes) {
		m_AllocNodes = AllocNodes;
	}
	public  void setFreeNodes(double FreeNodes) {
		m_FreeNodes = FreeNodes;
	}
	public  void setCreationTime(Timestamp CreationTime) {
		m_CreationTime = CreationTime;
	}
	public  void setRemoteFilesetPath(String RemoteFilesetPath) {
		m_RemoteFilesetPath = RemoteFilesetPath;
	}
	public  void setFilesetType(short FilesetType) {
		m_FilesetType = FilesetType;
	}
	
	/**
	 * The parameter is named Status but it sets only m_RemoteFilesetStatus. m_Status is set solely
	 * by setStatus.
	 */
	public  void setRemoteFilesetStatus(short Status) {
		m_RemoteFilesetStatus = Status;
	}
	public  void setCacheGatewayStatus(short Status) {
		m_CacheGatewayStatus = Status;
	}
	
	public void setInodeSpace(int InodeSpace) {
		m_InodeSpace = InodeSpace;
	}
	public  void setIndependent(short Independent) {
		m_Independent = Independent;
	}

	
	
	 /**
	  * Builds one line per column, in the form "COLUMN_NAME:\t\tvalue\n". Each value is read
	  * through its getter, so an overriding getter in a subclass is what gets printed. Labels are
	  * the column names, not the field names. Null strings and timestamps print as "null", and the
	  * markers from clear print as raw numbers: for example -2147483648 for an int, -32768 for a
	  * short and 4.9E-324 for a double.
	  */
	 public String toString() {
		// StringBuffer synchronizes each append. The buffer is local to this call, so that locking
		// has no effect on the result.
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
		// As in the static initializer, WCACHE_SOURCE_ID is printed before WCACHE_SOURCE_NODE_ID,
		// the reverse of the field declarations.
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
		
		output.append("FREE_INODES:\t\t");
		output.append(getFreeNodes());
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
		
		output.append("INODE_SPACE:\t\t");
		output.append(getInodeSpace());
		output.append("\n");
		
		output.append("INDEPENDENT:\t\t");
		output.append(getIndependent());
		output.append("\n");
		
		// The text ends with a newline after INDEPENDENT, so concatenating two records' output
		// keeps each field on its own line.
		return output.toString();

	}
	

	
	
	/**
	 * Resets each of the 36 fields to a marker meaning "no value". Int fields get
	 * Integer.MIN_VALUE, short fields get -32768, double fields get Double.MIN_VALUE, and String
	 * and Timestamp fields get the DBConstants invalid string and timestamp values. These markers
	 * differ from the Java defaults a new object starts with. The static column map is not
	 * touched.
	 */
	public void clear()
	{
		this.m_SnapshotId = Integer.MIN_VALUE;
		this.m_SnapshotToId = Integer.MIN_VALUE;
		this.m_NasFilesetId = Integer.MIN_VALUE;
		this.m_FilesystemId = Integer.MIN_VALUE;
		this.m_Uid = DBConstants.INVALID_STRING_VALUE;
		this.m_ParentNasFilesetId = Integer.MIN_VALUE;
		this.m_Name = DBConstants.INVALID_STRING_VALUE;
		this.m_Path = DBConstants.INVALID_STRING_VALUE;
		this.m_Comment = DBConstants.INVALID_STRING_VALUE;
		// -32768 is the lowest value a short can hold, the counterpart of Integer.MIN_VALUE used
		// for the int fields.
		this.m_Status = -32768;
		// Double.MIN_VALUE is the smallest positive double, 4.9E-324, not the most negative one,
		// so this marker is greater than zero. A test such as value < 0 will not detect an unset
		// double; only an exact comparison with Double.MIN_VALUE will.
		this.m_UsedInodes = Double.MIN_VALUE;
		this.m_UsedSpace = Double.MIN_VALUE;
		this.m_SubsystemId = Integer.MIN_VALUE;
		this.m_Detectable = -32768;
		this.m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		this.m_CacheSourceName = DBConstants.INVALID_STRING_VALUE;
		this.m_WCacheSourceId = Integer.MIN_VALUE;
		this.m_WCacheSourceNodeId = Integer.MIN_VALUE;
		this.m_CacheState = -32768;
		this.m_CacheMode = -32768;
		
		this.m_AsyncDelay = Integer.MIN_VALUE;
		this.m_FileOpenRefreshInterval = Integer.MIN_VALUE;
		this.m_FileLookupRefreshInterval = Integer.MIN_VALUE;
		this.m_DirOpenRefreshInterval = Integer.MIN_VALUE;
		this.m_DirLookupRefreshInterval = Integer.MIN_VALUE;
		this.m_ExpirationTimeout = Integer.MIN_VALUE;
		this.m_MaxINodes = Double.MIN_VALUE;
		this.m_AllocNodes = Double.MIN_VALUE;
		this.m_FreeNodes = Double.MIN_VALUE;
		// Both Timestamp fields, this one and m_UpdateTimestamp, get the same DBConstants marker,
		// so one comparison against it detects either as unset.
		this.m_CreationTime = DBConstants.INVALID_TIMESTAMP_VALUE;
		this.m_RemoteFilesetPath = DBConstants.INVALID_STRING_VALUE;
		this.m_FilesetType = -32768;
		this.m_RemoteFilesetStatus = -32768;
		this.m_CacheGatewayStatus = -32768;
		this.m_InodeSpace = Integer.MIN_VALUE;
		this.m_Independent = -32768;
	}
	/**
	 * Returns the name of the related database table
	 */
	public static String getTablename()
	{
		// Static, so callers can get the table name without an instance of this abstract class.
		return TABLE_NM;
	}
	
	
	/**
	 * Looks up the shared entry for a column name. The match is exact and case-sensitive, so
	 * "snapshot_id" finds nothing and the result is null. A null argument makes Hashtable.get
	 * throw NullPointerException.
	 */
	public  static ColumnInfo getColumnInfo(String colName) {
		// The returned ColumnInfo is the same object held in the map, not a copy. Changing it
		// through its setters would change what every later caller sees.
		return (ColumnInfo)m_colList.get(colName);
	}
	
	/**
	 * Returns a copy of the map, so callers can add or remove entries without affecting the class.
	 * Hashtable.clone is shallow, though, so the ColumnInfo values are still shared with
	 * m_colList.
	 */
	public  static Hashtable getColumns() {
		// The cast is needed because Hashtable.clone is declared to return Object.
		return (Hashtable)m_colList.clone();
	}
	
}
