/*
 * Checked exception that CMSWrapper throws when fetching menu launch entries fails, with an
 * optional message.
 */
package com.ibm.tpc.lic.contextmenuclient;

public class CMSDataforMenuException extends Exception{
	  private static final long serialVersionUID = 1L;

	  public CMSDataforMenuException()
	  {
	  }

	  public CMSDataforMenuException(String message)
	  {
	    super(message);
	  }
}
