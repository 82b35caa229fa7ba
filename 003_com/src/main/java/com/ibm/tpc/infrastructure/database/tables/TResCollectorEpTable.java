/*
 * Models one row of the T_RES_COLLECTOR_EP table, with three of its eight columns held as long
 * values registered as BIGINT. A static block runs once at class load and records a ColumnInfo per
 * column in a shared map, giving table name, column name and SQL type code. Row values go in and
 * out through the setters and getters. clear resets them to the minimum of each numeric type or
 * the invalid string marker, and toString lists them. The static methods give table and column
 * metadata without an instance.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;

import java.util.Hashtable;

//@formatter:off
public abstract class TResCollectorEpTable extends com.ibm.tpc.infrastructure.database.DBTable
{
	protected static final String TABLE_NM = "T_RES_COLLECTOR_EP";
	/**
	 * Shared column metadata keyed by name, created before the static block so that block can put
	 * entries into it.
	 */
	private static Hashtable m_colList = new Hashtable();
	
	protected String m_JobId;
	protected int m_ProcessId;
	/**
	 * long fields pair with the BIGINT columns, int with INTEGER and short with SMALLINT, so each
	 * value fits its registered column type.
	 */
	protected long m_QueuedTime;
	protected long m_DequeuedTime;
	protected long m_CompletionTime;
	protected short m_Status;
	protected int m_Rc;
	protected int m_CollectorId;

	public final static String JOB_ID = "JOB_ID";
	public final static String PROCESS_ID = "PROCESS_ID";
	public final static String QUEUED_TIME = "QUEUED_TIME";
	public final static String DEQUEUED_TIME = "DEQUEUED_TIME";
	public final static String COMPLETION_TIME = "COMPLETION_TIME";
	public final static String STATUS = "STATUS";
	public final static String RC = "RC";
	public final static String COLLECTOR_ID = "COLLECTOR_ID";

	static {
		ColumnInfo colInfo;
		// New ColumnInfo per column; the map keeps references, so reusing one object would make
		// all eight keys describe the last column.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(JOB_ID);
		colInfo.setDataType(java.sql.Types.VARCHAR);
		m_colList.put(JOB_ID,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PROCESS_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(PROCESS_ID,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(QUEUED_TIME);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(QUEUED_TIME,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DEQUEUED_TIME);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(DEQUEUED_TIME,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(COMPLETION_TIME);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(COMPLETION_TIME,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(STATUS);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(STATUS,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RC);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(RC,colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(COLLECTOR_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(COLLECTOR_ID,colInfo);

	}

	/* Getter Methods */
	public String getJobId() { return m_JobId; }
	public int getProcessId() { return m_ProcessId; }
	public long getQueuedTime() { return m_QueuedTime; }
	public long getDequeuedTime() { return m_DequeuedTime; }
	public long getCompletionTime() { return m_CompletionTime; }
	public short getStatus() { return m_Status; }
	public int getRc() { return m_Rc; }
	public int getCollectorId() { return m_CollectorId; }

	/* Setter Methods */
	public void setJobId(String JobId) { m_JobId = JobId; }
	public void setProcessId(int ProcessId) { m_ProcessId = ProcessId; }
	public void setQueuedTime(long QueuedTime) { m_QueuedTime = QueuedTime; }
	public void setDequeuedTime(long DequeuedTime) { m_DequeuedTime = DequeuedTime; }
	public void setCompletionTime(long CompletionTime) { m_CompletionTime = CompletionTime; }
	public void setStatus(short Status) { m_Status = Status; }
	public void setRc(int Rc) { m_Rc = Rc; }
	public void setCollectorId(int CollectorId) { m_CollectorId = CollectorId; }

	
	/**
	 * Emits name, two tabs, value and a newline for each of the eight fields in declaration order;
	 * a null job id prints as null.
	 */
	public String toString() {
		StringBuffer output = new StringBuffer();
		output.append("JOB_ID:\t\t");
		output.append(getJobId());
		output.append("\n");
		output.append("PROCESS_ID:\t\t");
		output.append(getProcessId());
		output.append("\n");
		output.append("QUEUED_TIME:\t\t");
		output.append(getQueuedTime());
		output.append("\n");
		output.append("DEQUEUED_TIME:\t\t");
		output.append(getDequeuedTime());
		output.append("\n");
		output.append("COMPLETION_TIME:\t\t");
		output.append(getCompletionTime());
		output.append("\n");
		output.append("STATUS:\t\t");
		output.append(getStatus());
		output.append("\n");
		output.append("RC:\t\t");
		output.append(getRc());
		output.append("\n");
		output.append("COLLECTOR_ID:\t\t");
		output.append(getCollectorId());
		output.append("\n");
		return output.toString();
	}
	
	/**
	 * Marks every field as unset: the long time fields become -9223372036854775808, the int fields
	 * -2147483648, the status -32768 and the job id DBConstants.INVALID_STRING_VALUE.
	 */
	public void clear()	{
		m_JobId = com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE;
		m_ProcessId = Integer.MIN_VALUE;
		m_QueuedTime = Long.MIN_VALUE;
		m_DequeuedTime = Long.MIN_VALUE;
		m_CompletionTime = Long.MIN_VALUE;
		m_Status = Short.MIN_VALUE;
		m_Rc = Integer.MIN_VALUE;
		m_CollectorId = Integer.MIN_VALUE;
	}

	public static String getTablename() { return TABLE_NM; }
	/**
	 * Returns null for any name not registered in the static block; a null name throws
	 * NullPointerException from Hashtable.
	 */
	public static ColumnInfo getColumnInfo(String colName) { return (ColumnInfo)m_colList.get(colName); }
	/**
	 * Shallow copy of the map: entries can be changed freely, but the ColumnInfo values are the
	 * same objects held here.
	 */
	public static Hashtable getColumns() { return (Hashtable)m_colList.clone(); }

}
