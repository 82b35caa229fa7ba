/*
 * Holds one row of the T_PRF_T_SVC_NODE table as plain typed fields, and describes that table's
 * columns in a static lookup map. Each column has a protected field, a public String constant
 * holding its column name, a getter and a setter. toString prints every field as one
 * label-and-value line, and clear() sets every field to the minimum constant of its Java type. The
 * column map is built once when the class is initialised, with one ColumnInfo per column giving
 * the table name, the column name and a java.sql.Types code. All instances and subclasses share
 * that map, and the static lookups work before any row object exists.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Declared abstract, so a row object can only be created through a concrete subclass. Per-row
 * state is just the column fields below. The column metadata is static, so the class holds one
 * copy of it no matter how many rows exist.
 */
public abstract class TPrfTSvcNodeTable extends DBTable {
	
	/**
	 * Compile-time constant returned by getTablename() and written into every ColumnInfo by the
	 * static initializer. Changing it renames the table in all column metadata at once. It is
	 * protected, so subclasses can read it directly.
	 */
	protected static final String TABLE_NM = "T_PRF_T_SVC_NODE";
	/**
	 * Column metadata keyed by the column-name string, for example "TIME_ID" or "GC_CONSUMED", not
	 * by the Java constant name. This initializer must stay above the static block at the end of
	 * the class, because Java runs static initializers in textual order; otherwise the puts there
	 * would hit a null map. Hashtable synchronizes each call and rejects null keys and values.
	 * Only the static block fills it, and outside code reaches it only through getColumnInfo and
	 * the copy from getColumns.
	 */
	private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();
	
	//Attributes
	protected int m_TimeId;
	/**
	 * Identifier and interval fields of the row. These ints are registered as Types.INTEGER in the
	 * static block. A newly constructed object holds Java's default 0 here until a setter or
	 * clear() runs, so a fresh row and a cleared row hold different values.
	 */
	protected int m_SnapshotId;
	protected int m_DevId;
	protected int m_ElementId;
	protected int m_IntervalLen;
	/**
	 * These three are shorts registered as Types.SMALLINT, so they hold only -32768 to 32767. A
	 * caller holding an int must cast before calling the setter, and the cast wraps silently
	 * instead of failing when the value is out of range.
	 */
	protected short m_Zone;
	protected short m_SampleTime;
	protected short m_SampleNum;
	/**
	 * Stored as an int and registered as Types.INTEGER. Unlike the three shorts above it, it is
	 * not limited to the 16-bit range.
	 */
	protected int m_RecId;
	/**
	 * Counts kept as shorts and registered as Types.SMALLINT. Nothing here checks that they are
	 * non-negative or that they match any other field of the row.
	 */
	protected short m_NumPorts;
	protected short m_NumMdisks;
	protected short m_NumVdisks;
	/**
	 * Percentages kept as shorts. Neither the field nor its setter enforces 0 to 100, so any short
	 * value is stored and printed as given.
	 */
	protected short m_CpuUtilPerc;
	protected short m_CompCpuUtilPerc;
	/**
	 * Two long fields registered as Types.BIGINT. Together with the Core2 to Core4 fields further
	 * down, they are the only 64-bit CPU values in the row.
	 */
	protected long m_CoreSysCpu;
	protected long m_CoreCompCpu;
	/**
	 * Twelve double fields, covering local and remote, send and receive, and an Io, ETime and
	 * QTime value for each pair. Every one is registered as Types.DOUBLE, and toString and clear()
	 * visit them in this same order.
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
	 * Sixteen double fields, made of four groups (Host, Disk, Locl, Rmot). Each group has send and
	 * receive values, each in an Io and a Kb form. The column constants, getters, setters,
	 * toString lines, clear() assignments and map entries for them all follow this order.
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
	 * Six long counters registered as Types.BIGINT. clear() sets them to Long.MIN_VALUE, so a
	 * cleared counter prints as -9223372036854775808 rather than 0.
	 */
	protected long m_LinkFailures;
	protected long m_LossOfSyncCount;
	protected long m_LossOfSignalCount;
	protected long m_CrcErrors;
	protected long m_PrimitiveSeqPrtErrCnt;
	protected long m_InvalidTransmissionWords;
	/**
	 * A single double registered as Types.DOUBLE. It sits between the long counters and the Mdsk
	 * group in every ordered list of the class.
	 */
	protected double m_ZeroBbCreditTime;
	/**
	 * Eight double Mdsk fields: read and write, each with Io, Kb, ETime and QTime values. The four
	 * peak fields that follow are ints instead.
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
	 * The peak fields are ints registered as Types.INTEGER, unlike the double averages above them.
	 * A caller must convert a fractional value before calling their setters.
	 */
	protected int m_MdskPeakReadETime;
	protected int m_MdskPeakWriteETime;
	protected int m_MdskPeakReadQTime;
	protected int m_MdskPeakWriteQTime;
	/**
	 * Six double Vdsk fields for read and write Io, Kb and Time. The peak read and write times
	 * after them are ints, then six more doubles follow.
	 */
	protected double m_VdskReadIo;
	protected double m_VdskWriteIo;
	protected double m_VdskReadKb;
	protected double m_VdskWriteKb;
	protected double m_VdskReadTime;
	protected double m_VdskWriteTime;
	protected int m_VdskPeakReadTime;
	protected int m_VdskPeakWriteTime;
	protected double m_VdskGmWrites;
	protected double m_VdskGmWriteOlaps;
	protected double m_VdskGmWriteTime;
	protected double m_VdskHostTime;
	protected double m_VdskDataXfrCnt;
	protected double m_VdskDataXfrTime;
	/**
	 * Fields whose names start with Uc or Lc; all of them, through m_LcDestageTime, are doubles
	 * registered as Types.DOUBLE. They do not form complete pairs: m_UcWriteOflwSec has no Lc
	 * partner, and m_LcPrestageSec has no Uc partner. So code that walks them in pairs cannot
	 * assume a match for every name.
	 */
	protected double m_UcReadSec;
	protected double m_LcReadSec;
	protected double m_UcWriteSec;
	protected double m_LcWriteSec;
	protected double m_UcWriteFastSec;
	protected double m_LcWriteFastSec;
	protected double m_UcWriteFlshSec;
	protected double m_LcWriteFlshSec;
	protected double m_UcWriteThruSec;
	protected double m_LcWriteThruSec;
	protected double m_UcWriteOflwSec;
	protected double m_LcPrestageSec;
	protected double m_UcDestageSec;
	protected double m_LcDestageSec;
	protected double m_UcReadHitSec;
	protected double m_LcReadHitSec;
	protected double m_LcPrestageHitSec;
	protected double m_UcDirtyWriteHitSec;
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
	 * Six sizes kept as ints and registered as Types.INTEGER. They are whole numbers, unlike the
	 * double rates and times above them.
	 */
	protected int m_UcReadCacheSz;
	protected int m_LcReadCacheSz;
	protected int m_UcWriteCacheSz;
	protected int m_LcWriteCacheSz;
	protected int m_UcPinnedSz;
	protected int m_LcPinnedSz;
	/**
	 * Fullness and pinned-percentage values kept as shorts and registered as Types.SMALLINT. Like
	 * the other percentage fields, no range is enforced on them.
	 */
	protected short m_UcReadFullness;
	protected short m_LcReadFullness;
	protected short m_UcWriteFullness;
	protected short m_LcWriteFullness;
	protected short m_UcPinnedPerc;
	protected short m_LcPinnedPerc;
	/**
	 * A single short registered as Types.SMALLINT. Its column name is "M_NODE_UTIL", matching the
	 * getter and setter suffix MNodeUtil.
	 */
	protected short m_MNodeUtil;
	/**
	 * Three doubles registered as Types.DOUBLE. They appear in every ordered list of the class
	 * right after m_MNodeUtil.
	 */
	protected double m_PortXmitDelayTime;
	protected double m_PortXmitDelayCnt;
	protected double m_PortXmitDelayMsr;
	/**
	 * Three double fields registered as Types.DOUBLE, stored in Io, Kb and Time form like the
	 * other Vdsk groups.
	 */
	protected double m_VdskComprIo;
	protected double m_VdskComprKb;
	protected double m_VdskComprTime;
	/**
	 * Six long fields registered as Types.BIGINT. With m_CoreSysCpu and m_CoreCompCpu above they
	 * make four Sys and four Comp values. No method adds them up, and clear() resets each one
	 * separately.
	 */
	protected long m_Core2SysCpu;
	protected long m_Core3SysCpu;
	protected long m_Core4SysCpu;
	protected long m_Core2CompCpu;
	protected long m_Core3CompCpu;
	protected long m_Core4CompCpu;
	/**
	 * Unmap values stored as doubles, except m_VdskPeakUnmapTime, which is an int. This follows
	 * the same average-double, peak-int split as the Mdsk and Vdsk groups.
	 */
	protected double m_VdskUnmapIo;
	protected double m_VdskUnmapKb;
	protected double m_VdskUnmapTime;
	protected int m_VdskPeakUnmapTime;
	protected double m_VdskUnmapUnalignedIo;
	/**
	 * Six double fields whose Java names carry a NodeGc prefix. Their columns are named without it
	 * (see NODE_GC_CONSUMED_MB and its neighbours), so searching for the column text will not find
	 * these field names.
	 */
	protected double m_NodeGcConsumedMb;
	protected double m_NodeGcExtentCol;
	protected double m_NodeGcMovedMb;
	protected double m_NodeGcNewMb;
	protected double m_NodeGcReclaimCap;
	protected double m_NodeGcRecoveredMb;
	/**
	 * The last two fields of the row, both shorts. They come last in toString, in clear() and in
	 * the static block, and their getters and setters sit after every other accessor.
	 */
	protected short m_LcWriteFullnessMax;
	protected short m_LcReadFullnessMax;
			
	//Column Names
	public static final String TIME_ID = "TIME_ID";
	/**
	 * Each constant's value is the exact column name. The same string is the key in m_colList and,
	 * in most cases, the label printed by toString. They are compile-time constants, so the static
	 * block can use them no matter where it sits in the class.
	 */
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
	public static final String DEV_ID = "DEV_ID";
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
	public static final String COMP_CPU_UTIL_PERC = "COMP_CPU_UTIL_PERC";
	public static final String CORE_SYS_CPU = "CORE_SYS_CPU";
	public static final String CORE_COMP_CPU = "CORE_COMP_CPU";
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
	public static final String LINK_FAILURES = "LINK_FAILURES";
	public static final String LOSS_OF_SYNC_COUNT = "LOSS_OF_SYNC_COUNT";
	public static final String LOSS_OF_SIGNAL_COUNT = "LOSS_OF_SIGNAL_COUNT";
	public static final String CRC_ERRORS = "CRC_ERRORS";
	public static final String PRIMITIVE_SEQ_PRT_ERR_CNT = "PRIMITIVE_SEQ_PRT_ERR_CNT";
	public static final String INVALID_TRANSMISSION_WORDS = "INVALID_TRANSMISSION_WORDS";
	public static final String ZERO_BB_CREDIT_TIME = "ZERO_BB_CREDIT_TIME";
	public static final String MDSK_READ_IO = "MDSK_READ_IO";
	public static final String MDSK_WRITE_IO = "MDSK_WRITE_IO";
	public static final String MDSK_READ_KB = "MDSK_READ_KB";
	public static final String MDSK_WRITE_KB = "MDSK_WRITE_KB";
	public static final String MDSK_READ_E_TIME = "MDSK_READ_E_TIME";
	public static final String MDSK_WRITE_E_TIME = "MDSK_WRITE_E_TIME";
	public static final String MDSK_READ_Q_TIME = "MDSK_READ_Q_TIME";
	public static final String MDSK_WRITE_Q_TIME = "MDSK_WRITE_Q_TIME";
	public static final String MDSK_PEAK_READ_E_TIME = "MDSK_PEAK_READ_E_TIME";
	public static final String MDSK_PEAK_WRITE_E_TIME = "MDSK_PEAK_WRITE_E_TIME";
	public static final String MDSK_PEAK_READ_Q_TIME = "MDSK_PEAK_READ_Q_TIME";
	public static final String MDSK_PEAK_WRITE_Q_TIME = "MDSK_PEAK_WRITE_Q_TIME";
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
	public static final String VDSK_HOST_TIME = "VDSK_HOST_TIME";
	public static final String VDSK_DATA_XFR_CNT = "VDSK_DATA_XFR_CNT";
	public static final String VDSK_DATA_XFR_TIME = "VDSK_DATA_XFR_TIME";
	public static final String UC_READ_SEC = "UC_READ_SEC";
	public static final String LC_READ_SEC = "LC_READ_SEC";
	public static final String UC_WRITE_SEC = "UC_WRITE_SEC";
	public static final String LC_WRITE_SEC = "LC_WRITE_SEC";
	public static final String UC_WRITE_FAST_SEC = "UC_WRITE_FAST_SEC";
	public static final String LC_WRITE_FAST_SEC = "LC_WRITE_FAST_SEC";
	public static final String UC_WRITE_FLSH_SEC = "UC_WRITE_FLSH_SEC";
	public static final String LC_WRITE_FLSH_SEC = "LC_WRITE_FLSH_SEC";
	public static final String UC_WRITE_THRU_SEC = "UC_WRITE_THRU_SEC";
	public static final String LC_WRITE_THRU_SEC = "LC_WRITE_THRU_SEC";
	public static final String UC_WRITE_OFLW_SEC = "UC_WRITE_OFLW_SEC";
	public static final String LC_PRESTAGE_SEC = "LC_PRESTAGE_SEC";
	public static final String UC_DESTAGE_SEC = "UC_DESTAGE_SEC";
	public static final String LC_DESTAGE_SEC = "LC_DESTAGE_SEC";
	public static final String UC_READ_HIT_SEC = "UC_READ_HIT_SEC";
	public static final String LC_READ_HIT_SEC = "LC_READ_HIT_SEC";
	public static final String LC_PRESTAGE_HIT_SEC = "LC_PRESTAGE_HIT_SEC";
	public static final String UC_DIRTY_WRITE_HIT_SEC = "UC_DIRTY_WRITE_HIT_SEC";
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
	public static final String UC_READ_CACHE_SZ = "UC_READ_CACHE_SZ";
	public static final String LC_READ_CACHE_SZ = "LC_READ_CACHE_SZ";
	public static final String UC_WRITE_CACHE_SZ = "UC_WRITE_CACHE_SZ";
	public static final String LC_WRITE_CACHE_SZ = "LC_WRITE_CACHE_SZ";
	public static final String UC_PINNED_SZ = "UC_PINNED_SZ";
	public static final String LC_PINNED_SZ = "LC_PINNED_SZ";
	public static final String UC_READ_FULLNESS = "UC_READ_FULLNESS";
	public static final String LC_READ_FULLNESS = "LC_READ_FULLNESS";
	public static final String UC_WRITE_FULLNESS = "UC_WRITE_FULLNESS";
	public static final String LC_WRITE_FULLNESS = "LC_WRITE_FULLNESS";
	public static final String UC_PINNED_PERC = "UC_PINNED_PERC";
	public static final String LC_PINNED_PERC = "LC_PINNED_PERC";
	public static final String M_NODE_UTIL = "M_NODE_UTIL";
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
	 * Here the constant name and its value differ: NODE_GC_CONSUMED_MB holds "GC_CONSUMED", and
	 * the five constants after it drop the NODE_ prefix and, for some, the _MB or _CAP suffix.
	 * Lookups must pass the value, so getColumnInfo("NODE_GC_CONSUMED_MB") finds nothing, while
	 * getColumnInfo(NODE_GC_CONSUMED_MB) works.
	 */
	public static final String NODE_GC_CONSUMED_MB = "GC_CONSUMED";
	public static final String NODE_GC_EXTENT_COL = "GC_EXTENT_COL";
	public static final String NODE_GC_MOVED_MB = "GC_MOVED";
	public static final String NODE_GC_NEW_MB = "GC_NEW";
	public static final String NODE_GC_RECLAIM_CAP = "GC_RECLAIM";
	public static final String NODE_GC_RECOVERED_MB = "GC_RECOVERED";
	/**
	 * Final two column names. They are registered at the end of the static block and printed last
	 * by toString.
	 */
	public static final String LC_WRITE_FULLNESS_MAX = "LC_WRITE_FULLNESS_MAX";
	public static final String LC_READ_FULLNESS_MAX = "LC_READ_FULLNESS_MAX";

	//Public Methods
	public int getTimeId()
	{
		// Every getter in the class returns its field unchanged, with no conversion or check. The
		// result is whatever the last setter stored: 0 for a fresh object, or the type's MIN_VALUE
		// after clear().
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
		// Returns a short, so in arithmetic the value widens to int, and a cleared row yields
		// -32768.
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

	public short getNumPorts()
	{
		// Returns the stored count as a short. A cleared row gives -32768, so callers summing
		// counts must screen out cleared rows first.
		return m_NumPorts;
	}

	public short getNumMdisks()
	{
		return m_NumMdisks;
	}

	public short getNumVdisks()
	{
		return m_NumVdisks;
	}

	public short getCpuUtilPerc()
	{
		// Returns the stored percentage as is. Values above 100 or below 0 come back unchanged if
		// they were set that way, and a cleared row gives -32768.
		return m_CpuUtilPerc;
	}

	public short getCompCpuUtilPerc()
	{
		return m_CompCpuUtilPerc;
	}

	public long getCoreSysCpu()
	{
		// Returns a long matching the BIGINT column. After clear() it is Long.MIN_VALUE, which
		// overflows if a caller subtracts from it or negates it.
		return m_CoreSysCpu;
	}

	public long getCoreCompCpu()
	{
		return m_CoreCompCpu;
	}

	public double getCommLoclSendIo()
	{
		// Double getters return the stored value exactly. After clear() they return
		// Double.MIN_VALUE, a tiny positive number, so a test like value > 0 does not detect a
		// cleared field.
		return m_CommLoclSendIo;
	}

	public double getCommLoclRecvIo()
	{
		return m_CommLoclRecvIo;
	}

	public double getCommLoclSendETime()
	{
		return m_CommLoclSendETime;
	}

	public double getCommLoclRecvETime()
	{
		return m_CommLoclRecvETime;
	}

	public double getCommLoclSendQTime()
	{
		return m_CommLoclSendQTime;
	}

	public double getCommLoclRecvQTime()
	{
		return m_CommLoclRecvQTime;
	}

	public double getCommRmotSendIo()
	{
		return m_CommRmotSendIo;
	}

	public double getCommRmotRecvIo()
	{
		return m_CommRmotRecvIo;
	}

	public double getCommRmotSendETime()
	{
		return m_CommRmotSendETime;
	}

	public double getCommRmotRecvETime()
	{
		return m_CommRmotRecvETime;
	}

	public double getCommRmotSendQTime()
	{
		return m_CommRmotSendQTime;
	}

	public double getCommRmotRecvQTime()
	{
		return m_CommRmotRecvQTime;
	}

	public double getPortHostSendIo()
	{
		return m_PortHostSendIo;
	}

	public double getPortHostRecvIo()
	{
		return m_PortHostRecvIo;
	}

	public double getPortHostSendKb()
	{
		return m_PortHostSendKb;
	}

	public double getPortHostRecvKb()
	{
		return m_PortHostRecvKb;
	}

	public double getPortDiskSendIo()
	{
		return m_PortDiskSendIo;
	}

	public double getPortDiskRecvIo()
	{
		return m_PortDiskRecvIo;
	}

	public double getPortDiskSendKb()
	{
		return m_PortDiskSendKb;
	}

	public double getPortDiskRecvKb()
	{
		return m_PortDiskRecvKb;
	}

	public double getPortLoclSendIo()
	{
		return m_PortLoclSendIo;
	}

	public double getPortLoclRecvIo()
	{
		return m_PortLoclRecvIo;
	}

	public double getPortLoclSendKb()
	{
		return m_PortLoclSendKb;
	}

	public double getPortLoclRecvKb()
	{
		return m_PortLoclRecvKb;
	}

	public double getPortRmotSendIo()
	{
		return m_PortRmotSendIo;
	}

	public double getPortRmotRecvIo()
	{
		return m_PortRmotRecvIo;
	}

	public double getPortRmotSendKb()
	{
		return m_PortRmotSendKb;
	}

	public double getPortRmotRecvKb()
	{
		return m_PortRmotRecvKb;
	}

	public long getLinkFailures()
	{
		// Returns one of the six long counters as stored. Nothing keeps these counters from going
		// down between rows.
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

	public double getZeroBbCreditTime()
	{
		return m_ZeroBbCreditTime;
	}

	public double getMdskReadIo()
	{
		return m_MdskReadIo;
	}

	public double getMdskWriteIo()
	{
		return m_MdskWriteIo;
	}

	public double getMdskReadKb()
	{
		return m_MdskReadKb;
	}

	public double getMdskWriteKb()
	{
		return m_MdskWriteKb;
	}

	public double getMdskReadETime()
	{
		return m_MdskReadETime;
	}

	public double getMdskWriteETime()
	{
		return m_MdskWriteETime;
	}

	public double getMdskReadQTime()
	{
		return m_MdskReadQTime;
	}

	public double getMdskWriteQTime()
	{
		return m_MdskWriteQTime;
	}

	public int getMdskPeakReadETime()
	{
		// Returns an int even though the matching averages are doubles. Callers that mix the two
		// in arithmetic get the int widened to double.
		return m_MdskPeakReadETime;
	}

	public int getMdskPeakWriteETime()
	{
		return m_MdskPeakWriteETime;
	}

	public int getMdskPeakReadQTime()
	{
		return m_MdskPeakReadQTime;
	}

	public int getMdskPeakWriteQTime()
	{
		return m_MdskPeakWriteQTime;
	}

	public double getVdskReadIo()
	{
		return m_VdskReadIo;
	}

	public double getVdskWriteIo()
	{
		return m_VdskWriteIo;
	}

	public double getVdskReadKb()
	{
		return m_VdskReadKb;
	}

	public double getVdskWriteKb()
	{
		return m_VdskWriteKb;
	}

	public double getVdskReadTime()
	{
		return m_VdskReadTime;
	}

	public double getVdskWriteTime()
	{
		return m_VdskWriteTime;
	}

	public int getVdskPeakReadTime()
	{
		// Returns the int peak read time. A cleared row yields Integer.MIN_VALUE, or -2147483648.
		return m_VdskPeakReadTime;
	}

	public int getVdskPeakWriteTime()
	{
		return m_VdskPeakWriteTime;
	}

	public double getVdskGmWrites()
	{
		return m_VdskGmWrites;
	}

	public double getVdskGmWriteOlaps()
	{
		return m_VdskGmWriteOlaps;
	}

	public double getVdskGmWriteTime()
	{
		return m_VdskGmWriteTime;
	}

	public double getVdskHostTime()
	{
		return m_VdskHostTime;
	}

	public double getVdskDataXfrCnt()
	{
		return m_VdskDataXfrCnt;
	}

	public double getVdskDataXfrTime()
	{
		return m_VdskDataXfrTime;
	}

	public double getUcReadSec()
	{
		return m_UcReadSec;
	}

	public double getLcReadSec()
	{
		return m_LcReadSec;
	}

	public double getUcWriteSec()
	{
		return m_UcWriteSec;
	}

	public double getLcWriteSec()
	{
		return m_LcWriteSec;
	}

	public double getUcWriteFastSec()
	{
		return m_UcWriteFastSec;
	}

	public double getLcWriteFastSec()
	{
		return m_LcWriteFastSec;
	}

	public double getUcWriteFlshSec()
	{
		return m_UcWriteFlshSec;
	}

	public double getLcWriteFlshSec()
	{
		return m_LcWriteFlshSec;
	}

	public double getUcWriteThruSec()
	{
		return m_UcWriteThruSec;
	}

	public double getLcWriteThruSec()
	{
		return m_LcWriteThruSec;
	}

	public double getUcWriteOflwSec()
	{
		return m_UcWriteOflwSec;
	}

	public double getLcPrestageSec()
	{
		return m_LcPrestageSec;
	}

	public double getUcDestageSec()
	{
		return m_UcDestageSec;
	}

	public double getLcDestageSec()
	{
		return m_LcDestageSec;
	}

	public double getUcReadHitSec()
	{
		return m_UcReadHitSec;
	}

	public double getLcReadHitSec()
	{
		return m_LcReadHitSec;
	}

	public double getLcPrestageHitSec()
	{
		return m_LcPrestageHitSec;
	}

	public double getUcDirtyWriteHitSec()
	{
		return m_UcDirtyWriteHitSec;
	}

	public double getLcDirtyWriteHitSec()
	{
		return m_LcDirtyWriteHitSec;
	}

	public double getUcReadIo()
	{
		return m_UcReadIo;
	}

	public double getLcReadIo()
	{
		return m_LcReadIo;
	}

	public double getUcWriteIo()
	{
		return m_UcWriteIo;
	}

	public double getLcWriteIo()
	{
		return m_LcWriteIo;
	}

	public double getLcPrestageIo()
	{
		return m_LcPrestageIo;
	}

	public double getUcStageIo()
	{
		return m_UcStageIo;
	}

	public double getLcStageIo()
	{
		return m_LcStageIo;
	}

	public double getUcDestageIo()
	{
		return m_UcDestageIo;
	}

	public double getLcDestageIo()
	{
		return m_LcDestageIo;
	}

	public double getLcPrestageTime()
	{
		return m_LcPrestageTime;
	}

	public double getUcStageTime()
	{
		return m_UcStageTime;
	}

	public double getLcStageTime()
	{
		return m_LcStageTime;
	}

	public double getUcDestageTime()
	{
		return m_UcDestageTime;
	}

	public double getLcDestageTime()
	{
		return m_LcDestageTime;
	}

	public int getUcReadCacheSz()
	{
		// Returns the int size as stored. The value is not derived from the fullness or pinned
		// fields.
		return m_UcReadCacheSz;
	}

	public int getLcReadCacheSz()
	{
		return m_LcReadCacheSz;
	}

	public int getUcWriteCacheSz()
	{
		return m_UcWriteCacheSz;
	}

	public int getLcWriteCacheSz()
	{
		return m_LcWriteCacheSz;
	}

	public int getUcPinnedSz()
	{
		return m_UcPinnedSz;
	}

	public int getLcPinnedSz()
	{
		return m_LcPinnedSz;
	}

	public short getUcReadFullness()
	{
		// Returns the short fullness value as stored. Nothing caps it against m_LcReadFullnessMax
		// or the other maximum fields.
		return m_UcReadFullness;
	}

	public short getLcReadFullness()
	{
		return m_LcReadFullness;
	}

	public short getUcWriteFullness()
	{
		return m_UcWriteFullness;
	}

	public short getLcWriteFullness()
	{
		return m_LcWriteFullness;
	}

	public short getUcPinnedPerc()
	{
		return m_UcPinnedPerc;
	}

	public short getLcPinnedPerc()
	{
		return m_LcPinnedPerc;
	}

	public short getMNodeUtil()
	{
		// Returns the short stored for the "M_NODE_UTIL" column.
		return m_MNodeUtil;
	}

	public double getPortXmitDelayTime()
	{
		return m_PortXmitDelayTime;
	}

	public double getPortXmitDelayCnt()
	{
		return m_PortXmitDelayCnt;
	}

	public double getPortXmitDelayMsr()
	{
		return m_PortXmitDelayMsr;
	}

	public double getVdskComprIo()
	{
		return m_VdskComprIo;
	}

	public double getVdskComprKb()
	{
		return m_VdskComprKb;
	}

	public double getVdskComprTime()
	{
		return m_VdskComprTime;
	}

	public long getCore2SysCpu()
	{
		return m_Core2SysCpu;
	}

	public long getCore3SysCpu()
	{
		return m_Core3SysCpu;
	}

	public long getCore4SysCpu()
	{
		return m_Core4SysCpu;
	}

	public long getCore2CompCpu()
	{
		return m_Core2CompCpu;
	}

	public long getCore3CompCpu()
	{
		return m_Core3CompCpu;
	}

	public long getCore4CompCpu()
	{
		return m_Core4CompCpu;
	}

	public double getVdskUnmapIo()
	{
		return m_VdskUnmapIo;
	}

	public double getVdskUnmapKb()
	{
		return m_VdskUnmapKb;
	}

	public double getVdskUnmapTime()
	{
		return m_VdskUnmapTime;
	}

	public int getVdskPeakUnmapTime()
	{
		// Returns the only int in the unmap group. Its neighbours are doubles.
		return m_VdskPeakUnmapTime;
	}

	public double getVdskUnmapUnalignedIo()
	{
		return m_VdskUnmapUnalignedIo;
	}

	public double getNodeGcConsumedMb()
	{
		// Returns the double stored for the column named "GC_CONSUMED", which toString also prints
		// under that label rather than under the getter's name.
		return m_NodeGcConsumedMb;
	}

	public double getNodeGcExtentCol()
	{
		return m_NodeGcExtentCol;
	}

	public double getNodeGcMovedMb()
	{
		return m_NodeGcMovedMb;
	}

	public double getNodeGcNewMb()
	{
		return m_NodeGcNewMb;
	}

	public double getNodeGcReclaimCap()
	{
		return m_NodeGcReclaimCap;
	}

	public double getNodeGcRecoveredMb()
	{
		return m_NodeGcRecoveredMb;
	}

	public void setTimeId( int TimeId )
	{
		// Every setter in the class stores its argument directly, with no validation, no range
		// check and no change to any other field. Calling setters in any order gives the same
		// result, and calling one twice keeps only the last value.
		m_TimeId = TimeId;
	}

	public void setSnapshotId( int SnapshotId )
	{
		m_SnapshotId = SnapshotId;
	}

	public void setDevId( int DevId )
	{
		m_DevId = DevId;
	}

	public void setElementId( int ElementId )
	{
		m_ElementId = ElementId;
	}

	public void setIntervalLen( int IntervalLen )
	{
		m_IntervalLen = IntervalLen;
	}

	public void setZone( short Zone )
	{
		// Takes a short, so an int must be cast first, and the cast wraps: (short)40000 stores
		// -25536, because 40000 - 65536 = -25536.
		m_Zone = Zone;
	}

	public void setSampleTime( short SampleTime )
	{
		m_SampleTime = SampleTime;
	}

	public void setSampleNum( short SampleNum )
	{
		m_SampleNum = SampleNum;
	}

	public void setRecId( int RecId )
	{
		m_RecId = RecId;
	}

	public void setNumPorts( short NumPorts )
	{
		// Stores the count as given. A negative short is accepted, and so is a count that does not
		// match anything else in the row.
		m_NumPorts = NumPorts;
	}

	public void setNumMdisks( short NumMdisks )
	{
		m_NumMdisks = NumMdisks;
	}

	public void setNumVdisks( short NumVdisks )
	{
		m_NumVdisks = NumVdisks;
	}

	public void setCpuUtilPerc( short CpuUtilPerc )
	{
		// Accepts any short. A value of 150 or -5 is kept as is, and is printed and later returned
		// unchanged.
		m_CpuUtilPerc = CpuUtilPerc;
	}

	public void setCompCpuUtilPerc( short CompCpuUtilPerc )
	{
		m_CompCpuUtilPerc = CompCpuUtilPerc;
	}

	public void setCoreSysCpu( long CoreSysCpu )
	{
		// Stores a long, so values beyond the int range are kept in full, for example 5000000000.
		m_CoreSysCpu = CoreSysCpu;
	}

	public void setCoreCompCpu( long CoreCompCpu )
	{
		m_CoreCompCpu = CoreCompCpu;
	}

	public void setCommLoclSendIo( double CommLoclSendIo )
	{
		// Double setters store NaN, infinities and negative numbers exactly as passed. This class
		// does not filter them before they reach toString or any caller.
		m_CommLoclSendIo = CommLoclSendIo;
	}

	public void setCommLoclRecvIo( double CommLoclRecvIo )
	{
		m_CommLoclRecvIo = CommLoclRecvIo;
	}

	public void setCommLoclSendETime( double CommLoclSendETime )
	{
		m_CommLoclSendETime = CommLoclSendETime;
	}

	public void setCommLoclRecvETime( double CommLoclRecvETime )
	{
		m_CommLoclRecvETime = CommLoclRecvETime;
	}

	public void setCommLoclSendQTime( double CommLoclSendQTime )
	{
		m_CommLoclSendQTime = CommLoclSendQTime;
	}

	public void setCommLoclRecvQTime( double CommLoclRecvQTime )
	{
		m_CommLoclRecvQTime = CommLoclRecvQTime;
	}

	public void setCommRmotSendIo( double CommRmotSendIo )
	{
		m_CommRmotSendIo = CommRmotSendIo;
	}

	public void setCommRmotRecvIo( double CommRmotRecvIo )
	{
		m_CommRmotRecvIo = CommRmotRecvIo;
	}

	public void setCommRmotSendETime( double CommRmotSendETime )
	{
		m_CommRmotSendETime = CommRmotSendETime;
	}

	public void setCommRmotRecvETime( double CommRmotRecvETime )
	{
		m_CommRmotRecvETime = CommRmotRecvETime;
	}

	public void setCommRmotSendQTime( double CommRmotSendQTime )
	{
		m_CommRmotSendQTime = CommRmotSendQTime;
	}

	public void setCommRmotRecvQTime( double CommRmotRecvQTime )
	{
		m_CommRmotRecvQTime = CommRmotRecvQTime;
	}

	public void setPortHostSendIo( double PortHostSendIo )
	{
		m_PortHostSendIo = PortHostSendIo;
	}

	public void setPortHostRecvIo( double PortHostRecvIo )
	{
		m_PortHostRecvIo = PortHostRecvIo;
	}

	public void setPortHostSendKb( double PortHostSendKb )
	{
		m_PortHostSendKb = PortHostSendKb;
	}

	public void setPortHostRecvKb( double PortHostRecvKb )
	{
		m_PortHostRecvKb = PortHostRecvKb;
	}

	public void setPortDiskSendIo( double PortDiskSendIo )
	{
		m_PortDiskSendIo = PortDiskSendIo;
	}

	public void setPortDiskRecvIo( double PortDiskRecvIo )
	{
		m_PortDiskRecvIo = PortDiskRecvIo;
	}

	public void setPortDiskSendKb( double PortDiskSendKb )
	{
		m_PortDiskSendKb = PortDiskSendKb;
	}

	public void setPortDiskRecvKb( double PortDiskRecvKb )
	{
		m_PortDiskRecvKb = PortDiskRecvKb;
	}

	public void setPortLoclSendIo( double PortLoclSendIo )
	{
		m_PortLoclSendIo = PortLoclSendIo;
	}

	public void setPortLoclRecvIo( double PortLoclRecvIo )
	{
		m_PortLoclRecvIo = PortLoclRecvIo;
	}

	public void setPortLoclSendKb( double PortLoclSendKb )
	{
		m_PortLoclSendKb = PortLoclSendKb;
	}

	public void setPortLoclRecvKb( double PortLoclRecvKb )
	{
		m_PortLoclRecvKb = PortLoclRecvKb;
	}

	public void setPortRmotSendIo( double PortRmotSendIo )
	{
		m_PortRmotSendIo = PortRmotSendIo;
	}

	public void setPortRmotRecvIo( double PortRmotRecvIo )
	{
		m_PortRmotRecvIo = PortRmotRecvIo;
	}

	public void setPortRmotSendKb( double PortRmotSendKb )
	{
		m_PortRmotSendKb = PortRmotSendKb;
	}

	public void setPortRmotRecvKb( double PortRmotRecvKb )
	{
		m_PortRmotRecvKb = PortRmotRecvKb;
	}

	public void setLinkFailures( long LinkFailures )
	{
		// Stores the long counter as given. Resetting it to a cleared state is done by clear(),
		// not by passing 0 here.
		m_LinkFailures = LinkFailures;
	}

	public void setLossOfSyncCount( long LossOfSyncCount )
	{
		m_LossOfSyncCount = LossOfSyncCount;
	}

	public void setLossOfSignalCount( long LossOfSignalCount )
	{
		m_LossOfSignalCount = LossOfSignalCount;
	}

	public void setCrcErrors( long CrcErrors )
	{
		m_CrcErrors = CrcErrors;
	}

	public void setPrimitiveSeqPrtErrCnt( long PrimitiveSeqPrtErrCnt )
	{
		m_PrimitiveSeqPrtErrCnt = PrimitiveSeqPrtErrCnt;
	}

	public void setInvalidTransmissionWords( long InvalidTransmissionWords )
	{
		m_InvalidTransmissionWords = InvalidTransmissionWords;
	}

	public void setZeroBbCreditTime( double ZeroBbCreditTime )
	{
		m_ZeroBbCreditTime = ZeroBbCreditTime;
	}

	public void setMdskReadIo( double MdskReadIo )
	{
		m_MdskReadIo = MdskReadIo;
	}

	public void setMdskWriteIo( double MdskWriteIo )
	{
		m_MdskWriteIo = MdskWriteIo;
	}

	public void setMdskReadKb( double MdskReadKb )
	{
		m_MdskReadKb = MdskReadKb;
	}

	public void setMdskWriteKb( double MdskWriteKb )
	{
		m_MdskWriteKb = MdskWriteKb;
	}

	public void setMdskReadETime( double MdskReadETime )
	{
		m_MdskReadETime = MdskReadETime;
	}

	public void setMdskWriteETime( double MdskWriteETime )
	{
		m_MdskWriteETime = MdskWriteETime;
	}

	public void setMdskReadQTime( double MdskReadQTime )
	{
		m_MdskReadQTime = MdskReadQTime;
	}

	public void setMdskWriteQTime( double MdskWriteQTime )
	{
		m_MdskWriteQTime = MdskWriteQTime;
	}

	public void setMdskPeakReadETime( int MdskPeakReadETime )
	{
		// Takes an int, so a fractional peak must be rounded or truncated by the caller before
		// this call.
		m_MdskPeakReadETime = MdskPeakReadETime;
	}

	public void setMdskPeakWriteETime( int MdskPeakWriteETime )
	{
		m_MdskPeakWriteETime = MdskPeakWriteETime;
	}

	public void setMdskPeakReadQTime( int MdskPeakReadQTime )
	{
		m_MdskPeakReadQTime = MdskPeakReadQTime;
	}

	public void setMdskPeakWriteQTime( int MdskPeakWriteQTime )
	{
		m_MdskPeakWriteQTime = MdskPeakWriteQTime;
	}

	public void setVdskReadIo( double VdskReadIo )
	{
		m_VdskReadIo = VdskReadIo;
	}

	public void setVdskWriteIo( double VdskWriteIo )
	{
		m_VdskWriteIo = VdskWriteIo;
	}

	public void setVdskReadKb( double VdskReadKb )
	{
		m_VdskReadKb = VdskReadKb;
	}

	public void setVdskWriteKb( double VdskWriteKb )
	{
		m_VdskWriteKb = VdskWriteKb;
	}

	public void setVdskReadTime( double VdskReadTime )
	{
		m_VdskReadTime = VdskReadTime;
	}

	public void setVdskWriteTime( double VdskWriteTime )
	{
		m_VdskWriteTime = VdskWriteTime;
	}

	public void setVdskPeakReadTime( int VdskPeakReadTime )
	{
		// Stores the int peak read time. It does not need to be at least as large as the matching
		// average.
		m_VdskPeakReadTime = VdskPeakReadTime;
	}

	public void setVdskPeakWriteTime( int VdskPeakWriteTime )
	{
		m_VdskPeakWriteTime = VdskPeakWriteTime;
	}

	public void setVdskGmWrites( double VdskGmWrites )
	{
		m_VdskGmWrites = VdskGmWrites;
	}

	public void setVdskGmWriteOlaps( double VdskGmWriteOlaps )
	{
		m_VdskGmWriteOlaps = VdskGmWriteOlaps;
	}

	public void setVdskGmWriteTime( double VdskGmWriteTime )
	{
		m_VdskGmWriteTime = VdskGmWriteTime;
	}

	public void setVdskHostTime( double VdskHostTime )
	{
		m_VdskHostTime = VdskHostTime;
	}

	public void setVdskDataXfrCnt( double VdskDataXfrCnt )
	{
		m_VdskDataXfrCnt = VdskDataXfrCnt;
	}

	public void setVdskDataXfrTime( double VdskDataXfrTime )
	{
		m_VdskDataXfrTime = VdskDataXfrTime;
	}

	public void setUcReadSec( double UcReadSec )
	{
		m_UcReadSec = UcReadSec;
	}

	public void setLcReadSec( double LcReadSec )
	{
		m_LcReadSec = LcReadSec;
	}

	public void setUcWriteSec( double UcWriteSec )
	{
		m_UcWriteSec = UcWriteSec;
	}

	public void setLcWriteSec( double LcWriteSec )
	{
		m_LcWriteSec = LcWriteSec;
	}

	public void setUcWriteFastSec( double UcWriteFastSec )
	{
		m_UcWriteFastSec = UcWriteFastSec;
	}

	public void setLcWriteFastSec( double LcWriteFastSec )
	{
		m_LcWriteFastSec = LcWriteFastSec;
	}

	public void setUcWriteFlshSec( double UcWriteFlshSec )
	{
		m_UcWriteFlshSec = UcWriteFlshSec;
	}

	public void setLcWriteFlshSec( double LcWriteFlshSec )
	{
		m_LcWriteFlshSec = LcWriteFlshSec;
	}

	public void setUcWriteThruSec( double UcWriteThruSec )
	{
		m_UcWriteThruSec = UcWriteThruSec;
	}

	public void setLcWriteThruSec( double LcWriteThruSec )
	{
		m_LcWriteThruSec = LcWriteThruSec;
	}

	public void setUcWriteOflwSec( double UcWriteOflwSec )
	{
		m_UcWriteOflwSec = UcWriteOflwSec;
	}

	public void setLcPrestageSec( double LcPrestageSec )
	{
		m_LcPrestageSec = LcPrestageSec;
	}

	public void setUcDestageSec( double UcDestageSec )
	{
		m_UcDestageSec = UcDestageSec;
	}

	public void setLcDestageSec( double LcDestageSec )
	{
		m_LcDestageSec = LcDestageSec;
	}

	public void setUcReadHitSec( double UcReadHitSec )
	{
		m_UcReadHitSec = UcReadHitSec;
	}

	public void setLcReadHitSec( double LcReadHitSec )
	{
		m_LcReadHitSec = LcReadHitSec;
	}

	public void setLcPrestageHitSec( double LcPrestageHitSec )
	{
		m_LcPrestageHitSec = LcPrestageHitSec;
	}

	public void setUcDirtyWriteHitSec( double UcDirtyWriteHitSec )
	{
		m_UcDirtyWriteHitSec = UcDirtyWriteHitSec;
	}

	public void setLcDirtyWriteHitSec( double LcDirtyWriteHitSec )
	{
		m_LcDirtyWriteHitSec = LcDirtyWriteHitSec;
	}

	public void setUcReadIo( double UcReadIo )
	{
		m_UcReadIo = UcReadIo;
	}

	public void setLcReadIo( double LcReadIo )
	{
		m_LcReadIo = LcReadIo;
	}

	public void setUcWriteIo( double UcWriteIo )
	{
		m_UcWriteIo = UcWriteIo;
	}

	public void setLcWriteIo( double LcWriteIo )
	{
		m_LcWriteIo = LcWriteIo;
	}

	public void setLcPrestageIo( double LcPrestageIo )
	{
		m_LcPrestageIo = LcPrestageIo;
	}

	public void setUcStageIo( double UcStageIo )
	{
		m_UcStageIo = UcStageIo;
	}

	public void setLcStageIo( double LcStageIo )
	{
		m_LcStageIo = LcStageIo;
	}

	public void setUcDestageIo( double UcDestageIo )
	{
		m_UcDestageIo = UcDestageIo;
	}

	public void setLcDestageIo( double LcDestageIo )
	{
		m_LcDestageIo = LcDestageIo;
	}

	public void setLcPrestageTime( double LcPrestageTime )
	{
		m_LcPrestageTime = LcPrestageTime;
	}

	public void setUcStageTime( double UcStageTime )
	{
		m_UcStageTime = UcStageTime;
	}

	public void setLcStageTime( double LcStageTime )
	{
		m_LcStageTime = LcStageTime;
	}

	public void setUcDestageTime( double UcDestageTime )
	{
		m_UcDestageTime = UcDestageTime;
	}

	public void setLcDestageTime( double LcDestageTime )
	{
		m_LcDestageTime = LcDestageTime;
	}

	public void setUcReadCacheSz( int UcReadCacheSz )
	{
		// Stores the int size without comparing it to the fullness or pinned fields.
		m_UcReadCacheSz = UcReadCacheSz;
	}

	public void setLcReadCacheSz( int LcReadCacheSz )
	{
		m_LcReadCacheSz = LcReadCacheSz;
	}

	public void setUcWriteCacheSz( int UcWriteCacheSz )
	{
		m_UcWriteCacheSz = UcWriteCacheSz;
	}

	public void setLcWriteCacheSz( int LcWriteCacheSz )
	{
		m_LcWriteCacheSz = LcWriteCacheSz;
	}

	public void setUcPinnedSz( int UcPinnedSz )
	{
		m_UcPinnedSz = UcPinnedSz;
	}

	public void setLcPinnedSz( int LcPinnedSz )
	{
		m_LcPinnedSz = LcPinnedSz;
	}

	public void setUcReadFullness( short UcReadFullness )
	{
		// Stores a short fullness. An int must be cast by the caller and wraps outside -32768 to
		// 32767.
		m_UcReadFullness = UcReadFullness;
	}

	public void setLcReadFullness( short LcReadFullness )
	{
		m_LcReadFullness = LcReadFullness;
	}

	public void setUcWriteFullness( short UcWriteFullness )
	{
		m_UcWriteFullness = UcWriteFullness;
	}

	public void setLcWriteFullness( short LcWriteFullness )
	{
		m_LcWriteFullness = LcWriteFullness;
	}

	public void setUcPinnedPerc( short UcPinnedPerc )
	{
		m_UcPinnedPerc = UcPinnedPerc;
	}

	public void setLcPinnedPerc( short LcPinnedPerc )
	{
		m_LcPinnedPerc = LcPinnedPerc;
	}

	public void setMNodeUtil( short MNodeUtil )
	{
		// Stores the short for the "M_NODE_UTIL" column.
		m_MNodeUtil = MNodeUtil;
	}

	public void setPortXmitDelayTime( double PortXmitDelayTime )
	{
		m_PortXmitDelayTime = PortXmitDelayTime;
	}

	public void setPortXmitDelayCnt( double PortXmitDelayCnt )
	{
		m_PortXmitDelayCnt = PortXmitDelayCnt;
	}

	public void setPortXmitDelayMsr( double PortXmitDelayMsr )
	{
		m_PortXmitDelayMsr = PortXmitDelayMsr;
	}

	public void setVdskComprIo( double VdskComprIo )
	{
		m_VdskComprIo = VdskComprIo;
	}

	public void setVdskComprKb( double VdskComprKb )
	{
		m_VdskComprKb = VdskComprKb;
	}

	public void setVdskComprTime( double VdskComprTime )
	{
		m_VdskComprTime = VdskComprTime;
	}

	public void setCore2SysCpu( long Core2SysCpu )
	{
		m_Core2SysCpu = Core2SysCpu;
	}

	public void setCore3SysCpu( long Core3SysCpu )
	{
		m_Core3SysCpu = Core3SysCpu;
	}

	public void setCore4SysCpu( long Core4SysCpu )
	{
		m_Core4SysCpu = Core4SysCpu;
	}

	public void setCore2CompCpu( long Core2CompCpu )
	{
		m_Core2CompCpu = Core2CompCpu;
	}

	public void setCore3CompCpu( long Core3CompCpu )
	{
		m_Core3CompCpu = Core3CompCpu;
	}

	public void setCore4CompCpu( long Core4CompCpu )
	{
		m_Core4CompCpu = Core4CompCpu;
	}

	public void setVdskUnmapIo( double VdskUnmapIo )
	{
		m_VdskUnmapIo = VdskUnmapIo;
	}

	public void setVdskUnmapKb( double VdskUnmapKb )
	{
		m_VdskUnmapKb = VdskUnmapKb;
	}

	public void setVdskUnmapTime( double VdskUnmapTime )
	{
		m_VdskUnmapTime = VdskUnmapTime;
	}

	public void setVdskPeakUnmapTime( int VdskPeakUnmapTime )
	{
		// The only int setter in the unmap group; the other unmap setters take doubles.
		m_VdskPeakUnmapTime = VdskPeakUnmapTime;
	}

	public void setVdskUnmapUnalignedIo( double VdskUnmapUnalignedIo )
	{
		m_VdskUnmapUnalignedIo = VdskUnmapUnalignedIo;
	}

	public void setNodeGcConsumedMb( double NodeGcConsumedMb )
	{
		// Stores the value that getNodeGcConsumedMb returns and that toString prints under the
		// label "GC_CONSUMED".
		m_NodeGcConsumedMb = NodeGcConsumedMb;
	}

	public void setNodeGcExtentCol( double NodeGcExtentCol )
	{
		m_NodeGcExtentCol = NodeGcExtentCol;
	}

	public void setNodeGcMovedMb( double NodeGcMovedMb )
	{
		m_NodeGcMovedMb = NodeGcMovedMb;
	}

	public void setNodeGcNewMb( double NodeGcNewMb )
	{
		m_NodeGcNewMb = NodeGcNewMb;
	}

	public void setNodeGcReclaimCap( double NodeGcReclaimCap )
	{
		m_NodeGcReclaimCap = NodeGcReclaimCap;
	}

	public void setNodeGcRecoveredMb( double NodeGcRecoveredMb )
	{
		m_NodeGcRecoveredMb = NodeGcRecoveredMb;
	}

	public short getLcWriteFullnessMax()
	{
		// This getter and setter pair sits after every other accessor, matching the field's
		// position at the end of the row.
		return m_LcWriteFullnessMax;
	}

	public void setLcWriteFullnessMax( short LcWriteFullnessMax )
	{
		// Takes a short and stores it without comparing it to m_LcWriteFullness.
		m_LcWriteFullnessMax = LcWriteFullnessMax;
	}

	public short getLcReadFullnessMax()
	{
		// Returns the last field in the row's order, printed last by toString.
		return m_LcReadFullnessMax;
	}

	public void setLcReadFullnessMax( short LcReadFullnessMax )
	{
		// Stores the final field. It is reset by the last statement of clear().
		m_LcReadFullnessMax = LcReadFullnessMax;
	}


	/**
	 * Builds a multi-line dump of the whole row, one line per column in field order. It reads
	 * values through the getters, so a subclass that overrides a getter changes what is printed
	 * here.
	 */
	@Override
	public String toString()
	{
	 
        // A local StringBuffer that is never shared. Its synchronization has no effect on the
        // result, and the whole text is built before anything is returned.
        StringBuffer output = new StringBuffer();
        // Each line is the column name, a colon, two tab characters, the value and a newline. For
        // example, a TimeId of 42 produces "TIME_ID:\t\t42\n".
        output.append ( "TIME_ID:\t\t" ).append( getTimeId()).append("\n");
        output.append ( "SNAPSHOT_ID:\t\t" ).append( getSnapshotId()).append("\n");
        output.append ( "DEV_ID:\t\t" ).append( getDevId()).append("\n");
        output.append ( "ELEMENT_ID:\t\t" ).append( getElementId()).append("\n");
        output.append ( "INTERVAL_LEN:\t\t" ).append( getIntervalLen()).append("\n");
        // StringBuffer has no append(short), so the short widens and prints as a plain decimal
        // int. After clear() this line reads "ZONE:\t\t-32768".
        output.append ( "ZONE:\t\t" ).append( getZone()).append("\n");
        output.append ( "SAMPLE_TIME:\t\t" ).append( getSampleTime()).append("\n");
        output.append ( "SAMPLE_NUM:\t\t" ).append( getSampleNum()).append("\n");
        output.append ( "REC_ID:\t\t" ).append( getRecId()).append("\n");
        output.append ( "NUM_PORTS:\t\t" ).append( getNumPorts()).append("\n");
        output.append ( "NUM_MDISKS:\t\t" ).append( getNumMdisks()).append("\n");
        output.append ( "NUM_VDISKS:\t\t" ).append( getNumVdisks()).append("\n");
        output.append ( "CPU_UTIL_PERC:\t\t" ).append( getCpuUtilPerc()).append("\n");
        output.append ( "COMP_CPU_UTIL_PERC:\t\t" ).append( getCompCpuUtilPerc()).append("\n");
        // Long values print in full decimal. A cleared row shows -9223372036854775808 here.
        output.append ( "CORE_SYS_CPU:\t\t" ).append( getCoreSysCpu()).append("\n");
        output.append ( "CORE_COMP_CPU:\t\t" ).append( getCoreCompCpu()).append("\n");
        // Doubles print through Double.toString. For example, 1.5 prints as "1.5", 0.0 as "0.0",
        // 12000000.0 as "1.2E7", and a cleared field as "4.9E-324".
        output.append ( "COMM_LOCL_SEND_IO:\t\t" ).append( getCommLoclSendIo()).append("\n");
        output.append ( "COMM_LOCL_RECV_IO:\t\t" ).append( getCommLoclRecvIo()).append("\n");
        output.append ( "COMM_LOCL_SEND_E_TIME:\t\t" ).append( getCommLoclSendETime()).append("\n");
        output.append ( "COMM_LOCL_RECV_E_TIME:\t\t" ).append( getCommLoclRecvETime()).append("\n");
        output.append ( "COMM_LOCL_SEND_Q_TIME:\t\t" ).append( getCommLoclSendQTime()).append("\n");
        output.append ( "COMM_LOCL_RECV_Q_TIME:\t\t" ).append( getCommLoclRecvQTime()).append("\n");
        output.append ( "COMM_RMOT_SEND_IO:\t\t" ).append( getCommRmotSendIo()).append("\n");
        output.append ( "COMM_RMOT_RECV_IO:\t\t" ).append( getCommRmotRecvIo()).append("\n");
        output.append ( "COMM_RMOT_SEND_E_TIME:\t\t" ).append( getCommRmotSendETime()).append("\n");
        output.append ( "COMM_RMOT_RECV_E_TIME:\t\t" ).append( getCommRmotRecvETime()).append("\n");
        output.append ( "COMM_RMOT_SEND_Q_TIME:\t\t" ).append( getCommRmotSendQTime()).append("\n");
        output.append ( "COMM_RMOT_RECV_Q_TIME:\t\t" ).append( getCommRmotRecvQTime()).append("\n");
        output.append ( "PORT_HOST_SEND_IO:\t\t" ).append( getPortHostSendIo()).append("\n");
        output.append ( "PORT_HOST_RECV_IO:\t\t" ).append( getPortHostRecvIo()).append("\n");
        output.append ( "PORT_HOST_SEND_KB:\t\t" ).append( getPortHostSendKb()).append("\n");
        output.append ( "PORT_HOST_RECV_KB:\t\t" ).append( getPortHostRecvKb()).append("\n");
        output.append ( "PORT_DISK_SEND_IO:\t\t" ).append( getPortDiskSendIo()).append("\n");
        output.append ( "PORT_DISK_RECV_IO:\t\t" ).append( getPortDiskRecvIo()).append("\n");
        output.append ( "PORT_DISK_SEND_KB:\t\t" ).append( getPortDiskSendKb()).append("\n");
        output.append ( "PORT_DISK_RECV_KB:\t\t" ).append( getPortDiskRecvKb()).append("\n");
        output.append ( "PORT_LOCL_SEND_IO:\t\t" ).append( getPortLoclSendIo()).append("\n");
        output.append ( "PORT_LOCL_RECV_IO:\t\t" ).append( getPortLoclRecvIo()).append("\n");
        output.append ( "PORT_LOCL_SEND_KB:\t\t" ).append( getPortLoclSendKb()).append("\n");
        output.append ( "PORT_LOCL_RECV_KB:\t\t" ).append( getPortLoclRecvKb()).append("\n");
        output.append ( "PORT_RMOT_SEND_IO:\t\t" ).append( getPortRmotSendIo()).append("\n");
        output.append ( "PORT_RMOT_RECV_IO:\t\t" ).append( getPortRmotRecvIo()).append("\n");
        output.append ( "PORT_RMOT_SEND_KB:\t\t" ).append( getPortRmotSendKb()).append("\n");
        output.append ( "PORT_RMOT_RECV_KB:\t\t" ).append( getPortRmotRecvKb()).append("\n");
        output.append ( "LINK_FAILURES:\t\t" ).append( getLinkFailures()).append("\n");
        output.append ( "LOSS_OF_SYNC_COUNT:\t\t" ).append( getLossOfSyncCount()).append("\n");
        output.append ( "LOSS_OF_SIGNAL_COUNT:\t\t" ).append( getLossOfSignalCount()).append("\n");
        output.append ( "CRC_ERRORS:\t\t" ).append( getCrcErrors()).append("\n");
        output.append ( "PRIMITIVE_SEQ_PRT_ERR_CNT:\t\t" ).append( getPrimitiveSeqPrtErrCnt()).append("\n");
        output.append ( "INVALID_TRANSMISSION_WORDS:\t\t" ).append( getInvalidTransmissionWords()).append("\n");
        output.append ( "ZERO_BB_CREDIT_TIME:\t\t" ).append( getZeroBbCreditTime()).append("\n");
        output.append ( "MDSK_READ_IO:\t\t" ).append( getMdskReadIo()).append("\n");
        output.append ( "MDSK_WRITE_IO:\t\t" ).append( getMdskWriteIo()).append("\n");
        output.append ( "MDSK_READ_KB:\t\t" ).append( getMdskReadKb()).append("\n");
        output.append ( "MDSK_WRITE_KB:\t\t" ).append( getMdskWriteKb()).append("\n");
        output.append ( "MDSK_READ_E_TIME:\t\t" ).append( getMdskReadETime()).append("\n");
        output.append ( "MDSK_WRITE_E_TIME:\t\t" ).append( getMdskWriteETime()).append("\n");
        output.append ( "MDSK_READ_Q_TIME:\t\t" ).append( getMdskReadQTime()).append("\n");
        output.append ( "MDSK_WRITE_Q_TIME:\t\t" ).append( getMdskWriteQTime()).append("\n");
        // Peak fields are ints, so they print without a decimal point, unlike the double averages
        // just above.
        output.append ( "MDSK_PEAK_READ_E_TIME:\t\t" ).append( getMdskPeakReadETime()).append("\n");
        output.append ( "MDSK_PEAK_WRITE_E_TIME:\t\t" ).append( getMdskPeakWriteETime()).append("\n");
        output.append ( "MDSK_PEAK_READ_Q_TIME:\t\t" ).append( getMdskPeakReadQTime()).append("\n");
        output.append ( "MDSK_PEAK_WRITE_Q_TIME:\t\t" ).append( getMdskPeakWriteQTime()).append("\n");
        output.append ( "VDSK_READ_IO:\t\t" ).append( getVdskReadIo()).append("\n");
        output.append ( "VDSK_WRITE_IO:\t\t" ).append( getVdskWriteIo()).append("\n");
        output.append ( "VDSK_READ_KB:\t\t" ).append( getVdskReadKb()).append("\n");
        output.append ( "VDSK_WRITE_KB:\t\t" ).append( getVdskWriteKb()).append("\n");
        output.append ( "VDSK_READ_TIME:\t\t" ).append( getVdskReadTime()).append("\n");
        output.append ( "VDSK_WRITE_TIME:\t\t" ).append( getVdskWriteTime()).append("\n");
        output.append ( "VDSK_PEAK_READ_TIME:\t\t" ).append( getVdskPeakReadTime()).append("\n");
        output.append ( "VDSK_PEAK_WRITE_TIME:\t\t" ).append( getVdskPeakWriteTime()).append("\n");
        output.append ( "VDSK_GM_WRITES:\t\t" ).append( getVdskGmWrites()).append("\n");
        output.append ( "VDSK_GM_WRITE_OLAPS:\t\t" ).append( getVdskGmWriteOlaps()).append("\n");
        output.append ( "VDSK_GM_WRITE_TIME:\t\t" ).append( getVdskGmWriteTime()).append("\n");
        output.append ( "VDSK_HOST_TIME:\t\t" ).append( getVdskHostTime()).append("\n");
        output.append ( "VDSK_DATA_XFR_CNT:\t\t" ).append( getVdskDataXfrCnt()).append("\n");
        output.append ( "VDSK_DATA_XFR_TIME:\t\t" ).append( getVdskDataXfrTime()).append("\n");
        output.append ( "UC_READ_SEC:\t\t" ).append( getUcReadSec()).append("\n");
        output.append ( "LC_READ_SEC:\t\t" ).append( getLcReadSec()).append("\n");
        output.append ( "UC_WRITE_SEC:\t\t" ).append( getUcWriteSec()).append("\n");
        output.append ( "LC_WRITE_SEC:\t\t" ).append( getLcWriteSec()).append("\n");
        output.append ( "UC_WRITE_FAST_SEC:\t\t" ).append( getUcWriteFastSec()).append("\n");
        output.append ( "LC_WRITE_FAST_SEC:\t\t" ).append( getLcWriteFastSec()).append("\n");
        output.append ( "UC_WRITE_FLSH_SEC:\t\t" ).append( getUcWriteFlshSec()).append("\n");
        output.append ( "LC_WRITE_FLSH_SEC:\t\t" ).append( getLcWriteFlshSec()).append("\n");
        output.append ( "UC_WRITE_THRU_SEC:\t\t" ).append( getUcWriteThruSec()).append("\n");
        output.append ( "LC_WRITE_THRU_SEC:\t\t" ).append( getLcWriteThruSec()).append("\n");
        output.append ( "UC_WRITE_OFLW_SEC:\t\t" ).append( getUcWriteOflwSec()).append("\n");
        output.append ( "LC_PRESTAGE_SEC:\t\t" ).append( getLcPrestageSec()).append("\n");
        output.append ( "UC_DESTAGE_SEC:\t\t" ).append( getUcDestageSec()).append("\n");
        output.append ( "LC_DESTAGE_SEC:\t\t" ).append( getLcDestageSec()).append("\n");
        output.append ( "UC_READ_HIT_SEC:\t\t" ).append( getUcReadHitSec()).append("\n");
        output.append ( "LC_READ_HIT_SEC:\t\t" ).append( getLcReadHitSec()).append("\n");
        output.append ( "LC_PRESTAGE_HIT_SEC:\t\t" ).append( getLcPrestageHitSec()).append("\n");
        output.append ( "UC_DIRTY_WRITE_HIT_SEC:\t\t" ).append( getUcDirtyWriteHitSec()).append("\n");
        output.append ( "LC_DIRTY_WRITE_HIT_SEC:\t\t" ).append( getLcDirtyWriteHitSec()).append("\n");
        output.append ( "UC_READ_IO:\t\t" ).append( getUcReadIo()).append("\n");
        output.append ( "LC_READ_IO:\t\t" ).append( getLcReadIo()).append("\n");
        output.append ( "UC_WRITE_IO:\t\t" ).append( getUcWriteIo()).append("\n");
        output.append ( "LC_WRITE_IO:\t\t" ).append( getLcWriteIo()).append("\n");
        output.append ( "LC_PRESTAGE_IO:\t\t" ).append( getLcPrestageIo()).append("\n");
        output.append ( "UC_STAGE_IO:\t\t" ).append( getUcStageIo()).append("\n");
        output.append ( "LC_STAGE_IO:\t\t" ).append( getLcStageIo()).append("\n");
        output.append ( "UC_DESTAGE_IO:\t\t" ).append( getUcDestageIo()).append("\n");
        output.append ( "LC_DESTAGE_IO:\t\t" ).append( getLcDestageIo()).append("\n");
        output.append ( "LC_PRESTAGE_TIME:\t\t" ).append( getLcPrestageTime()).append("\n");
        output.append ( "UC_STAGE_TIME:\t\t" ).append( getUcStageTime()).append("\n");
        output.append ( "LC_STAGE_TIME:\t\t" ).append( getLcStageTime()).append("\n");
        output.append ( "UC_DESTAGE_TIME:\t\t" ).append( getUcDestageTime()).append("\n");
        output.append ( "LC_DESTAGE_TIME:\t\t" ).append( getLcDestageTime()).append("\n");
        output.append ( "UC_READ_CACHE_SZ:\t\t" ).append( getUcReadCacheSz()).append("\n");
        output.append ( "LC_READ_CACHE_SZ:\t\t" ).append( getLcReadCacheSz()).append("\n");
        output.append ( "UC_WRITE_CACHE_SZ:\t\t" ).append( getUcWriteCacheSz()).append("\n");
        output.append ( "LC_WRITE_CACHE_SZ:\t\t" ).append( getLcWriteCacheSz()).append("\n");
        output.append ( "UC_PINNED_SZ:\t\t" ).append( getUcPinnedSz()).append("\n");
        output.append ( "LC_PINNED_SZ:\t\t" ).append( getLcPinnedSz()).append("\n");
        output.append ( "UC_READ_FULLNESS:\t\t" ).append( getUcReadFullness()).append("\n");
        output.append ( "LC_READ_FULLNESS:\t\t" ).append( getLcReadFullness()).append("\n");
        output.append ( "UC_WRITE_FULLNESS:\t\t" ).append( getUcWriteFullness()).append("\n");
        output.append ( "LC_WRITE_FULLNESS:\t\t" ).append( getLcWriteFullness()).append("\n");
        output.append ( "UC_PINNED_PERC:\t\t" ).append( getUcPinnedPerc()).append("\n");
        output.append ( "LC_PINNED_PERC:\t\t" ).append( getLcPinnedPerc()).append("\n");
        output.append ( "M_NODE_UTIL:\t\t" ).append( getMNodeUtil()).append("\n");
        output.append ( "PORT_XMIT_DELAY_TIME:\t\t" ).append( getPortXmitDelayTime()).append("\n");
        output.append ( "PORT_XMIT_DELAY_CNT:\t\t" ).append( getPortXmitDelayCnt()).append("\n");
        output.append ( "PORT_XMIT_DELAY_MSR:\t\t" ).append( getPortXmitDelayMsr()).append("\n");
        output.append ( "VDSK_COMPR_IO:\t\t" ).append( getVdskComprIo()).append("\n");
        output.append ( "VDSK_COMPR_KB:\t\t" ).append( getVdskComprKb()).append("\n");
        output.append ( "VDSK_COMPR_TIME:\t\t" ).append( getVdskComprTime()).append("\n");
        output.append ( "CORE2_SYS_CPU:\t\t" ).append( getCore2SysCpu()).append("\n");
        output.append ( "CORE3_SYS_CPU:\t\t" ).append( getCore3SysCpu()).append("\n");
        output.append ( "CORE4_SYS_CPU:\t\t" ).append( getCore4SysCpu()).append("\n");
        output.append ( "CORE2_COMP_CPU:\t\t" ).append( getCore2CompCpu()).append("\n");
        output.append ( "CORE3_COMP_CPU:\t\t" ).append( getCore3CompCpu()).append("\n");
        output.append ( "CORE4_COMP_CPU:\t\t" ).append( getCore4CompCpu()).append("\n");
        output.append ( "VDSK_UNMAP_IO:\t\t" ).append( getVdskUnmapIo()).append("\n");
        output.append ( "VDSK_UNMAP_KB:\t\t" ).append( getVdskUnmapKb()).append("\n");
        output.append ( "VDSK_UNMAP_TIME:\t\t" ).append( getVdskUnmapTime()).append("\n");
        output.append ( "VDSK_PEAK_UNMAP_TIME:\t\t" ).append( getVdskPeakUnmapTime()).append("\n");
        output.append ( "VDSK_UNMAP_UNALIGNED_IO:\t\t" ).append( getVdskUnmapUnalignedIo()).append("\n");
        // These labels use the column strings such as "GC_CONSUMED", not the longer Java constant
        // or getter names, so the dump matches the keys in m_colList.
        output.append ( "GC_CONSUMED:\t\t" ).append( getNodeGcConsumedMb()).append("\n");
        output.append ( "GC_EXTENT_COL:\t\t" ).append( getNodeGcExtentCol()).append("\n");
        output.append ( "GC_MOVED:\t\t" ).append( getNodeGcMovedMb()).append("\n");
        output.append ( "GC_NEW:\t\t" ).append( getNodeGcNewMb()).append("\n");
        output.append ( "GC_RECLAIM:\t\t" ).append( getNodeGcReclaimCap()).append("\n");
        output.append ( "GC_RECOVERED:\t\t" ).append( getNodeGcRecoveredMb()).append("\n");
        // The last two lines, matching the order in which the fields were declared.
        output.append ( "LC_WRITE_FULLNESS_MAX:\t\t" ).append( getLcWriteFullnessMax()).append("\n");
        output.append ( "LC_READ_FULLNESS_MAX:\t\t" ).append( getLcReadFullnessMax()).append("\n");

        // The result always ends with a newline, since every appended line carries one. The lines
        // appear in a fixed order, which makes two dumps comparable line by line.
        return output.toString();
	}

	/**
	 * Resets every field to the MIN_VALUE constant of its own Java type. This marks a row as
	 * holding no real data, as opposed to the 0 defaults of a newly constructed object. It touches
	 * only instance fields; the static column map is left unchanged.
	 */
	public void clear()
	{
		// Integer.MIN_VALUE is -2147483648. A cleared int field reads as that number through its
		// getter and in toString.
		m_TimeId = Integer.MIN_VALUE;
		m_SnapshotId = Integer.MIN_VALUE;
		m_DevId = Integer.MIN_VALUE;
		m_ElementId = Integer.MIN_VALUE;
		m_IntervalLen = Integer.MIN_VALUE;
		// Short.MIN_VALUE is -32768, the lowest value a SMALLINT-backed field can hold.
		m_Zone = Short.MIN_VALUE;
		m_SampleTime = Short.MIN_VALUE;
		m_SampleNum = Short.MIN_VALUE;
		m_RecId = Integer.MIN_VALUE;
		m_NumPorts = Short.MIN_VALUE;
		m_NumMdisks = Short.MIN_VALUE;
		m_NumVdisks = Short.MIN_VALUE;
		m_CpuUtilPerc = Short.MIN_VALUE;
		m_CompCpuUtilPerc = Short.MIN_VALUE;
		// Long.MIN_VALUE is -9223372036854775808. Arithmetic on a cleared long field, such as
		// subtracting from it or negating it, overflows.
		m_CoreSysCpu = Long.MIN_VALUE;
		m_CoreCompCpu = Long.MIN_VALUE;
		// Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not a negative number.
		// So a cleared double field is greater than 0.0 and compares equal only to
		// Double.MIN_VALUE itself. Code that needs to detect a cleared double must use that exact
		// constant.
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
		m_LinkFailures = Long.MIN_VALUE;
		m_LossOfSyncCount = Long.MIN_VALUE;
		m_LossOfSignalCount = Long.MIN_VALUE;
		m_CrcErrors = Long.MIN_VALUE;
		m_PrimitiveSeqPrtErrCnt = Long.MIN_VALUE;
		m_InvalidTransmissionWords = Long.MIN_VALUE;
		m_ZeroBbCreditTime = Double.MIN_VALUE;
		m_MdskReadIo = Double.MIN_VALUE;
		m_MdskWriteIo = Double.MIN_VALUE;
		m_MdskReadKb = Double.MIN_VALUE;
		m_MdskWriteKb = Double.MIN_VALUE;
		m_MdskReadETime = Double.MIN_VALUE;
		m_MdskWriteETime = Double.MIN_VALUE;
		m_MdskReadQTime = Double.MIN_VALUE;
		m_MdskWriteQTime = Double.MIN_VALUE;
		// The peak fields are ints, so they receive Integer.MIN_VALUE rather than the
		// Double.MIN_VALUE used for the surrounding averages.
		m_MdskPeakReadETime = Integer.MIN_VALUE;
		m_MdskPeakWriteETime = Integer.MIN_VALUE;
		m_MdskPeakReadQTime = Integer.MIN_VALUE;
		m_MdskPeakWriteQTime = Integer.MIN_VALUE;
		m_VdskReadIo = Double.MIN_VALUE;
		m_VdskWriteIo = Double.MIN_VALUE;
		m_VdskReadKb = Double.MIN_VALUE;
		m_VdskWriteKb = Double.MIN_VALUE;
		m_VdskReadTime = Double.MIN_VALUE;
		m_VdskWriteTime = Double.MIN_VALUE;
		m_VdskPeakReadTime = Integer.MIN_VALUE;
		m_VdskPeakWriteTime = Integer.MIN_VALUE;
		m_VdskGmWrites = Double.MIN_VALUE;
		m_VdskGmWriteOlaps = Double.MIN_VALUE;
		m_VdskGmWriteTime = Double.MIN_VALUE;
		m_VdskHostTime = Double.MIN_VALUE;
		m_VdskDataXfrCnt = Double.MIN_VALUE;
		m_VdskDataXfrTime = Double.MIN_VALUE;
		m_UcReadSec = Double.MIN_VALUE;
		m_LcReadSec = Double.MIN_VALUE;
		m_UcWriteSec = Double.MIN_VALUE;
		m_LcWriteSec = Double.MIN_VALUE;
		m_UcWriteFastSec = Double.MIN_VALUE;
		m_LcWriteFastSec = Double.MIN_VALUE;
		m_UcWriteFlshSec = Double.MIN_VALUE;
		m_LcWriteFlshSec = Double.MIN_VALUE;
		m_UcWriteThruSec = Double.MIN_VALUE;
		m_LcWriteThruSec = Double.MIN_VALUE;
		m_UcWriteOflwSec = Double.MIN_VALUE;
		m_LcPrestageSec = Double.MIN_VALUE;
		m_UcDestageSec = Double.MIN_VALUE;
		m_LcDestageSec = Double.MIN_VALUE;
		m_UcReadHitSec = Double.MIN_VALUE;
		m_LcReadHitSec = Double.MIN_VALUE;
		m_LcPrestageHitSec = Double.MIN_VALUE;
		m_UcDirtyWriteHitSec = Double.MIN_VALUE;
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
		// Integer sizes are set to Integer.MIN_VALUE, and the short fullness and percentage fields
		// that follow are set to Short.MIN_VALUE.
		m_UcReadCacheSz = Integer.MIN_VALUE;
		m_LcReadCacheSz = Integer.MIN_VALUE;
		m_UcWriteCacheSz = Integer.MIN_VALUE;
		m_LcWriteCacheSz = Integer.MIN_VALUE;
		m_UcPinnedSz = Integer.MIN_VALUE;
		m_LcPinnedSz = Integer.MIN_VALUE;
		m_UcReadFullness = Short.MIN_VALUE;
		m_LcReadFullness = Short.MIN_VALUE;
		m_UcWriteFullness = Short.MIN_VALUE;
		m_LcWriteFullness = Short.MIN_VALUE;
		m_UcPinnedPerc = Short.MIN_VALUE;
		m_LcPinnedPerc = Short.MIN_VALUE;
		m_MNodeUtil = Short.MIN_VALUE;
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
		m_NodeGcConsumedMb = Double.MIN_VALUE;
		m_NodeGcExtentCol = Double.MIN_VALUE;
		m_NodeGcMovedMb = Double.MIN_VALUE;
		m_NodeGcNewMb = Double.MIN_VALUE;
		m_NodeGcReclaimCap = Double.MIN_VALUE;
		m_NodeGcRecoveredMb = Double.MIN_VALUE;
		// The last two assignments, so every field in the declaration list has a matching reset. A
		// field added to the class needs a line here too, or clear() leaves its old value in
		// place.
		m_LcWriteFullnessMax = Short.MIN_VALUE;
		m_LcReadFullnessMax = Short.MIN_VALUE;
	}

	//Table 
	public static String getTablename()
	{
		// A static method, so the table name is available without a row object. The static block
		// calls it for every ColumnInfo it creates.
		return TABLE_NM;
	}
	

	/**
	 * Looks up one column's metadata by its exact, case-sensitive column-name string.
	 * getColumnInfo("TIME_ID") returns the registered entry, while "time_id" or an unknown name
	 * returns null.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
	    // Hashtable.get throws NullPointerException for a null key, so callers must not pass null
	    // here. The returned ColumnInfo is the shared instance, not a copy.
	    return m_colList.get(colName);
    }
	
    /**
     * Returns a new Hashtable each call. Callers can add or remove entries without affecting the
     * class's map. The copy is shallow, though: its ColumnInfo values are the same objects held in
     * m_colList, so changing one through a setter changes what getColumnInfo later returns.
     * Hashtable iteration order is not insertion order.
     */
    public static Hashtable<String, ColumnInfo> getColumns()
    {
        // clone() returns Object, hence the cast. The cast always succeeds because cloning a
        // Hashtable yields a Hashtable with the same key and value objects.
        return (Hashtable<String, ColumnInfo>)m_colList.clone();
    }

	static{
		// Runs once, when the class is initialised, and after m_colList has been created. Its
		// single local variable is reassigned for each column. Each block creates a ColumnInfo,
		// stamps it with the table name, column name and JDBC type code, and puts it under that
		// name.
		ColumnInfo colInfo;
		//Column metadata
		colInfo = new ColumnInfo();
		// The table name comes from getTablename(), so every entry carries the same value as
		// TABLE_NM.
		colInfo.setTableName(getTablename());
		colInfo.setName(TIME_ID);
		colInfo.setDataType(Types.INTEGER);
		// The key is the same string passed to setName, so lookups by column constant find this
		// entry. A second put with the same key would silently replace the first entry.
		m_colList.put(TIME_ID, colInfo);
		
		// A new ColumnInfo is needed each time because the map stores the reference. Reusing one
		// object would leave every key pointing at the same entry, holding the last name and type
		// set.
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(SNAPSHOT_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SNAPSHOT_ID, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(DEV_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(DEV_ID, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(ELEMENT_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(ELEMENT_ID, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(INTERVAL_LEN);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(INTERVAL_LEN, colInfo);
		
		// Short fields are registered as Types.SMALLINT, starting here with ZONE.
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(ZONE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(ZONE, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(SAMPLE_TIME);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(SAMPLE_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(SAMPLE_NUM);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(SAMPLE_NUM, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(REC_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(REC_ID, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(NUM_PORTS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(NUM_PORTS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(NUM_MDISKS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(NUM_MDISKS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(NUM_VDISKS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(NUM_VDISKS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(CPU_UTIL_PERC);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(CPU_UTIL_PERC, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(COMP_CPU_UTIL_PERC);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(COMP_CPU_UTIL_PERC, colInfo);
		
		// Long fields are registered as Types.BIGINT, starting with the two core CPU columns.
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(CORE_SYS_CPU);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(CORE_SYS_CPU, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(CORE_COMP_CPU);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(CORE_COMP_CPU, colInfo);
		
		// Double fields are registered as Types.DOUBLE, starting with the communication metrics.
		// Most of the remaining entries use this type.
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(COMM_LOCL_SEND_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(COMM_LOCL_SEND_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(COMM_LOCL_RECV_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(COMM_LOCL_RECV_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(COMM_LOCL_SEND_E_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(COMM_LOCL_SEND_E_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(COMM_LOCL_RECV_E_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(COMM_LOCL_RECV_E_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(COMM_LOCL_SEND_Q_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(COMM_LOCL_SEND_Q_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(COMM_LOCL_RECV_Q_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(COMM_LOCL_RECV_Q_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(COMM_RMOT_SEND_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(COMM_RMOT_SEND_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(COMM_RMOT_RECV_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(COMM_RMOT_RECV_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(COMM_RMOT_SEND_E_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(COMM_RMOT_SEND_E_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(COMM_RMOT_RECV_E_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(COMM_RMOT_RECV_E_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(COMM_RMOT_SEND_Q_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(COMM_RMOT_SEND_Q_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(COMM_RMOT_RECV_Q_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(COMM_RMOT_RECV_Q_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(PORT_HOST_SEND_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_HOST_SEND_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(PORT_HOST_RECV_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_HOST_RECV_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(PORT_HOST_SEND_KB);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_HOST_SEND_KB, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(PORT_HOST_RECV_KB);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_HOST_RECV_KB, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(PORT_DISK_SEND_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_DISK_SEND_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(PORT_DISK_RECV_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_DISK_RECV_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(PORT_DISK_SEND_KB);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_DISK_SEND_KB, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(PORT_DISK_RECV_KB);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_DISK_RECV_KB, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(PORT_LOCL_SEND_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_LOCL_SEND_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(PORT_LOCL_RECV_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_LOCL_RECV_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(PORT_LOCL_SEND_KB);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_LOCL_SEND_KB, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(PORT_LOCL_RECV_KB);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_LOCL_RECV_KB, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(PORT_RMOT_SEND_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_RMOT_SEND_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(PORT_RMOT_RECV_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_RMOT_RECV_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(PORT_RMOT_SEND_KB);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_RMOT_SEND_KB, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(PORT_RMOT_RECV_KB);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_RMOT_RECV_KB, colInfo);
		
		// The six long counters are registered as Types.BIGINT, matching their long fields.
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(LINK_FAILURES);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(LINK_FAILURES, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(LOSS_OF_SYNC_COUNT);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(LOSS_OF_SYNC_COUNT, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(LOSS_OF_SIGNAL_COUNT);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(LOSS_OF_SIGNAL_COUNT, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(CRC_ERRORS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(CRC_ERRORS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(PRIMITIVE_SEQ_PRT_ERR_CNT);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(PRIMITIVE_SEQ_PRT_ERR_CNT, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(INVALID_TRANSMISSION_WORDS);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(INVALID_TRANSMISSION_WORDS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(ZERO_BB_CREDIT_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(ZERO_BB_CREDIT_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(MDSK_READ_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(MDSK_READ_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(MDSK_WRITE_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(MDSK_WRITE_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(MDSK_READ_KB);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(MDSK_READ_KB, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(MDSK_WRITE_KB);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(MDSK_WRITE_KB, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(MDSK_READ_E_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(MDSK_READ_E_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(MDSK_WRITE_E_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(MDSK_WRITE_E_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(MDSK_READ_Q_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(MDSK_READ_Q_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(MDSK_WRITE_Q_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(MDSK_WRITE_Q_TIME, colInfo);
		
		// The four Mdsk peak columns are registered as Types.INTEGER, matching their int fields,
		// even though the averages before them are DOUBLE.
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(MDSK_PEAK_READ_E_TIME);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(MDSK_PEAK_READ_E_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(MDSK_PEAK_WRITE_E_TIME);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(MDSK_PEAK_WRITE_E_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(MDSK_PEAK_READ_Q_TIME);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(MDSK_PEAK_READ_Q_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(MDSK_PEAK_WRITE_Q_TIME);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(MDSK_PEAK_WRITE_Q_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(VDSK_READ_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_READ_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(VDSK_WRITE_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_WRITE_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(VDSK_READ_KB);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_READ_KB, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(VDSK_WRITE_KB);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_WRITE_KB, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(VDSK_READ_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_READ_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(VDSK_WRITE_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_WRITE_TIME, colInfo);
		
		// The Vdsk peak read and write times are registered as Types.INTEGER, like the Mdsk peaks.
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(VDSK_PEAK_READ_TIME);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(VDSK_PEAK_READ_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(VDSK_PEAK_WRITE_TIME);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(VDSK_PEAK_WRITE_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(VDSK_GM_WRITES);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_GM_WRITES, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(VDSK_GM_WRITE_OLAPS);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_GM_WRITE_OLAPS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(VDSK_GM_WRITE_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_GM_WRITE_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(VDSK_HOST_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_HOST_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(VDSK_DATA_XFR_CNT);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_DATA_XFR_CNT, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(VDSK_DATA_XFR_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_DATA_XFR_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(UC_READ_SEC);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(UC_READ_SEC, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(LC_READ_SEC);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_READ_SEC, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(UC_WRITE_SEC);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(UC_WRITE_SEC, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(LC_WRITE_SEC);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_WRITE_SEC, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(UC_WRITE_FAST_SEC);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(UC_WRITE_FAST_SEC, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(LC_WRITE_FAST_SEC);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_WRITE_FAST_SEC, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(UC_WRITE_FLSH_SEC);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(UC_WRITE_FLSH_SEC, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(LC_WRITE_FLSH_SEC);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_WRITE_FLSH_SEC, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(UC_WRITE_THRU_SEC);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(UC_WRITE_THRU_SEC, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(LC_WRITE_THRU_SEC);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_WRITE_THRU_SEC, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(UC_WRITE_OFLW_SEC);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(UC_WRITE_OFLW_SEC, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(LC_PRESTAGE_SEC);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_PRESTAGE_SEC, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(UC_DESTAGE_SEC);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(UC_DESTAGE_SEC, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(LC_DESTAGE_SEC);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_DESTAGE_SEC, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(UC_READ_HIT_SEC);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(UC_READ_HIT_SEC, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(LC_READ_HIT_SEC);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_READ_HIT_SEC, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(LC_PRESTAGE_HIT_SEC);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_PRESTAGE_HIT_SEC, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(UC_DIRTY_WRITE_HIT_SEC);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(UC_DIRTY_WRITE_HIT_SEC, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(LC_DIRTY_WRITE_HIT_SEC);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_DIRTY_WRITE_HIT_SEC, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(UC_READ_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(UC_READ_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(LC_READ_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_READ_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(UC_WRITE_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(UC_WRITE_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(LC_WRITE_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_WRITE_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(LC_PRESTAGE_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_PRESTAGE_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(UC_STAGE_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(UC_STAGE_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(LC_STAGE_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_STAGE_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(UC_DESTAGE_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(UC_DESTAGE_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(LC_DESTAGE_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_DESTAGE_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(LC_PRESTAGE_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_PRESTAGE_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(UC_STAGE_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(UC_STAGE_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(LC_STAGE_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_STAGE_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(UC_DESTAGE_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(UC_DESTAGE_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(LC_DESTAGE_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_DESTAGE_TIME, colInfo);
		
		// The six size columns are registered as Types.INTEGER, matching their int fields.
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(UC_READ_CACHE_SZ);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(UC_READ_CACHE_SZ, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(LC_READ_CACHE_SZ);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(LC_READ_CACHE_SZ, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(UC_WRITE_CACHE_SZ);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(UC_WRITE_CACHE_SZ, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(LC_WRITE_CACHE_SZ);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(LC_WRITE_CACHE_SZ, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(UC_PINNED_SZ);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(UC_PINNED_SZ, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(LC_PINNED_SZ);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(LC_PINNED_SZ, colInfo);
		
		// Fullness and pinned-percentage columns are registered as Types.SMALLINT, matching their
		// short fields.
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(UC_READ_FULLNESS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(UC_READ_FULLNESS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(LC_READ_FULLNESS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(LC_READ_FULLNESS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(UC_WRITE_FULLNESS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(UC_WRITE_FULLNESS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(LC_WRITE_FULLNESS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(LC_WRITE_FULLNESS, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(UC_PINNED_PERC);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(UC_PINNED_PERC, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(LC_PINNED_PERC);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(LC_PINNED_PERC, colInfo);
		
		// M_NODE_UTIL is registered as Types.SMALLINT, matching its short field.
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(M_NODE_UTIL);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(M_NODE_UTIL, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(PORT_XMIT_DELAY_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_XMIT_DELAY_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(PORT_XMIT_DELAY_CNT);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_XMIT_DELAY_CNT, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(PORT_XMIT_DELAY_MSR);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PORT_XMIT_DELAY_MSR, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(VDSK_COMPR_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_COMPR_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(VDSK_COMPR_KB);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_COMPR_KB, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(VDSK_COMPR_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_COMPR_TIME, colInfo);
		
		// The extra core columns are registered as Types.BIGINT, like CORE_SYS_CPU and
		// CORE_COMP_CPU.
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(CORE2_SYS_CPU);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(CORE2_SYS_CPU, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(CORE3_SYS_CPU);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(CORE3_SYS_CPU, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(CORE4_SYS_CPU);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(CORE4_SYS_CPU, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(CORE2_COMP_CPU);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(CORE2_COMP_CPU, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(CORE3_COMP_CPU);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(CORE3_COMP_CPU, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(CORE4_COMP_CPU);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(CORE4_COMP_CPU, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(VDSK_UNMAP_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_UNMAP_IO, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(VDSK_UNMAP_KB);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_UNMAP_KB, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(VDSK_UNMAP_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_UNMAP_TIME, colInfo);
		
		// The unmap peak is registered as Types.INTEGER, matching its int field.
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(VDSK_PEAK_UNMAP_TIME);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(VDSK_PEAK_UNMAP_TIME, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(VDSK_UNMAP_UNALIGNED_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_UNMAP_UNALIGNED_IO, colInfo);
		
		// Registered under the column string "GC_CONSUMED". This and the GC entries after it are
		// found by that value, not by the NODE_ constant names.
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(NODE_GC_CONSUMED_MB);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(NODE_GC_CONSUMED_MB, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(NODE_GC_EXTENT_COL);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(NODE_GC_EXTENT_COL, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(NODE_GC_MOVED_MB);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(NODE_GC_MOVED_MB, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(NODE_GC_NEW_MB);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(NODE_GC_NEW_MB, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(NODE_GC_RECLAIM_CAP);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(NODE_GC_RECLAIM_CAP, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(NODE_GC_RECOVERED_MB);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(NODE_GC_RECOVERED_MB, colInfo);
		
		// The last two registrations, both Types.SMALLINT, for the two maximum fullness columns.
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(LC_WRITE_FULLNESS_MAX);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(LC_WRITE_FULLNESS_MAX, colInfo);
		
		colInfo = new ColumnInfo();
		colInfo.setTableName(getTablename());
		colInfo.setName(LC_READ_FULLNESS_MAX);
		colInfo.setDataType(Types.SMALLINT);
		// After this put the map is complete. It is never written to again, so later reads see the
		// same set of entries for the life of the class.
		m_colList.put(LC_READ_FULLNESS_MAX, colInfo);
	}

}
