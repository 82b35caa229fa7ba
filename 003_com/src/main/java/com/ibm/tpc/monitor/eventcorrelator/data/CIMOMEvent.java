package com.ibm.tpc.monitor.eventcorrelator.data;

/**
 * The CIMOMEvent is a correlator event for changes of a CIMOM agent.
 *
 */
public class CIMOMEvent extends AgentEvent {
    
	/**
	 * Defaults stand for not set; the constructor always overwrites them.
	 */
	protected String url = null;
	protected int port = -1;
	protected String changes = null;
	
	/**
	 * Creates <code>CIMOMEvent</code> instance.
	 *
	 * @param tmpURL URL of the CIMOM agent
	 * @param tmpPort port of the CIMOM agent
	 * @param tmpChanges - flag indicating whether CIMOM has been ADDED/REMOVED/MODIFIED
	 * @param toplvlType a type of alert's top level resource type
	 * @param toplvlID a type of alert' top level resource id
	 * @param alertCat a type of alert's category
	 */	

	public CIMOMEvent(String tmpURL, int tmpPort, String tmpChanges, AlertTopLevelType toplvlType, int toplvlID, AlertCat alertCat) {
		// The parent constructor sets the agent event name first, which is then replaced here.
		super(toplvlType, toplvlID, alertCat);
		eventName = "TPC_CIMOM_EVENT";
		url = tmpURL;
		port = tmpPort;
		// Expected to hold one of the change constants of AgentEvent; the value is not checked.
		changes = tmpChanges;
	}

	public String getURL(){
		return url;
	}
	
	public int gePort(){
		return port;
	}
	
	public String getChanges(){
		return changes;
	}
    
	/**
	 * Prints <code>CIMOMEvent</code> object.
	 *
	 * @return <code>String</code>
	 */
	public String toString(){
		// Adds URL, port and the change flag after the name and timestamp, as in AgentEvent.
		StringBuilder sb = new StringBuilder(); 
		sb.append( eventName)
		.append( "(" ).append( timeStamp ).append( ")")
		.append( " generated for agent URL = ")
		.append( url )
		.append( " with port = " )
		.append( port )
		.append( " and changes = ")
		.append( changes);
			
		return sb.toString();
	}
}
