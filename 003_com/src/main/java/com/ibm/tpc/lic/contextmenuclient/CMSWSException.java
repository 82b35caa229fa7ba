/*
 * Checked exception type that can carry an optional detail message.
 */
package com.ibm.tpc.lic.contextmenuclient;

public class CMSWSException extends Exception{
	 private static final long serialVersionUID = 1L;

	  public CMSWSException()
	  {
	  }

	  public CMSWSException(String message)
	  {
	    super(message);
	  }
}
