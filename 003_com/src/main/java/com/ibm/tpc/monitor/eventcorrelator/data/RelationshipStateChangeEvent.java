package com.ibm.tpc.monitor.eventcorrelator.data;

/**
 * The Relationship State Change Event. It represents a copy service relationship state change event.
 */
public class RelationshipStateChangeEvent extends EntityEvent {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n(C)Copyright IBM Corp. 2000, 2014 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Pre state.
	 */
	int preState = -1;
		
	/**
	 * Current state.
	 */
	int curState = -1;
	
	/**
	 * Constructor.
	 */
	public RelationshipStateChangeEvent() {
		// The no-argument constructor leaves the states at -1 and the type and ID at whatever the
		// superclass sets.
		super();
		eventName = "TPC_RELATIONSHIP_STATE_CHANGE_EVENT";
	}
	
	/**
	 * Constructor.
	 * @param aType relationship type
	 * @param aUniqueId unique ID of the relationship
	 * @param aPreState previous state
	 * @param aCurrState current state
	 * @param toplvlType top level type
	 * @param toplvlID top level ID
	 * @param alertCat alert category
	 */
	public RelationshipStateChangeEvent(String aType, String aUniqueId, int aPreState, int aCurrState, TPCEvent.AlertTopLevelType toplvlType, int toplvlID, TPCEvent.AlertCat alertCat) {		
		super(aType, aUniqueId, toplvlType, toplvlID, alertCat);
		eventName = "TPC_RELATIONSHIP_STATE_CHANGE_EVENT";
		preState = aPreState;
		curState = aCurrState;
	}
	
	/**
	 * @return Previous state
	 */
	public int getPreviousState() {
		return preState;
	}
	
	/**
	 * @return Current state
	 */
	public int getCurrentState() {
		return curState;
	}	
	
	/**
	 * Returns the String representation of the relationship state change event.
	 * @return string representation of the relationship state change event
	 */
	public String toString() {
		StringBuilder buf = new StringBuilder();
		buf.append(eventName);
		buf.append("(" + timeStamp + ")");
		buf.append(" for entity ");
		buf.append(type+uniqueId);
		// Output ends like "... with state change from 1 to 3", giving the numeric previous and
		// current states.
		buf.append(" with state change from "+preState+" to "+curState);
		return buf.toString();
	}		

}
