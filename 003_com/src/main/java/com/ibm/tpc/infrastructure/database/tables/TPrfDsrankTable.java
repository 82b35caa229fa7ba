/*
 * Describes rows of table T_PRF_DSRANK as an abstract subclass of DBTable with ten integer
 * columns. A static initializer fills one shared map from each column-name constant to a
 * ColumnInfo holding the table name, the column name and java.sql.Types.INTEGER. The static
 * lookups getColumnInfo and getColumns read that map. Per-row values sit in protected int fields
 * reached through getter and setter pairs, clear() resets them all to Integer.MIN_VALUE, and
 * toString() prints them in a fixed column order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TPrfDsrankTable extends DBTable
{
	protected static final String TABLE_NM = "T_PRF_DSRANK";

	/**
	 * Shared by every instance and filled once when the class loads, so it must be created before
	 * the static block below writes into it.
	 */
	private static Hashtable m_colList = new Hashtable();

	/**
	 * These fields hold one row's values. This class gives them no initial value, so they read 0
	 * until a setter or clear() assigns them.
	 */
	protected int m_TimeId;

	protected int m_ElementId;

	protected int m_DevId;

	protected int m_IntervalLen;

	protected int m_ReadIo;

	protected int m_WriteIo;

	protected int m_ReadKb;

	protected int m_WriteKb;

	protected int m_ReadTime;

	protected int m_WriteTime;

	/**
	 * Each constant is both the column name stored in its ColumnInfo and the key of m_colList, so
	 * renaming one also changes the lookup key.
	 */
	public static final String TIME_ID						= "TIME_ID";
	public static final String ELEMENT_ID					= "ELEMENT_ID";
	public static final String DEV_ID						= "DEV_ID";
	public static final String INTERVAL_LEN					= "INTERVAL_LEN";
	public static final String READ_IO						= "READ_IO";
	public static final String WRITE_IO						= "WRITE_IO";
	public static final String READ_KB						= "READ_KB";
	public static final String WRITE_KB						= "WRITE_KB";
	public static final String READ_TIME					= "READ_TIME";
	public static final String WRITE_TIME					= "WRITE_TIME";

static {
	// Each column gets a fresh ColumnInfo because the map keeps references, and reusing one object
	// would leave every key describing the last column set. The keys are all distinct; a repeated
	// put would silently replace the earlier entry.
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
	colInfo.setName(DEV_ID);
	colInfo.setDataType(Types.INTEGER);
	m_colList.put(DEV_ID, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(INTERVAL_LEN);
	colInfo.setDataType(Types.INTEGER);
	m_colList.put(INTERVAL_LEN, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(READ_IO);
	colInfo.setDataType(Types.INTEGER);
	m_colList.put(READ_IO, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(WRITE_IO);
	colInfo.setDataType(Types.INTEGER);
	m_colList.put(WRITE_IO, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(READ_KB);
	colInfo.setDataType(Types.INTEGER);
	m_colList.put(READ_KB, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(WRITE_KB);
	colInfo.setDataType(Types.INTEGER);
	m_colList.put(WRITE_KB, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(READ_TIME);
	colInfo.setDataType(Types.INTEGER);
	m_colList.put(READ_TIME, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName(TABLE_NM);
	colInfo.setName(WRITE_TIME);
	colInfo.setDataType(Types.INTEGER);
	m_colList.put(WRITE_TIME, colInfo);

}

	public int getTimeId() {
		return m_TimeId;
	}

	public int getElementId() {
		return m_ElementId;
	}

	public int getDevId() {
		return m_DevId;
	}

	public int getIntervalLen() {
		return m_IntervalLen;
	}

	public int getReadIo() {
		return m_ReadIo;
	}

	public int getWriteIo() {
		return m_WriteIo;
	}

	public int getReadKb() {
		return m_ReadKb;
	}

	public int getWriteKb() {
		return m_WriteKb;
	}

	public int getReadTime() {
		return m_ReadTime;
	}

	public int getWriteTime() {
		return m_WriteTime;
	}

	public void setTimeId(int TimeId) {
		m_TimeId = TimeId;
	}

	public void setElementId(int ElementId) {
		m_ElementId = ElementId;
	}

	public void setDevId(int DevId) {
		m_DevId = DevId;
	}

	public void setIntervalLen(int IntervalLen) {
		m_IntervalLen = IntervalLen;
	}

	public void setReadIo(int ReadIo) {
		m_ReadIo = ReadIo;
	}

	public void setWriteIo(int WriteIo) {
		m_WriteIo = WriteIo;
	}

	public void setReadKb(int ReadKb) {
		m_ReadKb = ReadKb;
	}

	public void setWriteKb(int WriteKb) {
		m_WriteKb = WriteKb;
	}

	public void setReadTime(int ReadTime) {
		m_ReadTime = ReadTime;
	}

	public void setWriteTime(int WriteTime) {
		m_WriteTime = WriteTime;
	}

	/**
	 * Builds one line per column: the name, a colon, two tabs, the value and a newline, in field
	 * order. For example, a time id of 42 gives "TIME_ID:\t\t42\n", and a field after clear()
	 * prints -2147483648.
	 */
	public String toString() {

    		StringBuffer output = new StringBuffer();

        output.append(TIME_ID).append(":\t\t");
        output.append(getTimeId());
        output.append("\n");
        output.append(ELEMENT_ID).append(":\t\t");
        output.append(getElementId());
        output.append("\n");
        output.append(DEV_ID).append(":\t\t");
        output.append(getDevId());
        output.append("\n");
        output.append(INTERVAL_LEN).append(":\t\t");
        output.append(getIntervalLen());
        output.append("\n");
        output.append(READ_IO).append(":\t\t");
        output.append(getReadIo());
        output.append("\n");
        output.append(WRITE_IO).append(":\t\t");
        output.append(getWriteIo());
        output.append("\n");
        output.append(READ_KB).append(":\t\t");
        output.append(getReadKb());
        output.append("\n");
        output.append(WRITE_KB).append(":\t\t");
        output.append(getWriteKb());
        output.append("\n");
        output.append(READ_TIME).append(":\t\t");
        output.append(getReadTime());
        output.append("\n");
        output.append(WRITE_TIME).append(":\t\t");
        output.append(getWriteTime());
        output.append("\n");
        return output.toString();
	}

	/**
	 * Marks every column as unset with Integer.MIN_VALUE rather than 0, so a real zero count can
	 * still be told apart from no value.
	 */
	public void clear() {
		m_TimeId = Integer.MIN_VALUE;
		m_ElementId = Integer.MIN_VALUE;
		m_DevId = Integer.MIN_VALUE;
		m_IntervalLen = Integer.MIN_VALUE;
		m_ReadIo = Integer.MIN_VALUE;
		m_WriteIo = Integer.MIN_VALUE;
		m_ReadKb = Integer.MIN_VALUE;
		m_WriteKb = Integer.MIN_VALUE;
		m_ReadTime = Integer.MIN_VALUE;
		m_WriteTime = Integer.MIN_VALUE;
	}

	//-- Methods
	public static String getTablename() {
  	  // Returns the same table name that every ColumnInfo in m_colList was given.
  	  return TABLE_NM;
  	}

    /**
     * Looks up by exact column-name string. An unknown name yields null, and a null name makes
     * Hashtable.get throw NullPointerException.
     */
    public static ColumnInfo getColumnInfo(String colName){
        return (ColumnInfo) m_colList.get(colName);
    }

    /**
     * Returns a shallow copy, so callers may add or remove entries without touching the shared
     * map. The ColumnInfo objects inside are the same instances, so changes to them are seen by
     * every caller. The copy iterates in hash order, not declaration order.
     */
    public static Hashtable getColumns(){
        return (Hashtable) m_colList.clone();
    }

}
