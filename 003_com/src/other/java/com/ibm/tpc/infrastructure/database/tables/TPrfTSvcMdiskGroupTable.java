package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Record or bean class representing RECORDs in T_PRF_T_SVC_MDISK_GROUP table
 */
public abstract class TPrfTSvcMdiskGroupTable extends DBTable
{

    /**
     * Table name
     */
    protected static final String TABLE_NM="T_PRF_T_SVC_MDISK_GROUP";


    /**
     * Hashtable maintains column info for this table
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * These fields are declared without initializers, so they hold Java's default of zero until a
     * setter or clear() runs. Before clear() a zero cannot be told apart from a stored zero.
     */
    protected int m_TimeId;

    protected int m_SnapshotId;

    protected int m_ElementId;

    protected int m_IntervalLen;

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


    /**
     * TIME_ID column field name. Column type is INT
     */
    public static final String TIME_ID="TIME_ID";
   
    /**
     * SNAPSHOT_ID column field name. Column type is INT
     */
    public static final String SNAPSHOT_ID="SNAPSHOT_ID";
   
    /**
     * ELEMENT_ID column field name. Column type is INT
     */
    public static final String ELEMENT_ID="ELEMENT_ID";
   
    /**
     * INTERVAL_LEN column field name. Column type is INT
     */
    public static final String INTERVAL_LEN="INTERVAL_LEN";
   
    /**
     * ZONE column field name. Column type is SMALLINT
     */
    public static final String ZONE="ZONE";
   
    /**
     * SAMPLE_TIME column field name. Column type is SMALLINT
     */
    public static final String SAMPLE_TIME="SAMPLE_TIME";
   
    /**
     * SAMPLE_NUM column field name. Column type is SMALLINT
     */
    public static final String SAMPLE_NUM="SAMPLE_NUM";
   
    /**
     * REC_ID column field name. Column type is INT
     */
    public static final String REC_ID="REC_ID";
   
    /**
     * NUM_MDISKS column field name. Column type is SMALLINT
     */
    public static final String NUM_MDISKS="NUM_MDISKS";
   
    /**
     * NUM_VDISKS column field name. Column type is SMALLINT
     */
    public static final String NUM_VDISKS="NUM_VDISKS";
   
    /**
     * MDSK_READ_IO column field name. Column type is FLOAT
     */
    public static final String MDSK_READ_IO="MDSK_READ_IO";
   
    /**
     * MDSK_WRITE_IO column field name. Column type is FLOAT
     */
    public static final String MDSK_WRITE_IO="MDSK_WRITE_IO";
   
    /**
     * MDSK_READ_KB column field name. Column type is FLOAT
     */
    public static final String MDSK_READ_KB="MDSK_READ_KB";
   
    /**
     * MDSK_WRITE_KB column field name. Column type is FLOAT
     */
    public static final String MDSK_WRITE_KB="MDSK_WRITE_KB";
   
    /**
     * MDSK_READ_E_TIME column field name. Column type is FLOAT
     */
    public static final String MDSK_READ_E_TIME="MDSK_READ_E_TIME";
   
    /**
     * MDSK_WRITE_E_TIME column field name. Column type is FLOAT
     */
    public static final String MDSK_WRITE_E_TIME="MDSK_WRITE_E_TIME";
   
    /**
     * MDSK_READ_Q_TIME column field name. Column type is FLOAT
     */
    public static final String MDSK_READ_Q_TIME="MDSK_READ_Q_TIME";
   
    /**
     * MDSK_WRITE_Q_TIME column field name. Column type is FLOAT
     */
    public static final String MDSK_WRITE_Q_TIME="MDSK_WRITE_Q_TIME";
   
    /**
     * VDSK_READ_IO column field name. Column type is FLOAT
     */
    public static final String VDSK_READ_IO="VDSK_READ_IO";
   
    /**
     * VDSK_WRITE_IO column field name. Column type is FLOAT
     */
    public static final String VDSK_WRITE_IO="VDSK_WRITE_IO";
   
    /**
     * VDSK_READ_KB column field name. Column type is FLOAT
     */
    public static final String VDSK_READ_KB="VDSK_READ_KB";
   
    /**
     * VDSK_WRITE_KB column field name. Column type is FLOAT
     */
    public static final String VDSK_WRITE_KB="VDSK_WRITE_KB";
   
    /**
     * VDSK_READ_TIME column field name. Column type is FLOAT
     */
    public static final String VDSK_READ_TIME="VDSK_READ_TIME";
   
    /**
     * VDSK_WRITE_TIME column field name. Column type is FLOAT
     */
    public static final String VDSK_WRITE_TIME="VDSK_WRITE_TIME";
   
    /**
     * MDSK_PEAK_READ_E_TIME column field name. Column type is BIGINT
     */
    public static final String MDSK_PEAK_READ_E_TIME="MDSK_PEAK_READ_E_TIME";
   
    /**
     * MDSK_PEAK_WRITE_E_TIME column field name. Column type is BIGINT
     */
    public static final String MDSK_PEAK_WRITE_E_TIME="MDSK_PEAK_WRITE_E_TIME";
   
    /**
     * MDSK_PEAK_READ_Q_TIME column field name. Column type is BIGINT
     */
    public static final String MDSK_PEAK_READ_Q_TIME="MDSK_PEAK_READ_Q_TIME";
   
    /**
     * MDSK_PEAK_WRITE_Q_TIME column field name. Column type is BIGINT
     */
    public static final String MDSK_PEAK_WRITE_Q_TIME="MDSK_PEAK_WRITE_Q_TIME";
   
    /**
     * DEV_ID column field name. Column type is INT
     */
    public static final String DEV_ID="DEV_ID";
   
    /**
     * MDSK_MAX_READ_IO column field name. Column type is FLOAT
     */
    public static final String MDSK_MAX_READ_IO="MDSK_MAX_READ_IO";
   
    /**
     * MDSK_MAX_WRITE_IO column field name. Column type is FLOAT
     */
    public static final String MDSK_MAX_WRITE_IO="MDSK_MAX_WRITE_IO";
   
    /**
     * MDSK_MAX_READ_E_TIME column field name. Column type is FLOAT
     */
    public static final String MDSK_MAX_READ_E_TIME="MDSK_MAX_READ_E_TIME";
   
    /**
     * MDSK_MAX_WRITE_E_TIME column field name. Column type is FLOAT
     */
    public static final String MDSK_MAX_WRITE_E_TIME="MDSK_MAX_WRITE_E_TIME";
   
    /**
     * VDSK_MAX_READ_IO column field name. Column type is FLOAT
     */
    public static final String VDSK_MAX_READ_IO="VDSK_MAX_READ_IO";
   
    /**
     * M_PRT_UTIL column field name. Column type is INT
     */
    public static final String M_PRT_UTIL="M_PRT_UTIL";
   
    /**
     * M_HA_UTIL column field name. Column type is INT
     */
    public static final String M_HA_UTIL="M_HA_UTIL";
   
    /**
     * M_SMP_UTIL column field name. Column type is INT
     */
    public static final String M_SMP_UTIL="M_SMP_UTIL";
   
    /**
     * M_BUS_UTIL column field name. Column type is INT
     */
    public static final String M_BUS_UTIL="M_BUS_UTIL";
   
    /**
     * M_DA_UTIL column field name. Column type is INT
     */
    public static final String M_DA_UTIL="M_DA_UTIL";
   
    /**
     * M_HDD_UTIL column field name. Column type is INT
     */
    public static final String M_HDD_UTIL="M_HDD_UTIL";
   
    /**
     * VDSK_PEAK_READ_TIME column field name. Column type is INT
     */
    public static final String VDSK_PEAK_READ_TIME="VDSK_PEAK_READ_TIME";
   
    /**
     * VDSK_PEAK_WRITE_TIME column field name. Column type is INT
     */
    public static final String VDSK_PEAK_WRITE_TIME="VDSK_PEAK_WRITE_TIME";
   
    /**
     * VDSK_GM_WRITES column field name. Column type is FLOAT
     */
    public static final String VDSK_GM_WRITES="VDSK_GM_WRITES";
   
    /**
     * VDSK_GM_WRITE_OLAPS column field name. Column type is FLOAT
     */
    public static final String VDSK_GM_WRITE_OLAPS="VDSK_GM_WRITE_OLAPS";
   
    /**
     * VDSK_GM_WRITE_TIME column field name. Column type is FLOAT
     */
    public static final String VDSK_GM_WRITE_TIME="VDSK_GM_WRITE_TIME";
   
    /**
     * VDSK_READ_CACHE_KB column field name. Column type is BIGINT
     */
    public static final String VDSK_READ_CACHE_KB="VDSK_READ_CACHE_KB";
   
    /**
     * VDSK_WRITE_CACHE_KB column field name. Column type is BIGINT
     */
    public static final String VDSK_WRITE_CACHE_KB="VDSK_WRITE_CACHE_KB";
   
    /**
     * VDSK_READ_TRKS column field name. Column type is FLOAT
     */
    public static final String VDSK_READ_TRKS="VDSK_READ_TRKS";
   
    /**
     * VDSK_WRITE_TRKS column field name. Column type is FLOAT
     */
    public static final String VDSK_WRITE_TRKS="VDSK_WRITE_TRKS";
   
    /**
     * VDSK_WRITE_FAST_TRKS column field name. Column type is FLOAT
     */
    public static final String VDSK_WRITE_FAST_TRKS="VDSK_WRITE_FAST_TRKS";
   
    /**
     * VDSK_WRITE_THRU_TRKS column field name. Column type is FLOAT
     */
    public static final String VDSK_WRITE_THRU_TRKS="VDSK_WRITE_THRU_TRKS";
   
    /**
     * VDSK_WRITE_FLSH_TRKS column field name. Column type is FLOAT
     */
    public static final String VDSK_WRITE_FLSH_TRKS="VDSK_WRITE_FLSH_TRKS";
   
    /**
     * VDSK_WRITE_OFLW_TRKS column field name. Column type is FLOAT
     */
    public static final String VDSK_WRITE_OFLW_TRKS="VDSK_WRITE_OFLW_TRKS";
   
    /**
     * VDSK_PRESTAGE_TRKS column field name. Column type is FLOAT
     */
    public static final String VDSK_PRESTAGE_TRKS="VDSK_PRESTAGE_TRKS";
   
    /**
     * VDSK_DESTAGE_TRKS column field name. Column type is FLOAT
     */
    public static final String VDSK_DESTAGE_TRKS="VDSK_DESTAGE_TRKS";
   
    /**
     * VDSK_READ_HIT_TRKS column field name. Column type is FLOAT
     */
    public static final String VDSK_READ_HIT_TRKS="VDSK_READ_HIT_TRKS";
   
    /**
     * VDSK_PRESTAGE_HIT_TRKS column field name. Column type is FLOAT
     */
    public static final String VDSK_PRESTAGE_HIT_TRKS="VDSK_PRESTAGE_HIT_TRKS";
   
    /**
     * VDSK_DIRTY_WRITE_HIT_TRKS column field name. Column type is FLOAT
     */
    public static final String VDSK_DIRTY_WRITE_HIT_TRKS="VDSK_DIRTY_WRITE_HIT_TRKS";
   
    /**
     * VDSK_HOST_TIME column field name. Column type is FLOAT
     */
    public static final String VDSK_HOST_TIME="VDSK_HOST_TIME";
   
    /**
     * M_ACTIVITY column field name. Column type is INT
     */
    public static final String M_ACTIVITY="M_ACTIVITY";
   

    static {
        // Each column gets its own new ColumnInfo object; only the local variable is reused
        // between entries. Registering a column twice under the same key would replace the earlier
        // entry, because Hashtable.put keeps one value per key.
        ColumnInfo colInfo = null;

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
        // Columns commented as FLOAT are registered as Types.DOUBLE, which matches the double
        // fields and getters. A new FLOAT column should follow the same mapping.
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

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MDSK_PEAK_READ_E_TIME);
        // BIGINT columns map to Types.BIGINT and to long fields. A column added here must agree in
        // type with its field, getter and setter.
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
        // The order of entries in this map is not the column order, because Hashtable does not
        // keep insertion order. Code that needs the column order has to use its own list.
        m_colList.put(M_ACTIVITY, colInfo);

    }

    /**
     * Return TIME_ID value. Column type is INT
     * @return TIME_ID int value
     */
    public int getTimeId() 
    {
        // Getters return the raw field, which may be the unset marker written by clear().
        return(m_TimeId);
    }
    
    /**
     * Return SNAPSHOT_ID value. Column type is INT
     * @return SNAPSHOT_ID int value
     */
    public int getSnapshotId() 
    {
        return(m_SnapshotId);
    }
    
    /**
     * Return ELEMENT_ID value. Column type is INT
     * @return ELEMENT_ID int value
     */
    public int getElementId() 
    {
        return(m_ElementId);
    }
    
    /**
     * Return INTERVAL_LEN value. Column type is INT
     * @return INTERVAL_LEN int value
     */
    public int getIntervalLen() 
    {
        return(m_IntervalLen);
    }
    
    /**
     * Return ZONE value. Column type is SMALLINT
     * @return ZONE short value
     */
    public short getZone() 
    {
        return(m_Zone);
    }
    
    /**
     * Return SAMPLE_TIME value. Column type is SMALLINT
     * @return SAMPLE_TIME short value
     */
    public short getSampleTime() 
    {
        return(m_SampleTime);
    }
    
    /**
     * Return SAMPLE_NUM value. Column type is SMALLINT
     * @return SAMPLE_NUM short value
     */
    public short getSampleNum() 
    {
        return(m_SampleNum);
    }
    
    /**
     * Return REC_ID value. Column type is INT
     * @return REC_ID int value
     */
    public int getRecId() 
    {
        return(m_RecId);
    }
    
    /**
     * Return NUM_MDISKS value. Column type is SMALLINT
     * @return NUM_MDISKS short value
     */
    public short getNumMdisks() 
    {
        return(m_NumMdisks);
    }
    
    /**
     * Return NUM_VDISKS value. Column type is SMALLINT
     * @return NUM_VDISKS short value
     */
    public short getNumVdisks() 
    {
        return(m_NumVdisks);
    }
    
    /**
     * Return MDSK_READ_IO value. Column type is FLOAT
     * @return MDSK_READ_IO double value
     */
    public double getMdskReadIo() 
    {
        return(m_MdskReadIo);
    }
    
    /**
     * Return MDSK_WRITE_IO value. Column type is FLOAT
     * @return MDSK_WRITE_IO double value
     */
    public double getMdskWriteIo() 
    {
        return(m_MdskWriteIo);
    }
    
    /**
     * Return MDSK_READ_KB value. Column type is FLOAT
     * @return MDSK_READ_KB double value
     */
    public double getMdskReadKb() 
    {
        return(m_MdskReadKb);
    }
    
    /**
     * Return MDSK_WRITE_KB value. Column type is FLOAT
     * @return MDSK_WRITE_KB double value
     */
    public double getMdskWriteKb() 
    {
        return(m_MdskWriteKb);
    }
    
    /**
     * Return MDSK_READ_E_TIME value. Column type is FLOAT
     * @return MDSK_READ_E_TIME double value
     */
    public double getMdskReadETime() 
    {
        return(m_MdskReadETime);
    }
    
    /**
     * Return MDSK_WRITE_E_TIME value. Column type is FLOAT
     * @return MDSK_WRITE_E_TIME double value
     */
    public double getMdskWriteETime() 
    {
        return(m_MdskWriteETime);
    }
    
    /**
     * Return MDSK_READ_Q_TIME value. Column type is FLOAT
     * @return MDSK_READ_Q_TIME double value
     */
    public double getMdskReadQTime() 
    {
        return(m_MdskReadQTime);
    }
    
    /**
     * Return MDSK_WRITE_Q_TIME value. Column type is FLOAT
     * @return MDSK_WRITE_Q_TIME double value
     */
    public double getMdskWriteQTime() 
    {
        return(m_MdskWriteQTime);
    }
    
    /**
     * Return VDSK_READ_IO value. Column type is FLOAT
     * @return VDSK_READ_IO double value
     */
    public double getVdskReadIo() 
    {
        return(m_VdskReadIo);
    }
    
    /**
     * Return VDSK_WRITE_IO value. Column type is FLOAT
     * @return VDSK_WRITE_IO double value
     */
    public double getVdskWriteIo() 
    {
        return(m_VdskWriteIo);
    }
    
    /**
     * Return VDSK_READ_KB value. Column type is FLOAT
     * @return VDSK_READ_KB double value
     */
    public double getVdskReadKb() 
    {
        return(m_VdskReadKb);
    }
    
    /**
     * Return VDSK_WRITE_KB value. Column type is FLOAT
     * @return VDSK_WRITE_KB double value
     */
    public double getVdskWriteKb() 
    {
        return(m_VdskWriteKb);
    }
    
    /**
     * Return VDSK_READ_TIME value. Column type is FLOAT
     * @return VDSK_READ_TIME double value
     */
    public double getVdskReadTime() 
    {
        return(m_VdskReadTime);
    }
    
    /**
     * Return VDSK_WRITE_TIME value. Column type is FLOAT
     * @return VDSK_WRITE_TIME double value
     */
    public double getVdskWriteTime() 
    {
        return(m_VdskWriteTime);
    }
    
    /**
     * Return MDSK_PEAK_READ_E_TIME value. Column type is BIGINT
     * @return MDSK_PEAK_READ_E_TIME long value
     */
    public long getMdskPeakReadETime() 
    {
        return(m_MdskPeakReadETime);
    }
    
    /**
     * Return MDSK_PEAK_WRITE_E_TIME value. Column type is BIGINT
     * @return MDSK_PEAK_WRITE_E_TIME long value
     */
    public long getMdskPeakWriteETime() 
    {
        return(m_MdskPeakWriteETime);
    }
    
    /**
     * Return MDSK_PEAK_READ_Q_TIME value. Column type is BIGINT
     * @return MDSK_PEAK_READ_Q_TIME long value
     */
    public long getMdskPeakReadQTime() 
    {
        return(m_MdskPeakReadQTime);
    }
    
    /**
     * Return MDSK_PEAK_WRITE_Q_TIME value. Column type is BIGINT
     * @return MDSK_PEAK_WRITE_Q_TIME long value
     */
    public long getMdskPeakWriteQTime() 
    {
        return(m_MdskPeakWriteQTime);
    }
    
    /**
     * Return DEV_ID value. Column type is INT
     * @return DEV_ID int value
     */
    public int getDevId() 
    {
        return(m_DevId);
    }
    
    /**
     * Return MDSK_MAX_READ_IO value. Column type is FLOAT
     * @return MDSK_MAX_READ_IO double value
     */
    public double getMdskMaxReadIo() 
    {
        return(m_MdskMaxReadIo);
    }
    
    /**
     * Return MDSK_MAX_WRITE_IO value. Column type is FLOAT
     * @return MDSK_MAX_WRITE_IO double value
     */
    public double getMdskMaxWriteIo() 
    {
        return(m_MdskMaxWriteIo);
    }
    
    /**
     * Return MDSK_MAX_READ_E_TIME value. Column type is FLOAT
     * @return MDSK_MAX_READ_E_TIME double value
     */
    public double getMdskMaxReadETime() 
    {
        return(m_MdskMaxReadETime);
    }
    
    /**
     * Return MDSK_MAX_WRITE_E_TIME value. Column type is FLOAT
     * @return MDSK_MAX_WRITE_E_TIME double value
     */
    public double getMdskMaxWriteETime() 
    {
        return(m_MdskMaxWriteETime);
    }
    
    /**
     * Return VDSK_MAX_READ_IO value. Column type is FLOAT
     * @return VDSK_MAX_READ_IO double value
     */
    public double getVdskMaxReadIo() 
    {
        return(m_VdskMaxReadIo);
    }
    
    /**
     * Return M_PRT_UTIL value. Column type is INT
     * @return M_PRT_UTIL int value
     */
    public int getMPrtUtil() 
    {
        return(m_MPrtUtil);
    }
    
    /**
     * Return M_HA_UTIL value. Column type is INT
     * @return M_HA_UTIL int value
     */
    public int getMHaUtil() 
    {
        return(m_MHaUtil);
    }
    
    /**
     * Return M_SMP_UTIL value. Column type is INT
     * @return M_SMP_UTIL int value
     */
    public int getMSmpUtil() 
    {
        return(m_MSmpUtil);
    }
    
    /**
     * Return M_BUS_UTIL value. Column type is INT
     * @return M_BUS_UTIL int value
     */
    public int getMBusUtil() 
    {
        return(m_MBusUtil);
    }
    
    /**
     * Return M_DA_UTIL value. Column type is INT
     * @return M_DA_UTIL int value
     */
    public int getMDaUtil() 
    {
        return(m_MDaUtil);
    }
    
    /**
     * Return M_HDD_UTIL value. Column type is INT
     * @return M_HDD_UTIL int value
     */
    public int getMHddUtil() 
    {
        return(m_MHddUtil);
    }
    
    /**
     * Return VDSK_PEAK_READ_TIME value. Column type is INT
     * @return VDSK_PEAK_READ_TIME int value
     */
    public int getVdskPeakReadTime() 
    {
        // Returns an int, whereas getMdskPeakReadETime returns a long; callers comparing the two
        // should widen to long first.
        return(m_VdskPeakReadTime);
    }
    
    /**
     * Return VDSK_PEAK_WRITE_TIME value. Column type is INT
     * @return VDSK_PEAK_WRITE_TIME int value
     */
    public int getVdskPeakWriteTime() 
    {
        return(m_VdskPeakWriteTime);
    }
    
    /**
     * Return VDSK_GM_WRITES value. Column type is FLOAT
     * @return VDSK_GM_WRITES double value
     */
    public double getVdskGmWrites() 
    {
        return(m_VdskGmWrites);
    }
    
    /**
     * Return VDSK_GM_WRITE_OLAPS value. Column type is FLOAT
     * @return VDSK_GM_WRITE_OLAPS double value
     */
    public double getVdskGmWriteOlaps() 
    {
        return(m_VdskGmWriteOlaps);
    }
    
    /**
     * Return VDSK_GM_WRITE_TIME value. Column type is FLOAT
     * @return VDSK_GM_WRITE_TIME double value
     */
    public double getVdskGmWriteTime() 
    {
        return(m_VdskGmWriteTime);
    }
    
    /**
     * Return VDSK_READ_CACHE_KB value. Column type is BIGINT
     * @return VDSK_READ_CACHE_KB long value
     */
    public long getVdskReadCacheKb() 
    {
        return(m_VdskReadCacheKb);
    }
    
    /**
     * Return VDSK_WRITE_CACHE_KB value. Column type is BIGINT
     * @return VDSK_WRITE_CACHE_KB long value
     */
    public long getVdskWriteCacheKb() 
    {
        return(m_VdskWriteCacheKb);
    }
    
    /**
     * Return VDSK_READ_TRKS value. Column type is FLOAT
     * @return VDSK_READ_TRKS double value
     */
    public double getVdskReadTrks() 
    {
        return(m_VdskReadTrks);
    }
    
    /**
     * Return VDSK_WRITE_TRKS value. Column type is FLOAT
     * @return VDSK_WRITE_TRKS double value
     */
    public double getVdskWriteTrks() 
    {
        return(m_VdskWriteTrks);
    }
    
    /**
     * Return VDSK_WRITE_FAST_TRKS value. Column type is FLOAT
     * @return VDSK_WRITE_FAST_TRKS double value
     */
    public double getVdskWriteFastTrks() 
    {
        return(m_VdskWriteFastTrks);
    }
    
    /**
     * Return VDSK_WRITE_THRU_TRKS value. Column type is FLOAT
     * @return VDSK_WRITE_THRU_TRKS double value
     */
    public double getVdskWriteThruTrks() 
    {
        return(m_VdskWriteThruTrks);
    }
    
    /**
     * Return VDSK_WRITE_FLSH_TRKS value. Column type is FLOAT
     * @return VDSK_WRITE_FLSH_TRKS double value
     */
    public double getVdskWriteFlshTrks() 
    {
        return(m_VdskWriteFlshTrks);
    }
    
    /**
     * Return VDSK_WRITE_OFLW_TRKS value. Column type is FLOAT
     * @return VDSK_WRITE_OFLW_TRKS double value
     */
    public double getVdskWriteOflwTrks() 
    {
        return(m_VdskWriteOflwTrks);
    }
    
    /**
     * Return VDSK_PRESTAGE_TRKS value. Column type is FLOAT
     * @return VDSK_PRESTAGE_TRKS double value
     */
    public double getVdskPrestageTrks() 
    {
        return(m_VdskPrestageTrks);
    }
    
    /**
     * Return VDSK_DESTAGE_TRKS value. Column type is FLOAT
     * @return VDSK_DESTAGE_TRKS double value
     */
    public double getVdskDestageTrks() 
    {
        return(m_VdskDestageTrks);
    }
    
    /**
     * Return VDSK_READ_HIT_TRKS value. Column type is FLOAT
     * @return VDSK_READ_HIT_TRKS double value
     */
    public double getVdskReadHitTrks() 
    {
        return(m_VdskReadHitTrks);
    }
    
    /**
     * Return VDSK_PRESTAGE_HIT_TRKS value. Column type is FLOAT
     * @return VDSK_PRESTAGE_HIT_TRKS double value
     */
    public double getVdskPrestageHitTrks() 
    {
        return(m_VdskPrestageHitTrks);
    }
    
    /**
     * Return VDSK_DIRTY_WRITE_HIT_TRKS value. Column type is FLOAT
     * @return VDSK_DIRTY_WRITE_HIT_TRKS double value
     */
    public double getVdskDirtyWriteHitTrks() 
    {
        return(m_VdskDirtyWriteHitTrks);
    }
    
    /**
     * Return VDSK_HOST_TIME value. Column type is FLOAT
     * @return VDSK_HOST_TIME double value
     */
    public double getVdskHostTime() 
    {
        return(m_VdskHostTime);
    }
    
    /**
     * Return M_ACTIVITY value. Column type is INT
     * @return M_ACTIVITY int value
     */
    public int getMActivity() 
    {
        return(m_MActivity);
    }
    
    /**
     * Sets TIME_ID value. Column type is INT
     * @param TimeId new value for Int to set
     */
    public void setTimeId(int TimeId) 
    {
        m_TimeId = TimeId;
    }
    
    /**
     * Sets SNAPSHOT_ID value. Column type is INT
     * @param SnapshotId new value for Int to set
     */
    public void setSnapshotId(int SnapshotId) 
    {
        m_SnapshotId = SnapshotId;
    }
    
    /**
     * Sets ELEMENT_ID value. Column type is INT
     * @param ElementId new value for Int to set
     */
    public void setElementId(int ElementId) 
    {
        m_ElementId = ElementId;
    }
    
    /**
     * Sets INTERVAL_LEN value. Column type is INT
     * @param IntervalLen new value for Int to set
     */
    public void setIntervalLen(int IntervalLen) 
    {
        m_IntervalLen = IntervalLen;
    }
    
    /**
     * Sets ZONE value. Column type is SMALLINT
     * @param Zone new value for Short to set
     */
    public void setZone(short Zone) 
    {
        // Setters store the value as given, with no range check. A caller that passes the type's
        // minimum value makes the column look unset.
        m_Zone = Zone;
    }
    
    /**
     * Sets SAMPLE_TIME value. Column type is SMALLINT
     * @param SampleTime new value for Short to set
     */
    public void setSampleTime(short SampleTime) 
    {
        m_SampleTime = SampleTime;
    }
    
    /**
     * Sets SAMPLE_NUM value. Column type is SMALLINT
     * @param SampleNum new value for Short to set
     */
    public void setSampleNum(short SampleNum) 
    {
        m_SampleNum = SampleNum;
    }
    
    /**
     * Sets REC_ID value. Column type is INT
     * @param RecId new value for Int to set
     */
    public void setRecId(int RecId) 
    {
        m_RecId = RecId;
    }
    
    /**
     * Sets NUM_MDISKS value. Column type is SMALLINT
     * @param NumMdisks new value for Short to set
     */
    public void setNumMdisks(short NumMdisks) 
    {
        // NUM_MDISKS is SMALLINT, so counts above 32767 do not fit. Narrowing an int to pass it
        // here wraps around silently in Java.
        m_NumMdisks = NumMdisks;
    }
    
    /**
     * Sets NUM_VDISKS value. Column type is SMALLINT
     * @param NumVdisks new value for Short to set
     */
    public void setNumVdisks(short NumVdisks) 
    {
        m_NumVdisks = NumVdisks;
    }
    
    /**
     * Sets MDSK_READ_IO value. Column type is FLOAT
     * @param MdskReadIo new value for Double to set
     */
    public void setMdskReadIo(double MdskReadIo) 
    {
        m_MdskReadIo = MdskReadIo;
    }
    
    /**
     * Sets MDSK_WRITE_IO value. Column type is FLOAT
     * @param MdskWriteIo new value for Double to set
     */
    public void setMdskWriteIo(double MdskWriteIo) 
    {
        m_MdskWriteIo = MdskWriteIo;
    }
    
    /**
     * Sets MDSK_READ_KB value. Column type is FLOAT
     * @param MdskReadKb new value for Double to set
     */
    public void setMdskReadKb(double MdskReadKb) 
    {
        m_MdskReadKb = MdskReadKb;
    }
    
    /**
     * Sets MDSK_WRITE_KB value. Column type is FLOAT
     * @param MdskWriteKb new value for Double to set
     */
    public void setMdskWriteKb(double MdskWriteKb) 
    {
        m_MdskWriteKb = MdskWriteKb;
    }
    
    /**
     * Sets MDSK_READ_E_TIME value. Column type is FLOAT
     * @param MdskReadETime new value for Double to set
     */
    public void setMdskReadETime(double MdskReadETime) 
    {
        m_MdskReadETime = MdskReadETime;
    }
    
    /**
     * Sets MDSK_WRITE_E_TIME value. Column type is FLOAT
     * @param MdskWriteETime new value for Double to set
     */
    public void setMdskWriteETime(double MdskWriteETime) 
    {
        m_MdskWriteETime = MdskWriteETime;
    }
    
    /**
     * Sets MDSK_READ_Q_TIME value. Column type is FLOAT
     * @param MdskReadQTime new value for Double to set
     */
    public void setMdskReadQTime(double MdskReadQTime) 
    {
        m_MdskReadQTime = MdskReadQTime;
    }
    
    /**
     * Sets MDSK_WRITE_Q_TIME value. Column type is FLOAT
     * @param MdskWriteQTime new value for Double to set
     */
    public void setMdskWriteQTime(double MdskWriteQTime) 
    {
        m_MdskWriteQTime = MdskWriteQTime;
    }
    
    /**
     * Sets VDSK_READ_IO value. Column type is FLOAT
     * @param VdskReadIo new value for Double to set
     */
    public void setVdskReadIo(double VdskReadIo) 
    {
        m_VdskReadIo = VdskReadIo;
    }
    
    /**
     * Sets VDSK_WRITE_IO value. Column type is FLOAT
     * @param VdskWriteIo new value for Double to set
     */
    public void setVdskWriteIo(double VdskWriteIo) 
    {
        m_VdskWriteIo = VdskWriteIo;
    }
    
    /**
     * Sets VDSK_READ_KB value. Column type is FLOAT
     * @param VdskReadKb new value for Double to set
     */
    public void setVdskReadKb(double VdskReadKb) 
    {
        m_VdskReadKb = VdskReadKb;
    }
    
    /**
     * Sets VDSK_WRITE_KB value. Column type is FLOAT
     * @param VdskWriteKb new value for Double to set
     */
    public void setVdskWriteKb(double VdskWriteKb) 
    {
        m_VdskWriteKb = VdskWriteKb;
    }
    
    /**
     * Sets VDSK_READ_TIME value. Column type is FLOAT
     * @param VdskReadTime new value for Double to set
     */
    public void setVdskReadTime(double VdskReadTime) 
    {
        m_VdskReadTime = VdskReadTime;
    }
    
    /**
     * Sets VDSK_WRITE_TIME value. Column type is FLOAT
     * @param VdskWriteTime new value for Double to set
     */
    public void setVdskWriteTime(double VdskWriteTime) 
    {
        m_VdskWriteTime = VdskWriteTime;
    }
    
    /**
     * Sets MDSK_PEAK_READ_E_TIME value. Column type is BIGINT
     * @param MdskPeakReadETime new value for Long to set
     */
    public void setMdskPeakReadETime(long MdskPeakReadETime) 
    {
        m_MdskPeakReadETime = MdskPeakReadETime;
    }
    
    /**
     * Sets MDSK_PEAK_WRITE_E_TIME value. Column type is BIGINT
     * @param MdskPeakWriteETime new value for Long to set
     */
    public void setMdskPeakWriteETime(long MdskPeakWriteETime) 
    {
        m_MdskPeakWriteETime = MdskPeakWriteETime;
    }
    
    /**
     * Sets MDSK_PEAK_READ_Q_TIME value. Column type is BIGINT
     * @param MdskPeakReadQTime new value for Long to set
     */
    public void setMdskPeakReadQTime(long MdskPeakReadQTime) 
    {
        m_MdskPeakReadQTime = MdskPeakReadQTime;
    }
    
    /**
     * Sets MDSK_PEAK_WRITE_Q_TIME value. Column type is BIGINT
     * @param MdskPeakWriteQTime new value for Long to set
     */
    public void setMdskPeakWriteQTime(long MdskPeakWriteQTime) 
    {
        m_MdskPeakWriteQTime = MdskPeakWriteQTime;
    }
    
    /**
     * Sets DEV_ID value. Column type is INT
     * @param DevId new value for Int to set
     */
    public void setDevId(int DevId) 
    {
        m_DevId = DevId;
    }
    
    /**
     * Sets MDSK_MAX_READ_IO value. Column type is FLOAT
     * @param MdskMaxReadIo new value for Double to set
     */
    public void setMdskMaxReadIo(double MdskMaxReadIo) 
    {
        m_MdskMaxReadIo = MdskMaxReadIo;
    }
    
    /**
     * Sets MDSK_MAX_WRITE_IO value. Column type is FLOAT
     * @param MdskMaxWriteIo new value for Double to set
     */
    public void setMdskMaxWriteIo(double MdskMaxWriteIo) 
    {
        m_MdskMaxWriteIo = MdskMaxWriteIo;
    }
    
    /**
     * Sets MDSK_MAX_READ_E_TIME value. Column type is FLOAT
     * @param MdskMaxReadETime new value for Double to set
     */
    public void setMdskMaxReadETime(double MdskMaxReadETime) 
    {
        m_MdskMaxReadETime = MdskMaxReadETime;
    }
    
    /**
     * Sets MDSK_MAX_WRITE_E_TIME value. Column type is FLOAT
     * @param MdskMaxWriteETime new value for Double to set
     */
    public void setMdskMaxWriteETime(double MdskMaxWriteETime) 
    {
        m_MdskMaxWriteETime = MdskMaxWriteETime;
    }
    
    /**
     * Sets VDSK_MAX_READ_IO value. Column type is FLOAT
     * @param VdskMaxReadIo new value for Double to set
     */
    public void setVdskMaxReadIo(double VdskMaxReadIo) 
    {
        m_VdskMaxReadIo = VdskMaxReadIo;
    }
    
    /**
     * Sets M_PRT_UTIL value. Column type is INT
     * @param MPrtUtil new value for Int to set
     */
    public void setMPrtUtil(int MPrtUtil) 
    {
        m_MPrtUtil = MPrtUtil;
    }
    
    /**
     * Sets M_HA_UTIL value. Column type is INT
     * @param MHaUtil new value for Int to set
     */
    public void setMHaUtil(int MHaUtil) 
    {
        m_MHaUtil = MHaUtil;
    }
    
    /**
     * Sets M_SMP_UTIL value. Column type is INT
     * @param MSmpUtil new value for Int to set
     */
    public void setMSmpUtil(int MSmpUtil) 
    {
        m_MSmpUtil = MSmpUtil;
    }
    
    /**
     * Sets M_BUS_UTIL value. Column type is INT
     * @param MBusUtil new value for Int to set
     */
    public void setMBusUtil(int MBusUtil) 
    {
        m_MBusUtil = MBusUtil;
    }
    
    /**
     * Sets M_DA_UTIL value. Column type is INT
     * @param MDaUtil new value for Int to set
     */
    public void setMDaUtil(int MDaUtil) 
    {
        m_MDaUtil = MDaUtil;
    }
    
    /**
     * Sets M_HDD_UTIL value. Column type is INT
     * @param MHddUtil new value for Int to set
     */
    public void setMHddUtil(int MHddUtil) 
    {
        m_MHddUtil = MHddUtil;
    }
    
    /**
     * Sets VDSK_PEAK_READ_TIME value. Column type is INT
     * @param VdskPeakReadTime new value for Int to set
     */
    public void setVdskPeakReadTime(int VdskPeakReadTime) 
    {
        // VDSK_PEAK_READ_TIME is an INT column, unlike the MDSK_PEAK time columns, which are
        // BIGINT and long.
        m_VdskPeakReadTime = VdskPeakReadTime;
    }
    
    /**
     * Sets VDSK_PEAK_WRITE_TIME value. Column type is INT
     * @param VdskPeakWriteTime new value for Int to set
     */
    public void setVdskPeakWriteTime(int VdskPeakWriteTime) 
    {
        m_VdskPeakWriteTime = VdskPeakWriteTime;
    }
    
    /**
     * Sets VDSK_GM_WRITES value. Column type is FLOAT
     * @param VdskGmWrites new value for Double to set
     */
    public void setVdskGmWrites(double VdskGmWrites) 
    {
        m_VdskGmWrites = VdskGmWrites;
    }
    
    /**
     * Sets VDSK_GM_WRITE_OLAPS value. Column type is FLOAT
     * @param VdskGmWriteOlaps new value for Double to set
     */
    public void setVdskGmWriteOlaps(double VdskGmWriteOlaps) 
    {
        m_VdskGmWriteOlaps = VdskGmWriteOlaps;
    }
    
    /**
     * Sets VDSK_GM_WRITE_TIME value. Column type is FLOAT
     * @param VdskGmWriteTime new value for Double to set
     */
    public void setVdskGmWriteTime(double VdskGmWriteTime) 
    {
        m_VdskGmWriteTime = VdskGmWriteTime;
    }
    
    /**
     * Sets VDSK_READ_CACHE_KB value. Column type is BIGINT
     * @param VdskReadCacheKb new value for Long to set
     */
    public void setVdskReadCacheKb(long VdskReadCacheKb) 
    {
        // The cache sizes are BIGINT and kept as long, so values beyond the int range are
        // preserved.
        m_VdskReadCacheKb = VdskReadCacheKb;
    }
    
    /**
     * Sets VDSK_WRITE_CACHE_KB value. Column type is BIGINT
     * @param VdskWriteCacheKb new value for Long to set
     */
    public void setVdskWriteCacheKb(long VdskWriteCacheKb) 
    {
        m_VdskWriteCacheKb = VdskWriteCacheKb;
    }
    
    /**
     * Sets VDSK_READ_TRKS value. Column type is FLOAT
     * @param VdskReadTrks new value for Double to set
     */
    public void setVdskReadTrks(double VdskReadTrks) 
    {
        m_VdskReadTrks = VdskReadTrks;
    }
    
    /**
     * Sets VDSK_WRITE_TRKS value. Column type is FLOAT
     * @param VdskWriteTrks new value for Double to set
     */
    public void setVdskWriteTrks(double VdskWriteTrks) 
    {
        m_VdskWriteTrks = VdskWriteTrks;
    }
    
    /**
     * Sets VDSK_WRITE_FAST_TRKS value. Column type is FLOAT
     * @param VdskWriteFastTrks new value for Double to set
     */
    public void setVdskWriteFastTrks(double VdskWriteFastTrks) 
    {
        m_VdskWriteFastTrks = VdskWriteFastTrks;
    }
    
    /**
     * Sets VDSK_WRITE_THRU_TRKS value. Column type is FLOAT
     * @param VdskWriteThruTrks new value for Double to set
     */
    public void setVdskWriteThruTrks(double VdskWriteThruTrks) 
    {
        m_VdskWriteThruTrks = VdskWriteThruTrks;
    }
    
    /**
     * Sets VDSK_WRITE_FLSH_TRKS value. Column type is FLOAT
     * @param VdskWriteFlshTrks new value for Double to set
     */
    public void setVdskWriteFlshTrks(double VdskWriteFlshTrks) 
    {
        m_VdskWriteFlshTrks = VdskWriteFlshTrks;
    }
    
    /**
     * Sets VDSK_WRITE_OFLW_TRKS value. Column type is FLOAT
     * @param VdskWriteOflwTrks new value for Double to set
     */
    public void setVdskWriteOflwTrks(double VdskWriteOflwTrks) 
    {
        m_VdskWriteOflwTrks = VdskWriteOflwTrks;
    }
    
    /**
     * Sets VDSK_PRESTAGE_TRKS value. Column type is FLOAT
     * @param VdskPrestageTrks new value for Double to set
     */
    public void setVdskPrestageTrks(double VdskPrestageTrks) 
    {
        m_VdskPrestageTrks = VdskPrestageTrks;
    }
    
    /**
     * Sets VDSK_DESTAGE_TRKS value. Column type is FLOAT
     * @param VdskDestageTrks new value for Double to set
     */
    public void setVdskDestageTrks(double VdskDestageTrks) 
    {
        m_VdskDestageTrks = VdskDestageTrks;
    }
    
    /**
     * Sets VDSK_READ_HIT_TRKS value. Column type is FLOAT
     * @param VdskReadHitTrks new value for Double to set
     */
    public void setVdskReadHitTrks(double VdskReadHitTrks) 
    {
        m_VdskReadHitTrks = VdskReadHitTrks;
    }
    
    /**
     * Sets VDSK_PRESTAGE_HIT_TRKS value. Column type is FLOAT
     * @param VdskPrestageHitTrks new value for Double to set
     */
    public void setVdskPrestageHitTrks(double VdskPrestageHitTrks) 
    {
        m_VdskPrestageHitTrks = VdskPrestageHitTrks;
    }
    
    /**
     * Sets VDSK_DIRTY_WRITE_HIT_TRKS value. Column type is FLOAT
     * @param VdskDirtyWriteHitTrks new value for Double to set
     */
    public void setVdskDirtyWriteHitTrks(double VdskDirtyWriteHitTrks) 
    {
        m_VdskDirtyWriteHitTrks = VdskDirtyWriteHitTrks;
    }
    
    /**
     * Sets VDSK_HOST_TIME value. Column type is FLOAT
     * @param VdskHostTime new value for Double to set
     */
    public void setVdskHostTime(double VdskHostTime) 
    {
        m_VdskHostTime = VdskHostTime;
    }
    
    /**
     * Sets M_ACTIVITY value. Column type is INT
     * @param MActivity new value for Int to set
     */
    public void setMActivity(int MActivity) 
    {
        m_MActivity = MActivity;
    }
    
    /**
     * Writes one "NAME:<tab><tab>value" line per column, in declaration order. Unset columns print
     * their raw minimum-value markers, for example -2147483648 for an int or 4.9E-324 for a
     * double.
     */
    @Override
    public String toString() 
    {
        // The values are read through the getters, so a subclass that overrides a getter changes
        // what this method prints.
        StringBuffer output = new StringBuffer();
        output.append("TIME_ID:\t\t");
        output.append(getTimeId());
        output.append("\n");
        
        output.append("SNAPSHOT_ID:\t\t");
        output.append(getSnapshotId());
        output.append("\n");
        
        output.append("ELEMENT_ID:\t\t");
        output.append(getElementId());
        output.append("\n");
        
        output.append("INTERVAL_LEN:\t\t");
        output.append(getIntervalLen());
        output.append("\n");
        
        output.append("ZONE:\t\t");
        // getZone returns a short, which StringBuffer.append takes through the int overload and
        // prints as a number.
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
        
        output.append("MDSK_MAX_READ_IO:\t\t");
        output.append(getMdskMaxReadIo());
        output.append("\n");
        
        output.append("MDSK_MAX_WRITE_IO:\t\t");
        output.append(getMdskMaxWriteIo());
        output.append("\n");
        
        output.append("MDSK_MAX_READ_E_TIME:\t\t");
        output.append(getMdskMaxReadETime());
        output.append("\n");
        
        output.append("MDSK_MAX_WRITE_E_TIME:\t\t");
        output.append(getMdskMaxWriteETime());
        output.append("\n");
        
        output.append("VDSK_MAX_READ_IO:\t\t");
        output.append(getVdskMaxReadIo());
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
        
        // Every line, including the last one, ends with a newline.
        return output.toString();
    }
    
    /**
     * Reset all column values to their unset markers so bean attributes can be reused.
     */
    public void clear() 
    {
        // Every column is reset to the minimum value of its Java type, so "unset" can be told
        // apart from a real zero. Code that tests for an unset column must compare against the
        // exact marker for that field's type.
        m_TimeId = Integer.MIN_VALUE;

        m_SnapshotId = Integer.MIN_VALUE;

        m_ElementId = Integer.MIN_VALUE;

        m_IntervalLen = Integer.MIN_VALUE;

        // The SMALLINT columns are held as short, so their marker is Short.MIN_VALUE (-32768)
        // rather than Integer.MIN_VALUE.
        m_Zone = Short.MIN_VALUE;

        m_SampleTime = Short.MIN_VALUE;

        m_SampleNum = Short.MIN_VALUE;

        m_RecId = Integer.MIN_VALUE;

        m_NumMdisks = Short.MIN_VALUE;

        m_NumVdisks = Short.MIN_VALUE;

        // Double.MIN_VALUE is the smallest positive double, not the most negative one. For double
        // columns the unset marker is therefore a tiny positive number, and a test such as "value
        // < 0" will not detect it.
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

        // The long columns use Long.MIN_VALUE as their marker. A test written for int columns with
        // Integer.MIN_VALUE will not match these fields.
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

        // This is the last column. A column added to the table also needs an entry here, in the
        // static initializer, in toString, and in a getter and setter.
        m_MActivity = Integer.MIN_VALUE;

    }

    /**
     * @return table name
     */
    public static String getTablename() 
    {
        // Returns the same value as the TABLE_NM constant that is stored in every ColumnInfo here.
        return TABLE_NM;
    }

    /**
     * Lookup is by exact column name, for example TIME_ID, and Hashtable.get returns null for a
     * name that is not registered. A null name makes Hashtable throw NullPointerException.
     */
    public static ColumnInfo getColumnInfo(String colName) {
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Returns a copy of the table made with Hashtable.clone, so callers can add or remove entries
     * without changing the shared map. The copy is shallow, so the ColumnInfo objects inside it
     * are the same shared instances, and changing one of them affects every user.
     */
    public static Hashtable getColumns() {
        return (Hashtable)m_colList.clone();
    }

}
