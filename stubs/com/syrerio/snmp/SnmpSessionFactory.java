/*
 * Stand-in for the SNMP library com.syrerio.snmp, which is not served by any public registry;
 * its sessions hand on to SNMP4J.
 */
package com.syrerio.snmp;

/** Makes the sessions of the scanners: a session with the IConfig's settings for the host. */
public class SnmpSessionFactory {

    private SnmpSessionFactory() {
    }

    public static SnmpSession makeSession(String host) throws SnmpUnknownHostException, SnmpSocketException {
        return SnmpSession.open(host);
    }
}
