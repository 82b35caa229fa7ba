package com.ibm.tpc.monitor.eventcorrelator.interfaces;

/**
 * Signals that a data-source bundle could not be loaded. SanDataManager converts it to
 * InstantiationFailedException.
 */
public class InvalidSourceException extends Exception {}
