package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.Packable;

import java.io.Serializable;

/**
 * Event carries one occurrence record; its chain link is transient and is lost on serialization.
 */
public class Event implements Serializable, Packable {
	private static final long serialVersionUID = 3632736232815265520L;

	public String eventId;
	public String eventType;
	public String resourceName;
	public String resourceSerialNumber;
	public int count;
	public String startTime;
	public String endTime;
	
    /** Next one in chain */  
    public transient Event eventNext;

	public Event() {
		
	}
	
	/** Next object in chain
	 * 
	 * @return the next object in the chain
	 */
    public Packable getNext() {
        return eventNext;
    }
    
    /** Set next object in the chain
     * 
     * @param next the next object in the chain
     */
    public void setNext(Packable next) {
        this.eventNext = (Event)next;
    }

	/**
	 * ind of 0 omits the INDEX node; any other value, including negatives, is printed.
	 */
	public void printEvent(GenericPrint gp, int ind) {

		gp.printOpenTag("Event");
		gp.setAttribute("version", String.valueOf(1));
        
        if (ind != 0) {
            gp.printChildNode("INDEX", String.valueOf(ind));
        }
        
        gp.printChildNode("eventId", eventId);
        gp.printChildNode("eventType", eventType);
        gp.printChildNode("resourceName", resourceName);
        gp.printChildNode("resourceSerialNumber", resourceSerialNumber);
        gp.printChildNode("count", String.valueOf(count));
        gp.printChildNode("startTime", startTime);
        gp.printChildNode("endTime", endTime);
        
        gp.printCloseTag("Event");
	}
	
	/** Make a key string used to find it in a hash map
	 * 
	 * @return the key of the event
	 */
	public String makeEventKey() {
		//Event is uniquely identified by an concatenation of serial number, and eventId
		StringBuffer buf = new StringBuffer();
		// Null fields append as "null", e.g. a missing serial with eventId "E7" gives "null_E7";
		// an underscore inside either part can make different events share a key.
		buf.append(resourceSerialNumber);
		buf.append("_");
		buf.append(eventId);
		String key = buf.toString();
		
		return key;
	}
}
