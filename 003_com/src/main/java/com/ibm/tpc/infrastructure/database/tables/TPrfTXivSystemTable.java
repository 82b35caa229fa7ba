/*
 * Holds one row of the T_PRF_T_XIV_SYSTEM table as plain fields, and keeps a static, class-wide
 * map from each column name to a ColumnInfo that carries the table name, the column name and a
 * java.sql.Types code. The static initializer builds the map once, and getColumnInfo and
 * getColumns read it; instances never change it. Each column has parallel pieces that must stay in
 * step: a protected field, a public name constant, a map entry and a getter/setter pair, plus a
 * line in toString and a reset in clear. clear() fills every field with a sentinel chosen by its
 * type, and toString prints every field as a labelled line in declaration order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract, so only subclasses are instantiated. It declares no constructor, so its fields hold
 * Java's zero defaults until a setter or clear() writes them. The SQL type follows the field's
 * width: int fields map to Types.INTEGER, short fields to Types.SMALLINT and double fields to
 * Types.DOUBLE. A new column should keep that pairing so the map and the field agree.
 */
public abstract class TPrfTXivSystemTable extends DBTable
{
	/**
	 * The map entries and getTablename both read their table name from this constant, so a rename
	 * here changes both. Every ColumnInfo in the map gets this same value.
	 */
	protected static final String TABLE_NM = "T_PRF_T_XIV_SYSTEM";
	/**
	 * Static, so all instances and subclasses share this one map. Being private, it is reached
	 * only through getColumnInfo (one lookup) and getColumns (a copy). It is a raw Hashtable whose
	 * keys are the column-name constants and whose values are ColumnInfo objects. Class
	 * initialization finishes before any static method can read it, so a reader always finds every
	 * entry present.
	 */
	private static Hashtable m_colList = new Hashtable();

	/**
	 * Row fields, one per column constant and in the same order. Nothing in this class checks
	 * their values, so each one holds whatever its setter last received, or the clear() sentinel.
	 */
	protected int m_TimeId;
	protected int m_SnapshotId;
	protected int m_ElementId;
	protected int m_IntervalLen;
	/**
	 * ZONE, SAMPLE_TIME and SAMPLE_NUM are short, so any value outside -32768..32767 must be
	 * narrowed by the caller before its setter accepts it.
	 */
	protected short m_Zone;
	protected short m_SampleTime;
	protected short m_SampleNum;
	protected int m_RecId;
	protected int m_NumVols;
	/**
	 * The eight columns from m_ReadIo through m_WriteTime are doubles and map to Types.DOUBLE.
	 * clear() resets them to a tiny positive number, not to a negative one.
	 */
	protected double m_ReadIo;
	protected double m_WriteIo;
	protected double m_ReadHits;
	protected double m_WriteHits;
	protected double m_ReadKb;
	protected double m_WriteKb;
	protected double m_ReadTime;
	protected double m_WriteTime;
	/**
	 * The short fields that follow form a fixed grid: prefix Io, Kb or Tm, then Rd or Wr, then Hit
	 * or Mis, then Sml, Med, Lrg or Hug. That makes 48 fields ending at m_TmWrMisHug. All of them
	 * map to SMALLINT.
	 */
	protected short m_IoRdHitSml;
	protected short m_IoRdHitMed;
	protected short m_IoRdHitLrg;
	protected short m_IoRdHitHug;
	protected short m_IoRdMisSml;
	protected short m_IoRdMisMed;
	protected short m_IoRdMisLrg;
	protected short m_IoRdMisHug;
	protected short m_IoWrHitSml;
	protected short m_IoWrHitMed;
	protected short m_IoWrHitLrg;
	protected short m_IoWrHitHug;
	protected short m_IoWrMisSml;
	protected short m_IoWrMisMed;
	protected short m_IoWrMisLrg;
	protected short m_IoWrMisHug;
	protected short m_KbRdHitSml;
	protected short m_KbRdHitMed;
	protected short m_KbRdHitLrg;
	protected short m_KbRdHitHug;
	protected short m_KbRdMisSml;
	protected short m_KbRdMisMed;
	protected short m_KbRdMisLrg;
	protected short m_KbRdMisHug;
	protected short m_KbWrHitSml;
	protected short m_KbWrHitMed;
	protected short m_KbWrHitLrg;
	protected short m_KbWrHitHug;
	protected short m_KbWrMisSml;
	protected short m_KbWrMisMed;
	protected short m_KbWrMisLrg;
	protected short m_KbWrMisHug;
	protected short m_TmRdHitSml;
	protected short m_TmRdHitMed;
	protected short m_TmRdHitLrg;
	protected short m_TmRdHitHug;
	protected short m_TmRdMisSml;
	protected short m_TmRdMisMed;
	protected short m_TmRdMisLrg;
	protected short m_TmRdMisHug;
	protected short m_TmWrHitSml;
	protected short m_TmWrHitMed;
	protected short m_TmWrHitLrg;
	protected short m_TmWrHitHug;
	protected short m_TmWrMisSml;
	protected short m_TmWrMisMed;
	protected short m_TmWrMisLrg;
	protected short m_TmWrMisHug;
	/**
	 * m_ReadSsdHits is the only double among the Ssd columns. The twelve short fields after it
	 * spell "Ssdhit" with a lowercase h, and their getters and setters copy that spelling
	 * (getIoRdSsdhitSml).
	 */
	protected double m_ReadSsdHits;
	protected short m_IoRdSsdhitSml;
	protected short m_IoRdSsdhitMed;
	protected short m_IoRdSsdhitLrg;
	protected short m_IoRdSsdhitHug;
	protected short m_KbRdSsdhitSml;
	protected short m_KbRdSsdhitMed;
	protected short m_KbRdSsdhitLrg;
	protected short m_KbRdSsdhitHug;
	protected short m_TmRdSsdhitSml;
	protected short m_TmRdSsdhitMed;
	protected short m_TmRdSsdhitLrg;
	protected short m_TmRdSsdhitHug;
	/**
	 * This is the last column field. A field added after it should also go last in the constants,
	 * the initializer, toString and clear, so the output and the reset order still follow the
	 * fields.
	 */
	protected short m_MCpuUtil;

	/**
	 * Each constant's string equals the constant's own name, and it is also the key in the map.
	 * Callers should pass these constants to getColumnInfo rather than literals. A mistyped
	 * literal such as "Time_Id" finds nothing, because String keys compare with equals, which is
	 * case-sensitive.
	 */
	public static final String TIME_ID = "TIME_ID";
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
	public static final String ELEMENT_ID = "ELEMENT_ID";
	public static final String INTERVAL_LEN = "INTERVAL_LEN";
	public static final String ZONE = "ZONE";
	public static final String SAMPLE_TIME = "SAMPLE_TIME";
	public static final String SAMPLE_NUM = "SAMPLE_NUM";
	public static final String REC_ID = "REC_ID";
	public static final String NUM_VOLS = "NUM_VOLS";
	public static final String READ_IO = "READ_IO";
	public static final String WRITE_IO = "WRITE_IO";
	public static final String READ_HITS = "READ_HITS";
	public static final String WRITE_HITS = "WRITE_HITS";
	public static final String READ_KB = "READ_KB";
	public static final String WRITE_KB = "WRITE_KB";
	public static final String READ_TIME = "READ_TIME";
	public static final String WRITE_TIME = "WRITE_TIME";
	public static final String IO_RD_HIT_SML = "IO_RD_HIT_SML";
	public static final String IO_RD_HIT_MED = "IO_RD_HIT_MED";
	public static final String IO_RD_HIT_LRG = "IO_RD_HIT_LRG";
	public static final String IO_RD_HIT_HUG = "IO_RD_HIT_HUG";
	public static final String IO_RD_MIS_SML = "IO_RD_MIS_SML";
	public static final String IO_RD_MIS_MED = "IO_RD_MIS_MED";
	public static final String IO_RD_MIS_LRG = "IO_RD_MIS_LRG";
	public static final String IO_RD_MIS_HUG = "IO_RD_MIS_HUG";
	public static final String IO_WR_HIT_SML = "IO_WR_HIT_SML";
	public static final String IO_WR_HIT_MED = "IO_WR_HIT_MED";
	public static final String IO_WR_HIT_LRG = "IO_WR_HIT_LRG";
	public static final String IO_WR_HIT_HUG = "IO_WR_HIT_HUG";
	public static final String IO_WR_MIS_SML = "IO_WR_MIS_SML";
	public static final String IO_WR_MIS_MED = "IO_WR_MIS_MED";
	public static final String IO_WR_MIS_LRG = "IO_WR_MIS_LRG";
	public static final String IO_WR_MIS_HUG = "IO_WR_MIS_HUG";
	public static final String KB_RD_HIT_SML = "KB_RD_HIT_SML";
	public static final String KB_RD_HIT_MED = "KB_RD_HIT_MED";
	public static final String KB_RD_HIT_LRG = "KB_RD_HIT_LRG";
	public static final String KB_RD_HIT_HUG = "KB_RD_HIT_HUG";
	public static final String KB_RD_MIS_SML = "KB_RD_MIS_SML";
	public static final String KB_RD_MIS_MED = "KB_RD_MIS_MED";
	public static final String KB_RD_MIS_LRG = "KB_RD_MIS_LRG";
	public static final String KB_RD_MIS_HUG = "KB_RD_MIS_HUG";
	public static final String KB_WR_HIT_SML = "KB_WR_HIT_SML";
	public static final String KB_WR_HIT_MED = "KB_WR_HIT_MED";
	public static final String KB_WR_HIT_LRG = "KB_WR_HIT_LRG";
	public static final String KB_WR_HIT_HUG = "KB_WR_HIT_HUG";
	public static final String KB_WR_MIS_SML = "KB_WR_MIS_SML";
	public static final String KB_WR_MIS_MED = "KB_WR_MIS_MED";
	public static final String KB_WR_MIS_LRG = "KB_WR_MIS_LRG";
	public static final String KB_WR_MIS_HUG = "KB_WR_MIS_HUG";
	public static final String TM_RD_HIT_SML = "TM_RD_HIT_SML";
	public static final String TM_RD_HIT_MED = "TM_RD_HIT_MED";
	public static final String TM_RD_HIT_LRG = "TM_RD_HIT_LRG";
	public static final String TM_RD_HIT_HUG = "TM_RD_HIT_HUG";
	public static final String TM_RD_MIS_SML = "TM_RD_MIS_SML";
	public static final String TM_RD_MIS_MED = "TM_RD_MIS_MED";
	public static final String TM_RD_MIS_LRG = "TM_RD_MIS_LRG";
	public static final String TM_RD_MIS_HUG = "TM_RD_MIS_HUG";
	public static final String TM_WR_HIT_SML = "TM_WR_HIT_SML";
	public static final String TM_WR_HIT_MED = "TM_WR_HIT_MED";
	public static final String TM_WR_HIT_LRG = "TM_WR_HIT_LRG";
	public static final String TM_WR_HIT_HUG = "TM_WR_HIT_HUG";
	public static final String TM_WR_MIS_SML = "TM_WR_MIS_SML";
	public static final String TM_WR_MIS_MED = "TM_WR_MIS_MED";
	public static final String TM_WR_MIS_LRG = "TM_WR_MIS_LRG";
	public static final String TM_WR_MIS_HUG = "TM_WR_MIS_HUG";
	public static final String READ_SSD_HITS = "READ_SSD_HITS";
	public static final String IO_RD_SSDHIT_SML = "IO_RD_SSDHIT_SML";
	public static final String IO_RD_SSDHIT_MED = "IO_RD_SSDHIT_MED";
	public static final String IO_RD_SSDHIT_LRG = "IO_RD_SSDHIT_LRG";
	public static final String IO_RD_SSDHIT_HUG = "IO_RD_SSDHIT_HUG";
	public static final String KB_RD_SSDHIT_SML = "KB_RD_SSDHIT_SML";
	public static final String KB_RD_SSDHIT_MED = "KB_RD_SSDHIT_MED";
	public static final String KB_RD_SSDHIT_LRG = "KB_RD_SSDHIT_LRG";
	public static final String KB_RD_SSDHIT_HUG = "KB_RD_SSDHIT_HUG";
	public static final String TM_RD_SSDHIT_SML = "TM_RD_SSDHIT_SML";
	public static final String TM_RD_SSDHIT_MED = "TM_RD_SSDHIT_MED";
	public static final String TM_RD_SSDHIT_LRG = "TM_RD_SSDHIT_LRG";
	public static final String TM_RD_SSDHIT_HUG = "TM_RD_SSDHIT_HUG";
	/**
	 * This is the last constant. The fields, the constants and the map entries each number 79, and
	 * all three follow the same order.
	 */
	public static final String M_CPU_UTIL = "M_CPU_UTIL";

	static{
		// Runs once, when the class is initialized. Each block creates a new ColumnInfo before
		// filling it. Reusing one object would leave every key pointing at the same instance,
		// carrying the last name and type that were set. Each block also stores the entry under
		// the same constant it passed to setName, so a key always matches its ColumnInfo's name.
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TIME_ID);
		colInfo.setDataType(Types.INTEGER);
		// Hashtable.put replaces the value for an existing key without raising an error, so
		// registering one constant twice would silently keep only the later ColumnInfo.
		m_colList.put(TIME_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SNAPSHOT_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ELEMENT_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(ELEMENT_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(INTERVAL_LEN);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(INTERVAL_LEN, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ZONE);
		// ZONE is the first SMALLINT entry. ZONE, SAMPLE_TIME and SAMPLE_NUM follow the short
		// fields they describe.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(ZONE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SAMPLE_TIME);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(SAMPLE_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SAMPLE_NUM);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(SAMPLE_NUM, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REC_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(REC_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUM_VOLS);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(NUM_VOLS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_IO);
		// From READ_IO through WRITE_TIME the type is DOUBLE, matching the double fields. A
		// mismatch here would describe the column differently from how the field stores it.
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(READ_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(WRITE_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_HITS);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(READ_HITS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_HITS);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(WRITE_HITS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_KB);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(READ_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_KB);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(WRITE_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(READ_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(WRITE_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IO_RD_HIT_SML);
		// This entry starts the 48 SMALLINT registrations for the IO, KB and TM grid. They are
		// registered in the same order as the fields.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(IO_RD_HIT_SML, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IO_RD_HIT_MED);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(IO_RD_HIT_MED, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IO_RD_HIT_LRG);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(IO_RD_HIT_LRG, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IO_RD_HIT_HUG);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(IO_RD_HIT_HUG, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IO_RD_MIS_SML);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(IO_RD_MIS_SML, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IO_RD_MIS_MED);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(IO_RD_MIS_MED, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IO_RD_MIS_LRG);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(IO_RD_MIS_LRG, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IO_RD_MIS_HUG);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(IO_RD_MIS_HUG, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IO_WR_HIT_SML);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(IO_WR_HIT_SML, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IO_WR_HIT_MED);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(IO_WR_HIT_MED, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IO_WR_HIT_LRG);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(IO_WR_HIT_LRG, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IO_WR_HIT_HUG);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(IO_WR_HIT_HUG, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IO_WR_MIS_SML);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(IO_WR_MIS_SML, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IO_WR_MIS_MED);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(IO_WR_MIS_MED, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IO_WR_MIS_LRG);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(IO_WR_MIS_LRG, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IO_WR_MIS_HUG);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(IO_WR_MIS_HUG, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(KB_RD_HIT_SML);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(KB_RD_HIT_SML, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(KB_RD_HIT_MED);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(KB_RD_HIT_MED, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(KB_RD_HIT_LRG);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(KB_RD_HIT_LRG, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(KB_RD_HIT_HUG);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(KB_RD_HIT_HUG, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(KB_RD_MIS_SML);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(KB_RD_MIS_SML, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(KB_RD_MIS_MED);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(KB_RD_MIS_MED, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(KB_RD_MIS_LRG);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(KB_RD_MIS_LRG, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(KB_RD_MIS_HUG);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(KB_RD_MIS_HUG, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(KB_WR_HIT_SML);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(KB_WR_HIT_SML, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(KB_WR_HIT_MED);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(KB_WR_HIT_MED, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(KB_WR_HIT_LRG);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(KB_WR_HIT_LRG, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(KB_WR_HIT_HUG);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(KB_WR_HIT_HUG, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(KB_WR_MIS_SML);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(KB_WR_MIS_SML, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(KB_WR_MIS_MED);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(KB_WR_MIS_MED, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(KB_WR_MIS_LRG);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(KB_WR_MIS_LRG, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(KB_WR_MIS_HUG);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(KB_WR_MIS_HUG, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TM_RD_HIT_SML);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TM_RD_HIT_SML, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TM_RD_HIT_MED);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TM_RD_HIT_MED, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TM_RD_HIT_LRG);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TM_RD_HIT_LRG, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TM_RD_HIT_HUG);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TM_RD_HIT_HUG, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TM_RD_MIS_SML);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TM_RD_MIS_SML, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TM_RD_MIS_MED);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TM_RD_MIS_MED, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TM_RD_MIS_LRG);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TM_RD_MIS_LRG, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TM_RD_MIS_HUG);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TM_RD_MIS_HUG, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TM_WR_HIT_SML);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TM_WR_HIT_SML, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TM_WR_HIT_MED);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TM_WR_HIT_MED, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TM_WR_HIT_LRG);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TM_WR_HIT_LRG, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TM_WR_HIT_HUG);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TM_WR_HIT_HUG, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TM_WR_MIS_SML);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TM_WR_MIS_SML, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TM_WR_MIS_MED);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TM_WR_MIS_MED, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TM_WR_MIS_LRG);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TM_WR_MIS_LRG, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TM_WR_MIS_HUG);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TM_WR_MIS_HUG, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_SSD_HITS);
		// READ_SSD_HITS breaks the run of SMALLINT entries with DOUBLE, because m_ReadSsdHits is a
		// double.
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(READ_SSD_HITS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IO_RD_SSDHIT_SML);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(IO_RD_SSDHIT_SML, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IO_RD_SSDHIT_MED);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(IO_RD_SSDHIT_MED, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IO_RD_SSDHIT_LRG);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(IO_RD_SSDHIT_LRG, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IO_RD_SSDHIT_HUG);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(IO_RD_SSDHIT_HUG, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(KB_RD_SSDHIT_SML);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(KB_RD_SSDHIT_SML, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(KB_RD_SSDHIT_MED);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(KB_RD_SSDHIT_MED, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(KB_RD_SSDHIT_LRG);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(KB_RD_SSDHIT_LRG, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(KB_RD_SSDHIT_HUG);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(KB_RD_SSDHIT_HUG, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TM_RD_SSDHIT_SML);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TM_RD_SSDHIT_SML, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TM_RD_SSDHIT_MED);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TM_RD_SSDHIT_MED, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TM_RD_SSDHIT_LRG);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TM_RD_SSDHIT_LRG, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TM_RD_SSDHIT_HUG);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(TM_RD_SSDHIT_HUG, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_CPU_UTIL);
		colInfo.setDataType(Types.SMALLINT);
		// After this line the map holds 79 entries, one for each constant. No later code adds or
		// removes any.
		m_colList.put(M_CPU_UTIL, colInfo);
	}

	/**
	 * Getters return the stored field unchanged, including the sentinels written by clear(). After
	 * a reset, getTimeId returns -2147483648 rather than throwing or signalling that no value is
	 * set.
	 */
	public int getTimeId()
	{
		return m_TimeId;
	}

	public int getSnapshotId()
	{
		return m_SnapshotId;
	}

	public int getElementId()
	{
		return m_ElementId;
	}

	public int getIntervalLen()
	{
		return m_IntervalLen;
	}

	/**
	 * The short getters return short, and Java widens a short to int in arithmetic. Adding two
	 * values of 30000 gives 60000 as an int; it only wraps if the result is cast back to short.
	 */
	public short getZone()
	{
		return m_Zone;
	}

	public short getSampleTime()
	{
		return m_SampleTime;
	}

	public short getSampleNum()
	{
		return m_SampleNum;
	}

	public int getRecId()
	{
		return m_RecId;
	}

	public int getNumVols()
	{
		return m_NumVols;
	}

	/**
	 * After clear() the double getters return 4.9E-324, which is greater than zero. A test such as
	 * getReadIo() > 0 is therefore true for a reset row. To detect a reset value, compare against
	 * that exact number.
	 */
	public double getReadIo()
	{
		return m_ReadIo;
	}

	public double getWriteIo()
	{
		return m_WriteIo;
	}

	public double getReadHits()
	{
		return m_ReadHits;
	}

	public double getWriteHits()
	{
		return m_WriteHits;
	}

	public double getReadKb()
	{
		return m_ReadKb;
	}

	public double getWriteKb()
	{
		return m_WriteKb;
	}

	public double getReadTime()
	{
		return m_ReadTime;
	}

	public double getWriteTime()
	{
		return m_WriteTime;
	}

	/**
	 * Each getter's name is its field name without the m_ prefix, with get added. The IO block of
	 * 16 getters is followed by the KB and TM blocks in the same grid order.
	 */
	public short getIoRdHitSml()
	{
		return m_IoRdHitSml;
	}

	public short getIoRdHitMed()
	{
		return m_IoRdHitMed;
	}

	public short getIoRdHitLrg()
	{
		return m_IoRdHitLrg;
	}

	public short getIoRdHitHug()
	{
		return m_IoRdHitHug;
	}

	public short getIoRdMisSml()
	{
		return m_IoRdMisSml;
	}

	public short getIoRdMisMed()
	{
		return m_IoRdMisMed;
	}

	public short getIoRdMisLrg()
	{
		return m_IoRdMisLrg;
	}

	public short getIoRdMisHug()
	{
		return m_IoRdMisHug;
	}

	public short getIoWrHitSml()
	{
		return m_IoWrHitSml;
	}

	public short getIoWrHitMed()
	{
		return m_IoWrHitMed;
	}

	public short getIoWrHitLrg()
	{
		return m_IoWrHitLrg;
	}

	public short getIoWrHitHug()
	{
		return m_IoWrHitHug;
	}

	public short getIoWrMisSml()
	{
		return m_IoWrMisSml;
	}

	public short getIoWrMisMed()
	{
		return m_IoWrMisMed;
	}

	public short getIoWrMisLrg()
	{
		return m_IoWrMisLrg;
	}

	public short getIoWrMisHug()
	{
		return m_IoWrMisHug;
	}

	/**
	 * The KB values are short and registered as SMALLINT, so each one is capped at 32767. Any
	 * larger amount must be scaled or split by the caller before a setter stores it.
	 */
	public short getKbRdHitSml()
	{
		return m_KbRdHitSml;
	}

	public short getKbRdHitMed()
	{
		return m_KbRdHitMed;
	}

	public short getKbRdHitLrg()
	{
		return m_KbRdHitLrg;
	}

	public short getKbRdHitHug()
	{
		return m_KbRdHitHug;
	}

	public short getKbRdMisSml()
	{
		return m_KbRdMisSml;
	}

	public short getKbRdMisMed()
	{
		return m_KbRdMisMed;
	}

	public short getKbRdMisLrg()
	{
		return m_KbRdMisLrg;
	}

	public short getKbRdMisHug()
	{
		return m_KbRdMisHug;
	}

	public short getKbWrHitSml()
	{
		return m_KbWrHitSml;
	}

	public short getKbWrHitMed()
	{
		return m_KbWrHitMed;
	}

	public short getKbWrHitLrg()
	{
		return m_KbWrHitLrg;
	}

	public short getKbWrHitHug()
	{
		return m_KbWrHitHug;
	}

	public short getKbWrMisSml()
	{
		return m_KbWrMisSml;
	}

	public short getKbWrMisMed()
	{
		return m_KbWrMisMed;
	}

	public short getKbWrMisLrg()
	{
		return m_KbWrMisLrg;
	}

	public short getKbWrMisHug()
	{
		return m_KbWrMisHug;
	}

	public short getTmRdHitSml()
	{
		return m_TmRdHitSml;
	}

	public short getTmRdHitMed()
	{
		return m_TmRdHitMed;
	}

	public short getTmRdHitLrg()
	{
		return m_TmRdHitLrg;
	}

	public short getTmRdHitHug()
	{
		return m_TmRdHitHug;
	}

	public short getTmRdMisSml()
	{
		return m_TmRdMisSml;
	}

	public short getTmRdMisMed()
	{
		return m_TmRdMisMed;
	}

	public short getTmRdMisLrg()
	{
		return m_TmRdMisLrg;
	}

	public short getTmRdMisHug()
	{
		return m_TmRdMisHug;
	}

	public short getTmWrHitSml()
	{
		return m_TmWrHitSml;
	}

	public short getTmWrHitMed()
	{
		return m_TmWrHitMed;
	}

	public short getTmWrHitLrg()
	{
		return m_TmWrHitLrg;
	}

	public short getTmWrHitHug()
	{
		return m_TmWrHitHug;
	}

	public short getTmWrMisSml()
	{
		return m_TmWrMisSml;
	}

	public short getTmWrMisMed()
	{
		return m_TmWrMisMed;
	}

	public short getTmWrMisLrg()
	{
		return m_TmWrMisLrg;
	}

	public short getTmWrMisHug()
	{
		return m_TmWrMisHug;
	}

	/**
	 * getReadSsdHits returns a double, while the twelve Ssdhit getters after it return short.
	 * Combining them therefore needs double arithmetic.
	 */
	public double getReadSsdHits()
	{
		return m_ReadSsdHits;
	}

	public short getIoRdSsdhitSml()
	{
		return m_IoRdSsdhitSml;
	}

	public short getIoRdSsdhitMed()
	{
		return m_IoRdSsdhitMed;
	}

	public short getIoRdSsdhitLrg()
	{
		return m_IoRdSsdhitLrg;
	}

	public short getIoRdSsdhitHug()
	{
		return m_IoRdSsdhitHug;
	}

	public short getKbRdSsdhitSml()
	{
		return m_KbRdSsdhitSml;
	}

	public short getKbRdSsdhitMed()
	{
		return m_KbRdSsdhitMed;
	}

	public short getKbRdSsdhitLrg()
	{
		return m_KbRdSsdhitLrg;
	}

	public short getKbRdSsdhitHug()
	{
		return m_KbRdSsdhitHug;
	}

	public short getTmRdSsdhitSml()
	{
		return m_TmRdSsdhitSml;
	}

	public short getTmRdSsdhitMed()
	{
		return m_TmRdSsdhitMed;
	}

	public short getTmRdSsdhitLrg()
	{
		return m_TmRdSsdhitLrg;
	}

	public short getTmRdSsdhitHug()
	{
		return m_TmRdSsdhitHug;
	}

	public short getMCpuUtil()
	{
		return m_MCpuUtil;
	}

	/**
	 * Setters store the argument as given, with no range check and no side effect. Setting one
	 * field never changes another field, and it never changes the static column map.
	 */
	public void setTimeId(int TimeId)
	{
		this.m_TimeId = TimeId;
	}

	public void setSnapshotId(int SnapshotId)
	{
		this.m_SnapshotId = SnapshotId;
	}

	public void setElementId(int ElementId)
	{
		this.m_ElementId = ElementId;
	}

	public void setIntervalLen(int IntervalLen)
	{
		this.m_IntervalLen = IntervalLen;
	}

	/**
	 * The short setters take a short, so an int argument needs an explicit cast, and the cast
	 * keeps only the low 16 bits. For example, setZone((short) 40000) stores 40000 - 65536 =
	 * -25536.
	 */
	public void setZone(short Zone)
	{
		this.m_Zone = Zone;
	}

	public void setSampleTime(short SampleTime)
	{
		this.m_SampleTime = SampleTime;
	}

	public void setSampleNum(short SampleNum)
	{
		this.m_SampleNum = SampleNum;
	}

	public void setRecId(int RecId)
	{
		this.m_RecId = RecId;
	}

	public void setNumVols(int NumVols)
	{
		this.m_NumVols = NumVols;
	}

	/**
	 * The double setters accept any double, including NaN and the infinities. toString later
	 * prints these as NaN or Infinity.
	 */
	public void setReadIo(double ReadIo)
	{
		this.m_ReadIo = ReadIo;
	}

	public void setWriteIo(double WriteIo)
	{
		this.m_WriteIo = WriteIo;
	}

	public void setReadHits(double ReadHits)
	{
		this.m_ReadHits = ReadHits;
	}

	public void setWriteHits(double WriteHits)
	{
		this.m_WriteHits = WriteHits;
	}

	public void setReadKb(double ReadKb)
	{
		this.m_ReadKb = ReadKb;
	}

	public void setWriteKb(double WriteKb)
	{
		this.m_WriteKb = WriteKb;
	}

	public void setReadTime(double ReadTime)
	{
		this.m_ReadTime = ReadTime;
	}

	public void setWriteTime(double WriteTime)
	{
		this.m_WriteTime = WriteTime;
	}

	/**
	 * Method arguments get no implicit narrowing, even for constants. setIoRdHitSml(5) does not
	 * compile; it must be written setIoRdHitSml((short) 5).
	 */
	public void setIoRdHitSml(short IoRdHitSml)
	{
		this.m_IoRdHitSml = IoRdHitSml;
	}

	public void setIoRdHitMed(short IoRdHitMed)
	{
		this.m_IoRdHitMed = IoRdHitMed;
	}

	public void setIoRdHitLrg(short IoRdHitLrg)
	{
		this.m_IoRdHitLrg = IoRdHitLrg;
	}

	public void setIoRdHitHug(short IoRdHitHug)
	{
		this.m_IoRdHitHug = IoRdHitHug;
	}

	public void setIoRdMisSml(short IoRdMisSml)
	{
		this.m_IoRdMisSml = IoRdMisSml;
	}

	public void setIoRdMisMed(short IoRdMisMed)
	{
		this.m_IoRdMisMed = IoRdMisMed;
	}

	public void setIoRdMisLrg(short IoRdMisLrg)
	{
		this.m_IoRdMisLrg = IoRdMisLrg;
	}

	public void setIoRdMisHug(short IoRdMisHug)
	{
		this.m_IoRdMisHug = IoRdMisHug;
	}

	public void setIoWrHitSml(short IoWrHitSml)
	{
		this.m_IoWrHitSml = IoWrHitSml;
	}

	public void setIoWrHitMed(short IoWrHitMed)
	{
		this.m_IoWrHitMed = IoWrHitMed;
	}

	public void setIoWrHitLrg(short IoWrHitLrg)
	{
		this.m_IoWrHitLrg = IoWrHitLrg;
	}

	public void setIoWrHitHug(short IoWrHitHug)
	{
		this.m_IoWrHitHug = IoWrHitHug;
	}

	public void setIoWrMisSml(short IoWrMisSml)
	{
		this.m_IoWrMisSml = IoWrMisSml;
	}

	public void setIoWrMisMed(short IoWrMisMed)
	{
		this.m_IoWrMisMed = IoWrMisMed;
	}

	public void setIoWrMisLrg(short IoWrMisLrg)
	{
		this.m_IoWrMisLrg = IoWrMisLrg;
	}

	public void setIoWrMisHug(short IoWrMisHug)
	{
		this.m_IoWrMisHug = IoWrMisHug;
	}

	/**
	 * Like the other setters, these overwrite only their own field. No total such as m_ReadKb is
	 * recomputed from the KB_RD values, so keeping the totals and the grid values consistent is up
	 * to the caller.
	 */
	public void setKbRdHitSml(short KbRdHitSml)
	{
		this.m_KbRdHitSml = KbRdHitSml;
	}

	public void setKbRdHitMed(short KbRdHitMed)
	{
		this.m_KbRdHitMed = KbRdHitMed;
	}

	public void setKbRdHitLrg(short KbRdHitLrg)
	{
		this.m_KbRdHitLrg = KbRdHitLrg;
	}

	public void setKbRdHitHug(short KbRdHitHug)
	{
		this.m_KbRdHitHug = KbRdHitHug;
	}

	public void setKbRdMisSml(short KbRdMisSml)
	{
		this.m_KbRdMisSml = KbRdMisSml;
	}

	public void setKbRdMisMed(short KbRdMisMed)
	{
		this.m_KbRdMisMed = KbRdMisMed;
	}

	public void setKbRdMisLrg(short KbRdMisLrg)
	{
		this.m_KbRdMisLrg = KbRdMisLrg;
	}

	public void setKbRdMisHug(short KbRdMisHug)
	{
		this.m_KbRdMisHug = KbRdMisHug;
	}

	public void setKbWrHitSml(short KbWrHitSml)
	{
		this.m_KbWrHitSml = KbWrHitSml;
	}

	public void setKbWrHitMed(short KbWrHitMed)
	{
		this.m_KbWrHitMed = KbWrHitMed;
	}

	public void setKbWrHitLrg(short KbWrHitLrg)
	{
		this.m_KbWrHitLrg = KbWrHitLrg;
	}

	public void setKbWrHitHug(short KbWrHitHug)
	{
		this.m_KbWrHitHug = KbWrHitHug;
	}

	public void setKbWrMisSml(short KbWrMisSml)
	{
		this.m_KbWrMisSml = KbWrMisSml;
	}

	public void setKbWrMisMed(short KbWrMisMed)
	{
		this.m_KbWrMisMed = KbWrMisMed;
	}

	public void setKbWrMisLrg(short KbWrMisLrg)
	{
		this.m_KbWrMisLrg = KbWrMisLrg;
	}

	public void setKbWrMisHug(short KbWrMisHug)
	{
		this.m_KbWrMisHug = KbWrMisHug;
	}

	public void setTmRdHitSml(short TmRdHitSml)
	{
		this.m_TmRdHitSml = TmRdHitSml;
	}

	public void setTmRdHitMed(short TmRdHitMed)
	{
		this.m_TmRdHitMed = TmRdHitMed;
	}

	public void setTmRdHitLrg(short TmRdHitLrg)
	{
		this.m_TmRdHitLrg = TmRdHitLrg;
	}

	public void setTmRdHitHug(short TmRdHitHug)
	{
		this.m_TmRdHitHug = TmRdHitHug;
	}

	public void setTmRdMisSml(short TmRdMisSml)
	{
		this.m_TmRdMisSml = TmRdMisSml;
	}

	public void setTmRdMisMed(short TmRdMisMed)
	{
		this.m_TmRdMisMed = TmRdMisMed;
	}

	public void setTmRdMisLrg(short TmRdMisLrg)
	{
		this.m_TmRdMisLrg = TmRdMisLrg;
	}

	public void setTmRdMisHug(short TmRdMisHug)
	{
		this.m_TmRdMisHug = TmRdMisHug;
	}

	public void setTmWrHitSml(short TmWrHitSml)
	{
		this.m_TmWrHitSml = TmWrHitSml;
	}

	public void setTmWrHitMed(short TmWrHitMed)
	{
		this.m_TmWrHitMed = TmWrHitMed;
	}

	public void setTmWrHitLrg(short TmWrHitLrg)
	{
		this.m_TmWrHitLrg = TmWrHitLrg;
	}

	public void setTmWrHitHug(short TmWrHitHug)
	{
		this.m_TmWrHitHug = TmWrHitHug;
	}

	public void setTmWrMisSml(short TmWrMisSml)
	{
		this.m_TmWrMisSml = TmWrMisSml;
	}

	public void setTmWrMisMed(short TmWrMisMed)
	{
		this.m_TmWrMisMed = TmWrMisMed;
	}

	public void setTmWrMisLrg(short TmWrMisLrg)
	{
		this.m_TmWrMisLrg = TmWrMisLrg;
	}

	public void setTmWrMisHug(short TmWrMisHug)
	{
		this.m_TmWrMisHug = TmWrMisHug;
	}

	public void setReadSsdHits(double ReadSsdHits)
	{
		this.m_ReadSsdHits = ReadSsdHits;
	}

	public void setIoRdSsdhitSml(short IoRdSsdhitSml)
	{
		this.m_IoRdSsdhitSml = IoRdSsdhitSml;
	}

	public void setIoRdSsdhitMed(short IoRdSsdhitMed)
	{
		this.m_IoRdSsdhitMed = IoRdSsdhitMed;
	}

	public void setIoRdSsdhitLrg(short IoRdSsdhitLrg)
	{
		this.m_IoRdSsdhitLrg = IoRdSsdhitLrg;
	}

	public void setIoRdSsdhitHug(short IoRdSsdhitHug)
	{
		this.m_IoRdSsdhitHug = IoRdSsdhitHug;
	}

	public void setKbRdSsdhitSml(short KbRdSsdhitSml)
	{
		this.m_KbRdSsdhitSml = KbRdSsdhitSml;
	}

	public void setKbRdSsdhitMed(short KbRdSsdhitMed)
	{
		this.m_KbRdSsdhitMed = KbRdSsdhitMed;
	}

	public void setKbRdSsdhitLrg(short KbRdSsdhitLrg)
	{
		this.m_KbRdSsdhitLrg = KbRdSsdhitLrg;
	}

	public void setKbRdSsdhitHug(short KbRdSsdhitHug)
	{
		this.m_KbRdSsdhitHug = KbRdSsdhitHug;
	}

	public void setTmRdSsdhitSml(short TmRdSsdhitSml)
	{
		this.m_TmRdSsdhitSml = TmRdSsdhitSml;
	}

	public void setTmRdSsdhitMed(short TmRdSsdhitMed)
	{
		this.m_TmRdSsdhitMed = TmRdSsdhitMed;
	}

	public void setTmRdSsdhitLrg(short TmRdSsdhitLrg)
	{
		this.m_TmRdSsdhitLrg = TmRdSsdhitLrg;
	}

	public void setTmRdSsdhitHug(short TmRdSsdhitHug)
	{
		this.m_TmRdSsdhitHug = TmRdSsdhitHug;
	}

	/**
	 * This is the last setter, and it pairs with M_CPU_UTIL, which is registered as SMALLINT.
	 */
	public void setMCpuUtil(short MCpuUtil)
	{
		this.m_MCpuUtil = MCpuUtil;
	}

	/**
	 * Builds one line per field, in declaration order, as the label, a colon, two tabs, the value
	 * and a newline. Values are read through the getters, so a subclass that overrides a getter
	 * changes what is printed here. Each label is written as a literal, not taken from its
	 * constant, so renaming a constant leaves the label unchanged. For example, with a time id of
	 * 42 the first line is TIME_ID, a colon, two tabs, 42 and a newline.
	 */
	public String toString()
	{
		// The buffer is local to this call, so no other thread can see it while it is filled.
		StringBuffer output = new StringBuffer();
		output.append("TIME_ID:\t\t");
	    output.append(getTimeId());
	    output.append("\n");
	    // Each field takes three appends: label, value and newline. A new column needs all three,
	    // placed where its field sits in the declaration order.
	    output.append("SNAPSHOT_ID:\t\t");
	    output.append(getSnapshotId());
	    output.append("\n");
	    output.append("ELEMENT_ID:\t\t");
	    output.append(getElementId());
	    output.append("\n");
	    output.append("INTERVAL_LEN:\t\t");
	    output.append(getIntervalLen());
	    output.append("\n");
	    output.append("ZONE:\t\t");
	    // StringBuffer has no append(short) overload, so the short widens to int and prints in
	    // decimal. A cleared ZONE shows as -32768.
	    output.append(getZone());
	    output.append("\n");
	    output.append("SAMPLE_TIME:\t\t");
	    output.append(getSampleTime());
	    output.append("\n");
	    output.append("SAMPLE_NUM:\t\t");
	    output.append(getSampleNum());
	    output.append("\n");
	    output.append("REC_ID:\t\t");
	    output.append(getRecId());
	    output.append("\n");
	    output.append("NUM_VOLS:\t\t");
	    output.append(getNumVols());
	    output.append("\n");
	    output.append("READ_IO:\t\t");
	    // Doubles print through Double.toString. 1500.0 prints as 1500.0, ten million prints in
	    // exponent form as 1.0E7, and a cleared value prints as 4.9E-324.
	    output.append(getReadIo());
	    output.append("\n");
	    output.append("WRITE_IO:\t\t");
	    output.append(getWriteIo());
	    output.append("\n");
	    output.append("READ_HITS:\t\t");
	    output.append(getReadHits());
	    output.append("\n");
	    output.append("WRITE_HITS:\t\t");
	    output.append(getWriteHits());
	    output.append("\n");
	    output.append("READ_KB:\t\t");
	    output.append(getReadKb());
	    output.append("\n");
	    output.append("WRITE_KB:\t\t");
	    output.append(getWriteKb());
	    output.append("\n");
	    output.append("READ_TIME:\t\t");
	    output.append(getReadTime());
	    output.append("\n");
	    output.append("WRITE_TIME:\t\t");
	    output.append(getWriteTime());
	    output.append("\n");
	    output.append("IO_RD_HIT_SML:\t\t");
	    // From here the IO, KB and TM groups print in the same grid order as the fields and the
	    // map registrations.
	    output.append(getIoRdHitSml());
	    output.append("\n");
	    output.append("IO_RD_HIT_MED:\t\t");
	    output.append(getIoRdHitMed());
	    output.append("\n");
	    output.append("IO_RD_HIT_LRG:\t\t");
	    output.append(getIoRdHitLrg());
	    output.append("\n");
	    output.append("IO_RD_HIT_HUG:\t\t");
	    output.append(getIoRdHitHug());
	    output.append("\n");
	    output.append("IO_RD_MIS_SML:\t\t");
	    output.append(getIoRdMisSml());
	    output.append("\n");
	    output.append("IO_RD_MIS_MED:\t\t");
	    output.append(getIoRdMisMed());
	    output.append("\n");
	    output.append("IO_RD_MIS_LRG:\t\t");
	    output.append(getIoRdMisLrg());
	    output.append("\n");
	    output.append("IO_RD_MIS_HUG:\t\t");
	    output.append(getIoRdMisHug());
	    output.append("\n");
	    output.append("IO_WR_HIT_SML:\t\t");
	    output.append(getIoWrHitSml());
	    output.append("\n");
	    output.append("IO_WR_HIT_MED:\t\t");
	    output.append(getIoWrHitMed());
	    output.append("\n");
	    output.append("IO_WR_HIT_LRG:\t\t");
	    output.append(getIoWrHitLrg());
	    output.append("\n");
	    output.append("IO_WR_HIT_HUG:\t\t");
	    output.append(getIoWrHitHug());
	    output.append("\n");
	    output.append("IO_WR_MIS_SML:\t\t");
	    output.append(getIoWrMisSml());
	    output.append("\n");
	    output.append("IO_WR_MIS_MED:\t\t");
	    output.append(getIoWrMisMed());
	    output.append("\n");
	    output.append("IO_WR_MIS_LRG:\t\t");
	    output.append(getIoWrMisLrg());
	    output.append("\n");
	    output.append("IO_WR_MIS_HUG:\t\t");
	    output.append(getIoWrMisHug());
	    output.append("\n");
	    output.append("KB_RD_HIT_SML:\t\t");
	    output.append(getKbRdHitSml());
	    output.append("\n");
	    output.append("KB_RD_HIT_MED:\t\t");
	    output.append(getKbRdHitMed());
	    output.append("\n");
	    output.append("KB_RD_HIT_LRG:\t\t");
	    output.append(getKbRdHitLrg());
	    output.append("\n");
	    output.append("KB_RD_HIT_HUG:\t\t");
	    output.append(getKbRdHitHug());
	    output.append("\n");
	    output.append("KB_RD_MIS_SML:\t\t");
	    output.append(getKbRdMisSml());
	    output.append("\n");
	    output.append("KB_RD_MIS_MED:\t\t");
	    output.append(getKbRdMisMed());
	    output.append("\n");
	    output.append("KB_RD_MIS_LRG:\t\t");
	    output.append(getKbRdMisLrg());
	    output.append("\n");
	    output.append("KB_RD_MIS_HUG:\t\t");
	    output.append(getKbRdMisHug());
	    output.append("\n");
	    output.append("KB_WR_HIT_SML:\t\t");
	    output.append(getKbWrHitSml());
	    output.append("\n");
	    output.append("KB_WR_HIT_MED:\t\t");
	    output.append(getKbWrHitMed());
	    output.append("\n");
	    output.append("KB_WR_HIT_LRG:\t\t");
	    output.append(getKbWrHitLrg());
	    output.append("\n");
	    output.append("KB_WR_HIT_HUG:\t\t");
	    output.append(getKbWrHitHug());
	    output.append("\n");
	    output.append("KB_WR_MIS_SML:\t\t");
	    output.append(getKbWrMisSml());
	    output.append("\n");
	    output.append("KB_WR_MIS_MED:\t\t");
	    output.append(getKbWrMisMed());
	    output.append("\n");
	    output.append("KB_WR_MIS_LRG:\t\t");
	    output.append(getKbWrMisLrg());
	    output.append("\n");
	    output.append("KB_WR_MIS_HUG:\t\t");
	    output.append(getKbWrMisHug());
	    output.append("\n");
	    output.append("TM_RD_HIT_SML:\t\t");
	    output.append(getTmRdHitSml());
	    output.append("\n");
	    output.append("TM_RD_HIT_MED:\t\t");
	    output.append(getTmRdHitMed());
	    output.append("\n");
	    output.append("TM_RD_HIT_LRG:\t\t");
	    output.append(getTmRdHitLrg());
	    output.append("\n");
	    output.append("TM_RD_HIT_HUG:\t\t");
	    output.append(getTmRdHitHug());
	    output.append("\n");
	    output.append("TM_RD_MIS_SML:\t\t");
	    output.append(getTmRdMisSml());
	    output.append("\n");
	    output.append("TM_RD_MIS_MED:\t\t");
	    output.append(getTmRdMisMed());
	    output.append("\n");
	    output.append("TM_RD_MIS_LRG:\t\t");
	    output.append(getTmRdMisLrg());
	    output.append("\n");
	    output.append("TM_RD_MIS_HUG:\t\t");
	    output.append(getTmRdMisHug());
	    output.append("\n");
	    output.append("TM_WR_HIT_SML:\t\t");
	    output.append(getTmWrHitSml());
	    output.append("\n");
	    output.append("TM_WR_HIT_MED:\t\t");
	    output.append(getTmWrHitMed());
	    output.append("\n");
	    output.append("TM_WR_HIT_LRG:\t\t");
	    output.append(getTmWrHitLrg());
	    output.append("\n");
	    output.append("TM_WR_HIT_HUG:\t\t");
	    output.append(getTmWrHitHug());
	    output.append("\n");
	    output.append("TM_WR_MIS_SML:\t\t");
	    output.append(getTmWrMisSml());
	    output.append("\n");
	    output.append("TM_WR_MIS_MED:\t\t");
	    output.append(getTmWrMisMed());
	    output.append("\n");
	    output.append("TM_WR_MIS_LRG:\t\t");
	    output.append(getTmWrMisLrg());
	    output.append("\n");
	    output.append("TM_WR_MIS_HUG:\t\t");
	    output.append(getTmWrMisHug());
	    output.append("\n");
	    output.append("READ_SSD_HITS:\t\t");
	    // READ_SSD_HITS prints in double form with a decimal point. The SSDHIT lines that follow
	    // print as whole numbers because they are shorts.
	    output.append(getReadSsdHits());
	    output.append("\n");
	    output.append("IO_RD_SSDHIT_SML:\t\t");
	    output.append(getIoRdSsdhitSml());
	    output.append("\n");
	    output.append("IO_RD_SSDHIT_MED:\t\t");
	    output.append(getIoRdSsdhitMed());
	    output.append("\n");
	    output.append("IO_RD_SSDHIT_LRG:\t\t");
	    output.append(getIoRdSsdhitLrg());
	    output.append("\n");
	    output.append("IO_RD_SSDHIT_HUG:\t\t");
	    output.append(getIoRdSsdhitHug());
	    output.append("\n");
	    output.append("KB_RD_SSDHIT_SML:\t\t");
	    output.append(getKbRdSsdhitSml());
	    output.append("\n");
	    output.append("KB_RD_SSDHIT_MED:\t\t");
	    output.append(getKbRdSsdhitMed());
	    output.append("\n");
	    output.append("KB_RD_SSDHIT_LRG:\t\t");
	    output.append(getKbRdSsdhitLrg());
	    output.append("\n");
	    output.append("KB_RD_SSDHIT_HUG:\t\t");
	    output.append(getKbRdSsdhitHug());
	    output.append("\n");
	    output.append("TM_RD_SSDHIT_SML:\t\t");
	    output.append(getTmRdSsdhitSml());
	    output.append("\n");
	    output.append("TM_RD_SSDHIT_MED:\t\t");
	    output.append(getTmRdSsdhitMed());
	    output.append("\n");
	    output.append("TM_RD_SSDHIT_LRG:\t\t");
	    output.append(getTmRdSsdhitLrg());
	    output.append("\n");
	    output.append("TM_RD_SSDHIT_HUG:\t\t");
	    output.append(getTmRdSsdhitHug());
	    output.append("\n");
	    output.append("M_CPU_UTIL:\t\t");
	    output.append(getMCpuUtil());
	    // Every line, this last one included, ends in a newline. The result therefore always ends
	    // with one trailing newline and is never empty.
	    output.append("\n");
	    return output.toString();
	}

	/**
	 * Resets every field to a sentinel chosen by its type: int fields to -2147483648
	 * (Integer.MIN_VALUE), short fields to -32768 (Short.MIN_VALUE) and double fields to 4.9E-324
	 * (Double.MIN_VALUE). The int and short values are the most negative values of their types,
	 * but Double.MIN_VALUE is the smallest positive double. The static column map is not touched,
	 * and this class never calls clear() itself.
	 */
	public void clear() {
	// The int sentinel wraps when used in arithmetic: subtracting one gives 2147483647. Code that
	// works on a cleared value without first testing for it can therefore produce a large positive
	// number.
	this.m_TimeId = -2147483648;
	this.m_SnapshotId = -2147483648;
	this.m_ElementId = -2147483648;
	this.m_IntervalLen = -2147483648;
	// Here -32768 needs no cast, because assignment allows a constant int to narrow when it fits
	// in short. The setters do not get this narrowing.
	this.m_Zone = -32768;
	this.m_SampleTime = -32768;
	this.m_SampleNum = -32768;
	this.m_RecId = -2147483648;
	this.m_NumVols = -2147483648;
	// 4.9E-324 is the smallest positive subnormal double. It compares greater than 0.0, and
	// halving it rounds to 0.0.
	this.m_ReadIo = 4.9E-324D;
	this.m_WriteIo = 4.9E-324D;
	this.m_ReadHits = 4.9E-324D;
	this.m_WriteHits = 4.9E-324D;
	this.m_ReadKb = 4.9E-324D;
	this.m_WriteKb = 4.9E-324D;
	this.m_ReadTime = 4.9E-324D;
	this.m_WriteTime = 4.9E-324D;
	// This starts the 48 short resets of the IO, KB and TM grid, in field order.
	this.m_IoRdHitSml = -32768;
	this.m_IoRdHitMed = -32768;
	this.m_IoRdHitLrg = -32768;
	this.m_IoRdHitHug = -32768;
	this.m_IoRdMisSml = -32768;
	this.m_IoRdMisMed = -32768;
	this.m_IoRdMisLrg = -32768;
	this.m_IoRdMisHug = -32768;
	this.m_IoWrHitSml = -32768;
	this.m_IoWrHitMed = -32768;
	this.m_IoWrHitLrg = -32768;
	this.m_IoWrHitHug = -32768;
	this.m_IoWrMisSml = -32768;
	this.m_IoWrMisMed = -32768;
	this.m_IoWrMisLrg = -32768;
	this.m_IoWrMisHug = -32768;
	// The KB block resets to the same short sentinel as the IO block, so a reset KB value cannot
	// be told apart from a stored -32768.
	this.m_KbRdHitSml = -32768;
	this.m_KbRdHitMed = -32768;
	this.m_KbRdHitLrg = -32768;
	this.m_KbRdHitHug = -32768;
	this.m_KbRdMisSml = -32768;
	this.m_KbRdMisMed = -32768;
	this.m_KbRdMisLrg = -32768;
	this.m_KbRdMisHug = -32768;
	this.m_KbWrHitSml = -32768;
	this.m_KbWrHitMed = -32768;
	this.m_KbWrHitLrg = -32768;
	this.m_KbWrHitHug = -32768;
	this.m_KbWrMisSml = -32768;
	this.m_KbWrMisMed = -32768;
	this.m_KbWrMisLrg = -32768;
	this.m_KbWrMisHug = -32768;
	this.m_TmRdHitSml = -32768;
	this.m_TmRdHitMed = -32768;
	this.m_TmRdHitLrg = -32768;
	this.m_TmRdHitHug = -32768;
	this.m_TmRdMisSml = -32768;
	this.m_TmRdMisMed = -32768;
	this.m_TmRdMisLrg = -32768;
	this.m_TmRdMisHug = -32768;
	this.m_TmWrHitSml = -32768;
	this.m_TmWrHitMed = -32768;
	this.m_TmWrHitLrg = -32768;
	this.m_TmWrHitHug = -32768;
	this.m_TmWrMisSml = -32768;
	this.m_TmWrMisMed = -32768;
	this.m_TmWrMisLrg = -32768;
	this.m_TmWrMisHug = -32768;
	// m_ReadSsdHits takes the double sentinel, while its twelve Ssdhit neighbours take the short
	// sentinel, matching their declared types.
	this.m_ReadSsdHits = 4.9E-324D;
	this.m_IoRdSsdhitSml = -32768;
	this.m_IoRdSsdhitMed = -32768;
	this.m_IoRdSsdhitLrg = -32768;
	this.m_IoRdSsdhitHug = -32768;
	this.m_KbRdSsdhitSml = -32768;
	this.m_KbRdSsdhitMed = -32768;
	this.m_KbRdSsdhitLrg = -32768;
	this.m_KbRdSsdhitHug = -32768;
	this.m_TmRdSsdhitSml = -32768;
	this.m_TmRdSsdhitMed = -32768;
	this.m_TmRdSsdhitLrg = -32768;
	this.m_TmRdSsdhitHug = -32768;
	// Each new field needs its own line in this method. A field left out keeps its previous value
	// across clear().
	this.m_MCpuUtil = -32768;
  }

	/**
	 * Static, so it returns the same constant whichever subclass it is called through. A subclass
	 * cannot override it, only hide it with a static method of its own.
	 */
	public static String getTablename()
	{
	    return TABLE_NM;
	}

	/**
	 * Looks up one column by its exact, case-sensitive name. It returns the ColumnInfo held in the
	 * shared map, not a copy, so changes made to it are seen by every later caller. An unknown
	 * name returns null, and a null name makes Hashtable.get throw NullPointerException.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		// The cast is needed because the raw Hashtable returns Object. It cannot fail here, since
		// the initializer stores only ColumnInfo values.
		return (ColumnInfo)m_colList.get(colName);
	}

	/**
	 * Returns a new Hashtable holding the same 79 entries. Callers can add or remove keys in it
	 * without affecting lookups through getColumnInfo.
	 */
	public static Hashtable getColumns()
	{
		// Hashtable.clone is shallow: the keys and the ColumnInfo values are shared with the
		// static map, so a setter called on a returned ColumnInfo changes the class-wide metadata.
		// Enumeration order follows hashing, not field order, so where order matters use the
		// constants or toString's order.
		return (Hashtable)m_colList.clone();
	}
}
