/*
 * Pairs an array of computer IDs with one NFS timeout flag, both fixed at construction.
 */
package com.syrerio.itsrm.TStorm.common;

import java.io.Serializable;

public class NativeAgentNfsTimeoutConfig implements Serializable
{
  private static final long serialVersionUID = -8202083013443698852L;
  private final boolean nfsTimeout;
  private final int[] computerIds;

  public boolean isNfsTimeoutEnabled()
  {
    return nfsTimeout;
  }
  
  public int[] getComputerIds()
  {
    // Returns the constructor's array itself, so a caller changing its entries changes this
    // object's IDs too.
    return computerIds;
  }
  
  public NativeAgentNfsTimeoutConfig(int[] computerIds, boolean nfsTimeout)
  {
    this.computerIds = computerIds;
    this.nfsTimeout = nfsTimeout;
  }
  
}
