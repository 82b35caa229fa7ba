/*
 * Checked exception type whose three constructors pass nothing, a message, or a message and root
 * cause straight to Exception.
 */
package com.ibm.tpc.perf;

public class PmException extends Exception
{
	static final long serialVersionUID = 2945028907741208031L;
	
	public PmException() 
	{
		super();
	}
	
	public PmException (String strMsg) 
	{
		super(strMsg);
	}

	public PmException (String strMsg, Throwable thrRoot)
	{
		super(strMsg, thrRoot);
	}

}
