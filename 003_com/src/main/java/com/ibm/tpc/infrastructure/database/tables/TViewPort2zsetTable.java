/*
 * Holds one row of the T_VIEW_PORT2ZSET view as three int columns, and keeps a class-wide
 * description of those columns. A static initializer fills a shared Hashtable once, mapping each
 * public column-name constant to a ColumnInfo that carries the table name, the same column name
 * and the JDBC type INTEGER. The static getters read that map without needing an instance. Each
 * instance carries its row values through plain getters and setters, and clear() and toString()
 * work on those values.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TViewPort2zsetTable extends DBTable {

	protected static final String TABLE_NM = "T_VIEW_PORT2ZSET";
	/**
	 * Keyed by the column-name constants below. The static block is the only code that writes it;
	 * afterwards it is only read or cloned.
	 */
	private static Hashtable m_colList = new Hashtable();
	protected int m_PortId;
	protected int m_ZoneId;
	protected int m_ZsetId;
	public static final String PORT_ID = "PORT_ID";
	public static final String ZONE_ID = "ZONE_ID";
	public static final String ZSET_ID = "ZSET_ID";
	static {
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PORT_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(PORT_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("ZONE_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(ZONE_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("ZSET_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(ZSET_ID, colInfo);
	} /* static{ */

	public int getPortId() {
		return m_PortId;
	}

	public int getZoneId() {
		return m_ZoneId;
	}

	public int getZsetId() {
		return m_ZsetId;
	}

	public void setPortId(int PortId) {
		m_PortId = PortId;
		return;
	}

	public void setZoneId(int ZoneId) {
		m_ZoneId = ZoneId;
		return;
	}

	public void setZsetId(int ZsetId) {
		m_ZsetId = ZsetId;
		return;
	}

	public String toString() {
		StringBuffer output = new StringBuffer();
		output.append("PORT_ID:\t\t");
		// With PortId 5, ZoneId 7 and ZsetId 9 the result is
		// "PORT_ID:\t\t5\nZONE_ID:\t\t7\nZSET_ID:\t\t9\n".
		output.append(getPortId());
		output.append("\n");
		output.append("ZONE_ID:\t\t");
		output.append(getZoneId());
		output.append("\n");
		output.append("ZSET_ID:\t\t");
		output.append(getZsetId());
		output.append("\n");
		return output.toString();
	}

	// Resets every column to its "not set" marker value.
	public void clear() {
		m_PortId = Integer.MIN_VALUE;
		m_ZoneId = Integer.MIN_VALUE;
		m_ZsetId = Integer.MIN_VALUE;
		return;
	} /* public void clear() { */

	public static String getTablename() {
		return TABLE_NM;
	}

	public static ColumnInfo getColumnInfo(String colName) {
		// Keys are case-sensitive, so a name such as "port_id" that is not one of the three
		// constants returns null.
		return (ColumnInfo) m_colList.get(colName);
	}

	public static Hashtable getColumns() {
		return (Hashtable) m_colList.clone();
	}

} /* End class */
