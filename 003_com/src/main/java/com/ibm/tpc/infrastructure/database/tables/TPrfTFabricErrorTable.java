package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Base row holder for table T_PRF_T_FABRIC_ERROR, with one field per column. The column metadata
 * is static and shared by every instance and subclass. Fields start at the Java defaults (0 and
 * 0.0) until a setter or clear() changes them.
 */
public abstract class TPrfTFabricErrorTable extends DBTable
{
    /** The name of the Database Table T_PRF_T_FABRIC_ERROR. */
    protected static final String TABLE_NM = "T_PRF_T_FABRIC_ERROR";

    /** The list of the columns */
    private static Hashtable m_colList = new Hashtable();

    /** This field is representing column TIME_ID.*/
    protected int m_TimeId;

    /** This field is representing column SNAPSHOT_ID.*/
    protected int m_SnapshotId;

    /** This field is representing column ELEMENT_ID.*/
    protected int m_ElementId;

    /** This field is representing column INTERVAL_LEN.*/
    protected int m_IntervalLen;

    /** This field is representing column ZONE.*/
    protected short m_Zone;

    /** This field is representing column SAMPLE_TIME.*/
    protected short m_SampleTime;

    /** This field is representing column SAMPLE_NUM.*/
    protected short m_SampleNum;

    /** This field is representing column LIP_COUNT.*/
    protected double m_LipCount;

    /** This field is representing column NOS_COUNT.*/
    protected double m_NosCount;

    /** This field is representing column ERROR_FRAMES.*/
    protected double m_ErrorFrames;

    /** This field is representing column DUMPED_FRAMES.*/
    protected double m_DumpedFrames;

    /** This field is representing column LINK_FAILURES.*/
    protected double m_LinkFailures;

    /** This field is representing column LOSS_OF_SYNC_COUNT.*/
    protected double m_LossOfSyncCount;

    /** This field is representing column LOSS_OF_SIGNAL_COUNT.*/
    protected double m_LossOfSignalCount;

    /** This field is representing column CRC_ERRORS.*/
    protected double m_CrcErrors;

    /** This field is representing column PRIMITIVE_SEQ_PRT_ERR_CNT.*/
    protected double m_PrimitiveSeqPrtErrCnt;

    /** This field is representing column INVALID_TRANSMISSION_WORDS.*/
    protected double m_InvalidTransmissionWords;

    /** This field is representing column FRAMES_TOO_SHORT.*/
    protected double m_FramesTooShort;

    /** This field is representing column FRAMES_TOO_LONG.*/
    protected double m_FramesTooLong;

    /** This field is representing column ADDRESS_ERRORS.*/
    protected double m_AddressErrors;

    /** This field is representing column BUFFER_CREDIT_NOT_PRVD.*/
    protected double m_BufferCreditNotPrvd;

    /** This field is representing column BUFFER_CREDIT_NOT_RCVD.*/
    protected double m_BufferCreditNotRcvd;

    /** This field is representing column DELIMITER_ERRORS.*/
    protected double m_DelimiterErrors;

    /** This field is representing column ENCODING_DISPARITY_ERRORS.*/
    protected double m_EncodingDisparityErrors;

    /** This field is representing column LINK_RESETS_TRANSMITTED.*/
    protected double m_LinkResetsTransmitted;

    /** This field is representing column LINK_RESETS_RECEIVED.*/
    protected double m_LinkResetsReceived;

    /** This field is representing column CLASS_FRAMES_DISCARDED.*/
    protected double m_ClassFramesDiscarded;

    /** This field is representing column INVALID_ORDERED_SETS.*/
    protected double m_InvalidOrderedSets;

    /** This field is representing column FBSY_FRAMES.*/
    protected double m_FbsyFrames;

    /** This field is representing column PBSY_FRAMES.*/
    protected double m_PbsyFrames;

    /** This field is representing column FRJT_FRAMES.*/
    protected double m_FrjtFrames;

    /** This field is representing column PRJT_FRAMES.*/
    protected double m_PrjtFrames;

   /** This COLUMN TIME_ID. */
    public static final String TIME_ID = "TIME_ID";

   /** This COLUMN SNAPSHOT_ID. */
    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";

   /** This COLUMN ELEMENT_ID. */
    public static final String ELEMENT_ID = "ELEMENT_ID";

   /** This COLUMN INTERVAL_LEN. */
    public static final String INTERVAL_LEN = "INTERVAL_LEN";

   /** This COLUMN ZONE. */
    public static final String ZONE = "ZONE";

   /** This COLUMN SAMPLE_TIME. */
    public static final String SAMPLE_TIME = "SAMPLE_TIME";

   /** This COLUMN SAMPLE_NUM. */
    public static final String SAMPLE_NUM = "SAMPLE_NUM";

   /** This COLUMN LIP_COUNT. */
    public static final String LIP_COUNT = "LIP_COUNT";

   /** This COLUMN NOS_COUNT. */
    public static final String NOS_COUNT = "NOS_COUNT";

   /** This COLUMN ERROR_FRAMES. */
    public static final String ERROR_FRAMES = "ERROR_FRAMES";

   /** This COLUMN DUMPED_FRAMES. */
    public static final String DUMPED_FRAMES = "DUMPED_FRAMES";

   /** This COLUMN LINK_FAILURES. */
    public static final String LINK_FAILURES = "LINK_FAILURES";

   /** This COLUMN LOSS_OF_SYNC_COUNT. */
    public static final String LOSS_OF_SYNC_COUNT = "LOSS_OF_SYNC_COUNT";

   /** This COLUMN LOSS_OF_SIGNAL_COUNT. */
    public static final String LOSS_OF_SIGNAL_COUNT = "LOSS_OF_SIGNAL_COUNT";

   /** This COLUMN CRC_ERRORS. */
    public static final String CRC_ERRORS = "CRC_ERRORS";

   /** This COLUMN PRIMITIVE_SEQ_PRT_ERR_CNT. */
    public static final String PRIMITIVE_SEQ_PRT_ERR_CNT = "PRIMITIVE_SEQ_PRT_ERR_CNT";

   /** This COLUMN INVALID_TRANSMISSION_WORDS. */
    public static final String INVALID_TRANSMISSION_WORDS = "INVALID_TRANSMISSION_WORDS";

   /** This COLUMN FRAMES_TOO_SHORT. */
    public static final String FRAMES_TOO_SHORT = "FRAMES_TOO_SHORT";

   /** This COLUMN FRAMES_TOO_LONG. */
    public static final String FRAMES_TOO_LONG = "FRAMES_TOO_LONG";

   /** This COLUMN ADDRESS_ERRORS. */
    public static final String ADDRESS_ERRORS = "ADDRESS_ERRORS";

   /** This COLUMN BUFFER_CREDIT_NOT_PRVD. */
    public static final String BUFFER_CREDIT_NOT_PRVD = "BUFFER_CREDIT_NOT_PRVD";

   /** This COLUMN BUFFER_CREDIT_NOT_RCVD. */
    public static final String BUFFER_CREDIT_NOT_RCVD = "BUFFER_CREDIT_NOT_RCVD";

   /** This COLUMN DELIMITER_ERRORS. */
    public static final String DELIMITER_ERRORS = "DELIMITER_ERRORS";

   /** This COLUMN ENCODING_DISPARITY_ERRORS. */
    public static final String ENCODING_DISPARITY_ERRORS = "ENCODING_DISPARITY_ERRORS";

   /** This COLUMN LINK_RESETS_TRANSMITTED. */
    public static final String LINK_RESETS_TRANSMITTED = "LINK_RESETS_TRANSMITTED";

   /** This COLUMN LINK_RESETS_RECEIVED. */
    public static final String LINK_RESETS_RECEIVED = "LINK_RESETS_RECEIVED";

   /** This COLUMN CLASS_FRAMES_DISCARDED. */
    public static final String CLASS_FRAMES_DISCARDED = "CLASS_FRAMES_DISCARDED";

   /** This COLUMN INVALID_ORDERED_SETS. */
    public static final String INVALID_ORDERED_SETS = "INVALID_ORDERED_SETS";

   /** This COLUMN FBSY_FRAMES. */
    public static final String FBSY_FRAMES = "FBSY_FRAMES";

   /** This COLUMN PBSY_FRAMES. */
    public static final String PBSY_FRAMES = "PBSY_FRAMES";

   /** This COLUMN FRJT_FRAMES. */
    public static final String FRJT_FRAMES = "FRJT_FRAMES";

   /** This COLUMN PRJT_FRAMES. */
    public static final String PRJT_FRAMES = "PRJT_FRAMES";

    static
    {
        /** Add all Columns to list */
        ColumnInfo colInfo = new ColumnInfo();
        // Each column gets its own fresh ColumnInfo before it is put in the map. Reusing one
        // instance would leave every key pointing at the last column's settings. The SQL type set
        // here must match the Java type of the field: INTEGER for int, SMALLINT for short and
        // DOUBLE for double.
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TIME_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        // Keys are the public column-name constants, so getColumnInfo() only finds a column when
        // it is given exactly these upper-case strings.
        m_colList.put(TIME_ID,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNAPSHOT_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(SNAPSHOT_ID,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ELEMENT_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(ELEMENT_ID,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(INTERVAL_LEN);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(INTERVAL_LEN,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ZONE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(ZONE,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SAMPLE_TIME);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(SAMPLE_TIME,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SAMPLE_NUM);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(SAMPLE_NUM,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LIP_COUNT);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(LIP_COUNT,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NOS_COUNT);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(NOS_COUNT,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ERROR_FRAMES);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(ERROR_FRAMES,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DUMPED_FRAMES);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(DUMPED_FRAMES,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LINK_FAILURES);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(LINK_FAILURES,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LOSS_OF_SYNC_COUNT);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(LOSS_OF_SYNC_COUNT,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LOSS_OF_SIGNAL_COUNT);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(LOSS_OF_SIGNAL_COUNT,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CRC_ERRORS);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(CRC_ERRORS,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PRIMITIVE_SEQ_PRT_ERR_CNT);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(PRIMITIVE_SEQ_PRT_ERR_CNT,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(INVALID_TRANSMISSION_WORDS);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(INVALID_TRANSMISSION_WORDS,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FRAMES_TOO_SHORT);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(FRAMES_TOO_SHORT,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FRAMES_TOO_LONG);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(FRAMES_TOO_LONG,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ADDRESS_ERRORS);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(ADDRESS_ERRORS,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(BUFFER_CREDIT_NOT_PRVD);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(BUFFER_CREDIT_NOT_PRVD,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(BUFFER_CREDIT_NOT_RCVD);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(BUFFER_CREDIT_NOT_RCVD,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DELIMITER_ERRORS);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(DELIMITER_ERRORS,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ENCODING_DISPARITY_ERRORS);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(ENCODING_DISPARITY_ERRORS,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LINK_RESETS_TRANSMITTED);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(LINK_RESETS_TRANSMITTED,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LINK_RESETS_RECEIVED);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(LINK_RESETS_RECEIVED,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CLASS_FRAMES_DISCARDED);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(CLASS_FRAMES_DISCARDED,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(INVALID_ORDERED_SETS);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(INVALID_ORDERED_SETS,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FBSY_FRAMES);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(FBSY_FRAMES,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PBSY_FRAMES);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(PBSY_FRAMES,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FRJT_FRAMES);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(FRJT_FRAMES,colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PRJT_FRAMES);
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put(PRJT_FRAMES,colInfo);
    }

    /** Gets the value of the field TimeId.
     *  @return The value of the field TimeId.
     */
   public int getTimeId()
    {
        return m_TimeId;
    }

    /** Gets the value of the field SnapshotId.
     *  @return The value of the field SnapshotId.
     */
   public int getSnapshotId()
    {
        return m_SnapshotId;
    }

    /** Gets the value of the field ElementId.
     *  @return The value of the field ElementId.
     */
   public int getElementId()
    {
        return m_ElementId;
    }

    /** Gets the value of the field IntervalLen.
     *  @return The value of the field IntervalLen.
     */
   public int getIntervalLen()
    {
        return m_IntervalLen;
    }

    /** Gets the value of the field Zone.
     *  @return The value of the field Zone.
     */
   public short getZone()
    {
        return m_Zone;
    }

    /** Gets the value of the field SampleTime.
     *  @return The value of the field SampleTime.
     */
   public short getSampleTime()
    {
        return m_SampleTime;
    }

    /** Gets the value of the field SampleNum.
     *  @return The value of the field SampleNum.
     */
   public short getSampleNum()
    {
        return m_SampleNum;
    }

    /** Gets the value of the field LipCount.
     *  @return The value of the field LipCount.
     */
   public double getLipCount()
    {
        return m_LipCount;
    }

    /** Gets the value of the field NosCount.
     *  @return The value of the field NosCount.
     */
   public double getNosCount()
    {
        return m_NosCount;
    }

    /** Gets the value of the field ErrorFrames.
     *  @return The value of the field ErrorFrames.
     */
   public double getErrorFrames()
    {
        return m_ErrorFrames;
    }

    /** Gets the value of the field DumpedFrames.
     *  @return The value of the field DumpedFrames.
     */
   public double getDumpedFrames()
    {
        return m_DumpedFrames;
    }

    /** Gets the value of the field LinkFailures.
     *  @return The value of the field LinkFailures.
     */
   public double getLinkFailures()
    {
        return m_LinkFailures;
    }

    /** Gets the value of the field LossOfSyncCount.
     *  @return The value of the field LossOfSyncCount.
     */
   public double getLossOfSyncCount()
    {
        return m_LossOfSyncCount;
    }

    /** Gets the value of the field LossOfSignalCount.
     *  @return The value of the field LossOfSignalCount.
     */
   public double getLossOfSignalCount()
    {
        return m_LossOfSignalCount;
    }

    /** Gets the value of the field CrcErrors.
     *  @return The value of the field CrcErrors.
     */
   public double getCrcErrors()
    {
        return m_CrcErrors;
    }

    /** Gets the value of the field PrimitiveSeqPrtErrCnt.
     *  @return The value of the field PrimitiveSeqPrtErrCnt.
     */
   public double getPrimitiveSeqPrtErrCnt()
    {
        return m_PrimitiveSeqPrtErrCnt;
    }

    /** Gets the value of the field InvalidTransmissionWords.
     *  @return The value of the field InvalidTransmissionWords.
     */
   public double getInvalidTransmissionWords()
    {
        return m_InvalidTransmissionWords;
    }

    /** Gets the value of the field FramesTooShort.
     *  @return The value of the field FramesTooShort.
     */
   public double getFramesTooShort()
    {
        return m_FramesTooShort;
    }

    /** Gets the value of the field FramesTooLong.
     *  @return The value of the field FramesTooLong.
     */
   public double getFramesTooLong()
    {
        return m_FramesTooLong;
    }

    /** Gets the value of the field AddressErrors.
     *  @return The value of the field AddressErrors.
     */
   public double getAddressErrors()
    {
        return m_AddressErrors;
    }

    /** Gets the value of the field BufferCreditNotPrvd.
     *  @return The value of the field BufferCreditNotPrvd.
     */
   public double getBufferCreditNotPrvd()
    {
        return m_BufferCreditNotPrvd;
    }

    /** Gets the value of the field BufferCreditNotRcvd.
     *  @return The value of the field BufferCreditNotRcvd.
     */
   public double getBufferCreditNotRcvd()
    {
        return m_BufferCreditNotRcvd;
    }

    /** Gets the value of the field DelimiterErrors.
     *  @return The value of the field DelimiterErrors.
     */
   public double getDelimiterErrors()
    {
        return m_DelimiterErrors;
    }

    /** Gets the value of the field EncodingDisparityErrors.
     *  @return The value of the field EncodingDisparityErrors.
     */
   public double getEncodingDisparityErrors()
    {
        return m_EncodingDisparityErrors;
    }

    /** Gets the value of the field LinkResetsTransmitted.
     *  @return The value of the field LinkResetsTransmitted.
     */
   public double getLinkResetsTransmitted()
    {
        return m_LinkResetsTransmitted;
    }

    /** Gets the value of the field LinkResetsReceived.
     *  @return The value of the field LinkResetsReceived.
     */
   public double getLinkResetsReceived()
    {
        return m_LinkResetsReceived;
    }

    /** Gets the value of the field ClassFramesDiscarded.
     *  @return The value of the field ClassFramesDiscarded.
     */
   public double getClassFramesDiscarded()
    {
        return m_ClassFramesDiscarded;
    }

    /** Gets the value of the field InvalidOrderedSets.
     *  @return The value of the field InvalidOrderedSets.
     */
   public double getInvalidOrderedSets()
    {
        return m_InvalidOrderedSets;
    }

    /** Gets the value of the field FbsyFrames.
     *  @return The value of the field FbsyFrames.
     */
   public double getFbsyFrames()
    {
        return m_FbsyFrames;
    }

    /** Gets the value of the field PbsyFrames.
     *  @return The value of the field PbsyFrames.
     */
   public double getPbsyFrames()
    {
        return m_PbsyFrames;
    }

    /** Gets the value of the field FrjtFrames.
     *  @return The value of the field FrjtFrames.
     */
   public double getFrjtFrames()
    {
        return m_FrjtFrames;
    }

    /** Gets the value of the field PrjtFrames.
     *  @return The value of the field PrjtFrames.
     */
   public double getPrjtFrames()
    {
        return m_PrjtFrames;
    }


    /** Sets the field value of the field TimeId.
     *  @param TimeId value for the field
     */
   public void setTimeId (int TimeId)
    {
        m_TimeId = TimeId;
    }

    /** Sets the field value of the field SnapshotId.
     *  @param SnapshotId value for the field
     */
   public void setSnapshotId (int SnapshotId)
    {
        m_SnapshotId = SnapshotId;
    }

    /** Sets the field value of the field ElementId.
     *  @param ElementId value for the field
     */
   public void setElementId (int ElementId)
    {
        m_ElementId = ElementId;
    }

    /** Sets the field value of the field IntervalLen.
     *  @param IntervalLen value for the field
     */
   public void setIntervalLen (int IntervalLen)
    {
        m_IntervalLen = IntervalLen;
    }

    /** Sets the field value of the field Zone.
     *  @param Zone value for the field
     */
   public void setZone (short Zone)
    {
        m_Zone = Zone;
    }

    /** Sets the field value of the field SampleTime.
     *  @param SampleTime value for the field
     */
   public void setSampleTime (short SampleTime)
    {
        m_SampleTime = SampleTime;
    }

    /** Sets the field value of the field SampleNum.
     *  @param SampleNum value for the field
     */
   public void setSampleNum (short SampleNum)
    {
        m_SampleNum = SampleNum;
    }

    /** Sets the field value of the field LipCount.
     *  @param LipCount value for the field
     */
   public void setLipCount (double LipCount)
    {
        m_LipCount = LipCount;
    }

    /** Sets the field value of the field NosCount.
     *  @param NosCount value for the field
     */
   public void setNosCount (double NosCount)
    {
        m_NosCount = NosCount;
    }

    /** Sets the field value of the field ErrorFrames.
     *  @param ErrorFrames value for the field
     */
   public void setErrorFrames (double ErrorFrames)
    {
        m_ErrorFrames = ErrorFrames;
    }

    /** Sets the field value of the field DumpedFrames.
     *  @param DumpedFrames value for the field
     */
   public void setDumpedFrames (double DumpedFrames)
    {
        m_DumpedFrames = DumpedFrames;
    }

    /** Sets the field value of the field LinkFailures.
     *  @param LinkFailures value for the field
     */
   public void setLinkFailures (double LinkFailures)
    {
        m_LinkFailures = LinkFailures;
    }

    /** Sets the field value of the field LossOfSyncCount.
     *  @param LossOfSyncCount value for the field
     */
   public void setLossOfSyncCount (double LossOfSyncCount)
    {
        m_LossOfSyncCount = LossOfSyncCount;
    }

    /** Sets the field value of the field LossOfSignalCount.
     *  @param LossOfSignalCount value for the field
     */
   public void setLossOfSignalCount (double LossOfSignalCount)
    {
        m_LossOfSignalCount = LossOfSignalCount;
    }

    /** Sets the field value of the field CrcErrors.
     *  @param CrcErrors value for the field
     */
   public void setCrcErrors (double CrcErrors)
    {
        m_CrcErrors = CrcErrors;
    }

    /** Sets the field value of the field PrimitiveSeqPrtErrCnt.
     *  @param PrimitiveSeqPrtErrCnt value for the field
     */
   public void setPrimitiveSeqPrtErrCnt (double PrimitiveSeqPrtErrCnt)
    {
        m_PrimitiveSeqPrtErrCnt = PrimitiveSeqPrtErrCnt;
    }

    /** Sets the field value of the field InvalidTransmissionWords.
     *  @param InvalidTransmissionWords value for the field
     */
   public void setInvalidTransmissionWords (double InvalidTransmissionWords)
    {
        m_InvalidTransmissionWords = InvalidTransmissionWords;
    }

    /** Sets the field value of the field FramesTooShort.
     *  @param FramesTooShort value for the field
     */
   public void setFramesTooShort (double FramesTooShort)
    {
        m_FramesTooShort = FramesTooShort;
    }

    /** Sets the field value of the field FramesTooLong.
     *  @param FramesTooLong value for the field
     */
   public void setFramesTooLong (double FramesTooLong)
    {
        m_FramesTooLong = FramesTooLong;
    }

    /** Sets the field value of the field AddressErrors.
     *  @param AddressErrors value for the field
     */
   public void setAddressErrors (double AddressErrors)
    {
        m_AddressErrors = AddressErrors;
    }

    /** Sets the field value of the field BufferCreditNotPrvd.
     *  @param BufferCreditNotPrvd value for the field
     */
   public void setBufferCreditNotPrvd (double BufferCreditNotPrvd)
    {
        m_BufferCreditNotPrvd = BufferCreditNotPrvd;
    }

    /** Sets the field value of the field BufferCreditNotRcvd.
     *  @param BufferCreditNotRcvd value for the field
     */
   public void setBufferCreditNotRcvd (double BufferCreditNotRcvd)
    {
        m_BufferCreditNotRcvd = BufferCreditNotRcvd;
    }

    /** Sets the field value of the field DelimiterErrors.
     *  @param DelimiterErrors value for the field
     */
   public void setDelimiterErrors (double DelimiterErrors)
    {
        m_DelimiterErrors = DelimiterErrors;
    }

    /** Sets the field value of the field EncodingDisparityErrors.
     *  @param EncodingDisparityErrors value for the field
     */
   public void setEncodingDisparityErrors (double EncodingDisparityErrors)
    {
        m_EncodingDisparityErrors = EncodingDisparityErrors;
    }

    /** Sets the field value of the field LinkResetsTransmitted.
     *  @param LinkResetsTransmitted value for the field
     */
   public void setLinkResetsTransmitted (double LinkResetsTransmitted)
    {
        m_LinkResetsTransmitted = LinkResetsTransmitted;
    }

    /** Sets the field value of the field LinkResetsReceived.
     *  @param LinkResetsReceived value for the field
     */
   public void setLinkResetsReceived (double LinkResetsReceived)
    {
        m_LinkResetsReceived = LinkResetsReceived;
    }

    /** Sets the field value of the field ClassFramesDiscarded.
     *  @param ClassFramesDiscarded value for the field
     */
   public void setClassFramesDiscarded (double ClassFramesDiscarded)
    {
        m_ClassFramesDiscarded = ClassFramesDiscarded;
    }

    /** Sets the field value of the field InvalidOrderedSets.
     *  @param InvalidOrderedSets value for the field
     */
   public void setInvalidOrderedSets (double InvalidOrderedSets)
    {
        m_InvalidOrderedSets = InvalidOrderedSets;
    }

    /** Sets the field value of the field FbsyFrames.
     *  @param FbsyFrames value for the field
     */
   public void setFbsyFrames (double FbsyFrames)
    {
        m_FbsyFrames = FbsyFrames;
    }

    /** Sets the field value of the field PbsyFrames.
     *  @param PbsyFrames value for the field
     */
   public void setPbsyFrames (double PbsyFrames)
    {
        m_PbsyFrames = PbsyFrames;
    }

    /** Sets the field value of the field FrjtFrames.
     *  @param FrjtFrames value for the field
     */
   public void setFrjtFrames (double FrjtFrames)
    {
        m_FrjtFrames = FrjtFrames;
    }

    /** Sets the field value of the field PrjtFrames.
     *  @param PrjtFrames value for the field
     */
   public void setPrjtFrames (double PrjtFrames)
    {
        m_PrjtFrames = PrjtFrames;
    }


    /** Returns the internal data in nice format.
     * @return String The data in a nice format.
     */
    public String toString()
    {
        // Values are read through the getters, so a subclass that overrides a getter changes what
        // is printed here. Each line has the form "NAME:<tab><tab>value" followed by a newline;
        // cleared fields print their MIN_VALUE markers.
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
        output.append(getZone());
        output.append("\n");
        output.append("SAMPLE_TIME:\t\t");
        output.append(getSampleTime());
        output.append("\n");
        output.append("SAMPLE_NUM:\t\t");
        output.append(getSampleNum());
        output.append("\n");
        output.append("LIP_COUNT:\t\t");
        output.append(getLipCount());
        output.append("\n");
        output.append("NOS_COUNT:\t\t");
        output.append(getNosCount());
        output.append("\n");
        output.append("ERROR_FRAMES:\t\t");
        output.append(getErrorFrames());
        output.append("\n");
        output.append("DUMPED_FRAMES:\t\t");
        output.append(getDumpedFrames());
        output.append("\n");
        output.append("LINK_FAILURES:\t\t");
        output.append(getLinkFailures());
        output.append("\n");
        output.append("LOSS_OF_SYNC_COUNT:\t\t");
        output.append(getLossOfSyncCount());
        output.append("\n");
        output.append("LOSS_OF_SIGNAL_COUNT:\t\t");
        output.append(getLossOfSignalCount());
        output.append("\n");
        output.append("CRC_ERRORS:\t\t");
        output.append(getCrcErrors());
        output.append("\n");
        output.append("PRIMITIVE_SEQ_PRT_ERR_CNT:\t\t");
        output.append(getPrimitiveSeqPrtErrCnt());
        output.append("\n");
        output.append("INVALID_TRANSMISSION_WORDS:\t\t");
        output.append(getInvalidTransmissionWords());
        output.append("\n");
        output.append("FRAMES_TOO_SHORT:\t\t");
        output.append(getFramesTooShort());
        output.append("\n");
        output.append("FRAMES_TOO_LONG:\t\t");
        output.append(getFramesTooLong());
        output.append("\n");
        output.append("ADDRESS_ERRORS:\t\t");
        output.append(getAddressErrors());
        output.append("\n");
        output.append("BUFFER_CREDIT_NOT_PRVD:\t\t");
        output.append(getBufferCreditNotPrvd());
        output.append("\n");
        output.append("BUFFER_CREDIT_NOT_RCVD:\t\t");
        output.append(getBufferCreditNotRcvd());
        output.append("\n");
        output.append("DELIMITER_ERRORS:\t\t");
        output.append(getDelimiterErrors());
        output.append("\n");
        output.append("ENCODING_DISPARITY_ERRORS:\t\t");
        output.append(getEncodingDisparityErrors());
        output.append("\n");
        output.append("LINK_RESETS_TRANSMITTED:\t\t");
        output.append(getLinkResetsTransmitted());
        output.append("\n");
        output.append("LINK_RESETS_RECEIVED:\t\t");
        output.append(getLinkResetsReceived());
        output.append("\n");
        output.append("CLASS_FRAMES_DISCARDED:\t\t");
        output.append(getClassFramesDiscarded());
        output.append("\n");
        output.append("INVALID_ORDERED_SETS:\t\t");
        output.append(getInvalidOrderedSets());
        output.append("\n");
        output.append("FBSY_FRAMES:\t\t");
        output.append(getFbsyFrames());
        output.append("\n");
        output.append("PBSY_FRAMES:\t\t");
        output.append(getPbsyFrames());
        output.append("\n");
        output.append("FRJT_FRAMES:\t\t");
        output.append(getFrjtFrames());
        output.append("\n");
        output.append("PRJT_FRAMES:\t\t");
        output.append(getPrjtFrames());
        output.append("\n");
        return output.toString();
    }

    /** Resets all values of this object to their MIN_VALUE markers.
     */
    public void clear()
    {
        // Integer and Short fields are set to their most negative value as the "cleared" marker.
        m_TimeId = Integer.MIN_VALUE;
        m_SnapshotId = Integer.MIN_VALUE;
        m_ElementId = Integer.MIN_VALUE;
        m_IntervalLen = Integer.MIN_VALUE;
        m_Zone = Short.MIN_VALUE;
        m_SampleTime = Short.MIN_VALUE;
        m_SampleNum = Short.MIN_VALUE;
        // Double.MIN_VALUE is the smallest positive double (about 4.9E-324), not a negative
        // number. A cleared double field is therefore a tiny positive value, and toString() prints
        // it as 4.9E-324. A test for "cleared" must compare against this exact constant; a "< 0"
        // check will not match it, and a "== 0" check will not either.
        m_LipCount = Double.MIN_VALUE;
        m_NosCount = Double.MIN_VALUE;
        m_ErrorFrames = Double.MIN_VALUE;
        m_DumpedFrames = Double.MIN_VALUE;
        m_LinkFailures = Double.MIN_VALUE;
        m_LossOfSyncCount = Double.MIN_VALUE;
        m_LossOfSignalCount = Double.MIN_VALUE;
        m_CrcErrors = Double.MIN_VALUE;
        m_PrimitiveSeqPrtErrCnt = Double.MIN_VALUE;
        m_InvalidTransmissionWords = Double.MIN_VALUE;
        m_FramesTooShort = Double.MIN_VALUE;
        m_FramesTooLong = Double.MIN_VALUE;
        m_AddressErrors = Double.MIN_VALUE;
        m_BufferCreditNotPrvd = Double.MIN_VALUE;
        m_BufferCreditNotRcvd = Double.MIN_VALUE;
        m_DelimiterErrors = Double.MIN_VALUE;
        m_EncodingDisparityErrors = Double.MIN_VALUE;
        m_LinkResetsTransmitted = Double.MIN_VALUE;
        m_LinkResetsReceived = Double.MIN_VALUE;
        m_ClassFramesDiscarded = Double.MIN_VALUE;
        m_InvalidOrderedSets = Double.MIN_VALUE;
        m_FbsyFrames = Double.MIN_VALUE;
        m_PbsyFrames = Double.MIN_VALUE;
        m_FrjtFrames = Double.MIN_VALUE;
        m_PrjtFrames = Double.MIN_VALUE;
    }

    /** This function queries the tablename.
     * @return the tablename.
     */
    public static String getTablename()
    {
        // Static, so the table name is available without an instance; it is always the TABLE_NM
        // constant.
        return TABLE_NM;
    }

    /** Gets the columninfo for the column name.
     * @return the columninfo for the column name.
     */
    public static ColumnInfo getColumnInfo(final String colName)
    {
        // Returns the shared ColumnInfo instance from the static map, so changes made to it are
        // seen by every caller. An unknown name yields null. A null name makes Hashtable.get throw
        // NullPointerException.
        return (ColumnInfo) m_colList.get(colName);
    }

    /** Gets a copy of the list of all columns.
     * @return a copy of the column list.
     */
    public static Hashtable getColumns()
    {
        // Hashtable.clone() is shallow. Callers may add or remove keys in the copy without
        // touching the static list, but the ColumnInfo values are the same objects held in the
        // static map. A Hashtable keeps no insertion order, so iterating the copy does not follow
        // the column order used in the static block.
        return (Hashtable) m_colList.clone();
    }
}
