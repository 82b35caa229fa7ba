package com.ibm.tpc.common.identifier;

//$NON-GLOBAL-PROBLEMS$

/**
 * <p>This class represents a unique identifier for a TPC
 * MDiskGroup object.  MDisk groups are represented by a 
 * <code>String</code>.
 *
 * <p>Other class functionality is identical to
 * {@link TPCComponentId TPCComponentId}, including 
 * constructors.
 *
 */
public class TPCMDiskGroupId extends TPCComponentId {
    /**
     * Not part of equals, compareTo or hashCode, and the clone copies it.
     */
    private boolean bPrimordial = false;
    static final long serialVersionUID = 6246529380274938273L;

    /**
     * <p>Creates a new TPCMDiskGroupId instance with the specified device 
     * and mdisk group IDs
     * and a null display name.  This initializes the
     * internal variables used by an object, and throws an
     * <code>IllegalArgumentException</code> when the internal
     * identifier is null.
     * 
     * <p>After object construction, the accessor methods can be used to
     * investigate the properties of the object.
     *
     * @param  tdiDevice
     *         a device identifier for the device which contains the disk.
     *
     * @param  strInternalId
     *         an ID that represents the disk; should be as unique as
     *         possible.
     *
     * @throws IllegalArgumentException
     *         when the internal identifier or the device identifier is null.
     *
     * @see TPCIdentifier#generateName()
     * @see TPCDeviceId
     * @see #TPCMDiskGroupId(TPCDeviceId,String,String)
     */
    public TPCMDiskGroupId(TPCDeviceId tdiDevice, String strInternalId)
        throws IllegalArgumentException
    {
        this(tdiDevice, strInternalId, null);
        // Redundant with the initializer and the delegated constructor; it leaves the flag false.
        bPrimordial = false;
    }

    /**
     * <p>Creates a new TPCMDiskGroupId instance with the specified device, 
     * internal and display IDs.
     * This initializes the internal variables used by an object, and 
     * throws an <code>IllegalArgumentException</code> when the internal
     * identifier is null.
     * 
     * <p>After object construction, the accessor methods can be used to
     * investigate the properties of the object.
     *
     * @param  tdiDevice
     *         an identifier for the device that the disk represents.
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
     *         when the internal identifier or the device identifier is null.
     *
     * @see TPCIdentifier#generateName()
     * @see TPCDeviceId
     * @see #TPCMDiskGroupId(TPCDeviceId,String)
     */
    public TPCMDiskGroupId(TPCDeviceId tdiDevice, String strInternalId, String strExternalId)
        throws IllegalArgumentException
    {
        // The primordial flag keeps its default of false.
        super(tdiDevice, strInternalId, strExternalId);
    }
    
    /**
     * Returns false unless setPrimordial(true) has been called.
     */
    public final boolean getPrimordial()
    {
       return bPrimordial;
    }

    public synchronized void setPrimordial(boolean bPrimordial)
    {
    	this.bPrimordial = bPrimordial;
    }

}
