/*
 * Moves one row of the T_PRF_SVC_SYSTEM table, keyed by the pair TIME_ID and ELEMENT_ID, between
 * Java fields and the database. The instance methods build column-to-value hashtables from the
 * object's own fields and pass them to DBQueryAssistant to insert, update, delete or retrieve the
 * row. A field that still holds the MIN_VALUE of its primitive type counts as not set and is left
 * out. The overloads taking a Hashtable use the caller's values instead, and the static update and
 * deletes accept any where clause. Reads go the other way through setFields, which copies each
 * column of a result row into the fields through their setters; retrieve and the nested cursor
 * both use it. The instance methods reuse the inherited htColsAndValues and htWhereClause tables
 * and clear them first, so overlapping calls on one object would mix their entries.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfSvcSystemTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_PRF_SVC_SYSTEM. The m_ fields, getColumnInfo, clear, the setters and the two
 * shared hashtables are not declared here and come from TPrfSvcSystemTable; this class adds the
 * mapping to columns and the persistence calls on top of them.
 */
public class SvcSystem extends TPrfSvcSystemTable
{
   /**
    * SvcSystemCursor.  The cursor is used to retrieve a set of SvcSystem objects.
    * @see com.ibm.tpc.infrastructure.database.DBCursor
    */
   static public class SvcSystemCursor extends DBCursor
   {
       /**
        * One instance reused by getAttributes for every row. A caller that keeps the returned
        * reference sees its values overwritten the next time getAttributes is called after the
        * cursor moves. Use getObject when rows must be kept side by side.
        */
       private SvcSystem  element = new SvcSystem();
       /**
        * Stored here so that each row read can pass it on to setFields, which takes the connection
        * as a parameter.
        */
       private DBConnection con;

       /**
        * Constructs a new cursor with the specified criteria.
        * @param con
        * @param htWhereClause The where clauses.
        * @param columns The columns requested.
        * @throws java.sql.SQLException
        */
       public SvcSystemCursor(DBConnection con, java.util.Hashtable htWhereClause, java.util.Vector columns) 
                                            throws java.sql.SQLException
       {                     
          // Table name handed to DBCursor along with the caller's where clause and column list.
          // DBrs, read by both methods below, is not declared in this class and comes from
          // DBCursor.
          super( "T_PRF_SVC_SYSTEM", con, htWhereClause, columns);
          this.con = con;
       }

       /**
        * Return a new SvcSystem object built from the current row.
        * @return       SvcSystem object, or null if there is no result set
        * @throws java.sql.SQLException
        */
       public SvcSystem getObject() throws java.sql.SQLException
       {                                 
           SvcSystem el = null;
           // A missing result set gives null rather than an exception. Otherwise a fresh object is
           // built and filled from the row the cursor is on, so each call returns an independent
           // object that later rows cannot change.
           if (DBrs != null)
           {
               el = new SvcSystem();
               el.setFields(con, DBrs);
           }
           return el;
       }               
       
       /**
        * Fill the cursor's reused SvcSystem object from the current row and return it.
        * @return SvcSystem object, or null if there is no result set
        * @throws java.sql.SQLException
        */
       public SvcSystem getAttributes() throws java.sql.SQLException
       {                                 
           // Same row mapping as getObject but without allocating: the shared element is
           // overwritten in place. This suits scans that consume each row before moving on, but
           // not callers that collect the results.
           if (DBrs != null)
           {
               element.setFields(con, DBrs);
               return element;
           }
           return null;
       }               
   }
   
   /**
    * Get a cursor to retrieve multiple SvcSystem objects from the database
    * @param con   database connection
    * @param htWhereClause hash table of primary keys of this table
    * @param columns Vector of column names constituting the hashtable
    * @return SvcSystemCursor 
    */
   public static SvcSystemCursor getCursor( DBConnection con, 
                                            Hashtable htWhereClause,
                                            Vector columns) 
                                            throws java.sql.SQLException
   {                     
       // Pure factory that delegates wholly to the cursor constructor, so an SQLException raised
       // while the cursor is set up surfaces from this call.
       return new SvcSystemCursor(con, htWhereClause, columns);
   }  
   
   /*
    * Empty constructor sets all values to default.
    */     
   public SvcSystem()
   {
      // Until the key fields are set, the key checks in insert, update, delete and retrieve depend
      // on what clear() leaves in m_TimeId and m_ElementId. If either still holds
      // Integer.MIN_VALUE, those methods throw.
      clear();
   }
      
   /*
    * Constructor with parameters sets all values
    */      
   public SvcSystem(int TimeId, int ElementId, int IntervalLen, short NumPorts, short NumMdisks, short NumVdisks, short CpuUtilPerc, long CommLoclSendIo, long CommLoclRecvIo, long CommLoclSendETime, long CommLoclRecvETime, long CommLoclSendQTime, long CommLoclRecvQTime, long CommRmotSendIo, long CommRmotRecvIo, long CommRmotSendETime, long CommRmotRecvETime, long CommRmotSendQTime, long CommRmotRecvQTime, long PortHostSendIo, long PortHostRecvIo, long PortHostSendKb, long PortHostRecvKb, long PortDiskSendIo, long PortDiskRecvIo, long PortDiskSendKb, long PortDiskRecvKb, long PortLoclSendIo, long PortLoclRecvIo, long PortLoclSendKb, long PortLoclRecvKb, long PortRmotSendIo, long PortRmotRecvIo, long PortRmotSendKb, long PortRmotRecvKb, long MdskReadIo, long MdskWriteIo, long MdskReadKb, long MdskWriteKb, long MdskReadETime, long MdskWriteETime, long MdskReadQTime, long MdskWriteQTime, long VdskReadIo, long VdskWriteIo, long VdskReadKb, long VdskWriteKb, long VdskReadTime, long VdskWriteTime, int VdskPeakReadTime, int VdskPeakWriteTime, long VdskGmWrites, long VdskGmWriteOlaps, long VdskGmWriteTime, long VdskReadCacheKb, long VdskWriteCacheKb, long VdskReadTrks, long VdskWriteTrks, long VdskWriteFastTrks, long VdskWriteThruTrks, long VdskWriteFlshTrks, long VdskWriteOflwTrks, long VdskPrestageTrks, long VdskDestageTrks, long VdskReadHitTrks, long VdskPrestageHitTrks, long VdskDirtyWriteHitTrks, long VdskHostTime, long MdskPeakReadETime, long MdskPeakWriteETime, long MdskPeakReadQTime, long MdskPeakWriteQTime, long LinkFailures, long LossOfSyncCount, long LossOfSignalCount, long CrcErrors, long PrimitiveSeqPrtErrCnt, long InvalidTransmissionWords, long ZeroBbCreditTime)
   {
      // clear() runs first so that inherited state not covered by the parameters starts from its
      // default. Each argument is then copied as given, with no range checks, so passing a type's
      // MIN_VALUE for a column marks it as unset for later inserts and updates.
      clear();
      
      m_TimeId= TimeId;
      m_ElementId= ElementId;
      m_IntervalLen= IntervalLen;
      m_NumPorts= NumPorts;
      m_NumMdisks= NumMdisks;
      m_NumVdisks= NumVdisks;
      m_CpuUtilPerc= CpuUtilPerc;
      m_CommLoclSendIo= CommLoclSendIo;
      m_CommLoclRecvIo= CommLoclRecvIo;
      m_CommLoclSendETime= CommLoclSendETime;
      m_CommLoclRecvETime= CommLoclRecvETime;
      m_CommLoclSendQTime= CommLoclSendQTime;
      m_CommLoclRecvQTime= CommLoclRecvQTime;
      m_CommRmotSendIo= CommRmotSendIo;
      m_CommRmotRecvIo= CommRmotRecvIo;
      m_CommRmotSendETime= CommRmotSendETime;
      m_CommRmotRecvETime= CommRmotRecvETime;
      m_CommRmotSendQTime= CommRmotSendQTime;
      m_CommRmotRecvQTime= CommRmotRecvQTime;
      m_PortHostSendIo= PortHostSendIo;
      m_PortHostRecvIo= PortHostRecvIo;
      m_PortHostSendKb= PortHostSendKb;
      m_PortHostRecvKb= PortHostRecvKb;
      m_PortDiskSendIo= PortDiskSendIo;
      m_PortDiskRecvIo= PortDiskRecvIo;
      m_PortDiskSendKb= PortDiskSendKb;
      m_PortDiskRecvKb= PortDiskRecvKb;
      m_PortLoclSendIo= PortLoclSendIo;
      m_PortLoclRecvIo= PortLoclRecvIo;
      m_PortLoclSendKb= PortLoclSendKb;
      m_PortLoclRecvKb= PortLoclRecvKb;
      m_PortRmotSendIo= PortRmotSendIo;
      m_PortRmotRecvIo= PortRmotRecvIo;
      m_PortRmotSendKb= PortRmotSendKb;
      m_PortRmotRecvKb= PortRmotRecvKb;
      m_MdskReadIo= MdskReadIo;
      m_MdskWriteIo= MdskWriteIo;
      m_MdskReadKb= MdskReadKb;
      m_MdskWriteKb= MdskWriteKb;
      m_MdskReadETime= MdskReadETime;
      m_MdskWriteETime= MdskWriteETime;
      m_MdskReadQTime= MdskReadQTime;
      m_MdskWriteQTime= MdskWriteQTime;
      m_VdskReadIo= VdskReadIo;
      m_VdskWriteIo= VdskWriteIo;
      m_VdskReadKb= VdskReadKb;
      m_VdskWriteKb= VdskWriteKb;
      m_VdskReadTime= VdskReadTime;
      m_VdskWriteTime= VdskWriteTime;
      m_VdskPeakReadTime= VdskPeakReadTime;
      m_VdskPeakWriteTime= VdskPeakWriteTime;
      m_VdskGmWrites= VdskGmWrites;
      m_VdskGmWriteOlaps= VdskGmWriteOlaps;
      m_VdskGmWriteTime= VdskGmWriteTime;
      m_VdskReadCacheKb= VdskReadCacheKb;
      m_VdskWriteCacheKb= VdskWriteCacheKb;
      m_VdskReadTrks= VdskReadTrks;
      m_VdskWriteTrks= VdskWriteTrks;
      m_VdskWriteFastTrks= VdskWriteFastTrks;
      m_VdskWriteThruTrks= VdskWriteThruTrks;
      m_VdskWriteFlshTrks= VdskWriteFlshTrks;
      m_VdskWriteOflwTrks= VdskWriteOflwTrks;
      m_VdskPrestageTrks= VdskPrestageTrks;
      m_VdskDestageTrks= VdskDestageTrks;
      m_VdskReadHitTrks= VdskReadHitTrks;
      m_VdskPrestageHitTrks= VdskPrestageHitTrks;
      m_VdskDirtyWriteHitTrks= VdskDirtyWriteHitTrks;
      m_VdskHostTime= VdskHostTime;
      m_MdskPeakReadETime= MdskPeakReadETime;
      m_MdskPeakWriteETime= MdskPeakWriteETime;
      m_MdskPeakReadQTime= MdskPeakReadQTime;
      m_MdskPeakWriteQTime= MdskPeakWriteQTime;
      m_LinkFailures= LinkFailures;
      m_LossOfSyncCount= LossOfSyncCount;
      m_LossOfSignalCount= LossOfSignalCount;
      m_CrcErrors= CrcErrors;
      m_PrimitiveSeqPrtErrCnt= PrimitiveSeqPrtErrCnt;
      m_InvalidTransmissionWords= InvalidTransmissionWords;
      m_ZeroBbCreditTime= ZeroBbCreditTime;
   }

   /**
    * Sets values that are not primary keys into a hashtable
    * @param htColsAndValues Hashtable to hold values
    */     
   private void setNonKeyValues (Hashtable htColsAndValues)   
   {  
      // Each field is added only when it differs from the MIN_VALUE of its own type, which the
      // class uses as its not-set marker. For example, m_IntervalLen = 300 adds the INTERVAL_LEN
      // column key with the string "300". Integer.MIN_VALUE leaves the column out of the hashtable
      // entirely.
      if (m_IntervalLen != Integer.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("INTERVAL_LEN") , 
         String.valueOf(m_IntervalLen));   
         
      // NUM_PORTS, NUM_MDISKS, NUM_VDISKS and CPU_UTIL_PERC are shorts, so their marker is
      // Short.MIN_VALUE (-32768), not the int marker. A real value of -32768 in these fields can
      // therefore never be written.
      if (m_NumPorts != Short.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("NUM_PORTS") , 
         String.valueOf(m_NumPorts));   
         
      if (m_NumMdisks != Short.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("NUM_MDISKS") , 
         String.valueOf(m_NumMdisks));   
         
      if (m_NumVdisks != Short.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("NUM_VDISKS") , 
         String.valueOf(m_NumVdisks));   
         
      if (m_CpuUtilPerc != Short.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("CPU_UTIL_PERC") , 
         String.valueOf(m_CpuUtilPerc));   
         
      // From here on most columns are longs compared against Long.MIN_VALUE. Values are turned
      // into text with String.valueOf, so 1500L becomes "1500". The table keys are whatever
      // getColumnInfo returns for each column name.
      if (m_CommLoclSendIo != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("COMM_LOCL_SEND_IO") , 
         String.valueOf(m_CommLoclSendIo));   
         
      if (m_CommLoclRecvIo != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("COMM_LOCL_RECV_IO") , 
         String.valueOf(m_CommLoclRecvIo));   
         
      if (m_CommLoclSendETime != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("COMM_LOCL_SEND_E_TIME") , 
         String.valueOf(m_CommLoclSendETime));   
         
      if (m_CommLoclRecvETime != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("COMM_LOCL_RECV_E_TIME") , 
         String.valueOf(m_CommLoclRecvETime));   
         
      if (m_CommLoclSendQTime != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("COMM_LOCL_SEND_Q_TIME") , 
         String.valueOf(m_CommLoclSendQTime));   
         
      if (m_CommLoclRecvQTime != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("COMM_LOCL_RECV_Q_TIME") , 
         String.valueOf(m_CommLoclRecvQTime));   
         
      if (m_CommRmotSendIo != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("COMM_RMOT_SEND_IO") , 
         String.valueOf(m_CommRmotSendIo));   
         
      if (m_CommRmotRecvIo != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("COMM_RMOT_RECV_IO") , 
         String.valueOf(m_CommRmotRecvIo));   
         
      if (m_CommRmotSendETime != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("COMM_RMOT_SEND_E_TIME") , 
         String.valueOf(m_CommRmotSendETime));   
         
      if (m_CommRmotRecvETime != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("COMM_RMOT_RECV_E_TIME") , 
         String.valueOf(m_CommRmotRecvETime));   
         
      if (m_CommRmotSendQTime != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("COMM_RMOT_SEND_Q_TIME") , 
         String.valueOf(m_CommRmotSendQTime));   
         
      if (m_CommRmotRecvQTime != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("COMM_RMOT_RECV_Q_TIME") , 
         String.valueOf(m_CommRmotRecvQTime));   
         
      if (m_PortHostSendIo != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("PORT_HOST_SEND_IO") , 
         String.valueOf(m_PortHostSendIo));   
         
      if (m_PortHostRecvIo != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("PORT_HOST_RECV_IO") , 
         String.valueOf(m_PortHostRecvIo));   
         
      if (m_PortHostSendKb != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("PORT_HOST_SEND_KB") , 
         String.valueOf(m_PortHostSendKb));   
         
      if (m_PortHostRecvKb != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("PORT_HOST_RECV_KB") , 
         String.valueOf(m_PortHostRecvKb));   
         
      if (m_PortDiskSendIo != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("PORT_DISK_SEND_IO") , 
         String.valueOf(m_PortDiskSendIo));   
         
      if (m_PortDiskRecvIo != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("PORT_DISK_RECV_IO") , 
         String.valueOf(m_PortDiskRecvIo));   
         
      if (m_PortDiskSendKb != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("PORT_DISK_SEND_KB") , 
         String.valueOf(m_PortDiskSendKb));   
         
      if (m_PortDiskRecvKb != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("PORT_DISK_RECV_KB") , 
         String.valueOf(m_PortDiskRecvKb));   
         
      if (m_PortLoclSendIo != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("PORT_LOCL_SEND_IO") , 
         String.valueOf(m_PortLoclSendIo));   
         
      if (m_PortLoclRecvIo != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("PORT_LOCL_RECV_IO") , 
         String.valueOf(m_PortLoclRecvIo));   
         
      if (m_PortLoclSendKb != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("PORT_LOCL_SEND_KB") , 
         String.valueOf(m_PortLoclSendKb));   
         
      if (m_PortLoclRecvKb != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("PORT_LOCL_RECV_KB") , 
         String.valueOf(m_PortLoclRecvKb));   
         
      if (m_PortRmotSendIo != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("PORT_RMOT_SEND_IO") , 
         String.valueOf(m_PortRmotSendIo));   
         
      if (m_PortRmotRecvIo != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("PORT_RMOT_RECV_IO") , 
         String.valueOf(m_PortRmotRecvIo));   
         
      if (m_PortRmotSendKb != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("PORT_RMOT_SEND_KB") , 
         String.valueOf(m_PortRmotSendKb));   
         
      if (m_PortRmotRecvKb != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("PORT_RMOT_RECV_KB") , 
         String.valueOf(m_PortRmotRecvKb));   
         
      if (m_MdskReadIo != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("MDSK_READ_IO") , 
         String.valueOf(m_MdskReadIo));   
         
      if (m_MdskWriteIo != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("MDSK_WRITE_IO") , 
         String.valueOf(m_MdskWriteIo));   
         
      if (m_MdskReadKb != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("MDSK_READ_KB") , 
         String.valueOf(m_MdskReadKb));   
         
      if (m_MdskWriteKb != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("MDSK_WRITE_KB") , 
         String.valueOf(m_MdskWriteKb));   
         
      if (m_MdskReadETime != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("MDSK_READ_E_TIME") , 
         String.valueOf(m_MdskReadETime));   
         
      if (m_MdskWriteETime != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("MDSK_WRITE_E_TIME") , 
         String.valueOf(m_MdskWriteETime));   
         
      if (m_MdskReadQTime != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("MDSK_READ_Q_TIME") , 
         String.valueOf(m_MdskReadQTime));   
         
      if (m_MdskWriteQTime != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("MDSK_WRITE_Q_TIME") , 
         String.valueOf(m_MdskWriteQTime));   
         
      if (m_VdskReadIo != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("VDSK_READ_IO") , 
         String.valueOf(m_VdskReadIo));   
         
      if (m_VdskWriteIo != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("VDSK_WRITE_IO") , 
         String.valueOf(m_VdskWriteIo));   
         
      if (m_VdskReadKb != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("VDSK_READ_KB") , 
         String.valueOf(m_VdskReadKb));   
         
      if (m_VdskWriteKb != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("VDSK_WRITE_KB") , 
         String.valueOf(m_VdskWriteKb));   
         
      if (m_VdskReadTime != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("VDSK_READ_TIME") , 
         String.valueOf(m_VdskReadTime));   
         
      if (m_VdskWriteTime != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("VDSK_WRITE_TIME") , 
         String.valueOf(m_VdskWriteTime));   
         
      // The two peak virtual disk times are ints, unlike the long time columns around them, so
      // they use Integer.MIN_VALUE as their marker. Changing a field's Java type means changing
      // its marker here and its getter in setFields too.
      if (m_VdskPeakReadTime != Integer.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("VDSK_PEAK_READ_TIME") , 
         String.valueOf(m_VdskPeakReadTime));   
         
      if (m_VdskPeakWriteTime != Integer.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("VDSK_PEAK_WRITE_TIME") , 
         String.valueOf(m_VdskPeakWriteTime));   
         
      if (m_VdskGmWrites != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("VDSK_GM_WRITES") , 
         String.valueOf(m_VdskGmWrites));   
         
      if (m_VdskGmWriteOlaps != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("VDSK_GM_WRITE_OLAPS") , 
         String.valueOf(m_VdskGmWriteOlaps));   
         
      if (m_VdskGmWriteTime != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("VDSK_GM_WRITE_TIME") , 
         String.valueOf(m_VdskGmWriteTime));   
         
      if (m_VdskReadCacheKb != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("VDSK_READ_CACHE_KB") , 
         String.valueOf(m_VdskReadCacheKb));   
         
      if (m_VdskWriteCacheKb != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("VDSK_WRITE_CACHE_KB") , 
         String.valueOf(m_VdskWriteCacheKb));   
         
      if (m_VdskReadTrks != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("VDSK_READ_TRKS") , 
         String.valueOf(m_VdskReadTrks));   
         
      if (m_VdskWriteTrks != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("VDSK_WRITE_TRKS") , 
         String.valueOf(m_VdskWriteTrks));   
         
      if (m_VdskWriteFastTrks != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("VDSK_WRITE_FAST_TRKS") , 
         String.valueOf(m_VdskWriteFastTrks));   
         
      if (m_VdskWriteThruTrks != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("VDSK_WRITE_THRU_TRKS") , 
         String.valueOf(m_VdskWriteThruTrks));   
         
      if (m_VdskWriteFlshTrks != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("VDSK_WRITE_FLSH_TRKS") , 
         String.valueOf(m_VdskWriteFlshTrks));   
         
      if (m_VdskWriteOflwTrks != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("VDSK_WRITE_OFLW_TRKS") , 
         String.valueOf(m_VdskWriteOflwTrks));   
         
      if (m_VdskPrestageTrks != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("VDSK_PRESTAGE_TRKS") , 
         String.valueOf(m_VdskPrestageTrks));   
         
      if (m_VdskDestageTrks != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("VDSK_DESTAGE_TRKS") , 
         String.valueOf(m_VdskDestageTrks));   
         
      if (m_VdskReadHitTrks != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("VDSK_READ_HIT_TRKS") , 
         String.valueOf(m_VdskReadHitTrks));   
         
      if (m_VdskPrestageHitTrks != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("VDSK_PRESTAGE_HIT_TRKS") , 
         String.valueOf(m_VdskPrestageHitTrks));   
         
      if (m_VdskDirtyWriteHitTrks != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("VDSK_DIRTY_WRITE_HIT_TRKS") , 
         String.valueOf(m_VdskDirtyWriteHitTrks));   
         
      if (m_VdskHostTime != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("VDSK_HOST_TIME") , 
         String.valueOf(m_VdskHostTime));   
         
      if (m_MdskPeakReadETime != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("MDSK_PEAK_READ_E_TIME") , 
         String.valueOf(m_MdskPeakReadETime));   
         
      if (m_MdskPeakWriteETime != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("MDSK_PEAK_WRITE_E_TIME") , 
         String.valueOf(m_MdskPeakWriteETime));   
         
      if (m_MdskPeakReadQTime != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("MDSK_PEAK_READ_Q_TIME") , 
         String.valueOf(m_MdskPeakReadQTime));   
         
      if (m_MdskPeakWriteQTime != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("MDSK_PEAK_WRITE_Q_TIME") , 
         String.valueOf(m_MdskPeakWriteQTime));   
         
      if (m_LinkFailures != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("LINK_FAILURES") , 
         String.valueOf(m_LinkFailures));   
         
      if (m_LossOfSyncCount != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("LOSS_OF_SYNC_COUNT") , 
         String.valueOf(m_LossOfSyncCount));   
         
      if (m_LossOfSignalCount != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("LOSS_OF_SIGNAL_COUNT") , 
         String.valueOf(m_LossOfSignalCount));   
         
      if (m_CrcErrors != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("CRC_ERRORS") , 
         String.valueOf(m_CrcErrors));   
         
      if (m_PrimitiveSeqPrtErrCnt != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("PRIMITIVE_SEQ_PRT_ERR_CNT") , 
         String.valueOf(m_PrimitiveSeqPrtErrCnt));   
         
      if (m_InvalidTransmissionWords != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("INVALID_TRANSMISSION_WORDS") , 
         String.valueOf(m_InvalidTransmissionWords));   
         
      // Last non-key column. A new table column needs a matching block here, in setFields and in
      // the full constructor; without the block here, its value never reaches an insert or update.
      if (m_ZeroBbCreditTime != Long.MIN_VALUE)
         htColsAndValues.put(  getColumnInfo("ZERO_BB_CREDIT_TIME") , 
         String.valueOf(m_ZeroBbCreditTime));   
         
   }  
   /**
    * Inserts this SvcSystem to database.
    * @param con        database connection
    */  
    @Override
    public boolean insert(DBConnection con) throws SQLException
    {
       // htColsAndValues is an instance field shared by insert and update, so it is emptied first.
       // Without this, columns left over from an earlier call on this object would be written
       // again.
       htColsAndValues.clear();
       
       //fill primary keys values into hashtable
       if (m_TimeId == Integer.MIN_VALUE)
           throw new SQLException ("ERROR: key TIME_ID not found");
       // Both key columns are required: a key still at Integer.MIN_VALUE aborts with SQLException
       // before anything is sent. With m_TimeId = 5 and m_ElementId = 12, the table starts as
       // TIME_ID to "5" and ELEMENT_ID to "12".
       htColsAndValues.put(  getColumnInfo("TIME_ID") , String.valueOf(m_TimeId));
       
       if (m_ElementId == Integer.MIN_VALUE)
           throw new SQLException ("ERROR: key ELEMENT_ID not found");
       htColsAndValues.put(  getColumnInfo("ELEMENT_ID") , String.valueOf(m_ElementId));
       
       
       // Non-key columns are added after the keys. An object with only its keys set therefore
       // inserts with just those two columns and leaves every other column out of the insert. The
       // boolean from performInsert is returned unchanged.
       setNonKeyValues(htColsAndValues);
       return  (DBQueryAssistant.performInsert (  "T_PRF_SVC_SYSTEM",
                                             con,
                                             htColsAndValues) );
    }
    
   /**
    * Insert this SvcSystem into database
    * @param con             database connection
    * @param htinput   hash table containing primary key
    * @return result of the insert
    */  
    @Override
    public boolean insert( DBConnection con, Hashtable htinput) throws java.sql.SQLException
    {
        // This overload ignores the object's own fields and inserts exactly the entries of
        // htinput. Its keys must be the objects getColumnInfo returns, because the presence checks
        // below look them up that way.
        if (con == null || htinput == null)
            throw new SQLException ("ERROR invalid input");
        
        //check primary keys 
        if (htinput.get(getColumnInfo("TIME_ID")) == null)
               throw new SQLException(" ERROR: key TIME_ID not found");
        // Only the presence of each key is checked. The values are passed through unconverted, and
        // any other entries in htinput go into the insert as they are.
        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
               throw new SQLException(" ERROR: key ELEMENT_ID not found");
        
              
      return DBQueryAssistant.performInsert("T_PRF_SVC_SYSTEM",
                                             con, 
                                             htinput);
    }

    
   /**
    * Update non-primary key values of the  SvcSystem 
    * @param con  database connection 
    * @return number of rows updated
    */  
    @Override
    public int  update(DBConnection con) throws SQLException 
    {
       // Both shared tables are cleared because the keys go into the where clause and the other
       // fields into the set list. Stale entries in either table would change which rows are hit
       // or what is written.
       htColsAndValues.clear();
       htWhereClause.clear();
       
       //fill primary keys values into hashtable
       if (m_TimeId == Integer.MIN_VALUE)
           throw new SQLException ("ERROR: key TIME_ID not found");
       // Here the keys only select the row and are never changed. To move a row to a different
       // TIME_ID or ELEMENT_ID, use the static update with an explicit where clause.
       htWhereClause.put(  getColumnInfo("TIME_ID") , String.valueOf(m_TimeId));
       
       if (m_ElementId == Integer.MIN_VALUE)
           throw new SQLException ("ERROR: key ELEMENT_ID not found");
       htWhereClause.put(  getColumnInfo("ELEMENT_ID") , String.valueOf(m_ElementId));
       
       
       // Only fields that are not at their marker are written. An object filled by retrieve and
       // then partly changed rewrites every loaded column, unless a loaded value equals its
       // marker. A fresh object with a few setters called updates just those columns.
       setNonKeyValues(htColsAndValues);
       if (htWhereClause.size() == 0)
               throw new SQLException ("Method does not work as no primary keys are specified for this table");
       // Returns the row count from performUpdate; 0 means no row had this key pair.
       return  DBQueryAssistant.performUpdate("T_PRF_SVC_SYSTEM", con, htColsAndValues, htWhereClause);
    }
    
   /**
    * Update values of the  SvcSystem
    * @param con  database connection 
    * @param htinput Contains attributes of the object and values to be 
    *        set for the attributes
    * @return number of rows updated
    */  
    @Override
    public int  update(DBConnection con, Hashtable htinput) throws SQLException 
    {
        if (con == null || htinput == null)
            throw new SQLException ("ERROR invalid input");
        
        // Only the where table is cleared. htColsAndValues is not touched, because the caller's
        // htinput is used directly as the set list.
        htWhereClause.clear();
        
        
        
        if (htinput.get(getColumnInfo("TIME_ID")) == null)
            throw new SQLException(" ERROR: key TIME_ID not found");
        // Key values are copied from htinput as stored, without conversion, so the where clause
        // holds whatever value objects the caller put there.
        htWhereClause.put(  getColumnInfo("TIME_ID") , htinput.get(getColumnInfo("TIME_ID")));
        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        htWhereClause.put(  getColumnInfo("ELEMENT_ID") , htinput.get(getColumnInfo("ELEMENT_ID")));
        if (htWhereClause.size() == 0)
               throw new SQLException ("Method does not work as no primary keys are specified for this table");
       // htinput still contains the key columns, so they also appear in the set list with the same
       // values they are matched on. This overload therefore cannot change a row's keys.
       return DBQueryAssistant.performUpdate("T_PRF_SVC_SYSTEM", con, htinput, htWhereClause);
    }
    
   /**
    * delete the  SvcSystem from database
    * @param con  database connection 
    * @return number of rows deleted
    */  
    @Override
    public int  delete(DBConnection con) throws SQLException 
    {
       // A delete needs only the where table. It is cleared so that only the two key columns built
       // below end up in it, whatever an earlier call left behind.
       htWhereClause.clear();
       //fill primary keys values into hashtable
       if (m_TimeId == Integer.MIN_VALUE)
           throw new SQLException ("ERROR: key TIME_ID not found");
       htWhereClause.put(  getColumnInfo("TIME_ID") , String.valueOf(m_TimeId));
       
       if (m_ElementId == Integer.MIN_VALUE)
           throw new SQLException ("ERROR: key ELEMENT_ID not found");
       htWhereClause.put(  getColumnInfo("ELEMENT_ID") , String.valueOf(m_ElementId));
       
       
       if (htWhereClause.size() == 0)
               throw new SQLException ("Method does not work as no primary keys are specified for this table");
       // Non-key fields play no part here. The result is the count from performDelete for rows
       // that match both keys.
       return DBQueryAssistant.performDelete(  "T_PRF_SVC_SYSTEM", con, htWhereClause);
    }
    
   /**
    * delete SvcSystem
    * @param con  database connection 
    * @param htinput  Contains the primary key values of the row
    *                 to be deleted.
    * @return number of rows deleted
    */  
    @Override
    public int  delete(DBConnection con, Hashtable htinput) throws SQLException 
    {
        // Like the instance delete, but the keys come from htinput. Any other entries in htinput
        // are ignored, because only the two key values are copied into the where clause.
        if (con == null || htinput == null)
            throw new SQLException ("ERROR invalid input");
        
        htWhereClause.clear();
         
        if (htinput.get(getColumnInfo("TIME_ID")) == null)
            throw new SQLException(" ERROR: key TIME_ID not found");
        // As in the update overload, the key value objects are copied unchanged from htinput into
        // the where table.
        htWhereClause.put(  getColumnInfo("TIME_ID") , htinput.get(getColumnInfo("TIME_ID")));
        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        htWhereClause.put(  getColumnInfo("ELEMENT_ID") , htinput.get(getColumnInfo("ELEMENT_ID")));
        if (htWhereClause.size() == 0)
               throw new SQLException ("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performDelete(  "T_PRF_SVC_SYSTEM", con, htWhereClause);
    }
    
   /**
    * Retrieve all details of this SvcSystem.
    * Returns false if object not found
    *
    *
    * @param con            database connection
    * @exception  java.sql.SQLException    
    */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException    
    {
       // Keys are read from the object's fields, so both must be set before the call. The other
       // fields are overwritten only if a row is found.
       htWhereClause.clear();
        //fill primary keys values into hashtable
       if (m_TimeId == Integer.MIN_VALUE)
           throw new SQLException ("ERROR: key TIME_ID not found");
       htWhereClause.put(  getColumnInfo("TIME_ID") , String.valueOf(m_TimeId));
       
       if (m_ElementId == Integer.MIN_VALUE)
           throw new SQLException ("ERROR: key ELEMENT_ID not found");
       htWhereClause.put(  getColumnInfo("ELEMENT_ID") , String.valueOf(m_ElementId));
       
       
       if (htWhereClause.size() == 0)
               throw new SQLException ("Method does not work as no primary keys are specified for this table");
           
       DBResultSet DBrs = null;
       boolean res = false;
       try
       {
           // setFields below reads every column by name, so the query made with this null column
           // list must return all of them.
           DBrs = DBQueryAssistant.performRetrieve("T_PRF_SVC_SYSTEM",  con,htWhereClause, null);
           // Only the first row is read. With both primary key columns bound, no further row is
           // looked for.
           if (DBrs.next())
           {
              // Fills this object in place, replacing any values set earlier, including the keys,
              // with what the database holds.
              setFields(con, DBrs);
              res = true;
           }
       }
       finally
       {
           // Closing the statement in finally releases it whether setFields succeeds or throws. If
           // performRetrieve itself throws, DBrs is still null and nothing is closed.
           if (DBrs != null) DBrs.getStatement().close();
       }
       // On false, no setter has run, so the object keeps the values it had before the call.
       return res;
    }

    /**
     * Retrieve the object for the given primary keys
     * @param con       DB connection
     * @param htinput   Hashtable containg the key values to retrieve row
     * @return          SvcSystem object, or null if not found
     * @throws java.sql.SQLException
     */
     public static SvcSystem  retrieve ( DBConnection con, Hashtable htinput) 
                                           throws SQLException   
     {
         // Static form for callers without an instance. It builds its own local where table
         // instead of using the inherited one, so separate calls share no hashtable.
         if (con == null || htinput == null)
            throw new SQLException ("ERROR invalid input");
         
         Hashtable htWhereClause = new Hashtable();
         SvcSystem el = null;
         
        //check primary keys 
        if (htinput.get(getColumnInfo("TIME_ID")) == null)
               throw new SQLException(" ERROR: key TIME_ID not found");
        // Key values are copied from htinput as stored; other entries in htinput are ignored here.
        htWhereClause.put(  getColumnInfo("TIME_ID") , htinput.get(getColumnInfo("TIME_ID")));
        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
               throw new SQLException(" ERROR: key ELEMENT_ID not found");
        htWhereClause.put(  getColumnInfo("ELEMENT_ID") , htinput.get(getColumnInfo("ELEMENT_ID")));
        
         
         if (htWhereClause.size() == 0)
               throw new SQLException ("Method does not work as no primary keys are specified for this table");
         
         DBResultSet DBrs = null;
         
         try
         {
             DBrs = DBQueryAssistant.performRetrieve("T_PRF_SVC_SYSTEM", 
                                                     con, 
                                                     htWhereClause,
                                                     null);
             // A new object is created only when a row exists, so a miss gives the caller null
             // rather than an object full of default values.
             if ( DBrs.next())
             {
                 el = new SvcSystem();
                 el.setFields(con, DBrs);
             }
         }
         finally
         {
             // Same cleanup as the instance retrieve: the statement is closed after a hit, a miss
             // or a failure in setFields.
             if (DBrs != null) DBrs.getStatement().close();
         }
        return el;
    }
    
    /**
     * Update rows for the where clause
     * @param con      Connection object
     * @param htinput  Hashtable containg the values to be updated
     * @param htWhereClause Hashtable containg the values to be used to retrieve row
     * @return         number of rows updated
     * @throws java.sql.SQLException
     */
    public static int  update (   DBConnection con, 
                                  Hashtable htinput, 
                                 Hashtable htWhereClause) 
                                 throws SQLException
    {
        // Unlike the instance overloads, no key columns are required. The caller's where clause is
        // used as given, so it may match many rows, and htinput may rewrite key columns.
        if (con == null || htinput == null || htWhereClause == null)
            throw new SQLException ("ERROR invalid input");
        
        // Returns the count from performUpdate of rows matched by the caller's clause.
        return DBQueryAssistant.performUpdate(  "T_PRF_SVC_SYSTEM", con, htinput, htWhereClause);
    }
    
    /**
     * delete rows for the where clause
     * @param con      database connection
     * @param htWhereClause Hashtable containg the values to be used to retrieve row
     * @return         number of rows deleted
     * @throws java.sql.SQLException
     */
    public static int  deletes ( DBConnection con, Hashtable htWhereClause) 
                                 throws SQLException
    {
        // Bulk delete with the caller's where clause and no key checks. A broad clause removes
        // every row it matches, and the count from performDelete is returned.
        if (con == null || htWhereClause == null)
            throw new SQLException ("ERROR invalid input");
        
        return DBQueryAssistant.performDelete(  "T_PRF_SVC_SYSTEM", con, htWhereClause);
    }
    
    
  /**
   * Set the fields from values in Resultset
   * @param con       database connection.
   * @param DBrs      Resultset containing the field values.
   * @exception  java.sql.SQLException    
   **/
   @Override
   protected void setFields(DBConnection con,DBResultSet DBrs)  throws SQLException
   {
      // Column names are literal here rather than going through getColumnInfo. Each getter matches
      // the field's Java type: getInt for the two keys, INTERVAL_LEN and the peak virtual disk
      // times, getShort for the three counts and CPU_UTIL_PERC, and getLong for the rest.
      setTimeId(      DBrs.getInt(  "TIME_ID"    ));
      setElementId(      DBrs.getInt(  "ELEMENT_ID"    ));
      setIntervalLen(      DBrs.getInt(  "INTERVAL_LEN"    ));
      setNumPorts(      DBrs.getShort(  "NUM_PORTS"    ));
      setNumMdisks(      DBrs.getShort(  "NUM_MDISKS"    ));
      setNumVdisks(      DBrs.getShort(  "NUM_VDISKS"    ));
      setCpuUtilPerc(      DBrs.getShort(  "CPU_UTIL_PERC"    ));
      // Every column is read whichever columns a cursor requested, and the setters receive the
      // values exactly as the getters return them.
      setCommLoclSendIo(      DBrs.getLong(  "COMM_LOCL_SEND_IO"    ));
      setCommLoclRecvIo(      DBrs.getLong(  "COMM_LOCL_RECV_IO"    ));
      setCommLoclSendETime(      DBrs.getLong(  "COMM_LOCL_SEND_E_TIME"    ));
      setCommLoclRecvETime(      DBrs.getLong(  "COMM_LOCL_RECV_E_TIME"    ));
      setCommLoclSendQTime(      DBrs.getLong(  "COMM_LOCL_SEND_Q_TIME"    ));
      setCommLoclRecvQTime(      DBrs.getLong(  "COMM_LOCL_RECV_Q_TIME"    ));
      setCommRmotSendIo(      DBrs.getLong(  "COMM_RMOT_SEND_IO"    ));
      setCommRmotRecvIo(      DBrs.getLong(  "COMM_RMOT_RECV_IO"    ));
      setCommRmotSendETime(      DBrs.getLong(  "COMM_RMOT_SEND_E_TIME"    ));
      setCommRmotRecvETime(      DBrs.getLong(  "COMM_RMOT_RECV_E_TIME"    ));
      setCommRmotSendQTime(      DBrs.getLong(  "COMM_RMOT_SEND_Q_TIME"    ));
      setCommRmotRecvQTime(      DBrs.getLong(  "COMM_RMOT_RECV_Q_TIME"    ));
      setPortHostSendIo(      DBrs.getLong(  "PORT_HOST_SEND_IO"    ));
      setPortHostRecvIo(      DBrs.getLong(  "PORT_HOST_RECV_IO"    ));
      setPortHostSendKb(      DBrs.getLong(  "PORT_HOST_SEND_KB"    ));
      setPortHostRecvKb(      DBrs.getLong(  "PORT_HOST_RECV_KB"    ));
      setPortDiskSendIo(      DBrs.getLong(  "PORT_DISK_SEND_IO"    ));
      setPortDiskRecvIo(      DBrs.getLong(  "PORT_DISK_RECV_IO"    ));
      setPortDiskSendKb(      DBrs.getLong(  "PORT_DISK_SEND_KB"    ));
      setPortDiskRecvKb(      DBrs.getLong(  "PORT_DISK_RECV_KB"    ));
      setPortLoclSendIo(      DBrs.getLong(  "PORT_LOCL_SEND_IO"    ));
      setPortLoclRecvIo(      DBrs.getLong(  "PORT_LOCL_RECV_IO"    ));
      setPortLoclSendKb(      DBrs.getLong(  "PORT_LOCL_SEND_KB"    ));
      setPortLoclRecvKb(      DBrs.getLong(  "PORT_LOCL_RECV_KB"    ));
      setPortRmotSendIo(      DBrs.getLong(  "PORT_RMOT_SEND_IO"    ));
      setPortRmotRecvIo(      DBrs.getLong(  "PORT_RMOT_RECV_IO"    ));
      setPortRmotSendKb(      DBrs.getLong(  "PORT_RMOT_SEND_KB"    ));
      setPortRmotRecvKb(      DBrs.getLong(  "PORT_RMOT_RECV_KB"    ));
      setMdskReadIo(      DBrs.getLong(  "MDSK_READ_IO"    ));
      setMdskWriteIo(      DBrs.getLong(  "MDSK_WRITE_IO"    ));
      setMdskReadKb(      DBrs.getLong(  "MDSK_READ_KB"    ));
      setMdskWriteKb(      DBrs.getLong(  "MDSK_WRITE_KB"    ));
      setMdskReadETime(      DBrs.getLong(  "MDSK_READ_E_TIME"    ));
      setMdskWriteETime(      DBrs.getLong(  "MDSK_WRITE_E_TIME"    ));
      setMdskReadQTime(      DBrs.getLong(  "MDSK_READ_Q_TIME"    ));
      setMdskWriteQTime(      DBrs.getLong(  "MDSK_WRITE_Q_TIME"    ));
      setVdskReadIo(      DBrs.getLong(  "VDSK_READ_IO"    ));
      setVdskWriteIo(      DBrs.getLong(  "VDSK_WRITE_IO"    ));
      setVdskReadKb(      DBrs.getLong(  "VDSK_READ_KB"    ));
      setVdskWriteKb(      DBrs.getLong(  "VDSK_WRITE_KB"    ));
      setVdskReadTime(      DBrs.getLong(  "VDSK_READ_TIME"    ));
      setVdskWriteTime(      DBrs.getLong(  "VDSK_WRITE_TIME"    ));
      // VDSK_PEAK_READ_TIME and VDSK_PEAK_WRITE_TIME are read as ints to match their int fields,
      // unlike the long time columns around them.
      setVdskPeakReadTime(      DBrs.getInt(  "VDSK_PEAK_READ_TIME"    ));
      setVdskPeakWriteTime(      DBrs.getInt(  "VDSK_PEAK_WRITE_TIME"    ));
      setVdskGmWrites(      DBrs.getLong(  "VDSK_GM_WRITES"    ));
      setVdskGmWriteOlaps(      DBrs.getLong(  "VDSK_GM_WRITE_OLAPS"    ));
      setVdskGmWriteTime(      DBrs.getLong(  "VDSK_GM_WRITE_TIME"    ));
      setVdskReadCacheKb(      DBrs.getLong(  "VDSK_READ_CACHE_KB"    ));
      setVdskWriteCacheKb(      DBrs.getLong(  "VDSK_WRITE_CACHE_KB"    ));
      setVdskReadTrks(      DBrs.getLong(  "VDSK_READ_TRKS"    ));
      setVdskWriteTrks(      DBrs.getLong(  "VDSK_WRITE_TRKS"    ));
      setVdskWriteFastTrks(      DBrs.getLong(  "VDSK_WRITE_FAST_TRKS"    ));
      setVdskWriteThruTrks(      DBrs.getLong(  "VDSK_WRITE_THRU_TRKS"    ));
      setVdskWriteFlshTrks(      DBrs.getLong(  "VDSK_WRITE_FLSH_TRKS"    ));
      setVdskWriteOflwTrks(      DBrs.getLong(  "VDSK_WRITE_OFLW_TRKS"    ));
      setVdskPrestageTrks(      DBrs.getLong(  "VDSK_PRESTAGE_TRKS"    ));
      setVdskDestageTrks(      DBrs.getLong(  "VDSK_DESTAGE_TRKS"    ));
      setVdskReadHitTrks(      DBrs.getLong(  "VDSK_READ_HIT_TRKS"    ));
      setVdskPrestageHitTrks(      DBrs.getLong(  "VDSK_PRESTAGE_HIT_TRKS"    ));
      setVdskDirtyWriteHitTrks(      DBrs.getLong(  "VDSK_DIRTY_WRITE_HIT_TRKS"    ));
      setVdskHostTime(      DBrs.getLong(  "VDSK_HOST_TIME"    ));
      setMdskPeakReadETime(      DBrs.getLong(  "MDSK_PEAK_READ_E_TIME"    ));
      setMdskPeakWriteETime(      DBrs.getLong(  "MDSK_PEAK_WRITE_E_TIME"    ));
      setMdskPeakReadQTime(      DBrs.getLong(  "MDSK_PEAK_READ_Q_TIME"    ));
      setMdskPeakWriteQTime(      DBrs.getLong(  "MDSK_PEAK_WRITE_Q_TIME"    ));
      setLinkFailures(      DBrs.getLong(  "LINK_FAILURES"    ));
      setLossOfSyncCount(      DBrs.getLong(  "LOSS_OF_SYNC_COUNT"    ));
      setLossOfSignalCount(      DBrs.getLong(  "LOSS_OF_SIGNAL_COUNT"    ));
      setCrcErrors(      DBrs.getLong(  "CRC_ERRORS"    ));
      setPrimitiveSeqPrtErrCnt(      DBrs.getLong(  "PRIMITIVE_SEQ_PRT_ERR_CNT"    ));
      setInvalidTransmissionWords(      DBrs.getLong(  "INVALID_TRANSMISSION_WORDS"    ));
      // Reads the same non-key columns that setNonKeyValues writes, plus the two keys. Keeping
      // these lists in step is what lets a retrieve followed by an update carry every column back
      // unchanged.
      setZeroBbCreditTime(      DBrs.getLong(  "ZERO_BB_CREDIT_TIME"    ));
    }
   
}
