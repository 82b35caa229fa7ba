/*
 * Holds one row of the T_RES_CLIENT_SETTING_DATA table as typed fields, next to a class-wide map
 * that describes each of its seven columns. The static initializer fills that map once, when the
 * class loads. Each entry is a ColumnInfo with the table name, the column-name constant and a
 * java.sql.Types code matching the Java type of that column's field. Callers fill an instance
 * through the setters and read it through the getters, clear puts marker values back and toString
 * dumps it. The static lookups answer column questions without an instance.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

//@formatter:off
public abstract class TResClientSettingDataTable extends DBTable
{
	protected static final String TABLE_NM = "T_RES_CLIENT_SETTING_DATA";
	/**
	 * Raw map from column-name constant to ColumnInfo, shared by every instance; it is declared
	 * above the static block, so it already exists when that block fills it.
	 */
	private static Hashtable m_colList = new Hashtable();
	
	protected int m_SettingDataId;
	protected String m_InstanceId;
	protected String m_ElementName;
	protected String m_ClientTypes;
	protected String m_ClientTypeDescriptions;
	/**
	 * Kept as short to match the SMALLINT type recorded for this column, just as the int fields
	 * map to INTEGER and the strings to VARCHAR.
	 */
	protected short m_CreationClassNameId;
	protected int m_SubsystemId;

	public final static String SETTING_DATA_ID = "SETTING_DATA_ID";
	public final static String INSTANCE_ID = "INSTANCE_ID";
	public final static String ELEMENT_NAME = "ELEMENT_NAME";
	public final static String CLIENT_TYPES = "CLIENT_TYPES";
	public final static String CLIENT_TYPE_DESCRIPTIONS = "CLIENT_TYPE_DESCRIPTIONS";
	public final static String CREATION_CLASS_NAME_ID = "CREATION_CLASS_NAME_ID";
	public final static String SUBSYSTEM_ID = "SUBSYSTEM_ID";

	static {
		ColumnInfo colInfo;
		// A fresh ColumnInfo is built for each column because the map stores the reference;
		// reusing one object would leave every key pointing at the last column's settings.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SETTING_DATA_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(SETTING_DATA_ID,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(INSTANCE_ID);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(INSTANCE_ID,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ELEMENT_NAME);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(ELEMENT_NAME,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CLIENT_TYPES);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(CLIENT_TYPES,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CLIENT_TYPE_DESCRIPTIONS);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(CLIENT_TYPE_DESCRIPTIONS,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CREATION_CLASS_NAME_ID);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(CREATION_CLASS_NAME_ID,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(SUBSYSTEM_ID,colInfo);

	}

	/* Getter Methods */
	public int getSettingDataId() { return m_SettingDataId; }
	public String getInstanceId() { return m_InstanceId; }
	public String getElementName() { return m_ElementName; }
	public String getClientTypes() { return m_ClientTypes; }
	public String getClientTypeDescriptions() { return m_ClientTypeDescriptions; }
	public short getCreationClassNameId() { return m_CreationClassNameId; }
	public int getSubsystemId() { return m_SubsystemId; }

	/* Setter Methods */
	public void setSettingDataId(int SettingDataId) { m_SettingDataId = SettingDataId; }
	public void setInstanceId(String InstanceId) { m_InstanceId = InstanceId; }
	public void setElementName(String ElementName) { m_ElementName = ElementName; }
	public void setClientTypes(String ClientTypes) { m_ClientTypes = ClientTypes; }
	public void setClientTypeDescriptions(String ClientTypeDescriptions) { m_ClientTypeDescriptions = ClientTypeDescriptions; }
	public void setCreationClassNameId(short CreationClassNameId) { m_CreationClassNameId = CreationClassNameId; }
	public void setSubsystemId(int SubsystemId) { m_SubsystemId = SubsystemId; }

	
	/**
	 * Writes each column as its name, two tabs, its value and a newline, in declaration order; a
	 * null string field comes out as the text null.
	 */
	public String toString() {
		StringBuffer output = new StringBuffer();
		output.append("SETTING_DATA_ID:\t\t");
		output.append(getSettingDataId());
		output.append("\n");
		output.append("INSTANCE_ID:\t\t");
		output.append(getInstanceId());
		output.append("\n");
		output.append("ELEMENT_NAME:\t\t");
		output.append(getElementName());
		output.append("\n");
		output.append("CLIENT_TYPES:\t\t");
		output.append(getClientTypes());
		output.append("\n");
		output.append("CLIENT_TYPE_DESCRIPTIONS:\t\t");
		output.append(getClientTypeDescriptions());
		output.append("\n");
		output.append("CREATION_CLASS_NAME_ID:\t\t");
		output.append(getCreationClassNameId());
		output.append("\n");
		output.append("SUBSYSTEM_ID:\t\t");
		output.append(getSubsystemId());
		output.append("\n");
		return output.toString();
	}
	
	/**
	 * Resets fields to marker values rather than null or zero: after clear, getSettingDataId
	 * returns -2147483648, getCreationClassNameId returns -32768 and each string getter returns
	 * DBConstants.INVALID_STRING_VALUE.
	 */
	public void clear()	{
		m_SettingDataId = Integer.MIN_VALUE;
		m_InstanceId = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
		m_ElementName = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
		m_ClientTypes = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
		m_ClientTypeDescriptions = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
		m_CreationClassNameId = Short.MIN_VALUE;
		m_SubsystemId = Integer.MIN_VALUE;
	}

	public static String getTablename() { return TABLE_NM; }
	/**
	 * Gives null for a name that is not one of the column constants, while a null colName makes
	 * Hashtable throw NullPointerException.
	 */
	public static ColumnInfo getColumnInfo(String colName) { return (ColumnInfo)m_colList.get(colName); }
	/**
	 * Returns a shallow copy, so a caller may add or remove entries without touching the shared
	 * map, though the ColumnInfo objects inside are the ones this class keeps.
	 */
	public static Hashtable getColumns() { return (Hashtable)m_colList.clone(); }

}
