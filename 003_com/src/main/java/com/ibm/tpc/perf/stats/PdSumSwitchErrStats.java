package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.identifier.ComponentId;

import java.util.Calendar;

/**
 * The PdSumSwitchErrStats class is used to represent
 * Fabric Switch Error Statistics for an interval.
 * This class extends PdFabSumErrStats.
 * 
 */
public class PdSumSwitchErrStats extends PdFabSumErrStats 
{
    /**
     * Default constructor.
     */
    public PdSumSwitchErrStats() { }

    /**
     * Constructor with the basic identification data.
     * @param	calTime 		Measurement time
     * @param	iIntervalLen 	Measurement interval
     * @param	cidComp 		Component ID associated with this data
     */
    public PdSumSwitchErrStats(Calendar calTime, int iIntervalLen, ComponentId cidComp )
    { super(calTime, iIntervalLen, cidComp); }
    
    
    /**
     * Constructor with the error counts and their presence flags.
     * @param	calTime 		Measurement time
     * @param	iIntervalLen 	Measurement interval
     * @param	cidComp 		ID of the component being monitored
     * @param	sZONE			1 if Reliable/consistent ZONE counters 
     * @param	sSMPTIME		0 if regular monitoring interval, 4 if long
     * @param	sSMPNUM 		Unique ID of a long interval duration
     * @param	dlCNT			Port is OFFLINE Count	
     * @param	dNCNT			Port is not OPERATIONAL Count	
     * @param	dEFRM 			Frame/Encoding Error Count	
     * @param	dDFRM 			Discarded Frame Count	
     * @param	dLFAIL	 		Link Failure Count	
     * @param	dLSCNT			Loss of Sync Count	
     * @param	dLSIGCNT	 	Loss of Singal Count	
     * @param	dCERR			CRC Error Count	
     * @param	dPSPECNT 		Primitive Sequence Protocol Errors Count	
     * @param	dITWORD 		Invalid Transmission Word Count	
     * @param	dFTSHORT 		Frame is too short Count	
     * @param	dFTLONG 		Frame is too long Count	
     * @param	dAERR 			Address ID Errors Count	
     * @param	dBCNPRVD 		B-B Credit Not Provided Count	
     * @param	dBCNRCVD 		B-B Credit Not Received Percentage	
     * @param	dDERR 			Delimiter Errors Count	
     * @param	dEDERR 			Encoded Disparity Errors Count	
     * @param	dLRPRVD 		Loop Return Primitives Provided Count	
     * @param	dLRRCVD 		Loop Return Primitives Received Count	
     * @param	dCFDD 			Cyclic Redundancy Checks Count	
     * @param	dIO 			Responder Exchanges terminated in I/O Error Count	
     * @param	dFBSYFRM 		Fabric Busy Frames	
     * @param	dPBSYFRM 		Payload Busy Frames	
     * @param	dFRJTFRM 		Fabric Rejected Frames	
     * @param	dPRJTFRM		Payload Rejected Frames	
     * @param	blCNT			Presence of Port is OFFLINE Count	
     * @param	bNCNT			Presence of Port is not OPERATIONAL Count	
     * @param	bEFRM 			Presence of Frame/Encoding Error Count	
     * @param	bDFRM 			Presence of Discarded Frame Count	
     * @param	bLSCNT			Presence of Loss of Sync Count	
     * @param	bLSIGCNT	 	Presence of Loss of Singal Count	
     * @param	bITWORD 		Presence Invalid Transmission Word Count	
     * @param	bFTSHORT 		Presence of Frame is too short Count	
     * @param	bFTLONG 		Presence of Frame is too long Count	
     * @param	bAERR 			Presence of Address ID Errors Count	
     * @param	bBCNPRVD 		Presence of B-B Credit Not Provided Count	
     * @param	bBCNRCVD 		Presence of B-B Credit Not Received Percentage	
     * @param	bDERR 			Presence of Delimiter Errors Count	
     * @param	bEDERR 			Presence of Encoded Disparity Errors Count	
     * @param	bLRPRVD 		Presence of Loop Return Primitives Provided Count	
     * @param	bLRRCVD 		Presence of Loop Return Primitives Received Count	
     * @param	bCFDD 			Presence of Cyclic Redundancy Checks Count	
     * @param	bIO 			Presence of Responder Exchanges terminated in I/O Error Count	
     * @param	bFBSYFRM 		Presence of Fabric Busy Frames	
     * @param	bPBSYFRM 		Presence of Payload Busy Frames	
     * @param	bFRJTFRM 		Presence of Fabric Rejected Frames	
     * @param	bPRJTFRM		Presence of Payload Rejected Frames	
     */
    public PdSumSwitchErrStats(Calendar calTime, int iIntervalLen, ComponentId cidComp
            , short sZONE, short sSMPTIME, short sSMPNUM
            , double dlCNT, double dNCNT, double dEFRM, double dDFRM
            , double dLFAIL, double dLSCNT, double dLSIGCNT
            , double dCERR, double dPSPECNT
            , double dITWORD, double dFTSHORT
            , double dFTLONG, double dAERR
            , double dBCNPRVD, double dBCNRCVD
            , double dDERR, double dEDERR
            , double dLRPRVD, double dLRRCVD
            , double dCFDD, double dIO
            , double dFBSYFRM, double dPBSYFRM
            , double dFRJTFRM, double dPRJTFRM
            , boolean blCNT, boolean bNCNT
            , boolean bEFRM, boolean bDFRM
            , boolean bLSCNT, boolean bLSIGCNT
            , boolean bITWORD, boolean bFTSHORT
            , boolean bFTLONG, boolean bAERR
            , boolean bBCNPRVD, boolean bBCNRCVD
            , boolean bDERR, boolean bEDERR
            , boolean bLRPRVD, boolean bLRRCVD
            , boolean bCFDD, boolean bIO
            , boolean bFBSYFRM, boolean bPBSYFRM
            , boolean bFRJTFRM, boolean bPRJTFRM)
    { 
        // Every count is forwarded together with its presence flag, in the order PdFabSumErrStats
        // expects. Many values are doubles and booleans next to each other, so a swapped pair
        // would still compile. dLFAIL, dCERR and dPSPECNT have no presence flag in this list.
        super(calTime, iIntervalLen, cidComp, sZONE, sSMPTIME, sSMPNUM
                , dlCNT, dNCNT, dEFRM, dDFRM, dLFAIL, dLSCNT, dLSIGCNT, dCERR, dPSPECNT
                , dITWORD, dFTSHORT, dFTLONG, dAERR, dBCNPRVD, dBCNRCVD, dDERR, dEDERR, dLRPRVD, dLRRCVD
                , dCFDD, dIO, dFBSYFRM, dPBSYFRM, dFRJTFRM, dPRJTFRM
                ,blCNT, bNCNT, bEFRM, bDFRM, bLSCNT, bLSIGCNT, bITWORD, bFTSHORT, bFTLONG
                , bAERR, bBCNPRVD, bBCNRCVD, bDERR, bEDERR, bLRPRVD, bLRRCVD
                , bCFDD, bIO, bFBSYFRM, bPBSYFRM, bFRJTFRM, bPRJTFRM );
    }

    /**
     * Copy constructor, used to create a clone
     * @param pd Instance to be cloned
     */
    public PdSumSwitchErrStats(PdSumSwitchErrStats pd)
    {
        // No fields of its own; the superclass copy is the whole clone.
        super(pd);
    }

    /**
     * Summarizes the given aggregated switch error data into this instance.
     * @param	pd 		Aggregated object to be summarized
     * @return	boolean	True if data has been summarized
     */
    public synchronized boolean summarizeStats(PdPerfStatsData pd)
    { return super.summarizeStats((PdAggSwitchErrStats)pd); }
    
    /**
     * Compares this object with the specified object (pdObj).
     * @param pdObj Any object
     * @return true if pdObj is identical to this object.
     */
    public boolean isIdentical( Object pdObj )
    {
        // The instanceof check on this subclass keeps an error-stats object of another
        // PdFabSumErrStats type from matching, even when all its inherited values are equal.
        return (pdObj instanceof PdSumSwitchErrStats
                && super.isIdentical( pdObj ));
    }
    
    /** Explicit serialization ID */
    static final long serialVersionUID = 4969639705247668412L;
}
