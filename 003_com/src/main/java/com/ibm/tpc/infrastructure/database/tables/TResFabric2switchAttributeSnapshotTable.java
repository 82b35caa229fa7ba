/*
 * Describes a two-column database table. A static registry maps FABRIC2SWITCH_ID, typed INTEGER,
 * and DETECTABLE, typed SMALLINT, to ColumnInfo entries, and each instance holds one row's int and
 * short values. clear sets both values to their type minimums, and toString prints each as label,
 * two tabs and value.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResFabric2switchAttributeSnapshotTable extends DBTable {
	protected static final String TABLE_NM = "T_RES_FABRIC2SWITCH_ATTRIBUTE_SNAPSHOT";
	private static Hashtable m_colList = new Hashtable();

	protected int m_Fabric2switchId;
	/**
	 * Stored as a short to match the SMALLINT column; clear sets it to -32768, and toString prints
	 * that number.
	 */
	protected short m_Detectable;

	public static final String FABRIC2SWITCH_ID = "FABRIC2SWITCH_ID";
	public static final String DETECTABLE = "DETECTABLE";

	static {
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FABRIC2SWITCH_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(FABRIC2SWITCH_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DETECTABLE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(DETECTABLE, colInfo);
	}

	public int getFabric2switchId() {
		return m_Fabric2switchId;
	}

	public short getDetectable() {
		return m_Detectable;
	}

	public void setFabric2switchId(int Fabric2switchId) {
		m_Fabric2switchId = Fabric2switchId;
	}

	public void setDetectable(short Detectable) {
		m_Detectable = Detectable;
	}

	@Override
	public String toString() {
		StringBuffer output = new StringBuffer();
		output.append("FABRIC2SWITCH_ID:\t\t");
		output.append(getFabric2switchId());
		output.append("\n");
		output.append("DETECTABLE:\t\t");
		output.append(getDetectable());
		output.append("\n");
		return output.toString();
	}

	public void clear() {
		m_Fabric2switchId = Integer.MIN_VALUE;
		m_Detectable = -32768;
	}

	public static String getTablename() {
		return TABLE_NM;
	}

	public static ColumnInfo getColumnInfo( String colName) {
		return ( ColumnInfo) m_colList.get( colName);
	}

	/**
	 * Shallow copy: removing keys from it leaves the registry intact, but its ColumnInfo values
	 * are shared with the registry.
	 */
	public static Hashtable getColumns() {
		return (Hashtable) m_colList.clone();
	}

}
