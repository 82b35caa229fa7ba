/*
 * Checked exception type that can carry an optional detail message.
 */
package com.ibm.tpc.lic.contextmenuclient;

public class NoLaunchEntryFoundException extends Exception{
	 private static final long serialVersionUID = 1L;

	  public NoLaunchEntryFoundException()
	  {
	  }

	  public NoLaunchEntryFoundException(String message)
	  {
	    super(message);
	  }
}
