package com.syrerio.sanmgmt.tsanm.zone.data;

import java.io.Serializable;

/**
 * An interconnect element (switch) named in a zone control response, by its vendor id.
 */
public class ZoneControlInterconnectElement implements Serializable {
    static final long serialVersionUID = 1L;

    private final String vendorId;

    /**
     * The id is stored as given, null included; nothing checks it.
     */
    public ZoneControlInterconnectElement(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getVendorId() {
        return vendorId;
    }
}
