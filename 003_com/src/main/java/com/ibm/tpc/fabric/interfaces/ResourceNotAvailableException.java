package com.ibm.tpc.fabric.interfaces;

import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCMessage;

/**
 * Checked exception carrying a TPC message, listed on the reservation and zoning calls of the
 * internal fabric service.
 */
public class ResourceNotAvailableException extends TPCException
{
  
  public ResourceNotAvailableException(TPCMessage msg)
  {
    super(msg);
  }

  /** The reason that the unavailable controller gave, if it was set. */
  private String reason;

  /** The reason the resource is not available: the one set, else the text of the message. */
  public String getReason()
  {
    return reason != null ? reason : getMessage();
  }

  public void setReason(String reason)
  {
    this.reason = reason;
  }

}
