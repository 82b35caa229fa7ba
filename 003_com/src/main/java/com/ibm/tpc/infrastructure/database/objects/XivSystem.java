/*
 * Maps one row of the T_PRF_XIV_SYSTEM table, keyed by TIME_ID plus ELEMENT_ID, onto an object
 * whose fields are inherited from TPrfXivSystemTable, and runs insert, update, delete and retrieve
 * through DBQueryAssistant. Writes go one way: field values are checked against their type's
 * MIN_VALUE, turned into strings and put into maps keyed by getColumnInfo objects, and
 * DBQueryAssistant receives those maps. Reads go the other way: a DBResultSet row is copied into
 * the fields by setFields, either by retrieve or by the nested cursor. Instance methods reuse the
 * inherited htColsAndValues and htWhereClause maps across calls, so each clears them before
 * filling them. Each method that takes an htinput Hashtable looks columns up by getColumnInfo
 * objects, not by plain names, so callers must build the map the same way.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfXivSystemTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_PRF_XIV_SYSTEM; a field holding its type's MIN_VALUE is treated as unset, so it
 * is left out of writes and blocks any key-based operation.
 */
public class XivSystem extends TPrfXivSystemTable
{
	/**
	 * Walks a query over T_PRF_XIV_SYSTEM and turns the current row of the inherited DBrs result
	 * set into XivSystem objects.
	 */
	public static class XivSystemCursor extends DBCursor
	{
		/**
		 * One instance shared by every getAttributes call on this cursor; each call overwrites the
		 * object it returned before.
		 */
		private XivSystem element = new XivSystem();
		/**
		 * Kept so that setFields can be handed the same connection the cursor query was opened
		 * with.
		 */
		private DBConnection con;
		public XivSystemCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
			throws SQLException
		{
			// The table name, filter map and column list pass unchanged to DBCursor, which builds
			// and runs the query.
			super("T_PRF_XIV_SYSTEM", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Gives a new, independent XivSystem for the current row, or null when there is no result
		 * set; safe to keep across cursor moves, unlike getAttributes.
		 */
		public XivSystem getObject() throws SQLException
		{
			XivSystem el = null;
			if (DBrs != null)
			{
				el = new XivSystem();
				// Reads the current row only; moving the cursor to a row is left to the caller
				// through DBCursor.
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Cheaper than getObject because it allocates nothing, but a reference kept from an
		 * earlier call changes to the new row's values when this is called again.
		 */
		public XivSystem getAttributes() throws SQLException
		{
			// With no result set the shared element is left untouched and null is returned.
			if (DBrs != null)
			{
				element.setFields(con, DBrs);
				return element;
			}
			else
				return null;
		}
	}

	/**
	 * Factory that only wraps the constructor; the query is issued inside the DBCursor
	 * constructor, so failures surface here as SQLException.
	 */
	public static XivSystemCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
		throws SQLException
	{
		return new XivSystemCursor(con, htWhereClause, columns);
	}

	/**
	 * Empty row ready to be filled through setters or retrieve; clear() runs after the superclass
	 * constructor so the inherited state starts from its reset values.
	 */
	public XivSystem()
	{
		super();
		clear();
	}

	/**
	 * Builds a full row from one argument per column, in table column order, with both keys first;
	 * passing a type's MIN_VALUE for an argument marks that column as unset, so insert or update
	 * will skip it.
	 */
	public XivSystem(int TimeId,
		int ElementId,
		int IntervalLen,
		int NumVols,
		long ReadIo,
		long WriteIo,
		long ReadHits,
		long WriteHits,
		long ReadKb,
		long WriteKb,
		long ReadTime,
		long WriteTime,
		short IoRdHitSml,
		short IoRdHitMed,
		short IoRdHitLrg,
		short IoRdHitHug,
		short IoRdMisSml,
		short IoRdMisMed,
		short IoRdMisLrg,
		short IoRdMisHug,
		short IoWrHitSml,
		short IoWrHitMed,
		short IoWrHitLrg,
		short IoWrHitHug,
		short IoWrMisSml,
		short IoWrMisMed,
		short IoWrMisLrg,
		short IoWrMisHug,
		short KbRdHitSml,
		short KbRdHitMed,
		short KbRdHitLrg,
		short KbRdHitHug,
		short KbRdMisSml,
		short KbRdMisMed,
		short KbRdMisLrg,
		short KbRdMisHug,
		short KbWrHitSml,
		short KbWrHitMed,
		short KbWrHitLrg,
		short KbWrHitHug,
		short KbWrMisSml,
		short KbWrMisMed,
		short KbWrMisLrg,
		short KbWrMisHug,
		short TmRdHitSml,
		short TmRdHitMed,
		short TmRdHitLrg,
		short TmRdHitHug,
		short TmRdMisSml,
		short TmRdMisMed,
		short TmRdMisLrg,
		short TmRdMisHug,
		short TmWrHitSml,
		short TmWrHitMed,
		short TmWrHitLrg,
		short TmWrHitHug,
		short TmWrMisSml,
		short TmWrMisMed,
		short TmWrMisLrg,
		short TmWrMisHug,
		long ReadSsdHits,
		short IoRdSsdhitSml,
		short IoRdSsdhitMed,
		short IoRdSsdhitLrg,
		short IoRdSsdhitHug,
		short KbRdSsdhitSml,
		short KbRdSsdhitMed,
		short KbRdSsdhitLrg,
		short KbRdSsdhitHug,
		short TmRdSsdhitSml,
		short TmRdSsdhitMed,
		short TmRdSsdhitLrg,
		short TmRdSsdhitHug,
		short MCpuUtil)
	{
		// clear() runs before the assignments so any inherited state it resets, besides these
		// fields, is reset too.
		clear();
		this.m_TimeId = TimeId;
		this.m_ElementId = ElementId;
		this.m_IntervalLen = IntervalLen;
		this.m_NumVols = NumVols;
		this.m_ReadIo = ReadIo;
		this.m_WriteIo = WriteIo;
		this.m_ReadHits = ReadHits;
		this.m_WriteHits = WriteHits;
		this.m_ReadKb = ReadKb;
		this.m_WriteKb = WriteKb;
		this.m_ReadTime = ReadTime;
		this.m_WriteTime = WriteTime;
		this.m_IoRdHitSml = IoRdHitSml;
		this.m_IoRdHitMed = IoRdHitMed;
		this.m_IoRdHitLrg = IoRdHitLrg;
		this.m_IoRdHitHug = IoRdHitHug;
		this.m_IoRdMisSml = IoRdMisSml;
		this.m_IoRdMisMed = IoRdMisMed;
		this.m_IoRdMisLrg = IoRdMisLrg;
		this.m_IoRdMisHug = IoRdMisHug;
		this.m_IoWrHitSml = IoWrHitSml;
		this.m_IoWrHitMed = IoWrHitMed;
		this.m_IoWrHitLrg = IoWrHitLrg;
		this.m_IoWrHitHug = IoWrHitHug;
		this.m_IoWrMisSml = IoWrMisSml;
		this.m_IoWrMisMed = IoWrMisMed;
		this.m_IoWrMisLrg = IoWrMisLrg;
		this.m_IoWrMisHug = IoWrMisHug;
		this.m_KbRdHitSml = KbRdHitSml;
		this.m_KbRdHitMed = KbRdHitMed;
		this.m_KbRdHitLrg = KbRdHitLrg;
		this.m_KbRdHitHug = KbRdHitHug;
		this.m_KbRdMisSml = KbRdMisSml;
		this.m_KbRdMisMed = KbRdMisMed;
		this.m_KbRdMisLrg = KbRdMisLrg;
		this.m_KbRdMisHug = KbRdMisHug;
		this.m_KbWrHitSml = KbWrHitSml;
		this.m_KbWrHitMed = KbWrHitMed;
		this.m_KbWrHitLrg = KbWrHitLrg;
		this.m_KbWrHitHug = KbWrHitHug;
		this.m_KbWrMisSml = KbWrMisSml;
		this.m_KbWrMisMed = KbWrMisMed;
		this.m_KbWrMisLrg = KbWrMisLrg;
		this.m_KbWrMisHug = KbWrMisHug;
		this.m_TmRdHitSml = TmRdHitSml;
		this.m_TmRdHitMed = TmRdHitMed;
		this.m_TmRdHitLrg = TmRdHitLrg;
		this.m_TmRdHitHug = TmRdHitHug;
		this.m_TmRdMisSml = TmRdMisSml;
		this.m_TmRdMisMed = TmRdMisMed;
		this.m_TmRdMisLrg = TmRdMisLrg;
		this.m_TmRdMisHug = TmRdMisHug;
		this.m_TmWrHitSml = TmWrHitSml;
		this.m_TmWrHitMed = TmWrHitMed;
		this.m_TmWrHitLrg = TmWrHitLrg;
		this.m_TmWrHitHug = TmWrHitHug;
		this.m_TmWrMisSml = TmWrMisSml;
		this.m_TmWrMisMed = TmWrMisMed;
		this.m_TmWrMisLrg = TmWrMisLrg;
		this.m_TmWrMisHug = TmWrMisHug;
		this.m_ReadSsdHits = ReadSsdHits;
		this.m_IoRdSsdhitSml = IoRdSsdhitSml;
		this.m_IoRdSsdhitMed = IoRdSsdhitMed;
		this.m_IoRdSsdhitLrg = IoRdSsdhitLrg;
		this.m_IoRdSsdhitHug = IoRdSsdhitHug;
		this.m_KbRdSsdhitSml = KbRdSsdhitSml;
		this.m_KbRdSsdhitMed = KbRdSsdhitMed;
		this.m_KbRdSsdhitLrg = KbRdSsdhitLrg;
		this.m_KbRdSsdhitHug = KbRdSsdhitHug;
		this.m_TmRdSsdhitSml = TmRdSsdhitSml;
		this.m_TmRdSsdhitMed = TmRdSsdhitMed;
		this.m_TmRdSsdhitLrg = TmRdSsdhitLrg;
		this.m_TmRdSsdhitHug = TmRdSsdhitHug;
		this.m_MCpuUtil = MCpuUtil;
	}

	/**
	 * Puts every set non-key column into the given map as column info to string value, for insert
	 * and update. A column whose field equals its type's MIN_VALUE is left out: with m_NumVols =
	 * 12 and m_ReadIo = Long.MIN_VALUE the map gains NUM_VOLS mapped to "12" and nothing for
	 * READ_IO, so READ_IO is not passed on.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// Each int, long or short field is compared with the MIN_VALUE of its own type, so a real
		// zero is still written.
		if (m_IntervalLen != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));
		if (m_NumVols != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("NUM_VOLS"),String.valueOf(m_NumVols));
		if (m_ReadIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_IO"),String.valueOf(m_ReadIo));
		if (m_WriteIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_IO"),String.valueOf(m_WriteIo));
		if (m_ReadHits != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_HITS"),String.valueOf(m_ReadHits));
		if (m_WriteHits != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_HITS"),String.valueOf(m_WriteHits));
		if (m_ReadKb != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_KB"),String.valueOf(m_ReadKb));
		if (m_WriteKb != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_KB"),String.valueOf(m_WriteKb));
		if (m_ReadTime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_TIME"),String.valueOf(m_ReadTime));
		if (m_WriteTime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_TIME"),String.valueOf(m_WriteTime));
		// The bucketed I/O counts from here on are shorts, so their unset marker is
		// Short.MIN_VALUE (-32768), not the int or long one.
		if (m_IoRdHitSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_RD_HIT_SML"),String.valueOf(m_IoRdHitSml));
		if (m_IoRdHitMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_RD_HIT_MED"),String.valueOf(m_IoRdHitMed));
		if (m_IoRdHitLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_RD_HIT_LRG"),String.valueOf(m_IoRdHitLrg));
		if (m_IoRdHitHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_RD_HIT_HUG"),String.valueOf(m_IoRdHitHug));
		if (m_IoRdMisSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_RD_MIS_SML"),String.valueOf(m_IoRdMisSml));
		if (m_IoRdMisMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_RD_MIS_MED"),String.valueOf(m_IoRdMisMed));
		if (m_IoRdMisLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_RD_MIS_LRG"),String.valueOf(m_IoRdMisLrg));
		if (m_IoRdMisHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_RD_MIS_HUG"),String.valueOf(m_IoRdMisHug));
		if (m_IoWrHitSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_WR_HIT_SML"),String.valueOf(m_IoWrHitSml));
		if (m_IoWrHitMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_WR_HIT_MED"),String.valueOf(m_IoWrHitMed));
		if (m_IoWrHitLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_WR_HIT_LRG"),String.valueOf(m_IoWrHitLrg));
		if (m_IoWrHitHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_WR_HIT_HUG"),String.valueOf(m_IoWrHitHug));
		if (m_IoWrMisSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_WR_MIS_SML"),String.valueOf(m_IoWrMisSml));
		if (m_IoWrMisMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_WR_MIS_MED"),String.valueOf(m_IoWrMisMed));
		if (m_IoWrMisLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_WR_MIS_LRG"),String.valueOf(m_IoWrMisLrg));
		if (m_IoWrMisHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_WR_MIS_HUG"),String.valueOf(m_IoWrMisHug));
		if (m_KbRdHitSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_RD_HIT_SML"),String.valueOf(m_KbRdHitSml));
		if (m_KbRdHitMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_RD_HIT_MED"),String.valueOf(m_KbRdHitMed));
		if (m_KbRdHitLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_RD_HIT_LRG"),String.valueOf(m_KbRdHitLrg));
		if (m_KbRdHitHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_RD_HIT_HUG"),String.valueOf(m_KbRdHitHug));
		if (m_KbRdMisSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_RD_MIS_SML"),String.valueOf(m_KbRdMisSml));
		if (m_KbRdMisMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_RD_MIS_MED"),String.valueOf(m_KbRdMisMed));
		if (m_KbRdMisLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_RD_MIS_LRG"),String.valueOf(m_KbRdMisLrg));
		if (m_KbRdMisHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_RD_MIS_HUG"),String.valueOf(m_KbRdMisHug));
		if (m_KbWrHitSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_WR_HIT_SML"),String.valueOf(m_KbWrHitSml));
		if (m_KbWrHitMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_WR_HIT_MED"),String.valueOf(m_KbWrHitMed));
		if (m_KbWrHitLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_WR_HIT_LRG"),String.valueOf(m_KbWrHitLrg));
		if (m_KbWrHitHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_WR_HIT_HUG"),String.valueOf(m_KbWrHitHug));
		if (m_KbWrMisSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_WR_MIS_SML"),String.valueOf(m_KbWrMisSml));
		if (m_KbWrMisMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_WR_MIS_MED"),String.valueOf(m_KbWrMisMed));
		if (m_KbWrMisLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_WR_MIS_LRG"),String.valueOf(m_KbWrMisLrg));
		if (m_KbWrMisHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_WR_MIS_HUG"),String.valueOf(m_KbWrMisHug));
		if (m_TmRdHitSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_RD_HIT_SML"),String.valueOf(m_TmRdHitSml));
		if (m_TmRdHitMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_RD_HIT_MED"),String.valueOf(m_TmRdHitMed));
		if (m_TmRdHitLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_RD_HIT_LRG"),String.valueOf(m_TmRdHitLrg));
		if (m_TmRdHitHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_RD_HIT_HUG"),String.valueOf(m_TmRdHitHug));
		if (m_TmRdMisSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_RD_MIS_SML"),String.valueOf(m_TmRdMisSml));
		if (m_TmRdMisMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_RD_MIS_MED"),String.valueOf(m_TmRdMisMed));
		if (m_TmRdMisLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_RD_MIS_LRG"),String.valueOf(m_TmRdMisLrg));
		if (m_TmRdMisHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_RD_MIS_HUG"),String.valueOf(m_TmRdMisHug));
		if (m_TmWrHitSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_WR_HIT_SML"),String.valueOf(m_TmWrHitSml));
		if (m_TmWrHitMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_WR_HIT_MED"),String.valueOf(m_TmWrHitMed));
		if (m_TmWrHitLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_WR_HIT_LRG"),String.valueOf(m_TmWrHitLrg));
		if (m_TmWrHitHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_WR_HIT_HUG"),String.valueOf(m_TmWrHitHug));
		if (m_TmWrMisSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_WR_MIS_SML"),String.valueOf(m_TmWrMisSml));
		if (m_TmWrMisMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_WR_MIS_MED"),String.valueOf(m_TmWrMisMed));
		if (m_TmWrMisLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_WR_MIS_LRG"),String.valueOf(m_TmWrMisLrg));
		if (m_TmWrMisHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_WR_MIS_HUG"),String.valueOf(m_TmWrMisHug));
		// READ_SSD_HITS is a long total sitting between the short buckets, so it uses
		// Long.MIN_VALUE.
		if (m_ReadSsdHits != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_SSD_HITS"),String.valueOf(m_ReadSsdHits));
		if (m_IoRdSsdhitSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_SML"),String.valueOf(m_IoRdSsdhitSml));
		if (m_IoRdSsdhitMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_MED"),String.valueOf(m_IoRdSsdhitMed));
		if (m_IoRdSsdhitLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_LRG"),String.valueOf(m_IoRdSsdhitLrg));
		if (m_IoRdSsdhitHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_HUG"),String.valueOf(m_IoRdSsdhitHug));
		if (m_KbRdSsdhitSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_SML"),String.valueOf(m_KbRdSsdhitSml));
		if (m_KbRdSsdhitMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_MED"),String.valueOf(m_KbRdSsdhitMed));
		if (m_KbRdSsdhitLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_LRG"),String.valueOf(m_KbRdSsdhitLrg));
		if (m_KbRdSsdhitHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_HUG"),String.valueOf(m_KbRdSsdhitHug));
		if (m_TmRdSsdhitSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_SML"),String.valueOf(m_TmRdSsdhitSml));
		if (m_TmRdSsdhitMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_MED"),String.valueOf(m_TmRdSsdhitMed));
		if (m_TmRdSsdhitLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_LRG"),String.valueOf(m_TmRdSsdhitLrg));
		if (m_TmRdSsdhitHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_HUG"),String.valueOf(m_TmRdSsdhitHug));
		// Adding a column means adding a check here, an argument and assignment in the full
		// constructor, and a read in setFields, all under the same column name.
		if (m_MCpuUtil != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("M_CPU_UTIL"),String.valueOf(m_MCpuUtil));
	}

	/**
	 * Inserts this object's fields as a new row and returns DBQueryAssistant's result; both keys
	 * must be set, while unset non-key columns are left out of the insert.
	 */
	public boolean insert(DBConnection con)
		throws SQLException
	{
		// The map is shared with update, so leftovers from a previous call must go before filling
		// it.
		htColsAndValues.clear();
		// TIME_ID is checked first, so when both keys are unset the message names TIME_ID; an
		// exception here leaves the map partly filled until the next call clears it.
		if (m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		htColsAndValues.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
		if (m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		htColsAndValues.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
		// Keys are added before the non-key columns, so a row that fails the key checks never
		// reaches setNonKeyValues.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_PRF_XIV_SYSTEM", con, htColsAndValues);
	}

	/**
	 * Inserts a caller-built column map as is, without using this object's fields or the shared
	 * htColsAndValues map.
	 */
	public boolean insert(DBConnection con, Hashtable htinput)
		throws SQLException
	{
		// Null connection or map is rejected as SQLException rather than a NullPointerException
		// further down.
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		// Only presence of the keys is checked; their value types and the other columns in htinput
		// go through unchecked.
		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		return DBQueryAssistant.performInsert("T_PRF_XIV_SYSTEM", con, htinput);
	}

	/**
	 * Writes every set non-key field to the row matched by both keys and returns
	 * DBQueryAssistant's result; key columns go only into the WHERE map, so they are never
	 * changed.
	 */
	public int update(DBConnection con)
		throws SQLException
	{
		// Both shared maps are cleared because update fills each of them, and earlier insert,
		// delete or retrieve calls may have left entries.
		htColsAndValues.clear();
		htWhereClause.clear();
		if (m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		// Keys are written as strings, the same form setNonKeyValues uses for values.
		htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
		if (m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
		// Unset fields are skipped, so a partly filled object updates only the columns it holds
		// and leaves the rest of the row as stored.
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_PRF_XIV_SYSTEM", con, htColsAndValues,htWhereClause);
	}

	/**
	 * Updates from a caller-built map; the whole of htinput, keys included, is passed as the SET
	 * values, so TIME_ID and ELEMENT_ID are also written back with their own values.
	 */
	public int update(DBConnection con, Hashtable htinput)
		throws SQLException
	{
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		// Only the WHERE map is reused here; htColsAndValues is left as the last call left it.
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		// The key values are copied from htinput as they are, without conversion to strings.
		htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_PRF_XIV_SYSTEM", con, htinput,htWhereClause);
	}

	/**
	 * Deletes the row matched by this object's two keys and returns DBQueryAssistant's result;
	 * non-key fields play no part.
	 */
	public int delete(DBConnection con)
		throws SQLException
	{
		// Cleared first because retrieve and update fill the same map with their own keys.
		htWhereClause.clear();
		if (m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
		if (m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_PRF_XIV_SYSTEM", con, htWhereClause);
	}

	/**
	 * Deletes the row whose keys are taken from htinput; any other entries in htinput are ignored,
	 * as only the two key values reach the WHERE map.
	 */
	public int delete(DBConnection con, Hashtable htinput)
		throws SQLException
	{
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_PRF_XIV_SYSTEM", con, htWhereClause);
	}

	/**
	 * Loads the row matched by this object's keys into its fields and returns true, or returns
	 * false and leaves every field as it was when no row matches.
	 */
	public boolean retrieve(DBConnection con)
		throws SQLException
	{
		htWhereClause.clear();
		if (m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
		if (m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		// Declared outside the try so the finally block can close whatever statement was opened.
		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			// A null column list is passed, which setFields depends on, since it reads every
			// column of the row by name.
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_XIV_SYSTEM", con, htWhereClause,null);
			// Only the first row is read; with both keys in the WHERE map at most one row is
			// expected.
			if(DBrs.next())
			{
				setFields(con, DBrs);
				res = true;
			}
		}
		finally
		{
			// If performRetrieve throws, DBrs stays null and nothing is closed; otherwise the
			// statement is closed even when setFields fails.
			if(DBrs != null)
				DBrs.getStatement().close();
		}
		return res;
	}

	/**
	 * Static lookup that builds its own WHERE map, since it has no instance; returns a new
	 * XivSystem for the matching row, or null when none matches.
	 */
	public static XivSystem retrieve(DBConnection con, Hashtable htinput)
		throws SQLException
	{
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		// A local map, not the inherited field, so this call shares no state with any XivSystem
		// object.
		Hashtable htWhereClause = new Hashtable();
		XivSystem el = null;
		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_XIV_SYSTEM", con, htWhereClause,null);
			if(DBrs.next())
			{
				// The object is created only once a row exists, which is what makes null the
				// no-match result.
				el = new XivSystem();
				el.setFields(con, DBrs);
			}
		}
		finally
		{
			// Same cleanup as the instance retrieve: the statement is closed on both success and
			// failure once the query has returned.
			if(DBrs != null)
				DBrs.getStatement().close();
		}
		return el;
	}

	/**
	 * Passes both maps straight to DBQueryAssistant with no key checks, so the WHERE map decides
	 * which rows change and may match more than one row.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
		throws SQLException
	{
		if (con == null || htinput == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_PRF_XIV_SYSTEM", con, htinput,htWhereClause);
	}

	/**
	 * Bulk delete by any caller-built WHERE map; unlike delete, neither key is required, so
	 * several rows can go at once.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause)
		throws SQLException
	{
		if (con == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performDelete("T_PRF_XIV_SYSTEM", con, htWhereClause);
	}

	/**
	 * Copies every column of the current row into the fields through their setters, so the result
	 * set must already be on a row and must include all these columns. The con argument is
	 * accepted but not used here.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs)
		throws SQLException
	{
		// Keys are read first; any failing column read stops the copy with the earlier fields
		// already overwritten.
		setTimeId(DBrs.getInt("TIME_ID"));
		setElementId(DBrs.getInt("ELEMENT_ID"));
		setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		setNumVols(DBrs.getInt("NUM_VOLS"));
		setReadIo(DBrs.getLong("READ_IO"));
		setWriteIo(DBrs.getLong("WRITE_IO"));
		setReadHits(DBrs.getLong("READ_HITS"));
		setWriteHits(DBrs.getLong("WRITE_HITS"));
		setReadKb(DBrs.getLong("READ_KB"));
		setWriteKb(DBrs.getLong("WRITE_KB"));
		setReadTime(DBrs.getLong("READ_TIME"));
		setWriteTime(DBrs.getLong("WRITE_TIME"));
		setIoRdHitSml(DBrs.getShort("IO_RD_HIT_SML"));
		setIoRdHitMed(DBrs.getShort("IO_RD_HIT_MED"));
		setIoRdHitLrg(DBrs.getShort("IO_RD_HIT_LRG"));
		setIoRdHitHug(DBrs.getShort("IO_RD_HIT_HUG"));
		setIoRdMisSml(DBrs.getShort("IO_RD_MIS_SML"));
		setIoRdMisMed(DBrs.getShort("IO_RD_MIS_MED"));
		setIoRdMisLrg(DBrs.getShort("IO_RD_MIS_LRG"));
		setIoRdMisHug(DBrs.getShort("IO_RD_MIS_HUG"));
		setIoWrHitSml(DBrs.getShort("IO_WR_HIT_SML"));
		setIoWrHitMed(DBrs.getShort("IO_WR_HIT_MED"));
		setIoWrHitLrg(DBrs.getShort("IO_WR_HIT_LRG"));
		setIoWrHitHug(DBrs.getShort("IO_WR_HIT_HUG"));
		setIoWrMisSml(DBrs.getShort("IO_WR_MIS_SML"));
		setIoWrMisMed(DBrs.getShort("IO_WR_MIS_MED"));
		setIoWrMisLrg(DBrs.getShort("IO_WR_MIS_LRG"));
		setIoWrMisHug(DBrs.getShort("IO_WR_MIS_HUG"));
		setKbRdHitSml(DBrs.getShort("KB_RD_HIT_SML"));
		setKbRdHitMed(DBrs.getShort("KB_RD_HIT_MED"));
		setKbRdHitLrg(DBrs.getShort("KB_RD_HIT_LRG"));
		setKbRdHitHug(DBrs.getShort("KB_RD_HIT_HUG"));
		setKbRdMisSml(DBrs.getShort("KB_RD_MIS_SML"));
		setKbRdMisMed(DBrs.getShort("KB_RD_MIS_MED"));
		setKbRdMisLrg(DBrs.getShort("KB_RD_MIS_LRG"));
		setKbRdMisHug(DBrs.getShort("KB_RD_MIS_HUG"));
		setKbWrHitSml(DBrs.getShort("KB_WR_HIT_SML"));
		setKbWrHitMed(DBrs.getShort("KB_WR_HIT_MED"));
		setKbWrHitLrg(DBrs.getShort("KB_WR_HIT_LRG"));
		setKbWrHitHug(DBrs.getShort("KB_WR_HIT_HUG"));
		setKbWrMisSml(DBrs.getShort("KB_WR_MIS_SML"));
		setKbWrMisMed(DBrs.getShort("KB_WR_MIS_MED"));
		setKbWrMisLrg(DBrs.getShort("KB_WR_MIS_LRG"));
		setKbWrMisHug(DBrs.getShort("KB_WR_MIS_HUG"));
		setTmRdHitSml(DBrs.getShort("TM_RD_HIT_SML"));
		setTmRdHitMed(DBrs.getShort("TM_RD_HIT_MED"));
		setTmRdHitLrg(DBrs.getShort("TM_RD_HIT_LRG"));
		setTmRdHitHug(DBrs.getShort("TM_RD_HIT_HUG"));
		setTmRdMisSml(DBrs.getShort("TM_RD_MIS_SML"));
		setTmRdMisMed(DBrs.getShort("TM_RD_MIS_MED"));
		setTmRdMisLrg(DBrs.getShort("TM_RD_MIS_LRG"));
		setTmRdMisHug(DBrs.getShort("TM_RD_MIS_HUG"));
		setTmWrHitSml(DBrs.getShort("TM_WR_HIT_SML"));
		setTmWrHitMed(DBrs.getShort("TM_WR_HIT_MED"));
		setTmWrHitLrg(DBrs.getShort("TM_WR_HIT_LRG"));
		setTmWrHitHug(DBrs.getShort("TM_WR_HIT_HUG"));
		setTmWrMisSml(DBrs.getShort("TM_WR_MIS_SML"));
		setTmWrMisMed(DBrs.getShort("TM_WR_MIS_MED"));
		setTmWrMisLrg(DBrs.getShort("TM_WR_MIS_LRG"));
		setTmWrMisHug(DBrs.getShort("TM_WR_MIS_HUG"));
		// Read with getLong to match the long field, unlike the short bucket columns around it.
		setReadSsdHits(DBrs.getLong("READ_SSD_HITS"));
		setIoRdSsdhitSml(DBrs.getShort("IO_RD_SSDHIT_SML"));
		setIoRdSsdhitMed(DBrs.getShort("IO_RD_SSDHIT_MED"));
		setIoRdSsdhitLrg(DBrs.getShort("IO_RD_SSDHIT_LRG"));
		setIoRdSsdhitHug(DBrs.getShort("IO_RD_SSDHIT_HUG"));
		setKbRdSsdhitSml(DBrs.getShort("KB_RD_SSDHIT_SML"));
		setKbRdSsdhitMed(DBrs.getShort("KB_RD_SSDHIT_MED"));
		setKbRdSsdhitLrg(DBrs.getShort("KB_RD_SSDHIT_LRG"));
		setKbRdSsdhitHug(DBrs.getShort("KB_RD_SSDHIT_HUG"));
		setTmRdSsdhitSml(DBrs.getShort("TM_RD_SSDHIT_SML"));
		setTmRdSsdhitMed(DBrs.getShort("TM_RD_SSDHIT_MED"));
		setTmRdSsdhitLrg(DBrs.getShort("TM_RD_SSDHIT_LRG"));
		setTmRdSsdhitHug(DBrs.getShort("TM_RD_SSDHIT_HUG"));
		// The column is M_CPU_UTIL while the constructor argument is MCpuUtil; the setter and the
		// setNonKeyValues check both use this same column name.
		setMCpuUtil(DBrs.getShort("M_CPU_UTIL"));
	}
}
