/*
 * Represents one row of the T_PRF_T_XIV_MODULE table as an abstract record. Each column value
 * lives in a protected instance field that is read and written through plain getters and setters.
 * A static map, filled once when the class loads, maps each column name to a ColumnInfo that
 * carries the table name, the column name and a java.sql.Types code. All subclasses and instances
 * share that one map, while each instance keeps its own field values. clear puts every field to
 * the minimum of its Java type, and toString prints each column with its current value in a fixed
 * order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract, so only a subclass can be instantiated. The same 80 columns appear five times in this
 * class: as fields, as name constants, as static-block registrations, as toString lines and as
 * clear assignments. Adding, renaming or retyping a column means editing all five places in step,
 * or the printout, the reset and the metadata will disagree with the fields.
 */
public abstract class TPrfTXivModuleTable extends DBTable
{
    /**
     * Every ColumnInfo built in the static block takes this as its table name, and getTablename
     * returns it. It is protected, so subclasses can read it directly. Changing it changes both
     * the metadata and that method's result at once.
     */
    protected static final String TABLE_NM = "T_PRF_T_XIV_MODULE";
    /**
     * A static field, so there is one map for this class, its subclasses and all their instances.
     * Each key is an upper-case column name string and each value is a ColumnInfo. Only the static
     * initializer writes to it. It is a raw Hashtable, so lookups come back as Object and need a
     * cast. Hashtable does not accept null keys, which matters for getColumnInfo.
     */
    private static Hashtable      m_colList = new Hashtable();

    /**
     * The int fields map to INTEGER columns and can hold -2147483648 to 2147483647. A new instance
     * starts with Java's default 0 in each field, not the minimum value that clear writes. After
     * clear, a stored value equal to Integer.MIN_VALUE cannot be told apart from a cleared field.
     */
    protected int                 m_TimeId;
    protected int                 m_SnapshotId;
    protected int                 m_DevId;
    protected int                 m_ElementId;
    protected int                 m_IntervalLen;
    /**
     * These three are short fields for SMALLINT columns, with a range of -32768 to 32767. The
     * setters take a short, so a caller holding an int must narrow it first, and narrowing wraps
     * silently: (short) 40000 becomes -25536.
     */
    protected short               m_Zone;
    protected short               m_SampleTime;
    protected short               m_SampleNum;
    /**
     * Two more INTEGER columns. They follow the same zero-then-MIN_VALUE rules as the first five
     * int fields.
     */
    protected int                 m_RecId;
    protected int                 m_NumVols;
    /**
     * Eight double fields backing DOUBLE columns. clear sets them to Double.MIN_VALUE, which is
     * the smallest positive double (about 4.9E-324), not a negative number. A cleared double is
     * therefore greater than zero, and a test for "cleared" must compare with == Double.MIN_VALUE
     * rather than check for a negative value.
     */
    protected double              m_ReadIo;
    protected double              m_WriteIo;
    protected double              m_ReadHits;
    protected double              m_WriteHits;
    protected double              m_ReadKb;
    protected double              m_WriteKb;
    protected double              m_ReadTime;
    protected double              m_WriteTime;
    /**
     * Forty-eight short fields start here and run through the Tm group. Their names combine three
     * prefixes (Io, Kb, Tm), two directions (Rd, Wr), two outcomes (Hit, Mis) and four suffixes
     * (Sml, Med, Lrg, Hug), giving 3 × 2 × 2 × 4 = 48. Every one maps to a SMALLINT column whose
     * upper-case name follows the same pattern with underscores, so m_IoRdHitSml pairs with
     * IO_RD_HIT_SML.
     */
    protected short               m_IoRdHitSml;
    protected short               m_IoRdHitMed;
    protected short               m_IoRdHitLrg;
    protected short               m_IoRdHitHug;
    protected short               m_IoRdMisSml;
    protected short               m_IoRdMisMed;
    protected short               m_IoRdMisLrg;
    protected short               m_IoRdMisHug;
    protected short               m_IoWrHitSml;
    protected short               m_IoWrHitMed;
    protected short               m_IoWrHitLrg;
    protected short               m_IoWrHitHug;
    protected short               m_IoWrMisSml;
    protected short               m_IoWrMisMed;
    protected short               m_IoWrMisLrg;
    protected short               m_IoWrMisHug;
    /**
     * These are the sixteen Kb fields of the pattern, all short. Each is cleared to -32768, like
     * every other short field.
     */
    protected short               m_KbRdHitSml;
    protected short               m_KbRdHitMed;
    protected short               m_KbRdHitLrg;
    protected short               m_KbRdHitHug;
    protected short               m_KbRdMisSml;
    protected short               m_KbRdMisMed;
    protected short               m_KbRdMisLrg;
    protected short               m_KbRdMisHug;
    protected short               m_KbWrHitSml;
    protected short               m_KbWrHitMed;
    protected short               m_KbWrHitLrg;
    protected short               m_KbWrHitHug;
    protected short               m_KbWrMisSml;
    protected short               m_KbWrMisMed;
    protected short               m_KbWrMisLrg;
    protected short               m_KbWrMisHug;
    /**
     * These are the sixteen Tm fields, the last part of the 48-field pattern. Like the others they
     * are short and limited to -32768..32767.
     */
    protected short               m_TmRdHitSml;
    protected short               m_TmRdHitMed;
    protected short               m_TmRdHitLrg;
    protected short               m_TmRdHitHug;
    protected short               m_TmRdMisSml;
    protected short               m_TmRdMisMed;
    protected short               m_TmRdMisLrg;
    protected short               m_TmRdMisHug;
    protected short               m_TmWrHitSml;
    protected short               m_TmWrHitMed;
    protected short               m_TmWrHitLrg;
    protected short               m_TmWrHitHug;
    protected short               m_TmWrMisSml;
    protected short               m_TmWrMisMed;
    protected short               m_TmWrMisLrg;
    protected short               m_TmWrMisHug;
    /**
     * This double sits between two runs of short fields and backs the DOUBLE column READ_SSD_HITS.
     * It is cleared to Double.MIN_VALUE, not to a short minimum.
     */
    protected double              m_ReadSsdHits;
    /**
     * Twelve short fields that exist only in the Rd form, with no Wr or Mis counterpart: 3
     * prefixes × 4 suffixes. The Java names spell the middle part "Ssdhit", while the column names
     * use "SSDHIT" with no underscore inside it.
     */
    protected short               m_IoRdSsdhitSml;
    protected short               m_IoRdSsdhitMed;
    protected short               m_IoRdSsdhitLrg;
    protected short               m_IoRdSsdhitHug;
    protected short               m_KbRdSsdhitSml;
    protected short               m_KbRdSsdhitMed;
    protected short               m_KbRdSsdhitLrg;
    protected short               m_KbRdSsdhitHug;
    protected short               m_TmRdSsdhitSml;
    protected short               m_TmRdSsdhitMed;
    protected short               m_TmRdSsdhitLrg;
    protected short               m_TmRdSsdhitHug;
    /**
     * The last field. It is short and maps to the SMALLINT column M_CPU_UTIL, and it is the last
     * entry in the static block, in toString and in clear.
     */
    protected short               m_MCpuUtil;

    /**
     * Each constant's value equals its own identifier and the key used in m_colList, so
     * getColumnInfo(TIME_ID) finds the TIME_ID entry. The static block writes its keys as separate
     * string literals rather than through these constants. Editing a constant's value alone
     * therefore breaks that match, and the lookup returns null.
     */
    public static final String    TIME_ID = "TIME_ID";
    public static final String    SNAPSHOT_ID = "SNAPSHOT_ID";
    public static final String    DEV_ID = "DEV_ID";
    public static final String    ELEMENT_ID = "ELEMENT_ID";
    public static final String    INTERVAL_LEN = "INTERVAL_LEN";
    public static final String    ZONE = "ZONE";
    public static final String    SAMPLE_TIME = "SAMPLE_TIME";
    public static final String    SAMPLE_NUM = "SAMPLE_NUM";
    public static final String    REC_ID = "REC_ID";
    public static final String    NUM_VOLS = "NUM_VOLS";
    /**
     * These eight constants name the DOUBLE columns that back the double fields declared above.
     */
    public static final String    READ_IO = "READ_IO";
    public static final String    WRITE_IO = "WRITE_IO";
    public static final String    READ_HITS = "READ_HITS";
    public static final String    WRITE_HITS = "WRITE_HITS";
    public static final String    READ_KB = "READ_KB";
    public static final String    WRITE_KB = "WRITE_KB";
    public static final String    READ_TIME = "READ_TIME";
    public static final String    WRITE_TIME = "WRITE_TIME";
    /**
     * There are 48 constants here, in the same order as the fields, with names following the same
     * prefix, direction, outcome and suffix pattern in upper case.
     */
    public static final String    IO_RD_HIT_SML = "IO_RD_HIT_SML";
    public static final String    IO_RD_HIT_MED = "IO_RD_HIT_MED";
    public static final String    IO_RD_HIT_LRG = "IO_RD_HIT_LRG";
    public static final String    IO_RD_HIT_HUG = "IO_RD_HIT_HUG";
    public static final String    IO_RD_MIS_SML = "IO_RD_MIS_SML";
    public static final String    IO_RD_MIS_MED = "IO_RD_MIS_MED";
    public static final String    IO_RD_MIS_LRG = "IO_RD_MIS_LRG";
    public static final String    IO_RD_MIS_HUG = "IO_RD_MIS_HUG";
    public static final String    IO_WR_HIT_SML = "IO_WR_HIT_SML";
    public static final String    IO_WR_HIT_MED = "IO_WR_HIT_MED";
    public static final String    IO_WR_HIT_LRG = "IO_WR_HIT_LRG";
    public static final String    IO_WR_HIT_HUG = "IO_WR_HIT_HUG";
    public static final String    IO_WR_MIS_SML = "IO_WR_MIS_SML";
    public static final String    IO_WR_MIS_MED = "IO_WR_MIS_MED";
    public static final String    IO_WR_MIS_LRG = "IO_WR_MIS_LRG";
    public static final String    IO_WR_MIS_HUG = "IO_WR_MIS_HUG";
    public static final String    KB_RD_HIT_SML = "KB_RD_HIT_SML";
    public static final String    KB_RD_HIT_MED = "KB_RD_HIT_MED";
    public static final String    KB_RD_HIT_LRG = "KB_RD_HIT_LRG";
    public static final String    KB_RD_HIT_HUG = "KB_RD_HIT_HUG";
    public static final String    KB_RD_MIS_SML = "KB_RD_MIS_SML";
    public static final String    KB_RD_MIS_MED = "KB_RD_MIS_MED";
    public static final String    KB_RD_MIS_LRG = "KB_RD_MIS_LRG";
    public static final String    KB_RD_MIS_HUG = "KB_RD_MIS_HUG";
    public static final String    KB_WR_HIT_SML = "KB_WR_HIT_SML";
    public static final String    KB_WR_HIT_MED = "KB_WR_HIT_MED";
    public static final String    KB_WR_HIT_LRG = "KB_WR_HIT_LRG";
    public static final String    KB_WR_HIT_HUG = "KB_WR_HIT_HUG";
    public static final String    KB_WR_MIS_SML = "KB_WR_MIS_SML";
    public static final String    KB_WR_MIS_MED = "KB_WR_MIS_MED";
    public static final String    KB_WR_MIS_LRG = "KB_WR_MIS_LRG";
    public static final String    KB_WR_MIS_HUG = "KB_WR_MIS_HUG";
    public static final String    TM_RD_HIT_SML = "TM_RD_HIT_SML";
    public static final String    TM_RD_HIT_MED = "TM_RD_HIT_MED";
    public static final String    TM_RD_HIT_LRG = "TM_RD_HIT_LRG";
    public static final String    TM_RD_HIT_HUG = "TM_RD_HIT_HUG";
    public static final String    TM_RD_MIS_SML = "TM_RD_MIS_SML";
    public static final String    TM_RD_MIS_MED = "TM_RD_MIS_MED";
    public static final String    TM_RD_MIS_LRG = "TM_RD_MIS_LRG";
    public static final String    TM_RD_MIS_HUG = "TM_RD_MIS_HUG";
    public static final String    TM_WR_HIT_SML = "TM_WR_HIT_SML";
    public static final String    TM_WR_HIT_MED = "TM_WR_HIT_MED";
    public static final String    TM_WR_HIT_LRG = "TM_WR_HIT_LRG";
    public static final String    TM_WR_HIT_HUG = "TM_WR_HIT_HUG";
    public static final String    TM_WR_MIS_SML = "TM_WR_MIS_SML";
    public static final String    TM_WR_MIS_MED = "TM_WR_MIS_MED";
    public static final String    TM_WR_MIS_LRG = "TM_WR_MIS_LRG";
    public static final String    TM_WR_MIS_HUG = "TM_WR_MIS_HUG";
    /**
     * READ_SSD_HITS names the only DOUBLE column after the first eight, and the twelve SSDHIT
     * names that follow match the read-only short fields.
     */
    public static final String    READ_SSD_HITS = "READ_SSD_HITS";
    public static final String    IO_RD_SSDHIT_SML = "IO_RD_SSDHIT_SML";
    public static final String    IO_RD_SSDHIT_MED = "IO_RD_SSDHIT_MED";
    public static final String    IO_RD_SSDHIT_LRG = "IO_RD_SSDHIT_LRG";
    public static final String    IO_RD_SSDHIT_HUG = "IO_RD_SSDHIT_HUG";
    public static final String    KB_RD_SSDHIT_SML = "KB_RD_SSDHIT_SML";
    public static final String    KB_RD_SSDHIT_MED = "KB_RD_SSDHIT_MED";
    public static final String    KB_RD_SSDHIT_LRG = "KB_RD_SSDHIT_LRG";
    public static final String    KB_RD_SSDHIT_HUG = "KB_RD_SSDHIT_HUG";
    public static final String    TM_RD_SSDHIT_SML = "TM_RD_SSDHIT_SML";
    public static final String    TM_RD_SSDHIT_MED = "TM_RD_SSDHIT_MED";
    public static final String    TM_RD_SSDHIT_LRG = "TM_RD_SSDHIT_LRG";
    public static final String    TM_RD_SSDHIT_HUG = "TM_RD_SSDHIT_HUG";
    /**
     * M_CPU_UTIL is the last column name, and it matches the key used by the final registration in
     * the static block.
     */
    public static final String    M_CPU_UTIL = "M_CPU_UTIL";


    static {
        // The static block runs once, when the class is initialized, before any static method can
        // read m_colList. Each column gets its own new ColumnInfo because the map stores
        // references. Reusing a single object for every put would leave all 80 keys pointing at
        // one object that holds only the last column's name and type.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TIME_ID");
        colInfo.setDataType(Types.INTEGER);
        // Hashtable.put replaces any earlier value stored under the same key. All 80 keys here are
        // distinct, so the map ends up with exactly 80 entries.
        m_colList.put("TIME_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SNAPSHOT_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("SNAPSHOT_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("DEV_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("DEV_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("ELEMENT_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("ELEMENT_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("INTERVAL_LEN");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("INTERVAL_LEN", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("ZONE");
        colInfo.setDataType(Types.SMALLINT);
        // The Types code for each column follows its field's Java type: int fields get INTEGER,
        // short fields get SMALLINT and double fields get DOUBLE. ZONE is the first SMALLINT
        // registered.
        m_colList.put("ZONE", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SAMPLE_TIME");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("SAMPLE_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SAMPLE_NUM");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("SAMPLE_NUM", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("REC_ID");
        colInfo.setDataType(Types.INTEGER);
        // REC_ID and NUM_VOLS return to INTEGER to match their int fields.
        m_colList.put("REC_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("NUM_VOLS");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put("NUM_VOLS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("READ_IO");
        colInfo.setDataType(Types.DOUBLE);
        // This starts the run of eight DOUBLE registrations, from READ_IO through WRITE_TIME,
        // which mirror the eight double fields.
        m_colList.put("READ_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("WRITE_IO");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("WRITE_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("READ_HITS");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("READ_HITS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("WRITE_HITS");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("WRITE_HITS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("READ_KB");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("READ_KB", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("WRITE_KB");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("WRITE_KB", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("READ_TIME");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("READ_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("WRITE_TIME");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put("WRITE_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("IO_RD_HIT_SML");
        colInfo.setDataType(Types.SMALLINT);
        // This starts the 48 SMALLINT registrations for the Io, Kb and Tm fields, in the same
        // order as their declarations.
        m_colList.put("IO_RD_HIT_SML", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("IO_RD_HIT_MED");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("IO_RD_HIT_MED", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("IO_RD_HIT_LRG");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("IO_RD_HIT_LRG", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("IO_RD_HIT_HUG");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("IO_RD_HIT_HUG", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("IO_RD_MIS_SML");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("IO_RD_MIS_SML", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("IO_RD_MIS_MED");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("IO_RD_MIS_MED", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("IO_RD_MIS_LRG");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("IO_RD_MIS_LRG", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("IO_RD_MIS_HUG");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("IO_RD_MIS_HUG", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("IO_WR_HIT_SML");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("IO_WR_HIT_SML", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("IO_WR_HIT_MED");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("IO_WR_HIT_MED", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("IO_WR_HIT_LRG");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("IO_WR_HIT_LRG", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("IO_WR_HIT_HUG");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("IO_WR_HIT_HUG", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("IO_WR_MIS_SML");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("IO_WR_MIS_SML", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("IO_WR_MIS_MED");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("IO_WR_MIS_MED", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("IO_WR_MIS_LRG");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("IO_WR_MIS_LRG", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("IO_WR_MIS_HUG");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("IO_WR_MIS_HUG", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("KB_RD_HIT_SML");
        colInfo.setDataType(Types.SMALLINT);
        // The sixteen KB_ registrations begin here. All of them are SMALLINT, to match the short
        // fields.
        m_colList.put("KB_RD_HIT_SML", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("KB_RD_HIT_MED");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("KB_RD_HIT_MED", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("KB_RD_HIT_LRG");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("KB_RD_HIT_LRG", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("KB_RD_HIT_HUG");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("KB_RD_HIT_HUG", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("KB_RD_MIS_SML");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("KB_RD_MIS_SML", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("KB_RD_MIS_MED");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("KB_RD_MIS_MED", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("KB_RD_MIS_LRG");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("KB_RD_MIS_LRG", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("KB_RD_MIS_HUG");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("KB_RD_MIS_HUG", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("KB_WR_HIT_SML");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("KB_WR_HIT_SML", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("KB_WR_HIT_MED");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("KB_WR_HIT_MED", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("KB_WR_HIT_LRG");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("KB_WR_HIT_LRG", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("KB_WR_HIT_HUG");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("KB_WR_HIT_HUG", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("KB_WR_MIS_SML");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("KB_WR_MIS_SML", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("KB_WR_MIS_MED");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("KB_WR_MIS_MED", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("KB_WR_MIS_LRG");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("KB_WR_MIS_LRG", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("KB_WR_MIS_HUG");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("KB_WR_MIS_HUG", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TM_RD_HIT_SML");
        colInfo.setDataType(Types.SMALLINT);
        // The sixteen TM_ registrations begin here. All of them are SMALLINT, to match the short
        // fields.
        m_colList.put("TM_RD_HIT_SML", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TM_RD_HIT_MED");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("TM_RD_HIT_MED", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TM_RD_HIT_LRG");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("TM_RD_HIT_LRG", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TM_RD_HIT_HUG");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("TM_RD_HIT_HUG", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TM_RD_MIS_SML");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("TM_RD_MIS_SML", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TM_RD_MIS_MED");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("TM_RD_MIS_MED", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TM_RD_MIS_LRG");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("TM_RD_MIS_LRG", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TM_RD_MIS_HUG");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("TM_RD_MIS_HUG", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TM_WR_HIT_SML");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("TM_WR_HIT_SML", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TM_WR_HIT_MED");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("TM_WR_HIT_MED", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TM_WR_HIT_LRG");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("TM_WR_HIT_LRG", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TM_WR_HIT_HUG");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("TM_WR_HIT_HUG", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TM_WR_MIS_SML");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("TM_WR_MIS_SML", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TM_WR_MIS_MED");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("TM_WR_MIS_MED", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TM_WR_MIS_LRG");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("TM_WR_MIS_LRG", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TM_WR_MIS_HUG");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("TM_WR_MIS_HUG", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("READ_SSD_HITS");
        colInfo.setDataType(Types.DOUBLE);
        // READ_SSD_HITS switches back to Types.DOUBLE between two SMALLINT runs, because its field
        // is a double.
        m_colList.put("READ_SSD_HITS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("IO_RD_SSDHIT_SML");
        colInfo.setDataType(Types.SMALLINT);
        // This starts the twelve SSDHIT registrations, all SMALLINT, for the read-only short
        // fields.
        m_colList.put("IO_RD_SSDHIT_SML", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("IO_RD_SSDHIT_MED");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("IO_RD_SSDHIT_MED", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("IO_RD_SSDHIT_LRG");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("IO_RD_SSDHIT_LRG", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("IO_RD_SSDHIT_HUG");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("IO_RD_SSDHIT_HUG", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("KB_RD_SSDHIT_SML");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("KB_RD_SSDHIT_SML", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("KB_RD_SSDHIT_MED");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("KB_RD_SSDHIT_MED", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("KB_RD_SSDHIT_LRG");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("KB_RD_SSDHIT_LRG", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("KB_RD_SSDHIT_HUG");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("KB_RD_SSDHIT_HUG", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TM_RD_SSDHIT_SML");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("TM_RD_SSDHIT_SML", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TM_RD_SSDHIT_MED");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("TM_RD_SSDHIT_MED", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TM_RD_SSDHIT_LRG");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("TM_RD_SSDHIT_LRG", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TM_RD_SSDHIT_HUG");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put("TM_RD_SSDHIT_HUG", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("M_CPU_UTIL");
        colInfo.setDataType(Types.SMALLINT);
        // The final put. Hashtable iteration order is unrelated to insertion order, so code that
        // walks the map from getColumns must not expect this sequence.
        m_colList.put("M_CPU_UTIL", colInfo);
    }

    /**
     * Each getter returns its field as stored, with no conversion. A new instance yields 0, and
     * after clear it yields Integer.MIN_VALUE. toString reads values through these getters, so a
     * subclass that overrides one also changes what toString prints.
     */
    public int getTimeId()
    {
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

    /**
     * This returns a short. In arithmetic it widens to int, so summing many short values does not
     * wrap unless the result is cast back to short.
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

    /**
     * These return the two INTEGER columns. They give 0 before any write and -2147483648 after
     * clear.
     */
    public int getRecId()
    {
        return m_RecId;
    }

    public int getNumVols()
    {
        return m_NumVols;
    }

    /**
     * The double getters return the stored value unchanged, including NaN or infinity if one was
     * set. After clear each returns 4.9E-324, not 0 or a negative value.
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
     * These are the getters for the 16 Io-prefixed shorts. Like all short getters they return
     * -32768 after clear.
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
     * These are the getters for the 16 Kb-prefixed shorts, and each returns its field unchanged.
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
     * These are the getters for the 16 Tm-prefixed shorts, and each returns its field unchanged.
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

    /**
     * This is the only double getter after the first eight, and after clear it returns
     * Double.MIN_VALUE.
     */
    public double getReadSsdHits()
    {
        return m_ReadSsdHits;
    }

    /**
     * These are the getters for the twelve SSDHIT shorts, which are read-only in name only; they
     * are plain field reads like the rest.
     */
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

    /**
     * This is the last getter, returning the short behind M_CPU_UTIL.
     */
    public short getMCpuUtil()
    {
        return m_MCpuUtil;
    }

    /**
     * Each setter stores its argument with no range check and no validation. A later call
     * overwrites an earlier one, and nothing here writes to m_colList or any ColumnInfo.
     */
    public void setTimeId(int TimeId)
    {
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

    /**
     * The short setters accept any short value, including -32768, which is the same value clear
     * writes. After this call a reader cannot tell a stored -32768 from a cleared field.
     */
    public void setZone(short Zone)
    {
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

    public void setNumVols(int NumVols)
    {
        m_NumVols = NumVols;
    }

    /**
     * The double setters store NaN, infinities and negative zero unchanged, and toString later
     * prints them as "NaN", "Infinity" and "-0.0".
     */
    public void setReadIo(double ReadIo)
    {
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

    /**
     * These are the setters for the Io-prefixed short fields. Callers holding int counts must cast
     * them, and values above 32767 wrap around to negative numbers.
     */
    public void setIoRdHitSml(short IoRdHitSml)
    {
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
     * These are the setters for the Kb-prefixed short fields. They follow the same narrowing rule
     * as the other short setters.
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
     * These are the setters for the Tm-prefixed short fields. They follow the same narrowing rule
     * as the other short setters.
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

    /**
     * This stores the double behind READ_SSD_HITS. Writing Double.MIN_VALUE here makes the field
     * look cleared.
     */
    public void setReadSsdHits(double ReadSsdHits)
    {
        m_ReadSsdHits = ReadSsdHits;
    }

    /**
     * These are the setters for the twelve SSDHIT short fields, each a direct assignment.
     */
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
        m_TmRdSsdhitHug = TmRdSsdhitHug;
    }

    /**
     * This is the last setter, which stores the short behind M_CPU_UTIL.
     */
    public void setMCpuUtil(short MCpuUtil)
    {
        m_MCpuUtil = MCpuUtil;
    }

    /**
     * Builds one line per column in field-declaration order, not in map order. Each line is the
     * column name, a colon, two tab characters, the value and a newline, so the result has 80
     * lines. For example, an instance with TIME_ID set to 7 starts "TIME_ID:\t\t7\n".
     */
    @Override
    public String toString()
    {
        // StringBuffer has synchronized methods, but this buffer is local to the call and never
        // escapes it. Only the final String is returned.
        StringBuffer output = new StringBuffer();
        output.append("TIME_ID:\t\t");
        output.append(getTimeId());
        output.append("\n");
        output.append("SNAPSHOT_ID:\t\t");
        output.append(getSnapshotId());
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
        output.append("ZONE:\t\t");
        // StringBuffer has no append(short), so this short widens to int and prints in decimal. A
        // cleared field shows -32768, and a new instance shows 0.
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
        // Doubles are formatted as Double.toString would format them: 12.5 prints "12.5" and 3
        // prints "3.0". A cleared field prints "4.9E-324".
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
        // This is the first of the 48 pattern columns. The label text must match the column name
        // by hand, because it is a literal and is not derived from the constants.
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
        // READ_SSD_HITS prints between the Tm and SSDHIT groups, keeping the same order as the
        // field declarations.
        output.append("READ_SSD_HITS:\t\t");
        output.append(getReadSsdHits());
        output.append("\n");
        // The longer SSDHIT labels still use exactly two tabs, so the separator does not change
        // with label length.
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
        output.append("\n");
        // The returned text always ends with the M_CPU_UTIL line and its trailing newline, and it
        // is never empty.
        return output.toString();
    }

    /**
     * Resets all 80 fields to the minimum of their Java type. No constructor is shown calling it,
     * so an instance that has not been cleared reads zeros instead. Code that treats the minimum
     * as "no value" only sees that value after clear has run.
     */
    public void clear()
    {
        // int fields become Integer.MIN_VALUE, which is -2147483648.
        m_TimeId = Integer.MIN_VALUE;
        m_SnapshotId = Integer.MIN_VALUE;
        m_DevId = Integer.MIN_VALUE;
        m_ElementId = Integer.MIN_VALUE;
        m_IntervalLen = Integer.MIN_VALUE;
        // short fields become Short.MIN_VALUE, which is -32768.
        m_Zone = Short.MIN_VALUE;
        m_SampleTime = Short.MIN_VALUE;
        m_SampleNum = Short.MIN_VALUE;
        m_RecId = Integer.MIN_VALUE;
        m_NumVols = Integer.MIN_VALUE;
        // Double.MIN_VALUE is about 4.9E-324 and is positive. A test such as value < 0 will
        // therefore not detect a cleared double.
        m_ReadIo = Double.MIN_VALUE;
        m_WriteIo = Double.MIN_VALUE;
        m_ReadHits = Double.MIN_VALUE;
        m_WriteHits = Double.MIN_VALUE;
        m_ReadKb = Double.MIN_VALUE;
        m_WriteKb = Double.MIN_VALUE;
        m_ReadTime = Double.MIN_VALUE;
        m_WriteTime = Double.MIN_VALUE;
        // This starts the 48 short resets, in the same order as the field declarations, so a
        // missing line would be easy to spot against the field list.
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
        // The lone double after the short block is reset to Double.MIN_VALUE, not Short.MIN_VALUE,
        // because its type differs.
        m_ReadSsdHits = Double.MIN_VALUE;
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
        // M_CPU_UTIL is reset last, which completes all 80 fields.
        m_MCpuUtil = Short.MIN_VALUE;
    }

    /**
     * A static method, so callers can get the table name without an instance. It returns the same
     * string every ColumnInfo in the map carries.
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }

    /**
     * Looks up the name exactly and case-sensitively: "TIME_ID" finds an entry, while "time_id" or
     * an unknown name returns null. A null argument makes Hashtable.get throw
     * NullPointerException. The result is the shared ColumnInfo itself, not a copy, so changing it
     * through its setters changes what every later caller sees.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // The cast is needed because the raw Hashtable returns Object.
        return (ColumnInfo) m_colList.get(colName);
    }

    /**
     * Returns a shallow clone of the map. Adding or removing keys in the returned table leaves
     * m_colList untouched, but the ColumnInfo values are the same objects as in the static map.
     * The copy is a raw Hashtable, and its iteration order does not follow the column order used
     * by toString.
     */
    public static Hashtable getColumns()
    {
        return (Hashtable) m_colList.clone();
    }
}
