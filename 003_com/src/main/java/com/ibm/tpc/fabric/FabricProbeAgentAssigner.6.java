package com.ibm.tpc.fabric;

import com.ibm.tpc.Router;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.AgentAssigner;
import com.ibm.tpc.discovery.CompositeCandiateAgent;
import com.ibm.tpc.discovery.Discover;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeSet;

@SuppressWarnings("unchecked")
public class FabricProbeAgentAssigner extends AgentAssigner 
{
	//the agent types used to access fabric probe agents
	public static String SMISAgentType = "com.ibm.tpc.fabric.SMISCandidateFabricProbeAgentsApi";
	public static String SRAAgentType = "com.ibm.tpc.fabric.SRACandidateFabricProbeAgentsApi";

	private static ILogger msgLogger;
	private static ILogger traceLogger;
	private static final String className;

    //the discover request being processed
    private Request discoverRequest;

    private boolean firstRunProbeInvoked = false;
     
    //array of agent types
    String[] agentTypes = {SMISAgentType,SNMPAgentType, SRAAgentType, CASAgentType};
    
    //fabric IDs that are always added to the fabrics to probe in updateResources()
    private ArrayList<Integer> fabricIds = new ArrayList<>();

    /**
     * This method accepts a comparable candidate agent and a collection of sets of <class>CompositeCandiateAgent</class>s. It determines if the agent is 
     * included in any of the sets. The agent is considered to be contained in the set if any agent in the set is equivalent to the passed in agent. 
     * 
     * @param agent
     * @param sets
     * @return true if the agent is present in any of the sets, false otherwise
     */
    protected boolean isAgentInSpecifiedSet(CompositeCandiateAgent agent,
	    Collection<TreeSet> sets) {

	String methodName = "isAgentInSpecifiedSet";

	if (traceLogger.isLogging())
	    traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
		    agent);

	boolean found = false;
	if (sets != null && sets.size() > 0) {

	    // All sets are logged before searching, so the trace shows the full input even when a
	    // match ends the search early.
	    if (traceLogger.isLogging()) {
		Iterator itx = sets.iterator();
		while (itx != null && itx.hasNext()) {

		    TreeSet assignedSet = (TreeSet) itx.next();

		    traceLogger.text(IRecordType.TYPE_INFO, className,
			    methodName, "param", assignedSet);
		}

	    }

	    Iterator setsIterator = sets.iterator();
	    while (setsIterator != null && setsIterator.hasNext() && !found) {
		TreeSet assignedSet = (TreeSet) setsIterator.next();

		Iterator setIterator = assignedSet.iterator();
		while (setIterator != null && setIterator.hasNext()) {
		    FabricProbeCandidateAgent candidateAgent = (FabricProbeCandidateAgent) setIterator
			    .next();
		    if (((FabricProbeCandidateAgent) agent).getScanId().equals(
			    candidateAgent.getScanId())) {
			found = true;
			break;
		    }

		}

		if (found)
		    break;

	    }
	}

	if (traceLogger.isLogging())
	    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
		    found);

	return found;
    }

    @Override
    protected boolean isAgentInSpecifiedSet(CompositeCandiateAgent agent, TreeSet set)
    {
	String methodName = "isAgentInSpecifiedSet";
	if (traceLogger.isLogging())
	    traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[]{agent, set});
	
	boolean found = false;
	if(set != null && set.size() > 0)
	{
	    Iterator it = set.iterator();
	    while(it != null && it.hasNext())
	    {
		FabricProbeCandidateAgent element = (FabricProbeCandidateAgent)it.next();
		if(((FabricProbeCandidateAgent) agent).getScanId().equals(element.getScanId()))
		{
		    found = true;
		    break;
		}
	    }
	}
	
	if (traceLogger.isLogging())
	    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, found);
	
	return found;
	    
    }
    
    
    /**
     * This method makes the agent assignments and runs the probes. When no agent types are passed in, the discoveries
     * are invoked first and invalid fabric to switch relationships are cleaned up. The fabrics of the known switches
     * are then used as resources, the equivalent agent sets are computed and the assignments are made. If the first
     * run does not succeed, a second run with the failover agents is made when such agents exist.
     */
    public int makeAssignmentsAndRunProbes(Hashtable parameters,
	    int numCapabilities, String[] capabilities) {

	String methodName = "makeAssignmentsAndRunProbes";

	TreeSet assignedSet = null;
	TreeSet assignedSet1 = null;
	TreeSet assignedSet2 = null;
	TreeSet assignedSetNotRun = null;

	Iterator it = null;
	FabricProbeCandidateAgent candidateAgent = null;

	int i = 0;

	Hashtable parameters2 = null;

	int retValue = 0;
	ArrayList agentTypeList = (ArrayList) parameters
		.get("AGENT_TYPES");

	ArrayList<FabricDiscoveryResults> discoveryResults = null;
	String [] requestAttributes = {"SWITCH_WWN", "LABEL", "PARENT_SWITCH_WWN"};

	if (traceLogger.isLogging())
	    traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
		    new Object[] { parameters, numCapabilities,
			    Arrays.toString(capabilities) });

	ILogger jobLogger = discoverRequest.getJobLogger();
	try {

	    if (getNumResources() > 0) {

		String[] switches = getSwitchesInFabrics(getResources());
		// Switch labels are read before discovery so that trunk and ISL display names can be
		// updated by comparing them with the labels read after discovery.
		HashMap [] switchLabelsBeforeDiscovery = FabricDbAccess.getSwitchAttributes(switches, requestAttributes);
		if (switches != null && switches.length > 0) {
		    for (String switchWWN : switches) {
			if (!(FabricDbAccess.isBrocadeWWN(switchWWN)
				|| FabricDbAccess.isCiscoWWN(switchWWN)
				|| FabricDbAccess.isIBMWWN(switchWWN)
				|| FabricDbAccess.isMcDataWWN(switchWWN)
				|| FabricDbAccess.isQLogicWWN(switchWWN) || FabricDbAccess
				    .isCntWWN(switchWWN))) {
			    if (jobLogger != null)
				jobLogger.message(IRecordType.TYPE_WARN,
					className, methodName,
					"unknownOUI",
					new String[] { switchWWN });
			}
		    }
		}

		if (traceLogger.isLogging()) {
		    traceLogger.text(IRecordType.TYPE_INFO, className,
			    methodName, "fabrics before discovery are ");
		    for (i = 0; getResources() != null
			    && i < getResources().length; i++)
			traceLogger.text(IRecordType.TYPE_INFO, className,
				methodName, getResources()[i]);

		    traceLogger.text(IRecordType.TYPE_INFO, className,
			    methodName, "switches in fabrics before discovery are ");
		    for (i = 0; switches != null
			    && i < switches.length; i++)
			traceLogger.text(IRecordType.TYPE_INFO, className,
				methodName, switches[i]);

		}

		// When the caller names agent types, only those types are used and no discoveries are
		// invoked. CIM adds SMI-S after SRA; any other list falls back to SRA alone.
		if (agentTypeList != null && agentTypeList.size() != 0) {
		    if (agentTypeList
			    .contains(FabricManagerConstants.CIMType)) {
			agentTypes = new String[2];
			agentTypes[0] = SRAAgentType;
			agentTypes[1] = SMISAgentType;
		    } else {
			agentTypes = new String[1];
			agentTypes[0] = SRAAgentType;

		    }
		} else {

		    // This branch runs only when no agent types were given. It is the only path that sets
		    // discoveryResults, so bad discoveries are reported to the job log only for these
		    // requests.
		    discoveryResults = invokeDiscoveries();
		    ArrayList<String> problemSwitches = cleanUpInvalidFabric2SwitchRelationships();
		    if(problemSwitches != null && !problemSwitches.isEmpty())
		    {
			if(jobLogger != null)
			    jobLogger.message(IRecordType.TYPE_WARN, className, methodName, "InvalidFabric2Switches", problemSwitches);
			// Invalid fabric-to-switch relationships only add a warning status; the probe still
			// goes ahead.
			retValue = minStatus(retValue, 3);
		    }
		}

		// The fabric list is rebuilt from the switches found before discovery, so fabrics whose
		// switches have since moved are still picked up. If no fabric is found, the resources and
		// FABRICS stay as they were.
		ArrayList fabricsList = getFabricsForSwitches(switches);

		String[] fabrics = null;

		if (fabricsList != null && fabricsList.size() > 0)
		    fabrics = new String[fabricsList.size()];

		for (i = 0; fabricsList != null && i < fabricsList.size(); i++)
		{
		    fabrics[i] = (String) fabricsList.get(i);
		}

		if (fabrics != null)
		{
		    // updateResources may add the stored fabric IDs and drop undetectable virtual fabrics,
		    // so the result replaces both the resources and the FABRICS parameter.
		    fabrics = updateResources (fabrics);
		    setResources(fabrics);
		    parameters.put("FABRICS", fabrics);
		}

		if (traceLogger.isLogging()) {

		    traceLogger.text(IRecordType.TYPE_INFO, className,
			    methodName, "fabrics after discovery are ");
		    for (i = 0; getResources() != null
			    && i < getResources().length; i++)
			traceLogger.text(IRecordType.TYPE_INFO, className,
				methodName, getResources()[i]);

		}

		computeEquivAgentSets(numCapabilities, capabilities);

		makeAssignments();

		// The first run gets its own copy of the parameters so that the assignment entries written
		// for run 1 do not leak into the caller's table. The failover run copies the caller's
		// table again rather than this one.
		Hashtable firstRunParameters = new Hashtable(parameters);

		int agtassignstatus = indicateAssignmentDesignations(1,
			firstRunParameters);

		retValue = minStatus(retValue, agtassignstatus);

		performProcessingForAgents(1, 1,
			firstRunParameters);

		int run1status = runProbe(1, firstRunParameters);
		retValue = minStatus(retValue, run1status);
		
		// A first run that returns 0 or 3 counts as successful; any other status triggers the
		// failover branch below.
		boolean status = (run1status == 0 || run1status == 3);

		if (traceLogger.isLogging()) {
		    traceLogger.text(IRecordType.TYPE_INFO, className,
			    methodName, "assignment table is ");

		    traceLogger.text(IRecordType.TYPE_INFO, className,
			    methodName, "FabricProbeAgentAssigner.ASSIGNED_SCANNERS_PARAM", firstRunParameters
				    .get("ASSIGNED_SCANNERS"));
		    traceLogger.text(IRecordType.TYPE_INFO, className,
			    methodName, "FabricProbeAgentAssigner.ASSIGNED_FABRICS_PARAM", firstRunParameters
				    .get("ASSIGNED_FABRICS"));
		    traceLogger.text(IRecordType.TYPE_INFO, className,
			    methodName, "FabricProbeAgentAssigner.ASSIGNED_DISCOVER_REQUESTID_PARAM",
			    firstRunParameters
				    .get("ASSIGNED_DISCOVER_REQUESTID"));
		    traceLogger.text(IRecordType.TYPE_INFO, className,
			    methodName, "FabricProbeAgentAssigner.ASSIGNED_JOBID_PARAM", firstRunParameters
				    .get("ASSIGNED_JOBID"));
		    traceLogger.text(IRecordType.TYPE_INFO, className,
			    methodName, "FabricProbeAgentAssigner.ASSIGNED_JOBSTATUS_PARAM", firstRunParameters
				    .get("ASSIGNED_JOBSTATUS"));
		    traceLogger
			    .text(IRecordType.TYPE_INFO, className,
				    methodName,
				    "FabricProbeAgentAssigner.ASSIGNED_DISCOVERY_ENDED_FLAG_PARAM",
				    firstRunParameters
					    .get("ASSIGNED_DISCOVERY_ENDED_FLAG"));

		}
		
		if (!status) 
		{

		    // Failover runs only when some resource has second-run agents. Otherwise the status
		    // drops to 1 and an error reports that no agents are available.
		    if (getResourceToSecondRunAgentsMap() != null && !getResourceToSecondRunAgentsMap().isEmpty())
		    {
			if(jobLogger != null)
			    jobLogger.message(IRecordType.TYPE_WARN, className, methodName, "RunningFailover", null);
			retValue = minStatus(retValue, 3);
			
			parameters2 = new Hashtable(parameters);

			indicateAssignmentDesignations(2,
				parameters2);

			performProcessingForAgents(2, 1,
				parameters2);

			int run2status = runProbe(2, parameters2);
			retValue = minStatus(retValue, run2status);
			
			if (traceLogger.isLogging()) 
			{
			    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "assignment table is ");
			    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "FabricProbeAgentAssigner.ASSIGNED_SCANNERS_PARAM", parameters2.get("ASSIGNED_SCANNERS"));
			    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "FabricProbeAgentAssigner.ASSIGNED_FABRICS_PARAM", parameters2.get("ASSIGNED_FABRICS"));
			    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "FabricProbeAgentAssigner.ASSIGNED_DISCOVER_REQUESTID_PARAM", parameters2.get("ASSIGNED_DISCOVER_REQUESTID"));
			    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "FabricProbeAgentAssigner.ASSIGNED_JOBID_PARAM", parameters2.get("ASSIGNED_JOBID"));
			    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "FabricProbeAgentAssigner.ASSIGNED_JOBSTATUS_PARAM", parameters2.get("ASSIGNED_JOBSTATUS"));
			    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "FabricProbeAgentAssigner.ASSIGNED_DISCOVERY_ENDED_FLAG_PARAM", parameters2.get("ASSIGNED_DISCOVERY_ENDED_FLAG"));
			}		
		    }
		    else
		    {
			retValue = minStatus(retValue, 1);

			if (jobLogger != null) {

			    jobLogger.message(IRecordType.TYPE_ERROR, className,
				    methodName, "NoAgentsAvailableToProbeFabric",
				    getResources()[i]);
			}
		    }
		    
		    // These calls run after both probe runs whether or not failover took place. Run 2 is
		    // handled only when second-run agents exist, which keeps parameters2 from being used
		    // while still null.
		    performProcessingForAgents(1, 2,
			    firstRunParameters);
		    if(getResourceToSecondRunAgentsMap() != null && !getResourceToSecondRunAgentsMap().isEmpty())
			performProcessingForAgents(2, 2,
			    parameters2);
		}
		else 
		{
		    performProcessingForAgents(1, 2,
			    firstRunParameters);
		    performProcessingForAgents(1, 4, firstRunParameters);
		}
		
		// Disabled agents are processed for every final resource, which may differ from the
		// fabrics first passed in.
		for (i=0; i < getNumResources();i++)
		{
		    processDisabledAgents(getResources()[i]);
		}
		
		missingEntitiesProcessingForAgentsWithNoAssignments(firstRunParameters);
		cleanupCorruptElementProbeStatusEntries();
		
		populateSwitchPortToSwitchPortLinkDisplayName(getResources());
		// Labels are read again after the probes, so this must stay after the runs to reflect
		// discovery changes.
		HashMap [] switchLabelsAfterDiscovery = FabricDbAccess.getSwitchAttributes(switches, requestAttributes);
		updateTrunkOrISLDisplayName (switchLabelsBeforeDiscovery, switchLabelsAfterDiscovery);
		
		propagateStatus(getResources());
		
		createSnapshot(getResources());
		
	    }

	} catch (Exception e) {
	    retValue = minStatus(retValue, 1);
	    e.printStackTrace();
	    msgLogger
		    .exception(IRecordType.TYPE_ERROR_EXC, className,
			    methodName, e);
	    if (traceLogger.isLogging())
		traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
			className, methodName, e);
	} catch (Throwable t) {
	    retValue = minStatus(retValue, 1);
	    t.printStackTrace();
	    msgLogger
		    .exception(IRecordType.TYPE_ERROR_EXC, className,
			    methodName, t);
	    if (traceLogger.isLogging())
		traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
			className, methodName, t);
	} finally {

	    // This flag is only read here in the code shown, so this branch runs whenever it is still
	    // false, including after a normal pass through the try block. The probe is then requested
	    // through the router with every available agent, and ASSIGNMENT_EXCEPTION is put into the
	    // caller's parameters.
	    if (firstRunProbeInvoked == false) {
		if (traceLogger.isLogging())
		    traceLogger
			    .text(IRecordType.TYPE_WARN,
				    className,
				    methodName,
				    "exception in agent assignment. will use all available agents for fabric probe");

		if (jobLogger != null) {

		    jobLogger.message(IRecordType.TYPE_WARN, className,
			    methodName, "NotUsingAgentAssignment",
			    null);
		}
		
		retValue = minStatus(retValue, 3);
		parameters.put("ASSIGNMENT_EXCEPTION",
			"ASSIGNMENT_EXCEPTION");

		try {
		    Router.getRouter().perform(
			    Discover.probeFabricAgents, parameters,
			    getDiscoverRequestId());
		} catch (Exception e) {
		    e.printStackTrace();
		    msgLogger.exception(IRecordType.TYPE_ERROR_EXC,
			    className, methodName, e);
		    if (traceLogger.isLogging())
			traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
				className, methodName, e);
		} catch (Throwable t) {
		    retValue = minStatus(retValue, 1);
		    t.printStackTrace();
		    msgLogger
			    .exception(IRecordType.TYPE_ERROR_EXC, className,
				    methodName, t);
		    if (traceLogger.isLogging())
			traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
				className, methodName, t);
		}

	    }
	}
	
	// FABRICS is read after the fallback, so it holds the updated list when updateResources ran,
	// or the caller's value otherwise.
	String[] originalFabrics = (String[])(String[])parameters.get("FABRICS");
	
	if(discoveryResults != null && originalFabrics != null && jobLogger != null)
	{
	    jobLogBadDiscoveries(discoveryResults, originalFabrics);
	    
	}
	    

	if (traceLogger.isLogging())
	    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
		    retValue);

	return retValue;
    }

    /**
     * A fabric's failures are reported only if none of the agents that discovered it had a good
     * result. Any sub-result with a message ID other than the three listed counts as good and
     * stops the search for that fabric. Each data source URL is logged at most once across all
     * fabrics, even when it failed for several fabrics. Exceptions are only traced, so reporting
     * problems never change the probe status.
     */
    private void jobLogBadDiscoveries(ArrayList<FabricDiscoveryResults> discoveryResults, String[] originalFabrics) 
    {
	String methodName = "jobLogBadDiscoveries";
	
	if (traceLogger.isLogging())
	    traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
		    new Object[] {discoveryResults, Arrays.toString(originalFabrics) });
	try
	{
	    ILogger jobLogger = discoverRequest.getJobLogger();
	    
	    //track data sources that we have already written entries for.
	    ArrayList<String> loggedDataSourceFailureList = new ArrayList<String>();
	    
	    //track broken cimoms for a single fabric
	    HashMap<String, ArrayList<TPCAsyncResult>> cimom2BadResultList = null;
	    
	    //indicate if a particular fabric has a good discovery from any of the agents
	    boolean hadGoodDiscovery = false;
	    
	    // The map is cleared for each fabric, so failures seen on one fabric never reach another
	    // fabric's report.
	    for(short j=0; j<originalFabrics.length; j++)
	    {
		hadGoodDiscovery = false;
		
		cimom2BadResultList = new HashMap<String, ArrayList<TPCAsyncResult>>();
		
		for (FabricDiscoveryResults topResult : discoveryResults) 
		{
		    if(hadGoodDiscovery)
			break;
		
		    if(topResult == null || !topResult.hasResultForFabric(originalFabrics[j]))
		    {
			continue;
		    }
		    
		    TPCAsyncResult result = topResult.getResult();
		    
		    if(result == null)
		    {
			continue;
		    }
		    
		    TPCAsyncResult[] subResults = result.getSubJobResults();
        
		    if (subResults == null) 
		    {
			continue;
		    }
		    
		    for (short k=0; k<subResults.length; k++) 
		    {    		   
		        // Sub-results without a message ID are skipped and count neither as good nor as
		        // bad.
		        if (subResults[k] == null || subResults[k].getTPCMessage() == null || subResults[k].getTPCMessage().getMsgId() == null)
		            continue;
		        else
		            if (subResults[k].getTPCMessage().getMsgId().equalsIgnoreCase("HWN021538E") 
		        	    || subResults[k].getTPCMessage().getMsgId().equalsIgnoreCase("HWN021650E") 
		        	    || subResults[k].getTPCMessage().getMsgId().equalsIgnoreCase("HWN021537E"))
			    {
		                ArrayList<TPCAsyncResult> badResultList = cimom2BadResultList.get(topResult.getDataSourceUrl());
		                if (badResultList == null)
		                    badResultList = new ArrayList<TPCAsyncResult>();
		                
		        	badResultList.add(subResults[k]);
		        	
		        	cimom2BadResultList.put(topResult.getDataSourceUrl(), badResultList);
			    }
			else
			    hadGoodDiscovery = true;
		    }
		}		
		
		if(!hadGoodDiscovery)
		{
		    for(String badDataSrc : cimom2BadResultList.keySet())
		    {   
			if (!(loggedDataSourceFailureList.contains(badDataSrc))) 
			{   
			    loggedDataSourceFailureList.add(badDataSrc);
			    
			    ArrayList<TPCAsyncResult> badResultList = cimom2BadResultList.get(badDataSrc); 
			    for (TPCAsyncResult badResult : badResultList) 
			    {  
				jobLogger.message(IRecordType.TYPE_ERR, className, methodName,
					badResult.getTPCMessage().getMsgId(),
					badResult.getTPCMessage().getMsgInserts());
			    }
			}
		    }
		}
	    }
	    
	}
	catch(Exception e)
	{
	    if (traceLogger.isLogging())
	    {
		traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
			className, methodName, e);
	    }
	}
	
	if (traceLogger.isLogging())
	    traceLogger.exit(IRecordType.TYPE_EXIT,
		    className, methodName);
	
    }

    /**
     * This method builds the list of fabrics to probe. The fabric IDs of the passed in fabrics are combined with
     * the fabric IDs kept by this assigner, mapped back to fabric WWNs, and undetectable virtual fabrics are
     * removed from the result.
     * 
     * @param fabrics the fabrics to use to probe.
     * @return the fabric WWNs to probe.
     */
    public String[] updateResources(String[] fabrics)
    {
	String methodName = "updateResources";
	
	HashSet<Integer> fabricIDList = null;
	
	if (traceLogger.isLogging())
	    traceLogger.entry(IRecordType.TYPE_ENTRY, className, "updateResources", Arrays.toString(fabrics));
	
	fabricIDList = new HashSet<>();
	
	for(int i=0;i<fabrics.length; i++)
	{
	    try
	    {
		fabricIDList.add(FabricDbAccess.getFabricIdFromWWN(fabrics[i]));
	    }
	    catch(Exception e)
	    {
		if (traceLogger.isLogging())
		    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "updateResources", e);
	    }
	}
	
	if(traceLogger.isLogging())
	    traceLogger.text(IRecordType.TYPE_INFO, className, "updateResources", "fabricIDList based on fabrics passed in is " + fabricIDList);
	
	// Stored fabric IDs are always included, even when they are not among the fabrics passed in.
	fabricIDList.addAll(fabricIds);
	
	if(traceLogger.isLogging())
	    traceLogger.text(IRecordType.TYPE_INFO, className, "updateResources", "fabricIDList after adding original fabric IDs is " + fabricIDList);

	//undetectable virtual fabrics are removed from the fabrics to probe
	HashSet<String> allFabricWWNs = new HashSet<String>();
	
	for(Integer fabricId : fabricIDList)
	{
	    try
	    {
		allFabricWWNs.add(FabricDbAccess.getFabricWWNFromId(fabricId.toString()));
	    }
	    catch (Exception e)
	    {
		if (traceLogger.isLogging())
		    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "updateResources", e);
	    }
	}
	
	if(traceLogger.isLogging())
	    traceLogger.text(IRecordType.TYPE_INFO, className, "updateResources", "allFabricWWNs before removing undetectable virtual fabrics is " + allFabricWWNs);
	
	String[] newlist = FabricDbAccess.removeUndetectableVirtualFabricsFromList(allFabricWWNs);
	
	// The removed fabrics are computed only for the trace, and only when the list has shrunk.
	if (newlist.length != allFabricWWNs.size()) 
	{
	    if (traceLogger.isLogging()) 
	    {
		HashSet<String> removedFabrics = (HashSet<String>)allFabricWWNs.clone();
		
		for (int i = 0; i < newlist.length; i++)
		{
		    removedFabrics.remove(newlist[i]);
		}
		
		traceLogger.text(
			IRecordType.TYPE_ALL,
			className,
			"updateResources",
			"The following undetectable virtual fabrics were removed from the fabric probe list: "
				+ removedFabrics);
	    }
	}
	
	if(traceLogger.isLogging())
	    traceLogger.exit(IRecordType.TYPE_EXIT, className, "updateResources", newlist);
	return newlist;
	
    }

}
