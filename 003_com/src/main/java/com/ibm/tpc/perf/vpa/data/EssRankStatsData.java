/*
 * Holds per-rank disk counters: read and write request counts, response times in msecs, byte
 * totals and a utilization percent. Raw readings are cumulative 32-bit counters. computeDelta
 * turns two readings into the change between them, using the base class delta to allow for counter
 * wrap. accumEssRankStats sums several interval samples and widens the period to cover all of
 * them. The getAvg methods derive per-request sizes and per-second rates from the stored totals,
 * and return 0 instead of dividing by zero.
 */
package com.ibm.tpc.perf.vpa.data;

import java.io.Serializable;
import java.util.Date;

public class EssRankStatsData extends EssStatsData implements Cloneable, Comparable, Serializable
{
	private long	lReads;																// Completed read requests
	private long	lWrites;															// Completed write requests
	private long	lReadRespTime;														// Read response time (msecs)
	private long	lWriteRespTime;														// Write response time (msecs)
	private long	lBytesRead;															// Bytes read
	private long	lBytesWritten;														// Bytes written
	/**
	 * Kept in the range -1 to 100 by setRankUtilization; computeDelta and accumEssRankStats do not
	 * change it.
	 */
	private short	sRankUtil;															// Rank utilization percentage
	

	static final long	serialVersionUID	= 3004957581309347044L;

	// Constructor
	//
	public EssRankStatsData()
	{
		sRankUtil = 0;
		lBytesWritten = lBytesRead = lWriteRespTime =
		lReadRespTime = lWrites = lReads = 0;
	}

	// .ctor for where all the stat values are passed in.
	//
	public EssRankStatsData(String strEss, String strCluster, String strDaPair, String strRank,
							Date datPeriodStart, Date datPeriodEnd,
							long lReadRequests, long lWriteRequests,
							long lReadResponseTime, long lWriteResponseTime,
							long lReadBytes, long lWriteBytes, short sNewUtil)
	{
		super(strEss, strCluster, strDaPair, strRank, datPeriodStart, datPeriodEnd);
		setReads(lReadRequests);
		setWrites(lWriteRequests);
		setReadRespTime(lReadResponseTime);
		setWriteRespTime(lWriteResponseTime);
		setBytesRead(lReadBytes);
		setBytesWritten(lWriteBytes);
		setRankUtilization(sNewUtil);
	}		

	// copy .ctor
	//
	public EssRankStatsData(EssRankStatsData ersd)
	{
		super(ersd);
		this.lReads = ersd.lReads;
		this.lWrites = ersd.lWrites;
		this.lReadRespTime = ersd.lReadRespTime;
		this.lWriteRespTime = ersd.lWriteRespTime;
		this.lBytesRead = ersd.lBytesRead;
		this.lBytesWritten = ersd.lBytesWritten;
		this.sRankUtil = ersd.sRankUtil;
	}

	// Access methods
	public final long getReads()        { return(lReads); } 
	public final long getWrites()       { return(lWrites); }	
	public final long getReadRespTime() { return(lReadRespTime); }	
	public final long getWriteRespTime(){ return(lWriteRespTime); }
	public final long getBytesRead()    { return(lBytesRead); }
	public final long getBytesWritten() { return(lBytesWritten); }
	public final short getRankUtilization()
	{
		return(sRankUtil);
	}
	// catching divide-by-zeroes...
	public long getAvgReadTransferSize()
	{
		// Integer division gives bytes per request, e.g. 40960 bytes over 10 reads gives 4096.
		return((lReads!=0) ? (long)(lBytesRead/lReads) : 0L);
	}
	public long getAvgWriteTransferSize()
	{
		return ((lWrites!=0) ? (long)(lBytesWritten/lWrites) : 0L);
	}
	public long getAvgReadTransferRate()
	{
		// The response time is in msecs, so the factor 1000 gives bytes per second, e.g. 4,096,000
		// bytes over 2000 ms gives 2,048,000.
		return((lReadRespTime!=0) ? (long)(lBytesRead*1000L/lReadRespTime) : 0L);
	}
	public long getAvgWriteTransferRate()
	{
		return((lWriteRespTime!=0) ? (long)(lBytesWritten*1000L/lWriteRespTime) : 0L);
	}
	
	// overall averages across reads and writes
	public long getAvgTransferSize()
	{
		// Combined size over all requests, so a rank with few large writes and many small reads is
		// weighted by request count.
		long ios=lReads+lWrites;
		return((ios!=0)?(lBytesRead+lBytesWritten)/ios:0L);
	}
	
	public long getAvgTransferRate()
	{
		long resptime=lReadRespTime+lWriteRespTime;
		return((resptime!=0)?(lBytesRead+lBytesWritten)*1000L/resptime:0L);
	}
	
	// State modifier methods
	public synchronized void setReads(long lReadRequests)
	{
		// A negative value is treated as a wrapped 32-bit counter: delta(0, -1) gives -1 +
		// 4294967296 = 4294967295. The other counter setters follow the same rule.
		if (lReadRequests < 0L) lReadRequests = delta(0L,lReadRequests);
		lReads = lReadRequests;
	}
	public synchronized void setWrites(long lWriteRequests)
	{
		if (lWriteRequests < 0L) lWriteRequests = delta(0L,lWriteRequests);
		lWrites = lWriteRequests;
	}
	public synchronized void setReadRespTime(long lReadResponseTime)
	{
		if (lReadResponseTime < 0L) lReadResponseTime = delta(0L,lReadResponseTime);
		
		lReadRespTime = lReadResponseTime;
	}
	public synchronized void setWriteRespTime(long lWriteResponseTime)
	{
		if (lWriteResponseTime < 0L) lWriteResponseTime = delta(0L,lWriteResponseTime);		
		lWriteRespTime = lWriteResponseTime;
	}
	public synchronized void setBytesRead(long lBytes)
	{
		if ((lBytes) < 0L) lBytes = delta(0L,lBytes);
		lBytesRead = lBytes;
	}
	public synchronized void setBytesWritten(long lBytes)
	{
		if ((lBytes) < 0L) lBytes = delta(0L,lBytes);
		lBytesWritten = lBytes;		
	}
	public synchronized void setRankUtilization(short sNewUtil)
	{
		// Out-of-range values are clamped rather than rejected, e.g. 150 becomes 100 and -5
		// becomes -1.
		if (sNewUtil < -1) sNewUtil = -1;
		if (sNewUtil > 100) sNewUtil = 100;
		sRankUtil = sNewUtil;
	}
	public synchronized void setSectorsRead(long lSectors)
	{
		if ((lSectors) < 0L) lSectors = delta(0L,lSectors);
		// Sectors are 512 bytes, so 8 sectors are stored as 4096 bytes read.
		lBytesRead = lSectors*512L;
	}
	public synchronized void setSectorsWritten(long lSectors)
	{
		if ((lSectors) < 0L) lSectors = delta(0L,lSectors);
		lBytesWritten = lSectors*512L;
	}
	
	// Utility methods

	public boolean isEmpty()
	{
		// Utilization is not checked, so a sample with only a utilization value still counts as
		// empty.
		if (lReads == 0L && lWrites == 0L &&
			lReadRespTime == 0L && lWriteRespTime == 0L &&
			lBytesRead == 0L && lBytesWritten == 0L
			) return(true);
		return(false);
	}
	public synchronized boolean accumEssRankStats(EssRankStatsData ersdData)
	{		
		// The sums go through the setters, so a negative total is handled as a wrapped counter, as
		// in the setters.
		setReads(lReads + ersdData.lReads);
		setWrites(lWrites + ersdData.lWrites);
		setReadRespTime(lReadRespTime + ersdData.lReadRespTime);
		setWriteRespTime(lWriteRespTime + ersdData.lWriteRespTime);
		setBytesRead(lBytesRead + ersdData.lBytesRead);
		setBytesWritten(lBytesWritten + ersdData.lBytesWritten);
		
		// The merged period starts at the earliest start and ends at the latest end, and a null
		// date on either side is ignored.
		if (ersdData.getStart() != null)
		{
			if (getStart() == null) setStart(ersdData.getStart());
			else if (getStart().after(ersdData.getStart())) setStart(ersdData.getStart());
		}
		if (ersdData.getEnd() != null)
		{			
			if (getEnd() == null) setEnd(ersdData.getEnd());
			else if (getEnd().before(ersdData.getEnd())) setEnd(ersdData.getEnd());
		}
		return(!ersdData.isEmpty());				
	}
	
	/**
	 * This object must hold the earlier reading and ersdRaw the later one, since delta subtracts
	 * this value from the argument. For example, an earlier 4294967000 and a later 200 give 200 -
	 * 4294967000 + 4294967296 = 496.
	 */
	public synchronized void computeDelta(EssRankStatsData ersdRaw)
	{
		// delta accounts for 32-bit counter wraparound
		setReads(delta(lReads,ersdRaw.lReads));
		setWrites(delta(lWrites,ersdRaw.lWrites));
		setReadRespTime(delta(lReadRespTime,ersdRaw.lReadRespTime));
		setWriteRespTime(delta(lWriteRespTime,ersdRaw.lWriteRespTime));
		setBytesRead(delta(lBytesRead,ersdRaw.lBytesRead));
		setBytesWritten(delta(lBytesWritten,ersdRaw.lBytesWritten));
	}

	/**
	 * Returns null if either reading is null. Otherwise it copies the earlier reading ersdRaw1, so
	 * neither input is changed, and applies the later one to the copy. Ids, period and utilization
	 * come from ersdRaw1.
	 */
	public static EssRankStatsData computeDelta(EssRankStatsData ersdRaw1, EssRankStatsData ersdRaw2)
	{
		EssRankStatsData ersdRet = null;
		
		if (ersdRaw1 != null &&
			ersdRaw2 != null)
		{
			ersdRet = new EssRankStatsData(ersdRaw1);
			ersdRet.computeDelta(ersdRaw2);
		}
		return(ersdRet);
	}

	public String toString()
	{
		StringBuffer	sb = new StringBuffer(256);		

		sb.append(super.toString())
			.append(',').append(lReads)
			.append(',').append(lWrites)
			.append(',').append(lReadRespTime)
			.append(',').append(lWriteRespTime)
			.append(',').append(lBytesRead)
			.append(',').append(lBytesWritten)
			.append(',').append(sRankUtil).append('%')
			;
		
		return(sb.toString());
	}
	public Object clone()
	{
		// The cast succeeds only because the base clone starts from Object.clone, which keeps the
		// runtime class.
		return((EssRankStatsData)super.clone());
	}
	
}
