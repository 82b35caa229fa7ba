/*
 * Checked exception that getURL throws when no launch entry details come back.
 */
package com.ibm.tpc.lic.contextmenuclient;

public class NoURLFoundException extends Exception{
	 private static final long serialVersionUID = 1L;

	  public NoURLFoundException()
	  {
	  }

	  public NoURLFoundException(String message)
	  {
	    super(message);
	  }
}
