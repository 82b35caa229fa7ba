/*
 * Models one row of the T_PRF_T_SVC_SYSTEM table as typed Java fields, alongside a static
 * catalogue that maps each column name to a ColumnInfo carrying the table name and a
 * java.sql.Types code. The catalogue is filled once by the static initializer when the class is
 * first initialized and is only read afterwards, through getColumnInfo for one column and
 * getColumns for a copy of the whole map. Per-row values go in through the setters and come out
 * through the getters and toString, and clear() resets every field to its type's MIN_VALUE
 * constant. The column-name constants tie these parts together: they are the map keys, the names
 * stored in each ColumnInfo and the labels printed by toString.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Being abstract, the class is only usable through a concrete subclass; each instance holds its
 * own copy of the column fields, while TABLE_NM and m_colList are static and shared by every
 * instance and every thread. The getters and setters are public and not final, so a subclass may
 * override them, and because toString reads values through the getters, such an override also
 * changes the text dump.
 */
public abstract class TPrfTSvcSystemTable extends DBTable {

	/**
	 * Compile-time constant written as the table name into every ColumnInfo built by the static
	 * block and returned unchanged by getTablename(), so all catalogue entries and that accessor
	 * report the same string.
	 */
	protected static final String TABLE_NM = "T_PRF_T_SVC_SYSTEM";


	/**
	 * Catalogue keyed by column-name constant. It has to stay declared above the static block:
	 * static initializers run in source order, and a block placed before this line would use the
	 * map by simple name ahead of its declaration, which the compiler rejects as an illegal
	 * forward reference. Hashtable refuses null keys and values, so a null passed to put during
	 * class initialization would throw NullPointerException and surface as
	 * ExceptionInInitializerError, leaving the class unusable for the rest of the run.
	 */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

	//properties...
	protected int	m_TimeId;
	/**
	 * Together with m_TimeId above, each column of the table has exactly one field here, and its
	 * Java type follows the SQL type registered for it in the static block: int for Types.INTEGER,
	 * short for SMALLINT, long for BIGINT and double for DOUBLE. Adding a column means adding a
	 * matching field, constant, registration, getter, setter, toString entry and clear() line, all
	 * using the same type, or the parts drift apart without any compile error.
	 */
	protected int	m_SnapshotId;
	protected int	m_ElementId;
	protected int	m_IntervalLen;
	/**
	 * The short fields hold SMALLINT columns with the range -32768 to 32767. clear() stores
	 * Short.MIN_VALUE, the bottom of that range, so a cleared field and a genuine reading of
	 * -32768 look identical to any caller.
	 */
	protected short	m_Zone;
	protected short	m_SampleTime;
	protected short	m_SampleNum;
	/**
	 * m_RecId sits among the short fields but is an int registered as INTEGER, so it clears to
	 * Integer.MIN_VALUE (-2147483648) rather than the short sentinel used by its neighbours.
	 */
	protected int	m_RecId;
	protected short	m_NumPorts;
	protected short	m_NumMdisks;
	protected short	m_NumVdisks;
	/**
	 * Nothing in this class limits this value to a percentage range such as 0 to 100;
	 * setCpuUtilPerc stores whatever short it receives, and the column is registered as SMALLINT.
	 */
	protected short	m_CpuUtilPerc;
	/**
	 * From here the double fields map to DOUBLE columns. clear() sets them to Double.MIN_VALUE,
	 * which is the smallest positive double, about 4.9E-324, not a negative number, so a cleared
	 * double is greater than zero, fails a test such as value < 0 and is only recognised by
	 * comparing with Double.MIN_VALUE itself.
	 */
	protected double m_CommLoclSendIo;
	protected double m_CommLoclRecvIo;
	protected double m_CommLoclSendETime;
	protected double m_CommLoclRecvETime;
	protected double m_CommLoclSendQTime;
	protected double m_CommLoclRecvQTime;
	/**
	 * The Comm Rmot fields repeat the Comm Locl layout field for field (SendIo, RecvIo, SendETime,
	 * RecvETime, SendQTime, RecvQTime), and the registration, getters, setters, toString and
	 * clear() all list both sets in this same order.
	 */
	protected double m_CommRmotSendIo;
	protected double m_CommRmotRecvIo;
	protected double m_CommRmotSendETime;
	protected double m_CommRmotRecvETime;
	protected double m_CommRmotSendQTime;
	protected double m_CommRmotRecvQTime;
	/**
	 * The Port fields come in Host, Disk, Locl and Rmot sets of SendIo, RecvIo, SendKb and RecvKb;
	 * every later list in the class walks them in exactly this order, which keeps the toString
	 * dump aligned with the declarations.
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
	 * The Mdsk fields pair Read and Write for Io, Kb, ETime and QTime, all as doubles; their peak
	 * counterparts further down (m_MdskPeakReadETime and the rest) are long BIGINT fields, so the
	 * two kinds clear to different sentinels and print differently.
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
	 * The Vdsk read and write times are doubles, while the peak values declared next are int
	 * INTEGER columns; an int peak cannot exceed 2147483647, and it clears to Integer.MIN_VALUE
	 * instead of Double.MIN_VALUE.
	 */
	protected double m_VdskReadIo;
	protected double m_VdskWriteIo;
	protected double m_VdskReadKb;
	protected double m_VdskWriteKb;
	protected double m_VdskReadTime;
	protected double m_VdskWriteTime;
	/**
	 * These int peaks print without a decimal point in toString, e.g. 250 appears as 250, whereas
	 * the neighbouring double times print as 250.0.
	 */
	protected int    m_VdskPeakReadTime;
	protected int    m_VdskPeakWriteTime;
	protected double m_VdskGmWrites;
	protected double m_VdskGmWriteOlaps;
	protected double m_VdskGmWriteTime;
	/**
	 * The two cache Kb fields are long because their columns are registered as BIGINT; clear()
	 * gives them Long.MIN_VALUE (-9223372036854775808), and toString prints that full negative
	 * number.
	 */
	protected long   m_VdskReadCacheKb;
	protected long   m_VdskWriteCacheKb;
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
	protected double m_VdskHostTime;
	/**
	 * Peak Mdsk timings kept as long BIGINT values, unlike the double averages earlier in the Mdsk
	 * group; callers mixing the two must convert explicitly, since a long compared with a double
	 * is widened to double first.
	 */
	protected long	m_MdskPeakReadETime;
	protected long   m_MdskPeakWriteETime;
	protected long   m_MdskPeakReadQTime;
	protected long   m_MdskPeakWriteQTime;
	/**
	 * These fields are doubles registered as DOUBLE, so a count such as the one held in
	 * m_LossOfSyncCount is stored and printed with a decimal part, e.g. setting 3 makes toString
	 * show 3.0.
	 */
	protected double m_LinkFailures;
	protected double m_LossOfSyncCount;
	protected double m_LossOfSignalCount;
	protected double m_CrcErrors;
	protected double m_PrimitiveSeqPrtErrCnt;
	protected double m_InvalidTransmissionWords;
	protected double m_ZeroBbCreditTime;
	protected double m_VdskDataXfrCnt;
	protected double m_VdskDataXfrTime;
	/**
	 * The Lc...Sec fields are doubles; the Io and Time fields that follow interleave the Uc and Lc
	 * prefixes (UcReadIo, LcReadIo, UcWriteIo, LcWriteIo, LcPrestageIo and so on), and that
	 * interleaved order is repeated exactly in the registration, accessors, toString and clear().
	 */
	protected double m_LcReadSec;
	protected double m_LcWriteSec;
	protected double m_LcWriteFastSec;
	protected double m_LcWriteFlshSec;
	protected double m_LcWriteThruSec;
	protected double m_LcDestageSec;
	protected double m_LcReadHitSec;
	protected double m_LcDirtyWriteHitSec;
	protected double m_UcReadIo;
	protected double m_LcReadIo;
	protected double m_UcWriteIo;
	protected double m_LcWriteIo;
	protected double m_LcPrestageIo;
	protected double m_UcStageIo;
	protected double m_LcStageIo;
	protected double m_UcDestageIo;
	protected double m_LcDestageIo;
	protected double m_LcPrestageTime;
	protected double m_UcStageTime;
	protected double m_LcStageTime;
	protected double m_UcDestageTime;
	protected double m_LcDestageTime;
	/**
	 * A short SMALLINT field placed between doubles and longs; it follows the short rules (range
	 * -32768 to 32767, cleared to Short.MIN_VALUE) despite its position.
	 */
	protected short	m_CompCpuUtilPerc;
	/**
	 * m_CoreSysCpu and m_CoreCompCpu are long BIGINT values, cleared to Long.MIN_VALUE.
	 */
	protected long	m_CoreSysCpu;
	protected long	m_CoreCompCpu;
	/**
	 * The Xmit delay fields are doubles registered as DOUBLE, declared Time, Cnt, Msr, an order
	 * kept in every later list.
	 */
	protected double m_PortXmitDelayTime;
	protected double m_PortXmitDelayCnt;
	protected double m_PortXmitDelayMsr;
	protected double m_VdskComprIo;
	protected double m_VdskComprKb;
	protected double m_VdskComprTime;
	/**
	 * The Core2 to Core4 fields extend m_CoreSysCpu and m_CoreCompCpu; all six are long BIGINT
	 * columns declared as the three Sys fields first and then the three Comp fields, and the
	 * registration, toString and clear() follow that grouping.
	 */
	protected long	m_Core2SysCpu;
	protected long	m_Core3SysCpu;
	protected long	m_Core4SysCpu;
	protected long	m_Core2CompCpu;
	protected long	m_Core3CompCpu;
	protected long	m_Core4CompCpu;
	/**
	 * The Unmap fields are doubles except m_VdskPeakUnmapTime, which is an int INTEGER column like
	 * the other Vdsk peak values.
	 */
	protected double m_VdskUnmapIo;
	protected double m_VdskUnmapKb;
	protected double m_VdskUnmapTime;
	protected int	m_VdskPeakUnmapTime;
	protected double m_VdskUnmapUnalignedIo;
	/**
	 * Stored under the column name GC_MOVED rather than a name built from the field, because its
	 * constant NODE_GC_MOVED_MB holds that string.
	 */
	protected double m_NodeGcMovedMb;
	/**
	 * The four fullness fields are shorts registered as SMALLINT and are the last entries in every
	 * list of the class.
	 */
	protected short	m_LcReadFullness;
	protected short	m_LcReadFullnessMax;
	protected short	m_LcWriteFullness;
	protected short	m_LcWriteFullnessMax;

	/**
	 * Each constant holds the exact column-name string and serves three roles: the Hashtable key,
	 * the name stored in the ColumnInfo, and the label printed by toString. Changing a value
	 * renames the column in all three places at once, and a new constant only becomes visible to
	 * getColumnInfo once the static block registers it. Keys are matched case-sensitively, so
	 * getColumnInfo("time_id") finds nothing.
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
	public static final String MDSK_PEAK_READ_E_TIME = "MDSK_PEAK_READ_E_TIME";
	public static final String MDSK_PEAK_WRITE_E_TIME = "MDSK_PEAK_WRITE_E_TIME";
	public static final String MDSK_PEAK_READ_Q_TIME = "MDSK_PEAK_READ_Q_TIME";
	public static final String MDSK_PEAK_WRITE_Q_TIME = "MDSK_PEAK_WRITE_Q_TIME";
	public static final String LINK_FAILURES = "LINK_FAILURES";
	public static final String LOSS_OF_SYNC_COUNT = "LOSS_OF_SYNC_COUNT";
	public static final String LOSS_OF_SIGNAL_COUNT = "LOSS_OF_SIGNAL_COUNT";
	public static final String CRC_ERRORS = "CRC_ERRORS";
	public static final String PRIMITIVE_SEQ_PRT_ERR_CNT = "PRIMITIVE_SEQ_PRT_ERR_CNT";
	public static final String INVALID_TRANSMISSION_WORDS = "INVALID_TRANSMISSION_WORDS";
	public static final String ZERO_BB_CREDIT_TIME = "ZERO_BB_CREDIT_TIME";
	public static final String VDSK_DATA_XFR_CNT = "VDSK_DATA_XFR_CNT";
	public static final String VDSK_DATA_XFR_TIME = "VDSK_DATA_XFR_TIME";
	public static final String LC_READ_SEC = "LC_READ_SEC";
	public static final String LC_WRITE_SEC = "LC_WRITE_SEC";
	public static final String LC_WRITE_FAST_SEC = "LC_WRITE_FAST_SEC";
	public static final String LC_WRITE_FLSH_SEC = "LC_WRITE_FLSH_SEC";
	public static final String LC_WRITE_THRU_SEC = "LC_WRITE_THRU_SEC";
	public static final String LC_DESTAGE_SEC = "LC_DESTAGE_SEC";
	public static final String LC_READ_HIT_SEC = "LC_READ_HIT_SEC";
	public static final String LC_DIRTY_WRITE_HIT_SEC = "LC_DIRTY_WRITE_HIT_SEC";
	public static final String UC_READ_IO = "UC_READ_IO";
	public static final String LC_READ_IO = "LC_READ_IO";
	public static final String UC_WRITE_IO = "UC_WRITE_IO";
	public static final String LC_WRITE_IO = "LC_WRITE_IO";
	public static final String LC_PRESTAGE_IO = "LC_PRESTAGE_IO";
	public static final String UC_STAGE_IO = "UC_STAGE_IO";
	public static final String LC_STAGE_IO = "LC_STAGE_IO";
	public static final String UC_DESTAGE_IO = "UC_DESTAGE_IO";
	public static final String LC_DESTAGE_IO = "LC_DESTAGE_IO";
	public static final String LC_PRESTAGE_TIME = "LC_PRESTAGE_TIME";
	public static final String UC_STAGE_TIME = "UC_STAGE_TIME";
	public static final String LC_STAGE_TIME = "LC_STAGE_TIME";
	public static final String UC_DESTAGE_TIME = "UC_DESTAGE_TIME";
	public static final String LC_DESTAGE_TIME = "LC_DESTAGE_TIME";
	public static final String COMP_CPU_UTIL_PERC = "COMP_CPU_UTIL_PERC";
	public static final String CORE_SYS_CPU = "CORE_SYS_CPU";
	public static final String CORE_COMP_CPU = "CORE_COMP_CPU";
	public static final String PORT_XMIT_DELAY_TIME = "PORT_XMIT_DELAY_TIME";
	public static final String PORT_XMIT_DELAY_CNT = "PORT_XMIT_DELAY_CNT";
	public static final String PORT_XMIT_DELAY_MSR = "PORT_XMIT_DELAY_MSR";
	public static final String VDSK_COMPR_IO = "VDSK_COMPR_IO";
	public static final String VDSK_COMPR_KB = "VDSK_COMPR_KB";
	public static final String VDSK_COMPR_TIME = "VDSK_COMPR_TIME";
	public static final String CORE2_SYS_CPU = "CORE2_SYS_CPU";
	public static final String CORE3_SYS_CPU = "CORE3_SYS_CPU";
	public static final String CORE4_SYS_CPU = "CORE4_SYS_CPU";
	public static final String CORE2_COMP_CPU = "CORE2_COMP_CPU";
	public static final String CORE3_COMP_CPU = "CORE3_COMP_CPU";
	public static final String CORE4_COMP_CPU = "CORE4_COMP_CPU";
	public static final String VDSK_UNMAP_IO = "VDSK_UNMAP_IO";
	public static final String VDSK_UNMAP_KB = "VDSK_UNMAP_KB";
	public static final String VDSK_UNMAP_TIME = "VDSK_UNMAP_TIME";
	public static final String VDSK_PEAK_UNMAP_TIME = "VDSK_PEAK_UNMAP_TIME";
	public static final String VDSK_UNMAP_UNALIGNED_IO = "VDSK_UNMAP_UNALIGNED_IO";
	/**
	 * The value GC_MOVED does not match the constant's own name, so
	 * getColumnInfo("NODE_GC_MOVED_MB") returns null, while getColumnInfo(NODE_GC_MOVED_MB) or
	 * getColumnInfo("GC_MOVED") finds the entry, and toString labels this value GC_MOVED.
	 */
	public static final String NODE_GC_MOVED_MB = "GC_MOVED";
	public static final String LC_READ_FULLNESS = "LC_READ_FULLNESS";
	public static final String LC_READ_FULLNESS_MAX = "LC_READ_FULLNESS_MAX";
	public static final String LC_WRITE_FULLNESS = "LC_WRITE_FULLNESS"; 
	public static final String LC_WRITE_FULLNESS_MAX = "LC_WRITE_FULLNESS_MAX";

	
	static {

		// Runs once, during class initialization, and gives the catalogue one entry per column.
		// The variable colInfo is reused, but each entry starts with its own new ColumnInfo;
		// without that fresh object every key would point at a single shared instance carrying
		// whichever name and type were set last. Every put uses the same constant that was passed
		// to setName, so each key equals the name stored in its entry.
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( TIME_ID );
		// Types.INTEGER matches the int field m_TimeId; the same pairing of Java field type to
		// JDBC type code holds for each registration below.
		colInfo.setDataType(Types.INTEGER);
		// Hashtable.put replaces any earlier value under the same key, so a constant registered
		// twice would quietly keep only its later ColumnInfo and raise no error.
		m_colList.put(TIME_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( SNAPSHOT_ID );
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SNAPSHOT_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( ELEMENT_ID );
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(ELEMENT_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( INTERVAL_LEN );
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(INTERVAL_LEN, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( ZONE );
		// ZONE backs a short field, so it is registered as Types.SMALLINT, as are the other
		// short-typed columns.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(ZONE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( SAMPLE_TIME );
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(SAMPLE_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( SAMPLE_NUM );
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(SAMPLE_NUM, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( REC_ID );
		// REC_ID is registered as INTEGER because m_RecId is an int, even though the surrounding
		// columns are SMALLINT.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(REC_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( NUM_PORTS );
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(NUM_PORTS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( NUM_MDISKS );
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(NUM_MDISKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( NUM_VDISKS );
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(NUM_VDISKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( CPU_UTIL_PERC );
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(CPU_UTIL_PERC, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( COMM_LOCL_SEND_IO );
		// First DOUBLE registration; the double fields from m_CommLoclSendIo onward are all
		// registered with Types.DOUBLE except where an int, long or short field interrupts the
		// run.
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(COMM_LOCL_SEND_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( COMM_LOCL_RECV_IO );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(COMM_LOCL_RECV_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( COMM_LOCL_SEND_E_TIME );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(COMM_LOCL_SEND_E_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( COMM_LOCL_RECV_E_TIME );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(COMM_LOCL_RECV_E_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( COMM_LOCL_SEND_Q_TIME );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(COMM_LOCL_SEND_Q_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( COMM_LOCL_RECV_Q_TIME );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(COMM_LOCL_RECV_Q_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( COMM_RMOT_SEND_IO );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(COMM_RMOT_SEND_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( COMM_RMOT_RECV_IO );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(COMM_RMOT_RECV_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( COMM_RMOT_SEND_E_TIME );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(COMM_RMOT_SEND_E_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( COMM_RMOT_RECV_E_TIME );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(COMM_RMOT_RECV_E_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( COMM_RMOT_SEND_Q_TIME );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(COMM_RMOT_SEND_Q_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( COMM_RMOT_RECV_Q_TIME );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(COMM_RMOT_RECV_Q_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( PORT_HOST_SEND_IO );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_HOST_SEND_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( PORT_HOST_RECV_IO );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_HOST_RECV_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( PORT_HOST_SEND_KB );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_HOST_SEND_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( PORT_HOST_RECV_KB );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_HOST_RECV_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( PORT_DISK_SEND_IO );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_DISK_SEND_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( PORT_DISK_RECV_IO );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_DISK_RECV_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( PORT_DISK_SEND_KB );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_DISK_SEND_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( PORT_DISK_RECV_KB );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_DISK_RECV_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( PORT_LOCL_SEND_IO );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_LOCL_SEND_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( PORT_LOCL_RECV_IO );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_LOCL_RECV_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( PORT_LOCL_SEND_KB );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_LOCL_SEND_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( PORT_LOCL_RECV_KB );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_LOCL_RECV_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( PORT_RMOT_SEND_IO );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_RMOT_SEND_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( PORT_RMOT_RECV_IO );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_RMOT_RECV_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( PORT_RMOT_SEND_KB );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_RMOT_SEND_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( PORT_RMOT_RECV_KB );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_RMOT_RECV_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( MDSK_READ_IO );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(MDSK_READ_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( MDSK_WRITE_IO );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(MDSK_WRITE_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( MDSK_READ_KB );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(MDSK_READ_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( MDSK_WRITE_KB );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(MDSK_WRITE_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( MDSK_READ_E_TIME );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(MDSK_READ_E_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( MDSK_WRITE_E_TIME );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(MDSK_WRITE_E_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( MDSK_READ_Q_TIME );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(MDSK_READ_Q_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( MDSK_WRITE_Q_TIME );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(MDSK_WRITE_Q_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( VDSK_READ_IO );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_READ_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( VDSK_WRITE_IO );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_WRITE_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( VDSK_READ_KB );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_READ_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( VDSK_WRITE_KB );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_WRITE_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( VDSK_READ_TIME );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_READ_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( VDSK_WRITE_TIME );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_WRITE_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( VDSK_PEAK_READ_TIME );
		// The Vdsk peak read and write times are registered as INTEGER to match their int fields,
		// not DOUBLE like the Vdsk times before them.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(VDSK_PEAK_READ_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( VDSK_PEAK_WRITE_TIME );
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(VDSK_PEAK_WRITE_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( VDSK_GM_WRITES );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_GM_WRITES, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( VDSK_GM_WRITE_OLAPS );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_GM_WRITE_OLAPS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( VDSK_GM_WRITE_TIME );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_GM_WRITE_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( VDSK_READ_CACHE_KB );
		// The cache Kb columns use Types.BIGINT, matching their long fields.
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(VDSK_READ_CACHE_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( VDSK_WRITE_CACHE_KB );
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(VDSK_WRITE_CACHE_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( VDSK_READ_TRKS );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_READ_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( VDSK_WRITE_TRKS );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_WRITE_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( VDSK_WRITE_FAST_TRKS );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_WRITE_FAST_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( VDSK_WRITE_THRU_TRKS );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_WRITE_THRU_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( VDSK_WRITE_FLSH_TRKS );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_WRITE_FLSH_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( VDSK_WRITE_OFLW_TRKS );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_WRITE_OFLW_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( VDSK_PRESTAGE_TRKS );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_PRESTAGE_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( VDSK_DESTAGE_TRKS );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_DESTAGE_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( VDSK_READ_HIT_TRKS );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_READ_HIT_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( VDSK_PRESTAGE_HIT_TRKS );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_PRESTAGE_HIT_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( VDSK_DIRTY_WRITE_HIT_TRKS );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_DIRTY_WRITE_HIT_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( VDSK_HOST_TIME );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_HOST_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( MDSK_PEAK_READ_E_TIME );
		// The four Mdsk peak columns are BIGINT, pairing with their long fields rather than the
		// DOUBLE used for the Mdsk averages.
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(MDSK_PEAK_READ_E_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( MDSK_PEAK_WRITE_E_TIME );
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(MDSK_PEAK_WRITE_E_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( MDSK_PEAK_READ_Q_TIME );
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(MDSK_PEAK_READ_Q_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( MDSK_PEAK_WRITE_Q_TIME );
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(MDSK_PEAK_WRITE_Q_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( LINK_FAILURES );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LINK_FAILURES, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( LOSS_OF_SYNC_COUNT );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LOSS_OF_SYNC_COUNT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( LOSS_OF_SIGNAL_COUNT );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LOSS_OF_SIGNAL_COUNT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( CRC_ERRORS );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(CRC_ERRORS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( PRIMITIVE_SEQ_PRT_ERR_CNT );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PRIMITIVE_SEQ_PRT_ERR_CNT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( INVALID_TRANSMISSION_WORDS );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(INVALID_TRANSMISSION_WORDS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( ZERO_BB_CREDIT_TIME );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(ZERO_BB_CREDIT_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( VDSK_DATA_XFR_CNT );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_DATA_XFR_CNT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( VDSK_DATA_XFR_TIME );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_DATA_XFR_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( LC_READ_SEC );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_READ_SEC, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( LC_WRITE_SEC );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_WRITE_SEC, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( LC_WRITE_FAST_SEC );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_WRITE_FAST_SEC, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( LC_WRITE_FLSH_SEC );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_WRITE_FLSH_SEC, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( LC_WRITE_THRU_SEC );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_WRITE_THRU_SEC, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( LC_DESTAGE_SEC );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_DESTAGE_SEC, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( LC_READ_HIT_SEC );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_READ_HIT_SEC, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( LC_DIRTY_WRITE_HIT_SEC );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_DIRTY_WRITE_HIT_SEC, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( UC_READ_IO );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(UC_READ_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( LC_READ_IO );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_READ_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( UC_WRITE_IO );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(UC_WRITE_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( LC_WRITE_IO );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_WRITE_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( LC_PRESTAGE_IO );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_PRESTAGE_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( UC_STAGE_IO );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(UC_STAGE_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( LC_STAGE_IO );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_STAGE_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( UC_DESTAGE_IO );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(UC_DESTAGE_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( LC_DESTAGE_IO );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_DESTAGE_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( LC_PRESTAGE_TIME );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_PRESTAGE_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( UC_STAGE_TIME );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(UC_STAGE_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( LC_STAGE_TIME );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_STAGE_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( UC_DESTAGE_TIME );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(UC_DESTAGE_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( LC_DESTAGE_TIME );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_DESTAGE_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( COMP_CPU_UTIL_PERC );
		// COMP_CPU_UTIL_PERC is SMALLINT to match its short field, breaking the run of DOUBLE
		// registrations.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(COMP_CPU_UTIL_PERC, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( CORE_SYS_CPU );
		// CORE_SYS_CPU and CORE_COMP_CPU use BIGINT for their long fields; the Core2 to Core4
		// entries further down use the same type.
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(CORE_SYS_CPU, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( CORE_COMP_CPU );
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(CORE_COMP_CPU, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( PORT_XMIT_DELAY_TIME );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_XMIT_DELAY_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( PORT_XMIT_DELAY_CNT );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_XMIT_DELAY_CNT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( PORT_XMIT_DELAY_MSR );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_XMIT_DELAY_MSR, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( VDSK_COMPR_IO );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_COMPR_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( VDSK_COMPR_KB );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_COMPR_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( VDSK_COMPR_TIME );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_COMPR_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( CORE2_SYS_CPU );
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(CORE2_SYS_CPU, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( CORE3_SYS_CPU );
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(CORE3_SYS_CPU, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( CORE4_SYS_CPU );
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(CORE4_SYS_CPU, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( CORE2_COMP_CPU );
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(CORE2_COMP_CPU, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( CORE3_COMP_CPU );
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(CORE3_COMP_CPU, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( CORE4_COMP_CPU );
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(CORE4_COMP_CPU, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( VDSK_UNMAP_IO );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_UNMAP_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( VDSK_UNMAP_KB );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_UNMAP_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( VDSK_UNMAP_TIME );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_UNMAP_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( VDSK_PEAK_UNMAP_TIME );
		// VDSK_PEAK_UNMAP_TIME is the one INTEGER entry among the Unmap columns, matching the int
		// field m_VdskPeakUnmapTime.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(VDSK_PEAK_UNMAP_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( VDSK_UNMAP_UNALIGNED_IO );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_UNMAP_UNALIGNED_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		// The name stored here and the key used by put are both the string GC_MOVED, the value of
		// NODE_GC_MOVED_MB.
		colInfo.setName( NODE_GC_MOVED_MB );
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(NODE_GC_MOVED_MB, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( LC_READ_FULLNESS );
		// The fullness columns are SMALLINT for their short fields.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(LC_READ_FULLNESS, colInfo);
   
		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( LC_READ_FULLNESS_MAX );
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(LC_READ_FULLNESS_MAX, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( LC_WRITE_FULLNESS );
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(LC_WRITE_FULLNESS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName( TABLE_NM );
		colInfo.setName( LC_WRITE_FULLNESS_MAX );
		colInfo.setDataType(Types.SMALLINT);
		// This put completes the catalogue; the class never adds or removes entries afterwards, so
		// from here on m_colList is only read, directly by getColumnInfo or through the copy made
		// by getColumns.
		m_colList.put(LC_WRITE_FULLNESS_MAX, colInfo);
		
	}
	
	
	//-----------------------------------------------------------------------
	//   Getters/Setters
	//-----------------------------------------------------------------------   
	public int getTimeId(){ return m_TimeId; }
	/**
	 * Each getter returns its field directly, with no conversion and no unset check; after clear()
	 * a getter returns its type's sentinel, e.g. getSnapshotId() gives -2147483648.
	 */
	public int getSnapshotId(){ return m_SnapshotId; }
	public int getElementId(){ return m_ElementId; }
	public int getIntervalLen(){ return m_IntervalLen; }
	/**
	 * The short getters return values in -32768 to 32767; callers doing arithmetic get an int
	 * result by Java's promotion rules and need a cast to store it back through a short setter.
	 */
	public short getZone(){ return m_Zone; }
	public short getSampleTime(){ return m_SampleTime; }
	public short getSampleNum(){ return m_SampleNum; }
	public int getRecId(){ return m_RecId; }
	public short getNumPorts(){ return m_NumPorts; }
	public short getNumMdisks(){ return m_NumMdisks; }
	public short getNumVdisks(){ return m_NumVdisks; }
	public short getCpuUtilPerc(){ return m_CpuUtilPerc; }
	/**
	 * Double getters return the stored value unchanged, including NaN or infinities if a setter
	 * received them; after clear() they return Double.MIN_VALUE, a tiny positive number rather
	 * than zero or a negative flag.
	 */
	public double getCommLoclSendIo(){ return m_CommLoclSendIo; }
	public double getCommLoclRecvIo(){ return m_CommLoclRecvIo; }
	public double getCommLoclSendETime(){ return m_CommLoclSendETime; }
	public double getCommLoclRecvETime(){ return m_CommLoclRecvETime; }
	public double getCommLoclSendQTime(){ return m_CommLoclSendQTime; }
	public double getCommLoclRecvQTime(){ return m_CommLoclRecvQTime; }
	public double getCommRmotSendIo(){ return m_CommRmotSendIo; }
	public double getCommRmotRecvIo(){ return m_CommRmotRecvIo; }
	public double getCommRmotSendETime(){ return m_CommRmotSendETime; }
	public double getCommRmotRecvETime(){ return m_CommRmotRecvETime; }
	public double getCommRmotSendQTime(){ return m_CommRmotSendQTime; }
	public double getCommRmotRecvQTime(){ return m_CommRmotRecvQTime; }
	public double getPortHostSendIo(){ return m_PortHostSendIo; }
	public double getPortHostRecvIo(){ return m_PortHostRecvIo; }
	public double getPortHostSendKb(){ return m_PortHostSendKb; }
	public double getPortHostRecvKb(){ return m_PortHostRecvKb; }
	public double getPortDiskSendIo(){ return m_PortDiskSendIo; }
	public double getPortDiskRecvIo(){ return m_PortDiskRecvIo; }
	public double getPortDiskSendKb(){ return m_PortDiskSendKb; }
	public double getPortDiskRecvKb(){ return m_PortDiskRecvKb; }
	public double getPortLoclSendIo(){ return m_PortLoclSendIo; }
	public double getPortLoclRecvIo(){ return m_PortLoclRecvIo; }
	public double getPortLoclSendKb(){ return m_PortLoclSendKb; }
	public double getPortLoclRecvKb(){ return m_PortLoclRecvKb; }
	public double getPortRmotSendIo(){ return m_PortRmotSendIo; }
	public double getPortRmotRecvIo(){ return m_PortRmotRecvIo; }
	public double getPortRmotSendKb(){ return m_PortRmotSendKb; }
	public double getPortRmotRecvKb(){ return m_PortRmotRecvKb; }
	public double getMdskReadIo(){ return m_MdskReadIo; }
	public double getMdskWriteIo(){ return m_MdskWriteIo; }
	public double getMdskReadKb(){ return m_MdskReadKb; }
	public double getMdskWriteKb(){ return m_MdskWriteKb; }
	public double getMdskReadETime(){ return m_MdskReadETime; }
	public double getMdskWriteETime(){ return m_MdskWriteETime; }
	public double getMdskReadQTime(){ return m_MdskReadQTime; }
	public double getMdskWriteQTime(){ return m_MdskWriteQTime; }
	public double getVdskReadIo(){ return m_VdskReadIo; }
	public double getVdskWriteIo(){ return m_VdskWriteIo; }
	public double getVdskReadKb(){ return m_VdskReadKb; }
	public double getVdskWriteKb(){ return m_VdskWriteKb; }
	public double getVdskReadTime(){ return m_VdskReadTime; }
	public double getVdskWriteTime(){ return m_VdskWriteTime; }
	/**
	 * These peak getters return int, unlike the double getters around them.
	 */
	public int getVdskPeakReadTime(){ return m_VdskPeakReadTime; }
	public int getVdskPeakWriteTime(){ return m_VdskPeakWriteTime; }
	public double getVdskGmWrites(){ return m_VdskGmWrites; }
	public double getVdskGmWriteOlaps(){ return m_VdskGmWriteOlaps; }
	public double getVdskGmWriteTime(){ return m_VdskGmWriteTime; }
	/**
	 * The cache Kb getters return long; after clear() they return -9223372036854775808.
	 */
	public long getVdskReadCacheKb(){ return m_VdskReadCacheKb; }
	public long getVdskWriteCacheKb(){ return m_VdskWriteCacheKb; }
	public double getVdskReadTrks(){ return m_VdskReadTrks; }
	public double getVdskWriteTrks(){ return m_VdskWriteTrks; }
	public double getVdskWriteFastTrks(){ return m_VdskWriteFastTrks; }
	public double getVdskWriteThruTrks(){ return m_VdskWriteThruTrks; }
	public double getVdskWriteFlshTrks(){ return m_VdskWriteFlshTrks; }
	public double getVdskWriteOflwTrks(){ return m_VdskWriteOflwTrks; }
	public double getVdskPrestageTrks(){ return m_VdskPrestageTrks; }
	public double getVdskDestageTrks(){ return m_VdskDestageTrks; }
	public double getVdskReadHitTrks(){ return m_VdskReadHitTrks; }
	public double getVdskPrestageHitTrks(){ return m_VdskPrestageHitTrks; }
	public double getVdskDirtyWriteHitTrks(){ return m_VdskDirtyWriteHitTrks; }
	public double getVdskHostTime(){ return m_VdskHostTime; }
	/**
	 * The Mdsk peak getters return long, so callers comparing them with the double Mdsk averages
	 * work with two numeric types.
	 */
	public long getMdskPeakReadETime(){ return m_MdskPeakReadETime; }
	public long getMdskPeakWriteETime(){ return m_MdskPeakWriteETime; }
	public long getMdskPeakReadQTime(){ return m_MdskPeakReadQTime; }
	public long getMdskPeakWriteQTime(){ return m_MdskPeakWriteQTime; }
	public double getLinkFailures(){ return m_LinkFailures; }
	public double getLossOfSyncCount(){ return m_LossOfSyncCount; }
	public double getLossOfSignalCount(){ return m_LossOfSignalCount; }
	public double getCrcErrors(){ return m_CrcErrors; }
	public double getPrimitiveSeqPrtErrCnt(){ return m_PrimitiveSeqPrtErrCnt; }
	public double getInvalidTransmissionWords(){ return m_InvalidTransmissionWords; }
	public double getZeroBbCreditTime(){ return m_ZeroBbCreditTime; }
	public double getVdskDataXfrCnt(){ return m_VdskDataXfrCnt; }
	public double getVdskDataXfrTime(){ return m_VdskDataXfrTime; }
	public double getLcReadSec(){ return m_LcReadSec; }
	public double getLcWriteSec(){ return m_LcWriteSec; }
	public double getLcWriteFastSec(){ return m_LcWriteFastSec; }
	public double getLcWriteFlshSec(){ return m_LcWriteFlshSec; }
	public double getLcWriteThruSec(){ return m_LcWriteThruSec; }
	public double getLcDestageSec(){ return m_LcDestageSec; }
	public double getLcReadHitSec(){ return m_LcReadHitSec; }
	public double getLcDirtyWriteHitSec(){ return m_LcDirtyWriteHitSec; }
	public double getUcReadIo(){ return m_UcReadIo; }
	public double getLcReadIo(){ return m_LcReadIo; }
	public double getUcWriteIo(){ return m_UcWriteIo; }
	public double getLcWriteIo(){ return m_LcWriteIo; }
	public double getLcPrestageIo(){ return m_LcPrestageIo; }
	public double getUcStageIo(){ return m_UcStageIo; }
	public double getLcStageIo(){ return m_LcStageIo; }
	public double getUcDestageIo(){ return m_UcDestageIo; }
	public double getLcDestageIo(){ return m_LcDestageIo; }
	public double getLcPrestageTime(){ return m_LcPrestageTime; }
	public double getUcStageTime(){ return m_UcStageTime; }
	public double getLcStageTime(){ return m_LcStageTime; }
	public double getUcDestageTime(){ return m_UcDestageTime; }
	public double getLcDestageTime(){ return m_LcDestageTime; }
	/**
	 * Returns a short; the SMALLINT column gives no percentage range check.
	 */
	public short getCompCpuUtilPerc(){ return m_CompCpuUtilPerc; }
	public long getCoreSysCpu(){ return m_CoreSysCpu; }
	public long getCoreCompCpu(){ return m_CoreCompCpu; }
	public double getPortXmitDelayTime(){ return m_PortXmitDelayTime; }
	public double getPortXmitDelayCnt(){ return m_PortXmitDelayCnt; }
	public double getPortXmitDelayMsr(){ return m_PortXmitDelayMsr; }
	public double getVdskComprIo(){ return m_VdskComprIo; }
	public double getVdskComprKb(){ return m_VdskComprKb; }
	public double getVdskComprTime(){ return m_VdskComprTime; }
	public long getCore2SysCpu(){ return m_Core2SysCpu; }
	public long getCore3SysCpu(){ return m_Core3SysCpu; }
	public long getCore4SysCpu(){ return m_Core4SysCpu; }
	public long getCore2CompCpu(){ return m_Core2CompCpu; }
	public long getCore3CompCpu(){ return m_Core3CompCpu; }
	public long getCore4CompCpu(){ return m_Core4CompCpu; }
	public double getVdskUnmapIo(){ return m_VdskUnmapIo; }
	public double getVdskUnmapKb(){ return m_VdskUnmapKb; }
	public double getVdskUnmapTime(){ return m_VdskUnmapTime; }
	public int getVdskPeakUnmapTime(){ return m_VdskPeakUnmapTime; }
	public double getVdskUnmapUnalignedIo(){ return m_VdskUnmapUnalignedIo; }
	/**
	 * Returns the value of the column catalogued as GC_MOVED.
	 */
	public double getNodeGcMovedMb() {return m_NodeGcMovedMb; }
	public short getLcReadFullness() {return m_LcReadFullness; }
	public short getLcReadFullnessMax() {return m_LcReadFullnessMax; }
	public short getLcWriteFullness() {return m_LcWriteFullness; }
	public short getLcWriteFullnessMax() {return m_LcWriteFullnessMax; }
	
	/**
	 * Each setter stores its argument as given: no range checks, no conversion, no effect on other
	 * fields and no change to the static catalogue. Calling setters after clear() replaces the
	 * sentinel for just the fields touched, and any field not set keeps its sentinel.
	 */
	public void setTimeId(int TimeId){ m_TimeId = TimeId; }
	public void setSnapshotId(int SnapshotId){ m_SnapshotId = SnapshotId; }
	public void setElementId(int ElementId){ m_ElementId = ElementId; }
	public void setIntervalLen(int IntervalLen){ m_IntervalLen = IntervalLen; }
	/**
	 * Short setters need an explicit cast from int, and that cast wraps silently, e.g. (short)
	 * 40000 stores -25536.
	 */
	public void setZone(short Zone){ m_Zone = Zone; }
	public void setSampleTime(short SampleTime){ m_SampleTime = SampleTime; }
	public void setSampleNum(short SampleNum){ m_SampleNum = SampleNum; }
	public void setRecId(int RecId){ m_RecId = RecId; }
	public void setNumPorts(short NumPorts){ m_NumPorts = NumPorts; }
	public void setNumMdisks(short NumMdisks){ m_NumMdisks = NumMdisks; }
	public void setNumVdisks(short NumVdisks){ m_NumVdisks = NumVdisks; }
	/**
	 * Stores any short, including negatives and values above 100.
	 */
	public void setCpuUtilPerc(short CpuUtilPerc){ m_CpuUtilPerc = CpuUtilPerc; }
	/**
	 * Double setters accept NaN and infinities unchanged, and toString would print them as NaN or
	 * Infinity.
	 */
	public void setCommLoclSendIo(double CommLoclSendIo){ m_CommLoclSendIo = CommLoclSendIo; }
	public void setCommLoclRecvIo(double CommLoclRecvIo){ m_CommLoclRecvIo = CommLoclRecvIo; }
	public void setCommLoclSendETime(double CommLoclSendETime){ m_CommLoclSendETime = CommLoclSendETime; }
	public void setCommLoclRecvETime(double CommLoclRecvETime){ m_CommLoclRecvETime = CommLoclRecvETime; }
	public void setCommLoclSendQTime(double CommLoclSendQTime){ m_CommLoclSendQTime = CommLoclSendQTime; }
	public void setCommLoclRecvQTime(double CommLoclRecvQTime){ m_CommLoclRecvQTime = CommLoclRecvQTime; }
	public void setCommRmotSendIo(double CommRmotSendIo){ m_CommRmotSendIo = CommRmotSendIo; }
	public void setCommRmotRecvIo(double CommRmotRecvIo){ m_CommRmotRecvIo = CommRmotRecvIo; }
	public void setCommRmotSendETime(double CommRmotSendETime){ m_CommRmotSendETime = CommRmotSendETime; }
	public void setCommRmotRecvETime(double CommRmotRecvETime){ m_CommRmotRecvETime = CommRmotRecvETime; }
	public void setCommRmotSendQTime(double CommRmotSendQTime){ m_CommRmotSendQTime = CommRmotSendQTime; }
	public void setCommRmotRecvQTime(double CommRmotRecvQTime){ m_CommRmotRecvQTime = CommRmotRecvQTime; }
	public void setPortHostSendIo(double PortHostSendIo){ m_PortHostSendIo = PortHostSendIo; }
	public void setPortHostRecvIo(double PortHostRecvIo){ m_PortHostRecvIo = PortHostRecvIo; }
	public void setPortHostSendKb(double PortHostSendKb){ m_PortHostSendKb = PortHostSendKb; }
	public void setPortHostRecvKb(double PortHostRecvKb){ m_PortHostRecvKb = PortHostRecvKb; }
	public void setPortDiskSendIo(double PortDiskSendIo){ m_PortDiskSendIo = PortDiskSendIo; }
	public void setPortDiskRecvIo(double PortDiskRecvIo){ m_PortDiskRecvIo = PortDiskRecvIo; }
	public void setPortDiskSendKb(double PortDiskSendKb){ m_PortDiskSendKb = PortDiskSendKb; }
	public void setPortDiskRecvKb(double PortDiskRecvKb){ m_PortDiskRecvKb = PortDiskRecvKb; }
	public void setPortLoclSendIo(double PortLoclSendIo){ m_PortLoclSendIo = PortLoclSendIo; }
	public void setPortLoclRecvIo(double PortLoclRecvIo){ m_PortLoclRecvIo = PortLoclRecvIo; }
	public void setPortLoclSendKb(double PortLoclSendKb){ m_PortLoclSendKb = PortLoclSendKb; }
	public void setPortLoclRecvKb(double PortLoclRecvKb){ m_PortLoclRecvKb = PortLoclRecvKb; }
	public void setPortRmotSendIo(double PortRmotSendIo){ m_PortRmotSendIo = PortRmotSendIo; }
	public void setPortRmotRecvIo(double PortRmotRecvIo){ m_PortRmotRecvIo = PortRmotRecvIo; }
	public void setPortRmotSendKb(double PortRmotSendKb){ m_PortRmotSendKb = PortRmotSendKb; }
	public void setPortRmotRecvKb(double PortRmotRecvKb){ m_PortRmotRecvKb = PortRmotRecvKb; }
	public void setMdskReadIo(double MdskReadIo){ m_MdskReadIo = MdskReadIo; }
	public void setMdskWriteIo(double MdskWriteIo){ m_MdskWriteIo = MdskWriteIo; }
	public void setMdskReadKb(double MdskReadKb){ m_MdskReadKb = MdskReadKb; }
	public void setMdskWriteKb(double MdskWriteKb){ m_MdskWriteKb = MdskWriteKb; }
	public void setMdskReadETime(double MdskReadETime){ m_MdskReadETime = MdskReadETime; }
	public void setMdskWriteETime(double MdskWriteETime){ m_MdskWriteETime = MdskWriteETime; }
	public void setMdskReadQTime(double MdskReadQTime){ m_MdskReadQTime = MdskReadQTime; }
	public void setMdskWriteQTime(double MdskWriteQTime){ m_MdskWriteQTime = MdskWriteQTime; }
	public void setVdskReadIo(double VdskReadIo){ m_VdskReadIo = VdskReadIo; }
	public void setVdskWriteIo(double VdskWriteIo){ m_VdskWriteIo = VdskWriteIo; }
	public void setVdskReadKb(double VdskReadKb){ m_VdskReadKb = VdskReadKb; }
	public void setVdskWriteKb(double VdskWriteKb){ m_VdskWriteKb = VdskWriteKb; }
	public void setVdskReadTime(double VdskReadTime){ m_VdskReadTime = VdskReadTime; }
	public void setVdskWriteTime(double VdskWriteTime){ m_VdskWriteTime = VdskWriteTime; }
	/**
	 * Takes an int, so a long or double peak value must be narrowed by the caller first.
	 */
	public void setVdskPeakReadTime(int VdskPeakReadTime){ m_VdskPeakReadTime = VdskPeakReadTime; }
	public void setVdskPeakWriteTime(int VdskPeakWriteTime){ m_VdskPeakWriteTime = VdskPeakWriteTime; }
	public void setVdskGmWrites(double VdskGmWrites){ m_VdskGmWrites = VdskGmWrites; }
	public void setVdskGmWriteOlaps(double VdskGmWriteOlaps){ m_VdskGmWriteOlaps = VdskGmWriteOlaps; }
	public void setVdskGmWriteTime(double VdskGmWriteTime){ m_VdskGmWriteTime = VdskGmWriteTime; }
	/**
	 * The cache Kb setters take long; passing an int widens automatically.
	 */
	public void setVdskReadCacheKb(long VdskReadCacheKb){ m_VdskReadCacheKb = VdskReadCacheKb; }
	public void setVdskWriteCacheKb(long VdskWriteCacheKb){ m_VdskWriteCacheKb = VdskWriteCacheKb; }
	public void setVdskReadTrks(double VdskReadTrks){ m_VdskReadTrks = VdskReadTrks; }
	public void setVdskWriteTrks(double VdskWriteTrks){ m_VdskWriteTrks = VdskWriteTrks; }
	public void setVdskWriteFastTrks(double VdskWriteFastTrks){ m_VdskWriteFastTrks = VdskWriteFastTrks; }
	public void setVdskWriteThruTrks(double VdskWriteThruTrks){ m_VdskWriteThruTrks = VdskWriteThruTrks; }
	public void setVdskWriteFlshTrks(double VdskWriteFlshTrks){ m_VdskWriteFlshTrks = VdskWriteFlshTrks; }
	public void setVdskWriteOflwTrks(double VdskWriteOflwTrks){ m_VdskWriteOflwTrks = VdskWriteOflwTrks; }
	public void setVdskPrestageTrks(double VdskPrestageTrks){ m_VdskPrestageTrks = VdskPrestageTrks; }
	public void setVdskDestageTrks(double VdskDestageTrks){ m_VdskDestageTrks = VdskDestageTrks; }
	public void setVdskReadHitTrks(double VdskReadHitTrks){ m_VdskReadHitTrks = VdskReadHitTrks; }
	public void setVdskPrestageHitTrks(double VdskPrestageHitTrks){ m_VdskPrestageHitTrks = VdskPrestageHitTrks; }
	public void setVdskDirtyWriteHitTrks(double VdskDirtyWriteHitTrks){ m_VdskDirtyWriteHitTrks = VdskDirtyWriteHitTrks; }
	public void setVdskHostTime(double VdskHostTime){ m_VdskHostTime = VdskHostTime; }
	/**
	 * The Mdsk peak setters take long, matching their BIGINT registration.
	 */
	public void setMdskPeakReadETime(long MdskPeakReadETime){ m_MdskPeakReadETime = MdskPeakReadETime; }
	public void setMdskPeakWriteETime(long MdskPeakWriteETime){ m_MdskPeakWriteETime = MdskPeakWriteETime; }
	public void setMdskPeakReadQTime(long MdskPeakReadQTime){ m_MdskPeakReadQTime = MdskPeakReadQTime; }
	public void setMdskPeakWriteQTime(long MdskPeakWriteQTime){ m_MdskPeakWriteQTime = MdskPeakWriteQTime; }
	public void setLinkFailures(double LinkFailures){ m_LinkFailures = LinkFailures; }
	public void setLossOfSyncCount(double LossOfSyncCount){ m_LossOfSyncCount = LossOfSyncCount; }
	public void setLossOfSignalCount(double LossOfSignalCount){ m_LossOfSignalCount = LossOfSignalCount; }
	public void setCrcErrors(double CrcErrors){ m_CrcErrors = CrcErrors; }
	public void setPrimitiveSeqPrtErrCnt(double PrimitiveSeqPrtErrCnt){ m_PrimitiveSeqPrtErrCnt = PrimitiveSeqPrtErrCnt; }
	public void setInvalidTransmissionWords(double InvalidTransmissionWords){ m_InvalidTransmissionWords = InvalidTransmissionWords; }
	public void setZeroBbCreditTime(double ZeroBbCreditTime){ m_ZeroBbCreditTime = ZeroBbCreditTime; }
	public void setVdskDataXfrCnt(double VdskDataXfrCnt){ m_VdskDataXfrCnt = VdskDataXfrCnt; }
	public void setVdskDataXfrTime(double VdskDataXfrTime){ m_VdskDataXfrTime = VdskDataXfrTime; }
	public void setLcReadSec(double LcReadSec){ m_LcReadSec = LcReadSec; }
	public void setLcWriteSec(double LcWriteSec){ m_LcWriteSec = LcWriteSec; }
	public void setLcWriteFastSec(double LcWriteFastSec){ m_LcWriteFastSec = LcWriteFastSec; }
	public void setLcWriteFlshSec(double LcWriteFlshSec){ m_LcWriteFlshSec = LcWriteFlshSec; }
	public void setLcWriteThruSec(double LcWriteThruSec){ m_LcWriteThruSec = LcWriteThruSec; }
	public void setLcDestageSec(double LcDestageSec){ m_LcDestageSec = LcDestageSec; }
	public void setLcReadHitSec(double LcReadHitSec){ m_LcReadHitSec = LcReadHitSec; }
	public void setLcDirtyWriteHitSec(double LcDirtyWriteHitSec){ m_LcDirtyWriteHitSec = LcDirtyWriteHitSec; }
	public void setUcReadIo(double UcReadIo){ m_UcReadIo = UcReadIo; }
	public void setLcReadIo(double LcReadIo){ m_LcReadIo = LcReadIo; }
	public void setUcWriteIo(double UcWriteIo){ m_UcWriteIo = UcWriteIo; }
	public void setLcWriteIo(double LcWriteIo){ m_LcWriteIo = LcWriteIo; }
	public void setLcPrestageIo(double LcPrestageIo){ m_LcPrestageIo = LcPrestageIo; }
	public void setUcStageIo(double UcStageIo){ m_UcStageIo = UcStageIo; }
	public void setLcStageIo(double LcStageIo){ m_LcStageIo = LcStageIo; }
	public void setUcDestageIo(double UcDestageIo){ m_UcDestageIo = UcDestageIo; }
	public void setLcDestageIo(double LcDestageIo){ m_LcDestageIo = LcDestageIo; }
	public void setLcPrestageTime(double LcPrestageTime){ m_LcPrestageTime = LcPrestageTime; }
	public void setUcStageTime(double UcStageTime){ m_UcStageTime = UcStageTime; }
	public void setLcStageTime(double LcStageTime){ m_LcStageTime = LcStageTime; }
	public void setUcDestageTime(double UcDestageTime){ m_UcDestageTime = UcDestageTime; }
	public void setLcDestageTime(double LcDestageTime){ m_LcDestageTime = LcDestageTime; }
	/**
	 * Takes a short like the other percentage setter, with no range check.
	 */
	public void setCompCpuUtilPerc(short CompCpuUtilPerc){ m_CompCpuUtilPerc = CompCpuUtilPerc; }
	public void setCoreSysCpu(long CoreSysCpu){ m_CoreSysCpu = CoreSysCpu; }
	public void setCoreCompCpu(long CoreCompCpu){ m_CoreCompCpu = CoreCompCpu; }
	public void setPortXmitDelayTime(double PortXmitDelayTime){ m_PortXmitDelayTime = PortXmitDelayTime; }
	public void setPortXmitDelayCnt(double PortXmitDelayCnt){ m_PortXmitDelayCnt = PortXmitDelayCnt; }
	public void setPortXmitDelayMsr(double PortXmitDelayMsr){ m_PortXmitDelayMsr = PortXmitDelayMsr; }
	public void setVdskComprIo(double VdskComprIo){ m_VdskComprIo = VdskComprIo; }
	public void setVdskComprKb(double VdskComprKb){ m_VdskComprKb = VdskComprKb; }
	public void setVdskComprTime(double VdskComprTime){ m_VdskComprTime = VdskComprTime; }
	/**
	 * The Core2 to Core4 setters take long and behave like setCoreSysCpu and setCoreCompCpu.
	 */
	public void setCore2SysCpu(long Core2SysCpu){ m_Core2SysCpu = Core2SysCpu; }
	public void setCore3SysCpu(long Core3SysCpu){ m_Core3SysCpu = Core3SysCpu; }
	public void setCore4SysCpu(long Core4SysCpu){ m_Core4SysCpu = Core4SysCpu; }
	public void setCore2CompCpu(long Core2CompCpu){ m_Core2CompCpu = Core2CompCpu; }
	public void setCore3CompCpu(long Core3CompCpu){ m_Core3CompCpu = Core3CompCpu; }
	public void setCore4CompCpu(long Core4CompCpu){ m_Core4CompCpu = Core4CompCpu; }
	public void setVdskUnmapIo(double VdskUnmapIo){ m_VdskUnmapIo = VdskUnmapIo; }
	public void setVdskUnmapKb(double VdskUnmapKb){ m_VdskUnmapKb = VdskUnmapKb; }
	public void setVdskUnmapTime(double VdskUnmapTime){ m_VdskUnmapTime = VdskUnmapTime; }
	public void setVdskPeakUnmapTime(int VdskPeakUnmapTime){ m_VdskPeakUnmapTime = VdskPeakUnmapTime; }
	public void setVdskUnmapUnalignedIo(double VdskUnmapUnalignedIo){ m_VdskUnmapUnalignedIo = VdskUnmapUnalignedIo; }
	/**
	 * Sets the field printed under the label GC_MOVED; the lower-case parameter name makes no
	 * difference to behaviour.
	 */
	public void setNodeGcMovedMb(double nodeGcMovedMb) {m_NodeGcMovedMb = nodeGcMovedMb; }
	public void setLcReadFullness(short lcReadFullness) {m_LcReadFullness = lcReadFullness; }
	public void setLcReadFullnessMax(short lcReadFullnessMax) {m_LcReadFullnessMax = lcReadFullnessMax; }
	public void setLcWriteFullness(short lcWriteFullness) {m_LcWriteFullness = lcWriteFullness; }
	public void setLcWriteFullnessMax(short lcWriteFullnessMax) {m_LcWriteFullnessMax = lcWriteFullnessMax; }
	

	//-----------------------------------------------------------------------
	//   OVERRIDE toString()
	//-----------------------------------------------------------------------
	public String toString(){

		// Builds a multi-line dump with one line per column, in declaration order, each made of
		// the column constant, a colon, two tab characters, the value and a newline; for example a
		// TIME_ID of 42 yields TIME_ID, colon, two tabs, 42, newline. The buffer is local to this
		// call, so concurrent calls on different rows never share it.
		StringBuffer output = new StringBuffer();

		// Values come from the getters rather than the fields, so an overriding getter in a
		// subclass changes what this dump shows.
		output.append(  TIME_ID + ":\t\t"  );
		output.append(  this.getTimeId() );
		output.append(  "\n"  );

		output.append(  SNAPSHOT_ID + ":\t\t"  );
		output.append(  this.getSnapshotId() );
		output.append(  "\n"  );

		output.append(  ELEMENT_ID + ":\t\t"  );
		output.append(  this.getElementId() );
		output.append(  "\n"  );

		output.append(  INTERVAL_LEN + ":\t\t"  );
		output.append(  this.getIntervalLen() );
		output.append(  "\n"  );

		output.append(  ZONE + ":\t\t"  );
		// The short value is appended through StringBuffer.append(int) after widening, so it
		// prints as a plain integer, e.g. -32768 after clear().
		output.append(  this.getZone() );
		output.append(  "\n"  );

		output.append(  SAMPLE_TIME + ":\t\t"  );
		output.append(  this.getSampleTime() );
		output.append(  "\n"  );

		output.append(  SAMPLE_NUM + ":\t\t"  );
		output.append(  this.getSampleNum() );
		output.append(  "\n"  );

		output.append(  REC_ID + ":\t\t"  );
		output.append(  this.getRecId() );
		output.append(  "\n"  );

		output.append(  NUM_PORTS + ":\t\t"  );
		output.append(  this.getNumPorts() );
		output.append(  "\n"  );

		output.append(  NUM_MDISKS + ":\t\t"  );
		output.append(  this.getNumMdisks() );
		output.append(  "\n"  );

		output.append(  NUM_VDISKS + ":\t\t"  );
		output.append(  this.getNumVdisks() );
		output.append(  "\n"  );

		output.append(  CPU_UTIL_PERC + ":\t\t"  );
		output.append(  this.getCpuUtilPerc() );
		output.append(  "\n"  );

		output.append(  COMM_LOCL_SEND_IO + ":\t\t"  );
		// Doubles are appended in Double.toString form: 0.5 prints as 0.5, 10000000.0 prints as
		// 1.0E7, and a cleared value prints as 4.9E-324.
		output.append(  this.getCommLoclSendIo() );
		output.append(  "\n"  );

		output.append(  COMM_LOCL_RECV_IO + ":\t\t"  );
		output.append(  this.getCommLoclRecvIo() );
		output.append(  "\n"  );

		output.append(  COMM_LOCL_SEND_E_TIME + ":\t\t"  );
		output.append(  this.getCommLoclSendETime() );
		output.append(  "\n"  );

		output.append(  COMM_LOCL_RECV_E_TIME + ":\t\t"  );
		output.append(  this.getCommLoclRecvETime() );
		output.append(  "\n"  );

		output.append(  COMM_LOCL_SEND_Q_TIME + ":\t\t"  );
		output.append(  this.getCommLoclSendQTime() );
		output.append(  "\n"  );

		output.append(  COMM_LOCL_RECV_Q_TIME + ":\t\t"  );
		output.append(  this.getCommLoclRecvQTime() );
		output.append(  "\n"  );

		output.append(  COMM_RMOT_SEND_IO + ":\t\t"  );
		output.append(  this.getCommRmotSendIo() );
		output.append(  "\n"  );

		output.append(  COMM_RMOT_RECV_IO + ":\t\t"  );
		output.append(  this.getCommRmotRecvIo() );
		output.append(  "\n"  );

		output.append(  COMM_RMOT_SEND_E_TIME + ":\t\t"  );
		output.append(  this.getCommRmotSendETime() );
		output.append(  "\n"  );

		output.append(  COMM_RMOT_RECV_E_TIME + ":\t\t"  );
		output.append(  this.getCommRmotRecvETime() );
		output.append(  "\n"  );

		output.append(  COMM_RMOT_SEND_Q_TIME + ":\t\t"  );
		output.append(  this.getCommRmotSendQTime() );
		output.append(  "\n"  );

		output.append(  COMM_RMOT_RECV_Q_TIME + ":\t\t"  );
		output.append(  this.getCommRmotRecvQTime() );
		output.append(  "\n"  );

		output.append(  PORT_HOST_SEND_IO + ":\t\t"  );
		output.append(  this.getPortHostSendIo() );
		output.append(  "\n"  );

		output.append(  PORT_HOST_RECV_IO + ":\t\t"  );
		output.append(  this.getPortHostRecvIo() );
		output.append(  "\n"  );

		output.append(  PORT_HOST_SEND_KB + ":\t\t"  );
		output.append(  this.getPortHostSendKb() );
		output.append(  "\n"  );

		output.append(  PORT_HOST_RECV_KB + ":\t\t"  );
		output.append(  this.getPortHostRecvKb() );
		output.append(  "\n"  );

		output.append(  PORT_DISK_SEND_IO + ":\t\t"  );
		output.append(  this.getPortDiskSendIo() );
		output.append(  "\n"  );

		output.append(  PORT_DISK_RECV_IO + ":\t\t"  );
		output.append(  this.getPortDiskRecvIo() );
		output.append(  "\n"  );

		output.append(  PORT_DISK_SEND_KB + ":\t\t"  );
		output.append(  this.getPortDiskSendKb() );
		output.append(  "\n"  );

		output.append(  PORT_DISK_RECV_KB + ":\t\t"  );
		output.append(  this.getPortDiskRecvKb() );
		output.append(  "\n"  );

		output.append(  PORT_LOCL_SEND_IO + ":\t\t"  );
		output.append(  this.getPortLoclSendIo() );
		output.append(  "\n"  );

		output.append(  PORT_LOCL_RECV_IO + ":\t\t"  );
		output.append(  this.getPortLoclRecvIo() );
		output.append(  "\n"  );

		output.append(  PORT_LOCL_SEND_KB + ":\t\t"  );
		output.append(  this.getPortLoclSendKb() );
		output.append(  "\n"  );

		output.append(  PORT_LOCL_RECV_KB + ":\t\t"  );
		output.append(  this.getPortLoclRecvKb() );
		output.append(  "\n"  );

		output.append(  PORT_RMOT_SEND_IO + ":\t\t"  );
		output.append(  this.getPortRmotSendIo() );
		output.append(  "\n"  );

		output.append(  PORT_RMOT_RECV_IO + ":\t\t"  );
		output.append(  this.getPortRmotRecvIo() );
		output.append(  "\n"  );

		output.append(  PORT_RMOT_SEND_KB + ":\t\t"  );
		output.append(  this.getPortRmotSendKb() );
		output.append(  "\n"  );

		output.append(  PORT_RMOT_RECV_KB + ":\t\t"  );
		output.append(  this.getPortRmotRecvKb() );
		output.append(  "\n"  );

		output.append(  MDSK_READ_IO + ":\t\t"  );
		output.append(  this.getMdskReadIo() );
		output.append(  "\n"  );

		output.append(  MDSK_WRITE_IO + ":\t\t"  );
		output.append(  this.getMdskWriteIo() );
		output.append(  "\n"  );

		output.append(  MDSK_READ_KB + ":\t\t"  );
		output.append(  this.getMdskReadKb() );
		output.append(  "\n"  );

		output.append(  MDSK_WRITE_KB + ":\t\t"  );
		output.append(  this.getMdskWriteKb() );
		output.append(  "\n"  );

		output.append(  MDSK_READ_E_TIME + ":\t\t"  );
		output.append(  this.getMdskReadETime() );
		output.append(  "\n"  );

		output.append(  MDSK_WRITE_E_TIME + ":\t\t"  );
		output.append(  this.getMdskWriteETime() );
		output.append(  "\n"  );

		output.append(  MDSK_READ_Q_TIME + ":\t\t"  );
		output.append(  this.getMdskReadQTime() );
		output.append(  "\n"  );

		output.append(  MDSK_WRITE_Q_TIME + ":\t\t"  );
		output.append(  this.getMdskWriteQTime() );
		output.append(  "\n"  );

		output.append(  VDSK_READ_IO + ":\t\t"  );
		output.append(  this.getVdskReadIo() );
		output.append(  "\n"  );

		output.append(  VDSK_WRITE_IO + ":\t\t"  );
		output.append(  this.getVdskWriteIo() );
		output.append(  "\n"  );

		output.append(  VDSK_READ_KB + ":\t\t"  );
		output.append(  this.getVdskReadKb() );
		output.append(  "\n"  );

		output.append(  VDSK_WRITE_KB + ":\t\t"  );
		output.append(  this.getVdskWriteKb() );
		output.append(  "\n"  );

		output.append(  VDSK_READ_TIME + ":\t\t"  );
		output.append(  this.getVdskReadTime() );
		output.append(  "\n"  );

		output.append(  VDSK_WRITE_TIME + ":\t\t"  );
		output.append(  this.getVdskWriteTime() );
		output.append(  "\n"  );

		output.append(  VDSK_PEAK_READ_TIME + ":\t\t"  );
		// Int peak values print without a decimal point.
		output.append(  this.getVdskPeakReadTime() );
		output.append(  "\n"  );

		output.append(  VDSK_PEAK_WRITE_TIME + ":\t\t"  );
		output.append(  this.getVdskPeakWriteTime() );
		output.append(  "\n"  );

		output.append(  VDSK_GM_WRITES + ":\t\t"  );
		output.append(  this.getVdskGmWrites() );
		output.append(  "\n"  );

		output.append(  VDSK_GM_WRITE_OLAPS + ":\t\t"  );
		output.append(  this.getVdskGmWriteOlaps() );
		output.append(  "\n"  );

		output.append(  VDSK_GM_WRITE_TIME + ":\t\t"  );
		output.append(  this.getVdskGmWriteTime() );
		output.append(  "\n"  );

		output.append(  VDSK_READ_CACHE_KB + ":\t\t"  );
		// A cleared long prints as -9223372036854775808.
		output.append(  this.getVdskReadCacheKb() );
		output.append(  "\n"  );

		output.append(  VDSK_WRITE_CACHE_KB + ":\t\t"  );
		output.append(  this.getVdskWriteCacheKb() );
		output.append(  "\n"  );

		output.append(  VDSK_READ_TRKS + ":\t\t"  );
		output.append(  this.getVdskReadTrks() );
		output.append(  "\n"  );

		output.append(  VDSK_WRITE_TRKS + ":\t\t"  );
		output.append(  this.getVdskWriteTrks() );
		output.append(  "\n"  );

		output.append(  VDSK_WRITE_FAST_TRKS + ":\t\t"  );
		output.append(  this.getVdskWriteFastTrks() );
		output.append(  "\n"  );

		output.append(  VDSK_WRITE_THRU_TRKS + ":\t\t"  );
		output.append(  this.getVdskWriteThruTrks() );
		output.append(  "\n"  );

		output.append(  VDSK_WRITE_FLSH_TRKS + ":\t\t"  );
		output.append(  this.getVdskWriteFlshTrks() );
		output.append(  "\n"  );

		output.append(  VDSK_WRITE_OFLW_TRKS + ":\t\t"  );
		output.append(  this.getVdskWriteOflwTrks() );
		output.append(  "\n"  );

		output.append(  VDSK_PRESTAGE_TRKS + ":\t\t"  );
		output.append(  this.getVdskPrestageTrks() );
		output.append(  "\n"  );

		output.append(  VDSK_DESTAGE_TRKS + ":\t\t"  );
		output.append(  this.getVdskDestageTrks() );
		output.append(  "\n"  );

		output.append(  VDSK_READ_HIT_TRKS + ":\t\t"  );
		output.append(  this.getVdskReadHitTrks() );
		output.append(  "\n"  );

		output.append(  VDSK_PRESTAGE_HIT_TRKS + ":\t\t"  );
		output.append(  this.getVdskPrestageHitTrks() );
		output.append(  "\n"  );

		output.append(  VDSK_DIRTY_WRITE_HIT_TRKS + ":\t\t"  );
		output.append(  this.getVdskDirtyWriteHitTrks() );
		output.append(  "\n"  );

		output.append(  VDSK_HOST_TIME + ":\t\t"  );
		output.append(  this.getVdskHostTime() );
		output.append(  "\n"  );

		output.append(  MDSK_PEAK_READ_E_TIME + ":\t\t"  );
		output.append(  this.getMdskPeakReadETime() );
		output.append(  "\n"  );

		output.append(  MDSK_PEAK_WRITE_E_TIME + ":\t\t"  );
		output.append(  this.getMdskPeakWriteETime() );
		output.append(  "\n"  );

		output.append(  MDSK_PEAK_READ_Q_TIME + ":\t\t"  );
		output.append(  this.getMdskPeakReadQTime() );
		output.append(  "\n"  );

		output.append(  MDSK_PEAK_WRITE_Q_TIME + ":\t\t"  );
		output.append(  this.getMdskPeakWriteQTime() );
		output.append(  "\n"  );

		output.append(  LINK_FAILURES + ":\t\t"  );
		// Whole-number counts stored as doubles print with a trailing .0, e.g. 3.0.
		output.append(  this.getLinkFailures() );
		output.append(  "\n"  );

		output.append(  LOSS_OF_SYNC_COUNT + ":\t\t"  );
		output.append(  this.getLossOfSyncCount() );
		output.append(  "\n"  );

		output.append(  LOSS_OF_SIGNAL_COUNT + ":\t\t"  );
		output.append(  this.getLossOfSignalCount() );
		output.append(  "\n"  );

		output.append(  CRC_ERRORS + ":\t\t"  );
		output.append(  this.getCrcErrors() );
		output.append(  "\n"  );

		output.append(  PRIMITIVE_SEQ_PRT_ERR_CNT + ":\t\t"  );
		output.append(  this.getPrimitiveSeqPrtErrCnt() );
		output.append(  "\n"  );

		output.append(  INVALID_TRANSMISSION_WORDS + ":\t\t"  );
		output.append(  this.getInvalidTransmissionWords() );
		output.append(  "\n"  );

		output.append(  ZERO_BB_CREDIT_TIME + ":\t\t"  );
		output.append(  this.getZeroBbCreditTime() );
		output.append(  "\n"  );

		output.append(  VDSK_DATA_XFR_CNT + ":\t\t"  );
		output.append(  this.getVdskDataXfrCnt() );
		output.append(  "\n"  );

		output.append(  VDSK_DATA_XFR_TIME + ":\t\t"  );
		output.append(  this.getVdskDataXfrTime() );
		output.append(  "\n"  );

		output.append(  LC_READ_SEC + ":\t\t"  );
		output.append(  this.getLcReadSec() );
		output.append(  "\n"  );

		output.append(  LC_WRITE_SEC + ":\t\t"  );
		output.append(  this.getLcWriteSec() );
		output.append(  "\n"  );

		output.append(  LC_WRITE_FAST_SEC + ":\t\t"  );
		output.append(  this.getLcWriteFastSec() );
		output.append(  "\n"  );

		output.append(  LC_WRITE_FLSH_SEC + ":\t\t"  );
		output.append(  this.getLcWriteFlshSec() );
		output.append(  "\n"  );

		output.append(  LC_WRITE_THRU_SEC + ":\t\t"  );
		output.append(  this.getLcWriteThruSec() );
		output.append(  "\n"  );

		output.append(  LC_DESTAGE_SEC + ":\t\t"  );
		output.append(  this.getLcDestageSec() );
		output.append(  "\n"  );

		output.append(  LC_READ_HIT_SEC + ":\t\t"  );
		output.append(  this.getLcReadHitSec() );
		output.append(  "\n"  );

		output.append(  LC_DIRTY_WRITE_HIT_SEC + ":\t\t"  );
		output.append(  this.getLcDirtyWriteHitSec() );
		output.append(  "\n"  );

		output.append(  UC_READ_IO + ":\t\t"  );
		output.append(  this.getUcReadIo() );
		output.append(  "\n"  );

		output.append(  LC_READ_IO + ":\t\t"  );
		output.append(  this.getLcReadIo() );
		output.append(  "\n"  );

		output.append(  UC_WRITE_IO + ":\t\t"  );
		output.append(  this.getUcWriteIo() );
		output.append(  "\n"  );

		output.append(  LC_WRITE_IO + ":\t\t"  );
		output.append(  this.getLcWriteIo() );
		output.append(  "\n"  );

		output.append(  LC_PRESTAGE_IO + ":\t\t"  );
		output.append(  this.getLcPrestageIo() );
		output.append(  "\n"  );

		output.append(  UC_STAGE_IO + ":\t\t"  );
		output.append(  this.getUcStageIo() );
		output.append(  "\n"  );

		output.append(  LC_STAGE_IO + ":\t\t"  );
		output.append(  this.getLcStageIo() );
		output.append(  "\n"  );

		output.append(  UC_DESTAGE_IO + ":\t\t"  );
		output.append(  this.getUcDestageIo() );
		output.append(  "\n"  );

		output.append(  LC_DESTAGE_IO + ":\t\t"  );
		output.append(  this.getLcDestageIo() );
		output.append(  "\n"  );

		output.append(  LC_PRESTAGE_TIME + ":\t\t"  );
		output.append(  this.getLcPrestageTime() );
		output.append(  "\n"  );

		output.append(  UC_STAGE_TIME + ":\t\t"  );
		output.append(  this.getUcStageTime() );
		output.append(  "\n"  );

		output.append(  LC_STAGE_TIME + ":\t\t"  );
		output.append(  this.getLcStageTime() );
		output.append(  "\n"  );

		output.append(  UC_DESTAGE_TIME + ":\t\t"  );
		output.append(  this.getUcDestageTime() );
		output.append(  "\n"  );

		output.append(  LC_DESTAGE_TIME + ":\t\t"  );
		output.append(  this.getLcDestageTime() );
		output.append(  "\n"  );

		output.append(  COMP_CPU_UTIL_PERC + ":\t\t"  );
		output.append(  this.getCompCpuUtilPerc() );
		output.append(  "\n"  );

		output.append(  CORE_SYS_CPU + ":\t\t"  );
		output.append(  this.getCoreSysCpu() );
		output.append(  "\n"  );

		output.append(  CORE_COMP_CPU + ":\t\t"  );
		output.append(  this.getCoreCompCpu() );
		output.append(  "\n"  );

		output.append(  PORT_XMIT_DELAY_TIME + ":\t\t"  );
		output.append(  this.getPortXmitDelayTime() );
		output.append(  "\n"  );

		output.append(  PORT_XMIT_DELAY_CNT + ":\t\t"  );
		output.append(  this.getPortXmitDelayCnt() );
		output.append(  "\n"  );

		output.append(  PORT_XMIT_DELAY_MSR + ":\t\t"  );
		output.append(  this.getPortXmitDelayMsr() );
		output.append(  "\n"  );

		output.append(  VDSK_COMPR_IO + ":\t\t"  );
		output.append(  this.getVdskComprIo() );
		output.append(  "\n"  );

		output.append(  VDSK_COMPR_KB + ":\t\t"  );
		output.append(  this.getVdskComprKb() );
		output.append(  "\n"  );

		output.append(  VDSK_COMPR_TIME + ":\t\t"  );
		output.append(  this.getVdskComprTime() );
		output.append(  "\n"  );

		output.append(  CORE2_SYS_CPU + ":\t\t"  );
		output.append(  this.getCore2SysCpu() );
		output.append(  "\n"  );

		output.append(  CORE3_SYS_CPU + ":\t\t"  );
		output.append(  this.getCore3SysCpu() );
		output.append(  "\n"  );

		output.append(  CORE4_SYS_CPU + ":\t\t"  );
		output.append(  this.getCore4SysCpu() );
		output.append(  "\n"  );

		output.append(  CORE2_COMP_CPU + ":\t\t"  );
		output.append(  this.getCore2CompCpu() );
		output.append(  "\n"  );

		output.append(  CORE3_COMP_CPU + ":\t\t"  );
		output.append(  this.getCore3CompCpu() );
		output.append(  "\n"  );

		output.append(  CORE4_COMP_CPU + ":\t\t"  );
		output.append(  this.getCore4CompCpu() );
		output.append(  "\n"  );

		output.append(  VDSK_UNMAP_IO + ":\t\t"  );
		output.append(  this.getVdskUnmapIo() );
		output.append(  "\n"  );

		output.append(  VDSK_UNMAP_KB + ":\t\t"  );
		output.append(  this.getVdskUnmapKb() );
		output.append(  "\n"  );

		output.append(  VDSK_UNMAP_TIME + ":\t\t"  );
		output.append(  this.getVdskUnmapTime() );
		output.append(  "\n"  );

		output.append(  VDSK_PEAK_UNMAP_TIME + ":\t\t"  );
		output.append(  this.getVdskPeakUnmapTime() );
		output.append(  "\n"  );

		output.append(  VDSK_UNMAP_UNALIGNED_IO + ":\t\t"  );
		output.append(  this.getVdskUnmapUnalignedIo() );
		output.append(  "\n"  );
		
		
		// Printed with the label GC_MOVED, the value of NODE_GC_MOVED_MB.
		output.append(  NODE_GC_MOVED_MB + ":\t\t"  );
		output.append(  this.getNodeGcMovedMb() );
		output.append(  "\n"  );
		
		
		output.append(  LC_READ_FULLNESS + ":\t\t"  );
		output.append(  this.getLcReadFullness() );
		output.append(  "\n"  );
		
		
		output.append(  LC_READ_FULLNESS_MAX + ":\t\t"  );
		output.append(  this.getLcReadFullnessMax() );
		output.append(  "\n"  );
		
		
		output.append(  LC_WRITE_FULLNESS + ":\t\t"  );
		output.append(  this.getLcWriteFullness() );
		output.append(  "\n"  );
		
		
		output.append(  LC_WRITE_FULLNESS_MAX + ":\t\t"  );
		output.append(  this.getLcWriteFullnessMax() );
		output.append(  "\n"  );
		
		
		// No header, table name or separator is added, and the result ends with the newline that
		// closes the last line.
		return output.toString();
	}

	/**
	 * Resets every column field to the MIN_VALUE constant of its Java type and leaves the static
	 * catalogue untouched. Fields are assigned one by one, so a new column field missing from this
	 * list would keep its previous value across clears while all others are reset.
	 */
	public void clear(){ 

		// Integer.MIN_VALUE is -2147483648; for the INTEGER columns this is the sentinel a caller
		// compares against to spot a field not yet set.
		m_TimeId = Integer.MIN_VALUE;
		m_SnapshotId = Integer.MIN_VALUE;
		m_ElementId = Integer.MIN_VALUE;
		m_IntervalLen = Integer.MIN_VALUE;
		// Short.MIN_VALUE is -32768, a value a SMALLINT column can also legitimately hold.
		m_Zone = Short.MIN_VALUE;
		m_SampleTime = Short.MIN_VALUE;
		m_SampleNum = Short.MIN_VALUE;
		m_RecId = Integer.MIN_VALUE;
		m_NumPorts = Short.MIN_VALUE;
		m_NumMdisks = Short.MIN_VALUE;
		m_NumVdisks = Short.MIN_VALUE;
		m_CpuUtilPerc = Short.MIN_VALUE;
		// Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not the most negative
		// one; a cleared double is therefore above zero, and a caller must test for equality with
		// Double.MIN_VALUE to detect it.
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
		// The int peak fields get Integer.MIN_VALUE, not the double sentinel used by the Vdsk
		// times around them.
		m_VdskPeakReadTime = Integer.MIN_VALUE;
		m_VdskPeakWriteTime = Integer.MIN_VALUE;
		m_VdskGmWrites = Double.MIN_VALUE;
		m_VdskGmWriteOlaps = Double.MIN_VALUE;
		m_VdskGmWriteTime = Double.MIN_VALUE;
		// Long.MIN_VALUE is -9223372036854775808.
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
		// The Mdsk peak fields are long and so take Long.MIN_VALUE.
		m_MdskPeakReadETime = Long.MIN_VALUE;
		m_MdskPeakWriteETime = Long.MIN_VALUE;
		m_MdskPeakReadQTime = Long.MIN_VALUE;
		m_MdskPeakWriteQTime = Long.MIN_VALUE;
		m_LinkFailures = Double.MIN_VALUE;
		m_LossOfSyncCount = Double.MIN_VALUE;
		m_LossOfSignalCount = Double.MIN_VALUE;
		m_CrcErrors = Double.MIN_VALUE;
		m_PrimitiveSeqPrtErrCnt = Double.MIN_VALUE;
		m_InvalidTransmissionWords = Double.MIN_VALUE;
		m_ZeroBbCreditTime = Double.MIN_VALUE;
		m_VdskDataXfrCnt = Double.MIN_VALUE;
		m_VdskDataXfrTime = Double.MIN_VALUE;
		m_LcReadSec = Double.MIN_VALUE;
		m_LcWriteSec = Double.MIN_VALUE;
		m_LcWriteFastSec = Double.MIN_VALUE;
		m_LcWriteFlshSec = Double.MIN_VALUE;
		m_LcWriteThruSec = Double.MIN_VALUE;
		m_LcDestageSec = Double.MIN_VALUE;
		m_LcReadHitSec = Double.MIN_VALUE;
		m_LcDirtyWriteHitSec = Double.MIN_VALUE;
		m_UcReadIo = Double.MIN_VALUE;
		m_LcReadIo = Double.MIN_VALUE;
		m_UcWriteIo = Double.MIN_VALUE;
		m_LcWriteIo = Double.MIN_VALUE;
		m_LcPrestageIo = Double.MIN_VALUE;
		m_UcStageIo = Double.MIN_VALUE;
		m_LcStageIo = Double.MIN_VALUE;
		m_UcDestageIo = Double.MIN_VALUE;
		m_LcDestageIo = Double.MIN_VALUE;
		m_LcPrestageTime = Double.MIN_VALUE;
		m_UcStageTime = Double.MIN_VALUE;
		m_LcStageTime = Double.MIN_VALUE;
		m_UcDestageTime = Double.MIN_VALUE;
		m_LcDestageTime = Double.MIN_VALUE;
		// Short sentinel for the short percentage field between the doubles and longs.
		m_CompCpuUtilPerc = Short.MIN_VALUE;
		m_CoreSysCpu = Long.MIN_VALUE;
		m_CoreCompCpu = Long.MIN_VALUE;
		m_PortXmitDelayTime = Double.MIN_VALUE;
		m_PortXmitDelayCnt = Double.MIN_VALUE;
		m_PortXmitDelayMsr = Double.MIN_VALUE;
		m_VdskComprIo = Double.MIN_VALUE;
		m_VdskComprKb = Double.MIN_VALUE;
		m_VdskComprTime = Double.MIN_VALUE;
		m_Core2SysCpu = Long.MIN_VALUE;
		m_Core3SysCpu = Long.MIN_VALUE;
		m_Core4SysCpu = Long.MIN_VALUE;
		m_Core2CompCpu = Long.MIN_VALUE;
		m_Core3CompCpu = Long.MIN_VALUE;
		m_Core4CompCpu = Long.MIN_VALUE;
		m_VdskUnmapIo = Double.MIN_VALUE;
		m_VdskUnmapKb = Double.MIN_VALUE;
		m_VdskUnmapTime = Double.MIN_VALUE;
		m_VdskPeakUnmapTime = Integer.MIN_VALUE;
		m_VdskUnmapUnalignedIo = Double.MIN_VALUE;
		// The GC_MOVED field clears like the other doubles, to Double.MIN_VALUE.
		m_NodeGcMovedMb = Double.MIN_VALUE;
		m_LcReadFullness = Short.MIN_VALUE;
		m_LcReadFullnessMax = Short.MIN_VALUE;
		m_LcWriteFullness = Short.MIN_VALUE;
		m_LcWriteFullnessMax = Short.MIN_VALUE;
	}

	/**
	 * Returns TABLE_NM, the same string stored as the table name in every catalogue entry.
	 */
	public static String getTablename(){
		return TABLE_NM;
	}

	/**
	 * Looks up one entry by exact, case-sensitive column name and returns null for an unknown
	 * name; Hashtable.get throws NullPointerException for a null argument. The result is the
	 * shared catalogue object, not a copy, so changing it affects every later caller.
	 */
	public static ColumnInfo getColumnInfo( String colName ){
		return m_colList.get(colName);
	}

	/**
	 * Returns a shallow clone: adding or removing keys in the copy leaves the catalogue alone, but
	 * the ColumnInfo values are the same shared objects. The cast from clone()'s Object result is
	 * unchecked. Iteration order follows Hashtable hashing, not declaration order, so a caller
	 * needing column order cannot take it from this map.
	 */
	public static Hashtable<String, ColumnInfo> getColumns(){
		return (Hashtable<String, ColumnInfo>) m_colList.clone();
	}

}
