/*
 * Holds one fabric-level sample of twenty-five error counters, tagged with summary level 1,
 * together with twenty-two flags that say which counters the source actually reported.
 * computeDelta turns two raw samples into an interval by differencing each counter through the
 * superclass delta64, then keeps a counter available only where both samples had it.
 * summarizeStats adds a sample into an accumulator and merges the flags by a rule chosen from the
 * accumulator's component type. Both entry points run the superclass step first, then a private
 * helper, and both finish in setMetricAvail, which rewrites flags and resets to 0 any flagged
 * counter left unavailable. Setters and the two mutating entry points are synchronized on the
 * receiving object; getters are not.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

import java.util.Calendar;

/**
 * The superclass carries the timestamp, interval length, component id and summary level; this
 * class adds the counters and flags and extends isEmpty, isValid, summarizeStats, computeDelta,
 * isIdentical and toString to cover them, each calling the superclass version as part of its
 * result.
 */
public class PdFabErrStats extends PdPerfStatsData {
	//Container for fabric level error metrics (summary level --> 1)

	private  long lLCnt;
	private  long lNCnt;
	private  long lErrFrm;
	private  long lDmpFrm;
	/**
	 * This counter, lCrcErr and lPSeqPErrCnt have no availability flag: their setters set none,
	 * setMetricAvail never reads or zeroes them, and they are always summed and differenced as
	 * they stand.
	 */
	private  long lLkFail;
	private  long lLossSyncCnt;
	private  long lLossSigCnt;
	private  long lCrcErr;
	private  long lPSeqPErrCnt;
	private  long lInvalidTWord;
	private  long lFrm2Short;
	private  long lFrm2Long;
	private  long lAddErr;
	private  long lBfCdtNtPrvd;
	private  long lBfCdtNtRcvd;
	private  long lDelErr;
	private  long lEDErr;
	private  long lLkRstPrvd;
	private  long lLkRstRcvd;
	private  long lClsFrmDiscd;
	private  long lInvalidOSet;
	private  long lFbsyFrm;
	private  long lPbsyFrm;
	private  long lFrjtFrm;
	private  long lPrjtFrm;
	
	//Indicate whether or not each metric is actually
	//	available.  
	//A "true" means metric is available from the device; 
	//	false means missing (metric is assigned "0" and can be ignored.)
	
	private boolean bLCnt;
	private boolean bNCnt;
	private boolean bErrFrm;
	private boolean bDmpFrm;
	private boolean bLossSyncCnt;
	private boolean bLossSigCnt;
	private boolean bInvalidTWord;
	private boolean bFrm2Short;
	private boolean bFrm2Long;
	private boolean bAddErr;
	private boolean bBfCdtNtPrvd;
	private boolean bBfCdtNtRcvd;
	private boolean bDelErr;
	private boolean bEDErr;
	private boolean bLkRstPrvd;
	private boolean bLkRstRcvd;
	private boolean bClsFrmDiscd;
	private boolean bInvalidOSet;
	private boolean bFbsyFrm;
	private boolean bPbsyFrm;
	private boolean bFrjtFrm;
	private boolean bPrjtFrm;
	
	/**
	 * Serialization version identifier; Java serialization compares it when reading a stored
	 * object, so it has to stay the same for previously written instances to load.
	 */
	static final long serialVersionUID = -8625350933547489595L;

	//Primary constructor - zero out all properties
	public PdFabErrStats() {
        //Do NOT forget superclass ivars....
        super();
        // Every constructor stamps summary level 1 after its super call, so the value set here
        // wins over anything the superclass constructor assigned.
        setSummLevel((short) 1); 

		// The explicit zeroing matches Java's field defaults; on a fresh object the counter part
		// of isEmpty is true, so the result depends only on the superclass part.
		lPrjtFrm = 0;
		lFrjtFrm = 0;
		lPbsyFrm = 0;
		lFbsyFrm = 0;
		lInvalidOSet = 0;
		lClsFrmDiscd = 0;
		lLkRstRcvd = 0;
		lLkRstPrvd = 0;
		lEDErr = 0;
		lDelErr =0;
		lBfCdtNtRcvd =0; 
		lBfCdtNtPrvd =0;
		lAddErr = 0;
		lFrm2Long = 0;
		lFrm2Short = 0;
		lInvalidTWord = 0;
		lPSeqPErrCnt = 0;
		lCrcErr = 0;
		lLossSigCnt = 0;
		lLossSyncCnt = 0;
		lLkFail = 0;
		lDmpFrm = 0;
		lErrFrm = 0;
		lNCnt = 0;
		lLCnt = 0;
		
		// All flags start false, so a default-constructed object reports nothing available until a
		// value setter or availability setter runs; under component type 13 such an accumulator
		// adopts the flags of the first sample summarized into it.
		bPrjtFrm = false;
		bFrjtFrm = false;
		bPbsyFrm = false;
		bFbsyFrm = false;
		bInvalidOSet = false;
		bClsFrmDiscd = false;
		bLkRstRcvd = false;
		bLkRstPrvd = false;
		bEDErr = false;
		bDelErr =false;
		bBfCdtNtRcvd = false;
		bBfCdtNtPrvd =false;
		bAddErr = false;
		bFrm2Long = false;
		bFrm2Short = false;
		bInvalidTWord = false;
		bLossSigCnt = false;
		bLossSyncCnt = false;
		bDmpFrm = false;
		bErrFrm = false;
		bNCnt = false;
		bLCnt = false;
	}

	//General Constructor - fully populate all ivars
	public PdFabErrStats(Calendar calTime, int iIntervalLen, 
						 ComponentId cidComp,  
						 long llCNT, long lNCNT, long lEFRM, long lDFRM, 
						 long lLFAIL, long lLSCNT, long lLSIGCNT, 
						 long lCERR, long lPSPECNT, long lITWORD, 
						 long lFTSHORT, long lFTLONG, long lAERR, 
						 long lBCNPRVD, long lBCNRCVD, long lDERR,
						 long lEDERR, long lLRPRVD, long lLRRCVD,
						 long lCFDD, long lIO, long lFBSYFRM,
						 long lPBSYFRM, long lFRJTFRM, long lPRJTFRM,
						 boolean blCNT, boolean bNCNT, boolean bEFRM,
						 boolean bDFRM, boolean bLSCNT, boolean bLSIGCNT,
						 boolean bITWORD, boolean bFTSHORT, boolean bFTLONG,
						 boolean bAERR, boolean bBCNPRVD, boolean bBCNRCVD,
						 boolean bDERR, boolean bEDERR, boolean bLRPRVD,
						 boolean bLRRCVD, boolean bCFDD, boolean bIO,
						 boolean bFBSYFRM, boolean bPBSYFRM, boolean bFRJTFRM,
						 boolean bPRJTFRM) {
		
		//Do NOT forget superclass ivars....
		super(new PerfTimestamp(calTime), iIntervalLen, cidComp); 
		// calTime is wrapped in a new PerfTimestamp by the super call. The counter parameters
		// follow the field order, but the boolean parameters skip link failure, CRC error and
		// lPSeqPErrCnt, so the 22 booleans line up with the 22 flag fields rather than with the 25
		// counters; passing them positionally one slot off shifts every later flag.
		setSummLevel((short) 1); 

		//assign values to ivars
		lLCnt = llCNT;
		lNCnt = lNCNT;
		lErrFrm = lEFRM;
		lDmpFrm = lDFRM;
		lLkFail = lLFAIL;
		lLossSyncCnt = lLSCNT;
		lLossSigCnt = lLSIGCNT;
		lCrcErr = lCERR;
		lPSeqPErrCnt = lPSPECNT;
		lInvalidTWord = lITWORD;
		lFrm2Short = lFTSHORT;
		lFrm2Long = lFTLONG;
		lAddErr = lAERR;
		lBfCdtNtPrvd = lBCNPRVD;
		lBfCdtNtRcvd = lBCNRCVD;
		lDelErr = lDERR;
		lEDErr = lEDERR;
		lLkRstPrvd = lLRPRVD;
		lLkRstRcvd = lLRRCVD;
		lClsFrmDiscd = lCFDD;
		lInvalidOSet = lIO;
		lFbsyFrm = lFBSYFRM;
		lPbsyFrm = lPBSYFRM;
		lFrjtFrm = lFRJTFRM;
		lPrjtFrm = lPRJTFRM;
		
		// No flag is derived from its value: a counter passed as 0 with its flag true counts as
		// available, and a nonzero counter passed with its flag false can be reset to 0 by the
		// next merge in setMetricAvail.
		bLCnt = blCNT;
		bNCnt = bNCNT;
		bErrFrm = bEFRM;
		bDmpFrm = bDFRM;
		bLossSyncCnt = bLSCNT;
		bLossSigCnt = bLSIGCNT;
		bInvalidTWord = bITWORD;
		bFrm2Short = bFTSHORT;
		bFrm2Long = bFTLONG;
		bAddErr = bAERR;
		bBfCdtNtPrvd = bBCNPRVD;
		bBfCdtNtRcvd = bBCNRCVD;
		bDelErr = bDERR;
		bEDErr = bEDERR;
		bLkRstPrvd = bLRPRVD;
		bLkRstRcvd = bLRRCVD;
		bClsFrmDiscd = bCFDD;
		bInvalidOSet = bIO;
		bFbsyFrm = bFBSYFRM;
		bPbsyFrm = bPBSYFRM;
		bFrjtFrm = bFRJTFRM;
		bPrjtFrm = bPRJTFRM;
	}

	//clone from PdFabErrStats
	public PdFabErrStats(PdFabErrStats pd) {
		//Do NOT forget superclass ivars....
		super(pd); 
		// super(pd) handles the inherited state; all 47 fields of this class, 25 counters and 22
		// flags, are then copied by value, so later changes to pd's fields do not reach the copy.
		setSummLevel((short) 1);
		
		lLCnt = pd.lLCnt;
		lNCnt = pd.lNCnt;
		lErrFrm = pd.lErrFrm;
		lDmpFrm = pd.lDmpFrm;
		lLkFail = pd.lLkFail;
		lLossSyncCnt = pd.lLossSyncCnt;
		lLossSigCnt = pd.lLossSigCnt;
		lCrcErr = pd.lCrcErr;
		lPSeqPErrCnt = pd.lPSeqPErrCnt;
		lInvalidTWord = pd.lInvalidTWord;
		lFrm2Short = pd.lFrm2Short;
		lFrm2Long = pd.lFrm2Long;
		lAddErr = pd.lAddErr;
		lBfCdtNtPrvd = pd.lBfCdtNtPrvd;
		lBfCdtNtRcvd = pd.lBfCdtNtRcvd;
		lDelErr = pd.lDelErr;
		lEDErr = pd.lEDErr;
		lLkRstPrvd = pd.lLkRstPrvd;
		lLkRstRcvd = pd.lLkRstRcvd;
		lClsFrmDiscd = pd.lClsFrmDiscd;
		lInvalidOSet = pd.lInvalidOSet;
		lFbsyFrm = pd.lFbsyFrm;
		lPbsyFrm = pd.lPbsyFrm;
		lFrjtFrm = pd.lFrjtFrm;
		lPrjtFrm = pd.lPrjtFrm;
		
		bLCnt = pd.bLCnt;
		bNCnt = pd.bNCnt;
		bErrFrm = pd.bErrFrm;
		bDmpFrm = pd.bDmpFrm;
		bLossSyncCnt = pd.bLossSyncCnt;
		bLossSigCnt = pd.bLossSigCnt;
		bInvalidTWord = pd.bInvalidTWord;
		bFrm2Short = pd.bFrm2Short;
		bFrm2Long = pd.bFrm2Long;
		bAddErr = pd.bAddErr;
		bBfCdtNtPrvd = pd.bBfCdtNtPrvd;
		bBfCdtNtRcvd = pd.bBfCdtNtRcvd;
		bDelErr = pd.bDelErr;
		bEDErr = pd.bEDErr;
		bLkRstPrvd = pd.bLkRstPrvd;
		bLkRstRcvd = pd.bLkRstRcvd;
		bClsFrmDiscd = pd.bClsFrmDiscd;
		bInvalidOSet = pd.bInvalidOSet;
		bFbsyFrm = pd.bFbsyFrm;
		bPbsyFrm = pd.bPbsyFrm;
		bFrjtFrm = pd.bFrjtFrm;
		bPrjtFrm = pd.bPrjtFrm;
	}
	
	//getter methods
	public final long getLipCnt() {return lLCnt;}
	public final long getNosCnt() {return lNCnt;}
	public final long getErrFrame() {return lErrFrm;}
	public final long getDumpFrame() {return lDmpFrm;}
	/**
	 * This getter, getCrcErr and getPSeqErrCnt have no matching availability check because those
	 * three counters carry no flag; every other getter returns the stored value whether or not its
	 * flag is set, so pair it with the matching isXxxAvail call.
	 */
	public final long getLinkFail() {return lLkFail;} 
	public final long getLossSyncCnt() {return lLossSyncCnt;}
	public final long getLossSigCnt() {return lLossSigCnt;}
	public final long getCrcErr() {return lCrcErr;}
	public final long getPSeqErrCnt() {return lPSeqPErrCnt;}
	public final long getInvalidTransWrd() {return lInvalidTWord;}
	public final long getFrm2Short() {return lFrm2Short;}
	public final long getFrm2Long() {return lFrm2Long;}
	public final long getAddrErr() {return lAddErr;}
	public final long getBufCrdtNtPrvd() {return lBfCdtNtPrvd;}
	public final long getBufCrdtNtRcvd() {return lBfCdtNtRcvd;}
	public final long getDelErr() {return lDelErr;}
	public final long getEncodeErr() {return lEDErr;}
	public final long getLkRstPrvd() {return lLkRstPrvd;}
	public final long getLkRstRcvd() {return lLkRstRcvd;}
	public final long getClsFrmRmvd() {return lClsFrmDiscd;}
	public final long getInvdOrdSet() {return lInvalidOSet;}
	public final long getFbsyFrm() {return lFbsyFrm;}
	public final long getPbsyFrm() {return lPbsyFrm;}
	public final long getFrjtFrm() {return lFrjtFrm;}
	public final long getPrjtFrm() {return lPrjtFrm;}
	
	/**
	 * After any merge in setMetricAvail a false flag means the matching counter has been reset to
	 * 0; before a merge, a false flag says nothing about the stored value.
	 */
	public final boolean isLipCntAvail() {return bLCnt;}
	public final boolean isNosCntAvail() {return bNCnt;}
	public final boolean isErrFrameAvail() {return bErrFrm;}
	public final boolean isDumpFrameAvail() {return bDmpFrm;}
	public final boolean isLossSyncCntAvail() {return bLossSyncCnt;}
	public final boolean isLossSigCntAvail() {return bLossSigCnt;}
	public final boolean isInvalidTransWrdAvail() {return bInvalidTWord;}
	public final boolean isFrm2ShortAvail() {return bFrm2Short;}
	public final boolean isFrm2LongAvail() {return bFrm2Long;}
	public final boolean isAddrErrAvail() {return bAddErr;}
	public final boolean isBufCrdtNtPrvdAvail() {return bBfCdtNtPrvd;}
	public final boolean isBufCrdtNtRcvdAvail() {return bBfCdtNtRcvd;}
	public final boolean isDelErrAvail() {return bDelErr;}
	public final boolean isEncodeErrAvail() {return bEDErr;}
	public final boolean isLkRstPrvdAvail() {return bLkRstPrvd;}
	public final boolean isLkRstRcvdAvail() {return bLkRstRcvd;}
	public final boolean isClsFrmRmvdAvail() {return bClsFrmDiscd;}
	public final boolean isInvdOrdSetAvail() {return bInvalidOSet;}
	public final boolean isFbsyFrmAvail() {return bFbsyFrm;}
	public final boolean isPbsyFrmAvail() {return bPbsyFrm;}
	public final boolean isFrjtFrmAvail() {return bFrjtFrm;}
	public final boolean isPrjtFrmAvail() {return bPrjtFrm;}
	
	//setter methods
	public synchronized void setLipCnt(long lLCNT) { lLCnt = lLCNT; bLCnt = true;}
	public synchronized void setNosCnt(long lNCNT) { lNCnt = lNCNT; bNCnt = true;}
	public synchronized void setErrFrame(long lEFRM) {lErrFrm = lEFRM; bErrFrm = true;}
	public synchronized void setDumpFrame(long lDFRM) {lDmpFrm = lDFRM; bDmpFrm = true;}
	/**
	 * This setter, setCrcErr and setPSeqErrCnt store only the value; every other value setter also
	 * marks its flag true, so setting a counter makes it count as reported even when the value is
	 * 0.
	 */
	public synchronized void setLinkFail(long lLFAIL) {lLkFail = lLFAIL;}
	public synchronized void setLossSyncCnt(long lLSCNT) {lLossSyncCnt = lLSCNT; bLossSyncCnt = true;}
	public synchronized void setLossSigCnt(long lLSGCNT) {lLossSigCnt = lLSGCNT; bLossSigCnt = true;}
	public synchronized void setCrcErr(long lCERR) {lCrcErr = lCERR;}
	public synchronized void setPSeqErrCnt(long lPSPERR) {lPSeqPErrCnt = lPSPERR;}
	public synchronized void setInvalidTransWrd(long lITWORD) {lInvalidTWord = lITWORD; bInvalidTWord = true;}
	public synchronized void setFrm2Short(long lF2SHORT) {lFrm2Short = lF2SHORT; bFrm2Short = true;}
	public synchronized void setFrm2Long(long lF2LONG) {lFrm2Long = lF2LONG; bFrm2Long = true;}
	public synchronized void setAddrErr(long lAERR) {lAddErr = lAERR; bAddErr = true;}
	public synchronized void setBufCrdtNtPrvd(long lBCNPRVD) {lBfCdtNtPrvd = lBCNPRVD; bBfCdtNtPrvd = true;}
	public synchronized void setBufCrdtNtRcvd(long lBCNRCVD) {lBfCdtNtRcvd = lBCNRCVD; bBfCdtNtRcvd = true;}
	public synchronized void setDelErr(long lDERR) {lDelErr = lDERR; bDelErr = true;}
	public synchronized void setEncodeErr(long lEERR) {lEDErr = lEERR; bEDErr = true;}
	public synchronized void setLkRstPrvd(long lLRT) {lLkRstPrvd = lLRT; bLkRstPrvd = true;}
	public synchronized void setLkRstRcvd(long lLRR) {lLkRstRcvd = lLRR; bLkRstRcvd = true;}
	public synchronized void setClsFrmRmvd(long lCFR) {lClsFrmDiscd = lCFR; bClsFrmDiscd = true;}
	public synchronized void setInvdOrdSet(long lIOS) {lInvalidOSet = lIOS; bInvalidOSet = true;}
	public synchronized void setFbsyFrm(long lFF) {lFbsyFrm = lFF; bFbsyFrm = true;}
	public synchronized void setPbsyFrm(long lPF) {lPbsyFrm = lPF; bPbsyFrm = true;}
	public synchronized void setFrjtFrm(long lFF) {lFrjtFrm = lFF; bFrjtFrm = true;}
	public synchronized void setPrjtFrm(long lPF) {lPrjtFrm = lPF; bPrjtFrm = true;}
	
	//setter methods for available metrics
	public synchronized void setLipCntAvail(boolean bLCNT) { bLCnt = bLCNT;}
	/**
	 * Availability setters change only the flag and leave the stored counter as it is; clearing a
	 * flag does not zero the value until a later setMetricAvail merge does.
	 */
	public synchronized void setNosCntAvail(boolean bNCNT) { bNCnt = bNCNT; }
	public synchronized void setErrFrameAvail(boolean bEFRM) { bErrFrm = bEFRM; }
	public synchronized void setDumpFrameAvail(boolean bDFRM) { bDmpFrm = bDFRM; }
	public synchronized void setLossSyncCntAvail(boolean bLSCNT) { bLossSyncCnt = bLSCNT; }
	public synchronized void setLossSigCntAvail(boolean bLSGCNT) { bLossSigCnt = bLSGCNT; }
	public synchronized void setInvalidTransWrdAvail(boolean bITWORD) { bInvalidTWord = bITWORD; }
	public synchronized void setFrm2ShortAvail(boolean bF2SHORT) { bFrm2Short = bF2SHORT; }
	public synchronized void setFrm2LongAvail(boolean bF2LONG) { bFrm2Long = bF2LONG; }
	public synchronized void setAddrErrAvail(boolean bAERR) { bAddErr = bAERR; }
	public synchronized void setBufCrdtNtPrvdAvail(boolean bBCNPRVD) { bBfCdtNtPrvd = bBCNPRVD; }
	public synchronized void setBufCrdtNtRcvdAvail(boolean bBCNRCVD) { bBfCdtNtRcvd = bBCNRCVD; }
	public synchronized void setDelErrAvail(boolean bDERR) { bDelErr = bDERR; }
	public synchronized void setEncodeErrAvail(boolean bEERR) { bEDErr = bEERR; }
	public synchronized void setLkRstPrvdAvail(boolean bLRT) { bLkRstPrvd = bLRT; }
	public synchronized void setLkRstRcvdAvail(boolean bLRR) { bLkRstRcvd = bLRR; }
	public synchronized void setClsFrmRmvdAvail(boolean bCFR) { bClsFrmDiscd = bCFR; }
	public synchronized void setInvdOrdSetAvail(boolean bIOS) { bInvalidOSet = bIOS; }
	public synchronized void setFbsyFrmAvail(boolean bFF) { bFbsyFrm = bFF; }
	public synchronized void setPbsyFrmAvail(boolean bPF) { bPbsyFrm = bPF; }
	public synchronized void setFrjtFrmAvail(boolean bFF) { bFrjtFrm = bFF; }
	public synchronized void setPrjtFrmAvail(boolean bPF) { bPrjtFrm = bPF; }
	

	//check "virgin" properties
	public boolean isEmpty() {
		// Only counter values are tested, never flags, so an object whose counters are all 0 but
		// flagged available still counts as empty; the superclass part must be empty as well.
		// summarizeFabErr uses the result on the added sample for its return value.
		return (lLCnt == 0 &&
				lNCnt == 0 &&
				lErrFrm  == 0 &&
				lDmpFrm  == 0 &&
				lLkFail  == 0 &&
				lLossSyncCnt  == 0 &&
				lLossSigCnt  == 0 &&
				lCrcErr  == 0 &&
				lPSeqPErrCnt  == 0 &&
				lInvalidTWord  == 0 &&
				lFrm2Short  == 0 &&
				lFrm2Long  == 0 &&
				lAddErr  == 0 &&
				lBfCdtNtPrvd  == 0 &&
				lBfCdtNtRcvd  == 0 &&
				lDelErr  == 0 &&
				lEDErr  == 0 &&
				lLkRstPrvd  == 0 &&
				lLkRstRcvd  == 0 &&
				lClsFrmDiscd  == 0 &&
				lInvalidOSet  == 0 &&
				lFbsyFrm  == 0 &&
				lPbsyFrm  == 0 &&
				lFrjtFrm  == 0 &&
				lPrjtFrm  == 0 ) && 
				super.isEmpty();
	}

	/**
	 * pdRef is cast without a check, so it must be a PdFabErrStats. The result is true when the
	 * superclass check passes and, for each of the 25 counters, pdRef's value is either -1 or
	 * strictly larger than this object's. Example: this lCrcErr 5 against pdRef 7 passes, 5
	 * against 5 fails, and -1 passes whatever this holds. Flags are not consulted, and evaluation
	 * stops at the first failing condition.
	 */
	public boolean isValid(PdPerfStatsData pdRef) {
		PdFabErrStats pfes = (PdFabErrStats) pdRef;
		
		boolean bRet = (super.isValid(pfes) && 
				  (pfes.lLCnt == -1 || pfes.lLCnt > lLCnt) &&
				  (pfes.lNCnt == -1 || pfes.lNCnt > lNCnt) &&
				  (pfes.lErrFrm == -1 || pfes.lErrFrm  > lErrFrm) &&
				  (pfes.lDmpFrm == -1 || pfes.lDmpFrm  > lDmpFrm) &&
				  (pfes.lLkFail == -1 || pfes.lLkFail  > lLkFail) &&
				  (pfes.lLossSyncCnt == -1 || pfes.lLossSyncCnt  > lLossSyncCnt) &&
				  (pfes.lLossSigCnt == -1 || pfes.lLossSigCnt  > lLossSigCnt) &&
				  (pfes.lCrcErr == -1 || pfes.lCrcErr  > lCrcErr) &&
				  (pfes.lPSeqPErrCnt == -1 || pfes.lPSeqPErrCnt  > lPSeqPErrCnt) &&
				  (pfes.lInvalidTWord == -1 || pfes.lInvalidTWord  > lInvalidTWord) &&
				  (pfes.lFrm2Short == -1 || pfes.lFrm2Short  > lFrm2Short) &&
				  (pfes.lFrm2Long == -1 || pfes.lFrm2Long  > lFrm2Long) &&
				  (pfes.lAddErr == -1 || pfes.lAddErr  > lAddErr) &&
				  (pfes.lBfCdtNtPrvd == -1 || pfes.lBfCdtNtPrvd  > lBfCdtNtPrvd) &&
				  (pfes.lBfCdtNtRcvd == -1 || pfes.lBfCdtNtRcvd  > lBfCdtNtRcvd) &&
				  (pfes.lDelErr == -1 || pfes.lDelErr  > lDelErr) &&
				  (pfes.lEDErr == -1 || pfes.lEDErr  > lEDErr) &&
				  (pfes.lLkRstPrvd == -1 || pfes.lLkRstPrvd  > lLkRstPrvd) &&
				  (pfes.lLkRstRcvd == -1 || pfes.lLkRstRcvd  > lLkRstRcvd) &&
				  (pfes.lClsFrmDiscd == -1 || pfes.lClsFrmDiscd  > lClsFrmDiscd) &&
				  (pfes.lInvalidOSet == -1 || pfes.lInvalidOSet  > lInvalidOSet) &&
				  (pfes.lFbsyFrm == -1 || pfes.lFbsyFrm  > lFbsyFrm) &&
				  (pfes.lPbsyFrm == -1 || pfes.lPbsyFrm  > lPbsyFrm) &&
				  (pfes.lFrjtFrm == -1 || pfes.lFrjtFrm  > lFrjtFrm) &&
				  (pfes.lPrjtFrm == -1 || pfes.lPrjtFrm  > lPrjtFrm));
		
		return(bRet);
	}
	
	/**
	 * 
	 * Summarize pd into calling data structure
	 * @see com.ibm.tpc.perf.stats.PdPerfStatsData#summarizeStats(com.ibm.tpc.perf.stats.PdPerfStatsData)
	 */
	public synchronized boolean summarizeStats(PdPerfStatsData pd) {
		
		// The instanceof test guards only the superclass step; the cast below runs regardless, so
		// a pd of another type throws ClassCastException, and a null pd skips the superclass step
		// and then fails on the first field read in summarizeFabErr.
		if (pd instanceof PdFabErrStats) {
			super.summarizeStats(pd);
		}
		// The returned value is whether pd had any nonzero counter or non-empty superclass data,
		// as computed at the end of summarizeFabErr.
		return (summarizeFabErr((PdFabErrStats) pd));
	}
	
	/**
	 * 
	 * Perform summarizeStats for fabric error stats
	 * @param pd - fabric error stats object
	 * @return boolean - true if pd was not empty
	 */
	private synchronized boolean summarizeFabErr(PdFabErrStats pd) {
		// Counters are added before setMetricAvail runs, and a sum is reset to 0 afterward only
		// when its merged flag ends false. Example under component type 14: this lDelErr 0
		// unavailable plus pd lDelErr 3 available gives 3 with the flag true; had both been
		// unavailable, the sum would be set back to 0. Sums past Long.MAX_VALUE wrap around as
		// Java long arithmetic does.
		lLCnt +=  pd.lLCnt;
		lNCnt +=  pd.lNCnt;
		lErrFrm +=  pd.lErrFrm;
		lDmpFrm +=  pd.lDmpFrm;
		lLkFail +=  pd.lLkFail;
		lLossSyncCnt +=  pd.lLossSyncCnt;
		lLossSigCnt +=  pd.lLossSigCnt;
		lCrcErr +=  pd.lCrcErr;
		lPSeqPErrCnt +=  pd.lPSeqPErrCnt;
		lInvalidTWord +=  pd.lInvalidTWord;
		lFrm2Short +=  pd.lFrm2Short;
		lFrm2Long +=  pd.lFrm2Long;
		lAddErr +=  pd.lAddErr;
		lBfCdtNtPrvd +=  pd.lBfCdtNtPrvd;
		lBfCdtNtRcvd +=  pd.lBfCdtNtRcvd;
		lDelErr +=  pd.lDelErr;
		lEDErr +=  pd.lEDErr;
		lLkRstPrvd +=  pd.lLkRstPrvd;
		lLkRstRcvd +=  pd.lLkRstRcvd;
		lClsFrmDiscd +=  pd.lClsFrmDiscd;
		lInvalidOSet +=  pd.lInvalidOSet;
		lFbsyFrm +=  pd.lFbsyFrm;
		lPbsyFrm +=  pd.lPbsyFrm;
		lFrjtFrm +=  pd.lFrjtFrm;
		lPrjtFrm +=  pd.lPrjtFrm;
		
		// The merge rule is chosen by the component type of this object, not of pd, so getCompId
		// must return a non-null id here. Types 13 and 14 have rules; any other type leaves the
		// summed counters and all flags exactly as they were.
		short compType = getCompId().getCompType();
		// Arguments are (this, pd): this object's flags and counters are rewritten, pd is only
		// read.
		setMetricAvail(this,pd,compType,false);
		
		// pd.isEmpty includes pd's superclass part, so a sample with all-zero counters but
		// non-empty inherited data still yields true.
		return (!(pd.isEmpty()));
	}

	//report change between two sets of raw metrics

	public synchronized void computeDelta(PdPerfStatsData pdRaw, boolean bSwitch) {

		// Same shape as summarizeStats: the superclass delta runs only for a PdFabErrStats, then
		// the helper casts pdRaw without a check. pdRaw is the other raw sample, and bSwitch
		// chooses which of the two objects ends up holding the deltas.
		if (pdRaw instanceof PdFabErrStats) {
			super.computeDelta(pdRaw,bSwitch);
		}

		computeFabErrDelta((PdFabErrStats) pdRaw, bSwitch) ;
		
	}
	
	/**
	 * 
	 * Compute the deltas of the fabric error counters
	 * 
	 * @param pecs - pdFabErrStats object
	 * @param bSwitch - swap values
	 */
	private synchronized void computeFabErrDelta(PdFabErrStats pecs, boolean bSwitch) {

		//Deltas between the raw values of pecs and the current values
		long llCNT =  delta64(pecs.lLCnt ,lLCnt);
		// delta64 comes from the superclass; in every call the counter of pecs is the first
		// argument and this object's counter the second, and the three unflagged counters are
		// differenced like the rest.
		long lNCNT =  delta64(pecs.lNCnt , lNCnt);
		long lEFRM =  delta64(pecs.lErrFrm , lErrFrm);
		long lDFRM =  delta64(pecs.lDmpFrm , lDmpFrm);
		long lLFAIL =  delta64(pecs.lLkFail , lLkFail);
		long lLSCNT =  delta64(pecs.lLossSyncCnt , lLossSyncCnt);
		long lLSIGCNT =  delta64(pecs.lLossSigCnt , lLossSigCnt);
		long lCERR =  delta64(pecs.lCrcErr , lCrcErr);
		long lPSPECNT =  delta64(pecs.lPSeqPErrCnt , lPSeqPErrCnt);
		long lITWORD =  delta64(pecs.lInvalidTWord , lInvalidTWord);
		long lFTSHORT =  delta64(pecs.lFrm2Short , lFrm2Short);
		long lFTLONG =  delta64(pecs.lFrm2Long , lFrm2Long);
		long lAERR =  delta64(pecs.lAddErr , lAddErr);
		long lBCNPRVD =  delta64(pecs.lBfCdtNtPrvd , lBfCdtNtPrvd);
		long lBCNRCVD =  delta64(pecs.lBfCdtNtRcvd , lBfCdtNtRcvd);
		long lDERR =  delta64(pecs.lDelErr , lDelErr);
		long lEDERR =  delta64(pecs.lEDErr , lEDErr);
		long lLRPRVD =  delta64(pecs.lLkRstPrvd , lLkRstPrvd);
		long lLRRCVD =  delta64(pecs.lLkRstRcvd , lLkRstRcvd);
		long lCFDD =  delta64(pecs.lClsFrmDiscd , lClsFrmDiscd);
		long lIO =  delta64(pecs.lInvalidOSet , lInvalidOSet);
		long lFBSYFRM =  delta64(pecs.lFbsyFrm , lFbsyFrm);
		long lPBSYFRM =  delta64(pecs.lPbsyFrm , lPbsyFrm);
		long lFRJTFRM =  delta64(pecs.lFrjtFrm , lFrjtFrm);
		long lPRJTFRM =  delta64(pecs.lPrjtFrm , lPrjtFrm);
		
		// All deltas were taken into locals before any field is written, because the swap branch
		// overwrites this object's counters, which are the second argument of each delta64 call;
		// writing in place would difference against the new values. In the swap branch this object
		// keeps pecs's raw values for the next interval while pecs carries the deltas, and the
		// flag merge then targets pecs, leaving this object's own flags unchanged.
		if (bSwitch) {
			// Have to do some swapping - keep the raw values here
			lLCnt = pecs.lLCnt;
			lNCnt = pecs.lNCnt;
			lErrFrm = pecs.lErrFrm;
			lDmpFrm = pecs.lDmpFrm;
			lLkFail = pecs.lLkFail;
			lLossSyncCnt = pecs.lLossSyncCnt;
			lLossSigCnt = pecs.lLossSigCnt;
			lCrcErr = pecs.lCrcErr;
			lPSeqPErrCnt = pecs.lPSeqPErrCnt;
			lInvalidTWord = pecs.lInvalidTWord;
			lFrm2Short = pecs.lFrm2Short;
			lFrm2Long = pecs.lFrm2Long;
			lAddErr = pecs.lAddErr;
			lBfCdtNtPrvd = pecs.lBfCdtNtPrvd;
			lBfCdtNtRcvd = pecs.lBfCdtNtRcvd;
			lDelErr = pecs.lDelErr;
			lEDErr = pecs.lEDErr;
			lLkRstPrvd = pecs.lLkRstPrvd;
			lLkRstRcvd = pecs.lLkRstRcvd;
			lClsFrmDiscd = pecs.lClsFrmDiscd;
			lInvalidOSet = pecs.lInvalidOSet;
			lFbsyFrm = pecs.lFbsyFrm;
			lPbsyFrm = pecs.lPbsyFrm;
			lFrjtFrm = pecs.lFrjtFrm;
			lPrjtFrm = pecs.lPrjtFrm;
			
			//Now assign deltas to pecs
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
			pecs.lLkRstRcvd= lLRRCVD;
			pecs.lClsFrmDiscd = lCFDD;
			pecs.lInvalidOSet = lIO;
			pecs.lFbsyFrm = lFBSYFRM;
			pecs.lPbsyFrm = lPBSYFRM;
			pecs.lFrjtFrm = lFRJTFRM;
			pecs.lPrjtFrm = lPRJTFRM;
			
			//Finally, need to be sure availability mask is set.
			setMetricAvail(pecs,this,(short) 14,true);
		}
		else {
			//Simple assignment of deltas.
			lLCnt = llCNT;
			lNCnt = lNCNT;
			lErrFrm = lEFRM;
			lDmpFrm = lDFRM;
			lLkFail = lLFAIL;
			lLossSyncCnt = lLSCNT;
			lLossSigCnt = lLSIGCNT;
			lCrcErr = lCERR;
			lPSeqPErrCnt = lPSPECNT;
			lInvalidTWord = lITWORD;
			lFrm2Short = lFTSHORT;
			lFrm2Long = lFTLONG;
			lAddErr = lAERR;
			lBfCdtNtPrvd = lBCNPRVD;
			lBfCdtNtRcvd = lBCNRCVD;
			lDelErr = lDERR;
			lEDErr = lEDERR;
			lLkRstPrvd = lLRPRVD;
			lLkRstRcvd= lLRRCVD;
			lClsFrmDiscd = lCFDD;
			lInvalidOSet = lIO;
			lFbsyFrm = lFBSYFRM;
			lPbsyFrm = lPBSYFRM;
			lFrjtFrm = lFRJTFRM;
			lPrjtFrm = lPRJTFRM;
			// Here this object holds the deltas, so its flags become the AND of both samples'
			// flags and any counter either sample lacked is reset to 0; pecs is left unchanged.
			// The 14 passed as component type is never read, because isComputeDelta selects the
			// first branch of setMetricAvail.
			setMetricAvail(this,pecs,(short) 14,true);
		}
		
	}
	
	
	/**
	 *  
	 *  Are the pd objects identical
	 *  
	 *  @see com.ibm.tpc.perf.stats.PdPerfStatsData#isIdentical(java.lang.Object)
	 *  
	 */
	public boolean isIdentical(Object pdObj) {
		boolean bRet = false;
		
		// Compares the runtime type, the superclass part, all 25 counters and all 22 flags by
		// exact equality. A null or any other type gives false because instanceof fails first,
		// which also keeps the casts that follow from being evaluated.
		if (pdObj instanceof PdFabErrStats &&
			super.isIdentical(pdObj) &&
			lLCnt == ((PdFabErrStats) pdObj).lLCnt &&
			lNCnt == ((PdFabErrStats) pdObj).lNCnt &&
			lErrFrm == ((PdFabErrStats) pdObj).lErrFrm &&
			lDmpFrm == ((PdFabErrStats) pdObj).lDmpFrm &&
			lLkFail == ((PdFabErrStats) pdObj).lLkFail &&
			lLossSyncCnt == ((PdFabErrStats) pdObj).lLossSyncCnt &&
			lLossSigCnt == ((PdFabErrStats) pdObj).lLossSigCnt &&
			lCrcErr == ((PdFabErrStats) pdObj).lCrcErr &&
			lPSeqPErrCnt == ((PdFabErrStats) pdObj).lPSeqPErrCnt &&
			lInvalidTWord == ((PdFabErrStats) pdObj).lInvalidTWord &&
			lFrm2Short == ((PdFabErrStats) pdObj).lFrm2Short &&
			lFrm2Long == ((PdFabErrStats) pdObj).lFrm2Long &&
			lAddErr == ((PdFabErrStats) pdObj).lAddErr &&
			lBfCdtNtPrvd == ((PdFabErrStats) pdObj).lBfCdtNtPrvd &&
			lBfCdtNtRcvd == ((PdFabErrStats) pdObj).lBfCdtNtRcvd &&
			lDelErr == ((PdFabErrStats) pdObj).lDelErr &&
			lEDErr == ((PdFabErrStats) pdObj).lEDErr &&
			lLkRstPrvd == ((PdFabErrStats) pdObj).lLkRstPrvd &&
			lLkRstRcvd == ((PdFabErrStats) pdObj).lLkRstRcvd &&
			lClsFrmDiscd == ((PdFabErrStats) pdObj).lClsFrmDiscd &&
			lInvalidOSet == ((PdFabErrStats) pdObj).lInvalidOSet &&
			lFbsyFrm == ((PdFabErrStats) pdObj).lFbsyFrm &&
			lPbsyFrm == ((PdFabErrStats) pdObj).lPbsyFrm &&
			lFrjtFrm == ((PdFabErrStats) pdObj).lFrjtFrm &&
			lPrjtFrm == ((PdFabErrStats) pdObj).lPrjtFrm &&
			
			bLCnt == ((PdFabErrStats) pdObj).bLCnt &&
			bNCnt == ((PdFabErrStats) pdObj).bNCnt &&
			bErrFrm == ((PdFabErrStats) pdObj).bErrFrm &&
			bDmpFrm == ((PdFabErrStats) pdObj).bDmpFrm &&
			bLossSyncCnt == ((PdFabErrStats) pdObj).bLossSyncCnt &&
			bLossSigCnt == ((PdFabErrStats) pdObj).bLossSigCnt &&
			bInvalidTWord == ((PdFabErrStats) pdObj).bInvalidTWord &&
			bFrm2Short == ((PdFabErrStats) pdObj).bFrm2Short &&
			bFrm2Long == ((PdFabErrStats) pdObj).bFrm2Long &&
			bAddErr == ((PdFabErrStats) pdObj).bAddErr &&
			bBfCdtNtPrvd == ((PdFabErrStats) pdObj).bBfCdtNtPrvd &&
			bBfCdtNtRcvd == ((PdFabErrStats) pdObj).bBfCdtNtRcvd &&
			bDelErr == ((PdFabErrStats) pdObj).bDelErr &&
			bEDErr == ((PdFabErrStats) pdObj).bEDErr &&
			bLkRstPrvd == ((PdFabErrStats) pdObj).bLkRstPrvd &&
			bLkRstRcvd == ((PdFabErrStats) pdObj).bLkRstRcvd &&
			bClsFrmDiscd == ((PdFabErrStats) pdObj).bClsFrmDiscd &&
			bInvalidOSet == ((PdFabErrStats) pdObj).bInvalidOSet &&
			bFbsyFrm == ((PdFabErrStats) pdObj).  bFbsyFrm &&
			bPbsyFrm == ((PdFabErrStats) pdObj).  bPbsyFrm &&
			bFrjtFrm == ((PdFabErrStats) pdObj).  bFrjtFrm &&
			bPrjtFrm == ((PdFabErrStats) pdObj).  bPrjtFrm)
			
			bRet = true;
		
			
		return(bRet);
	}

	/**
	 * Appends the counters and then the flags in parentheses after the superclass text, using
	 * short upper-case labels; the three unflagged counters have no B-prefixed entry.
	 */
	public String toString() {
		return ( super.toString() +
				" (LIPCNT=" + lLCnt + 
				", NOSCNT=" + lNCnt + 
				", ERRFRM=" + lErrFrm +
				", DMPFRM=" + lDmpFrm +
				", LINKFAIL=" + lLkFail +
				", SYNCCNT=" + lLossSyncCnt +
				", SIGCNT=" + lLossSigCnt +
				", CRCERR=" + lCrcErr +
				", PSPCNT=" + lPSeqPErrCnt +
				", INVDTWORD=" + lInvalidTWord +
				", FRM2SHORT=" + lFrm2Short +
				", FRM2LONG=" + lFrm2Long +
				", ADDRERR=" + lAddErr +
				", BCNPRVD=" + lBfCdtNtPrvd +
				", BCNRCVD=" + lBfCdtNtRcvd +
				", DERR=" + lDelErr +
				", EDERR=" + lEDErr +
				", LRPRVD=" + lLkRstPrvd +
				", LRRCVD=" + lLkRstRcvd +
				", CFDISCARD=" + lClsFrmDiscd +
				", INVDOSET=" + lInvalidOSet +
				", FBSYFRM=" + lFbsyFrm +
				", PBSYFRM=" + lPbsyFrm +
				", FRJTFRM=" + lFrjtFrm +
				", PRJTFRM=" + lPrjtFrm + 
				", BLIPCNT=" + bLCnt + 
				", BNOSCNT=" + bNCnt + 
				", BERRFRM=" + bErrFrm +
				", BDMPFRM=" + bDmpFrm +
				", BSYNCCNT=" + bLossSyncCnt +
				", BSIGCNT=" + bLossSigCnt +
				", BINVDTWORD=" + bInvalidTWord +
				", BFRM2SHORT=" + bFrm2Short +
				", BFRM2LONG=" + bFrm2Long +
				", BADDRERR=" + bAddErr +
				", BBCNPRVD=" + bBfCdtNtPrvd +
				", BBCNRCVD=" + bBfCdtNtRcvd +
				", BDERR=" + bDelErr +
				", BEDERR=" + bEDErr +
				", BLRPRVD=" + bLkRstPrvd +
				", BLRRCVD=" + bLkRstRcvd +
				", BCFDISCARD=" + bClsFrmDiscd +
				", BINVDOSET=" + bInvalidOSet +
				", BFBSYFRM=" + bFbsyFrm +
				", BPBSYFRM=" + bPbsyFrm +
				", BFRJTFRM=" + bFrjtFrm +
				", BPRJTFRM=" + bPrjtFrm + ")" );
	}
	
	/**
	 * 
	 * Override what is available or not available
	 * @param pdSrc - stats object whose availability is updated
	 * @param pd - pdStatsData to compare
	 * @param compType - component type
	 * @param isComputeDelta - running computeDelta
	 */
	private void setMetricAvail(PdFabErrStats pdSrc, PdFabErrStats pd, short compType, boolean isComputeDelta) {
		// Three modes, chosen in this order: a delta merge whenever isComputeDelta is true,
		// whatever compType says; otherwise a summary merge for component type 14 or 13; any other
		// type returns with nothing changed. pdSrc is the object rewritten and pd is only read. In
		// every mode a flag that ends false has its counter set to 0, and the three unflagged
		// counters are never touched.
		if(isComputeDelta) {
			// Delta mode keeps a metric available only if both sides report it, a logical AND,
			// since a difference needs both readings. Example: pdSrc bLCnt true and pd bLCnt false
			// leave pdSrc with lLCnt 0 and bLCnt false.
			if (pdSrc.isLipCntAvail() && pd.isLipCntAvail()){
				pdSrc.bLCnt = true;
			}
			else {
				pdSrc.lLCnt = 0;
				pdSrc.bLCnt = false;
			}
			if (pdSrc.isNosCntAvail() && pd.isNosCntAvail()){
				pdSrc.bNCnt = true;
			}
			else {
				pdSrc.lNCnt = 0;
				pdSrc.bNCnt = false;
			}
			if (pdSrc.isErrFrameAvail() && pd.isErrFrameAvail()){
				pdSrc.bErrFrm = true;
			}
			else {
				pdSrc.lErrFrm = 0;
				pdSrc.bErrFrm = false;
			}
			if ( pdSrc.isDumpFrameAvail() && pd. isDumpFrameAvail()){
				pdSrc.bDmpFrm = true;
			}
			else {
				pdSrc.lDmpFrm = 0;
				pdSrc.bDmpFrm = false;
			}
			if (pdSrc.isLossSyncCntAvail() && pd.isLossSyncCntAvail()){
				pdSrc.bLossSyncCnt = true;
			}
			else {
				pdSrc.lLossSyncCnt = 0;
				pdSrc.bLossSyncCnt = false;
			}
			if (pdSrc.isLossSigCntAvail() && pd.isLossSigCntAvail()){
				pdSrc.bLossSigCnt = true;
			}
			else {
				pdSrc.lLossSigCnt = 0;
				pdSrc.bLossSigCnt = false;
			}
			if (pdSrc.isInvalidTransWrdAvail() && pd.isInvalidTransWrdAvail()){
				pdSrc.bInvalidTWord = true;
			}
			else{
				pdSrc.lInvalidTWord = 0;
				pdSrc.bInvalidTWord = false;
			}
			if (pdSrc.isFrm2ShortAvail() && pd.isFrm2ShortAvail()) {
				pdSrc.bFrm2Short = true;
			}
			else {
				pdSrc.lFrm2Short = 0;
				pdSrc.bFrm2Short = false;
			}
			if (pdSrc.isFrm2LongAvail() && pd.isFrm2LongAvail()) {
				pdSrc.bFrm2Long = true;
			}
			else {
				pdSrc.lFrm2Long = 0;
				pdSrc.bFrm2Long = false;
			}
			if (pdSrc.isAddrErrAvail() && pd.isAddrErrAvail()) {
				pdSrc.bAddErr = true;
			}
			else {
				pdSrc.lAddErr = 0;
				pdSrc.bAddErr = false;
			}
			if (pdSrc.isBufCrdtNtPrvdAvail() && pd.isBufCrdtNtPrvdAvail()) {
				pdSrc.bBfCdtNtPrvd = true;
			}
			else {
				pdSrc.lBfCdtNtPrvd = 0;
				pdSrc.bBfCdtNtPrvd = false;
			}
			if (pdSrc.isBufCrdtNtRcvdAvail() && pd.isBufCrdtNtRcvdAvail()) {
				pdSrc.bBfCdtNtRcvd = true;
			}
			else {
				pdSrc.lBfCdtNtRcvd = 0;
				pdSrc.bBfCdtNtRcvd = false;
			}
			if (pdSrc.isDelErrAvail() && pd.isDelErrAvail()) {
				pdSrc.bDelErr = true;
			}
			else {
				pdSrc.lDelErr = 0;
				pdSrc.bDelErr = false;
			}
			if (pdSrc.isEncodeErrAvail() && pd.isEncodeErrAvail()) {
				pdSrc.bEDErr = true;
			}
			else {
				pdSrc.lEDErr = 0;
				pdSrc.bEDErr = false;
			}
			if (pdSrc.isLkRstPrvdAvail() && pd.isLkRstPrvdAvail()) {
				pdSrc.bLkRstPrvd = true;
			}
			else {
				pdSrc.lLkRstPrvd = 0;
				pdSrc.bLkRstPrvd = false;
			}
			if (pdSrc.isLkRstRcvdAvail() && pd.isLkRstRcvdAvail()) {
				pdSrc.bLkRstRcvd = true;
			}
			else {
				pdSrc.lLkRstRcvd = 0;
				pdSrc.bLkRstRcvd = false;
			}
			if (pdSrc.isClsFrmRmvdAvail() && pd.isClsFrmRmvdAvail()) {
				pdSrc.bClsFrmDiscd = true;
			}
			else {
				pdSrc.lClsFrmDiscd = 0;
				pdSrc.bClsFrmDiscd = false;
			}
			
			if (pdSrc.isInvdOrdSetAvail() && pd.isInvdOrdSetAvail()) {
				pdSrc.bInvalidOSet = true;
			}
			else{
				pdSrc.lInvalidOSet = 0;
				pdSrc.bInvalidOSet = false;
			}
			
			if (pdSrc.isFbsyFrmAvail() && pd.isFbsyFrmAvail()){
				pdSrc.bFbsyFrm = true;
			}
			else {
				pdSrc.lFbsyFrm = 0;
				pdSrc.bFbsyFrm = false;
			}
			if (pdSrc.isPbsyFrmAvail() && pd.isPbsyFrmAvail()) {
				pdSrc.bPbsyFrm = true;
			}
			else {
				pdSrc.lPbsyFrm = 0;
				pdSrc.bPbsyFrm = false;
			}
			if (pdSrc.isFrjtFrmAvail() && pd.isFrjtFrmAvail()) {
				pdSrc.bFrjtFrm = true;
			}
			else {
				pdSrc.lFrjtFrm = 0;
				pdSrc.bFrjtFrm = false;
			}
			if (pdSrc.isPrjtFrmAvail() && pd.isPrjtFrmAvail()) {
				pdSrc.bPrjtFrm = true;
			}
			else {
				pdSrc.lPrjtFrm = 0;
				pdSrc.bPrjtFrm = false;
			}
		} else if (compType == 14) {
			// Type 14 merge: a metric is available if either side reports it, a logical OR, and
			// its counter is zeroed only when neither does. After the first metric the checks read
			// this object's flags instead of pdSrc's; the one caller that reaches this branch,
			// summarizeFabErr, passes this as pdSrc, so both name the same object.
			if (!pdSrc.isLipCntAvail() && !pd.isLipCntAvail()){
				pdSrc.lLCnt = 0;
				pdSrc.bLCnt = false;
			}
			else
			    pdSrc.bLCnt = true;
			if (!isNosCntAvail() && !pd.isNosCntAvail()){
				pdSrc.lNCnt = 0;
				pdSrc.bNCnt = false;
			}
			else
				pdSrc.bNCnt = true;
			if (!isErrFrameAvail() && !pd.isErrFrameAvail()){
				pdSrc.lErrFrm = 0;
				pdSrc.bErrFrm = false;
			}
			else
			    pdSrc.bErrFrm = true;
			if ( !isDumpFrameAvail() && !pd. isDumpFrameAvail()){
				pdSrc.lDmpFrm = 0;
				pdSrc.bDmpFrm = false;
			}
			else	
				pdSrc.bDmpFrm = true;
			if (!isLossSyncCntAvail() && !pd.isLossSyncCntAvail()){
				pdSrc.lLossSyncCnt = 0;
				pdSrc.bLossSyncCnt = false;
			}
			else
			    pdSrc.bLossSyncCnt = true;
			if (!isLossSigCntAvail() && !pd.isLossSigCntAvail()){
				pdSrc.lLossSigCnt = 0;
				pdSrc.bLossSigCnt = false;
			}
			else
			    pdSrc.bLossSigCnt = true;
			if (!isInvalidTransWrdAvail() && !pd.isInvalidTransWrdAvail()){
				pdSrc.lInvalidTWord = 0;
				pdSrc.bInvalidTWord = false;
			}
			else
			    pdSrc.bInvalidTWord = true;
			if (!isFrm2ShortAvail() && !pd.isFrm2ShortAvail()) {
				pdSrc.lFrm2Short = 0;
				pdSrc.bFrm2Short = false;
			}
			else
				pdSrc.bFrm2Short = true;
			if (!isFrm2LongAvail() && !pd.isFrm2LongAvail()) {
				pdSrc.lFrm2Long = 0;
				pdSrc.bFrm2Long = false;
			}
			else
			    pdSrc.bFrm2Long = true;
			if (!isAddrErrAvail() && !pd.isAddrErrAvail()) {
				pdSrc.lAddErr = 0;
				pdSrc.bAddErr = false;
			}
			else
			    pdSrc.bAddErr = true;
			if (!isBufCrdtNtPrvdAvail() && !pd.isBufCrdtNtPrvdAvail()) {
				pdSrc.lBfCdtNtPrvd = 0;
				pdSrc.bBfCdtNtPrvd = false;
			}
			else
			    pdSrc.bBfCdtNtPrvd = true;
			if (!isBufCrdtNtRcvdAvail() && !pd.isBufCrdtNtRcvdAvail()) {
				pdSrc.lBfCdtNtRcvd = 0;
				pdSrc.bBfCdtNtRcvd = false;
			}
			else
			    pdSrc.bBfCdtNtRcvd = true;
			if (!isDelErrAvail() && !pd.isDelErrAvail()) {
				pdSrc.lDelErr = 0;
				pdSrc.bDelErr = false;
			}
			else
				pdSrc.bDelErr = true;
			if (!isEncodeErrAvail() && !pd.isEncodeErrAvail()) {
				pdSrc.lEDErr = 0;
				pdSrc.bEDErr = false;
			}
			else
			    pdSrc.bEDErr = true;
			if (!isLkRstPrvdAvail() && !pd.isLkRstPrvdAvail()) {
				pdSrc.lLkRstPrvd = 0;
				pdSrc.bLkRstPrvd = false;
			}
			else
			    pdSrc.bLkRstPrvd = true;
			if (!isLkRstRcvdAvail() && !pd.isLkRstRcvdAvail()) {
				pdSrc.lLkRstRcvd = 0;
				pdSrc.bLkRstRcvd = false;
			}
			else
			    pdSrc.bLkRstRcvd = true;
			if (!isClsFrmRmvdAvail() && !pd.isClsFrmRmvdAvail()) {
				pdSrc.lClsFrmDiscd = 0;
				pdSrc.bClsFrmDiscd = false;
			}
			else
				pdSrc.bClsFrmDiscd = true;
			
			if (!isInvdOrdSetAvail() && !pd.isInvdOrdSetAvail()) {
				pdSrc.lInvalidOSet = 0;
				pdSrc.bInvalidOSet = false;
			}
			else
			    pdSrc.bInvalidOSet = true;
			
			if (!isFbsyFrmAvail() && !pd.isFbsyFrmAvail()){
				pdSrc.lFbsyFrm = 0;
				pdSrc.bFbsyFrm = false;
			}
			else
			    pdSrc.bFbsyFrm = true;
			if (!isPbsyFrmAvail() && !pd.isPbsyFrmAvail()) {
				pdSrc.lPbsyFrm = 0;
				pdSrc.bPbsyFrm = false;
			}
			else
			    pdSrc.bPbsyFrm = true;
			if (!isFrjtFrmAvail() && !pd.isFrjtFrmAvail()) {
				pdSrc.lFrjtFrm = 0;
				pdSrc.bFrjtFrm = false;
			}
			else
				pdSrc.bFrjtFrm = true;
			if (!isPrjtFrmAvail() && !pd.isPrjtFrmAvail()) {
				pdSrc.lPrjtFrm = 0;
				pdSrc.bPrjtFrm = false;
			}
			else
			    pdSrc.bPrjtFrm = true;
		}
		else if (compType == 13){
			// Type 13 merge first asks whether this object has no flag set at all, as with a fresh
			// accumulator. If so, pdSrc simply takes pd's availability. Example: a
			// default-constructed accumulator summing a sample that reports only lNCnt ends with
			// bNCnt true, every other flag false, and every other flagged counter 0.
			if (!isLipCntAvail() && !isNosCntAvail() && !isErrFrameAvail() && 
			         !isDumpFrameAvail() &&!isLossSyncCntAvail() && !isLossSigCntAvail() && 
			         !isInvalidTransWrdAvail() && !isFrm2ShortAvail() && !isFrm2LongAvail() && 
			         !isAddrErrAvail() && !isBufCrdtNtPrvdAvail() && !isBufCrdtNtRcvdAvail() && 
			         !isDelErrAvail() && !isEncodeErrAvail() && !isLkRstPrvdAvail() && 
			         !isLkRstRcvdAvail() && !isClsFrmRmvdAvail() && !isInvdOrdSetAvail() && 
			         !isFbsyFrmAvail() && !isPbsyFrmAvail() && !isFrjtFrmAvail() && 
			         !isLipCntAvail() && !isLipCntAvail() && !isLipCntAvail() && !isPrjtFrmAvail()) {
				
				// Zeroing here looks only at pd's flags because pdSrc has none set; a counter pd
				// reports keeps the sum just added, and one pd lacks is cleared.
				if(!pd.isLipCntAvail())
					pdSrc.lLCnt = 0;
				if (!pd.isNosCntAvail())
					pdSrc.lNCnt = 0;
				if (!pd.isErrFrameAvail())
					pdSrc.lErrFrm  = 0;
				if ( !pd. isDumpFrameAvail())
					pdSrc.lDmpFrm = 0;
				if (!pd.isLossSyncCntAvail())
					pdSrc.lLossSyncCnt = 0;
				if (!pd.isLossSigCntAvail())
					pdSrc.lLossSigCnt = 0;
				if (!pd.isInvalidTransWrdAvail())
					pdSrc.lInvalidTWord = 0;
				if (!pd.isFrm2ShortAvail())
					pdSrc.lFrm2Short = 0;
				if (!pd.isFrm2LongAvail())
					pdSrc.lFrm2Long = 0;
				if (!pd.isAddrErrAvail())
					pdSrc.lAddErr = 0;
				if (!pd.isBufCrdtNtPrvdAvail())
					pdSrc.lBfCdtNtPrvd = 0;
				if (!pd.isBufCrdtNtRcvdAvail())
					pdSrc.lBfCdtNtRcvd = 0;
				if (!pd.isDelErrAvail())
					pdSrc.lDelErr = 0;
				if (!pd.isEncodeErrAvail())
					pdSrc.lEDErr = 0;
				if (!pd.isLkRstPrvdAvail())
					pdSrc.lLkRstPrvd = 0;
				if (!pd.isLkRstRcvdAvail())
					pdSrc.lLkRstRcvd = 0;
				if (!pd.isClsFrmRmvdAvail())
					pdSrc.lClsFrmDiscd = 0;
				if (!pd.isInvdOrdSetAvail())
					pdSrc.lInvalidOSet = 0;
				if (!pd.isFbsyFrmAvail())
					pdSrc.lFbsyFrm = 0;
				if (!pd.isPbsyFrmAvail())
					pdSrc.lPbsyFrm = 0;
				if (!pd.isFrjtFrmAvail())
					pdSrc.lFrjtFrm  = 0;
				if (!pd.isPrjtFrmAvail())
					pdSrc.lPrjtFrm = 0;

				pdSrc.bLCnt = pd.isLipCntAvail();
				pdSrc.bNCnt = pd.isNosCntAvail();
				pdSrc.bErrFrm = pd.isErrFrameAvail();
				pdSrc.bDmpFrm = pd. isDumpFrameAvail();
				pdSrc.bLossSyncCnt = pd.isLossSyncCntAvail();
				pdSrc.bLossSigCnt = pd.isLossSigCntAvail();
				pdSrc.bInvalidTWord = pd.isInvalidTransWrdAvail();
				pdSrc.bFrm2Short = pd.isFrm2ShortAvail();
				pdSrc.bFrm2Long = pd.isFrm2LongAvail();
				pdSrc.bAddErr = pd.isAddrErrAvail();
				pdSrc.bBfCdtNtPrvd = pd.isBufCrdtNtPrvdAvail();
				pdSrc.bBfCdtNtRcvd = pd.isBufCrdtNtRcvdAvail();
				pdSrc.bDelErr = pd.isDelErrAvail();
				pdSrc.bEDErr = pd.isEncodeErrAvail();
				pdSrc.bLkRstPrvd = pd.isLkRstPrvdAvail();
				pdSrc.bLkRstRcvd = pd.isLkRstRcvdAvail();
				pdSrc.bClsFrmDiscd = pd.isClsFrmRmvdAvail();
				pdSrc.bInvalidOSet = pd.isInvdOrdSetAvail();
				pdSrc.bFbsyFrm = pd.isFbsyFrmAvail();
				pdSrc.bPbsyFrm = pd.isPbsyFrmAvail();
				pdSrc.bFrjtFrm = pd.isFrjtFrmAvail();
				pdSrc.bPrjtFrm = pd.isPrjtFrmAvail();
			} else {
				// Once this object has any flag set, type 13 follows the same rule as type 14: a
				// counter is zeroed only when both pdSrc and pd lack it.
				if (!pdSrc.isLipCntAvail() && !pd.isLipCntAvail())
					pdSrc.lLCnt = 0;
				if (!pdSrc.isNosCntAvail() && !pd.isNosCntAvail())
					pdSrc.lNCnt = 0;
				if (!pdSrc.isErrFrameAvail() && !pd.isErrFrameAvail())
					pdSrc.lErrFrm  = 0;
				if ( !pdSrc.isDumpFrameAvail() && !pd.isDumpFrameAvail())
					pdSrc.lDmpFrm = 0;
				if (!pdSrc.isLossSyncCntAvail() && !pd.isLossSyncCntAvail())
					pdSrc.lLossSyncCnt = 0;
				if (!pdSrc.isLossSigCntAvail() && !pd.isLossSigCntAvail())
					pdSrc.lLossSigCnt = 0;
				if (!pdSrc.isInvalidTransWrdAvail() && !pd.isInvalidTransWrdAvail())
					pdSrc.lInvalidTWord = 0;
				if (!pdSrc.isFrm2ShortAvail() && !pd.isFrm2ShortAvail())
					pdSrc.lFrm2Short = 0;
				if (!pdSrc.isFrm2LongAvail() && !pd.isFrm2LongAvail())
					pdSrc.lFrm2Long = 0;
				if (!pdSrc.isAddrErrAvail() && !pd.isAddrErrAvail())
					pdSrc.lAddErr = 0;
				if (!pdSrc.isBufCrdtNtPrvdAvail() && !pd.isBufCrdtNtPrvdAvail())
					pdSrc.lBfCdtNtPrvd = 0;
				if (!pdSrc.isBufCrdtNtRcvdAvail() && !pd.isBufCrdtNtRcvdAvail())
					pdSrc.lBfCdtNtRcvd = 0;
				if (!pdSrc.isDelErrAvail() && !pd.isDelErrAvail())
					pdSrc.lDelErr = 0;
				if (!pdSrc.isEncodeErrAvail() && !pd.isEncodeErrAvail())
					pdSrc.lEDErr = 0;
				if (!pdSrc.isLkRstPrvdAvail() && !pd.isLkRstPrvdAvail())
					pdSrc.lLkRstPrvd = 0;
				if (!pdSrc.isLkRstRcvdAvail() && !pd.isLkRstRcvdAvail())
					pdSrc.lLkRstRcvd = 0;
				if (!pdSrc.isClsFrmRmvdAvail() && !pd.isClsFrmRmvdAvail())
					pdSrc.lClsFrmDiscd = 0;
				if (!pdSrc.isInvdOrdSetAvail() && !pd.isInvdOrdSetAvail())
					pdSrc.lInvalidOSet = 0;
				if (!pdSrc.isFbsyFrmAvail() && !pd.isFbsyFrmAvail())
					pdSrc.lFbsyFrm = 0;
				if (!pdSrc.isPbsyFrmAvail() && !pd.isPbsyFrmAvail())
					pdSrc.lPbsyFrm = 0;
				if (!pdSrc.isFrjtFrmAvail() && !pd.isFrjtFrmAvail())
					pdSrc.lFrjtFrm  = 0;
				if (!pdSrc.isPrjtFrmAvail() && !pd.isPrjtFrmAvail())
					pdSrc.lPrjtFrm = 0;
				
				// Each flag becomes the OR of both sides, so a metric reported by only one side
				// stays available, and its counter keeps the sum formed in summarizeFabErr.
				pdSrc.bLCnt = (pdSrc.isLipCntAvail() || pd.isLipCntAvail());
				pdSrc.bNCnt =(pdSrc.isNosCntAvail() || pd.isNosCntAvail());
				pdSrc.bErrFrm =(pdSrc.isErrFrameAvail() || pd.isErrFrameAvail());
				pdSrc.bDmpFrm = (pdSrc.isDumpFrameAvail() ||pd. isDumpFrameAvail());
				pdSrc.bLossSyncCnt =(pdSrc.isLossSyncCntAvail() || pd.isLossSyncCntAvail());
				pdSrc.bLossSigCnt =(pdSrc.isLossSigCntAvail() || pd.isLossSigCntAvail());
				pdSrc.bInvalidTWord = (pdSrc.isInvalidTransWrdAvail() || pd.isInvalidTransWrdAvail());
				pdSrc.bFrm2Short =(pdSrc.isFrm2ShortAvail() || pd.isFrm2ShortAvail());
				pdSrc.bFrm2Long =(pdSrc.isFrm2LongAvail() || pd.isFrm2LongAvail());
				pdSrc.bAddErr =(pdSrc.isAddrErrAvail() || pd.isAddrErrAvail());
				pdSrc.bBfCdtNtPrvd =(pdSrc.isBufCrdtNtPrvdAvail()||pd.isBufCrdtNtPrvdAvail());
				pdSrc.bBfCdtNtRcvd =(pdSrc.isBufCrdtNtRcvdAvail()||pd.isBufCrdtNtRcvdAvail());
				pdSrc.bDelErr =(pdSrc.isDelErrAvail()||pd.isDelErrAvail());
				pdSrc.bEDErr =(pdSrc.isEncodeErrAvail()||pd.isEncodeErrAvail());
				pdSrc.bLkRstPrvd =(pdSrc.isLkRstPrvdAvail()||pd.isLkRstPrvdAvail());
				pdSrc.bLkRstRcvd =(pdSrc.isLkRstRcvdAvail()||pd.isLkRstRcvdAvail());
				pdSrc.bClsFrmDiscd =(pdSrc.isClsFrmRmvdAvail()||pd.isClsFrmRmvdAvail());
				pdSrc.bInvalidOSet =(pdSrc.isInvdOrdSetAvail()||pd.isInvdOrdSetAvail());
				pdSrc.bFbsyFrm =(pdSrc.isFbsyFrmAvail()||pd.isFbsyFrmAvail());
				pdSrc.bPbsyFrm =(pdSrc.isPbsyFrmAvail()||pd.isPbsyFrmAvail());
				pdSrc.bFrjtFrm =(pdSrc.isFrjtFrmAvail()||pd.isFrjtFrmAvail());
				pdSrc.bPrjtFrm =(pdSrc.isPrjtFrmAvail()||pd.isPrjtFrmAvail());					
			}
		}
	}
}
