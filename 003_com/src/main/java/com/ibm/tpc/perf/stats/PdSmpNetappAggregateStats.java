package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * This class provides access to the NetApp Aggregate stats available in the performance log.
 */
public class PdSmpNetappAggregateStats extends PdNetappCoreStats
{
	private static final long serialVersionUID = -8083248893053820728L;
	
	/**
	 * This constructor creates an invalid PdSmpNetappAggregateStats object.
	 */
	public PdSmpNetappAggregateStats()
	{
		super();
	}

	
	/**
	 * This constructor creates a valid PdSmpNetappAggregateStats object.
	 */
	public PdSmpNetappAggregateStats(
			PerfTimestamp perfTimestamp
            , int intervalLength
            , ComponentId componentId
            , long totalIos
            , long kbytesTransferred
            , long readIos
            , long readHitIos
            , long kbytesRead
            , long writeIos
            , long kbytesWritten
            , long readLatency
            , long writeLatency
            , long totalLatency
			)
	{
		// readHitIos is accepted but not passed to the base class, so it is never stored.
		super( perfTimestamp
             , intervalLength
             , componentId
             , totalIos
             , kbytesTransferred
             , readIos
             , kbytesRead
             , writeIos
             , kbytesWritten
             , readLatency
             , writeLatency
             , totalLatency
			);
	}

	
	/**
	 * This constructor creates a valid PdSmpNetappAggregateStats object from an existing one.
	 */
	public PdSmpNetappAggregateStats(PdSmpNetappAggregateStats pdStats)
	{
		super( pdStats );
	}


	/**
	 * Determine if this object is empty, meaning all stats are empty.
	 */
	public boolean isEmpty()
	{
		return (super.isEmpty());
	}


	/**
	 * Determine if this object is valid compared to another object, meaning stat field is
	 * positive and not -1, and is greater than the corresponding stat in the object passed in.
	 */
	public boolean isValid(PdPerfStatsData pdRef)
	{
		return ( super.isValid(pdRef) );
	}


	/**
	 * Update this object with the stats of the object passed in.
	 */
	public synchronized boolean summarizeStats(PdPerfStatsData pdStats)
	{
		// The base summary runs only for a matching type, but the cast below runs regardless, so
		// any other type throws ClassCastException.
		if ( pdStats instanceof PdSmpNetappAggregateStats )
			super.summarizeStats(pdStats);
		
		return ( summarizeNetappAggregate( (PdSmpNetappAggregateStats) pdStats) );
	}


	/**
	 * Determine the stats of the aggregate of this object (no stats currently for aggregate).
	 */
	private synchronized boolean summarizeNetappAggregate(PdSmpNetappAggregateStats pdAggregateStats)
	{
		// Aggregates have no stats of their own. The result reports only whether the incoming
		// sample holds base-class data.
		return ( !pdAggregateStats.isEmpty() );
	}


	/**
	 * Compute the difference of this object and the object passed in.
	 */
	public synchronized void computeDelta(PdPerfStatsData pdStats, boolean switchData)
	{
		// For a stats object of any other type, nothing changes.
		if (pdStats instanceof PdSmpNetappAggregateStats)
			super.computeDelta(pdStats, switchData);
	}


	/**
	 * Compare this object to another object.
	 */
	public boolean isIdentical(Object pdObj)
	{
		// Only another aggregate can be identical; the comparison of values is left to the base
		// class.
		if ( pdObj instanceof PdSmpNetappAggregateStats )
		{
			return ( super.isIdentical(pdObj) );
		}
		else
		{
			return ( false );
		}
	}


	/**
	 * Return a detailed string representation of this PdSmpNetappAggregateStats.
	 */
	public String toString()
	{
		return (
			super.toString()
			);
	}

}
