package com.ibm.tpc.optimizer.effector;

import com.ibm.tpc.optimizer.api.OptimizerComponent;
import com.ibm.tpc.optimizer.api.OptimizerJob;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

/**
 * The Optimizer Effector inserts plans into the database.
 */
public class OptimizerEffector extends OptimizerComponent {
	/**
	 * Lazily created by getInstance; the check and the assignment are not synchronized, so two
	 * threads calling it at once can each construct an instance.
	 */
	private static OptimizerEffector optimizerEffector = null;

	/**
	 * Constructs the plan effector.
	 */
	private OptimizerEffector() {
		super(OptimizerEffector.class.getName());
		String methodName = "OptimizerEffector";
		if (traceLogger != null && traceLogger.isLogging())	{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		if (traceLogger != null && traceLogger.isLogging())	{
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Starts the optimizer effector for the given job.
	 *
	 * @param nJob - Optimizer job for the plan effector.
	 * @return void
	 */
    @Override
    public void  handle(OptimizerJob nJob) throws Exception, Error, Throwable {
        String methodName = "startEffectorForJob";
        // A job without jobInfo still runs; only the start and finish messages are skipped.
        ILogger jobLogger = (nJob.jobInfo == null) ? null : nJob.jobInfo.getJobLogger();
            // Start Optimizer
            if (jobLogger != null)
            	jobLogger.message(IRecordType.TYPE_INFO, this, methodName, "HWNOP0027I");

            // Add plans to the database.
            OptimizerEffectorDBInsertPlan insDBPlan = new OptimizerEffectorDBInsertPlan(nJob, nJob.jobInfo);
            // Any SQLException from the insert propagates out of handle, so completeJob(1) below
            // is never reached for a failed insert.
            insDBPlan.insertDBMiragePlanList(nJob.planList);

            // Finish
            if (jobLogger != null)
                jobLogger.message(IRecordType.TYPE_INFO, this, methodName, "HWNOP0028I");
            
            // complete the job
            nJob.completeJob(1);
    }

    /**
     * Gets the single instance of the plan effector.
     *
     * @return OptimizerEffector
     */
	public static OptimizerEffector getInstance() {
		// Unsynchronized check-then-create; callers that need a single instance must call this
		// from one thread first.
		if (optimizerEffector == null)
			optimizerEffector = new OptimizerEffector();
		return optimizerEffector;
	}

}
