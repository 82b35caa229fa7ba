package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract row holder for table T_PRF_XIV_SYSTEM, with one field per column and a static map of
 * column metadata. Adding a column means adding its field, name constant, map entry, getter,
 * setter, toString line and clear line together, or the parts drift apart.
 */
public abstract class TPrfXivSystemTable extends DBTable {

   protected static final String TABLE_NM = "T_PRF_XIV_SYSTEM";

   /**
    * Shared by every instance and filled once during class initialization. Keys are the exact
    * column-name constants below, so lookups are case-sensitive.
    */
   private static Hashtable m_colList = new Hashtable();

   //define columns.
   protected int m_TimeId;
   /**
    * Java initializes these fields to 0; only clear() puts in the MIN_VALUE marker, so a 0 here
    * cannot by itself be told apart from a column that was never loaded.
    */
   protected int m_ElementId;
   protected int m_IntervalLen;
   protected int m_NumVols;
   protected long m_ReadIo;
   protected long m_WriteIo;
   protected long m_ReadHits;
   protected long m_WriteHits;
   protected long m_ReadKb;
   protected long m_WriteKb;
   protected long m_ReadTime;
   protected long m_WriteTime;
   /**
    * The short fields hold -32768 to 32767. A larger value narrowed with a cast wraps instead of
    * failing: (short)40000 is -25536.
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
    * This long sits in the middle of the short fields. Its map entry is BIGINT, so keep the long
    * type if the fields are reordered.
    */
   protected long m_ReadSsdHits;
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
   protected short m_MCpuUtil;

   //----- Symbolic constants --------
   public static final String TIME_ID = "TIME_ID";
   public static final String ELEMENT_ID = "ELEMENT_ID";
   public static final String INTERVAL_LEN = "INTERVAL_LEN";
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
   public static final String M_CPU_UTIL = "M_CPU_UTIL";


    //---Setup the static block ---
    static {

         //TIME_ID.
         ColumnInfo colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(TIME_ID);
         colInfo.setDataType(Types.INTEGER);
         // put replaces any earlier entry with the same key. A duplicated constant would therefore
         // leave one column silently missing from the map.
         m_colList.put(TIME_ID, colInfo);

         //ELEMENT_ID.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(ELEMENT_ID);
         colInfo.setDataType(Types.INTEGER);
         m_colList.put(ELEMENT_ID, colInfo);

         //INTERVAL_LEN.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(INTERVAL_LEN);
         colInfo.setDataType(Types.INTEGER);
         m_colList.put(INTERVAL_LEN, colInfo);

         //NUM_VOLS.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(NUM_VOLS);
         colInfo.setDataType(Types.INTEGER);
         m_colList.put(NUM_VOLS, colInfo);

         //READ_IO.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(READ_IO);
         colInfo.setDataType(Types.BIGINT);
         m_colList.put(READ_IO, colInfo);

         //WRITE_IO.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(WRITE_IO);
         colInfo.setDataType(Types.BIGINT);
         m_colList.put(WRITE_IO, colInfo);

         //READ_HITS.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(READ_HITS);
         colInfo.setDataType(Types.BIGINT);
         m_colList.put(READ_HITS, colInfo);

         //WRITE_HITS.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(WRITE_HITS);
         colInfo.setDataType(Types.BIGINT);
         m_colList.put(WRITE_HITS, colInfo);

         //READ_KB.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(READ_KB);
         colInfo.setDataType(Types.BIGINT);
         m_colList.put(READ_KB, colInfo);

         //WRITE_KB.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(WRITE_KB);
         colInfo.setDataType(Types.BIGINT);
         m_colList.put(WRITE_KB, colInfo);

         //READ_TIME.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(READ_TIME);
         colInfo.setDataType(Types.BIGINT);
         m_colList.put(READ_TIME, colInfo);

         //WRITE_TIME.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(WRITE_TIME);
         colInfo.setDataType(Types.BIGINT);
         m_colList.put(WRITE_TIME, colInfo);

         //IO_RD_HIT_SML.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(IO_RD_HIT_SML);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(IO_RD_HIT_SML, colInfo);

         //IO_RD_HIT_MED.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(IO_RD_HIT_MED);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(IO_RD_HIT_MED, colInfo);

         //IO_RD_HIT_LRG.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(IO_RD_HIT_LRG);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(IO_RD_HIT_LRG, colInfo);

         //IO_RD_HIT_HUG.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(IO_RD_HIT_HUG);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(IO_RD_HIT_HUG, colInfo);

         //IO_RD_MIS_SML.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(IO_RD_MIS_SML);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(IO_RD_MIS_SML, colInfo);

         //IO_RD_MIS_MED.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(IO_RD_MIS_MED);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(IO_RD_MIS_MED, colInfo);

         //IO_RD_MIS_LRG.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(IO_RD_MIS_LRG);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(IO_RD_MIS_LRG, colInfo);

         //IO_RD_MIS_HUG.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(IO_RD_MIS_HUG);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(IO_RD_MIS_HUG, colInfo);

         //IO_WR_HIT_SML.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(IO_WR_HIT_SML);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(IO_WR_HIT_SML, colInfo);

         //IO_WR_HIT_MED.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(IO_WR_HIT_MED);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(IO_WR_HIT_MED, colInfo);

         //IO_WR_HIT_LRG.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(IO_WR_HIT_LRG);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(IO_WR_HIT_LRG, colInfo);

         //IO_WR_HIT_HUG.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(IO_WR_HIT_HUG);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(IO_WR_HIT_HUG, colInfo);

         //IO_WR_MIS_SML.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(IO_WR_MIS_SML);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(IO_WR_MIS_SML, colInfo);

         //IO_WR_MIS_MED.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(IO_WR_MIS_MED);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(IO_WR_MIS_MED, colInfo);

         //IO_WR_MIS_LRG.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(IO_WR_MIS_LRG);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(IO_WR_MIS_LRG, colInfo);

         //IO_WR_MIS_HUG.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(IO_WR_MIS_HUG);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(IO_WR_MIS_HUG, colInfo);

         //KB_RD_HIT_SML.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(KB_RD_HIT_SML);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(KB_RD_HIT_SML, colInfo);

         //KB_RD_HIT_MED.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(KB_RD_HIT_MED);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(KB_RD_HIT_MED, colInfo);

         //KB_RD_HIT_LRG.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(KB_RD_HIT_LRG);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(KB_RD_HIT_LRG, colInfo);

         //KB_RD_HIT_HUG.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(KB_RD_HIT_HUG);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(KB_RD_HIT_HUG, colInfo);

         //KB_RD_MIS_SML.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(KB_RD_MIS_SML);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(KB_RD_MIS_SML, colInfo);

         //KB_RD_MIS_MED.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(KB_RD_MIS_MED);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(KB_RD_MIS_MED, colInfo);

         //KB_RD_MIS_LRG.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(KB_RD_MIS_LRG);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(KB_RD_MIS_LRG, colInfo);

         //KB_RD_MIS_HUG.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(KB_RD_MIS_HUG);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(KB_RD_MIS_HUG, colInfo);

         //KB_WR_HIT_SML.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(KB_WR_HIT_SML);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(KB_WR_HIT_SML, colInfo);

         //KB_WR_HIT_MED.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(KB_WR_HIT_MED);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(KB_WR_HIT_MED, colInfo);

         //KB_WR_HIT_LRG.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(KB_WR_HIT_LRG);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(KB_WR_HIT_LRG, colInfo);

         //KB_WR_HIT_HUG.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(KB_WR_HIT_HUG);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(KB_WR_HIT_HUG, colInfo);

         //KB_WR_MIS_SML.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(KB_WR_MIS_SML);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(KB_WR_MIS_SML, colInfo);

         //KB_WR_MIS_MED.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(KB_WR_MIS_MED);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(KB_WR_MIS_MED, colInfo);

         //KB_WR_MIS_LRG.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(KB_WR_MIS_LRG);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(KB_WR_MIS_LRG, colInfo);

         //KB_WR_MIS_HUG.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(KB_WR_MIS_HUG);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(KB_WR_MIS_HUG, colInfo);

         //TM_RD_HIT_SML.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(TM_RD_HIT_SML);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(TM_RD_HIT_SML, colInfo);

         //TM_RD_HIT_MED.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(TM_RD_HIT_MED);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(TM_RD_HIT_MED, colInfo);

         //TM_RD_HIT_LRG.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(TM_RD_HIT_LRG);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(TM_RD_HIT_LRG, colInfo);

         //TM_RD_HIT_HUG.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(TM_RD_HIT_HUG);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(TM_RD_HIT_HUG, colInfo);

         //TM_RD_MIS_SML.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(TM_RD_MIS_SML);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(TM_RD_MIS_SML, colInfo);

         //TM_RD_MIS_MED.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(TM_RD_MIS_MED);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(TM_RD_MIS_MED, colInfo);

         //TM_RD_MIS_LRG.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(TM_RD_MIS_LRG);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(TM_RD_MIS_LRG, colInfo);

         //TM_RD_MIS_HUG.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(TM_RD_MIS_HUG);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(TM_RD_MIS_HUG, colInfo);

         //TM_WR_HIT_SML.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(TM_WR_HIT_SML);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(TM_WR_HIT_SML, colInfo);

         //TM_WR_HIT_MED.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(TM_WR_HIT_MED);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(TM_WR_HIT_MED, colInfo);

         //TM_WR_HIT_LRG.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(TM_WR_HIT_LRG);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(TM_WR_HIT_LRG, colInfo);

         //TM_WR_HIT_HUG.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(TM_WR_HIT_HUG);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(TM_WR_HIT_HUG, colInfo);

         //TM_WR_MIS_SML.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(TM_WR_MIS_SML);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(TM_WR_MIS_SML, colInfo);

         //TM_WR_MIS_MED.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(TM_WR_MIS_MED);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(TM_WR_MIS_MED, colInfo);

         //TM_WR_MIS_LRG.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(TM_WR_MIS_LRG);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(TM_WR_MIS_LRG, colInfo);

         //TM_WR_MIS_HUG.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(TM_WR_MIS_HUG);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(TM_WR_MIS_HUG, colInfo);

         //READ_SSD_HITS.
         colInfo = new ColumnInfo();
         // This one is BIGINT, unlike the SMALLINT entries around it, to match the long field
         // m_ReadSsdHits.
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(READ_SSD_HITS);
         colInfo.setDataType(Types.BIGINT);
         m_colList.put(READ_SSD_HITS, colInfo);

         //IO_RD_SSDHIT_SML.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(IO_RD_SSDHIT_SML);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(IO_RD_SSDHIT_SML, colInfo);

         //IO_RD_SSDHIT_MED.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(IO_RD_SSDHIT_MED);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(IO_RD_SSDHIT_MED, colInfo);

         //IO_RD_SSDHIT_LRG.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(IO_RD_SSDHIT_LRG);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(IO_RD_SSDHIT_LRG, colInfo);

         //IO_RD_SSDHIT_HUG.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(IO_RD_SSDHIT_HUG);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(IO_RD_SSDHIT_HUG, colInfo);

         //KB_RD_SSDHIT_SML.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(KB_RD_SSDHIT_SML);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(KB_RD_SSDHIT_SML, colInfo);

         //KB_RD_SSDHIT_MED.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(KB_RD_SSDHIT_MED);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(KB_RD_SSDHIT_MED, colInfo);

         //KB_RD_SSDHIT_LRG.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(KB_RD_SSDHIT_LRG);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(KB_RD_SSDHIT_LRG, colInfo);

         //KB_RD_SSDHIT_HUG.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(KB_RD_SSDHIT_HUG);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(KB_RD_SSDHIT_HUG, colInfo);

         //TM_RD_SSDHIT_SML.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(TM_RD_SSDHIT_SML);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(TM_RD_SSDHIT_SML, colInfo);

         //TM_RD_SSDHIT_MED.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(TM_RD_SSDHIT_MED);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(TM_RD_SSDHIT_MED, colInfo);

         //TM_RD_SSDHIT_LRG.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(TM_RD_SSDHIT_LRG);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(TM_RD_SSDHIT_LRG, colInfo);

         //TM_RD_SSDHIT_HUG.
         colInfo = new ColumnInfo();
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(TM_RD_SSDHIT_HUG);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(TM_RD_SSDHIT_HUG, colInfo);

         //M_CPU_UTIL.
         colInfo = new ColumnInfo();
         // This is the last entry. The map holds exactly one ColumnInfo per name constant.
         colInfo.setTableName(TABLE_NM);
         colInfo.setName(M_CPU_UTIL);
         colInfo.setDataType(Types.SMALLINT);
         m_colList.put(M_CPU_UTIL, colInfo);


    }


   /**
    * Get the value for column TIME_ID.
    *
    * @return m_TimeId
    */
   public int getTimeId() {
      return m_TimeId;
   }
   /**
    * Get the value for column ELEMENT_ID.
    *
    * @return m_ElementId
    */
   public int getElementId() {
      return m_ElementId;
   }
   /**
    * Get the value for column INTERVAL_LEN.
    *
    * @return m_IntervalLen
    */
   public int getIntervalLen() {
      return m_IntervalLen;
   }
   /**
    * Get the value for column NUM_VOLS.
    *
    * @return m_NumVols
    */
   public int getNumVols() {
      return m_NumVols;
   }
   /**
    * Get the value for column READ_IO.
    *
    * @return m_ReadIo
    */
   public long getReadIo() {
      return m_ReadIo;
   }
   /**
    * Get the value for column WRITE_IO.
    *
    * @return m_WriteIo
    */
   public long getWriteIo() {
      return m_WriteIo;
   }
   /**
    * Get the value for column READ_HITS.
    *
    * @return m_ReadHits
    */
   public long getReadHits() {
      return m_ReadHits;
   }
   /**
    * Get the value for column WRITE_HITS.
    *
    * @return m_WriteHits
    */
   public long getWriteHits() {
      return m_WriteHits;
   }
   /**
    * Get the value for column READ_KB.
    *
    * @return m_ReadKb
    */
   public long getReadKb() {
      return m_ReadKb;
   }
   /**
    * Get the value for column WRITE_KB.
    *
    * @return m_WriteKb
    */
   public long getWriteKb() {
      return m_WriteKb;
   }
   /**
    * Get the value for column READ_TIME.
    *
    * @return m_ReadTime
    */
   public long getReadTime() {
      return m_ReadTime;
   }
   /**
    * Get the value for column WRITE_TIME.
    *
    * @return m_WriteTime
    */
   public long getWriteTime() {
      return m_WriteTime;
   }
   /**
    * Get the value for column IO_RD_HIT_SML.
    *
    * @return m_IoRdHitSml
    */
   public short getIoRdHitSml() {
      return m_IoRdHitSml;
   }
   /**
    * Get the value for column IO_RD_HIT_MED.
    *
    * @return m_IoRdHitMed
    */
   public short getIoRdHitMed() {
      return m_IoRdHitMed;
   }
   /**
    * Get the value for column IO_RD_HIT_LRG.
    *
    * @return m_IoRdHitLrg
    */
   public short getIoRdHitLrg() {
      return m_IoRdHitLrg;
   }
   /**
    * Get the value for column IO_RD_HIT_HUG.
    *
    * @return m_IoRdHitHug
    */
   public short getIoRdHitHug() {
      return m_IoRdHitHug;
   }
   /**
    * Get the value for column IO_RD_MIS_SML.
    *
    * @return m_IoRdMisSml
    */
   public short getIoRdMisSml() {
      return m_IoRdMisSml;
   }
   /**
    * Get the value for column IO_RD_MIS_MED.
    *
    * @return m_IoRdMisMed
    */
   public short getIoRdMisMed() {
      return m_IoRdMisMed;
   }
   /**
    * Get the value for column IO_RD_MIS_LRG.
    *
    * @return m_IoRdMisLrg
    */
   public short getIoRdMisLrg() {
      return m_IoRdMisLrg;
   }
   /**
    * Get the value for column IO_RD_MIS_HUG.
    *
    * @return m_IoRdMisHug
    */
   public short getIoRdMisHug() {
      return m_IoRdMisHug;
   }
   /**
    * Get the value for column IO_WR_HIT_SML.
    *
    * @return m_IoWrHitSml
    */
   public short getIoWrHitSml() {
      return m_IoWrHitSml;
   }
   /**
    * Get the value for column IO_WR_HIT_MED.
    *
    * @return m_IoWrHitMed
    */
   public short getIoWrHitMed() {
      return m_IoWrHitMed;
   }
   /**
    * Get the value for column IO_WR_HIT_LRG.
    *
    * @return m_IoWrHitLrg
    */
   public short getIoWrHitLrg() {
      return m_IoWrHitLrg;
   }
   /**
    * Get the value for column IO_WR_HIT_HUG.
    *
    * @return m_IoWrHitHug
    */
   public short getIoWrHitHug() {
      return m_IoWrHitHug;
   }
   /**
    * Get the value for column IO_WR_MIS_SML.
    *
    * @return m_IoWrMisSml
    */
   public short getIoWrMisSml() {
      return m_IoWrMisSml;
   }
   /**
    * Get the value for column IO_WR_MIS_MED.
    *
    * @return m_IoWrMisMed
    */
   public short getIoWrMisMed() {
      return m_IoWrMisMed;
   }
   /**
    * Get the value for column IO_WR_MIS_LRG.
    *
    * @return m_IoWrMisLrg
    */
   public short getIoWrMisLrg() {
      return m_IoWrMisLrg;
   }
   /**
    * Get the value for column IO_WR_MIS_HUG.
    *
    * @return m_IoWrMisHug
    */
   public short getIoWrMisHug() {
      return m_IoWrMisHug;
   }
   /**
    * Get the value for column KB_RD_HIT_SML.
    *
    * @return m_KbRdHitSml
    */
   public short getKbRdHitSml() {
      return m_KbRdHitSml;
   }
   /**
    * Get the value for column KB_RD_HIT_MED.
    *
    * @return m_KbRdHitMed
    */
   public short getKbRdHitMed() {
      return m_KbRdHitMed;
   }
   /**
    * Get the value for column KB_RD_HIT_LRG.
    *
    * @return m_KbRdHitLrg
    */
   public short getKbRdHitLrg() {
      return m_KbRdHitLrg;
   }
   /**
    * Get the value for column KB_RD_HIT_HUG.
    *
    * @return m_KbRdHitHug
    */
   public short getKbRdHitHug() {
      return m_KbRdHitHug;
   }
   /**
    * Get the value for column KB_RD_MIS_SML.
    *
    * @return m_KbRdMisSml
    */
   public short getKbRdMisSml() {
      return m_KbRdMisSml;
   }
   /**
    * Get the value for column KB_RD_MIS_MED.
    *
    * @return m_KbRdMisMed
    */
   public short getKbRdMisMed() {
      return m_KbRdMisMed;
   }
   /**
    * Get the value for column KB_RD_MIS_LRG.
    *
    * @return m_KbRdMisLrg
    */
   public short getKbRdMisLrg() {
      return m_KbRdMisLrg;
   }
   /**
    * Get the value for column KB_RD_MIS_HUG.
    *
    * @return m_KbRdMisHug
    */
   public short getKbRdMisHug() {
      return m_KbRdMisHug;
   }
   /**
    * Get the value for column KB_WR_HIT_SML.
    *
    * @return m_KbWrHitSml
    */
   public short getKbWrHitSml() {
      return m_KbWrHitSml;
   }
   /**
    * Get the value for column KB_WR_HIT_MED.
    *
    * @return m_KbWrHitMed
    */
   public short getKbWrHitMed() {
      return m_KbWrHitMed;
   }
   /**
    * Get the value for column KB_WR_HIT_LRG.
    *
    * @return m_KbWrHitLrg
    */
   public short getKbWrHitLrg() {
      return m_KbWrHitLrg;
   }
   /**
    * Get the value for column KB_WR_HIT_HUG.
    *
    * @return m_KbWrHitHug
    */
   public short getKbWrHitHug() {
      return m_KbWrHitHug;
   }
   /**
    * Get the value for column KB_WR_MIS_SML.
    *
    * @return m_KbWrMisSml
    */
   public short getKbWrMisSml() {
      return m_KbWrMisSml;
   }
   /**
    * Get the value for column KB_WR_MIS_MED.
    *
    * @return m_KbWrMisMed
    */
   public short getKbWrMisMed() {
      return m_KbWrMisMed;
   }
   /**
    * Get the value for column KB_WR_MIS_LRG.
    *
    * @return m_KbWrMisLrg
    */
   public short getKbWrMisLrg() {
      return m_KbWrMisLrg;
   }
   /**
    * Get the value for column KB_WR_MIS_HUG.
    *
    * @return m_KbWrMisHug
    */
   public short getKbWrMisHug() {
      return m_KbWrMisHug;
   }
   /**
    * Get the value for column TM_RD_HIT_SML.
    *
    * @return m_TmRdHitSml
    */
   public short getTmRdHitSml() {
      return m_TmRdHitSml;
   }
   /**
    * Get the value for column TM_RD_HIT_MED.
    *
    * @return m_TmRdHitMed
    */
   public short getTmRdHitMed() {
      return m_TmRdHitMed;
   }
   /**
    * Get the value for column TM_RD_HIT_LRG.
    *
    * @return m_TmRdHitLrg
    */
   public short getTmRdHitLrg() {
      return m_TmRdHitLrg;
   }
   /**
    * Get the value for column TM_RD_HIT_HUG.
    *
    * @return m_TmRdHitHug
    */
   public short getTmRdHitHug() {
      return m_TmRdHitHug;
   }
   /**
    * Get the value for column TM_RD_MIS_SML.
    *
    * @return m_TmRdMisSml
    */
   public short getTmRdMisSml() {
      return m_TmRdMisSml;
   }
   /**
    * Get the value for column TM_RD_MIS_MED.
    *
    * @return m_TmRdMisMed
    */
   public short getTmRdMisMed() {
      return m_TmRdMisMed;
   }
   /**
    * Get the value for column TM_RD_MIS_LRG.
    *
    * @return m_TmRdMisLrg
    */
   public short getTmRdMisLrg() {
      return m_TmRdMisLrg;
   }
   /**
    * Get the value for column TM_RD_MIS_HUG.
    *
    * @return m_TmRdMisHug
    */
   public short getTmRdMisHug() {
      return m_TmRdMisHug;
   }
   /**
    * Get the value for column TM_WR_HIT_SML.
    *
    * @return m_TmWrHitSml
    */
   public short getTmWrHitSml() {
      return m_TmWrHitSml;
   }
   /**
    * Get the value for column TM_WR_HIT_MED.
    *
    * @return m_TmWrHitMed
    */
   public short getTmWrHitMed() {
      return m_TmWrHitMed;
   }
   /**
    * Get the value for column TM_WR_HIT_LRG.
    *
    * @return m_TmWrHitLrg
    */
   public short getTmWrHitLrg() {
      return m_TmWrHitLrg;
   }
   /**
    * Get the value for column TM_WR_HIT_HUG.
    *
    * @return m_TmWrHitHug
    */
   public short getTmWrHitHug() {
      return m_TmWrHitHug;
   }
   /**
    * Get the value for column TM_WR_MIS_SML.
    *
    * @return m_TmWrMisSml
    */
   public short getTmWrMisSml() {
      return m_TmWrMisSml;
   }
   /**
    * Get the value for column TM_WR_MIS_MED.
    *
    * @return m_TmWrMisMed
    */
   public short getTmWrMisMed() {
      return m_TmWrMisMed;
   }
   /**
    * Get the value for column TM_WR_MIS_LRG.
    *
    * @return m_TmWrMisLrg
    */
   public short getTmWrMisLrg() {
      return m_TmWrMisLrg;
   }
   /**
    * Get the value for column TM_WR_MIS_HUG.
    *
    * @return m_TmWrMisHug
    */
   public short getTmWrMisHug() {
      return m_TmWrMisHug;
   }
   /**
    * Get the value for column READ_SSD_HITS.
    *
    * @return m_ReadSsdHits
    */
   public long getReadSsdHits() {
      return m_ReadSsdHits;
   }
   /**
    * Get the value for column IO_RD_SSDHIT_SML.
    *
    * @return m_IoRdSsdhitSml
    */
   public short getIoRdSsdhitSml() {
      return m_IoRdSsdhitSml;
   }
   /**
    * Get the value for column IO_RD_SSDHIT_MED.
    *
    * @return m_IoRdSsdhitMed
    */
   public short getIoRdSsdhitMed() {
      return m_IoRdSsdhitMed;
   }
   /**
    * Get the value for column IO_RD_SSDHIT_LRG.
    *
    * @return m_IoRdSsdhitLrg
    */
   public short getIoRdSsdhitLrg() {
      return m_IoRdSsdhitLrg;
   }
   /**
    * Get the value for column IO_RD_SSDHIT_HUG.
    *
    * @return m_IoRdSsdhitHug
    */
   public short getIoRdSsdhitHug() {
      return m_IoRdSsdhitHug;
   }
   /**
    * Get the value for column KB_RD_SSDHIT_SML.
    *
    * @return m_KbRdSsdhitSml
    */
   public short getKbRdSsdhitSml() {
      return m_KbRdSsdhitSml;
   }
   /**
    * Get the value for column KB_RD_SSDHIT_MED.
    *
    * @return m_KbRdSsdhitMed
    */
   public short getKbRdSsdhitMed() {
      return m_KbRdSsdhitMed;
   }
   /**
    * Get the value for column KB_RD_SSDHIT_LRG.
    *
    * @return m_KbRdSsdhitLrg
    */
   public short getKbRdSsdhitLrg() {
      return m_KbRdSsdhitLrg;
   }
   /**
    * Get the value for column KB_RD_SSDHIT_HUG.
    *
    * @return m_KbRdSsdhitHug
    */
   public short getKbRdSsdhitHug() {
      return m_KbRdSsdhitHug;
   }
   /**
    * Get the value for column TM_RD_SSDHIT_SML.
    *
    * @return m_TmRdSsdhitSml
    */
   public short getTmRdSsdhitSml() {
      return m_TmRdSsdhitSml;
   }
   /**
    * Get the value for column TM_RD_SSDHIT_MED.
    *
    * @return m_TmRdSsdhitMed
    */
   public short getTmRdSsdhitMed() {
      return m_TmRdSsdhitMed;
   }
   /**
    * Get the value for column TM_RD_SSDHIT_LRG.
    *
    * @return m_TmRdSsdhitLrg
    */
   public short getTmRdSsdhitLrg() {
      return m_TmRdSsdhitLrg;
   }
   /**
    * Get the value for column TM_RD_SSDHIT_HUG.
    *
    * @return m_TmRdSsdhitHug
    */
   public short getTmRdSsdhitHug() {
      return m_TmRdSsdhitHug;
   }
   /**
    * Get the value for column M_CPU_UTIL.
    *
    * @return m_MCpuUtil
    */
   public short getMCpuUtil() {
      return m_MCpuUtil;
   }


   /**
    * Set the value for column TIME_ID.
    *
    * @param TimeId
    */
   public void setTimeId(int TimeId) {
      m_TimeId = TimeId;
   }
   /**
    * Set the value for column ELEMENT_ID.
    *
    * @param ElementId
    */
   public void setElementId(int ElementId) {
      m_ElementId = ElementId;
   }
   /**
    * Set the value for column INTERVAL_LEN.
    *
    * @param IntervalLen
    */
   public void setIntervalLen(int IntervalLen) {
      m_IntervalLen = IntervalLen;
   }
   /**
    * Set the value for column NUM_VOLS.
    *
    * @param NumVols
    */
   public void setNumVols(int NumVols) {
      m_NumVols = NumVols;
   }
   /**
    * Set the value for column READ_IO.
    *
    * @param ReadIo
    */
   public void setReadIo(long ReadIo) {
      m_ReadIo = ReadIo;
   }
   /**
    * Set the value for column WRITE_IO.
    *
    * @param WriteIo
    */
   public void setWriteIo(long WriteIo) {
      m_WriteIo = WriteIo;
   }
   /**
    * Set the value for column READ_HITS.
    *
    * @param ReadHits
    */
   public void setReadHits(long ReadHits) {
      m_ReadHits = ReadHits;
   }
   /**
    * Set the value for column WRITE_HITS.
    *
    * @param WriteHits
    */
   public void setWriteHits(long WriteHits) {
      m_WriteHits = WriteHits;
   }
   /**
    * Set the value for column READ_KB.
    *
    * @param ReadKb
    */
   public void setReadKb(long ReadKb) {
      m_ReadKb = ReadKb;
   }
   /**
    * Set the value for column WRITE_KB.
    *
    * @param WriteKb
    */
   public void setWriteKb(long WriteKb) {
      m_WriteKb = WriteKb;
   }
   /**
    * Set the value for column READ_TIME.
    *
    * @param ReadTime
    */
   public void setReadTime(long ReadTime) {
      m_ReadTime = ReadTime;
   }
   /**
    * Set the value for column WRITE_TIME.
    *
    * @param WriteTime
    */
   public void setWriteTime(long WriteTime) {
      m_WriteTime = WriteTime;
   }
   /**
    * Set the value for column IO_RD_HIT_SML.
    *
    * @param IoRdHitSml
    */
   public void setIoRdHitSml(short IoRdHitSml) {
      // There is no range check. Callers holding an int or long must narrow it themselves, and
      // values outside the short range wrap.
      m_IoRdHitSml = IoRdHitSml;
   }
   /**
    * Set the value for column IO_RD_HIT_MED.
    *
    * @param IoRdHitMed
    */
   public void setIoRdHitMed(short IoRdHitMed) {
      m_IoRdHitMed = IoRdHitMed;
   }
   /**
    * Set the value for column IO_RD_HIT_LRG.
    *
    * @param IoRdHitLrg
    */
   public void setIoRdHitLrg(short IoRdHitLrg) {
      m_IoRdHitLrg = IoRdHitLrg;
   }
   /**
    * Set the value for column IO_RD_HIT_HUG.
    *
    * @param IoRdHitHug
    */
   public void setIoRdHitHug(short IoRdHitHug) {
      m_IoRdHitHug = IoRdHitHug;
   }
   /**
    * Set the value for column IO_RD_MIS_SML.
    *
    * @param IoRdMisSml
    */
   public void setIoRdMisSml(short IoRdMisSml) {
      m_IoRdMisSml = IoRdMisSml;
   }
   /**
    * Set the value for column IO_RD_MIS_MED.
    *
    * @param IoRdMisMed
    */
   public void setIoRdMisMed(short IoRdMisMed) {
      m_IoRdMisMed = IoRdMisMed;
   }
   /**
    * Set the value for column IO_RD_MIS_LRG.
    *
    * @param IoRdMisLrg
    */
   public void setIoRdMisLrg(short IoRdMisLrg) {
      m_IoRdMisLrg = IoRdMisLrg;
   }
   /**
    * Set the value for column IO_RD_MIS_HUG.
    *
    * @param IoRdMisHug
    */
   public void setIoRdMisHug(short IoRdMisHug) {
      m_IoRdMisHug = IoRdMisHug;
   }
   /**
    * Set the value for column IO_WR_HIT_SML.
    *
    * @param IoWrHitSml
    */
   public void setIoWrHitSml(short IoWrHitSml) {
      m_IoWrHitSml = IoWrHitSml;
   }
   /**
    * Set the value for column IO_WR_HIT_MED.
    *
    * @param IoWrHitMed
    */
   public void setIoWrHitMed(short IoWrHitMed) {
      m_IoWrHitMed = IoWrHitMed;
   }
   /**
    * Set the value for column IO_WR_HIT_LRG.
    *
    * @param IoWrHitLrg
    */
   public void setIoWrHitLrg(short IoWrHitLrg) {
      m_IoWrHitLrg = IoWrHitLrg;
   }
   /**
    * Set the value for column IO_WR_HIT_HUG.
    *
    * @param IoWrHitHug
    */
   public void setIoWrHitHug(short IoWrHitHug) {
      m_IoWrHitHug = IoWrHitHug;
   }
   /**
    * Set the value for column IO_WR_MIS_SML.
    *
    * @param IoWrMisSml
    */
   public void setIoWrMisSml(short IoWrMisSml) {
      m_IoWrMisSml = IoWrMisSml;
   }
   /**
    * Set the value for column IO_WR_MIS_MED.
    *
    * @param IoWrMisMed
    */
   public void setIoWrMisMed(short IoWrMisMed) {
      m_IoWrMisMed = IoWrMisMed;
   }
   /**
    * Set the value for column IO_WR_MIS_LRG.
    *
    * @param IoWrMisLrg
    */
   public void setIoWrMisLrg(short IoWrMisLrg) {
      m_IoWrMisLrg = IoWrMisLrg;
   }
   /**
    * Set the value for column IO_WR_MIS_HUG.
    *
    * @param IoWrMisHug
    */
   public void setIoWrMisHug(short IoWrMisHug) {
      m_IoWrMisHug = IoWrMisHug;
   }
   /**
    * Set the value for column KB_RD_HIT_SML.
    *
    * @param KbRdHitSml
    */
   public void setKbRdHitSml(short KbRdHitSml) {
      m_KbRdHitSml = KbRdHitSml;
   }
   /**
    * Set the value for column KB_RD_HIT_MED.
    *
    * @param KbRdHitMed
    */
   public void setKbRdHitMed(short KbRdHitMed) {
      m_KbRdHitMed = KbRdHitMed;
   }
   /**
    * Set the value for column KB_RD_HIT_LRG.
    *
    * @param KbRdHitLrg
    */
   public void setKbRdHitLrg(short KbRdHitLrg) {
      m_KbRdHitLrg = KbRdHitLrg;
   }
   /**
    * Set the value for column KB_RD_HIT_HUG.
    *
    * @param KbRdHitHug
    */
   public void setKbRdHitHug(short KbRdHitHug) {
      m_KbRdHitHug = KbRdHitHug;
   }
   /**
    * Set the value for column KB_RD_MIS_SML.
    *
    * @param KbRdMisSml
    */
   public void setKbRdMisSml(short KbRdMisSml) {
      m_KbRdMisSml = KbRdMisSml;
   }
   /**
    * Set the value for column KB_RD_MIS_MED.
    *
    * @param KbRdMisMed
    */
   public void setKbRdMisMed(short KbRdMisMed) {
      m_KbRdMisMed = KbRdMisMed;
   }
   /**
    * Set the value for column KB_RD_MIS_LRG.
    *
    * @param KbRdMisLrg
    */
   public void setKbRdMisLrg(short KbRdMisLrg) {
      m_KbRdMisLrg = KbRdMisLrg;
   }
   /**
    * Set the value for column KB_RD_MIS_HUG.
    *
    * @param KbRdMisHug
    */
   public void setKbRdMisHug(short KbRdMisHug) {
      m_KbRdMisHug = KbRdMisHug;
   }
   /**
    * Set the value for column KB_WR_HIT_SML.
    *
    * @param KbWrHitSml
    */
   public void setKbWrHitSml(short KbWrHitSml) {
      m_KbWrHitSml = KbWrHitSml;
   }
   /**
    * Set the value for column KB_WR_HIT_MED.
    *
    * @param KbWrHitMed
    */
   public void setKbWrHitMed(short KbWrHitMed) {
      m_KbWrHitMed = KbWrHitMed;
   }
   /**
    * Set the value for column KB_WR_HIT_LRG.
    *
    * @param KbWrHitLrg
    */
   public void setKbWrHitLrg(short KbWrHitLrg) {
      m_KbWrHitLrg = KbWrHitLrg;
   }
   /**
    * Set the value for column KB_WR_HIT_HUG.
    *
    * @param KbWrHitHug
    */
   public void setKbWrHitHug(short KbWrHitHug) {
      m_KbWrHitHug = KbWrHitHug;
   }
   /**
    * Set the value for column KB_WR_MIS_SML.
    *
    * @param KbWrMisSml
    */
   public void setKbWrMisSml(short KbWrMisSml) {
      m_KbWrMisSml = KbWrMisSml;
   }
   /**
    * Set the value for column KB_WR_MIS_MED.
    *
    * @param KbWrMisMed
    */
   public void setKbWrMisMed(short KbWrMisMed) {
      m_KbWrMisMed = KbWrMisMed;
   }
   /**
    * Set the value for column KB_WR_MIS_LRG.
    *
    * @param KbWrMisLrg
    */
   public void setKbWrMisLrg(short KbWrMisLrg) {
      m_KbWrMisLrg = KbWrMisLrg;
   }
   /**
    * Set the value for column KB_WR_MIS_HUG.
    *
    * @param KbWrMisHug
    */
   public void setKbWrMisHug(short KbWrMisHug) {
      m_KbWrMisHug = KbWrMisHug;
   }
   /**
    * Set the value for column TM_RD_HIT_SML.
    *
    * @param TmRdHitSml
    */
   public void setTmRdHitSml(short TmRdHitSml) {
      m_TmRdHitSml = TmRdHitSml;
   }
   /**
    * Set the value for column TM_RD_HIT_MED.
    *
    * @param TmRdHitMed
    */
   public void setTmRdHitMed(short TmRdHitMed) {
      m_TmRdHitMed = TmRdHitMed;
   }
   /**
    * Set the value for column TM_RD_HIT_LRG.
    *
    * @param TmRdHitLrg
    */
   public void setTmRdHitLrg(short TmRdHitLrg) {
      m_TmRdHitLrg = TmRdHitLrg;
   }
   /**
    * Set the value for column TM_RD_HIT_HUG.
    *
    * @param TmRdHitHug
    */
   public void setTmRdHitHug(short TmRdHitHug) {
      m_TmRdHitHug = TmRdHitHug;
   }
   /**
    * Set the value for column TM_RD_MIS_SML.
    *
    * @param TmRdMisSml
    */
   public void setTmRdMisSml(short TmRdMisSml) {
      m_TmRdMisSml = TmRdMisSml;
   }
   /**
    * Set the value for column TM_RD_MIS_MED.
    *
    * @param TmRdMisMed
    */
   public void setTmRdMisMed(short TmRdMisMed) {
      m_TmRdMisMed = TmRdMisMed;
   }
   /**
    * Set the value for column TM_RD_MIS_LRG.
    *
    * @param TmRdMisLrg
    */
   public void setTmRdMisLrg(short TmRdMisLrg) {
      m_TmRdMisLrg = TmRdMisLrg;
   }
   /**
    * Set the value for column TM_RD_MIS_HUG.
    *
    * @param TmRdMisHug
    */
   public void setTmRdMisHug(short TmRdMisHug) {
      m_TmRdMisHug = TmRdMisHug;
   }
   /**
    * Set the value for column TM_WR_HIT_SML.
    *
    * @param TmWrHitSml
    */
   public void setTmWrHitSml(short TmWrHitSml) {
      m_TmWrHitSml = TmWrHitSml;
   }
   /**
    * Set the value for column TM_WR_HIT_MED.
    *
    * @param TmWrHitMed
    */
   public void setTmWrHitMed(short TmWrHitMed) {
      m_TmWrHitMed = TmWrHitMed;
   }
   /**
    * Set the value for column TM_WR_HIT_LRG.
    *
    * @param TmWrHitLrg
    */
   public void setTmWrHitLrg(short TmWrHitLrg) {
      m_TmWrHitLrg = TmWrHitLrg;
   }
   /**
    * Set the value for column TM_WR_HIT_HUG.
    *
    * @param TmWrHitHug
    */
   public void setTmWrHitHug(short TmWrHitHug) {
      m_TmWrHitHug = TmWrHitHug;
   }
   /**
    * Set the value for column TM_WR_MIS_SML.
    *
    * @param TmWrMisSml
    */
   public void setTmWrMisSml(short TmWrMisSml) {
      m_TmWrMisSml = TmWrMisSml;
   }
   /**
    * Set the value for column TM_WR_MIS_MED.
    *
    * @param TmWrMisMed
    */
   public void setTmWrMisMed(short TmWrMisMed) {
      m_TmWrMisMed = TmWrMisMed;
   }
   /**
    * Set the value for column TM_WR_MIS_LRG.
    *
    * @param TmWrMisLrg
    */
   public void setTmWrMisLrg(short TmWrMisLrg) {
      m_TmWrMisLrg = TmWrMisLrg;
   }
   /**
    * Set the value for column TM_WR_MIS_HUG.
    *
    * @param TmWrMisHug
    */
   public void setTmWrMisHug(short TmWrMisHug) {
      m_TmWrMisHug = TmWrMisHug;
   }
   /**
    * Set the value for column READ_SSD_HITS.
    *
    * @param ReadSsdHits
    */
   public void setReadSsdHits(long ReadSsdHits) {
      m_ReadSsdHits = ReadSsdHits;
   }
   /**
    * Set the value for column IO_RD_SSDHIT_SML.
    *
    * @param IoRdSsdhitSml
    */
   public void setIoRdSsdhitSml(short IoRdSsdhitSml) {
      m_IoRdSsdhitSml = IoRdSsdhitSml;
   }
   /**
    * Set the value for column IO_RD_SSDHIT_MED.
    *
    * @param IoRdSsdhitMed
    */
   public void setIoRdSsdhitMed(short IoRdSsdhitMed) {
      m_IoRdSsdhitMed = IoRdSsdhitMed;
   }
   /**
    * Set the value for column IO_RD_SSDHIT_LRG.
    *
    * @param IoRdSsdhitLrg
    */
   public void setIoRdSsdhitLrg(short IoRdSsdhitLrg) {
      m_IoRdSsdhitLrg = IoRdSsdhitLrg;
   }
   /**
    * Set the value for column IO_RD_SSDHIT_HUG.
    *
    * @param IoRdSsdhitHug
    */
   public void setIoRdSsdhitHug(short IoRdSsdhitHug) {
      m_IoRdSsdhitHug = IoRdSsdhitHug;
   }
   /**
    * Set the value for column KB_RD_SSDHIT_SML.
    *
    * @param KbRdSsdhitSml
    */
   public void setKbRdSsdhitSml(short KbRdSsdhitSml) {
      m_KbRdSsdhitSml = KbRdSsdhitSml;
   }
   /**
    * Set the value for column KB_RD_SSDHIT_MED.
    *
    * @param KbRdSsdhitMed
    */
   public void setKbRdSsdhitMed(short KbRdSsdhitMed) {
      m_KbRdSsdhitMed = KbRdSsdhitMed;
   }
   /**
    * Set the value for column KB_RD_SSDHIT_LRG.
    *
    * @param KbRdSsdhitLrg
    */
   public void setKbRdSsdhitLrg(short KbRdSsdhitLrg) {
      m_KbRdSsdhitLrg = KbRdSsdhitLrg;
   }
   /**
    * Set the value for column KB_RD_SSDHIT_HUG.
    *
    * @param KbRdSsdhitHug
    */
   public void setKbRdSsdhitHug(short KbRdSsdhitHug) {
      m_KbRdSsdhitHug = KbRdSsdhitHug;
   }
   /**
    * Set the value for column TM_RD_SSDHIT_SML.
    *
    * @param TmRdSsdhitSml
    */
   public void setTmRdSsdhitSml(short TmRdSsdhitSml) {
      m_TmRdSsdhitSml = TmRdSsdhitSml;
   }
   /**
    * Set the value for column TM_RD_SSDHIT_MED.
    *
    * @param TmRdSsdhitMed
    */
   public void setTmRdSsdhitMed(short TmRdSsdhitMed) {
      m_TmRdSsdhitMed = TmRdSsdhitMed;
   }
   /**
    * Set the value for column TM_RD_SSDHIT_LRG.
    *
    * @param TmRdSsdhitLrg
    */
   public void setTmRdSsdhitLrg(short TmRdSsdhitLrg) {
      m_TmRdSsdhitLrg = TmRdSsdhitLrg;
   }
   /**
    * Set the value for column TM_RD_SSDHIT_HUG.
    *
    * @param TmRdSsdhitHug
    */
   public void setTmRdSsdhitHug(short TmRdSsdhitHug) {
      m_TmRdSsdhitHug = TmRdSsdhitHug;
   }
   /**
    * Set the value for column M_CPU_UTIL.
    *
    * @param MCpuUtil
    */
   public void setMCpuUtil(short MCpuUtil) {
      m_MCpuUtil = MCpuUtil;
   }


   /**
    * Print all column names and values.
    */
   @Override
   public String toString() {
      // The label order follows the field declaration order, not the order of the Hashtable.
      // Values left by clear() print as the raw MIN_VALUE numbers, for example -32768 for the
      // short columns.
      StringBuffer output = new StringBuffer();
      output.append("TIME_ID:\t\t");
      output.append(getTimeId());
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
      output.append(getReadSsdHits());
      output.append("\n");
      // The longer names still get two tabs, so these lines may not line up in columns with the
      // shorter labels.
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
      return (output.toString());
   }

   /**
    * Clear members to min values.
    */
   public void clear() {
      // Set all values to min value for a default row from db load.
      m_TimeId             = Integer.MIN_VALUE;
      // Each field gets the MIN_VALUE of its own type, as a marker for "not set" in a default row
      // from a database load. Code reading the getters after a clear sees -2147483648,
      // -9223372036854775808 or -32768, not 0.
      m_ElementId          = Integer.MIN_VALUE;
      m_IntervalLen        = Integer.MIN_VALUE;
      m_NumVols            = Integer.MIN_VALUE;
      m_ReadIo             = Long.MIN_VALUE;
      m_WriteIo            = Long.MIN_VALUE;
      m_ReadHits           = Long.MIN_VALUE;
      m_WriteHits          = Long.MIN_VALUE;
      m_ReadKb             = Long.MIN_VALUE;
      m_WriteKb            = Long.MIN_VALUE;
      m_ReadTime           = Long.MIN_VALUE;
      m_WriteTime          = Long.MIN_VALUE;
      m_IoRdHitSml         = Short.MIN_VALUE;
      m_IoRdHitMed         = Short.MIN_VALUE;
      m_IoRdHitLrg         = Short.MIN_VALUE;
      m_IoRdHitHug         = Short.MIN_VALUE;
      m_IoRdMisSml         = Short.MIN_VALUE;
      m_IoRdMisMed         = Short.MIN_VALUE;
      m_IoRdMisLrg         = Short.MIN_VALUE;
      m_IoRdMisHug         = Short.MIN_VALUE;
      m_IoWrHitSml         = Short.MIN_VALUE;
      m_IoWrHitMed         = Short.MIN_VALUE;
      m_IoWrHitLrg         = Short.MIN_VALUE;
      m_IoWrHitHug         = Short.MIN_VALUE;
      m_IoWrMisSml         = Short.MIN_VALUE;
      m_IoWrMisMed         = Short.MIN_VALUE;
      m_IoWrMisLrg         = Short.MIN_VALUE;
      m_IoWrMisHug         = Short.MIN_VALUE;
      m_KbRdHitSml         = Short.MIN_VALUE;
      m_KbRdHitMed         = Short.MIN_VALUE;
      m_KbRdHitLrg         = Short.MIN_VALUE;
      m_KbRdHitHug         = Short.MIN_VALUE;
      m_KbRdMisSml         = Short.MIN_VALUE;
      m_KbRdMisMed         = Short.MIN_VALUE;
      m_KbRdMisLrg         = Short.MIN_VALUE;
      m_KbRdMisHug         = Short.MIN_VALUE;
      m_KbWrHitSml         = Short.MIN_VALUE;
      m_KbWrHitMed         = Short.MIN_VALUE;
      m_KbWrHitLrg         = Short.MIN_VALUE;
      m_KbWrHitHug         = Short.MIN_VALUE;
      m_KbWrMisSml         = Short.MIN_VALUE;
      m_KbWrMisMed         = Short.MIN_VALUE;
      m_KbWrMisLrg         = Short.MIN_VALUE;
      m_KbWrMisHug         = Short.MIN_VALUE;
      m_TmRdHitSml         = Short.MIN_VALUE;
      m_TmRdHitMed         = Short.MIN_VALUE;
      m_TmRdHitLrg         = Short.MIN_VALUE;
      m_TmRdHitHug         = Short.MIN_VALUE;
      m_TmRdMisSml         = Short.MIN_VALUE;
      m_TmRdMisMed         = Short.MIN_VALUE;
      m_TmRdMisLrg         = Short.MIN_VALUE;
      m_TmRdMisHug         = Short.MIN_VALUE;
      m_TmWrHitSml         = Short.MIN_VALUE;
      m_TmWrHitMed         = Short.MIN_VALUE;
      m_TmWrHitLrg         = Short.MIN_VALUE;
      m_TmWrHitHug         = Short.MIN_VALUE;
      m_TmWrMisSml         = Short.MIN_VALUE;
      m_TmWrMisMed         = Short.MIN_VALUE;
      m_TmWrMisLrg         = Short.MIN_VALUE;
      m_TmWrMisHug         = Short.MIN_VALUE;
      // A long field takes Long.MIN_VALUE even though its neighbours are short.
      m_ReadSsdHits        = Long.MIN_VALUE;
      m_IoRdSsdhitSml      = Short.MIN_VALUE;
      m_IoRdSsdhitMed      = Short.MIN_VALUE;
      m_IoRdSsdhitLrg      = Short.MIN_VALUE;
      m_IoRdSsdhitHug      = Short.MIN_VALUE;
      m_KbRdSsdhitSml      = Short.MIN_VALUE;
      m_KbRdSsdhitMed      = Short.MIN_VALUE;
      m_KbRdSsdhitLrg      = Short.MIN_VALUE;
      m_KbRdSsdhitHug      = Short.MIN_VALUE;
      m_TmRdSsdhitSml      = Short.MIN_VALUE;
      m_TmRdSsdhitMed      = Short.MIN_VALUE;
      m_TmRdSsdhitLrg      = Short.MIN_VALUE;
      m_TmRdSsdhitHug      = Short.MIN_VALUE;
      m_MCpuUtil           = Short.MIN_VALUE;

   }


   /**
    * Returns the same table name given to every ColumnInfo in the map.
    */
   public static String getTablename() {
      return TABLE_NM;
   }

   /**
    * Returns null for a name that is not a key, including a name spelled in another case. A null
    * argument makes Hashtable.get throw NullPointerException.
    */
   public static ColumnInfo getColumnInfo(String colName) {
      return (ColumnInfo)m_colList.get(colName);
   }

   /**
    * The clone is shallow. Callers can add or remove keys without touching the shared map, but the
    * ColumnInfo objects are the same instances, so changing one changes the metadata that every
    * caller sees.
    */
   public static Hashtable getColumns() {
      //return a clone.
      return (Hashtable)m_colList.clone();
   }

}
