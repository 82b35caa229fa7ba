package com.ibm.tpc.planner.virtualization;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.optimizer.framework.entity.SVCCluster;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.planner.thinprovisioning.SVCThinProvisioningArgs;
import com.ibm.tpc.planner.thinprovisioning.ThinProvisioningProfile;
import com.ibm.tpc.planner.thinprovisioning.ThinProvisioningProfileDBHelper;
import com.ibm.tpc.rm.server.ReplicationManager;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

public class SVCAdvisor {

	/**
	 * Logging information
	 */
	private static final String className = SVCAdvisor.class.getName();
	protected static ILogger traceLogger;
	protected static ILogger msgLogger;
	protected static boolean msgLogging;

	protected double size;

	public StoragePlannerInputs inputs;

	protected double epsilon = 1e-06;

    /**
     * Decides whether an existing vdisk can be reused for the request. Checks run in a fixed order
     * and the first failure returns false. Most failures mark the volume and log a message.
     * Failures for an assigned volume or for a volume already chosen by a plan return without
     * marking, and they skip the exit trace.
     */
    protected boolean isUsableInputVolume(StorageVolume v, boolean checkForAssignment)
	{
		String methodName="isUsableInputVolume";
		if (traceLogger!=null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY,
					className, methodName);
		}
		boolean acceptable = !isUnacceptable((SVCCluster)v.getStoragePool().getStorageController());
		if (!acceptable)
		{
			markUnacceptable(v, "INVALID candidate vdisk since its SVC was unacceptable based on planner inputs");
		    if(msgLogging) msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0541I", v.getDisplayName(), v.getStoragePool().getStorageController().getDisplayName());
		    return acceptable;
		}
		acceptable = !isUnacceptable(v.getStoragePool());
		if (!acceptable)
		{
			markUnacceptable(v, "INVALID candidate vdisk since its mdiskgroup was unacceptable based on planner inputs");
		    if(msgLogging) msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0542I", v.getDisplayName(), v.getStoragePool().getStorageController().getDisplayName());
		    return acceptable;
		}

		// With no thin-provisioning profile, volumes whose SE type is 1 are rejected.
		if (tpProfile==null)
		{
			acceptable = v.getSEVolumeType()!=1;
			if (!acceptable)
			{
				markUnacceptable(v, "INVALID candidate vdisk since it does not match the input in thin-provisioning characteristics");
			    if(msgLogging) msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0552I", v.getDisplayName(), v.getStoragePool().getStorageController().getDisplayName());
			    return acceptable;
			}
		}
		else
		{
			SVCThinProvisioningArgs tpArgs = (SVCThinProvisioningArgs)tpProfile.getThinProvisioningArgs4Subsystem("SVC");
			int ae = tpArgs.getAutoexpand()?1:0;
			// Auto-expand and grain size must match the profile. A differing warning level rejects
			// the volume only when the real size the profile would allocate exceeds the volume's
			// used capacity.
			if (ae!=v.getAutoexpand() || tpArgs.getGrainsize()!=v.getGrainSize() ||
					(tpArgs.getWarningPercent()!=v.getWarningLevel() &&
							(size*tpArgs.getRSizePercent()/100.0) > v.getUsedCapacity()))
			{
				acceptable = false;
				markUnacceptable(v, "INVALID candidate vdisk since it does not match the input in thin-provisioning characteristics");
			    if(msgLogging) msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0552I", v.getDisplayName(), v.getStoragePool().getStorageController().getDisplayName());
			    return acceptable;
			}
		}
		if (inputs.compressVolumes)
		{
			acceptable = v.getCompressed()==1;
			if (!acceptable)
			{
				markUnacceptable(v, "INVALID candidate vdisk since it is not compressed when compression was specified");
			    if(msgLogging) msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0560I", v.getDisplayName(), v.getStoragePool().getStorageController().getDisplayName());
			    return acceptable;
			}
		}

		acceptable = isUsableVolumeSize(this.size, v);
		if (!acceptable)
		{
			markUnacceptable(v, "INVALID candidate vdisk since its size does not match the required size in input");
		    if(msgLogging) msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0544I", v.getDisplayName(), v.getStoragePool().getStorageController().getDisplayName());
		    return acceptable;
		}

		if (checkForAssignment)
		{
			acceptable = !v.isAssigned();
			if (!acceptable)
				return acceptable;
		}
		// A volume already picked by an earlier or current plan cannot be offered twice.
		for (int i=0; i < originalPlans.size(); i++)
		{
			if(originalPlans.get(i).getExistingUnassigned()!=null && originalPlans.get(i).getExistingUnassigned().getEntityId() == v.getEntityId())
			{
				acceptable = false;
				break;
			}
		}

		if (!acceptable)
			return acceptable;

		for (int i=0; i < plans.size(); i++)
		{
			if(plans.get(i).getExistingUnassigned()!=null && plans.get(i).getExistingUnassigned().getEntityId() == v.getEntityId())
			{
				acceptable = false;
				break;
			}
		}

		if (!acceptable)
			return acceptable;

		String fcId = v.getFlashCopyId();
		String mmId = v.getMetroMirrorId();
		if((fcId != null && !fcId.equals("")) || (mmId != null && !mmId.equals("")))
		{
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
						"Vdisk "+v.getElementName()+"is in copyService relation- FC id "
						+ v.getFlashCopyId() + "MM id " + v.getMetroMirrorId());
			}
			acceptable = false;
			markUnacceptable(v, "INVALID candidate vdisk since it is in a known replication relationship");
		    if(msgLogging) msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0555I", v.getDisplayName(), v.getStoragePool().getStorageController().getDisplayName());
		    return acceptable;
		}

		// More than one copy counts as a replication relationship.
		int mirrorCount = v.getMirrorCount();
		if(mirrorCount > 1)
		{
			acceptable = false;
			markUnacceptable(v, "INVALID candidate vdisk since it is in a known replication relationship");
		    if(msgLogging) msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0555I", v.getDisplayName(), v.getStoragePool().getStorageController().getDisplayName());
		    return acceptable;
		}

		boolean inReplicationRelationship = false;
		// If the replication lookup fails, the flag stays false and the volume is not rejected on
		// that ground, even though the trace text says otherwise.
		try {
			boolean repMgrInstalled = ReplicationManager.isReplicationManagerInstalled();
			if(repMgrInstalled) {
				// The volume id is passed as its decimal string.
				inReplicationRelationship = ReplicationManager.isVolumeInSession(v.getEntityId() + "");
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
				traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "Could not obtain replication information for volume: "+ v.getEntityId() + ". Not considering it as candidate");
			}
		}
		if(inReplicationRelationship) {
			acceptable = false;
			markUnacceptable(v, "INVALID candidate vdisk since it is in a known replication relationship");
		    if(msgLogging) msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0555I", v.getDisplayName(), v.getStoragePool().getStorageController().getDisplayName());
		    return acceptable;
		}

		acceptable = !isUnacceptableIogrp(v.getIogroupId());
		if (!acceptable)
		{
			markUnacceptable(v, "INVALID candidate vdisk since its IO group was unacceptable based on planner inputs");
		    if(msgLogging) msgLogger.message(IRecordType.TYPE_INFO, className, methodName, "HWNLM0543I", v.getDisplayName(), v.getStoragePool().getStorageController().getDisplayName());
		    return acceptable;
		}

		if (traceLogger!=null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return acceptable;
	}


	public class StoragePoolSpaceComparator implements Comparator<StoragePool>
	{
		private boolean useExistingVolumes = false;

		private Comparator<StoragePool> firstCriterionComparator;

		/**
		 * Constructor
		 *
		 * @param useExistingVolumes	If set, then use existing volume to determine the storage requirement for a StoragePool. Otherwise use the requested size adjusted for the pool.
		 */
		public StoragePoolSpaceComparator(boolean useExistingVolumes)
		{
			this.useExistingVolumes = useExistingVolumes;
			this.firstCriterionComparator = new ColocationComparator();
		}

		/**
		 * Constructor. This sets the default value of useExistingVolumes to false.
		 */
		public StoragePoolSpaceComparator()
		{
			this(false);
		}

		/**
		 * Orders pools by how they score as a mirror copy for the given primary pool, with no
		 * existing-volume accounting.
		 */
		public StoragePoolSpaceComparator(StoragePool primaryMdg)
		{
			this.useExistingVolumes = false;
			this.firstCriterionComparator = new BeComparator(primaryMdg);
		}

		/**
		 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
		 */
		public int compare(StoragePool d1, StoragePool d2)
		{
			int firstCriterionResult = this.firstCriterionComparator.compare(d1, d2);
			if (firstCriterionResult!=0)
				return firstCriterionResult;

			// Compare the performance scores of the 2 pools
			if(usePerfScoreModelCriterion) {
				int perfScoreComp = comparePoolsPerfScores(d1, d2);
				if (perfScoreComp!= 0)
					return perfScoreComp;
			}


			// With existing volumes no new space is taken, so only the pool's current allocatable
			// space is compared.
			double sizeRemainingAfterPlacingOnD1 = getAllocatableSpace(d1) -
					(this.useExistingVolumes ? 0 : adjustedSize(size, d1));
			double sizeRemainingAfterPlacingOnD2 = getAllocatableSpace(d2) -
					(this.useExistingVolumes ? 0 : adjustedSize(size, d2));

			if(!_spaceOnlyUtilizationLogic)
			{
				if (Math.abs(sizeRemainingAfterPlacingOnD1-sizeRemainingAfterPlacingOnD2) < epsilon)
				{
					return 0;
				}
				else if(sizeRemainingAfterPlacingOnD1 < sizeRemainingAfterPlacingOnD2)
				{
					return -1;
				}
				else
				{
					return 1;
				}
			}
			else
			{
				// In space-only mode the remaining space is compared as a fraction of the pool's
				// total space. This divides by total space, so a zero total gives infinity or NaN.
				if (Math.abs(sizeRemainingAfterPlacingOnD1/d1.getTotalSpace()-sizeRemainingAfterPlacingOnD2/d2.getTotalSpace()) < epsilon)
				{
					return 0;
				}
				else if(sizeRemainingAfterPlacingOnD1/d1.getTotalSpace() < sizeRemainingAfterPlacingOnD2/d2.getTotalSpace())
				{
					return -1;
				}
				else
				{
					return 1;
				}

			}
		}

		private int comparePoolsPerfScores(StoragePool d1, StoragePool d2) {

			long d1Id	= d1.getEntityId();
			long d2Id	= d2.getEntityId();
			Double p1Score = poolsPerfScores.get(d1Id);
			// Double.MIN_VALUE is the smallest positive double and is treated here as "no score",
			// the same as a missing entry.
			if (p1Score!=null && p1Score == Double.MIN_VALUE)
				p1Score = null;
			Double p2Score = poolsPerfScores.get(d2Id);
			if (p2Score!=null && p2Score == Double.MIN_VALUE)
				p2Score = null;

			// A pool with a score sorts after a pool without one. Between two scored pools the
			// higher score comes first, so this order is the reverse of the other criteria.
			if(p1Score == null && p2Score == null)
				return 0;
			else if(p1Score != null && p2Score == null)
				return 1;
			else if(p1Score == null && p2Score != null)
				return -1;
			else {
				double p1 = p1Score;
				double p2 = p2Score;

				// adjust epsilon
				double perfScoreEpsilon = Math.min(Math.min(p1, p2) / 1000,
						0.01);

				if (Math
						.abs(p1
								- p2) <= perfScoreEpsilon)
					return 0;
				else
					return p1 < p2 ? 1 : -1;
			}
		}

        private class BeComparator implements Comparator<StoragePool>
        {
        	private StoragePool primaryMdg = null;

        	/**
        	 * @param primaryMdg
        	 */
        	public BeComparator(StoragePool primaryMdg)
        	{
        		this.primaryMdg = primaryMdg;
        	}

			/**
			 * @see java.util.Comparator#compare(T, T)
			 */
			public int compare(StoragePool o1, StoragePool o2)
			{
				int beScore1 = evaluateMirrorBeScore(this.primaryMdg, o1);
				int beScore2 = evaluateMirrorBeScore(this.primaryMdg, o2);
				if (beScore1<beScore2)
					return -1;
				else if(beScore1>beScore2)
					return 1;
				else
					return 0;
			}
        }
        private class ColocationComparator implements Comparator<StoragePool>
        {
			/**
			 * @see java.util.Comparator#compare(T, T)
			 */
			public int compare(StoragePool o1, StoragePool o2)
			{
				int colocationScore1 = evaluateColocationScore(o1);
				int colocationScore2 = evaluateColocationScore(o2);
				if (colocationScore1<colocationScore2)
					return -1;
				else if(colocationScore1>colocationScore2)
					return 1;
				else
					return 0;
			}
        }
	}
	private HashMap<Long, Double> allocatableSpaceCache = new HashMap<Long, Double>();
	/**
	 * Space a new volume may still take from the pool after counting the real and virtual space
	 * promised by plans that create new volumes. The value is cached per pool id and never
	 * recomputed, so the cache must be cleared whenever plans, profile or claimed/freed space
	 * change. The result is never negative.
	 */
	protected double getAllocatableSpace(StoragePool sp)
	{
		Long spId = sp.getEntityId();
		Double allocatableSpaceFromCache = allocatableSpaceCache.get(spId);
		if (allocatableSpaceFromCache != null)
			return allocatableSpaceFromCache.doubleValue();

		double allocatableSpace = 0;

	        double allocatableRealSpace = sp.getFreeRealSpace();

			double promisedReal = 0;
			double promisedVirtual = 0;
			if (originalPlans!=null)
			{
				for(int i =0; i < originalPlans.size(); i++)
				{

					// Plans that reuse an existing unassigned volume need no new space, so only
					// plans with no existing volume add to the promised totals.
					if((originalPlans.get(i).getMdiskgroup().getEntityId() == sp.getEntityId())
							&& originalPlans.get(i).getExistingUnassigned()==null)
					{
						promisedReal += originalPlans.get(i).getVolumeRealSize();
						promisedVirtual += originalPlans.get(i).getVolumeVirtualSize();
					}
				}
			}
			if (plans!=null)
			{
				for(int i = 0; i < plans.size(); i++)
				{
					if((plans.get(i).getMdiskgroup().getEntityId() == sp.getEntityId())
							&& plans.get(i).getExistingUnassigned()==null)
					{
						promisedReal += plans.get(i).getVolumeRealSize();
						promisedVirtual += plans.get(i).getVolumeVirtualSize();
					}
				}
			}

			// Without a thin-provisioning profile only real space counts, and that value is cached
			// without the zero floor, so it can be negative.
			if (tpProfile==null)
			{
				allocatableSpace = allocatableRealSpace - promisedReal;
				allocatableSpaceCache.put(spId, allocatableSpace);
				return allocatableSpace;
			}

			// Claimed space adds to the promised virtual space and freed space subtracts from it,
			// both keyed by pool id. These maps are only read when a profile is set, and they must
			// be non-null then.
			if(claimPoolSpace.containsKey(sp.getEntityId())) {
				promisedVirtual += claimPoolSpace.get(sp.getEntityId());
			}
			if(freePoolSpace.containsKey(sp.getEntityId())) {
				promisedVirtual -= freePoolSpace.get(sp.getEntityId());
			}

			double allocatableVirtualSpace = 0;

			// Thin-provisioned virtual headroom is the over-allocation percent of total space
			// minus virtual capacity already used. For example, bound 200, total 1000, virtual
			// capacity 1500 gives 2.0*1000-1500 = 500.
			allocatableVirtualSpace = (1.0 * tpProfile.getOverAllocationBound()/100.0)*sp.getTotalSpace()  - sp.getVirtualCapacity();
			allocatableVirtualSpace -= (sp.getReservedVirtualSpaceMB() + promisedVirtual);
			allocatableRealSpace -= promisedReal;
			allocatableSpace = allocatableVirtualSpace;
			if (rsize>0)
			{
				// the real space needed for a volume is rsize percent of its virtual size
				double maxVolumeSizeForAllocatableRealSpace = (100.0*allocatableRealSpace/rsize) - sp.getExtentSize();
				if(allocatableVirtualSpace > maxVolumeSizeForAllocatableRealSpace)
					allocatableSpace = maxVolumeSizeForAllocatableRealSpace;
			}
		if(allocatableSpace < 0)
			allocatableSpace = 0;

		allocatableSpaceCache.put(spId, allocatableSpace);
		return allocatableSpace;
	}

	private ThinProvisioningProfile tpProfile = null;
	private ThinProvisioningProfile getThinProvisioningProfile(String profileName)
	{
		String methodName = "getThinProvisioningProfile";
		if (traceLogger!=null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY,
					className, methodName);
		}
		try {
			this.tpProfile = ThinProvisioningProfileDBHelper.getThinProvisioningProfile(traceLogger, profileName);
		}
		catch(Exception e) {
			e.printStackTrace();
			if (traceLogger!=null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
			}
			// On a lookup failure the profile is reset to null, which makes later checks behave as
			// if no thin provisioning was requested.
			this.tpProfile = null;
		}
		if (traceLogger!=null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return tpProfile;
	}

	/**
	 * Real-size percent of the virtual size, used to bound the allocatable space. A value of zero
	 * or less disables that bound.
	 */
	private int rsize = 100;
	boolean usePerfScoreModelCriterion = false;
	HashMap<Long, Double> poolsPerfScores = new HashMap<Long, Double>();
	private ArrayList<SVCAllocationPlan> originalPlans = null;
	protected ArrayList<SVCAllocationPlan> plans = null;
	public boolean _spaceOnlyUtilizationLogic = true;
	private HashMap<Long, Double> claimPoolSpace;
	private HashMap<Long, Double> freePoolSpace;
}
