/*
 * Maps one row of T_RES_ARCH_LOG_DIR to fields of integer ids and counts, character name and
 * status, and a failure timestamp. A static block registers each column's name and java.sql.Types
 * code once, keyed by the public constants, so code can ask for a column's type without an
 * instance. Per-row values are read and written through the accessors. clear puts every field back
 * to its "no value" marker before the fields are reused, and toString lists them for logs or
 * debugging.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

public abstract class TResArchLogDirTable extends DBTable 
{
protected static final String TABLE_NM = "T_RES_ARCH_LOG_DIR";

	/**
	 * Static and shared by every instance. Only the static block writes it; afterwards
	 * getColumnInfo reads it and getColumns copies it.
	 */
	private static Hashtable m_colList = new Hashtable();
	/**
	 * These nine strings are the keys of m_colList and match the names stored in each ColumnInfo.
	 */
	public static final String DIRECTORY_ID = "DIRECTORY_ID";
	public static final String DATABASE_ID = "DATABASE_ID";
	public static final String DEST_ID = "DEST_ID";
	public static final String NAME = "NAME";
	public static final String STATUS = "STATUS";
	public static final String FILESYSTEM_ID = "FILESYSTEM_ID";
	public static final String FILE_COUNT = "FILE_COUNT";
	public static final String FILE_SIZE = "FILE_SIZE";
	public static final String FAILURE_TIME = "FAILURE_TIME";
	// Column metadata, keyed by column name
	static {
        ColumnInfo colInfo = null;
	    colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_ARCH_LOG_DIR");
        colInfo.setName("DIRECTORY_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(DIRECTORY_ID, colInfo);
	    colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_ARCH_LOG_DIR");
        colInfo.setName("DATABASE_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(DATABASE_ID, colInfo);
	    colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_ARCH_LOG_DIR");
        colInfo.setName("DEST_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(DEST_ID, colInfo);
	    colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_ARCH_LOG_DIR");
        colInfo.setName("NAME");
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(NAME, colInfo);
	    colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_ARCH_LOG_DIR");
        colInfo.setName("STATUS");
        // STATUS is registered as fixed-length CHAR, unlike NAME's VARCHAR.
        colInfo.setDataType(Types.CHAR);
        m_colList.put(STATUS, colInfo);
	    colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_ARCH_LOG_DIR");
        colInfo.setName("FILESYSTEM_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(FILESYSTEM_ID, colInfo);
	    colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_ARCH_LOG_DIR");
        colInfo.setName("FILE_COUNT");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(FILE_COUNT, colInfo);
	    colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_ARCH_LOG_DIR");
        colInfo.setName("FILE_SIZE");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(FILE_SIZE, colInfo);
	    colInfo = new ColumnInfo();
        colInfo.setTableName("T_RES_ARCH_LOG_DIR");
        colInfo.setName("FAILURE_TIME");
        // FAILURE_TIME is the only TIMESTAMP column, which is why this class imports
        // java.sql.Timestamp and clear uses a timestamp marker for it.
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(FAILURE_TIME, colInfo);
	}

/**
 * These fields hold one row's values and are not shared between instances. The int fields start at
 * 0 and the object fields start at null until a setter or clear assigns them.
 */
protected int m_DirectoryId;
protected int m_DatabaseId;
protected int m_DestId;
protected String m_Name;
protected String m_Status;
protected int m_FilesystemId;
protected int m_FileCount;
/**
 * FILE_SIZE is declared INTEGER in the column map, so it is held as an int here as well.
 */
protected int m_FileSize;
protected Timestamp m_FailureTime;

public int getDirectoryId() { return m_DirectoryId; }
public int getDatabaseId() { return m_DatabaseId; }
public int getDestId() { return m_DestId; }
public String getName() { return m_Name; }
public String getStatus() { return m_Status; }
public int getFilesystemId() { return m_FilesystemId; }
public int getFileCount() { return m_FileCount; }
public int getFileSize() { return m_FileSize; }
public Timestamp getFailureTime() { return m_FailureTime; }
public void setDirectoryId(int DirectoryId)  {  m_DirectoryId = DirectoryId; }
public void setDatabaseId(int DatabaseId)  {  m_DatabaseId = DatabaseId; }
public void setDestId(int DestId)  {  m_DestId = DestId; }
public void setName(String Name)  {  m_Name = Name; }
public void setStatus(String Status)  {  m_Status = Status; }
public void setFilesystemId(int FilesystemId)  {  m_FilesystemId = FilesystemId; }
public void setFileCount(int FileCount)  {  m_FileCount = FileCount; }
public void setFileSize(int FileSize)  {  m_FileSize = FileSize; }
public void setFailureTime(Timestamp FailureTime)  {  m_FailureTime = FailureTime; }

    /**
     * Appends each label, two tabs, the getter's value and a newline, in the same order as the
     * fields. A null Timestamp or String prints as null, and a cleared int prints as -2147483648.
     */
    public String toString()
	{
		StringBuffer output = new StringBuffer();
		output.append("DIRECTORY_ID:\t\t");
		output.append(getDirectoryId());
        output.append("\n");
		output.append("DATABASE_ID:\t\t");
		output.append(getDatabaseId());
        output.append("\n");
		output.append("DEST_ID:\t\t");
		output.append(getDestId());
        output.append("\n");
		output.append("NAME:\t\t");
		output.append(getName());
        output.append("\n");
		output.append("STATUS:\t\t");
		output.append(getStatus());
        output.append("\n");
		output.append("FILESYSTEM_ID:\t\t");
		output.append(getFilesystemId());
        output.append("\n");
		output.append("FILE_COUNT:\t\t");
		output.append(getFileCount());
        output.append("\n");
		output.append("FILE_SIZE:\t\t");
		output.append(getFileSize());
        output.append("\n");
		output.append("FAILURE_TIME:\t\t");
		output.append(getFailureTime());
        output.append("\n");
        
		return output.toString();
	} 

	/**
	 * Resets all nine fields. The six ints get Integer.MIN_VALUE, the two strings get
	 * DBConstants.INVALID_STRING_VALUE, and the timestamp gets
	 * DBConstants.INVALID_TIMESTAMP_VALUE.
	 */
	public void clear()
	{
		m_DirectoryId = Integer.MIN_VALUE;
		m_DatabaseId = Integer.MIN_VALUE;
		m_DestId = Integer.MIN_VALUE;
		m_Name = DBConstants.INVALID_STRING_VALUE;
		m_Status = DBConstants.INVALID_STRING_VALUE;
		m_FilesystemId = Integer.MIN_VALUE;
		m_FileCount = Integer.MIN_VALUE;
		m_FileSize = Integer.MIN_VALUE;
		m_FailureTime = DBConstants.INVALID_TIMESTAMP_VALUE;
	}

	public static String getTablename() { return TABLE_NM; }

	/**
	 * Looks the name up exactly as given, for example FILE_COUNT yields its INTEGER entry. An
	 * unknown name gives null, and a null name throws NullPointerException from Hashtable.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		return (ColumnInfo)m_colList.get(colName);
	}
	/**
	 * Hashtable.clone copies the table but not its entries, so changing a returned ColumnInfo
	 * changes it for every later lookup.
	 */
	public static Hashtable getColumns() {return (Hashtable)m_colList.clone();}
}
