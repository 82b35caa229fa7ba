/*
 * Holds one row of the T_PRF_SVC_NODE table as typed primitive fields, plus a class-wide catalogue
 * that describes each column. The static initializer fills m_colList once, when the class is
 * initialized, with one ColumnInfo per column, keyed by the column's database name. getColumnInfo,
 * getColumns and getTablename read that catalogue without needing an instance. Per-row values live
 * in the protected fields, which are written through the setters and read through the getters.
 * clear() resets every field to its type's MIN_VALUE so that an unset value can be told apart from
 * a real zero, and toString prints each column name with its current value, one per line, in
 * declaration order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Declared abstract, so rows are held in instances of subclasses. Everything declared here is
 * inherited by them, including the static column catalogue, which exists once for the class no
 * matter how many subclasses or instances there are.
 */
public abstract class TPrfSvcNodeTable extends DBTable {
    /**
     * Written into every ColumnInfo as its table name and returned by getTablename. Changing this
     * one constant changes both, because the static block reads it for every column definition.
     */
    protected static final String TABLE_NM = "T_PRF_SVC_NODE";

    /**
     * Class-wide column catalogue keyed by the column name string, which is the value of the
     * constants below and not their Java identifiers; NODE_GC_CONSUMED_MB is therefore found under
     * "GC_CONSUMED". The map is created here, before the static block fills it, because static
     * initializers run in textual order. It is only filled there. Callers get a copy through
     * getColumns or a single entry through getColumnInfo.
     */
    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();
    /**
     * TIME_ID, DEV_ID, ELEMENT_ID and INTERVAL_LEN are registered as Types.INTEGER and held here
     * as int. Like every field in this class, they start at Java's default of 0 when an instance
     * is constructed and only take the MIN_VALUE sentinel once clear() runs. Until then a new
     * instance reads as a row of zeros.
     */
    protected int m_TimeId;
    protected int m_DevId;
    protected int m_ElementId;
    protected int m_IntervalLen;
    /**
     * NUM_PORTS through COMP_CPU_UTIL_PERC are SMALLINT columns held in short, so they range from
     * -32768 to 32767. A caller holding an int must cast, and the cast keeps only the low 16 bits:
     * 40000 becomes -25536 before it ever reaches the setter.
     */
    protected short m_NumPorts;
    protected short m_NumMdisks;
    protected short m_NumVdisks;
    protected short m_CpuUtilPerc;
    protected short m_CompCpuUtilPerc;
    /**
     * From CORE_SYS_CPU onward most columns are BIGINT and held in long, which reaches
     * 9223372036854775807 before wrapping to negative. Neither these fields nor their setters
     * reject negative input, so a negative value here is either the clear() sentinel or whatever
     * the caller passed in.
     */
    protected long m_CoreSysCpu;
    protected long m_CoreCompCpu;
    /**
     * The COMM_LOCL group comes in send/receive pairs for Io, ETime and QTime, all long. The
     * COMM_RMOT group below repeats the same six shapes. The constants, the static block, toString
     * and clear keep the same send-before-receive order for both groups.
     */
    protected long m_CommLoclSendIo;
    protected long m_CommLoclRecvIo;
    protected long m_CommLoclSendETime;
    protected long m_CommLoclRecvETime;
    protected long m_CommLoclSendQTime;
    protected long m_CommLoclRecvQTime;
    protected long m_CommRmotSendIo;
    protected long m_CommRmotRecvIo;
    protected long m_CommRmotSendETime;
    protected long m_CommRmotRecvETime;
    protected long m_CommRmotSendQTime;
    protected long m_CommRmotRecvQTime;
    /**
     * The PORT_HOST, PORT_DISK, PORT_LOCL and PORT_RMOT groups each hold four long counters in the
     * order SendIo, RecvIo, SendKb, RecvKb. The constants, the catalogue, the getters, the
     * setters, toString and clear repeat that order.
     */
    protected long m_PortHostSendIo;
    protected long m_PortHostRecvIo;
    protected long m_PortHostSendKb;
    protected long m_PortHostRecvKb;
    protected long m_PortDiskSendIo;
    protected long m_PortDiskRecvIo;
    protected long m_PortDiskSendKb;
    protected long m_PortDiskRecvKb;
    protected long m_PortLoclSendIo;
    protected long m_PortLoclRecvIo;
    protected long m_PortLoclSendKb;
    protected long m_PortLoclRecvKb;
    protected long m_PortRmotSendIo;
    protected long m_PortRmotRecvIo;
    protected long m_PortRmotSendKb;
    protected long m_PortRmotRecvKb;
    /**
     * The six fields from m_LinkFailures to m_InvalidTransmissionWords are int because their
     * columns are registered as Types.INTEGER. A long count narrowed into one of them keeps only
     * its low 32 bits, so 4294967297 becomes 1.
     */
    protected int m_LinkFailures;
    protected int m_LossOfSyncCount;
    protected int m_LossOfSignalCount;
    protected int m_CrcErrors;
    protected int m_PrimitiveSeqPrtErrCnt;
    protected int m_InvalidTransmissionWords;
    /**
     * ZERO_BB_CREDIT_TIME is a BIGINT column again, so this field is a long even though it follows
     * a run of int fields.
     */
    protected long m_ZeroBbCreditTime;
    /**
     * The MDSK group holds eight long totals (read and write Io, read and write Kb, then read and
     * write ETime and QTime), followed by four int peaks. Of the group, only the peaks are
     * registered as Types.INTEGER.
     */
    protected long m_MdskReadIo;
    protected long m_MdskWriteIo;
    protected long m_MdskReadKb;
    protected long m_MdskWriteKb;
    protected long m_MdskReadETime;
    protected long m_MdskWriteETime;
    protected long m_MdskReadQTime;
    protected long m_MdskWriteQTime;
    /**
     * These four peak fields are int rather than long like the totals above, matching the INTEGER
     * type their columns get in the static block. Their sentinel after clear() is therefore
     * -2147483648, not the long minimum.
     */
    protected int m_MdskPeakReadETime;
    protected int m_MdskPeakWriteETime;
    protected int m_MdskPeakReadQTime;
    protected int m_MdskPeakWriteQTime;
    /**
     * The VDSK group follows the MDSK layout with six long totals and two int peaks, then adds GM
     * write, host time and data transfer counters, all long.
     */
    protected long m_VdskReadIo;
    protected long m_VdskWriteIo;
    protected long m_VdskReadKb;
    protected long m_VdskWriteKb;
    protected long m_VdskReadTime;
    protected long m_VdskWriteTime;
    protected int m_VdskPeakReadTime;
    protected int m_VdskPeakWriteTime;
    protected long m_VdskGmWrites;
    protected long m_VdskGmWriteOlaps;
    protected long m_VdskGmWriteTime;
    protected long m_VdskHostTime;
    protected long m_VdskDataXfrCnt;
    protected long m_VdskDataXfrTime;
    /**
     * The Uc and Lc fields mostly come in pairs sharing a suffix, such as m_UcReadSec and
     * m_LcReadSec. A few have only one side, for example m_UcWriteOflwSec, m_LcPrestageSec and
     * m_LcPrestageHitSec. Code that walks these as pairs must therefore not assume every Uc field
     * has an Lc partner.
     */
    protected long m_UcReadSec;
    protected long m_LcReadSec;
    protected long m_UcWriteSec;
    protected long m_LcWriteSec;
    protected long m_UcWriteFastSec;
    protected long m_LcWriteFastSec;
    protected long m_UcWriteFlshSec;
    protected long m_LcWriteFlshSec;
    protected long m_UcWriteThruSec;
    protected long m_LcWriteThruSec;
    protected long m_UcWriteOflwSec;
    protected long m_LcPrestageSec;
    protected long m_UcDestageSec;
    protected long m_LcDestageSec;
    protected long m_UcReadHitSec;
    protected long m_LcReadHitSec;
    protected long m_LcPrestageHitSec;
    protected long m_UcDirtyWriteHitSec;
    protected long m_LcDirtyWriteHitSec;
    /**
     * The Io counters and the Time fields below use the same Uc/Lc layout, including unpaired
     * m_LcPrestageIo and m_LcPrestageTime. All of them are long and registered as BIGINT.
     */
    protected long m_UcReadIo;
    protected long m_LcReadIo;
    protected long m_UcWriteIo;
    protected long m_LcWriteIo;
    protected long m_LcPrestageIo;
    protected long m_UcStageIo;
    protected long m_LcStageIo;
    protected long m_UcDestageIo;
    protected long m_LcDestageIo;
    protected long m_LcPrestageTime;
    protected long m_UcStageTime;
    protected long m_LcStageTime;
    protected long m_UcDestageTime;
    protected long m_LcDestageTime;
    /**
     * The cache size fields are int and registered as Types.INTEGER, so they stop at 2147483647.
     * Nothing here converts units; they hold exactly what the caller stores.
     */
    protected int m_UcReadCacheSz;
    protected int m_LcReadCacheSz;
    protected int m_UcWriteCacheSz;
    protected int m_LcWriteCacheSz;
    protected int m_UcPinnedSz;
    protected int m_LcPinnedSz;
    /**
     * The fullness and pinned-percentage fields are short, like the other SMALLINT columns.
     * Nothing clamps them to 0..100, so any short can be stored, including the -32768 that clear()
     * writes.
     */
    protected short m_UcReadFullness;
    protected short m_LcReadFullness;
    protected short m_UcWriteFullness;
    protected short m_LcWriteFullness;
    protected short m_UcPinnedPerc;
    protected short m_LcPinnedPerc;
    /**
     * The QTIME fields are int pairs, Uc then Lc, for each of the eight suffixes IOCB, CTCB, PNRC,
     * NNRC, ARC, CDCB, CBR and CHR, matching the INTEGER type of their columns.
     */
    protected int m_UcQtimeIocb;
    protected int m_LcQtimeIocb;
    protected int m_UcQtimeCtcb;
    protected int m_LcQtimeCtcb;
    protected int m_UcQtimePnrc;
    protected int m_LcQtimePnrc;
    protected int m_UcQtimeNnrc;
    protected int m_LcQtimeNnrc;
    protected int m_UcQtimeArc;
    protected int m_LcQtimeArc;
    protected int m_UcQtimeCdcb;
    protected int m_LcQtimeCdcb;
    protected int m_UcQtimeCbr;
    protected int m_LcQtimeCbr;
    protected int m_UcQtimeChr;
    protected int m_LcQtimeChr;
    /**
     * A single SMALLINT column held in short, sitting between the int QTIME fields and the long
     * PORT_XMIT fields. The column name keeps its M_ prefix as M_NODE_UTIL, while the field and
     * its accessors use MNodeUtil.
     */
    protected short m_MNodeUtil;
    /**
     * The three PORT_XMIT_DELAY fields and the three VDSK_COMPR fields that follow are BIGINT
     * columns held in long.
     */
    protected long m_PortXmitDelayTime;
    protected long m_PortXmitDelayCnt;
    protected long m_PortXmitDelayMsr;
    protected long m_VdskComprIo;
    protected long m_VdskComprKb;
    protected long m_VdskComprTime;
    /**
     * CORE2 to CORE4 sit alongside the earlier CORE_SYS_CPU and CORE_COMP_CPU fields. The SYS trio
     * comes before the COMP trio here and in every later listing in the class.
     */
    protected long m_Core2SysCpu;
    protected long m_Core3SysCpu;
    protected long m_Core4SysCpu;
    protected long m_Core2CompCpu;
    protected long m_Core3CompCpu;
    protected long m_Core4CompCpu;
    /**
     * The VDSK_UNMAP fields are long except the int peak, following the same long-totals, int-peak
     * split as the MDSK and VDSK groups.
     */
    protected long m_VdskUnmapIo;
    protected long m_VdskUnmapKb;
    protected long m_VdskUnmapTime;
    protected int m_VdskPeakUnmapTime;
    protected long m_VdskUnmapUnalignedIo;
    /**
     * These field names carry a Node prefix, and four of them an Mb suffix, that the column names
     * lack: m_NodeGcConsumedMb is stored under the column GC_CONSUMED. The NODE_GC constants map
     * between the two, so code that starts from column names must go through those constants.
     */
    protected long m_NodeGcConsumedMb;
    protected long m_NodeGcExtentCol;
    protected long m_NodeGcMovedMb;
    protected long m_NodeGcNewMb;
    protected long m_NodeGcReclaimCap;
    protected long m_NodeGcRecoveredMb;
    /**
     * The two MAX fields are short, matching their SMALLINT columns, and follow the same -32768
     * sentinel rule as the other short fields.
     */
    protected short m_LcWriteFullnessMax;
    protected short m_LcReadFullnessMax;

    /**
     * Each constant's value is the exact column name. It is used as the key in m_colList, as the
     * name stored in each ColumnInfo and as the label printed by toString. Changing a value
     * changes all three at once; renaming only the Java identifier changes none of them.
     */
    public static final String TIME_ID = "TIME_ID";
    public static final String DEV_ID = "DEV_ID";
    public static final String ELEMENT_ID = "ELEMENT_ID";
    public static final String INTERVAL_LEN = "INTERVAL_LEN";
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
    public static final String UC_QTIME_IOCB = "UC_QTIME_IOCB";
    public static final String LC_QTIME_IOCB = "LC_QTIME_IOCB";
    public static final String UC_QTIME_CTCB = "UC_QTIME_CTCB";
    public static final String LC_QTIME_CTCB = "LC_QTIME_CTCB";
    public static final String UC_QTIME_PNRC = "UC_QTIME_PNRC";
    public static final String LC_QTIME_PNRC = "LC_QTIME_PNRC";
    public static final String UC_QTIME_NNRC = "UC_QTIME_NNRC";
    public static final String LC_QTIME_NNRC = "LC_QTIME_NNRC";
    public static final String UC_QTIME_ARC = "UC_QTIME_ARC";
    public static final String LC_QTIME_ARC = "LC_QTIME_ARC";
    public static final String UC_QTIME_CDCB = "UC_QTIME_CDCB";
    public static final String LC_QTIME_CDCB = "LC_QTIME_CDCB";
    public static final String UC_QTIME_CBR = "UC_QTIME_CBR";
    public static final String LC_QTIME_CBR = "LC_QTIME_CBR";
    public static final String UC_QTIME_CHR = "UC_QTIME_CHR";
    public static final String LC_QTIME_CHR = "LC_QTIME_CHR";
    /**
     * The value keeps the underscore after M, while the matching accessors drop it. getMNodeUtil
     * and setMNodeUtil are the ones that pair with this column.
     */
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
     * Unlike the constants above, these identifiers differ from their values: the columns are
     * named GC_CONSUMED, GC_EXTENT_COL, GC_MOVED, GC_NEW, GC_RECLAIM and GC_RECOVERED. Callers
     * must pass the constant, not a string built from its identifier;
     * getColumnInfo("NODE_GC_CONSUMED_MB") returns null.
     */
    public static final String NODE_GC_CONSUMED_MB = "GC_CONSUMED";
    public static final String NODE_GC_EXTENT_COL = "GC_EXTENT_COL";
    public static final String NODE_GC_MOVED_MB = "GC_MOVED";
    public static final String NODE_GC_NEW_MB = "GC_NEW";
    public static final String NODE_GC_RECLAIM_CAP = "GC_RECLAIM";
    public static final String NODE_GC_RECOVERED_MB = "GC_RECOVERED";
    public static final String LC_WRITE_FULLNESS_MAX = "LC_WRITE_FULLNESS_MAX";
    public static final String LC_READ_FULLNESS_MAX = "LC_READ_FULLNESS_MAX";

    static {
        // colInfo is one local variable reused for every column, but each definition assigns it a
        // fresh ColumnInfo. Without the new object per column, every map entry would point at the
        // same instance, all carrying the last column's settings.
        ColumnInfo colInfo;

        // TIME_ID column definition
        colInfo = new ColumnInfo();
        // Each definition sets the table name, the column name and a java.sql.Types code, then
        // stores the entry under the same constant it passed to setName. A lookup key therefore
        // always equals the name held inside the entry it returns.
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TIME_ID);
        colInfo.setDataType(Types.INTEGER);
        // Hashtable.put replaces any earlier value for the same key. If two constants ever held
        // the same string, the later definition would silently overwrite the earlier one instead
        // of failing.
        m_colList.put(TIME_ID, colInfo);

        // DEV_ID column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEV_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(DEV_ID, colInfo);

        // ELEMENT_ID column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ELEMENT_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ELEMENT_ID, colInfo);

        // INTERVAL_LEN column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(INTERVAL_LEN);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(INTERVAL_LEN, colInfo);

        // NUM_PORTS column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUM_PORTS);
        // Types.SMALLINT is the int code given to the columns whose fields are short. NUM_PORTS is
        // the first of them.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(NUM_PORTS, colInfo);

        // NUM_MDISKS column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUM_MDISKS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(NUM_MDISKS, colInfo);

        // NUM_VDISKS column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUM_VDISKS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(NUM_VDISKS, colInfo);

        // CPU_UTIL_PERC column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CPU_UTIL_PERC);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(CPU_UTIL_PERC, colInfo);
        
        // COMP_CPU_UTIL_PERC column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMP_CPU_UTIL_PERC);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(COMP_CPU_UTIL_PERC, colInfo);

        // CORE_SYS_CPU column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CORE_SYS_CPU);
        // From CORE_SYS_CPU the long fields are registered with Types.BIGINT. This code is the
        // only type information the catalogue holds for each column.
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(CORE_SYS_CPU, colInfo);

        // CORE_COMP_CPU column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CORE_COMP_CPU);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(CORE_COMP_CPU, colInfo);

        // COMM_LOCL_SEND_IO column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMM_LOCL_SEND_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(COMM_LOCL_SEND_IO, colInfo);

        // COMM_LOCL_RECV_IO column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMM_LOCL_RECV_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(COMM_LOCL_RECV_IO, colInfo);

        // COMM_LOCL_SEND_E_TIME column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMM_LOCL_SEND_E_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(COMM_LOCL_SEND_E_TIME, colInfo);

        // COMM_LOCL_RECV_E_TIME column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMM_LOCL_RECV_E_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(COMM_LOCL_RECV_E_TIME, colInfo);

        // COMM_LOCL_SEND_Q_TIME column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMM_LOCL_SEND_Q_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(COMM_LOCL_SEND_Q_TIME, colInfo);

        // COMM_LOCL_RECV_Q_TIME column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMM_LOCL_RECV_Q_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(COMM_LOCL_RECV_Q_TIME, colInfo);

        // COMM_RMOT_SEND_IO column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMM_RMOT_SEND_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(COMM_RMOT_SEND_IO, colInfo);

        // COMM_RMOT_RECV_IO column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMM_RMOT_RECV_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(COMM_RMOT_RECV_IO, colInfo);

        // COMM_RMOT_SEND_E_TIME column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMM_RMOT_SEND_E_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(COMM_RMOT_SEND_E_TIME, colInfo);

        // COMM_RMOT_RECV_E_TIME column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMM_RMOT_RECV_E_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(COMM_RMOT_RECV_E_TIME, colInfo);

        // COMM_RMOT_SEND_Q_TIME column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMM_RMOT_SEND_Q_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(COMM_RMOT_SEND_Q_TIME, colInfo);

        // COMM_RMOT_RECV_Q_TIME column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMM_RMOT_RECV_Q_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(COMM_RMOT_RECV_Q_TIME, colInfo);

        // PORT_HOST_SEND_IO column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_HOST_SEND_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(PORT_HOST_SEND_IO, colInfo);

        // PORT_HOST_RECV_IO column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_HOST_RECV_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(PORT_HOST_RECV_IO, colInfo);

        // PORT_HOST_SEND_KB column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_HOST_SEND_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(PORT_HOST_SEND_KB, colInfo);

        // PORT_HOST_RECV_KB column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_HOST_RECV_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(PORT_HOST_RECV_KB, colInfo);

        // PORT_DISK_SEND_IO column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_DISK_SEND_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(PORT_DISK_SEND_IO, colInfo);

        // PORT_DISK_RECV_IO column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_DISK_RECV_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(PORT_DISK_RECV_IO, colInfo);

        // PORT_DISK_SEND_KB column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_DISK_SEND_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(PORT_DISK_SEND_KB, colInfo);

        // PORT_DISK_RECV_KB column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_DISK_RECV_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(PORT_DISK_RECV_KB, colInfo);

        // PORT_LOCL_SEND_IO column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_LOCL_SEND_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(PORT_LOCL_SEND_IO, colInfo);

        // PORT_LOCL_RECV_IO column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_LOCL_RECV_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(PORT_LOCL_RECV_IO, colInfo);

        // PORT_LOCL_SEND_KB column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_LOCL_SEND_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(PORT_LOCL_SEND_KB, colInfo);

        // PORT_LOCL_RECV_KB column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_LOCL_RECV_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(PORT_LOCL_RECV_KB, colInfo);

        // PORT_RMOT_SEND_IO column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_RMOT_SEND_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(PORT_RMOT_SEND_IO, colInfo);

        // PORT_RMOT_RECV_IO column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_RMOT_RECV_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(PORT_RMOT_RECV_IO, colInfo);

        // PORT_RMOT_SEND_KB column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_RMOT_SEND_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(PORT_RMOT_SEND_KB, colInfo);

        // PORT_RMOT_RECV_KB column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_RMOT_RECV_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(PORT_RMOT_RECV_KB, colInfo);

        // LINK_FAILURES column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LINK_FAILURES);
        // LINK_FAILURES and the five columns after it are registered as Types.INTEGER, matching
        // their int fields, even though they sit between runs of BIGINT columns.
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(LINK_FAILURES, colInfo);

        // LOSS_OF_SYNC_COUNT column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LOSS_OF_SYNC_COUNT);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(LOSS_OF_SYNC_COUNT, colInfo);

        // LOSS_OF_SIGNAL_COUNT column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LOSS_OF_SIGNAL_COUNT);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(LOSS_OF_SIGNAL_COUNT, colInfo);

        // CRC_ERRORS column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CRC_ERRORS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(CRC_ERRORS, colInfo);

        // PRIMITIVE_SEQ_PRT_ERR_CNT column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PRIMITIVE_SEQ_PRT_ERR_CNT);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(PRIMITIVE_SEQ_PRT_ERR_CNT, colInfo);

        // INVALID_TRANSMISSION_WORDS column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(INVALID_TRANSMISSION_WORDS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(INVALID_TRANSMISSION_WORDS, colInfo);

        // ZERO_BB_CREDIT_TIME column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ZERO_BB_CREDIT_TIME);
        // ZERO_BB_CREDIT_TIME goes back to Types.BIGINT, matching its long field.
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(ZERO_BB_CREDIT_TIME, colInfo);

        // MDSK_READ_IO column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MDSK_READ_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(MDSK_READ_IO, colInfo);

        // MDSK_WRITE_IO column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MDSK_WRITE_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(MDSK_WRITE_IO, colInfo);

        // MDSK_READ_KB column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MDSK_READ_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(MDSK_READ_KB, colInfo);

        // MDSK_WRITE_KB column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MDSK_WRITE_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(MDSK_WRITE_KB, colInfo);

        // MDSK_READ_E_TIME column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MDSK_READ_E_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(MDSK_READ_E_TIME, colInfo);

        // MDSK_WRITE_E_TIME column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MDSK_WRITE_E_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(MDSK_WRITE_E_TIME, colInfo);

        // MDSK_READ_Q_TIME column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MDSK_READ_Q_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(MDSK_READ_Q_TIME, colInfo);

        // MDSK_WRITE_Q_TIME column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MDSK_WRITE_Q_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(MDSK_WRITE_Q_TIME, colInfo);

        // MDSK_PEAK_READ_E_TIME column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MDSK_PEAK_READ_E_TIME);
        // The four MDSK peak columns are registered as INTEGER while the MDSK totals above them
        // are BIGINT. This mirrors the int/long split in the fields.
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(MDSK_PEAK_READ_E_TIME, colInfo);

        // MDSK_PEAK_WRITE_E_TIME column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MDSK_PEAK_WRITE_E_TIME);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(MDSK_PEAK_WRITE_E_TIME, colInfo);

        // MDSK_PEAK_READ_Q_TIME column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MDSK_PEAK_READ_Q_TIME);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(MDSK_PEAK_READ_Q_TIME, colInfo);

        // MDSK_PEAK_WRITE_Q_TIME column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MDSK_PEAK_WRITE_Q_TIME);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(MDSK_PEAK_WRITE_Q_TIME, colInfo);

        // VDSK_READ_IO column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_READ_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_READ_IO, colInfo);

        // VDSK_WRITE_IO column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_WRITE_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_WRITE_IO, colInfo);

        // VDSK_READ_KB column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_READ_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_READ_KB, colInfo);

        // VDSK_WRITE_KB column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_WRITE_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_WRITE_KB, colInfo);

        // VDSK_READ_TIME column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_READ_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_READ_TIME, colInfo);

        // VDSK_WRITE_TIME column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_WRITE_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_WRITE_TIME, colInfo);

        // VDSK_PEAK_READ_TIME column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_PEAK_READ_TIME);
        colInfo.setDataType(Types.INTEGER);
        // The two VDSK peak columns are INTEGER, like the MDSK peaks, while the VDSK totals around
        // them are BIGINT.
        m_colList.put(VDSK_PEAK_READ_TIME, colInfo);

        // VDSK_PEAK_WRITE_TIME column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_PEAK_WRITE_TIME);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(VDSK_PEAK_WRITE_TIME, colInfo);

        // VDSK_GM_WRITES column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_GM_WRITES);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_GM_WRITES, colInfo);

        // VDSK_GM_WRITE_OLAPS column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_GM_WRITE_OLAPS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_GM_WRITE_OLAPS, colInfo);

        // VDSK_GM_WRITE_TIME column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_GM_WRITE_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_GM_WRITE_TIME, colInfo);

        // VDSK_HOST_TIME column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_HOST_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_HOST_TIME, colInfo);

        // VDSK_DATA_XFR_CNT column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_DATA_XFR_CNT);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_DATA_XFR_CNT, colInfo);

        // VDSK_DATA_XFR_TIME column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_DATA_XFR_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_DATA_XFR_TIME, colInfo);

        // UC_READ_SEC column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_READ_SEC);
        colInfo.setDataType(Types.BIGINT);
        // All the Uc/Lc Sec, Io and Time columns from here to LC_DESTAGE_TIME are BIGINT. Unpaired
        // columns such as UC_WRITE_OFLW_SEC are defined in field order, not grouped by prefix.
        m_colList.put(UC_READ_SEC, colInfo);

        // LC_READ_SEC column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_READ_SEC);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(LC_READ_SEC, colInfo);

        // UC_WRITE_SEC column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_WRITE_SEC);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(UC_WRITE_SEC, colInfo);

        // LC_WRITE_SEC column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_WRITE_SEC);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(LC_WRITE_SEC, colInfo);

        // UC_WRITE_FAST_SEC column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_WRITE_FAST_SEC);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(UC_WRITE_FAST_SEC, colInfo);

        // LC_WRITE_FAST_SEC column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_WRITE_FAST_SEC);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(LC_WRITE_FAST_SEC, colInfo);

        // UC_WRITE_FLSH_SEC column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_WRITE_FLSH_SEC);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(UC_WRITE_FLSH_SEC, colInfo);

        // LC_WRITE_FLSH_SEC column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_WRITE_FLSH_SEC);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(LC_WRITE_FLSH_SEC, colInfo);

        // UC_WRITE_THRU_SEC column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_WRITE_THRU_SEC);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(UC_WRITE_THRU_SEC, colInfo);

        // LC_WRITE_THRU_SEC column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_WRITE_THRU_SEC);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(LC_WRITE_THRU_SEC, colInfo);

        // UC_WRITE_OFLW_SEC column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_WRITE_OFLW_SEC);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(UC_WRITE_OFLW_SEC, colInfo);

        // LC_PRESTAGE_SEC column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_PRESTAGE_SEC);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(LC_PRESTAGE_SEC, colInfo);

        // UC_DESTAGE_SEC column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_DESTAGE_SEC);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(UC_DESTAGE_SEC, colInfo);

        // LC_DESTAGE_SEC column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_DESTAGE_SEC);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(LC_DESTAGE_SEC, colInfo);

        // UC_READ_HIT_SEC column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_READ_HIT_SEC);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(UC_READ_HIT_SEC, colInfo);

        // LC_READ_HIT_SEC column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_READ_HIT_SEC);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(LC_READ_HIT_SEC, colInfo);

        // LC_PRESTAGE_HIT_SEC column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_PRESTAGE_HIT_SEC);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(LC_PRESTAGE_HIT_SEC, colInfo);

        // UC_DIRTY_WRITE_HIT_SEC column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_DIRTY_WRITE_HIT_SEC);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(UC_DIRTY_WRITE_HIT_SEC, colInfo);

        // LC_DIRTY_WRITE_HIT_SEC column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_DIRTY_WRITE_HIT_SEC);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(LC_DIRTY_WRITE_HIT_SEC, colInfo);

        // UC_READ_IO column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_READ_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(UC_READ_IO, colInfo);

        // LC_READ_IO column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_READ_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(LC_READ_IO, colInfo);

        // UC_WRITE_IO column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_WRITE_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(UC_WRITE_IO, colInfo);

        // LC_WRITE_IO column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_WRITE_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(LC_WRITE_IO, colInfo);

        // LC_PRESTAGE_IO column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_PRESTAGE_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(LC_PRESTAGE_IO, colInfo);

        // UC_STAGE_IO column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_STAGE_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(UC_STAGE_IO, colInfo);

        // LC_STAGE_IO column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_STAGE_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(LC_STAGE_IO, colInfo);

        // UC_DESTAGE_IO column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_DESTAGE_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(UC_DESTAGE_IO, colInfo);

        // LC_DESTAGE_IO column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_DESTAGE_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(LC_DESTAGE_IO, colInfo);

        // LC_PRESTAGE_TIME column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_PRESTAGE_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(LC_PRESTAGE_TIME, colInfo);

        // UC_STAGE_TIME column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_STAGE_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(UC_STAGE_TIME, colInfo);

        // LC_STAGE_TIME column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_STAGE_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(LC_STAGE_TIME, colInfo);

        // UC_DESTAGE_TIME column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_DESTAGE_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(UC_DESTAGE_TIME, colInfo);

        // LC_DESTAGE_TIME column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_DESTAGE_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(LC_DESTAGE_TIME, colInfo);

        // UC_READ_CACHE_SZ column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_READ_CACHE_SZ);
        colInfo.setDataType(Types.INTEGER);
        // The cache size columns switch to INTEGER, matching their int fields.
        m_colList.put(UC_READ_CACHE_SZ, colInfo);

        // LC_READ_CACHE_SZ column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_READ_CACHE_SZ);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(LC_READ_CACHE_SZ, colInfo);

        // UC_WRITE_CACHE_SZ column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_WRITE_CACHE_SZ);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(UC_WRITE_CACHE_SZ, colInfo);

        // LC_WRITE_CACHE_SZ column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_WRITE_CACHE_SZ);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(LC_WRITE_CACHE_SZ, colInfo);

        // UC_PINNED_SZ column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_PINNED_SZ);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(UC_PINNED_SZ, colInfo);

        // LC_PINNED_SZ column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_PINNED_SZ);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(LC_PINNED_SZ, colInfo);

        // UC_READ_FULLNESS column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_READ_FULLNESS);
        colInfo.setDataType(Types.SMALLINT);
        // Fullness and pinned-percentage columns are SMALLINT, matching their short fields.
        m_colList.put(UC_READ_FULLNESS, colInfo);

        // LC_READ_FULLNESS column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_READ_FULLNESS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(LC_READ_FULLNESS, colInfo);

        // UC_WRITE_FULLNESS column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_WRITE_FULLNESS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(UC_WRITE_FULLNESS, colInfo);

        // LC_WRITE_FULLNESS column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_WRITE_FULLNESS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(LC_WRITE_FULLNESS, colInfo);

        // UC_PINNED_PERC column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_PINNED_PERC);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(UC_PINNED_PERC, colInfo);

        // LC_PINNED_PERC column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_PINNED_PERC);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(LC_PINNED_PERC, colInfo);

        // UC_QTIME_IOCB column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_QTIME_IOCB);
        colInfo.setDataType(Types.INTEGER);
        // All sixteen QTIME columns are INTEGER, defined Uc before Lc for each suffix.
        m_colList.put(UC_QTIME_IOCB, colInfo);

        // LC_QTIME_IOCB column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_QTIME_IOCB);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(LC_QTIME_IOCB, colInfo);

        // UC_QTIME_CTCB column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_QTIME_CTCB);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(UC_QTIME_CTCB, colInfo);

        // LC_QTIME_CTCB column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_QTIME_CTCB);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(LC_QTIME_CTCB, colInfo);

        // UC_QTIME_PNRC column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_QTIME_PNRC);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(UC_QTIME_PNRC, colInfo);

        // LC_QTIME_PNRC column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_QTIME_PNRC);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(LC_QTIME_PNRC, colInfo);

        // UC_QTIME_NNRC column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_QTIME_NNRC);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(UC_QTIME_NNRC, colInfo);

        // LC_QTIME_NNRC column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_QTIME_NNRC);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(LC_QTIME_NNRC, colInfo);

        // UC_QTIME_ARC column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_QTIME_ARC);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(UC_QTIME_ARC, colInfo);

        // LC_QTIME_ARC column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_QTIME_ARC);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(LC_QTIME_ARC, colInfo);

        // UC_QTIME_CDCB column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_QTIME_CDCB);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(UC_QTIME_CDCB, colInfo);

        // LC_QTIME_CDCB column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_QTIME_CDCB);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(LC_QTIME_CDCB, colInfo);

        // UC_QTIME_CBR column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_QTIME_CBR);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(UC_QTIME_CBR, colInfo);

        // LC_QTIME_CBR column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_QTIME_CBR);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(LC_QTIME_CBR, colInfo);

        // UC_QTIME_CHR column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_QTIME_CHR);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(UC_QTIME_CHR, colInfo);

        // LC_QTIME_CHR column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_QTIME_CHR);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(LC_QTIME_CHR, colInfo);

        // M_NODE_UTIL column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(M_NODE_UTIL);
        colInfo.setDataType(Types.SMALLINT);
        // M_NODE_UTIL is registered as SMALLINT, matching the short m_MNodeUtil.
        m_colList.put(M_NODE_UTIL, colInfo);

        // PORT_XMIT_DELAY_TIME column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_XMIT_DELAY_TIME);
        colInfo.setDataType(Types.BIGINT);
        // PORT_XMIT_DELAY, VDSK_COMPR, CORE2 to CORE4 and most VDSK_UNMAP columns are BIGINT,
        // matching their long fields.
        m_colList.put(PORT_XMIT_DELAY_TIME, colInfo);

        // PORT_XMIT_DELAY_CNT column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_XMIT_DELAY_CNT);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(PORT_XMIT_DELAY_CNT, colInfo);

        // PORT_XMIT_DELAY_MSR column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_XMIT_DELAY_MSR);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(PORT_XMIT_DELAY_MSR, colInfo);

        // VDSK_COMPR_IO column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_COMPR_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_COMPR_IO, colInfo);

        // VDSK_COMPR_KB column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_COMPR_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_COMPR_KB, colInfo);

        // VDSK_COMPR_TIME column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_COMPR_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_COMPR_TIME, colInfo);

        // CORE2_SYS_CPU column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CORE2_SYS_CPU);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(CORE2_SYS_CPU, colInfo);

        // CORE3_SYS_CPU column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CORE3_SYS_CPU);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(CORE3_SYS_CPU, colInfo);

        // CORE4_SYS_CPU column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CORE4_SYS_CPU);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(CORE4_SYS_CPU, colInfo);

        // CORE2_COMP_CPU column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CORE2_COMP_CPU);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(CORE2_COMP_CPU, colInfo);

        // CORE3_COMP_CPU column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CORE3_COMP_CPU);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(CORE3_COMP_CPU, colInfo);

        // CORE4_COMP_CPU column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CORE4_COMP_CPU);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(CORE4_COMP_CPU, colInfo);

        // VDSK_UNMAP_IO column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_UNMAP_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_UNMAP_IO, colInfo);

        // VDSK_UNMAP_KB column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_UNMAP_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_UNMAP_KB, colInfo);

        // VDSK_UNMAP_TIME column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_UNMAP_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_UNMAP_TIME, colInfo);

        // VDSK_PEAK_UNMAP_TIME column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_PEAK_UNMAP_TIME);
        colInfo.setDataType(Types.INTEGER);
        // VDSK_PEAK_UNMAP_TIME is INTEGER, matching the int field, while the other unmap columns
        // around it are BIGINT.
        m_colList.put(VDSK_PEAK_UNMAP_TIME, colInfo);

        // VDSK_UNMAP_UNALIGNED_IO column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_UNMAP_UNALIGNED_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_UNMAP_UNALIGNED_IO, colInfo);

        // GC_CONSUMED column definition
        colInfo = new ColumnInfo();
        // The preceding comments in this group name the column value, GC_CONSUMED and so on, while
        // the code uses the NODE_GC constants. Both refer to the same string.
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NODE_GC_CONSUMED_MB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(NODE_GC_CONSUMED_MB, colInfo);

        // GC_EXTENT_COL column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NODE_GC_EXTENT_COL);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(NODE_GC_EXTENT_COL, colInfo);

        // GC_MOVED column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NODE_GC_MOVED_MB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(NODE_GC_MOVED_MB, colInfo);

        // GC_NEW column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NODE_GC_NEW_MB);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NODE_GC_NEW_MB, colInfo);

        // GC_RECLAIM column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NODE_GC_RECLAIM_CAP);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(NODE_GC_RECLAIM_CAP, colInfo);

        // GC_RECOVERED column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NODE_GC_RECOVERED_MB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(NODE_GC_RECOVERED_MB, colInfo);

        // LC_WRITE_FULLNESS_MAX column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_WRITE_FULLNESS_MAX);
        colInfo.setDataType(Types.SMALLINT);
        // The two MAX columns end the catalogue as SMALLINT, matching their short fields.
        m_colList.put(LC_WRITE_FULLNESS_MAX, colInfo);

        // LC_READ_FULLNESS_MAX column definition
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_READ_FULLNESS_MAX);
        colInfo.setDataType(Types.SMALLINT);
        // Adding a column needs a constant, a field, an entry in this block, a getter and setter,
        // a line in toString and a reset in clear. Nothing ties these together, so a missed step
        // leaves the catalogue and the row out of step without any error.
        m_colList.put(LC_READ_FULLNESS_MAX, colInfo);
    }

    /**
     * Each getter returns the stored field as is, with no conversion. After clear() this one
     * returns Integer.MIN_VALUE (-2147483648), and on a fresh instance 0. A caller that needs to
     * know whether a value was set must compare against the sentinel for the field's type.
     */
    public int getTimeId() {
        return m_TimeId;
    }

    public int getDevId() {
        return m_DevId;
    }

    public int getElementId() {
        return m_ElementId;
    }

    public int getIntervalLen() {
        return m_IntervalLen;
    }

    /**
     * The short getters return -32768 after clear(). A caller widening the result to int keeps
     * that value unchanged, so the sentinel test still works after widening.
     */
    public short getNumPorts() {
        return m_NumPorts;
    }

    public short getNumMdisks() {
        return m_NumMdisks;
    }

    public short getNumVdisks() {
        return m_NumVdisks;
    }

    public short getCpuUtilPerc() {
        return m_CpuUtilPerc;
    }

    public short getCompCpuUtilPerc() {
        return m_CompCpuUtilPerc;
    }

    /**
     * The long getters return -9223372036854775808 after clear(). Adding that value to a real
     * total, such as 100, gives -9223372036854775708, so cleared values must be filtered out
     * before summing.
     */
    public long getCoreSysCpu() {
        return m_CoreSysCpu;
    }

    public long getCoreCompCpu() {
        return m_CoreCompCpu;
    }

    /**
     * The COMM getters follow the send/receive pairing of the fields. Each pair is read
     * independently, so a caller comparing send with receive sees whatever was last set on each.
     */
    public long getCommLoclSendIo() {
        return m_CommLoclSendIo;
    }

    public long getCommLoclRecvIo() {
        return m_CommLoclRecvIo;
    }

    public long getCommLoclSendETime() {
        return m_CommLoclSendETime;
    }

    public long getCommLoclRecvETime() {
        return m_CommLoclRecvETime;
    }

    public long getCommLoclSendQTime() {
        return m_CommLoclSendQTime;
    }

    public long getCommLoclRecvQTime() {
        return m_CommLoclRecvQTime;
    }

    public long getCommRmotSendIo() {
        return m_CommRmotSendIo;
    }

    public long getCommRmotRecvIo() {
        return m_CommRmotRecvIo;
    }

    public long getCommRmotSendETime() {
        return m_CommRmotSendETime;
    }

    public long getCommRmotRecvETime() {
        return m_CommRmotRecvETime;
    }

    public long getCommRmotSendQTime() {
        return m_CommRmotSendQTime;
    }

    public long getCommRmotRecvQTime() {
        return m_CommRmotRecvQTime;
    }

    /**
     * The PORT getters come in the same SendIo, RecvIo, SendKb, RecvKb order for each of the four
     * groups.
     */
    public long getPortHostSendIo() {
        return m_PortHostSendIo;
    }

    public long getPortHostRecvIo() {
        return m_PortHostRecvIo;
    }

    public long getPortHostSendKb() {
        return m_PortHostSendKb;
    }

    public long getPortHostRecvKb() {
        return m_PortHostRecvKb;
    }

    public long getPortDiskSendIo() {
        return m_PortDiskSendIo;
    }

    public long getPortDiskRecvIo() {
        return m_PortDiskRecvIo;
    }

    public long getPortDiskSendKb() {
        return m_PortDiskSendKb;
    }

    public long getPortDiskRecvKb() {
        return m_PortDiskRecvKb;
    }

    public long getPortLoclSendIo() {
        return m_PortLoclSendIo;
    }

    public long getPortLoclRecvIo() {
        return m_PortLoclRecvIo;
    }

    public long getPortLoclSendKb() {
        return m_PortLoclSendKb;
    }

    public long getPortLoclRecvKb() {
        return m_PortLoclRecvKb;
    }

    public long getPortRmotSendIo() {
        return m_PortRmotSendIo;
    }

    public long getPortRmotRecvIo() {
        return m_PortRmotRecvIo;
    }

    public long getPortRmotSendKb() {
        return m_PortRmotSendKb;
    }

    public long getPortRmotRecvKb() {
        return m_PortRmotRecvKb;
    }

    /**
     * These six getters return int, matching their INTEGER columns. A caller storing the result in
     * a long widens it, and -2147483648 stays -2147483648.
     */
    public int getLinkFailures() {
        return m_LinkFailures;
    }

    public int getLossOfSyncCount() {
        return m_LossOfSyncCount;
    }

    public int getLossOfSignalCount() {
        return m_LossOfSignalCount;
    }

    public int getCrcErrors() {
        return m_CrcErrors;
    }

    public int getPrimitiveSeqPrtErrCnt() {
        return m_PrimitiveSeqPrtErrCnt;
    }

    public int getInvalidTransmissionWords() {
        return m_InvalidTransmissionWords;
    }

    /**
     * A long getter among the int ones, matching its BIGINT column. When cleared it returns
     * -9223372036854775808.
     */
    public long getZeroBbCreditTime() {
        return m_ZeroBbCreditTime;
    }

    public long getMdskReadIo() {
        return m_MdskReadIo;
    }

    public long getMdskWriteIo() {
        return m_MdskWriteIo;
    }

    public long getMdskReadKb() {
        return m_MdskReadKb;
    }

    public long getMdskWriteKb() {
        return m_MdskWriteKb;
    }

    public long getMdskReadETime() {
        return m_MdskReadETime;
    }

    public long getMdskWriteETime() {
        return m_MdskWriteETime;
    }

    public long getMdskReadQTime() {
        return m_MdskReadQTime;
    }

    public long getMdskWriteQTime() {
        return m_MdskWriteQTime;
    }

    /**
     * The peak getters return int while the neighbouring totals return long, so each kind must be
     * checked against its own sentinel before they are compared.
     */
    public int getMdskPeakReadETime() {
        return m_MdskPeakReadETime;
    }

    public int getMdskPeakWriteETime() {
        return m_MdskPeakWriteETime;
    }

    public int getMdskPeakReadQTime() {
        return m_MdskPeakReadQTime;
    }

    public int getMdskPeakWriteQTime() {
        return m_MdskPeakWriteQTime;
    }

    /**
     * VDSK totals are long and the two peaks below are int. Combining a total with a peak widens
     * the int automatically, but each value still needs its own sentinel check.
     */
    public long getVdskReadIo() {
        return m_VdskReadIo;
    }

    public long getVdskWriteIo() {
        return m_VdskWriteIo;
    }

    public long getVdskReadKb() {
        return m_VdskReadKb;
    }

    public long getVdskWriteKb() {
        return m_VdskWriteKb;
    }

    public long getVdskReadTime() {
        return m_VdskReadTime;
    }

    public long getVdskWriteTime() {
        return m_VdskWriteTime;
    }

    public int getVdskPeakReadTime() {
        return m_VdskPeakReadTime;
    }

    public int getVdskPeakWriteTime() {
        return m_VdskPeakWriteTime;
    }

    public long getVdskGmWrites() {
        return m_VdskGmWrites;
    }

    public long getVdskGmWriteOlaps() {
        return m_VdskGmWriteOlaps;
    }

    public long getVdskGmWriteTime() {
        return m_VdskGmWriteTime;
    }

    public long getVdskHostTime() {
        return m_VdskHostTime;
    }

    public long getVdskDataXfrCnt() {
        return m_VdskDataXfrCnt;
    }

    public long getVdskDataXfrTime() {
        return m_VdskDataXfrTime;
    }

    /**
     * The Uc/Lc getters follow the field order, with unpaired ones such as getUcWriteOflwSec and
     * getLcPrestageSec in between. Pairing them by position would misalign; matching by suffix
     * keeps Uc and Lc together.
     */
    public long getUcReadSec() {
        return m_UcReadSec;
    }

    public long getLcReadSec() {
        return m_LcReadSec;
    }

    public long getUcWriteSec() {
        return m_UcWriteSec;
    }

    public long getLcWriteSec() {
        return m_LcWriteSec;
    }

    public long getUcWriteFastSec() {
        return m_UcWriteFastSec;
    }

    public long getLcWriteFastSec() {
        return m_LcWriteFastSec;
    }

    public long getUcWriteFlshSec() {
        return m_UcWriteFlshSec;
    }

    public long getLcWriteFlshSec() {
        return m_LcWriteFlshSec;
    }

    public long getUcWriteThruSec() {
        return m_UcWriteThruSec;
    }

    public long getLcWriteThruSec() {
        return m_LcWriteThruSec;
    }

    public long getUcWriteOflwSec() {
        return m_UcWriteOflwSec;
    }

    public long getLcPrestageSec() {
        return m_LcPrestageSec;
    }

    public long getUcDestageSec() {
        return m_UcDestageSec;
    }

    public long getLcDestageSec() {
        return m_LcDestageSec;
    }

    public long getUcReadHitSec() {
        return m_UcReadHitSec;
    }

    public long getLcReadHitSec() {
        return m_LcReadHitSec;
    }

    public long getLcPrestageHitSec() {
        return m_LcPrestageHitSec;
    }

    public long getUcDirtyWriteHitSec() {
        return m_UcDirtyWriteHitSec;
    }

    public long getLcDirtyWriteHitSec() {
        return m_LcDirtyWriteHitSec;
    }

    public long getUcReadIo() {
        return m_UcReadIo;
    }

    public long getLcReadIo() {
        return m_LcReadIo;
    }

    public long getUcWriteIo() {
        return m_UcWriteIo;
    }

    public long getLcWriteIo() {
        return m_LcWriteIo;
    }

    public long getLcPrestageIo() {
        return m_LcPrestageIo;
    }

    public long getUcStageIo() {
        return m_UcStageIo;
    }

    public long getLcStageIo() {
        return m_LcStageIo;
    }

    public long getUcDestageIo() {
        return m_UcDestageIo;
    }

    public long getLcDestageIo() {
        return m_LcDestageIo;
    }

    public long getLcPrestageTime() {
        return m_LcPrestageTime;
    }

    public long getUcStageTime() {
        return m_UcStageTime;
    }

    public long getLcStageTime() {
        return m_LcStageTime;
    }

    public long getUcDestageTime() {
        return m_UcDestageTime;
    }

    public long getLcDestageTime() {
        return m_LcDestageTime;
    }

    /**
     * Cache size getters return int. A cleared value reads as -2147483648, never as an empty or
     * zero cache.
     */
    public int getUcReadCacheSz() {
        return m_UcReadCacheSz;
    }

    public int getLcReadCacheSz() {
        return m_LcReadCacheSz;
    }

    public int getUcWriteCacheSz() {
        return m_UcWriteCacheSz;
    }

    public int getLcWriteCacheSz() {
        return m_LcWriteCacheSz;
    }

    public int getUcPinnedSz() {
        return m_UcPinnedSz;
    }

    public int getLcPinnedSz() {
        return m_LcPinnedSz;
    }

    /**
     * Fullness and pinned-percentage getters return short. The value is not range-limited, so a
     * caller expecting 0..100 must check for the -32768 sentinel and any out-of-range value
     * itself.
     */
    public short getUcReadFullness() {
        return m_UcReadFullness;
    }

    public short getLcReadFullness() {
        return m_LcReadFullness;
    }

    public short getUcWriteFullness() {
        return m_UcWriteFullness;
    }

    public short getLcWriteFullness() {
        return m_LcWriteFullness;
    }

    public short getUcPinnedPerc() {
        return m_UcPinnedPerc;
    }

    public short getLcPinnedPerc() {
        return m_LcPinnedPerc;
    }

    /**
     * QTIME getters return int in Uc, Lc order for each suffix, matching the field and column
     * order.
     */
    public int getUcQtimeIocb() {
        return m_UcQtimeIocb;
    }

    public int getLcQtimeIocb() {
        return m_LcQtimeIocb;
    }

    public int getUcQtimeCtcb() {
        return m_UcQtimeCtcb;
    }

    public int getLcQtimeCtcb() {
        return m_LcQtimeCtcb;
    }

    public int getUcQtimePnrc() {
        return m_UcQtimePnrc;
    }

    public int getLcQtimePnrc() {
        return m_LcQtimePnrc;
    }

    public int getUcQtimeNnrc() {
        return m_UcQtimeNnrc;
    }

    public int getLcQtimeNnrc() {
        return m_LcQtimeNnrc;
    }

    public int getUcQtimeArc() {
        return m_UcQtimeArc;
    }

    public int getLcQtimeArc() {
        return m_LcQtimeArc;
    }

    public int getUcQtimeCdcb() {
        return m_UcQtimeCdcb;
    }

    public int getLcQtimeCdcb() {
        return m_LcQtimeCdcb;
    }

    public int getUcQtimeCbr() {
        return m_UcQtimeCbr;
    }

    public int getLcQtimeCbr() {
        return m_LcQtimeCbr;
    }

    public int getUcQtimeChr() {
        return m_UcQtimeChr;
    }

    public int getLcQtimeChr() {
        return m_LcQtimeChr;
    }

    /**
     * The getter name drops the underscore from the column M_NODE_UTIL. It returns a short that
     * reads -32768 after clear().
     */
    public short getMNodeUtil() {
        return m_MNodeUtil;
    }

    public long getPortXmitDelayTime() {
        return m_PortXmitDelayTime;
    }

    public long getPortXmitDelayCnt() {
        return m_PortXmitDelayCnt;
    }

    public long getPortXmitDelayMsr() {
        return m_PortXmitDelayMsr;
    }

    public long getVdskComprIo() {
        return m_VdskComprIo;
    }

    public long getVdskComprKb() {
        return m_VdskComprKb;
    }

    public long getVdskComprTime() {
        return m_VdskComprTime;
    }

    /**
     * The CORE2 to CORE4 getters return long like getCoreSysCpu. After clear() each returns
     * Long.MIN_VALUE, and adding two cleared values wraps to 0, so a total over the four SYS
     * values can look like genuine zero usage unless sentinels are skipped.
     */
    public long getCore2SysCpu() {
        return m_Core2SysCpu;
    }

    public long getCore3SysCpu() {
        return m_Core3SysCpu;
    }

    public long getCore4SysCpu() {
        return m_Core4SysCpu;
    }

    public long getCore2CompCpu() {
        return m_Core2CompCpu;
    }

    public long getCore3CompCpu() {
        return m_Core3CompCpu;
    }

    public long getCore4CompCpu() {
        return m_Core4CompCpu;
    }
    
    /**
     * Get VDSK_UNMAP_IO count
     */
    public long getVdskUnmapIo() {
        // A plain field read like the other getters. It returns Long.MIN_VALUE after clear()
        // rather than 0.
        return m_VdskUnmapIo;
    }
    
    /**
     * Get VDSK_UNMAP_KB count
     */
    public long getVdskUnmapKb() {
        return m_VdskUnmapKb;
    }
    
    /**
     * Get VDSK_UNMAP_TIME value
     */
    public long getVdskUnmapTime() {
        return m_VdskUnmapTime;
    }
    
    /**
     * Get VDSK_PEAK_UNMAP_TIME value
     */
    public int getVdskPeakUnmapTime() {
        // Returns an int, unlike the other unmap getters. Its cleared value is -2147483648, not
        // the long minimum.
        return m_VdskPeakUnmapTime;
    }
    
    /**
     * Get VDSK_UNMAP_UNALIGNED_IO count
     */
    public long getVdskUnmapUnalignedIo() {
        return m_VdskUnmapUnalignedIo;
    }

    /**
     * Setters store the argument directly, with no range check, no sentinel handling and no
     * notification. Passing Integer.MIN_VALUE here makes the field look cleared to any caller that
     * tests for the sentinel.
     */
    public void setTimeId(int TimeId) {
        this.m_TimeId = TimeId;
    }

    public void setDevId(int DevId) {
        this.m_DevId = DevId;
    }

    public void setElementId(int ElementId) {
        this.m_ElementId = ElementId;
    }

    public void setIntervalLen(int IntervalLen) {
        this.m_IntervalLen = IntervalLen;
    }

    /**
     * Takes a short, so an int count must be cast by the caller. The cast keeps only the low 16
     * bits, so 70000 becomes 4464 before it is stored.
     */
    public void setNumPorts(short NumPorts) {
        this.m_NumPorts = NumPorts;
    }

    public void setNumMdisks(short NumMdisks) {
        this.m_NumMdisks = NumMdisks;
    }

    public void setNumVdisks(short NumVdisks) {
        this.m_NumVdisks = NumVdisks;
    }

    public void setCpuUtilPerc(short CpuUtilPerc) {
        this.m_CpuUtilPerc = CpuUtilPerc;
    }

    public void setCompCpuUtilPerc(short CompCpuUtilPerc) {
        this.m_CompCpuUtilPerc = CompCpuUtilPerc;
    }

    /**
     * The long setters accept any long. Nothing here enforces that counters only grow, so a
     * smaller value simply replaces a larger one.
     */
    public void setCoreSysCpu(long CoreSysCpu) {
        this.m_CoreSysCpu = CoreSysCpu;
    }

    public void setCoreCompCpu(long CoreCompCpu) {
        this.m_CoreCompCpu = CoreCompCpu;
    }

    /**
     * The COMM setters can be called in any order. Each writes only its own field, so a partly
     * filled row keeps whatever the other fields held before, whether the 0 default or the clear()
     * sentinel.
     */
    public void setCommLoclSendIo(long CommLoclSendIo) {
        this.m_CommLoclSendIo = CommLoclSendIo;
    }

    public void setCommLoclRecvIo(long CommLoclRecvIo) {
        this.m_CommLoclRecvIo = CommLoclRecvIo;
    }

    public void setCommLoclSendETime(long CommLoclSendETime) {
        this.m_CommLoclSendETime = CommLoclSendETime;
    }

    public void setCommLoclRecvETime(long CommLoclRecvETime) {
        this.m_CommLoclRecvETime = CommLoclRecvETime;
    }

    public void setCommLoclSendQTime(long CommLoclSendQTime) {
        this.m_CommLoclSendQTime = CommLoclSendQTime;
    }

    public void setCommLoclRecvQTime(long CommLoclRecvQTime) {
        this.m_CommLoclRecvQTime = CommLoclRecvQTime;
    }

    public void setCommRmotSendIo(long CommRmotSendIo) {
        this.m_CommRmotSendIo = CommRmotSendIo;
    }

    public void setCommRmotRecvIo(long CommRmotRecvIo) {
        this.m_CommRmotRecvIo = CommRmotRecvIo;
    }

    public void setCommRmotSendETime(long CommRmotSendETime) {
        this.m_CommRmotSendETime = CommRmotSendETime;
    }

    public void setCommRmotRecvETime(long CommRmotRecvETime) {
        this.m_CommRmotRecvETime = CommRmotRecvETime;
    }

    public void setCommRmotSendQTime(long CommRmotSendQTime) {
        this.m_CommRmotSendQTime = CommRmotSendQTime;
    }

    public void setCommRmotRecvQTime(long CommRmotRecvQTime) {
        this.m_CommRmotRecvQTime = CommRmotRecvQTime;
    }

    public void setPortHostSendIo(long PortHostSendIo) {
        this.m_PortHostSendIo = PortHostSendIo;
    }

    public void setPortHostRecvIo(long PortHostRecvIo) {
        this.m_PortHostRecvIo = PortHostRecvIo;
    }

    public void setPortHostSendKb(long PortHostSendKb) {
        this.m_PortHostSendKb = PortHostSendKb;
    }

    public void setPortHostRecvKb(long PortHostRecvKb) {
        this.m_PortHostRecvKb = PortHostRecvKb;
    }

    public void setPortDiskSendIo(long PortDiskSendIo) {
        this.m_PortDiskSendIo = PortDiskSendIo;
    }

    public void setPortDiskRecvIo(long PortDiskRecvIo) {
        this.m_PortDiskRecvIo = PortDiskRecvIo;
    }

    public void setPortDiskSendKb(long PortDiskSendKb) {
        this.m_PortDiskSendKb = PortDiskSendKb;
    }

    public void setPortDiskRecvKb(long PortDiskRecvKb) {
        this.m_PortDiskRecvKb = PortDiskRecvKb;
    }

    public void setPortLoclSendIo(long PortLoclSendIo) {
        this.m_PortLoclSendIo = PortLoclSendIo;
    }

    public void setPortLoclRecvIo(long PortLoclRecvIo) {
        this.m_PortLoclRecvIo = PortLoclRecvIo;
    }

    public void setPortLoclSendKb(long PortLoclSendKb) {
        this.m_PortLoclSendKb = PortLoclSendKb;
    }

    public void setPortLoclRecvKb(long PortLoclRecvKb) {
        this.m_PortLoclRecvKb = PortLoclRecvKb;
    }

    public void setPortRmotSendIo(long PortRmotSendIo) {
        this.m_PortRmotSendIo = PortRmotSendIo;
    }

    public void setPortRmotRecvIo(long PortRmotRecvIo) {
        this.m_PortRmotRecvIo = PortRmotRecvIo;
    }

    public void setPortRmotSendKb(long PortRmotSendKb) {
        this.m_PortRmotSendKb = PortRmotSendKb;
    }

    public void setPortRmotRecvKb(long PortRmotRecvKb) {
        this.m_PortRmotRecvKb = PortRmotRecvKb;
    }

    /**
     * These take int, matching the INTEGER columns. A long count passed in needs an explicit cast,
     * and the cast keeps the low 32 bits.
     */
    public void setLinkFailures(int LinkFailures) {
        this.m_LinkFailures = LinkFailures;
    }

    public void setLossOfSyncCount(int LossOfSyncCount) {
        this.m_LossOfSyncCount = LossOfSyncCount;
    }

    public void setLossOfSignalCount(int LossOfSignalCount) {
        this.m_LossOfSignalCount = LossOfSignalCount;
    }

    public void setCrcErrors(int CrcErrors) {
        this.m_CrcErrors = CrcErrors;
    }

    public void setPrimitiveSeqPrtErrCnt(int PrimitiveSeqPrtErrCnt) {
        this.m_PrimitiveSeqPrtErrCnt = PrimitiveSeqPrtErrCnt;
    }

    public void setInvalidTransmissionWords(int InvalidTransmissionWords) {
        this.m_InvalidTransmissionWords = InvalidTransmissionWords;
    }

    /**
     * Takes a long, unlike the int setters just before it, matching the BIGINT column.
     */
    public void setZeroBbCreditTime(long ZeroBbCreditTime) {
        this.m_ZeroBbCreditTime = ZeroBbCreditTime;
    }

    public void setMdskReadIo(long MdskReadIo) {
        this.m_MdskReadIo = MdskReadIo;
    }

    public void setMdskWriteIo(long MdskWriteIo) {
        this.m_MdskWriteIo = MdskWriteIo;
    }

    public void setMdskReadKb(long MdskReadKb) {
        this.m_MdskReadKb = MdskReadKb;
    }

    public void setMdskWriteKb(long MdskWriteKb) {
        this.m_MdskWriteKb = MdskWriteKb;
    }

    public void setMdskReadETime(long MdskReadETime) {
        this.m_MdskReadETime = MdskReadETime;
    }

    public void setMdskWriteETime(long MdskWriteETime) {
        this.m_MdskWriteETime = MdskWriteETime;
    }

    public void setMdskReadQTime(long MdskReadQTime) {
        this.m_MdskReadQTime = MdskReadQTime;
    }

    public void setMdskWriteQTime(long MdskWriteQTime) {
        this.m_MdskWriteQTime = MdskWriteQTime;
    }

    /**
     * The peak setters take int while the totals' setters take long. A long peak needs a cast, and
     * 3000000000 would become -1294967296.
     */
    public void setMdskPeakReadETime(int MdskPeakReadETime) {
        this.m_MdskPeakReadETime = MdskPeakReadETime;
    }

    public void setMdskPeakWriteETime(int MdskPeakWriteETime) {
        this.m_MdskPeakWriteETime = MdskPeakWriteETime;
    }

    public void setMdskPeakReadQTime(int MdskPeakReadQTime) {
        this.m_MdskPeakReadQTime = MdskPeakReadQTime;
    }

    public void setMdskPeakWriteQTime(int MdskPeakWriteQTime) {
        this.m_MdskPeakWriteQTime = MdskPeakWriteQTime;
    }

    public void setVdskReadIo(long VdskReadIo) {
        this.m_VdskReadIo = VdskReadIo;
    }

    public void setVdskWriteIo(long VdskWriteIo) {
        this.m_VdskWriteIo = VdskWriteIo;
    }

    public void setVdskReadKb(long VdskReadKb) {
        this.m_VdskReadKb = VdskReadKb;
    }

    public void setVdskWriteKb(long VdskWriteKb) {
        this.m_VdskWriteKb = VdskWriteKb;
    }

    public void setVdskReadTime(long VdskReadTime) {
        this.m_VdskReadTime = VdskReadTime;
    }

    public void setVdskWriteTime(long VdskWriteTime) {
        this.m_VdskWriteTime = VdskWriteTime;
    }

    public void setVdskPeakReadTime(int VdskPeakReadTime) {
        this.m_VdskPeakReadTime = VdskPeakReadTime;
    }

    public void setVdskPeakWriteTime(int VdskPeakWriteTime) {
        this.m_VdskPeakWriteTime = VdskPeakWriteTime;
    }

    public void setVdskGmWrites(long VdskGmWrites) {
        this.m_VdskGmWrites = VdskGmWrites;
    }

    public void setVdskGmWriteOlaps(long VdskGmWriteOlaps) {
        this.m_VdskGmWriteOlaps = VdskGmWriteOlaps;
    }

    public void setVdskGmWriteTime(long VdskGmWriteTime) {
        this.m_VdskGmWriteTime = VdskGmWriteTime;
    }

    public void setVdskHostTime(long VdskHostTime) {
        this.m_VdskHostTime = VdskHostTime;
    }

    public void setVdskDataXfrCnt(long VdskDataXfrCnt) {
        this.m_VdskDataXfrCnt = VdskDataXfrCnt;
    }

    public void setVdskDataXfrTime(long VdskDataXfrTime) {
        this.m_VdskDataXfrTime = VdskDataXfrTime;
    }

    public void setUcReadSec(long UcReadSec) {
        this.m_UcReadSec = UcReadSec;
    }

    public void setLcReadSec(long LcReadSec) {
        this.m_LcReadSec = LcReadSec;
    }

    public void setUcWriteSec(long UcWriteSec) {
        this.m_UcWriteSec = UcWriteSec;
    }

    public void setLcWriteSec(long LcWriteSec) {
        this.m_LcWriteSec = LcWriteSec;
    }

    public void setUcWriteFastSec(long UcWriteFastSec) {
        this.m_UcWriteFastSec = UcWriteFastSec;
    }

    public void setLcWriteFastSec(long LcWriteFastSec) {
        this.m_LcWriteFastSec = LcWriteFastSec;
    }

    public void setUcWriteFlshSec(long UcWriteFlshSec) {
        this.m_UcWriteFlshSec = UcWriteFlshSec;
    }

    public void setLcWriteFlshSec(long LcWriteFlshSec) {
        this.m_LcWriteFlshSec = LcWriteFlshSec;
    }

    public void setUcWriteThruSec(long UcWriteThruSec) {
        this.m_UcWriteThruSec = UcWriteThruSec;
    }

    public void setLcWriteThruSec(long LcWriteThruSec) {
        this.m_LcWriteThruSec = LcWriteThruSec;
    }

    public void setUcWriteOflwSec(long UcWriteOflwSec) {
        this.m_UcWriteOflwSec = UcWriteOflwSec;
    }

    public void setLcPrestageSec(long LcPrestageSec) {
        this.m_LcPrestageSec = LcPrestageSec;
    }

    public void setUcDestageSec(long UcDestageSec) {
        this.m_UcDestageSec = UcDestageSec;
    }

    public void setLcDestageSec(long LcDestageSec) {
        this.m_LcDestageSec = LcDestageSec;
    }

    public void setUcReadHitSec(long UcReadHitSec) {
        this.m_UcReadHitSec = UcReadHitSec;
    }

    public void setLcReadHitSec(long LcReadHitSec) {
        this.m_LcReadHitSec = LcReadHitSec;
    }

    public void setLcPrestageHitSec(long LcPrestageHitSec) {
        this.m_LcPrestageHitSec = LcPrestageHitSec;
    }

    public void setUcDirtyWriteHitSec(long UcDirtyWriteHitSec) {
        this.m_UcDirtyWriteHitSec = UcDirtyWriteHitSec;
    }

    public void setLcDirtyWriteHitSec(long LcDirtyWriteHitSec) {
        this.m_LcDirtyWriteHitSec = LcDirtyWriteHitSec;
    }

    public void setUcReadIo(long UcReadIo) {
        this.m_UcReadIo = UcReadIo;
    }

    public void setLcReadIo(long LcReadIo) {
        this.m_LcReadIo = LcReadIo;
    }

    public void setUcWriteIo(long UcWriteIo) {
        this.m_UcWriteIo = UcWriteIo;
    }

    public void setLcWriteIo(long LcWriteIo) {
        this.m_LcWriteIo = LcWriteIo;
    }

    public void setLcPrestageIo(long LcPrestageIo) {
        this.m_LcPrestageIo = LcPrestageIo;
    }

    public void setUcStageIo(long UcStageIo) {
        this.m_UcStageIo = UcStageIo;
    }

    public void setLcStageIo(long LcStageIo) {
        this.m_LcStageIo = LcStageIo;
    }

    public void setUcDestageIo(long UcDestageIo) {
        this.m_UcDestageIo = UcDestageIo;
    }

    public void setLcDestageIo(long LcDestageIo) {
        this.m_LcDestageIo = LcDestageIo;
    }

    public void setLcPrestageTime(long LcPrestageTime) {
        this.m_LcPrestageTime = LcPrestageTime;
    }

    public void setUcStageTime(long UcStageTime) {
        this.m_UcStageTime = UcStageTime;
    }

    public void setLcStageTime(long LcStageTime) {
        this.m_LcStageTime = LcStageTime;
    }

    public void setUcDestageTime(long UcDestageTime) {
        this.m_UcDestageTime = UcDestageTime;
    }

    public void setLcDestageTime(long LcDestageTime) {
        this.m_LcDestageTime = LcDestageTime;
    }

    /**
     * Cache size setters take int, with no check that the value is positive.
     */
    public void setUcReadCacheSz(int UcReadCacheSz) {
        this.m_UcReadCacheSz = UcReadCacheSz;
    }

    public void setLcReadCacheSz(int LcReadCacheSz) {
        this.m_LcReadCacheSz = LcReadCacheSz;
    }

    public void setUcWriteCacheSz(int UcWriteCacheSz) {
        this.m_UcWriteCacheSz = UcWriteCacheSz;
    }

    public void setLcWriteCacheSz(int LcWriteCacheSz) {
        this.m_LcWriteCacheSz = LcWriteCacheSz;
    }

    public void setUcPinnedSz(int UcPinnedSz) {
        this.m_UcPinnedSz = UcPinnedSz;
    }

    public void setLcPinnedSz(int LcPinnedSz) {
        this.m_LcPinnedSz = LcPinnedSz;
    }

    /**
     * Fullness setters take short. A value such as 150 is stored as given, since nothing limits it
     * to a percentage range.
     */
    public void setUcReadFullness(short UcReadFullness) {
        this.m_UcReadFullness = UcReadFullness;
    }

    public void setLcReadFullness(short LcReadFullness) {
        this.m_LcReadFullness = LcReadFullness;
    }

    public void setUcWriteFullness(short UcWriteFullness) {
        this.m_UcWriteFullness = UcWriteFullness;
    }

    public void setLcWriteFullness(short LcWriteFullness) {
        this.m_LcWriteFullness = LcWriteFullness;
    }

    public void setUcPinnedPerc(short UcPinnedPerc) {
        this.m_UcPinnedPerc = UcPinnedPerc;
    }

    public void setLcPinnedPerc(short LcPinnedPerc) {
        this.m_LcPinnedPerc = LcPinnedPerc;
    }

    /**
     * QTIME setters take int and write one field each. Setting the Uc side leaves the matching Lc
     * field untouched.
     */
    public void setUcQtimeIocb(int UcQtimeIocb) {
        this.m_UcQtimeIocb = UcQtimeIocb;
    }

    public void setLcQtimeIocb(int LcQtimeIocb) {
        this.m_LcQtimeIocb = LcQtimeIocb;
    }

    public void setUcQtimeCtcb(int UcQtimeCtcb) {
        this.m_UcQtimeCtcb = UcQtimeCtcb;
    }

    public void setLcQtimeCtcb(int LcQtimeCtcb) {
        this.m_LcQtimeCtcb = LcQtimeCtcb;
    }

    public void setUcQtimePnrc(int UcQtimePnrc) {
        this.m_UcQtimePnrc = UcQtimePnrc;
    }

    public void setLcQtimePnrc(int LcQtimePnrc) {
        this.m_LcQtimePnrc = LcQtimePnrc;
    }

    public void setUcQtimeNnrc(int UcQtimeNnrc) {
        this.m_UcQtimeNnrc = UcQtimeNnrc;
    }

    public void setLcQtimeNnrc(int LcQtimeNnrc) {
        this.m_LcQtimeNnrc = LcQtimeNnrc;
    }

    public void setUcQtimeArc(int UcQtimeArc) {
        this.m_UcQtimeArc = UcQtimeArc;
    }

    public void setLcQtimeArc(int LcQtimeArc) {
        this.m_LcQtimeArc = LcQtimeArc;
    }

    public void setUcQtimeCdcb(int UcQtimeCdcb) {
        this.m_UcQtimeCdcb = UcQtimeCdcb;
    }

    public void setLcQtimeCdcb(int LcQtimeCdcb) {
        this.m_LcQtimeCdcb = LcQtimeCdcb;
    }

    public void setUcQtimeCbr(int UcQtimeCbr) {
        this.m_UcQtimeCbr = UcQtimeCbr;
    }

    public void setLcQtimeCbr(int LcQtimeCbr) {
        this.m_LcQtimeCbr = LcQtimeCbr;
    }

    public void setUcQtimeChr(int UcQtimeChr) {
        this.m_UcQtimeChr = UcQtimeChr;
    }

    public void setLcQtimeChr(int LcQtimeChr) {
        this.m_LcQtimeChr = LcQtimeChr;
    }

    /**
     * The setter name drops the underscore from the column M_NODE_UTIL. The value is stored as a
     * short.
     */
    public void setMNodeUtil(short MNodeUtil) {
        this.m_MNodeUtil = MNodeUtil;
    }

    public void setPortXmitDelayTime(long PortXmitDelayTime) {
        this.m_PortXmitDelayTime = PortXmitDelayTime;
    }

    public void setPortXmitDelayCnt(long PortXmitDelayCnt) {
        this.m_PortXmitDelayCnt = PortXmitDelayCnt;
    }

    public void setPortXmitDelayMsr(long PortXmitDelayMsr) {
        this.m_PortXmitDelayMsr = PortXmitDelayMsr;
    }

    public void setVdskComprIo(long VdskComprIo) {
        this.m_VdskComprIo = VdskComprIo;
    }

    public void setVdskComprKb(long VdskComprKb) {
        this.m_VdskComprKb = VdskComprKb;
    }

    public void setVdskComprTime(long VdskComprTime) {
        this.m_VdskComprTime = VdskComprTime;
    }

    /**
     * CORE2 to CORE4 setters take long like setCoreSysCpu. Filling only CORE_SYS_CPU leaves the
     * other cores at 0 or at the clear() sentinel, depending on whether clear() ran first.
     */
    public void setCore2SysCpu(long Core2SysCpu) {
        this.m_Core2SysCpu = Core2SysCpu;
    }

    public void setCore3SysCpu(long Core3SysCpu) {
        this.m_Core3SysCpu = Core3SysCpu;
    }

    public void setCore4SysCpu(long Core4SysCpu) {
        this.m_Core4SysCpu = Core4SysCpu;
    }

    public void setCore2CompCpu(long Core2CompCpu) {
        this.m_Core2CompCpu = Core2CompCpu;
    }

    public void setCore3CompCpu(long Core3CompCpu) {
        this.m_Core3CompCpu = Core3CompCpu;
    }

    public void setCore4CompCpu(long Core4CompCpu) {
        this.m_Core4CompCpu = Core4CompCpu;
    }

    /**
     * Set VDSK_UNMAP_IO count
     */
    public void setVdskUnmapIo(long VdskUnmapIo) {
        // Overwrites the field with no check. Storing Long.MIN_VALUE makes this column look
        // cleared.
        this.m_VdskUnmapIo = VdskUnmapIo;
    }
    
    /**
     * Set VDSK_UNMAP_KB count
     */
    public void setVdskUnmapKb(long VdskUnmapKb) {
        this.m_VdskUnmapKb = VdskUnmapKb;
    }
    
    /**
     * Set VDSK_UNMAP_TIME value
     */
    public void setVdskUnmapTime(long VdskUnmapTime) {
        this.m_VdskUnmapTime = VdskUnmapTime;
    }
    
    /**
     * Set VDSK_PEAK_UNMAP_TIME value
     */
    public void setVdskPeakUnmapTime(int VdskPeakUnmapTime) {
        // Takes an int, unlike the neighbouring unmap setters, matching the INTEGER column.
        this.m_VdskPeakUnmapTime = VdskPeakUnmapTime;
    }
    
    /**
     * Set VDSK_UNMAP_UNALIGNED_IO count
     */
    public void setVdskUnmapUnalignedIo(long VdskUnmapUnalignedIo) {
        this.m_VdskUnmapUnalignedIo = VdskUnmapUnalignedIo;
    }

    /**
     * The GC accessors sit after the unmap setters rather than with the other getters. toString
     * and clear still handle these fields in column order.
     */
    public long getNodeGcConsumedMb() {
        return m_NodeGcConsumedMb;
    }

    /**
     * Stores the value that toString prints under the label GC_CONSUMED, the column name, not
     * under NODE_GC_CONSUMED_MB.
     */
    public void setNodeGcConsumedMb(long NodeGcConsumedMb) {
        this.m_NodeGcConsumedMb = NodeGcConsumedMb;
    }

    public long getNodeGcExtentCol() {
        return m_NodeGcExtentCol;
    }

    public void setNodeGcExtentCol(long NodeGcExtentCol) {
        this.m_NodeGcExtentCol = NodeGcExtentCol;
    }

    public long getNodeGcMovedMb() {
        return m_NodeGcMovedMb;
    }

    public void setNodeGcMovedMb(long NodeGcMovedMb) {
        this.m_NodeGcMovedMb = NodeGcMovedMb;
    }

    public long getNodeGcNewMb() {
        return m_NodeGcNewMb;
    }

    public void setNodeGcNewMb(long NodeGcNewMb) {
        this.m_NodeGcNewMb = NodeGcNewMb;
    }

    public long getNodeGcReclaimCap() {
        return m_NodeGcReclaimCap;
    }

    public void setNodeGcReclaimCap(long NodeGcReclaimCap) {
        this.m_NodeGcReclaimCap = NodeGcReclaimCap;
    }

    public long getNodeGcRecoveredMb() {
        return m_NodeGcRecoveredMb;
    }

    public void setNodeGcRecoveredMb(long NodeGcRecoveredMb) {
        this.m_NodeGcRecoveredMb = NodeGcRecoveredMb;
    }

    /**
     * Returns a short, reading -32768 after clear().
     */
    public short getLcWriteFullnessMax() {
        return m_LcWriteFullnessMax;
    }

    /**
     * Accepts a short, so callers narrowing an int must cast. 100 passes unchanged, while 32768
     * becomes -32768, the same value clear() uses as its sentinel.
     */
    public void setLcWriteFullnessMax(short LcWriteFullnessMax) {
        this.m_LcWriteFullnessMax = LcWriteFullnessMax;
    }

    public short getLcReadFullnessMax() {
        return m_LcReadFullnessMax;
    }

    public void setLcReadFullnessMax(short LcReadFullnessMax) {
        this.m_LcReadFullnessMax = LcReadFullnessMax;
    }

    /**
     * Builds a multi-line dump. For each column it writes the constant's value, a colon, two tabs,
     * the getter's result and a newline, in constant order. Because it reads through the getters
     * rather than the fields, a subclass overriding a getter changes what is printed. With
     * m_TimeId set to 42 the first line reads TIME_ID, colon, two tabs, 42; after clear() it shows
     * -2147483648 instead.
     */
    public String toString() {
        // StringBuffer is synchronized, but this one is local to the call and never shared, so the
        // locking has no effect on the result.
        StringBuffer output = new StringBuffer();
        output.append(TIME_ID);
        // The separator is a colon followed by two tab characters. No column name contains a
        // colon, so splitting each line at its first colon separates name from value.
        output.append(":\t\t");
        // The int is appended in decimal. On a cleared row this prints -2147483648.
        output.append(getTimeId());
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
        output.append(NUM_PORTS);
        output.append(":\t\t");
        // StringBuffer has no short overload, so the short widens to int and prints as a signed
        // decimal, for example -32768 after clear().
        output.append(getNumPorts());
        output.append("\n");
        output.append(NUM_MDISKS);
        output.append(":\t\t");
        output.append(getNumMdisks());
        output.append("\n");
        output.append(NUM_VDISKS);
        output.append(":\t\t");
        output.append(getNumVdisks());
        output.append("\n");
        output.append(CPU_UTIL_PERC);
        output.append(":\t\t");
        output.append(getCpuUtilPerc());
        output.append("\n");
        output.append(COMP_CPU_UTIL_PERC);
        output.append(":\t\t");
        output.append(getCompCpuUtilPerc());
        output.append("\n");
        output.append(CORE_SYS_CPU);
        output.append(":\t\t");
        // Long values are appended in full decimal. A cleared long prints as -9223372036854775808.
        output.append(getCoreSysCpu());
        output.append("\n");
        output.append(CORE_COMP_CPU);
        output.append(":\t\t");
        output.append(getCoreCompCpu());
        output.append("\n");
        output.append(COMM_LOCL_SEND_IO);
        output.append(":\t\t");
        output.append(getCommLoclSendIo());
        output.append("\n");
        output.append(COMM_LOCL_RECV_IO);
        output.append(":\t\t");
        output.append(getCommLoclRecvIo());
        output.append("\n");
        output.append(COMM_LOCL_SEND_E_TIME);
        output.append(":\t\t");
        output.append(getCommLoclSendETime());
        output.append("\n");
        output.append(COMM_LOCL_RECV_E_TIME);
        output.append(":\t\t");
        output.append(getCommLoclRecvETime());
        output.append("\n");
        output.append(COMM_LOCL_SEND_Q_TIME);
        output.append(":\t\t");
        output.append(getCommLoclSendQTime());
        output.append("\n");
        output.append(COMM_LOCL_RECV_Q_TIME);
        output.append(":\t\t");
        output.append(getCommLoclRecvQTime());
        output.append("\n");
        output.append(COMM_RMOT_SEND_IO);
        output.append(":\t\t");
        output.append(getCommRmotSendIo());
        output.append("\n");
        output.append(COMM_RMOT_RECV_IO);
        output.append(":\t\t");
        output.append(getCommRmotRecvIo());
        output.append("\n");
        output.append(COMM_RMOT_SEND_E_TIME);
        output.append(":\t\t");
        output.append(getCommRmotSendETime());
        output.append("\n");
        output.append(COMM_RMOT_RECV_E_TIME);
        output.append(":\t\t");
        output.append(getCommRmotRecvETime());
        output.append("\n");
        output.append(COMM_RMOT_SEND_Q_TIME);
        output.append(":\t\t");
        output.append(getCommRmotSendQTime());
        output.append("\n");
        output.append(COMM_RMOT_RECV_Q_TIME);
        output.append(":\t\t");
        output.append(getCommRmotRecvQTime());
        output.append("\n");
        output.append(PORT_HOST_SEND_IO);
        output.append(":\t\t");
        output.append(getPortHostSendIo());
        output.append("\n");
        output.append(PORT_HOST_RECV_IO);
        output.append(":\t\t");
        output.append(getPortHostRecvIo());
        output.append("\n");
        output.append(PORT_HOST_SEND_KB);
        output.append(":\t\t");
        output.append(getPortHostSendKb());
        output.append("\n");
        output.append(PORT_HOST_RECV_KB);
        output.append(":\t\t");
        output.append(getPortHostRecvKb());
        output.append("\n");
        output.append(PORT_DISK_SEND_IO);
        output.append(":\t\t");
        output.append(getPortDiskSendIo());
        output.append("\n");
        output.append(PORT_DISK_RECV_IO);
        output.append(":\t\t");
        output.append(getPortDiskRecvIo());
        output.append("\n");
        output.append(PORT_DISK_SEND_KB);
        output.append(":\t\t");
        output.append(getPortDiskSendKb());
        output.append("\n");
        output.append(PORT_DISK_RECV_KB);
        output.append(":\t\t");
        output.append(getPortDiskRecvKb());
        output.append("\n");
        output.append(PORT_LOCL_SEND_IO);
        output.append(":\t\t");
        output.append(getPortLoclSendIo());
        output.append("\n");
        output.append(PORT_LOCL_RECV_IO);
        output.append(":\t\t");
        output.append(getPortLoclRecvIo());
        output.append("\n");
        output.append(PORT_LOCL_SEND_KB);
        output.append(":\t\t");
        output.append(getPortLoclSendKb());
        output.append("\n");
        output.append(PORT_LOCL_RECV_KB);
        output.append(":\t\t");
        output.append(getPortLoclRecvKb());
        output.append("\n");
        output.append(PORT_RMOT_SEND_IO);
        output.append(":\t\t");
        output.append(getPortRmotSendIo());
        output.append("\n");
        output.append(PORT_RMOT_RECV_IO);
        output.append(":\t\t");
        output.append(getPortRmotRecvIo());
        output.append("\n");
        output.append(PORT_RMOT_SEND_KB);
        output.append(":\t\t");
        output.append(getPortRmotSendKb());
        output.append("\n");
        output.append(PORT_RMOT_RECV_KB);
        output.append(":\t\t");
        output.append(getPortRmotRecvKb());
        output.append("\n");
        output.append(LINK_FAILURES);
        output.append(":\t\t");
        output.append(getLinkFailures());
        output.append("\n");
        output.append(LOSS_OF_SYNC_COUNT);
        output.append(":\t\t");
        output.append(getLossOfSyncCount());
        output.append("\n");
        output.append(LOSS_OF_SIGNAL_COUNT);
        output.append(":\t\t");
        output.append(getLossOfSignalCount());
        output.append("\n");
        output.append(CRC_ERRORS);
        output.append(":\t\t");
        output.append(getCrcErrors());
        output.append("\n");
        output.append(PRIMITIVE_SEQ_PRT_ERR_CNT);
        output.append(":\t\t");
        output.append(getPrimitiveSeqPrtErrCnt());
        output.append("\n");
        output.append(INVALID_TRANSMISSION_WORDS);
        output.append(":\t\t");
        output.append(getInvalidTransmissionWords());
        output.append("\n");
        output.append(ZERO_BB_CREDIT_TIME);
        output.append(":\t\t");
        output.append(getZeroBbCreditTime());
        output.append("\n");
        output.append(MDSK_READ_IO);
        output.append(":\t\t");
        output.append(getMdskReadIo());
        output.append("\n");
        output.append(MDSK_WRITE_IO);
        output.append(":\t\t");
        output.append(getMdskWriteIo());
        output.append("\n");
        output.append(MDSK_READ_KB);
        output.append(":\t\t");
        output.append(getMdskReadKb());
        output.append("\n");
        output.append(MDSK_WRITE_KB);
        output.append(":\t\t");
        output.append(getMdskWriteKb());
        output.append("\n");
        output.append(MDSK_READ_E_TIME);
        output.append(":\t\t");
        output.append(getMdskReadETime());
        output.append("\n");
        output.append(MDSK_WRITE_E_TIME);
        output.append(":\t\t");
        output.append(getMdskWriteETime());
        output.append("\n");
        output.append(MDSK_READ_Q_TIME);
        output.append(":\t\t");
        output.append(getMdskReadQTime());
        output.append("\n");
        output.append(MDSK_WRITE_Q_TIME);
        output.append(":\t\t");
        output.append(getMdskWriteQTime());
        output.append("\n");
        output.append(MDSK_PEAK_READ_E_TIME);
        output.append(":\t\t");
        output.append(getMdskPeakReadETime());
        output.append("\n");
        output.append(MDSK_PEAK_WRITE_E_TIME);
        output.append(":\t\t");
        output.append(getMdskPeakWriteETime());
        output.append("\n");
        output.append(MDSK_PEAK_READ_Q_TIME);
        output.append(":\t\t");
        output.append(getMdskPeakReadQTime());
        output.append("\n");
        output.append(MDSK_PEAK_WRITE_Q_TIME);
        output.append(":\t\t");
        output.append(getMdskPeakWriteQTime());
        output.append("\n");
        output.append(VDSK_READ_IO);
        output.append(":\t\t");
        output.append(getVdskReadIo());
        output.append("\n");
        output.append(VDSK_WRITE_IO);
        output.append(":\t\t");
        output.append(getVdskWriteIo());
        output.append("\n");
        output.append(VDSK_READ_KB);
        output.append(":\t\t");
        output.append(getVdskReadKb());
        output.append("\n");
        output.append(VDSK_WRITE_KB);
        output.append(":\t\t");
        output.append(getVdskWriteKb());
        output.append("\n");
        output.append(VDSK_READ_TIME);
        output.append(":\t\t");
        output.append(getVdskReadTime());
        output.append("\n");
        output.append(VDSK_WRITE_TIME);
        output.append(":\t\t");
        output.append(getVdskWriteTime());
        output.append("\n");
        output.append(VDSK_PEAK_READ_TIME);
        output.append(":\t\t");
        output.append(getVdskPeakReadTime());
        output.append("\n");
        output.append(VDSK_PEAK_WRITE_TIME);
        output.append(":\t\t");
        output.append(getVdskPeakWriteTime());
        output.append("\n");
        output.append(VDSK_GM_WRITES);
        output.append(":\t\t");
        output.append(getVdskGmWrites());
        output.append("\n");
        output.append(VDSK_GM_WRITE_OLAPS);
        output.append(":\t\t");
        output.append(getVdskGmWriteOlaps());
        output.append("\n");
        output.append(VDSK_GM_WRITE_TIME);
        output.append(":\t\t");
        output.append(getVdskGmWriteTime());
        output.append("\n");
        output.append(VDSK_HOST_TIME);
        output.append(":\t\t");
        output.append(getVdskHostTime());
        output.append("\n");
        output.append(VDSK_DATA_XFR_CNT);
        output.append(":\t\t");
        output.append(getVdskDataXfrCnt());
        output.append("\n");
        output.append(VDSK_DATA_XFR_TIME);
        output.append(":\t\t");
        output.append(getVdskDataXfrTime());
        output.append("\n");
        output.append(UC_READ_SEC);
        output.append(":\t\t");
        output.append(getUcReadSec());
        output.append("\n");
        output.append(LC_READ_SEC);
        output.append(":\t\t");
        output.append(getLcReadSec());
        output.append("\n");
        output.append(UC_WRITE_SEC);
        output.append(":\t\t");
        output.append(getUcWriteSec());
        output.append("\n");
        output.append(LC_WRITE_SEC);
        output.append(":\t\t");
        output.append(getLcWriteSec());
        output.append("\n");
        output.append(UC_WRITE_FAST_SEC);
        output.append(":\t\t");
        output.append(getUcWriteFastSec());
        output.append("\n");
        output.append(LC_WRITE_FAST_SEC);
        output.append(":\t\t");
        output.append(getLcWriteFastSec());
        output.append("\n");
        output.append(UC_WRITE_FLSH_SEC);
        output.append(":\t\t");
        output.append(getUcWriteFlshSec());
        output.append("\n");
        output.append(LC_WRITE_FLSH_SEC);
        output.append(":\t\t");
        output.append(getLcWriteFlshSec());
        output.append("\n");
        output.append(UC_WRITE_THRU_SEC);
        output.append(":\t\t");
        output.append(getUcWriteThruSec());
        output.append("\n");
        output.append(LC_WRITE_THRU_SEC);
        output.append(":\t\t");
        output.append(getLcWriteThruSec());
        output.append("\n");
        output.append(UC_WRITE_OFLW_SEC);
        output.append(":\t\t");
        output.append(getUcWriteOflwSec());
        output.append("\n");
        output.append(LC_PRESTAGE_SEC);
        output.append(":\t\t");
        output.append(getLcPrestageSec());
        output.append("\n");
        output.append(UC_DESTAGE_SEC);
        output.append(":\t\t");
        output.append(getUcDestageSec());
        output.append("\n");
        output.append(LC_DESTAGE_SEC);
        output.append(":\t\t");
        output.append(getLcDestageSec());
        output.append("\n");
        output.append(UC_READ_HIT_SEC);
        output.append(":\t\t");
        output.append(getUcReadHitSec());
        output.append("\n");
        output.append(LC_READ_HIT_SEC);
        output.append(":\t\t");
        output.append(getLcReadHitSec());
        output.append("\n");
        output.append(LC_PRESTAGE_HIT_SEC);
        output.append(":\t\t");
        output.append(getLcPrestageHitSec());
        output.append("\n");
        output.append(UC_DIRTY_WRITE_HIT_SEC);
        output.append(":\t\t");
        output.append(getUcDirtyWriteHitSec());
        output.append("\n");
        output.append(LC_DIRTY_WRITE_HIT_SEC);
        output.append(":\t\t");
        output.append(getLcDirtyWriteHitSec());
        output.append("\n");
        output.append(UC_READ_IO);
        output.append(":\t\t");
        output.append(getUcReadIo());
        output.append("\n");
        output.append(LC_READ_IO);
        output.append(":\t\t");
        output.append(getLcReadIo());
        output.append("\n");
        output.append(UC_WRITE_IO);
        output.append(":\t\t");
        output.append(getUcWriteIo());
        output.append("\n");
        output.append(LC_WRITE_IO);
        output.append(":\t\t");
        output.append(getLcWriteIo());
        output.append("\n");
        output.append(LC_PRESTAGE_IO);
        output.append(":\t\t");
        output.append(getLcPrestageIo());
        output.append("\n");
        output.append(UC_STAGE_IO);
        output.append(":\t\t");
        output.append(getUcStageIo());
        output.append("\n");
        output.append(LC_STAGE_IO);
        output.append(":\t\t");
        output.append(getLcStageIo());
        output.append("\n");
        output.append(UC_DESTAGE_IO);
        output.append(":\t\t");
        output.append(getUcDestageIo());
        output.append("\n");
        output.append(LC_DESTAGE_IO);
        output.append(":\t\t");
        output.append(getLcDestageIo());
        output.append("\n");
        output.append(LC_PRESTAGE_TIME);
        output.append(":\t\t");
        output.append(getLcPrestageTime());
        output.append("\n");
        output.append(UC_STAGE_TIME);
        output.append(":\t\t");
        output.append(getUcStageTime());
        output.append("\n");
        output.append(LC_STAGE_TIME);
        output.append(":\t\t");
        output.append(getLcStageTime());
        output.append("\n");
        output.append(UC_DESTAGE_TIME);
        output.append(":\t\t");
        output.append(getUcDestageTime());
        output.append("\n");
        output.append(LC_DESTAGE_TIME);
        output.append(":\t\t");
        output.append(getLcDestageTime());
        output.append("\n");
        output.append(UC_READ_CACHE_SZ);
        output.append(":\t\t");
        output.append(getUcReadCacheSz());
        output.append("\n");
        output.append(LC_READ_CACHE_SZ);
        output.append(":\t\t");
        output.append(getLcReadCacheSz());
        output.append("\n");
        output.append(UC_WRITE_CACHE_SZ);
        output.append(":\t\t");
        output.append(getUcWriteCacheSz());
        output.append("\n");
        output.append(LC_WRITE_CACHE_SZ);
        output.append(":\t\t");
        output.append(getLcWriteCacheSz());
        output.append("\n");
        output.append(UC_PINNED_SZ);
        output.append(":\t\t");
        output.append(getUcPinnedSz());
        output.append("\n");
        output.append(LC_PINNED_SZ);
        output.append(":\t\t");
        output.append(getLcPinnedSz());
        output.append("\n");
        output.append(UC_READ_FULLNESS);
        output.append(":\t\t");
        output.append(getUcReadFullness());
        output.append("\n");
        output.append(LC_READ_FULLNESS);
        output.append(":\t\t");
        output.append(getLcReadFullness());
        output.append("\n");
        output.append(UC_WRITE_FULLNESS);
        output.append(":\t\t");
        output.append(getUcWriteFullness());
        output.append("\n");
        output.append(LC_WRITE_FULLNESS);
        output.append(":\t\t");
        output.append(getLcWriteFullness());
        output.append("\n");
        output.append(UC_PINNED_PERC);
        output.append(":\t\t");
        output.append(getUcPinnedPerc());
        output.append("\n");
        output.append(LC_PINNED_PERC);
        output.append(":\t\t");
        output.append(getLcPinnedPerc());
        output.append("\n");
        output.append(UC_QTIME_IOCB);
        output.append(":\t\t");
        output.append(getUcQtimeIocb());
        output.append("\n");
        output.append(LC_QTIME_IOCB);
        output.append(":\t\t");
        output.append(getLcQtimeIocb());
        output.append("\n");
        output.append(UC_QTIME_CTCB);
        output.append(":\t\t");
        output.append(getUcQtimeCtcb());
        output.append("\n");
        output.append(LC_QTIME_CTCB);
        output.append(":\t\t");
        output.append(getLcQtimeCtcb());
        output.append("\n");
        output.append(UC_QTIME_PNRC);
        output.append(":\t\t");
        output.append(getUcQtimePnrc());
        output.append("\n");
        output.append(LC_QTIME_PNRC);
        output.append(":\t\t");
        output.append(getLcQtimePnrc());
        output.append("\n");
        output.append(UC_QTIME_NNRC);
        output.append(":\t\t");
        output.append(getUcQtimeNnrc());
        output.append("\n");
        output.append(LC_QTIME_NNRC);
        output.append(":\t\t");
        output.append(getLcQtimeNnrc());
        output.append("\n");
        output.append(UC_QTIME_ARC);
        output.append(":\t\t");
        output.append(getUcQtimeArc());
        output.append("\n");
        output.append(LC_QTIME_ARC);
        output.append(":\t\t");
        output.append(getLcQtimeArc());
        output.append("\n");
        output.append(UC_QTIME_CDCB);
        output.append(":\t\t");
        output.append(getUcQtimeCdcb());
        output.append("\n");
        output.append(LC_QTIME_CDCB);
        output.append(":\t\t");
        output.append(getLcQtimeCdcb());
        output.append("\n");
        output.append(UC_QTIME_CBR);
        output.append(":\t\t");
        output.append(getUcQtimeCbr());
        output.append("\n");
        output.append(LC_QTIME_CBR);
        output.append(":\t\t");
        output.append(getLcQtimeCbr());
        output.append("\n");
        output.append(UC_QTIME_CHR);
        output.append(":\t\t");
        output.append(getUcQtimeChr());
        output.append("\n");
        output.append(LC_QTIME_CHR);
        output.append(":\t\t");
        output.append(getLcQtimeChr());
        output.append("\n");
        output.append(M_NODE_UTIL);
        output.append(":\t\t");
        output.append(getMNodeUtil());
        output.append("\n");
        output.append(PORT_XMIT_DELAY_TIME);
        output.append(":\t\t");
        output.append(getPortXmitDelayTime());
        output.append("\n");
        output.append(PORT_XMIT_DELAY_CNT);
        output.append(":\t\t");
        output.append(getPortXmitDelayCnt());
        output.append("\n");
        output.append(PORT_XMIT_DELAY_MSR);
        output.append(":\t\t");
        output.append(getPortXmitDelayMsr());
        output.append("\n");
        output.append(VDSK_COMPR_IO);
        output.append(":\t\t");
        output.append(getVdskComprIo());
        output.append("\n");
        output.append(VDSK_COMPR_KB);
        output.append(":\t\t");
        output.append(getVdskComprKb());
        output.append("\n");
        output.append(VDSK_COMPR_TIME);
        output.append(":\t\t");
        output.append(getVdskComprTime());
        output.append("\n");
        output.append(CORE2_SYS_CPU);
        output.append(":\t\t");
        output.append(getCore2SysCpu());
        output.append("\n");
        output.append(CORE3_SYS_CPU);
        output.append(":\t\t");
        output.append(getCore3SysCpu());
        output.append("\n");
        output.append(CORE4_SYS_CPU);
        output.append(":\t\t");
        output.append(getCore4SysCpu());
        output.append("\n");
        output.append(CORE2_COMP_CPU);
        output.append(":\t\t");
        output.append(getCore2CompCpu());
        output.append("\n");
        output.append(CORE3_COMP_CPU);
        output.append(":\t\t");
        output.append(getCore3CompCpu());
        output.append("\n");
        output.append(CORE4_COMP_CPU);
        output.append(":\t\t");
        output.append(getCore4CompCpu());
        output.append("\n");
        output.append(VDSK_UNMAP_IO);
        output.append(":\t\t");
        output.append(getVdskUnmapIo());
        output.append("\n");
        output.append(VDSK_UNMAP_KB);
        output.append(":\t\t");
        output.append(getVdskUnmapKb());
        output.append("\n");
        output.append(VDSK_UNMAP_TIME);
        output.append(":\t\t");
        output.append(getVdskUnmapTime());
        output.append("\n");
        output.append(VDSK_PEAK_UNMAP_TIME);
        output.append(":\t\t");
        output.append(getVdskPeakUnmapTime());
        output.append("\n");
        output.append(VDSK_UNMAP_UNALIGNED_IO);
        output.append(":\t\t");
        output.append(getVdskUnmapUnalignedIo());
        output.append("\n");
        // The label printed here is the column name GC_CONSUMED, because the constant's value is
        // appended, not its identifier.
        output.append(NODE_GC_CONSUMED_MB);
        output.append(":\t\t");
        output.append(getNodeGcConsumedMb());
        output.append("\n");
        output.append(NODE_GC_EXTENT_COL);
        output.append(":\t\t");
        output.append(getNodeGcExtentCol());
        output.append("\n");
        output.append(NODE_GC_MOVED_MB);
        output.append(":\t\t");
        output.append(getNodeGcMovedMb());
        output.append("\n");
        output.append(NODE_GC_NEW_MB);
        output.append(":\t\t");
        output.append(getNodeGcNewMb());
        output.append("\n");
        output.append(NODE_GC_RECLAIM_CAP);
        output.append(":\t\t");
        output.append(getNodeGcReclaimCap());
        output.append("\n");
        output.append(NODE_GC_RECOVERED_MB);
        output.append(":\t\t");
        output.append(getNodeGcRecoveredMb());
        output.append("\n");
        output.append(LC_WRITE_FULLNESS_MAX);
        output.append(":\t\t");
        // The MAX values print through the short-to-int widening used for the other short getters.
        output.append(getLcWriteFullnessMax());
        output.append("\n");
        output.append(LC_READ_FULLNESS_MAX);
        output.append(":\t\t");
        output.append(getLcReadFullnessMax());
        // Every line, including the last, ends in a newline, so the result ends with a line break
        // and two dumps joined together still give one column per line.
        output.append("\n");
        // Builds a new String on each call, so later setter calls do not change a string already
        // returned.
        return output.toString();
    }

    /**
     * Resets each field to the most negative value of its own type rather than 0, giving a
     * sentinel that means no value. The sentinel differs by type: -32768 for short, -2147483648
     * for int, -9223372036854775808 for long. Only instance fields are touched, so the static
     * catalogue is unaffected.
     */
    public void clear() {
        this.m_TimeId = Integer.MIN_VALUE;
        this.m_DevId = Integer.MIN_VALUE;
        this.m_ElementId = Integer.MIN_VALUE;
        this.m_IntervalLen = Integer.MIN_VALUE;
        // Short fields take Short.MIN_VALUE. A caller testing for the int sentinel instead would
        // miss it, because -32768 widened to int is still -32768.
        this.m_NumPorts = Short.MIN_VALUE;
        this.m_NumMdisks = Short.MIN_VALUE;
        this.m_NumVdisks = Short.MIN_VALUE;
        this.m_CpuUtilPerc = Short.MIN_VALUE;
        this.m_CompCpuUtilPerc = Short.MIN_VALUE;
        // Long fields take Long.MIN_VALUE, so a long that has not been set since clear() can be
        // recognised by comparing against that constant.
        this.m_CoreSysCpu = Long.MIN_VALUE;
        this.m_CoreCompCpu = Long.MIN_VALUE;
        this.m_CommLoclSendIo = Long.MIN_VALUE;
        this.m_CommLoclRecvIo = Long.MIN_VALUE;
        this.m_CommLoclSendETime = Long.MIN_VALUE;
        this.m_CommLoclRecvETime = Long.MIN_VALUE;
        this.m_CommLoclSendQTime = Long.MIN_VALUE;
        this.m_CommLoclRecvQTime = Long.MIN_VALUE;
        this.m_CommRmotSendIo = Long.MIN_VALUE;
        this.m_CommRmotRecvIo = Long.MIN_VALUE;
        this.m_CommRmotSendETime = Long.MIN_VALUE;
        this.m_CommRmotRecvETime = Long.MIN_VALUE;
        this.m_CommRmotSendQTime = Long.MIN_VALUE;
        this.m_CommRmotRecvQTime = Long.MIN_VALUE;
        this.m_PortHostSendIo = Long.MIN_VALUE;
        this.m_PortHostRecvIo = Long.MIN_VALUE;
        this.m_PortHostSendKb = Long.MIN_VALUE;
        this.m_PortHostRecvKb = Long.MIN_VALUE;
        this.m_PortDiskSendIo = Long.MIN_VALUE;
        this.m_PortDiskRecvIo = Long.MIN_VALUE;
        this.m_PortDiskSendKb = Long.MIN_VALUE;
        this.m_PortDiskRecvKb = Long.MIN_VALUE;
        this.m_PortLoclSendIo = Long.MIN_VALUE;
        this.m_PortLoclRecvIo = Long.MIN_VALUE;
        this.m_PortLoclSendKb = Long.MIN_VALUE;
        this.m_PortLoclRecvKb = Long.MIN_VALUE;
        this.m_PortRmotSendIo = Long.MIN_VALUE;
        this.m_PortRmotRecvIo = Long.MIN_VALUE;
        this.m_PortRmotSendKb = Long.MIN_VALUE;
        this.m_PortRmotRecvKb = Long.MIN_VALUE;
        // These int fields take Integer.MIN_VALUE even though they sit among long fields, because
        // each field is reset with the minimum of its own type.
        this.m_LinkFailures = Integer.MIN_VALUE;
        this.m_LossOfSyncCount = Integer.MIN_VALUE;
        this.m_LossOfSignalCount = Integer.MIN_VALUE;
        this.m_CrcErrors = Integer.MIN_VALUE;
        this.m_PrimitiveSeqPrtErrCnt = Integer.MIN_VALUE;
        this.m_InvalidTransmissionWords = Integer.MIN_VALUE;
        this.m_ZeroBbCreditTime = Long.MIN_VALUE;
        this.m_MdskReadIo = Long.MIN_VALUE;
        this.m_MdskWriteIo = Long.MIN_VALUE;
        this.m_MdskReadKb = Long.MIN_VALUE;
        this.m_MdskWriteKb = Long.MIN_VALUE;
        this.m_MdskReadETime = Long.MIN_VALUE;
        this.m_MdskWriteETime = Long.MIN_VALUE;
        this.m_MdskReadQTime = Long.MIN_VALUE;
        this.m_MdskWriteQTime = Long.MIN_VALUE;
        // The MDSK peaks get the int sentinel while the MDSK totals just above get the long one,
        // following the field types.
        this.m_MdskPeakReadETime = Integer.MIN_VALUE;
        this.m_MdskPeakWriteETime = Integer.MIN_VALUE;
        this.m_MdskPeakReadQTime = Integer.MIN_VALUE;
        this.m_MdskPeakWriteQTime = Integer.MIN_VALUE;
        this.m_VdskReadIo = Long.MIN_VALUE;
        this.m_VdskWriteIo = Long.MIN_VALUE;
        this.m_VdskReadKb = Long.MIN_VALUE;
        this.m_VdskWriteKb = Long.MIN_VALUE;
        this.m_VdskReadTime = Long.MIN_VALUE;
        this.m_VdskWriteTime = Long.MIN_VALUE;
        this.m_VdskPeakReadTime = Integer.MIN_VALUE;
        this.m_VdskPeakWriteTime = Integer.MIN_VALUE;
        this.m_VdskGmWrites = Long.MIN_VALUE;
        this.m_VdskGmWriteOlaps = Long.MIN_VALUE;
        this.m_VdskGmWriteTime = Long.MIN_VALUE;
        this.m_VdskHostTime = Long.MIN_VALUE;
        this.m_VdskDataXfrCnt = Long.MIN_VALUE;
        this.m_VdskDataXfrTime = Long.MIN_VALUE;
        this.m_UcReadSec = Long.MIN_VALUE;
        this.m_LcReadSec = Long.MIN_VALUE;
        this.m_UcWriteSec = Long.MIN_VALUE;
        this.m_LcWriteSec = Long.MIN_VALUE;
        this.m_UcWriteFastSec = Long.MIN_VALUE;
        this.m_LcWriteFastSec = Long.MIN_VALUE;
        this.m_UcWriteFlshSec = Long.MIN_VALUE;
        this.m_LcWriteFlshSec = Long.MIN_VALUE;
        this.m_UcWriteThruSec = Long.MIN_VALUE;
        this.m_LcWriteThruSec = Long.MIN_VALUE;
        this.m_UcWriteOflwSec = Long.MIN_VALUE;
        this.m_LcPrestageSec = Long.MIN_VALUE;
        this.m_UcDestageSec = Long.MIN_VALUE;
        this.m_LcDestageSec = Long.MIN_VALUE;
        this.m_UcReadHitSec = Long.MIN_VALUE;
        this.m_LcReadHitSec = Long.MIN_VALUE;
        this.m_LcPrestageHitSec = Long.MIN_VALUE;
        this.m_UcDirtyWriteHitSec = Long.MIN_VALUE;
        this.m_LcDirtyWriteHitSec = Long.MIN_VALUE;
        this.m_UcReadIo = Long.MIN_VALUE;
        this.m_LcReadIo = Long.MIN_VALUE;
        this.m_UcWriteIo = Long.MIN_VALUE;
        this.m_LcWriteIo = Long.MIN_VALUE;
        this.m_LcPrestageIo = Long.MIN_VALUE;
        this.m_UcStageIo = Long.MIN_VALUE;
        this.m_LcStageIo = Long.MIN_VALUE;
        this.m_UcDestageIo = Long.MIN_VALUE;
        this.m_LcDestageIo = Long.MIN_VALUE;
        this.m_LcPrestageTime = Long.MIN_VALUE;
        this.m_UcStageTime = Long.MIN_VALUE;
        this.m_LcStageTime = Long.MIN_VALUE;
        this.m_UcDestageTime = Long.MIN_VALUE;
        this.m_LcDestageTime = Long.MIN_VALUE;
        // Cache sizes get the int sentinel, so a cleared row reads -2147483648 for each size
        // rather than an empty cache.
        this.m_UcReadCacheSz = Integer.MIN_VALUE;
        this.m_LcReadCacheSz = Integer.MIN_VALUE;
        this.m_UcWriteCacheSz = Integer.MIN_VALUE;
        this.m_LcWriteCacheSz = Integer.MIN_VALUE;
        this.m_UcPinnedSz = Integer.MIN_VALUE;
        this.m_LcPinnedSz = Integer.MIN_VALUE;
        // Fullness and pinned-percentage fields get -32768, a value no percentage can hold, which
        // keeps the sentinel distinct from real readings.
        this.m_UcReadFullness = Short.MIN_VALUE;
        this.m_LcReadFullness = Short.MIN_VALUE;
        this.m_UcWriteFullness = Short.MIN_VALUE;
        this.m_LcWriteFullness = Short.MIN_VALUE;
        this.m_UcPinnedPerc = Short.MIN_VALUE;
        this.m_LcPinnedPerc = Short.MIN_VALUE;
        // Each QTIME field is reset individually, Uc then Lc, to the int sentinel.
        this.m_UcQtimeIocb = Integer.MIN_VALUE;
        this.m_LcQtimeIocb = Integer.MIN_VALUE;
        this.m_UcQtimeCtcb = Integer.MIN_VALUE;
        this.m_LcQtimeCtcb = Integer.MIN_VALUE;
        this.m_UcQtimePnrc = Integer.MIN_VALUE;
        this.m_LcQtimePnrc = Integer.MIN_VALUE;
        this.m_UcQtimeNnrc = Integer.MIN_VALUE;
        this.m_LcQtimeNnrc = Integer.MIN_VALUE;
        this.m_UcQtimeArc = Integer.MIN_VALUE;
        this.m_LcQtimeArc = Integer.MIN_VALUE;
        this.m_UcQtimeCdcb = Integer.MIN_VALUE;
        this.m_LcQtimeCdcb = Integer.MIN_VALUE;
        this.m_UcQtimeCbr = Integer.MIN_VALUE;
        this.m_LcQtimeCbr = Integer.MIN_VALUE;
        this.m_UcQtimeChr = Integer.MIN_VALUE;
        this.m_LcQtimeChr = Integer.MIN_VALUE;
        // m_MNodeUtil is a short, so it gets Short.MIN_VALUE like the other SMALLINT-backed
        // fields.
        this.m_MNodeUtil = Short.MIN_VALUE;
        this.m_PortXmitDelayTime = Long.MIN_VALUE;
        this.m_PortXmitDelayCnt = Long.MIN_VALUE;
        this.m_PortXmitDelayMsr = Long.MIN_VALUE;
        this.m_VdskComprIo = Long.MIN_VALUE;
        this.m_VdskComprKb = Long.MIN_VALUE;
        this.m_VdskComprTime = Long.MIN_VALUE;
        this.m_Core2SysCpu = Long.MIN_VALUE;
        this.m_Core3SysCpu = Long.MIN_VALUE;
        this.m_Core4SysCpu = Long.MIN_VALUE;
        this.m_Core2CompCpu = Long.MIN_VALUE;
        this.m_Core3CompCpu = Long.MIN_VALUE;
        this.m_Core4CompCpu = Long.MIN_VALUE;
        this.m_VdskUnmapIo = Long.MIN_VALUE;
        this.m_VdskUnmapKb = Long.MIN_VALUE;
        this.m_VdskUnmapTime = Long.MIN_VALUE;
        // The unmap peak is int, so it gets Integer.MIN_VALUE while its neighbours get
        // Long.MIN_VALUE.
        this.m_VdskPeakUnmapTime = Integer.MIN_VALUE;
        this.m_VdskUnmapUnalignedIo = Long.MIN_VALUE;
        
        // The GC fields are all long, so each gets Long.MIN_VALUE.
        this.m_NodeGcConsumedMb = Long.MIN_VALUE;
        this.m_NodeGcExtentCol = Long.MIN_VALUE;
        this.m_NodeGcMovedMb = Long.MIN_VALUE;
        this.m_NodeGcNewMb = Long.MIN_VALUE;
        this.m_NodeGcReclaimCap = Long.MIN_VALUE;
        this.m_NodeGcRecoveredMb = Long.MIN_VALUE;
        
        // The two MAX fields are short and get Short.MIN_VALUE, finishing the reset of every
        // field.
        this.m_LcWriteFullnessMax = Short.MIN_VALUE;
        this.m_LcReadFullnessMax = Short.MIN_VALUE;
    }

    /**
     * Get the table name
     */
    public static String getTablename() {
        // Static, so it can be called without a row instance. It returns the same string that the
        // static block wrote into every ColumnInfo as its table name.
        return TABLE_NM;
    }

    /**
     * Get the information for a column
     */
    public static ColumnInfo getColumnInfo(String colName) {
        // Looks up by exact, case-sensitive column name, so "time_id" returns null. Hashtable
        // rejects null keys, so a null colName throws NullPointerException. The returned
        // ColumnInfo is the shared catalogue entry, so changes made through its setters are seen
        // by every later caller.
        return m_colList.get(colName);
    }

    /**
     * Get the list of columns for the table
     */
    public static Hashtable<String, ColumnInfo> getColumns() {
        // Hashtable.clone copies the table structure but not the keys or values. Callers may add
        // or remove entries in the copy without affecting m_colList, but the ColumnInfo objects
        // inside are the same instances as in the catalogue. The cast is unchecked because clone
        // returns Object.
        return ((Hashtable<String, ColumnInfo>) m_colList.clone());
    }
}
