/*
 * Holds one row of the T_PRF_T_XIV_VOL table as plain fields, and describes that table's columns
 * for the rest of the database layer. A static Hashtable is filled once when the class
 * initializes. It maps each column-name constant to a ColumnInfo that carries the table name, the
 * column name and a java.sql.Types code. Instances pass values through paired getters and setters
 * that do no checks. clear() puts every field back to a per-type null marker, and toString()
 * prints the row one column per line through the getters. The class is abstract, so rows are built
 * through a subclass.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Base class for the T_PRF_T_XIV_VOL table.
 */
 
public abstract class TPrfTXivVolTable extends DBTable
{	
	/**
	 * Table name constant. Every ColumnInfo built in the static block is stamped with it, and
	 * getTablename() returns it, so the table name lives in this one value within this class.
	 */
	protected static final String TABLE_NM = "T_PRF_T_XIV_VOL";
	/**
	 * Shared by all instances and filled once during class initialization; keys are the
	 * column-name constants below and values are ColumnInfo objects. It must be declared before
	 * the static block, because Java runs static initializers in textual order and rejects the
	 * block's use of this field ahead of its declaration. Being a Hashtable, it rejects null keys
	 * and values and does not keep insertion order.
	 */
	private static Hashtable m_colList = new Hashtable();
	/**
	 * Row values start here. Each field mirrors one column constant, and its Java type follows the
	 * SQL type registered for that column: int for INTEGER, short for SMALLINT, double for DOUBLE.
	 */
	protected int m_TimeId;
	protected int m_SnapshotId;
	protected int m_DevId;
	protected int m_ElementId;
	protected int m_IntervalLen;
	/**
	 * The next three fields are SMALLINT columns, so values are limited to -32768..32767. Because
	 * clear() uses -32768 as the null marker, a genuine value of -32768 cannot be told apart from
	 * a cleared field.
	 */
	protected short m_Zone;
	protected short m_SampleTime;
	protected short m_SampleNum;
	/**
	 * m_RecId is INTEGER like the identifier fields above it, even though it follows the SMALLINT
	 * group; its cleared marker is Integer.MIN_VALUE.
	 */
	protected int m_RecId;
	/**
	 * The eight double fields from here through m_WriteTime are DOUBLE columns. clear() sets them
	 * to Double.MIN_VALUE, which is the smallest positive double (about 4.9e-324), so a cleared
	 * double is a tiny positive number rather than a negative one.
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
	 * m_MVolUtil is registered as SMALLINT, like the fields after it, so it is stored as short and
	 * not as double.
	 */
	protected short m_MVolUtil;
	/**
	 * First of 48 short fields laid out as three prefixes (Io, Kb, Tm), times Rd or Wr, times Hit
	 * or Mis, times four suffixes (Sml, Med, Lrg, Hug). The column constants, the static block,
	 * the getters, the setters, toString() and clear() all list them in this same order, which
	 * makes it easy to place a new column consistently in every section.
	 */
	protected short m_IoRdHitSml;
	protected short m_IoRdHitMed;
	protected short m_IoRdHitLrg;
	protected short m_IoRdHitHug;
	protected short m_IoRdMisSml;
	protected short m_IoRdMisMed;
	protected short m_IoRdMisLrg;
	protected short m_IoRdMisHug;
	/**
	 * The Wr half of the Io group repeats the Rd layout: Hit then Mis, each with the same four
	 * suffixes.
	 */
	protected short m_IoWrHitSml;
	protected short m_IoWrHitMed;
	protected short m_IoWrHitLrg;
	protected short m_IoWrHitHug;
	protected short m_IoWrMisSml;
	protected short m_IoWrMisMed;
	protected short m_IoWrMisLrg;
	protected short m_IoWrMisHug;
	/**
	 * The Kb group repeats the Io layout field for field, still as short.
	 */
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
	/**
	 * The Tm group repeats the same sixteen-field layout as Io and Kb.
	 */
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
	 * m_ReadSsdHits is the one DOUBLE column among the trailing Ssdhit fields. The twelve shorts
	 * after it cover only the Rd side (Io, Kb and Tm times the four suffixes) and have no Wr
	 * counterpart.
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
	
	/* definition of all table columns */
	
	public static final String TIME_ID = "TIME_ID";
	/**
	 * Each constant's value is spelled exactly like its identifier. These strings serve both as
	 * keys into m_colList and as labels in toString(), so a lookup through getColumnInfo must use
	 * exactly these spellings, including case.
	 */
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
	public static final String DEV_ID = "DEV_ID";
	public static final String ELEMENT_ID = "ELEMENT_ID";
	public static final String INTERVAL_LEN = "INTERVAL_LEN";
	public static final String ZONE = "ZONE";
	public static final String SAMPLE_TIME = "SAMPLE_TIME";
	public static final String SAMPLE_NUM = "SAMPLE_NUM";
	public static final String REC_ID = "REC_ID";
	public static final String READ_IO = "READ_IO";
	public static final String WRITE_IO = "WRITE_IO";
	public static final String READ_HITS = "READ_HITS";
	public static final String WRITE_HITS = "WRITE_HITS";
	public static final String READ_KB = "READ_KB";
	public static final String WRITE_KB = "WRITE_KB";
	public static final String READ_TIME = "READ_TIME";
	public static final String WRITE_TIME = "WRITE_TIME";
	/**
	 * The column string is M_VOL_UTIL, while the field and accessors are m_MVolUtil, getMVolUtil
	 * and setMVolUtil; only the string given here reaches ColumnInfo.
	 */
	public static final String M_VOL_UTIL = "M_VOL_UTIL";
	/**
	 * Bucket column names follow the same prefix, direction, Hit/Mis and suffix order as the
	 * fields.
	 */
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
	/**
	 * The KB_ names mirror the Kb fields one to one.
	 */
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
	/**
	 * The TM_ names mirror the Tm fields one to one.
	 */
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
	/**
	 * From here the constants name the SSDHIT columns. The static block registers READ_SSD_HITS as
	 * DOUBLE and the twelve after it as SMALLINT.
	 */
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
	 * Runs once when the class is initialized, before any static method such as getColumnInfo can
	 * return. It registers 79 columns: 6 INTEGER, 9 DOUBLE and 64 SMALLINT. Each entry is a fresh
	 * ColumnInfo, so no two keys share one object.
	 */
	static
	{
		// A single local is reused for every column. This is harmless because each step assigns a
		// new ColumnInfo before filling and storing it, so editing one entry never touches
		// another.
		ColumnInfo colInfo = null;

	
		// Pattern for each column: create the object, set the table name, the column name and the
		// SQL type code from java.sql.Types, then put it under the same name constant. The key and
		// the setName value must match, or getColumnInfo(TIME_ID) would return an entry describing
		// a different column.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TIME_ID);
		colInfo.setDataType(Types.INTEGER);
		// put replaces any earlier entry with an equal key, so registering a name twice would
		// leave only the later ColumnInfo. Every name here is distinct, giving 79 entries.
		m_colList.put(TIME_ID, colInfo);
	
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SNAPSHOT_ID, colInfo);
	
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DEV_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(DEV_ID, colInfo);
	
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
		// ZONE, SAMPLE_TIME and SAMPLE_NUM are SMALLINT, matching their short fields.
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
		// REC_ID switches back to INTEGER, matching its int field.
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(REC_ID, colInfo);
	
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_IO);
		// READ_IO starts the run of eight DOUBLE columns that ends at WRITE_TIME.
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
		colInfo.setName(M_VOL_UTIL);
		// M_VOL_UTIL is SMALLINT, which is why its field and accessors use short.
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(M_VOL_UTIL, colInfo);
	
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(IO_RD_HIT_SML);
		// From here the 48 Io, Kb and Tm bucket columns are all SMALLINT, so a value stored in
		// them must fit in a short.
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
		// READ_SSD_HITS is DOUBLE, unlike the SMALLINT SSDHIT columns registered after it.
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
		// Last registration. After this the map is never written again in this class, and code
		// outside reaches it only through getColumnInfo and the copy returned by getColumns.
		m_colList.put(TM_RD_SSDHIT_HUG, colInfo);
	
	}


	/* Getter methods */

	public int getTimeId()
	{
		// Getters return the stored value as is and do no null-marker translation. After clear()
		// this yields Integer.MIN_VALUE (-2147483648), and callers must test for that value
		// themselves.
		return m_TimeId;
	}
	

	public int getSnapshotId()
	{
		return m_SnapshotId;
	}
	

	public int getDevId()
	{
		return m_DevId;
	}
	

	public int getElementId()
	{
		return m_ElementId;
	}
	

	public int getIntervalLen()
	{
		return m_IntervalLen;
	}
	

	public short getZone()
	{
		// Returns -32768 after clear(). Widening this short to int keeps the sign, so a caller
		// should compare against -32768, not 32768.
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
	

	public double getReadIo()
	{
		// After clear() this returns Double.MIN_VALUE, 4.9E-324, which is greater than 0.0, so a
		// check like value <= 0 will not detect a cleared field; compare with == Double.MIN_VALUE
		// instead.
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
	

	public short getMVolUtil()
	{
		// Returns a short because the column is registered as SMALLINT.
		return m_MVolUtil;
	}
	

	public short getIoRdHitSml()
	{
		// The bucket getters from here through getTmWrMisHug return the short fields in
		// declaration order, and each returns -32768 once clear() has run.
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
	

	/**
	 * The Mis getters follow the Hit getters within each direction, as in the field layout.
	 */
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
	 * The Kb getters repeat the Io pattern and also return short.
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
	

	/**
	 * The Tm getters repeat the pattern once more.
	 */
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
	

	public double getReadSsdHits()
	{
		// The only double getter among the Ssdhit accessors; after clear() it returns 4.9E-324.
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
		// Last getter. toString() calls every getter rather than reading fields, and the getters
		// are public and not final, so a subclass that overrides one changes what toString()
		// prints.
		return m_TmRdSsdhitHug;
	}
	
	/* Setter methods */

	public void setTimeId(int TimeId)
	{
		// Setters store the argument unchanged, with no range or marker check. Passing
		// Integer.MIN_VALUE makes the field indistinguishable from a cleared one.
		m_TimeId = TimeId;
	}
	

	public void setSnapshotId(int SnapshotId)
	{
		m_SnapshotId = SnapshotId;
	}
	

	public void setDevId(int DevId)
	{
		m_DevId = DevId;
	}
	

	public void setElementId(int ElementId)
	{
		m_ElementId = ElementId;
	}
	

	public void setIntervalLen(int IntervalLen)
	{
		m_IntervalLen = IntervalLen;
	}
	

	public void setZone(short Zone)
	{
		// Takes a short, so a caller holding an int must cast. For example, (short)40000 becomes
		// -25536, because the cast keeps only the low 16 bits.
		m_Zone = Zone;
	}
	

	public void setSampleTime(short SampleTime)
	{
		m_SampleTime = SampleTime;
	}
	

	public void setSampleNum(short SampleNum)
	{
		m_SampleNum = SampleNum;
	}
	

	public void setRecId(int RecId)
	{
		m_RecId = RecId;
	}
	

	public void setReadIo(double ReadIo)
	{
		// Any double is accepted, including NaN and negatives. Storing Double.MIN_VALUE marks the
		// field as cleared under the same convention clear() uses.
		m_ReadIo = ReadIo;
	}
	

	public void setWriteIo(double WriteIo)
	{
		m_WriteIo = WriteIo;
	}
	

	public void setReadHits(double ReadHits)
	{
		m_ReadHits = ReadHits;
	}
	

	public void setWriteHits(double WriteHits)
	{
		m_WriteHits = WriteHits;
	}
	

	public void setReadKb(double ReadKb)
	{
		m_ReadKb = ReadKb;
	}
	

	public void setWriteKb(double WriteKb)
	{
		m_WriteKb = WriteKb;
	}
	

	public void setReadTime(double ReadTime)
	{
		m_ReadTime = ReadTime;
	}
	

	public void setWriteTime(double WriteTime)
	{
		m_WriteTime = WriteTime;
	}
	

	public void setMVolUtil(short MVolUtil)
	{
		m_MVolUtil = MVolUtil;
	}
	

	public void setIoRdHitSml(short IoRdHitSml)
	{
		// Each bucket setter takes a short, matching the SMALLINT type the column has in
		// m_colList.
		m_IoRdHitSml = IoRdHitSml;
	}
	

	public void setIoRdHitMed(short IoRdHitMed)
	{
		m_IoRdHitMed = IoRdHitMed;
	}
	

	public void setIoRdHitLrg(short IoRdHitLrg)
	{
		m_IoRdHitLrg = IoRdHitLrg;
	}
	

	public void setIoRdHitHug(short IoRdHitHug)
	{
		m_IoRdHitHug = IoRdHitHug;
	}
	

	public void setIoRdMisSml(short IoRdMisSml)
	{
		m_IoRdMisSml = IoRdMisSml;
	}
	

	public void setIoRdMisMed(short IoRdMisMed)
	{
		m_IoRdMisMed = IoRdMisMed;
	}
	

	public void setIoRdMisLrg(short IoRdMisLrg)
	{
		m_IoRdMisLrg = IoRdMisLrg;
	}
	

	public void setIoRdMisHug(short IoRdMisHug)
	{
		m_IoRdMisHug = IoRdMisHug;
	}
	

	public void setIoWrHitSml(short IoWrHitSml)
	{
		m_IoWrHitSml = IoWrHitSml;
	}
	

	public void setIoWrHitMed(short IoWrHitMed)
	{
		m_IoWrHitMed = IoWrHitMed;
	}
	

	public void setIoWrHitLrg(short IoWrHitLrg)
	{
		m_IoWrHitLrg = IoWrHitLrg;
	}
	

	public void setIoWrHitHug(short IoWrHitHug)
	{
		m_IoWrHitHug = IoWrHitHug;
	}
	

	public void setIoWrMisSml(short IoWrMisSml)
	{
		m_IoWrMisSml = IoWrMisSml;
	}
	

	public void setIoWrMisMed(short IoWrMisMed)
	{
		m_IoWrMisMed = IoWrMisMed;
	}
	

	public void setIoWrMisLrg(short IoWrMisLrg)
	{
		m_IoWrMisLrg = IoWrMisLrg;
	}
	

	public void setIoWrMisHug(short IoWrMisHug)
	{
		m_IoWrMisHug = IoWrMisHug;
	}
	

	/**
	 * The Kb setters follow the same shape, one short per field.
	 */
	public void setKbRdHitSml(short KbRdHitSml)
	{
		m_KbRdHitSml = KbRdHitSml;
	}
	

	public void setKbRdHitMed(short KbRdHitMed)
	{
		m_KbRdHitMed = KbRdHitMed;
	}
	

	public void setKbRdHitLrg(short KbRdHitLrg)
	{
		m_KbRdHitLrg = KbRdHitLrg;
	}
	

	public void setKbRdHitHug(short KbRdHitHug)
	{
		m_KbRdHitHug = KbRdHitHug;
	}
	

	public void setKbRdMisSml(short KbRdMisSml)
	{
		m_KbRdMisSml = KbRdMisSml;
	}
	

	public void setKbRdMisMed(short KbRdMisMed)
	{
		m_KbRdMisMed = KbRdMisMed;
	}
	

	public void setKbRdMisLrg(short KbRdMisLrg)
	{
		m_KbRdMisLrg = KbRdMisLrg;
	}
	

	public void setKbRdMisHug(short KbRdMisHug)
	{
		m_KbRdMisHug = KbRdMisHug;
	}
	

	public void setKbWrHitSml(short KbWrHitSml)
	{
		m_KbWrHitSml = KbWrHitSml;
	}
	

	public void setKbWrHitMed(short KbWrHitMed)
	{
		m_KbWrHitMed = KbWrHitMed;
	}
	

	public void setKbWrHitLrg(short KbWrHitLrg)
	{
		m_KbWrHitLrg = KbWrHitLrg;
	}
	

	public void setKbWrHitHug(short KbWrHitHug)
	{
		m_KbWrHitHug = KbWrHitHug;
	}
	

	public void setKbWrMisSml(short KbWrMisSml)
	{
		m_KbWrMisSml = KbWrMisSml;
	}
	

	public void setKbWrMisMed(short KbWrMisMed)
	{
		m_KbWrMisMed = KbWrMisMed;
	}
	

	public void setKbWrMisLrg(short KbWrMisLrg)
	{
		m_KbWrMisLrg = KbWrMisLrg;
	}
	

	public void setKbWrMisHug(short KbWrMisHug)
	{
		m_KbWrMisHug = KbWrMisHug;
	}
	

	/**
	 * The Tm setters follow the same shape, one short per field.
	 */
	public void setTmRdHitSml(short TmRdHitSml)
	{
		m_TmRdHitSml = TmRdHitSml;
	}
	

	public void setTmRdHitMed(short TmRdHitMed)
	{
		m_TmRdHitMed = TmRdHitMed;
	}
	

	public void setTmRdHitLrg(short TmRdHitLrg)
	{
		m_TmRdHitLrg = TmRdHitLrg;
	}
	

	public void setTmRdHitHug(short TmRdHitHug)
	{
		m_TmRdHitHug = TmRdHitHug;
	}
	

	public void setTmRdMisSml(short TmRdMisSml)
	{
		m_TmRdMisSml = TmRdMisSml;
	}
	

	public void setTmRdMisMed(short TmRdMisMed)
	{
		m_TmRdMisMed = TmRdMisMed;
	}
	

	public void setTmRdMisLrg(short TmRdMisLrg)
	{
		m_TmRdMisLrg = TmRdMisLrg;
	}
	

	public void setTmRdMisHug(short TmRdMisHug)
	{
		m_TmRdMisHug = TmRdMisHug;
	}
	

	public void setTmWrHitSml(short TmWrHitSml)
	{
		m_TmWrHitSml = TmWrHitSml;
	}
	

	public void setTmWrHitMed(short TmWrHitMed)
	{
		m_TmWrHitMed = TmWrHitMed;
	}
	

	public void setTmWrHitLrg(short TmWrHitLrg)
	{
		m_TmWrHitLrg = TmWrHitLrg;
	}
	

	public void setTmWrHitHug(short TmWrHitHug)
	{
		m_TmWrHitHug = TmWrHitHug;
	}
	

	public void setTmWrMisSml(short TmWrMisSml)
	{
		m_TmWrMisSml = TmWrMisSml;
	}
	

	public void setTmWrMisMed(short TmWrMisMed)
	{
		m_TmWrMisMed = TmWrMisMed;
	}
	

	public void setTmWrMisLrg(short TmWrMisLrg)
	{
		m_TmWrMisLrg = TmWrMisLrg;
	}
	

	public void setTmWrMisHug(short TmWrMisHug)
	{
		m_TmWrMisHug = TmWrMisHug;
	}
	

	public void setReadSsdHits(double ReadSsdHits)
	{
		// The double setter in the Ssdhit group; the remaining Ssdhit setters take short.
		m_ReadSsdHits = ReadSsdHits;
	}
	

	public void setIoRdSsdhitSml(short IoRdSsdhitSml)
	{
		m_IoRdSsdhitSml = IoRdSsdhitSml;
	}
	

	public void setIoRdSsdhitMed(short IoRdSsdhitMed)
	{
		m_IoRdSsdhitMed = IoRdSsdhitMed;
	}
	

	public void setIoRdSsdhitLrg(short IoRdSsdhitLrg)
	{
		m_IoRdSsdhitLrg = IoRdSsdhitLrg;
	}
	

	public void setIoRdSsdhitHug(short IoRdSsdhitHug)
	{
		m_IoRdSsdhitHug = IoRdSsdhitHug;
	}
	

	public void setKbRdSsdhitSml(short KbRdSsdhitSml)
	{
		m_KbRdSsdhitSml = KbRdSsdhitSml;
	}
	

	public void setKbRdSsdhitMed(short KbRdSsdhitMed)
	{
		m_KbRdSsdhitMed = KbRdSsdhitMed;
	}
	

	public void setKbRdSsdhitLrg(short KbRdSsdhitLrg)
	{
		m_KbRdSsdhitLrg = KbRdSsdhitLrg;
	}
	

	public void setKbRdSsdhitHug(short KbRdSsdhitHug)
	{
		m_KbRdSsdhitHug = KbRdSsdhitHug;
	}
	

	public void setTmRdSsdhitSml(short TmRdSsdhitSml)
	{
		m_TmRdSsdhitSml = TmRdSsdhitSml;
	}
	

	public void setTmRdSsdhitMed(short TmRdSsdhitMed)
	{
		m_TmRdSsdhitMed = TmRdSsdhitMed;
	}
	

	public void setTmRdSsdhitLrg(short TmRdSsdhitLrg)
	{
		m_TmRdSsdhitLrg = TmRdSsdhitLrg;
	}
	

	public void setTmRdSsdhitHug(short TmRdSsdhitHug)
	{
		// Last setter. No setter touches m_colList, so writes to an instance never change the
		// shared column metadata.
		m_TmRdSsdhitHug = TmRdSsdhitHug;
	}
	
	/**
	 * Returns a string representation of this class object.
	 * 
	 */
	@Override
	public String toString()
	{
		// Builds the whole text in a local StringBuffer. The output has one line per column in
		// declaration order: the name, a colon, two tabs, the value and a newline, so the result
		// ends with a trailing newline.
		StringBuffer output = new StringBuffer();

		// The constant and the literal are concatenated before the append. For a cleared row this
		// first line reads TIME_ID, a colon, two tabs, then -2147483648.
		output.append( TIME_ID + ":\t\t" ); 
		output.append( getTimeId() );
		output.append( "\n" );
		
		output.append( SNAPSHOT_ID + ":\t\t" ); 
		output.append( getSnapshotId() );
		output.append( "\n" );
		
		output.append( DEV_ID + ":\t\t" ); 
		output.append( getDevId() );
		output.append( "\n" );
		
		output.append( ELEMENT_ID + ":\t\t" ); 
		output.append( getElementId() );
		output.append( "\n" );
		
		output.append( INTERVAL_LEN + ":\t\t" ); 
		output.append( getIntervalLen() );
		output.append( "\n" );
		
		output.append( ZONE + ":\t\t" ); 
		// StringBuffer has no append(short), so the short widens to int and prints in decimal, for
		// example -32768 after clear().
		output.append( getZone() );
		output.append( "\n" );
		
		output.append( SAMPLE_TIME + ":\t\t" ); 
		output.append( getSampleTime() );
		output.append( "\n" );
		
		output.append( SAMPLE_NUM + ":\t\t" ); 
		output.append( getSampleNum() );
		output.append( "\n" );
		
		output.append( REC_ID + ":\t\t" ); 
		output.append( getRecId() );
		output.append( "\n" );
		
		output.append( READ_IO + ":\t\t" ); 
		// append(double) uses Double.toString formatting: 1500.0 prints as 1500.0, 1.0e7 prints as
		// 1.0E7, and a cleared field prints as 4.9E-324.
		output.append( getReadIo() );
		output.append( "\n" );
		
		output.append( WRITE_IO + ":\t\t" ); 
		output.append( getWriteIo() );
		output.append( "\n" );
		
		output.append( READ_HITS + ":\t\t" ); 
		output.append( getReadHits() );
		output.append( "\n" );
		
		output.append( WRITE_HITS + ":\t\t" ); 
		output.append( getWriteHits() );
		output.append( "\n" );
		
		output.append( READ_KB + ":\t\t" ); 
		output.append( getReadKb() );
		output.append( "\n" );
		
		output.append( WRITE_KB + ":\t\t" ); 
		output.append( getWriteKb() );
		output.append( "\n" );
		
		output.append( READ_TIME + ":\t\t" ); 
		output.append( getReadTime() );
		output.append( "\n" );
		
		output.append( WRITE_TIME + ":\t\t" ); 
		output.append( getWriteTime() );
		output.append( "\n" );
		
		output.append( M_VOL_UTIL + ":\t\t" ); 
		// Printed as a whole number because the field is short.
		output.append( getMVolUtil() );
		output.append( "\n" );
		
		// The bucket lines follow, in the same order as the fields and getters.
		output.append( IO_RD_HIT_SML + ":\t\t" ); 
		output.append( getIoRdHitSml() );
		output.append( "\n" );
		
		output.append( IO_RD_HIT_MED + ":\t\t" ); 
		output.append( getIoRdHitMed() );
		output.append( "\n" );
		
		output.append( IO_RD_HIT_LRG + ":\t\t" ); 
		output.append( getIoRdHitLrg() );
		output.append( "\n" );
		
		output.append( IO_RD_HIT_HUG + ":\t\t" ); 
		output.append( getIoRdHitHug() );
		output.append( "\n" );
		
		output.append( IO_RD_MIS_SML + ":\t\t" ); 
		output.append( getIoRdMisSml() );
		output.append( "\n" );
		
		output.append( IO_RD_MIS_MED + ":\t\t" ); 
		output.append( getIoRdMisMed() );
		output.append( "\n" );
		
		output.append( IO_RD_MIS_LRG + ":\t\t" ); 
		output.append( getIoRdMisLrg() );
		output.append( "\n" );
		
		output.append( IO_RD_MIS_HUG + ":\t\t" ); 
		output.append( getIoRdMisHug() );
		output.append( "\n" );
		
		output.append( IO_WR_HIT_SML + ":\t\t" ); 
		output.append( getIoWrHitSml() );
		output.append( "\n" );
		
		output.append( IO_WR_HIT_MED + ":\t\t" ); 
		output.append( getIoWrHitMed() );
		output.append( "\n" );
		
		output.append( IO_WR_HIT_LRG + ":\t\t" ); 
		output.append( getIoWrHitLrg() );
		output.append( "\n" );
		
		output.append( IO_WR_HIT_HUG + ":\t\t" ); 
		output.append( getIoWrHitHug() );
		output.append( "\n" );
		
		output.append( IO_WR_MIS_SML + ":\t\t" ); 
		output.append( getIoWrMisSml() );
		output.append( "\n" );
		
		output.append( IO_WR_MIS_MED + ":\t\t" ); 
		output.append( getIoWrMisMed() );
		output.append( "\n" );
		
		output.append( IO_WR_MIS_LRG + ":\t\t" ); 
		output.append( getIoWrMisLrg() );
		output.append( "\n" );
		
		output.append( IO_WR_MIS_HUG + ":\t\t" ); 
		output.append( getIoWrMisHug() );
		output.append( "\n" );
		
		output.append( KB_RD_HIT_SML + ":\t\t" ); 
		output.append( getKbRdHitSml() );
		output.append( "\n" );
		
		output.append( KB_RD_HIT_MED + ":\t\t" ); 
		output.append( getKbRdHitMed() );
		output.append( "\n" );
		
		output.append( KB_RD_HIT_LRG + ":\t\t" ); 
		output.append( getKbRdHitLrg() );
		output.append( "\n" );
		
		output.append( KB_RD_HIT_HUG + ":\t\t" ); 
		output.append( getKbRdHitHug() );
		output.append( "\n" );
		
		output.append( KB_RD_MIS_SML + ":\t\t" ); 
		output.append( getKbRdMisSml() );
		output.append( "\n" );
		
		output.append( KB_RD_MIS_MED + ":\t\t" ); 
		output.append( getKbRdMisMed() );
		output.append( "\n" );
		
		output.append( KB_RD_MIS_LRG + ":\t\t" ); 
		output.append( getKbRdMisLrg() );
		output.append( "\n" );
		
		output.append( KB_RD_MIS_HUG + ":\t\t" ); 
		output.append( getKbRdMisHug() );
		output.append( "\n" );
		
		output.append( KB_WR_HIT_SML + ":\t\t" ); 
		output.append( getKbWrHitSml() );
		output.append( "\n" );
		
		output.append( KB_WR_HIT_MED + ":\t\t" ); 
		output.append( getKbWrHitMed() );
		output.append( "\n" );
		
		output.append( KB_WR_HIT_LRG + ":\t\t" ); 
		output.append( getKbWrHitLrg() );
		output.append( "\n" );
		
		output.append( KB_WR_HIT_HUG + ":\t\t" ); 
		output.append( getKbWrHitHug() );
		output.append( "\n" );
		
		output.append( KB_WR_MIS_SML + ":\t\t" ); 
		output.append( getKbWrMisSml() );
		output.append( "\n" );
		
		output.append( KB_WR_MIS_MED + ":\t\t" ); 
		output.append( getKbWrMisMed() );
		output.append( "\n" );
		
		output.append( KB_WR_MIS_LRG + ":\t\t" ); 
		output.append( getKbWrMisLrg() );
		output.append( "\n" );
		
		output.append( KB_WR_MIS_HUG + ":\t\t" ); 
		output.append( getKbWrMisHug() );
		output.append( "\n" );
		
		output.append( TM_RD_HIT_SML + ":\t\t" ); 
		output.append( getTmRdHitSml() );
		output.append( "\n" );
		
		output.append( TM_RD_HIT_MED + ":\t\t" ); 
		output.append( getTmRdHitMed() );
		output.append( "\n" );
		
		output.append( TM_RD_HIT_LRG + ":\t\t" ); 
		output.append( getTmRdHitLrg() );
		output.append( "\n" );
		
		output.append( TM_RD_HIT_HUG + ":\t\t" ); 
		output.append( getTmRdHitHug() );
		output.append( "\n" );
		
		output.append( TM_RD_MIS_SML + ":\t\t" ); 
		output.append( getTmRdMisSml() );
		output.append( "\n" );
		
		output.append( TM_RD_MIS_MED + ":\t\t" ); 
		output.append( getTmRdMisMed() );
		output.append( "\n" );
		
		output.append( TM_RD_MIS_LRG + ":\t\t" ); 
		output.append( getTmRdMisLrg() );
		output.append( "\n" );
		
		output.append( TM_RD_MIS_HUG + ":\t\t" ); 
		output.append( getTmRdMisHug() );
		output.append( "\n" );
		
		output.append( TM_WR_HIT_SML + ":\t\t" ); 
		output.append( getTmWrHitSml() );
		output.append( "\n" );
		
		output.append( TM_WR_HIT_MED + ":\t\t" ); 
		output.append( getTmWrHitMed() );
		output.append( "\n" );
		
		output.append( TM_WR_HIT_LRG + ":\t\t" ); 
		output.append( getTmWrHitLrg() );
		output.append( "\n" );
		
		output.append( TM_WR_HIT_HUG + ":\t\t" ); 
		output.append( getTmWrHitHug() );
		output.append( "\n" );
		
		output.append( TM_WR_MIS_SML + ":\t\t" ); 
		output.append( getTmWrMisSml() );
		output.append( "\n" );
		
		output.append( TM_WR_MIS_MED + ":\t\t" ); 
		output.append( getTmWrMisMed() );
		output.append( "\n" );
		
		output.append( TM_WR_MIS_LRG + ":\t\t" ); 
		output.append( getTmWrMisLrg() );
		output.append( "\n" );
		
		output.append( TM_WR_MIS_HUG + ":\t\t" ); 
		output.append( getTmWrMisHug() );
		output.append( "\n" );
		
		output.append( READ_SSD_HITS + ":\t\t" ); 
		// The one double line in the trailing Ssdhit group, so it is the only line there printed
		// with a decimal point.
		output.append( getReadSsdHits() );
		output.append( "\n" );
		
		output.append( IO_RD_SSDHIT_SML + ":\t\t" ); 
		output.append( getIoRdSsdhitSml() );
		output.append( "\n" );
		
		output.append( IO_RD_SSDHIT_MED + ":\t\t" ); 
		output.append( getIoRdSsdhitMed() );
		output.append( "\n" );
		
		output.append( IO_RD_SSDHIT_LRG + ":\t\t" ); 
		output.append( getIoRdSsdhitLrg() );
		output.append( "\n" );
		
		output.append( IO_RD_SSDHIT_HUG + ":\t\t" ); 
		output.append( getIoRdSsdhitHug() );
		output.append( "\n" );
		
		output.append( KB_RD_SSDHIT_SML + ":\t\t" ); 
		output.append( getKbRdSsdhitSml() );
		output.append( "\n" );
		
		output.append( KB_RD_SSDHIT_MED + ":\t\t" ); 
		output.append( getKbRdSsdhitMed() );
		output.append( "\n" );
		
		output.append( KB_RD_SSDHIT_LRG + ":\t\t" ); 
		output.append( getKbRdSsdhitLrg() );
		output.append( "\n" );
		
		output.append( KB_RD_SSDHIT_HUG + ":\t\t" ); 
		output.append( getKbRdSsdhitHug() );
		output.append( "\n" );
		
		output.append( TM_RD_SSDHIT_SML + ":\t\t" ); 
		output.append( getTmRdSsdhitSml() );
		output.append( "\n" );
		
		output.append( TM_RD_SSDHIT_MED + ":\t\t" ); 
		output.append( getTmRdSsdhitMed() );
		output.append( "\n" );
		
		output.append( TM_RD_SSDHIT_LRG + ":\t\t" ); 
		output.append( getTmRdSsdhitLrg() );
		output.append( "\n" );
		
		output.append( TM_RD_SSDHIT_HUG + ":\t\t" ); 
		output.append( getTmRdSsdhitHug() );
		output.append( "\n" );
		
		// Returns the accumulated text; with 79 columns the result has 79 lines.
		return output.toString();
	}
	/**
	 * Resets all columns to their null marker values.
	 * 
	 */
	public void clear()
	{
		// Each field gets the minimum of its type as a null marker: Integer.MIN_VALUE for int
		// columns, -32768 (Short.MIN_VALUE) for short columns and Double.MIN_VALUE for double
		// columns. The getters return these raw markers, so code that reads a cleared row must
		// compare against them.
		m_TimeId = Integer.MIN_VALUE;
		
		m_SnapshotId = Integer.MIN_VALUE;
		
		m_DevId = Integer.MIN_VALUE;
		
		m_ElementId = Integer.MIN_VALUE;
		
		m_IntervalLen = Integer.MIN_VALUE;
		
		// -32768 is an int literal, but as a constant that fits in a short it is assigned without
		// a cast.
		m_Zone = -32768;
		
		m_SampleTime = -32768;
		
		m_SampleNum = -32768;
		
		m_RecId = Integer.MIN_VALUE;
		
		// Double.MIN_VALUE is the smallest positive double, not the most negative. This marker
		// therefore sits just above zero, and a test such as m_ReadIo < 0 does not find it.
		m_ReadIo = Double.MIN_VALUE;
		
		m_WriteIo = Double.MIN_VALUE;
		
		m_ReadHits = Double.MIN_VALUE;
		
		m_WriteHits = Double.MIN_VALUE;
		
		m_ReadKb = Double.MIN_VALUE;
		
		m_WriteKb = Double.MIN_VALUE;
		
		m_ReadTime = Double.MIN_VALUE;
		
		m_WriteTime = Double.MIN_VALUE;
		
		// From here on, each bucket field is set to -32768.
		m_MVolUtil = -32768;
		
		m_IoRdHitSml = -32768;
		
		m_IoRdHitMed = -32768;
		
		m_IoRdHitLrg = -32768;
		
		m_IoRdHitHug = -32768;
		
		m_IoRdMisSml = -32768;
		
		m_IoRdMisMed = -32768;
		
		m_IoRdMisLrg = -32768;
		
		m_IoRdMisHug = -32768;
		
		m_IoWrHitSml = -32768;
		
		m_IoWrHitMed = -32768;
		
		m_IoWrHitLrg = -32768;
		
		m_IoWrHitHug = -32768;
		
		m_IoWrMisSml = -32768;
		
		m_IoWrMisMed = -32768;
		
		m_IoWrMisLrg = -32768;
		
		m_IoWrMisHug = -32768;
		
		m_KbRdHitSml = -32768;
		
		m_KbRdHitMed = -32768;
		
		m_KbRdHitLrg = -32768;
		
		m_KbRdHitHug = -32768;
		
		m_KbRdMisSml = -32768;
		
		m_KbRdMisMed = -32768;
		
		m_KbRdMisLrg = -32768;
		
		m_KbRdMisHug = -32768;
		
		m_KbWrHitSml = -32768;
		
		m_KbWrHitMed = -32768;
		
		m_KbWrHitLrg = -32768;
		
		m_KbWrHitHug = -32768;
		
		m_KbWrMisSml = -32768;
		
		m_KbWrMisMed = -32768;
		
		m_KbWrMisLrg = -32768;
		
		m_KbWrMisHug = -32768;
		
		m_TmRdHitSml = -32768;
		
		m_TmRdHitMed = -32768;
		
		m_TmRdHitLrg = -32768;
		
		m_TmRdHitHug = -32768;
		
		m_TmRdMisSml = -32768;
		
		m_TmRdMisMed = -32768;
		
		m_TmRdMisLrg = -32768;
		
		m_TmRdMisHug = -32768;
		
		m_TmWrHitSml = -32768;
		
		m_TmWrHitMed = -32768;
		
		m_TmWrHitLrg = -32768;
		
		m_TmWrHitHug = -32768;
		
		m_TmWrMisSml = -32768;
		
		m_TmWrMisMed = -32768;
		
		m_TmWrMisLrg = -32768;
		
		m_TmWrMisHug = -32768;
		
		// The double marker again, for the one double in the Ssdhit group.
		m_ReadSsdHits = Double.MIN_VALUE;
		
		m_IoRdSsdhitSml = -32768;
		
		m_IoRdSsdhitMed = -32768;
		
		m_IoRdSsdhitLrg = -32768;
		
		m_IoRdSsdhitHug = -32768;
		
		m_KbRdSsdhitSml = -32768;
		
		m_KbRdSsdhitMed = -32768;
		
		m_KbRdSsdhitLrg = -32768;
		
		m_KbRdSsdhitHug = -32768;
		
		m_TmRdSsdhitSml = -32768;
		
		m_TmRdSsdhitMed = -32768;
		
		m_TmRdSsdhitLrg = -32768;
		
		// All 79 fields are assigned here. A field added to the class needs a line in this method,
		// or it keeps its previous value across clear().
		m_TmRdSsdhitHug = -32768;
		
	}

	/**
	 * Returns the table name for T_PRF_T_XIV_VOL
	 * @return The table name for this class object.
	 */
	public static String getTablename() {
		// Static, so callers can get the name without an instance; it is the same constant that
		// every ColumnInfo in m_colList carries.
		return TABLE_NM;
	}
	
	/**
	 * Returns the ColumnInfo instance for the specified column
	 * @param colName The name of the column
	 * @return The ColumnInfo instance for this column.
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		// Looks up by exact, case-sensitive string. An unknown name returns null, and a null name
		// makes Hashtable.get throw NullPointerException. The returned ColumnInfo is the shared
		// object in m_colList, so calling its setters changes what every later lookup sees.
		return (ColumnInfo)m_colList.get(colName);
	}
    
	/**
	 * Returns a copy of the available columns for this table.
	 * @return The available columns for this table.
	 */ 
	public static Hashtable getColumns() {
		// Hashtable.clone copies the table structure but not the entries. Putting into or removing
		// from the result leaves m_colList untouched, but calling a setter on a ColumnInfo taken
		// from it changes the shared object. The copy iterates in hash order, not in registration
		// order.
		return (Hashtable)m_colList.clone();
	}

}
