package com.ibm.tpc.optimization.engine;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.optimization.OptimizationConstants;

import java.sql.SQLException;

/**
 * Optimization Execution Engine class. This class retrieves the analysis run of the optimization task
 * and then initiates the process of the recommendation execution through EPs.
 *
 */
public class OptimizationExecutionEngine extends RecommendationExecutionEngine {

	private static String className = "OptimizationExecutionEngine";
	/**
	 * The input type is joined into the SQL text once, at class load, so only the schedule id is
	 * bound per call.
	 */
	private static final String RETRIEVE_ANALYSIS_ID_SQL = "select INPUT_VALUE from T_PLAN_OPTIMIZATION_TASK_INPUT where SCHEDULE_ID = ? and INPUT_TYPE = "
			                                      + OptimizationConstants.OPTIMIZATION_TASK_INPUT_TYPE.ANALYSIS_RUN_JOB_NUMBER.getValue();

	/**
	 * Constructor takes the scheduler information (schedule id, scheduler run number, job name) as parameter.
	 * @param scheduleID Scheduler id
	 * @param runNumber Scheduler run number
	 * @param jobName Job name
	 */
	public OptimizationExecutionEngine(int scheduleID, int runNumber, String jobName)
	{
		super(scheduleID, runNumber, jobName);
	}
	
	@Override
	public int performExecution()
	{
		return super.performExecution();
	}
	
	@Override
	protected int retrieveAnalysisRunNumber(DBConnection conn, int scheduleID) throws SQLException {
		int analysisRunNumber = -1;
		DBPreparedStatement ps = conn.prepareStatement(RETRIEVE_ANALYSIS_ID_SQL);
		ps.setInt(1, scheduleID);
		DBResultSet rs = ps.executeQuery();
		if (rs.next()) {
			analysisRunNumber = rs.getInt(1);
		}
		// The result set and statement are closed only on the normal path; an SQLException from
		// the query skips both closes.
		rs.close();
		ps.close();
		return analysisRunNumber;
	}
}
