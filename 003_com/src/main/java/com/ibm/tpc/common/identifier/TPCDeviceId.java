package com.ibm.tpc.common.identifier;

//$NON-GLOBAL-PROBLEMS$

/**
 * <p>This class represents a unique identifier for a TPC
 * Device object.  Each device has a string internal ID and a
 * numeric device type.
 * 
 * <p>For convenience, functionality from
 * {@link TPCIdentifier TPCIdentifier} is inherited.
 * 
 * <p>TPCDeviceId classes are used heavily within the data model.
 * 
 * <p>This class can be used as a TPCDeviceId if it can be cast to
 * a subclass of TPCDeviceId.
 *
 */
public abstract class TPCDeviceId extends TPCIdentifier {
    /**
     * Defaults to 0 until setDeviceType is called. It is not part of equals, compareTo or
     * hashCode, so changing it never moves an object between hash buckets.
     */
    private short sDevType = 0;	// device type (subsystem, switch, host)
    /**
     * Must stay unchanged so that serialized instances remain compatible.
     */
    static final long serialVersionUID = -3261364195099965820L;

    /**
     * <p>Creates a new TPCDeviceId instance with the specified IDs and a null
     * display name.  This initializes the internal variables used by an object,
     * and throws an <code>IllegalArgumentException</code> when the internal
     * identifier is null.
     * 
     * <p>After object construction, the accessor methods can be used to
     * investigate the properties of the object.
     *
     * @param  strInternalId
     *         an ID that represents the device; should be as unique as
     *         possible.
     *
     * @throws IllegalArgumentException
     *         when the internal identifier is null.
     *
     * @see TPCIdentifier#generateName()
     * @see #TPCDeviceId(String,String)
     */
    public TPCDeviceId(String strInternalId)
				throws IllegalArgumentException
    {
        // Delegates with a null display name.
        this(strInternalId, null);
    }

    /**
     * <p>Creates a new TPCDeviceId instance with the specified internal
     * and display IDs.  This initializes the internal variables used by an 
     * object, and throws an <code>IllegalArgumentException</code> when the
     * internal identifier is null.
     * 
     * <p>After object construction, the accessor methods can be used to
     * investigate the properties of the object.
     *
     * @param  strInternalId
     *         an ID that represents the device; should be as unique as
     *         possible.
     *
     * @param  strExternalId
     *         a display name for this device, such as the currently
     *         configured display name.
     *
     * @throws IllegalArgumentException
     *         when the internal identifier is null.
     *
     * @see TPCIdentifier#generateName()
     * @see #TPCDeviceId(String)
     */
    public TPCDeviceId(String strInternalId, String strExternalId)
				throws IllegalArgumentException
    {
        // Only the internal ID is validated, and it must not be null. The device type is left at 0
        // until it is set.
        super(strInternalId, strExternalId);
    }

    /**
     * <p>Returns the device type, which specifies the type
     * of device that the current device identifier represents.
     * Object hierarchies and maps may leverage this identifier for 
     * quick sorting.
     *
     * @return the type of device this ID represents.
     *
     * @see #setDeviceType(short)
     */
    public final short getDeviceType()
    {
        // The value is 0 unless setDeviceType has been called.
        return sDevType;
    }

    /**
     * <p>Sets the device type for this component.  Meant
     * primarily for use by data generation components.
     *
     * @param  sNewType
     *         new device type.
     *
     * @see #getDeviceType()
     */
    public synchronized void setDeviceType(short sNewType)
    {
        // Any short is accepted; the value is not validated.
        sDevType = sNewType;
    }

}
