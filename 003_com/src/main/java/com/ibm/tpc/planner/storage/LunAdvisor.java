package com.ibm.tpc.planner.storage;

import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.perf.vpa.advimpl.WorkloadPerfUtil;
import com.ibm.tpc.perf.vpa.config.ConfigNode;
import com.ibm.tpc.perf.vpa.config.CostData;
import com.ibm.tpc.perf.vpa.config.ExtentPool;
import com.ibm.tpc.perf.vpa.config.Logger;
import com.ibm.tpc.perf.vpa.config.Rank;
import com.ibm.tpc.perf.vpa.config.Resource;
import com.ibm.tpc.perf.vpa.config.Volume;
import com.ibm.tpc.perf.vpa.data.HostAssignmentException;
import com.ibm.tpc.perf.vpa.data.InsufficientSpaceException;
import com.ibm.tpc.perf.vpa.data.MaxSizeTooSmallException;
import com.ibm.tpc.perf.vpa.data.MinSizeTooLargeException;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_AdviseArgs;
import com.ibm.tpc.planner.data.spec.Planner_MapConfigArgs;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.ibm.tpc.planner.data.spec.Planner_Volume2Pool;
import com.ibm.tpc.planner.data.spec.Planner_WorkloadProfile;
import com.ibm.tpc.planner.storage.volume.PlannerDataUtil;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.text.Format;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Suggests LUN allocations across the target extent pools of a ConfigMapper.
 */
public class LunAdvisor {

	// The following vars define the objects to be suggested.
	/** Candidate collection */
	private final ConfigMapper cmCand;


	/** Random object -- used for selecting candidate pools */
	private final Random ranObj = new Random();


	/** Use this to store the seed */
	private Long lSeed = null;


	/**
	 * Messages
	 */
	private static class MessageTemplates {
		final Format candidateNode = new java.text.MessageFormat("PoolId:{0} BaseCost {1} NomCost {2} FreeSpce {3} FreeSpPct {4}");
		final Format randomSeed = new java.text.MessageFormat("Using random seed: {0}");
		final Format poolAllocated = new java.text.MessageFormat("PoolId:{0} RankId:{1} RAID-{2} - allocated {3} MBs, for a total of {4}");
		final Format poolRejected = new java.text.MessageFormat("Rank ID: {0} RAID-{1} - rejected {2} MBs - rank removed from selection list");
		final Format targetStatus = new java.text.MessageFormat("Target: {0}%, CurrSpc: {1}, NeededSpc: {2} PrevSpc: {3}");
		final Format increaseSpace = new java.text.MessageFormat("Attempting to increase space.  Allocated {0} MBs of required {1} MBs");
		final Format didIncreaseSpace = new java.text.MessageFormat("Increased space to {0} MBs");
		final Format failSafeSwitch = new java.text.MessageFormat("Attempting to switch to fail-safe mode.  Allocated {0} MBs of required {1} MBs");
		final Format didFailSafeSwitch = new java.text.MessageFormat("Fail-safe mode allocated {0} MBs");
		final Format failSafeAllot = new java.text.MessageFormat("Fail-safe Rank ID: {0} RAID-{1} - allocated {2} MBs, for a total of {3}");
		final Format failSafeReject = new java.text.MessageFormat("Fail-safe Volume {0} rejected {1} MBs, for a total of {2}");
		final Format failSafeAllotTooBig = new java.text.MessageFormat("Fail-safe Volume {0} allocated {1} MBs, for a total of {2}");
		final Format decreaseSpace = new java.text.MessageFormat("Attempting to decrease space.  Allocated {0} MBs of required {1} MBs");
		final Format didDecreaseSpace = new java.text.MessageFormat("Decreased space to {0} MBs");
	}


	private final static MessageTemplates msgs = new MessageTemplates();
	private List globalAllocList = null;
	private static final String className = LunAdvisor.class.getName();
	/**
	 * Loggers
	 */
	private static ILogger traceLogger = null;
	private static ILogger msgLogger = null;

	static {
		traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.analytics.AdvPlannerTraceLogger");
		msgLogger = LogManagerFactory.getMessageLogger("san.AdvPlannerMsgLogger");
		msgLogger.setMessageFile("com.ibm.tpc.planner.api.resources.PlannerManagerMsgs");
	}

	/**
	 * Provide a default sort function for Resources List
	 */
	public static final Comparator<Volume> descendingVolumeSizeComparator = new Comparator<Volume>() {
		public int compare(Volume obj1, Volume obj2) {
			Volume v1 = obj1;
			Volume v2 = obj2;
			// Larger volumes sort first.
			return (new Long(v2.getVolumeSize())).compareTo(new Long(v1
					.getVolumeSize()));
		}
	};
	public static final Comparator<Resource> descendingSpaceLimitComparator = new Comparator<Resource>() {
		public int compare(Resource obj1, Resource obj2) {
			long spacelimit1 = 0;
			long spacelimit2 = 0;
			LunAdvisorData lad = LunAdvisor.getAdvisorData(obj1
					.getConfigNode());
			// Limits that are missing, 0 or negative sort as 0, so such pools come last.
			if (lad.hasSpaceLimit() && lad.getSpaceLimit() > 0) // Patch up
				// -1s and 0s
				spacelimit1 = lad.getSpaceLimit();
			lad = LunAdvisor.getAdvisorData(obj2.getConfigNode());
			if (lad.hasSpaceLimit() && lad.getSpaceLimit() > 0) // Patch up
				// -1s and 0s
				spacelimit2 = lad.getSpaceLimit();
			return (new Long(spacelimit2)).compareTo(new Long(spacelimit1));
		}
	};

	/**
	 * Constructor
	 *
	 * @param cm
	 *            The workspace to have LUNs suggested for allocation.
	 */
	public LunAdvisor(ConfigMapper cm) {
		cmCand = cm;
	}


	// access methods into LunAdvisorData for ConfigNode
	static void setAdvisorData(ConfigNode cn, LunAdvisorData advisorData) {
		cn.setAdvisorData(advisorData);
	}

	static LunAdvisorData getAdvisorData(ConfigNode cn) {
		return (LunAdvisorData) cn.getAdvisorData();
	}

	static LunAdvisorData getAdvisorData(Resource r) {
		return getAdvisorData(r.getConfigNode());
	}

	// NOTE: spinputs may be null; the plan's stored advise args are used then
	public PlannerData advise(PlannerData plan, StoragePlannerInputs spinputs)
	throws InsufficientSpaceException, MinSizeTooLargeException, MaxSizeTooSmallException,
	HostAssignmentException, InvalidParameterException {
		Logger.MethodTracer log = new Logger.MethodTracer("advise");
		log.entry();

		if (plan == null)
			throw new InvalidParameterException(1,
			"PlannerData is null");
		if (plan.getMapConfigResults() == null)
			throw new InvalidParameterException(1,
			"plan missing mapConfigResults");

		if (plan.getMapConfigArgs() == null) {
			try {
				plan.initMapConfigArgs(spinputs);
			} catch (Exception e) {
				throw new InvalidParameterException(1,
				"bad plan");
			}
		}
		Planner_MapConfigArgs margs = plan.getMapConfigArgs();

		Planner_AdviseArgs  args = plan.getAdviseArgs();

		// without spinputs the stored advise args are required
		if (spinputs == null) {
			if (args == null)
				throw new InvalidParameterException(1,
				"bad plan");
		}
		else {
			args = new Planner_AdviseArgs(  margs.getLTotalSize(),
					margs.getLMinSize(),
					margs.getLMaxSize(),
					PlannerData.getWpd( spinputs.perfProfileName ),
					plan.getMapConfigResults(),
					500L);  // 500 is a default seed
		}


		// Setup values
		Collection colCandidates = args.getColCandidates();
		long lTotalSize = args.getLTotalSize();
		long lMinSize = args.getLMinSize();
		long lMaxSize = args.getLMaxSize();
		Planner_WorkloadProfile wpdProfile = args.getWpdProfile();
		// A profile with this name is treated as no profile, so the space-only path runs.
		if (wpdProfile.getName().equals("PERF_PROF6_NAME"))
			wpdProfile = null;
		long lRandomSeed = args.getLRandomSeed();

		// Set the candidate list
		if (null == colCandidates || colCandidates.size() == 0)
			throw new InvalidParameterException(5,
			"The specified list of candidate nodes is null or empty.");

		// Entry Checks
		if (lTotalSize < 100L || lTotalSize % 100L != 0) {
			throw new InvalidParameterException(1,
			"PLNMSG_PlanFailInvalidTotalSize;" + lTotalSize + "#");
		}
		if (lMinSize < 100L || lMinSize % 100L != 0) {
			throw new InvalidParameterException(2,
			"PLNMSG_PlanFailInvalidMinSize;" + lMinSize + "#");
		}
		if (lMaxSize < 100L || lMaxSize % 100L != 0) {
			throw new InvalidParameterException(3,
			"PLNMSG_PlanFailInvalidMaxSize;" + lMaxSize + "#");
		}
		if (lMinSize > lMaxSize || lMinSize > lTotalSize || lMaxSize > lTotalSize) {
			// Error code 3 is used when max exceeds total, otherwise 2.
			throw new InvalidParameterException(lMaxSize > lTotalSize ? 3 : 2,
					"PLNMSG_PlanFailInvalidSize;" + lMinSize + ";" + lMaxSize + ";" + lTotalSize + "#");
		}


		// verify candidate content
		try {
			// Fails if any candidate is not an AdvisorNode, which is turned into a parameter
			// error.
			colCandidates.toArray(new AdvisorNode[colCandidates.size()]);
		} catch (Exception exc) {
			throw new InvalidParameterException(5,
			"The specified list of candidates (AdvisorNodes) has invalid content.");
		}
		cmCand.pruneExclusively(colCandidates);
		cmCand.entryCheck(lTotalSize, lMinSize, lMaxSize, true, false);


		// later code depends on ids being unique and so we set them
		cmCand.setUniqueIds();

		// Find our seed, first run
		if (null == lSeed) {
			// -1 asks for a time-based seed. The seed is set only on the first call, so later
			// calls continue the same random sequence.
			lSeed = new Long(lRandomSeed == -1 ?
					System.currentTimeMillis() : lRandomSeed);
			log.msg(msgs.randomSeed, new Object [] {lSeed});
			ranObj.setSeed(lSeed.longValue());
		}
		long lAllocSpc = 0;

		if (wpdProfile != null)
		{
			// Log
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, className, "advise",
						"Starting performance based allocation: " + "Need=" + lTotalSize + " lMin=" + lMinSize + "  lMax=" + lMaxSize );

			cmCand.setWorkloadProfile(new WorkloadPerfUtil(wpdProfile));

			// Log Tree Information
			cmCand.logTreeInformation( lMinSize, lMaxSize, true );

			// performance based allocation
			lAllocSpc = perfBasedAlloc(lTotalSize, lMinSize, lMaxSize);

			if (lAllocSpc < lTotalSize)  // Did not find enough space with perf based - tell user
			{
				if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_INFO, className, "advise",
							"Perf Based Allocation: Found =" + lAllocSpc + "  StillNeed=" + (lTotalSize - lAllocSpc)  );

				if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_INFO, className, "advise",
							"Not enough space found with performance constraints. Please try space-only based allocation." );

				// Reject the allotments from perf based allocation
				rejectAdvice();

				lAllocSpc = 0;  // Must set to 0, used later to determine no allocations

				// Tell user to use space only based allocation
				throw new InvalidParameterException(5,
						"Not enough space found with performance constraints. Please try space-only based allocation.");
			}
		}
		// (wpdProfile == null)
		// space only based allocation
		else
		{
			// Log
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, className, "advise",
						"Starting space-only based allocation: " + "Need=" + lTotalSize + " lMin=" + lMinSize + "  lMax=" + lMaxSize );

			// Log Tree Information
			log.msg(msgs.failSafeSwitch, new Object []
			                                         {new Long( lAllocSpc ), new Long( lTotalSize )});
			cmCand.logTreeInformation(lMinSize, lMaxSize, false );

			// Reject any earlier allotments
			rejectAdvice();

			lAllocSpc = spaceOnlyBasedAlloc(lTotalSize, lMinSize, lMaxSize);

			log.msg(msgs.didFailSafeSwitch, new Object [] {new Long( lAllocSpc )});

			// A space-only allocation that falls short is rejected in full rather than returned
			// partly done.
			if(lAllocSpc < lTotalSize)
			{
				rejectAdvice();
				lAllocSpc = 0;  // Must set to 0, used later to determine no allocations
			}
		}

		// perform decrease space on all
		if (lAllocSpc > lTotalSize) {
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, className, "advise",
						"Before decreaseSpace  " + " Alloc=" + lAllocSpc +"  StillNeed=" + (lTotalSize - lAllocSpc )   );

			log.msg(msgs.decreaseSpace, new Object [] {new Long( lAllocSpc ), new Long( lTotalSize )});
			lAllocSpc = decreaseSpace(lTotalSize, lAllocSpc, lMinSize, lMaxSize);
			log.msg(msgs.didDecreaseSpace, new Object [] {new Long( lAllocSpc )});
		}

		// Log Final Totals
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.text(IRecordType.TYPE_INFO, className, "advise",
					"Final Alloc=" + lAllocSpc + "  StillNeed=" + (lTotalSize - lAllocSpc) );


		// return all the allocated AdvisorNodes
		Collection<AdvisorNode> aesRet = new ArrayList<AdvisorNode>();
		// nothing allocated: return no nodes
		Resource[] aAllocatedResources = lAllocSpc > 0 ? cmCand.findAllocatedResources() : new Resource[] {};
		for (int i = 0; i < aAllocatedResources.length; i++) {
			aesRet.add(aAllocatedResources[i].toAdvisorNode());
		}


		log.exit(new java.text.DecimalFormat().format(aesRet.size()) + " nodes");


		plan.setAdviseResults( aesRet );		// store advise results in PlannerData
		setVolumeLabels(plan, spinputs == null ? null : spinputs.userDefinedVolumeLabelPrefix);	// name allocated volumes, drop unallocated ones
		return plan;
	}

	private void setVolumeLabels(PlannerData plan, String volumePrefix) {
		Planner_StorageVolume [] volumes = plan.getAllStorageVolumes();
		for ( int i = 0; i < volumes.length; i++)  {
			// State 2 volumes are named by their index. State 0 volumes are removed along with
			// their first volume-to-pool link.
			if ( volumes[i].getState() == 2 )
				volumes[i].setName ( PlannerDataUtil.suffix( i ) );
			else if ( volumes[i].getState() == 0 ) {
				// remove vol2pool and vol from data
				Planner_Volume2Pool[] arr = plan.getAllVolume2Pools();
				for ( int index = 0; index < arr.length; index++) {
					if ( arr[ index ].getVolume() == volumes[i] ) {
						plan.data.remove ( arr[ index ]);
						break;
					}
				}
				plan.data.remove ( volumes[i]);		// remove vol as well
			}
		}

	}

	/**
	 * Does the allocation when performance constraints are involved. The target
	 * percentage is raised in steps of 5 and <code>allocateBelowTarget</code> is retried
	 * until enough space is allocated, the available space is used up or the target
	 * leaves the range 1..199.
	 *
	 * @param lTotalSize The allocation to be performed.
	 * @param lMinSize The minimum size of a single volume.
	 * @param lMaxSize The maximum size of a single volume.
	 *
	 * @return The space actually allocated.
	 */
	private long perfBasedAlloc(long lTotalSize, long lMinSize, long lMaxSize) {
		Logger.MethodTracer log = new Logger.MethodTracer("perfBasedAlloc");
		log.entry();

		long lMaxSpc = findMaxAvailableSpace(lMinSize, lMaxSize);

		long lPrevSpc = 0; // Kept track of last space availability for this
		// target
		long lCurrSpc = 0; // Kept track of current space availability for
		// this target
		long lAllocSpc = 0; // Kept track of total space allocated

		// Check that we have enough available space in the first place
		if (lMaxSpc < lTotalSize) {
			// Log
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, className, "advise",
						"MaxSpc Available=" + lMaxSpc + " which is less than NeededSpc=" + lTotalSize + ". Exiting." );

			return 0;
		}

		// step by which the target percentage rises each round
		short sTargInc = 5;
		// The target starts at 5 and rises by 5 while it stays below 200. The loop also ends once
		// enough is allocated or the available space stops growing below lMaxSpc. Each round first
		// rejects the previous round's allotments.
		for (short sTargPerc = 5; lAllocSpc < lTotalSize
		&& lPrevSpc < lMaxSpc && sTargPerc > 0 && sTargPerc < 200; sTargPerc += sTargInc) {
			rejectAdvice();
			lAllocSpc = 0;

			// Log
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, className, "advise",
						"Next Round: Targ=" + sTargPerc + "  Alloc=" + lAllocSpc +"  StillNeed=" + (lTotalSize - lAllocSpc)   );

			updateSpaceLimit(sTargPerc, lMinSize, lMaxSize);
			lCurrSpc = sumSpaceLimits();

			// Log
			if (lCurrSpc > 0)
				log.msg(msgs.targetStatus, new Object[] {new Short(sTargPerc),
						new Long(lCurrSpc), new Long(lTotalSize), new Long(lPrevSpc)});

			// Only allocate if we have enough available space at this round of targeting
			if (lCurrSpc >= lTotalSize) {
				lPrevSpc = lCurrSpc;

				// perform the allocation
				lAllocSpc = allocateBelowTarget(sTargPerc, lMinSize, lMaxSize,
						lTotalSize);
			}
		}
		return lAllocSpc;
	}

	/**
	 * Sums the available space of all target pools.
	 *
	 * @param lMinSize
	 * @param lMaxSize
	 * @return long available space across all target pools
	 */
	private long findMaxAvailableSpace(long lMinSize, long lMaxSize) {
		long lMaxSpc = 0;

		ExtentPool[] arProcList = cmCand.getTargetPools();

		for( int i = 0; i < arProcList.length; i++ )
		{
			ExtentPool ep = arProcList[i];
			long lPoolSpc=0;
			lPoolSpc = ep.findAvailSpace (lMinSize, lMaxSize, -1);
			lMaxSpc += lPoolSpc;
		}
		return lMaxSpc;
	}

	/**
	 * Does the allocation when no performance constraints are involved. This is done by
	 * calling <code>allocateBelowTarget</code> once with a target of -1.
	 * <p>
	 *
	 * @param lTotalSize The allocation to be performed.
	 * @param lMinSize The minimum size of a single volume.
	 * @param lMaxSize The maximum size of a single volume.
	 *
	 * @return The space actually allocated.
	 */
	private long spaceOnlyBasedAlloc(long lTotalSize, long lMinSize, long lMaxSize) {
		Logger.MethodTracer log = new Logger.MethodTracer("spaceOnlyBasedAlloc");
		log.entry();
		long lMaxSpc = findMaxAvailableSpace(lMinSize, lMaxSize);
		long lCurrSpc = 0;
		long lAllocSpc = 0;

		rejectAdvice();

		// Check that we have enough available space in the first place
		if (lMaxSpc < lTotalSize) {
			// Log
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, className, "advise",
						"MaxSpc Available=" + lMaxSpc + " which is less than NeededSpc=" + lTotalSize + ". Exiting." );
			return 0;
		}

		// Else, do our allocations

		// performance is not an issue so set target value of -1
		lAllocSpc = allocateBelowTarget((short) -1, lMinSize, lMaxSize,
				lTotalSize);
		return lAllocSpc;
	}

	// RAID type 5 is reported as "10", anything else as "5"
	private String raidToString(Rank er) {
		// Maps a RAID type of 5 to "10" and any other type to "5".
		return er.getRaidType() == 5 ? "10" : "5";
	}

	private long allocateBelowTarget(short sTargPerc, long lMinSize, long lMaxSize, long lTotalSize)
	{
		Logger.MethodTracer log = sTargPerc == -1 ?
				new Logger.MethodTracer("Space Only Based Allocation")
				: new Logger.MethodTracer("Allocation Below Target " + sTargPerc);
		log.entry();

		updateSpaceLimit(sTargPerc, lMinSize, lMaxSize);
		long lCurrSpc = sumSpaceLimits();
		if (lCurrSpc < lTotalSize) {
			return 0;
		}

		long lAllocSpc = 0;
		long lNewSpc = 0; // Spc returned from alloc func
		boolean bAvail = false; // Set when a pool offered a volume larger
		// than the remaining need.
		boolean bSinglePool = false;
		boolean mbreak = false;

		// bSinglePool is always false, so only the first branch runs.
		if (bSinglePool == false) {
			// pick pools and try to allot one lun from that pool
			while (lAllocSpc < lTotalSize && !mbreak) {

				// Gather all the pools with space for this round
				List<ExtentPool> poolsWithSpace = new ArrayList<ExtentPool>();
				ExtentPool[] aPools = cmCand.getTargetPools();
				for (int i = 0; i < aPools.length; i++) {
					ExtentPool p = aPools[i];
					LunAdvisorData lad = getAdvisorData(p);
					if (lad.hasSpaceLimit() && lad.getSpaceLimit() > 0) {
						poolsWithSpace.add(p);
					}
				}
				Collections.sort(poolsWithSpace, descendingSpaceLimitComparator); // pools
				// in
				// descending
				// pool
				// space
				// limit order
				if (poolsWithSpace.isEmpty()) {
					mbreak = true;
				}
				else {
					ExtentPool ep = pickCandidatePool(poolsWithSpace); // pick
					// a
					// pool
					// from
					// the
					// list of
					// pools
					// at
					// random
					lNewSpc = findAvailLun(ep, sTargPerc, lMinSize, lMaxSize,
							lTotalSize - lAllocSpc); // LUN

					// Only a volume that fits the remaining need is counted. A zero result or an
					// oversized volume sets the pool's limit to 0, so every round either allots or
					// drops a pool and the loop ends.
					if (lNewSpc != 0 && lNewSpc <= lTotalSize - lAllocSpc) {
						lAllocSpc += lNewSpc;
						log.msg(msgs.poolAllocated, new Object[] {new String(ep.getPoolId()), "-", "-",
								new Long(lNewSpc), new Long(lAllocSpc)});

						// Log
						if (traceLogger != null && traceLogger.isLogging())
							traceLogger.text(IRecordType.TYPE_INFO, className, "advise",
									"Within round: " + "TargPerc=" + sTargPerc + " Alloc=" + lAllocSpc + "  StillNeed="
									+ (lTotalSize - lAllocSpc) );

					}
					else { // no fitting LUN: drop this pool from the round
						log.msg(msgs.poolRejected, new Object[] {ep.getPoolId(), "-",
								new Long(lNewSpc)});
						getAdvisorData(ep).setSpaceLimit(0); // Eliminates
						// from
						// consideration
						// on this run

						if (lNewSpc > lTotalSize - lAllocSpc) {
							// Log
							if (traceLogger != null
									&& traceLogger.isLogging())
								traceLogger.text(IRecordType.TYPE_INFO, className, "advise",
								"Rejecting volume as it exceeds requirement and wastes space.");

							// Marks that some pool could offer more than was needed, which is the
							// only case where increaseSpace is tried after the loop.
							bAvail = true; // increaseSpace is tried
							// afterwards.
						}
					}
				}
			} // while loop
		}
		else if (bSinglePool == true) { // Must pick best pool.
			// pick a pool of avail size >= lTotalSize and attempt to allocate.
			// If alloc fails, pick next pool.

			List<ExtentPool> poolsWithSpace = new ArrayList<ExtentPool>();
			ExtentPool[] aPools = cmCand.getTargetPools();
			for (int i = 0; i < aPools.length; i++) {
				ExtentPool p = aPools[i];
				LunAdvisorData lad = getAdvisorData(p);
				if (lad.hasSpaceLimit() && lad.getSpaceLimit() > 0) {
					poolsWithSpace.add(p);
				}
			}
			Collections.sort(poolsWithSpace, descendingSpaceLimitComparator); // pools
			// in
			// descending
			// pool
			// space
			// limit
			// order
			long maxSpaceLimit = getAdvisorData(poolsWithSpace.get(0))
			.getSpaceLimit();
			// Following checks that our pool availability is sufficient to
			// allocate.
			if (maxSpaceLimit < lTotalSize) {
				return 0;
			}

			boolean found = false;
			lNewSpc = 0;
			long lbestFitSize = maxSpaceLimit + 1;
			int bestFitIndex = -1;

			// Try to fit the entire lTotalSize into a single pool, and keep
			// the pool whose allocation is the smallest that still suffices.
			for (int i = 0; i < poolsWithSpace.size() && lNewSpc != lTotalSize; i++) {
				if (getAdvisorData(poolsWithSpace.get(i)).getSpaceLimit() >= lTotalSize) {

					rejectAdvice();
					lNewSpc = findAllocationAllSinglePool(poolsWithSpace
							.get(i), sTargPerc, lMinSize, lMaxSize,
							lTotalSize);
					if (lNewSpc >= lTotalSize) {
						found = true;
						if (lNewSpc < lbestFitSize) {
							lbestFitSize = lNewSpc;
							bestFitIndex = i;
						}
					}
				}
			}
			if (!found) {
				return 0;
			}
			else {
				rejectAdvice();
				lAllocSpc = findAllocationAllSinglePool(poolsWithSpace
						.get(bestFitIndex), sTargPerc, lMinSize, lMaxSize,
						lbestFitSize);

				// Log
				if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_INFO, className, "advise",
							"End of round: Alloc=" + lAllocSpc +"  StillNeed=" + (lTotalSize - lAllocSpc)  );

			}

		}
		if (lAllocSpc < lTotalSize && bAvail) {
			// Log
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, className, "advise",
						"Before increaseSpace --   " + " Alloc=" + lAllocSpc +"  StillNeed=" + (lTotalSize - lAllocSpc)   );

			log.msg(msgs.increaseSpace, new Object[] {new Long(lAllocSpc),
					new Long(lTotalSize)});
			lAllocSpc = increaseSpace(sTargPerc, lTotalSize, lAllocSpc,
					lMinSize, lMaxSize);
			log.msg(msgs.didIncreaseSpace, new Object[] {new Long(lAllocSpc)});
		}
		return lAllocSpc;
	}

	/**
	 * Accepts the LUNs allotted by the previous call to advise.
	 */
	public void acceptAdvice() {

		Logger.MethodTracer log = new Logger.MethodTracer("acceptAdvice");
		log.entry();

		// Accept current allotments
		cmCand.acceptAllottedLuns();

		log.exit();
	}

	/**
	 * Rejects the LUNs allotted by the previous call to advise.
	 */
	public void rejectAdvice() {
		Logger.MethodTracer log = new Logger.MethodTracer("rejectAdvice");
		log.entry();

		// Reject current allotments
		cmCand.rejectAllottedLuns();

		log.exit();
	}


	private ExtentPool pickCandidatePool(List poolsWithSpace) {
		// The list is sorted by descending space limit; the first pool has the most space.
 		double dTargSpaceLimit = getAdvisorData((ExtentPool) poolsWithSpace.get(0)).getSpaceLimit();

		// Candidates are the pools whose space limit is above 95% of the largest
 		dTargSpaceLimit = dTargSpaceLimit * .95;

		int i;
		// Counts the leading pools whose limit is above 95% of the largest. Example: limits 1000,
		// 960, 900 give a threshold of 950 and a count of 2. The first pool always passes because
		// its limit is positive, so nextInt never gets 0.
		for(i = 0; i < poolsWithSpace.size() && getAdvisorData((ExtentPool) poolsWithSpace.get(i)).getSpaceLimit() > dTargSpaceLimit; i++ );

		// So, "i" represents the count of candidates.  We
		// randomly pick any one of them.
		ExtentPool ep = (ExtentPool) poolsWithSpace.get(ranObj.nextInt(i));
		return ep;

	}

	private long findAvailLun(ExtentPool ep, short sTargPerc,
			long lMin, long lMax, long lPref)
	{
		// The preferred size is clamped to lMin..lMax. Example: lMin 100, lMax 500, lPref 800
		// gives 500.
		long lProposedAlloc = (lPref < lMin ? lMin : (lPref > lMax ? lMax : lPref)  );
		Volume evTarget = null;


		// Use the space limit as a throttle when trying to find the next LUN.
		// If the LUN found exceeds the target, lower the limit and retry (at most 3 tries).
		long lVolSz = 0;
		int iR = 0;
		while (evTarget == null && iR < 3)
		{
			CostData acd = ep.getCostData();
			LunAdvisorData lad = LunAdvisor.getAdvisorData(ep);

			// Find next LUN - returns null if not found
			evTarget = ep.nextAvailLun(lMin,
					Math.min(lMax, (lad.hasSpaceLimit() ? lad.getSpaceLimit() : 0)), lProposedAlloc);
			if (evTarget == null)
			{
				return 0;
			}
			lVolSz = evTarget.getVolumeSizeMb();

			// check the cost against the target -- if exceeded go around again
			if (sTargPerc != -1)
			{
				double dCost = acd.measureAllocation(evTarget);
				// A volume whose measured cost exceeds the target is not taken; the pool's space
				// limit is lowered instead and the search retried, at most 3 times in all.
				if (dCost > sTargPerc)
				{

					double dTmp2 = acd.getBaseCost() + acd.getCurrentCost();
					dCost -= dTmp2;
					dTmp2 = sTargPerc - dTmp2;//left however much before target is reached
					dTmp2 = dTmp2/dCost*Math.min(
							lad.hasSpaceLimit() ? lad.getSpaceLimit() : 0
									, lMax);
					// The limit is scaled by the share of the target still left over the cost this
					// volume would add, then rounded down to a multiple of 100. Example:
					// base+current 40, target 50, measured cost 60, limit 1000:
					// (50-40)/(60-40)*1000 = 500.
					lad.setSpaceLimit((long)dTmp2/100*100);

					evTarget = null;
					lVolSz = 0;
					iR++;
				}
			}
		}

		// A volume larger than lPref is never allotted here, yet its size is still returned so
		// callers can see it overshot the need and fall back to increaseSpace.
		if (evTarget != null && lVolSz <= lPref)
		{
			evTarget.allotLun();
			updateSpaceLimit(sTargPerc, lMin, lMax);
		}
		return lVolSz;
	}

	/**
	 * Attempts to allocate the entire amount from the specified ExtentPool only.
	 *
	 * @param ep The extentPool to allocate from
	 * @param sTargPerc The target threshold
	 * @param lMin The minimum amount to be allocated.
	 * @param lMax The maximum amount to be allocated from each pool.
	 * @param lPref The preferred target for this return.
	 * @return The actual value allocated (maybe lower than lPref).
	 */
	private long findAllocationAllSinglePool(ExtentPool ep, short sTargPerc,
			long lMin, long lMax, long lPref)
	{
		long lAllocSpc ;
		Volume[] chosenVols = null;
		lAllocSpc = 0;

		// chosenVols is always null here, so this method always returns 0 and allots nothing.
		if (chosenVols != null && lAllocSpc == lPref)
		{

			for (int i = 0; i < chosenVols.length; i++)
			{
				chosenVols[i].allotLun();
			}
			updateSpaceLimit(sTargPerc, lMin, lMax);
		}

		return lAllocSpc;
	}


	/**
	 * updates the space limit of each node.
	 * @param sTarget Target (performance) under which we should try to stay
	 * @param lMin The minimum size to be allocated.
	 * @param lMax The maximum size to be allocated.
	 */
	private void updateSpaceLimit(short sTarget, long lMin, long lMax)
	{
		cmCand.traverseGraph(new SpaceLimitTraversals.SpaceUpdateTraversal(sTarget, lMin, lMax));
	}

	/**
	 * sum the current space limit values of the graph.
	 *
	 * @return long
	 */

	private long sumSpaceLimits()
	{
		SpaceLimitTraversals.SumSpaceLimits t = new SpaceLimitTraversals.SumSpaceLimits();
		cmCand.traverseGraph(t);
		return t.getCumulativeLimit();
	}

	/**
	 * Tries to allot one more volume to cover the shortfall: from the first pool
	 * offering a volume no larger than the need, otherwise the smallest larger
	 * volume found.
	 *
	 * @param sTarget The target percentage.
	 * @param lTotal The allocation to achieve.
	 * @param lAlloc The allocation so far.
	 * @param lMin The minimum size of a single volume.
	 * @param lMax The maximum size of a single volume.
	 * @return The space actually allocated.
	 */
	private long increaseSpace(short sTarget, long lTotal, long lAlloc,
			long lMin, long lMax)
	{
		long lBestSpc = 0;
		long lNewSpc = 0;

		updateSpaceLimit(sTarget, lMin, lMax);

		List vecPools = new ArrayList();
		ExtentPool[] aPools = cmCand.getTargetPools();
		for (int i = 0; i < aPools.length; i++) {
			ExtentPool p = aPools[i];
			LunAdvisorData lad = getAdvisorData(p);
			if (lad.hasSpaceLimit() && lad.getSpaceLimit() > 0) {
				vecPools.add(p);
			}
		}
		Collections.sort(vecPools, descendingSpaceLimitComparator); // pools in descending pool space limit order

		// Asks for at least lMin even when the shortfall is smaller, because no smaller volume can
		// be made.
		long lNeededSpc = Math.max(lMin, lTotal - lAlloc);
		ExtentPool epBest = null;
		boolean foundOne = false;
		for (Iterator it = vecPools.iterator(); it.hasNext();) {
			ExtentPool epCurr = (ExtentPool) it.next();
			lNewSpc = findAvailLun(epCurr, sTarget, lMin, lMax, lNeededSpc);
			if (lNewSpc != 0 && lNewSpc <= lNeededSpc) { // if the LUN
				// being
				// allocated
				// is
				// not
				// larger
				// than
				// needed
				lAlloc += lNewSpc;
				lNeededSpc -= lNewSpc;
				foundOne = true;
				break;
			}
			// Remembers the smallest oversized volume seen, as the fallback when no pool offers a
			// fitting one.
			if (lNewSpc != 0 && (lBestSpc == 0 || lNewSpc < lBestSpc)) {
				lBestSpc = lNewSpc;
				epBest = epCurr;
			}
		}

		// if we didn't find a good fit (a volume no larger than the need),
		// allot from the pool with the smallest oversized volume.
		if (!foundOne && epBest != null) {
			// Retries the fallback pool with lBestSpc as the preferred size so that the oversized
			// volume passes the size check in findAvailLun and gets allotted.
			lNewSpc = findAvailLun(epBest, sTarget, lMin, lMax, lBestSpc);
			if (lNewSpc != 0 && lNewSpc <= lBestSpc) {
				lAlloc += lNewSpc;
			}
		}

		return lAlloc;
	}

	/**
	 * Reduces an over-allocation: releases or shrinks allotted volumes, largest
	 * first, until the allocation no longer exceeds lTotal.
	 *
	 * @param lTotal The required allocation.
	 * @param lAlloc The allocation we've gotten so far.
	 * @param lMin The minimum size of a single volume.
	 * @param lMax The maximum size of a single volume.
	 * @return The space allocated afterwards.
	 */
	private long decreaseSpace(long lTotal, long lAlloc, long lMin, long lMax)
	{
		List vecLuns = new ArrayList();
		Volume ev = null;
		ExtentPool ep = null;
		long lVolSz = 0;

		Resource[] aAllocatedResources = cmCand.findAllocatedResources();
		for (int i = 0; i < aAllocatedResources.length; i++) {
			if (aAllocatedResources[i] instanceof Volume)
				vecLuns.add(aAllocatedResources[i]);
		}

		// start with biggest guys
		Collections.sort(vecLuns, descendingVolumeSizeComparator);

		long lExcessSpc = lAlloc - lTotal;
		for (Iterator it = vecLuns.iterator(); it.hasNext() && lExcessSpc > 0;)
		{
			ev = (Volume) it.next();
			ep = ev.getPool();
			lVolSz = ev.getVolumeSizeMb();
			// A volume no larger than the excess, in state 2 or 1, is released whole. Otherwise a
			// volume in state 2 is shrunk, never below lMin, and only if its pool does not report
			// too little space left.
			if (lVolSz <= lExcessSpc &&
					(ev.getState() == 2
							|| ev.getState() == 1))
			{
				ev.unallotLun();
				lExcessSpc -= lVolSz;
				lAlloc -= lVolSz;
			}
			else if (ev.getState() == 2
					&& lVolSz > lMin && !ep.tooLittleSpaceLeft())
			{
				// shrink the volume by the excess, but not below the minimum size
				long lTmp = Math.max(lMin, lVolSz - lExcessSpc);
				lExcessSpc -= (lVolSz - lTmp);
				lAlloc -= (lVolSz - lTmp);
				ev.adjustVolumeSizeMb(lTmp);
			}
		}
		return lAlloc;
	}

	private long failSafeAlloc(long lTotal, long lMin, long lMax)
	{
		Logger.MethodTracer log = new Logger.MethodTracer("failSafeAlloc");
		log.entry();

		long lAlloc = 0;

		Volume evTooBig = null;
		ExtentPool epTooBig = null;
		int iSkew = 0;
		Collection vecTooBig = new ArrayList();



		ExtentPool[] aerPools = cmCand.getTargetPools();

		// first round - collect the volume sizes each pool can offer
		long[][] aalSizes = new long[aerPools.length][];
		int[] aiSzIdx = new int[aerPools.length];
		for (int i = 0; i < aerPools.length; i++) {
			ExtentPool ep = aerPools[i];
			EssConfigMapSpace cms = new EssConfigMapSpace(null, ep, ep
					.getNewVolumeCount(), lMin, lMax, true, false);
			aerPools[i] = ep;
			aalSizes[i] = cms.alSpaceOk;
			aiSzIdx[i] = cms.alSpaceOk.length - 1;
		}

		while (lAlloc < lTotal) {
			int iMaxIdx = -1;
			int i = iSkew;
			// Scans the pools starting at iSkew, so on a tie the first pool after the last one
			// used wins; this spreads allotments round-robin.
			for (int j = 0; j < aerPools.length; j++) {
				if (aiSzIdx[i] != -1
						&& (iMaxIdx == -1 || aalSizes[i][aiSzIdx[i]] > aalSizes[iMaxIdx][aiSzIdx[iMaxIdx]])) {
					iMaxIdx = i;
				}
				i++;
				i %= aerPools.length;
			}

			if (iMaxIdx == -1) {
				break;
			}

			long lVolSz = aalSizes[iMaxIdx][aiSzIdx[iMaxIdx]];

			ExtentPool ep = aerPools[iMaxIdx];
			Volume ev = ep.getFailSafeLun(lVolSz);

			// if this volume is more than still needed, remember it as a
			// fallback and move on.
			if (ev != null && lVolSz > lTotal - lAlloc && lVolSz > lMin) {
				epTooBig = ep;
				evTooBig = ev;
				vecTooBig.clear();
			}
			else if (ev != null) {
				ev.allotLun();
				lAlloc += lVolSz;

				if (evTooBig != null) {
					vecTooBig.add(ev);
				}

				iSkew = (iMaxIdx + 1) % aerPools.length;
				log.msg(msgs.poolAllocated, new Object[] {ep.getPoolId(),
						new Long(lVolSz), new Long(lAlloc)});
			}
			// The index moves to the pool's next entry whether or not a volume was allotted, so
			// the loop always ends.
			aiSzIdx[iMaxIdx]--;
		}

		// if we still are not allocated to the total, release the volumes
		// allotted after the oversized one and allot the oversized one instead.
		if (lAlloc < lTotal && evTooBig != null) {
			Volume ev;
			for (Iterator it = vecTooBig.iterator(); it.hasNext();) {
				ev = (Volume) it.next();
				lAlloc -= ev.getVolumeSizeMb();
				log.msg(msgs.failSafeReject, new Object[] {ev.toString(),
						new Long(ev.getVolumeSizeMb()), new Long(lAlloc)});
				ev.unallotLun();
			}
			evTooBig.allotLun();
			lAlloc += evTooBig.getVolumeSizeMb();
			log.msg(msgs.failSafeAllotTooBig, new Object[] {evTooBig.toString(),
					new Long(evTooBig.getVolumeSizeMb()), new Long(lAlloc)});
		}

		log.exit(new java.text.DecimalFormat().format(lAlloc));
		return lAlloc;
	}

} // end class
