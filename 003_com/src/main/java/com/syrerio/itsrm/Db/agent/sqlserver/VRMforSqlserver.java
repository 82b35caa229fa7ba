/*
 * Returns a new three-byte array holding 3, 3 and 1 for the ReturnsVRM interface.
 */
package com.syrerio.itsrm.Db.agent.sqlserver;

import com.syrerio.itsrm.common.ReturnsVRM;

public class VRMforSqlserver implements ReturnsVRM {
    public byte[] getVRM() {
        byte[] buf = new byte[3];
        buf[0] = 3;
        buf[1] = 3;
        buf[2] = 1;
        return buf;
    }
}
