package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTSvcIogTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/** 
 *  Class representing a row of SVC I/O group performance data in the T_PRF_T_SVC_IOG table.
 **/
public class TSvcIog extends TPrfTSvcIogTable 
{
 /**
  * Get a DB cursor for T_PRF_T_SVC_IOG with query data.
  * This cursor is a DBStatement and a DBResultSet, they should be closed correctly after and this will be done by calling the method DBCursor.close() 
  * @param con jdbc connection // pre: con != null
  * @param htWhereClause where clause of cursor
  * @param columns list of selected columns                  
  * @return a TSvcIog cursor to move on each row of T_PRF_T_SVC_IOG tables with cursor.next() 
  * @exception SQLException 
  */
 public static TSvcIogCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
 {
     // The caller owns the returned cursor and must close it with DBCursor.close() to release its
     // statement and result set.
     return new TSvcIogCursor(con, htWhereClause, columns);
 }
  
 /** 
  * Wrapper class around DBCursor to return objects and attributes of T_PRF_T_SVC_IOG during cursor move
  * This cursor is a DBStatement and a DBResultSet, they should be closed correctly after use and this will be done by calling the method DBCursor.close() 
  *
  */
 public static class TSvcIogCursor extends DBCursor
 {
     /**
      * One instance is reused by getAttributes for every row, so no object is created per row.
      */
     private TSvcIog element = new TSvcIog();
     private DBConnection con;
     
     public TSvcIogCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
     {
         super("T_PRF_T_SVC_IOG", con, htWhereClause, columns);
         // The connection is kept so setFields can be given it for each row the cursor reads.
         this.con = con;         
     }
     
     /**
      * Get the TSvcIog of the current cursor position
      * @return a TSvcIog
      * @exception SQLException
      **/
     public TSvcIog getObject() throws SQLException
     {        
         // A new object is built for each call. Unlike getAttributes, the result stays valid after
         // the cursor moves on.
         TSvcIog el = null;  
       
         // When DBrs is null there is no current row, so null is returned instead of an object.
         if (DBrs != null)
         {
             el = new TSvcIog();
             el.setFields(con, DBrs);
         }
         
         return el;  
     }
     
     /**
      * Get the attributes of the  TSvcIog of the current cursor position, is quicker only to assess attributes since object is always the same and only the fields change 
      * @return a TSvcIog
      * @exception SQLException
      **/
      public TSvcIog getAttributes() throws SQLException
      {   
          // The one shared element is refilled in place on each call. A reference kept from an
          // earlier row will show the current row's values afterwards.
          if (DBrs != null)
          {
              element.setFields(con, DBrs);
              return element;  
          }
          return null;
      }
 }
 
 /**
  * Constructor. Create a new empty TSvcIog.
  */
 public TSvcIog()
 {
  // The object starts from clear(). The key checks in insert, update, delete and retrieve compare
  // the key fields against their marker values.
  clear();
 }
 
/**
 * Constructor. Create a new TSvcIog.
 * @param TimeId           TIME ID 
 * @param SnapshotId       SNAPSHOT ID 
 * @param ElementId        ELEMENT ID 
 * @param IntervalLen      INTERVAL LEN 
 * @param Zone             ZONE 
 * @param SampleTime       SAMPLE TIME 
 * @param SampleNum        SAMPLE NUM 
 * @param RecId            REC ID 
 * @param NumPorts         NUM PORTS 
 * @param NumMdisks        NUM MDISKS 
 * @param NumVdisks        NUM VDISKS 
 * @param CpuUtilPerc      CPU UTIL PERC 
 * @param CommLoclSendIo   COMM LOCL SEND IO 
 * @param CommLoclRecvIo   COMM LOCL RECV IO 
 * @param CommLoclSendETime COMM LOCL SEND E TIME 
 * @param CommLoclRecvETime COMM LOCL RECV E TIME 
 * @param CommLoclSendQTime COMM LOCL SEND Q TIME 
 * @param CommLoclRecvQTime COMM LOCL RECV Q TIME 
 * @param CommRmotSendIo   COMM RMOT SEND IO 
 * @param CommRmotRecvIo   COMM RMOT RECV IO 
 * @param CommRmotSendETime COMM RMOT SEND E TIME 
 * @param CommRmotRecvETime COMM RMOT RECV E TIME 
 * @param CommRmotSendQTime COMM RMOT SEND Q TIME 
 * @param CommRmotRecvQTime COMM RMOT RECV Q TIME 
 * @param PortHostSendIo   PORT HOST SEND IO 
 * @param PortHostRecvIo   PORT HOST RECV IO 
 * @param PortHostSendKb   PORT HOST SEND KB 
 * @param PortHostRecvKb   PORT HOST RECV KB 
 * @param PortDiskSendIo   PORT DISK SEND IO 
 * @param PortDiskRecvIo   PORT DISK RECV IO 
 * @param PortDiskSendKb   PORT DISK SEND KB 
 * @param PortDiskRecvKb   PORT DISK RECV KB 
 * @param PortLoclSendIo   PORT LOCL SEND IO 
 * @param PortLoclRecvIo   PORT LOCL RECV IO 
 * @param PortLoclSendKb   PORT LOCL SEND KB 
 * @param PortLoclRecvKb   PORT LOCL RECV KB 
 * @param PortRmotSendIo   PORT RMOT SEND IO 
 * @param PortRmotRecvIo   PORT RMOT RECV IO 
 * @param PortRmotSendKb   PORT RMOT SEND KB 
 * @param PortRmotRecvKb   PORT RMOT RECV KB 
 * @param MdskReadIo       MDSK READ IO 
 * @param MdskWriteIo      MDSK WRITE IO 
 * @param MdskReadKb       MDSK READ KB 
 * @param MdskWriteKb      MDSK WRITE KB 
 * @param MdskReadETime    MDSK READ E TIME 
 * @param MdskWriteETime   MDSK WRITE E TIME 
 * @param MdskReadQTime    MDSK READ Q TIME 
 * @param MdskWriteQTime   MDSK WRITE Q TIME 
 * @param VdskReadIo       VDSK READ IO 
 * @param VdskWriteIo      VDSK WRITE IO 
 * @param VdskReadKb       VDSK READ KB 
 * @param VdskWriteKb      VDSK WRITE KB 
 * @param VdskReadTime     VDSK READ TIME 
 * @param VdskWriteTime    VDSK WRITE TIME 
 * @param VdskPeakReadTime VDSK PEAK READ TIME 
 * @param VdskPeakWriteTime VDSK PEAK WRITE TIME 
 * @param VdskGmWrites     VDSK GM WRITES 
 * @param VdskGmWriteOlaps VDSK GM WRITE OLAPS 
 * @param VdskGmWriteTime  VDSK GM WRITE TIME 
 * @param VdskReadCacheKb  VDSK READ CACHE KB 
 * @param VdskWriteCacheKb VDSK WRITE CACHE KB 
 * @param VdskReadTrks     VDSK READ TRKS 
 * @param VdskWriteTrks    VDSK WRITE TRKS 
 * @param VdskWriteFastTrks VDSK WRITE FAST TRKS 
 * @param VdskWriteThruTrks VDSK WRITE THRU TRKS 
 * @param VdskWriteFlshTrks VDSK WRITE FLSH TRKS 
 * @param VdskWriteOflwTrks VDSK WRITE OFLW TRKS 
 * @param VdskPrestageTrks VDSK PRESTAGE TRKS 
 * @param VdskDestageTrks  VDSK DESTAGE TRKS 
 * @param VdskReadHitTrks  VDSK READ HIT TRKS 
 * @param VdskPrestageHitTrks VDSK PRESTAGE HIT TRKS 
 * @param VdskDirtyWriteHitTrks VDSK DIRTY WRITE HIT TRKS 
 * @param VdskHostTime     VDSK HOST TIME 
 * @param VdskMNprfIo      VDSK M NPRF IO 
 * @param VdskMNprfKb      VDSK M NPRF KB 
 * @param MdskPeakReadETime MDSK PEAK READ E TIME 
 * @param MdskPeakWriteETime MDSK PEAK WRITE E TIME 
 * @param MdskPeakReadQTime MDSK PEAK READ Q TIME 
 * @param MdskPeakWriteQTime MDSK PEAK WRITE Q TIME 
 * @param DevId            DEV ID 
 * @param LinkFailures     LINK FAILURES 
 * @param LossOfSyncCount  LOSS OF SYNC COUNT 
 * @param LossOfSignalCount LOSS OF SIGNAL COUNT 
 * @param CrcErrors        CRC ERRORS 
 * @param PrimitiveSeqPrtErrCnt PRIMITIVE SEQ PRT ERR CNT 
 * @param InvalidTransmissionWords INVALID TRANSMISSION WORDS 
 * @param ZeroBbCreditTime ZERO BB CREDIT TIME 
  */
 public TSvcIog(int TimeId,int SnapshotId,int ElementId,int IntervalLen,short Zone,short SampleTime,short SampleNum,int RecId,short NumPorts,short NumMdisks,short NumVdisks,short CpuUtilPerc,double CommLoclSendIo,double CommLoclRecvIo,double CommLoclSendETime,double CommLoclRecvETime,double CommLoclSendQTime,double CommLoclRecvQTime,double CommRmotSendIo,double CommRmotRecvIo,double CommRmotSendETime,double CommRmotRecvETime,double CommRmotSendQTime,double CommRmotRecvQTime,double PortHostSendIo,double PortHostRecvIo,double PortHostSendKb,double PortHostRecvKb,double PortDiskSendIo,double PortDiskRecvIo,double PortDiskSendKb,double PortDiskRecvKb,double PortLoclSendIo,double PortLoclRecvIo,double PortLoclSendKb,double PortLoclRecvKb,double PortRmotSendIo,double PortRmotRecvIo,double PortRmotSendKb,double PortRmotRecvKb,double MdskReadIo,double MdskWriteIo,double MdskReadKb,double MdskWriteKb,double MdskReadETime,double MdskWriteETime,double MdskReadQTime,double MdskWriteQTime,double VdskReadIo,double VdskWriteIo,double VdskReadKb,double VdskWriteKb,double VdskReadTime,double VdskWriteTime,int VdskPeakReadTime,int VdskPeakWriteTime,double VdskGmWrites,double VdskGmWriteOlaps,double VdskGmWriteTime,long VdskReadCacheKb,long VdskWriteCacheKb,double VdskReadTrks,double VdskWriteTrks,double VdskWriteFastTrks,double VdskWriteThruTrks,double VdskWriteFlshTrks,double VdskWriteOflwTrks,double VdskPrestageTrks,double VdskDestageTrks,double VdskReadHitTrks,double VdskPrestageHitTrks,double VdskDirtyWriteHitTrks,double VdskHostTime,double VdskMNprfIo,double VdskMNprfKb,long MdskPeakReadETime,long MdskPeakWriteETime,long MdskPeakReadQTime,long MdskPeakWriteQTime,int DevId,double LinkFailures,double LossOfSyncCount,double LossOfSignalCount,double CrcErrors,double PrimitiveSeqPrtErrCnt,double InvalidTransmissionWords,double ZeroBbCreditTime)
 {
  // Every field is first reset by clear() and then given the value passed in. Passing a type's
  // marker value for a field makes the save methods leave that column out.
  clear();
  m_TimeId = TimeId;
  m_SnapshotId = SnapshotId;
  m_ElementId = ElementId;
  m_IntervalLen = IntervalLen;
  m_Zone = Zone;
  m_SampleTime = SampleTime;
  m_SampleNum = SampleNum;
  m_RecId = RecId;
  m_NumPorts = NumPorts;
  m_NumMdisks = NumMdisks;
  m_NumVdisks = NumVdisks;
  m_CpuUtilPerc = CpuUtilPerc;
  m_CommLoclSendIo = CommLoclSendIo;
  m_CommLoclRecvIo = CommLoclRecvIo;
  m_CommLoclSendETime = CommLoclSendETime;
  m_CommLoclRecvETime = CommLoclRecvETime;
  m_CommLoclSendQTime = CommLoclSendQTime;
  m_CommLoclRecvQTime = CommLoclRecvQTime;
  m_CommRmotSendIo = CommRmotSendIo;
  m_CommRmotRecvIo = CommRmotRecvIo;
  m_CommRmotSendETime = CommRmotSendETime;
  m_CommRmotRecvETime = CommRmotRecvETime;
  m_CommRmotSendQTime = CommRmotSendQTime;
  m_CommRmotRecvQTime = CommRmotRecvQTime;
  m_PortHostSendIo = PortHostSendIo;
  m_PortHostRecvIo = PortHostRecvIo;
  m_PortHostSendKb = PortHostSendKb;
  m_PortHostRecvKb = PortHostRecvKb;
  m_PortDiskSendIo = PortDiskSendIo;
  m_PortDiskRecvIo = PortDiskRecvIo;
  m_PortDiskSendKb = PortDiskSendKb;
  m_PortDiskRecvKb = PortDiskRecvKb;
  m_PortLoclSendIo = PortLoclSendIo;
  m_PortLoclRecvIo = PortLoclRecvIo;
  m_PortLoclSendKb = PortLoclSendKb;
  m_PortLoclRecvKb = PortLoclRecvKb;
  m_PortRmotSendIo = PortRmotSendIo;
  m_PortRmotRecvIo = PortRmotRecvIo;
  m_PortRmotSendKb = PortRmotSendKb;
  m_PortRmotRecvKb = PortRmotRecvKb;
  m_MdskReadIo = MdskReadIo;
  m_MdskWriteIo = MdskWriteIo;
  m_MdskReadKb = MdskReadKb;
  m_MdskWriteKb = MdskWriteKb;
  m_MdskReadETime = MdskReadETime;
  m_MdskWriteETime = MdskWriteETime;
  m_MdskReadQTime = MdskReadQTime;
  m_MdskWriteQTime = MdskWriteQTime;
  m_VdskReadIo = VdskReadIo;
  m_VdskWriteIo = VdskWriteIo;
  m_VdskReadKb = VdskReadKb;
  m_VdskWriteKb = VdskWriteKb;
  m_VdskReadTime = VdskReadTime;
  m_VdskWriteTime = VdskWriteTime;
  m_VdskPeakReadTime = VdskPeakReadTime;
  m_VdskPeakWriteTime = VdskPeakWriteTime;
  m_VdskGmWrites = VdskGmWrites;
  m_VdskGmWriteOlaps = VdskGmWriteOlaps;
  m_VdskGmWriteTime = VdskGmWriteTime;
  m_VdskReadCacheKb = VdskReadCacheKb;
  m_VdskWriteCacheKb = VdskWriteCacheKb;
  m_VdskReadTrks = VdskReadTrks;
  m_VdskWriteTrks = VdskWriteTrks;
  m_VdskWriteFastTrks = VdskWriteFastTrks;
  m_VdskWriteThruTrks = VdskWriteThruTrks;
  m_VdskWriteFlshTrks = VdskWriteFlshTrks;
  m_VdskWriteOflwTrks = VdskWriteOflwTrks;
  m_VdskPrestageTrks = VdskPrestageTrks;
  m_VdskDestageTrks = VdskDestageTrks;
  m_VdskReadHitTrks = VdskReadHitTrks;
  m_VdskPrestageHitTrks = VdskPrestageHitTrks;
  m_VdskDirtyWriteHitTrks = VdskDirtyWriteHitTrks;
  m_VdskHostTime = VdskHostTime;
  m_VdskMNprfIo = VdskMNprfIo;
  m_VdskMNprfKb = VdskMNprfKb;
  m_MdskPeakReadETime = MdskPeakReadETime;
  m_MdskPeakWriteETime = MdskPeakWriteETime;
  m_MdskPeakReadQTime = MdskPeakReadQTime;
  m_MdskPeakWriteQTime = MdskPeakWriteQTime;
  m_DevId = DevId;
  m_LinkFailures = LinkFailures;
  m_LossOfSyncCount = LossOfSyncCount;
  m_LossOfSignalCount = LossOfSignalCount;
  m_CrcErrors = CrcErrors;
  m_PrimitiveSeqPrtErrCnt = PrimitiveSeqPrtErrCnt;
  m_InvalidTransmissionWords = InvalidTransmissionWords;
  m_ZeroBbCreditTime = ZeroBbCreditTime;
 }
 
 private void setNonKeyValues(Hashtable htColsAndValues)
 {
  // A field equal to its type's marker (Integer.MIN_VALUE for int, -32768 for short,
  // Long.MIN_VALUE for long, Double.MIN_VALUE for double) is treated as unset and left out, so
  // that column is not written at all. Any real reading equal to its marker is dropped the same
  // way.
  if (m_SnapshotId!=Integer.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
  if (m_IntervalLen!=Integer.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
  if (m_SampleTime!=-32768)
  htColsAndValues.put(getColumnInfo("SAMPLE_TIME"), String.valueOf(m_SampleTime));
  if (m_SampleNum!=-32768)
  htColsAndValues.put(getColumnInfo("SAMPLE_NUM"), String.valueOf(m_SampleNum));
  if (m_RecId!=Integer.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));
  if (m_NumPorts!=-32768)
  htColsAndValues.put(getColumnInfo("NUM_PORTS"), String.valueOf(m_NumPorts));
  if (m_NumMdisks!=-32768)
  htColsAndValues.put(getColumnInfo("NUM_MDISKS"), String.valueOf(m_NumMdisks));
  if (m_NumVdisks!=-32768)
  htColsAndValues.put(getColumnInfo("NUM_VDISKS"), String.valueOf(m_NumVdisks));
  if (m_CpuUtilPerc!=-32768)
  htColsAndValues.put(getColumnInfo("CPU_UTIL_PERC"), String.valueOf(m_CpuUtilPerc));
  // For doubles the marker is Double.MIN_VALUE, the smallest positive double (about 4.9E-324), not
  // the most negative one. So 0.0 and negative values are written, and only that exact tiny value
  // is skipped.
  if (m_CommLoclSendIo!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("COMM_LOCL_SEND_IO"), String.valueOf(m_CommLoclSendIo));
  if (m_CommLoclRecvIo!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("COMM_LOCL_RECV_IO"), String.valueOf(m_CommLoclRecvIo));
  if (m_CommLoclSendETime!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("COMM_LOCL_SEND_E_TIME"), String.valueOf(m_CommLoclSendETime));
  if (m_CommLoclRecvETime!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("COMM_LOCL_RECV_E_TIME"), String.valueOf(m_CommLoclRecvETime));
  if (m_CommLoclSendQTime!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("COMM_LOCL_SEND_Q_TIME"), String.valueOf(m_CommLoclSendQTime));
  if (m_CommLoclRecvQTime!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("COMM_LOCL_RECV_Q_TIME"), String.valueOf(m_CommLoclRecvQTime));
  if (m_CommRmotSendIo!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("COMM_RMOT_SEND_IO"), String.valueOf(m_CommRmotSendIo));
  if (m_CommRmotRecvIo!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("COMM_RMOT_RECV_IO"), String.valueOf(m_CommRmotRecvIo));
  if (m_CommRmotSendETime!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("COMM_RMOT_SEND_E_TIME"), String.valueOf(m_CommRmotSendETime));
  if (m_CommRmotRecvETime!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("COMM_RMOT_RECV_E_TIME"), String.valueOf(m_CommRmotRecvETime));
  if (m_CommRmotSendQTime!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("COMM_RMOT_SEND_Q_TIME"), String.valueOf(m_CommRmotSendQTime));
  if (m_CommRmotRecvQTime!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("COMM_RMOT_RECV_Q_TIME"), String.valueOf(m_CommRmotRecvQTime));
  if (m_PortHostSendIo!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("PORT_HOST_SEND_IO"), String.valueOf(m_PortHostSendIo));
  if (m_PortHostRecvIo!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("PORT_HOST_RECV_IO"), String.valueOf(m_PortHostRecvIo));
  if (m_PortHostSendKb!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("PORT_HOST_SEND_KB"), String.valueOf(m_PortHostSendKb));
  if (m_PortHostRecvKb!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("PORT_HOST_RECV_KB"), String.valueOf(m_PortHostRecvKb));
  if (m_PortDiskSendIo!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("PORT_DISK_SEND_IO"), String.valueOf(m_PortDiskSendIo));
  if (m_PortDiskRecvIo!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("PORT_DISK_RECV_IO"), String.valueOf(m_PortDiskRecvIo));
  if (m_PortDiskSendKb!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("PORT_DISK_SEND_KB"), String.valueOf(m_PortDiskSendKb));
  if (m_PortDiskRecvKb!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("PORT_DISK_RECV_KB"), String.valueOf(m_PortDiskRecvKb));
  if (m_PortLoclSendIo!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("PORT_LOCL_SEND_IO"), String.valueOf(m_PortLoclSendIo));
  if (m_PortLoclRecvIo!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("PORT_LOCL_RECV_IO"), String.valueOf(m_PortLoclRecvIo));
  if (m_PortLoclSendKb!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("PORT_LOCL_SEND_KB"), String.valueOf(m_PortLoclSendKb));
  if (m_PortLoclRecvKb!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("PORT_LOCL_RECV_KB"), String.valueOf(m_PortLoclRecvKb));
  if (m_PortRmotSendIo!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("PORT_RMOT_SEND_IO"), String.valueOf(m_PortRmotSendIo));
  if (m_PortRmotRecvIo!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("PORT_RMOT_RECV_IO"), String.valueOf(m_PortRmotRecvIo));
  if (m_PortRmotSendKb!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("PORT_RMOT_SEND_KB"), String.valueOf(m_PortRmotSendKb));
  if (m_PortRmotRecvKb!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("PORT_RMOT_RECV_KB"), String.valueOf(m_PortRmotRecvKb));
  if (m_MdskReadIo!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("MDSK_READ_IO"), String.valueOf(m_MdskReadIo));
  if (m_MdskWriteIo!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("MDSK_WRITE_IO"), String.valueOf(m_MdskWriteIo));
  if (m_MdskReadKb!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("MDSK_READ_KB"), String.valueOf(m_MdskReadKb));
  if (m_MdskWriteKb!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("MDSK_WRITE_KB"), String.valueOf(m_MdskWriteKb));
  if (m_MdskReadETime!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("MDSK_READ_E_TIME"), String.valueOf(m_MdskReadETime));
  if (m_MdskWriteETime!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("MDSK_WRITE_E_TIME"), String.valueOf(m_MdskWriteETime));
  if (m_MdskReadQTime!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("MDSK_READ_Q_TIME"), String.valueOf(m_MdskReadQTime));
  if (m_MdskWriteQTime!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("MDSK_WRITE_Q_TIME"), String.valueOf(m_MdskWriteQTime));
  if (m_VdskReadIo!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("VDSK_READ_IO"), String.valueOf(m_VdskReadIo));
  if (m_VdskWriteIo!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("VDSK_WRITE_IO"), String.valueOf(m_VdskWriteIo));
  if (m_VdskReadKb!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("VDSK_READ_KB"), String.valueOf(m_VdskReadKb));
  if (m_VdskWriteKb!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("VDSK_WRITE_KB"), String.valueOf(m_VdskWriteKb));
  if (m_VdskReadTime!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("VDSK_READ_TIME"), String.valueOf(m_VdskReadTime));
  if (m_VdskWriteTime!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("VDSK_WRITE_TIME"), String.valueOf(m_VdskWriteTime));
  if (m_VdskPeakReadTime!=Integer.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("VDSK_PEAK_READ_TIME"), String.valueOf(m_VdskPeakReadTime));
  if (m_VdskPeakWriteTime!=Integer.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("VDSK_PEAK_WRITE_TIME"), String.valueOf(m_VdskPeakWriteTime));
  if (m_VdskGmWrites!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("VDSK_GM_WRITES"), String.valueOf(m_VdskGmWrites));
  if (m_VdskGmWriteOlaps!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("VDSK_GM_WRITE_OLAPS"), String.valueOf(m_VdskGmWriteOlaps));
  if (m_VdskGmWriteTime!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("VDSK_GM_WRITE_TIME"), String.valueOf(m_VdskGmWriteTime));
  if (m_VdskReadCacheKb!=Long.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("VDSK_READ_CACHE_KB"), String.valueOf(m_VdskReadCacheKb));
  if (m_VdskWriteCacheKb!=Long.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("VDSK_WRITE_CACHE_KB"), String.valueOf(m_VdskWriteCacheKb));
  if (m_VdskReadTrks!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("VDSK_READ_TRKS"), String.valueOf(m_VdskReadTrks));
  if (m_VdskWriteTrks!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("VDSK_WRITE_TRKS"), String.valueOf(m_VdskWriteTrks));
  if (m_VdskWriteFastTrks!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("VDSK_WRITE_FAST_TRKS"), String.valueOf(m_VdskWriteFastTrks));
  if (m_VdskWriteThruTrks!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("VDSK_WRITE_THRU_TRKS"), String.valueOf(m_VdskWriteThruTrks));
  if (m_VdskWriteFlshTrks!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("VDSK_WRITE_FLSH_TRKS"), String.valueOf(m_VdskWriteFlshTrks));
  if (m_VdskWriteOflwTrks!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("VDSK_WRITE_OFLW_TRKS"), String.valueOf(m_VdskWriteOflwTrks));
  if (m_VdskPrestageTrks!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("VDSK_PRESTAGE_TRKS"), String.valueOf(m_VdskPrestageTrks));
  if (m_VdskDestageTrks!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("VDSK_DESTAGE_TRKS"), String.valueOf(m_VdskDestageTrks));
  if (m_VdskReadHitTrks!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("VDSK_READ_HIT_TRKS"), String.valueOf(m_VdskReadHitTrks));
  if (m_VdskPrestageHitTrks!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("VDSK_PRESTAGE_HIT_TRKS"), String.valueOf(m_VdskPrestageHitTrks));
  if (m_VdskDirtyWriteHitTrks!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("VDSK_DIRTY_WRITE_HIT_TRKS"), String.valueOf(m_VdskDirtyWriteHitTrks));
  if (m_VdskHostTime!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("VDSK_HOST_TIME"), String.valueOf(m_VdskHostTime));
  if (m_VdskMNprfIo!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("VDSK_M_NPRF_IO"), String.valueOf(m_VdskMNprfIo));
  if (m_VdskMNprfKb!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("VDSK_M_NPRF_KB"), String.valueOf(m_VdskMNprfKb));
  if (m_MdskPeakReadETime!=Long.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("MDSK_PEAK_READ_E_TIME"), String.valueOf(m_MdskPeakReadETime));
  if (m_MdskPeakWriteETime!=Long.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("MDSK_PEAK_WRITE_E_TIME"), String.valueOf(m_MdskPeakWriteETime));
  if (m_MdskPeakReadQTime!=Long.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("MDSK_PEAK_READ_Q_TIME"), String.valueOf(m_MdskPeakReadQTime));
  if (m_MdskPeakWriteQTime!=Long.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("MDSK_PEAK_WRITE_Q_TIME"), String.valueOf(m_MdskPeakWriteQTime));
  if (m_DevId!=Integer.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
  if (m_LinkFailures!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("LINK_FAILURES"), String.valueOf(m_LinkFailures));
  if (m_LossOfSyncCount!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("LOSS_OF_SYNC_COUNT"), String.valueOf(m_LossOfSyncCount));
  if (m_LossOfSignalCount!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("LOSS_OF_SIGNAL_COUNT"), String.valueOf(m_LossOfSignalCount));
  if (m_CrcErrors!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("CRC_ERRORS"), String.valueOf(m_CrcErrors));
  if (m_PrimitiveSeqPrtErrCnt!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("PRIMITIVE_SEQ_PRT_ERR_CNT"), String.valueOf(m_PrimitiveSeqPrtErrCnt));
  if (m_InvalidTransmissionWords!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("INVALID_TRANSMISSION_WORDS"), String.valueOf(m_InvalidTransmissionWords));
  if (m_ZeroBbCreditTime!=Double.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("ZERO_BB_CREDIT_TIME"), String.valueOf(m_ZeroBbCreditTime));
 }
 /**
  * Inserts this TSvcIog into database.  // Column and Values from object
  * @param con jdbc connection
  * @return true when the row is inserted
  * @exception SQLException
  */
 @Override
 public boolean insert(DBConnection con) throws SQLException
 {
  // htColsAndValues is instance state reused by insert and update. Clearing it first stops an
  // earlier call's columns from being sent again.
  htColsAndValues.clear();
    
  // The three key columns TIME_ID, ZONE and ELEMENT_ID must all be set. A missing key fails here
  // before any SQL runs, so the table never receives a partial key.
  if (m_TimeId == Integer.MIN_VALUE) 
  throw new SQLException("ERROR: key TIME_ID not found");
  htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
  if (m_Zone == -32768) 
  throw new SQLException("ERROR: key ZONE not found");
  htColsAndValues.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
  if (m_ElementId == Integer.MIN_VALUE) 
  throw new SQLException("ERROR: key ELEMENT_ID not found");
  htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
  // The key columns go in first and the non-key columns after, so both share one map that is
  // cleared at the start of each call. Values from an earlier call never carry over.
  setNonKeyValues(htColsAndValues);

  return DBQueryAssistant.performInsert("T_PRF_T_SVC_IOG", con, htColsAndValues);
 }
 
 /**
  * Inserts a TSvcIog row into database.  // Column and Values from input
  * @param con  - jdbc connection
  * @param htinput - Contains column names and chosen values for insert
  *                         - should contain primary key fields and values
  * @return true insert values were processed successfully
  * @exception  SQLException
  */
 @Override
 public boolean insert(DBConnection con, Hashtable htinput) throws SQLException 
  {
    if (con != null && htinput != null)
    {
        // Only the presence of the three keys is checked. The values and any other columns in the
        // map go to the insert as the caller gave them.
        if (htinput.get(getColumnInfo("TIME_ID")) == null)
           throw new SQLException(" ERROR: key TIME_ID not found");
        else if (htinput.get(getColumnInfo("ZONE")) == null)
           throw new SQLException(" ERROR: key ZONE not found");
        else if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
           throw new SQLException(" ERROR: key ELEMENT_ID not found");

        return DBQueryAssistant.performInsert("T_PRF_T_SVC_IOG", con, htinput);
    }
    else
       throw new SQLException("ERROR invalid input");
    
  }
 
 /**
  * Update corresponding row in the database. This method use the primary keys  // Column and Values from object
  * @param con jdbc connection
  * @return >0 if a row is updated
  * @exception  SQLException
  */
 @Override
 public int update(DBConnection con) throws SQLException
 {
  // Both maps are instance state and must be emptied. Otherwise an earlier call's key or columns
  // would widen or change the WHERE clause and the SET list.
  htColsAndValues.clear(); 
  htWhereClause.clear();
    
  if (m_TimeId == Integer.MIN_VALUE) 
  throw new SQLException("ERROR: key TIME_ID not found");
  htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
  if (m_Zone == -32768) 
  throw new SQLException("ERROR: key ZONE not found");
  htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
  if (m_ElementId == Integer.MIN_VALUE) 
  throw new SQLException("ERROR: key ELEMENT_ID not found");
  htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
  // Key columns go only into the WHERE clause and are never put in the SET list. An update can
  // therefore change measurements but never move a row to another key.
  setNonKeyValues(htColsAndValues);
     
  // All three keys have been added by the time this runs, so the map holds exactly three entries
  // and this branch is not reached.
  if (htWhereClause.size()==0)
  throw new SQLException("Method does not work as no primary keys " +
          "are specified for this table");
  else 
  return DBQueryAssistant.performUpdate("T_PRF_T_SVC_IOG", con, htColsAndValues,  htWhereClause);
 }    
 
 /**
  * Update corresponding row of TSvcIog into database.  // Column and Values from input
  * @param con - jdbc connection
  * @param htinput - Contains input values to be updated
  * @return >0 if a row is updated
  * @exception  SQLException
  */
  @Override
  public int update(DBConnection con, Hashtable htinput) throws SQLException
  {
    // A null connection or input map is reported as an SQLException, not a NullPointerException.
    // This keeps one exception type for callers.
    if (con != null && htinput != null)
    {
       htWhereClause.clear();
     
       // Each key is copied from the caller's map into the WHERE clause and checked in the order
       // TIME_ID, ZONE, ELEMENT_ID. The first missing one decides the message.
       if (htinput.get(getColumnInfo("TIME_ID")) == null)
           throw new SQLException(" ERROR: key TIME_ID not found");
       else
           htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
       
       if (htinput.get(getColumnInfo("ZONE")) == null)
           throw new SQLException(" ERROR: key ZONE not found");
       else
           htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
       
       if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
           throw new SQLException(" ERROR: key ELEMENT_ID not found");
       else
           htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
       
       if (htWhereClause.size()==0)
           throw new SQLException("Method does not work as no primary keys are specified for this table");

       // The whole input map, keys included, is passed as the SET values. The keys are set to the
       // same values they are matched on, so the row key stays the same.
       return DBQueryAssistant.performUpdate("T_PRF_T_SVC_IOG", con, htinput,  htWhereClause);    
    }
    else
       throw new SQLException("ERROR invalid input");
  }
  
 
 /**
  * delete corresponding row in the database. This method use the primary keys  // Column and Values from object
  * @param con jdbc connection 
  * @return > 0 if row is deleted 
  * @exception  SQLException
  */
 @Override
 public int delete(DBConnection con) throws SQLException
 {
  // Only the WHERE map is needed for a delete. It is cleared so an earlier call's filter cannot
  // narrow or widen which row goes.
  htWhereClause.clear();
    
  if (m_TimeId == Integer.MIN_VALUE) 
  throw new SQLException("ERROR: key TIME_ID not found");
  htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
  if (m_Zone == -32768) 
  throw new SQLException("ERROR: key ZONE not found");
  htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
  if (m_ElementId == Integer.MIN_VALUE) 
  throw new SQLException("ERROR: key ELEMENT_ID not found");
  htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
         
  if (htWhereClause.size()==0)
  throw new SQLException("Method does not work as no primary keys " +
          "are specified for this table");
  else
  return DBQueryAssistant.performDelete("T_PRF_T_SVC_IOG", con, htWhereClause);
 }
 
 /**
  * delete corresponding row of TSvcIog into database.  // Column and values from input
  * @param con - jdbc connection 
  * @param htinput - input values to be filtered.
  * @return > 0 if row is deleted 
  * @exception  SQLException
  */
  @Override
  public int delete(DBConnection con, Hashtable htinput) throws SQLException
  {
     if (con != null && htinput != null)
     {
        // The filter is rebuilt from the three keys alone. Any non-key entries in htinput are
        // ignored, so a delete matches at most the row with that full key.
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("TIME_ID")) == null)
            throw new SQLException(" ERROR: key TIME_ID not found");
        else
           htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
        
        if (htinput.get(getColumnInfo("ZONE")) == null)
           throw new SQLException(" ERROR: key ZONE not found");
        else
           htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
        
        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
           throw new SQLException(" ERROR: key ELEMENT_ID not found");
        else
           htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
        
        if (htWhereClause.size()==0)
           throw new SQLException("Method does not work as no primary keys " +
                                  "are specified for this table");
   
        return DBQueryAssistant.performDelete("T_PRF_T_SVC_IOG", con, htWhereClause);    
     }
     else
        throw new SQLException("ERROR invalid input");
  }
 
 /**
  * Retrieve corresponding object from the database.This method use the primary keys  // Column and Values from object
  * @param con jdbc connection
  * @return true if a result found
  * @exception  SQLException
  */
 @Override
 public boolean retrieve(DBConnection con) throws SQLException
 {
   // Only the primary key is used to look the row up. On a match, every field of this object is
   // overwritten from the row.
   htWhereClause.clear();
    
   if (m_TimeId == Integer.MIN_VALUE) 
   throw new SQLException("ERROR: key TIME_ID not found");
   htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
   if (m_Zone == -32768) 
   throw new SQLException("ERROR: key ZONE not found");
   htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
   if (m_ElementId == Integer.MIN_VALUE) 
   throw new SQLException("ERROR: key ELEMENT_ID not found");
   htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
       
   if (htWhereClause.size()==0)
   throw new SQLException("Method does not work as no primary keys " +
          "are specified for this table");
   
   DBResultSet DBrs = null;
   boolean res = false;
   
   try
   {
      DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_SVC_IOG", con, htWhereClause, null);
      // Only the first row is read. With the full key in the filter, at most one row can match.
      if (DBrs.next())
      {
          setFields(con, DBrs);
          res = true;
      }
   }
   finally 
   {
       // The statement, and with it the result set, is closed even if reading fails. A query with
       // no match also returns false without leaving the statement open.
       if (DBrs != null)
           DBrs.getStatement().close();
   }
      
   return res ;
 }
 
 /**
  * Retrieve corresponding row of TSvcIog into database.This method use the primary keys  // Column and Values from input
  * @param con - jdbc connection
  * @param htinput - input values to be filtered.
  * @return TSvcIog object
  * @exception  SQLException
  */
 public static TSvcIog retrieve(DBConnection con, Hashtable htinput) throws SQLException
 {
    if (con != null && htinput != null)
    {
       // A local map is used here because this method is static and has no instance htWhereClause
       // to reuse.
       Hashtable htWhereClause = new Hashtable();
       TSvcIog el  = null;
       if (htinput.get(getColumnInfo("TIME_ID")) == null)
           throw new SQLException(" ERROR: key TIME_ID not found");
       else
           htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
       
       if (htinput.get(getColumnInfo("ZONE")) == null)
           throw new SQLException(" ERROR: key ZONE not found");
       else
           htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
       
       if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
           throw new SQLException(" ERROR: key ELEMENT_ID not found");
       else
           htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
       
       if (htWhereClause.size()==0)
           throw new SQLException("Method does not work as no primary keys " +
                                  "are specified for this table");
      
       DBResultSet DBrs = null;
       
       try 
       {
           DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_SVC_IOG", con, htWhereClause, null);
           // When no row matches, el stays null. Callers get null, not an exception, for a key
           // that is not stored.
           if (DBrs.next())
           {
               el = new TSvcIog();
               el.setFields(con, DBrs);
           }
       }
       finally 
       {
           if (DBrs != null)
               DBrs.getStatement().close();
       }
       
       return el;
    }
    else
       throw new SQLException("ERROR invalid input");
 }
 
 /**
 * update corresponding rows in the database of TSvcIog
 * @param con jdbc connection
 * @param htinput input data  column/value pairs
 * @param htWhereClause filter data
 * @return > 0 if row is updated
 * @exception  SQLException
 */
 public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws  SQLException
 {
    // The WHERE map is passed on without any key check. An empty map can therefore reach every row
    // of the table; callers must supply the filter they mean.
    if (con != null && htinput != null && htWhereClause != null)
    
       return DBQueryAssistant.performUpdate("T_PRF_T_SVC_IOG", con, htinput,  htWhereClause);
    else
       throw new SQLException("ERROR invalid input");
 }
 
/**
* delete corresponding rows in the database of TSvcIog
* @param con jdbc connection
* @param htWhereClause filter data
* @return >0 if row is deleted 
* @exception  SQLException
*/
 public static int deletes(DBConnection con, Hashtable htWhereClause) throws  SQLException
 {
    // The filter is passed on as given, with no key check. The rows that match it, possibly many,
    // are deleted.
    if (con != null && htWhereClause != null)
  
       return DBQueryAssistant.performDelete("T_PRF_T_SVC_IOG", con, htWhereClause);
    else
       throw new SQLException("ERROR invalid input");
 }
 
 /**
  * get the values from the ResultSet.
  * @param con jdbc connection
  * @param DBrs result set
  *@return void
  *@exception SQLException
  */
  @Override
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
  {
   // Each column is read into the setter of the matching type. Changing a column's Java type here
   // must match the type used in the constructor and in setNonKeyValues.
   setTimeId(DBrs.getInt("TIME_ID"));
   setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
   setElementId(DBrs.getInt("ELEMENT_ID"));
   setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
   setZone(DBrs.getShort("ZONE"));
   setSampleTime(DBrs.getShort("SAMPLE_TIME"));
   setSampleNum(DBrs.getShort("SAMPLE_NUM"));
   setRecId(DBrs.getInt("REC_ID"));
   setNumPorts(DBrs.getShort("NUM_PORTS"));
   setNumMdisks(DBrs.getShort("NUM_MDISKS"));
   setNumVdisks(DBrs.getShort("NUM_VDISKS"));
   setCpuUtilPerc(DBrs.getShort("CPU_UTIL_PERC"));
   setCommLoclSendIo(DBrs.getDouble("COMM_LOCL_SEND_IO"));
   setCommLoclRecvIo(DBrs.getDouble("COMM_LOCL_RECV_IO"));
   setCommLoclSendETime(DBrs.getDouble("COMM_LOCL_SEND_E_TIME"));
   setCommLoclRecvETime(DBrs.getDouble("COMM_LOCL_RECV_E_TIME"));
   setCommLoclSendQTime(DBrs.getDouble("COMM_LOCL_SEND_Q_TIME"));
   setCommLoclRecvQTime(DBrs.getDouble("COMM_LOCL_RECV_Q_TIME"));
   setCommRmotSendIo(DBrs.getDouble("COMM_RMOT_SEND_IO"));
   setCommRmotRecvIo(DBrs.getDouble("COMM_RMOT_RECV_IO"));
   setCommRmotSendETime(DBrs.getDouble("COMM_RMOT_SEND_E_TIME"));
   setCommRmotRecvETime(DBrs.getDouble("COMM_RMOT_RECV_E_TIME"));
   setCommRmotSendQTime(DBrs.getDouble("COMM_RMOT_SEND_Q_TIME"));
   setCommRmotRecvQTime(DBrs.getDouble("COMM_RMOT_RECV_Q_TIME"));
   setPortHostSendIo(DBrs.getDouble("PORT_HOST_SEND_IO"));
   setPortHostRecvIo(DBrs.getDouble("PORT_HOST_RECV_IO"));
   setPortHostSendKb(DBrs.getDouble("PORT_HOST_SEND_KB"));
   setPortHostRecvKb(DBrs.getDouble("PORT_HOST_RECV_KB"));
   setPortDiskSendIo(DBrs.getDouble("PORT_DISK_SEND_IO"));
   setPortDiskRecvIo(DBrs.getDouble("PORT_DISK_RECV_IO"));
   setPortDiskSendKb(DBrs.getDouble("PORT_DISK_SEND_KB"));
   setPortDiskRecvKb(DBrs.getDouble("PORT_DISK_RECV_KB"));
   setPortLoclSendIo(DBrs.getDouble("PORT_LOCL_SEND_IO"));
   setPortLoclRecvIo(DBrs.getDouble("PORT_LOCL_RECV_IO"));
   setPortLoclSendKb(DBrs.getDouble("PORT_LOCL_SEND_KB"));
   setPortLoclRecvKb(DBrs.getDouble("PORT_LOCL_RECV_KB"));
   setPortRmotSendIo(DBrs.getDouble("PORT_RMOT_SEND_IO"));
   setPortRmotRecvIo(DBrs.getDouble("PORT_RMOT_RECV_IO"));
   setPortRmotSendKb(DBrs.getDouble("PORT_RMOT_SEND_KB"));
   setPortRmotRecvKb(DBrs.getDouble("PORT_RMOT_RECV_KB"));
   setMdskReadIo(DBrs.getDouble("MDSK_READ_IO"));
   setMdskWriteIo(DBrs.getDouble("MDSK_WRITE_IO"));
   setMdskReadKb(DBrs.getDouble("MDSK_READ_KB"));
   setMdskWriteKb(DBrs.getDouble("MDSK_WRITE_KB"));
   setMdskReadETime(DBrs.getDouble("MDSK_READ_E_TIME"));
   setMdskWriteETime(DBrs.getDouble("MDSK_WRITE_E_TIME"));
   setMdskReadQTime(DBrs.getDouble("MDSK_READ_Q_TIME"));
   setMdskWriteQTime(DBrs.getDouble("MDSK_WRITE_Q_TIME"));
   setVdskReadIo(DBrs.getDouble("VDSK_READ_IO"));
   setVdskWriteIo(DBrs.getDouble("VDSK_WRITE_IO"));
   setVdskReadKb(DBrs.getDouble("VDSK_READ_KB"));
   setVdskWriteKb(DBrs.getDouble("VDSK_WRITE_KB"));
   setVdskReadTime(DBrs.getDouble("VDSK_READ_TIME"));
   setVdskWriteTime(DBrs.getDouble("VDSK_WRITE_TIME"));
   setVdskPeakReadTime(DBrs.getInt("VDSK_PEAK_READ_TIME"));
   setVdskPeakWriteTime(DBrs.getInt("VDSK_PEAK_WRITE_TIME"));
   setVdskGmWrites(DBrs.getDouble("VDSK_GM_WRITES"));
   setVdskGmWriteOlaps(DBrs.getDouble("VDSK_GM_WRITE_OLAPS"));
   setVdskGmWriteTime(DBrs.getDouble("VDSK_GM_WRITE_TIME"));
   setVdskReadCacheKb(DBrs.getLong("VDSK_READ_CACHE_KB"));
   setVdskWriteCacheKb(DBrs.getLong("VDSK_WRITE_CACHE_KB"));
   setVdskReadTrks(DBrs.getDouble("VDSK_READ_TRKS"));
   setVdskWriteTrks(DBrs.getDouble("VDSK_WRITE_TRKS"));
   setVdskWriteFastTrks(DBrs.getDouble("VDSK_WRITE_FAST_TRKS"));
   setVdskWriteThruTrks(DBrs.getDouble("VDSK_WRITE_THRU_TRKS"));
   setVdskWriteFlshTrks(DBrs.getDouble("VDSK_WRITE_FLSH_TRKS"));
   setVdskWriteOflwTrks(DBrs.getDouble("VDSK_WRITE_OFLW_TRKS"));
   setVdskPrestageTrks(DBrs.getDouble("VDSK_PRESTAGE_TRKS"));
   setVdskDestageTrks(DBrs.getDouble("VDSK_DESTAGE_TRKS"));
   setVdskReadHitTrks(DBrs.getDouble("VDSK_READ_HIT_TRKS"));
   setVdskPrestageHitTrks(DBrs.getDouble("VDSK_PRESTAGE_HIT_TRKS"));
   setVdskDirtyWriteHitTrks(DBrs.getDouble("VDSK_DIRTY_WRITE_HIT_TRKS"));
   setVdskHostTime(DBrs.getDouble("VDSK_HOST_TIME"));
   setVdskMNprfIo(DBrs.getDouble("VDSK_M_NPRF_IO"));
   setVdskMNprfKb(DBrs.getDouble("VDSK_M_NPRF_KB"));
   setMdskPeakReadETime(DBrs.getLong("MDSK_PEAK_READ_E_TIME"));
   setMdskPeakWriteETime(DBrs.getLong("MDSK_PEAK_WRITE_E_TIME"));
   setMdskPeakReadQTime(DBrs.getLong("MDSK_PEAK_READ_Q_TIME"));
   setMdskPeakWriteQTime(DBrs.getLong("MDSK_PEAK_WRITE_Q_TIME"));
   setDevId(DBrs.getInt("DEV_ID"));
   setLinkFailures(DBrs.getDouble("LINK_FAILURES"));
   setLossOfSyncCount(DBrs.getDouble("LOSS_OF_SYNC_COUNT"));
   setLossOfSignalCount(DBrs.getDouble("LOSS_OF_SIGNAL_COUNT"));
   setCrcErrors(DBrs.getDouble("CRC_ERRORS"));
   setPrimitiveSeqPrtErrCnt(DBrs.getDouble("PRIMITIVE_SEQ_PRT_ERR_CNT"));
   setInvalidTransmissionWords(DBrs.getDouble("INVALID_TRANSMISSION_WORDS"));
   setZeroBbCreditTime(DBrs.getDouble("ZERO_BB_CREDIT_TIME"));
  }
}
