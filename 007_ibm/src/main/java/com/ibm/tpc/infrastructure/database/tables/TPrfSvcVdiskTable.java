/*
 * Holds one row of the T_PRF_SVC_VDISK table as 75 typed fields, with column metadata that every
 * instance shares. When the class loads, a static block builds one ColumnInfo per column and
 * stores it in a private Hashtable keyed by the column-name constant. Each ColumnInfo records the
 * table name, the column name and a java.sql.Types code. Row values are written through the
 * setters, read through the getters, reset by clear to each type's minimum value, and printed by
 * toString as one name-and-value line per column. The static getters return the table name, one
 * column's metadata, or a shallow copy of the whole metadata map.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Abstract, so rows exist only as instances of a concrete subclass. Column metadata is static and
 * row values are per instance, so every object reads the same metadata map while carrying its own
 * 75 values. Nothing here ties the values to the metadata at run time; the two are kept in step
 * only by the matching constants, fields and type codes below.
 */
public abstract class TPrfSvcVdiskTable extends DBTable
{
    /**
     * Copied into every ColumnInfo by the static block and returned by getTablename. As a
     * compile-time String constant it is inlined into any class that reads it, so a new value
     * reaches those classes only when they are recompiled too.
     */
    protected static final String TABLE_NM = "T_PRF_SVC_VDISK";
    /**
     * Maps each column-name constant to its ColumnInfo and is filled once by the static block
     * below. Static initialisers run in textual order, so this declaration must stay above that
     * block for the map to exist when the block puts into it. Because it is a raw Hashtable,
     * lookups return Object and need the cast seen in getColumnInfo, and iteration does not follow
     * insertion order.
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * Row values start here, one field per column constant further down and in the same order.
     * Each Java type follows the column's SQL type code: int for 4, short for 5, long for -5. Java
     * starts these fields at 0, which differs from the MIN_VALUE that clear writes. A field
     * therefore reads 0 if nothing has set it, and MIN_VALUE if clear was the last call to touch
     * it.
     */
    protected int m_TimeId;
    protected int m_ElementId;
    protected int m_IntervalLen;
    /**
     * short because NUM_NODES is registered with code 5 (SMALLINT), so it can hold only -32768 to
     * 32767.
     */
    protected short m_NumNodes;
    /**
     * First of the long fields, each backing a column registered with code -5 (BIGINT) in the
     * static block.
     */
    protected long m_ReadIo;
    protected long m_WriteIo;
    protected long m_ReadKb;
    protected long m_WriteKb;
    protected long m_ReadTime;
    protected long m_WriteTime;
    /**
     * int rather than long, matching the INTEGER code given to PEAK_READ_TIME, while READ_TIME and
     * WRITE_TIME above are long.
     */
    protected int m_PeakReadTime;
    protected int m_PeakWriteTime;
    protected long m_GmWrites;
    protected long m_GmWriteOlaps;
    protected long m_GmWriteTime;
    protected long m_ReadCacheKb;
    protected long m_WriteCacheKb;
    protected long m_ReadTrks;
    protected long m_WriteTrks;
    protected long m_WriteFastTrks;
    protected long m_WriteThruTrks;
    protected long m_WriteFlshTrks;
    protected long m_WriteOflwTrks;
    protected long m_PrestageTrks;
    protected long m_DestageTrks;
    protected long m_ReadHitTrks;
    protected long m_PrestageHitTrks;
    protected long m_DirtyWriteHitTrks;
    protected long m_HostTime;
    protected long m_MNprfIo;
    protected long m_MNprfKb;
    /**
     * short, matching the SMALLINT code of M_VOL_UTIL, even though the fields around it are long.
     */
    protected short m_MVolUtil;
    /**
     * int, matching the INTEGER code of DEV_ID. It sits between long fields, so a type change must
     * also change the static block entry, the getter and setter signatures, and the MIN_VALUE used
     * in clear.
     */
    protected int m_DevId;
    protected long m_VdskDataXfrCnt;
    protected long m_VdskDataXfrTime;
    protected long m_VdskUnalignedIo;
    protected long m_LcReadSec;
    protected long m_LcWriteSec;
    protected long m_LcWriteFastSec;
    protected long m_LcWriteFlshSec;
    protected long m_LcWriteThruSec;
    protected long m_LcDestageSec;
    protected long m_LcReadHitSec;
    protected long m_LcDirtyWriteHitSec;
    protected long m_UcReadIo;
    protected long m_LcReadIo;
    protected long m_UcWriteIo;
    protected long m_LcWriteIo;
    protected long m_LcPrestageIo;
    protected long m_UcStageIo;
    protected long m_LcStageIo;
    protected long m_UcDestageIo;
    protected long m_LcDestageIo;
    protected long m_LcPrestageTime;
    protected long m_UcStageTime;
    protected long m_LcStageTime;
    protected long m_UcDestageTime;
    protected long m_LcDestageTime;
    /**
     * From here through m_LcPinnedSz the six fields are int, matching the INTEGER codes of their
     * columns.
     */
    protected int m_UcReadCacheSz;
    protected int m_LcReadCacheSz;
    protected int m_UcWriteCacheSz;
    protected int m_LcWriteCacheSz;
    protected int m_UcPinnedSz;
    protected int m_LcPinnedSz;
    /**
     * From here through m_LcPinnedPerc the six fields are short, matching the SMALLINT codes of
     * their columns.
     */
    protected short m_UcReadFullness;
    protected short m_LcReadFullness;
    protected short m_UcWriteFullness;
    protected short m_LcWriteFullness;
    protected short m_UcPinnedPerc;
    protected short m_LcPinnedPerc;
    /**
     * The final group mixes long fields with one int, m_PeakUnmapTime, following the codes
     * registered for the UNMAP columns.
     */
    protected long m_UnmapIo;
    protected long m_UnmapKb;
    protected long m_UnmapTime;
    protected int m_PeakUnmapTime;
    /**
     * Last of the 75 row fields; its getter, setter, toString line and clear line are likewise the
     * last in their groups.
     */
    protected long m_UnmapUnalignedIo;

    /**
     * These constants are both the keys of m_colList and the labels toString prints. Changing a
     * value therefore changes the key callers must pass to getColumnInfo, the name stored in that
     * ColumnInfo, and the printed text, all at once.
     */
    public static final String TIME_ID = "TIME_ID";
    public static final String ELEMENT_ID = "ELEMENT_ID";
    public static final String INTERVAL_LEN = "INTERVAL_LEN";
    public static final String NUM_NODES = "NUM_NODES";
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
    /**
     * The value matches the constant's name exactly, as for every constant here, so callers can
     * use either the constant or the literal as a lookup key.
     */
    public static final String M_NPRF_IO = "M_NPRF_IO";
    public static final String M_NPRF_KB = "M_NPRF_KB";
    public static final String M_VOL_UTIL = "M_VOL_UTIL";
    public static final String DEV_ID = "DEV_ID";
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
    public static final String LC_WRITE_IO = "LC_WRITE_IO";
    public static final String LC_PRESTAGE_IO = "LC_PRESTAGE_IO";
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
    /**
     * Last constant. Adding a column takes seven hand-written pieces: a constant, a field, a
     * static-block entry, a getter, a setter, a toString line and a clear line. None of these is
     * derived from the others.
     */
    public static final String UNMAP_UNALIGNED_IO = "UNMAP_UNALIGNED_IO";

    // Data types are java.sql.Types codes (4 INTEGER, 5 SMALLINT, -5 BIGINT)
    static{
        // One local variable is reused, but each column gets a new ColumnInfo before its put. If
        // one instance were reused, every key would point at the same object and show the metadata
        // set last.
        ColumnInfo colInfo = null;
        colInfo = new ColumnInfo();
        // Every entry records the same table name, so a ColumnInfo taken out of the map still
        // identifies which table it belongs to.
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TIME_ID);
        // TIME_ID is registered as INTEGER, matching the int field m_TimeId; the code and the
        // field type are kept consistent by hand.
        colInfo.setDataType(4);
        // Keyed by the same constant passed to setName, so getColumnInfo(TIME_ID) returns this
        // object. A second put under the same key would replace the first without any error.
        m_colList.put(TIME_ID,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ELEMENT_ID);
        colInfo.setDataType(4);
        m_colList.put(ELEMENT_ID,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(INTERVAL_LEN);
        colInfo.setDataType(4);
        m_colList.put(INTERVAL_LEN,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUM_NODES);
        // NUM_NODES is the first SMALLINT column, backed by the short field m_NumNodes.
        colInfo.setDataType(5);
        m_colList.put(NUM_NODES,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_IO);
        // READ_IO starts a run of BIGINT columns, each backed by a long field.
        colInfo.setDataType(-5);
        m_colList.put(READ_IO,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_IO);
        colInfo.setDataType(-5);
        m_colList.put(WRITE_IO,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_KB);
        colInfo.setDataType(-5);
        m_colList.put(READ_KB,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_KB);
        colInfo.setDataType(-5);
        m_colList.put(WRITE_KB,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_TIME);
        colInfo.setDataType(-5);
        m_colList.put(READ_TIME,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_TIME);
        colInfo.setDataType(-5);
        m_colList.put(WRITE_TIME,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PEAK_READ_TIME);
        // PEAK_READ_TIME and PEAK_WRITE_TIME are INTEGER, unlike the BIGINT READ_TIME and
        // WRITE_TIME entries before them, matching their int fields.
        colInfo.setDataType(4);
        m_colList.put(PEAK_READ_TIME,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PEAK_WRITE_TIME);
        colInfo.setDataType(4);
        m_colList.put(PEAK_WRITE_TIME,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(GM_WRITES);
        // From GM_WRITES through M_NPRF_KB every column is BIGINT, in the same order as the long
        // fields declared for them.
        colInfo.setDataType(-5);
        m_colList.put(GM_WRITES,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(GM_WRITE_OLAPS);
        colInfo.setDataType(-5);
        m_colList.put(GM_WRITE_OLAPS,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(GM_WRITE_TIME);
        colInfo.setDataType(-5);
        m_colList.put(GM_WRITE_TIME,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_CACHE_KB);
        colInfo.setDataType(-5);
        m_colList.put(READ_CACHE_KB,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_CACHE_KB);
        colInfo.setDataType(-5);
        m_colList.put(WRITE_CACHE_KB,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_TRKS);
        colInfo.setDataType(-5);
        m_colList.put(READ_TRKS,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_TRKS);
        colInfo.setDataType(-5);
        m_colList.put(WRITE_TRKS,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_FAST_TRKS);
        colInfo.setDataType(-5);
        m_colList.put(WRITE_FAST_TRKS,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_THRU_TRKS);
        colInfo.setDataType(-5);
        m_colList.put(WRITE_THRU_TRKS,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_FLSH_TRKS);
        colInfo.setDataType(-5);
        m_colList.put(WRITE_FLSH_TRKS,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(WRITE_OFLW_TRKS);
        colInfo.setDataType(-5);
        m_colList.put(WRITE_OFLW_TRKS,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PRESTAGE_TRKS);
        colInfo.setDataType(-5);
        m_colList.put(PRESTAGE_TRKS,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DESTAGE_TRKS);
        colInfo.setDataType(-5);
        m_colList.put(DESTAGE_TRKS,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(READ_HIT_TRKS);
        colInfo.setDataType(-5);
        m_colList.put(READ_HIT_TRKS,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PRESTAGE_HIT_TRKS);
        colInfo.setDataType(-5);
        m_colList.put(PRESTAGE_HIT_TRKS,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DIRTY_WRITE_HIT_TRKS);
        colInfo.setDataType(-5);
        m_colList.put(DIRTY_WRITE_HIT_TRKS,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(HOST_TIME);
        colInfo.setDataType(-5);
        m_colList.put(HOST_TIME,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(M_NPRF_IO);
        colInfo.setDataType(-5);
        m_colList.put(M_NPRF_IO,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(M_NPRF_KB);
        colInfo.setDataType(-5);
        m_colList.put(M_NPRF_KB,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(M_VOL_UTIL);
        // M_VOL_UTIL is SMALLINT, backed by the short field m_MVolUtil.
        colInfo.setDataType(5);
        m_colList.put(M_VOL_UTIL,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEV_ID);
        // DEV_ID is INTEGER, backed by an int field, although the entries on both sides are
        // BIGINT.
        colInfo.setDataType(4);
        m_colList.put(DEV_ID,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_DATA_XFR_CNT);
        colInfo.setDataType(-5);
        m_colList.put(VDSK_DATA_XFR_CNT,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_DATA_XFR_TIME);
        colInfo.setDataType(-5);
        m_colList.put(VDSK_DATA_XFR_TIME,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_UNALIGNED_IO);
        colInfo.setDataType(-5);
        m_colList.put(VDSK_UNALIGNED_IO,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_READ_SEC);
        // LC_READ_SEC starts a run of 24 BIGINT columns that ends with LC_DESTAGE_TIME.
        colInfo.setDataType(-5);
        m_colList.put(LC_READ_SEC,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_WRITE_SEC);
        colInfo.setDataType(-5);
        m_colList.put(LC_WRITE_SEC,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_WRITE_FAST_SEC);
        colInfo.setDataType(-5);
        m_colList.put(LC_WRITE_FAST_SEC,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_WRITE_FLSH_SEC);
        colInfo.setDataType(-5);
        m_colList.put(LC_WRITE_FLSH_SEC,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_WRITE_THRU_SEC);
        colInfo.setDataType(-5);
        m_colList.put(LC_WRITE_THRU_SEC,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_DESTAGE_SEC);
        colInfo.setDataType(-5);
        m_colList.put(LC_DESTAGE_SEC,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_READ_HIT_SEC);
        colInfo.setDataType(-5);
        m_colList.put(LC_READ_HIT_SEC,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_DIRTY_WRITE_HIT_SEC);
        colInfo.setDataType(-5);
        m_colList.put(LC_DIRTY_WRITE_HIT_SEC,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_READ_IO);
        colInfo.setDataType(-5);
        m_colList.put(UC_READ_IO,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_READ_IO);
        colInfo.setDataType(-5);
        m_colList.put(LC_READ_IO,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_WRITE_IO);
        colInfo.setDataType(-5);
        m_colList.put(UC_WRITE_IO,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_WRITE_IO);
        colInfo.setDataType(-5);
        m_colList.put(LC_WRITE_IO,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_PRESTAGE_IO);
        colInfo.setDataType(-5);
        m_colList.put(LC_PRESTAGE_IO,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_STAGE_IO);
        colInfo.setDataType(-5);
        m_colList.put(UC_STAGE_IO,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_STAGE_IO);
        colInfo.setDataType(-5);
        m_colList.put(LC_STAGE_IO,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_DESTAGE_IO);
        colInfo.setDataType(-5);
        m_colList.put(UC_DESTAGE_IO,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_DESTAGE_IO);
        colInfo.setDataType(-5);
        m_colList.put(LC_DESTAGE_IO,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_PRESTAGE_TIME);
        colInfo.setDataType(-5);
        m_colList.put(LC_PRESTAGE_TIME,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_STAGE_TIME);
        colInfo.setDataType(-5);
        m_colList.put(UC_STAGE_TIME,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_STAGE_TIME);
        colInfo.setDataType(-5);
        m_colList.put(LC_STAGE_TIME,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_DESTAGE_TIME);
        colInfo.setDataType(-5);
        m_colList.put(UC_DESTAGE_TIME,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_DESTAGE_TIME);
        colInfo.setDataType(-5);
        m_colList.put(LC_DESTAGE_TIME,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_READ_CACHE_SZ);
        // The six size columns from UC_READ_CACHE_SZ to LC_PINNED_SZ are INTEGER, backed by int
        // fields.
        colInfo.setDataType(4);
        m_colList.put(UC_READ_CACHE_SZ,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_READ_CACHE_SZ);
        colInfo.setDataType(4);
        m_colList.put(LC_READ_CACHE_SZ,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_WRITE_CACHE_SZ);
        colInfo.setDataType(4);
        m_colList.put(UC_WRITE_CACHE_SZ,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_WRITE_CACHE_SZ);
        colInfo.setDataType(4);
        m_colList.put(LC_WRITE_CACHE_SZ,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_PINNED_SZ);
        colInfo.setDataType(4);
        m_colList.put(UC_PINNED_SZ,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_PINNED_SZ);
        colInfo.setDataType(4);
        m_colList.put(LC_PINNED_SZ,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_READ_FULLNESS);
        // The six columns from UC_READ_FULLNESS to LC_PINNED_PERC are SMALLINT, backed by short
        // fields.
        colInfo.setDataType(5);
        m_colList.put(UC_READ_FULLNESS,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_READ_FULLNESS);
        colInfo.setDataType(5);
        m_colList.put(LC_READ_FULLNESS,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_WRITE_FULLNESS);
        colInfo.setDataType(5);
        m_colList.put(UC_WRITE_FULLNESS,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_WRITE_FULLNESS);
        colInfo.setDataType(5);
        m_colList.put(LC_WRITE_FULLNESS,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UC_PINNED_PERC);
        colInfo.setDataType(5);
        m_colList.put(UC_PINNED_PERC,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LC_PINNED_PERC);
        colInfo.setDataType(5);
        m_colList.put(LC_PINNED_PERC,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UNMAP_IO);
        colInfo.setDataType(-5);
        m_colList.put(UNMAP_IO,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UNMAP_KB);
        colInfo.setDataType(-5);
        m_colList.put(UNMAP_KB,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UNMAP_TIME);
        colInfo.setDataType(-5);
        m_colList.put(UNMAP_TIME,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PEAK_UNMAP_TIME);
        // PEAK_UNMAP_TIME is INTEGER among the BIGINT UNMAP columns, matching its int field.
        colInfo.setDataType(4);
        m_colList.put(PEAK_UNMAP_TIME,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UNMAP_UNALIGNED_IO);
        colInfo.setDataType(-5);
        // Last of the 75 entries. After this block the shown code only reads the map, through
        // getColumnInfo and getColumns.
        m_colList.put(UNMAP_UNALIGNED_IO,colInfo);
    }


    /**
     * Getters return the stored value unchanged, with no check. A field never set reads 0, and a
     * field reset by clear reads its type's MIN_VALUE, here -2147483648. Callers that must tell a
     * missing value from a real one have to compare against MIN_VALUE themselves.
     */
    public int getTimeId(){
        return m_TimeId;
    }
    
    public int getElementId(){
        return m_ElementId;
    }
    
    public int getIntervalLen(){
        return m_IntervalLen;
    }
    
    /**
     * Returns short; after clear the value is -32768, Short.MIN_VALUE.
     */
    public short getNumNodes(){
        return m_NumNodes;
    }
    
    /**
     * Long getters like this one return -9223372036854775808, Long.MIN_VALUE, after clear.
     */
    public long getReadIo(){
        return m_ReadIo;
    }
    
    public long getWriteIo(){
        return m_WriteIo;
    }
    
    public long getReadKb(){
        return m_ReadKb;
    }
    
    public long getWriteKb(){
        return m_WriteKb;
    }
    
    public long getReadTime(){
        return m_ReadTime;
    }
    
    public long getWriteTime(){
        return m_WriteTime;
    }
    
    /**
     * Returns int even though the related read time getters return long, following the field's
     * type.
     */
    public int getPeakReadTime(){
        return m_PeakReadTime;
    }
    
    public int getPeakWriteTime(){
        return m_PeakWriteTime;
    }
    
    public long getGmWrites(){
        return m_GmWrites;
    }
    
    public long getGmWriteOlaps(){
        return m_GmWriteOlaps;
    }
    
    public long getGmWriteTime(){
        return m_GmWriteTime;
    }
    
    public long getReadCacheKb(){
        return m_ReadCacheKb;
    }
    
    public long getWriteCacheKb(){
        return m_WriteCacheKb;
    }
    
    public long getReadTrks(){
        return m_ReadTrks;
    }
    
    public long getWriteTrks(){
        return m_WriteTrks;
    }
    
    public long getWriteFastTrks(){
        return m_WriteFastTrks;
    }
    
    public long getWriteThruTrks(){
        return m_WriteThruTrks;
    }
    
    public long getWriteFlshTrks(){
        return m_WriteFlshTrks;
    }
    
    public long getWriteOflwTrks(){
        return m_WriteOflwTrks;
    }
    
    public long getPrestageTrks(){
        return m_PrestageTrks;
    }
    
    public long getDestageTrks(){
        return m_DestageTrks;
    }
    
    public long getReadHitTrks(){
        return m_ReadHitTrks;
    }
    
    public long getPrestageHitTrks(){
        return m_PrestageHitTrks;
    }
    
    public long getDirtyWriteHitTrks(){
        return m_DirtyWriteHitTrks;
    }
    
    public long getHostTime(){
        return m_HostTime;
    }
    
    public long getMNprfIo(){
        return m_MNprfIo;
    }
    
    public long getMNprfKb(){
        return m_MNprfKb;
    }
    
    /**
     * Returns short, so it reads -32768 after clear.
     */
    public short getMVolUtil(){
        return m_MVolUtil;
    }
    
    /**
     * Returns int, so it reads -2147483648 after clear, unlike the long getters around it.
     */
    public int getDevId(){
        return m_DevId;
    }
    
    public long getVdskDataXfrCnt(){
        return m_VdskDataXfrCnt;
    }
    
    public long getVdskDataXfrTime(){
        return m_VdskDataXfrTime;
    }
    
    public long getVdskUnalignedIo(){
        return m_VdskUnalignedIo;
    }
    
    public long getLcReadSec(){
        return m_LcReadSec;
    }
    
    public long getLcWriteSec(){
        return m_LcWriteSec;
    }
    
    public long getLcWriteFastSec(){
        return m_LcWriteFastSec;
    }
    
    public long getLcWriteFlshSec(){
        return m_LcWriteFlshSec;
    }
    
    public long getLcWriteThruSec(){
        return m_LcWriteThruSec;
    }
    
    public long getLcDestageSec(){
        return m_LcDestageSec;
    }
    
    public long getLcReadHitSec(){
        return m_LcReadHitSec;
    }
    
    public long getLcDirtyWriteHitSec(){
        return m_LcDirtyWriteHitSec;
    }
    
    public long getUcReadIo(){
        return m_UcReadIo;
    }
    
    public long getLcReadIo(){
        return m_LcReadIo;
    }
    
    public long getUcWriteIo(){
        return m_UcWriteIo;
    }
    
    public long getLcWriteIo(){
        return m_LcWriteIo;
    }
    
    public long getLcPrestageIo(){
        return m_LcPrestageIo;
    }
    
    public long getUcStageIo(){
        return m_UcStageIo;
    }
    
    public long getLcStageIo(){
        return m_LcStageIo;
    }
    
    public long getUcDestageIo(){
        return m_UcDestageIo;
    }
    
    public long getLcDestageIo(){
        return m_LcDestageIo;
    }
    
    public long getLcPrestageTime(){
        return m_LcPrestageTime;
    }
    
    public long getUcStageTime(){
        return m_UcStageTime;
    }
    
    public long getLcStageTime(){
        return m_LcStageTime;
    }
    
    public long getUcDestageTime(){
        return m_UcDestageTime;
    }
    
    public long getLcDestageTime(){
        return m_LcDestageTime;
    }
    
    /**
     * Int getters from here through getLcPinnedSz read -2147483648 after clear.
     */
    public int getUcReadCacheSz(){
        return m_UcReadCacheSz;
    }
    
    public int getLcReadCacheSz(){
        return m_LcReadCacheSz;
    }
    
    public int getUcWriteCacheSz(){
        return m_UcWriteCacheSz;
    }
    
    public int getLcWriteCacheSz(){
        return m_LcWriteCacheSz;
    }
    
    public int getUcPinnedSz(){
        return m_UcPinnedSz;
    }
    
    public int getLcPinnedSz(){
        return m_LcPinnedSz;
    }
    
    /**
     * Short getters from here through getLcPinnedPerc read -32768 after clear.
     */
    public short getUcReadFullness(){
        return m_UcReadFullness;
    }
    
    public short getLcReadFullness(){
        return m_LcReadFullness;
    }
    
    public short getUcWriteFullness(){
        return m_UcWriteFullness;
    }
    
    public short getLcWriteFullness(){
        return m_LcWriteFullness;
    }
    
    public short getUcPinnedPerc(){
        return m_UcPinnedPerc;
    }
    
    public short getLcPinnedPerc(){
        return m_LcPinnedPerc;
    }
    
    public long getUnmapIo(){
        return m_UnmapIo;
    }
    
    public long getUnmapKb(){
        return m_UnmapKb;
    }
    
    public long getUnmapTime(){
        return m_UnmapTime;
    }
    
    public int getPeakUnmapTime(){
        return m_PeakUnmapTime;
    }
    
    /**
     * Last getter. Like all getters here it is public and not final, so a subclass could override
     * it, and toString would then print the overridden value.
     */
    public long getUnmapUnalignedIo(){
        return m_UnmapUnalignedIo;
    }
    
    /**
     * Setters store the argument unchanged, with no range check, and do not touch m_colList. Any
     * int is accepted, including Integer.MIN_VALUE, so a stored value can look the same as one
     * left by clear.
     */
    public void setTimeId(int TimeId){
        this.m_TimeId = TimeId;
    }
    
    public void setElementId(int ElementId){
        this.m_ElementId = ElementId;
    }
    
    public void setIntervalLen(int IntervalLen){
        this.m_IntervalLen = IntervalLen;
    }
    
    /**
     * Takes a short, so a caller holding an int must cast. The cast keeps only the low 16 bits:
     * (short)40000 stores -25536.
     */
    public void setNumNodes(short NumNodes){
        this.m_NumNodes = NumNodes;
    }
    
    /**
     * Long setters accept the full long range, so any BIGINT value fits without narrowing.
     */
    public void setReadIo(long ReadIo){
        this.m_ReadIo = ReadIo;
    }
    
    public void setWriteIo(long WriteIo){
        this.m_WriteIo = WriteIo;
    }
    
    public void setReadKb(long ReadKb){
        this.m_ReadKb = ReadKb;
    }
    
    public void setWriteKb(long WriteKb){
        this.m_WriteKb = WriteKb;
    }
    
    public void setReadTime(long ReadTime){
        this.m_ReadTime = ReadTime;
    }
    
    public void setWriteTime(long WriteTime){
        this.m_WriteTime = WriteTime;
    }
    
    /**
     * Takes an int, so a long timing value must be narrowed by the caller first; (int)3000000000L,
     * for example, becomes -1294967296.
     */
    public void setPeakReadTime(int PeakReadTime){
        this.m_PeakReadTime = PeakReadTime;
    }
    
    public void setPeakWriteTime(int PeakWriteTime){
        this.m_PeakWriteTime = PeakWriteTime;
    }
    
    public void setGmWrites(long GmWrites){
        this.m_GmWrites = GmWrites;
    }
    
    public void setGmWriteOlaps(long GmWriteOlaps){
        this.m_GmWriteOlaps = GmWriteOlaps;
    }
    
    public void setGmWriteTime(long GmWriteTime){
        this.m_GmWriteTime = GmWriteTime;
    }
    
    public void setReadCacheKb(long ReadCacheKb){
        this.m_ReadCacheKb = ReadCacheKb;
    }
    
    public void setWriteCacheKb(long WriteCacheKb){
        this.m_WriteCacheKb = WriteCacheKb;
    }
    
    public void setReadTrks(long ReadTrks){
        this.m_ReadTrks = ReadTrks;
    }
    
    public void setWriteTrks(long WriteTrks){
        this.m_WriteTrks = WriteTrks;
    }
    
    public void setWriteFastTrks(long WriteFastTrks){
        this.m_WriteFastTrks = WriteFastTrks;
    }
    
    public void setWriteThruTrks(long WriteThruTrks){
        this.m_WriteThruTrks = WriteThruTrks;
    }
    
    public void setWriteFlshTrks(long WriteFlshTrks){
        this.m_WriteFlshTrks = WriteFlshTrks;
    }
    
    public void setWriteOflwTrks(long WriteOflwTrks){
        this.m_WriteOflwTrks = WriteOflwTrks;
    }
    
    public void setPrestageTrks(long PrestageTrks){
        this.m_PrestageTrks = PrestageTrks;
    }
    
    public void setDestageTrks(long DestageTrks){
        this.m_DestageTrks = DestageTrks;
    }
    
    public void setReadHitTrks(long ReadHitTrks){
        this.m_ReadHitTrks = ReadHitTrks;
    }
    
    public void setPrestageHitTrks(long PrestageHitTrks){
        this.m_PrestageHitTrks = PrestageHitTrks;
    }
    
    public void setDirtyWriteHitTrks(long DirtyWriteHitTrks){
        this.m_DirtyWriteHitTrks = DirtyWriteHitTrks;
    }
    
    public void setHostTime(long HostTime){
        this.m_HostTime = HostTime;
    }
    
    public void setMNprfIo(long MNprfIo){
        this.m_MNprfIo = MNprfIo;
    }
    
    public void setMNprfKb(long MNprfKb){
        this.m_MNprfKb = MNprfKb;
    }
    
    /**
     * Short parameter; the same 16-bit narrowing rule as setNumNodes applies to callers converting
     * from int.
     */
    public void setMVolUtil(short MVolUtil){
        this.m_MVolUtil = MVolUtil;
    }
    
    /**
     * Int parameter, matching the INTEGER code registered for DEV_ID.
     */
    public void setDevId(int DevId){
        this.m_DevId = DevId;
    }
    
    public void setVdskDataXfrCnt(long VdskDataXfrCnt){
        this.m_VdskDataXfrCnt = VdskDataXfrCnt;
    }
    
    public void setVdskDataXfrTime(long VdskDataXfrTime){
        this.m_VdskDataXfrTime = VdskDataXfrTime;
    }
    
    public void setVdskUnalignedIo(long VdskUnalignedIo){
        this.m_VdskUnalignedIo = VdskUnalignedIo;
    }
    
    public void setLcReadSec(long LcReadSec){
        this.m_LcReadSec = LcReadSec;
    }
    
    public void setLcWriteSec(long LcWriteSec){
        this.m_LcWriteSec = LcWriteSec;
    }
    
    public void setLcWriteFastSec(long LcWriteFastSec){
        this.m_LcWriteFastSec = LcWriteFastSec;
    }
    
    public void setLcWriteFlshSec(long LcWriteFlshSec){
        this.m_LcWriteFlshSec = LcWriteFlshSec;
    }
    
    public void setLcWriteThruSec(long LcWriteThruSec){
        this.m_LcWriteThruSec = LcWriteThruSec;
    }
    
    public void setLcDestageSec(long LcDestageSec){
        this.m_LcDestageSec = LcDestageSec;
    }
    
    public void setLcReadHitSec(long LcReadHitSec){
        this.m_LcReadHitSec = LcReadHitSec;
    }
    
    public void setLcDirtyWriteHitSec(long LcDirtyWriteHitSec){
        this.m_LcDirtyWriteHitSec = LcDirtyWriteHitSec;
    }
    
    public void setUcReadIo(long UcReadIo){
        this.m_UcReadIo = UcReadIo;
    }
    
    public void setLcReadIo(long LcReadIo){
        this.m_LcReadIo = LcReadIo;
    }
    
    public void setUcWriteIo(long UcWriteIo){
        this.m_UcWriteIo = UcWriteIo;
    }
    
    public void setLcWriteIo(long LcWriteIo){
        this.m_LcWriteIo = LcWriteIo;
    }
    
    public void setLcPrestageIo(long LcPrestageIo){
        this.m_LcPrestageIo = LcPrestageIo;
    }
    
    public void setUcStageIo(long UcStageIo){
        this.m_UcStageIo = UcStageIo;
    }
    
    public void setLcStageIo(long LcStageIo){
        this.m_LcStageIo = LcStageIo;
    }
    
    public void setUcDestageIo(long UcDestageIo){
        this.m_UcDestageIo = UcDestageIo;
    }
    
    public void setLcDestageIo(long LcDestageIo){
        this.m_LcDestageIo = LcDestageIo;
    }
    
    public void setLcPrestageTime(long LcPrestageTime){
        this.m_LcPrestageTime = LcPrestageTime;
    }
    
    public void setUcStageTime(long UcStageTime){
        this.m_UcStageTime = UcStageTime;
    }
    
    public void setLcStageTime(long LcStageTime){
        this.m_LcStageTime = LcStageTime;
    }
    
    public void setUcDestageTime(long UcDestageTime){
        this.m_UcDestageTime = UcDestageTime;
    }
    
    public void setLcDestageTime(long LcDestageTime){
        this.m_LcDestageTime = LcDestageTime;
    }
    
    /**
     * Int setters from here through setLcPinnedSz accept the full int range and do not validate
     * it.
     */
    public void setUcReadCacheSz(int UcReadCacheSz){
        this.m_UcReadCacheSz = UcReadCacheSz;
    }
    
    public void setLcReadCacheSz(int LcReadCacheSz){
        this.m_LcReadCacheSz = LcReadCacheSz;
    }
    
    public void setUcWriteCacheSz(int UcWriteCacheSz){
        this.m_UcWriteCacheSz = UcWriteCacheSz;
    }
    
    public void setLcWriteCacheSz(int LcWriteCacheSz){
        this.m_LcWriteCacheSz = LcWriteCacheSz;
    }
    
    public void setUcPinnedSz(int UcPinnedSz){
        this.m_UcPinnedSz = UcPinnedSz;
    }
    
    public void setLcPinnedSz(int LcPinnedSz){
        this.m_LcPinnedSz = LcPinnedSz;
    }
    
    /**
     * Short setters from here through setLcPinnedPerc expect callers to narrow wider values
     * themselves.
     */
    public void setUcReadFullness(short UcReadFullness){
        this.m_UcReadFullness = UcReadFullness;
    }
    
    public void setLcReadFullness(short LcReadFullness){
        this.m_LcReadFullness = LcReadFullness;
    }
    
    public void setUcWriteFullness(short UcWriteFullness){
        this.m_UcWriteFullness = UcWriteFullness;
    }
    
    public void setLcWriteFullness(short LcWriteFullness){
        this.m_LcWriteFullness = LcWriteFullness;
    }
    
    public void setUcPinnedPerc(short UcPinnedPerc){
        this.m_UcPinnedPerc = UcPinnedPerc;
    }
    
    public void setLcPinnedPerc(short LcPinnedPerc){
        this.m_LcPinnedPerc = LcPinnedPerc;
    }
    
    public void setUnmapIo(long UnmapIo){
        this.m_UnmapIo = UnmapIo;
    }
    
    public void setUnmapKb(long UnmapKb){
        this.m_UnmapKb = UnmapKb;
    }
    
    public void setUnmapTime(long UnmapTime){
        this.m_UnmapTime = UnmapTime;
    }
    
    public void setPeakUnmapTime(int PeakUnmapTime){
        this.m_PeakUnmapTime = PeakUnmapTime;
    }
    
    /**
     * Last setter. Setters, getters and clear cover the same 75 fields, so any field added later
     * needs all three.
     */
    public void setUnmapUnalignedIo(long UnmapUnalignedIo){
        this.m_UnmapUnalignedIo = UnmapUnalignedIo;
    }
    

    /**
     * Builds a multi-line text dump. For each of the 75 columns, in declaration order, it writes
     * the column name, a colon, two tabs, the value and a newline. Values are read through the
     * getters, so an overriding subclass changes the output. Example: with m_TimeId set to 42, the
     * first line is TIME_ID, a colon, two tabs and 42. A cleared row prints each type's minimum,
     * such as -2147483648 for TIME_ID.
     */
    public String toString(){
        // Output order comes from the fixed sequence of appends below, not from the Hashtable, so
        // it matches the declaration order of the constants.
        StringBuffer output = new StringBuffer();
        
        // The label and separator are joined by string concatenation before the append. The value
        // is appended separately as a plain number, with no padding or alignment, so longer names
        // do not line up with shorter ones.
        output.append(TIME_ID + ":" + "\t\t");
        output.append(getTimeId());
        output.append("\n");
        output.append(ELEMENT_ID + ":" + "\t\t");
        output.append(getElementId());
        output.append("\n");
        output.append(INTERVAL_LEN + ":" + "\t\t");
        output.append(getIntervalLen());
        output.append("\n");
        output.append(NUM_NODES + ":" + "\t\t");
        // StringBuffer has no append(short), so the short widens to int and prints in decimal,
        // e.g. -32768 after clear.
        output.append(getNumNodes());
        output.append("\n");
        output.append(READ_IO + ":" + "\t\t");
        // A long is appended with all its digits, so a cleared value prints as
        // -9223372036854775808.
        output.append(getReadIo());
        output.append("\n");
        output.append(WRITE_IO + ":" + "\t\t");
        output.append(getWriteIo());
        output.append("\n");
        output.append(READ_KB + ":" + "\t\t");
        output.append(getReadKb());
        output.append("\n");
        output.append(WRITE_KB + ":" + "\t\t");
        output.append(getWriteKb());
        output.append("\n");
        output.append(READ_TIME + ":" + "\t\t");
        output.append(getReadTime());
        output.append("\n");
        output.append(WRITE_TIME + ":" + "\t\t");
        output.append(getWriteTime());
        output.append("\n");
        output.append(PEAK_READ_TIME + ":" + "\t\t");
        output.append(getPeakReadTime());
        output.append("\n");
        output.append(PEAK_WRITE_TIME + ":" + "\t\t");
        output.append(getPeakWriteTime());
        output.append("\n");
        output.append(GM_WRITES + ":" + "\t\t");
        output.append(getGmWrites());
        output.append("\n");
        output.append(GM_WRITE_OLAPS + ":" + "\t\t");
        output.append(getGmWriteOlaps());
        output.append("\n");
        output.append(GM_WRITE_TIME + ":" + "\t\t");
        output.append(getGmWriteTime());
        output.append("\n");
        output.append(READ_CACHE_KB + ":" + "\t\t");
        output.append(getReadCacheKb());
        output.append("\n");
        output.append(WRITE_CACHE_KB + ":" + "\t\t");
        output.append(getWriteCacheKb());
        output.append("\n");
        output.append(READ_TRKS + ":" + "\t\t");
        output.append(getReadTrks());
        output.append("\n");
        output.append(WRITE_TRKS + ":" + "\t\t");
        output.append(getWriteTrks());
        output.append("\n");
        output.append(WRITE_FAST_TRKS + ":" + "\t\t");
        output.append(getWriteFastTrks());
        output.append("\n");
        output.append(WRITE_THRU_TRKS + ":" + "\t\t");
        output.append(getWriteThruTrks());
        output.append("\n");
        output.append(WRITE_FLSH_TRKS + ":" + "\t\t");
        output.append(getWriteFlshTrks());
        output.append("\n");
        output.append(WRITE_OFLW_TRKS + ":" + "\t\t");
        output.append(getWriteOflwTrks());
        output.append("\n");
        output.append(PRESTAGE_TRKS + ":" + "\t\t");
        output.append(getPrestageTrks());
        output.append("\n");
        output.append(DESTAGE_TRKS + ":" + "\t\t");
        output.append(getDestageTrks());
        output.append("\n");
        output.append(READ_HIT_TRKS + ":" + "\t\t");
        output.append(getReadHitTrks());
        output.append("\n");
        output.append(PRESTAGE_HIT_TRKS + ":" + "\t\t");
        output.append(getPrestageHitTrks());
        output.append("\n");
        output.append(DIRTY_WRITE_HIT_TRKS + ":" + "\t\t");
        output.append(getDirtyWriteHitTrks());
        output.append("\n");
        output.append(HOST_TIME + ":" + "\t\t");
        output.append(getHostTime());
        output.append("\n");
        output.append(M_NPRF_IO + ":" + "\t\t");
        output.append(getMNprfIo());
        output.append("\n");
        output.append(M_NPRF_KB + ":" + "\t\t");
        output.append(getMNprfKb());
        output.append("\n");
        output.append(M_VOL_UTIL + ":" + "\t\t");
        output.append(getMVolUtil());
        output.append("\n");
        output.append(DEV_ID + ":" + "\t\t");
        output.append(getDevId());
        output.append("\n");
        output.append(VDSK_DATA_XFR_CNT + ":" + "\t\t");
        output.append(getVdskDataXfrCnt());
        output.append("\n");
        output.append(VDSK_DATA_XFR_TIME + ":" + "\t\t");
        output.append(getVdskDataXfrTime());
        output.append("\n");
        output.append(VDSK_UNALIGNED_IO + ":" + "\t\t");
        output.append(getVdskUnalignedIo());
        output.append("\n");
        output.append(LC_READ_SEC + ":" + "\t\t");
        output.append(getLcReadSec());
        output.append("\n");
        output.append(LC_WRITE_SEC + ":" + "\t\t");
        output.append(getLcWriteSec());
        output.append("\n");
        output.append(LC_WRITE_FAST_SEC + ":" + "\t\t");
        output.append(getLcWriteFastSec());
        output.append("\n");
        output.append(LC_WRITE_FLSH_SEC + ":" + "\t\t");
        output.append(getLcWriteFlshSec());
        output.append("\n");
        output.append(LC_WRITE_THRU_SEC + ":" + "\t\t");
        output.append(getLcWriteThruSec());
        output.append("\n");
        output.append(LC_DESTAGE_SEC + ":" + "\t\t");
        output.append(getLcDestageSec());
        output.append("\n");
        output.append(LC_READ_HIT_SEC + ":" + "\t\t");
        output.append(getLcReadHitSec());
        output.append("\n");
        output.append(LC_DIRTY_WRITE_HIT_SEC + ":" + "\t\t");
        output.append(getLcDirtyWriteHitSec());
        output.append("\n");
        output.append(UC_READ_IO + ":" + "\t\t");
        output.append(getUcReadIo());
        output.append("\n");
        output.append(LC_READ_IO + ":" + "\t\t");
        output.append(getLcReadIo());
        output.append("\n");
        output.append(UC_WRITE_IO + ":" + "\t\t");
        output.append(getUcWriteIo());
        output.append("\n");
        output.append(LC_WRITE_IO + ":" + "\t\t");
        output.append(getLcWriteIo());
        output.append("\n");
        output.append(LC_PRESTAGE_IO + ":" + "\t\t");
        output.append(getLcPrestageIo());
        output.append("\n");
        output.append(UC_STAGE_IO + ":" + "\t\t");
        output.append(getUcStageIo());
        output.append("\n");
        output.append(LC_STAGE_IO + ":" + "\t\t");
        output.append(getLcStageIo());
        output.append("\n");
        output.append(UC_DESTAGE_IO + ":" + "\t\t");
        output.append(getUcDestageIo());
        output.append("\n");
        output.append(LC_DESTAGE_IO + ":" + "\t\t");
        output.append(getLcDestageIo());
        output.append("\n");
        output.append(LC_PRESTAGE_TIME + ":" + "\t\t");
        output.append(getLcPrestageTime());
        output.append("\n");
        output.append(UC_STAGE_TIME + ":" + "\t\t");
        output.append(getUcStageTime());
        output.append("\n");
        output.append(LC_STAGE_TIME + ":" + "\t\t");
        output.append(getLcStageTime());
        output.append("\n");
        output.append(UC_DESTAGE_TIME + ":" + "\t\t");
        output.append(getUcDestageTime());
        output.append("\n");
        output.append(LC_DESTAGE_TIME + ":" + "\t\t");
        output.append(getLcDestageTime());
        output.append("\n");
        output.append(UC_READ_CACHE_SZ + ":" + "\t\t");
        output.append(getUcReadCacheSz());
        output.append("\n");
        output.append(LC_READ_CACHE_SZ + ":" + "\t\t");
        output.append(getLcReadCacheSz());
        output.append("\n");
        output.append(UC_WRITE_CACHE_SZ + ":" + "\t\t");
        output.append(getUcWriteCacheSz());
        output.append("\n");
        output.append(LC_WRITE_CACHE_SZ + ":" + "\t\t");
        output.append(getLcWriteCacheSz());
        output.append("\n");
        output.append(UC_PINNED_SZ + ":" + "\t\t");
        output.append(getUcPinnedSz());
        output.append("\n");
        output.append(LC_PINNED_SZ + ":" + "\t\t");
        output.append(getLcPinnedSz());
        output.append("\n");
        output.append(UC_READ_FULLNESS + ":" + "\t\t");
        output.append(getUcReadFullness());
        output.append("\n");
        output.append(LC_READ_FULLNESS + ":" + "\t\t");
        output.append(getLcReadFullness());
        output.append("\n");
        output.append(UC_WRITE_FULLNESS + ":" + "\t\t");
        output.append(getUcWriteFullness());
        output.append("\n");
        output.append(LC_WRITE_FULLNESS + ":" + "\t\t");
        output.append(getLcWriteFullness());
        output.append("\n");
        output.append(UC_PINNED_PERC + ":" + "\t\t");
        output.append(getUcPinnedPerc());
        output.append("\n");
        output.append(LC_PINNED_PERC + ":" + "\t\t");
        output.append(getLcPinnedPerc());
        output.append("\n");
        output.append(UNMAP_IO + ":" + "\t\t");
        output.append(getUnmapIo());
        output.append("\n");
        output.append(UNMAP_KB + ":" + "\t\t");
        output.append(getUnmapKb());
        output.append("\n");
        output.append(UNMAP_TIME + ":" + "\t\t");
        output.append(getUnmapTime());
        output.append("\n");
        output.append(PEAK_UNMAP_TIME + ":" + "\t\t");
        output.append(getPeakUnmapTime());
        output.append("\n");
        output.append(UNMAP_UNALIGNED_IO + ":" + "\t\t");
        output.append(getUnmapUnalignedIo());
        // The last value is also followed by a newline, so the returned text always ends with one.
        output.append("\n");
        
        return output.toString();
    }

    /**
     * Resets each of the 75 fields to the MIN_VALUE of its type instead of 0, so a reset value
     * differs from a real zero count. Only instance fields change; the shared column map and the
     * table name are untouched. Example: after clear, getReadIo returns -9223372036854775808 and
     * getNumNodes returns -32768.
     */
    public void clear(){
        // Each field takes the MIN_VALUE of its own type. Integer.MIN_VALUE in a short field would
        // need a cast, and (short)Integer.MIN_VALUE is 0, which would lose the marker.
        this.m_TimeId = Integer.MIN_VALUE;
        this.m_ElementId = Integer.MIN_VALUE;
        this.m_IntervalLen = Integer.MIN_VALUE;
        // Short fields take Short.MIN_VALUE, -32768.
        this.m_NumNodes = Short.MIN_VALUE;
        // Long fields take Long.MIN_VALUE, -9223372036854775808.
        this.m_ReadIo = Long.MIN_VALUE;
        this.m_WriteIo = Long.MIN_VALUE;
        this.m_ReadKb = Long.MIN_VALUE;
        this.m_WriteKb = Long.MIN_VALUE;
        this.m_ReadTime = Long.MIN_VALUE;
        this.m_WriteTime = Long.MIN_VALUE;
        this.m_PeakReadTime = Integer.MIN_VALUE;
        this.m_PeakWriteTime = Integer.MIN_VALUE;
        this.m_GmWrites = Long.MIN_VALUE;
        this.m_GmWriteOlaps = Long.MIN_VALUE;
        this.m_GmWriteTime = Long.MIN_VALUE;
        this.m_ReadCacheKb = Long.MIN_VALUE;
        this.m_WriteCacheKb = Long.MIN_VALUE;
        this.m_ReadTrks = Long.MIN_VALUE;
        this.m_WriteTrks = Long.MIN_VALUE;
        this.m_WriteFastTrks = Long.MIN_VALUE;
        this.m_WriteThruTrks = Long.MIN_VALUE;
        this.m_WriteFlshTrks = Long.MIN_VALUE;
        this.m_WriteOflwTrks = Long.MIN_VALUE;
        this.m_PrestageTrks = Long.MIN_VALUE;
        this.m_DestageTrks = Long.MIN_VALUE;
        this.m_ReadHitTrks = Long.MIN_VALUE;
        this.m_PrestageHitTrks = Long.MIN_VALUE;
        this.m_DirtyWriteHitTrks = Long.MIN_VALUE;
        this.m_HostTime = Long.MIN_VALUE;
        this.m_MNprfIo = Long.MIN_VALUE;
        this.m_MNprfKb = Long.MIN_VALUE;
        this.m_MVolUtil = Short.MIN_VALUE;
        this.m_DevId = Integer.MIN_VALUE;
        this.m_VdskDataXfrCnt = Long.MIN_VALUE;
        this.m_VdskDataXfrTime = Long.MIN_VALUE;
        this.m_VdskUnalignedIo = Long.MIN_VALUE;
        this.m_LcReadSec = Long.MIN_VALUE;
        this.m_LcWriteSec = Long.MIN_VALUE;
        this.m_LcWriteFastSec = Long.MIN_VALUE;
        this.m_LcWriteFlshSec = Long.MIN_VALUE;
        this.m_LcWriteThruSec = Long.MIN_VALUE;
        this.m_LcDestageSec = Long.MIN_VALUE;
        this.m_LcReadHitSec = Long.MIN_VALUE;
        this.m_LcDirtyWriteHitSec = Long.MIN_VALUE;
        this.m_UcReadIo = Long.MIN_VALUE;
        this.m_LcReadIo = Long.MIN_VALUE;
        this.m_UcWriteIo = Long.MIN_VALUE;
        this.m_LcWriteIo = Long.MIN_VALUE;
        this.m_LcPrestageIo = Long.MIN_VALUE;
        this.m_UcStageIo = Long.MIN_VALUE;
        this.m_LcStageIo = Long.MIN_VALUE;
        this.m_UcDestageIo = Long.MIN_VALUE;
        this.m_LcDestageIo = Long.MIN_VALUE;
        this.m_LcPrestageTime = Long.MIN_VALUE;
        this.m_UcStageTime = Long.MIN_VALUE;
        this.m_LcStageTime = Long.MIN_VALUE;
        this.m_UcDestageTime = Long.MIN_VALUE;
        this.m_LcDestageTime = Long.MIN_VALUE;
        // The int size fields take Integer.MIN_VALUE, like the other int fields.
        this.m_UcReadCacheSz = Integer.MIN_VALUE;
        this.m_LcReadCacheSz = Integer.MIN_VALUE;
        this.m_UcWriteCacheSz = Integer.MIN_VALUE;
        this.m_LcWriteCacheSz = Integer.MIN_VALUE;
        this.m_UcPinnedSz = Integer.MIN_VALUE;
        this.m_LcPinnedSz = Integer.MIN_VALUE;
        this.m_UcReadFullness = Short.MIN_VALUE;
        this.m_LcReadFullness = Short.MIN_VALUE;
        this.m_UcWriteFullness = Short.MIN_VALUE;
        this.m_LcWriteFullness = Short.MIN_VALUE;
        this.m_UcPinnedPerc = Short.MIN_VALUE;
        this.m_LcPinnedPerc = Short.MIN_VALUE;
        this.m_UnmapIo = Long.MIN_VALUE;
        this.m_UnmapKb = Long.MIN_VALUE;
        this.m_UnmapTime = Long.MIN_VALUE;
        this.m_PeakUnmapTime = Integer.MIN_VALUE;
        // Last field. A column added later must also be reset here, or it keeps its previous value
        // across clear.
        this.m_UnmapUnalignedIo = Long.MIN_VALUE;
    }

    /**
     * Static, so the table name can be read without an instance. It returns the same constant the
     * static block stored in every ColumnInfo.
     */
    public static String getTablename(){
        return TABLE_NM;
    }

    /**
     * Looks up by exact, case-sensitive column name, such as the READ_IO constant. An unknown name
     * returns null, and a null name makes Hashtable.get throw NullPointerException. The result is
     * the shared map entry itself, so changing it through its setters changes what every later
     * caller sees.
     */
    public static ColumnInfo getColumnInfo(String colName){
        // The raw map returns Object. The cast holds because the static block stores only
        // ColumnInfo values, and a null result passes through the cast unchanged.
        return (ColumnInfo)m_colList.get(colName);
    }
    
    /**
     * Returns a shallow copy of the map. Callers may add or remove keys without affecting
     * m_colList, but the ColumnInfo values are the same objects, so editing one edits the shared
     * metadata. The copy holds all 75 entries keyed by column-name constant, in Hashtable order
     * rather than declaration order.
     */
    public static Hashtable getColumns(){
        // Hashtable.clone returns Object, hence the cast; the copy's entries point at the same key
        // strings and ColumnInfo objects as the original.
        return (Hashtable)m_colList.clone();
    }
}
