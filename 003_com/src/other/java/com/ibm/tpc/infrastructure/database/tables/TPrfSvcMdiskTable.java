/*
 * Holds one row of the T_PRF_SVC_MDISK table as typed primitive fields and describes that table's
 * columns through a static map built once when the class loads. Callers fill a row through the
 * setters and read it back through the getters. clear() puts every field back to its type's
 * minimum value, and toString() prints every column as a labelled line. The static methods give
 * the table name and column metadata without needing an instance, and they share the one column
 * map with every row object.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract, so a concrete subclass of DBTable supplies any behaviour beyond field storage and
 * column description.
 */
public abstract class TPrfSvcMdiskTable extends DBTable {
	
	/**
	 * Used both as the table name stamped on every ColumnInfo below and as the value returned by
	 * getTablename().
	 */
	protected static final String TABLE_NM = "T_PRF_SVC_MDISK";
	/**
	 * Maps each column-name constant to its ColumnInfo; it is filled only by the static
	 * initializer, so all instances and the static lookups see the same 17 entries.
	 */
	private static Hashtable m_colList = new Hashtable();

    /**
     * Each field's Java type matches the SQL type registered for its column: int for INTEGER,
     * short for SMALLINT and long for BIGINT.
     */
    protected int m_TimeId;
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
    protected int m_DevId;

	/**
	 * These constants serve as the map keys, as the column names inside each ColumnInfo and as the
	 * labels in toString(), so renaming one changes all three.
	 */
	public static final String TIME_ID = "TIME_ID";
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
	public static final String DEV_ID = "DEV_ID";
		
	static {
		// Set up table column list to be usable
		// in an abstract self-describing fashion	

		// Set up column information
		ColumnInfo colInfo = new ColumnInfo();
		// Every column block creates a fresh ColumnInfo; reusing one object would leave every key
		// pointing at a single entry holding the last column's name and type.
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
        colInfo.setName(INTERVAL_LEN);
        colInfo.setDataType(Types.INTEGER);
		m_colList.put(INTERVAL_LEN, colInfo);		  		         
        
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUM_NODES);
        // NUM_NODES is the only SMALLINT column, which is why its field, getter and setter use
        // short.
        colInfo.setDataType(Types.SMALLINT);
		m_colList.put(NUM_NODES, colInfo);		  		         
        
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_IO);
        colInfo.setDataType(Types.BIGINT);
		m_colList.put(READ_IO, colInfo);		  		         
        
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_IO);
        colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_IO, colInfo);		  		         
        
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_KB);
        colInfo.setDataType(Types.BIGINT);
		m_colList.put(READ_KB, colInfo);		  		         
        
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_KB);
        colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_KB, colInfo);		  		         
        
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_E_TIME);
        colInfo.setDataType(Types.BIGINT);
		m_colList.put(READ_E_TIME, colInfo);		  		         
        
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_E_TIME);
        colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_E_TIME, colInfo);		  		         
        
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_Q_TIME);
        colInfo.setDataType(Types.BIGINT);
		m_colList.put(READ_Q_TIME, colInfo);		  		         
        
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_Q_TIME);
        colInfo.setDataType(Types.BIGINT);
		m_colList.put(WRITE_Q_TIME, colInfo);		  		         
        
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
        colInfo.setName(PEAK_READ_E_TIME);
        colInfo.setDataType(Types.BIGINT);
		m_colList.put(PEAK_READ_E_TIME, colInfo);		  		         
        
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
        colInfo.setName(PEAK_WRITE_E_TIME);
        colInfo.setDataType(Types.BIGINT);
		m_colList.put(PEAK_WRITE_E_TIME, colInfo);		  		         
        
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
        colInfo.setName(PEAK_READ_Q_TIME);
        colInfo.setDataType(Types.BIGINT);
		m_colList.put(PEAK_READ_Q_TIME, colInfo);		  		         
        
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
        colInfo.setName(PEAK_WRITE_Q_TIME);
        colInfo.setDataType(Types.BIGINT);
		m_colList.put(PEAK_WRITE_Q_TIME, colInfo);		  		         
        
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEV_ID);
        // DEV_ID is the last of the 17 columns registered, matching the 17 instance fields and the
        // 17 lines printed by toString().
        colInfo.setDataType(Types.INTEGER);
		m_colList.put(DEV_ID, colInfo);		  		         
        
	}

	/**
	 * Getters return the stored field unchanged; after clear() they return the type's MIN_VALUE
	 * marker rather than signalling a missing value.
	 */
	public int getTimeId() {
		return m_TimeId;
	}
	
	public int getElementId() {
		return m_ElementId;
	}
	
	public int getIntervalLen() {
		return m_IntervalLen;
	}
	
	public short getNumNodes() {
		return m_NumNodes;
	}
	
	public long getReadIo() {
		return m_ReadIo;
	}
	
	public long getWriteIo() {
		return m_WriteIo;
	}
	
	public long getReadKb() {
		return m_ReadKb;
	}
	
	public long getWriteKb() {
		return m_WriteKb;
	}
	
	public long getReadETime() {
		return m_ReadETime;
	}
	
	public long getWriteETime() {
		return m_WriteETime;
	}
	
	public long getReadQTime() {
		return m_ReadQTime;
	}
	
	public long getWriteQTime() {
		return m_WriteQTime;
	}
	
	public long getPeakReadETime() {
		return m_PeakReadETime;
	}
	
	public long getPeakWriteETime() {
		return m_PeakWriteETime;
	}
	
	public long getPeakReadQTime() {
		return m_PeakReadQTime;
	}
	
	public long getPeakWriteQTime() {
		return m_PeakWriteQTime;
	}
	
	public int getDevId() {
		return m_DevId;
	}
	
	/**
	 * Setters store the argument without any range check, so passing MIN_VALUE is equivalent to
	 * leaving that column cleared.
	 */
	public void setTimeId(int TimeId) {
		m_TimeId = TimeId;
	}
	
	public void setElementId(int ElementId) {
		m_ElementId = ElementId;
	}
	
	public void setIntervalLen(int IntervalLen) {
		m_IntervalLen = IntervalLen;
	}
	
	public void setNumNodes(short NumNodes) {
		m_NumNodes = NumNodes;
	}
	
	public void setReadIo(long ReadIo) {
		m_ReadIo = ReadIo;
	}
	
	public void setWriteIo(long WriteIo) {
		m_WriteIo = WriteIo;
	}
	
	public void setReadKb(long ReadKb) {
		m_ReadKb = ReadKb;
	}
	
	public void setWriteKb(long WriteKb) {
		m_WriteKb = WriteKb;
	}
	
	public void setReadETime(long ReadETime) {
		m_ReadETime = ReadETime;
	}
	
	public void setWriteETime(long WriteETime) {
		m_WriteETime = WriteETime;
	}
	
	public void setReadQTime(long ReadQTime) {
		m_ReadQTime = ReadQTime;
	}
	
	public void setWriteQTime(long WriteQTime) {
		m_WriteQTime = WriteQTime;
	}
	
	public void setPeakReadETime(long PeakReadETime) {
		m_PeakReadETime = PeakReadETime;
	}
	
	public void setPeakWriteETime(long PeakWriteETime) {
		m_PeakWriteETime = PeakWriteETime;
	}
	
	public void setPeakReadQTime(long PeakReadQTime) {
		m_PeakReadQTime = PeakReadQTime;
	}
	
	public void setPeakWriteQTime(long PeakWriteQTime) {
		m_PeakWriteQTime = PeakWriteQTime;
	}
	
	public void setDevId(int DevId) {
		m_DevId = DevId;
	}
	
	/**
	 * Builds one "NAME:\t\tvalue\n" line per column in declaration order, for example
	 * "TIME_ID:\t\t42\n". Values come from the getters, so a subclass that overrides a getter
	 * changes what is printed.
	 */
	public String toString() {
		
		// StringBuffer is synchronized; here it is only a local builder that appends the lines in
		// sequence.
		StringBuffer output = new StringBuffer();
		
		output.append(TIME_ID + ":\t\t");
		output.append(getTimeId());
		output.append("\n");
		output.append(ELEMENT_ID + ":\t\t");
		output.append(getElementId());
		output.append("\n");
		output.append(INTERVAL_LEN + ":\t\t");
		output.append(getIntervalLen());
		output.append("\n");
		output.append(NUM_NODES + ":\t\t");
		output.append(getNumNodes());
		output.append("\n");
		output.append(READ_IO + ":\t\t");
		output.append(getReadIo());
		output.append("\n");
		output.append(WRITE_IO + ":\t\t");
		output.append(getWriteIo());
		output.append("\n");
		output.append(READ_KB + ":\t\t");
		output.append(getReadKb());
		output.append("\n");
		output.append(WRITE_KB + ":\t\t");
		output.append(getWriteKb());
		output.append("\n");
		output.append(READ_E_TIME + ":\t\t");
		output.append(getReadETime());
		output.append("\n");
		output.append(WRITE_E_TIME + ":\t\t");
		output.append(getWriteETime());
		output.append("\n");
		output.append(READ_Q_TIME + ":\t\t");
		output.append(getReadQTime());
		output.append("\n");
		output.append(WRITE_Q_TIME + ":\t\t");
		output.append(getWriteQTime());
		output.append("\n");
		output.append(PEAK_READ_E_TIME + ":\t\t");
		output.append(getPeakReadETime());
		output.append("\n");
		output.append(PEAK_WRITE_E_TIME + ":\t\t");
		output.append(getPeakWriteETime());
		output.append("\n");
		output.append(PEAK_READ_Q_TIME + ":\t\t");
		output.append(getPeakReadQTime());
		output.append("\n");
		output.append(PEAK_WRITE_Q_TIME + ":\t\t");
		output.append(getPeakWriteQTime());
		output.append("\n");
		output.append(DEV_ID + ":\t\t");
		output.append(getDevId());
		// The final line also ends with "\n", so the result always ends in a newline.
		output.append("\n");
		
		return output.toString();
	}
	
	/**
	 * Primitive fields cannot hold null, so MIN_VALUE for each type acts as the "no value" marker.
	 * A real reading equal to that minimum, for example an int of -2147483648, cannot be told
	 * apart from a cleared field.
	 */
	public void clear() {
        m_TimeId = Integer.MIN_VALUE;
        m_ElementId = Integer.MIN_VALUE;
        m_IntervalLen = Integer.MIN_VALUE;
        // Short.MIN_VALUE (-32768) is used here instead of Integer.MIN_VALUE because the field is
        // a short.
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
        m_DevId = Integer.MIN_VALUE;
	}
	
	/**
	 * Static, so the table name is available without creating an instance of the abstract class.
	 */
	public static String getTablename() {
		return TABLE_NM;
	}
    
    /**
     * The lookup is exact and case-sensitive: "TIME_ID" finds an entry, but "time_id" or any
     * unknown name returns null. Because Hashtable rejects null keys, passing null throws
     * NullPointerException.
     */
    public static ColumnInfo getColumnInfo(String colName) {
    	return (ColumnInfo) m_colList.get(colName);
    }
        
    /**
     * Hashtable.clone() copies only the map structure, so a caller may add or remove keys without
     * affecting the shared list. The ColumnInfo values themselves are the same objects, so
     * changing one through the copy also changes what getColumnInfo() returns.
     */
    public static Hashtable getColumns() {
    	return (Hashtable) m_colList.clone();
    }

}
