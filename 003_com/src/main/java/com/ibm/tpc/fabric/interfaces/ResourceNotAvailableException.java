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

  /** The reason the resource is not available: the text of the message. */
  public String getReason()
  {
    return getMessage();
  }

}
