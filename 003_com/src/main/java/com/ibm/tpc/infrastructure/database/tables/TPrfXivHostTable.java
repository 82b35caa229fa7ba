/*
 * Holds one row of the T_PRF_XIV_HOST table as 74 typed fields, with a getter and a setter for
 * each field. A class-wide map links each column name to a ColumnInfo that records the table name,
 * the column name and the JDBC type. The static initializer fills that map once, when the class is
 * loaded, so getTablename, getColumnInfo and getColumns work without an instance. Row values come
 * in through the setters and go out through the getters and toString. clear resets every field to
 * the minimum value of its Java type. Field types follow the recorded JDBC types: int for INTEGER,
 * long for BIGINT and short for SMALLINT.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Declared abstract, so rows are handled through a subclass. Each instance carries one row's
 * values, while the column map and the name constants are static and shared by every instance and
 * subclass.
 */
public abstract class TPrfXivHostTable extends DBTable {
    
    /**
     * Returned by getTablename. The static initializer writes the same literal into each
     * ColumnInfo instead of reading this constant, so renaming the table means changing both
     * places.
     */
    protected static final String TABLE_NM = "T_PRF_XIV_HOST";
    
    
    /**
     * Keyed by the exact, case-sensitive column-name string, with one ColumnInfo per column: 74
     * entries once class initialization ends. It is a raw Hashtable, so lookups cast each value
     * back to ColumnInfo. It is written only inside the static initializer, which the JVM runs
     * once before the class is otherwise used. Hashtable methods are synchronized.
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * Instance fields start at the Java default of 0 on construction, not at the MIN_VALUE markers
     * that clear assigns. Code that wants the marker values in a new object has to call clear
     * first. The five int fields from here through m_NumVols pair with INTEGER columns.
     */
    protected int  m_TimeId; 
    
    protected int m_DevId; 
    
    protected int m_ElementId; 
    
    protected int m_IntervalLen; 
    
    protected int m_NumVols; 
    
    /**
     * The eight long fields from here through m_WriteTime pair with BIGINT columns, so they take
     * values up to Long.MAX_VALUE with no narrowing.
     */
    protected long  m_ReadIo; 
    
    protected long  m_WriteIo; 
    
    protected long  m_ReadHits; 
    
    protected long  m_WriteHits; 
    
    protected long  m_ReadKb; 
    
    protected long  m_WriteKb; 
    
    protected long  m_ReadTime; 
    
    protected long  m_WriteTime; 
    
    /**
     * The 48 short fields from here through m_TmWrMisHug pair with SMALLINT columns and hold only
     * -32768 to 32767. They form three blocks of 16 (Io, Kb, Tm). Each block runs Rd before Wr,
     * Hit before Mis, and the suffixes in the order Sml, Med, Lrg, Hug. That order is repeated in
     * the constants, the initializer, the getters, the setters, toString and clear.
     */
    protected short  m_IoRdHitSml; 
    
    protected short  m_IoRdHitMed; 
    
    protected short  m_IoRdHitLrg; 
    
    protected short  m_IoRdHitHug; 
    
    protected short  m_IoRdMisSml; 
    
    protected short  m_IoRdMisMed; 
    
    protected short  m_IoRdMisLrg; 
    
    protected short  m_IoRdMisHug; 
    
    protected short  m_IoWrHitSml; 
    
    protected short  m_IoWrHitMed; 
    
    protected short  m_IoWrHitLrg; 
    
    protected short  m_IoWrHitHug; 
    
    protected short  m_IoWrMisSml; 
    
    protected short  m_IoWrMisMed; 
    
    protected short  m_IoWrMisLrg; 
    
    protected short  m_IoWrMisHug; 
    
    /**
     * Start of the Kb block. Its 16 fields follow exactly the same Rd/Wr, Hit/Mis and suffix order
     * as the Io block above.
     */
    protected short  m_KbRdHitSml; 
    
    protected short  m_KbRdHitMed; 
    
    protected short  m_KbRdHitLrg; 
    
    protected short  m_KbRdHitHug; 
    
    protected short  m_KbRdMisSml; 
    
    protected short  m_KbRdMisMed; 
    
    protected short  m_KbRdMisLrg; 
    
    protected short  m_KbRdMisHug; 
    
    protected short  m_KbWrHitSml; 
    
    protected short  m_KbWrHitMed; 
    
    protected short  m_KbWrHitLrg; 
    
    protected short  m_KbWrHitHug; 
    
    protected short  m_KbWrMisSml; 
    
    protected short  m_KbWrMisMed; 
    
    protected short  m_KbWrMisLrg; 
    
    protected short  m_KbWrMisHug; 
    
    /**
     * Start of the Tm block, the last of the three 16-field SMALLINT blocks. Like the other two,
     * it ends with the Wr Mis Hug combination.
     */
    protected short  m_TmRdHitSml; 
    
    protected short  m_TmRdHitMed; 
    
    protected short  m_TmRdHitLrg; 
    
    protected short  m_TmRdHitHug; 
    
    protected short  m_TmRdMisSml; 
    
    protected short  m_TmRdMisMed; 
    
    protected short  m_TmRdMisLrg; 
    
    protected short  m_TmRdMisHug; 
    
    protected short  m_TmWrHitSml; 
    
    protected short  m_TmWrHitMed; 
    
    protected short  m_TmWrHitLrg; 
    
    protected short  m_TmWrHitHug; 
    
    protected short  m_TmWrMisSml; 
    
    protected short  m_TmWrMisMed; 
    
    protected short  m_TmWrMisLrg; 
    
    protected short  m_TmWrMisHug; 
    
    /**
     * The only long field after the SMALLINT blocks. It pairs with the BIGINT column
     * READ_SSD_HITS, so its getter and setter use long while the twelve Ssdhit fields after it use
     * short.
     */
    protected long  m_ReadSsdHits; 
    
    /**
     * Twelve short fields follow: Io, Kb and Tm, each with the four suffixes, but only in the Rd
     * Ssdhit form. No Wr or Mis counterpart exists in this block.
     */
    protected short  m_IoRdSsdhitSml; 
    
    protected short  m_IoRdSsdhitMed; 
    
    protected short  m_IoRdSsdhitLrg; 
    
    protected short  m_IoRdSsdhitHug; 
    
    protected short  m_KbRdSsdhitSml; 
    
    protected short  m_KbRdSsdhitMed; 
    
    protected short  m_KbRdSsdhitLrg; 
    
    protected short  m_KbRdSsdhitHug; 
    
    protected short  m_TmRdSsdhitSml; 
    
    protected short  m_TmRdSsdhitMed; 
    
    protected short  m_TmRdSsdhitLrg; 
    
    protected short  m_TmRdSsdhitHug; 
    // public constants for the various column names...
    public static final String TIME_ID = "TIME_ID";
    
    
    /**
     * Each constant's value equals its own name and equals the key the static initializer stores,
     * so getColumnInfo(DEV_ID) finds its entry. Changing a value here without changing the
     * matching key below would make that lookup return null.
     */
    public static final String DEV_ID = "DEV_ID";
    
    
    public static final String ELEMENT_ID = "ELEMENT_ID";
    
    
    public static final String INTERVAL_LEN = "INTERVAL_LEN";
    
    
    public static final String NUM_VOLS = "NUM_VOLS";
    
    
    /**
     * Names of the BIGINT columns begin here, through WRITE_TIME. Any field added for one of these
     * should be a long.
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
     * SMALLINT column names begin here. They are listed in the same order as the short fields, the
     * initializer entries and the toString lines, which makes the four places easy to compare side
     * by side.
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
    
    
    /**
     * Names a BIGINT column, unlike the Ssdhit names after it, which are all SMALLINT.
     */
    public static final String READ_SSD_HITS = "READ_SSD_HITS";
    
    
    /**
     * The last twelve names use SSDHIT as one word, matching the Ssdhit spelling of the fields and
     * accessors.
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
    
    
    static {
	// A fresh ColumnInfo is created for each column before it is filled. Reusing one object would
	// put the same instance under several keys, so a later setName or setDataType call would
	// change every entry sharing it.
	ColumnInfo colInfo = new ColumnInfo();

	// Every entry carries the table name as well as the column name, so a ColumnInfo taken from
	// the map describes its column without needing this class.
	colInfo.setTableName("T_PRF_XIV_HOST");
	colInfo.setName("TIME_ID");
	// INTEGER matches the int field m_TimeId. The JDBC type recorded in each entry must stay in
	// step with the Java type of its field, or code that binds values by the recorded type would
	// disagree with the accessors.
	colInfo.setDataType(Types.INTEGER);
	// The key is the same string passed to setName. getColumnInfo looks entries up by this key,
	// not by the name stored inside the ColumnInfo, so the two must stay identical.
	m_colList.put("TIME_ID", colInfo);
	    colInfo = new ColumnInfo();
	    colInfo.setTableName("T_PRF_XIV_HOST");
	    colInfo.setName("DEV_ID");
	    colInfo.setDataType(Types.INTEGER);
	    m_colList.put("DEV_ID", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("ELEMENT_ID");
    colInfo.setDataType(Types.INTEGER);
    // ELEMENT_ID, INTERVAL_LEN and NUM_VOLS complete the five INTEGER entries.
    m_colList.put("ELEMENT_ID", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("INTERVAL_LEN");
    colInfo.setDataType(Types.INTEGER);
    m_colList.put("INTERVAL_LEN", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("NUM_VOLS");
    colInfo.setDataType(Types.INTEGER);
    m_colList.put("NUM_VOLS", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("READ_IO");
    // READ_IO is the first BIGINT entry, matching the long field m_ReadIo. The seven entries
    // through WRITE_TIME use BIGINT as well.
    colInfo.setDataType(Types.BIGINT);
    m_colList.put("READ_IO", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("WRITE_IO");
    colInfo.setDataType(Types.BIGINT);
    m_colList.put("WRITE_IO", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("READ_HITS");
    colInfo.setDataType(Types.BIGINT);
    m_colList.put("READ_HITS", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("WRITE_HITS");
    colInfo.setDataType(Types.BIGINT);
    m_colList.put("WRITE_HITS", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("READ_KB");
    colInfo.setDataType(Types.BIGINT);
    m_colList.put("READ_KB", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("WRITE_KB");
    colInfo.setDataType(Types.BIGINT);
    m_colList.put("WRITE_KB", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("READ_TIME");
    colInfo.setDataType(Types.BIGINT);
    m_colList.put("READ_TIME", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("WRITE_TIME");
    colInfo.setDataType(Types.BIGINT);
    m_colList.put("WRITE_TIME", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("IO_RD_HIT_SML");
    // From here, all 48 Io, Kb and Tm entries are recorded as SMALLINT, matching their short
    // fields. Values outside -32768 to 32767 cannot be held by those fields.
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("IO_RD_HIT_SML", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("IO_RD_HIT_MED");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("IO_RD_HIT_MED", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("IO_RD_HIT_LRG");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("IO_RD_HIT_LRG", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("IO_RD_HIT_HUG");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("IO_RD_HIT_HUG", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("IO_RD_MIS_SML");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("IO_RD_MIS_SML", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("IO_RD_MIS_MED");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("IO_RD_MIS_MED", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("IO_RD_MIS_LRG");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("IO_RD_MIS_LRG", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("IO_RD_MIS_HUG");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("IO_RD_MIS_HUG", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("IO_WR_HIT_SML");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("IO_WR_HIT_SML", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("IO_WR_HIT_MED");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("IO_WR_HIT_MED", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("IO_WR_HIT_LRG");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("IO_WR_HIT_LRG", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("IO_WR_HIT_HUG");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("IO_WR_HIT_HUG", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("IO_WR_MIS_SML");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("IO_WR_MIS_SML", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("IO_WR_MIS_MED");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("IO_WR_MIS_MED", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("IO_WR_MIS_LRG");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("IO_WR_MIS_LRG", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("IO_WR_MIS_HUG");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("IO_WR_MIS_HUG", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("KB_RD_HIT_SML");
    // The Kb entries, all SMALLINT, in the same order as their fields.
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("KB_RD_HIT_SML", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("KB_RD_HIT_MED");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("KB_RD_HIT_MED", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("KB_RD_HIT_LRG");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("KB_RD_HIT_LRG", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("KB_RD_HIT_HUG");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("KB_RD_HIT_HUG", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("KB_RD_MIS_SML");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("KB_RD_MIS_SML", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("KB_RD_MIS_MED");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("KB_RD_MIS_MED", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("KB_RD_MIS_LRG");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("KB_RD_MIS_LRG", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("KB_RD_MIS_HUG");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("KB_RD_MIS_HUG", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("KB_WR_HIT_SML");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("KB_WR_HIT_SML", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("KB_WR_HIT_MED");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("KB_WR_HIT_MED", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("KB_WR_HIT_LRG");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("KB_WR_HIT_LRG", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("KB_WR_HIT_HUG");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("KB_WR_HIT_HUG", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("KB_WR_MIS_SML");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("KB_WR_MIS_SML", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("KB_WR_MIS_MED");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("KB_WR_MIS_MED", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("KB_WR_MIS_LRG");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("KB_WR_MIS_LRG", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("KB_WR_MIS_HUG");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("KB_WR_MIS_HUG", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("TM_RD_HIT_SML");
    // The Tm entries, all SMALLINT, and the last of the 48 grid entries.
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("TM_RD_HIT_SML", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("TM_RD_HIT_MED");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("TM_RD_HIT_MED", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("TM_RD_HIT_LRG");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("TM_RD_HIT_LRG", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("TM_RD_HIT_HUG");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("TM_RD_HIT_HUG", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("TM_RD_MIS_SML");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("TM_RD_MIS_SML", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("TM_RD_MIS_MED");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("TM_RD_MIS_MED", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("TM_RD_MIS_LRG");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("TM_RD_MIS_LRG", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("TM_RD_MIS_HUG");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("TM_RD_MIS_HUG", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("TM_WR_HIT_SML");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("TM_WR_HIT_SML", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("TM_WR_HIT_MED");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("TM_WR_HIT_MED", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("TM_WR_HIT_LRG");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("TM_WR_HIT_LRG", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("TM_WR_HIT_HUG");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("TM_WR_HIT_HUG", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("TM_WR_MIS_SML");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("TM_WR_MIS_SML", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("TM_WR_MIS_MED");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("TM_WR_MIS_MED", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("TM_WR_MIS_LRG");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("TM_WR_MIS_LRG", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("TM_WR_MIS_HUG");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("TM_WR_MIS_HUG", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("READ_SSD_HITS");
    // READ_SSD_HITS is recorded as BIGINT, the only BIGINT entry after the SMALLINT blocks.
    colInfo.setDataType(Types.BIGINT);
    m_colList.put("READ_SSD_HITS", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("IO_RD_SSDHIT_SML");
    // The last twelve entries, all SMALLINT, bring the map to 74 entries: one for each field and
    // each public column constant.
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("IO_RD_SSDHIT_SML", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("IO_RD_SSDHIT_MED");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("IO_RD_SSDHIT_MED", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("IO_RD_SSDHIT_LRG");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("IO_RD_SSDHIT_LRG", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("IO_RD_SSDHIT_HUG");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("IO_RD_SSDHIT_HUG", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("KB_RD_SSDHIT_SML");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("KB_RD_SSDHIT_SML", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("KB_RD_SSDHIT_MED");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("KB_RD_SSDHIT_MED", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("KB_RD_SSDHIT_LRG");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("KB_RD_SSDHIT_LRG", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("KB_RD_SSDHIT_HUG");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("KB_RD_SSDHIT_HUG", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("TM_RD_SSDHIT_SML");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("TM_RD_SSDHIT_SML", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("TM_RD_SSDHIT_MED");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("TM_RD_SSDHIT_MED", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("TM_RD_SSDHIT_LRG");
    colInfo.setDataType(Types.SMALLINT);
    m_colList.put("TM_RD_SSDHIT_LRG", colInfo);

    colInfo = new ColumnInfo();
    colInfo.setTableName("T_PRF_XIV_HOST");
    colInfo.setName("TM_RD_SSDHIT_HUG");
    colInfo.setDataType(Types.SMALLINT);
    // Hashtable.put replaces any earlier value under the same key. A key repeated anywhere in this
    // block would silently drop one ColumnInfo and leave the map one entry short.
    m_colList.put("TM_RD_SSDHIT_HUG", colInfo);
    }
    

  
        
    /**
     * Getters return the stored field unchanged. After clear this one returns -2147483648; on a
     * new object that was never cleared or set, it returns 0.
     */
    public int getTimeId() {
	return(m_TimeId);
    }
    
    public int getDevId() {
	return(m_DevId);
    }
    
    public int getElementId() {
	return(m_ElementId);
    }
    
    public int getIntervalLen() {
	return(m_IntervalLen);
    }
    
    public int getNumVols() {
	return(m_NumVols);
    }
    
    /**
     * The long getters for the BIGINT columns return the raw stored value, with no scaling or
     * conversion.
     */
    public long getReadIo() {
	return(m_ReadIo);
    }
    
    public long getWriteIo() {
	return(m_WriteIo);
    }
    
    public long getReadHits() {
	return(m_ReadHits);
    }
    
    public long getWriteHits() {
	return(m_WriteHits);
    }
    
    public long getReadKb() {
	return(m_ReadKb);
    }
    
    public long getWriteKb() {
	return(m_WriteKb);
    }
    
    public long getReadTime() {
	return(m_ReadTime);
    }
    
    public long getWriteTime() {
	return(m_WriteTime);
    }
    
    /**
     * The short getters cannot return anything outside -32768 to 32767. Assigning the result to an
     * int or long sign-extends it, so the -32768 left by clear stays -32768.
     */
    public short getIoRdHitSml() {
	return(m_IoRdHitSml);
    }
    
    public short getIoRdHitMed() {
	return(m_IoRdHitMed);
    }
    
    public short getIoRdHitLrg() {
	return(m_IoRdHitLrg);
    }
    
    public short getIoRdHitHug() {
	return(m_IoRdHitHug);
    }
    
    public short getIoRdMisSml() {
	return(m_IoRdMisSml);
    }
    
    public short getIoRdMisMed() {
	return(m_IoRdMisMed);
    }
    
    public short getIoRdMisLrg() {
	return(m_IoRdMisLrg);
    }
    
    public short getIoRdMisHug() {
	return(m_IoRdMisHug);
    }
    
    public short getIoWrHitSml() {
	return(m_IoWrHitSml);
    }
    
    public short getIoWrHitMed() {
	return(m_IoWrHitMed);
    }
    
    public short getIoWrHitLrg() {
	return(m_IoWrHitLrg);
    }
    
    public short getIoWrHitHug() {
	return(m_IoWrHitHug);
    }
    
    public short getIoWrMisSml() {
	return(m_IoWrMisSml);
    }
    
    public short getIoWrMisMed() {
	return(m_IoWrMisMed);
    }
    
    public short getIoWrMisLrg() {
	return(m_IoWrMisLrg);
    }
    
    public short getIoWrMisHug() {
	return(m_IoWrMisHug);
    }
    
    /**
     * The Kb getters follow, in the same order as the fields and the initializer entries.
     */
    public short getKbRdHitSml() {
	return(m_KbRdHitSml);
    }
    
    public short getKbRdHitMed() {
	return(m_KbRdHitMed);
    }
    
    public short getKbRdHitLrg() {
	return(m_KbRdHitLrg);
    }
    
    public short getKbRdHitHug() {
	return(m_KbRdHitHug);
    }
    
    public short getKbRdMisSml() {
	return(m_KbRdMisSml);
    }
    
    public short getKbRdMisMed() {
	return(m_KbRdMisMed);
    }
    
    public short getKbRdMisLrg() {
	return(m_KbRdMisLrg);
    }
    
    public short getKbRdMisHug() {
	return(m_KbRdMisHug);
    }
    
    public short getKbWrHitSml() {
	return(m_KbWrHitSml);
    }
    
    public short getKbWrHitMed() {
	return(m_KbWrHitMed);
    }
    
    public short getKbWrHitLrg() {
	return(m_KbWrHitLrg);
    }
    
    public short getKbWrHitHug() {
	return(m_KbWrHitHug);
    }
    
    public short getKbWrMisSml() {
	return(m_KbWrMisSml);
    }
    
    public short getKbWrMisMed() {
	return(m_KbWrMisMed);
    }
    
    public short getKbWrMisLrg() {
	return(m_KbWrMisLrg);
    }
    
    public short getKbWrMisHug() {
	return(m_KbWrMisHug);
    }
    
    /**
     * The Tm getters follow, in the same order.
     */
    public short getTmRdHitSml() {
	return(m_TmRdHitSml);
    }
    
    public short getTmRdHitMed() {
	return(m_TmRdHitMed);
    }
    
    public short getTmRdHitLrg() {
	return(m_TmRdHitLrg);
    }
    
    public short getTmRdHitHug() {
	return(m_TmRdHitHug);
    }
    
    public short getTmRdMisSml() {
	return(m_TmRdMisSml);
    }
    
    public short getTmRdMisMed() {
	return(m_TmRdMisMed);
    }
    
    public short getTmRdMisLrg() {
	return(m_TmRdMisLrg);
    }
    
    public short getTmRdMisHug() {
	return(m_TmRdMisHug);
    }
    
    public short getTmWrHitSml() {
	return(m_TmWrHitSml);
    }
    
    public short getTmWrHitMed() {
	return(m_TmWrHitMed);
    }
    
    public short getTmWrHitLrg() {
	return(m_TmWrHitLrg);
    }
    
    public short getTmWrHitHug() {
	return(m_TmWrHitHug);
    }
    
    public short getTmWrMisSml() {
	return(m_TmWrMisSml);
    }
    
    public short getTmWrMisMed() {
	return(m_TmWrMisMed);
    }
    
    public short getTmWrMisLrg() {
	return(m_TmWrMisLrg);
    }
    
    public short getTmWrMisHug() {
	return(m_TmWrMisHug);
    }
    
    /**
     * Returns long, unlike the Ssdhit getters after it, which return short.
     */
    public long getReadSsdHits() {
	return(m_ReadSsdHits);
    }
    
    /**
     * The twelve Ssdhit getters return short and are the last accessors toString calls.
     */
    public short getIoRdSsdhitSml() {
	return(m_IoRdSsdhitSml);
    }
    
    public short getIoRdSsdhitMed() {
	return(m_IoRdSsdhitMed);
    }
    
    public short getIoRdSsdhitLrg() {
	return(m_IoRdSsdhitLrg);
    }
    
    public short getIoRdSsdhitHug() {
	return(m_IoRdSsdhitHug);
    }
    
    public short getKbRdSsdhitSml() {
	return(m_KbRdSsdhitSml);
    }
    
    public short getKbRdSsdhitMed() {
	return(m_KbRdSsdhitMed);
    }
    
    public short getKbRdSsdhitLrg() {
	return(m_KbRdSsdhitLrg);
    }
    
    public short getKbRdSsdhitHug() {
	return(m_KbRdSsdhitHug);
    }
    
    public short getTmRdSsdhitSml() {
	return(m_TmRdSsdhitSml);
    }
    
    public short getTmRdSsdhitMed() {
	return(m_TmRdSsdhitMed);
    }
    
    public short getTmRdSsdhitLrg() {
	return(m_TmRdSsdhitLrg);
    }
    
    public short getTmRdSsdhitHug() {
	return(m_TmRdSsdhitHug);
    }
    
    
    /**
     * Setters store the argument with no validation. Passing Integer.MIN_VALUE leaves the field
     * holding the same value clear would assign, so the two cannot be told apart afterwards.
     */
    public void setTimeId(int TimeId) {
	this.m_TimeId = TimeId;
    }
    
    public void setDevId(int DevId) {
	this.m_DevId = DevId;
    }
    
    public void setElementId(int ElementId) {
	this.m_ElementId = ElementId;
    }
    
    public void setIntervalLen(int IntervalLen) {
	this.m_IntervalLen = IntervalLen;
    }
    
    public void setNumVols(int NumVols) {
	this.m_NumVols = NumVols;
    }
    
    /**
     * The long setters accept any long value, and an int argument widens to long with no cast.
     */
    public void setReadIo(long ReadIo) {
	this.m_ReadIo = ReadIo;
    }
    
    public void setWriteIo(long WriteIo) {
	this.m_WriteIo = WriteIo;
    }
    
    public void setReadHits(long ReadHits) {
	this.m_ReadHits = ReadHits;
    }
    
    public void setWriteHits(long WriteHits) {
	this.m_WriteHits = WriteHits;
    }
    
    public void setReadKb(long ReadKb) {
	this.m_ReadKb = ReadKb;
    }
    
    public void setWriteKb(long WriteKb) {
	this.m_WriteKb = WriteKb;
    }
    
    public void setReadTime(long ReadTime) {
	this.m_ReadTime = ReadTime;
    }
    
    public void setWriteTime(long WriteTime) {
	this.m_WriteTime = WriteTime;
    }
    
    /**
     * The short setters make callers narrow int values themselves. For example, (short) 40000
     * stores -25536, because the cast keeps only the low 16 bits (40000 - 65536).
     */
    public void setIoRdHitSml(short IoRdHitSml) {
	this.m_IoRdHitSml = IoRdHitSml;
    }
    
    public void setIoRdHitMed(short IoRdHitMed) {
	this.m_IoRdHitMed = IoRdHitMed;
    }
    
    public void setIoRdHitLrg(short IoRdHitLrg) {
	this.m_IoRdHitLrg = IoRdHitLrg;
    }
    
    public void setIoRdHitHug(short IoRdHitHug) {
	this.m_IoRdHitHug = IoRdHitHug;
    }
    
    public void setIoRdMisSml(short IoRdMisSml) {
	this.m_IoRdMisSml = IoRdMisSml;
    }
    
    public void setIoRdMisMed(short IoRdMisMed) {
	this.m_IoRdMisMed = IoRdMisMed;
    }
    
    public void setIoRdMisLrg(short IoRdMisLrg) {
	this.m_IoRdMisLrg = IoRdMisLrg;
    }
    
    public void setIoRdMisHug(short IoRdMisHug) {
	this.m_IoRdMisHug = IoRdMisHug;
    }
    
    public void setIoWrHitSml(short IoWrHitSml) {
	this.m_IoWrHitSml = IoWrHitSml;
    }
    
    public void setIoWrHitMed(short IoWrHitMed) {
	this.m_IoWrHitMed = IoWrHitMed;
    }
    
    public void setIoWrHitLrg(short IoWrHitLrg) {
	this.m_IoWrHitLrg = IoWrHitLrg;
    }
    
    public void setIoWrHitHug(short IoWrHitHug) {
	this.m_IoWrHitHug = IoWrHitHug;
    }
    
    public void setIoWrMisSml(short IoWrMisSml) {
	this.m_IoWrMisSml = IoWrMisSml;
    }
    
    public void setIoWrMisMed(short IoWrMisMed) {
	this.m_IoWrMisMed = IoWrMisMed;
    }
    
    public void setIoWrMisLrg(short IoWrMisLrg) {
	this.m_IoWrMisLrg = IoWrMisLrg;
    }
    
    public void setIoWrMisHug(short IoWrMisHug) {
	this.m_IoWrMisHug = IoWrMisHug;
    }
    
    /**
     * The Kb setters follow, with the same narrowing rule as the Io setters above.
     */
    public void setKbRdHitSml(short KbRdHitSml) {
	this.m_KbRdHitSml = KbRdHitSml;
    }
    
    public void setKbRdHitMed(short KbRdHitMed) {
	this.m_KbRdHitMed = KbRdHitMed;
    }
    
    public void setKbRdHitLrg(short KbRdHitLrg) {
	this.m_KbRdHitLrg = KbRdHitLrg;
    }
    
    public void setKbRdHitHug(short KbRdHitHug) {
	this.m_KbRdHitHug = KbRdHitHug;
    }
    
    public void setKbRdMisSml(short KbRdMisSml) {
	this.m_KbRdMisSml = KbRdMisSml;
    }
    
    public void setKbRdMisMed(short KbRdMisMed) {
	this.m_KbRdMisMed = KbRdMisMed;
    }
    
    public void setKbRdMisLrg(short KbRdMisLrg) {
	this.m_KbRdMisLrg = KbRdMisLrg;
    }
    
    public void setKbRdMisHug(short KbRdMisHug) {
	this.m_KbRdMisHug = KbRdMisHug;
    }
    
    public void setKbWrHitSml(short KbWrHitSml) {
	this.m_KbWrHitSml = KbWrHitSml;
    }
    
    public void setKbWrHitMed(short KbWrHitMed) {
	this.m_KbWrHitMed = KbWrHitMed;
    }
    
    public void setKbWrHitLrg(short KbWrHitLrg) {
	this.m_KbWrHitLrg = KbWrHitLrg;
    }
    
    public void setKbWrHitHug(short KbWrHitHug) {
	this.m_KbWrHitHug = KbWrHitHug;
    }
    
    public void setKbWrMisSml(short KbWrMisSml) {
	this.m_KbWrMisSml = KbWrMisSml;
    }
    
    public void setKbWrMisMed(short KbWrMisMed) {
	this.m_KbWrMisMed = KbWrMisMed;
    }
    
    public void setKbWrMisLrg(short KbWrMisLrg) {
	this.m_KbWrMisLrg = KbWrMisLrg;
    }
    
    public void setKbWrMisHug(short KbWrMisHug) {
	this.m_KbWrMisHug = KbWrMisHug;
    }
    
    /**
     * The Tm setters follow, with the same narrowing rule.
     */
    public void setTmRdHitSml(short TmRdHitSml) {
	this.m_TmRdHitSml = TmRdHitSml;
    }
    
    public void setTmRdHitMed(short TmRdHitMed) {
	this.m_TmRdHitMed = TmRdHitMed;
    }
    
    public void setTmRdHitLrg(short TmRdHitLrg) {
	this.m_TmRdHitLrg = TmRdHitLrg;
    }
    
    public void setTmRdHitHug(short TmRdHitHug) {
	this.m_TmRdHitHug = TmRdHitHug;
    }
    
    public void setTmRdMisSml(short TmRdMisSml) {
	this.m_TmRdMisSml = TmRdMisSml;
    }
    
    public void setTmRdMisMed(short TmRdMisMed) {
	this.m_TmRdMisMed = TmRdMisMed;
    }
    
    public void setTmRdMisLrg(short TmRdMisLrg) {
	this.m_TmRdMisLrg = TmRdMisLrg;
    }
    
    public void setTmRdMisHug(short TmRdMisHug) {
	this.m_TmRdMisHug = TmRdMisHug;
    }
    
    public void setTmWrHitSml(short TmWrHitSml) {
	this.m_TmWrHitSml = TmWrHitSml;
    }
    
    public void setTmWrHitMed(short TmWrHitMed) {
	this.m_TmWrHitMed = TmWrHitMed;
    }
    
    public void setTmWrHitLrg(short TmWrHitLrg) {
	this.m_TmWrHitLrg = TmWrHitLrg;
    }
    
    public void setTmWrHitHug(short TmWrHitHug) {
	this.m_TmWrHitHug = TmWrHitHug;
    }
    
    public void setTmWrMisSml(short TmWrMisSml) {
	this.m_TmWrMisSml = TmWrMisSml;
    }
    
    public void setTmWrMisMed(short TmWrMisMed) {
	this.m_TmWrMisMed = TmWrMisMed;
    }
    
    public void setTmWrMisLrg(short TmWrMisLrg) {
	this.m_TmWrMisLrg = TmWrMisLrg;
    }
    
    public void setTmWrMisHug(short TmWrMisHug) {
	this.m_TmWrMisHug = TmWrMisHug;
    }
    
    /**
     * Takes long, to match the BIGINT column.
     */
    public void setReadSsdHits(long ReadSsdHits) {
	this.m_ReadSsdHits = ReadSsdHits;
    }
    
    /**
     * The twelve Ssdhit setters take short.
     */
    public void setIoRdSsdhitSml(short IoRdSsdhitSml) {
	this.m_IoRdSsdhitSml = IoRdSsdhitSml;
    }
    
    public void setIoRdSsdhitMed(short IoRdSsdhitMed) {
	this.m_IoRdSsdhitMed = IoRdSsdhitMed;
    }
    
    public void setIoRdSsdhitLrg(short IoRdSsdhitLrg) {
	this.m_IoRdSsdhitLrg = IoRdSsdhitLrg;
    }
    
    public void setIoRdSsdhitHug(short IoRdSsdhitHug) {
	this.m_IoRdSsdhitHug = IoRdSsdhitHug;
    }
    
    public void setKbRdSsdhitSml(short KbRdSsdhitSml) {
	this.m_KbRdSsdhitSml = KbRdSsdhitSml;
    }
    
    public void setKbRdSsdhitMed(short KbRdSsdhitMed) {
	this.m_KbRdSsdhitMed = KbRdSsdhitMed;
    }
    
    public void setKbRdSsdhitLrg(short KbRdSsdhitLrg) {
	this.m_KbRdSsdhitLrg = KbRdSsdhitLrg;
    }
    
    public void setKbRdSsdhitHug(short KbRdSsdhitHug) {
	this.m_KbRdSsdhitHug = KbRdSsdhitHug;
    }
    
    public void setTmRdSsdhitSml(short TmRdSsdhitSml) {
	this.m_TmRdSsdhitSml = TmRdSsdhitSml;
    }
    
    public void setTmRdSsdhitMed(short TmRdSsdhitMed) {
	this.m_TmRdSsdhitMed = TmRdSsdhitMed;
    }
    
    public void setTmRdSsdhitLrg(short TmRdSsdhitLrg) {
	this.m_TmRdSsdhitLrg = TmRdSsdhitLrg;
    }
    
    public void setTmRdSsdhitHug(short TmRdSsdhitHug) {
	this.m_TmRdSsdhitHug = TmRdSsdhitHug;
    }
    
    
    /*  toString is created to print the contents... 
    */
    public String toString(){
	// Builds 74 lines, one per column, in field order. Each line is the column name, a colon, two
	// tab characters, the value and a newline.
	StringBuffer output = new StringBuffer();
	
	
	// With m_TimeId set to 42, these three appends produce TIME_ID:, two tabs, 42 and a newline.
	output.append("TIME_ID:\t\t");
	// Values are read through the public getters rather than the fields, so a subclass that
	// overrides a getter also changes what toString prints.
	output.append(getTimeId());
	output.append("\n");
	
	
	output.append("DEV_ID:\t\t");
	output.append(getDevId());
	output.append("\n");
	
	
	output.append("ELEMENT_ID:\t\t");
	output.append(getElementId());
	output.append("\n");
	
	
	output.append("INTERVAL_LEN:\t\t");
	output.append(getIntervalLen());
	output.append("\n");
	
	
	output.append("NUM_VOLS:\t\t");
	output.append(getNumVols());
	output.append("\n");
	
	
	// long values are written in full decimal. After clear, this line shows -9223372036854775808.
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
	
	
	// short values are written as signed decimals, for example -32768 after clear.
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
	
	
	// The Kb lines follow, using the same label and separator layout.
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
	
	
	// The Tm lines follow.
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
	output.append(getReadSsdHits());
	output.append("\n");
	
	
	// The labels here are literals that match the column constants rather than references to them.
	// Renaming a column means updating its label as well.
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
	                
	
        // The text ends with the newline after TM_RD_SSDHIT_HUG and has no header line naming the
        // table.
        return output.toString();
    }
    
    /**
     * Resets all 74 fields to the MIN_VALUE of their own type rather than 0, so a field not set
     * since the reset reads differently from a stored zero. The static column map is left
     * untouched.
     */
    public void clear() {
	
	
	// Integer.MIN_VALUE is -2147483648, used for all five int fields.
	m_TimeId = Integer.MIN_VALUE;
	
	
	m_DevId = Integer.MIN_VALUE;
	
	
	m_ElementId = Integer.MIN_VALUE;
	
	
	m_IntervalLen = Integer.MIN_VALUE;
	
	
	m_NumVols = Integer.MIN_VALUE;
	
	
	// Long.MIN_VALUE is -9223372036854775808, used for all nine long fields.
	m_ReadIo = Long.MIN_VALUE;
	
	
	m_WriteIo = Long.MIN_VALUE;
	
	
	m_ReadHits = Long.MIN_VALUE;
	
	
	m_WriteHits = Long.MIN_VALUE;
	
	
	m_ReadKb = Long.MIN_VALUE;
	
	
	m_WriteKb = Long.MIN_VALUE;
	
	
	m_ReadTime = Long.MIN_VALUE;
	
	
	m_WriteTime = Long.MIN_VALUE;
	
	
	// Short.MIN_VALUE is -32768, used for all 60 short fields, in the same order as their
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
	
	
	// m_ReadSsdHits is long, so it takes Long.MIN_VALUE, unlike its short neighbours.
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
	
	
	// Any field added to the class must also be reset here, or clear will leave its previous value
	// in place.
	m_TmRdSsdhitHug = Short.MIN_VALUE;
    }
    
    /**
     * Static, so callers get the table name without an instance. It returns T_PRF_XIV_HOST.
     */
    public static String getTablename(){
	return TABLE_NM;
    }
    
    /**
     * Returns the shared ColumnInfo for an exact, case-sensitive column name such as DEV_ID, or
     * null when no column has that name. Hashtable.get throws NullPointerException for a null
     * name. Passing the public constants keeps lookups in step with the keys.
     */
    public static ColumnInfo getColumnInfo(String colName) {
	return (ColumnInfo)m_colList.get(colName);
    }
    
    /**
     * Hashtable.clone copies the table, not its values. Adding or removing keys in the result
     * leaves m_colList unchanged, but the ColumnInfo objects are the same instances the shared map
     * holds. Each call builds a new 74-entry table.
     */
    public static Hashtable getColumns() {
	// Make a copy so this column list can't be modified
	return (Hashtable)m_colList.clone();
    }
    
    
}
