/*
 * Supplies fixed polling limits for one device, adding a 60-second option below the 300-second
 * range and using 60 seconds as the default interval and frequency. The tables are static and
 * shared by all instances. Each object holds only a device identity and agent type, and the
 * identity alone drives equality, hashing and ordering.
 */
package com.ibm.tpc.perf.api.collector;

import com.ibm.tpc.perf.identifier.DeviceId;

import java.io.Serializable;

public class PerfCollRulesDs8k implements IPerfCollectionRules,
        Comparable, Serializable
{
    private DeviceId tdid;
    private short agentType;

    /**
     * Rows are {low, high, step} in seconds: {60,60,0} allows exactly 60, {300,1200,300} gives 300
     * through 1200 in 300-second steps, and {1800,3600,1800} gives 1800 and 3600.
     */
    private static final int[][] aiValidIntLens =
           { { 60, 60, 0 }, { 300, 1200, 300}, { 1800, 3600, 1800 } };
    
    private static final int[][] aiValidFrequs =
           { { 60, 60, 0 }, { 300, 1200, 300 }, { 1800, 3600, 1800 } };

    private static final int[][] aiValidDurats =
           { { 1, Integer.MAX_VALUE, 1 } };
           
    private static final int iDefaultIntLen = 60;
    private static final int iDefaultFrequ = 60;
    /**
     * Returned as the default duration, so it lies outside the 1-hour minimum held in
     * aiValidDurats.
     */
    private static final int iDefaultDurat = -1;

    static final long serialVersionUID = -3418158218333486818L;

    public PerfCollRulesDs8k( DeviceId did, short sAgentType)
    {
        tdid = did;
        agentType = sAgentType;
    }


    /**
     * Copies only the identity and agent type; the tables need no copying because they are static.
     */
    public PerfCollRulesDs8k( PerfCollRulesDs8k pcrd )
    {
        tdid = pcrd.tdid;
        agentType = pcrd.agentType;
    }


    final public DeviceId getDeviceId()
    {
        return tdid;
    }
    
    final public short getAgentType() 
    {
        return agentType;
    }

    public synchronized void setDeviceId( DeviceId tdidNew )
    {
        tdid = tdidNew;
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
       return iDefaultDurat;  // unlimited
    }

    public int[][] getValidDurations()
    {
        return aiValidDurats;
    }


    public boolean equals( Object pcrd )
    {
        if (pcrd instanceof PerfCollRulesDs8k)
            return this.compareTo( pcrd ) == 0;
        else
            return false;
    }

    public int hashCode()
    {
        return tdid == null ? 0 : tdid.hashCode();
    }
    
    /**
     * The cast assumes the argument is a PerfCollRulesDs8k, and any other type throws
     * ClassCastException, which equals avoids with its instanceof check; a null id sorts before
     * any non-null one.
     */
    public int compareTo( Object obj )
    {
    	PerfCollRulesDs8k pcrd = (PerfCollRulesDs8k ) obj;
 
        //
        // Sort by device id.
        //
        if (tdid == null) {
            return pcrd.tdid == null ? 0 : -1;
        }

        return pcrd.tdid == null ? 1 : tdid.compareTo( pcrd.tdid );
    }


}
