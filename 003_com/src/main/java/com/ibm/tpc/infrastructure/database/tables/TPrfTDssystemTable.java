package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * This is an abstract base class for the following database tables:
T_PRF_T_DSSYSTEM
 */
public abstract class TPrfTDssystemTable extends DBTable
{
  /**
   * This name is stored on every ColumnInfo built below and is returned by getTablename(), so
   * changing it changes both.
   */
  protected static final String TABLE_NM = "T_PRF_T_DSSYSTEM";
  /**
   * Maps each column-name constant to its ColumnInfo. It is filled once by the static block and
   * only read afterwards. It must be declared above the static block, because static initializers
   * run in textual order and the block would otherwise see a null map.
   */
  static private Hashtable m_colList = new Hashtable();
  /**
   * Each field below backs one column. A column needs its field, its name constant, a ColumnInfo
   * entry in the static block, a getter and setter, a line in toString() and a reset in clear(). A
   * column added in one place but not the others is left out of that feature.
   */
  protected int m_TimeId; // time ID
  protected int m_SnapshotId; // id of snapshot associated with this data
  protected int m_ElementId; // element id (storage system id)
  protected int m_IntervalLen; // the length of the sample interval in seconds
  protected short m_Zone; // time zone of sample
  /**
   * Minutes within a day range from 0 to 1439, which fits in a short and matches the SMALLINT
   * column type.
   */
  protected short m_SampleTime; // time in day, in minutes, of the sample
  protected short m_SampleNum; // sample number, for systems with more than one capture impel represents a capture instance
  protected int m_RecId; // the unique record id for this sample
  protected short m_NumPorts; // number of configured ports
  protected short m_NumArrays; // number of configured arrays
  protected int m_NumVols; // number of configured volumes
  protected double m_PortSendIo; // port send request rate
  protected double m_PortRecvIo; // port receive request rate
  protected double m_PortSendKb; // port send data rate
  protected double m_PortRecvKb; // port receive data rate
  protected double m_PortSendTime; // port send response time in milliseconds
  protected double m_PortRecvTime; // port receive response time in milliseconds
  protected double m_PprcSendIo; // pprc send request rate
  protected double m_PprcRecvIo; // pprc receive request rate
  protected double m_PprcSendKb; // pprc send data rate
  protected double m_PprcRecvKb; // pprc receive data rate
  protected double m_PprcSendTime; // pprc send response time in milliseconds
  protected double m_PprcRecvTime; // pprc receive response time in milliseconds
  protected double m_BackReadIo; // back-end read request rate
  protected double m_BackWriteIo; // back-end write request rate
  protected double m_BackReadKb; // back-end read data rate
  protected double m_BackWriteKb; // back-end write data rate
  protected double m_BackReadTime; // back-end read response time in milliseconds
  protected double m_BackWriteTime; // back-end write response time in milliseconds
  protected double m_FrntReadNrmIo; // front-end unbitmapped read
  protected double m_FrntWriteNrmIo; // front-end unbitmapped write
  protected double m_FrntReadSeqIo; // front-end bitmapped read
  protected double m_FrntWriteSeqIo; // front-end bitmapped write
  protected double m_FrntReadNrmHits; // front-end ummapped read cache hits
  protected double m_FrntWriteNrmHits; // front-end unbitmapped write cache hits
  protected double m_FrntReadSeqHits; // front-end bitmapped read cache hits
  protected double m_FrntWriteSeqHits; // front-end bitmapped write cache hits
  protected double m_FrntReadKb; // front-end read data rate
  protected double m_FrntWriteKb; // front-end write data rate
  protected double m_FrntReadTime; // front-end read response time in milliseconds
  protected double m_FrntWriteTime; // front-end write response time in milliseconds
  protected double m_FrntD2cNrm; // front-end unbitmapped disconnect to connect time in milliseconds
  protected double m_FrntD2cSeq; // front-end bitmapped disconnect to connect time in milliseconds
  protected double m_FrntC2d; // front-end connect to disconnect in milliseconds
  protected double m_FrntDfwNrmIo; // front-end timed out unbitmapped write
  protected double m_FrntDfwSeqIo; // front-end timed out bitmapped write
  protected double m_FrntDelayIo; // front-end delayed arrays
  protected double m_FrntRmr; // front-end record mode reads
  protected double m_FrntRmrHits; // front-end record mode read hits
  protected double m_FrntQwp; // front-end quick write prestages
  protected short m_MAvgHoldTime; // metadata average hold time
  protected short m_MUtilPerc; // metadata cluster utilization
  protected double m_FrntXrcXfrTrks; // front-end XRC tracks transfered
  protected double m_FrntHpfReadIo; // front-end high performance FICON read I/O rate
  protected double m_FrntHpfWriteIo; // front-end high performance FICON write I/O rate
  protected double m_ErrorFrames; // error frames
  protected double m_LinkFailures; // count of link failures
  protected double m_LossOfSyncCount; // loss of sync error counts
  protected double m_LossOfSignalCount; // loss of signal error counts
  protected double m_CrcErrors; // crc error counts
  protected double m_PrimitiveSeqPrtErrCnt; // primitive sequence protocol errors 
  protected double m_InvalidTransmissionWords; // count of invalid transmission words
  protected double m_LinkResetsTransmitted; 
  protected double m_LinkResetsReceived; // count of link resets received by the protocol chip is this storage system for this port
  protected double m_OutOfOrderDataCount; // out of ordedr data count
  protected double m_OutOfOrderAckCount;
  protected double m_DuplicateFrameCount;
  protected double m_InvalidRelativeOffsets;
  protected double m_SeqTimeoutCount;
  protected double m_AbortCnt; // abort count
  protected double m_ExchgHigh; // highest recorded number of exchanges
  protected double m_ExchgBusy; // count of busy exchange errors
  protected double m_ExchgOverrun; // count of exchange overruns
  protected double m_ZbcSendTime; // zbc xfer send avg response time in msec
  protected double m_ZbcRecvTime; // zbc xfer recv avg response time in msec
  /**
   * The value of each constant is the exact database column name. The constant is also the key in
   * m_colList, so lookups through getColumnInfo must pass these strings.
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
  public static final String NUM_ARRAYS = "NUM_ARRAYS";
  public static final String NUM_VOLS = "NUM_VOLS";
  public static final String PORT_SEND_IO = "PORT_SEND_IO";
  public static final String PORT_RECV_IO = "PORT_RECV_IO";
  public static final String PORT_SEND_KB = "PORT_SEND_KB";
  public static final String PORT_RECV_KB = "PORT_RECV_KB";
  public static final String PORT_SEND_TIME = "PORT_SEND_TIME";
  public static final String PORT_RECV_TIME = "PORT_RECV_TIME";
  public static final String PPRC_SEND_IO = "PPRC_SEND_IO";
  public static final String PPRC_RECV_IO = "PPRC_RECV_IO";
  public static final String PPRC_SEND_KB = "PPRC_SEND_KB";
  public static final String PPRC_RECV_KB = "PPRC_RECV_KB";
  public static final String PPRC_SEND_TIME = "PPRC_SEND_TIME";
  public static final String PPRC_RECV_TIME = "PPRC_RECV_TIME";
  public static final String BACK_READ_IO = "BACK_READ_IO";
  public static final String BACK_WRITE_IO = "BACK_WRITE_IO";
  public static final String BACK_READ_KB = "BACK_READ_KB";
  public static final String BACK_WRITE_KB = "BACK_WRITE_KB";
  public static final String BACK_READ_TIME = "BACK_READ_TIME";
  public static final String BACK_WRITE_TIME = "BACK_WRITE_TIME";
  public static final String FRNT_READ_NRM_IO = "FRNT_READ_NRM_IO";
  public static final String FRNT_WRITE_NRM_IO = "FRNT_WRITE_NRM_IO";
  public static final String FRNT_READ_SEQ_IO = "FRNT_READ_SEQ_IO";
  public static final String FRNT_WRITE_SEQ_IO = "FRNT_WRITE_SEQ_IO";
  public static final String FRNT_READ_NRM_HITS = "FRNT_READ_NRM_HITS";
  public static final String FRNT_WRITE_NRM_HITS = "FRNT_WRITE_NRM_HITS";
  public static final String FRNT_READ_SEQ_HITS = "FRNT_READ_SEQ_HITS";
  public static final String FRNT_WRITE_SEQ_HITS = "FRNT_WRITE_SEQ_HITS";
  public static final String FRNT_READ_KB = "FRNT_READ_KB";
  public static final String FRNT_WRITE_KB = "FRNT_WRITE_KB";
  public static final String FRNT_READ_TIME = "FRNT_READ_TIME";
  public static final String FRNT_WRITE_TIME = "FRNT_WRITE_TIME";
  public static final String FRNT_D2C_NRM = "FRNT_D2C_NRM";
  public static final String FRNT_D2C_SEQ = "FRNT_D2C_SEQ";
  public static final String FRNT_C2D = "FRNT_C2D";
  public static final String FRNT_DFW_NRM_IO = "FRNT_DFW_NRM_IO";
  public static final String FRNT_DFW_SEQ_IO = "FRNT_DFW_SEQ_IO";
  public static final String FRNT_DELAY_IO = "FRNT_DELAY_IO";
  public static final String FRNT_RMR = "FRNT_RMR";
  public static final String FRNT_RMR_HITS = "FRNT_RMR_HITS";
  public static final String FRNT_QWP = "FRNT_QWP";
  public static final String M_AVG_HOLD_TIME = "M_AVG_HOLD_TIME";
  public static final String M_UTIL_PERC = "M_UTIL_PERC";
  public static final String FRNT_XRC_XFR_TRKS = "FRNT_XRC_XFR_TRKS";
  public static final String FRNT_HPF_READ_IO = "FRNT_HPF_READ_IO";
  public static final String FRNT_HPF_WRITE_IO = "FRNT_HPF_WRITE_IO";
  public static final String ERROR_FRAMES = "ERROR_FRAMES";
  public static final String LINK_FAILURES = "LINK_FAILURES";
  public static final String LOSS_OF_SYNC_COUNT = "LOSS_OF_SYNC_COUNT";
  public static final String LOSS_OF_SIGNAL_COUNT = "LOSS_OF_SIGNAL_COUNT";
  public static final String CRC_ERRORS = "CRC_ERRORS";
  public static final String PRIMITIVE_SEQ_PRT_ERR_CNT = "PRIMITIVE_SEQ_PRT_ERR_CNT";
  public static final String INVALID_TRANSMISSION_WORDS = "INVALID_TRANSMISSION_WORDS";
  public static final String LINK_RESETS_TRANSMITTED = "LINK_RESETS_TRANSMITTED";
  public static final String LINK_RESETS_RECEIVED = "LINK_RESETS_RECEIVED";
  public static final String OUT_OF_ORDER_DATA_COUNT = "OUT_OF_ORDER_DATA_COUNT";
  public static final String OUT_OF_ORDER_ACK_COUNT = "OUT_OF_ORDER_ACK_COUNT";
  public static final String DUPLICATE_FRAME_COUNT = "DUPLICATE_FRAME_COUNT";
  public static final String INVALID_RELATIVE_OFFSETS = "INVALID_RELATIVE_OFFSETS";
  public static final String SEQ_TIMEOUT_COUNT = "SEQ_TIMEOUT_COUNT";
  public static final String ABORT_CNT = "ABORT_CNT";
  public static final String EXCHG_HIGH = "EXCHG_HIGH";
  public static final String EXCHG_BUSY = "EXCHG_BUSY";
  public static final String EXCHG_OVERRUN = "EXCHG_OVERRUN";
  public static final String ZBC_SEND_TIME = "ZBC_SEND_TIME";
  public static final String ZBC_RECV_TIME = "ZBC_RECV_TIME";

  /**
   * Builds one ColumnInfo per column, pairing each Java field type with a java.sql.Types code:
   * short fields map to SMALLINT, int fields to INTEGER and double fields to DOUBLE.
   */
  static
  {
    // A new ColumnInfo is created for every column, because m_colList stores a reference to the
    // object. Reusing one instance would leave every key pointing at the last column's settings.
    ColumnInfo colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(TIME_ID);
    colInfo.setDataType(Types.INTEGER);
    // Hashtable.put replaces any earlier entry with the same key, so a repeated constant would
    // quietly drop the first ColumnInfo.
    m_colList.put(TIME_ID, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(SNAPSHOT_ID);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(SNAPSHOT_ID, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(ELEMENT_ID);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(ELEMENT_ID, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(INTERVAL_LEN);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(INTERVAL_LEN, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(ZONE);
    // ZONE is a SMALLINT to match the short field m_Zone. The field and column types have to
    // agree, or values cannot be moved between them without conversion.
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(ZONE, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(SAMPLE_TIME);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(SAMPLE_TIME, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(SAMPLE_NUM);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(SAMPLE_NUM, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(REC_ID);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(REC_ID, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(NUM_PORTS);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(NUM_PORTS, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(NUM_ARRAYS);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(NUM_ARRAYS, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(NUM_VOLS);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(NUM_VOLS, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(PORT_SEND_IO);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(PORT_SEND_IO, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(PORT_RECV_IO);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(PORT_RECV_IO, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(PORT_SEND_KB);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(PORT_SEND_KB, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(PORT_RECV_KB);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(PORT_RECV_KB, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(PORT_SEND_TIME);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(PORT_SEND_TIME, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(PORT_RECV_TIME);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(PORT_RECV_TIME, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(PPRC_SEND_IO);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(PPRC_SEND_IO, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(PPRC_RECV_IO);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(PPRC_RECV_IO, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(PPRC_SEND_KB);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(PPRC_SEND_KB, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(PPRC_RECV_KB);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(PPRC_RECV_KB, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(PPRC_SEND_TIME);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(PPRC_SEND_TIME, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(PPRC_RECV_TIME);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(PPRC_RECV_TIME, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(BACK_READ_IO);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(BACK_READ_IO, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(BACK_WRITE_IO);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(BACK_WRITE_IO, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(BACK_READ_KB);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(BACK_READ_KB, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(BACK_WRITE_KB);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(BACK_WRITE_KB, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(BACK_READ_TIME);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(BACK_READ_TIME, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(BACK_WRITE_TIME);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(BACK_WRITE_TIME, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(FRNT_READ_NRM_IO);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(FRNT_READ_NRM_IO, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(FRNT_WRITE_NRM_IO);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(FRNT_WRITE_NRM_IO, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(FRNT_READ_SEQ_IO);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(FRNT_READ_SEQ_IO, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(FRNT_WRITE_SEQ_IO);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(FRNT_WRITE_SEQ_IO, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(FRNT_READ_NRM_HITS);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(FRNT_READ_NRM_HITS, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(FRNT_WRITE_NRM_HITS);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(FRNT_WRITE_NRM_HITS, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(FRNT_READ_SEQ_HITS);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(FRNT_READ_SEQ_HITS, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(FRNT_WRITE_SEQ_HITS);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(FRNT_WRITE_SEQ_HITS, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(FRNT_READ_KB);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(FRNT_READ_KB, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(FRNT_WRITE_KB);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(FRNT_WRITE_KB, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(FRNT_READ_TIME);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(FRNT_READ_TIME, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(FRNT_WRITE_TIME);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(FRNT_WRITE_TIME, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(FRNT_D2C_NRM);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(FRNT_D2C_NRM, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(FRNT_D2C_SEQ);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(FRNT_D2C_SEQ, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(FRNT_C2D);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(FRNT_C2D, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(FRNT_DFW_NRM_IO);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(FRNT_DFW_NRM_IO, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(FRNT_DFW_SEQ_IO);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(FRNT_DFW_SEQ_IO, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(FRNT_DELAY_IO);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(FRNT_DELAY_IO, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(FRNT_RMR);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(FRNT_RMR, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(FRNT_RMR_HITS);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(FRNT_RMR_HITS, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(FRNT_QWP);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(FRNT_QWP, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(M_AVG_HOLD_TIME);
    // The two metadata columns are SMALLINT, unlike the DOUBLE columns around them, because their
    // fields are short.
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(M_AVG_HOLD_TIME, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(M_UTIL_PERC);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(M_UTIL_PERC, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(FRNT_XRC_XFR_TRKS);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(FRNT_XRC_XFR_TRKS, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(FRNT_HPF_READ_IO);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(FRNT_HPF_READ_IO, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(FRNT_HPF_WRITE_IO);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(FRNT_HPF_WRITE_IO, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(ERROR_FRAMES);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(ERROR_FRAMES, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(LINK_FAILURES);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(LINK_FAILURES, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(LOSS_OF_SYNC_COUNT);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(LOSS_OF_SYNC_COUNT, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(LOSS_OF_SIGNAL_COUNT);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(LOSS_OF_SIGNAL_COUNT, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(CRC_ERRORS);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(CRC_ERRORS, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(PRIMITIVE_SEQ_PRT_ERR_CNT);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(PRIMITIVE_SEQ_PRT_ERR_CNT, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(INVALID_TRANSMISSION_WORDS);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(INVALID_TRANSMISSION_WORDS, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(LINK_RESETS_TRANSMITTED);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(LINK_RESETS_TRANSMITTED, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(LINK_RESETS_RECEIVED);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(LINK_RESETS_RECEIVED, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(OUT_OF_ORDER_DATA_COUNT);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(OUT_OF_ORDER_DATA_COUNT, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(OUT_OF_ORDER_ACK_COUNT);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(OUT_OF_ORDER_ACK_COUNT, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(DUPLICATE_FRAME_COUNT);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(DUPLICATE_FRAME_COUNT, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(INVALID_RELATIVE_OFFSETS);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(INVALID_RELATIVE_OFFSETS, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(SEQ_TIMEOUT_COUNT);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(SEQ_TIMEOUT_COUNT, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(ABORT_CNT);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(ABORT_CNT, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(EXCHG_HIGH);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(EXCHG_HIGH, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(EXCHG_BUSY);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(EXCHG_BUSY, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(EXCHG_OVERRUN);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(EXCHG_OVERRUN, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(ZBC_SEND_TIME);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(ZBC_SEND_TIME, colInfo);
    
    colInfo = new ColumnInfo();
    
    colInfo.setTableName(TPrfTDssystemTable.TABLE_NM);
    colInfo.setName(ZBC_RECV_TIME);
    colInfo.setDataType(Types.DOUBLE);
    m_colList.put(ZBC_RECV_TIME, colInfo);

  }


  /**
   * Get the time ID.
   * @return time ID
   */
  public int getTimeId()
  {
    return m_TimeId;
  }


  /**
   * Get the id of snapshot associated with this data.
   * @return id of snapshot associated with this data
   */
  public int getSnapshotId()
  {
    return m_SnapshotId;
  }


  /**
   * Get the element id (storage system id).
   * @return element id (storage system id)
   */
  public int getElementId()
  {
    return m_ElementId;
  }


  /**
   * Get the the length of the sample interval in seconds.
   * @return the length of the sample interval in seconds
   */
  public int getIntervalLen()
  {
    return m_IntervalLen;
  }


  /**
   * Get the time zone of sample.
   * @return time zone of sample
   */
  public short getZone()
  {
    return m_Zone;
  }


  /**
   * Get the time in day, in minutes, of the sample.
   * @return time in day, in minutes, of the sample
   */
  public short getSampleTime()
  {
    return m_SampleTime;
  }


  /**
   * Get the sample number, for systems with more than one capture impel
   * represents a capture instance
   * .
   * @return sample number, for systems with more than one capture impel represents a capture instance
   */
  public short getSampleNum()
  {
    return m_SampleNum;
  }


  /**
   * Get the unique record id for this sample.
   * @return unique record id for this sample
   */
  public int getRecId()
  {
    return m_RecId;
  }


  /**
   * Get the number of configured ports.
   * @return number of configured ports
   */
  public short getNumPorts()
  {
    return m_NumPorts;
  }


  /**
   * Get the number of configured arrays.
   * @return number of configured arrays
   */
  public short getNumArrays()
  {
    return m_NumArrays;
  }


  /**
   * Get the number of configured volumes.
   * @return number of configured volumes
   */
  public int getNumVols()
  {
    return m_NumVols;
  }


  /**
   * Get the port send request rate.
   * @return port send request rate
   */
  public double getPortSendIo()
  {
    return m_PortSendIo;
  }


  /**
   * Get the port receive request rate.
   * @return port receive request rate
   */
  public double getPortRecvIo()
  {
    return m_PortRecvIo;
  }


  /**
   * Get the port send data rate.
   * @return port send data rate
   */
  public double getPortSendKb()
  {
    return m_PortSendKb;
  }


  /**
   * Get the port receive data rate.
   * @return port receive data rate
   */
  public double getPortRecvKb()
  {
    return m_PortRecvKb;
  }


  /**
   * Get the port send response time in milliseconds.
   * @return port send response time in milliseconds
   */
  public double getPortSendTime()
  {
    return m_PortSendTime;
  }


  /**
   * Get the port receive response time in milliseconds.
   * @return port receive response time in milliseconds
   */
  public double getPortRecvTime()
  {
    return m_PortRecvTime;
  }


  /**
   * Get the pprc send request rate.
   * @return pprc send request rate
   */
  public double getPprcSendIo()
  {
    return m_PprcSendIo;
  }


  /**
   * Get the pprc receive request rate.
   * @return pprc receive request rate
   */
  public double getPprcRecvIo()
  {
    return m_PprcRecvIo;
  }


  /**
   * Get the pprc send data rate.
   * @return pprc send data rate
   */
  public double getPprcSendKb()
  {
    return m_PprcSendKb;
  }


  /**
   * Get the pprc receive data rate.
   * @return pprc receive data rate
   */
  public double getPprcRecvKb()
  {
    return m_PprcRecvKb;
  }


  /**
   * Get the pprc send response time in milliseconds.
   * @return pprc send response time in milliseconds
   */
  public double getPprcSendTime()
  {
    return m_PprcSendTime;
  }


  /**
   * Get the pprc receive response time in milliseconds.
   * @return pprc receive response time in milliseconds
   */
  public double getPprcRecvTime()
  {
    return m_PprcRecvTime;
  }


  /**
   * Get the back-end read request rate.
   * @return back-end read request rate
   */
  public double getBackReadIo()
  {
    return m_BackReadIo;
  }


  /**
   * Get the back-end write request rate.
   * @return back-end write request rate
   */
  public double getBackWriteIo()
  {
    return m_BackWriteIo;
  }


  /**
   * Get the back-end read data rate.
   * @return back-end read data rate
   */
  public double getBackReadKb()
  {
    return m_BackReadKb;
  }


  /**
   * Get the back-end write data rate.
   * @return back-end write data rate
   */
  public double getBackWriteKb()
  {
    return m_BackWriteKb;
  }


  /**
   * Get the back-end read response time in milliseconds.
   * @return back-end read response time in milliseconds
   */
  public double getBackReadTime()
  {
    return m_BackReadTime;
  }


  /**
   * Get the back-end write response time in milliseconds.
   * @return back-end write response time in milliseconds
   */
  public double getBackWriteTime()
  {
    return m_BackWriteTime;
  }


  /**
   * Get the front-end unbitmapped read.
   * @return front-end unbitmapped read
   */
  public double getFrntReadNrmIo()
  {
    return m_FrntReadNrmIo;
  }


  /**
   * Get the front-end unbitmapped write.
   * @return front-end unbitmapped write
   */
  public double getFrntWriteNrmIo()
  {
    return m_FrntWriteNrmIo;
  }


  /**
   * Get the front-end bitmapped read.
   * @return front-end bitmapped read
   */
  public double getFrntReadSeqIo()
  {
    return m_FrntReadSeqIo;
  }


  /**
   * Get the front-end bitmapped write.
   * @return front-end bitmapped write
   */
  public double getFrntWriteSeqIo()
  {
    return m_FrntWriteSeqIo;
  }


  /**
   * Get the front-end ummapped read cache hits.
   * @return front-end ummapped read cache hits
   */
  public double getFrntReadNrmHits()
  {
    return m_FrntReadNrmHits;
  }


  /**
   * Get the front-end unbitmapped write cache hits.
   * @return front-end unbitmapped write cache hits
   */
  public double getFrntWriteNrmHits()
  {
    return m_FrntWriteNrmHits;
  }


  /**
   * Get the front-end bitmapped read cache hits.
   * @return front-end bitmapped read cache hits
   */
  public double getFrntReadSeqHits()
  {
    return m_FrntReadSeqHits;
  }


  /**
   * Get the front-end bitmapped write cache hits.
   * @return front-end bitmapped write cache hits
   */
  public double getFrntWriteSeqHits()
  {
    return m_FrntWriteSeqHits;
  }


  /**
   * Get the front-end read data rate.
   * @return front-end read data rate
   */
  public double getFrntReadKb()
  {
    return m_FrntReadKb;
  }


  /**
   * Get the front-end write data rate.
   * @return front-end write data rate
   */
  public double getFrntWriteKb()
  {
    return m_FrntWriteKb;
  }


  /**
   * Get the front-end read response time in milliseconds.
   * @return front-end read response time in milliseconds
   */
  public double getFrntReadTime()
  {
    return m_FrntReadTime;
  }


  /**
   * Get the front-end write response time in milliseconds.
   * @return front-end write response time in milliseconds
   */
  public double getFrntWriteTime()
  {
    return m_FrntWriteTime;
  }


  /**
   * Get the front-end unbitmapped disconnect to connect time in milliseconds.
   * @return front-end unbitmapped disconnect to connect time in milliseconds
   */
  public double getFrntD2cNrm()
  {
    return m_FrntD2cNrm;
  }


  /**
   * Get the front-end bitmapped disconnect to connect time in milliseconds.
   * @return front-end bitmapped disconnect to connect time in milliseconds
   */
  public double getFrntD2cSeq()
  {
    return m_FrntD2cSeq;
  }


  /**
   * Get the front-end connect to disconnect in milliseconds.
   * @return front-end connect to disconnect in milliseconds
   */
  public double getFrntC2d()
  {
    return m_FrntC2d;
  }


  /**
   * Get the front-end timed out unbitmapped write.
   * @return front-end timed out unbitmapped write
   */
  public double getFrntDfwNrmIo()
  {
    return m_FrntDfwNrmIo;
  }


  /**
   * Get the front-end timed out bitmapped write.
   * @return front-end timed out bitmapped write
   */
  public double getFrntDfwSeqIo()
  {
    return m_FrntDfwSeqIo;
  }


  /**
   * Get the front-end delayed arrays.
   * @return front-end delayed arrays
   */
  public double getFrntDelayIo()
  {
    return m_FrntDelayIo;
  }


  /**
   * Get the front-end record mode reads.
   * @return front-end record mode reads
   */
  public double getFrntRmr()
  {
    return m_FrntRmr;
  }


  /**
   * Get the front-end record mode read hits.
   * @return front-end record mode read hits
   */
  public double getFrntRmrHits()
  {
    return m_FrntRmrHits;
  }


  /**
   * Get the front-end quick write prestages.
   * @return front-end quick write prestages
   */
  public double getFrntQwp()
  {
    return m_FrntQwp;
  }


  /**
   * Get the metadata average hold time.
   * @return metadata average hold time
   */
  public short getMAvgHoldTime()
  {
    return m_MAvgHoldTime;
  }


  /**
   * Get the metadata cluster utilization.
   * @return metadata cluster utilization
   */
  public short getMUtilPerc()
  {
    return m_MUtilPerc;
  }


  /**
   * Get the front-end XRC tracks transfered.
   * @return front-end XRC tracks transfered
   */
  public double getFrntXrcXfrTrks()
  {
    return m_FrntXrcXfrTrks;
  }


  /**
   * Get the front-end high performance FICON read I/O rate.
   * @return front-end high performance FICON read I/O rate
   */
  public double getFrntHpfReadIo()
  {
    return m_FrntHpfReadIo;
  }


  /**
   * Get the front-end high performance FICON write I/O rate.
   * @return front-end high performance FICON write I/O rate
   */
  public double getFrntHpfWriteIo()
  {
    return m_FrntHpfWriteIo;
  }


  /**
   * Get the error frames.
   * @return error frames
   */
  public double getErrorFrames()
  {
    return m_ErrorFrames;
  }


  /**
   * Get the count of link failures.
   * @return count of link failures
   */
  public double getLinkFailures()
  {
    return m_LinkFailures;
  }


  /**
   * Get the loss of sync error counts.
   * @return loss of sync error counts
   */
  public double getLossOfSyncCount()
  {
    return m_LossOfSyncCount;
  }


  /**
   * Get the loss of signal error counts.
   * @return loss of signal error counts
   */
  public double getLossOfSignalCount()
  {
    return m_LossOfSignalCount;
  }


  /**
   * Get the crc error counts.
   * @return crc error counts
   */
  public double getCrcErrors()
  {
    return m_CrcErrors;
  }


  /**
   * Get the primitive sequence protocol errors 
.
   * @return primitive sequence protocol errors 
   */
  public double getPrimitiveSeqPrtErrCnt()
  {
    return m_PrimitiveSeqPrtErrCnt;
  }


  /**
   * Get the count of invalid transmission words.
   * @return count of invalid transmission words
   */
  public double getInvalidTransmissionWords()
  {
    return m_InvalidTransmissionWords;
  }


  /**
   * Get the link resets transmitted by the protocol chip is this storage system for this port.
   * @return link resets transmitted by the protocol chip is this storage system for this port
   */
  public double getLinkResetsTransmitted()
  {
    return m_LinkResetsTransmitted;
  }


  /**
   * Get thecount of link resets received by the protocol chip is this storage system for this port.
   * @return thecount of link resets received by the protocol chip is this storage system for this port
   */
  public double getLinkResetsReceived()
  {
    return m_LinkResetsReceived;
  }


  /**
   * Get the out of ordedr data count.
   * @return out of ordedr data count
   */
  public double getOutOfOrderDataCount()
  {
    return m_OutOfOrderDataCount;
  }


  /**
   * Get thecount of out of ordr acks.
   * @return thecount of out of ordr acks
   */
  public double getOutOfOrderAckCount()
  {
    return m_OutOfOrderAckCount;
  }


  /**
   * Get the duplicate frame count.
   * @return duplicate frame count
   */
  public double getDuplicateFrameCount()
  {
    return m_DuplicateFrameCount;
  }


  /**
   * Get the Number of invalid relative offsets.
   * @return Number of invalid relative offsets
   */
  public double getInvalidRelativeOffsets()
  {
    return m_InvalidRelativeOffsets;
  }


  /**
   * Get the number of sequence timeouts.
   * @return number of sequence timeouts
   */
  public double getSeqTimeoutCount()
  {
    return m_SeqTimeoutCount;
  }


  /**
   * Get the abort count.
   * @return abort count
   */
  public double getAbortCnt()
  {
    return m_AbortCnt;
  }


  /**
   * Get the highest recorded number of exchanges.
   * @return highest recorded number of exchanges
   */
  public double getExchgHigh()
  {
    return m_ExchgHigh;
  }


  /**
   * Get the count of busy exchange errors.
   * @return count of busy exchange errors
   */
  public double getExchgBusy()
  {
    return m_ExchgBusy;
  }


  /**
   * Get the count of exchange overruns.
   * @return count of exchange overruns
   */
  public double getExchgOverrun()
  {
    return m_ExchgOverrun;
  }


  /**
   * Get the zbc xfer send avg response time in msec.
   * @return zbc xfer send avg response time in msec
   */
  public double getZbcSendTime()
  {
    return m_ZbcSendTime;
  }


  /**
   * Get the zbc xfer recv avg response time in msec.
   * @return zbc xfer recv avg response time in msec
   */
  public double getZbcRecvTime()
  {
    return m_ZbcRecvTime;
  }


  /**
   * Set the time ID.
   * @param TimeId time ID
   */
  public void setTimeId(int TimeId)
  {
    m_TimeId = TimeId;
  }


  /**
   * Set the id of snapshot associated with this data.
   * @param SnapshotId id of snapshot associated with this data
   */
  public void setSnapshotId(int SnapshotId)
  {
    m_SnapshotId = SnapshotId;
  }


  /**
   * Set the element id (storage system id).
   * @param ElementId element id (storage system id)
   */
  public void setElementId(int ElementId)
  {
    m_ElementId = ElementId;
  }


  /**
   * Set the the length of the sample interval in seconds.
   * @param IntervalLen the length of the sample interval in seconds
   */
  public void setIntervalLen(int IntervalLen)
  {
    m_IntervalLen = IntervalLen;
  }


  /**
   * Set the time zone of sample.
   * @param Zone time zone of sample
   */
  public void setZone(short Zone)
  {
    m_Zone = Zone;
  }


  /**
   * Set the time in day, in minutes, of the sample.
   * @param SampleTime time in day, in minutes, of the sample
   */
  public void setSampleTime(short SampleTime)
  {
    m_SampleTime = SampleTime;
  }


  /**
   * Set the sample number, for systems with more than one capture impel represents a capture instance
.
   * @param SampleNum sample number, for systems with more than one capture impel represents a capture instance
   */
  public void setSampleNum(short SampleNum)
  {
    m_SampleNum = SampleNum;
  }


  /**
   * Set the unique record id for this sample.
   * @param RecId unique record id for this sample
   */
  public void setRecId(int RecId)
  {
    m_RecId = RecId;
  }


  /**
   * Set the number of configured ports.
   * @param NumPorts number of configured ports
   */
  public void setNumPorts(short NumPorts)
  {
    m_NumPorts = NumPorts;
  }


  /**
   * Set the number of configured arrays.
   * @param NumArrays number of configured arrays
   */
  public void setNumArrays(short NumArrays)
  {
    m_NumArrays = NumArrays;
  }


  /**
   * Set the number of configured volumes.
   * @param NumVols number of configured volumes
   */
  public void setNumVols(int NumVols)
  {
    m_NumVols = NumVols;
  }


  /**
   * Set the port send request rate.
   * @param PortSendIo port send request rate
   */
  public void setPortSendIo(double PortSendIo)
  {
    m_PortSendIo = PortSendIo;
  }


  /**
   * Set the port receive request rate.
   * @param PortRecvIo port receive request rate
   */
  public void setPortRecvIo(double PortRecvIo)
  {
    m_PortRecvIo = PortRecvIo;
  }


  /**
   * Set the port send data rate.
   * @param PortSendKb port send data rate
   */
  public void setPortSendKb(double PortSendKb)
  {
    m_PortSendKb = PortSendKb;
  }


  /**
   * Set the port receive data rate.
   * @param PortRecvKb port receive data rate
   */
  public void setPortRecvKb(double PortRecvKb)
  {
    m_PortRecvKb = PortRecvKb;
  }


  /**
   * Set the port send response time in milliseconds.
   * @param PortSendTime port send response time in milliseconds
   */
  public void setPortSendTime(double PortSendTime)
  {
    m_PortSendTime = PortSendTime;
  }


  /**
   * Set the port receive response time in milliseconds.
   * @param PortRecvTime port receive response time in milliseconds
   */
  public void setPortRecvTime(double PortRecvTime)
  {
    m_PortRecvTime = PortRecvTime;
  }


  /**
   * Set the pprc send request rate.
   * @param PprcSendIo pprc send request rate
   */
  public void setPprcSendIo(double PprcSendIo)
  {
    m_PprcSendIo = PprcSendIo;
  }


  /**
   * Set the pprc receive request rate.
   * @param PprcRecvIo pprc receive request rate
   */
  public void setPprcRecvIo(double PprcRecvIo)
  {
    m_PprcRecvIo = PprcRecvIo;
  }


  /**
   * Set the pprc send data rate.
   * @param PprcSendKb pprc send data rate
   */
  public void setPprcSendKb(double PprcSendKb)
  {
    m_PprcSendKb = PprcSendKb;
  }


  /**
   * Set the pprc receive data rate.
   * @param PprcRecvKb pprc receive data rate
   */
  public void setPprcRecvKb(double PprcRecvKb)
  {
    m_PprcRecvKb = PprcRecvKb;
  }


  /**
   * Set the pprc send response time in milliseconds.
   * @param PprcSendTime pprc send response time in milliseconds
   */
  public void setPprcSendTime(double PprcSendTime)
  {
    m_PprcSendTime = PprcSendTime;
  }


  /**
   * Set the pprc receive response time in milliseconds.
   * @param PprcRecvTime pprc receive response time in milliseconds
   */
  public void setPprcRecvTime(double PprcRecvTime)
  {
    m_PprcRecvTime = PprcRecvTime;
  }


  /**
   * Set the back-end read request rate.
   * @param BackReadIo back-end read request rate
   */
  public void setBackReadIo(double BackReadIo)
  {
    m_BackReadIo = BackReadIo;
  }


  /**
   * Set the back-end write request rate.
   * @param BackWriteIo back-end write request rate
   */
  public void setBackWriteIo(double BackWriteIo)
  {
    m_BackWriteIo = BackWriteIo;
  }


  /**
   * Set the back-end read data rate.
   * @param BackReadKb back-end read data rate
   */
  public void setBackReadKb(double BackReadKb)
  {
    m_BackReadKb = BackReadKb;
  }


  /**
   * Set the back-end write data rate.
   * @param BackWriteKb back-end write data rate
   */
  public void setBackWriteKb(double BackWriteKb)
  {
    m_BackWriteKb = BackWriteKb;
  }


  /**
   * Set the back-end read response time in milliseconds.
   * @param BackReadTime back-end read response time in milliseconds
   */
  public void setBackReadTime(double BackReadTime)
  {
    m_BackReadTime = BackReadTime;
  }


  /**
   * Set the back-end write response time in milliseconds.
   * @param BackWriteTime back-end write response time in milliseconds
   */
  public void setBackWriteTime(double BackWriteTime)
  {
    m_BackWriteTime = BackWriteTime;
  }


  /**
   * Set the front-end unbitmapped read.
   * @param FrntReadNrmIo front-end unbitmapped read
   */
  public void setFrntReadNrmIo(double FrntReadNrmIo)
  {
    m_FrntReadNrmIo = FrntReadNrmIo;
  }


  /**
   * Set the front-end unbitmapped write.
   * @param FrntWriteNrmIo front-end unbitmapped write
   */
  public void setFrntWriteNrmIo(double FrntWriteNrmIo)
  {
    m_FrntWriteNrmIo = FrntWriteNrmIo;
  }


  /**
   * Set the front-end bitmapped read.
   * @param FrntReadSeqIo front-end bitmapped read
   */
  public void setFrntReadSeqIo(double FrntReadSeqIo)
  {
    m_FrntReadSeqIo = FrntReadSeqIo;
  }


  /**
   * Set the front-end bitmapped write.
   * @param FrntWriteSeqIo front-end bitmapped write
   */
  public void setFrntWriteSeqIo(double FrntWriteSeqIo)
  {
    m_FrntWriteSeqIo = FrntWriteSeqIo;
  }


  /**
   * Set the front-end ummapped read cache hits.
   * @param FrntReadNrmHits front-end ummapped read cache hits
   */
  public void setFrntReadNrmHits(double FrntReadNrmHits)
  {
    m_FrntReadNrmHits = FrntReadNrmHits;
  }


  /**
   * Set the front-end unbitmapped write cache hits.
   * @param FrntWriteNrmHits front-end unbitmapped write cache hits
   */
  public void setFrntWriteNrmHits(double FrntWriteNrmHits)
  {
    m_FrntWriteNrmHits = FrntWriteNrmHits;
  }


  /**
   * Set the front-end bitmapped read cache hits.
   * @param FrntReadSeqHits front-end bitmapped read cache hits
   */
  public void setFrntReadSeqHits(double FrntReadSeqHits)
  {
    m_FrntReadSeqHits = FrntReadSeqHits;
  }


  /**
   * Set the front-end bitmapped write cache hits.
   * @param FrntWriteSeqHits front-end bitmapped write cache hits
   */
  public void setFrntWriteSeqHits(double FrntWriteSeqHits)
  {
    m_FrntWriteSeqHits = FrntWriteSeqHits;
  }


  /**
   * Set the front-end read data rate.
   * @param FrntReadKb front-end read data rate
   */
  public void setFrntReadKb(double FrntReadKb)
  {
    m_FrntReadKb = FrntReadKb;
  }


  /**
   * Set the front-end write data rate.
   * @param FrntWriteKb front-end write data rate
   */
  public void setFrntWriteKb(double FrntWriteKb)
  {
    m_FrntWriteKb = FrntWriteKb;
  }


  /**
   * Set the front-end read response time in milliseconds.
   * @param FrntReadTime front-end read response time in milliseconds
   */
  public void setFrntReadTime(double FrntReadTime)
  {
    m_FrntReadTime = FrntReadTime;
  }


  /**
   * Set the front-end write response time in milliseconds.
   * @param FrntWriteTime front-end write response time in milliseconds
   */
  public void setFrntWriteTime(double FrntWriteTime)
  {
    m_FrntWriteTime = FrntWriteTime;
  }


  /**
   * Set the front-end unbitmapped disconnect to connect time in milliseconds.
   * @param FrntD2cNrm front-end unbitmapped disconnect to connect time in milliseconds
   */
  public void setFrntD2cNrm(double FrntD2cNrm)
  {
    m_FrntD2cNrm = FrntD2cNrm;
  }


  /**
   * Set the front-end bitmapped disconnect to connect time in milliseconds.
   * @param FrntD2cSeq front-end bitmapped disconnect to connect time in milliseconds
   */
  public void setFrntD2cSeq(double FrntD2cSeq)
  {
    m_FrntD2cSeq = FrntD2cSeq;
  }


  /**
   * Set the front-end connect to disconnect in milliseconds.
   * @param FrntC2d front-end connect to disconnect in milliseconds
   */
  public void setFrntC2d(double FrntC2d)
  {
    m_FrntC2d = FrntC2d;
  }


  /**
   * Set the front-end timed out unbitmapped write.
   * @param FrntDfwNrmIo front-end timed out unbitmapped write
   */
  public void setFrntDfwNrmIo(double FrntDfwNrmIo)
  {
    m_FrntDfwNrmIo = FrntDfwNrmIo;
  }


  /**
   * Set the front-end timed out bitmapped write.
   * @param FrntDfwSeqIo front-end timed out bitmapped write
   */
  public void setFrntDfwSeqIo(double FrntDfwSeqIo)
  {
    m_FrntDfwSeqIo = FrntDfwSeqIo;
  }


  /**
   * Set the front-end delayed arrays.
   * @param FrntDelayIo front-end delayed arrays
   */
  public void setFrntDelayIo(double FrntDelayIo)
  {
    m_FrntDelayIo = FrntDelayIo;
  }


  /**
   * Set the front-end record mode reads.
   * @param FrntRmr front-end record mode reads
   */
  public void setFrntRmr(double FrntRmr)
  {
    m_FrntRmr = FrntRmr;
  }


  /**
   * Set the front-end record mode read hits.
   * @param FrntRmrHits front-end record mode read hits
   */
  public void setFrntRmrHits(double FrntRmrHits)
  {
    m_FrntRmrHits = FrntRmrHits;
  }


  /**
   * Set the front-end quick write prestages.
   * @param FrntQwp front-end quick write prestages
   */
  public void setFrntQwp(double FrntQwp)
  {
    m_FrntQwp = FrntQwp;
  }


  /**
   * Set the metadata average hold time.
   * @param MAvgHoldTime metadata average hold time
   */
  public void setMAvgHoldTime(short MAvgHoldTime)
  {
    m_MAvgHoldTime = MAvgHoldTime;
  }


  /**
   * Set the metadata cluster utilization.
   * @param MUtilPerc metadata cluster utilization
   */
  public void setMUtilPerc(short MUtilPerc)
  {
    m_MUtilPerc = MUtilPerc;
  }


  /**
   * Set the front-end XRC tracks transfered.
   * @param FrntXrcXfrTrks front-end XRC tracks transfered
   */
  public void setFrntXrcXfrTrks(double FrntXrcXfrTrks)
  {
    m_FrntXrcXfrTrks = FrntXrcXfrTrks;
  }


  /**
   * Set the front-end high performance FICON read I/O rate.
   * @param FrntHpfReadIo front-end high performance FICON read I/O rate
   */
  public void setFrntHpfReadIo(double FrntHpfReadIo)
  {
    m_FrntHpfReadIo = FrntHpfReadIo;
  }


  /**
   * Set the front-end high performance FICON write I/O rate.
   * @param FrntHpfWriteIo front-end high performance FICON write I/O rate
   */
  public void setFrntHpfWriteIo(double FrntHpfWriteIo)
  {
    m_FrntHpfWriteIo = FrntHpfWriteIo;
  }


  /**
   * Set the error frames.
   * @param ErrorFrames error frames
   */
  public void setErrorFrames(double ErrorFrames)
  {
    m_ErrorFrames = ErrorFrames;
  }


  /**
   * Set the count of link failures.
   * @param LinkFailures count of link failures
   */
  public void setLinkFailures(double LinkFailures)
  {
    m_LinkFailures = LinkFailures;
  }


  /**
   * Set the loss of sync error counts.
   * @param LossOfSyncCount loss of sync error counts
   */
  public void setLossOfSyncCount(double LossOfSyncCount)
  {
    m_LossOfSyncCount = LossOfSyncCount;
  }


  /**
   * Set the loss of signal error counts.
   * @param LossOfSignalCount loss of signal error counts
   */
  public void setLossOfSignalCount(double LossOfSignalCount)
  {
    m_LossOfSignalCount = LossOfSignalCount;
  }


  /**
   * Set the crc error counts.
   * @param CrcErrors crc error counts
   */
  public void setCrcErrors(double CrcErrors)
  {
    m_CrcErrors = CrcErrors;
  }


  /**
   * Set the primitive sequence protocol errors 
.
   * @param PrimitiveSeqPrtErrCnt primitive sequence protocol errors 
   */
  public void setPrimitiveSeqPrtErrCnt(double PrimitiveSeqPrtErrCnt)
  {
    m_PrimitiveSeqPrtErrCnt = PrimitiveSeqPrtErrCnt;
  }


  /**
   * Set the count of invalid transmission words.
   * @param InvalidTransmissionWords count of invalid transmission words
   */
  public void setInvalidTransmissionWords(double InvalidTransmissionWords)
  {
    m_InvalidTransmissionWords = InvalidTransmissionWords;
  }


  /**
   * Set the link resets transmitted by the protocol chip is this storage system for this port.
   * @param LinkResetsTransmitted link resets transmitted by the protocol chip is this storage system for this port
   */
  public void setLinkResetsTransmitted(double LinkResetsTransmitted)
  {
    m_LinkResetsTransmitted = LinkResetsTransmitted;
  }


  /**
   * Set thecount of link resets received by the protocol chip is this storage system for this port.
   * @param LinkResetsReceived thecount of link resets received by the protocol chip is this storage system for this port
   */
  public void setLinkResetsReceived(double LinkResetsReceived)
  {
    m_LinkResetsReceived = LinkResetsReceived;
  }


  /**
   * Set the out of ordedr data count.
   * @param OutOfOrderDataCount out of ordedr data count
   */
  public void setOutOfOrderDataCount(double OutOfOrderDataCount)
  {
    m_OutOfOrderDataCount = OutOfOrderDataCount;
  }


  /**
   * Set thecount of out of ordr acks.
   * @param OutOfOrderAckCount thecount of out of ordr acks
   */
  public void setOutOfOrderAckCount(double OutOfOrderAckCount)
  {
    m_OutOfOrderAckCount = OutOfOrderAckCount;
  }


  /**
   * Set the duplicate frame count.
   * @param DuplicateFrameCount duplicate frame count
   */
  public void setDuplicateFrameCount(double DuplicateFrameCount)
  {
    m_DuplicateFrameCount = DuplicateFrameCount;
  }


  /**
   * Set the Number of invalid relative offsets.
   * @param InvalidRelativeOffsets Number of invalid relative offsets
   */
  public void setInvalidRelativeOffsets(double InvalidRelativeOffsets)
  {
    m_InvalidRelativeOffsets = InvalidRelativeOffsets;
  }


  /**
   * Set the number of sequence timeouts.
   * @param SeqTimeoutCount number of sequence timeouts
   */
  public void setSeqTimeoutCount(double SeqTimeoutCount)
  {
    m_SeqTimeoutCount = SeqTimeoutCount;
  }


  /**
   * Set the abort count.
   * @param AbortCnt abort count
   */
  public void setAbortCnt(double AbortCnt)
  {
    m_AbortCnt = AbortCnt;
  }


  /**
   * Set the highest recorded number of exchanges.
   * @param ExchgHigh highest recorded number of exchanges
   */
  public void setExchgHigh(double ExchgHigh)
  {
    m_ExchgHigh = ExchgHigh;
  }


  /**
   * Set the count of busy exchange errors.
   * @param ExchgBusy count of busy exchange errors
   */
  public void setExchgBusy(double ExchgBusy)
  {
    m_ExchgBusy = ExchgBusy;
  }


  /**
   * Set the count of exchange overruns.
   * @param ExchgOverrun count of exchange overruns
   */
  public void setExchgOverrun(double ExchgOverrun)
  {
    m_ExchgOverrun = ExchgOverrun;
  }


  /**
   * Set the zbc xfer send avg response time in msec.
   * @param ZbcSendTime zbc xfer send avg response time in msec
   */
  public void setZbcSendTime(double ZbcSendTime)
  {
    m_ZbcSendTime = ZbcSendTime;
  }


  /**
   * Set the zbc xfer recv avg response time in msec.
   * @param ZbcRecvTime zbc xfer recv avg response time in msec
   */
  public void setZbcRecvTime(double ZbcRecvTime)
  {
    m_ZbcRecvTime = ZbcRecvTime;
  }


  /**
   * Get a String representation of this table/class.
   */
  public String toString()
  {
    // Each line of the output has the form "NAME:\t\tvalue\n", using the column-name constant as
    // the label. For example, a time ID of 42 prints as "TIME_ID:\t\t42" followed by a newline.
    StringBuffer output = new StringBuffer();

    output.append(TIME_ID).append(":\t\t");
    // Values are read through the getters rather than the fields, so a subclass that overrides a
    // getter also changes what is printed here.
    output.append(getTimeId());
    output.append("\n");

    output.append(SNAPSHOT_ID).append(":\t\t");
    output.append(getSnapshotId());
    output.append("\n");

    output.append(ELEMENT_ID).append(":\t\t");
    output.append(getElementId());
    output.append("\n");

    output.append(INTERVAL_LEN).append(":\t\t");
    output.append(getIntervalLen());
    output.append("\n");

    output.append(ZONE).append(":\t\t");
    output.append(getZone());
    output.append("\n");

    output.append(SAMPLE_TIME).append(":\t\t");
    output.append(getSampleTime());
    output.append("\n");

    output.append(SAMPLE_NUM).append(":\t\t");
    output.append(getSampleNum());
    output.append("\n");

    output.append(REC_ID).append(":\t\t");
    output.append(getRecId());
    output.append("\n");

    output.append(NUM_PORTS).append(":\t\t");
    output.append(getNumPorts());
    output.append("\n");

    output.append(NUM_ARRAYS).append(":\t\t");
    output.append(getNumArrays());
    output.append("\n");

    output.append(NUM_VOLS).append(":\t\t");
    output.append(getNumVols());
    output.append("\n");

    output.append(PORT_SEND_IO).append(":\t\t");
    output.append(getPortSendIo());
    output.append("\n");

    output.append(PORT_RECV_IO).append(":\t\t");
    output.append(getPortRecvIo());
    output.append("\n");

    output.append(PORT_SEND_KB).append(":\t\t");
    output.append(getPortSendKb());
    output.append("\n");

    output.append(PORT_RECV_KB).append(":\t\t");
    output.append(getPortRecvKb());
    output.append("\n");

    output.append(PORT_SEND_TIME).append(":\t\t");
    output.append(getPortSendTime());
    output.append("\n");

    output.append(PORT_RECV_TIME).append(":\t\t");
    output.append(getPortRecvTime());
    output.append("\n");

    output.append(PPRC_SEND_IO).append(":\t\t");
    output.append(getPprcSendIo());
    output.append("\n");

    output.append(PPRC_RECV_IO).append(":\t\t");
    output.append(getPprcRecvIo());
    output.append("\n");

    output.append(PPRC_SEND_KB).append(":\t\t");
    output.append(getPprcSendKb());
    output.append("\n");

    output.append(PPRC_RECV_KB).append(":\t\t");
    output.append(getPprcRecvKb());
    output.append("\n");

    output.append(PPRC_SEND_TIME).append(":\t\t");
    output.append(getPprcSendTime());
    output.append("\n");

    output.append(PPRC_RECV_TIME).append(":\t\t");
    output.append(getPprcRecvTime());
    output.append("\n");

    output.append(BACK_READ_IO).append(":\t\t");
    output.append(getBackReadIo());
    output.append("\n");

    output.append(BACK_WRITE_IO).append(":\t\t");
    output.append(getBackWriteIo());
    output.append("\n");

    output.append(BACK_READ_KB).append(":\t\t");
    output.append(getBackReadKb());
    output.append("\n");

    output.append(BACK_WRITE_KB).append(":\t\t");
    output.append(getBackWriteKb());
    output.append("\n");

    output.append(BACK_READ_TIME).append(":\t\t");
    output.append(getBackReadTime());
    output.append("\n");

    output.append(BACK_WRITE_TIME).append(":\t\t");
    output.append(getBackWriteTime());
    output.append("\n");

    output.append(FRNT_READ_NRM_IO).append(":\t\t");
    output.append(getFrntReadNrmIo());
    output.append("\n");

    output.append(FRNT_WRITE_NRM_IO).append(":\t\t");
    output.append(getFrntWriteNrmIo());
    output.append("\n");

    output.append(FRNT_READ_SEQ_IO).append(":\t\t");
    output.append(getFrntReadSeqIo());
    output.append("\n");

    output.append(FRNT_WRITE_SEQ_IO).append(":\t\t");
    output.append(getFrntWriteSeqIo());
    output.append("\n");

    output.append(FRNT_READ_NRM_HITS).append(":\t\t");
    output.append(getFrntReadNrmHits());
    output.append("\n");

    output.append(FRNT_WRITE_NRM_HITS).append(":\t\t");
    output.append(getFrntWriteNrmHits());
    output.append("\n");

    output.append(FRNT_READ_SEQ_HITS).append(":\t\t");
    output.append(getFrntReadSeqHits());
    output.append("\n");

    output.append(FRNT_WRITE_SEQ_HITS).append(":\t\t");
    output.append(getFrntWriteSeqHits());
    output.append("\n");

    output.append(FRNT_READ_KB).append(":\t\t");
    output.append(getFrntReadKb());
    output.append("\n");

    output.append(FRNT_WRITE_KB).append(":\t\t");
    output.append(getFrntWriteKb());
    output.append("\n");

    output.append(FRNT_READ_TIME).append(":\t\t");
    output.append(getFrntReadTime());
    output.append("\n");

    output.append(FRNT_WRITE_TIME).append(":\t\t");
    output.append(getFrntWriteTime());
    output.append("\n");

    output.append(FRNT_D2C_NRM).append(":\t\t");
    output.append(getFrntD2cNrm());
    output.append("\n");

    output.append(FRNT_D2C_SEQ).append(":\t\t");
    output.append(getFrntD2cSeq());
    output.append("\n");

    output.append(FRNT_C2D).append(":\t\t");
    output.append(getFrntC2d());
    output.append("\n");

    output.append(FRNT_DFW_NRM_IO).append(":\t\t");
    output.append(getFrntDfwNrmIo());
    output.append("\n");

    output.append(FRNT_DFW_SEQ_IO).append(":\t\t");
    output.append(getFrntDfwSeqIo());
    output.append("\n");

    output.append(FRNT_DELAY_IO).append(":\t\t");
    output.append(getFrntDelayIo());
    output.append("\n");

    output.append(FRNT_RMR).append(":\t\t");
    output.append(getFrntRmr());
    output.append("\n");

    output.append(FRNT_RMR_HITS).append(":\t\t");
    output.append(getFrntRmrHits());
    output.append("\n");

    output.append(FRNT_QWP).append(":\t\t");
    output.append(getFrntQwp());
    output.append("\n");

    output.append(M_AVG_HOLD_TIME).append(":\t\t");
    output.append(getMAvgHoldTime());
    output.append("\n");

    output.append(M_UTIL_PERC).append(":\t\t");
    output.append(getMUtilPerc());
    output.append("\n");

    output.append(FRNT_XRC_XFR_TRKS).append(":\t\t");
    output.append(getFrntXrcXfrTrks());
    output.append("\n");

    output.append(FRNT_HPF_READ_IO).append(":\t\t");
    output.append(getFrntHpfReadIo());
    output.append("\n");

    output.append(FRNT_HPF_WRITE_IO).append(":\t\t");
    output.append(getFrntHpfWriteIo());
    output.append("\n");

    output.append(ERROR_FRAMES).append(":\t\t");
    output.append(getErrorFrames());
    output.append("\n");

    output.append(LINK_FAILURES).append(":\t\t");
    output.append(getLinkFailures());
    output.append("\n");

    output.append(LOSS_OF_SYNC_COUNT).append(":\t\t");
    output.append(getLossOfSyncCount());
    output.append("\n");

    output.append(LOSS_OF_SIGNAL_COUNT).append(":\t\t");
    output.append(getLossOfSignalCount());
    output.append("\n");

    output.append(CRC_ERRORS).append(":\t\t");
    output.append(getCrcErrors());
    output.append("\n");

    output.append(PRIMITIVE_SEQ_PRT_ERR_CNT).append(":\t\t");
    output.append(getPrimitiveSeqPrtErrCnt());
    output.append("\n");

    output.append(INVALID_TRANSMISSION_WORDS).append(":\t\t");
    output.append(getInvalidTransmissionWords());
    output.append("\n");

    output.append(LINK_RESETS_TRANSMITTED).append(":\t\t");
    output.append(getLinkResetsTransmitted());
    output.append("\n");

    output.append(LINK_RESETS_RECEIVED).append(":\t\t");
    output.append(getLinkResetsReceived());
    output.append("\n");

    output.append(OUT_OF_ORDER_DATA_COUNT).append(":\t\t");
    output.append(getOutOfOrderDataCount());
    output.append("\n");

    output.append(OUT_OF_ORDER_ACK_COUNT).append(":\t\t");
    output.append(getOutOfOrderAckCount());
    output.append("\n");

    output.append(DUPLICATE_FRAME_COUNT).append(":\t\t");
    output.append(getDuplicateFrameCount());
    output.append("\n");

    output.append(INVALID_RELATIVE_OFFSETS).append(":\t\t");
    output.append(getInvalidRelativeOffsets());
    output.append("\n");

    output.append(SEQ_TIMEOUT_COUNT).append(":\t\t");
    output.append(getSeqTimeoutCount());
    output.append("\n");

    output.append(ABORT_CNT).append(":\t\t");
    output.append(getAbortCnt());
    output.append("\n");

    output.append(EXCHG_HIGH).append(":\t\t");
    output.append(getExchgHigh());
    output.append("\n");

    output.append(EXCHG_BUSY).append(":\t\t");
    output.append(getExchgBusy());
    output.append("\n");

    output.append(EXCHG_OVERRUN).append(":\t\t");
    output.append(getExchgOverrun());
    output.append("\n");

    output.append(ZBC_SEND_TIME).append(":\t\t");
    output.append(getZbcSendTime());
    output.append("\n");

    output.append(ZBC_RECV_TIME).append(":\t\t");
    output.append(getZbcRecvTime());
    output.append("\n");

    return output.toString();
  }


  /**
   * Resets every column to a sentinel value instead of zero. int fields get Integer.MIN_VALUE,
   * short fields get Short.MIN_VALUE and double fields get Double.MIN_VALUE. Before clear() is
   * called, the fields still hold Java's default of 0.
   */
  public void clear()
  {
    m_TimeId = Integer.MIN_VALUE;
    m_SnapshotId = Integer.MIN_VALUE;
    m_ElementId = Integer.MIN_VALUE;
    m_IntervalLen = Integer.MIN_VALUE;
    m_Zone = Short.MIN_VALUE;
    m_SampleTime = Short.MIN_VALUE;
    m_SampleNum = Short.MIN_VALUE;
    m_RecId = Integer.MIN_VALUE;
    m_NumPorts = Short.MIN_VALUE;
    m_NumArrays = Short.MIN_VALUE;
    m_NumVols = Integer.MIN_VALUE;
    // Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not the most negative one.
    // A cleared double field therefore holds a tiny positive number.
    m_PortSendIo = Double.MIN_VALUE;
    m_PortRecvIo = Double.MIN_VALUE;
    m_PortSendKb = Double.MIN_VALUE;
    m_PortRecvKb = Double.MIN_VALUE;
    m_PortSendTime = Double.MIN_VALUE;
    m_PortRecvTime = Double.MIN_VALUE;
    m_PprcSendIo = Double.MIN_VALUE;
    m_PprcRecvIo = Double.MIN_VALUE;
    m_PprcSendKb = Double.MIN_VALUE;
    m_PprcRecvKb = Double.MIN_VALUE;
    m_PprcSendTime = Double.MIN_VALUE;
    m_PprcRecvTime = Double.MIN_VALUE;
    m_BackReadIo = Double.MIN_VALUE;
    m_BackWriteIo = Double.MIN_VALUE;
    m_BackReadKb = Double.MIN_VALUE;
    m_BackWriteKb = Double.MIN_VALUE;
    m_BackReadTime = Double.MIN_VALUE;
    m_BackWriteTime = Double.MIN_VALUE;
    m_FrntReadNrmIo = Double.MIN_VALUE;
    m_FrntWriteNrmIo = Double.MIN_VALUE;
    m_FrntReadSeqIo = Double.MIN_VALUE;
    m_FrntWriteSeqIo = Double.MIN_VALUE;
    m_FrntReadNrmHits = Double.MIN_VALUE;
    m_FrntWriteNrmHits = Double.MIN_VALUE;
    m_FrntReadSeqHits = Double.MIN_VALUE;
    m_FrntWriteSeqHits = Double.MIN_VALUE;
    m_FrntReadKb = Double.MIN_VALUE;
    m_FrntWriteKb = Double.MIN_VALUE;
    m_FrntReadTime = Double.MIN_VALUE;
    m_FrntWriteTime = Double.MIN_VALUE;
    m_FrntD2cNrm = Double.MIN_VALUE;
    m_FrntD2cSeq = Double.MIN_VALUE;
    m_FrntC2d = Double.MIN_VALUE;
    m_FrntDfwNrmIo = Double.MIN_VALUE;
    m_FrntDfwSeqIo = Double.MIN_VALUE;
    m_FrntDelayIo = Double.MIN_VALUE;
    m_FrntRmr = Double.MIN_VALUE;
    m_FrntRmrHits = Double.MIN_VALUE;
    m_FrntQwp = Double.MIN_VALUE;
    m_MAvgHoldTime = Short.MIN_VALUE;
    m_MUtilPerc = Short.MIN_VALUE;
    m_FrntXrcXfrTrks = Double.MIN_VALUE;
    m_FrntHpfReadIo = Double.MIN_VALUE;
    m_FrntHpfWriteIo = Double.MIN_VALUE;
    m_ErrorFrames = Double.MIN_VALUE;
    m_LinkFailures = Double.MIN_VALUE;
    m_LossOfSyncCount = Double.MIN_VALUE;
    m_LossOfSignalCount = Double.MIN_VALUE;
    m_CrcErrors = Double.MIN_VALUE;
    m_PrimitiveSeqPrtErrCnt = Double.MIN_VALUE;
    m_InvalidTransmissionWords = Double.MIN_VALUE;
    m_LinkResetsTransmitted = Double.MIN_VALUE;
    m_LinkResetsReceived = Double.MIN_VALUE;
    m_OutOfOrderDataCount = Double.MIN_VALUE;
    m_OutOfOrderAckCount = Double.MIN_VALUE;
    m_DuplicateFrameCount = Double.MIN_VALUE;
    m_InvalidRelativeOffsets = Double.MIN_VALUE;
    m_SeqTimeoutCount = Double.MIN_VALUE;
    m_AbortCnt = Double.MIN_VALUE;
    m_ExchgHigh = Double.MIN_VALUE;
    m_ExchgBusy = Double.MIN_VALUE;
    m_ExchgOverrun = Double.MIN_VALUE;
    m_ZbcSendTime = Double.MIN_VALUE;
    m_ZbcRecvTime = Double.MIN_VALUE;
  }


  /**
   * Get the name of this table.
   * 
   * @return the table name
   */
  public static String getTablename()
  {
    // This is static and returns the same name that the static block stored in every ColumnInfo.
    return TABLE_NM;
  }


  /**
   * Get the column information for the specified column name.
   * 
   * @param colName
   *            the column name.
   * @return the column information or null if not found.
   */
  public static ColumnInfo getColumnInfo(String colName)
  {
    // Returns null for any name that is not one of the column constants above. A null colName
    // throws NullPointerException, because Hashtable does not accept null keys.
    return (ColumnInfo)m_colList.get(colName);
  }


  /**
   * Get the list of columns.
   * 
   * @return the list of columns.
   */
  public static Hashtable getColumns()
  {
    // This is a shallow copy. Callers may add or remove entries without affecting m_colList, but
    // the ColumnInfo objects are shared, so changing one also changes what getColumnInfo returns.
    return (Hashtable)m_colList.clone();
  }
}
