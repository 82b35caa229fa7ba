package com.ibm.tpc.data.consolidated.interfaces;

/**
 * Defines the ServiceIds used in TPC
 */
public enum ServiceId 
{
	/**
	 * Represent the Server from which the request originated
	 */
	SERVER((short) 1),
	
	/**
	 * Represents the Scheduler from which the request originated
	 */
	SCHED((short) 3);
	
	private final short serviceId;
	
	private ServiceId(short serviceId)
	{
		this.serviceId = serviceId;
	}

	public short getServiceId() 
	{
		return serviceId;
	}
	
	/**
	 * Only 4 maps to SCHED; every other value, including 3 (SCHED's own ID), maps to SERVER, so
	 * lookupServiceId(SCHED.getServiceId()) returns SERVER.
	 */
	public static ServiceId lookupServiceId(short value)
	{
		ServiceId retVal;
		switch (value) 
		{
		case 4:
			retVal = SCHED;
			break;
		case 1:
		default: 
			retVal = SERVER;
			break;
		}
		return retVal;
	}
}
