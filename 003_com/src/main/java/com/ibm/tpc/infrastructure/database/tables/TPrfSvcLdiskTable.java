/*
 * Holds one row of the T_PRF_SVC_LDISK table as typed fields, and keeps a class-wide map from
 * column name to a ColumnInfo that records the table, column name and java.sql.Types code. The
 * static block fills that map once, when the class loads, and the static lookups then read it
 * without any instance. Each field has a plain getter and setter. clear() puts every field back to
 * its type's minimum value, and toString() prints one labelled line per column.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * This class represents the columns of the T_PRF_SVC_LDISK Table.
 * This class extends the DBTable abstract class.
 */
public abstract class TPrfSvcLdiskTable  extends DBTable
{
	/**
	 * Shared by every instance and filled only by the static block. It is declared above that
	 * block, so Java's textual initialization order creates it before the block runs; declaring it
	 * below the block would make the first put throw NullPointerException.
	 */
	private static Hashtable m_colList = new Hashtable();
	
	/**
	 * Field types follow the SQL types registered below: int for INTEGER, short for SMALLINT, long
	 * for BIGINT. A new object holds 0 in each field until a setter or clear() changes it.
	 */
	protected int m_TimeId;
	protected int m_DevId;
	protected int m_ElementId;
	protected int m_IntervalLen;
	protected short m_NumNodes;
	protected long m_ReadIo;
	protected long m_WriteIo;
	protected long m_ReadKb;
	protected long m_WriteKb;
	protected long m_ReadETime;
	protected long m_WriteETime;
	protected long m_ReadQTime;
	protected long m_WriteQTime;
	protected long m_PeakReadETime;
	protected long m_PeakWriteETime;
	protected long m_PeakReadQTime;
	protected long m_PeakWriteQTime;

	
	/**
	 * Returning int
	 * @return
	 */
	public int getTimeId() {
		return m_TimeId;
	}
	/**
	 * Returning int
	 * @return
	 */
	public int getDevId() {
		return m_DevId;
	}
	/**
	 * Returning int
	 * @return
	 */
	public int getElementId() {
		return m_ElementId;
	}
	/**
	 * Returning int
	 * @return
	 */
	public int getIntervalLen() {
		return m_IntervalLen;
	}
	/**
	 * Returning short
	 * @return
	 */
	public short getNumNodes() {
		// NUM_NODES is the only SMALLINT column, so this is the only short-typed accessor.
		return m_NumNodes;
	}
	/**
	 * Returning long
	 * @return
	 */
	public long getReadIo() {
		return m_ReadIo;
	}
	/**
	 * Returning long
	 * @return
	 */
	public long getWriteIo() {
		return m_WriteIo;
	}
	/**
	 * Returning long
	 * @return
	 */
	public long getReadKb() {
		return m_ReadKb;
	}
	/**
	 * Returning long
	 * @return
	 */
	public long getWriteKb() {
		return m_WriteKb;
	}
	/**
	 * Returning long
	 * @return
	 */
	public long getReadETime() {
		return m_ReadETime;
	}
	/**
	 * Returning long
	 * @return
	 */
	public long getWriteETime() {
		return m_WriteETime;
	}
	/**
	 * Returning long
	 * @return
	 */
	public long getReadQTime() {
		return m_ReadQTime;
	}
	/**
	 * Returning long
	 * @return
	 */
	public long getWriteQTime() {
		return m_WriteQTime;
	}
	/**
	 * Returning long
	 * @return
	 */
	public long getPeakReadETime() {
		return m_PeakReadETime;
	}
	/**
	 * Returning long
	 * @return
	 */
	public long getPeakWriteETime() {
		return m_PeakWriteETime;
	}
	/**
	 * Returning long
	 * @return
	 */
	public long getPeakReadQTime() {
		return m_PeakReadQTime;
	}

	/**
	 * Returning long
	 * @return
	 */
	public long getPeakWriteQTime() {
		return m_PeakWriteQTime;
	}

	


	
	/**
	 * Assigning int to TIME_ID
	 * @param TimeId
	 */
	public void setTimeId(int TimeId) {
		// Setters store the value as given, with no range check. A caller can even set the
		// MIN_VALUE that clear() uses for reset fields.
		m_TimeId = TimeId;
	}
	/**
	 * Assigning int to DEV_ID
	 * @param DevId
	 */
	public void setDevId(int DevId) {
		m_DevId = DevId;
	}
	/**
	 * Assigning int to ELEMENT_ID
	 * @param ElementId
	 */
	public void setElementId(int ElementId) {
		m_ElementId = ElementId;
	}
	/**
	 * Assigning int to INTERVAL_LEN
	 * @param IntervalLen
	 */
	public void setIntervalLen(int IntervalLen) {
		m_IntervalLen = IntervalLen;
	}
	/**
	 * Assigning short to NUM_NODES
	 * @param NumNodes
	 */
	public void setNumNodes(short NumNodes) {
		// Takes a short, so int values must be cast by the caller and may wrap outside
		// -32768..32767.
		m_NumNodes = NumNodes;
	}
	/**
	 * Assigning long to READ_IO
	 * @param ReadIo
	 */
	public void setReadIo(long ReadIo) {
		m_ReadIo = ReadIo;
	}
	/**
	 * Assigning long to WRITE_IO
	 * @param WriteIo
	 */
	public void setWriteIo(long WriteIo) {
		m_WriteIo = WriteIo;
	}
	/**
	 * Assigning long to READ_KB
	 * @param ReadKb
	 */
	public void setReadKb(long ReadKb) {
		m_ReadKb = ReadKb;
	}
	/**
	 * Assigning long to WRITE_KB
	 * @param WriteKb
	 */
	public void setWriteKb(long WriteKb) {
		m_WriteKb = WriteKb;
	}
	/**
	 * Assigning long to READ_E_TIME
	 * @param ReadETime
	 */
	public void setReadETime(long ReadETime) {
		m_ReadETime = ReadETime;
	}
	/**
	 * Assigning long to WRITE_E_TIME
	 * @param WriteETime
	 */
	public void setWriteETime(long WriteETime) {
		m_WriteETime = WriteETime;
	}
	/**
	 * Assigning long to READ_Q_TIME
	 * @param ReadQTime
	 */
	public void setReadQTime(long ReadQTime) {
		m_ReadQTime = ReadQTime;
	}
	/**
	 * Assigning long to WRITE_Q_TIME
	 * @param WriteQTime
	 */
	public void setWriteQTime(long WriteQTime) {
		m_WriteQTime = WriteQTime;
	}
	/**
	 * Assigning long to PEAK_READ_E_TIME
	 * @param PeakReadETime
	 */
	public void setPeakReadETime(long PeakReadETime) {
		m_PeakReadETime = PeakReadETime;
	}
	/**
	 * Assigning long to PEAK_WRITE_E_TIME
	 * @param PeakWriteETime
	 */
	public void setPeakWriteETime(long PeakWriteETime) {
		m_PeakWriteETime = PeakWriteETime;
	}
	/**
	 * Assigning long to PEAK_READ_Q_TIME
	 * @param PeakReadQTime
	 */
	public void setPeakReadQTime(long PeakReadQTime) {
		m_PeakReadQTime = PeakReadQTime;
	}
	/**
	 * Assigning long to PEAK_WRITE_Q_TIME
	 * @param PeakWriteQTime
	 */
	public void setPeakWriteQTime(long PeakWriteQTime) {
		m_PeakWriteQTime = PeakWriteQTime;
	}

	 
	/**
	 * Gives out a string with all the column values
	 * @return String
	 */
	public String toString(){
		// Writes one line per column as label, two tabs, value and newline, in field order, and
		// the last line also ends with a newline. For example, TIME_ID 5 gives "TIME_ID:\t\t5\n".
		// After clear() the values print as the type minimums, for example -2147483648.
		StringBuffer output = new StringBuffer();
		// The labels are string literals, not the column constants below, so renaming a constant
		// does not change this text; the two must be kept in step by hand.
		output.append("TIME_ID:\t\t");
		output.append(getTimeId());
		output.append("\n");
		output.append("DEV_ID:\t\t");
		output.append(getDevId());
		output.append("\n");
		output.append("ELEMENT_ID:\t\t");
		output.append(getElementId());
		output.append("\n");
		output.append("INTERVAL_LEN:\t\t");
		output.append(getIntervalLen());
		output.append("\n");
		output.append("NUM_NODES:\t\t");
		output.append(getNumNodes());
		output.append("\n");
		output.append("READ_IO:\t\t");
		output.append(getReadIo());
		output.append("\n");
		output.append("WRITE_IO:\t\t");
		output.append(getWriteIo());
		output.append("\n");
		output.append("READ_KB:\t\t");
		output.append(getReadKb());
		output.append("\n");
		output.append("WRITE_KB:\t\t");
		output.append(getWriteKb());
		output.append("\n");
		output.append("READ_E_TIME:\t\t");
		output.append(getReadETime());
		output.append("\n");
		output.append("WRITE_E_TIME:\t\t");
		output.append(getWriteETime());
		output.append("\n");
		output.append("READ_Q_TIME:\t\t");
		output.append(getReadQTime());
		output.append("\n");
		output.append("WRITE_Q_TIME:\t\t");
		output.append(getWriteQTime());
		output.append("\n");
		output.append("PEAK_READ_E_TIME:\t\t");
		output.append(getPeakReadETime());
		output.append("\n");
		output.append("PEAK_WRITE_E_TIME:\t\t");
		output.append(getPeakWriteETime());
		output.append("\n");
		output.append("PEAK_READ_Q_TIME:\t\t");
		output.append(getPeakReadQTime());
		output.append("\n");
		output.append("PEAK_WRITE_Q_TIME:\t\t");
		output.append(getPeakWriteQTime());
		output.append("\n");
		return output.toString();
	}
	
	public void clear() {
		// Uses each type's minimum value rather than 0, so a reset field differs from a
		// legitimately stored 0. The 0 that a freshly built object holds looks like real data
		// until clear() is called.
		m_TimeId = Integer.MIN_VALUE;
		m_DevId = Integer.MIN_VALUE;
		m_ElementId = Integer.MIN_VALUE;
		m_IntervalLen = Integer.MIN_VALUE;
		// Short.MIN_VALUE, -32768, matches the short field, so no cast is needed.
		m_NumNodes = Short.MIN_VALUE;
		m_ReadIo = Long.MIN_VALUE;
		m_WriteIo = Long.MIN_VALUE;
		m_ReadKb = Long.MIN_VALUE;
		m_WriteKb = Long.MIN_VALUE;
		m_ReadETime = Long.MIN_VALUE;
		m_WriteETime = Long.MIN_VALUE;
		m_ReadQTime = Long.MIN_VALUE;
		m_WriteQTime = Long.MIN_VALUE;
		m_PeakReadETime = Long.MIN_VALUE;
		m_PeakWriteETime = Long.MIN_VALUE;
		m_PeakReadQTime = Long.MIN_VALUE;
		m_PeakWriteQTime = Long.MIN_VALUE;
	}

	
	 /**
	 * Returning static table name
	 * @return String
	 */
	public static String getTablename() {
		// Static, so it can be read before any row object exists. It returns the same constant
		// that is stored in every ColumnInfo below.
		return TABLE_NM;
	}
	
	/**
	 * Getting the information from the columnname
	 * @return ColumnInfo
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		// Exact, case-sensitive match on the constants below. Hashtable.get returns null for an
		// unknown name and throws NullPointerException for a null name, so callers must check for
		// both.
		return (ColumnInfo)m_colList.get(colName);
	}
	
	/**
	 * Getting a copy of all the columns in a Hashtable
	 * @return Hashtable
	 */
	public static Hashtable getColumns() {
		// Hashtable.clone is shallow: callers may add or remove entries without touching the
		// shared map, but the ColumnInfo values are the same objects, so changing one changes it
		// for every caller.
		return (Hashtable)m_colList.clone();
	}


	 
					/**
					 * Protected so subclasses can use it directly, while outside code reads it
					 * through getTablename().
					 */
					protected static final String TABLE_NM = "T_PRF_SVC_LDISK"; 
	
					/**
					 * Column names used as keys of m_colList and as the names stored in
					 * ColumnInfo. These are the strings to pass to getColumnInfo.
					 */
					public static final String TIME_ID = "TIME_ID";
					public static final String DEV_ID = "DEV_ID";
					public static final String ELEMENT_ID = "ELEMENT_ID";
					public static final String INTERVAL_LEN = "INTERVAL_LEN";
					public static final String NUM_NODES = "NUM_NODES";
					public static final String READ_IO = "READ_IO";
					public static final String WRITE_IO = "WRITE_IO";
					public static final String READ_KB = "READ_KB";
					public static final String WRITE_KB = "WRITE_KB";
					public static final String READ_E_TIME = "READ_E_TIME";
					public static final String WRITE_E_TIME = "WRITE_E_TIME";
					public static final String READ_Q_TIME = "READ_Q_TIME";
					public static final String WRITE_Q_TIME = "WRITE_Q_TIME";
					public static final String PEAK_READ_E_TIME = "PEAK_READ_E_TIME";
					public static final String PEAK_WRITE_E_TIME = "PEAK_WRITE_E_TIME";
					public static final String PEAK_READ_Q_TIME = "PEAK_READ_Q_TIME";
					public static final String PEAK_WRITE_Q_TIME = "PEAK_WRITE_Q_TIME";
					
					static {

					// Each column gets its own new ColumnInfo. Reusing one object across puts
					// would make every key point to the same instance, ending with the last
					// column's name and type.
					ColumnInfo colInfo = new ColumnInfo();
					colInfo.setTableName(TABLE_NM);
					colInfo.setName(TIME_ID);
					// INTEGER matches the int fields: TIME_ID, DEV_ID, ELEMENT_ID and
					// INTERVAL_LEN.
					colInfo.setDataType(java.sql.Types.INTEGER);
					m_colList.put(TIME_ID,colInfo);

					colInfo = new ColumnInfo();
            		colInfo.setTableName(TABLE_NM);
            		colInfo.setName(DEV_ID);
            		colInfo.setDataType(java.sql.Types.INTEGER);
           			m_colList.put(DEV_ID,colInfo);

					colInfo = new ColumnInfo();
            		colInfo.setTableName(TABLE_NM);
            		colInfo.setName(ELEMENT_ID);
            		colInfo.setDataType(java.sql.Types.INTEGER);
           			m_colList.put(ELEMENT_ID,colInfo);

					colInfo = new ColumnInfo();
            		colInfo.setTableName(TABLE_NM);
            		colInfo.setName(INTERVAL_LEN);
            		colInfo.setDataType(java.sql.Types.INTEGER);
           			m_colList.put(INTERVAL_LEN,colInfo);

					colInfo = new ColumnInfo();
            		colInfo.setTableName(TABLE_NM);
            		colInfo.setName(NUM_NODES);
            		// SMALLINT matches the short m_NumNodes field and its accessors.
            		colInfo.setDataType(java.sql.Types.SMALLINT);
           			m_colList.put(NUM_NODES,colInfo);

					// From here on, every column is BIGINT, matching the long fields from m_ReadIo
					// through m_PeakWriteQTime.
					colInfo = new ColumnInfo();
            		colInfo.setTableName(TABLE_NM);
            		colInfo.setName(READ_IO);
            		colInfo.setDataType(java.sql.Types.BIGINT);
           			m_colList.put(READ_IO,colInfo);

					colInfo = new ColumnInfo();
            		colInfo.setTableName(TABLE_NM);
            		colInfo.setName(WRITE_IO);
            		colInfo.setDataType(java.sql.Types.BIGINT);
           			m_colList.put(WRITE_IO,colInfo);

					colInfo = new ColumnInfo();
            		colInfo.setTableName(TABLE_NM);
            		colInfo.setName(READ_KB);
            		colInfo.setDataType(java.sql.Types.BIGINT);
           			m_colList.put(READ_KB,colInfo);

					colInfo = new ColumnInfo();
            		colInfo.setTableName(TABLE_NM);
            		colInfo.setName(WRITE_KB);
            		colInfo.setDataType(java.sql.Types.BIGINT);
           			m_colList.put(WRITE_KB,colInfo);

					colInfo = new ColumnInfo();
            		colInfo.setTableName(TABLE_NM);
            		colInfo.setName(READ_E_TIME);
            		colInfo.setDataType(java.sql.Types.BIGINT);
           			m_colList.put(READ_E_TIME,colInfo);

					colInfo = new ColumnInfo();
            		colInfo.setTableName(TABLE_NM);
            		colInfo.setName(WRITE_E_TIME);
            		colInfo.setDataType(java.sql.Types.BIGINT);
           			m_colList.put(WRITE_E_TIME,colInfo);

					colInfo = new ColumnInfo();
            		colInfo.setTableName(TABLE_NM);
            		colInfo.setName(READ_Q_TIME);
            		colInfo.setDataType(java.sql.Types.BIGINT);
           			m_colList.put(READ_Q_TIME,colInfo);

					colInfo = new ColumnInfo();
            		colInfo.setTableName(TABLE_NM);
            		colInfo.setName(WRITE_Q_TIME);
            		colInfo.setDataType(java.sql.Types.BIGINT);
           			m_colList.put(WRITE_Q_TIME,colInfo);

					colInfo = new ColumnInfo();
            		colInfo.setTableName(TABLE_NM);
            		colInfo.setName(PEAK_READ_E_TIME);
            		colInfo.setDataType(java.sql.Types.BIGINT);
           			m_colList.put(PEAK_READ_E_TIME,colInfo);

					colInfo = new ColumnInfo();
            		colInfo.setTableName(TABLE_NM);
            		colInfo.setName(PEAK_WRITE_E_TIME);
            		colInfo.setDataType(java.sql.Types.BIGINT);
           			m_colList.put(PEAK_WRITE_E_TIME,colInfo);

					colInfo = new ColumnInfo();
            		colInfo.setTableName(TABLE_NM);
            		colInfo.setName(PEAK_READ_Q_TIME);
            		colInfo.setDataType(java.sql.Types.BIGINT);
           			m_colList.put(PEAK_READ_Q_TIME,colInfo);

					// Last of the seventeen entries, one for each instance field; a new column
					// needs a field, accessors, a toString line, a clear() reset and an entry
					// here.
					colInfo = new ColumnInfo();
            		colInfo.setTableName(TABLE_NM);
            		colInfo.setName(PEAK_WRITE_Q_TIME);
            		colInfo.setDataType(java.sql.Types.BIGINT);
           			m_colList.put(PEAK_WRITE_Q_TIME,colInfo);

					}
	
}
