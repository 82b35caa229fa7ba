/*
 * Stand-in for the CADF audit event library (com.ibm.cadf), which is not served by any public
 * registry: the audit event model that the suite's audit records are built from.
 */
package com.ibm.cadf.exception;

/** A CADF model value that breaks the model's rules. */
public class CADFException extends Exception {

    private static final long serialVersionUID = 1L;

    public CADFException(String message) {
        super(message);
    }
}
