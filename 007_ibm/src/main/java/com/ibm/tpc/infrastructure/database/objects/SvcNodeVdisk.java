/*
 * Maps one row of the T_PRF_SVC_NODE_VDISK table, keyed by TIME_ID, ELEMENT_ID and VDISK_ID, to an
 * object with one field per column, and moves rows between that object and the database through
 * DBQueryAssistant. The instance methods build column/value tables from the fields and treat a
 * field equal to its type's MIN_VALUE as holding no value. Each of them checks the three key
 * fields first and throws SQLException before any database call if one is unset. The Hashtable
 * variants take column values from the caller instead. Reads fill an object through setFields,
 * which the nested cursor and both retrieve methods share.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfSvcNodeVdiskTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_PRF_SVC_NODE_VDISK; the m_ fields, getColumnInfo, clear and the shared
 * htColsAndValues/htWhereClause tables come from the table superclass, so a change to a column
 * must be made in both places.
 */
public class SvcNodeVdisk extends TPrfSvcNodeVdiskTable {
	/**
	 * Walks a multi-row query over the same table; the where-clause and column tables are handed
	 * to DBCursor, which owns the query and exposes the current row as DBrs.
	 */
	public static class SvcNodeVdiskCursor extends DBCursor {
		/**
		 * Single instance reused by getAttributes for every row; it is refilled, not copied, on
		 * each call.
		 */
		private SvcNodeVdisk element= new SvcNodeVdisk();
		private DBConnection con= null;
		/**
		 * Keeps its own reference to the connection because setFields needs it when each row is
		 * turned into an object.
		 */
		public SvcNodeVdiskCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_PRF_SVC_NODE_VDISK", con, htWhereClause, columns);
			this.con= con;
		}

		/**
		 * Returns a fresh object per call, so callers may keep the results of several rows side by
		 * side; returns null when no result set is open.
		 */
		public SvcNodeVdisk getObject() throws SQLException {
			SvcNodeVdisk el= null;

			// DBrs is null when no result set is open, and the null return lets callers tell that
			// case from a filled object.
			if (DBrs != null)  {
				el= new SvcNodeVdisk();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Cheaper variant of getObject that overwrites and returns the same element each time: a
		 * reference kept from one row will show the next row's values after the following call.
		 * Returns null when no result set is open.
		 */
		public SvcNodeVdisk getAttributes() throws SQLException {
			if (DBrs != null)  {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	/**
	 * Factory that only forwards to the cursor constructor; with no where-clause checks here,
	 * which rows come back depends on what the caller puts in htWhereClause.
	 */
	public static SvcNodeVdiskCursor getCursor (DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return new SvcNodeVdiskCursor(con, htWhereClause, columns);
	}

	/**
	 * Empty row; clear() is relied on to put the fields into their unset state before any setter
	 * or database call.
	 */
	public SvcNodeVdisk() {
		clear();
	}

	/**
	 * Builds a complete row in memory without touching the database; passing a type's MIN_VALUE
	 * for a metric marks it unset, so insert and update will leave that column out.
	 */
	public SvcNodeVdisk(
			int TimeId,
			int ElementId,
			int VdiskId,
			int IntervalLen,
			long ReadIo,
			long WriteIo,
			long ReadKb,
			long WriteKb,
			long ReadTime,
			long WriteTime,
			int PeakReadTime,
			int PeakWriteTime,
			long GmWrites,
			long GmWriteOlaps,
			long GmWriteTime,
			long ReadCacheKb,
			long WriteCacheKb,
			long ReadTrks,
			long WriteTrks,
			long WriteFastTrks,
			long WriteThruTrks,
			long WriteFlshTrks,
			long WriteOflwTrks,
			long PrestageTrks,
			long DestageTrks,
			long ReadHitTrks,
			long PrestageHitTrks,
			long DirtyWriteHitTrks,
			long ReadSec,
			long WriteSec,
			long WriteFastSec,
			long WriteThruSec,
			long WriteFlshSec,
			long WriteOflwSec,
			long PrestageSec,
			long DestageSec,
			long ReadHitSec,
			long PrestageHitSec,
			long DirtyWriteHitSec,
			long HostTime,
			short MVolUtil,
			int DevId,
			long VdskDataXfrCnt,
			long VdskDataXfrTime,
			long VdskUnalignedIo,
			long UcReadIo,
			long UcWriteIo,
			long UcStageIo,
			long UcDestageIo,
			long UcStageTime,
			long UcDestageTime,
			int UcReadCacheSz,
			int UcWriteCacheSz,
			short UcReadFullness,
			short UcWriteFullness,
			short UcPinnedPerc,
			int ExTrkLkRt,
			int ShTrkLkRt) {

		// clear() runs first so any inherited state is reset before the arguments overwrite every
		// field listed here.
		clear();
		m_TimeId= TimeId;
		m_ElementId= ElementId;
		m_VdiskId= VdiskId;
		m_IntervalLen= IntervalLen;
		m_ReadIo= ReadIo;
		m_WriteIo= WriteIo;
		m_ReadKb= ReadKb;
		m_WriteKb= WriteKb;
		m_ReadTime= ReadTime;
		m_WriteTime= WriteTime;
		m_PeakReadTime= PeakReadTime;
		m_PeakWriteTime= PeakWriteTime;
		m_GmWrites= GmWrites;
		m_GmWriteOlaps= GmWriteOlaps;
		m_GmWriteTime= GmWriteTime;
		m_ReadCacheKb= ReadCacheKb;
		m_WriteCacheKb= WriteCacheKb;
		m_ReadTrks= ReadTrks;
		m_WriteTrks= WriteTrks;
		m_WriteFastTrks= WriteFastTrks;
		m_WriteThruTrks= WriteThruTrks;
		m_WriteFlshTrks= WriteFlshTrks;
		m_WriteOflwTrks= WriteOflwTrks;
		m_PrestageTrks= PrestageTrks;
		m_DestageTrks= DestageTrks;
		m_ReadHitTrks= ReadHitTrks;
		m_PrestageHitTrks= PrestageHitTrks;
		m_DirtyWriteHitTrks= DirtyWriteHitTrks;
		m_ReadSec= ReadSec;
		m_WriteSec= WriteSec;
		m_WriteFastSec= WriteFastSec;
		m_WriteThruSec= WriteThruSec;
		m_WriteFlshSec= WriteFlshSec;
		m_WriteOflwSec= WriteOflwSec;
		m_PrestageSec= PrestageSec;
		m_DestageSec= DestageSec;
		m_ReadHitSec= ReadHitSec;
		m_PrestageHitSec= PrestageHitSec;
		m_DirtyWriteHitSec= DirtyWriteHitSec;
		m_HostTime= HostTime;
		m_MVolUtil= MVolUtil;
		m_DevId= DevId;
		m_VdskDataXfrCnt= VdskDataXfrCnt;
		m_VdskDataXfrTime= VdskDataXfrTime;
		m_VdskUnalignedIo= VdskUnalignedIo;
		m_UcReadIo= UcReadIo;
		m_UcWriteIo= UcWriteIo;
		m_UcStageIo= UcStageIo;
		m_UcDestageIo= UcDestageIo;
		m_UcStageTime= UcStageTime;
		m_UcDestageTime= UcDestageTime;
		m_UcReadCacheSz= UcReadCacheSz;
		m_UcWriteCacheSz= UcWriteCacheSz;
		m_UcReadFullness= UcReadFullness;
		m_UcWriteFullness= UcWriteFullness;
		m_UcPinnedPerc= UcPinnedPerc;
		m_ExTrkLkRt= ExTrkLkRt;
		m_ShTrkLkRt= ShTrkLkRt;
	}

	/**
	 * Copies each set non-key field into htColsAndValues as its decimal string under the column
	 * descriptor from getColumnInfo. Example: m_ReadIo = 1200 puts "1200" under READ_IO, while
	 * m_ReadIo = Long.MIN_VALUE puts nothing, so an insert omits READ_IO and an update leaves its
	 * stored value alone. The key columns are not handled here; insert and update deal with them.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		// Each check uses the MIN_VALUE of the field's own Java type (int, long or short); a new
		// column must use the matching one or its unset value would be written out as a number.
		if(m_IntervalLen != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));

		if(m_ReadIo != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_IO"),String.valueOf(m_ReadIo));

		if(m_WriteIo != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_IO"),String.valueOf(m_WriteIo));

		if(m_ReadKb != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_KB"),String.valueOf(m_ReadKb));

		if(m_WriteKb != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_KB"),String.valueOf(m_WriteKb));

		if(m_ReadTime != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_TIME"),String.valueOf(m_ReadTime));

		if(m_WriteTime != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_TIME"),String.valueOf(m_WriteTime));

		if(m_PeakReadTime != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("PEAK_READ_TIME"),String.valueOf(m_PeakReadTime));

		if(m_PeakWriteTime != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("PEAK_WRITE_TIME"),String.valueOf(m_PeakWriteTime));

		if(m_GmWrites != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("GM_WRITES"),String.valueOf(m_GmWrites));

		if(m_GmWriteOlaps != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("GM_WRITE_OLAPS"),String.valueOf(m_GmWriteOlaps));

		if(m_GmWriteTime != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("GM_WRITE_TIME"),String.valueOf(m_GmWriteTime));

		if(m_ReadCacheKb != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_CACHE_KB"),String.valueOf(m_ReadCacheKb));

		if(m_WriteCacheKb != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_CACHE_KB"),String.valueOf(m_WriteCacheKb));

		if(m_ReadTrks != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_TRKS"),String.valueOf(m_ReadTrks));

		if(m_WriteTrks != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_TRKS"),String.valueOf(m_WriteTrks));

		if(m_WriteFastTrks != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_FAST_TRKS"),String.valueOf(m_WriteFastTrks));

		if(m_WriteThruTrks != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_THRU_TRKS"),String.valueOf(m_WriteThruTrks));

		if(m_WriteFlshTrks != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_FLSH_TRKS"),String.valueOf(m_WriteFlshTrks));

		if(m_WriteOflwTrks != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_OFLW_TRKS"),String.valueOf(m_WriteOflwTrks));

		if(m_PrestageTrks != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("PRESTAGE_TRKS"),String.valueOf(m_PrestageTrks));

		if(m_DestageTrks != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("DESTAGE_TRKS"),String.valueOf(m_DestageTrks));

		if(m_ReadHitTrks != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_HIT_TRKS"),String.valueOf(m_ReadHitTrks));

		if(m_PrestageHitTrks != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("PRESTAGE_HIT_TRKS"),String.valueOf(m_PrestageHitTrks));

		if(m_DirtyWriteHitTrks != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("DIRTY_WRITE_HIT_TRKS"),String.valueOf(m_DirtyWriteHitTrks));

		if(m_ReadSec != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_SEC"),String.valueOf(m_ReadSec));

		if(m_WriteSec != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_SEC"),String.valueOf(m_WriteSec));

		if(m_WriteFastSec != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_FAST_SEC"),String.valueOf(m_WriteFastSec));

		if(m_WriteThruSec != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_THRU_SEC"),String.valueOf(m_WriteThruSec));

		if(m_WriteFlshSec != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_FLSH_SEC"),String.valueOf(m_WriteFlshSec));

		if(m_WriteOflwSec != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_OFLW_SEC"),String.valueOf(m_WriteOflwSec));

		if(m_PrestageSec != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("PRESTAGE_SEC"),String.valueOf(m_PrestageSec));

		if(m_DestageSec != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("DESTAGE_SEC"),String.valueOf(m_DestageSec));

		if(m_ReadHitSec != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_HIT_SEC"),String.valueOf(m_ReadHitSec));

		if(m_PrestageHitSec != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("PRESTAGE_HIT_SEC"),String.valueOf(m_PrestageHitSec));

		if(m_DirtyWriteHitSec != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("DIRTY_WRITE_HIT_SEC"),String.valueOf(m_DirtyWriteHitSec));

		if(m_HostTime != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("HOST_TIME"),String.valueOf(m_HostTime));

		// Short-typed columns such as M_VOL_UTIL and the UC_ fullness and pinned percentages
		// compare against Short.MIN_VALUE, not Integer.MIN_VALUE.
		if(m_MVolUtil != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("M_VOL_UTIL"),String.valueOf(m_MVolUtil));

		if(m_DevId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("DEV_ID"),String.valueOf(m_DevId));

		if(m_VdskDataXfrCnt != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("VDSK_DATA_XFR_CNT"),String.valueOf(m_VdskDataXfrCnt));

		if(m_VdskDataXfrTime != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("VDSK_DATA_XFR_TIME"),String.valueOf(m_VdskDataXfrTime));

		if(m_VdskUnalignedIo != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("VDSK_UNALIGNED_IO"),String.valueOf(m_VdskUnalignedIo));

		if(m_UcReadIo != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("UC_READ_IO"),String.valueOf(m_UcReadIo));

		if(m_UcWriteIo != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("UC_WRITE_IO"),String.valueOf(m_UcWriteIo));

		if(m_UcStageIo != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("UC_STAGE_IO"),String.valueOf(m_UcStageIo));

		if(m_UcDestageIo != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("UC_DESTAGE_IO"),String.valueOf(m_UcDestageIo));

		if(m_UcStageTime != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("UC_STAGE_TIME"),String.valueOf(m_UcStageTime));

		if(m_UcDestageTime != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("UC_DESTAGE_TIME"),String.valueOf(m_UcDestageTime));

		if(m_UcReadCacheSz != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("UC_READ_CACHE_SZ"),String.valueOf(m_UcReadCacheSz));

		if(m_UcWriteCacheSz != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("UC_WRITE_CACHE_SZ"),String.valueOf(m_UcWriteCacheSz));

		if(m_UcReadFullness != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("UC_READ_FULLNESS"),String.valueOf(m_UcReadFullness));

		if(m_UcWriteFullness != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("UC_WRITE_FULLNESS"),String.valueOf(m_UcWriteFullness));

		if(m_UcPinnedPerc != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("UC_PINNED_PERC"),String.valueOf(m_UcPinnedPerc));

		if(m_ExTrkLkRt != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("EX_TRK_LK_RT"),String.valueOf(m_ExTrkLkRt));

		if(m_ShTrkLkRt != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("SH_TRK_LK_RT"),String.valueOf(m_ShTrkLkRt));

	}

	/**
	 * Inserts this object's fields as one new row; all three key fields must be set, while unset
	 * non-key fields are simply omitted from the insert.
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException {
		// htColsAndValues is shared by insert and update on this instance, so clearing it keeps
		// columns from an earlier call out of this insert.
		htColsAndValues.clear();
		// A key still at Integer.MIN_VALUE aborts the insert with SQLException, and because the
		// checks run in order TIME_ID, ELEMENT_ID, VDISK_ID, the message names the first missing
		// one.
		if(m_TimeId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
		} else {
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		if(m_ElementId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
		} else {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		if(m_VdiskId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VDISK_ID"),String.valueOf(m_VdiskId));
		} else {
			throw new SQLException("ERROR: key VDISK_ID not found");
		}
		//first put all the primary keys and then put the other values
		setNonKeyValues(htColsAndValues);
		// The boolean result is whatever performInsert reports; failures from the database arrive
		// as SQLException.
		return DBQueryAssistant.performInsert("T_PRF_SVC_NODE_VDISK", con, htColsAndValues);
	}

	/**
	 * Inserts the caller's table as is: only the presence of the three key columns is checked, and
	 * every other entry, including columns this object does not know, is passed through unchanged.
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		// A null connection or input table fails fast with SQLException rather than reaching
		// DBQueryAssistant.
		if((con != null) && (htinput != null)) {
			if ((htinput.get(getColumnInfo("TIME_ID")) == null))
				throw new SQLException(" ERROR: key TIME_ID not found");
			if ((htinput.get(getColumnInfo("ELEMENT_ID")) == null))
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			if ((htinput.get(getColumnInfo("VDISK_ID")) == null))
				throw new SQLException(" ERROR: key VDISK_ID not found");
			// The caller's table is handed over directly, so its keys must be the column
			// descriptors returned by getColumnInfo, not plain column names.
			return DBQueryAssistant.performInsert("T_PRF_SVC_NODE_VDISK", con, htinput);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Updates the single row named by the three key fields, writing only the non-key fields that
	 * are set; returns the count from performUpdate.
	 */
	@Override
	public int update(DBConnection con) throws SQLException {
		// Both shared tables are cleared because this method fills both: keys go to the where
		// clause and values to the column table.
		htColsAndValues.clear();
		htWhereClause.clear();
		if(m_TimeId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
		} else {
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		if(m_ElementId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
		} else {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		if(m_VdiskId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("VDISK_ID"),String.valueOf(m_VdiskId));
		} else {
			throw new SQLException("ERROR: key VDISK_ID not found");
		}
		// Keys are kept out of htColsAndValues, so this update never rewrites the key columns;
		// when every non-key field is unset the column table is empty and that case goes to
		// performUpdate as is.
		setNonKeyValues(htColsAndValues);
		if(htWhereClause.size() != 0 ) {
			// The row is matched on all three keys together, so at most the one row with that key
			// combination is targeted.
			return DBQueryAssistant.performUpdate("T_PRF_SVC_NODE_VDISK", con, htColsAndValues, htWhereClause);
		} else {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
	}

	/**
	 * Update driven by a caller table: the three key values are copied from it into the where
	 * clause, and the whole table, keys included, becomes the SET list.
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if((con != null) && (htinput != null)) {
			// Only the where clause is reused here; htColsAndValues is untouched because the
			// caller's table supplies the values.
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("TIME_ID")) != null)
				htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
			else 
				throw new SQLException(" ERROR: key TIME_ID not found");
			if (htinput.get(getColumnInfo("ELEMENT_ID")) != null)
				htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
			else 
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			if (htinput.get(getColumnInfo("VDISK_ID")) != null)
				htWhereClause.put(getColumnInfo("VDISK_ID"),htinput.get(getColumnInfo("VDISK_ID")));
			else 
				throw new SQLException(" ERROR: key VDISK_ID not found");
			if(htWhereClause.size() != 0) {
				// htinput still holds the key columns, so they are set to the same values they are
				// matched on.
				return DBQueryAssistant.performUpdate("T_PRF_SVC_NODE_VDISK", con, htinput, htWhereClause);
			} else {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Deletes the row whose composite key matches this object's three key fields; non-key fields
	 * play no part, and the result is the count from performDelete.
	 */
	@Override
	public int delete(DBConnection con) throws SQLException {
		// Cleared so keys from an earlier retrieve, update or delete on this instance cannot widen
		// or narrow this delete.
		htWhereClause.clear();
		if(m_TimeId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
		} else {
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		if(m_ElementId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
		} else {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		if(m_VdiskId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("VDISK_ID"),String.valueOf(m_VdiskId));
		} else {
			throw new SQLException("ERROR: key VDISK_ID not found");
		}
		if(htWhereClause.size() != 0 ) {
			// Deletes only when all three keys are set, because each missing key has already
			// thrown above.
			return DBQueryAssistant.performDelete("T_PRF_SVC_NODE_VDISK", con, htWhereClause);
		} else {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
	}

	/**
	 * Same key checks as the update variant; values in htinput other than the three keys are
	 * ignored, since only the where clause reaches performDelete.
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if((con != null) && (htinput != null)) {
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("TIME_ID")) != null)
				htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
			else 
				throw new SQLException(" ERROR: key TIME_ID not found");
			if (htinput.get(getColumnInfo("ELEMENT_ID")) != null)
				htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
			else 
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			if (htinput.get(getColumnInfo("VDISK_ID")) != null)
				htWhereClause.put(getColumnInfo("VDISK_ID"),htinput.get(getColumnInfo("VDISK_ID")));
			else 
				throw new SQLException(" ERROR: key VDISK_ID not found");
			if(htWhereClause.size() != 0) {
				// The where clause is built from the caller's values rather than this object's
				// fields, so this works on any instance, including an empty one.
				return DBQueryAssistant.performDelete("T_PRF_SVC_NODE_VDISK", con, htWhereClause);
			} else {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Loads the row named by this object's key fields into this same object; returns true when a
	 * row was found and false when none matched, in which case the fields are left as they were.
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		// Reused instance table; clearing it keeps conditions from an earlier call out of this
		// query.
		htWhereClause.clear();
		if(m_TimeId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
		} else {
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		if(m_ElementId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
		} else {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		if(m_VdiskId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("VDISK_ID"),String.valueOf(m_VdiskId));
		} else {
			throw new SQLException("ERROR: key VDISK_ID not found");
		}
		if(htWhereClause.size() != 0 ) {
			DBResultSet DBrs= null;
			boolean res= false;
			try {
				// Passing null for the column list is how all columns are requested here, which
				// setFields needs since it reads every column by name.
				DBrs= DBQueryAssistant.performRetrieve("T_PRF_SVC_NODE_VDISK", con, htWhereClause, null);
				// Only the first row is read; with all three key columns in the where clause no
				// second row is expected.
				if(DBrs.next()) {
					setFields(con, DBrs);
					res= true;
				}
			} finally {
				// Closing the statement in finally releases it even when next() or setFields
				// throws, so each call leaves no open statement behind.
				if (DBrs != null) DBrs.getStatement().close();
			}
			// res stays false when next() found no row, which is how callers tell a missing row
			// from an error.
			return res;
		} else {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
	}

	/**
	 * Static lookup by key values taken from a caller table; returns a new filled object, or null
	 * when no row matches.
	 */
	public static SvcNodeVdisk retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		if((con != null) && (htinput != null)) {
			// A local where clause is needed because a static method cannot reach the inherited
			// instance table.
			Hashtable htWhereClause= new Hashtable();
			SvcNodeVdisk el= null;
			if (htinput.get(getColumnInfo("TIME_ID")) != null)
				htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
			else 
				throw new SQLException(" ERROR: key TIME_ID not found");
			if (htinput.get(getColumnInfo("ELEMENT_ID")) != null)
				htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
			else 
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			if (htinput.get(getColumnInfo("VDISK_ID")) != null)
				htWhereClause.put(getColumnInfo("VDISK_ID"),htinput.get(getColumnInfo("VDISK_ID")));
			else 
				throw new SQLException(" ERROR: key VDISK_ID not found");
			if(htWhereClause.size() != 0) {
				DBResultSet DBrs= null;
				try {
					DBrs= DBQueryAssistant.performRetrieve("T_PRF_SVC_NODE_VDISK", con, htWhereClause, null);
					if(DBrs.next()) {
						el= new SvcNodeVdisk();
						el.setFields(con, DBrs);
					}
				} finally {
					if (DBrs != null) DBrs.getStatement().close();
				}
				// el is still null here when no row matched, and the statement has already been
				// closed by the finally block.
				return el;
			} else {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Bulk update with no key checks: the caller's where clause decides how many rows change, and
	 * the count from performUpdate is returned.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		if((con != null) && (htinput != null) && (htWhereClause != null)) {
			return DBQueryAssistant.performUpdate("T_PRF_SVC_NODE_VDISK", con, htinput, htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Bulk delete with no key checks: every row matching the caller's where clause is removed, and
	 * the count from performDelete is returned.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		if((con != null) && (htWhereClause != null)) {
			return DBQueryAssistant.performDelete("T_PRF_SVC_NODE_VDISK", con, htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	//fills this object's fields from the current row of the result set
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		// Reads each column by name into its setter, so the order of these calls does not depend
		// on the column order in the query, but the retrieve must have selected every column named
		// here.
		setTimeId(DBrs.getInt("TIME_ID"));
		setElementId(DBrs.getInt("ELEMENT_ID"));
		setVdiskId(DBrs.getInt("VDISK_ID"));
		setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		setReadIo(DBrs.getLong("READ_IO"));
		setWriteIo(DBrs.getLong("WRITE_IO"));
		setReadKb(DBrs.getLong("READ_KB"));
		setWriteKb(DBrs.getLong("WRITE_KB"));
		setReadTime(DBrs.getLong("READ_TIME"));
		setWriteTime(DBrs.getLong("WRITE_TIME"));
		setPeakReadTime(DBrs.getInt("PEAK_READ_TIME"));
		setPeakWriteTime(DBrs.getInt("PEAK_WRITE_TIME"));
		setGmWrites(DBrs.getLong("GM_WRITES"));
		setGmWriteOlaps(DBrs.getLong("GM_WRITE_OLAPS"));
		setGmWriteTime(DBrs.getLong("GM_WRITE_TIME"));
		setReadCacheKb(DBrs.getLong("READ_CACHE_KB"));
		setWriteCacheKb(DBrs.getLong("WRITE_CACHE_KB"));
		setReadTrks(DBrs.getLong("READ_TRKS"));
		setWriteTrks(DBrs.getLong("WRITE_TRKS"));
		setWriteFastTrks(DBrs.getLong("WRITE_FAST_TRKS"));
		setWriteThruTrks(DBrs.getLong("WRITE_THRU_TRKS"));
		setWriteFlshTrks(DBrs.getLong("WRITE_FLSH_TRKS"));
		setWriteOflwTrks(DBrs.getLong("WRITE_OFLW_TRKS"));
		setPrestageTrks(DBrs.getLong("PRESTAGE_TRKS"));
		setDestageTrks(DBrs.getLong("DESTAGE_TRKS"));
		setReadHitTrks(DBrs.getLong("READ_HIT_TRKS"));
		setPrestageHitTrks(DBrs.getLong("PRESTAGE_HIT_TRKS"));
		setDirtyWriteHitTrks(DBrs.getLong("DIRTY_WRITE_HIT_TRKS"));
		setReadSec(DBrs.getLong("READ_SEC"));
		setWriteSec(DBrs.getLong("WRITE_SEC"));
		setWriteFastSec(DBrs.getLong("WRITE_FAST_SEC"));
		setWriteThruSec(DBrs.getLong("WRITE_THRU_SEC"));
		setWriteFlshSec(DBrs.getLong("WRITE_FLSH_SEC"));
		setWriteOflwSec(DBrs.getLong("WRITE_OFLW_SEC"));
		setPrestageSec(DBrs.getLong("PRESTAGE_SEC"));
		setDestageSec(DBrs.getLong("DESTAGE_SEC"));
		setReadHitSec(DBrs.getLong("READ_HIT_SEC"));
		setPrestageHitSec(DBrs.getLong("PRESTAGE_HIT_SEC"));
		setDirtyWriteHitSec(DBrs.getLong("DIRTY_WRITE_HIT_SEC"));
		setHostTime(DBrs.getLong("HOST_TIME"));
		// Short columns are read with getShort so the values fit the short fields that
		// setNonKeyValues compares with Short.MIN_VALUE.
		setMVolUtil(DBrs.getShort("M_VOL_UTIL"));
		setDevId(DBrs.getInt("DEV_ID"));
		setVdskDataXfrCnt(DBrs.getLong("VDSK_DATA_XFR_CNT"));
		setVdskDataXfrTime(DBrs.getLong("VDSK_DATA_XFR_TIME"));
		setVdskUnalignedIo(DBrs.getLong("VDSK_UNALIGNED_IO"));
		setUcReadIo(DBrs.getLong("UC_READ_IO"));
		setUcWriteIo(DBrs.getLong("UC_WRITE_IO"));
		setUcStageIo(DBrs.getLong("UC_STAGE_IO"));
		setUcDestageIo(DBrs.getLong("UC_DESTAGE_IO"));
		setUcStageTime(DBrs.getLong("UC_STAGE_TIME"));
		setUcDestageTime(DBrs.getLong("UC_DESTAGE_TIME"));
		setUcReadCacheSz(DBrs.getInt("UC_READ_CACHE_SZ"));
		setUcWriteCacheSz(DBrs.getInt("UC_WRITE_CACHE_SZ"));
		setUcReadFullness(DBrs.getShort("UC_READ_FULLNESS"));
		setUcWriteFullness(DBrs.getShort("UC_WRITE_FULLNESS"));
		setUcPinnedPerc(DBrs.getShort("UC_PINNED_PERC"));
		setExTrkLkRt(DBrs.getInt("EX_TRK_LK_RT"));
		setShTrkLkRt(DBrs.getInt("SH_TRK_LK_RT"));
	}
}
