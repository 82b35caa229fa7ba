package com.ibm.tpc.fabric;

import com.ibm.tpc.discovery.ICandidateAgentsApi;

import java.util.ArrayList;

public interface ICandidateFabricProbeAgentsApi extends ICandidateAgentsApi
{
	/**
	 * Returns one result entry per discovery that was run for the fabric.
	 */
	public ArrayList<FabricDiscoveryResults> invokeDiscoveries( String fabric ) throws Exception;
	
	/**
	 * Returns the candidate agents that have the capability disabled for a given fabric. 
	 * @param fabric - The fabric the capability info is being retrieved for.
	 * @return - Array of agents with the capability limited.
	 **/    
	public FabricProbeCandidateAgent[] getDisabledAgents(String fabric);

}
