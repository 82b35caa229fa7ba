/*
 * Holds one sample of counters for a node port: host, disk, local-vdisk and remote-vdisk
 * send/receive I/O and KB counts, two bandwidth percentages and seven link error counts, with the
 * host counts kept in the inherited read/write fields of PdSvcCoreStats. Every counter starts at
 * -1, which the other methods treat as "not reported". Raw samples are filled through the
 * constructors or setters. computeDelta then turns two raw samples into interval deltas, and
 * summarizeStats adds later samples into this one. isValid, isEmpty, isIdentical and toString
 * inspect the result, each handling the host fields through the matching superclass method first.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/***
* This class contains the Service Provider Port statistical data.
*/ 
public class PdSmpSvcPortStats extends PdSvcCoreStats
{
    //
    //  This is the Service Provider's Node ID
    //
    private ComponentId cidNode;
    
    /**
     * The node id is set only by setNodeId or the copy constructor; the other two constructors
     * leave it null, and isEmpty, isValid, isIdentical and the summarize and delta methods ignore
     * it.
     */
    public final ComponentId  getNodeId()                   { return cidNode; }
    public synchronized void  setNodeId(ComponentId cidNewId)       
    { 
    	cidNode = cidNewId; 
    }


	/**
	 * Fixes the serialized form's version, so changing it makes previously serialized instances
	 * fail to deserialize into this class.
	 */
	static final long serialVersionUID = 2044393258359110959L;
	
    //
    //  This is the I/O data for the "disk" side portion of
    //  the Node Port.
    //
    private long  lDiskSendIos; 
    private long  lDiskRecvIos; 
    /**
     * The four Kb fields of each side hold KB counts between calls; computeDelta multiplies them
     * by 1024 on both objects for the delta step and divides them back afterwards.
     */
    private long  lDiskSendKbs; 
    private long  lDiskRecvKbs; 
    
    //
    //  This is the I/O data for the "local vdisk" side portion
    //  of the Node Port.
    //
    private long  lLoclSendIos;
    private long  lLoclRecvIos;
    private long  lLoclSendKbs;
    private long  lLoclRecvKbs;
    
    //
    //  This is the I/O data for the "remote vdisk" side portion
    //  of the Node Port.
    //
    private long  lRmotSendIos;
    private long  lRmotRecvIos;
    private long  lRmotSendKbs;
    private long  lRmotRecvKbs;
                         
    //
    //  This is the percentage of available bandwidth (note 
    //  how this is stored in hundredths for accuracy)
    //
    private short sSendBndwPerc;
    /**
     * Both percentages are stored as hundredths in a short, so 45.5% is held as 4550 and -1 means
     * not reported; the largest value a short can hold is 32767, i.e. 327.67%.
     */
    private short sRecvBndwPerc;
    
    //
    //  This is the SVC error rate information that has been
    //  provided by the Service Provider.
    //
    private long  lLinkFail;
    /**
     * The error counters are kept at -1 or at zero and above by their setters, since any negative
     * input is collapsed to -1.
     */
    private long  lLossSync;
    private long  lLossSignal;
    private long  lCrcErr;
    private long  lPSeqPrtErr;
    private long  lInvTrnsWrd;
    private long  lZeroBBCred;
    
    /**
     * The host side has no fields of its own: send maps to the inherited read counters and receive
     * to the write counters, so the superclass summarize, delta and compare logic covers it.
     */
    public final long     getHostSendIos()    { return getReadIos(); }
    public final long     getHostRecvIos()    { return getWriteIos(); }
    public final long     getHostSendKb()     { return getReadKb(); }
    public final long     getHostRecvKb()     { return getWriteKb(); }
    public final long     getDiskSendIos()    { return lDiskSendIos; }
    public final long     getDiskRecvIos()    { return lDiskRecvIos; }
    public final long     getDiskSendKb()     { return lDiskSendKbs; }
    public final long     getDiskRecvKb()     { return lDiskRecvKbs; }
    public final long     getLocalSendIos()   { return lLoclSendIos; }
    public final long     getLocalRecvIos()   { return lLoclRecvIos; }
    public final long     getLocalSendKb()    { return lLoclSendKbs; }
    public final long     getLocalRecvKb()    { return lLoclRecvKbs; }
    public final long     getRemoteSendIos()  { return lRmotSendIos; }
    public final long     getRemoteRecvIos()  { return lRmotRecvIos; }
    public final long     getRemoteSendKb()   { return lRmotSendKbs; }
    public final long     getRemoteRecvKb()   { return lRmotRecvKbs; }
    public final long     getLinkFail()       { return lLinkFail; }
    public final long     getLossSync()       { return lLossSync; }
    public final long     getLossSignal()     { return lLossSignal; }
    public final long     getCrcError()       { return lCrcErr; }
    public final long     getPrimSeqProtErr() { return lPSeqPrtErr; }
    public final long     getInvalidTransWrd(){ return lInvTrnsWrd; }
    public final long     getZeroBufferCred() { return lZeroBBCred; }
    
    public final double getSendBandwidth() 
    { 
  	  // Any negative stored value is reported as -1.0, not only -1 itself; otherwise the
  	  // hundredths are scaled back, e.g. 4550 becomes 45.5.
  	  if (sSendBndwPerc < 0) return (-1.0);
  	  return (((double) sSendBndwPerc)/100.0);
    }
    
    public final double getRecvBandwidth() 
    { 
  	  // Same rule as getSendBandwidth: a negative stored value gives -1.0, otherwise hundredths
  	  // divided by 100.
  	  if (sRecvBndwPerc < 0) return (-1.0);
  	  return (((double) sRecvBndwPerc)/100.0);
    }
    
    public synchronized void  setHostSendIos(long lNewCount)
    {
  	  setReadIos(lNewCount);
    }
    
    public synchronized void  setHostRecvIos(long lNewCount)
    {
  	  setWriteIos(lNewCount);
    }
    
    public synchronized void  setHostSendKb(long lNewCount)  
    {
  	  setReadKb(lNewCount);
    }
    
    public synchronized void  setHostRecvKb(long  lNewCount) 
    {
  	  setWriteKb(lNewCount);
    }
    
    /**
     * The disk, local and remote setters store their argument unchanged, so a negative value other
     * than -1 is kept as given, unlike the error counter setters.
     */
    public synchronized void  setDiskSendIos(long lNewCount)  
    { 
    	lDiskSendIos = lNewCount;    
    }
    public synchronized void  setDiskRecvIos(long lNewCount)  
    { 
    	lDiskRecvIos = lNewCount;    
    }
    public synchronized void  setDiskSendKb(long lNewCount)   
    { 
    	lDiskSendKbs = lNewCount;     
    }
    public synchronized void  setDiskRecvKb(long lNewCount)   
    { 
    	lDiskRecvKbs = lNewCount;     
    }
    public synchronized void  setLocalSendIos(long lNewCount) 
    { 
    	lLoclSendIos = lNewCount;   
    }
    public synchronized void  setLocalRecvIos(long lNewCount) 
    { 
    	lLoclRecvIos = lNewCount;   
    }
    public synchronized void  setLocalSendKb(long lNewCount)  
    { 
    	lLoclSendKbs = lNewCount;    
    }
    public synchronized void  setLocalRecvKb(long lNewCount)  
    { 
    	lLoclRecvKbs = lNewCount;    
    }
    public synchronized void  setRemoteSendIos(long lNewCount)
    { 
    	lRmotSendIos = lNewCount;   
    }
    public synchronized void  setRemoteRecvIos(long lNewCount)
    { 
    	lRmotRecvIos = lNewCount;   
    }
    public synchronized void  setRemoteSendKb(long lNewCount) 
    { 
    	lRmotSendKbs = lNewCount;    
    }
    public synchronized void  setRemoteRecvKb(long lNewCount) 
    { 
    	lRmotRecvKbs = lNewCount;    
    }
    
    public synchronized void  setSendBandwidth(double dSendBndw)
    { 
  	  // Adds 0.5 before the truncating cast so non-negative inputs round half up, e.g. 45.678
  	  // gives 4567.8 + 0.5 = 4568.3, stored as 4568; any negative input becomes the -1 marker.
  	  if (dSendBndw < 0.0) sSendBndwPerc = -1;
  	  else sSendBndwPerc = ((short) (((dSendBndw*100.0)+0.5)));
    }
    
    public synchronized void  setRecvBandwidth(double dRecvBndw)
    { 
  	  // Same rounding as setSendBandwidth, e.g. 0.004 gives 0.4 + 0.5 = 0.9, which truncates to 0.
  	  if (dRecvBndw < 0.0) sRecvBndwPerc = -1;
  	  else sRecvBndwPerc = ((short) (((dRecvBndw*100.0)+0.5)));
    }
    
    public synchronized void setLinkFail(long lLnkFail)
    {
  	  // Collapsing every negative to -1 keeps the value on the exact marker that isValid tests
  	  // with == -1.
  	  if (lLnkFail < 0) lLinkFail = -1;
  	  else lLinkFail = lLnkFail;
    }
    
    public synchronized void setLossSync(long lLSync)
    {
  	  if (lLSync < 0) lLossSync = -1;
  	  else lLossSync = lLSync;
    }
    
    public synchronized void setLossSignal(long lLSignal)
    {
  	  if (lLSignal < 0) lLossSignal = -1;
  	  else lLossSignal = lLSignal;
    }
    
    public synchronized void setCrcError(long lCErr)
    {
  	  if (lCErr < 0) lCrcErr = -1;
  	  else lCrcErr = lCErr;
    }
    
    public synchronized void setPrimSeqProtErr(long lPSPErr)
    {
  	  if (lPSPErr < 0) lPSeqPrtErr = -1;
  	  else lPSeqPrtErr = lPSPErr;
    }
    
    public synchronized void setInvTransWord(long lITWord)
    {
  	  if (lITWord < 0) lInvTrnsWrd = -1;
  	  else lInvTrnsWrd = lITWord;
    }
    
    public synchronized void setZeroBufferCred(long lZBBCred)
    {
  	  if (lZBBCred < 0) lZeroBBCred = -1;
  	  else lZeroBBCred = lZBBCred;
    }
    
    //
    //  Constructor.
    //
    public PdSmpSvcPortStats()
    {
        // Every port field starts at -1 (not reported), so a fresh object counts as empty in
        // isEmpty because -1 <= 0.
        super();
        lRmotRecvKbs = -1;
        lRmotSendKbs = -1;
        lRmotRecvIos = -1;
        lRmotSendIos = -1;
        lLoclRecvKbs = -1;
        lLoclSendKbs = -1;
        lLoclRecvIos = -1;
        lLoclSendIos = -1;
        lDiskRecvKbs = -1;
        lDiskSendKbs = -1;
        lDiskRecvIos = -1;
        lDiskSendIos = -1;
        sRecvBndwPerc= (short) -1;
        sSendBndwPerc= (short) -1;
        lZeroBBCred  = -1;
        lInvTrnsWrd  = -1;
        lPSeqPrtErr  = -1;
        lCrcErr      = -1;
        lLossSignal  = -1;
        lLossSync    = -1;
        lLinkFail    = -1;
    }    
    
    public PdSmpSvcPortStats(PerfTimestamp ptsTime, 
                             int iIntervalLen,
                             ComponentId cidComp,
                             long lHostSendIO,
                             long lHostRecvIO,
                             long lHostSendKB,
                             long lHostRecvKB,
                             long lDiskSendIO,
                             long lDiskRecvIO,
                             long lDiskSendKB,
                             long lDiskRecvKB,
                             long lLoclSendIO,
                             long lLoclRecvIO,
                             long lLoclSendKB,
                             long lLoclRecvKB,
                             long lRmotSendIO,
                             long lRmotRecvIO,
                             long lRmotSendKB,
                             long lRmotRecvKB,
                             short sSBNDW,
                             short sRBNDW,
                             long  lLnkFail,
                             long  lLSync,
                             long  lLSignal,
                             long  lCErr,
                             long  lPSPErr,
                             long  lITWord,
                             long  lZBBCred)
    {
        // The host counts go to the superclass as its read/write values, and -1 is passed for its
        // last two parameters.
        super(ptsTime, iIntervalLen, cidComp, 
              lHostSendIO, lHostRecvIO, lHostSendKB, lHostRecvKB, -1, -1);
        // These counters go through their setters, so the error counts below get the
        // negative-to-(-1) clamp while the I/O and KB counts are stored exactly as passed.
        setDiskSendIos(lDiskSendIO);
        setDiskRecvIos(lDiskRecvIO);
        setDiskSendKb(lDiskSendKB);
        setDiskRecvKb(lDiskRecvKB);
        setLocalSendIos(lLoclSendIO);
        setLocalRecvIos(lLoclRecvIO);
        setLocalSendKb(lLoclSendKB);
        setLocalRecvKb(lLoclRecvKB);
        setRemoteSendIos(lRmotSendIO);
        setRemoteRecvIos(lRmotRecvIO);
        setRemoteSendKb(lRmotSendKB);
        setRemoteRecvKb(lRmotRecvKB);
        // The short values arrive already in hundredths, the unit of the stored fields.
        sSendBndwPerc = sSBNDW;
        sRecvBndwPerc = sRBNDW;
        // The bandwidth lines above skip the setters, so no rounding is applied and a negative
        // other than -1 is stored as is; the getters still report any negative as -1.0.
        setLinkFail(lLnkFail);
        setLossSync(lLSync);
        setLossSignal(lLSignal);
        setCrcError(lCErr);
        setPrimSeqProtErr(lPSPErr);
        setInvTransWord(lITWord);
        setZeroBufferCred(lZBBCred);
    }
    
    //
    //  This constructor is used to make a copy of a
    //  PdSmpSvcPortStats object.
    //
    public PdSmpSvcPortStats(PdSmpSvcPortStats pd)
    {
        // Assigning cidNode copies only the reference, so the copy and the source share the same
        // ComponentId instance.
        super(pd);
        cidNode      = pd.cidNode;
        lDiskSendIos = pd.lDiskSendIos;
        lDiskRecvIos = pd.lDiskRecvIos;
        lDiskSendKbs = pd.lDiskSendKbs;
        lDiskRecvKbs = pd.lDiskRecvKbs;
        lLoclSendIos = pd.lLoclSendIos;
        lLoclRecvIos = pd.lLoclRecvIos;
        lLoclSendKbs = pd.lLoclSendKbs;
        lLoclRecvKbs = pd.lLoclRecvKbs;
        lRmotSendIos = pd.lRmotSendIos;
        lRmotRecvIos = pd.lRmotRecvIos;
        lRmotSendKbs = pd.lRmotSendKbs;
        lRmotRecvKbs = pd.lRmotRecvKbs;
        sSendBndwPerc= pd.sSendBndwPerc;
        sRecvBndwPerc= pd.sRecvBndwPerc;
        lLinkFail    = pd.lLinkFail;
        lLossSync    = pd.lLossSync;
        lLossSignal  = pd.lLossSignal;
        lCrcErr      = pd.lCrcErr;
        lPSeqPrtErr  = pd.lPSeqPrtErr;
        lInvTrnsWrd  = pd.lInvTrnsWrd;
        lZeroBBCred  = pd.lZeroBBCred;
    }
    
    //
    //  This method will determine if the stats collected 
    //  are empty.
    //
    public boolean isEmpty()
    {
        // Returns true only when every port field is zero or -1 and the superclass also reports
        // empty; a single positive counter or percentage makes the sample non-empty, and cidNode
        // is not considered.
        return ((lDiskSendIos <= 0) && (lDiskRecvIos <= 0)
            && (lDiskSendKbs <= 0) && (lDiskRecvKbs <= 0) 
            && (lLoclSendIos <= 0) && (lLoclRecvIos <= 0) 
            && (lLoclSendKbs <= 0) && (lLoclRecvKbs <= 0) 
            && (lRmotSendIos <= 0) && (lRmotRecvIos <= 0) 
            && (lRmotSendKbs <= 0) && (lRmotRecvKbs <= 0) 
            && (sSendBndwPerc<= 0) && (sRecvBndwPerc<= 0)
            && (lLinkFail    <= 0) && (lLossSync   <= 0)
            && (lLossSignal  <= 0) && (lCrcErr     <= 0)
            && (lPSeqPrtErr  <= 0) && (lInvTrnsWrd <= 0)
            && (lZeroBBCred  <= 0) && super.isEmpty());
    }
    
    public boolean isValid(PdPerfStatsData pdRef)
    {
        // The cast throws ClassCastException for any other type. Each reference field must be -1
        // or strictly greater than this object's value, so this object acts as the earlier sample;
        // equal values fail, e.g. CRC errors 5 here and 5 in pdRef give false. The -1 skip applies
        // only to pdRef, so a -1 here is passed by any reference value of 0 or more.
        PdSmpSvcPortStats psps = (PdSmpSvcPortStats) pdRef;
        boolean bRet =  super.isValid(psps)
                     && ((psps.lDiskSendIos == -1)||(psps.lDiskSendIos > lDiskSendIos))
                     && ((psps.lDiskRecvIos == -1)||(psps.lDiskRecvIos > lDiskRecvIos))
                     && ((psps.lDiskSendKbs == -1)||(psps.lDiskSendKbs > lDiskSendKbs))
                     && ((psps.lDiskRecvKbs == -1)||(psps.lDiskRecvKbs > lDiskRecvKbs))
                     && ((psps.lLoclSendIos == -1)||(psps.lLoclSendIos > lLoclSendIos))
                     && ((psps.lLoclRecvIos == -1)||(psps.lLoclRecvIos > lLoclRecvIos))
                     && ((psps.lLoclSendKbs == -1)||(psps.lLoclSendKbs > lLoclSendKbs))
                     && ((psps.lLoclRecvKbs == -1)||(psps.lLoclRecvKbs > lLoclRecvKbs))
                     && ((psps.lRmotSendIos == -1)||(psps.lRmotSendIos > lRmotSendIos))
                     && ((psps.lRmotRecvIos == -1)||(psps.lRmotRecvIos > lRmotRecvIos))
                     && ((psps.lRmotSendKbs == -1)||(psps.lRmotSendKbs > lRmotSendKbs))
                     && ((psps.lRmotRecvKbs == -1)||(psps.lRmotRecvKbs > lRmotRecvKbs))
                     && ((psps.sSendBndwPerc== -1)||(psps.sSendBndwPerc> sSendBndwPerc))
                     && ((psps.sRecvBndwPerc== -1)||(psps.sRecvBndwPerc> sRecvBndwPerc))
                     && ((psps.lLinkFail    == -1)||(psps.lLinkFail    > lLinkFail))
                     && ((psps.lLossSync    == -1)||(psps.lLossSync    > lLossSync))
                     && ((psps.lLossSignal  == -1)||(psps.lLossSignal  > lLossSignal))
                     && ((psps.lCrcErr      == -1)||(psps.lCrcErr      > lCrcErr))
                     && ((psps.lPSeqPrtErr  == -1)||(psps.lPSeqPrtErr  > lPSeqPrtErr))
                     && ((psps.lInvTrnsWrd  == -1)||(psps.lInvTrnsWrd  > lInvTrnsWrd))
                     && ((psps.lZeroBBCred  == -1)||(psps.lZeroBBCred  > lZeroBBCred));
        return (bRet);
    }
    
    //
    //  This method augments the statistics previously recorded
    //
    public synchronized boolean summarizeStats(PdPerfStatsData pd)
    {
        // The superclass sums the host counts first and its return value is dropped. The result
        // depends only on whether the incoming port sample is non-empty, and the two bandwidth
        // percentages are never summed, so they keep this object's values.
        super.summarizeStats((PdSmpSvcPortStats) pd);
        return(summarizeSvcPort((PdSmpSvcPortStats) pd));
    }

    private synchronized boolean summarizeSvcPort(PdSmpSvcPortStats psps)
    {
        // Each counter is combined with the incoming one through the inherited sumField helper,
        // which receives the current value first and the incoming value second.
        lDiskSendIos = sumField(lDiskSendIos, psps.lDiskSendIos);
        lDiskRecvIos = sumField(lDiskRecvIos, psps.lDiskRecvIos);
        lDiskSendKbs = sumField(lDiskSendKbs, psps.lDiskSendKbs);
        lDiskRecvKbs = sumField(lDiskRecvKbs, psps.lDiskRecvKbs);
        lLoclSendIos = sumField(lLoclSendIos, psps.lLoclSendIos);
        lLoclRecvIos = sumField(lLoclRecvIos, psps.lLoclRecvIos);
        lLoclSendKbs = sumField(lLoclSendKbs, psps.lLoclSendKbs);
        lLoclRecvKbs = sumField(lLoclRecvKbs, psps.lLoclRecvKbs);
        lRmotSendIos = sumField(lRmotSendIos, psps.lRmotSendIos);
        lRmotRecvIos = sumField(lRmotRecvIos, psps.lRmotRecvIos);
        lRmotSendKbs = sumField(lRmotSendKbs, psps.lRmotSendKbs);
        lRmotRecvKbs = sumField(lRmotRecvKbs, psps.lRmotRecvKbs);
        lLinkFail    = sumField(lLinkFail, psps.lLinkFail);
        lLossSync    = sumField(lLossSync, psps.lLossSync);
        lLossSignal  = sumField(lLossSignal, psps.lLossSignal);
        lCrcErr      = sumField(lCrcErr, psps.lCrcErr);
        lPSeqPrtErr  = sumField(lPSeqPrtErr, psps.lPSeqPrtErr);
        lInvTrnsWrd  = sumField(lInvTrnsWrd, psps.lInvTrnsWrd);
        lZeroBBCred  = sumField(lZeroBBCred, psps.lZeroBBCred);
        // Returns true when the added sample had at least one positive port or host field, per
        // isEmpty.
        return (!psps.isEmpty());
    }
    
    //
    //  This method is utilized to transform raw statistics data
    //  into the appropriate delta data.
    //
    public synchronized void computeDelta(PdPerfStatsData pdRaw, boolean bSwap)
    {
        PdSmpSvcPortStats psps;
        psps = (PdSmpSvcPortStats) pdRaw;
        
        // Both objects are scaled in place before the delta step and divided back at the end, e.g.
        // 3 KB becomes 3072 and returns to 3. Values in this object and in pdRaw are changed on
        // the way, so nothing else should read either object during the call.
        lDiskSendKbs *= 1024;
        lDiskRecvKbs *= 1024;
        lLoclSendKbs *= 1024;
        lLoclRecvKbs *= 1024;
        lRmotSendKbs *= 1024;
        lRmotRecvKbs *= 1024;
        psps.lDiskSendKbs *= 1024;
        psps.lDiskRecvKbs *= 1024;
        psps.lLoclSendKbs *= 1024;
        psps.lLoclRecvKbs *= 1024;
        psps.lRmotSendKbs *= 1024;
        psps.lRmotRecvKbs *= 1024;
        
        // Host counts are turned into deltas by the superclass before the port-specific fields
        // below.
        if (pdRaw instanceof PdSmpSvcPortStats)
            super.computeDelta(pdRaw, bSwap);
        computeSvcPortDelta((PdSmpSvcPortStats) pdRaw, bSwap);

        // This restore runs on whatever each object holds after the delta step; with bSwap the raw
        // values now in this object and the deltas now in pdRaw are both divided back to KB here.
        lDiskSendKbs /= 1024;
        lDiskRecvKbs /= 1024;
        lLoclSendKbs /= 1024;
        lLoclRecvKbs /= 1024;
        lRmotSendKbs /= 1024;
        lRmotRecvKbs /= 1024;
        psps.lDiskSendKbs /= 1024;
        psps.lDiskRecvKbs /= 1024;
        psps.lLoclSendKbs /= 1024;
        psps.lLoclRecvKbs /= 1024;
        psps.lRmotSendKbs /= 1024;
        psps.lRmotRecvKbs /= 1024;
    }
    
    private synchronized void computeSvcPortDelta(PdSmpSvcPortStats psps, 
                                                  boolean bSwap)
    {
        // All deltas are computed into locals before any field is written, because the swap branch
        // overwrites fields on both objects and still needs their original values. Each call
        // passes the pdRaw value first and this object's value second.
        long lDSI = delta64(psps.lDiskSendIos, lDiskSendIos);
        long lDRI = delta64(psps.lDiskRecvIos, lDiskRecvIos);
        long lDSK = delta64(psps.lDiskSendKbs, lDiskSendKbs);
        long lDRK = delta64(psps.lDiskRecvKbs, lDiskRecvKbs);
        long lLSI = delta64(psps.lLoclSendIos, lLoclSendIos);
        long lLRI = delta64(psps.lLoclRecvIos, lLoclRecvIos);
        long lLSK = delta64(psps.lLoclSendKbs, lLoclSendKbs);
        long lLRK = delta64(psps.lLoclRecvKbs, lLoclRecvKbs);
        long lRSI = delta64(psps.lRmotSendIos, lRmotSendIos);
        long lRRI = delta64(psps.lRmotRecvIos, lRmotRecvIos);
        long lRSK = delta64(psps.lRmotSendKbs, lRmotSendKbs);
        long lRRK = delta64(psps.lRmotRecvKbs, lRmotRecvKbs);
        long lLF  = delta64(psps.lLinkFail   , lLinkFail   );
        long lLSc = delta64(psps.lLossSync   , lLossSync   );
        long lLSg = delta64(psps.lLossSignal , lLossSignal );
        long lCrc = delta64(psps.lCrcErr     , lCrcErr     );
        long lPSP = delta64(psps.lPSeqPrtErr , lPSeqPrtErr );
        long lITW = delta64(psps.lInvTrnsWrd , lInvTrnsWrd );
        long lZBC = delta64(psps.lZeroBBCred , lZeroBBCred );
        // With bSwap, this object keeps pdRaw's raw counters as its new baseline and pdRaw
        // receives the deltas; without it, this object receives the deltas and pdRaw is left
        // unchanged. Neither branch touches the bandwidth percentages.
        if (bSwap)
        {
            lDiskSendIos = psps.lDiskSendIos;
            lDiskRecvIos = psps.lDiskRecvIos;
            lDiskSendKbs = psps.lDiskSendKbs;
            lDiskRecvKbs = psps.lDiskRecvKbs;
            lLoclSendIos = psps.lLoclSendIos;
            lLoclRecvIos = psps.lLoclRecvIos;
            lLoclSendKbs = psps.lLoclSendKbs;
            lLoclRecvKbs = psps.lLoclRecvKbs;
            lRmotSendIos = psps.lRmotSendIos;
            lRmotRecvIos = psps.lRmotRecvIos;
            lRmotSendKbs = psps.lRmotSendKbs;
            lRmotRecvKbs = psps.lRmotRecvKbs;
            lLinkFail    = psps.lLinkFail;
            lLossSync    = psps.lLossSync;
            lLossSignal  = psps.lLossSignal;
            lCrcErr      = psps.lCrcErr;
            lPSeqPrtErr  = psps.lPSeqPrtErr;
            lInvTrnsWrd  = psps.lInvTrnsWrd;
            lZeroBBCred  = psps.lZeroBBCred;
            psps.lDiskSendIos = lDSI;
            psps.lDiskRecvIos = lDRI;
            psps.lDiskSendKbs = lDSK;
            psps.lDiskRecvKbs = lDRK;
            psps.lLoclSendIos = lLSI;
            psps.lLoclRecvIos = lLRI;
            psps.lLoclSendKbs = lLSK;
            psps.lLoclRecvKbs = lLRK;
            psps.lRmotSendIos = lRSI;
            psps.lRmotRecvIos = lRRI;
            psps.lRmotSendKbs = lRSK;
            psps.lRmotRecvKbs = lRRK;
            psps.lLinkFail    = lLF;
            psps.lLossSync    = lLSc;
            psps.lLossSignal  = lLSg;
            psps.lCrcErr      = lCrc;
            psps.lPSeqPrtErr  = lPSP;
            psps.lInvTrnsWrd  = lITW;
            psps.lZeroBBCred  = lZBC;
        }
        else
        {
            lDiskSendIos = lDSI;
            lDiskRecvIos = lDRI;
            lDiskSendKbs = lDSK;
            lDiskRecvKbs = lDRK;
            lLoclSendIos = lLSI;
            lLoclRecvIos = lLRI;
            lLoclSendKbs = lLSK;
            lLoclRecvKbs = lLRK;
            lRmotSendIos = lRSI;
            lRmotRecvIos = lRRI;
            lRmotSendKbs = lRSK;
            lRmotRecvKbs = lRRK;
            lLinkFail    = lLF;
            lLossSync    = lLSc;
            lLossSignal  = lLSg;
            lCrcErr      = lCrc;
            lPSeqPrtErr  = lPSP;
            lInvTrnsWrd  = lITW;
            lZeroBBCred  = lZBC;            
        }
    }
    
    //
    //  This method will return true if the object parameter
    //  is identical to this object; otherwise, it will return
    //  false.
    //
    public boolean isIdentical(Object pdObj)
    {
        // A null or non-matching argument fails the instanceof test and returns false; after the
        // superclass check, every port field is compared exactly, including -1 markers, but
        // cidNode is not.
        if (!(pdObj instanceof PdSmpSvcPortStats))       return (false);
        if (super.isIdentical(pdObj) == false)           return (false);
        if (lDiskSendIos != ((PdSmpSvcPortStats) pdObj).lDiskSendIos) return (false);
        if (lDiskRecvIos != ((PdSmpSvcPortStats) pdObj).lDiskRecvIos) return (false);
        if (lDiskSendKbs != ((PdSmpSvcPortStats) pdObj).lDiskSendKbs) return (false);
        if (lDiskRecvKbs != ((PdSmpSvcPortStats) pdObj).lDiskRecvKbs) return (false);
        if (lLoclSendIos != ((PdSmpSvcPortStats) pdObj).lLoclSendIos) return (false);
        if (lLoclRecvIos != ((PdSmpSvcPortStats) pdObj).lLoclRecvIos) return (false);
        if (lLoclSendKbs != ((PdSmpSvcPortStats) pdObj).lLoclSendKbs) return (false);
        if (lLoclRecvKbs != ((PdSmpSvcPortStats) pdObj).lLoclRecvKbs) return (false);
        if (lRmotSendIos != ((PdSmpSvcPortStats) pdObj).lRmotSendIos) return (false);
        if (lRmotRecvIos != ((PdSmpSvcPortStats) pdObj).lRmotRecvIos) return (false);
        if (lRmotSendKbs != ((PdSmpSvcPortStats) pdObj).lRmotSendKbs) return (false);
        if (lRmotRecvKbs != ((PdSmpSvcPortStats) pdObj).lRmotRecvKbs) return (false);
        if (sSendBndwPerc!= ((PdSmpSvcPortStats) pdObj).sSendBndwPerc)return (false);
        if (sRecvBndwPerc!= ((PdSmpSvcPortStats) pdObj).sRecvBndwPerc)return (false);
        if (lLinkFail    != ((PdSmpSvcPortStats) pdObj).lLinkFail)    return (false);
        if (lLossSync    != ((PdSmpSvcPortStats) pdObj).lLossSync)    return (false);
        if (lLossSignal  != ((PdSmpSvcPortStats) pdObj).lLossSignal)  return (false);
        if (lCrcErr      != ((PdSmpSvcPortStats) pdObj).lCrcErr)      return (false);
        if (lPSeqPrtErr  != ((PdSmpSvcPortStats) pdObj).lPSeqPrtErr)  return (false);
        if (lInvTrnsWrd  != ((PdSmpSvcPortStats) pdObj).lInvTrnsWrd)  return (false);
        if (lZeroBBCred  != ((PdSmpSvcPortStats) pdObj).lZeroBBCred)  return (false);
        return (true);
    }
    
    //
    //  This method will construct a String representation 
    //  of data that was utilized to construct this object.
    //
    public String toString()
    {
        // Bandwidth is printed as the stored hundredths (4550, not 45.5), and unreported fields
        // print as -1.
        StringBuilder sb = new StringBuilder(super.toString());
        sb.append(" (DiskSendIo=");
        sb.append(lDiskSendIos);
        sb.append(", DiskRecvIo=");
        sb.append(lDiskRecvIos);
        sb.append(", DiskSendKb=");
        sb.append(lDiskSendKbs);
        sb.append(", DiskRecvKb=");
        sb.append(lDiskRecvKbs);
        sb.append(", LoclSendIo=");
        sb.append(lLoclSendIos);
        sb.append(", LoclRecvIo=");
        sb.append(lLoclRecvIos);
        sb.append(", LoclSendKb=");
        sb.append(lLoclSendKbs);
        sb.append(", LoclRecvKb=");
        sb.append(lLoclRecvKbs);
        sb.append(", RmotSendIo=");
        sb.append(lRmotSendIos);
        sb.append(", RmotRecvIo=");
        sb.append(lRmotRecvIos);
        sb.append(", RmotSendKb=");
        sb.append(lRmotSendKbs);
        sb.append(", RmotRecvKb=");
        sb.append(lRmotRecvKbs);
        sb.append(", SendBndw=");
        sb.append(sSendBndwPerc);
        sb.append(", RecvBndw=");
        sb.append(sRecvBndwPerc);
        sb.append(", LinkFail=");
        sb.append(lLinkFail);
        sb.append(", LossSync=");
        sb.append(lLossSync);
        sb.append(", LossSignal=");
        sb.append(lLossSignal);
        sb.append(", CrcError=");
        sb.append(lCrcErr);
        sb.append(", PSPError=");
        sb.append(lPSeqPrtErr);
        sb.append(", InvTransWrd=");
        sb.append(lInvTrnsWrd);
        sb.append(", ZeroBBCred=");
        sb.append(lZeroBBCred);
        sb.append(")");
        return (sb.toString());
    }
}
