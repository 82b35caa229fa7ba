/*
 * An agent event that carries an IP target's type, address and change text under the name
 * TPC_IP_TARGET_EVENT; the three values are set only by the constructor and read through getters.
 */
package com.ibm.tpc.monitor.eventcorrelator.data;

public class IPTargetEvent extends AgentEvent
{
	protected java.lang.String type = null;
	protected java.lang.String address = null;
	protected java.lang.String changes = null;
	
	public IPTargetEvent(String tmpType, String tmpAddress, String tmpChanges, AlertTopLevelType toplvlType, int toplvlID, AlertCat alertCat)
	{
		super(toplvlType, toplvlID, alertCat);
		eventName = "TPC_IP_TARGET_EVENT";
		type=tmpType;
		address=tmpAddress;
		changes=tmpChanges;
	}
	
	public java.lang.String getType()
	{
		return type;
	}

	public java.lang.String geAddress()
	{
		return address;
	}

	public java.lang.String getChanges()
	{
		return changes;
	}

    public java.lang.String toString() 
    {
		// Reports the address and changes but leaves out the type.
		return eventName +"("+timeStamp+")"+" generated for ip address = " + address + " with changes = " + changes;
	}
}
