/*
 * Holds one row of T_RES_ZSET in plain fields and describes its six columns for generic database
 * code. A static block fills a shared name-to-ColumnInfo map once at class load, and the static
 * lookups read from it; the instance methods only touch the fields. Values arrive through the
 * setters, clear() swaps each for a sentinel, and toString() prints one NAME:\t\tvalue line per
 * column in declaration order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TResZsetTable extends DBTable
{
	protected static final String TABLE_NM = "T_RES_ZSET";
	
	/**
	 * Private and static, and written only by the static block below, so its contents stay the six
	 * entries built there.
	 */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

	// Attributes
	protected int m_ZsetId;
	protected String m_FabricWwn;
	protected short m_Active;
	protected String m_Description;
	protected String m_ZsetName;
	protected String m_SwitchWwn;

	// JDBC Column names
	public static final String ZSET_ID = "ZSET_ID";
	public static final String FABRIC_WWN = "FABRIC_WWN";
	public static final String ACTIVE = "ACTIVE";
	public static final String DESCRIPTION = "DESCRIPTION";
	public static final String ZSET_NAME = "ZSET_NAME";
	public static final String SWITCH_WWN = "SWITCH_WWN";
	
	// Lookup table
	static
	{
		// Every entry uses a new ColumnInfo keyed by its own column constant; sharing one object
		// would make all keys report the last column's type.
		ColumnInfo colInfo = null;
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ZSET_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(ZSET_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FABRIC_WWN);
		// FABRIC_WWN is fixed-length CHAR here, while ZSET_NAME, DESCRIPTION and SWITCH_WWN are
		// VARCHAR.
		colInfo.setDataType(Types.CHAR);
		m_colList.put(FABRIC_WWN, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ACTIVE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(ACTIVE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DESCRIPTION);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(DESCRIPTION, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ZSET_NAME);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(ZSET_NAME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SWITCH_WWN);
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(SWITCH_WWN, colInfo);

	}

	// Getters (Simple)
	public int getZsetId() { return m_ZsetId; }

	public String getFabricWwn() { return m_FabricWwn; }

	public short getActive() { return m_Active; }

	public String getDescription() { return m_Description; }

	public String getZsetName() { return m_ZsetName; }

	public String getSwitchWwn() { return m_SwitchWwn; }

	// Setters (Simple)
	
	public void setZsetId(int ZsetId) { m_ZsetId = ZsetId; }

	public void setFabricWwn(String FabricWwn) { m_FabricWwn = FabricWwn; }

	public void setActive(short Active) { m_Active = Active; }

	public void setDescription(String Description) { m_Description = Description; }

	public void setZsetName(String ZsetName) { m_ZsetName = ZsetName; }

	public void setSwitchWwn(String SwitchWwn) { m_SwitchWwn = SwitchWwn; }

	/**
	 * A null string field prints as null; a cleared ACTIVE prints as -32768 and a cleared ZSET_ID
	 * as -2147483648.
	 */
	public String toString() {
		StringBuffer output = new StringBuffer();
		
		output.append(ZSET_ID);
		output.append(":\t\t");
		output.append(getZsetId());
		output.append("\n");
		
		output.append(FABRIC_WWN);
		output.append(":\t\t");
		output.append(getFabricWwn());
		output.append("\n");
		
		output.append(ACTIVE);
		output.append(":\t\t");
		output.append(getActive());
		output.append("\n");
		
		output.append(DESCRIPTION);
		output.append(":\t\t");
		output.append(getDescription());
		output.append("\n");
		
		output.append(ZSET_NAME);
		output.append(":\t\t");
		output.append(getZsetName());
		output.append("\n");
		
		output.append(SWITCH_WWN);
		output.append(":\t\t");
		output.append(getSwitchWwn());
		output.append("\n");
		
		return output.toString();
	}

	/**
	 * The int and short fields take their type's minimum, and all four strings take
	 * DBConstants.INVALID_STRING_VALUE; a new field needs its own line here to be reset.
	 */
	public void clear() {
		
		m_ZsetId = Integer.MIN_VALUE;
		m_FabricWwn = DBConstants.INVALID_STRING_VALUE;
		m_Active = Short.MIN_VALUE;
		m_Description = DBConstants.INVALID_STRING_VALUE;
		m_ZsetName = DBConstants.INVALID_STRING_VALUE;
		m_SwitchWwn = DBConstants.INVALID_STRING_VALUE;
		
	}

	public static String getTablename() {
		return TABLE_NM;
	}

	public static ColumnInfo getColumnInfo(String colName) {
		// Exact-name lookup, for example ZSET_NAME; unknown names give null and a null name throws
		// NullPointerException.
		return m_colList.get(colName);
	}

	@SuppressWarnings("unchecked")
	public static Hashtable<String, ColumnInfo> getColumns() {
		// Shallow copy: callers can change its keys freely, but the ColumnInfo values are the
		// shared objects.
		return (Hashtable<String, ColumnInfo>)m_colList.clone();
	}
}
