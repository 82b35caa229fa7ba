/*
 * Holds one probe schedule's settings together with a list of run times worked out for it. The
 * constructor copies the enabled flag, frequency and interval unit and value out of the given
 * Schedule, keeps the Schedule itself, and always starts the job as NOT_BALANCED. Callers fill the
 * run times through the list that getProbeRunTriggers returns. printProbeTriggers and toString
 * render that list, and ProbeSchedulerService turns each entry into a scheduler trigger.
 */
package com.ibm.srm.dc.runtime.schedulebalancer;

import com.ibm.srm.utils.api.datamodel.Schedule;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ScheduledJob {
	
	protected String id;                                    // - job ID                  
	protected boolean enabled = false;                 		// - is job enabled?
	protected Schedule.Frequency frequency = null;     		// - Frequency enum                  
	protected Date startDate = null;                   		// - original start date                  
	protected long averageDuration = 0l;               		// - average duration the job takes when executed                  
	protected int highRunNumber;
	/**
	 * Defaults to 1, but the constructor always overwrites it with its argument.
	 */
	protected int probeResources = 1;
	/**
	 * Of the values the constructor sets, this one can also change later, through
	 * setEstimatedDuration.
	 */
	protected long estimatedDuration = 0;
	protected long lastSubmitTime = 0;
	protected ScheduledJobEnums.AutomaticState automaticState = ScheduledJobEnums.AutomaticState.NOT_BALANCED;

	protected Schedule.IntervalUnit intervalType = null;
	protected long intervalValue = 0;

	protected TopLevelSystemID systemID = null;
	protected Schedule probeSchedule = null;

	/**
	 * Run times in epoch milliseconds, read back with Calendar.setTimeInMillis; the list starts
	 * empty.
	 */
	protected List<Long> probeTriggersList = new ArrayList<Long>(); 


	/**
	 * probeSchedule must be non-null because it is read before anything is stored; startDate and
	 * systemID are kept as given, without checks.
	 */
	public ScheduledJob(String scheduleId, Schedule probeSchedule, Date startDate, int probeResources, long estimatedDuration, long lastSubmitTime, TopLevelSystemID systemID) {

		super();

		this.id = scheduleId;
		this.enabled = probeSchedule.isEnabled();
		this.frequency = probeSchedule.getFrequency();
		this.startDate = startDate;
		this.probeResources = probeResources;
		this.estimatedDuration = estimatedDuration;
		this.lastSubmitTime = lastSubmitTime;
		this.automaticState = ScheduledJobEnums.AutomaticState.NOT_BALANCED;
		this.intervalType = probeSchedule.getIntervalUnit();
		this.intervalValue = probeSchedule.getInterval();
		this.probeSchedule = probeSchedule;
		this.systemID = systemID;

	}


	public String getId() {
		return id;
	}


	public boolean isEnabled() {
		return enabled;
	}


	public Schedule.Frequency getFrequency() {
		return frequency;
	}


	public Date getStartDate() {
		return startDate;
	}


	public int getRequiredProbeResources() {
		return probeResources;
	}


	public long getEstimatedDuration() {
		return estimatedDuration;
	}
	
	public void setEstimatedDuration(long estimatedDuration) {
		this.estimatedDuration = estimatedDuration;
	}
	
	public long getLastSubmitTime() {
		return lastSubmitTime;
	}


	/**
	 * Returns true for every instance, whatever its state or schedule.
	 */
	public boolean isAutomatic() {  
		return true;
	}
	
	public ScheduledJobEnums.AutomaticState getAutomaticState() {
		return automaticState;
	}	

	public void setAutomaticState(ScheduledJobEnums.AutomaticState automaticState) {
		this.automaticState = automaticState;
	}

	public Schedule.IntervalUnit getIntervalType() {
		return intervalType;
	}

	public long getIntervalValue() {
		return intervalValue;
	}


	public TopLevelSystemID getSystemID() {
		return systemID;
	}
	
	/**
	 * Hands out the live list itself, so adding to the result changes this job's run times and
	 * what toString prints.
	 */
	public List<Long> getProbeRunTriggers() {
		return probeTriggersList;
	}

	public Schedule getProbeSchedule() {
		return probeSchedule;
	}

	
	
	/**
	 * Numbers runs from 1 and prints each as a Date in the default time zone, e.g. "Run 1:<date>
	 * Run 2:<date> " with a trailing space; an empty list gives an empty string.
	 */
	public String printProbeTriggers() {
		
		StringBuffer probeTriggers = new StringBuffer();
		Calendar cal = Calendar.getInstance();
		int index = 1;
		for (long probeTime : probeTriggersList) {
			cal.setTimeInMillis(probeTime);
			probeTriggers.append("Run "+index+":"+cal.getTime()+" ");
			index++;
		}
		return probeTriggers.toString();
	}
	
	
	@Override
	public String toString() {
		return this.getClass().getSimpleName() + "(id=" + getId() + ", " +
				"systemID=" + this.getSystemID() + " , "+
				"original startDate=" + this.getStartDate() + ", "+
				"frequency=" + this.getFrequency() + ", "+ 
				"estimatedDuration=" + this.getEstimatedDuration() + ", "+
				"balanced Iterations=" + this.printProbeTriggers() + ")";
	}
	




}
