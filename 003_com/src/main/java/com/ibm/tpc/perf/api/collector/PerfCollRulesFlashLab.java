package com.ibm.tpc.perf.api.collector;

import com.ibm.tpc.perf.identifier.DeviceId;

import java.io.Serializable;

/**
 *
 * The IPerfCollectionRules implementation 
 * for Flash Lab device.
 * 
 *
 */
public class PerfCollRulesFlashLab implements IPerfCollectionRules, Comparable, Serializable
{
    
    /**
     * Only the device id takes part in equals, hashCode and compareTo. The agent type is ignored
     * there.
     */
    private DeviceId tdid;
    private short agentType;
    
    /**
     * Each row is either a single value {v, v, 0} or a range {min, max, step}. For example {300,
     * 1200, 300} allows 300, 600, 900 and 1200 seconds.
     */
    private static final int[][] aiValidIntLens = {
        {60, 60, 0}, {300, 1200, 300}, {1800, 3600, 1800}
    };
    private static final int[][] aiValidFrequs = {
        {60, 60, 0}, {300, 1200, 300}, {1800, 3600, 1800}
    };
    private static final int[][] aiValidDurats = {
        {1, Integer.MAX_VALUE, 1}
    };
    /**
     * The lab default of 300 differs from the minimum of 60. It is the first value of the {300,
     * 1200, 300} range.
     */
    private static final int iDefaultIntLen = 300;
    private static final int iDefaultFrequ = 300;
    /**
     * The default of -1 lies outside the valid duration range {1, MAX, 1}, so callers must treat
     * it as a special value.
     */
    private static final int iDefaultDurat = -1;
    
	static final long serialVersionUID = -8848303516732703448L;
    
    public PerfCollRulesFlashLab(DeviceId did, short sAgentType)
    {
    	tdid = did;
        // The agent type passed in is kept as given.
        agentType = sAgentType;
    }
    
    public PerfCollRulesFlashLab(PerfCollRulesFlashLab pcrd)
    {
    	// The copy shares the same DeviceId reference rather than cloning it.
    	tdid = pcrd.tdid;
    	agentType = pcrd.agentType;
    }
    
    public final DeviceId getDeviceId()
    {
    	return tdid;
    }
    
    public final short getAgentType()
    {
        return agentType;
    }

    /**
     * This is synchronized, but the getters are not, so readers on other threads get no lock-based
     * visibility guarantee.
     */
    public synchronized void setDeviceId(DeviceId tdidNew)
    {
    	tdid = tdidNew;
    }
    
    /**
     * Get the minimum interval length values supported for the Flash Lab device.
     * 
     * @return <code>int</code> The minimum interval length (in seconds)
     */
    public int getMinIntervalLen()
    {
        // This relies on row 0 holding the smallest allowed value. Reordering the table would
        // change the result.
        return aiValidIntLens[0][0];
    }
    
    /**
     * Get the default interval length value to use for performance data collection
     * for the Flash Lab device.
     * 
     * @return <code>int</code> The default interval length (in seconds)
     */
    public int getDefaultIntervalLen()
    {
        return iDefaultIntLen;
    }
    
    /**
     * Get valid interval length values supported for the Flash Lab device.
     * It is hierarchy array with singles: {interval, interval, 0} and ranges: {min, max, step}
     * Example { {60, 60, 0}, {900, 3600, 900} }
     * 
     * @return <code>int[][]</code> array with valid interval lengths (in seconds)
     */
    public int[][] getValidIntervalLens()
    {
    	// The static table itself is returned, so a caller that writes into it changes the rules
    	// for every instance.
    	return aiValidIntLens;
    }
    
    /**
     * Get the minimum frequency supported for the Flash Lab device.
     * 
     * @return <code>int</code> The minimum frequency (in seconds)
     */
    public int getMinFrequency()
    {
        return aiValidFrequs[0][0];
    }
    
    /**
     * Get the default frequency value to use for performance data collection
     * for the Flash Lab device.
     * 
     * @return <code>int</code> The default frequency (in seconds)
     */
    public int getDefaultFrequency()
    {
        return iDefaultFrequ;
    }
    
    /**
     * Get valid collection frequency values supported for the Flash Lab device.
     * It is hierarchy array with singles: {frequency, frequency, 0} and ranges: {min, max, step}
     * Example { {60, 60, 0}, {900, 3600, 900} }
     * 
     * @return <code>int[][]</code> array with valid collection frequencies (in seconds)
     */
    public int[][] getValidFrequencies()
    {
    	return aiValidFrequs;
    }

    /**
     * Get the minimum collection duration supported for the Flash Lab device.
     * 
     * @return <code>int</code> The minimum duration (in seconds)
     */
    public int getMinDuration()
    {
        return aiValidDurats[0][0];
    }
    
    /**
     * Get the default collection duration value to use for performance data collection
     * for the Flash Lab device.
     * 
     * @return <code>int</code> The default duration (in seconds)
     */
    public int getDefaultDuration()
    {
        return iDefaultDurat;
    }
    
    /**
     * Get valid collection duration values supported for the Flash Lab device.
     * It is hierarchy array with singles: {duration, duration, 0} and ranges: {min, max, step}
     * Example { {60, 60, 0}, {900, 3600, 900} }
     * 
     * @return <code>int[][]</code> array with valid collection durations (in seconds)
     */
    public int[][] getValidDurations()
    {
    	return aiValidDurats;
    }
    
    /**
     * Compares this Flash Lab object with the specified object for equality.
     * 
     * @return true if the specified object is equal to this one; false otherwise.
     */
    public boolean equals(Object pcrd)
    {
    	// Any other rules class gives false here even when its device id matches.
    	if (pcrd instanceof PerfCollRulesFlashLab) {
    		return (compareTo(pcrd) == 0);
    	}
    	
    	return false;
    }
    
    /**
     * Returns the hash code value for this Flash Lab instance.
     * 
     * @return the hash code value for this Flash Lab instance.
     */
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        
        result = prime * result + ((tdid == null) ? 0 : tdid.hashCode());
        return result;
    }
    
    /**
     * Compares this Flash Lab object with the specified object for order.
     * 
     * @return a negative integer, zero, or a positive integer as this object
     * is less than, equal to, or greater than the specified object.
     */
    public int compareTo(Object obj)
    {
    	// A non-PerfCollRulesFlashLab argument throws ClassCastException, and a null argument
    	// throws NullPointerException.
    	PerfCollRulesFlashLab pcrx = (PerfCollRulesFlashLab)obj;
        
    	// A null device id sorts before any non-null one.
    	if (tdid == null) {
    	    return (pcrx.tdid == null) ? 0 : -1;
    	}
    	
    	return (pcrx.tdid == null) ? 1 : tdid.compareTo(pcrx.tdid);
    }
    
}
