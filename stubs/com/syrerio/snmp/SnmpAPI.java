/*
 * Stand-in for the SNMP library com.syrerio.snmp, which is not served by any public registry;
 * its sessions hand on to SNMP4J.
 */
package com.syrerio.snmp;

import java.net.InetAddress;
import java.net.UnknownHostException;

/** Sets up the library's SNMP socket before sessions are opened. */
public class SnmpAPI {

    private static IConfig config;
    private static volatile java.io.PrintStream trace;

    /**
     * Binds the SNMP socket to the local address that the given host name resolves to.
     * @throws SnmpSocketException if it does not resolve to a local address
     */
    public static void initialize(String localHost) throws SnmpSocketException {
        try {
            InetAddress address = InetAddress.getByName(localHost);
            if (!address.isAnyLocalAddress() && !address.isLoopbackAddress()
                    && java.net.NetworkInterface.getByInetAddress(address) == null) {
                throw new SnmpSocketException("Not a local address: " + localHost, null);
            }
            SnmpEngine.setLocal(address.getHostAddress(), 0);
            SnmpEngine.get();
        } catch (UnknownHostException e) {
            throw new SnmpSocketException("Unknown local host " + localHost, e);
        } catch (java.io.IOException e) {
            throw new SnmpSocketException("Cannot open the SNMP socket on " + localHost, e);
        }
    }

    /** Binds the SNMP socket to a local port on all addresses (-1: any free port). */
    public static void initialize(int localPort) throws SnmpSocketException {
        SnmpEngine.setLocal("0.0.0.0", localPort);
        try {
            SnmpEngine.get();
        } catch (java.io.IOException e) {
            throw new SnmpSocketException("Cannot open the SNMP socket on port " + localPort, e);
        }
    }

    /** @return the settings object named to initialize, or null */
    public static IConfig getConfig() {
        return config;
    }

    static void setConfig(IConfig iconfig) {
        config = iconfig;
    }

    /** Writes each request of the sessions and its answer to the stream, until stopTrace. */
    public static void startTrace(java.io.PrintStream out) {
        trace = out;
    }

    public static void stopTrace() {
        trace = null;
    }

    static void trace(String text) {
        java.io.PrintStream out = trace;
        if (out != null) {
            out.println(text);
        }
    }
}
