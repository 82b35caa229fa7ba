/*
 * Holds one subsystem performance exception record as public fields filled with predictable test
 * values. The no-argument constructor runs initialise(0, 0), and initialise can be called again to
 * refill every field from a new crID and starting counter.
 */
package com.syrerio.itsrm.TStorm.server.guireq;

import java.io.Serializable;

public class RespSubsystemExceptionPerformance implements Serializable, Cloneable
{
	public String subsystemId;
	public int time;
	public int interval;
	public int diskUtilization;
	public int nvsFull;
	public int averageCacheHoldingTime;
	public int ioRate;
	public int dataRate;
	public int vdiskIoRate;
	public int vdiskMbsec;
	public int mdiskIoRate;
	public int mdiskMbsec;

	public int componentId;

	public int metric;
	public int measuredValue;
	public int errorLevel;
	public int warningLevel;
	public int crID;
	public String volumeId;
	public String affectedHosts;

	public RespSubsystemExceptionPerformance()
	{
		// init for testing purposes
		initialise(0, 0);
	}

	public void initialise(int crID, int baseIncrement)
	{
		int increment = baseIncrement;
		subsystemId = "subsystem" + crID;
		time = increment++;
		interval = increment++;
		diskUtilization = increment++;
		nvsFull = increment++;
		averageCacheHoldingTime = increment++;
		ioRate = increment++;
		dataRate = increment++;

		vdiskIoRate = increment++;
		vdiskMbsec = increment++;
		mdiskIoRate = increment++;
		mdiskMbsec = increment++;

		this.crID = crID;
		// The counter already sits one past mdiskMbsec, so componentId skips a value: with
		// baseIncrement 10, mdiskMbsec is 20, increment is 21, componentId is 22 and metric is
		// 521.
		componentId = increment + 1;

		metric = 500 + increment;
		measuredValue = 110;
		errorLevel = 100;
		warningLevel = 80;

		volumeId = "vol_" + crID;
		affectedHosts = "";
		// Yields "host1,host2,host3": the loop adds host1 and host2 with trailing commas, then
		// host3 is appended without one.
		for (int i = 1; i < 3; i++)
			affectedHosts += "host" + i + ",";
		affectedHosts += "host3";

	}
}
