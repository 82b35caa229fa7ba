/*
 * Supplies the version bytes 3, 3, 1 through the ReturnsVRM interface.
 */
package com.syrerio.itsrm.ChargeBack.server.svp;

import com.syrerio.itsrm.common.ReturnsVRM;

public class VRMforChargeBack implements ReturnsVRM {

  public byte[] getVRM() {
    byte[] version = { 3, 3, 1 };

    return version;
  }

}
