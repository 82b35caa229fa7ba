/*
 * Holds one row of the T_QTREE table as typed fields, next to a static catalogue of column
 * metadata shared by all instances. A static initializer builds one ColumnInfo per column-name
 * constant, recording the table name and a java.sql.Types code, and the static lookups hand out
 * copies rather than the stored map. Row values travel through plain getters and setters. clear()
 * resets every field to a sentinel, and toString() prints each column name beside its current
 * value. The class is abstract, so it must be subclassed before a row object can exist.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

public abstract class TQtreeTable extends DBTable
{
	/**
	 * Stamped into every ColumnInfo built below and returned by getTablename.
	 */
	protected static final String        TABLE_NM = "T_QTREE";
	/**
	 * Filled once by the static initializer and keyed by the exact column-name constants. Lookups
	 * are case-sensitive, so "id" finds nothing where "ID" does.
	 */
	private static Hashtable<String,ColumnInfo> m_colList = new Hashtable<String,ColumnInfo>();
	/**
	 * Each field mirrors one column, and its Java type matches the SQL type registered for it: int
	 * for INTEGER, short for SMALLINT, String for VARCHAR and Timestamp for TIMESTAMP.
	 */
	protected int m_Id;
	protected String m_UpdateId;
	protected short m_ConsolidatedStatus;
	protected short m_AckStatus;
	protected String m_Name;
	protected int m_StorageSystemId;
	protected String m_StorageSystemName;
	protected short m_OsType;
	protected int m_StorageVirtualMachineId;
	protected String m_StorageVirtualMachineName;
	protected int m_VolumeId;
	protected String m_VolumeName;
	protected short m_VolumeIcon;
	protected String m_ExportPolicy;
	protected short m_Oplocks;
	protected short m_SecurityStyle;
	protected String m_MountPath;
	protected Timestamp m_UpdateTimestamp;

	//Database column names
	public static final String ID = "ID";
	public static final String UPDATE_ID = "UPDATE_ID";
	public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
	public static final String ACK_STATUS = "ACK_STATUS";
	public static final String NAME = "NAME";
	public static final String STORAGE_SYSTEM_ID = "STORAGE_SYSTEM_ID";
	public static final String STORAGE_SYSTEM_NAME = "STORAGE_SYSTEM_NAME";
	public static final String OS_TYPE = "OS_TYPE";
	public static final String STORAGE_VIRTUAL_MACHINE_ID = "STORAGE_VIRTUAL_MACHINE_ID";
	public static final String STORAGE_VIRTUAL_MACHINE_NAME = "STORAGE_VIRTUAL_MACHINE_NAME";
	public static final String VOLUME_ID = "VOLUME_ID";
	public static final String VOLUME_NAME = "VOLUME_NAME";
	public static final String VOLUME_ICON = "VOLUME_ICON";
	public static final String EXPORT_POLICY = "EXPORT_POLICY";
	public static final String OPLOCKS = "OPLOCKS";
	public static final String SECURITY_STYLE = "SECURITY_STYLE";
	public static final String MOUNT_PATH = "MOUNT_PATH";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";


	/**
	 * Runs once when the class is loaded, so the catalogue is complete before any static lookup.
	 * Adding a column means touching several places together: a constant, a field, an entry here,
	 * a getter and setter, and lines in toString and clear.
	 */
	static
	{
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(ID, colInfo);
		// A fresh ColumnInfo is needed for each column. Reusing the previous object would
		// overwrite the entry already stored under the earlier key, leaving several keys pointing
		// at one object.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_ID);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(UPDATE_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CONSOLIDATED_STATUS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(CONSOLIDATED_STATUS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACK_STATUS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(ACK_STATUS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(NAME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STORAGE_SYSTEM_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(STORAGE_SYSTEM_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STORAGE_SYSTEM_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(STORAGE_SYSTEM_NAME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OS_TYPE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(OS_TYPE, colInfo);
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
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOLUME_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(VOLUME_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOLUME_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(VOLUME_NAME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VOLUME_ICON);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(VOLUME_ICON, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(EXPORT_POLICY);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(EXPORT_POLICY, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OPLOCKS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(OPLOCKS, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SECURITY_STYLE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(SECURITY_STYLE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MOUNT_PATH);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(MOUNT_PATH, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		// This is the only temporal column. Every other column maps to INTEGER, SMALLINT or
		// VARCHAR.
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);
	}

	/**
	 * Getters return the raw field with no conversion. After clear(), getId() returns -2147483648
	 * (Integer.MIN_VALUE) rather than 0, so callers must test for the sentinel.
	 */
	public int getId()
	{
		return m_Id;
	}


	public String getUpdateId()
	{
		return m_UpdateId;
	}


	/**
	 * Short columns use Short.MIN_VALUE, -32768, as their cleared value. A real status of 0 is
	 * therefore distinct from an unset one.
	 */
	public short getConsolidatedStatus()
	{
		return m_ConsolidatedStatus;
	}


	public short getAckStatus()
	{
		return m_AckStatus;
	}


	public String getName()
	{
		return m_Name;
	}


	public int getStorageSystemId()
	{
		return m_StorageSystemId;
	}


	public String getStorageSystemName()
	{
		return m_StorageSystemName;
	}


	public short getOsType()
	{
		return m_OsType;
	}


	public int getStorageVirtualMachineId()
	{
		return m_StorageVirtualMachineId;
	}


	public String getStorageVirtualMachineName()
	{
		return m_StorageVirtualMachineName;
	}


	public int getVolumeId()
	{
		return m_VolumeId;
	}


	public String getVolumeName()
	{
		return m_VolumeName;
	}


	public short getVolumeIcon()
	{
		return m_VolumeIcon;
	}


	public String getExportPolicy()
	{
		return m_ExportPolicy;
	}


	public short getOplocks()
	{
		return m_Oplocks;
	}


	public short getSecurityStyle()
	{
		return m_SecurityStyle;
	}


	public String getMountPath()
	{
		return m_MountPath;
	}


	/**
	 * Returns the stored Timestamp object itself, not a copy.
	 */
	public Timestamp getUpdateTimestamp()
	{
		return m_UpdateTimestamp;
	}


	/**
	 * Setters do no validation: any value, including a sentinel or null, is stored as given.
	 */
	public void setId(int Id)
	{
		m_Id=Id;
	}


	public void setUpdateId(String UpdateId)
	{
		m_UpdateId=UpdateId;
	}


	public void setConsolidatedStatus(short ConsolidatedStatus)
	{
		m_ConsolidatedStatus=ConsolidatedStatus;
	}


	public void setAckStatus(short AckStatus)
	{
		m_AckStatus=AckStatus;
	}


	public void setName(String Name)
	{
		m_Name=Name;
	}


	public void setStorageSystemId(int StorageSystemId)
	{
		m_StorageSystemId=StorageSystemId;
	}


	public void setStorageSystemName(String StorageSystemName)
	{
		m_StorageSystemName=StorageSystemName;
	}


	public void setOsType(short OsType)
	{
		m_OsType=OsType;
	}


	public void setStorageVirtualMachineId(int StorageVirtualMachineId)
	{
		m_StorageVirtualMachineId=StorageVirtualMachineId;
	}


	public void setStorageVirtualMachineName(String StorageVirtualMachineName)
	{
		m_StorageVirtualMachineName=StorageVirtualMachineName;
	}


	public void setVolumeId(int VolumeId)
	{
		m_VolumeId=VolumeId;
	}


	public void setVolumeName(String VolumeName)
	{
		m_VolumeName=VolumeName;
	}


	public void setVolumeIcon(short VolumeIcon)
	{
		m_VolumeIcon=VolumeIcon;
	}


	public void setExportPolicy(String ExportPolicy)
	{
		m_ExportPolicy=ExportPolicy;
	}


	public void setOplocks(short Oplocks)
	{
		m_Oplocks=Oplocks;
	}


	public void setSecurityStyle(short SecurityStyle)
	{
		m_SecurityStyle=SecurityStyle;
	}


	public void setMountPath(String MountPath)
	{
		m_MountPath=MountPath;
	}


	/**
	 * The caller's Timestamp reference is kept, so mutating it later changes this row's value.
	 */
	public void setUpdateTimestamp(Timestamp UpdateTimestamp)
	{
		m_UpdateTimestamp=UpdateTimestamp;
	}


	@Override
	public String toString()
	{
		// Each column produces one line of the form NAME, a colon, two tabs, the value and a
		// newline; for example, an id of 7 gives "ID:\t\t7\n". A null string or timestamp is
		// printed as the word null by StringBuffer.append.
		StringBuffer output = new StringBuffer();

		output.append(ID + ":\t\t");
		output.append(getId());
		output.append("\n");

		output.append(UPDATE_ID + ":\t\t");
		output.append(getUpdateId());
		output.append("\n");

		output.append(CONSOLIDATED_STATUS + ":\t\t");
		output.append(getConsolidatedStatus());
		output.append("\n");

		output.append(ACK_STATUS + ":\t\t");
		output.append(getAckStatus());
		output.append("\n");

		output.append(NAME + ":\t\t");
		output.append(getName());
		output.append("\n");

		output.append(STORAGE_SYSTEM_ID + ":\t\t");
		output.append(getStorageSystemId());
		output.append("\n");

		output.append(STORAGE_SYSTEM_NAME + ":\t\t");
		output.append(getStorageSystemName());
		output.append("\n");

		output.append(OS_TYPE + ":\t\t");
		output.append(getOsType());
		output.append("\n");

		output.append(STORAGE_VIRTUAL_MACHINE_ID + ":\t\t");
		output.append(getStorageVirtualMachineId());
		output.append("\n");

		output.append(STORAGE_VIRTUAL_MACHINE_NAME + ":\t\t");
		output.append(getStorageVirtualMachineName());
		output.append("\n");

		output.append(VOLUME_ID + ":\t\t");
		output.append(getVolumeId());
		output.append("\n");

		output.append(VOLUME_NAME + ":\t\t");
		output.append(getVolumeName());
		output.append("\n");

		output.append(VOLUME_ICON + ":\t\t");
		output.append(getVolumeIcon());
		output.append("\n");

		output.append(EXPORT_POLICY + ":\t\t");
		output.append(getExportPolicy());
		output.append("\n");

		output.append(OPLOCKS + ":\t\t");
		output.append(getOplocks());
		output.append("\n");

		output.append(SECURITY_STYLE + ":\t\t");
		output.append(getSecurityStyle());
		output.append("\n");

		output.append(MOUNT_PATH + ":\t\t");
		output.append(getMountPath());
		output.append("\n");

		output.append(UPDATE_TIMESTAMP + ":\t\t");
		output.append(getUpdateTimestamp());
		output.append("\n");


		return output.toString();
		}

	/**
	 * Marks every column as unset with a sentinel: MIN_VALUE for int and short fields, and the
	 * DBConstants invalid values for strings and the timestamp. An instance that has never been
	 * cleared holds Java defaults (0 and null), which are not these sentinels.
	 */
	public void clear()
	{
		m_Id = Integer.MIN_VALUE;
		m_UpdateId = DBConstants.INVALID_STRING_VALUE;
		m_ConsolidatedStatus = Short.MIN_VALUE;
		m_AckStatus = Short.MIN_VALUE;
		m_Name = DBConstants.INVALID_STRING_VALUE;
		m_StorageSystemId = Integer.MIN_VALUE;
		m_StorageSystemName = DBConstants.INVALID_STRING_VALUE;
		m_OsType = Short.MIN_VALUE;
		m_StorageVirtualMachineId = Integer.MIN_VALUE;
		m_StorageVirtualMachineName = DBConstants.INVALID_STRING_VALUE;
		m_VolumeId = Integer.MIN_VALUE;
		m_VolumeName = DBConstants.INVALID_STRING_VALUE;
		m_VolumeIcon = Short.MIN_VALUE;
		m_ExportPolicy = DBConstants.INVALID_STRING_VALUE;
		m_Oplocks = Short.MIN_VALUE;
		m_SecurityStyle = Short.MIN_VALUE;
		m_MountPath = DBConstants.INVALID_STRING_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
	}
	/**
	 * Static, so the table name is available without a row instance.
	 */
	public static String getTablename() {
		return TABLE_NM;
	}


	/**
	 * Returns null for any name that is not one of the registered constants. A hit returns
	 * ColumnInfo.clone() rather than the stored entry, keeping the map's objects out of callers'
	 * hands. A null colName throws NullPointerException from Hashtable.get.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		ColumnInfo columnInfo = m_colList.get(colName);
		return columnInfo != null ? (ColumnInfo) columnInfo.clone() : null;
	}

	/**
	 * The unchecked cast is needed because Hashtable.clone returns Object. The clone is shallow:
	 * callers may add or remove entries without affecting m_colList, but the ColumnInfo values
	 * inside are the shared ones.
	 */
	@SuppressWarnings("unchecked")
	public static Hashtable<String,ColumnInfo> getColumns() {
		return (Hashtable<String,ColumnInfo>)m_colList.clone();
	}

}
