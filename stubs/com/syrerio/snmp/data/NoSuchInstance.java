/*
 * Stand-in for the SNMP library com.syrerio.snmp, which is not served by any public registry;
 * its sessions hand on to SNMP4J.
 */
package com.syrerio.snmp.data;

import java.io.Serializable;

/** The value of a variable that the agent does not hold (no such object or instance, end of the MIB). */
public class NoSuchInstance implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String reason;

    public NoSuchInstance(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return reason;
    }
}
