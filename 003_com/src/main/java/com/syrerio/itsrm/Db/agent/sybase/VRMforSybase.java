/*
 * Supplies a constant three-byte level through ReturnsVRM.
 */
package com.syrerio.itsrm.Db.agent.sybase;

import com.syrerio.itsrm.common.ReturnsVRM;

/*
 * Version/Release/Modification level
 */
public class VRMforSybase implements ReturnsVRM {

    public byte[] getVRM() {
        // Each call builds a new array, so a caller that edits it changes no other caller's copy.
        return new byte[] { 5, 2, 4 };
    }
}
