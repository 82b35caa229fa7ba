package com.ibm.tpc.common.identifier;

//$NON-GLOBAL-PROBLEMS$

/**
 * <p>This class represents a unique identifier for a TPC
 * port object.  Ports of many TPC storage devices are represented by a
 * <code>String</code>;
 * this identifier must be unique for each port across all
 * hosts and subsystems represented in a structure.
 *
 * <p>In addition to the internal and external IDs stored by
 * a {@link TPCComponentId TPCComponentId}, this class stores
 * a name format,
 *
 */
public class TPCPortId extends TPCComponentId {
    /**
     * Part of equals, compareTo and hashCode, so changing it on a stored key changes that key's
     * identity.
     */
    private short sNameFormat;  // specifies how the port's name is defined
    /**
     * Must stay unchanged so that serialized instances remain compatible.
     */
    static final long serialVersionUID = -5131160188370400677L;

    /**
     * <p>Creates a new TPCPortId instance with the specified device, internal
     * and name format, with a null display name.  This initializes all
     * internal variables used by an object, and throws an
     * <code>IllegalArgumentException</code> when the internal
     * identifier or device identifier is null.
     * 
     * <p>After object construction, the accessor methods can be used to
     * investigate the properties of the object.
     *
     * @param  tdiDevice
     *         an identifier for the device that the port represents.
     *
     * @param  strInternalId
     *         an ID that represents the port.
     *
     * @param  sFormat
     *         a guide as to how the ID should be treated. 
     *
     * @throws IllegalArgumentException
     *         when the internal identifier or the device identifier is null.
     *
     * @see TPCIdentifier#generateName()
     * @see TPCDeviceId
     * @see #TPCPortId(TPCDeviceId,String,short,String)
     */
    public TPCPortId(TPCDeviceId tdiDevice, String strInternalId, short sFormat)
        throws IllegalArgumentException
    {
        // Delegates with a null display name, keeping the format argument.
        this(tdiDevice, strInternalId, sFormat, null);
    }

    /**
     * <p>Creates a new TPCPortId instance with the specified device, 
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
     *         an identifier for the device that the port represents.
     *
     * @param  strInternalId
     *         an ID that represents the port.
     *
     * @param  sFormat
     *         a guide as to how the ID should be treated. 
     *
     * @param  strExternalId
     *         a display name for this port, such as the currently
     *         configured display name.
     *
     * @throws IllegalArgumentException
     *         when the internal identifier or the device identifier is null.
     *
     * @see TPCIdentifier#generateName()
     * @see TPCDeviceId
     * @see #TPCPortId(TPCDeviceId,String,short)
     */
    public TPCPortId(TPCDeviceId tdiDevice, String strInternalId, short sFormat, String strExternalId)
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
     * @return a key specifying how the port's name should be treated.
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
     *         format for the new port name.
     *
     * @see #getNameFormat()
     */
    public synchronized void setNameFormat(short sNewFormat)
    {
        // Set by primitive data update
        sNameFormat = sNewFormat;
    }

    /**
     * <p>Compares this TPCPortId to the specified object.
     * The result is <code>true</code> if and only if the argument is 
     * not null and is a TPCPortId object that represents a
     * Port with the same device, internal identifier,
     * and name format as this object.
     * 
     * @param  tpiObj
     *         the object to compare with this TPCIdentifier.
     * @return <code>true</code> if the objects are the same; 
     *         <code>false</code> otherwise.
     *
     * @see #isIdentical(Object)
     * @see TPCIdentifier#equals(Object)
     * @see #hashCode()
     */
    public boolean equals(Object tpiObj) 
    {
      if ((tpiObj instanceof TPCPortId) == false) {
        return false;
      }
      // Equality needs the same device, the same internal name and the same format.
      return (super.equals(tpiObj) && sNameFormat == ((TPCPortId)tpiObj).sNameFormat);
    }
    
    /**
     * <p>Compares this TCIdentifier to another identifier to determine
     * a sort order.  This method throws an error if the two objects
     * are of different classes; however, if both are of the same class
     * but the device or internal names are null, no <code>Exception</code>s
     * will be thrown.
     *
     * @param  tpiObj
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
    public int compareTo(Object tpiObj) 
    {
      int sRet;

      sRet = super.compareTo(tpiObj);
      if (sRet == 0) {
        // Short operands are promoted to int, so this subtraction cannot overflow.
        sRet = sNameFormat - ((TPCPortId)tpiObj).sNameFormat;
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
        return ((obj instanceof TPCPortId) &&
                (sNameFormat == ((TPCPortId) obj).sNameFormat) &&
                super.isIdentical(obj));
    }

    /**
     * <p>Generates a hash code based on this TPCIdentifier's internal identifier
     * and name format.
     * The last three characters of the port's name and the format's
     * number are used to generate the code; if 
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

        // The hash uses the port's own name plus the format; the device is not included.
        strName = getInternalName();
        iLen    = strName.length();

        // Format 1 on port "P0A" gives 1<<24 + 'P'<<16 + '0'<<8 + 'A'. A name shorter than 3
        // simply drops the missing positions.
        return ((sNameFormat << 24) +
                (iLen < 3 ? 0 : strName.charAt(iLen-3) << 16) +
                (iLen < 2 ? 0 : strName.charAt(iLen-2) << 8 ) +
                (iLen < 1 ? 0 : strName.charAt(iLen-1)      ));
    }

    /**
     * <p>Generates a <code>String</code> representation of this object.
     * The internal identifier of the component is used as the base,
     * and is augmented with a plus sign followed by the name format.
     * 
     * @return  a string representation of the object.
     *
     * @see TPCIdentifier#toString()
     * @see #equals(Object)
     */
    public String toString()
    {
        // The device is omitted, so ports on different devices can print the same, e.g. "P0A+1".
        return (getInternalName() + '+' + sNameFormat);
    }
}
