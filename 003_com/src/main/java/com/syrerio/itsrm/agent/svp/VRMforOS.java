package com.syrerio.itsrm.agent.svp;

import com.syrerio.itsrm.common.ReturnsVRM;

/**
 * A class suitable for returning a constant VRM for
 * the current operating system.
 */
public class VRMforOS implements ReturnsVRM {

   /**
    * Returns the Agent VRM.
    * @return the Agent VRM, encoded as follows:
    * <ol>
    *   <li> Version
    *   <li> Release
    *   <li> Modification
    *   <li> Fix Pack
    * </ol>
    */
   public byte[] getVRM() {
      // A new array is built on each call, so a caller changing it does not affect later results.
      byte[] vrm = new byte[4];

      vrm[0] = 5; // Version
      vrm[1] = 2; // Release
      vrm[2] = 4; // Modification
      vrm[3] = 1; // Fix Pack

      return vrm;
   }
}
