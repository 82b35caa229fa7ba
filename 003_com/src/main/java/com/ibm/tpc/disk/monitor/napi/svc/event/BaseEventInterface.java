package com.ibm.tpc.disk.monitor.napi.svc.event;

import java.io.DataOutputStream;
import java.io.IOException;

public interface BaseEventInterface {
    /* special object class value if there is none defined for this event */
    static final Long NO_OBJECT_CLASS = Long.MIN_VALUE;

    /* Special object id passed from the SVC bellwether event code to indicate that it
     * should be replaced with the real bellwether value passed from STC in future calls
     * to the event processing code
     */
    static final Long BELLWETHER_OBJECT_ID = Long.MIN_VALUE;

    /**
     * Thrown for malformed or mismatched event data, such as a bad protocol version.
     */
    public static class InvalidEventException extends Exception {
		public InvalidEventException(String msg) {
     		super(msg);
     	}

        public InvalidEventException(Throwable t) {
            super(t);
        }
    }


	public void writeEvent(DataOutputStream out) throws InvalidEventException, IOException;

	public int getProtocolVersion();
    public int getCommandCode();
    public Long getRemainingLength();

    public EventConstants.ConfigEventCommand getCommand();

    /**
     * Most events being passed up to the monitoring service have an associated class of object
     * to which they pertain and if they don't provide a value like NO_OBJECT_CLASS.
     *
     * @return long the object class code for the event
     */
    long getClassCode();

    /**
     * Most events being passed up to the monitoring service have zero or
     * more Object IDs (uids) associated with them. This returns how many there are;
     * the values themselves are obtained by repeatedly calling {@link #getNextIdentifier()}.
     *
     * @return long
     */
    long getObjectIDCount();

    /**
     * This interface method is necessary because some of the event instances have
     * "tables" of object identifiers associated with them as part of the event data.
     * This method simply iterates through the table returning the next identifier
     * when called. The user of the returned BaseEvent is responsible for NOT exceeding
     * the number of entries in the table which can be determined by calling {@link #getObjectIDCount()}
     *
     * @return Long
     */
    Long getNextIdentifier();

	public String toString();
}
