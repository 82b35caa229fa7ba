/*
 * Holds one row of T_VIEW_ZONE2MEMBER_ENT_CON_TO_SUBSYSTEM as five fields: a subsystem prefix and
 * id, a zone id, and the prefix and entity id of the connected endpoint. A static block, run once
 * at class load, records a ColumnInfo for each column in a class-wide map keyed by the column-name
 * constants. getColumnInfo and getColumns read that map without changing it. The instance getters
 * and setters, toString and clear deal only with the row values. clear resets each field to a
 * marker, so the object can serve several queries or inserts in turn.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TViewZone2memberEntConToSubsystemTable extends DBTable {

	// TableName
	protected static final String TABLE_NM = "T_VIEW_ZONE2MEMBER_ENT_CON_TO_SUBSYSTEM";
	// Column Information
	private static Hashtable m_colList = new Hashtable();

	// prefixes
	protected String m_SubsystemPrefixId;
	// entity id
	protected int m_SubsystemId;
	// Zone Id
	protected int m_ZoneId;
	// prefix of endpoint connected
	protected String m_PrefixId;
	// entity id of endpoint connect
	protected int m_EntityId;

	/**
	 * Each string is both the SQL column name and the map key; ZONE_ID, PREFIX_ID and ENTITY_ID
	 * repeat the names used by the sibling zone-member classes.
	 */
	public static final String SUBSYSTEM_PREFIX_ID = "SUBSYSTEM_PREFIX_ID";
	public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
	public static final String ZONE_ID = "ZONE_ID";
	public static final String PREFIX_ID = "PREFIX_ID";
	public static final String ENTITY_ID = "ENTITY_ID";

	static {
		// Runs after the map initializer above, because static initialization follows textual
		// order. It registers the two VARCHAR prefix columns and the three INTEGER id columns,
		// each with a new ColumnInfo.
		ColumnInfo colInfo;
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_PREFIX_ID);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(SUBSYSTEM_PREFIX_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SUBSYSTEM_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(SUBSYSTEM_ID, colInfo);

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

	public String getSubsystemPrefixId() {
		return m_SubsystemPrefixId;
	}

	public int getSubsystemId() {
		return m_SubsystemId;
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

	public void setSubsystemPrefixId(String SubsystemPrefixId) {
		m_SubsystemPrefixId = SubsystemPrefixId;
	}

	public void setSubsystemId(int SubsystemId) {
		m_SubsystemId = SubsystemId;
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
		// Writes the columns in declaration order, one per line, as the name, a colon, two tab
		// characters and the value. A cleared SUBSYSTEM_ID prints as -2147483648, and an unset
		// String prints as null.
		StringBuffer output = new StringBuffer();
		output.append(SUBSYSTEM_PREFIX_ID);
		output.append(":\t\t");
		output.append(getSubsystemPrefixId());
		output.append("\n");
		output.append(SUBSYSTEM_ID);
		output.append(":\t\t");
		output.append(getSubsystemId());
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
		// Each int field gets Integer.MIN_VALUE as its cleared marker, so a real id of that value
		// would look unset.
		m_SubsystemPrefixId = DBConstants.INVALID_STRING_VALUE;
		m_SubsystemId = Integer.MIN_VALUE;
		m_ZoneId = Integer.MIN_VALUE;
		m_PrefixId = DBConstants.INVALID_STRING_VALUE;
		m_EntityId = Integer.MIN_VALUE;
	}

	public static String getTablename() {
		return TABLE_NM;
	}

	/**
	 * Returns null when the name is not one of the five column constants; a null name throws
	 * NullPointerException from Hashtable.get.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		return (ColumnInfo) (m_colList.get(colName));
	}

	/**
	 * Shallow clone: entries may be added to or removed from the returned table without affecting
	 * the class map, but the ColumnInfo instances themselves are shared.
	 */
	public static Hashtable getColumns() {
		return (Hashtable) m_colList.clone();
	}

}
