package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Holds one row of T_PRF_FABRIC_ERROR: four int identifier and status fields plus 25 long error
 * counters. The class is abstract, and column metadata is exposed through static methods that need
 * no instance.
 */
public abstract class TPrfFabricErrorTable extends DBTable {
    /**
     * Every ColumnInfo built below is stamped with this table name, and getTablename returns it.
     */
    protected static final String TABLE_NM = "T_PRF_FABRIC_ERROR";
    /**
     * The column metadata is static and shared by every instance and every subclass. The static
     * block fills it once when the class initializes, and it is only read after that. Hashtable
     * synchronizes each call, so concurrent lookups need no further locking.
     */
    private static Hashtable m_colList = new Hashtable();
    /**
     * Time identifier
     */
    protected int m_TimeId;
    /**
     * Element identifier
     */
    protected int m_ElementId;
    /**
     * The number of seconds represented by this entry.
     */
    protected int m_IntervalLen;
    /**
     * Operational status
     */
    protected int m_OperationalStatus;
    /**
     * Loop Initialization Primitive Count
     */
    protected long m_LipCount;
    /**
     * Not Operational Sequence Count
     */
    protected long m_NosCount;
    /**
     * Number of error frames
     */
    protected long m_ErrorFrames;
    /**
     * Number of dumped frames
     */
    protected long m_DumpedFrames;
    /**
     * Link Failure Count
     */
    protected long m_LinkFailures;
    /**
     * Loss of Sync Count
     */
    protected long m_LossOfSyncCount;
    /**
     * Loss of Signal Count
     */
    protected long m_LossOfSignalCount;
    /**
     * CRC errors
     */
    protected long m_CrcErrors;
    /**
     * Primitive Sequence Protocol Error Count
     */
    protected long m_PrimitiveSeqPrtErrCnt;
    /**
     * Invalid Transmission Word Count
     */
    protected long m_InvalidTransmissionWords;
    /**
     * Frames Too Short Count
     */
    protected long m_FramesTooShort;
    /**
     * Frames Too Long Count
     */
    protected long m_FramesTooLong;
    /**
     * Address Errors Count
     */
    protected long m_AddressErrors;
    /**
     * Buffer Credit Not Prvd Count
     */
    protected long m_BufferCreditNotPrvd;
    /**
     * Buffer Credit Not Rcvd Count
     */
    protected long m_BufferCreditNotRcvd;
    /**
     * Delimiter Errors Count
     */
    protected long m_DelimiterErrors;
    /**
     * Encoding Disparity Errors Count
     */
    protected long m_EncodingDisparityErrors;
    /**
     * Link Resets Transmitted Count
     */
    protected long m_LinkResetsTransmitted;
    /**
     * Link Resets Received Count
     */
    protected long m_LinkResetsReceived;
    /**
     * Class Frames Discarded Count
     */
    protected long m_ClassFramesDiscarded;
    /**
     * Invalid Ordered Sets Count
     */
    protected long m_InvalidOrderedSets;
    /**
     * Fabric Busy Frames Count
     */
    protected long m_FbsyFrames;
    /**
     * Port Busy Frames Count
     */
    protected long m_PbsyFrames;
    /**
     * Frames Rejected (F_RJT) Count
     */
    protected long m_FrjtFrames;
    /**
     * Frames Rejected (P_RJT) Count
     */
    protected long m_PrjtFrames;
    /**
     * Each constant's value equals its own name. These strings are both the metadata map keys and
     * the column names stored in ColumnInfo, so renaming one changes lookups as well as the column
     * name.
     */
    public static final String TIME_ID = "TIME_ID";
    public static final String ELEMENT_ID = "ELEMENT_ID";
    public static final String INTERVAL_LEN = "INTERVAL_LEN";
    public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
    public static final String LIP_COUNT = "LIP_COUNT";
    public static final String NOS_COUNT = "NOS_COUNT";
    public static final String ERROR_FRAMES = "ERROR_FRAMES";
    public static final String DUMPED_FRAMES = "DUMPED_FRAMES";
    public static final String LINK_FAILURES = "LINK_FAILURES";
    public static final String LOSS_OF_SYNC_COUNT = "LOSS_OF_SYNC_COUNT";
    public static final String LOSS_OF_SIGNAL_COUNT = "LOSS_OF_SIGNAL_COUNT";
    public static final String CRC_ERRORS = "CRC_ERRORS";
    public static final String PRIMITIVE_SEQ_PRT_ERR_CNT = "PRIMITIVE_SEQ_PRT_ERR_CNT";
    public static final String INVALID_TRANSMISSION_WORDS = "INVALID_TRANSMISSION_WORDS";
    public static final String FRAMES_TOO_SHORT = "FRAMES_TOO_SHORT";
    public static final String FRAMES_TOO_LONG = "FRAMES_TOO_LONG";
    public static final String ADDRESS_ERRORS = "ADDRESS_ERRORS";
    public static final String BUFFER_CREDIT_NOT_PRVD = "BUFFER_CREDIT_NOT_PRVD";
    public static final String BUFFER_CREDIT_NOT_RCVD = "BUFFER_CREDIT_NOT_RCVD";
    public static final String DELIMITER_ERRORS = "DELIMITER_ERRORS";
    public static final String ENCODING_DISPARITY_ERRORS = "ENCODING_DISPARITY_ERRORS";
    public static final String LINK_RESETS_TRANSMITTED = "LINK_RESETS_TRANSMITTED";
    public static final String LINK_RESETS_RECEIVED = "LINK_RESETS_RECEIVED";
    public static final String CLASS_FRAMES_DISCARDED = "CLASS_FRAMES_DISCARDED";
    public static final String INVALID_ORDERED_SETS = "INVALID_ORDERED_SETS";
    public static final String FBSY_FRAMES = "FBSY_FRAMES";
    public static final String PBSY_FRAMES = "PBSY_FRAMES";
    public static final String FRJT_FRAMES = "FRJT_FRAMES";
    public static final String PRJT_FRAMES = "PRJT_FRAMES";

    /**
     * Static Constructor - Initialize Column metadata
     */
        static {
                // A new ColumnInfo is created before each put. Reusing one instance would leave
                // every map entry pointing at the same object, and all of them would carry the
                // last name and type set.
                ColumnInfo colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
        colInfo.setName(TIME_ID);
                // The four identifier and status columns are typed INTEGER to match their int
                // fields; all counter columns below are BIGINT to match their long fields. A new
                // column's type here must agree with its field's Java type.
                colInfo.setDataType(Types.INTEGER);
        // The map key is the same constant passed to setName, so getColumnInfo(X).getName() always
        // equals X. Putting a key twice would replace the earlier entry.
        m_colList.put(TIME_ID,colInfo);
                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
        colInfo.setName(ELEMENT_ID);
                colInfo.setDataType(Types.INTEGER);
        m_colList.put(ELEMENT_ID,colInfo);
                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
        colInfo.setName(INTERVAL_LEN);
                colInfo.setDataType(Types.INTEGER);
        m_colList.put(INTERVAL_LEN,colInfo);
                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
        colInfo.setName(OPERATIONAL_STATUS);
                colInfo.setDataType(Types.INTEGER);
        m_colList.put(OPERATIONAL_STATUS,colInfo);
                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
        colInfo.setName(LIP_COUNT);
                colInfo.setDataType(Types.BIGINT);
        m_colList.put(LIP_COUNT,colInfo);
                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
        colInfo.setName(NOS_COUNT);
                colInfo.setDataType(Types.BIGINT);
        m_colList.put(NOS_COUNT,colInfo);
                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
        colInfo.setName(ERROR_FRAMES);
                colInfo.setDataType(Types.BIGINT);
        m_colList.put(ERROR_FRAMES,colInfo);
                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
        colInfo.setName(DUMPED_FRAMES);
                colInfo.setDataType(Types.BIGINT);
        m_colList.put(DUMPED_FRAMES,colInfo);
                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
        colInfo.setName(LINK_FAILURES);
                colInfo.setDataType(Types.BIGINT);
        m_colList.put(LINK_FAILURES,colInfo);
                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
        colInfo.setName(LOSS_OF_SYNC_COUNT);
                colInfo.setDataType(Types.BIGINT);
        m_colList.put(LOSS_OF_SYNC_COUNT,colInfo);
                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
        colInfo.setName(LOSS_OF_SIGNAL_COUNT);
                colInfo.setDataType(Types.BIGINT);
        m_colList.put(LOSS_OF_SIGNAL_COUNT,colInfo);
                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
        colInfo.setName(CRC_ERRORS);
                colInfo.setDataType(Types.BIGINT);
        m_colList.put(CRC_ERRORS,colInfo);
                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
        colInfo.setName(PRIMITIVE_SEQ_PRT_ERR_CNT);
                colInfo.setDataType(Types.BIGINT);
        m_colList.put(PRIMITIVE_SEQ_PRT_ERR_CNT,colInfo);
                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
        colInfo.setName(INVALID_TRANSMISSION_WORDS);
                colInfo.setDataType(Types.BIGINT);
        m_colList.put(INVALID_TRANSMISSION_WORDS,colInfo);
                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
        colInfo.setName(FRAMES_TOO_SHORT);
                colInfo.setDataType(Types.BIGINT);
        m_colList.put(FRAMES_TOO_SHORT,colInfo);
                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
        colInfo.setName(FRAMES_TOO_LONG);
                colInfo.setDataType(Types.BIGINT);
        m_colList.put(FRAMES_TOO_LONG,colInfo);
                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
        colInfo.setName(ADDRESS_ERRORS);
                colInfo.setDataType(Types.BIGINT);
        m_colList.put(ADDRESS_ERRORS,colInfo);
                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
        colInfo.setName(BUFFER_CREDIT_NOT_PRVD);
                colInfo.setDataType(Types.BIGINT);
        m_colList.put(BUFFER_CREDIT_NOT_PRVD,colInfo);
                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
        colInfo.setName(BUFFER_CREDIT_NOT_RCVD);
                colInfo.setDataType(Types.BIGINT);
        m_colList.put(BUFFER_CREDIT_NOT_RCVD,colInfo);
                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
        colInfo.setName(DELIMITER_ERRORS);
                colInfo.setDataType(Types.BIGINT);
        m_colList.put(DELIMITER_ERRORS,colInfo);
                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
        colInfo.setName(ENCODING_DISPARITY_ERRORS);
                colInfo.setDataType(Types.BIGINT);
        m_colList.put(ENCODING_DISPARITY_ERRORS,colInfo);
                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
        colInfo.setName(LINK_RESETS_TRANSMITTED);
                colInfo.setDataType(Types.BIGINT);
        m_colList.put(LINK_RESETS_TRANSMITTED,colInfo);
                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
        colInfo.setName(LINK_RESETS_RECEIVED);
                colInfo.setDataType(Types.BIGINT);
        m_colList.put(LINK_RESETS_RECEIVED,colInfo);
                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
        colInfo.setName(CLASS_FRAMES_DISCARDED);
                colInfo.setDataType(Types.BIGINT);
        m_colList.put(CLASS_FRAMES_DISCARDED,colInfo);
                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
        colInfo.setName(INVALID_ORDERED_SETS);
                colInfo.setDataType(Types.BIGINT);
        m_colList.put(INVALID_ORDERED_SETS,colInfo);
                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
        colInfo.setName(FBSY_FRAMES);
                colInfo.setDataType(Types.BIGINT);
        m_colList.put(FBSY_FRAMES,colInfo);
                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
        colInfo.setName(PBSY_FRAMES);
                colInfo.setDataType(Types.BIGINT);
        m_colList.put(PBSY_FRAMES,colInfo);
                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
        colInfo.setName(FRJT_FRAMES);
                colInfo.setDataType(Types.BIGINT);
        m_colList.put(FRJT_FRAMES,colInfo);
                colInfo = new ColumnInfo();
                colInfo.setTableName(TABLE_NM);
        colInfo.setName(PRJT_FRAMES);
                colInfo.setDataType(Types.BIGINT);
        m_colList.put(PRJT_FRAMES,colInfo);
        }


        /********** Start Attribute accessor methods **********/
        /**
         * Time identifier
         * @return Returns the m_TimeId.
         */
        public int getTimeId() {
                return m_TimeId;
        }

        /**
         * Element identifier
         * @return Returns the m_ElementId.
         */
        public int getElementId() {
                return m_ElementId;
        }

        /**
         * The number of seconds represented by this entry.
         * @return Returns the m_IntervalLen.
         */
        public int getIntervalLen() {
                // The interval length is in seconds, for example 900 for a 15-minute sample.
                // Divide a counter by this value to get a per-second rate, and check first for 0
                // or the MIN_VALUE left by clear().
                return m_IntervalLen;
        }

        /**
         * Operational status
         * @return Returns the m_OperationalStatus.
         */
        public int getOperationalStatus() {
                return m_OperationalStatus;
        }

        /**
         * Loop Initialization Primitive Count
         * @return Returns the m_LipCount.
         */
        public long getLipCount() {
                return m_LipCount;
        }

        /**
         * Not Operational Sequence Count
         * @return Returns the m_NosCount.
         */
        public long getNosCount() {
                return m_NosCount;
        }

        /**
         * Number of error frames
         * @return Returns the m_ErrorFrames.
         */
        public long getErrorFrames() {
                return m_ErrorFrames;
        }

        /**
         * Number of dumped frames
         * @return Returns the m_DumpedFrames.
         */
        public long getDumpedFrames() {
                return m_DumpedFrames;
        }

        /**
         * Link Failure Count
         * @return Returns the m_LinkFailures.
         */
        public long getLinkFailures() {
                return m_LinkFailures;
        }

        /**
         * Loss of Sync Count
         * @return Returns the m_LossOfSyncCount.
         */
        public long getLossOfSyncCount() {
                return m_LossOfSyncCount;
        }

        /**
         * Loss of Signal Count
         * @return Returns the m_LossOfSignalCount.
         */
        public long getLossOfSignalCount() {
                return m_LossOfSignalCount;
        }

        /**
         * CRC errors
         * @return Returns the m_CrcErrors.
         */
        public long getCrcErrors() {
                return m_CrcErrors;
        }

        /**
         * Primitive Sequence Protocol Error Count
         * @return Returns the m_PrimitiveSeqPrtErrCnt.
         */
        public long getPrimitiveSeqPrtErrCnt() {
                return m_PrimitiveSeqPrtErrCnt;
        }

        /**
         * Invalid Transmission Word Count
         * @return Returns the m_InvalidTransmissionWords.
         */
        public long getInvalidTransmissionWords() {
                return m_InvalidTransmissionWords;
        }

        /**
         * Frames Too Short Count
         * @return Returns the m_FramesTooShort.
         */
        public long getFramesTooShort() {
                return m_FramesTooShort;
        }

        /**
         * Frames Too Long Count
         * @return Returns the m_FramesTooLong.
         */
        public long getFramesTooLong() {
                return m_FramesTooLong;
        }

        /**
         * Address Errors Count
         * @return Returns the m_AddressErrors.
         */
        public long getAddressErrors() {
                return m_AddressErrors;
        }

        /**
         * Buffer Credit Not Prvd Count
         * @return Returns the m_BufferCreditNotPrvd.
         */
        public long getBufferCreditNotPrvd() {
                return m_BufferCreditNotPrvd;
        }

        /**
         * Buffer Credit Not Rcvd Count
         * @return Returns the m_BufferCreditNotRcvd.
         */
        public long getBufferCreditNotRcvd() {
                return m_BufferCreditNotRcvd;
        }

        /**
         * Delimiter Errors Count
         * @return Returns the m_DelimiterErrors.
         */
        public long getDelimiterErrors() {
                return m_DelimiterErrors;
        }

        /**
         * Encoding Disparity Errors Count
         * @return Returns the m_EncodingDisparityErrors.
         */
        public long getEncodingDisparityErrors() {
                return m_EncodingDisparityErrors;
        }

        /**
         * Link Resets Transmitted Count
         * @return Returns the m_LinkResetsTransmitted.
         */
        public long getLinkResetsTransmitted() {
                return m_LinkResetsTransmitted;
        }

        /**
         * Link Resets Received Count
         * @return Returns the m_LinkResetsReceived.
         */
        public long getLinkResetsReceived() {
                return m_LinkResetsReceived;
        }

        /**
         * Class Frames Discarded Count
         * @return Returns the m_ClassFramesDiscarded.
         */
        public long getClassFramesDiscarded() {
                return m_ClassFramesDiscarded;
        }

        /**
         * Invalid Ordered Sets Count
         * @return Returns the m_InvalidOrderedSets.
         */
        public long getInvalidOrderedSets() {
                return m_InvalidOrderedSets;
        }

        /**
         * Fabric Busy Frames Count
         * @return Returns the m_FbsyFrames.
         */
        public long getFbsyFrames() {
                return m_FbsyFrames;
        }

        /**
         * Port Busy Frames Count
         * @return Returns the m_PbsyFrames.
         */
        public long getPbsyFrames() {
                return m_PbsyFrames;
        }

        /**
         * Frames Rejected (F_RJT) Count
         * @return Returns the m_FrjtFrames.
         */
        public long getFrjtFrames() {
                return m_FrjtFrames;
        }

        /**
         * Frames Rejected (P_RJT) Count
         * @return Returns the m_PrjtFrames.
         */
        public long getPrjtFrames() {
                return m_PrjtFrames;
        }

        /*************************************************
          * ATTRIBUTE MUTATION METHODS
          *
          * Methods that support the mutation of objects
          * attributes.
          *************************************************/

        /**
         * Time identifier
         * @param TimeId The M_TimeId to set.
         */
        public void setTimeId(int TimeId) {
                // All setters store the value unchecked. Negative numbers, including the MIN_VALUE
                // used by clear(), are accepted, so a setter can also mark a field as unset.
                m_TimeId = TimeId;
        }

        /**
         * Element identifier
         * @param ElementId The M_ElementId to set.
         */
        public void setElementId(int ElementId) {
                m_ElementId = ElementId;
        }

        /**
         * The number of seconds represented by this entry.
         * @param IntervalLen The M_IntervalLen to set.
         */
        public void setIntervalLen(int IntervalLen) {
                // No range check is made. Zero or a negative length is stored as given.
                m_IntervalLen = IntervalLen;
        }

        /**
         * Operational status
         * @param OperationalStatus The M_OperationalStatus to set.
         */
        public void setOperationalStatus(int OperationalStatus) {
                m_OperationalStatus = OperationalStatus;
        }

        /**
         * Loop Initialization Primitive Count
         * @param LipCount The M_LipCount to set.
         */
        public void setLipCount(long LipCount) {
                m_LipCount = LipCount;
        }

        /**
         * Not Operational Sequence Count
         * @param NosCount The M_NosCount to set.
         */
        public void setNosCount(long NosCount) {
                m_NosCount = NosCount;
        }

        /**
         * Number of error frames
         * @param ErrorFrames The M_ErrorFrames to set.
         */
        public void setErrorFrames(long ErrorFrames) {
                m_ErrorFrames = ErrorFrames;
        }

        /**
         * Number of dumped frames
         * @param DumpedFrames The M_DumpedFrames to set.
         */
        public void setDumpedFrames(long DumpedFrames) {
                m_DumpedFrames = DumpedFrames;
        }

        /**
         * Link Failure Count
         * @param LinkFailures The M_LinkFailures to set.
         */
        public void setLinkFailures(long LinkFailures) {
                m_LinkFailures = LinkFailures;
        }

        /**
         * Loss of Sync Count
         * @param LossOfSyncCount The M_LossOfSyncCount to set.
         */
        public void setLossOfSyncCount(long LossOfSyncCount) {
                m_LossOfSyncCount = LossOfSyncCount;
        }

        /**
         * Loss of Signal Count
         * @param LossOfSignalCount The M_LossOfSignalCount to set.
         */
        public void setLossOfSignalCount(long LossOfSignalCount) {
                m_LossOfSignalCount = LossOfSignalCount;
        }

        /**
         * CRC errors
         * @param CrcErrors The M_CrcErrors to set.
         */
        public void setCrcErrors(long CrcErrors) {
                m_CrcErrors = CrcErrors;
        }

        /**
         * Primitive Sequence Protocol Error Count
         * @param PrimitiveSeqPrtErrCnt The M_PrimitiveSeqPrtErrCnt to set.
         */
        public void setPrimitiveSeqPrtErrCnt(long PrimitiveSeqPrtErrCnt) {
                m_PrimitiveSeqPrtErrCnt = PrimitiveSeqPrtErrCnt;
        }

        /**
         * Invalid Transmission Word Count
         * @param InvalidTransmissionWords The M_InvalidTransmissionWords to set.
         */
        public void setInvalidTransmissionWords(long InvalidTransmissionWords) {
                m_InvalidTransmissionWords = InvalidTransmissionWords;
        }

        /**
         * Frames Too Short Count
         * @param FramesTooShort The M_FramesTooShort to set.
         */
        public void setFramesTooShort(long FramesTooShort) {
                m_FramesTooShort = FramesTooShort;
        }

        /**
         * Frames Too Long Count
         * @param FramesTooLong The M_FramesTooLong to set.
         */
        public void setFramesTooLong(long FramesTooLong) {
                m_FramesTooLong = FramesTooLong;
        }

        /**
         * Address Errors Count
         * @param AddressErrors The M_AddressErrors to set.
         */
        public void setAddressErrors(long AddressErrors) {
                m_AddressErrors = AddressErrors;
        }

        /**
         * Buffer Credit Not Prvd Count
         * @param BufferCreditNotPrvd The M_BufferCreditNotPrvd to set.
         */
        public void setBufferCreditNotPrvd(long BufferCreditNotPrvd) {
                m_BufferCreditNotPrvd = BufferCreditNotPrvd;
        }

        /**
         * Buffer Credit Not Rcvd Count
         * @param BufferCreditNotRcvd The M_BufferCreditNotRcvd to set.
         */
        public void setBufferCreditNotRcvd(long BufferCreditNotRcvd) {
                m_BufferCreditNotRcvd = BufferCreditNotRcvd;
        }

        /**
         * Delimiter Errors Count
         * @param DelimiterErrors The M_DelimiterErrors to set.
         */
        public void setDelimiterErrors(long DelimiterErrors) {
                m_DelimiterErrors = DelimiterErrors;
        }

        /**
         * Encoding Disparity Errors Count
         * @param EncodingDisparityErrors The M_EncodingDisparityErrors to set.
         */
        public void setEncodingDisparityErrors(long EncodingDisparityErrors) {
                m_EncodingDisparityErrors = EncodingDisparityErrors;
        }

        /**
         * Link Resets Transmitted Count
         * @param LinkResetsTransmitted The M_LinkResetsTransmitted to set.
         */
        public void setLinkResetsTransmitted(long LinkResetsTransmitted) {
                m_LinkResetsTransmitted = LinkResetsTransmitted;
        }

        /**
         * Link Resets Received Count
         * @param LinkResetsReceived The M_LinkResetsReceived to set.
         */
        public void setLinkResetsReceived(long LinkResetsReceived) {
                m_LinkResetsReceived = LinkResetsReceived;
        }

        /**
         * Class Frames Discarded Count
         * @param ClassFramesDiscarded The M_ClassFramesDiscarded to set.
         */
        public void setClassFramesDiscarded(long ClassFramesDiscarded) {
                m_ClassFramesDiscarded = ClassFramesDiscarded;
        }

        /**
         * Invalid Ordered Sets Count
         * @param InvalidOrderedSets The M_InvalidOrderedSets to set.
         */
        public void setInvalidOrderedSets(long InvalidOrderedSets) {
                m_InvalidOrderedSets = InvalidOrderedSets;
        }

        /**
         * Fabric Busy Frames Count
         * @param FbsyFrames The M_FbsyFrames to set.
         */
        public void setFbsyFrames(long FbsyFrames) {
                m_FbsyFrames = FbsyFrames;
        }

        /**
         * Port Busy Frames Count
         * @param PbsyFrames The M_PbsyFrames to set.
         */
        public void setPbsyFrames(long PbsyFrames) {
                m_PbsyFrames = PbsyFrames;
        }

        /**
         * Frames Rejected (F_RJT) Count
         * @param FrjtFrames The M_FrjtFrames to set.
         */
        public void setFrjtFrames(long FrjtFrames) {
                m_FrjtFrames = FrjtFrames;
        }

        /**
         * Frames Rejected (P_RJT) Count
         * @param PrjtFrames The M_PrjtFrames to set.
         */
        public void setPrjtFrames(long PrjtFrames) {
                m_PrjtFrames = PrjtFrames;
        }

        /************** End accessor methods **************/

        /**
         * Creates a String representation of the object.
         */
        public String toString() {
                // Emits one line per column in the order the columns are declared, in the form
                // "NAME:" followed by two tabs, the value and a newline. A cleared field prints as
                // MIN_VALUE, for example -9223372036854775808 for a counter. Values come through
                // the getters, so a subclass that overrides a getter also changes this output.
                StringBuffer output = new StringBuffer();
                output.append("TIME_ID:\t\t");
                output.append(getTimeId());
                output.append("\n");
                output.append("ELEMENT_ID:\t\t");
                output.append(getElementId());
                output.append("\n");
                output.append("INTERVAL_LEN:\t\t");
                output.append(getIntervalLen());
                output.append("\n");
                output.append("OPERATIONAL_STATUS:\t\t");
                output.append(getOperationalStatus());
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
                // The result always ends with a newline. With 29 columns it has 29 lines.
                return output.toString();
        }



          /**
           * Clears all attributes by setting them to the
           * MIN_VALUE of their type.
           */
          public void clear()
          {
            // Every field is set to its type's MIN_VALUE so that "not set" can be told apart from
            // a real count of 0. A new instance still holds 0 in every field until clear() is
            // called. Code reading these values after clear() should treat MIN_VALUE as "no value"
            // rather than add it into totals.
            m_TimeId = Integer.MIN_VALUE;
            m_ElementId = Integer.MIN_VALUE;
            m_IntervalLen = Integer.MIN_VALUE;
            m_OperationalStatus = Integer.MIN_VALUE;
            // The counters are long and map to BIGINT columns. Their sentinel is Long.MIN_VALUE,
            // not Integer.MIN_VALUE, so comparisons must use the sentinel that matches each
            // field's type.
            m_LipCount = Long.MIN_VALUE;
            m_NosCount = Long.MIN_VALUE;
            m_ErrorFrames = Long.MIN_VALUE;
            m_DumpedFrames = Long.MIN_VALUE;
            m_LinkFailures = Long.MIN_VALUE;
            m_LossOfSyncCount = Long.MIN_VALUE;
            m_LossOfSignalCount = Long.MIN_VALUE;
            m_CrcErrors = Long.MIN_VALUE;
            m_PrimitiveSeqPrtErrCnt = Long.MIN_VALUE;
            m_InvalidTransmissionWords = Long.MIN_VALUE;
            m_FramesTooShort = Long.MIN_VALUE;
            m_FramesTooLong = Long.MIN_VALUE;
            m_AddressErrors = Long.MIN_VALUE;
            m_BufferCreditNotPrvd = Long.MIN_VALUE;
            m_BufferCreditNotRcvd = Long.MIN_VALUE;
            m_DelimiterErrors = Long.MIN_VALUE;
            m_EncodingDisparityErrors = Long.MIN_VALUE;
            m_LinkResetsTransmitted = Long.MIN_VALUE;
            m_LinkResetsReceived = Long.MIN_VALUE;
            m_ClassFramesDiscarded = Long.MIN_VALUE;
            m_InvalidOrderedSets = Long.MIN_VALUE;
            m_FbsyFrames = Long.MIN_VALUE;
            m_PbsyFrames = Long.MIN_VALUE;
            m_FrjtFrames = Long.MIN_VALUE;
            m_PrjtFrames = Long.MIN_VALUE;

          }

            /**
             * Gets the name of the table.
             */
            public static String getTablename()
            {
              // Static, so it can be read without an instance. The same table name is stored in
              // every ColumnInfo in the map.
              return TABLE_NM;
            }

            /**
             * Gets the ColumnInfo object for the specified column.
             */
            public static ColumnInfo getColumnInfo(String colName)
            {
              // Returns null for a name that is not one of the column constants, and Hashtable
              // throws NullPointerException for a null colName. Lookup is case-sensitive, so
              // "time_id" finds nothing.
              return((ColumnInfo)m_colList.get(colName));
            }

            /**
             * Gets a copy of all columns of this table.
             */
            public static Hashtable getColumns()
            {
              // Hashtable.clone is shallow: callers can add or remove keys in their copy without
              // touching this table's map, but the ColumnInfo values are the same objects held
              // here, so changing one changes it for every caller.
              return((Hashtable)m_colList.clone());
            }
}
