/*
 * Builds an SMI-S storage controller configuration, reusing the name for both name fields and
 * narrowing the key to a short.
 */
package com.ibm.tpc.perf.config;

import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.SmisControllerId;

public class CdSmisStorageControllerConfig extends CdStorageControllerConfig {           
    public CdSmisStorageControllerConfig(
        DeviceId deviceId, 
        int controllerKey,
        String name, 
        long cache, 
        long nvs) 
    {
        super(deviceId,controllerKey,name,name,(short)controllerKey,cache,nvs);
        // The id receives the same arguments as the parent constructor, so the configuration and
        // its component id describe one controller.
        super.setComponentId(
            new SmisControllerId(deviceId,controllerKey,name,name,(short)controllerKey));
        this.cache = cache;
        this.nvs = nvs;
    }
}
