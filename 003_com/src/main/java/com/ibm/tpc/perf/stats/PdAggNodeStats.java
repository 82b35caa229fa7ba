package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/** This class extends PdSvcAggStats to provide storage for the performance statistics that are
*   capable of being aggregated and summarized for an Svc Node.
*/
public class PdAggNodeStats extends PdSvcAggStats{


    private long lReadSectors;
    private long lWriteSectors;
    private long lFastWrites;
    private long lWriteThruWrites;
    private long lFlushThruWrites;
    private long lOverflowWrites;
    private long lPrestageSectors;
    private long lDestageSectors;
    private long lReadHitSectors;
    private long lPrestageHits;
    private long lDirtyWriteHits;
    static final long serialVersionUID = -7105940919098315335L;

    /**	Default constructor for PdAggNodeStats class.
    */
    public PdAggNodeStats() {
       super();
       // Every sector counter starts at -1 to mark "not yet collected", which lets isEmpty and
       // sumField tell missing data apart from a real count of zero.
       lDirtyWriteHits = lPrestageHits = lReadHitSectors = lDestageSectors = -1;
       lPrestageSectors = lOverflowWrites = lFlushThruWrites = lWriteThruWrites = -1;
       lFastWrites = lWriteSectors = lReadSectors = -1;
    }

    /** Constructor for PdAggNodeStats class that requires all of the performance statistics
    *  at creation time.
    */
    public PdAggNodeStats( PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp, short sPorts, short sMdisks, short sVdisks,
            long lCpuCount, long lLoclSendMsgIO, long lLoclRecvMsgIO,  long lLoclSendETm, long lLoclRecvETm, long lLoclSendQTm, long lLoclRecvQTm,
            long lRmotSendMsgIO, long lRmotRecvMsgIO,  long lRmotSendETm, long lRmotRecvETm, long lRmotSendQTm, long lRmotRecvQTm,
            long lHostSendIO, long lHostRecvIO,  long lHostSendKB, long lHostRecvKB, long lDiskSendIO, long lDiskRecvIO,  long lDiskSendKB, long lDiskRecvKB,
            long lLoclSendIO, long lLoclRecvIO,  long lLoclSendKB, long lLoclRecvKB, long lRmotSendIO, long lRmotRecvIO,  long lRmotSendKB, long lRmotRecvKB,
            long lMReadIO, long lMWriteIO, long lMReadKB, long lMWriteKB, long lMReadETm, long lMWriteETm, long lMReadQTm, long lMWriteQTm,
            long lRIO, long lWIO, long lRKB, long lWKB, long lRTM, long lWTM, int iRPEAK, int iWPEAK,
            long lGMIO, long lGMOLAP, long lGMTM, long lRSZ, long lWSZ, long lRTRK, long lWTRK,
            long lFAST, long lTHRU, long lFLSH, long lOFLW, long lPRESTG, long lDESTG, long lRHIT, long lPHIT, long lWHIT,
            long lRSEC, long lWSEC, long lFASTSEC, long lTHRUSEC, long lFLSHSEC, long lOFLWSEC, long lPRESTGSEC, long lDESTGSEC,
            long lRHITSEC, long lPHITSEC, long lWHITSEC, long lHTIME, long lPRETime, long lPWETime, long lPRQTime, long lPWQTime,
            long lLnkFail, long lLSync, long lLSignal, long lCErr, long lPSPErr, long lITWord, long lZBBCred ) {

        // Pass all of the explicit arguments to the super classes constructor
        super( ptsTime, iIntervalLen, cidComp, sPorts, sMdisks, sVdisks, lCpuCount, lLoclSendMsgIO, lLoclRecvMsgIO,
                lLoclSendETm, lLoclRecvETm, lLoclSendQTm, lLoclRecvQTm, lRmotSendMsgIO, lRmotRecvMsgIO,
                lRmotSendETm, lRmotRecvETm, lRmotSendQTm, lRmotRecvQTm, lHostSendIO, lHostRecvIO,
                lHostSendKB, lHostRecvKB, lDiskSendIO, lDiskRecvIO, lDiskSendKB, lDiskRecvKB,
                lLoclSendIO, lLoclRecvIO, lLoclSendKB, lLoclRecvKB, lRmotSendIO, lRmotRecvIO,
                lRmotSendKB, lRmotRecvKB, lMReadIO, lMWriteIO, lMReadKB, lMWriteKB, lMReadETm,
                lMWriteETm, lMReadQTm, lMWriteQTm, lRIO, lWIO, lRKB, lWKB, lRTM, lWTM, iRPEAK,
                iWPEAK, lGMIO, lGMOLAP, lGMTM, lRSZ, lWSZ, lRTRK, lWTRK, lFAST, lTHRU, lFLSH,
                lOFLW, lPRESTG, lDESTG, lRHIT, lPHIT, lWHIT, lHTIME, lPRETime, lPWETime, lPRQTime,
                lPWQTime, lLnkFail, lLSync, lLSignal, lCErr, lPSPErr, lITWord, lZBBCred );

        // Save specific statistics in the local class member variables
        this.setReadSecs( lRSEC );
        // The sector values go through the synchronized setters rather than direct assignment, so
        // each store is made under this object's lock.
        this.setWriteSecs( lWSEC );
        this.setFastWriteSecs( lFASTSEC );
        this.setWriteThroughSecs( lTHRUSEC );
        this.setFlushThroughSecs( lFLSHSEC );
        this.setCacheOverflowSecs( lOFLWSEC );
        this.setPrestageSecs( lPRESTGSEC );
        this.setDestageSecs( lDESTGSEC );
        this.setReadHitSecs( lRHITSEC );
        this.setPrestageHitSecs( lPHITSEC );
        this.setDirtyWriteHitSecs( lWHITSEC );
    }

    /** Copy constructor for PdAggNodeStats class.
    *
    *  @param  pd PdAggNodeStats object to be copied into this instance
    */

    public PdAggNodeStats( PdAggNodeStats pd ) {
        // Let SvcAggStats do it's part
        super( pd );

        // Process local variables
        this.lReadSectors = pd.lReadSectors;
        // Copies every local counter one for one; a new counter field must be added here, in
        // isIdentical, isEmpty, toString and both summarizeSvcNode methods, or it will be lost on
        // copy or merge.
        this.lWriteSectors = pd.lWriteSectors;
        this.lFastWrites = pd.lFastWrites;
        this.lWriteThruWrites = pd.lWriteThruWrites;
        this.lFlushThruWrites = pd.lFlushThruWrites;
        this.lOverflowWrites = pd.lOverflowWrites;
        this.lPrestageSectors = pd.lPrestageSectors;
        this.lDestageSectors = pd.lDestageSectors;
        this.lReadHitSectors = pd.lReadHitSectors;
        this.lPrestageHits = pd.lPrestageHits;
        this.lDirtyWriteHits = pd.lDirtyWriteHits;
    }

    /** method to return the accumulated total of the number of disk sectors read from data reads
    *
    *  @return  the number of disk sectors read from data reads
    */
    public final long getReadSecs() {
        // The getters are unsynchronized; a reader running while summarizeStats updates fields may
        // see some counters merged and others not.
        return this.lReadSectors;
    }

    /** method to return the accumulated total of the number of disk sectors read from writes
    *
    *  @return  the number of disk sectors read from data writes
    */
    public final long getWriteSecs() {
        return this.lWriteSectors;
    }

    /** method to return the accumulated total of the number of disk sectors read for fast writes
    *
    *  @return  the number of disk sectors read for fast writes
    */
    public final long getFastWriteSecs() {
        return this.lFastWrites;
    }

    /** method to return the accumulated total of the number of disk sectors read for write thru
    *
    *  @return  the number of disk sectors read for write thru
    */
    public final long getWriteThroughSecs() {
        return this.lWriteThruWrites;
    }

    /** method to return the accumulated total of the number of disk sectors read for flush thru
    *
    *  @return  the number of disk sectors read for flush thru
    */
    public final long getFlushThroughSecs() {
        return this.lFlushThruWrites;
    }

    /** method to return the accumulated total of the number of disk sectors read with cache overflow
    *
    *  @return  the number of disk sectors read with cache overflow
    */
    public final long getCacheOverflowSecs() {
        return this.lOverflowWrites;
    }

    /** method to return the accumulated total of the number of disk sectors read for prestage
    *
    *  @return  the number of disk sectors read for prestage
    */
    public final long getPrestageSecs() {
        return this.lPrestageSectors;
    }

    /** method to return the accumulated total of the number of disk sectors read for destage
    *
    *  @return  the number of disk sectors read for destage
    */
    public final long getDestageSecs() {
        return this.lDestageSectors;
    }

    /** method to return the accumulated total of the number of disk sectors read for read cache hits
    *
    *  @return  the number of disk sectors read for hits in the read cache
    */
    public final long getReadHitSecs() {
        return this.lReadHitSectors;
    }

    /** method to return the accumulated total of the number of disk sectors read for prestage hits
    *
    *  @return  the number of disk sectors read for prestage hits
    */
    public final long getPrestageHitSecs() {
        return this.lPrestageHits;
    }

    /** method to return the accumulated total of the number of disk sectors read for dirty write hits
    *
    *  @return  the number of disk sectors read for dirty write hits
    */
    public final long getDirtyWriteHitSecs() {
        return this.lDirtyWriteHits;
    }

    /** Method to set the new accumulated total of the number of disk sectors read from data reads
    *
    *  @param  lNewCount long containing new number of disk sectors read from data reads
    */
    public synchronized void setReadSecs( long lNewCount ) {
        this.lReadSectors = lNewCount;
    }

    /** Method to set the new accumulated total of the number of disk sectors read from data writes
    *
    *  @param  lNewCount long containing new number of disk sectors read from data writes
    */
    public synchronized void setWriteSecs( long lNewCount ) {
        this.lWriteSectors = lNewCount;
    }

    /** Method to set the new accumulated total of the number of disk sectors read for fast writes
    *
    *  @param  lNewCount long containing new number of disk sectors read for fast writes
    */
    public synchronized void setFastWriteSecs( long lNewCount ) {
        this.lFastWrites = lNewCount;
    }

    /** Method to set the new accumulated total of the number of disk sectors read for write thru
    *
    *  @param  lNewCount long containing new number of disk sectors read for write thru
    */
    public synchronized void setWriteThroughSecs( long lNewCount ) {
        this.lWriteThruWrites = lNewCount;
    }

    /** Method to set the new accumulated total of the number of disk sectors read for flush thru
    *
    *  @param  lNewCount long containing new number of disk sectors read for flush thru
    */
    public synchronized void setFlushThroughSecs( long lNewCount ) {
        this.lFlushThruWrites = lNewCount;
    }

    /** Method to set  the new accumulated total of the number of disk sectors read with cache overflow
    *
    *  @param  lNewCount long containing new number of disk sectors read with cache overflow
    */
    public synchronized void setCacheOverflowSecs( long lNewCount ) {
        this.lOverflowWrites = lNewCount;
    }

    /** Method to set  the new accumulated total of the number of disk sectors read for prestage
    *
    *  @param  lNewCount long containing new number of disk sectors read for prestage
    */
    public synchronized void setPrestageSecs( long lNewCount ) {
        this.lPrestageSectors = lNewCount;
    }

    /** Method to set  the new accumulated total of the number of disk sectors read for destage
    *
    *  @param  lNewCount long containing new number of disk sectors read for destage
    */
    public synchronized void setDestageSecs( long lNewCount ) {
        this.lDestageSectors = lNewCount;
    }

    /** Method to set  the new accumulated total of the number of disk sectors read for read cache hit
    *
    *  @param  lNewCount long containing new number of disk sectors read for read cache hit
    */
    public synchronized void setReadHitSecs( long lNewCount ) {
        this.lReadHitSectors = lNewCount;
    }

    /** Method to set  the new accumulated total of the number of disk sectors read for prestage hit
    *
    *  @param  lNewCount long containing new number of disk sectors read for prestage hit
    */
    public synchronized void setPrestageHitSecs( long lNewCount ) {
        this.lPrestageHits = lNewCount;
    }

    /** Method to set  the new accumulated total of the number of disk sectors read for dirty write hit
    *
    *  @param  lNewCount long containing new number of disk sectors read for dirty write hit
    */
    public synchronized void setDirtyWriteHitSecs( long lNewCount ) {
        this.lDirtyWriteHits = lNewCount;
    }

    /** method to determine if the object is empty
    *
    *  @return true if all stats are empty (zero or less) or false
    */
    public boolean isEmpty() {
        // A value of -1 (not collected) and 0 both count as empty, so an object holding only
        // defaults and zero counts reports empty; the superclass must also be empty.
        return ( this.lReadSectors <= 0 && this.lWriteSectors <= 0 && this.lFastWrites <= 0 && this.lWriteThruWrites <= 0
                && this.lFlushThruWrites <= 0 && this.lOverflowWrites <= 0 && this.lPrestageSectors <= 0 && this.lDestageSectors <= 0
                && this.lReadHitSectors <= 0 && this.lPrestageHits <= 0 && this.lDirtyWriteHits <= 0
                && super.isEmpty()  );
    }
    /* end isEmpty */

    /** method to summarize some of the data from perstats for an SVC Node
    *
    */
    public synchronized boolean summarizeStats( PdPerfStatsData pd ) {

        // Node, port, vdisk-aggregate and core mdisk samples carry none of the sector counters, so
        // only the superclass totals change and its result is returned unchanged.
        if( pd instanceof PdSmpNodeStats || pd instanceof PdSmpSvcPortStats
        || pd instanceof PdAggVdiskStats || pd instanceof PdSvcCoreMdiskStats ) {
            return( super.summarizeStats( pd ) );
        } else if( pd instanceof PdSmpVdiskStats ) {
            // The superclass result is discarded here; the return value reflects only whether the
            // vdisk sample had any sector data, via its isEmpty.
            super.summarizeStats( pd );
            return( this.summarizeSvcNode( (PdSmpVdiskStats)pd ) );
        } else {
            // Any other type is cast to PdAggNodeStats, so passing an unrelated PdPerfStatsData
            // subclass throws ClassCastException after no fields have changed.
            super.summarizeStats( (PdAggNodeStats)pd );
            return( this.summarizeSvcNode( (PdAggNodeStats)pd ) );
        }

    }
    /* end summarizeStats */

    /** method to summarize some of the data from PdSmpVdiskStats for an SVC Node
    *
    */
    private synchronized boolean summarizeSvcNode( PdSmpVdiskStats psvs ) {
        // sumField combines the running total with the sample value; since every counter starts at
        // -1, it is relied on to treat a negative side as "no data" rather than adding it in.
        this.lReadSectors = sumField( this.lReadSectors, psvs.getReadSecs() );
        this.lWriteSectors = sumField( this.lWriteSectors, psvs.getWriteSecs() );
        this.lFastWrites = sumField( this.lFastWrites, psvs.getFastWriteSecs() );
        this.lWriteThruWrites = sumField( this.lWriteThruWrites, psvs.getWriteThroughSecs() );
        this.lFlushThruWrites = sumField( this.lFlushThruWrites, psvs.getFlushThroughSecs() );
        this.lOverflowWrites = sumField( this.lOverflowWrites, psvs.getCacheOverflowSecs() );
        this.lPrestageSectors = sumField( this.lPrestageSectors, psvs.getPrestageSecs() );
        this.lDestageSectors = sumField( this.lDestageSectors, psvs.getDestageSecs() );
        this.lReadHitSectors = sumField( this.lReadHitSectors, psvs.getReadHitSecs() );
        this.lPrestageHits = sumField( this.lPrestageHits, psvs.getPrestageHitSecs() );
        this.lDirtyWriteHits = sumField( this.lDirtyWriteHits, psvs.getDirtyWriteHitSecs() );

        // The result reports whether the merged sample carried data, not whether this object
        // changed, so an empty sample still has its fields passed through sumField.
        return( !psvs.isEmpty() );
    }
    /* end summarizeSvcNode( PdSmpVdiskStats ) */

    /** method to summarize some of the data from PdAggNodeStats for an SVC Node
    *
    */
    private synchronized boolean summarizeSvcNode( PdAggNodeStats pans ) {
        // Fields of the other node object are read directly without taking its lock; only this
        // object is locked by the synchronized method.
        this.lReadSectors = sumField( this.lReadSectors, pans.lReadSectors );
        this.lWriteSectors = sumField( this.lWriteSectors, pans.lWriteSectors );
        this.lFastWrites = sumField( this.lFastWrites, pans.lFastWrites );
        this.lWriteThruWrites = sumField( this.lWriteThruWrites, pans.lWriteThruWrites );
        this.lFlushThruWrites = sumField( this.lFlushThruWrites, pans.lFlushThruWrites );
        this.lOverflowWrites = sumField( this.lOverflowWrites, pans.lOverflowWrites );
        this.lPrestageSectors = sumField( this.lPrestageSectors, pans.lPrestageSectors );
        this.lDestageSectors = sumField( this.lDestageSectors, pans.lDestageSectors );
        this.lReadHitSectors = sumField( this.lReadHitSectors, pans.lReadHitSectors );
        this.lPrestageHits = sumField( this.lPrestageHits, pans.lPrestageHits );
        this.lDirtyWriteHits = sumField( this.lDirtyWriteHits, pans.lDirtyWriteHits );

        // Uses the full isEmpty of the other node, so a node with only superclass data still
        // counts as non-empty here.
        return( !pans.isEmpty() );
    }
    /* end summarizeSvcNode( PdAggNodeStats ) */

    /** method to compare two instances of PdAggNodeStats objects and determine if the
    *   values of the member variables are the same.
    *
    * @param  pdObj object or PerfStatsData type
    * @return true if both objects contain the same values, or false
    */
    public boolean isIdentical( Object pdObj ) {
        // The instanceof test runs first so the casts below never fail; any other type, including
        // null, yields false.
        return( pdObj instanceof PdAggNodeStats
                && super.isIdentical( pdObj )
                && this.lReadSectors == ((PdAggNodeStats)pdObj).lReadSectors
                && this.lWriteSectors == ((PdAggNodeStats)pdObj).lWriteSectors
                && this.lFastWrites == ((PdAggNodeStats)pdObj).lFastWrites
                && this.lWriteThruWrites == ((PdAggNodeStats)pdObj).lWriteThruWrites
                && this.lFlushThruWrites == ((PdAggNodeStats)pdObj).lFlushThruWrites
                && this.lOverflowWrites == ((PdAggNodeStats)pdObj).lOverflowWrites
                && this.lPrestageSectors == ((PdAggNodeStats)pdObj).lPrestageSectors
                && this.lDestageSectors == ((PdAggNodeStats)pdObj).lDestageSectors
                && this.lReadHitSectors == ((PdAggNodeStats)pdObj).lReadHitSectors
                && this.lPrestageHits == ((PdAggNodeStats)pdObj).lPrestageHits
                && this.lDirtyWriteHits == ((PdAggNodeStats)pdObj).lDirtyWriteHits
        );
    }
    /* end isIdentical */

    /** Method to return a string representation of the contents of this object
    *
    *  @return String containing a string representation of the contents of this object
    */

    public String toString() {
        // Raw field values are printed, so uncollected counters show as -1 in the output.
        return( super.toString() + " (" + "RSEC=" + this.lReadSectors + ", WSEC=" + this.lWriteSectors + ", FASTSEC=" + this.lFastWrites
                + ", THRUSEC=" + this.lWriteThruWrites + ", FLSHSEC=" + this.lFlushThruWrites + ", OFLWSEC=" + this.lOverflowWrites
                + ", PRESTGSEC=" + this.lPrestageSectors + ", DESTGSEC=" + this.lDestageSectors + ", RHITSEC=" + this.lReadHitSectors
                + ", PHITSEC=" + this.lPrestageHits + ", WHITSEC=" + this.lDirtyWriteHits + ")" );
    }
    /* end toString() */
}
/* end class PdAggNodeStats */
