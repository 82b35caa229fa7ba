/*
 * Implements ReturnsVRM with the fixed three-byte value 5, 2, 4.
 */
package com.syrerio.itsrm.Db.server.svp;

import com.syrerio.itsrm.common.ReturnsVRM;

public class VRMforSybase implements ReturnsVRM {

   public byte[] getVRM() {
      // A new array is built on each call, so changes never reach later calls.
      byte[] vrm = new byte[]{5, 2, 4};
      return vrm;
   }
}
