package com.syrerio.itsrm.server;

import com.syrerio.itsrm.common.ReturnsVRM;

/**
 * Returns the VRM level for Oracle.
 */
public class VRMforOracle implements ReturnsVRM
{
   public byte[] getVRM()
   {
      // A new array is returned on each call, so callers may change it freely.
      return new byte[] {5,2,4};
   }
}
