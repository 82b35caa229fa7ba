package com.ibm.tpc.common.identifier;

//$NON-GLOBAL-PROBLEMS$

/**
 * <p>This class represents a unique identifier for a TPC
 * MDisk object.  Disks are represented by a 
 * <code>String</code> similar to the controller ID;
 * this identifier must be unique for each disk across all
 * subsystem controllers represented in a structure.
 * 
 * <p>Other class functionality is identical to
 * {@link TPCComponentId TPCComponentId}, including 
 * constructors.
 *
 */
public class TPCMDiskId extends TPCComponentId {
    /**
     * Must stay unchanged so that serialized instances remain compatible.
     */
    static final long serialVersionUID = 660422657787094578L;

    /**
     * <p>Creates a new TPCMDiskId instance with the specified device and mdisk IDs
     * and a null display name.  This initializes the
     * internal variables used by an object, and throws an
     * <code>IllegalArgumentException</code> when the internal
     * identifier or the device identifier is null.
     * 
     * <p>After object construction, the accessor methods can be used to
     * investigate the properties of the object.
     *
     * @param  tdiDevice
     *         an object representing the device that contains this array.
     *
     * @param  strInternalId
     *         an ID that represents the disk.
     *
     * @throws IllegalArgumentException
     *         when the internal identifier or the device identifier is null.
     *
     * @see TPCIdentifier#generateName()
     * @see TPCDeviceId
     * @see #TPCMDiskId(TPCDeviceId,String,String)
     */
    public TPCMDiskId(TPCDeviceId tdiDevice, String strInternalId)
        throws IllegalArgumentException
    {
        // Delegates with a null display name.
        this(tdiDevice, strInternalId, null);
    }

    /**
     * <p>Creates a new TPCMDiskId instance with the specified mdisk, internal and display IDs.
     * This initializes the internal variables used by an object, and throws an
     * <code>IllegalArgumentException</code> when the internal
     * identifier is null.
     * 
     * <p>After object construction, the accessor methods can be used to
     * investigate the properties of the object.
     *
     * @param  tdiDevice
     *         an object representing the device that contains this array.
     *
     * @param  strInternalId
     *         an ID that represents the disk; should be as unique as
     *         possible.
     *
     * @param  strExternalId
     *         a display name for this disk, such as the currently
     *         configured display name.
     *
     * @throws IllegalArgumentException
     *         when the internal identifier or device identifier is null.
     *
     * @see TPCIdentifier#generateName()
     * @see TPCDeviceId
     * @see #TPCMDiskId(TPCDeviceId,String)
     */
    public TPCMDiskId(TPCDeviceId tdiDevice, String strInternalId, String strExternalId)
        throws IllegalArgumentException
    {
        // The superclass rejects a null device or a null internal ID.
        super(tdiDevice, strInternalId, strExternalId);
    }
}
