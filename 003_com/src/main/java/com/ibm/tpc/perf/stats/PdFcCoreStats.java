package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

import java.util.Date;

/**
 * Keep track of lower-level port stats for FibreChannel devices.
 * See FibreChannel documentation for more info on the stats within here.
 *
 */
public class PdFcCoreStats extends PdPerfStatsData
{
/** Count of kbytes sent thru the port */
   private long lSendKb;
/** Count of kbytes received thru the port */
   private long lRecvKb;
/** Count of packets sent thru the port */
   private long lSendPkts;
/** Count of packets received thru the port */
   private long lRecvPkts;
/** Peak transmission rate thru the port */
   private long lPkTxRate;
/** Peak reception rate thru the port */
   private long lPkRxRate;
/** Count of LIPs sent by port */
   private long lLCnt;
/** Count of NOS sent by the port */
   private long lNCnt;
/** Error Frames */
   private long lErrFrm;
/** Dropped Frames */
   private long lDmpFrm;
/** Link Failure Count */
   private long lLkFail;
/** Loss of Synchronization Count */
   private long lLossSyncCnt;
/** Loss of Signal Count */
   private long lLossSigCnt;
/** CRC Error Count */
   private long lCrcErr;
/** Primitive Sequence Protocol Error Count */
   private long lPSeqPErrCnt;
/** Invalid Transmission Word Count */
   private long lInvalidTWord;
/** Frames Too Short Count */
   private long lFrm2Short;
/** Frames Too Long Count */
   private long lFrm2Long;
/** Address ID Error Count */
   private long lAddErr;
/** Buffer Credit Not Available provided Count */
   private long lBfCdtNtPrvd;
/** Buffer Credir Not Available received Count */
   private long lBfCdtNtRcvd;
/** Delimeter Error Count */
   private long lDelErr;
/** Encoding Disparity Error Count */
   private long lEDErr;
/** Link Reset provided Count */
   private long lLkRstPrvd;
/** Link Reset received Count */
   private long lLkRstRcvd;
/** Class 1 Frame Discard Count */
   private long lClsFrmDiscd;
/** Invalid Ordered Set Count */
   private long lInvalidOSet;
/** F_BSY Frame Count */
   private long lFbsyFrm;
/** P_BSY Frame Count */
   private long lPbsyFrm;
/** F_RJT Frame Count */
   private long lFrjtFrm;
/** P_RJT Frame Count */
   private long lPrjtFrm;
/** BB Credit zero condition count */
   private long lBBCreditZero;

/** Class 3 Frames Discarded due to invalid FX_Rd_Rdy state */
   private long lC3SendTOs;
/** Class 3 Frames Discarded due to invalid F_Port_Port_Buffers state */
   private long lC3RecvTOs;
/** Number of times Ready Priority was overridden */
   private long lRdyPrio;
/** Number of times port entered FX_Rdy_Initializing state */
   private long lStateChanges;
/** Number of times I got a bad CRC since the switch is not sending
  * EOFI/EOFT/EOFDTI/EOFHDTI/EOFNI as the last frame
  */
   private long lBadEOFCRC;

   /**
    * This fixed version number keeps serialized instances compatible, so it must change whenever
    * the set of fields changes incompatibly.
    */
   static final long serialVersionUID = 6507027426017243813L;

/** Blank Constructor
  */
   public PdFcCoreStats()
   {
    // Every counter starts at -1, which marks it as not yet set. isValid skips fields holding -1
    // in its reference sample, and isEmpty does not treat them as zero.
    super();
    // The summary level is forced to 1 in every constructor, including the copy constructor, so a
    // copy never carries over a different level from its source.
    this.setSummLevel((short) 1);   // let's try to keep this as lean as can be
    this.lPkRxRate = -1;
    this.lPkTxRate = -1;
    this.lRecvPkts = -1;
    this.lSendPkts = -1;
    this.lRecvKb = -1;
    this.lSendKb = -1;
    this.lBBCreditZero = -1;
    this.lPrjtFrm = -1;
    this.lFrjtFrm = -1;
    this.lPbsyFrm = -1;
    this.lFbsyFrm = -1;
    this.lInvalidOSet = -1;
    this.lClsFrmDiscd = -1;
    this.lLkRstRcvd = -1;
    this.lLkRstPrvd = -1;
    this.lEDErr = -1;
    this.lDelErr = -1;
    this.lBfCdtNtRcvd = -1;
    this.lBfCdtNtPrvd = -1;
    this.lAddErr = -1;
    this.lFrm2Long = -1;
    this.lFrm2Short = -1;
    this.lInvalidTWord = -1;
    this.lPSeqPErrCnt = -1;
    this.lCrcErr = -1;
    this.lLossSigCnt = -1;
    this.lLossSyncCnt = -1;
    this.lLkFail = -1;
    this.lDmpFrm = -1;
    this.lErrFrm = -1;
    this.lNCnt = -1;
    this.lLCnt = -1;
    this.lStateChanges = -1;
    this.lRdyPrio = -1;
    this.lC3RecvTOs = -1;
    this.lC3SendTOs = -1;
    this.lBadEOFCRC = -1;
   }

/** Populated Constructor
  * @param ptsTime time the sample was taken.
  * @param iIntervalLen Number of seconds in the sample.
  * @param cidComp ComponentId this sample applies to.
  *
  * @param lSKB  Send Kbytes
  * @param lRKB  Recv Kbytes
  * @param lSPKT Send Packets
  * @param lRPKT Recv packets
  * @param lPTRATE Peak Transfer Rate
  * @param lPRRATE Peak Rx Rate
  * @param llCNT Lip Count
  * @param lNCNT NOS Count
  * @param lEFRM Error Frames
  * @param lDFRM Dropped Frames
  * @param lLFAIL Link Failures
  * @param lLSCNT Loss Of Sync
  * @param lLSIGCNT Loss Of Signal Count
  * @param lCERR CRC Errors
  * @param lPSPECNT Protocol Seq Error Count
  * @param lITWORD Invalid Transmission Word Count
  * @param lFTSHORT Frames too short
  * @param lFTLONG Frames too long
  * @param lAERR Address Errors
  * @param lBCNPRVD Buffer Credit Not Available provided
  * @param lBCNRCVD Buffer Credit Not Available received
  * @param lDERR Delimter Errors
  * @param lEDERR Encoding Disparity Errors
  * @param lLRPRVD Link Reset provided
  * @param lLRRCVD Link Reset received
  * @param lCFDD Class 1 Frames Discarded
  * @param lIO Invalid Ordered Set
  * @param lFBSYFRM F_BSY Frame Count
  * @param lPBSYFRM P_BSY Frame Count
  * @param lFRJTFRM F_RJT Frame Count
  * @param lPRJTFRM P_RJT Frame Count
  * @param lBBCRDTZERO BB Credit Zero Count
  * @param lC3STOs Class3 Sending Timeout Count
  * @param lC3RTOs Class3 Recving Timeout Count
  * @param lRDYPRI Number of times Ready Priority was Overridden
  * @param lFLAPS STATECHANGES
  * @param lBEOFCRC Bad CRC count
  */
   public PdFcCoreStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp,
                        long lSKB, long lRKB, long lSPKT, long lRPKT, long lPTRATE, long lPRRATE, long llCNT, long lNCNT, long lEFRM,
                        long lDFRM, long lLFAIL, long lLSCNT, long lLSIGCNT, long lCERR, long lPSPECNT, long lITWORD, long lFTSHORT,
                        long lFTLONG, long lAERR, long lBCNPRVD, long lBCNRCVD, long lDERR, long lEDERR, long lLRPRVD,
                        long lLRRCVD, long lCFDD, long lIO, long lFBSYFRM, long lPBSYFRM, long lFRJTFRM, long lPRJTFRM, long lBBCRDTZERO,
                        long lC3STOs, long lC3RTOs, long lRDYPRI, long lFLAPS, long lBEOFCRC)
   {
    // Arguments are stored exactly as given, with no range check, so callers must pass -1
    // themselves for any counter they did not read.
    super(ptsTime, iIntervalLen, cidComp);
    this.setSummLevel((short) 1);   // let's try to keep this as lean as can be
    this.lSendPkts = lSPKT;
    this.lRecvPkts = lRPKT;
    this.lPkTxRate = lPTRATE;
    this.lPkRxRate = lPRRATE;
    this.lSendKb = lSKB;
    this.lRecvKb = lRKB;
    this.lLCnt = llCNT;
    this.lNCnt = lNCNT;
    this.lErrFrm = lEFRM;
    this.lDmpFrm = lDFRM;
    this.lLkFail = lLFAIL;
    this.lLossSyncCnt = lLSCNT;
    this.lLossSigCnt = lLSIGCNT;
    this.lCrcErr = lCERR;
    this.lPSeqPErrCnt = lPSPECNT;
    this.lInvalidTWord = lITWORD;
    this.lFrm2Short = lFTSHORT;
    this.lFrm2Long = lFTLONG;
    this.lAddErr = lAERR;
    this.lBfCdtNtPrvd = lBCNPRVD;
    this.lBfCdtNtRcvd = lBCNRCVD;
    this.lDelErr = lDERR;
    this.lEDErr =lEDERR;
    this.lLkRstPrvd = lLRPRVD;
    this.lLkRstRcvd = lLRRCVD;
    this.lClsFrmDiscd = lCFDD;
    this.lInvalidOSet = lIO;
    this.lFbsyFrm = lFBSYFRM;
    this.lPbsyFrm = lPBSYFRM;
    this.lFrjtFrm = lFRJTFRM;
    this.lPrjtFrm = lPRJTFRM;
    this.lBBCreditZero = lBBCRDTZERO;
    this.lC3SendTOs = lC3STOs;
    this.lC3RecvTOs = lC3RTOs;
    this.lRdyPrio = lRDYPRI;
    this.lStateChanges = lFLAPS;
    this.lBadEOFCRC = lBEOFCRC;
   }

/** copy constructor
  */
   public PdFcCoreStats(PdFcCoreStats pd)
   {
    // The copy constructor copies all 37 counters one by one. A new field has to be added here, in
    // computeFcPortDelta, summarizeSmpFc, isEmpty, isValid, isIdentical and toString, or it will
    // silently fall out of those paths.
    super(pd);
    this.setSummLevel((short) 1);   // let's try to keep this as lean as can be
    this.lSendKb = pd.lSendKb;
    this.lRecvKb = pd.lRecvKb;
    this.lSendPkts = pd.lSendPkts;
    this.lRecvPkts = pd.lRecvPkts;
    this.lPkTxRate = pd.lPkTxRate;
    this.lPkRxRate = pd.lPkRxRate;
    this.lLCnt = pd.lLCnt;
    this.lNCnt = pd.lNCnt;
    this.lErrFrm = pd.lErrFrm;
    this.lDmpFrm = pd.lDmpFrm;
    this.lLkFail = pd.lLkFail;
    this.lLossSyncCnt = pd.lLossSyncCnt;
    this.lLossSigCnt = pd.lLossSigCnt;
    this.lCrcErr = pd.lCrcErr;
    this.lPSeqPErrCnt = pd.lPSeqPErrCnt;
    this.lInvalidTWord = pd.lInvalidTWord;
    this.lFrm2Short = pd.lFrm2Short;
    this.lFrm2Long = pd.lFrm2Long;
    this.lAddErr = pd.lAddErr;
    this.lBfCdtNtPrvd = pd.lBfCdtNtPrvd;
    this.lBfCdtNtRcvd = pd.lBfCdtNtRcvd;
    this.lDelErr = pd.lDelErr;
    this.lEDErr = pd.lEDErr;
    this.lLkRstPrvd = pd.lLkRstPrvd;
    this.lLkRstRcvd = pd.lLkRstRcvd;
    this.lClsFrmDiscd = pd.lClsFrmDiscd;
    this.lInvalidOSet = pd.lInvalidOSet;
    this.lFbsyFrm = pd.lFbsyFrm;
    this.lPbsyFrm = pd.lPbsyFrm;
    this.lFrjtFrm = pd.lFrjtFrm;
    this.lPrjtFrm = pd.lPrjtFrm;
    this.lBBCreditZero = pd.lBBCreditZero;
    this.lC3SendTOs = pd.lC3SendTOs;
    this.lC3RecvTOs = pd.lC3RecvTOs;
    this.lRdyPrio = pd.lRdyPrio;
    this.lStateChanges = pd.lStateChanges;
    this.lBadEOFCRC = pd.lBadEOFCRC;
   }

/** Data Methods
  */
/** Get Send Kb
  * @return send kb
  */
   public final long getSendKb()
   { return lSendKb; }
/** Get Recv Kb
  * @return recv kb
  */
   public final long getRecvKb()
   { return lRecvKb; }
/** Get Send Pkts
  * @return send pkts
  */
   public final long getSendPkts()
   { return lSendPkts; }
/** Get Recv Pkts
  * @return recv pkts
  */
   public final long getRecvPkts()
   { return lRecvPkts; }
/**get Peak Tx Rate
* @return Peak Tx Rate
  */
   public final long getPeakTxRate()
   { return lPkTxRate; }
/** get Peak Rx Rate
  * @return peak Rx rate
  */
   public final long getPeakRxRate()
   { return lPkRxRate; }
/** get Lip Count
  * @return Lip Count
  */
   public final long getLipCnt()
   { return lLCnt; }
/** get NOS count
  * @return NOS count
  */
   public final long getNosCnt()
   { return lNCnt; }
/** get Error Frames Count
  * @return Error Frames
  */
   public final long getErrFrame()
   { return lErrFrm; }
/** get Dropped Frames Count
  * @return Dropped Frames Count
  */
   public final long getDumpFrame()
   { return lDmpFrm; }
/** get Link Failures Count
  * @return Link Failures Count
  */
   public final long getLinkFail()
   { return lLkFail; }
/**get Loss Of Sync Count
  * @return Loess of Sync Count
  */
   public final long getLossSyncCnt()
   { return lLossSyncCnt; }
/**get Loss Of Signal Count
  * @return Loss of Sig Count
  */
   public final long getLossSigCnt()
   { return lLossSigCnt; }
/** get Crc Error Count
  * @return Crc Error Count
  */
   public final long getCrcErr()
   { return lCrcErr; }
/** get Protocol Seq Error Count
  * @return Protocol Seq Error Count
  */
   public final long getPSeqErrCnt()
   { return lPSeqPErrCnt; }
/** get Invalid Transmission Word Count
  * @return Invalid Transmisiion Word Count
  */
   public final long getInvalidTransWrd()
   { return lInvalidTWord; }
/** get Frames too short Count
  * @return Frames 2 short Count
  */
   public final long getFrm2Short()
   { return lFrm2Short; }
/** get Frames too long Count
  * @return Frames too long Count
  */
   public final long getFrm2Long()
   { return lFrm2Long; }
/** get Address Error Count
  * @return Addres Error Count
  */
   public final long getAddrErr()
   { return lAddErr; }
/** get buffer credit not provided count
  * @return buffer credit not provided count
  */
   public final long getBufCrdtNtPrvd()
   { return lBfCdtNtPrvd; }
/** get Buffer credit not reced count
  * @return bufer credit not recd count
  */
   public final long getBufCrdtNtRcvd()
   { return lBfCdtNtRcvd; }
/** get Delimeter Error Count
  * @return delimeter Error Count
  */
   public final long getDelErr()
   { return lDelErr; }
/** get encoding Disparity Err Count
  * @return encoding Disparity Err Count
  */
   public final long getEncodeErr()
   { return lEDErr; }
/** get Link Reset Provided Count
  * @return Link Reset Providedd Count
  */
   public final long getLkRstPrvd()
   { return lLkRstPrvd; }
/** get Link Reset Received Count
  * @return Link Reset Received Count
  */
   public final long getLkRstRcvd()
   { return lLkRstRcvd; }
/** get Class 1 Frame removed Count
  * @return class 1 Frame removed count
  */
   public final long getClsFrmRmvd()
   { return lClsFrmDiscd; }
/** get Invalid Ordered Set Count
  * @return Invalid Ordered Set Count
  */
   public final long getInvdOrdSet()
   { return lInvalidOSet; }
/** get F_BSY Frame Count
  * @return F_BSY Frame Count
  */
   public final long getFbsyFrm()
   { return lFbsyFrm; }
/** get P_BSY Frame Count
  * @return P_BSY Frame Count
  */
   public final long getPbsyFrm()
   { return lPbsyFrm; }
/** get F_RJT Frame Count
  * @return F_RJT Frame Count
  */
   public final long getFrjtFrm()
   { return lFrjtFrm; }
/** get P_RJT Frame Count
  * @return P_RJT Frame Count
  */
   public final long getPrjtFrm()
   { return lPrjtFrm; }
/** get BB Credit zero condition count
  * @return BB credit zero condition count
  */
   public final long getBBCreditZero()
   { return lBBCreditZero; }
/** Class3 Send timeouts
 */
   public final long getClsSendTimeouts()
   { return lC3SendTOs; }
/** Class3 Recv timeouts
 */
   public final long getClsRecvTimeouts()
   { return lC3RecvTOs; }
/** getRdyPriorityOverrides
 */
   public final long getRdyPriorityOverrides()
   { return lRdyPrio; }
/** getStateChanges
 */
   public final long getStateChanges()
   { return lStateChanges; }
/** getBadEOFCRC
 */
   public final long getBadEOFCRC()
   { return lBadEOFCRC; }

/** Data Methods
  */
/** set Send Kb
  * param Send Kb
  */
   public synchronized void setSendKb(long lSKB)
   { lSendKb = lSKB; }
/** set Recv Kb
  * param Recv Kb
  */
   public synchronized void setRecvKb(long lRKB)
   { lRecvKb = lRKB; }
/** set Send Pkts
  * param Send pkts
  */
   public synchronized void setSendPkts(long lSPKT)
   { lSendPkts = lSPKT; }
/** set Recv Pkts
  * param recv pkts
  */
   public synchronized void setRecvPkts(long lRPKT)
   { lRecvPkts = lRPKT; }
/**set Peak Tx Rate
* param Peak Tx Rate
  */
   public synchronized void setPeakTxRate(long lPTRATE)
   { lPkTxRate = lPTRATE; }
/** set Peak Rx Rate
  * param peak Rx rate
  */
   public synchronized void setPeakRxRate(long lPRRATE)
   { lPkRxRate = lPRRATE; }
/** set Lip Count
  * param Lip Count
  */
   public synchronized void setLipCnt(long lLCNT)
   { lLCnt = lLCNT; }
/** set NOS count
  * param NOS count
  */
   public synchronized void setNosCnt(long lNCNT)
   { lNCnt = lNCNT; }
/** set Error Frames Count
  * param Error Frames
  */
   public synchronized void setErrFrame(long lEFRM)
   { lErrFrm = lEFRM; }
/** set Dropped Frames Count
  * param Dropped Frames Count
  */
   public synchronized void setDumpFrame(long lDFRM)
   { lDmpFrm = lDFRM; }
/** set Link Failures Count
  * param Link Failures Count
  */
   public synchronized void setLinkFail(long lLFAIL)
   { lLkFail = lLFAIL; }
/**set Loss Of Sync Count
  * param Loess of Sync Count
  */
   public synchronized void setLossSyncCnt(long lLSCNT)
   { lLossSyncCnt = lLSCNT; }
/**set Loss Of Signal Count
  * param Loss of Sig Count
  */
   public synchronized void setLossSigCnt(long lLSGCNT)
   { lLossSigCnt = lLSGCNT; }
/** set Crc Error Count
  * param Crc Error Count
  */
   public synchronized void setCrcErr(long lCERR)
   { lCrcErr = lCERR; }
/** set Protocol Seq Error Count
  * param Protocol Seq Error Count
  */
   public synchronized void setPSeqErrCnt(long lPSPERR)
   { lPSeqPErrCnt = lPSPERR; }
/** set Invalid Transmission Word Count
  * param Invalid Transmisiion Word Count
  */
   public synchronized void setInvalidTransWrd(long lITWORD)
   { lInvalidTWord = lITWORD; }
/** set Frames too short Count
  * param Frames 2 short Count
  */
   public synchronized void setFrm2Short(long lF2SHORT)
   { lFrm2Short = lF2SHORT; }
/** set Frames too long Count
  * param Frames too long Count
  */
   public synchronized void setFrm2Long(long lF2LONG)
   { lFrm2Long = lF2LONG; }
/** set Address Error Count
  * param Addres Error Count
  */
   public synchronized void setAddrErr(long lAERR)
   { lAddErr = lAERR; }
/** set buffer credit not provided count
  * param buffer credit not provided count
  */
   public synchronized void setBufCrdtNtPrvd(long lBCNPRVD)
   { lBfCdtNtPrvd = lBCNPRVD; }
/** set Buffer credit not reced count
  * param bufer credit not recd count
  */
   public synchronized void setBufCrdtNtRcvd(long lBCNRCVD)
   { lBfCdtNtRcvd = lBCNRCVD; }
/** set Delimeter Error Count
  * param delimeter Error Count
  */
   public synchronized void setDelErr(long lDERR)
   { lDelErr = lDERR; }
/** set encoding Disparity Err Count
  * param encoding Disparity Err Count
  */
   public synchronized void setEncodeErr(long lEERR)
   { lEDErr = lEERR; }
/** set Link Reset Provided Count
  * param Link Reset Providedd Count
  */
   public synchronized void setLkRstPrvd(long lLRT)
   { lLkRstPrvd = lLRT; }
/** set Link Reset Received Count
  * param Link Reset Received Count
  */
   public synchronized void setLkRstRcvd(long lLRR)
   { lLkRstRcvd = lLRR; }
/** set Class 1 Frame removed Count
  * param class 1 Frame removed count
  */
   public synchronized void setClsFrmRmvd(long lCFR)
   { lClsFrmDiscd = lCFR; }
/** set Invalid Ordered Set Count
  * param Invalid Ordered Set Count
  */
   public synchronized void setInvdOrdSet(long lIOS)
   { lInvalidOSet = lIOS; }
/** set F_BSY Frame Count
  * param F_BSY Frame Count
  */
   public synchronized void setFbsyFrm(long lFF)
   { lFbsyFrm = lFF; }
/** set P_BSY Frame Count
  * param P_BSY Frame Count
  */
   public synchronized void setPbsyFrm(long lPF)
   { lPbsyFrm = lPF; }
/** set F_RJT Frame Count
  * param F_RJT Frame Count
  */
   public synchronized void setFrjtFrm(long lFF)
   { lFrjtFrm = lFF; }
/** set P_RJT Frame Count
  * param P_RJT Frame Count
  */
   public synchronized void setPrjtFrm(long lPF)
   { lPrjtFrm = lPF; }
/** set BB Credit zero condition count
  * param BB credit zero condition count
  */
   public synchronized void setBBCreditZero(long lcreditZero)
   { lBBCreditZero = lcreditZero; }
/** Class3 Send timeouts Count
  */
   public synchronized void setClsSendTimeouts(long lc3timeouts)
   { lC3SendTOs = lc3timeouts; }
/** Class3 Recv timeouts Count
 */
   public synchronized void setClsRecvTimeouts(long lc3timeouts)
   { lC3RecvTOs = lc3timeouts; }
/** setRdyPriorityOverrides
  */
  public synchronized void setRdyPriorityOverrides(long lNewCnt)
  { lRdyPrio = lNewCnt; }
/** setStateChanges
  */
  public synchronized void setStateChanges(long lNewCnt)
  { lStateChanges = lNewCnt; }

/** set BadEOFCRC
  */
   public final void setBadEOFCRC(long lBdEOFCRC)
   {
    // Unlike the other setters, this one is not synchronized. A write here is not guarded by the
    // object lock that computeDelta and summarizeStats hold.
    lBadEOFCRC = lBdEOFCRC;
   }

/** calculate if this is an "empty sample" as it sometimes happens
  * it is empty when everything is zero
  * @return boolean whether this is an empty sample
  */
   public boolean isEmpty()
   {
    // Every field must be exactly zero. A freshly built blank sample holds -1 everywhere, so it is
    // not empty under this test.
    return (  (lSendKb == 0)
           && (lRecvKb == 0)
           && (lSendPkts == 0)
           && (lRecvPkts == 0)
           && (lPkTxRate == 0)
           && (lPkRxRate == 0)
           && (lLCnt == 0)
           && (lNCnt == 0)
           && (lErrFrm == 0)
           && (lDmpFrm == 0)
           && (lLkFail == 0)
           && (lLossSyncCnt == 0)
           && (lLossSigCnt == 0)
           && (lCrcErr == 0)
           && (lPSeqPErrCnt == 0)
           && (lInvalidTWord == 0)
           && (lFrm2Short == 0)
           && (lFrm2Long == 0)
           && (lAddErr == 0)
           && (lBfCdtNtPrvd == 0)
           && (lBfCdtNtRcvd == 0)
           && (lDelErr == 0)
           && (lEDErr == 0)
           && (lLkRstPrvd == 0)
           && (lLkRstRcvd == 0)
           && (lClsFrmDiscd == 0)
           && (lInvalidOSet == 0)
           && (lFbsyFrm == 0)
           && (lPbsyFrm == 0)
           && (lFrjtFrm == 0)
           && (lPrjtFrm == 0)
           && (lBBCreditZero == 0)
           && (lC3SendTOs == 0)
           && (lC3RecvTOs == 0)
           && (lRdyPrio == 0)
           && (lStateChanges == 0)
           && (lBadEOFCRC == 0)
           && (super.isEmpty()));
   }

/** method to determine if this data is max-max values from another
  * sample (ensuring all of this data is greater than othe needed sample)
  * @param pdRef data to compare to
  * @return boolean whether we are vacuous compared to pdRef
  */
   public boolean isValid(PdPerfStatsData pdRef)
   {
    // The cast throws ClassCastException if pdRef is not a PdFcCoreStats.
    PdFcCoreStats pfcs = (PdFcCoreStats) pdRef;

    boolean bRet = super.isValid(pfcs);

    // A reference field of -1 means the value was never filled in, so it imposes no limit.
    // Otherwise the reference must be strictly greater: equal values fail. For example, a
    // reference of 10 against 10 here is not valid.
    bRet = (bRet
            && ((pfcs.lSendKb == -1) || (pfcs.lSendKb > lSendKb))
            && ((pfcs.lRecvKb == -1) || (pfcs.lRecvKb > lRecvKb))
            && ((pfcs.lSendPkts == -1) || (pfcs.lSendPkts > lSendPkts))
            && ((pfcs.lRecvPkts == -1) || (pfcs.lRecvPkts > lRecvPkts))
            && ((pfcs.lPkTxRate == -1) || (pfcs.lPkTxRate > lPkTxRate))
            && ((pfcs.lPkRxRate == -1) || (pfcs.lPkRxRate > lPkRxRate))
            && ((pfcs.lLCnt == -1) || (pfcs.lLCnt > lLCnt))
            && ((pfcs.lNCnt == -1) || (pfcs.lNCnt > lNCnt))
            && ((pfcs.lErrFrm == -1) || (pfcs.lErrFrm > lErrFrm))
            && ((pfcs.lDmpFrm == -1) || (pfcs.lDmpFrm > lDmpFrm))
            && ((pfcs.lLkFail == -1) || (pfcs.lLkFail > lLkFail))
            && ((pfcs.lLossSyncCnt == -1) || (pfcs.lLossSyncCnt > lLossSyncCnt))
            && ((pfcs.lLossSigCnt == -1) || (pfcs.lLossSigCnt > lLossSigCnt))
            && ((pfcs.lCrcErr == -1) || (pfcs.lCrcErr > lCrcErr))
            && ((pfcs.lPSeqPErrCnt == -1) || (pfcs.lPSeqPErrCnt > lPSeqPErrCnt))
            && ((pfcs.lInvalidTWord == -1) || (pfcs.lInvalidTWord > lInvalidTWord))
            && ((pfcs.lFrm2Short == -1) || (pfcs.lFrm2Short > lFrm2Short))
            && ((pfcs.lFrm2Long == -1) || (pfcs.lFrm2Long > lFrm2Long))
            && ((pfcs.lAddErr == -1) || (pfcs.lAddErr > lAddErr))
            && ((pfcs.lBfCdtNtPrvd == -1) || (pfcs.lBfCdtNtPrvd > lBfCdtNtPrvd))
            && ((pfcs.lBfCdtNtRcvd == -1) || (pfcs.lBfCdtNtRcvd > lBfCdtNtRcvd))
            && ((pfcs.lDelErr == -1) || (pfcs.lDelErr > lDelErr))
            && ((pfcs.lEDErr == -1) || (pfcs.lEDErr > lEDErr))
            && ((pfcs.lLkRstPrvd == -1) || (pfcs.lLkRstPrvd > lLkRstPrvd))
            && ((pfcs.lLkRstRcvd == -1) || (pfcs.lLkRstRcvd > lLkRstRcvd))
            && ((pfcs.lClsFrmDiscd == -1) || (pfcs.lClsFrmDiscd > lClsFrmDiscd))
            && ((pfcs.lInvalidOSet == -1) || (pfcs.lInvalidOSet > lInvalidOSet))
            && ((pfcs.lFbsyFrm == -1) || (pfcs.lFbsyFrm > lFbsyFrm))
            && ((pfcs.lPbsyFrm == -1) || (pfcs.lPbsyFrm > lPbsyFrm))
            && ((pfcs.lFrjtFrm == -1) || (pfcs.lFrjtFrm > lFrjtFrm))
            && ((pfcs.lPrjtFrm == -1) || (pfcs.lPrjtFrm > lPrjtFrm))
            && ((pfcs.lBBCreditZero == -1) || (pfcs.lBBCreditZero > lBBCreditZero))
            && ((pfcs.lC3SendTOs == -1) || (pfcs.lC3SendTOs > lC3SendTOs))
            && ((pfcs.lC3RecvTOs == -1) || (pfcs.lC3RecvTOs > lC3RecvTOs))
            && ((pfcs.lRdyPrio == -1) || (pfcs.lRdyPrio > lRdyPrio))
            && ((pfcs.lStateChanges == -1) || (pfcs.lStateChanges > lStateChanges))
            && ((pfcs.lBadEOFCRC == -1) || (pfcs.lBadEOFCRC > lBadEOFCRC)));

    return bRet;
   }

/** Method called to get the stats from aggregation levels
  * produced.  You should only summarize from the same class
  * of object (inclusive of subclasses)
  * @param pd data sample to summarize from
  */
   public synchronized boolean summarizeStats(PdPerfStatsData pd)
   {

    // As in computeDelta, the superclass fields are summed only when the types match, and the cast
    // that follows throws for any other type.
    if (pd instanceof PdFcCoreStats)
     super.summarizeStats(pd);

    return summarizeSmpFc((PdFcCoreStats) pd);
   }

/** Method to perform the pd summary for this level.
  * Workhorse function
  * @param pd data to summarize from
  * @return boolean if we did meaningful work
  */
   private synchronized boolean summarizeSmpFc(PdFcCoreStats pd)
   {
    // Counters are combined through sumField, whose handling of the -1 "no data" marker is defined
    // in the superclass.
    lSendKb = sumField(this.lSendKb, pd.lSendKb);
    lRecvKb = sumField(this.lRecvKb, pd.lRecvKb);
    lSendPkts = sumField(this.lSendPkts, pd.lSendPkts);
    lRecvPkts = sumField(this.lRecvPkts, pd.lRecvPkts);
    // Peak rates are merged with max, not summed, because a peak over a longer period is the
    // largest peak seen within it. Because of this, a -1 marker yields to any real reading, but
    // two -1 values stay -1.
    lPkTxRate = Math.max(pd.lPkTxRate, this.lPkTxRate);
    lPkRxRate = Math.max(pd.lPkRxRate, this.lPkRxRate);
    lLCnt = sumField(this.lLCnt, pd.lLCnt);
    lNCnt = sumField(this.lNCnt, pd.lNCnt);
    lErrFrm = sumField(this.lErrFrm, pd.lErrFrm);
    lDmpFrm = sumField(this.lDmpFrm, pd.lDmpFrm);
    lLkFail = sumField(this.lLkFail, pd.lLkFail);
    lLossSyncCnt = sumField(this.lLossSyncCnt, pd.lLossSyncCnt);
    lLossSigCnt = sumField(this.lLossSigCnt, pd.lLossSigCnt);
    lCrcErr = sumField(this.lCrcErr, pd.lCrcErr);
    lPSeqPErrCnt = sumField(this.lPSeqPErrCnt, pd.lPSeqPErrCnt);
    lInvalidTWord = sumField(this.lInvalidTWord, pd.lInvalidTWord);
    lFrm2Short = sumField(this.lFrm2Short, pd.lFrm2Short);
    lFrm2Long = sumField(this.lFrm2Long, pd.lFrm2Long);
    lAddErr = sumField(this.lAddErr, pd.lAddErr);
    lBfCdtNtPrvd = sumField(this.lBfCdtNtPrvd, pd.lBfCdtNtPrvd);
    lBfCdtNtRcvd = sumField(this.lBfCdtNtRcvd, pd.lBfCdtNtRcvd);
    lDelErr = sumField(this.lDelErr, pd.lDelErr);
    lEDErr = sumField(this.lEDErr, pd.lEDErr);
    lLkRstPrvd = sumField(this.lLkRstPrvd, pd.lLkRstPrvd);
    lLkRstRcvd = sumField(this.lLkRstRcvd, pd.lLkRstRcvd);
    lClsFrmDiscd = sumField(this.lClsFrmDiscd, pd.lClsFrmDiscd);
    lInvalidOSet = sumField(this.lInvalidOSet, pd.lInvalidOSet);
    lFbsyFrm = sumField(this.lFbsyFrm, pd.lFbsyFrm);
    lPbsyFrm = sumField(this.lPbsyFrm, pd.lPbsyFrm);
    lFrjtFrm = sumField(this.lFrjtFrm, pd.lFrjtFrm);
    lPrjtFrm = sumField(this.lPrjtFrm, pd.lPrjtFrm);
    lBBCreditZero = sumField(this.lBBCreditZero, pd.lBBCreditZero);
    lC3SendTOs = sumField(this.lC3SendTOs, pd.lC3SendTOs);
    lC3RecvTOs = sumField(this.lC3RecvTOs, pd.lC3RecvTOs);
    lRdyPrio = sumField(this.lRdyPrio, pd.lRdyPrio);
    lStateChanges = sumField(this.lStateChanges, pd.lStateChanges);
    lBadEOFCRC = sumField(this.lBadEOFCRC, pd.lBadEOFCRC);

    // The result reports whether the merged sample carried data. An all-zero input still changes
    // nothing numerically but returns false.
    return !pd.isEmpty();
   }

/**
  * Function to compute/create the sample based on previous sample(s)
  * and determine if we should "hold onto" the old sample.
  *
  * previous sample is this one.
  *
  * @param pdRaw is the newest sample we had.
  * @param bSwitch if true, keep the raw values here and store the deltas in pdRaw
  */
   public synchronized void computeDelta(PdPerfStatsData pdRaw, boolean bSwitch)
   {
    // The previous sample's date and time are captured before super.computeDelta runs, since that
    // call may replace this object's timestamp. They only label the checkData messages.
    int dateForPreviousSample = PerfTimestamp.convertTimestampToDateEnc(getTime(), false);
    int timeForPreviousSample = PerfTimestamp.convertTimestampToTimeEnc(getTime(), false);

// call super first
    if (pdRaw instanceof PdFcCoreStats)
     super.computeDelta(pdRaw, bSwitch);
    computeFcPortDelta((PdFcCoreStats) pdRaw, bSwitch,  dateForPreviousSample,  timeForPreviousSample);
   }

/**
  * Port specific function to compute/create the sample based on raw one..
  * computes things based on sample this one.
  *
  * @param pecs is data we drew from.
  * @param bSwap if true, keep the raw values here and store the deltas in pecs
  */
   private synchronized void computeFcPortDelta(PdFcCoreStats pecs, boolean bSwap,   int dateForPreviousSample,  int timeForPreviousSample)
   {
    // Each counter's delta is taken against the previous raw value held here. delta32 and delta64
    // are not shown, so how a decrease or wrap is treated depends on them. Only the four traffic
    // counters are passed to checkData, so only those are reported.
    long lSKB = delta32(pecs.lSendKb, this.lSendKb);
    checkData("lSKB", getCompId(), dateForPreviousSample, timeForPreviousSample, lSKB, pecs.lSendKb, this.lSendKb);
    long lRKB = delta32(pecs.lRecvKb, this.lRecvKb);
    checkData("lRKB", getCompId(), dateForPreviousSample, timeForPreviousSample, lRKB, pecs.lRecvKb, this.lRecvKb);
    long lSPKT = delta32(pecs.lSendPkts, this.lSendPkts);
    checkData("lSendPkts", getCompId(), dateForPreviousSample, timeForPreviousSample, lSPKT, pecs.lSendPkts, this.lSendPkts);
    long lRPKT = delta32(pecs.lRecvPkts, this.lRecvPkts);
    checkData("lRecvPkts", getCompId(), dateForPreviousSample, timeForPreviousSample, lRPKT, pecs.lRecvPkts, this.lRecvPkts);
    long llCNT = delta32(pecs.lLCnt, this.lLCnt);
    long lNCNT = delta32(pecs.lNCnt, this.lNCnt);
    long lEFRM = delta32(pecs.lErrFrm, this.lErrFrm);
    long lDFRM = delta32(pecs.lDmpFrm, this.lDmpFrm);
    long lLFAIL = delta32(pecs.lLkFail, this.lLkFail);
    long lLSCNT = delta32(pecs.lLossSyncCnt, this.lLossSyncCnt);
    long lLSIGCNT = delta32(pecs.lLossSigCnt, this.lLossSigCnt);
    long lCERR = delta32(pecs.lCrcErr, this.lCrcErr);
    long lPSPECNT = delta32(pecs.lPSeqPErrCnt, this.lPSeqPErrCnt);
    long lITWORD = delta32(pecs.lInvalidTWord, this.lInvalidTWord);
    // Frames too short and frames too long use delta64 rather than delta32. Keep each counter on
    // the same width as the source that fills it, or a wrap is measured against the wrong limit.
    long lFTSHORT = delta64(pecs.lFrm2Short, this.lFrm2Short);
    long lFTLONG = delta64(pecs.lFrm2Long, this.lFrm2Long);
    long lAERR = delta32(pecs.lAddErr, this.lAddErr);
    long lBCNPRVD = delta32(pecs.lBfCdtNtPrvd, this.lBfCdtNtPrvd);
    long lBCNRCVD = delta32(pecs.lBfCdtNtRcvd, this.lBfCdtNtRcvd);
    long lDERR = delta32(pecs.lDelErr, this.lDelErr);
    long lEDERR = delta64(pecs.lEDErr, this.lEDErr);
    long lLRPRVD = delta32(pecs.lLkRstPrvd, this.lLkRstPrvd);
    long lLRRCVD = delta32(pecs.lLkRstRcvd, this.lLkRstRcvd);
    long lCFDD = delta32(pecs.lClsFrmDiscd, this.lClsFrmDiscd);
    long lIO = delta64(pecs.lInvalidOSet, this.lInvalidOSet);
    long lFBSYFRM = delta32(pecs.lFbsyFrm, this.lFbsyFrm);
    long lPBSYFRM = delta32(pecs.lPbsyFrm, this.lPbsyFrm);
    long lFRJTFRM = delta32(pecs.lFrjtFrm, this.lFrjtFrm);
    long lPRJTFRM = delta32(pecs.lPrjtFrm, this.lPrjtFrm);
    long lBBCRZERO = delta32(pecs.lBBCreditZero, this.lBBCreditZero);
    long lC3STMOUT = delta64(pecs.lC3SendTOs, this.lC3SendTOs);
    long lC3RTMOUT = delta64(pecs.lC3RecvTOs, this.lC3RecvTOs);
    long lRDYPRIO = delta64(pecs.lRdyPrio, this.lRdyPrio);
    long lFLAPS = delta64(pecs.lStateChanges, this.lStateChanges);
    long lBdEOFCRC = delta64(pecs.lBadEOFCRC, this.lBadEOFCRC);

    // The deltas are all computed before this branch. Both branches overwrite the fields those
    // deltas were read from, so moving any delta call below this point would read values that were
    // already replaced.
    if (bSwap)
    {
     // In swap mode this object keeps the newest raw counters as the baseline for the next call,
     // and pecs receives the deltas.
     this.lSendKb = pecs.lSendKb;
     this.lRecvKb = pecs.lRecvKb;
     this.lSendPkts = pecs.lSendPkts;
     this.lRecvPkts = pecs.lRecvPkts;
     this.lPkTxRate = pecs.lPkTxRate;
     this.lPkRxRate = pecs.lPkRxRate;
     this.lLCnt = pecs.lLCnt;
     this.lNCnt = pecs.lNCnt;
     this.lErrFrm = pecs.lErrFrm;
     this.lDmpFrm = pecs.lDmpFrm;
     this.lLkFail = pecs.lLkFail;
     this.lLossSyncCnt = pecs.lLossSyncCnt;
     this.lLossSigCnt = pecs.lLossSigCnt;
     this.lCrcErr = pecs.lCrcErr;
     this.lPSeqPErrCnt = pecs.lPSeqPErrCnt;
     this.lInvalidTWord = pecs.lInvalidTWord;
     this.lFrm2Short = pecs.lFrm2Short;
     this.lFrm2Long = pecs.lFrm2Long;
     this.lAddErr = pecs.lAddErr;
     this.lBfCdtNtPrvd = pecs.lBfCdtNtPrvd;
     this.lBfCdtNtRcvd = pecs.lBfCdtNtRcvd;
     this.lDelErr = pecs.lDelErr;
     this.lEDErr = pecs.lEDErr;
     this.lLkRstPrvd = pecs.lLkRstPrvd;
     this.lLkRstRcvd = pecs.lLkRstRcvd;
     this.lClsFrmDiscd = pecs.lClsFrmDiscd;
     this.lInvalidOSet = pecs.lInvalidOSet;
     this.lFbsyFrm = pecs.lFbsyFrm;
     this.lPbsyFrm = pecs.lPbsyFrm;
     this.lFrjtFrm = pecs.lFrjtFrm;
     this.lPrjtFrm = pecs.lPrjtFrm;
     this.lBBCreditZero = pecs.lBBCreditZero;
     this.lC3SendTOs = pecs.lC3SendTOs;
     this.lC3RecvTOs = pecs.lC3RecvTOs;
     this.lRdyPrio = pecs.lRdyPrio;
     this.lStateChanges = pecs.lStateChanges;
     this.lBadEOFCRC = pecs.lBadEOFCRC;

     // The peak rates are not written back into pecs, because no delta is computed for them. pecs
     // keeps its own raw peak, which is already the value for that interval.
     pecs.lSendKb = lSKB;
     pecs.lRecvKb = lRKB;
     pecs.lSendPkts = lSPKT;
     pecs.lRecvPkts = lRPKT;
     pecs.lLCnt = llCNT;
     pecs.lNCnt = lNCNT;
     pecs.lErrFrm = lEFRM;
     pecs.lDmpFrm = lDFRM;
     pecs.lLkFail = lLFAIL;
     pecs.lLossSyncCnt = lLSCNT;
     pecs.lLossSigCnt = lLSIGCNT;
     pecs.lCrcErr = lCERR;
     pecs.lPSeqPErrCnt = lPSPECNT;
     pecs.lInvalidTWord = lITWORD;
     pecs.lFrm2Short = lFTSHORT;
     pecs.lFrm2Long = lFTLONG;
     pecs.lAddErr = lAERR;
     pecs.lBfCdtNtPrvd = lBCNPRVD;
     pecs.lBfCdtNtRcvd = lBCNRCVD;
     pecs.lDelErr = lDERR;
     pecs.lEDErr = lEDERR;
     pecs.lLkRstPrvd = lLRPRVD;
     pecs.lLkRstRcvd = lLRRCVD;
     pecs.lClsFrmDiscd = lCFDD;
     pecs.lInvalidOSet = lIO;
     pecs.lFbsyFrm = lFBSYFRM;
     pecs.lPbsyFrm = lPBSYFRM;
     pecs.lFrjtFrm = lFRJTFRM;
     pecs.lPrjtFrm = lPRJTFRM;
     pecs.lBBCreditZero = lBBCRZERO;
     pecs.lC3SendTOs = lC3STMOUT;
     pecs.lC3RecvTOs = lC3RTMOUT;
     pecs.lRdyPrio = lRDYPRIO;
     pecs.lStateChanges = lFLAPS;
     pecs.lBadEOFCRC = lBdEOFCRC;
    } else
    {
     // In the non-swap case this object becomes the interval sample and the raw baseline is lost.
     // Calling computeDelta on it again would subtract from deltas, not from raw counters.
     this.lSendKb = lSKB;
     this.lRecvKb = lRKB;
     this.lSendPkts = lSPKT;
     this.lRecvPkts = lRPKT;
     // Peak rates are gauges, not running counters, so the newest reading is taken as it stands
     // instead of as a difference.
     this.lPkTxRate = pecs.lPkTxRate;
     this.lPkRxRate = pecs.lPkRxRate;
     this.lLCnt = llCNT;
     this.lNCnt = lNCNT;
     this.lErrFrm = lEFRM;
     this.lDmpFrm = lDFRM;
     this.lLkFail = lLFAIL;
     this.lLossSyncCnt = lLSCNT;
     this.lLossSigCnt = lLSIGCNT;
     this.lCrcErr = lCERR;
     this.lPSeqPErrCnt = lPSPECNT;
     this.lInvalidTWord = lITWORD;
     this.lFrm2Short = lFTSHORT;
     this.lFrm2Long = lFTLONG;
     this.lAddErr = lAERR;
     this.lBfCdtNtPrvd = lBCNPRVD;
     this.lBfCdtNtRcvd = lBCNRCVD;
     this.lDelErr = lDERR;
     this.lEDErr = lEDERR;
     this.lLkRstPrvd = lLRPRVD;
     this.lLkRstRcvd = lLRRCVD;
     this.lClsFrmDiscd = lCFDD;
     this.lInvalidOSet = lIO;
     this.lFbsyFrm = lFBSYFRM;
     this.lPbsyFrm = lPBSYFRM;
     this.lFrjtFrm = lFRJTFRM;
     this.lPrjtFrm = lPRJTFRM;
     this.lBBCreditZero = lBBCRZERO;
     this.lC3SendTOs = lC3STMOUT;
     this.lC3RecvTOs = lC3RTMOUT;
     this.lRdyPrio = lRDYPRIO;
     this.lStateChanges = lFLAPS;
     this.lBadEOFCRC = lBdEOFCRC;
    }
   }

/**
  * Function to perform equality comparison to another PdPerfStatsData object.
  *
  * @param pdObj is the object to compare to.
  * @return true-false was the match.
  */
   public boolean isIdentical(Object pdObj)
   {
    // The instanceof test comes first so that the casts below run only when the short-circuited &&
    // has confirmed the type. A null or foreign object returns false.
    boolean bRet = pdObj instanceof PdFcCoreStats;

    bRet = (bRet && super.isIdentical(pdObj)
                 && (this.lSendKb == ((PdFcCoreStats) pdObj).lSendKb)
                 && (this.lRecvKb == ((PdFcCoreStats) pdObj).lRecvKb)
                 && (this.lSendPkts == ((PdFcCoreStats) pdObj).lSendPkts)
                 && (this.lRecvPkts == ((PdFcCoreStats) pdObj).lRecvPkts)
                 && (this.lPkTxRate == ((PdFcCoreStats) pdObj).lPkTxRate)
                 && (this.lPkRxRate == ((PdFcCoreStats) pdObj).lPkRxRate)
                 && (this.lLCnt == ((PdFcCoreStats) pdObj).lLCnt)
                 && (this.lNCnt == ((PdFcCoreStats) pdObj).lNCnt)
                 && (this.lErrFrm == ((PdFcCoreStats) pdObj).lErrFrm)
                 && (this.lDmpFrm == ((PdFcCoreStats) pdObj).lDmpFrm)
                 && (this.lLkFail == ((PdFcCoreStats) pdObj).lLkFail)
                 && (this.lLossSyncCnt == ((PdFcCoreStats) pdObj).lLossSyncCnt)
                 && (this.lLossSigCnt == ((PdFcCoreStats) pdObj).lLossSigCnt)
                 && (this.lCrcErr == ((PdFcCoreStats) pdObj).lCrcErr)
                 && (this.lPSeqPErrCnt == ((PdFcCoreStats) pdObj).lPSeqPErrCnt)
                 && (this.lInvalidTWord == ((PdFcCoreStats) pdObj).lInvalidTWord)
                 && (this.lFrm2Short == ((PdFcCoreStats) pdObj).lFrm2Short)
                 && (this.lFrm2Long == ((PdFcCoreStats) pdObj).lFrm2Long)
                 && (this.lAddErr == ((PdFcCoreStats) pdObj).lAddErr)
                 && (this.lBfCdtNtPrvd == ((PdFcCoreStats) pdObj).lBfCdtNtPrvd)
                 && (this.lBfCdtNtRcvd == ((PdFcCoreStats) pdObj).lBfCdtNtRcvd)
                 && (this.lDelErr == ((PdFcCoreStats) pdObj).lDelErr)
                 && (this.lEDErr == ((PdFcCoreStats) pdObj).lEDErr)
                 && (this.lLkRstPrvd == ((PdFcCoreStats) pdObj).lLkRstPrvd)
                 && (this.lLkRstRcvd == ((PdFcCoreStats) pdObj).lLkRstRcvd)
                 && (this.lClsFrmDiscd == ((PdFcCoreStats) pdObj).lClsFrmDiscd)
                 && (this.lInvalidOSet == ((PdFcCoreStats) pdObj).lInvalidOSet)
                 && (this.lFbsyFrm == ((PdFcCoreStats) pdObj).lFbsyFrm)
                 && (this.lPbsyFrm == ((PdFcCoreStats) pdObj).lPbsyFrm)
                 && (this.lFrjtFrm == ((PdFcCoreStats) pdObj).lFrjtFrm)
                 && (this.lPrjtFrm == ((PdFcCoreStats) pdObj).lPrjtFrm)
                 && (this.lBBCreditZero == ((PdFcCoreStats) pdObj).lBBCreditZero)
                 && (this.lC3SendTOs == ((PdFcCoreStats) pdObj).lC3SendTOs)
                 && (this.lC3RecvTOs == ((PdFcCoreStats) pdObj).lC3RecvTOs)
                 && (this.lRdyPrio == ((PdFcCoreStats) pdObj).lRdyPrio)
                 && (this.lStateChanges == ((PdFcCoreStats) pdObj).lStateChanges)
                 && (this.lBadEOFCRC == ((PdFcCoreStats) pdObj).lBadEOFCRC));

    return bRet;
   }

/** Method to display contents of PdFcCoreStats in a String
  * @return string to write out.
  */
   public String toString()
   {
    // The output starts with the superclass text. The labels are fixed abbreviations, so anything
    // that parses this output depends on their spelling and order.
    StringBuffer sb;
    sb = new StringBuffer(super.toString());
    sb.append(" (SKB=");
    sb.append(lSendKb);
    sb.append(", RKB=");
    sb.append(lRecvKb);
    sb.append(", SPKT=");
    sb.append(lSendPkts);
    sb.append(", RPKT=");
    sb.append(lRecvPkts);
    sb.append(", PTRATE=");
    sb.append(lPkTxRate);
    sb.append(", PRRATE=");
    sb.append(lPkRxRate);
    sb.append(", LIPCNT=");
    sb.append(lLCnt);
    sb.append(", NOSCNT=");
    sb.append(lNCnt);
    sb.append(", ERRFRM=");
    sb.append(lErrFrm);
    sb.append(", DMPFRM=");
    sb.append(lDmpFrm);
    sb.append(", LINKFAIL=");
    sb.append(lLkFail);
    sb.append(", SYNCCNT=");
    sb.append(lLossSyncCnt);
    sb.append(", SIGCNT=");
    sb.append(lLossSigCnt);
    sb.append(", CRCERR=");
    sb.append(lCrcErr);
    sb.append(", PSPCNT=");
    sb.append(lPSeqPErrCnt);
    sb.append(", INVDTWORD=");
    sb.append(lInvalidTWord);
    sb.append(", FRM2SHORT=");
    sb.append(lFrm2Short);
    sb.append(", FRM2LONG=");
    sb.append(lFrm2Long);
    sb.append(", ADDRERR=");
    sb.append(lAddErr);
    sb.append(", BCNPRVD=");
    sb.append(lBfCdtNtPrvd);
    sb.append(", BCNRCVD=");
    sb.append(lBfCdtNtRcvd);
    sb.append(", DERR=");
    sb.append(lDelErr);
    sb.append(", EDERR=");
    sb.append(lEDErr);
    sb.append(", LRPRVD=");
    sb.append(lLkRstPrvd);
    sb.append(", LRRCVD=");
    sb.append(lLkRstRcvd);
    sb.append(", CFDISCARD=");
    sb.append(lClsFrmDiscd);
    sb.append(", INVDOSET=");
    sb.append(lInvalidOSet);
    sb.append(", FBSYFRM=");
    sb.append(lFbsyFrm);
    sb.append(", PBSYFRM=");
    sb.append(lPbsyFrm);
    sb.append(", FRJTFRM=");
    sb.append(lFrjtFrm);
    sb.append(", PRJTFRM=");
    sb.append(lPrjtFrm);
    sb.append(", lBBCRZERO=");
    sb.append(lBBCreditZero);
    sb.append(", lC3SENDTO=");
    sb.append(lC3SendTOs);
    sb.append(", lC3RECVTO=");
    sb.append(lC3RecvTOs);
    sb.append(", lRDYPRIO=");
    sb.append(lRdyPrio);
    sb.append(", lSTATECHGS=");
    sb.append(lStateChanges);
    sb.append(", lBadEOFCRC=");
    sb.append(lBadEOFCRC);
    sb.append(")");

    return sb.toString();
   }

/** report a counter delta that overflowed or is unusually high
  * @param countName name of the count to print if it wrapped
  * @param cid ComponentId to print if the count wrapped
  * @param dateForPreviousSample date of the sample that was received
  * @param timeForPreviousSample time of the sample that was received
  * @param delta delta of the counter between samples
  * @param currSampVal the current sample value of the counter
  * @param preSampVal  the previous sample value of the counter
  */
   private void checkData(String countName, ComponentId cid, int dateForPreviousSample, int timeForPreviousSample, long delta, long currSampVal, long preSampVal)
   {
    // Long.MAX_VALUE is taken as the overflow marker returned by the delta helpers. Any other
    // delta at or above Integer.MAX_VALUE is only flagged as suspicious. For example, a delta of
    // 2147483647 is reported as unusually high.
    if (delta == Long.MAX_VALUE)
     System.out.println(new Date().toString() + "   " + cid + " has " + countName + " overflow (" + delta
       + ").  CurrSample Value = " + currSampVal
       + ", Previous Value = " + preSampVal + " at " + dateForPreviousSample + ":" + timeForPreviousSample);
    else if (delta >= Integer.MAX_VALUE)
     System.out.println(new Date().toString() + "   " + cid + " has " + countName + " unusually high (" + delta
       + ").  CurrSample Value = " + currSampVal
       + ", Previous Value = " + preSampVal + " at " + dateForPreviousSample + ":" + timeForPreviousSample);
   }
}
