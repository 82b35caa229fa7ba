package com.ibm.tpc.perf.meta;

import com.ibm.tpc.perf.PmRuntimeException;

/***
 * Exception thrown when a parameter is invalidly set.  This can occur as a runtime exception if invalid
 * values are set, or if values are retrieved which are invalid.
 */
public class MdInvalidParameterException extends PmRuntimeException
{
    /**
     * Fixed serial ID so serialized instances stay compatible as long as it is unchanged.
     */
    static final long serialVersionUID = -4580611983053472840L;

	/***
	 * Creates the exception without a message
	 */
	public MdInvalidParameterException()
	{
	}

	/***
	 * Cause for error messages
	 * @param strMsg error message
	 */
	public MdInvalidParameterException(String strMsg)
	{
		super(strMsg);
	}


	/***
	 * Cause for wrapping another throwable
	 * @param strMsg error message
	 * @param thrRoot throwable
	 */
	public MdInvalidParameterException(String strMsg, Throwable thrRoot)
	{
		super(strMsg, thrRoot);
	}
}
