/*
 * Holds the configuration of a node, keyed by its redundancy id, with hostname and IP address kept
 * for direct access.
 */
package com.ibm.tpc.perf.config;

import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.SonasNodeId;

public class CdSonasNodeConfig extends CdConfigObjects
{

    public CdSonasNodeConfig(DeviceId deviceId, int redundancy_id, String hostname, String ip_address)
    {
        // Unlike the cluster, file system and pool configs, the second name argument here is the
        // IP address, not the hostname again.
        super.setComponentId(new SonasNodeId(deviceId, redundancy_id, hostname, ip_address));
        this.hostname = hostname;
        this.ip_address = ip_address;
    }

    final public String getHostName()			    { return hostname; }
    final public String getIPAddress()              { return ip_address; }

    private String		hostname;
    private String      ip_address;

}
