/*
 * Checked exception base that the handler init and run exceptions extend; each constructor just
 * forwards its message and cause to Exception.
 */
package com.ibm.srm.dc.common.exception;

public class EPException extends Exception {
	private static final long serialVersionUID = 1128479818092483213L;
	
	public EPException()
	{
		super();
	}

	public EPException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public EPException(String message)
	{
		super(message);
	}

	public EPException(Throwable cause)
	{
		super(cause);
	}

}
