package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTSwitchTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class TSwitch extends TPrfTSwitchTable {

     /**
      * Cursor over T_PRF_T_SWITCH rows; it keeps the connection because setFields takes it as a
      * parameter.
      */
     public static class TSwitchCursor extends DBCursor {

          /**
           * getAttributes reuses this single instance, so each call overwrites the TSwitch
           * returned by the previous call.
           */
          private TSwitch element = new TSwitch();

          private DBConnection con = null;

          public TSwitchCursor(DBConnection con, Hashtable htWhereClause,
                    Vector columns) throws SQLException {
               super("T_PRF_T_SWITCH", con, htWhereClause, columns);
               this.con = con;
          }

          /**
           * Returns a new TSwitch for the current row, safe to keep across rows, or null when the
           * cursor has no result set.
           */
          public TSwitch getObject() throws SQLException {
               TSwitch el = null;
               if (DBrs != null) {
                    el = new TSwitch();
                    el.setFields(con, DBrs);
               }
               return el;
          }

          /**
           * Cheaper than getObject because no object is allocated, but the returned instance is
           * shared and changes on the next call; copy it if it must be kept.
           */
          public TSwitch getAttributes() throws SQLException {
               if (DBrs != null) {
                    element.setFields(con, DBrs);
                    return element;
               }
               return null;
          }

     }

     /**
      * Factory for a cursor over rows matching htWhereClause; columns selects which columns are
      * fetched.
      */
     public static TSwitchCursor getCursor(DBConnection con,
               Hashtable htWhereClause, Vector columns) throws SQLException {
          return new TSwitchCursor(con, htWhereClause, columns);
     }

     /**
      * No-argument constructor
      *
      */
     public TSwitch() {
          // clear() sets every field to its MIN_VALUE marker so unset fields are not written by
          // insert or update.
          clear();
     }

     /**
      *
      * @param TimeId - update or insert value for the respective field.
      * @param SnapshotId - update or insert value for the respective field.
      * @param ElementId - update or insert value for the respective field.
      * @param IntervalLen - update or insert value for the respective field.
      * @param Zone - update or insert value for the respective field.
      * @param SampleTime - update or insert value for the respective field.
      * @param SampleNum - update or insert value for the respective field.
      * @param RecId - update or insert value for the respective field.
      * @param SendKb - update or insert value for the respective field.
      * @param RecvKb - update or insert value for the respective field.
      * @param SendPkts - update or insert value for the respective field.
      * @param RecvPkts - update or insert value for the respective field.
      * @param PeakTxRate - update or insert value for the respective field.
      * @param PeakRxRate - update or insert value for the respective field.
      * @param LipCount - update or insert value for the respective field.
      * @param NosCount - update or insert value for the respective field.
      * @param ErrorFrames - update or insert value for the respective field.
      * @param DumpedFrames - update or insert value for the respective field.
      * @param LinkFailures - update or insert value for the respective field.
      * @param LossOfSyncCount - update or insert value for the respective field.
      * @param LossOfSignalCount - update or insert value for the respective field.
      * @param CrcErrors - update or insert value for the respective field.
      * @param PrimitiveSeqPrtErrCnt - update or insert value for the respective field.
      * @param InvalidTransmissionWords - update or insert value for the respective field.
      * @param FramesTooShort - update or insert value for the respective field.
      * @param FramesTooLong - update or insert value for the respective field.
      * @param AddressErrors - update or insert value for the respective field.
      * @param BufferCreditNotPrvd - update or insert value for the respective field.
      * @param BufferCreditNotRcvd - update or insert value for the respective field.
      * @param DelimiterErrors - update or insert value for the respective field.
      * @param EncodingDisparityErrors - update or insert value for the respective field.
      * @param LinkResetsTransmitted - update or insert value for the respective field.
      * @param LinkResetsReceived - update or insert value for the respective field.
      * @param ClassFramesDiscarded - update or insert value for the respective field.
      * @param InvalidOrderedSets - update or insert value for the respective field.
      * @param FbsyFrames - update or insert value for the respective field.
      * @param PbsyFrames - update or insert value for the respective field.
      * @param FrjtFrames - update or insert value for the respective field.
      * @param PrjtFrames - update or insert value for the respective field.
      * @param BbCreditZero - update or insert value for the respective field.
      * @param MSendBndwPerc - update or insert value for the respective field.
      * @param MRecvBndwPerc - update or insert value for the respective field.
      * @param ClassSendFramesTo - update or insert value for the respective field.
      * @param ClassRecvFramesTo - update or insert value for the respective field.
      * @param RdyPriority - update or insert value for the respective field.
      * @param StateChanges - update or insert value for the respective field.
      * @param CrcBadEof - update or insert value for the respective field.
      * @param LinkQuality - update or insert value for the respective field.
      */
     public TSwitch(
              int TimeId
              ,int SnapshotId
              ,int ElementId
              ,int IntervalLen
              ,short Zone
              ,short SampleTime
              ,short SampleNum
              ,int RecId
              ,double SendKb
              ,double RecvKb
              ,double SendPkts
              ,double RecvPkts
              ,long PeakTxRate
              ,long PeakRxRate
              ,double LipCount
              ,double NosCount
              ,double ErrorFrames
              ,double DumpedFrames
              ,double LinkFailures
              ,double LossOfSyncCount
              ,double LossOfSignalCount
              ,double CrcErrors
              ,double PrimitiveSeqPrtErrCnt
              ,double InvalidTransmissionWords
              ,double FramesTooShort
              ,double FramesTooLong
              ,double AddressErrors
              ,double BufferCreditNotPrvd
              ,double BufferCreditNotRcvd
              ,double DelimiterErrors
              ,double EncodingDisparityErrors
              ,double LinkResetsTransmitted
              ,double LinkResetsReceived
              ,double ClassFramesDiscarded
              ,double InvalidOrderedSets
              ,double FbsyFrames
              ,double PbsyFrames
              ,double FrjtFrames
              ,double PrjtFrames
              ,double BbCreditZero
              ,short MSendBndwPerc
              ,short MRecvBndwPerc
              ,double ClassSendFramesTo
              ,double ClassRecvFramesTo
              ,double RdyPriority
              ,double StateChanges
              ,double CrcBadEof
              ,short LinkQuality
         ) {

          // clear() runs first so the object starts in the same state as after the no-argument
          // constructor; every field is then overwritten, and any argument equal to its type's
          // MIN_VALUE still counts as unset.
          clear();
          m_TimeId                         = TimeId;
          m_SnapshotId                     = SnapshotId;
          m_ElementId                      = ElementId;
          m_IntervalLen                    = IntervalLen;
          m_Zone                           = Zone;
          m_SampleTime                     = SampleTime;
          m_SampleNum                      = SampleNum;
          m_RecId                          = RecId;
          m_SendKb                         = SendKb;
          m_RecvKb                         = RecvKb;
          m_SendPkts                       = SendPkts;
          m_RecvPkts                       = RecvPkts;
          m_PeakTxRate                     = PeakTxRate;
          m_PeakRxRate                     = PeakRxRate;
          m_LipCount                       = LipCount;
          m_NosCount                       = NosCount;
          m_ErrorFrames                    = ErrorFrames;
          m_DumpedFrames                   = DumpedFrames;
          m_LinkFailures                   = LinkFailures;
          m_LossOfSyncCount                = LossOfSyncCount;
          m_LossOfSignalCount              = LossOfSignalCount;
          m_CrcErrors                      = CrcErrors;
          m_PrimitiveSeqPrtErrCnt          = PrimitiveSeqPrtErrCnt;
          m_InvalidTransmissionWords       = InvalidTransmissionWords;
          m_FramesTooShort                 = FramesTooShort;
          m_FramesTooLong                  = FramesTooLong;
          m_AddressErrors                  = AddressErrors;
          m_BufferCreditNotPrvd            = BufferCreditNotPrvd;
          m_BufferCreditNotRcvd            = BufferCreditNotRcvd;
          m_DelimiterErrors                = DelimiterErrors;
          m_EncodingDisparityErrors        = EncodingDisparityErrors;
          m_LinkResetsTransmitted          = LinkResetsTransmitted;
          m_LinkResetsReceived             = LinkResetsReceived;
          m_ClassFramesDiscarded           = ClassFramesDiscarded;
          m_InvalidOrderedSets             = InvalidOrderedSets;
          m_FbsyFrames                     = FbsyFrames;
          m_PbsyFrames                     = PbsyFrames;
          m_FrjtFrames                     = FrjtFrames;
          m_PrjtFrames                     = PrjtFrames;
          m_BbCreditZero                   = BbCreditZero;
          m_MSendBndwPerc                  = MSendBndwPerc;
          m_MRecvBndwPerc                  = MRecvBndwPerc;
          m_ClassSendFramesTo              = ClassSendFramesTo;
          m_ClassRecvFramesTo              = ClassRecvFramesTo;
          m_RdyPriority                    = RdyPriority;
          m_StateChanges                   = StateChanges;
          m_CrcBadEof                      = CrcBadEof;
          m_LinkQuality                    = LinkQuality;

     }


     /**
      * Internal method to set the values to fields other than primary key fields
      *
      * @param htColsAndValues containing the list of non primary key fields(for switch performInsert/performUpdate
      *
      */
     private void setNonKeyValues(Hashtable htColsAndValues) {
          // Each non-key column is written only when its field differs from the type's MIN_VALUE,
          // which this class uses as the "unset" marker, so a field never assigned after clear()
          // is left out of the insert or update. A real value equal to that marker cannot be
          // stored through this path and is silently skipped.
          if(m_SnapshotId != Integer.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
          }
          if(m_SampleTime != Short.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("SAMPLE_TIME"), String.valueOf(m_SampleTime));
          }
          if(m_SampleNum != Short.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("SAMPLE_NUM"), String.valueOf(m_SampleNum));
          }
          if(m_RecId != Integer.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));
          }
          // For doubles the marker is Double.MIN_VALUE, the smallest positive double, not the most
          // negative one. A stored 0.0 or a negative count is therefore written, and only that
          // tiny positive value counts as unset.
          if(m_SendKb != Double.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("SEND_KB"), String.valueOf(m_SendKb));
          }
          if(m_RecvKb != Double.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("RECV_KB"), String.valueOf(m_RecvKb));
          }
          if(m_SendPkts != Double.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("SEND_PKTS"), String.valueOf(m_SendPkts));
          }
          if(m_RecvPkts != Double.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("RECV_PKTS"), String.valueOf(m_RecvPkts));
          }
          if(m_PeakTxRate != Long.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("PEAK_TX_RATE"), String.valueOf(m_PeakTxRate));
          }
          if(m_PeakRxRate != Long.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("PEAK_RX_RATE"), String.valueOf(m_PeakRxRate));
          }
          if(m_LipCount != Double.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("LIP_COUNT"), String.valueOf(m_LipCount));
          }
          if(m_NosCount != Double.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("NOS_COUNT"), String.valueOf(m_NosCount));
          }
          if(m_ErrorFrames != Double.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("ERROR_FRAMES"), String.valueOf(m_ErrorFrames));
          }
          if(m_DumpedFrames != Double.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("DUMPED_FRAMES"), String.valueOf(m_DumpedFrames));
          }
          if(m_LinkFailures != Double.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("LINK_FAILURES"), String.valueOf(m_LinkFailures));
          }
          if(m_LossOfSyncCount != Double.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("LOSS_OF_SYNC_COUNT"), String.valueOf(m_LossOfSyncCount));
          }
          if(m_LossOfSignalCount != Double.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("LOSS_OF_SIGNAL_COUNT"), String.valueOf(m_LossOfSignalCount));
          }
          if(m_CrcErrors != Double.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("CRC_ERRORS"), String.valueOf(m_CrcErrors));
          }
          if(m_PrimitiveSeqPrtErrCnt != Double.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("PRIMITIVE_SEQ_PRT_ERR_CNT"), String.valueOf(m_PrimitiveSeqPrtErrCnt));
          }
          if(m_InvalidTransmissionWords != Double.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("INVALID_TRANSMISSION_WORDS"), String.valueOf(m_InvalidTransmissionWords));
          }
          if(m_FramesTooShort != Double.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("FRAMES_TOO_SHORT"), String.valueOf(m_FramesTooShort));
          }
          if(m_FramesTooLong != Double.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("FRAMES_TOO_LONG"), String.valueOf(m_FramesTooLong));
          }
          if(m_AddressErrors != Double.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("ADDRESS_ERRORS"), String.valueOf(m_AddressErrors));
          }
          if(m_BufferCreditNotPrvd != Double.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("BUFFER_CREDIT_NOT_PRVD"), String.valueOf(m_BufferCreditNotPrvd));
          }
          if(m_BufferCreditNotRcvd != Double.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("BUFFER_CREDIT_NOT_RCVD"), String.valueOf(m_BufferCreditNotRcvd));
          }
          if(m_DelimiterErrors != Double.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("DELIMITER_ERRORS"), String.valueOf(m_DelimiterErrors));
          }
          if(m_EncodingDisparityErrors != Double.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("ENCODING_DISPARITY_ERRORS"), String.valueOf(m_EncodingDisparityErrors));
          }
          if(m_LinkResetsTransmitted != Double.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("LINK_RESETS_TRANSMITTED"), String.valueOf(m_LinkResetsTransmitted));
          }
          if(m_LinkResetsReceived != Double.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("LINK_RESETS_RECEIVED"), String.valueOf(m_LinkResetsReceived));
          }
          if(m_ClassFramesDiscarded != Double.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("CLASS_FRAMES_DISCARDED"), String.valueOf(m_ClassFramesDiscarded));
          }
          if(m_InvalidOrderedSets != Double.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("INVALID_ORDERED_SETS"), String.valueOf(m_InvalidOrderedSets));
          }
          if(m_FbsyFrames != Double.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("FBSY_FRAMES"), String.valueOf(m_FbsyFrames));
          }
          if(m_PbsyFrames != Double.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("PBSY_FRAMES"), String.valueOf(m_PbsyFrames));
          }
          if(m_FrjtFrames != Double.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("FRJT_FRAMES"), String.valueOf(m_FrjtFrames));
          }
          if(m_PrjtFrames != Double.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("PRJT_FRAMES"), String.valueOf(m_PrjtFrames));
          }
          if(m_BbCreditZero != Double.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("BB_CREDIT_ZERO"), String.valueOf(m_BbCreditZero));
          }
          if(m_MSendBndwPerc != Short.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("M_SEND_BNDW_PERC"), String.valueOf(m_MSendBndwPerc));
          }
          if(m_MRecvBndwPerc != Short.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("M_RECV_BNDW_PERC"), String.valueOf(m_MRecvBndwPerc));
          }
          if(m_ClassSendFramesTo != Double.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("CLASS_SEND_FRAMES_TO"), String.valueOf(m_ClassSendFramesTo));
          }
          if(m_ClassRecvFramesTo != Double.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("CLASS_RECV_FRAMES_TO"), String.valueOf(m_ClassRecvFramesTo));
          }
          if(m_RdyPriority != Double.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("RDY_PRIORITY"), String.valueOf(m_RdyPriority));
          }
          if(m_StateChanges != Double.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("STATE_CHANGES"), String.valueOf(m_StateChanges));
          }
          if(m_CrcBadEof != Double.MIN_VALUE) {
               htColsAndValues.put(getColumnInfo("CRC_BAD_EOF"), String.valueOf(m_CrcBadEof));
          }
          if(m_LinkQuality != Short.MIN_VALUE) {
               // The field is m_LinkQuality but the column is M_LINK_QUALITY; setFields reads the
               // same column name, so both sides must change together if either is renamed.
               htColsAndValues.put(getColumnInfo("M_LINK_QUALITY"), String.valueOf(m_LinkQuality));
          }
     }

     /**
      * Method to insert the values inside this object to the Database 
      * This method could be very handy when you want to insert everything in the object at once
      *
      * @param con DBConnection
      */
     public boolean insert(DBConnection con) throws SQLException {

          // htColsAndValues is an instance table that every insert and update reuses, so it is
          // cleared first to stop columns from an earlier call on this object leaking into this
          // statement.
          htColsAndValues.clear();

          // The four key columns TIME_ID, ELEMENT_ID, INTERVAL_LEN and ZONE must all be set; any
          // one still at its MIN_VALUE marker aborts with an SQLException before anything is sent
          // to the database.
          if(m_TimeId == Integer.MIN_VALUE) {
               throw new SQLException("ERROR: key TIME_ID not found");
          }
          htColsAndValues.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
          if(m_ElementId == Integer.MIN_VALUE) {
               throw new SQLException("ERROR: key ELEMENT_ID not found");
          }
          htColsAndValues.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
          if(m_IntervalLen == Integer.MIN_VALUE) {
               throw new SQLException("ERROR: key INTERVAL_LEN not found");
          }
          htColsAndValues.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));
          if(m_Zone == Short.MIN_VALUE) {
               throw new SQLException("ERROR: key ZONE not found");
          }
          htColsAndValues.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));
          // Keys are added before the non-key columns; both go into the same table, so the insert
          // carries every set column of the row in one statement.
          setNonKeyValues(htColsAndValues);
          return DBQueryAssistant.performInsert("T_PRF_T_SWITCH", con, htColsAndValues);
     }

     /**
      * Method to insert the content of hashtable into the Database
      * This method could be very handy when you want to insert column by column
      *
      * @param con DBConnection
      * @param htinput Containing column names and values input from user
      *                how the columns and values are to be input for inserting data.
      */
     public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {

          // Unlike insert(con), this variant does not use the object's fields at all; the caller's
          // table is passed through as is, and only the presence of the four key entries is
          // checked.
          if(con == null || htinput == null) {
               throw new SQLException("ERROR invalid input");
          }
          
          // A key is accepted here as long as its entry is not null, so any value the caller
          // supplies, of whatever type or content, is forwarded unchanged.
          if (htinput.get(getColumnInfo("TIME_ID")) == null ) {
               throw new SQLException(" ERROR: key TIME_ID not found"); 
          } 
          if (htinput.get(getColumnInfo("ELEMENT_ID")) == null ) {
               throw new SQLException(" ERROR: key ELEMENT_ID not found"); 
          } 
          if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null ) {
               throw new SQLException(" ERROR: key INTERVAL_LEN not found"); 
          } 
          if (htinput.get(getColumnInfo("ZONE")) == null ) {
               throw new SQLException(" ERROR: key ZONE not found"); 
          } 

          return DBQueryAssistant.performInsert("T_PRF_T_SWITCH", con, htinput);
     }

     /**
      * Method to update the object content in the Database 
      * This function could be handy when you want to update all the columns in a row at once
      *
      * @param con DBConnection
      */
     public int update(DBConnection con) throws SQLException {

          // Both shared tables are cleared because update fills the SET list and the WHERE list
          // from this object's fields, and stale entries from a previous call would widen or alter
          // the statement.
          htColsAndValues.clear();
          htWhereClause.clear();
  
          if(m_TimeId == Integer.MIN_VALUE) {
               throw new SQLException("ERROR: key TIME_ID not found");
          } 
          // Key values go only into the WHERE clause, so update(con) can change every non-key
          // column but never the key of the row it targets.
          htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
          if(m_ElementId == Integer.MIN_VALUE) {
               throw new SQLException("ERROR: key ELEMENT_ID not found");
          } 
          htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
          if(m_IntervalLen == Integer.MIN_VALUE) {
               throw new SQLException("ERROR: key INTERVAL_LEN not found");
          } 
          htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
          if(m_Zone == Short.MIN_VALUE) {
               throw new SQLException("ERROR: key ZONE not found");
          } 
          htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
          // If no non-key field is set, htColsAndValues stays empty and the update is handed on
          // with nothing to set; what happens then is up to performUpdate.
          setNonKeyValues(htColsAndValues);
          // All four keys are put in just above or an exception is thrown, so this size check
          // cannot fire on this path.
          if(htWhereClause.size() == 0) {
               throw new SQLException("Method does not work as no primary keys are specified for this table");
          }
          return DBQueryAssistant.performUpdate("T_PRF_T_SWITCH", con, htColsAndValues, htWhereClause);
     }

     /**
      * Method to update the content of hashtable into the Database
      * This method could be very handy when you want to update column by column in which key fields required in htinput param.
      *
      * @param con DBConnection
      * @param htinput Containing column names and values to be set; the key columns in it
      *                also form the whereClause for updating data.
      */
     public int update(DBConnection con, Hashtable htinput) throws SQLException {

          if(con == null || htinput == null) {
               throw new SQLException("ERROR invalid input");
          }

          // Only the WHERE table is cleared; the caller's htinput is used directly as the SET
          // list, so key columns in it are also sent as values to set, equal to the ones they are
          // matched on.
          htWhereClause.clear();
          
          if (htinput.get(getColumnInfo("TIME_ID")) == null ) {
               throw new SQLException(" ERROR: key TIME_ID not found"); 
          } 
          // The WHERE values are the same objects taken from htinput, not String conversions as in
          // the field-based methods.
          htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
          if (htinput.get(getColumnInfo("ELEMENT_ID")) == null ) {
               throw new SQLException(" ERROR: key ELEMENT_ID not found"); 
          } 
          htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
          if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null ) {
               throw new SQLException(" ERROR: key INTERVAL_LEN not found"); 
          } 
          htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));
          if (htinput.get(getColumnInfo("ZONE")) == null ) {
               throw new SQLException(" ERROR: key ZONE not found"); 
          } 
          htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
          if(htWhereClause.size() == 0) {
               throw new SQLException("Method does not work as no primary keys are specified for this table");
          }
          return DBQueryAssistant.performUpdate("T_PRF_T_SWITCH", con, htinput, htWhereClause);
     }

     /**
      * Method to delete the values inside this object from the Database 
      * This method could be very handy when you want to delete the current record
      *
      * @param con DBConnection
      */
     public int delete(DBConnection con) throws SQLException {

          // Delete targets exactly one row by its full four-column key; none of the non-key fields
          // take part.
          htWhereClause.clear(); 

          if(m_TimeId == Integer.MIN_VALUE) {
               throw new SQLException("ERROR: key TIME_ID not found");
          } 
          htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
          if(m_ElementId == Integer.MIN_VALUE) {
               throw new SQLException("ERROR: key ELEMENT_ID not found");
          } 
          htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
          if(m_IntervalLen == Integer.MIN_VALUE) {
               throw new SQLException("ERROR: key INTERVAL_LEN not found");
          } 
          htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
          if(m_Zone == Short.MIN_VALUE) {
               throw new SQLException("ERROR: key ZONE not found");
          } 
          htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
          if(htWhereClause.size() == 0) {
               throw new SQLException("Method does not work as no primary keys are specified for this table");
          }
          return DBQueryAssistant.performDelete("T_PRF_T_SWITCH", con, htWhereClause);
     }   

     /**
      * Method to delete the content of hashtable from the Database for a particular row
      * This method could be very handy when you want to delete a particular row in which key fields required in htinput param.
      *
      * @param con DBConnection
      * @param htinput Containing the key columns and values of the row to delete.
      */
     public int delete(DBConnection con, Hashtable htinput) throws SQLException {

          if(con == null || htinput == null) {
               throw new SQLException("ERROR invalid input");
          }

          // Every key must be present in htinput; other entries are ignored, since only
          // htWhereClause reaches performDelete.
          htWhereClause.clear();
 
          if (htinput.get(getColumnInfo("TIME_ID")) == null ) {
               throw new SQLException(" ERROR: key TIME_ID not found"); 
          } 
          htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
          if (htinput.get(getColumnInfo("ELEMENT_ID")) == null ) {
               throw new SQLException(" ERROR: key ELEMENT_ID not found"); 
          } 
          htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
          if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null ) {
               throw new SQLException(" ERROR: key INTERVAL_LEN not found"); 
          } 
          htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));
          if (htinput.get(getColumnInfo("ZONE")) == null ) {
               throw new SQLException(" ERROR: key ZONE not found"); 
          } 
          htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
          if(htWhereClause.size() == 0) {
               throw new SQLException("Method does not work as no primary keys are specified for this table");
          }
          return DBQueryAssistant.performDelete("T_PRF_T_SWITCH", con, htWhereClause);
     }

     /**
      * Method to retrieve the entries from the Database to this object 
      * This method could be very handy when you want to set the values of an object using fields.
      *
      * @param con DBConnection
      * @return boolean Indicating if some value has been set to the object.
      */
     public boolean retrieve(DBConnection con) throws SQLException {

          // retrieve(con) looks the row up by this object's key fields and, when one is found,
          // overwrites every field of this object, keys included, with the stored values.
          htWhereClause.clear();

          if(m_TimeId == Integer.MIN_VALUE) {
               throw new SQLException("ERROR: key TIME_ID not found");
          } 
          htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
          if(m_ElementId == Integer.MIN_VALUE) {
               throw new SQLException("ERROR: key ELEMENT_ID not found");
          } 
          htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
          if(m_IntervalLen == Integer.MIN_VALUE) {
               throw new SQLException("ERROR: key INTERVAL_LEN not found");
          } 
          htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
          if(m_Zone == Short.MIN_VALUE) {
               throw new SQLException("ERROR: key ZONE not found");
          } 
          htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));

          if(htWhereClause.size() == 0) {
               throw new SQLException("Method does not work as no primary keys are specified for this table");
          }
          DBResultSet DBrs = null;
          boolean res = false;
          try {
               // Null is passed as the column list; with a single key this lookup matches at most
               // one row, and only the first row returned is read.
               DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_SWITCH", con, htWhereClause, null);
               // When no row matches, the object is left as it was and false is returned, so
               // callers must check the result before trusting the fields.
               if (DBrs.next()) {
                    setFields(con, DBrs);
                    res = true;
               }
          } finally {
               // The statement behind the result set is closed in finally so it is released even
               // when setFields throws; DBrs stays null if performRetrieve itself fails, hence the
               // check.
               if(DBrs != null) {
                    DBrs.getStatement().close();
               }
          }
          return res;
     }

     /**
      * Method to retrieve the entries from the Database as an object
      * This function could be handy when you want to get the data from the Database
      * using the primary key field.
      *
      * @param con DBConnection
      * @param htinput Containing the primaryKeys for whom the values are to be retreived from the Database.
      */
     public static TSwitch retrieve(DBConnection con, Hashtable htinput) throws SQLException {

          if(con == null || htinput == null) {
               throw new SQLException("ERROR invalid input");
          }
      
          // A local table is used here because this method is static and has no instance
          // htWhereClause; that also keeps concurrent callers from sharing it.
          Hashtable htWhereClause = new Hashtable();
          TSwitch el = null;

          if (htinput.get(getColumnInfo("TIME_ID")) == null ) {
               throw new SQLException(" ERROR: key TIME_ID not found"); 
          } 
          htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
          if (htinput.get(getColumnInfo("ELEMENT_ID")) == null ) {
               throw new SQLException(" ERROR: key ELEMENT_ID not found"); 
          } 
          htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
          if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null ) {
               throw new SQLException(" ERROR: key INTERVAL_LEN not found"); 
          } 
          htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")));
          if (htinput.get(getColumnInfo("ZONE")) == null ) {
               throw new SQLException(" ERROR: key ZONE not found"); 
          } 
          htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
          if(htWhereClause.size() == 0) {
               throw new SQLException("Method does not work as no primary keys are specified for this table");
          }

          DBResultSet DBrs = null;
          try {
               DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_SWITCH", con, htWhereClause, null);
               // Returns null when no row matches; a fresh TSwitch is built only for a found row.
               if (DBrs.next()) {
                    el = new TSwitch();
                    el.setFields(con, DBrs);
               }
          } finally {
               if(DBrs != null) {
                    DBrs.getStatement().close();
               }
          }
          return el;
     }
     /**
      * This static update applies whatever WHERE clause the caller gives without requiring any key
      * column, so a broad or empty clause can touch many rows.
      */
     public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {

          if(con == null || htinput == null || htWhereClause==null) {
               throw new SQLException("ERROR invalid input");
          }
          return DBQueryAssistant.performUpdate("T_PRF_T_SWITCH", con, htinput, htWhereClause);
     }
     
     /**
      * Like the static update, this deletes every row matching the caller's clause with no key
      * check; only null arguments are refused.
      */
     public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {

          if(con == null || htWhereClause==null) {
               throw new SQLException("ERROR invalid input");
          }
          return DBQueryAssistant.performDelete("T_PRF_T_SWITCH", con, htWhereClause);
     }

     /**
      * Method to set the object for a particular row of Database
      * This function could be handy when you want to data into an object from the
      * Database.
      *
      * @param con DBConnection
      * @param DBrs contains the details of field and values to be set for the fields in this object
      */
     protected void setFields(DBConnection con, DBResultSet DBrs)
               throws SQLException {
          // Every column is read into its field, including the keys, so after this call the object
          // can be used directly for update or delete of the same row.
          setTimeId(DBrs.getInt("TIME_ID"));
          setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
          setElementId(DBrs.getInt("ELEMENT_ID"));
          setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
          // ZONE, SAMPLE_TIME, SAMPLE_NUM, the two bandwidth percentages and M_LINK_QUALITY are
          // read as short, matching their field types; the column types must fit that range.
          setZone(DBrs.getShort("ZONE"));
          setSampleTime(DBrs.getShort("SAMPLE_TIME"));
          setSampleNum(DBrs.getShort("SAMPLE_NUM"));
          setRecId(DBrs.getInt("REC_ID"));
          setSendKb(DBrs.getDouble("SEND_KB"));
          setRecvKb(DBrs.getDouble("RECV_KB"));
          setSendPkts(DBrs.getDouble("SEND_PKTS"));
          setRecvPkts(DBrs.getDouble("RECV_PKTS"));
          setPeakTxRate(DBrs.getLong("PEAK_TX_RATE"));
          setPeakRxRate(DBrs.getLong("PEAK_RX_RATE"));
          setLipCount(DBrs.getDouble("LIP_COUNT"));
          setNosCount(DBrs.getDouble("NOS_COUNT"));
          setErrorFrames(DBrs.getDouble("ERROR_FRAMES"));
          setDumpedFrames(DBrs.getDouble("DUMPED_FRAMES"));
          setLinkFailures(DBrs.getDouble("LINK_FAILURES"));
          setLossOfSyncCount(DBrs.getDouble("LOSS_OF_SYNC_COUNT"));
          setLossOfSignalCount(DBrs.getDouble("LOSS_OF_SIGNAL_COUNT"));
          setCrcErrors(DBrs.getDouble("CRC_ERRORS"));
          setPrimitiveSeqPrtErrCnt(DBrs.getDouble("PRIMITIVE_SEQ_PRT_ERR_CNT"));
          setInvalidTransmissionWords(DBrs.getDouble("INVALID_TRANSMISSION_WORDS"));
          setFramesTooShort(DBrs.getDouble("FRAMES_TOO_SHORT"));
          setFramesTooLong(DBrs.getDouble("FRAMES_TOO_LONG"));
          setAddressErrors(DBrs.getDouble("ADDRESS_ERRORS"));
          setBufferCreditNotPrvd(DBrs.getDouble("BUFFER_CREDIT_NOT_PRVD"));
          setBufferCreditNotRcvd(DBrs.getDouble("BUFFER_CREDIT_NOT_RCVD"));
          setDelimiterErrors(DBrs.getDouble("DELIMITER_ERRORS"));
          setEncodingDisparityErrors(DBrs.getDouble("ENCODING_DISPARITY_ERRORS"));
          setLinkResetsTransmitted(DBrs.getDouble("LINK_RESETS_TRANSMITTED"));
          setLinkResetsReceived(DBrs.getDouble("LINK_RESETS_RECEIVED"));
          setClassFramesDiscarded(DBrs.getDouble("CLASS_FRAMES_DISCARDED"));
          setInvalidOrderedSets(DBrs.getDouble("INVALID_ORDERED_SETS"));
          setFbsyFrames(DBrs.getDouble("FBSY_FRAMES"));
          setPbsyFrames(DBrs.getDouble("PBSY_FRAMES"));
          setFrjtFrames(DBrs.getDouble("FRJT_FRAMES"));
          setPrjtFrames(DBrs.getDouble("PRJT_FRAMES"));
          setBbCreditZero(DBrs.getDouble("BB_CREDIT_ZERO"));
          setMSendBndwPerc(DBrs.getShort("M_SEND_BNDW_PERC"));
          setMRecvBndwPerc(DBrs.getShort("M_RECV_BNDW_PERC"));
          setClassSendFramesTo(DBrs.getDouble("CLASS_SEND_FRAMES_TO"));
          setClassRecvFramesTo(DBrs.getDouble("CLASS_RECV_FRAMES_TO"));
          setRdyPriority(DBrs.getDouble("RDY_PRIORITY"));
          setStateChanges(DBrs.getDouble("STATE_CHANGES"));
          setCrcBadEof(DBrs.getDouble("CRC_BAD_EOF"));
          setLinkQuality(DBrs.getShort("M_LINK_QUALITY"));
    }
}
