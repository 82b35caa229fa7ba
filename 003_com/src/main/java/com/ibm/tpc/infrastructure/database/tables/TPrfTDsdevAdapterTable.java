package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Row of the T_PRF_T_DSDEV_ADAPTER table. Must be subclassed.
 */
abstract public class TPrfTDsdevAdapterTable extends DBTable
{
   /**
    * TABLE_NM is stamped into every ColumnInfo with setTableName and is returned by getTablename,
    * so renaming the table here changes both places.
    */
   protected static final String TABLE_NM= "T_PRF_T_DSDEV_ADAPTER";

   /**
    * m_colList is static, so every instance of every subclass shares this one column map. It is
    * written only by the static block below and is then read through getColumnInfo and getColumns.
    * The raw Hashtable holds String keys and ColumnInfo values; the casts in the accessors rely on
    * that.
    */
   private static Hashtable m_colList= new Hashtable();

   /**
    * Until clear() runs, or a setter is called, the fields hold Java defaults of 0 and 0.0, not
    * the sentinels that clear() writes. A new row and a cleared row therefore look different to
    * any code that tests for unset values.
    */
   protected int m_TimeId;
   protected int m_SnapshotId;
   protected int m_ElementId;
   protected int m_IntervalLen;
   protected short m_Zone;
   protected short m_SampleTime;
   protected short m_SampleNum;
   protected int m_RecId;
   /**
    * NUM_ARRAYS is a short and SMALLINT while NUM_VOLS is an int and INTEGER. Values copied
    * between the two need an explicit narrowing cast, which silently wraps anything above 32767.
    */
   protected short m_NumArrays;
   protected int m_NumVols;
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
   /**
    * This is the only non-key measurement held as a short. All the other measurements are doubles,
    * so this field's cleared value is -32768 rather than Double.MIN_VALUE.
    */
   protected short m_MUtilPerc;
   protected double m_FrntXrcXfrTrks;
   protected double m_FrntHpfReadIo;
   protected double m_FrntHpfWriteIo;
   protected int m_DevId;


/**
 * These constants are the exact column names used as keys in m_colList and passed to setName. The
 * toString labels repeat them as literals, so a rename has to be made in all three places.
 */
static final public String TIME_ID= "TIME_ID";
static final public String SNAPSHOT_ID= "SNAPSHOT_ID";
static final public String ELEMENT_ID= "ELEMENT_ID";
static final public String INTERVAL_LEN= "INTERVAL_LEN";
static final public String ZONE= "ZONE";
static final public String SAMPLE_TIME= "SAMPLE_TIME";
static final public String SAMPLE_NUM= "SAMPLE_NUM";
static final public String REC_ID= "REC_ID";
static final public String NUM_ARRAYS= "NUM_ARRAYS";
static final public String NUM_VOLS= "NUM_VOLS";
static final public String BACK_READ_IO= "BACK_READ_IO";
static final public String BACK_WRITE_IO= "BACK_WRITE_IO";
static final public String BACK_READ_KB= "BACK_READ_KB";
static final public String BACK_WRITE_KB= "BACK_WRITE_KB";
static final public String BACK_READ_TIME= "BACK_READ_TIME";
static final public String BACK_WRITE_TIME= "BACK_WRITE_TIME";
static final public String FRNT_READ_NRM_IO= "FRNT_READ_NRM_IO";
static final public String FRNT_WRITE_NRM_IO= "FRNT_WRITE_NRM_IO";
static final public String FRNT_READ_SEQ_IO= "FRNT_READ_SEQ_IO";
static final public String FRNT_WRITE_SEQ_IO= "FRNT_WRITE_SEQ_IO";
static final public String FRNT_READ_NRM_HITS= "FRNT_READ_NRM_HITS";
static final public String FRNT_WRITE_NRM_HITS= "FRNT_WRITE_NRM_HITS";
static final public String FRNT_READ_SEQ_HITS= "FRNT_READ_SEQ_HITS";
static final public String FRNT_WRITE_SEQ_HITS= "FRNT_WRITE_SEQ_HITS";
static final public String FRNT_READ_KB= "FRNT_READ_KB";
static final public String FRNT_WRITE_KB= "FRNT_WRITE_KB";
static final public String FRNT_READ_TIME= "FRNT_READ_TIME";
static final public String FRNT_WRITE_TIME= "FRNT_WRITE_TIME";
static final public String FRNT_D2C_NRM= "FRNT_D2C_NRM";
static final public String FRNT_D2C_SEQ= "FRNT_D2C_SEQ";
static final public String FRNT_C2D= "FRNT_C2D";
static final public String FRNT_DFW_NRM_IO= "FRNT_DFW_NRM_IO";
static final public String FRNT_DFW_SEQ_IO= "FRNT_DFW_SEQ_IO";
static final public String FRNT_DELAY_IO= "FRNT_DELAY_IO";
static final public String FRNT_RMR= "FRNT_RMR";
static final public String FRNT_RMR_HITS= "FRNT_RMR_HITS";
static final public String FRNT_QWP= "FRNT_QWP";
/**
 * The name M_UTIL_PERC begins with "M_" like the member-field prefix, but here it is a column
 * name. Its field is m_MUtilPerc, a short registered as SMALLINT.
 */
static final public String M_UTIL_PERC= "M_UTIL_PERC";
static final public String FRNT_XRC_XFR_TRKS= "FRNT_XRC_XFR_TRKS";
static final public String FRNT_HPF_READ_IO= "FRNT_HPF_READ_IO";
static final public String FRNT_HPF_WRITE_IO= "FRNT_HPF_WRITE_IO";
static final public String DEV_ID= "DEV_ID";

/**
 * Gets the value of TimeId
 *
 * @return the value of TimeId
 */
public int getTimeId()
{
   return m_TimeId;
}

/**
 * Gets the value of SnapshotId
 *
 * @return the value of SnapshotId
 */
public int getSnapshotId()
{
   return m_SnapshotId;
}

/**
 * Gets the value of ElementId
 *
 * @return the value of ElementId
 */
public int getElementId()
{
   return m_ElementId;
}

/**
 * Gets the value of IntervalLen
 *
 * @return the value of IntervalLen
 */
public int getIntervalLen()
{
   return m_IntervalLen;
}

/**
 * Gets the value of Zone
 *
 * @return the value of Zone
 */
public short getZone()
{
   return m_Zone;
}

/**
 * Gets the value of SampleTime
 *
 * @return the value of SampleTime
 */
public short getSampleTime()
{
   return m_SampleTime;
}

/**
 * Gets the value of SampleNum
 *
 * @return the value of SampleNum
 */
public short getSampleNum()
{
   return m_SampleNum;
}

/**
 * Gets the value of RecId
 *
 * @return the value of RecId
 */
public int getRecId()
{
   return m_RecId;
}

/**
 * Gets the value of NumArrays
 *
 * @return the value of NumArrays
 */
public short getNumArrays()
{
   return m_NumArrays;
}

/**
 * Gets the value of NumVols
 *
 * @return the value of NumVols
 */
public int getNumVols()
{
   return m_NumVols;
}

/**
 * Gets the value of BackReadIo
 *
 * @return the value of BackReadIo
 */
public double getBackReadIo()
{
   return m_BackReadIo;
}

/**
 * Gets the value of BackWriteIo
 *
 * @return the value of BackWriteIo
 */
public double getBackWriteIo()
{
   return m_BackWriteIo;
}

/**
 * Gets the value of BackReadKb
 *
 * @return the value of BackReadKb
 */
public double getBackReadKb()
{
   return m_BackReadKb;
}

/**
 * Gets the value of BackWriteKb
 *
 * @return the value of BackWriteKb
 */
public double getBackWriteKb()
{
   return m_BackWriteKb;
}

/**
 * Gets the value of BackReadTime
 *
 * @return the value of BackReadTime
 */
public double getBackReadTime()
{
   return m_BackReadTime;
}

/**
 * Gets the value of BackWriteTime
 *
 * @return the value of BackWriteTime
 */
public double getBackWriteTime()
{
   return m_BackWriteTime;
}

/**
 * Gets the value of FrntReadNrmIo
 *
 * @return the value of FrntReadNrmIo
 */
public double getFrntReadNrmIo()
{
   return m_FrntReadNrmIo;
}

/**
 * Gets the value of FrntWriteNrmIo
 *
 * @return the value of FrntWriteNrmIo
 */
public double getFrntWriteNrmIo()
{
   return m_FrntWriteNrmIo;
}

/**
 * Gets the value of FrntReadSeqIo
 *
 * @return the value of FrntReadSeqIo
 */
public double getFrntReadSeqIo()
{
   return m_FrntReadSeqIo;
}

/**
 * Gets the value of FrntWriteSeqIo
 *
 * @return the value of FrntWriteSeqIo
 */
public double getFrntWriteSeqIo()
{
   return m_FrntWriteSeqIo;
}

/**
 * Gets the value of FrntReadNrmHits
 *
 * @return the value of FrntReadNrmHits
 */
public double getFrntReadNrmHits()
{
   return m_FrntReadNrmHits;
}

/**
 * Gets the value of FrntWriteNrmHits
 *
 * @return the value of FrntWriteNrmHits
 */
public double getFrntWriteNrmHits()
{
   return m_FrntWriteNrmHits;
}

/**
 * Gets the value of FrntReadSeqHits
 *
 * @return the value of FrntReadSeqHits
 */
public double getFrntReadSeqHits()
{
   return m_FrntReadSeqHits;
}

/**
 * Gets the value of FrntWriteSeqHits
 *
 * @return the value of FrntWriteSeqHits
 */
public double getFrntWriteSeqHits()
{
   return m_FrntWriteSeqHits;
}

/**
 * Gets the value of FrntReadKb
 *
 * @return the value of FrntReadKb
 */
public double getFrntReadKb()
{
   return m_FrntReadKb;
}

/**
 * Gets the value of FrntWriteKb
 *
 * @return the value of FrntWriteKb
 */
public double getFrntWriteKb()
{
   return m_FrntWriteKb;
}

/**
 * Gets the value of FrntReadTime
 *
 * @return the value of FrntReadTime
 */
public double getFrntReadTime()
{
   return m_FrntReadTime;
}

/**
 * Gets the value of FrntWriteTime
 *
 * @return the value of FrntWriteTime
 */
public double getFrntWriteTime()
{
   return m_FrntWriteTime;
}

/**
 * Gets the value of FrntD2cNrm
 *
 * @return the value of FrntD2cNrm
 */
public double getFrntD2cNrm()
{
   return m_FrntD2cNrm;
}

/**
 * Gets the value of FrntD2cSeq
 *
 * @return the value of FrntD2cSeq
 */
public double getFrntD2cSeq()
{
   return m_FrntD2cSeq;
}

/**
 * Gets the value of FrntC2d
 *
 * @return the value of FrntC2d
 */
public double getFrntC2d()
{
   return m_FrntC2d;
}

/**
 * Gets the value of FrntDfwNrmIo
 *
 * @return the value of FrntDfwNrmIo
 */
public double getFrntDfwNrmIo()
{
   return m_FrntDfwNrmIo;
}

/**
 * Gets the value of FrntDfwSeqIo
 *
 * @return the value of FrntDfwSeqIo
 */
public double getFrntDfwSeqIo()
{
   return m_FrntDfwSeqIo;
}

/**
 * Gets the value of FrntDelayIo
 *
 * @return the value of FrntDelayIo
 */
public double getFrntDelayIo()
{
   return m_FrntDelayIo;
}

/**
 * Gets the value of FrntRmr
 *
 * @return the value of FrntRmr
 */
public double getFrntRmr()
{
   return m_FrntRmr;
}

/**
 * Gets the value of FrntRmrHits
 *
 * @return the value of FrntRmrHits
 */
public double getFrntRmrHits()
{
   return m_FrntRmrHits;
}

/**
 * Gets the value of FrntQwp
 *
 * @return the value of FrntQwp
 */
public double getFrntQwp()
{
   return m_FrntQwp;
}

/**
 * Gets the value of MUtilPerc
 *
 * @return the value of MUtilPerc
 */
public short getMUtilPerc()
{
   return m_MUtilPerc;
}

/**
 * Gets the value of FrntXrcXfrTrks
 *
 * @return the value of FrntXrcXfrTrks
 */
public double getFrntXrcXfrTrks()
{
   return m_FrntXrcXfrTrks;
}

/**
 * Gets the value of FrntHpfReadIo
 *
 * @return the value of FrntHpfReadIo
 */
public double getFrntHpfReadIo()
{
   return m_FrntHpfReadIo;
}

/**
 * Gets the value of FrntHpfWriteIo
 *
 * @return the value of FrntHpfWriteIo
 */
public double getFrntHpfWriteIo()
{
   return m_FrntHpfWriteIo;
}

/**
 * Gets the value of DevId
 *
 * @return the value of DevId
 */
public int getDevId()
{
   return m_DevId;
}

/**
 * Sets the value of TimeId
 *
 * @param TimeId the value to set TimeId to
 */
public void setTimeId(int TimeId)
{
   m_TimeId= TimeId;
}

/**
 * Sets the value of SnapshotId
 *
 * @param SnapshotId the value to set SnapshotId to
 */
public void setSnapshotId(int SnapshotId)
{
   m_SnapshotId= SnapshotId;
}

/**
 * Sets the value of ElementId
 *
 * @param ElementId the value to set ElementId to
 */
public void setElementId(int ElementId)
{
   m_ElementId= ElementId;
}

/**
 * Sets the value of IntervalLen
 *
 * @param IntervalLen the value to set IntervalLen to
 */
public void setIntervalLen(int IntervalLen)
{
   m_IntervalLen= IntervalLen;
}

/**
 * Sets the value of Zone
 *
 * @param Zone the value to set Zone to
 */
public void setZone(short Zone)
{
   m_Zone= Zone;
}

/**
 * Sets the value of SampleTime
 *
 * @param SampleTime the value to set SampleTime to
 */
public void setSampleTime(short SampleTime)
{
   m_SampleTime= SampleTime;
}

/**
 * Sets the value of SampleNum
 *
 * @param SampleNum the value to set SampleNum to
 */
public void setSampleNum(short SampleNum)
{
   m_SampleNum= SampleNum;
}

/**
 * Sets the value of RecId
 *
 * @param RecId the value to set RecId to
 */
public void setRecId(int RecId)
{
   m_RecId= RecId;
}

/**
 * Sets the value of NumArrays
 *
 * @param NumArrays the value to set NumArrays to
 */
public void setNumArrays(short NumArrays)
{
   m_NumArrays= NumArrays;
}

/**
 * Sets the value of NumVols
 *
 * @param NumVols the value to set NumVols to
 */
public void setNumVols(int NumVols)
{
   m_NumVols= NumVols;
}

/**
 * Sets the value of BackReadIo
 *
 * @param BackReadIo the value to set BackReadIo to
 */
public void setBackReadIo(double BackReadIo)
{
   m_BackReadIo= BackReadIo;
}

/**
 * Sets the value of BackWriteIo
 *
 * @param BackWriteIo the value to set BackWriteIo to
 */
public void setBackWriteIo(double BackWriteIo)
{
   m_BackWriteIo= BackWriteIo;
}

/**
 * Sets the value of BackReadKb
 *
 * @param BackReadKb the value to set BackReadKb to
 */
public void setBackReadKb(double BackReadKb)
{
   m_BackReadKb= BackReadKb;
}

/**
 * Sets the value of BackWriteKb
 *
 * @param BackWriteKb the value to set BackWriteKb to
 */
public void setBackWriteKb(double BackWriteKb)
{
   m_BackWriteKb= BackWriteKb;
}

/**
 * Sets the value of BackReadTime
 *
 * @param BackReadTime the value to set BackReadTime to
 */
public void setBackReadTime(double BackReadTime)
{
   m_BackReadTime= BackReadTime;
}

/**
 * Sets the value of BackWriteTime
 *
 * @param BackWriteTime the value to set BackWriteTime to
 */
public void setBackWriteTime(double BackWriteTime)
{
   m_BackWriteTime= BackWriteTime;
}

/**
 * Sets the value of FrntReadNrmIo
 *
 * @param FrntReadNrmIo the value to set FrntReadNrmIo to
 */
public void setFrntReadNrmIo(double FrntReadNrmIo)
{
   m_FrntReadNrmIo= FrntReadNrmIo;
}

/**
 * Sets the value of FrntWriteNrmIo
 *
 * @param FrntWriteNrmIo the value to set FrntWriteNrmIo to
 */
public void setFrntWriteNrmIo(double FrntWriteNrmIo)
{
   m_FrntWriteNrmIo= FrntWriteNrmIo;
}

/**
 * Sets the value of FrntReadSeqIo
 *
 * @param FrntReadSeqIo the value to set FrntReadSeqIo to
 */
public void setFrntReadSeqIo(double FrntReadSeqIo)
{
   m_FrntReadSeqIo= FrntReadSeqIo;
}

/**
 * Sets the value of FrntWriteSeqIo
 *
 * @param FrntWriteSeqIo the value to set FrntWriteSeqIo to
 */
public void setFrntWriteSeqIo(double FrntWriteSeqIo)
{
   m_FrntWriteSeqIo= FrntWriteSeqIo;
}

/**
 * Sets the value of FrntReadNrmHits
 *
 * @param FrntReadNrmHits the value to set FrntReadNrmHits to
 */
public void setFrntReadNrmHits(double FrntReadNrmHits)
{
   m_FrntReadNrmHits= FrntReadNrmHits;
}

/**
 * Sets the value of FrntWriteNrmHits
 *
 * @param FrntWriteNrmHits the value to set FrntWriteNrmHits to
 */
public void setFrntWriteNrmHits(double FrntWriteNrmHits)
{
   m_FrntWriteNrmHits= FrntWriteNrmHits;
}

/**
 * Sets the value of FrntReadSeqHits
 *
 * @param FrntReadSeqHits the value to set FrntReadSeqHits to
 */
public void setFrntReadSeqHits(double FrntReadSeqHits)
{
   m_FrntReadSeqHits= FrntReadSeqHits;
}

/**
 * Sets the value of FrntWriteSeqHits
 *
 * @param FrntWriteSeqHits the value to set FrntWriteSeqHits to
 */
public void setFrntWriteSeqHits(double FrntWriteSeqHits)
{
   m_FrntWriteSeqHits= FrntWriteSeqHits;
}

/**
 * Sets the value of FrntReadKb
 *
 * @param FrntReadKb the value to set FrntReadKb to
 */
public void setFrntReadKb(double FrntReadKb)
{
   m_FrntReadKb= FrntReadKb;
}

/**
 * Sets the value of FrntWriteKb
 *
 * @param FrntWriteKb the value to set FrntWriteKb to
 */
public void setFrntWriteKb(double FrntWriteKb)
{
   m_FrntWriteKb= FrntWriteKb;
}

/**
 * Sets the value of FrntReadTime
 *
 * @param FrntReadTime the value to set FrntReadTime to
 */
public void setFrntReadTime(double FrntReadTime)
{
   m_FrntReadTime= FrntReadTime;
}

/**
 * Sets the value of FrntWriteTime
 *
 * @param FrntWriteTime the value to set FrntWriteTime to
 */
public void setFrntWriteTime(double FrntWriteTime)
{
   m_FrntWriteTime= FrntWriteTime;
}

/**
 * Sets the value of FrntD2cNrm
 *
 * @param FrntD2cNrm the value to set FrntD2cNrm to
 */
public void setFrntD2cNrm(double FrntD2cNrm)
{
   m_FrntD2cNrm= FrntD2cNrm;
}

/**
 * Sets the value of FrntD2cSeq
 *
 * @param FrntD2cSeq the value to set FrntD2cSeq to
 */
public void setFrntD2cSeq(double FrntD2cSeq)
{
   m_FrntD2cSeq= FrntD2cSeq;
}

/**
 * Sets the value of FrntC2d
 *
 * @param FrntC2d the value to set FrntC2d to
 */
public void setFrntC2d(double FrntC2d)
{
   m_FrntC2d= FrntC2d;
}

/**
 * Sets the value of FrntDfwNrmIo
 *
 * @param FrntDfwNrmIo the value to set FrntDfwNrmIo to
 */
public void setFrntDfwNrmIo(double FrntDfwNrmIo)
{
   m_FrntDfwNrmIo= FrntDfwNrmIo;
}

/**
 * Sets the value of FrntDfwSeqIo
 *
 * @param FrntDfwSeqIo the value to set FrntDfwSeqIo to
 */
public void setFrntDfwSeqIo(double FrntDfwSeqIo)
{
   m_FrntDfwSeqIo= FrntDfwSeqIo;
}

/**
 * Sets the value of FrntDelayIo
 *
 * @param FrntDelayIo the value to set FrntDelayIo to
 */
public void setFrntDelayIo(double FrntDelayIo)
{
   m_FrntDelayIo= FrntDelayIo;
}

/**
 * Sets the value of FrntRmr
 *
 * @param FrntRmr the value to set FrntRmr to
 */
public void setFrntRmr(double FrntRmr)
{
   m_FrntRmr= FrntRmr;
}

/**
 * Sets the value of FrntRmrHits
 *
 * @param FrntRmrHits the value to set FrntRmrHits to
 */
public void setFrntRmrHits(double FrntRmrHits)
{
   m_FrntRmrHits= FrntRmrHits;
}

/**
 * Sets the value of FrntQwp
 *
 * @param FrntQwp the value to set FrntQwp to
 */
public void setFrntQwp(double FrntQwp)
{
   m_FrntQwp= FrntQwp;
}

/**
 * Sets the value of MUtilPerc
 *
 * @param MUtilPerc the value to set MUtilPerc to
 */
public void setMUtilPerc(short MUtilPerc)
{
   m_MUtilPerc= MUtilPerc;
}

/**
 * Sets the value of FrntXrcXfrTrks
 *
 * @param FrntXrcXfrTrks the value to set FrntXrcXfrTrks to
 */
public void setFrntXrcXfrTrks(double FrntXrcXfrTrks)
{
   m_FrntXrcXfrTrks= FrntXrcXfrTrks;
}

/**
 * Sets the value of FrntHpfReadIo
 *
 * @param FrntHpfReadIo the value to set FrntHpfReadIo to
 */
public void setFrntHpfReadIo(double FrntHpfReadIo)
{
   m_FrntHpfReadIo= FrntHpfReadIo;
}

/**
 * Sets the value of FrntHpfWriteIo
 *
 * @param FrntHpfWriteIo the value to set FrntHpfWriteIo to
 */
public void setFrntHpfWriteIo(double FrntHpfWriteIo)
{
   m_FrntHpfWriteIo= FrntHpfWriteIo;
}

/**
 * Sets the value of DevId
 *
 * @param DevId the value to set DevId to
 */
public void setDevId(int DevId)
{
   m_DevId= DevId;
}


   /**
    * Lists each column name with its value, one per line
    * 
    * @return String
    */
   @Override
   public String toString()
   {
      // Each column is written as "NAME:\t\tvalue" followed by "\n", in declaration order, with a
      // trailing newline after DEV_ID. No values are omitted, so a row that has been cleared
      // prints the sentinels as they are. For example, a cleared TIME_ID prints -2147483648 and a
      // cleared double prints 4.9E-324.
      StringBuffer output= new StringBuffer();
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
  // The getters are called, rather than the fields being read directly, so a subclass that
  // overrides a getter changes what toString prints for that column.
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
  output.append("DEV_ID:\t\t");
  output.append(getDevId());
  output.append("\n");

      // The result always has exactly one line per column, 42 lines in total, whatever the field
      // values are.
      return output.toString();
   }

/**
 * Clears all the values from this row
 */
public void clear()
{
   // clear() marks every column as unset by writing the minimum value of its Java type, not zero:
   // Integer.MIN_VALUE for INTEGER columns and Short.MIN_VALUE for SMALLINT columns. Code that
   // reads a row after clear() must compare against these exact sentinels, so a real value equal
   // to a sentinel cannot be told apart from an unset one. Whenever a column's Java type changes,
   // the sentinel written here must change along with it.
   m_TimeId	=	Integer.MIN_VALUE;
   m_SnapshotId	=	Integer.MIN_VALUE;
   m_ElementId	=	Integer.MIN_VALUE;
   m_IntervalLen	=	Integer.MIN_VALUE;
   // ZONE, SAMPLE_TIME, SAMPLE_NUM, NUM_ARRAYS and M_UTIL_PERC are short fields and are registered
   // as SMALLINT in the static block. Their sentinel is Short.MIN_VALUE, which is -32768, and not
   // Integer.MIN_VALUE. Widening one of these to int means updating its field, getter, setter,
   // this line and its setDataType call together.
   m_Zone	=	Short.MIN_VALUE;
   m_SampleTime	=	Short.MIN_VALUE;
   m_SampleNum	=	Short.MIN_VALUE;
   m_RecId	=	Integer.MIN_VALUE;
   m_NumArrays	=	Short.MIN_VALUE;
   m_NumVols	=	Integer.MIN_VALUE;
   // Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not the most negative one.
   // The DOUBLE columns are therefore "cleared" to a tiny positive number rather than to a large
   // negative value like the integer columns are. A test such as value < 0 never detects a cleared
   // double, and summing cleared doubles gives a result that is almost zero, not an obviously
   // wrong one. Any check for an unset double has to compare with Double.MIN_VALUE exactly.
   m_BackReadIo	=	Double.MIN_VALUE;
   m_BackWriteIo	=	Double.MIN_VALUE;
   m_BackReadKb	=	Double.MIN_VALUE;
   m_BackWriteKb	=	Double.MIN_VALUE;
   m_BackReadTime	=	Double.MIN_VALUE;
   m_BackWriteTime	=	Double.MIN_VALUE;
   m_FrntReadNrmIo	=	Double.MIN_VALUE;
   m_FrntWriteNrmIo	=	Double.MIN_VALUE;
   m_FrntReadSeqIo	=	Double.MIN_VALUE;
   m_FrntWriteSeqIo	=	Double.MIN_VALUE;
   m_FrntReadNrmHits	=	Double.MIN_VALUE;
   m_FrntWriteNrmHits	=	Double.MIN_VALUE;
   m_FrntReadSeqHits	=	Double.MIN_VALUE;
   m_FrntWriteSeqHits	=	Double.MIN_VALUE;
   m_FrntReadKb	=	Double.MIN_VALUE;
   m_FrntWriteKb	=	Double.MIN_VALUE;
   m_FrntReadTime	=	Double.MIN_VALUE;
   m_FrntWriteTime	=	Double.MIN_VALUE;
   m_FrntD2cNrm	=	Double.MIN_VALUE;
   m_FrntD2cSeq	=	Double.MIN_VALUE;
   m_FrntC2d	=	Double.MIN_VALUE;
   m_FrntDfwNrmIo	=	Double.MIN_VALUE;
   m_FrntDfwSeqIo	=	Double.MIN_VALUE;
   m_FrntDelayIo	=	Double.MIN_VALUE;
   m_FrntRmr	=	Double.MIN_VALUE;
   m_FrntRmrHits	=	Double.MIN_VALUE;
   m_FrntQwp	=	Double.MIN_VALUE;
   m_MUtilPerc	=	Short.MIN_VALUE;
   m_FrntXrcXfrTrks	=	Double.MIN_VALUE;
   m_FrntHpfReadIo	=	Double.MIN_VALUE;
   m_FrntHpfWriteIo	=	Double.MIN_VALUE;
   m_DevId	=	Integer.MIN_VALUE;
}


   /**
    * getTablename is static and depends on no instance state, so it can be called before any row
    * object exists.
    */
   public static String getTablename()
   {
      return TABLE_NM;
   }

   public static ColumnInfo getColumnInfo(String colName)
   {
      // getColumnInfo returns null for a name that is not registered, and lookups are
      // case-sensitive. Callers should pass the public constants, for example
      // getColumnInfo(DEV_ID), rather than typed strings. The ColumnInfo returned is the shared
      // instance stored in the static map, so changing it affects every later lookup.
      return (ColumnInfo)m_colList.get(colName);
   }

   public static Hashtable getColumns()
   {
      // getColumns returns a shallow clone of the map. Callers can add or remove keys in the copy
      // without touching m_colList, but the ColumnInfo values are the same objects held in the
      // static map. The copy's iteration order is the Hashtable's hash order, not the order in
      // which the columns are declared here.
      return (Hashtable)m_colList.clone();
   }

   /**
    * The static block fills m_colList once, when the class is loaded, with one ColumnInfo per
    * column. Each entry is keyed by the same literal that its public name constant holds, such as
    * "TIME_ID" for TIME_ID. The literal passed to put, the one passed to setName and the constant
    * must stay identical. If they differ, getColumnInfo called with the constant returns null.
    */
   static
   {
      // A single colInfo variable is reused for every column, but each section calls new
      // ColumnInfo() before setting fields. Dropping that call would make every map entry point to
      // one object holding only the last column's settings, DEV_ID.
      ColumnInfo colInfo;

      //TIME_ID
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("TIME_ID");
      // The java.sql.Types code set here has to agree with the Java type of the matching field.
      // INTEGER goes with int fields, SMALLINT with short fields and DOUBLE with double fields, so
      // code that binds values by this type reads and writes the right width.
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put("TIME_ID", colInfo);
      //SNAPSHOT_ID
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("SNAPSHOT_ID");
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put("SNAPSHOT_ID", colInfo);
      //ELEMENT_ID
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("ELEMENT_ID");
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put("ELEMENT_ID", colInfo);
      //INTERVAL_LEN
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("INTERVAL_LEN");
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put("INTERVAL_LEN", colInfo);
      //ZONE
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("ZONE");
      colInfo.setDataType(java.sql.Types.SMALLINT);
      m_colList.put("ZONE", colInfo);
      //SAMPLE_TIME
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("SAMPLE_TIME");
      colInfo.setDataType(java.sql.Types.SMALLINT);
      m_colList.put("SAMPLE_TIME", colInfo);
      //SAMPLE_NUM
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("SAMPLE_NUM");
      colInfo.setDataType(java.sql.Types.SMALLINT);
      m_colList.put("SAMPLE_NUM", colInfo);
      //REC_ID
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("REC_ID");
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put("REC_ID", colInfo);
      //NUM_ARRAYS
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("NUM_ARRAYS");
      colInfo.setDataType(java.sql.Types.SMALLINT);
      m_colList.put("NUM_ARRAYS", colInfo);
      //NUM_VOLS
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("NUM_VOLS");
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put("NUM_VOLS", colInfo);
      //BACK_READ_IO
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("BACK_READ_IO");
      colInfo.setDataType(java.sql.Types.DOUBLE);
      m_colList.put("BACK_READ_IO", colInfo);
      //BACK_WRITE_IO
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("BACK_WRITE_IO");
      colInfo.setDataType(java.sql.Types.DOUBLE);
      m_colList.put("BACK_WRITE_IO", colInfo);
      //BACK_READ_KB
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("BACK_READ_KB");
      colInfo.setDataType(java.sql.Types.DOUBLE);
      m_colList.put("BACK_READ_KB", colInfo);
      //BACK_WRITE_KB
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("BACK_WRITE_KB");
      colInfo.setDataType(java.sql.Types.DOUBLE);
      m_colList.put("BACK_WRITE_KB", colInfo);
      //BACK_READ_TIME
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("BACK_READ_TIME");
      colInfo.setDataType(java.sql.Types.DOUBLE);
      m_colList.put("BACK_READ_TIME", colInfo);
      //BACK_WRITE_TIME
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("BACK_WRITE_TIME");
      colInfo.setDataType(java.sql.Types.DOUBLE);
      m_colList.put("BACK_WRITE_TIME", colInfo);
      //FRNT_READ_NRM_IO
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("FRNT_READ_NRM_IO");
      colInfo.setDataType(java.sql.Types.DOUBLE);
      m_colList.put("FRNT_READ_NRM_IO", colInfo);
      //FRNT_WRITE_NRM_IO
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("FRNT_WRITE_NRM_IO");
      colInfo.setDataType(java.sql.Types.DOUBLE);
      m_colList.put("FRNT_WRITE_NRM_IO", colInfo);
      //FRNT_READ_SEQ_IO
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("FRNT_READ_SEQ_IO");
      colInfo.setDataType(java.sql.Types.DOUBLE);
      m_colList.put("FRNT_READ_SEQ_IO", colInfo);
      //FRNT_WRITE_SEQ_IO
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("FRNT_WRITE_SEQ_IO");
      colInfo.setDataType(java.sql.Types.DOUBLE);
      m_colList.put("FRNT_WRITE_SEQ_IO", colInfo);
      //FRNT_READ_NRM_HITS
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("FRNT_READ_NRM_HITS");
      colInfo.setDataType(java.sql.Types.DOUBLE);
      m_colList.put("FRNT_READ_NRM_HITS", colInfo);
      //FRNT_WRITE_NRM_HITS
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("FRNT_WRITE_NRM_HITS");
      colInfo.setDataType(java.sql.Types.DOUBLE);
      m_colList.put("FRNT_WRITE_NRM_HITS", colInfo);
      //FRNT_READ_SEQ_HITS
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("FRNT_READ_SEQ_HITS");
      colInfo.setDataType(java.sql.Types.DOUBLE);
      m_colList.put("FRNT_READ_SEQ_HITS", colInfo);
      //FRNT_WRITE_SEQ_HITS
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("FRNT_WRITE_SEQ_HITS");
      colInfo.setDataType(java.sql.Types.DOUBLE);
      m_colList.put("FRNT_WRITE_SEQ_HITS", colInfo);
      //FRNT_READ_KB
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("FRNT_READ_KB");
      colInfo.setDataType(java.sql.Types.DOUBLE);
      m_colList.put("FRNT_READ_KB", colInfo);
      //FRNT_WRITE_KB
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("FRNT_WRITE_KB");
      colInfo.setDataType(java.sql.Types.DOUBLE);
      m_colList.put("FRNT_WRITE_KB", colInfo);
      //FRNT_READ_TIME
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("FRNT_READ_TIME");
      colInfo.setDataType(java.sql.Types.DOUBLE);
      m_colList.put("FRNT_READ_TIME", colInfo);
      //FRNT_WRITE_TIME
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("FRNT_WRITE_TIME");
      colInfo.setDataType(java.sql.Types.DOUBLE);
      m_colList.put("FRNT_WRITE_TIME", colInfo);
      //FRNT_D2C_NRM
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("FRNT_D2C_NRM");
      colInfo.setDataType(java.sql.Types.DOUBLE);
      m_colList.put("FRNT_D2C_NRM", colInfo);
      //FRNT_D2C_SEQ
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("FRNT_D2C_SEQ");
      colInfo.setDataType(java.sql.Types.DOUBLE);
      m_colList.put("FRNT_D2C_SEQ", colInfo);
      //FRNT_C2D
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("FRNT_C2D");
      colInfo.setDataType(java.sql.Types.DOUBLE);
      m_colList.put("FRNT_C2D", colInfo);
      //FRNT_DFW_NRM_IO
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("FRNT_DFW_NRM_IO");
      colInfo.setDataType(java.sql.Types.DOUBLE);
      m_colList.put("FRNT_DFW_NRM_IO", colInfo);
      //FRNT_DFW_SEQ_IO
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("FRNT_DFW_SEQ_IO");
      colInfo.setDataType(java.sql.Types.DOUBLE);
      m_colList.put("FRNT_DFW_SEQ_IO", colInfo);
      //FRNT_DELAY_IO
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("FRNT_DELAY_IO");
      colInfo.setDataType(java.sql.Types.DOUBLE);
      m_colList.put("FRNT_DELAY_IO", colInfo);
      //FRNT_RMR
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("FRNT_RMR");
      colInfo.setDataType(java.sql.Types.DOUBLE);
      m_colList.put("FRNT_RMR", colInfo);
      //FRNT_RMR_HITS
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("FRNT_RMR_HITS");
      colInfo.setDataType(java.sql.Types.DOUBLE);
      m_colList.put("FRNT_RMR_HITS", colInfo);
      //FRNT_QWP
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("FRNT_QWP");
      colInfo.setDataType(java.sql.Types.DOUBLE);
      m_colList.put("FRNT_QWP", colInfo);
      //M_UTIL_PERC
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("M_UTIL_PERC");
      colInfo.setDataType(java.sql.Types.SMALLINT);
      m_colList.put("M_UTIL_PERC", colInfo);
      //FRNT_XRC_XFR_TRKS
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("FRNT_XRC_XFR_TRKS");
      colInfo.setDataType(java.sql.Types.DOUBLE);
      m_colList.put("FRNT_XRC_XFR_TRKS", colInfo);
      //FRNT_HPF_READ_IO
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("FRNT_HPF_READ_IO");
      colInfo.setDataType(java.sql.Types.DOUBLE);
      m_colList.put("FRNT_HPF_READ_IO", colInfo);
      //FRNT_HPF_WRITE_IO
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("FRNT_HPF_WRITE_IO");
      colInfo.setDataType(java.sql.Types.DOUBLE);
      m_colList.put("FRNT_HPF_WRITE_IO", colInfo);
      //DEV_ID
      colInfo= new ColumnInfo();
      colInfo.setTableName(TABLE_NM);
      colInfo.setName("DEV_ID");
      colInfo.setDataType(java.sql.Types.INTEGER);
      m_colList.put("DEV_ID", colInfo);
   }

}
