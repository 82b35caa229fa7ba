/*
 * Reports the version, release and modification level as three bytes.
 */
package com.syrerio.itsrm.San.agent;

import com.syrerio.itsrm.common.ReturnsVRM;

public class VRMforSym implements ReturnsVRM {
	// version, release, modification
    public byte[] getVRM() {
        byte[] v = { 5, 2, 4 };
        return v;
    }
}
