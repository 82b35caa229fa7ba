/*
 * Maps one row of the T_PRF_T_SVC_VDISK table to a Java object and back, with one field per column
 * and a composite key of TIME_ID, ZONE and ELEMENT_ID. Instance methods take key and column values
 * from the object's fields, build column-to-value hashtables, and hand them to DBQueryAssistant
 * for insert, update, delete or retrieve. Static methods do the same from caller-supplied
 * hashtables, and a nested cursor walks a multi-row result and turns rows into objects through
 * setFields. Each field counts as unset while it holds its type's minimum sentinel, and only set
 * fields are written. The inherited htColsAndValues and htWhereClause tables are shared by every
 * instance method, so each method clears them before filling them.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTSvcVdiskTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Adds the SQL operations to the column fields and getters and setters of TPrfTSvcVdiskTable. Each
 * instance method reads the key fields m_TimeId, m_Zone and m_ElementId and throws SQLException
 * before any query runs if one of them still holds its sentinel. The static variants never touch
 * instance state.
 */
public class TSvcVdisk extends TPrfTSvcVdiskTable
{
  /**
   * Wraps a DBCursor opened on T_PRF_T_SVC_VDISK. The base class manages the result set DBrs, and
   * this class only converts DBrs's current row into TSvcVdisk objects.
   */
  public static class TSvcVdiskCursor extends DBCursor
  {
	/**
	 * Single object that getAttributes refills on every call, so callers of getAttributes all
	 * share this one instance.
	 */
	private TSvcVdisk element = new TSvcVdisk();
	/**
	 * Kept because setFields takes the connection as a parameter when a row is copied into an
	 * object.
	 */
	private DBConnection con;
	
    /**
     * The where clause and column list pass straight to DBCursor, which builds the query. If
     * columns is a subset, setFields still reads every column by name when a row is converted.
     */
    public TSvcVdiskCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
    {
      // The table name is fixed here, so a cursor of this type only ever reads from
      // T_PRF_T_SVC_VDISK.
      super("T_PRF_T_SVC_VDISK", con, htWhereClause, columns);
      this.con = con;
    }

    /* Return an object of type 'TSvcVdisk'
     */
    public TSvcVdisk getObject() throws SQLException
    {
      // Stays null when the cursor has no result set, and that null is the caller's only signal.
      TSvcVdisk el = null;
      if(DBrs != null)
      {
        // A new object per call, so objects returned earlier stay intact as the cursor advances.
        // This is the choice to make when rows must be kept, unlike getAttributes.
        el = new TSvcVdisk();
        el.setFields(con,DBrs);
      } 
      return el;
    }
    
    /**
     * Avoids an allocation per row by overwriting the shared element. Any reference returned by an
     * earlier call sees the new row's values, so copy data out before the next call if it is
     * needed later.
     */
    public TSvcVdisk getAttributes() throws SQLException {
    	if(DBrs != null) {
    		element.setFields(con, DBrs);
    		return element;
    	}
    	return null;
    }
  }

  /* Executes a query and returns a TSvcVdiskCursor on the result set
   *
   * @param con - A valid open database connection
   * @param htWhereClause - A hashtable (key - column name / value - value of the column) specifying the column values to be used in the select query.
   * @param columns - A vector of strings representing column names. Specifies what columns will be retrieved in the result set.
   * @return A TSvcVdiskCursor on the result set
   * @exception SQLException - 
   */
  public static TSvcVdiskCursor getCursor(DBConnection con,Hashtable htWhereClause, Vector columns) throws SQLException
  {
    // A thin factory that gives callers a typed cursor without naming the nested class's
    // constructor.
    return new TSvcVdiskCursor(con, htWhereClause, columns);
  }


   // default constructor
  public TSvcVdisk() 
  {
    // Objects start from clear(), so the key checks and the unset tests in setNonKeyValues depend
    // on the state it leaves.
    clear();
  }

  // Constructor for setting all fields
  public TSvcVdisk(int TimeId, int SnapshotId, int ElementId, int IntervalLen, short Zone, short SampleTime, short SampleNum, int RecId, double ReadIo, double WriteIo, double ReadKb, double WriteKb, double ReadTime, double WriteTime, int PeakReadTime, int PeakWriteTime, double GmWrites, double GmWriteOlaps, double GmWriteTime, long ReadCacheKb, long WriteCacheKb, double ReadTrks, double WriteTrks, double WriteFastTrks, double WriteThruTrks, double WriteFlshTrks, double WriteOflwTrks, double PrestageTrks, double DestageTrks, double ReadHitTrks, double PrestageHitTrks, double DirtyWriteHitTrks, double HostTime, double MNprfIo, double MNprfKb, short MVolUtil, int DevId, double MaxReadIo, double MaxWriteIo, double MaxReadETime, double MaxWriteETime, double MaxReadHits, double MaxNvsDelayIo, double MaxWriteXferSize, short MaxVolUtil, double VdskDataXfrCnt, double VdskDataXfrTime, double VdskUnalignedIo, double LcReadSec, double LcWriteSec, double LcWriteFastSec, double LcWriteFlshSec, double LcWriteThruSec, double LcDestageSec, double LcReadHitSec, double LcDirtyWriteHitSec, double UcReadIo, double LcReadIo, double UcWriteIo, double LcPrestageIo, double LcWriteIo, double UcStageIo, double LcStageIo, double UcDestageIo, double LcDestageIo, double LcPrestageTime, double UcStageTime, double LcStageTime, double UcDestageTime, double LcDestageTime, int UcReadCacheSz, int LcReadCacheSz, int UcWriteCacheSz, int LcWriteCacheSz, int UcPinnedSz, int LcPinnedSz, short UcReadFullness, short LcReadFullness, short UcWriteFullness, short LcWriteFullness, short UcPinnedPerc, short LcPinnedPerc, double UnmapIo, double UnmapKb, double UnmapTime, int PeakUnmapTime, double UnmapUnalignedIo) 
  {
    // clear() runs before the copies, and every column field is then assigned from the arguments.
    // To leave a column out of later inserts and updates, pass that type's sentinel, such as
    // Integer.MIN_VALUE or (short)-32768.
    clear();
    // TimeId, Zone and ElementId are the key columns. If any of them is passed as its sentinel,
    // insert, update, delete and retrieve later throw SQLException.
    m_TimeId = TimeId;
    m_SnapshotId = SnapshotId;
    m_ElementId = ElementId;
    m_IntervalLen = IntervalLen;
    m_Zone = Zone;
    m_SampleTime = SampleTime;
    m_SampleNum = SampleNum;
    m_RecId = RecId;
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
    m_MVolUtil = MVolUtil;
    m_DevId = DevId;
    m_MaxReadIo = MaxReadIo;
    m_MaxWriteIo = MaxWriteIo;
    m_MaxReadETime = MaxReadETime;
    m_MaxWriteETime = MaxWriteETime;
    m_MaxReadHits = MaxReadHits;
    m_MaxNvsDelayIo = MaxNvsDelayIo;
    m_MaxWriteXferSize = MaxWriteXferSize;
    m_MaxVolUtil = MaxVolUtil;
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
    m_LcPrestageIo = LcPrestageIo;
    m_LcWriteIo = LcWriteIo;
    m_UcStageIo = UcStageIo;
    m_LcStageIo = LcStageIo;
    m_UcDestageIo = UcDestageIo;
    m_LcDestageIo = LcDestageIo;
    m_LcPrestageTime = LcPrestageTime;
    m_UcStageTime = UcStageTime;
    m_LcStageTime = LcStageTime;
    m_UcDestageTime = UcDestageTime;
    m_LcDestageTime = LcDestageTime;
    m_UcReadCacheSz = UcReadCacheSz;
    m_LcReadCacheSz = LcReadCacheSz;
    m_UcWriteCacheSz = UcWriteCacheSz;
    m_LcWriteCacheSz = LcWriteCacheSz;
    m_UcPinnedSz = UcPinnedSz;
    m_LcPinnedSz = LcPinnedSz;
    m_UcReadFullness = UcReadFullness;
    m_LcReadFullness = LcReadFullness;
    m_UcWriteFullness = UcWriteFullness;
    m_LcWriteFullness = LcWriteFullness;
    m_UcPinnedPerc = UcPinnedPerc;
    m_LcPinnedPerc = LcPinnedPerc;
    m_UnmapIo = UnmapIo;
    m_UnmapKb = UnmapKb;
    m_UnmapTime = UnmapTime;
    m_PeakUnmapTime = PeakUnmapTime;
    m_UnmapUnalignedIo = UnmapUnalignedIo;
  }

  /**
   * Adds each non-key column whose field is not at its sentinel to the given table, keyed by
   * getColumnInfo and valued with String.valueOf. For example, with m_SampleTime = 15, m_ReadIo =
   * 3.5 and every other non-key field unset, only SAMPLE_TIME -> "15" and READ_IO -> "3.5" are
   * added. Key columns are left to the callers, which put them in either the values table or the
   * where clause.
   */
  private void setNonKeyValues(Hashtable htColsAndValues)
  {
    // int fields use Integer.MIN_VALUE as the unset marker, so that exact value can never be
    // stored through these methods.
    if(m_SnapshotId != Integer.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
    }
    if(m_IntervalLen != Integer.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));
    }
    // short fields use -32768, which is Short.MIN_VALUE, as the unset marker.
    if(m_SampleTime != -32768)
    {
      htColsAndValues.put(this.getColumnInfo("SAMPLE_TIME"),String.valueOf(m_SampleTime));
    }
    if(m_SampleNum != -32768)
    {
      htColsAndValues.put(this.getColumnInfo("SAMPLE_NUM"),String.valueOf(m_SampleNum));
    }
    if(m_RecId != Integer.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("REC_ID"),String.valueOf(m_RecId));
    }
    // double fields compare against Double.MIN_VALUE, the smallest positive double, not the most
    // negative one. Negative values and zero therefore count as set and are written.
    if(m_ReadIo != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("READ_IO"),String.valueOf(m_ReadIo));
    }
    if(m_WriteIo != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("WRITE_IO"),String.valueOf(m_WriteIo));
    }
    if(m_ReadKb != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("READ_KB"),String.valueOf(m_ReadKb));
    }
    if(m_WriteKb != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("WRITE_KB"),String.valueOf(m_WriteKb));
    }
    if(m_ReadTime != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("READ_TIME"),String.valueOf(m_ReadTime));
    }
    if(m_WriteTime != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("WRITE_TIME"),String.valueOf(m_WriteTime));
    }
    if(m_PeakReadTime != Integer.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("PEAK_READ_TIME"),String.valueOf(m_PeakReadTime));
    }
    if(m_PeakWriteTime != Integer.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("PEAK_WRITE_TIME"),String.valueOf(m_PeakWriteTime));
    }
    if(m_GmWrites != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("GM_WRITES"),String.valueOf(m_GmWrites));
    }
    if(m_GmWriteOlaps != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("GM_WRITE_OLAPS"),String.valueOf(m_GmWriteOlaps));
    }
    if(m_GmWriteTime != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("GM_WRITE_TIME"),String.valueOf(m_GmWriteTime));
    }
    // long fields use Long.MIN_VALUE as the unset marker.
    if(m_ReadCacheKb != Long.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("READ_CACHE_KB"),String.valueOf(m_ReadCacheKb));
    }
    if(m_WriteCacheKb != Long.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("WRITE_CACHE_KB"),String.valueOf(m_WriteCacheKb));
    }
    if(m_ReadTrks != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("READ_TRKS"),String.valueOf(m_ReadTrks));
    }
    if(m_WriteTrks != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("WRITE_TRKS"),String.valueOf(m_WriteTrks));
    }
    if(m_WriteFastTrks != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("WRITE_FAST_TRKS"),String.valueOf(m_WriteFastTrks));
    }
    if(m_WriteThruTrks != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("WRITE_THRU_TRKS"),String.valueOf(m_WriteThruTrks));
    }
    if(m_WriteFlshTrks != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("WRITE_FLSH_TRKS"),String.valueOf(m_WriteFlshTrks));
    }
    if(m_WriteOflwTrks != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("WRITE_OFLW_TRKS"),String.valueOf(m_WriteOflwTrks));
    }
    if(m_PrestageTrks != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("PRESTAGE_TRKS"),String.valueOf(m_PrestageTrks));
    }
    if(m_DestageTrks != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("DESTAGE_TRKS"),String.valueOf(m_DestageTrks));
    }
    if(m_ReadHitTrks != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("READ_HIT_TRKS"),String.valueOf(m_ReadHitTrks));
    }
    if(m_PrestageHitTrks != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("PRESTAGE_HIT_TRKS"),String.valueOf(m_PrestageHitTrks));
    }
    if(m_DirtyWriteHitTrks != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("DIRTY_WRITE_HIT_TRKS"),String.valueOf(m_DirtyWriteHitTrks));
    }
    if(m_HostTime != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("HOST_TIME"),String.valueOf(m_HostTime));
    }
    if(m_MNprfIo != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("M_NPRF_IO"),String.valueOf(m_MNprfIo));
    }
    if(m_MNprfKb != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("M_NPRF_KB"),String.valueOf(m_MNprfKb));
    }
    if(m_MVolUtil != -32768)
    {
      htColsAndValues.put(this.getColumnInfo("M_VOL_UTIL"),String.valueOf(m_MVolUtil));
    }
    if(m_DevId != Integer.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("DEV_ID"),String.valueOf(m_DevId));
    }
    if(m_MaxReadIo != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("MAX_READ_IO"),String.valueOf(m_MaxReadIo));
    }
    if(m_MaxWriteIo != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("MAX_WRITE_IO"),String.valueOf(m_MaxWriteIo));
    }
    if(m_MaxReadETime != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("MAX_READ_E_TIME"),String.valueOf(m_MaxReadETime));
    }
    if(m_MaxWriteETime != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("MAX_WRITE_E_TIME"),String.valueOf(m_MaxWriteETime));
    }
    if(m_MaxReadHits != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("MAX_READ_HITS"),String.valueOf(m_MaxReadHits));
    }
    if(m_MaxNvsDelayIo != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("MAX_NVS_DELAY_IO"),String.valueOf(m_MaxNvsDelayIo));
    }
    if(m_MaxWriteXferSize != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("MAX_WRITE_XFER_SIZE"),String.valueOf(m_MaxWriteXferSize));
    }
    if(m_MaxVolUtil != -32768)
    {
      htColsAndValues.put(this.getColumnInfo("MAX_VOL_UTIL"),String.valueOf(m_MaxVolUtil));
    }
    if(m_VdskDataXfrCnt != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("VDSK_DATA_XFR_CNT"),String.valueOf(m_VdskDataXfrCnt));
    }
    if(m_VdskDataXfrTime != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("VDSK_DATA_XFR_TIME"),String.valueOf(m_VdskDataXfrTime));
    }
    if(m_VdskUnalignedIo != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("VDSK_UNALIGNED_IO"),String.valueOf(m_VdskUnalignedIo));
    }
    if(m_LcReadSec != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("LC_READ_SEC"),String.valueOf(m_LcReadSec));
    }
    if(m_LcWriteSec != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("LC_WRITE_SEC"),String.valueOf(m_LcWriteSec));
    }
    if(m_LcWriteFastSec != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("LC_WRITE_FAST_SEC"),String.valueOf(m_LcWriteFastSec));
    }
    if(m_LcWriteFlshSec != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("LC_WRITE_FLSH_SEC"),String.valueOf(m_LcWriteFlshSec));
    }
    if(m_LcWriteThruSec != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("LC_WRITE_THRU_SEC"),String.valueOf(m_LcWriteThruSec));
    }
    if(m_LcDestageSec != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("LC_DESTAGE_SEC"),String.valueOf(m_LcDestageSec));
    }
    if(m_LcReadHitSec != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("LC_READ_HIT_SEC"),String.valueOf(m_LcReadHitSec));
    }
    if(m_LcDirtyWriteHitSec != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("LC_DIRTY_WRITE_HIT_SEC"),String.valueOf(m_LcDirtyWriteHitSec));
    }
    if(m_UcReadIo != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("UC_READ_IO"),String.valueOf(m_UcReadIo));
    }
    if(m_LcReadIo != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("LC_READ_IO"),String.valueOf(m_LcReadIo));
    }
    if(m_UcWriteIo != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("UC_WRITE_IO"),String.valueOf(m_UcWriteIo));
    }
    if(m_LcPrestageIo != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("LC_PRESTAGE_IO"),String.valueOf(m_LcPrestageIo));
    }
    if(m_LcWriteIo != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("LC_WRITE_IO"),String.valueOf(m_LcWriteIo));
    }
    if(m_UcStageIo != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("UC_STAGE_IO"),String.valueOf(m_UcStageIo));
    }
    if(m_LcStageIo != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("LC_STAGE_IO"),String.valueOf(m_LcStageIo));
    }
    if(m_UcDestageIo != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("UC_DESTAGE_IO"),String.valueOf(m_UcDestageIo));
    }
    if(m_LcDestageIo != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("LC_DESTAGE_IO"),String.valueOf(m_LcDestageIo));
    }
    if(m_LcPrestageTime != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("LC_PRESTAGE_TIME"),String.valueOf(m_LcPrestageTime));
    }
    if(m_UcStageTime != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("UC_STAGE_TIME"),String.valueOf(m_UcStageTime));
    }
    if(m_LcStageTime != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("LC_STAGE_TIME"),String.valueOf(m_LcStageTime));
    }
    if(m_UcDestageTime != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("UC_DESTAGE_TIME"),String.valueOf(m_UcDestageTime));
    }
    if(m_LcDestageTime != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("LC_DESTAGE_TIME"),String.valueOf(m_LcDestageTime));
    }
    if(m_UcReadCacheSz != Integer.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("UC_READ_CACHE_SZ"),String.valueOf(m_UcReadCacheSz));
    }
    if(m_LcReadCacheSz != Integer.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("LC_READ_CACHE_SZ"),String.valueOf(m_LcReadCacheSz));
    }
    if(m_UcWriteCacheSz != Integer.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("UC_WRITE_CACHE_SZ"),String.valueOf(m_UcWriteCacheSz));
    }
    if(m_LcWriteCacheSz != Integer.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("LC_WRITE_CACHE_SZ"),String.valueOf(m_LcWriteCacheSz));
    }
    if(m_UcPinnedSz != Integer.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("UC_PINNED_SZ"),String.valueOf(m_UcPinnedSz));
    }
    if(m_LcPinnedSz != Integer.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("LC_PINNED_SZ"),String.valueOf(m_LcPinnedSz));
    }
    if(m_UcReadFullness != -32768)
    {
      htColsAndValues.put(this.getColumnInfo("UC_READ_FULLNESS"),String.valueOf(m_UcReadFullness));
    }
    if(m_LcReadFullness != -32768)
    {
      htColsAndValues.put(this.getColumnInfo("LC_READ_FULLNESS"),String.valueOf(m_LcReadFullness));
    }
    if(m_UcWriteFullness != -32768)
    {
      htColsAndValues.put(this.getColumnInfo("UC_WRITE_FULLNESS"),String.valueOf(m_UcWriteFullness));
    }
    if(m_LcWriteFullness != -32768)
    {
      htColsAndValues.put(this.getColumnInfo("LC_WRITE_FULLNESS"),String.valueOf(m_LcWriteFullness));
    }
    if(m_UcPinnedPerc != -32768)
    {
      htColsAndValues.put(this.getColumnInfo("UC_PINNED_PERC"),String.valueOf(m_UcPinnedPerc));
    }
    if(m_LcPinnedPerc != -32768)
    {
      htColsAndValues.put(this.getColumnInfo("LC_PINNED_PERC"),String.valueOf(m_LcPinnedPerc));
    }
    if(m_UnmapIo != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("UNMAP_IO"),String.valueOf(m_UnmapIo));
    }
    if(m_UnmapKb != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("UNMAP_KB"),String.valueOf(m_UnmapKb));
    }
    if(m_UnmapTime != Double.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("UNMAP_TIME"),String.valueOf(m_UnmapTime));
    }
    if(m_PeakUnmapTime != Integer.MIN_VALUE)
    {
      htColsAndValues.put(this.getColumnInfo("PEAK_UNMAP_TIME"),String.valueOf(m_PeakUnmapTime));
    }
    if(m_UnmapUnalignedIo != Double.MIN_VALUE)
    {
      // The last column handled here. A new non-key column needs its own test in this method and a
      // matching read in setFields.
      htColsAndValues.put(this.getColumnInfo("UNMAP_UNALIGNED_IO"),String.valueOf(m_UnmapUnalignedIo));
    }
  }


  /**
   * Builds the full column list for a new row from this object's fields: the three keys are
   * required, and each other column is included only if set.
   */
  @Override
  public boolean insert(DBConnection con) throws SQLException
  {
    // Empties the values left by an earlier insert or update on this object, so that no stale
    // column goes into this row.
    htColsAndValues.clear();
    // The keys are checked in the order TIME_ID, ZONE, ELEMENT_ID, and the first missing one
    // aborts the insert. Any partial entries already put stay in htColsAndValues until the next
    // clear.
    if (m_TimeId == Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key " + "TIME_ID" + " not found");
    }
    htColsAndValues.put(this.getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
    if (m_Zone == -32768)
    {
      throw new SQLException("ERROR: key " + "ZONE" + " not found");
    }
    htColsAndValues.put(this.getColumnInfo("ZONE"),String.valueOf(m_Zone));
    if (m_ElementId == Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key " + "ELEMENT_ID" + " not found");
    }
    htColsAndValues.put(this.getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));

    // Runs after the keys so that the keys are validated before any non-key work is done. Unset
    // non-key columns are simply absent from the INSERT.
    setNonKeyValues(htColsAndValues);

    // The boolean result is whatever performInsert reports. This method does not check for
    // duplicate keys itself.
    return DBQueryAssistant.performInsert("T_PRF_T_SVC_VDISK",con,htColsAndValues);
  }
                                                    
  /*
   * Inserts a row into the table, using the input hashtable
   * @param con - A valid open database connection
   * @param htinput - Hashtable of key-value pairs for the row.
   *                  The key is of type String, holding the column name, and the value is the value to
   *                  be inserted. The primary keys for the table MUST be specified. 
   * @return - the result of the insert
   * @exception SQLException
   */ 
  @Override
  public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
  {
    // Validates only that the three key columns are present in htinput. The hashtable is passed on
    // whole, so every other entry, valid column or not, reaches performInsert as given.
    if (con == null || htinput == null)
    {
      throw new SQLException("ERROR invalid input");
    }
    // The lookup key is getColumnInfo("TIME_ID"), not the plain string, so htinput must be keyed
    // the same way getColumnInfo keys its entries.
    if (htinput.get(this.getColumnInfo("TIME_ID")) == null)
    {
      throw new SQLException(" ERROR: key " + "TIME_ID" + " not found");
    }
    if (htinput.get(this.getColumnInfo("ZONE")) == null)
    {
      throw new SQLException(" ERROR: key " + "ZONE" + " not found");
    }
    if (htinput.get(this.getColumnInfo("ELEMENT_ID")) == null)
    {
      throw new SQLException(" ERROR: key " + "ELEMENT_ID" + " not found");
    }

    // Unlike insert(con), this never reads or changes this object's fields or its shared
    // hashtables.
    return DBQueryAssistant.performInsert("T_PRF_T_SVC_VDISK",con,htinput);
  }

  /**
   * Writes this object's set non-key fields to the row whose TIME_ID, ZONE and ELEMENT_ID match
   * its key fields. Unset fields are not in the SET list, so the stored values of those columns
   * stay as they are.
   */
  @Override
  public int update(DBConnection con) throws SQLException
  {
    // Both shared tables are cleared, because an earlier insert, delete or retrieve on this object
    // may have left entries that would otherwise join the SET or WHERE part.
    htColsAndValues.clear();
    htWhereClause.clear();
    if (m_TimeId == Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key " + "TIME_ID" + " not found");
    }
    // Keys go only into the where clause, so this method never changes a row's key. To move a row
    // to another key, delete it and insert again.
    htWhereClause.put(this.getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
    if (m_Zone == -32768)
    {
      throw new SQLException("ERROR: key " + "ZONE" + " not found");
    }
    htWhereClause.put(this.getColumnInfo("ZONE"),String.valueOf(m_Zone));
    if (m_ElementId == Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key " + "ELEMENT_ID" + " not found");
    }
    htWhereClause.put(this.getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));

    // If every non-key field is unset, htColsAndValues stays empty. What performUpdate then does
    // depends on DBQueryAssistant.
    setNonKeyValues(htColsAndValues);

    if( htWhereClause.size() == 0 )
    {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    // Returns the row count from performUpdate, which is 0 when no row has the three key values.
    return DBQueryAssistant.performUpdate("T_PRF_T_SVC_VDISK",con,htColsAndValues,htWhereClause);
  }
  /*
   * Updates a row in the table; the row is identified by the primary key values in htinput
   * @param con - A valid open database connection
   * @param htinput - Hashtable of values to be updated. The primary keys for the table MUST be specified.
   *                  The key is of type String, holding the column name, and the value is the value to be updated.  
   * @return - number of rows updated.
   * @exception SQLException
   */ 
  @Override
  public int update(DBConnection con, Hashtable htinput) throws SQLException
  {
    // The where clause is built from htinput's key entries, but the whole of htinput, keys
    // included, is passed as the SET values. The key columns are therefore set to the values they
    // are matched on.
    if (con == null || htinput == null)
    {
      throw new SQLException("ERROR invalid input");
    }
    // Only htWhereClause is cleared, because htinput itself supplies the update values and
    // htColsAndValues is not used here.
    htWhereClause.clear();
    if (htinput.get(this.getColumnInfo("TIME_ID")) == null)
    {
      throw new SQLException(" ERROR: key " + "TIME_ID" + " not found");
    }
    // The value is copied as found in htinput, with no String conversion, so its type must be one
    // performUpdate accepts.
    htWhereClause.put(this.getColumnInfo("TIME_ID"),htinput.get(this.getColumnInfo("TIME_ID")));
    if (htinput.get(this.getColumnInfo("ZONE")) == null)
    {
      throw new SQLException(" ERROR: key " + "ZONE" + " not found");
    }
    htWhereClause.put(this.getColumnInfo("ZONE"),htinput.get(this.getColumnInfo("ZONE")));
    if (htinput.get(this.getColumnInfo("ELEMENT_ID")) == null)
    {
      throw new SQLException(" ERROR: key " + "ELEMENT_ID" + " not found");
    }
    htWhereClause.put(this.getColumnInfo("ELEMENT_ID"),htinput.get(this.getColumnInfo("ELEMENT_ID")));
    if( htWhereClause.size() == 0 )
    {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    // Returns the number of rows updated as reported by performUpdate.
    return DBQueryAssistant.performUpdate("T_PRF_T_SVC_VDISK",con,htinput,htWhereClause);
  }
  /**
   * Deletes the single row identified by this object's three key fields. The non-key fields are
   * ignored and the object itself is left unchanged.
   */
  @Override
  public int delete(DBConnection con) throws SQLException
  {
    // Clears where-clause entries left by a prior update or retrieve. htColsAndValues is not
    // needed for a delete and is left as it is.
    htWhereClause.clear();
    if (m_TimeId == Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key " + "TIME_ID" + " not found");
    }
    htWhereClause.put(this.getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
    if (m_Zone == -32768)
    {
      throw new SQLException("ERROR: key " + "ZONE" + " not found");
    }
    htWhereClause.put(this.getColumnInfo("ZONE"),String.valueOf(m_Zone));
    if (m_ElementId == Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key " + "ELEMENT_ID" + " not found");
    }
    htWhereClause.put(this.getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));

    if( htWhereClause.size() == 0 )
    {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    // Returns the count from performDelete, so 0 means no row matched the key.
    return DBQueryAssistant.performDelete("T_PRF_T_SVC_VDISK",con,htWhereClause);
  }

  /**
   * Deletes by the three key values in htinput. Any non-key entries in htinput are ignored,
   * because only the keys are copied into the where clause.
   */
  @Override
  public int delete(DBConnection con, Hashtable htinput) throws SQLException
  {
    if (con == null || htinput == null)
    {
      throw new SQLException("ERROR invalid input");
    }
    // Clears the shared where clause, which this method overwrites and which later instance calls
    // will clear again.
    htWhereClause.clear();
    if (htinput.get(this.getColumnInfo("TIME_ID")) == null)
    {
      throw new SQLException(" ERROR: key " + "TIME_ID" + " not found");
    }
    htWhereClause.put(this.getColumnInfo("TIME_ID"),htinput.get(this.getColumnInfo("TIME_ID")));
    if (htinput.get(this.getColumnInfo("ZONE")) == null)
    {
      throw new SQLException(" ERROR: key " + "ZONE" + " not found");
    }
    htWhereClause.put(this.getColumnInfo("ZONE"),htinput.get(this.getColumnInfo("ZONE")));
    if (htinput.get(this.getColumnInfo("ELEMENT_ID")) == null)
    {
      throw new SQLException(" ERROR: key " + "ELEMENT_ID" + " not found");
    }
    // After this line htWhereClause holds exactly the three key columns, whatever else htinput
    // contains.
    htWhereClause.put(this.getColumnInfo("ELEMENT_ID"),htinput.get(this.getColumnInfo("ELEMENT_ID")));
    if( htWhereClause.size() == 0 )
    {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    // Returns the number of rows removed as reported by performDelete.
    return DBQueryAssistant.performDelete("T_PRF_T_SVC_VDISK",con,htWhereClause);
  }
  /*
   * Retrieves one single row from the database using the values set for primary keys in this object.
   * This method does not fail when multiple rows qualify. Use getCursor if all rows matching are to be retrieved
   * @param con - A valid open database connection
   * @return - true if a row was found or false is not
   * @exception - SQLException
   *
   */
  @Override
  public boolean retrieve(DBConnection con) throws SQLException
  {
    // Cleared because the where clause is rebuilt from this object's own key fields. On success
    // setFields then overwrites every field, keys included, from the row.
    htWhereClause.clear();
    if (m_TimeId == Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key " + "TIME_ID" + " not found");
    }
    htWhereClause.put(this.getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
    if (m_Zone == -32768)
    {
      throw new SQLException("ERROR: key " + "ZONE" + " not found");
    }
    htWhereClause.put(this.getColumnInfo("ZONE"),String.valueOf(m_Zone));
    if (m_ElementId == Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key " + "ELEMENT_ID" + " not found");
    }
    htWhereClause.put(this.getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));

    if( htWhereClause.size() == 0 )
    {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    // This local DBrs is declared outside the try so that the finally block can reach it. It stays
    // null if performRetrieve throws, and in that case nothing is closed.
    DBResultSet DBrs = null;
    boolean res = false;
    try
    {
      // A null column list is passed, and setFields then reads every column by name from the
      // result.
      DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_SVC_VDISK",con,htWhereClause,null); 
      // Only the first row is used. If none is found, res stays false and this object's fields are
      // left untouched.
      if (DBrs.next())
      { 
        setFields(con,DBrs);
        res = true;
      } 
    } 
    finally
    {
      // Closes the statement behind the result set whether or not a row was found or setFields
      // threw. Without this, every retrieve would leave a statement open on the connection.
      if(DBrs != null)
      {
        DBrs.getStatement().close();
      }
    }
    // true only when a row was found and copied into this object.
    return res;
  }
  /*
   * The static method to retrieve a row from the table. Only the keys must be specified
   * @param con - A valid open database connection
   * @param htinput - Hashtable of key-value pairs for the row.
   *                  The key is of type String, holding the column name, and the value is the value of the key to
   *                  be used in the where clause. The primary key values MUST be specified. 
   * @return - the retrieved TSvcVdisk, or null if no row was found
   * @exception SQLException
   */ 
  public static TSvcVdisk retrieve(DBConnection con, Hashtable htinput) throws SQLException
  {
    // Static lookup by key that does not touch any instance. It builds a private where clause and
    // returns a new object, or null when no row matches.
    if (con == null || htinput == null)
    {
      throw new SQLException("ERROR invalid input");
    }
    // A local table is used because a static method cannot reach the inherited instance
    // htWhereClause, and a local one also keeps calls on separate threads from sharing state.
    Hashtable htWhereClause = new Hashtable();
    TSvcVdisk el = null;

    // getColumnInfo is called through the class, so it works without an instance. htinput's keys
    // must match what it returns.
    if (htinput.get(TSvcVdisk.getColumnInfo("TIME_ID")) == null)
    {
      throw new SQLException(" ERROR: key " + "TIME_ID" + " not found");
    }
    htWhereClause.put(TSvcVdisk.getColumnInfo("TIME_ID"),htinput.get(TSvcVdisk.getColumnInfo("TIME_ID")));
    if (htinput.get(TSvcVdisk.getColumnInfo("ZONE")) == null)
    {
      throw new SQLException(" ERROR: key " + "ZONE" + " not found");
    }
    htWhereClause.put(TSvcVdisk.getColumnInfo("ZONE"),htinput.get(TSvcVdisk.getColumnInfo("ZONE")));
    if (htinput.get(TSvcVdisk.getColumnInfo("ELEMENT_ID")) == null)
    {
      throw new SQLException(" ERROR: key " + "ELEMENT_ID" + " not found");
    }
    htWhereClause.put(TSvcVdisk.getColumnInfo("ELEMENT_ID"),htinput.get(TSvcVdisk.getColumnInfo("ELEMENT_ID")));

    if( htWhereClause.size() == 0 )
    {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    // Declared before the try so that the finally block can close its statement even if setFields
    // throws.
    DBResultSet DBrs = null;
    try
    {
      DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_SVC_VDISK",con,htWhereClause,null); 
      // The first matching row, if any, is copied into a fresh object through setFields.
      if (DBrs.next() )
      { 
        el = new TSvcVdisk();
        el.setFields(con,DBrs);
      } 
    } 
    finally
    {
      if(DBrs != null)
      {
        DBrs.getStatement().close();
      }
    }
    // null here means no row matched, not an error, because errors come out as SQLException.
    return el;
  }
  /*
   * Updates rows in the table using the input update values in the first hashtable and where clause in the second hashtable.
   * @param con - A valid open database connection
   * @param htinput - Hashtable of values to be updated. The key is of type String, holding the column name, and the value is the value to be updated.  
   * @param htWhereClause - Hashtable of where columns and values for performing the update: the key is of type String, holding the column name,
   *                        and the value is the value to be used as part of the where clause.
   * @return - number of rows updated.
   * @exception SQLException
   */ 
  public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
  {
    // Unlike the instance update methods, this requires no key columns. The where clause can name
    // any columns, so one call may change many rows.
    if (con == null || htinput == null  || htWhereClause == null)
    {
      throw new SQLException("ERROR invalid input");
    }
    // Both tables are passed unchanged to performUpdate, whose row count is returned.
    return DBQueryAssistant.performUpdate("T_PRF_T_SVC_VDISK",con,htinput,htWhereClause);
  }
  /*
   * Deletes rows in the table using the hashtables of column names & values provided.
   * @param con - A valid open database connection
   * @param htWhereClause - Hashtable of where columns and values for find which rows should be deleted: the key is of type String, holding the column name,
   *                        and the value is the value to be used as part of the where clause.
   * @return - number of rows deleted.
   * @exception SQLException
   */ 
  public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
  {
    // A bulk delete by any columns with no key requirement. It removes every row that matches
    // htWhereClause.
    if (con == null || htWhereClause == null)
    {
      throw new SQLException("ERROR invalid input");
    }
    // Returns the number of rows deleted as reported by performDelete.
    return DBQueryAssistant.performDelete("T_PRF_T_SVC_VDISK",con,htWhereClause);
  }

  /**
   * Copies the current row of DBrs into this object through the setters, reading each column by
   * name and with the getter for its field's type: getInt for int, getShort for short, getLong for
   * long and getDouble for double. The cursor and both retrieve methods rely on it, so a column
   * added to the table needs a line here.
   */
  @Override
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
  {
    // Key columns are read like any other column, so after a retrieve the key fields hold the
    // row's stored values.
    setTimeId(DBrs.getInt("TIME_ID"));
    setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
    setElementId(DBrs.getInt("ELEMENT_ID"));
    setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
    // ZONE is read as a short, matching m_Zone and its -32768 unset marker.
    setZone(DBrs.getShort("ZONE"));
    setSampleTime(DBrs.getShort("SAMPLE_TIME"));
    setSampleNum(DBrs.getShort("SAMPLE_NUM"));
    setRecId(DBrs.getInt("REC_ID"));
    setReadIo(DBrs.getDouble("READ_IO"));
    setWriteIo(DBrs.getDouble("WRITE_IO"));
    setReadKb(DBrs.getDouble("READ_KB"));
    setWriteKb(DBrs.getDouble("WRITE_KB"));
    setReadTime(DBrs.getDouble("READ_TIME"));
    setWriteTime(DBrs.getDouble("WRITE_TIME"));
    setPeakReadTime(DBrs.getInt("PEAK_READ_TIME"));
    setPeakWriteTime(DBrs.getInt("PEAK_WRITE_TIME"));
    setGmWrites(DBrs.getDouble("GM_WRITES"));
    setGmWriteOlaps(DBrs.getDouble("GM_WRITE_OLAPS"));
    setGmWriteTime(DBrs.getDouble("GM_WRITE_TIME"));
    // The cache-size columns READ_CACHE_KB and WRITE_CACHE_KB are the only long fields and use
    // getLong.
    setReadCacheKb(DBrs.getLong("READ_CACHE_KB"));
    setWriteCacheKb(DBrs.getLong("WRITE_CACHE_KB"));
    setReadTrks(DBrs.getDouble("READ_TRKS"));
    setWriteTrks(DBrs.getDouble("WRITE_TRKS"));
    setWriteFastTrks(DBrs.getDouble("WRITE_FAST_TRKS"));
    setWriteThruTrks(DBrs.getDouble("WRITE_THRU_TRKS"));
    setWriteFlshTrks(DBrs.getDouble("WRITE_FLSH_TRKS"));
    setWriteOflwTrks(DBrs.getDouble("WRITE_OFLW_TRKS"));
    setPrestageTrks(DBrs.getDouble("PRESTAGE_TRKS"));
    setDestageTrks(DBrs.getDouble("DESTAGE_TRKS"));
    setReadHitTrks(DBrs.getDouble("READ_HIT_TRKS"));
    setPrestageHitTrks(DBrs.getDouble("PRESTAGE_HIT_TRKS"));
    setDirtyWriteHitTrks(DBrs.getDouble("DIRTY_WRITE_HIT_TRKS"));
    setHostTime(DBrs.getDouble("HOST_TIME"));
    setMNprfIo(DBrs.getDouble("M_NPRF_IO"));
    setMNprfKb(DBrs.getDouble("M_NPRF_KB"));
    setMVolUtil(DBrs.getShort("M_VOL_UTIL"));
    setDevId(DBrs.getInt("DEV_ID"));
    setMaxReadIo(DBrs.getDouble("MAX_READ_IO"));
    setMaxWriteIo(DBrs.getDouble("MAX_WRITE_IO"));
    setMaxReadETime(DBrs.getDouble("MAX_READ_E_TIME"));
    setMaxWriteETime(DBrs.getDouble("MAX_WRITE_E_TIME"));
    setMaxReadHits(DBrs.getDouble("MAX_READ_HITS"));
    setMaxNvsDelayIo(DBrs.getDouble("MAX_NVS_DELAY_IO"));
    setMaxWriteXferSize(DBrs.getDouble("MAX_WRITE_XFER_SIZE"));
    setMaxVolUtil(DBrs.getShort("MAX_VOL_UTIL"));
    setVdskDataXfrCnt(DBrs.getDouble("VDSK_DATA_XFR_CNT"));
    setVdskDataXfrTime(DBrs.getDouble("VDSK_DATA_XFR_TIME"));
    setVdskUnalignedIo(DBrs.getDouble("VDSK_UNALIGNED_IO"));
    setLcReadSec(DBrs.getDouble("LC_READ_SEC"));
    setLcWriteSec(DBrs.getDouble("LC_WRITE_SEC"));
    setLcWriteFastSec(DBrs.getDouble("LC_WRITE_FAST_SEC"));
    setLcWriteFlshSec(DBrs.getDouble("LC_WRITE_FLSH_SEC"));
    setLcWriteThruSec(DBrs.getDouble("LC_WRITE_THRU_SEC"));
    setLcDestageSec(DBrs.getDouble("LC_DESTAGE_SEC"));
    setLcReadHitSec(DBrs.getDouble("LC_READ_HIT_SEC"));
    setLcDirtyWriteHitSec(DBrs.getDouble("LC_DIRTY_WRITE_HIT_SEC"));
    setUcReadIo(DBrs.getDouble("UC_READ_IO"));
    setLcReadIo(DBrs.getDouble("LC_READ_IO"));
    setUcWriteIo(DBrs.getDouble("UC_WRITE_IO"));
    setLcPrestageIo(DBrs.getDouble("LC_PRESTAGE_IO"));
    setLcWriteIo(DBrs.getDouble("LC_WRITE_IO"));
    setUcStageIo(DBrs.getDouble("UC_STAGE_IO"));
    setLcStageIo(DBrs.getDouble("LC_STAGE_IO"));
    setUcDestageIo(DBrs.getDouble("UC_DESTAGE_IO"));
    setLcDestageIo(DBrs.getDouble("LC_DESTAGE_IO"));
    setLcPrestageTime(DBrs.getDouble("LC_PRESTAGE_TIME"));
    setUcStageTime(DBrs.getDouble("UC_STAGE_TIME"));
    setLcStageTime(DBrs.getDouble("LC_STAGE_TIME"));
    setUcDestageTime(DBrs.getDouble("UC_DESTAGE_TIME"));
    setLcDestageTime(DBrs.getDouble("LC_DESTAGE_TIME"));
    setUcReadCacheSz(DBrs.getInt("UC_READ_CACHE_SZ"));
    setLcReadCacheSz(DBrs.getInt("LC_READ_CACHE_SZ"));
    setUcWriteCacheSz(DBrs.getInt("UC_WRITE_CACHE_SZ"));
    setLcWriteCacheSz(DBrs.getInt("LC_WRITE_CACHE_SZ"));
    setUcPinnedSz(DBrs.getInt("UC_PINNED_SZ"));
    setLcPinnedSz(DBrs.getInt("LC_PINNED_SZ"));
    setUcReadFullness(DBrs.getShort("UC_READ_FULLNESS"));
    setLcReadFullness(DBrs.getShort("LC_READ_FULLNESS"));
    setUcWriteFullness(DBrs.getShort("UC_WRITE_FULLNESS"));
    setLcWriteFullness(DBrs.getShort("LC_WRITE_FULLNESS"));
    setUcPinnedPerc(DBrs.getShort("UC_PINNED_PERC"));
    setLcPinnedPerc(DBrs.getShort("LC_PINNED_PERC"));
    setUnmapIo(DBrs.getDouble("UNMAP_IO"));
    setUnmapKb(DBrs.getDouble("UNMAP_KB"));
    setUnmapTime(DBrs.getDouble("UNMAP_TIME"));
    setPeakUnmapTime(DBrs.getInt("PEAK_UNMAP_TIME"));
    // The last read. Columns read here should match those written by setNonKeyValues so that a
    // retrieve followed by an update writes each column back.
    setUnmapUnalignedIo(DBrs.getDouble("UNMAP_UNALIGNED_IO"));
  }






}
