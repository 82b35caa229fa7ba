/*
 * Supplies fixed polling rules for one device, where only the device id and agent type vary per
 * instance and all interval, frequency and duration tables and defaults are static and shared.
 * Interval lengths and frequencies each offer 300 or 3600, durations run from 1 to
 * Integer.MAX_VALUE, and defaults are 300, 300 and -1.
 */
package com.ibm.tpc.perf.api.collector;

import com.ibm.tpc.perf.identifier.DeviceId;

/**
 * This class represents the polling data collection rules for a family of 3rd party devices.
 */

public class PerfCollRulesThirdParty implements IPerfCollectionRules {
	
    private DeviceId tdid;
    private short agentType;

    private static final long serialVersionUID = 60015169490688164L;

    /**
     * Each row's first two entries are equal, so a row admits one value; the min getters read only
     * the first row's first entry, giving 300 here.
     */
    private static final int[][] aiValidIntLens = {{300,300,0},{3600,3600,0}};
    private static final int[][] aiValidFrequs = {{300,300,0},{3600,3600,0}};
    // NOTE = "0" for duration value represents indefinite
    private static final int[][] aiValidDurats = {{1,Integer.MAX_VALUE,1}};

    private static final int iDefaultIntLen = 300;
    private static final int iDefaultFrequ = 300;
    // NOTE = "-1" for duration value represents indefinite
    private static final int iDefaultDurat = -1;

    public PerfCollRulesThirdParty (DeviceId did, short agentType)
    {
    	this.tdid = did;
    	this.agentType = agentType;
    }

    /**
     * Orders by device id alone, so agent type never affects the result; a
     * non-PerfCollRulesThirdParty argument throws ClassCastException.
     */
    public int compareTo(Object o)
    {
    	PerfCollRulesThirdParty pcr = (PerfCollRulesThirdParty)o;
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

    /**
     * Hands back the static table itself, shared by all instances.
     */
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
