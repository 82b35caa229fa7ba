/*
 * Maps rows of the T_PRF_SVC_HOST table to objects whose int and long fields mirror its columns,
 * and writes such objects back. Rows come in either one at a time through retrieve, which matches
 * on TIME_ID and ELEMENT_ID, or in sequence through SvcHostCursor; both paths fill fields through
 * setFields. Writes go through DBQueryAssistant. The instance forms build column-to-string maps
 * from the fields, while the Hashtable overloads take maps the caller built, keyed by
 * getColumnInfo results. The instance forms reuse the inherited htColsAndValues and htWhereClause
 * maps and clear them at the start of each call, so concurrent calls on one instance would share
 * those maps.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfSvcHostTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds one T_PRF_SVC_HOST row in fields inherited from TPrfSvcHostTable. TIME_ID and ELEMENT_ID
 * together form the key that every method working from the object's own fields requires, while
 * DEV_ID is handled as an ordinary value column.
 */
public class SvcHost extends TPrfSvcHostTable
{
  /**
   * Wraps a query result that DBCursor builds from the where map and column list, and turns the
   * current row into a SvcHost on request. Nothing in this class advances the row, and both
   * getters return null while the inherited result set DBrs is null.
   */
  public static class SvcHostCursor extends DBCursor
  {
    /**
     * Single reusable instance filled by getAttributes. It is created once per cursor, so every
     * getAttributes call hands back this same object.
     */
    private SvcHost element = new SvcHost() ;
    /**
     * Kept only to pass to setFields, which takes the connection alongside the result set.
     */
    private DBConnection con ;

    public  SvcHostCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException
    {
      // The table name is fixed here, so callers of getCursor supply only the filter and the
      // columns.
      super("T_PRF_SVC_HOST", con, htWhereClause,columns) ;
      this.con = con ;
    }

    /**
     * Builds a new SvcHost on each call, so returned objects stay independent of later rows; use
     * this when rows must be kept, for instance collected into a list.
     */
    public SvcHost getObject() throws SQLException
    {
      SvcHost el = null;
      if(DBrs!=null)
      {
        el = new SvcHost();
        el.setFields(con,DBrs) ;
      }
      return el;
    }
    /**
     * Cheaper alternative to getObject that refills the shared element, so a reference kept from
     * one call shows the next row's values after the following call. Example: holding the result
     * for row 1 and then calling again on row 2 leaves both references showing row 2's data.
     */
    public SvcHost getAttributes() throws SQLException
    {
      if(DBrs!=null)
      {
        element.setFields(con,DBrs) ;
        return element;
      }
      return null;
    }
  }
  /**
   * Only forwards to the cursor constructor; the where map and column list pass through unchanged.
   */
  public static SvcHostCursor getCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException
  {
    return new SvcHostCursor(con,htWhereClause,columns);
  }
  /**
   * Relies on clear() for the initial field values. The insert, update, delete and retrieve forms
   * that work from fields treat Integer.MIN_VALUE or Long.MIN_VALUE in a field as not set.
   */
  public SvcHost() { clear(); }

  /**
   * Sets every mirrored column at once, in table order. Passing Integer.MIN_VALUE or
   * Long.MIN_VALUE for an argument leaves that column out of insert and update; passing it for
   * TimeId or ElementId makes those methods throw.
   */
  public SvcHost(int TimeId,int DevId,int ElementId,int IntervalLen,
      int NumVols,long ReadIo,long WriteIo,long ReadKb,long WriteKb,
      long ReadTime,long WriteTime,long PeakReadTime,long PeakWriteTime,
      long GmWrites,long GmWriteOlaps,long GmWriteTime,long ReadCacheKb,long WriteCacheKb,
      long ReadTrks,long WriteTrks,long WriteFastTrks,long WriteThruTrks,long WriteFlshTrks,
      long WriteOflwTrks,long PrestageTrks,long DestageTrks,long ReadHitTrks,long PrestageHitTrks,
      long DirtyWriteHitTrks,long HostTime,long MNprfIo,long MNprfKb,long VdskDataXfrCnt,
      long VdskDataXfrTime,long VdskUnalignedIo,long LcReadSec,long LcWriteSec,long LcWriteFastSec,
      long LcWriteFlshSec,long LcWriteThruSec,long LcDestageSec,long LcReadHitSec,long LcDirtyWriteHitSec,
      long UcReadIo,long LcReadIo,long UcWriteIo,long LcWriteIo,long LcPrestageIo,
      long UcStageIo,long LcStageIo,long UcDestageIo,long LcDestageIo,long LcPrestageTime,
      long UcStageTime,long LcStageTime,long UcDestageTime,long LcDestageTime)
  {
    clear();
    m_TimeId = TimeId;
    m_DevId = DevId;
    m_ElementId = ElementId;
    m_IntervalLen = IntervalLen;
    m_NumVols = NumVols;
    m_ReadIo = ReadIo;
    m_WriteIo = WriteIo;
    m_ReadKb = ReadKb;
    m_WriteKb = WriteKb;
    m_ReadTime = ReadTime;
    m_WriteTime = WriteTime;
    m_PeakReadTime = PeakReadTime;
    m_PeakWriteTime = PeakWriteTime;
    m_GmWrites = GmWrites;
    m_GmWriteOlaps = GmWriteOlaps;
    m_GmWriteTime = GmWriteTime;
    m_ReadCacheKb = ReadCacheKb;
    m_WriteCacheKb = WriteCacheKb;
    m_ReadTrks = ReadTrks;
    m_WriteTrks = WriteTrks;
    m_WriteFastTrks = WriteFastTrks;
    m_WriteThruTrks = WriteThruTrks;
    m_WriteFlshTrks = WriteFlshTrks;
    m_WriteOflwTrks = WriteOflwTrks;
    m_PrestageTrks = PrestageTrks;
    m_DestageTrks = DestageTrks;
    m_ReadHitTrks = ReadHitTrks;
    m_PrestageHitTrks = PrestageHitTrks;
    m_DirtyWriteHitTrks = DirtyWriteHitTrks;
    m_HostTime = HostTime;
    m_MNprfIo = MNprfIo;
    m_MNprfKb = MNprfKb;
    m_VdskDataXfrCnt = VdskDataXfrCnt;
    m_VdskDataXfrTime = VdskDataXfrTime;
    m_VdskUnalignedIo = VdskUnalignedIo;
    m_LcReadSec = LcReadSec;
    m_LcWriteSec = LcWriteSec;
    m_LcWriteFastSec = LcWriteFastSec;
    m_LcWriteFlshSec = LcWriteFlshSec;
    m_LcWriteThruSec = LcWriteThruSec;
    m_LcDestageSec = LcDestageSec;
    m_LcReadHitSec = LcReadHitSec;
    m_LcDirtyWriteHitSec = LcDirtyWriteHitSec;
    m_UcReadIo = UcReadIo;
    m_LcReadIo = LcReadIo;
    m_UcWriteIo = UcWriteIo;
    m_LcWriteIo = LcWriteIo;
    m_LcPrestageIo = LcPrestageIo;
    m_UcStageIo = UcStageIo;
    m_LcStageIo = LcStageIo;
    m_UcDestageIo = UcDestageIo;
    m_LcDestageIo = LcDestageIo;
    m_LcPrestageTime = LcPrestageTime;
    m_UcStageTime = UcStageTime;
    m_LcStageTime = LcStageTime;
    m_UcDestageTime = UcDestageTime;
    m_LcDestageTime = LcDestageTime;
  }

  // MIN_VALUE marks an unset field; only set columns are written
  private void setNonKeyValues(Hashtable htColsAndValues)
  {
    // Adds each non-key column whose field is set, keyed by the getColumnInfo result, with the
    // value as a decimal string. The key columns are left to the callers, which route them into
    // the value map for insert and into the where map for update. Example: with only m_DevId=3 and
    // m_ReadIo=250 set, the map gains DEV_ID mapped to "3" and READ_IO mapped to "250".
    if (m_DevId!=Integer.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("DEV_ID"),String.valueOf(m_DevId));
    }
    if (m_IntervalLen!=Integer.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));
    }
    if (m_NumVols!=Integer.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("NUM_VOLS"),String.valueOf(m_NumVols));
    }
    // From here on the sentinel is Long.MIN_VALUE instead of Integer.MIN_VALUE. A field changed
    // between int and long needs its check here changed to match.
    if (m_ReadIo!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("READ_IO"),String.valueOf(m_ReadIo));
    }
    if (m_WriteIo!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("WRITE_IO"),String.valueOf(m_WriteIo));
    }
    if (m_ReadKb!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("READ_KB"),String.valueOf(m_ReadKb));
    }
    if (m_WriteKb!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("WRITE_KB"),String.valueOf(m_WriteKb));
    }
    if (m_ReadTime!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("READ_TIME"),String.valueOf(m_ReadTime));
    }
    if (m_WriteTime!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("WRITE_TIME"),String.valueOf(m_WriteTime));
    }
    if (m_PeakReadTime!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("PEAK_READ_TIME"),String.valueOf(m_PeakReadTime));
    }
    if (m_PeakWriteTime!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("PEAK_WRITE_TIME"),String.valueOf(m_PeakWriteTime));
    }
    if (m_GmWrites!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("GM_WRITES"),String.valueOf(m_GmWrites));
    }
    if (m_GmWriteOlaps!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("GM_WRITE_OLAPS"),String.valueOf(m_GmWriteOlaps));
    }
    if (m_GmWriteTime!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("GM_WRITE_TIME"),String.valueOf(m_GmWriteTime));
    }
    if (m_ReadCacheKb!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("READ_CACHE_KB"),String.valueOf(m_ReadCacheKb));
    }
    if (m_WriteCacheKb!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("WRITE_CACHE_KB"),String.valueOf(m_WriteCacheKb));
    }
    if (m_ReadTrks!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("READ_TRKS"),String.valueOf(m_ReadTrks));
    }
    if (m_WriteTrks!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("WRITE_TRKS"),String.valueOf(m_WriteTrks));
    }
    if (m_WriteFastTrks!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("WRITE_FAST_TRKS"),String.valueOf(m_WriteFastTrks));
    }
    if (m_WriteThruTrks!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("WRITE_THRU_TRKS"),String.valueOf(m_WriteThruTrks));
    }
    if (m_WriteFlshTrks!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("WRITE_FLSH_TRKS"),String.valueOf(m_WriteFlshTrks));
    }
    if (m_WriteOflwTrks!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("WRITE_OFLW_TRKS"),String.valueOf(m_WriteOflwTrks));
    }
    if (m_PrestageTrks!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("PRESTAGE_TRKS"),String.valueOf(m_PrestageTrks));
    }
    if (m_DestageTrks!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("DESTAGE_TRKS"),String.valueOf(m_DestageTrks));
    }
    if (m_ReadHitTrks!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("READ_HIT_TRKS"),String.valueOf(m_ReadHitTrks));
    }
    if (m_PrestageHitTrks!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("PRESTAGE_HIT_TRKS"),String.valueOf(m_PrestageHitTrks));
    }
    if (m_DirtyWriteHitTrks!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("DIRTY_WRITE_HIT_TRKS"),String.valueOf(m_DirtyWriteHitTrks));
    }
    if (m_HostTime!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("HOST_TIME"),String.valueOf(m_HostTime));
    }
    if (m_MNprfIo!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("M_NPRF_IO"),String.valueOf(m_MNprfIo));
    }
    if (m_MNprfKb!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("M_NPRF_KB"),String.valueOf(m_MNprfKb));
    }
    if (m_VdskDataXfrCnt!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("VDSK_DATA_XFR_CNT"),String.valueOf(m_VdskDataXfrCnt));
    }
    if (m_VdskDataXfrTime!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("VDSK_DATA_XFR_TIME"),String.valueOf(m_VdskDataXfrTime));
    }
    if (m_VdskUnalignedIo!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("VDSK_UNALIGNED_IO"),String.valueOf(m_VdskUnalignedIo));
    }
    if (m_LcReadSec!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("LC_READ_SEC"),String.valueOf(m_LcReadSec));
    }
    if (m_LcWriteSec!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("LC_WRITE_SEC"),String.valueOf(m_LcWriteSec));
    }
    if (m_LcWriteFastSec!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("LC_WRITE_FAST_SEC"),String.valueOf(m_LcWriteFastSec));
    }
    if (m_LcWriteFlshSec!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("LC_WRITE_FLSH_SEC"),String.valueOf(m_LcWriteFlshSec));
    }
    if (m_LcWriteThruSec!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("LC_WRITE_THRU_SEC"),String.valueOf(m_LcWriteThruSec));
    }
    if (m_LcDestageSec!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("LC_DESTAGE_SEC"),String.valueOf(m_LcDestageSec));
    }
    if (m_LcReadHitSec!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("LC_READ_HIT_SEC"),String.valueOf(m_LcReadHitSec));
    }
    if (m_LcDirtyWriteHitSec!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("LC_DIRTY_WRITE_HIT_SEC"),String.valueOf(m_LcDirtyWriteHitSec));
    }
    if (m_UcReadIo!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("UC_READ_IO"),String.valueOf(m_UcReadIo));
    }
    if (m_LcReadIo!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("LC_READ_IO"),String.valueOf(m_LcReadIo));
    }
    if (m_UcWriteIo!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("UC_WRITE_IO"),String.valueOf(m_UcWriteIo));
    }
    if (m_LcWriteIo!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("LC_WRITE_IO"),String.valueOf(m_LcWriteIo));
    }
    if (m_LcPrestageIo!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("LC_PRESTAGE_IO"),String.valueOf(m_LcPrestageIo));
    }
    if (m_UcStageIo!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("UC_STAGE_IO"),String.valueOf(m_UcStageIo));
    }
    if (m_LcStageIo!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("LC_STAGE_IO"),String.valueOf(m_LcStageIo));
    }
    if (m_UcDestageIo!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("UC_DESTAGE_IO"),String.valueOf(m_UcDestageIo));
    }
    if (m_LcDestageIo!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("LC_DESTAGE_IO"),String.valueOf(m_LcDestageIo));
    }
    if (m_LcPrestageTime!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("LC_PRESTAGE_TIME"),String.valueOf(m_LcPrestageTime));
    }
    if (m_UcStageTime!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("UC_STAGE_TIME"),String.valueOf(m_UcStageTime));
    }
    if (m_LcStageTime!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("LC_STAGE_TIME"),String.valueOf(m_LcStageTime));
    }
    if (m_UcDestageTime!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("UC_DESTAGE_TIME"),String.valueOf(m_UcDestageTime));
    }
    // A column added to the table needs a matching check here, a read in setFields and a
    // constructor parameter; otherwise it is read but never written, or written but never read.
    if (m_LcDestageTime!=Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("LC_DESTAGE_TIME"),String.valueOf(m_LcDestageTime));
    }
  }

  /**
   * Writes this object as a new row. The shared value map is emptied first, so columns from an
   * earlier call on this instance do not carry over into this insert.
   */
  public boolean insert(DBConnection con) throws SQLException
  {
    htColsAndValues.clear();
    // Each key is checked before it is added, so a missing TIME_ID throws before any database
    // call. A missing ELEMENT_ID throws after TIME_ID is already in the map, and the next call's
    // clear removes it.
    if (m_TimeId==Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key TIME_ID not found");
    }
    htColsAndValues.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
    if (m_ElementId==Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key ELEMENT_ID not found");
    }
    htColsAndValues.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
    // Non-key columns are added last, and any that are unset are left out of the insert.
    setNonKeyValues(htColsAndValues);
    return(DBQueryAssistant.performInsert("T_PRF_SVC_HOST",con,htColsAndValues));
  }

  /**
   * Inserts a caller-built map as is, checking only that both key entries are present. The map
   * must use keys equal to what getColumnInfo returns, since Hashtable finds entries by equals and
   * hashCode.
   */
  public boolean insert(DBConnection con,Hashtable htinput) throws SQLException
  {
    if(con==null || htinput==null)
    {
      throw new SQLException("ERROR invalid input");
    }
    if (htinput.get(getColumnInfo("TIME_ID"))==null)
    {
      throw new SQLException(" ERROR: key TIME_ID not found");
    }
    if (htinput.get(getColumnInfo("ELEMENT_ID"))==null)
    {
      throw new SQLException(" ERROR: key ELEMENT_ID not found");
    }
    return(DBQueryAssistant.performInsert("T_PRF_SVC_HOST",con,htinput));
  }

  /**
   * Updates the row matching both keys with every set non-key field. Example: with TIME_ID 5,
   * ELEMENT_ID 9, READ_IO 100 and every other field at its MIN_VALUE sentinel, the where map holds
   * TIME_ID "5" and ELEMENT_ID "9". Only READ_IO is written, and the row's other columns stay as
   * they were.
   */
  public int update(DBConnection con) throws SQLException
  {
    // Both shared maps are cleared, so keys and values from an earlier call on this instance are
    // not reused.
    htColsAndValues.clear();
    htWhereClause.clear();
    if (m_TimeId==Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key TIME_ID not found");
    }
    htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
    if (m_ElementId==Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key ELEMENT_ID not found");
    }
    htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
    setNonKeyValues(htColsAndValues);
    if(htWhereClause.size()==0)
    {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    return(DBQueryAssistant.performUpdate("T_PRF_SVC_HOST",con,htColsAndValues,htWhereClause));
  }

  /**
   * Key entries are copied from htinput into the where map but also stay in htinput, so they are
   * passed among the values to write as well. Entries other than the keys are written as given.
   */
  public int update(DBConnection con,Hashtable htinput) throws SQLException
  {
    if(con==null || htinput==null)
    {
      throw new SQLException("ERROR invalid input");
    }

    htWhereClause.clear();
    if (htinput.get(getColumnInfo("TIME_ID"))==null)
    {
      throw new SQLException(" ERROR: key TIME_ID not found");
    }
    htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
    if (htinput.get(getColumnInfo("ELEMENT_ID"))==null)
    {
      throw new SQLException(" ERROR: key ELEMENT_ID not found");
    }
    htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
    if(htWhereClause.size()==0)
    {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    return(DBQueryAssistant.performUpdate("T_PRF_SVC_HOST",con,htinput,htWhereClause));
  }

  /**
   * Deletes the row matching this object's two key fields. Non-key fields play no part, so an
   * instance needs only TIME_ID and ELEMENT_ID set for this.
   */
  public int delete(DBConnection con) throws SQLException
  {
    htWhereClause.clear();
    if (m_TimeId==Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key TIME_ID not found");
    }
    htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
    if (m_ElementId==Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key ELEMENT_ID not found");
    }
    htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
    if(htWhereClause.size()==0)
    {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    return(DBQueryAssistant.performDelete("T_PRF_SVC_HOST",con,htWhereClause));
  }

  /**
   * Uses only the TIME_ID and ELEMENT_ID entries of htinput and ignores any others, so extra
   * entries neither narrow nor widen the delete.
   */
  public int delete(DBConnection con,Hashtable htinput) throws SQLException
  {
    if(con==null || htinput==null)
    {
      throw new SQLException("ERROR invalid input");
    }
    htWhereClause.clear();
    if (htinput.get(getColumnInfo("TIME_ID"))==null)
    {
      throw new SQLException(" ERROR: key TIME_ID not found");
    }
    htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
    if (htinput.get(getColumnInfo("ELEMENT_ID"))==null)
    {
      throw new SQLException(" ERROR: key ELEMENT_ID not found");
    }
    htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
    if(htWhereClause.size()==0)
    {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    return(DBQueryAssistant.performDelete("T_PRF_SVC_HOST",con,htWhereClause));
  }

  /**
   * Loads the row matching this object's keys into this same object and reports whether one was
   * found. On false, the fields keep their previous values.
   */
  public boolean retrieve(DBConnection con) throws SQLException
  {
    htWhereClause.clear();
    if (m_TimeId==Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key TIME_ID not found");
    }
    htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
    if (m_ElementId==Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key ELEMENT_ID not found");
    }
    htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
    if(htWhereClause.size()==0)
    {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    DBResultSet DBrs = null;
    boolean res = false;
    try
    {
      DBrs = DBQueryAssistant.performRetrieve("T_PRF_SVC_HOST",con,htWhereClause,null);
      // Only the first row is read; any further rows in the result would be ignored.
      if(DBrs.next())
      {
        setFields(con,DBrs) ;
        res = true;
      }
    }
    finally
    {
      // The statement behind the result set is closed even when setFields throws. If
      // performRetrieve itself throws, DBrs is still null and nothing is closed here.
      if(DBrs!=null) DBrs.getStatement().close() ;
    }
    return res;
  }

  /**
   * Static form of retrieve that uses its own local where map, so it touches no instance state. It
   * returns a new SvcHost, or null when no row matches.
   */
  public static SvcHost retrieve(DBConnection con,Hashtable htinput) throws SQLException
  {
    if(con==null || htinput==null)
    {
      throw new SQLException("ERROR invalid input");
    }
    Hashtable htWhereClause = new Hashtable() ;
    SvcHost el = null;
    if (htinput.get(getColumnInfo("TIME_ID"))==null)
    {
      throw new SQLException(" ERROR: key TIME_ID not found");
    }
    htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
    if (htinput.get(getColumnInfo("ELEMENT_ID"))==null)
    {
      throw new SQLException(" ERROR: key ELEMENT_ID not found");
    }
    htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
    if(htWhereClause.size()==0)
    {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    DBResultSet DBrs = null;
    try
    {
      DBrs = DBQueryAssistant.performRetrieve("T_PRF_SVC_HOST",con,htWhereClause,null);
      if(DBrs.next())
      {
        el = new SvcHost() ;
        el.setFields(con,DBrs) ;
      }
    }
    finally
    {
      if(DBrs!=null) DBrs.getStatement().close() ;
    }
    return el;
  }

  /**
   * Runs an update with values and conditions chosen by the caller. Unlike the instance forms it
   * checks no key columns, so the where map alone decides which rows change, and the int from
   * performUpdate is returned unchanged.
   */
  public static int update(DBConnection con,Hashtable htinput,Hashtable htWhereClause)
                          throws SQLException
  {
    if(con==null || htinput==null || htWhereClause==null)
    {
      throw new SQLException("ERROR invalid input");
    }
    return(DBQueryAssistant.performUpdate("T_PRF_SVC_HOST",con,htinput,htWhereClause));
  }

  /**
   * Deletes by an arbitrary where map with no key check. The table is fixed, but the conditions
   * are entirely the caller's.
   */
  public static int deletes(DBConnection con,Hashtable htWhereClause) throws SQLException
  {
    if(con==null || htWhereClause==null)
    {
      throw new SQLException("ERROR invalid input");
    }
    return(DBQueryAssistant.performDelete("T_PRF_SVC_HOST",con,htWhereClause));
  }

  /**
   * Copies each column of the current result row into its field through the setters, using getInt
   * for the int columns and getLong for the rest. Both cursor getters and both retrieve forms call
   * it after the row has been positioned.
   */
  protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException
  {
    // TIME_ID and ELEMENT_ID are read like any other column, so an object filled here can go
    // straight to update or delete without setting its keys again.
    setTimeId(DBrs.getInt("TIME_ID")) ;
    setDevId(DBrs.getInt("DEV_ID")) ;
    setElementId(DBrs.getInt("ELEMENT_ID")) ;
    setIntervalLen(DBrs.getInt("INTERVAL_LEN")) ;
    setNumVols(DBrs.getInt("NUM_VOLS")) ;
    setReadIo(DBrs.getLong("READ_IO")) ;
    setWriteIo(DBrs.getLong("WRITE_IO")) ;
    setReadKb(DBrs.getLong("READ_KB")) ;
    setWriteKb(DBrs.getLong("WRITE_KB")) ;
    setReadTime(DBrs.getLong("READ_TIME")) ;
    setWriteTime(DBrs.getLong("WRITE_TIME")) ;
    setPeakReadTime(DBrs.getLong("PEAK_READ_TIME")) ;
    setPeakWriteTime(DBrs.getLong("PEAK_WRITE_TIME")) ;
    setGmWrites(DBrs.getLong("GM_WRITES")) ;
    setGmWriteOlaps(DBrs.getLong("GM_WRITE_OLAPS")) ;
    setGmWriteTime(DBrs.getLong("GM_WRITE_TIME")) ;
    setReadCacheKb(DBrs.getLong("READ_CACHE_KB")) ;
    setWriteCacheKb(DBrs.getLong("WRITE_CACHE_KB")) ;
    setReadTrks(DBrs.getLong("READ_TRKS")) ;
    setWriteTrks(DBrs.getLong("WRITE_TRKS")) ;
    setWriteFastTrks(DBrs.getLong("WRITE_FAST_TRKS")) ;
    setWriteThruTrks(DBrs.getLong("WRITE_THRU_TRKS")) ;
    setWriteFlshTrks(DBrs.getLong("WRITE_FLSH_TRKS")) ;
    setWriteOflwTrks(DBrs.getLong("WRITE_OFLW_TRKS")) ;
    setPrestageTrks(DBrs.getLong("PRESTAGE_TRKS")) ;
    setDestageTrks(DBrs.getLong("DESTAGE_TRKS")) ;
    setReadHitTrks(DBrs.getLong("READ_HIT_TRKS")) ;
    setPrestageHitTrks(DBrs.getLong("PRESTAGE_HIT_TRKS")) ;
    setDirtyWriteHitTrks(DBrs.getLong("DIRTY_WRITE_HIT_TRKS")) ;
    setHostTime(DBrs.getLong("HOST_TIME")) ;
    setMNprfIo(DBrs.getLong("M_NPRF_IO")) ;
    setMNprfKb(DBrs.getLong("M_NPRF_KB")) ;
    setVdskDataXfrCnt(DBrs.getLong("VDSK_DATA_XFR_CNT")) ;
    setVdskDataXfrTime(DBrs.getLong("VDSK_DATA_XFR_TIME")) ;
    setVdskUnalignedIo(DBrs.getLong("VDSK_UNALIGNED_IO")) ;
    setLcReadSec(DBrs.getLong("LC_READ_SEC")) ;
    setLcWriteSec(DBrs.getLong("LC_WRITE_SEC")) ;
    setLcWriteFastSec(DBrs.getLong("LC_WRITE_FAST_SEC")) ;
    setLcWriteFlshSec(DBrs.getLong("LC_WRITE_FLSH_SEC")) ;
    setLcWriteThruSec(DBrs.getLong("LC_WRITE_THRU_SEC")) ;
    setLcDestageSec(DBrs.getLong("LC_DESTAGE_SEC")) ;
    setLcReadHitSec(DBrs.getLong("LC_READ_HIT_SEC")) ;
    setLcDirtyWriteHitSec(DBrs.getLong("LC_DIRTY_WRITE_HIT_SEC")) ;
    setUcReadIo(DBrs.getLong("UC_READ_IO")) ;
    setLcReadIo(DBrs.getLong("LC_READ_IO")) ;
    setUcWriteIo(DBrs.getLong("UC_WRITE_IO")) ;
    setLcWriteIo(DBrs.getLong("LC_WRITE_IO")) ;
    setLcPrestageIo(DBrs.getLong("LC_PRESTAGE_IO")) ;
    setUcStageIo(DBrs.getLong("UC_STAGE_IO")) ;
    setLcStageIo(DBrs.getLong("LC_STAGE_IO")) ;
    setUcDestageIo(DBrs.getLong("UC_DESTAGE_IO")) ;
    setLcDestageIo(DBrs.getLong("LC_DESTAGE_IO")) ;
    setLcPrestageTime(DBrs.getLong("LC_PRESTAGE_TIME")) ;
    setUcStageTime(DBrs.getLong("UC_STAGE_TIME")) ;
    setLcStageTime(DBrs.getLong("LC_STAGE_TIME")) ;
    setUcDestageTime(DBrs.getLong("UC_DESTAGE_TIME")) ;
    setLcDestageTime(DBrs.getLong("LC_DESTAGE_TIME")) ;
  }

}
