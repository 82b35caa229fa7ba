package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 *  This class defines the interface for the table
 *         containing a T_PRF_T_SVC_VDISK table row.
 *  
 * 
 */
public abstract class TPrfTSvcVdiskTable extends DBTable {

    /**
     * Maps each column name constant to its ColumnInfo. It is filled only once, by the static
     * block below. It must be declared before that block: static initialisers run in source order,
     * and the block would otherwise call put on a null table. Being a Hashtable, it rejects null
     * keys, and a repeated put for the same name replaces the earlier entry.
     */
    private static Hashtable m_colList = new Hashtable();

       // this table name
    protected static final String TABLE_NM = "T_PRF_T_SVC_VDISK";


    // The following are the protected attributes
    protected int m_TimeId;
    /**
     * Each field holds one column of a T_PRF_T_SVC_VDISK row. Its Java type follows the SQL type
     * registered for that column in the static block.
     */
    protected int m_SnapshotId;
    protected int m_ElementId;
    protected int m_IntervalLen;
    protected short m_Zone;
    protected short m_SampleTime;
    protected short m_SampleNum;
    protected int m_RecId;
    protected double m_ReadIo;
    protected double m_WriteIo;
    protected double m_ReadKb;
    protected double m_WriteKb;
    protected double m_ReadTime;
    protected double m_WriteTime;
    protected int m_PeakReadTime;
    protected int m_PeakWriteTime;
    protected double m_GmWrites;
    protected double m_GmWriteOlaps;
    protected double m_GmWriteTime;
    /**
     * A long, to match the BIGINT READ_CACHE_KB column.
     */
    protected long m_ReadCacheKb;
    protected long m_WriteCacheKb;
    protected double m_ReadTrks;
    protected double m_WriteTrks;
    protected double m_WriteFastTrks;
    protected double m_WriteThruTrks;
    protected double m_WriteFlshTrks;
    protected double m_WriteOflwTrks;
    protected double m_PrestageTrks;
    protected double m_DestageTrks;
    protected double m_ReadHitTrks;
    protected double m_PrestageHitTrks;
    protected double m_DirtyWriteHitTrks;
    protected double m_HostTime;
    protected double m_MNprfIo;
    protected double m_MNprfKb;
    /**
     * A short, to match the SMALLINT M_VOL_UTIL column.
     */
    protected short m_MVolUtil;
    protected int m_DevId;
    protected double m_MaxReadIo;
    protected double m_MaxWriteIo;
    protected double m_MaxReadETime;
    protected double m_MaxWriteETime;
    protected double m_MaxReadHits;
    protected double m_MaxNvsDelayIo;
    protected double m_MaxWriteXferSize;
    protected short m_MaxVolUtil;
    protected double m_VdskDataXfrCnt;
    protected double m_VdskDataXfrTime;
    protected double m_VdskUnalignedIo;
    protected double m_LcReadSec;
    protected double m_LcWriteSec;
    protected double m_LcWriteFastSec;
    protected double m_LcWriteFlshSec;
    protected double m_LcWriteThruSec;
    protected double m_LcDestageSec;
    protected double m_LcReadHitSec;
    protected double m_LcDirtyWriteHitSec;
    protected double m_UcReadIo;
    protected double m_LcReadIo;
    protected double m_UcWriteIo;
    protected double m_LcPrestageIo;
    protected double m_LcWriteIo;
    protected double m_UcStageIo;
    protected double m_LcStageIo;
    protected double m_UcDestageIo;
    protected double m_LcDestageIo;
    protected double m_LcPrestageTime;
    protected double m_UcStageTime;
    protected double m_LcStageTime;
    protected double m_UcDestageTime;
    protected double m_LcDestageTime;
    protected int m_UcReadCacheSz;
    protected int m_LcReadCacheSz;
    protected int m_UcWriteCacheSz;
    protected int m_LcWriteCacheSz;
    protected int m_UcPinnedSz;
    protected int m_LcPinnedSz;
    protected short m_UcReadFullness;
    protected short m_LcReadFullness;
    protected short m_UcWriteFullness;
    protected short m_LcWriteFullness;
    protected short m_UcPinnedPerc;
    protected short m_LcPinnedPerc;
    protected double m_UnmapIo;
    protected double m_UnmapKb;
    protected double m_UnmapTime;
    protected int m_PeakUnmapTime;
    protected double m_UnmapUnalignedIo;

    // The following are information about the name of the columns

    public static final String TIME_ID = "TIME_ID";
    /**
     * These names are used both as the keys of m_colList and as the ColumnInfo names, so a renamed
     * constant changes the lookup key as well as the column it describes.
     */
    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
    public static final String ELEMENT_ID = "ELEMENT_ID";
    public static final String INTERVAL_LEN = "INTERVAL_LEN";
    public static final String ZONE = "ZONE";
    public static final String SAMPLE_TIME = "SAMPLE_TIME";
    public static final String SAMPLE_NUM = "SAMPLE_NUM";
    public static final String REC_ID = "REC_ID";
    public static final String READ_IO = "READ_IO";
    public static final String WRITE_IO = "WRITE_IO";
    public static final String READ_KB = "READ_KB";
    public static final String WRITE_KB = "WRITE_KB";
    public static final String READ_TIME = "READ_TIME";
    public static final String WRITE_TIME = "WRITE_TIME";
    public static final String PEAK_READ_TIME = "PEAK_READ_TIME";
    public static final String PEAK_WRITE_TIME = "PEAK_WRITE_TIME";
    public static final String GM_WRITES = "GM_WRITES";
    public static final String GM_WRITE_OLAPS = "GM_WRITE_OLAPS";
    public static final String GM_WRITE_TIME = "GM_WRITE_TIME";
    public static final String READ_CACHE_KB = "READ_CACHE_KB";
    public static final String WRITE_CACHE_KB = "WRITE_CACHE_KB";
    public static final String READ_TRKS = "READ_TRKS";
    public static final String WRITE_TRKS = "WRITE_TRKS";
    public static final String WRITE_FAST_TRKS = "WRITE_FAST_TRKS";
    public static final String WRITE_THRU_TRKS = "WRITE_THRU_TRKS";
    public static final String WRITE_FLSH_TRKS = "WRITE_FLSH_TRKS";
    public static final String WRITE_OFLW_TRKS = "WRITE_OFLW_TRKS";
    public static final String PRESTAGE_TRKS = "PRESTAGE_TRKS";
    public static final String DESTAGE_TRKS = "DESTAGE_TRKS";
    public static final String READ_HIT_TRKS = "READ_HIT_TRKS";
    public static final String PRESTAGE_HIT_TRKS = "PRESTAGE_HIT_TRKS";
    public static final String DIRTY_WRITE_HIT_TRKS = "DIRTY_WRITE_HIT_TRKS";
    public static final String HOST_TIME = "HOST_TIME";
    public static final String M_NPRF_IO = "M_NPRF_IO";
    public static final String M_NPRF_KB = "M_NPRF_KB";
    public static final String M_VOL_UTIL = "M_VOL_UTIL";
    public static final String DEV_ID = "DEV_ID";
    public static final String MAX_READ_IO = "MAX_READ_IO";
    public static final String MAX_WRITE_IO = "MAX_WRITE_IO";
    public static final String MAX_READ_E_TIME = "MAX_READ_E_TIME";
    public static final String MAX_WRITE_E_TIME = "MAX_WRITE_E_TIME";
    public static final String MAX_READ_HITS = "MAX_READ_HITS";
    public static final String MAX_NVS_DELAY_IO = "MAX_NVS_DELAY_IO";
    public static final String MAX_WRITE_XFER_SIZE = "MAX_WRITE_XFER_SIZE";
    public static final String MAX_VOL_UTIL = "MAX_VOL_UTIL";
    public static final String VDSK_DATA_XFR_CNT = "VDSK_DATA_XFR_CNT";
    public static final String VDSK_DATA_XFR_TIME = "VDSK_DATA_XFR_TIME";
    public static final String VDSK_UNALIGNED_IO = "VDSK_UNALIGNED_IO";
    public static final String LC_READ_SEC = "LC_READ_SEC";
    public static final String LC_WRITE_SEC = "LC_WRITE_SEC";
    public static final String LC_WRITE_FAST_SEC = "LC_WRITE_FAST_SEC";
    public static final String LC_WRITE_FLSH_SEC = "LC_WRITE_FLSH_SEC";
    public static final String LC_WRITE_THRU_SEC = "LC_WRITE_THRU_SEC";
    public static final String LC_DESTAGE_SEC = "LC_DESTAGE_SEC";
    public static final String LC_READ_HIT_SEC = "LC_READ_HIT_SEC";
    public static final String LC_DIRTY_WRITE_HIT_SEC = "LC_DIRTY_WRITE_HIT_SEC";
    public static final String UC_READ_IO = "UC_READ_IO";
    public static final String LC_READ_IO = "LC_READ_IO";
    public static final String UC_WRITE_IO = "UC_WRITE_IO";
    public static final String LC_PRESTAGE_IO = "LC_PRESTAGE_IO";
    public static final String LC_WRITE_IO = "LC_WRITE_IO";
    public static final String UC_STAGE_IO = "UC_STAGE_IO";
    public static final String LC_STAGE_IO = "LC_STAGE_IO";
    public static final String UC_DESTAGE_IO = "UC_DESTAGE_IO";
    public static final String LC_DESTAGE_IO = "LC_DESTAGE_IO";
    public static final String LC_PRESTAGE_TIME = "LC_PRESTAGE_TIME";
    public static final String UC_STAGE_TIME = "UC_STAGE_TIME";
    public static final String LC_STAGE_TIME = "LC_STAGE_TIME";
    public static final String UC_DESTAGE_TIME = "UC_DESTAGE_TIME";
    public static final String LC_DESTAGE_TIME = "LC_DESTAGE_TIME";
    public static final String UC_READ_CACHE_SZ = "UC_READ_CACHE_SZ";
    public static final String LC_READ_CACHE_SZ = "LC_READ_CACHE_SZ";
    public static final String UC_WRITE_CACHE_SZ = "UC_WRITE_CACHE_SZ";
    public static final String LC_WRITE_CACHE_SZ = "LC_WRITE_CACHE_SZ";
    public static final String UC_PINNED_SZ = "UC_PINNED_SZ";
    public static final String LC_PINNED_SZ = "LC_PINNED_SZ";
    public static final String UC_READ_FULLNESS = "UC_READ_FULLNESS";
    public static final String LC_READ_FULLNESS = "LC_READ_FULLNESS";
    public static final String UC_WRITE_FULLNESS = "UC_WRITE_FULLNESS";
    public static final String LC_WRITE_FULLNESS = "LC_WRITE_FULLNESS";
    public static final String UC_PINNED_PERC = "UC_PINNED_PERC";
    public static final String LC_PINNED_PERC = "LC_PINNED_PERC";
    public static final String UNMAP_IO = "UNMAP_IO";
    public static final String UNMAP_KB = "UNMAP_KB";
    public static final String UNMAP_TIME = "UNMAP_TIME";
    public static final String PEAK_UNMAP_TIME = "PEAK_UNMAP_TIME";
    public static final String UNMAP_UNALIGNED_IO = "UNMAP_UNALIGNED_IO";


    static {
        // Builds one ColumnInfo per column and keys it by the same constant passed to setName, so
        // a lookup by column name finds its own entry. The java.sql.Types code for each column
        // matches the Java type of its field: INTEGER with int, SMALLINT with short, BIGINT with
        // long, DOUBLE with double. A new column needs a block here, a field, a name constant,
        // accessors, a toString entry and a clear line, all kept consistent.
        ColumnInfo colInfo = null;
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TIME_ID);
        // INTEGER matches the int field m_TimeId.
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(TIME_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNAPSHOT_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(SNAPSHOT_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ELEMENT_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(ELEMENT_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(INTERVAL_LEN);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(INTERVAL_LEN, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ZONE);
        // SMALLINT columns are held in short fields, so values outside -32768..32767 can't be
        // stored in the object.
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(ZONE, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SAMPLE_TIME);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(SAMPLE_TIME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SAMPLE_NUM);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(SAMPLE_NUM, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(REC_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(REC_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(READ_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(WRITE_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_KB);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(READ_KB, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_KB);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(WRITE_KB, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_TIME);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(READ_TIME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_TIME);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(WRITE_TIME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PEAK_READ_TIME);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(PEAK_READ_TIME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PEAK_WRITE_TIME);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(PEAK_WRITE_TIME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(GM_WRITES);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(GM_WRITES, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(GM_WRITE_OLAPS);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(GM_WRITE_OLAPS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(GM_WRITE_TIME);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(GM_WRITE_TIME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_CACHE_KB);
        // BIGINT is used here, and the field is a long, unlike the int-sized cache size columns
        // further down.
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(READ_CACHE_KB, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_CACHE_KB);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(WRITE_CACHE_KB, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_TRKS);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(READ_TRKS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_TRKS);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(WRITE_TRKS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_FAST_TRKS);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(WRITE_FAST_TRKS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_THRU_TRKS);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(WRITE_THRU_TRKS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_FLSH_TRKS);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(WRITE_FLSH_TRKS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_OFLW_TRKS);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(WRITE_OFLW_TRKS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PRESTAGE_TRKS);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(PRESTAGE_TRKS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DESTAGE_TRKS);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(DESTAGE_TRKS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_HIT_TRKS);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(READ_HIT_TRKS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PRESTAGE_HIT_TRKS);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(PRESTAGE_HIT_TRKS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DIRTY_WRITE_HIT_TRKS);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(DIRTY_WRITE_HIT_TRKS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HOST_TIME);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(HOST_TIME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(M_NPRF_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(M_NPRF_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(M_NPRF_KB);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(M_NPRF_KB, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(M_VOL_UTIL);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(M_VOL_UTIL, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEV_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(DEV_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MAX_READ_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(MAX_READ_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MAX_WRITE_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(MAX_WRITE_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MAX_READ_E_TIME);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(MAX_READ_E_TIME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MAX_WRITE_E_TIME);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(MAX_WRITE_E_TIME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MAX_READ_HITS);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(MAX_READ_HITS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MAX_NVS_DELAY_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(MAX_NVS_DELAY_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MAX_WRITE_XFER_SIZE);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(MAX_WRITE_XFER_SIZE, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MAX_VOL_UTIL);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(MAX_VOL_UTIL, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_DATA_XFR_CNT);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(VDSK_DATA_XFR_CNT, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_DATA_XFR_TIME);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(VDSK_DATA_XFR_TIME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_UNALIGNED_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(VDSK_UNALIGNED_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_READ_SEC);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(LC_READ_SEC, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_WRITE_SEC);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(LC_WRITE_SEC, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_WRITE_FAST_SEC);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(LC_WRITE_FAST_SEC, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_WRITE_FLSH_SEC);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(LC_WRITE_FLSH_SEC, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_WRITE_THRU_SEC);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(LC_WRITE_THRU_SEC, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_DESTAGE_SEC);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(LC_DESTAGE_SEC, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_READ_HIT_SEC);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(LC_READ_HIT_SEC, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_DIRTY_WRITE_HIT_SEC);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(LC_DIRTY_WRITE_HIT_SEC, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_READ_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(UC_READ_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_READ_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(LC_READ_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_WRITE_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(UC_WRITE_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_PRESTAGE_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(LC_PRESTAGE_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_WRITE_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(LC_WRITE_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_STAGE_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(UC_STAGE_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_STAGE_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(LC_STAGE_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_DESTAGE_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(UC_DESTAGE_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_DESTAGE_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(LC_DESTAGE_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_PRESTAGE_TIME);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(LC_PRESTAGE_TIME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_STAGE_TIME);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(UC_STAGE_TIME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_STAGE_TIME);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(LC_STAGE_TIME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_DESTAGE_TIME);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(UC_DESTAGE_TIME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_DESTAGE_TIME);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(LC_DESTAGE_TIME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_READ_CACHE_SZ);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(UC_READ_CACHE_SZ, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_READ_CACHE_SZ);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(LC_READ_CACHE_SZ, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_WRITE_CACHE_SZ);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(UC_WRITE_CACHE_SZ, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_WRITE_CACHE_SZ);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(LC_WRITE_CACHE_SZ, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_PINNED_SZ);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(UC_PINNED_SZ, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_PINNED_SZ);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(LC_PINNED_SZ, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_READ_FULLNESS);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(UC_READ_FULLNESS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_READ_FULLNESS);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(LC_READ_FULLNESS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_WRITE_FULLNESS);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(UC_WRITE_FULLNESS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_WRITE_FULLNESS);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(LC_WRITE_FULLNESS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_PINNED_PERC);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(UC_PINNED_PERC, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_PINNED_PERC);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(LC_PINNED_PERC, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UNMAP_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(UNMAP_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UNMAP_KB);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(UNMAP_KB, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UNMAP_TIME);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(UNMAP_TIME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PEAK_UNMAP_TIME);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(PEAK_UNMAP_TIME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UNMAP_UNALIGNED_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(UNMAP_UNALIGNED_IO, colInfo);
    }


    /**
     * This method gets column value for TIME_ID
     * @return int
     */
    public int getTimeId() {
        return m_TimeId;
    }

    /**
     * This method gets column value for SNAPSHOT_ID
     * @return int
     */
    public int getSnapshotId() {
        return m_SnapshotId;
    }

    /**
     * This method gets column value for ELEMENT_ID
     * @return int
     */
    public int getElementId() {
        return m_ElementId;
    }

    /**
     * This method gets column value for INTERVAL_LEN
     * @return int
     */
    public int getIntervalLen() {
        return m_IntervalLen;
    }

    /**
     * This method gets column value for ZONE
     * @return short
     */
    public short getZone() {
        return m_Zone;
    }

    /**
     * This method gets column value for SAMPLE_TIME
     * @return short
     */
    public short getSampleTime() {
        return m_SampleTime;
    }

    /**
     * This method gets column value for SAMPLE_NUM
     * @return short
     */
    public short getSampleNum() {
        return m_SampleNum;
    }

    /**
     * This method gets column value for REC_ID
     * @return int
     */
    public int getRecId() {
        return m_RecId;
    }

    /**
     * This method gets column value for READ_IO
     * @return double
     */
    public double getReadIo() {
        return m_ReadIo;
    }

    /**
     * This method gets column value for WRITE_IO
     * @return double
     */
    public double getWriteIo() {
        return m_WriteIo;
    }

    /**
     * This method gets column value for READ_KB
     * @return double
     */
    public double getReadKb() {
        return m_ReadKb;
    }

    /**
     * This method gets column value for WRITE_KB
     * @return double
     */
    public double getWriteKb() {
        return m_WriteKb;
    }

    /**
     * This method gets column value for READ_TIME
     * @return double
     */
    public double getReadTime() {
        return m_ReadTime;
    }

    /**
     * This method gets column value for WRITE_TIME
     * @return double
     */
    public double getWriteTime() {
        return m_WriteTime;
    }

    /**
     * This method gets column value for PEAK_READ_TIME
     * @return int
     */
    public int getPeakReadTime() {
        return m_PeakReadTime;
    }

    /**
     * This method gets column value for PEAK_WRITE_TIME
     * @return int
     */
    public int getPeakWriteTime() {
        return m_PeakWriteTime;
    }

    /**
     * This method gets column value for GM_WRITES
     * @return double
     */
    public double getGmWrites() {
        return m_GmWrites;
    }

    /**
     * This method gets column value for GM_WRITE_OLAPS
     * @return double
     */
    public double getGmWriteOlaps() {
        return m_GmWriteOlaps;
    }

    /**
     * This method gets column value for GM_WRITE_TIME
     * @return double
     */
    public double getGmWriteTime() {
        return m_GmWriteTime;
    }

    /**
     * This method gets column value for READ_CACHE_KB
     * @return long
     */
    public long getReadCacheKb() {
        return m_ReadCacheKb;
    }

    /**
     * This method gets column value for WRITE_CACHE_KB
     * @return long
     */
    public long getWriteCacheKb() {
        return m_WriteCacheKb;
    }

    /**
     * This method gets column value for READ_TRKS
     * @return double
     */
    public double getReadTrks() {
        return m_ReadTrks;
    }

    /**
     * This method gets column value for WRITE_TRKS
     * @return double
     */
    public double getWriteTrks() {
        return m_WriteTrks;
    }

    /**
     * This method gets column value for WRITE_FAST_TRKS
     * @return double
     */
    public double getWriteFastTrks() {
        return m_WriteFastTrks;
    }

    /**
     * This method gets column value for WRITE_THRU_TRKS
     * @return double
     */
    public double getWriteThruTrks() {
        return m_WriteThruTrks;
    }

    /**
     * This method gets column value for WRITE_FLSH_TRKS
     * @return double
     */
    public double getWriteFlshTrks() {
        return m_WriteFlshTrks;
    }

    /**
     * This method gets column value for WRITE_OFLW_TRKS
     * @return double
     */
    public double getWriteOflwTrks() {
        return m_WriteOflwTrks;
    }

    /**
     * This method gets column value for PRESTAGE_TRKS
     * @return double
     */
    public double getPrestageTrks() {
        return m_PrestageTrks;
    }

    /**
     * This method gets column value for DESTAGE_TRKS
     * @return double
     */
    public double getDestageTrks() {
        return m_DestageTrks;
    }

    /**
     * This method gets column value for READ_HIT_TRKS
     * @return double
     */
    public double getReadHitTrks() {
        return m_ReadHitTrks;
    }

    /**
     * This method gets column value for PRESTAGE_HIT_TRKS
     * @return double
     */
    public double getPrestageHitTrks() {
        return m_PrestageHitTrks;
    }

    /**
     * This method gets column value for DIRTY_WRITE_HIT_TRKS
     * @return double
     */
    public double getDirtyWriteHitTrks() {
        return m_DirtyWriteHitTrks;
    }

    /**
     * This method gets column value for HOST_TIME
     * @return double
     */
    public double getHostTime() {
        return m_HostTime;
    }

    /**
     * This method gets column value for M_NPRF_IO
     * @return double
     */
    public double getMNprfIo() {
        return m_MNprfIo;
    }

    /**
     * This method gets column value for M_NPRF_KB
     * @return double
     */
    public double getMNprfKb() {
        return m_MNprfKb;
    }

    /**
     * This method gets column value for M_VOL_UTIL
     * @return short
     */
    public short getMVolUtil() {
        return m_MVolUtil;
    }

    /**
     * This method gets column value for DEV_ID
     * @return int
     */
    public int getDevId() {
        return m_DevId;
    }

    /**
     * This method gets column value for MAX_READ_IO
     * @return double
     */
    public double getMaxReadIo() {
        return m_MaxReadIo;
    }

    /**
     * This method gets column value for MAX_WRITE_IO
     * @return double
     */
    public double getMaxWriteIo() {
        return m_MaxWriteIo;
    }

    /**
     * This method gets column value for MAX_READ_E_TIME
     * @return double
     */
    public double getMaxReadETime() {
        return m_MaxReadETime;
    }

    /**
     * This method gets column value for MAX_WRITE_E_TIME
     * @return double
     */
    public double getMaxWriteETime() {
        return m_MaxWriteETime;
    }

    /**
     * This method gets column value for MAX_READ_HITS
     * @return double
     */
    public double getMaxReadHits() {
        return m_MaxReadHits;
    }

    /**
     * This method gets column value for MAX_NVS_DELAY_IO
     * @return double
     */
    public double getMaxNvsDelayIo() {
        return m_MaxNvsDelayIo;
    }

    /**
     * This method gets column value for MAX_WRITE_XFER_SIZE
     * @return double
     */
    public double getMaxWriteXferSize() {
        return m_MaxWriteXferSize;
    }

    /**
     * This method gets column value for MAX_VOL_UTIL
     * @return short
     */
    public short getMaxVolUtil() {
        return m_MaxVolUtil;
    }

    /**
     * This method gets column value for VDSK_DATA_XFR_CNT
     * @return double
     */
    public double getVdskDataXfrCnt() {
        return m_VdskDataXfrCnt;
    }

    /**
     * This method gets column value for VDSK_DATA_XFR_TIME
     * @return double
     */
    public double getVdskDataXfrTime() {
        return m_VdskDataXfrTime;
    }

    /**
     * This method gets column value for VDSK_UNALIGNED_IO
     * @return double
     */
    public double getVdskUnalignedIo() {
        return m_VdskUnalignedIo;
    }

    /**
     * This method gets column value for LC_READ_SEC
     * @return double
     */
    public double getLcReadSec() {
        return m_LcReadSec;
    }

    /**
     * This method gets column value for LC_WRITE_SEC
     * @return double
     */
    public double getLcWriteSec() {
        return m_LcWriteSec;
    }

    /**
     * This method gets column value for LC_WRITE_FAST_SEC
     * @return double
     */
    public double getLcWriteFastSec() {
        return m_LcWriteFastSec;
    }

    /**
     * This method gets column value for LC_WRITE_FLSH_SEC
     * @return double
     */
    public double getLcWriteFlshSec() {
        return m_LcWriteFlshSec;
    }

    /**
     * This method gets column value for LC_WRITE_THRU_SEC
     * @return double
     */
    public double getLcWriteThruSec() {
        return m_LcWriteThruSec;
    }

    /**
     * This method gets column value for LC_DESTAGE_SEC
     * @return double
     */
    public double getLcDestageSec() {
        return m_LcDestageSec;
    }

    /**
     * This method gets column value for LC_READ_HIT_SEC
     * @return double
     */
    public double getLcReadHitSec() {
        return m_LcReadHitSec;
    }

    /**
     * This method gets column value for LC_DIRTY_WRITE_HIT_SEC
     * @return double
     */
    public double getLcDirtyWriteHitSec() {
        return m_LcDirtyWriteHitSec;
    }

    /**
     * This method gets column value for UC_READ_IO
     * @return double
     */
    public double getUcReadIo() {
        return m_UcReadIo;
    }

    /**
     * This method gets column value for LC_READ_IO
     * @return double
     */
    public double getLcReadIo() {
        return m_LcReadIo;
    }

    /**
     * This method gets column value for UC_WRITE_IO
     * @return double
     */
    public double getUcWriteIo() {
        return m_UcWriteIo;
    }

    /**
     * This method gets column value for LC_PRESTAGE_IO
     * @return double
     */
    public double getLcPrestageIo() {
        return m_LcPrestageIo;
    }

    /**
     * This method gets column value for LC_WRITE_IO
     * @return double
     */
    public double getLcWriteIo() {
        return m_LcWriteIo;
    }

    /**
     * This method gets column value for UC_STAGE_IO
     * @return double
     */
    public double getUcStageIo() {
        return m_UcStageIo;
    }

    /**
     * This method gets column value for LC_STAGE_IO
     * @return double
     */
    public double getLcStageIo() {
        return m_LcStageIo;
    }

    /**
     * This method gets column value for UC_DESTAGE_IO
     * @return double
     */
    public double getUcDestageIo() {
        return m_UcDestageIo;
    }

    /**
     * This method gets column value for LC_DESTAGE_IO
     * @return double
     */
    public double getLcDestageIo() {
        return m_LcDestageIo;
    }

    /**
     * This method gets column value for LC_PRESTAGE_TIME
     * @return double
     */
    public double getLcPrestageTime() {
        return m_LcPrestageTime;
    }

    /**
     * This method gets column value for UC_STAGE_TIME
     * @return double
     */
    public double getUcStageTime() {
        return m_UcStageTime;
    }

    /**
     * This method gets column value for LC_STAGE_TIME
     * @return double
     */
    public double getLcStageTime() {
        return m_LcStageTime;
    }

    /**
     * This method gets column value for UC_DESTAGE_TIME
     * @return double
     */
    public double getUcDestageTime() {
        return m_UcDestageTime;
    }

    /**
     * This method gets column value for LC_DESTAGE_TIME
     * @return double
     */
    public double getLcDestageTime() {
        return m_LcDestageTime;
    }

    /**
     * This method gets column value for UC_READ_CACHE_SZ
     * @return int
     */
    public int getUcReadCacheSz() {
        return m_UcReadCacheSz;
    }

    /**
     * This method gets column value for LC_READ_CACHE_SZ
     * @return int
     */
    public int getLcReadCacheSz() {
        return m_LcReadCacheSz;
    }

    /**
     * This method gets column value for UC_WRITE_CACHE_SZ
     * @return int
     */
    public int getUcWriteCacheSz() {
        return m_UcWriteCacheSz;
    }

    /**
     * This method gets column value for LC_WRITE_CACHE_SZ
     * @return int
     */
    public int getLcWriteCacheSz() {
        return m_LcWriteCacheSz;
    }

    /**
     * This method gets column value for UC_PINNED_SZ
     * @return int
     */
    public int getUcPinnedSz() {
        return m_UcPinnedSz;
    }

    /**
     * This method gets column value for LC_PINNED_SZ
     * @return int
     */
    public int getLcPinnedSz() {
        return m_LcPinnedSz;
    }

    /**
     * This method gets column value for UC_READ_FULLNESS
     * @return short
     */
    public short getUcReadFullness() {
        return m_UcReadFullness;
    }

    /**
     * This method gets column value for LC_READ_FULLNESS
     * @return short
     */
    public short getLcReadFullness() {
        return m_LcReadFullness;
    }

    /**
     * This method gets column value for UC_WRITE_FULLNESS
     * @return short
     */
    public short getUcWriteFullness() {
        return m_UcWriteFullness;
    }

    /**
     * This method gets column value for LC_WRITE_FULLNESS
     * @return short
     */
    public short getLcWriteFullness() {
        return m_LcWriteFullness;
    }

    /**
     * This method gets column value for UC_PINNED_PERC
     * @return short
     */
    public short getUcPinnedPerc() {
        return m_UcPinnedPerc;
    }

    /**
     * This method gets column value for LC_PINNED_PERC
     * @return short
     */
    public short getLcPinnedPerc() {
        return m_LcPinnedPerc;
    }

    /**
     * This method gets column value for UNMAP_IO
     * @return double
     */
    public double getUnmapIo() {
        return m_UnmapIo;
    }

    /**
     * This method gets column value for UNMAP_KB
     * @return double
     */
    public double getUnmapKb() {
        return m_UnmapKb;
    }

    /**
     * This method gets column value for UNMAP_TIME
     * @return double
     */
    public double getUnmapTime() {
        return m_UnmapTime;
    }

    /**
     * This method gets column value for PEAK_UNMAP_TIME
     * @return int
     */
    public int getPeakUnmapTime() {
        return m_PeakUnmapTime;
    }

    /**
     * This method gets column value for UNMAP_UNALIGNED_IO
     * @return double
     */
    public double getUnmapUnalignedIo() {
        return m_UnmapUnalignedIo;
    }


    /**
     * This method sets the column value for TIME_ID
     */
    public void setTimeId(int TimeId) {
        // Stores the value as given, with no range check. Any int, including Integer.MIN_VALUE, is
        // accepted, and that one value reads afterwards as a cleared field.
        m_TimeId = TimeId;
    }

    /**
     * This method sets the column value for SNAPSHOT_ID
     */
    public void setSnapshotId(int SnapshotId) {
        m_SnapshotId = SnapshotId;
    }

    /**
     * This method sets the column value for ELEMENT_ID
     */
    public void setElementId(int ElementId) {
        m_ElementId = ElementId;
    }

    /**
     * This method sets the column value for INTERVAL_LEN
     */
    public void setIntervalLen(int IntervalLen) {
        m_IntervalLen = IntervalLen;
    }

    /**
     * This method sets the column value for ZONE
     */
    public void setZone(short Zone) {
        // Takes a short, so callers holding an int value must narrow it first. A narrowing cast
        // wraps out-of-range values rather than rejecting them; for example, (short) 40000 becomes
        // -25536.
        m_Zone = Zone;
    }

    /**
     * This method sets the column value for SAMPLE_TIME
     */
    public void setSampleTime(short SampleTime) {
        m_SampleTime = SampleTime;
    }

    /**
     * This method sets the column value for SAMPLE_NUM
     */
    public void setSampleNum(short SampleNum) {
        m_SampleNum = SampleNum;
    }

    /**
     * This method sets the column value for REC_ID
     */
    public void setRecId(int RecId) {
        m_RecId = RecId;
    }

    /**
     * This method sets the column value for READ_IO
     */
    public void setReadIo(double ReadIo) {
        m_ReadIo = ReadIo;
    }

    /**
     * This method sets the column value for WRITE_IO
     */
    public void setWriteIo(double WriteIo) {
        m_WriteIo = WriteIo;
    }

    /**
     * This method sets the column value for READ_KB
     */
    public void setReadKb(double ReadKb) {
        m_ReadKb = ReadKb;
    }

    /**
     * This method sets the column value for WRITE_KB
     */
    public void setWriteKb(double WriteKb) {
        m_WriteKb = WriteKb;
    }

    /**
     * This method sets the column value for READ_TIME
     */
    public void setReadTime(double ReadTime) {
        m_ReadTime = ReadTime;
    }

    /**
     * This method sets the column value for WRITE_TIME
     */
    public void setWriteTime(double WriteTime) {
        m_WriteTime = WriteTime;
    }

    /**
     * This method sets the column value for PEAK_READ_TIME
     */
    public void setPeakReadTime(int PeakReadTime) {
        m_PeakReadTime = PeakReadTime;
    }

    /**
     * This method sets the column value for PEAK_WRITE_TIME
     */
    public void setPeakWriteTime(int PeakWriteTime) {
        m_PeakWriteTime = PeakWriteTime;
    }

    /**
     * This method sets the column value for GM_WRITES
     */
    public void setGmWrites(double GmWrites) {
        m_GmWrites = GmWrites;
    }

    /**
     * This method sets the column value for GM_WRITE_OLAPS
     */
    public void setGmWriteOlaps(double GmWriteOlaps) {
        m_GmWriteOlaps = GmWriteOlaps;
    }

    /**
     * This method sets the column value for GM_WRITE_TIME
     */
    public void setGmWriteTime(double GmWriteTime) {
        m_GmWriteTime = GmWriteTime;
    }

    /**
     * This method sets the column value for READ_CACHE_KB
     */
    public void setReadCacheKb(long ReadCacheKb) {
        // Takes a long, matching the BIGINT column.
        m_ReadCacheKb = ReadCacheKb;
    }

    /**
     * This method sets the column value for WRITE_CACHE_KB
     */
    public void setWriteCacheKb(long WriteCacheKb) {
        m_WriteCacheKb = WriteCacheKb;
    }

    /**
     * This method sets the column value for READ_TRKS
     */
    public void setReadTrks(double ReadTrks) {
        m_ReadTrks = ReadTrks;
    }

    /**
     * This method sets the column value for WRITE_TRKS
     */
    public void setWriteTrks(double WriteTrks) {
        m_WriteTrks = WriteTrks;
    }

    /**
     * This method sets the column value for WRITE_FAST_TRKS
     */
    public void setWriteFastTrks(double WriteFastTrks) {
        m_WriteFastTrks = WriteFastTrks;
    }

    /**
     * This method sets the column value for WRITE_THRU_TRKS
     */
    public void setWriteThruTrks(double WriteThruTrks) {
        m_WriteThruTrks = WriteThruTrks;
    }

    /**
     * This method sets the column value for WRITE_FLSH_TRKS
     */
    public void setWriteFlshTrks(double WriteFlshTrks) {
        m_WriteFlshTrks = WriteFlshTrks;
    }

    /**
     * This method sets the column value for WRITE_OFLW_TRKS
     */
    public void setWriteOflwTrks(double WriteOflwTrks) {
        m_WriteOflwTrks = WriteOflwTrks;
    }

    /**
     * This method sets the column value for PRESTAGE_TRKS
     */
    public void setPrestageTrks(double PrestageTrks) {
        m_PrestageTrks = PrestageTrks;
    }

    /**
     * This method sets the column value for DESTAGE_TRKS
     */
    public void setDestageTrks(double DestageTrks) {
        m_DestageTrks = DestageTrks;
    }

    /**
     * This method sets the column value for READ_HIT_TRKS
     */
    public void setReadHitTrks(double ReadHitTrks) {
        m_ReadHitTrks = ReadHitTrks;
    }

    /**
     * This method sets the column value for PRESTAGE_HIT_TRKS
     */
    public void setPrestageHitTrks(double PrestageHitTrks) {
        m_PrestageHitTrks = PrestageHitTrks;
    }

    /**
     * This method sets the column value for DIRTY_WRITE_HIT_TRKS
     */
    public void setDirtyWriteHitTrks(double DirtyWriteHitTrks) {
        m_DirtyWriteHitTrks = DirtyWriteHitTrks;
    }

    /**
     * This method sets the column value for HOST_TIME
     */
    public void setHostTime(double HostTime) {
        m_HostTime = HostTime;
    }

    /**
     * This method sets the column value for M_NPRF_IO
     */
    public void setMNprfIo(double MNprfIo) {
        m_MNprfIo = MNprfIo;
    }

    /**
     * This method sets the column value for M_NPRF_KB
     */
    public void setMNprfKb(double MNprfKb) {
        m_MNprfKb = MNprfKb;
    }

    /**
     * This method sets the column value for M_VOL_UTIL
     */
    public void setMVolUtil(short MVolUtil) {
        m_MVolUtil = MVolUtil;
    }

    /**
     * This method sets the column value for DEV_ID
     */
    public void setDevId(int DevId) {
        m_DevId = DevId;
    }

    /**
     * This method sets the column value for MAX_READ_IO
     */
    public void setMaxReadIo(double MaxReadIo) {
        m_MaxReadIo = MaxReadIo;
    }

    /**
     * This method sets the column value for MAX_WRITE_IO
     */
    public void setMaxWriteIo(double MaxWriteIo) {
        m_MaxWriteIo = MaxWriteIo;
    }

    /**
     * This method sets the column value for MAX_READ_E_TIME
     */
    public void setMaxReadETime(double MaxReadETime) {
        m_MaxReadETime = MaxReadETime;
    }

    /**
     * This method sets the column value for MAX_WRITE_E_TIME
     */
    public void setMaxWriteETime(double MaxWriteETime) {
        m_MaxWriteETime = MaxWriteETime;
    }

    /**
     * This method sets the column value for MAX_READ_HITS
     */
    public void setMaxReadHits(double MaxReadHits) {
        m_MaxReadHits = MaxReadHits;
    }

    /**
     * This method sets the column value for MAX_NVS_DELAY_IO
     */
    public void setMaxNvsDelayIo(double MaxNvsDelayIo) {
        m_MaxNvsDelayIo = MaxNvsDelayIo;
    }

    /**
     * This method sets the column value for MAX_WRITE_XFER_SIZE
     */
    public void setMaxWriteXferSize(double MaxWriteXferSize) {
        m_MaxWriteXferSize = MaxWriteXferSize;
    }

    /**
     * This method sets the column value for MAX_VOL_UTIL
     */
    public void setMaxVolUtil(short MaxVolUtil) {
        m_MaxVolUtil = MaxVolUtil;
    }

    /**
     * This method sets the column value for VDSK_DATA_XFR_CNT
     */
    public void setVdskDataXfrCnt(double VdskDataXfrCnt) {
        m_VdskDataXfrCnt = VdskDataXfrCnt;
    }

    /**
     * This method sets the column value for VDSK_DATA_XFR_TIME
     */
    public void setVdskDataXfrTime(double VdskDataXfrTime) {
        m_VdskDataXfrTime = VdskDataXfrTime;
    }

    /**
     * This method sets the column value for VDSK_UNALIGNED_IO
     */
    public void setVdskUnalignedIo(double VdskUnalignedIo) {
        m_VdskUnalignedIo = VdskUnalignedIo;
    }

    /**
     * This method sets the column value for LC_READ_SEC
     */
    public void setLcReadSec(double LcReadSec) {
        m_LcReadSec = LcReadSec;
    }

    /**
     * This method sets the column value for LC_WRITE_SEC
     */
    public void setLcWriteSec(double LcWriteSec) {
        m_LcWriteSec = LcWriteSec;
    }

    /**
     * This method sets the column value for LC_WRITE_FAST_SEC
     */
    public void setLcWriteFastSec(double LcWriteFastSec) {
        m_LcWriteFastSec = LcWriteFastSec;
    }

    /**
     * This method sets the column value for LC_WRITE_FLSH_SEC
     */
    public void setLcWriteFlshSec(double LcWriteFlshSec) {
        m_LcWriteFlshSec = LcWriteFlshSec;
    }

    /**
     * This method sets the column value for LC_WRITE_THRU_SEC
     */
    public void setLcWriteThruSec(double LcWriteThruSec) {
        m_LcWriteThruSec = LcWriteThruSec;
    }

    /**
     * This method sets the column value for LC_DESTAGE_SEC
     */
    public void setLcDestageSec(double LcDestageSec) {
        m_LcDestageSec = LcDestageSec;
    }

    /**
     * This method sets the column value for LC_READ_HIT_SEC
     */
    public void setLcReadHitSec(double LcReadHitSec) {
        m_LcReadHitSec = LcReadHitSec;
    }

    /**
     * This method sets the column value for LC_DIRTY_WRITE_HIT_SEC
     */
    public void setLcDirtyWriteHitSec(double LcDirtyWriteHitSec) {
        m_LcDirtyWriteHitSec = LcDirtyWriteHitSec;
    }

    /**
     * This method sets the column value for UC_READ_IO
     */
    public void setUcReadIo(double UcReadIo) {
        m_UcReadIo = UcReadIo;
    }

    /**
     * This method sets the column value for LC_READ_IO
     */
    public void setLcReadIo(double LcReadIo) {
        m_LcReadIo = LcReadIo;
    }

    /**
     * This method sets the column value for UC_WRITE_IO
     */
    public void setUcWriteIo(double UcWriteIo) {
        m_UcWriteIo = UcWriteIo;
    }

    /**
     * This method sets the column value for LC_PRESTAGE_IO
     */
    public void setLcPrestageIo(double LcPrestageIo) {
        m_LcPrestageIo = LcPrestageIo;
    }

    /**
     * This method sets the column value for LC_WRITE_IO
     */
    public void setLcWriteIo(double LcWriteIo) {
        m_LcWriteIo = LcWriteIo;
    }

    /**
     * This method sets the column value for UC_STAGE_IO
     */
    public void setUcStageIo(double UcStageIo) {
        m_UcStageIo = UcStageIo;
    }

    /**
     * This method sets the column value for LC_STAGE_IO
     */
    public void setLcStageIo(double LcStageIo) {
        m_LcStageIo = LcStageIo;
    }

    /**
     * This method sets the column value for UC_DESTAGE_IO
     */
    public void setUcDestageIo(double UcDestageIo) {
        m_UcDestageIo = UcDestageIo;
    }

    /**
     * This method sets the column value for LC_DESTAGE_IO
     */
    public void setLcDestageIo(double LcDestageIo) {
        m_LcDestageIo = LcDestageIo;
    }

    /**
     * This method sets the column value for LC_PRESTAGE_TIME
     */
    public void setLcPrestageTime(double LcPrestageTime) {
        m_LcPrestageTime = LcPrestageTime;
    }

    /**
     * This method sets the column value for UC_STAGE_TIME
     */
    public void setUcStageTime(double UcStageTime) {
        m_UcStageTime = UcStageTime;
    }

    /**
     * This method sets the column value for LC_STAGE_TIME
     */
    public void setLcStageTime(double LcStageTime) {
        m_LcStageTime = LcStageTime;
    }

    /**
     * This method sets the column value for UC_DESTAGE_TIME
     */
    public void setUcDestageTime(double UcDestageTime) {
        m_UcDestageTime = UcDestageTime;
    }

    /**
     * This method sets the column value for LC_DESTAGE_TIME
     */
    public void setLcDestageTime(double LcDestageTime) {
        m_LcDestageTime = LcDestageTime;
    }

    /**
     * This method sets the column value for UC_READ_CACHE_SZ
     */
    public void setUcReadCacheSz(int UcReadCacheSz) {
        m_UcReadCacheSz = UcReadCacheSz;
    }

    /**
     * This method sets the column value for LC_READ_CACHE_SZ
     */
    public void setLcReadCacheSz(int LcReadCacheSz) {
        m_LcReadCacheSz = LcReadCacheSz;
    }

    /**
     * This method sets the column value for UC_WRITE_CACHE_SZ
     */
    public void setUcWriteCacheSz(int UcWriteCacheSz) {
        m_UcWriteCacheSz = UcWriteCacheSz;
    }

    /**
     * This method sets the column value for LC_WRITE_CACHE_SZ
     */
    public void setLcWriteCacheSz(int LcWriteCacheSz) {
        m_LcWriteCacheSz = LcWriteCacheSz;
    }

    /**
     * This method sets the column value for UC_PINNED_SZ
     */
    public void setUcPinnedSz(int UcPinnedSz) {
        m_UcPinnedSz = UcPinnedSz;
    }

    /**
     * This method sets the column value for LC_PINNED_SZ
     */
    public void setLcPinnedSz(int LcPinnedSz) {
        m_LcPinnedSz = LcPinnedSz;
    }

    /**
     * This method sets the column value for UC_READ_FULLNESS
     */
    public void setUcReadFullness(short UcReadFullness) {
        m_UcReadFullness = UcReadFullness;
    }

    /**
     * This method sets the column value for LC_READ_FULLNESS
     */
    public void setLcReadFullness(short LcReadFullness) {
        m_LcReadFullness = LcReadFullness;
    }

    /**
     * This method sets the column value for UC_WRITE_FULLNESS
     */
    public void setUcWriteFullness(short UcWriteFullness) {
        m_UcWriteFullness = UcWriteFullness;
    }

    /**
     * This method sets the column value for LC_WRITE_FULLNESS
     */
    public void setLcWriteFullness(short LcWriteFullness) {
        m_LcWriteFullness = LcWriteFullness;
    }

    /**
     * This method sets the column value for UC_PINNED_PERC
     */
    public void setUcPinnedPerc(short UcPinnedPerc) {
        m_UcPinnedPerc = UcPinnedPerc;
    }

    /**
     * This method sets the column value for LC_PINNED_PERC
     */
    public void setLcPinnedPerc(short LcPinnedPerc) {
        m_LcPinnedPerc = LcPinnedPerc;
    }

    /**
     * This method sets the column value for UNMAP_IO
     */
    public void setUnmapIo(double UnmapIo) {
        m_UnmapIo = UnmapIo;
    }

    /**
     * This method sets the column value for UNMAP_KB
     */
    public void setUnmapKb(double UnmapKb) {
        m_UnmapKb = UnmapKb;
    }

    /**
     * This method sets the column value for UNMAP_TIME
     */
    public void setUnmapTime(double UnmapTime) {
        m_UnmapTime = UnmapTime;
    }

    /**
     * This method sets the column value for PEAK_UNMAP_TIME
     */
    public void setPeakUnmapTime(int PeakUnmapTime) {
        m_PeakUnmapTime = PeakUnmapTime;
    }

    /**
     * This method sets the column value for UNMAP_UNALIGNED_IO
     */
    public void setUnmapUnalignedIo(double UnmapUnalignedIo) {
        m_UnmapUnalignedIo = UnmapUnalignedIo;
    }


    /**
     * Lists every column value, one per line, for diagnostics.
     */
    @Override
    public String toString() {
        // Emits one "NAME:\t\tvalue\n" line per column, in the same order as the field
        // declarations. Cleared fields print their MIN_VALUE markers as ordinary numbers, for
        // example -2147483648 or 4.9E-324.
        StringBuffer output = new StringBuffer();
        output.append("TIME_ID:\t\t"); //$NON-NLS-1$
		output.append(getTimeId());
		output.append("\n"); //$NON-NLS-1$
        output.append("SNAPSHOT_ID:\t\t"); //$NON-NLS-1$
		output.append(getSnapshotId());
		output.append("\n"); //$NON-NLS-1$
        output.append("ELEMENT_ID:\t\t"); //$NON-NLS-1$
		output.append(getElementId());
		output.append("\n"); //$NON-NLS-1$
        output.append("INTERVAL_LEN:\t\t"); //$NON-NLS-1$
		output.append(getIntervalLen());
		output.append("\n"); //$NON-NLS-1$
        output.append("ZONE:\t\t"); //$NON-NLS-1$
		output.append(getZone());
		output.append("\n"); //$NON-NLS-1$
        output.append("SAMPLE_TIME:\t\t"); //$NON-NLS-1$
		output.append(getSampleTime());
		output.append("\n"); //$NON-NLS-1$
        output.append("SAMPLE_NUM:\t\t"); //$NON-NLS-1$
		output.append(getSampleNum());
		output.append("\n"); //$NON-NLS-1$
        output.append("REC_ID:\t\t"); //$NON-NLS-1$
		output.append(getRecId());
		output.append("\n"); //$NON-NLS-1$
        output.append("READ_IO:\t\t"); //$NON-NLS-1$
		output.append(getReadIo());
		output.append("\n"); //$NON-NLS-1$
        output.append("WRITE_IO:\t\t"); //$NON-NLS-1$
		output.append(getWriteIo());
		output.append("\n"); //$NON-NLS-1$
        output.append("READ_KB:\t\t"); //$NON-NLS-1$
		output.append(getReadKb());
		output.append("\n"); //$NON-NLS-1$
        output.append("WRITE_KB:\t\t"); //$NON-NLS-1$
		output.append(getWriteKb());
		output.append("\n"); //$NON-NLS-1$
        output.append("READ_TIME:\t\t"); //$NON-NLS-1$
		output.append(getReadTime());
		output.append("\n"); //$NON-NLS-1$
        output.append("WRITE_TIME:\t\t"); //$NON-NLS-1$
		output.append(getWriteTime());
		output.append("\n"); //$NON-NLS-1$
        output.append("PEAK_READ_TIME:\t\t"); //$NON-NLS-1$
		output.append(getPeakReadTime());
		output.append("\n"); //$NON-NLS-1$
        output.append("PEAK_WRITE_TIME:\t\t"); //$NON-NLS-1$
		output.append(getPeakWriteTime());
		output.append("\n"); //$NON-NLS-1$
        output.append("GM_WRITES:\t\t"); //$NON-NLS-1$
		output.append(getGmWrites());
		output.append("\n"); //$NON-NLS-1$
        output.append("GM_WRITE_OLAPS:\t\t"); //$NON-NLS-1$
		output.append(getGmWriteOlaps());
		output.append("\n"); //$NON-NLS-1$
        output.append("GM_WRITE_TIME:\t\t"); //$NON-NLS-1$
		output.append(getGmWriteTime());
		output.append("\n"); //$NON-NLS-1$
        output.append("READ_CACHE_KB:\t\t"); //$NON-NLS-1$
		output.append(getReadCacheKb());
		output.append("\n"); //$NON-NLS-1$
        output.append("WRITE_CACHE_KB:\t\t"); //$NON-NLS-1$
		output.append(getWriteCacheKb());
		output.append("\n"); //$NON-NLS-1$
        output.append("READ_TRKS:\t\t"); //$NON-NLS-1$
		output.append(getReadTrks());
		output.append("\n"); //$NON-NLS-1$
        output.append("WRITE_TRKS:\t\t"); //$NON-NLS-1$
		output.append(getWriteTrks());
		output.append("\n"); //$NON-NLS-1$
        output.append("WRITE_FAST_TRKS:\t\t"); //$NON-NLS-1$
		output.append(getWriteFastTrks());
		output.append("\n"); //$NON-NLS-1$
        output.append("WRITE_THRU_TRKS:\t\t"); //$NON-NLS-1$
		output.append(getWriteThruTrks());
		output.append("\n"); //$NON-NLS-1$
        output.append("WRITE_FLSH_TRKS:\t\t"); //$NON-NLS-1$
		output.append(getWriteFlshTrks());
		output.append("\n"); //$NON-NLS-1$
        output.append("WRITE_OFLW_TRKS:\t\t"); //$NON-NLS-1$
		output.append(getWriteOflwTrks());
		output.append("\n"); //$NON-NLS-1$
        output.append("PRESTAGE_TRKS:\t\t"); //$NON-NLS-1$
		output.append(getPrestageTrks());
		output.append("\n"); //$NON-NLS-1$
        output.append("DESTAGE_TRKS:\t\t"); //$NON-NLS-1$
		output.append(getDestageTrks());
		output.append("\n"); //$NON-NLS-1$
        output.append("READ_HIT_TRKS:\t\t"); //$NON-NLS-1$
		output.append(getReadHitTrks());
		output.append("\n"); //$NON-NLS-1$
        output.append("PRESTAGE_HIT_TRKS:\t\t"); //$NON-NLS-1$
		output.append(getPrestageHitTrks());
		output.append("\n"); //$NON-NLS-1$
        output.append("DIRTY_WRITE_HIT_TRKS:\t\t"); //$NON-NLS-1$
		output.append(getDirtyWriteHitTrks());
		output.append("\n"); //$NON-NLS-1$
        output.append("HOST_TIME:\t\t"); //$NON-NLS-1$
		output.append(getHostTime());
		output.append("\n"); //$NON-NLS-1$
        output.append("M_NPRF_IO:\t\t"); //$NON-NLS-1$
		output.append(getMNprfIo());
		output.append("\n"); //$NON-NLS-1$
        output.append("M_NPRF_KB:\t\t"); //$NON-NLS-1$
		output.append(getMNprfKb());
		output.append("\n"); //$NON-NLS-1$
        output.append("M_VOL_UTIL:\t\t"); //$NON-NLS-1$
		output.append(getMVolUtil());
		output.append("\n"); //$NON-NLS-1$
        output.append("DEV_ID:\t\t"); //$NON-NLS-1$
		output.append(getDevId());
		output.append("\n"); //$NON-NLS-1$
        output.append("MAX_READ_IO:\t\t"); //$NON-NLS-1$
		output.append(getMaxReadIo());
		output.append("\n"); //$NON-NLS-1$
        output.append("MAX_WRITE_IO:\t\t"); //$NON-NLS-1$
		output.append(getMaxWriteIo());
		output.append("\n"); //$NON-NLS-1$
        output.append("MAX_READ_E_TIME:\t\t"); //$NON-NLS-1$
		output.append(getMaxReadETime());
		output.append("\n"); //$NON-NLS-1$
        output.append("MAX_WRITE_E_TIME:\t\t"); //$NON-NLS-1$
		output.append(getMaxWriteETime());
		output.append("\n"); //$NON-NLS-1$
        output.append("MAX_READ_HITS:\t\t"); //$NON-NLS-1$
		output.append(getMaxReadHits());
		output.append("\n"); //$NON-NLS-1$
        output.append("MAX_NVS_DELAY_IO:\t\t"); //$NON-NLS-1$
		output.append(getMaxNvsDelayIo());
		output.append("\n"); //$NON-NLS-1$
        output.append("MAX_WRITE_XFER_SIZE:\t\t"); //$NON-NLS-1$
		output.append(getMaxWriteXferSize());
		output.append("\n"); //$NON-NLS-1$
        output.append("MAX_VOL_UTIL:\t\t"); //$NON-NLS-1$
		output.append(getMaxVolUtil());
		output.append("\n"); //$NON-NLS-1$
        output.append("VDSK_DATA_XFR_CNT:\t\t"); //$NON-NLS-1$
		output.append(getVdskDataXfrCnt());
		output.append("\n"); //$NON-NLS-1$
        output.append("VDSK_DATA_XFR_TIME:\t\t"); //$NON-NLS-1$
		output.append(getVdskDataXfrTime());
		output.append("\n"); //$NON-NLS-1$
        output.append("VDSK_UNALIGNED_IO:\t\t"); //$NON-NLS-1$
		output.append(getVdskUnalignedIo());
		output.append("\n"); //$NON-NLS-1$
        output.append("LC_READ_SEC:\t\t"); //$NON-NLS-1$
		output.append(getLcReadSec());
		output.append("\n"); //$NON-NLS-1$
        output.append("LC_WRITE_SEC:\t\t"); //$NON-NLS-1$
		output.append(getLcWriteSec());
		output.append("\n"); //$NON-NLS-1$
        output.append("LC_WRITE_FAST_SEC:\t\t"); //$NON-NLS-1$
		output.append(getLcWriteFastSec());
		output.append("\n"); //$NON-NLS-1$
        output.append("LC_WRITE_FLSH_SEC:\t\t"); //$NON-NLS-1$
		output.append(getLcWriteFlshSec());
		output.append("\n"); //$NON-NLS-1$
        output.append("LC_WRITE_THRU_SEC:\t\t"); //$NON-NLS-1$
		output.append(getLcWriteThruSec());
		output.append("\n"); //$NON-NLS-1$
        output.append("LC_DESTAGE_SEC:\t\t"); //$NON-NLS-1$
		output.append(getLcDestageSec());
		output.append("\n"); //$NON-NLS-1$
        output.append("LC_READ_HIT_SEC:\t\t"); //$NON-NLS-1$
		output.append(getLcReadHitSec());
		output.append("\n"); //$NON-NLS-1$
        output.append("LC_DIRTY_WRITE_HIT_SEC:\t\t"); //$NON-NLS-1$
		output.append(getLcDirtyWriteHitSec());
		output.append("\n"); //$NON-NLS-1$
        output.append("UC_READ_IO:\t\t"); //$NON-NLS-1$
		output.append(getUcReadIo());
		output.append("\n"); //$NON-NLS-1$
        output.append("LC_READ_IO:\t\t"); //$NON-NLS-1$
		output.append(getLcReadIo());
		output.append("\n"); //$NON-NLS-1$
        output.append("UC_WRITE_IO:\t\t"); //$NON-NLS-1$
		output.append(getUcWriteIo());
		output.append("\n"); //$NON-NLS-1$
        output.append("LC_PRESTAGE_IO:\t\t"); //$NON-NLS-1$
		output.append(getLcPrestageIo());
		output.append("\n"); //$NON-NLS-1$
        output.append("LC_WRITE_IO:\t\t"); //$NON-NLS-1$
		output.append(getLcWriteIo());
		output.append("\n"); //$NON-NLS-1$
        output.append("UC_STAGE_IO:\t\t"); //$NON-NLS-1$
		output.append(getUcStageIo());
		output.append("\n"); //$NON-NLS-1$
        output.append("LC_STAGE_IO:\t\t"); //$NON-NLS-1$
		output.append(getLcStageIo());
		output.append("\n"); //$NON-NLS-1$
        output.append("UC_DESTAGE_IO:\t\t"); //$NON-NLS-1$
		output.append(getUcDestageIo());
		output.append("\n"); //$NON-NLS-1$
        output.append("LC_DESTAGE_IO:\t\t"); //$NON-NLS-1$
		output.append(getLcDestageIo());
		output.append("\n"); //$NON-NLS-1$
        output.append("LC_PRESTAGE_TIME:\t\t"); //$NON-NLS-1$
		output.append(getLcPrestageTime());
		output.append("\n"); //$NON-NLS-1$
        output.append("UC_STAGE_TIME:\t\t"); //$NON-NLS-1$
		output.append(getUcStageTime());
		output.append("\n"); //$NON-NLS-1$
        output.append("LC_STAGE_TIME:\t\t"); //$NON-NLS-1$
		output.append(getLcStageTime());
		output.append("\n"); //$NON-NLS-1$
        output.append("UC_DESTAGE_TIME:\t\t"); //$NON-NLS-1$
		output.append(getUcDestageTime());
		output.append("\n"); //$NON-NLS-1$
        output.append("LC_DESTAGE_TIME:\t\t"); //$NON-NLS-1$
		output.append(getLcDestageTime());
		output.append("\n"); //$NON-NLS-1$
        output.append("UC_READ_CACHE_SZ:\t\t"); //$NON-NLS-1$
		output.append(getUcReadCacheSz());
		output.append("\n"); //$NON-NLS-1$
        output.append("LC_READ_CACHE_SZ:\t\t"); //$NON-NLS-1$
		output.append(getLcReadCacheSz());
		output.append("\n"); //$NON-NLS-1$
        output.append("UC_WRITE_CACHE_SZ:\t\t"); //$NON-NLS-1$
		output.append(getUcWriteCacheSz());
		output.append("\n"); //$NON-NLS-1$
        output.append("LC_WRITE_CACHE_SZ:\t\t"); //$NON-NLS-1$
		output.append(getLcWriteCacheSz());
		output.append("\n"); //$NON-NLS-1$
        output.append("UC_PINNED_SZ:\t\t"); //$NON-NLS-1$
		output.append(getUcPinnedSz());
		output.append("\n"); //$NON-NLS-1$
        output.append("LC_PINNED_SZ:\t\t"); //$NON-NLS-1$
		output.append(getLcPinnedSz());
		output.append("\n"); //$NON-NLS-1$
        output.append("UC_READ_FULLNESS:\t\t"); //$NON-NLS-1$
		output.append(getUcReadFullness());
		output.append("\n"); //$NON-NLS-1$
        output.append("LC_READ_FULLNESS:\t\t"); //$NON-NLS-1$
		output.append(getLcReadFullness());
		output.append("\n"); //$NON-NLS-1$
        output.append("UC_WRITE_FULLNESS:\t\t"); //$NON-NLS-1$
		output.append(getUcWriteFullness());
		output.append("\n"); //$NON-NLS-1$
        output.append("LC_WRITE_FULLNESS:\t\t"); //$NON-NLS-1$
		output.append(getLcWriteFullness());
		output.append("\n"); //$NON-NLS-1$
        output.append("UC_PINNED_PERC:\t\t"); //$NON-NLS-1$
		output.append(getUcPinnedPerc());
		output.append("\n"); //$NON-NLS-1$
        output.append("LC_PINNED_PERC:\t\t"); //$NON-NLS-1$
		output.append(getLcPinnedPerc());
		output.append("\n"); //$NON-NLS-1$
        output.append("UNMAP_IO:\t\t"); //$NON-NLS-1$
		output.append(getUnmapIo());
		output.append("\n"); //$NON-NLS-1$
        output.append("UNMAP_KB:\t\t"); //$NON-NLS-1$
		output.append(getUnmapKb());
		output.append("\n"); //$NON-NLS-1$
        output.append("UNMAP_TIME:\t\t"); //$NON-NLS-1$
		output.append(getUnmapTime());
		output.append("\n"); //$NON-NLS-1$
        output.append("PEAK_UNMAP_TIME:\t\t"); //$NON-NLS-1$
		output.append(getPeakUnmapTime());
		output.append("\n"); //$NON-NLS-1$
        output.append("UNMAP_UNALIGNED_IO:\t\t"); //$NON-NLS-1$
		output.append(getUnmapUnalignedIo());
		output.append("\n"); //$NON-NLS-1$
        return output.toString();
    }

    /**
     * Resets every column field to the MIN_VALUE constant of its own Java type. Until this is
     * called, a new object holds the Java defaults (0 or 0.0), which can't be told apart from a
     * real zero reading. After this call, a field still holding its constant is treated as not yet
     * set. Any new column field needs a line here, with the constant that matches its type.
     */
    public void clear() {
     // Integer.MIN_VALUE is -2147483648. An INTEGER column that really holds that value can't be
     // told apart from a cleared field.
     m_TimeId = Integer.MIN_VALUE;
     m_SnapshotId = Integer.MIN_VALUE;
     m_ElementId = Integer.MIN_VALUE;
     m_IntervalLen = Integer.MIN_VALUE;
     // Short.MIN_VALUE is -32768, the marker for all SMALLINT-backed fields.
     m_Zone = Short.MIN_VALUE;
     m_SampleTime = Short.MIN_VALUE;
     m_SampleNum = Short.MIN_VALUE;
     m_RecId = Integer.MIN_VALUE;
     // Double.MIN_VALUE is the smallest positive double (about 4.9E-324), not the most negative
     // one. So every cleared double field ends up as a tiny positive number, while cleared int,
     // short and long fields end up negative. Code that looks for a cleared value has to compare
     // against the exact constant for each type, not test for "less than zero".
     m_ReadIo = Double.MIN_VALUE;
     m_WriteIo = Double.MIN_VALUE;
     m_ReadKb = Double.MIN_VALUE;
     m_WriteKb = Double.MIN_VALUE;
     m_ReadTime = Double.MIN_VALUE;
     m_WriteTime = Double.MIN_VALUE;
     m_PeakReadTime = Integer.MIN_VALUE;
     m_PeakWriteTime = Integer.MIN_VALUE;
     m_GmWrites = Double.MIN_VALUE;
     m_GmWriteOlaps = Double.MIN_VALUE;
     m_GmWriteTime = Double.MIN_VALUE;
     // Long.MIN_VALUE is the marker for the two BIGINT-backed cache size fields.
     m_ReadCacheKb = Long.MIN_VALUE;
     m_WriteCacheKb = Long.MIN_VALUE;
     m_ReadTrks = Double.MIN_VALUE;
     m_WriteTrks = Double.MIN_VALUE;
     m_WriteFastTrks = Double.MIN_VALUE;
     m_WriteThruTrks = Double.MIN_VALUE;
     m_WriteFlshTrks = Double.MIN_VALUE;
     m_WriteOflwTrks = Double.MIN_VALUE;
     m_PrestageTrks = Double.MIN_VALUE;
     m_DestageTrks = Double.MIN_VALUE;
     m_ReadHitTrks = Double.MIN_VALUE;
     m_PrestageHitTrks = Double.MIN_VALUE;
     m_DirtyWriteHitTrks = Double.MIN_VALUE;
     m_HostTime = Double.MIN_VALUE;
     m_MNprfIo = Double.MIN_VALUE;
     m_MNprfKb = Double.MIN_VALUE;
     m_MVolUtil = Short.MIN_VALUE;
     m_DevId = Integer.MIN_VALUE;
     m_MaxReadIo = Double.MIN_VALUE;
     m_MaxWriteIo = Double.MIN_VALUE;
     m_MaxReadETime = Double.MIN_VALUE;
     m_MaxWriteETime = Double.MIN_VALUE;
     m_MaxReadHits = Double.MIN_VALUE;
     m_MaxNvsDelayIo = Double.MIN_VALUE;
     m_MaxWriteXferSize = Double.MIN_VALUE;
     m_MaxVolUtil = Short.MIN_VALUE;
     m_VdskDataXfrCnt = Double.MIN_VALUE;
     m_VdskDataXfrTime = Double.MIN_VALUE;
     m_VdskUnalignedIo = Double.MIN_VALUE;
     m_LcReadSec = Double.MIN_VALUE;
     m_LcWriteSec = Double.MIN_VALUE;
     m_LcWriteFastSec = Double.MIN_VALUE;
     m_LcWriteFlshSec = Double.MIN_VALUE;
     m_LcWriteThruSec = Double.MIN_VALUE;
     m_LcDestageSec = Double.MIN_VALUE;
     m_LcReadHitSec = Double.MIN_VALUE;
     m_LcDirtyWriteHitSec = Double.MIN_VALUE;
     m_UcReadIo = Double.MIN_VALUE;
     m_LcReadIo = Double.MIN_VALUE;
     m_UcWriteIo = Double.MIN_VALUE;
     m_LcPrestageIo = Double.MIN_VALUE;
     m_LcWriteIo = Double.MIN_VALUE;
     m_UcStageIo = Double.MIN_VALUE;
     m_LcStageIo = Double.MIN_VALUE;
     m_UcDestageIo = Double.MIN_VALUE;
     m_LcDestageIo = Double.MIN_VALUE;
     m_LcPrestageTime = Double.MIN_VALUE;
     m_UcStageTime = Double.MIN_VALUE;
     m_LcStageTime = Double.MIN_VALUE;
     m_UcDestageTime = Double.MIN_VALUE;
     m_LcDestageTime = Double.MIN_VALUE;
     m_UcReadCacheSz = Integer.MIN_VALUE;
     m_LcReadCacheSz = Integer.MIN_VALUE;
     m_UcWriteCacheSz = Integer.MIN_VALUE;
     m_LcWriteCacheSz = Integer.MIN_VALUE;
     m_UcPinnedSz = Integer.MIN_VALUE;
     m_LcPinnedSz = Integer.MIN_VALUE;
     m_UcReadFullness = Short.MIN_VALUE;
     m_LcReadFullness = Short.MIN_VALUE;
     m_UcWriteFullness = Short.MIN_VALUE;
     m_LcWriteFullness = Short.MIN_VALUE;
     m_UcPinnedPerc = Short.MIN_VALUE;
     m_LcPinnedPerc = Short.MIN_VALUE;
     m_UnmapIo = Double.MIN_VALUE;
     m_UnmapKb = Double.MIN_VALUE;
     m_UnmapTime = Double.MIN_VALUE;
     m_PeakUnmapTime = Integer.MIN_VALUE;
     m_UnmapUnalignedIo = Double.MIN_VALUE;
    }

    /**
     * This method gets table name from an object of this class.
     * @return String
     */
    public static String getTablename()
    {
        // Always returns TABLE_NM, the same table name stored in every ColumnInfo built by the
        // static block.
        return TABLE_NM;
    }


    /**
     * Returns null when colName is not one of the column name constants. Hashtable throws
     * NullPointerException for a null colName.
     */
    public static ColumnInfo getColumnInfo(String colName){
        return (ColumnInfo) m_colList.get(colName);
    }


    /**
     * Returns a shallow copy, so callers can add or remove entries without changing the shared
     * column list. The ColumnInfo objects inside are the same instances that getColumnInfo
     * returns, so changing one of them changes it for every caller.
     */
    public static Hashtable getColumns(){
        return (Hashtable) m_colList.clone();
    }

}
