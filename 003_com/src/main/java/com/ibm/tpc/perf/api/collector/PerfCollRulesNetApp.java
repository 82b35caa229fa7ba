/*
 * Holds the performance collection limits for one device and agent type. The device id and agent
 * type come from the constructor, while the allowed interval, frequency and duration values are
 * fixed tables shared by all instances. Each minimum getter reads the first value of the first row
 * of its table, so reordering rows changes the reported minimum.
 */
package com.ibm.tpc.perf.api.collector;

import com.ibm.tpc.perf.identifier.DeviceId;

/**
 * This class is implemented for NetApp devices performance collection feature.
 * 
 */
public class PerfCollRulesNetApp implements IPerfCollectionRules 
{
	private DeviceId tdid;
	private short agentType;
	private static final long serialVersionUID = 60015169490688164L;
	/**
	 * Rows are {min, max, step}: {300, 1200, 300} allows 300, 600, 900 and 1200 seconds, and
	 * {1800, 3600, 1800} adds 1800 and 3600.
	 */
	private static final int[][] aiValidIntLens = {
		{300, 1200, 300}, {1800, 3600, 1800}
	};
	private static final int[][] aiValidFrequs = {
		{300, 1200, 300}, {1800, 3600, 1800}
	};
	private static final int[][] aiValidDurats = {
		{1, Integer.MAX_VALUE, 1}
	};
	private static final int iDefaultIntLen = 300;
	private static final int iDefaultFrequ = 300;
	/**
	 * -1 lies outside the {1, Integer.MAX_VALUE, 1} duration range.
	 */
	private static final int iDefaultDurat = -1;
	
	public PerfCollRulesNetApp(DeviceId did, short type)
	{
		tdid = did;
		agentType = type;
	}
	
	@Override
	public int compareTo(Object o) 
	{
		// Order depends on the device ids alone; the agent type plays no part.
		PerfCollRulesNetApp pcr = (PerfCollRulesNetApp)o;
		return tdid.compareTo(pcr.tdid);
	}
	

    public DeviceId getDeviceId()
    {
    	return tdid;
    }
    
    public final short getAgentType()
    {
        return agentType;
    }

    public int getMinIntervalLen()
    {
        return aiValidIntLens[0][0];
    }
    
    public int getDefaultIntervalLen()
    {
        return iDefaultIntLen;
    }
    
    public int[][] getValidIntervalLens()
    {
    	return aiValidIntLens;
    }
    
    public int getMinFrequency()
    {
        return aiValidFrequs[0][0];
    }
    
    public int getDefaultFrequency()
    {
        return iDefaultFrequ;
    }
    
    public int[][] getValidFrequencies()
    {
    	return aiValidFrequs;
    }

    public int getMinDuration()
    {
        return aiValidDurats[0][0];
    }
    
    public int getDefaultDuration()
    {
        return iDefaultDurat;
    }
    
    public int[][] getValidDurations()
    {
    	return aiValidDurats;
    }
}
