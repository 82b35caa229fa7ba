package com.ibm.tpc.common.identifier;

//$NON-GLOBAL-PROBLEMS$

/**
 * <p>This class represents a unique identifier for a TPC
 * I/O group object.  An I/O group is a group
 * of disks which communicate using a 
 * common, active, set of I/O ports, all represented
 * by a single device.  This class contains 
 * an <code>int</code> internal identifier  (the
 * number/name of the group in the device),
 * and inherits all other functionality from 
 * {@link TPCComponentId TPCComponentId}.
 * 
 * <p>Note: group numbers should never be negative.  
 * The internal ID, if a valid integer, will automatically
 * match up with the associated  
 * unique ID number and vice versa.
 *
 */
public class TPCIoGroupId extends TPCComponentId {
    /**
     * Kept in sync with the internal name by both setters. setInternalName parses the number, and
     * setIoGroupNumber writes back its decimal string.
     */
    private int iIoGroupNum; // ID of the I/O group
    /**
     * Must stay unchanged so that serialized instances remain compatible.
     */
    static final long serialVersionUID = 3255063080475531414L;

    /**
     * <p>Creates a new TPCIoGroupId instance with the specified device 
     * and group number, with a null display name.  This initializes the
     * internal variables used by an object, and throws an
     * <code>IllegalArgumentException</code> when the device identifier
     * is null.
     * 
     * <p>After object construction, the accessor methods can be used to
     * investigate the properties of the object.
     *
     * @param  tdiDevice
     *         an identifier for the device that contains the group.
     *
     * @param  iGroupNumber
     *         number of represented group; should be non-negative.
     *
     * @throws IllegalArgumentException
     *         when the device identifier is null.
     *
     * @see TPCIdentifier#generateName()
     * @see TPCDeviceId
     * @see #TPCIoGroupId(TPCDeviceId,int,String)
     */
    public TPCIoGroupId(TPCDeviceId tdiDevice, int iGroupNumber)
        throws IllegalArgumentException
    {
        // Delegates with a null display name.
        this(tdiDevice, iGroupNumber, null);
    }

    /**
     * <p>Creates a new TPCIoGroupId instance with the specified device,
     * group number and display name.  This initializes the
     * internal variables used by an object, and throws an
     * <code>IllegalArgumentException</code> when the device identifier
     * is null.
     * 
     * <p>After object construction, the accessor methods can be used to
     * investigate the properties of the object.
     *
     * @param  tdiDevice
     *         an identifier for the device that contains the group.
     *
     * @param  iGroupNumber
     *         the number of the group; should be non-negative.
     *
     * @param  strExternalId
     *         a display name for this group, such as the currently
     *         configured display name.
     *
     * @throws IllegalArgumentException
     *         when the device identifier is null.
     *
     * @see TPCIdentifier#generateName()
     * @see TPCDeviceId
     * @see #TPCIoGroupId(TPCDeviceId,int)
     */
    public TPCIoGroupId(TPCDeviceId tdiDevice, int iGroupNumber, String strExternalId)
        throws IllegalArgumentException
    {
        // The superclass constructor calls the overridden setInternalName, which parses the string
        // and sets the number.
        super(tdiDevice, Integer.toString(iGroupNumber), strExternalId);
        
        // Sets the number again after super() returns, because the field initializer reset it to 0
        // after the superclass constructor had run.
        setIoGroupNumber(iGroupNumber);
    }

    /**
     * <p>Returns the group number associated with the current
     * object.
     *
     * @return the group's number.
     *
     * @see #setIoGroupNumber(int)
     */
    public final int getIoGroupNumber()
    {
        return iIoGroupNum;
    }

    /**
     * <p>Sets the group number represented by the current object,
     * and renames the internal identifier to match.
     *
     * @param  iNewNum
     *         new group number.
     *
     * @see #getIoGroupNumber()
     */
    public synchronized void setIoGroupNumber(int iNewNum)
    {
        // Set the new number and then rename to match
        iIoGroupNum = iNewNum;
        // Calls the base setter directly to skip re-parsing, since the string is produced from the
        // number itself.
        super.setInternalName(Integer.toString(iNewNum));
    }

    /**
     * <p>Sets a new internal name for this group.  An
     * <code>IllegalArgumentException</code>
     * will be thrown if the number parameter is invalid.
     * A parameter from 0 to 2,147,483,648 is acceptable.
     *
     * @param  strInternalId
     *         new internal identifier for group.
     *
     * @throws IllegalArgumentException
     *         when the new internal name
     *         is invalid.
     *
     * @see #getInternalName()
     */
    public synchronized void setInternalName(String strInternalId)
    {
        int iNewNum;
        
        // Verification check
        if ( strInternalId == null )
            throw new IllegalArgumentException("The specified internal"
                + " identifier is invalid (null.)");
        // Any int parses, including negatives, so the 0 lower bound in the message is not
        // enforced. Leading '+' and other non-numeric forms depend on Integer.parseInt.
        try {
          // Parsing string to verify it converts to an integer
          iNewNum = Integer.parseInt(strInternalId);
        } catch ( NumberFormatException nfe ) {
          throw new IllegalArgumentException("The specified internal"
            + " identifier is invalid (" + strInternalId + ").  It must"
            + " represent an integer between 0 and 2,147,483,648.");
        }
        
        // Set by primitive data update
        iIoGroupNum = iNewNum;
        // This runs only after parsing succeeds, so an invalid name leaves both fields unchanged.
        super.setInternalName(strInternalId);
    }

    
    /**
     * <p>Compares this TPCIoGroupId to the specified object.
     * The result is <code>true</code> if and only if the argument is 
     * not null and is a TPCIoGroupId object that represents a
     * group with the same device and internal identifiers
     * as this object.
     * 
     * @param  tigiObj
     *         the object to compare with this TPCIdentifier.
     * @return <code>true</code> if the objects are the same; 
     *         <code>false</code> otherwise.
     *
     * @see #isIdentical(Object)
     * @see TPCIdentifier#equals(Object)
     * @see #hashCode()
     */
    public boolean equals(Object tigiObj) 
    {
      if ((tigiObj instanceof TPCIoGroupId) == false) {
        return false;
      }
      // The number always matches the internal name, so this check never changes the outcome after
      // super.equals succeeds.
      return (super.equals(tigiObj) && iIoGroupNum == ((TPCIoGroupId)tigiObj).iIoGroupNum);
    }
    
    /**
     * <p>Compares this TCIdentifier to another identifier to determine
     * a sort order.  This method throws an error if the two objects
     * are of different classes; however, if both are of the same class
     * but the device or internal names are null, no <code>Exception</code>s
     * will be thrown.
     *
     * @param  tigiObj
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
    public int compareTo(Object tigiObj) 
    {
      int sRet;
      
      // Ordering is device, then internal name as a string, so "10" sorts before "9". The numeric
      // tie-break only matters on string ties.
      sRet = super.compareTo(tigiObj);
      if (sRet == 0) {
        // Subtracting ints can overflow for far-apart values. Equal internal names imply equal
        // numbers, so in practice this yields 0.
        sRet = iIoGroupNum - ((TPCIoGroupId)tigiObj).iIoGroupNum;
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
        // Requires equal numbers plus identical device and names, including display names.
        return ((obj instanceof TPCIoGroupId) &&
                (iIoGroupNum == ((TPCIoGroupId) obj).iIoGroupNum) &&
                super.isIdentical(obj));
    }

    /**
     * <p>Generates a hash code based on this TPCIdentifier's IO group number.
     * The last three characters of the device's name, and the IO group's 
     * number, are used to generate the code; if 
     * unique identifiers do not end in unique characters, this function will
     * yield worse performance.
     * 
     * <p>Stability of hash codes is guaranteed by storing identifiers as
     * integers (similar to immutability); this ensures that identical group
     * numbers generate equivalent hash codes.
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

        // Unlike equals, the hash uses the device's name, with the group number in the top byte.
        // Equal objects share both, so it stays consistent.
        strName = getDeviceId().getInternalName();
        iLen    = strName.length();

        // Group 2 on device "SV1" gives 2<<24 + 'S'<<16 + 'V'<<8 + '1'. Groups of 256 or more
        // overflow out of the top byte.
        return ((iIoGroupNum << 24) +
                (iLen < 3 ? 0 : strName.charAt(iLen-3) << 16) +
                (iLen < 2 ? 0 : strName.charAt(iLen-2) << 8 ) +
                (iLen < 1 ? 0 : strName.charAt(iLen-1)      ));
    }
}
