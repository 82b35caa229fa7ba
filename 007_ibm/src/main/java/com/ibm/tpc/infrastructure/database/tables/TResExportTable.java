package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * <p>T_RES_EXPORT table definition.</p>
 *
 */
public abstract class TResExportTable extends DBTable {

	/** The table name.*/
	protected static final String TABLE_NM = "T_RES_EXPORT";
	
	/** Hash of columns.*/
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

	/* Identify a file system export.. */
	protected int m_ExportId;
	/* Computer identifier. */
	protected int m_ComputerId;
	/* Identify the T_RES_FILESYSTEM table. */
	protected int m_FilesystemId;
	/* State value. */
	protected short m_State;
	/* Detectable value. */
	protected short m_Detectable;
	/* The discovered time. */
	protected java.sql.Timestamp m_DiscoveredTime;
	/* Update timestamp. */
	protected java.sql.Timestamp m_UpdateTimestamp;
	/* Export path. */
	protected String m_Path;
	/* Export Name. */
	protected String m_ExportName;
	/* The datasource identifier.*/
	protected String m_DatasourceId;
	/* Storage virtual machine identifier. */
	protected int    m_StorageVirtualMachineId;
	/* Storage virtual machine name. */
	protected String m_StorageVirtualMachineName;

	/**
	 * <p>Column name EXPORT_ID.</p>
	 * <p>Identify a file system export.. </p>
	 * <p>SQL Data Type: INT</p>
	 */
	public static final String EXPORT_ID = "EXPORT_ID";

	/**
	 * <p>Column name COMPUTER_ID.</p>
	 * <p>Computer identifier. </p>
	 * <p>SQL Data Type: INT</p>
	 */
	public static final String COMPUTER_ID = "COMPUTER_ID";

	/**
	 * <p>Column name FILESYSTEM_ID.</p>
	 * <p>Identify the T_RES_FILESYSTEM table. </p>
	 * <p>SQL Data Type: INT</p>
	 */
	public static final String FILESYSTEM_ID = "FILESYSTEM_ID";

	/**
	 * <p>Column name STATE.</p>
	 * <p>State value. </p>
	 * <p>SQL Data Type: SMALLINT</p>
	 */
	public static final String STATE = "STATE";

	/**
	 * <p>Column name DETECTABLE.</p>
	 * <p>Detectable value. </p>
	 * <p>SQL Data Type: SMALLINT</p>
	 */
	public static final String DETECTABLE = "DETECTABLE";

	/**
	 * <p>Column name DISCOVERED_TIME.</p>
	 * <p>The discovered time. </p>
	 * <p>SQL Data Type: TIMESTAMP</p>
	 */
	public static final String DISCOVERED_TIME = "DISCOVERED_TIME";

	/**
	 * <p>Column name UPDATE_TIMESTAMP.</p>
	 * <p>Update timestamp. </p>
	 * <p>SQL Data Type: TIMESTAMP</p>
	 */
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

	/**
	 * <p>Column name PATH.</p>
	 * <p>Export path. </p>
	 * <p>SQL Data Type: VARCHAR</p>
	 */
	public static final String PATH = "PATH";

	/**
	 * <p>Column name EXPORT_NAME.</p>
	 * <p>Export Name. </p>
	 * <p>SQL Data Type: VARCHAR</p>
	 */
	public static final String EXPORT_NAME = "EXPORT_NAME";

	/**
	 * <p>Column name DATASOURCE_ID.</p>
	 * <p>The datasource identifier.</p>
	 * <p>SQL Data Type: VARCHAR</p>
	 */
	public static final String DATASOURCE_ID = "DATASOURCE_ID";
	
    /**
     * <p>Column name STORAGE_VIRTUAL_MACHINE_ID.</p>
     * <p>Storage virtual machine identifier.</p>
     * <p>SQL Data Type: INTEGER</p>
     */
	public static final String STORAGE_VIRTUAL_MACHINE_ID = "STORAGE_VIRTUAL_MACHINE_ID";

    /**
     * <p>Column name STORAGE_VIRTUAL_MACHINE_NAME.</p>
     * <p>Storage virtual machine name.</p>
     * <p>SQL Data Type: VARCHAR</p>
     */
	public static final String STORAGE_VIRTUAL_MACHINE_NAME = "STORAGE_VIRTUAL_MACHINE_NAME";

	static {

		// Runs once at class initialization and builds the shared column map. Keys and names come
		// from the public constants, so a renamed constant changes the registered key along with
		// it. A new column needs an entry here, a field, accessors, and a line in clear and
		// toString.
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(EXPORT_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(EXPORT_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(COMPUTER_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(COMPUTER_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FILESYSTEM_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(FILESYSTEM_ID, colInfo);

		colInfo = new ColumnInfo();
		// STATE and DETECTABLE are registered as SMALLINT, matching their short fields. clear
		// therefore resets them with Short.MIN_VALUE, not Integer.MIN_VALUE.
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STATE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(STATE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DETECTABLE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(DETECTABLE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISCOVERED_TIME);
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put(DISCOVERED_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PATH);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(PATH, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(EXPORT_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(EXPORT_NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DATASOURCE_ID);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(DATASOURCE_ID, colInfo);

		// The storage virtual machine columns are registered like the others. Their id is an int
		// and their name is a VARCHAR string.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STORAGE_VIRTUAL_MACHINE_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(STORAGE_VIRTUAL_MACHINE_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STORAGE_VIRTUAL_MACHINE_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(STORAGE_VIRTUAL_MACHINE_NAME, colInfo);
	}
	
	/**
	 * Getter of ExportId attribute, the ExportId attribute is mapped to the column 'EXPORT_ID' of table 'T_RES_EXPORT'.
	 * @return Column_m_ExportId, of table T_RES_EXPORT
	 */
	public int getExportId () {
		return m_ExportId;
	}
	
	/**
	 * Getter of ComputerId attribute, the ComputerId attribute is mapped to the column 'COMPUTER_ID' of table 'T_RES_EXPORT'.
	 * @return Column_m_ComputerId, of table T_RES_EXPORT
	 */
	public int getComputerId () {
		return m_ComputerId;
	}
	
	/**
	 * Getter of FilesystemId attribute, the FilesystemId attribute is mapped to the column 'FILESYSTEM_ID' of table 'T_RES_EXPORT'.
	 * @return Column_m_FilesystemId, of table T_RES_EXPORT
	 */
	public int getFilesystemId () {
		return m_FilesystemId;
	}
	
	/**
	 * Getter of State attribute, the State attribute is mapped to the column 'STATE' of table 'T_RES_EXPORT'.
	 * @return Column_m_State, of table T_RES_EXPORT
	 */
	public short getState () {
		return m_State;
	}
	
	/**
	 * Getter of Detectable attribute, the Detectable attribute is mapped to the column 'DETECTABLE' of table 'T_RES_EXPORT'.
	 * @return Column_m_Detectable, of table T_RES_EXPORT
	 */
	public short getDetectable () {
		return m_Detectable;
	}
	
	/**
	 * Getter of DiscoveredTime attribute, the DiscoveredTime attribute is mapped to the column 'DISCOVERED_TIME' of table 'T_RES_EXPORT'.
	 * @return Column_m_DiscoveredTime, of table T_RES_EXPORT
	 */
	public java.sql.Timestamp getDiscoveredTime () {
		// Returns the stored reference, so a caller that changes it alters this record's value.
		return m_DiscoveredTime;
	}
	
	/**
	 * Getter of UpdateTimestamp attribute, the UpdateTimestamp attribute is mapped to the column 'UPDATE_TIMESTAMP' of table 'T_RES_EXPORT'.
	 * @return Column_m_UpdateTimestamp, of table T_RES_EXPORT
	 */
	public java.sql.Timestamp getUpdateTimestamp () {
		return m_UpdateTimestamp;
	}
	
	/**
	 * Getter of Path attribute, the Path attribute is mapped to the column 'PATH' of table 'T_RES_EXPORT'.
	 * @return Column_m_Path, of table T_RES_EXPORT
	 */
	public String getPath () {
		return m_Path;
	}
	
	/**
	 * Getter of ExportName attribute, the ExportName attribute is mapped to the column 'EXPORT_NAME' of table 'T_RES_EXPORT'.
	 * @return Column_m_ExportName, of table T_RES_EXPORT
	 */
	public String getExportName () {
		return m_ExportName;
	}
	
	/**
	 * Getter of DatasourceId attribute, the DatasourceId attribute is mapped to the column 'DATASOURCE_ID' of table 'T_RES_EXPORT'.
	 * @return Column_m_DatasourceId, of table T_RES_EXPORT
	 */
	public String getDatasourceId () {
		return m_DatasourceId;
	}
	
    /**
     * Getter of storage virtual machine identifier, the storage virtual machine identifier attribute is mapped to the column 
     * 'STORAGE_VIRTUAL_MACHINE_ID' of table 'T_RES_EXPORT'.
     * @return Column_m_StorageVirtualMachineId, of table T_RES_EXPORT
     */
    public int getStorageVirtualMachineId() {
        return m_StorageVirtualMachineId;
    }

    /**
     * Getter of storage virtual machine name, the storage virtual machine name attribute is mapped to the column 
     * 'STORAGE_VIRTUAL_MACHINE_NAME' of table 'T_RES_EXPORT'.
     * @return Column_m_StorageVirtualMachineName, of table T_RES_EXPORT
     */
    public String getStorageVirtualMachineName() {
        return m_StorageVirtualMachineName;
    }

	/**
	 * Setter of ExportId attribute, .
	 */
	public void setExportId (int ExportId) {
		// Stores the value as given, without a range check. Integer.MIN_VALUE is accepted even
		// though clear uses it to mean "unset".
		m_ExportId = ExportId;
	}
	
	/**
	 * Setter of ComputerId attribute, .
	 */
	public void setComputerId (int ComputerId) {
		m_ComputerId = ComputerId;
	}
	
	/**
	 * Setter of FilesystemId attribute, .
	 */
	public void setFilesystemId (int FilesystemId) {
		m_FilesystemId = FilesystemId;
	}
	
	/**
	 * Setter of State attribute, .
	 */
	public void setState (short State) {
		// Any short is accepted. Short.MIN_VALUE is read as "unset" by code that follows clear's
		// convention.
		m_State = State;
	}
	
	/**
	 * Setter of Detectable attribute, .
	 */
	public void setDetectable (short Detectable) {
		m_Detectable = Detectable;
	}
	
	/**
	 * Setter of DiscoveredTime attribute, .
	 */
	public void setDiscoveredTime (java.sql.Timestamp DiscoveredTime) {
		// Stores the reference itself. Timestamp is mutable, so later changes to the caller's
		// object are visible through getDiscoveredTime.
		m_DiscoveredTime = DiscoveredTime;
	}
	
	/**
	 * Setter of UpdateTimestamp attribute, .
	 */
	public void setUpdateTimestamp (java.sql.Timestamp UpdateTimestamp) {
		// Same as setDiscoveredTime: the reference is kept, not copied.
		m_UpdateTimestamp = UpdateTimestamp;
	}
	
	/**
	 * Setter of Path attribute, .
	 */
	public void setPath (String Path) {
		m_Path = Path;
	}
	
	/**
	 * Setter of ExportName attribute, .
	 */
	public void setExportName (String ExportName) {
		m_ExportName = ExportName;
	}
	
	/**
	 * Setter of DatasourceId attribute, .
	 */
	public void setDatasourceId (String DatasourceId) {
		m_DatasourceId = DatasourceId;
	}
	
    /**
     * Setter of StorageVirtualMachineId attribute, .
     */
	public void setStorageVirtualMachineId (int svmId) {
		// Stores the id as passed. Integer.MIN_VALUE coincides with the "unset" marker used by
		// clear.
		m_StorageVirtualMachineId =  svmId;
	}

    /**
     * Setter of StorageVirtualMachineName attribute, .
     */
	public void setStorageVirtualMachineName (String svmName) {
		m_StorageVirtualMachineName = svmName;
	}

	/**
	 * Lists all twelve columns, one per line, in the form "NAME:\t\tvalue". Sentinel values print
	 * as they are, for example -2147483648 for an unset int.
	 */
	public String toString() {
		StringBuffer output = new StringBuffer();
		output.append("EXPORT_ID:\t\t");
		output.append( getExportId());
		output.append("\n");
		output.append("COMPUTER_ID:\t\t");
		output.append( getComputerId());
		output.append("\n");
		output.append("FILESYSTEM_ID:\t\t");
		output.append( getFilesystemId());
		output.append("\n");
		output.append("STATE:\t\t");
		output.append( getState());
		output.append("\n");
		output.append("DETECTABLE:\t\t");
		output.append( getDetectable());
		output.append("\n");
		output.append("DISCOVERED_TIME:\t\t");
		// Appending a null Timestamp prints "null" rather than failing, because
		// StringBuffer.append(Object) handles null.
		output.append( getDiscoveredTime());
		output.append("\n");
		output.append("UPDATE_TIMESTAMP:\t\t");
		output.append( getUpdateTimestamp());
		output.append("\n");
		output.append("PATH:\t\t");
		output.append( getPath());
		output.append("\n");
		output.append("EXPORT_NAME:\t\t");
		output.append( getExportName());
		output.append("\n");
		output.append("DATASOURCE_ID:\t\t");
		output.append( getDatasourceId());
		output.append("\n");
		output.append("STORAGE_VIRTUAL_MACHINE_ID:\t\t");
		output.append(getStorageVirtualMachineId());
		output.append("\n");
		output.append("STORAGE_VIRTUAL_MACHINE_NAME:\t\t");
		output.append(getStorageVirtualMachineName());
		output.append("\n");
		return output.toString();
	}

	/**
	 * Puts every field back to its "unset" sentinel. Ints use Integer.MIN_VALUE, shorts use
	 * Short.MIN_VALUE, timestamps use INVALID_TIMESTAMP_VALUE and strings use
	 * INVALID_STRING_VALUE. Callers detect unset values by comparing against these, not against
	 * null or zero.
	 */
	public void clear()	{
		m_ExportId = Integer.MIN_VALUE;
		m_ComputerId = Integer.MIN_VALUE;
		m_FilesystemId = Integer.MIN_VALUE;
		// Short.MIN_VALUE (-32768) fits the short field. Integer.MIN_VALUE would not compile here
		// without a cast.
		m_State = Short.MIN_VALUE;
		m_Detectable = Short.MIN_VALUE;
		m_DiscoveredTime = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
		m_Path = DBConstants.INVALID_STRING_VALUE;
		m_ExportName = DBConstants.INVALID_STRING_VALUE;
		m_DatasourceId = DBConstants.INVALID_STRING_VALUE;
		// Reset together with the name so that a reused instance never pairs one row's id with
		// another row's name.
		m_StorageVirtualMachineId = Integer.MIN_VALUE;
		m_StorageVirtualMachineName = DBConstants.INVALID_STRING_VALUE;
	}

	/**
	 * Static, so the table name can be read without creating an instance.
	 */
	public static String getTablename() {
		return TABLE_NM;
	}

	public static ColumnInfo getColumnInfo(String colName) {
		ColumnInfo columnInfo;
		// Exact, case-sensitive match against the keys registered in the static block.
		columnInfo =  m_colList.get(colName);
		// Hands back a clone instead of the stored entry, so a caller that modifies the result
		// does not alter the shared static definition. An unknown name gives null. Hashtable
		// rejects a null name with NullPointerException.
		return columnInfo != null ? (ColumnInfo) columnInfo.clone() : null;
	}

	public static Hashtable<String, ColumnInfo> getColumns() {
		// Shallow copy: changes to the returned map do not reach the static list, but its values
		// are the stored ColumnInfo objects themselves, unlike getColumnInfo, which clones them.
		// The cast is unchecked because Hashtable.clone returns Object.
		return (Hashtable<String, ColumnInfo>) m_colList.clone();
	}

}
