/*
 * Supplies fixed polling limits for one device: every instance shares the same static tables of
 * allowed interval lengths, frequencies and durations, and only the device identity and agent type
 * differ from object to object. The defaults are the smallest table entries. Equality, hashing and
 * ordering all go by the device identity alone.
 */
package com.ibm.tpc.perf.api.collector;

import com.ibm.tpc.perf.identifier.DeviceId;

import java.io.Serializable;

public class PerfCollRulesDs6k implements IPerfCollectionRules,
        Comparable, Serializable
{
    private DeviceId tdid;
    private short agentType;

    /**
     * Each row is {low, high, step} in seconds, and a step of 0 marks a row valid only for its
     * single value; the first row expands to 300, 600, 900 and 1200, so the full set is 300, 600,
     * 900, 1200, 1800 and 3600.
     */
    private static final int[][] aiValidIntLens =
           { { 300, 1200, 300 }, { 1800, 1800, 0 }, 
                { 3600, 3600, 0 } };
           
    
    private static final int[][] aiValidFrequs =
           { { 300, 1200, 300 }, { 1800, 1800, 0 },
               { 3600, 3600, 0 } };

    /**
     * Hours: any whole number from 1 upward, in steps of 1.
     */
    private static final int[][] aiValidDurats =
           { { 1, Integer.MAX_VALUE, 1 } };
           
    
    static final long serialVersionUID = -825839842713625183L;


    public PerfCollRulesDs6k( DeviceId did, short sAgentType)
    {
        tdid = did;
        agentType = sAgentType;
    }


    public PerfCollRulesDs6k( PerfCollRulesDs6k pcrd )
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
        // The default is the first row's low value, so it is 300 seconds, the same as the minimum.
        return getMinIntervalLen();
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
        return getMinFrequency();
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
       return -1;  // unlimited
    }

    public int[][] getValidDurations()
    {
        return aiValidDurats;
    }


    public boolean equals( Object pcrd )
    {
        if (pcrd instanceof PerfCollRulesDs6k)
            return this.compareTo( pcrd ) == 0;
        else
            return false;
    }

    public int hashCode()
    {
        return tdid == null ? 0 : tdid.hashCode();
    }
    
    /**
     * Only the device ids are compared, so two objects with the same id are equal even if their
     * agent types differ; a null id sorts before any non-null one.
     */
    public int compareTo( Object obj )
    {
    	PerfCollRulesDs6k pcrd = (PerfCollRulesDs6k ) obj;
 
        //
        // Sort by device id.
        //
        if (tdid == null) {
            return pcrd.tdid == null ? 0 : -1;
        }

        return pcrd.tdid == null ? 1 : tdid.compareTo( pcrd.tdid );
    }


}
