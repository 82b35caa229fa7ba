package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/** PdAggTrunkStats
 * 
 * Holds data type from PdSmpTrunkStats or another AggregateStats instance.
 *
 */
public class PdAggTrunkStats extends PdFcCoreStats
{
    /** Number of ports (maximum or sum of aggregated data). */
    private short    sNumPorts;
    /** Percentage (scale of 100) Send Bandwidth utilization (in range 0-100%) */
    private short    sSendBndwPerc;
    /** Percentage (scale of 100) Receive Bandwidth utilization (in range 0-100%) */
    private short    sRecvBndwPerc;
    /**
     * Link quality percentage on the same scale of 100 as the bandwidth fields; -1 marks it unset.
     */
    private short    sLinkQualityPerc;
    
    static final long serialVersionUID = 3765313792084510405L;
    
    /** Constructor called for initializing
     * 
     */
    public PdAggTrunkStats()
    {
        super();
    }
    /** Creates an instance with all counters and percentages unset (-1).
     * 
     * @param ptsTime the Timestamp for this data
     * @param iIntervalLen length (in Seconds) of the interval
     * @param cidComp the name of this component
     */
    public PdAggTrunkStats( PerfTimestamp ptsTime,
                            int iIntervalLen,
                            ComponentId cidComp )
    {
        // Every counter passed to the superclass is -1, the marker the getters and isEmpty treat
        // as unset.
        super( ptsTime, iIntervalLen, cidComp,
               -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L,
               -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L,
               -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L, -1L
               );
        
        // sNumPorts is not reset here, so it stays at the default 0 rather than -1.
        sLinkQualityPerc = -1;
        sRecvBndwPerc = -1;
        sSendBndwPerc = -1;
    }
    /** Normal constructor
     * 
     * @param ptsTime the Timestamp for this data
     * @param iIntervalLen length (in Seconds) of the interval
     * @param cidComp the name of this component
     * @param lSBYT1 High 64-bits sent Bytes
     * @param lSBYT2 Mid 64-bits sent Bytes
     * @param lSBYT3 Low 64-bits sent Bytes
     * @param lRBYT1 High 64-bits received Bytes
     * @param lRBYT2 Mid 64-bits received Bytes
     * @param lRBYT3 Low 64-bits received Bytes
     * @param lSFRM1 High 64-bits sent Frames
     * @param lSFRM2 Mid 64-bits sent Frames
     * @param lSFRM3 Low 64-bits sent Frames
     * @param lRFRM1 High 64-bits received Frames
     * @param lRFRM2 Mid 64-bits received Frames
     * @param lRFRM3 Low 64-bits received Frames
     * @param lLIP1 High 64-bits Link Init Primitive
     * @param lLIP2 Low 64-bits Link Init Primitive
     * @param lNCNT Number of Link Resets
     * @param lEFRM Number of Invalid Frames
     * @param lDFRM Number of Discarded Frames
     * @param lLFAIL Number of Link Failures
     * @param lLSCNT Number of Loss of Sync
     * @param lLSIGCNT Number of Loss of Signal
     * @param lCERR Number of Invalid CRC's
     * @param lPSPECNT Number of Primitive Sequence Protocol Errors
     * @param lITWORD Number of Invalid 0xFF Words
     * @param lFTSHORT Number of Too Short Frames
     * @param lFTLONG Number of Too Long Frames
     * @param lAERR Number of Address Errors
     * @param lBCNPRVD Number of Virtual Fabric tagged Broadcast Frames Received
     * @param lBCNRCVD Number of Virtual Fabric tagged Broadcast Frames Discarded
     * @param lDERR Number of Invalid Delimiter
     * @param lDISP1 High 64-bits Encoding Disparity
     * @param lDISP2 Low 64-bits Encoding Disparity
     * @param lLRPRVD Number of Link Reset Received
     * @param lLRRCVD Number of Link Reset Response Received
     * @param lDISC1 High 64-bits Discarded Class3 Frames at Transmitter
     * @param lDISC2 Mid 64-bits Discarded Class3 Frames at Transmitter
     * @param lDISC3 Low 64-bits Discarded Class3 Frames at Transmitter
     * @param lIO Number of Discard Class3 Frames due to I/O Timeout
     * @param lFBSY1 Total Amount of Throughput used for Link Bandwidth
     * @param lFBSY2 Total Amount of Throughput used by Virtual Channel
     * @param lPBSYFRM Frame Rejected Primitive (F_RJT) (Ack Logical Busy)
     * @param lFRJT1 Port's Transmitter Exhaustion Response from BB_Credit
     * @param lFRJT2 other then BB_Credit
     * @param lPRJTFRM Frame Rejected Primitive (F_BSY) (Ack Fabric Busy)
     * @param lBBCRDT0 BB Credit 0 Times (Number of Times 0 BB Credit Left)
     * @param lC3STOs Transmitter Class3 timeout
     * @param lC3RTOs Receiver Class3 timeout
     * @param lRDYPRI Transmitted Class 1 connect frames
     * @param lFLAPS Link failure count
     * @param lGEOFCRC End of frame Geographic CRC error count
     * @param lBEOFCRC End of frame Backplane CRC error count
     * @param sSBNDW Send Bandwidth utilization (in range 0-100%)
     * @param sRBNDW Receive Bandwidth utilization (in range 0-100%)
     * @param sLKQuality Link Quality (in range 0-100%)
     */
    public PdAggTrunkStats( PerfTimestamp ptsTime,
                            int iIntervalLen,
                            ComponentId cidComp,
                            long lSBYT1,
                            long lSBYT2,
                            long lSBYT3,
                            long lRBYT1,
                            long lRBYT2,
                            long lRBYT3,
                            long lSFRM1,
                            long lSFRM2,
                            long lSFRM3,
                            long lRFRM1,
                            long lRFRM2,
                            long lRFRM3,
                            long lLIP1,
                            long lLIP2,
                            long lNCNT,
                            long lEFRM,
                            long lDFRM,
                            long lLFAIL,
                            long lLSCNT,
                            long lLSIGCNT,
                            long lCERR,
                            long lPSPECNT,
                            long lITWORD,
                            long lFTSHORT,
                            long lFTLONG,
                            long lAERR,
                            long lBCNPRVD,
                            long lBCNRCVD,
                            long lDERR,
                            long lDISP1,
                            long lDISP2,
                            long lLRPRVD,
                            long lLRRCVD,
                            long lDISC1,
                            long lDISC2,
                            long lDISC3,
                            long lIO,
                            long lFBSY1,
                            long lFBSY2,
                            long lPBSYFRM,
                            long lFRJT1,
                            long lFRJT2,
                            long lPRJTFRM,
                            long lBBCRDT0,
                            long lC3STOs,
                            long lC3RTOs,
                            long lRDYPRI,
                            long lFLAPS,
                            long lGEOFCRC,
                            long lBEOFCRC,
                            short sSBNDW,
                            short sRBNDW,
                            short sLKQuality )
    {
        // The two -1L values sit in the superclass slots just before the Link Init Primitive pair;
        // this constructor takes no argument for them, so they always start unset.
        super( ptsTime, iIntervalLen, cidComp,                
               lSBYT1, lSBYT2, lSBYT3,
               lRBYT1, lRBYT2, lRBYT3,
               lSFRM1, lSFRM2, lSFRM3,
               lRFRM1, lRFRM2, lRFRM3,
               -1L, -1L,
               lLIP1, lLIP2,
               lNCNT,
               lEFRM,
               lDFRM,
               lLFAIL,
               lLSCNT,
               lLSIGCNT,
               lCERR,
               lPSPECNT,
               lITWORD,
               lFTSHORT,
               lFTLONG,
               lAERR,
               lBCNPRVD,
               lBCNRCVD,
               lDERR,
               lDISP1,
               lDISP2,
               lLRPRVD,
               lLRRCVD,
               lDISC1,
               lDISC2,
               lDISC3,
               lIO,
               lFBSY1,
               lFBSY2,
               lPBSYFRM,
               lFRJT1,
               lFRJT2,
               lPRJTFRM,
               lBBCRDT0,
               lC3STOs,
               lC3RTOs,
               lRDYPRI,
               lFLAPS,
               lGEOFCRC,
               lBEOFCRC
               );
        
        // Values are stored as given, not rescaled; callers pass the already scaled short, e.g.
        // 4250 for 42.50%.
        sSendBndwPerc = sSBNDW;
        sRecvBndwPerc = sRBNDW;
        sLinkQualityPerc = sLKQuality;
    }
    
    /** Copy Constructor
     * 
     * @param pd the object to copy
     */
    public PdAggTrunkStats( PdAggTrunkStats pd )
    {
        // The port count is copied along with the percentages.
        super( pd );
        
        sNumPorts = pd.sNumPorts;
        sSendBndwPerc = pd.sSendBndwPerc;
        sRecvBndwPerc = pd.sRecvBndwPerc;
        sLinkQualityPerc = pd.sLinkQualityPerc;
        
    }
    
    /** Get Ports.
     * @return the number of ports
     */
    public final short getPorts()
    {
        return sNumPorts;
    }
    /** Get send bandwidth utilization.
     * @return send bandwidth (stored scale of 100 divided back),
     * -1 if unset.
     */
    public final double getSendBandwidth()
    {
        // Any negative stored value reads back as -1 so callers get one unset marker; e.g. 4250
        // reads back as 42.5.
        if( sSendBndwPerc < 0 )
            return -1;
        else
            return ((double) sSendBndwPerc) / 100.0;
    }
    /** Get receive bandwidth utilization.
     * @return receive bandwidth (stored scale of 100 divided back),
     * -1 if unset.
     */
    public final double getRecvBandwidth()
    {
        if( sRecvBndwPerc < 0 )
            return -1;
        else
            return ((double) sRecvBndwPerc) / 100.0;
    }
    /** Get Link Quality
     * 
     * @return the link quality; -1 if unset.
     */
    public final double getLinkQuality()
    {
        if( sLinkQualityPerc < 0 )
            return -1;
        else
            return ((double) sLinkQualityPerc) / 100.0;
    }
    
    /** Set Ports.
     * 
     * @param sPORT the number of ports
     */
    public synchronized void setPorts(short sPORT)
    {
        sNumPorts = sPORT;
    }

    /** Set Send bandwidth utilization; stored rounded on a scale of 100.
     * @param dSendBndw send bandwidth, negative to mark it unset.
     */
    public synchronized void setSendBandwidth(double dSendBndw)
    {
        // A negative input stores -1 so the getter reports it unset. Adding .5 before the cast
        // rounds to the nearest hundredth, e.g. 0.126 gives 12.6 + .5 = 13.1, stored as 13. The
        // cast to short wraps for inputs above about 327.67.
        if( dSendBndw < 0.0 )
            sSendBndwPerc = -1;
        else
            sSendBndwPerc = (short)((dSendBndw * 100.0) + .5);
    }
    /** Set Receive bandwidth utilization; stored rounded on a scale of 100.
     * @param dRecvBndw receive bandwidth, negative to mark it unset.
     */
    public synchronized void setRecvBandwidth(double dRecvBndw)
    {
        // Same rule as the send side: negative means unset, otherwise rounded to hundredths, e.g.
        // 0.734 is stored as 73.
        if( dRecvBndw < 0.0 )
            sRecvBndwPerc = -1;
        else
            sRecvBndwPerc = (short)((dRecvBndw * 100.0) + .5);
    }
    
    /** Set LinkQuality, a percentage from 0.0 to 1.0.
     * 
     * @param sLinkQuality the link quality percentage (0.0 - 1.0)
     */
    public synchronized void setLinkQuality(double sLinkQuality)
    {
        // Same scaling as the bandwidth setters: 0.875 becomes 87.5 + .5 = 88.0, stored as 88.
        if( sLinkQuality < 0.0 )
            sLinkQualityPerc = -1;
        else
            sLinkQualityPerc = (short)((sLinkQuality * 100.0) + .5);
    }
    /** Indicates whether this object contains no data.
     * 
     * @return true if no percentage is positive and the
     * superclass data is empty.
     */
    public boolean isEmpty()
    {
        // A percentage of exactly 0 counts as empty, just like the unset -1, so an idle trunk with
        // empty counters reports empty.
        return( ( sSendBndwPerc <= 0 ) &&
                ( sRecvBndwPerc <= 0 ) &&
                ( sLinkQualityPerc <= 0 ) &&
                super.isEmpty() ); 
    }
    /** Summarizes the specified data into this instance.
     *
     * If the supplied object is a PdAggTrunkStats the maximum
     * number of Ports is kept; otherwise the number of Ports grows
     * by the supplied object's sample count.
     * 
     * @param pd    Data object 
     * @return the result of the superclass summary.
     */
    public synchronized boolean summarizeStats( PdPerfStatsData pd )
    {
        if( pd instanceof PdAggTrunkStats )
        {
            PdAggTrunkStats pats = (PdAggTrunkStats) pd;
            
            // Two aggregates may cover the same trunk, so the larger port count is kept instead of
            // adding them.
            sNumPorts = (short) Math.max( sNumPorts, pats.getPorts() );
            return super.summarizeStats( (PdAggTrunkStats) pd );
        }
        else
        {
            // Each non-aggregate sample stands for one more port, so the count grows by its sample
            // count; the cast to short wraps past 32767. A non-trunk type that is not a
            // PdSmpFcPortStats fails the cast below with a ClassCastException after the port count
            // has already been raised.
            sNumPorts += (short) pd.getNumOfSamples();
            return super.summarizeStats( (PdSmpFcPortStats) pd );
        }
    }
    /** Indicates whether the supplied object holds data identical
     * to this object's data.  Statistics returned from successive 
     * data collections may contain a valid number of identical
     * collections.  The Number of samples is NOT checked.  
     * A crude way to check similarity is to call 
     * isIdentical(pdObj) && getNumOfSamples == ((PdPerfStatsData)pdObj).getNumOfSamples().
     *
     * <br>E.g. when the IOR rate stops incrementing, the
     * caching device is not reporting stats but the raw counter 
     * data is not changing 
     * @param pdObj this is checked for identical data.
     * @return true if the data is identical (however,
     *  the number of samples is ignored).
     */
    public boolean isIdentical(Object pdObj)
    {
        // The instanceof test comes first so the casts below never throw; the port count is not
        // compared.
        return( pdObj instanceof PdAggTrunkStats &&
                super.isIdentical(pdObj) &&
                sSendBndwPerc == ((PdAggTrunkStats)pdObj).sSendBndwPerc &&
                sRecvBndwPerc == ((PdAggTrunkStats)pdObj).sRecvBndwPerc &&
                sLinkQualityPerc == ((PdAggTrunkStats)pdObj).sLinkQualityPerc
              );
        
    }
    /**  create a String listing this object's contents.
     * 
     * @return Commma separated list of a curnt contents
     *         in the form PdDataType=value, PdDataType=value, ...
     */
    public String toString()
    {
        // The trailing ")" has no matching opening parenthesis in this method.
        return( super.toString() +
                ", " +
                "SENDBNDW=" + sSendBndwPerc +
                ", " +
                "RECVBNDW=" + sRecvBndwPerc +
                ", " +
                "LKQUALITY= " + sLinkQualityPerc +
                ")"
              );        
    }
}
