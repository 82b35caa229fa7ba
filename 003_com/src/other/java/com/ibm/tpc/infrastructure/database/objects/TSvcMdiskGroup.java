/*
 * Maps one row of the T_PRF_T_SVC_MDISK_GROUP table to an object whose column fields, setters and
 * column lookups are declared outside this class. The row is addressed by the key TIME_ID, ZONE
 * and ELEMENT_ID. Instance insert, update, delete and retrieve read or fill the inherited
 * htColsAndValues and htWhereClause tables, so one object must not run two of these at once. Each
 * operation clears the tables it uses before filling them and then hands them to DBQueryAssistant.
 * A field holding its type's MIN_VALUE counts as unset and is left out of writes. The static
 * variants take caller-built hashtables, and the nested cursor turns each result-set row into an
 * object through setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTSvcMdiskGroupTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class provides access to the T_PRF_T_SVC_MDISK_GROUP table.
 */
public class TSvcMdiskGroup extends TPrfTSvcMdiskGroupTable
{
   /**
    * This class provides a cursor for retrieving TSvcMdiskGroup objects
    * from the T_PRF_T_SVC_MDISK_GROUP table.
    */
   public static class TSvcMdiskGroupCursor extends DBCursor
   {
      /**
       * Reused by getAttributes on every call, so each call overwrites this one instance and any
       * earlier reference a caller kept changes with it.
       */
      private TSvcMdiskGroup element = new TSvcMdiskGroup();
      /**
       * Kept because setFields takes a connection along with the result set, and DBCursor's own
       * copy is not used here.
       */
      private DBConnection con;
      
      public TSvcMdiskGroupCursor (DBConnection con, Hashtable htWhereClause, Vector columns)
                      throws SQLException
      {
         // The table name, where clause and column list go to DBCursor; running the query and
         // positioning DBrs on a row are handled there.
         super("T_PRF_T_SVC_MDISK_GROUP", con, htWhereClause, columns);
         this.con = con;
      }

      public TSvcMdiskGroup getObject () throws SQLException
      {
         TSvcMdiskGroup el = null;
         // DBrs is the result set held by DBCursor; when it is null there is no current row and
         // the method returns null instead of throwing.
         if (DBrs != null) {
            // A fresh object on each call lets the caller keep it after the cursor moves on,
            // unlike getAttributes, which refills the shared element.
            el = new TSvcMdiskGroup();
            el.setFields(con,DBrs);
         }
         return el;
      }

      public TSvcMdiskGroup getAttributes () throws SQLException
      {
         if (DBrs != null) {
            // Overwrites every field of the single shared element, so this avoids an allocation
            // per row but the result is only valid until the next call.
            element.setFields(con,DBrs);
            return element;
         }
         return null;
      }
   }

   /**
    * This method returns a cursor that allows a client to iterate over TSvcMdiskGroup
    * objects in the T_PRF_T_SVC_MDISK_GROUP table that match the specified where clause.
    */
   public static TSvcMdiskGroupCursor getCursor (DBConnection con, Hashtable htWhereClause, Vector columns)
                   throws SQLException
   {
      // Only constructs the cursor; the caller owns it and drives it row by row through getObject
      // or getAttributes.
      return new TSvcMdiskGroupCursor (con, htWhereClause, columns);
   }
   

   /** 
    * Default constructor, clears all fields.
    */
   public TSvcMdiskGroup ()
   {
      // Fields left untouched after this constructor stay as clear leaves them, and the write
      // methods omit any field still equal to its type's MIN_VALUE.
      clear();
   }

   /** 
    * Constructs a fully specified TSvcMdiskGroup object.
    */
   public TSvcMdiskGroup (int TimeId,
                          int SnapshotId,
                          int ElementId,
                          int IntervalLen,
                          short Zone,
                          short SampleTime,
                          short SampleNum,
                          int RecId,
                          short NumMdisks,
                          short NumVdisks,
                          double MdskReadIo,
                          double MdskWriteIo,
                          double MdskReadKb,
                          double MdskWriteKb,
                          double MdskReadETime,
                          double MdskWriteETime,
                          double MdskReadQTime,
                          double MdskWriteQTime,
                          double VdskReadIo,
                          double VdskWriteIo,
                          double VdskReadKb,
                          double VdskWriteKb,
                          double VdskReadTime,
                          double VdskWriteTime,
                          long MdskPeakReadETime,
                          long MdskPeakWriteETime,
                          long MdskPeakReadQTime,
                          long MdskPeakWriteQTime,
                          int DevId,
                          double MdskMaxReadIo,
                          double MdskMaxWriteIo,
                          double MdskMaxReadETime,
                          double MdskMaxWriteETime,
                          double VdskMaxReadIo,
                          int MPrtUtil,
                          int MHaUtil,
                          int MSmpUtil,
                          int MBusUtil,
                          int MDaUtil,
                          int MHddUtil,
                          int VdskPeakReadTime,
                          int VdskPeakWriteTime,
                          double VdskGmWrites,
                          double VdskGmWriteOlaps,
                          double VdskGmWriteTime,
                          long VdskReadCacheKb,
                          long VdskWriteCacheKb,
                          double VdskReadTrks,
                          double VdskWriteTrks,
                          double VdskWriteFastTrks,
                          double VdskWriteThruTrks,
                          double VdskWriteFlshTrks,
                          double VdskWriteOflwTrks,
                          double VdskPrestageTrks,
                          double VdskDestageTrks,
                          double VdskReadHitTrks,
                          double VdskPrestageHitTrks,
                          double VdskDirtyWriteHitTrks,
                          double VdskHostTime,
                          int MActivity)
   {
      // Every column field is then assigned from an argument, so a caller marks a column unset by
      // passing that type's MIN_VALUE; insert then omits it, and update leaves the stored value
      // unchanged.
      clear();
      m_TimeId = TimeId;
      m_SnapshotId = SnapshotId;
      m_ElementId = ElementId;
      m_IntervalLen = IntervalLen;
      m_Zone = Zone;
      m_SampleTime = SampleTime;
      m_SampleNum = SampleNum;
      m_RecId = RecId;
      m_NumMdisks = NumMdisks;
      m_NumVdisks = NumVdisks;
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
      m_MdskPeakReadETime = MdskPeakReadETime;
      m_MdskPeakWriteETime = MdskPeakWriteETime;
      m_MdskPeakReadQTime = MdskPeakReadQTime;
      m_MdskPeakWriteQTime = MdskPeakWriteQTime;
      m_DevId = DevId;
      m_MdskMaxReadIo = MdskMaxReadIo;
      m_MdskMaxWriteIo = MdskMaxWriteIo;
      m_MdskMaxReadETime = MdskMaxReadETime;
      m_MdskMaxWriteETime = MdskMaxWriteETime;
      m_VdskMaxReadIo = VdskMaxReadIo;
      m_MPrtUtil = MPrtUtil;
      m_MHaUtil = MHaUtil;
      m_MSmpUtil = MSmpUtil;
      m_MBusUtil = MBusUtil;
      m_MDaUtil = MDaUtil;
      m_MHddUtil = MHddUtil;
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
      m_MActivity = MActivity;
   }

   /**
    * Sets the non-key field values specified in this TSvcMdiskGroup object into
    * the given hashtable that maps column objects to Strings.  No
    * check is made about whether the primary key fields for this
    * object are contained in this object before being placed in the hashtable.
    */
   private void setNonKeyValues (Hashtable htColsAndValues)
   {
      // The three key columns are not handled here; each other field is written only when it
      // differs from its type's MIN_VALUE, converted with String.valueOf. For example,
      // m_SnapshotId = 42 puts "42" under SNAPSHOT_ID, while Integer.MIN_VALUE puts nothing.
      if (m_SnapshotId != Integer.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
      }
      if (m_IntervalLen != Integer.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
      }
      // Short fields use Short.MIN_VALUE (-32768) as the unset marker, so a SAMPLE_TIME of 120 is
      // written as "120" and -32768 is skipped.
      if (m_SampleTime != Short.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("SAMPLE_TIME"), String.valueOf(m_SampleTime));
      }
      if (m_SampleNum != Short.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("SAMPLE_NUM"), String.valueOf(m_SampleNum));
      }
      if (m_RecId != Integer.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));
      }
      if (m_NumMdisks != Short.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("NUM_MDISKS"), String.valueOf(m_NumMdisks));
      }
      if (m_NumVdisks != Short.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("NUM_VDISKS"), String.valueOf(m_NumVdisks));
      }
      // For doubles the marker is Double.MIN_VALUE, the smallest positive double, not the most
      // negative one. So 0.0 is written as "0.0" and -2.5 as "-2.5", and only a field exactly
      // equal to that tiny positive value is skipped.
      if (m_MdskReadIo != Double.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("MDSK_READ_IO"), String.valueOf(m_MdskReadIo));
      }
      if (m_MdskWriteIo != Double.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("MDSK_WRITE_IO"), String.valueOf(m_MdskWriteIo));
      }
      if (m_MdskReadKb != Double.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("MDSK_READ_KB"), String.valueOf(m_MdskReadKb));
      }
      if (m_MdskWriteKb != Double.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("MDSK_WRITE_KB"), String.valueOf(m_MdskWriteKb));
      }
      if (m_MdskReadETime != Double.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("MDSK_READ_E_TIME"), String.valueOf(m_MdskReadETime));
      }
      if (m_MdskWriteETime != Double.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("MDSK_WRITE_E_TIME"), String.valueOf(m_MdskWriteETime));
      }
      if (m_MdskReadQTime != Double.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("MDSK_READ_Q_TIME"), String.valueOf(m_MdskReadQTime));
      }
      if (m_MdskWriteQTime != Double.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("MDSK_WRITE_Q_TIME"), String.valueOf(m_MdskWriteQTime));
      }
      if (m_VdskReadIo != Double.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("VDSK_READ_IO"), String.valueOf(m_VdskReadIo));
      }
      if (m_VdskWriteIo != Double.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("VDSK_WRITE_IO"), String.valueOf(m_VdskWriteIo));
      }
      if (m_VdskReadKb != Double.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("VDSK_READ_KB"), String.valueOf(m_VdskReadKb));
      }
      if (m_VdskWriteKb != Double.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("VDSK_WRITE_KB"), String.valueOf(m_VdskWriteKb));
      }
      if (m_VdskReadTime != Double.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("VDSK_READ_TIME"), String.valueOf(m_VdskReadTime));
      }
      if (m_VdskWriteTime != Double.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("VDSK_WRITE_TIME"), String.valueOf(m_VdskWriteTime));
      }
      // The four peak time fields are longs and use Long.MIN_VALUE as their marker, which is a
      // different marker from the double time fields above them.
      if (m_MdskPeakReadETime != Long.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("MDSK_PEAK_READ_E_TIME"), String.valueOf(m_MdskPeakReadETime));
      }
      if (m_MdskPeakWriteETime != Long.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("MDSK_PEAK_WRITE_E_TIME"), String.valueOf(m_MdskPeakWriteETime));
      }
      if (m_MdskPeakReadQTime != Long.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("MDSK_PEAK_READ_Q_TIME"), String.valueOf(m_MdskPeakReadQTime));
      }
      if (m_MdskPeakWriteQTime != Long.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("MDSK_PEAK_WRITE_Q_TIME"), String.valueOf(m_MdskPeakWriteQTime));
      }
      // DEV_ID is an ordinary non-key column here; it goes into the value table and never into a
      // where clause.
      if (m_DevId != Integer.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
      }
      if (m_MdskMaxReadIo != Double.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("MDSK_MAX_READ_IO"), String.valueOf(m_MdskMaxReadIo));
      }
      if (m_MdskMaxWriteIo != Double.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("MDSK_MAX_WRITE_IO"), String.valueOf(m_MdskMaxWriteIo));
      }
      if (m_MdskMaxReadETime != Double.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("MDSK_MAX_READ_E_TIME"), String.valueOf(m_MdskMaxReadETime));
      }
      if (m_MdskMaxWriteETime != Double.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("MDSK_MAX_WRITE_E_TIME"), String.valueOf(m_MdskMaxWriteETime));
      }
      if (m_VdskMaxReadIo != Double.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("VDSK_MAX_READ_IO"), String.valueOf(m_VdskMaxReadIo));
      }
      // The utilisation fields are ints checked against Integer.MIN_VALUE, so zero and negative
      // values other than that one are written.
      if (m_MPrtUtil != Integer.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("M_PRT_UTIL"), String.valueOf(m_MPrtUtil));
      }
      if (m_MHaUtil != Integer.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("M_HA_UTIL"), String.valueOf(m_MHaUtil));
      }
      if (m_MSmpUtil != Integer.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("M_SMP_UTIL"), String.valueOf(m_MSmpUtil));
      }
      if (m_MBusUtil != Integer.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("M_BUS_UTIL"), String.valueOf(m_MBusUtil));
      }
      if (m_MDaUtil != Integer.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("M_DA_UTIL"), String.valueOf(m_MDaUtil));
      }
      if (m_MHddUtil != Integer.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("M_HDD_UTIL"), String.valueOf(m_MHddUtil));
      }
      if (m_VdskPeakReadTime != Integer.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("VDSK_PEAK_READ_TIME"), String.valueOf(m_VdskPeakReadTime));
      }
      if (m_VdskPeakWriteTime != Integer.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("VDSK_PEAK_WRITE_TIME"), String.valueOf(m_VdskPeakWriteTime));
      }
      if (m_VdskGmWrites != Double.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("VDSK_GM_WRITES"), String.valueOf(m_VdskGmWrites));
      }
      if (m_VdskGmWriteOlaps != Double.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("VDSK_GM_WRITE_OLAPS"), String.valueOf(m_VdskGmWriteOlaps));
      }
      if (m_VdskGmWriteTime != Double.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("VDSK_GM_WRITE_TIME"), String.valueOf(m_VdskGmWriteTime));
      }
      // The two cache size fields are longs, unlike the neighbouring track counts, which are
      // doubles.
      if (m_VdskReadCacheKb != Long.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("VDSK_READ_CACHE_KB"), String.valueOf(m_VdskReadCacheKb));
      }
      if (m_VdskWriteCacheKb != Long.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("VDSK_WRITE_CACHE_KB"), String.valueOf(m_VdskWriteCacheKb));
      }
      if (m_VdskReadTrks != Double.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("VDSK_READ_TRKS"), String.valueOf(m_VdskReadTrks));
      }
      if (m_VdskWriteTrks != Double.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("VDSK_WRITE_TRKS"), String.valueOf(m_VdskWriteTrks));
      }
      if (m_VdskWriteFastTrks != Double.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("VDSK_WRITE_FAST_TRKS"), String.valueOf(m_VdskWriteFastTrks));
      }
      if (m_VdskWriteThruTrks != Double.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("VDSK_WRITE_THRU_TRKS"), String.valueOf(m_VdskWriteThruTrks));
      }
      if (m_VdskWriteFlshTrks != Double.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("VDSK_WRITE_FLSH_TRKS"), String.valueOf(m_VdskWriteFlshTrks));
      }
      if (m_VdskWriteOflwTrks != Double.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("VDSK_WRITE_OFLW_TRKS"), String.valueOf(m_VdskWriteOflwTrks));
      }
      if (m_VdskPrestageTrks != Double.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("VDSK_PRESTAGE_TRKS"), String.valueOf(m_VdskPrestageTrks));
      }
      if (m_VdskDestageTrks != Double.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("VDSK_DESTAGE_TRKS"), String.valueOf(m_VdskDestageTrks));
      }
      if (m_VdskReadHitTrks != Double.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("VDSK_READ_HIT_TRKS"), String.valueOf(m_VdskReadHitTrks));
      }
      if (m_VdskPrestageHitTrks != Double.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("VDSK_PRESTAGE_HIT_TRKS"), String.valueOf(m_VdskPrestageHitTrks));
      }
      if (m_VdskDirtyWriteHitTrks != Double.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("VDSK_DIRTY_WRITE_HIT_TRKS"), String.valueOf(m_VdskDirtyWriteHitTrks));
      }
      if (m_VdskHostTime != Double.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("VDSK_HOST_TIME"), String.valueOf(m_VdskHostTime));
      }
      // Hashtable.put replaces an existing entry for the same column, so calling this on a table
      // already holding one of these columns overwrites that value.
      if (m_MActivity != Integer.MIN_VALUE) {
         htColsAndValues.put(getColumnInfo("M_ACTIVITY"), String.valueOf(m_MActivity));
      }
   }

   /**
    * Inserts a single row in the table for this object.
    * The primary key fields must be set, otherwise an SQLException is thrown.
    * Non-key fields that are not set are left out of the insert.
    */
   @Override
   public boolean insert (DBConnection con) throws java.sql.SQLException
   {
      // The shared table may still hold columns from an earlier operation on this object, so it is
      // emptied before the keys are added.
      htColsAndValues.clear();
      // The keys are checked in the order TIME_ID, ZONE, ELEMENT_ID, and the first unset one
      // throws before any database call. The table may then hold the earlier keys, but the next
      // operation clears it again.
      if (m_TimeId == Integer.MIN_VALUE) {
         throw new SQLException("ERROR: key TIME_ID not found");
      }
      htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
      if (m_Zone == Short.MIN_VALUE) {
         throw new SQLException("ERROR: key ZONE not found");
      }
      htColsAndValues.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
      if (m_ElementId == Integer.MIN_VALUE) {
         throw new SQLException("ERROR: key ELEMENT_ID not found");
      }
      htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
      // Non-key values are added after the keys; since the key columns never appear in
      // setNonKeyValues, no key entry is overwritten.
      setNonKeyValues(htColsAndValues);
      // Returns performInsert's result unchanged; all values reach it as strings.
      return DBQueryAssistant.performInsert("T_PRF_T_SVC_MDISK_GROUP", con, htColsAndValues);
   }

   /**
    * Inserts a single row in the T_PRF_T_SVC_MDISK_GROUP table with the given fields.
    * The fields to be inserted are passed in a hashtable that maps column objects
    * to Objects; the primary key columns must be present.
    */
   @Override
   public boolean insert (DBConnection con, Hashtable htinput) throws SQLException
   {
      // Neither this object's fields nor the shared tables are used here; the caller's hashtable
      // goes to performInsert as given, with its values passed as whatever objects the caller
      // stored.
      if (con == null || htinput == null) {
         throw new SQLException("ERROR invalid input");
      }
      // Only the presence of each key column is checked, not the type or range of its value; a
      // missing key throws before the insert.
      if (htinput.get(getColumnInfo("TIME_ID")) == null) {
         throw new SQLException(" ERROR: key TIME_ID not found");
      }
      if (htinput.get(getColumnInfo("ZONE")) == null) {
         throw new SQLException(" ERROR: key ZONE not found");
      }
      if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
         throw new SQLException(" ERROR: key ELEMENT_ID not found");
      }
      return DBQueryAssistant.performInsert("T_PRF_T_SVC_MDISK_GROUP", con, htinput);
   }

   /**
    * Updates a single row in the table determined by the key fields
    * specified in this object.  Other fields in the table are updated
    * to contain the non-key field values specified in this object.
    */
   @Override
   public int update(DBConnection con) throws java.sql.SQLException
   {
      // Both shared tables are emptied, since the key values go to the where clause and the
      // non-key values form the SET list.
      htColsAndValues.clear();
      htWhereClause.clear();
      if (m_TimeId == Integer.MIN_VALUE) {
         throw new SQLException("ERROR: key TIME_ID not found");
      }
      // The key values become the where clause, so this update targets only the row whose TIME_ID,
      // ZONE and ELEMENT_ID match this object.
      htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
      if (m_Zone == Short.MIN_VALUE) {
         throw new SQLException("ERROR: key ZONE not found");
      }
      htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
      if (m_ElementId == Integer.MIN_VALUE) {
         throw new SQLException("ERROR: key ELEMENT_ID not found");
      }
      htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
      // Only set non-key fields enter the SET list; with none set the value table is empty, and
      // what then happens is up to performUpdate.
      setNonKeyValues(htColsAndValues);
      if (htWhereClause.size() == 0) {
         throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      // Returns performUpdate's int result for this single-key update.
      return DBQueryAssistant.performUpdate("T_PRF_T_SVC_MDISK_GROUP", con, htColsAndValues, htWhereClause);
   }

   /**
    * Updates the row in the T_PRF_T_SVC_MDISK_GROUP table whose primary keys
    * are given in the hashtable, setting the fields it contains.  The hashtable
    * maps column objects to Objects and must contain the primary key columns.
    */
   @Override
   public int update(DBConnection con, Hashtable htinput) throws java.sql.SQLException
   {
      if (con == null || htinput == null) {
         throw new SQLException("ERROR invalid input");
      }
      // Only the where clause is rebuilt; the shared value table is not touched, because the
      // caller's hashtable supplies the SET values.
      htWhereClause.clear();
      if (htinput.get(getColumnInfo("TIME_ID")) == null) {
         throw new SQLException(" ERROR: key TIME_ID not found");
      }
      // The key value is copied as the caller's object, not converted to a string as the
      // instance-field variant does.
      htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
      if (htinput.get(getColumnInfo("ZONE")) == null) {
         throw new SQLException(" ERROR: key ZONE not found");
      }
      htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
      if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
         throw new SQLException(" ERROR: key ELEMENT_ID not found");
      }
      htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
      if (htWhereClause.size() == 0) {
         throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      // The whole input, keys included, is passed as the SET list, so the key columns are set to
      // the same values they are matched on.
      return DBQueryAssistant.performUpdate("T_PRF_T_SVC_MDISK_GROUP", con, htinput, htWhereClause);
   }


   /**
    * Delete a single row in the database with the given primary keys.
    */
   @Override
   public int delete(DBConnection con) throws java.sql.SQLException
   {
      // Only the where clause is needed for a delete; the value table is left as it was.
      htWhereClause.clear();
      if (m_TimeId == Integer.MIN_VALUE) {
         throw new SQLException("ERROR: key TIME_ID not found");
      }
      // The three keys together pick one row; a missing key throws before anything is deleted.
      htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
      if (m_Zone == Short.MIN_VALUE) {
         throw new SQLException("ERROR: key ZONE not found");
      }
      htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
      if (m_ElementId == Integer.MIN_VALUE) {
         throw new SQLException("ERROR: key ELEMENT_ID not found");
      }
      htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
      if (htWhereClause.size() == 0) {
         throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      // Returns performDelete's int result.
      return DBQueryAssistant.performDelete("T_PRF_T_SVC_MDISK_GROUP", con, htWhereClause);
   }


   /**
    * Deletes the row from the T_PRF_T_SVC_MDISK_GROUP table whose primary keys
    * are given in the hashtable.
    */
   @Override
   public int delete (DBConnection con, Hashtable htinput) throws java.sql.SQLException
   {
      if (con == null || htinput == null) {
         throw new SQLException("ERROR invalid input");
      }
      // The where clause is built only from the three key columns; any other columns in the
      // caller's hashtable are ignored for the delete.
      htWhereClause.clear();
      if (htinput.get(getColumnInfo("TIME_ID")) == null) {
         throw new SQLException(" ERROR: key TIME_ID not found");
      }
      // As in the hashtable update, key values keep the caller's object types and are not
      // converted to strings.
      htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
      if (htinput.get(getColumnInfo("ZONE")) == null) {
         throw new SQLException(" ERROR: key ZONE not found");
      }
      htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
      if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
         throw new SQLException(" ERROR: key ELEMENT_ID not found");
      }
      htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
      if (htWhereClause.size() == 0) {
         throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      return DBQueryAssistant.performDelete("T_PRF_T_SVC_MDISK_GROUP", con, htWhereClause);
   }

    /**
    * Retrieves a single row from the database with the given primary keys.
    * If the row is found, the fields in this object are set based
    * on the values in the row.
    *
    * If more than one row is found in the table that matches the primary keys
    * specified in this object, only the first row retrieved is accessed.
    * @return true if row was found, false otherwise
    */
   @Override
   public boolean retrieve(DBConnection con) throws java.sql.SQLException
   {
      // Only the where clause is used; a found row overwrites every field of this object through
      // setFields.
      htWhereClause.clear();
      if (m_TimeId == Integer.MIN_VALUE) {
         throw new SQLException("ERROR: key TIME_ID not found");
      }
      htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
      if (m_Zone == Short.MIN_VALUE) {
         throw new SQLException("ERROR: key ZONE not found");
      }
      htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
      if (m_ElementId == Integer.MIN_VALUE) {
         throw new SQLException("ERROR: key ELEMENT_ID not found");
      }
      htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
      if (htWhereClause.size() == 0) {
         throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      DBResultSet DBrs = null;
      boolean res = false;
      try {
         // A null column list is passed, and setFields then reads every column by name, so the
         // result set must contain all of them.
         DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_SVC_MDISK_GROUP", con, htWhereClause, null);
         // Only the first matching row is read; when none matches, this object's fields stay as
         // they were and false is returned.
         if (DBrs.next()) {
            // setFields also overwrites the key fields with the row's values, which match the ones
            // used in the where clause.
            setFields(con, DBrs);
            res = true;
         }
      }
      finally {
         // Runs whether next or setFields throws. DBrs is still null if performRetrieve itself
         // threw, so the close is skipped and that exception propagates.
         if (DBrs != null) {
            DBrs.getStatement().close();
         }
      }
      return res;
   }

   /**
    * Retrieves at most one row matching the primary keys given in the hashtable.
    * The retrieved row, if it exists, is set into a new TSvcMdiskGroup object.
    */
   public static TSvcMdiskGroup retrieve(DBConnection con, Hashtable htinput) throws java.sql.SQLException
   {
      // Being static, this works on no instance; a missing key column throws and a row that is not
      // found returns null.
      if (con == null || htinput == null) {
         throw new SQLException("ERROR invalid input");
      }
      // A local where clause is built because a static method cannot use the instance table of the
      // same name, which it shadows here.
      Hashtable htWhereClause = new Hashtable();
      TSvcMdiskGroup el = null;
      if (htinput.get(getColumnInfo("TIME_ID")) == null) {
         throw new SQLException(" ERROR: key TIME_ID not found");
      }
      htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
      if (htinput.get(getColumnInfo("ZONE")) == null) {
         throw new SQLException(" ERROR: key ZONE not found");
      }
      htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
      if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
         throw new SQLException(" ERROR: key ELEMENT_ID not found");
      }
      htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
      if (htWhereClause.size() == 0) {
         throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      DBResultSet DBrs = null;
      try {
         // As in the instance retrieve, the null column list relies on setFields finding every
         // column it reads by name.
         DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_SVC_MDISK_GROUP", con, htWhereClause, null);
         if (DBrs.next()) {
            // A new object is created only when a row exists, so the null from el's declaration is
            // returned when nothing matches.
            el = new TSvcMdiskGroup();
            el.setFields(con, DBrs);
         }
      }
      finally {
         if (DBrs != null) {
            // The statement is closed in every case, including when setFields throws partway
            // through filling el.
            DBrs.getStatement().close();
         }
      }
      return el;
   }

   /**
    * Updates a set of rows in the T_PRF_T_SVC_MDISK_GROUP table with the given fields.
    * The fields to be updated are passed in the first hashtable (which maps columns
    * to Objects) and the columns to use in the where clause are passed in the
    * second hashtable (which also maps columns to Objects).
    */
   public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws java.sql.SQLException
   {
      // No key column is required, so the where clause can match many rows. Both hashtables go to
      // performUpdate unchanged, and an empty where clause is passed on as is.
      if (con == null || htinput == null || htWhereClause == null) {
         throw new SQLException("ERROR invalid input");
      }      
      return DBQueryAssistant.performUpdate("T_PRF_T_SVC_MDISK_GROUP", con, htinput, htWhereClause);
   }


   /**
    * Deletes a set of rows from the T_PRF_T_SVC_MDISK_GROUP table matching the given where clause.
    */
   public static int deletes (DBConnection con, Hashtable htWhereClause) throws java.sql.SQLException
   {
      if (con == null || htWhereClause == null) {
         throw new SQLException("ERROR invalid input");
      }
      // As with the static update, any where clause is accepted, so this can delete many rows; the
      // result is performDelete's count.
      return DBQueryAssistant.performDelete("T_PRF_T_SVC_MDISK_GROUP", con, htWhereClause);
   }


   /**
    * Sets the field values for this object from the current row of
    * the given result set.
    */
   @Override
   protected void setFields (DBConnection con, DBResultSet DBrs) throws SQLException
   {
      // Every column is read by name into its setter, keys included; a column holding SQL NULL
      // yields whatever DBResultSet's getter returns, which need not equal the unset marker.
      setTimeId(DBrs.getInt("TIME_ID"));
      setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
      setElementId(DBrs.getInt("ELEMENT_ID"));
      setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
      // ZONE is read as a short, matching the short key field checked against Short.MIN_VALUE in
      // the write methods.
      setZone(DBrs.getShort("ZONE"));
      setSampleTime(DBrs.getShort("SAMPLE_TIME"));
      setSampleNum(DBrs.getShort("SAMPLE_NUM"));
      setRecId(DBrs.getInt("REC_ID"));
      setNumMdisks(DBrs.getShort("NUM_MDISKS"));
      setNumVdisks(DBrs.getShort("NUM_VDISKS"));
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
      // The peak time columns are read as longs, matching the long marker check in
      // setNonKeyValues.
      setMdskPeakReadETime(DBrs.getLong("MDSK_PEAK_READ_E_TIME"));
      setMdskPeakWriteETime(DBrs.getLong("MDSK_PEAK_WRITE_E_TIME"));
      setMdskPeakReadQTime(DBrs.getLong("MDSK_PEAK_READ_Q_TIME"));
      setMdskPeakWriteQTime(DBrs.getLong("MDSK_PEAK_WRITE_Q_TIME"));
      setDevId(DBrs.getInt("DEV_ID"));
      setMdskMaxReadIo(DBrs.getDouble("MDSK_MAX_READ_IO"));
      setMdskMaxWriteIo(DBrs.getDouble("MDSK_MAX_WRITE_IO"));
      setMdskMaxReadETime(DBrs.getDouble("MDSK_MAX_READ_E_TIME"));
      setMdskMaxWriteETime(DBrs.getDouble("MDSK_MAX_WRITE_E_TIME"));
      setVdskMaxReadIo(DBrs.getDouble("VDSK_MAX_READ_IO"));
      setMPrtUtil(DBrs.getInt("M_PRT_UTIL"));
      setMHaUtil(DBrs.getInt("M_HA_UTIL"));
      setMSmpUtil(DBrs.getInt("M_SMP_UTIL"));
      setMBusUtil(DBrs.getInt("M_BUS_UTIL"));
      setMDaUtil(DBrs.getInt("M_DA_UTIL"));
      setMHddUtil(DBrs.getInt("M_HDD_UTIL"));
      setVdskPeakReadTime(DBrs.getInt("VDSK_PEAK_READ_TIME"));
      setVdskPeakWriteTime(DBrs.getInt("VDSK_PEAK_WRITE_TIME"));
      setVdskGmWrites(DBrs.getDouble("VDSK_GM_WRITES"));
      setVdskGmWriteOlaps(DBrs.getDouble("VDSK_GM_WRITE_OLAPS"));
      setVdskGmWriteTime(DBrs.getDouble("VDSK_GM_WRITE_TIME"));
      // The two cache size columns are read as longs, while the track columns that follow are read
      // as doubles.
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
      // The last column read; its setter receives the raw int, so a stored Integer.MIN_VALUE would
      // make this field count as unset on the next write.
      setMActivity(DBrs.getInt("M_ACTIVITY"));
   }

}
