package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * <h3>
 * Description</h3> This class is designed to represent the DB row from table
 * 'T_PRF_T_SVC_MDISK_GROUP' as a Java object. Each protected property represents a
 * column of the table and for each of these properties getter and setter are
 * provided.
 */
public abstract class TPrfTSvcMdiskGroupTable extends DBTable {

	/**
	 * Returned by getTablename() and stamped into every ColumnInfo in the static block.
	 */
	protected final static String TABLE_NM = "T_PRF_T_SVC_MDISK_GROUP"; // name of the
																		// table


	private static Hashtable m_colList = new Hashtable(); // contains all columns of
	// the table and
	// their properties


	protected int m_TimeId;

	/**
	 * Each field below mirrors one column. Its Java type fixes the range the column can carry and
	 * must match the JDBC type given in the static block.
	 */
	protected int m_SnapshotId;

	protected int m_ElementId;

	protected int m_IntervalLen;

	/**
	 * short fields hold 16-bit values, from -32768 to 32767.
	 */
	protected short m_Zone;

	protected short m_SampleTime;

	protected short m_SampleNum;

	protected int m_RecId;

	protected short m_NumMdisks;

	protected short m_NumVdisks;

	protected double m_MdskReadIo;

	protected double m_MdskWriteIo;

	protected double m_MdskReadKb;

	protected double m_MdskWriteKb;

	protected double m_MdskReadETime;

	protected double m_MdskWriteETime;

	protected double m_MdskReadQTime;

	protected double m_MdskWriteQTime;

	protected double m_VdskReadIo;

	protected double m_VdskWriteIo;

	protected double m_VdskReadKb;

	protected double m_VdskWriteKb;

	protected double m_VdskReadTime;

	protected double m_VdskWriteTime;

	/**
	 * The peak fields are long, which matches BIGINT.
	 */
	protected long m_MdskPeakReadETime;

	protected long m_MdskPeakWriteETime;

	protected long m_MdskPeakReadQTime;

	protected long m_MdskPeakWriteQTime;

	protected int m_DevId;

	protected double m_MdskMaxReadIo;

	protected double m_MdskMaxWriteIo;

	protected double m_MdskMaxReadETime;

	protected double m_MdskMaxWriteETime;

	protected double m_VdskMaxReadIo;

	protected int m_MPrtUtil;

	protected int m_MHaUtil;

	protected int m_MSmpUtil;

	protected int m_MBusUtil;

	protected int m_MDaUtil;

	protected int m_MHddUtil;

	protected int m_VdskPeakReadTime;

	protected int m_VdskPeakWriteTime;

	protected double m_VdskGmWrites;

	protected double m_VdskGmWriteOlaps;

	protected double m_VdskGmWriteTime;

	/**
	 * The cache KB fields are long, which matches BIGINT.
	 */
	protected long m_VdskReadCacheKb;

	protected long m_VdskWriteCacheKb;

	protected double m_VdskReadTrks;

	protected double m_VdskWriteTrks;

	protected double m_VdskWriteFastTrks;

	protected double m_VdskWriteThruTrks;

	protected double m_VdskWriteFlshTrks;

	protected double m_VdskWriteOflwTrks;

	protected double m_VdskPrestageTrks;

	protected double m_VdskDestageTrks;

	protected double m_VdskReadHitTrks;

	protected double m_VdskPrestageHitTrks;

	protected double m_VdskDirtyWriteHitTrks;

	protected double m_VdskHostTime;

	protected int m_MActivity;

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

	/**
	 * The fullness fields are short, which matches SMALLINT.
	 */
	protected short m_UcPartFullness;

	protected short m_LcPartFullness;

	protected double m_VdskUnmapIo;

	protected double m_VdskUnmapKb;

	protected double m_VdskUnmapTime;

	protected int m_VdskPeakUnmapTime;

	protected double m_VdskUnmapUnalignedIo;

	protected short m_LcPoolFullness;

	protected short m_LcPoolFullnessMax;

	/**
	 * Contains the database field: TIME_ID
	 */
	public static final String TIME_ID = "TIME_ID";

	/**
	 * Contains the database field: SNAPSHOT_ID
	 */
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";

	/**
	 * Contains the database field: ELEMENT_ID
	 */
	public static final String ELEMENT_ID = "ELEMENT_ID";

	/**
	 * Contains the database field: INTERVAL_LEN
	 */
	public static final String INTERVAL_LEN = "INTERVAL_LEN";

	/**
	 * Contains the database field: ZONE
	 */
	public static final String ZONE = "ZONE";

	/**
	 * Contains the database field: SAMPLE_TIME
	 */
	public static final String SAMPLE_TIME = "SAMPLE_TIME";

	/**
	 * Contains the database field: SAMPLE_NUM
	 */
	public static final String SAMPLE_NUM = "SAMPLE_NUM";

	/**
	 * Contains the database field: REC_ID
	 */
	public static final String REC_ID = "REC_ID";

	/**
	 * Contains the database field: NUM_MDISKS
	 */
	public static final String NUM_MDISKS = "NUM_MDISKS";

	/**
	 * Contains the database field: NUM_VDISKS
	 */
	public static final String NUM_VDISKS = "NUM_VDISKS";

	/**
	 * Contains the database field: MDSK_READ_IO
	 */
	public static final String MDSK_READ_IO = "MDSK_READ_IO";

	/**
	 * Contains the database field: MDSK_WRITE_IO
	 */
	public static final String MDSK_WRITE_IO = "MDSK_WRITE_IO";

	/**
	 * Contains the database field: MDSK_READ_KB
	 */
	public static final String MDSK_READ_KB = "MDSK_READ_KB";

	/**
	 * Contains the database field: MDSK_WRITE_KB
	 */
	public static final String MDSK_WRITE_KB = "MDSK_WRITE_KB";

	/**
	 * Contains the database field: MDSK_READ_E_TIME
	 */
    public static final String MDSK_READ_E_TIME = "MDSK_READ_E_TIME";

    /**
     * Contains the database field: MDSK_WRITE_E_TIME
     */
    public static final String MDSK_WRITE_E_TIME = "MDSK_WRITE_E_TIME";

    /**
     * Contains the database field: MDSK_READ_Q_TIME
     */
	public static final String MDSK_READ_Q_TIME = "MDSK_READ_Q_TIME";

	/**
	 * Contains the database field: MDSK_WRITE_Q_TIME
	 */
	public static final String MDSK_WRITE_Q_TIME = "MDSK_WRITE_Q_TIME";

	/**
	 * Contains the database field: VDSK_READ_IO
	 */
	public static final String VDSK_READ_IO = "VDSK_READ_IO";

	/**
	 * Contains the database field: VDSK_WRITE_IO
	 */
	public static final String VDSK_WRITE_IO = "VDSK_WRITE_IO";

	/**
	 * Contains the database field: VDSK_READ_KB
	 */
	public static final String VDSK_READ_KB = "VDSK_READ_KB";

	/**
	 * Contains the database field: VDSK_WRITE_KB
	 */
	public static final String VDSK_WRITE_KB = "VDSK_WRITE_KB";

	/**
	 * Contains the database field: VDSK_READ_TIME
	 */
	public static final String VDSK_READ_TIME = "VDSK_READ_TIME";

	/**
	 * Contains the database field: VDSK_WRITE_TIME
	 */
	public static final String VDSK_WRITE_TIME = "VDSK_WRITE_TIME";

	/**
	 * Contains the database field: MDSK_PEAK_READ_E_TIME
	 */
	public static final String MDSK_PEAK_READ_E_TIME = "MDSK_PEAK_READ_E_TIME";

	/**
	 * Contains the database field: MDSK_PEAK_WRITE_E_TIME
	 */
	public static final String MDSK_PEAK_WRITE_E_TIME = "MDSK_PEAK_WRITE_E_TIME";

	/**
	 * Contains the database field: MDSK_PEAK_READ_Q_TIME
	 */
	public static final String MDSK_PEAK_READ_Q_TIME = "MDSK_PEAK_READ_Q_TIME";

	/**
	 * Contains the database field: MDSK_PEAK_WRITE_Q_TIME
	 */
	public static final String MDSK_PEAK_WRITE_Q_TIME = "MDSK_PEAK_WRITE_Q_TIME";

	/**
	 * Contains the database field: DEV_ID
	 */
	public static final String DEV_ID = "DEV_ID";

	/**
	 * Contains the database field: MDSK_MAX_READ_IO
	 */
	public static final String MDSK_MAX_READ_IO = "MDSK_MAX_READ_IO";

	/**
	 * Contains the database field: MDSK_MAX_WRITE_IO
	 */
	public static final String MDSK_MAX_WRITE_IO = "MDSK_MAX_WRITE_IO";

	/**
	 * Contains the database field: MDSK_MAX_READ_E_TIME
	 */
	public static final String MDSK_MAX_READ_E_TIME = "MDSK_MAX_READ_E_TIME";

	/**
	 * Contains the database field: MDSK_MAX_WRITE_E_TIME
	 */
	public static final String MDSK_MAX_WRITE_E_TIME = "MDSK_MAX_WRITE_E_TIME";

	/**
	 * Contains the database field: VDSK_MAX_READ_IO
	 */
	public static final String VDSK_MAX_READ_IO = "VDSK_MAX_READ_IO";

	/**
	 * Contains the database field: M_PRT_UTIL
	 */
	public static final String M_PRT_UTIL = "M_PRT_UTIL";

	/**
	 * Contains the database field: M_HA_UTIL
	 */
	public static final String M_HA_UTIL = "M_HA_UTIL";

	/**
	 * Contains the database field: M_SMP_UTIL
	 */
	public static final String M_SMP_UTIL = "M_SMP_UTIL";

	/**
	 * Contains the database field: M_BUS_UTIL
	 */
	public static final String M_BUS_UTIL = "M_BUS_UTIL";

	/**
	 * Contains the database field: M_DA_UTIL
	 */
	public static final String M_DA_UTIL = "M_DA_UTIL";

	/**
	 * Contains the database field: M_HDD_UTIL
	 */
	public static final String M_HDD_UTIL = "M_HDD_UTIL";

	/**
	 * Contains the database field: VDSK_PEAK_READ_TIME
	 */
	public static final String VDSK_PEAK_READ_TIME = "VDSK_PEAK_READ_TIME";

	/**
	 * Contains the database field: VDSK_PEAK_WRITE_TIME
	 */
	public static final String VDSK_PEAK_WRITE_TIME = "VDSK_PEAK_WRITE_TIME";

	/**
	 * Contains the database field: VDSK_GM_WRITES
	 */
	public static final String VDSK_GM_WRITES = "VDSK_GM_WRITES";

	/**
	 * Contains the database field: VDSK_GM_WRITE_OLAPS
	 */
	public static final String VDSK_GM_WRITE_OLAPS = "VDSK_GM_WRITE_OLAPS";

	/**
	 * Contains the database field: VDSK_GM_WRITE_TIME
	 */
	public static final String VDSK_GM_WRITE_TIME = "VDSK_GM_WRITE_TIME";

	/**
	 * Contains the database field: VDSK_READ_CACHE_KB
	 */
	public static final String VDSK_READ_CACHE_KB = "VDSK_READ_CACHE_KB";

	/**
	 * Contains the database field: VDSK_WRITE_CACHE_KB
	 */
	public static final String VDSK_WRITE_CACHE_KB = "VDSK_WRITE_CACHE_KB";

	/**
	 * Contains the database field: VDSK_READ_TRKS
	 */
	public static final String VDSK_READ_TRKS = "VDSK_READ_TRKS";

	/**
	 * Contains the database field: VDSK_WRITE_TRKS
	 */
	public static final String VDSK_WRITE_TRKS = "VDSK_WRITE_TRKS";

	/**
	 * Contains the database field: VDSK_WRITE_FAST_TRKS
	 */
	public static final String VDSK_WRITE_FAST_TRKS = "VDSK_WRITE_FAST_TRKS";

	/**
	 * Contains the database field: VDSK_WRITE_THRU_TRKS
	 */
	public static final String VDSK_WRITE_THRU_TRKS = "VDSK_WRITE_THRU_TRKS";

	/**
	 * Contains the database field: VDSK_WRITE_FLSH_TRKS
	 */
	public static final String VDSK_WRITE_FLSH_TRKS = "VDSK_WRITE_FLSH_TRKS";

	/**
	 * Contains the database field: VDSK_WRITE_OFLW_TRKS
	 */
	public static final String VDSK_WRITE_OFLW_TRKS = "VDSK_WRITE_OFLW_TRKS";

	/**
	 * Contains the database field: VDSK_PRESTAGE_TRKS
	 */
	public static final String VDSK_PRESTAGE_TRKS = "VDSK_PRESTAGE_TRKS";

	/**
	 * Contains the database field: VDSK_DESTAGE_TRKS
	 */
	public static final String VDSK_DESTAGE_TRKS = "VDSK_DESTAGE_TRKS";

	/**
	 * Contains the database field: VDSK_READ_HIT_TRKS
	 */
	public static final String VDSK_READ_HIT_TRKS = "VDSK_READ_HIT_TRKS";

	/**
	 * Contains the database field: VDSK_PRESTAGE_HIT_TRKS
	 */
	public static final String VDSK_PRESTAGE_HIT_TRKS = "VDSK_PRESTAGE_HIT_TRKS";

	/**
	 * Contains the database field: VDSK_DIRTY_WRITE_HIT_TRKS
	 */
	public static final String VDSK_DIRTY_WRITE_HIT_TRKS = "VDSK_DIRTY_WRITE_HIT_TRKS";

	/**
	 * Contains the database field: VDSK_HOST_TIME
	 */
	public static final String VDSK_HOST_TIME = "VDSK_HOST_TIME";

	/**
	 * Contains the database field: M_ACTIVITY
	 */
	public static final String M_ACTIVITY = "M_ACTIVITY";

	/**
	 * Contains the database field: VDSK_DATA_XFR_CNT
	 */
	public static final String VDSK_DATA_XFR_CNT = "VDSK_DATA_XFR_CNT";

	/**
	 * Contains the database field: VDSK_DATA_XFR_TIME
	 */
	public static final String VDSK_DATA_XFR_TIME = "VDSK_DATA_XFR_TIME";

	/**
	 * Contains the database field: VDSK_UNALIGNED_IO
	 */
	public static final String VDSK_UNALIGNED_IO = "VDSK_UNALIGNED_IO";

	/**
	 * Contains the database field: LC_READ_SEC
	 */
	public static final String LC_READ_SEC = "LC_READ_SEC";

	/**
	 * Contains the database field: LC_WRITE_SEC
	 */
	public static final String LC_WRITE_SEC = "LC_WRITE_SEC";

	/**
	 * Contains the database field: LC_WRITE_FAST_SEC
	 */
	public static final String LC_WRITE_FAST_SEC = "LC_WRITE_FAST_SEC";

	/**
	 * Contains the database field: LC_WRITE_FLSH_SEC
	 */
	public static final String LC_WRITE_FLSH_SEC = "LC_WRITE_FLSH_SEC";

	/**
	 * Contains the database field: LC_WRITE_THRU_SEC
	 */
	public static final String LC_WRITE_THRU_SEC = "LC_WRITE_THRU_SEC";

	/**
	 * Contains the database field: LC_DESTAGE_SEC
	 */
	public static final String LC_DESTAGE_SEC = "LC_DESTAGE_SEC";

	/**
	 * Contains the database field: LC_READ_HIT_SEC
	 */
	public static final String LC_READ_HIT_SEC = "LC_READ_HIT_SEC";

	/**
	 * Contains the database field: LC_DIRTY_WRITE_HIT_SEC
	 */
	public static final String LC_DIRTY_WRITE_HIT_SEC = "LC_DIRTY_WRITE_HIT_SEC";

	/**
	 * Contains the database field: UC_READ_IO
	 */
	public static final String UC_READ_IO = "UC_READ_IO";

	/**
	 * Contains the database field: LC_READ_IO
	 */
	public static final String LC_READ_IO = "LC_READ_IO";

	/**
	 * Contains the database field: UC_WRITE_IO
	 */
	public static final String UC_WRITE_IO = "UC_WRITE_IO";

	/**
	 * Contains the database field: LC_WRITE_IO
	 */
	public static final String LC_WRITE_IO = "LC_WRITE_IO";

	/**
	 * Contains the database field: LC_PRESTAGE_IO
	 */
	public static final String LC_PRESTAGE_IO = "LC_PRESTAGE_IO";

	/**
	 * Contains the database field: UC_STAGE_IO
	 */
	public static final String UC_STAGE_IO = "UC_STAGE_IO";

	/**
	 * Contains the database field: LC_STAGE_IO
	 */
	public static final String LC_STAGE_IO = "LC_STAGE_IO";

	/**
	 * Contains the database field: UC_DESTAGE_IO
	 */
	public static final String UC_DESTAGE_IO = "UC_DESTAGE_IO";

	/**
	 * Contains the database field: LC_DESTAGE_IO
	 */
	public static final String LC_DESTAGE_IO = "LC_DESTAGE_IO";

	/**
	 * Contains the database field: LC_PRESTAGE_TIME
	 */
	public static final String LC_PRESTAGE_TIME = "LC_PRESTAGE_TIME";

	/**
	 * Contains the database field: UC_STAGE_TIME
	 */
	public static final String UC_STAGE_TIME = "UC_STAGE_TIME";

	/**
	 * Contains the database field: LC_STAGE_TIME
	 */
	public static final String LC_STAGE_TIME = "LC_STAGE_TIME";

	/**
	 * Contains the database field: UC_DESTAGE_TIME
	 */
	public static final String UC_DESTAGE_TIME = "UC_DESTAGE_TIME";

	/**
	 * Contains the database field: LC_DESTAGE_TIME
	 */
	public static final String LC_DESTAGE_TIME = "LC_DESTAGE_TIME";

	/**
	 * Contains the database field: UC_PART_FULLNESS
	 */
	public static final String UC_PART_FULLNESS = "UC_PART_FULLNESS";

	/**
	 * Contains the database field: LC_PART_FULLNESS
	 */
	public static final String LC_PART_FULLNESS = "LC_PART_FULLNESS";

	/**
	 * Contains the database field: VDSK_UNMAP_IO
	 */
	public static final String VDSK_UNMAP_IO = "VDSK_UNMAP_IO";

	/**
	 * Contains the database field: VDSK_UNMAP_KB
	 */
	public static final String VDSK_UNMAP_KB = "VDSK_UNMAP_KB";

	/**
	 * Contains the database field: VDSK_UNMAP_TIME
	 */
	public static final String VDSK_UNMAP_TIME = "VDSK_UNMAP_TIME";

	/**
	 * Contains the database field: VDSK_PEAK_UNMAP_TIME
	 */
	public static final String VDSK_PEAK_UNMAP_TIME = "VDSK_PEAK_UNMAP_TIME";

	/**
	 * Contains the database field: VDSK_UNMAP_UNALIGNED_IO
	 */
	public static final String VDSK_UNMAP_UNALIGNED_IO = "VDSK_UNMAP_UNALIGNED_IO";

	/**
	 * Contains the database field: LC_POOL_FULLNESS
	 */
	public static final String LC_POOL_FULLNESS = "LC_POOL_FULLNESS";

	/**
	 * Contains the database field: LC_POOL_FULLNESS_MAX
	 */
	public static final String LC_POOL_FULLNESS_MAX = "LC_POOL_FULLNESS_MAX";


	/**
	 * Getter for property TimeId
	 */
	public int getTimeId() {
		return m_TimeId;
	}

	/**
	 * Getter for property SnapshotId
	 */
	public int getSnapshotId() {
		return m_SnapshotId;
	}

	/**
	 * Getter for property ElementId
	 */
	public int getElementId() {
		return m_ElementId;
	}

	/**
	 * Getter for property IntervalLen
	 */
	public int getIntervalLen() {
		return m_IntervalLen;
	}

	/**
	 * Getter for property Zone
	 */
	public short getZone() {
		return m_Zone;
	}

	/**
	 * Getter for property SampleTime
	 */
	public short getSampleTime() {
		return m_SampleTime;
	}

	/**
	 * Getter for property SampleNum
	 */
	public short getSampleNum() {
		return m_SampleNum;
	}

	/**
	 * Getter for property RecId
	 */
	public int getRecId() {
		return m_RecId;
	}

	/**
	 * Getter for property NumMdisks
	 */
	public short getNumMdisks() {
		return m_NumMdisks;
	}

	/**
	 * Getter for property NumVdisks
	 */
	public short getNumVdisks() {
		return m_NumVdisks;
	}

	/**
	 * Getter for property MdskReadIo
	 */
	public double getMdskReadIo() {
		return m_MdskReadIo;
	}

	/**
	 * Getter for property MdskWriteIo
	 */
	public double getMdskWriteIo() {
		return m_MdskWriteIo;
	}

	/**
	 * Getter for property MdskReadKb
	 */
	public double getMdskReadKb() {
		return m_MdskReadKb;
	}

	/**
	 * Getter for property MdskWriteKb
	 */
	public double getMdskWriteKb() {
		return m_MdskWriteKb;
	}

	/**
	 * Getter for property MdskReadETime
	 */
	public double getMdskReadETime() {
		return m_MdskReadETime;
	}

	/**
	 * Getter for property MdskWriteETime
	 */
	public double getMdskWriteETime() {
		return m_MdskWriteETime;
	}

	/**
	 * Getter for property MdskReadQTime
	 */
	public double getMdskReadQTime() {
		return m_MdskReadQTime;
	}

	/**
	 * Getter for property MdskWriteQTime
	 */
	public double getMdskWriteQTime() {
		return m_MdskWriteQTime;
	}

	/**
	 * Getter for property VdskReadIo
	 */
	public double getVdskReadIo() {
		return m_VdskReadIo;
	}

	/**
	 * Getter for property VdskWriteIo
	 */
	public double getVdskWriteIo() {
		return m_VdskWriteIo;
	}

	/**
	 * Getter for property VdskReadKb
	 */
	public double getVdskReadKb() {
		return m_VdskReadKb;
	}

	/**
	 * Getter for property VdskWriteKb
	 */
	public double getVdskWriteKb() {
		return m_VdskWriteKb;
	}

	/**
	 * Getter for property VdskReadTime
	 */
	public double getVdskReadTime() {
		return m_VdskReadTime;
	}

	/**
	 * Getter for property VdskWriteTime
	 */
	public double getVdskWriteTime() {
		return m_VdskWriteTime;
	}

	/**
	 * Getter for property MdskPeakReadETime
	 */
	public long getMdskPeakReadETime() {
		return m_MdskPeakReadETime;
	}

	/**
	 * Getter for property MdskPeakWriteETime
	 */
	public long getMdskPeakWriteETime() {
		return m_MdskPeakWriteETime;
	}

	/**
	 * Getter for property MdskPeakReadQTime
	 */
	public long getMdskPeakReadQTime() {
		return m_MdskPeakReadQTime;
	}

	/**
	 * Getter for property MdskPeakWriteQTime
	 */
	public long getMdskPeakWriteQTime() {
		return m_MdskPeakWriteQTime;
	}

	/**
	 * Getter for property DevId
	 */
	public int getDevId() {
		return m_DevId;
	}

	/**
	 * Getter for property MdskMaxReadIo
	 */
	public double getMdskMaxReadIo() {
		return m_MdskMaxReadIo;
	}

	/**
	 * Getter for property MdskMaxWriteIo
	 */
	public double getMdskMaxWriteIo() {
		return m_MdskMaxWriteIo;
	}

	/**
	 * Getter for property MdskMaxReadETime
	 */
	public double getMdskMaxReadETime() {
		return m_MdskMaxReadETime;
	}

	/**
	 * Getter for property MdskMaxWriteETime
	 */
	public double getMdskMaxWriteETime() {
		return m_MdskMaxWriteETime;
	}

	/**
	 * Getter for property VdskMaxReadIo
	 */
	public double getVdskMaxReadIo() {
		return m_VdskMaxReadIo;
	}

	/**
	 * Getter for property MPrtUtil
	 */
	public int getMPrtUtil() {
		return m_MPrtUtil;
	}

	/**
	 * Getter for property MHaUtil
	 */
	public int getMHaUtil() {
		return m_MHaUtil;
	}

	/**
	 * Getter for property MSmpUtil
	 */
	public int getMSmpUtil() {
		return m_MSmpUtil;
	}

	/**
	 * Getter for property MBusUtil
	 */
	public int getMBusUtil() {
		return m_MBusUtil;
	}

	/**
	 * Getter for property MDaUtil
	 */
	public int getMDaUtil() {
		return m_MDaUtil;
	}

	/**
	 * Getter for property MHddUtil
	 */
	public int getMHddUtil() {
		return m_MHddUtil;
	}

	/**
	 * Getter for property VdskPeakReadTime
	 */
	public int getVdskPeakReadTime() {
		return m_VdskPeakReadTime;
	}

	/**
	 * Getter for property VdskPeakWriteTime
	 */
	public int getVdskPeakWriteTime() {
		return m_VdskPeakWriteTime;
	}

	/**
	 * Getter for property VdskGmWrites
	 */
	public double getVdskGmWrites() {
		return m_VdskGmWrites;
	}

	/**
	 * Getter for property VdskGmWriteOlaps
	 */
	public double getVdskGmWriteOlaps() {
		return m_VdskGmWriteOlaps;
	}

	/**
	 * Getter for property VdskGmWriteTime
	 */
	public double getVdskGmWriteTime() {
		return m_VdskGmWriteTime;
	}

	/**
	 * Getter for property VdskReadCacheKb
	 */
	public long getVdskReadCacheKb() {
		return m_VdskReadCacheKb;
	}

	/**
	 * Getter for property VdskWriteCacheKb
	 */
	public long getVdskWriteCacheKb() {
		return m_VdskWriteCacheKb;
	}

	/**
	 * Getter for property VdskReadTrks
	 */
	public double getVdskReadTrks() {
		return m_VdskReadTrks;
	}

	/**
	 * Getter for property VdskWriteTrks
	 */
	public double getVdskWriteTrks() {
		return m_VdskWriteTrks;
	}

	/**
	 * Getter for property VdskWriteFastTrks
	 */
	public double getVdskWriteFastTrks() {
		return m_VdskWriteFastTrks;
	}

	/**
	 * Getter for property VdskWriteThruTrks
	 */
	public double getVdskWriteThruTrks() {
		return m_VdskWriteThruTrks;
	}

	/**
	 * Getter for property VdskWriteFlshTrks
	 */
	public double getVdskWriteFlshTrks() {
		return m_VdskWriteFlshTrks;
	}

	/**
	 * Getter for property VdskWriteOflwTrks
	 */
	public double getVdskWriteOflwTrks() {
		return m_VdskWriteOflwTrks;
	}

	/**
	 * Getter for property VdskPrestageTrks
	 */
	public double getVdskPrestageTrks() {
		return m_VdskPrestageTrks;
	}

	/**
	 * Getter for property VdskDestageTrks
	 */
	public double getVdskDestageTrks() {
		return m_VdskDestageTrks;
	}

	/**
	 * Getter for property VdskReadHitTrks
	 */
	public double getVdskReadHitTrks() {
		return m_VdskReadHitTrks;
	}

	/**
	 * Getter for property VdskPrestageHitTrks
	 */
	public double getVdskPrestageHitTrks() {
		return m_VdskPrestageHitTrks;
	}

	/**
	 * Getter for property VdskDirtyWriteHitTrks
	 */
	public double getVdskDirtyWriteHitTrks() {
		return m_VdskDirtyWriteHitTrks;
	}

	/**
	 * Getter for property VdskHostTime
	 */
	public double getVdskHostTime() {
		return m_VdskHostTime;
	}

	/**
	 * Getter for property MActivity
	 */
	public int getMActivity() {
		return m_MActivity;
	}

	/**
	 * Getter for property VdskDataXfrCnt
	 */
	public double getVdskDataXfrCnt() {
		return m_VdskDataXfrCnt;
	}

	/**
	 * Getter for property VdskDataXfrTime
	 */
	public double getVdskDataXfrTime() {
		return m_VdskDataXfrTime;
	}

	/**
	 * Getter for property VdskUnalignedIo
	 */
	public double getVdskUnalignedIo() {
		return m_VdskUnalignedIo;
	}

	/**
	 * Getter for property LcReadSec
	 */
	public double getLcReadSec() {
		return m_LcReadSec;
	}

	/**
	 * Getter for property LcWriteSec
	 */
	public double getLcWriteSec() {
		return m_LcWriteSec;
	}

	/**
	 * Getter for property LcWriteFastSec
	 */
	public double getLcWriteFastSec() {
		return m_LcWriteFastSec;
	}

	/**
	 * Getter for property LcWriteFlshSec
	 */
	public double getLcWriteFlshSec() {
		return m_LcWriteFlshSec;
	}

	/**
	 * Getter for property LcWriteThruSec
	 */
	public double getLcWriteThruSec() {
		return m_LcWriteThruSec;
	}

	/**
	 * Getter for property LcDestageSec
	 */
	public double getLcDestageSec() {
		return m_LcDestageSec;
	}

	/**
	 * Getter for property LcReadHitSec
	 */
	public double getLcReadHitSec() {
		return m_LcReadHitSec;
	}

	/**
	 * Getter for property LcDirtyWriteHitSec
	 */
	public double getLcDirtyWriteHitSec() {
		return m_LcDirtyWriteHitSec;
	}

	/**
	 * Getter for property UcReadIo
	 */
	public double getUcReadIo() {
		return m_UcReadIo;
	}

	/**
	 * Getter for property LcReadIo
	 */
	public double getLcReadIo() {
		return m_LcReadIo;
	}

	/**
	 * Getter for property UcWriteIo
	 */
	public double getUcWriteIo() {
		return m_UcWriteIo;
	}

	/**
	 * Getter for property LcWriteIo
	 */
	public double getLcWriteIo() {
		return m_LcWriteIo;
	}

	/**
	 * Getter for property LcPrestageIo
	 */
	public double getLcPrestageIo() {
		return m_LcPrestageIo;
	}

	/**
	 * Getter for property UcStageIo
	 */
	public double getUcStageIo() {
		return m_UcStageIo;
	}

	/**
	 * Getter for property LcStageIo
	 */
	public double getLcStageIo() {
		return m_LcStageIo;
	}

	/**
	 * Getter for property UcDestageIo
	 */
	public double getUcDestageIo() {
		return m_UcDestageIo;
	}

	/**
	 * Getter for property LcDestageIo
	 */
	public double getLcDestageIo() {
		return m_LcDestageIo;
	}

	/**
	 * Getter for property LcPrestageTime
	 */
	public double getLcPrestageTime() {
		return m_LcPrestageTime;
	}

	/**
	 * Getter for property UcStageTime
	 */
	public double getUcStageTime() {
		return m_UcStageTime;
	}

	/**
	 * Getter for property LcStageTime
	 */
	public double getLcStageTime() {
		return m_LcStageTime;
	}

	/**
	 * Getter for property UcDestageTime
	 */
	public double getUcDestageTime() {
		return m_UcDestageTime;
	}

	/**
	 * Getter for property LcDestageTime
	 */
	public double getLcDestageTime() {
		return m_LcDestageTime;
	}

	/**
	 * Getter for property UcPartFullness
	 */
	public short getUcPartFullness() {
		return m_UcPartFullness;
	}

	/**
	 * Getter for property LcPartFullness
	 */
	public short getLcPartFullness() {
		return m_LcPartFullness;
	}

	/**
	 * Getter for property VdskUnmapIo
	 */
	public double getVdskUnmapIo() {
		return m_VdskUnmapIo;
	}

	/**
	 * Getter for property VdskUnmapKb
	 */
	public double getVdskUnmapKb() {
		return m_VdskUnmapKb;
	}

	/**
	 * Getter for property VdskUnmapTime
	 */
	public double getVdskUnmapTime() {
		return m_VdskUnmapTime;
	}

	/**
	 * Getter for property VdskPeakUnmapTime
	 */
	public int getVdskPeakUnmapTime() {
		return m_VdskPeakUnmapTime;
	}

	/**
	 * Getter for property VdskUnmapUnalignedIo
	 */
	public double getVdskUnmapUnalignedIo() {
		return m_VdskUnmapUnalignedIo;
	}

	/**
	 * Getter for property LcPoolFullness
	 */
	public short getLcPoolFullness() {
		return m_LcPoolFullness;
	}

	/**
	 * Getter for property LcPoolFullnessMax
	 */
	public short getLcPoolFullnessMax() {
		return m_LcPoolFullnessMax;
	}


	/**
	 * Setter for property TimeId
	 */
	public void setTimeId(int TimeId) {
		this.m_TimeId = TimeId;
	}

	/**
	 * Setter for property SnapshotId
	 */
	public void setSnapshotId(int SnapshotId) {
		this.m_SnapshotId = SnapshotId;
	}

	/**
	 * Setter for property ElementId
	 */
	public void setElementId(int ElementId) {
		this.m_ElementId = ElementId;
	}

	/**
	 * Setter for property IntervalLen
	 */
	public void setIntervalLen(int IntervalLen) {
		this.m_IntervalLen = IntervalLen;
	}

	/**
	 * Setter for property Zone
	 */
	public void setZone(short Zone) {
		this.m_Zone = Zone;
	}

	/**
	 * Setter for property SampleTime
	 */
	public void setSampleTime(short SampleTime) {
		this.m_SampleTime = SampleTime;
	}

	/**
	 * Setter for property SampleNum
	 */
	public void setSampleNum(short SampleNum) {
		this.m_SampleNum = SampleNum;
	}

	/**
	 * Setter for property RecId
	 */
	public void setRecId(int RecId) {
		this.m_RecId = RecId;
	}

	/**
	 * Setter for property NumMdisks
	 */
	public void setNumMdisks(short NumMdisks) {
		this.m_NumMdisks = NumMdisks;
	}

	/**
	 * Setter for property NumVdisks
	 */
	public void setNumVdisks(short NumVdisks) {
		this.m_NumVdisks = NumVdisks;
	}

	/**
	 * Setter for property MdskReadIo
	 */
	public void setMdskReadIo(double MdskReadIo) {
		this.m_MdskReadIo = MdskReadIo;
	}

	/**
	 * Setter for property MdskWriteIo
	 */
	public void setMdskWriteIo(double MdskWriteIo) {
		this.m_MdskWriteIo = MdskWriteIo;
	}

	/**
	 * Setter for property MdskReadKb
	 */
	public void setMdskReadKb(double MdskReadKb) {
		this.m_MdskReadKb = MdskReadKb;
	}

	/**
	 * Setter for property MdskWriteKb
	 */
	public void setMdskWriteKb(double MdskWriteKb) {
		this.m_MdskWriteKb = MdskWriteKb;
	}

	/**
	 * Setter for property MdskReadETime
	 */
	public void setMdskReadETime(double MdskReadETime) {
		this.m_MdskReadETime = MdskReadETime;
	}

	/**
	 * Setter for property MdskWriteETime
	 */
	public void setMdskWriteETime(double MdskWriteETime) {
		this.m_MdskWriteETime = MdskWriteETime;
	}

	/**
	 * Setter for property MdskReadQTime
	 */
	public void setMdskReadQTime(double MdskReadQTime) {
		this.m_MdskReadQTime = MdskReadQTime;
	}

	/**
	 * Setter for property MdskWriteQTime
	 */
	public void setMdskWriteQTime(double MdskWriteQTime) {
		this.m_MdskWriteQTime = MdskWriteQTime;
	}

	/**
	 * Setter for property VdskReadIo
	 */
	public void setVdskReadIo(double VdskReadIo) {
		this.m_VdskReadIo = VdskReadIo;
	}

	/**
	 * Setter for property VdskWriteIo
	 */
	public void setVdskWriteIo(double VdskWriteIo) {
		this.m_VdskWriteIo = VdskWriteIo;
	}

	/**
	 * Setter for property VdskReadKb
	 */
	public void setVdskReadKb(double VdskReadKb) {
		this.m_VdskReadKb = VdskReadKb;
	}

	/**
	 * Setter for property VdskWriteKb
	 */
	public void setVdskWriteKb(double VdskWriteKb) {
		this.m_VdskWriteKb = VdskWriteKb;
	}

	/**
	 * Setter for property VdskReadTime
	 */
	public void setVdskReadTime(double VdskReadTime) {
		this.m_VdskReadTime = VdskReadTime;
	}

	/**
	 * Setter for property VdskWriteTime
	 */
	public void setVdskWriteTime(double VdskWriteTime) {
		this.m_VdskWriteTime = VdskWriteTime;
	}

	/**
	 * Setter for property MdskPeakReadETime
	 */
	public void setMdskPeakReadETime(long MdskPeakReadETime) {
		this.m_MdskPeakReadETime = MdskPeakReadETime;
	}

	/**
	 * Setter for property MdskPeakWriteETime
	 */
	public void setMdskPeakWriteETime(long MdskPeakWriteETime) {
		this.m_MdskPeakWriteETime = MdskPeakWriteETime;
	}

	/**
	 * Setter for property MdskPeakReadQTime
	 */
	public void setMdskPeakReadQTime(long MdskPeakReadQTime) {
		this.m_MdskPeakReadQTime = MdskPeakReadQTime;
	}

	/**
	 * Setter for property MdskPeakWriteQTime
	 */
	public void setMdskPeakWriteQTime(long MdskPeakWriteQTime) {
		this.m_MdskPeakWriteQTime = MdskPeakWriteQTime;
	}

	/**
	 * Setter for property DevId
	 */
	public void setDevId(int DevId) {
		this.m_DevId = DevId;
	}

	/**
	 * Setter for property MdskMaxReadIo
	 */
	public void setMdskMaxReadIo(double MdskMaxReadIo) {
		this.m_MdskMaxReadIo = MdskMaxReadIo;
	}

	/**
	 * Setter for property MdskMaxWriteIo
	 */
	public void setMdskMaxWriteIo(double MdskMaxWriteIo) {
		this.m_MdskMaxWriteIo = MdskMaxWriteIo;
	}

	/**
	 * Setter for property MdskMaxReadETime
	 */
	public void setMdskMaxReadETime(double MdskMaxReadETime) {
		this.m_MdskMaxReadETime = MdskMaxReadETime;
	}

	/**
	 * Setter for property MdskMaxWriteETime
	 */
	public void setMdskMaxWriteETime(double MdskMaxWriteETime) {
		this.m_MdskMaxWriteETime = MdskMaxWriteETime;
	}

	/**
	 * Setter for property VdskMaxReadIo
	 */
	public void setVdskMaxReadIo(double VdskMaxReadIo) {
		this.m_VdskMaxReadIo = VdskMaxReadIo;
	}

	/**
	 * Setter for property MPrtUtil
	 */
	public void setMPrtUtil(int MPrtUtil) {
		this.m_MPrtUtil = MPrtUtil;
	}

	/**
	 * Setter for property MHaUtil
	 */
	public void setMHaUtil(int MHaUtil) {
		this.m_MHaUtil = MHaUtil;
	}

	/**
	 * Setter for property MSmpUtil
	 */
	public void setMSmpUtil(int MSmpUtil) {
		this.m_MSmpUtil = MSmpUtil;
	}

	/**
	 * Setter for property MBusUtil
	 */
	public void setMBusUtil(int MBusUtil) {
		this.m_MBusUtil = MBusUtil;
	}

	/**
	 * Setter for property MDaUtil
	 */
	public void setMDaUtil(int MDaUtil) {
		this.m_MDaUtil = MDaUtil;
	}

	/**
	 * Setter for property MHddUtil
	 */
	public void setMHddUtil(int MHddUtil) {
		this.m_MHddUtil = MHddUtil;
	}

	/**
	 * Setter for property VdskPeakReadTime
	 */
	public void setVdskPeakReadTime(int VdskPeakReadTime) {
		this.m_VdskPeakReadTime = VdskPeakReadTime;
	}

	/**
	 * Setter for property VdskPeakWriteTime
	 */
	public void setVdskPeakWriteTime(int VdskPeakWriteTime) {
		this.m_VdskPeakWriteTime = VdskPeakWriteTime;
	}

	/**
	 * Setter for property VdskGmWrites
	 */
	public void setVdskGmWrites(double VdskGmWrites) {
		this.m_VdskGmWrites = VdskGmWrites;
	}

	/**
	 * Setter for property VdskGmWriteOlaps
	 */
	public void setVdskGmWriteOlaps(double VdskGmWriteOlaps) {
		this.m_VdskGmWriteOlaps = VdskGmWriteOlaps;
	}

	/**
	 * Setter for property VdskGmWriteTime
	 */
	public void setVdskGmWriteTime(double VdskGmWriteTime) {
		this.m_VdskGmWriteTime = VdskGmWriteTime;
	}

	/**
	 * Setter for property VdskReadCacheKb
	 */
	public void setVdskReadCacheKb(long VdskReadCacheKb) {
		this.m_VdskReadCacheKb = VdskReadCacheKb;
	}

	/**
	 * Setter for property VdskWriteCacheKb
	 */
	public void setVdskWriteCacheKb(long VdskWriteCacheKb) {
		this.m_VdskWriteCacheKb = VdskWriteCacheKb;
	}

	/**
	 * Setter for property VdskReadTrks
	 */
	public void setVdskReadTrks(double VdskReadTrks) {
		this.m_VdskReadTrks = VdskReadTrks;
	}

	/**
	 * Setter for property VdskWriteTrks
	 */
	public void setVdskWriteTrks(double VdskWriteTrks) {
		this.m_VdskWriteTrks = VdskWriteTrks;
	}

	/**
	 * Setter for property VdskWriteFastTrks
	 */
	public void setVdskWriteFastTrks(double VdskWriteFastTrks) {
		this.m_VdskWriteFastTrks = VdskWriteFastTrks;
	}

	/**
	 * Setter for property VdskWriteThruTrks
	 */
	public void setVdskWriteThruTrks(double VdskWriteThruTrks) {
		this.m_VdskWriteThruTrks = VdskWriteThruTrks;
	}

	/**
	 * Setter for property VdskWriteFlshTrks
	 */
	public void setVdskWriteFlshTrks(double VdskWriteFlshTrks) {
		this.m_VdskWriteFlshTrks = VdskWriteFlshTrks;
	}

	/**
	 * Setter for property VdskWriteOflwTrks
	 */
	public void setVdskWriteOflwTrks(double VdskWriteOflwTrks) {
		this.m_VdskWriteOflwTrks = VdskWriteOflwTrks;
	}

	/**
	 * Setter for property VdskPrestageTrks
	 */
	public void setVdskPrestageTrks(double VdskPrestageTrks) {
		this.m_VdskPrestageTrks = VdskPrestageTrks;
	}

	/**
	 * Setter for property VdskDestageTrks
	 */
	public void setVdskDestageTrks(double VdskDestageTrks) {
		this.m_VdskDestageTrks = VdskDestageTrks;
	}

	/**
	 * Setter for property VdskReadHitTrks
	 */
	public void setVdskReadHitTrks(double VdskReadHitTrks) {
		this.m_VdskReadHitTrks = VdskReadHitTrks;
	}

	/**
	 * Setter for property VdskPrestageHitTrks
	 */
	public void setVdskPrestageHitTrks(double VdskPrestageHitTrks) {
		this.m_VdskPrestageHitTrks = VdskPrestageHitTrks;
	}

	/**
	 * Setter for property VdskDirtyWriteHitTrks
	 */
	public void setVdskDirtyWriteHitTrks(double VdskDirtyWriteHitTrks) {
		this.m_VdskDirtyWriteHitTrks = VdskDirtyWriteHitTrks;
	}

	/**
	 * Setter for property VdskHostTime
	 */
	public void setVdskHostTime(double VdskHostTime) {
		this.m_VdskHostTime = VdskHostTime;
	}

	/**
	 * Setter for property MActivity
	 */
	public void setMActivity(int MActivity) {
		this.m_MActivity = MActivity;
	}

	/**
	 * Setter for property VdskDataXfrCnt
	 */
	public void setVdskDataXfrCnt(double VdskDataXfrCnt) {
		this.m_VdskDataXfrCnt = VdskDataXfrCnt;
	}

	/**
	 * Setter for property VdskDataXfrTime
	 */
	public void setVdskDataXfrTime(double VdskDataXfrTime) {
		this.m_VdskDataXfrTime = VdskDataXfrTime;
	}

	/**
	 * Setter for property VdskUnalignedIo
	 */
	public void setVdskUnalignedIo(double VdskUnalignedIo) {
		this.m_VdskUnalignedIo = VdskUnalignedIo;
	}

	/**
	 * Setter for property LcReadSec
	 */
	public void setLcReadSec(double LcReadSec) {
		this.m_LcReadSec = LcReadSec;
	}

	/**
	 * Setter for property LcWriteSec
	 */
	public void setLcWriteSec(double LcWriteSec) {
		this.m_LcWriteSec = LcWriteSec;
	}

	/**
	 * Setter for property LcWriteFastSec
	 */
	public void setLcWriteFastSec(double LcWriteFastSec) {
		this.m_LcWriteFastSec = LcWriteFastSec;
	}

	/**
	 * Setter for property LcWriteFlshSec
	 */
	public void setLcWriteFlshSec(double LcWriteFlshSec) {
		this.m_LcWriteFlshSec = LcWriteFlshSec;
	}

	/**
	 * Setter for property LcWriteThruSec
	 */
	public void setLcWriteThruSec(double LcWriteThruSec) {
		this.m_LcWriteThruSec = LcWriteThruSec;
	}

	/**
	 * Setter for property LcDestageSec
	 */
	public void setLcDestageSec(double LcDestageSec) {
		this.m_LcDestageSec = LcDestageSec;
	}

	/**
	 * Setter for property LcReadHitSec
	 */
	public void setLcReadHitSec(double LcReadHitSec) {
		this.m_LcReadHitSec = LcReadHitSec;
	}

	/**
	 * Setter for property LcDirtyWriteHitSec
	 */
	public void setLcDirtyWriteHitSec(double LcDirtyWriteHitSec) {
		this.m_LcDirtyWriteHitSec = LcDirtyWriteHitSec;
	}

	/**
	 * Setter for property UcReadIo
	 */
	public void setUcReadIo(double UcReadIo) {
		this.m_UcReadIo = UcReadIo;
	}

	/**
	 * Setter for property LcReadIo
	 */
	public void setLcReadIo(double LcReadIo) {
		this.m_LcReadIo = LcReadIo;
	}

	/**
	 * Setter for property UcWriteIo
	 */
	public void setUcWriteIo(double UcWriteIo) {
		this.m_UcWriteIo = UcWriteIo;
	}

	/**
	 * Setter for property LcWriteIo
	 */
	public void setLcWriteIo(double LcWriteIo) {
		this.m_LcWriteIo = LcWriteIo;
	}

	/**
	 * Setter for property LcPrestageIo
	 */
	public void setLcPrestageIo(double LcPrestageIo) {
		this.m_LcPrestageIo = LcPrestageIo;
	}

	/**
	 * Setter for property UcStageIo
	 */
	public void setUcStageIo(double UcStageIo) {
		this.m_UcStageIo = UcStageIo;
	}

	/**
	 * Setter for property LcStageIo
	 */
	public void setLcStageIo(double LcStageIo) {
		this.m_LcStageIo = LcStageIo;
	}

	/**
	 * Setter for property UcDestageIo
	 */
	public void setUcDestageIo(double UcDestageIo) {
		this.m_UcDestageIo = UcDestageIo;
	}

	/**
	 * Setter for property LcDestageIo
	 */
	public void setLcDestageIo(double LcDestageIo) {
		this.m_LcDestageIo = LcDestageIo;
	}

	/**
	 * Setter for property LcPrestageTime
	 */
	public void setLcPrestageTime(double LcPrestageTime) {
		this.m_LcPrestageTime = LcPrestageTime;
	}

	/**
	 * Setter for property UcStageTime
	 */
	public void setUcStageTime(double UcStageTime) {
		this.m_UcStageTime = UcStageTime;
	}

	/**
	 * Setter for property LcStageTime
	 */
	public void setLcStageTime(double LcStageTime) {
		this.m_LcStageTime = LcStageTime;
	}

	/**
	 * Setter for property UcDestageTime
	 */
	public void setUcDestageTime(double UcDestageTime) {
		this.m_UcDestageTime = UcDestageTime;
	}

	/**
	 * Setter for property LcDestageTime
	 */
	public void setLcDestageTime(double LcDestageTime) {
		this.m_LcDestageTime = LcDestageTime;
	}

	/**
	 * Setter for property UcPartFullness
	 */
	public void setUcPartFullness(short UcPartFullness) {
		this.m_UcPartFullness = UcPartFullness;
	}

	/**
	 * Setter for property LcPartFullness
	 */
	public void setLcPartFullness(short LcPartFullness) {
		this.m_LcPartFullness = LcPartFullness;
	}

	/**
	 * Setter for property VdskUnmapIo
	 */
	public void setVdskUnmapIo(double VdskUnmapIo) {
		this.m_VdskUnmapIo = VdskUnmapIo;
	}

	/**
	 * Setter for property VdskUnmapKb
	 */
	public void setVdskUnmapKb(double VdskUnmapKb) {
		this.m_VdskUnmapKb = VdskUnmapKb;
	}

	/**
	 * Setter for property VdskUnmapTime
	 */
	public void setVdskUnmapTime(double VdskUnmapTime) {
		this.m_VdskUnmapTime = VdskUnmapTime;
	}

	/**
	 * Setter for property VdskPeakUnmapTime
	 */
	public void setVdskPeakUnmapTime(int VdskPeakUnmapTime) {
		this.m_VdskPeakUnmapTime = VdskPeakUnmapTime;
	}

	/**
	 * Setter for property VdskUnmapUnalignedIo
	 */
	public void setVdskUnmapUnalignedIo(double VdskUnmapUnalignedIo) {
		this.m_VdskUnmapUnalignedIo = VdskUnmapUnalignedIo;
	}

	/**
	 * Setter for property LcPoolFullness
	 */
	public void setLcPoolFullness(short LcPoolFullness) {
		this.m_LcPoolFullness = LcPoolFullness;
	}

	/**
	 * Setter for property LcPoolFullnessMax
	 */
	public void setLcPoolFullnessMax(short LcPoolFullnessMax) {
		this.m_LcPoolFullnessMax = LcPoolFullnessMax;
	}


	/**
	 * Returns a well formatted String of all the properties of this object.
	 */
	@Override
	public String toString() {
		// Produces one line per column in declaration order, written as NAME, a colon, two tabs,
		// the value and a newline. For example, a TimeId of 42 gives "TIME_ID:\t\t42\n". After
		// clear(), int columns print -2147483648 and double columns print 4.9E-324.
		StringBuffer output = new StringBuffer();

		output.append("TIME_ID:").append('\t').append('\t');
		output.append(getTimeId());
		output.append('\n');
		output.append("SNAPSHOT_ID:").append('\t').append('\t');
		output.append(getSnapshotId());
		output.append('\n');
		output.append("ELEMENT_ID:").append('\t').append('\t');
		output.append(getElementId());
		output.append('\n');
		output.append("INTERVAL_LEN:").append('\t').append('\t');
		output.append(getIntervalLen());
		output.append('\n');
		output.append("ZONE:").append('\t').append('\t');
		output.append(getZone());
		output.append('\n');
		output.append("SAMPLE_TIME:").append('\t').append('\t');
		output.append(getSampleTime());
		output.append('\n');
		output.append("SAMPLE_NUM:").append('\t').append('\t');
		output.append(getSampleNum());
		output.append('\n');
		output.append("REC_ID:").append('\t').append('\t');
		output.append(getRecId());
		output.append('\n');
		output.append("NUM_MDISKS:").append('\t').append('\t');
		output.append(getNumMdisks());
		output.append('\n');
		output.append("NUM_VDISKS:").append('\t').append('\t');
		output.append(getNumVdisks());
		output.append('\n');
		output.append("MDSK_READ_IO:").append('\t').append('\t');
		output.append(getMdskReadIo());
		output.append('\n');
		output.append("MDSK_WRITE_IO:").append('\t').append('\t');
		output.append(getMdskWriteIo());
		output.append('\n');
		output.append("MDSK_READ_KB:").append('\t').append('\t');
		output.append(getMdskReadKb());
		output.append('\n');
		output.append("MDSK_WRITE_KB:").append('\t').append('\t');
		output.append(getMdskWriteKb());
		output.append('\n');
		output.append("MDSK_READ_E_TIME:").append('\t').append('\t');
		output.append(getMdskReadETime());
		output.append('\n');
		output.append("MDSK_WRITE_E_TIME:").append('\t').append('\t');
		output.append(getMdskWriteETime());
		output.append('\n');
		output.append("MDSK_READ_Q_TIME:").append('\t').append('\t');
		output.append(getMdskReadQTime());
		output.append('\n');
		output.append("MDSK_WRITE_Q_TIME:").append('\t').append('\t');
		output.append(getMdskWriteQTime());
		output.append('\n');
		output.append("VDSK_READ_IO:").append('\t').append('\t');
		output.append(getVdskReadIo());
		output.append('\n');
		output.append("VDSK_WRITE_IO:").append('\t').append('\t');
		output.append(getVdskWriteIo());
		output.append('\n');
		output.append("VDSK_READ_KB:").append('\t').append('\t');
		output.append(getVdskReadKb());
		output.append('\n');
		output.append("VDSK_WRITE_KB:").append('\t').append('\t');
		output.append(getVdskWriteKb());
		output.append('\n');
		output.append("VDSK_READ_TIME:").append('\t').append('\t');
		output.append(getVdskReadTime());
		output.append('\n');
		output.append("VDSK_WRITE_TIME:").append('\t').append('\t');
		output.append(getVdskWriteTime());
		output.append('\n');
		output.append("MDSK_PEAK_READ_E_TIME:").append('\t').append('\t');
		output.append(getMdskPeakReadETime());
		output.append('\n');
		output.append("MDSK_PEAK_WRITE_E_TIME:").append('\t').append('\t');
		output.append(getMdskPeakWriteETime());
		output.append('\n');
		output.append("MDSK_PEAK_READ_Q_TIME:").append('\t').append('\t');
		output.append(getMdskPeakReadQTime());
		output.append('\n');
		output.append("MDSK_PEAK_WRITE_Q_TIME:").append('\t').append('\t');
		output.append(getMdskPeakWriteQTime());
		output.append('\n');
		output.append("DEV_ID:").append('\t').append('\t');
		output.append(getDevId());
		output.append('\n');
		output.append("MDSK_MAX_READ_IO:").append('\t').append('\t');
		output.append(getMdskMaxReadIo());
		output.append('\n');
		output.append("MDSK_MAX_WRITE_IO:").append('\t').append('\t');
		output.append(getMdskMaxWriteIo());
		output.append('\n');
		output.append("MDSK_MAX_READ_E_TIME:").append('\t').append('\t');
		output.append(getMdskMaxReadETime());
		output.append('\n');
		output.append("MDSK_MAX_WRITE_E_TIME:").append('\t').append('\t');
		output.append(getMdskMaxWriteETime());
		output.append('\n');
		output.append("VDSK_MAX_READ_IO:").append('\t').append('\t');
		output.append(getVdskMaxReadIo());
		output.append('\n');
		output.append("M_PRT_UTIL:").append('\t').append('\t');
		output.append(getMPrtUtil());
		output.append('\n');
		output.append("M_HA_UTIL:").append('\t').append('\t');
		output.append(getMHaUtil());
		output.append('\n');
		output.append("M_SMP_UTIL:").append('\t').append('\t');
		output.append(getMSmpUtil());
		output.append('\n');
		output.append("M_BUS_UTIL:").append('\t').append('\t');
		output.append(getMBusUtil());
		output.append('\n');
		output.append("M_DA_UTIL:").append('\t').append('\t');
		output.append(getMDaUtil());
		output.append('\n');
		output.append("M_HDD_UTIL:").append('\t').append('\t');
		output.append(getMHddUtil());
		output.append('\n');
		output.append("VDSK_PEAK_READ_TIME:").append('\t').append('\t');
		output.append(getVdskPeakReadTime());
		output.append('\n');
		output.append("VDSK_PEAK_WRITE_TIME:").append('\t').append('\t');
		output.append(getVdskPeakWriteTime());
		output.append('\n');
		output.append("VDSK_GM_WRITES:").append('\t').append('\t');
		output.append(getVdskGmWrites());
		output.append('\n');
		output.append("VDSK_GM_WRITE_OLAPS:").append('\t').append('\t');
		output.append(getVdskGmWriteOlaps());
		output.append('\n');
		output.append("VDSK_GM_WRITE_TIME:").append('\t').append('\t');
		output.append(getVdskGmWriteTime());
		output.append('\n');
		output.append("VDSK_READ_CACHE_KB:").append('\t').append('\t');
		output.append(getVdskReadCacheKb());
		output.append('\n');
		output.append("VDSK_WRITE_CACHE_KB:").append('\t').append('\t');
		output.append(getVdskWriteCacheKb());
		output.append('\n');
		output.append("VDSK_READ_TRKS:").append('\t').append('\t');
		output.append(getVdskReadTrks());
		output.append('\n');
		output.append("VDSK_WRITE_TRKS:").append('\t').append('\t');
		output.append(getVdskWriteTrks());
		output.append('\n');
		output.append("VDSK_WRITE_FAST_TRKS:").append('\t').append('\t');
		output.append(getVdskWriteFastTrks());
		output.append('\n');
		output.append("VDSK_WRITE_THRU_TRKS:").append('\t').append('\t');
		output.append(getVdskWriteThruTrks());
		output.append('\n');
		output.append("VDSK_WRITE_FLSH_TRKS:").append('\t').append('\t');
		output.append(getVdskWriteFlshTrks());
		output.append('\n');
		output.append("VDSK_WRITE_OFLW_TRKS:").append('\t').append('\t');
		output.append(getVdskWriteOflwTrks());
		output.append('\n');
		output.append("VDSK_PRESTAGE_TRKS:").append('\t').append('\t');
		output.append(getVdskPrestageTrks());
		output.append('\n');
		output.append("VDSK_DESTAGE_TRKS:").append('\t').append('\t');
		output.append(getVdskDestageTrks());
		output.append('\n');
		output.append("VDSK_READ_HIT_TRKS:").append('\t').append('\t');
		output.append(getVdskReadHitTrks());
		output.append('\n');
		output.append("VDSK_PRESTAGE_HIT_TRKS:").append('\t').append('\t');
		output.append(getVdskPrestageHitTrks());
		output.append('\n');
		output.append("VDSK_DIRTY_WRITE_HIT_TRKS:").append('\t').append('\t');
		output.append(getVdskDirtyWriteHitTrks());
		output.append('\n');
		output.append("VDSK_HOST_TIME:").append('\t').append('\t');
		output.append(getVdskHostTime());
		output.append('\n');
		output.append("M_ACTIVITY:").append('\t').append('\t');
		output.append(getMActivity());
		output.append('\n');
		output.append("VDSK_DATA_XFR_CNT:").append('\t').append('\t');
		output.append(getVdskDataXfrCnt());
		output.append('\n');
		output.append("VDSK_DATA_XFR_TIME:").append('\t').append('\t');
		output.append(getVdskDataXfrTime());
		output.append('\n');
		output.append("VDSK_UNALIGNED_IO:").append('\t').append('\t');
		output.append(getVdskUnalignedIo());
		output.append('\n');
		output.append("LC_READ_SEC:").append('\t').append('\t');
		output.append(getLcReadSec());
		output.append('\n');
		output.append("LC_WRITE_SEC:").append('\t').append('\t');
		output.append(getLcWriteSec());
		output.append('\n');
		output.append("LC_WRITE_FAST_SEC:").append('\t').append('\t');
		output.append(getLcWriteFastSec());
		output.append('\n');
		output.append("LC_WRITE_FLSH_SEC:").append('\t').append('\t');
		output.append(getLcWriteFlshSec());
		output.append('\n');
		output.append("LC_WRITE_THRU_SEC:").append('\t').append('\t');
		output.append(getLcWriteThruSec());
		output.append('\n');
		output.append("LC_DESTAGE_SEC:").append('\t').append('\t');
		output.append(getLcDestageSec());
		output.append('\n');
		output.append("LC_READ_HIT_SEC:").append('\t').append('\t');
		output.append(getLcReadHitSec());
		output.append('\n');
		output.append("LC_DIRTY_WRITE_HIT_SEC:").append('\t').append('\t');
		output.append(getLcDirtyWriteHitSec());
		output.append('\n');
		output.append("UC_READ_IO:").append('\t').append('\t');
		output.append(getUcReadIo());
		output.append('\n');
		output.append("LC_READ_IO:").append('\t').append('\t');
		output.append(getLcReadIo());
		output.append('\n');
		output.append("UC_WRITE_IO:").append('\t').append('\t');
		output.append(getUcWriteIo());
		output.append('\n');
		output.append("LC_WRITE_IO:").append('\t').append('\t');
		output.append(getLcWriteIo());
		output.append('\n');
		output.append("LC_PRESTAGE_IO:").append('\t').append('\t');
		output.append(getLcPrestageIo());
		output.append('\n');
		output.append("UC_STAGE_IO:").append('\t').append('\t');
		output.append(getUcStageIo());
		output.append('\n');
		output.append("LC_STAGE_IO:").append('\t').append('\t');
		output.append(getLcStageIo());
		output.append('\n');
		output.append("UC_DESTAGE_IO:").append('\t').append('\t');
		output.append(getUcDestageIo());
		output.append('\n');
		output.append("LC_DESTAGE_IO:").append('\t').append('\t');
		output.append(getLcDestageIo());
		output.append('\n');
		output.append("LC_PRESTAGE_TIME:").append('\t').append('\t');
		output.append(getLcPrestageTime());
		output.append('\n');
		output.append("UC_STAGE_TIME:").append('\t').append('\t');
		output.append(getUcStageTime());
		output.append('\n');
		output.append("LC_STAGE_TIME:").append('\t').append('\t');
		output.append(getLcStageTime());
		output.append('\n');
		output.append("UC_DESTAGE_TIME:").append('\t').append('\t');
		output.append(getUcDestageTime());
		output.append('\n');
		output.append("LC_DESTAGE_TIME:").append('\t').append('\t');
		output.append(getLcDestageTime());
		output.append('\n');
		output.append("UC_PART_FULLNESS:").append('\t').append('\t');
		output.append(getUcPartFullness());
		output.append('\n');
		output.append("LC_PART_FULLNESS:").append('\t').append('\t');
		output.append(getLcPartFullness());
		output.append('\n');
		output.append("VDSK_UNMAP_IO:").append('\t').append('\t');
		output.append(getVdskUnmapIo());
		output.append('\n');
		output.append("VDSK_UNMAP_KB:").append('\t').append('\t');
		output.append(getVdskUnmapKb());
		output.append('\n');
		output.append("VDSK_UNMAP_TIME:").append('\t').append('\t');
		output.append(getVdskUnmapTime());
		output.append('\n');
		output.append("VDSK_PEAK_UNMAP_TIME:").append('\t').append('\t');
		output.append(getVdskPeakUnmapTime());
		output.append('\n');
		output.append("VDSK_UNMAP_UNALIGNED_IO:").append('\t').append('\t');
		output.append(getVdskUnmapUnalignedIo());
		output.append('\n');
		output.append("LC_POOL_FULLNESS:").append('\t').append('\t');
		output.append(getLcPoolFullness());
		output.append('\n');
		output.append("LC_POOL_FULLNESS_MAX:").append('\t').append('\t');
		output.append(getLcPoolFullnessMax());
		output.append('\n');

		// The result always ends with a newline, because each column's line is terminated.
		return output.toString();
	}


	/**
	 * Ensures all properties are set to the corresponding "no-value" values
	 */
	public void clear() {
		// Every column is a primitive and cannot hold null, so clear() writes each type's
		// MIN_VALUE as the "no value" marker. A real measurement equal to that marker cannot be
		// told apart from an unset column. When a column is added, it also needs a line here, or
		// it keeps its previous value after clear().
		m_TimeId = Integer.MIN_VALUE;
		m_SnapshotId = Integer.MIN_VALUE;
		m_ElementId = Integer.MIN_VALUE;
		m_IntervalLen = Integer.MIN_VALUE;
		// Short.MIN_VALUE is -32768. The short fields cover only -32768 to 32767, matching the
		// SMALLINT entries in the static block.
		m_Zone = Short.MIN_VALUE;
		m_SampleTime = Short.MIN_VALUE;
		m_SampleNum = Short.MIN_VALUE;
		m_RecId = Integer.MIN_VALUE;
		m_NumMdisks = Short.MIN_VALUE;
		m_NumVdisks = Short.MIN_VALUE;
		// Double.MIN_VALUE is the smallest positive double (about 4.9E-324), not a negative
		// number. A cleared double field therefore passes a "value >= 0" test, so code that checks
		// for "no value" must compare with Double.MIN_VALUE exactly.
		m_MdskReadIo = Double.MIN_VALUE;
		m_MdskWriteIo = Double.MIN_VALUE;
		m_MdskReadKb = Double.MIN_VALUE;
		m_MdskWriteKb = Double.MIN_VALUE;
		m_MdskReadETime = Double.MIN_VALUE;
		m_MdskWriteETime = Double.MIN_VALUE;
		m_MdskReadQTime = Double.MIN_VALUE;
		m_MdskWriteQTime = Double.MIN_VALUE;
		m_VdskReadIo = Double.MIN_VALUE;
		m_VdskWriteIo = Double.MIN_VALUE;
		m_VdskReadKb = Double.MIN_VALUE;
		m_VdskWriteKb = Double.MIN_VALUE;
		m_VdskReadTime = Double.MIN_VALUE;
		m_VdskWriteTime = Double.MIN_VALUE;
		// The long fields use Long.MIN_VALUE as their marker, not the double marker, because they
		// map to BIGINT.
		m_MdskPeakReadETime = Long.MIN_VALUE;
		m_MdskPeakWriteETime = Long.MIN_VALUE;
		m_MdskPeakReadQTime = Long.MIN_VALUE;
		m_MdskPeakWriteQTime = Long.MIN_VALUE;
		m_DevId = Integer.MIN_VALUE;
		m_MdskMaxReadIo = Double.MIN_VALUE;
		m_MdskMaxWriteIo = Double.MIN_VALUE;
		m_MdskMaxReadETime = Double.MIN_VALUE;
		m_MdskMaxWriteETime = Double.MIN_VALUE;
		m_VdskMaxReadIo = Double.MIN_VALUE;
		m_MPrtUtil = Integer.MIN_VALUE;
		m_MHaUtil = Integer.MIN_VALUE;
		m_MSmpUtil = Integer.MIN_VALUE;
		m_MBusUtil = Integer.MIN_VALUE;
		m_MDaUtil = Integer.MIN_VALUE;
		m_MHddUtil = Integer.MIN_VALUE;
		m_VdskPeakReadTime = Integer.MIN_VALUE;
		m_VdskPeakWriteTime = Integer.MIN_VALUE;
		m_VdskGmWrites = Double.MIN_VALUE;
		m_VdskGmWriteOlaps = Double.MIN_VALUE;
		m_VdskGmWriteTime = Double.MIN_VALUE;
		m_VdskReadCacheKb = Long.MIN_VALUE;
		m_VdskWriteCacheKb = Long.MIN_VALUE;
		m_VdskReadTrks = Double.MIN_VALUE;
		m_VdskWriteTrks = Double.MIN_VALUE;
		m_VdskWriteFastTrks = Double.MIN_VALUE;
		m_VdskWriteThruTrks = Double.MIN_VALUE;
		m_VdskWriteFlshTrks = Double.MIN_VALUE;
		m_VdskWriteOflwTrks = Double.MIN_VALUE;
		m_VdskPrestageTrks = Double.MIN_VALUE;
		m_VdskDestageTrks = Double.MIN_VALUE;
		m_VdskReadHitTrks = Double.MIN_VALUE;
		m_VdskPrestageHitTrks = Double.MIN_VALUE;
		m_VdskDirtyWriteHitTrks = Double.MIN_VALUE;
		m_VdskHostTime = Double.MIN_VALUE;
		m_MActivity = Integer.MIN_VALUE;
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
		m_UcPartFullness = Short.MIN_VALUE;
		m_LcPartFullness = Short.MIN_VALUE;
		m_VdskUnmapIo = Double.MIN_VALUE;
		m_VdskUnmapKb = Double.MIN_VALUE;
		m_VdskUnmapTime = Double.MIN_VALUE;
		m_VdskPeakUnmapTime = Integer.MIN_VALUE;
		m_VdskUnmapUnalignedIo = Double.MIN_VALUE;
		m_VdskUnmapIo = Double.MIN_VALUE;
		m_VdskUnmapKb = Double.MIN_VALUE;
		m_VdskUnmapTime = Double.MIN_VALUE;
		m_VdskPeakUnmapTime = Integer.MIN_VALUE;
		m_VdskUnmapUnalignedIo = Double.MIN_VALUE;
		m_LcPoolFullness = Short.MIN_VALUE;
		m_LcPoolFullnessMax = Short.MIN_VALUE;

	}

	/**
	 * Returns the table name
	 */
	public static String getTablename() {
		// Static, so the name is available without an instance.
		return TABLE_NM;
	} // getTablename()

	/**
	 * Returns a ColumnInfo object containing column information for a column
	 */
	public static ColumnInfo getColumnInfo(String colName) {
		// Returns null when colName is not a key. Keys are the exact upper-case column constants,
		// and the lookup is case-sensitive.
		return (ColumnInfo) m_colList.get(colName);
	} // getColumnInfo(String)

	/**
	 * Returns a Hashtable containing all ColumnInfo objects for all columns of the
	 * table.
	 * 
	 */
	public static Hashtable getColumns() {
		// Hashtable.clone() copies only the table, not its contents. Callers may add or remove
		// entries in the copy without touching m_colList, but the ColumnInfo objects are shared,
		// so changing one changes it for every caller.
		return (Hashtable) m_colList.clone();
	} // getColumns()

	static {
		// Runs once when the class loads and fills m_colList, which is shared by this class and
		// all its subclasses. Each JDBC type set here must match the Java type of its field:
		// INTEGER for int, SMALLINT for short, BIGINT for long, DOUBLE for double. Each put uses
		// the same constant as setName, so the key always equals the column name.
		ColumnInfo colInfo;

		// A fresh ColumnInfo is created for every column. Reusing one instance would make all
		// entries share the last name and type set.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TIME_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(TIME_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SNAPSHOT_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(SNAPSHOT_ID, colInfo);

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
		colInfo.setName(ZONE);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(ZONE, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SAMPLE_TIME);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(SAMPLE_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(SAMPLE_NUM);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(SAMPLE_NUM, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(REC_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(REC_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUM_MDISKS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(NUM_MDISKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NUM_VDISKS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(NUM_VDISKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MDSK_READ_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(MDSK_READ_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MDSK_WRITE_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(MDSK_WRITE_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MDSK_READ_KB);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(MDSK_READ_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MDSK_WRITE_KB);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(MDSK_WRITE_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MDSK_READ_E_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(MDSK_READ_E_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MDSK_WRITE_E_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(MDSK_WRITE_E_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MDSK_READ_Q_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(MDSK_READ_Q_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MDSK_WRITE_Q_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(MDSK_WRITE_Q_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_READ_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_READ_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_WRITE_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_WRITE_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_READ_KB);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_READ_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_WRITE_KB);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_WRITE_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_READ_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_READ_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_WRITE_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_WRITE_TIME, colInfo);

		// The four peak columns are BIGINT because their fields are long, unlike the other MDSK
		// time columns, which are DOUBLE.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MDSK_PEAK_READ_E_TIME);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(MDSK_PEAK_READ_E_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MDSK_PEAK_WRITE_E_TIME);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(MDSK_PEAK_WRITE_E_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MDSK_PEAK_READ_Q_TIME);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(MDSK_PEAK_READ_Q_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MDSK_PEAK_WRITE_Q_TIME);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(MDSK_PEAK_WRITE_Q_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DEV_ID);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(DEV_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MDSK_MAX_READ_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(MDSK_MAX_READ_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MDSK_MAX_WRITE_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(MDSK_MAX_WRITE_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MDSK_MAX_READ_E_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(MDSK_MAX_READ_E_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MDSK_MAX_WRITE_E_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(MDSK_MAX_WRITE_E_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_MAX_READ_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_MAX_READ_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_PRT_UTIL);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(M_PRT_UTIL, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_HA_UTIL);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(M_HA_UTIL, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_SMP_UTIL);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(M_SMP_UTIL, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_BUS_UTIL);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(M_BUS_UTIL, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_DA_UTIL);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(M_DA_UTIL, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_HDD_UTIL);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(M_HDD_UTIL, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_PEAK_READ_TIME);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(VDSK_PEAK_READ_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_PEAK_WRITE_TIME);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(VDSK_PEAK_WRITE_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_GM_WRITES);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_GM_WRITES, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_GM_WRITE_OLAPS);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_GM_WRITE_OLAPS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_GM_WRITE_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_GM_WRITE_TIME, colInfo);

		// The two cache KB columns are BIGINT to match their long fields.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_READ_CACHE_KB);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(VDSK_READ_CACHE_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_WRITE_CACHE_KB);
		colInfo.setDataType(Types.BIGINT);
		m_colList.put(VDSK_WRITE_CACHE_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_READ_TRKS);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_READ_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_WRITE_TRKS);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_WRITE_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_WRITE_FAST_TRKS);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_WRITE_FAST_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_WRITE_THRU_TRKS);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_WRITE_THRU_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_WRITE_FLSH_TRKS);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_WRITE_FLSH_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_WRITE_OFLW_TRKS);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_WRITE_OFLW_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_PRESTAGE_TRKS);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_PRESTAGE_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_DESTAGE_TRKS);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_DESTAGE_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_READ_HIT_TRKS);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_READ_HIT_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_PRESTAGE_HIT_TRKS);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_PRESTAGE_HIT_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_DIRTY_WRITE_HIT_TRKS);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_DIRTY_WRITE_HIT_TRKS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_HOST_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_HOST_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(M_ACTIVITY);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(M_ACTIVITY, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_DATA_XFR_CNT);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_DATA_XFR_CNT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_DATA_XFR_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_DATA_XFR_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_UNALIGNED_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_UNALIGNED_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LC_READ_SEC);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_READ_SEC, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LC_WRITE_SEC);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_WRITE_SEC, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LC_WRITE_FAST_SEC);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_WRITE_FAST_SEC, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LC_WRITE_FLSH_SEC);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_WRITE_FLSH_SEC, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LC_WRITE_THRU_SEC);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_WRITE_THRU_SEC, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LC_DESTAGE_SEC);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_DESTAGE_SEC, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LC_READ_HIT_SEC);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_READ_HIT_SEC, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LC_DIRTY_WRITE_HIT_SEC);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_DIRTY_WRITE_HIT_SEC, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UC_READ_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(UC_READ_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LC_READ_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_READ_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UC_WRITE_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(UC_WRITE_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LC_WRITE_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_WRITE_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LC_PRESTAGE_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_PRESTAGE_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UC_STAGE_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(UC_STAGE_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LC_STAGE_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_STAGE_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UC_DESTAGE_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(UC_DESTAGE_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LC_DESTAGE_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_DESTAGE_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LC_PRESTAGE_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_PRESTAGE_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UC_STAGE_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(UC_STAGE_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LC_STAGE_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_STAGE_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UC_DESTAGE_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(UC_DESTAGE_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LC_DESTAGE_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LC_DESTAGE_TIME, colInfo);

		// The fullness columns are SMALLINT to match their short fields.
		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UC_PART_FULLNESS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(UC_PART_FULLNESS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LC_PART_FULLNESS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(LC_PART_FULLNESS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_UNMAP_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_UNMAP_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_UNMAP_KB);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_UNMAP_KB, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_UNMAP_TIME);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_UNMAP_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_PEAK_UNMAP_TIME);
		colInfo.setDataType(Types.INTEGER);
		m_colList.put(VDSK_PEAK_UNMAP_TIME, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VDSK_UNMAP_UNALIGNED_IO);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(VDSK_UNMAP_UNALIGNED_IO, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LC_POOL_FULLNESS);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(LC_POOL_FULLNESS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LC_POOL_FULLNESS_MAX);
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put(LC_POOL_FULLNESS_MAX, colInfo);

	} // static constructor

} // class TPrfTSvcMdiskGroupTable
