/*
 * A job event holding a source ID and a state string under the name TPC_JOB_EVENT, readable
 * through getters and changeable through two setters.
 */
package com.ibm.tpc.monitor.eventcorrelator.data;

public class JobEvent extends TPCEvent
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	protected java.lang.String id = null;
	protected java.lang.String state = null;
	
	/**
	 * Leaves both fields null, so toString prints null for them until they are set.
	 */
	public JobEvent()
	{
		eventName = "TPC_JOB_EVENT";
		id=null;
		state=null;
	}

	public JobEvent(String tmpId, String tmpState)
	{
		eventName = "TPC_JOB_EVENT";
		id      = tmpId;
		state   = tmpState;
	}

	public java.lang.String getEventName()
	{
		return eventName;
	}

	public java.lang.String getId()
	{
		return id;
	}

	public java.lang.String getState()
	{
		return state;
	}

	public void setId(String tmpId)
	{
		id=tmpId;
	}

	/**
	 * Writes state, the same field that getState returns and toString prints.
	 */
	public void setCondition(String tmpState)
	{
		state=tmpState;
	}

    public java.lang.String toString() 
    {
		return eventName +"("+timeStamp+")"+" generated for source id = "+id+" and state = "+state;
	}
}
