/*
 * Stand-in for the SNMP library com.syrerio.snmp, which is not served by any public registry;
 * its sessions hand on to SNMP4J.
 */
package com.syrerio.snmp.data;

/** A 64-bit counter whose value uses all 64 bits (read it as unsigned). */
public class FullCounter64 extends Counter64 {

    private static final long serialVersionUID = 1L;

    public FullCounter64(long value) {
        super(value);
    }
}
