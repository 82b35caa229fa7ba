package com.ibm.tpc.optimizer.analysis.collector;

import com.ibm.tpc.gui.optimizer.StorageOptimizerReportInputs;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.optimizer.analysis.analyzer.OptimizerAnalyzer;
import com.ibm.tpc.optimizer.api.OptimizerComponent;
import com.ibm.tpc.optimizer.api.OptimizerJob;
import com.ibm.tpc.optimizer.framework.common.OptimizerDBUtils;
import com.ibm.tpc.optimizer.framework.entity.OptimizerEntityMap;
import com.ibm.tpc.optimizer.framework.entity.StorageController;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 *
 * This class is used to kick off the collector part of the code. This is a singleton class that can be invoked at any 
 * time. This class invokes the collector to create a static view of the sub system as well as do the performance data 
 * collection from DB Repository. After collection it invokes the analyzer to actually analyze the data collected.
 * 
 *   Class OptimizerCollector
 *   This is a singleton class that manages the collection part of the Analysis jobs.
 *
 */
public class OptimizerCollector extends OptimizerComponent {

	//Singleton implementation
	private static OptimizerCollector optimizerCollector = null;

	//Only constructor of the Optimizer 
	private OptimizerCollector() {
		super(OptimizerCollector.class.getName());		
		
	    String methodName = "OptimizerCollector";
		if( traceLogger != null    && traceLogger.isLogging() )
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName );         
		}
		if( traceLogger != null   && traceLogger.isLogging() )
		{
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName );
		}
	}
	
//	This method is called to get the rounded time that need to be logged.	
	public static String getRoundTime(int time)
	{	
		 String newTime = null; 
		 // Pads single digit values to two characters, for example 7 becomes "07" and 12 stays
		 // "12"; negative values are not padded.
		 if(time < 10 )
			 newTime = "0" + time ;
		 else 
			 newTime = ""+ time;
		 return newTime;
	}
	
	/**
	 * Wrapper function for legacy methods. Calls version with extra parameter.
	 * 
	 * @param nJob
	 * @throws Exception
	 * @throws Error
	 * @throws Throwable
	 */
	public void startAnalysisJob(OptimizerJob nJob) throws Exception,Error,Throwable {
		startAnalysisJob(nJob, true);
	}
	
	
	/**
	 * To start the collector for Analysis Job
	 * 
	 * @param nJob
	 * @throws Exception
	 * @throws Error
	 * @throws Throwable
	 */
	public void startAnalysisJob(OptimizerJob nJob, boolean isLegacy) throws Exception,Error,Throwable {

		String methodName = "startAnalysisJob";
		// A TreeSet both removes duplicate ids returned for several inputs and makes later
		// collection run in ascending id order.
		Set subSystemSet = new TreeSet();	
		String[] logInfo = new String[4];
		int countMissing = 0;
		
		if( traceLogger != null  && traceLogger.isLogging() )
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName );			
		}
		
	    ILogger jobLogger = null;
		// Only the job logger lookup is guarded; later steps read nJob.jobInfo.getJobId()
		// directly, so a job without jobInfo still fails once the subsystem loop or message
		// building starts.
		if(nJob.jobInfo != null)
			jobLogger = nJob.jobInfo.getJobLogger();
		//create map of objects in DB
		
		OptimizerEntityMap iDb = new OptimizerEntityMap();
		nJob.iDb = iDb;

		//Track undetectable subsystems so they can be reported in the job log
		String[] undetectableSubsystems = new String[nJob.inputs.subSystemId.length];
		
		for(int i=0;i<nJob.inputs.subSystemId.length;i++){
			
			logInfo[0] = nJob.jobInfo.getJobId();
		    String eSecStr = null ;
		    
	    	//Setting Start Time and End Time in M/D/YYYY HH:MI:SS
		    int shour = nJob.inputs.startDate.get(Calendar.HOUR_OF_DAY);
			int smin = nJob.inputs.startDate.get(Calendar.MINUTE);
			int ssec = nJob.inputs.startDate.get(Calendar.SECOND);
			int ehour = nJob.inputs.endDate.get(Calendar.HOUR_OF_DAY);
			int emin = nJob.inputs.endDate.get(Calendar.MINUTE);
			int esec = nJob.inputs.endDate.get(Calendar.SECOND);
			
			String sHourStr = getRoundTime(shour); 
			String sMinStr = getRoundTime(smin);
			String sSecStr = getRoundTime(ssec);
			String eHourStr = getRoundTime(ehour); 
			String eMinStr = getRoundTime(emin);
			eSecStr = getRoundTime(esec);
			
			// Calendar.MONTH is zero based, so 1 is added; for example the 5th of March at 9:05:07
			// prints as 3/5/2024 09:05:07 with day and month unpadded.
			logInfo[2] = nJob.inputs.startDate.get(Calendar.MONTH)+1 + 
			"/" + nJob.inputs.startDate.get(Calendar.DATE) + "/" +
			nJob.inputs.startDate.get(Calendar.YEAR) + " " + 
			sHourStr + ":" + sMinStr + ":" + sSecStr ;
			logInfo[3] = nJob.inputs.endDate.get(Calendar.MONTH)+1 +
			"/" + nJob.inputs.endDate.get(Calendar.DATE) + "/" +
			nJob.inputs.endDate.get(Calendar.YEAR) + " " +
			eHourStr + ":" + eMinStr + ":" + eSecStr ;
			
			

			OptimizerCollectorDBConfiguration readDbConfig = new OptimizerCollectorDBConfiguration(iDb,nJob);			
			//createOptimizerDBConfiguration returns with a Set of realated DEVBC records for the Device given
			
			Set curSubSystemSet = readDbConfig.createOptimizerDBConfiguration(nJob.inputs.subSystemId[i],isLegacy ? 0 : 1);

			//Check if the subsystem is detectable before adding it to the Collector Job Subsystem Object set
			StorageController sc = (StorageController)iDb.getEntityObject(new Long(nJob.inputs.subSystemId[i]));

			if(sc != null) {
				logInfo[1] =  sc.getDisplayName();
				if(jobLogger != null) {
					jobLogger.message(IRecordType.TYPE_INFO,this,methodName, "HWNOP0007I",logInfo);
					jobLogger.message(IRecordType.TYPE_INFO,this,methodName, "HWNOP0016I",logInfo);
				}
				// Only subsystems found in the entity map are kept, so the performance loop below
				// can call getDisplayName on every id in subSystemSet without a null check.
				subSystemSet.addAll(curSubSystemSet);
			}
			else {
				// undetectableSubsystems is sized to the input id count, so countMissing never
				// exceeds its length; the names are reported only after collection, in the legacy
				// branch.
				undetectableSubsystems[countMissing] = readDbConfig.getSubsystemName(nJob.inputs.subSystemId[i]) ;
				countMissing++;
			}
		}
		
		nJob.collectorSubSystemSet = subSystemSet;
		//Loop through each of the subsystem id collected to collect the performance data
		Iterator subSystemSetIter = subSystemSet.iterator();
		
		while(subSystemSetIter.hasNext())
		{
			//compute subsystem avearges and add them to the performance table
			int subSystemId  = ((Integer)subSystemSetIter.next()).intValue();
			logInfo[0] = nJob.jobInfo.getJobId();
			StorageController sc = (StorageController)iDb.getEntityObject(new Long(subSystemId));
			logInfo[1] =  sc.getDisplayName();
		    String eSecStr = null ;
		    
	    	//Setting Start Time and End Time in M/D/YYYY HH:MI:SS
		    int shour = nJob.inputs.startDate.get(Calendar.HOUR_OF_DAY);
			int smin = nJob.inputs.startDate.get(Calendar.MINUTE);
			int ssec = nJob.inputs.startDate.get(Calendar.SECOND);
			int ehour = nJob.inputs.endDate.get(Calendar.HOUR_OF_DAY);
			int emin = nJob.inputs.endDate.get(Calendar.MINUTE);
			int esec = nJob.inputs.endDate.get(Calendar.SECOND);
			
			String sHourStr = getRoundTime(shour); 
			String sMinStr = getRoundTime(smin);
			String sSecStr = getRoundTime(ssec);
			String eHourStr = getRoundTime(ehour); 
			String eMinStr = getRoundTime(emin);
			eSecStr = getRoundTime(esec);
			
			logInfo[2] = nJob.inputs.startDate.get(Calendar.MONTH)+1 + 
			"/" + nJob.inputs.startDate.get(Calendar.DATE) + "/" +
			nJob.inputs.startDate.get(Calendar.YEAR) + " " + 
			sHourStr + ":" + sMinStr + ":" + sSecStr ;
			logInfo[3] = nJob.inputs.endDate.get(Calendar.MONTH)+1 +
			"/" + nJob.inputs.endDate.get(Calendar.DATE) + "/" +
			nJob.inputs.endDate.get(Calendar.YEAR) + " " +
			eHourStr + ":" + eMinStr + ":" + eSecStr ;
			
			
		    		
			OptimizerCollectorPerformance perfData = new OptimizerCollectorPerformance(iDb,nJob.jobInfo);			
            // getPerformanceDataForSubsystem method is called from here with the jobInfo for logging
			short dataSummaryType;
			
			// Maps the requested data type to the summary level stored in the repository: 0 gives
			// 3, 1 gives 2, and any other value gives 1.
			if(nJob.inputs.dataType == 0){
				dataSummaryType = 3;
			}
			else if (nJob.inputs.dataType == 1){
				dataSummaryType = 2; 
			} else {
				dataSummaryType = 1;
			}
				
			perfData.getPerformanceDataForSubsystem(subSystemId,nJob.inputs.startDate,nJob.inputs.endDate,dataSummaryType,isLegacy ? 0 : 1);
			if(jobLogger != null)
				jobLogger.message(IRecordType.TYPE_INFO,this,methodName, "HWNOP0017I",logInfo);
		
			// Only legacy jobs write the collected workload data back to the database; non-legacy
			// jobs stop after the performance read.
			if(isLegacy) {
				OptimizerCollectorDBInsertWPD dbInsWPD = new OptimizerCollectorDBInsertWPD(iDb,nJob.jobInfo);
				dbInsWPD.insertDBSubsystemCollectorData(subSystemId,nJob.inputs.jobRunNumber, nJob.inputs.scheduleId);
			}
		}
		
		if(jobLogger != null)
			jobLogger.message(IRecordType.TYPE_INFO,this,methodName, "HWNOP0018I");

		// Non-legacy jobs are neither handed to the analyzer nor completed here, and their
		// undetectable subsystems are not reported in the job log.
		if(isLegacy) {
			// Get the handle to the Analyzer Module
			OptimizerAnalyzer optAnalyzer = OptimizerAnalyzer.getInstance();
			
			if (countMissing != 0){
				for(int i = 0; i< countMissing; i++){
						if(jobLogger != null)
							jobLogger.message(IRecordType.TYPE_INFO,this,methodName, "HWNOP0036E","Storage Subsystem " + undetectableSubsystems[i] + " is undetectable and cannot be analysed!");
					}
			}
	
			if(optAnalyzer != null) {
				// When every requested subsystem is missing there is nothing to analyze, so the
				// job is completed at once instead of being queued.
				if(countMissing == nJob.inputs.subSystemId.length)
					nJob.completeJob(0);
				else
					optAnalyzer.addToJobList(nJob);
			}
		}
         			
		if( traceLogger != null   && traceLogger.isLogging() )
		{
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName );
		}
	}    	
		
	/**
	 * To start collection only for Optimization Collection Job
	 * 
	 * @param nJob
	 * @throws Exception
	 * @throws Error
	 * @throws Throwable
	 */
	public void startOptimizationCollectionJob(OptimizerJob nJob) throws Exception,Error,Throwable {

		String methodName = "startOptimizationCollectionJob";
		Set subSystemSet = new TreeSet();
				
		if( traceLogger != null  && traceLogger.isLogging() )
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName );			
		}
		
	    ILogger jobLogger = null;
		if(nJob.jobInfo != null)
			jobLogger = nJob.jobInfo.getJobLogger();
					
		// Uses the entity map already attached to the job rather than a new one, so configuration
		// read here is added to the existing map.
		OptimizerEntityMap iDb = nJob.iDb;
		
		StorageOptimizerReportInputs repInputs = nJob.inputs.repInputs;
		
		// Get the list of subsystem ids involved in  source and target subsystems
		Set ssIdSet = new TreeSet();
		
		// Source and target id maps may each be null; their keys are merged into one sorted set so
		// a subsystem listed in both is processed once.
		if(repInputs.sourceSubsystemIDS != null){
			Iterator ssIter = repInputs.sourceSubsystemIDS.keySet().iterator();	
		
			while (ssIter.hasNext()){
				ssIdSet.add(ssIter.next());			
			}
		}
		
		if(repInputs.targetSubsystemIDS != null){
			Iterator ssIter = repInputs.targetSubsystemIDS.keySet().iterator();	
		
			while (ssIter.hasNext()){
				ssIdSet.add(ssIter.next());			
			}
		}
		
		OptimizerCollectorDBConfiguration readDbConfig = new OptimizerCollectorDBConfiguration(iDb,nJob);	
		
		Iterator ssIter = ssIdSet.iterator();	
		
		while (ssIter.hasNext()){
			
			Integer ssId = (Integer)ssIter.next();
			
			String[] logInfo = new String[3];
			logInfo[0] = nJob.jobInfo.getJobId();
			logInfo[1] = new Integer(nJob.repInputs.analysisJobID).toString();
			logInfo[2] = ssId.toString();
			if(jobLogger != null)
				jobLogger.message(IRecordType.TYPE_INFO,this,methodName, "HWNOP0008I",logInfo);
			
			//createOptimizerDBConfiguration returns with a Set of realated DEVBC records for the Device given
			Set curSubSystemSet = readDbConfig.createOptimizerDBConfiguration(ssId,0);
						
			subSystemSet.addAll(curSubSystemSet);
		}
		// Stops at the first source or target id that produced no configuration, so only one
		// undetectable subsystem is reported per run.
		boolean undetectable = false;
		Object ssid;
		for ( Iterator j = ssIdSet.iterator(); j.hasNext(); )
	    { 
	        ssid = j.next();
	        if ( !( subSystemSet.contains( ssid ) ) )
	        {
				// Unlike the other messages this call does not check jobLogger for null.
				jobLogger.message(IRecordType.TYPE_INFO,this,methodName, "HWNOP0036E","Storage Subsystem " + readDbConfig.getSubSystemDisplayName(Integer.parseInt(""+ssid)) + " is undetectable!");
				undetectable = true;
	            break;
	        }
	    } 
	
		// Any undetectable subsystem ends the whole collection job without reading workload data
		// or queuing it for analysis.
		if(undetectable){

			nJob.completeJob(0);
		}
		else{
			nJob.collectorSubSystemSet = subSystemSet;
			Iterator subSystemSetIter = subSystemSet.iterator();
			
			while(subSystemSetIter.hasNext())
			{
				//get the workload profile data from DB collected by DS
				Integer ssId  = (Integer)subSystemSetIter.next();
				
				OptimizerCollectorDBInsertWPD dbSelWPD = new OptimizerCollectorDBInsertWPD(iDb,nJob.jobInfo);
									    
				dbSelWPD.getDBSubSystemAggregatedVolumeWPD(ssId,nJob.repInputs.analysisJobID, nJob.repInputs.analysisScheduleID);
			}
			
			// Only planner jobs continue to the analyzer; other job types finish collection here.
			if(nJob.baseJobType == OptimizerJob.BASE_PLANNER_JOB)
			{
				// Get the handle to the Analyzer Module
				OptimizerAnalyzer optAnalyzer = OptimizerAnalyzer.getInstance();
				
				optAnalyzer.addToJobList(nJob);
			}
		}
            		
		if( traceLogger != null   && traceLogger.isLogging() )
		{
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName );
		}
	}
	
	/**
	 * To start collecting the entity details for analysis
	 * 
	 * @param nJob
	 * @throws Exception
	 * @throws Error
	 * @throws Throwable
	 */
	@Override
	public void handle(OptimizerJob nJob) throws Exception,Error,Throwable {

		String methodName = "startCollectionForJob";
				
	    ILogger jobLogger = null;
		if(nJob.jobInfo != null)
			jobLogger = nJob.jobInfo.getJobLogger();
		
		if(jobLogger != null)
			jobLogger.message(IRecordType.TYPE_INFO,this,methodName, "HWNOP0001I",nJob.jobInfo.getJobId());
		
		DBConnection conn = OptimizerDBUtils.createDBConnection(this, jobLogger);
		
		// The template setting is read on its own short lived connection, which is released before
		// the possibly long collection starts.
		nJob.setCreateDiskMagicTemplates(isGenerateDiskMagicTemplates(conn, nJob.getJobLogger()));
		
		OptimizerDBUtils.releaseDBConnection(conn, this, nJob.getJobLogger());
		
		// 1 = analysis job, 2 = optimization collection job
		if(nJob.inputs.jobType == 1)
			startAnalysisJob(nJob);
		else if(nJob.inputs.jobType == 2)
			startOptimizationCollectionJob(nJob);
		
		if(jobLogger != null)
			jobLogger.message(IRecordType.TYPE_INFO,this,methodName, "HWNOP0003I",nJob.jobInfo.getJobId());		
	}		
	
	public static OptimizerCollector getInstance() {
		
		 // Lazy creation is not synchronized, so concurrent first calls may construct more than
		 // one instance.
		 if (optimizerCollector == null) {
             optimizerCollector=new OptimizerCollector(); 
		 }
		 return optimizerCollector;
	}
	
	boolean isGenerateDiskMagicTemplates(DBConnection dbCon, ILogger jobLogger) {
		
		String methodName = "getPMPurgeInterval()";
		
		DBResultSet dbRes = null;

		boolean bGenerateDMTemplates = false;
		
		// The flag is true only when the stored value equals "true" ignoring case and surrounding
		// spaces; a missing row, null value or query error all give false.
		String query1 = "SELECT VALUE FROM T_RES_CONFIG_DATA WHERE ATTRIBUTE='CreateDiskMagicTemplates' ";
		
		try {
			dbRes = ComplexQuery.sqlQuery(dbCon, query1,null);
			if(dbRes != null && dbRes.next() == true) {
				String strVal = dbRes.getString(1);
				if( strVal != null && strVal.trim().compareToIgnoreCase("true") == 0 ) {
					bGenerateDMTemplates = true; 
				}
			}
		}
		catch(Exception e) {
			// Query errors are only traced so that a bad configuration table never stops the job;
			// the result stays false.
			traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
		}
		finally {
			if(dbRes != null) {
				try {
					// Closing the statement releases the result set as well; a failure to close is
					// traced and does not change the returned value.
					dbRes.getStatement().close();
				}
				catch (SQLException e) {
					traceLogger.exception(IRecordType.TYPE_ERROR, this, methodName, e);
				}
			}
		}
		
		return bGenerateDMTemplates;
		
	}
}
