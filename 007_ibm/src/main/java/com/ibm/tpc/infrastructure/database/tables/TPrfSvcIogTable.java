package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract row holder for the T_PRF_SVC_IOG table. It has one constant with the column name, one
 * field and one getter/setter pair per column, and a static registry that describes each column's
 * SQL type. A row class must extend it, because it cannot be instantiated on its own.
 */
public abstract class TPrfSvcIogTable extends DBTable {

    /** -- public static final Strings of columns in this table */
    protected static final String TABLE_NM = "T_PRF_SVC_IOG";

    /**
     * Column-name constants are the keys of the column registry. getColumnInfo() matches them
     * exactly, including case.
     */
    public static final String TIME_ID = "TIME_ID";

    public static final String ELEMENT_ID = "ELEMENT_ID";

    public static final String INTERVAL_LEN = "INTERVAL_LEN";

    public static final String NUM_PORTS = "NUM_PORTS";

    public static final String NUM_MDISKS = "NUM_MDISKS";

    public static final String NUM_VDISKS = "NUM_VDISKS";

    /**
     * Held in a short field and registered as SMALLINT, the same as COMP_CPU_UTIL_PERC.
     */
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

    /**
     * Unlike the MDSK times, the VDSK read and write times have no E/Q split.
     */
    public static final String VDSK_READ_TIME = "VDSK_READ_TIME";

    public static final String VDSK_WRITE_TIME = "VDSK_WRITE_TIME";

    /**
     * The peak time columns are INTEGER and map to int fields. The total time columns are BIGINT
     * and map to long fields.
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

    public static final String VDSK_M_NPRF_IO = "VDSK_M_NPRF_IO";

    public static final String VDSK_M_NPRF_KB = "VDSK_M_NPRF_KB";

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

    /**
     * DEV_ID is an INTEGER column, not BIGINT like the counters around it.
     */
    public static final String DEV_ID = "DEV_ID";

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
     * The constant's name does not match its value. The column, the registry key and the toString
     * label are all "GC_MOVED". Look up this column by the string value, because
     * "NODE_GC_MOVED_MB" is not a key.
     */
    public static final String NODE_GC_MOVED_MB = "GC_MOVED";

    /** -- Variables for each column in this table */
    protected int m_TimeId;

    protected int m_ElementId;

    protected int m_IntervalLen;

    /**
     * The short counters hold at most 32767. Callers must narrow wider values themselves, because
     * the setter takes a short.
     */
    protected short m_NumPorts;

    protected short m_NumMdisks;

    protected short m_NumVdisks;

    protected short m_CpuUtilPerc;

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

    protected long m_MdskReadIo;

    protected long m_MdskWriteIo;

    protected long m_MdskReadKb;

    protected long m_MdskWriteKb;

    protected long m_MdskReadETime;

    protected long m_MdskWriteETime;

    protected long m_MdskReadQTime;

    protected long m_MdskWriteQTime;

    protected long m_VdskReadIo;

    protected long m_VdskWriteIo;

    protected long m_VdskReadKb;

    protected long m_VdskWriteKb;

    protected long m_VdskReadTime;

    protected long m_VdskWriteTime;

    /**
     * int, not long, to match the INTEGER type registered for VDSK_PEAK_READ_TIME.
     */
    protected int m_VdskPeakReadTime;

    protected int m_VdskPeakWriteTime;

    protected long m_VdskGmWrites;

    protected long m_VdskGmWriteOlaps;

    protected long m_VdskGmWriteTime;

    protected long m_VdskReadCacheKb;

    protected long m_VdskWriteCacheKb;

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

    protected long m_VdskHostTime;

    protected long m_VdskMNprfIo;

    protected long m_VdskMNprfKb;

    protected long m_MdskPeakReadETime;

    protected long m_MdskPeakWriteETime;

    protected long m_MdskPeakReadQTime;

    protected long m_MdskPeakWriteQTime;

    protected long m_LinkFailures;

    protected long m_LossOfSyncCount;

    protected long m_LossOfSignalCount;

    protected long m_CrcErrors;

    protected long m_PrimitiveSeqPrtErrCnt;

    protected long m_InvalidTransmissionWords;

    protected long m_ZeroBbCreditTime;

    /**
     * int, to match the INTEGER type registered for DEV_ID.
     */
    protected int m_DevId;

    protected long m_VdskDataXfrCnt;

    protected long m_VdskDataXfrTime;

    protected long m_LcReadSec;

    protected long m_LcWriteSec;

    protected long m_LcWriteFastSec;

    protected long m_LcWriteFlshSec;

    protected long m_LcWriteThruSec;

    protected long m_LcDestageSec;

    protected long m_LcReadHitSec;

    protected long m_LcDirtyWriteHitSec;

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

    protected short m_CompCpuUtilPerc;

    protected long m_CoreSysCpu;

    protected long m_CoreCompCpu;

    protected long m_PortXmitDelayTime;

    protected long m_PortXmitDelayCnt;

    protected long m_PortXmitDelayMsr;

    protected long m_VdskComprIo;

    protected long m_VdskComprKb;

    protected long m_VdskComprTime;

    protected long m_Core2SysCpu;

    protected long m_Core3SysCpu;

    protected long m_Core4SysCpu;

    protected long m_Core2CompCpu;

    protected long m_Core3CompCpu;

    protected long m_Core4CompCpu;

    protected long m_VdskUnmapIo;

    protected long m_VdskUnmapKb;

    protected long m_VdskUnmapTime;

    /**
     * int, to match the INTEGER type registered for VDSK_PEAK_UNMAP_TIME.
     */
    protected int m_VdskPeakUnmapTime;

    protected long m_VdskUnmapUnalignedIo;
    
    /**
     * Backs the GC_MOVED column. The field name follows the constant, not the column.
     */
    protected long m_NodeGcMovedMb;

    /** -- ColumnInfo list for this table */
    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

    /**
     * sets the column info for the pre-defined columns in this table
     */
    static {
        // Runs once, when the class loads, so every instance and subclass shares the same
        // registry. Each column gets its own ColumnInfo holding the table name, the column name
        // and the java.sql.Types code.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.TIME_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(TPrfSvcIogTable.TIME_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.ELEMENT_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(TPrfSvcIogTable.ELEMENT_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.INTERVAL_LEN);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(TPrfSvcIogTable.INTERVAL_LEN, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.NUM_PORTS);
        // SMALLINT matches the short field m_NumPorts. The other count and percentage columns in
        // this group follow the same rule.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(TPrfSvcIogTable.NUM_PORTS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.NUM_MDISKS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(TPrfSvcIogTable.NUM_MDISKS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.NUM_VDISKS);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(TPrfSvcIogTable.NUM_VDISKS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.CPU_UTIL_PERC);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(TPrfSvcIogTable.CPU_UTIL_PERC, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.COMM_LOCL_SEND_IO);
        // All traffic, time and count columns from here on are BIGINT and match long fields. The
        // exceptions are the peak VDSK times, DEV_ID and COMP_CPU_UTIL_PERC.
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.COMM_LOCL_SEND_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.COMM_LOCL_RECV_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.COMM_LOCL_RECV_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.COMM_LOCL_SEND_E_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.COMM_LOCL_SEND_E_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.COMM_LOCL_RECV_E_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.COMM_LOCL_RECV_E_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.COMM_LOCL_SEND_Q_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.COMM_LOCL_SEND_Q_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.COMM_LOCL_RECV_Q_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.COMM_LOCL_RECV_Q_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.COMM_RMOT_SEND_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.COMM_RMOT_SEND_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.COMM_RMOT_RECV_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.COMM_RMOT_RECV_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.COMM_RMOT_SEND_E_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.COMM_RMOT_SEND_E_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.COMM_RMOT_RECV_E_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.COMM_RMOT_RECV_E_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.COMM_RMOT_SEND_Q_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.COMM_RMOT_SEND_Q_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.COMM_RMOT_RECV_Q_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.COMM_RMOT_RECV_Q_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.PORT_HOST_SEND_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.PORT_HOST_SEND_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.PORT_HOST_RECV_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.PORT_HOST_RECV_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.PORT_HOST_SEND_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.PORT_HOST_SEND_KB, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.PORT_HOST_RECV_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.PORT_HOST_RECV_KB, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.PORT_DISK_SEND_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.PORT_DISK_SEND_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.PORT_DISK_RECV_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.PORT_DISK_RECV_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.PORT_DISK_SEND_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.PORT_DISK_SEND_KB, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.PORT_DISK_RECV_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.PORT_DISK_RECV_KB, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.PORT_LOCL_SEND_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.PORT_LOCL_SEND_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.PORT_LOCL_RECV_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.PORT_LOCL_RECV_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.PORT_LOCL_SEND_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.PORT_LOCL_SEND_KB, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.PORT_LOCL_RECV_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.PORT_LOCL_RECV_KB, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.PORT_RMOT_SEND_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.PORT_RMOT_SEND_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.PORT_RMOT_RECV_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.PORT_RMOT_RECV_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.PORT_RMOT_SEND_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.PORT_RMOT_SEND_KB, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.PORT_RMOT_RECV_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.PORT_RMOT_RECV_KB, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.MDSK_READ_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.MDSK_READ_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.MDSK_WRITE_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.MDSK_WRITE_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.MDSK_READ_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.MDSK_READ_KB, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.MDSK_WRITE_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.MDSK_WRITE_KB, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.MDSK_READ_E_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.MDSK_READ_E_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.MDSK_WRITE_E_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.MDSK_WRITE_E_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.MDSK_READ_Q_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.MDSK_READ_Q_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.MDSK_WRITE_Q_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.MDSK_WRITE_Q_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.VDSK_READ_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.VDSK_READ_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.VDSK_WRITE_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.VDSK_WRITE_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.VDSK_READ_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.VDSK_READ_KB, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.VDSK_WRITE_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.VDSK_WRITE_KB, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.VDSK_READ_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.VDSK_READ_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.VDSK_WRITE_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.VDSK_WRITE_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.VDSK_PEAK_READ_TIME);
        // INTEGER, not BIGINT. This must stay in step with the int field and the int getter and
        // setter.
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(TPrfSvcIogTable.VDSK_PEAK_READ_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.VDSK_PEAK_WRITE_TIME);
        // INTEGER, matching the int field m_VdskPeakWriteTime.
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(TPrfSvcIogTable.VDSK_PEAK_WRITE_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.VDSK_GM_WRITES);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.VDSK_GM_WRITES, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.VDSK_GM_WRITE_OLAPS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.VDSK_GM_WRITE_OLAPS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.VDSK_GM_WRITE_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.VDSK_GM_WRITE_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.VDSK_READ_CACHE_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.VDSK_READ_CACHE_KB, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.VDSK_WRITE_CACHE_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.VDSK_WRITE_CACHE_KB, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.VDSK_READ_TRKS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.VDSK_READ_TRKS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.VDSK_WRITE_TRKS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.VDSK_WRITE_TRKS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.VDSK_WRITE_FAST_TRKS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.VDSK_WRITE_FAST_TRKS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.VDSK_WRITE_THRU_TRKS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.VDSK_WRITE_THRU_TRKS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.VDSK_WRITE_FLSH_TRKS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.VDSK_WRITE_FLSH_TRKS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.VDSK_WRITE_OFLW_TRKS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.VDSK_WRITE_OFLW_TRKS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.VDSK_PRESTAGE_TRKS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.VDSK_PRESTAGE_TRKS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.VDSK_DESTAGE_TRKS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.VDSK_DESTAGE_TRKS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.VDSK_READ_HIT_TRKS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.VDSK_READ_HIT_TRKS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.VDSK_PRESTAGE_HIT_TRKS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.VDSK_PRESTAGE_HIT_TRKS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.VDSK_DIRTY_WRITE_HIT_TRKS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.VDSK_DIRTY_WRITE_HIT_TRKS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.VDSK_HOST_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.VDSK_HOST_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.VDSK_M_NPRF_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.VDSK_M_NPRF_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.VDSK_M_NPRF_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.VDSK_M_NPRF_KB, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.MDSK_PEAK_READ_E_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.MDSK_PEAK_READ_E_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.MDSK_PEAK_WRITE_E_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.MDSK_PEAK_WRITE_E_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.MDSK_PEAK_READ_Q_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.MDSK_PEAK_READ_Q_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.MDSK_PEAK_WRITE_Q_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.MDSK_PEAK_WRITE_Q_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.LINK_FAILURES);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.LINK_FAILURES, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.LOSS_OF_SYNC_COUNT);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.LOSS_OF_SYNC_COUNT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.LOSS_OF_SIGNAL_COUNT);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.LOSS_OF_SIGNAL_COUNT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.CRC_ERRORS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.CRC_ERRORS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.PRIMITIVE_SEQ_PRT_ERR_CNT);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.PRIMITIVE_SEQ_PRT_ERR_CNT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.INVALID_TRANSMISSION_WORDS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.INVALID_TRANSMISSION_WORDS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.ZERO_BB_CREDIT_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.ZERO_BB_CREDIT_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.DEV_ID);
        // INTEGER, matching the int field m_DevId.
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(TPrfSvcIogTable.DEV_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.VDSK_DATA_XFR_CNT);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.VDSK_DATA_XFR_CNT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.VDSK_DATA_XFR_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.VDSK_DATA_XFR_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.LC_READ_SEC);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.LC_READ_SEC, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.LC_WRITE_SEC);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.LC_WRITE_SEC, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.LC_WRITE_FAST_SEC);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.LC_WRITE_FAST_SEC, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.LC_WRITE_FLSH_SEC);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.LC_WRITE_FLSH_SEC, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.LC_WRITE_THRU_SEC);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.LC_WRITE_THRU_SEC, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.LC_DESTAGE_SEC);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.LC_DESTAGE_SEC, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.LC_READ_HIT_SEC);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.LC_READ_HIT_SEC, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.LC_DIRTY_WRITE_HIT_SEC);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.LC_DIRTY_WRITE_HIT_SEC, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.UC_READ_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.UC_READ_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.LC_READ_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.LC_READ_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.UC_WRITE_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.UC_WRITE_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.LC_WRITE_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.LC_WRITE_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.LC_PRESTAGE_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.LC_PRESTAGE_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.UC_STAGE_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.UC_STAGE_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.LC_STAGE_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.LC_STAGE_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.UC_DESTAGE_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.UC_DESTAGE_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.LC_DESTAGE_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.LC_DESTAGE_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.LC_PRESTAGE_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.LC_PRESTAGE_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.UC_STAGE_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.UC_STAGE_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.LC_STAGE_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.LC_STAGE_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.UC_DESTAGE_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.UC_DESTAGE_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.LC_DESTAGE_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.LC_DESTAGE_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.COMP_CPU_UTIL_PERC);
        // SMALLINT, matching the short field m_CompCpuUtilPerc.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(TPrfSvcIogTable.COMP_CPU_UTIL_PERC, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.CORE_SYS_CPU);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.CORE_SYS_CPU, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.CORE_COMP_CPU);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.CORE_COMP_CPU, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.PORT_XMIT_DELAY_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.PORT_XMIT_DELAY_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.PORT_XMIT_DELAY_CNT);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.PORT_XMIT_DELAY_CNT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.PORT_XMIT_DELAY_MSR);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.PORT_XMIT_DELAY_MSR, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.VDSK_COMPR_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.VDSK_COMPR_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.VDSK_COMPR_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.VDSK_COMPR_KB, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.VDSK_COMPR_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.VDSK_COMPR_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.CORE2_SYS_CPU);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.CORE2_SYS_CPU, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.CORE3_SYS_CPU);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.CORE3_SYS_CPU, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.CORE4_SYS_CPU);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.CORE4_SYS_CPU, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.CORE2_COMP_CPU);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.CORE2_COMP_CPU, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.CORE3_COMP_CPU);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.CORE3_COMP_CPU, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.CORE4_COMP_CPU);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.CORE4_COMP_CPU, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.VDSK_UNMAP_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.VDSK_UNMAP_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.VDSK_UNMAP_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.VDSK_UNMAP_KB, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.VDSK_UNMAP_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.VDSK_UNMAP_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.VDSK_PEAK_UNMAP_TIME);
        // INTEGER, matching the int field m_VdskPeakUnmapTime.
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(TPrfSvcIogTable.VDSK_PEAK_UNMAP_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        colInfo.setName(TPrfSvcIogTable.VDSK_UNMAP_UNALIGNED_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(TPrfSvcIogTable.VDSK_UNMAP_UNALIGNED_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TPrfSvcIogTable.TABLE_NM);
        // Registered under "GC_MOVED", which is the constant's value, not its name.
        colInfo.setName(TPrfSvcIogTable.NODE_GC_MOVED_MB);
        colInfo.setDataType(Types.BIGINT);
        // This is the last registration, so the registry holds one entry per column constant
        // declared above.
        m_colList.put(TPrfSvcIogTable.NODE_GC_MOVED_MB, colInfo);
    }

    /**
     * Get the value of the TIME_ID column for this row in the resultset
     * 
     * @return The int value of the TIME_ID column cast as <code>
     *          int</code> type.
     */
    public int getTimeId() {
        // The getters return the raw field. After clear() they return the type's MIN_VALUE, and
        // before any set or clear they return 0. Callers that need to tell "unset" from a real
        // value should test for MIN_VALUE after clearing.
        return m_TimeId;
    }

    /**
     * Get the value of the ELEMENT_ID column for this row in the resultset
     * 
     * @return The int value of the ELEMENT_ID column cast as <code>
     *          int</code> type.
     */
    public int getElementId() {
        return m_ElementId;
    }

    /**
     * Get the value of the INTERVAL_LEN column for this row in the resultset
     * 
     * @return The int value of the INTERVAL_LEN column cast as <code>
     *          int</code> type.
     */
    public int getIntervalLen() {
        return m_IntervalLen;
    }

    /**
     * Get the value of the NUM_PORTS column for this row in the resultset
     * 
     * @return The short value of the NUM_PORTS column cast as <code>
     *          short</code> type.
     */
    public short getNumPorts() {
        // The short getters return values up to 32767. Widen them before doing arithmetic that
        // might go past that.
        return m_NumPorts;
    }

    /**
     * Get the value of the NUM_MDISKS column for this row in the resultset
     * 
     * @return The short value of the NUM_MDISKS column cast as <code>
     *          short</code> type.
     */
    public short getNumMdisks() {
        return m_NumMdisks;
    }

    /**
     * Get the value of the NUM_VDISKS column for this row in the resultset
     * 
     * @return The short value of the NUM_VDISKS column cast as <code>
     *          short</code> type.
     */
    public short getNumVdisks() {
        return m_NumVdisks;
    }

    /**
     * Get the value of the CPU_UTIL_PERC column for this row in the resultset
     * 
     * @return The short value of the CPU_UTIL_PERC column cast as <code>
     *          short</code> type.
     */
    public short getCpuUtilPerc() {
        return m_CpuUtilPerc;
    }

    /**
     * Get the value of the COMM_LOCL_SEND_IO column for this row in the resultset
     * 
     * @return The long value of the COMM_LOCL_SEND_IO column cast as <code>
     *          long</code> type.
     */
    public long getCommLoclSendIo() {
        return m_CommLoclSendIo;
    }

    /**
     * Get the value of the COMM_LOCL_RECV_IO column for this row in the resultset
     * 
     * @return The long value of the COMM_LOCL_RECV_IO column cast as <code>
     *          long</code> type.
     */
    public long getCommLoclRecvIo() {
        return m_CommLoclRecvIo;
    }

    /**
     * Get the value of the COMM_LOCL_SEND_E_TIME column for this row in the resultset
     * 
     * @return The long value of the COMM_LOCL_SEND_E_TIME column cast as <code>
     *          long</code> type.
     */
    public long getCommLoclSendETime() {
        return m_CommLoclSendETime;
    }

    /**
     * Get the value of the COMM_LOCL_RECV_E_TIME column for this row in the resultset
     * 
     * @return The long value of the COMM_LOCL_RECV_E_TIME column cast as <code>
     *          long</code> type.
     */
    public long getCommLoclRecvETime() {
        return m_CommLoclRecvETime;
    }

    /**
     * Get the value of the COMM_LOCL_SEND_Q_TIME column for this row in the resultset
     * 
     * @return The long value of the COMM_LOCL_SEND_Q_TIME column cast as <code>
     *          long</code> type.
     */
    public long getCommLoclSendQTime() {
        return m_CommLoclSendQTime;
    }

    /**
     * Get the value of the COMM_LOCL_RECV_Q_TIME column for this row in the resultset
     * 
     * @return The long value of the COMM_LOCL_RECV_Q_TIME column cast as <code>
     *          long</code> type.
     */
    public long getCommLoclRecvQTime() {
        return m_CommLoclRecvQTime;
    }

    /**
     * Get the value of the COMM_RMOT_SEND_IO column for this row in the resultset
     * 
     * @return The long value of the COMM_RMOT_SEND_IO column cast as <code>
     *          long</code> type.
     */
    public long getCommRmotSendIo() {
        return m_CommRmotSendIo;
    }

    /**
     * Get the value of the COMM_RMOT_RECV_IO column for this row in the resultset
     * 
     * @return The long value of the COMM_RMOT_RECV_IO column cast as <code>
     *          long</code> type.
     */
    public long getCommRmotRecvIo() {
        return m_CommRmotRecvIo;
    }

    /**
     * Get the value of the COMM_RMOT_SEND_E_TIME column for this row in the resultset
     * 
     * @return The long value of the COMM_RMOT_SEND_E_TIME column cast as <code>
     *          long</code> type.
     */
    public long getCommRmotSendETime() {
        return m_CommRmotSendETime;
    }

    /**
     * Get the value of the COMM_RMOT_RECV_E_TIME column for this row in the resultset
     * 
     * @return The long value of the COMM_RMOT_RECV_E_TIME column cast as <code>
     *          long</code> type.
     */
    public long getCommRmotRecvETime() {
        return m_CommRmotRecvETime;
    }

    /**
     * Get the value of the COMM_RMOT_SEND_Q_TIME column for this row in the resultset
     * 
     * @return The long value of the COMM_RMOT_SEND_Q_TIME column cast as <code>
     *          long</code> type.
     */
    public long getCommRmotSendQTime() {
        return m_CommRmotSendQTime;
    }

    /**
     * Get the value of the COMM_RMOT_RECV_Q_TIME column for this row in the resultset
     * 
     * @return The long value of the COMM_RMOT_RECV_Q_TIME column cast as <code>
     *          long</code> type.
     */
    public long getCommRmotRecvQTime() {
        return m_CommRmotRecvQTime;
    }

    /**
     * Get the value of the PORT_HOST_SEND_IO column for this row in the resultset
     * 
     * @return The long value of the PORT_HOST_SEND_IO column cast as <code>
     *          long</code> type.
     */
    public long getPortHostSendIo() {
        return m_PortHostSendIo;
    }

    /**
     * Get the value of the PORT_HOST_RECV_IO column for this row in the resultset
     * 
     * @return The long value of the PORT_HOST_RECV_IO column cast as <code>
     *          long</code> type.
     */
    public long getPortHostRecvIo() {
        return m_PortHostRecvIo;
    }

    /**
     * Get the value of the PORT_HOST_SEND_KB column for this row in the resultset
     * 
     * @return The long value of the PORT_HOST_SEND_KB column cast as <code>
     *          long</code> type.
     */
    public long getPortHostSendKb() {
        return m_PortHostSendKb;
    }

    /**
     * Get the value of the PORT_HOST_RECV_KB column for this row in the resultset
     * 
     * @return The long value of the PORT_HOST_RECV_KB column cast as <code>
     *          long</code> type.
     */
    public long getPortHostRecvKb() {
        return m_PortHostRecvKb;
    }

    /**
     * Get the value of the PORT_DISK_SEND_IO column for this row in the resultset
     * 
     * @return The long value of the PORT_DISK_SEND_IO column cast as <code>
     *          long</code> type.
     */
    public long getPortDiskSendIo() {
        return m_PortDiskSendIo;
    }

    /**
     * Get the value of the PORT_DISK_RECV_IO column for this row in the resultset
     * 
     * @return The long value of the PORT_DISK_RECV_IO column cast as <code>
     *          long</code> type.
     */
    public long getPortDiskRecvIo() {
        return m_PortDiskRecvIo;
    }

    /**
     * Get the value of the PORT_DISK_SEND_KB column for this row in the resultset
     * 
     * @return The long value of the PORT_DISK_SEND_KB column cast as <code>
     *          long</code> type.
     */
    public long getPortDiskSendKb() {
        return m_PortDiskSendKb;
    }

    /**
     * Get the value of the PORT_DISK_RECV_KB column for this row in the resultset
     * 
     * @return The long value of the PORT_DISK_RECV_KB column cast as <code>
     *          long</code> type.
     */
    public long getPortDiskRecvKb() {
        return m_PortDiskRecvKb;
    }

    /**
     * Get the value of the PORT_LOCL_SEND_IO column for this row in the resultset
     * 
     * @return The long value of the PORT_LOCL_SEND_IO column cast as <code>
     *          long</code> type.
     */
    public long getPortLoclSendIo() {
        return m_PortLoclSendIo;
    }

    /**
     * Get the value of the PORT_LOCL_RECV_IO column for this row in the resultset
     * 
     * @return The long value of the PORT_LOCL_RECV_IO column cast as <code>
     *          long</code> type.
     */
    public long getPortLoclRecvIo() {
        return m_PortLoclRecvIo;
    }

    /**
     * Get the value of the PORT_LOCL_SEND_KB column for this row in the resultset
     * 
     * @return The long value of the PORT_LOCL_SEND_KB column cast as <code>
     *          long</code> type.
     */
    public long getPortLoclSendKb() {
        return m_PortLoclSendKb;
    }

    /**
     * Get the value of the PORT_LOCL_RECV_KB column for this row in the resultset
     * 
     * @return The long value of the PORT_LOCL_RECV_KB column cast as <code>
     *          long</code> type.
     */
    public long getPortLoclRecvKb() {
        return m_PortLoclRecvKb;
    }

    /**
     * Get the value of the PORT_RMOT_SEND_IO column for this row in the resultset
     * 
     * @return The long value of the PORT_RMOT_SEND_IO column cast as <code>
     *          long</code> type.
     */
    public long getPortRmotSendIo() {
        return m_PortRmotSendIo;
    }

    /**
     * Get the value of the PORT_RMOT_RECV_IO column for this row in the resultset
     * 
     * @return The long value of the PORT_RMOT_RECV_IO column cast as <code>
     *          long</code> type.
     */
    public long getPortRmotRecvIo() {
        return m_PortRmotRecvIo;
    }

    /**
     * Get the value of the PORT_RMOT_SEND_KB column for this row in the resultset
     * 
     * @return The long value of the PORT_RMOT_SEND_KB column cast as <code>
     *          long</code> type.
     */
    public long getPortRmotSendKb() {
        return m_PortRmotSendKb;
    }

    /**
     * Get the value of the PORT_RMOT_RECV_KB column for this row in the resultset
     * 
     * @return The long value of the PORT_RMOT_RECV_KB column cast as <code>
     *          long</code> type.
     */
    public long getPortRmotRecvKb() {
        return m_PortRmotRecvKb;
    }

    /**
     * Get the value of the MDSK_READ_IO column for this row in the resultset
     * 
     * @return The long value of the MDSK_READ_IO column cast as <code>
     *          long</code> type.
     */
    public long getMdskReadIo() {
        return m_MdskReadIo;
    }

    /**
     * Get the value of the MDSK_WRITE_IO column for this row in the resultset
     * 
     * @return The long value of the MDSK_WRITE_IO column cast as <code>
     *          long</code> type.
     */
    public long getMdskWriteIo() {
        return m_MdskWriteIo;
    }

    /**
     * Get the value of the MDSK_READ_KB column for this row in the resultset
     * 
     * @return The long value of the MDSK_READ_KB column cast as <code>
     *          long</code> type.
     */
    public long getMdskReadKb() {
        return m_MdskReadKb;
    }

    /**
     * Get the value of the MDSK_WRITE_KB column for this row in the resultset
     * 
     * @return The long value of the MDSK_WRITE_KB column cast as <code>
     *          long</code> type.
     */
    public long getMdskWriteKb() {
        return m_MdskWriteKb;
    }

    /**
     * Get the value of the MDSK_READ_E_TIME column for this row in the resultset
     * 
     * @return The long value of the MDSK_READ_E_TIME column cast as <code>
     *          long</code> type.
     */
    public long getMdskReadETime() {
        return m_MdskReadETime;
    }

    /**
     * Get the value of the MDSK_WRITE_E_TIME column for this row in the resultset
     * 
     * @return The long value of the MDSK_WRITE_E_TIME column cast as <code>
     *          long</code> type.
     */
    public long getMdskWriteETime() {
        return m_MdskWriteETime;
    }

    /**
     * Get the value of the MDSK_READ_Q_TIME column for this row in the resultset
     * 
     * @return The long value of the MDSK_READ_Q_TIME column cast as <code>
     *          long</code> type.
     */
    public long getMdskReadQTime() {
        return m_MdskReadQTime;
    }

    /**
     * Get the value of the MDSK_WRITE_Q_TIME column for this row in the resultset
     * 
     * @return The long value of the MDSK_WRITE_Q_TIME column cast as <code>
     *          long</code> type.
     */
    public long getMdskWriteQTime() {
        return m_MdskWriteQTime;
    }

    /**
     * Get the value of the VDSK_READ_IO column for this row in the resultset
     * 
     * @return The long value of the VDSK_READ_IO column cast as <code>
     *          long</code> type.
     */
    public long getVdskReadIo() {
        return m_VdskReadIo;
    }

    /**
     * Get the value of the VDSK_WRITE_IO column for this row in the resultset
     * 
     * @return The long value of the VDSK_WRITE_IO column cast as <code>
     *          long</code> type.
     */
    public long getVdskWriteIo() {
        return m_VdskWriteIo;
    }

    /**
     * Get the value of the VDSK_READ_KB column for this row in the resultset
     * 
     * @return The long value of the VDSK_READ_KB column cast as <code>
     *          long</code> type.
     */
    public long getVdskReadKb() {
        return m_VdskReadKb;
    }

    /**
     * Get the value of the VDSK_WRITE_KB column for this row in the resultset
     * 
     * @return The long value of the VDSK_WRITE_KB column cast as <code>
     *          long</code> type.
     */
    public long getVdskWriteKb() {
        return m_VdskWriteKb;
    }

    /**
     * Get the value of the VDSK_READ_TIME column for this row in the resultset
     * 
     * @return The long value of the VDSK_READ_TIME column cast as <code>
     *          long</code> type.
     */
    public long getVdskReadTime() {
        return m_VdskReadTime;
    }

    /**
     * Get the value of the VDSK_WRITE_TIME column for this row in the resultset
     * 
     * @return The long value of the VDSK_WRITE_TIME column cast as <code>
     *          long</code> type.
     */
    public long getVdskWriteTime() {
        return m_VdskWriteTime;
    }

    /**
     * Get the value of the VDSK_PEAK_READ_TIME column for this row in the resultset
     * 
     * @return The int value of the VDSK_PEAK_READ_TIME column cast as <code>
     *          int</code> type.
     */
    public int getVdskPeakReadTime() {
        // Returns an int. A peak time larger than Integer.MAX_VALUE cannot be held here.
        return m_VdskPeakReadTime;
    }

    /**
     * Get the value of the VDSK_PEAK_WRITE_TIME column for this row in the resultset
     * 
     * @return The int value of the VDSK_PEAK_WRITE_TIME column cast as <code>
     *          int</code> type.
     */
    public int getVdskPeakWriteTime() {
        return m_VdskPeakWriteTime;
    }

    /**
     * Get the value of the VDSK_GM_WRITES column for this row in the resultset
     * 
     * @return The long value of the VDSK_GM_WRITES column cast as <code>
     *          long</code> type.
     */
    public long getVdskGmWrites() {
        return m_VdskGmWrites;
    }

    /**
     * Get the value of the VDSK_GM_WRITE_OLAPS column for this row in the resultset
     * 
     * @return The long value of the VDSK_GM_WRITE_OLAPS column cast as <code>
     *          long</code> type.
     */
    public long getVdskGmWriteOlaps() {
        return m_VdskGmWriteOlaps;
    }

    /**
     * Get the value of the VDSK_GM_WRITE_TIME column for this row in the resultset
     * 
     * @return The long value of the VDSK_GM_WRITE_TIME column cast as <code>
     *          long</code> type.
     */
    public long getVdskGmWriteTime() {
        return m_VdskGmWriteTime;
    }

    /**
     * Get the value of the VDSK_READ_CACHE_KB column for this row in the resultset
     * 
     * @return The long value of the VDSK_READ_CACHE_KB column cast as <code>
     *          long</code> type.
     */
    public long getVdskReadCacheKb() {
        return m_VdskReadCacheKb;
    }

    /**
     * Get the value of the VDSK_WRITE_CACHE_KB column for this row in the resultset
     * 
     * @return The long value of the VDSK_WRITE_CACHE_KB column cast as <code>
     *          long</code> type.
     */
    public long getVdskWriteCacheKb() {
        return m_VdskWriteCacheKb;
    }

    /**
     * Get the value of the VDSK_READ_TRKS column for this row in the resultset
     * 
     * @return The long value of the VDSK_READ_TRKS column cast as <code>
     *          long</code> type.
     */
    public long getVdskReadTrks() {
        return m_VdskReadTrks;
    }

    /**
     * Get the value of the VDSK_WRITE_TRKS column for this row in the resultset
     * 
     * @return The long value of the VDSK_WRITE_TRKS column cast as <code>
     *          long</code> type.
     */
    public long getVdskWriteTrks() {
        return m_VdskWriteTrks;
    }

    /**
     * Get the value of the VDSK_WRITE_FAST_TRKS column for this row in the resultset
     * 
     * @return The long value of the VDSK_WRITE_FAST_TRKS column cast as <code>
     *          long</code> type.
     */
    public long getVdskWriteFastTrks() {
        return m_VdskWriteFastTrks;
    }

    /**
     * Get the value of the VDSK_WRITE_THRU_TRKS column for this row in the resultset
     * 
     * @return The long value of the VDSK_WRITE_THRU_TRKS column cast as <code>
     *          long</code> type.
     */
    public long getVdskWriteThruTrks() {
        return m_VdskWriteThruTrks;
    }

    /**
     * Get the value of the VDSK_WRITE_FLSH_TRKS column for this row in the resultset
     * 
     * @return The long value of the VDSK_WRITE_FLSH_TRKS column cast as <code>
     *          long</code> type.
     */
    public long getVdskWriteFlshTrks() {
        return m_VdskWriteFlshTrks;
    }

    /**
     * Get the value of the VDSK_WRITE_OFLW_TRKS column for this row in the resultset
     * 
     * @return The long value of the VDSK_WRITE_OFLW_TRKS column cast as <code>
     *          long</code> type.
     */
    public long getVdskWriteOflwTrks() {
        return m_VdskWriteOflwTrks;
    }

    /**
     * Get the value of the VDSK_PRESTAGE_TRKS column for this row in the resultset
     * 
     * @return The long value of the VDSK_PRESTAGE_TRKS column cast as <code>
     *          long</code> type.
     */
    public long getVdskPrestageTrks() {
        return m_VdskPrestageTrks;
    }

    /**
     * Get the value of the VDSK_DESTAGE_TRKS column for this row in the resultset
     * 
     * @return The long value of the VDSK_DESTAGE_TRKS column cast as <code>
     *          long</code> type.
     */
    public long getVdskDestageTrks() {
        return m_VdskDestageTrks;
    }

    /**
     * Get the value of the VDSK_READ_HIT_TRKS column for this row in the resultset
     * 
     * @return The long value of the VDSK_READ_HIT_TRKS column cast as <code>
     *          long</code> type.
     */
    public long getVdskReadHitTrks() {
        return m_VdskReadHitTrks;
    }

    /**
     * Get the value of the VDSK_PRESTAGE_HIT_TRKS column for this row in the resultset
     * 
     * @return The long value of the VDSK_PRESTAGE_HIT_TRKS column cast as <code>
     *          long</code> type.
     */
    public long getVdskPrestageHitTrks() {
        return m_VdskPrestageHitTrks;
    }

    /**
     * Get the value of the VDSK_DIRTY_WRITE_HIT_TRKS column for this row in the resultset
     * 
     * @return The long value of the VDSK_DIRTY_WRITE_HIT_TRKS column cast as <code>
     *          long</code> type.
     */
    public long getVdskDirtyWriteHitTrks() {
        return m_VdskDirtyWriteHitTrks;
    }

    /**
     * Get the value of the VDSK_HOST_TIME column for this row in the resultset
     * 
     * @return The long value of the VDSK_HOST_TIME column cast as <code>
     *          long</code> type.
     */
    public long getVdskHostTime() {
        return m_VdskHostTime;
    }

    /**
     * Get the value of the VDSK_M_NPRF_IO column for this row in the resultset
     * 
     * @return The long value of the VDSK_M_NPRF_IO column cast as <code>
     *          long</code> type.
     */
    public long getVdskMNprfIo() {
        return m_VdskMNprfIo;
    }

    /**
     * Get the value of the VDSK_M_NPRF_KB column for this row in the resultset
     * 
     * @return The long value of the VDSK_M_NPRF_KB column cast as <code>
     *          long</code> type.
     */
    public long getVdskMNprfKb() {
        return m_VdskMNprfKb;
    }

    /**
     * Get the value of the MDSK_PEAK_READ_E_TIME column for this row in the resultset
     * 
     * @return The long value of the MDSK_PEAK_READ_E_TIME column cast as <code>
     *          long</code> type.
     */
    public long getMdskPeakReadETime() {
        return m_MdskPeakReadETime;
    }

    /**
     * Get the value of the MDSK_PEAK_WRITE_E_TIME column for this row in the resultset
     * 
     * @return The long value of the MDSK_PEAK_WRITE_E_TIME column cast as <code>
     *          long</code> type.
     */
    public long getMdskPeakWriteETime() {
        return m_MdskPeakWriteETime;
    }

    /**
     * Get the value of the MDSK_PEAK_READ_Q_TIME column for this row in the resultset
     * 
     * @return The long value of the MDSK_PEAK_READ_Q_TIME column cast as <code>
     *          long</code> type.
     */
    public long getMdskPeakReadQTime() {
        return m_MdskPeakReadQTime;
    }

    /**
     * Get the value of the MDSK_PEAK_WRITE_Q_TIME column for this row in the resultset
     * 
     * @return The long value of the MDSK_PEAK_WRITE_Q_TIME column cast as <code>
     *          long</code> type.
     */
    public long getMdskPeakWriteQTime() {
        return m_MdskPeakWriteQTime;
    }

    /**
     * Get the value of the LINK_FAILURES column for this row in the resultset
     * 
     * @return The long value of the LINK_FAILURES column cast as <code>
     *          long</code> type.
     */
    public long getLinkFailures() {
        return m_LinkFailures;
    }

    /**
     * Get the value of the LOSS_OF_SYNC_COUNT column for this row in the resultset
     * 
     * @return The long value of the LOSS_OF_SYNC_COUNT column cast as <code>
     *          long</code> type.
     */
    public long getLossOfSyncCount() {
        return m_LossOfSyncCount;
    }

    /**
     * Get the value of the LOSS_OF_SIGNAL_COUNT column for this row in the resultset
     * 
     * @return The long value of the LOSS_OF_SIGNAL_COUNT column cast as <code>
     *          long</code> type.
     */
    public long getLossOfSignalCount() {
        return m_LossOfSignalCount;
    }

    /**
     * Get the value of the CRC_ERRORS column for this row in the resultset
     * 
     * @return The long value of the CRC_ERRORS column cast as <code>
     *          long</code> type.
     */
    public long getCrcErrors() {
        return m_CrcErrors;
    }

    /**
     * Get the value of the PRIMITIVE_SEQ_PRT_ERR_CNT column for this row in the resultset
     * 
     * @return The long value of the PRIMITIVE_SEQ_PRT_ERR_CNT column cast as <code>
     *          long</code> type.
     */
    public long getPrimitiveSeqPrtErrCnt() {
        return m_PrimitiveSeqPrtErrCnt;
    }

    /**
     * Get the value of the INVALID_TRANSMISSION_WORDS column for this row in the resultset
     * 
     * @return The long value of the INVALID_TRANSMISSION_WORDS column cast as <code>
     *          long</code> type.
     */
    public long getInvalidTransmissionWords() {
        return m_InvalidTransmissionWords;
    }

    /**
     * Get the value of the ZERO_BB_CREDIT_TIME column for this row in the resultset
     * 
     * @return The long value of the ZERO_BB_CREDIT_TIME column cast as <code>
     *          long</code> type.
     */
    public long getZeroBbCreditTime() {
        return m_ZeroBbCreditTime;
    }

    /**
     * Get the value of the DEV_ID column for this row in the resultset
     * 
     * @return The int value of the DEV_ID column cast as <code>
     *          int</code> type.
     */
    public int getDevId() {
        return m_DevId;
    }

    /**
     * Get the value of the VDSK_DATA_XFR_CNT column for this row in the resultset
     * 
     * @return The long value of the VDSK_DATA_XFR_CNT column cast as <code>
     *          long</code> type.
     */
    public long getVdskDataXfrCnt() {
        return m_VdskDataXfrCnt;
    }

    /**
     * Get the value of the VDSK_DATA_XFR_TIME column for this row in the resultset
     * 
     * @return The long value of the VDSK_DATA_XFR_TIME column cast as <code>
     *          long</code> type.
     */
    public long getVdskDataXfrTime() {
        return m_VdskDataXfrTime;
    }

    /**
     * Get the value of the LC_READ_SEC column for this row in the resultset
     * 
     * @return The long value of the LC_READ_SEC column cast as <code>
     *          long</code> type.
     */
    public long getLcReadSec() {
        return m_LcReadSec;
    }

    /**
     * Get the value of the LC_WRITE_SEC column for this row in the resultset
     * 
     * @return The long value of the LC_WRITE_SEC column cast as <code>
     *          long</code> type.
     */
    public long getLcWriteSec() {
        return m_LcWriteSec;
    }

    /**
     * Get the value of the LC_WRITE_FAST_SEC column for this row in the resultset
     * 
     * @return The long value of the LC_WRITE_FAST_SEC column cast as <code>
     *          long</code> type.
     */
    public long getLcWriteFastSec() {
        return m_LcWriteFastSec;
    }

    /**
     * Get the value of the LC_WRITE_FLSH_SEC column for this row in the resultset
     * 
     * @return The long value of the LC_WRITE_FLSH_SEC column cast as <code>
     *          long</code> type.
     */
    public long getLcWriteFlshSec() {
        return m_LcWriteFlshSec;
    }

    /**
     * Get the value of the LC_WRITE_THRU_SEC column for this row in the resultset
     * 
     * @return The long value of the LC_WRITE_THRU_SEC column cast as <code>
     *          long</code> type.
     */
    public long getLcWriteThruSec() {
        return m_LcWriteThruSec;
    }

    /**
     * Get the value of the LC_DESTAGE_SEC column for this row in the resultset
     * 
     * @return The long value of the LC_DESTAGE_SEC column cast as <code>
     *          long</code> type.
     */
    public long getLcDestageSec() {
        return m_LcDestageSec;
    }

    /**
     * Get the value of the LC_READ_HIT_SEC column for this row in the resultset
     * 
     * @return The long value of the LC_READ_HIT_SEC column cast as <code>
     *          long</code> type.
     */
    public long getLcReadHitSec() {
        return m_LcReadHitSec;
    }

    /**
     * Get the value of the LC_DIRTY_WRITE_HIT_SEC column for this row in the resultset
     * 
     * @return The long value of the LC_DIRTY_WRITE_HIT_SEC column cast as <code>
     *          long</code> type.
     */
    public long getLcDirtyWriteHitSec() {
        return m_LcDirtyWriteHitSec;
    }

    /**
     * Get the value of the UC_READ_IO column for this row in the resultset
     * 
     * @return The long value of the UC_READ_IO column cast as <code>
     *          long</code> type.
     */
    public long getUcReadIo() {
        return m_UcReadIo;
    }

    /**
     * Get the value of the LC_READ_IO column for this row in the resultset
     * 
     * @return The long value of the LC_READ_IO column cast as <code>
     *          long</code> type.
     */
    public long getLcReadIo() {
        return m_LcReadIo;
    }

    /**
     * Get the value of the UC_WRITE_IO column for this row in the resultset
     * 
     * @return The long value of the UC_WRITE_IO column cast as <code>
     *          long</code> type.
     */
    public long getUcWriteIo() {
        return m_UcWriteIo;
    }

    /**
     * Get the value of the LC_WRITE_IO column for this row in the resultset
     * 
     * @return The long value of the LC_WRITE_IO column cast as <code>
     *          long</code> type.
     */
    public long getLcWriteIo() {
        return m_LcWriteIo;
    }

    /**
     * Get the value of the LC_PRESTAGE_IO column for this row in the resultset
     * 
     * @return The long value of the LC_PRESTAGE_IO column cast as <code>
     *          long</code> type.
     */
    public long getLcPrestageIo() {
        return m_LcPrestageIo;
    }

    /**
     * Get the value of the UC_STAGE_IO column for this row in the resultset
     * 
     * @return The long value of the UC_STAGE_IO column cast as <code>
     *          long</code> type.
     */
    public long getUcStageIo() {
        return m_UcStageIo;
    }

    /**
     * Get the value of the LC_STAGE_IO column for this row in the resultset
     * 
     * @return The long value of the LC_STAGE_IO column cast as <code>
     *          long</code> type.
     */
    public long getLcStageIo() {
        return m_LcStageIo;
    }

    /**
     * Get the value of the UC_DESTAGE_IO column for this row in the resultset
     * 
     * @return The long value of the UC_DESTAGE_IO column cast as <code>
     *          long</code> type.
     */
    public long getUcDestageIo() {
        return m_UcDestageIo;
    }

    /**
     * Get the value of the LC_DESTAGE_IO column for this row in the resultset
     * 
     * @return The long value of the LC_DESTAGE_IO column cast as <code>
     *          long</code> type.
     */
    public long getLcDestageIo() {
        return m_LcDestageIo;
    }

    /**
     * Get the value of the LC_PRESTAGE_TIME column for this row in the resultset
     * 
     * @return The long value of the LC_PRESTAGE_TIME column cast as <code>
     *          long</code> type.
     */
    public long getLcPrestageTime() {
        return m_LcPrestageTime;
    }

    /**
     * Get the value of the UC_STAGE_TIME column for this row in the resultset
     * 
     * @return The long value of the UC_STAGE_TIME column cast as <code>
     *          long</code> type.
     */
    public long getUcStageTime() {
        return m_UcStageTime;
    }

    /**
     * Get the value of the LC_STAGE_TIME column for this row in the resultset
     * 
     * @return The long value of the LC_STAGE_TIME column cast as <code>
     *          long</code> type.
     */
    public long getLcStageTime() {
        return m_LcStageTime;
    }

    /**
     * Get the value of the UC_DESTAGE_TIME column for this row in the resultset
     * 
     * @return The long value of the UC_DESTAGE_TIME column cast as <code>
     *          long</code> type.
     */
    public long getUcDestageTime() {
        return m_UcDestageTime;
    }

    /**
     * Get the value of the LC_DESTAGE_TIME column for this row in the resultset
     * 
     * @return The long value of the LC_DESTAGE_TIME column cast as <code>
     *          long</code> type.
     */
    public long getLcDestageTime() {
        return m_LcDestageTime;
    }

    /**
     * Get the value of the COMP_CPU_UTIL_PERC column for this row in the resultset
     * 
     * @return The short value of the COMP_CPU_UTIL_PERC column cast as <code>
     *          short</code> type.
     */
    public short getCompCpuUtilPerc() {
        return m_CompCpuUtilPerc;
    }

    /**
     * Get the value of the CORE_SYS_CPU column for this row in the resultset
     * 
     * @return The long value of the CORE_SYS_CPU column cast as <code>
     *          long</code> type.
     */
    public long getCoreSysCpu() {
        return m_CoreSysCpu;
    }

    /**
     * Get the value of the CORE_COMP_CPU column for this row in the resultset
     * 
     * @return The long value of the CORE_COMP_CPU column cast as <code>
     *          long</code> type.
     */
    public long getCoreCompCpu() {
        return m_CoreCompCpu;
    }

    /**
     * Get the value of the PORT_XMIT_DELAY_TIME column for this row in the resultset
     * 
     * @return The long value of the PORT_XMIT_DELAY_TIME column cast as <code>
     *          long</code> type.
     */
    public long getPortXmitDelayTime() {
        return m_PortXmitDelayTime;
    }

    /**
     * Get the value of the PORT_XMIT_DELAY_CNT column for this row in the resultset
     * 
     * @return The long value of the PORT_XMIT_DELAY_CNT column cast as <code>
     *          long</code> type.
     */
    public long getPortXmitDelayCnt() {
        return m_PortXmitDelayCnt;
    }

    /**
     * Get the value of the PORT_XMIT_DELAY_MSR column for this row in the resultset
     * 
     * @return The long value of the PORT_XMIT_DELAY_MSR column cast as <code>
     *          long</code> type.
     */
    public long getPortXmitDelayMsr() {
        return m_PortXmitDelayMsr;
    }

    /**
     * Get the value of the VDSK_COMPR_IO column for this row in the resultset
     * 
     * @return The long value of the VDSK_COMPR_IO column cast as <code>
     *          long</code> type.
     */
    public long getVdskComprIo() {
        return m_VdskComprIo;
    }

    /**
     * Get the value of the VDSK_COMPR_KB column for this row in the resultset
     * 
     * @return The long value of the VDSK_COMPR_KB column cast as <code>
     *          long</code> type.
     */
    public long getVdskComprKb() {
        return m_VdskComprKb;
    }

    /**
     * Get the value of the VDSK_COMPR_TIME column for this row in the resultset
     * 
     * @return The long value of the VDSK_COMPR_TIME column cast as <code>
     *          long</code> type.
     */
    public long getVdskComprTime() {
        return m_VdskComprTime;
    }

    /**
     * Get the value of the CORE2_SYS_CPU column for this row in the resultset
     * 
     * @return The long value of the CORE2_SYS_CPU column cast as <code>
     *          long</code> type.
     */
    public long getCore2SysCpu() {
        return m_Core2SysCpu;
    }

    /**
     * Get the value of the CORE3_SYS_CPU column for this row in the resultset
     * 
     * @return The long value of the CORE3_SYS_CPU column cast as <code>
     *          long</code> type.
     */
    public long getCore3SysCpu() {
        return m_Core3SysCpu;
    }

    /**
     * Get the value of the CORE4_SYS_CPU column for this row in the resultset
     * 
     * @return The long value of the CORE4_SYS_CPU column cast as <code>
     *          long</code> type.
     */
    public long getCore4SysCpu() {
        return m_Core4SysCpu;
    }

    /**
     * Get the value of the CORE2_COMP_CPU column for this row in the resultset
     * 
     * @return The long value of the CORE2_COMP_CPU column cast as <code>
     *          long</code> type.
     */
    public long getCore2CompCpu() {
        return m_Core2CompCpu;
    }

    /**
     * Get the value of the CORE3_COMP_CPU column for this row in the resultset
     * 
     * @return The long value of the CORE3_COMP_CPU column cast as <code>
     *          long</code> type.
     */
    public long getCore3CompCpu() {
        return m_Core3CompCpu;
    }

    /**
     * Get the value of the CORE4_COMP_CPU column for this row in the resultset
     * 
     * @return The long value of the CORE4_COMP_CPU column cast as <code>
     *          long</code> type.
     */
    public long getCore4CompCpu() {
        return m_Core4CompCpu;
    }
    
    /**
     * Get the value of the VDSK_UNMAP_IO column for this row in the resultset
     * 
     * @return The long value of the VDSK_UNMAP_IO column cast as <code>
     *          long</code> type.
     */
    public long getVdskUnmapIo() {
        return m_VdskUnmapIo;
    }

    /**
     * Get the value of the VDSK_UNMAP_KB column for this row in the resultset
     * 
     * @return The long value of the VDSK_UNMAP_KB column cast as <code>
     *          long</code> type.
     */
    public long getVdskUnmapKb() {
        return m_VdskUnmapKb;
    }

    /**
     * Get the value of the VDSK_UNMAP_TIME column for this row in the resultset
     * 
     * @return The long value of the VDSK_UNMAP_TIME column cast as <code>
     *          long</code> type.
     */
    public long getVdskUnmapTime() {
        return m_VdskUnmapTime;
    }

    /**
     * Get the value of the VDSK_PEAK_UNMAP_TIME column for this row in the resultset
     * 
     * @return The int value of the VDSK_PEAK_UNMAP_TIME column cast as <code>
     *          int</code> type.
     */
    public int getVdskPeakUnmapTime() {
        return m_VdskPeakUnmapTime;
    }

    /**
     * Get the value of the VDSK_UNMAP_UNALIGNED_IO column for this row in the resultset
     * 
     * @return The long value of the VDSK_UNMAP_UNALIGNED_IO column cast as <code>
     *          long</code> type.
     */
    public long getVdskUnmapUnalignedIo() {
        return m_VdskUnmapUnalignedIo;
    }
    
    /**
     * Get the value of the GC_MOVED column for this row in the result set
     *
     * @return The long value of the GC_MOVED column cast in <code>long</code> type.
     */ 
    public long getNodeGcMovedMb() {
        // The column is GC_MOVED. The getter name follows the constant, not the column.
        return m_NodeGcMovedMb;
    }
    
    /**
     * Set the value of the TIME_ID column for this row in the resultset
     * 
     * @param TimeId
     *          The int value to set for the TIME_ID column.
     */
    public void setTimeId(int TimeId) {
        // The setters store the value as given, with no range or sentinel check. Passing MIN_VALUE
        // makes the column look cleared.
        m_TimeId = TimeId;
    }

    /**
     * Set the value of the ELEMENT_ID column for this row in the resultset
     * 
     * @param ElementId
     *          The int value to set for the ELEMENT_ID column.
     */
    public void setElementId(int ElementId) {
        m_ElementId = ElementId;
    }

    /**
     * Set the value of the INTERVAL_LEN column for this row in the resultset
     * 
     * @param IntervalLen
     *          The int value to set for the INTERVAL_LEN column.
     */
    public void setIntervalLen(int IntervalLen) {
        m_IntervalLen = IntervalLen;
    }

    /**
     * Set the value of the NUM_PORTS column for this row in the resultset
     * 
     * @param NumPorts
     *          The short value to set for the NUM_PORTS column.
     */
    public void setNumPorts(short NumPorts) {
        // Takes a short, so a caller with an int count has to cast it. For example, (short) 40000
        // is stored as -25536.
        m_NumPorts = NumPorts;
    }

    /**
     * Set the value of the NUM_MDISKS column for this row in the resultset
     * 
     * @param NumMdisks
     *          The short value to set for the NUM_MDISKS column.
     */
    public void setNumMdisks(short NumMdisks) {
        m_NumMdisks = NumMdisks;
    }

    /**
     * Set the value of the NUM_VDISKS column for this row in the resultset
     * 
     * @param NumVdisks
     *          The short value to set for the NUM_VDISKS column.
     */
    public void setNumVdisks(short NumVdisks) {
        m_NumVdisks = NumVdisks;
    }

    /**
     * Set the value of the CPU_UTIL_PERC column for this row in the resultset
     * 
     * @param CpuUtilPerc
     *          The short value to set for the CPU_UTIL_PERC column.
     */
    public void setCpuUtilPerc(short CpuUtilPerc) {
        m_CpuUtilPerc = CpuUtilPerc;
    }

    /**
     * Set the value of the COMM_LOCL_SEND_IO column for this row in the resultset
     * 
     * @param CommLoclSendIo
     *          The long value to set for the COMM_LOCL_SEND_IO column.
     */
    public void setCommLoclSendIo(long CommLoclSendIo) {
        m_CommLoclSendIo = CommLoclSendIo;
    }

    /**
     * Set the value of the COMM_LOCL_RECV_IO column for this row in the resultset
     * 
     * @param CommLoclRecvIo
     *          The long value to set for the COMM_LOCL_RECV_IO column.
     */
    public void setCommLoclRecvIo(long CommLoclRecvIo) {
        m_CommLoclRecvIo = CommLoclRecvIo;
    }

    /**
     * Set the value of the COMM_LOCL_SEND_E_TIME column for this row in the resultset
     * 
     * @param CommLoclSendETime
     *          The long value to set for the COMM_LOCL_SEND_E_TIME column.
     */
    public void setCommLoclSendETime(long CommLoclSendETime) {
        m_CommLoclSendETime = CommLoclSendETime;
    }

    /**
     * Set the value of the COMM_LOCL_RECV_E_TIME column for this row in the resultset
     * 
     * @param CommLoclRecvETime
     *          The long value to set for the COMM_LOCL_RECV_E_TIME column.
     */
    public void setCommLoclRecvETime(long CommLoclRecvETime) {
        m_CommLoclRecvETime = CommLoclRecvETime;
    }

    /**
     * Set the value of the COMM_LOCL_SEND_Q_TIME column for this row in the resultset
     * 
     * @param CommLoclSendQTime
     *          The long value to set for the COMM_LOCL_SEND_Q_TIME column.
     */
    public void setCommLoclSendQTime(long CommLoclSendQTime) {
        m_CommLoclSendQTime = CommLoclSendQTime;
    }

    /**
     * Set the value of the COMM_LOCL_RECV_Q_TIME column for this row in the resultset
     * 
     * @param CommLoclRecvQTime
     *          The long value to set for the COMM_LOCL_RECV_Q_TIME column.
     */
    public void setCommLoclRecvQTime(long CommLoclRecvQTime) {
        m_CommLoclRecvQTime = CommLoclRecvQTime;
    }

    /**
     * Set the value of the COMM_RMOT_SEND_IO column for this row in the resultset
     * 
     * @param CommRmotSendIo
     *          The long value to set for the COMM_RMOT_SEND_IO column.
     */
    public void setCommRmotSendIo(long CommRmotSendIo) {
        m_CommRmotSendIo = CommRmotSendIo;
    }

    /**
     * Set the value of the COMM_RMOT_RECV_IO column for this row in the resultset
     * 
     * @param CommRmotRecvIo
     *          The long value to set for the COMM_RMOT_RECV_IO column.
     */
    public void setCommRmotRecvIo(long CommRmotRecvIo) {
        m_CommRmotRecvIo = CommRmotRecvIo;
    }

    /**
     * Set the value of the COMM_RMOT_SEND_E_TIME column for this row in the resultset
     * 
     * @param CommRmotSendETime
     *          The long value to set for the COMM_RMOT_SEND_E_TIME column.
     */
    public void setCommRmotSendETime(long CommRmotSendETime) {
        m_CommRmotSendETime = CommRmotSendETime;
    }

    /**
     * Set the value of the COMM_RMOT_RECV_E_TIME column for this row in the resultset
     * 
     * @param CommRmotRecvETime
     *          The long value to set for the COMM_RMOT_RECV_E_TIME column.
     */
    public void setCommRmotRecvETime(long CommRmotRecvETime) {
        m_CommRmotRecvETime = CommRmotRecvETime;
    }

    /**
     * Set the value of the COMM_RMOT_SEND_Q_TIME column for this row in the resultset
     * 
     * @param CommRmotSendQTime
     *          The long value to set for the COMM_RMOT_SEND_Q_TIME column.
     */
    public void setCommRmotSendQTime(long CommRmotSendQTime) {
        m_CommRmotSendQTime = CommRmotSendQTime;
    }

    /**
     * Set the value of the COMM_RMOT_RECV_Q_TIME column for this row in the resultset
     * 
     * @param CommRmotRecvQTime
     *          The long value to set for the COMM_RMOT_RECV_Q_TIME column.
     */
    public void setCommRmotRecvQTime(long CommRmotRecvQTime) {
        m_CommRmotRecvQTime = CommRmotRecvQTime;
    }

    /**
     * Set the value of the PORT_HOST_SEND_IO column for this row in the resultset
     * 
     * @param PortHostSendIo
     *          The long value to set for the PORT_HOST_SEND_IO column.
     */
    public void setPortHostSendIo(long PortHostSendIo) {
        m_PortHostSendIo = PortHostSendIo;
    }

    /**
     * Set the value of the PORT_HOST_RECV_IO column for this row in the resultset
     * 
     * @param PortHostRecvIo
     *          The long value to set for the PORT_HOST_RECV_IO column.
     */
    public void setPortHostRecvIo(long PortHostRecvIo) {
        m_PortHostRecvIo = PortHostRecvIo;
    }

    /**
     * Set the value of the PORT_HOST_SEND_KB column for this row in the resultset
     * 
     * @param PortHostSendKb
     *          The long value to set for the PORT_HOST_SEND_KB column.
     */
    public void setPortHostSendKb(long PortHostSendKb) {
        m_PortHostSendKb = PortHostSendKb;
    }

    /**
     * Set the value of the PORT_HOST_RECV_KB column for this row in the resultset
     * 
     * @param PortHostRecvKb
     *          The long value to set for the PORT_HOST_RECV_KB column.
     */
    public void setPortHostRecvKb(long PortHostRecvKb) {
        m_PortHostRecvKb = PortHostRecvKb;
    }

    /**
     * Set the value of the PORT_DISK_SEND_IO column for this row in the resultset
     * 
     * @param PortDiskSendIo
     *          The long value to set for the PORT_DISK_SEND_IO column.
     */
    public void setPortDiskSendIo(long PortDiskSendIo) {
        m_PortDiskSendIo = PortDiskSendIo;
    }

    /**
     * Set the value of the PORT_DISK_RECV_IO column for this row in the resultset
     * 
     * @param PortDiskRecvIo
     *          The long value to set for the PORT_DISK_RECV_IO column.
     */
    public void setPortDiskRecvIo(long PortDiskRecvIo) {
        m_PortDiskRecvIo = PortDiskRecvIo;
    }

    /**
     * Set the value of the PORT_DISK_SEND_KB column for this row in the resultset
     * 
     * @param PortDiskSendKb
     *          The long value to set for the PORT_DISK_SEND_KB column.
     */
    public void setPortDiskSendKb(long PortDiskSendKb) {
        m_PortDiskSendKb = PortDiskSendKb;
    }

    /**
     * Set the value of the PORT_DISK_RECV_KB column for this row in the resultset
     * 
     * @param PortDiskRecvKb
     *          The long value to set for the PORT_DISK_RECV_KB column.
     */
    public void setPortDiskRecvKb(long PortDiskRecvKb) {
        m_PortDiskRecvKb = PortDiskRecvKb;
    }

    /**
     * Set the value of the PORT_LOCL_SEND_IO column for this row in the resultset
     * 
     * @param PortLoclSendIo
     *          The long value to set for the PORT_LOCL_SEND_IO column.
     */
    public void setPortLoclSendIo(long PortLoclSendIo) {
        m_PortLoclSendIo = PortLoclSendIo;
    }

    /**
     * Set the value of the PORT_LOCL_RECV_IO column for this row in the resultset
     * 
     * @param PortLoclRecvIo
     *          The long value to set for the PORT_LOCL_RECV_IO column.
     */
    public void setPortLoclRecvIo(long PortLoclRecvIo) {
        m_PortLoclRecvIo = PortLoclRecvIo;
    }

    /**
     * Set the value of the PORT_LOCL_SEND_KB column for this row in the resultset
     * 
     * @param PortLoclSendKb
     *          The long value to set for the PORT_LOCL_SEND_KB column.
     */
    public void setPortLoclSendKb(long PortLoclSendKb) {
        m_PortLoclSendKb = PortLoclSendKb;
    }

    /**
     * Set the value of the PORT_LOCL_RECV_KB column for this row in the resultset
     * 
     * @param PortLoclRecvKb
     *          The long value to set for the PORT_LOCL_RECV_KB column.
     */
    public void setPortLoclRecvKb(long PortLoclRecvKb) {
        m_PortLoclRecvKb = PortLoclRecvKb;
    }

    /**
     * Set the value of the PORT_RMOT_SEND_IO column for this row in the resultset
     * 
     * @param PortRmotSendIo
     *          The long value to set for the PORT_RMOT_SEND_IO column.
     */
    public void setPortRmotSendIo(long PortRmotSendIo) {
        m_PortRmotSendIo = PortRmotSendIo;
    }

    /**
     * Set the value of the PORT_RMOT_RECV_IO column for this row in the resultset
     * 
     * @param PortRmotRecvIo
     *          The long value to set for the PORT_RMOT_RECV_IO column.
     */
    public void setPortRmotRecvIo(long PortRmotRecvIo) {
        m_PortRmotRecvIo = PortRmotRecvIo;
    }

    /**
     * Set the value of the PORT_RMOT_SEND_KB column for this row in the resultset
     * 
     * @param PortRmotSendKb
     *          The long value to set for the PORT_RMOT_SEND_KB column.
     */
    public void setPortRmotSendKb(long PortRmotSendKb) {
        m_PortRmotSendKb = PortRmotSendKb;
    }

    /**
     * Set the value of the PORT_RMOT_RECV_KB column for this row in the resultset
     * 
     * @param PortRmotRecvKb
     *          The long value to set for the PORT_RMOT_RECV_KB column.
     */
    public void setPortRmotRecvKb(long PortRmotRecvKb) {
        m_PortRmotRecvKb = PortRmotRecvKb;
    }

    /**
     * Set the value of the MDSK_READ_IO column for this row in the resultset
     * 
     * @param MdskReadIo
     *          The long value to set for the MDSK_READ_IO column.
     */
    public void setMdskReadIo(long MdskReadIo) {
        m_MdskReadIo = MdskReadIo;
    }

    /**
     * Set the value of the MDSK_WRITE_IO column for this row in the resultset
     * 
     * @param MdskWriteIo
     *          The long value to set for the MDSK_WRITE_IO column.
     */
    public void setMdskWriteIo(long MdskWriteIo) {
        m_MdskWriteIo = MdskWriteIo;
    }

    /**
     * Set the value of the MDSK_READ_KB column for this row in the resultset
     * 
     * @param MdskReadKb
     *          The long value to set for the MDSK_READ_KB column.
     */
    public void setMdskReadKb(long MdskReadKb) {
        m_MdskReadKb = MdskReadKb;
    }

    /**
     * Set the value of the MDSK_WRITE_KB column for this row in the resultset
     * 
     * @param MdskWriteKb
     *          The long value to set for the MDSK_WRITE_KB column.
     */
    public void setMdskWriteKb(long MdskWriteKb) {
        m_MdskWriteKb = MdskWriteKb;
    }

    /**
     * Set the value of the MDSK_READ_E_TIME column for this row in the resultset
     * 
     * @param MdskReadETime
     *          The long value to set for the MDSK_READ_E_TIME column.
     */
    public void setMdskReadETime(long MdskReadETime) {
        m_MdskReadETime = MdskReadETime;
    }

    /**
     * Set the value of the MDSK_WRITE_E_TIME column for this row in the resultset
     * 
     * @param MdskWriteETime
     *          The long value to set for the MDSK_WRITE_E_TIME column.
     */
    public void setMdskWriteETime(long MdskWriteETime) {
        m_MdskWriteETime = MdskWriteETime;
    }

    /**
     * Set the value of the MDSK_READ_Q_TIME column for this row in the resultset
     * 
     * @param MdskReadQTime
     *          The long value to set for the MDSK_READ_Q_TIME column.
     */
    public void setMdskReadQTime(long MdskReadQTime) {
        m_MdskReadQTime = MdskReadQTime;
    }

    /**
     * Set the value of the MDSK_WRITE_Q_TIME column for this row in the resultset
     * 
     * @param MdskWriteQTime
     *          The long value to set for the MDSK_WRITE_Q_TIME column.
     */
    public void setMdskWriteQTime(long MdskWriteQTime) {
        m_MdskWriteQTime = MdskWriteQTime;
    }

    /**
     * Set the value of the VDSK_READ_IO column for this row in the resultset
     * 
     * @param VdskReadIo
     *          The long value to set for the VDSK_READ_IO column.
     */
    public void setVdskReadIo(long VdskReadIo) {
        m_VdskReadIo = VdskReadIo;
    }

    /**
     * Set the value of the VDSK_WRITE_IO column for this row in the resultset
     * 
     * @param VdskWriteIo
     *          The long value to set for the VDSK_WRITE_IO column.
     */
    public void setVdskWriteIo(long VdskWriteIo) {
        m_VdskWriteIo = VdskWriteIo;
    }

    /**
     * Set the value of the VDSK_READ_KB column for this row in the resultset
     * 
     * @param VdskReadKb
     *          The long value to set for the VDSK_READ_KB column.
     */
    public void setVdskReadKb(long VdskReadKb) {
        m_VdskReadKb = VdskReadKb;
    }

    /**
     * Set the value of the VDSK_WRITE_KB column for this row in the resultset
     * 
     * @param VdskWriteKb
     *          The long value to set for the VDSK_WRITE_KB column.
     */
    public void setVdskWriteKb(long VdskWriteKb) {
        m_VdskWriteKb = VdskWriteKb;
    }

    /**
     * Set the value of the VDSK_READ_TIME column for this row in the resultset
     * 
     * @param VdskReadTime
     *          The long value to set for the VDSK_READ_TIME column.
     */
    public void setVdskReadTime(long VdskReadTime) {
        m_VdskReadTime = VdskReadTime;
    }

    /**
     * Set the value of the VDSK_WRITE_TIME column for this row in the resultset
     * 
     * @param VdskWriteTime
     *          The long value to set for the VDSK_WRITE_TIME column.
     */
    public void setVdskWriteTime(long VdskWriteTime) {
        m_VdskWriteTime = VdskWriteTime;
    }

    /**
     * Set the value of the VDSK_PEAK_READ_TIME column for this row in the resultset
     * 
     * @param VdskPeakReadTime
     *          The int value to set for the VDSK_PEAK_READ_TIME column.
     */
    public void setVdskPeakReadTime(int VdskPeakReadTime) {
        m_VdskPeakReadTime = VdskPeakReadTime;
    }

    /**
     * Set the value of the VDSK_PEAK_WRITE_TIME column for this row in the resultset
     * 
     * @param VdskPeakWriteTime
     *          The int value to set for the VDSK_PEAK_WRITE_TIME column.
     */
    public void setVdskPeakWriteTime(int VdskPeakWriteTime) {
        m_VdskPeakWriteTime = VdskPeakWriteTime;
    }

    /**
     * Set the value of the VDSK_GM_WRITES column for this row in the resultset
     * 
     * @param VdskGmWrites
     *          The long value to set for the VDSK_GM_WRITES column.
     */
    public void setVdskGmWrites(long VdskGmWrites) {
        m_VdskGmWrites = VdskGmWrites;
    }

    /**
     * Set the value of the VDSK_GM_WRITE_OLAPS column for this row in the resultset
     * 
     * @param VdskGmWriteOlaps
     *          The long value to set for the VDSK_GM_WRITE_OLAPS column.
     */
    public void setVdskGmWriteOlaps(long VdskGmWriteOlaps) {
        m_VdskGmWriteOlaps = VdskGmWriteOlaps;
    }

    /**
     * Set the value of the VDSK_GM_WRITE_TIME column for this row in the resultset
     * 
     * @param VdskGmWriteTime
     *          The long value to set for the VDSK_GM_WRITE_TIME column.
     */
    public void setVdskGmWriteTime(long VdskGmWriteTime) {
        m_VdskGmWriteTime = VdskGmWriteTime;
    }

    /**
     * Set the value of the VDSK_READ_CACHE_KB column for this row in the resultset
     * 
     * @param VdskReadCacheKb
     *          The long value to set for the VDSK_READ_CACHE_KB column.
     */
    public void setVdskReadCacheKb(long VdskReadCacheKb) {
        m_VdskReadCacheKb = VdskReadCacheKb;
    }

    /**
     * Set the value of the VDSK_WRITE_CACHE_KB column for this row in the resultset
     * 
     * @param VdskWriteCacheKb
     *          The long value to set for the VDSK_WRITE_CACHE_KB column.
     */
    public void setVdskWriteCacheKb(long VdskWriteCacheKb) {
        m_VdskWriteCacheKb = VdskWriteCacheKb;
    }

    /**
     * Set the value of the VDSK_READ_TRKS column for this row in the resultset
     * 
     * @param VdskReadTrks
     *          The long value to set for the VDSK_READ_TRKS column.
     */
    public void setVdskReadTrks(long VdskReadTrks) {
        m_VdskReadTrks = VdskReadTrks;
    }

    /**
     * Set the value of the VDSK_WRITE_TRKS column for this row in the resultset
     * 
     * @param VdskWriteTrks
     *          The long value to set for the VDSK_WRITE_TRKS column.
     */
    public void setVdskWriteTrks(long VdskWriteTrks) {
        m_VdskWriteTrks = VdskWriteTrks;
    }

    /**
     * Set the value of the VDSK_WRITE_FAST_TRKS column for this row in the resultset
     * 
     * @param VdskWriteFastTrks
     *          The long value to set for the VDSK_WRITE_FAST_TRKS column.
     */
    public void setVdskWriteFastTrks(long VdskWriteFastTrks) {
        m_VdskWriteFastTrks = VdskWriteFastTrks;
    }

    /**
     * Set the value of the VDSK_WRITE_THRU_TRKS column for this row in the resultset
     * 
     * @param VdskWriteThruTrks
     *          The long value to set for the VDSK_WRITE_THRU_TRKS column.
     */
    public void setVdskWriteThruTrks(long VdskWriteThruTrks) {
        m_VdskWriteThruTrks = VdskWriteThruTrks;
    }

    /**
     * Set the value of the VDSK_WRITE_FLSH_TRKS column for this row in the resultset
     * 
     * @param VdskWriteFlshTrks
     *          The long value to set for the VDSK_WRITE_FLSH_TRKS column.
     */
    public void setVdskWriteFlshTrks(long VdskWriteFlshTrks) {
        m_VdskWriteFlshTrks = VdskWriteFlshTrks;
    }

    /**
     * Set the value of the VDSK_WRITE_OFLW_TRKS column for this row in the resultset
     * 
     * @param VdskWriteOflwTrks
     *          The long value to set for the VDSK_WRITE_OFLW_TRKS column.
     */
    public void setVdskWriteOflwTrks(long VdskWriteOflwTrks) {
        m_VdskWriteOflwTrks = VdskWriteOflwTrks;
    }

    /**
     * Set the value of the VDSK_PRESTAGE_TRKS column for this row in the resultset
     * 
     * @param VdskPrestageTrks
     *          The long value to set for the VDSK_PRESTAGE_TRKS column.
     */
    public void setVdskPrestageTrks(long VdskPrestageTrks) {
        m_VdskPrestageTrks = VdskPrestageTrks;
    }

    /**
     * Set the value of the VDSK_DESTAGE_TRKS column for this row in the resultset
     * 
     * @param VdskDestageTrks
     *          The long value to set for the VDSK_DESTAGE_TRKS column.
     */
    public void setVdskDestageTrks(long VdskDestageTrks) {
        m_VdskDestageTrks = VdskDestageTrks;
    }

    /**
     * Set the value of the VDSK_READ_HIT_TRKS column for this row in the resultset
     * 
     * @param VdskReadHitTrks
     *          The long value to set for the VDSK_READ_HIT_TRKS column.
     */
    public void setVdskReadHitTrks(long VdskReadHitTrks) {
        m_VdskReadHitTrks = VdskReadHitTrks;
    }

    /**
     * Set the value of the VDSK_PRESTAGE_HIT_TRKS column for this row in the resultset
     * 
     * @param VdskPrestageHitTrks
     *          The long value to set for the VDSK_PRESTAGE_HIT_TRKS column.
     */
    public void setVdskPrestageHitTrks(long VdskPrestageHitTrks) {
        m_VdskPrestageHitTrks = VdskPrestageHitTrks;
    }

    /**
     * Set the value of the VDSK_DIRTY_WRITE_HIT_TRKS column for this row in the resultset
     * 
     * @param VdskDirtyWriteHitTrks
     *          The long value to set for the VDSK_DIRTY_WRITE_HIT_TRKS column.
     */
    public void setVdskDirtyWriteHitTrks(long VdskDirtyWriteHitTrks) {
        m_VdskDirtyWriteHitTrks = VdskDirtyWriteHitTrks;
    }

    /**
     * Set the value of the VDSK_HOST_TIME column for this row in the resultset
     * 
     * @param VdskHostTime
     *          The long value to set for the VDSK_HOST_TIME column.
     */
    public void setVdskHostTime(long VdskHostTime) {
        m_VdskHostTime = VdskHostTime;
    }

    /**
     * Set the value of the VDSK_M_NPRF_IO column for this row in the resultset
     * 
     * @param VdskMNprfIo
     *          The long value to set for the VDSK_M_NPRF_IO column.
     */
    public void setVdskMNprfIo(long VdskMNprfIo) {
        m_VdskMNprfIo = VdskMNprfIo;
    }

    /**
     * Set the value of the VDSK_M_NPRF_KB column for this row in the resultset
     * 
     * @param VdskMNprfKb
     *          The long value to set for the VDSK_M_NPRF_KB column.
     */
    public void setVdskMNprfKb(long VdskMNprfKb) {
        m_VdskMNprfKb = VdskMNprfKb;
    }

    /**
     * Set the value of the MDSK_PEAK_READ_E_TIME column for this row in the resultset
     * 
     * @param MdskPeakReadETime
     *          The long value to set for the MDSK_PEAK_READ_E_TIME column.
     */
    public void setMdskPeakReadETime(long MdskPeakReadETime) {
        m_MdskPeakReadETime = MdskPeakReadETime;
    }

    /**
     * Set the value of the MDSK_PEAK_WRITE_E_TIME column for this row in the resultset
     * 
     * @param MdskPeakWriteETime
     *          The long value to set for the MDSK_PEAK_WRITE_E_TIME column.
     */
    public void setMdskPeakWriteETime(long MdskPeakWriteETime) {
        m_MdskPeakWriteETime = MdskPeakWriteETime;
    }

    /**
     * Set the value of the MDSK_PEAK_READ_Q_TIME column for this row in the resultset
     * 
     * @param MdskPeakReadQTime
     *          The long value to set for the MDSK_PEAK_READ_Q_TIME column.
     */
    public void setMdskPeakReadQTime(long MdskPeakReadQTime) {
        m_MdskPeakReadQTime = MdskPeakReadQTime;
    }

    /**
     * Set the value of the MDSK_PEAK_WRITE_Q_TIME column for this row in the resultset
     * 
     * @param MdskPeakWriteQTime
     *          The long value to set for the MDSK_PEAK_WRITE_Q_TIME column.
     */
    public void setMdskPeakWriteQTime(long MdskPeakWriteQTime) {
        m_MdskPeakWriteQTime = MdskPeakWriteQTime;
    }

    /**
     * Set the value of the LINK_FAILURES column for this row in the resultset
     * 
     * @param LinkFailures
     *          The long value to set for the LINK_FAILURES column.
     */
    public void setLinkFailures(long LinkFailures) {
        m_LinkFailures = LinkFailures;
    }

    /**
     * Set the value of the LOSS_OF_SYNC_COUNT column for this row in the resultset
     * 
     * @param LossOfSyncCount
     *          The long value to set for the LOSS_OF_SYNC_COUNT column.
     */
    public void setLossOfSyncCount(long LossOfSyncCount) {
        m_LossOfSyncCount = LossOfSyncCount;
    }

    /**
     * Set the value of the LOSS_OF_SIGNAL_COUNT column for this row in the resultset
     * 
     * @param LossOfSignalCount
     *          The long value to set for the LOSS_OF_SIGNAL_COUNT column.
     */
    public void setLossOfSignalCount(long LossOfSignalCount) {
        m_LossOfSignalCount = LossOfSignalCount;
    }

    /**
     * Set the value of the CRC_ERRORS column for this row in the resultset
     * 
     * @param CrcErrors
     *          The long value to set for the CRC_ERRORS column.
     */
    public void setCrcErrors(long CrcErrors) {
        m_CrcErrors = CrcErrors;
    }

    /**
     * Set the value of the PRIMITIVE_SEQ_PRT_ERR_CNT column for this row in the resultset
     * 
     * @param PrimitiveSeqPrtErrCnt
     *          The long value to set for the PRIMITIVE_SEQ_PRT_ERR_CNT column.
     */
    public void setPrimitiveSeqPrtErrCnt(long PrimitiveSeqPrtErrCnt) {
        m_PrimitiveSeqPrtErrCnt = PrimitiveSeqPrtErrCnt;
    }

    /**
     * Set the value of the INVALID_TRANSMISSION_WORDS column for this row in the resultset
     * 
     * @param InvalidTransmissionWords
     *          The long value to set for the INVALID_TRANSMISSION_WORDS column.
     */
    public void setInvalidTransmissionWords(long InvalidTransmissionWords) {
        m_InvalidTransmissionWords = InvalidTransmissionWords;
    }

    /**
     * Set the value of the ZERO_BB_CREDIT_TIME column for this row in the resultset
     * 
     * @param ZeroBbCreditTime
     *          The long value to set for the ZERO_BB_CREDIT_TIME column.
     */
    public void setZeroBbCreditTime(long ZeroBbCreditTime) {
        m_ZeroBbCreditTime = ZeroBbCreditTime;
    }

    /**
     * Set the value of the DEV_ID column for this row in the resultset
     * 
     * @param DevId
     *          The int value to set for the DEV_ID column.
     */
    public void setDevId(int DevId) {
        m_DevId = DevId;
    }

    /**
     * Set the value of the VDSK_DATA_XFR_CNT column for this row in the resultset
     * 
     * @param VdskDataXfrCnt
     *          The long value to set for the VDSK_DATA_XFR_CNT column.
     */
    public void setVdskDataXfrCnt(long VdskDataXfrCnt) {
        m_VdskDataXfrCnt = VdskDataXfrCnt;
    }

    /**
     * Set the value of the VDSK_DATA_XFR_TIME column for this row in the resultset
     * 
     * @param VdskDataXfrTime
     *          The long value to set for the VDSK_DATA_XFR_TIME column.
     */
    public void setVdskDataXfrTime(long VdskDataXfrTime) {
        m_VdskDataXfrTime = VdskDataXfrTime;
    }

    /**
     * Set the value of the LC_READ_SEC column for this row in the resultset
     * 
     * @param LcReadSec
     *          The long value to set for the LC_READ_SEC column.
     */
    public void setLcReadSec(long LcReadSec) {
        m_LcReadSec = LcReadSec;
    }

    /**
     * Set the value of the LC_WRITE_SEC column for this row in the resultset
     * 
     * @param LcWriteSec
     *          The long value to set for the LC_WRITE_SEC column.
     */
    public void setLcWriteSec(long LcWriteSec) {
        m_LcWriteSec = LcWriteSec;
    }

    /**
     * Set the value of the LC_WRITE_FAST_SEC column for this row in the resultset
     * 
     * @param LcWriteFastSec
     *          The long value to set for the LC_WRITE_FAST_SEC column.
     */
    public void setLcWriteFastSec(long LcWriteFastSec) {
        m_LcWriteFastSec = LcWriteFastSec;
    }

    /**
     * Set the value of the LC_WRITE_FLSH_SEC column for this row in the resultset
     * 
     * @param LcWriteFlshSec
     *          The long value to set for the LC_WRITE_FLSH_SEC column.
     */
    public void setLcWriteFlshSec(long LcWriteFlshSec) {
        m_LcWriteFlshSec = LcWriteFlshSec;
    }

    /**
     * Set the value of the LC_WRITE_THRU_SEC column for this row in the resultset
     * 
     * @param LcWriteThruSec
     *          The long value to set for the LC_WRITE_THRU_SEC column.
     */
    public void setLcWriteThruSec(long LcWriteThruSec) {
        m_LcWriteThruSec = LcWriteThruSec;
    }

    /**
     * Set the value of the LC_DESTAGE_SEC column for this row in the resultset
     * 
     * @param LcDestageSec
     *          The long value to set for the LC_DESTAGE_SEC column.
     */
    public void setLcDestageSec(long LcDestageSec) {
        m_LcDestageSec = LcDestageSec;
    }

    /**
     * Set the value of the LC_READ_HIT_SEC column for this row in the resultset
     * 
     * @param LcReadHitSec
     *          The long value to set for the LC_READ_HIT_SEC column.
     */
    public void setLcReadHitSec(long LcReadHitSec) {
        m_LcReadHitSec = LcReadHitSec;
    }

    /**
     * Set the value of the LC_DIRTY_WRITE_HIT_SEC column for this row in the resultset
     * 
     * @param LcDirtyWriteHitSec
     *          The long value to set for the LC_DIRTY_WRITE_HIT_SEC column.
     */
    public void setLcDirtyWriteHitSec(long LcDirtyWriteHitSec) {
        m_LcDirtyWriteHitSec = LcDirtyWriteHitSec;
    }

    /**
     * Set the value of the UC_READ_IO column for this row in the resultset
     * 
     * @param UcReadIo
     *          The long value to set for the UC_READ_IO column.
     */
    public void setUcReadIo(long UcReadIo) {
        m_UcReadIo = UcReadIo;
    }

    /**
     * Set the value of the LC_READ_IO column for this row in the resultset
     * 
     * @param LcReadIo
     *          The long value to set for the LC_READ_IO column.
     */
    public void setLcReadIo(long LcReadIo) {
        m_LcReadIo = LcReadIo;
    }

    /**
     * Set the value of the UC_WRITE_IO column for this row in the resultset
     * 
     * @param UcWriteIo
     *          The long value to set for the UC_WRITE_IO column.
     */
    public void setUcWriteIo(long UcWriteIo) {
        m_UcWriteIo = UcWriteIo;
    }

    /**
     * Set the value of the LC_WRITE_IO column for this row in the resultset
     * 
     * @param LcWriteIo
     *          The long value to set for the LC_WRITE_IO column.
     */
    public void setLcWriteIo(long LcWriteIo) {
        m_LcWriteIo = LcWriteIo;
    }

    /**
     * Set the value of the LC_PRESTAGE_IO column for this row in the resultset
     * 
     * @param LcPrestageIo
     *          The long value to set for the LC_PRESTAGE_IO column.
     */
    public void setLcPrestageIo(long LcPrestageIo) {
        m_LcPrestageIo = LcPrestageIo;
    }

    /**
     * Set the value of the UC_STAGE_IO column for this row in the resultset
     * 
     * @param UcStageIo
     *          The long value to set for the UC_STAGE_IO column.
     */
    public void setUcStageIo(long UcStageIo) {
        m_UcStageIo = UcStageIo;
    }

    /**
     * Set the value of the LC_STAGE_IO column for this row in the resultset
     * 
     * @param LcStageIo
     *          The long value to set for the LC_STAGE_IO column.
     */
    public void setLcStageIo(long LcStageIo) {
        m_LcStageIo = LcStageIo;
    }

    /**
     * Set the value of the UC_DESTAGE_IO column for this row in the resultset
     * 
     * @param UcDestageIo
     *          The long value to set for the UC_DESTAGE_IO column.
     */
    public void setUcDestageIo(long UcDestageIo) {
        m_UcDestageIo = UcDestageIo;
    }

    /**
     * Set the value of the LC_DESTAGE_IO column for this row in the resultset
     * 
     * @param LcDestageIo
     *          The long value to set for the LC_DESTAGE_IO column.
     */
    public void setLcDestageIo(long LcDestageIo) {
        m_LcDestageIo = LcDestageIo;
    }

    /**
     * Set the value of the LC_PRESTAGE_TIME column for this row in the resultset
     * 
     * @param LcPrestageTime
     *          The long value to set for the LC_PRESTAGE_TIME column.
     */
    public void setLcPrestageTime(long LcPrestageTime) {
        m_LcPrestageTime = LcPrestageTime;
    }

    /**
     * Set the value of the UC_STAGE_TIME column for this row in the resultset
     * 
     * @param UcStageTime
     *          The long value to set for the UC_STAGE_TIME column.
     */
    public void setUcStageTime(long UcStageTime) {
        m_UcStageTime = UcStageTime;
    }

    /**
     * Set the value of the LC_STAGE_TIME column for this row in the resultset
     * 
     * @param LcStageTime
     *          The long value to set for the LC_STAGE_TIME column.
     */
    public void setLcStageTime(long LcStageTime) {
        m_LcStageTime = LcStageTime;
    }

    /**
     * Set the value of the UC_DESTAGE_TIME column for this row in the resultset
     * 
     * @param UcDestageTime
     *          The long value to set for the UC_DESTAGE_TIME column.
     */
    public void setUcDestageTime(long UcDestageTime) {
        m_UcDestageTime = UcDestageTime;
    }

    /**
     * Set the value of the LC_DESTAGE_TIME column for this row in the resultset
     * 
     * @param LcDestageTime
     *          The long value to set for the LC_DESTAGE_TIME column.
     */
    public void setLcDestageTime(long LcDestageTime) {
        m_LcDestageTime = LcDestageTime;
    }

    /**
     * Set the value of the COMP_CPU_UTIL_PERC column for this row in the resultset
     * 
     * @param CompCpuUtilPerc
     *          The short value to set for the COMP_CPU_UTIL_PERC column.
     */
    public void setCompCpuUtilPerc(short CompCpuUtilPerc) {
        m_CompCpuUtilPerc = CompCpuUtilPerc;
    }

    /**
     * Set the value of the CORE_SYS_CPU column for this row in the resultset
     * 
     * @param CoreSysCpu
     *          The long value to set for the CORE_SYS_CPU column.
     */
    public void setCoreSysCpu(long CoreSysCpu) {
        m_CoreSysCpu = CoreSysCpu;
    }

    /**
     * Set the value of the CORE_COMP_CPU column for this row in the resultset
     * 
     * @param CoreCompCpu
     *          The long value to set for the CORE_COMP_CPU column.
     */
    public void setCoreCompCpu(long CoreCompCpu) {
        m_CoreCompCpu = CoreCompCpu;
    }

    /**
     * Set the value of the PORT_XMIT_DELAY_TIME column for this row in the resultset
     * 
     * @param PortXmitDelayTime
     *          The long value to set for the PORT_XMIT_DELAY_TIME column.
     */
    public void setPortXmitDelayTime(long PortXmitDelayTime) {
        m_PortXmitDelayTime = PortXmitDelayTime;
    }

    /**
     * Set the value of the PORT_XMIT_DELAY_CNT column for this row in the resultset
     * 
     * @param PortXmitDelayCnt
     *          The long value to set for the PORT_XMIT_DELAY_CNT column.
     */
    public void setPortXmitDelayCnt(long PortXmitDelayCnt) {
        m_PortXmitDelayCnt = PortXmitDelayCnt;
    }

    /**
     * Set the value of the PORT_XMIT_DELAY_MSR column for this row in the resultset
     * 
     * @param PortXmitDelayMsr
     *          The long value to set for the PORT_XMIT_DELAY_MSR column.
     */
    public void setPortXmitDelayMsr(long PortXmitDelayMsr) {
        m_PortXmitDelayMsr = PortXmitDelayMsr;
    }

    /**
     * Set the value of the VDSK_COMPR_IO column for this row in the resultset
     * 
     * @param VdskComprIo
     *          The long value to set for the VDSK_COMPR_IO column.
     */
    public void setVdskComprIo(long VdskComprIo) {
        m_VdskComprIo = VdskComprIo;
    }

    /**
     * Set the value of the VDSK_COMPR_KB column for this row in the resultset
     * 
     * @param VdskComprKb
     *          The long value to set for the VDSK_COMPR_KB column.
     */
    public void setVdskComprKb(long VdskComprKb) {
        m_VdskComprKb = VdskComprKb;
    }

    /**
     * Set the value of the VDSK_COMPR_TIME column for this row in the resultset
     * 
     * @param VdskComprTime
     *          The long value to set for the VDSK_COMPR_TIME column.
     */
    public void setVdskComprTime(long VdskComprTime) {
        m_VdskComprTime = VdskComprTime;
    }

    /**
     * Set the value of the CORE2_SYS_CPU column for this row in the resultset
     * 
     * @param Core2SysCpu
     *          The long value to set for the CORE2_SYS_CPU column.
     */
    public void setCore2SysCpu(long Core2SysCpu) {
        m_Core2SysCpu = Core2SysCpu;
    }

    /**
     * Set the value of the CORE3_SYS_CPU column for this row in the resultset
     * 
     * @param Core3SysCpu
     *          The long value to set for the CORE3_SYS_CPU column.
     */
    public void setCore3SysCpu(long Core3SysCpu) {
        m_Core3SysCpu = Core3SysCpu;
    }

    /**
     * Set the value of the CORE4_SYS_CPU column for this row in the resultset
     * 
     * @param Core4SysCpu
     *          The long value to set for the CORE4_SYS_CPU column.
     */
    public void setCore4SysCpu(long Core4SysCpu) {
        m_Core4SysCpu = Core4SysCpu;
    }

    /**
     * Set the value of the CORE2_COMP_CPU column for this row in the resultset
     * 
     * @param Core2CompCpu
     *          The long value to set for the CORE2_COMP_CPU column.
     */
    public void setCore2CompCpu(long Core2CompCpu) {
        m_Core2CompCpu = Core2CompCpu;
    }

    /**
     * Set the value of the CORE3_COMP_CPU column for this row in the resultset
     * 
     * @param Core3CompCpu
     *          The long value to set for the CORE3_COMP_CPU column.
     */
    public void setCore3CompCpu(long Core3CompCpu) {
        m_Core3CompCpu = Core3CompCpu;
    }

    /**
     * Set the value of the CORE4_COMP_CPU column for this row in the resultset
     * 
     * @param Core4CompCpu
     *          The long value to set for the CORE4_COMP_CPU column.
     */
    public void setCore4CompCpu(long Core4CompCpu) {
        m_Core4CompCpu = Core4CompCpu;
    }

    /**
     * Set the value of the VDSK_UNMAP_IO column for this row in the resultset
     * 
     * @param VdskUnmapIo
     *          The long value to set for the VDSK_UNMAP_IO column.
     */
    public void setVdskUnmapIo(long VdskUnmapIo) {
        m_VdskUnmapIo = VdskUnmapIo;
    }

    /**
     * Set the value of the VDSK_UNMAP_KB column for this row in the resultset
     * 
     * @param VdskUnmapKb
     *          The long value to set for the VDSK_UNMAP_KB column.
     */
    public void setVdskUnmapKb(long VdskUnmapKb) {
        m_VdskUnmapKb = VdskUnmapKb;
    }

    /**
     * Set the value of the VDSK_UNMAP_TIME column for this row in the resultset
     * 
     * @param VdskUnmapTime
     *          The long value to set for the VDSK_UNMAP_TIME column.
     */
    public void setVdskUnmapTime(long VdskUnmapTime) {
        m_VdskUnmapTime = VdskUnmapTime;
    }

    /**
     * Set the value of the VDSK_PEAK_UNMAP_TIME column for this row in the resultset
     * 
     * @param VdskPeakUnmapTime
     *          The int value to set for the VDSK_PEAK_UNMAP_TIME column.
     */
    public void setVdskPeakUnmapTime(int VdskPeakUnmapTime) {
        m_VdskPeakUnmapTime = VdskPeakUnmapTime;
    }

    /**
     * Set the value of the VDSK_UNMAP_UNALIGNED_IO column for this row in the resultset
     * 
     * @param VdskUnmapUnalignedIo
     *          The long value to set for the VDSK_UNMAP_UNALIGNED_IO column.
     */
    public void setVdskUnmapUnalignedIo(long VdskUnmapUnalignedIo) {
        m_VdskUnmapUnalignedIo = VdskUnmapUnalignedIo;
    }
    
    /**
     * Sets the value of the GC_MOVED column for this row in the result set
     * 
     * @param NodeGcMovedMb
     *          The long value to set for the GC_MOVED column.
     */
    public void setNodeGcMovedMb(long NodeGcMovedMb) {
        // Writes the field behind the GC_MOVED column.
        m_NodeGcMovedMb = NodeGcMovedMb;
    }

    /**
     * toString method for this class
     */
    @Override
    public String toString() {
        // StringBuffer is synchronized, which this method does not need because the buffer never
        // leaves it. It builds one "NAME:\t\tvalue\n" line per column, in declaration order.
        StringBuffer output = new StringBuffer();

        // Labels are the column-name constants, so the last line reads "GC_MOVED:", not
        // "NODE_GC_MOVED_MB:".
        output.append(TIME_ID + ":\t\t");
        output.append(this.getTimeId());
        output.append("\n");

        output.append(ELEMENT_ID + ":\t\t");
        output.append(this.getElementId());
        output.append("\n");

        output.append(INTERVAL_LEN + ":\t\t");
        output.append(this.getIntervalLen());
        output.append("\n");

        output.append(NUM_PORTS + ":\t\t");
        // short and int values are appended in decimal. After clear() a short column prints -32768
        // and an int column prints -2147483648.
        output.append(this.getNumPorts());
        output.append("\n");

        output.append(NUM_MDISKS + ":\t\t");
        output.append(this.getNumMdisks());
        output.append("\n");

        output.append(NUM_VDISKS + ":\t\t");
        output.append(this.getNumVdisks());
        output.append("\n");

        output.append(CPU_UTIL_PERC + ":\t\t");
        output.append(this.getCpuUtilPerc());
        output.append("\n");

        output.append(COMM_LOCL_SEND_IO + ":\t\t");
        // After clear() a long column prints -9223372036854775808.
        output.append(this.getCommLoclSendIo());
        output.append("\n");

        output.append(COMM_LOCL_RECV_IO + ":\t\t");
        output.append(this.getCommLoclRecvIo());
        output.append("\n");

        output.append(COMM_LOCL_SEND_E_TIME + ":\t\t");
        output.append(this.getCommLoclSendETime());
        output.append("\n");

        output.append(COMM_LOCL_RECV_E_TIME + ":\t\t");
        output.append(this.getCommLoclRecvETime());
        output.append("\n");

        output.append(COMM_LOCL_SEND_Q_TIME + ":\t\t");
        output.append(this.getCommLoclSendQTime());
        output.append("\n");

        output.append(COMM_LOCL_RECV_Q_TIME + ":\t\t");
        output.append(this.getCommLoclRecvQTime());
        output.append("\n");

        output.append(COMM_RMOT_SEND_IO + ":\t\t");
        output.append(this.getCommRmotSendIo());
        output.append("\n");

        output.append(COMM_RMOT_RECV_IO + ":\t\t");
        output.append(this.getCommRmotRecvIo());
        output.append("\n");

        output.append(COMM_RMOT_SEND_E_TIME + ":\t\t");
        output.append(this.getCommRmotSendETime());
        output.append("\n");

        output.append(COMM_RMOT_RECV_E_TIME + ":\t\t");
        output.append(this.getCommRmotRecvETime());
        output.append("\n");

        output.append(COMM_RMOT_SEND_Q_TIME + ":\t\t");
        output.append(this.getCommRmotSendQTime());
        output.append("\n");

        output.append(COMM_RMOT_RECV_Q_TIME + ":\t\t");
        output.append(this.getCommRmotRecvQTime());
        output.append("\n");

        output.append(PORT_HOST_SEND_IO + ":\t\t");
        output.append(this.getPortHostSendIo());
        output.append("\n");

        output.append(PORT_HOST_RECV_IO + ":\t\t");
        output.append(this.getPortHostRecvIo());
        output.append("\n");

        output.append(PORT_HOST_SEND_KB + ":\t\t");
        output.append(this.getPortHostSendKb());
        output.append("\n");

        output.append(PORT_HOST_RECV_KB + ":\t\t");
        output.append(this.getPortHostRecvKb());
        output.append("\n");

        output.append(PORT_DISK_SEND_IO + ":\t\t");
        output.append(this.getPortDiskSendIo());
        output.append("\n");

        output.append(PORT_DISK_RECV_IO + ":\t\t");
        output.append(this.getPortDiskRecvIo());
        output.append("\n");

        output.append(PORT_DISK_SEND_KB + ":\t\t");
        output.append(this.getPortDiskSendKb());
        output.append("\n");

        output.append(PORT_DISK_RECV_KB + ":\t\t");
        output.append(this.getPortDiskRecvKb());
        output.append("\n");

        output.append(PORT_LOCL_SEND_IO + ":\t\t");
        output.append(this.getPortLoclSendIo());
        output.append("\n");

        output.append(PORT_LOCL_RECV_IO + ":\t\t");
        output.append(this.getPortLoclRecvIo());
        output.append("\n");

        output.append(PORT_LOCL_SEND_KB + ":\t\t");
        output.append(this.getPortLoclSendKb());
        output.append("\n");

        output.append(PORT_LOCL_RECV_KB + ":\t\t");
        output.append(this.getPortLoclRecvKb());
        output.append("\n");

        output.append(PORT_RMOT_SEND_IO + ":\t\t");
        output.append(this.getPortRmotSendIo());
        output.append("\n");

        output.append(PORT_RMOT_RECV_IO + ":\t\t");
        output.append(this.getPortRmotRecvIo());
        output.append("\n");

        output.append(PORT_RMOT_SEND_KB + ":\t\t");
        output.append(this.getPortRmotSendKb());
        output.append("\n");

        output.append(PORT_RMOT_RECV_KB + ":\t\t");
        output.append(this.getPortRmotRecvKb());
        output.append("\n");

        output.append(MDSK_READ_IO + ":\t\t");
        output.append(this.getMdskReadIo());
        output.append("\n");

        output.append(MDSK_WRITE_IO + ":\t\t");
        output.append(this.getMdskWriteIo());
        output.append("\n");

        output.append(MDSK_READ_KB + ":\t\t");
        output.append(this.getMdskReadKb());
        output.append("\n");

        output.append(MDSK_WRITE_KB + ":\t\t");
        output.append(this.getMdskWriteKb());
        output.append("\n");

        output.append(MDSK_READ_E_TIME + ":\t\t");
        output.append(this.getMdskReadETime());
        output.append("\n");

        output.append(MDSK_WRITE_E_TIME + ":\t\t");
        output.append(this.getMdskWriteETime());
        output.append("\n");

        output.append(MDSK_READ_Q_TIME + ":\t\t");
        output.append(this.getMdskReadQTime());
        output.append("\n");

        output.append(MDSK_WRITE_Q_TIME + ":\t\t");
        output.append(this.getMdskWriteQTime());
        output.append("\n");

        output.append(VDSK_READ_IO + ":\t\t");
        output.append(this.getVdskReadIo());
        output.append("\n");

        output.append(VDSK_WRITE_IO + ":\t\t");
        output.append(this.getVdskWriteIo());
        output.append("\n");

        output.append(VDSK_READ_KB + ":\t\t");
        output.append(this.getVdskReadKb());
        output.append("\n");

        output.append(VDSK_WRITE_KB + ":\t\t");
        output.append(this.getVdskWriteKb());
        output.append("\n");

        output.append(VDSK_READ_TIME + ":\t\t");
        output.append(this.getVdskReadTime());
        output.append("\n");

        output.append(VDSK_WRITE_TIME + ":\t\t");
        output.append(this.getVdskWriteTime());
        output.append("\n");

        output.append(VDSK_PEAK_READ_TIME + ":\t\t");
        output.append(this.getVdskPeakReadTime());
        output.append("\n");

        output.append(VDSK_PEAK_WRITE_TIME + ":\t\t");
        output.append(this.getVdskPeakWriteTime());
        output.append("\n");

        output.append(VDSK_GM_WRITES + ":\t\t");
        output.append(this.getVdskGmWrites());
        output.append("\n");

        output.append(VDSK_GM_WRITE_OLAPS + ":\t\t");
        output.append(this.getVdskGmWriteOlaps());
        output.append("\n");

        output.append(VDSK_GM_WRITE_TIME + ":\t\t");
        output.append(this.getVdskGmWriteTime());
        output.append("\n");

        output.append(VDSK_READ_CACHE_KB + ":\t\t");
        output.append(this.getVdskReadCacheKb());
        output.append("\n");

        output.append(VDSK_WRITE_CACHE_KB + ":\t\t");
        output.append(this.getVdskWriteCacheKb());
        output.append("\n");

        output.append(VDSK_READ_TRKS + ":\t\t");
        output.append(this.getVdskReadTrks());
        output.append("\n");

        output.append(VDSK_WRITE_TRKS + ":\t\t");
        output.append(this.getVdskWriteTrks());
        output.append("\n");

        output.append(VDSK_WRITE_FAST_TRKS + ":\t\t");
        output.append(this.getVdskWriteFastTrks());
        output.append("\n");

        output.append(VDSK_WRITE_THRU_TRKS + ":\t\t");
        output.append(this.getVdskWriteThruTrks());
        output.append("\n");

        output.append(VDSK_WRITE_FLSH_TRKS + ":\t\t");
        output.append(this.getVdskWriteFlshTrks());
        output.append("\n");

        output.append(VDSK_WRITE_OFLW_TRKS + ":\t\t");
        output.append(this.getVdskWriteOflwTrks());
        output.append("\n");

        output.append(VDSK_PRESTAGE_TRKS + ":\t\t");
        output.append(this.getVdskPrestageTrks());
        output.append("\n");

        output.append(VDSK_DESTAGE_TRKS + ":\t\t");
        output.append(this.getVdskDestageTrks());
        output.append("\n");

        output.append(VDSK_READ_HIT_TRKS + ":\t\t");
        output.append(this.getVdskReadHitTrks());
        output.append("\n");

        output.append(VDSK_PRESTAGE_HIT_TRKS + ":\t\t");
        output.append(this.getVdskPrestageHitTrks());
        output.append("\n");

        output.append(VDSK_DIRTY_WRITE_HIT_TRKS + ":\t\t");
        output.append(this.getVdskDirtyWriteHitTrks());
        output.append("\n");

        output.append(VDSK_HOST_TIME + ":\t\t");
        output.append(this.getVdskHostTime());
        output.append("\n");

        output.append(VDSK_M_NPRF_IO + ":\t\t");
        output.append(this.getVdskMNprfIo());
        output.append("\n");

        output.append(VDSK_M_NPRF_KB + ":\t\t");
        output.append(this.getVdskMNprfKb());
        output.append("\n");

        output.append(MDSK_PEAK_READ_E_TIME + ":\t\t");
        output.append(this.getMdskPeakReadETime());
        output.append("\n");

        output.append(MDSK_PEAK_WRITE_E_TIME + ":\t\t");
        output.append(this.getMdskPeakWriteETime());
        output.append("\n");

        output.append(MDSK_PEAK_READ_Q_TIME + ":\t\t");
        output.append(this.getMdskPeakReadQTime());
        output.append("\n");

        output.append(MDSK_PEAK_WRITE_Q_TIME + ":\t\t");
        output.append(this.getMdskPeakWriteQTime());
        output.append("\n");

        output.append(LINK_FAILURES + ":\t\t");
        output.append(this.getLinkFailures());
        output.append("\n");

        output.append(LOSS_OF_SYNC_COUNT + ":\t\t");
        output.append(this.getLossOfSyncCount());
        output.append("\n");

        output.append(LOSS_OF_SIGNAL_COUNT + ":\t\t");
        output.append(this.getLossOfSignalCount());
        output.append("\n");

        output.append(CRC_ERRORS + ":\t\t");
        output.append(this.getCrcErrors());
        output.append("\n");

        output.append(PRIMITIVE_SEQ_PRT_ERR_CNT + ":\t\t");
        output.append(this.getPrimitiveSeqPrtErrCnt());
        output.append("\n");

        output.append(INVALID_TRANSMISSION_WORDS + ":\t\t");
        output.append(this.getInvalidTransmissionWords());
        output.append("\n");

        output.append(ZERO_BB_CREDIT_TIME + ":\t\t");
        output.append(this.getZeroBbCreditTime());
        output.append("\n");

        output.append(DEV_ID + ":\t\t");
        output.append(this.getDevId());
        output.append("\n");

        output.append(VDSK_DATA_XFR_CNT + ":\t\t");
        output.append(this.getVdskDataXfrCnt());
        output.append("\n");

        output.append(VDSK_DATA_XFR_TIME + ":\t\t");
        output.append(this.getVdskDataXfrTime());
        output.append("\n");

        output.append(LC_READ_SEC + ":\t\t");
        output.append(this.getLcReadSec());
        output.append("\n");

        output.append(LC_WRITE_SEC + ":\t\t");
        output.append(this.getLcWriteSec());
        output.append("\n");

        output.append(LC_WRITE_FAST_SEC + ":\t\t");
        output.append(this.getLcWriteFastSec());
        output.append("\n");

        output.append(LC_WRITE_FLSH_SEC + ":\t\t");
        output.append(this.getLcWriteFlshSec());
        output.append("\n");

        output.append(LC_WRITE_THRU_SEC + ":\t\t");
        output.append(this.getLcWriteThruSec());
        output.append("\n");

        output.append(LC_DESTAGE_SEC + ":\t\t");
        output.append(this.getLcDestageSec());
        output.append("\n");

        output.append(LC_READ_HIT_SEC + ":\t\t");
        output.append(this.getLcReadHitSec());
        output.append("\n");

        output.append(LC_DIRTY_WRITE_HIT_SEC + ":\t\t");
        output.append(this.getLcDirtyWriteHitSec());
        output.append("\n");

        output.append(UC_READ_IO + ":\t\t");
        output.append(this.getUcReadIo());
        output.append("\n");

        output.append(LC_READ_IO + ":\t\t");
        output.append(this.getLcReadIo());
        output.append("\n");

        output.append(UC_WRITE_IO + ":\t\t");
        output.append(this.getUcWriteIo());
        output.append("\n");

        output.append(LC_WRITE_IO + ":\t\t");
        output.append(this.getLcWriteIo());
        output.append("\n");

        output.append(LC_PRESTAGE_IO + ":\t\t");
        output.append(this.getLcPrestageIo());
        output.append("\n");

        output.append(UC_STAGE_IO + ":\t\t");
        output.append(this.getUcStageIo());
        output.append("\n");

        output.append(LC_STAGE_IO + ":\t\t");
        output.append(this.getLcStageIo());
        output.append("\n");

        output.append(UC_DESTAGE_IO + ":\t\t");
        output.append(this.getUcDestageIo());
        output.append("\n");

        output.append(LC_DESTAGE_IO + ":\t\t");
        output.append(this.getLcDestageIo());
        output.append("\n");

        output.append(LC_PRESTAGE_TIME + ":\t\t");
        output.append(this.getLcPrestageTime());
        output.append("\n");

        output.append(UC_STAGE_TIME + ":\t\t");
        output.append(this.getUcStageTime());
        output.append("\n");

        output.append(LC_STAGE_TIME + ":\t\t");
        output.append(this.getLcStageTime());
        output.append("\n");

        output.append(UC_DESTAGE_TIME + ":\t\t");
        output.append(this.getUcDestageTime());
        output.append("\n");

        output.append(LC_DESTAGE_TIME + ":\t\t");
        output.append(this.getLcDestageTime());
        output.append("\n");

        output.append(COMP_CPU_UTIL_PERC + ":\t\t");
        output.append(this.getCompCpuUtilPerc());
        output.append("\n");

        output.append(CORE_SYS_CPU + ":\t\t");
        output.append(this.getCoreSysCpu());
        output.append("\n");

        output.append(CORE_COMP_CPU + ":\t\t");
        output.append(this.getCoreCompCpu());
        output.append("\n");

        output.append(PORT_XMIT_DELAY_TIME + ":\t\t");
        output.append(this.getPortXmitDelayTime());
        output.append("\n");

        output.append(PORT_XMIT_DELAY_CNT + ":\t\t");
        output.append(this.getPortXmitDelayCnt());
        output.append("\n");

        output.append(PORT_XMIT_DELAY_MSR + ":\t\t");
        output.append(this.getPortXmitDelayMsr());
        output.append("\n");

        output.append(VDSK_COMPR_IO + ":\t\t");
        output.append(this.getVdskComprIo());
        output.append("\n");

        output.append(VDSK_COMPR_KB + ":\t\t");
        output.append(this.getVdskComprKb());
        output.append("\n");

        output.append(VDSK_COMPR_TIME + ":\t\t");
        output.append(this.getVdskComprTime());
        output.append("\n");

        output.append(CORE2_SYS_CPU + ":\t\t");
        output.append(this.getCore2SysCpu());
        output.append("\n");

        output.append(CORE3_SYS_CPU + ":\t\t");
        output.append(this.getCore3SysCpu());
        output.append("\n");

        output.append(CORE4_SYS_CPU + ":\t\t");
        output.append(this.getCore4SysCpu());
        output.append("\n");

        output.append(CORE2_COMP_CPU + ":\t\t");
        output.append(this.getCore2CompCpu());
        output.append("\n");

        output.append(CORE3_COMP_CPU + ":\t\t");
        output.append(this.getCore3CompCpu());
        output.append("\n");

        output.append(CORE4_COMP_CPU + ":\t\t");
        output.append(this.getCore4CompCpu());
        output.append("\n");

        output.append(VDSK_UNMAP_IO + ":\t\t");
        output.append(this.getVdskUnmapIo());
        output.append("\n");

        output.append(VDSK_UNMAP_KB + ":\t\t");
        output.append(this.getVdskUnmapKb());
        output.append("\n");

        output.append(VDSK_UNMAP_TIME + ":\t\t");
        output.append(this.getVdskUnmapTime());
        output.append("\n");

        output.append(VDSK_PEAK_UNMAP_TIME + ":\t\t");
        output.append(this.getVdskPeakUnmapTime());
        output.append("\n");

        output.append(VDSK_UNMAP_UNALIGNED_IO + ":\t\t");
        output.append(this.getVdskUnmapUnalignedIo());
        output.append("\n");
        
        // Uses the constant's value, "GC_MOVED", as the label.
        output.append(NODE_GC_MOVED_MB + ":\t\t");
        output.append(this.getNodeGcMovedMb());
        output.append("\n");

        // The output ends with a trailing newline after the last column.
        return output.toString();
    }

    /**
     * Clears all the variables in this object; every variable is set to the minimum value of its type.
     */
    public void clear() {
        // Resets every field to its type's minimum (Integer, Short or Long MIN_VALUE) as an
        // "unset" marker, not to 0. This lets a real 0 reading be told apart from a missing one.
        // Any new field must be added here too, or a reused object keeps its old value.
        m_TimeId = Integer.MIN_VALUE;

        m_ElementId = Integer.MIN_VALUE;

        m_IntervalLen = Integer.MIN_VALUE;

        // The short columns use Short.MIN_VALUE (-32768), not Integer.MIN_VALUE.
        m_NumPorts = Short.MIN_VALUE;

        m_NumMdisks = Short.MIN_VALUE;

        m_NumVdisks = Short.MIN_VALUE;

        m_CpuUtilPerc = Short.MIN_VALUE;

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

        // The int peak time uses Integer.MIN_VALUE, unlike the long time columns around it.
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

        m_VdskMNprfIo = Long.MIN_VALUE;

        m_VdskMNprfKb = Long.MIN_VALUE;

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

        // DEV_ID uses Integer.MIN_VALUE because its field is an int.
        m_DevId = Integer.MIN_VALUE;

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

        // Short.MIN_VALUE, because this percentage is held as a short.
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

        // Integer.MIN_VALUE, because this peak time is an int.
        m_VdskPeakUnmapTime = Integer.MIN_VALUE;

        m_VdskUnmapUnalignedIo = Long.MIN_VALUE;
        
        // This is the last column cleared. It is the field behind GC_MOVED.
        m_NodeGcMovedMb = Long.MIN_VALUE;
    }

    /**
     * Returns the same table name that every registered ColumnInfo carries.
     */
    public static String getTablename() {
        return TABLE_NM;
    }

    /**
     * Looks up the shared registry entry by exact column name. An unknown name returns null. A
     * null name throws NullPointerException, because Hashtable does not allow null keys. Changes
     * made to the returned ColumnInfo are seen by every caller.
     */
    public static ColumnInfo getColumnInfo(String colName) {
        // The cast is redundant because the Hashtable is already typed.
        return m_colList.get(colName);
    }

    /**
     * Returns a new Hashtable, so adding or removing keys does not touch the registry. The copy is
     * shallow, though, and the ColumnInfo values are the shared instances.
     */
    public static Hashtable<String, ColumnInfo> getColumns() {
        // Hashtable.clone() returns Object, so this cast is unchecked.
        return (Hashtable<String, ColumnInfo>) m_colList.clone();
    }

}
