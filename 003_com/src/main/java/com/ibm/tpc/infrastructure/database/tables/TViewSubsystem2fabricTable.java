/*
 * Maps a row of T_VIEW_SUBSYSTEM2FABRIC, which holds two int columns, SUBSYSTEM_ID and FABRIC_ID,
 * both registered as INTEGER. A static initializer fills the shared column registry once when the
 * class loads, so getColumnInfo and getColumns give results before any instance exists. Each
 * instance holds only its own two ids, which are set and read through the accessors.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TViewSubsystem2fabricTable extends DBTable {

	protected static final String TABLE_NM = "T_VIEW_SUBSYSTEM2FABRIC";
	private static Hashtable m_colList = new Hashtable();
	protected int m_SubsystemId;
	protected int m_FabricId;
	public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
	public static final String FABRIC_ID = "FABRIC_ID";
	static {
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("SUBSYSTEM_ID");
		colInfo.setDataType(Types.INTEGER);
		// The map key and the name stored in the ColumnInfo are the same string, "SUBSYSTEM_ID".
		// Renaming one without the other splits lookup from the recorded name.
		m_colList.put(SUBSYSTEM_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("FABRIC_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(FABRIC_ID, colInfo);
	} /* static{ */

	public int getSubsystemId() {
		return m_SubsystemId;
	}

	public int getFabricId() {
		return m_FabricId;
	}

	public void setSubsystemId(int SubsystemId) {
		m_SubsystemId = SubsystemId;
		return;
	}

	public void setFabricId(int FabricId) {
		m_FabricId = FabricId;
		return;
	}

	public String toString() {
		StringBuffer output = new StringBuffer();
		output.append("SUBSYSTEM_ID:\t\t");
		// With SubsystemId 12 and FabricId 3 the result is
		// "SUBSYSTEM_ID:\t\t12\nFABRIC_ID:\t\t3\n".
		output.append(getSubsystemId());
		output.append("\n");
		output.append("FABRIC_ID:\t\t");
		output.append(getFabricId());
		output.append("\n");
		return output.toString();
	}

	// Resets every column to its "not set" marker value.
	public void clear() {
		m_SubsystemId = Integer.MIN_VALUE;
		m_FabricId = Integer.MIN_VALUE;
		return;
	} /* public void clear() { */

	public static String getTablename() {
		return TABLE_NM;
	}

	public static ColumnInfo getColumnInfo(String colName) {
		return (ColumnInfo) m_colList.get(colName);
	}

	public static Hashtable getColumns() {
		return (Hashtable) m_colList.clone();
	}

} /* End class */
