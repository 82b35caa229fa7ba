/*
 * Holds one row of the T_PRF_T_SVC_IOG table as typed Java fields, together with a class-wide
 * catalog that describes every column of that table. When the class loads, the static block builds
 * one ColumnInfo per column, recording the table name, the column name and a java.sql.Types code,
 * and stores it in a shared Hashtable keyed by the column-name constants. getColumnInfo and
 * getColumns read that catalog, and getTablename returns the table name. Row state lives in the
 * protected fields: setters write them, getters read them, and toString prints them through the
 * getters. clear() sets every field to its type's MIN_VALUE so one instance can be refilled for
 * another row.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Declared abstract, so it is used only through a subclass. The fields are protected, which lets
 * subclasses read or fill them directly without going through the setters. Any rule stated below
 * for the accessors applies only to code that actually calls them.
 */
public abstract class TPrfTSvcIogTable 	extends DBTable 
{
	/**
	 * Returned by getTablename. The static block does not use this constant; it writes the same
	 * table name as a separate literal into each ColumnInfo. Renaming the table therefore means
	 * changing this value and all 87 literals together, or getTablename and the catalog entries
	 * will report different names.
	 */
	protected static final String TABLE_NM = "T_PRF_T_SVC_IOG";
	/**
	 * Class-wide catalog from column-name string to ColumnInfo, shared by every instance. The
	 * static block fills it once during class initialization, before any static method here can
	 * run. Keys are exact, case-sensitive strings, so a lookup of "time_id" finds nothing.
	 * Hashtable synchronizes each call. After loading, only getColumnInfo and getColumns read it,
	 * and getColumns hands out a copy, so callers cannot add or remove entries in this table.
	 */
	private static Hashtable m_colList = new Hashtable();
	/**
	 * Row values, one field per column, declared in the same order as the name constants, the
	 * static block, toString and clear. Each field's Java type matches the SQL type recorded for
	 * its column: int with INTEGER, short with SMALLINT, double with DOUBLE and long with BIGINT.
	 * A newly constructed object holds 0 in every field, as Java defaults numeric fields. The
	 * MIN_VALUE markers appear only after clear() has been called.
	 */
	protected int m_TimeId;
	/**
	 * SNAPSHOT_ID and ELEMENT_ID, like TIME_ID, are plain int values here. Nothing in this class
	 * treats any of them as a key, compares them, or checks that they have been set. Values from
	 * -2147483648 to 2147483647 are accepted as given.
	 */
	protected int m_SnapshotId;
	protected int m_ElementId;
	protected int m_IntervalLen;
	/**
	 * The short fields (ZONE, SAMPLE_TIME, SAMPLE_NUM, the three NUM_ counts and CPU_UTIL_PERC)
	 * hold only -32768 to 32767, matching their SMALLINT columns. A value outside that range
	 * cannot be stored without narrowing it first.
	 */
	protected short m_Zone;
	protected short m_SampleTime;
	protected short m_SampleNum;
	/**
	 * REC_ID sits among the short fields but is an int with an INTEGER column, so it is not bound
	 * by the short range of its neighbours.
	 */
	protected int m_RecId;
	protected short m_NumPorts;
	protected short m_NumMdisks;
	protected short m_NumVdisks;
	protected short m_CpuUtilPerc;
	/**
	 * The twelve COMM_ measures start the double fields, each mapped to Types.DOUBLE, so
	 * fractional values are kept as given. The names pair SEND with RECV and LOCL with RMOT. Each
	 * field has a matching constant, catalog entry, getter, setter, toString line and clear()
	 * assignment, and all six must be edited together when a column is added or renamed.
	 */
	protected double m_CommLoclSendIo;
	protected double m_CommLoclRecvIo;
	protected double m_CommLoclSendETime;
	protected double m_CommLoclRecvETime;
	protected double m_CommLoclSendQTime;
	protected double m_CommLoclRecvQTime;
	protected double m_CommRmotSendIo;
	protected double m_CommRmotRecvIo;
	protected double m_CommRmotSendETime;
	protected double m_CommRmotRecvETime;
	protected double m_CommRmotSendQTime;
	protected double m_CommRmotRecvQTime;
	/**
	 * Sixteen PORT_ doubles in four blocks of four: HOST, DISK, LOCL and RMOT. Each block holds
	 * SEND and RECV values for IO and then for KB. The same block order is repeated in every list
	 * below, which makes a missing or misplaced line easy to spot.
	 */
	protected double m_PortHostSendIo;
	protected double m_PortHostRecvIo;
	protected double m_PortHostSendKb;
	protected double m_PortHostRecvKb;
	protected double m_PortDiskSendIo;
	protected double m_PortDiskRecvIo;
	protected double m_PortDiskSendKb;
	protected double m_PortDiskRecvKb;
	protected double m_PortLoclSendIo;
	protected double m_PortLoclRecvIo;
	protected double m_PortLoclSendKb;
	protected double m_PortLoclRecvKb;
	protected double m_PortRmotSendIo;
	protected double m_PortRmotRecvIo;
	protected double m_PortRmotSendKb;
	protected double m_PortRmotRecvKb;
	/**
	 * MDSK_ IO, KB, E_TIME and Q_TIME values are doubles. The MDSK_PEAK_ fields further down are
	 * long with BIGINT columns, so a plain value and its peak counterpart are stored with
	 * different types and ranges.
	 */
	protected double m_MdskReadIo;
	protected double m_MdskWriteIo;
	protected double m_MdskReadKb;
	protected double m_MdskWriteKb;
	protected double m_MdskReadETime;
	protected double m_MdskWriteETime;
	protected double m_MdskReadQTime;
	protected double m_MdskWriteQTime;
	/**
	 * VDSK_ read and write IO, KB and TIME values are doubles. Note that VDSK_READ_TIME and
	 * VDSK_WRITE_TIME are double while the VDSK_PEAK_ fields that follow are int.
	 */
	protected double m_VdskReadIo;
	protected double m_VdskWriteIo;
	protected double m_VdskReadKb;
	protected double m_VdskWriteKb;
	protected double m_VdskReadTime;
	protected double m_VdskWriteTime;
	/**
	 * The two VDSK_PEAK_ fields are int with Types.INTEGER, unlike the double VDSK_READ_TIME above
	 * and the long MDSK_PEAK_ fields below. Anything above 2147483647 does not fit here and would
	 * have to be narrowed by the caller.
	 */
	protected int m_VdskPeakReadTime;
	protected int m_VdskPeakWriteTime;
	/**
	 * The three VDSK_GM_ values are doubles like the other VDSK_ measures. They are listed between
	 * the int peak fields and the long cache fields, and every parallel list keeps that same
	 * order.
	 */
	protected double m_VdskGmWrites;
	protected double m_VdskGmWriteOlaps;
	protected double m_VdskGmWriteTime;
	/**
	 * VDSK_READ_CACHE_KB and VDSK_WRITE_CACHE_KB are long with BIGINT columns. They are whole
	 * numbers, unlike the double VDSK_READ_KB and VDSK_WRITE_KB fields, and they reach beyond the
	 * int range.
	 */
	protected long m_VdskReadCacheKb;
	protected long m_VdskWriteCacheKb;
	/**
	 * Eleven VDSK_ TRKS values, all doubles with DOUBLE columns, running from VDSK_READ_TRKS to
	 * VDSK_DIRTY_WRITE_HIT_TRKS. The class does not relate them to one another, for example by
	 * requiring that hits stay at or below totals.
	 */
	protected double m_VdskReadTrks;
	protected double m_VdskWriteTrks;
	protected double m_VdskWriteFastTrks;
	protected double m_VdskWriteThruTrks;
	protected double m_VdskWriteFlshTrks;
	protected double m_VdskWriteOflwTrks;
	protected double m_VdskPrestageTrks;
	protected double m_VdskDestageTrks;
	protected double m_VdskReadHitTrks;
	protected double m_VdskPrestageHitTrks;
	protected double m_VdskDirtyWriteHitTrks;
	/**
	 * VDSK_HOST_TIME and the two VDSK_M_NPRF_ values are doubles, kept as given with no conversion
	 * or rounding.
	 */
	protected double m_VdskHostTime;
	protected double m_VdskMNprfIo;
	protected double m_VdskMNprfKb;
	/**
	 * The four MDSK_PEAK_ fields are long with BIGINT columns, so their getters and setters use
	 * long. Mixing them with the double MDSK_ values in arithmetic widens the long to double.
	 */
	protected long m_MdskPeakReadETime;
	protected long m_MdskPeakWriteETime;
	protected long m_MdskPeakReadQTime;
	protected long m_MdskPeakWriteQTime;
	/**
	 * DEV_ID is an int with an INTEGER column, placed after the peak fields rather than with the
	 * other identifiers at the top. Every parallel list keeps it in this position.
	 */
	protected int m_DevId;
	/**
	 * The seven error and link counters at the end are doubles with DOUBLE columns, so non-integer
	 * values are accepted and stored unchanged. ZERO_BB_CREDIT_TIME is the last column in every
	 * list.
	 */
	protected double m_LinkFailures;
	protected double m_LossOfSyncCount;
	protected double m_LossOfSignalCount;
	protected double m_CrcErrors;
	protected double m_PrimitiveSeqPrtErrCnt;
	protected double m_InvalidTransmissionWords;
	protected double m_ZeroBbCreditTime;
	
	/**
	 * Public column-name constants, each spelled exactly like the column it names. They serve as
	 * the keys of m_colList, so passing these constants to getColumnInfo guarantees a match. A
	 * hand-typed string must agree in case and spelling to find an entry.
	 */
	public static final String TIME_ID = "TIME_ID";
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
	public static final String ELEMENT_ID = "ELEMENT_ID";
	public static final String INTERVAL_LEN = "INTERVAL_LEN";
	public static final String ZONE = "ZONE";
	public static final String SAMPLE_TIME = "SAMPLE_TIME";
	public static final String SAMPLE_NUM = "SAMPLE_NUM";
	public static final String REC_ID = "REC_ID";
	public static final String NUM_PORTS = "NUM_PORTS";
	public static final String NUM_MDISKS = "NUM_MDISKS";
	public static final String NUM_VDISKS = "NUM_VDISKS";
	public static final String CPU_UTIL_PERC = "CPU_UTIL_PERC";
	public static final String COMM_LOCL_SEND_IO = "COMM_LOCL_SEND_IO";
	public static final String COMM_LOCL_RECV_IO = "COMM_LOCL_RECV_IO";
	public static final String COMM_LOCL_SEND_E_TIME = "COMM_LOCL_SEND_E_TIME";
	public static final String COMM_LOCL_RECV_E_TIME = "COMM_LOCL_RECV_E_TIME";
	public static final String COMM_LOCL_SEND_Q_TIME = "COMM_LOCL_SEND_Q_TIME";
	public static final String COMM_LOCL_RECV_Q_TIME = "COMM_LOCL_RECV_Q_TIME";
	public static final String COMM_RMOT_SEND_IO = "COMM_RMOT_SEND_IO";
	public static final String COMM_RMOT_RECV_IO = "COMM_RMOT_RECV_IO";
	public static final String COMM_RMOT_SEND_E_TIME = "COMM_RMOT_SEND_E_TIME";
	public static final String COMM_RMOT_RECV_E_TIME = "COMM_RMOT_RECV_E_TIME";
	public static final String COMM_RMOT_SEND_Q_TIME = "COMM_RMOT_SEND_Q_TIME";
	public static final String COMM_RMOT_RECV_Q_TIME = "COMM_RMOT_RECV_Q_TIME";
	public static final String PORT_HOST_SEND_IO = "PORT_HOST_SEND_IO";
	public static final String PORT_HOST_RECV_IO = "PORT_HOST_RECV_IO";
	public static final String PORT_HOST_SEND_KB = "PORT_HOST_SEND_KB";
	public static final String PORT_HOST_RECV_KB = "PORT_HOST_RECV_KB";
	public static final String PORT_DISK_SEND_IO = "PORT_DISK_SEND_IO";
	public static final String PORT_DISK_RECV_IO = "PORT_DISK_RECV_IO";
	public static final String PORT_DISK_SEND_KB = "PORT_DISK_SEND_KB";
	public static final String PORT_DISK_RECV_KB = "PORT_DISK_RECV_KB";
	public static final String PORT_LOCL_SEND_IO = "PORT_LOCL_SEND_IO";
	public static final String PORT_LOCL_RECV_IO = "PORT_LOCL_RECV_IO";
	public static final String PORT_LOCL_SEND_KB = "PORT_LOCL_SEND_KB";
	public static final String PORT_LOCL_RECV_KB = "PORT_LOCL_RECV_KB";
	public static final String PORT_RMOT_SEND_IO = "PORT_RMOT_SEND_IO";
	public static final String PORT_RMOT_RECV_IO = "PORT_RMOT_RECV_IO";
	public static final String PORT_RMOT_SEND_KB = "PORT_RMOT_SEND_KB";
	public static final String PORT_RMOT_RECV_KB = "PORT_RMOT_RECV_KB";
	public static final String MDSK_READ_IO = "MDSK_READ_IO";
	public static final String MDSK_WRITE_IO = "MDSK_WRITE_IO";
	public static final String MDSK_READ_KB = "MDSK_READ_KB";
	public static final String MDSK_WRITE_KB = "MDSK_WRITE_KB";
	public static final String MDSK_READ_E_TIME = "MDSK_READ_E_TIME";
	public static final String MDSK_WRITE_E_TIME = "MDSK_WRITE_E_TIME";
	public static final String MDSK_READ_Q_TIME = "MDSK_READ_Q_TIME";
	public static final String MDSK_WRITE_Q_TIME = "MDSK_WRITE_Q_TIME";
	public static final String VDSK_READ_IO = "VDSK_READ_IO";
	public static final String VDSK_WRITE_IO = "VDSK_WRITE_IO";
	public static final String VDSK_READ_KB = "VDSK_READ_KB";
	public static final String VDSK_WRITE_KB = "VDSK_WRITE_KB";
	public static final String VDSK_READ_TIME = "VDSK_READ_TIME";
	public static final String VDSK_WRITE_TIME = "VDSK_WRITE_TIME";
	public static final String VDSK_PEAK_READ_TIME = "VDSK_PEAK_READ_TIME";
	public static final String VDSK_PEAK_WRITE_TIME = "VDSK_PEAK_WRITE_TIME";
	public static final String VDSK_GM_WRITES = "VDSK_GM_WRITES";
	public static final String VDSK_GM_WRITE_OLAPS = "VDSK_GM_WRITE_OLAPS";
	public static final String VDSK_GM_WRITE_TIME = "VDSK_GM_WRITE_TIME";
	public static final String VDSK_READ_CACHE_KB = "VDSK_READ_CACHE_KB";
	public static final String VDSK_WRITE_CACHE_KB = "VDSK_WRITE_CACHE_KB";
	public static final String VDSK_READ_TRKS = "VDSK_READ_TRKS";
	public static final String VDSK_WRITE_TRKS = "VDSK_WRITE_TRKS";
	public static final String VDSK_WRITE_FAST_TRKS = "VDSK_WRITE_FAST_TRKS";
	public static final String VDSK_WRITE_THRU_TRKS = "VDSK_WRITE_THRU_TRKS";
	public static final String VDSK_WRITE_FLSH_TRKS = "VDSK_WRITE_FLSH_TRKS";
	public static final String VDSK_WRITE_OFLW_TRKS = "VDSK_WRITE_OFLW_TRKS";
	public static final String VDSK_PRESTAGE_TRKS = "VDSK_PRESTAGE_TRKS";
	public static final String VDSK_DESTAGE_TRKS = "VDSK_DESTAGE_TRKS";
	public static final String VDSK_READ_HIT_TRKS = "VDSK_READ_HIT_TRKS";
	public static final String VDSK_PRESTAGE_HIT_TRKS = "VDSK_PRESTAGE_HIT_TRKS";
	public static final String VDSK_DIRTY_WRITE_HIT_TRKS = "VDSK_DIRTY_WRITE_HIT_TRKS";
	public static final String VDSK_HOST_TIME = "VDSK_HOST_TIME";
	public static final String VDSK_M_NPRF_IO = "VDSK_M_NPRF_IO";
	public static final String VDSK_M_NPRF_KB = "VDSK_M_NPRF_KB";
	public static final String MDSK_PEAK_READ_E_TIME = "MDSK_PEAK_READ_E_TIME";
	public static final String MDSK_PEAK_WRITE_E_TIME = "MDSK_PEAK_WRITE_E_TIME";
	public static final String MDSK_PEAK_READ_Q_TIME = "MDSK_PEAK_READ_Q_TIME";
	public static final String MDSK_PEAK_WRITE_Q_TIME = "MDSK_PEAK_WRITE_Q_TIME";
	public static final String DEV_ID = "DEV_ID";
	public static final String LINK_FAILURES = "LINK_FAILURES";
	public static final String LOSS_OF_SYNC_COUNT = "LOSS_OF_SYNC_COUNT";
	public static final String LOSS_OF_SIGNAL_COUNT = "LOSS_OF_SIGNAL_COUNT";
	public static final String CRC_ERRORS = "CRC_ERRORS";
	public static final String PRIMITIVE_SEQ_PRT_ERR_CNT = "PRIMITIVE_SEQ_PRT_ERR_CNT";
	public static final String INVALID_TRANSMISSION_WORDS = "INVALID_TRANSMISSION_WORDS";
	public static final String ZERO_BB_CREDIT_TIME = "ZERO_BB_CREDIT_TIME";

	static {
	// Runs once during class initialization and is the only code that writes the catalog. A single
	// local variable is reused, but each entry begins by assigning a fresh ColumnInfo. Dropping
	// one of those assignments would make two keys share one object, and the later setName and
	// setDataType calls would overwrite the earlier column's metadata.
	ColumnInfo colInfo;
	// Every entry follows the same steps: create the object, set the table name, set the column
	// name, set the Types code, then put it under the matching constant.
	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("TIME_ID");
	colInfo.setDataType(Types.INTEGER);
	// The put key comes from the constant while setName uses a separate literal, so the two must
	// stay identical. If they differ, getColumnInfo(TIME_ID) would return an object naming some
	// other column.
	m_colList.put(TIME_ID, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("SNAPSHOT_ID");
	colInfo.setDataType(Types.INTEGER);
	m_colList.put(SNAPSHOT_ID, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("ELEMENT_ID");
	colInfo.setDataType(Types.INTEGER);
	m_colList.put(ELEMENT_ID, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("INTERVAL_LEN");
	colInfo.setDataType(Types.INTEGER);
	m_colList.put(INTERVAL_LEN, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("ZONE");
	// ZONE is the first SMALLINT entry. The short fields map to Types.SMALLINT and the int fields
	// to Types.INTEGER, so a caller binding values by this code gets the width that matches the
	// field.
	colInfo.setDataType(Types.SMALLINT);
	m_colList.put(ZONE, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("SAMPLE_TIME");
	colInfo.setDataType(Types.SMALLINT);
	m_colList.put(SAMPLE_TIME, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("SAMPLE_NUM");
	colInfo.setDataType(Types.SMALLINT);
	m_colList.put(SAMPLE_NUM, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("REC_ID");
	colInfo.setDataType(Types.INTEGER);
	m_colList.put(REC_ID, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("NUM_PORTS");
	colInfo.setDataType(Types.SMALLINT);
	m_colList.put(NUM_PORTS, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("NUM_MDISKS");
	colInfo.setDataType(Types.SMALLINT);
	m_colList.put(NUM_MDISKS, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("NUM_VDISKS");
	colInfo.setDataType(Types.SMALLINT);
	m_colList.put(NUM_VDISKS, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("CPU_UTIL_PERC");
	colInfo.setDataType(Types.SMALLINT);
	m_colList.put(CPU_UTIL_PERC, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("COMM_LOCL_SEND_IO");
	// COMM_LOCL_SEND_IO begins the long run of Types.DOUBLE entries. These match the double fields
	// that make up most of the row.
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(COMM_LOCL_SEND_IO, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("COMM_LOCL_RECV_IO");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(COMM_LOCL_RECV_IO, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("COMM_LOCL_SEND_E_TIME");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(COMM_LOCL_SEND_E_TIME, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("COMM_LOCL_RECV_E_TIME");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(COMM_LOCL_RECV_E_TIME, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("COMM_LOCL_SEND_Q_TIME");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(COMM_LOCL_SEND_Q_TIME, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("COMM_LOCL_RECV_Q_TIME");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(COMM_LOCL_RECV_Q_TIME, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("COMM_RMOT_SEND_IO");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(COMM_RMOT_SEND_IO, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("COMM_RMOT_RECV_IO");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(COMM_RMOT_RECV_IO, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("COMM_RMOT_SEND_E_TIME");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(COMM_RMOT_SEND_E_TIME, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("COMM_RMOT_RECV_E_TIME");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(COMM_RMOT_RECV_E_TIME, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("COMM_RMOT_SEND_Q_TIME");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(COMM_RMOT_SEND_Q_TIME, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("COMM_RMOT_RECV_Q_TIME");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(COMM_RMOT_RECV_Q_TIME, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("PORT_HOST_SEND_IO");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(PORT_HOST_SEND_IO, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("PORT_HOST_RECV_IO");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(PORT_HOST_RECV_IO, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("PORT_HOST_SEND_KB");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(PORT_HOST_SEND_KB, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("PORT_HOST_RECV_KB");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(PORT_HOST_RECV_KB, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("PORT_DISK_SEND_IO");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(PORT_DISK_SEND_IO, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("PORT_DISK_RECV_IO");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(PORT_DISK_RECV_IO, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("PORT_DISK_SEND_KB");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(PORT_DISK_SEND_KB, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("PORT_DISK_RECV_KB");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(PORT_DISK_RECV_KB, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("PORT_LOCL_SEND_IO");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(PORT_LOCL_SEND_IO, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("PORT_LOCL_RECV_IO");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(PORT_LOCL_RECV_IO, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("PORT_LOCL_SEND_KB");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(PORT_LOCL_SEND_KB, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("PORT_LOCL_RECV_KB");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(PORT_LOCL_RECV_KB, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("PORT_RMOT_SEND_IO");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(PORT_RMOT_SEND_IO, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("PORT_RMOT_RECV_IO");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(PORT_RMOT_RECV_IO, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("PORT_RMOT_SEND_KB");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(PORT_RMOT_SEND_KB, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("PORT_RMOT_RECV_KB");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(PORT_RMOT_RECV_KB, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("MDSK_READ_IO");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(MDSK_READ_IO, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("MDSK_WRITE_IO");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(MDSK_WRITE_IO, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("MDSK_READ_KB");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(MDSK_READ_KB, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("MDSK_WRITE_KB");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(MDSK_WRITE_KB, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("MDSK_READ_E_TIME");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(MDSK_READ_E_TIME, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("MDSK_WRITE_E_TIME");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(MDSK_WRITE_E_TIME, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("MDSK_READ_Q_TIME");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(MDSK_READ_Q_TIME, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("MDSK_WRITE_Q_TIME");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(MDSK_WRITE_Q_TIME, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("VDSK_READ_IO");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(VDSK_READ_IO, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("VDSK_WRITE_IO");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(VDSK_WRITE_IO, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("VDSK_READ_KB");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(VDSK_READ_KB, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("VDSK_WRITE_KB");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(VDSK_WRITE_KB, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("VDSK_READ_TIME");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(VDSK_READ_TIME, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("VDSK_WRITE_TIME");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(VDSK_WRITE_TIME, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("VDSK_PEAK_READ_TIME");
	// The two VDSK_PEAK_ entries are recorded as Types.INTEGER, matching their int fields, even
	// though the surrounding VDSK_ time entries are DOUBLE.
	colInfo.setDataType(Types.INTEGER);
	m_colList.put(VDSK_PEAK_READ_TIME, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("VDSK_PEAK_WRITE_TIME");
	colInfo.setDataType(Types.INTEGER);
	m_colList.put(VDSK_PEAK_WRITE_TIME, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("VDSK_GM_WRITES");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(VDSK_GM_WRITES, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("VDSK_GM_WRITE_OLAPS");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(VDSK_GM_WRITE_OLAPS, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("VDSK_GM_WRITE_TIME");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(VDSK_GM_WRITE_TIME, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("VDSK_READ_CACHE_KB");
	// The first Types.BIGINT entries belong to the two long cache fields. Recording INTEGER here
	// instead would misstate the width of values above 2147483647.
	colInfo.setDataType(Types.BIGINT);
	m_colList.put(VDSK_READ_CACHE_KB, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("VDSK_WRITE_CACHE_KB");
	colInfo.setDataType(Types.BIGINT);
	m_colList.put(VDSK_WRITE_CACHE_KB, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("VDSK_READ_TRKS");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(VDSK_READ_TRKS, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("VDSK_WRITE_TRKS");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(VDSK_WRITE_TRKS, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("VDSK_WRITE_FAST_TRKS");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(VDSK_WRITE_FAST_TRKS, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("VDSK_WRITE_THRU_TRKS");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(VDSK_WRITE_THRU_TRKS, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("VDSK_WRITE_FLSH_TRKS");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(VDSK_WRITE_FLSH_TRKS, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("VDSK_WRITE_OFLW_TRKS");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(VDSK_WRITE_OFLW_TRKS, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("VDSK_PRESTAGE_TRKS");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(VDSK_PRESTAGE_TRKS, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("VDSK_DESTAGE_TRKS");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(VDSK_DESTAGE_TRKS, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("VDSK_READ_HIT_TRKS");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(VDSK_READ_HIT_TRKS, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("VDSK_PRESTAGE_HIT_TRKS");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(VDSK_PRESTAGE_HIT_TRKS, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("VDSK_DIRTY_WRITE_HIT_TRKS");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(VDSK_DIRTY_WRITE_HIT_TRKS, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("VDSK_HOST_TIME");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(VDSK_HOST_TIME, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("VDSK_M_NPRF_IO");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(VDSK_M_NPRF_IO, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("VDSK_M_NPRF_KB");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(VDSK_M_NPRF_KB, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("MDSK_PEAK_READ_E_TIME");
	// The four MDSK_PEAK_ entries use Types.BIGINT to match their long fields.
	colInfo.setDataType(Types.BIGINT);
	m_colList.put(MDSK_PEAK_READ_E_TIME, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("MDSK_PEAK_WRITE_E_TIME");
	colInfo.setDataType(Types.BIGINT);
	m_colList.put(MDSK_PEAK_WRITE_E_TIME, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("MDSK_PEAK_READ_Q_TIME");
	colInfo.setDataType(Types.BIGINT);
	m_colList.put(MDSK_PEAK_READ_Q_TIME, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("MDSK_PEAK_WRITE_Q_TIME");
	colInfo.setDataType(Types.BIGINT);
	m_colList.put(MDSK_PEAK_WRITE_Q_TIME, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("DEV_ID");
	// DEV_ID returns to Types.INTEGER in the middle of the DOUBLE entries, matching its int field.
	colInfo.setDataType(Types.INTEGER);
	m_colList.put(DEV_ID, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("LINK_FAILURES");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(LINK_FAILURES, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("LOSS_OF_SYNC_COUNT");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(LOSS_OF_SYNC_COUNT, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("LOSS_OF_SIGNAL_COUNT");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(LOSS_OF_SIGNAL_COUNT, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("CRC_ERRORS");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(CRC_ERRORS, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("PRIMITIVE_SEQ_PRT_ERR_CNT");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(PRIMITIVE_SEQ_PRT_ERR_CNT, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("INVALID_TRANSMISSION_WORDS");
	colInfo.setDataType(Types.DOUBLE);
	m_colList.put(INVALID_TRANSMISSION_WORDS, colInfo);

	colInfo = new ColumnInfo();
	colInfo.setTableName("T_PRF_T_SVC_IOG");
	colInfo.setName("ZERO_BB_CREDIT_TIME");
	colInfo.setDataType(Types.DOUBLE);
	// Last of the 87 entries. Hashtable.put replaces any earlier value stored under the same key
	// without complaint, so a new column needs its own distinct constant or it will overwrite an
	// existing entry.
	m_colList.put(ZERO_BB_CREDIT_TIME, colInfo);
	}


	/**
	 * Each getter returns its field unchanged, with no check for the clear() marker. A caller
	 * therefore cannot tell an unset field from one deliberately set to that type's MIN_VALUE, and
	 * must compare against the exact marker itself.
	 */
	public int getTimeId(){return m_TimeId;}
	public int getSnapshotId(){return m_SnapshotId;}
	public int getElementId(){return m_ElementId;}
	public int getIntervalLen(){return m_IntervalLen;}
	/**
	 * The short getters return short. Java promotes short to int in arithmetic, so summing several
	 * of them does not overflow at 32767.
	 */
	public short getZone(){return m_Zone;}
	public short getSampleTime(){return m_SampleTime;}
	public short getSampleNum(){return m_SampleNum;}
	public int getRecId(){return m_RecId;}
	public short getNumPorts(){return m_NumPorts;}
	public short getNumMdisks(){return m_NumMdisks;}
	public short getNumVdisks(){return m_NumVdisks;}
	public short getCpuUtilPerc(){return m_CpuUtilPerc;}
	public double getCommLoclSendIo(){return m_CommLoclSendIo;}
	public double getCommLoclRecvIo(){return m_CommLoclRecvIo;}
	public double getCommLoclSendETime(){return m_CommLoclSendETime;}
	public double getCommLoclRecvETime(){return m_CommLoclRecvETime;}
	public double getCommLoclSendQTime(){return m_CommLoclSendQTime;}
	public double getCommLoclRecvQTime(){return m_CommLoclRecvQTime;}
	public double getCommRmotSendIo(){return m_CommRmotSendIo;}
	public double getCommRmotRecvIo(){return m_CommRmotRecvIo;}
	public double getCommRmotSendETime(){return m_CommRmotSendETime;}
	public double getCommRmotRecvETime(){return m_CommRmotRecvETime;}
	public double getCommRmotSendQTime(){return m_CommRmotSendQTime;}
	public double getCommRmotRecvQTime(){return m_CommRmotRecvQTime;}
	public double getPortHostSendIo(){return m_PortHostSendIo;}
	public double getPortHostRecvIo(){return m_PortHostRecvIo;}
	public double getPortHostSendKb(){return m_PortHostSendKb;}
	public double getPortHostRecvKb(){return m_PortHostRecvKb;}
	public double getPortDiskSendIo(){return m_PortDiskSendIo;}
	public double getPortDiskRecvIo(){return m_PortDiskRecvIo;}
	public double getPortDiskSendKb(){return m_PortDiskSendKb;}
	public double getPortDiskRecvKb(){return m_PortDiskRecvKb;}
	public double getPortLoclSendIo(){return m_PortLoclSendIo;}
	public double getPortLoclRecvIo(){return m_PortLoclRecvIo;}
	public double getPortLoclSendKb(){return m_PortLoclSendKb;}
	public double getPortLoclRecvKb(){return m_PortLoclRecvKb;}
	public double getPortRmotSendIo(){return m_PortRmotSendIo;}
	public double getPortRmotRecvIo(){return m_PortRmotRecvIo;}
	public double getPortRmotSendKb(){return m_PortRmotSendKb;}
	public double getPortRmotRecvKb(){return m_PortRmotRecvKb;}
	public double getMdskReadIo(){return m_MdskReadIo;}
	public double getMdskWriteIo(){return m_MdskWriteIo;}
	public double getMdskReadKb(){return m_MdskReadKb;}
	public double getMdskWriteKb(){return m_MdskWriteKb;}
	public double getMdskReadETime(){return m_MdskReadETime;}
	public double getMdskWriteETime(){return m_MdskWriteETime;}
	public double getMdskReadQTime(){return m_MdskReadQTime;}
	public double getMdskWriteQTime(){return m_MdskWriteQTime;}
	public double getVdskReadIo(){return m_VdskReadIo;}
	public double getVdskWriteIo(){return m_VdskWriteIo;}
	public double getVdskReadKb(){return m_VdskReadKb;}
	public double getVdskWriteKb(){return m_VdskWriteKb;}
	public double getVdskReadTime(){return m_VdskReadTime;}
	public double getVdskWriteTime(){return m_VdskWriteTime;}
	public int getVdskPeakReadTime(){return m_VdskPeakReadTime;}
	public int getVdskPeakWriteTime(){return m_VdskPeakWriteTime;}
	public double getVdskGmWrites(){return m_VdskGmWrites;}
	public double getVdskGmWriteOlaps(){return m_VdskGmWriteOlaps;}
	public double getVdskGmWriteTime(){return m_VdskGmWriteTime;}
	/**
	 * The long getters return long, and they cover the two cache KB fields and the four MDSK_PEAK_
	 * fields. Comparing them with the clear() marker means comparing against Long.MIN_VALUE.
	 */
	public long getVdskReadCacheKb(){return m_VdskReadCacheKb;}
	public long getVdskWriteCacheKb(){return m_VdskWriteCacheKb;}
	public double getVdskReadTrks(){return m_VdskReadTrks;}
	public double getVdskWriteTrks(){return m_VdskWriteTrks;}
	public double getVdskWriteFastTrks(){return m_VdskWriteFastTrks;}
	public double getVdskWriteThruTrks(){return m_VdskWriteThruTrks;}
	public double getVdskWriteFlshTrks(){return m_VdskWriteFlshTrks;}
	public double getVdskWriteOflwTrks(){return m_VdskWriteOflwTrks;}
	public double getVdskPrestageTrks(){return m_VdskPrestageTrks;}
	public double getVdskDestageTrks(){return m_VdskDestageTrks;}
	public double getVdskReadHitTrks(){return m_VdskReadHitTrks;}
	public double getVdskPrestageHitTrks(){return m_VdskPrestageHitTrks;}
	public double getVdskDirtyWriteHitTrks(){return m_VdskDirtyWriteHitTrks;}
	public double getVdskHostTime(){return m_VdskHostTime;}
	public double getVdskMNprfIo(){return m_VdskMNprfIo;}
	public double getVdskMNprfKb(){return m_VdskMNprfKb;}
	public long getMdskPeakReadETime(){return m_MdskPeakReadETime;}
	public long getMdskPeakWriteETime(){return m_MdskPeakWriteETime;}
	public long getMdskPeakReadQTime(){return m_MdskPeakReadQTime;}
	public long getMdskPeakWriteQTime(){return m_MdskPeakWriteQTime;}
	public int getDevId(){return m_DevId;}
	public double getLinkFailures(){return m_LinkFailures;}
	public double getLossOfSyncCount(){return m_LossOfSyncCount;}
	public double getLossOfSignalCount(){return m_LossOfSignalCount;}
	public double getCrcErrors(){return m_CrcErrors;}
	public double getPrimitiveSeqPrtErrCnt(){return m_PrimitiveSeqPrtErrCnt;}
	public double getInvalidTransmissionWords(){return m_InvalidTransmissionWords;}
	public double getZeroBbCreditTime(){return m_ZeroBbCreditTime;}

	/**
	 * Each setter stores its argument as given, with no range check or validation. Negative
	 * values, zero and NaN all pass through. Setters never touch m_colList, so column metadata
	 * stays the same whatever values an instance holds.
	 */
	public void setTimeId(int TimeId){m_TimeId = TimeId;;}
	public void setSnapshotId(int SnapshotId){m_SnapshotId = SnapshotId;;}
	public void setElementId(int ElementId){m_ElementId = ElementId;;}
	public void setIntervalLen(int IntervalLen){m_IntervalLen = IntervalLen;;}
	/**
	 * Short setters take a short, so a caller holding an int must cast it. A value outside the
	 * short range wraps silently: for example, (short)40000 is stored as -25536.
	 */
	public void setZone(short Zone){m_Zone = Zone;;}
	public void setSampleTime(short SampleTime){m_SampleTime = SampleTime;;}
	public void setSampleNum(short SampleNum){m_SampleNum = SampleNum;;}
	public void setRecId(int RecId){m_RecId = RecId;;}
	public void setNumPorts(short NumPorts){m_NumPorts = NumPorts;;}
	public void setNumMdisks(short NumMdisks){m_NumMdisks = NumMdisks;;}
	public void setNumVdisks(short NumVdisks){m_NumVdisks = NumVdisks;;}
	public void setCpuUtilPerc(short CpuUtilPerc){m_CpuUtilPerc = CpuUtilPerc;;}
	public void setCommLoclSendIo(double CommLoclSendIo){m_CommLoclSendIo = CommLoclSendIo;;}
	public void setCommLoclRecvIo(double CommLoclRecvIo){m_CommLoclRecvIo = CommLoclRecvIo;;}
	public void setCommLoclSendETime(double CommLoclSendETime){m_CommLoclSendETime = CommLoclSendETime;;}
	public void setCommLoclRecvETime(double CommLoclRecvETime){m_CommLoclRecvETime = CommLoclRecvETime;;}
	public void setCommLoclSendQTime(double CommLoclSendQTime){m_CommLoclSendQTime = CommLoclSendQTime;;}
	public void setCommLoclRecvQTime(double CommLoclRecvQTime){m_CommLoclRecvQTime = CommLoclRecvQTime;;}
	public void setCommRmotSendIo(double CommRmotSendIo){m_CommRmotSendIo = CommRmotSendIo;;}
	public void setCommRmotRecvIo(double CommRmotRecvIo){m_CommRmotRecvIo = CommRmotRecvIo;;}
	public void setCommRmotSendETime(double CommRmotSendETime){m_CommRmotSendETime = CommRmotSendETime;;}
	public void setCommRmotRecvETime(double CommRmotRecvETime){m_CommRmotRecvETime = CommRmotRecvETime;;}
	public void setCommRmotSendQTime(double CommRmotSendQTime){m_CommRmotSendQTime = CommRmotSendQTime;;}
	public void setCommRmotRecvQTime(double CommRmotRecvQTime){m_CommRmotRecvQTime = CommRmotRecvQTime;;}
	public void setPortHostSendIo(double PortHostSendIo){m_PortHostSendIo = PortHostSendIo;;}
	public void setPortHostRecvIo(double PortHostRecvIo){m_PortHostRecvIo = PortHostRecvIo;;}
	public void setPortHostSendKb(double PortHostSendKb){m_PortHostSendKb = PortHostSendKb;;}
	public void setPortHostRecvKb(double PortHostRecvKb){m_PortHostRecvKb = PortHostRecvKb;;}
	public void setPortDiskSendIo(double PortDiskSendIo){m_PortDiskSendIo = PortDiskSendIo;;}
	public void setPortDiskRecvIo(double PortDiskRecvIo){m_PortDiskRecvIo = PortDiskRecvIo;;}
	public void setPortDiskSendKb(double PortDiskSendKb){m_PortDiskSendKb = PortDiskSendKb;;}
	public void setPortDiskRecvKb(double PortDiskRecvKb){m_PortDiskRecvKb = PortDiskRecvKb;;}
	public void setPortLoclSendIo(double PortLoclSendIo){m_PortLoclSendIo = PortLoclSendIo;;}
	public void setPortLoclRecvIo(double PortLoclRecvIo){m_PortLoclRecvIo = PortLoclRecvIo;;}
	public void setPortLoclSendKb(double PortLoclSendKb){m_PortLoclSendKb = PortLoclSendKb;;}
	public void setPortLoclRecvKb(double PortLoclRecvKb){m_PortLoclRecvKb = PortLoclRecvKb;;}
	public void setPortRmotSendIo(double PortRmotSendIo){m_PortRmotSendIo = PortRmotSendIo;;}
	public void setPortRmotRecvIo(double PortRmotRecvIo){m_PortRmotRecvIo = PortRmotRecvIo;;}
	public void setPortRmotSendKb(double PortRmotSendKb){m_PortRmotSendKb = PortRmotSendKb;;}
	public void setPortRmotRecvKb(double PortRmotRecvKb){m_PortRmotRecvKb = PortRmotRecvKb;;}
	public void setMdskReadIo(double MdskReadIo){m_MdskReadIo = MdskReadIo;;}
	public void setMdskWriteIo(double MdskWriteIo){m_MdskWriteIo = MdskWriteIo;;}
	public void setMdskReadKb(double MdskReadKb){m_MdskReadKb = MdskReadKb;;}
	public void setMdskWriteKb(double MdskWriteKb){m_MdskWriteKb = MdskWriteKb;;}
	public void setMdskReadETime(double MdskReadETime){m_MdskReadETime = MdskReadETime;;}
	public void setMdskWriteETime(double MdskWriteETime){m_MdskWriteETime = MdskWriteETime;;}
	public void setMdskReadQTime(double MdskReadQTime){m_MdskReadQTime = MdskReadQTime;;}
	public void setMdskWriteQTime(double MdskWriteQTime){m_MdskWriteQTime = MdskWriteQTime;;}
	public void setVdskReadIo(double VdskReadIo){m_VdskReadIo = VdskReadIo;;}
	public void setVdskWriteIo(double VdskWriteIo){m_VdskWriteIo = VdskWriteIo;;}
	public void setVdskReadKb(double VdskReadKb){m_VdskReadKb = VdskReadKb;;}
	public void setVdskWriteKb(double VdskWriteKb){m_VdskWriteKb = VdskWriteKb;;}
	public void setVdskReadTime(double VdskReadTime){m_VdskReadTime = VdskReadTime;;}
	public void setVdskWriteTime(double VdskWriteTime){m_VdskWriteTime = VdskWriteTime;;}
	/**
	 * The VDSK_PEAK_ setters take an int. Passing a long needs an explicit cast, and any value
	 * above 2147483647 wraps rather than failing.
	 */
	public void setVdskPeakReadTime(int VdskPeakReadTime){m_VdskPeakReadTime = VdskPeakReadTime;;}
	public void setVdskPeakWriteTime(int VdskPeakWriteTime){m_VdskPeakWriteTime = VdskPeakWriteTime;;}
	public void setVdskGmWrites(double VdskGmWrites){m_VdskGmWrites = VdskGmWrites;;}
	public void setVdskGmWriteOlaps(double VdskGmWriteOlaps){m_VdskGmWriteOlaps = VdskGmWriteOlaps;;}
	public void setVdskGmWriteTime(double VdskGmWriteTime){m_VdskGmWriteTime = VdskGmWriteTime;;}
	/**
	 * The long setters accept the full long range. Values of int or short widen automatically, so
	 * no cast is needed to pass them.
	 */
	public void setVdskReadCacheKb(long VdskReadCacheKb){m_VdskReadCacheKb = VdskReadCacheKb;;}
	public void setVdskWriteCacheKb(long VdskWriteCacheKb){m_VdskWriteCacheKb = VdskWriteCacheKb;;}
	public void setVdskReadTrks(double VdskReadTrks){m_VdskReadTrks = VdskReadTrks;;}
	public void setVdskWriteTrks(double VdskWriteTrks){m_VdskWriteTrks = VdskWriteTrks;;}
	public void setVdskWriteFastTrks(double VdskWriteFastTrks){m_VdskWriteFastTrks = VdskWriteFastTrks;;}
	public void setVdskWriteThruTrks(double VdskWriteThruTrks){m_VdskWriteThruTrks = VdskWriteThruTrks;;}
	public void setVdskWriteFlshTrks(double VdskWriteFlshTrks){m_VdskWriteFlshTrks = VdskWriteFlshTrks;;}
	public void setVdskWriteOflwTrks(double VdskWriteOflwTrks){m_VdskWriteOflwTrks = VdskWriteOflwTrks;;}
	public void setVdskPrestageTrks(double VdskPrestageTrks){m_VdskPrestageTrks = VdskPrestageTrks;;}
	public void setVdskDestageTrks(double VdskDestageTrks){m_VdskDestageTrks = VdskDestageTrks;;}
	public void setVdskReadHitTrks(double VdskReadHitTrks){m_VdskReadHitTrks = VdskReadHitTrks;;}
	public void setVdskPrestageHitTrks(double VdskPrestageHitTrks){m_VdskPrestageHitTrks = VdskPrestageHitTrks;;}
	public void setVdskDirtyWriteHitTrks(double VdskDirtyWriteHitTrks){m_VdskDirtyWriteHitTrks = VdskDirtyWriteHitTrks;;}
	public void setVdskHostTime(double VdskHostTime){m_VdskHostTime = VdskHostTime;;}
	public void setVdskMNprfIo(double VdskMNprfIo){m_VdskMNprfIo = VdskMNprfIo;;}
	public void setVdskMNprfKb(double VdskMNprfKb){m_VdskMNprfKb = VdskMNprfKb;;}
	public void setMdskPeakReadETime(long MdskPeakReadETime){m_MdskPeakReadETime = MdskPeakReadETime;;}
	public void setMdskPeakWriteETime(long MdskPeakWriteETime){m_MdskPeakWriteETime = MdskPeakWriteETime;;}
	public void setMdskPeakReadQTime(long MdskPeakReadQTime){m_MdskPeakReadQTime = MdskPeakReadQTime;;}
	public void setMdskPeakWriteQTime(long MdskPeakWriteQTime){m_MdskPeakWriteQTime = MdskPeakWriteQTime;;}
	public void setDevId(int DevId){m_DevId = DevId;;}
	public void setLinkFailures(double LinkFailures){m_LinkFailures = LinkFailures;;}
	public void setLossOfSyncCount(double LossOfSyncCount){m_LossOfSyncCount = LossOfSyncCount;;}
	public void setLossOfSignalCount(double LossOfSignalCount){m_LossOfSignalCount = LossOfSignalCount;;}
	public void setCrcErrors(double CrcErrors){m_CrcErrors = CrcErrors;;}
	public void setPrimitiveSeqPrtErrCnt(double PrimitiveSeqPrtErrCnt){m_PrimitiveSeqPrtErrCnt = PrimitiveSeqPrtErrCnt;;}
	public void setInvalidTransmissionWords(double InvalidTransmissionWords){m_InvalidTransmissionWords = InvalidTransmissionWords;;}
	public void setZeroBbCreditTime(double ZeroBbCreditTime){m_ZeroBbCreditTime = ZeroBbCreditTime;;}

	/**
	 * Builds a multi-line dump in column declaration order, one line per column in the form NAME,
	 * a colon, two tabs, the value, then a newline. The result has 87 lines and ends with a
	 * newline. Right after clear() it begins "TIME_ID:\t\t-2147483648"; on a freshly constructed
	 * row every value prints as 0 or 0.0.
	 */
	public String toString() {
		StringBuffer output = new StringBuffer();
		// Values are read through the getters rather than the fields, so a subclass that overrides
		// a getter also changes what is printed here.
		output.append("TIME_ID:\t\t").append(getTimeId()).append("\n");
		output.append("SNAPSHOT_ID:\t\t").append(getSnapshotId()).append("\n");
		output.append("ELEMENT_ID:\t\t").append(getElementId()).append("\n");
		output.append("INTERVAL_LEN:\t\t").append(getIntervalLen()).append("\n");
		// StringBuffer.append widens a short to int, so a cleared ZONE prints -32768 rather than
		// any special text.
		output.append("ZONE:\t\t").append(getZone()).append("\n");
		output.append("SAMPLE_TIME:\t\t").append(getSampleTime()).append("\n");
		output.append("SAMPLE_NUM:\t\t").append(getSampleNum()).append("\n");
		output.append("REC_ID:\t\t").append(getRecId()).append("\n");
		output.append("NUM_PORTS:\t\t").append(getNumPorts()).append("\n");
		output.append("NUM_MDISKS:\t\t").append(getNumMdisks()).append("\n");
		output.append("NUM_VDISKS:\t\t").append(getNumVdisks()).append("\n");
		output.append("CPU_UTIL_PERC:\t\t").append(getCpuUtilPerc()).append("\n");
		// Doubles print through Double.toString. For example, 1500.0 prints as "1500.0", values of
		// 10^7 or more switch to exponent form (12345678.0 prints as "1.2345678E7"), and the
		// cleared marker prints as "4.9E-324".
		output.append("COMM_LOCL_SEND_IO:\t\t").append(getCommLoclSendIo()).append("\n");
		output.append("COMM_LOCL_RECV_IO:\t\t").append(getCommLoclRecvIo()).append("\n");
		output.append("COMM_LOCL_SEND_E_TIME:\t\t").append(getCommLoclSendETime()).append("\n");
		output.append("COMM_LOCL_RECV_E_TIME:\t\t").append(getCommLoclRecvETime()).append("\n");
		output.append("COMM_LOCL_SEND_Q_TIME:\t\t").append(getCommLoclSendQTime()).append("\n");
		output.append("COMM_LOCL_RECV_Q_TIME:\t\t").append(getCommLoclRecvQTime()).append("\n");
		output.append("COMM_RMOT_SEND_IO:\t\t").append(getCommRmotSendIo()).append("\n");
		output.append("COMM_RMOT_RECV_IO:\t\t").append(getCommRmotRecvIo()).append("\n");
		output.append("COMM_RMOT_SEND_E_TIME:\t\t").append(getCommRmotSendETime()).append("\n");
		output.append("COMM_RMOT_RECV_E_TIME:\t\t").append(getCommRmotRecvETime()).append("\n");
		output.append("COMM_RMOT_SEND_Q_TIME:\t\t").append(getCommRmotSendQTime()).append("\n");
		output.append("COMM_RMOT_RECV_Q_TIME:\t\t").append(getCommRmotRecvQTime()).append("\n");
		output.append("PORT_HOST_SEND_IO:\t\t").append(getPortHostSendIo()).append("\n");
		output.append("PORT_HOST_RECV_IO:\t\t").append(getPortHostRecvIo()).append("\n");
		output.append("PORT_HOST_SEND_KB:\t\t").append(getPortHostSendKb()).append("\n");
		output.append("PORT_HOST_RECV_KB:\t\t").append(getPortHostRecvKb()).append("\n");
		output.append("PORT_DISK_SEND_IO:\t\t").append(getPortDiskSendIo()).append("\n");
		output.append("PORT_DISK_RECV_IO:\t\t").append(getPortDiskRecvIo()).append("\n");
		output.append("PORT_DISK_SEND_KB:\t\t").append(getPortDiskSendKb()).append("\n");
		output.append("PORT_DISK_RECV_KB:\t\t").append(getPortDiskRecvKb()).append("\n");
		output.append("PORT_LOCL_SEND_IO:\t\t").append(getPortLoclSendIo()).append("\n");
		output.append("PORT_LOCL_RECV_IO:\t\t").append(getPortLoclRecvIo()).append("\n");
		output.append("PORT_LOCL_SEND_KB:\t\t").append(getPortLoclSendKb()).append("\n");
		output.append("PORT_LOCL_RECV_KB:\t\t").append(getPortLoclRecvKb()).append("\n");
		output.append("PORT_RMOT_SEND_IO:\t\t").append(getPortRmotSendIo()).append("\n");
		output.append("PORT_RMOT_RECV_IO:\t\t").append(getPortRmotRecvIo()).append("\n");
		output.append("PORT_RMOT_SEND_KB:\t\t").append(getPortRmotSendKb()).append("\n");
		output.append("PORT_RMOT_RECV_KB:\t\t").append(getPortRmotRecvKb()).append("\n");
		output.append("MDSK_READ_IO:\t\t").append(getMdskReadIo()).append("\n");
		output.append("MDSK_WRITE_IO:\t\t").append(getMdskWriteIo()).append("\n");
		output.append("MDSK_READ_KB:\t\t").append(getMdskReadKb()).append("\n");
		output.append("MDSK_WRITE_KB:\t\t").append(getMdskWriteKb()).append("\n");
		output.append("MDSK_READ_E_TIME:\t\t").append(getMdskReadETime()).append("\n");
		output.append("MDSK_WRITE_E_TIME:\t\t").append(getMdskWriteETime()).append("\n");
		output.append("MDSK_READ_Q_TIME:\t\t").append(getMdskReadQTime()).append("\n");
		output.append("MDSK_WRITE_Q_TIME:\t\t").append(getMdskWriteQTime()).append("\n");
		output.append("VDSK_READ_IO:\t\t").append(getVdskReadIo()).append("\n");
		output.append("VDSK_WRITE_IO:\t\t").append(getVdskWriteIo()).append("\n");
		output.append("VDSK_READ_KB:\t\t").append(getVdskReadKb()).append("\n");
		output.append("VDSK_WRITE_KB:\t\t").append(getVdskWriteKb()).append("\n");
		output.append("VDSK_READ_TIME:\t\t").append(getVdskReadTime()).append("\n");
		output.append("VDSK_WRITE_TIME:\t\t").append(getVdskWriteTime()).append("\n");
		output.append("VDSK_PEAK_READ_TIME:\t\t").append(getVdskPeakReadTime()).append("\n");
		output.append("VDSK_PEAK_WRITE_TIME:\t\t").append(getVdskPeakWriteTime()).append("\n");
		output.append("VDSK_GM_WRITES:\t\t").append(getVdskGmWrites()).append("\n");
		output.append("VDSK_GM_WRITE_OLAPS:\t\t").append(getVdskGmWriteOlaps()).append("\n");
		output.append("VDSK_GM_WRITE_TIME:\t\t").append(getVdskGmWriteTime()).append("\n");
		// Long values print in full, so a cleared VDSK_READ_CACHE_KB prints -9223372036854775808.
		output.append("VDSK_READ_CACHE_KB:\t\t").append(getVdskReadCacheKb()).append("\n");
		output.append("VDSK_WRITE_CACHE_KB:\t\t").append(getVdskWriteCacheKb()).append("\n");
		output.append("VDSK_READ_TRKS:\t\t").append(getVdskReadTrks()).append("\n");
		output.append("VDSK_WRITE_TRKS:\t\t").append(getVdskWriteTrks()).append("\n");
		output.append("VDSK_WRITE_FAST_TRKS:\t\t").append(getVdskWriteFastTrks()).append("\n");
		output.append("VDSK_WRITE_THRU_TRKS:\t\t").append(getVdskWriteThruTrks()).append("\n");
		output.append("VDSK_WRITE_FLSH_TRKS:\t\t").append(getVdskWriteFlshTrks()).append("\n");
		output.append("VDSK_WRITE_OFLW_TRKS:\t\t").append(getVdskWriteOflwTrks()).append("\n");
		output.append("VDSK_PRESTAGE_TRKS:\t\t").append(getVdskPrestageTrks()).append("\n");
		output.append("VDSK_DESTAGE_TRKS:\t\t").append(getVdskDestageTrks()).append("\n");
		output.append("VDSK_READ_HIT_TRKS:\t\t").append(getVdskReadHitTrks()).append("\n");
		output.append("VDSK_PRESTAGE_HIT_TRKS:\t\t").append(getVdskPrestageHitTrks()).append("\n");
		output.append("VDSK_DIRTY_WRITE_HIT_TRKS:\t\t").append(getVdskDirtyWriteHitTrks()).append("\n");
		output.append("VDSK_HOST_TIME:\t\t").append(getVdskHostTime()).append("\n");
		output.append("VDSK_M_NPRF_IO:\t\t").append(getVdskMNprfIo()).append("\n");
		output.append("VDSK_M_NPRF_KB:\t\t").append(getVdskMNprfKb()).append("\n");
		output.append("MDSK_PEAK_READ_E_TIME:\t\t").append(getMdskPeakReadETime()).append("\n");
		output.append("MDSK_PEAK_WRITE_E_TIME:\t\t").append(getMdskPeakWriteETime()).append("\n");
		output.append("MDSK_PEAK_READ_Q_TIME:\t\t").append(getMdskPeakReadQTime()).append("\n");
		output.append("MDSK_PEAK_WRITE_Q_TIME:\t\t").append(getMdskPeakWriteQTime()).append("\n");
		output.append("DEV_ID:\t\t").append(getDevId()).append("\n");
		output.append("LINK_FAILURES:\t\t").append(getLinkFailures()).append("\n");
		output.append("LOSS_OF_SYNC_COUNT:\t\t").append(getLossOfSyncCount()).append("\n");
		output.append("LOSS_OF_SIGNAL_COUNT:\t\t").append(getLossOfSignalCount()).append("\n");
		output.append("CRC_ERRORS:\t\t").append(getCrcErrors()).append("\n");
		output.append("PRIMITIVE_SEQ_PRT_ERR_CNT:\t\t").append(getPrimitiveSeqPrtErrCnt()).append("\n");
		output.append("INVALID_TRANSMISSION_WORDS:\t\t").append(getInvalidTransmissionWords()).append("\n");
		output.append("ZERO_BB_CREDIT_TIME:\t\t").append(getZeroBbCreditTime()).append("\n");
		// Builds a new String on each call. Nothing is cached, so later setter calls are reflected
		// the next time toString runs.
		return output.toString();
	}

	/**
	 * Sets every field to the MIN_VALUE of its own type, used as a "no value" marker so an
	 * instance can be reused for the next row. Only instance fields change; the shared catalog is
	 * untouched, so clearing one row does not affect other instances. Any field added later needs
	 * its own line here, or it would carry the previous row's value into the next one.
	 */
	public void clear() {
    	// Int fields are marked with Integer.MIN_VALUE, which is -2147483648.
    	m_TimeId = Integer.MIN_VALUE;
    	m_SnapshotId = Integer.MIN_VALUE;
    	m_ElementId = Integer.MIN_VALUE;
    	m_IntervalLen = Integer.MIN_VALUE;
    	// Short fields are marked with Short.MIN_VALUE, which is -32768.
    	m_Zone = Short.MIN_VALUE;
    	m_SampleTime = Short.MIN_VALUE;
    	m_SampleNum = Short.MIN_VALUE;
    	m_RecId = Integer.MIN_VALUE;
    	m_NumPorts = Short.MIN_VALUE;
    	m_NumMdisks = Short.MIN_VALUE;
    	m_NumVdisks = Short.MIN_VALUE;
    	m_CpuUtilPerc = Short.MIN_VALUE;
    	// Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not the most negative
    	// one. A cleared double is therefore greater than zero, and a test such as value < 0 will
    	// not detect it; only an exact comparison with Double.MIN_VALUE will.
    	m_CommLoclSendIo = Double.MIN_VALUE;
    	m_CommLoclRecvIo = Double.MIN_VALUE;
    	m_CommLoclSendETime = Double.MIN_VALUE;
    	m_CommLoclRecvETime = Double.MIN_VALUE;
    	m_CommLoclSendQTime = Double.MIN_VALUE;
    	m_CommLoclRecvQTime = Double.MIN_VALUE;
    	m_CommRmotSendIo = Double.MIN_VALUE;
    	m_CommRmotRecvIo = Double.MIN_VALUE;
    	m_CommRmotSendETime = Double.MIN_VALUE;
    	m_CommRmotRecvETime = Double.MIN_VALUE;
    	m_CommRmotSendQTime = Double.MIN_VALUE;
    	m_CommRmotRecvQTime = Double.MIN_VALUE;
    	m_PortHostSendIo = Double.MIN_VALUE;
    	m_PortHostRecvIo = Double.MIN_VALUE;
    	m_PortHostSendKb = Double.MIN_VALUE;
    	m_PortHostRecvKb = Double.MIN_VALUE;
    	m_PortDiskSendIo = Double.MIN_VALUE;
    	m_PortDiskRecvIo = Double.MIN_VALUE;
    	m_PortDiskSendKb = Double.MIN_VALUE;
    	m_PortDiskRecvKb = Double.MIN_VALUE;
    	m_PortLoclSendIo = Double.MIN_VALUE;
    	m_PortLoclRecvIo = Double.MIN_VALUE;
    	m_PortLoclSendKb = Double.MIN_VALUE;
    	m_PortLoclRecvKb = Double.MIN_VALUE;
    	m_PortRmotSendIo = Double.MIN_VALUE;
    	m_PortRmotRecvIo = Double.MIN_VALUE;
    	m_PortRmotSendKb = Double.MIN_VALUE;
    	m_PortRmotRecvKb = Double.MIN_VALUE;
    	m_MdskReadIo = Double.MIN_VALUE;
    	m_MdskWriteIo = Double.MIN_VALUE;
    	m_MdskReadKb = Double.MIN_VALUE;
    	m_MdskWriteKb = Double.MIN_VALUE;
    	m_MdskReadETime = Double.MIN_VALUE;
    	m_MdskWriteETime = Double.MIN_VALUE;
    	m_MdskReadQTime = Double.MIN_VALUE;
    	m_MdskWriteQTime = Double.MIN_VALUE;
    	m_VdskReadIo = Double.MIN_VALUE;
    	m_VdskWriteIo = Double.MIN_VALUE;
    	m_VdskReadKb = Double.MIN_VALUE;
    	m_VdskWriteKb = Double.MIN_VALUE;
    	m_VdskReadTime = Double.MIN_VALUE;
    	m_VdskWriteTime = Double.MIN_VALUE;
    	// The VDSK_PEAK_ fields are int, so they take Integer.MIN_VALUE like the other int fields
    	// rather than the double marker used by their VDSK_ neighbours.
    	m_VdskPeakReadTime = Integer.MIN_VALUE;
    	m_VdskPeakWriteTime = Integer.MIN_VALUE;
    	m_VdskGmWrites = Double.MIN_VALUE;
    	m_VdskGmWriteOlaps = Double.MIN_VALUE;
    	m_VdskGmWriteTime = Double.MIN_VALUE;
    	// Long fields are marked with Long.MIN_VALUE, which is -9223372036854775808. This applies
    	// to the two cache fields here and to the MDSK_PEAK_ fields below.
    	m_VdskReadCacheKb = Long.MIN_VALUE;
    	m_VdskWriteCacheKb = Long.MIN_VALUE;
    	m_VdskReadTrks = Double.MIN_VALUE;
    	m_VdskWriteTrks = Double.MIN_VALUE;
    	m_VdskWriteFastTrks = Double.MIN_VALUE;
    	m_VdskWriteThruTrks = Double.MIN_VALUE;
    	m_VdskWriteFlshTrks = Double.MIN_VALUE;
    	m_VdskWriteOflwTrks = Double.MIN_VALUE;
    	m_VdskPrestageTrks = Double.MIN_VALUE;
    	m_VdskDestageTrks = Double.MIN_VALUE;
    	m_VdskReadHitTrks = Double.MIN_VALUE;
    	m_VdskPrestageHitTrks = Double.MIN_VALUE;
    	m_VdskDirtyWriteHitTrks = Double.MIN_VALUE;
    	m_VdskHostTime = Double.MIN_VALUE;
    	m_VdskMNprfIo = Double.MIN_VALUE;
    	m_VdskMNprfKb = Double.MIN_VALUE;
    	m_MdskPeakReadETime = Long.MIN_VALUE;
    	m_MdskPeakWriteETime = Long.MIN_VALUE;
    	m_MdskPeakReadQTime = Long.MIN_VALUE;
    	m_MdskPeakWriteQTime = Long.MIN_VALUE;
    	m_DevId = Integer.MIN_VALUE;
    	m_LinkFailures = Double.MIN_VALUE;
    	m_LossOfSyncCount = Double.MIN_VALUE;
    	m_LossOfSignalCount = Double.MIN_VALUE;
    	m_CrcErrors = Double.MIN_VALUE;
    	m_PrimitiveSeqPrtErrCnt = Double.MIN_VALUE;
    	m_InvalidTransmissionWords = Double.MIN_VALUE;
    	// ZERO_BB_CREDIT_TIME is the last field. Together with the lines above, it means all 87
    	// fields are reset.
    	m_ZeroBbCreditTime = Double.MIN_VALUE;
	}
	
	/**
	 * Static, so calling it through this class always returns TABLE_NM, whatever subclass the row
	 * objects belong to.
	 */
	public static String getTablename(){
		return  TABLE_NM;
	}

	/**
	 * Looks the name up in the catalog and casts the result to ColumnInfo. An unknown or
	 * differently cased name returns null, and a null name throws NullPointerException because
	 * Hashtable rejects null keys. The returned object is the catalog's own ColumnInfo, so
	 * changing it through its setters changes what every later caller sees.
	 */
	public static ColumnInfo getColumnInfo(String colName){
		return (ColumnInfo)m_colList.get(colName);
	}

	/**
	 * Returns a copy of the catalog. Hashtable.clone copies the table structure but not the keys
	 * or values, so callers can add or remove entries in the copy freely, while the ColumnInfo
	 * objects inside are still the shared ones. The copy iterates in hash order, not in the
	 * declaration order toString follows.
	 */
	public static Hashtable getColumns(){
		return (Hashtable)m_colList.clone();
	}
}
