/*
 * Describes one row of a table holding a file's identifier, its file-system and hypervisor
 * identifiers, path, logical size, modification time, type code and update time, along with a
 * static description of that table's columns. A static block fills a shared column map once when
 * the class loads, and the static lookups read from it without needing an instance. The class is
 * abstract, so a subclass fills the protected fields through the setters, reads them back through
 * the getters and can reset them to sentinel values with clear. toString reads through the
 * getters, so overridden getters change its output too.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

public abstract class TResVmwareFileTable extends DBTable {
	/**
	 * Table name stamped into every ColumnInfo built below and returned by getTablename.
	 */
	protected static final String TABLE_NM = "T_RES_VMWARE_FILE";

	/**
	 * Each constant is both the column name and the key under which its ColumnInfo is stored, so
	 * renaming one changes the lookup key as well.
	 */
	public static final String VMWARE_FILE_ID = "VMWARE_FILE_ID";
	public static final String FILESYSTEM_ID = "FILESYSTEM_ID";
	public static final String PATH = "PATH";
	public static final String LOGICAL_SIZE = "LOGICAL_SIZE";
	public static final String MODIFICATION_TIME = "MODIFICATION_TIME";
	public static final String TYPE = "TYPE";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
	public static final String HYPERVISOR_ID = "HYPERVISOR_ID";
	
	/**
	 * Shared by all instances and filled once by the static block; Hashtable keeps no insertion
	 * order, so callers can't rely on the column order here.
	 */
	private static Hashtable m_colList = new Hashtable();
	static {
		ColumnInfo colInfo;

		// Each column gets a fresh ColumnInfo; reusing one object would leave every key pointing
		// at the settings of the last column.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VMWARE_FILE_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(VMWARE_FILE_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FILESYSTEM_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(FILESYSTEM_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PATH);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(PATH, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LOGICAL_SIZE);
		// LOGICAL_SIZE is described as DECIMAL but is held in the double field below.
		colInfo.setDataType(java.sql.Types.DECIMAL);
		m_colList.put(LOGICAL_SIZE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MODIFICATION_TIME);
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put(MODIFICATION_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TYPE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(TYPE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(HYPERVISOR_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(HYPERVISOR_ID, colInfo);
	}

	protected int       m_VmwareFileId;
	protected int       m_FilesystemId;
	protected String    m_Path;
	protected double      m_LogicalSize;
	protected Timestamp    m_ModificationTime;
	protected short       m_Type;
	protected Timestamp    m_UpdateTimestamp;
	protected int       m_HypervisorId;
    
   public int getVmwareFileId() {
      return m_VmwareFileId;
   }

   public int getFilesystemId() {
      return m_FilesystemId;
   }

   public String getPath() {
      return m_Path;
   }

   public double getLogicalSize() {
      return m_LogicalSize;
   }

   public Timestamp getModificationTime() {
      return m_ModificationTime;
   }

   public short getType() {
      return m_Type;
   }

   public Timestamp getUpdateTimestamp() {
      return m_UpdateTimestamp;
   }

   public int getHypervisorId() {
      return m_HypervisorId;
   }



   public void setVmwareFileId(int VmwareFileId) {
      m_VmwareFileId = VmwareFileId;
   }

   public void setFilesystemId(int FilesystemId) {
      m_FilesystemId = FilesystemId;
   }

   public void setPath(String Path) {
      m_Path = Path;
   }

   public void setLogicalSize(double LogicalSize) {
      m_LogicalSize = LogicalSize;
   }

   public void setModificationTime(Timestamp ModificationTime) {
      m_ModificationTime = ModificationTime;
   }

   public void setType(short Type) {
      m_Type = Type;
   }

   public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
      m_UpdateTimestamp = UpdateTimestamp;
   }

   public void setHypervisorId(int HypervisorId) {
      m_HypervisorId = HypervisorId;
   }

	@Override
	public String toString() {
		// Each column becomes one line "NAME:\t\tvalue\n" in declaration order, e.g. a file id of
		// 42 gives "VMWARE_FILE_ID:\t\t42"; a null path or timestamp prints as the text null.
		StringBuffer output = new StringBuffer();
		
		output.append("VMWARE_FILE_ID:\t\t");
		output.append(getVmwareFileId());
		output.append("\n");
		output.append("FILESYSTEM_ID:\t\t");
		output.append(getFilesystemId());
		output.append("\n");
		output.append("PATH:\t\t");
		output.append(getPath());
		output.append("\n");
		output.append("LOGICAL_SIZE:\t\t");
		output.append(getLogicalSize());
		output.append("\n");
		output.append("MODIFICATION_TIME:\t\t");
		output.append(getModificationTime());
		output.append("\n");
		output.append("TYPE:\t\t");
		output.append(getType());
		output.append("\n");
		output.append("UPDATE_TIMESTAMP:\t\t");
		output.append(getUpdateTimestamp());
		output.append("\n");
		output.append("HYPERVISOR_ID:\t\t");
		output.append(getHypervisorId());
		output.append("\n");

		
		return output.toString();
	}

	public void clear() {
		// clear marks each field with a sentinel instead of zero: int and short fields take their
		// type's most negative value, and strings and timestamps take the DBConstants invalid
		// values.
		m_VmwareFileId = Integer.MIN_VALUE;
		m_FilesystemId = Integer.MIN_VALUE;
		m_Path = DBConstants.INVALID_STRING_VALUE;
		m_LogicalSize = Double.MIN_VALUE;
		m_ModificationTime = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_Type = Short.MIN_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_HypervisorId = Integer.MIN_VALUE;
	}

	public static String getTablename() {
		return TABLE_NM;
	}

	/**
	 * Looks up by the exact column-name constant; an unknown name returns null, and a null name
	 * throws NullPointerException as Hashtable does.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		return (ColumnInfo)m_colList.get(colName);
	}

	public static Hashtable getColumns() {
		// Returns a shallow copy: callers may add or remove keys without affecting the shared map,
		// but the ColumnInfo objects inside are the same instances.
		return (Hashtable)m_colList.clone();
	}
	
}
