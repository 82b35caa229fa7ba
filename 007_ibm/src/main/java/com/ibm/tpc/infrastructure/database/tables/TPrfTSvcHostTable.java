package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * This class is a java bean for the table T_PRF_T_SVC_HOST.
 * This class contains get and set methods for each column of
 * the table.
 */
public abstract class TPrfTSvcHostTable extends DBTable 
{

	// Table name (fully specified)
	protected static final String TABLE_NM = "T_PRF_T_SVC_HOST";

	// Table description
	private static Hashtable m_colList = new Hashtable();

	// Column objects and traits
	protected int m_TimeId;

	protected int m_SnapshotId;

	protected int m_DevId;

	protected int m_ElementId;

	protected int m_IntervalLen;

	protected short m_Zone;

	protected short m_SampleTime;

	protected short m_SampleNum;

	protected int m_RecId;

	protected int m_NumVols;

	protected double m_ReadIo;

	protected double m_WriteIo;

	protected double m_ReadKb;

	protected double m_WriteKb;

	protected double m_ReadTime;

	protected double m_WriteTime;

	protected double m_PeakReadTime;

	protected double m_PeakWriteTime;

	protected double m_GmWrites;

	protected double m_GmWriteOlaps;

	protected double m_GmWriteTime;

	protected double m_ReadCacheKb;

	protected double m_WriteCacheKb;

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

	protected double m_LcWriteIo;

	protected double m_LcPrestageIo;

	protected double m_UcStageIo;

	protected double m_LcStageIo;

	protected double m_UcDestageIo;

	protected double m_LcDestageIo;

	protected double m_LcPrestageTime;

	protected double m_UcStageTime;

	protected double m_LcStageTime;

	protected double m_UcDestageTime;

	protected double m_LcDestageTime;

	protected double m_VdskUnmapIo;

	protected double m_VdskUnmapKb;

	protected double m_VdskUnmapTime;

	protected int m_VdskPeakUnmapTime;

	protected double m_VdskUnmapUnalignedIo;

	// Column names
	public static final String TIME_ID = "TIME_ID";

	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";

	public static final String DEV_ID = "DEV_ID";

	public static final String ELEMENT_ID = "ELEMENT_ID";

	public static final String INTERVAL_LEN = "INTERVAL_LEN";

	public static final String ZONE = "ZONE";

	public static final String SAMPLE_TIME = "SAMPLE_TIME";

	public static final String SAMPLE_NUM = "SAMPLE_NUM";

	public static final String REC_ID = "REC_ID";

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

	static
	{
		// TIME_ID column information
		ColumnInfo colInfo = new ColumnInfo();
		// Every column is registered here under its name constant, with the table name, the column
		// name and a java.sql.Types code. The Types code must match the Java type of the matching
		// field: INTEGER for int, SMALLINT for short and DOUBLE for double. Adding a column means
		// adding a field, a name constant, an entry here, a getter, a setter, a toString block and
		// a clear() line. Reusing a key in put() silently replaces the earlier entry.
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TIME_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		// m_colList is static, so this one table is shared by every subclass and every instance.
		// It is filled once, when the class is initialized.
		m_colList.put(TIME_ID, colInfo);

		// SNAPSHOT_ID column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(SNAPSHOT_ID, colInfo);

		// DEV_ID column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DEV_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(DEV_ID, colInfo);

		// ELEMENT_ID column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ELEMENT_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(ELEMENT_ID, colInfo);

		// INTERVAL_LEN column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(INTERVAL_LEN);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(INTERVAL_LEN, colInfo);

		// ZONE column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ZONE);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		// SMALLINT column. The field, getter and setter use short, so a value outside
		// -32768..32767 cannot be stored.
		m_colList.put(ZONE, colInfo);

		// SAMPLE_TIME column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SAMPLE_TIME);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(SAMPLE_TIME, colInfo);

		// SAMPLE_NUM column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SAMPLE_NUM);
		colInfo.setDataType(java.sql.Types.SMALLINT);
		m_colList.put(SAMPLE_NUM, colInfo);

		// REC_ID column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REC_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(REC_ID, colInfo);

		// NUM_VOLS column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUM_VOLS);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(NUM_VOLS, colInfo);

		// READ_IO column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_IO);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(READ_IO, colInfo);

		// WRITE_IO column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_IO);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(WRITE_IO, colInfo);

		// READ_KB column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_KB);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(READ_KB, colInfo);

		// WRITE_KB column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_KB);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(WRITE_KB, colInfo);

		// READ_TIME column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_TIME);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(READ_TIME, colInfo);

		// WRITE_TIME column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_TIME);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(WRITE_TIME, colInfo);

		// PEAK_READ_TIME column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PEAK_READ_TIME);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(PEAK_READ_TIME, colInfo);

		// PEAK_WRITE_TIME column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PEAK_WRITE_TIME);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(PEAK_WRITE_TIME, colInfo);

		// GM_WRITES column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(GM_WRITES);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(GM_WRITES, colInfo);

		// GM_WRITE_OLAPS column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(GM_WRITE_OLAPS);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(GM_WRITE_OLAPS, colInfo);

		// GM_WRITE_TIME column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(GM_WRITE_TIME);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(GM_WRITE_TIME, colInfo);

		// READ_CACHE_KB column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_CACHE_KB);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(READ_CACHE_KB, colInfo);

		// WRITE_CACHE_KB column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_CACHE_KB);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(WRITE_CACHE_KB, colInfo);

		// READ_TRKS column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_TRKS);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(READ_TRKS, colInfo);

		// WRITE_TRKS column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_TRKS);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(WRITE_TRKS, colInfo);

		// WRITE_FAST_TRKS column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_FAST_TRKS);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(WRITE_FAST_TRKS, colInfo);

		// WRITE_THRU_TRKS column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_THRU_TRKS);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(WRITE_THRU_TRKS, colInfo);

		// WRITE_FLSH_TRKS column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_FLSH_TRKS);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(WRITE_FLSH_TRKS, colInfo);

		// WRITE_OFLW_TRKS column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(WRITE_OFLW_TRKS);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(WRITE_OFLW_TRKS, colInfo);

		// PRESTAGE_TRKS column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PRESTAGE_TRKS);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(PRESTAGE_TRKS, colInfo);

		// DESTAGE_TRKS column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DESTAGE_TRKS);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(DESTAGE_TRKS, colInfo);

		// READ_HIT_TRKS column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(READ_HIT_TRKS);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(READ_HIT_TRKS, colInfo);

		// PRESTAGE_HIT_TRKS column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PRESTAGE_HIT_TRKS);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(PRESTAGE_HIT_TRKS, colInfo);

		// DIRTY_WRITE_HIT_TRKS column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DIRTY_WRITE_HIT_TRKS);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(DIRTY_WRITE_HIT_TRKS, colInfo);

		// HOST_TIME column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(HOST_TIME);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(HOST_TIME, colInfo);

		// M_NPRF_IO column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_NPRF_IO);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(M_NPRF_IO, colInfo);

		// M_NPRF_KB column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_NPRF_KB);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(M_NPRF_KB, colInfo);

		// VDSK_DATA_XFR_CNT column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_DATA_XFR_CNT);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(VDSK_DATA_XFR_CNT, colInfo);

		// VDSK_DATA_XFR_TIME column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_DATA_XFR_TIME);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(VDSK_DATA_XFR_TIME, colInfo);

		// VDSK_UNALIGNED_IO column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_UNALIGNED_IO);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(VDSK_UNALIGNED_IO, colInfo);

		// LC_READ_SEC column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LC_READ_SEC);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(LC_READ_SEC, colInfo);

		// LC_WRITE_SEC column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LC_WRITE_SEC);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(LC_WRITE_SEC, colInfo);

		// LC_WRITE_FAST_SEC column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LC_WRITE_FAST_SEC);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(LC_WRITE_FAST_SEC, colInfo);

		// LC_WRITE_FLSH_SEC column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LC_WRITE_FLSH_SEC);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(LC_WRITE_FLSH_SEC, colInfo);

		// LC_WRITE_THRU_SEC column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LC_WRITE_THRU_SEC);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(LC_WRITE_THRU_SEC, colInfo);

		// LC_DESTAGE_SEC column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LC_DESTAGE_SEC);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(LC_DESTAGE_SEC, colInfo);

		// LC_READ_HIT_SEC column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LC_READ_HIT_SEC);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(LC_READ_HIT_SEC, colInfo);

		// LC_DIRTY_WRITE_HIT_SEC column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LC_DIRTY_WRITE_HIT_SEC);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(LC_DIRTY_WRITE_HIT_SEC, colInfo);

		// UC_READ_IO column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UC_READ_IO);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(UC_READ_IO, colInfo);

		// LC_READ_IO column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LC_READ_IO);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(LC_READ_IO, colInfo);

		// UC_WRITE_IO column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UC_WRITE_IO);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(UC_WRITE_IO, colInfo);

		// LC_WRITE_IO column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LC_WRITE_IO);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(LC_WRITE_IO, colInfo);

		// LC_PRESTAGE_IO column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LC_PRESTAGE_IO);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(LC_PRESTAGE_IO, colInfo);

		// UC_STAGE_IO column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UC_STAGE_IO);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(UC_STAGE_IO, colInfo);

		// LC_STAGE_IO column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LC_STAGE_IO);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(LC_STAGE_IO, colInfo);

		// UC_DESTAGE_IO column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UC_DESTAGE_IO);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(UC_DESTAGE_IO, colInfo);

		// LC_DESTAGE_IO column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LC_DESTAGE_IO);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(LC_DESTAGE_IO, colInfo);

		// LC_PRESTAGE_TIME column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LC_PRESTAGE_TIME);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(LC_PRESTAGE_TIME, colInfo);

		// UC_STAGE_TIME column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UC_STAGE_TIME);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(UC_STAGE_TIME, colInfo);

		// LC_STAGE_TIME column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LC_STAGE_TIME);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(LC_STAGE_TIME, colInfo);

		// UC_DESTAGE_TIME column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UC_DESTAGE_TIME);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(UC_DESTAGE_TIME, colInfo);

		// LC_DESTAGE_TIME column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LC_DESTAGE_TIME);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(LC_DESTAGE_TIME, colInfo);

		// VDSK_UNMAP_IO column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_UNMAP_IO);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(VDSK_UNMAP_IO, colInfo);

		// VDSK_UNMAP_KB column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_UNMAP_KB);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(VDSK_UNMAP_KB, colInfo);

		// VDSK_UNMAP_TIME column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_UNMAP_TIME);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(VDSK_UNMAP_TIME, colInfo);

		// VDSK_PEAK_UNMAP_TIME column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_PEAK_UNMAP_TIME);
		// Unlike the other VDSK_UNMAP columns, this peak value is declared INTEGER and held in an
		// int.
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(VDSK_PEAK_UNMAP_TIME, colInfo);

		// VDSK_UNMAP_UNALIGNED_IO column information
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_UNMAP_UNALIGNED_IO);
		colInfo.setDataType(java.sql.Types.DOUBLE);
		m_colList.put(VDSK_UNMAP_UNALIGNED_IO, colInfo);

	}

	// public methods

	/**
	 * Get the value of TimeId
	 */
	public int getTimeId()
	{
		return m_TimeId;
	}

	/**
	 * Get the value of SnapshotId
	 */
	public int getSnapshotId()
	{
		return m_SnapshotId;
	}

	/**
	 * Get the value of DevId
	 */
	public int getDevId()
	{
		return m_DevId;
	}

	/**
	 * Get the value of ElementId
	 */
	public int getElementId()
	{
		return m_ElementId;
	}

	/**
	 * Get the value of IntervalLen
	 */
	public int getIntervalLen()
	{
		return m_IntervalLen;
	}

	/**
	 * Get the value of Zone
	 */
	public short getZone()
	{
		return m_Zone;
	}

	/**
	 * Get the value of SampleTime
	 */
	public short getSampleTime()
	{
		return m_SampleTime;
	}

	/**
	 * Get the value of SampleNum
	 */
	public short getSampleNum()
	{
		return m_SampleNum;
	}

	/**
	 * Get the value of RecId
	 */
	public int getRecId()
	{
		return m_RecId;
	}

	/**
	 * Get the value of NumVols
	 */
	public int getNumVols()
	{
		return m_NumVols;
	}

	/**
	 * Get the value of ReadIo
	 */
	public double getReadIo()
	{
		return m_ReadIo;
	}

	/**
	 * Get the value of WriteIo
	 */
	public double getWriteIo()
	{
		return m_WriteIo;
	}

	/**
	 * Get the value of ReadKb
	 */
	public double getReadKb()
	{
		return m_ReadKb;
	}

	/**
	 * Get the value of WriteKb
	 */
	public double getWriteKb()
	{
		return m_WriteKb;
	}

	/**
	 * Get the value of ReadTime
	 */
	public double getReadTime()
	{
		return m_ReadTime;
	}

	/**
	 * Get the value of WriteTime
	 */
	public double getWriteTime()
	{
		return m_WriteTime;
	}

	/**
	 * Get the value of PeakReadTime
	 */
	public double getPeakReadTime()
	{
		return m_PeakReadTime;
	}

	/**
	 * Get the value of PeakWriteTime
	 */
	public double getPeakWriteTime()
	{
		return m_PeakWriteTime;
	}

	/**
	 * Get the value of GmWrites
	 */
	public double getGmWrites()
	{
		return m_GmWrites;
	}

	/**
	 * Get the value of GmWriteOlaps
	 */
	public double getGmWriteOlaps()
	{
		return m_GmWriteOlaps;
	}

	/**
	 * Get the value of GmWriteTime
	 */
	public double getGmWriteTime()
	{
		return m_GmWriteTime;
	}

	/**
	 * Get the value of ReadCacheKb
	 */
	public double getReadCacheKb()
	{
		return m_ReadCacheKb;
	}

	/**
	 * Get the value of WriteCacheKb
	 */
	public double getWriteCacheKb()
	{
		return m_WriteCacheKb;
	}

	/**
	 * Get the value of ReadTrks
	 */
	public double getReadTrks()
	{
		return m_ReadTrks;
	}

	/**
	 * Get the value of WriteTrks
	 */
	public double getWriteTrks()
	{
		return m_WriteTrks;
	}

	/**
	 * Get the value of WriteFastTrks
	 */
	public double getWriteFastTrks()
	{
		return m_WriteFastTrks;
	}

	/**
	 * Get the value of WriteThruTrks
	 */
	public double getWriteThruTrks()
	{
		return m_WriteThruTrks;
	}

	/**
	 * Get the value of WriteFlshTrks
	 */
	public double getWriteFlshTrks()
	{
		return m_WriteFlshTrks;
	}

	/**
	 * Get the value of WriteOflwTrks
	 */
	public double getWriteOflwTrks()
	{
		return m_WriteOflwTrks;
	}

	/**
	 * Get the value of PrestageTrks
	 */
	public double getPrestageTrks()
	{
		return m_PrestageTrks;
	}

	/**
	 * Get the value of DestageTrks
	 */
	public double getDestageTrks()
	{
		return m_DestageTrks;
	}

	/**
	 * Get the value of ReadHitTrks
	 */
	public double getReadHitTrks()
	{
		return m_ReadHitTrks;
	}

	/**
	 * Get the value of PrestageHitTrks
	 */
	public double getPrestageHitTrks()
	{
		return m_PrestageHitTrks;
	}

	/**
	 * Get the value of DirtyWriteHitTrks
	 */
	public double getDirtyWriteHitTrks()
	{
		return m_DirtyWriteHitTrks;
	}

	/**
	 * Get the value of HostTime
	 */
	public double getHostTime()
	{
		return m_HostTime;
	}

	/**
	 * Get the value of MNprfIo
	 */
	public double getMNprfIo()
	{
		return m_MNprfIo;
	}

	/**
	 * Get the value of MNprfKb
	 */
	public double getMNprfKb()
	{
		return m_MNprfKb;
	}

	/**
	 * Get the value of VdskDataXfrCnt
	 */
	public double getVdskDataXfrCnt()
	{
		return m_VdskDataXfrCnt;
	}

	/**
	 * Get the value of VdskDataXfrTime
	 */
	public double getVdskDataXfrTime()
	{
		return m_VdskDataXfrTime;
	}

	/**
	 * Get the value of VdskUnalignedIo
	 */
	public double getVdskUnalignedIo()
	{
		return m_VdskUnalignedIo;
	}

	/**
	 * Get the value of LcReadSec
	 */
	public double getLcReadSec()
	{
		return m_LcReadSec;
	}

	/**
	 * Get the value of LcWriteSec
	 */
	public double getLcWriteSec()
	{
		return m_LcWriteSec;
	}

	/**
	 * Get the value of LcWriteFastSec
	 */
	public double getLcWriteFastSec()
	{
		return m_LcWriteFastSec;
	}

	/**
	 * Get the value of LcWriteFlshSec
	 */
	public double getLcWriteFlshSec()
	{
		return m_LcWriteFlshSec;
	}

	/**
	 * Get the value of LcWriteThruSec
	 */
	public double getLcWriteThruSec()
	{
		return m_LcWriteThruSec;
	}

	/**
	 * Get the value of LcDestageSec
	 */
	public double getLcDestageSec()
	{
		return m_LcDestageSec;
	}

	/**
	 * Get the value of LcReadHitSec
	 */
	public double getLcReadHitSec()
	{
		return m_LcReadHitSec;
	}

	/**
	 * Get the value of LcDirtyWriteHitSec
	 */
	public double getLcDirtyWriteHitSec()
	{
		return m_LcDirtyWriteHitSec;
	}

	/**
	 * Get the value of UcReadIo
	 */
	public double getUcReadIo()
	{
		return m_UcReadIo;
	}

	/**
	 * Get the value of LcReadIo
	 */
	public double getLcReadIo()
	{
		return m_LcReadIo;
	}

	/**
	 * Get the value of UcWriteIo
	 */
	public double getUcWriteIo()
	{
		return m_UcWriteIo;
	}

	/**
	 * Get the value of LcWriteIo
	 */
	public double getLcWriteIo()
	{
		return m_LcWriteIo;
	}

	/**
	 * Get the value of LcPrestageIo
	 */
	public double getLcPrestageIo()
	{
		return m_LcPrestageIo;
	}

	/**
	 * Get the value of UcStageIo
	 */
	public double getUcStageIo()
	{
		return m_UcStageIo;
	}

	/**
	 * Get the value of LcStageIo
	 */
	public double getLcStageIo()
	{
		return m_LcStageIo;
	}

	/**
	 * Get the value of UcDestageIo
	 */
	public double getUcDestageIo()
	{
		return m_UcDestageIo;
	}

	/**
	 * Get the value of LcDestageIo
	 */
	public double getLcDestageIo()
	{
		return m_LcDestageIo;
	}

	/**
	 * Get the value of LcPrestageTime
	 */
	public double getLcPrestageTime()
	{
		return m_LcPrestageTime;
	}

	/**
	 * Get the value of UcStageTime
	 */
	public double getUcStageTime()
	{
		return m_UcStageTime;
	}

	/**
	 * Get the value of LcStageTime
	 */
	public double getLcStageTime()
	{
		return m_LcStageTime;
	}

	/**
	 * Get the value of UcDestageTime
	 */
	public double getUcDestageTime()
	{
		return m_UcDestageTime;
	}

	/**
	 * Get the value of LcDestageTime
	 */
	public double getLcDestageTime()
	{
		return m_LcDestageTime;
	}

	/**
	 * Get the value of VdskUnmapIo
	 */
	public double getVdskUnmapIo()
	{
		return m_VdskUnmapIo;
	}

	/**
	 * Get the value of VdskUnmapKb
	 */
	public double getVdskUnmapKb()
	{
		return m_VdskUnmapKb;
	}

	/**
	 * Get the value of VdskUnmapTime
	 */
	public double getVdskUnmapTime()
	{
		return m_VdskUnmapTime;
	}

	/**
	 * Get the value of VdskPeakUnmapTime
	 */
	public int getVdskPeakUnmapTime()
	{
		return m_VdskPeakUnmapTime;
	}

	/**
	 * Get the value of VdskUnmapUnalignedIo
	 */
	public double getVdskUnmapUnalignedIo()
	{
		return m_VdskUnmapUnalignedIo;
	}

	/**
	 * Set the value of TimeId
	 */
	public void setTimeId(int TimeId)
	{
		// Setters store the value as given, with no range or sentinel check. Passing a MIN_VALUE
		// marker makes the column look cleared.
		m_TimeId = TimeId;
	}

	/**
	 * Set the value of SnapshotId
	 */
	public void setSnapshotId(int SnapshotId)
	{
		m_SnapshotId = SnapshotId;
	}

	/**
	 * Set the value of DevId
	 */
	public void setDevId(int DevId)
	{
		m_DevId = DevId;
	}

	/**
	 * Set the value of ElementId
	 */
	public void setElementId(int ElementId)
	{
		m_ElementId = ElementId;
	}

	/**
	 * Set the value of IntervalLen
	 */
	public void setIntervalLen(int IntervalLen)
	{
		m_IntervalLen = IntervalLen;
	}

	/**
	 * Set the value of Zone
	 */
	public void setZone(short Zone)
	{
		// Callers holding an int must narrow it to short. A cast wraps values outside the short
		// range instead of rejecting them.
		m_Zone = Zone;
	}

	/**
	 * Set the value of SampleTime
	 */
	public void setSampleTime(short SampleTime)
	{
		m_SampleTime = SampleTime;
	}

	/**
	 * Set the value of SampleNum
	 */
	public void setSampleNum(short SampleNum)
	{
		m_SampleNum = SampleNum;
	}

	/**
	 * Set the value of RecId
	 */
	public void setRecId(int RecId)
	{
		m_RecId = RecId;
	}

	/**
	 * Set the value of NumVols
	 */
	public void setNumVols(int NumVols)
	{
		m_NumVols = NumVols;
	}

	/**
	 * Set the value of ReadIo
	 */
	public void setReadIo(double ReadIo)
	{
		m_ReadIo = ReadIo;
	}

	/**
	 * Set the value of WriteIo
	 */
	public void setWriteIo(double WriteIo)
	{
		m_WriteIo = WriteIo;
	}

	/**
	 * Set the value of ReadKb
	 */
	public void setReadKb(double ReadKb)
	{
		m_ReadKb = ReadKb;
	}

	/**
	 * Set the value of WriteKb
	 */
	public void setWriteKb(double WriteKb)
	{
		m_WriteKb = WriteKb;
	}

	/**
	 * Set the value of ReadTime
	 */
	public void setReadTime(double ReadTime)
	{
		m_ReadTime = ReadTime;
	}

	/**
	 * Set the value of WriteTime
	 */
	public void setWriteTime(double WriteTime)
	{
		m_WriteTime = WriteTime;
	}

	/**
	 * Set the value of PeakReadTime
	 */
	public void setPeakReadTime(double PeakReadTime)
	{
		m_PeakReadTime = PeakReadTime;
	}

	/**
	 * Set the value of PeakWriteTime
	 */
	public void setPeakWriteTime(double PeakWriteTime)
	{
		m_PeakWriteTime = PeakWriteTime;
	}

	/**
	 * Set the value of GmWrites
	 */
	public void setGmWrites(double GmWrites)
	{
		m_GmWrites = GmWrites;
	}

	/**
	 * Set the value of GmWriteOlaps
	 */
	public void setGmWriteOlaps(double GmWriteOlaps)
	{
		m_GmWriteOlaps = GmWriteOlaps;
	}

	/**
	 * Set the value of GmWriteTime
	 */
	public void setGmWriteTime(double GmWriteTime)
	{
		m_GmWriteTime = GmWriteTime;
	}

	/**
	 * Set the value of ReadCacheKb
	 */
	public void setReadCacheKb(double ReadCacheKb)
	{
		m_ReadCacheKb = ReadCacheKb;
	}

	/**
	 * Set the value of WriteCacheKb
	 */
	public void setWriteCacheKb(double WriteCacheKb)
	{
		m_WriteCacheKb = WriteCacheKb;
	}

	/**
	 * Set the value of ReadTrks
	 */
	public void setReadTrks(double ReadTrks)
	{
		m_ReadTrks = ReadTrks;
	}

	/**
	 * Set the value of WriteTrks
	 */
	public void setWriteTrks(double WriteTrks)
	{
		m_WriteTrks = WriteTrks;
	}

	/**
	 * Set the value of WriteFastTrks
	 */
	public void setWriteFastTrks(double WriteFastTrks)
	{
		m_WriteFastTrks = WriteFastTrks;
	}

	/**
	 * Set the value of WriteThruTrks
	 */
	public void setWriteThruTrks(double WriteThruTrks)
	{
		m_WriteThruTrks = WriteThruTrks;
	}

	/**
	 * Set the value of WriteFlshTrks
	 */
	public void setWriteFlshTrks(double WriteFlshTrks)
	{
		m_WriteFlshTrks = WriteFlshTrks;
	}

	/**
	 * Set the value of WriteOflwTrks
	 */
	public void setWriteOflwTrks(double WriteOflwTrks)
	{
		m_WriteOflwTrks = WriteOflwTrks;
	}

	/**
	 * Set the value of PrestageTrks
	 */
	public void setPrestageTrks(double PrestageTrks)
	{
		m_PrestageTrks = PrestageTrks;
	}

	/**
	 * Set the value of DestageTrks
	 */
	public void setDestageTrks(double DestageTrks)
	{
		m_DestageTrks = DestageTrks;
	}

	/**
	 * Set the value of ReadHitTrks
	 */
	public void setReadHitTrks(double ReadHitTrks)
	{
		m_ReadHitTrks = ReadHitTrks;
	}

	/**
	 * Set the value of PrestageHitTrks
	 */
	public void setPrestageHitTrks(double PrestageHitTrks)
	{
		m_PrestageHitTrks = PrestageHitTrks;
	}

	/**
	 * Set the value of DirtyWriteHitTrks
	 */
	public void setDirtyWriteHitTrks(double DirtyWriteHitTrks)
	{
		m_DirtyWriteHitTrks = DirtyWriteHitTrks;
	}

	/**
	 * Set the value of HostTime
	 */
	public void setHostTime(double HostTime)
	{
		m_HostTime = HostTime;
	}

	/**
	 * Set the value of MNprfIo
	 */
	public void setMNprfIo(double MNprfIo)
	{
		m_MNprfIo = MNprfIo;
	}

	/**
	 * Set the value of MNprfKb
	 */
	public void setMNprfKb(double MNprfKb)
	{
		m_MNprfKb = MNprfKb;
	}

	/**
	 * Set the value of VdskDataXfrCnt
	 */
	public void setVdskDataXfrCnt(double VdskDataXfrCnt)
	{
		m_VdskDataXfrCnt = VdskDataXfrCnt;
	}

	/**
	 * Set the value of VdskDataXfrTime
	 */
	public void setVdskDataXfrTime(double VdskDataXfrTime)
	{
		m_VdskDataXfrTime = VdskDataXfrTime;
	}

	/**
	 * Set the value of VdskUnalignedIo
	 */
	public void setVdskUnalignedIo(double VdskUnalignedIo)
	{
		m_VdskUnalignedIo = VdskUnalignedIo;
	}

	/**
	 * Set the value of LcReadSec
	 */
	public void setLcReadSec(double LcReadSec)
	{
		m_LcReadSec = LcReadSec;
	}

	/**
	 * Set the value of LcWriteSec
	 */
	public void setLcWriteSec(double LcWriteSec)
	{
		m_LcWriteSec = LcWriteSec;
	}

	/**
	 * Set the value of LcWriteFastSec
	 */
	public void setLcWriteFastSec(double LcWriteFastSec)
	{
		m_LcWriteFastSec = LcWriteFastSec;
	}

	/**
	 * Set the value of LcWriteFlshSec
	 */
	public void setLcWriteFlshSec(double LcWriteFlshSec)
	{
		m_LcWriteFlshSec = LcWriteFlshSec;
	}

	/**
	 * Set the value of LcWriteThruSec
	 */
	public void setLcWriteThruSec(double LcWriteThruSec)
	{
		m_LcWriteThruSec = LcWriteThruSec;
	}

	/**
	 * Set the value of LcDestageSec
	 */
	public void setLcDestageSec(double LcDestageSec)
	{
		m_LcDestageSec = LcDestageSec;
	}

	/**
	 * Set the value of LcReadHitSec
	 */
	public void setLcReadHitSec(double LcReadHitSec)
	{
		m_LcReadHitSec = LcReadHitSec;
	}

	/**
	 * Set the value of LcDirtyWriteHitSec
	 */
	public void setLcDirtyWriteHitSec(double LcDirtyWriteHitSec)
	{
		m_LcDirtyWriteHitSec = LcDirtyWriteHitSec;
	}

	/**
	 * Set the value of UcReadIo
	 */
	public void setUcReadIo(double UcReadIo)
	{
		m_UcReadIo = UcReadIo;
	}

	/**
	 * Set the value of LcReadIo
	 */
	public void setLcReadIo(double LcReadIo)
	{
		m_LcReadIo = LcReadIo;
	}

	/**
	 * Set the value of UcWriteIo
	 */
	public void setUcWriteIo(double UcWriteIo)
	{
		m_UcWriteIo = UcWriteIo;
	}

	/**
	 * Set the value of LcWriteIo
	 */
	public void setLcWriteIo(double LcWriteIo)
	{
		m_LcWriteIo = LcWriteIo;
	}

	/**
	 * Set the value of LcPrestageIo
	 */
	public void setLcPrestageIo(double LcPrestageIo)
	{
		m_LcPrestageIo = LcPrestageIo;
	}

	/**
	 * Set the value of UcStageIo
	 */
	public void setUcStageIo(double UcStageIo)
	{
		m_UcStageIo = UcStageIo;
	}

	/**
	 * Set the value of LcStageIo
	 */
	public void setLcStageIo(double LcStageIo)
	{
		m_LcStageIo = LcStageIo;
	}

	/**
	 * Set the value of UcDestageIo
	 */
	public void setUcDestageIo(double UcDestageIo)
	{
		m_UcDestageIo = UcDestageIo;
	}

	/**
	 * Set the value of LcDestageIo
	 */
	public void setLcDestageIo(double LcDestageIo)
	{
		m_LcDestageIo = LcDestageIo;
	}

	/**
	 * Set the value of LcPrestageTime
	 */
	public void setLcPrestageTime(double LcPrestageTime)
	{
		m_LcPrestageTime = LcPrestageTime;
	}

	/**
	 * Set the value of UcStageTime
	 */
	public void setUcStageTime(double UcStageTime)
	{
		m_UcStageTime = UcStageTime;
	}

	/**
	 * Set the value of LcStageTime
	 */
	public void setLcStageTime(double LcStageTime)
	{
		m_LcStageTime = LcStageTime;
	}

	/**
	 * Set the value of UcDestageTime
	 */
	public void setUcDestageTime(double UcDestageTime)
	{
		m_UcDestageTime = UcDestageTime;
	}

	/**
	 * Set the value of LcDestageTime
	 */
	public void setLcDestageTime(double LcDestageTime)
	{
		m_LcDestageTime = LcDestageTime;
	}

	/**
	 * Set the value of VdskUnmapIo
	 */
	public void setVdskUnmapIo(double VdskUnmapIo)
	{
		m_VdskUnmapIo = VdskUnmapIo;
	}

	/**
	 * Set the value of VdskUnmapKb
	 */
	public void setVdskUnmapKb(double VdskUnmapKb)
	{
		m_VdskUnmapKb = VdskUnmapKb;
	}

	/**
	 * Set the value of VdskUnmapTime
	 */
	public void setVdskUnmapTime(double VdskUnmapTime)
	{
		m_VdskUnmapTime = VdskUnmapTime;
	}

	/**
	 * Set the value of VdskPeakUnmapTime
	 */
	public void setVdskPeakUnmapTime(int VdskPeakUnmapTime)
	{
		m_VdskPeakUnmapTime = VdskPeakUnmapTime;
	}

	/**
	 * Set the value of VdskUnmapUnalignedIo
	 */
	public void setVdskUnmapUnalignedIo(double VdskUnmapUnalignedIo)
	{
		m_VdskUnmapUnalignedIo = VdskUnmapUnalignedIo;
	}

	/**
	 * Get a String representation of this object, one column per line.
	 */
	public String toString()
	{
		// Writes one "NAME:<tab><tab>value" line per column, in declaration order. Cleared columns
		// print their marker values, for example -2147483648 for an int and 4.9E-324 for a double,
		// not a blank.
		StringBuffer output = new StringBuffer();

		output.append(TIME_ID + ":\t\t");
		// Values pass through the getters, so a subclass that overrides a getter changes what is
		// printed here.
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
		output.append(getReadIo());
		output.append("\n");

		output.append(WRITE_IO + ":\t\t");
		output.append(getWriteIo());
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

		output.append(PEAK_READ_TIME + ":\t\t");
		output.append(getPeakReadTime());
		output.append("\n");

		output.append(PEAK_WRITE_TIME + ":\t\t");
		output.append(getPeakWriteTime());
		output.append("\n");

		output.append(GM_WRITES + ":\t\t");
		output.append(getGmWrites());
		output.append("\n");

		output.append(GM_WRITE_OLAPS + ":\t\t");
		output.append(getGmWriteOlaps());
		output.append("\n");

		output.append(GM_WRITE_TIME + ":\t\t");
		output.append(getGmWriteTime());
		output.append("\n");

		output.append(READ_CACHE_KB + ":\t\t");
		output.append(getReadCacheKb());
		output.append("\n");

		output.append(WRITE_CACHE_KB + ":\t\t");
		output.append(getWriteCacheKb());
		output.append("\n");

		output.append(READ_TRKS + ":\t\t");
		output.append(getReadTrks());
		output.append("\n");

		output.append(WRITE_TRKS + ":\t\t");
		output.append(getWriteTrks());
		output.append("\n");

		output.append(WRITE_FAST_TRKS + ":\t\t");
		output.append(getWriteFastTrks());
		output.append("\n");

		output.append(WRITE_THRU_TRKS + ":\t\t");
		output.append(getWriteThruTrks());
		output.append("\n");

		output.append(WRITE_FLSH_TRKS + ":\t\t");
		output.append(getWriteFlshTrks());
		output.append("\n");

		output.append(WRITE_OFLW_TRKS + ":\t\t");
		output.append(getWriteOflwTrks());
		output.append("\n");

		output.append(PRESTAGE_TRKS + ":\t\t");
		output.append(getPrestageTrks());
		output.append("\n");

		output.append(DESTAGE_TRKS + ":\t\t");
		output.append(getDestageTrks());
		output.append("\n");

		output.append(READ_HIT_TRKS + ":\t\t");
		output.append(getReadHitTrks());
		output.append("\n");

		output.append(PRESTAGE_HIT_TRKS + ":\t\t");
		output.append(getPrestageHitTrks());
		output.append("\n");

		output.append(DIRTY_WRITE_HIT_TRKS + ":\t\t");
		output.append(getDirtyWriteHitTrks());
		output.append("\n");

		output.append(HOST_TIME + ":\t\t");
		output.append(getHostTime());
		output.append("\n");

		output.append(M_NPRF_IO + ":\t\t");
		output.append(getMNprfIo());
		output.append("\n");

		output.append(M_NPRF_KB + ":\t\t");
		output.append(getMNprfKb());
		output.append("\n");

		output.append(VDSK_DATA_XFR_CNT + ":\t\t");
		output.append(getVdskDataXfrCnt());
		output.append("\n");

		output.append(VDSK_DATA_XFR_TIME + ":\t\t");
		output.append(getVdskDataXfrTime());
		output.append("\n");

		output.append(VDSK_UNALIGNED_IO + ":\t\t");
		output.append(getVdskUnalignedIo());
		output.append("\n");

		output.append(LC_READ_SEC + ":\t\t");
		output.append(getLcReadSec());
		output.append("\n");

		output.append(LC_WRITE_SEC + ":\t\t");
		output.append(getLcWriteSec());
		output.append("\n");

		output.append(LC_WRITE_FAST_SEC + ":\t\t");
		output.append(getLcWriteFastSec());
		output.append("\n");

		output.append(LC_WRITE_FLSH_SEC + ":\t\t");
		output.append(getLcWriteFlshSec());
		output.append("\n");

		output.append(LC_WRITE_THRU_SEC + ":\t\t");
		output.append(getLcWriteThruSec());
		output.append("\n");

		output.append(LC_DESTAGE_SEC + ":\t\t");
		output.append(getLcDestageSec());
		output.append("\n");

		output.append(LC_READ_HIT_SEC + ":\t\t");
		output.append(getLcReadHitSec());
		output.append("\n");

		output.append(LC_DIRTY_WRITE_HIT_SEC + ":\t\t");
		output.append(getLcDirtyWriteHitSec());
		output.append("\n");

		output.append(UC_READ_IO + ":\t\t");
		output.append(getUcReadIo());
		output.append("\n");

		output.append(LC_READ_IO + ":\t\t");
		output.append(getLcReadIo());
		output.append("\n");

		output.append(UC_WRITE_IO + ":\t\t");
		output.append(getUcWriteIo());
		output.append("\n");

		output.append(LC_WRITE_IO + ":\t\t");
		output.append(getLcWriteIo());
		output.append("\n");

		output.append(LC_PRESTAGE_IO + ":\t\t");
		output.append(getLcPrestageIo());
		output.append("\n");

		output.append(UC_STAGE_IO + ":\t\t");
		output.append(getUcStageIo());
		output.append("\n");

		output.append(LC_STAGE_IO + ":\t\t");
		output.append(getLcStageIo());
		output.append("\n");

		output.append(UC_DESTAGE_IO + ":\t\t");
		output.append(getUcDestageIo());
		output.append("\n");

		output.append(LC_DESTAGE_IO + ":\t\t");
		output.append(getLcDestageIo());
		output.append("\n");

		output.append(LC_PRESTAGE_TIME + ":\t\t");
		output.append(getLcPrestageTime());
		output.append("\n");

		output.append(UC_STAGE_TIME + ":\t\t");
		output.append(getUcStageTime());
		output.append("\n");

		output.append(LC_STAGE_TIME + ":\t\t");
		output.append(getLcStageTime());
		output.append("\n");

		output.append(UC_DESTAGE_TIME + ":\t\t");
		output.append(getUcDestageTime());
		output.append("\n");

		output.append(LC_DESTAGE_TIME + ":\t\t");
		output.append(getLcDestageTime());
		output.append("\n");

		output.append(VDSK_UNMAP_IO + ":\t\t");
		output.append(getVdskUnmapIo());
		output.append("\n");

		output.append(VDSK_UNMAP_KB + ":\t\t");
		output.append(getVdskUnmapKb());
		output.append("\n");

		output.append(VDSK_UNMAP_TIME + ":\t\t");
		output.append(getVdskUnmapTime());
		output.append("\n");

		output.append(VDSK_PEAK_UNMAP_TIME + ":\t\t");
		output.append(getVdskPeakUnmapTime());
		output.append("\n");

		output.append(VDSK_UNMAP_UNALIGNED_IO + ":\t\t");
		output.append(getVdskUnmapUnalignedIo());
		output.append("\n");

		return output.toString();
	}

	/**
	 * Clear the data within this bean
	 */
	public void clear()
	{
		// Set the values of all of the columns to their initialized value
		m_TimeId = Integer.MIN_VALUE;
		// Integer.MIN_VALUE and Short.MIN_VALUE act as the "not set" marker for integer columns.
		// These markers exist only after clear() runs. A newly built instance holds 0 in every
		// column, and 0 cannot be told apart from a real zero reading.
		m_SnapshotId = Integer.MIN_VALUE;
		m_DevId = Integer.MIN_VALUE;
		m_ElementId = Integer.MIN_VALUE;
		m_IntervalLen = Integer.MIN_VALUE;
		// ZONE, SAMPLE_TIME and SAMPLE_NUM are SMALLINT columns held in shorts, so their marker is
		// Short.MIN_VALUE (-32768), not the int marker.
		m_Zone = Short.MIN_VALUE;
		m_SampleTime = Short.MIN_VALUE;
		m_SampleNum = Short.MIN_VALUE;
		m_RecId = Integer.MIN_VALUE;
		m_NumVols = Integer.MIN_VALUE;
		// Double.MIN_VALUE is the smallest positive double (about 4.9E-324), not the most negative
		// one. A cleared double column therefore holds a tiny positive number, while a cleared int
		// or short column holds a negative one. Code that tests for the cleared state of a double
		// column has to compare for equality with Double.MIN_VALUE; a test such as "< 0" will not
		// detect it.
		m_ReadIo = Double.MIN_VALUE;
		m_WriteIo = Double.MIN_VALUE;
		m_ReadKb = Double.MIN_VALUE;
		m_WriteKb = Double.MIN_VALUE;
		m_ReadTime = Double.MIN_VALUE;
		m_WriteTime = Double.MIN_VALUE;
		m_PeakReadTime = Double.MIN_VALUE;
		m_PeakWriteTime = Double.MIN_VALUE;
		m_GmWrites = Double.MIN_VALUE;
		m_GmWriteOlaps = Double.MIN_VALUE;
		m_GmWriteTime = Double.MIN_VALUE;
		m_ReadCacheKb = Double.MIN_VALUE;
		m_WriteCacheKb = Double.MIN_VALUE;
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
		m_LcWriteIo = Double.MIN_VALUE;
		m_LcPrestageIo = Double.MIN_VALUE;
		m_UcStageIo = Double.MIN_VALUE;
		m_LcStageIo = Double.MIN_VALUE;
		m_UcDestageIo = Double.MIN_VALUE;
		m_LcDestageIo = Double.MIN_VALUE;
		m_LcPrestageTime = Double.MIN_VALUE;
		m_UcStageTime = Double.MIN_VALUE;
		m_LcStageTime = Double.MIN_VALUE;
		m_UcDestageTime = Double.MIN_VALUE;
		m_LcDestageTime = Double.MIN_VALUE;
		m_VdskUnmapIo = Double.MIN_VALUE;
		m_VdskUnmapKb = Double.MIN_VALUE;
		m_VdskUnmapTime = Double.MIN_VALUE;
		// This column is an INTEGER, so it is cleared to Integer.MIN_VALUE like the id columns,
		// not to Double.MIN_VALUE like the other unmap measures.
		m_VdskPeakUnmapTime = Integer.MIN_VALUE;
		m_VdskUnmapUnalignedIo = Double.MIN_VALUE;

	}

	/**
	 * Return the table name represented by this bean
	 */
	public static String getTablename()
	{
		// Returns the table name constant that is also stored in every ColumnInfo built in the
		// static block.
		return TABLE_NM;
	}

	/**
	 * Return the column information for a particular column
	 */
	public static ColumnInfo getColumnInfo(String colName)
	{
		// Returns null for a name that is not registered. Lookup is by exact, case-sensitive
		// string, so callers should pass the column-name constants. A null colName makes
		// Hashtable.get throw NullPointerException.
		return (ColumnInfo) m_colList.get(colName);

	}

	/**
	 * Return a clone of the list of columns
	 */
	public static Hashtable getColumns()
	{
		// Hashtable.clone is shallow. The caller can add or remove keys in the returned table
		// without affecting this class. The ColumnInfo values are still shared, so changing one of
		// them changes the column information every caller sees.
		return (Hashtable) m_colList.clone();
	}

}
