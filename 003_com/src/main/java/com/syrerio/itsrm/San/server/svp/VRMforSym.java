package com.syrerio.itsrm.San.server.svp;

import com.syrerio.itsrm.common.ReturnsVRM;

/**
 * This class is a part of the VRM plugin architecture.  It returns the VRM
 * required by the symbol archive.
 * <p>
 * The format of the VRM is:
 * <p>
 *   first byte = version
 *   second byte = release
 *   third byte = modification level
 */
public class VRMforSym implements ReturnsVRM
{
  /**
   * The only method, it returns the VRM byte array.
   * @return VRM as a byte array
   */
  public byte[] getVRM()
  {
    // Version 5, release 2, modification 4, one byte each in the order stated above.
    byte result[] = { 5, 2, 4 };
    return result;
  }
}
