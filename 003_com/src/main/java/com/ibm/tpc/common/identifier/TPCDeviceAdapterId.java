package com.ibm.tpc.common.identifier;

//$NON-GLOBAL-PROBLEMS$

/**
 * <p>This class represents a unique identifier for a TPC
 * Device Adapter object.  Adapters are represented by a 
 * <code>String</code> similar to the host WWPN; this 
 * identifier must be unique for each adapter across all
 * hosts and subsystems represented in a structure.
 * 
 * <p>Other class functionality is identical to
 * {@link TPCComponentId TPCComponentId}, including 
 * constructors.
 *
 */
public class TPCDeviceAdapterId extends TPCComponentId {
    /**
     * Must stay unchanged so that serialized instances remain compatible.
     */
    static final long serialVersionUID = -5979888519150272438L;

    /**
     * <p>Creates a new TPCDeviceAdapterId instance with the specified device 
     * and adapter IDs,
     * with a null display name.  This initializes the
     * internal variables used by an object, and throws an
     * <code>IllegalArgumentException</code> when the internal
     * identifier or device identifier is null.
     * 
     * <p>After object construction, the accessor methods can be used to
     * investigate the properties of the object.
     *
     * @param  tdiDevice
     *         an identifier for the device that the adapter represents.
     *
     * @param  strInternalId
     *         an ID that represents the adapter; should be as unique as
     *         possible.
     *
     * @throws IllegalArgumentException
     *         when the internal identifier or the device identifier is null.
     *
     * @see TPCIdentifier#generateName()
     * @see TPCDeviceId
     * @see #TPCDeviceAdapterId(TPCDeviceId,String,String)
     */
    public TPCDeviceAdapterId(TPCDeviceId tdiDevice, String strInternalId)
        throws IllegalArgumentException
    {
        // Delegates with a null display name; generateName() then falls back to the internal ID.
        this(tdiDevice, strInternalId, null);
    }

    /**
     * <p>Creates a new TPCDeviceAdapterId instance with the specified device, 
     * internal and 
     * and display IDs.  This initializes the internal variables used by
     * an object, and throws an <code>IllegalArgumentException</code> when 
     * the internal identifier or device identifier is null.
     * 
     * <p>After object construction, the accessor methods can be used to
     * investigate the properties of the object.
     *
     * @param  tdiDevice
     *         an identifier for the device that the adapter represents.
     *
     * @param  strInternalId
     *         an ID that represents the adapter; should be as unique as
     *         possible.
     *
     * @param  strExternalId
     *         a display name for this adapter, such as the currently
     *         configured display name.
     *
     * @throws IllegalArgumentException
     *         when the internal identifier or the device identifier is null.
     *
     * @see TPCIdentifier#generateName()
     * @see TPCDeviceId
     * @see #TPCDeviceAdapterId(TPCDeviceId,String)
     */
    public TPCDeviceAdapterId(TPCDeviceId tdiDevice, String strInternalId, String strExternalId)
        throws IllegalArgumentException
    {
        // The superclass rejects a null device or a null internal ID.
        super(tdiDevice, strInternalId, strExternalId);
    }
}
