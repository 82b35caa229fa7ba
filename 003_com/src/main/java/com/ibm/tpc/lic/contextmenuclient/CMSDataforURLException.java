/*
 * Checked exception that CMSWrapper throws when fetching one launch entry's details fails, with an
 * optional message.
 */
package com.ibm.tpc.lic.contextmenuclient;

public class CMSDataforURLException extends Exception{
	  private static final long serialVersionUID = 1L;

	  public CMSDataforURLException()
	  {
	  }

	  public CMSDataforURLException(String message)
	  {
	    super(message);
	  }
}
