package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * <p>
 * Table entity bean representation of T Prf T Bsp Stats.
 * </p>
 *   
 */

public abstract class TPrfTBspStatsTable extends DBTable {
		
	/**
	 * Table name written into every ColumnInfo and returned by getTablename().
	 */
	protected static final String TABLE_NM = "T_PRF_T_BSP_STATS";
	/**
	 * Column metadata is keyed by the exact SQL column name, which is case-sensitive. It is filled
	 * once in the static block and shared by every instance and subclass.
	 */
	private static Hashtable m_colList = new Hashtable();
	
	/**
     * SQL column names for the attribute properties
     */
	public static final String TIME_ID = "TIME_ID";
    /**
     * Each constant's value is the SQL column name and also the key into the column map. Renaming
     * a value changes both the SQL text and the lookup key.
     */
    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
    public static final String DEV_ID = "DEV_ID";
    public static final String ELEMENT_ID = "ELEMENT_ID";
    public static final String COMP_TYPE = "COMP_TYPE";
    public static final String ZONE = "ZONE";
    public static final String SAMPLE_TIME = "SAMPLE_TIME";
    public static final String SAMPLE_NUM = "SAMPLE_NUM";
    public static final String INTERVAL_LEN = "INTERVAL_LEN";
    public static final String REC_ID = "REC_ID";
    public static final String CLOCK_TICK_INTERVAL = "CLOCK_TICK_INTERVAL";
    public static final String TOTAL_IOPS = "TOTAL_IOPS";
    public static final String KBYTES_TRANSFERRED = "KBYTES_TRANSFERRED";
    public static final String READ_IOPS = "READ_IOPS";
    public static final String READ_HIT_IOPS = "READ_HIT_IOPS";
    public static final String KBYTES_READ = "KBYTES_READ";
    public static final String WRITE_IOPS = "WRITE_IOPS";
    public static final String WRITE_HIT_IOPS = "WRITE_HIT_IOPS";
    public static final String KBYTES_WRITTEN = "KBYTES_WRITTEN";
    public static final String IO_TIME_COUNTER = "IO_TIME_COUNTER";
    public static final String IDLE_TIME_COUNTER = "IDLE_TIME_COUNTER";
    public static final String READ_IO_TIME_COUNTER = "READ_IO_TIME_COUNTER";
    public static final String WRITE_IO_TIME_COUNTER = "WRITE_IO_TIME_COUNTER";
    public static final String READ_HIT_IO_TIME_COUNTER = "READ_HIT_IO_TIME_COUNTER";
    public static final String WRITE_HIT_IO_TIME_COUNTER = "WRITE_HIT_IO_TIME_COUNTER";
    public static final String MAINT_IOPS = "MAINT_IOPS";
    public static final String MAINT_TIME_COUNTER = "MAINT_TIME_COUNTER";
    public static final String M_UTIL_PERC = "M_UTIL_PERC";
    public static final String M_POOL_ACT = "M_POOL_ACT";
	
	static {
		// Each column gets its own fresh ColumnInfo. Reusing one object and only changing its name
		// would make every map entry point to the same instance, ending with the last column's
		// settings.
		ColumnInfo	colInfo = new ColumnInfo();
		//TIME_ID
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TIME_ID);
		// The declared SQL type must match the Java field type: INTEGER goes with int, SMALLINT
		// with short and REAL with float. Keep the two in step when changing a column.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(TIME_ID, colInfo);
		
		//SNAPSHOT_ID
	    colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SNAPSHOT_ID, colInfo);
		
		//DEV_ID
	    colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DEV_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(DEV_ID, colInfo);
		
		//ELEMENT_ID
	    colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ELEMENT_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(ELEMENT_ID, colInfo);
		
		//COMP_TYPE
	    colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(COMP_TYPE);
		// SMALLINT columns are held in short fields, which cover -32768 to 32767. Short.MIN_VALUE
		// is taken by the null marker.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(COMP_TYPE, colInfo);
		
		//ZONE
	    colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ZONE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(ZONE, colInfo);
		
		//SAMPLE_TIME
	    colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SAMPLE_TIME);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(SAMPLE_TIME, colInfo);
		
		//SAMPLE_NUM
	    colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SAMPLE_NUM);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(SAMPLE_NUM, colInfo);
		
		//INTERVAL_LEN
	    colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(INTERVAL_LEN);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(INTERVAL_LEN, colInfo);
		
		//REC_ID
	    colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REC_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(REC_ID, colInfo);
		
		//CLOCK_TICK_INTERVAL
	    colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CLOCK_TICK_INTERVAL);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(CLOCK_TICK_INTERVAL, colInfo);
		
		//TOTAL_IOPS
	    colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TOTAL_IOPS);
		// REAL columns are held in float fields, which keep about seven significant digits. For
		// example, a value of 123456789 is stored as 123456792.
		colInfo.setDataType(Types.REAL);
		m_colList.put(TOTAL_IOPS, colInfo);
		
		//KBYTES_TRANSFERRED
	    colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(KBYTES_TRANSFERRED);
		colInfo.setDataType(Types.REAL);
		m_colList.put(KBYTES_TRANSFERRED, colInfo);
		
		//READ_IOPS
	    colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_IOPS);
		colInfo.setDataType(Types.REAL);
		m_colList.put(READ_IOPS, colInfo);
		
		//READ_HIT_IOPS
	    colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_HIT_IOPS);
		colInfo.setDataType(Types.REAL);
		m_colList.put(READ_HIT_IOPS, colInfo);
		
		//KBYTES_READ
	    colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(KBYTES_READ);
		colInfo.setDataType(Types.REAL);
		m_colList.put(KBYTES_READ, colInfo);
		
		//WRITE_IOPS
	    colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_IOPS);
		colInfo.setDataType(Types.REAL);
		m_colList.put(WRITE_IOPS, colInfo);
		
		//WRITE_HIT_IOPS
	    colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		// The leading space inside the parentheses does not change the argument. It is still the
		// WRITE_HIT_IOPS constant.
		colInfo.setName( WRITE_HIT_IOPS);
		colInfo.setDataType(Types.REAL);
		m_colList.put( WRITE_HIT_IOPS, colInfo);
		
		//KBYTES_WRITTEN
	    colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(KBYTES_WRITTEN);
		colInfo.setDataType(Types.REAL);
		m_colList.put(KBYTES_WRITTEN, colInfo);
		
		//IO_TIME_COUNTER
	    colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IO_TIME_COUNTER);
		colInfo.setDataType(Types.REAL);
		m_colList.put(IO_TIME_COUNTER, colInfo);
		
		//IDLE_TIME_COUNTER
	    colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IDLE_TIME_COUNTER);
		colInfo.setDataType(Types.REAL);
		m_colList.put(IDLE_TIME_COUNTER, colInfo);
		
		//READ_IO_TIME_COUNTER
	    colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_IO_TIME_COUNTER);
		colInfo.setDataType(Types.REAL);
		m_colList.put(READ_IO_TIME_COUNTER, colInfo);
		
		//WRITE_IO_TIME_COUNTER
	    colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_IO_TIME_COUNTER);
		colInfo.setDataType(Types.REAL);
		m_colList.put(WRITE_IO_TIME_COUNTER, colInfo);
		
		//READ_HIT_IO_TIME_COUNTER
	    colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_HIT_IO_TIME_COUNTER);
		colInfo.setDataType(Types.REAL);
		m_colList.put(READ_HIT_IO_TIME_COUNTER, colInfo);
		
		//WRITE_HIT_IO_TIME_COUNTER
	    colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_HIT_IO_TIME_COUNTER);
		colInfo.setDataType(Types.REAL);
		m_colList.put(WRITE_HIT_IO_TIME_COUNTER, colInfo);
		
		//MAINT_IOPS
	    colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MAINT_IOPS);
		colInfo.setDataType(Types.REAL);
		m_colList.put(MAINT_IOPS, colInfo);
		
		//MAINT_TIME_COUNTER
	    colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MAINT_TIME_COUNTER);
		colInfo.setDataType(Types.REAL);
		m_colList.put(MAINT_TIME_COUNTER, colInfo);
		
		//M_UTIL_PERC
	    colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_UTIL_PERC);
		// This column is SMALLINT and held in a short, unlike the REAL columns around it.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(M_UTIL_PERC, colInfo);
		
		//M_POOL_ACT
	    colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_POOL_ACT);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(M_POOL_ACT, colInfo);

	}

	/**
	 * A new instance starts with every field at the Java default of 0 or 0.0, which is not the
	 * null marker. Call clear() if unset columns must be told apart from real zeros.
	 */
	protected int			m_TimeId;
	protected int			m_SnapshotId;
	protected int			m_DevId;
	protected int			m_ElementId;
	protected short			m_CompType;
	protected short			m_Zone;
	protected short			m_SampleTime;
	protected short			m_SampleNum;
	protected int			m_IntervalLen;
	protected int			m_RecId;
	protected int			m_ClockTickInterval;
	protected float			m_TotalIops;
	protected float			m_KbytesTransferred;
	protected float			m_ReadIops;
	protected float			m_ReadHitIops;
	protected float			m_KbytesRead;
	protected float			m_WriteIops;
	protected float			m_WriteHitIops;
	protected float			m_KbytesWritten;
	protected float			m_IoTimeCounter;
	protected float			m_IdleTimeCounter;
	protected float			m_ReadIoTimeCounter;
	protected float			m_WriteIoTimeCounter;
	protected float			m_ReadHitIoTimeCounter;
	protected float			m_WriteHitIoTimeCounter;
	protected float			m_MaintIops;
	protected float			m_MaintTimeCounter;
	protected short			m_MUtilPerc;
	protected int			m_MPoolAct;
	
    /**
     * Returns the value of the attribute with the property TimeId
     *
     * @return int
     */
    public int getTimeId() {
		// Getters return the raw field, so a cleared field gives back its MIN_VALUE marker, not a
		// default.
		return m_TimeId;
	}
    /**
     * Returns the value of the attribute with the property SnapshotId
     *
     * @return int
     */
    public int getSnapshotId() {
		return m_SnapshotId;
	}
    /**
     * Returns the value of the attribute with the property DevId
     *
     * @return int
     */
    public int getDevId() {
		return m_DevId;
	}
    /**
     * Returns the value of the attribute with the property ElementId
     *
     * @return int
     */
    public int getElementId() {
		return m_ElementId;
	}
    /**
     * Returns the value of the attribute with the property CompType
     *
     * @return short
     */
    public short getCompType() {
		return m_CompType;
	}
    /**
     * Returns the value of the attribute with the property Zone
     *
     * @return short
     */
    public short getZone() {
		return m_Zone;
	}
    /**
     * Returns the value of the attribute with the property SampleTime
     *
     * @return short
     */
    public short getSampleTime() {
		return m_SampleTime;
	}
    /**
     * Returns the value of the attribute with the property SampleNum
     *
     * @return short
     */
    public short getSampleNum() {
		return m_SampleNum;
	}
    /**
     * Returns the value of the attribute with the property IntervalLen
     *
     * @return int
     */
    public int getIntervalLen() {
		return m_IntervalLen;
	}
    /**
     * Returns the value of the attribute with the property RecId
     *
     * @return int
     */
    public int getRecId() {
		return m_RecId;
	}
    /**
     * Returns the value of the attribute with the property ClockTickInterval
     *
     * @return int
     */
    public int getClockTickInterval() {
		return m_ClockTickInterval;
	}
    /**
     * Returns the value of the attribute with the property TotalIops
     *
     * @return float
     */
    public float getTotalIops() {
		return m_TotalIops;
	}
    /**
     * Returns the value of the attribute with the property KbytesTransferred
     *
     * @return float
     */
    public float getKbytesTransferred() {
		return m_KbytesTransferred;
	}
    /**
     * Returns the value of the attribute with the property ReadIops
     *
     * @return float
     */
    public float getReadIops() {
		return m_ReadIops;
	}
    /**
     * Returns the value of the attribute with the property ReadHitIops
     *
     * @return float
     */
    public float getReadHitIops() {
		return m_ReadHitIops;
	}
    /**
     * Returns the value of the attribute with the property KbytesRead
     *
     * @return float
     */
    public float getKbytesRead() {
		return m_KbytesRead;
	}
    /**
     * Returns the value of the attribute with the property WriteIops
     *
     * @return float
     */
    public float getWriteIops() {
		return m_WriteIops;
	}
    /**
     * Returns the value of the attribute with the property WriteHitIops
     *
     * @return float
     */
    public float getWriteHitIops() {
		return m_WriteHitIops;
	}
    /**
     * Returns the value of the attribute with the property KbytesWritten
     *
     * @return float
     */
    public float getKbytesWritten() {
		return m_KbytesWritten;
	}
    /**
     * Returns the value of the attribute with the property IoTimeCounter
     *
     * @return float
     */
    public float getIoTimeCounter() {
		return m_IoTimeCounter;
	}
    /**
     * Returns the value of the attribute with the property IdleTimeCounter
     *
     * @return float
     */
    public float getIdleTimeCounter() {
		return m_IdleTimeCounter;
	}
    /**
     * Returns the value of the attribute with the property ReadIoTimeCounter
     *
     * @return float
     */
    public float getReadIoTimeCounter() {
		return m_ReadIoTimeCounter;
	}
    /**
     * Returns the value of the attribute with the property WriteIoTimeCounter
     *
     * @return float
     */
    public float getWriteIoTimeCounter() {
		return m_WriteIoTimeCounter;
	}
    /**
     * Returns the value of the attribute with the property ReadHitIoTimeCounter
     *
     * @return float
     */
    public float getReadHitIoTimeCounter() {
		return m_ReadHitIoTimeCounter;
	}
    /**
     * Returns the value of the attribute with the property WriteHitIoTimeCounter
     *
     * @return float
     */
    public float getWriteHitIoTimeCounter() {
		return m_WriteHitIoTimeCounter;
	}
    /**
     * Returns the value of the attribute with the property MaintIops
     *
     * @return float
     */
    public float getMaintIops() {
		return m_MaintIops;
	}
    /**
     * Returns the value of the attribute with the property MaintTimeCounter
     *
     * @return float
     */
    public float getMaintTimeCounter() {
		return m_MaintTimeCounter;
	}
    /**
     * Returns the value of the attribute with the property MUtilPerc
     *
     * @return short
     */
    public short getMUtilPerc() {
		return m_MUtilPerc;
	}
    /**
     * Returns the value of the attribute with the property MPoolAct
     *
     * @return int
     */
    public int getMPoolAct() {
		return m_MPoolAct;
	}
    /**
     * Sets the value of the attribute with the property TimeId
     *
     * @param TimeId int
     */
    public void setTimeId(int TimeId) {
		// Setters store the value as given with no range check. Passing a MIN_VALUE stores the
		// null marker.
		m_TimeId = TimeId;
	}
    /**
     * Sets the value of the attribute with the property SnapshotId
     *
     * @param SnapshotId int
     */
    public void setSnapshotId(int SnapshotId) {
		m_SnapshotId = SnapshotId;
	}
    /**
     * Sets the value of the attribute with the property DevId
     *
     * @param DevId int
     */
    public void setDevId(int DevId) {
		m_DevId = DevId;
	}
    /**
     * Sets the value of the attribute with the property ElementId
     *
     * @param ElementId int
     */
    public void setElementId(int ElementId) {
		m_ElementId = ElementId;
	}
    /**
     * Sets the value of the attribute with the property CompType
     *
     * @param CompType short
     */
    public void setCompType(short CompType) {
		m_CompType = CompType;
	}
    /**
     * Sets the value of the attribute with the property Zone
     *
     * @param Zone short
     */
    public void setZone(short Zone) {
		m_Zone = Zone;
	}
    /**
     * Sets the value of the attribute with the property SampleTime
     *
     * @param SampleTime short
     */
    public void setSampleTime(short SampleTime) {
		m_SampleTime = SampleTime;
	}
    /**
     * Sets the value of the attribute with the property SampleNum
     *
     * @param SampleNum short
     */
    public void setSampleNum(short SampleNum) {
		m_SampleNum = SampleNum;
	}
    /**
     * Sets the value of the attribute with the property IntervalLen
     *
     * @param IntervalLen int
     */
    public void setIntervalLen(int IntervalLen) {
		m_IntervalLen = IntervalLen;
	}
    /**
     * Sets the value of the attribute with the property RecId
     *
     * @param RecId int
     */
    public void setRecId(int RecId) {
		m_RecId = RecId;
	}
    /**
     * Sets the value of the attribute with the property ClockTickInterval
     *
     * @param ClockTickInterval int
     */
    public void setClockTickInterval(int ClockTickInterval) {
		m_ClockTickInterval = ClockTickInterval;
	}
    /**
     * Sets the value of the attribute with the property TotalIops
     *
     * @param TotalIops float
     */
    public void setTotalIops(float TotalIops) {
		m_TotalIops = TotalIops;
	}
    /**
     * Sets the value of the attribute with the property KbytesTransferred
     *
     * @param KbytesTransferred float
     */
    public void setKbytesTransferred(float KbytesTransferred) {
		m_KbytesTransferred = KbytesTransferred;
	}
    /**
     * Sets the value of the attribute with the property ReadIops
     *
     * @param ReadIops float
     */
    public void setReadIops(float ReadIops) {
		m_ReadIops = ReadIops;
	}
    /**
     * Sets the value of the attribute with the property ReadHitIops
     *
     * @param ReadHitIops float
     */
    public void setReadHitIops(float ReadHitIops) {
		m_ReadHitIops = ReadHitIops;
	}
    /**
     * Sets the value of the attribute with the property KbytesRead
     *
     * @param KbytesRead float
     */
    public void setKbytesRead(float KbytesRead) {
		m_KbytesRead = KbytesRead;
	}
    /**
     * Sets the value of the attribute with the property WriteIops
     *
     * @param WriteIops float
     */
    public void setWriteIops(float WriteIops) {
		m_WriteIops = WriteIops;
	}
    /**
     * Sets the value of the attribute with the property WriteHitIops
     *
     * @param WriteHitIops float
     */
    public void setWriteHitIops(float WriteHitIops) {
		m_WriteHitIops = WriteHitIops;
	}
    /**
     * Sets the value of the attribute with the property KbytesWritten
     *
     * @param KbytesWritten float
     */
    public void setKbytesWritten(float KbytesWritten) {
		m_KbytesWritten = KbytesWritten;
	}
    /**
     * Sets the value of the attribute with the property IoTimeCounter
     *
     * @param IoTimeCounter float
     */
    public void setIoTimeCounter(float IoTimeCounter) {
		m_IoTimeCounter = IoTimeCounter;
	}
    /**
     * Sets the value of the attribute with the property IdleTimeCounter
     *
     * @param IdleTimeCounter float
     */
    public void setIdleTimeCounter(float IdleTimeCounter) {
		m_IdleTimeCounter = IdleTimeCounter;
	}
    /**
     * Sets the value of the attribute with the property ReadIoTimeCounter
     *
     * @param ReadIoTimeCounter float
     */
    public void setReadIoTimeCounter(float ReadIoTimeCounter) {
		m_ReadIoTimeCounter = ReadIoTimeCounter;
	}
    /**
     * Sets the value of the attribute with the property WriteIoTimeCounter
     *
     * @param WriteIoTimeCounter float
     */
    public void setWriteIoTimeCounter(float WriteIoTimeCounter) {
		m_WriteIoTimeCounter = WriteIoTimeCounter;
	}
    /**
     * Sets the value of the attribute with the property ReadHitIoTimeCounter
     *
     * @param ReadHitIoTimeCounter float
     */
    public void setReadHitIoTimeCounter(float ReadHitIoTimeCounter) {
		m_ReadHitIoTimeCounter = ReadHitIoTimeCounter;
	}
    /**
     * Sets the value of the attribute with the property WriteHitIoTimeCounter
     *
     * @param WriteHitIoTimeCounter float
     */
    public void setWriteHitIoTimeCounter(float WriteHitIoTimeCounter) {
		m_WriteHitIoTimeCounter = WriteHitIoTimeCounter;
	}
    /**
     * Sets the value of the attribute with the property MaintIops
     *
     * @param MaintIops float
     */
    public void setMaintIops(float MaintIops) {
		m_MaintIops = MaintIops;
	}
    /**
     * Sets the value of the attribute with the property MaintTimeCounter
     *
     * @param MaintTimeCounter float
     */
    public void setMaintTimeCounter(float MaintTimeCounter) {
		m_MaintTimeCounter = MaintTimeCounter;
	}
    /**
     * Sets the value of the attribute with the property MUtilPerc
     *
     * @param MUtilPerc short
     */
    public void setMUtilPerc(short MUtilPerc) {
		m_MUtilPerc = MUtilPerc;
	}
    /**
     * Sets the value of the attribute with the property MPoolAct
     *
     * @param MPoolAct int
     */
    public void setMPoolAct(int MPoolAct) {
		m_MPoolAct = MPoolAct;
	}
    /**
     * Returns the values of this entity as a String
     *
     * @return java.lang.String
     */
    @Override
    public String toString() {
		// Each column prints as NAME, a colon, two tabs, the value and a newline, in declaration
		// order. Cleared fields print their raw marker, such as -2147483648 or 1.4E-45, not NULL.
		StringBuffer output = new StringBuffer();
		
		output.append( TIME_ID + ":" + "\t\t");
		output.append(getTimeId());
		output.append("\n");
		
		output.append( SNAPSHOT_ID + ":" + "\t\t");
		output.append(getSnapshotId());
		output.append("\n");
		
		output.append( DEV_ID + ":" + "\t\t");
		output.append(getDevId());
		output.append("\n");
		
		output.append( ELEMENT_ID + ":" + "\t\t");
		output.append(getElementId());
		output.append("\n");
		
		output.append( COMP_TYPE + ":" + "\t\t");
		output.append(getCompType());
		output.append("\n");
		
		output.append( ZONE + ":" + "\t\t");
		output.append(getZone());
		output.append("\n");
		
		output.append( SAMPLE_TIME + ":" + "\t\t");
		output.append(getSampleTime());
		output.append("\n");
		
		output.append( SAMPLE_NUM + ":" + "\t\t");
		output.append(getSampleNum());
		output.append("\n");
		
		output.append( INTERVAL_LEN + ":" + "\t\t");
		output.append(getIntervalLen());
		output.append("\n");
		
		output.append( REC_ID + ":" + "\t\t");
		output.append(getRecId());
		output.append("\n");
		
		output.append( CLOCK_TICK_INTERVAL + ":" + "\t\t");
		output.append(getClockTickInterval());
		output.append("\n");
		
		output.append( TOTAL_IOPS + ":" + "\t\t");
		output.append(getTotalIops());
		output.append("\n");
		
		output.append( KBYTES_TRANSFERRED + ":" + "\t\t");
		output.append(getKbytesTransferred());
		output.append("\n");
		
		output.append( READ_IOPS + ":" + "\t\t");
		output.append(getReadIops());
		output.append("\n");
		
		output.append( READ_HIT_IOPS + ":" + "\t\t");
		output.append(getReadHitIops());
		output.append("\n");
		
		output.append( KBYTES_READ + ":" + "\t\t");
		output.append(getKbytesRead());
		output.append("\n");
		
		output.append( WRITE_IOPS + ":" + "\t\t");
		output.append(getWriteIops());
		output.append("\n");
		
		output.append( WRITE_HIT_IOPS + ":" + "\t\t");
		output.append(getWriteHitIops());
		output.append("\n");
		
		output.append( KBYTES_WRITTEN + ":" + "\t\t");
		output.append(getKbytesWritten());
		output.append("\n");
		
		output.append( IO_TIME_COUNTER + ":" + "\t\t");
		output.append(getIoTimeCounter());
		output.append("\n");
		
		output.append( IDLE_TIME_COUNTER + ":" + "\t\t");
		output.append(getIdleTimeCounter());
		output.append("\n");
		
		output.append( READ_IO_TIME_COUNTER + ":" + "\t\t");
		output.append(getReadIoTimeCounter());
		output.append("\n");
		
		output.append( WRITE_IO_TIME_COUNTER + ":" + "\t\t");
		output.append(getWriteIoTimeCounter());
		output.append("\n");
		
		output.append( READ_HIT_IO_TIME_COUNTER + ":" + "\t\t");
		output.append(getReadHitIoTimeCounter());
		output.append("\n");
		
		output.append( WRITE_HIT_IO_TIME_COUNTER + ":" + "\t\t");
		output.append(getWriteHitIoTimeCounter());
		output.append("\n");
		
		output.append( MAINT_IOPS + ":" + "\t\t");
		output.append(getMaintIops());
		output.append("\n");
		
		output.append( MAINT_TIME_COUNTER + ":" + "\t\t");
		output.append(getMaintTimeCounter());
		output.append("\n");
		
		output.append( M_UTIL_PERC + ":" + "\t\t");
		output.append(getMUtilPerc());
		output.append("\n");
		
		output.append( M_POOL_ACT + ":" + "\t\t");
		output.append(getMPoolAct());
		output.append("\n");
		
		// The result always ends with a newline, even after the last column.
		return(output.toString());
		}
    /**
     * Sets all the values of this entity to the NULL representation
     */
    public void clear() {
    	// Integer, short and float fields each use their own type's MIN_VALUE as the null marker,
    	// so a cleared int reads -2147483648 and a cleared short reads -32768. A real value equal
    	// to the marker looks the same as null to any code that tests for it.
    	m_TimeId = Integer.MIN_VALUE;
    	m_SnapshotId = Integer.MIN_VALUE;
    	m_DevId = Integer.MIN_VALUE;
    	m_ElementId = Integer.MIN_VALUE;
    	// The cast is redundant because Short.MIN_VALUE is already a short. It does no harm and
    	// keeps the short assignments looking alike.
    	m_CompType = Short.MIN_VALUE;
    	m_Zone = Short.MIN_VALUE;
    	m_SampleTime = Short.MIN_VALUE;
    	m_SampleNum = Short.MIN_VALUE;
    	m_IntervalLen = Integer.MIN_VALUE;
    	m_RecId = Integer.MIN_VALUE;
    	m_ClockTickInterval = Integer.MIN_VALUE;
    	// Float.MIN_VALUE is the smallest positive float, about 1.4E-45, not a large negative
    	// number. A cleared float field is therefore a tiny positive value, and a check like value
    	// < 0 will not catch it.
    	m_TotalIops = Float.MIN_VALUE;
    	m_KbytesTransferred = Float.MIN_VALUE;
    	m_ReadIops = Float.MIN_VALUE;
    	m_ReadHitIops = Float.MIN_VALUE;
    	m_KbytesRead = Float.MIN_VALUE;
    	m_WriteIops = Float.MIN_VALUE;
    	m_WriteHitIops = Float.MIN_VALUE;
    	m_KbytesWritten = Float.MIN_VALUE;
    	m_IoTimeCounter = Float.MIN_VALUE;
    	m_IdleTimeCounter = Float.MIN_VALUE;
    	m_ReadIoTimeCounter = Float.MIN_VALUE;
    	m_WriteIoTimeCounter = Float.MIN_VALUE;
    	m_ReadHitIoTimeCounter = Float.MIN_VALUE;
    	m_WriteHitIoTimeCounter = Float.MIN_VALUE;
    	m_MaintIops = Float.MIN_VALUE;
    	m_MaintTimeCounter = Float.MIN_VALUE;
    	m_MUtilPerc = Short.MIN_VALUE;
    	m_MPoolAct = Integer.MIN_VALUE;
   	}
    /**
     * Returns the name of the table
     *
     * @return java.lang.String
     */
    public static String getTablename() {
    	// This is static, so it can be used without an instance. Subclasses get the same name.
    	return(TABLE_NM);
    }
    
    /**
     * Returns the static ColumnInfo associated with the
     * column name
     *
     * @param colName java.lang.String
     * @return com.ibm.tpc.infrastructure.database.ColumnInfo
     */
    public static ColumnInfo getColumnInfo(String colName) {
    	// This returns null for any name not registered in the static block, including names in a
    	// different case. Hashtable also rejects a null key with a NullPointerException.
    	return((ColumnInfo) m_colList.get(colName));
    }
    /**
     * Returns a clone of all the Columns in the table
     *
     * @return java.util.Hashtable
     */
    public static Hashtable getColumns() {
    	// Hashtable.clone copies only the map. Callers can add or remove entries without touching
    	// the shared map, but the ColumnInfo values are the same objects, so changing one changes
    	// it for every caller.
    	return((Hashtable) m_colList.clone());
    }
    
}
