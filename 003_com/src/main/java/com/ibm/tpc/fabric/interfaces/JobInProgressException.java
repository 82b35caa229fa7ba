/*
 * Message-only TPC exception declared by every zone and capability-test operation of
 * IFabricInternalService.
 */
package com.ibm.tpc.fabric.interfaces;

import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCMessage;

public class JobInProgressException extends TPCException
{
  public JobInProgressException(TPCMessage msg)
  {
    super(msg);
  }
}
