/*
 * Holds one row of T_VIEW_ZONE2MEMBER_ENT_CON_TO_HOST as five fields: a host prefix and id, a zone
 * id, and the prefix and entity id of the connected endpoint. A static block registers a
 * ColumnInfo for each column in a class-wide map when the class loads, and getColumnInfo and
 * getColumns read that map. The instance getters and setters, toString and clear touch only the
 * row fields. clear marks both String fields with DBConstants.INVALID_STRING_VALUE and the three
 * ints with Integer.MIN_VALUE, so one object can be reused for several queries.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TViewZone2memberEntConToHostTable extends DBTable {

	// TableName
	protected static final String TABLE_NM = "T_VIEW_ZONE2MEMBER_ENT_CON_TO_HOST";
	// Column Information
	private static Hashtable m_colList = new Hashtable();

	// prefixes
	protected String m_HostPrefixId;
	// entity id
	protected int m_HostId;
	// Zone Id
	protected int m_ZoneId;
	// prefix of endpoint connected
	protected String m_PrefixId;
	// entity id of endpoint connect
	protected int m_EntityId;

	/**
	 * These names double as map keys. ZONE_ID, PREFIX_ID and ENTITY_ID have the same text in the
	 * other zone-member table classes, but each class keeps its own map whose ColumnInfo entries
	 * record that class's table name.
	 */
	public static final String HOST_PREFIX_ID = "HOST_PREFIX_ID";
	public static final String HOST_ID = "HOST_ID";
	public static final String ZONE_ID = "ZONE_ID";
	public static final String PREFIX_ID = "PREFIX_ID";
	public static final String ENTITY_ID = "ENTITY_ID";

	static {
		// Runs once at class load, after the map field above has been created. It registers three
		// INTEGER and two VARCHAR columns, each with its own new ColumnInfo.
		ColumnInfo colInfo;
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(HOST_PREFIX_ID);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(HOST_PREFIX_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(HOST_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(HOST_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ZONE_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(ZONE_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PREFIX_ID);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(PREFIX_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ENTITY_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(ENTITY_ID, colInfo);
	}

	// Accessor methods

	public String getHostPrefixId() {
		return m_HostPrefixId;
	}

	public int getHostId() {
		return m_HostId;
	}

	public int getZoneId() {
		return m_ZoneId;
	}

	public String getPrefixId() {
		return m_PrefixId;
	}

	public int getEntityId() {
		return m_EntityId;
	}

	// Setter methods

	public void setHostPrefixId(String HostPrefixId) {
		m_HostPrefixId = HostPrefixId;
	}

	public void setHostId(int HostId) {
		m_HostId = HostId;
	}

	public void setZoneId(int ZoneId) {
		m_ZoneId = ZoneId;
	}

	public void setPrefixId(String PrefixId) {
		m_PrefixId = PrefixId;
	}

	public void setEntityId(int EntityId) {
		m_EntityId = EntityId;
	}

	/**
	 * Lists each column name with its current value, one per line.
	 */
	public String toString() {
		// Emits the five columns in declaration order. A cleared row prints HOST_ID as
		// -2147483648, and a prefix never set prints as null.
		StringBuffer output = new StringBuffer();
		output.append(HOST_PREFIX_ID);
		output.append(":\t\t");
		output.append(getHostPrefixId());
		output.append("\n");
		output.append(HOST_ID);
		output.append(":\t\t");
		output.append(getHostId());
		output.append("\n");
		output.append(ZONE_ID);
		output.append(":\t\t");
		output.append(getZoneId());
		output.append("\n");
		output.append(PREFIX_ID);
		output.append(":\t\t");
		output.append(getPrefixId());
		output.append("\n");
		output.append(ENTITY_ID);
		output.append(":\t\t");
		output.append(getEntityId());
		output.append("\n");
		return output.toString();
	}

	/**
	 * Sets all variables to their invalid marker values. This may be
	 * called instead of creating a new object if multiple queries (or inserts)
	 * are needed in a method.
	 */
	public void clear() {
		// An int cannot be null, so Integer.MIN_VALUE marks a cleared id; a stored id with that
		// exact value would read as cleared.
		m_HostPrefixId = DBConstants.INVALID_STRING_VALUE;
		m_HostId = Integer.MIN_VALUE;
		m_ZoneId = Integer.MIN_VALUE;
		m_PrefixId = DBConstants.INVALID_STRING_VALUE;
		m_EntityId = Integer.MIN_VALUE;
	}

	public static String getTablename() {
		return TABLE_NM;
	}

	/**
	 * Returns null for any name outside the five column constants, and throws NullPointerException
	 * for a null name.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		return (ColumnInfo) (m_colList.get(colName));
	}

	/**
	 * A shallow copy: the caller may change the returned map freely, while the ColumnInfo values
	 * stay shared with the class map.
	 */
	public static Hashtable getColumns() {
		return (Hashtable) m_colList.clone();
	}

}
