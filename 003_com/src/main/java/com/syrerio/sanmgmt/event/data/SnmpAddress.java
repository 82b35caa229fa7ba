package com.syrerio.sanmgmt.event.data;

import java.io.Serializable;

/**
 * A destination of SNMP traps: host, port and community name.
 */
public class SnmpAddress implements Serializable {
    /**
     * Keeps the serialized form readable across builds. A field change must stay compatible with
     * objects already sent or stored.
     */
    static final long serialVersionUID = 1L;

    private String snmpDestination;
    private int snmpPort;
    private String communityName;

    /** The default destination: the standard trap port of this host, community "public". */
    public SnmpAddress() {
        this.snmpDestination = "localhost";
        // 162 is the standard SNMP trap port.
        this.snmpPort = 162;
        this.communityName = "public";
    }

    public SnmpAddress(String destination, int port, String communityName) throws NoSnmpDestinationException {
        // Blank input is rejected. The destination is trimmed, so " host " and "host" give equal
        // addresses.
        if (destination == null || destination.trim().length() == 0) {
            throw new NoSnmpDestinationException("No SNMP destination");
        }
        this.snmpDestination = destination.trim();
        this.snmpPort = port;
        // A null community becomes "", so equals, hashCode and toString never meet a null
        // community from either constructor.
        this.communityName = communityName == null ? "" : communityName;
    }

    /** @throws NoSnmpDestinationException when the address holds no destination */
    public String getSnmpDestination() throws NoSnmpDestinationException {
        if (snmpDestination == null) {
            throw new NoSnmpDestinationException("No SNMP destination");
        }
        return snmpDestination;
    }

    public int getSnmpPort() {
        return snmpPort;
    }

    public String getCommunityName() {
        return communityName;
    }

    public boolean equals(Object o) {
        if (!(o instanceof SnmpAddress)) {
            return false;
        }
        SnmpAddress that = (SnmpAddress) o;
        // Host names compare ignoring case. The community compares exactly, so "PUBLIC" and
        // "public" are different addresses.
        return snmpDestination.equalsIgnoreCase(that.snmpDestination) && snmpPort == that.snmpPort
            && communityName.equals(that.communityName);
    }

    public int hashCode() {
        // Lower-cases the destination to agree with the case-insensitive equals. The community is
        // left out, so addresses that differ only by community share a hash, which is allowed.
        return snmpDestination.toLowerCase().hashCode() * 31 + snmpPort;
    }

    public String toString() {
        return snmpDestination + ":" + snmpPort + " (" + communityName + ")";
    }
}
