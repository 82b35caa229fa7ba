/*
 * Builds the candidate agents that can probe a fabric through CIMOMs, and runs CIMOM device
 * discoveries for all known fabrics. getSortedCandidateAgents asks FabricDbAccess for the fabric's
 * CIMOM URLs and fills one topology grid (PFST) per URL, plus one zoning grid (PFSZ) per URL when
 * zoning applies, through populateGrid. areCapabilitiesSameAsThatForAnotherAgent drops any agent
 * whose grid equals one already kept, and those dropped agents go into the assigner's first-run
 * map for the resource. invokeDiscoveries groups fabrics by CIMOM URL, runs and waits for one
 * discovery job per URL, then calls handleQLogicSwitchFrmF2TMode for every known fabric, which
 * dispatches partial topology probes through the Router. Both loggers are static and shared by
 * every instance.
 */
package com.ibm.tpc.fabric;

import com.ibm.tpc.Router;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.AgentAssigner;
import com.ibm.tpc.discovery.CandidateAgent;
import com.ibm.tpc.discovery.Discover;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.fabric.collection.FabricEntityData;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.TreeSet;

public class SMISCandidateFabricProbeAgentsApi implements ICandidateFabricProbeAgentsApi{
		/**
		 * Name used to fetch the trace logger in the static block; all trace records of this class
		 * go through it.
		 */
		static final String TRACE_NAME = "san.logger.trace.fabric.FabricManagerTraceLogger";           
		/**
		 * Name used to fetch the message logger, which records the exceptions caught in this
		 * class.
		 */
		static final String MESSAGE_NAME = "san.FabricManagerMsgLogger";                                   
		static final String MSG_FILE = FabricManagerConstants.MSG_FILE;                             
		/**
		 * Assigned once in the static block below and never reassigned, so every method may use it
		 * without a null check.
		 */
		private static ILogger msgLogger = null;                                                           
		private static ILogger traceLogger = null;                                                         
		/**
		 * Passed as the class name in entry, exit, text and exception records.
		 */
		private static final String className = SMISCandidateFabricProbeAgentsApi.class.getName();         
		
		static{                                                                                            
			// setMessageFile is called on the logger returned here, so this fetch must run first
			// or the next-but-one line would act on null.
			msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);                       
			traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);                         
			msgLogger.setMessageFile(MSG_FILE);                                                 
		} 
		
		

		/**
		 * Returns fixed agents without any database lookup: two agents for resource "F1", one for
		 * "F2", and null for any other value. Ids start at startingId and go up by one per agent.
		 * Grids are keyed by the entity names WWN1, WWN2 and WWN3, so entities must contain those
		 * names for the set and unset calls to take effect.
		 */
		private CandidateAgent[] getStandAloneSortedCandidateAgents(String resource, int numEntities, int numCapabilities, String[] entities, String[] capabilities, int startingId){
			CandidateAgent[] candidateAgents = null;
			String agentId = null;
			String scanId = null;
			int id = startingId;
			if(resource.equals("F1")){
				agentId = "DS:10.30.1.16";
				scanId = "PFST:10.30.1.16";
				candidateAgents = new CandidateAgent[2];
				// First "F1" grid: WWN1 has SwitchCIMInfoForPM set and WWN2 has it unset. The
				// other columns are marked the same way for both entities.
				FabricProbeCapabilityGrid grid = new FabricProbeCapabilityGrid(numEntities, numCapabilities, entities, capabilities);
				grid.unsetCapability("WWN1", "FabricTopologyCollection");
				grid.unsetCapability("WWN1", "FullZoneDBZoningInfo");
				grid.unsetCapability("WWN1", "ActiveZoningInfo");
				grid.unsetCapability("WWN1", "CiscoPhysicalInfrastructure");
				grid.setNotApplicableCapability("WWN1", "SwitchBladeCollection");
				grid.setCapability("WWN1", "SwitchCIMInfoForPM");
				
				grid.unsetCapability("WWN2", "FabricTopologyCollection");
				grid.unsetCapability("WWN2", "FullZoneDBZoningInfo");
				grid.unsetCapability("WWN2", "ActiveZoningInfo");
				grid.unsetCapability("WWN2", "CiscoPhysicalInfrastructure");
				grid.setNotApplicableCapability("WWN2", "SwitchBladeCollection");
				grid.unsetCapability("WWN2", "SwitchCIMInfoForPM");				
				
				candidateAgents[0] = new SMISFabricProbeCandidateAgent(id, agentId, scanId, "SMIS", grid, null, null, null);
				id++;
				
				// Second "F1" grid mirrors the first: only WWN2 has SwitchCIMInfoForPM set. The
				// two agents therefore differ only in which entity each can collect that data for.
				grid = new FabricProbeCapabilityGrid(numEntities, numCapabilities, entities, capabilities);
				grid.unsetCapability("WWN1", "FabricTopologyCollection");
				grid.unsetCapability("WWN1", "FullZoneDBZoningInfo");
				grid.unsetCapability("WWN1", "ActiveZoningInfo");
				grid.unsetCapability("WWN1", "CiscoPhysicalInfrastructure");
				grid.setNotApplicableCapability("WWN1", "SwitchBladeCollection");
				grid.unsetCapability("WWN1", "SwitchCIMInfoForPM");
				
				grid.unsetCapability("WWN2", "FabricTopologyCollection");
				grid.unsetCapability("WWN2", "FullZoneDBZoningInfo");
				grid.unsetCapability("WWN2", "ActiveZoningInfo");
				grid.unsetCapability("WWN2", "CiscoPhysicalInfrastructure");
				grid.setNotApplicableCapability("WWN2", "SwitchBladeCollection");
				grid.setCapability("WWN2", "SwitchCIMInfoForPM");				
				agentId = "DS:10.30.1.17";
				scanId = "PFST:10.30.1.17";
				candidateAgents[1] = new SMISFabricProbeCandidateAgent(id, agentId, scanId, "SMIS", grid, null, null, null);
				id++;
			} else if(resource.equals("F2")){
				agentId = "DS:10.30.1.19";
				scanId = "PFST:10.30.1.19";
				// "F2" yields one agent whose single entity WWN3 has two columns marked not
				// applicable and only SwitchCIMInfoForPM set.
				candidateAgents = new CandidateAgent[1];
				
				FabricProbeCapabilityGrid grid = new FabricProbeCapabilityGrid(numEntities, numCapabilities, entities, capabilities);
				grid.unsetCapability("WWN3", "FabricTopologyCollection");
				grid.unsetCapability("WWN3", "FullZoneDBZoningInfo");
				grid.unsetCapability("WWN3", "ActiveZoningInfo");
				grid.setNotApplicableCapability("WWN3", "CiscoPhysicalInfrastructure");
				grid.setNotApplicableCapability("WWN3", "SwitchBladeCollection");
				grid.setCapability("WWN3", "SwitchCIMInfoForPM");
				candidateAgents[0] = new SMISFabricProbeCandidateAgent(id, agentId, scanId, "SMIS", grid, null, null, null);
				id++;
			}
			return candidateAgents;
		}		
		
	  /**
	   * Reports whether grid equals, by compareTo returning 0, the grid of any of the first
	   * agentCounter entries of agents. Slots at or past agentCounter are not read, so they may
	   * still be null. With agentCounter 0 the loop never runs and the result is false. scanId is
	   * used only in the trace text.
	   */
	  protected boolean areCapabilitiesSameAsThatForAnotherAgent(String scanId, FabricProbeCapabilityGrid grid, CandidateAgent[] agents, int agentCounter){
	        String methodName = "areCapabilitiesSameAsThatForAnotherAgent";
	        if (traceLogger.isLogging()) {
	            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
	        }    	  
	      
	        int i = 0;
	        // Linear scan that stops at the first match. For example, with agentCounter 2 and grid
	        // equal to that of agents[1], the loop breaks at i = 1.
	        for(i = 0; i < agentCounter; i++){
	            if(grid.compareTo(agents[i].getCapabilityGrid()) == 0)
	                break; 
	        }
	        boolean isSame = false;
	        // i stays below agentCounter only after a break, so this test alone tells a match from
	        // a full scan: i = 1 < 2 gives true, while no match leaves i = 2 and gives false.
	        if(i < agentCounter)
	            isSame = true;    	  
		        if (traceLogger.isLogging()) {
		            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "isSame is " + isSame + " for " + scanId);
		        }    	  
	        if (traceLogger.isLogging()) {
	            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	        }      	  
	        return isSame;
	    }		
	   
	    /**
	     * resource is either a FabricWWN or a VSANWWN
	     * capabilities handled are "FabricTopologyCollection", "FullZoneDBZoningInfo", "ActiveZoningInfo", "ZoneAliasCapability", "CiscoPhysicalInfrastructure", "SwitchBladeCollection", "SwitchCIMInfoForPM", "BrocadeTrunkCollection", "CiscoEPortChannelCollection"
	     * isPhysical can take values "0" - logical, "1" - physical or "" or null
	     * logical means VSAN and physical means actual fabric
	     */                                                                                                                                                                                                                                                                                                                                                                                                                                                            	  
	    public CandidateAgent[] getSortedCandidateAgents(String resource, int numEntities, int numCapabilities, String[] entities, String[] capabilities, int startingId, String isPhysical, AgentAssigner assigner){
	        String methodName = "getSortedCandidateAgents";
	        if (traceLogger.isLogging()) {
	            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
	        }      
	    	
	    	// Stays null, and the method returns null, when isPhysical is "0", when no CIMOM URL
	    	// is found, or when an exception is thrown before the array is allocated.
	    	CandidateAgent[] candidateAgents = null;
	    	CandidateAgent[] candidateAgentsReturned = null;
	    	int numCandidateAgents = 0;

	        // The topology and zoning agents of one CIMOM URL share an id, and id goes up only
	        // when at least one of them was kept. For example, with startingId 5 and two URLs
	        // whose four agents are all kept, the ids are 5, 5, 6, 6.
	        int id = startingId;
	        // This cast fails with a ClassCastException if the map holds another type for the
	        // resource. With no set yet for the resource, a new one is started here.
	        TreeSet firstRunAgents = assigner.getResourceToFirstRunAgentsMap().get(resource);    	        
	        if(firstRunAgents == null){
	            firstRunAgents = new TreeSet();
	        }
	        boolean areCapabilitiesSame = false;
	        boolean agentAddedToCandidateAgentsList = false;

	        // A logical resource ("0") returns at once, before any database lookup, and the
	        // assigner's first-run map is left unchanged.
	        if(isPhysical != null && isPhysical.equals("0")){
	            if (traceLogger.isLogging()) {
	                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "SMIS agents cannot collect information for Cisco VSAN " + resource);
	            }               
	            if (traceLogger.isLogging()) {
	                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	            }
	            return candidateAgents;
	        }

	        try{
	            boolean collectZoning = false;
	            //resource is the fabric WWN that needs a SMIS probe
	            String[] cimomAddresses = FabricDbAccess.getCimomURLsInFabric(new String[]{resource});

	            // With no CIMOM URL the try block does nothing, candidateAgents stays null, and
	            // the method returns null.
	            if(cimomAddresses != null && cimomAddresses.length != 0){
	            
	            //one topology agent (PFST) per CIMOM URL, plus a zoning agent (PFSZ) per CIMOM URL unless the fabric is Cisco or QLogic
	            if(FabricDbAccess.isCiscoWWN(resource) || FabricDbAccess.isQLogicWWN(resource)){
	                // One slot per URL, because only topology agents are built for these fabrics.
	                candidateAgents = new CandidateAgent[cimomAddresses.length];
	            } else {
	                // Two slots per URL, one topology and one zoning agent. Slots are filled in
	                // order, and slots for dropped duplicates stay null until the compaction at
	                // the end.
	                candidateAgents = new CandidateAgent[cimomAddresses.length * 2];    
	                collectZoning = true;
	            }

	            // Counts the slots filled so far. It serves both as the next free index and as the
	            // limit for the duplicate check.
	            int agentCounter = 0;
	            SMISFabricProbeCandidateAgent candidateAgent = null;
	          // Resets the flag for each URL, so id advances only when this URL produced a kept
	          // agent.
	          for(String cimomAddress : cimomAddresses){
	        	  agentAddedToCandidateAgentsList = false;
	                String scanID = "PFST:" + cimomAddress;
	                FabricProbeCapabilityGrid grid = new FabricProbeCapabilityGrid(numEntities, numCapabilities, entities, capabilities);
	                populateGrid(grid, true, resource, cimomAddress, entities, capabilities, isPhysical);
	                // Compares against every agent kept so far, including agents from earlier
	                // URLs, so two CIMOMs with identical grids yield a single kept agent.
	                areCapabilitiesSame = areCapabilitiesSameAsThatForAnotherAgent(scanID, grid, candidateAgents, agentCounter);
	                if(!areCapabilitiesSame){
	                    // Post-increment writes the slot and then advances agentCounter, which
	                    // makes this agent visible to the next duplicate check, including the
	                    // zoning check for the same URL.
	                    candidateAgents[agentCounter++] = new SMISFabricProbeCandidateAgent(id, cimomAddress, scanID, "SMIS", grid, null, null, null);
	                    agentAddedToCandidateAgentsList = true;
	                } else {
	                    candidateAgent = new SMISFabricProbeCandidateAgent(id, cimomAddress, scanID, "SMIS", grid, null, null, null);
	                    // Duplicates are kept aside instead of returned. A TreeSet orders elements
	                    // through compareTo, so an agent that compares equal to one already in the
	                    // set is not added again.
	                    firstRunAgents.add(candidateAgent);
	                }
	                
	                if(collectZoning){
	                    scanID = "PFSZ:" + cimomAddress;
	                    grid = new FabricProbeCapabilityGrid(numEntities, numCapabilities, entities, capabilities);
	                    // Same entities and capabilities as the topology grid, but with isTopology
	                    // false, so populateGrid marks the zoning columns instead of the topology
	                    // ones.
	                    populateGrid(grid, false, resource, cimomAddress, entities, capabilities, isPhysical);
	                    areCapabilitiesSame = areCapabilitiesSameAsThatForAnotherAgent(scanID, grid, candidateAgents, agentCounter);
	                    if(!areCapabilitiesSame){
	                        candidateAgents[agentCounter++] = new SMISFabricProbeCandidateAgent(id, cimomAddress, scanID, "SMIS", grid, null, null, null);
	                        agentAddedToCandidateAgentsList = true;
	                    } else {
		                    candidateAgent = new SMISFabricProbeCandidateAgent(id, cimomAddress, scanID, "SMIS", grid, null, null, null);
		                    firstRunAgents.add(candidateAgent);
	                    }
	                } 
	                // id is shared by the PFST and PFSZ agents of this URL and advances only when
	                // at least one was kept; if both were duplicates, the next URL reuses the same
	                // id.
	                if(agentAddedToCandidateAgentsList){
		                id++;
	                }
	            } //FOR
	            }
	        }catch(Exception e){
	            // Any failure, including one from a database lookup, stops building agents. Agents
	            // already built are still stored and returned below.
	            msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	            if (traceLogger.isLogging()) {
	                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	            }               
	        }

	        // firstRunAgents is never null at this point, so this test only stops an empty set
	        // from being written into the assigner's map. A non-empty set replaces the resource's
	        // earlier entry, which it already contains, since the set was started from that entry.
	        if(firstRunAgents != null && firstRunAgents.size() > 0){
	    	    assigner.getResourceToFirstRunAgentsMap().put(resource, firstRunAgents);	        	
	        }
	    	
	    	// Compaction removes the null slots left by duplicates. For example, two URLs with
	    	// zoning give four slots; if the second URL's PFST agent was a duplicate, the array is
	    	// [a, b, c, null] and three agents are returned in their original order.
	    	if(candidateAgents != null){
	    		for(int i = 0; i < candidateAgents.length; i++){
	    			if(candidateAgents[i] != null)
	    				numCandidateAgents++;
	    		}
	    		// When every slot is null, candidateAgentsReturned stays null, so callers get null
	    		// rather than an empty array.
	    		if(numCandidateAgents > 0){
	    			candidateAgentsReturned = new CandidateAgent[numCandidateAgents];
	    			int j = 0;
	    			for(int i = 0; i < candidateAgents.length; i++){
		    			if(candidateAgents[i] != null){
		    				candidateAgentsReturned[j] = candidateAgents[i];
		    				j++;
		    			}
		    		}
	    		}
	    	}
	        if (traceLogger.isLogging()) {
	            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	        }               	                              
	        return candidateAgentsReturned;
	    }   
	  
	  
	  /**
	   * For each entity and each named capability, marks the grid cell as set, unset or not
	   * applicable, based on the entity WWN's vendor checks and on whether this is a topology or a
	   * zoning grid. A null entities array leaves the grid untouched, and capability names not
	   * matched below are left as the grid constructor made them.
	   */
	  private void populateGrid(FabricProbeCapabilityGrid grid, boolean isTopology, String resource, String cimomAddress, String[] entities, String[] capabilities, String isPhysical){
	        for(int entityCounter = 0; entities != null && entityCounter < entities.length; entityCounter++){   	
	            for(String capability : capabilities){
	                // Topology collection is set only on a topology grid and only for entities
	                // passing isBrocadeWWN, isIBMWWN or isMcDataWWN. It is unset on every zoning
	                // grid.
	                if(capability.equals("FabricTopologyCollection")){
	                    if(isTopology){
	                        if(FabricDbAccess.isBrocadeWWN(entities[entityCounter]) || FabricDbAccess.isIBMWWN(entities[entityCounter]) || FabricDbAccess.isMcDataWWN(entities[entityCounter])){
	                            grid.setCapability(entities[entityCounter], capability);    
	                        }else {
	                            grid.unsetCapability(entities[entityCounter], capability);
	                        }
	                    } else {
	                        grid.unsetCapability(entities[entityCounter], capability);
	                    }
	                }else if(capability.equals("FullZoneDBZoningInfo")){
	                    if(isTopology){
	                        grid.unsetCapability(entities[entityCounter], capability);
	                    } else {
	                        if(FabricDbAccess.isBrocadeWWN(entities[entityCounter]) || FabricDbAccess.isIBMWWN(entities[entityCounter]) || FabricDbAccess.isMcDataWWN(entities[entityCounter])){
	                            grid.setCapability(entities[entityCounter], capability);
	                        }else{
	                            if(isPhysical != null && isPhysical.equals("1"))
	                            	grid.setNotApplicableCapability(entities[entityCounter], capability);
	                            else
	                            	grid.unsetCapability(entities[entityCounter], capability);                   		
	                        }
	                    }
	                }else if(capability.equals("ActiveZoningInfo")){
	                    // Active zoning follows the same rules as the full zone database branch
	                    // above.
	                    if(isTopology){
	                        grid.unsetCapability(entities[entityCounter], capability);
	                    } else {
	                        if(FabricDbAccess.isBrocadeWWN(entities[entityCounter]) || FabricDbAccess.isIBMWWN(entities[entityCounter]) || FabricDbAccess.isMcDataWWN(entities[entityCounter])){
	                            grid.setCapability(entities[entityCounter], capability);
	                        }else{
	                            if(isPhysical != null && isPhysical.equals("1"))
	                            grid.setNotApplicableCapability(entities[entityCounter], capability);
	                            else
	                            grid.unsetCapability(entities[entityCounter], capability);                                      
	                   		}
	                    }
	                }else if(capability.equals("ZoneAliasCapability")){
		                // Zone alias follows the same zoning rules: unset on a topology grid, and
		                // on a zoning grid set, not applicable or unset by vendor and isPhysical.
		                if(isTopology){
		                    grid.unsetCapability(entities[entityCounter], capability);
		                } else {
		                    if(FabricDbAccess.isBrocadeWWN(entities[entityCounter]) || FabricDbAccess.isIBMWWN(entities[entityCounter]) || FabricDbAccess.isMcDataWWN(entities[entityCounter])){
		                        grid.setCapability(entities[entityCounter], capability);
		                    }else{
		                        if(isPhysical != null && isPhysical.equals("1"))
		                        	grid.setNotApplicableCapability(entities[entityCounter], capability);
		                        else
		                        	grid.unsetCapability(entities[entityCounter], capability);                                      
		                    }
		                }
                    }else if(capability.equals("CiscoPhysicalInfrastructure")){
	                    // This column is never set by this class: it is unset for entities passing
	                    // isCiscoWWN and not applicable for all others, whatever the grid type.
	                    if (FabricDbAccess.isCiscoWWN(entities[entityCounter])) {
	                        grid.unsetCapability(entities[entityCounter], capability);
	                    } else {
	                        grid.setNotApplicableCapability(entities[entityCounter], capability);
	                    }		    
	                }else if(capability.equals("SwitchBladeCollection")){
	                    // Set only on a topology grid for isBrocadeWWN or isIBMWWN entities, unset
	                    // on a zoning grid for those same entities, and not applicable for every
	                    // other entity on either grid.
	                    if (isTopology && (FabricDbAccess.isBrocadeWWN(entities[entityCounter]) || FabricDbAccess.isIBMWWN(entities[entityCounter]))) {
	                        grid.setCapability(entities[entityCounter], capability);
	                    } else if(!isTopology && (FabricDbAccess.isBrocadeWWN(entities[entityCounter]) || FabricDbAccess.isIBMWWN(entities[entityCounter]))){
	                        grid.unsetCapability(entities[entityCounter], capability);
	                    }else {
	                        grid.setNotApplicableCapability(entities[entityCounter], capability);
	                    }
	                }else if(capability.equals("SwitchCIMInfoForPM")){
	                    // Depends only on grid type: set for every entity on a topology grid and
	                    // unset on a zoning grid.
	                    if (isTopology) {
	                        grid.setCapability(entities[entityCounter], capability);
	                    } else {
	                        grid.unsetCapability(entities[entityCounter], capability);
	                    }               
	                }else if(capability.equals("BrocadeTrunkCollection")){
	                    // Depends only on the vendor check, so topology and zoning grids get the
	                    // same value in this column.
	                    if(FabricDbAccess.isBrocadeWWN(entities[entityCounter])){
	                        grid.setCapability(entities[entityCounter], capability); 
	                    } else {    					
	                        grid.setNotApplicableCapability(entities[entityCounter], capability);
	                    }           	    			    			
	                }else if(capability.equals("CiscoEPortChannelCollection")){
	                    // Like the physical infrastructure column: unset for isCiscoWWN entities
	                    // and not applicable otherwise, whatever the grid type.
	                    if(FabricDbAccess.isCiscoWWN(entities[entityCounter])){
	                        grid.unsetCapability(entities[entityCounter], capability); 
	                    } else {    					
	                        grid.setNotApplicableCapability(entities[entityCounter], capability);
	                    }           	    			    			
	                }
	            }
	        }    
	    }
	    
	    /**
	     * Runs one CIMOM device discovery per CIMOM URL that can see any known fabric, blocking
	     * until each job completes, and returns one FabricDiscoveryResults per URL. Any exception
	     * ends the run, and the results gathered so far are returned.
	     */
	    public ArrayList<FabricDiscoveryResults> invokeDiscoveries(String requestID) throws Exception {
	        String methodName = "invokeDiscoveries";
	        if (traceLogger.isLogging()) {
	            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
	        }               
	        ArrayList<FabricDiscoveryResults> results = new ArrayList<FabricDiscoveryResults>();
	        TPCAsyncResult mAsyncDiscoverRst = null;
	        // Maps each CIMOM URL to the fabrics it can reach; a fabric seen by two CIMOMs appears
	        // in both lists.
	        HashMap<String,ArrayList<String>> cimomUrlToFabricsMap = new HashMap<String,ArrayList<String>>();
	        try {
	            ArrayList<String> allKnownFabricsList = FabricDbAccess.getFabricList();
	            String[] cimomURLs = null;
	            String mJob = null;
	            // Created once outside the URL loop and never cleared, so the set passed for a URL
	            // also holds the switches of fabrics handled for earlier URLs.
	            HashSet<String> deviceList = new HashSet<String>();
	            for(String fabric : allKnownFabricsList){
	                cimomURLs = FabricDbAccess.getPossibleCimomsForFabrics(new String[]{fabric});
	                // A fabric with no possible CIMOM is skipped and never reaches the map, so no
	                // discovery runs for it.
	                if (cimomURLs != null) {
	                    ArrayList<String> fabricsForCimom;
	                    for (short i = 0; i < cimomURLs.length; i++) {
	                        fabricsForCimom = cimomUrlToFabricsMap.get(cimomURLs[i]);
	                        if(fabricsForCimom == null){
	                            fabricsForCimom = new ArrayList<String>();
	                        }
	                        fabricsForCimom.add(fabric);
	                        // Putting the list back is needed only when it was just created; for
	                        // an existing list it stores the same reference again.
	                        cimomUrlToFabricsMap.put(cimomURLs[i], fabricsForCimom);
	                    }
	                }
	            }
	            if (!cimomUrlToFabricsMap.isEmpty()) {
	                FabricDiscoveryResults discoveryResults;
	                // Iterates a HashMap's key set, so the order in which CIMOMs are discovered is
	                // not defined.
	                for (String cimomURL : cimomUrlToFabricsMap.keySet()) {
	                    /*add the switches of every fabric behind this CIMOM to the device list*/
	                    for(String fabric : cimomUrlToFabricsMap.get(cimomURL)){
	                        // A failed switch lookup is logged and skipped, so one bad fabric does
	                        // not stop the discovery for this CIMOM.
	                        try {
	                            String[] switches = FabricDbAccess.getSwitches(fabric,null);
	                            for(String device : switches){
	                                deviceList.add(device);
	                            }
	                        }catch (Exception e) {
	                            msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	                            if (traceLogger.isLogging()) {
	                                traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "No switch retrieved from database for fabric " + fabric);
	                                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	                            }
	                        }
	                    }
	                    discoveryResults =  new FabricDiscoveryResults(cimomURL,cimomUrlToFabricsMap.get(cimomURL));

	                    // Starts an asynchronous discovery on this single CIMOM URL; only the job
	                    // id is read from the returned result.
	                    mAsyncDiscoverRst = CIMOMManager.getCIMOMManager().discoverDevicesFromCIMOM(new String[]{cimomURL}, deviceList, "0", true);
	                    mJob = mAsyncDiscoverRst.getJobId();

	                    // Blocks until the job ends and replaces the async handle with the
	                    // completed result, which is what gets stored in discoveryResults.
	                    mAsyncDiscoverRst = ServiceUtils.waitForJobToComplete(mJob);
	                    // Runs for every known fabric, not only those behind this CIMOM, and once
	                    // per CIMOM URL. With three URLs, each fabric is handled three times.
	                    for(String fabric : allKnownFabricsList){
	                        handleQLogicSwitchFrmF2TMode(requestID, fabric);    
	                    }

	                    discoveryResults.setResult(mAsyncDiscoverRst);
	                    results.add(discoveryResults);
	                }
	            } else {
	                if (traceLogger.isLogging()) {
	                    traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "No Fabric CIMOMs found.");
	                }
	            }
	        } catch (Exception e) {
	            // Logged only to the message logger. Because the catch sits outside the URL loop,
	            // CIMOMs not reached yet get no discovery and no result entry.
	            msgLogger.exception(IRecordType.TYPE_ERROR_EXC, this.getClass().getName(), methodName, e);
	        }
	        if (traceLogger.isLogging()) {
	            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	        }               
	        return results;
	    }

	    /**
	     * Always returns null; no agents are reported as disabled.
	     */
	    public FabricProbeCandidateAgent[] getDisabledAgents(String resource) {             
	        return null;
	    }

	    /*
	     * Runs a partial topology probe through each fabric scanner that reported the
	     * element ids of the QLogic switch found in F2T mode for the given fabric.
	     */
	    private void handleQLogicSwitchFrmF2TMode(String requestID, String mFabric) {
	        String methodName = "handleQLogicSwitchFrmF2TMode";
	        if (traceLogger.isLogging()) {
	            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
	        }                       

	        // Starts as "" and stays "" when the lookup below throws, because that exception is
	        // swallowed; the test below then skips the rest of the method.
	        String switchFrmF2TMode = "";
	        int[] eletIdsToRemove = null;

	        try{
	            // Any exception is ignored here without a trace record, unlike the later lookups.
	            switchFrmF2TMode = FabricDbAccess.getQlogicSwitchFrmF2TMode(mFabric);
	        }catch(Exception ignore){}

	        if(switchFrmF2TMode != null && switchFrmF2TMode != ""){
	            try{
	                // Fetches the element ids of the switch's port-related elements; these ids are
	                // both used to find the scanners and passed into each probe.
	                eletIdsToRemove = FabricDbAccess.getSwitchPortRelatedElementIDsForSwitch(switchFrmF2TMode);
	            }catch(Exception ignore){
	                if (traceLogger.isLogging()) {
	                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ignore);
	                }                                       
	            } 
	            // Without element ids there is nothing to probe, and the method ends quietly.
	            if( eletIdsToRemove != null && eletIdsToRemove.length > 0){
	                ArrayList mScanerIdList = new ArrayList();
	                String mScannerid = null;
	                String mCIMOMUrl = null;
	                FabricEntityData mFData = null;
	                try{
	                    // On failure the empty list created above is replaced by nothing, so no
	                    // probe is dispatched.
	                    mScanerIdList =    FabricDbAccess.getScannerId4FabricProbe(eletIdsToRemove,mFabric);
	                } catch(Exception ignore){
	                    if (traceLogger.isLogging()) {
	                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ignore);
	                    }                                               
	                }
	                if(mScanerIdList != null && mScanerIdList.size() > 0){
	                    for(int i = 0 ; i < mScanerIdList.size(); i ++){
	                        mScannerid = (String)mScanerIdList.get(i);
	                        // Takes the text between the first ':' and the first '+' as the CIMOM
	                        // URL; for a scanner id "PFST:host+x" this gives "host". The id must
	                        // have a ':' before a '+', otherwise substring throws, and the
	                        // exception is not caught in this method.
	                        mCIMOMUrl = mScannerid.substring(mScannerid.indexOf(":")+1,mScannerid.indexOf("+"));     
	                        mFData = new FabricEntityData();
	                        mFData.setName(mFabric);
	                        // Each probe covers topology and zoning for this fabric through this
	                        // one CIMOM only, and carries the element ids found above.
	                        Hashtable<String,Object> mParams = new Hashtable<String, Object>();
	                        mParams.put("FABRIC", mFData);      
	                        mParams.put("populate_scan_id", "true");
	                        mParams.put("CIMOM", new String[]{mCIMOMUrl});
	                        mParams.put("PROBE_SCOPE", "TOPOLOGY_ZONING");
	                        mParams.put("T_Mode", "T_Mode");
	                        mParams.put("elementid", eletIdsToRemove);
	                        mParams.put("PROBE_APPROACH","1");
	                        Map mDispatchParams = new HashMap();
	                        // The Request entry holds the operation name followed by its parameter
	                        // table.
	                        mDispatchParams.put("Request", new Object[] {"collectPartialTopologyData", mParams });
	                        // perform and then waitTilComplete make each probe finish before the
	                        // next scanner is handled, so probes run one after another and
	                        // invokeDiscoveries blocks meanwhile.
	                        String mManager[] = Router.getRouter().perform(Discover.frontEndProcessHandler, mDispatchParams, requestID);
	                        Router.getRouter().waitTilComplete(mManager);     
	                    }
	                }
	            }
	        }
	    }
}
