/*
 * Maps rows of the T_PRF_T_SVC_MDISK_GROUP table to objects that hold one typed field per column,
 * and moves them to and from the database through DBQueryAssistant. A column field counts as unset
 * while it holds its type's marker value: Integer.MIN_VALUE, Long.MIN_VALUE, (short)0x8000 or
 * Double.MIN_VALUE. The instance insert and update write only the columns that are set. TIME_ID,
 * ZONE and ELEMENT_ID form the key: the instance insert, update, delete and retrieve throw unless
 * all three are set, and the Hashtable variants require all three as entries of the caller's map.
 * Instance methods clear and refill the inherited htColsAndValues and htWhereClause maps, so one
 * object should not run two of them at the same time. Rows read back, by retrieve or by the nested
 * cursor, are copied into objects through setFields.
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
 * Row object for T_PRF_T_SVC_MDISK_GROUP. The column fields, the two shared maps, getColumnInfo
 * and the setters are not declared here, so they come from the superclass; this class adds the key
 * checks and the SQL operations.
 */
public class
	TSvcMdiskGroup
	extends TPrfTSvcMdiskGroupTable
{
	/**
	 * Cursor over rows of this table. The superclass is given the table name, connection, where
	 * clause and column list, and keeps the current row in DBrs; this class only turns that row
	 * into TSvcMdiskGroup objects.
	 */
	public static class
		TSvcMdiskGroupCursor
		extends DBCursor
	{
		/**
		 * Single reused instance handed out by getAttributes. Each call overwrites its fields, so
		 * a caller that keeps a result across rows will see it change.
		 */
		private TSvcMdiskGroup
			element = new TSvcMdiskGroup();;
		/**
		 * Kept for the setFields call made for each row read.
		 */
		private DBConnection
			con;

		public TSvcMdiskGroupCursor(DBConnection con, Hashtable htWhereClause,
								    Vector columns) throws SQLException {
			// The table name is fixed here, so this cursor can only be opened on
			// T_PRF_T_SVC_MDISK_GROUP.
			super("T_PRF_T_SVC_MDISK_GROUP", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Builds a fresh object from the current row, so a result stays unchanged after the cursor
		 * moves on. Returns null when there is no current row.
		 */
		public TSvcMdiskGroup getObject() throws SQLException {
			TSvcMdiskGroup el = null;

			// DBrs is the current row inherited from DBCursor; null means there is nothing to
			// read.
			if (DBrs != null) {
				el = new TSvcMdiskGroup();
				el.setFields(con,DBrs);
			}
			return el;
		}

		/**
		 * Allocation-free variant of getObject that refills the one shared element. The returned
		 * reference is the same object on every call, so copy values out before reading the next
		 * row.
		 */
		public TSvcMdiskGroup
			getAttributes() throws SQLException
		{
			if (DBrs != null) {
				element.setFields(con,DBrs);
				return element;
			}
			return null;
		}
	}

	/**
	 * Factory that just forwards its arguments to the cursor constructor and throws the same
	 * exceptions.
	 */
	public static
		TSvcMdiskGroupCursor
			getCursor(DBConnection con,
					  Hashtable    	            htWhereClause,
					  Vector    				columns
				     )
                      throws SQLException
    {
		return new TSvcMdiskGroupCursor(con, htWhereClause, columns);
	}


	/**
	 * Starts from clear(). Set TIME_ID, ZONE and ELEMENT_ID before calling the instance insert,
	 * update, delete or retrieve, which throw if any of them still holds its marker value.
	 */
	public
		TSvcMdiskGroup()
	{
		clear();
	}

	/**
	 * Fills every column at once. Parameter order follows the table's column order, so the keys
	 * TimeId, ElementId and Zone sit in the first, third and fifth positions. Passing a type's
	 * marker value, for example Integer.MIN_VALUE for SnapshotId, leaves that column unset, and
	 * insert then omits it.
	 */
	public
		TSvcMdiskGroup (
						int      TimeId,
						int      SnapshotId,
						int      ElementId,
						int      IntervalLen,
						short    Zone,
						short    SampleTime,
						short    SampleNum,
						int      RecId,
						short    NumMdisks,
						short    NumVdisks,
						double   MdskReadIo,
						double   MdskWriteIo,
						double   MdskReadKb,
						double   MdskWriteKb,
						double   MdskReadETime,
						double   MdskWriteETime,
						double   MdskReadQTime,
						double   MdskWriteQTime,
						double   VdskReadIo,
						double   VdskWriteIo,
						double   VdskReadKb,
						double   VdskWriteKb,
						double   VdskReadTime,
						double   VdskWriteTime,
						long     MdskPeakReadETime,
						long     MdskPeakWriteETime,
						long     MdskPeakReadQTime,
						long     MdskPeakWriteQTime,
						int      DevId,
						double   MdskMaxReadIo,
						double   MdskMaxWriteIo,
						double   MdskMaxReadETime,
						double   MdskMaxWriteETime,
						double   VdskMaxReadIo,
						int      MPrtUtil,
						int      MHaUtil,
						int      MSmpUtil,
						int      MBusUtil,
						int      MDaUtil,
						int      MHddUtil,
						int      VdskPeakReadTime,
						int      VdskPeakWriteTime,
						double   VdskGmWrites,
						double   VdskGmWriteOlaps,
						double   VdskGmWriteTime,
						long     VdskReadCacheKb,
						long     VdskWriteCacheKb,
						double   VdskReadTrks,
						double   VdskWriteTrks,
						double   VdskWriteFastTrks,
						double   VdskWriteThruTrks,
						double   VdskWriteFlshTrks,
						double   VdskWriteOflwTrks,
						double   VdskPrestageTrks,
						double   VdskDestageTrks,
						double   VdskReadHitTrks,
						double   VdskPrestageHitTrks,
						double   VdskDirtyWriteHitTrks,
						double   VdskHostTime,
						int      MActivity,
						double   VdskDataXfrCnt,
						double   VdskDataXfrTime,
						double   VdskUnalignedIo,
						double   LcReadSec,
						double   LcWriteSec,
						double   LcWriteFastSec,
						double   LcWriteFlshSec,
						double   LcWriteThruSec,
						double   LcDestageSec,
						double   LcReadHitSec,
						double   LcDirtyWriteHitSec,
						double   UcReadIo,
						double   LcReadIo,
						double   UcWriteIo,
						double   LcWriteIo,
						double   LcPrestageIo,
						double   UcStageIo,
						double   LcStageIo,
						double   UcDestageIo,
						double   LcDestageIo,
						double   LcPrestageTime,
						double   UcStageTime,
						double   LcStageTime,
						double   UcDestageTime,
						double   LcDestageTime,
						short    UcPartFullness,
						short    LcPartFullness,
						double   VdskUnmapIo,
						double   VdskUnmapKb,
						double   VdskUnmapTime,
						int      VdskPeakUnmapTime,
						double   VdskUnmapUnalignedIo
					  )
	{
		// After clear(), the fields are assigned directly, bypassing the setters that setFields
		// uses.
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
		m_UcPartFullness = UcPartFullness;
		m_LcPartFullness = LcPartFullness;
		m_VdskUnmapIo = VdskUnmapIo;
		m_VdskUnmapKb = VdskUnmapKb;
		m_VdskUnmapTime = VdskUnmapTime;
		m_VdskPeakUnmapTime = VdskPeakUnmapTime;
		m_VdskUnmapUnalignedIo = VdskUnmapUnalignedIo;
	}

	/**
	 * Copies every set non-key column into the given map, with getColumnInfo's result as key and a
	 * string as value. The three key columns are left out, so update never changes a row's key.
	 * Numbers go through String.valueOf, so an int 300 becomes "300" and a double 12.5 becomes
	 * "12.5".
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// Unset int columns hold Integer.MIN_VALUE and are skipped; any other value, 0 included,
		// is written.
		if(m_SnapshotId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId) );
		}
		if(m_IntervalLen != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen) );
		}
		// (short)0x8000 is -32768, Short.MIN_VALUE, the unset marker for short columns.
		if(m_SampleTime != (short)0x8000)
		{
			htColsAndValues.put(getColumnInfo("SAMPLE_TIME"),String.valueOf(m_SampleTime) );
		}
		if(m_SampleNum != (short)0x8000)
		{
			htColsAndValues.put(getColumnInfo("SAMPLE_NUM"),String.valueOf(m_SampleNum) );
		}
		if(m_RecId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("REC_ID"),String.valueOf(m_RecId) );
		}
		if(m_NumMdisks != (short)0x8000)
		{
			htColsAndValues.put(getColumnInfo("NUM_MDISKS"),String.valueOf(m_NumMdisks) );
		}
		if(m_NumVdisks != (short)0x8000)
		{
			htColsAndValues.put(getColumnInfo("NUM_VDISKS"),String.valueOf(m_NumVdisks) );
		}
		// Double.MIN_VALUE is the smallest positive double, about 4.9e-324, not the most negative
		// one. Only that exact value is skipped, so 0.0 and negative readings are written.
		if(m_MdskReadIo != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("MDSK_READ_IO"),String.valueOf(m_MdskReadIo) );
		}
		if(m_MdskWriteIo != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("MDSK_WRITE_IO"),String.valueOf(m_MdskWriteIo) );
		}
		if(m_MdskReadKb != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("MDSK_READ_KB"),String.valueOf(m_MdskReadKb) );
		}
		if(m_MdskWriteKb != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("MDSK_WRITE_KB"),String.valueOf(m_MdskWriteKb) );
		}
		if(m_MdskReadETime != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("MDSK_READ_E_TIME"),String.valueOf(m_MdskReadETime) );
		}
		if(m_MdskWriteETime != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("MDSK_WRITE_E_TIME"),String.valueOf(m_MdskWriteETime) );
		}
		if(m_MdskReadQTime != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("MDSK_READ_Q_TIME"),String.valueOf(m_MdskReadQTime) );
		}
		if(m_MdskWriteQTime != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("MDSK_WRITE_Q_TIME"),String.valueOf(m_MdskWriteQTime) );
		}
		if(m_VdskReadIo != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_READ_IO"),String.valueOf(m_VdskReadIo) );
		}
		if(m_VdskWriteIo != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_WRITE_IO"),String.valueOf(m_VdskWriteIo) );
		}
		if(m_VdskReadKb != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_READ_KB"),String.valueOf(m_VdskReadKb) );
		}
		if(m_VdskWriteKb != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_WRITE_KB"),String.valueOf(m_VdskWriteKb) );
		}
		if(m_VdskReadTime != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_READ_TIME"),String.valueOf(m_VdskReadTime) );
		}
		if(m_VdskWriteTime != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_WRITE_TIME"),String.valueOf(m_VdskWriteTime) );
		}
		// Long columns use Long.MIN_VALUE as their unset marker.
		if(m_MdskPeakReadETime != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("MDSK_PEAK_READ_E_TIME"),String.valueOf(m_MdskPeakReadETime) );
		}
		if(m_MdskPeakWriteETime != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("MDSK_PEAK_WRITE_E_TIME"),String.valueOf(m_MdskPeakWriteETime) );
		}
		if(m_MdskPeakReadQTime != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("MDSK_PEAK_READ_Q_TIME"),String.valueOf(m_MdskPeakReadQTime) );
		}
		if(m_MdskPeakWriteQTime != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("MDSK_PEAK_WRITE_Q_TIME"),String.valueOf(m_MdskPeakWriteQTime) );
		}
		if(m_DevId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("DEV_ID"),String.valueOf(m_DevId) );
		}
		if(m_MdskMaxReadIo != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("MDSK_MAX_READ_IO"),String.valueOf(m_MdskMaxReadIo) );
		}
		if(m_MdskMaxWriteIo != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("MDSK_MAX_WRITE_IO"),String.valueOf(m_MdskMaxWriteIo) );
		}
		if(m_MdskMaxReadETime != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("MDSK_MAX_READ_E_TIME"),String.valueOf(m_MdskMaxReadETime) );
		}
		if(m_MdskMaxWriteETime != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("MDSK_MAX_WRITE_E_TIME"),String.valueOf(m_MdskMaxWriteETime) );
		}
		if(m_VdskMaxReadIo != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_MAX_READ_IO"),String.valueOf(m_VdskMaxReadIo) );
		}
		if(m_MPrtUtil != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("M_PRT_UTIL"),String.valueOf(m_MPrtUtil) );
		}
		if(m_MHaUtil != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("M_HA_UTIL"),String.valueOf(m_MHaUtil) );
		}
		if(m_MSmpUtil != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("M_SMP_UTIL"),String.valueOf(m_MSmpUtil) );
		}
		if(m_MBusUtil != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("M_BUS_UTIL"),String.valueOf(m_MBusUtil) );
		}
		if(m_MDaUtil != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("M_DA_UTIL"),String.valueOf(m_MDaUtil) );
		}
		if(m_MHddUtil != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("M_HDD_UTIL"),String.valueOf(m_MHddUtil) );
		}
		if(m_VdskPeakReadTime != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_PEAK_READ_TIME"),String.valueOf(m_VdskPeakReadTime) );
		}
		if(m_VdskPeakWriteTime != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_PEAK_WRITE_TIME"),String.valueOf(m_VdskPeakWriteTime) );
		}
		if(m_VdskGmWrites != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_GM_WRITES"),String.valueOf(m_VdskGmWrites) );
		}
		if(m_VdskGmWriteOlaps != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_GM_WRITE_OLAPS"),String.valueOf(m_VdskGmWriteOlaps) );
		}
		if(m_VdskGmWriteTime != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_GM_WRITE_TIME"),String.valueOf(m_VdskGmWriteTime) );
		}
		if(m_VdskReadCacheKb != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_READ_CACHE_KB"),String.valueOf(m_VdskReadCacheKb) );
		}
		if(m_VdskWriteCacheKb != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_WRITE_CACHE_KB"),String.valueOf(m_VdskWriteCacheKb) );
		}
		if(m_VdskReadTrks != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_READ_TRKS"),String.valueOf(m_VdskReadTrks) );
		}
		if(m_VdskWriteTrks != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_WRITE_TRKS"),String.valueOf(m_VdskWriteTrks) );
		}
		if(m_VdskWriteFastTrks != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_WRITE_FAST_TRKS"),String.valueOf(m_VdskWriteFastTrks) );
		}
		if(m_VdskWriteThruTrks != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_WRITE_THRU_TRKS"),String.valueOf(m_VdskWriteThruTrks) );
		}
		if(m_VdskWriteFlshTrks != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_WRITE_FLSH_TRKS"),String.valueOf(m_VdskWriteFlshTrks) );
		}
		if(m_VdskWriteOflwTrks != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_WRITE_OFLW_TRKS"),String.valueOf(m_VdskWriteOflwTrks) );
		}
		if(m_VdskPrestageTrks != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_PRESTAGE_TRKS"),String.valueOf(m_VdskPrestageTrks) );
		}
		if(m_VdskDestageTrks != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_DESTAGE_TRKS"),String.valueOf(m_VdskDestageTrks) );
		}
		if(m_VdskReadHitTrks != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_READ_HIT_TRKS"),String.valueOf(m_VdskReadHitTrks) );
		}
		if(m_VdskPrestageHitTrks != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_PRESTAGE_HIT_TRKS"),String.valueOf(m_VdskPrestageHitTrks) );
		}
		if(m_VdskDirtyWriteHitTrks != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_DIRTY_WRITE_HIT_TRKS"),String.valueOf(m_VdskDirtyWriteHitTrks) );
		}
		if(m_VdskHostTime != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_HOST_TIME"),String.valueOf(m_VdskHostTime) );
		}
		if(m_MActivity != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("M_ACTIVITY"),String.valueOf(m_MActivity) );
		}
		if(m_VdskDataXfrCnt != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_DATA_XFR_CNT"),String.valueOf(m_VdskDataXfrCnt) );
		}
		if(m_VdskDataXfrTime != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_DATA_XFR_TIME"),String.valueOf(m_VdskDataXfrTime) );
		}
		if(m_VdskUnalignedIo != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_UNALIGNED_IO"),String.valueOf(m_VdskUnalignedIo) );
		}
		if(m_LcReadSec != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("LC_READ_SEC"),String.valueOf(m_LcReadSec) );
		}
		if(m_LcWriteSec != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("LC_WRITE_SEC"),String.valueOf(m_LcWriteSec) );
		}
		if(m_LcWriteFastSec != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("LC_WRITE_FAST_SEC"),String.valueOf(m_LcWriteFastSec) );
		}
		if(m_LcWriteFlshSec != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("LC_WRITE_FLSH_SEC"),String.valueOf(m_LcWriteFlshSec) );
		}
		if(m_LcWriteThruSec != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("LC_WRITE_THRU_SEC"),String.valueOf(m_LcWriteThruSec) );
		}
		if(m_LcDestageSec != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("LC_DESTAGE_SEC"),String.valueOf(m_LcDestageSec) );
		}
		if(m_LcReadHitSec != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("LC_READ_HIT_SEC"),String.valueOf(m_LcReadHitSec) );
		}
		if(m_LcDirtyWriteHitSec != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("LC_DIRTY_WRITE_HIT_SEC"),String.valueOf(m_LcDirtyWriteHitSec) );
		}
		if(m_UcReadIo != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("UC_READ_IO"),String.valueOf(m_UcReadIo) );
		}
		if(m_LcReadIo != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("LC_READ_IO"),String.valueOf(m_LcReadIo) );
		}
		if(m_UcWriteIo != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("UC_WRITE_IO"),String.valueOf(m_UcWriteIo) );
		}
		if(m_LcWriteIo != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("LC_WRITE_IO"),String.valueOf(m_LcWriteIo) );
		}
		if(m_LcPrestageIo != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("LC_PRESTAGE_IO"),String.valueOf(m_LcPrestageIo) );
		}
		if(m_UcStageIo != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("UC_STAGE_IO"),String.valueOf(m_UcStageIo) );
		}
		if(m_LcStageIo != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("LC_STAGE_IO"),String.valueOf(m_LcStageIo) );
		}
		if(m_UcDestageIo != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("UC_DESTAGE_IO"),String.valueOf(m_UcDestageIo) );
		}
		if(m_LcDestageIo != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("LC_DESTAGE_IO"),String.valueOf(m_LcDestageIo) );
		}
		if(m_LcPrestageTime != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("LC_PRESTAGE_TIME"),String.valueOf(m_LcPrestageTime) );
		}
		if(m_UcStageTime != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("UC_STAGE_TIME"),String.valueOf(m_UcStageTime) );
		}
		if(m_LcStageTime != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("LC_STAGE_TIME"),String.valueOf(m_LcStageTime) );
		}
		if(m_UcDestageTime != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("UC_DESTAGE_TIME"),String.valueOf(m_UcDestageTime) );
		}
		if(m_LcDestageTime != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("LC_DESTAGE_TIME"),String.valueOf(m_LcDestageTime) );
		}
		// Short columns again, with the same -32768 marker.
		if(m_UcPartFullness != (short)0x8000)
		{
			htColsAndValues.put(getColumnInfo("UC_PART_FULLNESS"),String.valueOf(m_UcPartFullness) );
		}
		if(m_LcPartFullness != (short)0x8000)
		{
			htColsAndValues.put(getColumnInfo("LC_PART_FULLNESS"),String.valueOf(m_LcPartFullness) );
		}
		if(m_VdskUnmapIo != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_UNMAP_IO"),String.valueOf(m_VdskUnmapIo) );
		}
		if(m_VdskUnmapKb != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_UNMAP_KB"),String.valueOf(m_VdskUnmapKb) );
		}
		if(m_VdskUnmapTime != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_UNMAP_TIME"),String.valueOf(m_VdskUnmapTime) );
		}
		if(m_VdskPeakUnmapTime != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_PEAK_UNMAP_TIME"),String.valueOf(m_VdskPeakUnmapTime) );
		}
		// Last column in table order. A new column needs a matching check here, a constructor
		// parameter and a read in setFields, or it will not round-trip.
		if(m_VdskUnmapUnalignedIo != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_UNMAP_UNALIGNED_IO"),String.valueOf(m_VdskUnmapUnalignedIo) );
		}
	}

	/**
	 * Inserts this object's row. The keys are checked in the order TIME_ID, ZONE, ELEMENT_ID, the
	 * first unset one raises SQLException, and then the set non-key columns are added. Returns the
	 * boolean from performInsert.
	 */
	public boolean insert(DBConnection con) throws SQLException
	{
		// htColsAndValues is an inherited map that insert and update both fill, so it is emptied
		// to drop columns left from an earlier call.
		htColsAndValues.clear();
		// Checked before any database call. A throw on a later key leaves the map partly filled,
		// which the next call clears.
		if(m_TimeId == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		else
		{
			htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId) );
		}
		// ZONE is a short, so it is tested against (short)0x8000, -32768, rather than an int
		// marker.
		if(m_Zone == (short) 0x8000)
		{
			throw new SQLException("ERROR: key ZONE not found");
		}
		else
		{
			htColsAndValues.put(getColumnInfo("ZONE"), String.valueOf(m_Zone) );
		}
		if(m_ElementId == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		else
		{
			htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId) );
		}
		// Keys go in first and the non-key columns after them; setNonKeyValues only adds entries,
		// so nothing already put is lost.
		setNonKeyValues(htColsAndValues);
		// The table name is written out in every operation here and in the cursor, so these must
		// be kept in step.
		return	DBQueryAssistant.performInsert("T_PRF_T_SVC_MDISK_GROUP",con,htColsAndValues);
	}
	/**
	 * Inserts a caller-built map as it is. Its keys must be the objects returned by getColumnInfo,
	 * because the lookups use those. Only the presence of the three key entries is checked, and
	 * this object's own fields are not used.
	 */
	public boolean insert(DBConnection con,Hashtable htinput) throws SQLException
	{
		// A null connection or map raises a generic invalid-input SQLException instead of failing
		// later.
		if((con != null) && (htinput != null))
		{
			if(htinput.get(getColumnInfo("TIME_ID"))== null)
			{
				throw new SQLException(" ERROR: key TIME_ID not found");
			}
			if(htinput.get(getColumnInfo("ZONE"))== null)
			{
				throw new SQLException(" ERROR: key ZONE not found");
			}
			if(htinput.get(getColumnInfo("ELEMENT_ID"))== null)
			{
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			}

			// htinput is passed through unchanged; htColsAndValues is not touched on this path.
			return	DBQueryAssistant.performInsert("T_PRF_T_SVC_MDISK_GROUP",con,htinput);
		}
		else
		{
			throw new SQLException("ERROR invalid input");
		}
	}
	/**
	 * Updates the row named by this object's three keys, setting every set non-key column. Unset
	 * columns are left out of the SET map. Returns the int from performUpdate.
	 */
	public int update(DBConnection con) throws SQLException
	{
		// Both shared maps are emptied so that keys or columns from an earlier call cannot leak
		// into this statement.
		htColsAndValues.clear();
		htWhereClause.clear();
		if(m_TimeId == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		else
		{
			// Keys go only into the where clause, never into the SET map.
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId) );
		}
		if(m_Zone == (short) 0x8000)
		{
			throw new SQLException("ERROR: key ZONE not found");
		}
		else
		{
			htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone) );
		}
		if(m_ElementId == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		else
		{
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId) );
		}
		// Example: if only MDSK_READ_IO = 3.0 is set besides the keys, the SET map holds one
		// entry, MDSK_READ_IO mapped to "3.0".
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size()==0)
        {
			throw new SQLException ("Method does not work as no primary keys are " +
			"specified for this table");
        }
		// Returns performUpdate's int unchanged; this method adds no check on it.
		return DBQueryAssistant.performUpdate("T_PRF_T_SVC_MDISK_GROUP",con,htColsAndValues,htWhereClause);
	}

	/**
	 * Map-driven update. The key entries of htinput are copied into the where clause, and the
	 * whole of htinput, keys included, is passed as the SET map, so the keys are also written back
	 * with their own values.
	 */
	public int update (DBConnection con, Hashtable htinput) throws SQLException
	{
		if((con != null) && (htinput != null))
		{
			// Only the where clause is shared state here; htColsAndValues is left as it is.
			htWhereClause.clear();
			if(htinput.get(getColumnInfo("TIME_ID"))== null)
			{
				throw new SQLException(" ERROR: key TIME_ID not found");
			}
			else
			{
				// The value object is copied exactly as found in htinput, not turned into a string
				// as the instance path does.
				htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
			}
			if(htinput.get(getColumnInfo("ZONE"))== null)
			{
				throw new SQLException(" ERROR: key ZONE not found");
			}
			else
			{
				htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));
			}
			if(htinput.get(getColumnInfo("ELEMENT_ID"))== null)
			{
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			}
			else
			{
				htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
			}

			if (htWhereClause.size()==0)
	        {
				throw new SQLException ("Method does not work as no primary keys are " +
				"specified for this table");
	        }

			// Non-key entries of htinput, set or not, are sent as given; no marker filtering
			// happens on this path.
			return DBQueryAssistant.performUpdate("T_PRF_T_SVC_MDISK_GROUP",con,htinput,htWhereClause);
        }
        else
        {
            throw new SQLException("ERROR invalid input");
        }
    }
	/**
	 * Deletes the row addressed by this object's three keys; non-key fields play no part. Returns
	 * the int from performDelete.
	 */
	public int delete(DBConnection con) throws SQLException
	{
		// Only a where clause is needed, so htColsAndValues is not cleared or used.
		htWhereClause.clear();
		if(m_TimeId == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		else
		{
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId) );
		}
		if(m_Zone == (short) 0x8000)
		{
			throw new SQLException("ERROR: key ZONE not found");
		}
		else
		{
			htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone) );
		}
		if(m_ElementId == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		else
		{
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId) );
		}
		if (htWhereClause.size()==0)
        {
			throw new SQLException ("Method does not work as no primary keys are " +
			"specified for this table");
        }
		return DBQueryAssistant.performDelete("T_PRF_T_SVC_MDISK_GROUP",con,htWhereClause);
	}
	/**
	 * Same as delete(con), but the key values come from htinput. Any non-key entries in htinput
	 * are ignored, so only the three keys narrow the delete.
	 */
	public int delete (DBConnection con, Hashtable htinput) throws SQLException
	{
		if((con != null) && (htinput != null))
		{
			// The inherited where map is reused, so this object's own key fields stay untouched.
			htWhereClause.clear();
			if(htinput.get(getColumnInfo("TIME_ID"))== null)
			{
				throw new SQLException(" ERROR: key TIME_ID not found");
			}
			else
			{
				htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
			}
			if(htinput.get(getColumnInfo("ZONE"))== null)
			{
				throw new SQLException(" ERROR: key ZONE not found");
			}
			else
			{
				htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));
			}
			if(htinput.get(getColumnInfo("ELEMENT_ID"))== null)
			{
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			}
			else
			{
				htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
			}

			if (htWhereClause.size()==0)
	        {
				throw new SQLException ("Method does not work as no primary keys are " +
				"specified for this table");
	        }

			// Returns performDelete's int unchanged.
			return DBQueryAssistant.performDelete("T_PRF_T_SVC_MDISK_GROUP",con,htWhereClause);
		}
		else
		{
			throw new SQLException("ERROR invalid input");
		}
	}
	/**
	 * Loads the row for this object's keys into its own fields. Returns true if a row was found,
	 * or false if none was, with the fields left as they were.
	 */
	public boolean retrieve(DBConnection con) throws SQLException
	{
		// The where clause is rebuilt from the current key fields on each call, so changing a key
		// field and calling again loads a different row.
		htWhereClause.clear();
		if(m_TimeId == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		else
		{
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId) );
		}
		if(m_Zone == (short) 0x8000)
		{
			throw new SQLException("ERROR: key ZONE not found");
		}
		else
		{
			htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone) );
		}
		if(m_ElementId == Integer.MIN_VALUE)
		{
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		else
		{
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId) );
		}
		if (htWhereClause.size()==0)
        {
			throw new SQLException ("Method does not work as no primary keys are " +
			"specified for this table");
        }
		// Declared outside the try so that the finally block can reach the statement.
		DBResultSet DBrs=null;
		boolean res = false;
		try
		{
			// Passes null for the column list; setFields below reads every column by name from
			// whatever row comes back.
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_SVC_MDISK_GROUP",con,htWhereClause,null);
			// Only the first row is read; any further rows are ignored.
			if (DBrs.next())
			{
				setFields(con,DBrs);
				res = true;
			}
		}
		finally
		{
			// The statement is closed even when setFields throws. If performRetrieve itself
			// throws, DBrs is still null and nothing is closed here.
			if (DBrs != null)
			{
				DBrs.getStatement().close();
			}
		}
		// res becomes true only after setFields has finished without throwing.
		return res;
	}
	/**
	 * Static lookup by a map of key values. Returns a new object for the first matching row, or
	 * null when none matches. Static code cannot reach the inherited instance map, so a local
	 * where clause is built and this path shares no state.
	 */
	public static TSvcMdiskGroup retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if((con != null) && (htinput != null))
		{
			// A new map on each call, so concurrent static lookups do not interfere with one
			// another.
			Hashtable htWhereClause = new Hashtable();
			TSvcMdiskGroup el = null;
			if(htinput.get(getColumnInfo("TIME_ID"))== null)
			{
				throw new SQLException(" ERROR: key TIME_ID not found");
			}
			else
			{
				htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
			}
			if(htinput.get(getColumnInfo("ZONE"))== null)
			{
				throw new SQLException(" ERROR: key ZONE not found");
			}
			else
			{
				htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));
			}
			if(htinput.get(getColumnInfo("ELEMENT_ID"))== null)
			{
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			}
			else
			{
				htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
			}

			if (htWhereClause.size()==0)
	        {
				throw new SQLException ("Method does not work as no primary keys are " +
				"specified for this table");
	        }
			DBResultSet DBrs=null;
			try
			{
				DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_SVC_MDISK_GROUP",con,htWhereClause,null);
				if (DBrs.next())
				{
					// The object is created only on a hit, so null is the not-found signal.
					el = new TSvcMdiskGroup();
					el.setFields(con,DBrs);
				}
			}
			finally
			{
				if (DBrs != null)
				{
					DBrs.getStatement().close();
				}
			}
			// The statement has already been closed by the finally block, and el no longer depends
			// on DBrs.
			return el;
		}
	    else
	    {
			throw new SQLException("ERROR invalid input");
		}
	}
	/**
	 * Static update with a caller-built where clause. No key check is made, and both maps go to
	 * performUpdate exactly as given.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		if((con != null) && (htinput != null) && (htWhereClause != null))
		{
			// Returns performUpdate's int unchanged.
			return DBQueryAssistant.performUpdate("T_PRF_T_SVC_MDISK_GROUP",con,htinput,htWhereClause);
		}
		else
		{
			throw new SQLException("ERROR invalid input");
		}
	}
	/**
	 * Static delete by any where clause, with no key check. Returns the int from performDelete.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		if((con != null) && (htWhereClause != null))
		{
			return DBQueryAssistant.performDelete("T_PRF_T_SVC_MDISK_GROUP",con,htWhereClause);
		}
		else
		{
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Copies the current row of DBrs into this object. Each column is read by name with the getter
	 * that matches the field's Java type, and the value is stored through the setters.
	 */
	protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException
	{
		// The keys are read too, so after a retrieve the object can be updated or deleted
		// directly.
		this.setTimeId(DBrs.getInt("TIME_ID"));
		this.setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		this.setElementId(DBrs.getInt("ELEMENT_ID"));
		this.setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		// ZONE is read as a short, matching the short field and its -32768 unset marker.
		this.setZone(DBrs.getShort("ZONE"));
		this.setSampleTime(DBrs.getShort("SAMPLE_TIME"));
		this.setSampleNum(DBrs.getShort("SAMPLE_NUM"));
		this.setRecId(DBrs.getInt("REC_ID"));
		this.setNumMdisks(DBrs.getShort("NUM_MDISKS"));
		this.setNumVdisks(DBrs.getShort("NUM_VDISKS"));
		this.setMdskReadIo(DBrs.getDouble("MDSK_READ_IO"));
		this.setMdskWriteIo(DBrs.getDouble("MDSK_WRITE_IO"));
		this.setMdskReadKb(DBrs.getDouble("MDSK_READ_KB"));
		this.setMdskWriteKb(DBrs.getDouble("MDSK_WRITE_KB"));
		this.setMdskReadETime(DBrs.getDouble("MDSK_READ_E_TIME"));
		this.setMdskWriteETime(DBrs.getDouble("MDSK_WRITE_E_TIME"));
		this.setMdskReadQTime(DBrs.getDouble("MDSK_READ_Q_TIME"));
		this.setMdskWriteQTime(DBrs.getDouble("MDSK_WRITE_Q_TIME"));
		this.setVdskReadIo(DBrs.getDouble("VDSK_READ_IO"));
		this.setVdskWriteIo(DBrs.getDouble("VDSK_WRITE_IO"));
		this.setVdskReadKb(DBrs.getDouble("VDSK_READ_KB"));
		this.setVdskWriteKb(DBrs.getDouble("VDSK_WRITE_KB"));
		this.setVdskReadTime(DBrs.getDouble("VDSK_READ_TIME"));
		this.setVdskWriteTime(DBrs.getDouble("VDSK_WRITE_TIME"));
		// The four peak columns are read as long, matching their Long.MIN_VALUE markers in
		// setNonKeyValues.
		this.setMdskPeakReadETime(DBrs.getLong("MDSK_PEAK_READ_E_TIME"));
		this.setMdskPeakWriteETime(DBrs.getLong("MDSK_PEAK_WRITE_E_TIME"));
		this.setMdskPeakReadQTime(DBrs.getLong("MDSK_PEAK_READ_Q_TIME"));
		this.setMdskPeakWriteQTime(DBrs.getLong("MDSK_PEAK_WRITE_Q_TIME"));
		this.setDevId(DBrs.getInt("DEV_ID"));
		this.setMdskMaxReadIo(DBrs.getDouble("MDSK_MAX_READ_IO"));
		this.setMdskMaxWriteIo(DBrs.getDouble("MDSK_MAX_WRITE_IO"));
		this.setMdskMaxReadETime(DBrs.getDouble("MDSK_MAX_READ_E_TIME"));
		this.setMdskMaxWriteETime(DBrs.getDouble("MDSK_MAX_WRITE_E_TIME"));
		this.setVdskMaxReadIo(DBrs.getDouble("VDSK_MAX_READ_IO"));
		this.setMPrtUtil(DBrs.getInt("M_PRT_UTIL"));
		this.setMHaUtil(DBrs.getInt("M_HA_UTIL"));
		this.setMSmpUtil(DBrs.getInt("M_SMP_UTIL"));
		this.setMBusUtil(DBrs.getInt("M_BUS_UTIL"));
		this.setMDaUtil(DBrs.getInt("M_DA_UTIL"));
		this.setMHddUtil(DBrs.getInt("M_HDD_UTIL"));
		this.setVdskPeakReadTime(DBrs.getInt("VDSK_PEAK_READ_TIME"));
		this.setVdskPeakWriteTime(DBrs.getInt("VDSK_PEAK_WRITE_TIME"));
		this.setVdskGmWrites(DBrs.getDouble("VDSK_GM_WRITES"));
		this.setVdskGmWriteOlaps(DBrs.getDouble("VDSK_GM_WRITE_OLAPS"));
		this.setVdskGmWriteTime(DBrs.getDouble("VDSK_GM_WRITE_TIME"));
		this.setVdskReadCacheKb(DBrs.getLong("VDSK_READ_CACHE_KB"));
		this.setVdskWriteCacheKb(DBrs.getLong("VDSK_WRITE_CACHE_KB"));
		this.setVdskReadTrks(DBrs.getDouble("VDSK_READ_TRKS"));
		this.setVdskWriteTrks(DBrs.getDouble("VDSK_WRITE_TRKS"));
		this.setVdskWriteFastTrks(DBrs.getDouble("VDSK_WRITE_FAST_TRKS"));
		this.setVdskWriteThruTrks(DBrs.getDouble("VDSK_WRITE_THRU_TRKS"));
		this.setVdskWriteFlshTrks(DBrs.getDouble("VDSK_WRITE_FLSH_TRKS"));
		this.setVdskWriteOflwTrks(DBrs.getDouble("VDSK_WRITE_OFLW_TRKS"));
		this.setVdskPrestageTrks(DBrs.getDouble("VDSK_PRESTAGE_TRKS"));
		this.setVdskDestageTrks(DBrs.getDouble("VDSK_DESTAGE_TRKS"));
		this.setVdskReadHitTrks(DBrs.getDouble("VDSK_READ_HIT_TRKS"));
		this.setVdskPrestageHitTrks(DBrs.getDouble("VDSK_PRESTAGE_HIT_TRKS"));
		this.setVdskDirtyWriteHitTrks(DBrs.getDouble("VDSK_DIRTY_WRITE_HIT_TRKS"));
		this.setVdskHostTime(DBrs.getDouble("VDSK_HOST_TIME"));
		this.setMActivity(DBrs.getInt("M_ACTIVITY"));
		this.setVdskDataXfrCnt(DBrs.getDouble("VDSK_DATA_XFR_CNT"));
		this.setVdskDataXfrTime(DBrs.getDouble("VDSK_DATA_XFR_TIME"));
		this.setVdskUnalignedIo(DBrs.getDouble("VDSK_UNALIGNED_IO"));
		this.setLcReadSec(DBrs.getDouble("LC_READ_SEC"));
		this.setLcWriteSec(DBrs.getDouble("LC_WRITE_SEC"));
		this.setLcWriteFastSec(DBrs.getDouble("LC_WRITE_FAST_SEC"));
		this.setLcWriteFlshSec(DBrs.getDouble("LC_WRITE_FLSH_SEC"));
		this.setLcWriteThruSec(DBrs.getDouble("LC_WRITE_THRU_SEC"));
		this.setLcDestageSec(DBrs.getDouble("LC_DESTAGE_SEC"));
		this.setLcReadHitSec(DBrs.getDouble("LC_READ_HIT_SEC"));
		this.setLcDirtyWriteHitSec(DBrs.getDouble("LC_DIRTY_WRITE_HIT_SEC"));
		this.setUcReadIo(DBrs.getDouble("UC_READ_IO"));
		this.setLcReadIo(DBrs.getDouble("LC_READ_IO"));
		this.setUcWriteIo(DBrs.getDouble("UC_WRITE_IO"));
		this.setLcWriteIo(DBrs.getDouble("LC_WRITE_IO"));
		this.setLcPrestageIo(DBrs.getDouble("LC_PRESTAGE_IO"));
		this.setUcStageIo(DBrs.getDouble("UC_STAGE_IO"));
		this.setLcStageIo(DBrs.getDouble("LC_STAGE_IO"));
		this.setUcDestageIo(DBrs.getDouble("UC_DESTAGE_IO"));
		this.setLcDestageIo(DBrs.getDouble("LC_DESTAGE_IO"));
		this.setLcPrestageTime(DBrs.getDouble("LC_PRESTAGE_TIME"));
		this.setUcStageTime(DBrs.getDouble("UC_STAGE_TIME"));
		this.setLcStageTime(DBrs.getDouble("LC_STAGE_TIME"));
		this.setUcDestageTime(DBrs.getDouble("UC_DESTAGE_TIME"));
		this.setLcDestageTime(DBrs.getDouble("LC_DESTAGE_TIME"));
		this.setUcPartFullness(DBrs.getShort("UC_PART_FULLNESS"));
		this.setLcPartFullness(DBrs.getShort("LC_PART_FULLNESS"));
		this.setVdskUnmapIo(DBrs.getDouble("VDSK_UNMAP_IO"));
		this.setVdskUnmapKb(DBrs.getDouble("VDSK_UNMAP_KB"));
		this.setVdskUnmapTime(DBrs.getDouble("VDSK_UNMAP_TIME"));
		this.setVdskPeakUnmapTime(DBrs.getInt("VDSK_PEAK_UNMAP_TIME"));
		// Must mirror setNonKeyValues and the constructor. A column read here but not written
		// there, or written there but not read here, will not round-trip.
		this.setVdskUnmapUnalignedIo(DBrs.getDouble("VDSK_UNMAP_UNALIGNED_IO"));
	}
}
