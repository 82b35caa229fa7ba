/*
 * Maps one row of the T_PRF_T_XIV_HOST table to a Java object and runs insert, update, delete and
 * retrieve against it through DBQueryAssistant. Rows are keyed by TIME_ID, ZONE and ELEMENT_ID. A
 * key field still at its type's MIN_VALUE counts as unset, and the field-based methods throw
 * SQLException before reaching the database when any key is unset. Those methods build
 * column-to-value maps in the inherited htColsAndValues and htWhereClause tables, clearing them
 * first because the same tables are reused from call to call. The Hashtable-taking variants work
 * from caller-built maps instead of fields, and the nested cursor turns result-set rows into
 * objects through the shared setFields routine.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTXivHostTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Adds row operations on top of the fields and column lookup (getColumnInfo) inherited from
 * TPrfTXivHostTable. Every SQL call names the table by the literal "T_PRF_T_XIV_HOST", so renaming
 * the table means changing each occurrence.
 */
public class TXivHost extends TPrfTXivHostTable
{

	/**
	 * Walks a filtered query over the table. DBrs is the current result-set position held by
	 * DBCursor, and the two accessors below differ only in whether they allocate a new object for
	 * each row.
	 */
	public static class TXivHostCursor extends DBCursor
	{
		/**
		 * Single reusable target for getAttributes. Each call overwrites it with the current row,
		 * so a caller holding an earlier return value sees its contents replaced.
		 */
		private TXivHost element = new TXivHost();

		/**
		 * Kept because setFields takes the connection as an argument, and the cursor must pass it
		 * on for each row.
		 */
		private DBConnection con;

		/**
		 * The where-clause table and column list go straight to DBCursor, which builds the query.
		 * The table name here must match the one the row methods use.
		 */
		public TXivHostCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {		
			super("T_PRF_T_XIV_HOST", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Builds a fresh object per call, so results taken from earlier rows stay intact. Returns
		 * null, rather than throwing, when no result set is held.
		 */
		public TXivHost getObject()throws SQLException{
			TXivHost el = null;
			if (DBrs!= null)
			{
				el = new TXivHost();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Cheaper variant of getObject that fills and returns the same element object every time.
		 * Copy any values you need before reading the next row.
		 */
		public TXivHost getAttributes()throws SQLException{
			if (DBrs!= null)
			{
				element.setFields(con, DBrs);
				return element;
			}
			else
				return null;
		}
	}

	/**
	 * Factory that only forwards to the cursor constructor, so any SQLException from opening the
	 * query surfaces here.
	 */
	public static TXivHostCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return new TXivHostCursor(con, htWhereClause, columns);
	}

	/**
	 * Empty object for later loading via retrieve or setFields. clear() from the base class runs
	 * before any field is touched.
	 */
	public TXivHost()
	{
		super.clear();
	}
	
	/**
	 * Positional constructor taking every column in table order. The argument order must match
	 * exactly: many neighbouring parameters share the short type, so a swap still compiles. The
	 * keys TIME_ID, ZONE and ELEMENT_ID are among the arguments, so an object built here can be
	 * inserted at once unless a key is passed as its MIN_VALUE.
	 */
	public TXivHost(int  TimeId,int  SnapshotId,int  DevId,int  ElementId,int  IntervalLen,short  Zone,short  SampleTime,short  SampleNum,int  RecId,
					int  NumVols,double  ReadIo,double  WriteIo,double  ReadHits,double  WriteHits,double  ReadKb,double  WriteKb,double  ReadTime,
					double  WriteTime,short  IoRdHitSml,short  IoRdHitMed,short  IoRdHitLrg,short  IoRdHitHug,short  IoRdMisSml,short  IoRdMisMed,
					short  IoRdMisLrg,short  IoRdMisHug,short  IoWrHitSml,short  IoWrHitMed,short  IoWrHitLrg,short  IoWrHitHug,short  IoWrMisSml,
					short  IoWrMisMed,short  IoWrMisLrg,short  IoWrMisHug,short  KbRdHitSml,short  KbRdHitMed,short  KbRdHitLrg,short  KbRdHitHug,
					short  KbRdMisSml,short  KbRdMisMed,short  KbRdMisLrg,short  KbRdMisHug,short  KbWrHitSml,short  KbWrHitMed,short  KbWrHitLrg,
					short  KbWrHitHug,short  KbWrMisSml,short  KbWrMisMed,short  KbWrMisLrg,short  KbWrMisHug,short  TmRdHitSml,short  TmRdHitMed,
					short  TmRdHitLrg,short  TmRdHitHug,short  TmRdMisSml,short  TmRdMisMed,short  TmRdMisLrg,short  TmRdMisHug,short  TmWrHitSml,
					short  TmWrHitMed,short  TmWrHitLrg,short  TmWrHitHug,short  TmWrMisSml,short  TmWrMisMed,short  TmWrMisLrg,short  TmWrMisHug,
					double  ReadSsdHits,short  IoRdSsdhitSml,short  IoRdSsdhitMed,short  IoRdSsdhitLrg,short  IoRdSsdhitHug,short  KbRdSsdhitSml,
					short  KbRdSsdhitMed,short  KbRdSsdhitLrg,short  KbRdSsdhitHug,short  TmRdSsdhitSml,short  TmRdSsdhitMed,short  TmRdSsdhitLrg,short  TmRdSsdhitHug)
	{
		// The base reset runs before the assignments, so the assignments, not the reset, decide
		// each field's final value.
		super.clear();
		m_TimeId = TimeId;
		m_SnapshotId = SnapshotId;
		m_DevId = DevId;
		m_ElementId = ElementId;
		m_IntervalLen = IntervalLen;
		m_Zone = Zone;
		m_SampleTime = SampleTime;
		m_SampleNum = SampleNum;
		m_RecId = RecId;
		m_NumVols = NumVols;
		m_ReadIo = ReadIo;
		m_WriteIo = WriteIo;
		m_ReadHits = ReadHits;
		m_WriteHits = WriteHits;
		m_ReadKb = ReadKb;
		m_WriteKb = WriteKb;
		m_ReadTime = ReadTime;
		m_WriteTime = WriteTime;
		m_IoRdHitSml = IoRdHitSml;
		m_IoRdHitMed = IoRdHitMed;
		m_IoRdHitLrg = IoRdHitLrg;
		m_IoRdHitHug = IoRdHitHug;
		m_IoRdMisSml = IoRdMisSml;
		m_IoRdMisMed = IoRdMisMed;
		m_IoRdMisLrg = IoRdMisLrg;
		m_IoRdMisHug = IoRdMisHug;
		m_IoWrHitSml = IoWrHitSml;
		m_IoWrHitMed = IoWrHitMed;
		m_IoWrHitLrg = IoWrHitLrg;
		m_IoWrHitHug = IoWrHitHug;
		m_IoWrMisSml = IoWrMisSml;
		m_IoWrMisMed = IoWrMisMed;
		m_IoWrMisLrg = IoWrMisLrg;
		m_IoWrMisHug = IoWrMisHug;
		m_KbRdHitSml = KbRdHitSml;
		m_KbRdHitMed = KbRdHitMed;
		m_KbRdHitLrg = KbRdHitLrg;
		m_KbRdHitHug = KbRdHitHug;
		m_KbRdMisSml = KbRdMisSml;
		m_KbRdMisMed = KbRdMisMed;
		m_KbRdMisLrg = KbRdMisLrg;
		m_KbRdMisHug = KbRdMisHug;
		m_KbWrHitSml = KbWrHitSml;
		m_KbWrHitMed = KbWrHitMed;
		m_KbWrHitLrg = KbWrHitLrg;
		m_KbWrHitHug = KbWrHitHug;
		m_KbWrMisSml = KbWrMisSml;
		m_KbWrMisMed = KbWrMisMed;
		m_KbWrMisLrg = KbWrMisLrg;
		m_KbWrMisHug = KbWrMisHug;
		m_TmRdHitSml = TmRdHitSml;
		m_TmRdHitMed = TmRdHitMed;
		m_TmRdHitLrg = TmRdHitLrg;
		m_TmRdHitHug = TmRdHitHug;
		m_TmRdMisSml = TmRdMisSml;
		m_TmRdMisMed = TmRdMisMed;
		m_TmRdMisLrg = TmRdMisLrg;
		m_TmRdMisHug = TmRdMisHug;
		m_TmWrHitSml = TmWrHitSml;
		m_TmWrHitMed = TmWrHitMed;
		m_TmWrHitLrg = TmWrHitLrg;
		m_TmWrHitHug = TmWrHitHug;
		m_TmWrMisSml = TmWrMisSml;
		m_TmWrMisMed = TmWrMisMed;
		m_TmWrMisLrg = TmWrMisLrg;
		m_TmWrMisHug = TmWrMisHug;
		m_ReadSsdHits = ReadSsdHits;
		m_IoRdSsdhitSml = IoRdSsdhitSml;
		m_IoRdSsdhitMed = IoRdSsdhitMed;
		m_IoRdSsdhitLrg = IoRdSsdhitLrg;
		m_IoRdSsdhitHug = IoRdSsdhitHug;
		m_KbRdSsdhitSml = KbRdSsdhitSml;
		m_KbRdSsdhitMed = KbRdSsdhitMed;
		m_KbRdSsdhitLrg = KbRdSsdhitLrg;
		m_KbRdSsdhitHug = KbRdSsdhitHug;
		m_TmRdSsdhitSml = TmRdSsdhitSml;
		m_TmRdSsdhitMed = TmRdSsdhitMed;
		m_TmRdSsdhitLrg = TmRdSsdhitLrg;
		m_TmRdSsdhitHug = TmRdSsdhitHug;
	}

	/**
	 * Adds to the given map every non-key column whose field is not at its type's MIN_VALUE, as a
	 * string made by String.valueOf. Fields left at the marker are omitted, so an update only
	 * touches columns that were set. Shared by insert and update, it never writes the three key
	 * columns; those callers handle the keys themselves.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// Example: m_SnapshotId = 7 adds the entry "7" for SNAPSHOT_ID, while m_SnapshotId =
		// Integer.MIN_VALUE adds nothing for that column.
		if(m_SnapshotId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

		if(m_DevId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));

		if(m_IntervalLen != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));

		if(m_SampleTime != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SAMPLE_TIME"), String.valueOf(m_SampleTime));

		if(m_SampleNum != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SAMPLE_NUM"), String.valueOf(m_SampleNum));

		if(m_RecId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));

		if(m_NumVols != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("NUM_VOLS"), String.valueOf(m_NumVols));

		// Double fields use Double.MIN_VALUE, the smallest positive double, as their marker, so
		// 0.0 and negative readings are still written.
		if(m_ReadIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_IO"), String.valueOf(m_ReadIo));

		if(m_WriteIo != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_IO"), String.valueOf(m_WriteIo));

		if(m_ReadHits != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_HITS"), String.valueOf(m_ReadHits));

		if(m_WriteHits != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_HITS"), String.valueOf(m_WriteHits));

		if(m_ReadKb != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_KB"), String.valueOf(m_ReadKb));

		if(m_WriteKb != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_KB"), String.valueOf(m_WriteKb));

		if(m_ReadTime != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_TIME"), String.valueOf(m_ReadTime));

		if(m_WriteTime != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WRITE_TIME"), String.valueOf(m_WriteTime));

		// Short columns, like SAMPLE_TIME above, are compared with Short.MIN_VALUE (-32768). Any
		// other short, including 0, is written.
		if(m_IoRdHitSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_RD_HIT_SML"), String.valueOf(m_IoRdHitSml));

		if(m_IoRdHitMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_RD_HIT_MED"), String.valueOf(m_IoRdHitMed));

		if(m_IoRdHitLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_RD_HIT_LRG"), String.valueOf(m_IoRdHitLrg));

		if(m_IoRdHitHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_RD_HIT_HUG"), String.valueOf(m_IoRdHitHug));

		if(m_IoRdMisSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_RD_MIS_SML"), String.valueOf(m_IoRdMisSml));

		if(m_IoRdMisMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_RD_MIS_MED"), String.valueOf(m_IoRdMisMed));

		if(m_IoRdMisLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_RD_MIS_LRG"), String.valueOf(m_IoRdMisLrg));

		if(m_IoRdMisHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_RD_MIS_HUG"), String.valueOf(m_IoRdMisHug));

		if(m_IoWrHitSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_WR_HIT_SML"), String.valueOf(m_IoWrHitSml));

		if(m_IoWrHitMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_WR_HIT_MED"), String.valueOf(m_IoWrHitMed));

		if(m_IoWrHitLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_WR_HIT_LRG"), String.valueOf(m_IoWrHitLrg));

		if(m_IoWrHitHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_WR_HIT_HUG"), String.valueOf(m_IoWrHitHug));

		if(m_IoWrMisSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_WR_MIS_SML"), String.valueOf(m_IoWrMisSml));

		if(m_IoWrMisMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_WR_MIS_MED"), String.valueOf(m_IoWrMisMed));

		if(m_IoWrMisLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_WR_MIS_LRG"), String.valueOf(m_IoWrMisLrg));

		if(m_IoWrMisHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_WR_MIS_HUG"), String.valueOf(m_IoWrMisHug));

		if(m_KbRdHitSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_RD_HIT_SML"), String.valueOf(m_KbRdHitSml));

		if(m_KbRdHitMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_RD_HIT_MED"), String.valueOf(m_KbRdHitMed));

		if(m_KbRdHitLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_RD_HIT_LRG"), String.valueOf(m_KbRdHitLrg));

		if(m_KbRdHitHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_RD_HIT_HUG"), String.valueOf(m_KbRdHitHug));

		if(m_KbRdMisSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_RD_MIS_SML"), String.valueOf(m_KbRdMisSml));

		if(m_KbRdMisMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_RD_MIS_MED"), String.valueOf(m_KbRdMisMed));

		if(m_KbRdMisLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_RD_MIS_LRG"), String.valueOf(m_KbRdMisLrg));

		if(m_KbRdMisHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_RD_MIS_HUG"), String.valueOf(m_KbRdMisHug));

		if(m_KbWrHitSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_WR_HIT_SML"), String.valueOf(m_KbWrHitSml));

		if(m_KbWrHitMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_WR_HIT_MED"), String.valueOf(m_KbWrHitMed));

		if(m_KbWrHitLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_WR_HIT_LRG"), String.valueOf(m_KbWrHitLrg));

		if(m_KbWrHitHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_WR_HIT_HUG"), String.valueOf(m_KbWrHitHug));

		if(m_KbWrMisSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_WR_MIS_SML"), String.valueOf(m_KbWrMisSml));

		if(m_KbWrMisMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_WR_MIS_MED"), String.valueOf(m_KbWrMisMed));

		if(m_KbWrMisLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_WR_MIS_LRG"), String.valueOf(m_KbWrMisLrg));

		if(m_KbWrMisHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_WR_MIS_HUG"), String.valueOf(m_KbWrMisHug));

		if(m_TmRdHitSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_RD_HIT_SML"), String.valueOf(m_TmRdHitSml));

		if(m_TmRdHitMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_RD_HIT_MED"), String.valueOf(m_TmRdHitMed));

		if(m_TmRdHitLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_RD_HIT_LRG"), String.valueOf(m_TmRdHitLrg));

		if(m_TmRdHitHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_RD_HIT_HUG"), String.valueOf(m_TmRdHitHug));

		if(m_TmRdMisSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_RD_MIS_SML"), String.valueOf(m_TmRdMisSml));

		if(m_TmRdMisMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_RD_MIS_MED"), String.valueOf(m_TmRdMisMed));

		if(m_TmRdMisLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_RD_MIS_LRG"), String.valueOf(m_TmRdMisLrg));

		if(m_TmRdMisHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_RD_MIS_HUG"), String.valueOf(m_TmRdMisHug));

		if(m_TmWrHitSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_WR_HIT_SML"), String.valueOf(m_TmWrHitSml));

		if(m_TmWrHitMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_WR_HIT_MED"), String.valueOf(m_TmWrHitMed));

		if(m_TmWrHitLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_WR_HIT_LRG"), String.valueOf(m_TmWrHitLrg));

		if(m_TmWrHitHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_WR_HIT_HUG"), String.valueOf(m_TmWrHitHug));

		if(m_TmWrMisSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_WR_MIS_SML"), String.valueOf(m_TmWrMisSml));

		if(m_TmWrMisMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_WR_MIS_MED"), String.valueOf(m_TmWrMisMed));

		if(m_TmWrMisLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_WR_MIS_LRG"), String.valueOf(m_TmWrMisLrg));

		if(m_TmWrMisHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_WR_MIS_HUG"), String.valueOf(m_TmWrMisHug));

		if(m_ReadSsdHits != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("READ_SSD_HITS"), String.valueOf(m_ReadSsdHits));

		if(m_IoRdSsdhitSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_SML"), String.valueOf(m_IoRdSsdhitSml));

		if(m_IoRdSsdhitMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_MED"), String.valueOf(m_IoRdSsdhitMed));

		if(m_IoRdSsdhitLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_LRG"), String.valueOf(m_IoRdSsdhitLrg));

		if(m_IoRdSsdhitHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_HUG"), String.valueOf(m_IoRdSsdhitHug));

		if(m_KbRdSsdhitSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_SML"), String.valueOf(m_KbRdSsdhitSml));

		if(m_KbRdSsdhitMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_MED"), String.valueOf(m_KbRdSsdhitMed));

		if(m_KbRdSsdhitLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_LRG"), String.valueOf(m_KbRdSsdhitLrg));

		if(m_KbRdSsdhitHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_HUG"), String.valueOf(m_KbRdSsdhitHug));

		if(m_TmRdSsdhitSml != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_SML"), String.valueOf(m_TmRdSsdhitSml));

		if(m_TmRdSsdhitMed != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_MED"), String.valueOf(m_TmRdSsdhitMed));

		if(m_TmRdSsdhitLrg != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_LRG"), String.valueOf(m_TmRdSsdhitLrg));

		if(m_TmRdSsdhitHug != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_HUG"), String.valueOf(m_TmRdSsdhitHug));

	}

	/**
	 * Inserts a row built from this object's fields. The three keys are required; non-key columns
	 * are included only when set.
	 */
	public boolean insert(DBConnection con) throws SQLException
	{
		// The inherited map is reused across calls, so without this clear, leftovers from an
		// earlier insert or update would leak into this row.
		htColsAndValues.clear();
		// Keys are checked in the order TIME_ID, ZONE, ELEMENT_ID. The first unset key throws, and
		// nothing is sent to the database.
		if(m_TimeId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		else
			throw new SQLException ("ERROR: key TIME_ID not found");

		if(m_Zone != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
		else
			throw new SQLException ("ERROR: key ZONE not found");

		if(m_ElementId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		else
			throw new SQLException ("ERROR: key ELEMENT_ID not found");

		// Non-key columns are added after the keys, so a missing key fails before this work is
		// done.
		setNonKeyValues(htColsAndValues);
		// Returns whatever performInsert reports; this method adds no check of its own on the
		// result.
		return DBQueryAssistant.performInsert("T_PRF_T_XIV_HOST", con, htColsAndValues);
	}

	/**
	 * Inserts the caller's map as it is. The map must be keyed by the objects getColumnInfo
	 * returns, not by plain column names, or the key checks below fail. Non-key entries and value
	 * formats are not checked here, and this object's own fields are ignored.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null)
		{
			throw new SQLException ("ERROR invalid input");
		}
		// A present key with any non-null value passes; its type and format are left to
		// performInsert.
		if (htinput.get(getColumnInfo("TIME_ID")) == null)
		{
			throw new SQLException (" ERROR: key TIME_ID not found");
		}
		if (htinput.get(getColumnInfo("ZONE")) == null)
		{
			throw new SQLException (" ERROR: key ZONE not found");
		}
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
		{
			throw new SQLException (" ERROR: key ELEMENT_ID not found");
		}
		return DBQueryAssistant.performInsert("T_PRF_T_XIV_HOST", con, htinput);
	}

	/**
	 * Updates the row matching this object's three key fields, setting only the non-key columns
	 * whose fields are set. The keys go into the where clause only, so this method never changes a
	 * key. Returns the count from performUpdate.
	 */
	public int update(DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		htWhereClause.clear();
		// Same key order and failure rule as insert: TIME_ID, then ZONE, then ELEMENT_ID, and each
		// must differ from its MIN_VALUE.
		if(m_TimeId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		else
			throw new SQLException ("ERROR: key TIME_ID not found");

		if(m_Zone != Short.MIN_VALUE)
			htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
		else
			throw new SQLException ("ERROR: key ZONE not found");

		if(m_ElementId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		else
			throw new SQLException ("ERROR: key ELEMENT_ID not found");

		// If no non-key field is set, htColsAndValues stays empty and is passed to performUpdate
		// as it is.
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0 )
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_PRF_T_XIV_HOST", con, htColsAndValues, htWhereClause);
	}

	/**
	 * Map-driven update. The three key entries are copied from htinput into the where clause, and
	 * htinput itself, keys included, becomes the set list, so the key columns are assigned their
	 * current values. Example: htinput holding TIME_ID 5, ZONE 1, ELEMENT_ID 9 and READ_IO 2.0
	 * targets that row and writes all four columns.
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null)
		{
			throw new SQLException ("ERROR invalid input");
		}
		// Only the where clause is cleared here, because htColsAndValues is not used on this path.
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("TIME_ID")) == null)
		{
			throw new SQLException (" ERROR: key TIME_ID not found");
		}
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		if (htinput.get(getColumnInfo("ZONE")) == null)
		{
			throw new SQLException (" ERROR: key ZONE not found");
		}
		htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
		{
			throw new SQLException (" ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
		if (htWhereClause.size() == 0 )
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_PRF_T_XIV_HOST", con, htinput, htWhereClause);
	}

	/**
	 * Deletes the row matching this object's three key fields. Non-key fields play no part, and an
	 * unset key throws before the delete is issued.
	 */
	public int delete(DBConnection con) throws SQLException
	{
		htWhereClause.clear();
		if(m_TimeId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		else
			throw new SQLException ("ERROR: key TIME_ID not found");

		if(m_Zone != Short.MIN_VALUE)
			htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
		else
			throw new SQLException ("ERROR: key ZONE not found");

		if(m_ElementId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		else
			throw new SQLException ("ERROR: key ELEMENT_ID not found");

		if (htWhereClause.size() == 0 )
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		// Returns the count from performDelete for the three-key where clause.
		return DBQueryAssistant.performDelete("T_PRF_T_XIV_HOST", con, htWhereClause);
	}

	/**
	 * Map-driven delete. Only the three key entries of htinput are copied to the where clause, so
	 * any other entries in the map are ignored.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null)
		{
			throw new SQLException ("ERROR invalid input");
		}
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("TIME_ID")) == null)
		{
			throw new SQLException (" ERROR: key TIME_ID not found");
		}
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		if (htinput.get(getColumnInfo("ZONE")) == null)
		{
			throw new SQLException (" ERROR: key ZONE not found");
		}
		htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
		{
			throw new SQLException (" ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
		if (htWhereClause.size() == 0 )
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_PRF_T_XIV_HOST", con, htWhereClause);
	}

	/**
	 * Looks up the row by this object's keys and, when one is found, overwrites this object's
	 * fields from it. When no row matches, it returns false and leaves the fields untouched.
	 */
	public boolean retrieve(DBConnection con) throws SQLException
	{
		htWhereClause.clear();
		if(m_TimeId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		else
			throw new SQLException ("ERROR: key TIME_ID not found");

		if(m_Zone != Short.MIN_VALUE)
			htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
		else
			throw new SQLException ("ERROR: key ZONE not found");

		if(m_ElementId != Integer.MIN_VALUE)
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		else
			throw new SQLException ("ERROR: key ELEMENT_ID not found");

		if (htWhereClause.size() == 0 )
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		// Declared outside the try so the finally block can reach it; it stays null if
		// performRetrieve throws.
		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_XIV_HOST", con, htWhereClause, null);
			// Only the first row is read; any further matches are ignored.
			if (DBrs.next())
			{
				setFields(con, DBrs);
				res = true;
			}
		}
		finally{
			// Closing the statement behind the result set releases it on every path, including
			// when setFields throws partway through.
			if (DBrs != null)
			{
				DBrs.getStatement().close();
			}
		}
		return res;
	}

	/**
	 * Static lookup by the three key entries of htinput. Returns a new object for the first
	 * matching row, or null when none matches.
	 */
	public static TXivHost retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con == null || htinput == null)
		{
			throw new SQLException ("ERROR invalid input");
		}

		// A local map is needed because a static method cannot use the inherited htWhereClause. It
		// also keeps this call from touching any instance's state.
		Hashtable htWhereClause = new Hashtable();
		TXivHost el = null;
		if (htinput.get(getColumnInfo("TIME_ID")) == null)
		{
			throw new SQLException (" ERROR: key TIME_ID not found");
		}
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		if (htinput.get(getColumnInfo("ZONE")) == null)
		{
			throw new SQLException (" ERROR: key ZONE not found");
		}
		htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
		{
			throw new SQLException (" ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
		if (htWhereClause.size() == 0 )
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;

		try{
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_XIV_HOST", con, htWhereClause, null);
			if (DBrs.next())
			{
				el = new TXivHost();
				el.setFields(con, DBrs);
			}
		}
		finally{
			if (DBrs != null)
			{
				DBrs.getStatement().close();
			}
		}
		return el;
	}

	/**
	 * Passes the caller's maps straight to performUpdate with only null checks. No key is
	 * required, so the where clause alone decides which rows change.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)throws SQLException
	{
		if (con == null || htinput == null || htWhereClause == null)
		{
			throw new SQLException ("ERROR invalid input");
		}
		return DBQueryAssistant.performUpdate("T_PRF_T_XIV_HOST", con, htinput, htWhereClause);
	}

	/**
	 * Bulk delete by an arbitrary where clause. Like the static update it requires no key, so a
	 * broad clause removes every matching row.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		if (con == null || htWhereClause == null)
		{
			throw new SQLException ("ERROR invalid input");
		}
		return DBQueryAssistant.performDelete("T_PRF_T_XIV_HOST", con, htWhereClause);
	}

	/**
	 * Copies every column of the current result-set row into this object through its setters; both
	 * retrieves and both cursor accessors use it. Column names are read as literal strings, so
	 * they must match those used in setNonKeyValues and in the table. Each column is read with the
	 * getter that matches its field type: int, short or double.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs)throws SQLException
	{

		setTimeId(DBrs.getInt("TIME_ID"));
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setDevId(DBrs.getInt("DEV_ID"));
		setElementId(DBrs.getInt("ELEMENT_ID"));
		setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		// ZONE is read as a short, matching the Short.MIN_VALUE marker used in the key checks.
		setZone(DBrs.getShort("ZONE"));
		setSampleTime(DBrs.getShort("SAMPLE_TIME"));
		setSampleNum(DBrs.getShort("SAMPLE_NUM"));
		setRecId(DBrs.getInt("REC_ID"));
		setNumVols(DBrs.getInt("NUM_VOLS"));
		setReadIo(DBrs.getDouble("READ_IO"));
		setWriteIo(DBrs.getDouble("WRITE_IO"));
		setReadHits(DBrs.getDouble("READ_HITS"));
		setWriteHits(DBrs.getDouble("WRITE_HITS"));
		setReadKb(DBrs.getDouble("READ_KB"));
		setWriteKb(DBrs.getDouble("WRITE_KB"));
		setReadTime(DBrs.getDouble("READ_TIME"));
		setWriteTime(DBrs.getDouble("WRITE_TIME"));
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
		setReadSsdHits(DBrs.getDouble("READ_SSD_HITS"));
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
		// For a new column to round-trip, it needs a line here, an entry in setNonKeyValues and a
		// constructor argument.
		setTmRdSsdhitHug(DBrs.getShort("TM_RD_SSDHIT_HUG"));

	}
}
