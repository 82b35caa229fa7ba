/*
 * Describes rows of table T_PRF_MDISK_GROUP_STAR_THRESHOLD as an abstract subclass of DBTable with
 * five integer columns. The static block maps each column-name constant to a ColumnInfo holding
 * the table name, the column name and Types.INTEGER. getColumnInfo and getColumns read that shared
 * map. Per-row values pass through getter and setter pairs, clear() and toString().
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TPrfMdiskGroupStarThresholdTable extends DBTable
{
	protected static final String TABLE_NM = "T_PRF_MDISK_GROUP_STAR_THRESHOLD";

	/**
	 * Shared by every instance and filled once when the class loads, so it must exist before the
	 * static block writes to it.
	 */
	private static Hashtable m_colList = new Hashtable();

	protected int m_TimeId;

	/**
	 * Plain ints whose setters do no range check, so any int, including a negative one, is stored
	 * exactly as given.
	 */
	protected int m_AvailSizePerc;

	protected int m_AvailIoPerc;

	protected int m_ReadETimePerc;

	protected int m_WriteETimePerc;

	public static final String TIME_ID						= "TIME_ID";
	public static final String AVAIL_SIZE_PERC					= "AVAIL_SIZE_PERC";
	public static final String AVAIL_IO_PERC					= "AVAIL_IO_PERC";
	public static final String READ_E_TIME_PERC					= "READ_E_TIME_PERC";
	public static final String WRITE_E_TIME_PERC				= "WRITE_E_TIME_PERC";

static {
	// Each column gets its own ColumnInfo because the map holds references. The keys are distinct,
	// since a repeated key would replace the earlier entry.
	ColumnInfo colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(TIME_ID);
	colInfo.setDataType(Types.INTEGER);
	m_colList.put(TIME_ID, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(AVAIL_SIZE_PERC);
	colInfo.setDataType(Types.INTEGER);
	m_colList.put(AVAIL_SIZE_PERC, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(AVAIL_IO_PERC);
	colInfo.setDataType(Types.INTEGER);
	m_colList.put(AVAIL_IO_PERC, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(READ_E_TIME_PERC);
	colInfo.setDataType(Types.INTEGER);
	m_colList.put(READ_E_TIME_PERC, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(WRITE_E_TIME_PERC);
	colInfo.setDataType(Types.INTEGER);
	m_colList.put(WRITE_E_TIME_PERC, colInfo);

}

	public int getTimeId() {
		return m_TimeId;
	}

	public int getAvailSizePerc() {
		return m_AvailSizePerc;
	}

	public int getAvailIoPerc() {
		return m_AvailIoPerc;
	}

	public int getReadETimePerc() {
		return m_ReadETimePerc;
	}

	public int getWriteETimePerc() {
		return m_WriteETimePerc;
	}

	public void setTimeId(int TimeId) {
		m_TimeId = TimeId;
	}

	public void setAvailSizePerc(int AvailSizePerc) {
		m_AvailSizePerc = AvailSizePerc;
	}

	public void setAvailIoPerc(int AvailIoPerc) {
		m_AvailIoPerc = AvailIoPerc;
	}

	public void setReadETimePerc(int ReadETimePerc) {
		m_ReadETimePerc = ReadETimePerc;
	}

	public void setWriteETimePerc(int WriteETimePerc) {
		m_WriteETimePerc = WriteETimePerc;
	}

	/**
	 * Prints five lines in field order, such as "AVAIL_IO_PERC:\t\t80\n" for a value of 80.
	 */
	public String toString() {

    		StringBuffer output = new StringBuffer();

        output.append(TIME_ID).append(":\t\t");
        output.append(getTimeId());
        output.append("\n");
        output.append(AVAIL_SIZE_PERC).append(":\t\t");
        output.append(getAvailSizePerc());
        output.append("\n");
        output.append(AVAIL_IO_PERC).append(":\t\t");
        output.append(getAvailIoPerc());
        output.append("\n");
        output.append(READ_E_TIME_PERC).append(":\t\t");
        output.append(getReadETimePerc());
        output.append("\n");
        output.append(WRITE_E_TIME_PERC).append(":\t\t");
        output.append(getWriteETimePerc());
        output.append("\n");
        return output.toString();
	}

	/**
	 * Sets all five columns to Integer.MIN_VALUE, which toString shows as -2147483648, so an unset
	 * column stays distinct from a real 0.
	 */
	public void clear() {
		m_TimeId = Integer.MIN_VALUE;
		m_AvailSizePerc = Integer.MIN_VALUE;
		m_AvailIoPerc = Integer.MIN_VALUE;
		m_ReadETimePerc = Integer.MIN_VALUE;
		m_WriteETimePerc = Integer.MIN_VALUE;
	}

	//-- Methods
	public static String getTablename() {
  	  return TABLE_NM;
  	}

    /**
     * Returns null when the name is not one of the five constants. A null name throws
     * NullPointerException.
     */
    public static ColumnInfo getColumnInfo(String colName){
        return (ColumnInfo) m_colList.get(colName);
    }

    /**
     * Returns a shallow copy, so removing entries from it leaves the shared map intact. Its
     * ColumnInfo objects are still the shared ones.
     */
    public static Hashtable getColumns(){
        return (Hashtable) m_colList.clone();
    }

}
