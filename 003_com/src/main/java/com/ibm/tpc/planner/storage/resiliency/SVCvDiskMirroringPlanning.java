package com.ibm.tpc.planner.storage.resiliency;

import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.planner.api.SanPlannerOrchestrator;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_Mdiskgroup;
import com.ibm.tpc.planner.data.spec.Planner_Mdiskgroup2SVC;
import com.ibm.tpc.planner.data.spec.Planner_ReplicationSession;
import com.ibm.tpc.planner.data.spec.Planner_SVC;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.ibm.tpc.planner.storage.resiliency.common.PlannerDataHelper;
import com.ibm.tpc.planner.storage.resiliency.common.ResiliencyPlannerUtils;
import com.ibm.tpc.planner.storage.resiliency.exception.ResiliencyPlannerException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Plans SVC vdisk mirroring for a resiliency request and adds the matching replication session to
 * the plan. All members are static, so the class is used without an instance.
 */
public class SVCvDiskMirroringPlanning{
	private static final String className = SVCvDiskMirroringPlanning.class.getName();
	
	/**
	 * Trace and message loggers.
	 */
	@Deprecated
	private static ILogger traceLogger = null;
	@Deprecated
	private static ILogger msgLogger = null;
	static{
		traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.analytics.AdvPlannerTraceLogger");
		msgLogger = LogManagerFactory.getMessageLogger("san.AdvPlannerMsgLogger");
		msgLogger.setMessageFile("com.ibm.tpc.planner.api.resources.PlannerManagerMsgs");
	}

	/**
	 * Task type 2 plans mirrors for the vdisks already in the plan; task type 3 extends mirroring,
	 * using only the session's nonconforming vdisks when a session ID is given, or else every
	 * vdisk in the plan. Any other task type skips planning and only adds the session. Returns the
	 * planner data produced by the orchestrator, which may be a different object from the one
	 * passed in.
	 */
	public static PlannerData vDiskMirrorPlanning(SanPlannerOrchestrator spOrchestrator, PlannerData plannerData, StoragePlannerInputs spInputs) throws ResiliencyPlannerException
	{
		String methodName = "vDiskMirrorPlanning";
		ArrayList<Planner_StorageVolume> nonconformingVolumes = new ArrayList<Planner_StorageVolume>();
		if(traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		if(spInputs.planningTaskType.intValue() == 2)
		{
			Planner_Mdiskgroup[] targetMDiskGroups = null;
			// The inputs are cloned so that switching the task type for the target volumes leaves
			// the caller's spInputs unchanged.
			StoragePlannerInputs targetSPInputs = (StoragePlannerInputs)spInputs.clone();
			targetSPInputs = createStoragePlannerInputsForTargetVolume(spInputs, targetSPInputs);
			targetMDiskGroups = createPlannerDataFromCandidateSRG(spInputs.resiliencyPlannerInput.getSecondaryCandidateSRGID(), 
					plannerData);

			try{
				/*
				 * Call the SVCVdisk mirroring planner.
				 */
				plannerData = spOrchestrator.vdiskMirroringPlanner(plannerData, targetSPInputs, targetMDiskGroups);
				// Advice is accepted only when the planner call returns; any failure in either
				// call is logged and rethrown as a single provisioning error, and the original
				// cause is not passed on.
				spOrchestrator.getVirtPlanSvc().acceptAdvice();
				
			}catch(Exception ex){
				if(traceLogger != null && traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
				throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", new String[]{""}, null);
			}
		}
		/*
		 * Planning for planning task type extend mirror.  
		 * 
		 */
		else if(spInputs.planningTaskType.intValue() == 3)
		{
			if(spInputs.resiliencyPlannerInput.getSessionID() != null){	 

				/*
				 * Find the non conforming SVCVdisks of the session.
				 */
				Planner_SVCVdisk[] nonConfirmingVDisks = ResiliencyPlannerUtils.configurationCheckSessionConformance(spInputs, plannerData);
				/*
				 * Tracing to see the dump of the vdisks.
				 */
				if(traceLogger != null && traceLogger.isLogging()){
					String info = "Number of nonconfirming vols = " + nonConfirmingVDisks.length + ".";
					for(int ncIdx = 0; ncIdx < nonConfirmingVDisks.length; ncIdx++)
						info += "VDisk ID = " + nonConfirmingVDisks[ncIdx].getId() + ", IDString = " + 
						nonConfirmingVDisks[ncIdx].getIdStr() + ", Name = " + 
						nonConfirmingVDisks[ncIdx].getName();
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, info);
				}
				/*
				 * Check if the nonconfirming vdisk list has at least one entry.
				 */
				if(nonConfirmingVDisks.length == 0){
					String[] insertArgs = new String[2]; 					
					insertArgs[0]= spInputs.resiliencyPlannerInput.getSessionName(); 
					insertArgs[1]= spInputs.resiliencyPlannerInput.getPrimarySRGName(); 
					throw new ResiliencyPlannerException("PLNMSG_SRGExtendResiliencyNotRequired", insertArgs, null);
				}
				// A single vdisk that is already mirrored stops the whole request before any
				// planning is done.
				for(int idx = 0; idx < nonConfirmingVDisks.length; idx++){
					/*
					 * Check whether mirroring already exists for the non conforming SVCvDisk.
					 */
					if(ResiliencyPlannerUtils.checkMirrorExistsForSVCvDisk(nonConfirmingVDisks[idx])){
						String[] insertArgs = new String[1];
						insertArgs[0] = nonConfirmingVDisks[idx].getName();
						throw new ResiliencyPlannerException("PLNMSG_VDiskAlreadyHasMirroring", insertArgs, null);
					}
				}

				Planner_Mdiskgroup[] targetMDiskGroups = null;
				StoragePlannerInputs targetSPInputs = (StoragePlannerInputs)spInputs.clone();
				targetSPInputs = createStoragePlannerInputsForTargetVolume(spInputs, targetSPInputs);
				targetMDiskGroups = createPlannerDataFromCandidateSRG(spInputs.resiliencyPlannerInput.getSecondaryCandidateSRGID(), 
						plannerData);
				// Planning runs on a plan cut down to the nonconforming vdisks, and plannerData is
				// replaced by the result, so the session added below goes into that result.
				PlannerData plannerDataNC = ResiliencyPlannerUtils.prepareNonConfirmingPlannerData(plannerData, spInputs, nonConfirmingVDisks);
				try{
					/*
					 * Call the SVCVdisk mirroring planner.
					 */
					plannerData = spOrchestrator.vdiskMirroringPlanner(plannerDataNC, targetSPInputs, targetMDiskGroups);
					spOrchestrator.getVirtPlanSvc().acceptAdvice();
				}catch(Exception ex){
					if(traceLogger != null && traceLogger.isLogging())
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
					throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", new String[]{""}, null);
				}
			}
			else
			{
				/*
				 * No existing session: all the SVCVdisks in the plan must not
				 * be mirrored yet.
				 */
				Planner_SVCVdisk[] vDisks = plannerData.getAllSVCVdisks();
				
				for(int idx = 0; idx < vDisks.length; idx++)
				{
					if(ResiliencyPlannerUtils.checkMirrorExistsForSVCvDisk(vDisks[idx])){
						String[] insertArgs = new String[1];
						insertArgs[0] = vDisks[idx].getName();
						throw new ResiliencyPlannerException("PLNMSG_VDiskAlreadyHasMirroring", insertArgs, null);
					}
				}
				Planner_Mdiskgroup[] targetMDiskGroups = null;
				StoragePlannerInputs targetSPInputs = (StoragePlannerInputs)spInputs.clone();
				targetSPInputs = createStoragePlannerInputsForTargetVolume(spInputs, targetSPInputs);
				targetMDiskGroups = createPlannerDataFromCandidateSRG(spInputs.resiliencyPlannerInput.getSecondaryCandidateSRGID(), 
						plannerData);

				try{
					/*
					 * Call the SVCVdisk mirroring planner.
					 */	
					plannerData = spOrchestrator.vdiskMirroringPlanner(plannerData, targetSPInputs, targetMDiskGroups);
					spOrchestrator.getVirtPlanSvc().acceptAdvice();
				}catch(Exception ex){
					if(traceLogger != null && traceLogger.isLogging())
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
					String[] insertArgs = null;
					insertArgs = new String[1];
					insertArgs[0] = "";
					throw new ResiliencyPlannerException("PLNMSG_UnableToProvisionSuitableTarget", insertArgs, null);
				}
			}

		}

		/*
		 * Now add the replcation session to the plan.
		 */
		if(spInputs.resiliencyPlannerInput.getSessionID() == null)
		{
			/*
			 * A new session will be created. Add it to the plan.
			 */
			if(spInputs.virtualizedStorage)
			{
				/* 
				 * Set the repl session in the planner data for associating w/ 
				 * vdisks
				 */
				Planner_ReplicationSession session = new Planner_ReplicationSession();
				// ID -1 marks a session that does not exist yet; an existing session instead uses
				// its parsed ID.
				session.setID(-1);
				session.setType(2);
				if(spInputs.resiliencyPlannerInput.getSessionName() != null)
					session.setName(spInputs.resiliencyPlannerInput.getSessionName());
				else
					session.setName("SVC_VDISK_MIRROR_SESSION");
				session.setState(1);
				session.setDriver(1);
				plannerData.add(session);
			}
		}
		else
		{
			/*
			 * An existing session is used. Add it to the plan.
			 */
			Planner_ReplicationSession session = new Planner_ReplicationSession();
			// The session ID must be a decimal integer string, or Integer.parseInt throws
			// NumberFormatException.
			session.setID(Integer.parseInt(spInputs.resiliencyPlannerInput.getSessionID()));
			session.setType(2);
			session.setName(spInputs.resiliencyPlannerInput.getSessionName());
			session.setDriver(1);
			plannerData.add(session);	
		}
		if(traceLogger != null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		return plannerData;
	}
	/**
	 * Only the task type is changed: the target volumes are always planned as task type 3,
	 * whatever the source task type is.
	 */
	private static StoragePlannerInputs createStoragePlannerInputsForTargetVolume(StoragePlannerInputs spInputs, StoragePlannerInputs targetSPInputs)
	{
		// The target volumes are planned with task type 3.
		targetSPInputs.planningTaskType = 3;
	
		return targetSPInputs;
	}
	/**
	 * 
	 * @param iCandidateSRGID ID of the secondary candidate storage resource group, may be null
	 * @param plan 
	 * @return the candidate MDisk groups, or null if there are none
	 */
	private static Planner_Mdiskgroup[] createPlannerDataFromCandidateSRG(Integer iCandidateSRGID, PlannerData plan)
	{
		/*
		 * Get the SRG contents and add them to the plan data.
		 */
		Planner_Mdiskgroup[] candidateMDiskGroups = null;
		ArrayList<Planner_Mdiskgroup> candidates = null;
		
		
		if(iCandidateSRGID != null)
		{
			int candidateSRGID = iCandidateSRGID.intValue();
			
			/*
			 * SRG Contents list getting from storage resource group service
			 * [0] - subsystem ids
			 * [1] - MDG ids
			 * [2] - StorageVolume ids
			 */
			ArrayList<ArrayList> srgContents = PlannerDataHelper.getStorageResourceGroupContents(candidateSRGID);
	
			// The subsystem and volume lists are read but not used; only the pool IDs choose the
			// candidates.
			ArrayList<Integer> subsystems = srgContents.get(0);
	
			ArrayList<Integer> pools     = srgContents.get(1);
			
			/*
			 * Volumes, if any, from the SRG.
			 */
			ArrayList<Integer> volumes = srgContents.get(2);
	
			/*
			 * Look for MDG and make it available in the planner data.
			 */
			if(pools.size() > 0)
			{
				candidates = new ArrayList<Planner_Mdiskgroup>();
				for(int idx = 0; idx < pools.size(); idx++){
					/*
					 * Make the MDG is available in the plan.
					 */
					int poolID = pools.get(idx).intValue();
					Planner_Mdiskgroup aMDiskGroup = PlannerDataHelper.getmdg(poolID);
					// A pool ID that cannot be resolved is skipped without error, so the result
					// can hold fewer groups than the SRG lists.
					if(aMDiskGroup != null)
					{
						/*
						 * Add the MDisk group to the plan.
						 */
						Planner_Mdiskgroup tmpMDiskGroup = plan.getMdiskgroup(poolID);
						// The plan's own copy takes precedence, so the pool is added only when
						// missing, yet the freshly loaded object is the one returned as a
						// candidate.
						if(tmpMDiskGroup == null)
							plan.add(aMDiskGroup);
						candidates.add(aMDiskGroup);
	
						/*
						 * Also, if needed, add the MDG2SVC correct association
						 * to the plan Data.
						 */
						int svcIDOfPool = PlannerDataHelper.getSubsystemIDFromPoolID( poolID);
						Planner_SVC svc = PlannerDataHelper.getSVC( svcIDOfPool);
						Planner_Mdiskgroup2SVC mdg2SVC = new Planner_Mdiskgroup2SVC(aMDiskGroup, svc);
						Planner_Mdiskgroup2SVC tempm2s  = plan.getMdiskgroup2SVC(mdg2SVC);
						if(tempm2s == null)
							plan.add(mdg2SVC);
					}
				}
	
				candidateMDiskGroups = candidates.toArray(new Planner_Mdiskgroup[candidates.size()]);
			}
		}
		else
		{
			/*
			 * Get the SVCVdisks from the plan data
			 */
			HashMap<Integer, Integer> poolIDMap = new HashMap<Integer, Integer>();
			candidates = new ArrayList<Planner_Mdiskgroup>();
			
			Planner_SVCVdisk[] vdisks = plan.getAllSVCVdisks();
			if(vdisks == null || vdisks.length == 0) return null;

			for(int idx = 0; idx < vdisks.length; idx++)
			{
				// This map is rebuilt for each vdisk so that a mirror copy is never placed in a
				// pool the vdisk already uses. For example, a vdisk in pool 5 on an SVC with pools
				// 5 and 7 offers only pool 7.
				HashMap<Integer, Integer> vdiskpoolIDMap = new HashMap<Integer, Integer>();
				Planner_Mdiskgroup[] vdisk_mdgs = plan.getAssociatedMdiskgroups(vdisks[idx]);
				
				/*
				 * Record the pool ids the SVCVdisk is associated with.
				 */
				for(int mdisk_idx = 0; mdisk_idx < vdisk_mdgs.length; mdisk_idx++)
				{
					Integer poolID = new Integer(vdisk_mdgs[mdisk_idx].getId());
					vdiskpoolIDMap.put(poolID, poolID);
				}
				
				/*
				 * Now get the Planner Svc to see the MDG's attached to it.
				 * If they are not already collected and not in the current
				 * svcVdisk's pools, get the MDG and add it
				 * to the plannable candidates.
				 */
				Planner_SVC svc = plan.getAssociatedSVC(vdisks[idx]);
				Planner_Mdiskgroup[] mdgs = plan.getAssociatedMdiskgroups(svc);
				
				for(int plan_mdg_idx = 0; plan_mdg_idx < mdgs.length; plan_mdg_idx++)
				{
					Integer mdgID = new Integer(mdgs[plan_mdg_idx].getId());
					Integer poolID = vdiskpoolIDMap.get(mdgID);
					if(poolID == null)
					{
						// poolIDMap spans all the vdisks, so a pool shared by several SVCs or
						// vdisks is added as a candidate only once.
						Integer existPoolID = poolIDMap.get(mdgID);
						if(existPoolID == null)
						{
							poolIDMap.put(mdgID, mdgID);
							Planner_Mdiskgroup aMDiskGroup = PlannerDataHelper.getmdg(mdgID);
							candidates.add(aMDiskGroup);
						}
					}
				}
			}
			
			if(candidates == null || candidates.size() == 0) 
				return null;
			else
				candidateMDiskGroups = candidates.toArray(new Planner_Mdiskgroup[candidates.size()]);
		}
		return candidateMDiskGroups;
	}

}
