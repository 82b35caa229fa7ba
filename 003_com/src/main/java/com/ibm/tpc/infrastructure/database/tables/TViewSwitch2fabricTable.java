/*
 * Represents a row of T_VIEW_SWITCH2FABRIC, with two INTEGER columns, SWITCH_ID and FABRIC_ID.
 * Column metadata is built once in a static initializer into a class-level Hashtable, read through
 * getColumnInfo and copied out by getColumns. Each instance keeps one switch id and one fabric id
 * in int fields, with matching getters and setters.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TViewSwitch2fabricTable extends DBTable {

	protected static final String TABLE_NM = "T_VIEW_SWITCH2FABRIC";
	private static Hashtable m_colList = new Hashtable();
	protected int m_SwitchId;
	protected int m_FabricId;
	public static final String SWITCH_ID = "SWITCH_ID";
	public static final String FABRIC_ID = "FABRIC_ID";
	static {
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SWITCH_ID");
		colInfo.setDataType(Types.INTEGER);
		// Each put uses a fresh ColumnInfo, so SWITCH_ID and FABRIC_ID never share one object.
		// Reusing colInfo without new would make both keys point at the same, last-configured
		// entry.
		m_colList.put(SWITCH_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("FABRIC_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(FABRIC_ID, colInfo);
	} /* static{ */

	public int getSwitchId() {
		return m_SwitchId;
	}

	public int getFabricId() {
		return m_FabricId;
	}

	public void setSwitchId(int SwitchId) {
		m_SwitchId = SwitchId;
		return;
	}

	public void setFabricId(int FabricId) {
		m_FabricId = FabricId;
		return;
	}

	public String toString() {
		StringBuffer output = new StringBuffer();
		output.append("SWITCH_ID:\t\t");
		output.append(getSwitchId());
		output.append("\n");
		output.append("FABRIC_ID:\t\t");
		output.append(getFabricId());
		output.append("\n");
		return output.toString();
	}

	// Resets every column to its "not set" marker value.
	public void clear() {
		m_SwitchId = Integer.MIN_VALUE;
		m_FabricId = Integer.MIN_VALUE;
		return;
	} /* public void clear() { */

	public static String getTablename() {
		return TABLE_NM;
	}

	public static ColumnInfo getColumnInfo(String colName) {
		// A null colName makes Hashtable.get throw NullPointerException rather than return null.
		return (ColumnInfo) m_colList.get(colName);
	}

	public static Hashtable getColumns() {
		return (Hashtable) m_colList.clone();
	}

} /* End class */
