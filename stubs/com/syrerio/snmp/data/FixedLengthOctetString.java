/*
 * Stand-in for the SNMP library com.syrerio.snmp, which is not served by any public registry;
 * its sessions hand on to SNMP4J.
 */
package com.syrerio.snmp.data;

/** An octet string of a length fixed by its MIB (such as a WWN). */
public class FixedLengthOctetString extends OctetString {

    private static final long serialVersionUID = 1L;

    public FixedLengthOctetString(byte[] octets) {
        super(octets);
    }
}
