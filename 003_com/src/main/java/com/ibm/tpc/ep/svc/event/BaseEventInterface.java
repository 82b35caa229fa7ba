/*
 * Declares the operations every event exposes, the shared sentinel values, and the checked
 * exception for events that are malformed or can't be read.
 */
package com.ibm.tpc.ep.svc.event;

import com.ibm.tpc.ep.svc.event.EventConstants.ConfigEventCommand;

import java.io.DataOutputStream;
import java.io.IOException;

public interface BaseEventInterface {
    /**
     * Returned by getClassCode for events that carry no object class.
     */
    public static Long NO_OBJECT_CLASS = Long.MIN_VALUE; // -9223372036854775808;
    public static Long BELLWETHER_OBJECT_ID = Long.MIN_VALUE; //-9223372036854775808;

    /**
     * Carries validation failures as a message and stream failures as a wrapped cause.
     */
    public static class InvalidEventException extends Exception {

        public InvalidEventException(String msg) {
            super(msg);
        }
        public InvalidEventException(Throwable cause) {
            super(cause);
        }
    }
    public void writeEvent(DataOutputStream out) throws InvalidEventException, IOException;

    public int getProtocolVersion();
    public int getCommandCode();
    public Long getRemainingLength();
    public ConfigEventCommand getCommand();
    public long getClassCode();
    public long getObjectIDCount();
    public Long getNextIdentifier();
    public String toString();
}
