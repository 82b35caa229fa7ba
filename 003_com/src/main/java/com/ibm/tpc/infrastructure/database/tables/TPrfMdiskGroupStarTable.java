/*
 * Describes rows of table T_PRF_MDISK_GROUP_STAR as an abstract subclass of DBTable with four
 * integer columns. A static block registers each column name with a ColumnInfo of type INTEGER in
 * one shared map, which getColumnInfo and getColumns read. Per-row values go through getter and
 * setter pairs, clear() sets all four to Integer.MIN_VALUE, and toString() prints them in column
 * order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TPrfMdiskGroupStarTable extends DBTable
{
	protected static final String TABLE_NM = "T_PRF_MDISK_GROUP_STAR";

	/**
	 * Created before the static block that fills it, and shared across all instances.
	 */
	private static Hashtable m_colList = new Hashtable();

	protected int m_TimeId;

	protected int m_ElementId;

	protected int m_ReadETimeExceed;

	protected int m_WriteETimeExceed;

	public static final String TIME_ID						= "TIME_ID";
	public static final String ELEMENT_ID					= "ELEMENT_ID";
	public static final String READ_E_TIME_EXCEED				= "READ_E_TIME_EXCEED";
	public static final String WRITE_E_TIME_EXCEED				= "WRITE_E_TIME_EXCEED";

static {
	// Creates a new ColumnInfo per column, because the map keeps references and a reused object
	// would end up describing only the last column.
	ColumnInfo colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(TIME_ID);
	colInfo.setDataType(Types.INTEGER);
	m_colList.put(TIME_ID, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(ELEMENT_ID);
	colInfo.setDataType(Types.INTEGER);
	m_colList.put(ELEMENT_ID, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(READ_E_TIME_EXCEED);
	colInfo.setDataType(Types.INTEGER);
	m_colList.put(READ_E_TIME_EXCEED, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(WRITE_E_TIME_EXCEED);
	colInfo.setDataType(Types.INTEGER);
	m_colList.put(WRITE_E_TIME_EXCEED, colInfo);

}

	public int getTimeId() {
		return m_TimeId;
	}

	public int getElementId() {
		return m_ElementId;
	}

	public int getReadETimeExceed() {
		return m_ReadETimeExceed;
	}

	public int getWriteETimeExceed() {
		return m_WriteETimeExceed;
	}

	public void setTimeId(int TimeId) {
		m_TimeId = TimeId;
	}

	public void setElementId(int ElementId) {
		m_ElementId = ElementId;
	}

	public void setReadETimeExceed(int ReadETimeExceed) {
		m_ReadETimeExceed = ReadETimeExceed;
	}

	public void setWriteETimeExceed(int WriteETimeExceed) {
		m_WriteETimeExceed = WriteETimeExceed;
	}

	/**
	 * A row with time id 7 and element id 3 starts with "TIME_ID:\t\t7\nELEMENT_ID:\t\t3\n". Each
	 * later column follows the same pattern of name, colon, two tabs, value and newline.
	 */
	public String toString() {

    		StringBuffer output = new StringBuffer();

        output.append(TIME_ID).append(":\t\t");
        output.append(getTimeId());
        output.append("\n");
        output.append(ELEMENT_ID).append(":\t\t");
        output.append(getElementId());
        output.append("\n");
        output.append(READ_E_TIME_EXCEED).append(":\t\t");
        output.append(getReadETimeExceed());
        output.append("\n");
        output.append(WRITE_E_TIME_EXCEED).append(":\t\t");
        output.append(getWriteETimeExceed());
        output.append("\n");
        return output.toString();
	}

	/**
	 * Integer.MIN_VALUE marks each column as unset, which leaves 0 free as a real value.
	 */
	public void clear() {
		m_TimeId = Integer.MIN_VALUE;
		m_ElementId = Integer.MIN_VALUE;
		m_ReadETimeExceed = Integer.MIN_VALUE;
		m_WriteETimeExceed = Integer.MIN_VALUE;
	}

	//-- Methods
	public static String getTablename() {
  	  return TABLE_NM;
  	}

    /**
     * Returns null for an unknown name. A null name throws NullPointerException.
     */
    public static ColumnInfo getColumnInfo(String colName){
        return (ColumnInfo) m_colList.get(colName);
    }

    /**
     * Returns a shallow copy whose ColumnInfo values are the same objects held in the static map.
     */
    public static Hashtable getColumns(){
        return (Hashtable) m_colList.clone();
    }

}
