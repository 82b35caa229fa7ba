/*
 * Serializable reply carrying one boolean, fixed at construction and read through hasIps, with no
 * setter to change it later.
 */
package com.syrerio.itsrm.server.req;

import java.io.Serializable;

public class FabricIpsExistResp implements Serializable {

    static final long serialVersionUID = -554132967912773011L;

    private boolean   hasIps;

    /**
     * Constructor
     */
    public FabricIpsExistResp(boolean b) {
        hasIps = b;
    }

    /**
     * Accessor method for state of hasIps
     */
    public boolean hasIps() {
        return hasIps;
    }

}
