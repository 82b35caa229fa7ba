package com.ibm.tpc.interfaces;

/**
 * Exception related to the handling of the input parameters.
 * Identifies an error in one of the parameters given to the discovery service.
 */
public class ParameterException extends Exception {

    /**
     * New exception
     * @param text the string description of the exception
     */
    public ParameterException(String text) {
        // The message is the only detail; no cause is attached.
        super(text);
    }

}
