package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract record for the T_PRF_T_SWITCH_ERROR table: one protected field per column, plain
 * getters and setters, and a class-wide column catalogue built once in the static block below.
 * Each field's Java type must stay in step with the JDBC type registered for its column: int with
 * INTEGER, short with SMALLINT, double with DOUBLE.
 */
public abstract class TPrfTSwitchErrorTable extends DBTable
{
	// table name
	protected static final String TABLE_NM = "T_PRF_T_SWITCH_ERROR";

	// database fields
	protected int m_TimeId;
	/**
	 * These fields have no initializers, so a new instance holds 0 in every column until a setter
	 * or clear() runs. A zero therefore cannot be told apart from a column that was never set
	 * unless clear() has been called first.
	 */
	protected int m_SnapshotId;
	protected int m_ElementId;
	protected int m_IntervalLen;
	/**
	 * The three short columns are registered as SMALLINT, so values outside -32768..32767 cannot
	 * be held here. Setters take a short, so callers passing an int must cast, and an out-of-range
	 * value wraps silently.
	 */
	protected short m_Zone;
	protected short m_SampleTime;
	protected short m_SampleNum;
	/**
	 * Every counter from here down is a double registered as Types.DOUBLE, even though the values
	 * are counts. Large counts keep exact integer values only up to 2^53.
	 */
	protected double m_LipCount;
	protected double m_NosCount;
	protected double m_ErrorFrames;
	protected double m_DumpedFrames;
	protected double m_LinkFailures;
	protected double m_LossOfSyncCount;
	protected double m_LossOfSignalCount;
	protected double m_CrcErrors;
	protected double m_PrimitiveSeqPrtErrCnt;
	protected double m_InvalidTransmissionWords;
	protected double m_FramesTooShort;
	protected double m_FramesTooLong;
	protected double m_AddressErrors;
	protected double m_BufferCreditNotPrvd;
	protected double m_BufferCreditNotRcvd;
	protected double m_DelimiterErrors;
	protected double m_EncodingDisparityErrors;
	protected double m_LinkResetsTransmitted;
	protected double m_LinkResetsReceived;
	protected double m_ClassFramesDiscarded;
	protected double m_InvalidOrderedSets;
	protected double m_FbsyFrames;
	protected double m_PbsyFrames;
	protected double m_FrjtFrames;
	protected double m_PrjtFrames;

	// database columns
	public static final String TIME_ID = "TIME_ID";
	public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
	public static final String ELEMENT_ID = "ELEMENT_ID";
	public static final String INTERVAL_LEN = "INTERVAL_LEN";
	public static final String ZONE = "ZONE";
	public static final String SAMPLE_TIME = "SAMPLE_TIME";
	public static final String SAMPLE_NUM = "SAMPLE_NUM";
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
	 * One catalogue shared by the class and every subclass, keyed by column name. This declaration
	 * must stay above the static block: static initializers run in source order, so moving it
	 * below would leave the map null when the block calls put. After class initialization the map
	 * is only read.
	 */
	private static Hashtable  m_colList = new Hashtable();

	/**
	 * Gets the Time Id for this T_PRF_T_SWITCH_ERROR record.
	 *@return	int
	 */
	public int getTimeId() {
		return m_TimeId;
	}

	/**
	 * Gets the Snapshot Id for this T_PRF_T_SWITCH_ERROR record.
	 *@return	int
	 */
	public int getSnapshotId() {
		return m_SnapshotId;
	}

	/**
	 * Gets the Element Id for this T_PRF_T_SWITCH_ERROR record.
	 *@return	int
	 */
	public int getElementId() {
		return m_ElementId;
	}

	/**
	 * Gets the Interval Len for this T_PRF_T_SWITCH_ERROR record.
	 *@return	int
	 */
	public int getIntervalLen() {
		return m_IntervalLen;
	}

	/**
	 * Gets the Zone for this T_PRF_T_SWITCH_ERROR record.
	 *@return	short
	 */
	public short getZone() {
		return m_Zone;
	}

	/**
	 * Gets the Sample Time for this T_PRF_T_SWITCH_ERROR record.
	 *@return	short
	 */
	public short getSampleTime() {
		return m_SampleTime;
	}

	/**
	 * Gets the Sample Num for this T_PRF_T_SWITCH_ERROR record.
	 *@return	short
	 */
	public short getSampleNum() {
		return m_SampleNum;
	}

	/**
	 * Gets the Lip Count for this T_PRF_T_SWITCH_ERROR record.
	 *@return	double
	 */
	public double getLipCount() {
		return m_LipCount;
	}

	/**
	 * Gets the Nos Count for this T_PRF_T_SWITCH_ERROR record.
	 *@return	double
	 */
	public double getNosCount() {
		return m_NosCount;
	}

	/**
	 * Gets the Error Frames for this T_PRF_T_SWITCH_ERROR record.
	 *@return	double
	 */
	public double getErrorFrames() {
		return m_ErrorFrames;
	}

	/**
	 * Gets the Dumped Frames for this T_PRF_T_SWITCH_ERROR record.
	 *@return	double
	 */
	public double getDumpedFrames() {
		return m_DumpedFrames;
	}

	/**
	 * Gets the Link Failures for this T_PRF_T_SWITCH_ERROR record.
	 *@return	double
	 */
	public double getLinkFailures() {
		return m_LinkFailures;
	}

	/**
	 * Gets the Loss Of Sync Count for this T_PRF_T_SWITCH_ERROR record.
	 *@return	double
	 */
	public double getLossOfSyncCount() {
		return m_LossOfSyncCount;
	}

	/**
	 * Gets the Loss Of Signal Count for this T_PRF_T_SWITCH_ERROR record.
	 *@return	double
	 */
	public double getLossOfSignalCount() {
		return m_LossOfSignalCount;
	}

	/**
	 * Gets the Crc Errors for this T_PRF_T_SWITCH_ERROR record.
	 *@return	double
	 */
	public double getCrcErrors() {
		return m_CrcErrors;
	}

	/**
	 * Gets the Primitive Seq Prt Err Cnt for this T_PRF_T_SWITCH_ERROR record.
	 *@return	double
	 */
	public double getPrimitiveSeqPrtErrCnt() {
		return m_PrimitiveSeqPrtErrCnt;
	}

	/**
	 * Gets the Invalid Transmission Words for this T_PRF_T_SWITCH_ERROR record.
	 *@return	double
	 */
	public double getInvalidTransmissionWords() {
		return m_InvalidTransmissionWords;
	}

	/**
	 * Gets the Frames Too Short for this T_PRF_T_SWITCH_ERROR record.
	 *@return	double
	 */
	public double getFramesTooShort() {
		return m_FramesTooShort;
	}

	/**
	 * Gets the Frames Too Long for this T_PRF_T_SWITCH_ERROR record.
	 *@return	double
	 */
	public double getFramesTooLong() {
		return m_FramesTooLong;
	}

	/**
	 * Gets the Address Errors for this T_PRF_T_SWITCH_ERROR record.
	 *@return	double
	 */
	public double getAddressErrors() {
		return m_AddressErrors;
	}

	/**
	 * Gets the Buffer Credit Not Prvd for this T_PRF_T_SWITCH_ERROR record.
	 *@return	double
	 */
	public double getBufferCreditNotPrvd() {
		return m_BufferCreditNotPrvd;
	}

	/**
	 * Gets the Buffer Credit Not Rcvd for this T_PRF_T_SWITCH_ERROR record.
	 *@return	double
	 */
	public double getBufferCreditNotRcvd() {
		return m_BufferCreditNotRcvd;
	}

	/**
	 * Gets the Delimiter Errors for this T_PRF_T_SWITCH_ERROR record.
	 *@return	double
	 */
	public double getDelimiterErrors() {
		return m_DelimiterErrors;
	}

	/**
	 * Gets the Encoding Disparity Errors for this T_PRF_T_SWITCH_ERROR record.
	 *@return	double
	 */
	public double getEncodingDisparityErrors() {
		return m_EncodingDisparityErrors;
	}

	/**
	 * Gets the Link Resets Transmitted for this T_PRF_T_SWITCH_ERROR record.
	 *@return	double
	 */
	public double getLinkResetsTransmitted() {
		return m_LinkResetsTransmitted;
	}

	/**
	 * Gets the Link Resets Received for this T_PRF_T_SWITCH_ERROR record.
	 *@return	double
	 */
	public double getLinkResetsReceived() {
		return m_LinkResetsReceived;
	}

	/**
	 * Gets the Class Frames Discarded for this T_PRF_T_SWITCH_ERROR record.
	 *@return	double
	 */
	public double getClassFramesDiscarded() {
		return m_ClassFramesDiscarded;
	}

	/**
	 * Gets the Invalid Ordered Sets for this T_PRF_T_SWITCH_ERROR record.
	 *@return	double
	 */
	public double getInvalidOrderedSets() {
		return m_InvalidOrderedSets;
	}

	/**
	 * Gets the Fbsy Frames for this T_PRF_T_SWITCH_ERROR record.
	 *@return	double
	 */
	public double getFbsyFrames() {
		return m_FbsyFrames;
	}

	/**
	 * Gets the Pbsy Frames for this T_PRF_T_SWITCH_ERROR record.
	 *@return	double
	 */
	public double getPbsyFrames() {
		return m_PbsyFrames;
	}

	/**
	 * Gets the Frjt Frames for this T_PRF_T_SWITCH_ERROR record.
	 *@return	double
	 */
	public double getFrjtFrames() {
		return m_FrjtFrames;
	}

	/**
	 * Gets the Prjt Frames for this T_PRF_T_SWITCH_ERROR record.
	 *@return	double
	 */
	public double getPrjtFrames() {
		return m_PrjtFrames;
	}

	/**
	 * Sets the Time Id for this T_PRF_T_SWITCH_ERROR record.
	 *@param	int TIME_ID value
	 */
	public void setTimeId( int TimeId)
	{
		m_TimeId = TimeId;
	}

	/**
	 * Sets the Snapshot Id for this T_PRF_T_SWITCH_ERROR record.
	 *@param	int SNAPSHOT_ID value
	 */
	public void setSnapshotId( int SnapshotId)
	{
		m_SnapshotId = SnapshotId;
	}

	/**
	 * Sets the Element Id for this T_PRF_T_SWITCH_ERROR record.
	 *@param	int ELEMENT_ID value
	 */
	public void setElementId( int ElementId)
	{
		m_ElementId = ElementId;
	}

	/**
	 * Sets the Interval Len for this T_PRF_T_SWITCH_ERROR record.
	 *@param	int INTERVAL_LEN value
	 */
	public void setIntervalLen( int IntervalLen)
	{
		m_IntervalLen = IntervalLen;
	}

	/**
	 * Sets the Zone for this T_PRF_T_SWITCH_ERROR record.
	 *@param	short ZONE value
	 */
	public void setZone( short Zone)
	{
		m_Zone = Zone;
	}

	/**
	 * Sets the Sample Time for this T_PRF_T_SWITCH_ERROR record.
	 *@param	short SAMPLE_TIME value
	 */
	public void setSampleTime( short SampleTime)
	{
		m_SampleTime = SampleTime;
	}

	/**
	 * Sets the Sample Num for this T_PRF_T_SWITCH_ERROR record.
	 *@param	short SAMPLE_NUM value
	 */
	public void setSampleNum( short SampleNum)
	{
		m_SampleNum = SampleNum;
	}

	/**
	 * Sets the Lip Count for this T_PRF_T_SWITCH_ERROR record.
	 *@param	double LIP_COUNT value
	 */
	public void setLipCount( double LipCount)
	{
		m_LipCount = LipCount;
	}

	/**
	 * Sets the Nos Count for this T_PRF_T_SWITCH_ERROR record.
	 *@param	double NOS_COUNT value
	 */
	public void setNosCount( double NosCount)
	{
		m_NosCount = NosCount;
	}

	/**
	 * Sets the Error Frames for this T_PRF_T_SWITCH_ERROR record.
	 *@param	double ERROR_FRAMES value
	 */
	public void setErrorFrames( double ErrorFrames)
	{
		m_ErrorFrames = ErrorFrames;
	}

	/**
	 * Sets the Dumped Frames for this T_PRF_T_SWITCH_ERROR record.
	 *@param	double DUMPED_FRAMES value
	 */
	public void setDumpedFrames( double DumpedFrames)
	{
		m_DumpedFrames = DumpedFrames;
	}

	/**
	 * Sets the Link Failures for this T_PRF_T_SWITCH_ERROR record.
	 *@param	double LINK_FAILURES value
	 */
	public void setLinkFailures( double LinkFailures)
	{
		m_LinkFailures = LinkFailures;
	}

	/**
	 * Sets the Loss Of Sync Count for this T_PRF_T_SWITCH_ERROR record.
	 *@param	double LOSS_OF_SYNC_COUNT value
	 */
	public void setLossOfSyncCount( double LossOfSyncCount)
	{
		m_LossOfSyncCount = LossOfSyncCount;
	}

	/**
	 * Sets the Loss Of Signal Count for this T_PRF_T_SWITCH_ERROR record.
	 *@param	double LOSS_OF_SIGNAL_COUNT value
	 */
	public void setLossOfSignalCount( double LossOfSignalCount)
	{
		m_LossOfSignalCount = LossOfSignalCount;
	}

	/**
	 * Sets the Crc Errors for this T_PRF_T_SWITCH_ERROR record.
	 *@param	double CRC_ERRORS value
	 */
	public void setCrcErrors( double CrcErrors)
	{
		m_CrcErrors = CrcErrors;
	}

	/**
	 * Sets the Primitive Seq Prt Err Cnt for this T_PRF_T_SWITCH_ERROR record.
	 *@param	double PRIMITIVE_SEQ_PRT_ERR_CNT value
	 */
	public void setPrimitiveSeqPrtErrCnt( double PrimitiveSeqPrtErrCnt)
	{
		m_PrimitiveSeqPrtErrCnt = PrimitiveSeqPrtErrCnt;
	}

	/**
	 * Sets the Invalid Transmission Words for this T_PRF_T_SWITCH_ERROR record.
	 *@param	double INVALID_TRANSMISSION_WORDS value
	 */
	public void setInvalidTransmissionWords( double InvalidTransmissionWords)
	{
		m_InvalidTransmissionWords = InvalidTransmissionWords;
	}

	/**
	 * Sets the Frames Too Short for this T_PRF_T_SWITCH_ERROR record.
	 *@param	double FRAMES_TOO_SHORT value
	 */
	public void setFramesTooShort( double FramesTooShort)
	{
		m_FramesTooShort = FramesTooShort;
	}

	/**
	 * Sets the Frames Too Long for this T_PRF_T_SWITCH_ERROR record.
	 *@param	double FRAMES_TOO_LONG value
	 */
	public void setFramesTooLong( double FramesTooLong)
	{
		m_FramesTooLong = FramesTooLong;
	}

	/**
	 * Sets the Address Errors for this T_PRF_T_SWITCH_ERROR record.
	 *@param	double ADDRESS_ERRORS value
	 */
	public void setAddressErrors( double AddressErrors)
	{
		m_AddressErrors = AddressErrors;
	}

	/**
	 * Sets the Buffer Credit Not Prvd for this T_PRF_T_SWITCH_ERROR record.
	 *@param	double BUFFER_CREDIT_NOT_PRVD value
	 */
	public void setBufferCreditNotPrvd( double BufferCreditNotPrvd)
	{
		m_BufferCreditNotPrvd = BufferCreditNotPrvd;
	}

	/**
	 * Sets the Buffer Credit Not Rcvd for this T_PRF_T_SWITCH_ERROR record.
	 *@param	double BUFFER_CREDIT_NOT_RCVD value
	 */
	public void setBufferCreditNotRcvd( double BufferCreditNotRcvd)
	{
		m_BufferCreditNotRcvd = BufferCreditNotRcvd;
	}

	/**
	 * Sets the Delimiter Errors for this T_PRF_T_SWITCH_ERROR record.
	 *@param	double DELIMITER_ERRORS value
	 */
	public void setDelimiterErrors( double DelimiterErrors)
	{
		m_DelimiterErrors = DelimiterErrors;
	}

	/**
	 * Sets the Encoding Disparity Errors for this T_PRF_T_SWITCH_ERROR record.
	 *@param	double ENCODING_DISPARITY_ERRORS value
	 */
	public void setEncodingDisparityErrors( double EncodingDisparityErrors)
	{
		m_EncodingDisparityErrors = EncodingDisparityErrors;
	}

	/**
	 * Sets the Link Resets Transmitted for this T_PRF_T_SWITCH_ERROR record.
	 *@param	double LINK_RESETS_TRANSMITTED value
	 */
	public void setLinkResetsTransmitted( double LinkResetsTransmitted)
	{
		m_LinkResetsTransmitted = LinkResetsTransmitted;
	}

	/**
	 * Sets the Link Resets Received for this T_PRF_T_SWITCH_ERROR record.
	 *@param	double LINK_RESETS_RECEIVED value
	 */
	public void setLinkResetsReceived( double LinkResetsReceived)
	{
		m_LinkResetsReceived = LinkResetsReceived;
	}

	/**
	 * Sets the Class Frames Discarded for this T_PRF_T_SWITCH_ERROR record.
	 *@param	double CLASS_FRAMES_DISCARDED value
	 */
	public void setClassFramesDiscarded( double ClassFramesDiscarded)
	{
		m_ClassFramesDiscarded = ClassFramesDiscarded;
	}

	/**
	 * Sets the Invalid Ordered Sets for this T_PRF_T_SWITCH_ERROR record.
	 *@param	double INVALID_ORDERED_SETS value
	 */
	public void setInvalidOrderedSets( double InvalidOrderedSets)
	{
		m_InvalidOrderedSets = InvalidOrderedSets;
	}

	/**
	 * Sets the Fbsy Frames for this T_PRF_T_SWITCH_ERROR record.
	 *@param	double FBSY_FRAMES value
	 */
	public void setFbsyFrames( double FbsyFrames)
	{
		m_FbsyFrames = FbsyFrames;
	}

	/**
	 * Sets the Pbsy Frames for this T_PRF_T_SWITCH_ERROR record.
	 *@param	double PBSY_FRAMES value
	 */
	public void setPbsyFrames( double PbsyFrames)
	{
		m_PbsyFrames = PbsyFrames;
	}

	/**
	 * Sets the Frjt Frames for this T_PRF_T_SWITCH_ERROR record.
	 *@param	double FRJT_FRAMES value
	 */
	public void setFrjtFrames( double FrjtFrames)
	{
		m_FrjtFrames = FrjtFrames;
	}

	/**
	 * Sets the Prjt Frames for this T_PRF_T_SWITCH_ERROR record.
	 *@param	double PRJT_FRAMES value
	 */
	public void setPrjtFrames( double PrjtFrames)
	{
		m_PrjtFrames = PrjtFrames;
	}

	/**
	 * Prints one "NAME:\t\tvalue" line per column in declaration order, each ending in "\n".
	 * Doubles go through the standard double-to-text conversion, so a field left by clear() prints
	 * as 4.9E-324 and an int cleared field prints as -2147483648.
	 */
	public String toString()
	{
		// StringBuffer is synchronized. The buffer never leaves this method, so the locking has no
		// effect on the result.
		StringBuffer output = new StringBuffer();

		output.append("TIME_ID:\t\t");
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
		output.append(this.getZone());
		output.append("\n");
		output.append("SAMPLE_TIME:\t\t");
		output.append(this.getSampleTime());
		output.append("\n");
		output.append("SAMPLE_NUM:\t\t");
		output.append(this.getSampleNum());
		output.append("\n");
		output.append("LIP_COUNT:\t\t");
		output.append(this.getLipCount());
		output.append("\n");
		output.append("NOS_COUNT:\t\t");
		output.append(this.getNosCount());
		output.append("\n");
		output.append("ERROR_FRAMES:\t\t");
		output.append(this.getErrorFrames());
		output.append("\n");
		output.append("DUMPED_FRAMES:\t\t");
		output.append(this.getDumpedFrames());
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
		output.append("FRAMES_TOO_SHORT:\t\t");
		output.append(this.getFramesTooShort());
		output.append("\n");
		output.append("FRAMES_TOO_LONG:\t\t");
		output.append(this.getFramesTooLong());
		output.append("\n");
		output.append("ADDRESS_ERRORS:\t\t");
		output.append(this.getAddressErrors());
		output.append("\n");
		output.append("BUFFER_CREDIT_NOT_PRVD:\t\t");
		output.append(this.getBufferCreditNotPrvd());
		output.append("\n");
		output.append("BUFFER_CREDIT_NOT_RCVD:\t\t");
		output.append(this.getBufferCreditNotRcvd());
		output.append("\n");
		output.append("DELIMITER_ERRORS:\t\t");
		output.append(this.getDelimiterErrors());
		output.append("\n");
		output.append("ENCODING_DISPARITY_ERRORS:\t\t");
		output.append(this.getEncodingDisparityErrors());
		output.append("\n");
		output.append("LINK_RESETS_TRANSMITTED:\t\t");
		output.append(this.getLinkResetsTransmitted());
		output.append("\n");
		output.append("LINK_RESETS_RECEIVED:\t\t");
		output.append(this.getLinkResetsReceived());
		output.append("\n");
		output.append("CLASS_FRAMES_DISCARDED:\t\t");
		output.append(this.getClassFramesDiscarded());
		output.append("\n");
		output.append("INVALID_ORDERED_SETS:\t\t");
		output.append(this.getInvalidOrderedSets());
		output.append("\n");
		output.append("FBSY_FRAMES:\t\t");
		output.append(this.getFbsyFrames());
		output.append("\n");
		output.append("PBSY_FRAMES:\t\t");
		output.append(this.getPbsyFrames());
		output.append("\n");
		output.append("FRJT_FRAMES:\t\t");
		output.append(this.getFrjtFrames());
		output.append("\n");
		output.append("PRJT_FRAMES:\t\t");
		output.append(this.getPrjtFrames());
		output.append("\n");

		return output.toString();
	}

	/**
	 * Resets every column to a per-type marker value. Int columns become Integer.MIN_VALUE
	 * (-2147483648) and short columns become Short.MIN_VALUE (-32768), the most negative values of
	 * those types.
	 */
	public void clear()
	{
		// The int and short markers lie outside any count or id range that would normally be
		// stored, so they can be recognised by comparing with ==.
		m_TimeId = Integer.MIN_VALUE;
		m_SnapshotId = Integer.MIN_VALUE;
		m_ElementId = Integer.MIN_VALUE;
		m_IntervalLen = Integer.MIN_VALUE;
		m_Zone = Short.MIN_VALUE;
		m_SampleTime = Short.MIN_VALUE;
		m_SampleNum = Short.MIN_VALUE;
		// Double.MIN_VALUE is the smallest positive double (about 4.9E-324), not the most negative
		// one. A cleared double column is therefore slightly greater than zero, and a test like
		// "value < 0" will not detect it. Only an exact comparison with Double.MIN_VALUE does.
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

	/**
	 * Static, so the table name is available without an instance. Returns the same constant used
	 * for every ColumnInfo's table name.
	 */
	public static String getTablename()
	{
		return TABLE_NM;
	}

	/**
	 * Returns null for a name not registered below, including a wrong-case name, because
	 * Hashtable.get matches keys exactly. A null colName throws NullPointerException, since
	 * Hashtable does not accept null keys.
	 */
	public static ColumnInfo getColumnInfo( String colName )
	{
		return (ColumnInfo)m_colList.get(colName);
	}

	/**
	 * Returns a shallow copy of the catalogue. Callers can add or remove entries without affecting
	 * the shared map, but the ColumnInfo objects inside are the same instances, so changing one
	 * through the copy changes it for every caller.
	 */
	public static Hashtable getColumns()
	{
		return (Hashtable)m_colList.clone();
	}

	/**
	 * Runs once when the class is initialized, after m_colList has been created, and fills the
	 * catalogue with one entry per column. Adding a column means adding a field, a name constant,
	 * getter and setter, a clear() line, a toString() line and an entry here. Any entry left out
	 * makes getColumnInfo return null for that column.
	 */
	static
	{
		// This variable is reused, but each entry gets a freshly constructed ColumnInfo. Reusing a
		// single object would make every key map to the last column's settings.
		ColumnInfo colInfo;

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(TIME_ID);
		// The id and interval columns are registered as INTEGER, matching their int fields.
		colInfo.setDataType(Types.INTEGER);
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
		// The zone and sample columns are registered as SMALLINT, matching their short fields.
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
		colInfo.setName(LIP_COUNT);
		// From here on every column is registered as DOUBLE, matching the double counter fields
		// declared above.
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LIP_COUNT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(NOS_COUNT);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(NOS_COUNT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ERROR_FRAMES);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(ERROR_FRAMES, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DUMPED_FRAMES);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(DUMPED_FRAMES, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LINK_FAILURES);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LINK_FAILURES, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LOSS_OF_SYNC_COUNT);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LOSS_OF_SYNC_COUNT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LOSS_OF_SIGNAL_COUNT);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LOSS_OF_SIGNAL_COUNT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CRC_ERRORS);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(CRC_ERRORS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PRIMITIVE_SEQ_PRT_ERR_CNT);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PRIMITIVE_SEQ_PRT_ERR_CNT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(INVALID_TRANSMISSION_WORDS);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(INVALID_TRANSMISSION_WORDS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRAMES_TOO_SHORT);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FRAMES_TOO_SHORT, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRAMES_TOO_LONG);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FRAMES_TOO_LONG, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ADDRESS_ERRORS);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(ADDRESS_ERRORS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(BUFFER_CREDIT_NOT_PRVD);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(BUFFER_CREDIT_NOT_PRVD, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(BUFFER_CREDIT_NOT_RCVD);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(BUFFER_CREDIT_NOT_RCVD, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(DELIMITER_ERRORS);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(DELIMITER_ERRORS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(ENCODING_DISPARITY_ERRORS);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(ENCODING_DISPARITY_ERRORS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LINK_RESETS_TRANSMITTED);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LINK_RESETS_TRANSMITTED, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(LINK_RESETS_RECEIVED);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(LINK_RESETS_RECEIVED, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(CLASS_FRAMES_DISCARDED);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(CLASS_FRAMES_DISCARDED, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(INVALID_ORDERED_SETS);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(INVALID_ORDERED_SETS, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FBSY_FRAMES);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FBSY_FRAMES, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PBSY_FRAMES);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(PBSY_FRAMES, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(FRJT_FRAMES);
		colInfo.setDataType(Types.DOUBLE);
		m_colList.put(FRJT_FRAMES, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(PRJT_FRAMES);
		colInfo.setDataType(Types.DOUBLE);
		// The last entry puts 32 columns in the catalogue, the same count as the fields and the
		// name constants. A later put with an existing name would replace that earlier entry
		// rather than add a new one.
		m_colList.put(PRJT_FRAMES, colInfo);

	}
}
