package com.ibm.tpc.planner.storage.volume;

import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.gui.planner.VolNameAndCapacity;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.planner.api.PlannerException;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk;
import com.ibm.tpc.planner.data.spec.Planner_StoragePool;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.ibm.tpc.planner.data.spec.Planner_Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_WorkloadProfile;
import com.ibm.tpc.planner.storage.InvalidParameterException;
import com.ibm.tpc.planner.thinprovisioning.DS8KThinProvisioningArgs;
import com.ibm.tpc.planner.thinprovisioning.ThinProvisioningProfile;
import com.ibm.tpc.planner.thinprovisioning.XIVThinProvisioningArgs;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VolumeAdvisor {
	private static final String className = VolumeAdvisor.class.getName();
	private static ILogger traceLogger = null;
	private static ILogger msgLogger = null;
	private static boolean msgLogging = false;
	private static boolean traceLogging = false;

	/**
	 * Fills the input planner data with the allocation details; the result is
	 * the output of this algorithm. Existing objects like Planner_StoragePool
	 * and Planner_StorageVolume are updated, and new pools and volumes of the
	 * plans are added to the output.
	 */
	private PlannerData createOutputPlannerDataAdviseWithoutPruning() {
		final String methodName = "createOutputPlannerDataAdviseWithoutPruning";
		if (traceLogging) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		
		// planOut is the same object as planIn, not a copy, so every add below also changes the
		// caller's input data.
		PlannerData planOut = this.planIn;
		// Keyed by entity id, this map holds every subsystem, pool and volume already in the data,
		// so a pool or volume shared by several plans is added to the output only once.
		HashMap<Long, com.ibm.tpc.planner.data.spec.Planner_Component> alreadyIn = 
			new HashMap<Long, com.ibm.tpc.planner.data.spec.Planner_Component>();
		boolean hasNewVol = false;
		
		Planner_Subsystem [] pSubsystems = this.planIn.getAllSubsystems();
		for (int i = 0; i < pSubsystems.length; i++)
			alreadyIn.put(new Long(pSubsystems[i].getId()), pSubsystems[i]);
		// pools without a DMID are completed from the entity map
		Planner_StoragePool[] pPools = planIn.getAllStoragePools();
		for (int i = 0; i < pPools.length; i++){
			alreadyIn.put(new Long(pPools[i].getId()), pPools[i]);
			// This null check must come first, because trim() on a null DMID would throw.
			if (pPools[i].poolDMID == null || pPools[i].poolDMID.trim().equals("")){
				StoragePool sp = (StoragePool)iDb.getEntityObject(new Long(pPools[i].getId()));
				if (sp != null)
					pPools[i] = PlannerDataUtil.getPlannerData(pPools,sp);
			}
		}
				
		Planner_StorageVolume [] pVolumes = this.planIn.getAllStorageVolumes();
		for (int i = 0; i < pVolumes.length; i++)
			alreadyIn.put(new Long(pVolumes[i].getId()), pVolumes[i]);
		
		for (int i = 0; i < plans.size(); i++){
			SubsystemAllocationPlan plan = (SubsystemAllocationPlan) plans.get(i);
			StoragePool pool = plan.getStoragePool();
			com.ibm.tpc.planner.data.spec.Planner_StoragePool pPool = null;
			// This lookup returns null when the plan's subsystem is not in the input data, and
			// that null is then passed into the new link objects.
			com.ibm.tpc.planner.data.spec.Planner_Subsystem pSubsys = 
				(com.ibm.tpc.planner.data.spec.Planner_Subsystem)
					alreadyIn.get(new Long(plan.getSubsystem().getEntityId())); 
			// A pool met for the first time is added together with its link to the subsystem and
			// then recorded, so later plans on the same pool reuse it instead of adding a
			// duplicate.
			if (!alreadyIn.containsKey(new Long(pool.getEntityId()))){
				pPool = PlannerDataUtil.getPlannerData(null, plan.getStoragePool());
				planOut.add(pPool);
				com.ibm.tpc.planner.data.spec.Planner_Pool2Subsystem pool2SS = 
					new com.ibm.tpc.planner.data.spec.Planner_Pool2Subsystem(pPool, pSubsys);
				planOut.add(pool2SS);
				alreadyIn.put(new Long(pool.getEntityId()), pPool);
			} else
				pPool = (com.ibm.tpc.planner.data.spec.Planner_StoragePool)
					alreadyIn.get(new Long(pool.getEntityId())); 
			Planner_StorageVolume pVolume = null;
			// A plan either reuses an existing unassigned volume, marked with state 1, or creates
			// a new volume, marked with state 2; only new volumes add to the pool's reservation.
			if (plan.getExistingUnassigned() != null){
				if (!alreadyIn.containsKey(new Long(plan.getExistingUnassigned().getEntityId()))){
					pVolume = PlannerDataUtil.getPlannerData(null, plan.getExistingUnassigned());
					pVolume.setState(1);
					// The existing volume size is multiplied by 1024 twice for the stored byte
					// size, so a size of 10 becomes 10485760.
					pVolume.setSize(plan.getExistingUnassigned().getSize() * 1024L * 1024L);
					pVolume.setName(plan.getExistingUnassigned().getElementName());
					if (tpProfile != null){
						pVolume.setThinProvisioned(true);
						if (plan.getSubsystem().getType().getDevType() == 3 &&
					            plan.getDs8kThisProvisioningArgs() != null)
							pVolume.setThinProvisioningType(plan.getDs8kThisProvisioningArgs().getSEType());	
					}
					planOut.add(pVolume);
					com.ibm.tpc.planner.data.spec.Planner_Volume2Pool vol2Pool = 
						new com.ibm.tpc.planner.data.spec.Planner_Volume2Pool(pVolume, pPool);
					planOut.add(vol2Pool);
					com.ibm.tpc.planner.data.spec.Planner_Volume2Subsystem vol2SS = 
						new com.ibm.tpc.planner.data.spec.Planner_Volume2Subsystem(pVolume, pSubsys);
					planOut.add(vol2SS);
					alreadyIn.put(new Long(plan.getExistingUnassigned().getEntityId()), pVolume);
				} else {
					// A volume already in the input is only marked as used; its size, name and
					// links are left as they are.
					pVolume = (com.ibm.tpc.planner.data.spec.Planner_StorageVolume)
						alreadyIn.get(new Long(plan.getExistingUnassigned().getEntityId()));
					pVolume.setState(1);
				}
			} else {
				// Negative ids keep new volumes apart from real entity ids; the offset past
				// originalPlans.size() gives each plan index its own id, e.g. with 3 original
				// plans, plan 0 gets -4 and plan 2 gets -6.
				Planner_StorageVolume newVolume = new Planner_StorageVolume(-1*(i+this.originalPlans.size()+1));
				newVolume.setName(plan.getName());
				// Plan sizes are in GB and the stored size is in bytes, so 1.5 GB becomes 1.5 *
				// 1024 * 1024 = 1572864 after the cast to long, which truncates any fraction.
				newVolume.setSize((long)(plan.getVolumeSize() * 1024.0 * 1024.0));
				newVolume.setState(2);
				hasNewVol = true;	
				if (plan.getSubsystem().getType().getDevType() == 7)
					newVolume.setThinProvisioned(true);
				if (plan.getSubsystem().getType().getDevType() == 3 &&
						plan.getDs8kThisProvisioningArgs() != null) {
					newVolume.setThinProvisioned(true);
					newVolume.setThinProvisioningType(plan.getDs8kThisProvisioningArgs().getSEType());
					
					// SE type 1 on a new volume triggers a configuration warning that names the
					// pool.
					if (plan.getDs8kThisProvisioningArgs().getSEType() == 1) {
					    PlannerDataUtil.addMessage(planOut, "WARNING", "PLNMSG_TSE_VOLUME_CONFIG", 
							    		new String[]{ pPool.getDisplayName()});
				}
				}
				// Thin-provisioned new volumes of this subsystem type reserve no real space
				if (plan.getSubsystem().getType().getDevType() == 0 && 
				        inputs.thinProvisioningProfile != null) {
					newVolume.setThinProvisioned(true);
					// The real size is set to zero before updateNewReservationForPool runs, so
					// this pool reserves only virtual space for the volume.
					plan.setVolumeRealSize(0);
				}
				
				planOut.add(newVolume);
				com.ibm.tpc.planner.data.spec.Planner_Volume2Pool vol2Pool = 
					new com.ibm.tpc.planner.data.spec.Planner_Volume2Pool(newVolume, pPool);
				planOut.add(vol2Pool);
				com.ibm.tpc.planner.data.spec.Planner_Volume2Subsystem vol2SS = 
					new com.ibm.tpc.planner.data.spec.Planner_Volume2Subsystem(newVolume, pSubsys);
				planOut.add(vol2SS);
				
				// This must come after any change to the plan's real size above, because the
				// reservation reads that size.
				updateNewReservationForPool(pPool, plan);
			}
		}
		if (volumeSizeAdjusted) PlannerDataUtil.addMessage(planOut, "INFO", "PLNMSG_VolumeSizeAdjusted", null);
		// Names of new volumes are only proposed, so the output gets a notice whenever at least
		// one new volume was planned.
		if (hasNewVol)  PlannerDataUtil.addMessage(planOut, "INFO", "PLNMSG_VolumeNameIsPotential", null);
		return planOut;
	}

	private void updateNewReservationForPool(Planner_StoragePool pPool, SubsystemAllocationPlan plan) {
		// Physical and virtual reservations grow separately, so a thin volume can add virtual
		// space with no physical space.
		pPool.getReservationToCreate().addMBToPhysicalSpace(plan.getVolumeRealSize());
		pPool.getReservationToCreate().addMBToVirtualSpace(plan.getVolumeVirtualSize());
	}

	private int [] subsystemIDs;
	
	private double size;
	
	private int number;
	
	
	private ThinProvisioningProfile tpProfile = null;
	private XIVThinProvisioningArgs xivTPArgs = null;
	private DS8KThinProvisioningArgs ds8kTPArgs = null;
	private boolean volumeSizeAdjusted = false; 
    
	private Planner_WorkloadProfile pwpd = null;
	private StoragePlannerInputs inputs;
	private PlannerData planIn;
	private boolean useSpecifiedVolumeNames = false;
	private List<VolNameAndCapacity> userDefinedVolumesAttrs = null;
	private String userDefinedVolumeLabelPrefix = null;
	
	/**
	 * Entity map used to look up storage pools.
	 */
	private OptimizerEntityMap iDb;

	
	/**
	 * Original subsystem allocation plans.
	 */
	private final ArrayList<SubsystemAllocationPlan> originalPlans;
	private ArrayList<SubsystemAllocationPlan> plans;
	boolean usePerfScoreModelCriterion = false;
	

	
	/**
	 * Checks the inputs and derives the per-volume size, volume count, thin-provisioning
	 * arguments, name prefix and workload profile. On every failure it calls cleanUp() before
	 * throwing.
	 */
	private void processInputs() throws InvalidParameterException, PlannerException{
		final String methodName = "processInputs";
		if (traceLogging) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		
		if (this.planIn == null){
			if (traceLogging) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Input PlannerData to Volume Planner is null");
			cleanUp();
			throw new InvalidParameterException(1, "PlannerData is null");						
		}
		
		if (this.inputs == null){
			if (traceLogging) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Input StoragePlannerInputs to Volume Planner is null");
			cleanUp();
			throw new InvalidParameterException(2, "Input StoragePlannerInputs to Volume Planner is null");			
		}

		this.useSpecifiedVolumeNames = PlannerDataUtil.useSpecifiedVolumeNames(this.inputs.userDefinedVolumesAttrs);
		
		// The volume planner does not handle virtualized storage
		if(this.inputs.virtualizedStorage != null && this.inputs.virtualizedStorage) { 
			if (traceLogging) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Volume Planner incorrectly called. virtualizedStorage is TRUE");
			cleanUp();
			throw new InvalidParameterException(2, "Volume Planner incorrectly called. virtualizedStorage is TRUE");
		}
		
		// These count and divide checks apply to every planning task type except 3.
		if (!this.inputs.planningTaskType.equals(3)){
			if (this.inputs.divideCapacity == null || this.inputs.divideCapacity.intValue() != 0) {
				if (traceLogging) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Incorrect volume inputs: divideCapacity should be 0");
				cleanUp();
				throw new InvalidParameterException(2, "Incorrect volume inputs: divideCapacity should be 0");
			}
			// The volume count is fixed, so the low and high ends must be equal and positive; this
			// also keeps the division at line 258 from dividing by zero.
			if (!this.inputs.lowEndNumVol.equals(this.inputs.hiEndNumVol) || this.inputs.lowEndNumVol.intValue() <= 0) {
				if (traceLogging) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Incorrect volume inputs: lowEndNumVal and hiEndNumVol need to positive non-zero integers and equal");
				cleanUp();
				throw new InvalidParameterException(2, "Incorrect volume inputs: lowEndNumVal and hiEndNumVol need to positive non-zero integers and equal");
			}
		}

		Planner_Subsystem [] plannerSS = this.planIn.getAllSubsystems();
		if (plannerSS == null || plannerSS.length == 0){
			String reason = "Could not find any subsystems. Either no subsystems were selected or the selected subsystems only allowed provisioning of virtual disks";
			if(traceLogging) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, reason);
			cleanUp();
			if (msgLogging) msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0100E");
			throw new PlannerException("PLNMSG_NoSubsystemVolumes", null, null);
		}
		
		
		this.subsystemIDs = new int[plannerSS.length];
		for (int i = 0; i < plannerSS.length; i++)
			this.subsystemIDs[i] = plannerSS[i].getId();
		
		Planner_SVCVdisk[] plannerSVCVdisks = this.planIn.getAllSVCVdisks();
		// Virtual disks are accepted only when each one has input role 1; any other role stops the
		// plan.
		if (plannerSVCVdisks != null && plannerSVCVdisks.length > 0) {
			int ignoreVdisks = 0;
			for(int i=0;i < plannerSVCVdisks.length;i++) {
				if (plannerSVCVdisks[i].getInputRole() == 1)
					ignoreVdisks++;
			}
						
			if (ignoreVdisks != plannerSVCVdisks.length ) {
				String reason = "Virtual disks were selected in a plan for volumes and cannot be processed";
				if(traceLogging) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, reason);
				cleanUp();
				if (msgLogging) msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0102E");
				throw new PlannerException("PLNMSG_VirtualDisksNotValidForVolumePlan", null, null);
			}
		}
		
		
		// With automatic names the capacity is split evenly: 100 GB over 4 volumes gives 100 *
		// 1024 / 4 = 25600 per volume. With names given by the user, size is set later to the
		// smallest capacity they asked for.
		if(!this.useSpecifiedVolumeNames) this.size = (this.inputs.capacity * 1024.0) / this.inputs.hiEndNumVol.intValue();
		this.number = this.inputs.hiEndNumVol.intValue();
		
		
		// Use the thin provisioning profile passed in the inputs, otherwise look it up by its name.
		// An empty name means no thin provisioning; a name without a profile is an error.
		if (this.inputs.thinProvisioningProfile != null) {
		    tpProfile = this.inputs.thinProvisioningProfile;
		}
		else if (this.inputs.thinProvisioningProfileName != null) {
		    // A blank profile name turns thin provisioning off instead of being an error.
		    if (this.inputs.thinProvisioningProfileName.trim().length() == 0) tpProfile = null;
		    else {
			    tpProfile = getThinProvisioningProfile(this.inputs.thinProvisioningProfileName);
				if (tpProfile == null) {
				    if (traceLogging) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Could not obtain thin-provisioning profile " + this.inputs.thinProvisioningProfileName);
					cleanUp();
					throw new InvalidParameterException(2, "Could not obtain thin-provisioning profile " + this.inputs.thinProvisioningProfileName);
				}
		    }
		}
        if (tpProfile != null) {
            this.xivTPArgs = ((XIVThinProvisioningArgs)tpProfile.getThinProvisioningArgs4Subsystem("XIV"));
            // This runs even when the profile holds no XIV arguments, so setXIVLockingMode can be
            // given null.
            setXIVLockingMode(this.xivTPArgs);
            this.ds8kTPArgs = ((DS8KThinProvisioningArgs)tpProfile.getThinProvisioningArgs4Subsystem("DS8000"));
            
            if (this.ds8kTPArgs != null) {
            	int seType = this.ds8kTPArgs.getSEType();
            	// If TSE is excluded and the SE type is TSE,
            	// then null out the thin-provisioning profile just for that case
            	if (inputs.excludeTSEVolumes && seType == 1) {
            		// Only tpProfile is cleared here; ds8kTPArgs stays set, so plans that read the
            		// DS8000 arguments can still see them.
            		this.tpProfile = null;
            	    if (traceLogging) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "For target planning, setting thin provisioning to null because TSE is requested and TSE is not supported for non flashcopy target volumes");
            	}
            }
        }
		if(this.useSpecifiedVolumeNames) {
			String errorText;
			// Check for correct number of volume names (size of list) in userDefinedVolumesAttrs
			if(this.inputs.userDefinedVolumesAttrs.size() != this.inputs.hiEndNumVol.intValue()) {
				errorText = "The number of volume names specified in the userDefinedVolumesAttrs list (" + this.inputs.userDefinedVolumesAttrs.size() + ") does not match the value of hiEndNumVol (" + this.inputs.hiEndNumVol + ").";
				if (traceLogging) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, errorText);
				cleanUp();
				throw new InvalidParameterException(2, errorText);
			}
			// WebUI provisioning wizard requests may neither use unassigned volumes nor contain selected volumes
			errorText = null;
			if(this.inputs.useUnassignedVol) errorText = "For WebUI provisioning wizard requests inputs.useUnassignedVol must be false";
			// If both wizard conditions fail, this check runs second, so its message is the one
			// reported.
			if(this.planIn.getAllStorageVolumes().length > 0) errorText = "For WebUI provisioning wizard requests planIn must contain no selected volumes";
			if(errorText != null) {
				if (traceLogging) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, errorText);
				cleanUp();
				throw new InvalidParameterException(1, errorText);
			}
			//check for correct volume names, if any name violates the pattern, InvalidParameterException is thrown
			
			List<String> userDefinedVolNames = PlannerDataUtil.getVolNameList(this.inputs.userDefinedVolumesAttrs);
			for(int i = 0; i < userDefinedVolNames.size() ; i++) {
			 	String volumeName = userDefinedVolNames.get(i);
			 	String pattern = "[a-z0-9A-Z_-]*";
				String patternFirstChar = "\\d";
				// A name passes only if it is not blank, does not start with "volume", a dash or a
				// digit, and uses only letters, digits, dashes and underscores. The blank test
				// must come before substring(0, 1), which would throw on an empty name.
				if(volumeName!= null && volumeName.trim().length()!=0 && !volumeName.startsWith("volume") && !volumeName.startsWith("-") 
				        && !volumeName.substring(0, 1).matches(patternFirstChar) && volumeName.matches(pattern))
					continue;
				else {
					errorText = "Incorrect volume name " + volumeName + " specified in the userDefinedVolumesAttrs list."
							+ " You can use letters A to Z, a to z, numbers 0 to 9, the dash - and the underscore _."
							+ " However, it cannot start with a number, dash, or the reserved word volume";
					if (traceLogging) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, errorText);
					cleanUp();
					// The index passed with the error points to the first bad entry in the list.
					throw new InvalidParameterException(2, i, errorText);
				}
			}
	
			//check for incorrect capacities (cap < 0, null, == 0), if any capacity object is incorrect, InvalidParameterException is thrown
			List<Double> userDefinedVolCapacities = PlannerDataUtil.getVolCapacityList(this.inputs.userDefinedVolumesAttrs);
			for (int i = 0; i < userDefinedVolCapacities.size() ; i++) {
			 	Double volumeCapacity = userDefinedVolCapacities.get(i);
				if (volumeCapacity == null || volumeCapacity <= 0) {
					errorText = "Incorrect volume capacicy " + volumeCapacity + " specified in the userDefinedVolumesAttrs list.";
					if (traceLogging) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, errorText);
					cleanUp();
					throw new InvalidParameterException(2, i, errorText);
				}
			}
			
			//sort volume names and capacities in descending order, and take the smallest vol
			this.userDefinedVolumesAttrs = VolNameAndCapacity.sortByCapacityDesc(this.inputs.userDefinedVolumesAttrs);
			// Because the list is sorted largest first, the last entry is the smallest capacity.
			this.size = this.userDefinedVolumesAttrs.get(userDefinedVolumesAttrs.size()-1).getCapacity();
			this.userDefinedVolumeLabelPrefix = "vol";
		}
		else {
			this.userDefinedVolumeLabelPrefix = this.inputs.userDefinedVolumeLabelPrefix;
			if (this.userDefinedVolumeLabelPrefix != null && this.userDefinedVolumeLabelPrefix.length() > 0) {
				String pattern = "[a-z0-9A-Z_-]*";
				String patternFirstChar = "\\d";
				// The prefix follows the same character rules as volume names. The check runs only
				// when the prefix is non-empty, so substring(0, 1) cannot fail.
				if (this.userDefinedVolumeLabelPrefix.startsWith("volume") || this.userDefinedVolumeLabelPrefix.startsWith("-") 
				        || this.userDefinedVolumeLabelPrefix.substring(0, 1).matches(patternFirstChar) || !this.userDefinedVolumeLabelPrefix.matches(pattern)) {
					String errorText = "Incorrect name prefix. You can use letters A to Z, a to z, numbers 0 to 9, the dash - and the underscore _." + 
							" It can be between one and n characters in length.";
					if (traceLogging) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, errorText);
					cleanUp();
					throw new InvalidParameterException(2, errorText + " However, it cannot start with a number, dash");
				}
			} else {
				if (traceLogger != null && traceLogger.isLogging()) 
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "No volume name prefix defined. Using 'vol'");
				this.userDefinedVolumeLabelPrefix = "vol";
			}
		}

		// The name "PERF_PROF6_NAME" means no workload profile is looked up, and the performance
		// score model is then not used.
		if (!this.inputs.perfProfileName.equals("PERF_PROF6_NAME")){
			this.pwpd = PlannerData.getWpd(this.inputs.perfProfileName);
			if (this.pwpd == null){
				if (traceLogging) traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Could not find any performance profile based on the input");
				cleanUp();
				throw new InvalidParameterException(2, "Could not find any performance profile based on the input");
			}
		}
		this.usePerfScoreModelCriterion = !"PERF_PROF6_NAME".equals(this.inputs.perfProfileName);
		
		if (traceLogging) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}	

}
