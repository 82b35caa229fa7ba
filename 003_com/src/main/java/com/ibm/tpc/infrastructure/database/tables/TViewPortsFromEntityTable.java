/*
 * Represents a row of T_VIEW_PORTS_FROM_ENTITY, with two VARCHAR columns held as Strings and three
 * INTEGER columns held as ints. Its static initializer registers a ColumnInfo per column in one
 * shared Hashtable keyed by the public name constants. The static lookup methods serve that map to
 * callers without an instance. In clear(), ints get Integer.MIN_VALUE and Strings get
 * DBConstants.INVALID_STRING_VALUE, so either kind of field can be tested against a fixed marker.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TViewPortsFromEntityTable extends DBTable {

	protected static final String TABLE_NM = "T_VIEW_PORTS_FROM_ENTITY";
	private static Hashtable m_colList = new Hashtable();
	protected String m_Type;
	protected int m_PortId1;
	protected int m_PortId2;
	protected String m_PrefixId;
	protected int m_EntityId;
	public static final String TYPE = "TYPE";
	public static final String PORT_ID1 = "PORT_ID1";
	public static final String PORT_ID2 = "PORT_ID2";
	public static final String PREFIX_ID = "PREFIX_ID";
	public static final String ENTITY_ID = "ENTITY_ID";
	static {
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("TYPE");
		// TYPE and PREFIX_ID are the two VARCHAR registrations and match the String fields; the
		// other three use INTEGER to match the int fields. A new column needs its Types code and
		// its field type kept in step.
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(TYPE, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PORT_ID1");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(PORT_ID1, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PORT_ID2");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(PORT_ID2, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("PREFIX_ID");
		colInfo.setDataType(Types.VARCHAR);
		m_colList.put(PREFIX_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName("ENTITY_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(ENTITY_ID, colInfo);
	} /* static{ */

	public String getType() {
		return m_Type;
	}

	public int getPortId1() {
		return m_PortId1;
	}

	public int getPortId2() {
		return m_PortId2;
	}

	public String getPrefixId() {
		return m_PrefixId;
	}

	public int getEntityId() {
		return m_EntityId;
	}

	public void setType(String Type) {
		m_Type = Type;
		return;
	}

	public void setPortId1(int PortId1) {
		m_PortId1 = PortId1;
		return;
	}

	public void setPortId2(int PortId2) {
		m_PortId2 = PortId2;
		return;
	}

	public void setPrefixId(String PrefixId) {
		m_PrefixId = PrefixId;
		return;
	}

	public void setEntityId(int EntityId) {
		m_EntityId = EntityId;
		return;
	}

	public String toString() {
		StringBuffer output = new StringBuffer();
		output.append("TYPE:\t\t");
		// A null TYPE or PREFIX_ID is appended as the text null rather than throwing, so toString
		// works on a half-filled row.
		output.append(getType());
		output.append("\n");
		output.append("PORT_ID1:\t\t");
		output.append(getPortId1());
		output.append("\n");
		output.append("PORT_ID2:\t\t");
		output.append(getPortId2());
		output.append("\n");
		output.append("PREFIX_ID:\t\t");
		output.append(getPrefixId());
		output.append("\n");
		output.append("ENTITY_ID:\t\t");
		output.append(getEntityId());
		output.append("\n");
		return output.toString();
	}

	// Resets every column to its "not set" marker value.
	public void clear() {
		m_Type = DBConstants.INVALID_STRING_VALUE;
		m_PortId1 = Integer.MIN_VALUE;
		m_PortId2 = Integer.MIN_VALUE;
		m_PrefixId = DBConstants.INVALID_STRING_VALUE;
		m_EntityId = Integer.MIN_VALUE;
		return;
	} /* public void clear() { */

	public static String getTablename() {
		return TABLE_NM;
	}

	public static ColumnInfo getColumnInfo(String colName) {
		// Lookup is by the exact constant text. Any other string yields null, and a null name
		// makes Hashtable.get throw NullPointerException.
		return (ColumnInfo) m_colList.get(colName);
	}

	public static Hashtable getColumns() {
		// Hashtable.clone copies only the map. Adding or removing keys in the result leaves the
		// registry intact, but the ColumnInfo values are the same objects the static map holds.
		return (Hashtable) m_colList.clone();
	}

} /* End class */
