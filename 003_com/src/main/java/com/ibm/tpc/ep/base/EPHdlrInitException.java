package com.ibm.tpc.ep.base;

import com.ibm.srm.dc.common.exception.EPException;

/**
 * <code>EPHdlrInitException</code> is the exception type thrown by the 
 * <code>init</code> method of an {@link IEPHandler IBM Spectrum Control external processing handler} to indicate
 * that it was unable to successfully initialize itself.
 * 
 */
public class EPHdlrInitException extends EPException {
	/**
	 * Fixed serial version so serialized instances stay compatible while the class shape is
	 * unchanged.
	 */
	private static final long serialVersionUID = -2918864019435292986L;

	/**
	 * Creates and returns a new <code>EPHdlrInitException</code> with a null detail message.
	 */
	public EPHdlrInitException()
	{
		// Both the message and the cause are left null.
		super();
	}

	/**
	 * Creates and returns a new <code>EPHdlrInitException</code> with the specified detail message and
	 * cause.
	 * 
	 * @param message Details message for this exception. May be null.
	 * @param cause Cause for this exception. May be null.
	 */
	public EPHdlrInitException(String message, Throwable cause)
	{
		super(message, cause);
	}

	/**
	 * Creates and returns a new <code>EPHdlrInitException</code> with the specified detail message.
	 * 
	 * @param message Details message for this exception. May be null.
	 */
	public EPHdlrInitException(String message)
	{
		super(message);
	}

	/**
	 * Creates and returns a new <code>EPHdlrInitException</code> with the specified cause
	 * 
	 * @param cause Cause for this exception. May be null.
	 */
	public EPHdlrInitException(Throwable cause)
	{
		// With a cause only, the detail message is taken from the cause's toString() when the
		// cause is not null.
		super(cause);
	}

}
