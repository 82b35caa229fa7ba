package com.syrerio.sanmgmt.sanmgr.eventcorrelator.interfaces;

/**
 * Thrown by the Event Correlator during postEvent() method invocation via the
 * IEventCorrelatorFactory interface. The exception is thrown when the XML could not
 * be converted to an EventResourceFact.
 *  
 */
public class PostEventFailedException extends java.lang.Exception {

}
