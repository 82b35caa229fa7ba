/*
 * Base class for storage server statistics. It holds the identifying ids (ESS, cluster, DA pair,
 * rank), an optional name and the measurement period. The id setters pass each value to
 * ConfigHelper before storing it. equals and compareTo use the four ids in a fixed order, so
 * subclasses inherit one identity and sort order. The static delta helper turns two unsigned
 * 32-bit counter readings into the difference between them, allowing for wrap.
 */
package com.ibm.tpc.perf.vpa.data;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EssStatsData implements Cloneable, Comparable, Serializable
{
	private String		strEssId;
	private String		strClusterId;
	private String		strDaPairId;
	private String		strRankId;
	private String		strName;
	private Date		datStart;
	private Date		datEnd;	
	private static SimpleDateFormat	sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm zzz");
	/**
	 * Largest unsigned 32-bit value; delta adds MAX_UINT + 1, which is 2^32, when a counter has
	 * wrapped.
	 */
	private static final long		MAX_UINT = 4294967295L;	//0xffffffff
	static final long				serialVersionUID = -3548206724013571660L;
	
	// Constructor
	//
	public EssStatsData()
	{
		datEnd = datStart = null;
		strEssId = strClusterId = strDaPairId = strRankId = strName = null;
	}
	
	public EssStatsData(String strEss, String strCluster, String strDaPair, String strRank,
			Date datPeriodStart, Date datPeriodEnd)
	{
		// The name is not passed in, so it stays null unless setName is called.
		strName = null;
		setEssId(strEss);
		setClusterId(strCluster);
		setDaPairId(strDaPair);
		setRankId(strRank);
		// setStart and setEnd call clone on their argument, so a null date throws
		// NullPointerException here.
		setStart(datPeriodStart);
		setEnd(datPeriodEnd);
	}
		
	// copy constructor
	//
	public EssStatsData(EssStatsData esd)
	{
		this.strEssId = esd.strEssId;
		this.strClusterId = esd.strClusterId;
		this.strDaPairId = esd.strDaPairId;
		this.strRankId = esd.strRankId;	
		this.strName = esd.strName;
		this.datStart = esd.datStart;
		this.datEnd  = esd.datEnd;
	}

	// Access methods
	public final String getEssId()     { return(strEssId); }
	public final String getClusterId() { return(strClusterId); }
	public final String getDaPairId()  { return(strDaPairId); }
	public final String getRankId()    { return(strRankId); }	
	public final String getName() { return strName; }
	public final Date   getStart()   { return(datStart); }
	public final Date   getEnd()     { return(datEnd); }
	public long  getIntervalLength() // in seconds
	{ 
		long  lRet=0L;
		if(datStart!=null && datEnd!=null) 
		{
			// Adding 500 ms before the integer division rounds to the nearest second, e.g. 299,600
			// ms gives 300 and 299,400 ms gives 299.
			lRet=((datEnd.getTime()-datStart.getTime()+(long)500)/1000);
		}
		return(lRet);
	}	
	// State modifier methods
	public synchronized void setEssId(String strEss)
	{
		ConfigHelper.validateEssId(strEss);
		strEssId = strEss;
	}
	public synchronized void setClusterId(String strCluster)
	{
		ConfigHelper.validateEssClusterId(strCluster);
		strClusterId = strCluster;
	}
	public synchronized void setDaPairId(String strDaPair)
	{
		ConfigHelper.validateEssDaId(strDaPair);
		strDaPairId = strDaPair;
	}
	public synchronized void setRankId(String strRank)
	{
		ConfigHelper.mapRankIdToGroup(strRank);
		strRankId = strRank;
	}
	public synchronized void setName(String strNewName)
	{
		strName = strNewName;
	}	
	public synchronized void setStart(Date datStartPeriod)
	{
		// The stored date is a copy, so later changes to the caller's Date do not change this
		// period.
		datStart = (Date)datStartPeriod.clone();
	}
	public synchronized void setEnd(Date datEndPeriod)
	{
		datEnd = (Date)datEndPeriod.clone();
	}
	
	// utility methods
	
	/**
	* isEmpty is coded to return false. Subclasses override this isEmpty
	* to report whether they hold any data.
	*/
	public boolean isEmpty()
	{
		// Returns false here, so a plain EssStatsData never counts as empty.
		return(false);
	}
	
	// delta between two unsigned 32 bit counters, allowing for a counter that
	//	wrapped around between the two readings.
	public static long delta(long lCntr1, long lCntr2)
	{
		// For example, readings 4294967290 then 10 give -4294967280 and then 16 after adding 2^32;
		// readings that did not wrap give the plain difference.
		long  lRes = lCntr2 - lCntr1;
		// Roll under...add when negative...			
		if (lRes < 0L) lRes += (MAX_UINT + 1); 
		return(lRes);
	}

	public boolean equals(Object esdObj)
	{
		if (esdObj instanceof EssStatsData)
		{
			// Calls equals on this object's ids, so all four ids must be non-null here; the name
			// and the dates are not compared.
			return(strEssId.equals(((EssStatsData)esdObj).strEssId) &&
				   strClusterId.equals(((EssStatsData)esdObj).strClusterId) &&
				   strDaPairId.equals(((EssStatsData)esdObj).strDaPairId) &&
				   strRankId.equals(((EssStatsData)esdObj).strRankId));
		}
		return(false);
	}
	public int compareTo(Object esdObj)
	{
		int iRet = 0;
		// Sorts by ESS id, then cluster, DA pair and rank, each by String order; a
		// non-EssStatsData argument throws ClassCastException.
		iRet = strEssId.compareTo(((EssStatsData)esdObj).strEssId);
		if (iRet == 0) iRet = strClusterId.compareTo(((EssStatsData)esdObj).strClusterId);
		if (iRet == 0) iRet = strDaPairId.compareTo(((EssStatsData)esdObj).strDaPairId);
		if (iRet == 0) iRet = strRankId.compareTo(((EssStatsData)esdObj).strRankId);
		return(iRet);
	}
	public String toString()
	{
		StringBuffer	sb = new StringBuffer(256);
		
		// The output includes Object.toString, the class name and hash code, and both dates
		// formatted through the shared static pattern.
		sb.append(strEssId).append(',')
			.append(strClusterId).append(',')
			.append(strDaPairId).append(',')
			.append(strRankId).append(" (")
			.append(super.toString()).append(") - ")			
			.append(sdf.format(datStart))
			.append(',')
			.append(sdf.format(datEnd));
			
		return(sb.toString());
	}
	public Object clone()
	{
		// The catch leaves the null result, so callers get null if Object.clone throws.
		EssStatsData esdNew = null;
		
		try
		{
			esdNew = (EssStatsData)super.clone();
			// copy the Dates so the two objects don't share them
			datStart = (Date)datStart.clone();
			datEnd = (Date)datEnd.clone();
		}
		catch (CloneNotSupportedException cnse)
		{			
		}
		return(esdNew);
	}
	
}
