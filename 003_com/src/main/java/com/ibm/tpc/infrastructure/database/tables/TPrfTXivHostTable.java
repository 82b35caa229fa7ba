/*
 * Holds the values of one record of the T_PRF_T_XIV_HOST table as typed Java fields, and keeps a
 * class-wide catalog describing that table's columns. When the class is first initialized, a
 * static block builds one ColumnInfo for each column name constant. It stamps each one with the
 * table name, the column name and a numeric type code, then files it in a shared Hashtable keyed
 * by the column name. getColumnInfo and getColumns read that catalog, while record values go in
 * through the setters and come out through the getters, toString and clear. The catalog is static
 * and shared by every instance, while the field values belong to each object separately.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 *  Description: T_PRF_T_XIV_HOST Table
 *
 */
public abstract class TPrfTXivHostTable
    extends DBTable
{

	/**
	 * getTablename returns this name, and the static block stamps it onto every ColumnInfo. It is
	 * a compile-time constant, so its value is already fixed when the static block runs, wherever
	 * the declaration sits in the class body.
	 */
	protected static final String TABLE_NM 	= "T_PRF_T_XIV_HOST";
    
	/**
	 * Shared catalog from column name to ColumnInfo, filled once by the static block and not
	 * written again by this class. It must stay declared above the static block: static
	 * initializers run in textual order, and if this initializer came later, the block's put calls
	 * would hit a null reference and class initialization would fail. Because the type is a raw
	 * Hashtable, values come back as Object, which is why getColumnInfo and getColumns cast their
	 * results.
	 */
	private static Hashtable m_colList = new Hashtable();
    
	/**
	 * The fields from m_TimeId through m_NumVols mirror the first ten columns. In the static
	 * block, each int field's column is registered with type code 4 and each short field's column
	 * with code 5. Changing a field's Java type here means changing its code there as well,
	 * because the block is the only place that pairing is written down.
	 */
	protected int m_TimeId;
    protected int m_SnapshotId;
    protected int m_DevId;
    protected int m_ElementId;
    protected int m_IntervalLen;
    /**
     * These three fields are short, so they hold only -32768 to 32767. A caller with an int value
     * must cast it, and the cast keeps only the low 16 bits: 40000 is stored as -25536.
     */
    protected short m_Zone;
    protected short m_SampleTime;
    protected short m_SampleNum;
    /**
     * m_RecId and m_NumVols go back to int after the three short fields. Their columns are
     * therefore registered with code 4 again, not 5.
     */
    protected int m_RecId;
    protected int m_NumVols;
    /**
     * The eight double fields from m_ReadIo through m_WriteTime are the only fractional values
     * before the histogram groups. All of their columns are registered with type code 8.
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
     * The IO group has 16 short fields, formed from RD or WR, then HIT or MIS, then SML, MED, LRG
     * or HUG. The KB and TM groups below repeat the same 16 combinations in the same order. The
     * static block, toString and clear all walk the groups in this order too, so adding a
     * combination means touching all four places.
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
     * KB group: the same RD/WR, HIT/MIS and SML/MED/LRG/HUG combinations as the IO group, also
     * short, so each value is capped at 32767.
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
     * TM group: the third repetition of the 16 combinations. It is also short and is registered
     * with code 5 like the other two groups.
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
     * The only double declared after the histogram groups. Like the earlier doubles, its column
     * uses code 8 and clear sets it to Double.MIN_VALUE.
     */
    protected double m_ReadSsdHits;
    /**
     * The SSDHIT fields exist only for RD and only for HIT. Each of the IO, KB and TM prefixes
     * therefore has 4 of them rather than 16, twelve fields in all.
     */
    protected short m_IoRdSsdhitSml;
    protected short m_IoRdSsdhitMed;
    protected short m_IoRdSsdhitLrg;
    protected short m_IoRdSsdhitHug;
    protected short m_KbRdSsdhitSml;
    protected short m_KbRdSsdhitMed;
    protected short m_KbRdSsdhitLrg;
    protected short m_KbRdSsdhitHug;
    /**
     * TM variant of the SSDHIT fields, closing the field list. These four are the last to be
     * registered, printed and cleared.
     */
    protected short m_TmRdSsdhitSml;
    protected short m_TmRdSsdhitMed;
    protected short m_TmRdSsdhitLrg;
    protected short m_TmRdSsdhitHug;
    
    // Column Names
	public static final String TIME_ID = "TIME_ID";

	/**
	 * Each constant's value equals its own identifier, and it serves three roles: the key in
	 * m_colList, the name passed to setName, and the label printed by toString. Changing a value
	 * changes all three together. Code that looks up getColumnInfo with the old literal string
	 * would then get null.
	 */
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";

	public static final String DEV_ID = "DEV_ID";

	public static final String ELEMENT_ID = "ELEMENT_ID";

	public static final String INTERVAL_LEN = "INTERVAL_LEN";

	/**
	 * ZONE is the first column whose field is short, so its catalog entry carries code 5 instead
	 * of the 4 used for the columns above it.
	 */
	public static final String ZONE = "ZONE";

	public static final String SAMPLE_TIME = "SAMPLE_TIME";

	public static final String SAMPLE_NUM = "SAMPLE_NUM";

	/**
	 * REC_ID sits between the short sample columns and NUM_VOLS. Its field is int, so its catalog
	 * entry goes back to code 4.
	 */
	public static final String REC_ID = "REC_ID";

	public static final String NUM_VOLS = "NUM_VOLS";

	/**
	 * READ_IO through WRITE_TIME name the eight double-backed columns. toString prints their
	 * values with a decimal point, for example 12.0.
	 */
	public static final String READ_IO = "READ_IO";

	public static final String WRITE_IO = "WRITE_IO";

	public static final String READ_HITS = "READ_HITS";

	public static final String WRITE_HITS = "WRITE_HITS";

	public static final String READ_KB = "READ_KB";

	public static final String WRITE_KB = "WRITE_KB";

	public static final String READ_TIME = "READ_TIME";

	public static final String WRITE_TIME = "WRITE_TIME";

	/**
	 * The IO histogram column names follow the same 16-way order as their fields. toString prints
	 * them in this order, so they can be matched to the field list by position.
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
	 * KB histogram names, in the same RD/WR, HIT/MIS and size-suffix order as the IO names above.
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
	 * TM histogram names, completing the third set of 16 column names.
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
	 * READ_SSD_HITS is the only double-backed column after the three histogram groups.
	 */
	public static final String READ_SSD_HITS = "READ_SSD_HITS";

	/**
	 * The twelve SSDHIT names cover RD and HIT only, four each under the IO, KB and TM prefixes.
	 */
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
     * Runs once, when the class is first initialized and before any static method or instance can
     * be used. Each column is registered with the same four steps on a new ColumnInfo: table name,
     * column name, type code, then put under the constant that was also given to setName. A new
     * ColumnInfo is needed for each column because the map keeps the reference. Reusing one object
     * would leave every key pointing at the settings of the last column written.
     */
    static
    {
    	// The null is only a starting value, since the next statement always replaces it. The same
    	// variable is then reassigned once for every column.
    	ColumnInfo colInfo = null;
    	
    	colInfo = new ColumnInfo();
        // getTablename is a static method declared lower in the class. Calling it here works
        // because it only returns the constant TABLE_NM, which needs no initialization step.
        colInfo.setTableName(getTablename());
        colInfo.setName(TIME_ID);
        // Type code 4 goes with every column whose field is int, 5 with every short field and 8
        // with every double field. Keeping these codes in step with the field declarations is left
        // to whoever edits the class.
        colInfo.setDataType(4);
        // Hashtable.put replaces any earlier value under the same key. If two constants ever had
        // the same value, the later registration would overwrite the earlier one and the catalog
        // would hold one entry fewer than there are constants.
        m_colList.put(TIME_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(SNAPSHOT_ID);
        colInfo.setDataType(4);
        m_colList.put(SNAPSHOT_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(DEV_ID);
        colInfo.setDataType(4);
        m_colList.put(DEV_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(ELEMENT_ID);
        colInfo.setDataType(4);
        m_colList.put(ELEMENT_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(INTERVAL_LEN);
        colInfo.setDataType(4);
        m_colList.put(INTERVAL_LEN, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(ZONE);
        // Switches to code 5 because m_Zone is declared short. SAMPLE_TIME and SAMPLE_NUM follow
        // with the same code.
        colInfo.setDataType(5);
        m_colList.put(ZONE, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(SAMPLE_TIME);
        colInfo.setDataType(5);
        m_colList.put(SAMPLE_TIME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(SAMPLE_NUM);
        colInfo.setDataType(5);
        m_colList.put(SAMPLE_NUM, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(REC_ID);
        // Back to code 4, matching the int field m_RecId, even though it follows the short sample
        // columns.
        colInfo.setDataType(4);
        m_colList.put(REC_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(NUM_VOLS);
        colInfo.setDataType(4);
        m_colList.put(NUM_VOLS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(READ_IO);
        // Starts the run of eight columns registered with code 8, matching the double fields from
        // m_ReadIo through m_WriteTime.
        colInfo.setDataType(8);
        m_colList.put(READ_IO, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(WRITE_IO);
        colInfo.setDataType(8);
        m_colList.put(WRITE_IO, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(READ_HITS);
        colInfo.setDataType(8);
        m_colList.put(READ_HITS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(WRITE_HITS);
        colInfo.setDataType(8);
        m_colList.put(WRITE_HITS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(READ_KB);
        colInfo.setDataType(8);
        m_colList.put(READ_KB, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(WRITE_KB);
        colInfo.setDataType(8);
        m_colList.put(WRITE_KB, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(READ_TIME);
        colInfo.setDataType(8);
        m_colList.put(READ_TIME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(WRITE_TIME);
        colInfo.setDataType(8);
        m_colList.put(WRITE_TIME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(IO_RD_HIT_SML);
        // From here to TM_WR_MIS_HUG, all 48 histogram columns (IO, KB and TM) are registered with
        // code 5, matching their short fields.
        colInfo.setDataType(5);
        m_colList.put(IO_RD_HIT_SML, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(IO_RD_HIT_MED);
        colInfo.setDataType(5);
        m_colList.put(IO_RD_HIT_MED, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(IO_RD_HIT_LRG);
        colInfo.setDataType(5);
        m_colList.put(IO_RD_HIT_LRG, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(IO_RD_HIT_HUG);
        colInfo.setDataType(5);
        m_colList.put(IO_RD_HIT_HUG, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(IO_RD_MIS_SML);
        colInfo.setDataType(5);
        m_colList.put(IO_RD_MIS_SML, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(IO_RD_MIS_MED);
        colInfo.setDataType(5);
        m_colList.put(IO_RD_MIS_MED, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(IO_RD_MIS_LRG);
        colInfo.setDataType(5);
        m_colList.put(IO_RD_MIS_LRG, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(IO_RD_MIS_HUG);
        colInfo.setDataType(5);
        m_colList.put(IO_RD_MIS_HUG, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(IO_WR_HIT_SML);
        colInfo.setDataType(5);
        m_colList.put(IO_WR_HIT_SML, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(IO_WR_HIT_MED);
        colInfo.setDataType(5);
        m_colList.put(IO_WR_HIT_MED, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(IO_WR_HIT_LRG);
        colInfo.setDataType(5);
        m_colList.put(IO_WR_HIT_LRG, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(IO_WR_HIT_HUG);
        colInfo.setDataType(5);
        m_colList.put(IO_WR_HIT_HUG, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(IO_WR_MIS_SML);
        colInfo.setDataType(5);
        m_colList.put(IO_WR_MIS_SML, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(IO_WR_MIS_MED);
        colInfo.setDataType(5);
        m_colList.put(IO_WR_MIS_MED, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(IO_WR_MIS_LRG);
        colInfo.setDataType(5);
        m_colList.put(IO_WR_MIS_LRG, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(IO_WR_MIS_HUG);
        colInfo.setDataType(5);
        m_colList.put(IO_WR_MIS_HUG, colInfo);
        
        // KB group registrations, in the same order as the KB fields and constants.
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(KB_RD_HIT_SML);
        colInfo.setDataType(5);
        m_colList.put(KB_RD_HIT_SML, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(KB_RD_HIT_MED);
        colInfo.setDataType(5);
        m_colList.put(KB_RD_HIT_MED, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(KB_RD_HIT_LRG);
        colInfo.setDataType(5);
        m_colList.put(KB_RD_HIT_LRG, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(KB_RD_HIT_HUG);
        colInfo.setDataType(5);
        m_colList.put(KB_RD_HIT_HUG, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(KB_RD_MIS_SML);
        colInfo.setDataType(5);
        m_colList.put(KB_RD_MIS_SML, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(KB_RD_MIS_MED);
        colInfo.setDataType(5);
        m_colList.put(KB_RD_MIS_MED, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(KB_RD_MIS_LRG);
        colInfo.setDataType(5);
        m_colList.put(KB_RD_MIS_LRG, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(KB_RD_MIS_HUG);
        colInfo.setDataType(5);
        m_colList.put(KB_RD_MIS_HUG, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(KB_WR_HIT_SML);
        colInfo.setDataType(5);
        m_colList.put(KB_WR_HIT_SML, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(KB_WR_HIT_MED);
        colInfo.setDataType(5);
        m_colList.put(KB_WR_HIT_MED, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(KB_WR_HIT_LRG);
        colInfo.setDataType(5);
        m_colList.put(KB_WR_HIT_LRG, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(KB_WR_HIT_HUG);
        colInfo.setDataType(5);
        m_colList.put(KB_WR_HIT_HUG, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(KB_WR_MIS_SML);
        colInfo.setDataType(5);
        m_colList.put(KB_WR_MIS_SML, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(KB_WR_MIS_MED);
        colInfo.setDataType(5);
        m_colList.put(KB_WR_MIS_MED, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(KB_WR_MIS_LRG);
        colInfo.setDataType(5);
        m_colList.put(KB_WR_MIS_LRG, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(KB_WR_MIS_HUG);
        colInfo.setDataType(5);
        m_colList.put(KB_WR_MIS_HUG, colInfo);
        
        // TM group registrations. The code-5 run continues through TM_WR_MIS_HUG.
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(TM_RD_HIT_SML);
        colInfo.setDataType(5);
        m_colList.put(TM_RD_HIT_SML, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(TM_RD_HIT_MED);
        colInfo.setDataType(5);
        m_colList.put(TM_RD_HIT_MED, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(TM_RD_HIT_LRG);
        colInfo.setDataType(5);
        m_colList.put(TM_RD_HIT_LRG, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(TM_RD_HIT_HUG);
        colInfo.setDataType(5);
        m_colList.put(TM_RD_HIT_HUG, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(TM_RD_MIS_SML);
        colInfo.setDataType(5);
        m_colList.put(TM_RD_MIS_SML, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(TM_RD_MIS_MED);
        colInfo.setDataType(5);
        m_colList.put(TM_RD_MIS_MED, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(TM_RD_MIS_LRG);
        colInfo.setDataType(5);
        m_colList.put(TM_RD_MIS_LRG, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(TM_RD_MIS_HUG);
        colInfo.setDataType(5);
        m_colList.put(TM_RD_MIS_HUG, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(TM_WR_HIT_SML);
        colInfo.setDataType(5);
        m_colList.put(TM_WR_HIT_SML, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(TM_WR_HIT_MED);
        colInfo.setDataType(5);
        m_colList.put(TM_WR_HIT_MED, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(TM_WR_HIT_LRG);
        colInfo.setDataType(5);
        m_colList.put(TM_WR_HIT_LRG, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(TM_WR_HIT_HUG);
        colInfo.setDataType(5);
        m_colList.put(TM_WR_HIT_HUG, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(TM_WR_MIS_SML);
        colInfo.setDataType(5);
        m_colList.put(TM_WR_MIS_SML, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(TM_WR_MIS_MED);
        colInfo.setDataType(5);
        m_colList.put(TM_WR_MIS_MED, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(TM_WR_MIS_LRG);
        colInfo.setDataType(5);
        m_colList.put(TM_WR_MIS_LRG, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(TM_WR_MIS_HUG);
        colInfo.setDataType(5);
        m_colList.put(TM_WR_MIS_HUG, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(READ_SSD_HITS);
        // Breaks the code-5 run with 8 because m_ReadSsdHits is declared double.
        colInfo.setDataType(8);
        m_colList.put(READ_SSD_HITS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(IO_RD_SSDHIT_SML);
        // The remaining twelve SSDHIT registrations all use code 5.
        colInfo.setDataType(5);
        m_colList.put(IO_RD_SSDHIT_SML, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(IO_RD_SSDHIT_MED);
        colInfo.setDataType(5);
        m_colList.put(IO_RD_SSDHIT_MED, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(IO_RD_SSDHIT_LRG);
        colInfo.setDataType(5);
        m_colList.put(IO_RD_SSDHIT_LRG, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(IO_RD_SSDHIT_HUG);
        colInfo.setDataType(5);
        m_colList.put(IO_RD_SSDHIT_HUG, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(KB_RD_SSDHIT_SML);
        colInfo.setDataType(5);
        m_colList.put(KB_RD_SSDHIT_SML, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(KB_RD_SSDHIT_MED);
        colInfo.setDataType(5);
        m_colList.put(KB_RD_SSDHIT_MED, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(KB_RD_SSDHIT_LRG);
        colInfo.setDataType(5);
        m_colList.put(KB_RD_SSDHIT_LRG, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(KB_RD_SSDHIT_HUG);
        colInfo.setDataType(5);
        m_colList.put(KB_RD_SSDHIT_HUG, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(TM_RD_SSDHIT_SML);
        colInfo.setDataType(5);
        m_colList.put(TM_RD_SSDHIT_SML, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(TM_RD_SSDHIT_MED);
        colInfo.setDataType(5);
        m_colList.put(TM_RD_SSDHIT_MED, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(TM_RD_SSDHIT_LRG);
        colInfo.setDataType(5);
        m_colList.put(TM_RD_SSDHIT_LRG, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(getTablename());
        colInfo.setName(TM_RD_SSDHIT_HUG);
        colInfo.setDataType(5);
        // The last registration. When the block ends, the map holds one entry per column constant.
        m_colList.put(TM_RD_SSDHIT_HUG, colInfo);
        
    }
    
    /**
    * Getter
    */
    public int getTimeId()
    {
        // The getters return the stored field with no conversion or check. After clear(), an int
        // getter such as this one returns Integer.MIN_VALUE, which is -2147483648. Before any
        // setter or clear() has run, it returns Java's default of 0, because the instance fields
        // have no initializers.
        return m_TimeId;
    }

   /**
    * Getter
    */
    public int getSnapshotId()
    {
        return m_SnapshotId;
    }

   /**
    * Getter
    */
    public int getDevId()
    {
        return m_DevId;
    }

   /**
    * Getter
    */
    public int getElementId()
    {
        return m_ElementId;
    }

   /**
    * Getter
    */
    public int getIntervalLen()
    {
        return m_IntervalLen;
    }

   /**
    * Getter
    */
    public short getZone()
    {
        // Returns a short. After clear() it reads -32768, and before any setter or clear() it
        // reads 0.
        return m_Zone;
    }

   /**
    * Getter
    */
    public short getSampleTime()
    {
        return m_SampleTime;
    }

   /**
    * Getter
    */
    public short getSampleNum()
    {
        return m_SampleNum;
    }

   /**
    * Getter
    */
    public int getRecId()
    {
        // Same pattern as the other int getters. A cleared value is Integer.MIN_VALUE, which no
        // setter call blocks, so the value alone does not show whether the field was cleared or
        // set on purpose.
        return m_RecId;
    }

   /**
    * Getter
    */
    public int getNumVols()
    {
        return m_NumVols;
    }

   /**
    * Getter
    */
    public double getReadIo()
    {
        // After clear(), the double getters return Double.MIN_VALUE. That is the smallest positive
        // double, about 4.9E-324, and not a negative number. A check such as value < 0 therefore
        // cannot spot a cleared double field the way it can for the int and short fields.
        return m_ReadIo;
    }

   /**
    * Getter
    */
    public double getWriteIo()
    {
        return m_WriteIo;
    }

   /**
    * Getter
    */
    public double getReadHits()
    {
        return m_ReadHits;
    }

   /**
    * Getter
    */
    public double getWriteHits()
    {
        return m_WriteHits;
    }

   /**
    * Getter
    */
    public double getReadKb()
    {
        return m_ReadKb;
    }

   /**
    * Getter
    */
    public double getWriteKb()
    {
        return m_WriteKb;
    }

   /**
    * Getter
    */
    public double getReadTime()
    {
        return m_ReadTime;
    }

   /**
    * Getter
    */
    public double getWriteTime()
    {
        return m_WriteTime;
    }

   /**
    * Getter
    */
    public short getIoRdHitSml()
    {
        // The histogram getters return short. Java promotes short operands to int in arithmetic,
        // so adding several of these values together does not wrap at 32767, even though each one
        // was capped when stored.
        return m_IoRdHitSml;
    }

   /**
    * Getter
    */
    public short getIoRdHitMed()
    {
        return m_IoRdHitMed;
    }

   /**
    * Getter
    */
    public short getIoRdHitLrg()
    {
        return m_IoRdHitLrg;
    }

   /**
    * Getter
    */
    public short getIoRdHitHug()
    {
        return m_IoRdHitHug;
    }

   /**
    * Getter
    */
    public short getIoRdMisSml()
    {
        return m_IoRdMisSml;
    }

   /**
    * Getter
    */
    public short getIoRdMisMed()
    {
        return m_IoRdMisMed;
    }

   /**
    * Getter
    */
    public short getIoRdMisLrg()
    {
        return m_IoRdMisLrg;
    }

   /**
    * Getter
    */
    public short getIoRdMisHug()
    {
        return m_IoRdMisHug;
    }

   /**
    * Getter
    */
    public short getIoWrHitSml()
    {
        return m_IoWrHitSml;
    }

   /**
    * Getter
    */
    public short getIoWrHitMed()
    {
        return m_IoWrHitMed;
    }

   /**
    * Getter
    */
    public short getIoWrHitLrg()
    {
        return m_IoWrHitLrg;
    }

   /**
    * Getter
    */
    public short getIoWrHitHug()
    {
        return m_IoWrHitHug;
    }

   /**
    * Getter
    */
    public short getIoWrMisSml()
    {
        return m_IoWrMisSml;
    }

   /**
    * Getter
    */
    public short getIoWrMisMed()
    {
        return m_IoWrMisMed;
    }

   /**
    * Getter
    */
    public short getIoWrMisLrg()
    {
        return m_IoWrMisLrg;
    }

   /**
    * Getter
    */
    public short getIoWrMisHug()
    {
        return m_IoWrMisHug;
    }

   /**
    * Getter
    */
    public short getKbRdHitSml()
    {
        // The KB getters behave like the IO getters: a cleared field reads -32768, and a field
        // never set or cleared reads 0.
        return m_KbRdHitSml;
    }

   /**
    * Getter
    */
    public short getKbRdHitMed()
    {
        return m_KbRdHitMed;
    }

   /**
    * Getter
    */
    public short getKbRdHitLrg()
    {
        return m_KbRdHitLrg;
    }

   /**
    * Getter
    */
    public short getKbRdHitHug()
    {
        return m_KbRdHitHug;
    }

   /**
    * Getter
    */
    public short getKbRdMisSml()
    {
        return m_KbRdMisSml;
    }

   /**
    * Getter
    */
    public short getKbRdMisMed()
    {
        return m_KbRdMisMed;
    }

   /**
    * Getter
    */
    public short getKbRdMisLrg()
    {
        return m_KbRdMisLrg;
    }

   /**
    * Getter
    */
    public short getKbRdMisHug()
    {
        return m_KbRdMisHug;
    }

   /**
    * Getter
    */
    public short getKbWrHitSml()
    {
        return m_KbWrHitSml;
    }

   /**
    * Getter
    */
    public short getKbWrHitMed()
    {
        return m_KbWrHitMed;
    }

   /**
    * Getter
    */
    public short getKbWrHitLrg()
    {
        return m_KbWrHitLrg;
    }

   /**
    * Getter
    */
    public short getKbWrHitHug()
    {
        return m_KbWrHitHug;
    }

   /**
    * Getter
    */
    public short getKbWrMisSml()
    {
        return m_KbWrMisSml;
    }

   /**
    * Getter
    */
    public short getKbWrMisMed()
    {
        return m_KbWrMisMed;
    }

   /**
    * Getter
    */
    public short getKbWrMisLrg()
    {
        return m_KbWrMisLrg;
    }

   /**
    * Getter
    */
    public short getKbWrMisHug()
    {
        return m_KbWrMisHug;
    }

   /**
    * Getter
    */
    public short getTmRdHitSml()
    {
        // The TM getters follow the same rules as the IO and KB getters.
        return m_TmRdHitSml;
    }

   /**
    * Getter
    */
    public short getTmRdHitMed()
    {
        return m_TmRdHitMed;
    }

   /**
    * Getter
    */
    public short getTmRdHitLrg()
    {
        return m_TmRdHitLrg;
    }

   /**
    * Getter
    */
    public short getTmRdHitHug()
    {
        return m_TmRdHitHug;
    }

   /**
    * Getter
    */
    public short getTmRdMisSml()
    {
        return m_TmRdMisSml;
    }

   /**
    * Getter
    */
    public short getTmRdMisMed()
    {
        return m_TmRdMisMed;
    }

   /**
    * Getter
    */
    public short getTmRdMisLrg()
    {
        return m_TmRdMisLrg;
    }

   /**
    * Getter
    */
    public short getTmRdMisHug()
    {
        return m_TmRdMisHug;
    }

   /**
    * Getter
    */
    public short getTmWrHitSml()
    {
        return m_TmWrHitSml;
    }

   /**
    * Getter
    */
    public short getTmWrHitMed()
    {
        return m_TmWrHitMed;
    }

   /**
    * Getter
    */
    public short getTmWrHitLrg()
    {
        return m_TmWrHitLrg;
    }

   /**
    * Getter
    */
    public short getTmWrHitHug()
    {
        return m_TmWrHitHug;
    }

   /**
    * Getter
    */
    public short getTmWrMisSml()
    {
        return m_TmWrMisSml;
    }

   /**
    * Getter
    */
    public short getTmWrMisMed()
    {
        return m_TmWrMisMed;
    }

   /**
    * Getter
    */
    public short getTmWrMisLrg()
    {
        return m_TmWrMisLrg;
    }

   /**
    * Getter
    */
    public short getTmWrMisHug()
    {
        return m_TmWrMisHug;
    }

   /**
    * Getter
    */
    public double getReadSsdHits()
    {
        // Returns a double. After clear() it reads 4.9E-324, the same value as the other cleared
        // doubles.
        return m_ReadSsdHits;
    }

   /**
    * Getter
    */
    public short getIoRdSsdhitSml()
    {
        // The SSDHIT getters return short, with the same cleared value of -32768 as the other
        // histogram fields.
        return m_IoRdSsdhitSml;
    }

   /**
    * Getter
    */
    public short getIoRdSsdhitMed()
    {
        return m_IoRdSsdhitMed;
    }

   /**
    * Getter
    */
    public short getIoRdSsdhitLrg()
    {
        return m_IoRdSsdhitLrg;
    }

   /**
    * Getter
    */
    public short getIoRdSsdhitHug()
    {
        return m_IoRdSsdhitHug;
    }

   /**
    * Getter
    */
    public short getKbRdSsdhitSml()
    {
        return m_KbRdSsdhitSml;
    }

   /**
    * Getter
    */
    public short getKbRdSsdhitMed()
    {
        return m_KbRdSsdhitMed;
    }

   /**
    * Getter
    */
    public short getKbRdSsdhitLrg()
    {
        return m_KbRdSsdhitLrg;
    }

   /**
    * Getter
    */
    public short getKbRdSsdhitHug()
    {
        return m_KbRdSsdhitHug;
    }

   /**
    * Getter
    */
    public short getTmRdSsdhitSml()
    {
        return m_TmRdSsdhitSml;
    }

   /**
    * Getter
    */
    public short getTmRdSsdhitMed()
    {
        return m_TmRdSsdhitMed;
    }

   /**
    * Getter
    */
    public short getTmRdSsdhitLrg()
    {
        return m_TmRdSsdhitLrg;
    }

   /**
    * Getter
    */
    public short getTmRdSsdhitHug()
    {
        // The last getter. toString uses the getters in the same order as the static block, ending
        // with this one.
        return m_TmRdSsdhitHug;
    }

   /**
    * Setter
    */
    public void setTimeId(int TimeId)
    {
        // The setters store the argument as given, with no range check and no record of which
        // fields have been set. A value that happens to equal the clear() sentinel cannot be told
        // apart afterward from a field that was never filled.
        m_TimeId = TimeId;
    }

   /**
    * Setter
    */
    public void setSnapshotId(int SnapshotId)
    {
        m_SnapshotId = SnapshotId;
    }

   /**
    * Setter
    */
    public void setDevId(int DevId)
    {
        m_DevId = DevId;
    }

   /**
    * Setter
    */
    public void setElementId(int ElementId)
    {
        m_ElementId = ElementId;
    }

   /**
    * Setter
    */
    public void setIntervalLen(int IntervalLen)
    {
        m_IntervalLen = IntervalLen;
    }

   /**
    * Setter
    */
    public void setZone(short Zone)
    {
        // Takes a short, so an int argument needs an explicit cast, and the high bits are lost:
        // (short) 70000 stores 4464.
        m_Zone = Zone;
    }

   /**
    * Setter
    */
    public void setSampleTime(short SampleTime)
    {
        m_SampleTime = SampleTime;
    }

   /**
    * Setter
    */
    public void setSampleNum(short SampleNum)
    {
        m_SampleNum = SampleNum;
    }

   /**
    * Setter
    */
    public void setRecId(int RecId)
    {
        // Takes an int, unlike the short setters just before it, so no cast is needed for values
        // up to 2147483647.
        m_RecId = RecId;
    }

   /**
    * Setter
    */
    public void setNumVols(int NumVols)
    {
        m_NumVols = NumVols;
    }

   /**
    * Setter
    */
    public void setReadIo(double ReadIo)
    {
        // The double setters accept NaN and infinities without change. toString then prints them
        // as NaN or Infinity.
        m_ReadIo = ReadIo;
    }

   /**
    * Setter
    */
    public void setWriteIo(double WriteIo)
    {
        m_WriteIo = WriteIo;
    }

   /**
    * Setter
    */
    public void setReadHits(double ReadHits)
    {
        m_ReadHits = ReadHits;
    }

   /**
    * Setter
    */
    public void setWriteHits(double WriteHits)
    {
        m_WriteHits = WriteHits;
    }

   /**
    * Setter
    */
    public void setReadKb(double ReadKb)
    {
        m_ReadKb = ReadKb;
    }

   /**
    * Setter
    */
    public void setWriteKb(double WriteKb)
    {
        m_WriteKb = WriteKb;
    }

   /**
    * Setter
    */
    public void setReadTime(double ReadTime)
    {
        m_ReadTime = ReadTime;
    }

   /**
    * Setter
    */
    public void setWriteTime(double WriteTime)
    {
        m_WriteTime = WriteTime;
    }

   /**
    * Setter
    */
    public void setIoRdHitSml(short IoRdHitSml)
    {
        // Histogram setters take short. Counts above 32767 must be reduced or capped by the caller
        // before calling, because a plain cast would wrap them to negative numbers.
        m_IoRdHitSml = IoRdHitSml;
    }

   /**
    * Setter
    */
    public void setIoRdHitMed(short IoRdHitMed)
    {
        m_IoRdHitMed = IoRdHitMed;
    }

   /**
    * Setter
    */
    public void setIoRdHitLrg(short IoRdHitLrg)
    {
        m_IoRdHitLrg = IoRdHitLrg;
    }

   /**
    * Setter
    */
    public void setIoRdHitHug(short IoRdHitHug)
    {
        m_IoRdHitHug = IoRdHitHug;
    }

   /**
    * Setter
    */
    public void setIoRdMisSml(short IoRdMisSml)
    {
        m_IoRdMisSml = IoRdMisSml;
    }

   /**
    * Setter
    */
    public void setIoRdMisMed(short IoRdMisMed)
    {
        m_IoRdMisMed = IoRdMisMed;
    }

   /**
    * Setter
    */
    public void setIoRdMisLrg(short IoRdMisLrg)
    {
        m_IoRdMisLrg = IoRdMisLrg;
    }

   /**
    * Setter
    */
    public void setIoRdMisHug(short IoRdMisHug)
    {
        m_IoRdMisHug = IoRdMisHug;
    }

   /**
    * Setter
    */
    public void setIoWrHitSml(short IoWrHitSml)
    {
        m_IoWrHitSml = IoWrHitSml;
    }

   /**
    * Setter
    */
    public void setIoWrHitMed(short IoWrHitMed)
    {
        m_IoWrHitMed = IoWrHitMed;
    }

   /**
    * Setter
    */
    public void setIoWrHitLrg(short IoWrHitLrg)
    {
        m_IoWrHitLrg = IoWrHitLrg;
    }

   /**
    * Setter
    */
    public void setIoWrHitHug(short IoWrHitHug)
    {
        m_IoWrHitHug = IoWrHitHug;
    }

   /**
    * Setter
    */
    public void setIoWrMisSml(short IoWrMisSml)
    {
        m_IoWrMisSml = IoWrMisSml;
    }

   /**
    * Setter
    */
    public void setIoWrMisMed(short IoWrMisMed)
    {
        m_IoWrMisMed = IoWrMisMed;
    }

   /**
    * Setter
    */
    public void setIoWrMisLrg(short IoWrMisLrg)
    {
        m_IoWrMisLrg = IoWrMisLrg;
    }

   /**
    * Setter
    */
    public void setIoWrMisHug(short IoWrMisHug)
    {
        m_IoWrMisHug = IoWrMisHug;
    }

   /**
    * Setter
    */
    public void setKbRdHitSml(short KbRdHitSml)
    {
        // The KB setters take short just like the IO setters, so the same 16-bit limit applies.
        m_KbRdHitSml = KbRdHitSml;
    }

   /**
    * Setter
    */
    public void setKbRdHitMed(short KbRdHitMed)
    {
        m_KbRdHitMed = KbRdHitMed;
    }

   /**
    * Setter
    */
    public void setKbRdHitLrg(short KbRdHitLrg)
    {
        m_KbRdHitLrg = KbRdHitLrg;
    }

   /**
    * Setter
    */
    public void setKbRdHitHug(short KbRdHitHug)
    {
        m_KbRdHitHug = KbRdHitHug;
    }

   /**
    * Setter
    */
    public void setKbRdMisSml(short KbRdMisSml)
    {
        m_KbRdMisSml = KbRdMisSml;
    }

   /**
    * Setter
    */
    public void setKbRdMisMed(short KbRdMisMed)
    {
        m_KbRdMisMed = KbRdMisMed;
    }

   /**
    * Setter
    */
    public void setKbRdMisLrg(short KbRdMisLrg)
    {
        m_KbRdMisLrg = KbRdMisLrg;
    }

   /**
    * Setter
    */
    public void setKbRdMisHug(short KbRdMisHug)
    {
        m_KbRdMisHug = KbRdMisHug;
    }

   /**
    * Setter
    */
    public void setKbWrHitSml(short KbWrHitSml)
    {
        m_KbWrHitSml = KbWrHitSml;
    }

   /**
    * Setter
    */
    public void setKbWrHitMed(short KbWrHitMed)
    {
        m_KbWrHitMed = KbWrHitMed;
    }

   /**
    * Setter
    */
    public void setKbWrHitLrg(short KbWrHitLrg)
    {
        m_KbWrHitLrg = KbWrHitLrg;
    }

   /**
    * Setter
    */
    public void setKbWrHitHug(short KbWrHitHug)
    {
        m_KbWrHitHug = KbWrHitHug;
    }

   /**
    * Setter
    */
    public void setKbWrMisSml(short KbWrMisSml)
    {
        m_KbWrMisSml = KbWrMisSml;
    }

   /**
    * Setter
    */
    public void setKbWrMisMed(short KbWrMisMed)
    {
        m_KbWrMisMed = KbWrMisMed;
    }

   /**
    * Setter
    */
    public void setKbWrMisLrg(short KbWrMisLrg)
    {
        m_KbWrMisLrg = KbWrMisLrg;
    }

   /**
    * Setter
    */
    public void setKbWrMisHug(short KbWrMisHug)
    {
        m_KbWrMisHug = KbWrMisHug;
    }

   /**
    * Setter
    */
    public void setTmRdHitSml(short TmRdHitSml)
    {
        // The TM setters keep the same short parameter type and carry no extra checks.
        m_TmRdHitSml = TmRdHitSml;
    }

   /**
    * Setter
    */
    public void setTmRdHitMed(short TmRdHitMed)
    {
        m_TmRdHitMed = TmRdHitMed;
    }

   /**
    * Setter
    */
    public void setTmRdHitLrg(short TmRdHitLrg)
    {
        m_TmRdHitLrg = TmRdHitLrg;
    }

   /**
    * Setter
    */
    public void setTmRdHitHug(short TmRdHitHug)
    {
        m_TmRdHitHug = TmRdHitHug;
    }

   /**
    * Setter
    */
    public void setTmRdMisSml(short TmRdMisSml)
    {
        m_TmRdMisSml = TmRdMisSml;
    }

   /**
    * Setter
    */
    public void setTmRdMisMed(short TmRdMisMed)
    {
        m_TmRdMisMed = TmRdMisMed;
    }

   /**
    * Setter
    */
    public void setTmRdMisLrg(short TmRdMisLrg)
    {
        m_TmRdMisLrg = TmRdMisLrg;
    }

   /**
    * Setter
    */
    public void setTmRdMisHug(short TmRdMisHug)
    {
        m_TmRdMisHug = TmRdMisHug;
    }

   /**
    * Setter
    */
    public void setTmWrHitSml(short TmWrHitSml)
    {
        m_TmWrHitSml = TmWrHitSml;
    }

   /**
    * Setter
    */
    public void setTmWrHitMed(short TmWrHitMed)
    {
        m_TmWrHitMed = TmWrHitMed;
    }

   /**
    * Setter
    */
    public void setTmWrHitLrg(short TmWrHitLrg)
    {
        m_TmWrHitLrg = TmWrHitLrg;
    }

   /**
    * Setter
    */
    public void setTmWrHitHug(short TmWrHitHug)
    {
        m_TmWrHitHug = TmWrHitHug;
    }

   /**
    * Setter
    */
    public void setTmWrMisSml(short TmWrMisSml)
    {
        m_TmWrMisSml = TmWrMisSml;
    }

   /**
    * Setter
    */
    public void setTmWrMisMed(short TmWrMisMed)
    {
        m_TmWrMisMed = TmWrMisMed;
    }

   /**
    * Setter
    */
    public void setTmWrMisLrg(short TmWrMisLrg)
    {
        m_TmWrMisLrg = TmWrMisLrg;
    }

   /**
    * Setter
    */
    public void setTmWrMisHug(short TmWrMisHug)
    {
        m_TmWrMisHug = TmWrMisHug;
    }

   /**
    * Setter
    */
    public void setReadSsdHits(double ReadSsdHits)
    {
        // Stores the double unchanged, the same way as the other double setters.
        m_ReadSsdHits = ReadSsdHits;
    }

   /**
    * Setter
    */
    public void setIoRdSsdhitSml(short IoRdSsdhitSml)
    {
        // The SSDHIT setters take short, like the other histogram setters.
        m_IoRdSsdhitSml = IoRdSsdhitSml;
    }

   /**
    * Setter
    */
    public void setIoRdSsdhitMed(short IoRdSsdhitMed)
    {
        m_IoRdSsdhitMed = IoRdSsdhitMed;
    }

   /**
    * Setter
    */
    public void setIoRdSsdhitLrg(short IoRdSsdhitLrg)
    {
        m_IoRdSsdhitLrg = IoRdSsdhitLrg;
    }

   /**
    * Setter
    */
    public void setIoRdSsdhitHug(short IoRdSsdhitHug)
    {
        m_IoRdSsdhitHug = IoRdSsdhitHug;
    }

   /**
    * Setter
    */
    public void setKbRdSsdhitSml(short KbRdSsdhitSml)
    {
        m_KbRdSsdhitSml = KbRdSsdhitSml;
    }

   /**
    * Setter
    */
    public void setKbRdSsdhitMed(short KbRdSsdhitMed)
    {
        m_KbRdSsdhitMed = KbRdSsdhitMed;
    }

   /**
    * Setter
    */
    public void setKbRdSsdhitLrg(short KbRdSsdhitLrg)
    {
        m_KbRdSsdhitLrg = KbRdSsdhitLrg;
    }

   /**
    * Setter
    */
    public void setKbRdSsdhitHug(short KbRdSsdhitHug)
    {
        m_KbRdSsdhitHug = KbRdSsdhitHug;
    }

   /**
    * Setter
    */
    public void setTmRdSsdhitSml(short TmRdSsdhitSml)
    {
        m_TmRdSsdhitSml = TmRdSsdhitSml;
    }

   /**
    * Setter
    */
    public void setTmRdSsdhitMed(short TmRdSsdhitMed)
    {
        m_TmRdSsdhitMed = TmRdSsdhitMed;
    }

   /**
    * Setter
    */
    public void setTmRdSsdhitLrg(short TmRdSsdhitLrg)
    {
        m_TmRdSsdhitLrg = TmRdSsdhitLrg;
    }

   /**
    * Setter
    */
    public void setTmRdSsdhitHug(short TmRdSsdhitHug)
    {
        // The last setter. There is no bulk setter, so filling a record means calling each setter
        // one by one.
        m_TmRdSsdhitHug = TmRdSsdhitHug;
    }

    /**
     * Convert contents of this object to a string
     */
    public String toString()
    {
        // Builds a multi-line report with one line per column, in the order used by the static
        // block. Each line is the column constant, a colon, two tab characters, the value, and a
        // newline. The values are read through the getters rather than the fields, so a subclass
        // that overrides a getter also changes what is printed here.
        StringBuffer output = new StringBuffer();

        // TIME_ID + ":\t\t" joins two compile-time constants, so it is folded into one literal and
        // no concatenation happens at run time. Example: right after clear(), this first line
        // reads TIME_ID, a colon and two tabs, then -2147483648 and a newline.
        output.append(TIME_ID + ":\t\t");
        output.append(getTimeId());
        output.append("\n");

        output.append(SNAPSHOT_ID + ":\t\t");
        output.append(getSnapshotId());
        output.append("\n");

        output.append(DEV_ID + ":\t\t");
        output.append(getDevId());
        output.append("\n");

        output.append(ELEMENT_ID + ":\t\t");
        output.append(getElementId());
        output.append("\n");

        output.append(INTERVAL_LEN + ":\t\t");
        output.append(getIntervalLen());
        output.append("\n");

        output.append(ZONE + ":\t\t");
        // StringBuffer has no append(short), so the short value widens to append(int) and prints
        // as a plain decimal, for example -32768 after clear().
        output.append(getZone());
        output.append("\n");

        output.append(SAMPLE_TIME + ":\t\t");
        output.append(getSampleTime());
        output.append("\n");

        output.append(SAMPLE_NUM + ":\t\t");
        output.append(getSampleNum());
        output.append("\n");

        output.append(REC_ID + ":\t\t");
        output.append(getRecId());
        output.append("\n");

        output.append(NUM_VOLS + ":\t\t");
        output.append(getNumVols());
        output.append("\n");

        output.append(READ_IO + ":\t\t");
        // Doubles are appended as their String.valueOf(double) text. A cleared field prints
        // 4.9E-324, and a whole value such as 12 prints as 12.0.
        output.append(getReadIo());
        output.append("\n");

        output.append(WRITE_IO + ":\t\t");
        output.append(getWriteIo());
        output.append("\n");

        output.append(READ_HITS + ":\t\t");
        output.append(getReadHits());
        output.append("\n");

        output.append(WRITE_HITS + ":\t\t");
        output.append(getWriteHits());
        output.append("\n");

        output.append(READ_KB + ":\t\t");
        output.append(getReadKb());
        output.append("\n");

        output.append(WRITE_KB + ":\t\t");
        output.append(getWriteKb());
        output.append("\n");

        output.append(READ_TIME + ":\t\t");
        output.append(getReadTime());
        output.append("\n");

        output.append(WRITE_TIME + ":\t\t");
        output.append(getWriteTime());
        output.append("\n");

        // The histogram lines print short values as plain integers, in the same order as the
        // fields, with no grouping or headings.
        output.append(IO_RD_HIT_SML + ":\t\t");
        output.append(getIoRdHitSml());
        output.append("\n");

        output.append(IO_RD_HIT_MED + ":\t\t");
        output.append(getIoRdHitMed());
        output.append("\n");

        output.append(IO_RD_HIT_LRG + ":\t\t");
        output.append(getIoRdHitLrg());
        output.append("\n");

        output.append(IO_RD_HIT_HUG + ":\t\t");
        output.append(getIoRdHitHug());
        output.append("\n");

        output.append(IO_RD_MIS_SML + ":\t\t");
        output.append(getIoRdMisSml());
        output.append("\n");

        output.append(IO_RD_MIS_MED + ":\t\t");
        output.append(getIoRdMisMed());
        output.append("\n");

        output.append(IO_RD_MIS_LRG + ":\t\t");
        output.append(getIoRdMisLrg());
        output.append("\n");

        output.append(IO_RD_MIS_HUG + ":\t\t");
        output.append(getIoRdMisHug());
        output.append("\n");

        output.append(IO_WR_HIT_SML + ":\t\t");
        output.append(getIoWrHitSml());
        output.append("\n");

        output.append(IO_WR_HIT_MED + ":\t\t");
        output.append(getIoWrHitMed());
        output.append("\n");

        output.append(IO_WR_HIT_LRG + ":\t\t");
        output.append(getIoWrHitLrg());
        output.append("\n");

        output.append(IO_WR_HIT_HUG + ":\t\t");
        output.append(getIoWrHitHug());
        output.append("\n");

        output.append(IO_WR_MIS_SML + ":\t\t");
        output.append(getIoWrMisSml());
        output.append("\n");

        output.append(IO_WR_MIS_MED + ":\t\t");
        output.append(getIoWrMisMed());
        output.append("\n");

        output.append(IO_WR_MIS_LRG + ":\t\t");
        output.append(getIoWrMisLrg());
        output.append("\n");

        output.append(IO_WR_MIS_HUG + ":\t\t");
        output.append(getIoWrMisHug());
        output.append("\n");

        output.append(KB_RD_HIT_SML + ":\t\t");
        output.append(getKbRdHitSml());
        output.append("\n");

        output.append(KB_RD_HIT_MED + ":\t\t");
        output.append(getKbRdHitMed());
        output.append("\n");

        output.append(KB_RD_HIT_LRG + ":\t\t");
        output.append(getKbRdHitLrg());
        output.append("\n");

        output.append(KB_RD_HIT_HUG + ":\t\t");
        output.append(getKbRdHitHug());
        output.append("\n");

        output.append(KB_RD_MIS_SML + ":\t\t");
        output.append(getKbRdMisSml());
        output.append("\n");

        output.append(KB_RD_MIS_MED + ":\t\t");
        output.append(getKbRdMisMed());
        output.append("\n");

        output.append(KB_RD_MIS_LRG + ":\t\t");
        output.append(getKbRdMisLrg());
        output.append("\n");

        output.append(KB_RD_MIS_HUG + ":\t\t");
        output.append(getKbRdMisHug());
        output.append("\n");

        output.append(KB_WR_HIT_SML + ":\t\t");
        output.append(getKbWrHitSml());
        output.append("\n");

        output.append(KB_WR_HIT_MED + ":\t\t");
        output.append(getKbWrHitMed());
        output.append("\n");

        output.append(KB_WR_HIT_LRG + ":\t\t");
        output.append(getKbWrHitLrg());
        output.append("\n");

        output.append(KB_WR_HIT_HUG + ":\t\t");
        output.append(getKbWrHitHug());
        output.append("\n");

        output.append(KB_WR_MIS_SML + ":\t\t");
        output.append(getKbWrMisSml());
        output.append("\n");

        output.append(KB_WR_MIS_MED + ":\t\t");
        output.append(getKbWrMisMed());
        output.append("\n");

        output.append(KB_WR_MIS_LRG + ":\t\t");
        output.append(getKbWrMisLrg());
        output.append("\n");

        output.append(KB_WR_MIS_HUG + ":\t\t");
        output.append(getKbWrMisHug());
        output.append("\n");

        output.append(TM_RD_HIT_SML + ":\t\t");
        output.append(getTmRdHitSml());
        output.append("\n");

        output.append(TM_RD_HIT_MED + ":\t\t");
        output.append(getTmRdHitMed());
        output.append("\n");

        output.append(TM_RD_HIT_LRG + ":\t\t");
        output.append(getTmRdHitLrg());
        output.append("\n");

        output.append(TM_RD_HIT_HUG + ":\t\t");
        output.append(getTmRdHitHug());
        output.append("\n");

        output.append(TM_RD_MIS_SML + ":\t\t");
        output.append(getTmRdMisSml());
        output.append("\n");

        output.append(TM_RD_MIS_MED + ":\t\t");
        output.append(getTmRdMisMed());
        output.append("\n");

        output.append(TM_RD_MIS_LRG + ":\t\t");
        output.append(getTmRdMisLrg());
        output.append("\n");

        output.append(TM_RD_MIS_HUG + ":\t\t");
        output.append(getTmRdMisHug());
        output.append("\n");

        output.append(TM_WR_HIT_SML + ":\t\t");
        output.append(getTmWrHitSml());
        output.append("\n");

        output.append(TM_WR_HIT_MED + ":\t\t");
        output.append(getTmWrHitMed());
        output.append("\n");

        output.append(TM_WR_HIT_LRG + ":\t\t");
        output.append(getTmWrHitLrg());
        output.append("\n");

        output.append(TM_WR_HIT_HUG + ":\t\t");
        output.append(getTmWrHitHug());
        output.append("\n");

        output.append(TM_WR_MIS_SML + ":\t\t");
        output.append(getTmWrMisSml());
        output.append("\n");

        output.append(TM_WR_MIS_MED + ":\t\t");
        output.append(getTmWrMisMed());
        output.append("\n");

        output.append(TM_WR_MIS_LRG + ":\t\t");
        output.append(getTmWrMisLrg());
        output.append("\n");

        output.append(TM_WR_MIS_HUG + ":\t\t");
        output.append(getTmWrMisHug());
        output.append("\n");

        // The only double printed after the histogram groups, so it uses the decimal-point format.
        output.append(READ_SSD_HITS + ":\t\t");
        output.append(getReadSsdHits());
        output.append("\n");

        // The twelve SSDHIT lines close the report, in the order IO, KB, then TM.
        output.append(IO_RD_SSDHIT_SML + ":\t\t");
        output.append(getIoRdSsdhitSml());
        output.append("\n");

        output.append(IO_RD_SSDHIT_MED + ":\t\t");
        output.append(getIoRdSsdhitMed());
        output.append("\n");

        output.append(IO_RD_SSDHIT_LRG + ":\t\t");
        output.append(getIoRdSsdhitLrg());
        output.append("\n");

        output.append(IO_RD_SSDHIT_HUG + ":\t\t");
        output.append(getIoRdSsdhitHug());
        output.append("\n");

        output.append(KB_RD_SSDHIT_SML + ":\t\t");
        output.append(getKbRdSsdhitSml());
        output.append("\n");

        output.append(KB_RD_SSDHIT_MED + ":\t\t");
        output.append(getKbRdSsdhitMed());
        output.append("\n");

        output.append(KB_RD_SSDHIT_LRG + ":\t\t");
        output.append(getKbRdSsdhitLrg());
        output.append("\n");

        output.append(KB_RD_SSDHIT_HUG + ":\t\t");
        output.append(getKbRdSsdhitHug());
        output.append("\n");

        output.append(TM_RD_SSDHIT_SML + ":\t\t");
        output.append(getTmRdSsdhitSml());
        output.append("\n");

        output.append(TM_RD_SSDHIT_MED + ":\t\t");
        output.append(getTmRdSsdhitMed());
        output.append("\n");

        output.append(TM_RD_SSDHIT_LRG + ":\t\t");
        output.append(getTmRdSsdhitLrg());
        output.append("\n");

        output.append(TM_RD_SSDHIT_HUG + ":\t\t");
        output.append(getTmRdSsdhitHug());
        // The last line also ends with a newline, so the text always ends with one. String.split
        // on newline drops trailing empty strings and therefore returns exactly one element per
        // column.
        output.append("\n");
        // A new String is built on each call. Calling toString twice does not share any buffer
        // between the two results.
        return output.toString();
    }

    /**
     * Reset the values in the data object to defaults
     */
    public void clear()
    {
        // Overwrites every field with the MIN_VALUE constant of its own type, covering the same
        // columns as toString and the static block. A field missing from this method would keep
        // its old value across clear(). The int fields get -2147483648 and the short fields get
        // -32768, the most negative value each type can hold.
        m_TimeId = Integer.MIN_VALUE;
        m_SnapshotId = Integer.MIN_VALUE;
        m_DevId = Integer.MIN_VALUE;
        m_ElementId = Integer.MIN_VALUE;
        m_IntervalLen = Integer.MIN_VALUE;
        // Short.MIN_VALUE already has type short, so it is assigned with no cast, and the stored
        // value is -32768.
        m_Zone = Short.MIN_VALUE;
        m_SampleTime = Short.MIN_VALUE;
        m_SampleNum = Short.MIN_VALUE;
        m_RecId = Integer.MIN_VALUE;
        m_NumVols = Integer.MIN_VALUE;
        // Double.MIN_VALUE is the smallest positive double, about 4.9E-324. A cleared double
        // therefore compares greater than 0.0, unlike the cleared int and short fields.
        m_ReadIo = Double.MIN_VALUE;
        m_WriteIo = Double.MIN_VALUE;
        m_ReadHits = Double.MIN_VALUE;
        m_WriteHits = Double.MIN_VALUE;
        m_ReadKb = Double.MIN_VALUE;
        m_WriteKb = Double.MIN_VALUE;
        m_ReadTime = Double.MIN_VALUE;
        m_WriteTime = Double.MIN_VALUE;
        // All 48 IO, KB and TM histogram fields are set to -32768, in the same order as their
        // declarations.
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
        // Cleared to the same positive Double.MIN_VALUE as the eight earlier doubles.
        m_ReadSsdHits = Double.MIN_VALUE;
        // The twelve SSDHIT fields are cleared last, each to -32768.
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
        m_TmRdSsdhitHug = Short.MIN_VALUE;
    }
	
    /**
     * Utility method which gets the table name
     *
     * @return String table name
     */	
	public static String getTablename()
	{
		// Static, so it can be called without an instance, and the static block depends on that
		// while registering columns. It returns the same String constant on every call.
		return TABLE_NM;
	}
	
	/**
	 * Looks up the shared catalog by exact, case-sensitive column name. For example,
	 * getColumnInfo(READ_IO) returns the entry registered with code 8, while a different spelling
	 * or an unknown name returns null. Hashtable does not accept a null key, so passing null
	 * throws NullPointerException. The returned ColumnInfo is the catalog's own object, not a
	 * copy, so any change made to it is seen by every later caller.
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		// The cast cannot fail for any key, because the static block only puts ColumnInfo values
		// into the map.
		return (ColumnInfo) m_colList.get(colName);
	}
	
	/**
	 * Returns a shallow clone of the catalog. The caller may add or remove entries without
	 * changing m_colList, but the ColumnInfo values are shared with it. Hashtable does not iterate
	 * in insertion order, so a caller who needs the static block's column order cannot get it from
	 * this map.
	 */
	public static Hashtable getColumns()
	{
		// Hashtable.clone returns Object, which is why the result is cast. Each call creates a new
		// table, so callers do not see each other's additions or removals.
		return (Hashtable) m_colList.clone();		
	}
}
