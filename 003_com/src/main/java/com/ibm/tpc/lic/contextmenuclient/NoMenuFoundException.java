/*
 * Checked exception that getMenu throws when the service returns no launch entries.
 */
package com.ibm.tpc.lic.contextmenuclient;

public class NoMenuFoundException extends Exception{
	 private static final long serialVersionUID = 1L;

	  public NoMenuFoundException()
	  {
	  }

	  public NoMenuFoundException(String message)
	  {
	    super(message);
	  }
}
