package com.ibm.tpc.monitor.eventcorrelator.data;

/**
 * Event raised for agent changes; the string constants below name the kinds of change a subclass
 * can report, such as the changes flag in CIMOMEvent.
 */
public class AgentEvent extends TPCEvent {
    
	
	 private static final String COPYRIGHT =
	        "Licensed Materials - Property of Example Corp\n" +
	        "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
	        "(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\n" +
	        "US Government Users Restricted Rights - Use, duplication \n" +
	        "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	    
	public static String ADDED	   = "added";
	public static String REMOVED   = "removed";
	public static String MODIFIED = "modified";
	public static String ACTIVE	   = "active";
	public static String INACTIVE	   = "inactive";
	
	
	
	
	/**
	 * Creates <code>AgentEvent</code> instance.
	 *
	 * @param toplvlType a type of alert's top level resource type
	 * @param toplvlID a type of alert' top level resource id
	 * @param alertCat a type of alert's category
	 */	

	public AgentEvent(AlertTopLevelType toplvlType, int toplvlID, AlertCat alertCat) {
		super(toplvlType, toplvlID, alertCat);
		// Overrides the name set by TPCEvent so getEventName and toString report this event type;
		// subclasses overwrite it again after calling this constructor.
		eventName = "TPC_AGENT_EVENT";
	}

	
    
    /* (non-Javadoc)
	 * @see com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent#getEventName()
	 */
	public String getEventName() {
		return eventName;
	}

	/**
	 * Prints AgentEvent object
	 * @return String
	 */
	public String toString(){
		// Output has the form name(timeStamp) generated for Agent, using whatever timeStamp
		// TPCEvent holds at call time.
		StringBuilder sBuffer = new StringBuilder(); 
		sBuffer.append( eventName)
		.append( "(" ).append( timeStamp).append( ")")
		.append( " generated for Agent");
			
		return sBuffer.toString();
	}
}
