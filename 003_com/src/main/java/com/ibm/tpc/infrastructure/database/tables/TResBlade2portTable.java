/*
 * Holds one row of T_RES_BLADE2PORT, which links a switch blade id to a port id with a detectable
 * flag and an update time, in protected fields behind getters and setters. A static Hashtable is
 * filled once when the class loads and maps each column name to a ColumnInfo holding the table
 * name and java.sql.Types code. The static lookup methods only read that map. clear resets every
 * field to a sentinel, and toString prints one line per column.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Table T_RES_BLADE2PORT
 * mapping of switch blades to network ports
 * 
 */
public abstract class TResBlade2portTable extends DBTable
{

	/**
	 * name of the table
	 */
	protected static final String TABLE_NM = "T_RES_BLADE2PORT";

	/**
	 * Static list of columns in this table
	 */
	private static Hashtable m_colList = new Hashtable();

	/**
	 * Local storage of column values
	 */
	protected int m_Blade2portId;
	/**
	 * After clear, the ints hold Integer.MIN_VALUE and the short holds Short.MIN_VALUE, so those
	 * values mark a field left unset since the last clear.
	 */
	protected int m_SwitchBladeId;
	protected int m_PortId;
	protected short m_Detectable;
	protected Timestamp m_UpdateTimestamp;

	//Names of columns in this table

	/**
	 * unique identifier for switch blade to network port mapping
	 */
	public static final String BLADE2PORT_ID = "BLADE2PORT_ID";

	/**
	 * unique identifier for switch blade
	 */
	public static final String SWITCH_BLADE_ID = "SWITCH_BLADE_ID";

	/**
	 * unique identifier for a network port
	 */
	public static final String PORT_ID = "PORT_ID";

	/**
	 * flag indicating whether this switch blade and port are detectable
	 */
	public static final String DETECTABLE = "DETECTABLE";

	/**
	 * Date and time when this row was last updated
	 */
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

	//static initializer for the internal list of the columns.

	static
	{
		// A new ColumnInfo is created after every put because the map keeps the reference; reusing
		// one object would leave all five keys sharing the last column's settings.
		ColumnInfo colInfo = new ColumnInfo();
		String tableName = TABLE_NM;
		String colName = null;

		colName = BLADE2PORT_ID;
		colInfo.setTableName(tableName);
		colInfo.setName(colName);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(colName, colInfo);
		colInfo = new ColumnInfo();

		colName = SWITCH_BLADE_ID;
		colInfo.setTableName(tableName);
		colInfo.setName(colName);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(colName, colInfo);
		colInfo = new ColumnInfo();

		colName = PORT_ID;
		colInfo.setTableName(tableName);
		colInfo.setName(colName);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(colName, colInfo);
		colInfo = new ColumnInfo();

		colName = DETECTABLE;
		colInfo.setTableName(tableName);
		colInfo.setName(colName);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(colName, colInfo);
		colInfo = new ColumnInfo();

		colName = UPDATE_TIMESTAMP;
		colInfo.setTableName(tableName);
		colInfo.setName(colName);
		colInfo.setDataType(Types.TIMESTAMP);
		m_colList.put(colName, colInfo);
	}

	public int getBlade2portId()
	{
		return m_Blade2portId;
	}

	public int getSwitchBladeId()
	{
		return m_SwitchBladeId;
	}

	public int getPortId()
	{
		return m_PortId;
	}

	public short getDetectable()
	{
		return m_Detectable;
	}

	public Timestamp getUpdateTimestamp()
	{
		return m_UpdateTimestamp;
	}

	public void setBlade2portId(int Blade2portId)
	{
		m_Blade2portId = Blade2portId;
	}

	public void setSwitchBladeId(int SwitchBladeId)
	{
		m_SwitchBladeId = SwitchBladeId;
	}

	public void setPortId(int PortId)
	{
		m_PortId = PortId;
	}

	public void setDetectable(short Detectable)
	{
		m_Detectable = Detectable;
	}

	public void setUpdateTimestamp(Timestamp UpdateTimestamp)
	{
		m_UpdateTimestamp = UpdateTimestamp;
	}

	/**
	 * Each column gives name, two tabs, value and a newline, e.g. "PORT_ID:\t\t7\n"; a cleared row
	 * shows -2147483648 for the ids and -32768 for DETECTABLE, and a null timestamp prints as
	 * "null".
	 */
	public String toString()
	{
		StringBuffer output = new StringBuffer();

		output.append(BLADE2PORT_ID + ":\t\t");
		output.append(getBlade2portId());
		output.append("\n");

		output.append(SWITCH_BLADE_ID + ":\t\t");
		output.append(getSwitchBladeId());
		output.append("\n");

		output.append(PORT_ID + ":\t\t");
		output.append(getPortId());
		output.append("\n");

		output.append(DETECTABLE + ":\t\t");
		output.append(getDetectable());
		output.append("\n");

		output.append(UPDATE_TIMESTAMP + ":\t\t");
		output.append(getUpdateTimestamp());
		output.append("\n");

		return output.toString();
	}

	/**
	 * Sentinels are used instead of zero so that a real id of 0 can be told apart from a cleared
	 * field.
	 */
	public void clear()
	{
		m_Blade2portId = Integer.MIN_VALUE;
		m_SwitchBladeId = Integer.MIN_VALUE;
		m_PortId = Integer.MIN_VALUE;
		m_Detectable = Short.MIN_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
	}

	public static String getTablename()
	{
		return TABLE_NM;
	}

	/**
	 * An unknown name returns null, and a null name makes Hashtable throw NullPointerException;
	 * keys are case-sensitive.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		return (ColumnInfo) m_colList.get(colName);
	}

	/**
	 * Hashtable.clone is shallow: callers can add or remove entries without touching the static
	 * map, but the ColumnInfo values are shared objects.
	 */
	public static Hashtable getColumns()
	{
		return (Hashtable) m_colList.clone();
	}
}
