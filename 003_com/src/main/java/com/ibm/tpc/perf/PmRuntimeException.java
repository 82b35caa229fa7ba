package com.ibm.tpc.perf;

/**
 * An unexpected failure inside the Performance Manager, not caused by the caller's input.
 */
public class PmRuntimeException extends RuntimeException
{
	static final long serialVersionUID = 1L;

	public PmRuntimeException()
	{
	}

	public PmRuntimeException(String strMsg)
	{
		super(strMsg);
	}

	/**
	 * Keeps the cause, as getInstance does when the settings file cannot be read.
	 */
	public PmRuntimeException(String strMsg, Throwable thrRoot)
	{
		super(strMsg, thrRoot);
	}
}
