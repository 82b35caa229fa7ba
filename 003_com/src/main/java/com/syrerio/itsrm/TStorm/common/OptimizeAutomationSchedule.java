package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.ScheduleHeader;

import java.util.List;

/**
 * Belegung des Optimierer-Schedules
 */

public class OptimizeAutomationSchedule extends ScheduleHeader {
	
	static final long serialVersionUID = -2817533105300124997L;  
	
	/**
	 * -1 marks the schedule ID and the job numbers as not yet assigned; callers must set them
	 * before use.
	 */
	private int scheduleID = -1;
	private int analysisRunJobNumber = -1;
	private int automationRunJobNumber = -1;
	private boolean retrieve = false;
	/**
	 * Stays null until setInputSubsystemIDs is called; the list is stored and returned as the same
	 * reference.
	 */
	private List<Integer> inputSubsystemIDs = null;
	
	/**
	 * constructor
	 */
	public OptimizeAutomationSchedule(short jobType) {
		// jobType is inherited from ScheduleHeader; this constructor sets nothing else, so the
		// other fields keep their defaults.
		this.jobType = jobType;
	}
	
	/**
	 * get schedule id
	 * @return schedule id
	 */
	public int getScheduleID() {
		return scheduleID;
	}
	
	/**
	 * set schedule id
	 * @param scheduleID schedule id
	 */
	public void setScheduleID(int scheduleID) {
		this.scheduleID = scheduleID;
	}
	
	/**
	 * ergibt true,wenn das Optimierungsergebnis
	 * aus der Repository-DB per Fernabruf zu 
	 * holen ist 
	 * @return boolean
	 */
	public boolean isRetrieve() {
		return retrieve;
	}
	
	/**
	 * Retrieve-Flag setzen
	 * @param retrieve
	 */
	public void setRetrieve(boolean retrieve) {
		this.retrieve = retrieve;
	}
	/**
	 * set analysis run jobnumber
	 * @param anRunJobNumber analysis run jobnumber
	 */
	public void setAnalysisRunJobNumber(int anRunJobNumber) {
		this.analysisRunJobNumber = anRunJobNumber;
	}
	
	/**
	 * get analysis run jobnumber
	 * @return analysis run jobnumber
	 */
	public int getAnalysisRunJobNumber() {
		return analysisRunJobNumber;
	}
	
	/**
	 * set automation run jobnumber
	 * @param anRunJobNumber automation run jobnumber
	 */
	public void setAutomationRunJobNumber(int anRunJobNumber) {
		this.automationRunJobNumber = anRunJobNumber;
	}
	
	/**
	 * get automation run jobnumber
	 * @return automation run jobnumber
	 */
	public int getAutomationRunJobNumber() {
		return automationRunJobNumber;
	}

	/**
	 * The caller's list is kept as is, so later changes to it show through this schedule.
	 */
	public void setInputSubsystemIDs(List<Integer> inputSubsystemIDs)
	{
		this.inputSubsystemIDs = inputSubsystemIDs;
	}

	public List<Integer> getInputSubsystemIDs()
	{
		return inputSubsystemIDs;
	}
	
}
