/*
 * Supplies fixed interval, frequency and duration tables that reach down to 60 seconds, but
 * defaults both interval length and frequency to 300 seconds rather than to that minimum. Only the
 * device identity and agent type vary per instance. The identity alone drives equality, hashing
 * and ordering.
 */
package com.ibm.tpc.perf.api.collector;

import com.ibm.tpc.perf.identifier.DeviceId;

import java.io.Serializable;

public class PerfCollRulesDs8kLab implements IPerfCollectionRules,
        Comparable, Serializable
{
    private DeviceId tdid;
    private short agentType;

    /**
     * Rows are {low, high, step} in seconds: exactly 60, then 300, 600, 900 and 1200, then 1800
     * and 3600.
     */
    private static final int[][] aiValidIntLens =
           { { 60, 60, 0 }, { 300, 1200, 300}, { 1800, 3600, 1800 } };
    
    private static final int[][] aiValidFrequs =
           { { 60, 60, 0 }, { 300, 1200, 300 }, { 1800, 3600, 1800 } };

    private static final int[][] aiValidDurats =
           { { 1, Integer.MAX_VALUE, 1 } };
           
    /**
     * With these values getDefaultIntervalLen returns 300 while getMinIntervalLen returns 60, so
     * callers that want the smallest supported value must ask for the minimum, not the default.
     */
    private static final int iDefaultIntLen = 300;
    private static final int iDefaultFrequ = 300;
    private static final int iDefaultDurat = -1;

    static final long serialVersionUID = -6361860793499160235L;

    public PerfCollRulesDs8kLab( DeviceId did, short sAgentType)
    {
        tdid = did;
        agentType = sAgentType;
    }


    public PerfCollRulesDs8kLab( PerfCollRulesDs8kLab pcrd )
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

    /**
     * Replacing the id changes hashCode and compareTo results, so an instance already held in a
     * hashed or sorted collection would no longer sit where its new id places it.
     */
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
        if (pcrd instanceof PerfCollRulesDs8kLab)
            return this.compareTo( pcrd ) == 0;
        else
            return false;
    }

    public int hashCode()
    {
        return tdid == null ? 0 : tdid.hashCode();
    }
    
    public int compareTo( Object obj )
    {
    	PerfCollRulesDs8kLab pcrd = (PerfCollRulesDs8kLab ) obj;
 
        //
        // Sort by device id.
        //
        if (tdid == null) {
            return pcrd.tdid == null ? 0 : -1;
        }

        return pcrd.tdid == null ? 1 : tdid.compareTo( pcrd.tdid );
    }


}
