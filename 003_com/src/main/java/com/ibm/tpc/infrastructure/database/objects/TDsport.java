/*
 * Maps rows of the database table T_PRF_T_DSPORT to TDsport objects and back, building
 * column-to-value Hashtables that DBQueryAssistant turns into insert, update, delete and select
 * statements. Four columns, TIME_ID, ELEMENT_ID, INTERVAL_LEN and ZONE, serve as the key. Every
 * method that writes or reads one row by key checks each of them and throws SQLException at the
 * first one missing. Field values equal to their type's sentinel (Integer.MIN_VALUE, -32768 or
 * Double.MIN_VALUE) count as unset and are left out of generated statements. Rows read back are
 * copied into an object by setFields, either one at a time through retrieve or in sequence through
 * the nested cursor class.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTDsportTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;


/**
 * Holds one row's values in the inherited m_ fields. The inherited htColsAndValues and
 * htWhereClause tables serve as scratch space for every instance-level statement, so each instance
 * method clears the table it fills before use. Methods without an htinput argument take their
 * values from the fields, while the overloads taking htinput take them from the caller's Hashtable
 * and ignore the fields.
 */
public class TDsport
extends TPrfTDsportTable
{

      /**
       * Walks a result set over T_PRF_T_DSPORT and turns the current row into a TDsport. The query
       * itself belongs to DBCursor, which is given the table name, where clause and column list by
       * the constructor below.
       */
      public static class TDsportCursor
         extends DBCursor
      {
         /**
          * Single reusable target for getAttributes. Every call overwrites its fields with the
          * current row, so a reference kept from an earlier call changes when the cursor moves on.
          */
         private TDsport          element = new TDsport();
         /**
          * Kept so the row-copying methods can hand the same connection on to setFields.
          */
         private DBConnection     con;
      
         public TDsportCursor ( DBConnection             con,
                                Hashtable               htWhereClause,
                                Vector                  columns )
            throws SQLException
         {
            // The table name is fixed here, so callers supply only the filter and the column list,
            // which reach DBCursor unchanged.
            super
            (
               "T_PRF_T_DSPORT",
               con,
               htWhereClause,
               columns
            );
            // Stored after super returns because getObject and getAttributes pass it to setFields.
            this.con = con;
         }
      
         /**
          * Returns a fresh TDsport for the current row, so results can be kept in a list while the
          * cursor moves on. Returns null when the inherited result set DBrs is null.
          */
         public TDsport getObject ()
            throws SQLException
         {
            TDsport el = null;
            if (DBrs != null)
            {
               el = new TDsport();
               // Copies the columns of the current row into the new object. This method never
               // advances DBrs, so calling it twice without moving the cursor yields two equal
               // objects.
               el.setFields ( con, DBrs);
            }
            return el;
         }
      
         /**
          * Variant of getObject that fills the shared element instead of allocating a new one.
          * Callers that need a row after the next call must copy its values or use getObject.
          * Returns null when DBrs is null.
          */
         public TDsport getAttributes ()
            throws SQLException
         {
            if (DBrs != null)
            {
               element.setFields ( con, DBrs);
               return element;
            }
            return null;
         }
      }

      /**
       * Forwards its arguments unchanged to the TDsportCursor constructor, so any SQLException
       * raised there propagates to the caller.
       */
      public static TDsportCursor getCursor (DBConnection con, Hashtable htWhereClause, Vector columns)
         throws SQLException
      {
         return new TDsportCursor( con, htWhereClause, columns);
      }

      /**
       * Creates an empty element through clear(). TIME_ID, ELEMENT_ID, INTERVAL_LEN and ZONE must
       * be set through the setters before calling the instance insert, update, delete or retrieve,
       * which throw SQLException while a key field still holds its sentinel.
       */
      public TDsport () 
      {
         clear();
      }

      /**
       * Builds a complete row in one call, with parameters in the same column order that setFields
       * reads. Passing a sentinel such as Double.MIN_VALUE for a metric marks it unset, so insert
       * and update skip that column.
       */
      public TDsport 
         (
            int TimeId, int SnapshotId, int DevId, int ElementId, int IntervalLen, short Zone, 
            short SampleTime, short SampleNum, int RecId, double FbSendIo, double FbRecvIo, double FbSendKb, 
            double FbRecvKb, double FbSendTime, double FbRecvTime, double CkdSendIo, double CkdRecvIo, double CkdSendKb, 
            double CkdRecvKb, double CkdSendTime, double CkdRecvTime, double PprcSendIo, double PprcRecvIo, double PprcSendKb, 
            double PprcRecvKb, double PprcSendTime, double PprcRecvTime, short MSendUtilPerc, short MRecvUtilPerc, short MSendBndwPerc, 
            short MRecvBndwPerc, double ErrorFrames, double LinkFailures, double LossOfSyncCount, double LossOfSignalCount, double CrcErrors, 
            double PrimitiveSeqPrtErrCnt, double InvalidTransmissionWords, double LinkResetsTransmitted, double LinkResetsReceived, double OutOfOrderDataCount, 
            double OutOfOrderAckCount, double DuplicateFrameCount, double InvalidRelativeOffsets, double SeqTimeoutCount, short CpuUtilPerc, double AbortCnt, 
            double ExchgHigh, double ExchgBusy, double ExchgOverrun, double ZbcSendTime, double ZbcRecvTime
         )
      {
         // clear() runs before the assignments, so this constructor starts from the same state as
         // the no-argument one and then overwrites every field listed below.
         clear();
         m_TimeId = TimeId;
         m_SnapshotId = SnapshotId;
         m_DevId = DevId;
         m_ElementId = ElementId;
         m_IntervalLen = IntervalLen;
         m_Zone = Zone;
         m_SampleTime = SampleTime;
         m_SampleNum = SampleNum;
         m_RecId = RecId;
         m_FbSendIo = FbSendIo;
         m_FbRecvIo = FbRecvIo;
         m_FbSendKb = FbSendKb;
         m_FbRecvKb = FbRecvKb;
         m_FbSendTime = FbSendTime;
         m_FbRecvTime = FbRecvTime;
         m_CkdSendIo = CkdSendIo;
         m_CkdRecvIo = CkdRecvIo;
         m_CkdSendKb = CkdSendKb;
         m_CkdRecvKb = CkdRecvKb;
         m_CkdSendTime = CkdSendTime;
         m_CkdRecvTime = CkdRecvTime;
         m_PprcSendIo = PprcSendIo;
         m_PprcRecvIo = PprcRecvIo;
         m_PprcSendKb = PprcSendKb;
         m_PprcRecvKb = PprcRecvKb;
         m_PprcSendTime = PprcSendTime;
         m_PprcRecvTime = PprcRecvTime;
         m_MSendUtilPerc = MSendUtilPerc;
         m_MRecvUtilPerc = MRecvUtilPerc;
         m_MSendBndwPerc = MSendBndwPerc;
         m_MRecvBndwPerc = MRecvBndwPerc;
         m_ErrorFrames = ErrorFrames;
         m_LinkFailures = LinkFailures;
         m_LossOfSyncCount = LossOfSyncCount;
         m_LossOfSignalCount = LossOfSignalCount;
         m_CrcErrors = CrcErrors;
         m_PrimitiveSeqPrtErrCnt = PrimitiveSeqPrtErrCnt;
         m_InvalidTransmissionWords = InvalidTransmissionWords;
         m_LinkResetsTransmitted = LinkResetsTransmitted;
         m_LinkResetsReceived = LinkResetsReceived;
         m_OutOfOrderDataCount = OutOfOrderDataCount;
         m_OutOfOrderAckCount = OutOfOrderAckCount;
         m_DuplicateFrameCount = DuplicateFrameCount;
         m_InvalidRelativeOffsets = InvalidRelativeOffsets;
         m_SeqTimeoutCount = SeqTimeoutCount;
         m_CpuUtilPerc = CpuUtilPerc;
         m_AbortCnt = AbortCnt;
         m_ExchgHigh = ExchgHigh;
         m_ExchgBusy = ExchgBusy;
         m_ExchgOverrun = ExchgOverrun;
         m_ZbcSendTime = ZbcSendTime;
         m_ZbcRecvTime = ZbcRecvTime;
      }


      /**
       * Adds every non-key column whose field differs from its type's sentinel, keyed by
       * getColumnInfo(column) and valued by the field as a String. Keys are excluded because
       * insert adds them itself and update routes them into the where clause. Example: m_DevId = 7
       * and m_CrcErrors = 2.0 add DEV_ID with "7" and CRC_ERRORS with "2.0", while a field left at
       * its sentinel adds nothing.
       */
      private void setNonKeyValues ( Hashtable htColsAndValues )
      {
         // SNAPSHOT_ID and DEV_ID are handled as plain data columns here, not as part of the key,
         // so update(con) can change them.
         if (m_SnapshotId != Integer.MIN_VALUE)
         htColsAndValues.put( getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
         if (m_DevId != Integer.MIN_VALUE)
         htColsAndValues.put( getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
         // -32768 is Short.MIN_VALUE, the unset marker used for every short column.
         if (m_SampleTime != -32768)
         htColsAndValues.put( getColumnInfo("SAMPLE_TIME"), String.valueOf(m_SampleTime));
         if (m_SampleNum != -32768)
         htColsAndValues.put( getColumnInfo("SAMPLE_NUM"), String.valueOf(m_SampleNum));
         if (m_RecId != Integer.MIN_VALUE)
         htColsAndValues.put( getColumnInfo("REC_ID"), String.valueOf(m_RecId));
         // Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not the most negative
         // one. A value of 0.0 or any negative value therefore differs from it and is written.
         if (m_FbSendIo != Double.MIN_VALUE)
         htColsAndValues.put( getColumnInfo("FB_SEND_IO"), String.valueOf(m_FbSendIo));
         if (m_FbRecvIo != Double.MIN_VALUE)
         htColsAndValues.put( getColumnInfo("FB_RECV_IO"), String.valueOf(m_FbRecvIo));
         if (m_FbSendKb != Double.MIN_VALUE)
         htColsAndValues.put( getColumnInfo("FB_SEND_KB"), String.valueOf(m_FbSendKb));
         if (m_FbRecvKb != Double.MIN_VALUE)
         htColsAndValues.put( getColumnInfo("FB_RECV_KB"), String.valueOf(m_FbRecvKb));
         if (m_FbSendTime != Double.MIN_VALUE)
         htColsAndValues.put( getColumnInfo("FB_SEND_TIME"), String.valueOf(m_FbSendTime));
         if (m_FbRecvTime != Double.MIN_VALUE)
         htColsAndValues.put( getColumnInfo("FB_RECV_TIME"), String.valueOf(m_FbRecvTime));
         if (m_CkdSendIo != Double.MIN_VALUE)
         htColsAndValues.put( getColumnInfo("CKD_SEND_IO"), String.valueOf(m_CkdSendIo));
         if (m_CkdRecvIo != Double.MIN_VALUE)
         htColsAndValues.put( getColumnInfo("CKD_RECV_IO"), String.valueOf(m_CkdRecvIo));
         if (m_CkdSendKb != Double.MIN_VALUE)
         htColsAndValues.put( getColumnInfo("CKD_SEND_KB"), String.valueOf(m_CkdSendKb));
         if (m_CkdRecvKb != Double.MIN_VALUE)
         htColsAndValues.put( getColumnInfo("CKD_RECV_KB"), String.valueOf(m_CkdRecvKb));
         if (m_CkdSendTime != Double.MIN_VALUE)
         htColsAndValues.put( getColumnInfo("CKD_SEND_TIME"), String.valueOf(m_CkdSendTime));
         if (m_CkdRecvTime != Double.MIN_VALUE)
         htColsAndValues.put( getColumnInfo("CKD_RECV_TIME"), String.valueOf(m_CkdRecvTime));
         if (m_PprcSendIo != Double.MIN_VALUE)
         htColsAndValues.put( getColumnInfo("PPRC_SEND_IO"), String.valueOf(m_PprcSendIo));
         if (m_PprcRecvIo != Double.MIN_VALUE)
         htColsAndValues.put( getColumnInfo("PPRC_RECV_IO"), String.valueOf(m_PprcRecvIo));
         if (m_PprcSendKb != Double.MIN_VALUE)
         htColsAndValues.put( getColumnInfo("PPRC_SEND_KB"), String.valueOf(m_PprcSendKb));
         if (m_PprcRecvKb != Double.MIN_VALUE)
         htColsAndValues.put( getColumnInfo("PPRC_RECV_KB"), String.valueOf(m_PprcRecvKb));
         if (m_PprcSendTime != Double.MIN_VALUE)
         htColsAndValues.put( getColumnInfo("PPRC_SEND_TIME"), String.valueOf(m_PprcSendTime));
         if (m_PprcRecvTime != Double.MIN_VALUE)
         htColsAndValues.put( getColumnInfo("PPRC_RECV_TIME"), String.valueOf(m_PprcRecvTime));
         // The four M_ percentage columns, like CPU_UTIL_PERC further down, are shorts and use the
         // -32768 marker.
         if (m_MSendUtilPerc != -32768)
         htColsAndValues.put( getColumnInfo("M_SEND_UTIL_PERC"), String.valueOf(m_MSendUtilPerc));
         if (m_MRecvUtilPerc != -32768)
         htColsAndValues.put( getColumnInfo("M_RECV_UTIL_PERC"), String.valueOf(m_MRecvUtilPerc));
         if (m_MSendBndwPerc != -32768)
         htColsAndValues.put( getColumnInfo("M_SEND_BNDW_PERC"), String.valueOf(m_MSendBndwPerc));
         if (m_MRecvBndwPerc != -32768)
         htColsAndValues.put( getColumnInfo("M_RECV_BNDW_PERC"), String.valueOf(m_MRecvBndwPerc));
         if (m_ErrorFrames != Double.MIN_VALUE)
         htColsAndValues.put( getColumnInfo("ERROR_FRAMES"), String.valueOf(m_ErrorFrames));
         if (m_LinkFailures != Double.MIN_VALUE)
         htColsAndValues.put( getColumnInfo("LINK_FAILURES"), String.valueOf(m_LinkFailures));
         if (m_LossOfSyncCount != Double.MIN_VALUE)
         htColsAndValues.put( getColumnInfo("LOSS_OF_SYNC_COUNT"), String.valueOf(m_LossOfSyncCount));
         if (m_LossOfSignalCount != Double.MIN_VALUE)
         htColsAndValues.put( getColumnInfo("LOSS_OF_SIGNAL_COUNT"), String.valueOf(m_LossOfSignalCount));
         if (m_CrcErrors != Double.MIN_VALUE)
         htColsAndValues.put( getColumnInfo("CRC_ERRORS"), String.valueOf(m_CrcErrors));
         if (m_PrimitiveSeqPrtErrCnt != Double.MIN_VALUE)
         htColsAndValues.put( getColumnInfo("PRIMITIVE_SEQ_PRT_ERR_CNT"), String.valueOf(m_PrimitiveSeqPrtErrCnt));
         if (m_InvalidTransmissionWords != Double.MIN_VALUE)
         htColsAndValues.put( getColumnInfo("INVALID_TRANSMISSION_WORDS"), String.valueOf(m_InvalidTransmissionWords));
         if (m_LinkResetsTransmitted != Double.MIN_VALUE)
         htColsAndValues.put( getColumnInfo("LINK_RESETS_TRANSMITTED"), String.valueOf(m_LinkResetsTransmitted));
         if (m_LinkResetsReceived != Double.MIN_VALUE)
         htColsAndValues.put( getColumnInfo("LINK_RESETS_RECEIVED"), String.valueOf(m_LinkResetsReceived));
         if (m_OutOfOrderDataCount != Double.MIN_VALUE)
         htColsAndValues.put( getColumnInfo("OUT_OF_ORDER_DATA_COUNT"), String.valueOf(m_OutOfOrderDataCount));
         if (m_OutOfOrderAckCount != Double.MIN_VALUE)
         htColsAndValues.put( getColumnInfo("OUT_OF_ORDER_ACK_COUNT"), String.valueOf(m_OutOfOrderAckCount));
         if (m_DuplicateFrameCount != Double.MIN_VALUE)
         htColsAndValues.put( getColumnInfo("DUPLICATE_FRAME_COUNT"), String.valueOf(m_DuplicateFrameCount));
         if (m_InvalidRelativeOffsets != Double.MIN_VALUE)
         htColsAndValues.put( getColumnInfo("INVALID_RELATIVE_OFFSETS"), String.valueOf(m_InvalidRelativeOffsets));
         if (m_SeqTimeoutCount != Double.MIN_VALUE)
         htColsAndValues.put( getColumnInfo("SEQ_TIMEOUT_COUNT"), String.valueOf(m_SeqTimeoutCount));
         if (m_CpuUtilPerc != -32768)
         htColsAndValues.put( getColumnInfo("CPU_UTIL_PERC"), String.valueOf(m_CpuUtilPerc));
         if (m_AbortCnt != Double.MIN_VALUE)
         htColsAndValues.put( getColumnInfo("ABORT_CNT"), String.valueOf(m_AbortCnt));
         if (m_ExchgHigh != Double.MIN_VALUE)
         htColsAndValues.put( getColumnInfo("EXCHG_HIGH"), String.valueOf(m_ExchgHigh));
         if (m_ExchgBusy != Double.MIN_VALUE)
         htColsAndValues.put( getColumnInfo("EXCHG_BUSY"), String.valueOf(m_ExchgBusy));
         if (m_ExchgOverrun != Double.MIN_VALUE)
         htColsAndValues.put( getColumnInfo("EXCHG_OVERRUN"), String.valueOf(m_ExchgOverrun));
         if (m_ZbcSendTime != Double.MIN_VALUE)
         htColsAndValues.put( getColumnInfo("ZBC_SEND_TIME"), String.valueOf(m_ZbcSendTime));
         // ZBC_RECV_TIME is the last column handled. A column added to the table needs a line here
         // as well as in setFields and the full constructor, or insert and update(con) never write
         // it.
         if (m_ZbcRecvTime != Double.MIN_VALUE)
         htColsAndValues.put( getColumnInfo("ZBC_RECV_TIME"), String.valueOf(m_ZbcRecvTime));
      }


      /**
       * Stores this element in database table.
       *
       * @return   <b>true</b>, if successful
       * @exception SQLException
       */
      @Override
      public  boolean insert (DBConnection con) throws SQLException {
         // Cleared first because htColsAndValues is an instance member that update(con) also
         // fills, so entries from an earlier call on this object would otherwise reach this
         // INSERT.
         htColsAndValues.clear();
         // Keys are checked in the order TIME_ID, ELEMENT_ID, INTERVAL_LEN, ZONE, and each is
         // added before the next is checked. The first missing key aborts with SQLException before
         // any SQL runs.
         if (m_TimeId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key TIME_ID not found");
         htColsAndValues.put ( getColumnInfo("TIME_ID"), String.valueOf (m_TimeId));
         if (m_ElementId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key ELEMENT_ID not found");
         htColsAndValues.put ( getColumnInfo("ELEMENT_ID"), String.valueOf (m_ElementId));
         if (m_IntervalLen == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key INTERVAL_LEN not found");
         htColsAndValues.put ( getColumnInfo("INTERVAL_LEN"), String.valueOf (m_IntervalLen));
         if (m_Zone == -32768)
            throw new SQLException("ERROR: key ZONE not found");
         htColsAndValues.put ( getColumnInfo("ZONE"), String.valueOf (m_Zone));
         // Non-key columns go into the same table as the keys, since an insert has no where
         // clause.
         setNonKeyValues (htColsAndValues);
         // Columns skipped by setNonKeyValues do not appear in the INSERT at all. The boolean
         // result is whatever DBQueryAssistant reports.
         return DBQueryAssistant.performInsert ("T_PRF_T_DSPORT", con, htColsAndValues);
      }

      /**
       * Stores the given column values in database table.
       *
       * @return   <b>true</b>, if successful
       * @exception SQLException
       */
      @Override
      public boolean insert (DBConnection con, Hashtable     htinput) throws SQLException {
         // A null connection or input table is rejected up front with the generic invalid-input
         // error rather than failing inside DBQueryAssistant.
         if (con!=null && htinput!=null) {
            // Lookups use the key object that getColumnInfo returns, so htinput must be keyed the
            // same way as the tables setNonKeyValues builds.
            if (htinput.get(getColumnInfo("TIME_ID"))==null)
               throw new SQLException(" ERROR: key TIME_ID not found");
            if (htinput.get(getColumnInfo("ELEMENT_ID"))==null)
               throw new SQLException(" ERROR: key ELEMENT_ID not found");
            if (htinput.get(getColumnInfo("INTERVAL_LEN"))==null)
               throw new SQLException(" ERROR: key INTERVAL_LEN not found");
            if (htinput.get(getColumnInfo("ZONE"))==null)
               throw new SQLException(" ERROR: key ZONE not found");
            // htinput is passed through unchanged, so each of its entries becomes a column of the
            // INSERT. Only the presence of the four keys is checked, not their values.
            return DBQueryAssistant.performInsert("T_PRF_T_DSPORT",    con,    htinput);
           }
        else
           throw new SQLException("ERROR invalid input");
      }

      /**
       * Update this element to database table.
       * <p>
       * Only this (non-static x 'update') method determines whether a non-null
       * element value should be stored in the database or not, depending on the
       * current Hashtable content.
       *
       * @return     number of updated rows (usually 1)
       */
      @Override
      public int update (DBConnection con) throws SQLException {
         // Both shared tables are cleared because this method fills htColsAndValues with the SET
         // part and htWhereClause with the key part.
         htColsAndValues.clear();
         htWhereClause.clear();
         if (m_TimeId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key TIME_ID not found");
         // Keys go only into the where clause, so this method never changes a row's key columns.
         htWhereClause.put ( getColumnInfo("TIME_ID"), String.valueOf (m_TimeId));
         if (m_ElementId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key ELEMENT_ID not found");
         htWhereClause.put ( getColumnInfo("ELEMENT_ID"), String.valueOf (m_ElementId));
         if (m_IntervalLen == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key INTERVAL_LEN not found");
         htWhereClause.put ( getColumnInfo("INTERVAL_LEN"), String.valueOf (m_IntervalLen));
         if (m_Zone == -32768)
            throw new SQLException("ERROR: key ZONE not found");
         htWhereClause.put ( getColumnInfo("ZONE"), String.valueOf (m_Zone));
         // Only fields that differ from their sentinel reach the SET list. With the keys set and
         // only m_CrcErrors = 4.0 otherwise set, the statement updates CRC_ERRORS alone and leaves
         // the other columns as stored.
         setNonKeyValues(htColsAndValues);
         if ( htWhereClause.size() == 0 )
            throw new SQLException("Method does not work as no primary keys are specified "
                                   + "for this table");

         // The returned count comes from DBQueryAssistant. A result of 0 means no row had these
         // four key values.
         return DBQueryAssistant.performUpdate( "T_PRF_T_DSPORT",
                                           con,
                                           (Hashtable) htColsAndValues,
                                           (Hashtable) htWhereClause );

      }

      /**
       * Update  element in database table.
       * <p>
       * Only this (non-static x 'update') method determines whether a non-null
       * element value should be stored in the database or not, depending on the
       * current Hashtable content.
       *
       * @return     number of updated rows (usually 1)
       */
      @Override
      public int update (DBConnection con, Hashtable htinput) throws SQLException {
         // Unlike update(con), this overload ignores the object's fields entirely: both the key
         // values and the new values come from htinput.
         if (con!=null && htinput!=null) {
            // Only htWhereClause is cleared here because htColsAndValues is not used by this
            // overload.
            htWhereClause.clear();
            
            if (htinput.get(getColumnInfo("TIME_ID"))==null)
               throw new SQLException(" ERROR: key TIME_ID not found");
            // The key value is copied as the caller stored it, with no String conversion, unlike
            // update(con), which converts fields with String.valueOf.
            htWhereClause.put( getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
            
            if (htinput.get(getColumnInfo("ELEMENT_ID"))==null)
               throw new SQLException(" ERROR: key ELEMENT_ID not found");
            htWhereClause.put( getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
            
            if (htinput.get(getColumnInfo("INTERVAL_LEN"))==null)
               throw new SQLException(" ERROR: key INTERVAL_LEN not found");
            htWhereClause.put( getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));
            
            if (htinput.get(getColumnInfo("ZONE"))==null)
               throw new SQLException(" ERROR: key ZONE not found");
            htWhereClause.put( getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
             
            if ( htWhereClause.size() == 0 )
               throw new SQLException("Method does not work as no primary keys are specified "        
                                    + "for this table");
             
            // htinput is passed whole as the SET values, so its key entries are written too. They
            // equal the where-clause values, so the key columns keep their contents.
            return DBQueryAssistant.performUpdate( "T_PRF_T_DSPORT",
                                              con,
                                              htinput,
                                              (Hashtable) htWhereClause );
         }
         else
            throw new SQLException("ERROR invalid input");
      }

      /**
       * Delete this element from database table.
       * <p>
       * The primary key values of this element are used in the 'where clause'.
       *
       * @return     number of deleted rows (usually 1)
       */
      @Override
      public int delete( DBConnection con ) throws SQLException {
         // The where clause is built from the four key fields only, so non-key fields have no
         // effect on which row is deleted.
         htWhereClause.clear();
         if (m_TimeId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key TIME_ID not found");
         htWhereClause.put ( getColumnInfo("TIME_ID"), String.valueOf (m_TimeId));
         if (m_ElementId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key ELEMENT_ID not found");
         htWhereClause.put ( getColumnInfo("ELEMENT_ID"), String.valueOf (m_ElementId));
         if (m_IntervalLen == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key INTERVAL_LEN not found");
         htWhereClause.put ( getColumnInfo("INTERVAL_LEN"), String.valueOf (m_IntervalLen));
         if (m_Zone == -32768)
            throw new SQLException("ERROR: key ZONE not found");
         htWhereClause.put ( getColumnInfo("ZONE"), String.valueOf (m_Zone));
         if ( htWhereClause.size() == 0 )
            throw new SQLException("Method does not work as no primary keys are specified "        
                                   + "for this table");
         // Deletes the rows matching all four keys and returns the count that DBQueryAssistant
         // reports.
         return DBQueryAssistant.performDelete( "T_PRF_T_DSPORT",
                                           con,
                                           (Hashtable) htWhereClause );
      }

      /**
       * Delete  element in database table.
       * <p>
       * The primary key values given in htinput are used in the 'where clause'.
       *
       * @return     number of deleted rows (usually 1)
       */
      @Override
      public int delete ( DBConnection con, Hashtable htinput) throws SQLException {
         // Only the four keys are read from htinput. Other entries are ignored, and htinput itself
         // is never sent, so extra columns in it neither narrow nor widen the delete.
         if (con!=null && htinput!=null) {
            htWhereClause.clear();
            
            if (htinput.get(getColumnInfo("TIME_ID"))==null)
               throw new SQLException(" ERROR: key TIME_ID not found");
            htWhereClause.put( getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
            
            if (htinput.get(getColumnInfo("ELEMENT_ID"))==null)
               throw new SQLException(" ERROR: key ELEMENT_ID not found");
            htWhereClause.put( getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
            
            if (htinput.get(getColumnInfo("INTERVAL_LEN"))==null)
               throw new SQLException(" ERROR: key INTERVAL_LEN not found");
            htWhereClause.put( getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));
            
            if (htinput.get(getColumnInfo("ZONE"))==null)
               throw new SQLException(" ERROR: key ZONE not found");
            htWhereClause.put( getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
             
            if ( htWhereClause.size() == 0 )
               throw new SQLException("Method does not work as no primary keys are specified "        
                                    + "for this table");
             
            return DBQueryAssistant.performDelete( "T_PRF_T_DSPORT",
                                              con,
                                              (Hashtable) htWhereClause );
         }
         else
            throw new SQLException("ERROR invalid input");
      }


      /**
       * Load this element from database table.
       * <p>
       * This (non-static x 'retrieve') method reads the element which  matches the
       * set of keys of this element. Element methods for the database table
       * determine the set of primary keys which have to be set in order to
       * do a proper retrieve. Otherwise an SQLException is thrown.
       * <p>
       * This, the retrieve method simply has to be called on an empty element,
       * possibly only with the primary keys set, and it will compute the entire
       * element. Thus, if there are more, non primary keys set for this element,
       * they will have no effect on the retrieve method!
       *
       * @return   <b>true</b>, if successful
       * @exception SQLException
       */
      @Override
      public boolean retrieve (DBConnection con) throws SQLException {
         // Clears where-clause entries left from earlier calls on this object before adding this
         // object's keys.
         htWhereClause.clear();
         if (m_TimeId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key TIME_ID not found");
         htWhereClause.put ( getColumnInfo("TIME_ID"), String.valueOf (m_TimeId));
         if (m_ElementId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key ELEMENT_ID not found");
         htWhereClause.put ( getColumnInfo("ELEMENT_ID"), String.valueOf (m_ElementId));
         if (m_IntervalLen == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key INTERVAL_LEN not found");
         htWhereClause.put ( getColumnInfo("INTERVAL_LEN"), String.valueOf (m_IntervalLen));
         if (m_Zone == -32768)
            throw new SQLException("ERROR: key ZONE not found");
         htWhereClause.put ( getColumnInfo("ZONE"), String.valueOf (m_Zone));
         if ( htWhereClause.size() == 0 )
            throw new SQLException("Method does not work as no primary keys are specified "        
                                   + "for this table");
         // DBrs starts as null so the finally block can tell whether a result set was obtained
         // before an exception.
         DBResultSet DBrs = null;
         boolean res = false;
         try
         {
            // The last argument, the column list, is passed as null. setFields then reads each
            // mapped column by name, so the result must contain all of them.
            DBrs = DBQueryAssistant.performRetrieve ("T_PRF_T_DSPORT",
                                                con,
                                                (Hashtable) htWhereClause, null);
               // Only the first row is read. When nothing matches, res stays false and this
               // object's fields are left as they were.
               if (DBrs.next())
               {
                  this.setFields(con, DBrs);
                  res = true;
               }
         }
         finally
         {
            // The statement behind the result set is closed in finally, so it is released whether
            // setFields succeeds or throws.
            if (DBrs != null)
            {
           DBrs.getStatement().close();
        }
         }
         // true only when a row was found and copied into this object.
         return res;
      }

      /**
       * Retrieve T_PRF_T_DSPORT element from database table.
       * <p>
       * This static method reads the element which matches the primary keys
       * given in htinput. If a primary key is missing, an SQLException is thrown.
       *
       * @return   <b> result element </b>, or null if no row matches
       * @exception SQLException
       */
      public static TDsport retrieve (DBConnection con, Hashtable htinput) throws SQLException 
      {
         // Static variant that builds its own where clause, so it needs no instance and leaves no
         // shared state behind.
         if (con!=null && htinput!=null) {
            // A local table replaces the inherited instance member, which a static method cannot
            // reach.
            Hashtable htWhereClause = new Hashtable();
            TDsport el = null;
            
            if (htinput.get(getColumnInfo("TIME_ID"))==null)
               throw new SQLException(" ERROR: key TIME_ID not found");
            htWhereClause.put( getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
            
            if (htinput.get(getColumnInfo("ELEMENT_ID"))==null)
               throw new SQLException(" ERROR: key ELEMENT_ID not found");
            htWhereClause.put( getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
            
            if (htinput.get(getColumnInfo("INTERVAL_LEN"))==null)
               throw new SQLException(" ERROR: key INTERVAL_LEN not found");
            htWhereClause.put( getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));
            
            if (htinput.get(getColumnInfo("ZONE"))==null)
               throw new SQLException(" ERROR: key ZONE not found");
            htWhereClause.put( getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
            
            if ( htWhereClause.size() == 0 )
               throw new SQLException("Method does not work as no primary keys are specified "        
                                    + "for this table");
            DBResultSet DBrs = null;
            try
            {
               DBrs = DBQueryAssistant.performRetrieve ("T_PRF_T_DSPORT",
                                                   con,
                                                   htWhereClause, null);
                  // Only the first matching row becomes an object. el stays null when nothing
                  // matches, which is how callers detect a missing row.
                  if (DBrs.next())
                  {
                     el = new TDsport();
                     el.setFields(con, DBrs);
                  }
            }
            finally
            {
               // As in the instance retrieve, the statement is closed in finally so a failure in
               // setFields does not leave it open.
               if (DBrs != null)
               {
              DBrs.getStatement().close();
           }
            }
            return el;
         }
         else
            throw new SQLException("ERROR invalid input");
      }

      /**
       * Update  rows in database table.
       * <p>
       * Stores the values of htinput in all rows matching htWhereClause.
       *
       * @return     number of updated rows
       */
      public static int update ( DBConnection     con,
                                 Hashtable       htinput,
                                 Hashtable       htWhereClause )
                      throws SQLException
      {
         // No key check is made here. htWhereClause is used as given, so a filter on non-key
         // columns updates every matching row, and htinput may also carry key columns.
         if (con!=null && htinput!=null && htWhereClause!=null) {

             return DBQueryAssistant.performUpdate( "T_PRF_T_DSPORT",
                                                con,
                                                htinput,
                                                htWhereClause );
         }
         else
            throw new SQLException("ERROR invalid input");
      }

      /**
       * Delete  rows in database table.
       * <p>
       * This static method deletes ALL rows in the database table which
       * match the given 'where clause'. Thus, a where clause with only a primary
       * key versus one with just a set of non primary keys may lead to very
       * different results!
       *
       * @return     number of deleted rows
       */
      public static int deletes ( DBConnection     con,
                                  Hashtable       htWhereClause )
                      throws SQLException
      {
         // No key check is made, so the where clause the caller passes alone decides how many rows
         // are removed.
         if (con!=null &&  htWhereClause!=null) {

             return DBQueryAssistant.performDelete( "T_PRF_T_DSPORT",
                                                con,
                                                htWhereClause );
         }
         else
            throw new SQLException("ERROR invalid input");
      }

      /**
       * Copies the current row of DBrs into this object through the setters, reading each column
       * by name with the getter that matches the field's type: getInt for int fields, getShort for
       * short fields, getDouble for the metrics. Both retrieve methods and the cursor use it. It
       * does not move DBrs, so the caller must have positioned it on a row first.
       */
      @Override
      protected void setFields ( DBConnection con, DBResultSet DBrs )
         throws SQLException
      {
         this.setTimeId( DBrs.getInt("TIME_ID"));
         this.setSnapshotId( DBrs.getInt("SNAPSHOT_ID"));
         this.setDevId( DBrs.getInt("DEV_ID"));
         this.setElementId( DBrs.getInt("ELEMENT_ID"));
         this.setIntervalLen( DBrs.getInt("INTERVAL_LEN"));
         // ZONE is read as a short, the same type as the -32768 sentinel that the key checks
         // compare against.
         this.setZone( DBrs.getShort("ZONE"));
         this.setSampleTime( DBrs.getShort("SAMPLE_TIME"));
         this.setSampleNum( DBrs.getShort("SAMPLE_NUM"));
         this.setRecId( DBrs.getInt("REC_ID"));
         this.setFbSendIo( DBrs.getDouble("FB_SEND_IO"));
         this.setFbRecvIo( DBrs.getDouble("FB_RECV_IO"));
         this.setFbSendKb( DBrs.getDouble("FB_SEND_KB"));
         this.setFbRecvKb( DBrs.getDouble("FB_RECV_KB"));
         this.setFbSendTime( DBrs.getDouble("FB_SEND_TIME"));
         this.setFbRecvTime( DBrs.getDouble("FB_RECV_TIME"));
         this.setCkdSendIo( DBrs.getDouble("CKD_SEND_IO"));
         this.setCkdRecvIo( DBrs.getDouble("CKD_RECV_IO"));
         this.setCkdSendKb( DBrs.getDouble("CKD_SEND_KB"));
         this.setCkdRecvKb( DBrs.getDouble("CKD_RECV_KB"));
         this.setCkdSendTime( DBrs.getDouble("CKD_SEND_TIME"));
         this.setCkdRecvTime( DBrs.getDouble("CKD_RECV_TIME"));
         this.setPprcSendIo( DBrs.getDouble("PPRC_SEND_IO"));
         this.setPprcRecvIo( DBrs.getDouble("PPRC_RECV_IO"));
         this.setPprcSendKb( DBrs.getDouble("PPRC_SEND_KB"));
         this.setPprcRecvKb( DBrs.getDouble("PPRC_RECV_KB"));
         this.setPprcSendTime( DBrs.getDouble("PPRC_SEND_TIME"));
         this.setPprcRecvTime( DBrs.getDouble("PPRC_RECV_TIME"));
         this.setMSendUtilPerc( DBrs.getShort("M_SEND_UTIL_PERC") );
         this.setMRecvUtilPerc( DBrs.getShort("M_RECV_UTIL_PERC") );
         this.setMSendBndwPerc( DBrs.getShort("M_SEND_BNDW_PERC") );
         this.setMRecvBndwPerc( DBrs.getShort("M_RECV_BNDW_PERC") );
         this.setErrorFrames( DBrs.getDouble("ERROR_FRAMES"));
         this.setLinkFailures( DBrs.getDouble("LINK_FAILURES"));
         this.setLossOfSyncCount( DBrs.getDouble("LOSS_OF_SYNC_COUNT"));
         this.setLossOfSignalCount( DBrs.getDouble("LOSS_OF_SIGNAL_COUNT"));
         this.setCrcErrors( DBrs.getDouble("CRC_ERRORS"));
         this.setPrimitiveSeqPrtErrCnt( DBrs.getDouble("PRIMITIVE_SEQ_PRT_ERR_CNT"));
         this.setInvalidTransmissionWords( DBrs.getDouble("INVALID_TRANSMISSION_WORDS"));
         this.setLinkResetsTransmitted( DBrs.getDouble("LINK_RESETS_TRANSMITTED"));
         this.setLinkResetsReceived( DBrs.getDouble("LINK_RESETS_RECEIVED"));
         this.setOutOfOrderDataCount( DBrs.getDouble("OUT_OF_ORDER_DATA_COUNT"));
         this.setOutOfOrderAckCount( DBrs.getDouble("OUT_OF_ORDER_ACK_COUNT"));
         this.setDuplicateFrameCount( DBrs.getDouble("DUPLICATE_FRAME_COUNT"));
         this.setInvalidRelativeOffsets( DBrs.getDouble("INVALID_RELATIVE_OFFSETS"));
         this.setSeqTimeoutCount( DBrs.getDouble("SEQ_TIMEOUT_COUNT"));
         this.setCpuUtilPerc( DBrs.getShort("CPU_UTIL_PERC") );
         this.setAbortCnt( DBrs.getDouble("ABORT_CNT"));
         this.setExchgHigh( DBrs.getDouble("EXCHG_HIGH"));
         this.setExchgBusy( DBrs.getDouble("EXCHG_BUSY"));
         this.setExchgOverrun( DBrs.getDouble("EXCHG_OVERRUN"));
         this.setZbcSendTime( DBrs.getDouble("ZBC_SEND_TIME"));
         this.setZbcRecvTime( DBrs.getDouble("ZBC_RECV_TIME"));
   }

}
