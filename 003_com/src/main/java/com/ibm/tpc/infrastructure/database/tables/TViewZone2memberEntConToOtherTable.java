/*
 * Holds one row of T_VIEW_ZONE2MEMBER_ENT_CON_TO_OTHER as five fields: an other-entity id and
 * prefix, a zone id, and the prefix and entity id of the connected endpoint. When the class loads,
 * a static block fills a class-wide map from each column-name constant to a ColumnInfo with the
 * table name, the column name and its SQL type. getColumnInfo and getColumns read that map, while
 * the getters, setters, toString and clear act on the instance fields. clear puts marker values in
 * every field so the same object can be reused across queries or inserts.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TViewZone2memberEntConToOtherTable extends DBTable {

	// TableName
	protected static final String TABLE_NM = "T_VIEW_ZONE2MEMBER_ENT_CON_TO_OTHER";
	// Column Information
	private static Hashtable m_colList = new Hashtable();

	// other id
	protected int m_OtherId;
	// prefixes
	protected String m_OtherPrefixId;
	// zone id
	protected int m_ZoneId;
	// prefix of endpoint connected
	protected String m_PrefixId;
	// entity id of endpoint connect
	protected int m_EntityId;

	/**
	 * Unlike the host and subsystem variants, the id column is listed before its prefix here, and
	 * toString follows this order. Each string is also the key for its ColumnInfo.
	 */
	public static final String OTHER_ID = "OTHER_ID";
	public static final String OTHER_PREFIX_ID = "OTHER_PREFIX_ID";
	public static final String ZONE_ID = "ZONE_ID";
	public static final String PREFIX_ID = "PREFIX_ID";
	public static final String ENTITY_ID = "ENTITY_ID";

	static {
		// The map already exists because its initializer comes earlier in the class. Each of the
		// five columns gets a separate ColumnInfo, so later entries cannot overwrite earlier ones.
		ColumnInfo colInfo;
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OTHER_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(OTHER_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(OTHER_PREFIX_ID);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(OTHER_PREFIX_ID, colInfo);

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

	public int getOtherId() {
		return m_OtherId;
	}

	public String getOtherPrefixId() {
		return m_OtherPrefixId;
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

	public void setOtherId(int OtherId) {
		m_OtherId = OtherId;
	}

	public void setOtherPrefixId(String OtherPrefixId) {
		m_OtherPrefixId = OtherPrefixId;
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
		// Prints name, colon, two tabs and value per line. For example, an OTHER_ID of 7 gives a
		// first line of OTHER_ID, a colon, two tabs and 7; a null prefix prints as null.
		StringBuffer output = new StringBuffer();
		output.append(OTHER_ID);
		output.append(":\t\t");
		output.append(getOtherId());
		output.append("\n");
		output.append(OTHER_PREFIX_ID);
		output.append(":\t\t");
		output.append(getOtherPrefixId());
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
		// Integer.MIN_VALUE is the cleared marker for the three int columns and
		// DBConstants.INVALID_STRING_VALUE for the two String columns, because the primitives
		// cannot be null.
		m_OtherId = Integer.MIN_VALUE;
		m_OtherPrefixId = DBConstants.INVALID_STRING_VALUE;
		m_ZoneId = Integer.MIN_VALUE;
		m_PrefixId = DBConstants.INVALID_STRING_VALUE;
		m_EntityId = Integer.MIN_VALUE;
	}

	public static String getTablename() {
		return TABLE_NM;
	}

	/**
	 * A lookup in the shared map: an unknown column name returns null, and a null name throws
	 * NullPointerException.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		return (ColumnInfo) (m_colList.get(colName));
	}

	/**
	 * The clone lets callers edit their own copy of the entries, but the ColumnInfo objects are
	 * the same instances held by the class map.
	 */
	public static Hashtable getColumns() {
		return (Hashtable) m_colList.clone();
	}

}
