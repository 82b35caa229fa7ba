/*
 * Holds one row of the T_PRF_SVC_MDISK_GROUP table as plain Java fields, and keeps a class-wide
 * catalogue of that table's column metadata. A static initializer builds a Hashtable from column
 * name to ColumnInfo once, when the class is first initialized, and the static lookups
 * getColumnInfo and getColumns read from it afterwards. Outside callers reach row values through
 * the getters and setters, which store and return them without checks. toString renders each value
 * through its getter, and clear overwrites each value with its type's MIN_VALUE. The class is
 * abstract, so rows live in subclass instances, and all of them share the one static catalogue.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/*
 * Java class for database table T_PRF_SVC_MDISK_GROUP.
 */
public abstract class TPrfSvcMdiskGroupTable extends DBTable
{
    /**
     * Name of the table this class maps, returned by getTablename. The static initializer writes
     * the same name as a separate string literal into each ColumnInfo instead of reading this
     * constant. Changing the value here alone would leave every catalogued column still reporting
     * the old table name.
     */
    protected static final String TABLE_NM = "T_PRF_SVC_MDISK_GROUP";
    /**
     * Shared catalogue from column name to ColumnInfo, held once per class rather than per row and
     * filled once by the static initializer. It is a raw Hashtable, so get returns Object and
     * getColumnInfo has to cast. Hashtable methods are synchronized and reject null keys and
     * values. Being private, it is read from outside only through getColumnInfo and getColumns.
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * Row values start here, one field per column constant. The fields follow the same order as
     * the constants, the static initializer, toString and clear. Each field's Java type follows
     * its SQL type in the catalogue: int for INTEGER, short for SMALLINT and long for BIGINT. A
     * new instance holds Java's default 0 in every field. The MIN_VALUE markers appear only after
     * clear runs, and this class declares no constructor that calls it.
     */
    protected int m_TimeId;
    protected int m_ElementId;
    protected int m_IntervalLen;
    /**
     * Short fields such as this one match SMALLINT columns and hold -32768 to 32767. A value above
     * 32767 cannot be stored without wrapping, as the note on the short setters shows.
     */
    protected short m_NumMdisks;
    protected short m_NumVdisks;
    /**
     * Long fields such as this one match BIGINT columns; clear sets them to Long.MIN_VALUE, which
     * is -9223372036854775808.
     */
    protected long m_MdskReadIo;
    protected long m_MdskWriteIo;
    protected long m_MdskReadKb;
    protected long m_MdskWriteKb;
    protected long m_MdskReadETime;
    protected long m_MdskWriteETime;
    protected long m_MdskReadQTime;
    protected long m_MdskWriteQTime;
    protected long m_VdskReadIo;
    protected long m_VdskWriteIo;
    protected long m_VdskReadKb;
    protected long m_VdskWriteKb;
    protected long m_VdskReadTime;
    protected long m_VdskWriteTime;
    /**
     * These four peak fields are long and match BIGINT columns, whereas the two VDSK peak fields
     * further down are int and match INTEGER columns. Code that copies a peak from one family into
     * the other has to account for that difference in width.
     */
    protected long m_MdskPeakReadETime;
    protected long m_MdskPeakWriteETime;
    protected long m_MdskPeakReadQTime;
    protected long m_MdskPeakWriteQTime;
    /**
     * From here through m_VdskPeakWriteTime the fields are int and match INTEGER columns; clear
     * sets each of them to -2147483648.
     */
    protected int m_DevId;
    protected int m_MPrtUtil;
    protected int m_MHaUtil;
    protected int m_MSmpUtil;
    protected int m_MBusUtil;
    protected int m_MDaUtil;
    protected int m_MHddUtil;
    /**
     * Being int rather than long, this field holds at most 2147483647. A long cast into it wraps:
     * 2147483648L becomes -2147483648, which is exactly Integer.MIN_VALUE, the value clear uses,
     * so such a row would read as cleared.
     */
    protected int m_VdskPeakReadTime;
    protected int m_VdskPeakWriteTime;
    /**
     * After the two int peak fields above, the fields return to long values mapped to BIGINT.
     */
    protected long m_VdskGmWrites;
    protected long m_VdskGmWriteOlaps;
    protected long m_VdskGmWriteTime;
    protected long m_VdskReadCacheKb;
    protected long m_VdskWriteCacheKb;
    protected long m_VdskReadTrks;
    protected long m_VdskWriteTrks;
    protected long m_VdskWriteFastTrks;
    protected long m_VdskWriteThruTrks;
    protected long m_VdskWriteFlshTrks;
    protected long m_VdskWriteOflwTrks;
    protected long m_VdskPrestageTrks;
    protected long m_VdskDestageTrks;
    protected long m_VdskReadHitTrks;
    protected long m_VdskPrestageHitTrks;
    protected long m_VdskDirtyWriteHitTrks;
    protected long m_VdskHostTime;
    /**
     * An int field among long counters. Its column is INTEGER, so its setter takes an int and
     * clear resets it to Integer.MIN_VALUE rather than Long.MIN_VALUE.
     */
    protected int m_MActivity;
    protected long m_VdskDataXfrCnt;
    protected long m_VdskDataXfrTime;
    protected long m_VdskUnalignedIo;
    /**
     * The LC_ and UC_ prefixed fields that start here are long BIGINT values, except the fullness
     * pair further down, which is short.
     */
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
     * Short, matching a SMALLINT column like the other fullness fields; clear sets it to -32768.
     */
    protected short m_UcPartFullness;
    protected short m_LcPartFullness;
    protected long m_VdskUnmapIo;
    protected long m_VdskUnmapKb;
    protected long m_VdskUnmapTime;
    /**
     * An int among the long unmap counters, in the same way as the read and write peak fields; its
     * column is INTEGER.
     */
    protected int m_VdskPeakUnmapTime;
    protected long m_VdskUnmapUnalignedIo;
    /**
     * The last two fields are short SMALLINT values. No code here checks that m_LcPoolFullnessMax
     * is at least m_LcPoolFullness; the setters store whatever they are given.
     */
    protected short m_LcPoolFullness;
    protected short m_LcPoolFullnessMax;


    /*
     * Column Names.
     */
    public static final String TIME_ID = "TIME_ID";
    /**
     * Each constant's value is its own name, and these strings are the keys of the catalogue. The
     * static initializer and toString spell the same names as separate literals, so a constant's
     * value, its catalogue key and its toString label must be kept equal by hand. If they drift
     * apart, getColumnInfo called with the constant returns null.
     */
    public static final String ELEMENT_ID = "ELEMENT_ID";
    public static final String INTERVAL_LEN = "INTERVAL_LEN";
    /**
     * These constants are used as case-sensitive Hashtable keys, so "num_mdisks" finds nothing
     * while NUM_MDISKS finds the SMALLINT entry.
     */
    public static final String NUM_MDISKS = "NUM_MDISKS";
    public static final String NUM_VDISKS = "NUM_VDISKS";
    public static final String MDSK_READ_IO = "MDSK_READ_IO";
    public static final String MDSK_WRITE_IO = "MDSK_WRITE_IO";
    public static final String MDSK_READ_KB = "MDSK_READ_KB";
    public static final String MDSK_WRITE_KB = "MDSK_WRITE_KB";
    public static final String MDSK_READ_E_TIME = "MDSK_READ_E_TIME";
    public static final String MDSK_WRITE_E_TIME = "MDSK_WRITE_E_TIME";
    public static final String MDSK_READ_Q_TIME = "MDSK_READ_Q_TIME";
    public static final String MDSK_WRITE_Q_TIME = "MDSK_WRITE_Q_TIME";
    public static final String VDSK_READ_IO = "VDSK_READ_IO";
    public static final String VDSK_WRITE_IO = "VDSK_WRITE_IO";
    public static final String VDSK_READ_KB = "VDSK_READ_KB";
    public static final String VDSK_WRITE_KB = "VDSK_WRITE_KB";
    public static final String VDSK_READ_TIME = "VDSK_READ_TIME";
    public static final String VDSK_WRITE_TIME = "VDSK_WRITE_TIME";
    /**
     * The MDSK peak constants name BIGINT columns, unlike VDSK_PEAK_READ_TIME and
     * VDSK_PEAK_WRITE_TIME below, which name INTEGER columns.
     */
    public static final String MDSK_PEAK_READ_E_TIME = "MDSK_PEAK_READ_E_TIME";
    public static final String MDSK_PEAK_WRITE_E_TIME = "MDSK_PEAK_WRITE_E_TIME";
    public static final String MDSK_PEAK_READ_Q_TIME = "MDSK_PEAK_READ_Q_TIME";
    public static final String MDSK_PEAK_WRITE_Q_TIME = "MDSK_PEAK_WRITE_Q_TIME";
    /**
     * DEV_ID and the M_ prefixed names after it, up to VDSK_PEAK_WRITE_TIME, all refer to INTEGER
     * columns in the catalogue.
     */
    public static final String DEV_ID = "DEV_ID";
    public static final String M_PRT_UTIL = "M_PRT_UTIL";
    public static final String M_HA_UTIL = "M_HA_UTIL";
    public static final String M_SMP_UTIL = "M_SMP_UTIL";
    public static final String M_BUS_UTIL = "M_BUS_UTIL";
    public static final String M_DA_UTIL = "M_DA_UTIL";
    public static final String M_HDD_UTIL = "M_HDD_UTIL";
    public static final String VDSK_PEAK_READ_TIME = "VDSK_PEAK_READ_TIME";
    public static final String VDSK_PEAK_WRITE_TIME = "VDSK_PEAK_WRITE_TIME";
    public static final String VDSK_GM_WRITES = "VDSK_GM_WRITES";
    public static final String VDSK_GM_WRITE_OLAPS = "VDSK_GM_WRITE_OLAPS";
    public static final String VDSK_GM_WRITE_TIME = "VDSK_GM_WRITE_TIME";
    public static final String VDSK_READ_CACHE_KB = "VDSK_READ_CACHE_KB";
    public static final String VDSK_WRITE_CACHE_KB = "VDSK_WRITE_CACHE_KB";
    public static final String VDSK_READ_TRKS = "VDSK_READ_TRKS";
    public static final String VDSK_WRITE_TRKS = "VDSK_WRITE_TRKS";
    public static final String VDSK_WRITE_FAST_TRKS = "VDSK_WRITE_FAST_TRKS";
    public static final String VDSK_WRITE_THRU_TRKS = "VDSK_WRITE_THRU_TRKS";
    public static final String VDSK_WRITE_FLSH_TRKS = "VDSK_WRITE_FLSH_TRKS";
    public static final String VDSK_WRITE_OFLW_TRKS = "VDSK_WRITE_OFLW_TRKS";
    public static final String VDSK_PRESTAGE_TRKS = "VDSK_PRESTAGE_TRKS";
    public static final String VDSK_DESTAGE_TRKS = "VDSK_DESTAGE_TRKS";
    public static final String VDSK_READ_HIT_TRKS = "VDSK_READ_HIT_TRKS";
    public static final String VDSK_PRESTAGE_HIT_TRKS = "VDSK_PRESTAGE_HIT_TRKS";
    public static final String VDSK_DIRTY_WRITE_HIT_TRKS = "VDSK_DIRTY_WRITE_HIT_TRKS";
    public static final String VDSK_HOST_TIME = "VDSK_HOST_TIME";
    public static final String M_ACTIVITY = "M_ACTIVITY";
    public static final String VDSK_DATA_XFR_CNT = "VDSK_DATA_XFR_CNT";
    public static final String VDSK_DATA_XFR_TIME = "VDSK_DATA_XFR_TIME";
    public static final String VDSK_UNALIGNED_IO = "VDSK_UNALIGNED_IO";
    /**
     * From here the names use LC_ and UC_ prefixes; all of them are BIGINT except the two
     * PART_FULLNESS names, which are SMALLINT.
     */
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
    public static final String UC_PART_FULLNESS = "UC_PART_FULLNESS";
    public static final String LC_PART_FULLNESS = "LC_PART_FULLNESS";
    /**
     * The unmap names sit after the fullness pair. The fields, initializer, toString and clear
     * keep the same position, so the lines of toString output follow declaration order.
     */
    public static final String VDSK_UNMAP_IO = "VDSK_UNMAP_IO";
    public static final String VDSK_UNMAP_KB = "VDSK_UNMAP_KB";
    public static final String VDSK_UNMAP_TIME = "VDSK_UNMAP_TIME";
    public static final String VDSK_PEAK_UNMAP_TIME = "VDSK_PEAK_UNMAP_TIME";
    public static final String VDSK_UNMAP_UNALIGNED_IO = "VDSK_UNMAP_UNALIGNED_IO";
    public static final String LC_POOL_FULLNESS = "LC_POOL_FULLNESS";
    /**
     * Last constant; its name is also the final catalogue key and the label of the final line of
     * toString output.
     */
    public static final String LC_POOL_FULLNESS_MAX = "LC_POOL_FULLNESS_MAX";

    static {
        // Runs once, when the JVM initializes the class, so the catalogue is complete before any
        // static method or instance can use it. Each column takes the same five steps: a new
        // ColumnInfo, the table name, the column name, the SQL type from java.sql.Types, and then
        // a put under the column name. The local variable is reused, but it points at a fresh
        // object for each column.
        ColumnInfo colInfo;
        // A fresh ColumnInfo per column is required. If one instance were reused and only its
        // setters called again, every key would map to the same object, and all columns would
        // report the last name and type set.
        colInfo = new ColumnInfo();
        // This is the same text as TABLE_NM, written as a literal, so the two must change
        // together.
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        // The name stored inside the ColumnInfo and the key used in put are separate literals.
        // They match for each column here; a mismatch would let a lookup by one name return
        // metadata carrying another name.
        colInfo.setName("TIME_ID");
        // INTEGER pairs with the int field m_TimeId and with its int getter and setter.
        colInfo.setDataType(java.sql.Types.INTEGER);
        // Hashtable.put replaces any earlier value under the same key. A duplicated key would
        // therefore silently keep only the later ColumnInfo, and the catalogue would hold one
        // entry fewer than there are constants.
        m_colList.put("TIME_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("ELEMENT_ID");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("ELEMENT_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("INTERVAL_LEN");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("INTERVAL_LEN", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("NUM_MDISKS");
        // SMALLINT pairs with the short field m_NumMdisks, and the NUM_VDISKS entry below follows
        // the same pairing.
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("NUM_MDISKS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("NUM_VDISKS");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("NUM_VDISKS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("MDSK_READ_IO");
        // BIGINT pairs with the long field m_MdskReadIo; the MDSK and VDSK counters below follow
        // the same pairing.
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("MDSK_READ_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("MDSK_WRITE_IO");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("MDSK_WRITE_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("MDSK_READ_KB");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("MDSK_READ_KB", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("MDSK_WRITE_KB");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("MDSK_WRITE_KB", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("MDSK_READ_E_TIME");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("MDSK_READ_E_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("MDSK_WRITE_E_TIME");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("MDSK_WRITE_E_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("MDSK_READ_Q_TIME");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("MDSK_READ_Q_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("MDSK_WRITE_Q_TIME");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("MDSK_WRITE_Q_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("VDSK_READ_IO");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("VDSK_READ_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("VDSK_WRITE_IO");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("VDSK_WRITE_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("VDSK_READ_KB");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("VDSK_READ_KB", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("VDSK_WRITE_KB");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("VDSK_WRITE_KB", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("VDSK_READ_TIME");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("VDSK_READ_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("VDSK_WRITE_TIME");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("VDSK_WRITE_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("MDSK_PEAK_READ_E_TIME");
        // The MDSK peak entries are BIGINT, in line with their long fields.
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("MDSK_PEAK_READ_E_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("MDSK_PEAK_WRITE_E_TIME");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("MDSK_PEAK_WRITE_E_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("MDSK_PEAK_READ_Q_TIME");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("MDSK_PEAK_READ_Q_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("MDSK_PEAK_WRITE_Q_TIME");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("MDSK_PEAK_WRITE_Q_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("DEV_ID");
        // DEV_ID and the M_ entries that follow are INTEGER, matching their int fields.
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("DEV_ID", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("M_PRT_UTIL");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("M_PRT_UTIL", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("M_HA_UTIL");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("M_HA_UTIL", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("M_SMP_UTIL");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("M_SMP_UTIL", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("M_BUS_UTIL");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("M_BUS_UTIL", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("M_DA_UTIL");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("M_DA_UTIL", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("M_HDD_UTIL");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("M_HDD_UTIL", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("VDSK_PEAK_READ_TIME");
        // VDSK_PEAK_READ_TIME is INTEGER, not BIGINT like the MDSK peak entries, which agrees with
        // its int field.
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("VDSK_PEAK_READ_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("VDSK_PEAK_WRITE_TIME");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("VDSK_PEAK_WRITE_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("VDSK_GM_WRITES");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("VDSK_GM_WRITES", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("VDSK_GM_WRITE_OLAPS");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("VDSK_GM_WRITE_OLAPS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("VDSK_GM_WRITE_TIME");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("VDSK_GM_WRITE_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("VDSK_READ_CACHE_KB");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("VDSK_READ_CACHE_KB", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("VDSK_WRITE_CACHE_KB");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("VDSK_WRITE_CACHE_KB", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("VDSK_READ_TRKS");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("VDSK_READ_TRKS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("VDSK_WRITE_TRKS");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("VDSK_WRITE_TRKS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("VDSK_WRITE_FAST_TRKS");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("VDSK_WRITE_FAST_TRKS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("VDSK_WRITE_THRU_TRKS");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("VDSK_WRITE_THRU_TRKS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("VDSK_WRITE_FLSH_TRKS");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("VDSK_WRITE_FLSH_TRKS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("VDSK_WRITE_OFLW_TRKS");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("VDSK_WRITE_OFLW_TRKS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("VDSK_PRESTAGE_TRKS");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("VDSK_PRESTAGE_TRKS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("VDSK_DESTAGE_TRKS");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("VDSK_DESTAGE_TRKS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("VDSK_READ_HIT_TRKS");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("VDSK_READ_HIT_TRKS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("VDSK_PRESTAGE_HIT_TRKS");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("VDSK_PRESTAGE_HIT_TRKS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("VDSK_DIRTY_WRITE_HIT_TRKS");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("VDSK_DIRTY_WRITE_HIT_TRKS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("VDSK_HOST_TIME");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("VDSK_HOST_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("M_ACTIVITY");
        // M_ACTIVITY is INTEGER among BIGINT neighbours, which agrees with its int field.
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("M_ACTIVITY", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("VDSK_DATA_XFR_CNT");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("VDSK_DATA_XFR_CNT", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("VDSK_DATA_XFR_TIME");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("VDSK_DATA_XFR_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("VDSK_UNALIGNED_IO");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("VDSK_UNALIGNED_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("LC_READ_SEC");
        // The LC_ and UC_ entries from here on are BIGINT, except the fullness entries.
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("LC_READ_SEC", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("LC_WRITE_SEC");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("LC_WRITE_SEC", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("LC_WRITE_FAST_SEC");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("LC_WRITE_FAST_SEC", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("LC_WRITE_FLSH_SEC");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("LC_WRITE_FLSH_SEC", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("LC_WRITE_THRU_SEC");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("LC_WRITE_THRU_SEC", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("LC_DESTAGE_SEC");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("LC_DESTAGE_SEC", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("LC_READ_HIT_SEC");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("LC_READ_HIT_SEC", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("LC_DIRTY_WRITE_HIT_SEC");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("LC_DIRTY_WRITE_HIT_SEC", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("UC_READ_IO");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("UC_READ_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("LC_READ_IO");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("LC_READ_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("UC_WRITE_IO");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("UC_WRITE_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("LC_WRITE_IO");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("LC_WRITE_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("LC_PRESTAGE_IO");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("LC_PRESTAGE_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("UC_STAGE_IO");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("UC_STAGE_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("LC_STAGE_IO");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("LC_STAGE_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("UC_DESTAGE_IO");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("UC_DESTAGE_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("LC_DESTAGE_IO");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("LC_DESTAGE_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("LC_PRESTAGE_TIME");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("LC_PRESTAGE_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("UC_STAGE_TIME");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("UC_STAGE_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("LC_STAGE_TIME");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("LC_STAGE_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("UC_DESTAGE_TIME");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("UC_DESTAGE_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("LC_DESTAGE_TIME");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("LC_DESTAGE_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("UC_PART_FULLNESS");
        // UC_PART_FULLNESS and LC_PART_FULLNESS are SMALLINT, matching their short fields.
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("UC_PART_FULLNESS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("LC_PART_FULLNESS");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("LC_PART_FULLNESS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("VDSK_UNMAP_IO");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("VDSK_UNMAP_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("VDSK_UNMAP_KB");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("VDSK_UNMAP_KB", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("VDSK_UNMAP_TIME");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("VDSK_UNMAP_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("VDSK_PEAK_UNMAP_TIME");
        // VDSK_PEAK_UNMAP_TIME is INTEGER, matching its int field, while the other unmap entries
        // are BIGINT.
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("VDSK_PEAK_UNMAP_TIME", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("VDSK_UNMAP_UNALIGNED_IO");
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put("VDSK_UNMAP_UNALIGNED_IO", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("LC_POOL_FULLNESS");
        // LC_POOL_FULLNESS and LC_POOL_FULLNESS_MAX are SMALLINT, matching their short fields.
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put("LC_POOL_FULLNESS", colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_SVC_MDISK_GROUP");
        colInfo.setName("LC_POOL_FULLNESS_MAX");
        colInfo.setDataType(java.sql.Types.SMALLINT);
        // Last entry. Adding a column means editing seven places by hand: the field, the name
        // constant, an entry here, a getter, a setter, a toString block and a line in clear.
        // Missing the entry here makes getColumnInfo return null for the new name, while its
        // getter still works.
        m_colList.put("LC_POOL_FULLNESS_MAX", colInfo);
    }

    /*
     * Getter Methods.
     */
    public int getTimeId()
    {
        // Returns the stored value unchanged: Integer.MIN_VALUE, -2147483648, after clear, and 0
        // on a fresh instance. Nothing here tells a caller which case applies, so callers compare
        // against the sentinel themselves.
        return m_TimeId;    
    }
            
    public int getElementId()
    {
        return m_ElementId;    
    }
            
    public int getIntervalLen()
    {
        return m_IntervalLen;    
    }
            
    public short getNumMdisks()
    {
        // Returns a short. Arithmetic promotes it to int, so getNumMdisks() + getNumVdisks() is an
        // int and does not overflow even at 32767 + 32767 = 65534.
        return m_NumMdisks;    
    }
            
    public short getNumVdisks()
    {
        return m_NumVdisks;    
    }
            
    public long getMdskReadIo()
    {
        // Long getters such as this one return Long.MIN_VALUE after clear. Summing two cleared
        // values wraps: getMdskReadIo() + getMdskWriteIo() then yields 0, hiding the sentinel, so
        // sentinel checks belong before any arithmetic.
        return m_MdskReadIo;    
    }
            
    public long getMdskWriteIo()
    {
        return m_MdskWriteIo;    
    }
            
    public long getMdskReadKb()
    {
        return m_MdskReadKb;    
    }
            
    public long getMdskWriteKb()
    {
        return m_MdskWriteKb;    
    }
            
    public long getMdskReadETime()
    {
        return m_MdskReadETime;    
    }
            
    public long getMdskWriteETime()
    {
        return m_MdskWriteETime;    
    }
            
    public long getMdskReadQTime()
    {
        return m_MdskReadQTime;    
    }
            
    public long getMdskWriteQTime()
    {
        return m_MdskWriteQTime;    
    }
            
    public long getVdskReadIo()
    {
        return m_VdskReadIo;    
    }
            
    public long getVdskWriteIo()
    {
        return m_VdskWriteIo;    
    }
            
    public long getVdskReadKb()
    {
        return m_VdskReadKb;    
    }
            
    public long getVdskWriteKb()
    {
        return m_VdskWriteKb;    
    }
            
    public long getVdskReadTime()
    {
        return m_VdskReadTime;    
    }
            
    public long getVdskWriteTime()
    {
        return m_VdskWriteTime;    
    }
            
    public long getMdskPeakReadETime()
    {
        // Returns long, while getVdskPeakReadTime returns int; a caller holding both peaks in one
        // variable needs a long.
        return m_MdskPeakReadETime;    
    }
            
    public long getMdskPeakWriteETime()
    {
        return m_MdskPeakWriteETime;    
    }
            
    public long getMdskPeakReadQTime()
    {
        return m_MdskPeakReadQTime;    
    }
            
    public long getMdskPeakWriteQTime()
    {
        return m_MdskPeakWriteQTime;    
    }
            
    public int getDevId()
    {
        return m_DevId;    
    }
            
    public int getMPrtUtil()
    {
        return m_MPrtUtil;    
    }
            
    public int getMHaUtil()
    {
        return m_MHaUtil;    
    }
            
    public int getMSmpUtil()
    {
        return m_MSmpUtil;    
    }
            
    public int getMBusUtil()
    {
        return m_MBusUtil;    
    }
            
    public int getMDaUtil()
    {
        return m_MDaUtil;    
    }
            
    public int getMHddUtil()
    {
        return m_MHddUtil;    
    }
            
    public int getVdskPeakReadTime()
    {
        // Returns int, capped at 2147483647; after clear it returns -2147483648.
        return m_VdskPeakReadTime;    
    }
            
    public int getVdskPeakWriteTime()
    {
        return m_VdskPeakWriteTime;    
    }
            
    public long getVdskGmWrites()
    {
        return m_VdskGmWrites;    
    }
            
    public long getVdskGmWriteOlaps()
    {
        return m_VdskGmWriteOlaps;    
    }
            
    public long getVdskGmWriteTime()
    {
        return m_VdskGmWriteTime;    
    }
            
    public long getVdskReadCacheKb()
    {
        return m_VdskReadCacheKb;    
    }
            
    public long getVdskWriteCacheKb()
    {
        return m_VdskWriteCacheKb;    
    }
            
    public long getVdskReadTrks()
    {
        return m_VdskReadTrks;    
    }
            
    public long getVdskWriteTrks()
    {
        return m_VdskWriteTrks;    
    }
            
    public long getVdskWriteFastTrks()
    {
        return m_VdskWriteFastTrks;    
    }
            
    public long getVdskWriteThruTrks()
    {
        return m_VdskWriteThruTrks;    
    }
            
    public long getVdskWriteFlshTrks()
    {
        return m_VdskWriteFlshTrks;    
    }
            
    public long getVdskWriteOflwTrks()
    {
        return m_VdskWriteOflwTrks;    
    }
            
    public long getVdskPrestageTrks()
    {
        return m_VdskPrestageTrks;    
    }
            
    public long getVdskDestageTrks()
    {
        return m_VdskDestageTrks;    
    }
            
    public long getVdskReadHitTrks()
    {
        return m_VdskReadHitTrks;    
    }
            
    public long getVdskPrestageHitTrks()
    {
        return m_VdskPrestageHitTrks;    
    }
            
    public long getVdskDirtyWriteHitTrks()
    {
        return m_VdskDirtyWriteHitTrks;    
    }
            
    public long getVdskHostTime()
    {
        return m_VdskHostTime;    
    }
            
    public int getMActivity()
    {
        // An int getter among long ones; after clear it yields -2147483648 rather than the Long
        // sentinel.
        return m_MActivity;    
    }
            
    public long getVdskDataXfrCnt()
    {
        return m_VdskDataXfrCnt;    
    }
            
    public long getVdskDataXfrTime()
    {
        return m_VdskDataXfrTime;    
    }
            
    public long getVdskUnalignedIo()
    {
        return m_VdskUnalignedIo;    
    }
            
    public long getLcReadSec()
    {
        return m_LcReadSec;    
    }
            
    public long getLcWriteSec()
    {
        return m_LcWriteSec;    
    }
            
    public long getLcWriteFastSec()
    {
        return m_LcWriteFastSec;    
    }
            
    public long getLcWriteFlshSec()
    {
        return m_LcWriteFlshSec;    
    }
            
    public long getLcWriteThruSec()
    {
        return m_LcWriteThruSec;    
    }
            
    public long getLcDestageSec()
    {
        return m_LcDestageSec;    
    }
            
    public long getLcReadHitSec()
    {
        return m_LcReadHitSec;    
    }
            
    public long getLcDirtyWriteHitSec()
    {
        return m_LcDirtyWriteHitSec;    
    }
            
    public long getUcReadIo()
    {
        return m_UcReadIo;    
    }
            
    public long getLcReadIo()
    {
        return m_LcReadIo;    
    }
            
    public long getUcWriteIo()
    {
        return m_UcWriteIo;    
    }
            
    public long getLcWriteIo()
    {
        return m_LcWriteIo;    
    }
            
    public long getLcPrestageIo()
    {
        return m_LcPrestageIo;    
    }
            
    public long getUcStageIo()
    {
        return m_UcStageIo;    
    }
            
    public long getLcStageIo()
    {
        return m_LcStageIo;    
    }
            
    public long getUcDestageIo()
    {
        return m_UcDestageIo;    
    }
            
    public long getLcDestageIo()
    {
        return m_LcDestageIo;    
    }
            
    public long getLcPrestageTime()
    {
        return m_LcPrestageTime;    
    }
            
    public long getUcStageTime()
    {
        return m_UcStageTime;    
    }
            
    public long getLcStageTime()
    {
        return m_LcStageTime;    
    }
            
    public long getUcDestageTime()
    {
        return m_UcDestageTime;    
    }
            
    public long getLcDestageTime()
    {
        return m_LcDestageTime;    
    }
            
    public short getUcPartFullness()
    {
        // Returns a short; after clear it yields -32768.
        return m_UcPartFullness;    
    }
            
    public short getLcPartFullness()
    {
        return m_LcPartFullness;    
    }
            
    public long getVdskUnmapIo()
    {
        // Long getter for the unmap count; it returns -9223372036854775808 after clear.
        return m_VdskUnmapIo;    
    }
            
    public long getVdskUnmapKb()
    {
        return m_VdskUnmapKb;    
    }
            
    public long getVdskUnmapTime()
    {
        return m_VdskUnmapTime;    
    }
            
    public int getVdskPeakUnmapTime()
    {
        // Returns int, unlike the other unmap getters, which return long.
        return m_VdskPeakUnmapTime;    
    }
            
    public long getVdskUnmapUnalignedIo()
    {
        return m_VdskUnmapUnalignedIo;    
    }
            
    public short getLcPoolFullness()
    {
        // Returns the stored short without relating it to getLcPoolFullnessMax; any ordering
        // between the two values is up to the caller that set them.
        return m_LcPoolFullness;    
    }
            
    public short getLcPoolFullnessMax()
    {
        return m_LcPoolFullnessMax;    
    }
            


    /*
     * Setter Methods.
     */
    public void setTimeId(int TimeId)
    {
        // Assigns with no range check and no record of which fields were set. Passing
        // Integer.MIN_VALUE makes this column look the same as after clear.
        m_TimeId = TimeId;    
    }
            
    public void setElementId(int ElementId)
    {
        m_ElementId = ElementId;    
    }
            
    public void setIntervalLen(int IntervalLen)
    {
        m_IntervalLen = IntervalLen;    
    }
            
    public void setNumMdisks(short NumMdisks)
    {
        // Takes a short, so an int from elsewhere needs a cast, and the cast keeps only the low 16
        // bits. For example, (short) 40000 stores -25536, since 40000 - 65536 = -25536.
        m_NumMdisks = NumMdisks;    
    }
            
    public void setNumVdisks(short NumVdisks)
    {
        m_NumVdisks = NumVdisks;    
    }
            
    public void setMdskReadIo(long MdskReadIo)
    {
        // Long setters accept any long, and an int argument widens without loss, so this family
        // cannot wrap on input.
        m_MdskReadIo = MdskReadIo;    
    }
            
    public void setMdskWriteIo(long MdskWriteIo)
    {
        m_MdskWriteIo = MdskWriteIo;    
    }
            
    public void setMdskReadKb(long MdskReadKb)
    {
        m_MdskReadKb = MdskReadKb;    
    }
            
    public void setMdskWriteKb(long MdskWriteKb)
    {
        m_MdskWriteKb = MdskWriteKb;    
    }
            
    public void setMdskReadETime(long MdskReadETime)
    {
        m_MdskReadETime = MdskReadETime;    
    }
            
    public void setMdskWriteETime(long MdskWriteETime)
    {
        m_MdskWriteETime = MdskWriteETime;    
    }
            
    public void setMdskReadQTime(long MdskReadQTime)
    {
        m_MdskReadQTime = MdskReadQTime;    
    }
            
    public void setMdskWriteQTime(long MdskWriteQTime)
    {
        m_MdskWriteQTime = MdskWriteQTime;    
    }
            
    public void setVdskReadIo(long VdskReadIo)
    {
        m_VdskReadIo = VdskReadIo;    
    }
            
    public void setVdskWriteIo(long VdskWriteIo)
    {
        m_VdskWriteIo = VdskWriteIo;    
    }
            
    public void setVdskReadKb(long VdskReadKb)
    {
        m_VdskReadKb = VdskReadKb;    
    }
            
    public void setVdskWriteKb(long VdskWriteKb)
    {
        m_VdskWriteKb = VdskWriteKb;    
    }
            
    public void setVdskReadTime(long VdskReadTime)
    {
        m_VdskReadTime = VdskReadTime;    
    }
            
    public void setVdskWriteTime(long VdskWriteTime)
    {
        m_VdskWriteTime = VdskWriteTime;    
    }
            
    public void setMdskPeakReadETime(long MdskPeakReadETime)
    {
        m_MdskPeakReadETime = MdskPeakReadETime;    
    }
            
    public void setMdskPeakWriteETime(long MdskPeakWriteETime)
    {
        m_MdskPeakWriteETime = MdskPeakWriteETime;    
    }
            
    public void setMdskPeakReadQTime(long MdskPeakReadQTime)
    {
        m_MdskPeakReadQTime = MdskPeakReadQTime;    
    }
            
    public void setMdskPeakWriteQTime(long MdskPeakWriteQTime)
    {
        m_MdskPeakWriteQTime = MdskPeakWriteQTime;    
    }
            
    public void setDevId(int DevId)
    {
        m_DevId = DevId;    
    }
            
    public void setMPrtUtil(int MPrtUtil)
    {
        m_MPrtUtil = MPrtUtil;    
    }
            
    public void setMHaUtil(int MHaUtil)
    {
        m_MHaUtil = MHaUtil;    
    }
            
    public void setMSmpUtil(int MSmpUtil)
    {
        m_MSmpUtil = MSmpUtil;    
    }
            
    public void setMBusUtil(int MBusUtil)
    {
        m_MBusUtil = MBusUtil;    
    }
            
    public void setMDaUtil(int MDaUtil)
    {
        m_MDaUtil = MDaUtil;    
    }
            
    public void setMHddUtil(int MHddUtil)
    {
        m_MHddUtil = MHddUtil;    
    }
            
    public void setVdskPeakReadTime(int VdskPeakReadTime)
    {
        // Takes an int, so a long argument needs a cast that keeps the low 32 bits. For example,
        // 3000000000L stores -1294967296, since 3000000000 - 4294967296 = -1294967296.
        m_VdskPeakReadTime = VdskPeakReadTime;    
    }
            
    public void setVdskPeakWriteTime(int VdskPeakWriteTime)
    {
        m_VdskPeakWriteTime = VdskPeakWriteTime;    
    }
            
    public void setVdskGmWrites(long VdskGmWrites)
    {
        m_VdskGmWrites = VdskGmWrites;    
    }
            
    public void setVdskGmWriteOlaps(long VdskGmWriteOlaps)
    {
        m_VdskGmWriteOlaps = VdskGmWriteOlaps;    
    }
            
    public void setVdskGmWriteTime(long VdskGmWriteTime)
    {
        m_VdskGmWriteTime = VdskGmWriteTime;    
    }
            
    public void setVdskReadCacheKb(long VdskReadCacheKb)
    {
        m_VdskReadCacheKb = VdskReadCacheKb;    
    }
            
    public void setVdskWriteCacheKb(long VdskWriteCacheKb)
    {
        m_VdskWriteCacheKb = VdskWriteCacheKb;    
    }
            
    public void setVdskReadTrks(long VdskReadTrks)
    {
        m_VdskReadTrks = VdskReadTrks;    
    }
            
    public void setVdskWriteTrks(long VdskWriteTrks)
    {
        m_VdskWriteTrks = VdskWriteTrks;    
    }
            
    public void setVdskWriteFastTrks(long VdskWriteFastTrks)
    {
        m_VdskWriteFastTrks = VdskWriteFastTrks;    
    }
            
    public void setVdskWriteThruTrks(long VdskWriteThruTrks)
    {
        m_VdskWriteThruTrks = VdskWriteThruTrks;    
    }
            
    public void setVdskWriteFlshTrks(long VdskWriteFlshTrks)
    {
        m_VdskWriteFlshTrks = VdskWriteFlshTrks;    
    }
            
    public void setVdskWriteOflwTrks(long VdskWriteOflwTrks)
    {
        m_VdskWriteOflwTrks = VdskWriteOflwTrks;    
    }
            
    public void setVdskPrestageTrks(long VdskPrestageTrks)
    {
        m_VdskPrestageTrks = VdskPrestageTrks;    
    }
            
    public void setVdskDestageTrks(long VdskDestageTrks)
    {
        m_VdskDestageTrks = VdskDestageTrks;    
    }
            
    public void setVdskReadHitTrks(long VdskReadHitTrks)
    {
        m_VdskReadHitTrks = VdskReadHitTrks;    
    }
            
    public void setVdskPrestageHitTrks(long VdskPrestageHitTrks)
    {
        m_VdskPrestageHitTrks = VdskPrestageHitTrks;    
    }
            
    public void setVdskDirtyWriteHitTrks(long VdskDirtyWriteHitTrks)
    {
        m_VdskDirtyWriteHitTrks = VdskDirtyWriteHitTrks;    
    }
            
    public void setVdskHostTime(long VdskHostTime)
    {
        m_VdskHostTime = VdskHostTime;    
    }
            
    public void setMActivity(int MActivity)
    {
        // Takes an int although the neighbouring setters take long, matching the INTEGER column.
        m_MActivity = MActivity;    
    }
            
    public void setVdskDataXfrCnt(long VdskDataXfrCnt)
    {
        m_VdskDataXfrCnt = VdskDataXfrCnt;    
    }
            
    public void setVdskDataXfrTime(long VdskDataXfrTime)
    {
        m_VdskDataXfrTime = VdskDataXfrTime;    
    }
            
    public void setVdskUnalignedIo(long VdskUnalignedIo)
    {
        m_VdskUnalignedIo = VdskUnalignedIo;    
    }
            
    public void setLcReadSec(long LcReadSec)
    {
        m_LcReadSec = LcReadSec;    
    }
            
    public void setLcWriteSec(long LcWriteSec)
    {
        m_LcWriteSec = LcWriteSec;    
    }
            
    public void setLcWriteFastSec(long LcWriteFastSec)
    {
        m_LcWriteFastSec = LcWriteFastSec;    
    }
            
    public void setLcWriteFlshSec(long LcWriteFlshSec)
    {
        m_LcWriteFlshSec = LcWriteFlshSec;    
    }
            
    public void setLcWriteThruSec(long LcWriteThruSec)
    {
        m_LcWriteThruSec = LcWriteThruSec;    
    }
            
    public void setLcDestageSec(long LcDestageSec)
    {
        m_LcDestageSec = LcDestageSec;    
    }
            
    public void setLcReadHitSec(long LcReadHitSec)
    {
        m_LcReadHitSec = LcReadHitSec;    
    }
            
    public void setLcDirtyWriteHitSec(long LcDirtyWriteHitSec)
    {
        m_LcDirtyWriteHitSec = LcDirtyWriteHitSec;    
    }
            
    public void setUcReadIo(long UcReadIo)
    {
        m_UcReadIo = UcReadIo;    
    }
            
    public void setLcReadIo(long LcReadIo)
    {
        m_LcReadIo = LcReadIo;    
    }
            
    public void setUcWriteIo(long UcWriteIo)
    {
        m_UcWriteIo = UcWriteIo;    
    }
            
    public void setLcWriteIo(long LcWriteIo)
    {
        m_LcWriteIo = LcWriteIo;    
    }
            
    public void setLcPrestageIo(long LcPrestageIo)
    {
        m_LcPrestageIo = LcPrestageIo;    
    }
            
    public void setUcStageIo(long UcStageIo)
    {
        m_UcStageIo = UcStageIo;    
    }
            
    public void setLcStageIo(long LcStageIo)
    {
        m_LcStageIo = LcStageIo;    
    }
            
    public void setUcDestageIo(long UcDestageIo)
    {
        m_UcDestageIo = UcDestageIo;    
    }
            
    public void setLcDestageIo(long LcDestageIo)
    {
        m_LcDestageIo = LcDestageIo;    
    }
            
    public void setLcPrestageTime(long LcPrestageTime)
    {
        m_LcPrestageTime = LcPrestageTime;    
    }
            
    public void setUcStageTime(long UcStageTime)
    {
        m_UcStageTime = UcStageTime;    
    }
            
    public void setLcStageTime(long LcStageTime)
    {
        m_LcStageTime = LcStageTime;    
    }
            
    public void setUcDestageTime(long UcDestageTime)
    {
        m_UcDestageTime = UcDestageTime;    
    }
            
    public void setLcDestageTime(long LcDestageTime)
    {
        m_LcDestageTime = LcDestageTime;    
    }
            
    public void setUcPartFullness(short UcPartFullness)
    {
        // Takes a short, like setNumMdisks, with the same 16-bit wrap on a cast from int.
        m_UcPartFullness = UcPartFullness;    
    }
            
    public void setLcPartFullness(short LcPartFullness)
    {
        m_LcPartFullness = LcPartFullness;    
    }
            
    public void setVdskUnmapIo(long VdskUnmapIo)
    {
        m_VdskUnmapIo = VdskUnmapIo;    
    }
            
    public void setVdskUnmapKb(long VdskUnmapKb)
    {
        m_VdskUnmapKb = VdskUnmapKb;    
    }
            
    public void setVdskUnmapTime(long VdskUnmapTime)
    {
        m_VdskUnmapTime = VdskUnmapTime;    
    }
            
    public void setVdskPeakUnmapTime(int VdskPeakUnmapTime)
    {
        // Takes an int, with the same 32-bit narrowing on a cast from long as setVdskPeakReadTime.
        m_VdskPeakUnmapTime = VdskPeakUnmapTime;    
    }
            
    public void setVdskUnmapUnalignedIo(long VdskUnmapUnalignedIo)
    {
        m_VdskUnmapUnalignedIo = VdskUnmapUnalignedIo;    
    }
            
    public void setLcPoolFullness(short LcPoolFullness)
    {
        m_LcPoolFullness = LcPoolFullness;    
    }
            
    public void setLcPoolFullnessMax(short LcPoolFullnessMax)
    {
        // Stores the value without comparing it to m_LcPoolFullness, so the two fields can hold
        // any pair of shorts.
        m_LcPoolFullnessMax = LcPoolFullnessMax;    
    }
            


    /**
     * Builds one line per column in declaration order, in the form label, two tabs, value,
     * newline; for example "NUM_MDISKS:\t\t12\n". Each value is read through its getter, so a
     * subclass that overrides a getter changes what appears here. Sentinel values are not marked,
     * so a cleared row prints -2147483648, -32768 or -9223372036854775808 rather than a blank.
     */
    public String toString()
    {
        // A local buffer that grows as needed; each append adds to the end, which keeps the lines
        // in the order written below.
        StringBuffer output = new StringBuffer();

        // Labels are literals, not the name constants, so changing a constant's value leaves this
        // output unchanged.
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
        // The short is widened and passed to StringBuffer.append(int), so a value of -32768 prints
        // as the digits "-32768".
        output.append(getNumMdisks());
        output.append("\n");
        output.append("NUM_VDISKS:\t\t");
        output.append(getNumVdisks());
        output.append("\n");
        output.append("MDSK_READ_IO:\t\t");
        // Long values go through StringBuffer.append(long) and print in full, including the
        // 20-character "-9223372036854775808" after clear.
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
        output.append("VDSK_DATA_XFR_CNT:\t\t");
        output.append(getVdskDataXfrCnt());
        output.append("\n");
        output.append("VDSK_DATA_XFR_TIME:\t\t");
        output.append(getVdskDataXfrTime());
        output.append("\n");
        output.append("VDSK_UNALIGNED_IO:\t\t");
        output.append(getVdskUnalignedIo());
        output.append("\n");
        output.append("LC_READ_SEC:\t\t");
        output.append(getLcReadSec());
        output.append("\n");
        output.append("LC_WRITE_SEC:\t\t");
        output.append(getLcWriteSec());
        output.append("\n");
        output.append("LC_WRITE_FAST_SEC:\t\t");
        output.append(getLcWriteFastSec());
        output.append("\n");
        output.append("LC_WRITE_FLSH_SEC:\t\t");
        output.append(getLcWriteFlshSec());
        output.append("\n");
        output.append("LC_WRITE_THRU_SEC:\t\t");
        output.append(getLcWriteThruSec());
        output.append("\n");
        output.append("LC_DESTAGE_SEC:\t\t");
        output.append(getLcDestageSec());
        output.append("\n");
        output.append("LC_READ_HIT_SEC:\t\t");
        output.append(getLcReadHitSec());
        output.append("\n");
        output.append("LC_DIRTY_WRITE_HIT_SEC:\t\t");
        output.append(getLcDirtyWriteHitSec());
        output.append("\n");
        output.append("UC_READ_IO:\t\t");
        output.append(getUcReadIo());
        output.append("\n");
        output.append("LC_READ_IO:\t\t");
        output.append(getLcReadIo());
        output.append("\n");
        output.append("UC_WRITE_IO:\t\t");
        output.append(getUcWriteIo());
        output.append("\n");
        output.append("LC_WRITE_IO:\t\t");
        output.append(getLcWriteIo());
        output.append("\n");
        output.append("LC_PRESTAGE_IO:\t\t");
        output.append(getLcPrestageIo());
        output.append("\n");
        output.append("UC_STAGE_IO:\t\t");
        output.append(getUcStageIo());
        output.append("\n");
        output.append("LC_STAGE_IO:\t\t");
        output.append(getLcStageIo());
        output.append("\n");
        output.append("UC_DESTAGE_IO:\t\t");
        output.append(getUcDestageIo());
        output.append("\n");
        output.append("LC_DESTAGE_IO:\t\t");
        output.append(getLcDestageIo());
        output.append("\n");
        output.append("LC_PRESTAGE_TIME:\t\t");
        output.append(getLcPrestageTime());
        output.append("\n");
        output.append("UC_STAGE_TIME:\t\t");
        output.append(getUcStageTime());
        output.append("\n");
        output.append("LC_STAGE_TIME:\t\t");
        output.append(getLcStageTime());
        output.append("\n");
        output.append("UC_DESTAGE_TIME:\t\t");
        output.append(getUcDestageTime());
        output.append("\n");
        output.append("LC_DESTAGE_TIME:\t\t");
        output.append(getLcDestageTime());
        output.append("\n");
        output.append("UC_PART_FULLNESS:\t\t");
        // Short fullness value, printed through the int overload like the other short columns.
        output.append(getUcPartFullness());
        output.append("\n");
        output.append("LC_PART_FULLNESS:\t\t");
        output.append(getLcPartFullness());
        output.append("\n");
        output.append("VDSK_UNMAP_IO:\t\t");
        output.append(getVdskUnmapIo());
        output.append("\n");
        output.append("VDSK_UNMAP_KB:\t\t");
        output.append(getVdskUnmapKb());
        output.append("\n");
        output.append("VDSK_UNMAP_TIME:\t\t");
        output.append(getVdskUnmapTime());
        output.append("\n");
        output.append("VDSK_PEAK_UNMAP_TIME:\t\t");
        // An int among long unmap values; after clear it prints -2147483648.
        output.append(getVdskPeakUnmapTime());
        output.append("\n");
        output.append("VDSK_UNMAP_UNALIGNED_IO:\t\t");
        output.append(getVdskUnmapUnalignedIo());
        output.append("\n");
        output.append("LC_POOL_FULLNESS:\t\t");
        output.append(getLcPoolFullness());
        output.append("\n");
        output.append("LC_POOL_FULLNESS_MAX:\t\t");
        output.append(getLcPoolFullnessMax());
        // The final newline means the text ends with "\n", with one line per column and no header
        // or footer.
        output.append("\n");


        // Turns the buffer into a String; the buffer is not kept, so each call builds the text
        // anew from current values.
        return output.toString();
    }    

    /**
     * Resets every column to the MIN_VALUE of its type.
     */
    public void clear() 
    {
        // Integer.MIN_VALUE is -2147483648; the int fields take this marker.
        m_TimeId = java.lang.Integer.MIN_VALUE;
        m_ElementId = java.lang.Integer.MIN_VALUE;
        m_IntervalLen = java.lang.Integer.MIN_VALUE;
        // Short.MIN_VALUE is -32768; the SMALLINT-backed fields take this marker.
        m_NumMdisks = java.lang.Short.MIN_VALUE;
        m_NumVdisks = java.lang.Short.MIN_VALUE;
        // Long.MIN_VALUE is -9223372036854775808; the BIGINT-backed fields take this marker.
        m_MdskReadIo = java.lang.Long.MIN_VALUE;
        m_MdskWriteIo = java.lang.Long.MIN_VALUE;
        m_MdskReadKb = java.lang.Long.MIN_VALUE;
        m_MdskWriteKb = java.lang.Long.MIN_VALUE;
        m_MdskReadETime = java.lang.Long.MIN_VALUE;
        m_MdskWriteETime = java.lang.Long.MIN_VALUE;
        m_MdskReadQTime = java.lang.Long.MIN_VALUE;
        m_MdskWriteQTime = java.lang.Long.MIN_VALUE;
        m_VdskReadIo = java.lang.Long.MIN_VALUE;
        m_VdskWriteIo = java.lang.Long.MIN_VALUE;
        m_VdskReadKb = java.lang.Long.MIN_VALUE;
        m_VdskWriteKb = java.lang.Long.MIN_VALUE;
        m_VdskReadTime = java.lang.Long.MIN_VALUE;
        m_VdskWriteTime = java.lang.Long.MIN_VALUE;
        m_MdskPeakReadETime = java.lang.Long.MIN_VALUE;
        m_MdskPeakWriteETime = java.lang.Long.MIN_VALUE;
        m_MdskPeakReadQTime = java.lang.Long.MIN_VALUE;
        m_MdskPeakWriteQTime = java.lang.Long.MIN_VALUE;
        // DEV_ID and the M_ utilisation fields are int, so they take the Integer marker.
        m_DevId = java.lang.Integer.MIN_VALUE;
        m_MPrtUtil = java.lang.Integer.MIN_VALUE;
        m_MHaUtil = java.lang.Integer.MIN_VALUE;
        m_MSmpUtil = java.lang.Integer.MIN_VALUE;
        m_MBusUtil = java.lang.Integer.MIN_VALUE;
        m_MDaUtil = java.lang.Integer.MIN_VALUE;
        m_MHddUtil = java.lang.Integer.MIN_VALUE;
        // The two VDSK peak fields reset to Integer.MIN_VALUE, unlike the MDSK peaks above, which
        // take Long.MIN_VALUE.
        m_VdskPeakReadTime = java.lang.Integer.MIN_VALUE;
        m_VdskPeakWriteTime = java.lang.Integer.MIN_VALUE;
        m_VdskGmWrites = java.lang.Long.MIN_VALUE;
        m_VdskGmWriteOlaps = java.lang.Long.MIN_VALUE;
        m_VdskGmWriteTime = java.lang.Long.MIN_VALUE;
        m_VdskReadCacheKb = java.lang.Long.MIN_VALUE;
        m_VdskWriteCacheKb = java.lang.Long.MIN_VALUE;
        m_VdskReadTrks = java.lang.Long.MIN_VALUE;
        m_VdskWriteTrks = java.lang.Long.MIN_VALUE;
        m_VdskWriteFastTrks = java.lang.Long.MIN_VALUE;
        m_VdskWriteThruTrks = java.lang.Long.MIN_VALUE;
        m_VdskWriteFlshTrks = java.lang.Long.MIN_VALUE;
        m_VdskWriteOflwTrks = java.lang.Long.MIN_VALUE;
        m_VdskPrestageTrks = java.lang.Long.MIN_VALUE;
        m_VdskDestageTrks = java.lang.Long.MIN_VALUE;
        m_VdskReadHitTrks = java.lang.Long.MIN_VALUE;
        m_VdskPrestageHitTrks = java.lang.Long.MIN_VALUE;
        m_VdskDirtyWriteHitTrks = java.lang.Long.MIN_VALUE;
        m_VdskHostTime = java.lang.Long.MIN_VALUE;
        // m_MActivity is int, so it takes the Integer marker among the Long resets around it.
        m_MActivity = java.lang.Integer.MIN_VALUE;
        m_VdskDataXfrCnt = java.lang.Long.MIN_VALUE;
        m_VdskDataXfrTime = java.lang.Long.MIN_VALUE;
        m_VdskUnalignedIo = java.lang.Long.MIN_VALUE;
        m_LcReadSec = java.lang.Long.MIN_VALUE;
        m_LcWriteSec = java.lang.Long.MIN_VALUE;
        m_LcWriteFastSec = java.lang.Long.MIN_VALUE;
        m_LcWriteFlshSec = java.lang.Long.MIN_VALUE;
        m_LcWriteThruSec = java.lang.Long.MIN_VALUE;
        m_LcDestageSec = java.lang.Long.MIN_VALUE;
        m_LcReadHitSec = java.lang.Long.MIN_VALUE;
        m_LcDirtyWriteHitSec = java.lang.Long.MIN_VALUE;
        m_UcReadIo = java.lang.Long.MIN_VALUE;
        m_LcReadIo = java.lang.Long.MIN_VALUE;
        m_UcWriteIo = java.lang.Long.MIN_VALUE;
        m_LcWriteIo = java.lang.Long.MIN_VALUE;
        m_LcPrestageIo = java.lang.Long.MIN_VALUE;
        m_UcStageIo = java.lang.Long.MIN_VALUE;
        m_LcStageIo = java.lang.Long.MIN_VALUE;
        m_UcDestageIo = java.lang.Long.MIN_VALUE;
        m_LcDestageIo = java.lang.Long.MIN_VALUE;
        m_LcPrestageTime = java.lang.Long.MIN_VALUE;
        m_UcStageTime = java.lang.Long.MIN_VALUE;
        m_LcStageTime = java.lang.Long.MIN_VALUE;
        m_UcDestageTime = java.lang.Long.MIN_VALUE;
        m_LcDestageTime = java.lang.Long.MIN_VALUE;
        // The fullness fields are short and take -32768.
        m_UcPartFullness = java.lang.Short.MIN_VALUE;
        m_LcPartFullness = java.lang.Short.MIN_VALUE;
        m_VdskUnmapIo = java.lang.Long.MIN_VALUE;
        m_VdskUnmapKb = java.lang.Long.MIN_VALUE;
        m_VdskUnmapTime = java.lang.Long.MIN_VALUE;
        // This int field takes the Integer marker among the Long unmap resets.
        m_VdskPeakUnmapTime = java.lang.Integer.MIN_VALUE;
        m_VdskUnmapUnalignedIo = java.lang.Long.MIN_VALUE;
        m_LcPoolFullness = java.lang.Short.MIN_VALUE;
        // Only instance fields are reset. TABLE_NM and the static catalogue are not touched, so
        // column metadata stays available after clear.
        m_LcPoolFullnessMax = java.lang.Short.MIN_VALUE;
    }

    /**
     * Static, so the call is bound at compile time to this class. Calling it through a subclass
     * name still returns this table's name unless that subclass declares its own static method
     * with the same signature.
     */
    public static String getTablename()
    {
        // Returns the same String constant on every call.
        return TABLE_NM;
    }

    public static ColumnInfo getColumnInfo(String colName)
    {
        // Returns the stored instance rather than a copy, so changes a caller makes through
        // ColumnInfo setters are seen by every later lookup. An unknown or differently cased name
        // gives null, and a null name makes Hashtable.get throw NullPointerException.
        return (ColumnInfo)m_colList.get(colName);
    }

    public static Hashtable getColumns()
    {
        // Hashtable.clone copies the table structure but not its keys or values. Adding or
        // removing entries in the returned table leaves the catalogue intact, but its ColumnInfo
        // values are the same objects getColumnInfo returns. Iterating a Hashtable does not follow
        // declaration order.
        return ((Hashtable)m_colList.clone());
    }

}
