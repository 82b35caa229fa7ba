/*
 * Holds one row of the T_PRF_XIV_MOD_VOL table as typed Java fields, and keeps a static
 * description of that table's columns shared by the whole class. A static initializer runs once
 * when the class is initialized. It fills a Hashtable that maps each column name to a ColumnInfo
 * carrying the table name, the column name and a java.sql.Types code. The static methods then hand
 * out single entries or a copy of the whole map. Per-row state lives in protected fields that are
 * read and written through plain getters and setters, reset to each type's MIN_VALUE by clear(),
 * and printed one column per line by toString().
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;

/**
 * Abstract, so rows are created through a subclass; the instance fields are protected, so that
 * subclass can also fill them directly without the setters. The column metadata is static and is
 * therefore the same for every instance and every subclass. getTablename, getColumnInfo and
 * getColumns are static, so a subclass declaring the same signatures hides them rather than
 * overriding them.
 */
public abstract class TPrfXivModVolTable extends com.ibm.tpc.infrastructure.database.DBTable
{
	//-------------------------------------
	//    constants
	//-------------------------------------

	protected static final java.lang.String TABLE_NM = "T_PRF_XIV_MOD_VOL";

	//-------------------------------------
	//    static members
	//-------------------------------------

	private static java.util.Hashtable m_colList = new java.util.Hashtable();

	//-------------------------------------
	//    members
	//-------------------------------------

	protected int m_TimeId;
	/**
	 * Together with m_TimeId just above, this field and the next three hold the five columns
	 * registered as java.sql.Types.INTEGER, so each is an int. Their range is -2147483648 to
	 * 2147483647, and clear() uses the low end of that range as its unset marker.
	 */
	protected int m_DevId;
	protected int m_ElementId;
	protected int m_VolId;
	/**
	 * Stored as a plain int with no unit attached in this class; nothing here checks that it is
	 * positive, so zero or a negative value passes through setIntervalLen unchanged.
	 */
	protected int m_IntervalLen;
	/**
	 * The eight long fields from here through m_WriteTime match the columns registered as
	 * java.sql.Types.BIGINT. Being 64-bit, they can hold a count above 2147483647 that would not
	 * fit in the int fields above.
	 */
	protected long m_ReadIo;
	protected long m_WriteIo;
	protected long m_ReadHits;
	protected long m_WriteHits;
	protected long m_ReadKb;
	protected long m_WriteKb;
	protected long m_ReadTime;
	protected long m_WriteTime;
	/**
	 * From here on most fields are short, matching SMALLINT columns, which limits each to -32768
	 * through 32767. A larger value has to be narrowed before it reaches the setter, and Java
	 * narrowing wraps rather than clamps.
	 */
	protected short m_MVolUtil;
	/**
	 * The IO_, KB_ and TM_ groups each hold sixteen short fields in the same layout: RD then WR,
	 * within each HIT then MIS, and within each of those the SML, MED, LRG and HUG suffixes in
	 * that order. The name constants, the static initializer, the accessors, toString and clear
	 * all follow this order, which makes a skipped entry easy to spot.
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
	/**
	 * Start of the KB_ group, in the same RD/WR, HIT/MIS, SML-to-HUG order as the IO_ group above.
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
	 * Start of the TM_ group, again sixteen fields in the same order as the IO_ and KB_ groups.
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
	 * The only long among the later fields, matching the one BIGINT column registered after the
	 * SMALLINT groups. Declaring it short would cap it at 32767, and it would no longer agree with
	 * the BIGINT type registered for READ_SSD_HITS.
	 */
	protected long m_ReadSsdHits;
	/**
	 * The SSDHIT fields cover RD only and have no HIT/MIS split, so there are twelve: IO_, KB_ and
	 * TM_, each with the SML, MED, LRG and HUG suffixes. There is no WR counterpart for them in
	 * this class.
	 */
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
	 * TIME_ID
	 */
	public final static String TIME_ID="TIME_ID";
	/**
	 * DEV_ID
	 */
	public final static String DEV_ID="DEV_ID";
	/**
	 * ELEMENT_ID
	 */
	public final static String ELEMENT_ID="ELEMENT_ID";
	/**
	 * VOL_ID
	 */
	public final static String VOL_ID="VOL_ID";
	/**
	 * INTERVAL_LEN
	 */
	public final static String INTERVAL_LEN="INTERVAL_LEN";
	/**
	 * READ_IO
	 */
	public final static String READ_IO="READ_IO";
	/**
	 * WRITE_IO
	 */
	public final static String WRITE_IO="WRITE_IO";
	/**
	 * READ_HITS
	 */
	public final static String READ_HITS="READ_HITS";
	/**
	 * WRITE_HITS
	 */
	public final static String WRITE_HITS="WRITE_HITS";
	/**
	 * READ_KB
	 */
	public final static String READ_KB="READ_KB";
	/**
	 * WRITE_KB
	 */
	public final static String WRITE_KB="WRITE_KB";
	/**
	 * READ_TIME
	 */
	public final static String READ_TIME="READ_TIME";
	/**
	 * WRITE_TIME
	 */
	public final static String WRITE_TIME="WRITE_TIME";
	/**
	 * M_VOL_UTIL
	 */
	public final static String M_VOL_UTIL="M_VOL_UTIL";
	/**
	 * IO_RD_HIT_SML
	 */
	public final static String IO_RD_HIT_SML="IO_RD_HIT_SML";
	/**
	 * IO_RD_HIT_MED
	 */
	public final static String IO_RD_HIT_MED="IO_RD_HIT_MED";
	/**
	 * IO_RD_HIT_LRG
	 */
	public final static String IO_RD_HIT_LRG="IO_RD_HIT_LRG";
	/**
	 * IO_RD_HIT_HUG
	 */
	public final static String IO_RD_HIT_HUG="IO_RD_HIT_HUG";
	/**
	 * IO_RD_MIS_SML
	 */
	public final static String IO_RD_MIS_SML="IO_RD_MIS_SML";
	/**
	 * IO_RD_MIS_MED
	 */
	public final static String IO_RD_MIS_MED="IO_RD_MIS_MED";
	/**
	 * IO_RD_MIS_LRG
	 */
	public final static String IO_RD_MIS_LRG="IO_RD_MIS_LRG";
	/**
	 * IO_RD_MIS_HUG
	 */
	public final static String IO_RD_MIS_HUG="IO_RD_MIS_HUG";
	/**
	 * IO_WR_HIT_SML
	 */
	public final static String IO_WR_HIT_SML="IO_WR_HIT_SML";
	/**
	 * IO_WR_HIT_MED
	 */
	public final static String IO_WR_HIT_MED="IO_WR_HIT_MED";
	/**
	 * IO_WR_HIT_LRG
	 */
	public final static String IO_WR_HIT_LRG="IO_WR_HIT_LRG";
	/**
	 * IO_WR_HIT_HUG
	 */
	public final static String IO_WR_HIT_HUG="IO_WR_HIT_HUG";
	/**
	 * IO_WR_MIS_SML
	 */
	public final static String IO_WR_MIS_SML="IO_WR_MIS_SML";
	/**
	 * IO_WR_MIS_MED
	 */
	public final static String IO_WR_MIS_MED="IO_WR_MIS_MED";
	/**
	 * IO_WR_MIS_LRG
	 */
	public final static String IO_WR_MIS_LRG="IO_WR_MIS_LRG";
	/**
	 * IO_WR_MIS_HUG
	 */
	public final static String IO_WR_MIS_HUG="IO_WR_MIS_HUG";
	/**
	 * KB_RD_HIT_SML
	 */
	public final static String KB_RD_HIT_SML="KB_RD_HIT_SML";
	/**
	 * KB_RD_HIT_MED
	 */
	public final static String KB_RD_HIT_MED="KB_RD_HIT_MED";
	/**
	 * KB_RD_HIT_LRG
	 */
	public final static String KB_RD_HIT_LRG="KB_RD_HIT_LRG";
	/**
	 * KB_RD_HIT_HUG
	 */
	public final static String KB_RD_HIT_HUG="KB_RD_HIT_HUG";
	/**
	 * KB_RD_MIS_SML
	 */
	public final static String KB_RD_MIS_SML="KB_RD_MIS_SML";
	/**
	 * KB_RD_MIS_MED
	 */
	public final static String KB_RD_MIS_MED="KB_RD_MIS_MED";
	/**
	 * KB_RD_MIS_LRG
	 */
	public final static String KB_RD_MIS_LRG="KB_RD_MIS_LRG";
	/**
	 * KB_RD_MIS_HUG
	 */
	public final static String KB_RD_MIS_HUG="KB_RD_MIS_HUG";
	/**
	 * KB_WR_HIT_SML
	 */
	public final static String KB_WR_HIT_SML="KB_WR_HIT_SML";
	/**
	 * KB_WR_HIT_MED
	 */
	public final static String KB_WR_HIT_MED="KB_WR_HIT_MED";
	/**
	 * KB_WR_HIT_LRG
	 */
	public final static String KB_WR_HIT_LRG="KB_WR_HIT_LRG";
	/**
	 * KB_WR_HIT_HUG
	 */
	public final static String KB_WR_HIT_HUG="KB_WR_HIT_HUG";
	/**
	 * KB_WR_MIS_SML
	 */
	public final static String KB_WR_MIS_SML="KB_WR_MIS_SML";
	/**
	 * KB_WR_MIS_MED
	 */
	public final static String KB_WR_MIS_MED="KB_WR_MIS_MED";
	/**
	 * KB_WR_MIS_LRG
	 */
	public final static String KB_WR_MIS_LRG="KB_WR_MIS_LRG";
	/**
	 * KB_WR_MIS_HUG
	 */
	public final static String KB_WR_MIS_HUG="KB_WR_MIS_HUG";
	/**
	 * TM_RD_HIT_SML
	 */
	public final static String TM_RD_HIT_SML="TM_RD_HIT_SML";
	/**
	 * TM_RD_HIT_MED
	 */
	public final static String TM_RD_HIT_MED="TM_RD_HIT_MED";
	/**
	 * TM_RD_HIT_LRG
	 */
	public final static String TM_RD_HIT_LRG="TM_RD_HIT_LRG";
	/**
	 * TM_RD_HIT_HUG
	 */
	public final static String TM_RD_HIT_HUG="TM_RD_HIT_HUG";
	/**
	 * TM_RD_MIS_SML
	 */
	public final static String TM_RD_MIS_SML="TM_RD_MIS_SML";
	/**
	 * TM_RD_MIS_MED
	 */
	public final static String TM_RD_MIS_MED="TM_RD_MIS_MED";
	/**
	 * TM_RD_MIS_LRG
	 */
	public final static String TM_RD_MIS_LRG="TM_RD_MIS_LRG";
	/**
	 * TM_RD_MIS_HUG
	 */
	public final static String TM_RD_MIS_HUG="TM_RD_MIS_HUG";
	/**
	 * TM_WR_HIT_SML
	 */
	public final static String TM_WR_HIT_SML="TM_WR_HIT_SML";
	/**
	 * TM_WR_HIT_MED
	 */
	public final static String TM_WR_HIT_MED="TM_WR_HIT_MED";
	/**
	 * TM_WR_HIT_LRG
	 */
	public final static String TM_WR_HIT_LRG="TM_WR_HIT_LRG";
	/**
	 * TM_WR_HIT_HUG
	 */
	public final static String TM_WR_HIT_HUG="TM_WR_HIT_HUG";
	/**
	 * TM_WR_MIS_SML
	 */
	public final static String TM_WR_MIS_SML="TM_WR_MIS_SML";
	/**
	 * TM_WR_MIS_MED
	 */
	public final static String TM_WR_MIS_MED="TM_WR_MIS_MED";
	/**
	 * TM_WR_MIS_LRG
	 */
	public final static String TM_WR_MIS_LRG="TM_WR_MIS_LRG";
	/**
	 * TM_WR_MIS_HUG
	 */
	public final static String TM_WR_MIS_HUG="TM_WR_MIS_HUG";
	/**
	 * READ_SSD_HITS
	 */
	public final static String READ_SSD_HITS="READ_SSD_HITS";
	/**
	 * IO_RD_SSDHIT_SML
	 */
	public final static String IO_RD_SSDHIT_SML="IO_RD_SSDHIT_SML";
	/**
	 * IO_RD_SSDHIT_MED
	 */
	public final static String IO_RD_SSDHIT_MED="IO_RD_SSDHIT_MED";
	/**
	 * IO_RD_SSDHIT_LRG
	 */
	public final static String IO_RD_SSDHIT_LRG="IO_RD_SSDHIT_LRG";
	/**
	 * IO_RD_SSDHIT_HUG
	 */
	public final static String IO_RD_SSDHIT_HUG="IO_RD_SSDHIT_HUG";
	/**
	 * KB_RD_SSDHIT_SML
	 */
	public final static String KB_RD_SSDHIT_SML="KB_RD_SSDHIT_SML";
	/**
	 * KB_RD_SSDHIT_MED
	 */
	public final static String KB_RD_SSDHIT_MED="KB_RD_SSDHIT_MED";
	/**
	 * KB_RD_SSDHIT_LRG
	 */
	public final static String KB_RD_SSDHIT_LRG="KB_RD_SSDHIT_LRG";
	/**
	 * KB_RD_SSDHIT_HUG
	 */
	public final static String KB_RD_SSDHIT_HUG="KB_RD_SSDHIT_HUG";
	/**
	 * TM_RD_SSDHIT_SML
	 */
	public final static String TM_RD_SSDHIT_SML="TM_RD_SSDHIT_SML";
	/**
	 * TM_RD_SSDHIT_MED
	 */
	public final static String TM_RD_SSDHIT_MED="TM_RD_SSDHIT_MED";
	/**
	 * TM_RD_SSDHIT_LRG
	 */
	public final static String TM_RD_SSDHIT_LRG="TM_RD_SSDHIT_LRG";
	/**
	 * TM_RD_SSDHIT_HUG
	 */
	public final static String TM_RD_SSDHIT_HUG="TM_RD_SSDHIT_HUG";
	/**
	 * static initializer 
	 */
	static
	{
		// Runs once, when the class is initialized, so getColumnInfo and getColumns find the map
		// already filled. Each column goes through the same steps: create a ColumnInfo, set the
		// table name, set the column name, set the java.sql.Types code, then store the ColumnInfo
		// under its name.
		ColumnInfo colInfo = new ColumnInfo();
		// colName feeds both setName and the map key, so the name a ColumnInfo reports and the key
		// it is stored under come from the same string for every entry in this block.
		String colName = null;
		// Every entry records TABLE_NM, so a ColumnInfo passed around on its own still says which
		// table its column belongs to.
		colInfo.setTableName(TABLE_NM);
		// Keys are written as string literals rather than through the TIME_ID-style constants
		// declared above. The two spellings agree today, but editing one without the other would
		// make a lookup such as getColumnInfo(TIME_ID) return null.
		colName = "TIME_ID";
		colInfo.setName(colName);
		// INTEGER here agrees with the int type of m_TimeId; the same INTEGER-with-int pairing
		// holds for the next four columns, through INTERVAL_LEN.
		colInfo.setDataType(java.sql.Types.INTEGER);
		// Hashtable.put replaces any entry already stored under the same key, so registering a
		// name twice would keep only the later ColumnInfo; each name in this block is put once.
		m_colList.put(colName,colInfo);
		// A fresh ColumnInfo is needed before every column. Reusing the previous object would
		// alter the entry already stored in the map, and in the end every key would point at one
		// object carrying the last name and type set, TM_RD_SSDHIT_HUG and SMALLINT.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "DEV_ID";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "ELEMENT_ID";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "VOL_ID";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "INTERVAL_LEN";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "READ_IO";
		colInfo.setName(colName);
		// BIGINT starts here for READ_IO and covers the seven columns after it, matching the long
		// fields m_ReadIo through m_WriteTime.
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "WRITE_IO";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "READ_HITS";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "WRITE_HITS";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "READ_KB";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "WRITE_KB";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "READ_TIME";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "WRITE_TIME";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "M_VOL_UTIL";
		colInfo.setName(colName);
		// SMALLINT starts with M_VOL_UTIL and, apart from READ_SSD_HITS, continues to the end of
		// the block, matching the short fields.
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		// The sixteen IO_ columns are registered from here in the same RD/WR, HIT/MIS, SML-to-HUG
		// order as their fields.
		colName = "IO_RD_HIT_SML";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "IO_RD_HIT_MED";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "IO_RD_HIT_LRG";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "IO_RD_HIT_HUG";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "IO_RD_MIS_SML";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "IO_RD_MIS_MED";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "IO_RD_MIS_LRG";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "IO_RD_MIS_HUG";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "IO_WR_HIT_SML";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "IO_WR_HIT_MED";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "IO_WR_HIT_LRG";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "IO_WR_HIT_HUG";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "IO_WR_MIS_SML";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "IO_WR_MIS_MED";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "IO_WR_MIS_LRG";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "IO_WR_MIS_HUG";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		// The KB_ columns follow in the same sixteen-entry order, all SMALLINT.
		colName = "KB_RD_HIT_SML";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "KB_RD_HIT_MED";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "KB_RD_HIT_LRG";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "KB_RD_HIT_HUG";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "KB_RD_MIS_SML";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "KB_RD_MIS_MED";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "KB_RD_MIS_LRG";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "KB_RD_MIS_HUG";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "KB_WR_HIT_SML";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "KB_WR_HIT_MED";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "KB_WR_HIT_LRG";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "KB_WR_HIT_HUG";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "KB_WR_MIS_SML";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "KB_WR_MIS_MED";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "KB_WR_MIS_LRG";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "KB_WR_MIS_HUG";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		// The TM_ columns follow in the same order, all SMALLINT.
		colName = "TM_RD_HIT_SML";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "TM_RD_HIT_MED";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "TM_RD_HIT_LRG";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "TM_RD_HIT_HUG";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "TM_RD_MIS_SML";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "TM_RD_MIS_MED";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "TM_RD_MIS_LRG";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "TM_RD_MIS_HUG";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "TM_WR_HIT_SML";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "TM_WR_HIT_MED";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "TM_WR_HIT_LRG";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "TM_WR_HIT_HUG";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "TM_WR_MIS_SML";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "TM_WR_MIS_MED";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "TM_WR_MIS_LRG";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "TM_WR_MIS_HUG";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "READ_SSD_HITS";
		colInfo.setName(colName);
		// READ_SSD_HITS is the only BIGINT registered among the SMALLINT columns, paired with the
		// long m_ReadSsdHits. Copying a neighbouring entry as a template here would give it the
		// wrong type.
		colInfo.setDataType(java.sql.Types.BIGINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		// The twelve SSDHIT columns follow, all RD and all SMALLINT, in the same IO_, KB_, TM_
		// order as their fields.
		colName = "IO_RD_SSDHIT_SML";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "IO_RD_SSDHIT_MED";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "IO_RD_SSDHIT_LRG";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "IO_RD_SSDHIT_HUG";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "KB_RD_SSDHIT_SML";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "KB_RD_SSDHIT_MED";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "KB_RD_SSDHIT_LRG";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "KB_RD_SSDHIT_HUG";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "TM_RD_SSDHIT_SML";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "TM_RD_SSDHIT_MED";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "TM_RD_SSDHIT_LRG";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(colName,colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colName = "TM_RD_SSDHIT_HUG";
		colInfo.setName(colName);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		// After this last put, the map holds one entry for each column name constant declared
		// above. Adding a column means updating every parallel list together: a field, a name
		// constant, an entry here, a getter and a setter, a line in toString and an assignment in
		// clear.
		m_colList.put(colName,colInfo);
	}

	//-------------------------------------
	//    methods
	//-------------------------------------
	/**
	 * @return int 
	 */
	public int getTimeId()
	{
		// Returns the field as stored, with no check. After clear() this is Integer.MIN_VALUE, so
		// a caller that needs to tell an unset value from a real one must compare against that
		// marker. The other getters follow the same pattern for their own types.
		return m_TimeId;
	}

	/**
	 * @return int 
	 */
	public int getDevId()
	{
		// Same direct read as getTimeId; Integer.MIN_VALUE here means nothing has been stored
		// since clear().
		return m_DevId;
	}

	/**
	 * @return int 
	 */
	public int getElementId()
	{
		// A direct read of the protected field, which a subclass may also have written without
		// going through setElementId.
		return m_ElementId;
	}

	/**
	 * @return int 
	 */
	public int getVolId()
	{
		return m_VolId;
	}

	/**
	 * @return int 
	 */
	public int getIntervalLen()
	{
		// Returned exactly as set; no unit conversion is applied anywhere in this class.
		return m_IntervalLen;
	}

	/**
	 * @return long 
	 */
	public long getReadIo()
	{
		// A long getter: its unset marker after clear() is Long.MIN_VALUE, -9223372036854775808,
		// not the Integer marker used by the int fields.
		return m_ReadIo;
	}

	/**
	 * @return long 
	 */
	public long getWriteIo()
	{
		return m_WriteIo;
	}

	/**
	 * @return long 
	 */
	public long getReadHits()
	{
		return m_ReadHits;
	}

	/**
	 * @return long 
	 */
	public long getWriteHits()
	{
		return m_WriteHits;
	}

	/**
	 * @return long 
	 */
	public long getReadKb()
	{
		return m_ReadKb;
	}

	/**
	 * @return long 
	 */
	public long getWriteKb()
	{
		return m_WriteKb;
	}

	/**
	 * @return long 
	 */
	public long getReadTime()
	{
		return m_ReadTime;
	}

	/**
	 * @return long 
	 */
	public long getWriteTime()
	{
		return m_WriteTime;
	}

	/**
	 * @return short 
	 */
	public short getMVolUtil()
	{
		// A short getter: after clear() this returns Short.MIN_VALUE, -32768. That is also a value
		// the setter accepts, so a stored -32768 reads the same as the unset marker.
		return m_MVolUtil;
	}

	/**
	 * @return short 
	 */
	public short getIoRdHitSml()
	{
		// First of the IO_ group getters; like the rest, it returns the short as stored, and the
		// value widens only if the caller assigns it to a wider type.
		return m_IoRdHitSml;
	}

	/**
	 * @return short 
	 */
	public short getIoRdHitMed()
	{
		return m_IoRdHitMed;
	}

	/**
	 * @return short 
	 */
	public short getIoRdHitLrg()
	{
		return m_IoRdHitLrg;
	}

	/**
	 * @return short 
	 */
	public short getIoRdHitHug()
	{
		return m_IoRdHitHug;
	}

	/**
	 * @return short 
	 */
	public short getIoRdMisSml()
	{
		return m_IoRdMisSml;
	}

	/**
	 * @return short 
	 */
	public short getIoRdMisMed()
	{
		return m_IoRdMisMed;
	}

	/**
	 * @return short 
	 */
	public short getIoRdMisLrg()
	{
		return m_IoRdMisLrg;
	}

	/**
	 * @return short 
	 */
	public short getIoRdMisHug()
	{
		return m_IoRdMisHug;
	}

	/**
	 * @return short 
	 */
	public short getIoWrHitSml()
	{
		return m_IoWrHitSml;
	}

	/**
	 * @return short 
	 */
	public short getIoWrHitMed()
	{
		return m_IoWrHitMed;
	}

	/**
	 * @return short 
	 */
	public short getIoWrHitLrg()
	{
		return m_IoWrHitLrg;
	}

	/**
	 * @return short 
	 */
	public short getIoWrHitHug()
	{
		return m_IoWrHitHug;
	}

	/**
	 * @return short 
	 */
	public short getIoWrMisSml()
	{
		return m_IoWrMisSml;
	}

	/**
	 * @return short 
	 */
	public short getIoWrMisMed()
	{
		return m_IoWrMisMed;
	}

	/**
	 * @return short 
	 */
	public short getIoWrMisLrg()
	{
		return m_IoWrMisLrg;
	}

	/**
	 * @return short 
	 */
	public short getIoWrMisHug()
	{
		return m_IoWrMisHug;
	}

	/**
	 * @return short 
	 */
	public short getKbRdHitSml()
	{
		// First of the KB_ group getters, using the same direct-read pattern as the IO_ group.
		return m_KbRdHitSml;
	}

	/**
	 * @return short 
	 */
	public short getKbRdHitMed()
	{
		return m_KbRdHitMed;
	}

	/**
	 * @return short 
	 */
	public short getKbRdHitLrg()
	{
		return m_KbRdHitLrg;
	}

	/**
	 * @return short 
	 */
	public short getKbRdHitHug()
	{
		return m_KbRdHitHug;
	}

	/**
	 * @return short 
	 */
	public short getKbRdMisSml()
	{
		return m_KbRdMisSml;
	}

	/**
	 * @return short 
	 */
	public short getKbRdMisMed()
	{
		return m_KbRdMisMed;
	}

	/**
	 * @return short 
	 */
	public short getKbRdMisLrg()
	{
		return m_KbRdMisLrg;
	}

	/**
	 * @return short 
	 */
	public short getKbRdMisHug()
	{
		return m_KbRdMisHug;
	}

	/**
	 * @return short 
	 */
	public short getKbWrHitSml()
	{
		return m_KbWrHitSml;
	}

	/**
	 * @return short 
	 */
	public short getKbWrHitMed()
	{
		return m_KbWrHitMed;
	}

	/**
	 * @return short 
	 */
	public short getKbWrHitLrg()
	{
		return m_KbWrHitLrg;
	}

	/**
	 * @return short 
	 */
	public short getKbWrHitHug()
	{
		return m_KbWrHitHug;
	}

	/**
	 * @return short 
	 */
	public short getKbWrMisSml()
	{
		return m_KbWrMisSml;
	}

	/**
	 * @return short 
	 */
	public short getKbWrMisMed()
	{
		return m_KbWrMisMed;
	}

	/**
	 * @return short 
	 */
	public short getKbWrMisLrg()
	{
		return m_KbWrMisLrg;
	}

	/**
	 * @return short 
	 */
	public short getKbWrMisHug()
	{
		return m_KbWrMisHug;
	}

	/**
	 * @return short 
	 */
	public short getTmRdHitSml()
	{
		// First of the TM_ group getters; each returns its own field, with no arithmetic across
		// the group.
		return m_TmRdHitSml;
	}

	/**
	 * @return short 
	 */
	public short getTmRdHitMed()
	{
		return m_TmRdHitMed;
	}

	/**
	 * @return short 
	 */
	public short getTmRdHitLrg()
	{
		return m_TmRdHitLrg;
	}

	/**
	 * @return short 
	 */
	public short getTmRdHitHug()
	{
		return m_TmRdHitHug;
	}

	/**
	 * @return short 
	 */
	public short getTmRdMisSml()
	{
		return m_TmRdMisSml;
	}

	/**
	 * @return short 
	 */
	public short getTmRdMisMed()
	{
		return m_TmRdMisMed;
	}

	/**
	 * @return short 
	 */
	public short getTmRdMisLrg()
	{
		return m_TmRdMisLrg;
	}

	/**
	 * @return short 
	 */
	public short getTmRdMisHug()
	{
		return m_TmRdMisHug;
	}

	/**
	 * @return short 
	 */
	public short getTmWrHitSml()
	{
		return m_TmWrHitSml;
	}

	/**
	 * @return short 
	 */
	public short getTmWrHitMed()
	{
		return m_TmWrHitMed;
	}

	/**
	 * @return short 
	 */
	public short getTmWrHitLrg()
	{
		return m_TmWrHitLrg;
	}

	/**
	 * @return short 
	 */
	public short getTmWrHitHug()
	{
		return m_TmWrHitHug;
	}

	/**
	 * @return short 
	 */
	public short getTmWrMisSml()
	{
		return m_TmWrMisSml;
	}

	/**
	 * @return short 
	 */
	public short getTmWrMisMed()
	{
		return m_TmWrMisMed;
	}

	/**
	 * @return short 
	 */
	public short getTmWrMisLrg()
	{
		return m_TmWrMisLrg;
	}

	/**
	 * @return short 
	 */
	public short getTmWrMisHug()
	{
		return m_TmWrMisHug;
	}

	/**
	 * @return long 
	 */
	public long getReadSsdHits()
	{
		// Returns a long, unlike the SSDHIT getters that follow, which return short.
		return m_ReadSsdHits;
	}

	/**
	 * @return short 
	 */
	public short getIoRdSsdhitSml()
	{
		// First of the twelve SSDHIT getters; all are RD only and all return short.
		return m_IoRdSsdhitSml;
	}

	/**
	 * @return short 
	 */
	public short getIoRdSsdhitMed()
	{
		return m_IoRdSsdhitMed;
	}

	/**
	 * @return short 
	 */
	public short getIoRdSsdhitLrg()
	{
		return m_IoRdSsdhitLrg;
	}

	/**
	 * @return short 
	 */
	public short getIoRdSsdhitHug()
	{
		return m_IoRdSsdhitHug;
	}

	/**
	 * @return short 
	 */
	public short getKbRdSsdhitSml()
	{
		return m_KbRdSsdhitSml;
	}

	/**
	 * @return short 
	 */
	public short getKbRdSsdhitMed()
	{
		return m_KbRdSsdhitMed;
	}

	/**
	 * @return short 
	 */
	public short getKbRdSsdhitLrg()
	{
		return m_KbRdSsdhitLrg;
	}

	/**
	 * @return short 
	 */
	public short getKbRdSsdhitHug()
	{
		return m_KbRdSsdhitHug;
	}

	/**
	 * @return short 
	 */
	public short getTmRdSsdhitSml()
	{
		return m_TmRdSsdhitSml;
	}

	/**
	 * @return short 
	 */
	public short getTmRdSsdhitMed()
	{
		return m_TmRdSsdhitMed;
	}

	/**
	 * @return short 
	 */
	public short getTmRdSsdhitLrg()
	{
		return m_TmRdSsdhitLrg;
	}

	/**
	 * @return short 
	 */
	public short getTmRdSsdhitHug()
	{
		return m_TmRdSsdhitHug;
	}

	/**
	 * @param int 
	 */
	public void setTimeId(int TimeId)
	{
		// Setters assign without validation: negative values, zero and the MIN_VALUE marker itself
		// are all accepted. Setting a field to its MIN_VALUE makes it look unset again to any
		// check against the marker.
		m_TimeId = TimeId;
	}

	/**
	 * @param int 
	 */
	public void setDevId(int DevId)
	{
		// A plain assignment; setting the same value twice has no further effect, and no other
		// field of the object changes along with it.
		m_DevId = DevId;
	}

	/**
	 * @param int 
	 */
	public void setElementId(int ElementId)
	{
		m_ElementId = ElementId;
	}

	/**
	 * @param int 
	 */
	public void setVolId(int VolId)
	{
		m_VolId = VolId;
	}

	/**
	 * @param int 
	 */
	public void setIntervalLen(int IntervalLen)
	{
		m_IntervalLen = IntervalLen;
	}

	/**
	 * @param long 
	 */
	public void setReadIo(long ReadIo)
	{
		// Takes a long, so an int argument widens automatically with no loss; for example,
		// setReadIo(5) stores 5L.
		m_ReadIo = ReadIo;
	}

	/**
	 * @param long 
	 */
	public void setWriteIo(long WriteIo)
	{
		m_WriteIo = WriteIo;
	}

	/**
	 * @param long 
	 */
	public void setReadHits(long ReadHits)
	{
		m_ReadHits = ReadHits;
	}

	/**
	 * @param long 
	 */
	public void setWriteHits(long WriteHits)
	{
		m_WriteHits = WriteHits;
	}

	/**
	 * @param long 
	 */
	public void setReadKb(long ReadKb)
	{
		m_ReadKb = ReadKb;
	}

	/**
	 * @param long 
	 */
	public void setWriteKb(long WriteKb)
	{
		m_WriteKb = WriteKb;
	}

	/**
	 * @param long 
	 */
	public void setReadTime(long ReadTime)
	{
		m_ReadTime = ReadTime;
	}

	/**
	 * @param long 
	 */
	public void setWriteTime(long WriteTime)
	{
		m_WriteTime = WriteTime;
	}

	/**
	 * @param short 
	 */
	public void setMVolUtil(short MVolUtil)
	{
		// Short setters need a short argument, so an int expression must be cast. For example,
		// setMVolUtil((short) 40000) stores -25536, because the cast keeps only the low 16 bits
		// (40000 - 65536), and no error is raised.
		m_MVolUtil = MVolUtil;
	}

	/**
	 * @param short 
	 */
	public void setIoRdHitSml(short IoRdHitSml)
	{
		// The same narrowing rule applies to every IO_, KB_, TM_ and SSDHIT setter from here on.
		m_IoRdHitSml = IoRdHitSml;
	}

	/**
	 * @param short 
	 */
	public void setIoRdHitMed(short IoRdHitMed)
	{
		m_IoRdHitMed = IoRdHitMed;
	}

	/**
	 * @param short 
	 */
	public void setIoRdHitLrg(short IoRdHitLrg)
	{
		m_IoRdHitLrg = IoRdHitLrg;
	}

	/**
	 * @param short 
	 */
	public void setIoRdHitHug(short IoRdHitHug)
	{
		m_IoRdHitHug = IoRdHitHug;
	}

	/**
	 * @param short 
	 */
	public void setIoRdMisSml(short IoRdMisSml)
	{
		m_IoRdMisSml = IoRdMisSml;
	}

	/**
	 * @param short 
	 */
	public void setIoRdMisMed(short IoRdMisMed)
	{
		m_IoRdMisMed = IoRdMisMed;
	}

	/**
	 * @param short 
	 */
	public void setIoRdMisLrg(short IoRdMisLrg)
	{
		m_IoRdMisLrg = IoRdMisLrg;
	}

	/**
	 * @param short 
	 */
	public void setIoRdMisHug(short IoRdMisHug)
	{
		m_IoRdMisHug = IoRdMisHug;
	}

	/**
	 * @param short 
	 */
	public void setIoWrHitSml(short IoWrHitSml)
	{
		m_IoWrHitSml = IoWrHitSml;
	}

	/**
	 * @param short 
	 */
	public void setIoWrHitMed(short IoWrHitMed)
	{
		m_IoWrHitMed = IoWrHitMed;
	}

	/**
	 * @param short 
	 */
	public void setIoWrHitLrg(short IoWrHitLrg)
	{
		m_IoWrHitLrg = IoWrHitLrg;
	}

	/**
	 * @param short 
	 */
	public void setIoWrHitHug(short IoWrHitHug)
	{
		m_IoWrHitHug = IoWrHitHug;
	}

	/**
	 * @param short 
	 */
	public void setIoWrMisSml(short IoWrMisSml)
	{
		m_IoWrMisSml = IoWrMisSml;
	}

	/**
	 * @param short 
	 */
	public void setIoWrMisMed(short IoWrMisMed)
	{
		m_IoWrMisMed = IoWrMisMed;
	}

	/**
	 * @param short 
	 */
	public void setIoWrMisLrg(short IoWrMisLrg)
	{
		m_IoWrMisLrg = IoWrMisLrg;
	}

	/**
	 * @param short 
	 */
	public void setIoWrMisHug(short IoWrMisHug)
	{
		m_IoWrMisHug = IoWrMisHug;
	}

	/**
	 * @param short 
	 */
	public void setKbRdHitSml(short KbRdHitSml)
	{
		m_KbRdHitSml = KbRdHitSml;
	}

	/**
	 * @param short 
	 */
	public void setKbRdHitMed(short KbRdHitMed)
	{
		m_KbRdHitMed = KbRdHitMed;
	}

	/**
	 * @param short 
	 */
	public void setKbRdHitLrg(short KbRdHitLrg)
	{
		m_KbRdHitLrg = KbRdHitLrg;
	}

	/**
	 * @param short 
	 */
	public void setKbRdHitHug(short KbRdHitHug)
	{
		m_KbRdHitHug = KbRdHitHug;
	}

	/**
	 * @param short 
	 */
	public void setKbRdMisSml(short KbRdMisSml)
	{
		m_KbRdMisSml = KbRdMisSml;
	}

	/**
	 * @param short 
	 */
	public void setKbRdMisMed(short KbRdMisMed)
	{
		m_KbRdMisMed = KbRdMisMed;
	}

	/**
	 * @param short 
	 */
	public void setKbRdMisLrg(short KbRdMisLrg)
	{
		m_KbRdMisLrg = KbRdMisLrg;
	}

	/**
	 * @param short 
	 */
	public void setKbRdMisHug(short KbRdMisHug)
	{
		m_KbRdMisHug = KbRdMisHug;
	}

	/**
	 * @param short 
	 */
	public void setKbWrHitSml(short KbWrHitSml)
	{
		m_KbWrHitSml = KbWrHitSml;
	}

	/**
	 * @param short 
	 */
	public void setKbWrHitMed(short KbWrHitMed)
	{
		m_KbWrHitMed = KbWrHitMed;
	}

	/**
	 * @param short 
	 */
	public void setKbWrHitLrg(short KbWrHitLrg)
	{
		m_KbWrHitLrg = KbWrHitLrg;
	}

	/**
	 * @param short 
	 */
	public void setKbWrHitHug(short KbWrHitHug)
	{
		m_KbWrHitHug = KbWrHitHug;
	}

	/**
	 * @param short 
	 */
	public void setKbWrMisSml(short KbWrMisSml)
	{
		m_KbWrMisSml = KbWrMisSml;
	}

	/**
	 * @param short 
	 */
	public void setKbWrMisMed(short KbWrMisMed)
	{
		m_KbWrMisMed = KbWrMisMed;
	}

	/**
	 * @param short 
	 */
	public void setKbWrMisLrg(short KbWrMisLrg)
	{
		m_KbWrMisLrg = KbWrMisLrg;
	}

	/**
	 * @param short 
	 */
	public void setKbWrMisHug(short KbWrMisHug)
	{
		m_KbWrMisHug = KbWrMisHug;
	}

	/**
	 * @param short 
	 */
	public void setTmRdHitSml(short TmRdHitSml)
	{
		m_TmRdHitSml = TmRdHitSml;
	}

	/**
	 * @param short 
	 */
	public void setTmRdHitMed(short TmRdHitMed)
	{
		m_TmRdHitMed = TmRdHitMed;
	}

	/**
	 * @param short 
	 */
	public void setTmRdHitLrg(short TmRdHitLrg)
	{
		m_TmRdHitLrg = TmRdHitLrg;
	}

	/**
	 * @param short 
	 */
	public void setTmRdHitHug(short TmRdHitHug)
	{
		m_TmRdHitHug = TmRdHitHug;
	}

	/**
	 * @param short 
	 */
	public void setTmRdMisSml(short TmRdMisSml)
	{
		m_TmRdMisSml = TmRdMisSml;
	}

	/**
	 * @param short 
	 */
	public void setTmRdMisMed(short TmRdMisMed)
	{
		m_TmRdMisMed = TmRdMisMed;
	}

	/**
	 * @param short 
	 */
	public void setTmRdMisLrg(short TmRdMisLrg)
	{
		m_TmRdMisLrg = TmRdMisLrg;
	}

	/**
	 * @param short 
	 */
	public void setTmRdMisHug(short TmRdMisHug)
	{
		m_TmRdMisHug = TmRdMisHug;
	}

	/**
	 * @param short 
	 */
	public void setTmWrHitSml(short TmWrHitSml)
	{
		m_TmWrHitSml = TmWrHitSml;
	}

	/**
	 * @param short 
	 */
	public void setTmWrHitMed(short TmWrHitMed)
	{
		m_TmWrHitMed = TmWrHitMed;
	}

	/**
	 * @param short 
	 */
	public void setTmWrHitLrg(short TmWrHitLrg)
	{
		m_TmWrHitLrg = TmWrHitLrg;
	}

	/**
	 * @param short 
	 */
	public void setTmWrHitHug(short TmWrHitHug)
	{
		m_TmWrHitHug = TmWrHitHug;
	}

	/**
	 * @param short 
	 */
	public void setTmWrMisSml(short TmWrMisSml)
	{
		m_TmWrMisSml = TmWrMisSml;
	}

	/**
	 * @param short 
	 */
	public void setTmWrMisMed(short TmWrMisMed)
	{
		m_TmWrMisMed = TmWrMisMed;
	}

	/**
	 * @param short 
	 */
	public void setTmWrMisLrg(short TmWrMisLrg)
	{
		m_TmWrMisLrg = TmWrMisLrg;
	}

	/**
	 * @param short 
	 */
	public void setTmWrMisHug(short TmWrMisHug)
	{
		m_TmWrMisHug = TmWrMisHug;
	}

	/**
	 * @param long 
	 */
	public void setReadSsdHits(long ReadSsdHits)
	{
		// A long setter among the short ones; passing a short or an int widens without a cast.
		m_ReadSsdHits = ReadSsdHits;
	}

	/**
	 * @param short 
	 */
	public void setIoRdSsdhitSml(short IoRdSsdhitSml)
	{
		m_IoRdSsdhitSml = IoRdSsdhitSml;
	}

	/**
	 * @param short 
	 */
	public void setIoRdSsdhitMed(short IoRdSsdhitMed)
	{
		m_IoRdSsdhitMed = IoRdSsdhitMed;
	}

	/**
	 * @param short 
	 */
	public void setIoRdSsdhitLrg(short IoRdSsdhitLrg)
	{
		m_IoRdSsdhitLrg = IoRdSsdhitLrg;
	}

	/**
	 * @param short 
	 */
	public void setIoRdSsdhitHug(short IoRdSsdhitHug)
	{
		m_IoRdSsdhitHug = IoRdSsdhitHug;
	}

	/**
	 * @param short 
	 */
	public void setKbRdSsdhitSml(short KbRdSsdhitSml)
	{
		m_KbRdSsdhitSml = KbRdSsdhitSml;
	}

	/**
	 * @param short 
	 */
	public void setKbRdSsdhitMed(short KbRdSsdhitMed)
	{
		m_KbRdSsdhitMed = KbRdSsdhitMed;
	}

	/**
	 * @param short 
	 */
	public void setKbRdSsdhitLrg(short KbRdSsdhitLrg)
	{
		m_KbRdSsdhitLrg = KbRdSsdhitLrg;
	}

	/**
	 * @param short 
	 */
	public void setKbRdSsdhitHug(short KbRdSsdhitHug)
	{
		m_KbRdSsdhitHug = KbRdSsdhitHug;
	}

	/**
	 * @param short 
	 */
	public void setTmRdSsdhitSml(short TmRdSsdhitSml)
	{
		m_TmRdSsdhitSml = TmRdSsdhitSml;
	}

	/**
	 * @param short 
	 */
	public void setTmRdSsdhitMed(short TmRdSsdhitMed)
	{
		m_TmRdSsdhitMed = TmRdSsdhitMed;
	}

	/**
	 * @param short 
	 */
	public void setTmRdSsdhitLrg(short TmRdSsdhitLrg)
	{
		m_TmRdSsdhitLrg = TmRdSsdhitLrg;
	}

	/**
	 * @param short 
	 */
	public void setTmRdSsdhitHug(short TmRdSsdhitHug)
	{
		// Last setter; as with the others, the static column map plays no part in storing the
		// value.
		m_TmRdSsdhitHug = TmRdSsdhitHug;
	}

	/**
	 * @return java.lang.String object in string format
	 */
	@Override
	public String toString()
	{
		// Builds the text by reading every column through its getter rather than the field, so a
		// subclass that overrides a getter changes what is printed. Columns come out in the order
		// they are declared, one per line.
		StringBuffer output = new StringBuffer();
		// Each line is the column name, a colon, two tab characters, the value and a newline; for
		// example, a TIME_ID of 42 gives TIME_ID:, two tabs, 42, then a line break.
		output.append("TIME_ID:\t\t");
		// There is no check for the unset marker, so a cleared int column prints as -2147483648
		// rather than being skipped or left blank.
		output.append(getTimeId());
		output.append("\n");
		output.append("DEV_ID:\t\t");
		output.append(getDevId());
		output.append("\n");
		output.append("ELEMENT_ID:\t\t");
		output.append(getElementId());
		output.append("\n");
		output.append("VOL_ID:\t\t");
		output.append(getVolId());
		output.append("\n");
		output.append("INTERVAL_LEN:\t\t");
		output.append(getIntervalLen());
		output.append("\n");
		output.append("READ_IO:\t\t");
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
		output.append("M_VOL_UTIL:\t\t");
		// StringBuffer has no append overload for short, so the value widens to int and prints in
		// decimal; a cleared value shows as -32768.
		output.append(getMVolUtil());
		output.append("\n");
		output.append("IO_RD_HIT_SML:\t\t");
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
		// Prints a long; a cleared value appears as -9223372036854775808.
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
		// The last line also ends in a newline, so the result always ends with one and has exactly
		// one line per column.
		output.append("\n");

		// A new String is built on every call and nothing is cached, so values changed through the
		// setters show up the next time this is called.
		return output.toString();
	}

	/**
	 * resets all members variables to 'not initialized' state. 
	 */
	public void clear()
	{

		// Overwrites every field with the minimum value of its own type instead of zero, because
		// zero is a value the setters accept like any other. The marker must therefore be checked
		// per type: Integer.MIN_VALUE for the first five fields, Long.MIN_VALUE for the longs and
		// Short.MIN_VALUE for the shorts.
		m_TimeId = Integer.MIN_VALUE;
		m_DevId = Integer.MIN_VALUE;
		m_ElementId = Integer.MIN_VALUE;
		m_VolId = Integer.MIN_VALUE;
		m_IntervalLen = Integer.MIN_VALUE;
		// Long fields take Long.MIN_VALUE. Assigning Integer.MIN_VALUE here would widen to
		// -2147483648, a different number, so a test against Long.MIN_VALUE would not see the
		// field as unset.
		m_ReadIo = Long.MIN_VALUE;
		m_WriteIo = Long.MIN_VALUE;
		m_ReadHits = Long.MIN_VALUE;
		m_WriteHits = Long.MIN_VALUE;
		m_ReadKb = Long.MIN_VALUE;
		m_WriteKb = Long.MIN_VALUE;
		m_ReadTime = Long.MIN_VALUE;
		m_WriteTime = Long.MIN_VALUE;
		// Short fields get Short.MIN_VALUE, -32768; the same constant is used for every short
		// field down to m_TmRdSsdhitHug.
		m_MVolUtil = Short.MIN_VALUE;
		m_IoRdHitSml = Short.MIN_VALUE;
		m_IoRdHitMed = Short.MIN_VALUE;
		m_IoRdHitLrg = Short.MIN_VALUE;
		m_IoRdHitHug = Short.MIN_VALUE;
		m_IoRdMisSml = Short.MIN_VALUE;
		m_IoRdMisMed = Short.MIN_VALUE;
		m_IoRdMisLrg = Short.MIN_VALUE;
		m_IoRdMisHug = Short.MIN_VALUE;
		m_IoWrHitSml = Short.MIN_VALUE;
		m_IoWrHitMed = Short.MIN_VALUE;
		m_IoWrHitLrg = Short.MIN_VALUE;
		m_IoWrHitHug = Short.MIN_VALUE;
		m_IoWrMisSml = Short.MIN_VALUE;
		m_IoWrMisMed = Short.MIN_VALUE;
		m_IoWrMisLrg = Short.MIN_VALUE;
		m_IoWrMisHug = Short.MIN_VALUE;
		m_KbRdHitSml = Short.MIN_VALUE;
		m_KbRdHitMed = Short.MIN_VALUE;
		m_KbRdHitLrg = Short.MIN_VALUE;
		m_KbRdHitHug = Short.MIN_VALUE;
		m_KbRdMisSml = Short.MIN_VALUE;
		m_KbRdMisMed = Short.MIN_VALUE;
		m_KbRdMisLrg = Short.MIN_VALUE;
		m_KbRdMisHug = Short.MIN_VALUE;
		m_KbWrHitSml = Short.MIN_VALUE;
		m_KbWrHitMed = Short.MIN_VALUE;
		m_KbWrHitLrg = Short.MIN_VALUE;
		m_KbWrHitHug = Short.MIN_VALUE;
		m_KbWrMisSml = Short.MIN_VALUE;
		m_KbWrMisMed = Short.MIN_VALUE;
		m_KbWrMisLrg = Short.MIN_VALUE;
		m_KbWrMisHug = Short.MIN_VALUE;
		m_TmRdHitSml = Short.MIN_VALUE;
		m_TmRdHitMed = Short.MIN_VALUE;
		m_TmRdHitLrg = Short.MIN_VALUE;
		m_TmRdHitHug = Short.MIN_VALUE;
		m_TmRdMisSml = Short.MIN_VALUE;
		m_TmRdMisMed = Short.MIN_VALUE;
		m_TmRdMisLrg = Short.MIN_VALUE;
		m_TmRdMisHug = Short.MIN_VALUE;
		m_TmWrHitSml = Short.MIN_VALUE;
		m_TmWrHitMed = Short.MIN_VALUE;
		m_TmWrHitLrg = Short.MIN_VALUE;
		m_TmWrHitHug = Short.MIN_VALUE;
		m_TmWrMisSml = Short.MIN_VALUE;
		m_TmWrMisMed = Short.MIN_VALUE;
		m_TmWrMisLrg = Short.MIN_VALUE;
		m_TmWrMisHug = Short.MIN_VALUE;
		// m_ReadSsdHits is a long, so it is the only field in this stretch that takes
		// Long.MIN_VALUE.
		m_ReadSsdHits = Long.MIN_VALUE;
		m_IoRdSsdhitSml = Short.MIN_VALUE;
		m_IoRdSsdhitMed = Short.MIN_VALUE;
		m_IoRdSsdhitLrg = Short.MIN_VALUE;
		m_IoRdSsdhitHug = Short.MIN_VALUE;
		m_KbRdSsdhitSml = Short.MIN_VALUE;
		m_KbRdSsdhitMed = Short.MIN_VALUE;
		m_KbRdSsdhitLrg = Short.MIN_VALUE;
		m_KbRdSsdhitHug = Short.MIN_VALUE;
		m_TmRdSsdhitSml = Short.MIN_VALUE;
		m_TmRdSsdhitMed = Short.MIN_VALUE;
		m_TmRdSsdhitLrg = Short.MIN_VALUE;
		// Only instance fields are reset; the static column map is untouched, and calling clear()
		// repeatedly gives the same result each time.
		m_TmRdSsdhitHug = Short.MIN_VALUE;

	}
	/**
	 * @return String 
	 */
	public static java.lang.String getTablename()
	{
		// Static, so it returns TABLE_NM without needing an instance; every instance and subclass
		// reports the same name unless a subclass hides this method with its own.
		return TABLE_NM;
	}

	/**
	 * @return ColumnInfo 
	 * @param java.lang.String 
	 */
	public static com.ibm.tpc.infrastructure.database.ColumnInfo getColumnInfo(java.lang.String colName)
	{
		// Looks the name up in the shared map and casts the result. The match is exact and
		// case-sensitive, so time_id or any unregistered name returns null, and a null name makes
		// Hashtable.get throw NullPointerException. The returned ColumnInfo is the stored object
		// itself, so changing it changes what every later caller sees.
		return (com.ibm.tpc.infrastructure.database.ColumnInfo) m_colList.get(colName);
	}

	/**
	 * @return Hashtable 
	 */
	public static java.util.Hashtable getColumns()
	{
		// Hashtable.clone makes a shallow copy. The caller can add or remove entries in the
		// returned table without affecting the shared map, but the ColumnInfo values inside are
		// the same objects, so changing one still reaches every user of this class. The cast is
		// needed because clone is declared to return Object.
		return (java.util.Hashtable) m_colList.clone();
	}
}
