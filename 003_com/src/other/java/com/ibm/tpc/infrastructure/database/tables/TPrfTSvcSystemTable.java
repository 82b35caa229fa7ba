/*
 * Holds one row of table T_PRF_T_SVC_SYSTEM as typed fields, one per column, each with a plain
 * getter and setter that neither validate nor convert. A static initializer runs once per class
 * load and builds a map shared by all instances. The map links each column-name constant to a
 * ColumnInfo holding the table name, column name and a java.sql.Types code, which getColumnInfo
 * and getColumns expose. Field types follow those codes: INTEGER to int, SMALLINT to short, BIGINT
 * to long, DOUBLE to double. clear() sets every field to a sentinel, and toString() prints every
 * column in declaration order.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 *
 * ______________________________________________________________________________
 * DESCRIPTION: <p>
 * Base class that represents the row values for: T_PRF_T_SVC_SYSTEM.
 * Holds the column values, the column metadata and the base accessors
 * for this table.
 * </p>
 *
 */
public abstract class TPrfTSvcSystemTable
extends DBTable
{


    /**
     * Table Name (SQL Identifier) for table: T_PRF_T_SVC_SYSTEM. Do not modify.
     */
    protected static final String TABLE_NM = "T_PRF_T_SVC_SYSTEM";

    /**
     * The column list for T_PRF_T_SVC_SYSTEM. Do not modify.
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * Local private members for table schem structure, modify as needed.
     */
    protected int m_TimeId;  

    /**
     * Like m_TimeId just above, an int paired with a column registered as java.sql.Types.INTEGER.
     * Java int and SQL INTEGER share the range -2147483648 to 2147483647, so the field can hold
     * any value that column type allows.
     */
    protected int m_SnapshotId;  

    /**
     * Stored exactly as passed to setElementId, with no range or uniqueness check. The only
     * readers here are getElementId and, through it, toString.
     */
    protected int m_ElementId;  

    /**
     * Nothing in this class derives another value from it or checks it; it is carried unchanged
     * alongside the other columns of the row.
     */
    protected int m_IntervalLen;  

    /**
     * A SMALLINT column held as a short, with range -32768 to 32767. clear() puts it at -32768,
     * which differs from the 0 a field holds before clear() has run.
     */
    protected short m_Zone;  

    /**
     * Its setter takes a short, so a caller holding an int must cast. A cast of 40000 yields
     * -25536 because only the low 16 bits are kept.
     */
    protected short m_SampleTime;  

    /**
     * Same short rule as m_SampleTime. No ordering or relation between the sample fields is
     * enforced here.
     */
    protected short m_SampleNum;  

    /**
     * An int like the identifier fields at the top, placed among the short fields. That
     * declaration order is also the order toString prints and clear resets.
     */
    protected int m_RecId;  

    /**
     * The three fields starting here are shorts. No method here checks them against each other or
     * against any other field.
     */
    protected short m_NumPorts;  

    protected short m_NumMdisks;  

    /**
     * Third of these short fields; toString prints the three consecutively in this same order.
     */
    protected short m_NumVdisks;  

    /**
     * Held as a short with no bounds check, so setCpuUtilPerc keeps any value from -32768 to 32767
     * as given.
     */
    protected short m_CpuUtilPerc;  

    /**
     * First of the double fields, each paired with a column registered as java.sql.Types.DOUBLE. A
     * double keeps about 15 to 17 significant decimal digits, and the cleared value for all of
     * them is Double.MIN_VALUE.
     */
    protected double m_CommLoclSendIo;  

    protected double m_CommLoclRecvIo;  

    protected double m_CommLoclSendETime;  

    protected double m_CommLoclRecvETime;  

    protected double m_CommLoclSendQTime;  

    protected double m_CommLoclRecvQTime;  

    /**
     * These six doubles mirror the six just above in naming and type. Each still has its own
     * column constant, map entry, getter, setter, toString line and clear line.
     */
    protected double m_CommRmotSendIo;  

    protected double m_CommRmotRecvIo;  

    protected double m_CommRmotSendETime;  

    protected double m_CommRmotRecvETime;  

    protected double m_CommRmotSendQTime;  

    protected double m_CommRmotRecvQTime;  

    /**
     * The port fields from here come in Io and Kb pairs for send and receive. All are doubles, and
     * this class computes none of them from another.
     */
    protected double m_PortHostSendIo;  

    protected double m_PortHostRecvIo;  

    protected double m_PortHostSendKb;  

    protected double m_PortHostRecvKb;  

    protected double m_PortDiskSendIo;  

    protected double m_PortDiskRecvIo;  

    protected double m_PortDiskSendKb;  

    protected double m_PortDiskRecvKb;  

    /**
     * Same Io and Kb pattern as the Host and Disk port fields above, repeated for the Locl and
     * then the Rmot groups.
     */
    protected double m_PortLoclSendIo;  

    protected double m_PortLoclRecvIo;  

    protected double m_PortLoclSendKb;  

    protected double m_PortLoclRecvKb;  

    protected double m_PortRmotSendIo;  

    protected double m_PortRmotRecvIo;  

    protected double m_PortRmotSendKb;  

    protected double m_PortRmotRecvKb;  

    /**
     * Start of the fields whose names begin with Mdsk. Their peak counterparts further down are
     * longs, not doubles, because those columns are registered as BIGINT.
     */
    protected double m_MdskReadIo;  

    protected double m_MdskWriteIo;  

    protected double m_MdskReadKb;  

    protected double m_MdskWriteKb;  

    /**
     * The E and Q time pairs from here stay doubles; only the peak versions further down are
     * longs.
     */
    protected double m_MdskReadETime;  

    protected double m_MdskWriteETime;  

    protected double m_MdskReadQTime;  

    protected double m_MdskWriteQTime;  

    /**
     * The Vdsk fields start here and are mostly doubles. The two peak times are int and the two
     * cache sizes are long, matching their INTEGER and BIGINT registrations.
     */
    protected double m_VdskReadIo;  

    protected double m_VdskWriteIo;  

    protected double m_VdskReadKb;  

    protected double m_VdskWriteKb;  

    protected double m_VdskReadTime;  

    protected double m_VdskWriteTime;  

    /**
     * An int, not a double, because VDSK_PEAK_READ_TIME is registered as java.sql.Types.INTEGER. A
     * caller with a fractional value must truncate or round it before setVdskPeakReadTime accepts
     * it.
     */
    protected int m_VdskPeakReadTime;  

    protected int m_VdskPeakWriteTime;  

    /**
     * The three Gm fields are plain doubles, and nothing here enforces a relation between them.
     */
    protected double m_VdskGmWrites;  

    protected double m_VdskGmWriteOlaps;  

    protected double m_VdskGmWriteTime;  

    /**
     * A long because the column is registered as java.sql.Types.BIGINT. Java long spans
     * -9223372036854775808 to 9223372036854775807, the same range as a 64-bit SQL BIGINT.
     */
    protected long m_VdskReadCacheKb;  

    protected long m_VdskWriteCacheKb;  

    /**
     * The Trks fields from here to m_VdskDirtyWriteHitTrks are all doubles, and nothing here
     * compares one with another.
     */
    protected double m_VdskReadTrks;  

    protected double m_VdskWriteTrks;  

    protected double m_VdskWriteFastTrks;  

    /**
     * Each Trks field has its own constant and map entry; no field here holds their sum.
     */
    protected double m_VdskWriteThruTrks;  

    protected double m_VdskWriteFlshTrks;  

    protected double m_VdskWriteOflwTrks;  

    protected double m_VdskPrestageTrks;  

    protected double m_VdskDestageTrks;  

    protected double m_VdskReadHitTrks;  

    protected double m_VdskPrestageHitTrks;  

    protected double m_VdskDirtyWriteHitTrks;  

    /**
     * A double, unlike the four long peak fields that follow it.
     */
    protected double m_VdskHostTime;  

    /**
     * The four Mdsk peak fields are longs registered as BIGINT, whereas the non-peak Mdsk times
     * above are doubles registered as DOUBLE.
     */
    protected long m_MdskPeakReadETime;  

    protected long m_MdskPeakWriteETime;  

    protected long m_MdskPeakReadQTime;  

    protected long m_MdskPeakWriteQTime;  

    /**
     * The fields from here are doubles, even though several names end in Count or Errors.
     * Fractional values are stored as given.
     */
    protected double m_LinkFailures;  

    protected double m_LossOfSyncCount;  

    protected double m_LossOfSignalCount;  

    protected double m_CrcErrors;  

    protected double m_PrimitiveSeqPrtErrCnt;  

    protected double m_InvalidTransmissionWords;  

    /**
     * Last column field, and also the last constant, static-block entry, toString line and clear
     * assignment. A new column appended after it keeps all five lists in the same order.
     */
    protected double m_ZeroBbCreditTime;  


    /**
     * Local string constants for table column names, modify as needed.
     */
    
    public static final String TIME_ID = "TIME_ID";
    
    /**
     * Each constant's value is the exact SQL column name. It serves both as the key in m_colList
     * and as the label toString prints, so renaming one changes both lookups and output.
     */
    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
    
    /**
     * Hashtable lookups compare keys with String.equals. So getColumnInfo("element_id") returns
     * null, while getColumnInfo(ELEMENT_ID) finds the entry.
     */
    public static final String ELEMENT_ID = "ELEMENT_ID";
    
    public static final String INTERVAL_LEN = "INTERVAL_LEN";
    
    /**
     * A public static final String set to a literal is a compile-time constant. Other classes that
     * use ZONE embed its text when compiled, so changing a value requires recompiling them.
     */
    public static final String ZONE = "ZONE";
    
    public static final String SAMPLE_TIME = "SAMPLE_TIME";
    
    public static final String SAMPLE_NUM = "SAMPLE_NUM";
    
    public static final String REC_ID = "REC_ID";
    
    public static final String NUM_PORTS = "NUM_PORTS";
    
    public static final String NUM_MDISKS = "NUM_MDISKS";
    
    public static final String NUM_VDISKS = "NUM_VDISKS";
    
    public static final String CPU_UTIL_PERC = "CPU_UTIL_PERC";
    
    /**
     * These names keep the column abbreviations exactly, so callers must spell keys such as
     * COMM_LOCL_SEND_IO exactly as they appear in the table.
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
     * VDSK_PEAK_READ_TIME and VDSK_PEAK_WRITE_TIME are the only INTEGER columns after REC_ID in
     * declaration order.
     */
    public static final String VDSK_PEAK_READ_TIME = "VDSK_PEAK_READ_TIME";
    
    public static final String VDSK_PEAK_WRITE_TIME = "VDSK_PEAK_WRITE_TIME";
    
    public static final String VDSK_GM_WRITES = "VDSK_GM_WRITES";
    
    public static final String VDSK_GM_WRITE_OLAPS = "VDSK_GM_WRITE_OLAPS";
    
    public static final String VDSK_GM_WRITE_TIME = "VDSK_GM_WRITE_TIME";
    
    /**
     * One of the six BIGINT columns, together with VDSK_WRITE_CACHE_KB and the four MDSK_PEAK
     * entries below.
     */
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
    
    /**
     * The MDSK_PEAK names keep the E and Q split of the non-peak MDSK times above, but these
     * columns are registered as BIGINT rather than DOUBLE.
     */
    public static final String MDSK_PEAK_READ_E_TIME = "MDSK_PEAK_READ_E_TIME";
    
    public static final String MDSK_PEAK_WRITE_E_TIME = "MDSK_PEAK_WRITE_E_TIME";
    
    public static final String MDSK_PEAK_READ_Q_TIME = "MDSK_PEAK_READ_Q_TIME";
    
    public static final String MDSK_PEAK_WRITE_Q_TIME = "MDSK_PEAK_WRITE_Q_TIME";
    
    /**
     * LINK_FAILURES and the names after it are all registered as DOUBLE in the static block.
     */
    public static final String LINK_FAILURES = "LINK_FAILURES";
    
    public static final String LOSS_OF_SYNC_COUNT = "LOSS_OF_SYNC_COUNT";
    
    public static final String LOSS_OF_SIGNAL_COUNT = "LOSS_OF_SIGNAL_COUNT";
    
    public static final String CRC_ERRORS = "CRC_ERRORS";
    
    public static final String PRIMITIVE_SEQ_PRT_ERR_CNT = "PRIMITIVE_SEQ_PRT_ERR_CNT";
    
    public static final String INVALID_TRANSMISSION_WORDS = "INVALID_TRANSMISSION_WORDS";
    
    /**
     * The final constant. Any string not equal to one of these constants gets null from
     * getColumnInfo.
     */
    public static final String ZERO_BB_CREDIT_TIME = "ZERO_BB_CREDIT_TIME";
    


    /**
     * Static block to load the column data into the table and column map. DO NOT MODIFY.
     */
    static
    {
        // Runs once when the class is initialized. m_colList is declared above with its
        // initializer, and static initializers run in textual order, so the map already exists
        // here; one local variable is reused for every entry.
        ColumnInfo colInfo = null;
        
        // A fresh ColumnInfo per column is required. If one object were reused, every key would
        // point at that single instance, holding only the last column's settings.
        colInfo = new ColumnInfo();
        // Every entry carries TABLE_NM, so a ColumnInfo fetched later still names its table
        // without the caller knowing which class supplied it.
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TIME_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        // The key is the same constant passed to setName, so the map key and the stored name
        // match. A second put with an existing key would replace the earlier ColumnInfo rather
        // than add another.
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
        // SMALLINT, the code shared by ZONE and the six other short fields. Their fields, getters
        // and setters must stay short to match.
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
        // REC_ID returns to INTEGER after three SMALLINT entries, following the declaration order
        // of the fields.
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(REC_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUM_PORTS);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(NUM_PORTS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUM_MDISKS);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(NUM_MDISKS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUM_VDISKS);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(NUM_VDISKS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CPU_UTIL_PERC);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(CPU_UTIL_PERC, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMM_LOCL_SEND_IO);
        // From here the entries use java.sql.Types.DOUBLE to match the double fields.
        // getColumnInfo callers see the code stored here, so it must change whenever a field's
        // Java type changes.
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(COMM_LOCL_SEND_IO, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMM_LOCL_RECV_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(COMM_LOCL_RECV_IO, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMM_LOCL_SEND_E_TIME);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(COMM_LOCL_SEND_E_TIME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMM_LOCL_RECV_E_TIME);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(COMM_LOCL_RECV_E_TIME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMM_LOCL_SEND_Q_TIME);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(COMM_LOCL_SEND_Q_TIME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMM_LOCL_RECV_Q_TIME);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(COMM_LOCL_RECV_Q_TIME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMM_RMOT_SEND_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(COMM_RMOT_SEND_IO, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMM_RMOT_RECV_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(COMM_RMOT_RECV_IO, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMM_RMOT_SEND_E_TIME);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(COMM_RMOT_SEND_E_TIME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMM_RMOT_RECV_E_TIME);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(COMM_RMOT_RECV_E_TIME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMM_RMOT_SEND_Q_TIME);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(COMM_RMOT_SEND_Q_TIME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COMM_RMOT_RECV_Q_TIME);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(COMM_RMOT_RECV_Q_TIME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_HOST_SEND_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(PORT_HOST_SEND_IO, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_HOST_RECV_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(PORT_HOST_RECV_IO, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_HOST_SEND_KB);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(PORT_HOST_SEND_KB, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_HOST_RECV_KB);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(PORT_HOST_RECV_KB, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_DISK_SEND_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(PORT_DISK_SEND_IO, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_DISK_RECV_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(PORT_DISK_RECV_IO, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_DISK_SEND_KB);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(PORT_DISK_SEND_KB, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_DISK_RECV_KB);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(PORT_DISK_RECV_KB, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_LOCL_SEND_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(PORT_LOCL_SEND_IO, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_LOCL_RECV_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(PORT_LOCL_RECV_IO, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_LOCL_SEND_KB);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(PORT_LOCL_SEND_KB, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_LOCL_RECV_KB);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(PORT_LOCL_RECV_KB, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_RMOT_SEND_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(PORT_RMOT_SEND_IO, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_RMOT_RECV_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(PORT_RMOT_RECV_IO, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_RMOT_SEND_KB);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(PORT_RMOT_SEND_KB, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_RMOT_RECV_KB);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(PORT_RMOT_RECV_KB, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MDSK_READ_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(MDSK_READ_IO, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MDSK_WRITE_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(MDSK_WRITE_IO, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MDSK_READ_KB);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(MDSK_READ_KB, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MDSK_WRITE_KB);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(MDSK_WRITE_KB, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MDSK_READ_E_TIME);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(MDSK_READ_E_TIME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MDSK_WRITE_E_TIME);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(MDSK_WRITE_E_TIME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MDSK_READ_Q_TIME);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(MDSK_READ_Q_TIME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MDSK_WRITE_Q_TIME);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(MDSK_WRITE_Q_TIME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_READ_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(VDSK_READ_IO, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_WRITE_IO);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(VDSK_WRITE_IO, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_READ_KB);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(VDSK_READ_KB, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_WRITE_KB);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(VDSK_WRITE_KB, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_READ_TIME);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(VDSK_READ_TIME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_WRITE_TIME);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(VDSK_WRITE_TIME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_PEAK_READ_TIME);
        // INTEGER, unlike the neighbouring Vdsk time entries registered as DOUBLE; this matches
        // m_VdskPeakReadTime being an int.
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(VDSK_PEAK_READ_TIME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_PEAK_WRITE_TIME);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(VDSK_PEAK_WRITE_TIME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_GM_WRITES);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(VDSK_GM_WRITES, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_GM_WRITE_OLAPS);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(VDSK_GM_WRITE_OLAPS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_GM_WRITE_TIME);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(VDSK_GM_WRITE_TIME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_READ_CACHE_KB);
        // BIGINT pairs with the long field m_VdskReadCacheKb. Registering another code here while
        // the field stayed long would make the metadata disagree with the accessor types.
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(VDSK_READ_CACHE_KB, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_WRITE_CACHE_KB);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(VDSK_WRITE_CACHE_KB, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_READ_TRKS);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(VDSK_READ_TRKS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_WRITE_TRKS);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(VDSK_WRITE_TRKS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_WRITE_FAST_TRKS);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(VDSK_WRITE_FAST_TRKS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_WRITE_THRU_TRKS);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(VDSK_WRITE_THRU_TRKS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_WRITE_FLSH_TRKS);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(VDSK_WRITE_FLSH_TRKS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_WRITE_OFLW_TRKS);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(VDSK_WRITE_OFLW_TRKS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_PRESTAGE_TRKS);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(VDSK_PRESTAGE_TRKS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_DESTAGE_TRKS);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(VDSK_DESTAGE_TRKS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_READ_HIT_TRKS);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(VDSK_READ_HIT_TRKS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_PRESTAGE_HIT_TRKS);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(VDSK_PRESTAGE_HIT_TRKS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_DIRTY_WRITE_HIT_TRKS);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(VDSK_DIRTY_WRITE_HIT_TRKS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VDSK_HOST_TIME);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(VDSK_HOST_TIME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MDSK_PEAK_READ_E_TIME);
        // The four MDSK_PEAK entries from here are BIGINT, the last entries in the block that are
        // not DOUBLE.
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(MDSK_PEAK_READ_E_TIME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MDSK_PEAK_WRITE_E_TIME);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(MDSK_PEAK_WRITE_E_TIME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MDSK_PEAK_READ_Q_TIME);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(MDSK_PEAK_READ_Q_TIME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(MDSK_PEAK_WRITE_Q_TIME);
        colInfo.setDataType(java.sql.Types.BIGINT);
        m_colList.put(MDSK_PEAK_WRITE_Q_TIME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LINK_FAILURES);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(LINK_FAILURES, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LOSS_OF_SYNC_COUNT);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(LOSS_OF_SYNC_COUNT, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LOSS_OF_SIGNAL_COUNT);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(LOSS_OF_SIGNAL_COUNT, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CRC_ERRORS);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(CRC_ERRORS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PRIMITIVE_SEQ_PRT_ERR_CNT);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(PRIMITIVE_SEQ_PRT_ERR_CNT, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(INVALID_TRANSMISSION_WORDS);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(INVALID_TRANSMISSION_WORDS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ZERO_BB_CREDIT_TIME);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        // Last of the 84 registrations. No two constants share a value, so the map ends with
        // exactly one entry per column constant.
        m_colList.put(ZERO_BB_CREDIT_TIME, colInfo);
        
    }

    //*********************************************************
    // Getter Methods for Table Columns 
    //*********************************************************
                
                    
    public int getTimeId()
    {
        // Getters return the stored field without checking for the clear() sentinel. After clear()
        // this returns -2147483648 rather than signalling that no value is set.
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
     * Returns a short. A caller assigning it to an int gets sign-preserving widening, so the
     * cleared value -32768 stays -32768.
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
        // Returns whatever short was last set, with no conversion or bounds check.
        return m_CpuUtilPerc;
    }

    /**
     * Double getters return the raw value. After clear() they return 4.9E-324, which is neither
     * 0.0 nor negative, so a test for an unset value must compare with Double.MIN_VALUE.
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

    /**
     * The port getters return stored values only; no rate or total is computed here from the Io
     * and Kb fields.
     */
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
     * The int return type follows the INTEGER registration of VDSK_PEAK_READ_TIME, unlike the
     * double getters around it.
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
     * The long return type follows the BIGINT registration; after clear() this yields
     * -9223372036854775808.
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
     * A long like the cache getters, following the BIGINT registration of MDSK_PEAK_READ_E_TIME.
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
        // Last getter. toString calls each getter rather than reading the fields, so a subclass
        // overriding any getter also changes the printed row.
        return m_ZeroBbCreditTime;
    }

    //*********************************************************
    // Setter Methods for Table Columns 
    //*********************************************************
                
    
    public void setTimeId(int TimeId)
    {
        // Setters assign the argument directly, with no validation, conversion or change tracking.
        // Calling one after clear() replaces that field's sentinel and leaves the other fields as
        // they were.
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
     * Takes a short, so an int argument needs an explicit cast. (short) 70000 stores 4464 because
     * only the low 16 bits survive (70000 - 65536).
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

    /**
     * Negative values are accepted as well; nothing here rejects a value below zero.
     */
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

    public void setCpuUtilPerc(short CpuUtilPerc)
    {
        m_CpuUtilPerc = CpuUtilPerc;
    }

    /**
     * Double setters accept any double, including NaN and the infinities. The value is stored
     * unchanged and toString prints it as NaN or Infinity.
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
     * Takes an int, so a caller with a double must narrow it first. For example, (int) 12.9 stores
     * 12, because the cast truncates toward zero.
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
     * Takes a long, matching BIGINT. An int argument widens implicitly, so values within int range
     * need no cast.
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
     * Same long rule as the cache setters. Passing Long.MIN_VALUE here leaves the field equal to
     * its cleared state.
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
        // Last setter. Like the others it touches a single field, so filling every column of a row
        // takes one call per column.
        m_ZeroBbCreditTime = ZeroBbCreditTime;
    }

    /** 
      * Simple toString() listing each column name and value.
      *
      * @return  A string representation of the object state.
      */
    public String toString()
    {
        // A StringBuffer gathers all 84 lines into one String. Each line is the column constant, a
        // colon, two tab characters, the getter's value and a newline.
        StringBuffer output = new StringBuffer();
        
            // For example, with TIME_ID set to 42 this appends TIME_ID, a colon, two tabs, 42 and
            // a newline. The label comes from the constant, so it matches the map key for that
            // column.
            output.append(TIME_ID + ":\t\t");
            output.append(getTimeId());
            output.append("\n");

            output.append(SNAPSHOT_ID + ":\t\t");
            output.append(getSnapshotId());
            output.append("\n");

            output.append(ELEMENT_ID + ":\t\t");
            output.append(getElementId());
            output.append("\n");

            output.append(INTERVAL_LEN + ":\t\t");
            output.append(getIntervalLen());
            output.append("\n");

            output.append(ZONE + ":\t\t");
            // StringBuffer has no append(short), so the short from getZone widens to int and
            // prints as decimal digits, for example -32768 after clear().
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

            output.append(NUM_PORTS + ":\t\t");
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
            // Doubles go through StringBuffer.append(double), which uses Double.toString. So 12.5
            // prints as 12.5, 10000000.0 prints as 1.0E7, and a cleared field prints as 4.9E-324.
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
            // An int column printed with append(int), so no decimal point appears, unlike the
            // double lines around it.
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
            // A long column; after clear() this line shows VDSK_READ_CACHE_KB followed by
            // -9223372036854775808.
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

            output.append(VDSK_HOST_TIME + ":\t\t");
            output.append(getVdskHostTime());
            output.append("\n");

            // BIGINT columns print as plain integers through append(long), without exponent
            // notation even for very large values.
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
            // Last column. The output ends with a newline and carries no header or object
            // identity, so two instances with equal fields give identical strings.
            output.append(getZeroBbCreditTime());
            output.append("\n");

        // Builds a new String from the buffer, which is then dropped, so each call reads every
        // getter again.
        return output.toString();
    }


    /** 
     * Sets object to initial data state: every column is reset to the
     * minimum value of its type.
     */
    public void clear() 
    {
        // Writes each field directly, so overridden setters in a subclass do not run. Int fields
        // get Integer.MIN_VALUE, which is -2147483648.
        m_TimeId = Integer.MIN_VALUE;
        m_SnapshotId = Integer.MIN_VALUE;
        m_ElementId = Integer.MIN_VALUE;
        m_IntervalLen = Integer.MIN_VALUE;
        // Short fields get Short.MIN_VALUE, which is -32768, the most negative short.
        m_Zone = Short.MIN_VALUE;
        m_SampleTime = Short.MIN_VALUE;
        m_SampleNum = Short.MIN_VALUE;
        m_RecId = Integer.MIN_VALUE;
        m_NumPorts = Short.MIN_VALUE;
        m_NumMdisks = Short.MIN_VALUE;
        m_NumVdisks = Short.MIN_VALUE;
        m_CpuUtilPerc = Short.MIN_VALUE;
        // Double.MIN_VALUE is 4.9E-324, the smallest positive double. Cleared double columns
        // therefore read as that tiny positive number, and a check for a cleared double must
        // compare for equality with Double.MIN_VALUE.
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
        // The two int Vdsk peak fields take Integer.MIN_VALUE; each sentinel follows its own
        // field's Java type, not the type of its neighbours.
        m_VdskPeakReadTime = Integer.MIN_VALUE;
        m_VdskPeakWriteTime = Integer.MIN_VALUE;
        m_VdskGmWrites = Double.MIN_VALUE;
        m_VdskGmWriteOlaps = Double.MIN_VALUE;
        m_VdskGmWriteTime = Double.MIN_VALUE;
        // Long fields get Long.MIN_VALUE, which is -9223372036854775808.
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
        // The four Mdsk peak longs also take Long.MIN_VALUE.
        m_MdskPeakReadETime = Long.MIN_VALUE;
        m_MdskPeakWriteETime = Long.MIN_VALUE;
        m_MdskPeakReadQTime = Long.MIN_VALUE;
        m_MdskPeakWriteQTime = Long.MIN_VALUE;
        m_LinkFailures = Double.MIN_VALUE;
        m_LossOfSyncCount = Double.MIN_VALUE;
        m_LossOfSignalCount = Double.MIN_VALUE;
        m_CrcErrors = Double.MIN_VALUE;
        m_PrimitiveSeqPrtErrCnt = Double.MIN_VALUE;
        m_InvalidTransmissionWords = Double.MIN_VALUE;
        // Last assignment. clear() resets only this instance's fields; m_colList and the constants
        // are static, shared and left unchanged.
        m_ZeroBbCreditTime = Double.MIN_VALUE;
    }

    /** 
     * Returns the table name for a collection of the class.
     * @return  The String name of the table.
     */
    public static String getTablename()
    {
        // Static, so it can be called without an instance. It returns the same constant that every
        // entry in m_colList carries as its table name.
        return TABLE_NM;
    }

    /**
     * Returns the object context for a table's column name 
     * @param colName  The name of the column...
     * @return  Object of class with column information.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Looks up by exact, case-sensitive column name. An unknown name returns null, and a null
        // name throws NullPointerException from Hashtable.get. The ColumnInfo returned is the
        // shared instance held in the map, so changing it affects every later caller.
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Returns a copy of the set of table columns in the Class
     * @return  A Hashtable with the object data.
     */
    public static Hashtable getColumns()
    {
        // Hashtable.clone copies the table but not its keys or values. Callers can add or remove
        // entries in the copy without touching m_colList, but each ColumnInfo stays shared.
        // Hashtable iteration order follows hashing, not the declaration order toString uses.
        return (Hashtable)m_colList.clone();
    }

}
