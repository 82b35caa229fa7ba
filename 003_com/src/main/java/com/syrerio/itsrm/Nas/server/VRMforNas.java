/*
 * Supplies a fixed three-byte value through the ReturnsVRM interface.
 */
package com.syrerio.itsrm.Nas.server;

import com.syrerio.itsrm.common.ReturnsVRM;

public class VRMforNas
    implements ReturnsVRM
{

    public VRMforNas()
    {
    }

    public byte[] getVRM()
    {
        // A new array is built each call, so caller edits never persist.
        return (new byte[] {
            3, 3, 1
        });
    }
}
