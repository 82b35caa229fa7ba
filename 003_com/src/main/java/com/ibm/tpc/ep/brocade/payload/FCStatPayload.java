/*
 * Holds one set of Fibre Channel port statistics as a plain bean: a name, a generation time and
 * one long counter per statistic. Callers fill it through the setters, which store each value
 * exactly as given. The getters expose each value to JAXB under the element name held in the
 * matching string constant, so the constants define the XML shape. Every counter reads 0 and the
 * name reads null until its setter runs.
 */
package com.ibm.tpc.ep.brocade.payload;

import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.tpc.ep.brocade.probe.ProtobufCreator;

import javax.xml.bind.annotation.XmlElement;

public class FCStatPayload  extends ProtobufCreator
{

	public static final String NAME = "name";
	public static final String IN_LINK_RESET = "in-link-resets";
	public static final String OUT_LINK_RESET = "out-link-resets";
	public static final String INVALID_ORDER_SETS = "invalid-ordered-sets";
	public static final String FRAMES_TOO_LONG = "frames-too-long";
	public static final String FRAMES_TOO_SHORT = "truncated-frames";
	public static final String ADDRESS_ERRORS = "address-errors";
	public static final String DELIMITER_ERRORS = "delimiter-errors";
	public static final String ENCODING_DISPARITY_ERRORS = "encoding-disparity-errors";
	/**
	 * The too-many-rdys element is fed from lDmpFrm through getDumpFrame. The in-crc-errors
	 * element below comes from lErrFrm through getErrFrame, which is a separate field from lCrcErr
	 * behind crc-errors.
	 */
	public static final String DUMP_FRAMES = "too-many-rdys";
	public static final String ERROR_FRAMES = "in-crc-errors";
	public static final String CRC_BAD_EOF = "bad-eofs-received";
	public static final String PEAK_TX_RATE = "out-peak-rate";
	public static final String PEAK_RX_RATE = "in-peak-rate";
	public static final String SEND_FRAMES = "out-frames";
	public static final String RECV_FRAMES = "in-frames";
	public static final String SEND_BYTES = "out-octets";
	public static final String RECV_BYTES = "in-octets";
	public static final String BB_CREDIT_ZERO = "bb-credit-zero";
	public static final String FBSY_FRAMES = "f-busy-frames";
	public static final String PBSY_FRAMES = "p-busy-frames";
	public static final String FRJT_FRAMES = "f-rjt-frames";
	public static final String PRJT_FRAMES = "p-rjt-frames";
	public static final String CLASS_FRAMES_DISCARDED = "class-3-discards";
	public static final String Link_FAILURES = "link-failures";
	public static final String CRC_ERRORS = "crc-errors";
	public static final String INVALID_TRANSMISSION_WORDS = "invalid-transmission-words";
	public static final String PRIMITIVE_SEQ_PRT_ERR  = "primitive-sequence-protocol-error";
	public static final String LOSS_OF_SIGNAL  = "loss-of-signal";
	public static final String LOSS_OF_SYNC  = "loss-of-sync";
	public static final String SAMPLE_INTERVAL = "sampling-interval";
	public static final String TIME_GENERATED = "time-generated";
	public static final String CLASS_SEND_FRAMES_TO  = "class3-out-discards";
	public static final String CLASS_RECEIVE_FRAMES_TO = "class3-in-discards";


	/**
	 * Stays null until setName is called; JAXB leaves a null element out of the output by default.
	 */
	private String name;
	/**
	 * Whatever the caller passes to setTimeGenerated; no unit conversion is applied here.
	 */
	private long timeGenerated;


	/**
	 * Counters are stored exactly as set, with no check for negative values and no accumulation,
	 * so each setter call replaces the previous reading rather than adding to it.
	 */
	private long lSendBytes;
	private long lRecvBytes;
	private long lSendFrms;
   	private long lRecvFrms;
	private long lPkTxRate;
	private long lPkRxRate;
	private long lErrFrm;
	private long lDmpFrm;
	private long lLkFail;
	private long lLossSyncCnt;
	private long lLossSigCnt;
	private long lCrcErr;
	private long lPSeqPErrCnt;
 	private long lInvalidTWord;
 	private long lFrm2Short;
	private long lFrm2Long;
	private long lAddErr;
	private long lDelErr;
	private long lDispErr;
	private long lLkRstPrvd;
	private long lLkRstRcvd;
	private long lDiscFrms;
	private long lInvalidOSet;
	private long lFbsyFrm;
	private long lPbsyFrm;
	private long lFrjtFrm;
	private long lPrjtFrm;
	private long lBBCreditZero;
	private long lC3SendTOs;
	private long lC3RecvTOs;
	private long lBadEOFCRC;


	/**
	 * The annotations sit on the getters, not the fields, so JAXB reads the values through these
	 * methods, and each getter returns its field unchanged.
	 */
	@XmlElement(name = NAME)
	public String getName() {
		return name;
	}

	@XmlElement(name = SEND_BYTES)
	public long getSendBytes() {
		return lSendBytes;
	}

	@XmlElement(name = RECV_BYTES)
	public long getRecvBytes() {
		return lRecvBytes;
	}

	/**
	 * Some getters are final and others, such as getSendBytes and getRecvFrms, are not; only the
	 * non-final ones can be overridden by a subclass.
	 */
	@XmlElement(name = PEAK_TX_RATE)
	public final long getPeakTxRate() {
		return lPkTxRate;
	}

	@XmlElement(name = PEAK_RX_RATE)
	public final long getPeakRxRate() {
		return lPkRxRate;
	}

	@XmlElement(name = ERROR_FRAMES)
	public final long getErrFrame() {
		return lErrFrm;
	}

	@XmlElement(name = DUMP_FRAMES)
	public final long getDumpFrame() {
		return lDmpFrm;
	}

	@XmlElement(name = Link_FAILURES)
	public final long getLinkFail() {
		return lLkFail;
	}

	@XmlElement(name = LOSS_OF_SYNC)
	public final long getLossSyncCnt() {
		return lLossSyncCnt;
	}

	@XmlElement(name = LOSS_OF_SIGNAL)
	public final long getLossSigCnt() {
		return lLossSigCnt;
	}

	@XmlElement(name = PRIMITIVE_SEQ_PRT_ERR) 
	public final long getPSeqErrCnt() {
		return lPSeqPErrCnt;
	}

	@XmlElement(name = INVALID_TRANSMISSION_WORDS)
	public final long getInvalidTransWrd() {
		return lInvalidTWord;
	}

	@XmlElement(name = FRAMES_TOO_SHORT)
	public final long getFrm2Short() {
		return lFrm2Short;
	}

	@XmlElement(name = FRAMES_TOO_LONG)
	public final long getFrm2Long() {
		return lFrm2Long;
	}

	@XmlElement(name = ADDRESS_ERRORS)
	public final long getAddrErr() {
		return lAddErr;
	}

	@XmlElement(name = DELIMITER_ERRORS)
	public final long getDelErr() {
		return lDelErr;
	}

	/**
	 * out-link-resets is read from lLkRstPrvd and in-link-resets from lLkRstRcvd.
	 */
	@XmlElement(name = OUT_LINK_RESET)
	public final long getLkRstPrvd() {
		return lLkRstPrvd;
	}

	@XmlElement(name = IN_LINK_RESET)
	public final long getLkRstRcvd() {
		return lLkRstRcvd;
	}

	@XmlElement(name = INVALID_ORDER_SETS)
	public final long getInvdOrdSet() {
		return lInvalidOSet;
	}

	@XmlElement(name = PBSY_FRAMES)
	public final long getPbsyFrm() {
		return lPbsyFrm;
	}

	@XmlElement(name = PRJT_FRAMES)
	public final long getPrjtFrm() {
		return lPrjtFrm;
	}

	@XmlElement(name = BB_CREDIT_ZERO)
	public final long getBBCreditZero() {
		return lBBCreditZero;
	}

	@XmlElement(name = CLASS_SEND_FRAMES_TO)
	public final long getClsSendTimeouts() {
		return lC3SendTOs;
	}

	@XmlElement(name = CLASS_RECEIVE_FRAMES_TO)
	public final long getClsRecvTimeouts() {
		return lC3RecvTOs;
	}

	@XmlElement(name = CRC_BAD_EOF)
	public final long getBadEOFCRC() {
		return lBadEOFCRC;
	}

	@XmlElement(name = SEND_FRAMES)
	public long getSendFrms() {
		return lSendFrms;
	}

	@XmlElement(name = RECV_FRAMES)
	public long getRecvFrms() {
		return lRecvFrms;
	}

	/**
	 * class-3-discards comes from lDiscFrms, which is separate from lC3SendTOs and lC3RecvTOs
	 * behind class3-out-discards and class3-in-discards.
	 */
	@XmlElement(name = CLASS_FRAMES_DISCARDED)
	public long getDiscFrms() {
		return lDiscFrms;
	}

	@XmlElement(name = CRC_ERRORS)
	public final long getCrcErr() {
		return lCrcErr;
	}

	/**
	 * Reads lDispErr, so encoding-disparity-errors is filled through setEncodeErr.
	 */
	@XmlElement(name = ENCODING_DISPARITY_ERRORS)
	public long getEncodeErr() {
		return lDispErr;
	}

	@XmlElement(name = FBSY_FRAMES)
	public long getFbsyFrm() {
		return lFbsyFrm;
	}

	@XmlElement(name = FRJT_FRAMES)
	public long getFrjtFrm() {
		return lFrjtFrm;
	}

	@XmlElement(name=TIME_GENERATED)
	public long getTimeGenerated() 
	{
		return timeGenerated;
	}

	/**
	 * Setters only assign: none validates, converts or rejects its input, and none touches any
	 * other field.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public void setSendBytes(long lSendBytes) {
		this.lSendBytes = lSendBytes;
	}

	public void setRecvBytes(long lRecvBytes) {
		this.lRecvBytes = lRecvBytes;
	}

	public void setPeakTxRate(long lPTRATE) {
		lPkTxRate = lPTRATE;
	}

	public void setPeakRxRate(long lPRRATE) {
		lPkRxRate = lPRRATE;
	}

	public void setErrFrame(long lEFRM) {
		lErrFrm = lEFRM;
	}

	public void setDumpFrame(long lDFRM) {
		lDmpFrm = lDFRM;
	}

	public void setLinkFail(long lLFAIL) {
		lLkFail = lLFAIL;
	}

	public void setLossSyncCnt(long lLSCNT) {
		lLossSyncCnt = lLSCNT;
	}

	public void setLossSigCnt(long lLSGCNT) {
		lLossSigCnt = lLSGCNT;
	}

	public void setPSeqErrCnt(long lPSPERR) {
		lPSeqPErrCnt = lPSPERR;
	}

	public void setInvalidTransWrd(long lITWORD) {
		lInvalidTWord = lITWORD;
	}

	public void setFrm2Short(long lF2SHORT) {
		lFrm2Short = lF2SHORT;
	}

	public void setFrm2Long(long lF2LONG) {
		lFrm2Long = lF2LONG;
	}

	public void setAddrErr(long lAERR) {
		lAddErr = lAERR;
	}

	public void setDelErr(long lDERR) {
		lDelErr = lDERR;
	}
	public void setLkRstPrvd(long lLRT) {
		lLkRstPrvd = lLRT;
	}

	public void setLkRstRcvd(long lLRR) {
		lLkRstRcvd = lLRR;
	}

	public void setInvdOrdSet(long lIOS) {
		lInvalidOSet = lIOS;
	}

	public void setPbsyFrm(long lPF) {
		lPbsyFrm = lPF;
	}

	public void setPrjtFrm(long lPF) {
		lPrjtFrm = lPF;
	}

	public void setBBCreditZero(long lcreditZero) {
		lBBCreditZero = lcreditZero;
	}

	public void setClsSendTimeouts(long lc3timeouts) {
		lC3SendTOs = lc3timeouts;
	}

	public void setClsRecvTimeouts(long lc3timeouts) {
		lC3RecvTOs = lc3timeouts;
	}

	public void setBadEOFCRC(long lBdEOFCRC) {
		lBadEOFCRC = lBdEOFCRC;
	}

	public void setSendFrms(long lNewCnt) {
		lSendFrms = lNewCnt;

	}

	public void setRecvFrms(long lNewCnt) {
		lRecvFrms = lNewCnt;
	}

	public void setDiscFrms(long lNewCnt) {
		lDiscFrms = lNewCnt;
	}

	public void setCrcErr(long lNewCnt) {
		lCrcErr = lNewCnt;
	}

	public void setEncodeErr(long lNewCnt) {
		lDispErr = lNewCnt;
	}

	public void setFbsyFrm(long lNewCnt) {
		lFbsyFrm = lNewCnt;
	}

	public void setFrjtFrm(long lNewCnt) {
		lFrjtFrm = lNewCnt;
	}

	public void setTimeGenerated(long lNewCnt)
	{
		this.timeGenerated = lNewCnt;
	}

	@Override
	public void toBuilder(TopLevelSystem.Builder theSwitch, TopLevelSystem.Builder theFabric)
			throws NullPointerException {

	}

}
