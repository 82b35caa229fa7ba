package com.ibm.tpc.ep.base;

import com.ibm.srm.dc.common.exception.EPException;

/**
 * <code>EPHdlrRunException</code> is the exception type thrown by the 
 * <code>run</code> method of an {@link IEPHandler IBM Spectrum Control external processing handler} to indicate
 * that it was unable to successfully execute.
 * 
 */
public class EPHdlrRunException extends EPException {
	/**
	 * Fixed serial version so serialized instances stay compatible while the class shape is
	 * unchanged.
	 */
	private static final long serialVersionUID = -2676742114849959658L;

	/** The error code of the failure (negative codes are those of the job's status), 0 if none */
	private int errorCode = 0;

	/**
	 * Creates and returns a new <code>EPHdlrRunException</code> with a null detail message.
	 */
	public EPHdlrRunException()
	{
		// Both the message and the cause are left null.
		super();
	}

	/**
	 * Creates and returns a new <code>EPHdlrRunException</code> with the specified detail message and
	 * cause.
	 * 
	 * @param message Details message for this exception. May be null.
	 * @param cause Cause for this exception. May be null.
	 */
	public EPHdlrRunException(String message, Throwable cause)
	{
		super(message, cause);
	}

	/**
	 * Creates and returns a new <code>EPHdlrRunException</code> with the specified detail message.
	 * 
	 * @param message Details message for this exception. May be null.
	 */
	public EPHdlrRunException(String message)
	{
		super(message);
	}

	/**
	 * Creates and returns a new <code>EPHdlrRunException</code> with the specified cause
	 * 
	 * @param cause Cause for this exception. May be null.
	 */
	public EPHdlrRunException(Throwable cause)
	{
		// With a cause only, the detail message is taken from the cause's toString() when the
		// cause is not null.
		super(cause);
	}

	public EPHdlrRunException(int errorCode, String message)
	{
		super(message);
		this.errorCode = errorCode;
	}

	public EPHdlrRunException(int errorCode, Throwable cause)
	{
		super(cause);
		this.errorCode = errorCode;
	}

	public EPHdlrRunException(int errorCode, String message, Throwable cause)
	{
		super(message, cause);
		this.errorCode = errorCode;
	}

	public int getErrorCode()
	{
		return errorCode;
	}
}
