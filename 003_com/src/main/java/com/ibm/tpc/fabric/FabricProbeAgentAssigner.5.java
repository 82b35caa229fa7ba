package com.ibm.tpc.fabric;

import com.ibm.tpc.Router;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.AgentAssigner;
import com.ibm.tpc.discovery.Discover;
import com.ibm.tpc.discovery.FabricDiscovery;
import com.ibm.tpc.discovery.interfaces.Request;
import com.syrerio.itsrm.TStorm.server.svp.Fabric;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeSet;

public class FabricProbeAgentAssigner extends AgentAssigner {

	protected Hashtable resourceToAgentsMap;

	private static ILogger msgLogger;
	private static ILogger traceLogger;
	private static final String className;
	
	private Request discoverRequest;

	private boolean firstRunProbeInvoked = false;

	/**
	 * Returns 0 when every fabric has agents, 1 when some fabric has none, and 3 when the first
	 * attempt has to fall back to second-run agents. retValue holds the code of the last fabric
	 * that set one.
	 */
	public int indicateAssignmentDesignations(int runAttempt, Hashtable parameters){
		String methodName = "indicateAssignmentDesignations";	
		
		TreeSet agents = null;
		Iterator it = null;
		FabricProbeCandidateAgent element = null;
		TreeSet<String> agentList = new TreeSet<String>();
				 
		Hashtable<String, ArrayList> agentToFabricAssignmentsMap = new Hashtable<String, ArrayList>();
		ArrayList<String>fabricList = null;
		ArrayList agentArrayList = new ArrayList();
		ArrayList fabricsAssignedForAgent = new ArrayList();
		String fabricsString = null;
		ArrayList tempList = new ArrayList();
		String scanId = null;
		int retValue = 0;
		int i = 0;
		
		ArrayList secondRunAgentsList = new ArrayList();
		ArrayList agentsNotPingableList = new ArrayList();
		ArrayList disabledAgentsList = new ArrayList();
		ArrayList agentsNotRunningList = new ArrayList();
		
		if (traceLogger.isLogging()){
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[] {Integer.valueOf(runAttempt), parameters});
		}
		// The status lists below are written into parameters only on the first attempt. If an
		// exception is thrown partway, the lists that were already put stay in place and the rest
		// are missing.
		if (runAttempt==1){
			try {
				Hashtable<String, TreeSet> secondRunAgentsMap = getResourceToSecondRunAgentsMap();
				if ( secondRunAgentsMap != null && secondRunAgentsMap.size() > 0 ) {
					Enumeration<String> keys = secondRunAgentsMap.keys();
					while (keys.hasMoreElements()){
						TreeSet secondRunAgents = (TreeSet)secondRunAgentsMap.get(keys.nextElement());
						if (secondRunAgents != null) {
							Iterator secondRunIt = secondRunAgents.iterator();
							FabricProbeCandidateAgent agent = null;
							while ( secondRunIt.hasNext() ) {
								agent = (FabricProbeCandidateAgent)secondRunIt.next();
								secondRunAgentsList.add(agent.getScanId());
								if(traceLogger.isLogging()){
									traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"adding FabricProbeCandidateAgent" + agent+ " to temp list for second run agents");
								}
							}
						}
					}
				}	
				//add the list of scan ids of the agents that may repeat discovery
				parameters.put("ASSIGNED_SECOND_RUN_AGENTS_PARAM", secondRunAgentsList);  
			
				String pingId = null;
				TreeSet agentsNotPingable = getAgentsNotPingable(); 
				if ( agentsNotPingable != null && agentsNotPingable.size() > 0) {
					Iterator pingIt = agentsNotPingable.iterator();
					while (pingIt.hasNext()) {
						pingId  = (String)pingIt.next();
						agentsNotPingableList.add(pingId);
						if (traceLogger.isLogging()){ 
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"adding " + pingId + " to temp list for agents not pingable");			
						}
					}					
				}
				parameters.put("ASSIGNED_NOT_PINGABLE_AGENTS_PARAM", agentsNotPingableList);
					
				String address=null;
				TreeSet agentsWithFabricFunctionsDisabled = getDisabledAgents();				
				if (agentsWithFabricFunctionsDisabled != null && agentsWithFabricFunctionsDisabled.size() > 0 ) {
					Iterator disabledIt = agentsWithFabricFunctionsDisabled.iterator();					
					while (disabledIt.hasNext()) {
						address = (String) disabledIt.next();
						if (traceLogger.isLogging()){ 
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "adding " + address + " to temp list for disabled agents");					
						}
						disabledAgentsList.add(address);
					}					
				}
				parameters.put("ASSIGNED_DISABLED_AGENTS_PARAM", disabledAgentsList);		
							
				address = null;
				TreeSet agentsNotRunning = getAgentsNotRunning();
				if ( agentsNotRunning != null && agentsNotRunning.size() > 0) {
					Iterator notRunningIt = agentsNotRunning.iterator();
					while (notRunningIt.hasNext()) {
						address = (String)notRunningIt.next();
						agentsNotRunningList.add(address);
						if (traceLogger.isLogging()){ 
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"adding " + address + " to agents not running list");						
						}					
					}					
				}
				parameters.put("ASSIGNED_AGENTS_NOT_RUNNING_PARAM", agentsNotRunningList);
			}catch (Exception ex){	
				msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);			
				if(traceLogger.isLogging()){		
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
				}
			}
		}

		//For each fabric, assigns the first-run agents on the first attempt
		//and the second-run agents on a repeat attempt.
		for ( i=0;  i<getNumResources(); i++ ){
			// Both maps are read for every fabric, whatever the attempt, because the checks below
			// need both of them.
			TreeSet firstRunAgentsMap = (TreeSet)getResourceToFirstRunAgentsMap().get(getResources()[i]);
			TreeSet secondRunAgentsMap = (TreeSet)getResourceToSecondRunAgentsMap().get(getResources()[i]);
			if( runAttempt == 1)
				agents = (TreeSet)firstRunAgentsMap;
			else
				agents = (TreeSet)secondRunAgentsMap;
			//Can any agent probe this fabric?
			if ( (firstRunAgentsMap == null || firstRunAgentsMap.size()==0 ) && (secondRunAgentsMap==null || secondRunAgentsMap.size()==0 ) ){
				retValue = 1; 
				ILogger jobLogger = this.discoverRequest.getJobLogger();
				if ( jobLogger != null )
					jobLogger.message(IRecordType.TYPE_ERROR, className, methodName, "NoAgentsAvailableToProbeFabric", this.getResources()[i]);
				String [] msgInserts = new String[1];
				msgInserts[0] = this.getResources()[i];
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.NO_AGENTS_AVAILABLE_TO_PROBE_FABRIC, msgInserts);	
				if(traceLogger.isLogging()){		
					traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "no agents available to probe fabric " + this.getResources()[i]);
				}
				continue;
			}
			//Is this run a standard or repeat run?  For a standard run, repeat-run agents don't count.
			if ( (runAttempt==1) && (firstRunAgentsMap == null || firstRunAgentsMap.size()==0 )) {
				retValue = 3;
				ILogger jobLogger = this.discoverRequest.getJobLogger();
				if ( jobLogger != null )
					jobLogger.message(IRecordType.TYPE_WARNING, className, methodName, "RunningFailover");
				String [] msgInserts = new String[1];
				msgInserts[0] = this.getResources()[i];
				msgLogger.message(IRecordType.TYPE_WARNING, this, methodName, FabricMsgConsts.NO_AGENTS_AVAILABLE_TO_PROBE_FABRIC, msgInserts);	
				if(traceLogger.isLogging()){		
					traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "no agents available to probe fabric " + this.getResources()[i]);
				}
				continue;
			}
			if ( agents != null && agents.size() != 0 ) {
				for ( it = agents.iterator(); (it!=null)&& (it.hasNext());  ) {
					element = (FabricProbeCandidateAgent)it.next();					
					agentList.add(element.getScanId());
					if(traceLogger.isLogging()){			
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Finding fabrics to probe for this agent:  " + element);
					}
					
					//start the agent's list with the fabrics it has not yet probed,
					//as defined by agentToFabricsNotBeenProbedMap (format: wwn+wwn+wwn)
					if (agentToFabricsNotBeenProbedMap.containsKey(element.getScanId())) {
						fabricList = new ArrayList<String>();
						int idx = 0;
						String fabricsNotBeenProbed = (String)agentToFabricsNotBeenProbedMap.get(element.getScanId());
						
						// Splits "wwn+wwn+wwn" on '+'. Example: "A+B+C" adds A, then B, and the
						// leftover "C" is added after the loop. A string with no '+' adds just
						// itself, and an empty string adds one empty entry.
						while ( idx != -1 && fabricsNotBeenProbed != null){
							idx = fabricsNotBeenProbed.indexOf("+");
							if (idx != -1){
								fabricList.add( fabricsNotBeenProbed.substring(0, idx ) );
								fabricsNotBeenProbed = new String(fabricsNotBeenProbed.substring(idx + 1));
							}
						}
						if (fabricsNotBeenProbed != null)
							fabricList.add(fabricsNotBeenProbed.substring(0));
						
						if (fabricList.size() > 0)
							agentToFabricAssignmentsMap.put(element.getScanId(), fabricList);
					}
					
					// The current fabric is appended after any not-yet-probed fabrics, so an agent
					// assigned to several fabrics collects them all in one list keyed by scan id.
					if ( agentToFabricAssignmentsMap.get(element.getScanId()) == null )
						fabricList = new ArrayList<String>();
					else
						fabricList = (ArrayList<String>)agentToFabricAssignmentsMap.get(element.getScanId());
					fabricList.add(this.getResources()[i]);
					agentToFabricAssignmentsMap.put(element.getScanId(), fabricList);
				}
			}
			else{//no more agents can be assigned to this fabric
					retValue = 1;
					ILogger jobLogger = this.discoverRequest.getJobLogger();
					if ( jobLogger != null ){
						jobLogger.message(IRecordType.TYPE_ERROR, className, methodName, "NoAgentsAvailableToProbeFabric", this.getResources()[i]);
					}
					String [] msgInserts = new String[1];
					msgInserts[0] = this.getResources()[i];
					msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.NO_AGENTS_AVAILABLE_TO_PROBE_FABRIC, msgInserts);			
				if(traceLogger.isLogging()){
					traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "no agents available to probe fabric " + this.getResources()[i]);
				}
			}
		}//end for each resource
		
		//Now build and return two arrays in parameters
		//The first is the list of fabrics the agent is to probe (format: wwn+wwn+wwn)
		//The second is the list of agents doing the probing 
		//Both are TPC LIST format, so the entries at the same index are associated
		for (it = agentList.iterator(); (it!=null)&& (it.hasNext());  ) {
				scanId = (String)it.next();
				agentArrayList.add(scanId);
				fabricList = (ArrayList<String>)agentToFabricAssignmentsMap.get(scanId);
				fabricsString = new String();
				if ( scanId.startsWith("SRA") )
					fabricList = fixOnlyOneSRAProbe(scanId, fabricList);			
				// The fabrics are joined with '+' and no trailing separator. Example: [A, B] gives
				// "A+B", and [A] gives "A".
				for (i=0; i<fabricList.size(); i++){
					fabricsString = fabricsString.concat( (String)fabricList.get(i));
					if ( i != (fabricList.size() -1 ) )
						fabricsString = fabricsString.concat("+");
				}
				fabricsAssignedForAgent.add(fabricsString);
				if(traceLogger.isLogging()){ 
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"adding to fabricsAssignedForAgent " + fabricsString);
				}
		}//end for

		if ( agentArrayList != null && agentArrayList.size() > 0 ) {
			//then send the parameter lists, one entry for each agent assigned	
			parameters.put("ASSIGNED_SCANNERS", agentArrayList);	
			parameters.put("ASSIGNED_FABRICS",  fabricsAssignedForAgent);	
			
			//put in an empty list
			tempList = new ArrayList();
			for ( i=0; i<agentArrayList.size(); i++) {
				tempList.add( new String() );
			}
			parameters.put("ASSIGNED_DISCOVER_REQUESTID", tempList);
			
			tempList = new ArrayList();
			for ( i=0; i<agentArrayList.size(); i++) {
				tempList.add( new String() );
			}
			parameters.put("ASSIGNED_JOBID", tempList);

			tempList = new ArrayList();
			for ( i=0; i<agentArrayList.size(); i++) {
				tempList.add( new String() );
			}
			parameters.put("ASSIGNED_JOBSTATUS", tempList);
			
			tempList = new ArrayList();
			for ( i=0; i<agentArrayList.size(); i++) {
				tempList.add( new String() );
			}
			parameters.put("ASSIGNED_DISCOVERY_ENDED_FLAG", tempList);
		}
		if(traceLogger.isLogging()){		
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, retValue);
		}
		return retValue;
	}


	/**
	 * Attempt 1 runs one routed probe for all the assigned agents. Attempt 2 probes each
	 * second-run agent separately. Any other value only runs the cleanup.
	 */
	public int runProbe(int runAttempt, Hashtable parameters) throws Exception{
		String methodName = "runProbe";		
		if (traceLogger.isLogging()){
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[] {Integer.valueOf(runAttempt), parameters});
		}
		int ret = 0;
		String [] requestIds; //probe returns a request structure defining one request and one subrequest.
		Request req;
		ILogger jobLogger = this.discoverRequest.getJobLogger();
		if (runAttempt == 1 ) {
			if(traceLogger.isLogging()){		
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"running probe attempt" + runAttempt);
			}
			requestIds = Router.getRouter().perform(Discover.probeFabricAgents, parameters, getDiscoverRequestId());	
			// This check is always true here, because it sits inside the runAttempt == 1 branch.
			if (runAttempt==1)
			{
				this.firstRunProbeInvoked = true;
				if (traceLogger.isLogging()){
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"setting firstRunProbeInvoked to true");
				}
			}
			Router.getRouter().waitTilComplete(requestIds);
			req = Router.getRouter().getFinishedRequest(requestIds[0],requestIds[1]);
			// Status 1 counts as success and status 4 as a warning (result 3). Any other status
			// leaves ret unchanged, so a failed probe still returns 0 unless the cleanup changes
			// it.
			if ( req.getStatus() == 1 ){
				ret = minStatus(ret, 0);
				if(traceLogger.isLogging()){		
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "probe attempt" + runAttempt + " succeeded ");
				}
			}
			else if ( req.getStatus() == 4 ){
				ret = minStatus(ret, 3);
				if(traceLogger.isLogging()){		
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "probe attempt" + runAttempt + " succeeded with warning ");
				}
			}else{
				if(traceLogger.isLogging()){		
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "probe attempt" + runAttempt + " failed ");
				}
			}
		}

		if (runAttempt == 2 ) {
			if(traceLogger.isLogging()){		
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "running probe attempt" + runAttempt);
			}
			
			// Run 2 with flag 5 probes each second-run agent and waits for every request before
			// returning.
			performProcessingForAgents(2, 5, parameters);
		}
		
		//the cleanup runs after either attempt, also when the probe failed
		ArrayList<String> problemSwitches = cleanUpInvalidFabric2SwitchRelationships();
		if ( problemSwitches != null && (!(problemSwitches.isEmpty())) ) {
			if ( jobLogger != null )
				jobLogger.message(IRecordType.TYPE_WARN, className, methodName, "InvalidFabric2Switches", problemSwitches);
			ret = minStatus(ret, 3);
		}

		if(traceLogger.isLogging()){		
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, ret);
		}
		return ret;
	}	
	/**
	 * Gathers the distinct agents for every fabric from the map that the run number and flag
	 * select, then applies the flagged action to each of them. Unsupported combinations are traced
	 * and return without doing anything.
	 */
	public void performProcessingForAgents(int runNumber, int processingFlag, Hashtable parameters) throws Exception{
	
		String methodName = "performProcessingForAgents";	
		TreeSet agents = null;
		TreeSet agentsNeedingProcessing = new TreeSet();
		Iterator it = null;
		FabricProbeCandidateAgent element;
		FabricProbeCandidateAgent existing = null;
		int i = 0; 
		String[] requestIds;
		Iterator existingIt = null;
		boolean scanIdExists = false;
		Hashtable agentToRequestIdsMapping = new Hashtable(); //request ids to wait on after the probes
		int agentToRequestIdsMappingCounter = 0;
		Collection<TreeSet> firstRunAgents=null;
		Hashtable<String, TreeSet> resourceToAgentsMap;
		
		if (traceLogger.isLogging()){
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[] {Integer.valueOf(runNumber), Integer.valueOf(processingFlag), parameters});
		}
		//processingFlag: 1 start, 2 end, 3 cancel, 4 not-run agent, 5 probe
		if ( runNumber == 1 ) {
			if ( (processingFlag==1) || (processingFlag==2) || (processingFlag==3) )
				resourceToAgentsMap = getResourceToFirstRunAgentsMap();
			else if ( processingFlag==4 ) {
				resourceToAgentsMap = getResourceToSecondRunAgentsMap();
				firstRunAgents = getResourceToFirstRunAgentsMap().values();
			}
			else {
				//illegal value
				if(traceLogger.isLogging()){		
					traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unexpected value for processingFlag: "+ processingFlag + " . Expected value is one of these constants: " 
							+ " START_PROCESSING_FLAG_VALUE, END_PROCESSING_FLAG_VALUE, CANCEL_PROCESSING_FLAG_VALUE or NOTRUNAGENT_PROCESSING_FLAG_VALUE.");
					traceLogger.exit(IRecordType.TYPE_INFO, className, methodName);	
				}
				return;
			}
		} 
		else if ( runNumber == 2 ) {
			if ( (processingFlag==1) || (processingFlag==2) || ( processingFlag==3) )
				resourceToAgentsMap = getResourceToSecondRunAgentsMap();
			else if ( processingFlag==5 )
				resourceToAgentsMap = getResourceToSecondRunAgentsMap();
			else {
				//illegal value
				if(traceLogger.isLogging()){		
					traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unexpected value for processingFlag: "+ processingFlag+" . Expected values are one of these constants: " 
							+ " START_PROCESSING_FLAG_VALUE, END_PROCESSING_FLAG_VALUE, CANCEL_PROCESSING_FLAG_VALUE or PROBE_PROCESSING_FLAG_VALUE.");
					traceLogger.exit(IRecordType.TYPE_INFO, className, methodName);					
				}
				return;
			}
		} else {
			//illegal value
			if(traceLogger.isLogging()){		
				traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Unexpected run number:" + runNumber + " Expected values 1 or 2.");		
				traceLogger.exit(IRecordType.TYPE_INFO, className, methodName);
			}
			return;
		}
		

		for ( i=0; i<getNumResources(); i++ ){
			agents = (TreeSet)resourceToAgentsMap.get(getResources()[i]);
			if ( agents != null && agents.size() != 0 ) {
				for ( it = agents.iterator();  (it!=null)&&it.hasNext();  ) {
					element = (FabricProbeCandidateAgent)it.next();
					//compare scan ids so that each agent is added only once
					scanIdExists = false; 
					// The check is by scan id rather than by the set's own ordering, so two
					// candidate objects with the same scan id are processed only once.
					for ( existingIt = agentsNeedingProcessing.iterator(); (existingIt != null) && existingIt.hasNext();  ) {
						existing = (FabricProbeCandidateAgent)existingIt.next();
						if ( existing.getScanId().equals(element.getScanId()) ) {
							scanIdExists = true;
							break;
						}
					}
					if (!scanIdExists) {
						agentsNeedingProcessing.add(element);
					}
				}
			}
		}//end outer for
		
		//now that we have a list of agents we do the grunt work of actually executing processing on them.
		for ( it = agentsNeedingProcessing.iterator(); (it!=null)&&it.hasNext(); ) {
			element = (FabricProbeCandidateAgent)it.next();
			if ( processingFlag==1) {
				element.startProcessing();
			}
			else if ( processingFlag==2) {
				if ( FabricProbeAgentAssigner.isMissingEntitiesProcessingNeededForAgent(element.getScanId(), parameters) ){
					element.cancelProcessing();
					element.processingForNotRunAgent(this.getDiscoverRequestId());
				}
				else {
					element.endProcessing();
				}
			}
			else if (  processingFlag==3) {
				element.cancelProcessing();
			}
			else if ( processingFlag == 4 ) {
				//only agents that are not first-run agents of any fabric are handled here
				boolean isAgentInSet = isAgentInSpecifiedSet(element, firstRunAgents );
				if ( !isAgentInSet ) {
					String scannID = element.getScanId();
					if (scannID != null  &&  scannID.startsWith("SRA")) {
						// The address is taken after the first ':' in the scan id. If there is no
						// ':', indexOf returns -1 and the whole id is used.
						String SRAIP = scannID.substring(scannID.indexOf(":")+1);
						Fabric[] repFabs = null;
						ArrayList<String> managedFabrics = FabricDbAccess.getFabricsDiscoveredBySRA( SRAIP );
						// Fabrics that are part of this request are removed, so only other fabrics
						// this SRA has discovered remain to be reported as missing.
						for (String fabricWWN : resources) {
							managedFabrics.remove(fabricWWN);
						}
						if (managedFabrics.size() > 0) {
							repFabs = new Fabric[managedFabrics.size()];
							int fabIndex = -1;
							for (String fabWWN : managedFabrics) {
								Fabric mFab = new Fabric(fabWWN);
								String[] mSwitches = null; 
								// If looking up the switches fails, the fabric is still added,
								// just without any switches.
								try {
									mSwitches = FabricDbAccess.getDetectableSwitches(fabWWN, (short)1);
								} catch (Exception ex) {
									if (traceLogger.isLogging()) 
										traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
								}
								if (mSwitches!=null  &&  mSwitches.length>0) 
									for (String mSw : mSwitches) {
										mFab.addInternetConnectElement(mSw); 
									}
								// The pre-increment fills slots 0 to n-1 of an array that has
								// exactly n entries.
								repFabs[++fabIndex] = mFab;
							}
						}
						if (repFabs != null  &&  repFabs.length>0) { 
							FabricDiscovery fd = new FabricDiscovery();
							fd.processMissingFabrics(SRAIP, repFabs); 
						}
						else {
							element.processingForNotRunAgent(this.getDiscoverRequestId());
						}
					}
					else {
						element.processingForNotRunAgent(this.getDiscoverRequestId());					
					}
				}
			}
			else {
				requestIds = element.probe(parameters, this.getDiscoverRequestId());
				if ( requestIds != null ) {
					// The counter serves as a dense Integer key, so the wait loop below can fetch
					// entries with get(i) for i from 0 to size-1.
					agentToRequestIdsMapping.put(agentToRequestIdsMappingCounter++, requestIds);
				}
			}
		}
		if ( processingFlag == 5 ) {
			//wait for the probe requests to finish
			Request req;
			for (i=0; (agentToRequestIdsMapping!=null) && (i<agentToRequestIdsMapping.size()); i++){
				requestIds = (String[])agentToRequestIdsMapping.get(i);
				if ( requestIds != null ) 
					Router.getRouter().waitTilComplete(requestIds);
				req=null;
				if ( requestIds != null )
					req = Router.getRouter().getFinishedRequest(requestIds[0],requestIds[1]);
				// A null request or any status other than 1 is only traced. A failed probe does
				// not stop the loop and does not change the outcome.
				if ( ( req == null ) || ( req.getStatus()!=1 )  ){
					if(traceLogger.isLogging()){		
						traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "probe failed");
					}
				}
				else {
					if(traceLogger.isLogging()){		
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "probe succeeded ");
					}
				}
			}
		} 
		if(traceLogger.isLogging()){		
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}
}
