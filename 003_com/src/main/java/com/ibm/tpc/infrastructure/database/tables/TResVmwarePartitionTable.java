/*
 * Models a row describing a partition: collection and hypervisor identifiers, display name, device
 * identifier, block count and block size, a type string, start and end sectors and an update time.
 * A static block runs once at class load and maps each of the ten column names to a ColumnInfo
 * carrying the table name and its java.sql.Types code. Subclasses set the protected fields through
 * the setters, render them with toString in declaration order and reset them with clear. The
 * static methods expose the table name and the column map without needing an instance.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

public abstract class TResVmwarePartitionTable extends DBTable {
	/**
	 * Copied into every ColumnInfo built below, so each entry reports this table as its owner.
	 */
	protected static final String TABLE_NM = "T_RES_VMWARE_PARTITION";

	public static final String COLLECTION_ID = "COLLECTION_ID";
	public static final String HYPERVISOR_ID = "HYPERVISOR_ID";
	public static final String DISPLAY_NAME = "DISPLAY_NAME";
	public static final String DEVICE_ID = "DEVICE_ID";
	public static final String NUMBER_OF_BLOCKS = "NUMBER_OF_BLOCKS";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
	/**
	 * Unlike the file table's TYPE, this TYPE column is a VARCHAR and is held as a String.
	 */
	public static final String TYPE = "TYPE";
	public static final String START_SECTOR = "START_SECTOR";
	public static final String END_SECTOR = "END_SECTOR";
	public static final String BLOCK_SIZE = "BLOCK_SIZE";
	
	/**
	 * One map shared by all instances; it is written only in the static block, and later calls
	 * only read it or clone it.
	 */
	private static Hashtable m_colList = new Hashtable();
	static {
		ColumnInfo colInfo;

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(COLLECTION_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(COLLECTION_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(HYPERVISOR_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(HYPERVISOR_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISPLAY_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(DISPLAY_NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DEVICE_ID);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(DEVICE_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUMBER_OF_BLOCKS);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(NUMBER_OF_BLOCKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TYPE);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(TYPE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(START_SECTOR);
		// START_SECTOR and END_SECTOR are BIGINT and map to long fields, while NUMBER_OF_BLOCKS
		// and BLOCK_SIZE are INTEGER and map to int.
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(START_SECTOR, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(END_SECTOR);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(END_SECTOR, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(BLOCK_SIZE);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(BLOCK_SIZE, colInfo);
	}

	protected int       m_CollectionId;
	protected int       m_HypervisorId;
	protected String    m_DisplayName;
	protected String    m_DeviceId;
	protected int       m_NumberOfBlocks;
	protected Timestamp    m_UpdateTimestamp;
	protected String    m_Type;
	/**
	 * Sector fields are long so they can hold any BIGINT value without narrowing.
	 */
	protected long      m_StartSector;
	protected long      m_EndSector;
	protected int       m_BlockSize;
    
   public int getCollectionId() {
      return m_CollectionId;
   }

   public int getHypervisorId() {
      return m_HypervisorId;
   }

   public String getDisplayName() {
      return m_DisplayName;
   }

   public String getDeviceId() {
      return m_DeviceId;
   }

   public int getNumberOfBlocks() {
      return m_NumberOfBlocks;
   }

   public Timestamp getUpdateTimestamp() {
      return m_UpdateTimestamp;
   }

   public String getType() {
      return m_Type;
   }

   public long getStartSector() {
      return m_StartSector;
   }

   public long getEndSector() {
      return m_EndSector;
   }

   public int getBlockSize() {
      return m_BlockSize;
   }



   public void setCollectionId(int CollectionId) {
      m_CollectionId = CollectionId;
   }

   public void setHypervisorId(int HypervisorId) {
      m_HypervisorId = HypervisorId;
   }

   public void setDisplayName(String DisplayName) {
      m_DisplayName = DisplayName;
   }

   public void setDeviceId(String DeviceId) {
      m_DeviceId = DeviceId;
   }

   public void setNumberOfBlocks(int NumberOfBlocks) {
      m_NumberOfBlocks = NumberOfBlocks;
   }

   public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
      m_UpdateTimestamp = UpdateTimestamp;
   }

   public void setType(String Type) {
      m_Type = Type;
   }

   public void setStartSector(long StartSector) {
      m_StartSector = StartSector;
   }

   public void setEndSector(long EndSector) {
      m_EndSector = EndSector;
   }

   public void setBlockSize(int BlockSize) {
      m_BlockSize = BlockSize;
   }

	@Override
	public String toString() {
		// Builds one "NAME:\t\tvalue\n" line per column in declaration order, e.g. a start sector
		// of 2048 gives "START_SECTOR:\t\t2048"; null strings and timestamps appear as null.
		StringBuffer output = new StringBuffer();
		
		output.append("COLLECTION_ID:\t\t");
		output.append(getCollectionId());
		output.append("\n");
		output.append("HYPERVISOR_ID:\t\t");
		output.append(getHypervisorId());
		output.append("\n");
		output.append("DISPLAY_NAME:\t\t");
		output.append(getDisplayName());
		output.append("\n");
		output.append("DEVICE_ID:\t\t");
		output.append(getDeviceId());
		output.append("\n");
		output.append("NUMBER_OF_BLOCKS:\t\t");
		output.append(getNumberOfBlocks());
		output.append("\n");
		output.append("UPDATE_TIMESTAMP:\t\t");
		output.append(getUpdateTimestamp());
		output.append("\n");
		output.append("TYPE:\t\t");
		output.append(getType());
		output.append("\n");
		output.append("START_SECTOR:\t\t");
		output.append(getStartSector());
		output.append("\n");
		output.append("END_SECTOR:\t\t");
		output.append(getEndSector());
		output.append("\n");
		output.append("BLOCK_SIZE:\t\t");
		output.append(getBlockSize());
		output.append("\n");

		
		return output.toString();
	}

	public void clear() {
		// Sentinel reset: int fields become Integer.MIN_VALUE, long fields Long.MIN_VALUE, and
		// strings and timestamps the DBConstants invalid values, so code testing for an unset
		// field must compare against these rather than zero or null.
		m_CollectionId = Integer.MIN_VALUE;
		m_HypervisorId = Integer.MIN_VALUE;
		m_DisplayName = DBConstants.INVALID_STRING_VALUE;
		m_DeviceId = DBConstants.INVALID_STRING_VALUE;
		m_NumberOfBlocks = Integer.MIN_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_Type = DBConstants.INVALID_STRING_VALUE;
		m_StartSector = Long.MIN_VALUE;
		m_EndSector = Long.MIN_VALUE;
		m_BlockSize = Integer.MIN_VALUE;
	}

	public static String getTablename() {
		return TABLE_NM;
	}

	public static ColumnInfo getColumnInfo(String colName) {
		// Returns null for any name not among the ten constants, including a differently cased
		// one, since Hashtable keys compare exactly.
		return (ColumnInfo)m_colList.get(colName);
	}

	public static Hashtable getColumns() {
		// Shallow copy: removing keys from the result leaves the shared map intact, but changing a
		// ColumnInfo in it changes it for every caller.
		return (Hashtable)m_colList.clone();
	}
	
}
