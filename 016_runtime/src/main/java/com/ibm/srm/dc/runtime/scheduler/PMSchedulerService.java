/*
 * Keeps one performance-collection job per top-level system in the Sundial scheduler. The job is
 * named "pmjob_" plus the system's natural key and has one cron trigger, named by appending
 * "_pmTrigger" and built from the performance schedule. addAndStartJob and updateJob hand off to
 * each other: adding an existing job updates it, and updating a missing job adds it, so either
 * call leaves the job present with a fresh trigger. stopJob removes only the trigger and leaves
 * the job registered, while removeAndStopJob deletes the job itself. One shared instance serves
 * all callers.
 */
package com.ibm.srm.dc.runtime.scheduler;

import com.ibm.srm.dc.runtime.exception.DataCollectorException;
import com.ibm.srm.dc.runtime.logging.LoggerUtil;
import com.ibm.srm.dc.runtime.scheduler.job.PMCollectorJob;
import com.ibm.srm.dc.runtime.util.SchedulerUtil;
import com.ibm.srm.utils.api.datamodel.DataCollectionSchedule;
import com.ibm.srm.utils.api.datamodel.Schedule;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;
import com.ibm.srm.utils.logging.ITracer;

import java.util.HashMap;
import java.util.Map;

import org.knowm.sundial.SundialJobScheduler;
import org.knowm.sundial.exceptions.SundialSchedulerException;
import org.quartz.exceptions.SchedulerException;

public class PMSchedulerService extends AbstractSchedulerService {

	/**
	 * Created eagerly; the private constructor leaves getInstance as the only way to obtain it.
	 */
	private static final PMSchedulerService instance = new PMSchedulerService();

	private final static ITracer TRACER = LoggerUtil.getTracer();

	private static final String CLASS_NAME = PMSchedulerService.class
			.getSimpleName();

	private PMSchedulerService() {
		
	}

	public static PMSchedulerService getInstance() {
		return instance;
	}

	@Override
	public void addAndStartJob(TopLevelSystemID systemId,
			DataCollectionSchedule dcSchedule) throws DataCollectorException {
		String method = "addAndStartJob";
		// E.g. natural key "A1" gives job "pmjob_A1" and trigger "pmjob_A1_pmTrigger".
		String naturalKey = systemId.getNaturalKey();
		String jobName = getJobName(naturalKey);
		String jobTriggerName = getJobTriggerName(jobName);

		try {
			if (!SundialJobScheduler.getAllJobNames().contains(jobName)) {
				Schedule pmSchedule = dcSchedule.getPerformanceSchedule();
				String cronExp = SchedulerUtil.cronExpression(pmSchedule);
				Map<String, Object> classParams = new HashMap<>();
				// The system ID reaches PMCollectorJob in the job parameters under this key.
				classParams.put("toplevel_system_id", systemId);
				SundialJobScheduler.addJob(jobName,
						PMCollectorJob.class.getName(), classParams, false);
				SundialJobScheduler.addCronTrigger(jobTriggerName, jobName,
						cronExp);
				TRACER.debug(
						CLASS_NAME,
						method,
						" PM Job added to Scheduler for job with name : "+ jobName + " with Cron Expression :" + 
								cronExp + ". Scheduler Jobs : "+ getJobStatus(),
						new Object[0]);
			} else {
				// The job is already registered, so only its trigger is replaced instead of adding
				// a duplicate job.
				updateJob(systemId, dcSchedule);
			}
		} catch (SundialSchedulerException e) {
			throw new DataCollectorException("error while adding job "+ jobName, e);
		}
	}

	@Override
	public void startJob(TopLevelSystemID systemId, DataCollectionSchedule dcSchedule) throws DataCollectorException {
					// Takes the same path as an update: replaces the trigger if the job exists,
					// otherwise adds the job.
					updateJob(systemId, dcSchedule);				
	}
	
	@Override
	public void updateJob(TopLevelSystemID systemId, DataCollectionSchedule dcSchedule) throws DataCollectorException, SundialSchedulerException {
		String method = "updateJob";
		String naturalKey = systemId.getNaturalKey();
		String jobName = getJobName(naturalKey);
		String jobTriggerName = getJobTriggerName(jobName);
		
		// This lookup sits outside the try, so a scheduler error here propagates as the
		// SundialSchedulerException the signature declares.
		if (SundialJobScheduler.getAllJobNames().contains(jobName)) {
			try {
				// The old trigger is removed first so the new one can reuse the same name with the
				// current cron expression.
				if (isJobCronTriggerExits(jobName,jobTriggerName)) {
					SundialJobScheduler.removeTrigger(jobTriggerName);
				}						
				Schedule pmSchedule = dcSchedule.getPerformanceSchedule();
				String cronExp = SchedulerUtil.cronExpression(pmSchedule);	
				SundialJobScheduler.addCronTrigger(jobTriggerName, jobName, cronExp);
				TRACER.debug(CLASS_NAME, method,
						"PM Job updated to Scheduler for job with name :"
								+ jobName + " with Cron Expression :" + cronExp
								+ ". Scheduler Jobs :"+getJobStatus()
						, new Object[0]);
			} catch (SundialSchedulerException e) {
				throw new DataCollectorException("Error while removing the trigger for job "+jobName , e);
			} catch (SchedulerException e) {
				// Raised by the trigger lookup in isJobCronTriggerExits.
				throw new DataCollectorException("Unable to listing the  trigger for job"+jobName , e);
			}
		} else {
			addAndStartJob(systemId, dcSchedule);
		}
		
		
	}

	@Override
	public void removeAndStopJob(TopLevelSystemID systemId)
			throws DataCollectorException {
		String method = "removeAndStopJob";
		String naturalKey = systemId.getNaturalKey();
		String jobName = getJobName(naturalKey);

		// Nothing is thrown for an unknown system; its absence is only logged.
		if (SundialJobScheduler.getAllJobNames().contains(jobName)) {
			try {
				SundialJobScheduler.removeJob(jobName);
				 TRACER.debug(CLASS_NAME, method,
                         "Removed job from Scheduler with name :" + jobName + ". Scheduler Jobs :"+ getJobStatus()
                        	 , new Object[0]);
			} catch (SundialSchedulerException e) {
				throw new DataCollectorException("error in removing job from scheduler "+jobName, e);
			}
		} else {
			 TRACER.info(CLASS_NAME, method,
                     "No job is Running with name : "+jobName, new Object[0]);
		}

	}

	@Override
	public void stopJob(TopLevelSystemID systemId) throws DataCollectorException {
		String method = "stopJob";
		String naturalKey = systemId.getNaturalKey();
		String jobName = getJobName(naturalKey);
		String jobTriggerName = getJobTriggerName(jobName);
		if (SundialJobScheduler.getAllJobNames().contains(jobName)) {
			try {
				// Removes the trigger by name without checking that it exists; the job stays
				// registered, so a later startJob or updateJob can give it a new trigger.
				SundialJobScheduler.removeTrigger(jobTriggerName);
				 TRACER.debug(CLASS_NAME, method,
                         "Stopped PM for job with name :" + jobName + ". Scheduler Jobs :"+ getJobStatus()
                        	 , new Object[0]);
			} catch (SundialSchedulerException e) {
				throw new DataCollectorException("error in removing job trigger from scheduler"+jobName, e);
			}
		} else {
			 TRACER.info(CLASS_NAME, method,
                     "No job is Running with name : "+jobName+". Scheduler Jobs :"+ getJobStatus(), new Object[0]);

		}

	}
		private String getJobName(String naturalKey) {
			return "pmjob_" + naturalKey;
	}

	private String getJobTriggerName(String jobName) {
		return jobName + "_pmTrigger";
	}


}
