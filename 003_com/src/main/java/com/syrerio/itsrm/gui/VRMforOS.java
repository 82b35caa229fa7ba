package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.common.ReturnsVRM;

/**
 * Implementation of the <code>ReturnsVRM</code> interface.
 * 
 * This implementation hard codes the value.
 */
public class VRMforOS implements ReturnsVRM
{
  /**
   * Returns the VRM bytes embedded in a <code>byte[]</code>.
   * 
   * @return the VRM of the resource
   */
  public byte[] getVRM()
  {
    // Fixed four-byte value; each call returns a new array, so callers may modify it.
    return new byte[] { 5, 2, 4, 1 };
  }
}
