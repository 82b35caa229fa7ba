package com.ibm.tpc.common.identifier;

//$NON-GLOBAL-PROBLEMS$

/**
 * <p>This class represents a unique identifier for a TPC
 * Module object. Modules are represented by a <code>String</code>.
 * This identifier must be unique for each module across all
 * hosts and subsystems represented in a structure.
 *
 * <p>In addition to the internal and external IDs stored by
 * a {@link TPCComponentId TPCComponentId}, this class stores
 * a name format,
 *
 */
public class TPCModuleId extends TPCComponentId {
    /**
     * Part of equals, compareTo and hashCode, so changing it on a stored key changes that key's
     * identity.
     */
    private short sNameFormat;  // specifies how the module's name is defined 
    /**
     * Must stay unchanged so that serialized instances remain compatible.
     */
    static final long serialVersionUID = -3466245977672477443L;

    /**
     * <p>Creates a new TPCModuleId instance with the specified device, internal
     * and name format, with a null display name.  This initializes all
     * internal variables used by an object, and throws an
     * <code>IllegalArgumentException</code> when the internal
     * identifier or device identifier is null.
     * 
     * <p>After object construction, the accessor methods can be used to
     * investigate the properties of the object.
     *
     * @param  tdiDevice
     *         an identifier for the device that the Module represents.
     *
     * @param  strInternalId
     *         an ID that represents the Module.
     *
     * @param  sFormat
     *         a guide as to how the ID should be treated. 
     *
     * @throws IllegalArgumentException
     *         when the internal identifier or the device identifier is null.
     *
     * @see TPCIdentifier#generateName()
     * @see TPCDeviceId
     * @see #TPCModuleId(TPCDeviceId,String,short,String)
     */
    public TPCModuleId(TPCDeviceId tdiDevice, String strInternalId, short sFormat)
        throws IllegalArgumentException
    {
        // Delegates with a null display name, keeping the format argument.
        this(tdiDevice, strInternalId, sFormat, null);
    }

    /**
     * <p>Creates a new TPCModuleId instance with the specified device, 
     * internal and display IDs
     * and name format.  This initializes all
     * internal variables used by an object, and throws an
     * <code>IllegalArgumentException</code> when the internal
     * identifier or device identifier is null.
     * 
     * <p>After object construction, the accessor methods can be used to
     * investigate the properties of the object.
     *
     * @param  tdiDevice
     *         an identifier for the device that the Module represents.
     *
     * @param  strInternalId
     *         an ID that represents the Module.
     *
     * @param  sFormat
     *         a guide as to how the ID should be treated. 
     *
     * @param  strExternalId
     *         a display name for this Module, such as the currently
     *         configured display name.
     *
     * @throws IllegalArgumentException
     *         when the internal identifier or the device identifier is null.
     *
     * @see TPCIdentifier#generateName()
     * @see TPCDeviceId
     * @see #TPCModuleId(TPCDeviceId,String,short)
     */
    public TPCModuleId(TPCDeviceId tdiDevice, String strInternalId, short sFormat, String strExternalId)
        throws IllegalArgumentException
    {
        // The superclass validates the device and internal ID; the format is not validated.
        super(tdiDevice, strInternalId, strExternalId);
        // Set after super() returns, so it is 0 while the superclass constructor runs.
        setNameFormat(sFormat);
    }

    /**
     * <p>Returns a key specifying how the current object's
     * name should be treated.
     *
     * @return a key specifying how the module's name should be treated.
     *
     * @see #setNameFormat(short)
     */
    public final short getNameFormat()
    {
        return sNameFormat;
    }

    /**
     * <p>Sets a new name format for the current object.
     *
     * @param  sNewFormat
     *         format for the new module name.
     *
     * @see #getNameFormat()
     */
    public synchronized void setNameFormat(short sNewFormat)
    {
        // Set by primitive data update
        sNameFormat = sNewFormat;
    }

    /**
     * <p>Compares this TPCModuleId to the specified object.
     * The result is <code>true</code> if and only if the argument is 
     * not null and is a TPCModuleId object that represents a
     * Module with the same device, internal identifier,
     * and name format as this object.
     * 
     * @param  tmiObj
     *         the object to compare with this TPCIdentifier.
     * @return <code>true</code> if the objects are the same; 
     *         <code>false</code> otherwise.
     *
     * @see #isIdentical(Object)
     * @see TPCIdentifier#equals(Object)
     * @see #hashCode()
     */
    public boolean equals(Object tmiObj) 
    {
      if ((tmiObj instanceof TPCModuleId) == false) {
        return false;
      }
      // Equality needs the same device, the same internal name and the same format.
      return (super.equals(tmiObj) && sNameFormat == ((TPCModuleId)tmiObj).sNameFormat);
    }
    
    /**
     * <p>Compares this TCIdentifier to another identifier to determine
     * a sort order.  This method throws an error if the two objects
     * are of different classes; however, if both are of the same class
     * but the device or internal names are null, no <code>Exception</code>s
     * will be thrown.
     *
     * @param  tmiObj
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
    public int compareTo(Object tmiObj) 
    {
      int sRet;

      sRet = super.compareTo(tmiObj);
      if (sRet == 0) {
        // Short operands are promoted to int, so this subtraction cannot overflow.
        sRet = sNameFormat - ((TPCModuleId)tmiObj).sNameFormat;
      }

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
        // The format is checked before the names and the device.
        return ((obj instanceof TPCModuleId) &&
                (sNameFormat == ((TPCModuleId) obj).sNameFormat) &&
                super.isIdentical(obj));
    }

    /**
     * <p>Generates a hash code based on this TPCIdentifier's device's name.
     * The last three characters of the device's name, and the name 
     * format, are used to generate the code; if 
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
        int iLen;
        String strName;

        // The hash ignores the module's own name and uses the device name plus the format. Modules
        // on the same device with the same format always collide.
        strName = getDeviceId().getInternalName();
        iLen    = strName.length();

        // Format 3 on device "DS8" gives 3<<24 + 'D'<<16 + 'S'<<8 + '8'. Negative formats
        // sign-extend into the high bits.
        return ((sNameFormat << 24) +
                (iLen < 3 ? 0 : strName.charAt(iLen-3) << 16) +
                (iLen < 2 ? 0 : strName.charAt(iLen-2) << 8 ) +
                (iLen < 1 ? 0 : strName.charAt(iLen-1)      ));
    }

    /**
     * <p>Generates a <code>String</code> representation of this object.
     * The internal identifier of the component is used as the base,
     * and is augmented with plus signs followed by the name format,
     * and then the associated device ID.
     * 
     * @return  a string representation of the object.
     *
     * @see TPCIdentifier#toString()
     * @see #equals(Object)
     */
    public String toString()
    {
        // Example output: "m1+2+" followed by the device's toString.
        return (getInternalName() + '+' + sNameFormat +
            '+' + getDeviceId());
    }
}
