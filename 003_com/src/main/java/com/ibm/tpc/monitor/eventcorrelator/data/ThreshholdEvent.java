/*
 * Holds a threshold event's source id and condition, set through either constructor or the setters
 * and read back through the getters or the toString text.
 */
package com.ibm.tpc.monitor.eventcorrelator.data;

public class ThreshholdEvent extends TPCEvent {
	
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Examplesoft\n" +
		"5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
		"(C)Copyright Examplesoft 2000, 2014 All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication \n" +
		"or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
	
	protected String id = null;
	protected String condition = null;
	
	public ThreshholdEvent() {
		super();
		// super() runs first, so this line sets the fixed name over whatever the parent gave
		// eventName; both constructors do this.
		this.eventName = "TPC_THRESHHOLD_EVENT";
		this.id = null;
		this.condition = null;
	}

	/**
	 * Neither argument is checked, so a null id or condition is stored as given.
	 */
	public ThreshholdEvent(String tmpId, String tmpCondition) {
		super();
		this.eventName = "TPC_THRESHHOLD_EVENT";
		this.id = tmpId;
		this.condition = tmpCondition;
	}

    public String getEventName() {
        return this.eventName;
    }

    public String getId() {
        return this.id;
    }

    public String getCondition() {
        return this.condition;
    }
    
    public void setId(String tmpId) {
        this.id = tmpId;
	}
    
    public void setCondition(String tmpCondition) {
        this.condition = tmpCondition;
	}
    
    /**
     * String concatenation prints a null id or condition as the word null rather than failing.
     */
    public String toString() {
        return this.eventName + "(" + this.timeStamp + ")" +
               " generated for source id = " + this.id +
               " and condition = " + this.condition;
    }
}
