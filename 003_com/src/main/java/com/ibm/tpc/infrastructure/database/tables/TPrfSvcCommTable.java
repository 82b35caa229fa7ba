/*
 * Holds one row of the T_PRF_SVC_COMM table as thirteen typed fields, with plain getters and
 * setters, a clear() that marks every field unset, and a tab-separated toString. Column metadata
 * is kept in one static map that the static initializer fills once at class load, before any
 * static accessor can run. All instances share that map, while each instance has its own field
 * values. getColumnInfo looks up a single entry, and getColumns hands out a shallow copy of the
 * map.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Abstract, so rows are created through concrete subclasses; this class supplies only the column
 * storage and the metadata.
 */
public abstract class TPrfSvcCommTable extends DBTable  {

	/**
	 * Every ColumnInfo in m_colList gets this name as its table name, and getTablename returns it.
	 */
	protected static final String TABLE_NM = "T_PRF_SVC_COMM";

    /**
     * Static and shared by every instance, keyed by the column-name constants below, and only
     * written inside the static initializer.
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * The int fields match the columns registered as java.sql.Types.INTEGER.
     */
    protected int m_TimeId;
    protected int m_ElementId;
    protected int m_NodeId;
    protected int m_DevId;
    protected int m_IntervalLen;
    /**
     * The long fields match the columns registered as java.sql.Types.BIGINT.
     */
    protected long m_SendIo;
    protected long m_RecvIo;
    protected long m_SendKb;
    protected long m_RecvKb;
    protected long m_SendETime;
    protected long m_RecvETime;
    protected long m_SendQTime;
    protected long m_RecvQTime;
    

	/**
	 * Each constant is used both as the key in m_colList and as the ColumnInfo name, so renaming
	 * one changes lookups through getColumnInfo.
	 */
	public static final String  TIME_ID = "TIME_ID";
	public static final String  ELEMENT_ID = "ELEMENT_ID";
	public static final String  NODE_ID = "NODE_ID";
	public static final String  DEV_ID = "DEV_ID";
	public static final String  INTERVAL_LEN = "INTERVAL_LEN";
	public static final String  SEND_IO = "SEND_IO";
	public static final String  RECV_IO = "RECV_IO";
	public static final String  SEND_KB = "SEND_KB";
	public static final String  RECV_KB = "RECV_KB";
	public static final String  SEND_E_TIME = "SEND_E_TIME";
	public static final String  RECV_E_TIME = "RECV_E_TIME";
	public static final String  SEND_Q_TIME = "SEND_Q_TIME";
	public static final String  RECV_Q_TIME = "RECV_Q_TIME";
	

    /**
     * Does not call clear(), so a new instance holds Java's default 0 in every field rather than
     * the MIN_VALUE unset marker.
     */
    public TPrfSvcCommTable() {
       super();
       
   }


    /**
     * The getters return the raw field with no check, so after clear() a caller gets
     * Integer.MIN_VALUE or Long.MIN_VALUE back.
     */
    public int getTimeId() {
        return m_TimeId;
    }
    public int getElementId() {
        return m_ElementId;
    }
    public int getNodeId() {
        return m_NodeId;
    }
    public int getDevId() {
        return m_DevId;
    }
    public int getIntervalLen() {
        return m_IntervalLen;
    }
    public long getSendIo() {
        return m_SendIo;
    }
    public long getRecvIo() {
        return m_RecvIo;
    }
    public long getSendKb() {
        return m_SendKb;
    }
    public long getRecvKb() {
        return m_RecvKb;
    }
    public long getSendETime() {
        return m_SendETime;
    }
    public long getRecvETime() {
        return m_RecvETime;
    }
    public long getSendQTime() {
        return m_SendQTime;
    }
    public long getRecvQTime() {
        return m_RecvQTime;
    }
    

    /**
     * The setters do no validation; storing MIN_VALUE cannot be told apart from a field that
     * clear() reset.
     */
    public void setTimeId(int TimeId) {
        m_TimeId = TimeId;
    }

    public void setElementId(int ElementId) {
        m_ElementId = ElementId;
    }

    public void setNodeId(int NodeId) {
        m_NodeId = NodeId;
    }

    public void setDevId(int DevId) {
        m_DevId = DevId;
    }

    public void setIntervalLen(int IntervalLen) {
        m_IntervalLen = IntervalLen;
    }

    public void setSendIo(long SendIo) {
        m_SendIo = SendIo;
    }

    public void setRecvIo(long RecvIo) {
        m_RecvIo = RecvIo;
    }

    public void setSendKb(long SendKb) {
        m_SendKb = SendKb;
    }

    public void setRecvKb(long RecvKb) {
        m_RecvKb = RecvKb;
    }

    public void setSendETime(long SendETime) {
        m_SendETime = SendETime;
    }

    public void setRecvETime(long RecvETime) {
        m_RecvETime = RecvETime;
    }

    public void setSendQTime(long SendQTime) {
        m_SendQTime = SendQTime;
    }

    public void setRecvQTime(long RecvQTime) {
        m_RecvQTime = RecvQTime;
    }
    

    /**
     * Emits one "NAME:\t\tvalue\n" line per column, in declaration order; after clear() the
     * TIME_ID line reads "TIME_ID:\t\t-2147483648".
     */
    public String toString(){
        StringBuffer output = new StringBuffer();
		
		output.append("TIME_ID:\t\t");
		output.append(getTimeId());
		output.append("\n");
		output.append("ELEMENT_ID:\t\t");
		output.append(getElementId());
		output.append("\n");
		output.append("NODE_ID:\t\t");
		output.append(getNodeId());
		output.append("\n");
		output.append("DEV_ID:\t\t");
		output.append(getDevId());
		output.append("\n");
		output.append("INTERVAL_LEN:\t\t");
		output.append(getIntervalLen());
		output.append("\n");
		output.append("SEND_IO:\t\t");
		output.append(getSendIo());
		output.append("\n");
		output.append("RECV_IO:\t\t");
		output.append(getRecvIo());
		output.append("\n");
		output.append("SEND_KB:\t\t");
		output.append(getSendKb());
		output.append("\n");
		output.append("RECV_KB:\t\t");
		output.append(getRecvKb());
		output.append("\n");
		output.append("SEND_E_TIME:\t\t");
		output.append(getSendETime());
		output.append("\n");
		output.append("RECV_E_TIME:\t\t");
		output.append(getRecvETime());
		output.append("\n");
		output.append("SEND_Q_TIME:\t\t");
		output.append(getSendQTime());
		output.append("\n");
		output.append("RECV_Q_TIME:\t\t");
		output.append(getRecvQTime());
		output.append("\n");
		

        return output.toString();
    }
    
    // Resets every column to its type's MIN_VALUE, used as the "unset" marker.
    public void clear() {
    	// The five int columns use Integer.MIN_VALUE, and the eight long columns below use
    	// Long.MIN_VALUE.
    	m_TimeId = Integer.MIN_VALUE;
    	m_ElementId = Integer.MIN_VALUE;
    	m_NodeId = Integer.MIN_VALUE;
    	m_DevId = Integer.MIN_VALUE;
    	m_IntervalLen = Integer.MIN_VALUE;
    	m_SendIo = Long.MIN_VALUE;
    	m_RecvIo = Long.MIN_VALUE;
    	m_SendKb = Long.MIN_VALUE;
    	m_RecvKb = Long.MIN_VALUE;
    	m_SendETime = Long.MIN_VALUE;
    	m_RecvETime = Long.MIN_VALUE;
    	m_SendQTime = Long.MIN_VALUE;
    	m_RecvQTime = Long.MIN_VALUE;
    	}


    
    /**
     * Static, so callers can get the table name without an instance.
     */
    public static String getTablename(){
		return TABLE_NM;
	}

	
	/**
	 * Returns null for a name not in the map, and keys are matched exactly, so "time_id" misses.
	 * The object returned is the shared instance, so changing it affects every later lookup.
	 */
	public static ColumnInfo getColumnInfo(String colName){
		return (ColumnInfo)m_colList.get(colName);
	}
	
	
	/**
	 * Hashtable.clone is shallow: adding or removing keys in the copy leaves the shared map alone,
	 * but the ColumnInfo values are the same objects.
	 */
	public static Hashtable getColumns(){
		return (Hashtable)m_colList.clone();
	}
	
    // Column metadata for this table, keyed by column name.
    static {


		// A new ColumnInfo is made for each column; reusing one object would leave every map entry
		// pointing at the last column's settings.
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TIME_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(TIME_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ELEMENT_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(ELEMENT_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NODE_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(NODE_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DEV_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(DEV_ID, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(INTERVAL_LEN);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(INTERVAL_LEN, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SEND_IO);
		// From SEND_IO onward, all eight remaining columns are BIGINT, matching their long fields.
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(SEND_IO, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RECV_IO);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(RECV_IO, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SEND_KB);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(SEND_KB, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RECV_KB);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(RECV_KB, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SEND_E_TIME);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(SEND_E_TIME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RECV_E_TIME);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(RECV_E_TIME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SEND_Q_TIME);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(SEND_Q_TIME, colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RECV_Q_TIME);
		colInfo.setDataType(java.sql.Types.BIGINT);
		// After this entry the map holds 13 columns, one for each field.
		m_colList.put(RECV_Q_TIME, colInfo);
		
    }

}
