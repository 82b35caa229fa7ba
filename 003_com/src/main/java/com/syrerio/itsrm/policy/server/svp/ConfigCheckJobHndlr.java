/*
 * Runs a scheduled configuration-check job: it locks the schedule, turns the job parameters into a
 * data scope, fetches the policies of the schedule's profile and has the remote config checker
 * evaluate them against that scope. It then saves any violations, queues one alert per violated
 * policy and logs a summary. run drives the whole sequence, with getLock and releaseLock around
 * it. printConfigCheckInfo and validateDataScope run before the checker call, and processResults
 * and generateAlert run after it. Failures are logged, not thrown, and show up only as return code
 * 8 instead of 0.
 */
package com.syrerio.itsrm.policy.server.svp;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCKeyedInsertsMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.policy.api.ConfigCheckerRunResults;
import com.ibm.tpc.policy.api.IConfigCheckerServiceAPI;
import com.ibm.tpc.policy.api.IPolicyServiceAPI;
import com.ibm.tpc.policy.api.Policy;
import com.ibm.tpc.policy.api.PolicyProfile;
import com.ibm.tpc.policy.api.Violation;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.TStorm.server.svp.ServerJob;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.policy.common.ConfigCheck;
import com.syrerio.itsrm.policy.utils.PolicyDBHelper;
import com.syrerio.itsrm.policy.utils.PolicyUtils;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.itsrm.server.Alerter;
import com.syrerio.itsrm.server.ThreadSafe;
import com.syrerio.itsrm.server.VMJobResults;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.lang.reflect.UndeclaredThrowableException;
import java.sql.Connection;
import java.util.ResourceBundle;

/**
 * Holds no instance state; all database access goes through static PolicyDBHelper calls, so the
 * constructor has nothing to keep.
 */
public class ConfigCheckJobHndlr
implements ServerJob, ThreadSafe {

	// TPC keyed message constants
	private final static String	TPC_MSG_BASE = "SRV085"; // base keyed inserts message ID
	
	// lock constants
	public final static String CONFIG_CHECK_JOB  = "CONFIGCHECKJOB";
    /**
     * Passed unchanged to both LockManager.lock and LockManager.unLock so the two calls match.
     */
    private	final static short	 LOCK_TIMEOUT   = 0;
    /**
     * Passed only to LockManager.lock.
     */
    private	final static byte	 LOCK_DATA      = 1;
	
	/**
	 * The connection argument is ignored.
	 */
	public ConfigCheckJobHndlr(Connection dbc) {
	} // constructor
	
	public int run(VMJobResults job, String[] parms) {
		String methodName = "run";
		if (TraceLogger.enableTrace) TraceLogger.entry(this.getClass().getName(),
			methodName,"job, parms");
        // Starts at the error code and is set to 0 only on the two success paths, so any exception
        // leaves 8 and makes the finally block log the error message.
        int retval = 8;
        // Stays null until getLock succeeds, so the finally block's releaseLock skips the unlock
        // when the lock was never obtained.
        String lockId = null;
		try{
			// get Job information
			JobRun jobRun = job.getJobRun();
			// Called before the lock is taken and before any job messages are logged.
			job.setJobLog();

			// obtain a lock for the schedule being processed
			lockId = getLock(jobRun.schedID);

			// Set up the device communication.
			DeviceRequest dr = new DeviceRequest();
			// Must initialise the device request before either proxy is built from it.
			DeviceRequestHndlr.initDeviceServerComm(dr);
			IConfigCheckerServiceAPI configCheckerServiceProxy = PolicyUtils.getConfigCheckerProxy(dr);
			IPolicyServiceAPI policyServiceProxy = PolicyUtils.getPolicyServiceProxy(dr);
			
			// create a data scope string the way it will be found in the policy config string
			String dataScope = "";			
			// Joins the non-null parameters, each preceded by a space: {"2", null, "17"} gives " 2
			// 17". With no parameters the scope stays empty.
			for(int i =0; i < parms.length; i++){				
				if(parms[i] != null){
					dataScope = dataScope + " " + parms[i];
				}
			}
			ConfigCheck configCheck = new ConfigCheck();
			// Fills the dataScopeType, dataScopeValue and dataScopeName fields that the rest of
			// run reads.
			PolicyUtils.setDataScope(dataScope, configCheck);
			// The scope is saved before the checker runs, so it is recorded even if a later step
			// fails.
			PolicyDBHelper.saveRunScope(jobRun.schedID, jobRun.schedRunNumber, configCheck.dataScopeType, configCheck.dataScopeValue);

			// Get the names of the policies in the policy profile to be evaluated
			int policyProfileId = PolicyDBHelper.getPolicyProfileId(jobRun.schedID); 		
			PolicyProfile profile = null;
			// Known TPC exceptions are logged with these keys and rethrown unchanged. Anything
			// else is logged and replaced by a TPCRuntimeException carrying the same keys, which
			// the outer handlers then log again.
			String stem = TPC_MSG_BASE + "400E";
			String specific = TPC_MSG_BASE + "554L";
			try {				
				profile = policyServiceProxy.getPoliciesInProfile(policyProfileId);		
			}
			catch (TPCServerException tse) {
				MessageLog.logThrowableWithStackAndKeyedInserts(stem, tse, specific);
				throw tse;
			}
			catch (TPCRemoteException re) {
				MessageLog.logThrowableWithStackAndKeyedInserts(stem, re, specific); 
				throw re;
			}
			catch (Throwable t) {
				if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), methodName, t);	
				MessageLog.logThrowableWithStackAndKeyedInserts(stem, t, specific); 
				throw new TPCRuntimeException (new TPCKeyedInsertsMessage (stem, specific));     
			}

			// write the policies to evaluate to the log
			printConfigCheckInfo(profile.getPolicies(), configCheck);

			// Rejects a fabric or zoneset scope that no longer exists before the remote checker is
			// called.
			validateDataScope(configCheck.dataScopeType, configCheck.dataScopeValue, configCheck.dataScopeName);
			
			// Run the configuration checker			
			ConfigCheckerRunResults results=null;
			
			// Same pattern as the profile fetch, with a different specific key. Here the missing
			// and invalid parameter exceptions are also rethrown unchanged.
			String stem2 = TPC_MSG_BASE + "400E";
			String specific2 = TPC_MSG_BASE + "414L";
			try {				
				results = configCheckerServiceProxy.executeConfigChecker(profile, configCheck.dataScopeType, configCheck.dataScopeValue);
					
			}
			catch (TPCServerException tse) {
				MessageLog.logThrowableWithStackAndKeyedInserts(stem2, tse, specific2);
				throw tse;
			}
			catch (TPCRemoteException re) {
				MessageLog.logThrowableWithStackAndKeyedInserts(stem2, re, specific2); 
				throw re;
			}
			catch (MissingParameterException tse) {
				MessageLog.logThrowableWithStackAndKeyedInserts(stem2, tse, specific2);
				throw tse;
			}
			catch (InvalidParameterException re) {
				MessageLog.logThrowableWithStackAndKeyedInserts(stem2, re, specific2); 
				throw re;
			}
			catch (Throwable t) {
				if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), methodName, t);	
				MessageLog.logThrowableWithStackAndKeyedInserts(stem2, t, specific2); 
				throw new TPCRuntimeException (new TPCKeyedInsertsMessage (stem2, specific2));     
			}
			// If the schedule no longer exists, release the lock
			// and exit without saving results.
			if(!PolicyDBHelper.scheduleExists(jobRun.schedID)){
				releaseLock(lockId);
				retval = 0; // normal return code
				if (TraceLogger.enableTrace) TraceLogger.exit(this.getClass().getName(), methodName,  retval);
				return retval; 
			}
			
			// processResults reads these ids back from results to build the alerts, so they must
			// be set first.
			results.setScheduleId(jobRun.schedID);
			results.setRunId(jobRun.schedRunNumber);
			
			// Save results
			if (results.getViolations() != null) PolicyDBHelper.saveConfigCheckerRunResults(results);
		
			// generate alerts for violated policies and log the summary
			String analyzerInvoker = jobRun.schedCreator + "." + jobRun.getSchedName();
			// Gives the creator and schedule name joined by a dot, for example "admin.nightly". It
			// becomes the last parameter of each alert.
			processResults(results, analyzerInvoker);
			retval = 0;    // normal return code
			
		} 
		catch (TPCServerException tse) {
			MessageLog.logException("GEN7088E", tse);    
			if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), methodName,  tse);
		}
		catch (TPCRemoteException re) {
			MessageLog.logException("GEN7089E", re); 
			if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), methodName,  re);
		}        	
		catch (GeneralException ge) {
			MessageLog.logException(ge);
			if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), methodName,  ge);
		}
		// this exception type occurs if an exception is thrown in a stack that cannot be
		// passed across the wire and is raised as an undeclared exception on the client side
		catch (UndeclaredThrowableException ute) {
			MessageLog.logException("GEN7088E", ute);
			if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), methodName,  ute);
		}
		catch (Exception ue) {
			MessageLog.logException("GEN7088E", ue);
			if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(), methodName,  ue);
		}
		
		finally{   
			// clean up
			releaseLock(lockId);
			
			// The final message is chosen only from retval.
			if(retval==0)
				MessageLog.logMessage("GEN7092I"); // success message
			else
				MessageLog.logMessage("GEN7091E"); // error message
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(this.getClass().getName(), methodName,  retval);
		return retval; 
	} // run
	
	/**
	 * Get a lock on the schedule being processed.
	 *
	 */
	private String getLock(int scheduleId) throws GeneralException{
		String methodName = "getLock";
		if (TraceLogger.enableTrace) TraceLogger.entry(this.getClass().getName(), 
				methodName, "scheduleId = " + scheduleId);
		boolean haveLock = false;
		// The lock name is the schedule id in decimal, so 42 locks "42". Two runs of one schedule
		// contend, while different schedules do not.
		String scheduleLockName = String.valueOf(scheduleId);
		haveLock = LockManager.lock (LOCK_TIMEOUT, CONFIG_CHECK_JOB, scheduleLockName, LOCK_DATA, false);
		
		// A false result from LockManager.lock becomes GEN7090E.
		if (!haveLock)
			throw new GeneralException("GEN7090E",null); 	
		
		if (TraceLogger.enableTrace) TraceLogger.exit(this.getClass().getName(), 
				methodName, scheduleLockName);
		return scheduleLockName;
	}

	/**
	 * Release a lock on the schedule being processed.
	 *
	 */
	private void releaseLock(String lockId){
		String methodName = "releaseLock";
		if (TraceLogger.enableTrace) TraceLogger.entry(this.getClass().getName(), 
				methodName, "lockId = " + lockId);
		// Guards against the null lockId left when getLock failed.
		if (lockId != null)
			LockManager.unLock(LOCK_TIMEOUT, CONFIG_CHECK_JOB, lockId);
		if (TraceLogger.enableTrace) TraceLogger.exit(this.getClass().getName(), 
				methodName);	
	} // releaseLock
	
	private void printConfigCheckInfo(Policy[] policies, ConfigCheck configCheck){

		String methodName = "printConfigCheckInfo";
		if (TraceLogger.enableTrace) TraceLogger.entry(this.getClass().getName(),
				methodName, null);
		
		ResourceBundle bundle = PolicyUtils.getBundle();
		
		String dataScopeValue = null;		
		
		// Type 1 is logged without a name. The final branch covers type 3 and any other type
		// value, appending dataScopeName.
		if(configCheck.dataScopeType == 1){
			dataScopeValue = MessageLog.getMessageNoID("STG8764L");			
		}
		else if(configCheck.dataScopeType == 2){
			dataScopeValue = MessageLog.getMessageNoID("STG8765L") + " " + configCheck.dataScopeName;
		}
		else{
			dataScopeValue = MessageLog.getMessageNoID("STG8766L") + " " + configCheck.dataScopeName;
		}
		MessageLog.logMessage("GEN7098I", dataScopeValue);
		MessageLog.logMessage("GEN7107I");
		// Policy names and description keys are resource-bundle keys. A missing key makes
		// getString throw MissingResourceException, which aborts the job through run's general
		// handler.
		for(int i = 0; i < policies.length; i++){
			MessageLog.logMessage("GEN7097I", 
					bundle.getString(policies[i].getPolicyName()),
					bundle.getString(policies[i].getDescriptionKey()));
		}
		MessageLog.logMessage("GEN7096I");
		
		
        if (TraceLogger.enableTrace) TraceLogger.exit(this.getClass().getName(),
        		methodName);    
	} // printConfigCheckInfo
		
	private void processResults(ConfigCheckerRunResults results, String analyzerName)
	throws GeneralException {
		String methodName = "printResultsSummary";
		if (TraceLogger.enableTrace) TraceLogger.entry(this.getClass().getName(),
				methodName, null);
		
		// The policies come from the profile echoed back in the results, not from the profile
		// fetched in run.
		Policy[] policies = results.getPolicyProfile().getPolicies();
		Violation[] violations = results.getViolations();
		if(violations == null || violations.length == 0){
			MessageLog.logMessage("GEN7093I");
		}
		else{
			
			// retrieve the alert definition for the alert that we will be generating
			AlertDefinition alertDef =  PolicyDBHelper.retrieveConfigCheckerAlertDef();
			MessageLog.logMessage("GEN7094I", new Integer(violations.length));			
			ResourceBundle bundle = PolicyUtils.getBundle();

			for(int i = 0; i < policies.length; i++){
				Policy policy = policies[i];
				// count the number of times this policy was violated
				int numViolations = 0;
				// Counts violations by matching policy ids. With violation ids 5, 5 and 7 and
				// policies 5, 7 and 9, the counts are 2, 1 and 0: policies 5 and 7 get alerts, and
				// all three get a summary line.
				for(int j = 0; j < violations.length; j++){
					if(violations[j].getPolicy().getPolicyId() == policy.getPolicyId())
						numViolations++;
				}
				if(numViolations > 0)
					generateAlert(policy, numViolations, 
						alertDef, analyzerName,
						results.getScheduleId(), results.getRunId(), bundle);
				
				if(numViolations < 0)
					continue;
				
				// Logged for every policy, including those with zero violations.
				MessageLog.logMessage("GEN7095I", bundle.getString(policy.getPolicyName()), new Integer(numViolations));
			}
			MessageLog.logMessage("GEN7102I");
		}
        if (TraceLogger.enableTrace) TraceLogger.exit(this.getClass().getName(),
        		methodName);    
	} // printResultsSummary
	
	private void generateAlert(Policy policy, int numViolations,
			AlertDefinition alertDef, String analyzerName, 
			int scheduleId, int runId,
			ResourceBundle bundle){
		String methodName = "generateAlerts";
        if (TraceLogger.enableTrace) TraceLogger.entry(this.getClass().getName(), 
        		methodName, "policyId=" + policy.getPolicyId() +
        		",numViolations=" + numViolations);
		
        // Type 3 policies report their template id in the alert instead.
        int policyId = policy.getPolicyId();
        // policies of type 3 are reported under their template id
        if(policy.getPolicyType() == 3)
        	policyId = policy.getTemplateId();
        // Alert inserts, in order: localized policy name, violation count, run id, and the
        // creator.schedule string built in run.
        String[] parms = {bundle.getString(policy.getPolicyName()), 
				numViolations + "",
				runId + "",
				analyzerName
		};	
		alertDef.aldCondition = 180; // overrides value set in PolicyDBHelper.retrieveConfigCheckerAlertDef	
		// The alert carries the schedule id, the policy (or template) id and the run id. It is
		// only queued on the Alerter here, not delivered.
		Alert CCviolationAlert = new Alert(-1, scheduleId, (short) 161, 
				alertDef,parms,-1,null,null,policyId,-1,runId,(short) 33);
		Alerter.queueAlert(CCviolationAlert);

        if (TraceLogger.enableTrace) TraceLogger.exit(this.getClass().getName(), 
        		methodName);		
	} // generateAlerts
	
	
	private void validateDataScope(int dataScopeType, String dataScopeValue, String dataScopeName)
	throws GeneralException{
		
		// Type 1 needs no existence check, so its value is never parsed.
		if(dataScopeType==1){
			return;
		}
		
		// For any other type the value must be an integer. A non-numeric value throws
		// NumberFormatException, which fails the job in run's general handler.
		int value = Integer.parseInt(dataScopeValue);
		
		if(dataScopeType == 2){
			// A missing fabric id becomes GEN7105E with the scope name as its insert.
			if(!PolicyDBHelper.fabricExists(value))
				throw new GeneralException(MessageLog.getMessage("GEN7105E", dataScopeName)); 			
		}

		else if(dataScopeType == 3){
			// A zoneset is looked up by both its id and its name. Types other than 1, 2 and 3 are
			// parsed but not checked.
			if(!PolicyDBHelper.zonesetExists(value, dataScopeName))
				throw new GeneralException(MessageLog.getMessage("GEN7106E", dataScopeName)); 			
		}
	}
} // class ConfigCheckJobHndlr
