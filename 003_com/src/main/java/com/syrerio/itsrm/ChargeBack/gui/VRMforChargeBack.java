/*
 * Implements ReturnsVRM by returning a new three-byte array on every call.
 */
package com.syrerio.itsrm.ChargeBack.gui;

import com.syrerio.itsrm.common.ReturnsVRM;

public class VRMforChargeBack implements ReturnsVRM { 
  public byte[] getVRM() {
                 byte[] vrm = {5, 2, 4};
                 return vrm;
         } 
}
