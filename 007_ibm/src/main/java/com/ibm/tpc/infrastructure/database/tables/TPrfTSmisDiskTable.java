/*
 * Maps one row of the T_PRF_T_SMIS_DISK table onto an abstract record whose 35 instance fields
 * hold the column values, each with a plain getter and setter and a public String constant naming
 * its column. A static block fills one class-wide Hashtable with a ColumnInfo per column,
 * recording the table name, the column name and a java.sql.Types code. getColumnInfo and
 * getColumns read that map, which is shared by every instance. toString walks the columns in the
 * static block's order to build a name and value listing, and clear resets every field to its
 * type's MIN_VALUE constant.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Declared abstract, so rows are handled through subclass instances; each instance carries one
 * row's values while the column metadata lives in static state common to all of them.
 */
public abstract class TPrfTSmisDiskTable extends DBTable {

	protected static final String TABLE_NM         = "T_PRF_T_SMIS_DISK"; 
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String,ColumnInfo> ();
	/**
	 * Fields start at Java's default of zero when an instance is built and hold the MIN_VALUE
	 * markers only after clear() runs; each field's Java type matches the SQL type given in the
	 * static block: int for INTEGER, short for SMALLINT, double for DOUBLE.
	 */
	protected int     m_TimeId;
	protected int     m_SnapshotId;
	protected int     m_DevId;
	protected int     m_ElementId;
	protected int     m_IntervalLen;
	/**
	 * Zone, SampleTime and SampleNum are short because their columns are registered as SMALLINT,
	 * so their values must fit in -32768 to 32767.
	 */
	protected short   m_Zone;
	protected short   m_SampleTime;
	protected short   m_SampleNum;
	protected int     m_RecId;
	/**
	 * From here to the end of the group every field is a double backing a DOUBLE column, 25 in
	 * all, with m_MDiskUtil as the one exception.
	 */
	protected double  m_TotalIo;
	protected double  m_TotalHitIo;
	protected double  m_KbytesTransferred;
	protected double  m_IoTime;
	protected double  m_ReadIo;
	protected double  m_ReadHitIo;
	protected double  m_ReadIoTime;
	protected double  m_ReadHitIoTime;
	protected double  m_ReadSeqIo;
	protected double  m_ReadSeqHitIo;
	protected double  m_KbytesRead;
	protected double  m_WriteIo;
	protected double  m_WriteHitIo;
	protected double  m_WriteIoTime;
	protected double  m_WriteHitIoTime;
	protected double  m_WriteSeqIo;
	protected double  m_WriteSeqHitIo;
	protected double  m_KbytesWritten;
	protected double  m_IdleTime;
	protected double  m_MaintOp;
	protected double  m_MaintTime;
	/**
	 * The only short among the counter fields; its column M_DISK_UTIL is SMALLINT, so toString
	 * prints it as a whole number and clear sets it to Short.MIN_VALUE, -32768.
	 */
	protected short   m_MDiskUtil;
	protected double  m_ReadNrmIo;
	protected double  m_ReadNrmHitIo;
	protected double  m_WriteNrmIo;
	protected double  m_WriteNrmHitIo;
	
	// constants for database columns
	public static final String TIME_ID                = "TIME_ID"; 
	/**
	 * Each constant's value equals its own name, so one string serves as the Hashtable key, the
	 * ColumnInfo name and the label in toString; changing a value changes all three at once.
	 */
	public static final String SNAPSHOT_ID            = "SNAPSHOT_ID"; 
	public static final String DEV_ID                 = "DEV_ID"; 
	public static final String ELEMENT_ID             = "ELEMENT_ID"; 
	public static final String INTERVAL_LEN           = "INTERVAL_LEN"; 
	public static final String ZONE                   = "ZONE"; 
	public static final String SAMPLE_TIME            = "SAMPLE_TIME"; 
	public static final String SAMPLE_NUM             = "SAMPLE_NUM"; 
	public static final String REC_ID                 = "REC_ID"; 
	public static final String TOTAL_IO               = "TOTAL_IO"; 
	public static final String TOTAL_HIT_IO           = "TOTAL_HIT_IO"; 
	public static final String KBYTES_TRANSFERRED     = "KBYTES_TRANSFERRED"; 
	public static final String IO_TIME                = "IO_TIME"; 
	public static final String READ_IO                = "READ_IO"; 
	public static final String READ_HIT_IO            = "READ_HIT_IO"; 
	public static final String READ_IO_TIME           = "READ_IO_TIME"; 
	public static final String READ_HIT_IO_TIME       = "READ_HIT_IO_TIME"; 
	public static final String READ_SEQ_IO            = "READ_SEQ_IO"; 
	public static final String READ_SEQ_HIT_IO        = "READ_SEQ_HIT_IO"; 
	public static final String KBYTES_READ            = "KBYTES_READ"; 
	public static final String WRITE_IO               = "WRITE_IO"; 
	public static final String WRITE_HIT_IO           = "WRITE_HIT_IO"; 
	public static final String WRITE_IO_TIME          = "WRITE_IO_TIME"; 
	public static final String WRITE_HIT_IO_TIME      = "WRITE_HIT_IO_TIME"; 
	public static final String WRITE_SEQ_IO           = "WRITE_SEQ_IO"; 
	public static final String WRITE_SEQ_HIT_IO       = "WRITE_SEQ_HIT_IO"; 
	public static final String KBYTES_WRITTEN         = "KBYTES_WRITTEN"; 
	public static final String IDLE_TIME              = "IDLE_TIME"; 
	public static final String MAINT_OP               = "MAINT_OP"; 
	public static final String MAINT_TIME             = "MAINT_TIME"; 
	public static final String M_DISK_UTIL            = "M_DISK_UTIL"; 
	public static final String READ_NRM_IO            = "READ_NRM_IO"; 
	public static final String READ_NRM_HIT_IO        = "READ_NRM_HIT_IO"; 
	public static final String WRITE_NRM_IO           = "WRITE_NRM_IO"; 
	public static final String WRITE_NRM_HIT_IO       = "WRITE_NRM_HIT_IO"; 
	  
	/**
	 * Static, so callers get the table name without an instance; it is the same constant the
	 * static block writes into every ColumnInfo.
	 */
	public static String getTablename() {
		return TABLE_NM; 
	}

	/**
	 * This method retrieves metadata about a column.
	 * The column record is populated with the column metadata.
	 * The column can be examined to retrieve the column metadata
	 * @param colName - the name of the column in all uppercase, i.e. STATUS
	 * @return a ColumnInfo object containing metadata, or null if the supplied column name
	 *         does not exist for this table.
	 */

	public static ColumnInfo getColumnInfo(String colName) {
		// Plain Hashtable lookup: the key must match a constant's text exactly, case included, so
		// "time_id" returns null while "TIME_ID" returns the INTEGER entry. A null argument throws
		// NullPointerException because Hashtable rejects null keys. The ColumnInfo returned is the
		// shared object, so setter calls on it are seen by every later caller.
		return m_colList.get(colName);
	}

	/**
	 * Hashtable.clone copies the table but not its entries, so a caller may add or remove keys in
	 * the result without touching m_colList, while the ColumnInfo values are still the shared
	 * objects. The cast is unchecked because clone is declared to return Object.
	 */
	public static Hashtable<String, ColumnInfo> getColumns() {
		return (Hashtable<String, ColumnInfo>)m_colList.clone();
	}

	static {
		//Initialize column list for metadata
		ColumnInfo colInfo = new ColumnInfo();
		// Runs once during class initialization and relies on m_colList having been created by its
		// declaration, which runs first because it appears earlier in the file. Each column gets a
		// fresh ColumnInfo; reusing one object would leave every key pointing at the last column's
		// settings.
		colInfo.setTableName(TABLE_NM); 
		colInfo.setName(TIME_ID); 
		// Types.INTEGER matches the int field m_TimeId; SNAPSHOT_ID, DEV_ID, ELEMENT_ID,
		// INTERVAL_LEN and REC_ID follow the same pattern, six INTEGER columns in all.
		colInfo.setDataType(Types.INTEGER); 
		m_colList.put(TIME_ID,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM); 
		colInfo.setName(SNAPSHOT_ID); 
		colInfo.setDataType(Types.INTEGER); 
		m_colList.put(SNAPSHOT_ID,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM); 
		colInfo.setName(DEV_ID); 
		colInfo.setDataType(Types.INTEGER); 
		m_colList.put(DEV_ID,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM); 
		colInfo.setName(ELEMENT_ID); 
		colInfo.setDataType(Types.INTEGER); 
		m_colList.put(ELEMENT_ID,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM); 
		colInfo.setName(INTERVAL_LEN); 
		colInfo.setDataType(Types.INTEGER); 
		m_colList.put(INTERVAL_LEN,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM); 
		colInfo.setName(ZONE); 
		// ZONE, SAMPLE_TIME and SAMPLE_NUM are SMALLINT, matching their short fields and the short
		// parameters of their setters.
		colInfo.setDataType(Types.SMALLINT); 
		m_colList.put(ZONE,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM); 
		colInfo.setName(SAMPLE_TIME); 
		colInfo.setDataType(Types.SMALLINT); 
		m_colList.put(SAMPLE_TIME,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM); 
		colInfo.setName(SAMPLE_NUM); 
		colInfo.setDataType(Types.SMALLINT); 
		m_colList.put(SAMPLE_NUM,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM); 
		colInfo.setName(REC_ID); 
		colInfo.setDataType(Types.INTEGER); 
		m_colList.put(REC_ID,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM); 
		colInfo.setName(TOTAL_IO); 
		// From TOTAL_IO onward every column is registered as DOUBLE except M_DISK_UTIL.
		colInfo.setDataType(Types.DOUBLE); 
		m_colList.put(TOTAL_IO,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM); 
		colInfo.setName(TOTAL_HIT_IO); 
		colInfo.setDataType(Types.DOUBLE); 
		m_colList.put(TOTAL_HIT_IO,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM); 
		colInfo.setName(KBYTES_TRANSFERRED); 
		colInfo.setDataType(Types.DOUBLE); 
		m_colList.put(KBYTES_TRANSFERRED,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM); 
		colInfo.setName(IO_TIME); 
		colInfo.setDataType(Types.DOUBLE); 
		m_colList.put(IO_TIME,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM); 
		colInfo.setName(READ_IO); 
		colInfo.setDataType(Types.DOUBLE); 
		m_colList.put(READ_IO,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM); 
		colInfo.setName(READ_HIT_IO); 
		colInfo.setDataType(Types.DOUBLE); 
		m_colList.put(READ_HIT_IO,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM); 
		colInfo.setName(READ_IO_TIME); 
		colInfo.setDataType(Types.DOUBLE); 
		m_colList.put(READ_IO_TIME,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM); 
		colInfo.setName(READ_HIT_IO_TIME); 
		colInfo.setDataType(Types.DOUBLE); 
		m_colList.put(READ_HIT_IO_TIME,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM); 
		colInfo.setName(READ_SEQ_IO); 
		colInfo.setDataType(Types.DOUBLE); 
		m_colList.put(READ_SEQ_IO,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM); 
		colInfo.setName(READ_SEQ_HIT_IO); 
		colInfo.setDataType(Types.DOUBLE); 
		m_colList.put(READ_SEQ_HIT_IO,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM); 
		colInfo.setName(KBYTES_READ); 
		colInfo.setDataType(Types.DOUBLE); 
		m_colList.put(KBYTES_READ,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM); 
		colInfo.setName(WRITE_IO); 
		colInfo.setDataType(Types.DOUBLE); 
		m_colList.put(WRITE_IO,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM); 
		colInfo.setName(WRITE_HIT_IO); 
		colInfo.setDataType(Types.DOUBLE); 
		m_colList.put(WRITE_HIT_IO,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM); 
		colInfo.setName(WRITE_IO_TIME); 
		colInfo.setDataType(Types.DOUBLE); 
		m_colList.put(WRITE_IO_TIME,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM); 
		colInfo.setName(WRITE_HIT_IO_TIME); 
		colInfo.setDataType(Types.DOUBLE); 
		m_colList.put(WRITE_HIT_IO_TIME,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM); 
		colInfo.setName(WRITE_SEQ_IO); 
		colInfo.setDataType(Types.DOUBLE); 
		m_colList.put(WRITE_SEQ_IO,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM); 
		colInfo.setName(WRITE_SEQ_HIT_IO); 
		colInfo.setDataType(Types.DOUBLE); 
		m_colList.put(WRITE_SEQ_HIT_IO,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM); 
		colInfo.setName(KBYTES_WRITTEN); 
		colInfo.setDataType(Types.DOUBLE); 
		m_colList.put(KBYTES_WRITTEN,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM); 
		colInfo.setName(IDLE_TIME); 
		colInfo.setDataType(Types.DOUBLE); 
		m_colList.put(IDLE_TIME,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM); 
		colInfo.setName(MAINT_OP); 
		colInfo.setDataType(Types.DOUBLE); 
		m_colList.put(MAINT_OP,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM); 
		colInfo.setName(MAINT_TIME); 
		colInfo.setDataType(Types.DOUBLE); 
		m_colList.put(MAINT_TIME,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM); 
		colInfo.setName(M_DISK_UTIL); 
		// The one SMALLINT among the counters; changing its type here would need the field,
		// getter, setter, and clear() marker changed to match.
		colInfo.setDataType(Types.SMALLINT); 
		m_colList.put(M_DISK_UTIL,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM); 
		colInfo.setName(READ_NRM_IO); 
		colInfo.setDataType(Types.DOUBLE); 
		m_colList.put(READ_NRM_IO,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM); 
		colInfo.setName(READ_NRM_HIT_IO); 
		colInfo.setDataType(Types.DOUBLE); 
		m_colList.put(READ_NRM_HIT_IO,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM); 
		colInfo.setName(WRITE_NRM_IO); 
		colInfo.setDataType(Types.DOUBLE); 
		m_colList.put(WRITE_NRM_IO,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM); 
		colInfo.setName(WRITE_NRM_HIT_IO); 
		colInfo.setDataType(Types.DOUBLE); 
		// A key put twice would silently replace the earlier entry, so each column added here
		// needs its own distinct constant; as written the map ends with 35 entries, one per
		// instance field.
		m_colList.put(WRITE_NRM_HIT_IO,colInfo);
	}

	//Get Methods

	public int getTimeId() 
	{
		// Getters return the stored value unchanged; after clear() an int column reads
		// Integer.MIN_VALUE, -2147483648, which callers can compare against to tell an unset
		// column from a real value.
		return m_TimeId;
	}

	public int getSnapshotId() 
	{
		return m_SnapshotId;
	}

	public int getDevId() 
	{
		return m_DevId;
	}

	public int getElementId() 
	{
		return m_ElementId;
	}

	public int getIntervalLen() 
	{
		return m_IntervalLen;
	}

	public short getZone() 
	{
		return m_Zone;
	}

	public short getSampleTime() 
	{
		return m_SampleTime;
	}

	public short getSampleNum() 
	{
		return m_SampleNum;
	}

	public int getRecId() 
	{
		return m_RecId;
	}

	/**
	 * Double getters likewise return raw values; a cleared double reads Double.MIN_VALUE, about
	 * 4.9E-324, which is the smallest positive double, so it compares greater than zero rather
	 * than negative.
	 */
	public double getTotalIo() 
	{
		return m_TotalIo;
	}

	public double getTotalHitIo() 
	{
		return m_TotalHitIo;
	}

	public double getKbytesTransferred() 
	{
		return m_KbytesTransferred;
	}

	public double getIoTime() 
	{
		return m_IoTime;
	}

	public double getReadIo() 
	{
		return m_ReadIo;
	}

	public double getReadHitIo() 
	{
		return m_ReadHitIo;
	}

	public double getReadIoTime() 
	{
		return m_ReadIoTime;
	}

	public double getReadHitIoTime() 
	{
		return m_ReadHitIoTime;
	}

	public double getReadSeqIo() 
	{
		return m_ReadSeqIo;
	}

	public double getReadSeqHitIo() 
	{
		return m_ReadSeqHitIo;
	}

	public double getKbytesRead() 
	{
		return m_KbytesRead;
	}

	public double getWriteIo() 
	{
		return m_WriteIo;
	}

	public double getWriteHitIo() 
	{
		return m_WriteHitIo;
	}

	public double getWriteIoTime() 
	{
		return m_WriteIoTime;
	}

	public double getWriteHitIoTime() 
	{
		return m_WriteHitIoTime;
	}

	public double getWriteSeqIo() 
	{
		return m_WriteSeqIo;
	}

	public double getWriteSeqHitIo() 
	{
		return m_WriteSeqHitIo;
	}

	public double getKbytesWritten() 
	{
		return m_KbytesWritten;
	}

	public double getIdleTime() 
	{
		return m_IdleTime;
	}

	public double getMaintOp() 
	{
		return m_MaintOp;
	}

	public double getMaintTime() 
	{
		return m_MaintTime;
	}

	/**
	 * Returns short to match the SMALLINT column; callers widening it to int keep the sign, so a
	 * cleared value becomes -32768.
	 */
	public short getMDiskUtil() 
	{
		return m_MDiskUtil;
	}

	public double getReadNrmIo() 
	{
		return m_ReadNrmIo;
	}

	public double getReadNrmHitIo() 
	{
		return m_ReadNrmHitIo;
	}

	public double getWriteNrmIo() 
	{
		return m_WriteNrmIo;
	}

	public double getWriteNrmHitIo() 
	{
		return m_WriteNrmHitIo;
	}


	//Set Methods

	public void setTimeId(int TimeId)
	{
		// Setters store the argument with no range check or conversion and touch no other field,
		// so a row is only as consistent as the sequence of setter calls that built it.
		this.m_TimeId = TimeId;
	}

	public void setSnapshotId(int SnapshotId)
	{
		this.m_SnapshotId = SnapshotId;
	}

	public void setDevId(int DevId)
	{
		this.m_DevId = DevId;
	}

	public void setElementId(int ElementId)
	{
		this.m_ElementId = ElementId;
	}

	public void setIntervalLen(int IntervalLen)
	{
		this.m_IntervalLen = IntervalLen;
	}

	/**
	 * The short parameter means an int such as 40000 must be cast by the caller, and Java's
	 * narrowing wraps it to -25536, with no error raised here.
	 */
	public void setZone(short Zone)
	{
		this.m_Zone = Zone;
	}

	public void setSampleTime(short SampleTime)
	{
		this.m_SampleTime = SampleTime;
	}

	public void setSampleNum(short SampleNum)
	{
		this.m_SampleNum = SampleNum;
	}

	public void setRecId(int RecId)
	{
		this.m_RecId = RecId;
	}

	public void setTotalIo(double TotalIo)
	{
		this.m_TotalIo = TotalIo;
	}

	public void setTotalHitIo(double TotalHitIo)
	{
		this.m_TotalHitIo = TotalHitIo;
	}

	public void setKbytesTransferred(double KbytesTransferred)
	{
		this.m_KbytesTransferred = KbytesTransferred;
	}

	public void setIoTime(double IoTime)
	{
		this.m_IoTime = IoTime;
	}

	public void setReadIo(double ReadIo)
	{
		this.m_ReadIo = ReadIo;
	}

	public void setReadHitIo(double ReadHitIo)
	{
		this.m_ReadHitIo = ReadHitIo;
	}

	public void setReadIoTime(double ReadIoTime)
	{
		this.m_ReadIoTime = ReadIoTime;
	}

	public void setReadHitIoTime(double ReadHitIoTime)
	{
		this.m_ReadHitIoTime = ReadHitIoTime;
	}

	public void setReadSeqIo(double ReadSeqIo)
	{
		this.m_ReadSeqIo = ReadSeqIo;
	}

	public void setReadSeqHitIo(double ReadSeqHitIo)
	{
		this.m_ReadSeqHitIo = ReadSeqHitIo;
	}

	public void setKbytesRead(double KbytesRead)
	{
		this.m_KbytesRead = KbytesRead;
	}

	public void setWriteIo(double WriteIo)
	{
		this.m_WriteIo = WriteIo;
	}

	public void setWriteHitIo(double WriteHitIo)
	{
		this.m_WriteHitIo = WriteHitIo;
	}

	public void setWriteIoTime(double WriteIoTime)
	{
		this.m_WriteIoTime = WriteIoTime;
	}

	public void setWriteHitIoTime(double WriteHitIoTime)
	{
		this.m_WriteHitIoTime = WriteHitIoTime;
	}

	public void setWriteSeqIo(double WriteSeqIo)
	{
		this.m_WriteSeqIo = WriteSeqIo;
	}

	public void setWriteSeqHitIo(double WriteSeqHitIo)
	{
		this.m_WriteSeqHitIo = WriteSeqHitIo;
	}

	public void setKbytesWritten(double KbytesWritten)
	{
		this.m_KbytesWritten = KbytesWritten;
	}

	public void setIdleTime(double IdleTime)
	{
		this.m_IdleTime = IdleTime;
	}

	public void setMaintOp(double MaintOp)
	{
		this.m_MaintOp = MaintOp;
	}

	public void setMaintTime(double MaintTime)
	{
		this.m_MaintTime = MaintTime;
	}

	/**
	 * Same narrowing rule as the other short setters: the caller casts, and anything beyond 32767
	 * wraps to a negative number.
	 */
	public void setMDiskUtil(short MDiskUtil)
	{
		this.m_MDiskUtil = MDiskUtil;
	}

	public void setReadNrmIo(double ReadNrmIo)
	{
		this.m_ReadNrmIo = ReadNrmIo;
	}

	public void setReadNrmHitIo(double ReadNrmHitIo)
	{
		this.m_ReadNrmHitIo = ReadNrmHitIo;
	}

	public void setWriteNrmIo(double WriteNrmIo)
	{
		this.m_WriteNrmIo = WriteNrmIo;
	}

	public void setWriteNrmHitIo(double WriteNrmHitIo)
	{
		this.m_WriteNrmHitIo = WriteNrmHitIo;
	}


	@Override
	public String toString() {
		// Each column yields one line of the form name, colon, two tabs, value, newline, in the
		// static block's order; a TIME_ID of 42 gives TIME_ID followed by a colon, two tabs, 42
		// and a newline.
		StringBuffer output = new StringBuffer();
		output.append(TIME_ID);
		output.append(":\t\t");
		output.append(getTimeId());
		output.append("\n");
		output.append(SNAPSHOT_ID);
		output.append(":\t\t");
		output.append(getSnapshotId());
		output.append("\n");
		output.append(DEV_ID);
		output.append(":\t\t");
		output.append(getDevId());
		output.append("\n");
		output.append(ELEMENT_ID);
		output.append(":\t\t");
		output.append(getElementId());
		output.append("\n");
		output.append(INTERVAL_LEN);
		output.append(":\t\t");
		output.append(getIntervalLen());
		output.append("\n");
		output.append(ZONE);
		output.append(":\t\t");
		// The short is appended through the int overload, so it prints as a plain number such as
		// -32768 after clear().
		output.append(getZone());
		output.append("\n");
		output.append(SAMPLE_TIME);
		output.append(":\t\t");
		output.append(getSampleTime());
		output.append("\n");
		output.append(SAMPLE_NUM);
		output.append(":\t\t");
		output.append(getSampleNum());
		output.append("\n");
		output.append(REC_ID);
		output.append(":\t\t");
		output.append(getRecId());
		output.append("\n");
		output.append(TOTAL_IO);
		output.append(":\t\t");
		// Doubles go through Double.toString, so 1234.5 prints as 1234.5, values of ten million or
		// more switch to E notation such as 1.5E7, and a cleared value prints 4.9E-324.
		output.append(getTotalIo());
		output.append("\n");
		output.append(TOTAL_HIT_IO);
		output.append(":\t\t");
		output.append(getTotalHitIo());
		output.append("\n");
		output.append(KBYTES_TRANSFERRED);
		output.append(":\t\t");
		output.append(getKbytesTransferred());
		output.append("\n");
		output.append(IO_TIME);
		output.append(":\t\t");
		output.append(getIoTime());
		output.append("\n");
		output.append(READ_IO);
		output.append(":\t\t");
		output.append(getReadIo());
		output.append("\n");
		output.append(READ_HIT_IO);
		output.append(":\t\t");
		output.append(getReadHitIo());
		output.append("\n");
		output.append(READ_IO_TIME);
		output.append(":\t\t");
		output.append(getReadIoTime());
		output.append("\n");
		output.append(READ_HIT_IO_TIME);
		output.append(":\t\t");
		output.append(getReadHitIoTime());
		output.append("\n");
		output.append(READ_SEQ_IO);
		output.append(":\t\t");
		output.append(getReadSeqIo());
		output.append("\n");
		output.append(READ_SEQ_HIT_IO);
		output.append(":\t\t");
		output.append(getReadSeqHitIo());
		output.append("\n");
		output.append(KBYTES_READ);
		output.append(":\t\t");
		output.append(getKbytesRead());
		output.append("\n");
		output.append(WRITE_IO);
		output.append(":\t\t");
		output.append(getWriteIo());
		output.append("\n");
		output.append(WRITE_HIT_IO);
		output.append(":\t\t");
		output.append(getWriteHitIo());
		output.append("\n");
		output.append(WRITE_IO_TIME);
		output.append(":\t\t");
		output.append(getWriteIoTime());
		output.append("\n");
		output.append(WRITE_HIT_IO_TIME);
		output.append(":\t\t");
		output.append(getWriteHitIoTime());
		output.append("\n");
		output.append(WRITE_SEQ_IO);
		output.append(":\t\t");
		output.append(getWriteSeqIo());
		output.append("\n");
		output.append(WRITE_SEQ_HIT_IO);
		output.append(":\t\t");
		output.append(getWriteSeqHitIo());
		output.append("\n");
		output.append(KBYTES_WRITTEN);
		output.append(":\t\t");
		output.append(getKbytesWritten());
		output.append("\n");
		output.append(IDLE_TIME);
		output.append(":\t\t");
		output.append(getIdleTime());
		output.append("\n");
		output.append(MAINT_OP);
		output.append(":\t\t");
		output.append(getMaintOp());
		output.append("\n");
		output.append(MAINT_TIME);
		output.append(":\t\t");
		output.append(getMaintTime());
		output.append("\n");
		output.append(M_DISK_UTIL);
		output.append(":\t\t");
		output.append(getMDiskUtil());
		output.append("\n");
		output.append(READ_NRM_IO);
		output.append(":\t\t");
		output.append(getReadNrmIo());
		output.append("\n");
		output.append(READ_NRM_HIT_IO);
		output.append(":\t\t");
		output.append(getReadNrmHitIo());
		output.append("\n");
		output.append(WRITE_NRM_IO);
		output.append(":\t\t");
		output.append(getWriteNrmIo());
		output.append("\n");
		output.append(WRITE_NRM_HIT_IO);
		output.append(":\t\t");
		output.append(getWriteNrmHitIo());
		output.append("\n");
		// The text ends with a newline after the last column, so several dumps joined together
		// stay one line per column.
		return output.toString();
	}

	/* 
	 * Must initialize values for table fields
	 */
	public void clear() {
		// Resets every column to its type's MIN_VALUE as an unset marker; a freshly built instance
		// holds zeros until this is called, so zero by itself cannot mark a field as unset.
		m_TimeId = Integer.MIN_VALUE; 
		m_SnapshotId = Integer.MIN_VALUE; 
		m_DevId = Integer.MIN_VALUE; 
		m_ElementId = Integer.MIN_VALUE; 
		m_IntervalLen = Integer.MIN_VALUE; 
		m_Zone = Short.MIN_VALUE; 
		m_SampleTime = Short.MIN_VALUE; 
		m_SampleNum = Short.MIN_VALUE; 
		m_RecId = Integer.MIN_VALUE; 
		// For doubles the marker is Double.MIN_VALUE, the smallest positive double rather than the
		// most negative one, so a test such as value < 0 does not detect it; only an exact
		// comparison with Double.MIN_VALUE does.
		m_TotalIo = Double.MIN_VALUE; 
		m_TotalHitIo = Double.MIN_VALUE; 
		m_KbytesTransferred = Double.MIN_VALUE; 
		m_IoTime = Double.MIN_VALUE; 
		m_ReadIo = Double.MIN_VALUE; 
		m_ReadHitIo = Double.MIN_VALUE; 
		m_ReadIoTime = Double.MIN_VALUE; 
		m_ReadHitIoTime = Double.MIN_VALUE; 
		m_ReadSeqIo = Double.MIN_VALUE; 
		m_ReadSeqHitIo = Double.MIN_VALUE; 
		m_KbytesRead = Double.MIN_VALUE; 
		m_WriteIo = Double.MIN_VALUE; 
		m_WriteHitIo = Double.MIN_VALUE; 
		m_WriteIoTime = Double.MIN_VALUE; 
		m_WriteHitIoTime = Double.MIN_VALUE; 
		m_WriteSeqIo = Double.MIN_VALUE; 
		m_WriteSeqHitIo = Double.MIN_VALUE; 
		m_KbytesWritten = Double.MIN_VALUE; 
		m_IdleTime = Double.MIN_VALUE; 
		m_MaintOp = Double.MIN_VALUE; 
		m_MaintTime = Double.MIN_VALUE; 
		// Short.MIN_VALUE, -32768, is the same marker used for ZONE, SAMPLE_TIME and SAMPLE_NUM
		// above.
		m_MDiskUtil = Short.MIN_VALUE; 
		m_ReadNrmIo = Double.MIN_VALUE; 
		m_ReadNrmHitIo = Double.MIN_VALUE; 
		m_WriteNrmIo = Double.MIN_VALUE; 
		// A column added to the class needs a line here as well as a field, accessors, a
		// static-block entry and a toString section, or that field keeps its previous value across
		// clear().
		m_WriteNrmHitIo = Double.MIN_VALUE; 
	}
}
