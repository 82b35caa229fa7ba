/*
 * Merges a block of error counters, most of them paired with an availability flag, from sample
 * records into one summary record built at summary level 2. A record starts zeroed, as a copy of
 * another summary, or filled from explicit arguments; after that, summarizeStats is the entry
 * point for each added sample. For the two sample types it checks, it first lets the superclass
 * merge its part, then advances the sample time and sample count and carries over the sample's
 * snapshot id; in every case it then hands the sample to summarizeFabErr. That method adds each
 * counter and reconciles the flags: the first merge into a record with no flags set adopts the
 * sample's flags, later merges OR them, and any counter that neither side marks available is reset
 * to 0. isEmpty, isIdentical and toString only read the resulting state, and every setter holds
 * the instance lock, as the two merge methods do.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;

import java.util.Calendar;

/**
 * Holds 25 double counters, 22 of which have a boolean availability flag; the link failure, CRC
 * error and primitive sequence counters have no flag, so no code here ever resets them during a
 * merge.
 */
public class PdFabSumErrStats extends PdPerfStatsData
{
    /**
     * Constructor
     */
    public PdFabSumErrStats()
    {
        super();
        // Every new instance from this constructor is set to level 2; only the copy constructor
        // takes its level from another record.
        setSummLevel((short) 2);
        
        // All counters start at 0 and all flags start false, so the first summarizeFabErr call on
        // this record finds no flag set and adopts the incoming sample's flags instead of OR-ing
        // them.
        sZone = 0;
        sSmpNum = 0;
        sSmpTime = 0;
        dPrjtFrm = 0;
        dFrjtFrm = 0;
        dPbsyFrm = 0;
        dFbsyFrm = 0;
        dInvalidOSet = 0;
        dClsFrmDiscd = 0;
        dLkRstRcvd = 0;
        dLkRstPrvd = 0;
        dEDErr = 0;        
        dDelErr = 0;
        dBfCdtNtRcvd = 0;
        dBfCdtNtPrvd = 0;
        dAddErr = 0;
        dFrm2Long = 0;
        dFrm2Short = 0;
        dInvalidTWord = 0;
        dPSeqPErrCnt = 0;
        dCrcErr = 0;
        dLossSigCnt = 0;
        dLossSyncCnt = 0;
        dLkFail = 0;
        dDmpFrm = 0;
        dErrFrm = 0;
        dNCnt = 0;
        dLCnt = 0;
        bPrjtFrm = false;
        bFrjtFrm = false;
        bPbsyFrm = false;
        bFbsyFrm = false;
        bInvalidOSet = false;
        bClsFrmDiscd = false;
        bLkRstRcvd = false;
        bLkRstPrvd = false;
        bEDErr = false;        
        bDelErr = false;
        bBfCdtNtRcvd = false;
        bBfCdtNtPrvd = false;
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
    



    /**
     * Constructor
     * 
     * @param calTime
     * @param iIntervalLen
     * @param cidComp
     */
    public PdFabSumErrStats(Calendar calTime, int iIntervalLen,
                            ComponentId cidComp)
    {
        // The Calendar is wrapped in a PerfTimestamp before it reaches the superclass, which
        // stores the time, interval length and component id.
        super(new PerfTimestamp(calTime), iIntervalLen, cidComp);
        // Same fixed level as the no-argument constructor; the zeroed state below has the same
        // effect on the first merge.
        setSummLevel((short) 2);
        
        sZone = 0;
        sSmpNum = 0;
        sSmpTime = 0;
        dPrjtFrm = 0;
        dFrjtFrm = 0;
        dPbsyFrm = 0;
        dFbsyFrm = 0;
        dInvalidOSet = 0;
        dClsFrmDiscd = 0;
        dLkRstRcvd = 0;
        dLkRstPrvd = 0;
        dEDErr = 0;        
        dDelErr = 0;
        dBfCdtNtRcvd = 0;
        dBfCdtNtPrvd = 0;
        dAddErr = 0;
        dFrm2Long = 0;
        dFrm2Short = 0;
        dInvalidTWord = 0;
        dPSeqPErrCnt = 0;
        dCrcErr = 0;
        dLossSigCnt = 0;
        dLossSyncCnt = 0;
        dLkFail = 0;
        dDmpFrm = 0;
        dErrFrm = 0;
        dNCnt = 0;
        dLCnt = 0;
        bPrjtFrm = false;
        bFrjtFrm = false;
        bPbsyFrm = false;
        bFbsyFrm = false;
        bInvalidOSet = false;
        bClsFrmDiscd = false;
        bLkRstRcvd = false;
        bLkRstPrvd = false;
        bEDErr = false;        
        bDelErr = false;
        bBfCdtNtRcvd = false;
        bBfCdtNtPrvd = false;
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

    
    
    /**
     * Constructor
     * 
     * @param pd
     */
    public PdFabSumErrStats(PdFabSumErrStats pd)
    {
        // The superclass copy handles the timestamp, interval and component fields; this
        // constructor then copies every field declared here.
        super(pd);
        // Takes the source's level rather than forcing 2, so a copied record keeps whatever level
        // the source had.
        setSummLevel(pd.getSummLevel());

        // sSmpNum is copied directly, while toString reports the sample count through the
        // superclass getNumOfSamples, so both sides of a copy are kept in step only if super(pd)
        // copies that count as well.
        sZone = pd.sZone;
        sSmpTime = pd.sSmpTime;
        sSmpNum = pd.sSmpNum;
        
        // All 25 counters are copied, including the three that have no flag; the 22 flags follow
        // below.
        dLCnt = pd.dLCnt;
        dNCnt = pd.dNCnt;
        dErrFrm = pd.dErrFrm;
        dDmpFrm = pd.dDmpFrm;
        dLkFail = pd.dLkFail;
        dLossSyncCnt = pd.dLossSyncCnt;
        dLossSigCnt = pd.dLossSigCnt;
        dCrcErr = pd.dCrcErr;
        dPSeqPErrCnt = pd.dPSeqPErrCnt;
        dInvalidTWord = pd.dInvalidTWord;
        dFrm2Short = pd.dFrm2Short;
        dFrm2Long = pd.dFrm2Long;
        dAddErr = pd.dAddErr;
        dBfCdtNtPrvd = pd.dBfCdtNtPrvd;
        dBfCdtNtRcvd = pd.dBfCdtNtRcvd;
        dDelErr = pd.dDelErr;
        dEDErr = pd.dEDErr;
        dLkRstPrvd = pd.dLkRstPrvd;
        dLkRstRcvd = pd.dLkRstRcvd;
        dClsFrmDiscd = pd.dClsFrmDiscd;
        dInvalidOSet = pd.dInvalidOSet;
        dFbsyFrm = pd.dFbsyFrm;
        dPbsyFrm = pd.dPbsyFrm;
        dFrjtFrm = pd.dFrjtFrm;
        dPrjtFrm = pd.dPrjtFrm;        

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
    

    
    /**
     * Constructor
     * 
     * @param calTime
     * @param iIntervalLen
     * @param cidComp
     */
    public PdFabSumErrStats(Calendar calTime, int iIntervalLen,
                            ComponentId cidComp,
                            short sZONE,
                            short sSMPTIME,
                            short sSMPNUM,
                            double dlCNT,
                            double dNCNT,
                            double dEFRM,
                            double dDFRM,
                            double dLFAIL,
                            double dLSCNT,
                            double dLSIGCNT,
                            double dCERR,
                            double dPSPECNT,
                            double dITWORD,
                            double dFTSHORT,
                            double dFTLONG,
                            double dAERR,
                            double dBCNPRVD,
                            double dBCNRCVD,
                            double dDERR,
                            double dEDERR,
                            double dLRPRVD,
                            double dLRRCVD,
                            double dCFDD,
                            double dIO,
                            double dFBSYFRM,
                            double dPBSYFRM,
                            double dFRJTFRM,
                            double dPRJTFRM,
                            boolean blCNT,
                            boolean bNCNT,
                            boolean bEFRM,
                            boolean bDFRM,
                            boolean bLSCNT,
                            boolean bLSIGCNT,
                            boolean bITWORD,
                            boolean bFTSHORT,
                            boolean bFTLONG,
                            boolean bAERR,
                            boolean bBCNPRVD,
                            boolean bBCNRCVD,
                            boolean bDERR,
                            boolean bEDERR,
                            boolean bLRPRVD,
                            boolean bLRRCVD,
                            boolean bCFDD,
                            boolean bIO,
                            boolean bFBSYFRM,
                            boolean bPBSYFRM,
                            boolean bFRJTFRM,
                            boolean bPRJTFRM)
    {
        // Builds a fully populated record; arguments map by position, values first in the order
        // lip, nos, error frame, dump frame, link failure and onward, then flags in the same order
        // minus the three unflagged counters. Because the parameters share types, swapping two of
        // them compiles and silently stores values in the wrong counters.
        super(new PerfTimestamp(calTime), iIntervalLen, cidComp);
        // The level is fixed at 2 here too, whatever the values passed in.
        setSummLevel((short) 2);

        sZone = sZONE;
        sSmpTime = sSMPTIME;
        sSmpNum = sSMPNUM;
        
        // Values are stored as given, with no check that a counter marked unavailable holds 0.
        dLCnt = dlCNT;
        dNCnt = dNCNT;
        dErrFrm = dEFRM;
        dDmpFrm = dDFRM;
        dLkFail = dLFAIL;
        dLossSyncCnt = dLSCNT;
        dLossSigCnt = dLSIGCNT;
        dCrcErr = dCERR;
        dPSeqPErrCnt = dPSPECNT;
        dInvalidTWord = dITWORD;
        dFrm2Short = dFTSHORT;
        dFrm2Long = dFTLONG;
        dAddErr = dAERR;
        dBfCdtNtPrvd = dBCNPRVD;
        dBfCdtNtRcvd = dBCNRCVD;
        dDelErr = dDERR;
        dEDErr = dEDERR;

        dLkRstPrvd = dLRPRVD;
        dLkRstRcvd = dLRRCVD;
        dClsFrmDiscd = dCFDD;
        dInvalidOSet = dIO;
        dFbsyFrm = dFBSYFRM;
        dPbsyFrm = dPBSYFRM;
        dFrjtFrm = dFRJTFRM;
        dPrjtFrm = dPRJTFRM;
        
        // The flags are stored independently of the values, so a counter can hold a nonzero value
        // with its flag false; the next summarizeFabErr then zeroes that counter if the incoming
        // sample also lacks the flag.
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


    /**
     * Acessor to Zone
     * 
     * @return
     */
    public final short getZone()
    {
        return sZone;
    }
    
    
    /**
     * Acessor to SmpTime
     * 
     * @return
     */
    public final short getSmpTime()
    {
        // Total built up by summarizeStats: each merged sample adds its interval length divided by
        // 60 with integer division, so a length of 900 adds 15 and a length under 60 adds nothing.
        return sSmpTime;
    }
    
    
    /**
     * Acessor to LipCnt
     * 
     * @return
     */
    public final double getLipCnt()
    {
        return dLCnt;
    }
    

    /**
     * Acessor to NosCnt
     * 
     * @return
     */
    public final double getNosCnt()
    {
        return dNCnt;
    }


    /**
     * Acessor to ErrFrame
     * 
     * @return
     */
    public final double getErrFrame()
    {
        return dErrFrm;
    }


    /**
     * Acessor to DumpFrame
     * 
     * @return
     */
    public final double getDumpFrame()
    {
        return dDmpFrm;
    }


    /**
     * Acessor to LinkFail
     * 
     * @return
     */
    public final double getLinkFail()
    {
        // The link failure counter has no availability flag, so the merge always adds it and never
        // resets it, whatever the flags say.
        return dLkFail;
    }


    /**
     * Acessor to LossSyncCnt
     * 
     * @return
     */
    public final double getLossSyncCnt()
    {
        return dLossSyncCnt;
    }


    /**
     * Acessor to LossSigCnt
     * 
     * @return
     */
    public final double getLossSigCnt()
    {
        return dLossSigCnt;
    }


    /**
     * Acessor to CrcErr
     * 
     * @return
     */
    public final double getCrcErr()
    {
        // Like the link failure count, this counter has no flag and is only ever added to during a
        // merge.
        return dCrcErr;
    }


    /**
     * Acessor to PSeqErrCnt
     * 
     * @return
     */
    public final double getPSeqErrCnt()
    {
        // Unflagged as well; its value grows with each merge and survives every flag reset.
        return dPSeqPErrCnt;
    }


    /**
     * Acessor to InvalidTransWrd
     * 
     * @return
     */
    public final double getInvalidTransWrd()
    {
        return dInvalidTWord;
    }


    /**
     * Acessor to Frm2Short
     * 
     * @return
     */
    public final double getFrm2Short()
    {
        return dFrm2Short;
    }


    /**
     * Acessor to Frm2Long
     * 
     * @return
     */
    public final double getFrm2Long()
    {
        return dFrm2Long;
    }


    /**
     * Acessor to AddrErr
     * 
     * @return
     */
    public final double getAddrErr()
    {
        return dAddErr;
    }


    /**
     * Acessor to BufCrdtNtPrvd
     * 
     * @return
     */
    public final double getBufCrdtNtPrvd()
    {
        return dBfCdtNtPrvd;
    }


    /**
     * Acessor to BufCrdtNtRcvd
     * 
     * @return
     */
    public final double getBufCrdtNtRcvd()
    {
        return dBfCdtNtRcvd;
    }


    /**
     * Acessor to DelErr
     * 
     * @return
     */
    public final double getDelErr()
    {
        return dDelErr;
    }


    /**
     * Acessor to EncodeErr
     * 
     * @return
     */
    public final double getEncodeErr()
    {
        return dEDErr;
    }


    /**
     * Acessor to LkRstPrvd
     * 
     * @return
     */
    public final double getLkRstPrvd()
    {
        return dLkRstPrvd;
    }


    /**
     * Acessor to LkRstRcvd
     * 
     * @return
     */
    public final double getLkRstRcvd()
    {
        return dLkRstRcvd;
    }


    /**
     * Acessor to ClsFrmRmvd
     * 
     * @return
     */
    public final double getClsFrmRmvd()
    {
        return dClsFrmDiscd;
    }


    /**
     * Acessor to InvdOrdSet
     * 
     * @return
     */
    public final double getInvdOrdSet()
    {
        return dInvalidOSet;
    }


    /**
     * Acessor to FbsyFrm
     * 
     * @return
     */
    public final double getFbsyFrm()
    {
        return dFbsyFrm;
    }


    /**
     * Acessor to PbsyFrm
     * 
     * @return
     */
    public final double getPbsyFrm()
    {
        return dPbsyFrm;
    }


    /**
     * Acessor to FrjtFrm
     * 
     * @return
     */
    public final double getFrjtFrm()
    {
        return dFrjtFrm;
    }


    /**
     * Acessor to PrjtFrm
     * 
     * @return
     */
    public final double getPrjtFrm()
    {
        return dPrjtFrm;
    }
    

    
    /**
     * The availability getters return the stored flag; summarizeFabErr reads them on this record
     * and on the incoming sample to decide which sums survive a merge.
     */
    public final boolean isLipCntAvail()
    {
        return bLCnt;
    }

    
    public final boolean isNosCntAvail()
    {
        return bNCnt;
    }

    
    public final boolean isErrFrameAvail()
    {
        return bErrFrm;
    }

    
    public final boolean isDumpFrameAvail()
    {
        return bDmpFrm;
    }

    
    public final boolean isLossSyncCntAvail()
    {
        return bLossSyncCnt;
    }

    
    public final boolean isLossSigCntAvail()
    {
        return bLossSigCnt;
    }

    
    public final boolean isInvalidTransWrdAvail()
    {
        return bInvalidTWord;
    }

    
    public final boolean isFrm2ShortAvail()
    {
        return bFrm2Short;
    }

    
    public final boolean isFrm2LongAvail()
    {
        return bFrm2Long;
    }

    
    public final boolean isAddrErrAvail()
    {
        return bAddErr;
    }

    
    public final boolean isBufCrdtNtPrvdAvail()
    {
        return bBfCdtNtPrvd;
    }

    
    public final boolean isBufCrdtNtRcvdAvail()
    {
        return bBfCdtNtRcvd;
    }

    
    public final boolean isDelErrAvail()
    {
        return bDelErr;
    }

    
    public final boolean isEncodeErrAvail()
    {
        return bEDErr;
    }

    
    public final boolean isLkRstPrvdAvail()
    {
        return bLkRstPrvd;
    }

    
    public final boolean isLkRstRcvdAvail()
    {
        return bLkRstRcvd;
    }

    
    public final boolean isClsFrmRmvdAvail()
    {
        return bClsFrmDiscd;
    }

    
    public final boolean isInvdOrdSetAvail()
    {
        return bInvalidOSet;
    }

    
    public final boolean isFbsyFrmAvail()
    {
        return bFbsyFrm;
    }

    
    public final boolean isPbsyFrmAvail()
    {
        return bPbsyFrm;
    }

    
    public final boolean isFrjtFrmAvail()
    {
        return bFrjtFrm;
    }

    
    public final boolean isPrjtFrmAvail()
    {
        return bPrjtFrm;
    }

    
    /**
     * The zone is changed only here or by a constructor; summarizeStats never touches it, so a
     * summary keeps the zone it started with.
     */
    synchronized public void setZone(short sZONE){
        sZone = sZONE;
    }
    
    
    /**
     * Overwrites the accumulated total; later merges keep adding interval length divided by 60 to
     * whatever value is set here.
     */
    synchronized public void setSmpTime(short sSMPTIME){
        sSmpTime = sSMPTIME;
    }
    
    
    /**
     * Each value setter that has a matching flag also sets that flag true. Calling one before the
     * first merge means summarizeFabErr finds a flag set and takes the OR branch instead of
     * adopting the sample's flags.
     */
    synchronized public void setLipCnt(double dLCNT){
        dLCnt = dLCNT;
        bLCnt = true;
    }
    

    synchronized public void setNosCnt(double dNCNT){
        dNCnt = dNCNT;
        bNCnt = true;
    }


    synchronized public void setErrFrame(double dEFRM){
        dErrFrm = dEFRM;
        bErrFrm = true;
    }


    synchronized public void setDumpFrame(double dDFRM){
        dDmpFrm = dDFRM;
        bDmpFrm = true;
    }


    /**
     * No flag exists for link failures, so this setter only stores the value and leaves the merge
     * branch choice unchanged.
     */
    synchronized public void setLinkFail(double dLFAIL){
        dLkFail = dLFAIL;
    }


    synchronized public void setLossSyncCnt(double dLSCNT){
        dLossSyncCnt = dLSCNT;
        bLossSyncCnt = true;
    }


    synchronized public void setLossSigCnt(double dLSGCNT){
        dLossSigCnt = dLSGCNT;
        bLossSigCnt = true;
    }


    /**
     * Value only; the CRC error counter has no flag to set.
     */
    synchronized public void setCrcErr(double dCERR){
        dCrcErr = dCERR;
    }


    /**
     * Value only; like the two counters above, it has no flag.
     */
    synchronized public void setPSeqErrCnt(double dPSPERR){
        dPSeqPErrCnt = dPSPERR;
    }


    synchronized public void setInvalidTransWrd(double dITWORD){
        dInvalidTWord = dITWORD;
        bInvalidTWord = true;
    }


    synchronized public void setFrm2Short(double dF2SHORT){
        dFrm2Short = dF2SHORT;
        bFrm2Short = true;
    }


    synchronized public void setFrm2Long(double dF2LONG){
        dFrm2Long = dF2LONG;
        bFrm2Long = true;
    }


    synchronized public void setAddrErr(double dAERR){
        dAddErr = dAERR;
        bAddErr = true;
    }


    synchronized public void setBufCrdtNtPrvd(double dBCNPRVD){
        dBfCdtNtPrvd = dBCNPRVD;
        bBfCdtNtPrvd = true;
    }


    synchronized public void setBufCrdtNtRcvd(double dBCNRCVD){
        dBfCdtNtRcvd = dBCNRCVD;
        bBfCdtNtRcvd = true;
    }


    synchronized public void setDelErr(double dDERR){
        dDelErr = dDERR;
        bDelErr = true;
    }


    synchronized public void setEncodeErr(double dEERR){
        dEDErr = dEERR;
        bEDErr = true;
    }


    synchronized public void setLkRstPrvd(double dLRT){
        dLkRstPrvd = dLRT;
        bLkRstPrvd = true;
    }


    synchronized public void setLkRstRcvd(double dLRR){
        dLkRstRcvd = dLRR;
        bLkRstRcvd = true;
    }


    synchronized public void setClsFrmRmvd(double dCFR){
        dClsFrmDiscd = dCFR;
        bClsFrmDiscd = true;
    }


    synchronized public void setInvdOrdSet(double dIOS){
        dInvalidOSet = dIOS;
        bInvalidOSet = true;
    }


    synchronized public void setFbsyFrm(double dFF){
        dFbsyFrm = dFF;
        bFbsyFrm = true;
    }


    synchronized public void setPbsyFrm(double dPF){
        dPbsyFrm = dPF;
        bPbsyFrm = true;
    }


    synchronized public void setFrjtFrm(double dFF){
        dFrjtFrm = dFF;
        bFrjtFrm = true;
    }


    synchronized public void setPrjtFrm(double dPF){
        dPrjtFrm = dPF;
        bPrjtFrm = true;
    }

    
    /**
     * Flag-only setters change availability without touching the value; clearing a flag lets the
     * next merge zero that counter when the incoming sample does not mark it available either.
     */
    synchronized public void setLipCntAvail(boolean bLCNT){
        bLCnt = bLCNT;
    }

    
    synchronized public void setNosCntAvail(boolean bNCNT){
        bNCnt = bNCNT;
    }
    
    
    synchronized public void setErrFrameAvail(boolean bEFRM){
        bErrFrm = bEFRM;
    }
    
    
    synchronized public void setDumpFrameAvail(boolean bDFRM){
        bDmpFrm = bDFRM;
    }
    
    
    synchronized public void setLossSyncCntAvail(boolean bLSCNT){
        bLossSyncCnt = bLSCNT;
    }
    
    
    synchronized public void setLossSigCntAvail(boolean bLSGCNT){
        bLossSigCnt = bLSGCNT;
    }
    
    
    synchronized public void setInvalidTransWrdAvail(boolean bITWORD){
        bInvalidTWord = bITWORD;
    }
    
    
    synchronized public void setFrm2ShortAvail(boolean bF2SHORT){
        bFrm2Short = bF2SHORT;
    }
    
    
    synchronized public void setFrm2LongAvail(boolean bF2LONG){
        bFrm2Long = bF2LONG;
    }
    
    
    synchronized public void setAddrErrAvail(boolean bAERR){
        bAddErr = bAERR;
    }
    
    
    synchronized public void setBufCrdtNtPrvdAvail(boolean bBCNPRVD){
        bBfCdtNtPrvd = bBCNPRVD;
    }
    
    
    synchronized public void setBufCrdtNtRcvdAvail(boolean bBCNRCVD){
        bBfCdtNtRcvd = bBCNRCVD;
    }
    
    
    synchronized public void setDelErrAvail(boolean bDERR){
        bDelErr = bDERR;
    }
    
    
    synchronized public void setEncodeErrAvail(boolean bEERR){
        bEDErr = bEERR;
    }
    
    
    synchronized public void setLkRstPrvdAvail(boolean bLRT){
        bLkRstPrvd = bLRT;
    }
    
    
    synchronized public void setLkRstRcvdAvail(boolean bLRR){
        bLkRstRcvd = bLRR;
    }
    
    
    synchronized public void setClsFrmRmvdAvail(boolean bCFR){
        bClsFrmDiscd = bCFR;
    }
    
    
    synchronized public void setInvdOrdSetAvail(boolean bIOS){
        bInvalidOSet = bIOS;
    }
    
    
    synchronized public void setFbsyFrmAvail(boolean bFF){
        bFbsyFrm = bFF;
    }
    
    
    synchronized public void setPbsyFrmAvail(boolean bPF){
        bPbsyFrm = bPF;
    }
    
    
    synchronized public void setFrjtFrmAvail(boolean bFF){
        bFrjtFrm = bFF;
    }
    
    
    synchronized public void setPrjtFrmAvail(boolean bPF){
        bPrjtFrm = bPF;
    }

        
    /**
     * True only when all 25 counters compare equal to 0 and the superclass also reports empty.
     * Flags are ignored, so a record whose counters are marked available but are all zero still
     * counts as empty. The == comparison treats -0.0 as zero, and a NaN counter makes the record
     * non-empty.
     */
    public boolean isEmpty()
    {
        return (
            dLCnt == 0
            && dNCnt == 0
            && dErrFrm == 0
            && dDmpFrm == 0
            && dLkFail == 0
            && dLossSyncCnt == 0
            && dLossSigCnt == 0
            && dCrcErr == 0
            && dPSeqPErrCnt == 0
            && dInvalidTWord == 0
            && dFrm2Short == 0
            && dFrm2Long == 0
            && dAddErr == 0
            && dBfCdtNtPrvd == 0
            && dBfCdtNtRcvd == 0
            && dDelErr == 0
            && dEDErr == 0
            && dLkRstPrvd == 0
            && dLkRstRcvd == 0
            && dClsFrmDiscd == 0
            && dInvalidOSet == 0
            && dFbsyFrm == 0
            && dPbsyFrm == 0
            && dFrjtFrm == 0
            && dPrjtFrm == 0                                                                                    
            && super.isEmpty());
    }

    
    /**
     * Adds one sample into this summary. The bookkeeping block runs only for the two sample types
     * checked below; the counter merge runs for any argument, and the method returns whether the
     * added sample was non-empty.
     */
    synchronized public boolean summarizeStats(PdPerfStatsData pd)
    {

        // For other types the superclass merge, sample time, sample count and snapshot id are all
        // left unchanged, and only the counter merge in summarizeFabErr applies.
        if ((pd instanceof PdSmpFabErrStats)
            || (pd instanceof PdAggSwitchErrStats))
        {
            // The superclass merges its own part first, before this class adjusts its sample time
            // and count.
            super.summarizeStats(pd);

            // The interval length is divided with integer division before the addition, and the
            // compound assignment narrows the result back to short. Merging samples of length 300
            // and 600 adds 5 and 10, so the total becomes 15.
            sSmpTime += pd.getIntervalLen() / 60;
            // The pre-increment updates this field first, then passes the new value to the
            // superclass, so after three merged samples both hold 3. Being a short, the count
            // wraps to negative past 32767.
            setNumOfSamples(++sSmpNum);

            // Reads the snapshot id of this summary's device and of the incoming sample's device
            // so the two can be compared.
            ComponentId cidS = super.getCompId();
            DeviceId didS = cidS.getDeviceId();
            int sidS = didS.getSnapshotId();
            
            DeviceId didT = pd.getCompId().getDeviceId();
            int sidT = didT.getSnapshotId();
            
            // When the ids differ, a new DeviceId is built from this device's id and the sample's
            // snapshot id and set on the ComponentId returned by getCompId. The summary then
            // carries the snapshot id of the most recently merged sample; with equal ids nothing
            // is replaced.
            if (sidS != sidT){
                DeviceId newDid = new DeviceId(didS, sidT);
                cidS.setDeviceId(newDid);
            }
        }
        // The argument must be a PdFabErrStats for this cast, or a ClassCastException is thrown
        // after the bookkeeping above has already run.
        return summarizeFabErr((PdFabErrStats) pd);
    }


    
    /**
     * Adds every counter of the sample, then reconciles availability. If this record has no flag
     * set yet, the sample's flags are adopted; otherwise each flag becomes the OR of both sides.
     * In either branch, any counter left unavailable is reset to 0, which discards the sum made
     * above.
     */
    synchronized private boolean summarizeFabErr(PdFabErrStats pd){
        
        // The additions run before the flags are examined, so a counter the sample does not mark
        // available still adds its value, and that sum survives when this record already has the
        // flag.
        dLCnt += pd.getLipCnt();
        dNCnt += pd.getNosCnt();
        dErrFrm += pd.getErrFrame();
        dDmpFrm += pd.getDumpFrame();
        // The three unflagged counters (link failure, CRC error, primitive sequence) are only ever
        // summed here; neither branch below resets them.
        dLkFail += pd.getLinkFail();
        dLossSyncCnt += pd.getLossSyncCnt();
        dLossSigCnt += pd.getLossSigCnt();
        dCrcErr += pd.getCrcErr();
        dPSeqPErrCnt += pd.getPSeqErrCnt();
        dInvalidTWord += pd.getInvalidTransWrd();
        dFrm2Short += pd.getFrm2Short();
        dFrm2Long += pd.getFrm2Long();
        dAddErr += pd.getAddrErr();
        dBfCdtNtPrvd += pd.getBufCrdtNtPrvd();
        dBfCdtNtRcvd += pd.getBufCrdtNtRcvd();
        dDelErr += pd.getDelErr();
        dEDErr += pd.getEncodeErr();
        dLkRstPrvd += pd.getLkRstPrvd();
        dLkRstRcvd += pd.getLkRstRcvd();
        dClsFrmDiscd += pd.getClsFrmRmvd();
        dInvalidOSet += pd.getInvdOrdSet();
        dFbsyFrm += pd.getFbsyFrm();
        dPbsyFrm += pd.getPbsyFrm();
        dFrjtFrm += pd.getFrjtFrm();
        dPrjtFrm += pd.getPrjtFrm();

        // No availability flag set yet: take the flags of the added sample
        if (!isLipCntAvail() && !isNosCntAvail() && !isErrFrameAvail()
            && !isDumpFrameAvail() && !isLossSyncCntAvail()
            && !isLossSigCntAvail() && !isInvalidTransWrdAvail()
            && !isFrm2ShortAvail() && !isFrm2LongAvail() && !isAddrErrAvail()
            && !isBufCrdtNtPrvdAvail() && !isBufCrdtNtRcvdAvail()
            && !isDelErrAvail() && !isEncodeErrAvail() && !isLkRstPrvdAvail()
            && !isLkRstRcvdAvail() && !isClsFrmRmvdAvail()
            && !isInvdOrdSetAvail() && !isFbsyFrmAvail() && !isPbsyFrmAvail()
            && !isFrjtFrmAvail() && !isLipCntAvail() && !isLipCntAvail()
            && !isLipCntAvail() && !isPrjtFrmAvail())
        {

            // Worked example: a fresh summary with counts of 0 merges a sample with lip count 5
            // marked available and nos count 3 not marked. After this branch dLCnt is 5 and dNCnt
            // is 0, since the 3 that was added is discarded.
            if (!pd.isLipCntAvail())
            {
                dLCnt = 0;
            }
            if (!pd.isNosCntAvail())
            {
                dNCnt = 0;
            }
            if (!pd.isErrFrameAvail())
            {
                dErrFrm = 0;
            }
            if (!pd.isDumpFrameAvail())
            {
                dDmpFrm = 0;
            }
            if (!pd.isLossSyncCntAvail())
            {
                dLossSyncCnt = 0;
            }
            if (!pd.isLossSigCntAvail())
            {
                dLossSigCnt = 0;
            }
            if (!pd.isInvalidTransWrdAvail())
            {
                dInvalidTWord = 0;
            }
            if (!pd.isFrm2ShortAvail())
            {
                dFrm2Short = 0;
            }
            if (!pd.isFrm2LongAvail())
            {
                dFrm2Long = 0;
            }
            if (!pd.isAddrErrAvail())
            {
                dAddErr = 0;
            }
            if (!pd.isBufCrdtNtPrvdAvail())
            {
                dBfCdtNtPrvd = 0;
            }
            if (!pd.isBufCrdtNtRcvdAvail())
            {
                dBfCdtNtRcvd = 0;
            }
            if (!pd.isDelErrAvail())
            {
                dDelErr = 0;
            }
            if (!pd.isEncodeErrAvail())
            {
                dEDErr = 0;
            }
            if (!pd.isLkRstPrvdAvail())
            {
                dLkRstPrvd = 0;
            }
            if (!pd.isLkRstRcvdAvail())
            {
                dLkRstRcvd = 0;
            }
            if (!pd.isClsFrmRmvdAvail())
            {
                dClsFrmDiscd = 0;
            }
            if (!pd.isInvdOrdSetAvail())
            {
                dInvalidOSet = 0;
            }
            if (!pd.isFbsyFrmAvail())
            {
                dFbsyFrm = 0;
            }
            if (!pd.isPbsyFrmAvail())
            {
                dPbsyFrm = 0;
            }
            if (!pd.isFrjtFrmAvail())
            {
                dFrjtFrm = 0;
            }
            if (!pd.isPrjtFrmAvail())
            {
                dPrjtFrm = 0;
            }

            // The sample's flags are copied outright. If the sample had at least one flag true,
            // the next merge takes the OR branch; if all of its flags were false, the next merge
            // adopts flags again.
            bLCnt = pd.isLipCntAvail();
            bNCnt = pd.isNosCntAvail();
            bErrFrm = pd.isErrFrameAvail();
            bDmpFrm = pd.isDumpFrameAvail();
            bLossSyncCnt = pd.isLossSyncCntAvail();
            bLossSigCnt = pd.isLossSigCntAvail();
            bInvalidTWord = pd.isInvalidTransWrdAvail();
            bFrm2Short = pd.isFrm2ShortAvail();
            bFrm2Long = pd.isFrm2LongAvail();
            bAddErr = pd.isAddrErrAvail();
            bBfCdtNtPrvd = pd.isBufCrdtNtPrvdAvail();
            bBfCdtNtRcvd = pd.isBufCrdtNtRcvdAvail();
            bDelErr = pd.isDelErrAvail();
            bEDErr = pd.isEncodeErrAvail();
            bLkRstPrvd = pd.isLkRstPrvdAvail();
            bLkRstRcvd = pd.isLkRstRcvdAvail();
            bClsFrmDiscd = pd.isClsFrmRmvdAvail();
            bInvalidOSet = pd.isInvdOrdSetAvail();
            bFbsyFrm = pd.isFbsyFrmAvail();
            bPbsyFrm = pd.isPbsyFrmAvail();
            bFrjtFrm = pd.isFrjtFrmAvail();
            bPrjtFrm = pd.isPrjtFrmAvail();
        }
        else
        {
            // An empty then-block means the sum is kept. Worked example: the summary has nos count
            // 4 marked available and the sample adds 2 unmarked, so 6 is kept. Had neither side
            // marked it, the sum would be reset to 0.
            if (isLipCntAvail() || pd.isLipCntAvail())
            {}
            else
            {
                dLCnt = 0;
            }
            if (isNosCntAvail() || pd.isNosCntAvail())
            {}
            else
            {
                dNCnt = 0;
            }
            if (isErrFrameAvail() || pd.isErrFrameAvail())
            {}
            else
            {
                dErrFrm = 0;
            }
            if (isDumpFrameAvail() || pd.isDumpFrameAvail())
            {}
            else
            {
                dDmpFrm = 0;
            }
            if (isLossSyncCntAvail() || pd.isLossSyncCntAvail())
            {}
            else
            {
                dLossSyncCnt = 0;
            }
            if (isLossSigCntAvail() || pd.isLossSigCntAvail())
            {}
            else
            {
                dLossSigCnt = 0;
            }
            if (isInvalidTransWrdAvail() || pd.isInvalidTransWrdAvail())
            {}
            else
            {
                dInvalidTWord = 0;
            }
            if (isFrm2ShortAvail() || pd.isFrm2ShortAvail())
            {}
            else
            {
                dFrm2Short = 0;
            }
            if (isFrm2LongAvail() || pd.isFrm2LongAvail())
            {}
            else
            {
                dFrm2Long = 0;
            }
            if (isAddrErrAvail() || pd.isAddrErrAvail())
            {}
            else
            {
                dAddErr = 0;
            }
            if (isBufCrdtNtPrvdAvail() || pd.isBufCrdtNtPrvdAvail())
            {}
            else
            {
                dBfCdtNtPrvd = 0;
            }
            if (isBufCrdtNtRcvdAvail() || pd.isBufCrdtNtRcvdAvail())
            {}
            else
            {
                dBfCdtNtRcvd = 0;
            }
            if (isDelErrAvail() || pd.isDelErrAvail())
            {}
            else
            {
                dDelErr = 0;
            }
            if (isEncodeErrAvail() || pd.isEncodeErrAvail())
            {}
            else
            {
                dEDErr = 0;
            }
            if (isLkRstPrvdAvail() || pd.isLkRstPrvdAvail())
            {}
            else
            {
                dLkRstPrvd = 0;
            }
            if (isLkRstRcvdAvail() || pd.isLkRstRcvdAvail())
            {}
            else
            {
                dLkRstRcvd = 0;
            }
            if (isClsFrmRmvdAvail() || pd.isClsFrmRmvdAvail())
            {}
            else
            {
                dClsFrmDiscd = 0;
            }
            if (isInvdOrdSetAvail() || pd.isInvdOrdSetAvail())
            {}
            else
            {
                dInvalidOSet = 0;
            }
            if (isFbsyFrmAvail() || pd.isFbsyFrmAvail())
            {}
            else
            {
                dFbsyFrm = 0;
            }
            if (isPbsyFrmAvail() || pd.isPbsyFrmAvail())
            {}
            else
            {
                dPbsyFrm = 0;
            }
            if (isFrjtFrmAvail() || pd.isFrjtFrmAvail())
            {}
            else
            {
                dFrjtFrm = 0;
            }
            if (isPrjtFrmAvail() || pd.isPrjtFrmAvail())
            {}
            else
            {
                dPrjtFrm = 0;
            }

            // Each flag becomes the OR of both sides, so once a counter is available in the
            // summary it stays available for all later merges.
            bLCnt = isLipCntAvail() || pd.isLipCntAvail();
            bNCnt = isNosCntAvail() || pd.isNosCntAvail();
            bErrFrm = isErrFrameAvail() || pd.isErrFrameAvail();
            bDmpFrm = isDumpFrameAvail() || pd.isDumpFrameAvail();
            bLossSyncCnt = isLossSyncCntAvail()
                            || pd.isLossSyncCntAvail();
            bLossSigCnt = isLossSigCntAvail() || pd.isLossSigCntAvail();
            bInvalidTWord = isInvalidTransWrdAvail()
                            || pd.isInvalidTransWrdAvail();
            bFrm2Short = isFrm2ShortAvail() || pd.isFrm2ShortAvail();
            bFrm2Long = isFrm2LongAvail() || pd.isFrm2LongAvail();
            bAddErr = isAddrErrAvail() || pd.isAddrErrAvail();
            bBfCdtNtPrvd = isBufCrdtNtPrvdAvail()
                            || pd.isBufCrdtNtPrvdAvail();
            bBfCdtNtRcvd = isBufCrdtNtRcvdAvail()
                            || pd.isBufCrdtNtRcvdAvail();
            bDelErr = isDelErrAvail() || pd.isDelErrAvail();
            bEDErr = isEncodeErrAvail() || pd.isEncodeErrAvail();
            bLkRstPrvd = isLkRstPrvdAvail() || pd.isLkRstPrvdAvail();
            bLkRstRcvd = isLkRstRcvdAvail() || pd.isLkRstRcvdAvail();
            bClsFrmDiscd = isClsFrmRmvdAvail() || pd.isClsFrmRmvdAvail();
            bInvalidOSet = isInvdOrdSetAvail() || pd.isInvdOrdSetAvail();
            bFbsyFrm = isFbsyFrmAvail() || pd.isFbsyFrmAvail();
            bPbsyFrm = isPbsyFrmAvail() || pd.isPbsyFrmAvail();
            bFrjtFrm = isFrjtFrmAvail() || pd.isFrjtFrmAvail();
            bPrjtFrm = isPrjtFrmAvail() || pd.isPrjtFrmAvail();
        }

        // The result reflects the incoming sample, not this summary: it is true when any sample
        // counter is nonzero or the sample's superclass part is non-empty.
        return !pd.isEmpty();
    }


    /**
     * Requires an object of this class or a subclass plus a matching superclass part, then
     * compares every field here exactly, including sSmpNum and all flags. A null argument fails
     * the instanceof test and gives false, and a NaN counter never matches, so such a record is
     * not identical even to itself.
     */
    public boolean isIdentical(Object pdObj){
        
        return (pdObj instanceof PdFabSumErrStats)
                && super.isIdentical(pdObj)
                && sZone == ((PdFabSumErrStats)pdObj).sZone
                && sSmpTime == ((PdFabSumErrStats)pdObj).sSmpTime
                && sSmpNum == ((PdFabSumErrStats)pdObj).sSmpNum
                && dLCnt == ((PdFabSumErrStats)pdObj).dLCnt
                && dNCnt == ((PdFabSumErrStats)pdObj).dNCnt
                && dErrFrm == ((PdFabSumErrStats)pdObj).dErrFrm
                && dDmpFrm == ((PdFabSumErrStats)pdObj).dDmpFrm
                && dLkFail == ((PdFabSumErrStats)pdObj).dLkFail
                && dLossSyncCnt == ((PdFabSumErrStats)pdObj).dLossSyncCnt
                && dLossSigCnt == ((PdFabSumErrStats)pdObj).dLossSigCnt
                && dCrcErr == ((PdFabSumErrStats)pdObj).dCrcErr
                && dPSeqPErrCnt == ((PdFabSumErrStats)pdObj).dPSeqPErrCnt
                && dInvalidTWord == ((PdFabSumErrStats)pdObj).dInvalidTWord
                && dFrm2Short == ((PdFabSumErrStats)pdObj).dFrm2Short
                && dFrm2Long == ((PdFabSumErrStats)pdObj).dFrm2Long
                && dAddErr == ((PdFabSumErrStats)pdObj).dAddErr
                && dBfCdtNtPrvd == ((PdFabSumErrStats)pdObj).dBfCdtNtPrvd
                && dBfCdtNtRcvd == ((PdFabSumErrStats)pdObj).dBfCdtNtRcvd
                && dDelErr == ((PdFabSumErrStats)pdObj).dDelErr
                && dEDErr == ((PdFabSumErrStats)pdObj).dEDErr
                && dLkRstPrvd == ((PdFabSumErrStats)pdObj).dLkRstPrvd
                && dLkRstRcvd == ((PdFabSumErrStats)pdObj).dLkRstRcvd
                && dClsFrmDiscd == ((PdFabSumErrStats)pdObj).dClsFrmDiscd
                && dInvalidOSet == ((PdFabSumErrStats)pdObj).dInvalidOSet
                && dFbsyFrm == ((PdFabSumErrStats)pdObj).dFbsyFrm
                && dPbsyFrm == ((PdFabSumErrStats)pdObj).dPbsyFrm
                && dFrjtFrm == ((PdFabSumErrStats)pdObj).dFrjtFrm
                && dPrjtFrm == ((PdFabSumErrStats)pdObj).dPrjtFrm                
                && bLCnt == ((PdFabSumErrStats)pdObj).bLCnt
                && bNCnt == ((PdFabSumErrStats)pdObj).bNCnt
                && bErrFrm == ((PdFabSumErrStats)pdObj).bErrFrm
                && bDmpFrm == ((PdFabSumErrStats)pdObj).bDmpFrm
                && bLossSyncCnt == ((PdFabSumErrStats)pdObj).bLossSyncCnt
                && bLossSigCnt == ((PdFabSumErrStats)pdObj).bLossSigCnt
                && bInvalidTWord == ((PdFabSumErrStats)pdObj).bInvalidTWord
                && bFrm2Short == ((PdFabSumErrStats)pdObj).bFrm2Short
                && bFrm2Long == ((PdFabSumErrStats)pdObj).bFrm2Long
                && bAddErr == ((PdFabSumErrStats)pdObj).bAddErr
                && bBfCdtNtPrvd == ((PdFabSumErrStats)pdObj).bBfCdtNtPrvd
                && bBfCdtNtRcvd == ((PdFabSumErrStats)pdObj).bBfCdtNtRcvd
                && bDelErr == ((PdFabSumErrStats)pdObj).bDelErr
                && bEDErr == ((PdFabSumErrStats)pdObj).bEDErr
                && bLkRstPrvd == ((PdFabSumErrStats)pdObj).bLkRstPrvd
                && bLkRstRcvd == ((PdFabSumErrStats)pdObj).bLkRstRcvd
                && bClsFrmDiscd == ((PdFabSumErrStats)pdObj).bClsFrmDiscd
                && bInvalidOSet == ((PdFabSumErrStats)pdObj).bInvalidOSet
                && bFbsyFrm == ((PdFabSumErrStats)pdObj).bFbsyFrm
                && bPbsyFrm == ((PdFabSumErrStats)pdObj).bPbsyFrm
                && bFrjtFrm == ((PdFabSumErrStats)pdObj).bFrjtFrm
                && bPrjtFrm == ((PdFabSumErrStats)pdObj).bPrjtFrm;        
    }

    
    /**
     * Appends every field to the superclass text; the sample count comes from the superclass
     * getNumOfSamples, which summarizeStats keeps equal to sSmpNum through setNumOfSamples.
     */
    public String toString()
    {
        return super.toString()
            + " (ZONE=" + sZone
            + ", SMPTIME=" + sSmpTime
            + ", SMPNUM=" + getNumOfSamples()
            + "  LIPCNT=" + dLCnt
            + ", NOSCNT=" + dNCnt
            + ", ERRFRM=" + dErrFrm
            + ", DMPFRM=" + dDmpFrm
            + ", LINKFAIL=" + dLkFail
            + ", SYNCCNT=" + dLossSyncCnt
            + ", SIGCNT=" + dLossSigCnt
            + ", CRCERR=" + dCrcErr
            + ", PSPCNT=" + dPSeqPErrCnt
            + ", INVDTWORD=" + dInvalidTWord 
            + ", FRM2SHORT=" + dFrm2Short
            + ", FRM2LONG=" + dFrm2Long
            + ", ADDRERR=" + dAddErr
            + ", BCNPRVD=" + dBfCdtNtPrvd
            + ", BCNRCVD=" + dBfCdtNtRcvd
            + ", DERR=" + dDelErr
            + ", EDERR=" + dEDErr
            + ", LRPRVD=" + dLkRstPrvd
            + ", LRRCVD=" + dLkRstRcvd
            + ", CFDISCARD=" + dClsFrmDiscd
            + ", INVDOSET=" + dInvalidOSet
            + ", FBSYFRM=" + dFbsyFrm
            + ", PBSYFRM=" + dPbsyFrm
            + ", FRJTFRM=" + dFrjtFrm
            + ", PRJTFRM=" + dPrjtFrm
            + ", BLIPCNT=" + bLCnt
            + ", BNOSCNT=" + bNCnt
            + ", BERRFRM=" + bErrFrm
            + ", BDMPFRM=" + bDmpFrm
            + ", BSYNCCNT=" + bLossSyncCnt
            + ", BSIGCNT=" + bLossSigCnt
            + ", BINVDTWORD=" + bInvalidTWord
            + ", BFRM2SHORT=" + bFrm2Short
            + ", BFRM2LONG=" + bFrm2Long
            + ", BADDRERR=" + bAddErr
            + ", BBCNPRVD=" + bBfCdtNtPrvd
            + ", BBCNRCVD=" + bBfCdtNtRcvd
            + ", BDERR=" + bDelErr
            + ", BEDERR=" + bEDErr
            + ", BLRPRVD=" + bLkRstPrvd
            + ", BLRRCVD=" + bLkRstRcvd
            + ", BCFDISCARD=" + bClsFrmDiscd
            + ", BINVDOSET=" + bInvalidOSet
            + ", BFBSYFRM=" + bFbsyFrm
            + ", BPBSYFRM=" + bPbsyFrm
            + ", BFRJTFRM=" + bFrjtFrm
            + ", BPRJTFRM=" + bPrjtFrm                        
            + ")";
    }    

    
    /**
     * Java serialization checks this fixed stream id whenever the class is serialized; changing it
     * stops previously written instances from being read back.
     */
    static final long serialVersionUID =  4669367834905658511L;
    
    /**
     * Set only by a constructor or setZone; merging samples never changes it.
     */
    private short sZone;
    /**
     * Grows by each merged sample's interval length divided by 60; as a short it wraps to negative
     * past 32767.
     */
    private short sSmpTime;           // For total duration
    /**
     * Incremented before each bookkeeping merge and pushed to the superclass with setNumOfSamples.
     */
    private short sSmpNum;            // Number of samples summarized
    private double dLCnt;          // LIP CouNT
    private double dNCnt;          // Nos CouNT
    private double dErrFrm;        // Error frame count
    private double dDmpFrm;        // Dumping frame count
    /**
     * One of the three counters without an availability flag, so a merge always adds to it and
     * never resets it.
     */
    private double dLkFail;        // Link Failure count / Link Down Count
    private double dLossSyncCnt;   // Loss of Synchronization CouNT
    private double dLossSigCnt;    // Loss of Signal CouNT
    /**
     * No availability flag; summed on every merge.
     */
    private double dCrcErr;        // Cyclic Redundancy Check ERRor
    /**
     * No availability flag; summed on every merge and never reset.
     */
    private double dPSeqPErrCnt;   // Primitive Sequence Protocol ERror CouNT
    private double dInvalidTWord;  // INVaLiD Transmission WORD
    private double dFrm2Short;     // Frames 2 SHORT
    private double dFrm2Long;      // Frames 2 LONG
    private double dAddErr;        // ADDRess eRRor
    private double dBfCdtNtPrvd;   // BuFfer CreDiT Not PRoVieD error
    private double dBfCdtNtRcvd;   // BuFfer CreDiT Not ReCeiVeD error
    private double dDelErr;        // DELivery ERRor
    private double dEDErr;         // Encode/Decode ERRor (Encoding/Decoding)
    private double dLkRstPrvd;     // Link ReSeT PRoVieD
    private double dLkRstRcvd;     // Link ReSeT ReCeiVeD
    private double dClsFrmDiscd;   // CLass-special Frames DISCarDed
    private double dInvalidOSet;   // INVaLiD Ordered SET
    private double dFbsyFrm;       // F_BuSY fraMe
    private double dPbsyFrm;       // P_BuSY fraMe
    private double dFrjtFrm;       // F_ReJecTed fraMe
    private double dPrjtFrm;       // P_ReJecTed fraMe
    /**
     * Each flag records whether its paired counter holds reported data; summarizeFabErr resets a
     * counter to 0 whenever neither the summary nor the incoming sample has its flag set.
     */
    private boolean bLCnt;         // Available flag for LCnt
    private boolean bNCnt;         // Available flag for NCnt
    private boolean bErrFrm;       // Available flag for ErrFrm
    private boolean bDmpFrm;       // Available flag for DmpFrm
    private boolean bLossSyncCnt;  // Available flag for LossSyncCnt
    private boolean bLossSigCnt;   // Available flag for LossSigCnt
    private boolean bInvalidTWord; // Available flag for InvalidTWord
    private boolean bFrm2Short;    // Available flag for Frm2Short
    private boolean bFrm2Long;     // Available flag for Frm2Long
    private boolean bAddErr;       // Available flag for AddErr
    private boolean bBfCdtNtPrvd;  // Available flag for BfCdtNtPrvd
    private boolean bBfCdtNtRcvd;  // Available flag for BfCdtNtRcvd
    private boolean bDelErr;       // Available flag for DelErr
    private boolean bEDErr;        // Available flag for EncodeErr
    private boolean bLkRstPrvd;    // Available flag for LkRstPrvd
    private boolean bLkRstRcvd;    // Available flag for LkRstRcvd
    private boolean bClsFrmDiscd;  // Available flag for ClsFrmDiscd
    private boolean bInvalidOSet;  // Available flag for InvalidOSet
    private boolean bFbsyFrm;      // Available flag for FbsyFrm
    private boolean bPbsyFrm;      // Available flag for PbsyFrm
    private boolean bFrjtFrm;      // Available flag for FrjtFrm
    private boolean bPrjtFrm;      // Available flag for PrjtFrm    
}
