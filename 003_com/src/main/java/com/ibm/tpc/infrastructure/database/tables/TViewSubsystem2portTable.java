/*
 * Holds one row of T_VIEW_SUBSYSTEM2PORT, with INTEGER columns SUBSYSTEM_ID and PORT_ID. The
 * static block registers both columns in a private Hashtable shared by every instance, and the
 * static getters read it without needing an object. Per-row values live in the two protected int
 * fields, which callers fill through the setters.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TViewSubsystem2portTable extends DBTable {

	protected static final String TABLE_NM = "T_VIEW_SUBSYSTEM2PORT";
	/**
	 * Because it is static, every instance and the static getters see one registry; the static
	 * block fills it when the class is initialized, before any method of the class runs.
	 */
	private static Hashtable m_colList = new Hashtable();
	protected int m_SubsystemId;
	protected int m_PortId;
	public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
	public static final String PORT_ID = "PORT_ID";
	static {
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SUBSYSTEM_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SUBSYSTEM_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PORT_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(PORT_ID, colInfo);
	} /* static{ */

	public int getSubsystemId() {
		return m_SubsystemId;
	}

	public int getPortId() {
		return m_PortId;
	}

	public void setSubsystemId(int SubsystemId) {
		m_SubsystemId = SubsystemId;
		return;
	}

	public void setPortId(int PortId) {
		m_PortId = PortId;
		return;
	}

	public String toString() {
		StringBuffer output = new StringBuffer();
		output.append("SUBSYSTEM_ID:\t\t");
		output.append(getSubsystemId());
		output.append("\n");
		output.append("PORT_ID:\t\t");
		output.append(getPortId());
		output.append("\n");
		return output.toString();
	}

	// Resets every column to its "not set" marker value.
	public void clear() {
		// After this, toString prints -2147483648 for both ids, the value of Integer.MIN_VALUE.
		m_SubsystemId = Integer.MIN_VALUE;
		m_PortId = Integer.MIN_VALUE;
		return;
	} /* public void clear() { */

	public static String getTablename() {
		return TABLE_NM;
	}

	public static ColumnInfo getColumnInfo(String colName) {
		return (ColumnInfo) m_colList.get(colName);
	}

	public static Hashtable getColumns() {
		// The clone is shallow: the returned map can be changed freely, but its ColumnInfo entries
		// are the registry's own objects.
		return (Hashtable) m_colList.clone();
	}

} /* End class */
