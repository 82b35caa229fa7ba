/*
 * Stand-in for the remote access library com.ibm.tivoli.remoteaccess (RXA), which is not served
 * by any public registry; its SSH protocol hands on to Apache MINA SSHD's client.
 */
package com.ibm.tivoli.remoteaccess;

/** Picks the first protocol that can open a session with a host. */
public class ProtocolSelector {

    /** @return a protocol whose session with the host is open, or null if none could log in */
    public static RemoteAccess selectProtocol(String host, RemoteAccess[] protocols) {
        for (RemoteAccess protocol : protocols) {
            if (protocol == null) {
                continue;
            }
            try {
                protocol.beginSession(host);
                return protocol;
            } catch (Exception e) {
                BaseProtocol.trace("Protocol " + protocol.getClass().getSimpleName() + " failed for " + host + ": " + e);
            }
        }
        return null;
    }
}
