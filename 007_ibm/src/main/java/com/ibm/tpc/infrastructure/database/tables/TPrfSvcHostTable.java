/*
 * Keeps one row of the T_PRF_SVC_HOST table in memory as typed fields, together with a class-wide
 * catalogue that tells how each column is named and typed in SQL. The static initializer fills
 * that catalogue once, when the class is initialized, so getColumnInfo, getColumns and
 * getTablename can be called without any row object. Row values come in through the setters, or
 * through the protected fields from a subclass. They go out through the getters and toString, and
 * clear resets them all to marker values. Each column appears in seven matched places: a field, a
 * name constant, a catalogue entry, a getter, a setter, a toString line and a clear line.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Declared abstract, so a row object only exists as an instance of a concrete subclass. Instance
 * fields hold one row's values, while the static members describe the table and are shared by
 * every instance. Nothing in this class calls into DBTable directly.
 */
public abstract class TPrfSvcHostTable extends DBTable {

	/**
	 * Table name that the static initializer copies into every ColumnInfo and that getTablename
	 * returns. Being a compile-time constant, it already has its value when the static block runs,
	 * so the entries never see it unset.
	 */
	protected static final String TABLE_NM = "T_PRF_SVC_HOST";
	/**
	 * Catalogue of column descriptions keyed by the column-name constants below, one entry per
	 * column, 62 in all. It is static, so it is built once and shared by all rows and subclasses,
	 * and it is never replaced after the static block. Code outside this class reaches it only
	 * through getColumnInfo and the copy returned by getColumns, because the field is private.
	 */
	private static Hashtable m_colList;

	/**
	 * Fields start at Java's default of 0 in a new object, not at the Integer.MIN_VALUE and
	 * Long.MIN_VALUE markers that clear assigns. An object that was never set looks the same as
	 * one holding real zeros. The five leading columns and VDSK_PEAK_UNMAP_TIME are int because
	 * the catalogue types them INTEGER; every other column is long to match BIGINT.
	 */
	protected int m_TimeId;
	protected int m_DevId;
	protected int m_ElementId;
	protected int m_IntervalLen;
	protected int m_NumVols;
	/**
	 * From here on nearly every column is a long that keeps the full 64-bit range. Nothing in this
	 * class checks sign or bounds, so negative counters or times are stored exactly as given.
	 */
	protected long m_ReadIo;
	protected long m_WriteIo;
	protected long m_ReadKb;
	protected long m_WriteKb;
	protected long m_ReadTime;
	protected long m_WriteTime;
	protected long m_PeakReadTime;
	protected long m_PeakWriteTime;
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
	/**
	 * The UC_ and LC_ fields follow the same order as their name constants, catalogue entries,
	 * getters, setters, toString lines and clear lines. Keeping that order in all seven places
	 * lets the parallel lists be checked side by side when a column is added or removed.
	 */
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
	protected long m_VdskUnmapIo;
	protected long m_VdskUnmapKb;
	protected long m_VdskUnmapTime;
	/**
	 * The only int among the later fields, paired with the INTEGER catalogue entry for
	 * VDSK_PEAK_UNMAP_TIME, while the unmap columns around it are long. A long value above
	 * Integer.MAX_VALUE, such as 3000000000, can only be stored here with a cast, and that cast
	 * wraps it to -1294967296.
	 */
	protected int m_VdskPeakUnmapTime;
	protected long m_VdskUnmapUnalignedIo;

	/**
	 * Each constant's text equals the SQL column name. It is also the key in m_colList and the
	 * label toString prints, so changing one string changes the lookup key, the stored ColumnInfo
	 * name and the text output together.
	 */
	public static final String TIME_ID = "TIME_ID";
	public static final String DEV_ID = "DEV_ID";
	public static final String ELEMENT_ID = "ELEMENT_ID";
	public static final String INTERVAL_LEN = "INTERVAL_LEN";
	public static final String NUM_VOLS = "NUM_VOLS";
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
	 * The column text keeps the M_ prefix, while the matching field is m_MNprfIo and its accessors
	 * are getMNprfIo and setMNprfIo. Searching for the column name alone will not find the Java
	 * members.
	 */
	public static final String M_NPRF_IO = "M_NPRF_IO";
	public static final String M_NPRF_KB = "M_NPRF_KB";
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
	public static final String VDSK_UNMAP_IO = "VDSK_UNMAP_IO";
	public static final String VDSK_UNMAP_KB = "VDSK_UNMAP_KB";
	public static final String VDSK_UNMAP_TIME = "VDSK_UNMAP_TIME";
	public static final String VDSK_PEAK_UNMAP_TIME = "VDSK_PEAK_UNMAP_TIME";
	public static final String VDSK_UNMAP_UNALIGNED_IO = "VDSK_UNMAP_UNALIGNED_IO";

	/**
	 * Runs once at class initialization, before any static accessor can read the map, and builds
	 * one ColumnInfo per column in the order the constants are declared. Every block repeats five
	 * steps: create a fresh ColumnInfo, set the table name, set the column name, set the
	 * java.sql.Types code, then store it under the column name. A column left out here makes
	 * getColumnInfo return null for it, even though its field, accessors and toString line exist.
	 */
	static
	{
	    // Hashtable is the raw, untyped form, so get returns Object, which is why getColumnInfo
	    // casts each result to ColumnInfo.
	    m_colList = new Hashtable();
	    // One reference reused by every block. Each block assigns a new ColumnInfo before
	    // configuring it, so no two entries share an object.
	    ColumnInfo colInfo;

	    // TIME_ID, DEV_ID, ELEMENT_ID, INTERVAL_LEN and NUM_VOLS are registered as
	    // java.sql.Types.INTEGER, matching their int fields and their int-typed getters and
	    // setters.
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(TIME_ID);
	    colInfo.setDataType(java.sql.Types.INTEGER);
	    m_colList.put(TIME_ID, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(DEV_ID);
	    colInfo.setDataType(java.sql.Types.INTEGER);
	    m_colList.put(DEV_ID, colInfo);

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
	    colInfo.setName(NUM_VOLS);
	    colInfo.setDataType(java.sql.Types.INTEGER);
	    m_colList.put(NUM_VOLS, colInfo);

	    // From READ_IO onward every entry uses java.sql.Types.BIGINT, except VDSK_PEAK_UNMAP_TIME
	    // near the end, mirroring the long fields. If a column's type changes here, its field,
	    // getter, setter and clear marker have to change with it, or the catalogue type will not
	    // match what the accessors carry.
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(READ_IO);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(READ_IO, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(WRITE_IO);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(WRITE_IO, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(READ_KB);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(READ_KB, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(WRITE_KB);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(WRITE_KB, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(READ_TIME);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(READ_TIME, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(WRITE_TIME);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(WRITE_TIME, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(PEAK_READ_TIME);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(PEAK_READ_TIME, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(PEAK_WRITE_TIME);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(PEAK_WRITE_TIME, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(GM_WRITES);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(GM_WRITES, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(GM_WRITE_OLAPS);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(GM_WRITE_OLAPS, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(GM_WRITE_TIME);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(GM_WRITE_TIME, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(READ_CACHE_KB);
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
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(READ_TRKS, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(WRITE_TRKS);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(WRITE_TRKS, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(WRITE_FAST_TRKS);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(WRITE_FAST_TRKS, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(WRITE_THRU_TRKS);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(WRITE_THRU_TRKS, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(WRITE_FLSH_TRKS);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(WRITE_FLSH_TRKS, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(WRITE_OFLW_TRKS);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(WRITE_OFLW_TRKS, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(PRESTAGE_TRKS);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(PRESTAGE_TRKS, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(DESTAGE_TRKS);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(DESTAGE_TRKS, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(READ_HIT_TRKS);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(READ_HIT_TRKS, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(PRESTAGE_HIT_TRKS);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(PRESTAGE_HIT_TRKS, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(DIRTY_WRITE_HIT_TRKS);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(DIRTY_WRITE_HIT_TRKS, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(HOST_TIME);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(HOST_TIME, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(M_NPRF_IO);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(M_NPRF_IO, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(M_NPRF_KB);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(M_NPRF_KB, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(VDSK_DATA_XFR_CNT);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(VDSK_DATA_XFR_CNT, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(VDSK_DATA_XFR_TIME);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(VDSK_DATA_XFR_TIME, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(VDSK_UNALIGNED_IO);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(VDSK_UNALIGNED_IO, colInfo);

	    // The LC_ and UC_ groups are registered in the same order as their fields and toString
	    // lines. Hashtable keeps no insertion order, though, so iterating the result of getColumns
	    // yields them in hash order, not this order.
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(LC_READ_SEC);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(LC_READ_SEC, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(LC_WRITE_SEC);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(LC_WRITE_SEC, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(LC_WRITE_FAST_SEC);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(LC_WRITE_FAST_SEC, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(LC_WRITE_FLSH_SEC);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(LC_WRITE_FLSH_SEC, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(LC_WRITE_THRU_SEC);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(LC_WRITE_THRU_SEC, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(LC_DESTAGE_SEC);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(LC_DESTAGE_SEC, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(LC_READ_HIT_SEC);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(LC_READ_HIT_SEC, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(LC_DIRTY_WRITE_HIT_SEC);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(LC_DIRTY_WRITE_HIT_SEC, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(UC_READ_IO);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(UC_READ_IO, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(LC_READ_IO);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(LC_READ_IO, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(UC_WRITE_IO);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(UC_WRITE_IO, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(LC_WRITE_IO);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(LC_WRITE_IO, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(LC_PRESTAGE_IO);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(LC_PRESTAGE_IO, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(UC_STAGE_IO);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(UC_STAGE_IO, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(LC_STAGE_IO);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(LC_STAGE_IO, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(UC_DESTAGE_IO);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(UC_DESTAGE_IO, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(LC_DESTAGE_IO);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(LC_DESTAGE_IO, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(LC_PRESTAGE_TIME);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(LC_PRESTAGE_TIME, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(UC_STAGE_TIME);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(UC_STAGE_TIME, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(LC_STAGE_TIME);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(LC_STAGE_TIME, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(UC_DESTAGE_TIME);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(UC_DESTAGE_TIME, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(LC_DESTAGE_TIME);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(LC_DESTAGE_TIME, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(VDSK_UNMAP_IO);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(VDSK_UNMAP_IO, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(VDSK_UNMAP_KB);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(VDSK_UNMAP_KB, colInfo);

	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(VDSK_UNMAP_TIME);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(VDSK_UNMAP_TIME, colInfo);

	    // The one INTEGER entry after NUM_VOLS. It has to stay in step with the int type of
	    // m_VdskPeakUnmapTime, its int getter and setter, and the Integer.MIN_VALUE marker that
	    // clear uses.
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(VDSK_PEAK_UNMAP_TIME);
	    colInfo.setDataType(java.sql.Types.INTEGER);
	    m_colList.put(VDSK_PEAK_UNMAP_TIME, colInfo);

	    // Last entry, which brings the catalogue to 62 entries, the same count as the fields and
	    // name constants. A new column added at the end needs its own block here as well.
	    colInfo = new ColumnInfo();
	    colInfo.setTableName(TABLE_NM);
	    colInfo.setName(VDSK_UNMAP_UNALIGNED_IO);
	    colInfo.setDataType(java.sql.Types.BIGINT);
	    m_colList.put(VDSK_UNMAP_UNALIGNED_IO, colInfo);

	}

	/**
	 * Getters return the stored value unchanged, whether it came from a setter, from a subclass
	 * writing the protected field, from clear's MIN_VALUE marker or from the default 0. Nothing
	 * here tells those cases apart.
	 */
	public int getTimeId() { return m_TimeId; }
	public int getDevId() { return m_DevId; }
	public int getElementId() { return m_ElementId; }
	public int getIntervalLen() { return m_IntervalLen; }
	public int getNumVols() { return m_NumVols; }
	public long getReadIo() { return m_ReadIo; }
	public long getWriteIo() { return m_WriteIo; }
	public long getReadKb() { return m_ReadKb; }
	public long getWriteKb() { return m_WriteKb; }
	public long getReadTime() { return m_ReadTime; }
	public long getWriteTime() { return m_WriteTime; }
	public long getPeakReadTime() { return m_PeakReadTime; }
	public long getPeakWriteTime() { return m_PeakWriteTime; }
	public long getGmWrites() { return m_GmWrites; }
	public long getGmWriteOlaps() { return m_GmWriteOlaps; }
	public long getGmWriteTime() { return m_GmWriteTime; }
	public long getReadCacheKb() { return m_ReadCacheKb; }
	public long getWriteCacheKb() { return m_WriteCacheKb; }
	public long getReadTrks() { return m_ReadTrks; }
	public long getWriteTrks() { return m_WriteTrks; }
	public long getWriteFastTrks() { return m_WriteFastTrks; }
	public long getWriteThruTrks() { return m_WriteThruTrks; }
	public long getWriteFlshTrks() { return m_WriteFlshTrks; }
	public long getWriteOflwTrks() { return m_WriteOflwTrks; }
	public long getPrestageTrks() { return m_PrestageTrks; }
	public long getDestageTrks() { return m_DestageTrks; }
	public long getReadHitTrks() { return m_ReadHitTrks; }
	public long getPrestageHitTrks() { return m_PrestageHitTrks; }
	public long getDirtyWriteHitTrks() { return m_DirtyWriteHitTrks; }
	public long getHostTime() { return m_HostTime; }
	public long getMNprfIo() { return m_MNprfIo; }
	public long getMNprfKb() { return m_MNprfKb; }
	public long getVdskDataXfrCnt() { return m_VdskDataXfrCnt; }
	public long getVdskDataXfrTime() { return m_VdskDataXfrTime; }
	public long getVdskUnalignedIo() { return m_VdskUnalignedIo; }
	public long getLcReadSec() { return m_LcReadSec; }
	public long getLcWriteSec() { return m_LcWriteSec; }
	public long getLcWriteFastSec() { return m_LcWriteFastSec; }
	public long getLcWriteFlshSec() { return m_LcWriteFlshSec; }
	public long getLcWriteThruSec() { return m_LcWriteThruSec; }
	public long getLcDestageSec() { return m_LcDestageSec; }
	public long getLcReadHitSec() { return m_LcReadHitSec; }
	public long getLcDirtyWriteHitSec() { return m_LcDirtyWriteHitSec; }
	public long getUcReadIo() { return m_UcReadIo; }
	public long getLcReadIo() { return m_LcReadIo; }
	public long getUcWriteIo() { return m_UcWriteIo; }
	public long getLcWriteIo() { return m_LcWriteIo; }
	public long getLcPrestageIo() { return m_LcPrestageIo; }
	public long getUcStageIo() { return m_UcStageIo; }
	public long getLcStageIo() { return m_LcStageIo; }
	public long getUcDestageIo() { return m_UcDestageIo; }
	public long getLcDestageIo() { return m_LcDestageIo; }
	public long getLcPrestageTime() { return m_LcPrestageTime; }
	public long getUcStageTime() { return m_UcStageTime; }
	public long getLcStageTime() { return m_LcStageTime; }
	public long getUcDestageTime() { return m_UcDestageTime; }
	public long getLcDestageTime() { return m_LcDestageTime; }
	public long getVdskUnmapIo() { return m_VdskUnmapIo; }
	public long getVdskUnmapKb() { return m_VdskUnmapKb; }
	public long getVdskUnmapTime() { return m_VdskUnmapTime; }
	/**
	 * Returns int, unlike the long getters around it. Arithmetic that mixes it with
	 * getVdskUnmapTime is promoted to long by Java's usual rules, so 7 plus 5000000000L gives
	 * 5000000007L without overflow.
	 */
	public int getVdskPeakUnmapTime() { return m_VdskPeakUnmapTime; }
	public long getVdskUnmapUnalignedIo() { return m_VdskUnmapUnalignedIo; }

	/**
	 * Setters store the argument directly, with no range check, conversion or change tracking, so
	 * a setter call followed by toString shows exactly the value passed. They never touch the
	 * static catalogue.
	 */
	public void setTimeId(int TimeId) { m_TimeId = TimeId; }
	public void setDevId(int DevId) { m_DevId = DevId; }
	public void setElementId(int ElementId) { m_ElementId = ElementId; }
	public void setIntervalLen(int IntervalLen) { m_IntervalLen = IntervalLen; }
	public void setNumVols(int NumVols) { m_NumVols = NumVols; }
	public void setReadIo(long ReadIo) { m_ReadIo = ReadIo; }
	public void setWriteIo(long WriteIo) { m_WriteIo = WriteIo; }
	public void setReadKb(long ReadKb) { m_ReadKb = ReadKb; }
	public void setWriteKb(long WriteKb) { m_WriteKb = WriteKb; }
	public void setReadTime(long ReadTime) { m_ReadTime = ReadTime; }
	public void setWriteTime(long WriteTime) { m_WriteTime = WriteTime; }
	public void setPeakReadTime(long PeakReadTime) { m_PeakReadTime = PeakReadTime; }
	public void setPeakWriteTime(long PeakWriteTime) { m_PeakWriteTime = PeakWriteTime; }
	public void setGmWrites(long GmWrites) { m_GmWrites = GmWrites; }
	public void setGmWriteOlaps(long GmWriteOlaps) { m_GmWriteOlaps = GmWriteOlaps; }
	public void setGmWriteTime(long GmWriteTime) { m_GmWriteTime = GmWriteTime; }
	public void setReadCacheKb(long ReadCacheKb) { m_ReadCacheKb = ReadCacheKb; }
	public void setWriteCacheKb(long WriteCacheKb) { m_WriteCacheKb = WriteCacheKb; }
	public void setReadTrks(long ReadTrks) { m_ReadTrks = ReadTrks; }
	public void setWriteTrks(long WriteTrks) { m_WriteTrks = WriteTrks; }
	public void setWriteFastTrks(long WriteFastTrks) { m_WriteFastTrks = WriteFastTrks; }
	public void setWriteThruTrks(long WriteThruTrks) { m_WriteThruTrks = WriteThruTrks; }
	public void setWriteFlshTrks(long WriteFlshTrks) { m_WriteFlshTrks = WriteFlshTrks; }
	public void setWriteOflwTrks(long WriteOflwTrks) { m_WriteOflwTrks = WriteOflwTrks; }
	public void setPrestageTrks(long PrestageTrks) { m_PrestageTrks = PrestageTrks; }
	public void setDestageTrks(long DestageTrks) { m_DestageTrks = DestageTrks; }
	public void setReadHitTrks(long ReadHitTrks) { m_ReadHitTrks = ReadHitTrks; }
	public void setPrestageHitTrks(long PrestageHitTrks) { m_PrestageHitTrks = PrestageHitTrks; }
	public void setDirtyWriteHitTrks(long DirtyWriteHitTrks) { m_DirtyWriteHitTrks = DirtyWriteHitTrks; }
	public void setHostTime(long HostTime) { m_HostTime = HostTime; }
	public void setMNprfIo(long MNprfIo) { m_MNprfIo = MNprfIo; }
	public void setMNprfKb(long MNprfKb) { m_MNprfKb = MNprfKb; }
	public void setVdskDataXfrCnt(long VdskDataXfrCnt) { m_VdskDataXfrCnt = VdskDataXfrCnt; }
	public void setVdskDataXfrTime(long VdskDataXfrTime) { m_VdskDataXfrTime = VdskDataXfrTime; }
	public void setVdskUnalignedIo(long VdskUnalignedIo) { m_VdskUnalignedIo = VdskUnalignedIo; }
	public void setLcReadSec(long LcReadSec) { m_LcReadSec = LcReadSec; }
	public void setLcWriteSec(long LcWriteSec) { m_LcWriteSec = LcWriteSec; }
	public void setLcWriteFastSec(long LcWriteFastSec) { m_LcWriteFastSec = LcWriteFastSec; }
	public void setLcWriteFlshSec(long LcWriteFlshSec) { m_LcWriteFlshSec = LcWriteFlshSec; }
	public void setLcWriteThruSec(long LcWriteThruSec) { m_LcWriteThruSec = LcWriteThruSec; }
	public void setLcDestageSec(long LcDestageSec) { m_LcDestageSec = LcDestageSec; }
	public void setLcReadHitSec(long LcReadHitSec) { m_LcReadHitSec = LcReadHitSec; }
	public void setLcDirtyWriteHitSec(long LcDirtyWriteHitSec) { m_LcDirtyWriteHitSec = LcDirtyWriteHitSec; }
	public void setUcReadIo(long UcReadIo) { m_UcReadIo = UcReadIo; }
	public void setLcReadIo(long LcReadIo) { m_LcReadIo = LcReadIo; }
	public void setUcWriteIo(long UcWriteIo) { m_UcWriteIo = UcWriteIo; }
	public void setLcWriteIo(long LcWriteIo) { m_LcWriteIo = LcWriteIo; }
	public void setLcPrestageIo(long LcPrestageIo) { m_LcPrestageIo = LcPrestageIo; }
	public void setUcStageIo(long UcStageIo) { m_UcStageIo = UcStageIo; }
	public void setLcStageIo(long LcStageIo) { m_LcStageIo = LcStageIo; }
	public void setUcDestageIo(long UcDestageIo) { m_UcDestageIo = UcDestageIo; }
	public void setLcDestageIo(long LcDestageIo) { m_LcDestageIo = LcDestageIo; }
	public void setLcPrestageTime(long LcPrestageTime) { m_LcPrestageTime = LcPrestageTime; }
	public void setUcStageTime(long UcStageTime) { m_UcStageTime = UcStageTime; }
	public void setLcStageTime(long LcStageTime) { m_LcStageTime = LcStageTime; }
	public void setUcDestageTime(long UcDestageTime) { m_UcDestageTime = UcDestageTime; }
	public void setLcDestageTime(long LcDestageTime) { m_LcDestageTime = LcDestageTime; }
	public void setVdskUnmapIo(long VdskUnmapIo) { m_VdskUnmapIo = VdskUnmapIo; }
	public void setVdskUnmapKb(long VdskUnmapKb) { m_VdskUnmapKb = VdskUnmapKb; }
	public void setVdskUnmapTime(long VdskUnmapTime) { m_VdskUnmapTime = VdskUnmapTime; }
	/**
	 * Takes int to match the INTEGER column. Passing a long needs an explicit cast, which keeps
	 * only the low 32 bits.
	 */
	public void setVdskPeakUnmapTime(int VdskPeakUnmapTime) { m_VdskPeakUnmapTime = VdskPeakUnmapTime; }
	/**
	 * This setter for m_VdskUnmapUnalignedIo is named setUnmapUnalignedIo, without the Vdsk part
	 * that its getter and column constant carry. Callers have to use this exact name; the pair
	 * does not share one name pattern.
	 */
	public void setUnmapUnalignedIo(long VdskUnmapUnalignedIo) { m_VdskUnmapUnalignedIo = VdskUnmapUnalignedIo; }

	/**
	 * Builds a text dump with one line per column, 62 lines, in the order the name constants are
	 * declared. Each line is the column name, a colon, two tab characters, the decimal value and a
	 * newline. Values are read through the getters rather than the fields, so a subclass that
	 * overrides a getter changes what is printed. For example, TIME_ID set to 42 yields TIME_ID, a
	 * colon, two tabs and 42; after clear, the same line shows -2147483648.
	 */
	public String toString()
	{
		// StringBuffer starts small and grows as the labels and values are appended. Growth
		// affects only speed, never the text produced.
		StringBuffer output = new StringBuffer();

		// StringBuffer.append for int and long writes the number in base 10, with a leading minus
		// sign for negatives. The MIN_VALUE markers from clear therefore appear as large negative
		// numbers, not as blanks.
		output.append(TIME_ID); output.append(":\t\t"); output.append(getTimeId()); output.append("\n");
		output.append(DEV_ID); output.append(":\t\t"); output.append(getDevId()); output.append("\n");
		output.append(ELEMENT_ID); output.append(":\t\t"); output.append(getElementId()); output.append("\n");
		output.append(INTERVAL_LEN); output.append(":\t\t"); output.append(getIntervalLen()); output.append("\n");
		output.append(NUM_VOLS); output.append(":\t\t"); output.append(getNumVols()); output.append("\n");
		// From here the values come from long getters, so the widest value printed after clear is
		// -9223372036854775808.
		output.append(READ_IO); output.append(":\t\t"); output.append(getReadIo()); output.append("\n");
		output.append(WRITE_IO); output.append(":\t\t"); output.append(getWriteIo()); output.append("\n");
		output.append(READ_KB); output.append(":\t\t"); output.append(getReadKb()); output.append("\n");
		output.append(WRITE_KB); output.append(":\t\t"); output.append(getWriteKb()); output.append("\n");
		output.append(READ_TIME); output.append(":\t\t"); output.append(getReadTime()); output.append("\n");
		output.append(WRITE_TIME); output.append(":\t\t"); output.append(getWriteTime()); output.append("\n");
		output.append(PEAK_READ_TIME); output.append(":\t\t"); output.append(getPeakReadTime()); output.append("\n");
		output.append(PEAK_WRITE_TIME); output.append(":\t\t"); output.append(getPeakWriteTime()); output.append("\n");
		output.append(GM_WRITES); output.append(":\t\t"); output.append(getGmWrites()); output.append("\n");
		output.append(GM_WRITE_OLAPS); output.append(":\t\t"); output.append(getGmWriteOlaps()); output.append("\n");
		output.append(GM_WRITE_TIME); output.append(":\t\t"); output.append(getGmWriteTime()); output.append("\n");
		output.append(READ_CACHE_KB); output.append(":\t\t"); output.append(getReadCacheKb()); output.append("\n");
		output.append(WRITE_CACHE_KB); output.append(":\t\t"); output.append(getWriteCacheKb()); output.append("\n");
		output.append(READ_TRKS); output.append(":\t\t"); output.append(getReadTrks()); output.append("\n");
		output.append(WRITE_TRKS); output.append(":\t\t"); output.append(getWriteTrks()); output.append("\n");
		output.append(WRITE_FAST_TRKS); output.append(":\t\t"); output.append(getWriteFastTrks()); output.append("\n");
		output.append(WRITE_THRU_TRKS); output.append(":\t\t"); output.append(getWriteThruTrks()); output.append("\n");
		output.append(WRITE_FLSH_TRKS); output.append(":\t\t"); output.append(getWriteFlshTrks()); output.append("\n");
		output.append(WRITE_OFLW_TRKS); output.append(":\t\t"); output.append(getWriteOflwTrks()); output.append("\n");
		output.append(PRESTAGE_TRKS); output.append(":\t\t"); output.append(getPrestageTrks()); output.append("\n");
		output.append(DESTAGE_TRKS); output.append(":\t\t"); output.append(getDestageTrks()); output.append("\n");
		output.append(READ_HIT_TRKS); output.append(":\t\t"); output.append(getReadHitTrks()); output.append("\n");
		output.append(PRESTAGE_HIT_TRKS); output.append(":\t\t"); output.append(getPrestageHitTrks()); output.append("\n");
		output.append(DIRTY_WRITE_HIT_TRKS); output.append(":\t\t"); output.append(getDirtyWriteHitTrks()); output.append("\n");
		output.append(HOST_TIME); output.append(":\t\t"); output.append(getHostTime()); output.append("\n");
		output.append(M_NPRF_IO); output.append(":\t\t"); output.append(getMNprfIo()); output.append("\n");
		output.append(M_NPRF_KB); output.append(":\t\t"); output.append(getMNprfKb()); output.append("\n");
		output.append(VDSK_DATA_XFR_CNT); output.append(":\t\t"); output.append(getVdskDataXfrCnt()); output.append("\n");
		output.append(VDSK_DATA_XFR_TIME); output.append(":\t\t"); output.append(getVdskDataXfrTime()); output.append("\n");
		output.append(VDSK_UNALIGNED_IO); output.append(":\t\t"); output.append(getVdskUnalignedIo()); output.append("\n");
		output.append(LC_READ_SEC); output.append(":\t\t"); output.append(getLcReadSec()); output.append("\n");
		output.append(LC_WRITE_SEC); output.append(":\t\t"); output.append(getLcWriteSec()); output.append("\n");
		output.append(LC_WRITE_FAST_SEC); output.append(":\t\t"); output.append(getLcWriteFastSec()); output.append("\n");
		output.append(LC_WRITE_FLSH_SEC); output.append(":\t\t"); output.append(getLcWriteFlshSec()); output.append("\n");
		output.append(LC_WRITE_THRU_SEC); output.append(":\t\t"); output.append(getLcWriteThruSec()); output.append("\n");
		output.append(LC_DESTAGE_SEC); output.append(":\t\t"); output.append(getLcDestageSec()); output.append("\n");
		output.append(LC_READ_HIT_SEC); output.append(":\t\t"); output.append(getLcReadHitSec()); output.append("\n");
		output.append(LC_DIRTY_WRITE_HIT_SEC); output.append(":\t\t"); output.append(getLcDirtyWriteHitSec()); output.append("\n");
		output.append(UC_READ_IO); output.append(":\t\t"); output.append(getUcReadIo()); output.append("\n");
		output.append(LC_READ_IO); output.append(":\t\t"); output.append(getLcReadIo()); output.append("\n");
		output.append(UC_WRITE_IO); output.append(":\t\t"); output.append(getUcWriteIo()); output.append("\n");
		output.append(LC_WRITE_IO); output.append(":\t\t"); output.append(getLcWriteIo()); output.append("\n");
		output.append(LC_PRESTAGE_IO); output.append(":\t\t"); output.append(getLcPrestageIo()); output.append("\n");
		output.append(UC_STAGE_IO); output.append(":\t\t"); output.append(getUcStageIo()); output.append("\n");
		output.append(LC_STAGE_IO); output.append(":\t\t"); output.append(getLcStageIo()); output.append("\n");
		output.append(UC_DESTAGE_IO); output.append(":\t\t"); output.append(getUcDestageIo()); output.append("\n");
		output.append(LC_DESTAGE_IO); output.append(":\t\t"); output.append(getLcDestageIo()); output.append("\n");
		output.append(LC_PRESTAGE_TIME); output.append(":\t\t"); output.append(getLcPrestageTime()); output.append("\n");
		output.append(UC_STAGE_TIME); output.append(":\t\t"); output.append(getUcStageTime()); output.append("\n");
		output.append(LC_STAGE_TIME); output.append(":\t\t"); output.append(getLcStageTime()); output.append("\n");
		output.append(UC_DESTAGE_TIME); output.append(":\t\t"); output.append(getUcDestageTime()); output.append("\n");
		output.append(LC_DESTAGE_TIME); output.append(":\t\t"); output.append(getLcDestageTime()); output.append("\n");
		output.append(VDSK_UNMAP_IO); output.append(":\t\t"); output.append(getVdskUnmapIo()); output.append("\n");
		output.append(VDSK_UNMAP_KB); output.append(":\t\t"); output.append(getVdskUnmapKb()); output.append("\n");
		output.append(VDSK_UNMAP_TIME); output.append(":\t\t"); output.append(getVdskUnmapTime()); output.append("\n");
		// Printed as an int like the first five columns, because getVdskPeakUnmapTime returns int.
		output.append(VDSK_PEAK_UNMAP_TIME); output.append(":\t\t"); output.append(getVdskPeakUnmapTime()); output.append("\n");
		// This final line also ends in a newline, so the returned text always ends with one.
		// Splitting it with String.split on newlines gives 62 non-empty lines, because split drops
		// the trailing empty piece.
		output.append(VDSK_UNMAP_UNALIGNED_IO); output.append(":\t\t"); output.append(getVdskUnmapUnalignedIo()); output.append("\n");

		// A new String is built on each call and nothing is cached, so later setter calls show up
		// in the next toString.
		return output.toString();
	}

	/**
	 * Resets every row field to the smallest value of its own type: Integer.MIN_VALUE for the six
	 * int columns and Long.MIN_VALUE for the 56 long columns. The static catalogue is left
	 * untouched. Because Java starts fields at 0, these markers are present only after clear has
	 * been called, and no code in this class calls it on a new object. A column added without a
	 * line here keeps its old value across clear.
	 */
	public void clear()
	{
		// Integer.MIN_VALUE is -2147483648 and has no positive counterpart in int. Math.abs of it
		// and its negation both return the same negative value.
		m_TimeId = Integer.MIN_VALUE;
		m_DevId = Integer.MIN_VALUE;
		m_ElementId = Integer.MIN_VALUE;
		m_IntervalLen = Integer.MIN_VALUE;
		m_NumVols = Integer.MIN_VALUE;
		// Long.MIN_VALUE is -9223372036854775808, and arithmetic on it wraps silently. For
		// example, Long.MIN_VALUE plus -1 gives 9223372036854775807, so sums that include cleared
		// fields are far off unless the marker is checked first.
		m_ReadIo = Long.MIN_VALUE;
		m_WriteIo = Long.MIN_VALUE;
		m_ReadKb = Long.MIN_VALUE;
		m_WriteKb = Long.MIN_VALUE;
		m_ReadTime = Long.MIN_VALUE;
		m_WriteTime = Long.MIN_VALUE;
		m_PeakReadTime = Long.MIN_VALUE;
		m_PeakWriteTime = Long.MIN_VALUE;
		m_GmWrites = Long.MIN_VALUE;
		m_GmWriteOlaps = Long.MIN_VALUE;
		m_GmWriteTime = Long.MIN_VALUE;
		m_ReadCacheKb = Long.MIN_VALUE;
		m_WriteCacheKb = Long.MIN_VALUE;
		m_ReadTrks = Long.MIN_VALUE;
		m_WriteTrks = Long.MIN_VALUE;
		m_WriteFastTrks = Long.MIN_VALUE;
		m_WriteThruTrks = Long.MIN_VALUE;
		m_WriteFlshTrks = Long.MIN_VALUE;
		m_WriteOflwTrks = Long.MIN_VALUE;
		m_PrestageTrks = Long.MIN_VALUE;
		m_DestageTrks = Long.MIN_VALUE;
		m_ReadHitTrks = Long.MIN_VALUE;
		m_PrestageHitTrks = Long.MIN_VALUE;
		m_DirtyWriteHitTrks = Long.MIN_VALUE;
		m_HostTime = Long.MIN_VALUE;
		m_MNprfIo = Long.MIN_VALUE;
		m_MNprfKb = Long.MIN_VALUE;
		m_VdskDataXfrCnt = Long.MIN_VALUE;
		m_VdskDataXfrTime = Long.MIN_VALUE;
		m_VdskUnalignedIo = Long.MIN_VALUE;
		m_LcReadSec = Long.MIN_VALUE;
		m_LcWriteSec = Long.MIN_VALUE;
		m_LcWriteFastSec = Long.MIN_VALUE;
		m_LcWriteFlshSec = Long.MIN_VALUE;
		m_LcWriteThruSec = Long.MIN_VALUE;
		m_LcDestageSec = Long.MIN_VALUE;
		m_LcReadHitSec = Long.MIN_VALUE;
		m_LcDirtyWriteHitSec = Long.MIN_VALUE;
		m_UcReadIo = Long.MIN_VALUE;
		m_LcReadIo = Long.MIN_VALUE;
		m_UcWriteIo = Long.MIN_VALUE;
		m_LcWriteIo = Long.MIN_VALUE;
		m_LcPrestageIo = Long.MIN_VALUE;
		m_UcStageIo = Long.MIN_VALUE;
		m_LcStageIo = Long.MIN_VALUE;
		m_UcDestageIo = Long.MIN_VALUE;
		m_LcDestageIo = Long.MIN_VALUE;
		m_LcPrestageTime = Long.MIN_VALUE;
		m_UcStageTime = Long.MIN_VALUE;
		m_LcStageTime = Long.MIN_VALUE;
		m_UcDestageTime = Long.MIN_VALUE;
		m_LcDestageTime = Long.MIN_VALUE;
		m_VdskUnmapIo = Long.MIN_VALUE;
		m_VdskUnmapKb = Long.MIN_VALUE;
		m_VdskUnmapTime = Long.MIN_VALUE;
		// The one late int field, so it takes Integer.MIN_VALUE rather than Long.MIN_VALUE.
		// Assigning the long marker here would not compile without a cast.
		m_VdskPeakUnmapTime = Integer.MIN_VALUE;
		m_VdskUnmapUnalignedIo = Long.MIN_VALUE;
	}

	/**
	 * Static, so the table name is available without a row object. It returns the same constant
	 * the static initializer stored in every ColumnInfo.
	 */
	public static String getTablename() { return TABLE_NM; }

	/**
	 * Looks the name up in the shared catalogue and returns that ColumnInfo object itself, not a
	 * copy, so a change a caller makes to it is seen by every later lookup. A name that was never
	 * registered gives null, and so does the same name in different letter case, such as time_id.
	 * Hashtable.get throws NullPointerException for a null name.
	 */
	public static ColumnInfo getColumnInfo(String colName) { return (ColumnInfo)m_colList.get(colName); }
	
	/**
	 * Returns a shallow copy made by Hashtable.clone. Adding or removing keys in the copy leaves
	 * the catalogue alone, but its ColumnInfo values are the same objects m_colList holds, so
	 * changing one through the copy also changes what getColumnInfo returns. Each call copies all
	 * 62 entries afresh.
	 */
	public static Hashtable getColumns() { return (Hashtable)m_colList.clone(); }
}
