package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * 
 * This class represents table T_PRF_T_DSPORT.
 * 
 */
public abstract class TPrfTDsportTable extends DBTable
{
    // The fields for this class map to a database table
    protected static final String TABLE_NM = "T_PRF_T_DSPORT"; 

    // This hashtable contains all the columns that are part of this table
    private static Hashtable m_colList = new Hashtable(); 

    // Values of the database table columns
    protected int 	m_TimeId;
    /**
     * Identifier and sampling columns are ints or shorts. Every measured quantity below is a
     * double, even the ones named as counts.
     */
    protected int 	m_SnapshotId;
    protected int 	m_DevId;
    protected int 	m_ElementId;
    protected int 	m_IntervalLen;
    /**
     * Short fields pair with SMALLINT columns. Their null marker is -32768.
     */
    protected short 	m_Zone;
    protected short 	m_SampleTime;
    protected short 	m_SampleNum;
    protected int 	m_RecId;
    /**
     * Double fields pair with DOUBLE columns. Their null marker is Double.MIN_VALUE.
     */
    protected double 	m_FbSendIo;
    protected double 	m_FbRecvIo;
    protected double 	m_FbSendKb;
    protected double 	m_FbRecvKb;
    protected double 	m_FbSendTime;
    protected double 	m_FbRecvTime;
    protected double 	m_CkdSendIo;
    protected double 	m_CkdRecvIo;
    protected double 	m_CkdSendKb;
    protected double 	m_CkdRecvKb;
    protected double 	m_CkdSendTime;
    protected double 	m_CkdRecvTime;
    protected double 	m_PprcSendIo;
    protected double 	m_PprcRecvIo;
    protected double 	m_PprcSendKb;
    protected double 	m_PprcRecvKb;
    protected double 	m_PprcSendTime;
    protected double 	m_PprcRecvTime;
    /**
     * These percentages are stored as short, not double, to match their SMALLINT columns.
     */
    protected short 	m_MSendUtilPerc;
    protected short 	m_MRecvUtilPerc;
    protected short 	m_MSendBndwPerc;
    protected short 	m_MRecvBndwPerc;
    protected double 	m_ErrorFrames;
    protected double 	m_LinkFailures;
    protected double 	m_LossOfSyncCount;
    protected double 	m_LossOfSignalCount;
    protected double 	m_CrcErrors;
    protected double 	m_PrimitiveSeqPrtErrCnt;
    protected double 	m_InvalidTransmissionWords;
    protected double 	m_LinkResetsTransmitted;
    protected double 	m_LinkResetsReceived;
    protected double 	m_OutOfOrderDataCount;
    protected double 	m_OutOfOrderAckCount;
    protected double 	m_DuplicateFrameCount;
    protected double 	m_InvalidRelativeOffsets;
    protected double 	m_SeqTimeoutCount;
    /**
     * This field is a short among double fields. Its type follows its SMALLINT column.
     */
    protected short 	m_CpuUtilPerc;
    protected double 	m_AbortCnt;
    protected double 	m_ExchgHigh;
    protected double 	m_ExchgBusy;
    protected double 	m_ExchgOverrun;
    protected double 	m_ZbcSendTime;
    protected double 	m_ZbcRecvTime;

    /**
     * Column name for field TIME_ID
     */
    public static final String TIME_ID = "TIME_ID";
    /**
     * Column name for field SNAPSHOT_ID
     */
    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
    /**
     * Column name for field DEV_ID
     */
    public static final String DEV_ID = "DEV_ID";
    /**
     * Column name for field ELEMENT_ID
     */
    public static final String ELEMENT_ID = "ELEMENT_ID";
    /**
     * Column name for field INTERVAL_LEN
     */
    public static final String INTERVAL_LEN = "INTERVAL_LEN";
    /**
     * Column name for field ZONE
     */
    public static final String ZONE = "ZONE";
    /**
     * Column name for field SAMPLE_TIME
     */
    public static final String SAMPLE_TIME = "SAMPLE_TIME";
    /**
     * Column name for field SAMPLE_NUM
     */
    public static final String SAMPLE_NUM = "SAMPLE_NUM";
    /**
     * Column name for field REC_ID
     */
    public static final String REC_ID = "REC_ID";
    /**
     * Column name for field FB_SEND_IO
     */
    public static final String FB_SEND_IO = "FB_SEND_IO";
    /**
     * Column name for field FB_RECV_IO
     */
    public static final String FB_RECV_IO = "FB_RECV_IO";
    /**
     * Column name for field FB_SEND_KB
     */
    public static final String FB_SEND_KB = "FB_SEND_KB";
    /**
     * Column name for field FB_RECV_KB
     */
    public static final String FB_RECV_KB = "FB_RECV_KB";
    /**
     * Column name for field FB_SEND_TIME
     */
    public static final String FB_SEND_TIME = "FB_SEND_TIME";
    /**
     * Column name for field FB_RECV_TIME
     */
    public static final String FB_RECV_TIME = "FB_RECV_TIME";
    /**
     * Column name for field CKD_SEND_IO
     */
    public static final String CKD_SEND_IO = "CKD_SEND_IO";
    /**
     * Column name for field CKD_RECV_IO
     */
    public static final String CKD_RECV_IO = "CKD_RECV_IO";
    /**
     * Column name for field CKD_SEND_KB
     */
    public static final String CKD_SEND_KB = "CKD_SEND_KB";
    /**
     * Column name for field CKD_RECV_KB
     */
    public static final String CKD_RECV_KB = "CKD_RECV_KB";
    /**
     * Column name for field CKD_SEND_TIME
     */
    public static final String CKD_SEND_TIME = "CKD_SEND_TIME";
    /**
     * Column name for field CKD_RECV_TIME
     */
    public static final String CKD_RECV_TIME = "CKD_RECV_TIME";
    /**
     * Column name for field PPRC_SEND_IO
     */
    public static final String PPRC_SEND_IO = "PPRC_SEND_IO";
    /**
     * Column name for field PPRC_RECV_IO
     */
    public static final String PPRC_RECV_IO = "PPRC_RECV_IO";
    /**
     * Column name for field PPRC_SEND_KB
     */
    public static final String PPRC_SEND_KB = "PPRC_SEND_KB";
    /**
     * Column name for field PPRC_RECV_KB
     */
    public static final String PPRC_RECV_KB = "PPRC_RECV_KB";
    /**
     * Column name for field PPRC_SEND_TIME
     */
    public static final String PPRC_SEND_TIME = "PPRC_SEND_TIME";
    /**
     * Column name for field PPRC_RECV_TIME
     */
    public static final String PPRC_RECV_TIME = "PPRC_RECV_TIME";
    /**
     * Column name for field M_SEND_UTIL_PERC
     */
    public static final String M_SEND_UTIL_PERC = "M_SEND_UTIL_PERC";
    /**
     * Column name for field M_RECV_UTIL_PERC
     */
    public static final String M_RECV_UTIL_PERC = "M_RECV_UTIL_PERC";
    /**
     * Column name for field M_SEND_BNDW_PERC
     */
    public static final String M_SEND_BNDW_PERC = "M_SEND_BNDW_PERC";
    /**
     * Column name for field M_RECV_BNDW_PERC
     */
    public static final String M_RECV_BNDW_PERC = "M_RECV_BNDW_PERC";
    /**
     * Column name for field ERROR_FRAMES
     */
    public static final String ERROR_FRAMES = "ERROR_FRAMES";
    /**
     * Column name for field LINK_FAILURES
     */
    public static final String LINK_FAILURES = "LINK_FAILURES";
    /**
     * Column name for field LOSS_OF_SYNC_COUNT
     */
    public static final String LOSS_OF_SYNC_COUNT = "LOSS_OF_SYNC_COUNT";
    /**
     * Column name for field LOSS_OF_SIGNAL_COUNT
     */
    public static final String LOSS_OF_SIGNAL_COUNT = "LOSS_OF_SIGNAL_COUNT";
    /**
     * Column name for field CRC_ERRORS
     */
    public static final String CRC_ERRORS = "CRC_ERRORS";
    /**
     * Column name for field PRIMITIVE_SEQ_PRT_ERR_CNT
     */
    public static final String PRIMITIVE_SEQ_PRT_ERR_CNT = "PRIMITIVE_SEQ_PRT_ERR_CNT";
    /**
     * Column name for field INVALID_TRANSMISSION_WORDS
     */
    public static final String INVALID_TRANSMISSION_WORDS = "INVALID_TRANSMISSION_WORDS";
    /**
     * Column name for field LINK_RESETS_TRANSMITTED
     */
    public static final String LINK_RESETS_TRANSMITTED = "LINK_RESETS_TRANSMITTED";
    /**
     * Column name for field LINK_RESETS_RECEIVED
     */
    public static final String LINK_RESETS_RECEIVED = "LINK_RESETS_RECEIVED";
    /**
     * Column name for field OUT_OF_ORDER_DATA_COUNT
     */
    public static final String OUT_OF_ORDER_DATA_COUNT = "OUT_OF_ORDER_DATA_COUNT";
    /**
     * Column name for field OUT_OF_ORDER_ACK_COUNT
     */
    public static final String OUT_OF_ORDER_ACK_COUNT = "OUT_OF_ORDER_ACK_COUNT";
    /**
     * Column name for field DUPLICATE_FRAME_COUNT
     */
    public static final String DUPLICATE_FRAME_COUNT = "DUPLICATE_FRAME_COUNT";
    /**
     * Column name for field INVALID_RELATIVE_OFFSETS
     */
    public static final String INVALID_RELATIVE_OFFSETS = "INVALID_RELATIVE_OFFSETS";
    /**
     * Column name for field SEQ_TIMEOUT_COUNT
     */
    public static final String SEQ_TIMEOUT_COUNT = "SEQ_TIMEOUT_COUNT";
    /**
     * Column name for field CPU_UTIL_PERC
     */
    public static final String CPU_UTIL_PERC = "CPU_UTIL_PERC";
    /**
     * Column name for field ABORT_CNT
     */
    public static final String ABORT_CNT = "ABORT_CNT";
    /**
     * Column name for field EXCHG_HIGH
     */
    public static final String EXCHG_HIGH = "EXCHG_HIGH";
    /**
     * Column name for field EXCHG_BUSY
     */
    public static final String EXCHG_BUSY = "EXCHG_BUSY";
    /**
     * Column name for field EXCHG_OVERRUN
     */
    public static final String EXCHG_OVERRUN = "EXCHG_OVERRUN";
    /**
     * Column name for field ZBC_SEND_TIME
     */
    public static final String ZBC_SEND_TIME = "ZBC_SEND_TIME";
    /**
     * Column name for field ZBC_RECV_TIME
     */
    public static final String ZBC_RECV_TIME = "ZBC_RECV_TIME";

    /**
     * This runs once, when the class loads. It fills the shared column map before any static
     * lookup can run, so getColumnInfo and getColumns never see a partly built table. The map is
     * keyed by the same string that is stored as the column name.
     */
    static
    {
       // Add all the columns to list for this table.
       ColumnInfo colInfo  = new ColumnInfo();  
       // A new ColumnInfo is built for every column because the map stores references. Reusing one
       // instance would make every key point at the last column's settings.
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( TIME_ID );
       // The java.sql.Types code must match the Java type of the field that holds the value:
       // INTEGER goes with int, SMALLINT with short, and DOUBLE with double. Changing one without
       // the other breaks how the value is read or bound.
       colInfo.setDataType( Types.INTEGER );
       m_colList.put( TIME_ID, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( SNAPSHOT_ID );
       colInfo.setDataType( Types.INTEGER );
       m_colList.put( SNAPSHOT_ID, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( DEV_ID );
       colInfo.setDataType( Types.INTEGER );
       m_colList.put( DEV_ID, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( ELEMENT_ID );
       colInfo.setDataType( Types.INTEGER );
       m_colList.put( ELEMENT_ID, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( INTERVAL_LEN );
       colInfo.setDataType( Types.INTEGER );
       m_colList.put( INTERVAL_LEN, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( ZONE );
       // ZONE, SAMPLE_TIME and SAMPLE_NUM are SMALLINT, which pairs with the short fields and the
       // -32768 null marker in clear().
       colInfo.setDataType( Types.SMALLINT );
       m_colList.put( ZONE, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( SAMPLE_TIME );
       colInfo.setDataType( Types.SMALLINT );
       m_colList.put( SAMPLE_TIME, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( SAMPLE_NUM );
       colInfo.setDataType( Types.SMALLINT );
       m_colList.put( SAMPLE_NUM, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( REC_ID );
       colInfo.setDataType( Types.INTEGER );
       m_colList.put( REC_ID, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( FB_SEND_IO );
       colInfo.setDataType( Types.DOUBLE );
       m_colList.put( FB_SEND_IO, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( FB_RECV_IO );
       colInfo.setDataType( Types.DOUBLE );
       m_colList.put( FB_RECV_IO, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( FB_SEND_KB );
       colInfo.setDataType( Types.DOUBLE );
       m_colList.put( FB_SEND_KB, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( FB_RECV_KB );
       colInfo.setDataType( Types.DOUBLE );
       m_colList.put( FB_RECV_KB, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( FB_SEND_TIME );
       colInfo.setDataType( Types.DOUBLE );
       m_colList.put( FB_SEND_TIME, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( FB_RECV_TIME );
       colInfo.setDataType( Types.DOUBLE );
       m_colList.put( FB_RECV_TIME, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( CKD_SEND_IO );
       colInfo.setDataType( Types.DOUBLE );
       m_colList.put( CKD_SEND_IO, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( CKD_RECV_IO );
       colInfo.setDataType( Types.DOUBLE );
       m_colList.put( CKD_RECV_IO, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( CKD_SEND_KB );
       colInfo.setDataType( Types.DOUBLE );
       m_colList.put( CKD_SEND_KB, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( CKD_RECV_KB );
       colInfo.setDataType( Types.DOUBLE );
       m_colList.put( CKD_RECV_KB, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( CKD_SEND_TIME );
       colInfo.setDataType( Types.DOUBLE );
       m_colList.put( CKD_SEND_TIME, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( CKD_RECV_TIME );
       colInfo.setDataType( Types.DOUBLE );
       m_colList.put( CKD_RECV_TIME, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( PPRC_SEND_IO );
       colInfo.setDataType( Types.DOUBLE );
       m_colList.put( PPRC_SEND_IO, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( PPRC_RECV_IO );
       colInfo.setDataType( Types.DOUBLE );
       m_colList.put( PPRC_RECV_IO, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( PPRC_SEND_KB );
       colInfo.setDataType( Types.DOUBLE );
       m_colList.put( PPRC_SEND_KB, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( PPRC_RECV_KB );
       colInfo.setDataType( Types.DOUBLE );
       m_colList.put( PPRC_RECV_KB, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( PPRC_SEND_TIME );
       colInfo.setDataType( Types.DOUBLE );
       m_colList.put( PPRC_SEND_TIME, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( PPRC_RECV_TIME );
       colInfo.setDataType( Types.DOUBLE );
       m_colList.put( PPRC_RECV_TIME, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( M_SEND_UTIL_PERC );
       // The four M_*_PERC columns are SMALLINT, which pairs with their short fields.
       colInfo.setDataType( Types.SMALLINT );
       m_colList.put( M_SEND_UTIL_PERC, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( M_RECV_UTIL_PERC );
       colInfo.setDataType( Types.SMALLINT );
       m_colList.put( M_RECV_UTIL_PERC, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( M_SEND_BNDW_PERC );
       colInfo.setDataType( Types.SMALLINT );
       m_colList.put( M_SEND_BNDW_PERC, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( M_RECV_BNDW_PERC );
       colInfo.setDataType( Types.SMALLINT );
       m_colList.put( M_RECV_BNDW_PERC, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( ERROR_FRAMES );
       colInfo.setDataType( Types.DOUBLE );
       m_colList.put( ERROR_FRAMES, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( LINK_FAILURES );
       colInfo.setDataType( Types.DOUBLE );
       m_colList.put( LINK_FAILURES, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( LOSS_OF_SYNC_COUNT );
       colInfo.setDataType( Types.DOUBLE );
       m_colList.put( LOSS_OF_SYNC_COUNT, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( LOSS_OF_SIGNAL_COUNT );
       colInfo.setDataType( Types.DOUBLE );
       m_colList.put( LOSS_OF_SIGNAL_COUNT, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( CRC_ERRORS );
       colInfo.setDataType( Types.DOUBLE );
       m_colList.put( CRC_ERRORS, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( PRIMITIVE_SEQ_PRT_ERR_CNT );
       colInfo.setDataType( Types.DOUBLE );
       m_colList.put( PRIMITIVE_SEQ_PRT_ERR_CNT, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( INVALID_TRANSMISSION_WORDS );
       colInfo.setDataType( Types.DOUBLE );
       m_colList.put( INVALID_TRANSMISSION_WORDS, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( LINK_RESETS_TRANSMITTED );
       colInfo.setDataType( Types.DOUBLE );
       m_colList.put( LINK_RESETS_TRANSMITTED, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( LINK_RESETS_RECEIVED );
       colInfo.setDataType( Types.DOUBLE );
       m_colList.put( LINK_RESETS_RECEIVED, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( OUT_OF_ORDER_DATA_COUNT );
       colInfo.setDataType( Types.DOUBLE );
       m_colList.put( OUT_OF_ORDER_DATA_COUNT, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( OUT_OF_ORDER_ACK_COUNT );
       colInfo.setDataType( Types.DOUBLE );
       m_colList.put( OUT_OF_ORDER_ACK_COUNT, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( DUPLICATE_FRAME_COUNT );
       colInfo.setDataType( Types.DOUBLE );
       m_colList.put( DUPLICATE_FRAME_COUNT, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( INVALID_RELATIVE_OFFSETS );
       colInfo.setDataType( Types.DOUBLE );
       m_colList.put( INVALID_RELATIVE_OFFSETS, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( SEQ_TIMEOUT_COUNT );
       colInfo.setDataType( Types.DOUBLE );
       m_colList.put( SEQ_TIMEOUT_COUNT, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( CPU_UTIL_PERC );
       // CPU_UTIL_PERC is the only SMALLINT among the later columns. Its field, getter and setter
       // all use short.
       colInfo.setDataType( Types.SMALLINT );
       m_colList.put( CPU_UTIL_PERC, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( ABORT_CNT );
       colInfo.setDataType( Types.DOUBLE );
       m_colList.put( ABORT_CNT, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( EXCHG_HIGH );
       colInfo.setDataType( Types.DOUBLE );
       m_colList.put( EXCHG_HIGH, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( EXCHG_BUSY );
       colInfo.setDataType( Types.DOUBLE );
       m_colList.put( EXCHG_BUSY, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( EXCHG_OVERRUN );
       colInfo.setDataType( Types.DOUBLE );
       m_colList.put( EXCHG_OVERRUN, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( ZBC_SEND_TIME );
       colInfo.setDataType( Types.DOUBLE );
       m_colList.put( ZBC_SEND_TIME, colInfo ); 

       colInfo  = new ColumnInfo();  
       colInfo.setTableName( TABLE_NM );
       colInfo.setName( ZBC_RECV_TIME );
       colInfo.setDataType( Types.DOUBLE );
       // Adding a column takes six places kept in step: the field, the name constant, an entry
       // here, a getter and setter, a line in toString(), and its null marker in clear().
       m_colList.put( ZBC_RECV_TIME, colInfo ); 
    }

    /**
     * Return the current value of TIME_ID
     *
     * @return 	m_TimeId
     */
    public int getTimeId( )
    {
	return m_TimeId ;
    }
    /**
     * Return the current value of SNAPSHOT_ID
     *
     * @return 	m_SnapshotId
     */
    public int getSnapshotId( )
    {
	return m_SnapshotId ;
    }
    /**
     * Return the current value of DEV_ID
     *
     * @return 	m_DevId
     */
    public int getDevId( )
    {
	return m_DevId ;
    }
    /**
     * Return the current value of ELEMENT_ID
     *
     * @return 	m_ElementId
     */
    public int getElementId( )
    {
	return m_ElementId ;
    }
    /**
     * Return the current value of INTERVAL_LEN
     *
     * @return 	m_IntervalLen
     */
    public int getIntervalLen( )
    {
	return m_IntervalLen ;
    }
    /**
     * Return the current value of ZONE
     *
     * @return 	m_Zone
     */
    public short getZone( )
    {
	return m_Zone ;
    }
    /**
     * Return the current value of SAMPLE_TIME
     *
     * @return 	m_SampleTime
     */
    public short getSampleTime( )
    {
	return m_SampleTime ;
    }
    /**
     * Return the current value of SAMPLE_NUM
     *
     * @return 	m_SampleNum
     */
    public short getSampleNum( )
    {
	return m_SampleNum ;
    }
    /**
     * Return the current value of REC_ID
     *
     * @return 	m_RecId
     */
    public int getRecId( )
    {
	return m_RecId ;
    }
    /**
     * Return the current value of FB_SEND_IO
     *
     * @return 	m_FbSendIo
     */
    public double getFbSendIo( )
    {
	return m_FbSendIo ;
    }
    /**
     * Return the current value of FB_RECV_IO
     *
     * @return 	m_FbRecvIo
     */
    public double getFbRecvIo( )
    {
	return m_FbRecvIo ;
    }
    /**
     * Return the current value of FB_SEND_KB
     *
     * @return 	m_FbSendKb
     */
    public double getFbSendKb( )
    {
	return m_FbSendKb ;
    }
    /**
     * Return the current value of FB_RECV_KB
     *
     * @return 	m_FbRecvKb
     */
    public double getFbRecvKb( )
    {
	return m_FbRecvKb ;
    }
    /**
     * Return the current value of FB_SEND_TIME
     *
     * @return 	m_FbSendTime
     */
    public double getFbSendTime( )
    {
	return m_FbSendTime ;
    }
    /**
     * Return the current value of FB_RECV_TIME
     *
     * @return 	m_FbRecvTime
     */
    public double getFbRecvTime( )
    {
	return m_FbRecvTime ;
    }
    /**
     * Return the current value of CKD_SEND_IO
     *
     * @return 	m_CkdSendIo
     */
    public double getCkdSendIo( )
    {
	return m_CkdSendIo ;
    }
    /**
     * Return the current value of CKD_RECV_IO
     *
     * @return 	m_CkdRecvIo
     */
    public double getCkdRecvIo( )
    {
	return m_CkdRecvIo ;
    }
    /**
     * Return the current value of CKD_SEND_KB
     *
     * @return 	m_CkdSendKb
     */
    public double getCkdSendKb( )
    {
	return m_CkdSendKb ;
    }
    /**
     * Return the current value of CKD_RECV_KB
     *
     * @return 	m_CkdRecvKb
     */
    public double getCkdRecvKb( )
    {
	return m_CkdRecvKb ;
    }
    /**
     * Return the current value of CKD_SEND_TIME
     *
     * @return 	m_CkdSendTime
     */
    public double getCkdSendTime( )
    {
	return m_CkdSendTime ;
    }
    /**
     * Return the current value of CKD_RECV_TIME
     *
     * @return 	m_CkdRecvTime
     */
    public double getCkdRecvTime( )
    {
	return m_CkdRecvTime ;
    }
    /**
     * Return the current value of PPRC_SEND_IO
     *
     * @return 	m_PprcSendIo
     */
    public double getPprcSendIo( )
    {
	return m_PprcSendIo ;
    }
    /**
     * Return the current value of PPRC_RECV_IO
     *
     * @return 	m_PprcRecvIo
     */
    public double getPprcRecvIo( )
    {
	return m_PprcRecvIo ;
    }
    /**
     * Return the current value of PPRC_SEND_KB
     *
     * @return 	m_PprcSendKb
     */
    public double getPprcSendKb( )
    {
	return m_PprcSendKb ;
    }
    /**
     * Return the current value of PPRC_RECV_KB
     *
     * @return 	m_PprcRecvKb
     */
    public double getPprcRecvKb( )
    {
	return m_PprcRecvKb ;
    }
    /**
     * Return the current value of PPRC_SEND_TIME
     *
     * @return 	m_PprcSendTime
     */
    public double getPprcSendTime( )
    {
	return m_PprcSendTime ;
    }
    /**
     * Return the current value of PPRC_RECV_TIME
     *
     * @return 	m_PprcRecvTime
     */
    public double getPprcRecvTime( )
    {
	return m_PprcRecvTime ;
    }
    /**
     * Return the current value of M_SEND_UTIL_PERC
     *
     * @return 	m_MSendUtilPerc
     */
    public short getMSendUtilPerc( )
    {
	return m_MSendUtilPerc ;
    }
    /**
     * Return the current value of M_RECV_UTIL_PERC
     *
     * @return 	m_MRecvUtilPerc
     */
    public short getMRecvUtilPerc( )
    {
	return m_MRecvUtilPerc ;
    }
    /**
     * Return the current value of M_SEND_BNDW_PERC
     *
     * @return 	m_MSendBndwPerc
     */
    public short getMSendBndwPerc( )
    {
	return m_MSendBndwPerc ;
    }
    /**
     * Return the current value of M_RECV_BNDW_PERC
     *
     * @return 	m_MRecvBndwPerc
     */
    public short getMRecvBndwPerc( )
    {
	return m_MRecvBndwPerc ;
    }
    /**
     * Return the current value of ERROR_FRAMES
     *
     * @return 	m_ErrorFrames
     */
    public double getErrorFrames( )
    {
	return m_ErrorFrames ;
    }
    /**
     * Return the current value of LINK_FAILURES
     *
     * @return 	m_LinkFailures
     */
    public double getLinkFailures( )
    {
	return m_LinkFailures ;
    }
    /**
     * Return the current value of LOSS_OF_SYNC_COUNT
     *
     * @return 	m_LossOfSyncCount
     */
    public double getLossOfSyncCount( )
    {
	return m_LossOfSyncCount ;
    }
    /**
     * Return the current value of LOSS_OF_SIGNAL_COUNT
     *
     * @return 	m_LossOfSignalCount
     */
    public double getLossOfSignalCount( )
    {
	return m_LossOfSignalCount ;
    }
    /**
     * Return the current value of CRC_ERRORS
     *
     * @return 	m_CrcErrors
     */
    public double getCrcErrors( )
    {
	return m_CrcErrors ;
    }
    /**
     * Return the current value of PRIMITIVE_SEQ_PRT_ERR_CNT
     *
     * @return 	m_PrimitiveSeqPrtErrCnt
     */
    public double getPrimitiveSeqPrtErrCnt( )
    {
	return m_PrimitiveSeqPrtErrCnt ;
    }
    /**
     * Return the current value of INVALID_TRANSMISSION_WORDS
     *
     * @return 	m_InvalidTransmissionWords
     */
    public double getInvalidTransmissionWords( )
    {
	return m_InvalidTransmissionWords ;
    }
    /**
     * Return the current value of LINK_RESETS_TRANSMITTED
     *
     * @return 	m_LinkResetsTransmitted
     */
    public double getLinkResetsTransmitted( )
    {
	return m_LinkResetsTransmitted ;
    }
    /**
     * Return the current value of LINK_RESETS_RECEIVED
     *
     * @return 	m_LinkResetsReceived
     */
    public double getLinkResetsReceived( )
    {
	return m_LinkResetsReceived ;
    }
    /**
     * Return the current value of OUT_OF_ORDER_DATA_COUNT
     *
     * @return 	m_OutOfOrderDataCount
     */
    public double getOutOfOrderDataCount( )
    {
	return m_OutOfOrderDataCount ;
    }
    /**
     * Return the current value of OUT_OF_ORDER_ACK_COUNT
     *
     * @return 	m_OutOfOrderAckCount
     */
    public double getOutOfOrderAckCount( )
    {
	return m_OutOfOrderAckCount ;
    }
    /**
     * Return the current value of DUPLICATE_FRAME_COUNT
     *
     * @return 	m_DuplicateFrameCount
     */
    public double getDuplicateFrameCount( )
    {
	return m_DuplicateFrameCount ;
    }
    /**
     * Return the current value of INVALID_RELATIVE_OFFSETS
     *
     * @return 	m_InvalidRelativeOffsets
     */
    public double getInvalidRelativeOffsets( )
    {
	return m_InvalidRelativeOffsets ;
    }
    /**
     * Return the current value of SEQ_TIMEOUT_COUNT
     *
     * @return 	m_SeqTimeoutCount
     */
    public double getSeqTimeoutCount( )
    {
	return m_SeqTimeoutCount ;
    }
    /**
     * Return the current value of CPU_UTIL_PERC
     *
     * @return 	m_CpuUtilPerc
     */
    public short getCpuUtilPerc( )
    {
	return m_CpuUtilPerc ;
    }
    /**
     * Return the current value of ABORT_CNT
     *
     * @return 	m_AbortCnt
     */
    public double getAbortCnt( )
    {
	return m_AbortCnt ;
    }
    /**
     * Return the current value of EXCHG_HIGH
     *
     * @return 	m_ExchgHigh
     */
    public double getExchgHigh( )
    {
	return m_ExchgHigh ;
    }
    /**
     * Return the current value of EXCHG_BUSY
     *
     * @return 	m_ExchgBusy
     */
    public double getExchgBusy( )
    {
	return m_ExchgBusy ;
    }
    /**
     * Return the current value of EXCHG_OVERRUN
     *
     * @return 	m_ExchgOverrun
     */
    public double getExchgOverrun( )
    {
	return m_ExchgOverrun ;
    }
    /**
     * Return the current value of ZBC_SEND_TIME
     *
     * @return 	m_ZbcSendTime
     */
    public double getZbcSendTime( )
    {
	return m_ZbcSendTime ;
    }
    /**
     * Return the current value of ZBC_RECV_TIME
     *
     * @return 	m_ZbcRecvTime
     */
    public double getZbcRecvTime( )
    {
	return m_ZbcRecvTime ;
    }

    /**
     * Set the value of TIME_ID
     *
     * @param TimeId 	The column current value
     */
    public void setTimeId( int TimeId )
    {
        m_TimeId = TimeId;  
    }
    /**
     * Set the value of SNAPSHOT_ID
     *
     * @param SnapshotId 	The column current value
     */
    public void setSnapshotId( int SnapshotId )
    {
        m_SnapshotId = SnapshotId;  
    }
    /**
     * Set the value of DEV_ID
     *
     * @param DevId 	The column current value
     */
    public void setDevId( int DevId )
    {
        m_DevId = DevId;  
    }
    /**
     * Set the value of ELEMENT_ID
     *
     * @param ElementId 	The column current value
     */
    public void setElementId( int ElementId )
    {
        m_ElementId = ElementId;  
    }
    /**
     * Set the value of INTERVAL_LEN
     *
     * @param IntervalLen 	The column current value
     */
    public void setIntervalLen( int IntervalLen )
    {
        m_IntervalLen = IntervalLen;  
    }
    /**
     * Set the value of ZONE
     *
     * @param Zone 	The column current value
     */
    public void setZone( short Zone )
    {
        m_Zone = Zone;  
    }
    /**
     * Set the value of SAMPLE_TIME
     *
     * @param SampleTime 	The column current value
     */
    public void setSampleTime( short SampleTime )
    {
        m_SampleTime = SampleTime;  
    }
    /**
     * Set the value of SAMPLE_NUM
     *
     * @param SampleNum 	The column current value
     */
    public void setSampleNum( short SampleNum )
    {
        m_SampleNum = SampleNum;  
    }
    /**
     * Set the value of REC_ID
     *
     * @param RecId 	The column current value
     */
    public void setRecId( int RecId )
    {
        m_RecId = RecId;  
    }
    /**
     * Set the value of FB_SEND_IO
     *
     * @param FbSendIo 	The column current value
     */
    public void setFbSendIo( double FbSendIo )
    {
        m_FbSendIo = FbSendIo;  
    }
    /**
     * Set the value of FB_RECV_IO
     *
     * @param FbRecvIo 	The column current value
     */
    public void setFbRecvIo( double FbRecvIo )
    {
        m_FbRecvIo = FbRecvIo;  
    }
    /**
     * Set the value of FB_SEND_KB
     *
     * @param FbSendKb 	The column current value
     */
    public void setFbSendKb( double FbSendKb )
    {
        m_FbSendKb = FbSendKb;  
    }
    /**
     * Set the value of FB_RECV_KB
     *
     * @param FbRecvKb 	The column current value
     */
    public void setFbRecvKb( double FbRecvKb )
    {
        m_FbRecvKb = FbRecvKb;  
    }
    /**
     * Set the value of FB_SEND_TIME
     *
     * @param FbSendTime 	The column current value
     */
    public void setFbSendTime( double FbSendTime )
    {
        m_FbSendTime = FbSendTime;  
    }
    /**
     * Set the value of FB_RECV_TIME
     *
     * @param FbRecvTime 	The column current value
     */
    public void setFbRecvTime( double FbRecvTime )
    {
        m_FbRecvTime = FbRecvTime;  
    }
    /**
     * Set the value of CKD_SEND_IO
     *
     * @param CkdSendIo 	The column current value
     */
    public void setCkdSendIo( double CkdSendIo )
    {
        m_CkdSendIo = CkdSendIo;  
    }
    /**
     * Set the value of CKD_RECV_IO
     *
     * @param CkdRecvIo 	The column current value
     */
    public void setCkdRecvIo( double CkdRecvIo )
    {
        m_CkdRecvIo = CkdRecvIo;  
    }
    /**
     * Set the value of CKD_SEND_KB
     *
     * @param CkdSendKb 	The column current value
     */
    public void setCkdSendKb( double CkdSendKb )
    {
        m_CkdSendKb = CkdSendKb;  
    }
    /**
     * Set the value of CKD_RECV_KB
     *
     * @param CkdRecvKb 	The column current value
     */
    public void setCkdRecvKb( double CkdRecvKb )
    {
        m_CkdRecvKb = CkdRecvKb;  
    }
    /**
     * Set the value of CKD_SEND_TIME
     *
     * @param CkdSendTime 	The column current value
     */
    public void setCkdSendTime( double CkdSendTime )
    {
        m_CkdSendTime = CkdSendTime;  
    }
    /**
     * Set the value of CKD_RECV_TIME
     *
     * @param CkdRecvTime 	The column current value
     */
    public void setCkdRecvTime( double CkdRecvTime )
    {
        m_CkdRecvTime = CkdRecvTime;  
    }
    /**
     * Set the value of PPRC_SEND_IO
     *
     * @param PprcSendIo 	The column current value
     */
    public void setPprcSendIo( double PprcSendIo )
    {
        m_PprcSendIo = PprcSendIo;  
    }
    /**
     * Set the value of PPRC_RECV_IO
     *
     * @param PprcRecvIo 	The column current value
     */
    public void setPprcRecvIo( double PprcRecvIo )
    {
        m_PprcRecvIo = PprcRecvIo;  
    }
    /**
     * Set the value of PPRC_SEND_KB
     *
     * @param PprcSendKb 	The column current value
     */
    public void setPprcSendKb( double PprcSendKb )
    {
        m_PprcSendKb = PprcSendKb;  
    }
    /**
     * Set the value of PPRC_RECV_KB
     *
     * @param PprcRecvKb 	The column current value
     */
    public void setPprcRecvKb( double PprcRecvKb )
    {
        m_PprcRecvKb = PprcRecvKb;  
    }
    /**
     * Set the value of PPRC_SEND_TIME
     *
     * @param PprcSendTime 	The column current value
     */
    public void setPprcSendTime( double PprcSendTime )
    {
        m_PprcSendTime = PprcSendTime;  
    }
    /**
     * Set the value of PPRC_RECV_TIME
     *
     * @param PprcRecvTime 	The column current value
     */
    public void setPprcRecvTime( double PprcRecvTime )
    {
        m_PprcRecvTime = PprcRecvTime;  
    }
    /**
     * Set the value of M_SEND_UTIL_PERC
     *
     * @param MSendUtilPerc 	The column current value
     */
    public void setMSendUtilPerc( short MSendUtilPerc )
    {
        m_MSendUtilPerc = MSendUtilPerc;  
    }
    /**
     * Set the value of M_RECV_UTIL_PERC
     *
     * @param MRecvUtilPerc 	The column current value
     */
    public void setMRecvUtilPerc( short MRecvUtilPerc )
    {
        m_MRecvUtilPerc = MRecvUtilPerc;  
    }
    /**
     * Set the value of M_SEND_BNDW_PERC
     *
     * @param MSendBndwPerc 	The column current value
     */
    public void setMSendBndwPerc( short MSendBndwPerc )
    {
        m_MSendBndwPerc = MSendBndwPerc;  
    }
    /**
     * Set the value of M_RECV_BNDW_PERC
     *
     * @param MRecvBndwPerc 	The column current value
     */
    public void setMRecvBndwPerc( short MRecvBndwPerc )
    {
        m_MRecvBndwPerc = MRecvBndwPerc;  
    }
    /**
     * Set the value of ERROR_FRAMES
     *
     * @param ErrorFrames 	The column current value
     */
    public void setErrorFrames( double ErrorFrames )
    {
        m_ErrorFrames = ErrorFrames;  
    }
    /**
     * Set the value of LINK_FAILURES
     *
     * @param LinkFailures 	The column current value
     */
    public void setLinkFailures( double LinkFailures )
    {
        m_LinkFailures = LinkFailures;  
    }
    /**
     * Set the value of LOSS_OF_SYNC_COUNT
     *
     * @param LossOfSyncCount 	The column current value
     */
    public void setLossOfSyncCount( double LossOfSyncCount )
    {
        m_LossOfSyncCount = LossOfSyncCount;  
    }
    /**
     * Set the value of LOSS_OF_SIGNAL_COUNT
     *
     * @param LossOfSignalCount 	The column current value
     */
    public void setLossOfSignalCount( double LossOfSignalCount )
    {
        m_LossOfSignalCount = LossOfSignalCount;  
    }
    /**
     * Set the value of CRC_ERRORS
     *
     * @param CrcErrors 	The column current value
     */
    public void setCrcErrors( double CrcErrors )
    {
        m_CrcErrors = CrcErrors;  
    }
    /**
     * Set the value of PRIMITIVE_SEQ_PRT_ERR_CNT
     *
     * @param PrimitiveSeqPrtErrCnt 	The column current value
     */
    public void setPrimitiveSeqPrtErrCnt( double PrimitiveSeqPrtErrCnt )
    {
        m_PrimitiveSeqPrtErrCnt = PrimitiveSeqPrtErrCnt;  
    }
    /**
     * Set the value of INVALID_TRANSMISSION_WORDS
     *
     * @param InvalidTransmissionWords 	The column current value
     */
    public void setInvalidTransmissionWords( double InvalidTransmissionWords )
    {
        m_InvalidTransmissionWords = InvalidTransmissionWords;  
    }
    /**
     * Set the value of LINK_RESETS_TRANSMITTED
     *
     * @param LinkResetsTransmitted 	The column current value
     */
    public void setLinkResetsTransmitted( double LinkResetsTransmitted )
    {
        m_LinkResetsTransmitted = LinkResetsTransmitted;  
    }
    /**
     * Set the value of LINK_RESETS_RECEIVED
     *
     * @param LinkResetsReceived 	The column current value
     */
    public void setLinkResetsReceived( double LinkResetsReceived )
    {
        m_LinkResetsReceived = LinkResetsReceived;  
    }
    /**
     * Set the value of OUT_OF_ORDER_DATA_COUNT
     *
     * @param OutOfOrderDataCount 	The column current value
     */
    public void setOutOfOrderDataCount( double OutOfOrderDataCount )
    {
        m_OutOfOrderDataCount = OutOfOrderDataCount;  
    }
    /**
     * Set the value of OUT_OF_ORDER_ACK_COUNT
     *
     * @param OutOfOrderAckCount 	The column current value
     */
    public void setOutOfOrderAckCount( double OutOfOrderAckCount )
    {
        m_OutOfOrderAckCount = OutOfOrderAckCount;  
    }
    /**
     * Set the value of DUPLICATE_FRAME_COUNT
     *
     * @param DuplicateFrameCount 	The column current value
     */
    public void setDuplicateFrameCount( double DuplicateFrameCount )
    {
        m_DuplicateFrameCount = DuplicateFrameCount;  
    }
    /**
     * Set the value of INVALID_RELATIVE_OFFSETS
     *
     * @param InvalidRelativeOffsets 	The column current value
     */
    public void setInvalidRelativeOffsets( double InvalidRelativeOffsets )
    {
        m_InvalidRelativeOffsets = InvalidRelativeOffsets;  
    }
    /**
     * Set the value of SEQ_TIMEOUT_COUNT
     *
     * @param SeqTimeoutCount 	The column current value
     */
    public void setSeqTimeoutCount( double SeqTimeoutCount )
    {
        m_SeqTimeoutCount = SeqTimeoutCount;  
    }
    /**
     * Set the value of CPU_UTIL_PERC
     *
     * @param CpuUtilPerc 	The column current value
     */
    public void setCpuUtilPerc( short CpuUtilPerc )
    {
        m_CpuUtilPerc = CpuUtilPerc;  
    }
    /**
     * Set the value of ABORT_CNT
     *
     * @param AbortCnt 	The column current value
     */
    public void setAbortCnt( double AbortCnt )
    {
        m_AbortCnt = AbortCnt;  
    }
    /**
     * Set the value of EXCHG_HIGH
     *
     * @param ExchgHigh 	The column current value
     */
    public void setExchgHigh( double ExchgHigh )
    {
        m_ExchgHigh = ExchgHigh;  
    }
    /**
     * Set the value of EXCHG_BUSY
     *
     * @param ExchgBusy 	The column current value
     */
    public void setExchgBusy( double ExchgBusy )
    {
        m_ExchgBusy = ExchgBusy;  
    }
    /**
     * Set the value of EXCHG_OVERRUN
     *
     * @param ExchgOverrun 	The column current value
     */
    public void setExchgOverrun( double ExchgOverrun )
    {
        m_ExchgOverrun = ExchgOverrun;  
    }
    /**
     * Set the value of ZBC_SEND_TIME
     *
     * @param ZbcSendTime 	The column current value
     */
    public void setZbcSendTime( double ZbcSendTime )
    {
        m_ZbcSendTime = ZbcSendTime;  
    }
    /**
     * Set the value of ZBC_RECV_TIME
     *
     * @param ZbcRecvTime 	The column current value
     */
    public void setZbcRecvTime( double ZbcRecvTime )
    {
        m_ZbcRecvTime = ZbcRecvTime;  
    }

    /**
     * Format the object into a string
     *
     * @return    String representation of the object
     */
    @Override
    public String toString()
    {
	// Columns are written in declaration order, one per line, as the name, two tabs, then the
	// value. Null columns print their marker number, such as -2147483648, -32768 or 4.9E-324, not
	// the word null.
	StringBuffer output = new StringBuffer();
        output.append( "TIME_ID:\t\t" );
        output.append( getTimeId() ); output.append( "\n" );
        output.append( "SNAPSHOT_ID:\t\t" );
        output.append( getSnapshotId() ); output.append( "\n" );
        output.append( "DEV_ID:\t\t" );
        output.append( getDevId() ); output.append( "\n" );
        output.append( "ELEMENT_ID:\t\t" );
        output.append( getElementId() ); output.append( "\n" );
        output.append( "INTERVAL_LEN:\t\t" );
        output.append( getIntervalLen() ); output.append( "\n" );
        output.append( "ZONE:\t\t" );
        // A short appends as its decimal value through the int overload of append, so a null ZONE
        // prints as -32768.
        output.append( getZone() ); output.append( "\n" );
        output.append( "SAMPLE_TIME:\t\t" );
        output.append( getSampleTime() ); output.append( "\n" );
        output.append( "SAMPLE_NUM:\t\t" );
        output.append( getSampleNum() ); output.append( "\n" );
        output.append( "REC_ID:\t\t" );
        output.append( getRecId() ); output.append( "\n" );
        output.append( "FB_SEND_IO:\t\t" );
        output.append( getFbSendIo() ); output.append( "\n" );
        output.append( "FB_RECV_IO:\t\t" );
        output.append( getFbRecvIo() ); output.append( "\n" );
        output.append( "FB_SEND_KB:\t\t" );
        output.append( getFbSendKb() ); output.append( "\n" );
        output.append( "FB_RECV_KB:\t\t" );
        output.append( getFbRecvKb() ); output.append( "\n" );
        output.append( "FB_SEND_TIME:\t\t" );
        output.append( getFbSendTime() ); output.append( "\n" );
        output.append( "FB_RECV_TIME:\t\t" );
        output.append( getFbRecvTime() ); output.append( "\n" );
        output.append( "CKD_SEND_IO:\t\t" );
        output.append( getCkdSendIo() ); output.append( "\n" );
        output.append( "CKD_RECV_IO:\t\t" );
        output.append( getCkdRecvIo() ); output.append( "\n" );
        output.append( "CKD_SEND_KB:\t\t" );
        output.append( getCkdSendKb() ); output.append( "\n" );
        output.append( "CKD_RECV_KB:\t\t" );
        output.append( getCkdRecvKb() ); output.append( "\n" );
        output.append( "CKD_SEND_TIME:\t\t" );
        output.append( getCkdSendTime() ); output.append( "\n" );
        output.append( "CKD_RECV_TIME:\t\t" );
        output.append( getCkdRecvTime() ); output.append( "\n" );
        output.append( "PPRC_SEND_IO:\t\t" );
        output.append( getPprcSendIo() ); output.append( "\n" );
        output.append( "PPRC_RECV_IO:\t\t" );
        output.append( getPprcRecvIo() ); output.append( "\n" );
        output.append( "PPRC_SEND_KB:\t\t" );
        output.append( getPprcSendKb() ); output.append( "\n" );
        output.append( "PPRC_RECV_KB:\t\t" );
        output.append( getPprcRecvKb() ); output.append( "\n" );
        output.append( "PPRC_SEND_TIME:\t\t" );
        output.append( getPprcSendTime() ); output.append( "\n" );
        output.append( "PPRC_RECV_TIME:\t\t" );
        output.append( getPprcRecvTime() ); output.append( "\n" );
        output.append( "M_SEND_UTIL_PERC:\t\t" );
        output.append( getMSendUtilPerc() ); output.append( "\n" );
        output.append( "M_RECV_UTIL_PERC:\t\t" );
        output.append( getMRecvUtilPerc() ); output.append( "\n" );
        output.append( "M_SEND_BNDW_PERC:\t\t" );
        output.append( getMSendBndwPerc() ); output.append( "\n" );
        output.append( "M_RECV_BNDW_PERC:\t\t" );
        output.append( getMRecvBndwPerc() ); output.append( "\n" );
        output.append( "ERROR_FRAMES:\t\t" );
        output.append( getErrorFrames() ); output.append( "\n" );
        output.append( "LINK_FAILURES:\t\t" );
        output.append( getLinkFailures() ); output.append( "\n" );
        output.append( "LOSS_OF_SYNC_COUNT:\t\t" );
        output.append( getLossOfSyncCount() ); output.append( "\n" );
        output.append( "LOSS_OF_SIGNAL_COUNT:\t\t" );
        output.append( getLossOfSignalCount() ); output.append( "\n" );
        output.append( "CRC_ERRORS:\t\t" );
        output.append( getCrcErrors() ); output.append( "\n" );
        output.append( "PRIMITIVE_SEQ_PRT_ERR_CNT:\t\t" );
        output.append( getPrimitiveSeqPrtErrCnt() ); output.append( "\n" );
        output.append( "INVALID_TRANSMISSION_WORDS:\t\t" );
        output.append( getInvalidTransmissionWords() ); output.append( "\n" );
        output.append( "LINK_RESETS_TRANSMITTED:\t\t" );
        output.append( getLinkResetsTransmitted() ); output.append( "\n" );
        output.append( "LINK_RESETS_RECEIVED:\t\t" );
        output.append( getLinkResetsReceived() ); output.append( "\n" );
        output.append( "OUT_OF_ORDER_DATA_COUNT:\t\t" );
        output.append( getOutOfOrderDataCount() ); output.append( "\n" );
        output.append( "OUT_OF_ORDER_ACK_COUNT:\t\t" );
        output.append( getOutOfOrderAckCount() ); output.append( "\n" );
        output.append( "DUPLICATE_FRAME_COUNT:\t\t" );
        output.append( getDuplicateFrameCount() ); output.append( "\n" );
        output.append( "INVALID_RELATIVE_OFFSETS:\t\t" );
        output.append( getInvalidRelativeOffsets() ); output.append( "\n" );
        output.append( "SEQ_TIMEOUT_COUNT:\t\t" );
        output.append( getSeqTimeoutCount() ); output.append( "\n" );
        output.append( "CPU_UTIL_PERC:\t\t" );
        output.append( getCpuUtilPerc() ); output.append( "\n" );
        output.append( "ABORT_CNT:\t\t" );
        output.append( getAbortCnt() ); output.append( "\n" );
        output.append( "EXCHG_HIGH:\t\t" );
        output.append( getExchgHigh() ); output.append( "\n" );
        output.append( "EXCHG_BUSY:\t\t" );
        output.append( getExchgBusy() ); output.append( "\n" );
        output.append( "EXCHG_OVERRUN:\t\t" );
        output.append( getExchgOverrun() ); output.append( "\n" );
        output.append( "ZBC_SEND_TIME:\t\t" );
        output.append( getZbcSendTime() ); output.append( "\n" );
        output.append( "ZBC_RECV_TIME:\t\t" );
        output.append( getZbcRecvTime() ); output.append( "\n" );
        return( output.toString() );
    }

    /**
     * Clear out any old data from the object.
     */
    public void clear()
    {
	// Each field is set to the lowest value its type can hold, which stands for SQL NULL. An int
	// column reads as null when it equals Integer.MIN_VALUE (-2147483648), and a short column when
	// it equals -32768. Before clear() runs, fields keep the Java default of 0, and 0 is an
	// ordinary value. So an object that was never cleared cannot be told apart from one holding
	// real zeros.
	m_TimeId  = Integer.MIN_VALUE;
	m_SnapshotId  = Integer.MIN_VALUE;
	m_DevId  = Integer.MIN_VALUE;
	m_ElementId  = Integer.MIN_VALUE;
	m_IntervalLen  = Integer.MIN_VALUE;
	// -32768 is Short.MIN_VALUE. The literal fits a short without a cast. Any code that tests for
	// a null SMALLINT must compare against this same number.
	m_Zone  = -32768; // SHORT NULL
	m_SampleTime  = -32768; // SHORT NULL
	m_SampleNum  = -32768; // SHORT NULL
	m_RecId  = Integer.MIN_VALUE;
	// Double.MIN_VALUE is the smallest positive double, about 4.9E-324. It is not the most
	// negative double. A cleared DOUBLE column therefore holds a tiny positive number, and a null
	// test must compare against exactly this constant, not check for a negative value.
	m_FbSendIo  = Double.MIN_VALUE;
	m_FbRecvIo  = Double.MIN_VALUE;
	m_FbSendKb  = Double.MIN_VALUE;
	m_FbRecvKb  = Double.MIN_VALUE;
	m_FbSendTime  = Double.MIN_VALUE;
	m_FbRecvTime  = Double.MIN_VALUE;
	m_CkdSendIo  = Double.MIN_VALUE;
	m_CkdRecvIo  = Double.MIN_VALUE;
	m_CkdSendKb  = Double.MIN_VALUE;
	m_CkdRecvKb  = Double.MIN_VALUE;
	m_CkdSendTime  = Double.MIN_VALUE;
	m_CkdRecvTime  = Double.MIN_VALUE;
	m_PprcSendIo  = Double.MIN_VALUE;
	m_PprcRecvIo  = Double.MIN_VALUE;
	m_PprcSendKb  = Double.MIN_VALUE;
	m_PprcRecvKb  = Double.MIN_VALUE;
	m_PprcSendTime  = Double.MIN_VALUE;
	m_PprcRecvTime  = Double.MIN_VALUE;
	// These percentage columns are SMALLINT and use the same -32768 marker as the other short
	// fields, not a value in the 0 to 100 range.
	m_MSendUtilPerc  = -32768; // SHORT NULL
	m_MRecvUtilPerc  = -32768; // SHORT NULL
	m_MSendBndwPerc  = -32768; // SHORT NULL
	m_MRecvBndwPerc  = -32768; // SHORT NULL
	m_ErrorFrames  = Double.MIN_VALUE;
	m_LinkFailures  = Double.MIN_VALUE;
	m_LossOfSyncCount  = Double.MIN_VALUE;
	m_LossOfSignalCount  = Double.MIN_VALUE;
	m_CrcErrors  = Double.MIN_VALUE;
	m_PrimitiveSeqPrtErrCnt  = Double.MIN_VALUE;
	m_InvalidTransmissionWords  = Double.MIN_VALUE;
	m_LinkResetsTransmitted  = Double.MIN_VALUE;
	m_LinkResetsReceived  = Double.MIN_VALUE;
	m_OutOfOrderDataCount  = Double.MIN_VALUE;
	m_OutOfOrderAckCount  = Double.MIN_VALUE;
	m_DuplicateFrameCount  = Double.MIN_VALUE;
	m_InvalidRelativeOffsets  = Double.MIN_VALUE;
	m_SeqTimeoutCount  = Double.MIN_VALUE;
	// CPU_UTIL_PERC sits between two DOUBLE columns but is a short, so it takes the short null
	// marker.
	m_CpuUtilPerc  = -32768; // SHORT NULL
	m_AbortCnt  = Double.MIN_VALUE;
	m_ExchgHigh  = Double.MIN_VALUE;
	m_ExchgBusy  = Double.MIN_VALUE;
	m_ExchgOverrun  = Double.MIN_VALUE;
	m_ZbcSendTime  = Double.MIN_VALUE;
	m_ZbcRecvTime  = Double.MIN_VALUE;
    }

    /**
     * Return the name of the database table
     *
     * @return    String Name of this table
     */
    public static String getTablename() {
        // This returns the constant T_PRF_T_DSPORT. Because it is static, it can be called without
        // an instance.
        return( TABLE_NM );
    }

    /**
     * Return the ColumnInfo object for this column
     *
     * @return    ColumnInfo for this column
     */
    public static ColumnInfo getColumnInfo( String colName ) {
        // The lookup is by exact, case-sensitive column name, so callers should pass one of the
        // constants above. An unknown name returns null, and a null name makes Hashtable throw
        // NullPointerException.
        return (ColumnInfo)m_colList.get( colName );
    }

    /**
     * Return a list of all the columns for this table
     *
     * @return    Hashtable The list of columns
     */
    public static Hashtable getColumns() {
        // Hashtable.clone() copies only the table, not its entries. Callers can add or remove keys
        // in the copy without touching the shared static map. The ColumnInfo objects inside are
        // still the same instances, so calling their setters changes the metadata for every user
        // of this class.
        return (Hashtable)m_colList.clone();
    }
}
