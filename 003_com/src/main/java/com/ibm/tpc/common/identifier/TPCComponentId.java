package com.ibm.tpc.common.identifier;

//$NON-GLOBAL-PROBLEMS$

/**
 * <p>This abstract class represents an identifier for a
 * TPC Component object, which is a hardware component 
 * of a TPC device.
 *
 */
public abstract class TPCComponentId extends TPCIdentifier {
    /**
     * Never null after construction, because setDeviceId rejects null. equals, compareTo, hashCode
     * peers and toString all dereference it without checks.
     */
    private TPCDeviceId tdiDevId;	// device of component
    static final long serialVersionUID = 6208430139381340757L;

    /**
     * <p>Creates a new TPCComponentId instance with the specified device
     * and internal IDs.
     * This initializes the internal variables used by an object, 
     * and throws an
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
     * @see #TPCComponentId(TPCDeviceId,String,String)
     */
    public TPCComponentId(TPCDeviceId tdiDevice, String strInternalId)
        throws IllegalArgumentException
    {
        // Delegates with a null display name; the three-argument constructor does all validation.
        this(tdiDevice, strInternalId, null);
    }

    /**
     * <p>Creates a new TPCComponentId instance with the specified device,
     * internal and display IDs.
     * This initializes the internal variables used by an object, 
     * and throws an
     * <code>IllegalArgumentException</code> when the internal
     * identifier or the device identifier is null.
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
     * @see #TPCComponentId(TPCDeviceId,String)
     */
    public TPCComponentId(TPCDeviceId tdiDevice, String strInternalId, String strExternalId)
        throws IllegalArgumentException
    {
        // The internal name is validated first, so a null internal ID throws before the device is
        // checked.
        super(strInternalId, strExternalId);
        // Goes through the setter so that a null device is rejected with IllegalArgumentException.
        setDeviceId(tdiDevice);
    }

    /**
     * <p>Returns the identifier of the device that is represented
     * by the current object.  Object search functionality can
     * leverage this identifier.
     *
     * @return device identifier.
     *
     * @see #setDeviceId(TPCDeviceId)
     */
    public final TPCDeviceId getDeviceId()
    {
        // Returns the stored reference itself, so callers share the device identifier object.
        return tdiDevId;
    }

    /**
     * <p>Sets the device identifier for this component.
     * Meant primarily for use by data generation components.
     * An <code>IllegalArgumentException</code> will be thrown if
     * the provided device ID is null.  No action will be
     * taken if the device ID has not actually changed.
     *
     * @param  tdiDevice
     *         new device identifier.
     *
     * @see #getDeviceId()
     * @see TPCDeviceId
     */
    public synchronized void setDeviceId(TPCDeviceId tdiDevice)
    {
        // Verification check
        if ( tdiDevice == null )
            throw new IllegalArgumentException("The specified device"
                + " ID is invalid (null).");

        // Set by primitive data update
        tdiDevId = tdiDevice;
    }

    /**
     * <p>Compares this TPCComponentId to the specified object.
     * The result is <code>true</code> if and only if the argument is 
     * not null and is a TPCComponentId object that represents a
     * component with the same device and internal identifiers
     * as this object.
     * 
     * @param  tciObj
     *         the object to compare with this TPCIdentifier.
     * @return <code>true</code> if the objects are the same; 
     *         <code>false</code> otherwise.
     *
     * @see #isIdentical(Object)
     * @see TPCIdentifier#equals(Object)
     * @see #hashCode()
     */
    public boolean equals(Object tciObj) 
    {
      // Any argument that is not a TPCComponentId, including null, is unequal. Two different
      // component subclasses with the same device and internal name can still compare equal.
      if ((tciObj instanceof TPCComponentId) == false) {
        return false;
      }
      // Equality requires both the same internal name and an equal device identifier. The display
      // names are ignored here; isIdentical compares those.
      return super.equals(tciObj) && tdiDevId.equals(((TPCComponentId) tciObj).tdiDevId);
    }

    /**
     * <p>Compares this TCIdentifier to another identifier to determine
     * a sort order.  This method throws an error if the two objects
     * are of different classes; however, if both are of the same class
     * but the device or internal names are null, no <code>Exception</code>s
     * will be thrown.
     *
     * @param  tciObj
     *         an identifier to compare to.
     * @return 0 if the argument is an TCIdentifier that is equal to this one;
     *         a value less than 0 if this object is lexicographically less 
     *         than the argument; and a value greater than 0 otherwise.
     * @throws ClassCastException
     *         if the specified object's type prevents it from being compared 
     *         to this identifier.
     *
     * @see #equals(Object)
     * @see TPCIdentifier#compareTo(Object)
     */
    public int compareTo(Object tciObj) 
    {
      int sRet;

      // Components sort first by device, then by internal name. A non-TPCComponentId argument
      // throws ClassCastException from the cast.
      sRet = tdiDevId.compareTo(((TPCComponentId)tciObj).tdiDevId);
      if (sRet == 0) {
        sRet = super.compareTo(tciObj);
      }

      // Clamps the result to -1, 0 or 1 so that callers only ever see the sign.
      return ((sRet == 0) ? 0 : ((sRet < 0) ? -1 : 1 ));
    }

    /**
     * <p>Compares this object to another using logical equality,
     * meaning that all constituent data elements are the same.
     * Note that this function may include more stringent criteria
     * than <code>equals</code>.
     *
     * @param  obj
     *         object to compare this TCIdentifier to.
     * @return true if the objects are precisely identical, false otherwise.
     *
     * @see #equals(Object)
     * @see #compareTo(Object)
     * @see TPCIdentifier#isIdentical(Object)
     */
    public boolean isIdentical(Object obj)
    {
        // The device must be identical including its display name, and the component itself must
        // match on both names, not just be equal.
        return ((obj instanceof TPCComponentId) &&
                tdiDevId.isIdentical(((TPCComponentId)obj).tdiDevId) &&
                super.isIdentical(obj));
    }

    /**
     * <p>Generates a hash code based on this TPCIdentifier's internal identifier.
     * The last four characters of the ID are used to generate the code; if 
     * unique identifiers do not end in unique characters, this function will
     * yield worse performance.
     * 
     * <p>Stability of hash codes is guaranteed by storing identifiers as
     * <code>String</code>s; this ensures that precise <code>String</code> matches
     * will generate correctly equal immutable objects.
     * 
     * @return  a hash code based on this identifier.
     *
     * @see #equals(Object)
     * @see java.lang.String#hashCode()
     * @see TPCIdentifier#hashCode()
     */
    public int hashCode()
    {
        // This hash uses only the component's internal name and ignores the device. Components on
        // different devices with the same name therefore collide but remain consistent with
        // equals.
        int iLen;
        String strName;

        strName = getInternalName();
        iLen    = strName.length();

        // Packs up to the last four chars into bytes. For "ab12", this gives 'a'<<24 + 'b'<<16 +
        // '1'<<8 + '2'. Shorter names skip the missing positions, and an empty name hashes to 0.
        return ((iLen < 4 ? 0 : strName.charAt(iLen-4) << 24) +
                (iLen < 3 ? 0 : strName.charAt(iLen-3) << 16) +
                (iLen < 2 ? 0 : strName.charAt(iLen-2) << 8 ) +
                (iLen < 1 ? 0 : strName.charAt(iLen-1)      ));
    }

    /**
     * <p>Generates a <code>String</code> representation of this object.
     * The internal identifier of the component is used as the base,
     * and is augmented with a plus sign followed by the
     * <code>toString</code> of the associated TPCDeviceId.
     * 
     * @return  a string representation of the object.
     *
     * @see TPCDeviceId#toString()
     * @see #equals(Object)
     */
    public String toString()
    {
      // Example output: "disk7+" followed by the device's toString.
      return (getInternalName() + '+' + tdiDevId.toString());
    }
    
    /**
     * <p>Generates an identical copy of this object including all
     * parameters.  If an exception is encountered in performing the clone,
     * null is returned.
     *
     * @return a copy of this object; null if the clone could not be performed.
     *
     * @see #equals(Object)
     */
    public Object clone()
    {
        // The superclass clone is shallow, so the device identifier is cloned separately to avoid
        // sharing the device object between copies.
        TPCComponentId tciNew;
        
        // First do the default cloning, then reset the device ID
        tciNew = (TPCComponentId)super.clone();
        // This throws NullPointerException when the superclass clone returns null, so the null
        // check below only handles a null from the device clone.
        tciNew.tdiDevId = (TPCDeviceId) tdiDevId.clone();
        // If the device cloning failure, set the new value to null as 
        // well - if it's not done yet, the clone() call should have 
        // already failed.
        if( tciNew.tdiDevId == null )
          tciNew = null;
        // Returns null whenever the device could not be cloned.
        return tciNew;
    }
}
