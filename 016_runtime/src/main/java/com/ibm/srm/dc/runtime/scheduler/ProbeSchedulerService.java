/*
 * Keeps one probe job per top-level system in the Sundial scheduler, named "probejob_" plus the
 * natural key. Its simple triggers repeat without limit, spaced by the probe-schedule interval
 * read as days. The per-system methods use a single trigger ending in "_probeTrigger", which
 * starts at today's fixed hour and minute when the schedule asks for that. The overload taking a
 * ScheduledJob instead adds one numbered trigger per run time. addAndStartJob and updateJob hand
 * off to each other as in the performance service, but a disabled schedule ends with no trigger:
 * adding skips the job, and updating removes the existing trigger.
 */
package com.ibm.srm.dc.runtime.scheduler;

import com.ibm.srm.dc.runtime.exception.DataCollectorException;
import com.ibm.srm.dc.runtime.logging.LoggerUtil;
import com.ibm.srm.dc.runtime.schedulebalancer.ScheduledJob;
import com.ibm.srm.dc.runtime.scheduler.job.ProbeCollectorJob;
import com.ibm.srm.utils.api.datamodel.DataCollectionSchedule;
import com.ibm.srm.utils.api.datamodel.Schedule;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;
import com.ibm.srm.utils.logging.ITracer;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.knowm.sundial.SundialJobScheduler;
import org.knowm.sundial.exceptions.SundialSchedulerException;
import org.quartz.exceptions.SchedulerException;
import org.quartz.triggers.Trigger;

public class ProbeSchedulerService extends AbstractSchedulerService {

	private static final ProbeSchedulerService instance = new ProbeSchedulerService();

	private final static ITracer TRACER = LoggerUtil.getTracer();

	private static final String CLASS_NAME = ProbeSchedulerService.class
			.getSimpleName();

	private ProbeSchedulerService() {
		
	}

	public static ProbeSchedulerService getInstance() {
		return instance;
	}

	@Override
	public void addAndStartJob(TopLevelSystemID systemId,
			DataCollectionSchedule dcSchedule) throws DataCollectorException {
		String method = "addAndStartJob";
		String naturalKey = systemId.getNaturalKey();
		String jobName = getJobName(naturalKey);
		String jobTriggerName = getJobTriggerName(jobName);
		Schedule probeSchedule = dcSchedule.getProbeSchedule();
		// A disabled schedule returns before any job is registered, so afterwards the system has
		// neither a job nor a trigger.
		if( !probeSchedule.isEnabled()) {
			TRACER.info(CLASS_NAME, method,
					" Probe scheudle is disabled and no need to add new job",
					new Object[0]);
			return;
		}
		try {
			if (!SundialJobScheduler.getAllJobNames().contains(jobName)) {
					Map<String, Object> classParams = new HashMap<>();
					classParams.put("toplevel_system_id", systemId);
					SundialJobScheduler.addJob(jobName,
							ProbeCollectorJob.class.getName(), classParams,
							false);
					// With a fixed start, the first run is set to today at
					// startHour:startMinute:00 local time, even if that moment has already passed;
					// only seconds are cleared, so milliseconds keep their current value.
					if(probeSchedule.isFixedStartTime()){
						int startHour = probeSchedule.getStartHour();
						int startMinute = probeSchedule.getStartMinute();						
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(new Date());
						calendar.set(Calendar.SECOND, 0);
						calendar.set(Calendar.MINUTE, startMinute);
						calendar.set(Calendar.HOUR_OF_DAY, startHour);
						// A repeat count of -1 repeats indefinitely; interval 1 gives
						// TimeUnit.DAYS.toMillis(1) = 86,400,000 ms between runs, and interval 7
						// gives one run a week.
						SundialJobScheduler.addSimpleTrigger(jobTriggerName,
								jobName, -1,
								TimeUnit.DAYS.toMillis(probeSchedule.getInterval()), calendar.getTime(),null);
					}else{
						// No start date is passed here, so the scheduler chooses the first fire
						// time itself.
						SundialJobScheduler.addSimpleTrigger(jobTriggerName,
								jobName, -1,
								TimeUnit.DAYS.toMillis(probeSchedule.getInterval()));					}
					TRACER.debug(
							CLASS_NAME,
							method,
							" Probe Job added to Scheduler for job with name : "
									+ jobName + "Scheduler Jobs : "
									+ getJobStatus(), new Object[0]);
			} else {
				updateJob(systemId, dcSchedule);
			}
		} catch (SundialSchedulerException e) {
			throw new DataCollectorException("error while adding job "+ jobName, e);
		}
	}
	
	@Override
	public void startJob(TopLevelSystemID systemId, DataCollectionSchedule dcSchedule) throws DataCollectorException {
		updateJob(systemId, dcSchedule);		
	}

	@Override
	public void updateJob(TopLevelSystemID systemId, DataCollectionSchedule dcSchedule) throws DataCollectorException, SundialSchedulerException {
		String method = "updateJob";
		String naturalKey = systemId.getNaturalKey();
		String jobName = getJobName(naturalKey);
		String jobTriggerName = getJobTriggerName(jobName);
		if (SundialJobScheduler.getAllJobNames().contains(jobName)) {
			try {
				// The old trigger is removed before the enabled check, so updating with a disabled
				// schedule stops the job but keeps it registered.
				if (isJobCronTriggerExits(jobName,jobTriggerName)) {
					SundialJobScheduler.removeTrigger(jobTriggerName);
				}
				Schedule probeSchedule = dcSchedule.getProbeSchedule();

				if(!probeSchedule.isEnabled()) {
					
					TRACER.info(CLASS_NAME, method," Probe scheudle is disabled and no need to add new job", new Object[0]);
					return;
				}
			
				// Uses the same start-time rule as addAndStartJob, so adding and updating build
				// identical triggers for the same schedule.
				if(probeSchedule.isFixedStartTime()){								
					int startHour = probeSchedule.getStartHour();
					int startMinute = probeSchedule.getStartMinute();						
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(new Date());
					calendar.set(Calendar.SECOND, 0);
					calendar.set(Calendar.MINUTE, startMinute);
					calendar.set(Calendar.HOUR_OF_DAY, startHour);					
					SundialJobScheduler.addSimpleTrigger(jobTriggerName,
							jobName, -1,
							TimeUnit.DAYS.toMillis(probeSchedule.getInterval()), calendar.getTime(),null);
			
				}else{
					SundialJobScheduler.addSimpleTrigger(jobTriggerName,jobName, -1,
							TimeUnit.DAYS.toMillis(probeSchedule.getInterval()));				
				}
				TRACER.debug(CLASS_NAME, method,
						"Probe Job updated to Scheduler for job with name :"
								+ jobName+". Scheduler Jobs :"+getJobStatus()
						, new Object[0]);
						
			} catch (SundialSchedulerException e) {
				throw new DataCollectorException("Error while removing the trigger for job "+jobName , e);
			} catch (SchedulerException e) {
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
		if (SundialJobScheduler.getAllJobNames().contains(jobName)) {
			try {
				SundialJobScheduler.removeJob(jobName);
				TRACER.debug(CLASS_NAME, method,
                "Removed job from Scheduler with name :" + jobName+". Scheduler Jobs :"+getJobStatus()
               	 , new Object[0]);
			} catch (SundialSchedulerException e) {
				throw new DataCollectorException("error in removing job from scheduler "+jobName, e);
			}
		} else {
			// Nothing is thrown for an unknown system; its absence is only logged.
			TRACER.info(CLASS_NAME, method,
                    "No job is Running with name : "+jobName, new Object[0]);
		}

	}

	@Override
	public void stopJob(TopLevelSystemID systemId) throws DataCollectorException {
		String method = "stopJob";
		String naturalKey = systemId.getNaturalKey();
		String jobName = getJobName(naturalKey);
		// Unlike the PM service, this removes every trigger of the job, including the numbered
		// ones from a ScheduledJob, while the job itself stays registered.
		if (SundialJobScheduler.getAllJobNames().contains(jobName)) {
			try {
				List<Trigger> triggers = SundialJobScheduler.getScheduler().getTriggersOfJob(jobName);
				for(int i= 0 ;i < triggers.size(); i++){
					SundialJobScheduler.removeTrigger(triggers.get(i).getName());
				}
				TRACER.debug(CLASS_NAME, method,
	                    "Stopped Probe for job with name :" + jobName + ". Scheduler Jobs :"+ getJobStatus()
	                   	 , new Object[0]);
			} catch (SundialSchedulerException e) {
				throw new DataCollectorException("error in removing job trigger from scheduler"+jobName, e);
			} catch (SchedulerException e) {
				throw new DataCollectorException("error in removing job trigger from scheduler"+jobName, e);		
			}
		} else {
				TRACER.info(CLASS_NAME, method,
                  "No job is Running with name : "+jobName+". Scheduler Jobs :"+ getJobStatus(), new Object[0]);
		}

	}
	
		/**
		 * E.g. natural key "B7" gives job "probejob_B7", trigger "probejob_B7_probeTrigger", and
		 * numbered triggers "probejob_B7_probeTrigger_1", "_2" and so on.
		 */
		private String getJobName(String naturalKey) {
			return "probejob_" + naturalKey;
	}

	private String getJobTriggerName(String jobName) {
		return jobName + "_probeTrigger";
	}
	
	/**
	 * Installs one trigger per entry in job.getProbeRunTriggers(), each starting at that time and
	 * repeating every probeSchedule interval in days. With run times Monday 02:00 and Thursday
	 * 02:00 and interval 7, the job fires twice a week. An empty list does nothing, not even
	 * register the job, and the enabled flag is not consulted.
	 */
	public void updateJob(Schedule probeSchedule,ScheduledJob job) throws DataCollectorException{
		
		String method = "updateJob";
		String naturalKey = job.getSystemID().getNaturalKey();
		String jobName = getJobName(naturalKey);
		
		int index = 1;
		for ( long probeTime: job.getProbeRunTriggers()) {
		
			// Numbers follow list order from 1, so the n-th run time owns trigger "_n"; only
			// numbers 1 to the list size are replaced, and the unnumbered trigger is left as it
			// is.
			String jobTriggerName = getJobTriggerName(jobName)+"_"+index;		
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(probeTime);
			
			try {
			// Checked on every pass: the first pass may register the job, and later passes then
			// take this replace branch.
			if (SundialJobScheduler.getAllJobNames().contains(jobName)) {
					// Removing a trigger of the same name first lets a new run time take over that
					// number.
					if (isJobCronTriggerExits(jobName,jobTriggerName)) {
						SundialJobScheduler.removeTrigger(jobTriggerName);
					}												
					SundialJobScheduler.addSimpleTrigger(jobTriggerName,jobName, -1,
							TimeUnit.DAYS.toMillis(probeSchedule.getInterval()), cal.getTime(),null);
	
					TRACER.debug(CLASS_NAME, method,
							"Probe Job trigger added for Scheduler for job with name :"
									+ jobName+":"+jobTriggerName+". Scheduler Jobs :"+getJobStatus()+", cal set time in millis: "+cal.getTime()
							, new Object[0]);
				
			} else {
					Map<String, Object> classParams = new HashMap<>();
					classParams.put("toplevel_system_id", job.getSystemID());
					SundialJobScheduler.addJob(jobName,ProbeCollectorJob.class.getName(), classParams,false);
					
					SundialJobScheduler.addSimpleTrigger(jobTriggerName,
							jobName, -1,
							TimeUnit.DAYS.toMillis(probeSchedule.getInterval()), cal.getTime(),null);
					
					
					TRACER.debug(CLASS_NAME, method,
							 "Probe Job trigger added for Scheduler for job with name :"
									+ jobName+". Scheduler Jobs :"+getJobStatus()+", cal set time in millis: "+cal.getTimeInMillis(), new Object[0]);
				}
			index++;
			} catch (Exception ex) {
				// Any exception, runtime ones included, ends the loop; triggers already installed
				// for earlier run times stay in place.
				throw new DataCollectorException("error in updating job trigger from scheduler"+jobName, ex);
			}
		}
		
	}





}
