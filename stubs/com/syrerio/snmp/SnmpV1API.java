/*
 * Stand-in for the SNMP library com.syrerio.snmp, which is not served by any public registry;
 * its sessions hand on to SNMP4J.
 */
package com.syrerio.snmp;

/** The SNMPv1/v2c set-up, with the per-host settings class. */
public class SnmpV1API extends SnmpAPI {

    /**
     * @param localHost local address to bind ("" for all)
     * @param localPort local port (-1 for any)
     * @param startNow open the socket now rather than at the first request
     * @param listener not used (null)
     * @param configClass name of the IConfig class holding the per-host settings
     * @param loader the class loader to load it with
     */
    public static void initialize(String localHost, int localPort, boolean startNow, Object listener,
            String configClass, ClassLoader loader) throws SnmpSocketException {
        if (configClass != null) {
            try {
                setConfig((IConfig) Class.forName(configClass, true, loader).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new SnmpSocketException("Cannot load the settings class " + configClass, e);
            }
        }
        SnmpEngine.setLocal(localHost == null || localHost.isEmpty() ? "0.0.0.0" : localHost, localPort);
        if (startNow) {
            initialize(localPort);
        }
    }
}
