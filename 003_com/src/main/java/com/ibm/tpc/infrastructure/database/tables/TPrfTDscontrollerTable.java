package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Represents the T_PRF_T_DSCONTROLLER SQL table.
 * It extends the {@link com.ibm.tpc.infrastructure.database.DBTable} to serve as the base class
 * for database tables.
 */
public abstract class TPrfTDscontrollerTable extends DBTable {
    /**
     * Each field backs the column of the same name. Fields default to 0 until clear() puts the
     * "unchanged" markers in place.
     */
    protected int m_TimeId;
    protected int m_SnapshotId;
    protected int m_ElementId;
    protected int m_IntervalLen;
    protected short m_Zone;
    protected short m_SampleTime;
    protected short m_SampleNum;
    protected int m_RecId;
    protected short m_NumArrays;
    protected int m_NumVols;
    /**
     * Double fields back the DOUBLE columns registered in the static block.
     */
    protected double m_BackReadIo;
    protected double m_BackWriteIo;
    protected double m_BackReadKb;
    protected double m_BackWriteKb;
    protected double m_BackReadTime;
    protected double m_BackWriteTime;
    protected double m_FrntReadNrmIo;
    protected double m_FrntWriteNrmIo;
    protected double m_FrntReadSeqIo;
    protected double m_FrntWriteSeqIo;
    protected double m_FrntReadNrmHits;
    protected double m_FrntWriteNrmHits;
    protected double m_FrntReadSeqHits;
    protected double m_FrntWriteSeqHits;
    protected double m_FrntReadKb;
    protected double m_FrntWriteKb;
    protected double m_FrntReadTime;
    protected double m_FrntWriteTime;
    protected double m_FrntD2cNrm;
    protected double m_FrntD2cSeq;
    protected double m_FrntC2d;
    protected double m_FrntDfwNrmIo;
    protected double m_FrntDfwSeqIo;
    protected double m_FrntDelayIo;
    protected double m_FrntRmr;
    protected double m_FrntRmrHits;
    protected double m_FrntQwp;
    protected short m_MAvgHoldTime;
    protected short m_MUtilPerc;
    protected double m_FrntXrcXfrTrks;
    protected double m_FrntHpfReadIo;
    protected double m_FrntHpfWriteIo;
    protected int m_DevId;
    
    
    /** Name of the table. */
    protected static final String TABLE_NM = "T_PRF_T_DSCONTROLLER";
    
    /**
     * Constant representing the TIME_ID column.
     */
    public static final String TIME_ID = "TIME_ID";
    /**
     * Constant representing the SNAPSHOT_ID column.
     */
    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
    /**
     * Constant representing the ELEMENT_ID column.
     */
    public static final String ELEMENT_ID = "ELEMENT_ID";
    /**
     * Constant representing the INTERVAL_LEN column.
     */
    public static final String INTERVAL_LEN = "INTERVAL_LEN";
    /**
     * Constant representing the ZONE column.
     */
    public static final String ZONE = "ZONE";
    /**
     * Constant representing the SAMPLE_TIME column.
     */
    public static final String SAMPLE_TIME = "SAMPLE_TIME";
    /**
     * Constant representing the SAMPLE_NUM column.
     */
    public static final String SAMPLE_NUM = "SAMPLE_NUM";
    /**
     * Constant representing the REC_ID column.
     */
    public static final String REC_ID = "REC_ID";
    /**
     * Constant representing the NUM_ARRAYS column.
     */
    public static final String NUM_ARRAYS = "NUM_ARRAYS";
    /**
     * Constant representing the NUM_VOLS column.
     */
    public static final String NUM_VOLS = "NUM_VOLS";
    /**
     * Constant representing the BACK_READ_IO column.
     */
    public static final String BACK_READ_IO = "BACK_READ_IO";
    /**
     * Constant representing the BACK_WRITE_IO column.
     */
    public static final String BACK_WRITE_IO = "BACK_WRITE_IO";
    /**
     * Constant representing the BACK_READ_KB column.
     */
    public static final String BACK_READ_KB = "BACK_READ_KB";
    /**
     * Constant representing the BACK_WRITE_KB column.
     */
    public static final String BACK_WRITE_KB = "BACK_WRITE_KB";
    /**
     * Constant representing the BACK_READ_TIME column.
     */
    public static final String BACK_READ_TIME = "BACK_READ_TIME";
    /**
     * Constant representing the BACK_WRITE_TIME column.
     */
    public static final String BACK_WRITE_TIME = "BACK_WRITE_TIME";
    /**
     * Constant representing the FRNT_READ_NRM_IO column.
     */
    public static final String FRNT_READ_NRM_IO = "FRNT_READ_NRM_IO";
    /**
     * Constant representing the FRNT_WRITE_NRM_IO column.
     */
    public static final String FRNT_WRITE_NRM_IO = "FRNT_WRITE_NRM_IO";
    /**
     * Constant representing the FRNT_READ_SEQ_IO column.
     */
    public static final String FRNT_READ_SEQ_IO = "FRNT_READ_SEQ_IO";
    /**
     * Constant representing the FRNT_WRITE_SEQ_IO column.
     */
    public static final String FRNT_WRITE_SEQ_IO = "FRNT_WRITE_SEQ_IO";
    /**
     * Constant representing the FRNT_READ_NRM_HITS column.
     */
    public static final String FRNT_READ_NRM_HITS = "FRNT_READ_NRM_HITS";
    /**
     * Constant representing the FRNT_WRITE_NRM_HITS column.
     */
    public static final String FRNT_WRITE_NRM_HITS = "FRNT_WRITE_NRM_HITS";
    /**
     * Constant representing the FRNT_READ_SEQ_HITS column.
     */
    public static final String FRNT_READ_SEQ_HITS = "FRNT_READ_SEQ_HITS";
    /**
     * Constant representing the FRNT_WRITE_SEQ_HITS column.
     */
    public static final String FRNT_WRITE_SEQ_HITS = "FRNT_WRITE_SEQ_HITS";
    /**
     * Constant representing the FRNT_READ_KB column.
     */
    public static final String FRNT_READ_KB = "FRNT_READ_KB";
    /**
     * Constant representing the FRNT_WRITE_KB column.
     */
    public static final String FRNT_WRITE_KB = "FRNT_WRITE_KB";
    /**
     * Constant representing the FRNT_READ_TIME column.
     */
    public static final String FRNT_READ_TIME = "FRNT_READ_TIME";
    /**
     * Constant representing the FRNT_WRITE_TIME column.
     */
    public static final String FRNT_WRITE_TIME = "FRNT_WRITE_TIME";
    /**
     * Constant representing the FRNT_D2C_NRM column.
     */
    public static final String FRNT_D2C_NRM = "FRNT_D2C_NRM";
    /**
     * Constant representing the FRNT_D2C_SEQ column.
     */
    public static final String FRNT_D2C_SEQ = "FRNT_D2C_SEQ";
    /**
     * Constant representing the FRNT_C2D column.
     */
    public static final String FRNT_C2D = "FRNT_C2D";
    /**
     * Constant representing the FRNT_DFW_NRM_IO column.
     */
    public static final String FRNT_DFW_NRM_IO = "FRNT_DFW_NRM_IO";
    /**
     * Constant representing the FRNT_DFW_SEQ_IO column.
     */
    public static final String FRNT_DFW_SEQ_IO = "FRNT_DFW_SEQ_IO";
    /**
     * Constant representing the FRNT_DELAY_IO column.
     */
    public static final String FRNT_DELAY_IO = "FRNT_DELAY_IO";
    /**
     * Constant representing the FRNT_RMR column.
     */
    public static final String FRNT_RMR = "FRNT_RMR";
    /**
     * Constant representing the FRNT_RMR_HITS column.
     */
    public static final String FRNT_RMR_HITS = "FRNT_RMR_HITS";
    /**
     * Constant representing the FRNT_QWP column.
     */
    public static final String FRNT_QWP = "FRNT_QWP";
    /**
     * Constant representing the M_AVG_HOLD_TIME column.
     */
    public static final String M_AVG_HOLD_TIME = "M_AVG_HOLD_TIME";
    /**
     * Constant representing the M_UTIL_PERC column.
     */
    public static final String M_UTIL_PERC = "M_UTIL_PERC";
    /**
     * Constant representing the FRNT_XRC_XFR_TRKS column.
     */
    public static final String FRNT_XRC_XFR_TRKS = "FRNT_XRC_XFR_TRKS";
    /**
     * Constant representing the FRNT_HPF_READ_IO column.
     */
    public static final String FRNT_HPF_READ_IO = "FRNT_HPF_READ_IO";
    /**
     * Constant representing the FRNT_HPF_WRITE_IO column.
     */
    public static final String FRNT_HPF_WRITE_IO = "FRNT_HPF_WRITE_IO";
    /**
     * Constant representing the DEV_ID column.
     */
    public static final String DEV_ID = "DEV_ID";
    

    /** 
     * The set of columns in the table, keyed by column name.
     */
    private static Hashtable m_colList = new Hashtable();
    static {
        // Built once when the class loads and shared by every instance and subclass. Each column
        // gets a fresh ColumnInfo carrying the table name, the column name and its java.sql.Types
        // code, stored under the same name constant.
        ColumnInfo colInfo = null;
        
        // A new ColumnInfo is made for each column. Reusing one object would leave every map entry
        // pointing at the last column's settings.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TIME_ID);
        // The SQL type code here has to agree with the Java field type: INTEGER with int, SMALLINT
        // with short, DOUBLE with double.
        colInfo.setDataType(Types.INTEGER);
        // A duplicate key would silently replace the earlier entry, so each constant must be put
        // exactly once.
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
        // ZONE, SAMPLE_TIME and SAMPLE_NUM are SMALLINT and held in short fields, so values
        // outside -32768..32767 cannot be stored.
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
        colInfo.setName(NUM_ARRAYS);
        // NUM_ARRAYS is SMALLINT while NUM_VOLS below is INTEGER; their fields differ in width to
        // match.
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(NUM_ARRAYS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NUM_VOLS);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(NUM_VOLS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(BACK_READ_IO);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(BACK_READ_IO, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(BACK_WRITE_IO);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(BACK_WRITE_IO, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(BACK_READ_KB);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(BACK_READ_KB, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(BACK_WRITE_KB);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(BACK_WRITE_KB, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(BACK_READ_TIME);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(BACK_READ_TIME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(BACK_WRITE_TIME);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(BACK_WRITE_TIME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FRNT_READ_NRM_IO);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(FRNT_READ_NRM_IO, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FRNT_WRITE_NRM_IO);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(FRNT_WRITE_NRM_IO, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FRNT_READ_SEQ_IO);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(FRNT_READ_SEQ_IO, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FRNT_WRITE_SEQ_IO);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(FRNT_WRITE_SEQ_IO, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FRNT_READ_NRM_HITS);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(FRNT_READ_NRM_HITS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FRNT_WRITE_NRM_HITS);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(FRNT_WRITE_NRM_HITS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FRNT_READ_SEQ_HITS);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(FRNT_READ_SEQ_HITS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FRNT_WRITE_SEQ_HITS);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(FRNT_WRITE_SEQ_HITS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FRNT_READ_KB);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(FRNT_READ_KB, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FRNT_WRITE_KB);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(FRNT_WRITE_KB, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FRNT_READ_TIME);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(FRNT_READ_TIME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FRNT_WRITE_TIME);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(FRNT_WRITE_TIME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FRNT_D2C_NRM);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(FRNT_D2C_NRM, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FRNT_D2C_SEQ);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(FRNT_D2C_SEQ, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FRNT_C2D);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(FRNT_C2D, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FRNT_DFW_NRM_IO);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(FRNT_DFW_NRM_IO, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FRNT_DFW_SEQ_IO);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(FRNT_DFW_SEQ_IO, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FRNT_DELAY_IO);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(FRNT_DELAY_IO, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FRNT_RMR);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(FRNT_RMR, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FRNT_RMR_HITS);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(FRNT_RMR_HITS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FRNT_QWP);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(FRNT_QWP, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(M_AVG_HOLD_TIME);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(M_AVG_HOLD_TIME, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(M_UTIL_PERC);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(M_UTIL_PERC, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FRNT_XRC_XFR_TRKS);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(FRNT_XRC_XFR_TRKS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FRNT_HPF_READ_IO);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(FRNT_HPF_READ_IO, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FRNT_HPF_WRITE_IO);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(FRNT_HPF_WRITE_IO, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEV_ID);
        colInfo.setDataType(Types.INTEGER);
        // DEV_ID is registered last, in the same order as the field list and toString output.
        m_colList.put(DEV_ID, colInfo);
        
    }
    

    /**
     * Get the value of TimeId.
     * @return Value of TimeId.
     */
    public int getTimeId() {
        return m_TimeId;
    }

    /**
     * Get the value of SnapshotId.
     * @return Value of SnapshotId.
     */
    public int getSnapshotId() {
        return m_SnapshotId;
    }

    /**
     * Get the value of ElementId.
     * @return Value of ElementId.
     */
    public int getElementId() {
        return m_ElementId;
    }

    /**
     * Get the value of IntervalLen.
     * @return Value of IntervalLen.
     */
    public int getIntervalLen() {
        return m_IntervalLen;
    }

    /**
     * Get the value of Zone.
     * @return Value of Zone.
     */
    public short getZone() {
        return m_Zone;
    }

    /**
     * Get the value of SampleTime.
     * @return Value of SampleTime.
     */
    public short getSampleTime() {
        return m_SampleTime;
    }

    /**
     * Get the value of SampleNum.
     * @return Value of SampleNum.
     */
    public short getSampleNum() {
        return m_SampleNum;
    }

    /**
     * Get the value of RecId.
     * @return Value of RecId.
     */
    public int getRecId() {
        return m_RecId;
    }

    /**
     * Get the value of NumArrays.
     * @return Value of NumArrays.
     */
    public short getNumArrays() {
        return m_NumArrays;
    }

    /**
     * Get the value of NumVols.
     * @return Value of NumVols.
     */
    public int getNumVols() {
        return m_NumVols;
    }

    /**
     * Get the value of BackReadIo.
     * @return Value of BackReadIo.
     */
    public double getBackReadIo() {
        return m_BackReadIo;
    }

    /**
     * Get the value of BackWriteIo.
     * @return Value of BackWriteIo.
     */
    public double getBackWriteIo() {
        return m_BackWriteIo;
    }

    /**
     * Get the value of BackReadKb.
     * @return Value of BackReadKb.
     */
    public double getBackReadKb() {
        return m_BackReadKb;
    }

    /**
     * Get the value of BackWriteKb.
     * @return Value of BackWriteKb.
     */
    public double getBackWriteKb() {
        return m_BackWriteKb;
    }

    /**
     * Get the value of BackReadTime.
     * @return Value of BackReadTime.
     */
    public double getBackReadTime() {
        return m_BackReadTime;
    }

    /**
     * Get the value of BackWriteTime.
     * @return Value of BackWriteTime.
     */
    public double getBackWriteTime() {
        return m_BackWriteTime;
    }

    /**
     * Get the value of FrntReadNrmIo.
     * @return Value of FrntReadNrmIo.
     */
    public double getFrntReadNrmIo() {
        return m_FrntReadNrmIo;
    }

    /**
     * Get the value of FrntWriteNrmIo.
     * @return Value of FrntWriteNrmIo.
     */
    public double getFrntWriteNrmIo() {
        return m_FrntWriteNrmIo;
    }

    /**
     * Get the value of FrntReadSeqIo.
     * @return Value of FrntReadSeqIo.
     */
    public double getFrntReadSeqIo() {
        return m_FrntReadSeqIo;
    }

    /**
     * Get the value of FrntWriteSeqIo.
     * @return Value of FrntWriteSeqIo.
     */
    public double getFrntWriteSeqIo() {
        return m_FrntWriteSeqIo;
    }

    /**
     * Get the value of FrntReadNrmHits.
     * @return Value of FrntReadNrmHits.
     */
    public double getFrntReadNrmHits() {
        return m_FrntReadNrmHits;
    }

    /**
     * Get the value of FrntWriteNrmHits.
     * @return Value of FrntWriteNrmHits.
     */
    public double getFrntWriteNrmHits() {
        return m_FrntWriteNrmHits;
    }

    /**
     * Get the value of FrntReadSeqHits.
     * @return Value of FrntReadSeqHits.
     */
    public double getFrntReadSeqHits() {
        return m_FrntReadSeqHits;
    }

    /**
     * Get the value of FrntWriteSeqHits.
     * @return Value of FrntWriteSeqHits.
     */
    public double getFrntWriteSeqHits() {
        return m_FrntWriteSeqHits;
    }

    /**
     * Get the value of FrntReadKb.
     * @return Value of FrntReadKb.
     */
    public double getFrntReadKb() {
        return m_FrntReadKb;
    }

    /**
     * Get the value of FrntWriteKb.
     * @return Value of FrntWriteKb.
     */
    public double getFrntWriteKb() {
        return m_FrntWriteKb;
    }

    /**
     * Get the value of FrntReadTime.
     * @return Value of FrntReadTime.
     */
    public double getFrntReadTime() {
        return m_FrntReadTime;
    }

    /**
     * Get the value of FrntWriteTime.
     * @return Value of FrntWriteTime.
     */
    public double getFrntWriteTime() {
        return m_FrntWriteTime;
    }

    /**
     * Get the value of FrntD2cNrm.
     * @return Value of FrntD2cNrm.
     */
    public double getFrntD2cNrm() {
        return m_FrntD2cNrm;
    }

    /**
     * Get the value of FrntD2cSeq.
     * @return Value of FrntD2cSeq.
     */
    public double getFrntD2cSeq() {
        return m_FrntD2cSeq;
    }

    /**
     * Get the value of FrntC2d.
     * @return Value of FrntC2d.
     */
    public double getFrntC2d() {
        return m_FrntC2d;
    }

    /**
     * Get the value of FrntDfwNrmIo.
     * @return Value of FrntDfwNrmIo.
     */
    public double getFrntDfwNrmIo() {
        return m_FrntDfwNrmIo;
    }

    /**
     * Get the value of FrntDfwSeqIo.
     * @return Value of FrntDfwSeqIo.
     */
    public double getFrntDfwSeqIo() {
        return m_FrntDfwSeqIo;
    }

    /**
     * Get the value of FrntDelayIo.
     * @return Value of FrntDelayIo.
     */
    public double getFrntDelayIo() {
        return m_FrntDelayIo;
    }

    /**
     * Get the value of FrntRmr.
     * @return Value of FrntRmr.
     */
    public double getFrntRmr() {
        return m_FrntRmr;
    }

    /**
     * Get the value of FrntRmrHits.
     * @return Value of FrntRmrHits.
     */
    public double getFrntRmrHits() {
        return m_FrntRmrHits;
    }

    /**
     * Get the value of FrntQwp.
     * @return Value of FrntQwp.
     */
    public double getFrntQwp() {
        return m_FrntQwp;
    }

    /**
     * Get the value of MAvgHoldTime.
     * @return Value of MAvgHoldTime.
     */
    public short getMAvgHoldTime() {
        return m_MAvgHoldTime;
    }

    /**
     * Get the value of MUtilPerc.
     * @return Value of MUtilPerc.
     */
    public short getMUtilPerc() {
        return m_MUtilPerc;
    }

    /**
     * Get the value of FrntXrcXfrTrks.
     * @return Value of FrntXrcXfrTrks.
     */
    public double getFrntXrcXfrTrks() {
        return m_FrntXrcXfrTrks;
    }

    /**
     * Get the value of FrntHpfReadIo.
     * @return Value of FrntHpfReadIo.
     */
    public double getFrntHpfReadIo() {
        return m_FrntHpfReadIo;
    }

    /**
     * Get the value of FrntHpfWriteIo.
     * @return Value of FrntHpfWriteIo.
     */
    public double getFrntHpfWriteIo() {
        return m_FrntHpfWriteIo;
    }

    /**
     * Get the value of DevId.
     * @return Value of DevId.
     */
    public int getDevId() {
        return m_DevId;
    }

    /**
     * Set the value of TimeId.
     * @param TimeId Value to assign to TimeId.
     */
    public void setTimeId(int TimeId) {
        m_TimeId = TimeId;
    }

    /**
     * Set the value of SnapshotId.
     * @param SnapshotId Value to assign to SnapshotId.
     */
    public void setSnapshotId(int SnapshotId) {
        m_SnapshotId = SnapshotId;
    }

    /**
     * Set the value of ElementId.
     * @param ElementId Value to assign to ElementId.
     */
    public void setElementId(int ElementId) {
        m_ElementId = ElementId;
    }

    /**
     * Set the value of IntervalLen.
     * @param IntervalLen Value to assign to IntervalLen.
     */
    public void setIntervalLen(int IntervalLen) {
        m_IntervalLen = IntervalLen;
    }

    /**
     * Set the value of Zone.
     * @param Zone Value to assign to Zone.
     */
    public void setZone(short Zone) {
        m_Zone = Zone;
    }

    /**
     * Set the value of SampleTime.
     * @param SampleTime Value to assign to SampleTime.
     */
    public void setSampleTime(short SampleTime) {
        m_SampleTime = SampleTime;
    }

    /**
     * Set the value of SampleNum.
     * @param SampleNum Value to assign to SampleNum.
     */
    public void setSampleNum(short SampleNum) {
        m_SampleNum = SampleNum;
    }

    /**
     * Set the value of RecId.
     * @param RecId Value to assign to RecId.
     */
    public void setRecId(int RecId) {
        m_RecId = RecId;
    }

    /**
     * Set the value of NumArrays.
     * @param NumArrays Value to assign to NumArrays.
     */
    public void setNumArrays(short NumArrays) {
        m_NumArrays = NumArrays;
    }

    /**
     * Set the value of NumVols.
     * @param NumVols Value to assign to NumVols.
     */
    public void setNumVols(int NumVols) {
        m_NumVols = NumVols;
    }

    /**
     * Set the value of BackReadIo.
     * @param BackReadIo Value to assign to BackReadIo.
     */
    public void setBackReadIo(double BackReadIo) {
        m_BackReadIo = BackReadIo;
    }

    /**
     * Set the value of BackWriteIo.
     * @param BackWriteIo Value to assign to BackWriteIo.
     */
    public void setBackWriteIo(double BackWriteIo) {
        m_BackWriteIo = BackWriteIo;
    }

    /**
     * Set the value of BackReadKb.
     * @param BackReadKb Value to assign to BackReadKb.
     */
    public void setBackReadKb(double BackReadKb) {
        m_BackReadKb = BackReadKb;
    }

    /**
     * Set the value of BackWriteKb.
     * @param BackWriteKb Value to assign to BackWriteKb.
     */
    public void setBackWriteKb(double BackWriteKb) {
        m_BackWriteKb = BackWriteKb;
    }

    /**
     * Set the value of BackReadTime.
     * @param BackReadTime Value to assign to BackReadTime.
     */
    public void setBackReadTime(double BackReadTime) {
        m_BackReadTime = BackReadTime;
    }

    /**
     * Set the value of BackWriteTime.
     * @param BackWriteTime Value to assign to BackWriteTime.
     */
    public void setBackWriteTime(double BackWriteTime) {
        m_BackWriteTime = BackWriteTime;
    }

    /**
     * Set the value of FrntReadNrmIo.
     * @param FrntReadNrmIo Value to assign to FrntReadNrmIo.
     */
    public void setFrntReadNrmIo(double FrntReadNrmIo) {
        m_FrntReadNrmIo = FrntReadNrmIo;
    }

    /**
     * Set the value of FrntWriteNrmIo.
     * @param FrntWriteNrmIo Value to assign to FrntWriteNrmIo.
     */
    public void setFrntWriteNrmIo(double FrntWriteNrmIo) {
        m_FrntWriteNrmIo = FrntWriteNrmIo;
    }

    /**
     * Set the value of FrntReadSeqIo.
     * @param FrntReadSeqIo Value to assign to FrntReadSeqIo.
     */
    public void setFrntReadSeqIo(double FrntReadSeqIo) {
        m_FrntReadSeqIo = FrntReadSeqIo;
    }

    /**
     * Set the value of FrntWriteSeqIo.
     * @param FrntWriteSeqIo Value to assign to FrntWriteSeqIo.
     */
    public void setFrntWriteSeqIo(double FrntWriteSeqIo) {
        m_FrntWriteSeqIo = FrntWriteSeqIo;
    }

    /**
     * Set the value of FrntReadNrmHits.
     * @param FrntReadNrmHits Value to assign to FrntReadNrmHits.
     */
    public void setFrntReadNrmHits(double FrntReadNrmHits) {
        m_FrntReadNrmHits = FrntReadNrmHits;
    }

    /**
     * Set the value of FrntWriteNrmHits.
     * @param FrntWriteNrmHits Value to assign to FrntWriteNrmHits.
     */
    public void setFrntWriteNrmHits(double FrntWriteNrmHits) {
        m_FrntWriteNrmHits = FrntWriteNrmHits;
    }

    /**
     * Set the value of FrntReadSeqHits.
     * @param FrntReadSeqHits Value to assign to FrntReadSeqHits.
     */
    public void setFrntReadSeqHits(double FrntReadSeqHits) {
        m_FrntReadSeqHits = FrntReadSeqHits;
    }

    /**
     * Set the value of FrntWriteSeqHits.
     * @param FrntWriteSeqHits Value to assign to FrntWriteSeqHits.
     */
    public void setFrntWriteSeqHits(double FrntWriteSeqHits) {
        m_FrntWriteSeqHits = FrntWriteSeqHits;
    }

    /**
     * Set the value of FrntReadKb.
     * @param FrntReadKb Value to assign to FrntReadKb.
     */
    public void setFrntReadKb(double FrntReadKb) {
        m_FrntReadKb = FrntReadKb;
    }

    /**
     * Set the value of FrntWriteKb.
     * @param FrntWriteKb Value to assign to FrntWriteKb.
     */
    public void setFrntWriteKb(double FrntWriteKb) {
        m_FrntWriteKb = FrntWriteKb;
    }

    /**
     * Set the value of FrntReadTime.
     * @param FrntReadTime Value to assign to FrntReadTime.
     */
    public void setFrntReadTime(double FrntReadTime) {
        m_FrntReadTime = FrntReadTime;
    }

    /**
     * Set the value of FrntWriteTime.
     * @param FrntWriteTime Value to assign to FrntWriteTime.
     */
    public void setFrntWriteTime(double FrntWriteTime) {
        m_FrntWriteTime = FrntWriteTime;
    }

    /**
     * Set the value of FrntD2cNrm.
     * @param FrntD2cNrm Value to assign to FrntD2cNrm.
     */
    public void setFrntD2cNrm(double FrntD2cNrm) {
        m_FrntD2cNrm = FrntD2cNrm;
    }

    /**
     * Set the value of FrntD2cSeq.
     * @param FrntD2cSeq Value to assign to FrntD2cSeq.
     */
    public void setFrntD2cSeq(double FrntD2cSeq) {
        m_FrntD2cSeq = FrntD2cSeq;
    }

    /**
     * Set the value of FrntC2d.
     * @param FrntC2d Value to assign to FrntC2d.
     */
    public void setFrntC2d(double FrntC2d) {
        m_FrntC2d = FrntC2d;
    }

    /**
     * Set the value of FrntDfwNrmIo.
     * @param FrntDfwNrmIo Value to assign to FrntDfwNrmIo.
     */
    public void setFrntDfwNrmIo(double FrntDfwNrmIo) {
        m_FrntDfwNrmIo = FrntDfwNrmIo;
    }

    /**
     * Set the value of FrntDfwSeqIo.
     * @param FrntDfwSeqIo Value to assign to FrntDfwSeqIo.
     */
    public void setFrntDfwSeqIo(double FrntDfwSeqIo) {
        m_FrntDfwSeqIo = FrntDfwSeqIo;
    }

    /**
     * Set the value of FrntDelayIo.
     * @param FrntDelayIo Value to assign to FrntDelayIo.
     */
    public void setFrntDelayIo(double FrntDelayIo) {
        m_FrntDelayIo = FrntDelayIo;
    }

    /**
     * Set the value of FrntRmr.
     * @param FrntRmr Value to assign to FrntRmr.
     */
    public void setFrntRmr(double FrntRmr) {
        m_FrntRmr = FrntRmr;
    }

    /**
     * Set the value of FrntRmrHits.
     * @param FrntRmrHits Value to assign to FrntRmrHits.
     */
    public void setFrntRmrHits(double FrntRmrHits) {
        m_FrntRmrHits = FrntRmrHits;
    }

    /**
     * Set the value of FrntQwp.
     * @param FrntQwp Value to assign to FrntQwp.
     */
    public void setFrntQwp(double FrntQwp) {
        m_FrntQwp = FrntQwp;
    }

    /**
     * Set the value of MAvgHoldTime.
     * @param MAvgHoldTime Value to assign to MAvgHoldTime.
     */
    public void setMAvgHoldTime(short MAvgHoldTime) {
        m_MAvgHoldTime = MAvgHoldTime;
    }

    /**
     * Set the value of MUtilPerc.
     * @param MUtilPerc Value to assign to MUtilPerc.
     */
    public void setMUtilPerc(short MUtilPerc) {
        m_MUtilPerc = MUtilPerc;
    }

    /**
     * Set the value of FrntXrcXfrTrks.
     * @param FrntXrcXfrTrks Value to assign to FrntXrcXfrTrks.
     */
    public void setFrntXrcXfrTrks(double FrntXrcXfrTrks) {
        m_FrntXrcXfrTrks = FrntXrcXfrTrks;
    }

    /**
     * Set the value of FrntHpfReadIo.
     * @param FrntHpfReadIo Value to assign to FrntHpfReadIo.
     */
    public void setFrntHpfReadIo(double FrntHpfReadIo) {
        m_FrntHpfReadIo = FrntHpfReadIo;
    }

    /**
     * Set the value of FrntHpfWriteIo.
     * @param FrntHpfWriteIo Value to assign to FrntHpfWriteIo.
     */
    public void setFrntHpfWriteIo(double FrntHpfWriteIo) {
        m_FrntHpfWriteIo = FrntHpfWriteIo;
    }

    /**
     * Set the value of DevId.
     * @param DevId Value to assign to DevId.
     */
    public void setDevId(int DevId) {
        m_DevId = DevId;
    }

    /**
     * Spits the contents of this structure to a string.
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Columns are written in declaration order, one "NAME:" label, two tabs and the value per
        // line. Fields still holding the clear() markers print those raw numbers, for example
        // -2147483648 or 4.9E-324.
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
        // Short values are appended as numbers, so the marker shows as -32768.
        output.append("ZONE:\t\t");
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
        output.append("NUM_ARRAYS:\t\t");
        output.append(getNumArrays());
        output.append("\n");
        output.append("NUM_VOLS:\t\t");
        output.append(getNumVols());
        output.append("\n");
        output.append("BACK_READ_IO:\t\t");
        output.append(getBackReadIo());
        output.append("\n");
        output.append("BACK_WRITE_IO:\t\t");
        output.append(getBackWriteIo());
        output.append("\n");
        output.append("BACK_READ_KB:\t\t");
        output.append(getBackReadKb());
        output.append("\n");
        output.append("BACK_WRITE_KB:\t\t");
        output.append(getBackWriteKb());
        output.append("\n");
        output.append("BACK_READ_TIME:\t\t");
        output.append(getBackReadTime());
        output.append("\n");
        output.append("BACK_WRITE_TIME:\t\t");
        output.append(getBackWriteTime());
        output.append("\n");
        output.append("FRNT_READ_NRM_IO:\t\t");
        output.append(getFrntReadNrmIo());
        output.append("\n");
        output.append("FRNT_WRITE_NRM_IO:\t\t");
        output.append(getFrntWriteNrmIo());
        output.append("\n");
        output.append("FRNT_READ_SEQ_IO:\t\t");
        output.append(getFrntReadSeqIo());
        output.append("\n");
        output.append("FRNT_WRITE_SEQ_IO:\t\t");
        output.append(getFrntWriteSeqIo());
        output.append("\n");
        output.append("FRNT_READ_NRM_HITS:\t\t");
        output.append(getFrntReadNrmHits());
        output.append("\n");
        output.append("FRNT_WRITE_NRM_HITS:\t\t");
        output.append(getFrntWriteNrmHits());
        output.append("\n");
        output.append("FRNT_READ_SEQ_HITS:\t\t");
        output.append(getFrntReadSeqHits());
        output.append("\n");
        output.append("FRNT_WRITE_SEQ_HITS:\t\t");
        output.append(getFrntWriteSeqHits());
        output.append("\n");
        output.append("FRNT_READ_KB:\t\t");
        output.append(getFrntReadKb());
        output.append("\n");
        output.append("FRNT_WRITE_KB:\t\t");
        output.append(getFrntWriteKb());
        output.append("\n");
        output.append("FRNT_READ_TIME:\t\t");
        output.append(getFrntReadTime());
        output.append("\n");
        output.append("FRNT_WRITE_TIME:\t\t");
        output.append(getFrntWriteTime());
        output.append("\n");
        output.append("FRNT_D2C_NRM:\t\t");
        output.append(getFrntD2cNrm());
        output.append("\n");
        output.append("FRNT_D2C_SEQ:\t\t");
        output.append(getFrntD2cSeq());
        output.append("\n");
        output.append("FRNT_C2D:\t\t");
        output.append(getFrntC2d());
        output.append("\n");
        output.append("FRNT_DFW_NRM_IO:\t\t");
        output.append(getFrntDfwNrmIo());
        output.append("\n");
        output.append("FRNT_DFW_SEQ_IO:\t\t");
        output.append(getFrntDfwSeqIo());
        output.append("\n");
        output.append("FRNT_DELAY_IO:\t\t");
        output.append(getFrntDelayIo());
        output.append("\n");
        output.append("FRNT_RMR:\t\t");
        output.append(getFrntRmr());
        output.append("\n");
        output.append("FRNT_RMR_HITS:\t\t");
        output.append(getFrntRmrHits());
        output.append("\n");
        output.append("FRNT_QWP:\t\t");
        output.append(getFrntQwp());
        output.append("\n");
        output.append("M_AVG_HOLD_TIME:\t\t");
        output.append(getMAvgHoldTime());
        output.append("\n");
        output.append("M_UTIL_PERC:\t\t");
        output.append(getMUtilPerc());
        output.append("\n");
        output.append("FRNT_XRC_XFR_TRKS:\t\t");
        output.append(getFrntXrcXfrTrks());
        output.append("\n");
        output.append("FRNT_HPF_READ_IO:\t\t");
        output.append(getFrntHpfReadIo());
        output.append("\n");
        output.append("FRNT_HPF_WRITE_IO:\t\t");
        output.append(getFrntHpfWriteIo());
        output.append("\n");
        // Every line ends with a newline, including the last, so the result always ends in "\n".
        output.append("DEV_ID:\t\t");
        output.append(getDevId());
        output.append("\n");

        return output.toString();
    }

    /**
     * Set the values of the column variables to something that identifies them as unchanged.
     */
    public void clear() {
        // Integer and Short fields are cleared to their most negative value, so a real column
        // value equal to that minimum cannot be told apart from "unchanged".
        m_TimeId = Integer.MIN_VALUE;
        m_SnapshotId = Integer.MIN_VALUE;
        m_ElementId = Integer.MIN_VALUE;
        m_IntervalLen = Integer.MIN_VALUE;
        // The SMALLINT columns use Short.MIN_VALUE (-32768) as their marker, matching the short
        // field type rather than int.
        m_Zone = Short.MIN_VALUE;
        m_SampleTime = Short.MIN_VALUE;
        m_SampleNum = Short.MIN_VALUE;
        m_RecId = Integer.MIN_VALUE;
        m_NumArrays = Short.MIN_VALUE;
        m_NumVols = Integer.MIN_VALUE;
        // Double.MIN_VALUE is the smallest positive double (about 4.9E-324), not the most negative
        // one. Code that tests a double column for "unchanged" must compare against exactly this
        // value, not against a negative bound.
        m_BackReadIo = Double.MIN_VALUE;
        m_BackWriteIo = Double.MIN_VALUE;
        m_BackReadKb = Double.MIN_VALUE;
        m_BackWriteKb = Double.MIN_VALUE;
        m_BackReadTime = Double.MIN_VALUE;
        m_BackWriteTime = Double.MIN_VALUE;
        m_FrntReadNrmIo = Double.MIN_VALUE;
        m_FrntWriteNrmIo = Double.MIN_VALUE;
        m_FrntReadSeqIo = Double.MIN_VALUE;
        m_FrntWriteSeqIo = Double.MIN_VALUE;
        m_FrntReadNrmHits = Double.MIN_VALUE;
        m_FrntWriteNrmHits = Double.MIN_VALUE;
        m_FrntReadSeqHits = Double.MIN_VALUE;
        m_FrntWriteSeqHits = Double.MIN_VALUE;
        m_FrntReadKb = Double.MIN_VALUE;
        m_FrntWriteKb = Double.MIN_VALUE;
        m_FrntReadTime = Double.MIN_VALUE;
        m_FrntWriteTime = Double.MIN_VALUE;
        m_FrntD2cNrm = Double.MIN_VALUE;
        m_FrntD2cSeq = Double.MIN_VALUE;
        m_FrntC2d = Double.MIN_VALUE;
        m_FrntDfwNrmIo = Double.MIN_VALUE;
        m_FrntDfwSeqIo = Double.MIN_VALUE;
        m_FrntDelayIo = Double.MIN_VALUE;
        m_FrntRmr = Double.MIN_VALUE;
        m_FrntRmrHits = Double.MIN_VALUE;
        m_FrntQwp = Double.MIN_VALUE;
        // These two are SMALLINT columns between DOUBLE ones, so they take the short marker; keep
        // this in step with the types registered in the static block.
        m_MAvgHoldTime = Short.MIN_VALUE;
        m_MUtilPerc = Short.MIN_VALUE;
        m_FrntXrcXfrTrks = Double.MIN_VALUE;
        m_FrntHpfReadIo = Double.MIN_VALUE;
        m_FrntHpfWriteIo = Double.MIN_VALUE;
        // Every field declared above is reset here. A new column needs its own line, or it keeps
        // its previous value after clear().
        m_DevId = Integer.MIN_VALUE;

    }
    
    /**
     * Returns the name of the table.
     */
    public static String getTablename() {
        // This is the same name stamped into every ColumnInfo in the map.
        return TABLE_NM;
    }

    /**
     * Returns the column information for the given column name, or null if unknown.
     */
    public static ColumnInfo getColumnInfo(String colName) {
        // The map is keyed by the exact column-name strings, so lookups are case-sensitive.
        // Hashtable throws NullPointerException for a null key rather than returning null.
        return (ColumnInfo)m_colList.get(colName);
    }

    /**
     * Returns a copy of the column map, keyed by column name.
     */
    public static Hashtable getColumns() {
        // Hashtable.clone is shallow. Callers can add or remove entries without touching the
        // shared map, but the ColumnInfo objects inside are the same instances the table uses.
        return (Hashtable)m_colList.clone();
    }
    


}
