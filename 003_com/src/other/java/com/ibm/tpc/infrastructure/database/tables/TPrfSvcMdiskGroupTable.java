package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Table object for T_PRF_SVC_MDISK_GROUP table.
 */
public abstract class TPrfSvcMdiskGroupTable extends DBTable
{

   /**
    * The table name.
    */
   protected static final String TABLE_NM = "T_PRF_SVC_MDISK_GROUP";

   /**
    * A list of the column objects for the columns in the table.
    */
   private static Hashtable m_colList = new Hashtable();

   /**
    * The TIME_ID column.
    */
   protected int m_TimeId;

   /**
    * The ELEMENT_ID column.
    */
   protected int m_ElementId;

   /**
    * The INTERVAL_LEN column.
    */
   protected int m_IntervalLen;

   /**
    * The NUM_MDISKS column.
    */
   protected short m_NumMdisks;

   /**
    * The NUM_VDISKS column.
    */
   protected short m_NumVdisks;

   /**
    * The MDSK_READ_IO column.
    */
   protected long m_MdskReadIo;

   /**
    * The MDSK_WRITE_IO column.
    */
   protected long m_MdskWriteIo;

   /**
    * The MDSK_READ_KB column.
    */
   protected long m_MdskReadKb;

   /**
    * The MDSK_WRITE_KB column.
    */
   protected long m_MdskWriteKb;

   /**
    * The MDSK_READ_E_TIME column.
    */
   protected long m_MdskReadETime;

   /**
    * The MDSK_WRITE_E_TIME column.
    */
   protected long m_MdskWriteETime;

   /**
    * The MDSK_READ_Q_TIME column.
    */
   protected long m_MdskReadQTime;

   /**
    * The MDSK_WRITE_Q_TIME column.
    */
   protected long m_MdskWriteQTime;

   /**
    * The VDSK_READ_IO column.
    */
   protected long m_VdskReadIo;

   /**
    * The VDSK_WRITE_IO column.
    */
   protected long m_VdskWriteIo;

   /**
    * The VDSK_READ_KB column.
    */
   protected long m_VdskReadKb;

   /**
    * The VDSK_WRITE_KB column.
    */
   protected long m_VdskWriteKb;

   /**
    * The VDSK_READ_TIME column.
    */
   protected long m_VdskReadTime;

   /**
    * The VDSK_WRITE_TIME column.
    */
   protected long m_VdskWriteTime;

   /**
    * The MDSK_PEAK_READ_E_TIME column.
    */
   protected long m_MdskPeakReadETime;

   /**
    * The MDSK_PEAK_WRITE_E_TIME column.
    */
   protected long m_MdskPeakWriteETime;

   /**
    * The MDSK_PEAK_READ_Q_TIME column.
    */
   protected long m_MdskPeakReadQTime;

   /**
    * The MDSK_PEAK_WRITE_Q_TIME column.
    */
   protected long m_MdskPeakWriteQTime;

   /**
    * The DEV_ID column.
    */
   protected int m_DevId;

   /**
    * The M_PRT_UTIL column.
    */
   protected int m_MPrtUtil;

   /**
    * The M_HA_UTIL column.
    */
   protected int m_MHaUtil;

   /**
    * The M_SMP_UTIL column.
    */
   protected int m_MSmpUtil;

   /**
    * The M_BUS_UTIL column.
    */
   protected int m_MBusUtil;

   /**
    * The M_DA_UTIL column.
    */
   protected int m_MDaUtil;

   /**
    * The M_HDD_UTIL column.
    */
   protected int m_MHddUtil;

   /**
    * The VDSK_PEAK_READ_TIME column.
    */
   protected int m_VdskPeakReadTime;

   /**
    * The VDSK_PEAK_WRITE_TIME column.
    */
   protected int m_VdskPeakWriteTime;

   /**
    * The VDSK_GM_WRITES column.
    */
   protected long m_VdskGmWrites;

   /**
    * The VDSK_GM_WRITE_OLAPS column.
    */
   protected long m_VdskGmWriteOlaps;

   /**
    * The VDSK_GM_WRITE_TIME column.
    */
   protected long m_VdskGmWriteTime;

   /**
    * The VDSK_READ_CACHE_KB column.
    */
   protected long m_VdskReadCacheKb;

   /**
    * The VDSK_WRITE_CACHE_KB column.
    */
   protected long m_VdskWriteCacheKb;

   /**
    * The VDSK_READ_TRKS column.
    */
   protected long m_VdskReadTrks;

   /**
    * The VDSK_WRITE_TRKS column.
    */
   protected long m_VdskWriteTrks;

   /**
    * The VDSK_WRITE_FAST_TRKS column.
    */
   protected long m_VdskWriteFastTrks;

   /**
    * The VDSK_WRITE_THRU_TRKS column.
    */
   protected long m_VdskWriteThruTrks;

   /**
    * The VDSK_WRITE_FLSH_TRKS column.
    */
   protected long m_VdskWriteFlshTrks;

   /**
    * The VDSK_WRITE_OFLW_TRKS column.
    */
   protected long m_VdskWriteOflwTrks;

   /**
    * The VDSK_PRESTAGE_TRKS column.
    */
   protected long m_VdskPrestageTrks;

   /**
    * The VDSK_DESTAGE_TRKS column.
    */
   protected long m_VdskDestageTrks;

   /**
    * The VDSK_READ_HIT_TRKS column.
    */
   protected long m_VdskReadHitTrks;

   /**
    * The VDSK_PRESTAGE_HIT_TRKS column.
    */
   protected long m_VdskPrestageHitTrks;

   /**
    * The VDSK_DIRTY_WRITE_HIT_TRKS column.
    */
   protected long m_VdskDirtyWriteHitTrks;

   /**
    * The VDSK_HOST_TIME column.
    */
   protected long m_VdskHostTime;

   /**
    * The M_ACTIVITY column.
    */
   protected int m_MActivity;

   /**
    * The column name for the TIME_ID column.
    */
   public static final String TIME_ID = "TIME_ID";

   /**
    * The column name for the ELEMENT_ID column.
    */
   public static final String ELEMENT_ID = "ELEMENT_ID";

   /**
    * The column name for the INTERVAL_LEN column.
    */
   public static final String INTERVAL_LEN = "INTERVAL_LEN";

   /**
    * The column name for the NUM_MDISKS column.
    */
   public static final String NUM_MDISKS = "NUM_MDISKS";

   /**
    * The column name for the NUM_VDISKS column.
    */
   public static final String NUM_VDISKS = "NUM_VDISKS";

   /**
    * The column name for the MDSK_READ_IO column.
    */
   public static final String MDSK_READ_IO = "MDSK_READ_IO";

   /**
    * The column name for the MDSK_WRITE_IO column.
    */
   public static final String MDSK_WRITE_IO = "MDSK_WRITE_IO";

   /**
    * The column name for the MDSK_READ_KB column.
    */
   public static final String MDSK_READ_KB = "MDSK_READ_KB";

   /**
    * The column name for the MDSK_WRITE_KB column.
    */
   public static final String MDSK_WRITE_KB = "MDSK_WRITE_KB";

   /**
    * The column name for the MDSK_READ_E_TIME column.
    */
   public static final String MDSK_READ_E_TIME = "MDSK_READ_E_TIME";

   /**
    * The column name for the MDSK_WRITE_E_TIME column.
    */
   public static final String MDSK_WRITE_E_TIME = "MDSK_WRITE_E_TIME";

   /**
    * The column name for the MDSK_READ_Q_TIME column.
    */
   public static final String MDSK_READ_Q_TIME = "MDSK_READ_Q_TIME";

   /**
    * The column name for the MDSK_WRITE_Q_TIME column.
    */
   public static final String MDSK_WRITE_Q_TIME = "MDSK_WRITE_Q_TIME";

   /**
    * The column name for the VDSK_READ_IO column.
    */
   public static final String VDSK_READ_IO = "VDSK_READ_IO";

   /**
    * The column name for the VDSK_WRITE_IO column.
    */
   public static final String VDSK_WRITE_IO = "VDSK_WRITE_IO";

   /**
    * The column name for the VDSK_READ_KB column.
    */
   public static final String VDSK_READ_KB = "VDSK_READ_KB";

   /**
    * The column name for the VDSK_WRITE_KB column.
    */
   public static final String VDSK_WRITE_KB = "VDSK_WRITE_KB";

   /**
    * The column name for the VDSK_READ_TIME column.
    */
   public static final String VDSK_READ_TIME = "VDSK_READ_TIME";

   /**
    * The column name for the VDSK_WRITE_TIME column.
    */
   public static final String VDSK_WRITE_TIME = "VDSK_WRITE_TIME";

   /**
    * The column name for the MDSK_PEAK_READ_E_TIME column.
    */
   public static final String MDSK_PEAK_READ_E_TIME = "MDSK_PEAK_READ_E_TIME";

   /**
    * The column name for the MDSK_PEAK_WRITE_E_TIME column.
    */
   public static final String MDSK_PEAK_WRITE_E_TIME = "MDSK_PEAK_WRITE_E_TIME";

   /**
    * The column name for the MDSK_PEAK_READ_Q_TIME column.
    */
   public static final String MDSK_PEAK_READ_Q_TIME = "MDSK_PEAK_READ_Q_TIME";

   /**
    * The column name for the MDSK_PEAK_WRITE_Q_TIME column.
    */
   public static final String MDSK_PEAK_WRITE_Q_TIME = "MDSK_PEAK_WRITE_Q_TIME";

   /**
    * The column name for the DEV_ID column.
    */
   public static final String DEV_ID = "DEV_ID";

   /**
    * The column name for the M_PRT_UTIL column.
    */
   public static final String M_PRT_UTIL = "M_PRT_UTIL";

   /**
    * The column name for the M_HA_UTIL column.
    */
   public static final String M_HA_UTIL = "M_HA_UTIL";

   /**
    * The column name for the M_SMP_UTIL column.
    */
   public static final String M_SMP_UTIL = "M_SMP_UTIL";

   /**
    * The column name for the M_BUS_UTIL column.
    */
   public static final String M_BUS_UTIL = "M_BUS_UTIL";

   /**
    * The column name for the M_DA_UTIL column.
    */
   public static final String M_DA_UTIL = "M_DA_UTIL";

   /**
    * The column name for the M_HDD_UTIL column.
    */
   public static final String M_HDD_UTIL = "M_HDD_UTIL";

   /**
    * The column name for the VDSK_PEAK_READ_TIME column.
    */
   public static final String VDSK_PEAK_READ_TIME = "VDSK_PEAK_READ_TIME";

   /**
    * The column name for the VDSK_PEAK_WRITE_TIME column.
    */
   public static final String VDSK_PEAK_WRITE_TIME = "VDSK_PEAK_WRITE_TIME";

   /**
    * The column name for the VDSK_GM_WRITES column.
    */
   public static final String VDSK_GM_WRITES = "VDSK_GM_WRITES";

   /**
    * The column name for the VDSK_GM_WRITE_OLAPS column.
    */
   public static final String VDSK_GM_WRITE_OLAPS = "VDSK_GM_WRITE_OLAPS";

   /**
    * The column name for the VDSK_GM_WRITE_TIME column.
    */
   public static final String VDSK_GM_WRITE_TIME = "VDSK_GM_WRITE_TIME";

   /**
    * The column name for the VDSK_READ_CACHE_KB column.
    */
   public static final String VDSK_READ_CACHE_KB = "VDSK_READ_CACHE_KB";

   /**
    * The column name for the VDSK_WRITE_CACHE_KB column.
    */
   public static final String VDSK_WRITE_CACHE_KB = "VDSK_WRITE_CACHE_KB";

   /**
    * The column name for the VDSK_READ_TRKS column.
    */
   public static final String VDSK_READ_TRKS = "VDSK_READ_TRKS";

   /**
    * The column name for the VDSK_WRITE_TRKS column.
    */
   public static final String VDSK_WRITE_TRKS = "VDSK_WRITE_TRKS";

   /**
    * The column name for the VDSK_WRITE_FAST_TRKS column.
    */
   public static final String VDSK_WRITE_FAST_TRKS = "VDSK_WRITE_FAST_TRKS";

   /**
    * The column name for the VDSK_WRITE_THRU_TRKS column.
    */
   public static final String VDSK_WRITE_THRU_TRKS = "VDSK_WRITE_THRU_TRKS";

   /**
    * The column name for the VDSK_WRITE_FLSH_TRKS column.
    */
   public static final String VDSK_WRITE_FLSH_TRKS = "VDSK_WRITE_FLSH_TRKS";

   /**
    * The column name for the VDSK_WRITE_OFLW_TRKS column.
    */
   public static final String VDSK_WRITE_OFLW_TRKS = "VDSK_WRITE_OFLW_TRKS";

   /**
    * The column name for the VDSK_PRESTAGE_TRKS column.
    */
   public static final String VDSK_PRESTAGE_TRKS = "VDSK_PRESTAGE_TRKS";

   /**
    * The column name for the VDSK_DESTAGE_TRKS column.
    */
   public static final String VDSK_DESTAGE_TRKS = "VDSK_DESTAGE_TRKS";

   /**
    * The column name for the VDSK_READ_HIT_TRKS column.
    */
   public static final String VDSK_READ_HIT_TRKS = "VDSK_READ_HIT_TRKS";

   /**
    * The column name for the VDSK_PRESTAGE_HIT_TRKS column.
    */
   public static final String VDSK_PRESTAGE_HIT_TRKS = "VDSK_PRESTAGE_HIT_TRKS";

   /**
    * The column name for the VDSK_DIRTY_WRITE_HIT_TRKS column.
    */
   public static final String VDSK_DIRTY_WRITE_HIT_TRKS = "VDSK_DIRTY_WRITE_HIT_TRKS";

   /**
    * The column name for the VDSK_HOST_TIME column.
    */
   public static final String VDSK_HOST_TIME = "VDSK_HOST_TIME";

   /**
    * The column name for the M_ACTIVITY column.
    */
   public static final String M_ACTIVITY = "M_ACTIVITY";

   static
   {
      // This block runs once, when the class is initialised. It fills the shared column map before
      // any instance or static lookup can use it. All subclasses and instances share the one map,
      // keyed by the column-name constants above.
      ColumnInfo colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(TIME_ID);
      // The data-type codes follow the Java type of the matching field: 4 for the int fields, 5
      // for the short fields and -5 for the long fields. When a field's Java type changes, its
      // code here must change with it, or the column metadata and the field will disagree.
      colInfo.setDataType(4);
      // Hashtable.put replaces any earlier entry with the same key. A column name repeated by
      // mistake would silently overwrite the first ColumnInfo rather than fail.
      m_colList.put(TIME_ID, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(ELEMENT_ID);
      colInfo.setDataType(4);
      m_colList.put(ELEMENT_ID, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(INTERVAL_LEN);
      colInfo.setDataType(4);
      m_colList.put(INTERVAL_LEN, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(NUM_MDISKS);
      // NUM_MDISKS and NUM_VDISKS are the only columns given code 5, matching their short fields.
      // Values above 32767 cannot be held by the setters.
      colInfo.setDataType(5);
      m_colList.put(NUM_MDISKS, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(NUM_VDISKS);
      colInfo.setDataType(5);
      m_colList.put(NUM_VDISKS, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(MDSK_READ_IO);
      // From here the I/O, KB and time counters use code -5, matching their long fields.
      colInfo.setDataType(-5);
      m_colList.put(MDSK_READ_IO, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(MDSK_WRITE_IO);
      colInfo.setDataType(-5);
      m_colList.put(MDSK_WRITE_IO, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(MDSK_READ_KB);
      colInfo.setDataType(-5);
      m_colList.put(MDSK_READ_KB, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(MDSK_WRITE_KB);
      colInfo.setDataType(-5);
      m_colList.put(MDSK_WRITE_KB, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(MDSK_READ_E_TIME);
      colInfo.setDataType(-5);
      m_colList.put(MDSK_READ_E_TIME, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(MDSK_WRITE_E_TIME);
      colInfo.setDataType(-5);
      m_colList.put(MDSK_WRITE_E_TIME, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(MDSK_READ_Q_TIME);
      colInfo.setDataType(-5);
      m_colList.put(MDSK_READ_Q_TIME, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(MDSK_WRITE_Q_TIME);
      colInfo.setDataType(-5);
      m_colList.put(MDSK_WRITE_Q_TIME, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(VDSK_READ_IO);
      colInfo.setDataType(-5);
      m_colList.put(VDSK_READ_IO, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(VDSK_WRITE_IO);
      colInfo.setDataType(-5);
      m_colList.put(VDSK_WRITE_IO, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(VDSK_READ_KB);
      colInfo.setDataType(-5);
      m_colList.put(VDSK_READ_KB, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(VDSK_WRITE_KB);
      colInfo.setDataType(-5);
      m_colList.put(VDSK_WRITE_KB, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(VDSK_READ_TIME);
      colInfo.setDataType(-5);
      m_colList.put(VDSK_READ_TIME, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(VDSK_WRITE_TIME);
      colInfo.setDataType(-5);
      m_colList.put(VDSK_WRITE_TIME, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(MDSK_PEAK_READ_E_TIME);
      colInfo.setDataType(-5);
      m_colList.put(MDSK_PEAK_READ_E_TIME, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(MDSK_PEAK_WRITE_E_TIME);
      colInfo.setDataType(-5);
      m_colList.put(MDSK_PEAK_WRITE_E_TIME, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(MDSK_PEAK_READ_Q_TIME);
      colInfo.setDataType(-5);
      m_colList.put(MDSK_PEAK_READ_Q_TIME, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(MDSK_PEAK_WRITE_Q_TIME);
      colInfo.setDataType(-5);
      m_colList.put(MDSK_PEAK_WRITE_Q_TIME, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(DEV_ID);
      // DEV_ID and the M_*_UTIL columns go back to code 4 because their fields are int.
      colInfo.setDataType(4);
      m_colList.put(DEV_ID, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(M_PRT_UTIL);
      colInfo.setDataType(4);
      m_colList.put(M_PRT_UTIL, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(M_HA_UTIL);
      colInfo.setDataType(4);
      m_colList.put(M_HA_UTIL, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(M_SMP_UTIL);
      colInfo.setDataType(4);
      m_colList.put(M_SMP_UTIL, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(M_BUS_UTIL);
      colInfo.setDataType(4);
      m_colList.put(M_BUS_UTIL, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(M_DA_UTIL);
      colInfo.setDataType(4);
      m_colList.put(M_DA_UTIL, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(M_HDD_UTIL);
      colInfo.setDataType(4);
      m_colList.put(M_HDD_UTIL, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(VDSK_PEAK_READ_TIME);
      // VDSK_PEAK_READ_TIME and VDSK_PEAK_WRITE_TIME use code 4 because their fields are int. This
      // differs from the MDSK_PEAK_* columns, which are long and use -5.
      colInfo.setDataType(4);
      m_colList.put(VDSK_PEAK_READ_TIME, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(VDSK_PEAK_WRITE_TIME);
      colInfo.setDataType(4);
      m_colList.put(VDSK_PEAK_WRITE_TIME, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(VDSK_GM_WRITES);
      colInfo.setDataType(-5);
      m_colList.put(VDSK_GM_WRITES, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(VDSK_GM_WRITE_OLAPS);
      colInfo.setDataType(-5);
      m_colList.put(VDSK_GM_WRITE_OLAPS, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(VDSK_GM_WRITE_TIME);
      colInfo.setDataType(-5);
      m_colList.put(VDSK_GM_WRITE_TIME, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(VDSK_READ_CACHE_KB);
      colInfo.setDataType(-5);
      m_colList.put(VDSK_READ_CACHE_KB, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(VDSK_WRITE_CACHE_KB);
      colInfo.setDataType(-5);
      m_colList.put(VDSK_WRITE_CACHE_KB, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(VDSK_READ_TRKS);
      colInfo.setDataType(-5);
      m_colList.put(VDSK_READ_TRKS, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(VDSK_WRITE_TRKS);
      colInfo.setDataType(-5);
      m_colList.put(VDSK_WRITE_TRKS, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(VDSK_WRITE_FAST_TRKS);
      colInfo.setDataType(-5);
      m_colList.put(VDSK_WRITE_FAST_TRKS, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(VDSK_WRITE_THRU_TRKS);
      colInfo.setDataType(-5);
      m_colList.put(VDSK_WRITE_THRU_TRKS, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(VDSK_WRITE_FLSH_TRKS);
      colInfo.setDataType(-5);
      m_colList.put(VDSK_WRITE_FLSH_TRKS, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(VDSK_WRITE_OFLW_TRKS);
      colInfo.setDataType(-5);
      m_colList.put(VDSK_WRITE_OFLW_TRKS, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(VDSK_PRESTAGE_TRKS);
      colInfo.setDataType(-5);
      m_colList.put(VDSK_PRESTAGE_TRKS, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(VDSK_DESTAGE_TRKS);
      colInfo.setDataType(-5);
      m_colList.put(VDSK_DESTAGE_TRKS, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(VDSK_READ_HIT_TRKS);
      colInfo.setDataType(-5);
      m_colList.put(VDSK_READ_HIT_TRKS, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(VDSK_PRESTAGE_HIT_TRKS);
      colInfo.setDataType(-5);
      m_colList.put(VDSK_PRESTAGE_HIT_TRKS, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(VDSK_DIRTY_WRITE_HIT_TRKS);
      colInfo.setDataType(-5);
      m_colList.put(VDSK_DIRTY_WRITE_HIT_TRKS, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(VDSK_HOST_TIME);
      colInfo.setDataType(-5);
      m_colList.put(VDSK_HOST_TIME, colInfo);

      colInfo = new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName(M_ACTIVITY);
      // M_ACTIVITY is the last column entered. It uses code 4, matching its int field.
      colInfo.setDataType(4);
      m_colList.put(M_ACTIVITY, colInfo);

   }

   /**
    * Get the value of TIME_ID.
    * 
    * @return The value of TIME_ID.
    */
   public int getTimeId()
   {

      // TIME_ID is returned as stored. After clear() it is Integer.MIN_VALUE until set.
      return m_TimeId;

   }

   /**
    * Get the value of ELEMENT_ID.
    * 
    * @return The value of ELEMENT_ID.
    */
   public int getElementId()
   {

      return m_ElementId;

   }

   /**
    * Get the value of INTERVAL_LEN.
    * 
    * @return The value of INTERVAL_LEN.
    */
   public int getIntervalLen()
   {

      return m_IntervalLen;

   }

   /**
    * Get the value of NUM_MDISKS.
    * 
    * @return The value of NUM_MDISKS.
    */
   public short getNumMdisks()
   {

      return m_NumMdisks;

   }

   /**
    * Get the value of NUM_VDISKS.
    * 
    * @return The value of NUM_VDISKS.
    */
   public short getNumVdisks()
   {

      return m_NumVdisks;

   }

   /**
    * Get the value of MDSK_READ_IO.
    * 
    * @return The value of MDSK_READ_IO.
    */
   public long getMdskReadIo()
   {

      return m_MdskReadIo;

   }

   /**
    * Get the value of MDSK_WRITE_IO.
    * 
    * @return The value of MDSK_WRITE_IO.
    */
   public long getMdskWriteIo()
   {

      return m_MdskWriteIo;

   }

   /**
    * Get the value of MDSK_READ_KB.
    * 
    * @return The value of MDSK_READ_KB.
    */
   public long getMdskReadKb()
   {

      return m_MdskReadKb;

   }

   /**
    * Get the value of MDSK_WRITE_KB.
    * 
    * @return The value of MDSK_WRITE_KB.
    */
   public long getMdskWriteKb()
   {

      return m_MdskWriteKb;

   }

   /**
    * Get the value of MDSK_READ_E_TIME.
    * 
    * @return The value of MDSK_READ_E_TIME.
    */
   public long getMdskReadETime()
   {

      return m_MdskReadETime;

   }

   /**
    * Get the value of MDSK_WRITE_E_TIME.
    * 
    * @return The value of MDSK_WRITE_E_TIME.
    */
   public long getMdskWriteETime()
   {

      return m_MdskWriteETime;

   }

   /**
    * Get the value of MDSK_READ_Q_TIME.
    * 
    * @return The value of MDSK_READ_Q_TIME.
    */
   public long getMdskReadQTime()
   {

      return m_MdskReadQTime;

   }

   /**
    * Get the value of MDSK_WRITE_Q_TIME.
    * 
    * @return The value of MDSK_WRITE_Q_TIME.
    */
   public long getMdskWriteQTime()
   {

      return m_MdskWriteQTime;

   }

   /**
    * Get the value of VDSK_READ_IO.
    * 
    * @return The value of VDSK_READ_IO.
    */
   public long getVdskReadIo()
   {

      return m_VdskReadIo;

   }

   /**
    * Get the value of VDSK_WRITE_IO.
    * 
    * @return The value of VDSK_WRITE_IO.
    */
   public long getVdskWriteIo()
   {

      return m_VdskWriteIo;

   }

   /**
    * Get the value of VDSK_READ_KB.
    * 
    * @return The value of VDSK_READ_KB.
    */
   public long getVdskReadKb()
   {

      return m_VdskReadKb;

   }

   /**
    * Get the value of VDSK_WRITE_KB.
    * 
    * @return The value of VDSK_WRITE_KB.
    */
   public long getVdskWriteKb()
   {

      return m_VdskWriteKb;

   }

   /**
    * Get the value of VDSK_READ_TIME.
    * 
    * @return The value of VDSK_READ_TIME.
    */
   public long getVdskReadTime()
   {

      return m_VdskReadTime;

   }

   /**
    * Get the value of VDSK_WRITE_TIME.
    * 
    * @return The value of VDSK_WRITE_TIME.
    */
   public long getVdskWriteTime()
   {

      return m_VdskWriteTime;

   }

   /**
    * Get the value of MDSK_PEAK_READ_E_TIME.
    * 
    * @return The value of MDSK_PEAK_READ_E_TIME.
    */
   public long getMdskPeakReadETime()
   {

      return m_MdskPeakReadETime;

   }

   /**
    * Get the value of MDSK_PEAK_WRITE_E_TIME.
    * 
    * @return The value of MDSK_PEAK_WRITE_E_TIME.
    */
   public long getMdskPeakWriteETime()
   {

      return m_MdskPeakWriteETime;

   }

   /**
    * Get the value of MDSK_PEAK_READ_Q_TIME.
    * 
    * @return The value of MDSK_PEAK_READ_Q_TIME.
    */
   public long getMdskPeakReadQTime()
   {

      return m_MdskPeakReadQTime;

   }

   /**
    * Get the value of MDSK_PEAK_WRITE_Q_TIME.
    * 
    * @return The value of MDSK_PEAK_WRITE_Q_TIME.
    */
   public long getMdskPeakWriteQTime()
   {

      return m_MdskPeakWriteQTime;

   }

   /**
    * Get the value of DEV_ID.
    * 
    * @return The value of DEV_ID.
    */
   public int getDevId()
   {

      return m_DevId;

   }

   /**
    * Get the value of M_PRT_UTIL.
    * 
    * @return The value of M_PRT_UTIL.
    */
   public int getMPrtUtil()
   {

      return m_MPrtUtil;

   }

   /**
    * Get the value of M_HA_UTIL.
    * 
    * @return The value of M_HA_UTIL.
    */
   public int getMHaUtil()
   {

      return m_MHaUtil;

   }

   /**
    * Get the value of M_SMP_UTIL.
    * 
    * @return The value of M_SMP_UTIL.
    */
   public int getMSmpUtil()
   {

      return m_MSmpUtil;

   }

   /**
    * Get the value of M_BUS_UTIL.
    * 
    * @return The value of M_BUS_UTIL.
    */
   public int getMBusUtil()
   {

      return m_MBusUtil;

   }

   /**
    * Get the value of M_DA_UTIL.
    * 
    * @return The value of M_DA_UTIL.
    */
   public int getMDaUtil()
   {

      return m_MDaUtil;

   }

   /**
    * Get the value of M_HDD_UTIL.
    * 
    * @return The value of M_HDD_UTIL.
    */
   public int getMHddUtil()
   {

      return m_MHddUtil;

   }

   /**
    * Get the value of VDSK_PEAK_READ_TIME.
    * 
    * @return The value of VDSK_PEAK_READ_TIME.
    */
   public int getVdskPeakReadTime()
   {

      return m_VdskPeakReadTime;

   }

   /**
    * Get the value of VDSK_PEAK_WRITE_TIME.
    * 
    * @return The value of VDSK_PEAK_WRITE_TIME.
    */
   public int getVdskPeakWriteTime()
   {

      return m_VdskPeakWriteTime;

   }

   /**
    * Get the value of VDSK_GM_WRITES.
    * 
    * @return The value of VDSK_GM_WRITES.
    */
   public long getVdskGmWrites()
   {

      return m_VdskGmWrites;

   }

   /**
    * Get the value of VDSK_GM_WRITE_OLAPS.
    * 
    * @return The value of VDSK_GM_WRITE_OLAPS.
    */
   public long getVdskGmWriteOlaps()
   {

      return m_VdskGmWriteOlaps;

   }

   /**
    * Get the value of VDSK_GM_WRITE_TIME.
    * 
    * @return The value of VDSK_GM_WRITE_TIME.
    */
   public long getVdskGmWriteTime()
   {

      return m_VdskGmWriteTime;

   }

   /**
    * Get the value of VDSK_READ_CACHE_KB.
    * 
    * @return The value of VDSK_READ_CACHE_KB.
    */
   public long getVdskReadCacheKb()
   {

      return m_VdskReadCacheKb;

   }

   /**
    * Get the value of VDSK_WRITE_CACHE_KB.
    * 
    * @return The value of VDSK_WRITE_CACHE_KB.
    */
   public long getVdskWriteCacheKb()
   {

      return m_VdskWriteCacheKb;

   }

   /**
    * Get the value of VDSK_READ_TRKS.
    * 
    * @return The value of VDSK_READ_TRKS.
    */
   public long getVdskReadTrks()
   {

      return m_VdskReadTrks;

   }

   /**
    * Get the value of VDSK_WRITE_TRKS.
    * 
    * @return The value of VDSK_WRITE_TRKS.
    */
   public long getVdskWriteTrks()
   {

      return m_VdskWriteTrks;

   }

   /**
    * Get the value of VDSK_WRITE_FAST_TRKS.
    * 
    * @return The value of VDSK_WRITE_FAST_TRKS.
    */
   public long getVdskWriteFastTrks()
   {

      return m_VdskWriteFastTrks;

   }

   /**
    * Get the value of VDSK_WRITE_THRU_TRKS.
    * 
    * @return The value of VDSK_WRITE_THRU_TRKS.
    */
   public long getVdskWriteThruTrks()
   {

      return m_VdskWriteThruTrks;

   }

   /**
    * Get the value of VDSK_WRITE_FLSH_TRKS.
    * 
    * @return The value of VDSK_WRITE_FLSH_TRKS.
    */
   public long getVdskWriteFlshTrks()
   {

      return m_VdskWriteFlshTrks;

   }

   /**
    * Get the value of VDSK_WRITE_OFLW_TRKS.
    * 
    * @return The value of VDSK_WRITE_OFLW_TRKS.
    */
   public long getVdskWriteOflwTrks()
   {

      return m_VdskWriteOflwTrks;

   }

   /**
    * Get the value of VDSK_PRESTAGE_TRKS.
    * 
    * @return The value of VDSK_PRESTAGE_TRKS.
    */
   public long getVdskPrestageTrks()
   {

      return m_VdskPrestageTrks;

   }

   /**
    * Get the value of VDSK_DESTAGE_TRKS.
    * 
    * @return The value of VDSK_DESTAGE_TRKS.
    */
   public long getVdskDestageTrks()
   {

      return m_VdskDestageTrks;

   }

   /**
    * Get the value of VDSK_READ_HIT_TRKS.
    * 
    * @return The value of VDSK_READ_HIT_TRKS.
    */
   public long getVdskReadHitTrks()
   {

      return m_VdskReadHitTrks;

   }

   /**
    * Get the value of VDSK_PRESTAGE_HIT_TRKS.
    * 
    * @return The value of VDSK_PRESTAGE_HIT_TRKS.
    */
   public long getVdskPrestageHitTrks()
   {

      return m_VdskPrestageHitTrks;

   }

   /**
    * Get the value of VDSK_DIRTY_WRITE_HIT_TRKS.
    * 
    * @return The value of VDSK_DIRTY_WRITE_HIT_TRKS.
    */
   public long getVdskDirtyWriteHitTrks()
   {

      return m_VdskDirtyWriteHitTrks;

   }

   /**
    * Get the value of VDSK_HOST_TIME.
    * 
    * @return The value of VDSK_HOST_TIME.
    */
   public long getVdskHostTime()
   {

      return m_VdskHostTime;

   }

   /**
    * Get the value of M_ACTIVITY.
    * 
    * @return The value of M_ACTIVITY.
    */
   public int getMActivity()
   {

      return m_MActivity;

   }

   /**
    * Set the new value of TIME_ID.
    * 
    * @param TimeId
    *            the new value.
    */
   public void setTimeId(int TimeId)
   {

      // No range check is made. Any int, including the MIN_VALUE that clear() uses, is accepted
      // and will then look unset.
      m_TimeId = TimeId;

   }

   /**
    * Set the new value of ELEMENT_ID.
    * 
    * @param ElementId
    *            the new value.
    */
   public void setElementId(int ElementId)
   {

      m_ElementId = ElementId;

   }

   /**
    * Set the new value of INTERVAL_LEN.
    * 
    * @param IntervalLen
    *            the new value.
    */
   public void setIntervalLen(int IntervalLen)
   {

      m_IntervalLen = IntervalLen;

   }

   /**
    * Set the new value of NUM_MDISKS.
    * 
    * @param NumMdisks
    *            the new value.
    */
   public void setNumMdisks(short NumMdisks)
   {

      // The value is stored as a short. A caller holding an int count must cast it, and counts
      // above 32767 wrap to negative numbers at that cast.
      m_NumMdisks = NumMdisks;

   }

   /**
    * Set the new value of NUM_VDISKS.
    * 
    * @param NumVdisks
    *            the new value.
    */
   public void setNumVdisks(short NumVdisks)
   {

      m_NumVdisks = NumVdisks;

   }

   /**
    * Set the new value of MDSK_READ_IO.
    * 
    * @param MdskReadIo
    *            the new value.
    */
   public void setMdskReadIo(long MdskReadIo)
   {

      // The long setters take any value. A value of Long.MIN_VALUE cannot be told apart from a
      // field reset by clear().
      m_MdskReadIo = MdskReadIo;

   }

   /**
    * Set the new value of MDSK_WRITE_IO.
    * 
    * @param MdskWriteIo
    *            the new value.
    */
   public void setMdskWriteIo(long MdskWriteIo)
   {

      m_MdskWriteIo = MdskWriteIo;

   }

   /**
    * Set the new value of MDSK_READ_KB.
    * 
    * @param MdskReadKb
    *            the new value.
    */
   public void setMdskReadKb(long MdskReadKb)
   {

      m_MdskReadKb = MdskReadKb;

   }

   /**
    * Set the new value of MDSK_WRITE_KB.
    * 
    * @param MdskWriteKb
    *            the new value.
    */
   public void setMdskWriteKb(long MdskWriteKb)
   {

      m_MdskWriteKb = MdskWriteKb;

   }

   /**
    * Set the new value of MDSK_READ_E_TIME.
    * 
    * @param MdskReadETime
    *            the new value.
    */
   public void setMdskReadETime(long MdskReadETime)
   {

      m_MdskReadETime = MdskReadETime;

   }

   /**
    * Set the new value of MDSK_WRITE_E_TIME.
    * 
    * @param MdskWriteETime
    *            the new value.
    */
   public void setMdskWriteETime(long MdskWriteETime)
   {

      m_MdskWriteETime = MdskWriteETime;

   }

   /**
    * Set the new value of MDSK_READ_Q_TIME.
    * 
    * @param MdskReadQTime
    *            the new value.
    */
   public void setMdskReadQTime(long MdskReadQTime)
   {

      m_MdskReadQTime = MdskReadQTime;

   }

   /**
    * Set the new value of MDSK_WRITE_Q_TIME.
    * 
    * @param MdskWriteQTime
    *            the new value.
    */
   public void setMdskWriteQTime(long MdskWriteQTime)
   {

      m_MdskWriteQTime = MdskWriteQTime;

   }

   /**
    * Set the new value of VDSK_READ_IO.
    * 
    * @param VdskReadIo
    *            the new value.
    */
   public void setVdskReadIo(long VdskReadIo)
   {

      m_VdskReadIo = VdskReadIo;

   }

   /**
    * Set the new value of VDSK_WRITE_IO.
    * 
    * @param VdskWriteIo
    *            the new value.
    */
   public void setVdskWriteIo(long VdskWriteIo)
   {

      m_VdskWriteIo = VdskWriteIo;

   }

   /**
    * Set the new value of VDSK_READ_KB.
    * 
    * @param VdskReadKb
    *            the new value.
    */
   public void setVdskReadKb(long VdskReadKb)
   {

      m_VdskReadKb = VdskReadKb;

   }

   /**
    * Set the new value of VDSK_WRITE_KB.
    * 
    * @param VdskWriteKb
    *            the new value.
    */
   public void setVdskWriteKb(long VdskWriteKb)
   {

      m_VdskWriteKb = VdskWriteKb;

   }

   /**
    * Set the new value of VDSK_READ_TIME.
    * 
    * @param VdskReadTime
    *            the new value.
    */
   public void setVdskReadTime(long VdskReadTime)
   {

      m_VdskReadTime = VdskReadTime;

   }

   /**
    * Set the new value of VDSK_WRITE_TIME.
    * 
    * @param VdskWriteTime
    *            the new value.
    */
   public void setVdskWriteTime(long VdskWriteTime)
   {

      m_VdskWriteTime = VdskWriteTime;

   }

   /**
    * Set the new value of MDSK_PEAK_READ_E_TIME.
    * 
    * @param MdskPeakReadETime
    *            the new value.
    */
   public void setMdskPeakReadETime(long MdskPeakReadETime)
   {

      m_MdskPeakReadETime = MdskPeakReadETime;

   }

   /**
    * Set the new value of MDSK_PEAK_WRITE_E_TIME.
    * 
    * @param MdskPeakWriteETime
    *            the new value.
    */
   public void setMdskPeakWriteETime(long MdskPeakWriteETime)
   {

      m_MdskPeakWriteETime = MdskPeakWriteETime;

   }

   /**
    * Set the new value of MDSK_PEAK_READ_Q_TIME.
    * 
    * @param MdskPeakReadQTime
    *            the new value.
    */
   public void setMdskPeakReadQTime(long MdskPeakReadQTime)
   {

      m_MdskPeakReadQTime = MdskPeakReadQTime;

   }

   /**
    * Set the new value of MDSK_PEAK_WRITE_Q_TIME.
    * 
    * @param MdskPeakWriteQTime
    *            the new value.
    */
   public void setMdskPeakWriteQTime(long MdskPeakWriteQTime)
   {

      m_MdskPeakWriteQTime = MdskPeakWriteQTime;

   }

   /**
    * Set the new value of DEV_ID.
    * 
    * @param DevId
    *            the new value.
    */
   public void setDevId(int DevId)
   {

      m_DevId = DevId;

   }

   /**
    * Set the new value of M_PRT_UTIL.
    * 
    * @param MPrtUtil
    *            the new value.
    */
   public void setMPrtUtil(int MPrtUtil)
   {

      m_MPrtUtil = MPrtUtil;

   }

   /**
    * Set the new value of M_HA_UTIL.
    * 
    * @param MHaUtil
    *            the new value.
    */
   public void setMHaUtil(int MHaUtil)
   {

      m_MHaUtil = MHaUtil;

   }

   /**
    * Set the new value of M_SMP_UTIL.
    * 
    * @param MSmpUtil
    *            the new value.
    */
   public void setMSmpUtil(int MSmpUtil)
   {

      m_MSmpUtil = MSmpUtil;

   }

   /**
    * Set the new value of M_BUS_UTIL.
    * 
    * @param MBusUtil
    *            the new value.
    */
   public void setMBusUtil(int MBusUtil)
   {

      m_MBusUtil = MBusUtil;

   }

   /**
    * Set the new value of M_DA_UTIL.
    * 
    * @param MDaUtil
    *            the new value.
    */
   public void setMDaUtil(int MDaUtil)
   {

      m_MDaUtil = MDaUtil;

   }

   /**
    * Set the new value of M_HDD_UTIL.
    * 
    * @param MHddUtil
    *            the new value.
    */
   public void setMHddUtil(int MHddUtil)
   {

      m_MHddUtil = MHddUtil;

   }

   /**
    * Set the new value of VDSK_PEAK_READ_TIME.
    * 
    * @param VdskPeakReadTime
    *            the new value.
    */
   public void setVdskPeakReadTime(int VdskPeakReadTime)
   {

      // The VDSK peak times are int here, unlike most other time columns, so a caller passing a
      // long value must narrow it first.
      m_VdskPeakReadTime = VdskPeakReadTime;

   }

   /**
    * Set the new value of VDSK_PEAK_WRITE_TIME.
    * 
    * @param VdskPeakWriteTime
    *            the new value.
    */
   public void setVdskPeakWriteTime(int VdskPeakWriteTime)
   {

      m_VdskPeakWriteTime = VdskPeakWriteTime;

   }

   /**
    * Set the new value of VDSK_GM_WRITES.
    * 
    * @param VdskGmWrites
    *            the new value.
    */
   public void setVdskGmWrites(long VdskGmWrites)
   {

      m_VdskGmWrites = VdskGmWrites;

   }

   /**
    * Set the new value of VDSK_GM_WRITE_OLAPS.
    * 
    * @param VdskGmWriteOlaps
    *            the new value.
    */
   public void setVdskGmWriteOlaps(long VdskGmWriteOlaps)
   {

      m_VdskGmWriteOlaps = VdskGmWriteOlaps;

   }

   /**
    * Set the new value of VDSK_GM_WRITE_TIME.
    * 
    * @param VdskGmWriteTime
    *            the new value.
    */
   public void setVdskGmWriteTime(long VdskGmWriteTime)
   {

      m_VdskGmWriteTime = VdskGmWriteTime;

   }

   /**
    * Set the new value of VDSK_READ_CACHE_KB.
    * 
    * @param VdskReadCacheKb
    *            the new value.
    */
   public void setVdskReadCacheKb(long VdskReadCacheKb)
   {

      m_VdskReadCacheKb = VdskReadCacheKb;

   }

   /**
    * Set the new value of VDSK_WRITE_CACHE_KB.
    * 
    * @param VdskWriteCacheKb
    *            the new value.
    */
   public void setVdskWriteCacheKb(long VdskWriteCacheKb)
   {

      m_VdskWriteCacheKb = VdskWriteCacheKb;

   }

   /**
    * Set the new value of VDSK_READ_TRKS.
    * 
    * @param VdskReadTrks
    *            the new value.
    */
   public void setVdskReadTrks(long VdskReadTrks)
   {

      m_VdskReadTrks = VdskReadTrks;

   }

   /**
    * Set the new value of VDSK_WRITE_TRKS.
    * 
    * @param VdskWriteTrks
    *            the new value.
    */
   public void setVdskWriteTrks(long VdskWriteTrks)
   {

      m_VdskWriteTrks = VdskWriteTrks;

   }

   /**
    * Set the new value of VDSK_WRITE_FAST_TRKS.
    * 
    * @param VdskWriteFastTrks
    *            the new value.
    */
   public void setVdskWriteFastTrks(long VdskWriteFastTrks)
   {

      m_VdskWriteFastTrks = VdskWriteFastTrks;

   }

   /**
    * Set the new value of VDSK_WRITE_THRU_TRKS.
    * 
    * @param VdskWriteThruTrks
    *            the new value.
    */
   public void setVdskWriteThruTrks(long VdskWriteThruTrks)
   {

      m_VdskWriteThruTrks = VdskWriteThruTrks;

   }

   /**
    * Set the new value of VDSK_WRITE_FLSH_TRKS.
    * 
    * @param VdskWriteFlshTrks
    *            the new value.
    */
   public void setVdskWriteFlshTrks(long VdskWriteFlshTrks)
   {

      m_VdskWriteFlshTrks = VdskWriteFlshTrks;

   }

   /**
    * Set the new value of VDSK_WRITE_OFLW_TRKS.
    * 
    * @param VdskWriteOflwTrks
    *            the new value.
    */
   public void setVdskWriteOflwTrks(long VdskWriteOflwTrks)
   {

      m_VdskWriteOflwTrks = VdskWriteOflwTrks;

   }

   /**
    * Set the new value of VDSK_PRESTAGE_TRKS.
    * 
    * @param VdskPrestageTrks
    *            the new value.
    */
   public void setVdskPrestageTrks(long VdskPrestageTrks)
   {

      m_VdskPrestageTrks = VdskPrestageTrks;

   }

   /**
    * Set the new value of VDSK_DESTAGE_TRKS.
    * 
    * @param VdskDestageTrks
    *            the new value.
    */
   public void setVdskDestageTrks(long VdskDestageTrks)
   {

      m_VdskDestageTrks = VdskDestageTrks;

   }

   /**
    * Set the new value of VDSK_READ_HIT_TRKS.
    * 
    * @param VdskReadHitTrks
    *            the new value.
    */
   public void setVdskReadHitTrks(long VdskReadHitTrks)
   {

      m_VdskReadHitTrks = VdskReadHitTrks;

   }

   /**
    * Set the new value of VDSK_PRESTAGE_HIT_TRKS.
    * 
    * @param VdskPrestageHitTrks
    *            the new value.
    */
   public void setVdskPrestageHitTrks(long VdskPrestageHitTrks)
   {

      m_VdskPrestageHitTrks = VdskPrestageHitTrks;

   }

   /**
    * Set the new value of VDSK_DIRTY_WRITE_HIT_TRKS.
    * 
    * @param VdskDirtyWriteHitTrks
    *            the new value.
    */
   public void setVdskDirtyWriteHitTrks(long VdskDirtyWriteHitTrks)
   {

      m_VdskDirtyWriteHitTrks = VdskDirtyWriteHitTrks;

   }

   /**
    * Set the new value of VDSK_HOST_TIME.
    * 
    * @param VdskHostTime
    *            the new value.
    */
   public void setVdskHostTime(long VdskHostTime)
   {

      m_VdskHostTime = VdskHostTime;

   }

   /**
    * Set the new value of M_ACTIVITY.
    * 
    * @param MActivity
    *            the new value.
    */
   public void setMActivity(int MActivity)
   {

      // M_ACTIVITY is an int like the M_*_UTIL fields and has the same Integer.MIN_VALUE sentinel
      // after clear().
      m_MActivity = MActivity;

   }

   /**
    * {@inheritDoc}
    */
   public String toString()
   {

      // Values are read through the getters rather than the fields, so a subclass that overrides a
      // getter sees its own value in the output. A field that is still cleared prints as its
      // MIN_VALUE, for example -2147483648 for an int, -32768 for a short or -9223372036854775808
      // for a long.
      StringBuffer output = new StringBuffer();

      // Each line is the column name, two tabs, the value and a newline, in the same fixed order
      // as the fields are declared. The tab count does not vary with name length, so values for
      // long names such as VDSK_DIRTY_WRITE_HIT_TRKS will not line up with short ones.
      output.append("TIME_ID:\t\t");
      output.append(getTimeId());
      output.append("\n");
      output.append("ELEMENT_ID:\t\t");
      output.append(getElementId());
      output.append("\n");
      output.append("INTERVAL_LEN:\t\t");
      output.append(getIntervalLen());
      output.append("\n");
      output.append("NUM_MDISKS:\t\t");
      output.append(getNumMdisks());
      output.append("\n");
      output.append("NUM_VDISKS:\t\t");
      output.append(getNumVdisks());
      output.append("\n");
      output.append("MDSK_READ_IO:\t\t");
      output.append(getMdskReadIo());
      output.append("\n");
      output.append("MDSK_WRITE_IO:\t\t");
      output.append(getMdskWriteIo());
      output.append("\n");
      output.append("MDSK_READ_KB:\t\t");
      output.append(getMdskReadKb());
      output.append("\n");
      output.append("MDSK_WRITE_KB:\t\t");
      output.append(getMdskWriteKb());
      output.append("\n");
      output.append("MDSK_READ_E_TIME:\t\t");
      output.append(getMdskReadETime());
      output.append("\n");
      output.append("MDSK_WRITE_E_TIME:\t\t");
      output.append(getMdskWriteETime());
      output.append("\n");
      output.append("MDSK_READ_Q_TIME:\t\t");
      output.append(getMdskReadQTime());
      output.append("\n");
      output.append("MDSK_WRITE_Q_TIME:\t\t");
      output.append(getMdskWriteQTime());
      output.append("\n");
      output.append("VDSK_READ_IO:\t\t");
      output.append(getVdskReadIo());
      output.append("\n");
      output.append("VDSK_WRITE_IO:\t\t");
      output.append(getVdskWriteIo());
      output.append("\n");
      output.append("VDSK_READ_KB:\t\t");
      output.append(getVdskReadKb());
      output.append("\n");
      output.append("VDSK_WRITE_KB:\t\t");
      output.append(getVdskWriteKb());
      output.append("\n");
      output.append("VDSK_READ_TIME:\t\t");
      output.append(getVdskReadTime());
      output.append("\n");
      output.append("VDSK_WRITE_TIME:\t\t");
      output.append(getVdskWriteTime());
      output.append("\n");
      output.append("MDSK_PEAK_READ_E_TIME:\t\t");
      output.append(getMdskPeakReadETime());
      output.append("\n");
      output.append("MDSK_PEAK_WRITE_E_TIME:\t\t");
      output.append(getMdskPeakWriteETime());
      output.append("\n");
      output.append("MDSK_PEAK_READ_Q_TIME:\t\t");
      output.append(getMdskPeakReadQTime());
      output.append("\n");
      output.append("MDSK_PEAK_WRITE_Q_TIME:\t\t");
      output.append(getMdskPeakWriteQTime());
      output.append("\n");
      output.append("DEV_ID:\t\t");
      output.append(getDevId());
      output.append("\n");
      output.append("M_PRT_UTIL:\t\t");
      output.append(getMPrtUtil());
      output.append("\n");
      output.append("M_HA_UTIL:\t\t");
      output.append(getMHaUtil());
      output.append("\n");
      output.append("M_SMP_UTIL:\t\t");
      output.append(getMSmpUtil());
      output.append("\n");
      output.append("M_BUS_UTIL:\t\t");
      output.append(getMBusUtil());
      output.append("\n");
      output.append("M_DA_UTIL:\t\t");
      output.append(getMDaUtil());
      output.append("\n");
      output.append("M_HDD_UTIL:\t\t");
      output.append(getMHddUtil());
      output.append("\n");
      output.append("VDSK_PEAK_READ_TIME:\t\t");
      output.append(getVdskPeakReadTime());
      output.append("\n");
      output.append("VDSK_PEAK_WRITE_TIME:\t\t");
      output.append(getVdskPeakWriteTime());
      output.append("\n");
      output.append("VDSK_GM_WRITES:\t\t");
      output.append(getVdskGmWrites());
      output.append("\n");
      output.append("VDSK_GM_WRITE_OLAPS:\t\t");
      output.append(getVdskGmWriteOlaps());
      output.append("\n");
      output.append("VDSK_GM_WRITE_TIME:\t\t");
      output.append(getVdskGmWriteTime());
      output.append("\n");
      output.append("VDSK_READ_CACHE_KB:\t\t");
      output.append(getVdskReadCacheKb());
      output.append("\n");
      output.append("VDSK_WRITE_CACHE_KB:\t\t");
      output.append(getVdskWriteCacheKb());
      output.append("\n");
      output.append("VDSK_READ_TRKS:\t\t");
      output.append(getVdskReadTrks());
      output.append("\n");
      output.append("VDSK_WRITE_TRKS:\t\t");
      output.append(getVdskWriteTrks());
      output.append("\n");
      output.append("VDSK_WRITE_FAST_TRKS:\t\t");
      output.append(getVdskWriteFastTrks());
      output.append("\n");
      output.append("VDSK_WRITE_THRU_TRKS:\t\t");
      output.append(getVdskWriteThruTrks());
      output.append("\n");
      output.append("VDSK_WRITE_FLSH_TRKS:\t\t");
      output.append(getVdskWriteFlshTrks());
      output.append("\n");
      output.append("VDSK_WRITE_OFLW_TRKS:\t\t");
      output.append(getVdskWriteOflwTrks());
      output.append("\n");
      output.append("VDSK_PRESTAGE_TRKS:\t\t");
      output.append(getVdskPrestageTrks());
      output.append("\n");
      output.append("VDSK_DESTAGE_TRKS:\t\t");
      output.append(getVdskDestageTrks());
      output.append("\n");
      output.append("VDSK_READ_HIT_TRKS:\t\t");
      output.append(getVdskReadHitTrks());
      output.append("\n");
      output.append("VDSK_PRESTAGE_HIT_TRKS:\t\t");
      output.append(getVdskPrestageHitTrks());
      output.append("\n");
      output.append("VDSK_DIRTY_WRITE_HIT_TRKS:\t\t");
      output.append(getVdskDirtyWriteHitTrks());
      output.append("\n");
      output.append("VDSK_HOST_TIME:\t\t");
      output.append(getVdskHostTime());
      output.append("\n");
      output.append("M_ACTIVITY:\t\t");
      output.append(getMActivity());
      output.append("\n");

      // The result ends with a newline after M_ACTIVITY. It is never empty, since every column is
      // always written.
      return output.toString();

   }

   /**
    * {@inheritDoc}
    */
   public void clear()
   {

      // Every field is set to the lowest value its type can hold, not to zero, so that a real
      // count or time of 0 can still be told apart from a field left unset. After clear(), a field
      // still at this lowest value has not been assigned since. Each type's lowest value must be
      // kept here when a column is added or its Java type is changed.
      m_TimeId = Integer.MIN_VALUE;
      m_ElementId = Integer.MIN_VALUE;
      m_IntervalLen = Integer.MIN_VALUE;
      // (short)0x8000 is -32768, the same value as Short.MIN_VALUE. It is the short counterpart of
      // the MIN_VALUE sentinel used for the int and long fields.
      m_NumMdisks = (short)0x8000;
      m_NumVdisks = (short)0x8000;
      // The long fields use Long.MIN_VALUE, not Integer.MIN_VALUE. A narrower value widened to
      // long would be a legitimate BIGINT reading and could not serve as the "unset" marker.
      m_MdskReadIo = Long.MIN_VALUE;
      m_MdskWriteIo = Long.MIN_VALUE;
      m_MdskReadKb = Long.MIN_VALUE;
      m_MdskWriteKb = Long.MIN_VALUE;
      m_MdskReadETime = Long.MIN_VALUE;
      m_MdskWriteETime = Long.MIN_VALUE;
      m_MdskReadQTime = Long.MIN_VALUE;
      m_MdskWriteQTime = Long.MIN_VALUE;
      m_VdskReadIo = Long.MIN_VALUE;
      m_VdskWriteIo = Long.MIN_VALUE;
      m_VdskReadKb = Long.MIN_VALUE;
      m_VdskWriteKb = Long.MIN_VALUE;
      m_VdskReadTime = Long.MIN_VALUE;
      m_VdskWriteTime = Long.MIN_VALUE;
      m_MdskPeakReadETime = Long.MIN_VALUE;
      m_MdskPeakWriteETime = Long.MIN_VALUE;
      m_MdskPeakReadQTime = Long.MIN_VALUE;
      m_MdskPeakWriteQTime = Long.MIN_VALUE;
      // DEV_ID sits in the middle of the counters but is cleared the same way as the key columns.
      // No field is left at its previous value.
      m_DevId = Integer.MIN_VALUE;
      m_MPrtUtil = Integer.MIN_VALUE;
      m_MHaUtil = Integer.MIN_VALUE;
      m_MSmpUtil = Integer.MIN_VALUE;
      m_MBusUtil = Integer.MIN_VALUE;
      m_MDaUtil = Integer.MIN_VALUE;
      m_MHddUtil = Integer.MIN_VALUE;
      m_VdskPeakReadTime = Integer.MIN_VALUE;
      m_VdskPeakWriteTime = Integer.MIN_VALUE;
      m_VdskGmWrites = Long.MIN_VALUE;
      m_VdskGmWriteOlaps = Long.MIN_VALUE;
      m_VdskGmWriteTime = Long.MIN_VALUE;
      m_VdskReadCacheKb = Long.MIN_VALUE;
      m_VdskWriteCacheKb = Long.MIN_VALUE;
      m_VdskReadTrks = Long.MIN_VALUE;
      m_VdskWriteTrks = Long.MIN_VALUE;
      m_VdskWriteFastTrks = Long.MIN_VALUE;
      m_VdskWriteThruTrks = Long.MIN_VALUE;
      m_VdskWriteFlshTrks = Long.MIN_VALUE;
      m_VdskWriteOflwTrks = Long.MIN_VALUE;
      m_VdskPrestageTrks = Long.MIN_VALUE;
      m_VdskDestageTrks = Long.MIN_VALUE;
      m_VdskReadHitTrks = Long.MIN_VALUE;
      m_VdskPrestageHitTrks = Long.MIN_VALUE;
      m_VdskDirtyWriteHitTrks = Long.MIN_VALUE;
      m_VdskHostTime = Long.MIN_VALUE;
      m_MActivity = Integer.MIN_VALUE;

   }

   /**
    * Get the table name.
    * 
    * @return The table name.
    */
   public static String getTablename()
   {

      // The name comes from the constant, so it matches what each ColumnInfo was given as its
      // table name in the static block.
      return TABLE_NM;

   }

   /**
    * Get the column object for a column name.
    * 
    * @param colName
    *            the column name.
    * @return The column object, or null if there is none.
    */
   public static ColumnInfo getColumnInfo(String colName)
   {

      // Hashtable.get returns null for a name that is not a column of this table, and throws
      // NullPointerException when colName is null. Lookup is by exact, case-sensitive string, so
      // only the upper-case names held in the constants match.
      return (ColumnInfo)m_colList.get(colName);

   }

   /**
    * Get a copy of the column list.
    * 
    * @return A copy of the column list.
    */
   public static Hashtable getColumns()
   {

      // Hashtable.clone is shallow. Callers may add or remove entries in the copy without touching
      // the shared map, but the ColumnInfo values are the same objects held statically, so
      // changing one changes it for every user of the class.
      return (Hashtable)m_colList.clone();

   }

}
