package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TPrfTXivPoolTable extends DBTable
{
    //<EDMBeanClassDeclaration>
    /** property: TimeId */
    protected int m_TimeId;

    /** property: SnapshotId */
    protected int m_SnapshotId;

    /** property: DevId */
    protected int m_DevId;

    /** property: ElementId */
    protected int m_ElementId;

    /** property: IntervalLen */
    protected int m_IntervalLen;

    /** property: Zone */
    protected short m_Zone;

    /** property: SampleTime */
    protected short m_SampleTime;

    /** property: SampleNum */
    protected short m_SampleNum;

    /** property: RecId */
    protected int m_RecId;

    /** property: NumVols */
    protected int m_NumVols;

    /** property: ReadIo */
    protected double m_ReadIo;

    /** property: WriteIo */
    protected double m_WriteIo;

    /** property: ReadHits */
    protected double m_ReadHits;

    /** property: WriteHits */
    protected double m_WriteHits;

    /** property: ReadKb */
    protected double m_ReadKb;

    /** property: WriteKb */
    protected double m_WriteKb;

    /** property: ReadTime */
    protected double m_ReadTime;

    /** property: WriteTime */
    protected double m_WriteTime;

    /** property: IoRdHitSml */
    protected short m_IoRdHitSml;

    /** property: IoRdHitMed */
    protected short m_IoRdHitMed;

    /** property: IoRdHitLrg */
    protected short m_IoRdHitLrg;

    /** property: IoRdHitHug */
    protected short m_IoRdHitHug;

    /** property: IoRdMisSml */
    protected short m_IoRdMisSml;

    /** property: IoRdMisMed */
    protected short m_IoRdMisMed;

    /** property: IoRdMisLrg */
    protected short m_IoRdMisLrg;

    /** property: IoRdMisHug */
    protected short m_IoRdMisHug;

    /** property: IoWrHitSml */
    protected short m_IoWrHitSml;

    /** property: IoWrHitMed */
    protected short m_IoWrHitMed;

    /** property: IoWrHitLrg */
    protected short m_IoWrHitLrg;

    /** property: IoWrHitHug */
    protected short m_IoWrHitHug;

    /** property: IoWrMisSml */
    protected short m_IoWrMisSml;

    /** property: IoWrMisMed */
    protected short m_IoWrMisMed;

    /** property: IoWrMisLrg */
    protected short m_IoWrMisLrg;

    /** property: IoWrMisHug */
    protected short m_IoWrMisHug;

    /** property: KbRdHitSml */
    protected short m_KbRdHitSml;

    /** property: KbRdHitMed */
    protected short m_KbRdHitMed;

    /** property: KbRdHitLrg */
    protected short m_KbRdHitLrg;

    /** property: KbRdHitHug */
    protected short m_KbRdHitHug;

    /** property: KbRdMisSml */
    protected short m_KbRdMisSml;

    /** property: KbRdMisMed */
    protected short m_KbRdMisMed;

    /** property: KbRdMisLrg */
    protected short m_KbRdMisLrg;

    /** property: KbRdMisHug */
    protected short m_KbRdMisHug;

    /** property: KbWrHitSml */
    protected short m_KbWrHitSml;

    /** property: KbWrHitMed */
    protected short m_KbWrHitMed;

    /** property: KbWrHitLrg */
    protected short m_KbWrHitLrg;

    /** property: KbWrHitHug */
    protected short m_KbWrHitHug;

    /** property: KbWrMisSml */
    protected short m_KbWrMisSml;

    /** property: KbWrMisMed */
    protected short m_KbWrMisMed;

    /** property: KbWrMisLrg */
    protected short m_KbWrMisLrg;

    /** property: KbWrMisHug */
    protected short m_KbWrMisHug;

    /** property: TmRdHitSml */
    protected short m_TmRdHitSml;

    /** property: TmRdHitMed */
    protected short m_TmRdHitMed;

    /** property: TmRdHitLrg */
    protected short m_TmRdHitLrg;

    /** property: TmRdHitHug */
    protected short m_TmRdHitHug;

    /** property: TmRdMisSml */
    protected short m_TmRdMisSml;

    /** property: TmRdMisMed */
    protected short m_TmRdMisMed;

    /** property: TmRdMisLrg */
    protected short m_TmRdMisLrg;

    /** property: TmRdMisHug */
    protected short m_TmRdMisHug;

    /** property: TmWrHitSml */
    protected short m_TmWrHitSml;

    /** property: TmWrHitMed */
    protected short m_TmWrHitMed;

    /** property: TmWrHitLrg */
    protected short m_TmWrHitLrg;

    /** property: TmWrHitHug */
    protected short m_TmWrHitHug;

    /** property: TmWrMisSml */
    protected short m_TmWrMisSml;

    /** property: TmWrMisMed */
    protected short m_TmWrMisMed;

    /** property: TmWrMisLrg */
    protected short m_TmWrMisLrg;

    /** property: TmWrMisHug */
    protected short m_TmWrMisHug;

    /** property: ReadSsdHits */
    protected double m_ReadSsdHits;

    /** property: IoRdSsdhitSml */
    protected short m_IoRdSsdhitSml;

    /** property: IoRdSsdhitMed */
    protected short m_IoRdSsdhitMed;

    /** property: IoRdSsdhitLrg */
    protected short m_IoRdSsdhitLrg;

    /** property: IoRdSsdhitHug */
    protected short m_IoRdSsdhitHug;

    /** property: KbRdSsdhitSml */
    protected short m_KbRdSsdhitSml;

    /** property: KbRdSsdhitMed */
    protected short m_KbRdSsdhitMed;

    /** property: KbRdSsdhitLrg */
    protected short m_KbRdSsdhitLrg;

    /** property: KbRdSsdhitHug */
    protected short m_KbRdSsdhitHug;

    /** property: TmRdSsdhitSml */
    protected short m_TmRdSsdhitSml;

    /** property: TmRdSsdhitMed */
    protected short m_TmRdSsdhitMed;

    /** property: TmRdSsdhitLrg */
    protected short m_TmRdSsdhitLrg;

    /** property: TmRdSsdhitHug */
    protected short m_TmRdSsdhitHug;

    /** property: MPrtUtil */
    protected int m_MPrtUtil;

    /** property: MHaUtil */
    protected int m_MHaUtil;

    /** property: MImUtil */
    protected int m_MImUtil;

    /** property: MDmUtil */
    protected int m_MDmUtil;

    /** property: MBusUtil */
    protected int m_MBusUtil;

    /** property: MHddUtil */
    protected int m_MHddUtil;

    /** property: MActivity */
    protected int m_MActivity;

    //</EDMBeanClassDeclaration>

    protected static final String TABLE_NM = "T_PRF_T_XIV_POOL";

    /**
     * Shared by every instance and subclass. It is filled once in the static block below and only
     * read afterwards. It is keyed by the upper-case column name, which is also the value of the
     * matching String constant declared further down. Hashtable synchronizes each call, so
     * concurrent lookups through getColumnInfo need no extra locking.
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * Runs once when the class is first loaded, before any static accessor can be called, so
     * getColumnInfo and getColumns always see the complete set of entries. Every block creates a
     * fresh ColumnInfo before filling it. Reusing the previous object instead would make all keys
     * point at one object holding the last column's settings. Each key must equal the name set on
     * its ColumnInfo and the value of the matching constant, or lookups through those constants
     * return null.
     */
    static
    {
        //<EDMBeanMetaDataDeclaration>

        /* T_PRF_T_XIV_POOL.TIME_ID */
        ColumnInfo colInfo = new ColumnInfo();
        // This literal must stay equal to TABLE_NM, so that the metadata and getTablename name the
        // same table.
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("TIME_ID");
        // The JDBC type here matches the Java field type: INTEGER columns are held in int fields.
        colInfo.setDataType(java.sql.Types.INTEGER);
        // Hashtable.put replaces any earlier entry with the same key. A repeated column name would
        // therefore keep only its last definition.
        m_colList.put("TIME_ID", colInfo);

        /* T_PRF_T_XIV_POOL.SNAPSHOT_ID */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("SNAPSHOT_ID");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("SNAPSHOT_ID", colInfo);

        /* T_PRF_T_XIV_POOL.DEV_ID */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("DEV_ID");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("DEV_ID", colInfo);

        /* T_PRF_T_XIV_POOL.ELEMENT_ID */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("ELEMENT_ID");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("ELEMENT_ID", colInfo);

        /* T_PRF_T_XIV_POOL.INTERVAL_LEN */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("INTERVAL_LEN");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("INTERVAL_LEN", colInfo);

        /* T_PRF_T_XIV_POOL.ZONE */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("ZONE");
        // SMALLINT columns are held in short fields, so their values range from -32768 to 32767.
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("ZONE", colInfo);

        /* T_PRF_T_XIV_POOL.SAMPLE_TIME */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("SAMPLE_TIME");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("SAMPLE_TIME", colInfo);

        /* T_PRF_T_XIV_POOL.SAMPLE_NUM */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("SAMPLE_NUM");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("SAMPLE_NUM", colInfo);

        /* T_PRF_T_XIV_POOL.REC_ID */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("REC_ID");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("REC_ID", colInfo);

        /* T_PRF_T_XIV_POOL.NUM_VOLS */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("NUM_VOLS");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("NUM_VOLS", colInfo);

        /* T_PRF_T_XIV_POOL.READ_IO */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("READ_IO");
        // DOUBLE columns are held in double fields.
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("READ_IO", colInfo);

        /* T_PRF_T_XIV_POOL.WRITE_IO */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("WRITE_IO");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("WRITE_IO", colInfo);

        /* T_PRF_T_XIV_POOL.READ_HITS */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("READ_HITS");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("READ_HITS", colInfo);

        /* T_PRF_T_XIV_POOL.WRITE_HITS */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("WRITE_HITS");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("WRITE_HITS", colInfo);

        /* T_PRF_T_XIV_POOL.READ_KB */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("READ_KB");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("READ_KB", colInfo);

        /* T_PRF_T_XIV_POOL.WRITE_KB */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("WRITE_KB");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("WRITE_KB", colInfo);

        /* T_PRF_T_XIV_POOL.READ_TIME */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("READ_TIME");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("READ_TIME", colInfo);

        /* T_PRF_T_XIV_POOL.WRITE_TIME */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("WRITE_TIME");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("WRITE_TIME", colInfo);

        /* T_PRF_T_XIV_POOL.IO_RD_HIT_SML */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("IO_RD_HIT_SML");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        // All size-bucket columns from here on are SMALLINT and are backed by short properties.
        // Values outside the short range cannot be passed to their setters without an explicit
        // cast, which wraps them.
        m_colList.put("IO_RD_HIT_SML", colInfo);

        /* T_PRF_T_XIV_POOL.IO_RD_HIT_MED */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("IO_RD_HIT_MED");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("IO_RD_HIT_MED", colInfo);

        /* T_PRF_T_XIV_POOL.IO_RD_HIT_LRG */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("IO_RD_HIT_LRG");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("IO_RD_HIT_LRG", colInfo);

        /* T_PRF_T_XIV_POOL.IO_RD_HIT_HUG */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("IO_RD_HIT_HUG");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("IO_RD_HIT_HUG", colInfo);

        /* T_PRF_T_XIV_POOL.IO_RD_MIS_SML */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("IO_RD_MIS_SML");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("IO_RD_MIS_SML", colInfo);

        /* T_PRF_T_XIV_POOL.IO_RD_MIS_MED */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("IO_RD_MIS_MED");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("IO_RD_MIS_MED", colInfo);

        /* T_PRF_T_XIV_POOL.IO_RD_MIS_LRG */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("IO_RD_MIS_LRG");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("IO_RD_MIS_LRG", colInfo);

        /* T_PRF_T_XIV_POOL.IO_RD_MIS_HUG */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("IO_RD_MIS_HUG");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("IO_RD_MIS_HUG", colInfo);

        /* T_PRF_T_XIV_POOL.IO_WR_HIT_SML */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("IO_WR_HIT_SML");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("IO_WR_HIT_SML", colInfo);

        /* T_PRF_T_XIV_POOL.IO_WR_HIT_MED */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("IO_WR_HIT_MED");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("IO_WR_HIT_MED", colInfo);

        /* T_PRF_T_XIV_POOL.IO_WR_HIT_LRG */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("IO_WR_HIT_LRG");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("IO_WR_HIT_LRG", colInfo);

        /* T_PRF_T_XIV_POOL.IO_WR_HIT_HUG */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("IO_WR_HIT_HUG");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("IO_WR_HIT_HUG", colInfo);

        /* T_PRF_T_XIV_POOL.IO_WR_MIS_SML */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("IO_WR_MIS_SML");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("IO_WR_MIS_SML", colInfo);

        /* T_PRF_T_XIV_POOL.IO_WR_MIS_MED */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("IO_WR_MIS_MED");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("IO_WR_MIS_MED", colInfo);

        /* T_PRF_T_XIV_POOL.IO_WR_MIS_LRG */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("IO_WR_MIS_LRG");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("IO_WR_MIS_LRG", colInfo);

        /* T_PRF_T_XIV_POOL.IO_WR_MIS_HUG */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("IO_WR_MIS_HUG");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("IO_WR_MIS_HUG", colInfo);

        /* T_PRF_T_XIV_POOL.KB_RD_HIT_SML */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("KB_RD_HIT_SML");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("KB_RD_HIT_SML", colInfo);

        /* T_PRF_T_XIV_POOL.KB_RD_HIT_MED */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("KB_RD_HIT_MED");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("KB_RD_HIT_MED", colInfo);

        /* T_PRF_T_XIV_POOL.KB_RD_HIT_LRG */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("KB_RD_HIT_LRG");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("KB_RD_HIT_LRG", colInfo);

        /* T_PRF_T_XIV_POOL.KB_RD_HIT_HUG */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("KB_RD_HIT_HUG");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("KB_RD_HIT_HUG", colInfo);

        /* T_PRF_T_XIV_POOL.KB_RD_MIS_SML */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("KB_RD_MIS_SML");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("KB_RD_MIS_SML", colInfo);

        /* T_PRF_T_XIV_POOL.KB_RD_MIS_MED */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("KB_RD_MIS_MED");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("KB_RD_MIS_MED", colInfo);

        /* T_PRF_T_XIV_POOL.KB_RD_MIS_LRG */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("KB_RD_MIS_LRG");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("KB_RD_MIS_LRG", colInfo);

        /* T_PRF_T_XIV_POOL.KB_RD_MIS_HUG */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("KB_RD_MIS_HUG");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("KB_RD_MIS_HUG", colInfo);

        /* T_PRF_T_XIV_POOL.KB_WR_HIT_SML */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("KB_WR_HIT_SML");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("KB_WR_HIT_SML", colInfo);

        /* T_PRF_T_XIV_POOL.KB_WR_HIT_MED */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("KB_WR_HIT_MED");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("KB_WR_HIT_MED", colInfo);

        /* T_PRF_T_XIV_POOL.KB_WR_HIT_LRG */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("KB_WR_HIT_LRG");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("KB_WR_HIT_LRG", colInfo);

        /* T_PRF_T_XIV_POOL.KB_WR_HIT_HUG */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("KB_WR_HIT_HUG");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("KB_WR_HIT_HUG", colInfo);

        /* T_PRF_T_XIV_POOL.KB_WR_MIS_SML */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("KB_WR_MIS_SML");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("KB_WR_MIS_SML", colInfo);

        /* T_PRF_T_XIV_POOL.KB_WR_MIS_MED */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("KB_WR_MIS_MED");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("KB_WR_MIS_MED", colInfo);

        /* T_PRF_T_XIV_POOL.KB_WR_MIS_LRG */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("KB_WR_MIS_LRG");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("KB_WR_MIS_LRG", colInfo);

        /* T_PRF_T_XIV_POOL.KB_WR_MIS_HUG */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("KB_WR_MIS_HUG");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("KB_WR_MIS_HUG", colInfo);

        /* T_PRF_T_XIV_POOL.TM_RD_HIT_SML */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("TM_RD_HIT_SML");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("TM_RD_HIT_SML", colInfo);

        /* T_PRF_T_XIV_POOL.TM_RD_HIT_MED */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("TM_RD_HIT_MED");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("TM_RD_HIT_MED", colInfo);

        /* T_PRF_T_XIV_POOL.TM_RD_HIT_LRG */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("TM_RD_HIT_LRG");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("TM_RD_HIT_LRG", colInfo);

        /* T_PRF_T_XIV_POOL.TM_RD_HIT_HUG */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("TM_RD_HIT_HUG");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("TM_RD_HIT_HUG", colInfo);

        /* T_PRF_T_XIV_POOL.TM_RD_MIS_SML */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("TM_RD_MIS_SML");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("TM_RD_MIS_SML", colInfo);

        /* T_PRF_T_XIV_POOL.TM_RD_MIS_MED */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("TM_RD_MIS_MED");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("TM_RD_MIS_MED", colInfo);

        /* T_PRF_T_XIV_POOL.TM_RD_MIS_LRG */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("TM_RD_MIS_LRG");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("TM_RD_MIS_LRG", colInfo);

        /* T_PRF_T_XIV_POOL.TM_RD_MIS_HUG */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("TM_RD_MIS_HUG");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("TM_RD_MIS_HUG", colInfo);

        /* T_PRF_T_XIV_POOL.TM_WR_HIT_SML */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("TM_WR_HIT_SML");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("TM_WR_HIT_SML", colInfo);

        /* T_PRF_T_XIV_POOL.TM_WR_HIT_MED */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("TM_WR_HIT_MED");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("TM_WR_HIT_MED", colInfo);

        /* T_PRF_T_XIV_POOL.TM_WR_HIT_LRG */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("TM_WR_HIT_LRG");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("TM_WR_HIT_LRG", colInfo);

        /* T_PRF_T_XIV_POOL.TM_WR_HIT_HUG */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("TM_WR_HIT_HUG");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("TM_WR_HIT_HUG", colInfo);

        /* T_PRF_T_XIV_POOL.TM_WR_MIS_SML */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("TM_WR_MIS_SML");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("TM_WR_MIS_SML", colInfo);

        /* T_PRF_T_XIV_POOL.TM_WR_MIS_MED */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("TM_WR_MIS_MED");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("TM_WR_MIS_MED", colInfo);

        /* T_PRF_T_XIV_POOL.TM_WR_MIS_LRG */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("TM_WR_MIS_LRG");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("TM_WR_MIS_LRG", colInfo);

        /* T_PRF_T_XIV_POOL.TM_WR_MIS_HUG */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("TM_WR_MIS_HUG");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("TM_WR_MIS_HUG", colInfo);

        /* T_PRF_T_XIV_POOL.READ_SSD_HITS */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("READ_SSD_HITS");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        // READ_SSD_HITS is a DOUBLE, unlike the SMALLINT bucket columns around it, and its
        // property is a double.
        m_colList.put("READ_SSD_HITS", colInfo);

        /* T_PRF_T_XIV_POOL.IO_RD_SSDHIT_SML */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("IO_RD_SSDHIT_SML");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        // The SSD-hit bucket columns exist for reads only; there are no write counterparts.
        m_colList.put("IO_RD_SSDHIT_SML", colInfo);

        /* T_PRF_T_XIV_POOL.IO_RD_SSDHIT_MED */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("IO_RD_SSDHIT_MED");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("IO_RD_SSDHIT_MED", colInfo);

        /* T_PRF_T_XIV_POOL.IO_RD_SSDHIT_LRG */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("IO_RD_SSDHIT_LRG");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("IO_RD_SSDHIT_LRG", colInfo);

        /* T_PRF_T_XIV_POOL.IO_RD_SSDHIT_HUG */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("IO_RD_SSDHIT_HUG");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("IO_RD_SSDHIT_HUG", colInfo);

        /* T_PRF_T_XIV_POOL.KB_RD_SSDHIT_SML */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("KB_RD_SSDHIT_SML");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("KB_RD_SSDHIT_SML", colInfo);

        /* T_PRF_T_XIV_POOL.KB_RD_SSDHIT_MED */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("KB_RD_SSDHIT_MED");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("KB_RD_SSDHIT_MED", colInfo);

        /* T_PRF_T_XIV_POOL.KB_RD_SSDHIT_LRG */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("KB_RD_SSDHIT_LRG");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("KB_RD_SSDHIT_LRG", colInfo);

        /* T_PRF_T_XIV_POOL.KB_RD_SSDHIT_HUG */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("KB_RD_SSDHIT_HUG");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("KB_RD_SSDHIT_HUG", colInfo);

        /* T_PRF_T_XIV_POOL.TM_RD_SSDHIT_SML */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("TM_RD_SSDHIT_SML");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("TM_RD_SSDHIT_SML", colInfo);

        /* T_PRF_T_XIV_POOL.TM_RD_SSDHIT_MED */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("TM_RD_SSDHIT_MED");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("TM_RD_SSDHIT_MED", colInfo);

        /* T_PRF_T_XIV_POOL.TM_RD_SSDHIT_LRG */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("TM_RD_SSDHIT_LRG");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("TM_RD_SSDHIT_LRG", colInfo);

        /* T_PRF_T_XIV_POOL.TM_RD_SSDHIT_HUG */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("TM_RD_SSDHIT_HUG");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("TM_RD_SSDHIT_HUG", colInfo);

        /* T_PRF_T_XIV_POOL.M_PRT_UTIL */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("M_PRT_UTIL");
        colInfo.setDataType(java.sql.Types.INTEGER);
        // From here on the columns are INTEGER again and back int properties.
        m_colList.put("M_PRT_UTIL", colInfo);

        /* T_PRF_T_XIV_POOL.M_HA_UTIL */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("M_HA_UTIL");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("M_HA_UTIL", colInfo);

        /* T_PRF_T_XIV_POOL.M_IM_UTIL */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("M_IM_UTIL");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("M_IM_UTIL", colInfo);

        /* T_PRF_T_XIV_POOL.M_DM_UTIL */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("M_DM_UTIL");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("M_DM_UTIL", colInfo);

        /* T_PRF_T_XIV_POOL.M_BUS_UTIL */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("M_BUS_UTIL");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("M_BUS_UTIL", colInfo);

        /* T_PRF_T_XIV_POOL.M_HDD_UTIL */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("M_HDD_UTIL");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("M_HDD_UTIL", colInfo);

        /* T_PRF_T_XIV_POOL.M_ACTIVITY */
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_XIV_POOL");
        colInfo.setName("M_ACTIVITY");
        colInfo.setDataType(java.sql.Types.INTEGER);
        // This is the last entry. The map then holds one entry per column constant declared below.
        m_colList.put("M_ACTIVITY", colInfo);
        //</EDMBeanMetaDataDeclaration>

    }


    /** column: TIME_ID */
    public static final String TIME_ID     = "TIME_ID";

    /** column: SNAPSHOT_ID */
    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";

    /** column: DEV_ID */
    public static final String DEV_ID = "DEV_ID";

    /** column: ELEMENT_ID */
    public static final String ELEMENT_ID = "ELEMENT_ID";

    /** column: INTERVAL_LEN */
    public static final String INTERVAL_LEN = "INTERVAL_LEN";

    /** column: ZONE */
    public static final String ZONE = "ZONE";

    /** column: SAMPLE_TIME */
    public static final String SAMPLE_TIME = "SAMPLE_TIME";

    /** column: SAMPLE_NUM */
    public static final String SAMPLE_NUM = "SAMPLE_NUM";

    /** column: REC_ID */
    public static final String REC_ID = "REC_ID";

    /** column: NUM_VOLS */
    public static final String NUM_VOLS = "NUM_VOLS";

    /** column: READ_IO */
    public static final String READ_IO = "READ_IO";

    /** column: WRITE_IO */
    public static final String WRITE_IO = "WRITE_IO";

    /** column: READ_HITS */
    public static final String READ_HITS = "READ_HITS";

    /** column: WRITE_HITS */
    public static final String WRITE_HITS = "WRITE_HITS";

    /** column: READ_KB */
    public static final String READ_KB = "READ_KB";

    /** column: WRITE_KB */
    public static final String WRITE_KB = "WRITE_KB";

    /** column: READ_TIME */
    public static final String READ_TIME = "READ_TIME";

    /** column: WRITE_TIME */
    public static final String WRITE_TIME = "WRITE_TIME";

    /** column: IO_RD_HIT_SML */
    public static final String IO_RD_HIT_SML = "IO_RD_HIT_SML";

    /** column: IO_RD_HIT_MED */
    public static final String IO_RD_HIT_MED = "IO_RD_HIT_MED";

    /** column: IO_RD_HIT_LRG */
    public static final String IO_RD_HIT_LRG = "IO_RD_HIT_LRG";

    /** column: IO_RD_HIT_HUG */
    public static final String IO_RD_HIT_HUG = "IO_RD_HIT_HUG";

    /** column: IO_RD_MIS_SML */
    public static final String IO_RD_MIS_SML = "IO_RD_MIS_SML";

    /** column: IO_RD_MIS_MED */
    public static final String IO_RD_MIS_MED = "IO_RD_MIS_MED";

    /** column: IO_RD_MIS_LRG */
    public static final String IO_RD_MIS_LRG = "IO_RD_MIS_LRG";

    /** column: IO_RD_MIS_HUG */
    public static final String IO_RD_MIS_HUG = "IO_RD_MIS_HUG";

    /** column: IO_WR_HIT_SML */
    public static final String IO_WR_HIT_SML = "IO_WR_HIT_SML";

    /** column: IO_WR_HIT_MED */
    public static final String IO_WR_HIT_MED = "IO_WR_HIT_MED";

    /** column: IO_WR_HIT_LRG */
    public static final String IO_WR_HIT_LRG = "IO_WR_HIT_LRG";

    /** column: IO_WR_HIT_HUG */
    public static final String IO_WR_HIT_HUG = "IO_WR_HIT_HUG";

    /** column: IO_WR_MIS_SML */
    public static final String IO_WR_MIS_SML = "IO_WR_MIS_SML";

    /** column: IO_WR_MIS_MED */
    public static final String IO_WR_MIS_MED = "IO_WR_MIS_MED";

    /** column: IO_WR_MIS_LRG */
    public static final String IO_WR_MIS_LRG = "IO_WR_MIS_LRG";

    /** column: IO_WR_MIS_HUG */
    public static final String IO_WR_MIS_HUG = "IO_WR_MIS_HUG";

    /** column: KB_RD_HIT_SML */
    public static final String KB_RD_HIT_SML = "KB_RD_HIT_SML";

    /** column: KB_RD_HIT_MED */
    public static final String KB_RD_HIT_MED = "KB_RD_HIT_MED";

    /** column: KB_RD_HIT_LRG */
    public static final String KB_RD_HIT_LRG = "KB_RD_HIT_LRG";

    /** column: KB_RD_HIT_HUG */
    public static final String KB_RD_HIT_HUG = "KB_RD_HIT_HUG";

    /** column: KB_RD_MIS_SML */
    public static final String KB_RD_MIS_SML = "KB_RD_MIS_SML";

    /** column: KB_RD_MIS_MED */
    public static final String KB_RD_MIS_MED = "KB_RD_MIS_MED";

    /** column: KB_RD_MIS_LRG */
    public static final String KB_RD_MIS_LRG = "KB_RD_MIS_LRG";

    /** column: KB_RD_MIS_HUG */
    public static final String KB_RD_MIS_HUG = "KB_RD_MIS_HUG";

    /** column: KB_WR_HIT_SML */
    public static final String KB_WR_HIT_SML = "KB_WR_HIT_SML";

    /** column: KB_WR_HIT_MED */
    public static final String KB_WR_HIT_MED = "KB_WR_HIT_MED";

    /** column: KB_WR_HIT_LRG */
    public static final String KB_WR_HIT_LRG = "KB_WR_HIT_LRG";

    /** column: KB_WR_HIT_HUG */
    public static final String KB_WR_HIT_HUG = "KB_WR_HIT_HUG";

    /** column: KB_WR_MIS_SML */
    public static final String KB_WR_MIS_SML = "KB_WR_MIS_SML";

    /** column: KB_WR_MIS_MED */
    public static final String KB_WR_MIS_MED = "KB_WR_MIS_MED";

    /** column: KB_WR_MIS_LRG */
    public static final String KB_WR_MIS_LRG = "KB_WR_MIS_LRG";

    /** column: KB_WR_MIS_HUG */
    public static final String KB_WR_MIS_HUG = "KB_WR_MIS_HUG";

    /** column: TM_RD_HIT_SML */
    public static final String TM_RD_HIT_SML = "TM_RD_HIT_SML";

    /** column: TM_RD_HIT_MED */
    public static final String TM_RD_HIT_MED = "TM_RD_HIT_MED";

    /** column: TM_RD_HIT_LRG */
    public static final String TM_RD_HIT_LRG = "TM_RD_HIT_LRG";

    /** column: TM_RD_HIT_HUG */
    public static final String TM_RD_HIT_HUG = "TM_RD_HIT_HUG";

    /** column: TM_RD_MIS_SML */
    public static final String TM_RD_MIS_SML = "TM_RD_MIS_SML";

    /** column: TM_RD_MIS_MED */
    public static final String TM_RD_MIS_MED = "TM_RD_MIS_MED";

    /** column: TM_RD_MIS_LRG */
    public static final String TM_RD_MIS_LRG = "TM_RD_MIS_LRG";

    /** column: TM_RD_MIS_HUG */
    public static final String TM_RD_MIS_HUG = "TM_RD_MIS_HUG";

    /** column: TM_WR_HIT_SML */
    public static final String TM_WR_HIT_SML = "TM_WR_HIT_SML";

    /** column: TM_WR_HIT_MED */
    public static final String TM_WR_HIT_MED = "TM_WR_HIT_MED";

    /** column: TM_WR_HIT_LRG */
    public static final String TM_WR_HIT_LRG = "TM_WR_HIT_LRG";

    /** column: TM_WR_HIT_HUG */
    public static final String TM_WR_HIT_HUG = "TM_WR_HIT_HUG";

    /** column: TM_WR_MIS_SML */
    public static final String TM_WR_MIS_SML = "TM_WR_MIS_SML";

    /** column: TM_WR_MIS_MED */
    public static final String TM_WR_MIS_MED = "TM_WR_MIS_MED";

    /** column: TM_WR_MIS_LRG */
    public static final String TM_WR_MIS_LRG = "TM_WR_MIS_LRG";

    /** column: TM_WR_MIS_HUG */
    public static final String TM_WR_MIS_HUG = "TM_WR_MIS_HUG";

    /** column: READ_SSD_HITS */
    public static final String READ_SSD_HITS = "READ_SSD_HITS";

    /** column: IO_RD_SSDHIT_SML */
    public static final String IO_RD_SSDHIT_SML = "IO_RD_SSDHIT_SML";

    /** column: IO_RD_SSDHIT_MED */
    public static final String IO_RD_SSDHIT_MED = "IO_RD_SSDHIT_MED";

    /** column: IO_RD_SSDHIT_LRG */
    public static final String IO_RD_SSDHIT_LRG = "IO_RD_SSDHIT_LRG";

    /** column: IO_RD_SSDHIT_HUG */
    public static final String IO_RD_SSDHIT_HUG = "IO_RD_SSDHIT_HUG";

    /** column: KB_RD_SSDHIT_SML */
    public static final String KB_RD_SSDHIT_SML = "KB_RD_SSDHIT_SML";

    /** column: KB_RD_SSDHIT_MED */
    public static final String KB_RD_SSDHIT_MED = "KB_RD_SSDHIT_MED";

    /** column: KB_RD_SSDHIT_LRG */
    public static final String KB_RD_SSDHIT_LRG = "KB_RD_SSDHIT_LRG";

    /** column: KB_RD_SSDHIT_HUG */
    public static final String KB_RD_SSDHIT_HUG = "KB_RD_SSDHIT_HUG";

    /** column: TM_RD_SSDHIT_SML */
    public static final String TM_RD_SSDHIT_SML = "TM_RD_SSDHIT_SML";

    /** column: TM_RD_SSDHIT_MED */
    public static final String TM_RD_SSDHIT_MED = "TM_RD_SSDHIT_MED";

    /** column: TM_RD_SSDHIT_LRG */
    public static final String TM_RD_SSDHIT_LRG = "TM_RD_SSDHIT_LRG";

    /** column: TM_RD_SSDHIT_HUG */
    public static final String TM_RD_SSDHIT_HUG = "TM_RD_SSDHIT_HUG";

    /** column: M_PRT_UTIL */
    public static final String M_PRT_UTIL = "M_PRT_UTIL";

    /** column: M_HA_UTIL */
    public static final String M_HA_UTIL = "M_HA_UTIL";

    /** column: M_IM_UTIL */
    public static final String M_IM_UTIL = "M_IM_UTIL";

    /** column: M_DM_UTIL */
    public static final String M_DM_UTIL = "M_DM_UTIL";

    /** column: M_BUS_UTIL */
    public static final String M_BUS_UTIL = "M_BUS_UTIL";

    /** column: M_HDD_UTIL */
    public static final String M_HDD_UTIL = "M_HDD_UTIL";

    /** column: M_ACTIVITY */
    public static final String M_ACTIVITY = "M_ACTIVITY";

    // JavaBeans methods
    //<EDMBeanMethodDeclaration>

    /** get property TimeId
     * @return the value of TimeId
     */
    public int getTimeId ( )
    {
        // After clear() this returns Integer.MIN_VALUE instead of a measured value.
        return m_TimeId;
    }

    /** get property SnapshotId
     * @return the value of SnapshotId
     */
    public int getSnapshotId ( )
    {
        return m_SnapshotId;
    }

    /** get property DevId
     * @return the value of DevId
     */
    public int getDevId ( )
    {
        return m_DevId;
    }

    /** get property ElementId
     * @return the value of ElementId
     */
    public int getElementId ( )
    {
        return m_ElementId;
    }

    /** get property IntervalLen
     * @return the value of IntervalLen
     */
    public int getIntervalLen ( )
    {
        return m_IntervalLen;
    }

    /** get property Zone
     * @return the value of Zone
     */
    public short getZone ( )
    {
        // After clear() this returns Short.MIN_VALUE.
        return m_Zone;
    }

    /** get property SampleTime
     * @return the value of SampleTime
     */
    public short getSampleTime ( )
    {
        return m_SampleTime;
    }

    /** get property SampleNum
     * @return the value of SampleNum
     */
    public short getSampleNum ( )
    {
        return m_SampleNum;
    }

    /** get property RecId
     * @return the value of RecId
     */
    public int getRecId ( )
    {
        return m_RecId;
    }

    /** get property NumVols
     * @return the value of NumVols
     */
    public int getNumVols ( )
    {
        return m_NumVols;
    }

    /** get property ReadIo
     * @return the value of ReadIo
     */
    public double getReadIo ( )
    {
        // After clear() this returns Double.MIN_VALUE, a tiny positive number.
        return m_ReadIo;
    }

    /** get property WriteIo
     * @return the value of WriteIo
     */
    public double getWriteIo ( )
    {
        return m_WriteIo;
    }

    /** get property ReadHits
     * @return the value of ReadHits
     */
    public double getReadHits ( )
    {
        return m_ReadHits;
    }

    /** get property WriteHits
     * @return the value of WriteHits
     */
    public double getWriteHits ( )
    {
        return m_WriteHits;
    }

    /** get property ReadKb
     * @return the value of ReadKb
     */
    public double getReadKb ( )
    {
        return m_ReadKb;
    }

    /** get property WriteKb
     * @return the value of WriteKb
     */
    public double getWriteKb ( )
    {
        return m_WriteKb;
    }

    /** get property ReadTime
     * @return the value of ReadTime
     */
    public double getReadTime ( )
    {
        return m_ReadTime;
    }

    /** get property WriteTime
     * @return the value of WriteTime
     */
    public double getWriteTime ( )
    {
        return m_WriteTime;
    }

    /** get property IoRdHitSml
     * @return the value of IoRdHitSml
     */
    public short getIoRdHitSml ( )
    {
        // Short-typed, matching the SMALLINT column type recorded for IO_RD_HIT_SML.
        return m_IoRdHitSml;
    }

    /** get property IoRdHitMed
     * @return the value of IoRdHitMed
     */
    public short getIoRdHitMed ( )
    {
        return m_IoRdHitMed;
    }

    /** get property IoRdHitLrg
     * @return the value of IoRdHitLrg
     */
    public short getIoRdHitLrg ( )
    {
        return m_IoRdHitLrg;
    }

    /** get property IoRdHitHug
     * @return the value of IoRdHitHug
     */
    public short getIoRdHitHug ( )
    {
        return m_IoRdHitHug;
    }

    /** get property IoRdMisSml
     * @return the value of IoRdMisSml
     */
    public short getIoRdMisSml ( )
    {
        return m_IoRdMisSml;
    }

    /** get property IoRdMisMed
     * @return the value of IoRdMisMed
     */
    public short getIoRdMisMed ( )
    {
        return m_IoRdMisMed;
    }

    /** get property IoRdMisLrg
     * @return the value of IoRdMisLrg
     */
    public short getIoRdMisLrg ( )
    {
        return m_IoRdMisLrg;
    }

    /** get property IoRdMisHug
     * @return the value of IoRdMisHug
     */
    public short getIoRdMisHug ( )
    {
        return m_IoRdMisHug;
    }

    /** get property IoWrHitSml
     * @return the value of IoWrHitSml
     */
    public short getIoWrHitSml ( )
    {
        return m_IoWrHitSml;
    }

    /** get property IoWrHitMed
     * @return the value of IoWrHitMed
     */
    public short getIoWrHitMed ( )
    {
        return m_IoWrHitMed;
    }

    /** get property IoWrHitLrg
     * @return the value of IoWrHitLrg
     */
    public short getIoWrHitLrg ( )
    {
        return m_IoWrHitLrg;
    }

    /** get property IoWrHitHug
     * @return the value of IoWrHitHug
     */
    public short getIoWrHitHug ( )
    {
        return m_IoWrHitHug;
    }

    /** get property IoWrMisSml
     * @return the value of IoWrMisSml
     */
    public short getIoWrMisSml ( )
    {
        return m_IoWrMisSml;
    }

    /** get property IoWrMisMed
     * @return the value of IoWrMisMed
     */
    public short getIoWrMisMed ( )
    {
        return m_IoWrMisMed;
    }

    /** get property IoWrMisLrg
     * @return the value of IoWrMisLrg
     */
    public short getIoWrMisLrg ( )
    {
        return m_IoWrMisLrg;
    }

    /** get property IoWrMisHug
     * @return the value of IoWrMisHug
     */
    public short getIoWrMisHug ( )
    {
        return m_IoWrMisHug;
    }

    /** get property KbRdHitSml
     * @return the value of KbRdHitSml
     */
    public short getKbRdHitSml ( )
    {
        return m_KbRdHitSml;
    }

    /** get property KbRdHitMed
     * @return the value of KbRdHitMed
     */
    public short getKbRdHitMed ( )
    {
        return m_KbRdHitMed;
    }

    /** get property KbRdHitLrg
     * @return the value of KbRdHitLrg
     */
    public short getKbRdHitLrg ( )
    {
        return m_KbRdHitLrg;
    }

    /** get property KbRdHitHug
     * @return the value of KbRdHitHug
     */
    public short getKbRdHitHug ( )
    {
        return m_KbRdHitHug;
    }

    /** get property KbRdMisSml
     * @return the value of KbRdMisSml
     */
    public short getKbRdMisSml ( )
    {
        return m_KbRdMisSml;
    }

    /** get property KbRdMisMed
     * @return the value of KbRdMisMed
     */
    public short getKbRdMisMed ( )
    {
        return m_KbRdMisMed;
    }

    /** get property KbRdMisLrg
     * @return the value of KbRdMisLrg
     */
    public short getKbRdMisLrg ( )
    {
        return m_KbRdMisLrg;
    }

    /** get property KbRdMisHug
     * @return the value of KbRdMisHug
     */
    public short getKbRdMisHug ( )
    {
        return m_KbRdMisHug;
    }

    /** get property KbWrHitSml
     * @return the value of KbWrHitSml
     */
    public short getKbWrHitSml ( )
    {
        return m_KbWrHitSml;
    }

    /** get property KbWrHitMed
     * @return the value of KbWrHitMed
     */
    public short getKbWrHitMed ( )
    {
        return m_KbWrHitMed;
    }

    /** get property KbWrHitLrg
     * @return the value of KbWrHitLrg
     */
    public short getKbWrHitLrg ( )
    {
        return m_KbWrHitLrg;
    }

    /** get property KbWrHitHug
     * @return the value of KbWrHitHug
     */
    public short getKbWrHitHug ( )
    {
        return m_KbWrHitHug;
    }

    /** get property KbWrMisSml
     * @return the value of KbWrMisSml
     */
    public short getKbWrMisSml ( )
    {
        return m_KbWrMisSml;
    }

    /** get property KbWrMisMed
     * @return the value of KbWrMisMed
     */
    public short getKbWrMisMed ( )
    {
        return m_KbWrMisMed;
    }

    /** get property KbWrMisLrg
     * @return the value of KbWrMisLrg
     */
    public short getKbWrMisLrg ( )
    {
        return m_KbWrMisLrg;
    }

    /** get property KbWrMisHug
     * @return the value of KbWrMisHug
     */
    public short getKbWrMisHug ( )
    {
        return m_KbWrMisHug;
    }

    /** get property TmRdHitSml
     * @return the value of TmRdHitSml
     */
    public short getTmRdHitSml ( )
    {
        return m_TmRdHitSml;
    }

    /** get property TmRdHitMed
     * @return the value of TmRdHitMed
     */
    public short getTmRdHitMed ( )
    {
        return m_TmRdHitMed;
    }

    /** get property TmRdHitLrg
     * @return the value of TmRdHitLrg
     */
    public short getTmRdHitLrg ( )
    {
        return m_TmRdHitLrg;
    }

    /** get property TmRdHitHug
     * @return the value of TmRdHitHug
     */
    public short getTmRdHitHug ( )
    {
        return m_TmRdHitHug;
    }

    /** get property TmRdMisSml
     * @return the value of TmRdMisSml
     */
    public short getTmRdMisSml ( )
    {
        return m_TmRdMisSml;
    }

    /** get property TmRdMisMed
     * @return the value of TmRdMisMed
     */
    public short getTmRdMisMed ( )
    {
        return m_TmRdMisMed;
    }

    /** get property TmRdMisLrg
     * @return the value of TmRdMisLrg
     */
    public short getTmRdMisLrg ( )
    {
        return m_TmRdMisLrg;
    }

    /** get property TmRdMisHug
     * @return the value of TmRdMisHug
     */
    public short getTmRdMisHug ( )
    {
        return m_TmRdMisHug;
    }

    /** get property TmWrHitSml
     * @return the value of TmWrHitSml
     */
    public short getTmWrHitSml ( )
    {
        return m_TmWrHitSml;
    }

    /** get property TmWrHitMed
     * @return the value of TmWrHitMed
     */
    public short getTmWrHitMed ( )
    {
        return m_TmWrHitMed;
    }

    /** get property TmWrHitLrg
     * @return the value of TmWrHitLrg
     */
    public short getTmWrHitLrg ( )
    {
        return m_TmWrHitLrg;
    }

    /** get property TmWrHitHug
     * @return the value of TmWrHitHug
     */
    public short getTmWrHitHug ( )
    {
        return m_TmWrHitHug;
    }

    /** get property TmWrMisSml
     * @return the value of TmWrMisSml
     */
    public short getTmWrMisSml ( )
    {
        return m_TmWrMisSml;
    }

    /** get property TmWrMisMed
     * @return the value of TmWrMisMed
     */
    public short getTmWrMisMed ( )
    {
        return m_TmWrMisMed;
    }

    /** get property TmWrMisLrg
     * @return the value of TmWrMisLrg
     */
    public short getTmWrMisLrg ( )
    {
        return m_TmWrMisLrg;
    }

    /** get property TmWrMisHug
     * @return the value of TmWrMisHug
     */
    public short getTmWrMisHug ( )
    {
        return m_TmWrMisHug;
    }

    /** get property ReadSsdHits
     * @return the value of ReadSsdHits
     */
    public double getReadSsdHits ( )
    {
        // Double-typed, matching the DOUBLE column type of READ_SSD_HITS.
        return m_ReadSsdHits;
    }

    /** get property IoRdSsdhitSml
     * @return the value of IoRdSsdhitSml
     */
    public short getIoRdSsdhitSml ( )
    {
        return m_IoRdSsdhitSml;
    }

    /** get property IoRdSsdhitMed
     * @return the value of IoRdSsdhitMed
     */
    public short getIoRdSsdhitMed ( )
    {
        return m_IoRdSsdhitMed;
    }

    /** get property IoRdSsdhitLrg
     * @return the value of IoRdSsdhitLrg
     */
    public short getIoRdSsdhitLrg ( )
    {
        return m_IoRdSsdhitLrg;
    }

    /** get property IoRdSsdhitHug
     * @return the value of IoRdSsdhitHug
     */
    public short getIoRdSsdhitHug ( )
    {
        return m_IoRdSsdhitHug;
    }

    /** get property KbRdSsdhitSml
     * @return the value of KbRdSsdhitSml
     */
    public short getKbRdSsdhitSml ( )
    {
        return m_KbRdSsdhitSml;
    }

    /** get property KbRdSsdhitMed
     * @return the value of KbRdSsdhitMed
     */
    public short getKbRdSsdhitMed ( )
    {
        return m_KbRdSsdhitMed;
    }

    /** get property KbRdSsdhitLrg
     * @return the value of KbRdSsdhitLrg
     */
    public short getKbRdSsdhitLrg ( )
    {
        return m_KbRdSsdhitLrg;
    }

    /** get property KbRdSsdhitHug
     * @return the value of KbRdSsdhitHug
     */
    public short getKbRdSsdhitHug ( )
    {
        return m_KbRdSsdhitHug;
    }

    /** get property TmRdSsdhitSml
     * @return the value of TmRdSsdhitSml
     */
    public short getTmRdSsdhitSml ( )
    {
        return m_TmRdSsdhitSml;
    }

    /** get property TmRdSsdhitMed
     * @return the value of TmRdSsdhitMed
     */
    public short getTmRdSsdhitMed ( )
    {
        return m_TmRdSsdhitMed;
    }

    /** get property TmRdSsdhitLrg
     * @return the value of TmRdSsdhitLrg
     */
    public short getTmRdSsdhitLrg ( )
    {
        return m_TmRdSsdhitLrg;
    }

    /** get property TmRdSsdhitHug
     * @return the value of TmRdSsdhitHug
     */
    public short getTmRdSsdhitHug ( )
    {
        return m_TmRdSsdhitHug;
    }

    /** get property MPrtUtil
     * @return the value of MPrtUtil
     */
    public int getMPrtUtil ( )
    {
        // Int-typed, matching the INTEGER column type of M_PRT_UTIL.
        return m_MPrtUtil;
    }

    /** get property MHaUtil
     * @return the value of MHaUtil
     */
    public int getMHaUtil ( )
    {
        return m_MHaUtil;
    }

    /** get property MImUtil
     * @return the value of MImUtil
     */
    public int getMImUtil ( )
    {
        return m_MImUtil;
    }

    /** get property MDmUtil
     * @return the value of MDmUtil
     */
    public int getMDmUtil ( )
    {
        return m_MDmUtil;
    }

    /** get property MBusUtil
     * @return the value of MBusUtil
     */
    public int getMBusUtil ( )
    {
        return m_MBusUtil;
    }

    /** get property MHddUtil
     * @return the value of MHddUtil
     */
    public int getMHddUtil ( )
    {
        return m_MHddUtil;
    }

    /** get property MActivity
     * @return the value of MActivity
     */
    public int getMActivity ( )
    {
        return m_MActivity;
    }

    //</EDMBeanMethodDeclaration>

    //<EDMBeanSetDeclaration>

    /** set property TimeId
     * @param TimeId new value for TimeId
     */
    public void setTimeId ( int TimeId )
    {
        // Plain assignment with no range checks. Any int, including the clear() marker, is stored
        // as given.
        m_TimeId = TimeId;
    }

    /** set property SnapshotId
     * @param SnapshotId new value for SnapshotId
     */
    public void setSnapshotId ( int SnapshotId )
    {
        m_SnapshotId = SnapshotId;
    }

    /** set property DevId
     * @param DevId new value for DevId
     */
    public void setDevId ( int DevId )
    {
        m_DevId = DevId;
    }

    /** set property ElementId
     * @param ElementId new value for ElementId
     */
    public void setElementId ( int ElementId )
    {
        m_ElementId = ElementId;
    }

    /** set property IntervalLen
     * @param IntervalLen new value for IntervalLen
     */
    public void setIntervalLen ( int IntervalLen )
    {
        m_IntervalLen = IntervalLen;
    }

    /** set property Zone
     * @param Zone new value for Zone
     */
    public void setZone ( short Zone )
    {
        // Takes a short. Callers holding an int must cast it, and a value above 32767 wraps to a
        // negative number.
        m_Zone = Zone;
    }

    /** set property SampleTime
     * @param SampleTime new value for SampleTime
     */
    public void setSampleTime ( short SampleTime )
    {
        m_SampleTime = SampleTime;
    }

    /** set property SampleNum
     * @param SampleNum new value for SampleNum
     */
    public void setSampleNum ( short SampleNum )
    {
        m_SampleNum = SampleNum;
    }

    /** set property RecId
     * @param RecId new value for RecId
     */
    public void setRecId ( int RecId )
    {
        m_RecId = RecId;
    }

    /** set property NumVols
     * @param NumVols new value for NumVols
     */
    public void setNumVols ( int NumVols )
    {
        m_NumVols = NumVols;
    }

    /** set property ReadIo
     * @param ReadIo new value for ReadIo
     */
    public void setReadIo ( double ReadIo )
    {
        // Stores the value as given; NaN and infinities are not rejected here.
        m_ReadIo = ReadIo;
    }

    /** set property WriteIo
     * @param WriteIo new value for WriteIo
     */
    public void setWriteIo ( double WriteIo )
    {
        m_WriteIo = WriteIo;
    }

    /** set property ReadHits
     * @param ReadHits new value for ReadHits
     */
    public void setReadHits ( double ReadHits )
    {
        m_ReadHits = ReadHits;
    }

    /** set property WriteHits
     * @param WriteHits new value for WriteHits
     */
    public void setWriteHits ( double WriteHits )
    {
        m_WriteHits = WriteHits;
    }

    /** set property ReadKb
     * @param ReadKb new value for ReadKb
     */
    public void setReadKb ( double ReadKb )
    {
        m_ReadKb = ReadKb;
    }

    /** set property WriteKb
     * @param WriteKb new value for WriteKb
     */
    public void setWriteKb ( double WriteKb )
    {
        m_WriteKb = WriteKb;
    }

    /** set property ReadTime
     * @param ReadTime new value for ReadTime
     */
    public void setReadTime ( double ReadTime )
    {
        m_ReadTime = ReadTime;
    }

    /** set property WriteTime
     * @param WriteTime new value for WriteTime
     */
    public void setWriteTime ( double WriteTime )
    {
        m_WriteTime = WriteTime;
    }

    /** set property IoRdHitSml
     * @param IoRdHitSml new value for IoRdHitSml
     */
    public void setIoRdHitSml ( short IoRdHitSml )
    {
        // Takes a short, like every bucket setter. A value such as 40000 must be cast and becomes
        // -25536.
        m_IoRdHitSml = IoRdHitSml;
    }

    /** set property IoRdHitMed
     * @param IoRdHitMed new value for IoRdHitMed
     */
    public void setIoRdHitMed ( short IoRdHitMed )
    {
        m_IoRdHitMed = IoRdHitMed;
    }

    /** set property IoRdHitLrg
     * @param IoRdHitLrg new value for IoRdHitLrg
     */
    public void setIoRdHitLrg ( short IoRdHitLrg )
    {
        m_IoRdHitLrg = IoRdHitLrg;
    }

    /** set property IoRdHitHug
     * @param IoRdHitHug new value for IoRdHitHug
     */
    public void setIoRdHitHug ( short IoRdHitHug )
    {
        m_IoRdHitHug = IoRdHitHug;
    }

    /** set property IoRdMisSml
     * @param IoRdMisSml new value for IoRdMisSml
     */
    public void setIoRdMisSml ( short IoRdMisSml )
    {
        m_IoRdMisSml = IoRdMisSml;
    }

    /** set property IoRdMisMed
     * @param IoRdMisMed new value for IoRdMisMed
     */
    public void setIoRdMisMed ( short IoRdMisMed )
    {
        m_IoRdMisMed = IoRdMisMed;
    }

    /** set property IoRdMisLrg
     * @param IoRdMisLrg new value for IoRdMisLrg
     */
    public void setIoRdMisLrg ( short IoRdMisLrg )
    {
        m_IoRdMisLrg = IoRdMisLrg;
    }

    /** set property IoRdMisHug
     * @param IoRdMisHug new value for IoRdMisHug
     */
    public void setIoRdMisHug ( short IoRdMisHug )
    {
        m_IoRdMisHug = IoRdMisHug;
    }

    /** set property IoWrHitSml
     * @param IoWrHitSml new value for IoWrHitSml
     */
    public void setIoWrHitSml ( short IoWrHitSml )
    {
        m_IoWrHitSml = IoWrHitSml;
    }

    /** set property IoWrHitMed
     * @param IoWrHitMed new value for IoWrHitMed
     */
    public void setIoWrHitMed ( short IoWrHitMed )
    {
        m_IoWrHitMed = IoWrHitMed;
    }

    /** set property IoWrHitLrg
     * @param IoWrHitLrg new value for IoWrHitLrg
     */
    public void setIoWrHitLrg ( short IoWrHitLrg )
    {
        m_IoWrHitLrg = IoWrHitLrg;
    }

    /** set property IoWrHitHug
     * @param IoWrHitHug new value for IoWrHitHug
     */
    public void setIoWrHitHug ( short IoWrHitHug )
    {
        m_IoWrHitHug = IoWrHitHug;
    }

    /** set property IoWrMisSml
     * @param IoWrMisSml new value for IoWrMisSml
     */
    public void setIoWrMisSml ( short IoWrMisSml )
    {
        m_IoWrMisSml = IoWrMisSml;
    }

    /** set property IoWrMisMed
     * @param IoWrMisMed new value for IoWrMisMed
     */
    public void setIoWrMisMed ( short IoWrMisMed )
    {
        m_IoWrMisMed = IoWrMisMed;
    }

    /** set property IoWrMisLrg
     * @param IoWrMisLrg new value for IoWrMisLrg
     */
    public void setIoWrMisLrg ( short IoWrMisLrg )
    {
        m_IoWrMisLrg = IoWrMisLrg;
    }

    /** set property IoWrMisHug
     * @param IoWrMisHug new value for IoWrMisHug
     */
    public void setIoWrMisHug ( short IoWrMisHug )
    {
        m_IoWrMisHug = IoWrMisHug;
    }

    /** set property KbRdHitSml
     * @param KbRdHitSml new value for KbRdHitSml
     */
    public void setKbRdHitSml ( short KbRdHitSml )
    {
        m_KbRdHitSml = KbRdHitSml;
    }

    /** set property KbRdHitMed
     * @param KbRdHitMed new value for KbRdHitMed
     */
    public void setKbRdHitMed ( short KbRdHitMed )
    {
        m_KbRdHitMed = KbRdHitMed;
    }

    /** set property KbRdHitLrg
     * @param KbRdHitLrg new value for KbRdHitLrg
     */
    public void setKbRdHitLrg ( short KbRdHitLrg )
    {
        m_KbRdHitLrg = KbRdHitLrg;
    }

    /** set property KbRdHitHug
     * @param KbRdHitHug new value for KbRdHitHug
     */
    public void setKbRdHitHug ( short KbRdHitHug )
    {
        m_KbRdHitHug = KbRdHitHug;
    }

    /** set property KbRdMisSml
     * @param KbRdMisSml new value for KbRdMisSml
     */
    public void setKbRdMisSml ( short KbRdMisSml )
    {
        m_KbRdMisSml = KbRdMisSml;
    }

    /** set property KbRdMisMed
     * @param KbRdMisMed new value for KbRdMisMed
     */
    public void setKbRdMisMed ( short KbRdMisMed )
    {
        m_KbRdMisMed = KbRdMisMed;
    }

    /** set property KbRdMisLrg
     * @param KbRdMisLrg new value for KbRdMisLrg
     */
    public void setKbRdMisLrg ( short KbRdMisLrg )
    {
        m_KbRdMisLrg = KbRdMisLrg;
    }

    /** set property KbRdMisHug
     * @param KbRdMisHug new value for KbRdMisHug
     */
    public void setKbRdMisHug ( short KbRdMisHug )
    {
        m_KbRdMisHug = KbRdMisHug;
    }

    /** set property KbWrHitSml
     * @param KbWrHitSml new value for KbWrHitSml
     */
    public void setKbWrHitSml ( short KbWrHitSml )
    {
        m_KbWrHitSml = KbWrHitSml;
    }

    /** set property KbWrHitMed
     * @param KbWrHitMed new value for KbWrHitMed
     */
    public void setKbWrHitMed ( short KbWrHitMed )
    {
        m_KbWrHitMed = KbWrHitMed;
    }

    /** set property KbWrHitLrg
     * @param KbWrHitLrg new value for KbWrHitLrg
     */
    public void setKbWrHitLrg ( short KbWrHitLrg )
    {
        m_KbWrHitLrg = KbWrHitLrg;
    }

    /** set property KbWrHitHug
     * @param KbWrHitHug new value for KbWrHitHug
     */
    public void setKbWrHitHug ( short KbWrHitHug )
    {
        m_KbWrHitHug = KbWrHitHug;
    }

    /** set property KbWrMisSml
     * @param KbWrMisSml new value for KbWrMisSml
     */
    public void setKbWrMisSml ( short KbWrMisSml )
    {
        m_KbWrMisSml = KbWrMisSml;
    }

    /** set property KbWrMisMed
     * @param KbWrMisMed new value for KbWrMisMed
     */
    public void setKbWrMisMed ( short KbWrMisMed )
    {
        m_KbWrMisMed = KbWrMisMed;
    }

    /** set property KbWrMisLrg
     * @param KbWrMisLrg new value for KbWrMisLrg
     */
    public void setKbWrMisLrg ( short KbWrMisLrg )
    {
        m_KbWrMisLrg = KbWrMisLrg;
    }

    /** set property KbWrMisHug
     * @param KbWrMisHug new value for KbWrMisHug
     */
    public void setKbWrMisHug ( short KbWrMisHug )
    {
        m_KbWrMisHug = KbWrMisHug;
    }

    /** set property TmRdHitSml
     * @param TmRdHitSml new value for TmRdHitSml
     */
    public void setTmRdHitSml ( short TmRdHitSml )
    {
        m_TmRdHitSml = TmRdHitSml;
    }

    /** set property TmRdHitMed
     * @param TmRdHitMed new value for TmRdHitMed
     */
    public void setTmRdHitMed ( short TmRdHitMed )
    {
        m_TmRdHitMed = TmRdHitMed;
    }

    /** set property TmRdHitLrg
     * @param TmRdHitLrg new value for TmRdHitLrg
     */
    public void setTmRdHitLrg ( short TmRdHitLrg )
    {
        m_TmRdHitLrg = TmRdHitLrg;
    }

    /** set property TmRdHitHug
     * @param TmRdHitHug new value for TmRdHitHug
     */
    public void setTmRdHitHug ( short TmRdHitHug )
    {
        m_TmRdHitHug = TmRdHitHug;
    }

    /** set property TmRdMisSml
     * @param TmRdMisSml new value for TmRdMisSml
     */
    public void setTmRdMisSml ( short TmRdMisSml )
    {
        m_TmRdMisSml = TmRdMisSml;
    }

    /** set property TmRdMisMed
     * @param TmRdMisMed new value for TmRdMisMed
     */
    public void setTmRdMisMed ( short TmRdMisMed )
    {
        m_TmRdMisMed = TmRdMisMed;
    }

    /** set property TmRdMisLrg
     * @param TmRdMisLrg new value for TmRdMisLrg
     */
    public void setTmRdMisLrg ( short TmRdMisLrg )
    {
        m_TmRdMisLrg = TmRdMisLrg;
    }

    /** set property TmRdMisHug
     * @param TmRdMisHug new value for TmRdMisHug
     */
    public void setTmRdMisHug ( short TmRdMisHug )
    {
        m_TmRdMisHug = TmRdMisHug;
    }

    /** set property TmWrHitSml
     * @param TmWrHitSml new value for TmWrHitSml
     */
    public void setTmWrHitSml ( short TmWrHitSml )
    {
        m_TmWrHitSml = TmWrHitSml;
    }

    /** set property TmWrHitMed
     * @param TmWrHitMed new value for TmWrHitMed
     */
    public void setTmWrHitMed ( short TmWrHitMed )
    {
        m_TmWrHitMed = TmWrHitMed;
    }

    /** set property TmWrHitLrg
     * @param TmWrHitLrg new value for TmWrHitLrg
     */
    public void setTmWrHitLrg ( short TmWrHitLrg )
    {
        m_TmWrHitLrg = TmWrHitLrg;
    }

    /** set property TmWrHitHug
     * @param TmWrHitHug new value for TmWrHitHug
     */
    public void setTmWrHitHug ( short TmWrHitHug )
    {
        m_TmWrHitHug = TmWrHitHug;
    }

    /** set property TmWrMisSml
     * @param TmWrMisSml new value for TmWrMisSml
     */
    public void setTmWrMisSml ( short TmWrMisSml )
    {
        m_TmWrMisSml = TmWrMisSml;
    }

    /** set property TmWrMisMed
     * @param TmWrMisMed new value for TmWrMisMed
     */
    public void setTmWrMisMed ( short TmWrMisMed )
    {
        m_TmWrMisMed = TmWrMisMed;
    }

    /** set property TmWrMisLrg
     * @param TmWrMisLrg new value for TmWrMisLrg
     */
    public void setTmWrMisLrg ( short TmWrMisLrg )
    {
        m_TmWrMisLrg = TmWrMisLrg;
    }

    /** set property TmWrMisHug
     * @param TmWrMisHug new value for TmWrMisHug
     */
    public void setTmWrMisHug ( short TmWrMisHug )
    {
        m_TmWrMisHug = TmWrMisHug;
    }

    /** set property ReadSsdHits
     * @param ReadSsdHits new value for ReadSsdHits
     */
    public void setReadSsdHits ( double ReadSsdHits )
    {
        // Takes a double, unlike the short-typed SSD bucket setters that follow.
        m_ReadSsdHits = ReadSsdHits;
    }

    /** set property IoRdSsdhitSml
     * @param IoRdSsdhitSml new value for IoRdSsdhitSml
     */
    public void setIoRdSsdhitSml ( short IoRdSsdhitSml )
    {
        m_IoRdSsdhitSml = IoRdSsdhitSml;
    }

    /** set property IoRdSsdhitMed
     * @param IoRdSsdhitMed new value for IoRdSsdhitMed
     */
    public void setIoRdSsdhitMed ( short IoRdSsdhitMed )
    {
        m_IoRdSsdhitMed = IoRdSsdhitMed;
    }

    /** set property IoRdSsdhitLrg
     * @param IoRdSsdhitLrg new value for IoRdSsdhitLrg
     */
    public void setIoRdSsdhitLrg ( short IoRdSsdhitLrg )
    {
        m_IoRdSsdhitLrg = IoRdSsdhitLrg;
    }

    /** set property IoRdSsdhitHug
     * @param IoRdSsdhitHug new value for IoRdSsdhitHug
     */
    public void setIoRdSsdhitHug ( short IoRdSsdhitHug )
    {
        m_IoRdSsdhitHug = IoRdSsdhitHug;
    }

    /** set property KbRdSsdhitSml
     * @param KbRdSsdhitSml new value for KbRdSsdhitSml
     */
    public void setKbRdSsdhitSml ( short KbRdSsdhitSml )
    {
        m_KbRdSsdhitSml = KbRdSsdhitSml;
    }

    /** set property KbRdSsdhitMed
     * @param KbRdSsdhitMed new value for KbRdSsdhitMed
     */
    public void setKbRdSsdhitMed ( short KbRdSsdhitMed )
    {
        m_KbRdSsdhitMed = KbRdSsdhitMed;
    }

    /** set property KbRdSsdhitLrg
     * @param KbRdSsdhitLrg new value for KbRdSsdhitLrg
     */
    public void setKbRdSsdhitLrg ( short KbRdSsdhitLrg )
    {
        m_KbRdSsdhitLrg = KbRdSsdhitLrg;
    }

    /** set property KbRdSsdhitHug
     * @param KbRdSsdhitHug new value for KbRdSsdhitHug
     */
    public void setKbRdSsdhitHug ( short KbRdSsdhitHug )
    {
        m_KbRdSsdhitHug = KbRdSsdhitHug;
    }

    /** set property TmRdSsdhitSml
     * @param TmRdSsdhitSml new value for TmRdSsdhitSml
     */
    public void setTmRdSsdhitSml ( short TmRdSsdhitSml )
    {
        m_TmRdSsdhitSml = TmRdSsdhitSml;
    }

    /** set property TmRdSsdhitMed
     * @param TmRdSsdhitMed new value for TmRdSsdhitMed
     */
    public void setTmRdSsdhitMed ( short TmRdSsdhitMed )
    {
        m_TmRdSsdhitMed = TmRdSsdhitMed;
    }

    /** set property TmRdSsdhitLrg
     * @param TmRdSsdhitLrg new value for TmRdSsdhitLrg
     */
    public void setTmRdSsdhitLrg ( short TmRdSsdhitLrg )
    {
        m_TmRdSsdhitLrg = TmRdSsdhitLrg;
    }

    /** set property TmRdSsdhitHug
     * @param TmRdSsdhitHug new value for TmRdSsdhitHug
     */
    public void setTmRdSsdhitHug ( short TmRdSsdhitHug )
    {
        m_TmRdSsdhitHug = TmRdSsdhitHug;
    }

    /** set property MPrtUtil
     * @param MPrtUtil new value for MPrtUtil
     */
    public void setMPrtUtil ( int MPrtUtil )
    {
        // Takes an int, like the other utilisation and activity setters.
        m_MPrtUtil = MPrtUtil;
    }

    /** set property MHaUtil
     * @param MHaUtil new value for MHaUtil
     */
    public void setMHaUtil ( int MHaUtil )
    {
        m_MHaUtil = MHaUtil;
    }

    /** set property MImUtil
     * @param MImUtil new value for MImUtil
     */
    public void setMImUtil ( int MImUtil )
    {
        m_MImUtil = MImUtil;
    }

    /** set property MDmUtil
     * @param MDmUtil new value for MDmUtil
     */
    public void setMDmUtil ( int MDmUtil )
    {
        m_MDmUtil = MDmUtil;
    }

    /** set property MBusUtil
     * @param MBusUtil new value for MBusUtil
     */
    public void setMBusUtil ( int MBusUtil )
    {
        m_MBusUtil = MBusUtil;
    }

    /** set property MHddUtil
     * @param MHddUtil new value for MHddUtil
     */
    public void setMHddUtil ( int MHddUtil )
    {
        m_MHddUtil = MHddUtil;
    }

    /** set property MActivity
     * @param MActivity new value for MActivity
     */
    public void setMActivity ( int MActivity )
    {
        m_MActivity = MActivity;
    }

    //</EDMBeanSetDeclaration>

    public String toString()
    {
        //<EDMBeanToStringDeclaration>

        StringBuffer output = new StringBuffer();

        // output TimeId
        output.append("TIME_ID:\t\t");
        // Values are read through the getters, so a subclass that overrides a getter changes what
        // is printed here.
        output.append(getTimeId());
        output.append("\n");

        // output SnapshotId
        output.append("SNAPSHOT_ID:\t\t");
        output.append(getSnapshotId());
        output.append("\n");

        // output DevId
        output.append("DEV_ID:\t\t");
        output.append(getDevId());
        output.append("\n");

        // output ElementId
        output.append("ELEMENT_ID:\t\t");
        output.append(getElementId());
        output.append("\n");

        // output IntervalLen
        output.append("INTERVAL_LEN:\t\t");
        output.append(getIntervalLen());
        output.append("\n");

        // output Zone
        output.append("ZONE:\t\t");
        output.append(getZone());
        output.append("\n");

        // output SampleTime
        output.append("SAMPLE_TIME:\t\t");
        output.append(getSampleTime());
        output.append("\n");

        // output SampleNum
        output.append("SAMPLE_NUM:\t\t");
        output.append(getSampleNum());
        output.append("\n");

        // output RecId
        output.append("REC_ID:\t\t");
        output.append(getRecId());
        output.append("\n");

        // output NumVols
        output.append("NUM_VOLS:\t\t");
        output.append(getNumVols());
        output.append("\n");

        // output ReadIo
        output.append("READ_IO:\t\t");
        // Double values print in Java's default form, so a cleared field shows as 4.9E-324.
        output.append(getReadIo());
        output.append("\n");

        // output WriteIo
        output.append("WRITE_IO:\t\t");
        output.append(getWriteIo());
        output.append("\n");

        // output ReadHits
        output.append("READ_HITS:\t\t");
        output.append(getReadHits());
        output.append("\n");

        // output WriteHits
        output.append("WRITE_HITS:\t\t");
        output.append(getWriteHits());
        output.append("\n");

        // output ReadKb
        output.append("READ_KB:\t\t");
        output.append(getReadKb());
        output.append("\n");

        // output WriteKb
        output.append("WRITE_KB:\t\t");
        output.append(getWriteKb());
        output.append("\n");

        // output ReadTime
        output.append("READ_TIME:\t\t");
        output.append(getReadTime());
        output.append("\n");

        // output WriteTime
        output.append("WRITE_TIME:\t\t");
        output.append(getWriteTime());
        output.append("\n");

        // output IoRdHitSml
        output.append("IO_RD_HIT_SML:\t\t");
        output.append(getIoRdHitSml());
        output.append("\n");

        // output IoRdHitMed
        output.append("IO_RD_HIT_MED:\t\t");
        output.append(getIoRdHitMed());
        output.append("\n");

        // output IoRdHitLrg
        output.append("IO_RD_HIT_LRG:\t\t");
        output.append(getIoRdHitLrg());
        output.append("\n");

        // output IoRdHitHug
        output.append("IO_RD_HIT_HUG:\t\t");
        output.append(getIoRdHitHug());
        output.append("\n");

        // output IoRdMisSml
        output.append("IO_RD_MIS_SML:\t\t");
        output.append(getIoRdMisSml());
        output.append("\n");

        // output IoRdMisMed
        output.append("IO_RD_MIS_MED:\t\t");
        output.append(getIoRdMisMed());
        output.append("\n");

        // output IoRdMisLrg
        output.append("IO_RD_MIS_LRG:\t\t");
        output.append(getIoRdMisLrg());
        output.append("\n");

        // output IoRdMisHug
        output.append("IO_RD_MIS_HUG:\t\t");
        output.append(getIoRdMisHug());
        output.append("\n");

        // output IoWrHitSml
        output.append("IO_WR_HIT_SML:\t\t");
        output.append(getIoWrHitSml());
        output.append("\n");

        // output IoWrHitMed
        output.append("IO_WR_HIT_MED:\t\t");
        output.append(getIoWrHitMed());
        output.append("\n");

        // output IoWrHitLrg
        output.append("IO_WR_HIT_LRG:\t\t");
        output.append(getIoWrHitLrg());
        output.append("\n");

        // output IoWrHitHug
        output.append("IO_WR_HIT_HUG:\t\t");
        output.append(getIoWrHitHug());
        output.append("\n");

        // output IoWrMisSml
        output.append("IO_WR_MIS_SML:\t\t");
        output.append(getIoWrMisSml());
        output.append("\n");

        // output IoWrMisMed
        output.append("IO_WR_MIS_MED:\t\t");
        output.append(getIoWrMisMed());
        output.append("\n");

        // output IoWrMisLrg
        output.append("IO_WR_MIS_LRG:\t\t");
        output.append(getIoWrMisLrg());
        output.append("\n");

        // output IoWrMisHug
        output.append("IO_WR_MIS_HUG:\t\t");
        output.append(getIoWrMisHug());
        output.append("\n");

        // output KbRdHitSml
        output.append("KB_RD_HIT_SML:\t\t");
        output.append(getKbRdHitSml());
        output.append("\n");

        // output KbRdHitMed
        output.append("KB_RD_HIT_MED:\t\t");
        output.append(getKbRdHitMed());
        output.append("\n");

        // output KbRdHitLrg
        output.append("KB_RD_HIT_LRG:\t\t");
        output.append(getKbRdHitLrg());
        output.append("\n");

        // output KbRdHitHug
        output.append("KB_RD_HIT_HUG:\t\t");
        output.append(getKbRdHitHug());
        output.append("\n");

        // output KbRdMisSml
        output.append("KB_RD_MIS_SML:\t\t");
        output.append(getKbRdMisSml());
        output.append("\n");

        // output KbRdMisMed
        output.append("KB_RD_MIS_MED:\t\t");
        output.append(getKbRdMisMed());
        output.append("\n");

        // output KbRdMisLrg
        output.append("KB_RD_MIS_LRG:\t\t");
        output.append(getKbRdMisLrg());
        output.append("\n");

        // output KbRdMisHug
        output.append("KB_RD_MIS_HUG:\t\t");
        output.append(getKbRdMisHug());
        output.append("\n");

        // output KbWrHitSml
        output.append("KB_WR_HIT_SML:\t\t");
        output.append(getKbWrHitSml());
        output.append("\n");

        // output KbWrHitMed
        output.append("KB_WR_HIT_MED:\t\t");
        output.append(getKbWrHitMed());
        output.append("\n");

        // output KbWrHitLrg
        output.append("KB_WR_HIT_LRG:\t\t");
        output.append(getKbWrHitLrg());
        output.append("\n");

        // output KbWrHitHug
        output.append("KB_WR_HIT_HUG:\t\t");
        output.append(getKbWrHitHug());
        output.append("\n");

        // output KbWrMisSml
        output.append("KB_WR_MIS_SML:\t\t");
        output.append(getKbWrMisSml());
        output.append("\n");

        // output KbWrMisMed
        output.append("KB_WR_MIS_MED:\t\t");
        output.append(getKbWrMisMed());
        output.append("\n");

        // output KbWrMisLrg
        output.append("KB_WR_MIS_LRG:\t\t");
        output.append(getKbWrMisLrg());
        output.append("\n");

        // output KbWrMisHug
        output.append("KB_WR_MIS_HUG:\t\t");
        output.append(getKbWrMisHug());
        output.append("\n");

        // output TmRdHitSml
        output.append("TM_RD_HIT_SML:\t\t");
        output.append(getTmRdHitSml());
        output.append("\n");

        // output TmRdHitMed
        output.append("TM_RD_HIT_MED:\t\t");
        output.append(getTmRdHitMed());
        output.append("\n");

        // output TmRdHitLrg
        output.append("TM_RD_HIT_LRG:\t\t");
        output.append(getTmRdHitLrg());
        output.append("\n");

        // output TmRdHitHug
        output.append("TM_RD_HIT_HUG:\t\t");
        output.append(getTmRdHitHug());
        output.append("\n");

        // output TmRdMisSml
        output.append("TM_RD_MIS_SML:\t\t");
        output.append(getTmRdMisSml());
        output.append("\n");

        // output TmRdMisMed
        output.append("TM_RD_MIS_MED:\t\t");
        output.append(getTmRdMisMed());
        output.append("\n");

        // output TmRdMisLrg
        output.append("TM_RD_MIS_LRG:\t\t");
        output.append(getTmRdMisLrg());
        output.append("\n");

        // output TmRdMisHug
        output.append("TM_RD_MIS_HUG:\t\t");
        output.append(getTmRdMisHug());
        output.append("\n");

        // output TmWrHitSml
        output.append("TM_WR_HIT_SML:\t\t");
        output.append(getTmWrHitSml());
        output.append("\n");

        // output TmWrHitMed
        output.append("TM_WR_HIT_MED:\t\t");
        output.append(getTmWrHitMed());
        output.append("\n");

        // output TmWrHitLrg
        output.append("TM_WR_HIT_LRG:\t\t");
        output.append(getTmWrHitLrg());
        output.append("\n");

        // output TmWrHitHug
        output.append("TM_WR_HIT_HUG:\t\t");
        output.append(getTmWrHitHug());
        output.append("\n");

        // output TmWrMisSml
        output.append("TM_WR_MIS_SML:\t\t");
        output.append(getTmWrMisSml());
        output.append("\n");

        // output TmWrMisMed
        output.append("TM_WR_MIS_MED:\t\t");
        output.append(getTmWrMisMed());
        output.append("\n");

        // output TmWrMisLrg
        output.append("TM_WR_MIS_LRG:\t\t");
        output.append(getTmWrMisLrg());
        output.append("\n");

        // output TmWrMisHug
        output.append("TM_WR_MIS_HUG:\t\t");
        output.append(getTmWrMisHug());
        output.append("\n");

        // output ReadSsdHits
        output.append("READ_SSD_HITS:\t\t");
        output.append(getReadSsdHits());
        output.append("\n");

        // output IoRdSsdhitSml
        output.append("IO_RD_SSDHIT_SML:\t\t");
        output.append(getIoRdSsdhitSml());
        output.append("\n");

        // output IoRdSsdhitMed
        output.append("IO_RD_SSDHIT_MED:\t\t");
        output.append(getIoRdSsdhitMed());
        output.append("\n");

        // output IoRdSsdhitLrg
        output.append("IO_RD_SSDHIT_LRG:\t\t");
        output.append(getIoRdSsdhitLrg());
        output.append("\n");

        // output IoRdSsdhitHug
        output.append("IO_RD_SSDHIT_HUG:\t\t");
        output.append(getIoRdSsdhitHug());
        output.append("\n");

        // output KbRdSsdhitSml
        output.append("KB_RD_SSDHIT_SML:\t\t");
        output.append(getKbRdSsdhitSml());
        output.append("\n");

        // output KbRdSsdhitMed
        output.append("KB_RD_SSDHIT_MED:\t\t");
        output.append(getKbRdSsdhitMed());
        output.append("\n");

        // output KbRdSsdhitLrg
        output.append("KB_RD_SSDHIT_LRG:\t\t");
        output.append(getKbRdSsdhitLrg());
        output.append("\n");

        // output KbRdSsdhitHug
        output.append("KB_RD_SSDHIT_HUG:\t\t");
        output.append(getKbRdSsdhitHug());
        output.append("\n");

        // output TmRdSsdhitSml
        output.append("TM_RD_SSDHIT_SML:\t\t");
        output.append(getTmRdSsdhitSml());
        output.append("\n");

        // output TmRdSsdhitMed
        output.append("TM_RD_SSDHIT_MED:\t\t");
        output.append(getTmRdSsdhitMed());
        output.append("\n");

        // output TmRdSsdhitLrg
        output.append("TM_RD_SSDHIT_LRG:\t\t");
        output.append(getTmRdSsdhitLrg());
        output.append("\n");

        // output TmRdSsdhitHug
        output.append("TM_RD_SSDHIT_HUG:\t\t");
        output.append(getTmRdSsdhitHug());
        output.append("\n");

        // output MPrtUtil
        output.append("M_PRT_UTIL:\t\t");
        output.append(getMPrtUtil());
        output.append("\n");

        // output MHaUtil
        output.append("M_HA_UTIL:\t\t");
        output.append(getMHaUtil());
        output.append("\n");

        // output MImUtil
        output.append("M_IM_UTIL:\t\t");
        output.append(getMImUtil());
        output.append("\n");

        // output MDmUtil
        output.append("M_DM_UTIL:\t\t");
        output.append(getMDmUtil());
        output.append("\n");

        // output MBusUtil
        output.append("M_BUS_UTIL:\t\t");
        output.append(getMBusUtil());
        output.append("\n");

        // output MHddUtil
        output.append("M_HDD_UTIL:\t\t");
        output.append(getMHddUtil());
        output.append("\n");

        // output MActivity
        output.append("M_ACTIVITY:\t\t");
        output.append(getMActivity());
        output.append("\n");

        // Builds one line per column, in declaration order. Each line holds the column name, a
        // colon, two tabs and the value. For example, TIME_ID 42 followed by SNAPSHOT_ID 7 gives
        // "TIME_ID:\t\t42\nSNAPSHOT_ID:\t\t7\n". The text always ends with a newline.
        return output.toString();

        //</EDMBeanToStringDeclaration>
    }

    /**
     * Resets every property to the lowest value of its Java type (Integer, Short or Double
     * MIN_VALUE) rather than zero, because zero is an ordinary measured value. A field added to
     * the class must also be reset here, or it keeps its old value across reuse of the object.
     */
    public void clear()
    {
        //<EDMBeanClearDeclaration>

        m_TimeId = Integer.MIN_VALUE;

        // Each int field goes to -2147483648. toString then prints that number, for example
        // "SNAPSHOT_ID:\t\t-2147483648".
        m_SnapshotId = Integer.MIN_VALUE;

        m_DevId = Integer.MIN_VALUE;

        m_ElementId = Integer.MIN_VALUE;

        m_IntervalLen = Integer.MIN_VALUE;

        // Each short field goes to -32768. This is the same marker used by all the SMALLINT-backed
        // properties below.
        m_Zone = Short.MIN_VALUE;

        m_SampleTime = Short.MIN_VALUE;

        m_SampleNum = Short.MIN_VALUE;

        m_RecId = Integer.MIN_VALUE;

        m_NumVols = Integer.MIN_VALUE;

        // Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not a negative number.
        // So a cleared double field holds a tiny positive value, while the cleared int and short
        // fields hold large negative ones. Code that checks for the cleared state must compare
        // against the exact constant for each type.
        m_ReadIo = Double.MIN_VALUE;

        m_WriteIo = Double.MIN_VALUE;

        m_ReadHits = Double.MIN_VALUE;

        m_WriteHits = Double.MIN_VALUE;

        m_ReadKb = Double.MIN_VALUE;

        m_WriteKb = Double.MIN_VALUE;

        m_ReadTime = Double.MIN_VALUE;

        m_WriteTime = Double.MIN_VALUE;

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

        // Like the other double properties, this resets to the smallest positive double, not to a
        // negative marker.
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

        // These utilisation and activity properties are INTEGER columns, so they reset with the
        // int marker, not the short one.
        m_MPrtUtil = Integer.MIN_VALUE;

        m_MHaUtil = Integer.MIN_VALUE;

        m_MImUtil = Integer.MIN_VALUE;

        m_MDmUtil = Integer.MIN_VALUE;

        m_MBusUtil = Integer.MIN_VALUE;

        m_MHddUtil = Integer.MIN_VALUE;

        m_MActivity = Integer.MIN_VALUE;
        //</EDMBeanClearDeclaration>

    }

    /**
     * Static, so the table name is available without an instance. It returns the same constant
     * that every ColumnInfo entry records as its table.
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }

    public static ColumnInfo getColumnInfo(String colName)
    {
        // Looks up column metadata by exact column name, so "time_id" finds nothing where
        // "TIME_ID" does. An unknown name returns null. A null name throws NullPointerException,
        // because Hashtable accepts no null keys.
        return (ColumnInfo) m_colList.get(colName);
    }

    public static Hashtable getColumns()
    {
        // Returns a copy of the map, so callers can add or remove entries without touching the
        // shared metadata. The copy is shallow: it holds the same ColumnInfo objects, and changing
        // one through the copy changes what getColumnInfo returns to every caller.
        return (Hashtable) m_colList.clone();
    }


}
