/*
 * Stand-in for the SNMP library com.syrerio.snmp, which is not served by any public registry;
 * its sessions hand on to SNMP4J.
 */
package com.syrerio.snmp;

/** Makes the session to a host, with the settings that the library's IConfig gives for it. */
public class SnmpSessionFactory {

    public static SnmpSession makeSession(String host) throws SnmpUnknownHostException, SnmpSocketException {
        return SnmpSession.open(host);
    }

    /** Closes a session that makeSession made; null is ignored. */
    public static void closeSession(SnmpSession session) {
        if (session != null) {
            session.close();
        }
    }
}
