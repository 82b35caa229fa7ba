package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Utility class for the T_PRF_FLSH_NODE table in the database.
 * 
 * <p>This table is used to capture node-level flash performance data.
 * 
 */
public abstract class TPrfFlshNodeTable extends DBTable {


//Table name for T_PRF_FLSH_NODE
  protected static final String TABLE_NM = "T_PRF_FLSH_NODE";
  
// Hashtable for storing Table Column objects
  private static Hashtable m_colList = new Hashtable();

// Table Columns
  protected int m_TimeId;
  /**
   * DEV_ID and ELEMENT_ID are plain ints. The zero they hold before clear runs is a real value,
   * not the NULL marker.
   */
  protected int m_DevId;
  protected int m_ElementId;
  /**
   * INTERVAL_LEN is not checked for zero or negative values anywhere in this class.
   */
  protected int m_IntervalLen;
  /**
   * This field, like the size buckets below, is a short, so it maps to SMALLINT and uses
   * Short.MIN_VALUE as NULL.
   */
  protected short m_NumPorts;
  protected long m_PortSendIo;
  protected long m_PortRecvIo;
  protected long m_PortSendKb;
  protected long m_PortRecvKb;
  protected long m_PortSendTime;
  protected long m_PortRecvTime;
  protected long m_PortSendTimeIo;
  protected long m_PortRecvTimeIo;
  protected long m_PortSendFrms;
  protected long m_PortRecvFrms;
  /**
   * The size-bucket counters are shorts, unlike the long counters around them. Their SMALLINT
   * columns and Short.MIN_VALUE NULL marker follow from that.
   */
  protected short m_PortTotalIo2k;
  protected short m_PortTotalIo4k;
  protected short m_PortTotalIo8k;
  protected short m_PortTotalIo16k;
  protected short m_PortTotalIo32k;
  protected short m_PortTotalIo64k;
  protected short m_PortTotalIo128k;
  protected short m_PortTotalIoLrg;
  /**
   * Each field here has a matching column constant, ColumnInfo entry, getter, setter, toString row
   * and clear line. A new column needs all six to stay consistent.
   */
  protected long m_PortRmwIo;
  protected long m_PortLinkErrs;
  protected long m_PortCrcErrs;
  protected long m_PortExchgErrs;
  protected long m_PortSeqAbtErrs;
    
// Column name definitions 
  /** Time ID */
  public static final String TIME_ID = "TIME_ID";
  /** SMI-S device ID */
  public static final String DEV_ID = "DEV_ID";
  /** SMI-S element ID */
  public static final String ELEMENT_ID = "ELEMENT_ID";
  /** length between collections */
  public static final String INTERVAL_LEN = "INTERVAL_LEN";
  /** Number of data values in each of the mapped port values per element in this row */
  public static final String NUM_PORTS = "NUM_PORTS";
  /** Series of counter values representing total number of port send I/Os across all ports in the last interval */
  public static final String PORT_SEND_IO = "PORT_SEND_IO";
  /** Series of counter values representing total number of port receive I/Os across all ports in the last interval */
  public static final String PORT_RECV_IO = "PORT_RECV_IO";
  /** Series of counter values representing total number of port send KBs (1024 bytes) across all ports in the last interval */
  public static final String PORT_SEND_KB = "PORT_SEND_KB";
  /** Series of counter values representing total number of port receive KBs (1024 bytes) across all ports in the last interval. */
  public static final String PORT_RECV_KB = "PORT_RECV_KB";
  /** Series of counter values representing total number of clock cycles send port spent sending frames across all ports in the last interval. */
  public static final String PORT_SEND_TIME = "PORT_SEND_TIME";
  /** Series of counter values representing total number of clock cycles port spent receiving frames across all ports in the last interval. */
  public static final String PORT_RECV_TIME = "PORT_RECV_TIME";
  /** Series of counter values representing total number of clock cycles send port is ready to send but has no frames to send across all ports in the last interval. */
  public static final String PORT_SEND_TIME_IO = "PORT_SEND_TIME_IO";
  /** Series of counter values representing total number of clock cycles port is ready to receive but has no frames to receive across all ports in the last interval. */
  public static final String PORT_RECV_TIME_IO = "PORT_RECV_TIME_IO";
  /** Series of counter values representing total number of frames sent by the port across all ports in the last interval */
  public static final String PORT_SEND_FRMS = "PORT_SEND_FRMS";
  /** Series of counter values representing total number of frames received by the port across all ports in the last interval */
  public static final String PORT_RECV_FRMS = "PORT_RECV_FRMS";
  /** Series of counter values representing total number of I/Os greater than 512 bytes and less than or equal to 2048 bytes in length processed across all ports in the last interval */
  public static final String PORT_TOTAL_IO_2K = "PORT_TOTAL_IO_2K";
  /** Series of counter values representing total number of I/Os greater than 2048 bytes and less than or equal to 4096 bytes in length processed across all ports in the last interval */
  public static final String PORT_TOTAL_IO_4K = "PORT_TOTAL_IO_4K";
  /** Series of counter values representing total number of I/Os greater than 4096 bytes and less than or equal to 8192 bytes in length processed across all ports in the last interval */
  public static final String PORT_TOTAL_IO_8K = "PORT_TOTAL_IO_8K";
  /** Series of counter values representing total number of I/Os greater than 8192 bytes and less than or equal to 16384 bytes in length processed across all ports in the last interval */
  public static final String PORT_TOTAL_IO_16K = "PORT_TOTAL_IO_16K";
  /** Series of counter values representing total number of I/Os greater than 16384 bytes and less than or equal to 32768 bytes in length processed across all ports in the last interval */
  public static final String PORT_TOTAL_IO_32K = "PORT_TOTAL_IO_32K";
  /** Series of counter values representing total number of I/Os greater than 32768 bytes and less than or equal to 65536 bytes in length processed across all ports in the last interval */
  public static final String PORT_TOTAL_IO_64K = "PORT_TOTAL_IO_64K";
  /** Series of counter values representing total number of I/Os greater than 65536 bytes and less than or equal to 131072 bytes in length processed across all ports in the last interval */
  public static final String PORT_TOTAL_IO_128K = "PORT_TOTAL_IO_128K";
  /** Series of counter values representing total number of I/Os greater than 131072 bytes in length processed across all ports in the last interval */
  public static final String PORT_TOTAL_IO_LRG = "PORT_TOTAL_IO_LRG";
  /** Series of counter values representing total number of read modify write I/Os processed across all ports in the last interval */
  public static final String PORT_RMW_IO = "PORT_RMW_IO";
  /** Series of counter values representing total number of times link failures occurred across all ports in the last interval */
  public static final String PORT_LINK_ERRS = "PORT_LINK_ERRS";
  /** Series of counter values representing total number of cyclic redundancy check (CRC) checksum mismatches. */
  public static final String PORT_CRC_ERRS = "PORT_CRC_ERRS";
  /** Series of counter values representing the cumulative total number of protocol failures across all ports leading to a mismatch in the exchange state during the last interval */
  public static final String PORT_EXCHG_ERRS = "PORT_EXCHG_ERRS";
  /** Series of counter values representing total number of sequence number inconsistencies across all ports detected in the last interval */
  public static final String PORT_SEQ_ABT_ERRS = "PORT_SEQ_ABT_ERRS";
  
  
 static{
    // Initialize the list of columns for this table
    // m_colList is a lookup list for the method getColumnInfo()
    ColumnInfo colInfo = new ColumnInfo();
    // Each column gets its own ColumnInfo. The object keeps per-column state, so reusing one
    // instance for several puts would make every key share that state and carry the last name and
    // type set. The map key is always the same constant passed to setName, and getColumnInfo
    // relies on that match.
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(TIME_ID);
    // Java int fields map to Types.INTEGER. The declared SQL type of each entry must agree with
    // the Java type of its field: int with INTEGER, short with SMALLINT, long with BIGINT.
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(TIME_ID,colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(DEV_ID);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(DEV_ID,colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(ELEMENT_ID);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(ELEMENT_ID,colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(INTERVAL_LEN);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(INTERVAL_LEN,colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(NUM_PORTS);
    // NUM_PORTS is declared SMALLINT to match the short field m_NumPorts.
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(NUM_PORTS,colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(PORT_SEND_IO);
    // From here the per-port counters are BIGINT, matching their long fields. The PORT_TOTAL_IO_*
    // size buckets below are the exception and use SMALLINT.
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(PORT_SEND_IO,colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(PORT_RECV_IO);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(PORT_RECV_IO,colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(PORT_SEND_KB);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(PORT_SEND_KB,colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(PORT_RECV_KB);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(PORT_RECV_KB,colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(PORT_SEND_TIME);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(PORT_SEND_TIME,colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(PORT_RECV_TIME);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(PORT_RECV_TIME,colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(PORT_SEND_TIME_IO);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(PORT_SEND_TIME_IO,colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(PORT_RECV_TIME_IO);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(PORT_RECV_TIME_IO,colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(PORT_SEND_FRMS);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(PORT_SEND_FRMS,colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(PORT_RECV_FRMS);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(PORT_RECV_FRMS,colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(PORT_TOTAL_IO_2K);
    // The size-bucket columns from 2K through LRG are SMALLINT, matching their short fields.
    // Changing one side without the other would put the field type and the column metadata out of
    // step.
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(PORT_TOTAL_IO_2K,colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(PORT_TOTAL_IO_4K);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(PORT_TOTAL_IO_4K,colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(PORT_TOTAL_IO_8K);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(PORT_TOTAL_IO_8K,colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(PORT_TOTAL_IO_16K);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(PORT_TOTAL_IO_16K,colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(PORT_TOTAL_IO_32K);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(PORT_TOTAL_IO_32K,colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(PORT_TOTAL_IO_64K);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(PORT_TOTAL_IO_64K,colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(PORT_TOTAL_IO_128K);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(PORT_TOTAL_IO_128K,colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(PORT_TOTAL_IO_LRG);
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put(PORT_TOTAL_IO_LRG,colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(PORT_RMW_IO);
    // After the size buckets, the columns return to BIGINT for the RMW and error counters.
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(PORT_RMW_IO,colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(PORT_LINK_ERRS);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(PORT_LINK_ERRS,colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(PORT_CRC_ERRS);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(PORT_CRC_ERRS,colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(PORT_EXCHG_ERRS);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(PORT_EXCHG_ERRS,colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(PORT_SEQ_ABT_ERRS);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(PORT_SEQ_ABT_ERRS,colInfo);
    
  }

 /**
  * Access method for TimeId
  * @return <code>m_TimeId</code>
  */
  public int getTimeId(){return m_TimeId;}
 
 /**
  * Access method for DevId
  * @return <code>m_DevId</code>
  */
  public int getDevId(){return m_DevId;}
 
 /**
  * Access method for ElementId
  * @return <code>m_ElementId</code>
  */
  public int getElementId(){return m_ElementId;}
 
 /**
  * Access method for IntervalLen
  * @return <code>m_IntervalLen</code>
  */
  public int getIntervalLen(){return m_IntervalLen;}
 
 /**
  * Access method for NumPorts
  * @return <code>m_NumPorts</code>
  */
  public short getNumPorts(){return m_NumPorts;}
 
 /**
  * Access method for PortSendIo
  * @return <code>m_PortSendIo</code>
  */
  public long getPortSendIo(){return m_PortSendIo;}
 
 /**
  * Access method for PortRecvIo
  * @return <code>m_PortRecvIo</code>
  */
  public long getPortRecvIo(){return m_PortRecvIo;}
 
 /**
  * Access method for PortSendKb
  * @return <code>m_PortSendKb</code>
  */
  public long getPortSendKb(){return m_PortSendKb;}
 
 /**
  * Access method for PortRecvKb
  * @return <code>m_PortRecvKb</code>
  */
  public long getPortRecvKb(){return m_PortRecvKb;}
 
 /**
  * Access method for PortSendTime
  * @return <code>m_PortSendTime</code>
  */
  public long getPortSendTime(){return m_PortSendTime;}
 
 /**
  * Access method for PortRecvTime
  * @return <code>m_PortRecvTime</code>
  */
  public long getPortRecvTime(){return m_PortRecvTime;}
 
 /**
  * Access method for PortSendTimeIo
  * @return <code>m_PortSendTimeIo</code>
  */
  public long getPortSendTimeIo(){return m_PortSendTimeIo;}
 
 /**
  * Access method for PortRecvTimeIo
  * @return <code>m_PortRecvTimeIo</code>
  */
  public long getPortRecvTimeIo(){return m_PortRecvTimeIo;}
 
 /**
  * Access method for PortSendFrms
  * @return <code>m_PortSendFrms</code>
  */
  public long getPortSendFrms(){return m_PortSendFrms;}
 
 /**
  * Access method for PortRecvFrms
  * @return <code>m_PortRecvFrms</code>
  */
  public long getPortRecvFrms(){return m_PortRecvFrms;}
 
 /**
  * Access method for PortTotalIo2k
  * @return <code>m_PortTotalIo2k</code>
  */
  public short getPortTotalIo2k(){return m_PortTotalIo2k;}
 
 /**
  * Access method for PortTotalIo4k
  * @return <code>m_PortTotalIo4k</code>
  */
  public short getPortTotalIo4k(){return m_PortTotalIo4k;}
 
 /**
  * Access method for PortTotalIo8k
  * @return <code>m_PortTotalIo8k</code>
  */
  public short getPortTotalIo8k(){return m_PortTotalIo8k;}
 
 /**
  * Access method for PortTotalIo16k
  * @return <code>m_PortTotalIo16k</code>
  */
  public short getPortTotalIo16k(){return m_PortTotalIo16k;}
 
 /**
  * Access method for PortTotalIo32k
  * @return <code>m_PortTotalIo32k</code>
  */
  public short getPortTotalIo32k(){return m_PortTotalIo32k;}
 
 /**
  * Access method for PortTotalIo64k
  * @return <code>m_PortTotalIo64k</code>
  */
  public short getPortTotalIo64k(){return m_PortTotalIo64k;}
 
 /**
  * Access method for PortTotalIo128k
  * @return <code>m_PortTotalIo128k</code>
  */
  public short getPortTotalIo128k(){return m_PortTotalIo128k;}
 
 /**
  * Access method for PortTotalIoLrg
  * @return <code>m_PortTotalIoLrg</code>
  */
  public short getPortTotalIoLrg(){return m_PortTotalIoLrg;}
 
 /**
  * Access method for PortRmwIo
  * @return <code>m_PortRmwIo</code>
  */
  public long getPortRmwIo(){return m_PortRmwIo;}
 
 /**
  * Access method for PortLinkErrs
  * @return <code>m_PortLinkErrs</code>
  */
  public long getPortLinkErrs(){return m_PortLinkErrs;}
 
 /**
  * Access method for PortCrcErrs
  * @return <code>m_PortCrcErrs</code>
  */
  public long getPortCrcErrs(){return m_PortCrcErrs;}
 
 /**
  * Access method for PortExchgErrs
  * @return <code>m_PortExchgErrs</code>
  */
  public long getPortExchgErrs(){return m_PortExchgErrs;}
 
 /**
  * Access method for PortSeqAbtErrs
  * @return <code>m_PortSeqAbtErrs</code>
  */
  public long getPortSeqAbtErrs(){return m_PortSeqAbtErrs;}
 
 
 /**
  * TimeId variable setting method
  * @param <code>TimeId</code>
  */
  public void setTimeId(int TimeId){
     // The value is stored as given. Passing Integer.MIN_VALUE marks the column as NULL by the
     // convention used in clear.
     m_TimeId = TimeId;
  }

 /**
  * DevId variable setting method
  * @param <code>DevId</code>
  */
  public void setDevId(int DevId){
     m_DevId = DevId;
  }

 /**
  * ElementId variable setting method
  * @param <code>ElementId</code>
  */
  public void setElementId(int ElementId){
     m_ElementId = ElementId;
  }

 /**
  * IntervalLen variable setting method
  * @param <code>IntervalLen</code>
  */
  public void setIntervalLen(int IntervalLen){
     m_IntervalLen = IntervalLen;
  }

 /**
  * NumPorts variable setting method
  * @param <code>NumPorts</code>
  */
  public void setNumPorts(short NumPorts){
     // No range check is made. Any short, including the Short.MIN_VALUE NULL marker, is stored as
     // given.
     m_NumPorts = NumPorts;
  }

 /**
  * PortSendIo variable setting method
  * @param <code>PortSendIo</code>
  */
  public void setPortSendIo(long PortSendIo){
     // Long counters are stored unchecked. Long.MIN_VALUE is the NULL marker, so a real counter
     // must never take that value.
     m_PortSendIo = PortSendIo;
  }

 /**
  * PortRecvIo variable setting method
  * @param <code>PortRecvIo</code>
  */
  public void setPortRecvIo(long PortRecvIo){
     m_PortRecvIo = PortRecvIo;
  }

 /**
  * PortSendKb variable setting method
  * @param <code>PortSendKb</code>
  */
  public void setPortSendKb(long PortSendKb){
     m_PortSendKb = PortSendKb;
  }

 /**
  * PortRecvKb variable setting method
  * @param <code>PortRecvKb</code>
  */
  public void setPortRecvKb(long PortRecvKb){
     m_PortRecvKb = PortRecvKb;
  }

 /**
  * PortSendTime variable setting method
  * @param <code>PortSendTime</code>
  */
  public void setPortSendTime(long PortSendTime){
     m_PortSendTime = PortSendTime;
  }

 /**
  * PortRecvTime variable setting method
  * @param <code>PortRecvTime</code>
  */
  public void setPortRecvTime(long PortRecvTime){
     m_PortRecvTime = PortRecvTime;
  }

 /**
  * PortSendTimeIo variable setting method
  * @param <code>PortSendTimeIo</code>
  */
  public void setPortSendTimeIo(long PortSendTimeIo){
     m_PortSendTimeIo = PortSendTimeIo;
  }

 /**
  * PortRecvTimeIo variable setting method
  * @param <code>PortRecvTimeIo</code>
  */
  public void setPortRecvTimeIo(long PortRecvTimeIo){
     m_PortRecvTimeIo = PortRecvTimeIo;
  }

 /**
  * PortSendFrms variable setting method
  * @param <code>PortSendFrms</code>
  */
  public void setPortSendFrms(long PortSendFrms){
     m_PortSendFrms = PortSendFrms;
  }

 /**
  * PortRecvFrms variable setting method
  * @param <code>PortRecvFrms</code>
  */
  public void setPortRecvFrms(long PortRecvFrms){
     m_PortRecvFrms = PortRecvFrms;
  }

 /**
  * PortTotalIo2k variable setting method
  * @param <code>PortTotalIo2k</code>
  */
  public void setPortTotalIo2k(short PortTotalIo2k){
     // The caller must already have narrowed the count to a short. Values above 32767 must be
     // handled before this call.
     m_PortTotalIo2k = PortTotalIo2k;
  }

 /**
  * PortTotalIo4k variable setting method
  * @param <code>PortTotalIo4k</code>
  */
  public void setPortTotalIo4k(short PortTotalIo4k){
     m_PortTotalIo4k = PortTotalIo4k;
  }

 /**
  * PortTotalIo8k variable setting method
  * @param <code>PortTotalIo8k</code>
  */
  public void setPortTotalIo8k(short PortTotalIo8k){
     m_PortTotalIo8k = PortTotalIo8k;
  }

 /**
  * PortTotalIo16k variable setting method
  * @param <code>PortTotalIo16k</code>
  */
  public void setPortTotalIo16k(short PortTotalIo16k){
     m_PortTotalIo16k = PortTotalIo16k;
  }

 /**
  * PortTotalIo32k variable setting method
  * @param <code>PortTotalIo32k</code>
  */
  public void setPortTotalIo32k(short PortTotalIo32k){
     m_PortTotalIo32k = PortTotalIo32k;
  }

 /**
  * PortTotalIo64k variable setting method
  * @param <code>PortTotalIo64k</code>
  */
  public void setPortTotalIo64k(short PortTotalIo64k){
     m_PortTotalIo64k = PortTotalIo64k;
  }

 /**
  * PortTotalIo128k variable setting method
  * @param <code>PortTotalIo128k</code>
  */
  public void setPortTotalIo128k(short PortTotalIo128k){
     m_PortTotalIo128k = PortTotalIo128k;
  }

 /**
  * PortTotalIoLrg variable setting method
  * @param <code>PortTotalIoLrg</code>
  */
  public void setPortTotalIoLrg(short PortTotalIoLrg){
     m_PortTotalIoLrg = PortTotalIoLrg;
  }

 /**
  * PortRmwIo variable setting method
  * @param <code>PortRmwIo</code>
  */
  public void setPortRmwIo(long PortRmwIo){
     m_PortRmwIo = PortRmwIo;
  }

 /**
  * PortLinkErrs variable setting method
  * @param <code>PortLinkErrs</code>
  */
  public void setPortLinkErrs(long PortLinkErrs){
     m_PortLinkErrs = PortLinkErrs;
  }

 /**
  * PortCrcErrs variable setting method
  * @param <code>PortCrcErrs</code>
  */
  public void setPortCrcErrs(long PortCrcErrs){
     m_PortCrcErrs = PortCrcErrs;
  }

 /**
  * PortExchgErrs variable setting method
  * @param <code>PortExchgErrs</code>
  */
  public void setPortExchgErrs(long PortExchgErrs){
     m_PortExchgErrs = PortExchgErrs;
  }

 /**
  * PortSeqAbtErrs variable setting method
  * @param <code>PortSeqAbtErrs</code>
  */
  public void setPortSeqAbtErrs(long PortSeqAbtErrs){
     m_PortSeqAbtErrs = PortSeqAbtErrs;
  }

 /**
   * Provide a string representation for all of the columns defined for the table
   */
  public String toString(){
    // Every row of output is a column name, two tabs, the value and a newline. A field that was
    // cleared prints its minimum value, for example -2147483648 for TIME_ID or -32768 for
    // NUM_PORTS, not the word NULL.
    StringBuffer output = new StringBuffer();

    output.append("TIME_ID:\t\t");
    output.append(getTimeId());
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
    
    output.append("NUM_PORTS:\t\t");
    // A short appended to a StringBuffer goes through the int overload, so it prints as a plain
    // number.
    output.append(getNumPorts());
    output.append("\n");
    
    output.append("PORT_SEND_IO:\t\t");
    output.append(getPortSendIo());
    output.append("\n");
    
    output.append("PORT_RECV_IO:\t\t");
    output.append(getPortRecvIo());
    output.append("\n");
    
    output.append("PORT_SEND_KB:\t\t");
    output.append(getPortSendKb());
    output.append("\n");
    
    output.append("PORT_RECV_KB:\t\t");
    output.append(getPortRecvKb());
    output.append("\n");
    
    output.append("PORT_SEND_TIME:\t\t");
    output.append(getPortSendTime());
    output.append("\n");
    
    output.append("PORT_RECV_TIME:\t\t");
    output.append(getPortRecvTime());
    output.append("\n");
    
    output.append("PORT_SEND_TIME_IO:\t\t");
    output.append(getPortSendTimeIo());
    output.append("\n");
    
    output.append("PORT_RECV_TIME_IO:\t\t");
    output.append(getPortRecvTimeIo());
    output.append("\n");
    
    output.append("PORT_SEND_FRMS:\t\t");
    output.append(getPortSendFrms());
    output.append("\n");
    
    output.append("PORT_RECV_FRMS:\t\t");
    output.append(getPortRecvFrms());
    output.append("\n");
    
    // The size buckets print in ascending order, 2K through 128K and then LRG, the same order in
    // which they are declared.
    output.append("PORT_TOTAL_IO_2K:\t\t");
    output.append(getPortTotalIo2k());
    output.append("\n");
    
    output.append("PORT_TOTAL_IO_4K:\t\t");
    output.append(getPortTotalIo4k());
    output.append("\n");
    
    output.append("PORT_TOTAL_IO_8K:\t\t");
    output.append(getPortTotalIo8k());
    output.append("\n");
    
    output.append("PORT_TOTAL_IO_16K:\t\t");
    output.append(getPortTotalIo16k());
    output.append("\n");
    
    output.append("PORT_TOTAL_IO_32K:\t\t");
    output.append(getPortTotalIo32k());
    output.append("\n");
    
    output.append("PORT_TOTAL_IO_64K:\t\t");
    output.append(getPortTotalIo64k());
    output.append("\n");
    
    output.append("PORT_TOTAL_IO_128K:\t\t");
    output.append(getPortTotalIo128k());
    output.append("\n");
    
    output.append("PORT_TOTAL_IO_LRG:\t\t");
    output.append(getPortTotalIoLrg());
    output.append("\n");
    
    output.append("PORT_RMW_IO:\t\t");
    output.append(getPortRmwIo());
    output.append("\n");
    
    output.append("PORT_LINK_ERRS:\t\t");
    output.append(getPortLinkErrs());
    output.append("\n");
    
    output.append("PORT_CRC_ERRS:\t\t");
    output.append(getPortCrcErrs());
    output.append("\n");
    
    output.append("PORT_EXCHG_ERRS:\t\t");
    output.append(getPortExchgErrs());
    output.append("\n");
    
    output.append("PORT_SEQ_ABT_ERRS:\t\t");
    output.append(getPortSeqAbtErrs());
    output.append("\n");
    
    
    // The output always ends with a trailing newline after the last column.
    return output.toString();
  }
  
  /**
   * Reset all data member values to their NULL value
   */
  public void clear(){
      m_TimeId = Integer.MIN_VALUE;
      m_DevId = Integer.MIN_VALUE;
      m_ElementId = Integer.MIN_VALUE;
      m_IntervalLen = Integer.MIN_VALUE;
      // NUM_PORTS and the PORT_TOTAL_IO_* columns are SMALLINT, so their NULL marker is
      // Short.MIN_VALUE (-32768), not the int or long minimum.
      m_NumPorts = Short.MIN_VALUE;
      m_PortSendIo = Long.MIN_VALUE;
      m_PortRecvIo = Long.MIN_VALUE;
      m_PortSendKb = Long.MIN_VALUE;
      m_PortRecvKb = Long.MIN_VALUE;
      m_PortSendTime = Long.MIN_VALUE;
      m_PortRecvTime = Long.MIN_VALUE;
      m_PortSendTimeIo = Long.MIN_VALUE;
      m_PortRecvTimeIo = Long.MIN_VALUE;
      m_PortSendFrms = Long.MIN_VALUE;
      m_PortRecvFrms = Long.MIN_VALUE;
      // These eight size-bucket counters are shorts, range -32768 to 32767. A count of 40000
      // cannot be held here without a narrowing cast by the caller, which would wrap it to -25536.
      // The other counters are longs.
      m_PortTotalIo2k = Short.MIN_VALUE;
      m_PortTotalIo4k = Short.MIN_VALUE;
      m_PortTotalIo8k = Short.MIN_VALUE;
      m_PortTotalIo16k = Short.MIN_VALUE;
      m_PortTotalIo32k = Short.MIN_VALUE;
      m_PortTotalIo64k = Short.MIN_VALUE;
      m_PortTotalIo128k = Short.MIN_VALUE;
      m_PortTotalIoLrg = Short.MIN_VALUE;
      // The remaining counters are BIGINT, so each one resets to Long.MIN_VALUE. A column added to
      // the table needs a matching line here. Without it, the field keeps its previous row's value
      // after clear.
      m_PortRmwIo = Long.MIN_VALUE;
      m_PortLinkErrs = Long.MIN_VALUE;
      m_PortCrcErrs = Long.MIN_VALUE;
      m_PortExchgErrs = Long.MIN_VALUE;
      m_PortSeqAbtErrs = Long.MIN_VALUE;
      
  }

  /**
   * Method to get the table name associated with this encapsulated table. 
   * 
   * @return static value of TABLE_NM
   */
  public static String getTablename(){
    // TABLE_NM is the same table name that the static block gives every ColumnInfo, so the two
    // always agree.
    return TABLE_NM;
  }

  /** 
   *  This method is used to search the column list for its associated ColumnInfo Object
   * 
   * <p>
   *  @param colName is the name of the column that is to be looked for. These names are defined by the 
   * static strings in this class.
   *
   *    @return ColumnInfo object correspondong to colName (null if not in column list)
   */
  public static ColumnInfo getColumnInfo(String colName){
    // Hashtable does not accept null keys, so a null colName throws NullPointerException rather
    // than returning null. A name not defined in this class returns null. Lookup is case-sensitive
    // and must match the column constants exactly.
    return (ColumnInfo)m_colList.get(colName);
  }

  /**
   * Access method for the list of columns for this table
   * <p> 
   * Clone the Column Hashtable and return to the caller.  This is done for protection because
   * the ColumnInfo object contained in this list maintains the state on whether a column has
   * been selected or not.  This is only needed when the list is returned to the caller.
   * 
   * @return Columns for this table
   */
  public static Hashtable getColumns(){
    // The clone is a new Hashtable, so adding or removing entries in the returned copy leaves
    // m_colList unchanged. Hashtable.clone copies the table but not the ColumnInfo objects, so
    // both tables hold the same entries.
    return (Hashtable)m_colList.clone();
  }

}
