package com.ibm.tpc.planner.virtualization;

import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.gui.planner.VolNameAndCapacity;
import com.ibm.tpc.optimizer.framework.entity.IOGroup;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.framework.entity.SVCCluster;
import com.ibm.tpc.optimizer.framework.entity.SVCNode;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.perf.vpa.data.InsufficientSpaceException;
import com.ibm.tpc.planner.api.PlannerException;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.storage.InvalidParameterException;
import com.ibm.tpc.planner.storage.volume.PlannerDataUtil;
import com.ibm.tpc.planner.thinprovisioning.SVCThinProvisioningArgs;
import com.ibm.tpc.planner.thinprovisioning.ThinProvisioningProfile;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

public class SVCAdvisor {


	
	
	public StoragePlannerInputs inputs;
	
	//used where user specifies volume names and capacities themselves
	protected boolean useSpecifiedVolumeNames = false;
	protected List<VolNameAndCapacity> userDefinedVolumesAttrs = null;
	private boolean ignoreColocation = false;
	protected PlannerData planIn;

	//we need to do type checking when we add entities to this, don't want MDMs for example
	protected int[] svcSubsystemIDs;  	//storage subsystems we're working on
	protected double size;  			//size of volumes to create
	protected int number;  			//number of volumes to create

	
	private ThinProvisioningProfile tpProfile = null;
	private String userDefinedVolumeLabelPrefix = null;
	protected OptimizerEntityMap iDb;


	//chain it here for easy reset
	private HashMap<Long, Double> allocatableSpaceCache = new HashMap<Long, Double>();
	
	//for evaluation of physical resources on the basis of performance criterion
	boolean usePerfScoreModelCriterion = false;
	HashMap<Long, Double> poolsPerfScores = new HashMap<Long, Double>();
	
	
	protected ArrayList<SVCAllocationPlan> plans = null;
	

	private ArrayList<StorageVolume> usableVols;
	private ArrayList<StorageVolume> assignVols;
	
	
	private boolean _mirrorTargetPlanning = false;

	private static final String className = SVCAdvisor.class.getName();
	protected static ILogger traceLogger;

	private boolean volumeSizeAdjusted = false;
	
	
	/**
	 * Turns every assign-only volume into a plan that reuses the existing vdisk as is. Volumes
	 * without a known I/O group or preferred node are skipped with a log entry. An I/O group
	 * judged unacceptable fails the whole planning run.
	 */
	private void processAssignOnlyVolumes() 
		throws InsufficientSpaceException, InvalidParameterException, PlannerException {

		final String methodName = "processAssignOnlyVolumes";
		if (traceLogger != null && traceLogger.isLogging()) { traceLogger.entry(IRecordType.TYPE_ENTRY, className,methodName); }

		
		int count = 0;
		
		if (assignVols != null && assignVols.size() > 0) {
			
			StorageVolume crtVol;
			for (int i = 0; i < assignVols.size(); i++) {
				crtVol = assignVols.get(i);
				
				IOGroup igrp = getIogroup4Volume(crtVol);
				SVCNode prefNode = getPreferredNode4Volume(crtVol);
				
				if (igrp != null && prefNode != null) {
					
					 if (isUnacceptable(igrp)) {
						 String [] commonArgs = new String[] {igrp.getName(), crtVol.getElementName()};
						 throw new PlannerException("PLNMSG_IOGroupHasInappropriateConnectivity",commonArgs, null);
					 }	 
					 
					 // Plan IDs here start at 0 on their own counter, apart from the counter used
					 // by the space-based planning.
					 SVCAllocationPlan plan = new SVCAllocationPlan(count);
					 plan.setSvc((SVCCluster)crtVol.getStoragePool().getStorageController());
					 plan.setMdiskgroup(crtVol.getStoragePool());
					 plan.setExistingUnassigned(crtVol);
					 plan.setName(crtVol.getElementName());
					 plan.setIoGroup(getIogroup4Volume(crtVol));
					 plan.setPreferredNode(getPreferredNode4Volume(crtVol));
					 plan.setVolumeSize(crtVol.getSize());
	    			 plan.setCompressed(crtVol.getCompressed() == 1);
				     
					 plans.add(plan);
				     
				     count++;
				     
				}else {
					String reason = "Vdisk: "+crtVol.getName()+" of SVC:"+crtVol.getStoragePool().getStorageController().getName()+" CANNOT be used since DB does not have its IOGROUP or PREFERRED NODE INFORMATION.";
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
				}
				
			}
			
			// The list is emptied after processing, so a repeated call does not plan these volumes
			// twice.
			while (assignVols.size() > 0)
				assignVols.remove(0);
			
			
		} //end assignVols != null && assignVols.size() > 0
			

		if (traceLogger != null && traceLogger.isLogging()) { traceLogger.exit(IRecordType.TYPE_EXIT, className,methodName); }
	}
	
	
	/**
	 * Plans number volumes by space, first reusing existing unassigned vdisks, then creating new
	 * vdisks in the pools with the most allocatable space. When planning mirrors, each placed
	 * vdisk also gets a mirror copy plan. If too few volumes can be placed, state is cleaned up
	 * and InsufficientSpaceException is thrown.
	 */
	private void runPerfScoreSpaceOnlyAlgo() 
		throws InsufficientSpaceException, InvalidParameterException, PlannerException {

		final String methodName = "runPerfScoreSpaceOnlyAlgo";
		if (traceLogger != null && traceLogger.isLogging()) { traceLogger.entry(IRecordType.TYPE_ENTRY, className,methodName); }

		//reset this here for good measure
		initializeColocationInfo();
		allocatableSpaceCache.clear();

		double allocationPromised = 0;
		double totalRequired = calculateTotalRequired();
		
		int count = 0;
	
		if (planningBothVdiskAndMirror())
			findMDGsBackendSubsystems();
		
		
		 //first deal with usableVols
	     if (usableVols != null) {

	    	 //TO BE DONE: Final optimization - could sort based on MDG allocatable space and iterate through sorted MDG list in the following while loop
	    	 //but no point right now as if usableVols would be large we'd be doing lots of comparisons here
	    	 //at end of each iteration instead of doing it once at beginning, and then comparing elements as we add them where now they're just appended

	    	 StoragePoolSpaceComparator comparator = new StoragePoolSpaceComparator(true);
	    	 StorageVolume bestVol;
	    	 
	    	 // Greedy pass over existing unassigned vdisks. Each round picks the usable vdisk
	    	 // whose pool ranks highest under the comparator, places it, and drops it from
	    	 // usableVols. The rounds end when number volumes are placed or no candidate
	    	 // qualifies.
	    	 while (count < number && !usableVols.isEmpty()) {
		    	 bestVol = null;
		    	 for (StorageVolume crtVol : usableVols) {
		    		 
					 IOGroup igrp = getIogroup4Volume(crtVol);
					 SVCNode prefNode = getPreferredNode4Volume(crtVol);

					 if (igrp != null && prefNode != null) {
			    		 if (this.inputs.compressVolumes) {
			    			 // When a mirror will be planned for a vdisk with fewer than two
			    			 // copies, the compression check counts one extra vdisk to be created
			    			 // on the I/O group.
			    			 int nrVdisksToCreate = planningBothVdiskAndMirror() && crtVol.getMirrorCount() < 2 ? 1 : 0; 
			    			 if (!this.isVdiskCompressionSupported4Iogroup(igrp, nrVdisksToCreate)) {
								String reason = "Vdisk: "+crtVol.getName()+" of SVC:"+crtVol.getStoragePool().getStorageController().getName()+" CANNOT be used since compression is not supported for its I/O group.";
								if (traceLogger != null && traceLogger.isLogging())
									traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
			    				continue;
			    			 }
			    		 }
			    		 
				    	 
				    	 // Vdisks that already have two copies need no new mirror copy, so the
				    	 // mirroring support and space checks apply only below two copies.
				    	 if (planningBothVdiskAndMirror() && crtVol.getMirrorCount() < 2) {
				    		 if (!isVdiskMirroringSupported4Iogroup(igrp, (SVCCluster)crtVol.getStoragePool().getStorageController(), true, true)) {
								String reason = "Vdisk: "+crtVol.getName()+" of SVC:"+crtVol.getStoragePool().getStorageController().getName()+" CANNOT be used since mirroring is not supported for its I/O group.";
								if (traceLogger != null && traceLogger.isLogging())
									traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
				    			 continue;
				    		 }
					    	 
				    		 if (!haveEnoughSpaceForMirrorCopy(crtVol.getStoragePool(), crtVol.getSize())) {
								String reason = "Vdisk: "+crtVol.getName()+" of SVC:"+crtVol.getStoragePool().getStorageController().getName()+" CANNOT be used since " +
										"does not exist in the same SVC another mdiskgroup from a different backend subsystem and with enough space for creating the mirror copy";
								if (traceLogger != null && traceLogger.isLogging())
									traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
				    			 continue;
				    		 }
				    	 } // end planningBothVdiskAndMirror() && crtVol.getMirrorCount() < 2 

						
				    	 StoragePool crtVolSp = crtVol.getStoragePool();
						 StoragePool bestVolSp = bestVol != null? bestVol.getStoragePool() : null;
						 
						 if (bestVol == null || comparator.compare(crtVolSp, bestVolSp) > 0)
							 bestVol = crtVol;
				    	 
						 
					 } else {
						 String reason = "Vdisk: "+crtVol.getName()+" of SVC:"+crtVol.getStoragePool().getStorageController().getName()+" CANNOT be used since DB does not have its IOGROUP or PREFERRED NODE INFORMATION.";
						 if (traceLogger != null && traceLogger.isLogging())
							 traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
						 
					 }


		    	 }
		    	 
		    	 //If we found a suitable MDG to use, get the plan
		    	 if (bestVol != null) {

					 SVCAllocationPlan plan = new SVCAllocationPlan(count);
					 
					 plan.setSvc((SVCCluster)bestVol.getStoragePool().getStorageController());
					 plan.setMdiskgroup(bestVol.getStoragePool());
					 plan.setExistingUnassigned(bestVol);
					 plan.setName(bestVol.getElementName());
					 plan.setIoGroup(getIogroup4Volume(bestVol));
					 plan.setPreferredNode(getPreferredNode4Volume(bestVol));
					 plan.setVolumeSize(bestVol.getSize());
	    			 plan.setCompressed(bestVol.getCompressed() == 1);
				     
				
				    if (planningBothVdiskAndMirror() && bestVol.getMirrorCount() < 2) { 
				    	
				    	SVCAllocationPlan mirrorPlan = findBestPlacementForMirrorCopy(plan);
				    	
						// A vdisk whose mirror copy cannot be placed is dropped, and the round is
						// retried with the rest. No count is consumed, so the while loop still
						// ends because usableVols shrinks.
						if (mirrorPlan == null) {
							String reason = "Vdisk: "+bestVol.getName()+" of SVC:"+bestVol.getStoragePool().getStorageController().getName()+" CANNOT be used " +
									"because we failed to find an appropriate mdiskgroup for creating the mirror copy";
							if (traceLogger != null && traceLogger.isLogging())
								traceLogger.text(IRecordType.TYPE_INFO, className, methodName, reason);
							
		    				usableVols.remove(bestVol);
		    				continue;
						}

				    	plans.add(plan);
				    	plans.add(mirrorPlan);

				    	// Placing a mirror copy uses space in another pool, so cached allocatable
				    	// space is stale.
				    	allocatableSpaceCache.clear();
				    	
				    }else {
				    	plans.add(plan);
				    }

				    promoteColocationScore(plan);
				    // Existing vdisks add their full current size to the promised total; no size
				    // adjustment applies to them.
				    allocationPromised += (double)bestVol.getSize();
				    count++;
					 
					 
		    		 usableVols.remove(bestVol);
		    	 } else {
		    		 //none of the remaining volumes can be used
		    		 break;
		    	 }
	    	 }
	    	 
		     // Remaining candidates are discarded whether or not they were used, so a later run
		     // does not reconsider them.
		     usableVols.clear();

	     } //end if --- if (usableVols != null) {
	
	     // When existing vdisks already satisfy the request, pools are not considered.
	     if (count >= number) {
	    	 return;
	     }
	    		
		 //now deal with pools
	     
	     //get list of pools not on unacceptable subsystems, not at the moment dealing with preferred pools
		 ArrayList<StoragePool> poolsList = new ArrayList<StoragePool>();
		 StoragePoolSpaceComparator comparator = new StoragePoolSpaceComparator();

		 // Only pools of acceptable SVCs that are themselves acceptable become candidates. A pool
		 // may still be accepted here even when its subsystem would not be at tier level.
		 for (int i = 0; i < svcSubsystemIDs.length; i++) {
			 SVCCluster svc = (SVCCluster)iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
			 if ( !isUnacceptable(svc) ) {
				 List<StoragePool> mdgs = svc.getStoragePools();  
				 //all of them are somewhat backed by license, no need to check, either ENTRY, ENHANCED or STANDARD
				 for (int j = 0; j < mdgs.size(); j++) {
					 //ideally we'd be able to figure out which pools are unacceptable prior to here, 
					 //but with sharectlrsastier2 flag, some tier2 subsys are acceptable as TIER1 MDGs for dynamic tier, which we 
					 //don't know until here. so get them into like as there are acceptable after all
					 StoragePool sp = mdgs.get(j);
					 if (!isUnacceptable(sp)) {
						 poolsList.add(sp);
					 }
				 }
			 }
		 }

		 StoragePool sp;
		 StoragePool highest;
		 double allocatableSpace;
		 StorageVolume vdisk;
		 SVCCluster svc;
		 SVCAllocationPlan plan;
		 SVCAllocationPlan mirrorPlan;

		 // the key is the Long entity ID of the STORAGE CONTROLLER, the highest level
		 // object that contains it. It has another hashmap as its value for speed of execution
		 // for we don't want to walk the entity relationship each time. Classical time-space
		 // tradeoff. And the inner hashmap's key is String of VDISK DISPLAY NAME
		 HashMap<Long, HashMap<String,Boolean>> existingVdiskNames = new HashMap<Long, HashMap<String,Boolean>>();

		 HashSet<Long> locallyRejectedPools = new HashSet<Long>();
		 
		 // Each pass places at most one volume. Pools that failed for this volume are collected in
		 // locallyRejectedPools and skipped by the inner loop, so the inner loop ends after at
		 // most poolsList.size() rejections.
		 while (count < number && !poolsList.isEmpty()) {
			// Placed plans change the allocatable space of pools, so cached values from the
			// previous volume must not be reused.
			allocatableSpaceCache.clear(); 
			
			if (useSpecifiedVolumeNames) {
				// With user-specified volumes, the size of volume count comes from the user list,
				// so that list must hold at least number entries.
				size = userDefinedVolumesAttrs.get(count).getCapacity();
			}
			
			plan = null;
			mirrorPlan = null;
			highest = null;
			allocatableSpace = 0;
			locallyRejectedPools.clear();
			
			// Picks the pool with the most allocatable space that can hold the adjusted size and
			// is not yet rejected. If it yields no I/O group and node, or no mirror placement, the
			// pool is rejected and the next best one is tried. Leaving the loop with highest ==
			// null means no pool fits.
			while(true) {
				plan = null;
				mirrorPlan = null;
				highest = null;
				
				for (StoragePool sp0: poolsList) {
					//pools rejected earlier for this volume are not considered again
					if ((!locallyRejectedPools.contains(sp0.getEntityId())) && getAllocatableSpace(sp0) >= adjustedSize(size, sp0)) {
						
						/*TODO: optimization here, we're looping through this MDG array and finding a MDG with highest abs. allocatable
						space for each volume to be allocated, in for loop, sorting might be better but not so here cause in each iteration
						it will possibly be a different subset of poolsList chosen, depending on size of volume and resources' allocatable
						space*/
						if (highest == null || comparator.compare(sp0,highest) > 0) {
							highest = sp0;
						}
					}
				}
				
				if (highest == null)
					break;

				allocatableSpace = getAllocatableSpace(highest);

				svc = (SVCCluster)highest.getStorageController();
				plan = new SVCAllocationPlan(count);	
				plan.setSvc(svc);
				plan.setMdiskgroup(highest);
				
				String potentialName = null;
				if (!useSpecifiedVolumeNames) {
					// Existing vdisk names are collected once per SVC and cached by the controller
					// entity ID. New names planned here are added to the same map, so names
					// planned earlier in this run are avoided too.
					HashMap<String,Boolean> thisSVCvdisks = existingVdiskNames.get( new Long(svc.getEntityId()) );
					
					if (thisSVCvdisks == null) { 
						//we've not planned for it here yet, so fetch the existing vdisk names
						//and that way for each volume we try to come up with a name
						//that doesn't already exist
						thisSVCvdisks = new HashMap<String,Boolean>();
						List<StoragePool> sps = svc.getStoragePools();
						for (int j = 0; j < sps.size(); j++) {
							sp = sps.get(j);
							// Names are stored lowercased, so the collision check below ignores
							// case.
							List<StorageVolume> vdisks = sp.getStorageVolumes(2);
							for (int k = 0; k < vdisks.size(); k++) {
								vdisk = vdisks.get(k);
								thisSVCvdisks.put(vdisk.getDisplayName().toLowerCase(), Boolean.TRUE);
							}
						}
						existingVdiskNames.put( new Long(svc.getEntityId()),thisSVCvdisks );
					}
					
					// Finds the first suffix whose name is unused on this SVC, ignoring case, in
					// both the plain form and the "*"-prefixed form. The chosen name is then
					// recorded, so later volumes on the same SVC skip it.
					int ipostfix = 0;
					potentialName = userDefinedVolumeLabelPrefix+PlannerDataUtil.suffix(ipostfix);
					while (	thisSVCvdisks.containsKey(potentialName.toLowerCase()) ||
							thisSVCvdisks.containsKey("*"+potentialName.toLowerCase())
							) {
						ipostfix++;
						potentialName = userDefinedVolumeLabelPrefix+PlannerDataUtil.suffix(ipostfix);
					}
					thisSVCvdisks.put(potentialName.toLowerCase(), Boolean.TRUE);
				}
				else {
					potentialName = userDefinedVolumesAttrs.get(count).getName();
				}



				plan.setName(potentialName); //NOTE that this checking is done only against vdisk names, not against MDisk names
				
	    		if (tpProfile != null){
					SVCThinProvisioningArgs args = (SVCThinProvisioningArgs)tpProfile.getThinProvisioningArgs4Subsystem("SVC");
					plan.setTpArgs(args);
	    		}
				
	    		if (!_mirrorTargetPlanning) {
					selectIOgroupAndNodeSpaceOnly(svc, plan);
					if (plan.getIoGroup() == null || plan.getPreferredNode() == null) {
						//Be GREEDY and use the best checked MDG from the list possible
						locallyRejectedPools.add(highest.getEntityId());
						continue;
					}
	    		} else {
					plan.setMirrorTarget(true);
					//for mirror target planning the first I/O group and the first node of the input are used
					IOGroup igrp = (IOGroup)iDb.getEntityObject(new Long(planIn.getAllIogroups()[0].getId()));
					plan.setIoGroup(igrp);
					SVCNode node = (SVCNode)iDb.getEntityObject(new Long(planIn.getAllSVCNodes()[0].getId()));
					plan.setPreferredNode(node);
	    		}
	    		
				plan.setVolumeSize(adjustedSize(size, highest));
	    		plan.setCompressed(this.inputs.compressVolumes);
				 
				if (!planningBothVdiskAndMirror())
					  break;
				
				//when planning for mirroring, a placement for the mirror copy must also be found,
				//otherwise this MDG is rejected and the next best one is tried
				mirrorPlan = findBestPlacementForMirrorCopy(plan);
				  
				if (mirrorPlan != null)				  
					  break;
				  
				locallyRejectedPools.add(highest.getEntityId());
			}
		
			// plan stays non-null only when the inner loop broke on success. A rejection-driven
			// exit always clears plan at the top of the next pass, where highest is found null.
			if (plan == null){
				//no luck, cleanup and fail
				if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,"Not enough space available among candidate resources to allocate");
				cleanUp();
				String me = "PLNMSG_MissingFreeSpaceOrPMs#";
				throw new InsufficientSpaceException((long)allocationPromised, me);
			}

			// Sticky flag: once any placed volume had its size adjusted for its pool, the flag
			// stays true.
			volumeSizeAdjusted |= wasVolumeSizeAdjusted(size, plan.getMdiskgroup());
			
			if (traceLogger != null && traceLogger.isLogging()) {
				StringBuilder usedCriteria = new StringBuilder();
				
				Double perfScore;
				// Double.MIN_VALUE in poolsPerfScores marks a pool without a usable score, so such
				// a pool is not reported as chosen by performance.
				boolean usedPerfScore = usePerfScoreModelCriterion && (perfScore = poolsPerfScores.get(plan.getMdiskgroup().getEntityId())) != null && perfScore.doubleValue() != Double.MIN_VALUE;
				if (!ignoreColocation) 
					usedCriteria.append("co-location").append(usedPerfScore ? ", ":" and ");
				if (usedPerfScore)	
					usedCriteria.append("performance and ");
					
				usedCriteria.append("available space ");
				usedCriteria.append((ignoreColocation && !usedPerfScore)  ? "criterion":"criteria");
				
				String message = "";
				if (!_mirrorTargetPlanning) 
					  message = "Plan4Vdisk: "+plan.getName()+" - Using MDG: "+plan.getMdiskgroup().getName()+" of SVC: "+plan.getSvc().getName()+" with IOgroup: "+plan.getIoGroup().getName()+" and preferred node: "+plan.getPreferredNode().getName()+" to allocate one VDisk, since it has the best evaluation based on the "+usedCriteria.toString()+" from the mdiskgroups satisfying the conditions specified in the request.";
				else
					  message = "MirrorPlanning: "+plan.getName()+" - Using MDG: "+plan.getMdiskgroup().getName()+" of SVC: "+plan.getSvc().getName()+" to allocate one VDisk, since it has the best evaluation based on the "+usedCriteria.toString()+" from the mdiskgroups satisfying the conditions specified in the request.";
				
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, message);
				
				if (mirrorPlan != null) {
					usedCriteria = new StringBuilder(); 
					
					usedPerfScore = usePerfScoreModelCriterion && (perfScore = poolsPerfScores.get(mirrorPlan.getMdiskgroup().getEntityId())) != null && perfScore.doubleValue() != Double.MIN_VALUE;
					if (usedPerfScore)	
						usedCriteria.append("performance and ");
						
					usedCriteria.append("available space ");
					usedCriteria.append(usedPerfScore  ? "criteria":"criterion");
					
					message = "Plan4VdiskMirrorCopy: "+mirrorPlan.getName()+" - Using MDG: "+mirrorPlan.getMdiskgroup().getName()+" of SVC: "+plan.getSvc().getName()+" to allocate the mirror copy of VDisk: "+plan.getName()+", since it has the best evaluation based on the "+usedCriteria.toString()+" from the mdiskgroups " +
							"satisfying the conditions specified in the request and being appropriate for creating the VDisk mirror copy.";
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, message);
				}
			}
		
			
			plans.add(plan);
			if (mirrorPlan != null)
				plans.add(mirrorPlan);

			promoteColocationScore(plan);
			count++;
			
			allocationPromised += plan.getVolumeSize();
			
			//and then simply loop around again
		 }

		 // Reaching here after the loop means either number volumes were placed or the candidate
		 // pools ran out. plans also holds mirror plans and assign-only plans, so its size can
		 // reach number even when count did not.
		 if (plans != null && plans.size() >= number)
			 return;
		
	     if (traceLogger != null && traceLogger.isLogging())
	    	 traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Could not generate a valid plan from possible candidate resources");
	     cleanUp();
		 // The message carries the total required and the amount promised so far, truncated to
		 // whole numbers and separated by ';'.
		 String me = new String("PLNMSG_PlanFailExceededFreeSpace;"+(long)totalRequired+";"+(long)allocationPromised+"#");
		 throw new InsufficientSpaceException((long)allocationPromised, me);
	}
	
	
	
	/**
	 * Returns the node of the vdisk's I/O group that reports holding the vdisk. Only I/O groups
	 * with exactly two nodes are examined. Returns null when no node matches. Throws after cleanUp
	 * when the SVC has no I/O group list.
	 */
	private SVCNode getPreferredNode4Volume(StorageVolume vol) throws InvalidParameterException {

		final String methodName = "getPreferredNode4Volume";
		if (traceLogger != null && traceLogger.isLogging()) { traceLogger.entry(IRecordType.TYPE_ENTRY, className,methodName); }
	
		Vector<Integer> iogrps = ((SVCCluster)vol.getStoragePool().getStorageController()).getIoGroupVec();
		IOGroup igrp;

		if (iogrps == null) {
			//no iogroups known for the SVC of this vdisk, cop out
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "ERROR! Could not find iogroup for a vdisk: "+vol.getName());

			cleanUp();
			throw new InvalidParameterException(1,"ERROR! Could not find iogroup for a vdisk: "+vol.getName());
		}

		for (int i = 0; i < iogrps.size(); i++) {
			igrp = (IOGroup)iDb.getEntityObject(new Long(iogrps.get(i).longValue()));
			 if (igrp.getEntityId() == vol.getIogroupId()) {
				 SVCNode[] nodes = igrp.getNodes();
				 if (nodes != null && nodes.length == 2) {
					 for (int n = 0; n < 2; n++) {
						 if (nodes[n].containsVdisk(vol)) {
							 if (traceLogger != null && traceLogger.isLogging()) { traceLogger.exit(IRecordType.TYPE_EXIT, className,methodName); }
							 return nodes[n];
						 }
					 }
				 }
			 }
		}
	
		if (traceLogger != null && traceLogger.isLogging()) { traceLogger.exit(IRecordType.TYPE_EXIT, className,methodName); }
		//very very bad error if we get here
		return null;
	}

	/**
	 * Returns the I/O group of the vdisk's SVC whose entity ID equals the vdisk's I/O group ID, or
	 * null when none matches. Throws after cleanUp when the SVC has no I/O group list.
	 */
	private IOGroup getIogroup4Volume(StorageVolume vol) throws InvalidParameterException {

		final String methodName = "getIogroup4Volume";		
		if (traceLogger != null && traceLogger.isLogging()) { traceLogger.entry(IRecordType.TYPE_ENTRY, className,methodName); }

		Vector<Integer> iogrps = ((SVCCluster)vol.getStoragePool().getStorageController()).getIoGroupVec();
		IOGroup igrp;

		if (iogrps == null) {
			//no iogroups known for the SVC of this vdisk, cop out
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "ERROR! Could not find iogroup for a vdisk: "+vol.getName());

			cleanUp();
			throw new InvalidParameterException(1,"ERROR! Could not find iogroup for a vdisk: "+vol.getName());
		}

		for (int i = 0; i < iogrps.size(); i++) {
			igrp = (IOGroup)iDb.getEntityObject(new Long(iogrps.get(i).longValue()));
			 if (igrp.getEntityId() == vol.getIogroupId()) {
				 if (traceLogger != null && traceLogger.isLogging()) { traceLogger.exit(IRecordType.TYPE_EXIT, className,methodName); }
				 return igrp;
			 }
		}

		if (traceLogger != null && traceLogger.isLogging()) { traceLogger.exit(IRecordType.TYPE_EXIT, className,methodName); }
		return null;
	}

	
}
