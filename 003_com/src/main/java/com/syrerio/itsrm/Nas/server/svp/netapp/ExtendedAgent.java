package com.syrerio.itsrm.Nas.server.svp.netapp;

import com.syrerio.itsrm.Nas.common.QuotaRetrievalReq;
import com.syrerio.itsrm.server.AgentManager;

import java.util.LinkedList;
import java.util.List;

/**
 * Extends the {@link AgentManager.AgentAddress} class with some additional properties
 * required for server-side NetApp processing.
 */
class ExtendedAgent extends AgentManager.AgentAddress implements Comparable
{
	public int eaDomainID;	// The domain that this agent is assigned to.
	public List eaAssignedFilers;
		// A list of filers assigned to this agent, each represented by a {@link QuotaRetrievalReq}.
	public int eaUsesAsIDResolver;
		// If positive, the number of agents using this one as ID resolver.

	public int hashCode()
	{
		// Hashing and equality both use only computerID, so agents with the same computer ID
		// collapse to one entry in hashed collections.
		return computerID;
	}

	public boolean equals(Object pRight)
	{
		ExtendedAgent right = (ExtendedAgent)pRight;
		return computerID == right.computerID;
	}

	/**
	 * Maps state to a sort weight: 1 ranks first (0), then 3 (1), then 0 (2), and every other
	 * state last (3).
	 */
	private int weighState()
	{
		int result;
		switch (state)
		{
			case 0:
				result = 2;
				break;
			case 1:
				result = 0;
				break;
			case 3:
				result = 1;
				break;
			default:
				result = 3;
				break;
		}
		return result;
	}

	/**
	* Counts the total number of filers assigned to this agent.
	* @return Four times the number of filers assigned to this agent plus
	* the number of agents that are using it as the ID resolver.
	*/
	private int countAssignedFilers()
	{
		int result;
		if (eaAssignedFilers != null)
			result = 4 * eaAssignedFilers.size();
		else
			result = 0;
		result += eaUsesAsIDResolver;
		return result;
	}

	/**
	 * Orders by state weight, then consecutive errors, then filer load; a lower result ranks the
	 * agent ahead, so sorting ascending puts the best agent first.
	 */
	public int compareTo(Object pRight)
	{
		ExtendedAgent right = (ExtendedAgent)pRight;
		// State (states with same weight are "tied")...
		int x = weighState();
		int y = right.weighState();
		if (x == y)
		{
			// Number of consecutive errors...
			x = consecutiveErrors;
			y = right.consecutiveErrors;
			if (x == y)
			{
				// Number of assigned filers (actual difference, which determines which is the best among a group of agents that are "tied" above)...
				x = countAssignedFilers();
				y = right.countAssignedFilers();
			}
		}
		return x - y;
	}

	/**
	* Adds a filer to the list of filers assigned to this agent.  Creates the list
	* if it does not exist.  No duplicate checking is done, that is the responsibility
	* of the caller.
	* @param toAdd A {@link QuotaRetrievalReq} object representing the filer to add.
	*/
	public void addFiler(QuotaRetrievalReq toAdd)
	{
		if (eaAssignedFilers == null)
			eaAssignedFilers = new LinkedList();
		eaAssignedFilers.add(toAdd);
	}

	public int getPort()
	{
		return listenerPort;
	}

	/**
	 * True once any filer has been added, since the list is only ever created by addFiler.
	 */
	public boolean filersAssigned()
	{
		return eaAssignedFilers != null;
	}

	public int getComputerID()
	{
		return computerID;
	}
}
