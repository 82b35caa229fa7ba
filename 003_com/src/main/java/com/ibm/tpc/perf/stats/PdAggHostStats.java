package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * The class describes aggregated host server performance statistics.
 */
public class PdAggHostStats extends PdPerfStatsData
{
	private int iVol;
	private long lFRNIos;
	private long lFWNIos;
	private long lFRSIos;
	private long lFWSIos;
	private long lFRNHits;
	private long lFWNHits;
	private long lFRSHits;
	private long lFWSHits;
	private long lFRKb;
	private long lFWKb;
	private long lFRTime;
	private long lFWTime;
	private long lFD2CN;
	private long lFD2CS;
	private long lFC2D;
	private long lFDfwNIos;
	private long lFDfwSIos;
	private long lFDIos;
	private long lFRmr;
	private long lFRmrHits;
	private long lFQwp;
	private long lPprcIos;
	private long lHpfRdIos;
	private long lHpfWrIos;
	
	private boolean bFRKb;
	private boolean bFWKb;
	private boolean bFRTime;
	private boolean bFWTime;
	
	
	static final long serialVersionUID = 6992036557394246739L;
	
	/**
	 * Default constructor. Sets all performance statistics to -1.
	 */
	public PdAggHostStats() 
	{
		super();
		// Each constructor sets the summary level to 1.
		setSummLevel((short) 1);
		
		// Counters start at -1 here, while the interval constructor starts them at 0. isEmpty is
		// true only when every counter is 0, so an object built by this constructor is not empty.
		iVol = 0;
		lHpfWrIos = -1l;
		lHpfRdIos = -1l;
		lPprcIos = -1l;
		lFQwp = -1l;
		lFRmrHits = -1l;
		lFRmr = -1l;
		lFDIos = -1l;
		lFDfwSIos = -1l;
		lFDfwNIos = -1l;
		lFC2D = -1l;
		lFD2CS = -1l;
		lFD2CN = -1l;
		lFWTime = -1l;
		lFRTime = -1l;
		lFWKb = -1l;
		lFRKb = -1l;
		lFWSHits = -1l;
		lFRSHits = -1l;
		lFWNHits = -1l;
		lFRNHits = -1l;
		lFWSIos = -1l;
		lFRSIos = -1l;
		lFWNIos = -1l;
		lFRNIos = -1l;
		
		// The availability flags start as true in every constructor except the full one, which
		// takes them from its arguments.
		bFWTime = true;
		bFRTime = true;
		bFWKb = true;
		bFRKb = true;
	}
	
	public PdAggHostStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp)
	{
		super(ptsTime,iIntervalLen,cidComp);
		setSummLevel((short) 1);
		
		iVol=0;
		lHpfWrIos=0;
		lHpfRdIos=0;
		lPprcIos=0;
		lFQwp=0;
		lFRmrHits=0;
		lFRmr=0;
		lFDIos=0;
		lFDfwSIos=0;
		lFDfwNIos=0;
		lFC2D=0;
		lFD2CS=0;
		lFD2CN=0;
		lFWTime=0;
		lFRTime=0;
		lFWKb=0;
		lFRKb=0;
		lFWSHits=0;
		lFRSHits=0;
		lFWNHits=0;
		lFRNHits=0;
		lFWSIos=0;
		lFRSIos=0;
		lFWNIos=0;
		lFRNIos=0;
		
		bFWTime=true;
		bFRTime=true;
		bFWKb=true;
		bFRKb=true;
	}
	
	public PdAggHostStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp,
			int iVOL, 
			long lFRNIO, long lFWNIO, long lFRSIO, long lFWSIO,
			long lFRNHIT, long lFWNHIT, long lFRSHIT, long lFWSHIT,
			long lFRKB, long lFWKB, long lFRTIME, long lFWTIME,
			long lFD2CN, long lFD2CS, long lFC2D,
			long lFDNIO, long lFDSIO, long lFDIO, 
			long lFRMR, long lFRMRHIT, long lFQWP,
			long lPPRCIO,long lHpfRIO,long lHpfWIO,
			boolean bFRKB, boolean bFWKB, boolean bFRTIME, boolean bFWTIME  )
	{
		super(ptsTime,iIntervalLen,cidComp);
		setSummLevel((short) 1);
		
		iVol = iVOL;
		lFRNIos = lFRNIO;
		lFWNIos = lFWNIO;
		lFRSIos = lFRSIO;
		lFWSIos = lFWSIO;
		lFRNHits = lFRNHIT;
		lFWNHits = lFWNHIT;
		lFRSHits = lFRSHIT;
		lFWSHits = lFWSHIT;		
		this.lFD2CN = lFD2CN;
		this.lFD2CS = lFD2CS;
		this.lFC2D = lFC2D;
		lFDfwNIos = lFDNIO;
		lFDfwSIos = lFDSIO;
		lFDIos = lFDIO;
		lFRmr = lFRMR;
		lFRmrHits = lFRMRHIT;
		lFQwp = lFQWP;
		lPprcIos = lPPRCIO;
		lHpfRdIos = lHpfRIO;
		lHpfWrIos = lHpfWIO;

		// These setters round into stored units and set their availability flags to true. The flag
		// assignments below run afterwards, so the caller's flag arguments are the values that
		// remain.
		setFReadKb( lFRKB );
		setFWriteKb( lFWKB );
		setFReadTime( lFRTIME );
		setFWriteTime( lFWTIME );
		
		bFRKb = bFRKB;
		bFWKb = bFWKB;
		bFRTime = bFRTIME;
		bFWTime = bFWTIME;
	}
	
	public PdAggHostStats(PdAggHostStats pd)
	{
		super(pd);
		setSummLevel((short) 1);
		
		iVol = pd.iVol;
		lFRNIos = pd.lFRNIos;
		lFWNIos = pd.lFWNIos;
		lFRSIos = pd.lFRSIos;
		lFWSIos = pd.lFWSIos;
		lFRNHits = pd.lFRNHits;
		lFWNHits = pd.lFWNHits;
		lFRSHits = pd.lFRSHits;
		lFWSHits = pd.lFWSHits;
		// The raw stored units are copied as they are, so no second rounding happens here.
		lFRKb = pd.lFRKb;
		lFWKb = pd.lFWKb;
		lFRTime = pd.lFRTime;
		lFWTime = pd.lFWTime;
		lFD2CN = pd.lFD2CN;
		lFD2CS = pd.lFD2CS;
		lFC2D = pd.lFC2D;
		lFDfwNIos = pd.lFDfwNIos;
		lFDfwSIos = pd.lFDfwSIos;
		lFDIos = pd.lFDIos;
		lFRmr = pd.lFRmr;
		lFRmrHits = pd.lFRmrHits;
		lFQwp = pd.lFQwp;
		bFRKb = pd.bFRKb;
		bFWKb = pd.bFWKb;
		bFRTime = pd.bFRTime;
		bFWTime = pd.bFWTime;
		lPprcIos = pd.lPprcIos;
		lHpfRdIos = pd.lHpfRdIos;
		lHpfWrIos = pd.lHpfWrIos;
	}
	
	/**
	 * Return the number of volumes that included in the aggregation
	 * \return Number of volumes included in the aggregation
	 */
	public final int getVols()
	{
		// For aggregates built by summarizeVolAgg, this is the sum of the merged sample counts.
		return iVol;
	}
	
	/**
	 * Returns the number of read requests received by the front-end host adapter that were non-sequential
	 * \return Number of non-sequential FE read requests
	***/
	public final long getFReadNIos()
	{
		return lFRNIos;
	}
	/**
	 * Returns the number of write requests received by the front-end host adapter that were non-sequential
	 * \return Number of non-sequential FE write requests
	***/
	public final long getFWriteNIos()
	{
		return lFWNIos;
	}
	/**
	 * Returns the number of read requests received by the front-end host adapter that were sequential
	 * \return Number of sequential FE read requests
	***/
	public final long getFReadSIos()
	{
		return lFRSIos;
	}
	/**
	 * Returns the number of write requests received by the front-end host adapter that were sequential
	 * \return Number of sequential FE write requests
	***/
	public final long getFWriteSIos()
	{
		return lFWSIos;
	}
	/**
	 * Returns the number of non-sequential front-end read requests that resulted in cache hits
	 * \return Number of read requests that were cache hits
	***/
	public final long getFReadNHits()
	{
		return lFRNHits;
	}
	/**
	 * Returns the number of non-sequential front-end write requests that resulted in cache hits
	 * \return Number of write requests that were cache hits
	***/
	public final long getFWriteNHits()
	{
		return lFWNHits;
	}
	/**
	 * Returns the number of sequential front-end read requests that resulted in cache hits
	 * \return Number of read requests that were cache hits
	***/
	public final long getFReadSHits()
	{
		return lFRSHits;
	}
	/**
	 * Returns the number of sequential front-end write requests that resulted in cache hits
	 * \return Number of write requests that were cache hits
	***/
	public final long getFWriteSHits()
	{
		return lFWSHits;
	}
	/**
	 * Returns the total front-end read KB (in KB)
	 * \return Front-end read KB
	***/
	public final long getFReadKb()
	{
		// The field holds 128 KB units, so the result is always a multiple of 128.
		return 128L * lFRKb;
	}
	/**
	 * Returns the total front-end write KB (in KB)
	 * \return Front-end write KB
	***/
	public final long getFWriteKb()
	{
		return 128L * lFWKb;
	}
	/**
	 * Returns the total front-end read time
	 * \return Front-end read time
	***/
	public final long getFReadTime()
	{
		// The field holds units of 16, so the result is always a multiple of 16.
		return 16L * lFRTime;
	}
	/**
	 * Returns the total front-end write time
	 * \return Front-end write time.
	***/
	public final long getFWriteTime()
	{
		return 16L * lFWTime;
	}
	/**
	 * Returns the number of non-sequential read requests received by the front-end host adapter with
	 * synchronous (cache-memory) disconnect state time
	 * \return Front-end non-sequential, disconnected time
	***/
	public final long getFD2CN()
	{
		return lFD2CN;
	}
	/**
	 * Returns the number of sequential read requests received by the front-end host adapter with
	 * synchronous (cache-memory) disconnect state time
	 * \return Front-end sequential, disconnected time
	***/
	public final long getFD2CS()
	{
		return lFD2CS;
	}
	/**
	 * Returns the number of read requests received by the front-end host adapter with synchronous
	 * (cache-memory) active state
	 * \return Front-end active state (device-to-cache)
	***/
	public final long getFC2D()
	{
		return lFC2D;
	}
	/**
	 * Returns the number of write requests received by the front-end host adapter with
	 * non-sequential 'fast-write' disconnect state
	 * \return Front-end non-sequential 'fast-write' disconnect state
	***/
	public final long getFDfwNIos()
	{
		return lFDfwNIos;
	}
	/**
	 * Returns the number of write requests received by the front-end host adapter with
	 * sequential 'fast-write' disconnect state
	 * \return Front-end sequential 'fast-write' disconnect state
	***/
	public final long getFDfwSIos()
	{
		return lFDfwSIos;
	}
	/**
	 * Returns the number of write requests received by the front-end host adapter with
	 * synchronous ('fast-write') disconnect state
	 * \return Front-end synchronous ('fast-write') disconnect state
	***/
	public final long getFDelayIos()
	{
		return lFDIos;
	}
	/**
	 * Returns the total number of read request for record modification
	 * \return Front-end read requests for record modification
	***/
	public final long getFRmr()
	{
		return lFRmr;
	}
	/**
	 * Returns the total number of read requests for record modification that resulted in
	 * cache hits
	 * \return Front-end read requests for record modification cache hits
	***/
	public final long getFRmrHits()
	{
		return lFRmrHits;
	}
	/**
	 * Returns the total number of requests that resulted in quick promotes
	 * \return Front-end requests resulting in quick promotes
	***/
	public final long getFQwp()
	{
		return lFQwp;
	}
	/**
	 * Returns the number of write requests received by the front-end host adapter that resulted in PPRC
	 * \return Number of PPRC write requests
	***/
	public final long getPprcIos()
	{
		return lPprcIos;
	}
    /**
     * HPF read IO count.
     * @return HPF read IO count
     */
	public final long getHpfReadIos()
	{
		// This stays unchanged when volume stats that are not PdSmpVolStats are merged.
		return lHpfRdIos;
	}
	 /**
     * HPF write IO count.
     * @return HPF write IO count
     */
	public final long getHpfWriteIos()
	{
		return lHpfWrIos;
	}
 
	/**
	 * Returns true if readkb is an accurate count of host read KB.
	 * \return true if readkb is accurate; false otherwise
	***/
	public final boolean isFReadKbAvail()
	{
		// This flag is set to true by setFReadKb and can be cleared by a summarize call, which
		// also zeroes the read KB total.
		return bFRKb;
	}
	/**
	 * Returns true if the writekb is an accurate count of host write KB.
	 * \return true if writekb is accurate; false otherwise
	***/
	public final boolean isFWriteKbAvail()
	{
		return bFWKb;
	}
	/**
	 * Returns true if readTime is an accurate measure of host read time.
	 * \return true if readtime is accurate; false otherwise
	***/
	public final boolean isFReadTimeAvail()
	{
		// This flag is set to true by setFReadTime and can be cleared by a summarize call, which
		// also zeroes the read time total.
		return bFRTime;
	}
	/**
	 * Returns true if writetime is an accurate measure of host write time.
	 * \return true if writetime is accurate; false otherwise
	***/
	public final boolean isFWriteTimeAvail()
	{
		return bFWTime;
	}
	
    /**
     * Set the number of volumes that included in the aggregation
     * 
     */
	public synchronized void setVols(int iVOL)
	{
		iVol = iVOL;
	}
	
    /**
     * Set the number of read requests received by the front-end host adapter that were non-sequential
     * 
     */
	public synchronized void setFReadNIos(long lFRNIO)
	{
		lFRNIos=lFRNIO;
	}
    /**
     * Set the number of write requests received by the front-end host adapter that were non-sequential
     * 
     */
	public synchronized void setFWriteNIos(long lFWNIO)
	{
		lFWNIos=lFWNIO;
	}
    /**
     * Set the number of read requests received by the front-end host adapter that were sequential
     * 
     */
	public synchronized void setFReadSIos(long lFRSIO)
	{
		lFRSIos=lFRSIO;
	}
    /**
     * Set the number of write requests received by the front-end host adapter that were sequential
     * 
     */
	public synchronized void setFWriteSIos(long lFWSIO)
	{
		lFWSIos=lFWSIO;
	}
    /**
     * Set the number of non-sequential front-end read requests that resulted in cache hits
     * 
     */
	public synchronized void setFReadNHits(long lFRNHIT)
	{
		lFRNHits=lFRNHIT;
	}
    /**
     * Set the number of non-sequential front-end write requests that resulted in cache hits
     * 
     */
	public synchronized void setFWriteNHits(long lFWNHIT)
	{
		lFWNHits=lFWNHIT;
	}
    /**
     * Set the number of sequential front-end read requests that resulted in cache hits
     * 
     */
	public synchronized void setFReadSHits(long lFRSHIT)
	{
		lFRSHits=lFRSHIT;
	}
    /**
     * Set the number of sequential front-end write requests that resulted in cache hits
     * 
     */
	public synchronized void setFWriteSHits(long lFWSHIT)
	{
		lFWSHits=lFWSHIT;
	}
    /**
     * Set the total front-end read KB (in KB)
     * 
     */
	public synchronized void setFReadKb(long lFRKB)
	{
		// Stored in units of 128 KB, rounded half up: 200 KB becomes (200+64)/128 = 2, which
		// getFReadKb reports as 256. Calling this setter also marks the read KB value as
		// available.
		lFRKb=(lFRKB+64)/128;
		bFRKb=true;
	}
    /**
     * Set the total front-end write KB (in KB)
     * 
     */
	public synchronized void setFWriteKb(long lFWKB)
	{
		// Same 128 KB rounding as setFReadKb; this setter also marks the write KB value as
		// available.
		lFWKb=(lFWKB+64)/128;
		bFWKb=true;
	}
    /**
     * Set the total front-end read time.
     * 
     */
	public synchronized void setFReadTime(long lFRTIME)
	{
		// Stored in units of 16, rounded half up: 100 becomes (100+8)/16 = 6, which getFReadTime
		// reports as 96. Calling this setter also marks the read time as available.
		lFRTime=(lFRTIME+8)/16;
		bFRTime=true;
	}
    /**
     * Set the total front-end write time.
     * 
     */
	public synchronized void setFWriteTime(long lFWTIME)
	{
		// Same rounding to units of 16 as setFReadTime; this setter also marks the write time as
		// available.
		lFWTime=(lFWTIME+8)/16;
		bFWTime=true;
	}
    /**
     * Set the number of non-sequential read requests received by the front-end host adapter with
     * synchronous (cache-memory) disconnect state time.
     * 
     */
	public synchronized void setFD2CN(long lFD2CN)
	{
		this.lFD2CN=lFD2CN;
	}
    /**
     * Set the number of sequential read requests received by the front-end host adapter with
     * synchronous (cache-memory) disconnect state time.
     * 
     */
	public synchronized void setFD2CS(long lFD2CS)
	{
		this.lFD2CS=lFD2CS;
	}
	/**
     * Set the number of read requests received by the front-end host adapter with synchronous
     * (cache-memory) active state
     * 
     */
	public synchronized void setFC2D(long lFC2D)
	{
		this.lFC2D=lFC2D;
	}
	/**
     * Set the number of write requests received by the front-end host adapter with
     * non-sequential 'fast-write' disconnect state
     * 
     */
	public synchronized void setFDfwNIos(long lFDNIO)
	{
		lFDfwNIos=lFDNIO;
	}
	/**
     * Set the number of write requests received by the front-end host adapter with
     * sequential 'fast-write' disconnect state
     * 
     */
	public synchronized void setFDfwSIos(long lFDSIO)
	{
		lFDfwSIos=lFDSIO;
	}
	/**
     * Set the number of write requests received by the front-end host adapter with
     * synchronous ('fast-write') disconnect state
     * 
     */
	public synchronized void setFDelayIos(long lFDIO)
	{
		lFDIos=lFDIO;
	}
    /**
     * Set the total number of read request for record modification
     * 
     */
	public synchronized void setFRmr(long lFRMR)
	{
		lFRmr=lFRMR;
	}
    /**
     * Set the total number of read requests for record modification that resulted in
     * cache hits.
     * 
     */
	public synchronized void setFRmrHits(long lFRMRHIT)
	{
		lFRmrHits=lFRMRHIT;
	}
    /**
     * Set the total number of requests that resulted in quick promotes.
     * 
     */
	public synchronized void setFQwp(long lFQWP)
	{
		lFQwp=lFQWP;
	}
    /**
     * Set the number of write requests received by the front-end host adapter that resulted in PPRC.
     * 
     */
	public synchronized void setPprcIos(long lPPRCIO)
	{
		lPprcIos=lPPRCIO;
	}
	/**
     * Set HPF read IO count.
     * 
     */
	public synchronized void setHpfReadIos(long lHpfRIO)
	{
		lHpfRdIos=lHpfRIO;
	}
	/**
     * Set HPF write IO count.
     * 
     */
	public synchronized void setHpfWriteIos(long lHpfWIO)
	{
		lHpfWrIos=lHpfWIO;
	}
    /**
     * Set to true if readkb is an accurate count of host read KB.
     * 
     */
	public synchronized void setFReadKbAvail(boolean bFRKB)
	{
		// This sets only the flag. The stored read KB value is kept, even when the flag is set to
		// false.
		bFRKb=bFRKB;
	}
    /**
     * Set to true if the writekb is an accurate count of host write KB.
     * 
     */
	public synchronized void setFWriteKbAvail(boolean bFWKB)
	{
		// This sets only the flag. The stored write KB value is kept, even when the flag is set to
		// false.
		bFWKb=bFWKB;
	}
    /**
     * Set to true if readTime is an accurate measure of host read time.
     * 
     */
	public synchronized void setFReadTimeAvail(boolean bFRTIME)
	{
		// This sets only the flag. The stored read time is kept, even when the flag is set to
		// false.
		bFRTime=bFRTIME;
	}
    /**
     * Set to true if writetime is an accurate measure of host write time.
     * 
     */
	public synchronized void setFWriteTimeAvail(boolean bFWTIME)
	{
		// This sets only the flag. The stored write time is kept, even when the flag is set to
		// false.
		bFWTime=bFWTIME;
	}
	
	@Override
	public boolean isEmpty()
	{
		// The availability flags are not considered here, so an object with all counters at zero
		// counts as empty whatever its flags are.
		return iVol==0  && lFRNIos==0 && lFWNIos==0 && lFRSIos==0 && lFWSIos==0 &&
			lFRNHits==0 && lFWNHits==0 && lFRSHits==0 && lFWSHits==0 && lFRKb==0 &&
			lFWKb==0 && lFRTime==0 && lFWTime==0 && lFD2CN==0 && lFD2CS==0 &&
			lFC2D==0 && lFDfwNIos==0 && lFDfwSIos==0 && lFDIos==0 && lFRmr==0 &&
			lFRmrHits==0 && lFQwp==0 && lPprcIos==0 && lHpfRdIos==0 && lHpfWrIos==0 && super.isEmpty();
	}
	
    /**
     *   Summarizes the given performance stats object into this one.
     *   
     */
	@Override
	public synchronized boolean summarizeStats(PdPerfStatsData pd)
	{
		// This becomes true only when the merged source held data.
		boolean bRetVal=false;

		// Only aggregate-host and ESS volume stats are merged. For any other type, or for null,
		// nothing changes, the base class is not summarized and the method returns false.
		if (pd instanceof PdAggHostStats)
		{
			super.summarizeStats(pd);
			bRetVal = summarizeAggSystem((PdAggHostStats) pd);
		}
		else if (pd instanceof PdSmpEssVolStats)
		{
			super.summarizeStats(pd);
			bRetVal = summarizeVolAgg((PdSmpEssVolStats) pd);
		}

		return bRetVal;
	}
	
    /**
     *   summarize a volume stats object into this aggregate.
     *   
     */
	private synchronized boolean summarizeVolAgg(PdSmpEssVolStats pecs)
	{
		  // The volume count grows by the source's sample count.
		  iVol=sumField(iVol, pecs.getNumOfSamples());
		  lFRNIos=sumField(lFRNIos, pecs.getReadIos());
		  lFWNIos=sumField(lFWNIos, pecs.getWriteIos());
		  lFRSIos=sumField(lFRSIos, pecs.getSeqReadIos());
		  lFWSIos=sumField(lFWSIos, pecs.getSeqWriteIos());
		  lFRNHits=sumField(lFRNHits, pecs.getReadHits());
		  lFWNHits=sumField(lFWNHits, pecs.getWriteHits());
		  lFRSHits=sumField(lFRSHits, pecs.getSeqReadHits());
		  lFWSHits=sumField(lFWSHits, pecs.getSeqWriteHits());
		  // Volume byte and time totals are rounded into the same 128 KB and 16-unit steps the
		  // setters use before they are added.
		  lFRKb=sumField(lFRKb, (pecs.getReadKb()+64)/128);
		  lFWKb=sumField(lFWKb, (pecs.getWriteKb()+64)/128);
		  lFRTime=sumField(lFRTime, (pecs.getReadTime()+8)/16);
		  lFWTime=sumField(lFWTime, (pecs.getWriteTime()+8)/16);
		  lFD2CN=sumField(lFD2CN, pecs.getRanD2C());
		  lFD2CS=sumField(lFD2CS, pecs.getSeqD2C());
		  lFC2D=sumField(lFC2D, pecs.getC2D());
		  lFDfwNIos=sumField(lFDfwNIos, pecs.getRanDfwIos());
		  lFDfwSIos=sumField(lFDfwSIos, pecs.getSeqDfwIos());
		  lFDIos=sumField(lFDIos, pecs.getDelNvsIos());
		  lFRmr=sumField(lFRmr, pecs.getRecModReads());
		  lFRmrHits=sumField(lFRmrHits, pecs.getRecModHits());
		  lFQwp=sumField(lFQwp, pecs.getQuickProm());

		  lPprcIos=sumField(lPprcIos, pecs.getPprcIos());
		  // Only PdSmpVolStats carries HPF counts, so for other volume types the HPF totals keep
		  // their current values.
		  if (pecs instanceof PdSmpVolStats)
		  {
			  lHpfRdIos=sumField(lHpfRdIos, ((PdSmpVolStats)pecs).getHpfReadIos());
			  lHpfWrIos=sumField(lHpfWrIos, ((PdSmpVolStats)pecs).getHpfWriteIos());
		  }

			// When the running count equals this source's sample count, this is taken as the first
			// contribution, and its availability flags replace the current ones. After that, flags
			// are ORed, so a total stays available if any contributor reported it.
			if (iVol == pecs.getNumOfSamples())
			{
				bFRKb = pecs.isReadKbAvail();
				bFWKb = pecs.isWriteKbAvail();
				bFRTime = pecs.isReadTimeAvail();
				bFWTime = pecs.isWriteTimeAvail();
			}
			else
			{
				bFRKb |= pecs.isReadKbAvail();
				bFWKb |= pecs.isWriteKbAvail();
				bFRTime |= pecs.isReadTimeAvail();
				bFWTime |= pecs.isWriteTimeAvail();
			}

			//  If the aggregate does not report data statistics,
			//  then clear the data statistics for the aggregate
		if (!bFRKb)     lFRKb=0;
		if (!bFWKb)     lFWKb=0;
		if (!bFRTime)  lFRTime=0;
		if (!bFWTime)  lFWTime=0;

		// The result depends only on whether the source had data, not on what changed in this
		// aggregate.
		return !pecs.isEmpty();
	}
	
	private synchronized boolean summarizeAggSystem(PdAggHostStats pecs)
	{
		// The volume count is the largest count seen among the aggregates being merged, not their
		// sum. The value is stored back into the int field at full width.
		iVol = Math.max(iVol, pecs.getVols());
		lFRNIos=sumField(lFRNIos, pecs.getFReadNIos());
		lFWNIos=sumField(lFWNIos, pecs.getFWriteNIos());
		lFRSIos=sumField(lFRSIos, pecs.getFReadSIos());
		lFWSIos=sumField(lFWSIos, pecs.getFWriteSIos());
		lFRNHits=sumField(lFRNHits, pecs.getFReadNHits());
		lFWNHits=sumField(lFWNHits, pecs.getFWriteNHits());
		lFRSHits=sumField(lFRSHits, pecs.getFReadSHits());
		lFWSHits=sumField(lFWSHits, pecs.getFWriteSHits());
		// The getters return KB and time already scaled up, so dividing again gives back the
		// stored units. For example, 256 KB gives (256+64)/128 = 2.
		lFRKb=sumField(lFRKb, (pecs.getFReadKb()+64)/128);
		lFWKb=sumField(lFWKb, (pecs.getFWriteKb()+64)/128);
		lFRTime=sumField(lFRTime, (pecs.getFReadTime()+8)/16);
		lFWTime=sumField(lFWTime, (pecs.getFWriteTime()+8)/16);
		lFD2CN=sumField(lFD2CN, pecs.getFD2CN());
		lFD2CS=sumField(lFD2CS, pecs.getFD2CS());
		lFC2D=sumField(lFC2D, pecs.getFC2D());
		lFDfwNIos=sumField(lFDfwNIos, pecs.getFDfwNIos());
		lFDfwSIos=sumField(lFDfwSIos, pecs.getFDfwSIos());
		lFDIos=sumField(lFDIos, pecs.getFDelayIos());
		lFRmr=sumField(lFRmr, pecs.getFRmr());
		lFRmrHits=sumField(lFRmrHits, pecs.getFRmrHits());
		lFQwp=sumField(lFQwp, pecs.getFQwp());
		lPprcIos=sumField(lPprcIos, pecs.getPprcIos());
		lHpfRdIos=sumField(lHpfRdIos, pecs.getHpfReadIos());
		lHpfWrIos=sumField(lHpfWrIos, pecs.getHpfWriteIos());

		// Same first-contribution test as summarizeVolAgg: flags are copied on the first merge and
		// ORed on later ones.
		if (iVol == pecs.getNumOfSamples())
		{
			bFRKb = pecs.isFReadKbAvail();
			bFWKb = pecs.isFWriteKbAvail();
			bFRTime = pecs.isFReadTimeAvail();
			bFWTime = pecs.isFWriteTimeAvail();
		}
		else
		{
			bFRKb |= pecs.isFReadKbAvail();
			bFWKb |= pecs.isFWriteKbAvail();
			bFRTime |= pecs.isFReadTimeAvail();
			bFWTime |= pecs.isFWriteTimeAvail();
		}

		//  If the aggregate does not report data statistics,
		//  then clear the data statistics for the aggregate
		if (!bFRKb)	lFRKb=0;
		if (!bFWKb)	lFWKb=0;
		if (!bFRTime) lFRTime=0;
		if (!bFWTime) lFWTime=0;

		return !pecs.isEmpty();
	}
	
	@Override
	public boolean isIdentical(Object pdObj)
	{
		// KB and time are compared in their stored 128 KB and 16-unit steps, so inputs that round
		// to the same step compare as identical.
		return (pdObj instanceof PdAggHostStats)
		&& super.isIdentical(pdObj)
		&& iVol==((PdAggHostStats)pdObj).iVol 
		&& lFRNIos==((PdAggHostStats)pdObj).lFRNIos 
		&& lFWNIos==((PdAggHostStats)pdObj).lFWNIos 
		&& lFRSIos==((PdAggHostStats)pdObj).lFRSIos 
		&& lFWSIos==((PdAggHostStats)pdObj).lFWSIos 
		&& lFRNHits==((PdAggHostStats)pdObj).lFRNHits 
		&& lFWNHits==((PdAggHostStats)pdObj).lFWNHits 
		&& lFRSHits==((PdAggHostStats)pdObj).lFRSHits 
		&& lFWSHits==((PdAggHostStats)pdObj).lFWSHits 
		&& lFRKb==((PdAggHostStats)pdObj).lFRKb 
		&& lFWKb==((PdAggHostStats)pdObj).lFWKb 
		&& lFRTime==((PdAggHostStats)pdObj).lFRTime 
		&& lFWTime==((PdAggHostStats)pdObj).lFWTime
		&& lFD2CN==((PdAggHostStats)pdObj).lFD2CN 
		&& lFD2CS==((PdAggHostStats)pdObj).lFD2CS 
		&& lFC2D==((PdAggHostStats)pdObj).lFC2D 
		&& lFDfwNIos==((PdAggHostStats)pdObj).lFDfwNIos 
		&& lFDfwSIos==((PdAggHostStats)pdObj).lFDfwSIos
		&& lFDIos==((PdAggHostStats)pdObj).lFDIos 
		&& lFRmr==((PdAggHostStats)pdObj).lFRmr 
		&& lFRmrHits==((PdAggHostStats)pdObj).lFRmrHits
		&& lFQwp==((PdAggHostStats)pdObj).lFQwp 
		&& bFRKb==((PdAggHostStats)pdObj).bFRKb 
		&& bFWKb==((PdAggHostStats)pdObj).bFWKb 
		&& bFRTime==((PdAggHostStats)pdObj).bFRTime 
		&& bFWTime==((PdAggHostStats)pdObj).bFWTime
		&& lPprcIos==((PdAggHostStats)pdObj).lPprcIos
		&& lHpfRdIos==((PdAggHostStats)pdObj).lHpfRdIos
		&& lHpfWrIos==((PdAggHostStats)pdObj).lHpfWrIos ;
	}
	
	@Override
	public String toString()
	{
		// FRKb, FWKb, FRTime and FWTime are printed in stored units, not in the scaled values the
		// getters return.
		return
			super.toString()
		+""+" (VOL="+iVol+", FRNIO="+lFRNIos+", FWNIO="+lFWNIos+", FRSIO="+lFRSIos+", FWSIO="+lFWSIos+
			", FRNHIT="+lFRNHits+", FWNHIT="+lFWNHits+", FRSHIT="+lFRSHits+", FWSHIT="+lFWSHits+
			", FRKb="+lFRKb+", FWKb="+lFWKb+", FRTime="+lFRTime+", FWTime="+lFWTime+
			", FD2CN="+lFD2CN+", FD2CS="+lFD2CS+", FC2D="+lFC2D+
			", FDFWNIO="+lFDfwNIos+", FDFWSIO="+lFDfwSIos+", FDIO="+lFDIos+ 
			", FRMR="+lFRmr+", FRMRHIT="+lFRmrHits+", FQWP="+lFQwp +
			", BFRKB="+bFRKb+", BFWKB="+bFWKb+", BFRTIME="+bFRTime+", BFWTIME="+bFWTime+
			", PPRCIO="+lPprcIos+", HPFRIO="+lHpfRdIos+", HPFWIO="+lHpfWrIos+")";
	}
	
}
