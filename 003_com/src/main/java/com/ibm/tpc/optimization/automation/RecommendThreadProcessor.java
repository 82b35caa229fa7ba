package com.ibm.tpc.optimization.automation;

import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.api.SVCVolModificationData;
import com.ibm.tpc.optimization.OptimizationDataHelper;
import com.ibm.tpc.optimization.OptimizationRecommendUtil;
import com.ibm.tpc.optimization.data.StoragePoolData;
import com.ibm.tpc.optimization.data.TransformData;
import com.ibm.tpc.optimization.data.VirtualizerExecutableRecommendationData;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Runs a job's migration recommendations on a thread pool, keeping per-job state in maps keyed by
 * job run number.
 */
public class RecommendThreadProcessor extends RecommendationProcessor {
	public static String className = RecommendThreadProcessor.class.getName();
	
	/**
	 * The job logger is stored per job run number so static methods can find it; a null logger
	 * turns job messages off.
	 */
	public RecommendThreadProcessor(int jobRunNumber, ILogger jobLogger){
		super(jobRunNumber);
		Integer jobKey = new Integer(jobRunNumber);
		jobLogs_.put(jobKey, jobLogger);
	}
	
	/**
	 * Processes the data migration recommendations.
	 * A migration progress thread is started first. Each pass waits for pending migration
	 * requests, honours a pause request for the execution schedule, runs the pre-recommendation
	 * check and starts a migration thread for every recommendation that is ready.
	 * Recommendations deferred for lack of space in the target pool are retried while fewer of them
	 * need space than in the previous pass, or while synchronizations or migration threads are
	 * still running; otherwise they are marked as failed.
	 * Finally it waits for the outstanding migration and synchronization requests.
	 *    
	 * @param dmProxy - disk manager service
	 * @param inputs - input recommendation data
	 * @param transformInput - transform input parameters
	 * @param tp - thread pool used for the migration threads
	 * @param jobRunNumber_ - job run number
	 * @return recommendationResults - processed recommendations
	 * @throws Exception 
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Vector<VirtualizerExecutableRecommendationData> executeRecommendation(IDiskManagerService dmProxy,
			Vector<VirtualizerExecutableRecommendationData> inputs,
			TransformData transformInput,	
			ThreadPoolExecutor tp,
			int jobRunNumber_) throws Exception{
		
		String methodName = "executeRecommendation";

		if (traceLogger != null && traceLogger.isLogging()) {
			Object[] params = { dmProxy, inputs.toString(), tp, new Integer(jobRunNumber_) };
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
					params);
		}

		Integer jobKey = new Integer(jobRunNumber_);
		AtomicBoolean synchronizeVolumes_ = syncVols_.get(jobKey);
		ConcurrentHashMap<Integer, VirtualizerExecutableRecommendationData> syncRecommendations_ = syncRecommendMap_.get(jobKey);
		ConcurrentHashMap<Integer, VirtualizerExecutableRecommendationData> recommendations_ =	recommendMap_.get(jobKey);
		AtomicInteger syncTimeCount_ = syncTimeCounts_.get(jobKey);
		AtomicLong syncTime_ = syncTimes_.get(jobKey);
		AtomicInteger migrationThreadCount_  = threadCounts_.get(jobKey);

		ILogger jobLogger_ = jobLogs_.get(jobKey);
		boolean jobLogging_ = (jobLogger_ != null);

		boolean resetMigrationThread = false;
		
		Vector<VirtualizerExecutableRecommendationData> recommendationResults = inputs;

		Vector<VirtualizerExecutableRecommendationData> spaceNeededRecommendations = new Vector<VirtualizerExecutableRecommendationData>();
		HashMap<Integer,Integer> migrationsToRemove = new HashMap<Integer,Integer>();
		int recommendationsNeedingSpace = 0;
		// The starting bound is the input size, so the first pass retries unless every input needs
		// space.
		int previousNeedingSpace = inputs.size();
		boolean resume = true;

		
		// Let's set initial values
		synchronizeVolumes_.set(true);
		
		// Wait for a competing thread to release the migration variables
		while(!initMigrationVariables_.get()){
			try{
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, className,
							methodName, " Need to wait for competing thread with a migration request");
				}
				synchronized(initMigrationVariables_){
					initMigrationVariables_.wait(10000);
				}
			}
			catch(InterruptedException i){
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, className,
							methodName, " Recommendation thread interrupted.");
				}
			}
		}
		
		// Launch the migration progress thread
		initMigrationVariables_.set(false);
		tp.execute(new MigrationProgressThread(dmProxy, 
					transformInput,	tp, jobRunNumber_));
		
		// Give the migration progress thread a chance to start first
		try{
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, className,
						methodName, " Need to wait for migration progress requests");
			}
			synchronized(initMigrationVariables_){
				// A bounded wait only, so the loop runs after at most 10 seconds even if the
				// progress thread never notifies.
				initMigrationVariables_.wait(10000);
			}
		}
		catch(InterruptedException i){
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, className,
						methodName, " Recommendation thread interrupted.");
			}
		}

		// Now lets process the recommendations 
		while (resume) {

			// Wait for any pending migration requests to finish first
			waitForMigrationRequests(jobRunNumber_);
			
			// Lets see if there is a pause request
			if(recommendationResults.size()> 0){
				int scheduleID = recommendationResults.get(0).getExecutionScheduleID();
				int pauseRequestFlag = OptimizationDataHelper.getPauseRequestFlagValue(scheduleID);
				
				// A flag of 0 means a pause is requested for this schedule; the first
				// recommendation's schedule id stands for all of them.
				if(pauseRequestFlag == 0){
					// Set all the statuses to pausing to inform users
					for(VirtualizerExecutableRecommendationData recommendation : recommendationResults){
						// Status 22 shows pausing while the loop polls; status 2 is restored
						// afterwards so the pre-check treats them as new.
						recommendation.setStatus(22);
						if(jobRunNumber_ > 0){
							OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);
							recommendation.setExecutionJobID(jobRunNumber_);
							OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
						}
					}
					
					// Poll every minute while the pause request is set
					while(pauseRequestFlag == 0){
						try{
							// Interruption is ignored here; the pause lasts until the flag
							// changes.
							Thread.sleep(60000);
						}
						catch(Exception e){
						}
						pauseRequestFlag = OptimizationDataHelper.getPauseRequestFlagValue(scheduleID);
					}
					
					// Set statuses to new again
					for(VirtualizerExecutableRecommendationData recommendation : recommendationResults){
						recommendation.setStatus(2);
						if(jobRunNumber_ > 0){
							OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);
							recommendation.setExecutionJobID(jobRunNumber_);
							OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
						}
					}
				}
			}
			
			// Missing volumes or pools, volumes outside the source and target pools, changed mirroring and volumes that don't fit are filtered out
			recommendationResults = preRecommendationCheck(recommendationResults, transformInput, jobRunNumber_);
			spaceNeededRecommendations = new Vector<VirtualizerExecutableRecommendationData>();

			for (int i = 0; i < recommendationResults.size(); i++) {
				VirtualizerExecutableRecommendationData recommendation = recommendationResults
						.get(i);

				// The recommendation is ready for migration
				if (recommendation.isProcessing()) {

					incrementJobMigration(jobRunNumber_);
					// Remembers this volume so its entry in migrationsInProgress_ is removed when
					// results are collected.
					migrationsToRemove.put(new Integer(recommendation.getSvid()), new Integer(recommendation.getSvid()));

					if (jobLogging_){
						String[] params = {recommendation.getVolume_name(), recommendation.getSourcePoolName(), recommendation.getTargetPoolName()};
						jobLogger_.message(IRecordType.TYPE_INFO, className,
								methodName, "HWN023015I", params);
					}
					
					// Wait for threads
					waitForMigrationThreads();
					try{
						// Start migration thread
						resetMigrationThread  = true;
						startMigrationThread(dmProxy, recommendation, transformInput, tp, jobRunNumber_ );
						resetMigrationThread  = false;
					}
					finally{
						
						// If an exception occurred then need to release the wait
						if(resetMigrationThread){
							synchronized (initMigrationVariables_) {
								initMigrationVariables_.set(true);
								initMigrationVariables_.notify();
							}
						}
					}
				} else {

					// Recommendations deferred for space are retried, the rest are done
					if(recommendation.getStatus() == 4){
						spaceNeededRecommendations.add(recommendation);
					} else {
						// Finished recommendations, whether failed or skipped, are kept in
						// recommendations_ by volume id; a later entry for the same id replaces
						// the earlier one.
						recommendations_.put(new Integer(recommendation.getSvid()), recommendation);
					}
				}
			}

			// Wait for outstanding migration requests
			waitForMigrationRequests(jobRunNumber_);

			// If we have recommendations needing space                 
			if (spaceNeededRecommendations.size() > 0) {
				recommendationsNeedingSpace = spaceNeededRecommendations.size();
				// Retries only while each pass defers fewer than the last; the first bound is the
				// input size, so a pass deferring everything does not retry at once.
				if (previousNeedingSpace > recommendationsNeedingSpace) {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO, className,
								methodName, "Retrying recommendations needing space.");
					}
					recommendationResults = spaceNeededRecommendations;
				} 
				// If there are no synchronizing Vdisks and no migration threads left   	
				else if (syncRecommendations_.isEmpty()
						&& migrationThreadCount_.get() == 0) {
					for (int j = 0; j < spaceNeededRecommendations.size(); j++) {
						VirtualizerExecutableRecommendationData recommendation = spaceNeededRecommendations.get(j);
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_ERROR, className,
									methodName, "Failure due to space for recommendation: " + recommendation.toString());
						}

						if (jobLogging_){
							String[] params = {recommendation.getTargetPoolName(), recommendation.getVolume_name()};
							jobLogger_.message(IRecordType.TYPE_INFO, className,
									methodName, "HWN023022E", params);
						}

						// Update the recommendation
						recommendation.setStatus(5);
						if(jobRunNumber_ > 0){
							OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);
							recommendation.setExecutionJobID(jobRunNumber_);
							OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
						}
						recommendations_.put(new Integer(recommendation.getSvid()), recommendation);
					}
					resume = false;
				} else {
					syncTimeCount_.incrementAndGet();
					try {
						long syncTime = syncTime_.get();
						if (syncTime == 0)
							syncTime = 10000;

						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_INFO, className,
									methodName, " Wait Number " + new Integer(syncTimeCount_.get()).toString() + " : Need to wait for synchronization for " + ((syncTime_.get() / 1000)) + " seconds.");

						}
						synchronized (synchronizationRequests_) {
							synchronizationRequests_.wait(syncTime);
						}
					} catch (InterruptedException i) {
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_INFO, className,
									methodName, " Recommendation Thread interrupted.");
						}
					}
				}
				// Updated after a wait as well, so the next pass must defer strictly fewer to
				// count as progress.
				previousNeedingSpace = recommendationsNeedingSpace;
			} else {
				resume = false;
			}
		}

		// Wait for outstanding migration and failure requests
		waitForMigrationRequests(jobRunNumber_);

		// Wait for the volume synchronization to complete
		waitForSynchronizationRequests(dmProxy, tp, jobRunNumber_ );

		// Wait again for any remaining migration requests
		waitForMigrationRequests(jobRunNumber_);
		
		// Collect the results and remove their volumes from the migrations in progress
		recommendationResults = new Vector<VirtualizerExecutableRecommendationData>();
		Set<Map.Entry<Integer, VirtualizerExecutableRecommendationData>> set = recommendations_.entrySet();
		Iterator<Map.Entry<Integer, VirtualizerExecutableRecommendationData>> i = set.iterator();

		while (i.hasNext()) {
			Map.Entry<Integer, VirtualizerExecutableRecommendationData> me = i.next();
			Integer key = me.getKey();
			VirtualizerExecutableRecommendationData recommendation = recommendations_.get(key);
			recommendationResults.add(recommendation);
			Integer volId = migrationsToRemove.get(new Integer(recommendation.getSvid()));
			if(volId != null)
				migrationsInProgress_.remove(volId);
		}
		
		// Return recommendations
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName, recommendationResults.toString());
		}
		return recommendationResults;
	}
	
	/**
	 * Performs the pre-recommendation check before migration. It makes sure
	 * that the Vdisk and pools exist, the Vdisk resides in the source or target pool, and 
	 * the mirror status (mirrored or non-mirrored) has not changed.
	 * If the migration needs target pool space that is not available, the recommendation
	 *  is deferred and appended at the end of the list so it can be retried later.
	 *  The remaining available space of each target pool is tracked while the
	 *  recommendations are queued. A Vdisk that is already migrating is marked accordingly.
	 *  
	 * @param inputs
	 *            The input list of VirtualizerExecutableRecommendationData
	 * @param transformInput
	 * 			  The input TransformData object
	 * @param jobRunNumber_
	 * 			  The current job run number if available
	 * @return recommendations The checked recommendations
	 * @throws Exception 
	 */
	public static Vector <VirtualizerExecutableRecommendationData> preRecommendationCheck (
			Vector <VirtualizerExecutableRecommendationData> inputs, 
			TransformData transformInput, 
			int jobRunNumber_) throws Exception {

		String methodName = "preRecommendationCheck";

		if (traceLogger != null  && traceLogger.isLogging()) {
			Object[] params = { inputs.toString(), new Integer(jobRunNumber_)};
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, params);
		}
		

		Vector <VirtualizerExecutableRecommendationData> recommendations = new Vector <VirtualizerExecutableRecommendationData>();
		LinkedList<VirtualizerExecutableRecommendationData> spaceNeededRecommendations = new LinkedList<VirtualizerExecutableRecommendationData>();
		HashMap<Integer, Long> poolSizeMap = new HashMap<Integer, Long>();
		SVCVolModificationData primaryVDisk = null;
		SVCVolModificationData secondaryVDisk = null;
		StoragePoolData srcCopyPoolData = null;

		Integer jobKey = new Integer(jobRunNumber_);
		ILogger jobLogger_ = jobLogs_.get(jobKey);
		boolean jobLogging_ = (jobLogger_ != null);
		boolean issueSpaceCheckMessage = true;
		boolean preCheckPerformed = false;

		for(int i=0; i<inputs.size(); i++) {
			VirtualizerExecutableRecommendationData recommendation = inputs.get(i);

			// Set the job ID if needed
			if(jobRunNumber_ > 0){
				// Only positive job run numbers are written to recommendations or persisted.
				recommendation.setExecutionJobID(jobRunNumber_);
			}

			// A recommendation previously deferred for space
			if(recommendation.getStatus() == 4){

				// Don't issue a wait for space messages
				issueSpaceCheckMessage = false;

				// Always reset for retry when encountering space
				recommendation.setStatus(2);
				if(jobRunNumber_ > 0){
					OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);
					OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
				}
			}

			// Previous check showed that this was already checked
			preCheckPerformed = false;
			if(recommendation.getStatus() != 2){
				if (traceLogger != null  && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, className, 
							methodName, "Pre-check already performed on Vdisk " + recommendation.getSvid());
				}
				preCheckPerformed = true;
			}

			// Get the Vdisk
			primaryVDisk = OptimizationDataHelper.getVDisk(recommendation.getSvid(), OptimizationDataHelper.CopyType.PRIMARY);

			// Update the transform parameters for this volume as well
			if(transformInput != null){
				primaryVDisk = OptimizationDataHelper.updateTransformParms(primaryVDisk, transformInput, true);
			}

			// The volume doesn't exist
			if (primaryVDisk == null) {
				recommendation.setStatus(11);
				if(jobRunNumber_ > 0){
					OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);
					OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
				}

				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, className,
							methodName, "Vdisk " + recommendation.getSvid() + " does not exist.");
				}
				if (jobLogging_){
					jobLogger_.message(IRecordType.TYPE_WARNING, className,
							methodName, "HWN023007W");
				}
				recommendations.add(recommendation);
			}
			else {

				// The volume exists, so its name is copied onto the recommendation for the
				// messages below.
				recommendation.setVolume_name(primaryVDisk.getName());

				if(traceLogger != null && traceLogger.isLogging() && (primaryVDisk != null)){
					traceLogger.text(IRecordType.TYPE_INFO, className,
							methodName, "Get Primary Vdisk returned: \n" + 
									"Vdisk Id: " + (primaryVDisk.getVolumeID()) + "\n" + 
									"Vdisk Name: " + primaryVDisk.getName() + "\n" + 
									"Vdisk Pool Id: " + primaryVDisk.getPoolID() + "\n" + 
									"Vdisk Copy Pool Id: " + primaryVDisk.getCopiesPoolIds() + "\n" + 
									"Vdisk Copy Id: " + primaryVDisk.getCopyID() + "\n" + 
									"Vdisk Copies: " + primaryVDisk.getNumberOfCopies() + "\n" + 
									"Vdisk Sych Rate: " + primaryVDisk.getSyncronisationRate() + "\n" + 
									"Vdisk ThinProvisioning: " + primaryVDisk.getUseThinProvisioning() + "\n" + 
									"Vdisk Size: " + (primaryVDisk.getSize() * 512L) + "\n" + 
									"Vdisk Real Size: " + (primaryVDisk.getRealSize() * 512L) + "\n" + 
									"Vdisk Warning Limit: " + primaryVDisk.getWarningLimit() + "\n" + 
									"Vdisk Grain Size: " + primaryVDisk.getGrainSize() + "\n" +
									"Vdisk Autoexpand: " + primaryVDisk.isAutoExpand() + "\n");
				}

				secondaryVDisk = OptimizationDataHelper.getVDisk(recommendation.getSvid(), OptimizationDataHelper.CopyType.SECONDARY);

				if(traceLogger != null && traceLogger.isLogging() && (secondaryVDisk != null)){
					traceLogger.text(IRecordType.TYPE_INFO, className,
							methodName, "Get Secondary Vdisk returned: \n" + 
									"Vdisk Id: " + (secondaryVDisk.getVolumeID()) + "\n" + 
									"Vdisk Name: " + secondaryVDisk.getName() + "\n" + 
									"Vdisk Pool Id: " + secondaryVDisk.getPoolID() + "\n" + 
									"Vdisk Copy Pool Id: " + secondaryVDisk.getCopiesPoolIds() + "\n" + 
									"Vdisk Copy Id: " + secondaryVDisk.getCopyID() + "\n" + 
									"Vdisk Copies: " + secondaryVDisk.getNumberOfCopies() + "\n" + 
									"Vdisk Sych Rate: " + secondaryVDisk.getSyncronisationRate() + "\n" + 
									"Vdisk ThinProvisioning: " + secondaryVDisk.getUseThinProvisioning() + "\n" + 
									"Vdisk Size: " + (secondaryVDisk.getSize() * 512L) + "\n" + 
									"Vdisk Real Size: " + (secondaryVDisk.getRealSize() * 512L) + "\n" + 
									"Vdisk Warning Limit: " + secondaryVDisk.getWarningLimit() + "\n" + 
									"Vdisk Grain Size: " + secondaryVDisk.getGrainSize() + "\n" +
									"Vdisk Autoexpand: " + secondaryVDisk.isAutoExpand() + "\n");
				}

				// Get the source pool data
				StoragePoolData srcPoolData = OptimizationDataHelper.getStoragePool(recommendation.getSourcePoolId());

				// No source pool
				if (srcPoolData == null) {
					recommendation.setStatus(12);
					if(jobRunNumber_ > 0){
						OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);
						OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
					}

					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ERROR, className,
								methodName, "Source pool " + recommendation.getSourcePoolId() + " does not exist.");
					}
					if (jobLogging_){
						jobLogger_.message(IRecordType.TYPE_WARNING, className,
								methodName, "HWN023008W", recommendation.getVolume_name());
					}
					recommendations.add(recommendation);
				}
				else {
					
					recommendation.setSourcePoolName(srcPoolData.getPoolName());

					if(traceLogger != null && traceLogger.isLogging() && (srcPoolData != null)){
						traceLogger.text(IRecordType.TYPE_INFO, className,
								methodName, "Get Source Pool returned: \n" + 
										"Pool Id: " + srcPoolData.getPoolId() + "\n" + 
										"Pool Name: " + srcPoolData.getPoolName() + "\n" + 
										"Pool Size: " + (srcPoolData.getSize() * 512L) + "\n" + 
										"Pool Available Size: " + (srcPoolData.getAvailableSpace() * 512L) + "\n" + 
										"Pool Extent Size: " + (srcPoolData.getExtentSize() * 1024L * 1024L) + "\n");
					}

					// Get the target pool data
					StoragePoolData tgtPoolData = OptimizationDataHelper.getStoragePool(recommendation.getTargetPoolId());

					// No target pool
					if (tgtPoolData == null) {
						recommendation.setStatus(12);
						if(jobRunNumber_ > 0){
							OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);
							OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
						}

						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_ERROR, className,
									methodName, "Target pool " + recommendation.getTargetPoolId() + " does not exist.");
						}
						if (jobLogging_){
							jobLogger_.message(IRecordType.TYPE_WARNING, className,
									methodName, "HWN023009W", recommendation.getVolume_name());
						}
						recommendations.add(recommendation);
					}
					else {
						
						recommendation.setTargetPoolName(tgtPoolData.getPoolName());

						if(traceLogger != null && traceLogger.isLogging() && (tgtPoolData != null)){
							traceLogger.text(IRecordType.TYPE_INFO, className,
									methodName, "Get Source Pool returned: \n" + 
											"Pool Id: " + tgtPoolData.getPoolId() + "\n" + 
											"Pool Name: " + tgtPoolData.getPoolName() + "\n" + 
											"Pool Size: " + (tgtPoolData.getSize() * 512L) + "\n" + 
											"Pool Available Size: " + (tgtPoolData.getAvailableSpace() * 512L) + "\n" + 
											"Pool Extent Size: " + (tgtPoolData.getExtentSize() * 1024L * 1024L) + "\n");
						}

						srcCopyPoolData = OptimizationDataHelper.getStoragePool(recommendation.getCopySourcePoolId());

						if(traceLogger != null && traceLogger.isLogging() && (srcCopyPoolData != null)){
							traceLogger.text(IRecordType.TYPE_INFO, className,
									methodName, "Get Source Pool returned: \n" + 
											"Pool Id: " + srcCopyPoolData.getPoolId() + "\n" + 
											"Pool Name: " + srcCopyPoolData.getPoolName() + "\n" + 
											"Pool Size: " + (srcCopyPoolData.getSize() * 512L) + "\n" + 
											"Pool Available Size: " + (srcCopyPoolData.getAvailableSpace() * 512L) + "\n" + 
											"Pool Extent Size: " + (srcCopyPoolData.getExtentSize() * 1024L * 1024L) + "\n");
						}

						// If the Vdisk is not in one of the pools and it was not previously checked
						String vDiskPool = primaryVDisk.getPoolID();
						String tgtPool = tgtPoolData.getPoolId();
						String srcPool = srcPoolData.getPoolId();
						// Pool ids are compared as strings; getPoolID() must not return null here.
						if(!preCheckPerformed && !vDiskPool.equals(srcPool) && !vDiskPool.equals(tgtPool)){
							if (traceLogger != null && traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_ERROR, className,
										methodName, "Vdisk " + primaryVDisk.getName() 
										+ " does not exist in source or target pool.");
							}
							if (jobLogging_){
								String[] params = {recommendation.getVolume_name(), recommendation.getSourcePoolName(), recommendation.getTargetPoolName()};
								jobLogger_.message(IRecordType.TYPE_WARNING, className, methodName, "HWN023011W", params);
							}
							recommendation.setStatus(6);
							if(jobRunNumber_ > 0){
								OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);
								OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
							}
							recommendations.add(recommendation);
						}

						// Check if the Vdisk was not mirrored initially and is now mirrored and it was not previously checked
						else if(!preCheckPerformed && (srcCopyPoolData == null) && (secondaryVDisk != null)){
							if (traceLogger != null && traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_ERROR, className,
										methodName, "Non-mirrored Vdisk " + primaryVDisk.getName() 
										+ " is now mirrored.");
							}
							if (jobLogging_){
								jobLogger_.message(IRecordType.TYPE_WARNING, className, methodName, "HWN023012W", recommendation.getVolume_name());
							}
							recommendation.setStatus(7);
							if(jobRunNumber_ > 0){
								OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);
								OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
							}
							recommendations.add(recommendation);
						
						// Check if the Vdisk was mirrored initially and is now not mirrored and it was not previously checked
						} else if(!preCheckPerformed && ((srcCopyPoolData != null) || (recommendation.getCopySourcePoolId() > 0)) && (secondaryVDisk == null)){
							if (traceLogger != null && traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_ERROR, className,
										methodName, "Mirrored Vdisk " + primaryVDisk.getName() 
										+ " is now non-mirrored.");
							}
							if (jobLogging_){
								jobLogger_.message(IRecordType.TYPE_WARNING, className, methodName, "HWN023013W", recommendation.getVolume_name());
							}
							recommendation.setStatus(8);
							if(jobRunNumber_ > 0){
								OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);
								OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
							}
							recommendations.add(recommendation);
						} else {

							// Check to see if we have available space
							long extentSize = (tgtPoolData.getExtentSize() * 1024L * 1024L);

							// Find if we have an interim temporary size for this pool
							Long poolSize = poolSizeMap.get(new Integer(recommendation.getTargetPoolId()));
							long tgtPoolAvailableSize = 0;
							if (poolSize == null){
								// Pool available space is counted in 512-byte sectors, while
								// extent size is in MiB.
								tgtPoolAvailableSize = tgtPoolData.getAvailableSpace() * 512L;
							}else {
								tgtPoolAvailableSize = poolSize.longValue();
							}

							// The minimum size to migration is the real size
							long vdiskSize = primaryVDisk.getRealSize() * 512L;

							// If there's no real size then use the formatted size
							if (vdiskSize <= 0) {
								vdiskSize = primaryVDisk.getSize() * 512L;
							}

							// If there's no exact multiple of the extent size then we need the next higher extent size
							if ((extentSize > 0) && ((vdiskSize % extentSize) > 0)){
								// Rounds up to a whole extent; e.g. a 1 MiB extent (1048576) and a
								// 1500000-byte volume need 2097152 bytes.
								vdiskSize += (extentSize - (vdiskSize % extentSize));
							}

							long availableSpaceAfterMigration = tgtPoolAvailableSize - vdiskSize;

							// If there is not enough space
							if ((recommendation.getStatus() == 2) && (availableSpaceAfterMigration < 0)) {

								if (traceLogger != null && traceLogger.isLogging()) {
									traceLogger.text(IRecordType.TYPE_INFO, className,
											methodName, "Vdisk " + primaryVDisk.getName()
											+ " migration deferred due to unavailable space.");
								}
								if (jobLogging_) {
									if(issueSpaceCheckMessage){
										String[] params = {recommendation.getVolume_name(), recommendation.getTargetPoolName()};
										jobLogger_.message(IRecordType.TYPE_INFO, className,
												methodName, "HWN023014I", params);
									}
								}
								// Status 4 marks the deferral; executeRecommendation collects
								// these to retry, and the next check resets them to 2.
								recommendation.setStatus(4);
								if(jobRunNumber_ > 0){
									OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);
									OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
								}

								spaceNeededRecommendations.add(recommendation);
							} else {
								if (traceLogger != null && traceLogger.isLogging()) {
									traceLogger.text(IRecordType.TYPE_INFO, className,
											methodName, "Vdisk " + primaryVDisk.getName() 
											+ " added to the queue.");
								}	

								// Check if the VDisk really needs to migrate
								if(recommendation.isProcessing()){
									// If it does migrate then make sure it is not migrating so that we don't overlap
									Integer volume = new Integer(recommendation.getSvid());
									Integer migratingVolume = migrationsInProgress_.get(volume);
									// The same volume is already being migrated, so this one is
									// marked 15 rather than overlapping it; otherwise the volume
									// is registered until executeRecommendation removes it at the
									// end.
									if(migratingVolume != null){
										recommendation.setStatus(15);
										if(jobRunNumber_ > 0){
											OptimizationRecommendUtil.updateRecommendationExecution(jobRunNumber_, recommendation);
											OptimizationRecommendUtil.updateExecutableRecommendationData(recommendation);
										}
										if (jobLogging_){
											jobLogger_.message(IRecordType.TYPE_ERROR, className,
													methodName, "HWN023040E", recommendation.getVolume_name());
										}
									} else {
										migrationsInProgress_.put(volume, volume);
									}
								}
								
								// Stored even when the result is negative, which can happen for a
								// recommendation whose status is not 2; later volumes for that
								// pool are then deferred.
								poolSizeMap.put(new Integer(recommendation.getTargetPoolId()), new Long(availableSpaceAfterMigration));
								recommendations.add(recommendation);
							}
						}
					}
				}
			}
		}

		// If there are any space needed recommendations, add them to the list
		if (!spaceNeededRecommendations.isEmpty()) {
			// Deferred recommendations always follow all others, so the caller handles the queued
			// ones first and sees the deferred ones last.
			recommendations.addAll(spaceNeededRecommendations);
		}

		if (traceLogger != null  && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, recommendations.toString());
		}
		return recommendations;
	}

	/**
	 * Blocks until the synchronization count for the job reaches zero. The per-job maps must
	 * already hold entries for jobRunNumber, otherwise the first get() dereference throws.
	 */
	private static void waitForSynchronizationRequests(
			IDiskManagerService dmProxy,
			ThreadPoolExecutor tp,
			int jobRunNumber){
		if (traceLogger != null  && traceLogger.isLogging()) {
			Object[] params = {dmProxy, tp, new Integer(jobRunNumber)};
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, "waitForSynchronizationRequests", params);
		}
			
		Integer jobKey = new Integer(jobRunNumber);
		AtomicBoolean synchronizeVolumes_ = syncVols_.get(jobKey);
		AtomicInteger synchronizeCount_ = syncCounts_.get(jobKey);
		AtomicInteger syncTimeCount_ = syncTimeCounts_.get(jobKey);
		AtomicLong syncTime_ = syncTimes_.get(jobKey);
		
		// Loops while the per-job synchronization count is above zero; each pass waits at most the
		// chosen time, and a notify on synchronizationRequests_ ends a wait early, so the count is
		// rechecked.
		while (synchronizeCount_.get() > 0) {
			syncTimeCount_.incrementAndGet();
			try {
				long syncTime = syncTime_.get();

				if (syncTime == 0){ // use 10 seconds as default
					syncTime = 10000;
				} else if((syncTime > 60000) && (syncTime < 600000)){ // wait 30 seconds if waiting in the minutes range
					syncTime = 30000;
				} else if((syncTime > 600000) && (syncTime < 3600000)){ // wait 5 minutes if waiting between 10 minutes and 1 hour
					syncTime = 300000;
				} else if(syncTime > 3600000){ // wait 30 minutes if waiting > 1 hour
					syncTime = 1800000;
				}

				if (traceLogger != null  && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, className,
							"waitForSynchronizationRequests", " Wait Number " + new Integer(syncTimeCount_.get()).toString()
							+ " : Need to wait for synchronization for " + ((syncTime_.get() / 1000)) + " seconds.");

				}

				synchronized(synchronizationRequests_){
					synchronizationRequests_.wait(syncTime);
				}
			} catch (InterruptedException i) {
				if (traceLogger != null  && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, className,
							"waitForSynchronizationRequests", " Recommendation Thread interrupted.");
				}
			};
		}

		// Cleared only after no synchronizations remain for this job, undoing the set(true) at the
		// start of executeRecommendation.
		synchronizeVolumes_.set(false);
		
		if (traceLogger != null  && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, "waitForSynchronizationRequests");
		}
	}

}
