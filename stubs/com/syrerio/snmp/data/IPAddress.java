/*
 * Stand-in for the SNMP library com.syrerio.snmp, which is not served by any public registry;
 * its sessions hand on to SNMP4J.
 */
package com.syrerio.snmp.data;

import java.io.Serializable;

/** An IPv4 address value. */
public class IPAddress implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String address;

    public IPAddress(String address) {
        this.address = address;
    }

    public String getIpAddress() {
        return address;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IPAddress && address.equals(((IPAddress) o).address);
    }

    @Override
    public int hashCode() {
        return address.hashCode();
    }

    @Override
    public String toString() {
        return address;
    }
}
