/*
 * Describes one row of the T_PRF_SVC_PORT table, plus column metadata shared by every instance. A
 * static initializer fills one class-wide map, once, with a ColumnInfo per column: table name,
 * column name and JDBC type. Callers read that map through getColumnInfo and getColumns. Each
 * instance keeps the row's values in primitive fields, using int for INTEGER columns, long for
 * BIGINT and short for SMALLINT. Plain getters and setters reach those fields, clear() resets
 * every one to its type's minimum value, and toString() prints them all as labelled lines.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TPrfSvcPortTable
    extends DBTable
{
	/**
	 * Table name written into every ColumnInfo built below and returned by getTablename(), so
	 * changing it here changes both.
	 */
	protected static final String TABLE_NM = "T_PRF_SVC_PORT";
	/**
	 * Raw Hashtable keyed by column-name constant, with a ColumnInfo as the value; it is static,
	 * so one map serves every subclass and instance. It is filled only during class
	 * initialization, and Hashtable synchronizes each single get or put.
	 */
	private static Hashtable m_colList = new Hashtable();

	/**
	 * Each constant's value equals its own name and serves as both the map key and the ColumnInfo
	 * name. toString() repeats these names as string literals rather than using the constants, so
	 * a rename has to be made in both places.
	 */
	public static final String TIME_ID = "TIME_ID";
	public static final String ELEMENT_ID = "ELEMENT_ID";
	public static final String INTERVAL_LEN = "INTERVAL_LEN";
	public static final String HOST_SEND_IO = "HOST_SEND_IO";
	public static final String HOST_RECV_IO = "HOST_RECV_IO";
	public static final String HOST_SEND_KB = "HOST_SEND_KB";
	public static final String HOST_RECV_KB = "HOST_RECV_KB";
	public static final String DISK_SEND_IO = "DISK_SEND_IO";
	public static final String DISK_RECV_IO = "DISK_RECV_IO";
	public static final String DISK_SEND_KB = "DISK_SEND_KB";
	public static final String DISK_RECV_KB = "DISK_RECV_KB";
	public static final String LOCL_SEND_IO = "LOCL_SEND_IO";
	public static final String LOCL_RECV_IO = "LOCL_RECV_IO";
	public static final String LOCL_SEND_KB = "LOCL_SEND_KB";
	public static final String LOCL_RECV_KB = "LOCL_RECV_KB";
	public static final String RMOT_SEND_IO = "RMOT_SEND_IO";
	public static final String RMOT_RECV_IO = "RMOT_RECV_IO";
	public static final String RMOT_SEND_KB = "RMOT_SEND_KB";
	public static final String RMOT_RECV_KB = "RMOT_RECV_KB";
	public static final String M_SEND_BNDW_PERC = "M_SEND_BNDW_PERC";
	public static final String M_RECV_BNDW_PERC = "M_RECV_BNDW_PERC";
	public static final String DEV_ID = "DEV_ID";
	public static final String LINK_FAILURES = "LINK_FAILURES";
	public static final String LOSS_OF_SYNC_COUNT = "LOSS_OF_SYNC_COUNT";
	public static final String LOSS_OF_SIGNAL_COUNT = "LOSS_OF_SIGNAL_COUNT";
	public static final String CRC_ERRORS = "CRC_ERRORS";
	public static final String PRIMITIVE_SEQ_PRT_ERR_CNT = "PRIMITIVE_SEQ_PRT_ERR_CNT";
	public static final String INVALID_TRANSMISSION_WORDS = "INVALID_TRANSMISSION_WORDS";
	public static final String ZERO_BB_CREDIT_TIME = "ZERO_BB_CREDIT_TIME";

	/**
	 * Runs once, when the class is first initialized, so the map is complete before any static
	 * accessor can be reached. Each column gets a freshly allocated ColumnInfo because the map
	 * stores the reference: reusing one object would leave every key pointing at the same
	 * instance, carrying only the last name and type set.
	 */
	static
	{
		// Reassigned for each column; after the block ends, only the map holds the objects.
		ColumnInfo colInfo;

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TIME_ID);
		// Types.INTEGER columns pair with int fields; this one goes with m_TimeId. If a SQL type
		// is changed here, the field, getter and setter widths must change too.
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
		colInfo.setName(HOST_SEND_IO);
		// BIGINT columns pair with long fields, as for all 23 BIGINT entries in this block.
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(HOST_SEND_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(HOST_RECV_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(HOST_RECV_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(HOST_SEND_KB);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(HOST_SEND_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(HOST_RECV_KB);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(HOST_RECV_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISK_SEND_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(DISK_SEND_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISK_RECV_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(DISK_RECV_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISK_SEND_KB);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(DISK_SEND_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DISK_RECV_KB);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(DISK_RECV_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LOCL_SEND_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(LOCL_SEND_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LOCL_RECV_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(LOCL_RECV_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LOCL_SEND_KB);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(LOCL_SEND_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LOCL_RECV_KB);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(LOCL_RECV_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RMOT_SEND_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(RMOT_SEND_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RMOT_RECV_IO);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(RMOT_RECV_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RMOT_SEND_KB);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(RMOT_SEND_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(RMOT_RECV_KB);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(RMOT_RECV_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_SEND_BNDW_PERC);
		// SMALLINT pairs with the short fields m_MSendBndwPerc and m_MRecvBndwPerc, whose range is
		// -32768 to 32767.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(M_SEND_BNDW_PERC, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_RECV_BNDW_PERC);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(M_RECV_BNDW_PERC, colInfo);

		// DEV_ID is registered after the two SMALLINT columns, mirroring the field order.
		// Hashtable keeps no insertion order, though, so this order has no effect on what
		// getColumns() returns.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DEV_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(DEV_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LINK_FAILURES);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(LINK_FAILURES, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LOSS_OF_SYNC_COUNT);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(LOSS_OF_SYNC_COUNT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LOSS_OF_SIGNAL_COUNT);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(LOSS_OF_SIGNAL_COUNT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CRC_ERRORS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(CRC_ERRORS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PRIMITIVE_SEQ_PRT_ERR_CNT);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(PRIMITIVE_SEQ_PRT_ERR_CNT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(INVALID_TRANSMISSION_WORDS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(INVALID_TRANSMISSION_WORDS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ZERO_BB_CREDIT_TIME);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(ZERO_BB_CREDIT_TIME, colInfo);

	}

	/**
	 * Row values, one field per registered column, 29 in all. A new instance holds Java's default
	 * of 0 in each field until clear() is called, so "never set" only reads as MIN_VALUE after a
	 * clear.
	 */
	protected int m_TimeId;
	protected int m_ElementId;
	protected int m_IntervalLen;
	/**
	 * Every BIGINT column, from this field down, uses a long field.
	 */
	protected long m_HostSendIo;
	protected long m_HostRecvIo;
	protected long m_HostSendKb;
	protected long m_HostRecvKb;
	protected long m_DiskSendIo;
	protected long m_DiskRecvIo;
	protected long m_DiskSendKb;
	protected long m_DiskRecvKb;
	protected long m_LoclSendIo;
	protected long m_LoclRecvIo;
	protected long m_LoclSendKb;
	protected long m_LoclRecvKb;
	protected long m_RmotSendIo;
	protected long m_RmotRecvIo;
	protected long m_RmotSendKb;
	protected long m_RmotRecvKb;
	/**
	 * Short fields for the two SMALLINT columns; a setter given a value from a wider source must
	 * narrow it to short first.
	 */
	protected short m_MSendBndwPerc;
	protected short m_MRecvBndwPerc;
	protected int m_DevId;
	protected long m_LinkFailures;
	protected long m_LossOfSyncCount;
	protected long m_LossOfSignalCount;
	protected long m_CrcErrors;
	protected long m_PrimitiveSeqPrtErrCnt;
	protected long m_InvalidTransmissionWords;
	protected long m_ZeroBbCreditTime;

	/**
	 * Getters return the stored primitive as is; none of them checks for the MIN_VALUE that
	 * clear() leaves behind, so callers must compare against it themselves.
	 */
	public int getTimeId()
	{
		return m_TimeId;
	}

	public int getElementId()
	{
		return m_ElementId;
	}

	public int getIntervalLen()
	{
		return m_IntervalLen;
	}

	public long getHostSendIo()
	{
		return m_HostSendIo;
	}

	public long getHostRecvIo()
	{
		return m_HostRecvIo;
	}

	public long getHostSendKb()
	{
		return m_HostSendKb;
	}

	public long getHostRecvKb()
	{
		return m_HostRecvKb;
	}

	public long getDiskSendIo()
	{
		return m_DiskSendIo;
	}

	public long getDiskRecvIo()
	{
		return m_DiskRecvIo;
	}

	public long getDiskSendKb()
	{
		return m_DiskSendKb;
	}

	public long getDiskRecvKb()
	{
		return m_DiskRecvKb;
	}

	public long getLoclSendIo()
	{
		return m_LoclSendIo;
	}

	public long getLoclRecvIo()
	{
		return m_LoclRecvIo;
	}

	public long getLoclSendKb()
	{
		return m_LoclSendKb;
	}

	public long getLoclRecvKb()
	{
		return m_LoclRecvKb;
	}

	public long getRmotSendIo()
	{
		return m_RmotSendIo;
	}

	public long getRmotRecvIo()
	{
		return m_RmotRecvIo;
	}

	public long getRmotSendKb()
	{
		return m_RmotSendKb;
	}

	public long getRmotRecvKb()
	{
		return m_RmotRecvKb;
	}

	public short getMSendBndwPerc()
	{
		return m_MSendBndwPerc;
	}

	public short getMRecvBndwPerc()
	{
		return m_MRecvBndwPerc;
	}

	public int getDevId()
	{
		return m_DevId;
	}

	public long getLinkFailures()
	{
		return m_LinkFailures;
	}

	public long getLossOfSyncCount()
	{
		return m_LossOfSyncCount;
	}

	public long getLossOfSignalCount()
	{
		return m_LossOfSignalCount;
	}

	public long getCrcErrors()
	{
		return m_CrcErrors;
	}

	public long getPrimitiveSeqPrtErrCnt()
	{
		return m_PrimitiveSeqPrtErrCnt;
	}

	public long getInvalidTransmissionWords()
	{
		return m_InvalidTransmissionWords;
	}

	public long getZeroBbCreditTime()
	{
		return m_ZeroBbCreditTime;
	}

	/**
	 * Setters store the argument without any range check. For example, setMSendBndwPerc accepts
	 * any short, including negative values or values above 100.
	 */
	public void setTimeId(int TimeId)
	{
		m_TimeId = TimeId;
	}

	public void setElementId(int ElementId)
	{
		m_ElementId = ElementId;
	}

	public void setIntervalLen(int IntervalLen)
	{
		m_IntervalLen = IntervalLen;
	}

	public void setHostSendIo(long HostSendIo)
	{
		m_HostSendIo = HostSendIo;
	}

	public void setHostRecvIo(long HostRecvIo)
	{
		m_HostRecvIo = HostRecvIo;
	}

	public void setHostSendKb(long HostSendKb)
	{
		m_HostSendKb = HostSendKb;
	}

	public void setHostRecvKb(long HostRecvKb)
	{
		m_HostRecvKb = HostRecvKb;
	}

	public void setDiskSendIo(long DiskSendIo)
	{
		m_DiskSendIo = DiskSendIo;
	}

	public void setDiskRecvIo(long DiskRecvIo)
	{
		m_DiskRecvIo = DiskRecvIo;
	}

	public void setDiskSendKb(long DiskSendKb)
	{
		m_DiskSendKb = DiskSendKb;
	}

	public void setDiskRecvKb(long DiskRecvKb)
	{
		m_DiskRecvKb = DiskRecvKb;
	}

	public void setLoclSendIo(long LoclSendIo)
	{
		m_LoclSendIo = LoclSendIo;
	}

	public void setLoclRecvIo(long LoclRecvIo)
	{
		m_LoclRecvIo = LoclRecvIo;
	}

	public void setLoclSendKb(long LoclSendKb)
	{
		m_LoclSendKb = LoclSendKb;
	}

	public void setLoclRecvKb(long LoclRecvKb)
	{
		m_LoclRecvKb = LoclRecvKb;
	}

	public void setRmotSendIo(long RmotSendIo)
	{
		m_RmotSendIo = RmotSendIo;
	}

	public void setRmotRecvIo(long RmotRecvIo)
	{
		m_RmotRecvIo = RmotRecvIo;
	}

	public void setRmotSendKb(long RmotSendKb)
	{
		m_RmotSendKb = RmotSendKb;
	}

	public void setRmotRecvKb(long RmotRecvKb)
	{
		m_RmotRecvKb = RmotRecvKb;
	}

	public void setMSendBndwPerc(short MSendBndwPerc)
	{
		m_MSendBndwPerc = MSendBndwPerc;
	}

	public void setMRecvBndwPerc(short MRecvBndwPerc)
	{
		m_MRecvBndwPerc = MRecvBndwPerc;
	}

	public void setDevId(int DevId)
	{
		m_DevId = DevId;
	}

	public void setLinkFailures(long LinkFailures)
	{
		m_LinkFailures = LinkFailures;
	}

	public void setLossOfSyncCount(long LossOfSyncCount)
	{
		m_LossOfSyncCount = LossOfSyncCount;
	}

	public void setLossOfSignalCount(long LossOfSignalCount)
	{
		m_LossOfSignalCount = LossOfSignalCount;
	}

	public void setCrcErrors(long CrcErrors)
	{
		m_CrcErrors = CrcErrors;
	}

	public void setPrimitiveSeqPrtErrCnt(long PrimitiveSeqPrtErrCnt)
	{
		m_PrimitiveSeqPrtErrCnt = PrimitiveSeqPrtErrCnt;
	}

	public void setInvalidTransmissionWords(long InvalidTransmissionWords)
	{
		m_InvalidTransmissionWords = InvalidTransmissionWords;
	}

	public void setZeroBbCreditTime(long ZeroBbCreditTime)
	{
		m_ZeroBbCreditTime = ZeroBbCreditTime;
	}

	/**
	 * Builds one line per column, in field-declaration order: the column name, two tabs, the value
	 * from its getter, then a newline. A cleared long field prints as -9223372036854775808 and a
	 * cleared int field as -2147483648.
	 */
	public String toString()
	{
		// StringBuffer is used only within this call, so its synchronization plays no part here.
		StringBuffer output = new StringBuffer();

		// Each label is a literal that matches the column constant, with two tabs appended
		// whatever the label's length, so values do not line up in a fixed column.
		output.append("TIME_ID:\t\t");
		output.append(getTimeId());
		output.append("\n");

		output.append("ELEMENT_ID:\t\t");
		output.append(getElementId());
		output.append("\n");

		output.append("INTERVAL_LEN:\t\t");
		output.append(getIntervalLen());
		output.append("\n");

		output.append("HOST_SEND_IO:\t\t");
		output.append(getHostSendIo());
		output.append("\n");

		output.append("HOST_RECV_IO:\t\t");
		output.append(getHostRecvIo());
		output.append("\n");

		output.append("HOST_SEND_KB:\t\t");
		output.append(getHostSendKb());
		output.append("\n");

		output.append("HOST_RECV_KB:\t\t");
		output.append(getHostRecvKb());
		output.append("\n");

		output.append("DISK_SEND_IO:\t\t");
		output.append(getDiskSendIo());
		output.append("\n");

		output.append("DISK_RECV_IO:\t\t");
		output.append(getDiskRecvIo());
		output.append("\n");

		output.append("DISK_SEND_KB:\t\t");
		output.append(getDiskSendKb());
		output.append("\n");

		output.append("DISK_RECV_KB:\t\t");
		output.append(getDiskRecvKb());
		output.append("\n");

		output.append("LOCL_SEND_IO:\t\t");
		output.append(getLoclSendIo());
		output.append("\n");

		output.append("LOCL_RECV_IO:\t\t");
		output.append(getLoclRecvIo());
		output.append("\n");

		output.append("LOCL_SEND_KB:\t\t");
		output.append(getLoclSendKb());
		output.append("\n");

		output.append("LOCL_RECV_KB:\t\t");
		output.append(getLoclRecvKb());
		output.append("\n");

		output.append("RMOT_SEND_IO:\t\t");
		output.append(getRmotSendIo());
		output.append("\n");

		output.append("RMOT_RECV_IO:\t\t");
		output.append(getRmotRecvIo());
		output.append("\n");

		output.append("RMOT_SEND_KB:\t\t");
		output.append(getRmotSendKb());
		output.append("\n");

		output.append("RMOT_RECV_KB:\t\t");
		output.append(getRmotRecvKb());
		output.append("\n");

		// The two SMALLINT values go through append(int) after widening, so a cleared field prints
		// as -32768.
		output.append("M_SEND_BNDW_PERC:\t\t");
		output.append(getMSendBndwPerc());
		output.append("\n");

		output.append("M_RECV_BNDW_PERC:\t\t");
		output.append(getMRecvBndwPerc());
		output.append("\n");

		// DEV_ID comes from an int field, so a cleared value prints as -2147483648.
		output.append("DEV_ID:\t\t");
		output.append(getDevId());
		output.append("\n");

		output.append("LINK_FAILURES:\t\t");
		output.append(getLinkFailures());
		output.append("\n");

		output.append("LOSS_OF_SYNC_COUNT:\t\t");
		output.append(getLossOfSyncCount());
		output.append("\n");

		output.append("LOSS_OF_SIGNAL_COUNT:\t\t");
		output.append(getLossOfSignalCount());
		output.append("\n");

		output.append("CRC_ERRORS:\t\t");
		output.append(getCrcErrors());
		output.append("\n");

		// The label and value follow the same layout as every other entry; new columns must be
		// added here by hand to appear in the output.
		output.append("PRIMITIVE_SEQ_PRT_ERR_CNT:\t\t");
		output.append(getPrimitiveSeqPrtErrCnt());
		output.append("\n");

		output.append("INVALID_TRANSMISSION_WORDS:\t\t");
		output.append(getInvalidTransmissionWords());
		output.append("\n");

		output.append("ZERO_BB_CREDIT_TIME:\t\t");
		output.append(getZeroBbCreditTime());
		output.append("\n");

		return output.toString();
	}

	/**
	 * Sets every one of the 29 fields to the minimum of its own type instead of 0. A field that is
	 * cleared and never set can then be told apart from a real zero count.
	 */
	public void clear()
	{
		// The int fields are TIME_ID, ELEMENT_ID, INTERVAL_LEN and, below, DEV_ID; all four take
		// Integer.MIN_VALUE.
		m_TimeId = Integer.MIN_VALUE;
		m_ElementId = Integer.MIN_VALUE;
		m_IntervalLen = Integer.MIN_VALUE;
		// Each long field takes Long.MIN_VALUE, which is -9223372036854775808.
		m_HostSendIo = Long.MIN_VALUE;
		m_HostRecvIo = Long.MIN_VALUE;
		m_HostSendKb = Long.MIN_VALUE;
		m_HostRecvKb = Long.MIN_VALUE;
		m_DiskSendIo = Long.MIN_VALUE;
		m_DiskRecvIo = Long.MIN_VALUE;
		m_DiskSendKb = Long.MIN_VALUE;
		m_DiskRecvKb = Long.MIN_VALUE;
		m_LoclSendIo = Long.MIN_VALUE;
		m_LoclRecvIo = Long.MIN_VALUE;
		m_LoclSendKb = Long.MIN_VALUE;
		m_LoclRecvKb = Long.MIN_VALUE;
		m_RmotSendIo = Long.MIN_VALUE;
		m_RmotRecvIo = Long.MIN_VALUE;
		m_RmotSendKb = Long.MIN_VALUE;
		m_RmotRecvKb = Long.MIN_VALUE;
		// The short fields take Short.MIN_VALUE, -32768, matching their narrower type. Using
		// Integer.MIN_VALUE here would not compile without a cast.
		m_MSendBndwPerc = Short.MIN_VALUE;
		m_MRecvBndwPerc = Short.MIN_VALUE;
		// DEV_ID is an int field, so it takes Integer.MIN_VALUE even though it sits among the long
		// fields.
		m_DevId = Integer.MIN_VALUE;
		m_LinkFailures = Long.MIN_VALUE;
		m_LossOfSyncCount = Long.MIN_VALUE;
		m_LossOfSignalCount = Long.MIN_VALUE;
		m_CrcErrors = Long.MIN_VALUE;
		m_PrimitiveSeqPrtErrCnt = Long.MIN_VALUE;
		m_InvalidTransmissionWords = Long.MIN_VALUE;
		m_ZeroBbCreditTime = Long.MIN_VALUE;
	}

	/**
	 * Static, so callers can get the table name without an instance; it returns the same constant
	 * stored in each ColumnInfo.
	 */
	public static String getTablename()
	{
		return TABLE_NM;
	}

	/**
	 * Looks up the shared map directly. An unknown name yields null, and a null colName throws
	 * NullPointerException, as Hashtable.get does. The result is the same ColumnInfo object every
	 * caller sees, so changing it changes the class-wide metadata.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		return (ColumnInfo) m_colList.get(colName);
	}

	/**
	 * Hashtable.clone() copies the map but not its values. Adding or removing keys in the copy
	 * leaves m_colList untouched, but the ColumnInfo objects inside are the shared ones.
	 */
	public static Hashtable getColumns()
	{
		return (Hashtable) m_colList.clone();
	}
}
