package com.syrerio.sanmgmt.sanmgr.eventcorrelator.interfaces;

/**
 * Thrown when an instance of the Event Correlator logic cannot be instantiated.
 */
public class InstantiationFailedException extends Exception {

}
