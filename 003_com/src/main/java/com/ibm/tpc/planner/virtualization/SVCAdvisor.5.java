package com.ibm.tpc.planner.virtualization;

import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.optimizer.framework.entity.IOGroup;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.framework.entity.Port;
import com.ibm.tpc.optimizer.framework.entity.SVCCluster;
import com.ibm.tpc.optimizer.framework.entity.SVCNode;
import com.ibm.tpc.planner.api.PlannerException;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_Host;
import com.ibm.tpc.planner.data.spec.Planner_Policy;
import com.ibm.tpc.planner.storage.InvalidParameterException;
import com.ibm.tpc.planner.storage.volume.PlannerDataUtil;
import com.ibm.tpc.rm.server.RMException;
import com.ibm.tpc.rm.server.ReplicationManager;
import com.ibm.tpc.server.guireq.rm.RMSubSystemBean;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class SVCAdvisor 
{
	/**
	 * Per IO group volume ceiling used by tooManyVdisksFilter; the rejection reason text repeats
	 * this value.
	 */
	private static int MAX_VDISKS_PER_IOGROUP = 2048;
	public StoragePlannerInputs inputs;
	protected PlannerData planIn;

	protected int[] svcSubsystemIDs;
	protected OptimizerEntityMap iDb;
	private HashMap<Long, Boolean> unacceptableMDGs;		/* subobjects can listed as acceptable but the mdg can still be consider invalid */
	private HashMap<Long, Boolean> unacceptableIogrps;		/* io groups can listed as acceptable but the iogrp can still be consider invalid */
	protected HashMap<Long, Boolean> unacceptableSVCs;			/* svcs can listed as acceptable but the node can still be consider invalid */
	protected HashMap<Long, String> unacceptableExplanations;	/* explanations for failure */
	protected HashMap<Long, String> acceptableExplanations;	/* explanations for acceptance */

	private boolean _mirrorTargetPlanning = false;
	private Collection<RMSubSystemBean> tpcrRegisteredVolumes = null;
    
    private static final String className = SVCAdvisor.class.getName();
    protected static ILogger traceLogger;
    protected static ILogger msgLogger;


	Map<Integer,String> svcIDtoNameMapForLogging = null;

	protected static boolean msgLogging;

	/**
	 * Display names are cached per subsystem ID. A null result is cached too, but null reads as a
	 * miss, so it is queried again next time.
	 */
	private String getSubsystemName(int subsystemId) {		
		String subsystemIdentifier = null;
		if(svcIDtoNameMapForLogging == null) {
			svcIDtoNameMapForLogging = new HashMap<Integer,String>();
		}else{
			subsystemIdentifier = (String) svcIDtoNameMapForLogging.get(subsystemId);	
		}
		// Not in cache, ask the database
		if(subsystemIdentifier == null) {
			// Prefers a non-blank DISPLAY_NAME and falls back to NAME.
			String sqlCommand = "select CASE when subsystem.DISPLAY_NAME IS NOT NULL AND RTRIM(subsystem.DISPLAY_NAME) != ''" +
				"             then subsystem.DISPLAY_NAME" +
				"             else subsystem.NAME end from " + 
				"T_RES_STORAGE_SUBSYSTEM subsystem where subsystem.SUBSYSTEM_ID = ?";
				subsystemIdentifier = PlannerDataUtil.getEntityName(Integer.toString(subsystemId), sqlCommand);
				svcIDtoNameMapForLogging.put(subsystemId, subsystemIdentifier);
		}

		return subsystemIdentifier;
	}
	
	/**
	 * Mark all of the 'invalid' candidate SVCs
	 */
	protected void filterConfigurationMap(boolean applySelectionFilter, boolean useCapacityPlanner, int combinedPlanner)
		throws InvalidParameterException, PlannerException	{
		filterConfigurationMap(applySelectionFilter, useCapacityPlanner, combinedPlanner, 0);
	}
	///sageUsage is set by APIs that need some filters to be bypassed
	protected void filterConfigurationMap(boolean applySelectionFilter, boolean useCapacityPlanner, int combinedPlanner, int sageUsage)
		throws InvalidParameterException, PlannerException
	{
		String methodName = "filterConfigurationMap";
		if (traceLogger != null && traceLogger.isLogging()) {
	        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		
		// Initialize the data stores
		unacceptableMDGs = new HashMap<Long, Boolean>();
		unacceptableIogrps = new HashMap<Long, Boolean>();
		unacceptableSVCs = new HashMap<Long, Boolean>();
		unacceptableExplanations = new HashMap<Long, String>();
		acceptableExplanations = new HashMap<Long, String>();
			
		// Use the meta data to remove (mark) the nodes that are not acceptable
		if (sageUsage == 0) {
			subsystemFilter(useCapacityPlanner);
			subsystemTPCRFilter();
		}
		// Filters run in sequence and each skips entities already marked unacceptable. Their order
		// therefore decides which explanation an entity is given.
		ignoreMdiskgroupFilter();
		notContainingNodesIogroupsFilter();
		tooManyVdisksFilter();
		thinProvisioningSupportFilter();
		if (inputs.compressVolumes==true)
			compressionIogroupsFilter();
		if (applySelectionFilter) {
			userSelectedMdiskgroupFilter();	
			if (!inputs.bypassChecks)
				fabricBasedIogroupFilter();
			else {
				if (traceLogger != null && traceLogger.isLogging()) {
                	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "No fabric info, skipping all fabric related functions");
                }
                PlannerDataUtil.addMessage (planIn, "WARNING", "PLNMSG_FabricOptionsIgnored", null);
			}
			if (inputs.useUnassignedVol) {
				try {
					// On RMException the error is only traced, and tpcrRegisteredVolumes keeps
					// whatever value it had before.
					tpcrRegisteredVolumes = ReplicationManager.getRMEnabledSubSystemsWithVolumes(true);
				} catch (RMException e) {
					if (traceLogger != null && traceLogger.isLogging()) {
	                	traceLogger.exception(IRecordType.TYPE_INFO, className, methodName, e);
					}
				}
			} 
			// In mirror target extension planning the user's IO group selection is not applied.
			if ( !_mirrorTargetPlanning) //don't need to check selected iogroups when it's mirror target extension planning
				selectedIogroupFilter();
		}
		if (useCapacityPlanner && sageUsage == 0) {
			sizeFilter();
		}
		offlineMdiskgroupFilter();
		raidLevelFilter();		
		if (sageUsage == 0) {
			solidStateFilter();
		}
		// Vdisk mirroring support is checked only for combined planning with task type 2 and
		// session type 2.
		if((combinedPlanner != 0) && (inputs.planningTaskType.equals(2)))
		{
			if( (inputs.resiliencyPlannerInput).getSessionType().equals(2))
			{
				vdiskMirroringSupportFilter();
			}
		}
				
		if (traceLogger != null && traceLogger.isLogging()) {
	        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}		
	}

	/**
	 * Filter out SVCs and IO groups that are not appropriately connected to the fabrics/hosts
	 * @throws PlannerException
	 * @throws InvalidParameterException 
	 */
	private void fabricBasedIogroupFilter()
		throws InvalidParameterException,PlannerException
	{
		String methodName = "fabricBasedIogroupFilter";
		if (traceLogger != null && traceLogger.isLogging()) {
	        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		Planner_Policy[] policies = planIn.getAllPolicies(); 
		boolean redundantFabrics = false;
		boolean multipleRedPaths = false;
		// This local counter hides the unacceptableSVCs field inside this method; the field is
		// only changed through markUnacceptable.
		int unacceptableSVCs = 0;
		String hostNames = "";
		String svcNames = "";
		
		// Only the last policy in the array decides the redundancy and multipath requirements.
		if (policies != null && policies.length > 0 && policies[policies.length-1].isRedPath()) redundantFabrics = true;
		if (policies != null && policies.length > 0 && policies[policies.length-1].isMultiPath() && policies[policies.length-1].isRedPath()) multipleRedPaths = true;
		
		// Redundant fabrics require each host to share at least 2 fabrics with both nodes of the
		// IO group; otherwise 1 is enough.
		int minFabricCommonalityRequired = (redundantFabrics ? 2 : 1);
		
		// Setup some data structures that will be reused for each iogroup
		// First, initialize a data structure that contains the fabric WWNs associated with host ports
		HashMap<Integer, HashMap<String, Integer>> hostsFabrics = new HashMap<Integer, HashMap<String, Integer>>();
		// Loop through hosts to build a map of the fabrics they are on 
		Planner_Host[] pHosts = planIn.getAllHosts();
		// With no hosts in the plan the whole fabric check is skipped, including the all-rejected
		// failure and the exit trace.
		if (pHosts != null && pHosts.length != 0) {
			for (int hi=0; hi<pHosts.length; hi++) {
				if (hi==0)
					hostNames = pHosts[hi].getName();
				else
					hostNames = hostNames + " , " + pHosts[hi].getName();
				HashMap<String, Integer> fabrics4host = new HashMap<String, Integer>();
				try {
					HashMap<String, String> hostPorts = lookupHostPorts(pHosts[hi].getHostID());
					java.util.Iterator<String> it = hostPorts.keySet().iterator();
					while (it.hasNext()) {
						String fabric4port = (String)hostPorts.get(it.next());
						Integer numPorts = (Integer)fabrics4host.get(fabric4port);
						if (numPorts == null)
							fabrics4host.put(fabric4port, new Integer(1));
						else
							fabrics4host.put(fabric4port, new Integer( numPorts.intValue()+ (new Integer(1)).intValue() ) );
					}
				} catch (Exception ex) {
					if (traceLogger != null && traceLogger.isLogging()) {
			        	traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, ex.getMessage());
					}
					ex.printStackTrace();
				}
				hostsFabrics.put(new Integer(pHosts[hi].getHostID()), fabrics4host);
			}
			
			if (traceLogger != null && traceLogger.isLogging()) {
				String debugPrint = "[" + pHosts.length + "] ";
				for (int hi=0; hi<pHosts.length; hi++) {
					debugPrint += "HOST::" + pHosts[hi].getName() + "::";
					java.util.Iterator<String> it = ((HashMap<String,Integer>)hostsFabrics.get(pHosts[hi].getHostID())).keySet().iterator();
					int numHostFabric = 0;
					if (it.hasNext()) {
						while (it.hasNext()) {
							if (numHostFabric == 0)
								debugPrint += it.next();
							else
								debugPrint += "," + it.next();
							numHostFabric++;
						}
					}
					else
						debugPrint += "NONE";
					debugPrint += "\n";
				}
				debugPrint += "Number of fabrics required: " + minFabricCommonalityRequired + "\n";
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, debugPrint);
			}

			// Now, we are ready to loop through the IO groups to make sure that they contain two nodes appropriately connected to the host
            for (int i=0; i<svcSubsystemIDs.length; i++) {
				SVCCluster svc = (SVCCluster)iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
				if (i==0)
					svcNames = svc.getDisplayName();
				else
					svcNames = svcNames + " , " + svc.getDisplayName();
				// SVCs rejected by an earlier filter are counted toward the total but their IO
				// groups are not examined.
				if (isUnacceptable(svc)) {
					unacceptableSVCs++;
				} else {
					Vector<Integer> iogrps = svc.getIoGroupVec();
					boolean svcAcceptable = false;
					if (iogrps != null) {
						int unacceptableIOGroups = 0;
						for (int j=0; j<iogrps.size(); j++) {
							IOGroup igrp = (IOGroup)iDb.getEntityObject(new Long(iogrps.get(j)));
							// IO groups already rejected elsewhere are skipped here, but they
							// still count against the SVC only if they fail this check.
							if (!isUnacceptable(igrp)) {
								// Compute the number of common fabrics between the nodes in this IO group and the host
								HashMap<Integer, Integer> numCommonFabricsWithHosts = new HashMap<Integer, Integer>();
								HashMap<Integer, Integer> numPathsWithHosts = new HashMap<Integer, Integer>();
								HashMap<Integer, HashMap<String, Integer>> hostssFabrics = new HashMap<Integer, HashMap<String, Integer>>();
								HashMap<String, Integer> commonFabric = new HashMap<String, Integer>();
								HashMap<String, Integer> commonPortFabric = new HashMap<String, Integer>();
		       
								// For the first node, save its fabric WWNs
								ArrayList<Port> ports4node1 = igrp.getNodes()[0].getPorts();
								for (int z=0; z<ports4node1.size(); z++) {
									String fabric = ports4node1.get(z).getFabricWWN();
									if (fabric != null) {
										Integer nodePorts = (Integer)commonPortFabric.get(fabric);
										if (nodePorts == null){
											commonPortFabric.put(fabric, new Integer(1));
										}else{
											Integer numNodePorts = new Integer(nodePorts.intValue()+1);
											commonPortFabric.put(fabric, numNodePorts);
										}
										commonFabric.put(fabric, new Integer(1));
									}
								}
           
								// Now for the second node in the IO group, find fabric commonalities between it and the host
								ArrayList<Port> ports4node2 = igrp.getNodes()[1].getPorts();			            
								for (int k=0; k<ports4node2.size(); k++) {
									// This fabric is organized by the host, now find common fabrics with respect to the io group
									String fabric = ports4node2.get(k).getFabricWWN();
									Integer howMany = (Integer)commonFabric.get(fabric);
									// Only fabrics already seen on node 1 and still at 1 count.
									// Setting the value to 2 keeps further node-2 ports on the
									// same fabric from being counted again. So a fabric counts
									// only when both nodes reach it.
									if ((howMany != null) && (howMany.intValue() == 1)) {
										commonFabric.put(fabric, new Integer(2));
										// This fabric is available to the current node and the host, find out which host has it
										for (int hi=0; hi<pHosts.length; hi++) {              
											HashMap<String, Integer> hostFabrics = (HashMap<String, Integer>) hostsFabrics.get(pHosts[hi].getHostID());
											HashMap<String, Integer> commonFabrics = (HashMap<String, Integer>) hostssFabrics.get(pHosts[hi].getHostID());
											Integer numOfPorts = (Integer) hostFabrics.get(fabric);
											// Element exists in the hashmap for the host, then this host has a path through this fabric
											if (numOfPorts != null) {
												if (commonFabrics == null || !commonFabrics.containsKey(fabric)) {
													// Host does not exist yet, so it is the first path through this fabric
													Integer numCommon = (Integer) numCommonFabricsWithHosts.get(new Integer(pHosts[hi].getHostID()));
													if (numCommon == null)
														numCommonFabricsWithHosts.put(new Integer(pHosts[hi].getHostID()), new Integer(1));
													else
														numCommonFabricsWithHosts.put(new Integer(pHosts[hi].getHostID()), new Integer(numCommon.intValue()+1));
													if (commonFabrics == null)
														commonFabrics = new HashMap<String,Integer>();
													commonFabrics.put(fabric, new Integer(1));
													hostssFabrics.put(pHosts[hi].getHostID(), commonFabrics);
													Integer numNodePorts = commonPortFabric.get(fabric);
													if (numNodePorts != null) {
														// First time this host meets this fabric, its path
														// count is host ports times (node-1 ports on the
														// fabric + 1). For example, 2 host ports and 2
														// node-1 ports give 2*2+2 = 6. Later hits on the
														// same fabric add only the raw host port count.
														numOfPorts = new Integer(numNodePorts.intValue()*numOfPorts.intValue()+numOfPorts.intValue());
													}
												}
												Integer hostPaths = numPathsWithHosts.get(pHosts[hi].getHostID());
												if (hostPaths != null) {
													Integer nodePaths = new Integer(numOfPorts.intValue()+hostPaths.intValue());
													numPathsWithHosts.put(pHosts[hi].getHostID(), nodePaths);
												} else {
													numPathsWithHosts.put(pHosts[hi].getHostID(), numOfPorts);
												}
											} else {
												// There is no element in the hash map, so the host does not have a port through this fabric
												
												// Check that the host exists, even though it isn't connected via this iogroup, for this iogroup to be acceptable, 
												// its nodes must all be connected
												if (!numCommonFabricsWithHosts.containsKey(new Integer(pHosts[hi].getHostID())))
													numCommonFabricsWithHosts.put(new Integer(pHosts[hi].getHostID()), new Integer(0));
											}
										}
									}
								}
								java.util.Iterator<Integer> it;			
			       
								if (traceLogger != null && traceLogger.isLogging()) {
									int numFabric = 0;
									String debugPrint = "IGRP::" + igrp.getName() + "(" + svc.getName() + ")::";
									java.util.Iterator<String> fabricIt = commonFabric.keySet().iterator();
									if (fabricIt.hasNext()) {
										while (fabricIt.hasNext()) {
											String f = (String) fabricIt.next();
											if (numFabric == 0)
												debugPrint += f + "(" + ((Integer)commonFabric.get(f)).intValue() +")";
											else
												debugPrint += "," + f + "(" + ((Integer)commonFabric.get(f)).intValue() +")";
											numFabric++;
										}
									}
									else
										debugPrint += "NONE";
									debugPrint += "\n";
									traceLogger.text(IRecordType.TYPE_INFO, className, methodName, debugPrint);
								}
	       
								boolean works = true;
				    
								// Any single host below the required fabric count rejects the IO
								// group. The loop breaks after the first failure so the group is
								// marked only once.
								it = numCommonFabricsWithHosts.keySet().iterator();
								if (it.hasNext()) {
									while (it.hasNext()) {
										int numCommonFabrics = ((Integer)numCommonFabricsWithHosts.get(it.next())).intValue();			
										if (numCommonFabrics < minFabricCommonalityRequired) {
											works = false;
											String reason = "INVALID candidate IO group since it is not appropriately connected to the input hosts";
											markUnacceptable(igrp, reason);
											if (traceLogger != null && traceLogger.isLogging()) {
												traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
											}
											if(msgLogging)
												msgLogger.message(IRecordType.TYPE_INFO, className,methodName, "HWNLM0550I", igrp.getName(), svc.getDisplayName());									
											break;
										}
                 					}
               					}
								else {
									works = false;
									String reason = "INVALID candidate IO group since it is not appropriately connected to the input hosts";
									markUnacceptable(igrp, reason);
									if (traceLogger != null && traceLogger.isLogging()) {
										traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
									}
									if(msgLogging)
										msgLogger.message(IRecordType.TYPE_INFO, className,methodName, "HWNLM0550I",igrp.getName(), svc.getDisplayName());

								}
            
								// each host needs at least 2 paths to the IO group, 4 when multiple redundant paths are requested
								if (works) {
									// Path counts are checked only for IO groups that passed the
									// fabric commonality test.
									it = numPathsWithHosts.keySet().iterator();
									if (it.hasNext()) {
										while (it.hasNext()) {
											int numPaths = ((Integer)numPathsWithHosts.get(it.next())).intValue();
											if (traceLogger != null && traceLogger.isLogging()) {
					        					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Number of paths with hosts: " + numPaths);
											}
											// && binds tighter than ||. The rule is: at least 4
											// paths when multiple redundant paths are requested,
											// otherwise at least 2.
											if (multipleRedPaths && numPaths < 4 || !multipleRedPaths && numPaths < 2) {
							   					works = false;
							   					String reason = "Not considering IOGRP: " + igrp.getName() + " since there are not enough enough paths to the the host to satisfy the request.";
							   					markUnacceptable(igrp, reason);
												if (traceLogger != null && traceLogger.isLogging()) {
													traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
												}
												if(msgLogging)
													msgLogger.message(IRecordType.TYPE_INFO, className,methodName, "HWNLM0550I",igrp.getName(), svc.getDisplayName());                    	                    	
												break;
											}
										}
									} else {
										works = false;
										String reason = "Not considering IOGRP: " + igrp.getName() + " since there are no paths to the the host to satisfy the request.";
										markUnacceptable(igrp, reason);
										if (traceLogger != null && traceLogger.isLogging()) {
											traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
										}
										if(msgLogging)
											msgLogger.message(IRecordType.TYPE_INFO, className,methodName, "HWNLM0550I",igrp.getName(), svc.getDisplayName());
									}
								}
            
								if (!works)
									unacceptableIOGroups ++;
              				}
           				}
						// The SVC survives if at least one of its IO groups is still acceptable. A
						// null IO group vector leaves svcAcceptable false, so the SVC is marked
						// unacceptable.
						if (unacceptableIOGroups < iogrps.size())
							svcAcceptable = true;
					}
					if (!svcAcceptable) {
						String reason = "INVALID candidate SVC since none of its IO groups is appropriately connected to the input hosts";
						markUnacceptable(svc, reason);			
						unacceptableSVCs++;
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
						}
						if (msgLogging)
							msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0551I", svc.getDisplayName());
					}
            	}
     		}
        
			// The count includes SVCs already rejected by earlier filters, so the plan fails only
			// when no candidate SVC is left at all.
			if(unacceptableSVCs == svcSubsystemIDs.length){
				throw new PlannerException("PLNMSG_PlanFailCommonFabrics", null, null);
			}
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		}
	}

	private void tooManyVdisksFilter() throws PlannerException
	{
		String methodName = "tooManyVdiskFilter";
		if (traceLogger != null && traceLogger.isLogging()) {
	        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		int allIoGrpsCount = 0;
		int toManyVdiskIOGrpsCount = 0;
		
		for (int i=0; i<svcSubsystemIDs.length; i++) {
			SVCCluster svc = (SVCCluster)iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
			if (!isUnacceptable(svc)) {
				Vector<Integer> iogrps = svc.getIoGroupVec();
				if (iogrps != null) {
					for(int j=0; j <iogrps.size(); j++){
						IOGroup igrp = (IOGroup)iDb.getEntityObject(new Long(iogrps.get(j)));
             			if (!isUnacceptable(igrp)) {
             				//this will get nodes there can only be 2 per iogroup 
             				allIoGrpsCount++;
             				SVCNode[] nodes = igrp.getNodes();
             				// IO groups whose node array or either node is null are neither
             				// counted as too full nor rejected here.
             				if (nodes != null && nodes[0] != null && nodes[1] != null ) {
             					int node1VolumeCnt = getVolumeCount(nodes[0]);
             					int node2VolumeCnt = getVolumeCount(nodes[1]);
             					// The limit applies to the sum of both nodes' volume counts, and
             					// reaching it exactly already rejects the group. For example, 1500
             					// + 548 = 2048 rejects.
             					if ((node1VolumeCnt + node2VolumeCnt) >= MAX_VDISKS_PER_IOGROUP){
             						toManyVdiskIOGrpsCount++;
             						
             						String reason = "INVALID candidate IO group since there are >= 2048 vdisks per this iogroup";	             						
	             					markUnacceptable(igrp, reason);
	             					if(traceLogger != null && traceLogger.isLogging()){
	             						traceLogger.text(IRecordType.TYPE_INFO, className, methodName,reason);
	             					}
	             					if(msgLogging){
	             						msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0539I", igrp.getName(), svc.getDisplayName());
	             					}
             					}
             				}
             			}
             		}
				}
			}
		}
		// Fails only for task type 1, and only when every IO group still under consideration was
		// rejected for the vdisk limit. If no IO group was examined, nothing is thrown.
		if (inputs.planningTaskType.equals(1) && (allIoGrpsCount > 0) && allIoGrpsCount == toManyVdiskIOGrpsCount){
			throw new PlannerException("PLNMSG_PlanFailExceededMaxVdisksLimitation", null,null);
		}
		
		if (traceLogger != null && traceLogger.isLogging()) {
        	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    	}
	}
	
}
