package com.ibm.tpc.rollup;

/**
 * An exception used to indicate that a problem has occurred.
 *
 * @see     java.lang.Exception
 */


public class RollupException extends Exception {

    /**
     * errorCode and exception are public fields and the cause is not passed to super, so getCause
     * returns null.
     */
    public short errorCode;
    public Exception exception;

    public RollupException(short errorCode, Exception exception) {
		super();

		this.errorCode = errorCode;
       	this.exception = exception;
    }

}
