/*
 * Holds one row of the T_PRF_T_SVC_NODE table as typed Java fields, and keeps one class-wide map
 * from each column name to a ColumnInfo that records the table name, the column name and a
 * java.sql.Types code. The static initializer fills that map once, when the class is loaded. After
 * that, getColumnInfo and getColumns only read it. Row values go in through the setters, come out
 * through the getters, are reset to per-type sentinel values by clear, and are printed one column
 * per line by toString. Every column has three matching pieces: a protected field, a public name
 * constant and a map entry whose type code agrees with the field's Java type.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

 /**
  * Abstract subclass of DBTable, so a row object can only exist as an instance of some concrete
  * subclass; the protected fields are open to that subclass. The column map is static and shared
  * by every instance of every subclass. Row fields belong to one object each, and nothing here
  * coordinates two threads that set or read fields on the same object. Hashtable synchronizes its
  * own get and put calls, but that covers only the shared map, not the row values.
  */
 public abstract class TPrfTSvcNodeTable extends
		DBTable {
	
    //----------------------------------------------------------------------------------
	protected final static String  TABLE_NM = "T_PRF_T_SVC_NODE";
    //----------------------------------------------------------------------------------

    //static hashtable of data base column info
    private static Hashtable m_colList = new Hashtable();

    /**
     * The first three identifier columns are held as int, which matches type code 4
     * (java.sql.Types.INTEGER) in the static block. Like every field below, each one reads 0 on a
     * new object until clear or a setter assigns it, because Java zero-fills instance fields.
     * After clear it reads Integer.MIN_VALUE, -2147483648.
     */
    protected int           m_TimeId;
    protected int           m_SnapshotId;
    protected int           m_ElementId;
    /**
     * Stored as int with type code 4, like the identifier fields above, so the setter takes the
     * full signed 32-bit range and never truncates.
     */
    protected int           m_IntervalLen;
    /**
     * The ZONE, SAMPLE_TIME and SAMPLE_NUM columns use short, which matches type code 5
     * (java.sql.Types.SMALLINT). A short holds only -32768 to 32767. A caller that casts a larger
     * int before calling a setter wraps silently: (short)40000 is 40000 - 65536 = -25536.
     */
    protected short         m_Zone;
    protected short         m_SampleTime;
    protected short         m_SampleNum;
    /**
     * Held as int with type code 4, so unlike its short neighbours it can carry values above
     * 32767.
     */
    protected int           m_RecId;
    /**
     * The three NUM_ counts and CPU_UTIL_PERC are shorts with type code 5. Nothing in the setters
     * limits them to non-negative values or, for the percentage, to 0 through 100, so whatever
     * short the caller passes is stored.
     */
    protected short         m_NumPorts;
    protected short         m_NumMdisks;
    protected short         m_NumVdisks;
    protected short         m_CpuUtilPerc;
    /**
     * The COMM_ block has twelve doubles with type code 8 (java.sql.Types.DOUBLE). They follow the
     * pattern Locl/Rmot × Send/Recv × Io/ETime/QTime, and that order is repeated in the constants,
     * the static block, the getters, the setters, toString and clear. Because the values are
     * doubles they can be fractional, negative, NaN or infinite; none of the shown code rejects
     * any of these.
     */
    protected double        m_CommLoclSendIo;
    protected double        m_CommLoclRecvIo;
    protected double        m_CommLoclSendETime;
    protected double        m_CommLoclRecvETime;
    protected double        m_CommLoclSendQTime;
    protected double        m_CommLoclRecvQTime;
    protected double        m_CommRmotSendIo;
    protected double        m_CommRmotRecvIo;
    protected double        m_CommRmotSendETime;
    protected double        m_CommRmotRecvETime;
    protected double        m_CommRmotSendQTime;
    protected double        m_CommRmotRecvQTime;
    /**
     * The PORT_ block has sixteen doubles with type code 8, four groups of Host, Disk, Locl and
     * Rmot. Each group has Send/Recv counts in Io and Kb form, in the same order in every later
     * section of the class.
     */
    protected double        m_PortHostSendIo;
    protected double        m_PortHostRecvIo;
    protected double        m_PortHostSendKb;
    protected double        m_PortHostRecvKb;
    protected double        m_PortDiskSendIo;
    protected double        m_PortDiskRecvIo;
    protected double        m_PortDiskSendKb;
    protected double        m_PortDiskRecvKb;
    protected double        m_PortLoclSendIo;
    protected double        m_PortLoclRecvIo;
    protected double        m_PortLoclSendKb;
    protected double        m_PortLoclRecvKb;
    protected double        m_PortRmotSendIo;
    protected double        m_PortRmotRecvIo;
    protected double        m_PortRmotSendKb;
    protected double        m_PortRmotRecvKb;
    /**
     * The eight MDSK_ doubles (Read/Write × Io/Kb/ETime/QTime) use type code 8. Their peak
     * counterparts further down are stored as long instead.
     */
    protected double        m_MdskReadIo;
    protected double        m_MdskWriteIo;
    protected double        m_MdskReadKb;
    protected double        m_MdskWriteKb;
    protected double        m_MdskReadETime;
    protected double        m_MdskWriteETime;
    protected double        m_MdskReadQTime;
    protected double        m_MdskWriteQTime;
    /**
     * The VDSK_ read and write Io, Kb and Time values are doubles with type code 8. The peak times
     * that follow are ints, so averages and peaks of the same quantity use different Java types.
     */
    protected double        m_VdskReadIo;
    protected double        m_VdskWriteIo;
    protected double        m_VdskReadKb;
    protected double        m_VdskWriteKb;
    protected double        m_VdskReadTime;
    protected double        m_VdskWriteTime;
    /**
     * The two VDSK peak times are int with type code 4, unlike the long MDSK peaks below. Values
     * above 2147483647 cannot be stored in them, while the MDSK peaks accept the full 64-bit
     * range.
     */
    protected int           m_VdskPeakReadTime;
    protected int           m_VdskPeakWriteTime;
    /**
     * The three VDSK_GM_ fields are doubles with type code 8, kept together in the same order in
     * every section.
     */
    protected double        m_VdskGmWrites;
    protected double        m_VdskGmWriteOlaps;
    protected double        m_VdskGmWriteTime;
    /**
     * The two cache sizes are long with type code -5 (java.sql.Types.BIGINT). These and the four
     * MDSK peak fields are the only long fields, and clear resets them to Long.MIN_VALUE rather
     * than to a double or int sentinel.
     */
    protected long          m_VdskReadCacheKb;
    protected long          m_VdskWriteCacheKb;
    /**
     * The track counters from VDSK_READ_TRKS to VDSK_DIRTY_WRITE_HIT_TRKS are all doubles with
     * type code 8, even though their names end in TRKS. A fractional value such as 12.5 is stored
     * and printed as is.
     */
    protected double        m_VdskReadTrks;
    protected double        m_VdskWriteTrks;
    protected double        m_VdskWriteFastTrks;
    protected double        m_VdskWriteThruTrks;
    protected double        m_VdskWriteFlshTrks;
    protected double        m_VdskWriteOflwTrks;
    protected double        m_VdskPrestageTrks;
    protected double        m_VdskDestageTrks;
    protected double        m_VdskReadHitTrks;
    protected double        m_VdskPrestageHitTrks;
    protected double        m_VdskDirtyWriteHitTrks;
    /**
     * Single double with type code 8. It sits after the track counters in every section, so new
     * columns added nearby must keep that ordering in toString and clear if the printed layout is
     * to stay aligned with the field list.
     */
    protected double        m_VdskHostTime;
    /**
     * The four MDSK peak values are long with type code -5. Their names pair them with the double
     * MDSK E_TIME and Q_TIME fields above, but the types differ, so copying one into the other
     * needs an explicit cast or conversion.
     */
    protected long          m_MdskPeakReadETime;
    protected long          m_MdskPeakWriteETime;
    protected long          m_MdskPeakReadQTime;
    protected long          m_MdskPeakWriteQTime;
    /**
     * Held as int with type code 4, the same as the other _ID columns.
     */
    protected int           m_DevId;
    /**
     * The link error counters, from LINK_FAILURES through ZERO_BB_CREDIT_TIME, are doubles with
     * type code 8 rather than integers. Values may therefore be fractional, and clear resets them
     * to Double.MIN_VALUE.
     */
    protected double        m_LinkFailures;
    protected double        m_LossOfSyncCount;
    protected double        m_LossOfSignalCount;
    protected double        m_CrcErrors;
    protected double        m_PrimitiveSeqPrtErrCnt;
    protected double        m_InvalidTransmissionWords;
    protected double        m_ZeroBbCreditTime;

    /**
     * Public name constants. Each string equals its own identifier, and each is the exact key
     * under which the static block stores that column, so getColumnInfo(TIME_ID) finds the entry.
     * They are compile-time constants, so Java copies their values into any class that uses them;
     * after changing one, every caller has to be recompiled.
     */
    public final static String  TIME_ID                             = "TIME_ID";
    public final static String  SNAPSHOT_ID                         = "SNAPSHOT_ID";
    public final static String  ELEMENT_ID                          = "ELEMENT_ID";
    public final static String  INTERVAL_LEN                        = "INTERVAL_LEN";
    public final static String  ZONE                                = "ZONE";
    public final static String  SAMPLE_TIME                         = "SAMPLE_TIME";
    public final static String  SAMPLE_NUM                          = "SAMPLE_NUM";
    public final static String  REC_ID                              = "REC_ID";
    public final static String  NUM_PORTS                           = "NUM_PORTS";
    public final static String  NUM_MDISKS                          = "NUM_MDISKS";
    public final static String  NUM_VDISKS                          = "NUM_VDISKS";
    public final static String  CPU_UTIL_PERC                       = "CPU_UTIL_PERC";
    /**
     * The constants follow the same order as the fields and the static block entries. Keeping the
     * three lists aligned is what lets a reader match a field, its name and its type code by
     * position.
     */
    public final static String  COMM_LOCL_SEND_IO                   = "COMM_LOCL_SEND_IO";
    public final static String  COMM_LOCL_RECV_IO                   = "COMM_LOCL_RECV_IO";
    public final static String  COMM_LOCL_SEND_E_TIME               = "COMM_LOCL_SEND_E_TIME";
    public final static String  COMM_LOCL_RECV_E_TIME               = "COMM_LOCL_RECV_E_TIME";
    public final static String  COMM_LOCL_SEND_Q_TIME               = "COMM_LOCL_SEND_Q_TIME";
    public final static String  COMM_LOCL_RECV_Q_TIME               = "COMM_LOCL_RECV_Q_TIME";
    public final static String  COMM_RMOT_SEND_IO                   = "COMM_RMOT_SEND_IO";
    public final static String  COMM_RMOT_RECV_IO                   = "COMM_RMOT_RECV_IO";
    public final static String  COMM_RMOT_SEND_E_TIME               = "COMM_RMOT_SEND_E_TIME";
    public final static String  COMM_RMOT_RECV_E_TIME               = "COMM_RMOT_RECV_E_TIME";
    public final static String  COMM_RMOT_SEND_Q_TIME               = "COMM_RMOT_SEND_Q_TIME";
    public final static String  COMM_RMOT_RECV_Q_TIME               = "COMM_RMOT_RECV_Q_TIME";
    public final static String  PORT_HOST_SEND_IO                   = "PORT_HOST_SEND_IO";
    public final static String  PORT_HOST_RECV_IO                   = "PORT_HOST_RECV_IO";
    public final static String  PORT_HOST_SEND_KB                   = "PORT_HOST_SEND_KB";
    public final static String  PORT_HOST_RECV_KB                   = "PORT_HOST_RECV_KB";
    public final static String  PORT_DISK_SEND_IO                   = "PORT_DISK_SEND_IO";
    public final static String  PORT_DISK_RECV_IO                   = "PORT_DISK_RECV_IO";
    public final static String  PORT_DISK_SEND_KB                   = "PORT_DISK_SEND_KB";
    public final static String  PORT_DISK_RECV_KB                   = "PORT_DISK_RECV_KB";
    public final static String  PORT_LOCL_SEND_IO                   = "PORT_LOCL_SEND_IO";
    public final static String  PORT_LOCL_RECV_IO                   = "PORT_LOCL_RECV_IO";
    public final static String  PORT_LOCL_SEND_KB                   = "PORT_LOCL_SEND_KB";
    public final static String  PORT_LOCL_RECV_KB                   = "PORT_LOCL_RECV_KB";
    public final static String  PORT_RMOT_SEND_IO                   = "PORT_RMOT_SEND_IO";
    public final static String  PORT_RMOT_RECV_IO                   = "PORT_RMOT_RECV_IO";
    public final static String  PORT_RMOT_SEND_KB                   = "PORT_RMOT_SEND_KB";
    public final static String  PORT_RMOT_RECV_KB                   = "PORT_RMOT_RECV_KB";
    public final static String  MDSK_READ_IO                        = "MDSK_READ_IO";
    public final static String  MDSK_WRITE_IO                       = "MDSK_WRITE_IO";
    public final static String  MDSK_READ_KB                        = "MDSK_READ_KB";
    public final static String  MDSK_WRITE_KB                       = "MDSK_WRITE_KB";
    public final static String  MDSK_READ_E_TIME                    = "MDSK_READ_E_TIME";
    public final static String  MDSK_WRITE_E_TIME                   = "MDSK_WRITE_E_TIME";
    public final static String  MDSK_READ_Q_TIME                    = "MDSK_READ_Q_TIME";
    public final static String  MDSK_WRITE_Q_TIME                   = "MDSK_WRITE_Q_TIME";
    /**
     * Constant names use the same VDSK_ and MDSK_ prefixes as the fields, with E_TIME and Q_TIME
     * spelled out where the fields use ETime and QTime.
     */
    public final static String  VDSK_READ_IO                        = "VDSK_READ_IO";
    public final static String  VDSK_WRITE_IO                       = "VDSK_WRITE_IO";
    public final static String  VDSK_READ_KB                        = "VDSK_READ_KB";
    public final static String  VDSK_WRITE_KB                       = "VDSK_WRITE_KB";
    public final static String  VDSK_READ_TIME                      = "VDSK_READ_TIME";
    public final static String  VDSK_WRITE_TIME                     = "VDSK_WRITE_TIME";
    public final static String  VDSK_PEAK_READ_TIME                 = "VDSK_PEAK_READ_TIME";
    public final static String  VDSK_PEAK_WRITE_TIME                = "VDSK_PEAK_WRITE_TIME";
    public final static String  VDSK_GM_WRITES                      = "VDSK_GM_WRITES";
    public final static String  VDSK_GM_WRITE_OLAPS                 = "VDSK_GM_WRITE_OLAPS";
    public final static String  VDSK_GM_WRITE_TIME                  = "VDSK_GM_WRITE_TIME";
    public final static String  VDSK_READ_CACHE_KB                  = "VDSK_READ_CACHE_KB";
    public final static String  VDSK_WRITE_CACHE_KB                 = "VDSK_WRITE_CACHE_KB";
    public final static String  VDSK_READ_TRKS                      = "VDSK_READ_TRKS";
    public final static String  VDSK_WRITE_TRKS                     = "VDSK_WRITE_TRKS";
    public final static String  VDSK_WRITE_FAST_TRKS                = "VDSK_WRITE_FAST_TRKS";
    public final static String  VDSK_WRITE_THRU_TRKS                = "VDSK_WRITE_THRU_TRKS";
    public final static String  VDSK_WRITE_FLSH_TRKS                = "VDSK_WRITE_FLSH_TRKS";
    public final static String  VDSK_WRITE_OFLW_TRKS                = "VDSK_WRITE_OFLW_TRKS";
    public final static String  VDSK_PRESTAGE_TRKS                  = "VDSK_PRESTAGE_TRKS";
    public final static String  VDSK_DESTAGE_TRKS                   = "VDSK_DESTAGE_TRKS";
    public final static String  VDSK_READ_HIT_TRKS                  = "VDSK_READ_HIT_TRKS";
    public final static String  VDSK_PRESTAGE_HIT_TRKS              = "VDSK_PRESTAGE_HIT_TRKS";
    public final static String  VDSK_DIRTY_WRITE_HIT_TRKS           = "VDSK_DIRTY_WRITE_HIT_TRKS";
    public final static String  VDSK_HOST_TIME                      = "VDSK_HOST_TIME";
    public final static String  MDSK_PEAK_READ_E_TIME               = "MDSK_PEAK_READ_E_TIME";
    public final static String  MDSK_PEAK_WRITE_E_TIME              = "MDSK_PEAK_WRITE_E_TIME";
    public final static String  MDSK_PEAK_READ_Q_TIME               = "MDSK_PEAK_READ_Q_TIME";
    public final static String  MDSK_PEAK_WRITE_Q_TIME              = "MDSK_PEAK_WRITE_Q_TIME";
    /**
     * DEV_ID and the error-counter names after it close every list in the class; the static block,
     * toString and clear all end with ZERO_BB_CREDIT_TIME as well.
     */
    public final static String  DEV_ID                              = "DEV_ID";
    public final static String  LINK_FAILURES                       = "LINK_FAILURES";
    public final static String  LOSS_OF_SYNC_COUNT                  = "LOSS_OF_SYNC_COUNT";
    public final static String  LOSS_OF_SIGNAL_COUNT                = "LOSS_OF_SIGNAL_COUNT";
    public final static String  CRC_ERRORS                          = "CRC_ERRORS";
    public final static String  PRIMITIVE_SEQ_PRT_ERR_CNT           = "PRIMITIVE_SEQ_PRT_ERR_CNT";
    public final static String  INVALID_TRANSMISSION_WORDS          = "INVALID_TRANSMISSION_WORDS";
    public final static String  ZERO_BB_CREDIT_TIME                 = "ZERO_BB_CREDIT_TIME";

    //static constructor; data types are java.sql.Types codes
    static
    {
        // One local variable is reused, but a new ColumnInfo is created for every column before it
        // is filled. As a result, no two map entries share an object; filling one object
        // repeatedly would leave every key pointing at the last column's settings. The block runs
        // once, during class initialization. It runs after the m_colList initializer because
        // static initializers run in source order. If the map declaration were moved below this
        // block, the map would still be null here, put would throw, and class loading would fail
        // with ExceptionInInitializerError.
        ColumnInfo colInfo;

        // TIME_ID
        colInfo = new ColumnInfo();
        // Every entry records the same table name, TABLE_NM, so any ColumnInfo handed out later
        // can be tied back to this table.
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        // The name given to setName and the key given to put are separate string literals, both
        // equal to the TIME_ID constant. If only one of them is edited, a lookup by the constant
        // and the stored column name no longer agree.
        colInfo.setName( "TIME_ID" );
        // Code 4 is java.sql.Types.INTEGER, which matches the int field m_TimeId.
        colInfo.setDataType( 4 );
        // Hashtable.put replaces any earlier value stored under the same key. A column name listed
        // twice would therefore quietly keep only its later definition.
        m_colList.put( "TIME_ID", colInfo );

        // SNAPSHOT_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "SNAPSHOT_ID" );
        colInfo.setDataType( 4 );
        m_colList.put( "SNAPSHOT_ID", colInfo );

        // ELEMENT_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "ELEMENT_ID" );
        colInfo.setDataType( 4 );
        m_colList.put( "ELEMENT_ID", colInfo );

        // INTERVAL_LEN
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "INTERVAL_LEN" );
        colInfo.setDataType( 4 );
        m_colList.put( "INTERVAL_LEN", colInfo );

        // ZONE
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "ZONE" );
        // Code 5 is java.sql.Types.SMALLINT, which matches the short field m_Zone. The same code
        // is used for every short field in the class.
        colInfo.setDataType( 5 );
        m_colList.put( "ZONE", colInfo );

        // SAMPLE_TIME
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "SAMPLE_TIME" );
        colInfo.setDataType( 5 );
        m_colList.put( "SAMPLE_TIME", colInfo );

        // SAMPLE_NUM
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "SAMPLE_NUM" );
        colInfo.setDataType( 5 );
        m_colList.put( "SAMPLE_NUM", colInfo );

        // REC_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "REC_ID" );
        // REC_ID goes back to code 4 between two runs of SMALLINT columns, matching its int field.
        colInfo.setDataType( 4 );
        m_colList.put( "REC_ID", colInfo );

        // NUM_PORTS
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "NUM_PORTS" );
        // NUM_PORTS and the following NUM_ and CPU_UTIL_PERC entries all use code 5, matching
        // their short fields.
        colInfo.setDataType( 5 );
        m_colList.put( "NUM_PORTS", colInfo );

        // NUM_MDISKS
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "NUM_MDISKS" );
        colInfo.setDataType( 5 );
        m_colList.put( "NUM_MDISKS", colInfo );

        // NUM_VDISKS
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "NUM_VDISKS" );
        colInfo.setDataType( 5 );
        m_colList.put( "NUM_VDISKS", colInfo );

        // CPU_UTIL_PERC
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "CPU_UTIL_PERC" );
        colInfo.setDataType( 5 );
        m_colList.put( "CPU_UTIL_PERC", colInfo );

        // COMM_LOCL_SEND_IO
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "COMM_LOCL_SEND_IO" );
        // Code 8 is java.sql.Types.DOUBLE, which matches the double field m_CommLoclSendIo. Every
        // double field in the class has this code.
        colInfo.setDataType( 8 );
        m_colList.put( "COMM_LOCL_SEND_IO", colInfo );

        // COMM_LOCL_RECV_IO
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "COMM_LOCL_RECV_IO" );
        colInfo.setDataType( 8 );
        m_colList.put( "COMM_LOCL_RECV_IO", colInfo );

        // COMM_LOCL_SEND_E_TIME
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "COMM_LOCL_SEND_E_TIME" );
        colInfo.setDataType( 8 );
        m_colList.put( "COMM_LOCL_SEND_E_TIME", colInfo );

        // COMM_LOCL_RECV_E_TIME
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "COMM_LOCL_RECV_E_TIME" );
        colInfo.setDataType( 8 );
        m_colList.put( "COMM_LOCL_RECV_E_TIME", colInfo );

        // COMM_LOCL_SEND_Q_TIME
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "COMM_LOCL_SEND_Q_TIME" );
        colInfo.setDataType( 8 );
        m_colList.put( "COMM_LOCL_SEND_Q_TIME", colInfo );

        // COMM_LOCL_RECV_Q_TIME
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "COMM_LOCL_RECV_Q_TIME" );
        colInfo.setDataType( 8 );
        m_colList.put( "COMM_LOCL_RECV_Q_TIME", colInfo );

        // COMM_RMOT_SEND_IO
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "COMM_RMOT_SEND_IO" );
        colInfo.setDataType( 8 );
        m_colList.put( "COMM_RMOT_SEND_IO", colInfo );

        // COMM_RMOT_RECV_IO
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "COMM_RMOT_RECV_IO" );
        colInfo.setDataType( 8 );
        m_colList.put( "COMM_RMOT_RECV_IO", colInfo );

        // COMM_RMOT_SEND_E_TIME
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "COMM_RMOT_SEND_E_TIME" );
        colInfo.setDataType( 8 );
        m_colList.put( "COMM_RMOT_SEND_E_TIME", colInfo );

        // COMM_RMOT_RECV_E_TIME
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "COMM_RMOT_RECV_E_TIME" );
        colInfo.setDataType( 8 );
        m_colList.put( "COMM_RMOT_RECV_E_TIME", colInfo );

        // COMM_RMOT_SEND_Q_TIME
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "COMM_RMOT_SEND_Q_TIME" );
        colInfo.setDataType( 8 );
        m_colList.put( "COMM_RMOT_SEND_Q_TIME", colInfo );

        // COMM_RMOT_RECV_Q_TIME
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "COMM_RMOT_RECV_Q_TIME" );
        colInfo.setDataType( 8 );
        m_colList.put( "COMM_RMOT_RECV_Q_TIME", colInfo );

        // PORT_HOST_SEND_IO
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "PORT_HOST_SEND_IO" );
        // The PORT_ entries keep the Host, Disk, Locl, Rmot order of the fields; all of them use
        // code 8.
        colInfo.setDataType( 8 );
        m_colList.put( "PORT_HOST_SEND_IO", colInfo );

        // PORT_HOST_RECV_IO
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "PORT_HOST_RECV_IO" );
        colInfo.setDataType( 8 );
        m_colList.put( "PORT_HOST_RECV_IO", colInfo );

        // PORT_HOST_SEND_KB
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "PORT_HOST_SEND_KB" );
        colInfo.setDataType( 8 );
        m_colList.put( "PORT_HOST_SEND_KB", colInfo );

        // PORT_HOST_RECV_KB
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "PORT_HOST_RECV_KB" );
        colInfo.setDataType( 8 );
        m_colList.put( "PORT_HOST_RECV_KB", colInfo );

        // PORT_DISK_SEND_IO
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "PORT_DISK_SEND_IO" );
        colInfo.setDataType( 8 );
        m_colList.put( "PORT_DISK_SEND_IO", colInfo );

        // PORT_DISK_RECV_IO
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "PORT_DISK_RECV_IO" );
        colInfo.setDataType( 8 );
        m_colList.put( "PORT_DISK_RECV_IO", colInfo );

        // PORT_DISK_SEND_KB
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "PORT_DISK_SEND_KB" );
        colInfo.setDataType( 8 );
        m_colList.put( "PORT_DISK_SEND_KB", colInfo );

        // PORT_DISK_RECV_KB
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "PORT_DISK_RECV_KB" );
        colInfo.setDataType( 8 );
        m_colList.put( "PORT_DISK_RECV_KB", colInfo );

        // PORT_LOCL_SEND_IO
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "PORT_LOCL_SEND_IO" );
        colInfo.setDataType( 8 );
        m_colList.put( "PORT_LOCL_SEND_IO", colInfo );

        // PORT_LOCL_RECV_IO
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "PORT_LOCL_RECV_IO" );
        colInfo.setDataType( 8 );
        m_colList.put( "PORT_LOCL_RECV_IO", colInfo );

        // PORT_LOCL_SEND_KB
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "PORT_LOCL_SEND_KB" );
        colInfo.setDataType( 8 );
        m_colList.put( "PORT_LOCL_SEND_KB", colInfo );

        // PORT_LOCL_RECV_KB
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "PORT_LOCL_RECV_KB" );
        colInfo.setDataType( 8 );
        m_colList.put( "PORT_LOCL_RECV_KB", colInfo );

        // PORT_RMOT_SEND_IO
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "PORT_RMOT_SEND_IO" );
        colInfo.setDataType( 8 );
        m_colList.put( "PORT_RMOT_SEND_IO", colInfo );

        // PORT_RMOT_RECV_IO
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "PORT_RMOT_RECV_IO" );
        colInfo.setDataType( 8 );
        m_colList.put( "PORT_RMOT_RECV_IO", colInfo );

        // PORT_RMOT_SEND_KB
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "PORT_RMOT_SEND_KB" );
        colInfo.setDataType( 8 );
        m_colList.put( "PORT_RMOT_SEND_KB", colInfo );

        // PORT_RMOT_RECV_KB
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "PORT_RMOT_RECV_KB" );
        colInfo.setDataType( 8 );
        m_colList.put( "PORT_RMOT_RECV_KB", colInfo );

        // MDSK_READ_IO
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "MDSK_READ_IO" );
        // The MDSK_ average entries use code 8, whereas the MDSK peak entries further down use -5.
        colInfo.setDataType( 8 );
        m_colList.put( "MDSK_READ_IO", colInfo );

        // MDSK_WRITE_IO
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "MDSK_WRITE_IO" );
        colInfo.setDataType( 8 );
        m_colList.put( "MDSK_WRITE_IO", colInfo );

        // MDSK_READ_KB
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "MDSK_READ_KB" );
        colInfo.setDataType( 8 );
        m_colList.put( "MDSK_READ_KB", colInfo );

        // MDSK_WRITE_KB
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "MDSK_WRITE_KB" );
        colInfo.setDataType( 8 );
        m_colList.put( "MDSK_WRITE_KB", colInfo );

        // MDSK_READ_E_TIME
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "MDSK_READ_E_TIME" );
        colInfo.setDataType( 8 );
        m_colList.put( "MDSK_READ_E_TIME", colInfo );

        // MDSK_WRITE_E_TIME
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "MDSK_WRITE_E_TIME" );
        colInfo.setDataType( 8 );
        m_colList.put( "MDSK_WRITE_E_TIME", colInfo );

        // MDSK_READ_Q_TIME
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "MDSK_READ_Q_TIME" );
        colInfo.setDataType( 8 );
        m_colList.put( "MDSK_READ_Q_TIME", colInfo );

        // MDSK_WRITE_Q_TIME
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "MDSK_WRITE_Q_TIME" );
        colInfo.setDataType( 8 );
        m_colList.put( "MDSK_WRITE_Q_TIME", colInfo );

        // VDSK_READ_IO
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "VDSK_READ_IO" );
        colInfo.setDataType( 8 );
        m_colList.put( "VDSK_READ_IO", colInfo );

        // VDSK_WRITE_IO
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "VDSK_WRITE_IO" );
        colInfo.setDataType( 8 );
        m_colList.put( "VDSK_WRITE_IO", colInfo );

        // VDSK_READ_KB
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "VDSK_READ_KB" );
        colInfo.setDataType( 8 );
        m_colList.put( "VDSK_READ_KB", colInfo );

        // VDSK_WRITE_KB
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "VDSK_WRITE_KB" );
        colInfo.setDataType( 8 );
        m_colList.put( "VDSK_WRITE_KB", colInfo );

        // VDSK_READ_TIME
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "VDSK_READ_TIME" );
        colInfo.setDataType( 8 );
        m_colList.put( "VDSK_READ_TIME", colInfo );

        // VDSK_WRITE_TIME
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "VDSK_WRITE_TIME" );
        colInfo.setDataType( 8 );
        m_colList.put( "VDSK_WRITE_TIME", colInfo );

        // VDSK_PEAK_READ_TIME
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "VDSK_PEAK_READ_TIME" );
        // VDSK_PEAK_READ_TIME uses code 4, not 8, because its field is an int while the nearby
        // VDSK time fields are doubles.
        colInfo.setDataType( 4 );
        m_colList.put( "VDSK_PEAK_READ_TIME", colInfo );

        // VDSK_PEAK_WRITE_TIME
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "VDSK_PEAK_WRITE_TIME" );
        colInfo.setDataType( 4 );
        m_colList.put( "VDSK_PEAK_WRITE_TIME", colInfo );

        // VDSK_GM_WRITES
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "VDSK_GM_WRITES" );
        colInfo.setDataType( 8 );
        m_colList.put( "VDSK_GM_WRITES", colInfo );

        // VDSK_GM_WRITE_OLAPS
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "VDSK_GM_WRITE_OLAPS" );
        colInfo.setDataType( 8 );
        m_colList.put( "VDSK_GM_WRITE_OLAPS", colInfo );

        // VDSK_GM_WRITE_TIME
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "VDSK_GM_WRITE_TIME" );
        colInfo.setDataType( 8 );
        m_colList.put( "VDSK_GM_WRITE_TIME", colInfo );

        // VDSK_READ_CACHE_KB
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "VDSK_READ_CACHE_KB" );
        // Code -5 is java.sql.Types.BIGINT, which matches the long field m_VdskReadCacheKb. Only
        // the long fields carry this code.
        colInfo.setDataType( -5 );
        m_colList.put( "VDSK_READ_CACHE_KB", colInfo );

        // VDSK_WRITE_CACHE_KB
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "VDSK_WRITE_CACHE_KB" );
        colInfo.setDataType( -5 );
        m_colList.put( "VDSK_WRITE_CACHE_KB", colInfo );

        // VDSK_READ_TRKS
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "VDSK_READ_TRKS" );
        // The VDSK track entries use code 8, matching the double fields even though they hold
        // counts.
        colInfo.setDataType( 8 );
        m_colList.put( "VDSK_READ_TRKS", colInfo );

        // VDSK_WRITE_TRKS
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "VDSK_WRITE_TRKS" );
        colInfo.setDataType( 8 );
        m_colList.put( "VDSK_WRITE_TRKS", colInfo );

        // VDSK_WRITE_FAST_TRKS
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "VDSK_WRITE_FAST_TRKS" );
        colInfo.setDataType( 8 );
        m_colList.put( "VDSK_WRITE_FAST_TRKS", colInfo );

        // VDSK_WRITE_THRU_TRKS
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "VDSK_WRITE_THRU_TRKS" );
        colInfo.setDataType( 8 );
        m_colList.put( "VDSK_WRITE_THRU_TRKS", colInfo );

        // VDSK_WRITE_FLSH_TRKS
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "VDSK_WRITE_FLSH_TRKS" );
        colInfo.setDataType( 8 );
        m_colList.put( "VDSK_WRITE_FLSH_TRKS", colInfo );

        // VDSK_WRITE_OFLW_TRKS
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "VDSK_WRITE_OFLW_TRKS" );
        colInfo.setDataType( 8 );
        m_colList.put( "VDSK_WRITE_OFLW_TRKS", colInfo );

        // VDSK_PRESTAGE_TRKS
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "VDSK_PRESTAGE_TRKS" );
        colInfo.setDataType( 8 );
        m_colList.put( "VDSK_PRESTAGE_TRKS", colInfo );

        // VDSK_DESTAGE_TRKS
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "VDSK_DESTAGE_TRKS" );
        colInfo.setDataType( 8 );
        m_colList.put( "VDSK_DESTAGE_TRKS", colInfo );

        // VDSK_READ_HIT_TRKS
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "VDSK_READ_HIT_TRKS" );
        colInfo.setDataType( 8 );
        m_colList.put( "VDSK_READ_HIT_TRKS", colInfo );

        // VDSK_PRESTAGE_HIT_TRKS
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "VDSK_PRESTAGE_HIT_TRKS" );
        colInfo.setDataType( 8 );
        m_colList.put( "VDSK_PRESTAGE_HIT_TRKS", colInfo );

        // VDSK_DIRTY_WRITE_HIT_TRKS
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "VDSK_DIRTY_WRITE_HIT_TRKS" );
        colInfo.setDataType( 8 );
        m_colList.put( "VDSK_DIRTY_WRITE_HIT_TRKS", colInfo );

        // VDSK_HOST_TIME
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "VDSK_HOST_TIME" );
        colInfo.setDataType( 8 );
        m_colList.put( "VDSK_HOST_TIME", colInfo );

        // MDSK_PEAK_READ_E_TIME
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "MDSK_PEAK_READ_E_TIME" );
        // MDSK_PEAK_READ_E_TIME uses code -5 for its long field, while the matching
        // MDSK_READ_E_TIME entry above uses 8.
        colInfo.setDataType( -5 );
        m_colList.put( "MDSK_PEAK_READ_E_TIME", colInfo );

        // MDSK_PEAK_WRITE_E_TIME
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "MDSK_PEAK_WRITE_E_TIME" );
        colInfo.setDataType( -5 );
        m_colList.put( "MDSK_PEAK_WRITE_E_TIME", colInfo );

        // MDSK_PEAK_READ_Q_TIME
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "MDSK_PEAK_READ_Q_TIME" );
        colInfo.setDataType( -5 );
        m_colList.put( "MDSK_PEAK_READ_Q_TIME", colInfo );

        // MDSK_PEAK_WRITE_Q_TIME
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "MDSK_PEAK_WRITE_Q_TIME" );
        colInfo.setDataType( -5 );
        m_colList.put( "MDSK_PEAK_WRITE_Q_TIME", colInfo );

        // DEV_ID
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "DEV_ID" );
        // DEV_ID uses code 4 like the other identifier columns.
        colInfo.setDataType( 4 );
        m_colList.put( "DEV_ID", colInfo );

        // LINK_FAILURES
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "LINK_FAILURES" );
        // The error-counter entries from LINK_FAILURES onward use code 8, matching their double
        // fields.
        colInfo.setDataType( 8 );
        m_colList.put( "LINK_FAILURES", colInfo );

        // LOSS_OF_SYNC_COUNT
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "LOSS_OF_SYNC_COUNT" );
        colInfo.setDataType( 8 );
        m_colList.put( "LOSS_OF_SYNC_COUNT", colInfo );

        // LOSS_OF_SIGNAL_COUNT
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "LOSS_OF_SIGNAL_COUNT" );
        colInfo.setDataType( 8 );
        m_colList.put( "LOSS_OF_SIGNAL_COUNT", colInfo );

        // CRC_ERRORS
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "CRC_ERRORS" );
        colInfo.setDataType( 8 );
        m_colList.put( "CRC_ERRORS", colInfo );

        // PRIMITIVE_SEQ_PRT_ERR_CNT
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "PRIMITIVE_SEQ_PRT_ERR_CNT" );
        colInfo.setDataType( 8 );
        m_colList.put( "PRIMITIVE_SEQ_PRT_ERR_CNT", colInfo );

        // INVALID_TRANSMISSION_WORDS
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "INVALID_TRANSMISSION_WORDS" );
        colInfo.setDataType( 8 );
        m_colList.put( "INVALID_TRANSMISSION_WORDS", colInfo );

        // ZERO_BB_CREDIT_TIME
        colInfo = new ColumnInfo();
        colInfo.setTableName( TPrfTSvcNodeTable.TABLE_NM );
        colInfo.setName( "ZERO_BB_CREDIT_TIME" );
        colInfo.setDataType( 8 );
        // This is the last entry added; after it the map is complete and is only read through
        // getColumnInfo and getColumns.
        m_colList.put( "ZERO_BB_CREDIT_TIME", colInfo );
    }

    /**
     * Getters return the stored field unchanged. No flag records whether a value was ever set, so
     * a field that was never assigned reads 0, and one reset by clear reads the MIN_VALUE of its
     * type. Callers that need to tell these states apart must compare against those exact values.
     */
    public int getTimeId()
    {
        return m_TimeId;
    }
    public int getSnapshotId()
    {
        return m_SnapshotId;
    }
    public int getElementId()
    {
        return m_ElementId;
    }
    public int getIntervalLen()
    {
        return m_IntervalLen;
    }
    /**
     * Short getters return short. Any arithmetic a caller does on the result is promoted to int,
     * so storing the result back into a short needs a cast and can wrap, as described at the
     * field.
     */
    public short getZone()
    {
        return m_Zone;
    }
    public short getSampleTime()
    {
        return m_SampleTime;
    }
    public short getSampleNum()
    {
        return m_SampleNum;
    }
    public int getRecId()
    {
        return m_RecId;
    }
    public short getNumPorts()
    {
        return m_NumPorts;
    }
    public short getNumMdisks()
    {
        return m_NumMdisks;
    }
    public short getNumVdisks()
    {
        return m_NumVdisks;
    }
    public short getCpuUtilPerc()
    {
        return m_CpuUtilPerc;
    }
    /**
     * Double getters return the raw value; a cleared field comes back as Double.MIN_VALUE, which
     * is about 4.9E-324, not zero and not negative.
     */
    public double getCommLoclSendIo()
    {
        return m_CommLoclSendIo;
    }
    public double getCommLoclRecvIo()
    {
        return m_CommLoclRecvIo;
    }
    public double getCommLoclSendETime()
    {
        return m_CommLoclSendETime;
    }
    public double getCommLoclRecvETime()
    {
        return m_CommLoclRecvETime;
    }
    public double getCommLoclSendQTime()
    {
        return m_CommLoclSendQTime;
    }
    public double getCommLoclRecvQTime()
    {
        return m_CommLoclRecvQTime;
    }
    public double getCommRmotSendIo()
    {
        return m_CommRmotSendIo;
    }
    public double getCommRmotRecvIo()
    {
        return m_CommRmotRecvIo;
    }
    public double getCommRmotSendETime()
    {
        return m_CommRmotSendETime;
    }
    public double getCommRmotRecvETime()
    {
        return m_CommRmotRecvETime;
    }
    public double getCommRmotSendQTime()
    {
        return m_CommRmotSendQTime;
    }
    public double getCommRmotRecvQTime()
    {
        return m_CommRmotRecvQTime;
    }
    public double getPortHostSendIo()
    {
        return m_PortHostSendIo;
    }
    public double getPortHostRecvIo()
    {
        return m_PortHostRecvIo;
    }
    public double getPortHostSendKb()
    {
        return m_PortHostSendKb;
    }
    public double getPortHostRecvKb()
    {
        return m_PortHostRecvKb;
    }
    public double getPortDiskSendIo()
    {
        return m_PortDiskSendIo;
    }
    public double getPortDiskRecvIo()
    {
        return m_PortDiskRecvIo;
    }
    public double getPortDiskSendKb()
    {
        return m_PortDiskSendKb;
    }
    public double getPortDiskRecvKb()
    {
        return m_PortDiskRecvKb;
    }
    public double getPortLoclSendIo()
    {
        return m_PortLoclSendIo;
    }
    public double getPortLoclRecvIo()
    {
        return m_PortLoclRecvIo;
    }
    public double getPortLoclSendKb()
    {
        return m_PortLoclSendKb;
    }
    public double getPortLoclRecvKb()
    {
        return m_PortLoclRecvKb;
    }
    public double getPortRmotSendIo()
    {
        return m_PortRmotSendIo;
    }
    public double getPortRmotRecvIo()
    {
        return m_PortRmotRecvIo;
    }
    public double getPortRmotSendKb()
    {
        return m_PortRmotSendKb;
    }
    public double getPortRmotRecvKb()
    {
        return m_PortRmotRecvKb;
    }
    public double getMdskReadIo()
    {
        return m_MdskReadIo;
    }
    public double getMdskWriteIo()
    {
        return m_MdskWriteIo;
    }
    public double getMdskReadKb()
    {
        return m_MdskReadKb;
    }
    public double getMdskWriteKb()
    {
        return m_MdskWriteKb;
    }
    public double getMdskReadETime()
    {
        return m_MdskReadETime;
    }
    public double getMdskWriteETime()
    {
        return m_MdskWriteETime;
    }
    public double getMdskReadQTime()
    {
        return m_MdskReadQTime;
    }
    public double getMdskWriteQTime()
    {
        return m_MdskWriteQTime;
    }
    public double getVdskReadIo()
    {
        return m_VdskReadIo;
    }
    public double getVdskWriteIo()
    {
        return m_VdskWriteIo;
    }
    public double getVdskReadKb()
    {
        return m_VdskReadKb;
    }
    public double getVdskWriteKb()
    {
        return m_VdskWriteKb;
    }
    public double getVdskReadTime()
    {
        return m_VdskReadTime;
    }
    public double getVdskWriteTime()
    {
        return m_VdskWriteTime;
    }
    /**
     * The VDSK peak getters return int, unlike the MDSK peak getters below, which return long.
     */
    public int getVdskPeakReadTime()
    {
        return m_VdskPeakReadTime;
    }
    public int getVdskPeakWriteTime()
    {
        return m_VdskPeakWriteTime;
    }
    public double getVdskGmWrites()
    {
        return m_VdskGmWrites;
    }
    public double getVdskGmWriteOlaps()
    {
        return m_VdskGmWriteOlaps;
    }
    public double getVdskGmWriteTime()
    {
        return m_VdskGmWriteTime;
    }
    /**
     * Returns the long value. After clear this is Long.MIN_VALUE, -9223372036854775808.
     */
    public long getVdskReadCacheKb()
    {
        return m_VdskReadCacheKb;
    }
    public long getVdskWriteCacheKb()
    {
        return m_VdskWriteCacheKb;
    }
    public double getVdskReadTrks()
    {
        return m_VdskReadTrks;
    }
    public double getVdskWriteTrks()
    {
        return m_VdskWriteTrks;
    }
    public double getVdskWriteFastTrks()
    {
        return m_VdskWriteFastTrks;
    }
    public double getVdskWriteThruTrks()
    {
        return m_VdskWriteThruTrks;
    }
    public double getVdskWriteFlshTrks()
    {
        return m_VdskWriteFlshTrks;
    }
    public double getVdskWriteOflwTrks()
    {
        return m_VdskWriteOflwTrks;
    }
    public double getVdskPrestageTrks()
    {
        return m_VdskPrestageTrks;
    }
    public double getVdskDestageTrks()
    {
        return m_VdskDestageTrks;
    }
    public double getVdskReadHitTrks()
    {
        return m_VdskReadHitTrks;
    }
    public double getVdskPrestageHitTrks()
    {
        return m_VdskPrestageHitTrks;
    }
    public double getVdskDirtyWriteHitTrks()
    {
        return m_VdskDirtyWriteHitTrks;
    }
    public double getVdskHostTime()
    {
        return m_VdskHostTime;
    }
    /**
     * The MDSK peak getters return long even though the matching MDSK average getters return
     * double.
     */
    public long getMdskPeakReadETime()
    {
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
    /**
     * The error-counter getters return double values, which after clear equal Double.MIN_VALUE
     * rather than zero.
     */
    public double getLinkFailures()
    {
        return m_LinkFailures;
    }
    public double getLossOfSyncCount()
    {
        return m_LossOfSyncCount;
    }
    public double getLossOfSignalCount()
    {
        return m_LossOfSignalCount;
    }
    public double getCrcErrors()
    {
        return m_CrcErrors;
    }
    public double getPrimitiveSeqPrtErrCnt()
    {
        return m_PrimitiveSeqPrtErrCnt;
    }
    public double getInvalidTransmissionWords()
    {
        return m_InvalidTransmissionWords;
    }
    public double getZeroBbCreditTime()
    {
        return m_ZeroBbCreditTime;
    }
	

    /**
     * Setters assign the argument directly. They do no range, sign or null checks and keep no
     * dirty flag, so nothing records which columns changed. Setting a field to Integer.MIN_VALUE
     * makes it indistinguishable from the state clear leaves behind.
     */
    public void setTimeId(int TimeId)
    {
        m_TimeId = TimeId;
    }
    public void setSnapshotId(int SnapshotId)
    {
        m_SnapshotId = SnapshotId;
    }
    public void setElementId(int ElementId)
    {
        m_ElementId = ElementId;
    }
    public void setIntervalLen(int IntervalLen)
    {
        m_IntervalLen = IntervalLen;
    }
    /**
     * Takes a short, so callers with an int must cast it themselves, and an out-of-range value
     * wraps before it gets here; for example (short)70000 arrives as 4464.
     */
    public void setZone(short Zone)
    {
        m_Zone = Zone;
    }
    public void setSampleTime(short SampleTime)
    {
        m_SampleTime = SampleTime;
    }
    public void setSampleNum(short SampleNum)
    {
        m_SampleNum = SampleNum;
    }
    public void setRecId(int RecId)
    {
        m_RecId = RecId;
    }
    public void setNumPorts(short NumPorts)
    {
        m_NumPorts = NumPorts;
    }
    public void setNumMdisks(short NumMdisks)
    {
        m_NumMdisks = NumMdisks;
    }
    public void setNumVdisks(short NumVdisks)
    {
        m_NumVdisks = NumVdisks;
    }
    /**
     * Stores any short, including values below 0 or above 100, with no clamping.
     */
    public void setCpuUtilPerc(short CpuUtilPerc)
    {
        m_CpuUtilPerc = CpuUtilPerc;
    }
    /**
     * Accepts any double, including NaN and the infinities. Such a value is stored and later
     * printed by toString as NaN or Infinity.
     */
    public void setCommLoclSendIo(double CommLoclSendIo)
    {
        m_CommLoclSendIo = CommLoclSendIo;
    }
    public void setCommLoclRecvIo(double CommLoclRecvIo)
    {
        m_CommLoclRecvIo = CommLoclRecvIo;
    }
    public void setCommLoclSendETime(double CommLoclSendETime)
    {
        m_CommLoclSendETime = CommLoclSendETime;
    }
    public void setCommLoclRecvETime(double CommLoclRecvETime)
    {
        m_CommLoclRecvETime = CommLoclRecvETime;
    }
    public void setCommLoclSendQTime(double CommLoclSendQTime)
    {
        m_CommLoclSendQTime = CommLoclSendQTime;
    }
    public void setCommLoclRecvQTime(double CommLoclRecvQTime)
    {
        m_CommLoclRecvQTime = CommLoclRecvQTime;
    }
    public void setCommRmotSendIo(double CommRmotSendIo)
    {
        m_CommRmotSendIo = CommRmotSendIo;
    }
    public void setCommRmotRecvIo(double CommRmotRecvIo)
    {
        m_CommRmotRecvIo = CommRmotRecvIo;
    }
    public void setCommRmotSendETime(double CommRmotSendETime)
    {
        m_CommRmotSendETime = CommRmotSendETime;
    }
    public void setCommRmotRecvETime(double CommRmotRecvETime)
    {
        m_CommRmotRecvETime = CommRmotRecvETime;
    }
    public void setCommRmotSendQTime(double CommRmotSendQTime)
    {
        m_CommRmotSendQTime = CommRmotSendQTime;
    }
    public void setCommRmotRecvQTime(double CommRmotRecvQTime)
    {
        m_CommRmotRecvQTime = CommRmotRecvQTime;
    }
    public void setPortHostSendIo(double PortHostSendIo)
    {
        m_PortHostSendIo = PortHostSendIo;
    }
    public void setPortHostRecvIo(double PortHostRecvIo)
    {
        m_PortHostRecvIo = PortHostRecvIo;
    }
    public void setPortHostSendKb(double PortHostSendKb)
    {
        m_PortHostSendKb = PortHostSendKb;
    }
    public void setPortHostRecvKb(double PortHostRecvKb)
    {
        m_PortHostRecvKb = PortHostRecvKb;
    }
    public void setPortDiskSendIo(double PortDiskSendIo)
    {
        m_PortDiskSendIo = PortDiskSendIo;
    }
    public void setPortDiskRecvIo(double PortDiskRecvIo)
    {
        m_PortDiskRecvIo = PortDiskRecvIo;
    }
    public void setPortDiskSendKb(double PortDiskSendKb)
    {
        m_PortDiskSendKb = PortDiskSendKb;
    }
    public void setPortDiskRecvKb(double PortDiskRecvKb)
    {
        m_PortDiskRecvKb = PortDiskRecvKb;
    }
    public void setPortLoclSendIo(double PortLoclSendIo)
    {
        m_PortLoclSendIo = PortLoclSendIo;
    }
    public void setPortLoclRecvIo(double PortLoclRecvIo)
    {
        m_PortLoclRecvIo = PortLoclRecvIo;
    }
    public void setPortLoclSendKb(double PortLoclSendKb)
    {
        m_PortLoclSendKb = PortLoclSendKb;
    }
    public void setPortLoclRecvKb(double PortLoclRecvKb)
    {
        m_PortLoclRecvKb = PortLoclRecvKb;
    }
    public void setPortRmotSendIo(double PortRmotSendIo)
    {
        m_PortRmotSendIo = PortRmotSendIo;
    }
    public void setPortRmotRecvIo(double PortRmotRecvIo)
    {
        m_PortRmotRecvIo = PortRmotRecvIo;
    }
    public void setPortRmotSendKb(double PortRmotSendKb)
    {
        m_PortRmotSendKb = PortRmotSendKb;
    }
    public void setPortRmotRecvKb(double PortRmotRecvKb)
    {
        m_PortRmotRecvKb = PortRmotRecvKb;
    }
    public void setMdskReadIo(double MdskReadIo)
    {
        m_MdskReadIo = MdskReadIo;
    }
    public void setMdskWriteIo(double MdskWriteIo)
    {
        m_MdskWriteIo = MdskWriteIo;
    }
    public void setMdskReadKb(double MdskReadKb)
    {
        m_MdskReadKb = MdskReadKb;
    }
    public void setMdskWriteKb(double MdskWriteKb)
    {
        m_MdskWriteKb = MdskWriteKb;
    }
    public void setMdskReadETime(double MdskReadETime)
    {
        m_MdskReadETime = MdskReadETime;
    }
    public void setMdskWriteETime(double MdskWriteETime)
    {
        m_MdskWriteETime = MdskWriteETime;
    }
    public void setMdskReadQTime(double MdskReadQTime)
    {
        m_MdskReadQTime = MdskReadQTime;
    }
    public void setMdskWriteQTime(double MdskWriteQTime)
    {
        m_MdskWriteQTime = MdskWriteQTime;
    }
    public void setVdskReadIo(double VdskReadIo)
    {
        m_VdskReadIo = VdskReadIo;
    }
    public void setVdskWriteIo(double VdskWriteIo)
    {
        m_VdskWriteIo = VdskWriteIo;
    }
    public void setVdskReadKb(double VdskReadKb)
    {
        m_VdskReadKb = VdskReadKb;
    }
    public void setVdskWriteKb(double VdskWriteKb)
    {
        m_VdskWriteKb = VdskWriteKb;
    }
    public void setVdskReadTime(double VdskReadTime)
    {
        m_VdskReadTime = VdskReadTime;
    }
    public void setVdskWriteTime(double VdskWriteTime)
    {
        m_VdskWriteTime = VdskWriteTime;
    }
    /**
     * Takes an int, so a peak above 2147483647 cannot be represented here, unlike the long MDSK
     * peak setters.
     */
    public void setVdskPeakReadTime(int VdskPeakReadTime)
    {
        m_VdskPeakReadTime = VdskPeakReadTime;
    }
    public void setVdskPeakWriteTime(int VdskPeakWriteTime)
    {
        m_VdskPeakWriteTime = VdskPeakWriteTime;
    }
    public void setVdskGmWrites(double VdskGmWrites)
    {
        m_VdskGmWrites = VdskGmWrites;
    }
    public void setVdskGmWriteOlaps(double VdskGmWriteOlaps)
    {
        m_VdskGmWriteOlaps = VdskGmWriteOlaps;
    }
    public void setVdskGmWriteTime(double VdskGmWriteTime)
    {
        m_VdskGmWriteTime = VdskGmWriteTime;
    }
    /**
     * Takes a long, matching the BIGINT type code stored for this column.
     */
    public void setVdskReadCacheKb(long VdskReadCacheKb)
    {
        m_VdskReadCacheKb = VdskReadCacheKb;
    }
    public void setVdskWriteCacheKb(long VdskWriteCacheKb)
    {
        m_VdskWriteCacheKb = VdskWriteCacheKb;
    }
    public void setVdskReadTrks(double VdskReadTrks)
    {
        m_VdskReadTrks = VdskReadTrks;
    }
    public void setVdskWriteTrks(double VdskWriteTrks)
    {
        m_VdskWriteTrks = VdskWriteTrks;
    }
    public void setVdskWriteFastTrks(double VdskWriteFastTrks)
    {
        m_VdskWriteFastTrks = VdskWriteFastTrks;
    }
    public void setVdskWriteThruTrks(double VdskWriteThruTrks)
    {
        m_VdskWriteThruTrks = VdskWriteThruTrks;
    }
    public void setVdskWriteFlshTrks(double VdskWriteFlshTrks)
    {
        m_VdskWriteFlshTrks = VdskWriteFlshTrks;
    }
    public void setVdskWriteOflwTrks(double VdskWriteOflwTrks)
    {
        m_VdskWriteOflwTrks = VdskWriteOflwTrks;
    }
    public void setVdskPrestageTrks(double VdskPrestageTrks)
    {
        m_VdskPrestageTrks = VdskPrestageTrks;
    }
    public void setVdskDestageTrks(double VdskDestageTrks)
    {
        m_VdskDestageTrks = VdskDestageTrks;
    }
    public void setVdskReadHitTrks(double VdskReadHitTrks)
    {
        m_VdskReadHitTrks = VdskReadHitTrks;
    }
    public void setVdskPrestageHitTrks(double VdskPrestageHitTrks)
    {
        m_VdskPrestageHitTrks = VdskPrestageHitTrks;
    }
    public void setVdskDirtyWriteHitTrks(double VdskDirtyWriteHitTrks)
    {
        m_VdskDirtyWriteHitTrks = VdskDirtyWriteHitTrks;
    }
    public void setVdskHostTime(double VdskHostTime)
    {
        m_VdskHostTime = VdskHostTime;
    }
    /**
     * Long setter. Passing Long.MIN_VALUE leaves the field looking cleared.
     */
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
    /**
     * Counter setters take double, so fractional or negative counts are stored without complaint.
     */
    public void setLinkFailures(double LinkFailures)
    {
        m_LinkFailures = LinkFailures;
    }
    public void setLossOfSyncCount(double LossOfSyncCount)
    {
        m_LossOfSyncCount = LossOfSyncCount;
    }
    public void setLossOfSignalCount(double LossOfSignalCount)
    {
        m_LossOfSignalCount = LossOfSignalCount;
    }
    public void setCrcErrors(double CrcErrors)
    {
        m_CrcErrors = CrcErrors;
    }
    public void setPrimitiveSeqPrtErrCnt(double PrimitiveSeqPrtErrCnt)
    {
        m_PrimitiveSeqPrtErrCnt = PrimitiveSeqPrtErrCnt;
    }
    public void setInvalidTransmissionWords(double InvalidTransmissionWords)
    {
        m_InvalidTransmissionWords = InvalidTransmissionWords;
    }
    public void setZeroBbCreditTime(double ZeroBbCreditTime)
    {
        m_ZeroBbCreditTime = ZeroBbCreditTime;
    }
	

    /**
     * toString method for the view object.
     */
    public String toString()
    {
        // Builds one line per column in the fixed field order. StringBuffer synchronizes each
        // append, which is harmless here because the buffer never leaves this method.
        StringBuffer output = new StringBuffer();

        // Each line has the form name, colon, two tabs, value, newline. A TIME_ID of 42 prints as
        // "TIME_ID:\t\t42\n". The label is a literal, not the constant, so renaming a constant
        // does not change the output.
        output.append("TIME_ID:\t\t");
        // Reads through the getter rather than the field, so a subclass that overrides a getter
        // changes what is printed.
        output.append(this.getTimeId());
        output.append("\n");

        output.append("SNAPSHOT_ID:\t\t");
        output.append(this.getSnapshotId());
        output.append("\n");

        output.append("ELEMENT_ID:\t\t");
        output.append(this.getElementId());
        output.append("\n");

        output.append("INTERVAL_LEN:\t\t");
        output.append(this.getIntervalLen());
        output.append("\n");

        output.append("ZONE:\t\t");
        // The short is widened to int by append. After clear this line prints ZONE: followed by
        // -32768.
        output.append(this.getZone());
        output.append("\n");

        output.append("SAMPLE_TIME:\t\t");
        output.append(this.getSampleTime());
        output.append("\n");

        output.append("SAMPLE_NUM:\t\t");
        output.append(this.getSampleNum());
        output.append("\n");

        output.append("REC_ID:\t\t");
        output.append(this.getRecId());
        output.append("\n");

        output.append("NUM_PORTS:\t\t");
        output.append(this.getNumPorts());
        output.append("\n");

        output.append("NUM_MDISKS:\t\t");
        output.append(this.getNumMdisks());
        output.append("\n");

        output.append("NUM_VDISKS:\t\t");
        output.append(this.getNumVdisks());
        output.append("\n");

        output.append("CPU_UTIL_PERC:\t\t");
        output.append(this.getCpuUtilPerc());
        output.append("\n");

        output.append("COMM_LOCL_SEND_IO:\t\t");
        // Doubles are formatted by Double.toString, so 12.5 prints as 12.5 and 10000000 prints as
        // 1.0E7. A cleared value prints as 4.9E-324.
        output.append(this.getCommLoclSendIo());
        output.append("\n");

        output.append("COMM_LOCL_RECV_IO:\t\t");
        output.append(this.getCommLoclRecvIo());
        output.append("\n");

        output.append("COMM_LOCL_SEND_E_TIME:\t\t");
        output.append(this.getCommLoclSendETime());
        output.append("\n");

        output.append("COMM_LOCL_RECV_E_TIME:\t\t");
        output.append(this.getCommLoclRecvETime());
        output.append("\n");

        output.append("COMM_LOCL_SEND_Q_TIME:\t\t");
        output.append(this.getCommLoclSendQTime());
        output.append("\n");

        output.append("COMM_LOCL_RECV_Q_TIME:\t\t");
        output.append(this.getCommLoclRecvQTime());
        output.append("\n");

        output.append("COMM_RMOT_SEND_IO:\t\t");
        output.append(this.getCommRmotSendIo());
        output.append("\n");

        output.append("COMM_RMOT_RECV_IO:\t\t");
        output.append(this.getCommRmotRecvIo());
        output.append("\n");

        output.append("COMM_RMOT_SEND_E_TIME:\t\t");
        output.append(this.getCommRmotSendETime());
        output.append("\n");

        output.append("COMM_RMOT_RECV_E_TIME:\t\t");
        output.append(this.getCommRmotRecvETime());
        output.append("\n");

        output.append("COMM_RMOT_SEND_Q_TIME:\t\t");
        output.append(this.getCommRmotSendQTime());
        output.append("\n");

        output.append("COMM_RMOT_RECV_Q_TIME:\t\t");
        output.append(this.getCommRmotRecvQTime());
        output.append("\n");

        output.append("PORT_HOST_SEND_IO:\t\t");
        output.append(this.getPortHostSendIo());
        output.append("\n");

        output.append("PORT_HOST_RECV_IO:\t\t");
        output.append(this.getPortHostRecvIo());
        output.append("\n");

        output.append("PORT_HOST_SEND_KB:\t\t");
        output.append(this.getPortHostSendKb());
        output.append("\n");

        output.append("PORT_HOST_RECV_KB:\t\t");
        output.append(this.getPortHostRecvKb());
        output.append("\n");

        output.append("PORT_DISK_SEND_IO:\t\t");
        output.append(this.getPortDiskSendIo());
        output.append("\n");

        output.append("PORT_DISK_RECV_IO:\t\t");
        output.append(this.getPortDiskRecvIo());
        output.append("\n");

        output.append("PORT_DISK_SEND_KB:\t\t");
        output.append(this.getPortDiskSendKb());
        output.append("\n");

        output.append("PORT_DISK_RECV_KB:\t\t");
        output.append(this.getPortDiskRecvKb());
        output.append("\n");

        output.append("PORT_LOCL_SEND_IO:\t\t");
        output.append(this.getPortLoclSendIo());
        output.append("\n");

        output.append("PORT_LOCL_RECV_IO:\t\t");
        output.append(this.getPortLoclRecvIo());
        output.append("\n");

        output.append("PORT_LOCL_SEND_KB:\t\t");
        output.append(this.getPortLoclSendKb());
        output.append("\n");

        output.append("PORT_LOCL_RECV_KB:\t\t");
        output.append(this.getPortLoclRecvKb());
        output.append("\n");

        output.append("PORT_RMOT_SEND_IO:\t\t");
        output.append(this.getPortRmotSendIo());
        output.append("\n");

        output.append("PORT_RMOT_RECV_IO:\t\t");
        output.append(this.getPortRmotRecvIo());
        output.append("\n");

        output.append("PORT_RMOT_SEND_KB:\t\t");
        output.append(this.getPortRmotSendKb());
        output.append("\n");

        output.append("PORT_RMOT_RECV_KB:\t\t");
        output.append(this.getPortRmotRecvKb());
        output.append("\n");

        output.append("MDSK_READ_IO:\t\t");
        output.append(this.getMdskReadIo());
        output.append("\n");

        output.append("MDSK_WRITE_IO:\t\t");
        output.append(this.getMdskWriteIo());
        output.append("\n");

        output.append("MDSK_READ_KB:\t\t");
        output.append(this.getMdskReadKb());
        output.append("\n");

        output.append("MDSK_WRITE_KB:\t\t");
        output.append(this.getMdskWriteKb());
        output.append("\n");

        output.append("MDSK_READ_E_TIME:\t\t");
        output.append(this.getMdskReadETime());
        output.append("\n");

        output.append("MDSK_WRITE_E_TIME:\t\t");
        output.append(this.getMdskWriteETime());
        output.append("\n");

        output.append("MDSK_READ_Q_TIME:\t\t");
        output.append(this.getMdskReadQTime());
        output.append("\n");

        output.append("MDSK_WRITE_Q_TIME:\t\t");
        output.append(this.getMdskWriteQTime());
        output.append("\n");

        output.append("VDSK_READ_IO:\t\t");
        output.append(this.getVdskReadIo());
        output.append("\n");

        output.append("VDSK_WRITE_IO:\t\t");
        output.append(this.getVdskWriteIo());
        output.append("\n");

        output.append("VDSK_READ_KB:\t\t");
        output.append(this.getVdskReadKb());
        output.append("\n");

        output.append("VDSK_WRITE_KB:\t\t");
        output.append(this.getVdskWriteKb());
        output.append("\n");

        output.append("VDSK_READ_TIME:\t\t");
        output.append(this.getVdskReadTime());
        output.append("\n");

        output.append("VDSK_WRITE_TIME:\t\t");
        output.append(this.getVdskWriteTime());
        output.append("\n");

        output.append("VDSK_PEAK_READ_TIME:\t\t");
        // The int peak prints in plain decimal; after clear it prints -2147483648.
        output.append(this.getVdskPeakReadTime());
        output.append("\n");

        output.append("VDSK_PEAK_WRITE_TIME:\t\t");
        output.append(this.getVdskPeakWriteTime());
        output.append("\n");

        output.append("VDSK_GM_WRITES:\t\t");
        output.append(this.getVdskGmWrites());
        output.append("\n");

        output.append("VDSK_GM_WRITE_OLAPS:\t\t");
        output.append(this.getVdskGmWriteOlaps());
        output.append("\n");

        output.append("VDSK_GM_WRITE_TIME:\t\t");
        output.append(this.getVdskGmWriteTime());
        output.append("\n");

        output.append("VDSK_READ_CACHE_KB:\t\t");
        // The long prints in plain decimal; after clear it prints -9223372036854775808.
        output.append(this.getVdskReadCacheKb());
        output.append("\n");

        output.append("VDSK_WRITE_CACHE_KB:\t\t");
        output.append(this.getVdskWriteCacheKb());
        output.append("\n");

        output.append("VDSK_READ_TRKS:\t\t");
        output.append(this.getVdskReadTrks());
        output.append("\n");

        output.append("VDSK_WRITE_TRKS:\t\t");
        output.append(this.getVdskWriteTrks());
        output.append("\n");

        output.append("VDSK_WRITE_FAST_TRKS:\t\t");
        output.append(this.getVdskWriteFastTrks());
        output.append("\n");

        output.append("VDSK_WRITE_THRU_TRKS:\t\t");
        output.append(this.getVdskWriteThruTrks());
        output.append("\n");

        output.append("VDSK_WRITE_FLSH_TRKS:\t\t");
        output.append(this.getVdskWriteFlshTrks());
        output.append("\n");

        output.append("VDSK_WRITE_OFLW_TRKS:\t\t");
        output.append(this.getVdskWriteOflwTrks());
        output.append("\n");

        output.append("VDSK_PRESTAGE_TRKS:\t\t");
        output.append(this.getVdskPrestageTrks());
        output.append("\n");

        output.append("VDSK_DESTAGE_TRKS:\t\t");
        output.append(this.getVdskDestageTrks());
        output.append("\n");

        output.append("VDSK_READ_HIT_TRKS:\t\t");
        output.append(this.getVdskReadHitTrks());
        output.append("\n");

        output.append("VDSK_PRESTAGE_HIT_TRKS:\t\t");
        output.append(this.getVdskPrestageHitTrks());
        output.append("\n");

        output.append("VDSK_DIRTY_WRITE_HIT_TRKS:\t\t");
        output.append(this.getVdskDirtyWriteHitTrks());
        output.append("\n");

        output.append("VDSK_HOST_TIME:\t\t");
        output.append(this.getVdskHostTime());
        output.append("\n");

        output.append("MDSK_PEAK_READ_E_TIME:\t\t");
        // Printed as long, while the neighbouring MDSK average lines above print as doubles with a
        // decimal point.
        output.append(this.getMdskPeakReadETime());
        output.append("\n");

        output.append("MDSK_PEAK_WRITE_E_TIME:\t\t");
        output.append(this.getMdskPeakWriteETime());
        output.append("\n");

        output.append("MDSK_PEAK_READ_Q_TIME:\t\t");
        output.append(this.getMdskPeakReadQTime());
        output.append("\n");

        output.append("MDSK_PEAK_WRITE_Q_TIME:\t\t");
        output.append(this.getMdskPeakWriteQTime());
        output.append("\n");

        output.append("DEV_ID:\t\t");
        output.append(this.getDevId());
        output.append("\n");

        output.append("LINK_FAILURES:\t\t");
        output.append(this.getLinkFailures());
        output.append("\n");

        output.append("LOSS_OF_SYNC_COUNT:\t\t");
        output.append(this.getLossOfSyncCount());
        output.append("\n");

        output.append("LOSS_OF_SIGNAL_COUNT:\t\t");
        output.append(this.getLossOfSignalCount());
        output.append("\n");

        output.append("CRC_ERRORS:\t\t");
        output.append(this.getCrcErrors());
        output.append("\n");

        output.append("PRIMITIVE_SEQ_PRT_ERR_CNT:\t\t");
        output.append(this.getPrimitiveSeqPrtErrCnt());
        output.append("\n");

        output.append("INVALID_TRANSMISSION_WORDS:\t\t");
        output.append(this.getInvalidTransmissionWords());
        output.append("\n");

        output.append("ZERO_BB_CREDIT_TIME:\t\t");
        output.append(this.getZeroBbCreditTime());
        output.append("\n");

        // The returned text ends with a newline after the ZERO_BB_CREDIT_TIME line. Callers that
        // concatenate the output get no blank line between records unless they add one.
        return output.toString();

    }

    public void clear()
    {
        // Resets every field to the MIN_VALUE of its own Java type as an "unset" marker. The order
        // follows the field declarations. A field added later that is left out here keeps its
        // previous row's value across a clear.
        m_TimeId = Integer.MIN_VALUE;
        m_SnapshotId = Integer.MIN_VALUE;
        m_ElementId = Integer.MIN_VALUE;
        m_IntervalLen = Integer.MIN_VALUE;
        // Short fields become Short.MIN_VALUE, -32768. This is a value a setter can also store, so
        // it marks the cleared state only by convention.
        m_Zone = Short.MIN_VALUE;
        m_SampleTime = Short.MIN_VALUE;
        m_SampleNum = Short.MIN_VALUE;
        m_RecId = Integer.MIN_VALUE;
        m_NumPorts = Short.MIN_VALUE;
        m_NumMdisks = Short.MIN_VALUE;
        m_NumVdisks = Short.MIN_VALUE;
        m_CpuUtilPerc = Short.MIN_VALUE;
        // Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not the most negative
        // one. A cleared double is therefore greater than zero. A test such as value < 0 does not
        // detect the cleared state; only an exact comparison with Double.MIN_VALUE does.
        m_CommLoclSendIo = Double.MIN_VALUE;
        m_CommLoclRecvIo = Double.MIN_VALUE;
        m_CommLoclSendETime = Double.MIN_VALUE;
        m_CommLoclRecvETime = Double.MIN_VALUE;
        m_CommLoclSendQTime = Double.MIN_VALUE;
        m_CommLoclRecvQTime = Double.MIN_VALUE;
        m_CommRmotSendIo = Double.MIN_VALUE;
        m_CommRmotRecvIo = Double.MIN_VALUE;
        m_CommRmotSendETime = Double.MIN_VALUE;
        m_CommRmotRecvETime = Double.MIN_VALUE;
        m_CommRmotSendQTime = Double.MIN_VALUE;
        m_CommRmotRecvQTime = Double.MIN_VALUE;
        m_PortHostSendIo = Double.MIN_VALUE;
        m_PortHostRecvIo = Double.MIN_VALUE;
        m_PortHostSendKb = Double.MIN_VALUE;
        m_PortHostRecvKb = Double.MIN_VALUE;
        m_PortDiskSendIo = Double.MIN_VALUE;
        m_PortDiskRecvIo = Double.MIN_VALUE;
        m_PortDiskSendKb = Double.MIN_VALUE;
        m_PortDiskRecvKb = Double.MIN_VALUE;
        m_PortLoclSendIo = Double.MIN_VALUE;
        m_PortLoclRecvIo = Double.MIN_VALUE;
        m_PortLoclSendKb = Double.MIN_VALUE;
        m_PortLoclRecvKb = Double.MIN_VALUE;
        m_PortRmotSendIo = Double.MIN_VALUE;
        m_PortRmotRecvIo = Double.MIN_VALUE;
        m_PortRmotSendKb = Double.MIN_VALUE;
        m_PortRmotRecvKb = Double.MIN_VALUE;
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
        // The int peaks get Integer.MIN_VALUE, following their int type rather than the double
        // sentinel used by the surrounding VDSK fields.
        m_VdskPeakReadTime = Integer.MIN_VALUE;
        m_VdskPeakWriteTime = Integer.MIN_VALUE;
        m_VdskGmWrites = Double.MIN_VALUE;
        m_VdskGmWriteOlaps = Double.MIN_VALUE;
        m_VdskGmWriteTime = Double.MIN_VALUE;
        // The long fields get Long.MIN_VALUE. Here, as for the other long fields, the sentinel
        // follows the field's type.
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
        m_MdskPeakReadETime = Long.MIN_VALUE;
        m_MdskPeakWriteETime = Long.MIN_VALUE;
        m_MdskPeakReadQTime = Long.MIN_VALUE;
        m_MdskPeakWriteQTime = Long.MIN_VALUE;
        // DEV_ID is cleared like the other int identifier fields.
        m_DevId = Integer.MIN_VALUE;
        // The error counters, being doubles, get the same positive Double.MIN_VALUE marker as the
        // other double fields.
        m_LinkFailures = Double.MIN_VALUE;
        m_LossOfSyncCount = Double.MIN_VALUE;
        m_LossOfSignalCount = Double.MIN_VALUE;
        m_CrcErrors = Double.MIN_VALUE;
        m_PrimitiveSeqPrtErrCnt = Double.MIN_VALUE;
        m_InvalidTransmissionWords = Double.MIN_VALUE;
        m_ZeroBbCreditTime = Double.MIN_VALUE;
    }

	/**
	 * gettablename
	 * 
	 * Get the name of the table that this view object represents
	 */
	public static String getTablename() {
		// Static and free of instance state, so it can be called before any row exists. It returns
		// the same string that every ColumnInfo in the map carries as its table name.
		return TABLE_NM;
	}

    /**
     * static getColumnInfo accessor
     * @param colName column name to look up
     * @return the column info, or null if the column is unknown
     */
    public static ColumnInfo getColumnInfo ( String colName )
    {
        // Looks up the name by exact, case-sensitive match, so "time_id" finds nothing;
        // Hashtable.get throws NullPointerException for a null name. The ColumnInfo returned is
        // the shared instance held in the map, so calling its setters changes the entry for every
        // later caller in the process.
        return (ColumnInfo) m_colList.get( colName );
    }

    /**
     * Return a cloned copy of the column Hashtable.  Caller is responsible
     * for manipulating the returned Hashtable without affecting the internal
     * storage
     * @return Hashtable of columns
     */
    public static java.util.Hashtable getColumns()
    {
        // Hashtable.clone is shallow: it makes a new table holding the same key strings and the
        // same ColumnInfo objects. A put or remove on the copy leaves m_colList untouched, but
        // changing a ColumnInfo taken from the copy changes the shared entry too. Each call
        // allocates a new table, so callers that only need one column should use getColumnInfo.
        return (Hashtable)m_colList.clone();
    }
    
}
