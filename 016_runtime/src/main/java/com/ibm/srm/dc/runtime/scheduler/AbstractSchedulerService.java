/*
 * Shared helpers for scheduler services built on the Sundial scheduler. One looks up a job's
 * triggers by name before a trigger is replaced. The other builds a one-line summary of every job,
 * which the subclasses append to their debug messages. Neither keeps state; both read the
 * scheduler's current jobs and triggers on each call.
 */
package com.ibm.srm.dc.runtime.scheduler;

import com.ibm.srm.dc.runtime.api.DCSchedulerService;
import com.ibm.srm.dc.runtime.exception.DataCollectorException;

import java.util.List;
import java.util.Map;

import org.knowm.sundial.SundialJobScheduler;
import org.knowm.sundial.exceptions.SundialSchedulerException;
import org.quartz.exceptions.SchedulerException;
import org.quartz.triggers.CronTrigger;
import org.quartz.triggers.Trigger;

public abstract class AbstractSchedulerService implements DCSchedulerService{

    /**
     * Compares the name against every trigger of the job, cron or not, so it also finds the simple
     * triggers the probe service creates; a job with no triggers gives false.
     */
    protected boolean isJobCronTriggerExits(String jobname , String cronName) throws SchedulerException {
        List<Trigger> jobs = SundialJobScheduler.getScheduler().getTriggersOfJob(jobname);
        for(int i = 0; i < jobs.size(); i++){
        	if(jobs.get(i).getName().equals(cronName)) {
        		return true;
        	}
        }
        return false;
    }

    /**
     * Builds "Running jobs :[job:{cronExps:(trigger:expr)},...], Stop jobs :[job,...]"; a job
     * counts as running when it has at least one trigger.
     */
    protected String getJobStatus() throws DataCollectorException {
    	
    	StringBuffer runningJob = new StringBuffer();
    	StringBuffer stopJob = new StringBuffer();
    	
    	runningJob.append("Running jobs :[");
    	stopJob.append("Stop jobs :[");
        try {
            Map<String, List<Trigger>> jobs = SundialJobScheduler.getAllJobsAndTriggers();
            for (Map.Entry<String, List<Trigger>> entry : jobs.entrySet() ) {
            	if (entry.getValue().size() > 0)
            	{
            		runningJob.append(entry.getKey());
            		runningJob.append(":{cronExps:(");
            		// Only the first trigger is described, and only if it is a cron trigger; a job
            		// whose first trigger is simple shows as "job:{cronExps:()}".
            		Trigger trigger = entry.getValue().get(0);
            		if(trigger instanceof CronTrigger){
            			runningJob.append(trigger.getName());
            			runningJob.append(":");
            			String cronExpr = ((CronTrigger) trigger).getCronExpression();
            			runningJob.append(cronExpr);
            		}
            		runningJob.append(")},");
            	}else
            	{	stopJob.append(entry.getKey());
            	stopJob.append(",");
            	}
            }
        } catch (SundialSchedulerException e) {
        	throw new DataCollectorException("Error while getting list of job trigger ", e);
        } 
        runningJob.append("], ");
        stopJob.append("]");
        runningJob.append(stopJob.toString());
        return runningJob.toString();

    }
}
