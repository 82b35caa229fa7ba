/*
 * Holds the configuration of a file system: an identifier keyed by its id, and its name for direct
 * access.
 */
package com.ibm.tpc.perf.config;

import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.SonasFilesystemId;

public class CdSonasFilesystemConfig extends CdConfigObjects
{

    public CdSonasFilesystemConfig(DeviceId deviceId, int filesystem_id, String fsName)
    {
        // The name fills both name arguments of the identifier.
        super.setComponentId(new SonasFilesystemId(deviceId, filesystem_id, fsName, fsName));
        this.fsName = fsName;
    }

    final public String getFilesystemName()			{ return fsName; }

    private String		fsName;
}
