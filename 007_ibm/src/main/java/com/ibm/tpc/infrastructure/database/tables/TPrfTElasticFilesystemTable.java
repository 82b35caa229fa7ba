/*
 * Describes one row of the T_PRF_T_ELASTIC_FILESYSTEM table as a mutable Java object. Each column
 * has a name constant, a typed protected field with a getter and a setter, and a ColumnInfo entry
 * in a shared static map. The static initializer fills that map once, when the class is
 * initialized, so getColumnInfo and getColumns work without any instance. Subclasses hold the
 * per-row values: clear sets each field to its type's MIN_VALUE, and toString prints the fields in
 * column order. After initialization the map is only read, never changed.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TPrfTElasticFilesystemTable extends DBTable
{
	/**
	 * Each ColumnInfo entry gets this same text through setTableName, but as a separate literal,
	 * so renaming the table means changing both places.
	 */
	protected final static String         TABLE_NM="T_PRF_T_ELASTIC_FILESYSTEM";

	/**
	 * Fields follow the columns in declaration order, and their Java types follow the JDBC types
	 * set in the static block: INTEGER becomes int, SMALLINT becomes short, DOUBLE becomes double.
	 * A stored value must fit that Java range; for example, 40000 does not fit in a short field
	 * such as m_Zone.
	 */
	protected int         m_TimeId;
	protected int         m_SnapshotId;
	protected int         m_DevId;
	protected int         m_ElementId;
	protected int         m_IntervalLen;
	protected short         m_Zone;
	protected short         m_SampleTime;
	protected short         m_SampleNum;
	protected int         m_RecId;
	protected double      m_BytesRead;
	protected double      m_BytesWrite;
	protected double      m_ReadIo;
	protected double      m_WriteIo;
	protected double      m_WaitRdTimeSec;
	protected double      m_WaitWrTimeSec;
	/**
	 * These two fields hold the MAX_READ_DATA_RATE and MAX_WRITE_DATA_RATE columns. Their names
	 * differ from the column names, so pair them by the toString labels rather than by name.
	 */
	protected double      m_MaxBytesRead;
	protected double      m_MaxBytesWrite;
	protected double      m_MaxReadIoRate;
	protected double      m_MaxWriteIoRate;
	protected double      m_MaxReadRespTime;
	protected double      m_MaxWriteRespTime;

	/**
	 * This text is used three times, as separate literals: as the name constant here, as the key
	 * and name in the static block, and as the label in toString. A column rename must touch all
	 * three.
	 */
	public static final String TIME_ID = "TIME_ID";
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
	public static final String DEV_ID = "DEV_ID";
	public static final String ELEMENT_ID = "ELEMENT_ID";
	public static final String INTERVAL_LEN = "INTERVAL_LEN";
	public static final String ZONE = "ZONE";
	public static final String SAMPLE_TIME = "SAMPLE_TIME";
	public static final String SAMPLE_NUM = "SAMPLE_NUM";
	public static final String REC_ID = "REC_ID";
	public static final String BYTES_READ = "BYTES_READ";
	public static final String BYTES_WRITE = "BYTES_WRITE";
	public static final String READ_IO = "READ_IO";
	public static final String WRITE_IO = "WRITE_IO";
	public static final String WAIT_RD_TIME_SEC = "WAIT_RD_TIME_SEC";
	public static final String WAIT_WR_TIME_SEC = "WAIT_WR_TIME_SEC";
	public static final String MAX_READ_DATA_RATE = "MAX_READ_DATA_RATE";
	public static final String MAX_WRITE_DATA_RATE = "MAX_WRITE_DATA_RATE";
	public static final String MAX_READ_IO_RATE = "MAX_READ_IO_RATE";
	public static final String MAX_WRITE_IO_RATE = "MAX_WRITE_IO_RATE";
	public static final String MAX_READ_RESPONSE_TIME = "MAX_READ_RESPONSE_TIME";
	public static final String MAX_WRITE_RESPONSE_TIME = "MAX_WRITE_RESPONSE_TIME";

	/**
	 * Keyed by the exact, case-sensitive column name. The map is shared by every instance and
	 * subclass and is written only in the static block below.
	 */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

	static
	{
		// Each column gets a fresh ColumnInfo object. Reusing one object would leave every key
		// pointing at the settings of the last column put. Only the table name, the column name
		// and the java.sql.Types code are set.
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_FILESYSTEM");
		colInfo.setName("TIME_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("TIME_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_FILESYSTEM");
		colInfo.setName("SNAPSHOT_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("SNAPSHOT_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_FILESYSTEM");
		colInfo.setName("DEV_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("DEV_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_FILESYSTEM");
		colInfo.setName("ELEMENT_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("ELEMENT_ID", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_FILESYSTEM");
		colInfo.setName("INTERVAL_LEN");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("INTERVAL_LEN", colInfo);

		// ZONE, SAMPLE_TIME and SAMPLE_NUM are the only SMALLINT columns, which is why their
		// fields, getters and setters use short.
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_FILESYSTEM");
		colInfo.setName("ZONE");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("ZONE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_FILESYSTEM");
		colInfo.setName("SAMPLE_TIME");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("SAMPLE_TIME", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_FILESYSTEM");
		colInfo.setName("SAMPLE_NUM");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("SAMPLE_NUM", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_FILESYSTEM");
		colInfo.setName("REC_ID");
		colInfo.setDataType(Types.INTEGER);
		m_colList.put("REC_ID", colInfo);

		// From here to the end of the block, all twelve measurement columns are registered as
		// DOUBLE, to match the double fields.
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_FILESYSTEM");
		colInfo.setName("BYTES_READ");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("BYTES_READ", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_FILESYSTEM");
		colInfo.setName("BYTES_WRITE");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("BYTES_WRITE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_FILESYSTEM");
		colInfo.setName("READ_IO");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("READ_IO", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_FILESYSTEM");
		colInfo.setName("WRITE_IO");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("WRITE_IO", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_FILESYSTEM");
		colInfo.setName("WAIT_RD_TIME_SEC");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("WAIT_RD_TIME_SEC", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_FILESYSTEM");
		colInfo.setName("WAIT_WR_TIME_SEC");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("WAIT_WR_TIME_SEC", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_FILESYSTEM");
		colInfo.setName("MAX_READ_DATA_RATE");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("MAX_READ_DATA_RATE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_FILESYSTEM");
		colInfo.setName("MAX_WRITE_DATA_RATE");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("MAX_WRITE_DATA_RATE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_FILESYSTEM");
		colInfo.setName("MAX_READ_IO_RATE");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("MAX_READ_IO_RATE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_FILESYSTEM");
		colInfo.setName("MAX_WRITE_IO_RATE");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("MAX_WRITE_IO_RATE", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_FILESYSTEM");
		colInfo.setName("MAX_READ_RESPONSE_TIME");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("MAX_READ_RESPONSE_TIME", colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_PRF_T_ELASTIC_FILESYSTEM");
		colInfo.setName("MAX_WRITE_RESPONSE_TIME");
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put("MAX_WRITE_RESPONSE_TIME", colInfo);

	}

	/**
	 * Getters return the stored field unchanged. After clear they return the MIN_VALUE markers,
	 * not zero.
	 */
	public int getTimeId()
	{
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

	public double getBytesRead()
	{
		return m_BytesRead;
	}

	public double getBytesWrite()
	{
		return m_BytesWrite;
	}

	public double getReadIo()
	{
		return m_ReadIo;
	}

	public double getWriteIo()
	{
		return m_WriteIo;
	}

	public double getWaitRdTimeSec()
	{
		return m_WaitRdTimeSec;
	}

	public double getWaitWrTimeSec()
	{
		return m_WaitWrTimeSec;
	}

	public double getMaxBytesRead()
	{
		return m_MaxBytesRead;
	}

	public double getMaxBytesWrite()
	{
		return m_MaxBytesWrite;
	}

	public double getMaxReadIoRate()
	{
		return m_MaxReadIoRate;
	}

	public double getMaxWriteIoRate()
	{
		return m_MaxWriteIoRate;
	}

	public double getMaxReadRespTime()
	{
		return m_MaxReadRespTime;
	}

	public double getMaxWriteRespTime()
	{
		return m_MaxWriteRespTime;
	}

	/**
	 * Setters store the argument with no range check, so any value a caller passes, including a
	 * MIN_VALUE marker, ends up in the field.
	 */
	public void setTimeId(int TimeId)
	{
		m_TimeId=TimeId;
	}

	public void setSnapshotId(int SnapshotId)
	{
		m_SnapshotId=SnapshotId;
	}

	public void setDevId(int DevId)
	{
		m_DevId=DevId;
	}

	public void setElementId(int ElementId)
	{
		m_ElementId=ElementId;
	}

	public void setIntervalLen(int IntervalLen)
	{
		m_IntervalLen=IntervalLen;
	}

	public void setZone(short Zone)
	{
		m_Zone=Zone;
	}

	public void setSampleTime(short SampleTime)
	{
		m_SampleTime=SampleTime;
	}

	public void setSampleNum(short SampleNum)
	{
		m_SampleNum=SampleNum;
	}

	public void setRecId(int RecId)
	{
		m_RecId=RecId;
	}

	public void setBytesRead(double BytesRead)
	{
		m_BytesRead=BytesRead;
	}

	public void setBytesWrite(double BytesWrite)
	{
		m_BytesWrite=BytesWrite;
	}

	public void setReadIo(double ReadIo)
	{
		m_ReadIo=ReadIo;
	}

	public void setWriteIo(double WriteIo)
	{
		m_WriteIo=WriteIo;
	}

	public void setWaitRdTimeSec(double WaitRdTimeSec)
	{
		m_WaitRdTimeSec=WaitRdTimeSec;
	}

	public void setWaitWrTimeSec(double WaitWrTimeSec)
	{
		m_WaitWrTimeSec=WaitWrTimeSec;
	}

	public void setMaxBytesRead(double MaxBytesRead)
	{
		m_MaxBytesRead=MaxBytesRead;
	}

	public void setMaxBytesWrite(double MaxBytesWrite)
	{
		m_MaxBytesWrite=MaxBytesWrite;
	}

	public void setMaxReadIoRate(double MaxReadIoRate)
	{
		m_MaxReadIoRate=MaxReadIoRate;
	}

	public void setMaxWriteIoRate(double MaxWriteIoRate)
	{
		m_MaxWriteIoRate=MaxWriteIoRate;
	}

	public void setMaxReadRespTime(double MaxReadRespTime)
	{
		m_MaxReadRespTime=MaxReadRespTime;
	}

	public void setMaxWriteRespTime(double MaxReadRespTime)
	{
		m_MaxWriteRespTime=MaxReadRespTime;
	}

	/**
	 * Builds one line per column in the order NAME, two tabs, value, newline. For example,
	 * m_TimeId 42 gives "TIME_ID:\t\t42\n" and m_BytesRead 1.5 gives "BYTES_READ:\t\t1.5\n".
	 * Values come through the getters, so a subclass overriding a getter changes what is printed.
	 */
	public String toString()
	{
		StringBuffer output = new StringBuffer();

		output.append("TIME_ID:\t\t");
		output.append(getTimeId());
		output.append("\n");

		output.append("SNAPSHOT_ID:\t\t");
		output.append(getSnapshotId());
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

		output.append("ZONE:\t\t");
		output.append(getZone());
		output.append("\n");

		output.append("SAMPLE_TIME:\t\t");
		output.append(getSampleTime());
		output.append("\n");

		output.append("SAMPLE_NUM:\t\t");
		output.append(getSampleNum());
		output.append("\n");

		output.append("REC_ID:\t\t");
		output.append(getRecId());
		output.append("\n");

		output.append("BYTES_READ:\t\t");
		output.append(getBytesRead());
		output.append("\n");

		output.append("BYTES_WRITE:\t\t");
		output.append(getBytesWrite());
		output.append("\n");

		output.append("READ_IO:\t\t");
		output.append(getReadIo());
		output.append("\n");

		output.append("WRITE_IO:\t\t");
		output.append(getWriteIo());
		output.append("\n");

		output.append("WAIT_RD_TIME_SEC:\t\t");
		output.append(getWaitRdTimeSec());
		output.append("\n");

		output.append("WAIT_WR_TIME_SEC:\t\t");
		output.append(getWaitWrTimeSec());
		output.append("\n");

		// The MAX_READ_DATA_RATE label is paired with getMaxBytesRead, and the next label with
		// getMaxBytesWrite, following the field-to-column mapping.
		output.append("MAX_READ_DATA_RATE:\t\t");
		output.append(getMaxBytesRead());
		output.append("\n");

		output.append("MAX_WRITE_DATA_RATE:\t\t");
		output.append(getMaxBytesWrite());
		output.append("\n");

		output.append("MAX_READ_IO_RATE:\t\t");
		output.append(getMaxReadIoRate());
		output.append("\n");

		output.append("MAX_WRITE_IO_RATE:\t\t");
		output.append(getMaxWriteIoRate());
		output.append("\n");

		output.append("MAX_READ_RESPONSE_TIME:\t\t");
		output.append(getMaxReadRespTime());
		output.append("\n");

		output.append("MAX_WRITE_RESPONSE_TIME:\t\t");
		output.append(getMaxWriteRespTime());
		output.append("\n");

		return output.toString();
	}

	/**
	 * Resets every field of this instance without touching the shared column map. Int fields
	 * become -2147483648 and short fields become -32768.
	 */
	public void clear()
	{
		this.m_TimeId = Integer.MIN_VALUE;
		this.m_SnapshotId = Integer.MIN_VALUE;
		this.m_DevId = Integer.MIN_VALUE;
		this.m_ElementId = Integer.MIN_VALUE;
		this.m_IntervalLen = Integer.MIN_VALUE;
		this.m_Zone = Short.MIN_VALUE;
		this.m_SampleTime = Short.MIN_VALUE;
		this.m_SampleNum = Short.MIN_VALUE;
		this.m_RecId = Integer.MIN_VALUE;
		// Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not the most negative
		// one. So a cleared double compares greater than 0.0 and prints as "4.9E-324" in toString,
		// unlike the negative markers used for the int and short fields.
		this.m_BytesRead = Double.MIN_VALUE;
		this.m_BytesWrite = Double.MIN_VALUE;
		this.m_ReadIo = Double.MIN_VALUE;
		this.m_WriteIo = Double.MIN_VALUE;
		this.m_WaitRdTimeSec = Double.MIN_VALUE;
		this.m_WaitWrTimeSec = Double.MIN_VALUE;
		this.m_MaxBytesRead = Double.MIN_VALUE;
		this.m_MaxBytesWrite = Double.MIN_VALUE;
		this.m_MaxReadIoRate = Double.MIN_VALUE;
		this.m_MaxWriteIoRate = Double.MIN_VALUE;
		this.m_MaxReadRespTime = Double.MIN_VALUE;
		this.m_MaxWriteRespTime = Double.MIN_VALUE;
	}

	/**
	 * Static, so it can be called without an instance. It returns the same name that every
	 * ColumnInfo in the map carries.
	 */
	public static String getTablename()
	{
		return TABLE_NM;
	}

	/**
	 * Hashtable.get returns null for a name that was never registered, such as "time_id" in lower
	 * case, and throws NullPointerException if colName is null. The result is the shared
	 * ColumnInfo object itself, so changes made through it are seen by every later caller.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		return m_colList.get(colName);
	}

	/**
	 * clone is declared to return Object, so the cast back to the generic Hashtable type cannot be
	 * checked at run time; that is what the suppression covers.
	 */
	@SuppressWarnings("unchecked")
	public static Hashtable<String, ColumnInfo> getColumns()
	{
		// Hashtable.clone is shallow. Callers may add or remove entries in the returned table
		// without affecting m_colList, but the ColumnInfo values inside are the same objects as in
		// the shared map.
		return (Hashtable<String, ColumnInfo>) m_colList.clone();
	}
}
