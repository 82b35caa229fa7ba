/*
 * Holds the configuration of a storage pool: an identifier plus the pool name.
 */
package com.ibm.tpc.perf.config;

import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.SonasPoolId;

public class CdSonasPoolConfig extends CdConfigObjects
{

    public CdSonasPoolConfig(DeviceId deviceId, int filesystem_id, String poolName)
    {
        // The key is the filesystem_id argument, and the pool name fills both name arguments.
        super.setComponentId(new SonasPoolId(deviceId, filesystem_id, poolName, poolName));
        this.poolName = poolName;
    }

    final public String getPoolName()			{ return poolName; }

    private String		poolName;
}
