package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * This is the abstract base class for vdisk  
 * statistics containers.
 * 
 * @see PdPerfStatsData
 */
public abstract class PdSvcCoreVdiskStats extends PdSvcCoreStats { 
	// "The Serial Version UID"
	final static long serialVersionUID = 1750160472464768649L;

	// VDisk-specific metrics
	private int  iPeakReadTime, iPeakWriteTime;
	/**
	 * The Global Mirror write I/O, overlap and time values are cumulative counters.
	 * computeSvcCoreVDiskDelta turns them into per-interval values with delta64.
	 */
	private long lGmWriteIos, lGmWriteOlaps, lGmWriteTime;
	/**
	 * The two cache sizes are read as they are when deltas are computed. All the other fields here
	 * are cumulative and are differenced.
	 */
	private long lReadCacheSz, lWriteCacheSz, lReadTracks, lWriteTracks, 
			lFastWrites, lWriteThruWrites, lFlushThruWrites, lOverflowWrites, 
			lPrestageTracks, lDestageTracks, lReadHitTracks, 
			lPrestageHits, lDirtyWriteHits, lHostTime;
	
	/**
	 * Create an empty instance of the SvcCoreVdiskStats object.
	 */
	public PdSvcCoreVdiskStats () {
		super ();

		// Default fields to the "no data" state (-1). 
		this.iPeakWriteTime = this.iPeakReadTime = -1;
		this.lHostTime = this.lDirtyWriteHits = this.lPrestageHits = this.lReadHitTracks = 
				this.lDestageTracks = this.lPrestageTracks = this.lOverflowWrites = 
				this.lFlushThruWrites = this.lWriteThruWrites = 
				this.lFastWrites = this.lWriteTracks = this.lReadTracks =
				this.lWriteCacheSz = this.lReadCacheSz = this.lGmWriteTime =
				this.lGmWriteOlaps = this.lGmWriteIos = -1L;		
	}

	/**
	 * Creates an instance of the SvcCoreVdiskStats object, with an 
	 * attached component descriptor. 
	 * 
	 * @param ptsTime Timestamp object
	 * @param iIntervalLen Interval duration for the sample  
	 * @param cidComp Component for which metrics apply
	 * @param lRIO Read I/O count
	 * @param lWIO Write I/O count
     * @param lRKB Read data
     * @param lWKB Write data
     * @param lRTM Read time
     * @param lWTM Write time
     * @param iRPEAK READ peak response time
     * @param iWPEAK WRITE peak response time
     * @param lGMIO  Global mirror write I/O operations
     * @param lGMOLAP Global mirror overlaps
     * @param lGMTM  Global mirror response times
     * @param lRSZ  Read cache size
     * @param lWSZ  Write cache size
     * @param lRTRK  Read tracks
     * @param lWTRK  Write tracks
     * @param lFAST  Fast write tracks
     * @param lTHRU  Write through tracks
     * @param lFLSH  Flush through tracks
     * @param lOFLW  Cache overflow tracks
     * @param lPRESTG  Prestage tracks
     * @param lDESTG  Destage tracks
     * @param lRHIT Read hit tracks
     * @param lPHIT Prestage hit tracks
     * @param lWHIT Dirty write hit tracks
	 * @param lHTIME Host Attribute Times
	 */
	public PdSvcCoreVdiskStats (
			PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp, long lRIO, long lWIO,
			long lRKB, long lWKB, long lRTM, long lWTM, int iRPEAK, int iWPEAK, 
			long lGMIO, long lGMOLAP, long lGMTM, long lRSZ, long lWSZ,
		    long lRTRK, long lWTRK, long lFAST, long lTHRU, long lFLSH, long lOFLW, 
		    long lPRESTG, long lDESTG, long lRHIT, long lPHIT, long lWHIT, 
		    long lHTIME) {
		// The base constructor takes the shared I/O counts and times. Each vdisk field is then set
		// through its setter, in the same order as the parameter list.
		super (ptsTime, iIntervalLen, cidComp, lRIO, lWIO, lRKB, lWKB, lRTM, lWTM);
		setPeakReadTime (iRPEAK);
		setPeakWriteTime (iWPEAK);
		setGmWriteIos (lGMIO);
		setGmOlapIos (lGMOLAP);
		setGmWriteTime (lGMTM);
	    setReadCacheSz (lRSZ);
	    setWriteCacheSz (lWSZ);
	    setReadTracks (lRTRK);
	    setWriteTracks (lWTRK);
	    setFastWriteTracks (lFAST);
	    setWriteThroughTracks (lTHRU);
	    setFlushThroughTracks (lFLSH);
	    setCacheOverflowTracks (lOFLW);
	    setPrestageTracks (lPRESTG);
	    setDestageTracks (lDESTG);
	    setReadHitTracks (lRHIT);
	    setPrestageHitTracks (lPHIT);
	    setDirtyWriteHitTracks (lWHIT);
	    setHostAttribTime (lHTIME);		
	}	
	
	/**
	 * Copy constructor to clone the SvcCoreVdiskStats object.  
	 * 
	 * @param pd SvcCoreVdiskStats object to clone.
	 */
	public PdSvcCoreVdiskStats (PdSvcCoreVdiskStats pd) {
		// Every vdisk field is copied directly as a primitive, so the copy shares no state with
		// the source.
		super (pd);
		this.iPeakReadTime = pd.iPeakReadTime;
		this.iPeakWriteTime = pd.iPeakWriteTime;
		this.lGmWriteIos = pd.lGmWriteIos;
		this.lGmWriteOlaps = pd.lGmWriteOlaps;
		this.lGmWriteTime = pd.lGmWriteTime;
		this.lReadCacheSz = pd.lReadCacheSz;
		this.lWriteCacheSz = pd.lWriteCacheSz;
		this.lReadTracks = pd.lReadTracks;
		this.lWriteTracks = pd.lWriteTracks;
		this.lFastWrites = pd.lFastWrites;
		this.lWriteThruWrites = pd.lWriteThruWrites;
		this.lFlushThruWrites = pd.lFlushThruWrites;
		this.lOverflowWrites = pd.lOverflowWrites;
		this.lPrestageTracks = pd.lPrestageTracks;
		this.lDestageTracks = pd.lDestageTracks;
		this.lReadHitTracks = pd.lReadHitTracks;
		this.lPrestageHits = pd.lPrestageHits;
		this.lDirtyWriteHits = pd.lDirtyWriteHits;
		this.lHostTime = pd.lHostTime;
	}

	/**
	 * The getters are final and unsynchronized, while the setters are synchronized. A read may
	 * therefore overlap a summarize or delta step running on another thread.
	 */
	public final int getPeakReadTime () {
		return this.iPeakReadTime;
	}
	
	public final int getPeakWriteTime () {
		return this.iPeakWriteTime;
	}
	
	public final long getGmWriteIos () {
		return this.lGmWriteIos;		
	}

	public final long getGmOlapIos () {
		return this.lGmWriteOlaps;		
	}

	public final long getGmWriteTime () {
		return this.lGmWriteTime;
	}
	
	public final long getReadCacheSz () {
		return this.lReadCacheSz;
	}
	
	public final long getWriteCacheSz () {
		return this.lWriteCacheSz;		
	}

	public final long getReadTracks () {
		return this.lReadTracks;		
	}

	public final long getWriteTracks () {
		return this.lWriteTracks;
	}
	
	public final long getFastWriteTracks () {
		return this.lFastWrites;
	}
	
	public final long getWriteThroughTracks () {
		return this.lWriteThruWrites;		
	}

	public final long getFlushThroughTracks () {
		return this.lFlushThruWrites;		
	}

	public final long getCacheOverflowTracks () {
		return this.lOverflowWrites;		
	}

	public final long getPrestageTracks () {
		return this.lPrestageTracks;
	}
	
	public final long getDestageTracks () {
		return this.lDestageTracks;
	}

	public final long getReadHitTracks () {
		return this.lReadHitTracks;		
	}
	
	public final long getPrestageHitTracks () {
		return this.lPrestageHits;		
	}

	public final long getDirtyWriteHitTracks () {
		return this.lDirtyWriteHits;		
	}
	
	/**
	 * Accessor method for host attribution time.  
	 * @return time spent servicing hosts.
	 */
	public final long getHostAttribTime () {
		return this.lHostTime;
	}
	
	/**
	 * Setter method for the READ peak response time 
	 * field
	 * 
	 * @param iNewTime New READ peak response time 
	 * field
	 */
	public synchronized void setPeakReadTime (int iNewTime) {
		this.iPeakReadTime = iNewTime;
	}
	
	/**
	 * Setter method for the WRITE peak response time 
	 * field
	 * 
	 * @param iNewTime New WRITE peak response time 
	 * field
	 */
	public synchronized void setPeakWriteTime (int iNewTime) {
		this.iPeakWriteTime = iNewTime;
	}
	
	/**
	 * Setter method for the Global Mirror Write I/O
	 * field
	 * 
	 * @param lNewCount New Global Mirror Write I/O
	 * field
	 */
	public synchronized void setGmWriteIos (long lNewCount) {
		this.lGmWriteIos = lNewCount;
	}	

	/**
	 * Setter method for the Global Mirror Overlap I/O
	 * field
	 * 
	 * @param lNewCount New Global Mirror Overlap I/O
	 * field
	 */
	public synchronized void setGmOlapIos (long lNewCount) {
		this.lGmWriteOlaps = lNewCount;
	}	

	/**
	 * Setter method for the Global Mirror Write Response Time
	 * field
	 * 
	 * @param lNewCount New Global Mirror Write Response Time
	 * field
	 */
	public synchronized void setGmWriteTime (long lNewCount) {
		this.lGmWriteTime = lNewCount;
	}	

	/**
	 * Setter method for the read cache size
	 * field
	 * 
	 * @param lNewSize New read cache size
	 * field
	 */
	public synchronized void setReadCacheSz (long lNewSize) {
		this.lReadCacheSz = lNewSize;
	}
	
	/**
	 * Setter method for the write cache size
	 * field
	 * 
	 * @param lNewSize New write cache size
	 * field
	 */
	public synchronized void setWriteCacheSz (long lNewSize) {
		this.lWriteCacheSz = lNewSize;
	}	

	/**
	 * Setter method for the read tracks
	 * field
	 * 
	 * @param lNewCount New read tracks
	 * field
	 */
	public synchronized void setReadTracks (long lNewCount) {
		this.lReadTracks = lNewCount;
	}

	/**
	 * Setter method for the write tracks
	 * field
	 * 
	 * @param lNewCount New write tracks
	 * field
	 */
	public synchronized void setWriteTracks (long lNewCount) {
		this.lWriteTracks = lNewCount;
	}
	
	/**
	 * Setter method for the fast write tracks
	 * field
	 * 
	 * @param lNewCount New fast write tracks
	 * field
	 */
	public synchronized void setFastWriteTracks (long lNewCount) {
		this.lFastWrites = lNewCount;
	}
	
	/**
	 * Setter method for the write through tracks
	 * field
	 * 
	 * @param lNewCount New write through tracks
	 * field
	 */
	public synchronized void setWriteThroughTracks (long lNewCount) {
		this.lWriteThruWrites = lNewCount;
	}

	/**
	 * Setter method for the flush through tracks
	 * field
	 * 
	 * @param lNewCount New flush through tracks
	 * field
	 */
	public synchronized void setFlushThroughTracks (long lNewCount) {
		this.lFlushThruWrites = lNewCount;
	}
	
	/**
	 * Setter method for the cache overflow tracks
	 * field
	 * 
	 * @param lNewCount New cache overflow tracks
	 * field
	 */
	public synchronized void setCacheOverflowTracks (long lNewCount) {
		this.lOverflowWrites = lNewCount;
	}	

	/**
	 * Setter method for the prestage tracks
	 * field
	 * 
	 * @param lNewCount New prestage tracks
	 * field
	 */
	public synchronized void setPrestageTracks (long lNewCount) {
		this.lPrestageTracks = lNewCount;
	}	

	/**
	 * Setter method for the destage tracks
	 * field
	 * 
	 * @param lNewCount New destage tracks
	 * field
	 */
	public synchronized void setDestageTracks (long lNewCount) {
		this.lDestageTracks = lNewCount;
	}
	
	/**
	 * Setter method for the read hit tracks
	 * field
	 * 
	 * @param lNewCount New read hit tracks
	 * field
	 */
	public synchronized void setReadHitTracks (long lNewCount) {
		this.lReadHitTracks = lNewCount;
	}

	/**
	 * Setter method for the prestage hit tracks
	 * field
	 * 
	 * @param lNewCount New prestage hit tracks
	 * field
	 */
	public synchronized void setPrestageHitTracks (long lNewCount) {
		this.lPrestageHits = lNewCount;
	}
	
	/**
	 * Setter method for the dirty write hit tracks
	 * field
	 * 
	 * @param lNewCount New dirty write hit tracks
	 * field
	 */
	public synchronized void setDirtyWriteHitTracks (long lNewCount) {
		this.lDirtyWriteHits = lNewCount;
	}
	
	/**
	 * Setter for the time spent servicing host requests
	 * @param lNewTime New value
	 */
	public synchronized void setHostAttribTime (long lNewTime) {
		this.lHostTime = lNewTime;
	}
	
	/**
	 * Check to see if this is an "empty" object or not.  A SvcCoreVdiskStats object 
	 * is "empty" if all VDisk metrics are zero or negative and 
	 * the SvcCoreStats indicator for "empty" is also TRUE.
	 */
	@Override
	public boolean isEmpty () {
		// Zero and the -1 "no data" marker both count as empty here. An object counts as empty
		// only if every vdisk field is at most zero and the base object is empty too.
		boolean bRet = 
				this.iPeakReadTime <= 0 && this.iPeakWriteTime <= 0 && 
				this.lGmWriteIos <= 0 && this.lGmWriteOlaps <= 0 && this.lGmWriteTime <= 0 && 
				this.lReadCacheSz <= 0 && this.lWriteCacheSz <= 0 &&
				this.lReadTracks <= 0 && this.lWriteTracks <= 0 &&
				this.lFastWrites <= 0 && this.lWriteThruWrites <= 0 && this.lFlushThruWrites <= 0 && 
				this.lOverflowWrites <= 0 && this.lPrestageTracks <= 0 && this.lDestageTracks <= 0 &&
				this.lReadHitTracks <= 0 && this.lPrestageHits <= 0 && this.lDirtyWriteHits <= 0 &&
				this.lHostTime <= 0 && super.isEmpty ();
		return bRet;
	}

	/**
	 * Check to see if this SvcCoreVdiskStats object is valid 
	 * against the supplied reference object.  For validation, 
	 * every field must be less than the same field on the supplied 
	 * reference, unless the reference field is unset (-1). 
	 * 
	 * @param pdRef Reference SvcCoreVdiskStats object
	 */
	@Override
	public boolean isValid (PdPerfStatsData pdRef) {
		// The reference must be a PdSvcCoreVdiskStats; any other type fails this cast with a
		// ClassCastException. Each field must be strictly lower than the reference field, so two
		// equal values count as invalid. A reference field of -1 means it has no data and skips
		// that one check.
		PdSvcCoreVdiskStats pvs = (PdSvcCoreVdiskStats)pdRef;
		boolean bRet = super.isValid (pvs) && 
				( 
				  (pvs.iPeakReadTime == -1) || 
				  (pvs.iPeakReadTime > this.iPeakReadTime) 
				) &&
				(
				  (pvs.iPeakWriteTime == -1) || 
				  (pvs.iPeakWriteTime > this.iPeakWriteTime)
				) &&
				(
				  (pvs.lGmWriteIos == -1L) || 
				  (pvs.lGmWriteIos > this.lGmWriteIos)
				) &&
				(
				  (pvs.lGmWriteOlaps == -1L) || 
				  (pvs.lGmWriteOlaps > this.lGmWriteOlaps)
				) &&
				(
				  (pvs.lGmWriteTime == -1L) || 
				  (pvs.lGmWriteTime > this.lGmWriteTime)
				) &&
				(
				  (pvs.lReadCacheSz == -1L) || 
				  (pvs.lReadCacheSz > this.lReadCacheSz)
				) &&
				(
				  (pvs.lWriteCacheSz == -1L) || 
				  (pvs.lWriteCacheSz > this.lWriteCacheSz)
				) &&
				(
				  (pvs.lReadTracks == -1L) || 
				  (pvs.lReadTracks > this.lReadTracks)
				) &&
				(
				  (pvs.lWriteTracks == -1L) || 
				  (pvs.lWriteTracks > this.lWriteTracks)
				) &&
				(
				  (pvs.lFastWrites == -1L) || 
				  (pvs.lFastWrites > this.lFastWrites)
				) &&
				(
				  (pvs.lWriteThruWrites == -1L) || 
				  (pvs.lWriteThruWrites > this.lWriteThruWrites)
				) &&
				(
				  (pvs.lFlushThruWrites == -1L) || 
				  (pvs.lFlushThruWrites > this.lFlushThruWrites)
				) &&
				(
				  (pvs.lOverflowWrites == -1L) || 
				  (pvs.lOverflowWrites > this.lOverflowWrites)
				) &&
				(
				  (pvs.lPrestageTracks == -1L) || 
				  (pvs.lPrestageTracks > this.lPrestageTracks)
				) &&
				(
				  (pvs.lDestageTracks == -1L) || 
				  (pvs.lDestageTracks > this.lDestageTracks)
				) &&
				(
				  (pvs.lReadHitTracks == -1L) || 
				  (pvs.lReadHitTracks > this.lReadHitTracks)
				) &&
				(
				  (pvs.lPrestageHits == -1L) || 
				  (pvs.lPrestageHits > this.lPrestageHits)
				) &&
				(
				  (pvs.lDirtyWriteHits == -1L) || 
				  (pvs.lDirtyWriteHits > this.lDirtyWriteHits)
				) &&
				(
				  (pvs.lHostTime == -1L) || 
				  (pvs.lHostTime > this.lHostTime)
				);
		return bRet;
	}
	
	/**
	 * Routine that implements the summarization of 
	 * another sample into this one.
	 * 
	 * @param pd Sample to summarize.
     * @return true if the summarized sample was not empty.
	 */
	@Override
	public synchronized boolean summarizeStats (PdPerfStatsData pd) {
		// Node, port and managed-disk samples carry no vdisk fields. They are converted to a basic
		// stats object and summarized only at the base level, so every vdisk-specific field of
		// this object keeps its value.
		if (pd instanceof PdSmpNodeStats || 
			pd instanceof PdSmpSvcPortStats ||
			pd instanceof PdSvcCoreMdiskStats) {
			// Convert to a BASIC version.. 
			PdPerfStatsData pdTmp = new PdPerfStatsData (pd);
			return super.summarizeStats (pdTmp);
		} else {
			// The return value of the base summarization is ignored here. The result reports only
			// whether the vdisk sample was non-empty, through summarizeSvcCoreVDisk.
			super.summarizeStats ((PdSvcCoreVdiskStats)pd);
			return this.summarizeSvcCoreVDisk ((PdSvcCoreVdiskStats)pd);
		}
	}

	/**
	 * Underlying method to summarize the content into this object.  
	 * 
	 * @param pcvs SAN Volume Controller CORE Component attributes
	 */
	private synchronized boolean summarizeSvcCoreVDisk (PdSvcCoreVdiskStats pcvs) {
		// Peaks combine by maximum, not by sum, because a peak over a longer span is the largest
		// of its parts. If one side is still -1, the other side's value wins whenever it is zero
		// or more.
		this.iPeakReadTime = java.lang.Math.max (this.iPeakReadTime, pcvs.iPeakReadTime);
		this.iPeakWriteTime = java.lang.Math.max (this.iPeakWriteTime, pcvs.iPeakWriteTime);
		// Every non-peak field, cache sizes included, is combined with sumField.
		this.lReadCacheSz = sumField (this.lReadCacheSz, pcvs.lReadCacheSz);
		this.lWriteCacheSz = sumField (this.lWriteCacheSz, pcvs.lWriteCacheSz);
		this.lGmWriteIos = sumField (this.lGmWriteIos, pcvs.lGmWriteIos);
		this.lGmWriteOlaps = sumField (this.lGmWriteOlaps, pcvs.lGmWriteOlaps);
		this.lGmWriteTime = sumField (this.lGmWriteTime, pcvs.lGmWriteTime);
		this.lReadTracks = sumField (this.lReadTracks, pcvs.lReadTracks);
		this.lWriteTracks = sumField (this.lWriteTracks, pcvs.lWriteTracks);
		this.lFastWrites = sumField (this.lFastWrites, pcvs.lFastWrites);
		this.lWriteThruWrites = sumField (this.lWriteThruWrites, pcvs.lWriteThruWrites);
		this.lFlushThruWrites = sumField (this.lFlushThruWrites, pcvs.lFlushThruWrites);
		this.lOverflowWrites = sumField (this.lOverflowWrites, pcvs.lOverflowWrites);
		this.lPrestageTracks = sumField (this.lPrestageTracks, pcvs.lPrestageTracks);
		this.lDestageTracks = sumField (this.lDestageTracks, pcvs.lDestageTracks);
		this.lReadHitTracks = sumField (this.lReadHitTracks, pcvs.lReadHitTracks);
		this.lPrestageHits = sumField (this.lPrestageHits, pcvs.lPrestageHits);
		this.lDirtyWriteHits = sumField (this.lDirtyWriteHits, pcvs.lDirtyWriteHits);
		this.lHostTime = sumField (this.lHostTime, pcvs.lHostTime);
		// A sample that is empty under isEmpty is still merged above. It only changes the reported
		// result.
		return !pcvs.isEmpty ();
	}
	
	/**
	 * Routine that performs delta computation between the 
	 * supplied sample and this object.
	 * 
	 * @param pdRaw Sample used for delta
	 * @param bSwap Boolean to indicate whether to swap, or not.
	 */
	@Override
	public synchronized void computeDelta (PdPerfStatsData pdRaw, boolean bSwap) {
		// The base delta runs only when the sample is a vdisk stats object. The cast below is
		// applied whatever the sample's type.
		if (pdRaw instanceof PdSvcCoreVdiskStats) {
			super.computeDelta (pdRaw, bSwap);
		}
		this.computeSvcCoreVDiskDelta ((PdSvcCoreVdiskStats)pdRaw, bSwap);
	}

	/**
	 * Helper routine that provides the core SVC Disk delta 
	 * calculation logic.
	 * 
	 * @param pcvs Sample used for delta
	 * @param bSwap Boolean to indicate whether to swap, or not.
	 */
	private synchronized void computeSvcCoreVDiskDelta (PdSvcCoreVdiskStats pcvs, boolean bSwap) {
		// Peak times and cache sizes are not differenced: the delta result takes them from the
		// supplied sample as they are. Only the cumulative counters and times below go through
		// delta64. For example, a read cache size of 4096 in the sample stays 4096 in the result.
		// A read track count going from 1000 to 1250 becomes 250.
		int iRPEAK = pcvs.iPeakReadTime;
		int iWPEAK = pcvs.iPeakWriteTime;
		long lRSZ = pcvs.lReadCacheSz;
		long lWSZ = pcvs.lWriteCacheSz;
		// All deltas are computed into locals before either object is written. The swap branch
		// overwrites this object's fields with the sample's raw values, so computing any delta
		// after that would subtract a value from itself.
		long lGMIO = delta64 (pcvs.lGmWriteIos, this.lGmWriteIos);
		long lGMOLAP = delta64 (pcvs.lGmWriteOlaps, this.lGmWriteOlaps);
		long lGMTM = delta64 (pcvs.lGmWriteTime, this.lGmWriteTime);
		long lRTRK = delta64 (pcvs.lReadTracks, this.lReadTracks);
		long lWTRK = delta64 (pcvs.lWriteTracks, this.lWriteTracks);
		long lFAST = delta64 (pcvs.lFastWrites, this.lFastWrites);
		long lTHRU = delta64 (pcvs.lWriteThruWrites, this.lWriteThruWrites);
		long lFLSH = delta64 (pcvs.lFlushThruWrites, this.lFlushThruWrites);
		long lOFLW = delta64 (pcvs.lOverflowWrites, this.lOverflowWrites);
		long lPRESTG = delta64 (pcvs.lPrestageTracks, this.lPrestageTracks);
		long lDESTG = delta64 (pcvs.lDestageTracks, this.lDestageTracks);
		long lRHIT = delta64 (pcvs.lReadHitTracks, this.lReadHitTracks);
		long lPHIT = delta64 (pcvs.lPrestageHits, this.lPrestageHits);
		long lWHIT = delta64 (pcvs.lDirtyWriteHits, this.lDirtyWriteHits);
		long lHTIME = delta64 (pcvs.lHostTime, this.lHostTime);
		
		// With bSwap, this object takes the supplied sample's raw values and the sample receives
		// the deltas. This object then holds the newest raw counters, ready to serve as the base
		// for the next sample. Without bSwap, the deltas land in this object and the sample is
		// left unchanged.
		if (bSwap) {
			this.iPeakReadTime = pcvs.iPeakReadTime;
			this.iPeakWriteTime = pcvs.iPeakWriteTime;
			this.lGmWriteIos = pcvs.lGmWriteIos;		
			this.lGmWriteOlaps = pcvs.lGmWriteOlaps;		
			this.lGmWriteTime = pcvs.lGmWriteTime;
			this.lReadCacheSz = pcvs.lReadCacheSz;
			this.lWriteCacheSz = pcvs.lWriteCacheSz;
			this.lReadTracks = pcvs.lReadTracks;
			this.lWriteTracks = pcvs.lWriteTracks;
			this.lFastWrites = pcvs.lFastWrites;
			this.lWriteThruWrites = pcvs.lWriteThruWrites;
			this.lFlushThruWrites = pcvs.lFlushThruWrites;
			this.lOverflowWrites = pcvs.lOverflowWrites;
			this.lPrestageTracks = pcvs.lPrestageTracks;
			this.lDestageTracks = pcvs.lDestageTracks;
			this.lReadHitTracks = pcvs.lReadHitTracks;
			this.lPrestageHits = pcvs.lPrestageHits;
			this.lDirtyWriteHits = pcvs.lDirtyWriteHits;
			this.lHostTime = pcvs.lHostTime;
			
			// The sample's own peak and cache-size fields are written back from locals read before
			// the swap. Because those values were never differenced, the sample ends up with the
			// same values it started with.
			pcvs.iPeakReadTime = iRPEAK;
			pcvs.iPeakWriteTime = iWPEAK;
			pcvs.lGmWriteIos = lGMIO;		
			pcvs.lGmWriteOlaps = lGMOLAP;
			pcvs.lGmWriteTime = lGMTM;	
			pcvs.lReadCacheSz = lRSZ;
			pcvs.lWriteCacheSz = lWSZ;
			pcvs.lReadTracks = lRTRK;
			pcvs.lWriteTracks = lWTRK;
			pcvs.lFastWrites = lFAST;
			pcvs.lWriteThruWrites = lTHRU;
			pcvs.lFlushThruWrites = lFLSH;
			pcvs.lOverflowWrites = lOFLW;
			pcvs.lPrestageTracks = lPRESTG;
			pcvs.lDestageTracks = lDESTG;
			pcvs.lReadHitTracks = lRHIT;
			pcvs.lPrestageHits = lPHIT;
			pcvs.lDirtyWriteHits = lWHIT;
			pcvs.lHostTime = lHTIME;
		} else {
			this.iPeakReadTime = iRPEAK;
			this.iPeakWriteTime = iWPEAK;
			this.lGmWriteIos = lGMIO;		
			this.lGmWriteOlaps = lGMOLAP;
			this.lGmWriteTime = lGMTM;	
			this.lReadCacheSz = lRSZ;
			this.lWriteCacheSz = lWSZ;
			this.lReadTracks = lRTRK;
			this.lWriteTracks = lWTRK;
			this.lFastWrites = lFAST;
			this.lWriteThruWrites = lTHRU;
			this.lFlushThruWrites = lFLSH;
			this.lOverflowWrites = lOFLW;
			this.lPrestageTracks = lPRESTG;
			this.lDestageTracks = lDESTG;
			this.lReadHitTracks = lRHIT;
			this.lPrestageHits = lPHIT;
			this.lDirtyWriteHits = lWHIT;
			this.lHostTime = lHTIME;
		}
	}

	/**
	 * Routine used for identical comparison for testing among 
	 * SvcCoreVdiskStats objects.
	 * 
	 * @param pdObj Test object
	 */
	@Override
	public boolean isIdentical (Object pdObj) {
		// The type check comes first, so the casts that follow cannot fail. Equality is exact on
		// every field, including any -1 markers.
		return pdObj instanceof PdSvcCoreVdiskStats && 
				super.isIdentical (pdObj) && 
				( this.iPeakReadTime == (((PdSvcCoreVdiskStats)pdObj).iPeakReadTime)) &&
				( this.iPeakWriteTime == (((PdSvcCoreVdiskStats)pdObj).iPeakWriteTime)) && 
				( this.lGmWriteIos == (((PdSvcCoreVdiskStats)pdObj).lGmWriteIos)) && 
				( this.lGmWriteOlaps == (((PdSvcCoreVdiskStats)pdObj).lGmWriteOlaps)) && 
				( this.lGmWriteTime == (((PdSvcCoreVdiskStats)pdObj).lGmWriteTime)) &&
				( this.lReadCacheSz == (((PdSvcCoreVdiskStats)pdObj).lReadCacheSz)) &&
				( this.lWriteCacheSz == (((PdSvcCoreVdiskStats)pdObj).lWriteCacheSz)) && 
				( this.lReadTracks == (((PdSvcCoreVdiskStats)pdObj).lReadTracks)) && 
				( this.lWriteTracks == (((PdSvcCoreVdiskStats)pdObj).lWriteTracks)) &&
				( this.lFastWrites == (((PdSvcCoreVdiskStats)pdObj).lFastWrites)) &&
				( this.lWriteThruWrites == (((PdSvcCoreVdiskStats)pdObj).lWriteThruWrites)) && 
				( this.lFlushThruWrites == (((PdSvcCoreVdiskStats)pdObj).lFlushThruWrites)) && 
				( this.lOverflowWrites == (((PdSvcCoreVdiskStats)pdObj).lOverflowWrites)) && 				
				( this.lPrestageTracks == (((PdSvcCoreVdiskStats)pdObj).lPrestageTracks)) && 
				( this.lDestageTracks == (((PdSvcCoreVdiskStats)pdObj).lDestageTracks)) &&
				( this.lReadHitTracks == (((PdSvcCoreVdiskStats)pdObj).lReadHitTracks)) &&
				( this.lPrestageHits == (((PdSvcCoreVdiskStats)pdObj).lPrestageHits)) && 
				( this.lDirtyWriteHits == (((PdSvcCoreVdiskStats)pdObj).lDirtyWriteHits)) &&
				( this.lHostTime == (((PdSvcCoreVdiskStats)pdObj).lHostTime));
	}

	/**
	 * The labels here must be kept in step with the parameter names of the full constructor when
	 * fields are added.
	 */
	@Override
	public String toString () {
		// The labels match the short parameter names of the full constructor. The vdisk fields are
		// appended after the base text inside one pair of parentheses.
		return super.toString () +
				" (RPEAK=" + this.iPeakReadTime + 
				", WPEAK=" + this.iPeakWriteTime + 
				", GMIO=" + this.lGmWriteIos + 
				", GMOLAP=" + this.lGmWriteOlaps + 
				", GMTM=" + this.lGmWriteTime + 
				", RSZ=" + this.lReadCacheSz + 
				", WSZ=" + this.lWriteCacheSz + 
				", RTRK=" + this.lReadTracks + 
				", WTRK=" + this.lWriteTracks + 
				", FAST=" + this.lFastWrites + 
				", THRU=" + this.lWriteThruWrites + 
				", FLSH=" + this.lFlushThruWrites + 
				", OFLW=" + this.lOverflowWrites + 
				", PRESTG=" + this.lPrestageTracks + 
				", DESTG=" + this.lDestageTracks + 
				", RHIT=" + this.lReadHitTracks + 
				", PHIT=" + this.lPrestageHits + 
				", WHIT=" + this.lDirtyWriteHits + 
				", HTIME=" + this.lHostTime +
				")";
	}
}
