/*
 * Serializable result of scheduling a plan: it pairs a plan name with a schedule ID and can carry
 * Schedule and Job arrays, and toString renders all of them as text.
 */
package com.ibm.tpc.planner.api;

import com.ibm.tpc.server.guireq.jobmanagement.Job;
import com.ibm.tpc.server.guireq.jobmanagement.Schedule;

import java.io.Serializable;

public class PlanStatus implements Serializable {
	
	private static final long serialVersionUID = -863938928237960455L;

	// the planner schedule ID
	private int scheduleID = -1;
	
	//the plan name
	private String planName = null;
	
	//the scheduleDetails
	private Schedule [] scheduleDetails = null;
	
	//the job details
	private Job [] jobDetails = null;
	
	/**
	 * The schedule ID is set only here, since the class has no setter for it; both detail arrays
	 * stay null until their setters are called.
	 */
	public PlanStatus(String planName, int scheduleID) {
		this.planName = planName;
		this.scheduleID = scheduleID;
	}
	
	public int getScheduleID() {
		return scheduleID;
	}

	public String getPlanName() {
		return planName;
	}

	public void setPlanName(String planName) {
		this.planName = planName;
	}

	public Schedule[] getScheduleDetails() {
		return scheduleDetails;
	}

	public void setScheduleDetails(Schedule[] scheduleDetails) {
		this.scheduleDetails = scheduleDetails;
	}

	public Job[] getJobDetails() {
		return jobDetails;
	}

	public void setJobDetails(Job[] jobDetails) {
		this.jobDetails = jobDetails;
	}
	
	/**
	 * For name p1 and ID 7 this yields Plan 'p1' has a primary schedule ID of 7. A null array adds
	 * nothing, while a non-null array adds one newline and then each element preceded by a tab.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("Plan ");
		sb.append("'");
		sb.append(planName);
		sb.append("' has a primary schedule ID of ");
		sb.append(scheduleID);
		
		if(scheduleDetails != null) {
			sb.append("\n");
			for(Schedule scheduleDetail: scheduleDetails) {
				sb.append("\t");
				sb.append(scheduleDetail);
			}
		}
		
		if(jobDetails != null) {
			sb.append("\n");
			for(Job jobDetail: jobDetails) {
				sb.append("\t");
				sb.append(jobDetail);
			}
		}
		return sb.toString();
	}
}
