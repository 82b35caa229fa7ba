/*
 * Holds one row of the T_PRF_XIV_POOL table and a static catalogue describing its columns. The
 * instance fields carry the row's values, and a static Hashtable maps each column-name constant to
 * a ColumnInfo that records the table name, the column name and a java.sql.Types code. The static
 * initializer fills that catalogue once, when the class is initialized, so getColumnInfo,
 * getColumns and getTablename work without any instance. Each column has a matching constant,
 * field, getter and setter, and the Java field type follows the registered SQL type: INTEGER maps
 * to int, BIGINT to long, and SMALLINT to short. Callers fill a row through the setters and read
 * it back through the getters. The clear method resets every field to its type's MIN_VALUE, and
 * toString walks the getters in declaration order to produce a text dump.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * This class is abstract, so only a concrete subclass can be instantiated, even though this body
 * declares no abstract method of its own. It declares no constructor, so a new object's numeric
 * fields hold the Java default of 0 until clear or a setter changes them. That means a fresh row
 * and a cleared row read differently: the fresh one gives 0 and the cleared one gives MIN_VALUE.
 */
public abstract class TPrfXivPoolTable extends DBTable
{
  
  /**
   * This is the table name stamped into every ColumnInfo built by the static initializer and
   * returned by getTablename. The initializer reads it at class-initialization time, so changing
   * this one literal renames the table in all column metadata at once. Subclasses can read it
   * because it is protected, but they cannot reassign it because it is final.
   */
  protected static final String TABLE_NM = "T_PRF_XIV_POOL"; 
  
  /**
   * This static catalogue is shared by every instance and every subclass, and it is filled only by
   * the static initializer. It is a raw Hashtable, so values come back as Object and must be cast,
   * as getColumnInfo does. Hashtable methods are synchronized, and Hashtable rejects null keys and
   * values with a NullPointerException. Being private, it is reachable from outside only through
   * getColumnInfo, which hands back a stored entry, and getColumns, which hands back a copy of the
   * table.
   */
  private static Hashtable m_colList = new Hashtable();
  
  /**
   * The first five fields are int columns registered as Types.INTEGER: TIME_ID, DEV_ID,
   * ELEMENT_ID, INTERVAL_LEN and NUM_VOLS. Like every field here, they are protected, so
   * subclasses may assign them directly and bypass the setters. Any subclass that does so should
   * keep the same sentinel convention that clear uses.
   */
  protected int m_TimeId;
  protected int m_DevId;
  protected int m_ElementId;
  protected int m_IntervalLen;
  protected int m_NumVols;
  /**
   * These eight long fields back the BIGINT columns from READ_IO through WRITE_TIME. A long covers
   * roughly plus or minus 9.2 quintillion, so accumulated totals fit here that would overflow the
   * int fields above. Their cleared value is Long.MIN_VALUE.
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
   * The short fields, registered as Types.SMALLINT, hold values from -32768 to 32767. The 48
   * fields from here through m_TmWrMisHug follow one naming grid: a prefix of Io, Kb or Tm, then
   * Rd or Wr, then Hit or Mis, then one of Sml, Med, Lrg or Hug. That gives 3 times 2 times 2
   * times 4, which is 48 combinations, and each combination appears exactly once.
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
   * This is the Kb block of the grid. It uses the same sixteen Rd/Wr, Hit/Mis and Sml/Med/Lrg/Hug
   * combinations as the Io block above, in the same order. That ordering is repeated in the
   * constants, the initializer, the accessors, toString and clear.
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
   * This is the Tm block, the last sixteen fields of the grid. It uses the same short type and the
   * same combination order as the Io and Kb blocks before it.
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
   * This field is a long and is registered as BIGINT, unlike the short fields around it. Any code
   * that handles this stretch of columns as all short would truncate it, so it should be treated
   * like the long totals near the top of the list.
   */
  protected long m_ReadSsdHits;
  /**
   * The Ssdhit fields form a smaller grid with only Rd variants and no Wr or Mis forms. Three
   * prefixes (Io, Kb, Tm) times four suffixes (Sml, Med, Lrg, Hug) gives twelve short fields, and
   * all twelve are registered as SMALLINT.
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
   * The final seven fields are ints registered as Types.INTEGER, each named with an M prefix.
   * Their cleared value is Integer.MIN_VALUE, the same as the identity ints at the top of the
   * list.
   */
  protected int m_MPrtUtil;
  protected int m_MHaUtil;
  protected int m_MImUtil;
  protected int m_MDmUtil;
  protected int m_MBusUtil;
  protected int m_MHddUtil;
  protected int m_MActivity;
  
  
  /**
   * Each public constant's value is exactly its own identifier, so the constant name, the
   * ColumnInfo name and the catalogue key are the same string. Callers should pass these
   * constants, not literals, to getColumnInfo. Hashtable lookups compare strings exactly, so a
   * lower-case or misspelt literal returns null.
   */
  public final static String TIME_ID = "TIME_ID";
  public final static String DEV_ID = "DEV_ID";
  public final static String ELEMENT_ID = "ELEMENT_ID";
  public final static String INTERVAL_LEN = "INTERVAL_LEN";
  public final static String NUM_VOLS = "NUM_VOLS";
  public final static String READ_IO = "READ_IO";
  public final static String WRITE_IO = "WRITE_IO";
  public final static String READ_HITS = "READ_HITS";
  public final static String WRITE_HITS = "WRITE_HITS";
  public final static String READ_KB = "READ_KB";
  public final static String WRITE_KB = "WRITE_KB";
  public final static String READ_TIME = "READ_TIME";
  public final static String WRITE_TIME = "WRITE_TIME";
  /**
   * These constants name the 48 grid columns in the same order as their fields. The constant for
   * any field is its name written in upper snake case, for example m_IoRdHitSml maps to
   * IO_RD_HIT_SML.
   */
  public final static String IO_RD_HIT_SML = "IO_RD_HIT_SML";
  public final static String IO_RD_HIT_MED = "IO_RD_HIT_MED";
  public final static String IO_RD_HIT_LRG = "IO_RD_HIT_LRG";
  public final static String IO_RD_HIT_HUG = "IO_RD_HIT_HUG";
  public final static String IO_RD_MIS_SML = "IO_RD_MIS_SML";
  public final static String IO_RD_MIS_MED = "IO_RD_MIS_MED";
  public final static String IO_RD_MIS_LRG = "IO_RD_MIS_LRG";
  public final static String IO_RD_MIS_HUG = "IO_RD_MIS_HUG";
  public final static String IO_WR_HIT_SML = "IO_WR_HIT_SML";
  public final static String IO_WR_HIT_MED = "IO_WR_HIT_MED";
  public final static String IO_WR_HIT_LRG = "IO_WR_HIT_LRG";
  public final static String IO_WR_HIT_HUG = "IO_WR_HIT_HUG";
  public final static String IO_WR_MIS_SML = "IO_WR_MIS_SML";
  public final static String IO_WR_MIS_MED = "IO_WR_MIS_MED";
  public final static String IO_WR_MIS_LRG = "IO_WR_MIS_LRG";
  public final static String IO_WR_MIS_HUG = "IO_WR_MIS_HUG";
  public final static String KB_RD_HIT_SML = "KB_RD_HIT_SML";
  public final static String KB_RD_HIT_MED = "KB_RD_HIT_MED";
  public final static String KB_RD_HIT_LRG = "KB_RD_HIT_LRG";
  public final static String KB_RD_HIT_HUG = "KB_RD_HIT_HUG";
  public final static String KB_RD_MIS_SML = "KB_RD_MIS_SML";
  public final static String KB_RD_MIS_MED = "KB_RD_MIS_MED";
  public final static String KB_RD_MIS_LRG = "KB_RD_MIS_LRG";
  public final static String KB_RD_MIS_HUG = "KB_RD_MIS_HUG";
  public final static String KB_WR_HIT_SML = "KB_WR_HIT_SML";
  public final static String KB_WR_HIT_MED = "KB_WR_HIT_MED";
  public final static String KB_WR_HIT_LRG = "KB_WR_HIT_LRG";
  public final static String KB_WR_HIT_HUG = "KB_WR_HIT_HUG";
  public final static String KB_WR_MIS_SML = "KB_WR_MIS_SML";
  public final static String KB_WR_MIS_MED = "KB_WR_MIS_MED";
  public final static String KB_WR_MIS_LRG = "KB_WR_MIS_LRG";
  public final static String KB_WR_MIS_HUG = "KB_WR_MIS_HUG";
  public final static String TM_RD_HIT_SML = "TM_RD_HIT_SML";
  public final static String TM_RD_HIT_MED = "TM_RD_HIT_MED";
  public final static String TM_RD_HIT_LRG = "TM_RD_HIT_LRG";
  public final static String TM_RD_HIT_HUG = "TM_RD_HIT_HUG";
  public final static String TM_RD_MIS_SML = "TM_RD_MIS_SML";
  public final static String TM_RD_MIS_MED = "TM_RD_MIS_MED";
  public final static String TM_RD_MIS_LRG = "TM_RD_MIS_LRG";
  public final static String TM_RD_MIS_HUG = "TM_RD_MIS_HUG";
  public final static String TM_WR_HIT_SML = "TM_WR_HIT_SML";
  public final static String TM_WR_HIT_MED = "TM_WR_HIT_MED";
  public final static String TM_WR_HIT_LRG = "TM_WR_HIT_LRG";
  public final static String TM_WR_HIT_HUG = "TM_WR_HIT_HUG";
  public final static String TM_WR_MIS_SML = "TM_WR_MIS_SML";
  public final static String TM_WR_MIS_MED = "TM_WR_MIS_MED";
  public final static String TM_WR_MIS_LRG = "TM_WR_MIS_LRG";
  public final static String TM_WR_MIS_HUG = "TM_WR_MIS_HUG";
  /**
   * READ_SSD_HITS sits between the two short groups but names a BIGINT column. The Ssdhit
   * constants that follow keep the lower-case "hit" joined to SSD in their field and getter names,
   * as in getIoRdSsdhitSml.
   */
  public final static String READ_SSD_HITS = "READ_SSD_HITS";
  public final static String IO_RD_SSDHIT_SML = "IO_RD_SSDHIT_SML";
  public final static String IO_RD_SSDHIT_MED = "IO_RD_SSDHIT_MED";
  public final static String IO_RD_SSDHIT_LRG = "IO_RD_SSDHIT_LRG";
  public final static String IO_RD_SSDHIT_HUG = "IO_RD_SSDHIT_HUG";
  public final static String KB_RD_SSDHIT_SML = "KB_RD_SSDHIT_SML";
  public final static String KB_RD_SSDHIT_MED = "KB_RD_SSDHIT_MED";
  public final static String KB_RD_SSDHIT_LRG = "KB_RD_SSDHIT_LRG";
  public final static String KB_RD_SSDHIT_HUG = "KB_RD_SSDHIT_HUG";
  public final static String TM_RD_SSDHIT_SML = "TM_RD_SSDHIT_SML";
  public final static String TM_RD_SSDHIT_MED = "TM_RD_SSDHIT_MED";
  public final static String TM_RD_SSDHIT_LRG = "TM_RD_SSDHIT_LRG";
  public final static String TM_RD_SSDHIT_HUG = "TM_RD_SSDHIT_HUG";
  /**
   * These seven constants close the column list. The static initializer, toString and clear all
   * end with these columns in this same order.
   */
  public final static String M_PRT_UTIL = "M_PRT_UTIL";
  public final static String M_HA_UTIL = "M_HA_UTIL";
  public final static String M_IM_UTIL = "M_IM_UTIL";
  public final static String M_DM_UTIL = "M_DM_UTIL";
  public final static String M_BUS_UTIL = "M_BUS_UTIL";
  public final static String M_HDD_UTIL = "M_HDD_UTIL";
  public final static String M_ACTIVITY = "M_ACTIVITY";

  /**
   * The JVM runs this block exactly once, while initializing the class and before any static
   * method or constructor can use m_colList. JVM class initialization guarantees that other
   * threads see the finished catalogue. An exception thrown here would leave the class unusable
   * and fail every later access with an initialization error.
   */
  static
  {
    
    // Every entry follows the same four steps: create a ColumnInfo, set its table name, set its
    // name, set its type, then put it under its constant. A new object is required for each column
    // because put stores the reference itself. If a later column reused the previous object,
    // setting its name and type would silently change the entry already stored under the earlier
    // key.
    ColumnInfo colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(TIME_ID);
    // Each Types code here must agree with the Java type of the matching field. In this case
    // Types.INTEGER pairs with the int m_TimeId. If the two disagreed, a consumer using this
    // metadata would bind or read the column with the wrong SQL type.
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(TIME_ID, colInfo);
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
    colInfo.setName(NUM_VOLS);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(NUM_VOLS, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(READ_IO);
    // From READ_IO through WRITE_TIME the registered type switches to Types.BIGINT, which matches
    // the long fields m_ReadIo through m_WriteTime.
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(READ_IO, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(WRITE_IO);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(WRITE_IO, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(READ_HITS);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(READ_HITS, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(WRITE_HITS);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(WRITE_HITS, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(READ_KB);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(READ_KB, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(WRITE_KB);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(WRITE_KB, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(READ_TIME);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(READ_TIME, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(WRITE_TIME);
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(WRITE_TIME, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(IO_RD_HIT_SML);
    // Starting with IO_RD_HIT_SML, every grid column is registered as Types.SMALLINT, matching its
    // short field. This continues unchanged through the Io, Kb and Tm blocks up to TM_WR_MIS_HUG.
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
    // The Kb block registers its sixteen columns in the same order as the Io block above. Each
    // uses SMALLINT and a new ColumnInfo.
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
    // The Tm block is the last run of SMALLINT registrations in the main grid. Its order matches
    // the m_Tm fields declared earlier.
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
    // The type here returns to Types.BIGINT because m_ReadSsdHits is a long. This is the only
    // BIGINT registration after the first eight, so a bulk edit that set every column in this
    // region to SMALLINT would misdescribe it.
    colInfo.setDataType(Types.BIGINT);
    m_colList.put(READ_SSD_HITS, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(IO_RD_SSDHIT_SML);
    // The twelve Ssdhit columns return to Types.SMALLINT, matching their short fields.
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
    colInfo.setName(M_PRT_UTIL);
    // The M-prefixed columns are registered as Types.INTEGER, matching their int fields.
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(M_PRT_UTIL, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(M_HA_UTIL);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(M_HA_UTIL, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(M_IM_UTIL);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(M_IM_UTIL, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(M_DM_UTIL);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(M_DM_UTIL, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(M_BUS_UTIL);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(M_BUS_UTIL, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(M_HDD_UTIL);
    colInfo.setDataType(Types.INTEGER);
    m_colList.put(M_HDD_UTIL, colInfo);
    colInfo = new ColumnInfo();
    colInfo.setTableName(TABLE_NM);
    colInfo.setName(M_ACTIVITY);
    colInfo.setDataType(Types.INTEGER);
    // This is the last entry, so the catalogue ends up with one key for each constant. When a
    // column is added, its constant, field, registration, getter, setter, toString line and clear
    // line must all be added together, because nothing in this class checks that these lists
    // agree. Each constant is distinct, so no put replaces an earlier entry. A duplicate key would
    // make Hashtable.put keep only the later ColumnInfo.
    m_colList.put(M_ACTIVITY, colInfo);
  }
  
  
            /**
             * The getters return the stored field directly, with no sentinel check or conversion.
             * A caller gets 0 from a new object that was never set, or the type's MIN_VALUE after
             * clear. toString reads values through these getters, and they are not final. A
             * subclass that overrides one therefore changes the dump as well.
             */
            public int getTimeId()
            {
                return m_TimeId;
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
            
            
            public int getNumVols()
            {
                return m_NumVols;
            }
            
            
            /**
             * The long getters return the BIGINT totals unchanged. Callers that combine several of
             * them, for example READ_IO plus WRITE_IO, should add them in long arithmetic to keep
             * the full range.
             */
            public long getReadIo()
            {
                return m_ReadIo;
            }
            
            
            public long getWriteIo()
            {
                return m_WriteIo;
            }
            
            
            public long getReadHits()
            {
                return m_ReadHits;
            }
            
            
            public long getWriteHits()
            {
                return m_WriteHits;
            }
            
            
            public long getReadKb()
            {
                return m_ReadKb;
            }
            
            
            public long getWriteKb()
            {
                return m_WriteKb;
            }
            
            
            public long getReadTime()
            {
                return m_ReadTime;
            }
            
            
            public long getWriteTime()
            {
                return m_WriteTime;
            }
            
            
            /**
             * The short getters return Java short values, and Java promotes them to int in any
             * arithmetic. Summing the four Sml/Med/Lrg/Hug values of one group, such as 30000 plus
             * 30000 plus 0 plus 0, gives 60000. That is fine as an int but does not fit back into
             * a short. A cleared value of -32768 entering such a sum would make the total
             * negative.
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
             * The Kb getters mirror the Io getters one for one and also return raw short values.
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
             * The Tm getters complete the 48-value grid and return the same short type.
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
             * This getter returns a long, unlike the short Ssdhit getters around it. Assigning its
             * result to a short or int needs an explicit cast, which would drop the high bits.
             */
            public long getReadSsdHits()
            {
                return m_ReadSsdHits;
            }
            
            
            /**
             * The twelve Ssdhit getters return short values following the same Sml/Med/Lrg/Hug
             * suffix order as the main grid.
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
             * The M-prefixed getters return the int fields, which read Integer.MIN_VALUE after
             * clear.
             */
            public int getMPrtUtil()
            {
                return m_MPrtUtil;
            }
            
            
            public int getMHaUtil()
            {
                return m_MHaUtil;
            }
            
            
            public int getMImUtil()
            {
                return m_MImUtil;
            }
            
            
            public int getMDmUtil()
            {
                return m_MDmUtil;
            }
            
            
            public int getMBusUtil()
            {
                return m_MBusUtil;
            }
            
            
            public int getMHddUtil()
            {
                return m_MHddUtil;
            }
            
            
            public int getMActivity()
            {
                return m_MActivity;
            }


                /**
                 * The setters store their argument unchanged, with no range or sentinel check, and
                 * they return nothing. Passing the type's MIN_VALUE, here Integer.MIN_VALUE,
                 * produces a field that cannot be told apart from one reset by clear.
                 */
                public void setTimeId(int TimeId)
                            {
                               m_TimeId = TimeId;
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
                            
                
                public void setNumVols(int NumVols)
                            {
                               m_NumVols = NumVols;
                            }
                            
                
                /**
                 * The long setters also accept an int argument, which Java widens implicitly with
                 * no loss. For example, setReadIo(500) stores 500L.
                 */
                public void setReadIo(long ReadIo)
                            {
                               m_ReadIo = ReadIo;
                            }
                            
                
                public void setWriteIo(long WriteIo)
                            {
                               m_WriteIo = WriteIo;
                            }
                            
                
                public void setReadHits(long ReadHits)
                            {
                               m_ReadHits = ReadHits;
                            }
                            
                
                public void setWriteHits(long WriteHits)
                            {
                               m_WriteHits = WriteHits;
                            }
                            
                
                public void setReadKb(long ReadKb)
                            {
                               m_ReadKb = ReadKb;
                            }
                            
                
                public void setWriteKb(long WriteKb)
                            {
                               m_WriteKb = WriteKb;
                            }
                            
                
                public void setReadTime(long ReadTime)
                            {
                               m_ReadTime = ReadTime;
                            }
                            
                
                public void setWriteTime(long WriteTime)
                            {
                               m_WriteTime = WriteTime;
                            }
                            
                
                /**
                 * The short setters need a short argument, so an int expression must be cast
                 * first. Java's narrowing cast keeps only the low 16 bits, so (short) 40000
                 * becomes -25536, because 40000 minus 65536 is -25536. Values outside -32768 to
                 * 32767 therefore wrap before they are stored.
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
                 * The Kb setters follow the same short-only rule as the Io setters above.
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
                 * The Tm setters follow the same short-only rule, and they are the last setters of
                 * the 48-value grid.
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
                 * This setter takes a long, unlike its short neighbours, so a value computed as
                 * long can be passed without a cast.
                 */
                public void setReadSsdHits(long ReadSsdHits)
                            {
                               m_ReadSsdHits = ReadSsdHits;
                            }
                            
                
                /**
                 * The Ssdhit setters take short values and store them as-is, the same way as the
                 * main grid setters.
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
                 * The M-prefixed setters take int values and apply no check.
                 */
                public void setMPrtUtil(int MPrtUtil)
                            {
                               m_MPrtUtil = MPrtUtil;
                            }
                            
                
                public void setMHaUtil(int MHaUtil)
                            {
                               m_MHaUtil = MHaUtil;
                            }
                            
                
                public void setMImUtil(int MImUtil)
                            {
                               m_MImUtil = MImUtil;
                            }
                            
                
                public void setMDmUtil(int MDmUtil)
                            {
                               m_MDmUtil = MDmUtil;
                            }
                            
                
                public void setMBusUtil(int MBusUtil)
                            {
                               m_MBusUtil = MBusUtil;
                            }
                            
                
                public void setMHddUtil(int MHddUtil)
                            {
                               m_MHddUtil = MHddUtil;
                            }
                            
                
                public void setMActivity(int MActivity)
                            {
                               // This is the last setter. Every field can now be assigned, and no
                               // setter touches the static catalogue.
                               m_MActivity = MActivity;
                            }
                            
                


  /**
   * The dump writes one line per column in a fixed form: the constant name, a colon, two tab
   * characters, the value and a newline. For example, a row with TIME_ID set to 42 starts with
   * "TIME_ID:\t\t42\n". The order is the order of the append calls below and does not depend on
   * the Hashtable's order. A cleared row prints the MIN_VALUE numbers, such as -2147483648 for
   * ints and -32768 for shorts.
   */
  public String toString()
  {
    // StringBuffer synchronizes each append. The buffer is local to this call, so no other thread
    // can reach it.
    StringBuffer output = new StringBuffer();
    
    // The label is built with string concatenation, making one small temporary String per column
    // before it is appended.
    output.append(TIME_ID+":\t\t");
    output.append(getTimeId());
    output.append("\n");
    output.append(DEV_ID+":\t\t");
    output.append(getDevId());
    output.append("\n");
    output.append(ELEMENT_ID+":\t\t");
    output.append(getElementId());
    output.append("\n");
    output.append(INTERVAL_LEN+":\t\t");
    output.append(getIntervalLen());
    output.append("\n");
    output.append(NUM_VOLS+":\t\t");
    output.append(getNumVols());
    output.append("\n");
    output.append(READ_IO+":\t\t");
    // The long values are appended through append(long), which writes the full decimal value,
    // including the minus sign for Long.MIN_VALUE.
    output.append(getReadIo());
    output.append("\n");
    output.append(WRITE_IO+":\t\t");
    output.append(getWriteIo());
    output.append("\n");
    output.append(READ_HITS+":\t\t");
    output.append(getReadHits());
    output.append("\n");
    output.append(WRITE_HITS+":\t\t");
    output.append(getWriteHits());
    output.append("\n");
    output.append(READ_KB+":\t\t");
    output.append(getReadKb());
    output.append("\n");
    output.append(WRITE_KB+":\t\t");
    output.append(getWriteKb());
    output.append("\n");
    output.append(READ_TIME+":\t\t");
    output.append(getReadTime());
    output.append("\n");
    output.append(WRITE_TIME+":\t\t");
    output.append(getWriteTime());
    output.append("\n");
    output.append(IO_RD_HIT_SML+":\t\t");
    // StringBuffer has no append(short), so each short getter result widens to int and goes
    // through append(int). The text is the plain decimal value, for example -32768 for a cleared
    // field.
    output.append(getIoRdHitSml());
    output.append("\n");
    output.append(IO_RD_HIT_MED+":\t\t");
    output.append(getIoRdHitMed());
    output.append("\n");
    output.append(IO_RD_HIT_LRG+":\t\t");
    output.append(getIoRdHitLrg());
    output.append("\n");
    output.append(IO_RD_HIT_HUG+":\t\t");
    output.append(getIoRdHitHug());
    output.append("\n");
    output.append(IO_RD_MIS_SML+":\t\t");
    output.append(getIoRdMisSml());
    output.append("\n");
    output.append(IO_RD_MIS_MED+":\t\t");
    output.append(getIoRdMisMed());
    output.append("\n");
    output.append(IO_RD_MIS_LRG+":\t\t");
    output.append(getIoRdMisLrg());
    output.append("\n");
    output.append(IO_RD_MIS_HUG+":\t\t");
    output.append(getIoRdMisHug());
    output.append("\n");
    output.append(IO_WR_HIT_SML+":\t\t");
    output.append(getIoWrHitSml());
    output.append("\n");
    output.append(IO_WR_HIT_MED+":\t\t");
    output.append(getIoWrHitMed());
    output.append("\n");
    output.append(IO_WR_HIT_LRG+":\t\t");
    output.append(getIoWrHitLrg());
    output.append("\n");
    output.append(IO_WR_HIT_HUG+":\t\t");
    output.append(getIoWrHitHug());
    output.append("\n");
    output.append(IO_WR_MIS_SML+":\t\t");
    output.append(getIoWrMisSml());
    output.append("\n");
    output.append(IO_WR_MIS_MED+":\t\t");
    output.append(getIoWrMisMed());
    output.append("\n");
    output.append(IO_WR_MIS_LRG+":\t\t");
    output.append(getIoWrMisLrg());
    output.append("\n");
    output.append(IO_WR_MIS_HUG+":\t\t");
    output.append(getIoWrMisHug());
    output.append("\n");
    output.append(KB_RD_HIT_SML+":\t\t");
    output.append(getKbRdHitSml());
    output.append("\n");
    output.append(KB_RD_HIT_MED+":\t\t");
    output.append(getKbRdHitMed());
    output.append("\n");
    output.append(KB_RD_HIT_LRG+":\t\t");
    output.append(getKbRdHitLrg());
    output.append("\n");
    output.append(KB_RD_HIT_HUG+":\t\t");
    output.append(getKbRdHitHug());
    output.append("\n");
    output.append(KB_RD_MIS_SML+":\t\t");
    output.append(getKbRdMisSml());
    output.append("\n");
    output.append(KB_RD_MIS_MED+":\t\t");
    output.append(getKbRdMisMed());
    output.append("\n");
    output.append(KB_RD_MIS_LRG+":\t\t");
    output.append(getKbRdMisLrg());
    output.append("\n");
    output.append(KB_RD_MIS_HUG+":\t\t");
    output.append(getKbRdMisHug());
    output.append("\n");
    output.append(KB_WR_HIT_SML+":\t\t");
    output.append(getKbWrHitSml());
    output.append("\n");
    output.append(KB_WR_HIT_MED+":\t\t");
    output.append(getKbWrHitMed());
    output.append("\n");
    output.append(KB_WR_HIT_LRG+":\t\t");
    output.append(getKbWrHitLrg());
    output.append("\n");
    output.append(KB_WR_HIT_HUG+":\t\t");
    output.append(getKbWrHitHug());
    output.append("\n");
    output.append(KB_WR_MIS_SML+":\t\t");
    output.append(getKbWrMisSml());
    output.append("\n");
    output.append(KB_WR_MIS_MED+":\t\t");
    output.append(getKbWrMisMed());
    output.append("\n");
    output.append(KB_WR_MIS_LRG+":\t\t");
    output.append(getKbWrMisLrg());
    output.append("\n");
    output.append(KB_WR_MIS_HUG+":\t\t");
    output.append(getKbWrMisHug());
    output.append("\n");
    output.append(TM_RD_HIT_SML+":\t\t");
    output.append(getTmRdHitSml());
    output.append("\n");
    output.append(TM_RD_HIT_MED+":\t\t");
    output.append(getTmRdHitMed());
    output.append("\n");
    output.append(TM_RD_HIT_LRG+":\t\t");
    output.append(getTmRdHitLrg());
    output.append("\n");
    output.append(TM_RD_HIT_HUG+":\t\t");
    output.append(getTmRdHitHug());
    output.append("\n");
    output.append(TM_RD_MIS_SML+":\t\t");
    output.append(getTmRdMisSml());
    output.append("\n");
    output.append(TM_RD_MIS_MED+":\t\t");
    output.append(getTmRdMisMed());
    output.append("\n");
    output.append(TM_RD_MIS_LRG+":\t\t");
    output.append(getTmRdMisLrg());
    output.append("\n");
    output.append(TM_RD_MIS_HUG+":\t\t");
    output.append(getTmRdMisHug());
    output.append("\n");
    output.append(TM_WR_HIT_SML+":\t\t");
    output.append(getTmWrHitSml());
    output.append("\n");
    output.append(TM_WR_HIT_MED+":\t\t");
    output.append(getTmWrHitMed());
    output.append("\n");
    output.append(TM_WR_HIT_LRG+":\t\t");
    output.append(getTmWrHitLrg());
    output.append("\n");
    output.append(TM_WR_HIT_HUG+":\t\t");
    output.append(getTmWrHitHug());
    output.append("\n");
    output.append(TM_WR_MIS_SML+":\t\t");
    output.append(getTmWrMisSml());
    output.append("\n");
    output.append(TM_WR_MIS_MED+":\t\t");
    output.append(getTmWrMisMed());
    output.append("\n");
    output.append(TM_WR_MIS_LRG+":\t\t");
    output.append(getTmWrMisLrg());
    output.append("\n");
    output.append(TM_WR_MIS_HUG+":\t\t");
    output.append(getTmWrMisHug());
    output.append("\n");
    // READ_SSD_HITS is printed here through its long getter, between the Tm lines and the Ssdhit
    // lines, matching the field order.
    output.append(READ_SSD_HITS+":\t\t");
    output.append(getReadSsdHits());
    output.append("\n");
    output.append(IO_RD_SSDHIT_SML+":\t\t");
    output.append(getIoRdSsdhitSml());
    output.append("\n");
    output.append(IO_RD_SSDHIT_MED+":\t\t");
    output.append(getIoRdSsdhitMed());
    output.append("\n");
    output.append(IO_RD_SSDHIT_LRG+":\t\t");
    output.append(getIoRdSsdhitLrg());
    output.append("\n");
    output.append(IO_RD_SSDHIT_HUG+":\t\t");
    output.append(getIoRdSsdhitHug());
    output.append("\n");
    output.append(KB_RD_SSDHIT_SML+":\t\t");
    output.append(getKbRdSsdhitSml());
    output.append("\n");
    output.append(KB_RD_SSDHIT_MED+":\t\t");
    output.append(getKbRdSsdhitMed());
    output.append("\n");
    output.append(KB_RD_SSDHIT_LRG+":\t\t");
    output.append(getKbRdSsdhitLrg());
    output.append("\n");
    output.append(KB_RD_SSDHIT_HUG+":\t\t");
    output.append(getKbRdSsdhitHug());
    output.append("\n");
    output.append(TM_RD_SSDHIT_SML+":\t\t");
    output.append(getTmRdSsdhitSml());
    output.append("\n");
    output.append(TM_RD_SSDHIT_MED+":\t\t");
    output.append(getTmRdSsdhitMed());
    output.append("\n");
    output.append(TM_RD_SSDHIT_LRG+":\t\t");
    output.append(getTmRdSsdhitLrg());
    output.append("\n");
    output.append(TM_RD_SSDHIT_HUG+":\t\t");
    output.append(getTmRdSsdhitHug());
    output.append("\n");
    // The M-prefixed int columns are the last seven lines of the dump.
    output.append(M_PRT_UTIL+":\t\t");
    output.append(getMPrtUtil());
    output.append("\n");
    output.append(M_HA_UTIL+":\t\t");
    output.append(getMHaUtil());
    output.append("\n");
    output.append(M_IM_UTIL+":\t\t");
    output.append(getMImUtil());
    output.append("\n");
    output.append(M_DM_UTIL+":\t\t");
    output.append(getMDmUtil());
    output.append("\n");
    output.append(M_BUS_UTIL+":\t\t");
    output.append(getMBusUtil());
    output.append("\n");
    output.append(M_HDD_UTIL+":\t\t");
    output.append(getMHddUtil());
    output.append("\n");
    output.append(M_ACTIVITY+":\t\t");
    output.append(getMActivity());
    output.append("\n");

    // Because every line ends with a newline, the returned text always ends in "\n". Two dumps
    // concatenated directly run on without a blank line between them.
    return output.toString();
  }
  

  /**
   * Each field is reset to the minimum value of its own Java type, not to 0. This lets a stored 0
   * be told apart from a field that was never filled after the reset. Only instance fields change,
   * and the static catalogue is left as it is. Each assignment in this method must use the
   * constant that matches the field's type. Mixing them, for example Integer.MIN_VALUE into a
   * short, would not compile without a cast, and a cast would produce a different sentinel.
   */
  public void clear()
  {
    
    // The int fields, which are the identity columns and the M-prefixed columns, are reset to
    // Integer.MIN_VALUE, which is -2147483648.
    m_TimeId = Integer.MIN_VALUE;
    m_DevId = Integer.MIN_VALUE;
    m_ElementId = Integer.MIN_VALUE;
    m_IntervalLen = Integer.MIN_VALUE;
    m_NumVols = Integer.MIN_VALUE;
    // The long total fields are reset to Long.MIN_VALUE, which is -9223372036854775808.
    m_ReadIo = Long.MIN_VALUE;
    m_WriteIo = Long.MIN_VALUE;
    m_ReadHits = Long.MIN_VALUE;
    m_WriteHits = Long.MIN_VALUE;
    m_ReadKb = Long.MIN_VALUE;
    m_WriteKb = Long.MIN_VALUE;
    m_ReadTime = Long.MIN_VALUE;
    m_WriteTime = Long.MIN_VALUE;
    // The short fields are reset to Short.MIN_VALUE, which is -32768. That is also a legal stored
    // value, so code that tests for a cleared field must compare with exactly this number.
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
    // This field is a long, so it uses Long.MIN_VALUE even though the fields around it use the
    // short sentinel.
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
    m_TmRdSsdhitHug = Short.MIN_VALUE;
    // The M-prefixed ints return to Integer.MIN_VALUE, which completes the reset of every field in
    // the row.
    m_MPrtUtil = Integer.MIN_VALUE;
    m_MHaUtil = Integer.MIN_VALUE;
    m_MImUtil = Integer.MIN_VALUE;
    m_MDmUtil = Integer.MIN_VALUE;
    m_MBusUtil = Integer.MIN_VALUE;
    m_MHddUtil = Integer.MIN_VALUE;
    m_MActivity = Integer.MIN_VALUE;
    
  }

  /**
   * This static method returns the same constant used in every ColumnInfo. A subclass can hide it
   * with its own static method, but cannot override it, so a call through this class name always
   * returns T_PRF_XIV_POOL.
   */
  public static String getTablename()
  {
    return TABLE_NM;
  }
  
  /**
   * Looks up a column's metadata by exact name and returns null when the name is not in the
   * catalogue. Hashtable.get throws a NullPointerException for a null name. The stored ColumnInfo
   * itself is returned, so calling its setters changes the shared entry that every later caller
   * sees.
   */
  public static ColumnInfo getColumnInfo(String colName)
  {
    // The cast is needed because the raw Hashtable stores values as Object. It always succeeds,
    // because the static initializer only ever puts ColumnInfo objects.
    return (ColumnInfo) m_colList.get(colName);
  }
  
  /**
   * Hashtable.clone makes a shallow copy. Adding or removing keys in the returned table does not
   * change m_colList, but the ColumnInfo values are the same objects as in the catalogue, so
   * editing one of them changes the shared metadata. Hashtable iteration order is unspecified, so
   * callers should not expect the column order used by toString or clear.
   */
  public static Hashtable getColumns()
  {
    return (Hashtable) m_colList.clone();
  }
    
}
