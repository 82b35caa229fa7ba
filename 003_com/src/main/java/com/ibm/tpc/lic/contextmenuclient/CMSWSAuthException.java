/*
 * Checked exception that CMSWrapper throws when setting up the authenticated service stub fails.
 */
package com.ibm.tpc.lic.contextmenuclient;

public class CMSWSAuthException extends Exception {

  private static final long serialVersionUID = 1L;

  public CMSWSAuthException()
  {
  }

  public CMSWSAuthException(String message)
  {
    super(message);
  }
}
