/*
 * Holds one row of T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT as typed fields with getters and setters, plus
 * static column metadata for the table. A static initializer runs once when the class loads and
 * builds a map from each column-name constant to a ColumnInfo that records the table name, column
 * name and JDBC type. The static lookup methods read that shared map, while row values move only
 * through the setters, getters, toString and clear. The columns are those of
 * T_RES_CIMKEY_SUBSYSTEM, with SNAPSHOT_ID and SNAPSHOT_TO_ID placed first.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * This object is used to represent a row in the table
 * T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT
 * 
 */

 abstract public class TResCimkeySubsystemSnapshotTable extends DBTable
{
	/**
	 * Database table name.
	 */

	protected static final String TABLE_NM = "T_RES_CIMKEY_SUBSYSTEM_SNAPSHOT";
	
	/**
	 * Table columns.
	 */

	private static Hashtable m_colList = new Hashtable();

	/**
	 * Variables for each of the columns.
	 */

	protected int m_SnapshotId;
	protected int m_SnapshotToId;
	protected int m_CimkeySubsystemId;
	protected int m_SubsystemId;
	protected int m_CimNamespaceId;
	protected String m_Name;
	/**
	 * Short fields back SMALLINT columns, so they hold only -32768 to 32767, and Short.MIN_VALUE
	 * is also the sentinel that clear writes.
	 */
	protected short m_NameFormat;
	protected short m_CreationClassNameId;
	protected int m_CapabilityDataId;
	protected short m_Active;
	protected Timestamp m_UpdateTimestamp;
	
	/**
	 * Each constant is both the column name stored in its ColumnInfo and the key in m_colList, so
	 * lookups must pass exactly these case-sensitive strings.
	 */
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
	public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
	public static final String CIMKEY_SUBSYSTEM_ID = "CIMKEY_SUBSYSTEM_ID";
	public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
	public static final String CIM_NAMESPACE_ID = "CIM_NAMESPACE_ID";
	public static final String NAME = "NAME";
	public static final String NAME_FORMAT = "NAME_FORMAT";
	public static final String CREATION_CLASS_NAME_ID = "CREATION_CLASS_NAME_ID";
	public static final String CAPABILITY_DATA_ID = "CAPABILITY_DATA_ID";
	public static final String ACTIVE = "ACTIVE";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

	/**
	 * The map is static, so this block fills it once for the class and every instance and subclass
	 * sees the same entries.
	 */
	static
	{
		ColumnInfo colInfo;

		// A new ColumnInfo is created for each column because the map keeps the reference; reusing
		// one object would leave every key pointing at the last column's settings.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SNAPSHOT_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_TO_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SNAPSHOT_TO_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CIMKEY_SUBSYSTEM_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(CIMKEY_SUBSYSTEM_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SUBSYSTEM_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CIM_NAMESPACE_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(CIM_NAMESPACE_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NAME_FORMAT);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(NAME_FORMAT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CREATION_CLASS_NAME_ID);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(CREATION_CLASS_NAME_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CAPABILITY_DATA_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(CAPABILITY_DATA_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACTIVE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(ACTIVE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setDataType(Types.INTEGER);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		colInfo.setDataType(Types.TIMESTAMP);
		// After this put the map holds eleven entries, one for each column-name constant.
		m_colList.put(UPDATE_TIMESTAMP, colInfo);
	}

	/**
	 * Accessor methods for column values.
	 */

	public int getSnapshotId()
	{
		// Getters return the raw field, so a value read before any setter or clear call is Java's
		// default (0 or null), and after clear it is the sentinel.
		return m_SnapshotId;
	}
	public int getSnapshotToId()
	{
		return m_SnapshotToId;
	}
	public int getCimkeySubsystemId()
	{
		return m_CimkeySubsystemId;
	}
	public int getSubsystemId()
	{
		return m_SubsystemId;
	}
	public int getCimNamespaceId()
	{
		return m_CimNamespaceId;
	}
	public String getName()
	{
		return m_Name;
	}
	public short getNameFormat()
	{
		return m_NameFormat;
	}
	public short getCreationClassNameId()
	{
		return m_CreationClassNameId;
	}
	public int getCapabilityDataId()
	{
		return m_CapabilityDataId;
	}
	public short getActive()
	{
		return m_Active;
	}
	public Timestamp getUpdateTimestamp()
	{
		// The Timestamp is returned without a copy, so changing it through setTime or setNanos
		// also changes this row.
		return m_UpdateTimestamp;
	}

	/**
	 * Accessor methods for updating column values.
	 */

	public void setSnapshotId(int SnapshotId)
	{
		// Setters do no range or null checks; storing Integer.MIN_VALUE here makes the column look
		// the same as one reset by clear.
		m_SnapshotId = SnapshotId;
	}
	public void setSnapshotToId(int SnapshotToId)
	{
		m_SnapshotToId = SnapshotToId;
	}
	public void setCimkeySubsystemId(int CimkeySubsystemId)
	{
		m_CimkeySubsystemId = CimkeySubsystemId;
	}
	public void setSubsystemId(int SubsystemId)
	{
		m_SubsystemId = SubsystemId;
	}
	public void setCimNamespaceId(int CimNamespaceId)
	{
		m_CimNamespaceId = CimNamespaceId;
	}
	public void setName(String Name)
	{
		m_Name = Name;
	}
	public void setNameFormat(short NameFormat)
	{
		m_NameFormat = NameFormat;
	}
	public void setCreationClassNameId(short CreationClassNameId)
	{
		m_CreationClassNameId = CreationClassNameId;
	}
	public void setCapabilityDataId(int CapabilityDataId)
	{
		m_CapabilityDataId = CapabilityDataId;
	}
	public void setActive(short Active)
	{
		m_Active = Active;
	}
	public void setUpdateTimestamp(Timestamp UpdateTimestamp)
	{
		m_UpdateTimestamp = UpdateTimestamp;
	}

	/**
	 * Convert the contents of the bean to a String.
	 */
	public String toString()
	{
		// Each column becomes one line of the form NAME, colon, two tabs, value, newline. For
		// example, a snapshot id of 7 gives "SNAPSHOT_ID:\t\t7\n".
		StringBuffer output = new StringBuffer();

		output.append(SNAPSHOT_ID);
		output.append(':');
		output.append('\t');
		output.append('\t');
		output.append(getSnapshotId());
		output.append('\n');
		output.append(SNAPSHOT_TO_ID);
		output.append(':');
		output.append('\t');
		output.append('\t');
		output.append(getSnapshotToId());
		output.append('\n');
		output.append(CIMKEY_SUBSYSTEM_ID);
		output.append(':');
		output.append('\t');
		output.append('\t');
		output.append(getCimkeySubsystemId());
		output.append('\n');
		output.append(SUBSYSTEM_ID);
		output.append(':');
		output.append('\t');
		output.append('\t');
		output.append(getSubsystemId());
		output.append('\n');
		output.append(CIM_NAMESPACE_ID);
		output.append(':');
		output.append('\t');
		output.append('\t');
		output.append(getCimNamespaceId());
		output.append('\n');
		output.append(NAME);
		output.append(':');
		output.append('\t');
		output.append('\t');
		// A null name is appended as the text "null" rather than causing an error.
		output.append(getName());
		output.append('\n');
		output.append(NAME_FORMAT);
		output.append(':');
		output.append('\t');
		output.append('\t');
		output.append(getNameFormat());
		output.append('\n');
		output.append(CREATION_CLASS_NAME_ID);
		output.append(':');
		output.append('\t');
		output.append('\t');
		output.append(getCreationClassNameId());
		output.append('\n');
		output.append(CAPABILITY_DATA_ID);
		output.append(':');
		output.append('\t');
		output.append('\t');
		output.append(getCapabilityDataId());
		output.append('\n');
		output.append(ACTIVE);
		output.append(':');
		output.append('\t');
		output.append('\t');
		output.append(getActive());
		output.append('\n');
		output.append(UPDATE_TIMESTAMP);
		output.append(':');
		output.append('\t');
		output.append('\t');
		output.append(getUpdateTimestamp());
		output.append('\n');

		return output.toString();
	}

	/**
	 * Clear the contents of the bean.
	 */
	public void clear()
	{
		// Minimum values act as "no value" markers so that an unset column can be told apart from
		// a real 0. After clear, toString shows -2147483648 for int columns and -32768 for short
		// columns.
		m_SnapshotId = Integer.MIN_VALUE;
		m_SnapshotToId = Integer.MIN_VALUE;
		m_CimkeySubsystemId = Integer.MIN_VALUE;
		m_SubsystemId = Integer.MIN_VALUE;
		m_CimNamespaceId = Integer.MIN_VALUE;
		m_Name = DBConstants.INVALID_STRING_VALUE;
		m_NameFormat = Short.MIN_VALUE;
		m_CreationClassNameId = Short.MIN_VALUE;
		m_CapabilityDataId = Integer.MIN_VALUE;
		m_Active = Short.MIN_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
	}

	/**
	 * Accessor methods for DBTable objects.
	 */
	public static String getTablename()
	{
		return TABLE_NM;
	}

	public static ColumnInfo getColumnInfo(String colName)
	{
		// Returns null for a name that is not a key, and throws NullPointerException for a null
		// name because Hashtable rejects null keys.
		return (ColumnInfo) m_colList.get(colName);
	}

	public static Hashtable getColumns()
	{
		// The clone is shallow, so callers can add or remove keys without touching the shared map,
		// but the ColumnInfo objects inside are the same instances.
		return (Hashtable) m_colList.clone();
	}

}
