package com.syrerio.itsrm.TStorm.server.guireq;

import java.io.Serializable;

/**
 * This object is passed from the gui to the server.
 * It is used to request the status of the more recent device jobs
 * running or completed for a specific schedule.
 */

public class DeviceJobStatusRequest implements Serializable
{

	/**
	 * Keep fixed so the gui and server stay able to deserialize each other's instances.
	 */
	static final long serialVersionUID = -353348373621577L;
// the schedule id
public int scheduleID;

// the last device run nbr recorded in the history files
public int deviceRunID;


// set if wait for the job complete before replying
public boolean waitForComplete;

}
