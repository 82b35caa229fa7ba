package com.ibm.tpc.planner.virtualization;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.optimizer.framework.entity.IOGroup;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.framework.entity.SVCCluster;
import com.ibm.tpc.optimizer.framework.entity.SVCNode;
import com.ibm.tpc.optimizer.framework.entity.StorageController;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.planner.api.PlannerException;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.storage.volume.PlannerDataUtil;
import com.ibm.tpc.planner.storage.volume.VolumeAdvisor;
import com.ibm.tpc.planner.thinprovisioning.SVCThinProvisioningArgs;
import com.ibm.tpc.planner.thinprovisioning.ThinProvisioningProfile;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SVCAdvisor 
{
	private static int MAX_COMPRESSED_VDISKS_PER_IOGROUP = 200;
	
	public StoragePlannerInputs inputs;

	protected boolean useSpecifiedVolumeNames = false;

	// Do we need the co-location information?
	private boolean ignoreColocation = false;

	// co-location information
	// - colocationInfo[0] - IDs of entities in which some of the application's data are stored
	// - colocationInfo[1] - IDs of entities from which data for nodes running the application are served
	private HashSet<Long>[] colocationInfo;

	// PlannerData object containing everything that has been discovered and that is required for planning
	protected PlannerData planIn;

	protected short summationLevel = 3;
	
	// array of SVC IDs
	protected int[] svcSubsystemIDs;

	// requested size
	protected double  size;
		
	// we will treat volume size difference smaller than the eps value as 0
	protected double epsilon = 1e-6;

	// number
	protected int number;

	// data related to the Thin-Provisioning-specific user input.
	private ThinProvisioningProfile tpProfile = null;
	
	// reference to the entity database 
	protected OptimizerEntityMap iDb;
	
	// adjusted volume size
	private VolumeAdvisor.AdjustedVolSizeMap adjustedVolSizeMap = new VolumeAdvisor.AdjustedVolSizeMap();
 
	// extra criteria
	boolean usePerfScoreModelCriterion = false;
	HashMap<Long /* poolID */, Double> poolsPerfScores = new HashMap<Long, Double>();
	
	// A subset of the candidate mdiskgroups are acceptable targets if their backend
	// storage subsystems differ from the backend storage subsystems of the primary mdiskgroup
	// - e.g. mdiskgroupsBackendSubsystems.get(primaryMdgId) -> Set {100009, 90000, 98003}
	private HashMap<Long /* mdGroupId */, Set<Long /* storage subsystem id */>> mdiskgroupsBackendSubsystems = null;
	private int minMirrorPoolAcceptableBeScore = 4;

	// The actual planning alternatives for several different allocations proposals
	private ArrayList<SVCAllocationPlan> originalPlans = null;
	protected  ArrayList<SVCAllocationPlan> plans = null;
	
	// Are these plans used for planning of mirror (vdisk+mirror targets for new mirrors) targets
	// for existing mirrored vdisks?
	private boolean _mirrorTargetPlanning = false;

	private static final String className = SVCAdvisor.class.getName();
	protected static ILogger traceLogger;
	protected static ILogger msgLogger;

	/**********************************************************************
	 * AdjustedVolSizeMap methods
	 **********************************************************************/

	/**
	 * Records the adjusted size of a requested volume size in the given pool
	 */
	private void putAdjustedSize(double requestedSize, StoragePool sp, double adjSize)
	{
		adjustedVolSizeMap.putAdjustedVolSize(requestedSize, sp, adjSize);
	}


	/**
	 * Returns the adjusted size of a requested volume size in the given pool
	 */
	private double adjustedSize(double requestedSize, StoragePool sp)
	{
		return adjustedVolSizeMap.getAdjustedVolSize(requestedSize, sp);
	}
		
	/**
	 * Tells whether the requested volume size was adjusted for the given pool
	 */
	private boolean wasVolumeSizeAdjusted(double requestedSize, StoragePool sp)
	{
		return adjustedVolSizeMap.wasVolSizeAdjusted(requestedSize, sp);
	}
		
	/**************************************************************************
	 * Utilities
	 **************************************************************************/

	// Is the size of the volume candidate that is being considered for the allocation plan
	// acceptable for the requested size - taking into consideration the epsilon values and
	// also the fact that the planner might have had to adjust the originally requested size
	private boolean isUsableVolumeSize(double requestedSize, StorageVolume vol)
	{

		double volSize = vol.getSize();

		// The volume size must lie between the requested size and the adjusted size
		double size1 = requestedSize;
		double size2 = adjustedSize(requestedSize, vol.getStoragePool());
		// The adjusted size may be smaller or larger than the requested one, so the two are
		// ordered before the range test.
		if (size1 > size2)
		{
			// Swap sizes
			double tmp = size1;
			size1 = size2;
			size2 = tmp;
		}

		// Equivalent to size1 - epsilon <= volSize <= size2 + epsilon. E.g. requested 10.0 and
		// adjusted 10.25 accept any volume from 9.999999 to 10.250001; with no adjustment both
		// bounds are the requested size.
		boolean usable = (volSize - size1 >= -epsilon && volSize - size2 <= epsilon);

		return usable;
	}

	/**
	 * Returns the size that we want to create: for a single volume it is "size" and for
	 * a named list of volumes we need to consider the individual volume attrs
	 */
	private double calculateTotalRequired()
	{
		return useSpecifiedVolumeNames ? 
			PlannerDataUtil.getSumOfCapacities(inputs.userDefinedVolumesAttrs): size * number;
	}

	/**
	 * Returns the total capacity of the plans
	 */
	private double calculateTotalPlansCapacity()
	{
		double totalCapacity = 0;
		if (plans != null)
		{
			Iterator<SVCAllocationPlan> iter = plans.iterator();
			while (iter.hasNext())
			{
				SVCAllocationPlan plan = iter.next();
				// plans without a positive volume size are not counted
				totalCapacity += plan != null && plan.getVolumeSize() > 0 ? plan.getVolumeSize(): 0;				
			}
		}

		return totalCapacity;
	}

	/***************************************************************************************
	 * initializeColocationInfo() function initializes co-location information
	 *    colocationInfo[0] - IDs of entities in which some of the application's data are stored
	 *    colocationInfo[1] - IDs of entities from which data for nodes running the application are served
	 *
	 * Returns true when the co-location information has been successfully initialized, otherwise
	 * returns false - that is also when we are ignoring co-location
	 ***************************************************************************************/
	private boolean initializeColocationInfo()
	{
		String methodName = "initializeColocationInfo";
		if (traceLogger != null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		boolean rez = false;
		if (!ignoreColocation)
		{
			try
			{
				colocationInfo = PlannerDataUtil.initializeColocationInfo(planIn);
				
				// Promote co-location score on all mdiskgroups and subsystems that have been
				// used in the original plans.
				if (originalPlans != null && !originalPlans.isEmpty())
				{
					Iterator<SVCAllocationPlan> iter = originalPlans.iterator();
					while (iter.hasNext())
					{
						promoteColocationScore(iter.next());						
					}
				}

				rez = true;
			}
			catch (Exception e)
			{
				if (traceLogger != null && traceLogger.isLogging())
				{
					traceLogger.exception
					(
						IRecordType.TYPE_ERROR_EXC,
						className,
						methodName,
						e,
						"Exception encountered during co-location info initialization. " +
						"Co-location criterion has been disabled."
					);
				}
				// Any failure turns the criterion off for the rest of this advisor's life, so
				// evaluateColocationScore returns 0 from then on.
				ignoreColocation = true; // Can't figure out co-location info, ignore it
			}
		}
		
		// record that the co-location criterion is not being used
		if (ignoreColocation && msgLogger != null && msgLogger.isLogging())
		{
			msgLogger.message
			(
				IRecordType.TYPE_INFO,
				className,
				methodName,
				"HWNLM0111I"
			);
		}

		if (traceLogger != null && traceLogger.isLogging())
		{
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, rez);
		}
		return rez;
	}

	/***************************************************************************************
	 * evaluateColocationScore(sp) function evaluates the score of placing a volume in sp
	 ***************************************************************************************/
	private int evaluateColocationScore(StoragePool sp)
	{
		int rez = 0;
		if (!ignoreColocation && sp != null)
		{
			long poolId = sp.getEntityId();
			long subsystemId = sp.getStorageController().getEntityId();

			// Scores run 5 (pool already holds application data) down to 0 (no relation). Pool
			// checks come before subsystem checks so the more specific match wins. colocationInfo
			// must be initialized unless co-location is ignored.
			if (colocationInfo[0].contains(poolId))
			{
				rez = 5;
			}
			else if (colocationInfo[0].contains(subsystemId))
			{
				// Within a subsystem already holding application data, a pool that serves the
				// application's nodes ranks 4, any other pool there ranks 3.
				rez = colocationInfo[1].contains(Long.valueOf(poolId)) ? 4 : 3;
			}
			else if (colocationInfo[1].contains(poolId))
			{
				rez = 2;
			}
			else if (colocationInfo[1].contains(subsystemId))
			{
				rez = 1;
			}
			else
			{
				rez = 0;
			}
		}
		
		return rez;
	}

	/***************************************************************************************
	 * promoteColocationScore(SVCAllocationPlan) "promotes" colocation information based on the
	 * plan. Note that the 
	 * - method has no effect if co-location criterion is being ignored
	 * - this method should be invoked after a successful invocation of initializeColocationInfo()
	 ***************************************************************************************/
	private void promoteColocationScore(SVCAllocationPlan allocationPlan)
	{
		if (!ignoreColocation && allocationPlan != null)
		{
			StoragePool sp = allocationPlan.getMdiskgroup();
			StorageController sc = allocationPlan.getSvc();
				
			// After this a pool holding a planned volume scores 5 and its subsystem 3 or 4, so
			// later volumes are drawn to the same place.
			if (sp != null) // Move the mdiskgroup from colocationInfo[1] to colocationInfo[0]
			{
				Long poolId = sp.getEntityId();
				colocationInfo[0].add(poolId);
				colocationInfo[1].remove(poolId);
			}

			if (sc != null)  // Move the subsystem from colocationInfo[1] to colocationInfo[0]
			{
				Long subsystemId = sc.getEntityId();
				colocationInfo[0].add(subsystemId);
				colocationInfo[1].remove(subsystemId);
			}
		}
	}

	private static double requiredFreeMirrorMemory(double vdiskSizeInMB)
	{
		// Up to 8192 MB a flat 4096 MB is needed; above that, half the VDisk size, e.g. 20480 MB
		// needs 10240 MB.
		return vdiskSizeInMB <= 8192.0 ? 4096.0 : vdiskSizeInMB / 2.0;
	}

	private boolean planningBothVdiskAndMirror()
	{
		// True only when VDisks and their mirrors are planned together, task type and session type
		// are both 2, and this is not mirror target planning for existing VDisks.
		boolean retVal = (this.inputs.simultaneouslyPlanVdisksAndMirrors &&
							this.inputs.planningTaskType.equals(2) &&
							this.inputs.resiliencyPlannerInput != null &&
							this.inputs.resiliencyPlannerInput.getSessionType() != null &&
							this.inputs.resiliencyPlannerInput.getSessionType().equals(2) &&
							!_mirrorTargetPlanning);
		return retVal;
	}
	
	// Maps each mdiskgroup of the acceptable SVC clusters to the IDs of its backend storage
	// subsystems (-1 for mdiskgroups on non-virtual extents). Computed only once.
	private void findMDGsBackendSubsystems()
	throws PlannerException
	{
		// The map is built once per advisor; later calls reuse it even if the set of acceptable
		// clusters has changed.
		if (mdiskgroupsBackendSubsystems != null) {
			return;
		}

		final String methodName = "findMDGsBackendSubsystems";
		if (traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		// Created before the early return below, so with no acceptable cluster the map stays empty
		// rather than null and is not queried again.
		mdiskgroupsBackendSubsystems = new HashMap<Long, Set<Long>>();

		// Three branches: virtual extents map to the backend subsystem (or the backend controller
		// id when the subsystem is unknown), non-virtual extents map to -1, and child pools take
		// the backend of their parent pool. The __SVCS__ placeholder is replaced by a
		// comma-separated id list.
		String sql =
		"select  POOL.POOL_ID, coalesce(BES.SUBSYSTEM_ID, BEC.BACKEND_CONTROLLER_ID) as BACKEND_SUBSYSTEM_ID " +
		"from T_RES_STORAGE_POOL POOL " +
		"join T_RES_STORAGE_EXTENT EXT " + 
		" on POOL.POOL_ID = EXT.POOL_ID and POOL.SUBSYSTEM_ID = EXT.SUBSYSTEM_ID " +
		"join T_RES_BACKEND_CONTROLLER BEC " + 
		" on EXT.BACKEND_CONTROLLER_ID = BEC.BACKEND_CONTROLLER_ID  and BEC.OWNING_SUBSYSTEM_ID = EXT.SUBSYSTEM_ID " +
		"left outer join T_RES_STORAGE_SUBSYSTEM BES " + 
		" on BEC.REFERENCED_SUBSYSTEM_ID = BES.SUBSYSTEM_ID " +
		"where EXT.IS_VIRTUAL = 1 " + 
		" and POOL.PRIMORDIAL = 0 " +
		" and POOL.SUBSYSTEM_ID in (__SVCS__) " +
		"union " +
		"select EXT.POOL_ID, -1 as BACKEND_SUBSYSTEM_ID " + 
		"from T_RES_STORAGE_POOL POOL " +
		"join T_RES_STORAGE_EXTENT EXT " + 
		" on POOL.POOL_ID = EXT.POOL_ID and POOL.SUBSYSTEM_ID = EXT.SUBSYSTEM_ID " +
		"where EXT.IS_VIRTUAL = 0 " + 
		" and POOL.PRIMORDIAL = 0 " +
		" and POOL.SUBSYSTEM_ID in (__SVCS__) " +
		"UNION " +
		"select CHILD_POOL.POOL_ID, coalesce(BES.SUBSYSTEM_ID, BEC.BACKEND_CONTROLLER_ID) as BACKEND_SUBSYSTEM_ID " + 
		"from T_RES_STORAGE_POOL CHILD_POOL " +
		"join T_RES_STORAGE_POOL POOL " +
		"on CHILD_POOL.PARENT_POOL_ID = POOL.POOL_ID " +
		"join T_RES_STORAGE_EXTENT EXT " +
		"on POOL.POOL_ID = EXT.POOL_ID and POOL.SUBSYSTEM_ID = EXT.SUBSYSTEM_ID " +
		"join T_RES_BACKEND_CONTROLLER BEC " +
		"on EXT.BACKEND_CONTROLLER_ID = BEC.BACKEND_CONTROLLER_ID and BEC.OWNING_SUBSYSTEM_ID = EXT.SUBSYSTEM_ID " +
		" left outer join T_RES_STORAGE_SUBSYSTEM BES " +
		"on BEC.REFERENCED_SUBSYSTEM_ID = BES.SUBSYSTEM_ID " +
		"where EXT.IS_VIRTUAL = 1 and POOL.PRIMORDIAL = 0 " +
		" and CHILD_POOL.SUBSYSTEM_ID in (__SVCS__) " +
		"order by 1, 2";

		DBConnection dbCon = null;
		DBPreparedStatement dbps = null;
		DBResultSet dbrs = null;

		StringBuilder paramsSB = new StringBuilder();
		// Only acceptable clusters go into the IN list, e.g. "100, 205".
		for (int i=0; i<svcSubsystemIDs.length; i++)
		{
			SVCCluster svc = (SVCCluster)iDb.getEntityObject(new Long(svcSubsystemIDs[i]));
			if (!isUnacceptable(svc))
			{
				if (paramsSB.length() > 0)
				{
					paramsSB.append(", ");
				}
				paramsSB.append(svcSubsystemIDs[i]);
			}
		}
		String params = paramsSB.toString();

		
		try
		{
			// An empty IN list would be invalid SQL, so the query is skipped.
			if (params.length()==0) // all clusters are unacceptable
			{
				return;
			}
			sql = sql.replaceAll("__SVCS__", params);
			dbCon = ServiceUtils.getConnection();
			if ( dbCon == null) {
				if (traceLogger!=null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "ServiceUtils.getConnection returned null");
				}
				throw new PlannerException("HWN021800E", null, null);
			}
			dbps = dbCon.prepareStatement(sql);
			dbrs = dbps.executeQuery();

			while(dbrs.next())
			{

				long mdgId = dbrs.getLong(1);
				long beSSId = dbrs.getLong(2);

				Set<Long> beSSIdSet = mdiskgroupsBackendSubsystems.get(mdgId);
				// A pool returns one row per backend, so ids accumulate into one set per pool.
				if (beSSIdSet == null) {
					beSSIdSet = new HashSet<Long>();
				}

				beSSIdSet.add(beSSId);
				mdiskgroupsBackendSubsystems.put(mdgId, beSSIdSet);
			}
		}
		catch (SQLException dbe)
		{
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, dbe);
			}
			throw new PlannerException("HWN021802E", new String[]{dbe.getMessage()}, dbe);
		}
		finally
		{
			// Each close is tried on its own so a failure closing one resource does not leave the
			// others open.
			try
			{
				if (dbrs != null)
				{
					dbrs.close();
				}
			}
			catch (Exception e1) {
			}
			try
			{
				if (dbps != null)
				{
					dbps.close();
				}
			}
			catch (Exception e1) {
			}
			try
			{
				if (dbCon != null)
				{
					dbCon.close();
				}
			}
			catch (Exception e1) {
			}
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		}


		return;
	}

	// Scores how far the backend subsystems of the mirror pool differ from those of the primary pool
	private int evaluateMirrorBeScore(StoragePool primaryPool, StoragePool mirrorPool)
	{
		int score = 0;

		// Score 4 means no shared backend, 3 means partial overlap on both sides, 2 means one set
		// contains the other, 1 means identical sets, and 0 means either set is unknown or empty.
		// E.g. primary {1,2} with mirror {2,3} scores 3, and with mirror {2} scores 2.
		Set<Long> primaryBeSet = mdiskgroupsBackendSubsystems.get(primaryPool.getEntityId());
		if (primaryBeSet != null && !primaryBeSet.isEmpty())
		{
			Set<Long> mirrorBeSet = mdiskgroupsBackendSubsystems.get(mirrorPool.getEntityId());

			if (mirrorBeSet == null || mirrorBeSet.isEmpty())
			{
				// Mirror pool doesn't have any associated BE subsystems
				return 0;
			}

			int commonElements = 0;
			Iterator iter = mirrorBeSet.iterator();
			while (iter.hasNext())
			{
				if (primaryBeSet.contains((Long)iter.next()))
				{
					commonElements++;
				}
			}

			if (commonElements == 0) // no common backend subsystems - "the best" case
			{
				score = 4;
			}
			else if (commonElements == primaryBeSet.size() && // each and every backend
					 commonElements == mirrorBeSet.size())    // subsystem is common
			{
				score = 1;
			}
			// only some of the backend subsystems are in common
			else if (commonElements < primaryBeSet.size() && /* not superset */
					 commonElements < mirrorBeSet.size())    /* not subset */
			{
				score = 3;
			}
			else // either a superset or a subset
			{
				score = 2;
			}
		}
		else // primary mdiskgroup has no known backend storage subsystems
		{
			score = 0;
		}

		return score;
	}
	
	private boolean isAcceptableMirrorBeScore(int beScore)
	{
		// With the default minimum of 4, only mirror pools sharing no backend subsystem with the
		// primary are accepted.
		return (beScore >= minMirrorPoolAcceptableBeScore);
	}

	// Is there another acceptable mdiskgroup of the same SVC cluster with enough space
	// for the mirror copy of a VDisk in the given mdiskgroup?
	private boolean haveEnoughSpaceForMirrorCopy(StoragePool mdgOfPrimaryVdisk, double vdiskSize)
	{
		final String methodName = "haveEnoughSpaceForMirrorCopy";
		if (traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, mdgOfPrimaryVdisk.getName(), vdiskSize);
		}

		SVCCluster svc = (SVCCluster)mdgOfPrimaryVdisk.getStorageController();
		List<StoragePool> mdgs = svc.getStoragePools();

		// getAllocatableSpace reads this.size, so it is set to the VDisk size for the scan and
		// restored after the loop, which holds no return or throw between the two.
		double sizeSaved = this.size;
		this.size = vdiskSize; // needed by the getAllocatableSpace

		boolean found = false;
		
		for (StoragePool sp: mdgs)
		{
			// - not the mdiskgroup of the primary
			// - not unacceptable for other reasons 
			// - "acceptable" target for the backend storage utilization
			// - enough space
			if (sp.getEntityId() != mdgOfPrimaryVdisk.getEntityId() && 
				!isUnacceptable(sp) && 
				isAcceptableMirrorBeScore(evaluateMirrorBeScore(mdgOfPrimaryVdisk, sp)) &&
				getAllocatableSpace(sp) >= adjustedSize(vdiskSize, sp))
			{
				found = true;
				break;
			}
		}

		// tidy up
		this.size = sizeSaved;

		if (traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, found);
		}

		return found;		
	}

	
	// Picks the acceptable mdiskgroup of the same SVC cluster that compares highest
	// for the mirror copy of the primary VDisk, and builds the mirror allocation plan
	private SVCAllocationPlan findBestPlacementForMirrorCopy(SVCAllocationPlan primaryAllocationPlan)
	{
		final String methodName = "findBestPlacementForMirrorCopy";
		if (traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.entry
			(
				IRecordType.TYPE_ENTRY,
				className,
				methodName,
				"Primary VDisk: " + primaryAllocationPlan.getName() +
				" Primary mdiskgroup: " + primaryAllocationPlan.getMdiskgroup().getName()
			);
		}

		// Setup for the prelim processing
		double vdiskSize = primaryAllocationPlan.getVolumeSize();
		StoragePool mdgOfPrimaryVdisk = primaryAllocationPlan.getMdiskgroup();
		SVCCluster svc = primaryAllocationPlan.getSvc();
		List<StoragePool> mdgs = svc.getStoragePools();

		SVCAllocationPlan mirrorAllocationPlan = null;

		// The same save-and-restore of this.size as in haveEnoughSpaceForMirrorCopy; it must be
		// restored before returning.
		double sizeSaved = this.size;
		this.size = vdiskSize; // needed by the getAllocatableSpace

		// for the comparisons
		StoragePoolSpaceComparator comparator = new StoragePoolSpaceComparator(mdgOfPrimaryVdisk);

		// This is the finalist
		StoragePool highest = null;

		for (StoragePool sp: mdgs)
		{
			// - not the mdiskgroup of the primary
			// - not unacceptable for other reasons 
			// - "acceptable" target for the backend storage utilization
			// - enough space
			// - either highest == null or sp > highest
			if (sp.getEntityId() != mdgOfPrimaryVdisk.getEntityId() && 
				!isUnacceptable(sp) && 
				isAcceptableMirrorBeScore(evaluateMirrorBeScore(mdgOfPrimaryVdisk, sp)) &&
				getAllocatableSpace(sp) >= adjustedSize(vdiskSize, sp) &&
				(highest == null || comparator.compare(sp, highest) > 0))
			{
				highest = sp;
			}
		}

		this.size = sizeSaved;

		if (highest == null)
		{
			if (traceLogger!=null && traceLogger.isLogging())
			{
				traceLogger.text
				(
					IRecordType.TYPE_INFO,
					className,
					methodName,
					"No appropriate mdiskgroup was found for the mirror copy of VDisk " + primaryAllocationPlan.getName() +
					" of mdiskgroup " + primaryAllocationPlan.getMdiskgroup().getName()
				);
			}
		}
		else
		{
			// The mirror plan takes the cluster, iogroup, preferred node and min
			// of the primary plan; its VDisk number is offset by 100000
			mirrorAllocationPlan = new SVCAllocationPlan(primaryAllocationPlan.getVdiskNumber() + 100000);
			mirrorAllocationPlan.setSvc(svc);
			mirrorAllocationPlan.setIoGroup(primaryAllocationPlan.getIoGroup());
			mirrorAllocationPlan.setPreferredNode(primaryAllocationPlan.getPreferredNode());
			mirrorAllocationPlan.setMin(primaryAllocationPlan.getMin());

			// The mdiskgroup that we just found
			mirrorAllocationPlan.setMdiskgroup(highest);

			if (tpProfile != null) {
				SVCThinProvisioningArgs args = (SVCThinProvisioningArgs) tpProfile.getThinProvisioningArgs4Subsystem("SVC");
				mirrorAllocationPlan.setTpArgs(args);
			}

			// The copy takes the primary's requested size, not a size adjusted for the mirror
			// pool.
			mirrorAllocationPlan.setVolumeSize(primaryAllocationPlan.getVolumeSize());
			mirrorAllocationPlan.setName(primaryAllocationPlan.getName() + "-copy");
			mirrorAllocationPlan.setMirrorTarget(true);
			mirrorAllocationPlan.setCompressed(primaryAllocationPlan.isCompressed());
		}

		if (traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.exit
			(
				IRecordType.TYPE_EXIT,
				className,
				methodName,
				(
					mirrorAllocationPlan == null ?
					null:
					"Mirror VDisk: " + mirrorAllocationPlan.getName() +
					" Mirror mdiskgroup: " + mirrorAllocationPlan.getMdiskgroup().getName()
				)
			);
		}

		return mirrorAllocationPlan;
	}




	// Can the iogroup hold nrOfVdisksToCreate more compressed VDisks, counting the existing
	// ones and those already planned, within MAX_COMPRESSED_VDISKS_PER_IOGROUP?
	private boolean isVdiskCompressionSupported4Iogroup(IOGroup igrp, int nrOfVdisksToCreate)
	{
		final String methodName = "isVdiskCompressionSupported4Iogroup";

		if (traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		boolean rez = false;

		try
		{
			// Compression must already be active on the iogroup; otherwise the answer is false.
			if(igrp.getCompressionActive() == 1)
			{
				SVCNode[] nodes = igrp.getNodes();
				// Only the first two nodes are counted, and an iogroup with fewer than two known
				// nodes is treated as unsupported.
				if (nodes != null && nodes.length >=2 && nodes[0] != null && nodes[1] != null)
				{
					int compressedVolumeCount = 
						nodes[0].getCompressedVolumeCount() + nodes[1].getCompressedVolumeCount();
	
					// count the new compressed VDisks of the original plans in this iogroup
					for (SVCAllocationPlan plan: originalPlans)
					{
						if (plan.getIoGroup().getEntityId() == igrp.getEntityId() &&
							plan.getExistingUnassigned() == null &&
							plan.isCompressed())
						{
							compressedVolumeCount++;
						}
					}
	
					// count the new compressed VDisks of the current plans in this iogroup
					for (SVCAllocationPlan plan: plans)
					{
						if (plan.getIoGroup().getEntityId() == igrp.getEntityId() &&
							plan.getExistingUnassigned() == null &&
							plan.isCompressed())
						{
							compressedVolumeCount++;
						}						
					}
	
					// Making the prediction as to what will happen if more VDisks are added to this iogrp
					compressedVolumeCount += nrOfVdisksToCreate;
	
					// E.g. 190 existing, 5 planned and 6 requested gives 201, which exceeds 200
					// and is rejected.
					rez = compressedVolumeCount <= MAX_COMPRESSED_VDISKS_PER_IOGROUP;
				}
			}
		}
		finally
		{
			if (traceLogger!=null && traceLogger.isLogging())
			{
				traceLogger.exit(IRecordType.TYPE_ENTRY, className, methodName, rez);
			}
		}
		return rez;
	}

	private void collectScorePerfData()
	throws PlannerException
	{
		// Cleared first, so when the perf criterion is off the map is empty rather than holding
		// stale scores.
		poolsPerfScores.clear();
		if (usePerfScoreModelCriterion)
		{
			ArrayList<Integer> ssIDs = new ArrayList<Integer>();
			HashSet<Long> acceptablePools = new HashSet<Long>();
			// Only pools of acceptable clusters that are themselves acceptable are scored.
			for (int ssId : svcSubsystemIDs)
			{
				SVCCluster svc = (SVCCluster)iDb.getEntityObject(new Long(ssId));
				if(!isUnacceptable(svc))
				{
					ssIDs.add(Integer.valueOf(ssId));
					// collect the candidate mdiskgroups for volume provisioning
					List<StoragePool> pools = svc.getStoragePools();
					for (StoragePool sp : pools)
					{
						if (!isUnacceptable(sp))
						{
							acceptablePools.add(sp.getEntityId());
						}
					}
				}				
			}

			poolsPerfScores.putAll
			(
				VolumeAdvisor.collectScorePerfDataForSubsystems
				(
					ssIDs, acceptablePools, inputs.startTimeForPerfAnalysis,
					inputs.endTimeForPerfAnalysis, summationLevel, traceLogger
				)
			);
		}
	}
}
