/*
 * Holds the checked inputs of an advise request: total, minimum and maximum sizes, a workload
 * profile, a non-empty collection of AdvisorNode candidates and a random seed. The constructor
 * runs every check before assigning any field, so a built instance always meets these rules. Each
 * failure throws an InvalidParameterException whose code names the bad input: 5 for candidates, 1
 * for total, 2 for minimum, 3 for maximum, 4 for profile. There are no setters, so the accepted
 * values stay fixed.
 */
package com.ibm.tpc.planner.data.spec;

import com.ibm.tpc.planner.storage.AdvisorNode;
import com.ibm.tpc.planner.storage.InvalidParameterException;

import java.io.Serializable;
import java.util.Collection;

/**
 * Input data for Advise request
 * 
 *
 */

public final class Planner_AdviseArgs implements Serializable
{
	static final long serialVersionUID = 4414518486837043296L;

	private long lTotalSize;
	private long lMinSize;
	private long lMaxSize;
	private Planner_WorkloadProfile wpdProfile;
    private Collection colCandidates;
    private long lRandomSeed;

    public Planner_AdviseArgs(long lTotalSize, long lMinSize, long lMaxSize,
        Planner_WorkloadProfile wpdProfile, Collection colCandidates, long lRandomSeed)
        throws InvalidParameterException
    {
        // Check candidate list...
        if( (colCandidates == null) || (colCandidates.size() == 0) )
            throw new InvalidParameterException(
                5, "The specified list of candidate nodes is null or empty." );

        // Check volume sizes...
        if( (lTotalSize < 100) || ((lTotalSize % 100) != 0) ) // Must be positive and a multiple of 100
            throw new InvalidParameterException(
                1, "The specified total size to be allocated (" + lTotalSize + ") is invalid.  It must be positive and an integral multiple of 100." );
        // Same rule as the total. For example, 100 and 200 pass, while 0, 50 and 150 fail with
        // code 2.
        if( (lMinSize < 100) || ((lMinSize % 100) != 0) ) // Must be positive and a multiple of 100
            throw new InvalidParameterException(
                2, "The specified minimum volume size (" + lMinSize + ") is invalid.  It must be positive and an integral multiple of 100." );
        if( (lMaxSize < 100) || ((lMaxSize % 100) != 0) ) // Must be positive and a multiple of 100
            throw new InvalidParameterException(
                3, "The specified maximum volume size (" + lMaxSize + " ) is invalid.  It must be positive and an integral mulitple of 100." );
        // This runs only after all three sizes are known to be positive multiples of 100. The code
        // is 3 whenever max exceeds total and 2 otherwise. Min 200, max 1200, total 1000 gives 3.
        // Min 500, max 300, total 1000 gives 2.
        if( (lMinSize > lMaxSize) || (lMinSize > lTotalSize) || (lMaxSize > lTotalSize) ) // Min <= Max <= Tot
            throw new InvalidParameterException(
                (lMaxSize > lTotalSize) ? 3 : 2, 
                "Invalid minimum, maximum, and/or total sizes were specified. (" + lMinSize + ", " + lMaxSize + ", and " + lTotalSize + ", respectively.)  They must be MinSize<=MaxSize<=TotalSize." );

        // Check workload profile...
        if( wpdProfile == null )
            throw new InvalidParameterException(
                4, "No workload profile was specified for the new storage." );

        // Verify that the candidate list isn't filled with garbage.
        try {
        	// Copying into an AdvisorNode array throws if any element has another type, which is
        	// how element types get checked. The copied array is discarded.
        	colCandidates.toArray(new AdvisorNode[colCandidates.size()]);
        }
        catch( Exception exc ) {
            // Any exception from the copy gets the same code 5 as a null or empty list.
            throw new InvalidParameterException(
                5, "The specified list of candidates (AdvisorNodes) has invalid content." );
        }

        // Accept the values...
        this.lTotalSize = lTotalSize;
        this.lMinSize = lMinSize;
        this.lMaxSize = lMaxSize;
        this.wpdProfile = wpdProfile;
        this.lRandomSeed = lRandomSeed;
        // The caller's collection is stored as is, without a copy, so later changes to it show
        // through getColCandidates.
        this.colCandidates = colCandidates;
    }

    public long getLMaxSize()
    {
        return lMaxSize;
    }

    public long getLMinSize()
    {
        return lMinSize;
    }

    public long getLTotalSize()
    {
        return lTotalSize;
    }

    public Planner_WorkloadProfile getWpdProfile()
    {
        return wpdProfile;
    }

    public Collection getColCandidates()
    {
        return colCandidates;
    }
    
	public long getLRandomSeed()
	{
		return lRandomSeed;
	}
}
