/*
 * Keeps one set of values for the columns of the T_PRF_SVC_NODE table as typed instance fields
 * with a getter and setter for each, and builds a static catalog of column metadata that every
 * instance and subclass shares. The catalog is a Hashtable keyed by column-name constant, filled
 * once in the static initializer with a ColumnInfo carrying table name, column name and JDBC type;
 * getColumnInfo and getColumns read it. Instance values flow in through the setters, out through
 * the getters, and into a text dump built by toString. The clear method resets every field to its
 * type's minimum value.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * The base class that represents T_PRF_SVC_NODE table in the database. 
 */ 

public abstract class TPrfSvcNodeTable extends DBTable
{
    /**
     * Stamped into every ColumnInfo built in the static block and returned by getTablename.
     * Changing this one value renames the table in all column definitions at once. It is
     * protected, so subclasses can use it directly.
     */
    protected static final String TABLE_NM = "T_PRF_SVC_NODE";    

    /**
     * Static, so a single map serves every instance and every subclass. Keys are the column-name
     * constants below and values are ColumnInfo objects. It is filled only inside the static
     * initializer. Because it is a raw Hashtable, values come back as Object, which is why
     * getColumnInfo casts.
     */
    private static Hashtable m_colList = new Hashtable();

    //
    // DECLARATION OF FIELDS
    //
    protected int m_TimeId;
    /**
     * Each field's Java type follows the JDBC type registered for its column in the static block:
     * INTEGER columns use int, SMALLINT columns use short and BIGINT columns use long. A field
     * that is declared but never set holds Java's default of zero until clear() runs.
     */
    protected int m_ElementId;
    protected int m_IntervalLen;
    /**
     * These short fields hold SMALLINT columns and so only range from -32768 to 32767. A larger
     * count must be narrowed by the caller before setNumPorts and similar setters accept it, and
     * it wraps. For example, (short)40000 stores -25536.
     */
    protected short m_NumPorts;
    protected short m_NumMdisks;
    protected short m_NumVdisks;
    /**
     * Stored as a short like the count fields above it. Neither this field nor its setter enforces
     * any range, so any short value, including negatives, is kept as given.
     */
    protected short m_CpuUtilPerc;
    /**
     * The six m_CommLocl* fields pair a SEND and a RECV value for each of Io, ETime and QTime.
     * Each maps to the BIGINT column of the same name, which is why they are long.
     */
    protected long m_CommLoclSendIo;
    protected long m_CommLoclRecvIo;
    protected long m_CommLoclSendETime;
    protected long m_CommLoclRecvETime;
    protected long m_CommLoclSendQTime;
    protected long m_CommLoclRecvQTime;
    /**
     * Mirrors the m_CommLocl* group one for one, with the same SEND/RECV pairing and the same
     * three suffixes. All six are long fields backed by BIGINT columns.
     */
    protected long m_CommRmotSendIo;
    protected long m_CommRmotRecvIo;
    protected long m_CommRmotSendETime;
    protected long m_CommRmotRecvETime;
    protected long m_CommRmotSendQTime;
    protected long m_CommRmotRecvQTime;
    /**
     * Four port groups follow in the order Host, Disk, Locl and Rmot. Each group holds SendIo,
     * RecvIo, SendKb and RecvKb as long fields. The same order is repeated in the static block,
     * the getters, the setters, toString and clear.
     */
    protected long m_PortHostSendIo;
    protected long m_PortHostRecvIo;
    protected long m_PortHostSendKb;
    protected long m_PortHostRecvKb;
    protected long m_PortDiskSendIo;
    protected long m_PortDiskRecvIo;
    protected long m_PortDiskSendKb;
    protected long m_PortDiskRecvKb;
    protected long m_PortLoclSendIo;
    protected long m_PortLoclRecvIo;
    protected long m_PortLoclSendKb;
    protected long m_PortLoclRecvKb;
    protected long m_PortRmotSendIo;
    protected long m_PortRmotRecvIo;
    protected long m_PortRmotSendKb;
    protected long m_PortRmotRecvKb;
    /**
     * The m_Mdsk* group holds read and write pairs for Io, Kb, ETime and QTime. All are long and
     * backed by BIGINT columns.
     */
    protected long m_MdskReadIo;
    protected long m_MdskWriteIo;
    protected long m_MdskReadKb;
    protected long m_MdskWriteKb;
    protected long m_MdskReadETime;
    protected long m_MdskWriteETime;
    protected long m_MdskReadQTime;
    protected long m_MdskWriteQTime;
    /**
     * The m_Vdsk* read and write pairs for Io, Kb and Time are long. The two peak fields that
     * follow are the exception in this group.
     */
    protected long m_VdskReadIo;
    protected long m_VdskWriteIo;
    protected long m_VdskReadKb;
    protected long m_VdskWriteKb;
    protected long m_VdskReadTime;
    protected long m_VdskWriteTime;
    /**
     * Unlike the long Vdsk time fields around it, the two Vdsk peak fields are int because their
     * columns are registered as Types.INTEGER. The largest value they can hold is 2147483647.
     */
    protected int m_VdskPeakReadTime;
    protected int m_VdskPeakWriteTime;
    /**
     * The three m_VdskGm* fields are long values for the VDSK_GM_* BIGINT columns.
     */
    protected long m_VdskGmWrites;
    protected long m_VdskGmWriteOlaps;
    protected long m_VdskGmWriteTime;
    /**
     * Cache totals for reads and writes are also long, matching BIGINT.
     */
    protected long m_VdskReadCacheKb;
    protected long m_VdskWriteCacheKb;
    /**
     * The eleven m_Vdsk*Trks fields run from ReadTrks through DirtyWriteHitTrks. The m_Vdsk*Sec
     * fields below repeat the same eleven names with a Sec suffix, in the same order.
     */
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
    /**
     * These Sec fields pair one for one with the Trks fields above. Keep both lists aligned when a
     * column is added to either.
     */
    protected long m_VdskReadSec;
    protected long m_VdskWriteSec;
    protected long m_VdskWriteFastSec;
    protected long m_VdskWriteThruSec;
    protected long m_VdskWriteFlshSec;
    protected long m_VdskWriteOflwSec;
    protected long m_VdskPrestageSec;
    protected long m_VdskDestageSec;
    protected long m_VdskReadHitSec;
    protected long m_VdskPrestageHitSec;
    protected long m_VdskDirtyWriteHitSec;
    /**
     * A single long for the VDSK_HOST_TIME BIGINT column. It sits between the Sec group and the
     * Mdsk peak group in every listing.
     */
    protected long m_VdskHostTime;
    /**
     * The four Mdsk peak fields are long, while the two Vdsk peak fields are int. The difference
     * comes from the BIGINT and INTEGER types registered for their columns.
     */
    protected long m_MdskPeakReadETime;
    protected long m_MdskPeakWriteETime;
    protected long m_MdskPeakReadQTime;
    protected long m_MdskPeakWriteQTime;
    /**
     * An int for an INTEGER column, placed between the long Mdsk peak fields and the long error
     * counters.
     */
    protected int m_DevId;
    /**
     * The last seven fields, from link failures through zero BB credit time, are long counters for
     * BIGINT columns. m_ZeroBbCreditTime is last in every listing.
     */
    protected long m_LinkFailures;
    protected long m_LossOfSyncCount;
    protected long m_LossOfSignalCount;
    protected long m_CrcErrors;
    protected long m_PrimitiveSeqPrtErrCnt;
    protected long m_InvalidTransmissionWords;
    protected long m_ZeroBbCreditTime;

    //
    // DEFINE COLUMN NAMES
    //
    public static final String TIME_ID = "TIME_ID";
    /**
     * Each constant's value is identical to its name. The constants serve both as keys into
     * m_colList and as labels in toString. Map lookups use String equality, so a caller passing
     * the literal "ELEMENT_ID" finds the same entry as one passing this constant.
     */
    public static final String ELEMENT_ID = "ELEMENT_ID";
    public static final String INTERVAL_LEN = "INTERVAL_LEN";
    /**
     * NUM_PORTS through CPU_UTIL_PERC are the four names registered as SMALLINT.
     */
    public static final String NUM_PORTS = "NUM_PORTS";
    public static final String NUM_MDISKS = "NUM_MDISKS";
    public static final String NUM_VDISKS = "NUM_VDISKS";
    public static final String CPU_UTIL_PERC = "CPU_UTIL_PERC";
    /**
     * From here down every name is registered as BIGINT, except VDSK_PEAK_READ_TIME,
     * VDSK_PEAK_WRITE_TIME and DEV_ID.
     */
    public static final String COMM_LOCL_SEND_IO = "COMM_LOCL_SEND_IO";
    public static final String COMM_LOCL_RECV_IO = "COMM_LOCL_RECV_IO";
    public static final String COMM_LOCL_SEND_E_TIME = "COMM_LOCL_SEND_E_TIME";
    public static final String COMM_LOCL_RECV_E_TIME = "COMM_LOCL_RECV_E_TIME";
    public static final String COMM_LOCL_SEND_Q_TIME = "COMM_LOCL_SEND_Q_TIME";
    public static final String COMM_LOCL_RECV_Q_TIME = "COMM_LOCL_RECV_Q_TIME";
    public static final String COMM_RMOT_SEND_IO = "COMM_RMOT_SEND_IO";
    public static final String COMM_RMOT_RECV_IO = "COMM_RMOT_RECV_IO";
    public static final String COMM_RMOT_SEND_E_TIME = "COMM_RMOT_SEND_E_TIME";
    public static final String COMM_RMOT_RECV_E_TIME = "COMM_RMOT_RECV_E_TIME";
    public static final String COMM_RMOT_SEND_Q_TIME = "COMM_RMOT_SEND_Q_TIME";
    public static final String COMM_RMOT_RECV_Q_TIME = "COMM_RMOT_RECV_Q_TIME";
    /**
     * The PORT_* names keep the Host, Disk, Locl, Rmot order used by the fields.
     */
    public static final String PORT_HOST_SEND_IO = "PORT_HOST_SEND_IO";
    public static final String PORT_HOST_RECV_IO = "PORT_HOST_RECV_IO";
    public static final String PORT_HOST_SEND_KB = "PORT_HOST_SEND_KB";
    public static final String PORT_HOST_RECV_KB = "PORT_HOST_RECV_KB";
    public static final String PORT_DISK_SEND_IO = "PORT_DISK_SEND_IO";
    public static final String PORT_DISK_RECV_IO = "PORT_DISK_RECV_IO";
    public static final String PORT_DISK_SEND_KB = "PORT_DISK_SEND_KB";
    public static final String PORT_DISK_RECV_KB = "PORT_DISK_RECV_KB";
    public static final String PORT_LOCL_SEND_IO = "PORT_LOCL_SEND_IO";
    public static final String PORT_LOCL_RECV_IO = "PORT_LOCL_RECV_IO";
    public static final String PORT_LOCL_SEND_KB = "PORT_LOCL_SEND_KB";
    public static final String PORT_LOCL_RECV_KB = "PORT_LOCL_RECV_KB";
    public static final String PORT_RMOT_SEND_IO = "PORT_RMOT_SEND_IO";
    public static final String PORT_RMOT_RECV_IO = "PORT_RMOT_RECV_IO";
    public static final String PORT_RMOT_SEND_KB = "PORT_RMOT_SEND_KB";
    public static final String PORT_RMOT_RECV_KB = "PORT_RMOT_RECV_KB";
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
     * These two peak names are registered as INTEGER, not BIGINT.
     */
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
    /**
     * The *_SEC names repeat the *_TRKS names above in the same order.
     */
    public static final String VDSK_READ_SEC = "VDSK_READ_SEC";
    public static final String VDSK_WRITE_SEC = "VDSK_WRITE_SEC";
    public static final String VDSK_WRITE_FAST_SEC = "VDSK_WRITE_FAST_SEC";
    public static final String VDSK_WRITE_THRU_SEC = "VDSK_WRITE_THRU_SEC";
    public static final String VDSK_WRITE_FLSH_SEC = "VDSK_WRITE_FLSH_SEC";
    public static final String VDSK_WRITE_OFLW_SEC = "VDSK_WRITE_OFLW_SEC";
    public static final String VDSK_PRESTAGE_SEC = "VDSK_PRESTAGE_SEC";
    public static final String VDSK_DESTAGE_SEC = "VDSK_DESTAGE_SEC";
    public static final String VDSK_READ_HIT_SEC = "VDSK_READ_HIT_SEC";
    public static final String VDSK_PRESTAGE_HIT_SEC = "VDSK_PRESTAGE_HIT_SEC";
    public static final String VDSK_DIRTY_WRITE_HIT_SEC = "VDSK_DIRTY_WRITE_HIT_SEC";
    public static final String VDSK_HOST_TIME = "VDSK_HOST_TIME";
    public static final String MDSK_PEAK_READ_E_TIME = "MDSK_PEAK_READ_E_TIME";
    public static final String MDSK_PEAK_WRITE_E_TIME = "MDSK_PEAK_WRITE_E_TIME";
    public static final String MDSK_PEAK_READ_Q_TIME = "MDSK_PEAK_READ_Q_TIME";
    public static final String MDSK_PEAK_WRITE_Q_TIME = "MDSK_PEAK_WRITE_Q_TIME";
    /**
     * DEV_ID is registered as INTEGER, between two BIGINT runs.
     */
    public static final String DEV_ID = "DEV_ID";
    public static final String LINK_FAILURES = "LINK_FAILURES";
    public static final String LOSS_OF_SYNC_COUNT = "LOSS_OF_SYNC_COUNT";
    public static final String LOSS_OF_SIGNAL_COUNT = "LOSS_OF_SIGNAL_COUNT";
    public static final String CRC_ERRORS = "CRC_ERRORS";
    public static final String PRIMITIVE_SEQ_PRT_ERR_CNT = "PRIMITIVE_SEQ_PRT_ERR_CNT";
    public static final String INVALID_TRANSMISSION_WORDS = "INVALID_TRANSMISSION_WORDS";
    /**
     * ZERO_BB_CREDIT_TIME is the last constant and the last map entry.
     */
    public static final String ZERO_BB_CREDIT_TIME = "ZERO_BB_CREDIT_TIME";

    //
    // INITIALIZE COLUMN DEFINITIONS
    //
    static {
        // The static initializer runs once, when the JVM initializes the class, and before any
        // static method here can be reached. Each column gets its own block: create a ColumnInfo,
        // set the table name, the column name and a java.sql.Types code, then put it in m_colList
        // under that column's name.
        ColumnInfo colInfo = new ColumnInfo();

        // Every entry is given the same table name. This lets a ColumnInfo obtained on its own
        // still tell which table it belongs to.
        colInfo.setTableName(TABLE_NM);
        // The name set here is the same constant used as the map key two lines below. The key and
        // ColumnInfo.getName-style data therefore agree for every entry.
        colInfo.setName(TIME_ID);
        colInfo.setDataType(Types.INTEGER);
        // Hashtable.put replaces any earlier value stored under the same key. If two blocks were
        // given the same name, the later definition would silently win and only one entry would
        // remain.
        m_colList.put(TIME_ID, colInfo);

        // A fresh ColumnInfo is required for every column. Reusing the previous object would make
        // all map entries point to one instance, and each would end up with the last column's name
        // and type.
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
        colInfo.setName(NUM_PORTS);
        // Types.SMALLINT here matches the short field m_NumPorts. Reading the column into an int
        // or long field instead would break the pairing the getters rely on.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(NUM_PORTS, colInfo);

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
        colInfo.setName(CPU_UTIL_PERC);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(CPU_UTIL_PERC, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMM_LOCL_SEND_IO);
        // This is the first BIGINT registration, matching the long field m_CommLoclSendIo. Most
        // entries after this one use the same type.
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(COMM_LOCL_SEND_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMM_LOCL_RECV_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(COMM_LOCL_RECV_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMM_LOCL_SEND_E_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(COMM_LOCL_SEND_E_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMM_LOCL_RECV_E_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(COMM_LOCL_RECV_E_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMM_LOCL_SEND_Q_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(COMM_LOCL_SEND_Q_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMM_LOCL_RECV_Q_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(COMM_LOCL_RECV_Q_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMM_RMOT_SEND_IO);
        colInfo.setDataType(Types.BIGINT);
        // The COMM_RMOT_* entries repeat the COMM_LOCL_* pattern exactly, one BIGINT entry per
        // field.
        m_colList.put(COMM_RMOT_SEND_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMM_RMOT_RECV_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(COMM_RMOT_RECV_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMM_RMOT_SEND_E_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(COMM_RMOT_SEND_E_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMM_RMOT_RECV_E_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(COMM_RMOT_RECV_E_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMM_RMOT_SEND_Q_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(COMM_RMOT_SEND_Q_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMM_RMOT_RECV_Q_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(COMM_RMOT_RECV_Q_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_HOST_SEND_IO);
        colInfo.setDataType(Types.BIGINT);
        // The port entries follow the field order, with four per group across the Host, Disk, Locl
        // and Rmot groups.
        m_colList.put(PORT_HOST_SEND_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_HOST_RECV_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(PORT_HOST_RECV_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_HOST_SEND_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(PORT_HOST_SEND_KB, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_HOST_RECV_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(PORT_HOST_RECV_KB, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_DISK_SEND_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(PORT_DISK_SEND_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_DISK_RECV_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(PORT_DISK_RECV_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_DISK_SEND_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(PORT_DISK_SEND_KB, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_DISK_RECV_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(PORT_DISK_RECV_KB, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_LOCL_SEND_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(PORT_LOCL_SEND_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_LOCL_RECV_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(PORT_LOCL_RECV_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_LOCL_SEND_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(PORT_LOCL_SEND_KB, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_LOCL_RECV_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(PORT_LOCL_RECV_KB, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_RMOT_SEND_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(PORT_RMOT_SEND_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_RMOT_RECV_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(PORT_RMOT_RECV_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_RMOT_SEND_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(PORT_RMOT_SEND_KB, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_RMOT_RECV_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(PORT_RMOT_RECV_KB, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MDSK_READ_IO);
        colInfo.setDataType(Types.BIGINT);
        // MDSK_READ_IO starts the Mdsk entries. All eight are BIGINT.
        m_colList.put(MDSK_READ_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MDSK_WRITE_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(MDSK_WRITE_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MDSK_READ_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(MDSK_READ_KB, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MDSK_WRITE_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(MDSK_WRITE_KB, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MDSK_READ_E_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(MDSK_READ_E_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MDSK_WRITE_E_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(MDSK_WRITE_E_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MDSK_READ_Q_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(MDSK_READ_Q_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MDSK_WRITE_Q_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(MDSK_WRITE_Q_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_READ_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_READ_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_WRITE_IO);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_WRITE_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_READ_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_READ_KB, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_WRITE_KB);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_WRITE_KB, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_READ_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_READ_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_WRITE_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_WRITE_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_PEAK_READ_TIME);
        // Types.INTEGER is used here, not BIGINT, which matches the int field m_VdskPeakReadTime.
        // The same applies to VDSK_PEAK_WRITE_TIME below.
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
        colInfo.setDataType(Types.BIGINT);
        // The GM entries return to BIGINT, matching the long fields m_VdskGmWrites onward.
        m_colList.put(VDSK_GM_WRITES, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_GM_WRITE_OLAPS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_GM_WRITE_OLAPS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_GM_WRITE_TIME);
        colInfo.setDataType(Types.BIGINT);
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
        colInfo.setDataType(Types.BIGINT);
        // This starts the eleven *_TRKS entries. The matching *_SEC entries begin at
        // VDSK_READ_SEC.
        m_colList.put(VDSK_READ_TRKS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_WRITE_TRKS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_WRITE_TRKS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_WRITE_FAST_TRKS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_WRITE_FAST_TRKS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_WRITE_THRU_TRKS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_WRITE_THRU_TRKS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_WRITE_FLSH_TRKS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_WRITE_FLSH_TRKS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_WRITE_OFLW_TRKS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_WRITE_OFLW_TRKS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_PRESTAGE_TRKS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_PRESTAGE_TRKS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_DESTAGE_TRKS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_DESTAGE_TRKS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_READ_HIT_TRKS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_READ_HIT_TRKS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_PRESTAGE_HIT_TRKS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_PRESTAGE_HIT_TRKS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_DIRTY_WRITE_HIT_TRKS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_DIRTY_WRITE_HIT_TRKS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_READ_SEC);
        colInfo.setDataType(Types.BIGINT);
        // The *_SEC entries mirror the *_TRKS ones, each registered as BIGINT.
        m_colList.put(VDSK_READ_SEC, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_WRITE_SEC);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_WRITE_SEC, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_WRITE_FAST_SEC);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_WRITE_FAST_SEC, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_WRITE_THRU_SEC);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_WRITE_THRU_SEC, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_WRITE_FLSH_SEC);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_WRITE_FLSH_SEC, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_WRITE_OFLW_SEC);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_WRITE_OFLW_SEC, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_PRESTAGE_SEC);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_PRESTAGE_SEC, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_DESTAGE_SEC);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_DESTAGE_SEC, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_READ_HIT_SEC);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_READ_HIT_SEC, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_PRESTAGE_HIT_SEC);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_PRESTAGE_HIT_SEC, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_DIRTY_WRITE_HIT_SEC);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_DIRTY_WRITE_HIT_SEC, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_HOST_TIME);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(VDSK_HOST_TIME, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MDSK_PEAK_READ_E_TIME);
        colInfo.setDataType(Types.BIGINT);
        // The MDSK_PEAK_* entries are BIGINT, unlike the INTEGER VDSK_PEAK_* entries.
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
        // DEV_ID is the only INTEGER entry after the two Vdsk peak columns, and it matches the int
        // field m_DevId.
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(DEV_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LINK_FAILURES);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(LINK_FAILURES, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LOSS_OF_SYNC_COUNT);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(LOSS_OF_SYNC_COUNT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LOSS_OF_SIGNAL_COUNT);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(LOSS_OF_SIGNAL_COUNT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CRC_ERRORS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(CRC_ERRORS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PRIMITIVE_SEQ_PRT_ERR_CNT);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(PRIMITIVE_SEQ_PRT_ERR_CNT, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(INVALID_TRANSMISSION_WORDS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(INVALID_TRANSMISSION_WORDS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ZERO_BB_CREDIT_TIME);
        colInfo.setDataType(Types.BIGINT);
        // This is the final entry. When adding a column, also add a constant, a field, a getter, a
        // setter, a toString line and a clear line, or the listings drift apart.
        m_colList.put(ZERO_BB_CREDIT_TIME, colInfo);

    }

    //
    // getter methods
    //

    public int getTimeId() {
        // Returns the stored int as is. A new instance returns 0 here, and after clear() it
        // returns Integer.MIN_VALUE, which is -2147483648.
        return m_TimeId;
    }

    public int getElementId() {
        return m_ElementId;
    }

    public int getIntervalLen() {
        return m_IntervalLen;
    }

    /**
     * Returns a short. Callers that widen it to int get the same numeric value, including -32768
     * after clear().
     */
    public short getNumPorts() {
        return m_NumPorts;
    }

    public short getNumMdisks() {
        return m_NumMdisks;
    }

    public short getNumVdisks() {
        return m_NumVdisks;
    }

    /**
     * No scaling or range check is applied, so this returns exactly what setCpuUtilPerc last
     * stored.
     */
    public short getCpuUtilPerc() {
        return m_CpuUtilPerc;
    }

    /**
     * Each long getter below returns its field unchanged. After clear() that value is
     * Long.MIN_VALUE, which is -9223372036854775808.
     */
    public long getCommLoclSendIo() {
        return m_CommLoclSendIo;
    }

    public long getCommLoclRecvIo() {
        return m_CommLoclRecvIo;
    }

    public long getCommLoclSendETime() {
        return m_CommLoclSendETime;
    }

    public long getCommLoclRecvETime() {
        return m_CommLoclRecvETime;
    }

    public long getCommLoclSendQTime() {
        return m_CommLoclSendQTime;
    }

    public long getCommLoclRecvQTime() {
        return m_CommLoclRecvQTime;
    }

    public long getCommRmotSendIo() {
        return m_CommRmotSendIo;
    }

    public long getCommRmotRecvIo() {
        return m_CommRmotRecvIo;
    }

    public long getCommRmotSendETime() {
        return m_CommRmotSendETime;
    }

    public long getCommRmotRecvETime() {
        return m_CommRmotRecvETime;
    }

    public long getCommRmotSendQTime() {
        return m_CommRmotSendQTime;
    }

    public long getCommRmotRecvQTime() {
        return m_CommRmotRecvQTime;
    }

    /**
     * The port getters follow the field order: Host, Disk, Locl, then Rmot.
     */
    public long getPortHostSendIo() {
        return m_PortHostSendIo;
    }

    public long getPortHostRecvIo() {
        return m_PortHostRecvIo;
    }

    public long getPortHostSendKb() {
        return m_PortHostSendKb;
    }

    public long getPortHostRecvKb() {
        return m_PortHostRecvKb;
    }

    public long getPortDiskSendIo() {
        return m_PortDiskSendIo;
    }

    public long getPortDiskRecvIo() {
        return m_PortDiskRecvIo;
    }

    public long getPortDiskSendKb() {
        return m_PortDiskSendKb;
    }

    public long getPortDiskRecvKb() {
        return m_PortDiskRecvKb;
    }

    public long getPortLoclSendIo() {
        return m_PortLoclSendIo;
    }

    public long getPortLoclRecvIo() {
        return m_PortLoclRecvIo;
    }

    public long getPortLoclSendKb() {
        return m_PortLoclSendKb;
    }

    public long getPortLoclRecvKb() {
        return m_PortLoclRecvKb;
    }

    public long getPortRmotSendIo() {
        return m_PortRmotSendIo;
    }

    public long getPortRmotRecvIo() {
        return m_PortRmotRecvIo;
    }

    public long getPortRmotSendKb() {
        return m_PortRmotSendKb;
    }

    public long getPortRmotRecvKb() {
        return m_PortRmotRecvKb;
    }

    /**
     * The Mdsk getters return the eight long read and write values in field order.
     */
    public long getMdskReadIo() {
        return m_MdskReadIo;
    }

    public long getMdskWriteIo() {
        return m_MdskWriteIo;
    }

    public long getMdskReadKb() {
        return m_MdskReadKb;
    }

    public long getMdskWriteKb() {
        return m_MdskWriteKb;
    }

    public long getMdskReadETime() {
        return m_MdskReadETime;
    }

    public long getMdskWriteETime() {
        return m_MdskWriteETime;
    }

    public long getMdskReadQTime() {
        return m_MdskReadQTime;
    }

    public long getMdskWriteQTime() {
        return m_MdskWriteQTime;
    }

    public long getVdskReadIo() {
        return m_VdskReadIo;
    }

    public long getVdskWriteIo() {
        return m_VdskWriteIo;
    }

    public long getVdskReadKb() {
        return m_VdskReadKb;
    }

    public long getVdskWriteKb() {
        return m_VdskWriteKb;
    }

    public long getVdskReadTime() {
        return m_VdskReadTime;
    }

    public long getVdskWriteTime() {
        return m_VdskWriteTime;
    }

    /**
     * Returns an int, not a long, because the field backs an INTEGER column. The same holds for
     * getVdskPeakWriteTime.
     */
    public int getVdskPeakReadTime() {
        return m_VdskPeakReadTime;
    }

    public int getVdskPeakWriteTime() {
        return m_VdskPeakWriteTime;
    }

    public long getVdskGmWrites() {
        return m_VdskGmWrites;
    }

    public long getVdskGmWriteOlaps() {
        return m_VdskGmWriteOlaps;
    }

    public long getVdskGmWriteTime() {
        return m_VdskGmWriteTime;
    }

    public long getVdskReadCacheKb() {
        return m_VdskReadCacheKb;
    }

    public long getVdskWriteCacheKb() {
        return m_VdskWriteCacheKb;
    }

    /**
     * The Trks getters and the Sec getters further down return parallel values with matching
     * names.
     */
    public long getVdskReadTrks() {
        return m_VdskReadTrks;
    }

    public long getVdskWriteTrks() {
        return m_VdskWriteTrks;
    }

    public long getVdskWriteFastTrks() {
        return m_VdskWriteFastTrks;
    }

    public long getVdskWriteThruTrks() {
        return m_VdskWriteThruTrks;
    }

    public long getVdskWriteFlshTrks() {
        return m_VdskWriteFlshTrks;
    }

    public long getVdskWriteOflwTrks() {
        return m_VdskWriteOflwTrks;
    }

    public long getVdskPrestageTrks() {
        return m_VdskPrestageTrks;
    }

    public long getVdskDestageTrks() {
        return m_VdskDestageTrks;
    }

    public long getVdskReadHitTrks() {
        return m_VdskReadHitTrks;
    }

    public long getVdskPrestageHitTrks() {
        return m_VdskPrestageHitTrks;
    }

    public long getVdskDirtyWriteHitTrks() {
        return m_VdskDirtyWriteHitTrks;
    }

    public long getVdskReadSec() {
        return m_VdskReadSec;
    }

    public long getVdskWriteSec() {
        return m_VdskWriteSec;
    }

    public long getVdskWriteFastSec() {
        return m_VdskWriteFastSec;
    }

    public long getVdskWriteThruSec() {
        return m_VdskWriteThruSec;
    }

    public long getVdskWriteFlshSec() {
        return m_VdskWriteFlshSec;
    }

    public long getVdskWriteOflwSec() {
        return m_VdskWriteOflwSec;
    }

    public long getVdskPrestageSec() {
        return m_VdskPrestageSec;
    }

    public long getVdskDestageSec() {
        return m_VdskDestageSec;
    }

    public long getVdskReadHitSec() {
        return m_VdskReadHitSec;
    }

    public long getVdskPrestageHitSec() {
        return m_VdskPrestageHitSec;
    }

    public long getVdskDirtyWriteHitSec() {
        return m_VdskDirtyWriteHitSec;
    }

    public long getVdskHostTime() {
        return m_VdskHostTime;
    }

    /**
     * The Mdsk peak getters return long, in contrast with the int Vdsk peak getters above.
     */
    public long getMdskPeakReadETime() {
        return m_MdskPeakReadETime;
    }

    public long getMdskPeakWriteETime() {
        return m_MdskPeakWriteETime;
    }

    public long getMdskPeakReadQTime() {
        return m_MdskPeakReadQTime;
    }

    public long getMdskPeakWriteQTime() {
        return m_MdskPeakWriteQTime;
    }

    /**
     * Returns the int device value. After clear() it is Integer.MIN_VALUE.
     */
    public int getDevId() {
        return m_DevId;
    }

    /**
     * The error-counter getters return long values and end with getZeroBbCreditTime.
     */
    public long getLinkFailures() {
        return m_LinkFailures;
    }

    public long getLossOfSyncCount() {
        return m_LossOfSyncCount;
    }

    public long getLossOfSignalCount() {
        return m_LossOfSignalCount;
    }

    public long getCrcErrors() {
        return m_CrcErrors;
    }

    public long getPrimitiveSeqPrtErrCnt() {
        return m_PrimitiveSeqPrtErrCnt;
    }

    public long getInvalidTransmissionWords() {
        return m_InvalidTransmissionWords;
    }

    public long getZeroBbCreditTime() {
        return m_ZeroBbCreditTime;
    }

    //
    // setter methods
    //

    public void setTimeId(int TimeId) {
        // Stores the argument with no validation and no link to m_colList. Any int, including
        // negatives or Integer.MIN_VALUE, is kept.
        m_TimeId = TimeId;
    }

    public void setElementId(int ElementId) {
        m_ElementId = ElementId;
    }

    public void setIntervalLen(int IntervalLen) {
        m_IntervalLen = IntervalLen;
    }

    /**
     * Takes a short, so an int count needs an explicit cast that wraps values above 32767. For
     * example, 32768 becomes -32768.
     */
    public void setNumPorts(short NumPorts) {
        m_NumPorts = NumPorts;
    }

    public void setNumMdisks(short NumMdisks) {
        m_NumMdisks = NumMdisks;
    }

    public void setNumVdisks(short NumVdisks) {
        m_NumVdisks = NumVdisks;
    }

    /**
     * Accepts any short. Nothing limits the stored value to a percentage range.
     */
    public void setCpuUtilPerc(short CpuUtilPerc) {
        m_CpuUtilPerc = CpuUtilPerc;
    }

    /**
     * The long setters below each overwrite one field and touch nothing else. The order of calls
     * among them does not matter.
     */
    public void setCommLoclSendIo(long CommLoclSendIo) {
        m_CommLoclSendIo = CommLoclSendIo;
    }

    public void setCommLoclRecvIo(long CommLoclRecvIo) {
        m_CommLoclRecvIo = CommLoclRecvIo;
    }

    public void setCommLoclSendETime(long CommLoclSendETime) {
        m_CommLoclSendETime = CommLoclSendETime;
    }

    public void setCommLoclRecvETime(long CommLoclRecvETime) {
        m_CommLoclRecvETime = CommLoclRecvETime;
    }

    public void setCommLoclSendQTime(long CommLoclSendQTime) {
        m_CommLoclSendQTime = CommLoclSendQTime;
    }

    public void setCommLoclRecvQTime(long CommLoclRecvQTime) {
        m_CommLoclRecvQTime = CommLoclRecvQTime;
    }

    public void setCommRmotSendIo(long CommRmotSendIo) {
        m_CommRmotSendIo = CommRmotSendIo;
    }

    public void setCommRmotRecvIo(long CommRmotRecvIo) {
        m_CommRmotRecvIo = CommRmotRecvIo;
    }

    public void setCommRmotSendETime(long CommRmotSendETime) {
        m_CommRmotSendETime = CommRmotSendETime;
    }

    public void setCommRmotRecvETime(long CommRmotRecvETime) {
        m_CommRmotRecvETime = CommRmotRecvETime;
    }

    public void setCommRmotSendQTime(long CommRmotSendQTime) {
        m_CommRmotSendQTime = CommRmotSendQTime;
    }

    public void setCommRmotRecvQTime(long CommRmotRecvQTime) {
        m_CommRmotRecvQTime = CommRmotRecvQTime;
    }

    /**
     * The port setters follow the same Host, Disk, Locl, Rmot order as the fields.
     */
    public void setPortHostSendIo(long PortHostSendIo) {
        m_PortHostSendIo = PortHostSendIo;
    }

    public void setPortHostRecvIo(long PortHostRecvIo) {
        m_PortHostRecvIo = PortHostRecvIo;
    }

    public void setPortHostSendKb(long PortHostSendKb) {
        m_PortHostSendKb = PortHostSendKb;
    }

    public void setPortHostRecvKb(long PortHostRecvKb) {
        m_PortHostRecvKb = PortHostRecvKb;
    }

    public void setPortDiskSendIo(long PortDiskSendIo) {
        m_PortDiskSendIo = PortDiskSendIo;
    }

    public void setPortDiskRecvIo(long PortDiskRecvIo) {
        m_PortDiskRecvIo = PortDiskRecvIo;
    }

    public void setPortDiskSendKb(long PortDiskSendKb) {
        m_PortDiskSendKb = PortDiskSendKb;
    }

    public void setPortDiskRecvKb(long PortDiskRecvKb) {
        m_PortDiskRecvKb = PortDiskRecvKb;
    }

    public void setPortLoclSendIo(long PortLoclSendIo) {
        m_PortLoclSendIo = PortLoclSendIo;
    }

    public void setPortLoclRecvIo(long PortLoclRecvIo) {
        m_PortLoclRecvIo = PortLoclRecvIo;
    }

    public void setPortLoclSendKb(long PortLoclSendKb) {
        m_PortLoclSendKb = PortLoclSendKb;
    }

    public void setPortLoclRecvKb(long PortLoclRecvKb) {
        m_PortLoclRecvKb = PortLoclRecvKb;
    }

    public void setPortRmotSendIo(long PortRmotSendIo) {
        m_PortRmotSendIo = PortRmotSendIo;
    }

    public void setPortRmotRecvIo(long PortRmotRecvIo) {
        m_PortRmotRecvIo = PortRmotRecvIo;
    }

    public void setPortRmotSendKb(long PortRmotSendKb) {
        m_PortRmotSendKb = PortRmotSendKb;
    }

    public void setPortRmotRecvKb(long PortRmotRecvKb) {
        m_PortRmotRecvKb = PortRmotRecvKb;
    }

    /**
     * The Mdsk setters store read and write values independently, with no check that they are
     * consistent with each other.
     */
    public void setMdskReadIo(long MdskReadIo) {
        m_MdskReadIo = MdskReadIo;
    }

    public void setMdskWriteIo(long MdskWriteIo) {
        m_MdskWriteIo = MdskWriteIo;
    }

    public void setMdskReadKb(long MdskReadKb) {
        m_MdskReadKb = MdskReadKb;
    }

    public void setMdskWriteKb(long MdskWriteKb) {
        m_MdskWriteKb = MdskWriteKb;
    }

    public void setMdskReadETime(long MdskReadETime) {
        m_MdskReadETime = MdskReadETime;
    }

    public void setMdskWriteETime(long MdskWriteETime) {
        m_MdskWriteETime = MdskWriteETime;
    }

    public void setMdskReadQTime(long MdskReadQTime) {
        m_MdskReadQTime = MdskReadQTime;
    }

    public void setMdskWriteQTime(long MdskWriteQTime) {
        m_MdskWriteQTime = MdskWriteQTime;
    }

    public void setVdskReadIo(long VdskReadIo) {
        m_VdskReadIo = VdskReadIo;
    }

    public void setVdskWriteIo(long VdskWriteIo) {
        m_VdskWriteIo = VdskWriteIo;
    }

    public void setVdskReadKb(long VdskReadKb) {
        m_VdskReadKb = VdskReadKb;
    }

    public void setVdskWriteKb(long VdskWriteKb) {
        m_VdskWriteKb = VdskWriteKb;
    }

    public void setVdskReadTime(long VdskReadTime) {
        m_VdskReadTime = VdskReadTime;
    }

    public void setVdskWriteTime(long VdskWriteTime) {
        m_VdskWriteTime = VdskWriteTime;
    }

    /**
     * The parameter is an int, so a long value must be narrowed by the caller. This matches the
     * INTEGER column type.
     */
    public void setVdskPeakReadTime(int VdskPeakReadTime) {
        m_VdskPeakReadTime = VdskPeakReadTime;
    }

    public void setVdskPeakWriteTime(int VdskPeakWriteTime) {
        m_VdskPeakWriteTime = VdskPeakWriteTime;
    }

    public void setVdskGmWrites(long VdskGmWrites) {
        m_VdskGmWrites = VdskGmWrites;
    }

    public void setVdskGmWriteOlaps(long VdskGmWriteOlaps) {
        m_VdskGmWriteOlaps = VdskGmWriteOlaps;
    }

    public void setVdskGmWriteTime(long VdskGmWriteTime) {
        m_VdskGmWriteTime = VdskGmWriteTime;
    }

    public void setVdskReadCacheKb(long VdskReadCacheKb) {
        m_VdskReadCacheKb = VdskReadCacheKb;
    }

    public void setVdskWriteCacheKb(long VdskWriteCacheKb) {
        m_VdskWriteCacheKb = VdskWriteCacheKb;
    }

    /**
     * The Trks setters pair with the Sec setters by name. Each one updates only its own field.
     */
    public void setVdskReadTrks(long VdskReadTrks) {
        m_VdskReadTrks = VdskReadTrks;
    }

    public void setVdskWriteTrks(long VdskWriteTrks) {
        m_VdskWriteTrks = VdskWriteTrks;
    }

    public void setVdskWriteFastTrks(long VdskWriteFastTrks) {
        m_VdskWriteFastTrks = VdskWriteFastTrks;
    }

    public void setVdskWriteThruTrks(long VdskWriteThruTrks) {
        m_VdskWriteThruTrks = VdskWriteThruTrks;
    }

    public void setVdskWriteFlshTrks(long VdskWriteFlshTrks) {
        m_VdskWriteFlshTrks = VdskWriteFlshTrks;
    }

    public void setVdskWriteOflwTrks(long VdskWriteOflwTrks) {
        m_VdskWriteOflwTrks = VdskWriteOflwTrks;
    }

    public void setVdskPrestageTrks(long VdskPrestageTrks) {
        m_VdskPrestageTrks = VdskPrestageTrks;
    }

    public void setVdskDestageTrks(long VdskDestageTrks) {
        m_VdskDestageTrks = VdskDestageTrks;
    }

    public void setVdskReadHitTrks(long VdskReadHitTrks) {
        m_VdskReadHitTrks = VdskReadHitTrks;
    }

    public void setVdskPrestageHitTrks(long VdskPrestageHitTrks) {
        m_VdskPrestageHitTrks = VdskPrestageHitTrks;
    }

    public void setVdskDirtyWriteHitTrks(long VdskDirtyWriteHitTrks) {
        m_VdskDirtyWriteHitTrks = VdskDirtyWriteHitTrks;
    }

    public void setVdskReadSec(long VdskReadSec) {
        m_VdskReadSec = VdskReadSec;
    }

    public void setVdskWriteSec(long VdskWriteSec) {
        m_VdskWriteSec = VdskWriteSec;
    }

    public void setVdskWriteFastSec(long VdskWriteFastSec) {
        m_VdskWriteFastSec = VdskWriteFastSec;
    }

    public void setVdskWriteThruSec(long VdskWriteThruSec) {
        m_VdskWriteThruSec = VdskWriteThruSec;
    }

    public void setVdskWriteFlshSec(long VdskWriteFlshSec) {
        m_VdskWriteFlshSec = VdskWriteFlshSec;
    }

    public void setVdskWriteOflwSec(long VdskWriteOflwSec) {
        m_VdskWriteOflwSec = VdskWriteOflwSec;
    }

    public void setVdskPrestageSec(long VdskPrestageSec) {
        m_VdskPrestageSec = VdskPrestageSec;
    }

    public void setVdskDestageSec(long VdskDestageSec) {
        m_VdskDestageSec = VdskDestageSec;
    }

    public void setVdskReadHitSec(long VdskReadHitSec) {
        m_VdskReadHitSec = VdskReadHitSec;
    }

    public void setVdskPrestageHitSec(long VdskPrestageHitSec) {
        m_VdskPrestageHitSec = VdskPrestageHitSec;
    }

    public void setVdskDirtyWriteHitSec(long VdskDirtyWriteHitSec) {
        m_VdskDirtyWriteHitSec = VdskDirtyWriteHitSec;
    }

    public void setVdskHostTime(long VdskHostTime) {
        m_VdskHostTime = VdskHostTime;
    }

    /**
     * The Mdsk peak setters take long, unlike setVdskPeakReadTime and setVdskPeakWriteTime, which
     * take int.
     */
    public void setMdskPeakReadETime(long MdskPeakReadETime) {
        m_MdskPeakReadETime = MdskPeakReadETime;
    }

    public void setMdskPeakWriteETime(long MdskPeakWriteETime) {
        m_MdskPeakWriteETime = MdskPeakWriteETime;
    }

    public void setMdskPeakReadQTime(long MdskPeakReadQTime) {
        m_MdskPeakReadQTime = MdskPeakReadQTime;
    }

    public void setMdskPeakWriteQTime(long MdskPeakWriteQTime) {
        m_MdskPeakWriteQTime = MdskPeakWriteQTime;
    }

    /**
     * Takes an int for the INTEGER DEV_ID column.
     */
    public void setDevId(int DevId) {
        m_DevId = DevId;
    }

    /**
     * The error-counter setters take long and accept any value, negatives included.
     */
    public void setLinkFailures(long LinkFailures) {
        m_LinkFailures = LinkFailures;
    }

    public void setLossOfSyncCount(long LossOfSyncCount) {
        m_LossOfSyncCount = LossOfSyncCount;
    }

    public void setLossOfSignalCount(long LossOfSignalCount) {
        m_LossOfSignalCount = LossOfSignalCount;
    }

    public void setCrcErrors(long CrcErrors) {
        m_CrcErrors = CrcErrors;
    }

    public void setPrimitiveSeqPrtErrCnt(long PrimitiveSeqPrtErrCnt) {
        m_PrimitiveSeqPrtErrCnt = PrimitiveSeqPrtErrCnt;
    }

    public void setInvalidTransmissionWords(long InvalidTransmissionWords) {
        m_InvalidTransmissionWords = InvalidTransmissionWords;
    }

    public void setZeroBbCreditTime(long ZeroBbCreditTime) {
        m_ZeroBbCreditTime = ZeroBbCreditTime;
    }

    /**
     * Builds a multi-line dump with one line for every column, in the same order as the field
     * declarations. It overrides Object.toString.
     */
    public String toString() {

        // StringBuffer is synchronized, but here it is local to a single call. Each step appends a
        // label, a value and a newline.
        StringBuffer output = new StringBuffer();
        // Each line has the form NAME, colon, two tab characters, value, newline. For example,
        // with a time id of 5 the first line is "TIME_ID:\t\t5\n".
        output.append(TIME_ID + ":\t\t");
        // Values are read through the getters rather than the fields. A subclass that overrides a
        // public getter therefore changes what is printed here.
        output.append(getTimeId());
        output.append("\n");
        output.append(ELEMENT_ID + ":\t\t");
        output.append(getElementId());
        output.append("\n");
        output.append(INTERVAL_LEN + ":\t\t");
        output.append(getIntervalLen());
        output.append("\n");
        output.append(NUM_PORTS + ":\t\t");
        // A short value is appended as its decimal text. After clear() this line reads
        // "NUM_PORTS:\t\t-32768".
        output.append(getNumPorts());
        output.append("\n");
        output.append(NUM_MDISKS + ":\t\t");
        output.append(getNumMdisks());
        output.append("\n");
        output.append(NUM_VDISKS + ":\t\t");
        output.append(getNumVdisks());
        output.append("\n");
        output.append(CPU_UTIL_PERC + ":\t\t");
        output.append(getCpuUtilPerc());
        output.append("\n");
        output.append(COMM_LOCL_SEND_IO + ":\t\t");
        // Long values print in full. After clear() this shows -9223372036854775808, not a blank.
        output.append(getCommLoclSendIo());
        output.append("\n");
        output.append(COMM_LOCL_RECV_IO + ":\t\t");
        output.append(getCommLoclRecvIo());
        output.append("\n");
        output.append(COMM_LOCL_SEND_E_TIME + ":\t\t");
        output.append(getCommLoclSendETime());
        output.append("\n");
        output.append(COMM_LOCL_RECV_E_TIME + ":\t\t");
        output.append(getCommLoclRecvETime());
        output.append("\n");
        output.append(COMM_LOCL_SEND_Q_TIME + ":\t\t");
        output.append(getCommLoclSendQTime());
        output.append("\n");
        output.append(COMM_LOCL_RECV_Q_TIME + ":\t\t");
        output.append(getCommLoclRecvQTime());
        output.append("\n");
        output.append(COMM_RMOT_SEND_IO + ":\t\t");
        output.append(getCommRmotSendIo());
        output.append("\n");
        output.append(COMM_RMOT_RECV_IO + ":\t\t");
        output.append(getCommRmotRecvIo());
        output.append("\n");
        output.append(COMM_RMOT_SEND_E_TIME + ":\t\t");
        output.append(getCommRmotSendETime());
        output.append("\n");
        output.append(COMM_RMOT_RECV_E_TIME + ":\t\t");
        output.append(getCommRmotRecvETime());
        output.append("\n");
        output.append(COMM_RMOT_SEND_Q_TIME + ":\t\t");
        output.append(getCommRmotSendQTime());
        output.append("\n");
        output.append(COMM_RMOT_RECV_Q_TIME + ":\t\t");
        output.append(getCommRmotRecvQTime());
        output.append("\n");
        output.append(PORT_HOST_SEND_IO + ":\t\t");
        output.append(getPortHostSendIo());
        output.append("\n");
        output.append(PORT_HOST_RECV_IO + ":\t\t");
        output.append(getPortHostRecvIo());
        output.append("\n");
        output.append(PORT_HOST_SEND_KB + ":\t\t");
        output.append(getPortHostSendKb());
        output.append("\n");
        output.append(PORT_HOST_RECV_KB + ":\t\t");
        output.append(getPortHostRecvKb());
        output.append("\n");
        output.append(PORT_DISK_SEND_IO + ":\t\t");
        output.append(getPortDiskSendIo());
        output.append("\n");
        output.append(PORT_DISK_RECV_IO + ":\t\t");
        output.append(getPortDiskRecvIo());
        output.append("\n");
        output.append(PORT_DISK_SEND_KB + ":\t\t");
        output.append(getPortDiskSendKb());
        output.append("\n");
        output.append(PORT_DISK_RECV_KB + ":\t\t");
        output.append(getPortDiskRecvKb());
        output.append("\n");
        output.append(PORT_LOCL_SEND_IO + ":\t\t");
        output.append(getPortLoclSendIo());
        output.append("\n");
        output.append(PORT_LOCL_RECV_IO + ":\t\t");
        output.append(getPortLoclRecvIo());
        output.append("\n");
        output.append(PORT_LOCL_SEND_KB + ":\t\t");
        output.append(getPortLoclSendKb());
        output.append("\n");
        output.append(PORT_LOCL_RECV_KB + ":\t\t");
        output.append(getPortLoclRecvKb());
        output.append("\n");
        output.append(PORT_RMOT_SEND_IO + ":\t\t");
        output.append(getPortRmotSendIo());
        output.append("\n");
        output.append(PORT_RMOT_RECV_IO + ":\t\t");
        output.append(getPortRmotRecvIo());
        output.append("\n");
        output.append(PORT_RMOT_SEND_KB + ":\t\t");
        output.append(getPortRmotSendKb());
        output.append("\n");
        output.append(PORT_RMOT_RECV_KB + ":\t\t");
        output.append(getPortRmotRecvKb());
        output.append("\n");
        output.append(MDSK_READ_IO + ":\t\t");
        output.append(getMdskReadIo());
        output.append("\n");
        output.append(MDSK_WRITE_IO + ":\t\t");
        output.append(getMdskWriteIo());
        output.append("\n");
        output.append(MDSK_READ_KB + ":\t\t");
        output.append(getMdskReadKb());
        output.append("\n");
        output.append(MDSK_WRITE_KB + ":\t\t");
        output.append(getMdskWriteKb());
        output.append("\n");
        output.append(MDSK_READ_E_TIME + ":\t\t");
        output.append(getMdskReadETime());
        output.append("\n");
        output.append(MDSK_WRITE_E_TIME + ":\t\t");
        output.append(getMdskWriteETime());
        output.append("\n");
        output.append(MDSK_READ_Q_TIME + ":\t\t");
        output.append(getMdskReadQTime());
        output.append("\n");
        output.append(MDSK_WRITE_Q_TIME + ":\t\t");
        output.append(getMdskWriteQTime());
        output.append("\n");
        output.append(VDSK_READ_IO + ":\t\t");
        output.append(getVdskReadIo());
        output.append("\n");
        output.append(VDSK_WRITE_IO + ":\t\t");
        output.append(getVdskWriteIo());
        output.append("\n");
        output.append(VDSK_READ_KB + ":\t\t");
        output.append(getVdskReadKb());
        output.append("\n");
        output.append(VDSK_WRITE_KB + ":\t\t");
        output.append(getVdskWriteKb());
        output.append("\n");
        output.append(VDSK_READ_TIME + ":\t\t");
        output.append(getVdskReadTime());
        output.append("\n");
        output.append(VDSK_WRITE_TIME + ":\t\t");
        output.append(getVdskWriteTime());
        output.append("\n");
        output.append(VDSK_PEAK_READ_TIME + ":\t\t");
        // The peak value prints as an int. After clear() it shows -2147483648 rather than the long
        // minimum.
        output.append(getVdskPeakReadTime());
        output.append("\n");
        output.append(VDSK_PEAK_WRITE_TIME + ":\t\t");
        output.append(getVdskPeakWriteTime());
        output.append("\n");
        output.append(VDSK_GM_WRITES + ":\t\t");
        output.append(getVdskGmWrites());
        output.append("\n");
        output.append(VDSK_GM_WRITE_OLAPS + ":\t\t");
        output.append(getVdskGmWriteOlaps());
        output.append("\n");
        output.append(VDSK_GM_WRITE_TIME + ":\t\t");
        output.append(getVdskGmWriteTime());
        output.append("\n");
        output.append(VDSK_READ_CACHE_KB + ":\t\t");
        output.append(getVdskReadCacheKb());
        output.append("\n");
        output.append(VDSK_WRITE_CACHE_KB + ":\t\t");
        output.append(getVdskWriteCacheKb());
        output.append("\n");
        output.append(VDSK_READ_TRKS + ":\t\t");
        output.append(getVdskReadTrks());
        output.append("\n");
        output.append(VDSK_WRITE_TRKS + ":\t\t");
        output.append(getVdskWriteTrks());
        output.append("\n");
        output.append(VDSK_WRITE_FAST_TRKS + ":\t\t");
        output.append(getVdskWriteFastTrks());
        output.append("\n");
        output.append(VDSK_WRITE_THRU_TRKS + ":\t\t");
        output.append(getVdskWriteThruTrks());
        output.append("\n");
        output.append(VDSK_WRITE_FLSH_TRKS + ":\t\t");
        output.append(getVdskWriteFlshTrks());
        output.append("\n");
        output.append(VDSK_WRITE_OFLW_TRKS + ":\t\t");
        output.append(getVdskWriteOflwTrks());
        output.append("\n");
        output.append(VDSK_PRESTAGE_TRKS + ":\t\t");
        output.append(getVdskPrestageTrks());
        output.append("\n");
        output.append(VDSK_DESTAGE_TRKS + ":\t\t");
        output.append(getVdskDestageTrks());
        output.append("\n");
        output.append(VDSK_READ_HIT_TRKS + ":\t\t");
        output.append(getVdskReadHitTrks());
        output.append("\n");
        output.append(VDSK_PRESTAGE_HIT_TRKS + ":\t\t");
        output.append(getVdskPrestageHitTrks());
        output.append("\n");
        output.append(VDSK_DIRTY_WRITE_HIT_TRKS + ":\t\t");
        output.append(getVdskDirtyWriteHitTrks());
        output.append("\n");
        output.append(VDSK_READ_SEC + ":\t\t");
        output.append(getVdskReadSec());
        output.append("\n");
        output.append(VDSK_WRITE_SEC + ":\t\t");
        output.append(getVdskWriteSec());
        output.append("\n");
        output.append(VDSK_WRITE_FAST_SEC + ":\t\t");
        output.append(getVdskWriteFastSec());
        output.append("\n");
        output.append(VDSK_WRITE_THRU_SEC + ":\t\t");
        output.append(getVdskWriteThruSec());
        output.append("\n");
        output.append(VDSK_WRITE_FLSH_SEC + ":\t\t");
        output.append(getVdskWriteFlshSec());
        output.append("\n");
        output.append(VDSK_WRITE_OFLW_SEC + ":\t\t");
        output.append(getVdskWriteOflwSec());
        output.append("\n");
        output.append(VDSK_PRESTAGE_SEC + ":\t\t");
        output.append(getVdskPrestageSec());
        output.append("\n");
        output.append(VDSK_DESTAGE_SEC + ":\t\t");
        output.append(getVdskDestageSec());
        output.append("\n");
        output.append(VDSK_READ_HIT_SEC + ":\t\t");
        output.append(getVdskReadHitSec());
        output.append("\n");
        output.append(VDSK_PRESTAGE_HIT_SEC + ":\t\t");
        output.append(getVdskPrestageHitSec());
        output.append("\n");
        output.append(VDSK_DIRTY_WRITE_HIT_SEC + ":\t\t");
        output.append(getVdskDirtyWriteHitSec());
        output.append("\n");
        output.append(VDSK_HOST_TIME + ":\t\t");
        output.append(getVdskHostTime());
        output.append("\n");
        output.append(MDSK_PEAK_READ_E_TIME + ":\t\t");
        output.append(getMdskPeakReadETime());
        output.append("\n");
        output.append(MDSK_PEAK_WRITE_E_TIME + ":\t\t");
        output.append(getMdskPeakWriteETime());
        output.append("\n");
        output.append(MDSK_PEAK_READ_Q_TIME + ":\t\t");
        output.append(getMdskPeakReadQTime());
        output.append("\n");
        output.append(MDSK_PEAK_WRITE_Q_TIME + ":\t\t");
        output.append(getMdskPeakWriteQTime());
        output.append("\n");
        output.append(DEV_ID + ":\t\t");
        output.append(getDevId());
        output.append("\n");
        output.append(LINK_FAILURES + ":\t\t");
        output.append(getLinkFailures());
        output.append("\n");
        output.append(LOSS_OF_SYNC_COUNT + ":\t\t");
        output.append(getLossOfSyncCount());
        output.append("\n");
        output.append(LOSS_OF_SIGNAL_COUNT + ":\t\t");
        output.append(getLossOfSignalCount());
        output.append("\n");
        output.append(CRC_ERRORS + ":\t\t");
        output.append(getCrcErrors());
        output.append("\n");
        output.append(PRIMITIVE_SEQ_PRT_ERR_CNT + ":\t\t");
        output.append(getPrimitiveSeqPrtErrCnt());
        output.append("\n");
        output.append(INVALID_TRANSMISSION_WORDS + ":\t\t");
        output.append(getInvalidTransmissionWords());
        output.append("\n");
        output.append(ZERO_BB_CREDIT_TIME + ":\t\t");
        // The last line also ends with a newline, so the returned text always ends with "\n".
        output.append(getZeroBbCreditTime());
        output.append("\n");

        // A new String is built on every call, and nothing is cached between calls.
        return output.toString();
    }

    /**
     * Resets every instance field to its type's minimum value: Integer.MIN_VALUE for int fields,
     * Short.MIN_VALUE for short and Long.MIN_VALUE for long. It does not touch the static column
     * map.
     */
    public void clear() {

        // After this line, getTimeId() returns -2147483648. That differs from the 0 a new instance
        // holds before clear() is first called.
        m_TimeId = Integer.MIN_VALUE;
        m_ElementId = Integer.MIN_VALUE;
        m_IntervalLen = Integer.MIN_VALUE;
        // The short fields get -32768, which is the smallest value a SMALLINT-backed field can
        // hold.
        m_NumPorts = Short.MIN_VALUE;
        m_NumMdisks = Short.MIN_VALUE;
        m_NumVdisks = Short.MIN_VALUE;
        m_CpuUtilPerc = Short.MIN_VALUE;
        // The long fields get Long.MIN_VALUE, which is -9223372036854775808.
        m_CommLoclSendIo = Long.MIN_VALUE;
        m_CommLoclRecvIo = Long.MIN_VALUE;
        m_CommLoclSendETime = Long.MIN_VALUE;
        m_CommLoclRecvETime = Long.MIN_VALUE;
        m_CommLoclSendQTime = Long.MIN_VALUE;
        m_CommLoclRecvQTime = Long.MIN_VALUE;
        m_CommRmotSendIo = Long.MIN_VALUE;
        m_CommRmotRecvIo = Long.MIN_VALUE;
        m_CommRmotSendETime = Long.MIN_VALUE;
        m_CommRmotRecvETime = Long.MIN_VALUE;
        m_CommRmotSendQTime = Long.MIN_VALUE;
        m_CommRmotRecvQTime = Long.MIN_VALUE;
        m_PortHostSendIo = Long.MIN_VALUE;
        m_PortHostRecvIo = Long.MIN_VALUE;
        m_PortHostSendKb = Long.MIN_VALUE;
        m_PortHostRecvKb = Long.MIN_VALUE;
        m_PortDiskSendIo = Long.MIN_VALUE;
        m_PortDiskRecvIo = Long.MIN_VALUE;
        m_PortDiskSendKb = Long.MIN_VALUE;
        m_PortDiskRecvKb = Long.MIN_VALUE;
        m_PortLoclSendIo = Long.MIN_VALUE;
        m_PortLoclRecvIo = Long.MIN_VALUE;
        m_PortLoclSendKb = Long.MIN_VALUE;
        m_PortLoclRecvKb = Long.MIN_VALUE;
        m_PortRmotSendIo = Long.MIN_VALUE;
        m_PortRmotRecvIo = Long.MIN_VALUE;
        m_PortRmotSendKb = Long.MIN_VALUE;
        m_PortRmotRecvKb = Long.MIN_VALUE;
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
        // The Vdsk peak fields are int, so they get Integer.MIN_VALUE rather than Long.MIN_VALUE.
        // This follows their declared types.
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
        m_VdskReadSec = Long.MIN_VALUE;
        m_VdskWriteSec = Long.MIN_VALUE;
        m_VdskWriteFastSec = Long.MIN_VALUE;
        m_VdskWriteThruSec = Long.MIN_VALUE;
        m_VdskWriteFlshSec = Long.MIN_VALUE;
        m_VdskWriteOflwSec = Long.MIN_VALUE;
        m_VdskPrestageSec = Long.MIN_VALUE;
        m_VdskDestageSec = Long.MIN_VALUE;
        m_VdskReadHitSec = Long.MIN_VALUE;
        m_VdskPrestageHitSec = Long.MIN_VALUE;
        m_VdskDirtyWriteHitSec = Long.MIN_VALUE;
        m_VdskHostTime = Long.MIN_VALUE;
        m_MdskPeakReadETime = Long.MIN_VALUE;
        m_MdskPeakWriteETime = Long.MIN_VALUE;
        m_MdskPeakReadQTime = Long.MIN_VALUE;
        m_MdskPeakWriteQTime = Long.MIN_VALUE;
        // m_DevId is int and is reset the same way as m_TimeId.
        m_DevId = Integer.MIN_VALUE;
        m_LinkFailures = Long.MIN_VALUE;
        m_LossOfSyncCount = Long.MIN_VALUE;
        m_LossOfSignalCount = Long.MIN_VALUE;
        m_CrcErrors = Long.MIN_VALUE;
        m_PrimitiveSeqPrtErrCnt = Long.MIN_VALUE;
        m_InvalidTransmissionWords = Long.MIN_VALUE;
        // This is the last field reset. A newly added field must be reset here too, or clear()
        // would leave its old value in place.
        m_ZeroBbCreditTime = Long.MIN_VALUE;
    }

    /**
     *Used by other classes to get the name of the table.
     *@return table name
     */
    public static String getTablename() {
        // Static, so no instance is needed. It returns the same constant used in every ColumnInfo.
        return TABLE_NM;
    }

    /**
    * Used by other classes to get the ColumnInfo object.
    *@return column definition.
    */
    public static ColumnInfo getColumnInfo(String colName){
        // Returns the shared ColumnInfo stored in m_colList, not a copy, so changes made through
        // it are seen by every caller. An unknown name, or one in different case such as
        // "time_id", returns null. A null argument makes Hashtable.get throw NullPointerException.
        return ((ColumnInfo)m_colList.get(colName));
    }

    /**
    * Used by other classes to get the columns Hashtable.
    *@return column hashtable.
    */
    public static Hashtable getColumns(){
        // Hashtable.clone makes a shallow copy. Callers may add or remove entries without
        // affecting m_colList, but the ColumnInfo values are the same objects that getColumnInfo
        // returns.
        return (Hashtable)(m_colList.clone());
    }
}
