/*
 * Holds one row of the T_PRF_SVC_SYSTEM table as typed Java fields, together with a static
 * catalogue that describes each column this class knows by name and java.sql.Types code. A static
 * initializer fills the catalogue once when the class is loaded, so getTablename, getColumnInfo
 * and getColumns can be used without creating an object. Instance values are written through the
 * setters or directly by subclasses, read through the getters, reset with clear and dumped with
 * toString. Fields, column-name constants, catalogue entries, getters, setters, toString lines and
 * clear lines all cover the same 128 columns in the same order, so adding, removing or retyping a
 * column means touching all seven places to keep them in step.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

/**
 * Declared abstract, so an object can only be had through a concrete subclass. The value fields
 * are protected, so subclass code can assign them directly and skip the setters; anything that
 * relies on the setters being the only way in will not see such writes.
 */
public abstract class TPrfSvcSystemTable extends DBTable {


	/**
	 * Table name written into every ColumnInfo that the static block builds and returned unchanged
	 * by getTablename. Being protected, it is reachable from subclasses and the same package;
	 * other code gets it through getTablename.
	 */
	protected static final String TABLE_NM = "T_PRF_SVC_SYSTEM";

    /**
     * Column catalogue shared by all instances and subclasses, keyed by the exact, case-sensitive
     * column name string, with a ColumnInfo carrying table name, column name and SQL type as the
     * value. It is filled once in the static block and nothing else in this class adds to it.
     * Hashtable synchronizes its own methods, and getColumns hands out a clone, so callers of that
     * method cannot add or remove keys here.
     */
    private static java.util.Hashtable<String,ColumnInfo> m_colList = new java.util.Hashtable<String, ColumnInfo>();

    /**
     * Value of the INTEGER column TIME_ID. Like the other fields it is 0 right after construction,
     * because the constructor sets nothing, and Integer.MIN_VALUE after clear; the setter stores
     * whatever it is given.
     */
    protected int m_TimeId;

    /**
     * ELEMENT_ID, stored as int to match the INTEGER type registered for it, so values above
     * 2147483647 cannot be held without loss.
     */
    protected int m_ElementId;

    /**
     * INTERVAL_LEN, the last of the three int/INTEGER columns at the head of the row; the SMALLINT
     * group starts right after it.
     */
    protected int m_IntervalLen;

    /**
     * NUM_PORTS is registered as SMALLINT and held in a short, so its range is -32768 to 32767;
     * clear sets it to -32768, which toString then prints as is.
     */
    protected short m_NumPorts;

    /**
     * NUM_MDISKS and the NUM_VDISKS field below follow the same short/SMALLINT pattern as
     * NUM_PORTS, with the same range and the same cleared value of -32768.
     */
    protected short m_NumMdisks;

    protected short m_NumVdisks;

    /**
     * CPU_UTIL_PERC is short/SMALLINT as well; nothing in this class checks that a stored value
     * lies in any narrower range than the short type itself allows.
     */
    protected short m_CpuUtilPerc;

    /**
     * The Comm fields open the long/BIGINT block; from here on fields are long unless noted. The
     * six Locl fields come first, as Send and Recv counterparts for Io, ETime and QTime, each
     * cleared to Long.MIN_VALUE.
     */
    protected long m_CommLoclSendIo;

    protected long m_CommLoclRecvIo;

    protected long m_CommLoclSendETime;

    protected long m_CommLoclRecvETime;

    protected long m_CommLoclSendQTime;

    protected long m_CommLoclRecvQTime;

    /**
     * The Rmot fields mirror the Locl fields above one for one, in the same Send/Recv and
     * Io/ETime/QTime order, and that mirroring is repeated in the constants, catalogue, accessors,
     * toString and clear.
     */
    protected long m_CommRmotSendIo;

    protected long m_CommRmotRecvIo;

    protected long m_CommRmotSendETime;

    protected long m_CommRmotRecvETime;

    protected long m_CommRmotSendQTime;

    protected long m_CommRmotRecvQTime;

    /**
     * Port fields come in four blocks of four, Host, Disk, Locl and Rmot, each with SendIo,
     * RecvIo, SendKb and RecvKb; all sixteen are long and registered as BIGINT.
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
     * Mdsk fields pair Read and Write for Io, Kb, ETime and QTime, all long. Their peak
     * counterparts for ETime and QTime are separate fields declared further down, after the Vdsk
     * block.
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
     * Vdsk Read and Write Io, Kb and Time are long/BIGINT, but their peak counterparts directly
     * below are int, so the two cannot be swapped without a type change.
     */
    protected long m_VdskReadIo;

    protected long m_VdskWriteIo;

    protected long m_VdskReadKb;

    protected long m_VdskWriteKb;

    protected long m_VdskReadTime;

    protected long m_VdskWriteTime;

    /**
     * VdskPeakReadTime and VdskPeakWriteTime are int and registered as INTEGER rather than BIGINT
     * like the surrounding Vdsk values. Their getters, setters and clear lines use int and
     * Integer.MIN_VALUE to match, so a long computed elsewhere has to be narrowed before it can be
     * stored here.
     */
    protected int m_VdskPeakReadTime;

    protected int m_VdskPeakWriteTime;

    /**
     * The three VdskGm fields are long/BIGINT values kept together, in this order, in each list of
     * the class.
     */
    protected long m_VdskGmWrites;

    protected long m_VdskGmWriteOlaps;

    protected long m_VdskGmWriteTime;

    /**
     * Read and write cache Kb values, long/BIGINT, sitting between the Gm fields and the run of
     * Trks fields.
     */
    protected long m_VdskReadCacheKb;

    protected long m_VdskWriteCacheKb;

    /**
     * The Trks fields, from VdskReadTrks to VdskDirtyWriteHitTrks, are a run of long/BIGINT
     * values. Nothing here relates them to one another, so any sum or ratio across them is left to
     * callers, who must first check for the Long.MIN_VALUE that clear leaves behind.
     */
    protected long m_VdskReadTrks;

    protected long m_VdskWriteTrks;

    protected long m_VdskWriteFastTrks;

    protected long m_VdskWriteThruTrks;

    protected long m_VdskWriteFlshTrks;

    protected long m_VdskWriteOflwTrks;

    protected long m_VdskPrestageTrks;

    protected long m_VdskDestageTrks;

    protected long m_VdskReadHitTrks;

    protected long m_VdskPrestageHitTrks;

    protected long m_VdskDirtyWriteHitTrks;

    /**
     * VdskHostTime, long/BIGINT, sits between the Trks run and the Mdsk peak values.
     */
    protected long m_VdskHostTime;

    /**
     * The Mdsk peak values are long/BIGINT, unlike the int Vdsk peak values, so the two kinds of
     * peak need different setter parameter types and different cleared constants.
     */
    protected long m_MdskPeakReadETime;

    protected long m_MdskPeakWriteETime;

    protected long m_MdskPeakReadQTime;

    protected long m_MdskPeakWriteQTime;

    /**
     * Link error values from LinkFailures through ZeroBbCreditTime are all long/BIGINT and share
     * the Long.MIN_VALUE cleared marker.
     */
    protected long m_LinkFailures;

    protected long m_LossOfSyncCount;

    protected long m_LossOfSignalCount;

    protected long m_CrcErrors;

    protected long m_PrimitiveSeqPrtErrCnt;

    protected long m_InvalidTransmissionWords;

    protected long m_ZeroBbCreditTime;

    /**
     * VdskDataXfrCnt and VdskDataXfrTime, long/BIGINT, declared as a pair in every list of the
     * class.
     */
    protected long m_VdskDataXfrCnt;

    protected long m_VdskDataXfrTime;

    /**
     * The Lc...Sec fields run from LcReadSec to LcDirtyWriteHitSec, all long/BIGINT; there are no
     * Uc counterparts to these.
     */
    protected long m_LcReadSec;

    protected long m_LcWriteSec;

    protected long m_LcWriteFastSec;

    protected long m_LcWriteFlshSec;

    protected long m_LcWriteThruSec;

    protected long m_LcDestageSec;

    protected long m_LcReadHitSec;

    protected long m_LcDirtyWriteHitSec;

    /**
     * Uc and Lc Io fields are interleaved (UcReadIo, LcReadIo, UcWriteIo, LcWriteIo, then
     * LcPrestageIo with no Uc partner), and the same interleaving is repeated in the constants,
     * catalogue, accessors, toString and clear.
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

    /**
     * Stage and destage time fields follow the Io fields with the same interleaving, again with
     * only an Lc prestage entry; all are long/BIGINT.
     */
    protected long m_LcPrestageTime;

    protected long m_UcStageTime;

    protected long m_LcStageTime;

    protected long m_UcDestageTime;

    protected long m_LcDestageTime;

    /**
     * CompCpuUtilPerc is short/SMALLINT like CpuUtilPerc even though it sits among long fields, so
     * its setter takes a short and clear uses Short.MIN_VALUE.
     */
    protected short m_CompCpuUtilPerc;

    /**
     * CoreSysCpu and CoreCompCpu are long/BIGINT; the numbered Core2 to Core4 variants are
     * declared later, after the Compr fields, not next to these.
     */
    protected long m_CoreSysCpu;

    protected long m_CoreCompCpu;

    /**
     * PortXmitDelay Time, Cnt and Msr, long/BIGINT.
     */
    protected long m_PortXmitDelayTime;

    protected long m_PortXmitDelayCnt;

    protected long m_PortXmitDelayMsr;

    /**
     * VdskCompr Io, Kb and Time, long/BIGINT.
     */
    protected long m_VdskComprIo;

    protected long m_VdskComprKb;

    protected long m_VdskComprTime;

    /**
     * Core2SysCpu through Core4CompCpu list the three Sys values before the three Comp values, an
     * order that toString and clear keep.
     */
    protected long m_Core2SysCpu;

    protected long m_Core3SysCpu;

    protected long m_Core4SysCpu;

    protected long m_Core2CompCpu;

    protected long m_Core3CompCpu;

    protected long m_Core4CompCpu;

    /**
     * VdskUnmap Io, Kb and Time are long, while VdskPeakUnmapTime below is int, following the same
     * pattern as the read and write peaks.
     */
    protected long m_VdskUnmapIo;

    protected long m_VdskUnmapKb;

    protected long m_VdskUnmapTime;

    /**
     * int/INTEGER like the other Vdsk peak times, cleared to Integer.MIN_VALUE.
     */
    protected int m_VdskPeakUnmapTime;

    /**
     * long/BIGINT, cleared to Long.MIN_VALUE.
     */
    protected long m_VdskUnmapUnalignedIo;

    /**
     * The field name NodeGcMovedMb does not match its column, which is named GC_MOVED. The getter,
     * setter and clear follow the field name, while the catalogue key and the toString label
     * follow GC_MOVED.
     */
    protected long m_NodeGcMovedMb;

    /**
     * The four fullness fields close the row and are short/SMALLINT, ranging from -32768 to 32767.
     */
    protected short m_LcReadFullness;

    protected short m_LcReadFullnessMax;

    protected short m_LcWriteFullness;

    protected short m_LcWriteFullnessMax;


    /**
     * Public column-name constants, one per field, used both as the ColumnInfo name and as the
     * catalogue key. Each string equals its constant's identifier except NODE_GC_MOVED_MB, so any
     * code that derives a column name from a constant or getter name by convention would miss that
     * one.
     */
    public static final String TIME_ID = "TIME_ID";

    public static final String ELEMENT_ID = "ELEMENT_ID";

    public static final String INTERVAL_LEN = "INTERVAL_LEN";

    public static final String NUM_PORTS = "NUM_PORTS";

    public static final String NUM_MDISKS = "NUM_MDISKS";

    public static final String NUM_VDISKS = "NUM_VDISKS";

    public static final String CPU_UTIL_PERC = "CPU_UTIL_PERC";

    /**
     * Comm column names, in the same Locl-then-Rmot order as the fields; all are registered as
     * BIGINT.
     */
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

    /**
     * Port column names in the same Host, Disk, Locl, Rmot block order as the fields, which
     * toString also follows.
     */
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

    /**
     * Mdsk column names; the matching PEAK names are declared separately further down.
     */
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

    /**
     * VDSK_PEAK_READ_TIME and VDSK_PEAK_WRITE_TIME name columns registered as INTEGER rather than
     * BIGINT.
     */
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

    /**
     * The MDSK_PEAK names refer to columns registered as BIGINT.
     */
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

    /**
     * Uc and Lc names interleave exactly as the fields do.
     */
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

    /**
     * COMP_CPU_UTIL_PERC names one of the SMALLINT columns.
     */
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
     * The value is "GC_MOVED", not "NODE_GC_MOVED_MB", so getColumnInfo("NODE_GC_MOVED_MB")
     * returns null while getColumnInfo(NODE_GC_MOVED_MB) finds the entry. The static block
     * registers this column with the literal "GC_MOVED", so changing this constant alone would
     * leave the catalogue key behind and make lookups through the constant return null.
     */
    public static final String NODE_GC_MOVED_MB = "GC_MOVED";

    /**
     * The four fullness column names, registered as SMALLINT.
     */
    public static final String LC_READ_FULLNESS = "LC_READ_FULLNESS";

    public static final String LC_READ_FULLNESS_MAX = "LC_READ_FULLNESS_MAX";

    public static final String LC_WRITE_FULLNESS = "LC_WRITE_FULLNESS";

    public static final String LC_WRITE_FULLNESS_MAX = "LC_WRITE_FULLNESS_MAX";

    /**
     * Runs once when the class is initialized, before any static method of the class executes, so
     * callers of getColumnInfo and getColumns see the finished catalogue. Each entry repeats the
     * same steps: a new ColumnInfo, the table name, the column name, a java.sql.Types code, then a
     * put under that same name.
     */
    static
    {
    	// A fresh ColumnInfo is needed for each column because the map stores references; reusing
    	// one object would leave every key pointing at the same instance, holding whatever the
    	// last column set.
    	ColumnInfo colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	// The same constant goes to setName here and to put below, so a catalogue key and its
    	// entry's name stay equal as long as both use that constant.
    	colInfo.setName(TIME_ID);
    	// INTEGER matches the int type of m_TimeId; the SQL type registered here and the Java
    	// field type are kept in step by hand, with no check between them.
    	colInfo.setDataType(java.sql.Types.INTEGER);
    	// Hashtable.put replaces any earlier value under the same key, so a column name listed
    	// twice would keep only the later entry; the names used in this block are all distinct.
    	m_colList.put(TIME_ID, colInfo);

    	// The local variable is reused for each column; the previous object is already held by the
    	// map, so reassigning it loses nothing.
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(ELEMENT_ID);
    	colInfo.setDataType(java.sql.Types.INTEGER);
    	m_colList.put(ELEMENT_ID, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(INTERVAL_LEN);
    	colInfo.setDataType(java.sql.Types.INTEGER);
    	m_colList.put(INTERVAL_LEN, colInfo);

    	// First SMALLINT entry; the SMALLINT entries pair with the short fields.
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(NUM_PORTS);
    	colInfo.setDataType(java.sql.Types.SMALLINT);
    	m_colList.put(NUM_PORTS, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(NUM_MDISKS);
    	colInfo.setDataType(java.sql.Types.SMALLINT);
    	m_colList.put(NUM_MDISKS, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(NUM_VDISKS);
    	colInfo.setDataType(java.sql.Types.SMALLINT);
    	m_colList.put(NUM_VDISKS, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(CPU_UTIL_PERC);
    	colInfo.setDataType(java.sql.Types.SMALLINT);
    	m_colList.put(CPU_UTIL_PERC, colInfo);

    	// From here the entries switch to BIGINT, which pairs with the long fields.
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(COMM_LOCL_SEND_IO);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(COMM_LOCL_SEND_IO, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(COMM_LOCL_RECV_IO);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(COMM_LOCL_RECV_IO, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(COMM_LOCL_SEND_E_TIME);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(COMM_LOCL_SEND_E_TIME, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(COMM_LOCL_RECV_E_TIME);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(COMM_LOCL_RECV_E_TIME, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(COMM_LOCL_SEND_Q_TIME);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(COMM_LOCL_SEND_Q_TIME, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(COMM_LOCL_RECV_Q_TIME);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(COMM_LOCL_RECV_Q_TIME, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(COMM_RMOT_SEND_IO);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(COMM_RMOT_SEND_IO, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(COMM_RMOT_RECV_IO);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(COMM_RMOT_RECV_IO, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(COMM_RMOT_SEND_E_TIME);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(COMM_RMOT_SEND_E_TIME, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(COMM_RMOT_RECV_E_TIME);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(COMM_RMOT_RECV_E_TIME, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(COMM_RMOT_SEND_Q_TIME);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(COMM_RMOT_SEND_Q_TIME, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(COMM_RMOT_RECV_Q_TIME);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(COMM_RMOT_RECV_Q_TIME, colInfo);

    	// Port entries, all BIGINT, in the same block order as the fields.
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(PORT_HOST_SEND_IO);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(PORT_HOST_SEND_IO, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(PORT_HOST_RECV_IO);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(PORT_HOST_RECV_IO, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(PORT_HOST_SEND_KB);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(PORT_HOST_SEND_KB, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(PORT_HOST_RECV_KB);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(PORT_HOST_RECV_KB, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(PORT_DISK_SEND_IO);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(PORT_DISK_SEND_IO, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(PORT_DISK_RECV_IO);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(PORT_DISK_RECV_IO, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(PORT_DISK_SEND_KB);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(PORT_DISK_SEND_KB, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(PORT_DISK_RECV_KB);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(PORT_DISK_RECV_KB, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(PORT_LOCL_SEND_IO);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(PORT_LOCL_SEND_IO, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(PORT_LOCL_RECV_IO);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(PORT_LOCL_RECV_IO, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(PORT_LOCL_SEND_KB);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(PORT_LOCL_SEND_KB, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(PORT_LOCL_RECV_KB);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(PORT_LOCL_RECV_KB, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(PORT_RMOT_SEND_IO);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(PORT_RMOT_SEND_IO, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(PORT_RMOT_RECV_IO);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(PORT_RMOT_RECV_IO, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(PORT_RMOT_SEND_KB);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(PORT_RMOT_SEND_KB, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(PORT_RMOT_RECV_KB);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(PORT_RMOT_RECV_KB, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(MDSK_READ_IO);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(MDSK_READ_IO, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(MDSK_WRITE_IO);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(MDSK_WRITE_IO, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(MDSK_READ_KB);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(MDSK_READ_KB, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(MDSK_WRITE_KB);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(MDSK_WRITE_KB, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(MDSK_READ_E_TIME);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(MDSK_READ_E_TIME, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(MDSK_WRITE_E_TIME);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(MDSK_WRITE_E_TIME, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(MDSK_READ_Q_TIME);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(MDSK_READ_Q_TIME, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(MDSK_WRITE_Q_TIME);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(MDSK_WRITE_Q_TIME, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(VDSK_READ_IO);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(VDSK_READ_IO, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(VDSK_WRITE_IO);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(VDSK_WRITE_IO, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(VDSK_READ_KB);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(VDSK_READ_KB, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(VDSK_WRITE_KB);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(VDSK_WRITE_KB, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(VDSK_READ_TIME);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(VDSK_READ_TIME, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(VDSK_WRITE_TIME);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(VDSK_WRITE_TIME, colInfo);

    	// INTEGER, not BIGINT, for the Vdsk peak read and write times, matching their int fields.
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(VDSK_PEAK_READ_TIME);
    	colInfo.setDataType(java.sql.Types.INTEGER);
    	m_colList.put(VDSK_PEAK_READ_TIME, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(VDSK_PEAK_WRITE_TIME);
    	colInfo.setDataType(java.sql.Types.INTEGER);
    	m_colList.put(VDSK_PEAK_WRITE_TIME, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(VDSK_GM_WRITES);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(VDSK_GM_WRITES, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(VDSK_GM_WRITE_OLAPS);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(VDSK_GM_WRITE_OLAPS, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(VDSK_GM_WRITE_TIME);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(VDSK_GM_WRITE_TIME, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(VDSK_READ_CACHE_KB);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(VDSK_READ_CACHE_KB, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(VDSK_WRITE_CACHE_KB);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(VDSK_WRITE_CACHE_KB, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(VDSK_READ_TRKS);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(VDSK_READ_TRKS, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(VDSK_WRITE_TRKS);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(VDSK_WRITE_TRKS, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(VDSK_WRITE_FAST_TRKS);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(VDSK_WRITE_FAST_TRKS, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(VDSK_WRITE_THRU_TRKS);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(VDSK_WRITE_THRU_TRKS, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(VDSK_WRITE_FLSH_TRKS);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(VDSK_WRITE_FLSH_TRKS, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(VDSK_WRITE_OFLW_TRKS);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(VDSK_WRITE_OFLW_TRKS, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(VDSK_PRESTAGE_TRKS);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(VDSK_PRESTAGE_TRKS, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(VDSK_DESTAGE_TRKS);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(VDSK_DESTAGE_TRKS, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(VDSK_READ_HIT_TRKS);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(VDSK_READ_HIT_TRKS, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(VDSK_PRESTAGE_HIT_TRKS);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(VDSK_PRESTAGE_HIT_TRKS, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(VDSK_DIRTY_WRITE_HIT_TRKS);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(VDSK_DIRTY_WRITE_HIT_TRKS, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(VDSK_HOST_TIME);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(VDSK_HOST_TIME, colInfo);

    	// The MDSK peak entries stay BIGINT, matching their long fields.
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(MDSK_PEAK_READ_E_TIME);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(MDSK_PEAK_READ_E_TIME, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(MDSK_PEAK_WRITE_E_TIME);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(MDSK_PEAK_WRITE_E_TIME, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(MDSK_PEAK_READ_Q_TIME);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(MDSK_PEAK_READ_Q_TIME, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(MDSK_PEAK_WRITE_Q_TIME);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(MDSK_PEAK_WRITE_Q_TIME, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(LINK_FAILURES);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(LINK_FAILURES, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(LOSS_OF_SYNC_COUNT);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(LOSS_OF_SYNC_COUNT, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(LOSS_OF_SIGNAL_COUNT);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(LOSS_OF_SIGNAL_COUNT, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(CRC_ERRORS);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(CRC_ERRORS, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(PRIMITIVE_SEQ_PRT_ERR_CNT);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(PRIMITIVE_SEQ_PRT_ERR_CNT, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(INVALID_TRANSMISSION_WORDS);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(INVALID_TRANSMISSION_WORDS, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(ZERO_BB_CREDIT_TIME);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(ZERO_BB_CREDIT_TIME, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(VDSK_DATA_XFR_CNT);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(VDSK_DATA_XFR_CNT, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(VDSK_DATA_XFR_TIME);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(VDSK_DATA_XFR_TIME, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(LC_READ_SEC);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(LC_READ_SEC, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(LC_WRITE_SEC);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(LC_WRITE_SEC, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(LC_WRITE_FAST_SEC);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(LC_WRITE_FAST_SEC, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(LC_WRITE_FLSH_SEC);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(LC_WRITE_FLSH_SEC, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(LC_WRITE_THRU_SEC);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(LC_WRITE_THRU_SEC, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(LC_DESTAGE_SEC);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(LC_DESTAGE_SEC, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(LC_READ_HIT_SEC);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(LC_READ_HIT_SEC, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(LC_DIRTY_WRITE_HIT_SEC);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(LC_DIRTY_WRITE_HIT_SEC, colInfo);

    	// Uc and Lc entries keep the interleaved order of the fields.
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(UC_READ_IO);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(UC_READ_IO, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(LC_READ_IO);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(LC_READ_IO, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(UC_WRITE_IO);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(UC_WRITE_IO, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(LC_WRITE_IO);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(LC_WRITE_IO, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(LC_PRESTAGE_IO);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(LC_PRESTAGE_IO, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(UC_STAGE_IO);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(UC_STAGE_IO, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(LC_STAGE_IO);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(LC_STAGE_IO, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(UC_DESTAGE_IO);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(UC_DESTAGE_IO, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(LC_DESTAGE_IO);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(LC_DESTAGE_IO, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(LC_PRESTAGE_TIME);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(LC_PRESTAGE_TIME, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(UC_STAGE_TIME);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(UC_STAGE_TIME, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(LC_STAGE_TIME);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(LC_STAGE_TIME, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(UC_DESTAGE_TIME);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(UC_DESTAGE_TIME, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(LC_DESTAGE_TIME);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(LC_DESTAGE_TIME, colInfo);

    	// SMALLINT for COMP_CPU_UTIL_PERC, matching its short field.
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(COMP_CPU_UTIL_PERC);
    	colInfo.setDataType(java.sql.Types.SMALLINT);
    	m_colList.put(COMP_CPU_UTIL_PERC, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(CORE_SYS_CPU);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(CORE_SYS_CPU, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(CORE_COMP_CPU);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(CORE_COMP_CPU, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(PORT_XMIT_DELAY_TIME);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(PORT_XMIT_DELAY_TIME, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(PORT_XMIT_DELAY_CNT);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(PORT_XMIT_DELAY_CNT, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(PORT_XMIT_DELAY_MSR);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(PORT_XMIT_DELAY_MSR, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(VDSK_COMPR_IO);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(VDSK_COMPR_IO, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(VDSK_COMPR_KB);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(VDSK_COMPR_KB, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(VDSK_COMPR_TIME);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(VDSK_COMPR_TIME, colInfo);

    	// Core2 to Core4 entries are BIGINT, with the Sys entries before the Comp entries.
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(CORE2_SYS_CPU);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(CORE2_SYS_CPU, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(CORE3_SYS_CPU);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(CORE3_SYS_CPU, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(CORE4_SYS_CPU);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(CORE4_SYS_CPU, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(CORE2_COMP_CPU);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(CORE2_COMP_CPU, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(CORE3_COMP_CPU);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(CORE3_COMP_CPU, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(CORE4_COMP_CPU);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(CORE4_COMP_CPU, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(VDSK_UNMAP_IO);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(VDSK_UNMAP_IO, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(VDSK_UNMAP_KB);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(VDSK_UNMAP_KB, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(VDSK_UNMAP_TIME);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(VDSK_UNMAP_TIME, colInfo);

    	// INTEGER for the peak unmap time, matching its int field.
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(VDSK_PEAK_UNMAP_TIME);
    	colInfo.setDataType(java.sql.Types.INTEGER);
    	m_colList.put(VDSK_PEAK_UNMAP_TIME, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(VDSK_UNMAP_UNALIGNED_IO);
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put(VDSK_UNMAP_UNALIGNED_IO, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	// Uses the literal "GC_MOVED" where the other entries use their constants; it equals the
    	// value of NODE_GC_MOVED_MB, which is what keeps lookups through that constant working.
    	colInfo.setName("GC_MOVED");
    	colInfo.setDataType(java.sql.Types.BIGINT);
    	m_colList.put("GC_MOVED", colInfo);

    	// SMALLINT for the four fullness columns, matching their short fields.
    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(LC_READ_FULLNESS);
    	colInfo.setDataType(java.sql.Types.SMALLINT);
    	m_colList.put(LC_READ_FULLNESS, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(LC_READ_FULLNESS_MAX);
    	colInfo.setDataType(java.sql.Types.SMALLINT);
    	m_colList.put(LC_READ_FULLNESS_MAX, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(LC_WRITE_FULLNESS);
    	colInfo.setDataType(java.sql.Types.SMALLINT);
    	m_colList.put(LC_WRITE_FULLNESS, colInfo);

    	colInfo = new ColumnInfo();
    	colInfo.setTableName(TABLE_NM);
    	colInfo.setName(LC_WRITE_FULLNESS_MAX);
    	colInfo.setDataType(java.sql.Types.SMALLINT);
    	// The last put completes the catalogue; after this block ends, nothing in this class
    	// changes the map again.
    	m_colList.put(LC_WRITE_FULLNESS_MAX, colInfo);

    }

    /**
     * Sets nothing, so a new object holds 0 in every field rather than the MIN_VALUE markers that
     * clear writes; a new object and a cleared one therefore differ, and a caller that tests for
     * MIN_VALUE has to call clear first.
     */
    public TPrfSvcSystemTable()
    {
    }


        /**
         * The getters return the stored field with no conversion or check. After clear they return
         * Integer.MIN_VALUE, Short.MIN_VALUE or Long.MIN_VALUE, which a caller has to test for
         * before using the value in arithmetic.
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

        /**
         * A short result widens automatically when assigned to an int or a long, so a cleared
         * -32768 stays -32768 rather than becoming 0 or a positive number.
         */
        public short getNumPorts()
        {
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
        	return m_CpuUtilPerc;
        }

        /**
         * Why the cleared marker must be checked: adding two cleared long values, Long.MIN_VALUE +
         * Long.MIN_VALUE, wraps around to 0, which looks like a real zero.
         */
        public long getCommLoclSendIo()
        {
        	return m_CommLoclSendIo;
        }

        public long getCommLoclRecvIo()
        {
        	return m_CommLoclRecvIo;
        }

        public long getCommLoclSendETime()
        {
        	return m_CommLoclSendETime;
        }

        public long getCommLoclRecvETime()
        {
        	return m_CommLoclRecvETime;
        }

        public long getCommLoclSendQTime()
        {
        	return m_CommLoclSendQTime;
        }

        public long getCommLoclRecvQTime()
        {
        	return m_CommLoclRecvQTime;
        }

        public long getCommRmotSendIo()
        {
        	return m_CommRmotSendIo;
        }

        public long getCommRmotRecvIo()
        {
        	return m_CommRmotRecvIo;
        }

        public long getCommRmotSendETime()
        {
        	return m_CommRmotSendETime;
        }

        public long getCommRmotRecvETime()
        {
        	return m_CommRmotRecvETime;
        }

        public long getCommRmotSendQTime()
        {
        	return m_CommRmotSendQTime;
        }

        public long getCommRmotRecvQTime()
        {
        	return m_CommRmotRecvQTime;
        }

        public long getPortHostSendIo()
        {
        	return m_PortHostSendIo;
        }

        public long getPortHostRecvIo()
        {
        	return m_PortHostRecvIo;
        }

        public long getPortHostSendKb()
        {
        	return m_PortHostSendKb;
        }

        public long getPortHostRecvKb()
        {
        	return m_PortHostRecvKb;
        }

        public long getPortDiskSendIo()
        {
        	return m_PortDiskSendIo;
        }

        public long getPortDiskRecvIo()
        {
        	return m_PortDiskRecvIo;
        }

        public long getPortDiskSendKb()
        {
        	return m_PortDiskSendKb;
        }

        public long getPortDiskRecvKb()
        {
        	return m_PortDiskRecvKb;
        }

        public long getPortLoclSendIo()
        {
        	return m_PortLoclSendIo;
        }

        public long getPortLoclRecvIo()
        {
        	return m_PortLoclRecvIo;
        }

        public long getPortLoclSendKb()
        {
        	return m_PortLoclSendKb;
        }

        public long getPortLoclRecvKb()
        {
        	return m_PortLoclRecvKb;
        }

        public long getPortRmotSendIo()
        {
        	return m_PortRmotSendIo;
        }

        public long getPortRmotRecvIo()
        {
        	return m_PortRmotRecvIo;
        }

        public long getPortRmotSendKb()
        {
        	return m_PortRmotSendKb;
        }

        public long getPortRmotRecvKb()
        {
        	return m_PortRmotRecvKb;
        }

        public long getMdskReadIo()
        {
        	return m_MdskReadIo;
        }

        public long getMdskWriteIo()
        {
        	return m_MdskWriteIo;
        }

        public long getMdskReadKb()
        {
        	return m_MdskReadKb;
        }

        public long getMdskWriteKb()
        {
        	return m_MdskWriteKb;
        }

        public long getMdskReadETime()
        {
        	return m_MdskReadETime;
        }

        public long getMdskWriteETime()
        {
        	return m_MdskWriteETime;
        }

        public long getMdskReadQTime()
        {
        	return m_MdskReadQTime;
        }

        public long getMdskWriteQTime()
        {
        	return m_MdskWriteQTime;
        }

        public long getVdskReadIo()
        {
        	return m_VdskReadIo;
        }

        public long getVdskWriteIo()
        {
        	return m_VdskWriteIo;
        }

        public long getVdskReadKb()
        {
        	return m_VdskReadKb;
        }

        public long getVdskWriteKb()
        {
        	return m_VdskWriteKb;
        }

        public long getVdskReadTime()
        {
        	return m_VdskReadTime;
        }

        public long getVdskWriteTime()
        {
        	return m_VdskWriteTime;
        }

        /**
         * Returns int because the column is INTEGER; -2147483648 marks a cleared value.
         */
        public int getVdskPeakReadTime()
        {
        	return m_VdskPeakReadTime;
        }

        public int getVdskPeakWriteTime()
        {
        	return m_VdskPeakWriteTime;
        }

        public long getVdskGmWrites()
        {
        	return m_VdskGmWrites;
        }

        public long getVdskGmWriteOlaps()
        {
        	return m_VdskGmWriteOlaps;
        }

        public long getVdskGmWriteTime()
        {
        	return m_VdskGmWriteTime;
        }

        public long getVdskReadCacheKb()
        {
        	return m_VdskReadCacheKb;
        }

        public long getVdskWriteCacheKb()
        {
        	return m_VdskWriteCacheKb;
        }

        public long getVdskReadTrks()
        {
        	return m_VdskReadTrks;
        }

        public long getVdskWriteTrks()
        {
        	return m_VdskWriteTrks;
        }

        public long getVdskWriteFastTrks()
        {
        	return m_VdskWriteFastTrks;
        }

        public long getVdskWriteThruTrks()
        {
        	return m_VdskWriteThruTrks;
        }

        public long getVdskWriteFlshTrks()
        {
        	return m_VdskWriteFlshTrks;
        }

        public long getVdskWriteOflwTrks()
        {
        	return m_VdskWriteOflwTrks;
        }

        public long getVdskPrestageTrks()
        {
        	return m_VdskPrestageTrks;
        }

        public long getVdskDestageTrks()
        {
        	return m_VdskDestageTrks;
        }

        public long getVdskReadHitTrks()
        {
        	return m_VdskReadHitTrks;
        }

        public long getVdskPrestageHitTrks()
        {
        	return m_VdskPrestageHitTrks;
        }

        public long getVdskDirtyWriteHitTrks()
        {
        	return m_VdskDirtyWriteHitTrks;
        }

        public long getVdskHostTime()
        {
        	return m_VdskHostTime;
        }

        /**
         * Returns long, unlike the int Vdsk peak getters.
         */
        public long getMdskPeakReadETime()
        {
        	return m_MdskPeakReadETime;
        }

        public long getMdskPeakWriteETime()
        {
        	return m_MdskPeakWriteETime;
        }

        public long getMdskPeakReadQTime()
        {
        	return m_MdskPeakReadQTime;
        }

        public long getMdskPeakWriteQTime()
        {
        	return m_MdskPeakWriteQTime;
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

        public long getVdskDataXfrCnt()
        {
        	return m_VdskDataXfrCnt;
        }

        public long getVdskDataXfrTime()
        {
        	return m_VdskDataXfrTime;
        }

        public long getLcReadSec()
        {
        	return m_LcReadSec;
        }

        public long getLcWriteSec()
        {
        	return m_LcWriteSec;
        }

        public long getLcWriteFastSec()
        {
        	return m_LcWriteFastSec;
        }

        public long getLcWriteFlshSec()
        {
        	return m_LcWriteFlshSec;
        }

        public long getLcWriteThruSec()
        {
        	return m_LcWriteThruSec;
        }

        public long getLcDestageSec()
        {
        	return m_LcDestageSec;
        }

        public long getLcReadHitSec()
        {
        	return m_LcReadHitSec;
        }

        public long getLcDirtyWriteHitSec()
        {
        	return m_LcDirtyWriteHitSec;
        }

        public long getUcReadIo()
        {
        	return m_UcReadIo;
        }

        public long getLcReadIo()
        {
        	return m_LcReadIo;
        }

        public long getUcWriteIo()
        {
        	return m_UcWriteIo;
        }

        public long getLcWriteIo()
        {
        	return m_LcWriteIo;
        }

        public long getLcPrestageIo()
        {
        	return m_LcPrestageIo;
        }

        public long getUcStageIo()
        {
        	return m_UcStageIo;
        }

        public long getLcStageIo()
        {
        	return m_LcStageIo;
        }

        public long getUcDestageIo()
        {
        	return m_UcDestageIo;
        }

        public long getLcDestageIo()
        {
        	return m_LcDestageIo;
        }

        public long getLcPrestageTime()
        {
        	return m_LcPrestageTime;
        }

        public long getUcStageTime()
        {
        	return m_UcStageTime;
        }

        public long getLcStageTime()
        {
        	return m_LcStageTime;
        }

        public long getUcDestageTime()
        {
        	return m_UcDestageTime;
        }

        public long getLcDestageTime()
        {
        	return m_LcDestageTime;
        }

        /**
         * Returns short, like getCpuUtilPerc, although the getters around it return long.
         */
        public short getCompCpuUtilPerc()
        {
        	return m_CompCpuUtilPerc;
        }

        public long getCoreSysCpu()
        {
        	return m_CoreSysCpu;
        }

        public long getCoreCompCpu()
        {
        	return m_CoreCompCpu;
        }

        public long getPortXmitDelayTime()
        {
        	return m_PortXmitDelayTime;
        }

        public long getPortXmitDelayCnt()
        {
        	return m_PortXmitDelayCnt;
        }

        public long getPortXmitDelayMsr()
        {
        	return m_PortXmitDelayMsr;
        }

        public long getVdskComprIo()
        {
        	return m_VdskComprIo;
        }

        public long getVdskComprKb()
        {
        	return m_VdskComprKb;
        }

        public long getVdskComprTime()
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

        public long getVdskUnmapIo()
        {
        	return m_VdskUnmapIo;
        }

        public long getVdskUnmapKb()
        {
        	return m_VdskUnmapKb;
        }

        public long getVdskUnmapTime()
        {
        	return m_VdskUnmapTime;
        }

        public int getVdskPeakUnmapTime()
        {
        	return m_VdskPeakUnmapTime;
        }

        public long getVdskUnmapUnalignedIo()
        {
        	return m_VdskUnmapUnalignedIo;
        }

        /**
         * Reads the value of the GC_MOVED column; the getter name follows the field, not the
         * column.
         */
        public long getNodeGcMovedMb()
        {
        	return m_NodeGcMovedMb;
        }

        /**
         * The fullness getters return short; -32768 marks a cleared value.
         */
        public short getLcReadFullness()
        {
        	return m_LcReadFullness;
        }

        public short getLcReadFullnessMax()
        {
        	return m_LcReadFullnessMax;
        }

        public short getLcWriteFullness()
        {
        	return m_LcWriteFullness;
        }

        public short getLcWriteFullnessMax()
        {
        	return m_LcWriteFullnessMax;
        }



        /**
         * Setters store the argument unchanged, with no range check or validation; passing
         * Integer.MIN_VALUE makes this field read back as if cleared.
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

        /**
         * Short setters take a short, so a caller holding an int must cast, and the cast keeps
         * only the low 16 bits: (short)40000 yields -25536, that is 40000 minus 65536.
         */
        public void setNumPorts(short NumPorts)
        {
        	m_NumPorts = NumPorts;
        }

        public void setNumMdisks(short NumMdisks)
        {
        	m_NumMdisks = NumMdisks;
        }

        public void setNumVdisks(short NumVdisks)
        {
        	m_NumVdisks = NumVdisks;
        }

        public void setCpuUtilPerc(short CpuUtilPerc)
        {
        	m_CpuUtilPerc = CpuUtilPerc;
        }

        /**
         * Long setters accept any long, including Long.MIN_VALUE, which then reads back as the
         * cleared marker.
         */
        public void setCommLoclSendIo(long CommLoclSendIo)
        {
        	m_CommLoclSendIo = CommLoclSendIo;
        }

        public void setCommLoclRecvIo(long CommLoclRecvIo)
        {
        	m_CommLoclRecvIo = CommLoclRecvIo;
        }

        public void setCommLoclSendETime(long CommLoclSendETime)
        {
        	m_CommLoclSendETime = CommLoclSendETime;
        }

        public void setCommLoclRecvETime(long CommLoclRecvETime)
        {
        	m_CommLoclRecvETime = CommLoclRecvETime;
        }

        public void setCommLoclSendQTime(long CommLoclSendQTime)
        {
        	m_CommLoclSendQTime = CommLoclSendQTime;
        }

        public void setCommLoclRecvQTime(long CommLoclRecvQTime)
        {
        	m_CommLoclRecvQTime = CommLoclRecvQTime;
        }

        public void setCommRmotSendIo(long CommRmotSendIo)
        {
        	m_CommRmotSendIo = CommRmotSendIo;
        }

        public void setCommRmotRecvIo(long CommRmotRecvIo)
        {
        	m_CommRmotRecvIo = CommRmotRecvIo;
        }

        public void setCommRmotSendETime(long CommRmotSendETime)
        {
        	m_CommRmotSendETime = CommRmotSendETime;
        }

        public void setCommRmotRecvETime(long CommRmotRecvETime)
        {
        	m_CommRmotRecvETime = CommRmotRecvETime;
        }

        public void setCommRmotSendQTime(long CommRmotSendQTime)
        {
        	m_CommRmotSendQTime = CommRmotSendQTime;
        }

        public void setCommRmotRecvQTime(long CommRmotRecvQTime)
        {
        	m_CommRmotRecvQTime = CommRmotRecvQTime;
        }

        public void setPortHostSendIo(long PortHostSendIo)
        {
        	m_PortHostSendIo = PortHostSendIo;
        }

        public void setPortHostRecvIo(long PortHostRecvIo)
        {
        	m_PortHostRecvIo = PortHostRecvIo;
        }

        public void setPortHostSendKb(long PortHostSendKb)
        {
        	m_PortHostSendKb = PortHostSendKb;
        }

        public void setPortHostRecvKb(long PortHostRecvKb)
        {
        	m_PortHostRecvKb = PortHostRecvKb;
        }

        public void setPortDiskSendIo(long PortDiskSendIo)
        {
        	m_PortDiskSendIo = PortDiskSendIo;
        }

        public void setPortDiskRecvIo(long PortDiskRecvIo)
        {
        	m_PortDiskRecvIo = PortDiskRecvIo;
        }

        public void setPortDiskSendKb(long PortDiskSendKb)
        {
        	m_PortDiskSendKb = PortDiskSendKb;
        }

        public void setPortDiskRecvKb(long PortDiskRecvKb)
        {
        	m_PortDiskRecvKb = PortDiskRecvKb;
        }

        public void setPortLoclSendIo(long PortLoclSendIo)
        {
        	m_PortLoclSendIo = PortLoclSendIo;
        }

        public void setPortLoclRecvIo(long PortLoclRecvIo)
        {
        	m_PortLoclRecvIo = PortLoclRecvIo;
        }

        public void setPortLoclSendKb(long PortLoclSendKb)
        {
        	m_PortLoclSendKb = PortLoclSendKb;
        }

        public void setPortLoclRecvKb(long PortLoclRecvKb)
        {
        	m_PortLoclRecvKb = PortLoclRecvKb;
        }

        public void setPortRmotSendIo(long PortRmotSendIo)
        {
        	m_PortRmotSendIo = PortRmotSendIo;
        }

        public void setPortRmotRecvIo(long PortRmotRecvIo)
        {
        	m_PortRmotRecvIo = PortRmotRecvIo;
        }

        public void setPortRmotSendKb(long PortRmotSendKb)
        {
        	m_PortRmotSendKb = PortRmotSendKb;
        }

        public void setPortRmotRecvKb(long PortRmotRecvKb)
        {
        	m_PortRmotRecvKb = PortRmotRecvKb;
        }

        public void setMdskReadIo(long MdskReadIo)
        {
        	m_MdskReadIo = MdskReadIo;
        }

        public void setMdskWriteIo(long MdskWriteIo)
        {
        	m_MdskWriteIo = MdskWriteIo;
        }

        public void setMdskReadKb(long MdskReadKb)
        {
        	m_MdskReadKb = MdskReadKb;
        }

        public void setMdskWriteKb(long MdskWriteKb)
        {
        	m_MdskWriteKb = MdskWriteKb;
        }

        public void setMdskReadETime(long MdskReadETime)
        {
        	m_MdskReadETime = MdskReadETime;
        }

        public void setMdskWriteETime(long MdskWriteETime)
        {
        	m_MdskWriteETime = MdskWriteETime;
        }

        public void setMdskReadQTime(long MdskReadQTime)
        {
        	m_MdskReadQTime = MdskReadQTime;
        }

        public void setMdskWriteQTime(long MdskWriteQTime)
        {
        	m_MdskWriteQTime = MdskWriteQTime;
        }

        public void setVdskReadIo(long VdskReadIo)
        {
        	m_VdskReadIo = VdskReadIo;
        }

        public void setVdskWriteIo(long VdskWriteIo)
        {
        	m_VdskWriteIo = VdskWriteIo;
        }

        public void setVdskReadKb(long VdskReadKb)
        {
        	m_VdskReadKb = VdskReadKb;
        }

        public void setVdskWriteKb(long VdskWriteKb)
        {
        	m_VdskWriteKb = VdskWriteKb;
        }

        public void setVdskReadTime(long VdskReadTime)
        {
        	m_VdskReadTime = VdskReadTime;
        }

        public void setVdskWriteTime(long VdskWriteTime)
        {
        	m_VdskWriteTime = VdskWriteTime;
        }

        /**
         * int parameter; a long above 2147483647 has to be narrowed by the caller and loses its
         * high bits.
         */
        public void setVdskPeakReadTime(int VdskPeakReadTime)
        {
        	m_VdskPeakReadTime = VdskPeakReadTime;
        }

        public void setVdskPeakWriteTime(int VdskPeakWriteTime)
        {
        	m_VdskPeakWriteTime = VdskPeakWriteTime;
        }

        public void setVdskGmWrites(long VdskGmWrites)
        {
        	m_VdskGmWrites = VdskGmWrites;
        }

        public void setVdskGmWriteOlaps(long VdskGmWriteOlaps)
        {
        	m_VdskGmWriteOlaps = VdskGmWriteOlaps;
        }

        public void setVdskGmWriteTime(long VdskGmWriteTime)
        {
        	m_VdskGmWriteTime = VdskGmWriteTime;
        }

        public void setVdskReadCacheKb(long VdskReadCacheKb)
        {
        	m_VdskReadCacheKb = VdskReadCacheKb;
        }

        public void setVdskWriteCacheKb(long VdskWriteCacheKb)
        {
        	m_VdskWriteCacheKb = VdskWriteCacheKb;
        }

        public void setVdskReadTrks(long VdskReadTrks)
        {
        	m_VdskReadTrks = VdskReadTrks;
        }

        public void setVdskWriteTrks(long VdskWriteTrks)
        {
        	m_VdskWriteTrks = VdskWriteTrks;
        }

        public void setVdskWriteFastTrks(long VdskWriteFastTrks)
        {
        	m_VdskWriteFastTrks = VdskWriteFastTrks;
        }

        public void setVdskWriteThruTrks(long VdskWriteThruTrks)
        {
        	m_VdskWriteThruTrks = VdskWriteThruTrks;
        }

        public void setVdskWriteFlshTrks(long VdskWriteFlshTrks)
        {
        	m_VdskWriteFlshTrks = VdskWriteFlshTrks;
        }

        public void setVdskWriteOflwTrks(long VdskWriteOflwTrks)
        {
        	m_VdskWriteOflwTrks = VdskWriteOflwTrks;
        }

        public void setVdskPrestageTrks(long VdskPrestageTrks)
        {
        	m_VdskPrestageTrks = VdskPrestageTrks;
        }

        public void setVdskDestageTrks(long VdskDestageTrks)
        {
        	m_VdskDestageTrks = VdskDestageTrks;
        }

        public void setVdskReadHitTrks(long VdskReadHitTrks)
        {
        	m_VdskReadHitTrks = VdskReadHitTrks;
        }

        public void setVdskPrestageHitTrks(long VdskPrestageHitTrks)
        {
        	m_VdskPrestageHitTrks = VdskPrestageHitTrks;
        }

        public void setVdskDirtyWriteHitTrks(long VdskDirtyWriteHitTrks)
        {
        	m_VdskDirtyWriteHitTrks = VdskDirtyWriteHitTrks;
        }

        public void setVdskHostTime(long VdskHostTime)
        {
        	m_VdskHostTime = VdskHostTime;
        }

        /**
         * long parameter, unlike the int Vdsk peak setters.
         */
        public void setMdskPeakReadETime(long MdskPeakReadETime)
        {
        	m_MdskPeakReadETime = MdskPeakReadETime;
        }

        public void setMdskPeakWriteETime(long MdskPeakWriteETime)
        {
        	m_MdskPeakWriteETime = MdskPeakWriteETime;
        }

        public void setMdskPeakReadQTime(long MdskPeakReadQTime)
        {
        	m_MdskPeakReadQTime = MdskPeakReadQTime;
        }

        public void setMdskPeakWriteQTime(long MdskPeakWriteQTime)
        {
        	m_MdskPeakWriteQTime = MdskPeakWriteQTime;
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

        public void setVdskDataXfrCnt(long VdskDataXfrCnt)
        {
        	m_VdskDataXfrCnt = VdskDataXfrCnt;
        }

        public void setVdskDataXfrTime(long VdskDataXfrTime)
        {
        	m_VdskDataXfrTime = VdskDataXfrTime;
        }

        public void setLcReadSec(long LcReadSec)
        {
        	m_LcReadSec = LcReadSec;
        }

        public void setLcWriteSec(long LcWriteSec)
        {
        	m_LcWriteSec = LcWriteSec;
        }

        public void setLcWriteFastSec(long LcWriteFastSec)
        {
        	m_LcWriteFastSec = LcWriteFastSec;
        }

        public void setLcWriteFlshSec(long LcWriteFlshSec)
        {
        	m_LcWriteFlshSec = LcWriteFlshSec;
        }

        public void setLcWriteThruSec(long LcWriteThruSec)
        {
        	m_LcWriteThruSec = LcWriteThruSec;
        }

        public void setLcDestageSec(long LcDestageSec)
        {
        	m_LcDestageSec = LcDestageSec;
        }

        public void setLcReadHitSec(long LcReadHitSec)
        {
        	m_LcReadHitSec = LcReadHitSec;
        }

        public void setLcDirtyWriteHitSec(long LcDirtyWriteHitSec)
        {
        	m_LcDirtyWriteHitSec = LcDirtyWriteHitSec;
        }

        public void setUcReadIo(long UcReadIo)
        {
        	m_UcReadIo = UcReadIo;
        }

        public void setLcReadIo(long LcReadIo)
        {
        	m_LcReadIo = LcReadIo;
        }

        public void setUcWriteIo(long UcWriteIo)
        {
        	m_UcWriteIo = UcWriteIo;
        }

        public void setLcWriteIo(long LcWriteIo)
        {
        	m_LcWriteIo = LcWriteIo;
        }

        public void setLcPrestageIo(long LcPrestageIo)
        {
        	m_LcPrestageIo = LcPrestageIo;
        }

        public void setUcStageIo(long UcStageIo)
        {
        	m_UcStageIo = UcStageIo;
        }

        public void setLcStageIo(long LcStageIo)
        {
        	m_LcStageIo = LcStageIo;
        }

        public void setUcDestageIo(long UcDestageIo)
        {
        	m_UcDestageIo = UcDestageIo;
        }

        public void setLcDestageIo(long LcDestageIo)
        {
        	m_LcDestageIo = LcDestageIo;
        }

        public void setLcPrestageTime(long LcPrestageTime)
        {
        	m_LcPrestageTime = LcPrestageTime;
        }

        public void setUcStageTime(long UcStageTime)
        {
        	m_UcStageTime = UcStageTime;
        }

        public void setLcStageTime(long LcStageTime)
        {
        	m_LcStageTime = LcStageTime;
        }

        public void setUcDestageTime(long UcDestageTime)
        {
        	m_UcDestageTime = UcDestageTime;
        }

        public void setLcDestageTime(long LcDestageTime)
        {
        	m_LcDestageTime = LcDestageTime;
        }

        /**
         * short parameter, like setCpuUtilPerc.
         */
        public void setCompCpuUtilPerc(short CompCpuUtilPerc)
        {
        	m_CompCpuUtilPerc = CompCpuUtilPerc;
        }

        public void setCoreSysCpu(long CoreSysCpu)
        {
        	m_CoreSysCpu = CoreSysCpu;
        }

        public void setCoreCompCpu(long CoreCompCpu)
        {
        	m_CoreCompCpu = CoreCompCpu;
        }

        public void setPortXmitDelayTime(long PortXmitDelayTime)
        {
        	m_PortXmitDelayTime = PortXmitDelayTime;
        }

        public void setPortXmitDelayCnt(long PortXmitDelayCnt)
        {
        	m_PortXmitDelayCnt = PortXmitDelayCnt;
        }

        public void setPortXmitDelayMsr(long PortXmitDelayMsr)
        {
        	m_PortXmitDelayMsr = PortXmitDelayMsr;
        }

        public void setVdskComprIo(long VdskComprIo)
        {
        	m_VdskComprIo = VdskComprIo;
        }

        public void setVdskComprKb(long VdskComprKb)
        {
        	m_VdskComprKb = VdskComprKb;
        }

        public void setVdskComprTime(long VdskComprTime)
        {
        	m_VdskComprTime = VdskComprTime;
        }

        public void setCore2SysCpu(long Core2SysCpu)
        {
        	m_Core2SysCpu = Core2SysCpu;
        }

        public void setCore3SysCpu(long Core3SysCpu)
        {
        	m_Core3SysCpu = Core3SysCpu;
        }

        public void setCore4SysCpu(long Core4SysCpu)
        {
        	m_Core4SysCpu = Core4SysCpu;
        }

        public void setCore2CompCpu(long Core2CompCpu)
        {
        	m_Core2CompCpu = Core2CompCpu;
        }

        public void setCore3CompCpu(long Core3CompCpu)
        {
        	m_Core3CompCpu = Core3CompCpu;
        }

        public void setCore4CompCpu(long Core4CompCpu)
        {
        	m_Core4CompCpu = Core4CompCpu;
        }

        public void setVdskUnmapIo(long VdskUnmapIo)
        {
        	m_VdskUnmapIo = VdskUnmapIo;
        }

        public void setVdskUnmapKb(long VdskUnmapKb)
        {
        	m_VdskUnmapKb = VdskUnmapKb;
        }

        public void setVdskUnmapTime(long VdskUnmapTime)
        {
        	m_VdskUnmapTime = VdskUnmapTime;
        }

        public void setVdskPeakUnmapTime(int VdskPeakUnmapTime)
        {
        	m_VdskPeakUnmapTime = VdskPeakUnmapTime;
        }

        public void setVdskUnmapUnalignedIo(long VdskUnmapUnalignedIo)
        {
        	m_VdskUnmapUnalignedIo = VdskUnmapUnalignedIo;
        }

        /**
         * Sets the value that toString prints under the GC_MOVED label and that the catalogue
         * describes under GC_MOVED.
         */
        public void setNodeGcMovedMb(long NodeGcMovedMb)
        {
        	m_NodeGcMovedMb = NodeGcMovedMb;
        }

        /**
         * The fullness setters take short, with the same cast rule as the other short setters.
         */
        public void setLcReadFullness(short LcReadFullness)
        {
        	m_LcReadFullness = LcReadFullness;
        }

        public void setLcReadFullnessMax(short LcReadFullnessMax)
        {
        	m_LcReadFullnessMax = LcReadFullnessMax;
        }

        public void setLcWriteFullness(short LcWriteFullness)
        {
        	m_LcWriteFullness = LcWriteFullness;
        }

        public void setLcWriteFullnessMax(short LcWriteFullnessMax)
        {
        	m_LcWriteFullnessMax = LcWriteFullnessMax;
        }


   /**
    * Builds a multi-line dump of the row: for each column, its name, a colon, two tab characters,
    * the value from its getter and a newline, in declaration order. For example a TIME_ID of 42
    * gives "TIME_ID:" then two tabs, "42" and a newline. The labels are literal strings, not the
    * column constants, so renaming a constant does not change this output.
    */
   public String toString()
    {
        // StringBuffer is the synchronized builder; the buffer is local to this call, so its
        // locking affects no other code.
        StringBuffer output = new StringBuffer();
// Values are read through the getters rather than the fields, so a subclass that overrides a
// getter changes what is printed here.
output.append("TIME_ID:\t\t");
output.append(getTimeId());
output.append("\n");

output.append("ELEMENT_ID:\t\t");
output.append(getElementId());
output.append("\n");

output.append("INTERVAL_LEN:\t\t");
output.append(getIntervalLen());
output.append("\n");

output.append("NUM_PORTS:\t\t");
output.append(getNumPorts());
output.append("\n");

output.append("NUM_MDISKS:\t\t");
output.append(getNumMdisks());
output.append("\n");

output.append("NUM_VDISKS:\t\t");
output.append(getNumVdisks());
output.append("\n");

output.append("CPU_UTIL_PERC:\t\t");
// After clear a short column prints -32768.
output.append(getCpuUtilPerc());
output.append("\n");

output.append("COMM_LOCL_SEND_IO:\t\t");
// A cleared long column prints -9223372036854775808, the decimal form of Long.MIN_VALUE.
output.append(getCommLoclSendIo());
output.append("\n");

output.append("COMM_LOCL_RECV_IO:\t\t");
output.append(getCommLoclRecvIo());
output.append("\n");

output.append("COMM_LOCL_SEND_E_TIME:\t\t");
output.append(getCommLoclSendETime());
output.append("\n");

output.append("COMM_LOCL_RECV_E_TIME:\t\t");
output.append(getCommLoclRecvETime());
output.append("\n");

output.append("COMM_LOCL_SEND_Q_TIME:\t\t");
output.append(getCommLoclSendQTime());
output.append("\n");

output.append("COMM_LOCL_RECV_Q_TIME:\t\t");
output.append(getCommLoclRecvQTime());
output.append("\n");

output.append("COMM_RMOT_SEND_IO:\t\t");
output.append(getCommRmotSendIo());
output.append("\n");

output.append("COMM_RMOT_RECV_IO:\t\t");
output.append(getCommRmotRecvIo());
output.append("\n");

output.append("COMM_RMOT_SEND_E_TIME:\t\t");
output.append(getCommRmotSendETime());
output.append("\n");

output.append("COMM_RMOT_RECV_E_TIME:\t\t");
output.append(getCommRmotRecvETime());
output.append("\n");

output.append("COMM_RMOT_SEND_Q_TIME:\t\t");
output.append(getCommRmotSendQTime());
output.append("\n");

output.append("COMM_RMOT_RECV_Q_TIME:\t\t");
output.append(getCommRmotRecvQTime());
output.append("\n");

output.append("PORT_HOST_SEND_IO:\t\t");
output.append(getPortHostSendIo());
output.append("\n");

output.append("PORT_HOST_RECV_IO:\t\t");
output.append(getPortHostRecvIo());
output.append("\n");

output.append("PORT_HOST_SEND_KB:\t\t");
output.append(getPortHostSendKb());
output.append("\n");

output.append("PORT_HOST_RECV_KB:\t\t");
output.append(getPortHostRecvKb());
output.append("\n");

output.append("PORT_DISK_SEND_IO:\t\t");
output.append(getPortDiskSendIo());
output.append("\n");

output.append("PORT_DISK_RECV_IO:\t\t");
output.append(getPortDiskRecvIo());
output.append("\n");

output.append("PORT_DISK_SEND_KB:\t\t");
output.append(getPortDiskSendKb());
output.append("\n");

output.append("PORT_DISK_RECV_KB:\t\t");
output.append(getPortDiskRecvKb());
output.append("\n");

output.append("PORT_LOCL_SEND_IO:\t\t");
output.append(getPortLoclSendIo());
output.append("\n");

output.append("PORT_LOCL_RECV_IO:\t\t");
output.append(getPortLoclRecvIo());
output.append("\n");

output.append("PORT_LOCL_SEND_KB:\t\t");
output.append(getPortLoclSendKb());
output.append("\n");

output.append("PORT_LOCL_RECV_KB:\t\t");
output.append(getPortLoclRecvKb());
output.append("\n");

output.append("PORT_RMOT_SEND_IO:\t\t");
output.append(getPortRmotSendIo());
output.append("\n");

output.append("PORT_RMOT_RECV_IO:\t\t");
output.append(getPortRmotRecvIo());
output.append("\n");

output.append("PORT_RMOT_SEND_KB:\t\t");
output.append(getPortRmotSendKb());
output.append("\n");

output.append("PORT_RMOT_RECV_KB:\t\t");
output.append(getPortRmotRecvKb());
output.append("\n");

output.append("MDSK_READ_IO:\t\t");
output.append(getMdskReadIo());
output.append("\n");

output.append("MDSK_WRITE_IO:\t\t");
output.append(getMdskWriteIo());
output.append("\n");

output.append("MDSK_READ_KB:\t\t");
output.append(getMdskReadKb());
output.append("\n");

output.append("MDSK_WRITE_KB:\t\t");
output.append(getMdskWriteKb());
output.append("\n");

output.append("MDSK_READ_E_TIME:\t\t");
output.append(getMdskReadETime());
output.append("\n");

output.append("MDSK_WRITE_E_TIME:\t\t");
output.append(getMdskWriteETime());
output.append("\n");

output.append("MDSK_READ_Q_TIME:\t\t");
output.append(getMdskReadQTime());
output.append("\n");

output.append("MDSK_WRITE_Q_TIME:\t\t");
output.append(getMdskWriteQTime());
output.append("\n");

output.append("VDSK_READ_IO:\t\t");
output.append(getVdskReadIo());
output.append("\n");

output.append("VDSK_WRITE_IO:\t\t");
output.append(getVdskWriteIo());
output.append("\n");

output.append("VDSK_READ_KB:\t\t");
output.append(getVdskReadKb());
output.append("\n");

output.append("VDSK_WRITE_KB:\t\t");
output.append(getVdskWriteKb());
output.append("\n");

output.append("VDSK_READ_TIME:\t\t");
output.append(getVdskReadTime());
output.append("\n");

output.append("VDSK_WRITE_TIME:\t\t");
output.append(getVdskWriteTime());
output.append("\n");

output.append("VDSK_PEAK_READ_TIME:\t\t");
// An int value; a cleared one prints -2147483648.
output.append(getVdskPeakReadTime());
output.append("\n");

output.append("VDSK_PEAK_WRITE_TIME:\t\t");
output.append(getVdskPeakWriteTime());
output.append("\n");

output.append("VDSK_GM_WRITES:\t\t");
output.append(getVdskGmWrites());
output.append("\n");

output.append("VDSK_GM_WRITE_OLAPS:\t\t");
output.append(getVdskGmWriteOlaps());
output.append("\n");

output.append("VDSK_GM_WRITE_TIME:\t\t");
output.append(getVdskGmWriteTime());
output.append("\n");

output.append("VDSK_READ_CACHE_KB:\t\t");
output.append(getVdskReadCacheKb());
output.append("\n");

output.append("VDSK_WRITE_CACHE_KB:\t\t");
output.append(getVdskWriteCacheKb());
output.append("\n");

output.append("VDSK_READ_TRKS:\t\t");
output.append(getVdskReadTrks());
output.append("\n");

output.append("VDSK_WRITE_TRKS:\t\t");
output.append(getVdskWriteTrks());
output.append("\n");

output.append("VDSK_WRITE_FAST_TRKS:\t\t");
output.append(getVdskWriteFastTrks());
output.append("\n");

output.append("VDSK_WRITE_THRU_TRKS:\t\t");
output.append(getVdskWriteThruTrks());
output.append("\n");

output.append("VDSK_WRITE_FLSH_TRKS:\t\t");
output.append(getVdskWriteFlshTrks());
output.append("\n");

output.append("VDSK_WRITE_OFLW_TRKS:\t\t");
output.append(getVdskWriteOflwTrks());
output.append("\n");

output.append("VDSK_PRESTAGE_TRKS:\t\t");
output.append(getVdskPrestageTrks());
output.append("\n");

output.append("VDSK_DESTAGE_TRKS:\t\t");
output.append(getVdskDestageTrks());
output.append("\n");

output.append("VDSK_READ_HIT_TRKS:\t\t");
output.append(getVdskReadHitTrks());
output.append("\n");

output.append("VDSK_PRESTAGE_HIT_TRKS:\t\t");
output.append(getVdskPrestageHitTrks());
output.append("\n");

output.append("VDSK_DIRTY_WRITE_HIT_TRKS:\t\t");
output.append(getVdskDirtyWriteHitTrks());
output.append("\n");

output.append("VDSK_HOST_TIME:\t\t");
output.append(getVdskHostTime());
output.append("\n");

output.append("MDSK_PEAK_READ_E_TIME:\t\t");
output.append(getMdskPeakReadETime());
output.append("\n");

output.append("MDSK_PEAK_WRITE_E_TIME:\t\t");
output.append(getMdskPeakWriteETime());
output.append("\n");

output.append("MDSK_PEAK_READ_Q_TIME:\t\t");
output.append(getMdskPeakReadQTime());
output.append("\n");

output.append("MDSK_PEAK_WRITE_Q_TIME:\t\t");
output.append(getMdskPeakWriteQTime());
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

output.append("PRIMITIVE_SEQ_PRT_ERR_CNT:\t\t");
output.append(getPrimitiveSeqPrtErrCnt());
output.append("\n");

output.append("INVALID_TRANSMISSION_WORDS:\t\t");
output.append(getInvalidTransmissionWords());
output.append("\n");

output.append("ZERO_BB_CREDIT_TIME:\t\t");
output.append(getZeroBbCreditTime());
output.append("\n");

output.append("VDSK_DATA_XFR_CNT:\t\t");
output.append(getVdskDataXfrCnt());
output.append("\n");

output.append("VDSK_DATA_XFR_TIME:\t\t");
output.append(getVdskDataXfrTime());
output.append("\n");

output.append("LC_READ_SEC:\t\t");
output.append(getLcReadSec());
output.append("\n");

output.append("LC_WRITE_SEC:\t\t");
output.append(getLcWriteSec());
output.append("\n");

output.append("LC_WRITE_FAST_SEC:\t\t");
output.append(getLcWriteFastSec());
output.append("\n");

output.append("LC_WRITE_FLSH_SEC:\t\t");
output.append(getLcWriteFlshSec());
output.append("\n");

output.append("LC_WRITE_THRU_SEC:\t\t");
output.append(getLcWriteThruSec());
output.append("\n");

output.append("LC_DESTAGE_SEC:\t\t");
output.append(getLcDestageSec());
output.append("\n");

output.append("LC_READ_HIT_SEC:\t\t");
output.append(getLcReadHitSec());
output.append("\n");

output.append("LC_DIRTY_WRITE_HIT_SEC:\t\t");
output.append(getLcDirtyWriteHitSec());
output.append("\n");

output.append("UC_READ_IO:\t\t");
output.append(getUcReadIo());
output.append("\n");

output.append("LC_READ_IO:\t\t");
output.append(getLcReadIo());
output.append("\n");

output.append("UC_WRITE_IO:\t\t");
output.append(getUcWriteIo());
output.append("\n");

output.append("LC_WRITE_IO:\t\t");
output.append(getLcWriteIo());
output.append("\n");

output.append("LC_PRESTAGE_IO:\t\t");
output.append(getLcPrestageIo());
output.append("\n");

output.append("UC_STAGE_IO:\t\t");
output.append(getUcStageIo());
output.append("\n");

output.append("LC_STAGE_IO:\t\t");
output.append(getLcStageIo());
output.append("\n");

output.append("UC_DESTAGE_IO:\t\t");
output.append(getUcDestageIo());
output.append("\n");

output.append("LC_DESTAGE_IO:\t\t");
output.append(getLcDestageIo());
output.append("\n");

output.append("LC_PRESTAGE_TIME:\t\t");
output.append(getLcPrestageTime());
output.append("\n");

output.append("UC_STAGE_TIME:\t\t");
output.append(getUcStageTime());
output.append("\n");

output.append("LC_STAGE_TIME:\t\t");
output.append(getLcStageTime());
output.append("\n");

output.append("UC_DESTAGE_TIME:\t\t");
output.append(getUcDestageTime());
output.append("\n");

output.append("LC_DESTAGE_TIME:\t\t");
output.append(getLcDestageTime());
output.append("\n");

output.append("COMP_CPU_UTIL_PERC:\t\t");
output.append(getCompCpuUtilPerc());
output.append("\n");

output.append("CORE_SYS_CPU:\t\t");
output.append(getCoreSysCpu());
output.append("\n");

output.append("CORE_COMP_CPU:\t\t");
output.append(getCoreCompCpu());
output.append("\n");

output.append("PORT_XMIT_DELAY_TIME:\t\t");
output.append(getPortXmitDelayTime());
output.append("\n");

output.append("PORT_XMIT_DELAY_CNT:\t\t");
output.append(getPortXmitDelayCnt());
output.append("\n");

output.append("PORT_XMIT_DELAY_MSR:\t\t");
output.append(getPortXmitDelayMsr());
output.append("\n");

output.append("VDSK_COMPR_IO:\t\t");
output.append(getVdskComprIo());
output.append("\n");

output.append("VDSK_COMPR_KB:\t\t");
output.append(getVdskComprKb());
output.append("\n");

output.append("VDSK_COMPR_TIME:\t\t");
output.append(getVdskComprTime());
output.append("\n");

output.append("CORE2_SYS_CPU:\t\t");
output.append(getCore2SysCpu());
output.append("\n");

output.append("CORE3_SYS_CPU:\t\t");
output.append(getCore3SysCpu());
output.append("\n");

output.append("CORE4_SYS_CPU:\t\t");
output.append(getCore4SysCpu());
output.append("\n");

output.append("CORE2_COMP_CPU:\t\t");
output.append(getCore2CompCpu());
output.append("\n");

output.append("CORE3_COMP_CPU:\t\t");
output.append(getCore3CompCpu());
output.append("\n");

output.append("CORE4_COMP_CPU:\t\t");
output.append(getCore4CompCpu());
output.append("\n");

output.append("VDSK_UNMAP_IO:\t\t");
output.append(getVdskUnmapIo());
output.append("\n");

output.append("VDSK_UNMAP_KB:\t\t");
output.append(getVdskUnmapKb());
output.append("\n");

output.append("VDSK_UNMAP_TIME:\t\t");
output.append(getVdskUnmapTime());
output.append("\n");

output.append("VDSK_PEAK_UNMAP_TIME:\t\t");
output.append(getVdskPeakUnmapTime());
output.append("\n");

output.append("VDSK_UNMAP_UNALIGNED_IO:\t\t");
output.append(getVdskUnmapUnalignedIo());
output.append("\n");

// The label is GC_MOVED, the column name, while the value comes from getNodeGcMovedMb.
output.append("GC_MOVED:\t\t");
output.append(getNodeGcMovedMb());
output.append("\n");

output.append("LC_READ_FULLNESS:\t\t");
output.append(getLcReadFullness());
output.append("\n");

output.append("LC_READ_FULLNESS_MAX:\t\t");
output.append(getLcReadFullnessMax());
output.append("\n");

output.append("LC_WRITE_FULLNESS:\t\t");
output.append(getLcWriteFullness());
output.append("\n");

output.append("LC_WRITE_FULLNESS_MAX:\t\t");
output.append(getLcWriteFullnessMax());
output.append("\n");




        // The returned text ends with a newline after the last column.
        return output.toString();
    }


    /**
     * Resets every field to the smallest value of its own type, a marker distinct from zero:
     * Integer.MIN_VALUE for int, Short.MIN_VALUE for short and Long.MIN_VALUE for long. Each
     * assignment has to match its field's type; Long.MIN_VALUE cannot be assigned to an int field
     * without a cast, and writing 0 instead would make a cleared value look like a real zero.
     */
    public void clear()
    {

	// The three INTEGER columns get Integer.MIN_VALUE, -2147483648.
	m_TimeId = Integer.MIN_VALUE;
	m_ElementId = Integer.MIN_VALUE;
	m_IntervalLen = Integer.MIN_VALUE;
	// The SMALLINT columns get Short.MIN_VALUE, -32768.
	m_NumPorts = Short.MIN_VALUE;
	m_NumMdisks = Short.MIN_VALUE;
	m_NumVdisks = Short.MIN_VALUE;
	m_CpuUtilPerc = Short.MIN_VALUE;
	// The BIGINT columns get Long.MIN_VALUE, -9223372036854775808.
	m_CommLoclSendIo = Long.MIN_VALUE;
	m_CommLoclRecvIo = Long.MIN_VALUE;
	m_CommLoclSendETime = Long.MIN_VALUE;
	m_CommLoclRecvETime = Long.MIN_VALUE;
	m_CommLoclSendQTime = Long.MIN_VALUE;
	m_CommLoclRecvQTime = Long.MIN_VALUE;
	m_CommRmotSendIo = Long.MIN_VALUE;
	m_CommRmotRecvIo = Long.MIN_VALUE;
	m_CommRmotSendETime = Long.MIN_VALUE;
	m_CommRmotRecvETime = Long.MIN_VALUE;
	m_CommRmotSendQTime = Long.MIN_VALUE;
	m_CommRmotRecvQTime = Long.MIN_VALUE;
	m_PortHostSendIo = Long.MIN_VALUE;
	m_PortHostRecvIo = Long.MIN_VALUE;
	m_PortHostSendKb = Long.MIN_VALUE;
	m_PortHostRecvKb = Long.MIN_VALUE;
	m_PortDiskSendIo = Long.MIN_VALUE;
	m_PortDiskRecvIo = Long.MIN_VALUE;
	m_PortDiskSendKb = Long.MIN_VALUE;
	m_PortDiskRecvKb = Long.MIN_VALUE;
	m_PortLoclSendIo = Long.MIN_VALUE;
	m_PortLoclRecvIo = Long.MIN_VALUE;
	m_PortLoclSendKb = Long.MIN_VALUE;
	m_PortLoclRecvKb = Long.MIN_VALUE;
	m_PortRmotSendIo = Long.MIN_VALUE;
	m_PortRmotRecvIo = Long.MIN_VALUE;
	m_PortRmotSendKb = Long.MIN_VALUE;
	m_PortRmotRecvKb = Long.MIN_VALUE;
	m_MdskReadIo = Long.MIN_VALUE;
	m_MdskWriteIo = Long.MIN_VALUE;
	m_MdskReadKb = Long.MIN_VALUE;
	m_MdskWriteKb = Long.MIN_VALUE;
	m_MdskReadETime = Long.MIN_VALUE;
	m_MdskWriteETime = Long.MIN_VALUE;
	m_MdskReadQTime = Long.MIN_VALUE;
	m_MdskWriteQTime = Long.MIN_VALUE;
	m_VdskReadIo = Long.MIN_VALUE;
	m_VdskWriteIo = Long.MIN_VALUE;
	m_VdskReadKb = Long.MIN_VALUE;
	m_VdskWriteKb = Long.MIN_VALUE;
	m_VdskReadTime = Long.MIN_VALUE;
	m_VdskWriteTime = Long.MIN_VALUE;
	// The int Vdsk peak fields get Integer.MIN_VALUE even though their neighbours get
	// Long.MIN_VALUE.
	m_VdskPeakReadTime = Integer.MIN_VALUE;
	m_VdskPeakWriteTime = Integer.MIN_VALUE;
	m_VdskGmWrites = Long.MIN_VALUE;
	m_VdskGmWriteOlaps = Long.MIN_VALUE;
	m_VdskGmWriteTime = Long.MIN_VALUE;
	m_VdskReadCacheKb = Long.MIN_VALUE;
	m_VdskWriteCacheKb = Long.MIN_VALUE;
	m_VdskReadTrks = Long.MIN_VALUE;
	m_VdskWriteTrks = Long.MIN_VALUE;
	m_VdskWriteFastTrks = Long.MIN_VALUE;
	m_VdskWriteThruTrks = Long.MIN_VALUE;
	m_VdskWriteFlshTrks = Long.MIN_VALUE;
	m_VdskWriteOflwTrks = Long.MIN_VALUE;
	m_VdskPrestageTrks = Long.MIN_VALUE;
	m_VdskDestageTrks = Long.MIN_VALUE;
	m_VdskReadHitTrks = Long.MIN_VALUE;
	m_VdskPrestageHitTrks = Long.MIN_VALUE;
	m_VdskDirtyWriteHitTrks = Long.MIN_VALUE;
	m_VdskHostTime = Long.MIN_VALUE;
	m_MdskPeakReadETime = Long.MIN_VALUE;
	m_MdskPeakWriteETime = Long.MIN_VALUE;
	m_MdskPeakReadQTime = Long.MIN_VALUE;
	m_MdskPeakWriteQTime = Long.MIN_VALUE;
	m_LinkFailures = Long.MIN_VALUE;
	m_LossOfSyncCount = Long.MIN_VALUE;
	m_LossOfSignalCount = Long.MIN_VALUE;
	m_CrcErrors = Long.MIN_VALUE;
	m_PrimitiveSeqPrtErrCnt = Long.MIN_VALUE;
	m_InvalidTransmissionWords = Long.MIN_VALUE;
	m_ZeroBbCreditTime = Long.MIN_VALUE;
	m_VdskDataXfrCnt = Long.MIN_VALUE;
	m_VdskDataXfrTime = Long.MIN_VALUE;
	m_LcReadSec = Long.MIN_VALUE;
	m_LcWriteSec = Long.MIN_VALUE;
	m_LcWriteFastSec = Long.MIN_VALUE;
	m_LcWriteFlshSec = Long.MIN_VALUE;
	m_LcWriteThruSec = Long.MIN_VALUE;
	m_LcDestageSec = Long.MIN_VALUE;
	m_LcReadHitSec = Long.MIN_VALUE;
	m_LcDirtyWriteHitSec = Long.MIN_VALUE;
	m_UcReadIo = Long.MIN_VALUE;
	m_LcReadIo = Long.MIN_VALUE;
	m_UcWriteIo = Long.MIN_VALUE;
	m_LcWriteIo = Long.MIN_VALUE;
	m_LcPrestageIo = Long.MIN_VALUE;
	m_UcStageIo = Long.MIN_VALUE;
	m_LcStageIo = Long.MIN_VALUE;
	m_UcDestageIo = Long.MIN_VALUE;
	m_LcDestageIo = Long.MIN_VALUE;
	m_LcPrestageTime = Long.MIN_VALUE;
	m_UcStageTime = Long.MIN_VALUE;
	m_LcStageTime = Long.MIN_VALUE;
	m_UcDestageTime = Long.MIN_VALUE;
	m_LcDestageTime = Long.MIN_VALUE;
	// Short.MIN_VALUE for the short CompCpuUtilPerc field, amid long fields.
	m_CompCpuUtilPerc = Short.MIN_VALUE;
	m_CoreSysCpu = Long.MIN_VALUE;
	m_CoreCompCpu = Long.MIN_VALUE;
	m_PortXmitDelayTime = Long.MIN_VALUE;
	m_PortXmitDelayCnt = Long.MIN_VALUE;
	m_PortXmitDelayMsr = Long.MIN_VALUE;
	m_VdskComprIo = Long.MIN_VALUE;
	m_VdskComprKb = Long.MIN_VALUE;
	m_VdskComprTime = Long.MIN_VALUE;
	m_Core2SysCpu = Long.MIN_VALUE;
	m_Core3SysCpu = Long.MIN_VALUE;
	m_Core4SysCpu = Long.MIN_VALUE;
	m_Core2CompCpu = Long.MIN_VALUE;
	m_Core3CompCpu = Long.MIN_VALUE;
	m_Core4CompCpu = Long.MIN_VALUE;
	m_VdskUnmapIo = Long.MIN_VALUE;
	m_VdskUnmapKb = Long.MIN_VALUE;
	m_VdskUnmapTime = Long.MIN_VALUE;
	// Integer.MIN_VALUE for the int peak unmap time.
	m_VdskPeakUnmapTime = Integer.MIN_VALUE;
	m_VdskUnmapUnalignedIo = Long.MIN_VALUE;
	// Long.MIN_VALUE for the field behind the GC_MOVED column.
	m_NodeGcMovedMb = Long.MIN_VALUE;
	// Short.MIN_VALUE for the four fullness fields.
	m_LcReadFullness = Short.MIN_VALUE;
	m_LcReadFullnessMax = Short.MIN_VALUE;
	m_LcWriteFullness = Short.MIN_VALUE;
	m_LcWriteFullnessMax = Short.MIN_VALUE;

    }


    /**
     * Static, so the table name is available without an instance; it returns the same TABLE_NM
     * string stored in every catalogue entry.
     */
    public static String getTablename()
    {
    	return TABLE_NM;
    }

    /**
     * Looks up one column by exact, case-sensitive name. An unknown name such as "time_id" or
     * "NODE_GC_MOVED_MB" returns null, and a null name throws NullPointerException because
     * Hashtable does not accept null keys.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
    	// The ColumnInfo returned is the shared catalogue object itself, so a change made through
    	// its setters is seen by every later caller.
    	return m_colList.get(colName);
    }

    /**
     * Returns a copy of the whole catalogue, keyed by column name, that the caller may change.
     */
    public static java.util.Hashtable<String,ColumnInfo> getColumns()
    {
    	// Hashtable.clone copies the table but not the keys or ColumnInfo values, so removing
    	// "TIME_ID" from the copy leaves getColumnInfo(TIME_ID) working, while changing a
    	// ColumnInfo in the copy changes the shared one. The cast is unchecked because clone is
    	// declared to return Object.
    	return (java.util.Hashtable<String,ColumnInfo>)m_colList.clone();
    }

}
