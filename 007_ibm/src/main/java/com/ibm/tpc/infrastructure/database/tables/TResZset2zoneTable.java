/*
 * Holds one row of T_RES_ZSET2ZONE, three integer ids, and describes its columns in a shared
 * name-to-ColumnInfo map built once by a static block. Each row carries a ZONE_ID and a ZSET_ID
 * next to its own ZSET2ZONE_ID. Instances are filled by the setters, reset by clear() and printed
 * by toString().
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResZset2zoneTable extends DBTable
{
	protected static final String TABLE_NM = "T_RES_ZSET2ZONE";
	
	/**
	 * Shared by all instances and filled only during class loading.
	 */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

	// Attributes
	protected int m_Zset2zoneId;
	protected int m_ZoneId;
	protected int m_ZsetId;

	// JDBC Column names
	public static final String ZSET2ZONE_ID = "ZSET2ZONE_ID";
	public static final String ZONE_ID = "ZONE_ID";
	public static final String ZSET_ID = "ZSET_ID";
	
	// Lookup table
	static
	{
		// All three columns are registered as Types.INTEGER, matching the int fields.
		ColumnInfo colInfo = null;
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ZSET2ZONE_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(ZSET2ZONE_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ZONE_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(ZONE_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ZSET_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(ZSET_ID, colInfo);

	}

	// Getters (Simple)
	public int getZset2zoneId() { return m_Zset2zoneId; }

	public int getZoneId() { return m_ZoneId; }

	public int getZsetId() { return m_ZsetId; }

	// Setters (Simple)
	
	public void setZset2zoneId(int Zset2zoneId) { m_Zset2zoneId = Zset2zoneId; }

	public void setZoneId(int ZoneId) { m_ZoneId = ZoneId; }

	public void setZsetId(int ZsetId) { m_ZsetId = ZsetId; }

	/**
	 * Prints three NAME:\t\tvalue lines; after clear() each value shows -2147483648.
	 */
	public String toString() {
		StringBuffer output = new StringBuffer();
		
		output.append(ZSET2ZONE_ID);
		output.append(":\t\t");
		output.append(getZset2zoneId());
		output.append("\n");
		
		output.append(ZONE_ID);
		output.append(":\t\t");
		output.append(getZoneId());
		output.append("\n");
		
		output.append(ZSET_ID);
		output.append(":\t\t");
		output.append(getZsetId());
		output.append("\n");
		
		return output.toString();
	}

	/**
	 * Only int fields here, so every one takes Integer.MIN_VALUE and no string sentinel is needed.
	 */
	public void clear() {
		
		m_Zset2zoneId = Integer.MIN_VALUE;
		m_ZoneId = Integer.MIN_VALUE;
		m_ZsetId = Integer.MIN_VALUE;
		
	}

	public static String getTablename() {
		return TABLE_NM;
	}

	public static ColumnInfo getColumnInfo(String colName) {
		// Gives null for names other than the three registered columns.
		return m_colList.get(colName);
	}

	@SuppressWarnings("unchecked")
	public static Hashtable<String, ColumnInfo> getColumns() {
		// Shallow copy: key changes stay in the copy, but the ColumnInfo objects are shared.
		return (Hashtable<String, ColumnInfo>)m_colList.clone();
	}
}
