package com.ibm.tpc.perf.api.collector;

import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.counter.CounterDataServiceSmisCim;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Collection rules worked out at construction from the device's own polling interval. Every valid
 * interval divides one hour evenly, and the frequency table is built the same way. Ordering and
 * equality go only by device id.
 */
public class PerfCollRulesBsp implements IPerfCollectionRules,
        Comparable, Serializable
{
    private DeviceId did;
    private short agentType;

    private int[][] aiValidIntLens;
    private int[][] aiValidFrequs;

    /**
     * Duration is any whole number of hours from 1 upward, in steps of 1.
     */
    private int[][] aiValidDurats =
           { { 1, Integer.MAX_VALUE, 1 } };

    /**
     * Bounds in seconds: 5 minutes to 1 hour. SAFE_DEFAULT (15 minutes) is used when there is no
     * device to ask.
     */
    private int ABSOLUTE_MIN = 300;
    private int ABSOLUTE_MAX = 3600;
    private int SAFE_DEFAULT = 900;
    
    static final long serialVersionUID = -5884564592887858439L;


    public PerfCollRulesBsp( DeviceId did, short sAgentType)
    {
    	String methodName = "PerfCollRulesBsp";
    	PmControl pmControl = PmControl.getInstance();
    	ILoggingService ils = pmControl.getLoggingService();

    	int minPollInt;
    	
    	this.did = did;
    	// The stored agent type is the sAgentType passed in.
    	this.agentType = sAgentType;
    	
    	ils.traceEntry(this, methodName, "DeviceId = " + did);
    	
        // Determine the applicable polling interval limit.
        // The minimum for an SVC would be 5 minutes or 300 seconds
        // - so a safe minimum and default is used if unknown, like for SVC.
        
        if (did == null) {
			// With no device id there is nothing to query, so 900 seconds is assumed.
			minPollInt = SAFE_DEFAULT;
		} else {
			minPollInt = CounterDataServiceSmisCim.getSMISPollingInterval(did);
			ils.traceMsg(this, methodName, "SMISPollingInterval from device = "
                    + minPollInt);
		}
        
        // Raise anything below 300 seconds up to the floor, for example 60 becomes 300.
        if (minPollInt < ABSOLUTE_MIN) minPollInt = ABSOLUTE_MIN;
        
        // min poll int time need to be the round off value of ABSOLUTE_MIN value
        if (minPollInt%ABSOLUTE_MIN > 0) {
        	// Round up to the next multiple of 300, for example 700 gives (700+299)/300*300 = 900.
        	minPollInt = ((minPollInt + ABSOLUTE_MIN -1)/(ABSOLUTE_MIN) )* ABSOLUTE_MIN;
        }
        
        // Raise the minimum until it divides 3600, for example 2100 gives 3600/(3600/2100) =
        // 3600/1 = 3600. Values above 3600 are capped at 3600.
        if (ABSOLUTE_MAX % minPollInt > 0) {
        	if (ABSOLUTE_MAX > minPollInt) {
        		minPollInt = (int)(ABSOLUTE_MAX / (int)(ABSOLUTE_MAX / minPollInt));
        	} else {
        		minPollInt = ABSOLUTE_MAX;
        	}
        }

        int first = 0;
        int last = 0;
        int step = 0;
        int curr;
        
        ArrayList<int[]> alValidList = new ArrayList<int[]>();
        
        // Polling interval calculation is dependent on minPollInt
        // 1. min poll int and should be round off value of ABOLUTE_MIN value
        // 2. The calculated polling intervals must divide ABSOLUTE_MAX evenly
        // 3.E.g. ABSOLUTE_MIN = 300, ABSOLUTE_MAX = 3600 
        //		  minPollInt = 900
        //		  polling intervals = 900, 1200, 1800, 3600
        
        for (curr=minPollInt; curr <= ABSOLUTE_MAX; curr += 300)
        {
            // 1. By this time, minPollInt is calculated value based on the SMIS polling interval calculation
         	// 2. If ABSOLUTE_MAX is not evenly divided by curr, then curr is skipped
            if (ABSOLUTE_MAX % curr > 0) continue;

            // The first divisor found starts a row made of just that one value.
            if (first == 0)  //first wave
            {
                last = first = curr;
                continue;
            }
            // The second value fixes the step of the current row.
            if (step == 0)   //second wave
            {
                last = curr;
                step = last - first;
                continue;
            }
            // Values keep extending the row while the gap stays equal to the step.
            if (curr - last == step)  //consistent step
            {
                last = curr;
                continue;
            }
            // When the gap changes, close the row and start a new one at the current value. For a
            // minimum of 900 this gives rows {900,1200,300}, {1800,3600,1800}.
            alValidList.add( new int[] { first, last, step });
            last = first = curr;
            step = 0;
        }   // end for

        // Zap any orphaned value representing a final singular minimum.
        
        if (first > 0)
            alValidList.add(new int[] { first, last, step });
    
        // The interval and frequency tables are built from the same list. With this loop the list
        // has at least one row, because 3600 always divides itself.
        aiValidIntLens = alValidList.toArray( new int[ alValidList.size() ][] );
        aiValidFrequs = alValidList.toArray(new int[alValidList.size()][]);
        
        ils.traceExit(this, methodName, "minPollInt = " + minPollInt);
    }
    

    /**
     * The copy shares the table arrays with the source instead of duplicating them.
     */
    public PerfCollRulesBsp( PerfCollRulesBsp pcrd )
    {
        did = pcrd.did;
        agentType = pcrd.agentType;
        aiValidIntLens = pcrd.aiValidIntLens;
        aiValidFrequs = pcrd.aiValidFrequs;
        aiValidDurats = pcrd.aiValidDurats;
    }


    final public DeviceId getDeviceId()
    {
        return did;
    }
    
    final public short getAgentType()
    {
        return agentType;
    }

    public synchronized void setDeviceId( DeviceId didNew )
    {
        did = didNew;
    }


    public int getMinIntervalLen()
    {
		// Falls back to 900 seconds when the table was never built.
		return aiValidIntLens == null ? SAFE_DEFAULT : aiValidIntLens[0][0];
    }

    public int getDefaultIntervalLen()
    {
       // The default is never below 300 seconds.
       return Math.max(ABSOLUTE_MIN, getMinIntervalLen());
    }

    public int[][] getValidIntervalLens()
    {
        return aiValidIntLens;
    }


    public int getMinFrequency()
    {
		return aiValidFrequs == null ? SAFE_DEFAULT : aiValidFrequs[0][0];
    }
    
    public int getDefaultFrequency()
    {
        return Math.max(ABSOLUTE_MIN, getMinFrequency());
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
        // -1 stands for unlimited duration.
        return -1;  // unlimited
    }

    public int[][] getValidDurations()
    {
        return aiValidDurats;
    }


    public boolean equals( Object pcrd )
    {
        if (pcrd instanceof PerfCollRulesBsp)
            return this.compareTo( pcrd ) == 0;
        else
            return false;
    }

    public int hashCode()
    {
        return did == null ? 0 : did.hashCode();
    }
    
    /**
     * A null device id sorts before any non-null one. Two null ids compare equal. Throws
     * ClassCastException if obj is not a PerfCollRulesBsp.
     */
    public int compareTo( Object obj )
    {
        PerfCollRulesBsp pcrb = (PerfCollRulesBsp) obj;
    	
        //
        // Sort by device id.
        //
        if (did == null)
            return pcrb.did == null ? 0 : -1;

        return pcrb.did == null ? 1 : did.compareTo( pcrb.did );
    }


}
