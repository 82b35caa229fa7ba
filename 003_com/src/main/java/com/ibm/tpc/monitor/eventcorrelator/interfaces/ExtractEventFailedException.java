/*
 * Checked exception with no message, declared by EventExtractor.extractEvent when extraction
 * fails.
 */
package com.ibm.tpc.monitor.eventcorrelator.interfaces;

public class ExtractEventFailedException extends Exception {}
