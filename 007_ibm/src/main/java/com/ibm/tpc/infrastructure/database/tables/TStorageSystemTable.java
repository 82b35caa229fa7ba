/*
 * Holds one row of the T_STORAGE_SYSTEM table as typed fields, and describes the table's eight
 * columns through a static map that is built once when the class loads. Each column has a name
 * constant, which serves both as the map key and as the label in toString, plus a protected field
 * with a getter and setter. Callers read column metadata statically through getColumnInfo or
 * getColumns, while row values live in each instance. clear sets every field to a not-set marker.
 * The class is abstract, so rows are always held through a subclass.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

public abstract class TStorageSystemTable extends DBTable{
	protected static final String TABLE_NM = "T_STORAGE_SYSTEM";
	/**
	 * Shared by every instance and filled only by the static block below. Keys are the exact
	 * column name constants, so lookups are case-sensitive, and Hashtable does not accept null
	 * keys.
	 */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();
	protected int m_Id;	
	protected String m_UpdateId;
	protected short m_IsBlockStorage;
	protected short m_IsFileStorage;
	protected short m_IsObjectStorage;
	protected Timestamp m_UpdateTimestamp;
	protected String m_Uuid;
	protected Timestamp m_DataUploadTime;
	public static final String ID =  "ID";
	public static final String UPDATE_ID =  "UPDATE_ID";
	public static final String IS_BLOCK_STORAGE =  "IS_BLOCK_STORAGE";
	public static final String IS_FILE_STORAGE =  "IS_FILE_STORAGE";
	public static final String IS_OBJECT_STORAGE =  "IS_OBJECT_STORAGE";
	public static final String UPDATE_TIMESTAMP =  "UPDATE_TIMESTAMP";
	public static final String UUID =  "UUID";
	public static final String DATA_UPLOAD_TIME =  "DATA_UPLOAD_TIME";
	
	static {

		ColumnInfo colInfo = null;

		// A fresh ColumnInfo is created for each column because the map stores references. Reusing
		// one object would leave all eight keys pointing at the settings of the last column.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(ID, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_ID);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(UPDATE_ID, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_BLOCK_STORAGE);
		// The three storage flag columns are SMALLINT to match their short fields, which can hold
		// the -32768 marker that clear writes.
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(IS_BLOCK_STORAGE, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_FILE_STORAGE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(IS_FILE_STORAGE, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IS_OBJECT_STORAGE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(IS_OBJECT_STORAGE, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UUID);
		colInfo.setDataType(java.sql.Types.CHAR);
		m_colList.put(UUID, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DATA_UPLOAD_TIME);
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put(DATA_UPLOAD_TIME, colInfo);
	}
	public int getId()
	{
		return m_Id;
	}

	public String getUpdateId()
	{
		return m_UpdateId;
	}

	public short getIsBlockStorage()
	{
		return m_IsBlockStorage;
	}

	public short getIsFileStorage()
	{
		return m_IsFileStorage;
	}

	public short getIsObjectStorage()
	{
		return m_IsObjectStorage;
	}

	public Timestamp getUpdateTimestamp()
	{
		return m_UpdateTimestamp;
	}

	public String getUuid()
	{
		return m_Uuid;
	}

	public Timestamp getDataUploadTime()
	{
		return m_DataUploadTime;
	}

	public void setId(int Id)
	{
		this.m_Id = Id;
	}

	public void setUpdateId(String UpdateId)
	{
		this.m_UpdateId = UpdateId;
	}

	public void setIsBlockStorage(short IsBlockStorage)
	{
		this.m_IsBlockStorage = IsBlockStorage;
	}

	public void setIsFileStorage(short IsFileStorage)
	{
		this.m_IsFileStorage = IsFileStorage;
	}

	public void setIsObjectStorage(short IsObjectStorage)
	{
		this.m_IsObjectStorage = IsObjectStorage;
	}

	public void setUpdateTimestamp(Timestamp UpdateTimestamp)
	{
		this.m_UpdateTimestamp = UpdateTimestamp;
	}

	public void setUuid(String Uuid)
	{
		this.m_Uuid = Uuid;
	}

	/**
	 * The parameter has the same name as the field, so the this. prefix is what makes the value
	 * land in the field rather than back in the parameter.
	 */
	public void setDataUploadTime(Timestamp m_DataUploadTime) {
		this.m_DataUploadTime = m_DataUploadTime;
	}

	/**
	 * Each column gets one line: the label, two tabs, the value, then a newline, for example
	 * "ID:\t\t7\n". Null strings and timestamps print as the text null. On an object that was
	 * never cleared or set, the numeric lines show 0.
	 */
	public String toString() {
		StringBuffer output = new StringBuffer();

		output.append("ID:").append("\t\t");
		output.append(getId());
		output.append("\n");

		output.append("UPDATE_ID:").append("\t\t");
		output.append(getUpdateId());
		output.append("\n");

		output.append("IS_BLOCK_STORAGE:").append("\t\t");
		output.append(getIsBlockStorage());
		output.append("\n");

		output.append("IS_FILE_STORAGE:").append("\t\t");
		output.append(getIsFileStorage());
		output.append("\n");

		output.append("IS_OBJECT_STORAGE:").append("\t\t");
		output.append(getIsObjectStorage());
		output.append("\n");

		output.append("UPDATE_TIMESTAMP:").append("\t\t");
		output.append(getUpdateTimestamp());
		output.append("\n");

		output.append("UUID:").append("\t\t");
		output.append(getUuid());
		output.append("\n");
		
		output.append("DATA_UPLOAD_TIME:").append("\t\t");
		output.append(getDataUploadTime());
		output.append("\n");

		return output.toString();
	}

	/**
	 * Clear all values and set them to invalid values.
	 */	
	public void clear() {
		// Integer.MIN_VALUE and -32768 (Short.MIN_VALUE) are the lowest values an int and a short
		// can hold, and serve here as not-set markers for the numeric columns. Strings and
		// timestamps take the shared DBConstants markers instead.
		this.m_Id = Integer.MIN_VALUE;
		this.m_UpdateId = DBConstants.INVALID_STRING_VALUE;
		this.m_IsBlockStorage = -32768;
		this.m_IsFileStorage = -32768;
		this.m_IsObjectStorage = -32768;
		this.m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		this.m_Uuid = DBConstants.INVALID_STRING_VALUE;
		this.m_DataUploadTime = DBConstants.INVALID_TIMESTAMP_VALUE;
	}

	/**
	 * @return The table name by which it appears in the database
	 */
	public static String getTablename() {
		return TABLE_NM;
	}

	/**
	 * 
	 * @param colName - the name of the column for which information is requested
	 * @return a copy of a ColumnInfo object populated with information
	 * about the column, or null if the column name is unknown.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		// Hashtable.get throws NullPointerException for a null name, so only an unknown non-null
		// name reaches the null branch.
		ColumnInfo columnInfo = m_colList.get(colName);
		return columnInfo != null ? (ColumnInfo) columnInfo.clone() : null;
	}

	/**
	 * 
	 * @return a shallow copy of the column list hashtable
	 */
	@SuppressWarnings("unchecked")
	public static Hashtable<String, ColumnInfo> getColumns() {
		// Hashtable.clone copies the table but not its entries. Callers can add or remove keys
		// without touching the static map, but both tables still reference the same ColumnInfo
		// objects.
		return (Hashtable<String, ColumnInfo>) m_colList.clone();
	}

}
