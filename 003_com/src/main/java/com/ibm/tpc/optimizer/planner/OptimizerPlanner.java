/*
 * Dispatches optimizer jobs either to data collection or to planning, depending on the job's
 * state. handle sends a job in START_PLANNING state to startPlanningForJob and sends every other
 * job to startOptimizationCollectionForJob. Planning builds a fresh planner and picks
 * consolidation or migration from the job's endOfLife flag. It stores the result in the job's
 * planList and then queues the job on the effector singleton. Collection only queues the job on
 * the collector singleton, so the work itself happens in those components.
 */
package com.ibm.tpc.optimizer.planner;

import com.ibm.tpc.optimizer.analysis.collector.OptimizerCollector;
import com.ibm.tpc.optimizer.api.OptimizerComponent;
import com.ibm.tpc.optimizer.api.OptimizerJob;
import com.ibm.tpc.optimizer.effector.OptimizerEffector;
import com.ibm.tpc.optimizer.planner.selector.pool.MaxUtilizationSelector;
import com.ibm.tpc.optimizer.planner.selector.pool.Smart2Pool;
import com.ibm.tpc.optimizer.planner.selector.pool.SmartBinPacking;
import com.ibm.tpc.optimizer.planner.selector.pool.algostop.AlgoStopThreshold;
import com.ibm.tpc.optimizer.planner.selector.port.GreedyPort;
import com.ibm.tpc.optimizer.planner.selector.port.JohnsonBinPackingCommonPort;
import com.ibm.tpc.optimizer.planner.selector.volume.MaxIORVolume;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

public class OptimizerPlanner extends OptimizerComponent {

	/**
	 * Stays null until the first getInstance call creates it.
	 */
	private static OptimizerPlanner optimizerPlanner = null;

	/**
	 * Private, so the only way to get an instance is through getInstance; the class name given to
	 * the base sets the className used in the trace calls.
	 */
	private OptimizerPlanner() {
		super(OptimizerPlanner.class.getName());

		String methodName = "OptimizerPlanner";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * nJob and nJob.repInputs must be non-null, since both are dereferenced without checks; a null
	 * jobInfo only suppresses the job messages.
	 */
	public void startPlanningForJob(OptimizerJob nJob) throws Exception {

		String methodName = "startPlanningForJob";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		ILogger jobLogger = ((nJob.jobInfo == null) ? null : nJob.jobInfo
				.getJobLogger());
		if (jobLogger != null) {
			jobLogger.message(IRecordType.TYPE_ERROR,
							this, methodName,
							"HWNOP0024I");
		}

		// A new planner is built on each call, so no selector state carries over between jobs; the
		// arguments fill Planner's constructor in order: volume, pool and port selectors, then the
		// pool and port algorithm types, the stop rule and the utilization selector.
		Planner planner = new SmartPlanner(
				jobLogger,
				new MaxIORVolume(),
				new SmartBinPacking(),
				new JohnsonBinPackingCommonPort(),
				new Smart2Pool(),
				new GreedyPort(),
				new AlgoStopThreshold(),
				new MaxUtilizationSelector()
		);

		try {
			// Either branch overwrites nJob.planList with the planner's result.
			if (nJob.repInputs.endOfLife) {
				if (jobLogger != null) {
					jobLogger.message(IRecordType.TYPE_INFO,
							this, methodName, "HWNOP0030I");
				}
				//Consolidation, use consolidate algo
				nJob.planList = planner.optimizeConsolidate(nJob);
			} else {
				if (jobLogger != null) {
					jobLogger.message(IRecordType.TYPE_INFO,
							this, methodName, "HWNOP0029I");
				}
					nJob.planList = planner.optimizeMigrate(nJob);
			}

			// A null result is reported as 0 plans instead of throwing.
			if (jobLogger != null) {
				jobLogger.message(IRecordType.TYPE_INFO, this, methodName,
						"HWNOP0025I", new Integer(
								(nJob.planList != null) ? nJob.planList.size() : 0));
			}
		} catch (Exception e) {
			// The exception is traced, printed and rethrown unchanged, so the job never reaches
			// the effector queue below.
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR,
						className, methodName, e);
			}
			e.printStackTrace();
			throw e;
		}

		if (jobLogger != null) {
			jobLogger.message(IRecordType.TYPE_INFO, this, methodName,
					"HWNOP0026I");
		}

		// Reached only after planning succeeds, so the effector always receives a job whose
		// planList has just been set.
		OptimizerEffector optEffector = OptimizerEffector.getInstance();
		optEffector.addToJobList(nJob);

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	public void startOptimizationCollectionForJob(
			OptimizerJob nJob) {

		String methodName = "startOptimizationCollectionForJob";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		ILogger jobLogger = ((nJob.jobInfo == null) ? null : nJob.jobInfo.getJobLogger());

		// getJobId is called only when jobInfo is non-null, because jobLogger is null otherwise.
		if (jobLogger != null) {
			jobLogger.message(IRecordType.TYPE_INFO, this, methodName, "HWNOP0001I",
					nJob.jobInfo.getJobId());
		}

		OptimizerCollector optCollector = OptimizerCollector.getInstance();
		optCollector.addToJobList(nJob);

		if (jobLogger != null) {
			jobLogger.message(IRecordType.TYPE_INFO, this, methodName, "HWNOP0003I",
					nJob.jobInfo.getJobId());
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	@Override
	public void handle(OptimizerJob nJob) throws Exception, Error, Throwable {

		String methodName = "OptimizerPlanner:handle";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		if (nJob != null) {
			if (nJob.jobState == OptimizerJob.START_PLANNING) {
				startPlanningForJob(nJob);
			} else {
				// Any state other than START_PLANNING is overwritten, so a job in any other state
				// is requeued as a fresh collection request.
				nJob.jobState = OptimizerJob.START_COLLECTION;
				startOptimizationCollectionForJob(nJob);
			}
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * The first call constructs the instance, and every later call returns that same object.
	 */
	public static OptimizerPlanner getInstance() {
		if (optimizerPlanner == null) {
			optimizerPlanner = new OptimizerPlanner();
		}
		return optimizerPlanner;
	}
}
