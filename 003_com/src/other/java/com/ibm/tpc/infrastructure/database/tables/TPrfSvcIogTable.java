package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Abstract row holder for the T_PRF_SVC_IOG table. It has one protected field per column, plain
 * getters and setters, and a static column catalog shared by every subclass. Column names, field
 * types and catalog entries must be kept in step by hand. Adding a column means adding a field, a
 * name constant, a catalog entry, a getter, a setter, a toString line and a clear line.
 */
public abstract class TPrfSvcIogTable extends DBTable
{
  
  /**
   * Database table name
   */
  protected static final String TABLE_NM = "T_PRF_SVC_IOG";

  /**
   * List of columns from the table
   */
  private static Hashtable m_colList = new Hashtable();

  /**
   * Time at which performance data is captured
   */
  protected int m_TimeId;

  /**
   * Id of subsystem, engine, node, or more unique to which data pertains
   */
  protected int m_ElementId;

  /**
   * interval over which the data is valid
   */
  protected int m_IntervalLen;

  /**
   * No. of SAN ports in this service node
   */
  protected short m_NumPorts;

  /**
   * No. of managed disks managed by new cluster
   */
  protected short m_NumMdisks;

  /**
   * No. of Vdisk I/O groups in the subsystem
   */
  protected short m_NumVdisks;

  /**
   * cpu utilization in 0.01% (0-10000)
   */
  protected short m_CpuUtilPerc;

  /**
   * io send to/from friendly I/O group
   */
  protected long m_CommLoclSendIo;

  /**
   * Receive-side counterpart of m_CommLoclSendIo.
   */
  protected long m_CommLoclRecvIo;

  /**
   * execution time: OPPROF_QUEUE -> IO_RECV
   */
  protected long m_CommLoclSendETime;

  /**
   * execution time: IO_SEND -> OPPROF_COMPLETE
   */
  protected long m_CommLoclRecvETime;

  /**
   * queue time: OPPROF_QUEUE -> IO_SEND
   */
  protected long m_CommLoclSendQTime;

  /**
   * queue time: IO_RECV -> OPPROF_COMPLETE
   */
  protected long m_CommLoclRecvQTime;

  /**
   * io send to/from friendly remote I/O group (on an another Cluster)
   */
  protected long m_CommRmotSendIo;

  /**
   * Receive-side counterpart of m_CommRmotSendIo.
   */
  protected long m_CommRmotRecvIo;

  /**
   * remote send execution time
   */
  protected long m_CommRmotSendETime;

  /**
   * remote recv execution time
   */
  protected long m_CommRmotRecvETime;

  /**
   * remote send queue time
   */
  protected long m_CommRmotSendQTime;

  /**
   * remote recv queue time
   */
  protected long m_CommRmotRecvQTime;

  /**
   * I/O received from hosts
   */
  protected long m_PortHostSendIo;

  /**
   * Receive-side counterpart of m_PortHostSendIo.
   */
  protected long m_PortHostRecvIo;

  /**
   * count in KB
   */
  protected long m_PortHostSendKb;

  /**
   * Receive-side counterpart of m_PortHostSendKb, also counted in KB.
   */
  protected long m_PortHostRecvKb;

  /**
   * I/O sent/received from storage
   */
  protected long m_PortDiskSendIo;

  /**
   * Receive-side counterpart of m_PortDiskSendIo.
   */
  protected long m_PortDiskRecvIo;

  /**
   * count in KB
   */
  protected long m_PortDiskSendKb;

  /**
   * Receive-side counterpart of m_PortDiskSendKb, also counted in KB.
   */
  protected long m_PortDiskRecvKb;

  /**
   * I/O from/to friendly I/O nodes
   */
  protected long m_PortLoclSendIo;

  /**
   * Receive-side counterpart of m_PortLoclSendIo.
   */
  protected long m_PortLoclRecvIo;

  /**
   * count in KB
   */
  protected long m_PortLoclSendKb;

  /**
   * Receive-side counterpart of m_PortLoclSendKb, also counted in KB.
   */
  protected long m_PortLoclRecvKb;

  /**
   * I/O from/to friendly I/O ndoes on another Cluster
   */
  protected long m_PortRmotSendIo;

  /**
   * Receive-side counterpart of m_PortRmotSendIo.
   */
  protected long m_PortRmotRecvIo;

  /**
   * count in KB
   */
  protected long m_PortRmotSendKb;

  /**
   * Receive-side counterpart of m_PortRmotSendKb, also counted in KB.
   */
  protected long m_PortRmotRecvKb;

  /**
   * I/O from/to managed disks
   */
  protected long m_MdskReadIo;

  /**
   * Write-side counterpart of m_MdskReadIo.
   */
  protected long m_MdskWriteIo;

  /**
   * count in KB
   */
  protected long m_MdskReadKb;

  /**
   * Write-side counterpart of m_MdskReadKb, also counted in KB.
   */
  protected long m_MdskWriteKb;

  /**
   * accumulated execution time for read/write
   */
  protected long m_MdskReadETime;

  /**
   * Write-side counterpart of m_MdskReadETime.
   */
  protected long m_MdskWriteETime;

  /**
   * accumulated queue time for read/write
   */
  protected long m_MdskReadQTime;

  /**
   * Write-side counterpart of m_MdskReadQTime.
   */
  protected long m_MdskWriteQTime;

  /**
   * vdisk io rate (read/write)
   */
  protected long m_VdskReadIo;

  /**
   * Write-side counterpart of m_VdskReadIo.
   */
  protected long m_VdskWriteIo;

  /**
   * KBs per second (read/write)
   */
  protected long m_VdskReadKb;

  /**
   * Write-side counterpart of m_VdskReadKb.
   */
  protected long m_VdskWriteKb;

  /**
   * Read time for vdisks. It is a long, unlike the int peak fields that follow.
   */
  protected long m_VdskReadTime;

  /**
   * Write-side counterpart of m_VdskReadTime.
   */
  protected long m_VdskWriteTime;

  /**
   * peak values (usec)
   */
  protected int m_VdskPeakReadTime;

  /**
   * Write-side counterpart of m_VdskPeakReadTime. It is an int and maps to an INTEGER column, not
   * BIGINT.
   */
  protected int m_VdskPeakWriteTime;

  /**
   * global mirror writes
   */
  protected long m_VdskGmWrites;

  /**
   * global mirror overlapping writes
   */
  protected long m_VdskGmWriteOlaps;

  /**
   * global mirror write time
   */
  protected long m_VdskGmWriteTime;

  /**
   * vdisk cache rate (read/write)
   */
  protected long m_VdskReadCacheKb;

  /**
   * Write-side counterpart of m_VdskReadCacheKb.
   */
  protected long m_VdskWriteCacheKb;

  /**
   * vdisk track rate; read
   */
  protected long m_VdskReadTrks;

  /**
   * write
   */
  protected long m_VdskWriteTrks;

  /**
   * vdisk write fastwrite tracks
   */
  protected long m_VdskWriteFastTrks;

  /**
   * vdisk write writethru tracks
   */
  protected long m_VdskWriteThruTrks;

  /**
   * vdisk write flushthru tracks
   */
  protected long m_VdskWriteFlshTrks;

  /**
   * vdisk write overflow tracks
   */
  protected long m_VdskWriteOflwTrks;

  /**
   * vdisk prestage tracks
   */
  protected long m_VdskPrestageTrks;

  /**
   * vdisk destage tracks
   */
  protected long m_VdskDestageTrks;

  /**
   * vdisk read hits
   */
  protected long m_VdskReadHitTrks;

  /**
   * vdisk prestage hits
   */
  protected long m_VdskPrestageHitTrks;

  /**
   * vdisk dirty write hits
   */
  protected long m_VdskDirtyWriteHitTrks;

  /**
   * vdisk host time
   */
  protected long m_VdskHostTime;

  /**
   * Mirror non-prefered io rate
   */
  protected long m_VdskMNprfIo;

  /**
   * KB counterpart of m_VdskMNprfIo.
   */
  protected long m_VdskMNprfKb;

  /**
   * Peak managed-disk values are long and map to BIGINT columns, unlike the int vdisk peaks.
   */
  protected long m_MdskPeakReadETime;

  /**
   * Write-side counterpart of m_MdskPeakReadETime.
   */
  protected long m_MdskPeakWriteETime;

  /**
   * Peak read queue time for managed disks.
   */
  protected long m_MdskPeakReadQTime;

  /**
   * Write-side counterpart of m_MdskPeakReadQTime.
   */
  protected long m_MdskPeakWriteQTime;

  /**
   * Device ID
   */
  protected int m_DevId;

  /**
   * Number of Link Failures since last clear
   */
  protected long m_LinkFailures;

  /**
   * Number of Loss of Sync since last clear
   */
  protected long m_LossOfSyncCount;

  /**
   * Number of Loss of Signal since the last clear
   */
  protected long m_LossOfSignalCount;

  /**
   * Number of CRC errors since the last clear
   */
  protected long m_CrcErrors;

  /**
   * Number of Primitive Sequence Protocol Error since last clear.
   */
  protected long m_PrimitiveSeqPrtErrCnt;

  /**
   * Number of Invalid Transmission Words since the last clear.
   */
  protected long m_InvalidTransmissionWords;

  /**
   * Time in usecs for which Tx has 0 credits
   */
  protected long m_ZeroBbCreditTime;

  /**
   * TIME_ID Time at which performance data is captured
   */
  public static final String TIME_ID = "TIME_ID";

  /**
   * ELEMENT_ID Id of subsystem, engine, node, or more unique to which data
   * pertains
   */
  public static final String ELEMENT_ID = "ELEMENT_ID";

  /**
   * INTERVAL_LEN interval over which the data is valid
   */
  public static final String INTERVAL_LEN = "INTERVAL_LEN";

  /**
   * NUM_PORTS No. of SAN ports in this service node
   */
  public static final String NUM_PORTS = "NUM_PORTS";

  /**
   * NUM_MDISKS No. of managed disks managed by new cluster
   */
  public static final String NUM_MDISKS = "NUM_MDISKS";

  /**
   * NUM_VDISKS No. of Vdisk I/O groups in the subsystem
   */
  public static final String NUM_VDISKS = "NUM_VDISKS";

  /**
   * CPU_UTIL_PERC cpu utilization in 0.01% (0-10000)
   */
  public static final String CPU_UTIL_PERC = "CPU_UTIL_PERC";

  /**
   * COMM_LOCL_SEND_IO io send to/from friendly I/O group
   */
  public static final String COMM_LOCL_SEND_IO = "COMM_LOCL_SEND_IO";

  /**
   * Receive-side column paired with COMM_LOCL_SEND_IO.
   */
  public static final String COMM_LOCL_RECV_IO = "COMM_LOCL_RECV_IO";

  /**
   * COMM_LOCL_SEND_E_TIME execution time: OPPROF_QUEUE -> IO_RECV
   */
  public static final String COMM_LOCL_SEND_E_TIME = "COMM_LOCL_SEND_E_TIME";

  /**
   * COMM_LOCL_RECV_E_TIME execution time: IO_SEND -> OPPROF_COMPLETE
   */
  public static final String COMM_LOCL_RECV_E_TIME = "COMM_LOCL_RECV_E_TIME";

  /**
   * COMM_LOCL_SEND_Q_TIME queue time: OPPROF_QUEUE -> IO_SEND
   */
  public static final String COMM_LOCL_SEND_Q_TIME = "COMM_LOCL_SEND_Q_TIME";

  /**
   * COMM_LOCL_RECV_Q_TIME queue time: IO_RECV -> OPPROF_COMPLETE
   */
  public static final String COMM_LOCL_RECV_Q_TIME = "COMM_LOCL_RECV_Q_TIME";

  /**
   * COMM_RMOT_SEND_IO io send to/from friendly remote I/O group (on an another
   * Cluster)
   */
  public static final String COMM_RMOT_SEND_IO = "COMM_RMOT_SEND_IO";

  /**
   * Receive-side column paired with COMM_RMOT_SEND_IO.
   */
  public static final String COMM_RMOT_RECV_IO = "COMM_RMOT_RECV_IO";

  /**
   * COMM_RMOT_SEND_E_TIME remote send execution time
   */
  public static final String COMM_RMOT_SEND_E_TIME = "COMM_RMOT_SEND_E_TIME";

  /**
   * COMM_RMOT_RECV_E_TIME remote recv execution time
   */
  public static final String COMM_RMOT_RECV_E_TIME = "COMM_RMOT_RECV_E_TIME";

  /**
   * COMM_RMOT_SEND_Q_TIME remote send queue time
   */
  public static final String COMM_RMOT_SEND_Q_TIME = "COMM_RMOT_SEND_Q_TIME";

  /**
   * COMM_RMOT_RECV_Q_TIME remote recv queue time
   */
  public static final String COMM_RMOT_RECV_Q_TIME = "COMM_RMOT_RECV_Q_TIME";

  /**
   * PORT_HOST_SEND_IO I/O received from hosts
   */
  public static final String PORT_HOST_SEND_IO = "PORT_HOST_SEND_IO";

  /**
   * Receive-side column paired with PORT_HOST_SEND_IO.
   */
  public static final String PORT_HOST_RECV_IO = "PORT_HOST_RECV_IO";

  /**
   * PORT_HOST_SEND_KB count in KB
   */
  public static final String PORT_HOST_SEND_KB = "PORT_HOST_SEND_KB";

  /**
   * Receive-side column paired with PORT_HOST_SEND_KB.
   */
  public static final String PORT_HOST_RECV_KB = "PORT_HOST_RECV_KB";

  /**
   * PORT_DISK_SEND_IO I/O sent/received from storage
   */
  public static final String PORT_DISK_SEND_IO = "PORT_DISK_SEND_IO";

  /**
   * Receive-side column paired with PORT_DISK_SEND_IO.
   */
  public static final String PORT_DISK_RECV_IO = "PORT_DISK_RECV_IO";

  /**
   * PORT_DISK_SEND_KB count in KB
   */
  public static final String PORT_DISK_SEND_KB = "PORT_DISK_SEND_KB";

  /**
   * Receive-side column paired with PORT_DISK_SEND_KB.
   */
  public static final String PORT_DISK_RECV_KB = "PORT_DISK_RECV_KB";

  /**
   * PORT_LOCL_SEND_IO I/O from/to friendly I/O nodes
   */
  public static final String PORT_LOCL_SEND_IO = "PORT_LOCL_SEND_IO";

  /**
   * Receive-side column paired with PORT_LOCL_SEND_IO.
   */
  public static final String PORT_LOCL_RECV_IO = "PORT_LOCL_RECV_IO";

  /**
   * PORT_LOCL_SEND_KB count in KB
   */
  public static final String PORT_LOCL_SEND_KB = "PORT_LOCL_SEND_KB";

  /**
   * Receive-side column paired with PORT_LOCL_SEND_KB.
   */
  public static final String PORT_LOCL_RECV_KB = "PORT_LOCL_RECV_KB";

  /**
   * PORT_RMOT_SEND_IO I/O from/to friendly I/O ndoes on another Cluster
   */
  public static final String PORT_RMOT_SEND_IO = "PORT_RMOT_SEND_IO";

  /**
   * Receive-side column paired with PORT_RMOT_SEND_IO.
   */
  public static final String PORT_RMOT_RECV_IO = "PORT_RMOT_RECV_IO";

  /**
   * PORT_RMOT_SEND_KB count in KB
   */
  public static final String PORT_RMOT_SEND_KB = "PORT_RMOT_SEND_KB";

  /**
   * Receive-side column paired with PORT_RMOT_SEND_KB.
   */
  public static final String PORT_RMOT_RECV_KB = "PORT_RMOT_RECV_KB";

  /**
   * MDSK_READ_IO I/O from/to managed disks
   */
  public static final String MDSK_READ_IO = "MDSK_READ_IO";

  /**
   * Write-side column paired with MDSK_READ_IO.
   */
  public static final String MDSK_WRITE_IO = "MDSK_WRITE_IO";

  /**
   * MDSK_READ_KB count in KB
   */
  public static final String MDSK_READ_KB = "MDSK_READ_KB";

  /**
   * Write-side column paired with MDSK_READ_KB.
   */
  public static final String MDSK_WRITE_KB = "MDSK_WRITE_KB";

  /**
   * MDSK_READ_E_TIME accumulated execution time for read/write
   */
  public static final String MDSK_READ_E_TIME = "MDSK_READ_E_TIME";

  /**
   * Write-side column paired with MDSK_READ_E_TIME.
   */
  public static final String MDSK_WRITE_E_TIME = "MDSK_WRITE_E_TIME";

  /**
   * MDSK_READ_Q_TIME accumulated queue time for read/write
   */
  public static final String MDSK_READ_Q_TIME = "MDSK_READ_Q_TIME";

  /**
   * Write-side column paired with MDSK_READ_Q_TIME.
   */
  public static final String MDSK_WRITE_Q_TIME = "MDSK_WRITE_Q_TIME";

  /**
   * VDSK_READ_IO vdisk io rate (read/write)
   */
  public static final String VDSK_READ_IO = "VDSK_READ_IO";

  /**
   * Write-side column paired with VDSK_READ_IO.
   */
  public static final String VDSK_WRITE_IO = "VDSK_WRITE_IO";

  /**
   * VDSK_READ_KB KBs per second (read/write)
   */
  public static final String VDSK_READ_KB = "VDSK_READ_KB";

  /**
   * Write-side column paired with VDSK_READ_KB.
   */
  public static final String VDSK_WRITE_KB = "VDSK_WRITE_KB";

  /**
   * Column for m_VdskReadTime, registered as BIGINT.
   */
  public static final String VDSK_READ_TIME = "VDSK_READ_TIME";

  /**
   * Column for m_VdskWriteTime, registered as BIGINT.
   */
  public static final String VDSK_WRITE_TIME = "VDSK_WRITE_TIME";

  /**
   * VDSK_PEAK_READ_TIME peak values (usec)
   */
  public static final String VDSK_PEAK_READ_TIME = "VDSK_PEAK_READ_TIME";

  /**
   * Write-side column paired with VDSK_PEAK_READ_TIME, registered as INTEGER.
   */
  public static final String VDSK_PEAK_WRITE_TIME = "VDSK_PEAK_WRITE_TIME";

  /**
   * VDSK_GM_WRITES global mirror writes
   */
  public static final String VDSK_GM_WRITES = "VDSK_GM_WRITES";

  /**
   * VDSK_GM_WRITE_OLAPS global mirror overlapping writes
   */
  public static final String VDSK_GM_WRITE_OLAPS = "VDSK_GM_WRITE_OLAPS";

  /**
   * VDSK_GM_WRITE_TIME global mirror write time
   */
  public static final String VDSK_GM_WRITE_TIME = "VDSK_GM_WRITE_TIME";

  /**
   * VDSK_READ_CACHE_KB vdisk cache rate (read/write)
   */
  public static final String VDSK_READ_CACHE_KB = "VDSK_READ_CACHE_KB";

  /**
   * Write-side column paired with VDSK_READ_CACHE_KB.
   */
  public static final String VDSK_WRITE_CACHE_KB = "VDSK_WRITE_CACHE_KB";

  /**
   * VDSK_READ_TRKS vdisk track rate; read
   */
  public static final String VDSK_READ_TRKS = "VDSK_READ_TRKS";

  /**
   * VDSK_WRITE_TRKS write
   */
  public static final String VDSK_WRITE_TRKS = "VDSK_WRITE_TRKS";

  /**
   * VDSK_WRITE_FAST_TRKS vdisk write fastwrite tracks
   */
  public static final String VDSK_WRITE_FAST_TRKS = "VDSK_WRITE_FAST_TRKS";

  /**
   * VDSK_WRITE_THRU_TRKS vdisk write writethru tracks
   */
  public static final String VDSK_WRITE_THRU_TRKS = "VDSK_WRITE_THRU_TRKS";

  /**
   * VDSK_WRITE_FLSH_TRKS vdisk write flushthru tracks
   */
  public static final String VDSK_WRITE_FLSH_TRKS = "VDSK_WRITE_FLSH_TRKS";

  /**
   * VDSK_WRITE_OFLW_TRKS vdisk write overflow tracks
   */
  public static final String VDSK_WRITE_OFLW_TRKS = "VDSK_WRITE_OFLW_TRKS";

  /**
   * VDSK_PRESTAGE_TRKS vdisk prestage tracks
   */
  public static final String VDSK_PRESTAGE_TRKS = "VDSK_PRESTAGE_TRKS";

  /**
   * VDSK_DESTAGE_TRKS vdisk destage tracks
   */
  public static final String VDSK_DESTAGE_TRKS = "VDSK_DESTAGE_TRKS";

  /**
   * VDSK_READ_HIT_TRKS vdisk read hits
   */
  public static final String VDSK_READ_HIT_TRKS = "VDSK_READ_HIT_TRKS";

  /**
   * VDSK_PRESTAGE_HIT_TRKS vdisk prestage hits
   */
  public static final String VDSK_PRESTAGE_HIT_TRKS = "VDSK_PRESTAGE_HIT_TRKS";

  /**
   * VDSK_DIRTY_WRITE_HIT_TRKS vdisk dirty write hits
   */
  public static final String VDSK_DIRTY_WRITE_HIT_TRKS = "VDSK_DIRTY_WRITE_HIT_TRKS";

  /**
   * VDSK_HOST_TIME vdisk host time
   */
  public static final String VDSK_HOST_TIME = "VDSK_HOST_TIME";

  /**
   * VDSK_M_NPRF_IO Mirror non-prefered io rate
   */
  public static final String VDSK_M_NPRF_IO = "VDSK_M_NPRF_IO";

  /**
   * KB column paired with VDSK_M_NPRF_IO.
   */
  public static final String VDSK_M_NPRF_KB = "VDSK_M_NPRF_KB";

  /**
   * The four peak managed-disk columns are registered as BIGINT.
   */
  public static final String MDSK_PEAK_READ_E_TIME = "MDSK_PEAK_READ_E_TIME";

  public static final String MDSK_PEAK_WRITE_E_TIME = "MDSK_PEAK_WRITE_E_TIME";

  public static final String MDSK_PEAK_READ_Q_TIME = "MDSK_PEAK_READ_Q_TIME";

  public static final String MDSK_PEAK_WRITE_Q_TIME = "MDSK_PEAK_WRITE_Q_TIME";

  /**
   * DEV_ID Device ID
   */
  public static final String DEV_ID = "DEV_ID";

  /**
   * LINK_FAILURES Number of Link Failures since last clear
   */
  public static final String LINK_FAILURES = "LINK_FAILURES";

  /**
   * LOSS_OF_SYNC_COUNT Number of Loss of Sync since last clear
   */
  public static final String LOSS_OF_SYNC_COUNT = "LOSS_OF_SYNC_COUNT";

  /**
   * LOSS_OF_SIGNAL_COUNT Number of Loss of Signal since the last clear
   */
  public static final String LOSS_OF_SIGNAL_COUNT = "LOSS_OF_SIGNAL_COUNT";

  /**
   * CRC_ERRORS Number of CRC errors since the last clear
   */
  public static final String CRC_ERRORS = "CRC_ERRORS";

  /**
   * PRIMITIVE_SEQ_PRT_ERR_CNT Number of Primitive Sequence Protocol Error since
   * last clear.
   */
  public static final String PRIMITIVE_SEQ_PRT_ERR_CNT = "PRIMITIVE_SEQ_PRT_ERR_CNT";

  /**
   * INVALID_TRANSMISSION_WORDS Number of Invalid Transmission Words since the
   * last clear.
   */
  public static final String INVALID_TRANSMISSION_WORDS = "INVALID_TRANSMISSION_WORDS";

  /**
   * ZERO_BB_CREDIT_TIME Time in usecs for which Tx has 0 credits
   */
  public static final String ZERO_BB_CREDIT_TIME = "ZERO_BB_CREDIT_TIME";

  /**
   * static block that define the columninfo in this table.
   */
  static
  {

    // One ColumnInfo is built per column. Each is keyed by the same constant it is named with, so
    // a lookup by name returns a description whose name matches the key. Putting a key twice would
    // silently replace the earlier entry. The SQL type given for each entry must match the Java
    // field type: INTEGER for int, SMALLINT for short, BIGINT for long.
    ColumnInfo colInfo = null;

    // The variable is reassigned with a new object for every column. Reusing one instance would
    // leave every map entry pointing at the last column's settings.
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(TIME_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(TIME_ID, colInfo);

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

    // The count columns and CPU_UTIL_PERC are SMALLINT to match their short fields. Any stored
    // value must fit in -32768..32767.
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

    // CPU_UTIL_PERC is in hundredths of a percent. For example, 2550 means 25.5% and 10000 means
    // 100%, which is within the SMALLINT range.
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(CPU_UTIL_PERC);
    colInfo.setDataType(java.sql.Types.SMALLINT);
    m_colList.put(CPU_UTIL_PERC, colInfo);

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

    // The vdisk peak times are INTEGER, matching their int fields. This differs from the BIGINT
    // managed-disk peaks registered further down.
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

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(VDSK_M_NPRF_IO);
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put(VDSK_M_NPRF_IO, colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(VDSK_M_NPRF_KB);
    colInfo.setDataType(java.sql.Types.BIGINT);
    m_colList.put(VDSK_M_NPRF_KB, colInfo);

    // The managed-disk peak columns are BIGINT, matching their long fields.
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

    // DEV_ID is INTEGER to match the int m_DevId.
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(DEV_ID);
    colInfo.setDataType(java.sql.Types.INTEGER);
    m_colList.put(DEV_ID, colInfo);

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

  }

  /**
   * Get the value of the m_TimeId field<br>
   * The m_TimeId field is defined for the TIME_ID column.
   * 
   * @return the value of the m_TimeId field
   * @db.column name="TIME_ID" type="integer"
   */
  public int getTimeId()
  {
    return m_TimeId;
  }

  /**
   * Get the value of the m_ElementId field<br>
   * The m_ElementId field is defined for the ELEMENT_ID column.
   * 
   * @return the value of the m_ElementId field
   * @db.column name="ELEMENT_ID" type="integer"
   */
  public int getElementId()
  {
    return m_ElementId;
  }

  /**
   * Get the value of the m_IntervalLen field<br>
   * The m_IntervalLen field is defined for the INTERVAL_LEN column.
   * 
   * @return the value of the m_IntervalLen field
   * @db.column name="INTERVAL_LEN" type="integer"
   */
  public int getIntervalLen()
  {
    return m_IntervalLen;
  }

  /**
   * Get the value of the m_NumPorts field<br>
   * The m_NumPorts field is defined for the NUM_PORTS column.
   * 
   * @return the value of the m_NumPorts field
   * @db.column name="NUM_PORTS" type="smallint"
   */
  public short getNumPorts()
  {
    return m_NumPorts;
  }

  /**
   * Get the value of the m_NumMdisks field<br>
   * The m_NumMdisks field is defined for the NUM_MDISKS column.
   * 
   * @return the value of the m_NumMdisks field
   * @db.column name="NUM_MDISKS" type="smallint"
   */
  public short getNumMdisks()
  {
    return m_NumMdisks;
  }

  /**
   * Get the value of the m_NumVdisks field<br>
   * The m_NumVdisks field is defined for the NUM_VDISKS column.
   * 
   * @return the value of the m_NumVdisks field
   * @db.column name="NUM_VDISKS" type="smallint"
   */
  public short getNumVdisks()
  {
    return m_NumVdisks;
  }

  /**
   * Get the value of the m_CpuUtilPerc field<br>
   * The m_CpuUtilPerc field is defined for the CPU_UTIL_PERC column.
   * 
   * @return the value of the m_CpuUtilPerc field
   * @db.column name="CPU_UTIL_PERC" type="smallint"
   */
  public short getCpuUtilPerc()
  {
    return m_CpuUtilPerc;
  }

  /**
   * Get the value of the m_CommLoclSendIo field<br>
   * The m_CommLoclSendIo field is defined for the COMM_LOCL_SEND_IO column.
   * 
   * @return the value of the m_CommLoclSendIo field
   * @db.column name="COMM_LOCL_SEND_IO" type="bigint"
   */
  public long getCommLoclSendIo()
  {
    return m_CommLoclSendIo;
  }

  /**
   * Get the value of the m_CommLoclRecvIo field<br>
   * The m_CommLoclRecvIo field is defined for the COMM_LOCL_RECV_IO column.
   * 
   * @return the value of the m_CommLoclRecvIo field
   * @db.column name="COMM_LOCL_RECV_IO" type="bigint"
   */
  public long getCommLoclRecvIo()
  {
    return m_CommLoclRecvIo;
  }

  /**
   * Get the value of the m_CommLoclSendETime field<br>
   * The m_CommLoclSendETime field is defined for the COMM_LOCL_SEND_E_TIME
   * column.
   * 
   * @return the value of the m_CommLoclSendETime field
   * @db.column name="COMM_LOCL_SEND_E_TIME" type="bigint"
   */
  public long getCommLoclSendETime()
  {
    return m_CommLoclSendETime;
  }

  /**
   * Get the value of the m_CommLoclRecvETime field<br>
   * The m_CommLoclRecvETime field is defined for the COMM_LOCL_RECV_E_TIME
   * column.
   * 
   * @return the value of the m_CommLoclRecvETime field
   * @db.column name="COMM_LOCL_RECV_E_TIME" type="bigint"
   */
  public long getCommLoclRecvETime()
  {
    return m_CommLoclRecvETime;
  }

  /**
   * Get the value of the m_CommLoclSendQTime field<br>
   * The m_CommLoclSendQTime field is defined for the COMM_LOCL_SEND_Q_TIME
   * column.
   * 
   * @return the value of the m_CommLoclSendQTime field
   * @db.column name="COMM_LOCL_SEND_Q_TIME" type="bigint"
   */
  public long getCommLoclSendQTime()
  {
    return m_CommLoclSendQTime;
  }

  /**
   * Get the value of the m_CommLoclRecvQTime field<br>
   * The m_CommLoclRecvQTime field is defined for the COMM_LOCL_RECV_Q_TIME
   * column.
   * 
   * @return the value of the m_CommLoclRecvQTime field
   * @db.column name="COMM_LOCL_RECV_Q_TIME" type="bigint"
   */
  public long getCommLoclRecvQTime()
  {
    return m_CommLoclRecvQTime;
  }

  /**
   * Get the value of the m_CommRmotSendIo field<br>
   * The m_CommRmotSendIo field is defined for the COMM_RMOT_SEND_IO column.
   * 
   * @return the value of the m_CommRmotSendIo field
   * @db.column name="COMM_RMOT_SEND_IO" type="bigint"
   */
  public long getCommRmotSendIo()
  {
    return m_CommRmotSendIo;
  }

  /**
   * Get the value of the m_CommRmotRecvIo field<br>
   * The m_CommRmotRecvIo field is defined for the COMM_RMOT_RECV_IO column.
   * 
   * @return the value of the m_CommRmotRecvIo field
   * @db.column name="COMM_RMOT_RECV_IO" type="bigint"
   */
  public long getCommRmotRecvIo()
  {
    return m_CommRmotRecvIo;
  }

  /**
   * Get the value of the m_CommRmotSendETime field<br>
   * The m_CommRmotSendETime field is defined for the COMM_RMOT_SEND_E_TIME
   * column.
   * 
   * @return the value of the m_CommRmotSendETime field
   * @db.column name="COMM_RMOT_SEND_E_TIME" type="bigint"
   */
  public long getCommRmotSendETime()
  {
    return m_CommRmotSendETime;
  }

  /**
   * Get the value of the m_CommRmotRecvETime field<br>
   * The m_CommRmotRecvETime field is defined for the COMM_RMOT_RECV_E_TIME
   * column.
   * 
   * @return the value of the m_CommRmotRecvETime field
   * @db.column name="COMM_RMOT_RECV_E_TIME" type="bigint"
   */
  public long getCommRmotRecvETime()
  {
    return m_CommRmotRecvETime;
  }

  /**
   * Get the value of the m_CommRmotSendQTime field<br>
   * The m_CommRmotSendQTime field is defined for the COMM_RMOT_SEND_Q_TIME
   * column.
   * 
   * @return the value of the m_CommRmotSendQTime field
   * @db.column name="COMM_RMOT_SEND_Q_TIME" type="bigint"
   */
  public long getCommRmotSendQTime()
  {
    return m_CommRmotSendQTime;
  }

  /**
   * Get the value of the m_CommRmotRecvQTime field<br>
   * The m_CommRmotRecvQTime field is defined for the COMM_RMOT_RECV_Q_TIME
   * column.
   * 
   * @return the value of the m_CommRmotRecvQTime field
   * @db.column name="COMM_RMOT_RECV_Q_TIME" type="bigint"
   */
  public long getCommRmotRecvQTime()
  {
    return m_CommRmotRecvQTime;
  }

  /**
   * Get the value of the m_PortHostSendIo field<br>
   * The m_PortHostSendIo field is defined for the PORT_HOST_SEND_IO column.
   * 
   * @return the value of the m_PortHostSendIo field
   * @db.column name="PORT_HOST_SEND_IO" type="bigint"
   */
  public long getPortHostSendIo()
  {
    return m_PortHostSendIo;
  }

  /**
   * Get the value of the m_PortHostRecvIo field<br>
   * The m_PortHostRecvIo field is defined for the PORT_HOST_RECV_IO column.
   * 
   * @return the value of the m_PortHostRecvIo field
   * @db.column name="PORT_HOST_RECV_IO" type="bigint"
   */
  public long getPortHostRecvIo()
  {
    return m_PortHostRecvIo;
  }

  /**
   * Get the value of the m_PortHostSendKb field<br>
   * The m_PortHostSendKb field is defined for the PORT_HOST_SEND_KB column.
   * 
   * @return the value of the m_PortHostSendKb field
   * @db.column name="PORT_HOST_SEND_KB" type="bigint"
   */
  public long getPortHostSendKb()
  {
    return m_PortHostSendKb;
  }

  /**
   * Get the value of the m_PortHostRecvKb field<br>
   * The m_PortHostRecvKb field is defined for the PORT_HOST_RECV_KB column.
   * 
   * @return the value of the m_PortHostRecvKb field
   * @db.column name="PORT_HOST_RECV_KB" type="bigint"
   */
  public long getPortHostRecvKb()
  {
    return m_PortHostRecvKb;
  }

  /**
   * Get the value of the m_PortDiskSendIo field<br>
   * The m_PortDiskSendIo field is defined for the PORT_DISK_SEND_IO column.
   * 
   * @return the value of the m_PortDiskSendIo field
   * @db.column name="PORT_DISK_SEND_IO" type="bigint"
   */
  public long getPortDiskSendIo()
  {
    return m_PortDiskSendIo;
  }

  /**
   * Get the value of the m_PortDiskRecvIo field<br>
   * The m_PortDiskRecvIo field is defined for the PORT_DISK_RECV_IO column.
   * 
   * @return the value of the m_PortDiskRecvIo field
   * @db.column name="PORT_DISK_RECV_IO" type="bigint"
   */
  public long getPortDiskRecvIo()
  {
    return m_PortDiskRecvIo;
  }

  /**
   * Get the value of the m_PortDiskSendKb field<br>
   * The m_PortDiskSendKb field is defined for the PORT_DISK_SEND_KB column.
   * 
   * @return the value of the m_PortDiskSendKb field
   * @db.column name="PORT_DISK_SEND_KB" type="bigint"
   */
  public long getPortDiskSendKb()
  {
    return m_PortDiskSendKb;
  }

  /**
   * Get the value of the m_PortDiskRecvKb field<br>
   * The m_PortDiskRecvKb field is defined for the PORT_DISK_RECV_KB column.
   * 
   * @return the value of the m_PortDiskRecvKb field
   * @db.column name="PORT_DISK_RECV_KB" type="bigint"
   */
  public long getPortDiskRecvKb()
  {
    return m_PortDiskRecvKb;
  }

  /**
   * Get the value of the m_PortLoclSendIo field<br>
   * The m_PortLoclSendIo field is defined for the PORT_LOCL_SEND_IO column.
   * 
   * @return the value of the m_PortLoclSendIo field
   * @db.column name="PORT_LOCL_SEND_IO" type="bigint"
   */
  public long getPortLoclSendIo()
  {
    return m_PortLoclSendIo;
  }

  /**
   * Get the value of the m_PortLoclRecvIo field<br>
   * The m_PortLoclRecvIo field is defined for the PORT_LOCL_RECV_IO column.
   * 
   * @return the value of the m_PortLoclRecvIo field
   * @db.column name="PORT_LOCL_RECV_IO" type="bigint"
   */
  public long getPortLoclRecvIo()
  {
    return m_PortLoclRecvIo;
  }

  /**
   * Get the value of the m_PortLoclSendKb field<br>
   * The m_PortLoclSendKb field is defined for the PORT_LOCL_SEND_KB column.
   * 
   * @return the value of the m_PortLoclSendKb field
   * @db.column name="PORT_LOCL_SEND_KB" type="bigint"
   */
  public long getPortLoclSendKb()
  {
    return m_PortLoclSendKb;
  }

  /**
   * Get the value of the m_PortLoclRecvKb field<br>
   * The m_PortLoclRecvKb field is defined for the PORT_LOCL_RECV_KB column.
   * 
   * @return the value of the m_PortLoclRecvKb field
   * @db.column name="PORT_LOCL_RECV_KB" type="bigint"
   */
  public long getPortLoclRecvKb()
  {
    return m_PortLoclRecvKb;
  }

  /**
   * Get the value of the m_PortRmotSendIo field<br>
   * The m_PortRmotSendIo field is defined for the PORT_RMOT_SEND_IO column.
   * 
   * @return the value of the m_PortRmotSendIo field
   * @db.column name="PORT_RMOT_SEND_IO" type="bigint"
   */
  public long getPortRmotSendIo()
  {
    return m_PortRmotSendIo;
  }

  /**
   * Get the value of the m_PortRmotRecvIo field<br>
   * The m_PortRmotRecvIo field is defined for the PORT_RMOT_RECV_IO column.
   * 
   * @return the value of the m_PortRmotRecvIo field
   * @db.column name="PORT_RMOT_RECV_IO" type="bigint"
   */
  public long getPortRmotRecvIo()
  {
    return m_PortRmotRecvIo;
  }

  /**
   * Get the value of the m_PortRmotSendKb field<br>
   * The m_PortRmotSendKb field is defined for the PORT_RMOT_SEND_KB column.
   * 
   * @return the value of the m_PortRmotSendKb field
   * @db.column name="PORT_RMOT_SEND_KB" type="bigint"
   */
  public long getPortRmotSendKb()
  {
    return m_PortRmotSendKb;
  }

  /**
   * Get the value of the m_PortRmotRecvKb field<br>
   * The m_PortRmotRecvKb field is defined for the PORT_RMOT_RECV_KB column.
   * 
   * @return the value of the m_PortRmotRecvKb field
   * @db.column name="PORT_RMOT_RECV_KB" type="bigint"
   */
  public long getPortRmotRecvKb()
  {
    return m_PortRmotRecvKb;
  }

  /**
   * Get the value of the m_MdskReadIo field<br>
   * The m_MdskReadIo field is defined for the MDSK_READ_IO column.
   * 
   * @return the value of the m_MdskReadIo field
   * @db.column name="MDSK_READ_IO" type="bigint"
   */
  public long getMdskReadIo()
  {
    return m_MdskReadIo;
  }

  /**
   * Get the value of the m_MdskWriteIo field<br>
   * The m_MdskWriteIo field is defined for the MDSK_WRITE_IO column.
   * 
   * @return the value of the m_MdskWriteIo field
   * @db.column name="MDSK_WRITE_IO" type="bigint"
   */
  public long getMdskWriteIo()
  {
    return m_MdskWriteIo;
  }

  /**
   * Get the value of the m_MdskReadKb field<br>
   * The m_MdskReadKb field is defined for the MDSK_READ_KB column.
   * 
   * @return the value of the m_MdskReadKb field
   * @db.column name="MDSK_READ_KB" type="bigint"
   */
  public long getMdskReadKb()
  {
    return m_MdskReadKb;
  }

  /**
   * Get the value of the m_MdskWriteKb field<br>
   * The m_MdskWriteKb field is defined for the MDSK_WRITE_KB column.
   * 
   * @return the value of the m_MdskWriteKb field
   * @db.column name="MDSK_WRITE_KB" type="bigint"
   */
  public long getMdskWriteKb()
  {
    return m_MdskWriteKb;
  }

  /**
   * Get the value of the m_MdskReadETime field<br>
   * The m_MdskReadETime field is defined for the MDSK_READ_E_TIME column.
   * 
   * @return the value of the m_MdskReadETime field
   * @db.column name="MDSK_READ_E_TIME" type="bigint"
   */
  public long getMdskReadETime()
  {
    return m_MdskReadETime;
  }

  /**
   * Get the value of the m_MdskWriteETime field<br>
   * The m_MdskWriteETime field is defined for the MDSK_WRITE_E_TIME column.
   * 
   * @return the value of the m_MdskWriteETime field
   * @db.column name="MDSK_WRITE_E_TIME" type="bigint"
   */
  public long getMdskWriteETime()
  {
    return m_MdskWriteETime;
  }

  /**
   * Get the value of the m_MdskReadQTime field<br>
   * The m_MdskReadQTime field is defined for the MDSK_READ_Q_TIME column.
   * 
   * @return the value of the m_MdskReadQTime field
   * @db.column name="MDSK_READ_Q_TIME" type="bigint"
   */
  public long getMdskReadQTime()
  {
    return m_MdskReadQTime;
  }

  /**
   * Get the value of the m_MdskWriteQTime field<br>
   * The m_MdskWriteQTime field is defined for the MDSK_WRITE_Q_TIME column.
   * 
   * @return the value of the m_MdskWriteQTime field
   * @db.column name="MDSK_WRITE_Q_TIME" type="bigint"
   */
  public long getMdskWriteQTime()
  {
    return m_MdskWriteQTime;
  }

  /**
   * Get the value of the m_VdskReadIo field<br>
   * The m_VdskReadIo field is defined for the VDSK_READ_IO column.
   * 
   * @return the value of the m_VdskReadIo field
   * @db.column name="VDSK_READ_IO" type="bigint"
   */
  public long getVdskReadIo()
  {
    return m_VdskReadIo;
  }

  /**
   * Get the value of the m_VdskWriteIo field<br>
   * The m_VdskWriteIo field is defined for the VDSK_WRITE_IO column.
   * 
   * @return the value of the m_VdskWriteIo field
   * @db.column name="VDSK_WRITE_IO" type="bigint"
   */
  public long getVdskWriteIo()
  {
    return m_VdskWriteIo;
  }

  /**
   * Get the value of the m_VdskReadKb field<br>
   * The m_VdskReadKb field is defined for the VDSK_READ_KB column.
   * 
   * @return the value of the m_VdskReadKb field
   * @db.column name="VDSK_READ_KB" type="bigint"
   */
  public long getVdskReadKb()
  {
    return m_VdskReadKb;
  }

  /**
   * Get the value of the m_VdskWriteKb field<br>
   * The m_VdskWriteKb field is defined for the VDSK_WRITE_KB column.
   * 
   * @return the value of the m_VdskWriteKb field
   * @db.column name="VDSK_WRITE_KB" type="bigint"
   */
  public long getVdskWriteKb()
  {
    return m_VdskWriteKb;
  }

  /**
   * Get the value of the m_VdskReadTime field<br>
   * The m_VdskReadTime field is defined for the VDSK_READ_TIME column.
   * 
   * @return the value of the m_VdskReadTime field
   * @db.column name="VDSK_READ_TIME" type="bigint"
   */
  public long getVdskReadTime()
  {
    return m_VdskReadTime;
  }

  /**
   * Get the value of the m_VdskWriteTime field<br>
   * The m_VdskWriteTime field is defined for the VDSK_WRITE_TIME column.
   * 
   * @return the value of the m_VdskWriteTime field
   * @db.column name="VDSK_WRITE_TIME" type="bigint"
   */
  public long getVdskWriteTime()
  {
    return m_VdskWriteTime;
  }

  /**
   * Get the value of the m_VdskPeakReadTime field<br>
   * The m_VdskPeakReadTime field is defined for the VDSK_PEAK_READ_TIME
   * column.
   * 
   * @return the value of the m_VdskPeakReadTime field
   * @db.column name="VDSK_PEAK_READ_TIME" type="integer"
   */
  public int getVdskPeakReadTime()
  {
    return m_VdskPeakReadTime;
  }

  /**
   * Get the value of the m_VdskPeakWriteTime field<br>
   * The m_VdskPeakWriteTime field is defined for the VDSK_PEAK_WRITE_TIME
   * column.
   * 
   * @return the value of the m_VdskPeakWriteTime field
   * @db.column name="VDSK_PEAK_WRITE_TIME" type="integer"
   */
  public int getVdskPeakWriteTime()
  {
    return m_VdskPeakWriteTime;
  }

  /**
   * Get the value of the m_VdskGmWrites field<br>
   * The m_VdskGmWrites field is defined for the VDSK_GM_WRITES column.
   * 
   * @return the value of the m_VdskGmWrites field
   * @db.column name="VDSK_GM_WRITES" type="bigint"
   */
  public long getVdskGmWrites()
  {
    return m_VdskGmWrites;
  }

  /**
   * Get the value of the m_VdskGmWriteOlaps field<br>
   * The m_VdskGmWriteOlaps field is defined for the VDSK_GM_WRITE_OLAPS
   * column.
   * 
   * @return the value of the m_VdskGmWriteOlaps field
   * @db.column name="VDSK_GM_WRITE_OLAPS" type="bigint"
   */
  public long getVdskGmWriteOlaps()
  {
    return m_VdskGmWriteOlaps;
  }

  /**
   * Get the value of the m_VdskGmWriteTime field<br>
   * The m_VdskGmWriteTime field is defined for the VDSK_GM_WRITE_TIME column.
   * 
   * @return the value of the m_VdskGmWriteTime field
   * @db.column name="VDSK_GM_WRITE_TIME" type="bigint"
   */
  public long getVdskGmWriteTime()
  {
    return m_VdskGmWriteTime;
  }

  /**
   * Get the value of the m_VdskReadCacheKb field<br>
   * The m_VdskReadCacheKb field is defined for the VDSK_READ_CACHE_KB column.
   * 
   * @return the value of the m_VdskReadCacheKb field
   * @db.column name="VDSK_READ_CACHE_KB" type="bigint"
   */
  public long getVdskReadCacheKb()
  {
    return m_VdskReadCacheKb;
  }

  /**
   * Get the value of the m_VdskWriteCacheKb field<br>
   * The m_VdskWriteCacheKb field is defined for the VDSK_WRITE_CACHE_KB
   * column.
   * 
   * @return the value of the m_VdskWriteCacheKb field
   * @db.column name="VDSK_WRITE_CACHE_KB" type="bigint"
   */
  public long getVdskWriteCacheKb()
  {
    return m_VdskWriteCacheKb;
  }

  /**
   * Get the value of the m_VdskReadTrks field<br>
   * The m_VdskReadTrks field is defined for the VDSK_READ_TRKS column.
   * 
   * @return the value of the m_VdskReadTrks field
   * @db.column name="VDSK_READ_TRKS" type="bigint"
   */
  public long getVdskReadTrks()
  {
    return m_VdskReadTrks;
  }

  /**
   * Get the value of the m_VdskWriteTrks field<br>
   * The m_VdskWriteTrks field is defined for the VDSK_WRITE_TRKS column.
   * 
   * @return the value of the m_VdskWriteTrks field
   * @db.column name="VDSK_WRITE_TRKS" type="bigint"
   */
  public long getVdskWriteTrks()
  {
    return m_VdskWriteTrks;
  }

  /**
   * Get the value of the m_VdskWriteFastTrks field<br>
   * The m_VdskWriteFastTrks field is defined for the VDSK_WRITE_FAST_TRKS
   * column.
   * 
   * @return the value of the m_VdskWriteFastTrks field
   * @db.column name="VDSK_WRITE_FAST_TRKS" type="bigint"
   */
  public long getVdskWriteFastTrks()
  {
    return m_VdskWriteFastTrks;
  }

  /**
   * Get the value of the m_VdskWriteThruTrks field<br>
   * The m_VdskWriteThruTrks field is defined for the VDSK_WRITE_THRU_TRKS
   * column.
   * 
   * @return the value of the m_VdskWriteThruTrks field
   * @db.column name="VDSK_WRITE_THRU_TRKS" type="bigint"
   */
  public long getVdskWriteThruTrks()
  {
    return m_VdskWriteThruTrks;
  }

  /**
   * Get the value of the m_VdskWriteFlshTrks field<br>
   * The m_VdskWriteFlshTrks field is defined for the VDSK_WRITE_FLSH_TRKS
   * column.
   * 
   * @return the value of the m_VdskWriteFlshTrks field
   * @db.column name="VDSK_WRITE_FLSH_TRKS" type="bigint"
   */
  public long getVdskWriteFlshTrks()
  {
    return m_VdskWriteFlshTrks;
  }

  /**
   * Get the value of the m_VdskWriteOflwTrks field<br>
   * The m_VdskWriteOflwTrks field is defined for the VDSK_WRITE_OFLW_TRKS
   * column.
   * 
   * @return the value of the m_VdskWriteOflwTrks field
   * @db.column name="VDSK_WRITE_OFLW_TRKS" type="bigint"
   */
  public long getVdskWriteOflwTrks()
  {
    return m_VdskWriteOflwTrks;
  }

  /**
   * Get the value of the m_VdskPrestageTrks field<br>
   * The m_VdskPrestageTrks field is defined for the VDSK_PRESTAGE_TRKS column.
   * 
   * @return the value of the m_VdskPrestageTrks field
   * @db.column name="VDSK_PRESTAGE_TRKS" type="bigint"
   */
  public long getVdskPrestageTrks()
  {
    return m_VdskPrestageTrks;
  }

  /**
   * Get the value of the m_VdskDestageTrks field<br>
   * The m_VdskDestageTrks field is defined for the VDSK_DESTAGE_TRKS column.
   * 
   * @return the value of the m_VdskDestageTrks field
   * @db.column name="VDSK_DESTAGE_TRKS" type="bigint"
   */
  public long getVdskDestageTrks()
  {
    return m_VdskDestageTrks;
  }

  /**
   * Get the value of the m_VdskReadHitTrks field<br>
   * The m_VdskReadHitTrks field is defined for the VDSK_READ_HIT_TRKS column.
   * 
   * @return the value of the m_VdskReadHitTrks field
   * @db.column name="VDSK_READ_HIT_TRKS" type="bigint"
   */
  public long getVdskReadHitTrks()
  {
    return m_VdskReadHitTrks;
  }

  /**
   * Get the value of the m_VdskPrestageHitTrks field<br>
   * The m_VdskPrestageHitTrks field is defined for the VDSK_PRESTAGE_HIT_TRKS
   * column.
   * 
   * @return the value of the m_VdskPrestageHitTrks field
   * @db.column name="VDSK_PRESTAGE_HIT_TRKS" type="bigint"
   */
  public long getVdskPrestageHitTrks()
  {
    return m_VdskPrestageHitTrks;
  }

  /**
   * Get the value of the m_VdskDirtyWriteHitTrks field<br>
   * The m_VdskDirtyWriteHitTrks field is defined for the
   * VDSK_DIRTY_WRITE_HIT_TRKS column.
   * 
   * @return the value of the m_VdskDirtyWriteHitTrks field
   * @db.column name="VDSK_DIRTY_WRITE_HIT_TRKS" type="bigint"
   */
  public long getVdskDirtyWriteHitTrks()
  {
    return m_VdskDirtyWriteHitTrks;
  }

  /**
   * Get the value of the m_VdskHostTime field<br>
   * The m_VdskHostTime field is defined for the VDSK_HOST_TIME column.
   * 
   * @return the value of the m_VdskHostTime field
   * @db.column name="VDSK_HOST_TIME" type="bigint"
   */
  public long getVdskHostTime()
  {
    return m_VdskHostTime;
  }

  /**
   * Get the value of the m_VdskMNprfIo field<br>
   * The m_VdskMNprfIo field is defined for the VDSK_M_NPRF_IO column.
   * 
   * @return the value of the m_VdskMNprfIo field
   * @db.column name="VDSK_M_NPRF_IO" type="bigint"
   */
  public long getVdskMNprfIo()
  {
    return m_VdskMNprfIo;
  }

  /**
   * Get the value of the m_VdskMNprfKb field<br>
   * The m_VdskMNprfKb field is defined for the VDSK_M_NPRF_KB column.
   * 
   * @return the value of the m_VdskMNprfKb field
   * @db.column name="VDSK_M_NPRF_KB" type="bigint"
   */
  public long getVdskMNprfKb()
  {
    return m_VdskMNprfKb;
  }

  /**
   * Get the value of the m_MdskPeakReadETime field<br>
   * The m_MdskPeakReadETime field is defined for the MDSK_PEAK_READ_E_TIME
   * column.
   * 
   * @return the value of the m_MdskPeakReadETime field
   * @db.column name="MDSK_PEAK_READ_E_TIME" type="bigint"
   */
  public long getMdskPeakReadETime()
  {
    return m_MdskPeakReadETime;
  }

  /**
   * Get the value of the m_MdskPeakWriteETime field<br>
   * The m_MdskPeakWriteETime field is defined for the MDSK_PEAK_WRITE_E_TIME
   * column.
   * 
   * @return the value of the m_MdskPeakWriteETime field
   * @db.column name="MDSK_PEAK_WRITE_E_TIME" type="bigint"
   */
  public long getMdskPeakWriteETime()
  {
    return m_MdskPeakWriteETime;
  }

  /**
   * Get the value of the m_MdskPeakReadQTime field<br>
   * The m_MdskPeakReadQTime field is defined for the MDSK_PEAK_READ_Q_TIME
   * column.
   * 
   * @return the value of the m_MdskPeakReadQTime field
   * @db.column name="MDSK_PEAK_READ_Q_TIME" type="bigint"
   */
  public long getMdskPeakReadQTime()
  {
    return m_MdskPeakReadQTime;
  }

  /**
   * Get the value of the m_MdskPeakWriteQTime field<br>
   * The m_MdskPeakWriteQTime field is defined for the MDSK_PEAK_WRITE_Q_TIME
   * column.
   * 
   * @return the value of the m_MdskPeakWriteQTime field
   * @db.column name="MDSK_PEAK_WRITE_Q_TIME" type="bigint"
   */
  public long getMdskPeakWriteQTime()
  {
    return m_MdskPeakWriteQTime;
  }

  /**
   * Get the value of the m_DevId field<br>
   * The m_DevId field is defined for the DEV_ID column.
   * 
   * @return the value of the m_DevId field
   * @db.column name="DEV_ID" type="integer"
   */
  public int getDevId()
  {
    return m_DevId;
  }

  /**
   * Get the value of the m_LinkFailures field<br>
   * The m_LinkFailures field is defined for the LINK_FAILURES column.
   * 
   * @return the value of the m_LinkFailures field
   * @db.column name="LINK_FAILURES" type="bigint"
   */
  public long getLinkFailures()
  {
    return m_LinkFailures;
  }

  /**
   * Get the value of the m_LossOfSyncCount field<br>
   * The m_LossOfSyncCount field is defined for the LOSS_OF_SYNC_COUNT column.
   * 
   * @return the value of the m_LossOfSyncCount field
   * @db.column name="LOSS_OF_SYNC_COUNT" type="bigint"
   */
  public long getLossOfSyncCount()
  {
    return m_LossOfSyncCount;
  }

  /**
   * Get the value of the m_LossOfSignalCount field<br>
   * The m_LossOfSignalCount field is defined for the LOSS_OF_SIGNAL_COUNT
   * column.
   * 
   * @return the value of the m_LossOfSignalCount field
   * @db.column name="LOSS_OF_SIGNAL_COUNT" type="bigint"
   */
  public long getLossOfSignalCount()
  {
    return m_LossOfSignalCount;
  }

  /**
   * Get the value of the m_CrcErrors field<br>
   * The m_CrcErrors field is defined for the CRC_ERRORS column.
   * 
   * @return the value of the m_CrcErrors field
   * @db.column name="CRC_ERRORS" type="bigint"
   */
  public long getCrcErrors()
  {
    return m_CrcErrors;
  }

  /**
   * Get the value of the m_PrimitiveSeqPrtErrCnt field<br>
   * The m_PrimitiveSeqPrtErrCnt field is defined for the
   * PRIMITIVE_SEQ_PRT_ERR_CNT column.
   * 
   * @return the value of the m_PrimitiveSeqPrtErrCnt field
   * @db.column name="PRIMITIVE_SEQ_PRT_ERR_CNT" type="bigint"
   */
  public long getPrimitiveSeqPrtErrCnt()
  {
    return m_PrimitiveSeqPrtErrCnt;
  }

  /**
   * Get the value of the m_InvalidTransmissionWords field<br>
   * The m_InvalidTransmissionWords field is defined for the
   * INVALID_TRANSMISSION_WORDS column.
   * 
   * @return the value of the m_InvalidTransmissionWords field
   * @db.column name="INVALID_TRANSMISSION_WORDS" type="bigint"
   */
  public long getInvalidTransmissionWords()
  {
    return m_InvalidTransmissionWords;
  }

  /**
   * Get the value of the m_ZeroBbCreditTime field<br>
   * The m_ZeroBbCreditTime field is defined for the ZERO_BB_CREDIT_TIME column.
   * 
   * @return the value of the m_ZeroBbCreditTime field
   * @db.column name="ZERO_BB_CREDIT_TIME" type="bigint"
   */
  public long getZeroBbCreditTime()
  {
    return m_ZeroBbCreditTime;
  }

  /**
   * Set the value of the m_TimeId field<br>
   * The m_TimeId field is defined for the TIME_ID column.
   * 
   * @param TimeId
   *          the new value for the m_TimeId field
   */
  public void setTimeId(int TimeId)
  {
    m_TimeId = TimeId;
  }

  /**
   * Set the value of the m_ElementId field<br>
   * The m_ElementId field is defined for the ELEMENT_ID column.
   * 
   * @param ElementId
   *          the new value for the m_ElementId field
   */
  public void setElementId(int ElementId)
  {
    m_ElementId = ElementId;
  }

  /**
   * Set the value of the m_IntervalLen field<br>
   * The m_IntervalLen field is defined for the INTERVAL_LEN column.
   * 
   * @param IntervalLen
   *          the new value for the m_IntervalLen field
   */
  public void setIntervalLen(int IntervalLen)
  {
    m_IntervalLen = IntervalLen;
  }

  /**
   * Set the value of the m_NumPorts field<br>
   * The m_NumPorts field is defined for the NUM_PORTS column.
   * 
   * @param NumPorts
   *          the new value for the m_NumPorts field
   */
  public void setNumPorts(short NumPorts)
  {
    m_NumPorts = NumPorts;
  }

  /**
   * Set the value of the m_NumMdisks field<br>
   * The m_NumMdisks field is defined for the NUM_MDISKS column.
   * 
   * @param NumMdisks
   *          the new value for the m_NumMdisks field
   */
  public void setNumMdisks(short NumMdisks)
  {
    m_NumMdisks = NumMdisks;
  }

  /**
   * Set the value of the m_NumVdisks field<br>
   * The m_NumVdisks field is defined for the NUM_VDISKS column.
   * 
   * @param NumVdisks
   *          the new value for the m_NumVdisks field
   */
  public void setNumVdisks(short NumVdisks)
  {
    m_NumVdisks = NumVdisks;
  }

  /**
   * Set the value of the m_CpuUtilPerc field<br>
   * The m_CpuUtilPerc field is defined for the CPU_UTIL_PERC column.
   * 
   * @param CpuUtilPerc
   *          the new value for the m_CpuUtilPerc field
   */
  public void setCpuUtilPerc(short CpuUtilPerc)
  {
    m_CpuUtilPerc = CpuUtilPerc;
  }

  /**
   * Set the value of the m_CommLoclSendIo field<br>
   * The m_CommLoclSendIo field is defined for the COMM_LOCL_SEND_IO column.
   * 
   * @param CommLoclSendIo
   *          the new value for the m_CommLoclSendIo field
   */
  public void setCommLoclSendIo(long CommLoclSendIo)
  {
    m_CommLoclSendIo = CommLoclSendIo;
  }

  /**
   * Set the value of the m_CommLoclRecvIo field<br>
   * The m_CommLoclRecvIo field is defined for the COMM_LOCL_RECV_IO column.
   * 
   * @param CommLoclRecvIo
   *          the new value for the m_CommLoclRecvIo field
   */
  public void setCommLoclRecvIo(long CommLoclRecvIo)
  {
    m_CommLoclRecvIo = CommLoclRecvIo;
  }

  /**
   * Set the value of the m_CommLoclSendETime field<br>
   * The m_CommLoclSendETime field is defined for the COMM_LOCL_SEND_E_TIME
   * column.
   * 
   * @param CommLoclSendETime
   *          the new value for the m_CommLoclSendETime field
   */
  public void setCommLoclSendETime(long CommLoclSendETime)
  {
    m_CommLoclSendETime = CommLoclSendETime;
  }

  /**
   * Set the value of the m_CommLoclRecvETime field<br>
   * The m_CommLoclRecvETime field is defined for the COMM_LOCL_RECV_E_TIME
   * column.
   * 
   * @param CommLoclRecvETime
   *          the new value for the m_CommLoclRecvETime field
   */
  public void setCommLoclRecvETime(long CommLoclRecvETime)
  {
    m_CommLoclRecvETime = CommLoclRecvETime;
  }

  /**
   * Set the value of the m_CommLoclSendQTime field<br>
   * The m_CommLoclSendQTime field is defined for the COMM_LOCL_SEND_Q_TIME
   * column.
   * 
   * @param CommLoclSendQTime
   *          the new value for the m_CommLoclSendQTime field
   */
  public void setCommLoclSendQTime(long CommLoclSendQTime)
  {
    m_CommLoclSendQTime = CommLoclSendQTime;
  }

  /**
   * Set the value of the m_CommLoclRecvQTime field<br>
   * The m_CommLoclRecvQTime field is defined for the COMM_LOCL_RECV_Q_TIME
   * column.
   * 
   * @param CommLoclRecvQTime
   *          the new value for the m_CommLoclRecvQTime field
   */
  public void setCommLoclRecvQTime(long CommLoclRecvQTime)
  {
    m_CommLoclRecvQTime = CommLoclRecvQTime;
  }

  /**
   * Set the value of the m_CommRmotSendIo field<br>
   * The m_CommRmotSendIo field is defined for the COMM_RMOT_SEND_IO column.
   * 
   * @param CommRmotSendIo
   *          the new value for the m_CommRmotSendIo field
   */
  public void setCommRmotSendIo(long CommRmotSendIo)
  {
    m_CommRmotSendIo = CommRmotSendIo;
  }

  /**
   * Set the value of the m_CommRmotRecvIo field<br>
   * The m_CommRmotRecvIo field is defined for the COMM_RMOT_RECV_IO column.
   * 
   * @param CommRmotRecvIo
   *          the new value for the m_CommRmotRecvIo field
   */
  public void setCommRmotRecvIo(long CommRmotRecvIo)
  {
    m_CommRmotRecvIo = CommRmotRecvIo;
  }

  /**
   * Set the value of the m_CommRmotSendETime field<br>
   * The m_CommRmotSendETime field is defined for the COMM_RMOT_SEND_E_TIME
   * column.
   * 
   * @param CommRmotSendETime
   *          the new value for the m_CommRmotSendETime field
   */
  public void setCommRmotSendETime(long CommRmotSendETime)
  {
    m_CommRmotSendETime = CommRmotSendETime;
  }

  /**
   * Set the value of the m_CommRmotRecvETime field<br>
   * The m_CommRmotRecvETime field is defined for the COMM_RMOT_RECV_E_TIME
   * column.
   * 
   * @param CommRmotRecvETime
   *          the new value for the m_CommRmotRecvETime field
   */
  public void setCommRmotRecvETime(long CommRmotRecvETime)
  {
    m_CommRmotRecvETime = CommRmotRecvETime;
  }

  /**
   * Set the value of the m_CommRmotSendQTime field<br>
   * The m_CommRmotSendQTime field is defined for the COMM_RMOT_SEND_Q_TIME
   * column.
   * 
   * @param CommRmotSendQTime
   *          the new value for the m_CommRmotSendQTime field
   */
  public void setCommRmotSendQTime(long CommRmotSendQTime)
  {
    m_CommRmotSendQTime = CommRmotSendQTime;
  }

  /**
   * Set the value of the m_CommRmotRecvQTime field<br>
   * The m_CommRmotRecvQTime field is defined for the COMM_RMOT_RECV_Q_TIME
   * column.
   * 
   * @param CommRmotRecvQTime
   *          the new value for the m_CommRmotRecvQTime field
   */
  public void setCommRmotRecvQTime(long CommRmotRecvQTime)
  {
    m_CommRmotRecvQTime = CommRmotRecvQTime;
  }

  /**
   * Set the value of the m_PortHostSendIo field<br>
   * The m_PortHostSendIo field is defined for the PORT_HOST_SEND_IO column.
   * 
   * @param PortHostSendIo
   *          the new value for the m_PortHostSendIo field
   */
  public void setPortHostSendIo(long PortHostSendIo)
  {
    m_PortHostSendIo = PortHostSendIo;
  }

  /**
   * Set the value of the m_PortHostRecvIo field<br>
   * The m_PortHostRecvIo field is defined for the PORT_HOST_RECV_IO column.
   * 
   * @param PortHostRecvIo
   *          the new value for the m_PortHostRecvIo field
   */
  public void setPortHostRecvIo(long PortHostRecvIo)
  {
    m_PortHostRecvIo = PortHostRecvIo;
  }

  /**
   * Set the value of the m_PortHostSendKb field<br>
   * The m_PortHostSendKb field is defined for the PORT_HOST_SEND_KB column.
   * 
   * @param PortHostSendKb
   *          the new value for the m_PortHostSendKb field
   */
  public void setPortHostSendKb(long PortHostSendKb)
  {
    m_PortHostSendKb = PortHostSendKb;
  }

  /**
   * Set the value of the m_PortHostRecvKb field<br>
   * The m_PortHostRecvKb field is defined for the PORT_HOST_RECV_KB column.
   * 
   * @param PortHostRecvKb
   *          the new value for the m_PortHostRecvKb field
   */
  public void setPortHostRecvKb(long PortHostRecvKb)
  {
    m_PortHostRecvKb = PortHostRecvKb;
  }

  /**
   * Set the value of the m_PortDiskSendIo field<br>
   * The m_PortDiskSendIo field is defined for the PORT_DISK_SEND_IO column.
   * 
   * @param PortDiskSendIo
   *          the new value for the m_PortDiskSendIo field
   */
  public void setPortDiskSendIo(long PortDiskSendIo)
  {
    m_PortDiskSendIo = PortDiskSendIo;
  }

  /**
   * Set the value of the m_PortDiskRecvIo field<br>
   * The m_PortDiskRecvIo field is defined for the PORT_DISK_RECV_IO column.
   * 
   * @param PortDiskRecvIo
   *          the new value for the m_PortDiskRecvIo field
   */
  public void setPortDiskRecvIo(long PortDiskRecvIo)
  {
    m_PortDiskRecvIo = PortDiskRecvIo;
  }

  /**
   * Set the value of the m_PortDiskSendKb field<br>
   * The m_PortDiskSendKb field is defined for the PORT_DISK_SEND_KB column.
   * 
   * @param PortDiskSendKb
   *          the new value for the m_PortDiskSendKb field
   */
  public void setPortDiskSendKb(long PortDiskSendKb)
  {
    m_PortDiskSendKb = PortDiskSendKb;
  }

  /**
   * Set the value of the m_PortDiskRecvKb field<br>
   * The m_PortDiskRecvKb field is defined for the PORT_DISK_RECV_KB column.
   * 
   * @param PortDiskRecvKb
   *          the new value for the m_PortDiskRecvKb field
   */
  public void setPortDiskRecvKb(long PortDiskRecvKb)
  {
    m_PortDiskRecvKb = PortDiskRecvKb;
  }

  /**
   * Set the value of the m_PortLoclSendIo field<br>
   * The m_PortLoclSendIo field is defined for the PORT_LOCL_SEND_IO column.
   * 
   * @param PortLoclSendIo
   *          the new value for the m_PortLoclSendIo field
   */
  public void setPortLoclSendIo(long PortLoclSendIo)
  {
    m_PortLoclSendIo = PortLoclSendIo;
  }

  /**
   * Set the value of the m_PortLoclRecvIo field<br>
   * The m_PortLoclRecvIo field is defined for the PORT_LOCL_RECV_IO column.
   * 
   * @param PortLoclRecvIo
   *          the new value for the m_PortLoclRecvIo field
   */
  public void setPortLoclRecvIo(long PortLoclRecvIo)
  {
    m_PortLoclRecvIo = PortLoclRecvIo;
  }

  /**
   * Set the value of the m_PortLoclSendKb field<br>
   * The m_PortLoclSendKb field is defined for the PORT_LOCL_SEND_KB column.
   * 
   * @param PortLoclSendKb
   *          the new value for the m_PortLoclSendKb field
   */
  public void setPortLoclSendKb(long PortLoclSendKb)
  {
    m_PortLoclSendKb = PortLoclSendKb;
  }

  /**
   * Set the value of the m_PortLoclRecvKb field<br>
   * The m_PortLoclRecvKb field is defined for the PORT_LOCL_RECV_KB column.
   * 
   * @param PortLoclRecvKb
   *          the new value for the m_PortLoclRecvKb field
   */
  public void setPortLoclRecvKb(long PortLoclRecvKb)
  {
    m_PortLoclRecvKb = PortLoclRecvKb;
  }

  /**
   * Set the value of the m_PortRmotSendIo field<br>
   * The m_PortRmotSendIo field is defined for the PORT_RMOT_SEND_IO column.
   * 
   * @param PortRmotSendIo
   *          the new value for the m_PortRmotSendIo field
   */
  public void setPortRmotSendIo(long PortRmotSendIo)
  {
    m_PortRmotSendIo = PortRmotSendIo;
  }

  /**
   * Set the value of the m_PortRmotRecvIo field<br>
   * The m_PortRmotRecvIo field is defined for the PORT_RMOT_RECV_IO column.
   * 
   * @param PortRmotRecvIo
   *          the new value for the m_PortRmotRecvIo field
   */
  public void setPortRmotRecvIo(long PortRmotRecvIo)
  {
    m_PortRmotRecvIo = PortRmotRecvIo;
  }

  /**
   * Set the value of the m_PortRmotSendKb field<br>
   * The m_PortRmotSendKb field is defined for the PORT_RMOT_SEND_KB column.
   * 
   * @param PortRmotSendKb
   *          the new value for the m_PortRmotSendKb field
   */
  public void setPortRmotSendKb(long PortRmotSendKb)
  {
    m_PortRmotSendKb = PortRmotSendKb;
  }

  /**
   * Set the value of the m_PortRmotRecvKb field<br>
   * The m_PortRmotRecvKb field is defined for the PORT_RMOT_RECV_KB column.
   * 
   * @param PortRmotRecvKb
   *          the new value for the m_PortRmotRecvKb field
   */
  public void setPortRmotRecvKb(long PortRmotRecvKb)
  {
    m_PortRmotRecvKb = PortRmotRecvKb;
  }

  /**
   * Set the value of the m_MdskReadIo field<br>
   * The m_MdskReadIo field is defined for the MDSK_READ_IO column.
   * 
   * @param MdskReadIo
   *          the new value for the m_MdskReadIo field
   */
  public void setMdskReadIo(long MdskReadIo)
  {
    m_MdskReadIo = MdskReadIo;
  }

  /**
   * Set the value of the m_MdskWriteIo field<br>
   * The m_MdskWriteIo field is defined for the MDSK_WRITE_IO column.
   * 
   * @param MdskWriteIo
   *          the new value for the m_MdskWriteIo field
   */
  public void setMdskWriteIo(long MdskWriteIo)
  {
    m_MdskWriteIo = MdskWriteIo;
  }

  /**
   * Set the value of the m_MdskReadKb field<br>
   * The m_MdskReadKb field is defined for the MDSK_READ_KB column.
   * 
   * @param MdskReadKb
   *          the new value for the m_MdskReadKb field
   */
  public void setMdskReadKb(long MdskReadKb)
  {
    m_MdskReadKb = MdskReadKb;
  }

  /**
   * Set the value of the m_MdskWriteKb field<br>
   * The m_MdskWriteKb field is defined for the MDSK_WRITE_KB column.
   * 
   * @param MdskWriteKb
   *          the new value for the m_MdskWriteKb field
   */
  public void setMdskWriteKb(long MdskWriteKb)
  {
    m_MdskWriteKb = MdskWriteKb;
  }

  /**
   * Set the value of the m_MdskReadETime field<br>
   * The m_MdskReadETime field is defined for the MDSK_READ_E_TIME column.
   * 
   * @param MdskReadETime
   *          the new value for the m_MdskReadETime field
   */
  public void setMdskReadETime(long MdskReadETime)
  {
    m_MdskReadETime = MdskReadETime;
  }

  /**
   * Set the value of the m_MdskWriteETime field<br>
   * The m_MdskWriteETime field is defined for the MDSK_WRITE_E_TIME column.
   * 
   * @param MdskWriteETime
   *          the new value for the m_MdskWriteETime field
   */
  public void setMdskWriteETime(long MdskWriteETime)
  {
    m_MdskWriteETime = MdskWriteETime;
  }

  /**
   * Set the value of the m_MdskReadQTime field<br>
   * The m_MdskReadQTime field is defined for the MDSK_READ_Q_TIME column.
   * 
   * @param MdskReadQTime
   *          the new value for the m_MdskReadQTime field
   */
  public void setMdskReadQTime(long MdskReadQTime)
  {
    m_MdskReadQTime = MdskReadQTime;
  }

  /**
   * Set the value of the m_MdskWriteQTime field<br>
   * The m_MdskWriteQTime field is defined for the MDSK_WRITE_Q_TIME column.
   * 
   * @param MdskWriteQTime
   *          the new value for the m_MdskWriteQTime field
   */
  public void setMdskWriteQTime(long MdskWriteQTime)
  {
    m_MdskWriteQTime = MdskWriteQTime;
  }

  /**
   * Set the value of the m_VdskReadIo field<br>
   * The m_VdskReadIo field is defined for the VDSK_READ_IO column.
   * 
   * @param VdskReadIo
   *          the new value for the m_VdskReadIo field
   */
  public void setVdskReadIo(long VdskReadIo)
  {
    m_VdskReadIo = VdskReadIo;
  }

  /**
   * Set the value of the m_VdskWriteIo field<br>
   * The m_VdskWriteIo field is defined for the VDSK_WRITE_IO column.
   * 
   * @param VdskWriteIo
   *          the new value for the m_VdskWriteIo field
   */
  public void setVdskWriteIo(long VdskWriteIo)
  {
    m_VdskWriteIo = VdskWriteIo;
  }

  /**
   * Set the value of the m_VdskReadKb field<br>
   * The m_VdskReadKb field is defined for the VDSK_READ_KB column.
   * 
   * @param VdskReadKb
   *          the new value for the m_VdskReadKb field
   */
  public void setVdskReadKb(long VdskReadKb)
  {
    m_VdskReadKb = VdskReadKb;
  }

  /**
   * Set the value of the m_VdskWriteKb field<br>
   * The m_VdskWriteKb field is defined for the VDSK_WRITE_KB column.
   * 
   * @param VdskWriteKb
   *          the new value for the m_VdskWriteKb field
   */
  public void setVdskWriteKb(long VdskWriteKb)
  {
    m_VdskWriteKb = VdskWriteKb;
  }

  /**
   * Set the value of the m_VdskReadTime field<br>
   * The m_VdskReadTime field is defined for the VDSK_READ_TIME column.
   * 
   * @param VdskReadTime
   *          the new value for the m_VdskReadTime field
   */
  public void setVdskReadTime(long VdskReadTime)
  {
    m_VdskReadTime = VdskReadTime;
  }

  /**
   * Set the value of the m_VdskWriteTime field<br>
   * The m_VdskWriteTime field is defined for the VDSK_WRITE_TIME column.
   * 
   * @param VdskWriteTime
   *          the new value for the m_VdskWriteTime field
   */
  public void setVdskWriteTime(long VdskWriteTime)
  {
    m_VdskWriteTime = VdskWriteTime;
  }

  /**
   * Set the value of the m_VdskPeakReadTime field<br>
   * The m_VdskPeakReadTime field is defined for the VDSK_PEAK_READ_TIME
   * column.
   * 
   * @param VdskPeakReadTime
   *          the new value for the m_VdskPeakReadTime field
   */
  public void setVdskPeakReadTime(int VdskPeakReadTime)
  {
    m_VdskPeakReadTime = VdskPeakReadTime;
  }

  /**
   * Set the value of the m_VdskPeakWriteTime field<br>
   * The m_VdskPeakWriteTime field is defined for the VDSK_PEAK_WRITE_TIME
   * column.
   * 
   * @param VdskPeakWriteTime
   *          the new value for the m_VdskPeakWriteTime field
   */
  public void setVdskPeakWriteTime(int VdskPeakWriteTime)
  {
    m_VdskPeakWriteTime = VdskPeakWriteTime;
  }

  /**
   * Set the value of the m_VdskGmWrites field<br>
   * The m_VdskGmWrites field is defined for the VDSK_GM_WRITES column.
   * 
   * @param VdskGmWrites
   *          the new value for the m_VdskGmWrites field
   */
  public void setVdskGmWrites(long VdskGmWrites)
  {
    m_VdskGmWrites = VdskGmWrites;
  }

  /**
   * Set the value of the m_VdskGmWriteOlaps field<br>
   * The m_VdskGmWriteOlaps field is defined for the VDSK_GM_WRITE_OLAPS
   * column.
   * 
   * @param VdskGmWriteOlaps
   *          the new value for the m_VdskGmWriteOlaps field
   */
  public void setVdskGmWriteOlaps(long VdskGmWriteOlaps)
  {
    m_VdskGmWriteOlaps = VdskGmWriteOlaps;
  }

  /**
   * Set the value of the m_VdskGmWriteTime field<br>
   * The m_VdskGmWriteTime field is defined for the VDSK_GM_WRITE_TIME column.
   * 
   * @param VdskGmWriteTime
   *          the new value for the m_VdskGmWriteTime field
   */
  public void setVdskGmWriteTime(long VdskGmWriteTime)
  {
    m_VdskGmWriteTime = VdskGmWriteTime;
  }

  /**
   * Set the value of the m_VdskReadCacheKb field<br>
   * The m_VdskReadCacheKb field is defined for the VDSK_READ_CACHE_KB column.
   * 
   * @param VdskReadCacheKb
   *          the new value for the m_VdskReadCacheKb field
   */
  public void setVdskReadCacheKb(long VdskReadCacheKb)
  {
    m_VdskReadCacheKb = VdskReadCacheKb;
  }

  /**
   * Set the value of the m_VdskWriteCacheKb field<br>
   * The m_VdskWriteCacheKb field is defined for the VDSK_WRITE_CACHE_KB
   * column.
   * 
   * @param VdskWriteCacheKb
   *          the new value for the m_VdskWriteCacheKb field
   */
  public void setVdskWriteCacheKb(long VdskWriteCacheKb)
  {
    m_VdskWriteCacheKb = VdskWriteCacheKb;
  }

  /**
   * Set the value of the m_VdskReadTrks field<br>
   * The m_VdskReadTrks field is defined for the VDSK_READ_TRKS column.
   * 
   * @param VdskReadTrks
   *          the new value for the m_VdskReadTrks field
   */
  public void setVdskReadTrks(long VdskReadTrks)
  {
    m_VdskReadTrks = VdskReadTrks;
  }

  /**
   * Set the value of the m_VdskWriteTrks field<br>
   * The m_VdskWriteTrks field is defined for the VDSK_WRITE_TRKS column.
   * 
   * @param VdskWriteTrks
   *          the new value for the m_VdskWriteTrks field
   */
  public void setVdskWriteTrks(long VdskWriteTrks)
  {
    m_VdskWriteTrks = VdskWriteTrks;
  }

  /**
   * Set the value of the m_VdskWriteFastTrks field<br>
   * The m_VdskWriteFastTrks field is defined for the VDSK_WRITE_FAST_TRKS
   * column.
   * 
   * @param VdskWriteFastTrks
   *          the new value for the m_VdskWriteFastTrks field
   */
  public void setVdskWriteFastTrks(long VdskWriteFastTrks)
  {
    m_VdskWriteFastTrks = VdskWriteFastTrks;
  }

  /**
   * Set the value of the m_VdskWriteThruTrks field<br>
   * The m_VdskWriteThruTrks field is defined for the VDSK_WRITE_THRU_TRKS
   * column.
   * 
   * @param VdskWriteThruTrks
   *          the new value for the m_VdskWriteThruTrks field
   */
  public void setVdskWriteThruTrks(long VdskWriteThruTrks)
  {
    m_VdskWriteThruTrks = VdskWriteThruTrks;
  }

  /**
   * Set the value of the m_VdskWriteFlshTrks field<br>
   * The m_VdskWriteFlshTrks field is defined for the VDSK_WRITE_FLSH_TRKS
   * column.
   * 
   * @param VdskWriteFlshTrks
   *          the new value for the m_VdskWriteFlshTrks field
   */
  public void setVdskWriteFlshTrks(long VdskWriteFlshTrks)
  {
    m_VdskWriteFlshTrks = VdskWriteFlshTrks;
  }

  /**
   * Set the value of the m_VdskWriteOflwTrks field<br>
   * The m_VdskWriteOflwTrks field is defined for the VDSK_WRITE_OFLW_TRKS
   * column.
   * 
   * @param VdskWriteOflwTrks
   *          the new value for the m_VdskWriteOflwTrks field
   */
  public void setVdskWriteOflwTrks(long VdskWriteOflwTrks)
  {
    m_VdskWriteOflwTrks = VdskWriteOflwTrks;
  }

  /**
   * Set the value of the m_VdskPrestageTrks field<br>
   * The m_VdskPrestageTrks field is defined for the VDSK_PRESTAGE_TRKS column.
   * 
   * @param VdskPrestageTrks
   *          the new value for the m_VdskPrestageTrks field
   */
  public void setVdskPrestageTrks(long VdskPrestageTrks)
  {
    m_VdskPrestageTrks = VdskPrestageTrks;
  }

  /**
   * Set the value of the m_VdskDestageTrks field<br>
   * The m_VdskDestageTrks field is defined for the VDSK_DESTAGE_TRKS column.
   * 
   * @param VdskDestageTrks
   *          the new value for the m_VdskDestageTrks field
   */
  public void setVdskDestageTrks(long VdskDestageTrks)
  {
    m_VdskDestageTrks = VdskDestageTrks;
  }

  /**
   * Set the value of the m_VdskReadHitTrks field<br>
   * The m_VdskReadHitTrks field is defined for the VDSK_READ_HIT_TRKS column.
   * 
   * @param VdskReadHitTrks
   *          the new value for the m_VdskReadHitTrks field
   */
  public void setVdskReadHitTrks(long VdskReadHitTrks)
  {
    m_VdskReadHitTrks = VdskReadHitTrks;
  }

  /**
   * Set the value of the m_VdskPrestageHitTrks field<br>
   * The m_VdskPrestageHitTrks field is defined for the VDSK_PRESTAGE_HIT_TRKS
   * column.
   * 
   * @param VdskPrestageHitTrks
   *          the new value for the m_VdskPrestageHitTrks field
   */
  public void setVdskPrestageHitTrks(long VdskPrestageHitTrks)
  {
    m_VdskPrestageHitTrks = VdskPrestageHitTrks;
  }

  /**
   * Set the value of the m_VdskDirtyWriteHitTrks field<br>
   * The m_VdskDirtyWriteHitTrks field is defined for the
   * VDSK_DIRTY_WRITE_HIT_TRKS column.
   * 
   * @param VdskDirtyWriteHitTrks
   *          the new value for the m_VdskDirtyWriteHitTrks field
   */
  public void setVdskDirtyWriteHitTrks(long VdskDirtyWriteHitTrks)
  {
    m_VdskDirtyWriteHitTrks = VdskDirtyWriteHitTrks;
  }

  /**
   * Set the value of the m_VdskHostTime field<br>
   * The m_VdskHostTime field is defined for the VDSK_HOST_TIME column.
   * 
   * @param VdskHostTime
   *          the new value for the m_VdskHostTime field
   */
  public void setVdskHostTime(long VdskHostTime)
  {
    m_VdskHostTime = VdskHostTime;
  }

  /**
   * Set the value of the m_VdskMNprfIo field<br>
   * The m_VdskMNprfIo field is defined for the VDSK_M_NPRF_IO column.
   * 
   * @param VdskMNprfIo
   *          the new value for the m_VdskMNprfIo field
   */
  public void setVdskMNprfIo(long VdskMNprfIo)
  {
    m_VdskMNprfIo = VdskMNprfIo;
  }

  /**
   * Set the value of the m_VdskMNprfKb field<br>
   * The m_VdskMNprfKb field is defined for the VDSK_M_NPRF_KB column.
   * 
   * @param VdskMNprfKb
   *          the new value for the m_VdskMNprfKb field
   */
  public void setVdskMNprfKb(long VdskMNprfKb)
  {
    m_VdskMNprfKb = VdskMNprfKb;
  }

  /**
   * Set the value of the m_MdskPeakReadETime field<br>
   * The m_MdskPeakReadETime field is defined for the MDSK_PEAK_READ_E_TIME
   * column.
   * 
   * @param MdskPeakReadETime
   *          the new value for the m_MdskPeakReadETime field
   */
  public void setMdskPeakReadETime(long MdskPeakReadETime)
  {
    m_MdskPeakReadETime = MdskPeakReadETime;
  }

  /**
   * Set the value of the m_MdskPeakWriteETime field<br>
   * The m_MdskPeakWriteETime field is defined for the MDSK_PEAK_WRITE_E_TIME
   * column.
   * 
   * @param MdskPeakWriteETime
   *          the new value for the m_MdskPeakWriteETime field
   */
  public void setMdskPeakWriteETime(long MdskPeakWriteETime)
  {
    m_MdskPeakWriteETime = MdskPeakWriteETime;
  }

  /**
   * Set the value of the m_MdskPeakReadQTime field<br>
   * The m_MdskPeakReadQTime field is defined for the MDSK_PEAK_READ_Q_TIME
   * column.
   * 
   * @param MdskPeakReadQTime
   *          the new value for the m_MdskPeakReadQTime field
   */
  public void setMdskPeakReadQTime(long MdskPeakReadQTime)
  {
    m_MdskPeakReadQTime = MdskPeakReadQTime;
  }

  /**
   * Set the value of the m_MdskPeakWriteQTime field<br>
   * The m_MdskPeakWriteQTime field is defined for the MDSK_PEAK_WRITE_Q_TIME
   * column.
   * 
   * @param MdskPeakWriteQTime
   *          the new value for the m_MdskPeakWriteQTime field
   */
  public void setMdskPeakWriteQTime(long MdskPeakWriteQTime)
  {
    m_MdskPeakWriteQTime = MdskPeakWriteQTime;
  }

  /**
   * Set the value of the m_DevId field<br>
   * The m_DevId field is defined for the DEV_ID column.
   * 
   * @param DevId
   *          the new value for the m_DevId field
   */
  public void setDevId(int DevId)
  {
    m_DevId = DevId;
  }

  /**
   * Set the value of the m_LinkFailures field<br>
   * The m_LinkFailures field is defined for the LINK_FAILURES column.
   * 
   * @param LinkFailures
   *          the new value for the m_LinkFailures field
   */
  public void setLinkFailures(long LinkFailures)
  {
    m_LinkFailures = LinkFailures;
  }

  /**
   * Set the value of the m_LossOfSyncCount field<br>
   * The m_LossOfSyncCount field is defined for the LOSS_OF_SYNC_COUNT column.
   * 
   * @param LossOfSyncCount
   *          the new value for the m_LossOfSyncCount field
   */
  public void setLossOfSyncCount(long LossOfSyncCount)
  {
    m_LossOfSyncCount = LossOfSyncCount;
  }

  /**
   * Set the value of the m_LossOfSignalCount field<br>
   * The m_LossOfSignalCount field is defined for the LOSS_OF_SIGNAL_COUNT
   * column.
   * 
   * @param LossOfSignalCount
   *          the new value for the m_LossOfSignalCount field
   */
  public void setLossOfSignalCount(long LossOfSignalCount)
  {
    m_LossOfSignalCount = LossOfSignalCount;
  }

  /**
   * Set the value of the m_CrcErrors field<br>
   * The m_CrcErrors field is defined for the CRC_ERRORS column.
   * 
   * @param CrcErrors
   *          the new value for the m_CrcErrors field
   */
  public void setCrcErrors(long CrcErrors)
  {
    m_CrcErrors = CrcErrors;
  }

  /**
   * Set the value of the m_PrimitiveSeqPrtErrCnt field<br>
   * The m_PrimitiveSeqPrtErrCnt field is defined for the
   * PRIMITIVE_SEQ_PRT_ERR_CNT column.
   * 
   * @param PrimitiveSeqPrtErrCnt
   *          the new value for the m_PrimitiveSeqPrtErrCnt field
   */
  public void setPrimitiveSeqPrtErrCnt(long PrimitiveSeqPrtErrCnt)
  {
    m_PrimitiveSeqPrtErrCnt = PrimitiveSeqPrtErrCnt;
  }

  /**
   * Set the value of the m_InvalidTransmissionWords field<br>
   * The m_InvalidTransmissionWords field is defined for the
   * INVALID_TRANSMISSION_WORDS column.
   * 
   * @param InvalidTransmissionWords
   *          the new value for the m_InvalidTransmissionWords field
   */
  public void setInvalidTransmissionWords(long InvalidTransmissionWords)
  {
    m_InvalidTransmissionWords = InvalidTransmissionWords;
  }

  /**
   * Set the value of the m_ZeroBbCreditTime field<br>
   * The m_ZeroBbCreditTime field is defined for the ZERO_BB_CREDIT_TIME column.
   * 
   * @param ZeroBbCreditTime
   *          the new value for the m_ZeroBbCreditTime field
   */
  public void setZeroBbCreditTime(long ZeroBbCreditTime)
  {
    m_ZeroBbCreditTime = ZeroBbCreditTime;
  }

  /**
   * Outputs the contents of the objects properties to a string.
   * 
   * @return String
   */
  public String toString()
  {
    // Writes one line per column in catalog order, as the label, two tabs, the value, then a
    // newline. After clear() each value prints as the type's MIN_VALUE, for example
    // -9223372036854775808 for a long column. A new field is not shown here unless a line is added
    // for it.
    StringBuffer output = new StringBuffer();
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
    output.append(getCpuUtilPerc());
    output.append("\n");
    output.append("COMM_LOCL_SEND_IO:\t\t");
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
    output.append("VDSK_M_NPRF_IO:\t\t");
    output.append(getVdskMNprfIo());
    output.append("\n");
    output.append("VDSK_M_NPRF_KB:\t\t");
    output.append(getVdskMNprfKb());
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
   * Resets field values for this object.
   */
  public void clear()
  {

    // Every field is set to its type's minimum value rather than 0. Zero is a real reading for
    // these counters and times, so the minimum stands for "no value set". Code that reads these
    // fields must test for the matching MIN_VALUE (Integer, Short or Long) before using a value.
    // Only clear() sets these markers. A freshly built object keeps Java's default of 0 until
    // clear() is called.
    m_TimeId = Integer.MIN_VALUE;
    m_ElementId = Integer.MIN_VALUE;
    m_IntervalLen = Integer.MIN_VALUE;
    // The short fields are reset with Short.MIN_VALUE (-32768), not Integer.MIN_VALUE, which would
    // not fit.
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
    // The vdisk peak fields are ints, so they use Integer.MIN_VALUE like the other int fields.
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
   * Get the name of the database table associated with this object.
   * 
   * @return name of database table, <code>T_PRF_SVC_IOG</code>
   * @db.table name="T_PRF_SVC_IOG"
   */
  public static String getTablename()
  {
    // Static, so it can be called without an instance. It always returns the same constant.
    return TABLE_NM;
  }

  /**
   * Get information about a particular column based on the specified column
   * name.
   * 
   * @param colName
   *          name of column
   * @return ColumnInfo that describes the column
   */
  public static ColumnInfo getColumnInfo(String colName)
  {
    // Returns null when colName is not one of the registered upper-case column names. A lookup
    // with any other spelling or case also returns null. Hashtable throws NullPointerException for
    // a null key.
    return (ColumnInfo) m_colList.get(colName);
  }

  /**
   * Get a collection of column information for all columns this class knows
   * about.
   * 
   * @return Hashtable where the key is the column name and the value is a
   *         ColumnInfo object that describes the column
   */
  public static Hashtable getColumns()
  {
    // Returns a shallow copy of the catalog. Callers may add or remove entries without touching
    // the shared map. The ColumnInfo objects themselves are shared, so changing one changes it for
    // every caller.
    return (Hashtable) m_colList.clone();
  }

}
