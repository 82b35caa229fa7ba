package com.ibm.tpc.server.guireq.jobmanagement;

import java.io.Serializable;

/**
 * Used to hold data received up from the client side of Job Management and the results
 * sent back to the client.
 * 
 *
 */
public class JobManagementData  implements Serializable {
	/** Change this one when the member variable list changes in any way */
	private static final long serialVersionUID = 1L;
	/**
	 * The job and schedule filters use the same sentinel values, -99 for all and -98 for all
	 * unsuccessful.
	 */
	public static final int JOBFILTER_STATUS_ALL = -99;
	public static final int SCHEDULEFILTER_STATUS_ALL = -99;
	public static final int JOBFILTER_STATUS_ALL_UNSUCCESSFUL = -98;
	public static final int SCHEDULEFILTER_STATUS_ALL_UNSUCCESSFUL = -98;
	
	/**
	 * These are the filter's own device type codes and are separate from the Device.device_type
	 * strings.
	 */
	public static final int DEVICETYPE_ALL = 0;
	public static final int DEVICETYPE_SUBSYSTEM = 1;
	public static final int DEVICETYPE_FABRIC = 2;
	public static final int DEVICETYPE_HOST = 3;
	public static final int DEVICETYPE_SWITCH = 4;
	public static final int DEVICETYPE_TAPELIBRARY = 5;
	public static final int DEVICETYPE_MONITORINGGROUPS = 6;
	public static final int DEVICETYPE_SRGS = 7;
	
	public static final int JOBFILTER_USE_START_TIME = 0;
	public static final int JOBFILTER_USE_END_TIME = 1;
	
	/**
	 * The interval type is paired with jobFilterIntervalNumber to describe the time window used to
	 * filter jobs.
	 */
	public static final int INTERVALTYPE_MINUTES = 0;
	public static final int INTERVALTYPE_HOURS = 1;
	public static final int INTERVALTYPE_DAYS = 2;
	public static final int INTERVALTYPE_WEEKS = 3;
	public static final int INTERVALTYPE_MONTHS = 4;
	public static final int INTERVALTYPE_YEARS = 5;
	
	/**
	 * The int fields default to 0. An unset request therefore reads as DEVICETYPE_ALL,
	 * INTERVALTYPE_MINUTES and JOBFILTER_USE_START_TIME. Both status filters read 0, not the -99
	 * "all" value.
	 */
	private int simultaneousLogFileLimit;
	private Device[] deviceList;
	private Schedule[] scheduleList;
	private Job[] jobList;
	
	private int deviceFilterSelectedDeviceType;
	private int jobFilterIntervalType;
	private int jobFilterIntervalNumber;
	private int jobFilterStartOrEnd;
	private int scheduleFilterStatus;
	private int jobFilterStatus;
	
	private boolean needDevices = false;
	private boolean needSchedules = false;
	private boolean needJobs = false;
	/**
	 * -1 means no schedule has been chosen for an update.
	 */
	private long scheduleIDForUpdate = -1L;
	private boolean refreshOnly = false;
	
	/**
	 * The device, schedule and job lists and the log file limit are left out of this string.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append("needDevices:").append(needDevices);
		sb.append(", needSchedules:").append(needSchedules);
		sb.append(", needJobs:").append(needJobs);
		sb.append(", scheduleIDForUpdate:").append(scheduleIDForUpdate);
		sb.append(", deviceFilterSelectedDeviceType:").append(deviceFilterSelectedDeviceType);
		sb.append(", jobFilterIntervalType:").append(jobFilterIntervalType);
		sb.append(", jobFilterIntervalNumber:").append(jobFilterIntervalNumber);
		sb.append(", jobFilterStartOrEnd:").append(jobFilterStartOrEnd);
		sb.append(", scheduleFilterStatus:").append(scheduleFilterStatus);
		sb.append(", jobFilterStatus:").append(jobFilterStatus);
		sb.append("}");
		return sb.toString();
	}
	
	/**
	 * JobManagementData constructor.
	 */
	public JobManagementData() {
		return;
	}
	
	/********** Getters **********/
	
	/**
	 * Returns the device filter selected device type.
	 * 
	 * @return the device filter selected device type
	 */
	public int getDeviceFilterSelectedDeviceType() {
		return this.deviceFilterSelectedDeviceType;
	}
	
	/**
	 * Returns the job filter interval type.
	 * 
	 * @return the job filter interval type
	 */
	public int getJobFilterIntervalType() {
		return this.jobFilterIntervalType;
	}
	
	/**
	 * Returns the job filter interval number.
	 * 
	 * @return the job filter interval number
	 */
	public int getJobFilterIntervalNumber() {
		return this.jobFilterIntervalNumber;
	}
	
	/**
	 * Returns the field to filter jobs on for the selected time interval 
	 * (i.e. start time or finish time).
	 * 
	 * @return the job filter start or end
	 */
	public int getJobFilterStartOrEnd() {
		return this.jobFilterStartOrEnd;
	}
	
	/**
	 * Returns the in-memory list of maintained devices.
	 * 
	 * @return the deviceList
	 */
	public Device[] getDeviceList() {
		// The arrays are returned and stored without copying, so the caller and this object share
		// them.
		return this.deviceList;
	}
	
	/**
	 * Returns the in-memory list of maintained schedules.
	 * 
	 * @return the scheduleList
	 */
	public Schedule[] getScheduleList() {
		return this.scheduleList;
	}	
	
	/**
	 * Returns the in-memory list of maintained jobs.
	 * 
	 * @return the jobList
	 */
	public Job[] getJobList() {
		return this.jobList;
	}
	
	/**
	 * Returns the schedule filter's status.
	 * 
	 * @return the schedule filter status
	 */
	public int getScheduleFilterStatus() {
		return this.scheduleFilterStatus;
	}
	
	/**
	 * Returns the job filter's status.
	 * 
	 * @return the job filter status
	 */
	public int getJobFilterStatus() {
		return this.jobFilterStatus;
	}
	
	/**
	 * Returns a flag which states whether or not we need to retrieve the list of all 
	 * devices (or if the devices are up-to-date).
	 * 
	 * @return true if we need to retrieve the list of all devices, false if no action is needed
	 */
	public boolean getNeedDevices() {
		return this.needDevices;
	}
	
	/**
	 * Returns a flag which states whether or not we need a contextualized list of schedules.
	 * 
	 * @return true if we need a contextualized schedules list, false otherwise
	 */
	public boolean getNeedSchedules() {
		return this.needSchedules;
	}
	
	/**
	 * Returns a flag which states whether or not we need a contextualized list of jobs (run information).
	 * 
	 * @return true if we need a contextualized jobs list, false otherwise
	 */
	public boolean getNeedJobs() {
		return this.needJobs;
	}
	
	/**
	 * Returns the schedule ID for an update of job (run) information.
	 * 
	 * @return the schedule ID for an update
	 */
	public long getScheduleIDForUpdate() {
		return this.scheduleIDForUpdate;
	}
	
	/**
	 * Returns a flag which indicates that all the client needs is an update to job information.
	 * 
	 * @return true if the client only needs an update, false if normal interaction
	 */
	public boolean getRefreshOnly() {
		return this.refreshOnly;
	}
	
	/**
	 * Returns the value of the simultaneous log file limit.
	 * 
	 * @return the simultaneous log file limit
	 */
	public int getSimultaneousLogFileLimit() {
		return simultaneousLogFileLimit;
	}
	
	/********** Setters **********/
	
	/**
	 * Sets the device list.
	 * 
	 * @param deviceList the deviceList to set
	 */
	public void setDeviceList(Device[] deviceList) {
		this.deviceList = deviceList;
	}
	
	/**
	 * Sets the schedule list.
	 * 
	 * @param scheduleList the scheduleList to set
	 */
	public void setScheduleList(Schedule[] scheduleList) {
		this.scheduleList = scheduleList;
	}
	
	/**
	 * Sets the job list.
	 * 
	 * @param jobList the jobList to set
	 */
	public void setJobList(Job[] jobList) {
		this.jobList = jobList;
	}
	
	/**
	 * Sets the device filter list to show only the given type of devices. Must correspond
	 * to one of the possible values (e.g. DEVICETYPE_ALL, DEVICETYPE_SUBSYSTEM, etc).
	 * 
	 * @param deviceFilterSelectedDeviceType
	 */
	public void setDeviceFilterSelectedDeviceType(
			int deviceFilterSelectedDeviceType) {
		this.deviceFilterSelectedDeviceType = deviceFilterSelectedDeviceType;
	}
	
	/**
	 * Sets the interval type to use for the jobs filter.
	 * 
	 * @param jobFilterIntervalType the interval type to use
	 */
	public void setJobFilterIntervalType(int jobFilterIntervalType) {
		this.jobFilterIntervalType = jobFilterIntervalType;
	}
	
	/**
	 * Sets the interval number to use for the jobs filter.
	 * 
	 * @param jobFilterIntervalNumber the interval number to use
	 */
	public void setJobFilterIntervalNumber(int jobFilterIntervalNumber) {
		this.jobFilterIntervalNumber = jobFilterIntervalNumber;
	}
	
	/**
	 * Sets the filtering basis to either JOBFILTER_USE_START_TIME or JOBFILTER_USE_END_TIME
	 * 
	 * @param jobFilterStartOrEnd the filtering basis
	 */
	public void setJobFilterStartOrEnd(int jobFilterStartOrEnd) {
		this.jobFilterStartOrEnd = jobFilterStartOrEnd;
	}
	
	/**
	 * Sets the schedule status to use for filtering. Use -99 (SCHEDULEFILTER_STATUS_ALL) to show
	 * schedules with all status codes.
	 * 
	 * @param scheduleFilterStatus the status code
	 */
	public void setScheduleFilterStatus(int scheduleFilterStatus) {
		this.scheduleFilterStatus = scheduleFilterStatus;
	}
	
	/**
	 * Sets the job status to use for filter. Use -99 (JOBFILTER_STATUS_ALL) to show
	 * jobs with all status codes.
	 * 
	 * @param jobFilterStatus the status code
	 */
	public void setJobFilterStatus(int jobFilterStatus) {
		this.jobFilterStatus = jobFilterStatus;
	}
	
	/**
	 * Sets the flag to indicate whether or not we need a contextualized device list.
	 * 
	 * @param needDevices The flag value
	 */
	public void setNeedDevices(boolean needDevices) {
		this.needDevices = needDevices;
	}
	
	/**
	 * Sets the flag to indicate whether or not we need a contextualized schedules list
	 * based on the current devices configuration.
	 * 
	 * @param needSchedules
	 */
	public void setNeedSchedules(boolean needSchedules) {
		this.needSchedules = needSchedules;
	}
	
	/**
	 * Sets the flag to indicate whether or not we need a (contextualized) list of jobs 
	 * based on the current devices configuration.
	 * 
	 * @param needJobs
	 */
	public void setNeedJobs(boolean needJobs) {
		this.needJobs = needJobs;
	}
	
	/**
	 * Sets the contextualized schedule id for contextualized list of jobs.
	 * 
	 * @param scheduleIDForUpdate The schedule id for job getter
	 */
	public void setScheduleIDForUpdate(long scheduleIDForUpdate) {
		this.scheduleIDForUpdate = scheduleIDForUpdate;
	}
	
	/**
	 * Sets a flag which indicates that all the client needs is an update to a set of jobs.
	 * 
	 * @param refreshOnly
	 */
	public void setRefreshOnly(boolean refreshOnly) {
		this.refreshOnly = refreshOnly;
	}
	
	/**
	 * Sets the value for the simultaneous log file limit.
	 * 
	 * @param simultaneousLogFileLimit the limit
	 */
	public void setSimultaneousLogFileLimit(int simultaneousLogFileLimit) {
		this.simultaneousLogFileLimit = simultaneousLogFileLimit;
	}
}
