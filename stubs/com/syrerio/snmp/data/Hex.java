/*
 * Stand-in for the SNMP library com.syrerio.snmp, which is not served by any public registry;
 * its sessions hand on to SNMP4J.
 */
package com.syrerio.snmp.data;

import java.io.Serializable;

/** Opaque octets, shown in hex. */
public class Hex implements Serializable {

    private static final long serialVersionUID = 1L;

    private final OctetString octets;

    public Hex(byte[] octets) {
        this.octets = new OctetString(octets);
    }

    public byte[] getValue() {
        return octets.getValue();
    }

    @Override
    public String toString() {
        return octets.toString();
    }
}
