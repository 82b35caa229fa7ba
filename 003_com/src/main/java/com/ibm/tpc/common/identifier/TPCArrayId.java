package com.ibm.tpc.common.identifier;

//$NON-GLOBAL-PROBLEMS$

/**
 * <p>This class represents a unique identifier for a TPC
 * Array object.  Arrays are represented by a 
 * <code>String</code>, made up of the model and serial number
 * of the hardware.
 * 
 * <p>Other class functionality is identical to
 * {@link TPCComponentId TPCComponentId}, including 
 * constructors.
 *
 */
public class TPCArrayId extends TPCComponentId {
    /**
     * Must stay unchanged so that serialized instances remain compatible.
     */
    static final long serialVersionUID = -1638898026151201143L;

    /**
     * <p>Creates a new TPCArrayId instance with the specified internal ID
     * and with a null display name.  This initializes the
     * internal variables used by an object, and throws an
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
     *         an ID that represents the array (model + serial number is 
     *         acceptable).
     *
     * @throws IllegalArgumentException
     *         when the internal identifier or the device identifier is null.
     *
     * @see TPCIdentifier#generateName()
     * @see TPCDeviceId
     * @see #TPCArrayId(TPCDeviceId,String,String)
     */
    public TPCArrayId(TPCDeviceId tdiDevice, String strInternalId)
        throws IllegalArgumentException
    {
        // A null display name makes generateName() fall back to the internal ID.
        this(tdiDevice, strInternalId, null);
    }

    /**
     * <p>Creates a new TPCArrayId instance with the specified internal
     * and display IDs.  This initializes the
     * internal variables used by an object, and throws an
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
     *         an ID that represents the array (model + serial number is 
     *         acceptable).
     *
     * @param  strExternalId
     *         a display name for this array, such as the currently
     *         configured display name.
     *
     * @throws IllegalArgumentException
     *         when the internal identifier or the device identifier is null.
     *
     * @see TPCIdentifier#generateName()
     * @see TPCDeviceId
     * @see #TPCArrayId(TPCDeviceId,String)
     */
    public TPCArrayId(TPCDeviceId tdiDevice, String strInternalId, String strExternalId)
        throws IllegalArgumentException
    {
        // The superclass rejects a null device or a null internal ID with
        // IllegalArgumentException.
        super(tdiDevice, strInternalId, strExternalId);
    }
}
