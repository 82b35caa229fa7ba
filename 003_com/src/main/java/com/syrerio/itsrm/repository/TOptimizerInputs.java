/*
 * Reads and writes optimizer input rows in t_optimizer_user_inputs, keyed by schedule_id and
 * job_high_run_number, and reads run history from t_run_jobs, t_runs and t_schedule. Every query
 * method follows the same sequence on inherited state: prepare the SQL into the shared statement
 * field, reset colIndex to 1, bind the parameters, execute into the shared resultSet, copy the
 * first row or every row, then close. Select methods catch SQLException, trace it and return a
 * default value built before the query. The insert commits on the connection itself, while the two
 * delete methods let SQLException reach the caller and issue no commit. Because statement, result
 * set and colIndex are instance fields, each method runs its query to the end before another
 * starts.
 */
package com.syrerio.itsrm.repository;

import com.ibm.tpc.gui.optimizer.OptimizerInvoker;
import com.ibm.tpc.gui.optimizer.StorageOptimizerInputs;
import com.ibm.tpc.gui.optimizer.StorageOptimizerReportInputs;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
	 * This class contains access methods to the t_optimizer_user_inputs table.
	 *
	 */
	public class TOptimizerInputs extends RepositoryAccessor
	{
	    /**
	     * Fully qualified class name passed to every TraceLogger entry, exit and exception call.
	     */
	    private String className = TOptimizerInputs.class.getName();
	    
	    /**
	     * Name of the key column shared by every row of one optimizer schedule, across all of its
	     * runs.
	     */
	    public static final String ID_COLUMN_NAME = "schedule_id";
	    
		/**
		 * Returns the schedule id and source list of each schedule's latest run whose source list
		 * matches the LIKE pattern. The derived table finds the highest job_high_run_number per
		 * schedule, and the join keeps only that row; for example, a schedule with runs 1, 2 and 3
		 * is matched only against run 3's source list.
		 */
		public static final String SELECT_LATEST_OPT_JOBS =
			"SELECT OPTINPUTS.SCHEDULE_ID ," +
			"OPTINPUTS.SOURCE_ENTITY_LIST " +
			"FROM T_OPTIMIZER_USER_INPUTS OPTINPUTS , " +
			"( " +
			"SELECT MAX(JOB_HIGH_RUN_NUMBER) AS MAX_JOB_NUMBER ," +
			"SCHEDULE_ID " +
			"FROM T_OPTIMIZER_USER_INPUTS " +
			"GROUP BY SCHEDULE_ID " +
			") MAX_JOB_SELECTOR " +
			"WHERE OPTINPUTS.SOURCE_ENTITY_LIST LIKE ? " +
			"AND OPTINPUTS.JOB_HIGH_RUN_NUMBER = MAX_JOB_SELECTOR.MAX_JOB_NUMBER AND OPTINPUTS.SCHEDULE_ID = MAX_JOB_SELECTOR.SCHEDULE_ID";
		

		/**
		 * Deletes every input row of the given analysis schedule whose source list matches the
		 * LIKE pattern, whatever its own schedule or run.
		 */
		public static final String DELETE_REPORTS_FOR_SPECIFIED_SSID = "DELETE FROM T_OPTIMIZER_USER_INPUTS WHERE ANALYSIS_SCHEDULE_ID = ? " +
		"AND SOURCE_ENTITY_LIST LIKE ?";
		

	    /**
	     * Has no run-number condition, so the new source list is written to every run stored for
	     * that schedule.
	     */
	    public  static final String UPDATE_ENTITY_LIST = "UPDATE T_OPTIMIZER_USER_INPUTS SET SOURCE_ENTITY_LIST = ? WHERE SCHEDULE_ID = ?";
	    
	    /**
	     * The column order here is the order in which getEntitiesByID reads values, so the two
	     * must change together.
	     */
	    private static final String SELECT_PERF_ENTITY_BY_ID = "select schedule_id, " + "job_high_run_number, " + "analysis_schedule_id, "
	        + "analysis_job_number," + " source_entity_list, " + "target_entity_list, " + "end_of_life_entity, " + "start_date, " + "end_date, "
	        + "threshold, data_type " + "from t_optimizer_user_inputs " + "where schedule_id = ? and job_high_run_number = ?";

	    
	    /**
	     * An aggregate with no GROUP BY, so it yields one row even when the schedule has no
	     * inputs; the value then is SQL NULL.
	     */
	    private static final String SELECT_MAX_RUN_ID = "select max(job_high_run_number) analysis from t_optimizer_user_inputs where schedule_id = ?";
	    
	    private static final String SELECT_OPT_REPORT_IDS = "select schedule_id, " + "job_high_run_number, " + "analysis_schedule_id, "
	        + "analysis_job_number from t_optimizer_user_inputs " + "where analysis_schedule_id = ? and analysis_job_number = ?";
	    
	    
	    /**
	     * Same columns as SELECT_OPT_REPORT_IDS but matched on the analysis schedule alone,
	     * returning rows for every analysis run.
	     */
	    private static final String SELECT_OPT_REPORT_IDS_BY_ID = "select schedule_id, " + "job_high_run_number, " + "analysis_schedule_id, "
        + "analysis_job_number from t_optimizer_user_inputs " + "where analysis_schedule_id = ? ";
	    
	    /**
	     * Same SQL text as SELECT_OPT_REPORT_IDS, so getReportIDSByIDAndRun returns what
	     * getReportIDS returns for the same arguments.
	     */
	    private static final String SELECT_OPT_REPORT_IDS_BY_ID_AND_RUN = "select schedule_id, " + "job_high_run_number, " + "analysis_schedule_id, "
        + "analysis_job_number from t_optimizer_user_inputs " + "where analysis_schedule_id = ? and analysis_job_number = ?";

	    
	    /**
	     * Eleven placeholders, bound by insertSave in exactly this column order.
	     */
	    private static final String INSERT_INTO_PERF_INPUTS = "insert  into t_optimizer_user_inputs (schedule_id, " +
	      "job_high_run_number, " +
	      "analysis_schedule_id, " +
	      "analysis_job_number, " +
	      "source_entity_list, " +
	      "target_entity_list, " +
	      "end_of_life_entity,  " +
	       "start_date, " +
	        "end_date, " +
	        "threshold, " +
	       "data_type) " +
	       " values(?,?,?,?,?,?,?,?,?,?,?) ";
	    
	    /**
	     * Removes every run of the schedule at once.
	     */
	    public  static final String DELETE_OPTIMIZER_INPUTS_BY_ID =
	    	"delete from t_optimizer_user_inputs where schedule_id = ?";
	    
	    /**
	     * Removes a single run, identified by schedule and run number.
	     */
	    private static final String DELETE_OPTIMIZER_INPUTS_BY_ID_AND_RUN =
	    	"delete from t_optimizer_user_inputs where schedule_id = ? and job_high_run_number = ?";
	    
		/**
		 * The same schedule id fills all three placeholders. t_runs is matched on schedule and
		 * on run, and rows are ordered by job_run_number, so the first row has the lowest run
		 * number.
		 */
		private static final String HISTORY_SELECT = "select    trj.job_run_number                    ,           trj.computer_id                  ,           trj.submit_status                ,           trj.return_code                  ,           trj.start_time                   ,           trj.finish_time                  ,           trj.log_file_name                ,           trj.device_server_run_id         ,           trj.resource_type                ,           t.status                         ,           s.name                           ,           s.description                     from      t_run_jobs trj, t_runs t, t_schedule s where     trj.schedule_id =     \t\t\t? and       t.schedule_id = ?  and t.run_number = trj.sid_run_number and s.schedule_id = ? order by job_run_number";

		/**
		* This is the SQL text used in the select, to retrieve the report id for a given run of an optimizer
		* job.
		*/
		private static final String HISTORY_REPORT_ID_SELECT = "select schedule_id "
			+ "from t_run_jobs where job_run_number = ?";

	    
	    
		/**
		 * @param dbc
		 *            Database connection to handle transactions with.
		 */
		public TOptimizerInputs(Connection dbc)
		{
			// The connection is handed to RepositoryAccessor, whose inherited helpers run every
			// statement in this class.
			super(dbc);
			if (TraceLogger.enableTrace)
				TraceLogger.entry(className, "TOptimizerInputs", "dbc");
			// This is the value that getReportScheduleID, getHistory and insertSave restore in
			// their finally blocks; getMaxHighRunNumber and getEntitiesByID leave tableName set to
			// t_optimizer_user_inputs.
			tableName = "t_optimizer_user_parameters";
			if (TraceLogger.enableTrace)
				TraceLogger.exit(className, "TOptimizerInputs");
		}
	    
	    /**
	     * Returns the highest job_high_run_number stored for the schedule, read from the single
	     * aggregate row.
	     */
	    public int getMaxHighRunNumber(int scheduleID) throws GeneralException{
	        tableName = "t_optimizer_user_inputs";
            if (TraceLogger.enableTrace)
            	TraceLogger.entry(className, "getMaxHighRunNumber", "scheduleID");
            // Stays 1 only when the query fails before a row is read, since the aggregate
            // otherwise always returns a row.
            int maxJobHighRunNumber = 1;
           
            

            try
            {
                selectStmt = prepareStmt(SELECT_MAX_RUN_ID);

                stmtPhase = 0;
                colIndex = 1;
                // The binding helpers take no index, so binding starts from colIndex 1 and the
                // call order must match the placeholder order.
                setInt(selectStmt, scheduleID);

                stmtPhase = 3;
                resultSet = selectStmt.executeQuery();

                stmtPhase = 1;
                // For a schedule with no rows, the aggregate row holds NULL, and the value
                // returned then depends on how getInt treats NULL.
                if (nextResult())
                {
                    colIndex = 1;

                    /** Copy the data from the result set to a local variable. */
                    maxJobHighRunNumber = getInt(resultSet);
                }   
                closeSelect();         
            }
            catch (SQLException e)
            {
                // The error is printed and traced but not rethrown, so callers receive the default
                // of 1.
                e.printStackTrace();
                if (TraceLogger.enableTrace)
                	TraceLogger.exception(className, "getMaxHighRunNumber", e);
            }
		    
            if (TraceLogger.enableTrace)
            	TraceLogger.exit(className, "getMaxHighRunNumber", maxJobHighRunNumber);
            return maxJobHighRunNumber;
	        
	    }
	    
	    /**
	     * Loads one run's inputs and splits them between the report inputs and the performance
	     * inputs of a new OptimizerInvoker.
	     */
	    public OptimizerInvoker getEntitiesByID(int  scheduleID, int highRunNumber) throws GeneralException{
	        String methodName = "getEntitiesByID";
	        tableName = "t_optimizer_user_inputs";
            if (TraceLogger.enableTrace)
            	TraceLogger.entry(className, methodName, "scheduleID");
           
            // Both input objects exist before the query, so a missing row or an SQL error still
            // returns a non-null invoker whose inputs were never filled.
            OptimizerInvoker outputData = new OptimizerInvoker((short) 0);
            outputData.optimizationReportInputs = new StorageOptimizerReportInputs();
            outputData.perfInputs = new StorageOptimizerInputs();

            try
            {
                selectStmt = prepareStmt(SELECT_PERF_ENTITY_BY_ID);

                stmtPhase = 0;
                colIndex = 1;
                setInt(selectStmt, scheduleID);
                // Schedule first, then run number, matching the two placeholders of
                // SELECT_PERF_ENTITY_BY_ID.
                setInt(selectStmt, highRunNumber);

                stmtPhase = 3;
                resultSet = selectStmt.executeQuery();

                stmtPhase = 1;
                // The schedule and run number form the match, so at most one row is copied; any
                // further rows are not read.
                if (nextResult())
                {
                   colIndex = 1;

                    /** Copy the data from the result set to a local variable. */
                    int schedule_id = getInt(resultSet);
                    int jobHighRunNumber = getInt(resultSet); 
                    int analysis_schedule_id = getInt(resultSet);
                    int jobNum = getInt(resultSet); 
                  
                    String sourceEntityList = getString(resultSet);
                    String targetEntityList = getString(resultSet);
                    int endOfLifeEntity = getInt(resultSet);
                    
                    // getTimestamp is assigned to a long here, and that value is later used as
                    // epoch milliseconds for the Calendar fields.
                    long start_date = getTimestamp(resultSet); 
                    long end_date = getTimestamp(resultSet); 
                    double threshold = getDouble(resultSet);
                 
                    int dataType = getInt(resultSet);
                    
                    outputData.ID = schedule_id;
                    outputData.highRunNumber = jobHighRunNumber;
                    outputData.optimizationReportInputs.analysisScheduleID = analysis_schedule_id;
                    outputData.optimizationReportInputs.analysisJobID = jobNum;
                    outputData.optimizationReportInputs.sourceEntities = sourceEntityList;
                    outputData.optimizationReportInputs.targetEntities = targetEntityList;
                    
                    // The column is stored as an int; 0 maps to false and any other value, such as
                    // 1 or 2, maps to true.
                    if(endOfLifeEntity == 0){
                        outputData.optimizationReportInputs.endOfLife = false;
                    }else{
                        outputData.optimizationReportInputs.endOfLife = true;
                    }
                    // A fresh Calendar is created for each date and then set from the stored
                    // milliseconds, so the two dates never share one instance.
                    outputData.perfInputs.startDate = Calendar.getInstance();
                    outputData.perfInputs.startDate.setTimeInMillis(start_date);
                    outputData.perfInputs.endDate = Calendar.getInstance();;
                    outputData.perfInputs.endDate.setTimeInMillis(end_date);
                    outputData.perfInputs.threshold = threshold;
                    outputData.perfInputs.dataType = dataType;
                }    
                closeSelect();
            }
            catch (SQLException e)
            {
                e.printStackTrace();
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(className, methodName, e);
            }
            
            if (TraceLogger.enableTrace)
            	TraceLogger.exit(className, methodName, outputData);
	        
	        return outputData;
	    }
	    
	    /**
	     * Collects the schedule_id of every input row produced for one analysis schedule and
	     * analysis run.
	     */
	    public List getReportIDS(int analysisID, int analysisJobID)  throws GeneralException{
	        String methodName = "getRportIDS";
	      
            if (TraceLogger.enableTrace)
            	TraceLogger.entry(className, methodName, "scheduleID");
            
            List reportList = new ArrayList();

            try
            {
                selectStmt = prepareStmt(SELECT_OPT_REPORT_IDS);

                stmtPhase = 0;
                colIndex = 1;
                // Binds by explicit position instead of through the colIndex helpers, so colIndex
                // is not used for these parameters.
                selectStmt.setInt(1,analysisID);
                selectStmt.setInt(2,analysisJobID);
               

                stmtPhase = 3;
                resultSet = selectStmt.executeQuery();

                stmtPhase = 1;
                // Each matching row adds one Integer, so the list is empty when nothing matches or
                // the query fails.
                while (nextResult()){
                    colIndex = 1;

                    /** Copy the data from the result set to a local variable. */
                    int scheduleID = resultSet.getInt(1);
                  
                    reportList.add(new Integer(scheduleID));
                } 
                closeSelect();
            }
            catch (SQLException e)
            {
                e.printStackTrace();
                if (TraceLogger.enableTrace)
                	TraceLogger.exception(className, methodName, e);
            }
           
			
			if (TraceLogger.enableTrace){
				TraceLogger.exit(className, "getReportIDS", reportList);
			}
			return reportList;
	    }
	    
	    /**
	     * Like getReportIDS but without the run condition, so the list spans every analysis run of
	     * the schedule.
	     */
	    public List getReportIDSByID(int analysisID)  throws GeneralException{
	        String methodName = "getReportIDSByID";
	      
            if (TraceLogger.enableTrace)
            	TraceLogger.entry(className, methodName, "scheduleID");
            
            List reportList = new ArrayList();

            try
            {
                selectStmt = prepareStmt(SELECT_OPT_REPORT_IDS_BY_ID);

                stmtPhase = 0;
                colIndex = 1;
                selectStmt.setInt(1,analysisID);
              
               

                stmtPhase = 3;
                resultSet = selectStmt.executeQuery();

                stmtPhase = 1;
                while (nextResult()){
                    colIndex = 1;

                    /** Copy the data from the result set to a local variable. */
                    int scheduleID = resultSet.getInt(1);
                  
                    reportList.add(new Integer(scheduleID));
                } 
                closeSelect();
            }
            catch (SQLException e)
            {
                e.printStackTrace();
                if (TraceLogger.enableTrace)
                	TraceLogger.exception(className, methodName, e);
            }
       
			
			if (TraceLogger.enableTrace){
				TraceLogger.exit(className, methodName, reportList);
			}
			return reportList;
	    }
	    
	    /**
	     * Runs the same SQL as getReportIDS, so for equal arguments both return the same schedule
	     * ids.
	     */
	    public List getReportIDSByIDAndRun(int analysisID, int analysisJobId)  throws GeneralException{
	        String methodName = "getReportIDSByIDAndRun";
	      
            if (TraceLogger.enableTrace)
            	TraceLogger.entry(className, methodName, "scheduleID");
            
            List reportList = new ArrayList();

            try
            {
                selectStmt = prepareStmt(SELECT_OPT_REPORT_IDS_BY_ID_AND_RUN);

                stmtPhase = 0;
                colIndex = 1;
                selectStmt.setInt(1,analysisID);
                selectStmt.setInt(2,analysisJobId);
              
               

                stmtPhase = 3;
                resultSet = selectStmt.executeQuery();

                stmtPhase = 1;
                while (nextResult()){
                    colIndex = 1;

                    /** Copy the data from the result set to a local variable. */
                    int scheduleID = resultSet.getInt(1);
                  
                    reportList.add(new Integer(scheduleID));
                } 
                closeSelect();
            }
            catch (SQLException e)
            {
                e.printStackTrace();
                if (TraceLogger.enableTrace)
                	TraceLogger.exception(className, methodName, e);
            }
       
			
			if (TraceLogger.enableTrace){
				TraceLogger.exit(className, methodName, reportList);
			}
			return reportList;
	    }
	    
		
		
		/**
		 * This method returns the schedule resource ID of the Optimizer job for a specific run. This resource ID will be needed to find the 
		 * Optimizer Report ID for details of that run.
		 * 
		 * @param optimizationJobNumber
		 *            Unique id for a specific run of an optimizer job.
		 * @return Scheduled resource id for Optimizer job run, from t_run_jobs.
		 * @throws GeneralException
		 */
		public int getReportScheduleID(int optimizationJobNumber) throws GeneralException
		{
		    // Looks up t_run_jobs rather than the inputs table; the schedule id found there is the
		    // key for the stored optimizer inputs.
		    String methodName = "getReportScheduleID";
		    tableName = "t_run_jobs";
		    if (TraceLogger.enableTrace)
		        TraceLogger.entry(className, methodName, "scheduleID");
		    // Returned as 0 when no job run has that number or when the query fails.
		    int scheduleId = 0;
		    try{
		        
		        selectStmt = prepareStmt(HISTORY_REPORT_ID_SELECT);
		        
		        stmtPhase = 0;
		        colIndex = 1;
		        setInt(selectStmt, optimizationJobNumber);
		        
		        stmtPhase = 3;
		        resultSet = selectStmt.executeQuery();
		        
		        stmtPhase = 1;
		        if(nextResult())
		        {
		            colIndex = 1;
		            
		            /** Copy the data from the result set to a local variable. */
		            int s_Id = getInt(resultSet);
		            scheduleId = s_Id;                 
		        } 
		        closeSelect();
		    }
		    catch (SQLException e)
		    {
		        if (TraceLogger.enableTrace)
		            TraceLogger.exception(className, methodName, e);
		    }   
		    finally
		    {
		        // Restores the constructor's table name whether the lookup succeeded or failed.
		        tableName = "t_optimizer_user_parameters";
		    }
		    if (TraceLogger.enableTrace)
		        TraceLogger.exit(className, methodName, scheduleId);
		    return scheduleId;
		}
		
		/**
		 * Builds a NameList describing the lowest-numbered job run of the schedule, joined with
		 * run status and schedule name.
		 */
		public NameList getHistory(int scheduleID) throws GeneralException{
		    
		    String methodName = "getHistory";
		    tableName = "t_run_jobs";
	        if (TraceLogger.enableTrace)
	        	TraceLogger.entry(className, "getHistory", "scheduleID");
	        
	        NameList jobNode = new NameList();
	        
	        try
	        {
	        	
	            selectStmt = prepareStmt(HISTORY_SELECT);
	            stmtPhase = 0;
	            colIndex = 1;
	            // One schedule id for each of the three placeholders, in the order trj, t, then s.
	            setInt(selectStmt, scheduleID);
	            setInt(selectStmt, scheduleID);
	            setInt(selectStmt,scheduleID);

	            stmtPhase = 3;
	            resultSet = selectStmt.executeQuery();

	            stmtPhase = 1;
	            // An if rather than a loop, so only the first ordered row is copied and the
	            // remaining runs are ignored.
	            if (nextResult())
	            {
	                colIndex = 1;

	                /** Copy the data from the result set to a local variable. */
	               
	                int job_run_number = getInt(resultSet);
	                // Every selected column is read in select order, including those not copied to
	                // the NameList, because the getters take no column index and later columns
	                // must line up.
	                int computer_id = getInt(resultSet); 
	                byte submit_status =  getByte(resultSet);
	                int return_code = getInt(resultSet);
	                long start_time = getLong(resultSet); 
	                long finish_time = getLong(resultSet);
	               
	                String log_file_name = getString(resultSet);
	                int device_server_run_id = getInt(resultSet);
	                short resource_type = getShort(resultSet);
	                byte status = getByte(resultSet);
	                String name = getString(resultSet);
	                String description = getString(resultSet);

	               
	               	// Mapping: nlID is the schedule, nlID2 the job run number, nlState the t_runs
	               	// status, the two timestamps the start and finish times, nlHostName the log
	               	// file name, and nlName and nlName2 the schedule name and description.
	               	jobNode.nlID = scheduleID;
	               	jobNode.nlID2 = job_run_number;
	                jobNode.nlState = status;
	                jobNode.nlTimeStamp = start_time;
	                jobNode.nlTimeStamp1 = finish_time;
	                jobNode.nlHostName = log_file_name;
	                jobNode.nlName = name;
	                jobNode.nlName2 = description;
	           }  
	            closeSelect();
	            
	        }
	        catch (SQLException e){
	            if (TraceLogger.enableTrace)
	            	TraceLogger.exception(className, methodName, e);
	            }
	        
	            finally{
	            	// Restores the constructor's table name on every exit path, including after a
	            	// caught SQLException.
	            	tableName = "t_optimizer_user_parameters";
	            }
	        
			if (TraceLogger.enableTrace)
				TraceLogger.exit(className, "getReportIDS", jobNode);
			return jobNode;
		}
		
		
		/**
		 * Inserts one input row from individual column values; dates arrive as epoch milliseconds.
		 */
		public void insertSave(int schedule_id, int job_high_run_number, int analysis_schedule_id, int analysis_job_number, String source_entity_list, String  target_entity_list, 
		        int end_of_life_entity, long start_date, long  end_date, double threshold, int data_type) throws GeneralException{
	        // Keep a reference to the name of this method for use in trace points.
	        String methodName = "insertSave";
	        tableName = "t_optimizer_user_inputs";
	        if (TraceLogger.enableTrace)
	            TraceLogger.entry(className, methodName, "header, outputData");

	        try
	        {
	            insertStmt = prepareStmt(INSERT_INTO_PERF_INPUTS);

	            stmtPhase = 0;
	            colIndex = 1;
	            setInt(insertStmt, schedule_id);
	            setInt(insertStmt, job_high_run_number);
	            setInt(insertStmt, analysis_schedule_id);
	            setInt(insertStmt, analysis_job_number);
	            setString(insertStmt, source_entity_list);
	            setString(insertStmt, target_entity_list);
	            setInt(insertStmt, end_of_life_entity);
	            // Each date is passed both as raw milliseconds and as a Timestamp built from the
	            // same value.
	            setTimestamp(insertStmt,start_date, new Timestamp(start_date));
	            setTimestamp(insertStmt,end_date,new Timestamp(end_date));
	            setDouble(insertStmt,threshold);
	            setInt(insertStmt, data_type);
	            
	           

	            executeUpdate(insertStmt);

	           
	            // Committed here, right after the insert, so the row is kept even if the caller
	            // later fails.
	            dbc.commit();
	            
	     
	        }
	        catch (SQLException e)
	        {
	            if (TraceLogger.enableTrace)
	                TraceLogger.exception(className, methodName, e);
	            // After tracing, the exception is passed to the inherited sqlError for handling.
	            sqlError(e);
	        }
	        finally{
	        	tableName = "t_optimizer_user_parameters";
	        }

	        // Placed after the try statement, so it runs only when the try finishes or the catch
	        // returns normally, and always after tableName is restored.
	        closeInsert();
	        if (TraceLogger.enableTrace)
	            TraceLogger.exit(className, methodName);
	    }
		
		/**
		 * Deletes every run's inputs for the schedule; SQLException is declared and propagates
		 * instead of being caught.
		 */
		public void deleteOptimizerInputsById(int scheduleID) throws GeneralException, SQLException{
		    String methodName = "deleteOptimizerInputsById";
		
		    if (TraceLogger.enableTrace)TraceLogger.entry(className, methodName, "scheduleID");

		        deleteStmt = prepareStmt(DELETE_OPTIMIZER_INPUTS_BY_ID);
		        stmtPhase = 0;
		        colIndex = 1;
		        setInt(deleteStmt, scheduleID);
		        stmtPhase = 3;
		        // No commit is issued here, so the delete is made durable only by whatever commit
		        // the caller performs on the connection.
		        deleteStmt.executeUpdate();
		        deleteStmt.close();
		    if (TraceLogger.enableTrace)
		        TraceLogger.exit(className, methodName);    
		}
		
		/**
		 * Deletes the inputs of a single run of a schedule, with the same transaction and
		 * exception handling as deleteOptimizerInputsById.
		 */
		public void deleteOptimizerInputsByIdAndRun(int scheduleID, int runNumber) throws GeneralException, SQLException{
		    String methodName = "deleteOptimizerInputsByIdAndRun";
		
		    if (TraceLogger.enableTrace)TraceLogger.entry(className, methodName, "scheduleID");

		        deleteStmt = prepareStmt(DELETE_OPTIMIZER_INPUTS_BY_ID_AND_RUN);
		        stmtPhase = 0;
		        colIndex = 1;
		        setInt(deleteStmt, scheduleID);
		        // The schedule uses the colIndex helper at position 1, while the run number is set
		        // directly at position 2; both must stay in placeholder order.
		        deleteStmt.setInt(2,runNumber);
		        stmtPhase = 3;
		        deleteStmt.executeUpdate();
		        deleteStmt.close();
		    if (TraceLogger.enableTrace)
		        TraceLogger.exit(className, methodName);    
		}
	
}
