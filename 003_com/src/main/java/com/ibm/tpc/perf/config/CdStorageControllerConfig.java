package com.ibm.tpc.perf.config;

import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.SubsysControllerId;

/** Container for configuration data of storage controllers.
 */
public class CdStorageControllerConfig extends CdConfigObjects
{
    /** Constructor for controller config data container object.
     * @param deviceId             - Unique ID of storage device to which this object belongs.
     * @param controllerKey        - Unique ID for fast access to this object.
     * @param internalName         - Constant name for this object.
     * @param externalName         - Name of this object that can be changed by the user.
     * @param controllerNum        - ID of this controller.
     * @param cache                - Size of cache memory in MB.
     * @param nvs                  - Size of non-volatile storage in MB.
     *
    */
    public CdStorageControllerConfig(
        DeviceId            deviceId,
        int                 controllerKey,
        String              internalName,
        String              externalName,
        short               controllerNum,
        long                cache,
        long                nvs)
    {
        // The controller number lives only in the component ID, and getControllerNumber reads it
        // back from there.
        super.setComponentId(new SubsysControllerId(deviceId, controllerKey, internalName, externalName, controllerNum));
        this.cache = cache;
        this.nvs = nvs;
        
    }

    /** Access cache of this controller.
     * @return cache.
     */
    final public long     getCache()            { return cache;          }
    /** Access non-violate storage of this controller.
     * @return non-volatile storage.
     */
    final public long     getNvs()              { return nvs;            }
    /**
     * The cast assumes the ID is a SubsysControllerId, which this constructor always sets; the
     * short value is widened to int.
     */
    final public int      getControllerNumber()     { return ((SubsysControllerId) getComponentId()).getControllerNumber(); }

    /**
     * Cache and non-volatile storage sizes are in MB, as given to the constructor.
     */
    protected long              cache;
    protected long              nvs;

}
