package com.ibm.tpc;

/**
 * Simple Object holding data from a dataDeviceJob-schedule-entry. It is used
 * to determine the proper next Id-value for a new dataDeviceJob-schedule-entry.
 */  
public class DataDeviceJob
{
	/**
	 * Scheduled-id of the scheduled data-device-job.
	 */
	int schedule_id;
	/**
	 * Run-number of the scheduled data-device-job.
	 */
	int sid_run_number;
	/**
	 * Device-server run-number of the scheduled data-device-job.
	 */
	int device_server_run_number;
	/**
	 * Constructor. Sets all values. 
	 * @param schedule_id
	 * @param sid_run_number
	 * @param device_server_run_number
	 */
	public DataDeviceJob( int schedule_id, int sid_run_number, int device_server_run_number )
	{
		// Holds the three numbers used to work out the next schedule-entry id.
		this.schedule_id = schedule_id;
		this.sid_run_number = sid_run_number;
		this.device_server_run_number = device_server_run_number;
	}
}
