package com.ibm.tpc.common.identifier;

/**
 * <p>This class represents a unique identifier for a TPC
 * subsystem controller/node/canister. Controllers
 * are represented by a <code>String</code>.
 *
 */
public class TPCSmisControllerId extends TPCSubsysControllerId {
  /**
   * Never assigned anywhere in this class, so it always stays 0.
   */
  private short sNameFormat;      // specifies how the module's name is defined
  /**
   * Must stay unchanged so that serialized instances remain compatible.
   */
  static final long serialVersionUID = 2713947615481169442L;

  /**
   * <p>Creates a new TPCSmisControllerId instance for the specified
   * device, with a null display name.
   * This initializes the internal variables used by an object,
   * and throws an
   * <code>IllegalArgumentException</code> when the
   * device identifier is null.
   * 
   * <p>After object construction, the accessor methods can be used to
   * investigate the properties of the object.
   *
   * @param  tdiDevice
   *         the identifier of the storage subsystem device.
   *
   * @param  sContrNumber
   *         passed on as the format value; the controller number is
   *         always set to -1.
   *
   * @throws IllegalArgumentException
   *         when the Device ID is null.
   *
   * @see TPCIdentifier#generateName()
   * @see TPCDeviceId
   */
  public TPCSmisControllerId(TPCDeviceId tdiDevice, short sContrNumber)
    throws IllegalArgumentException
  {
    // The second argument goes on as the format, which setFormat ignores.
    this(tdiDevice, sContrNumber, null);
  }

  /**
   * <p>Creates a new TPCSmisControllerId instance with the specified
   * device and display name.
   * This initializes the internal variables used by an object,
   * and throws an
   * <code>IllegalArgumentException</code> when the
   * device identifier is null.
   * 
   * <p>After object construction, the accessor methods can be used to
   * investigate the properties of the object.
   *
   * @param  tdiDevice
   *         the identifier of the storage subsystem device.
   *
   * @param  sFormat
   *         format value; the controller number is always set to -1.
   *
   * @param  strExternalId
   *         a display name for this controller, such as the currently
   *         configured display name; may be null.
   *
   * @throws IllegalArgumentException
   *         when the Device ID is null.
   *
   * @see TPCIdentifier#generateName()
   * @see TPCDeviceId
   * @see #TPCSmisControllerId(TPCDeviceId,short)
   */
  public TPCSmisControllerId(TPCDeviceId tdiDevice, short sFormat, String strExternalId)
    throws IllegalArgumentException {
    // The controller number passed up is always -1, whatever the caller supplies.
    super(tdiDevice,
      (short) -1,
      strExternalId);

    // Runs after super() and forces the number to -1 and the internal name to "-1" again, whatever
    // the superclass set.
    setFormat(sFormat);
  }

  /**
   * <p>Resets the controller number represented by the current object
   * to -1 and renames the internal identifier to match.
   * The provided value is not used.
   *
   * @param  sNewNum
   *         ignored.
   */
  public synchronized void setFormat(short sNewNum) {
    // Set the number to -1 and then rename to match
    sContrNum = -1;
    // This bypasses the override's parsing; the name is always "-1".
    super.setInternalName(Short.toString((short) -1));
  }

  /**
   * <p>Sets a new internal name for this controller.  An
   * <code>IllegalArgumentException</code>
   * will be thrown if the number parameter is invalid.
   * A parameter from 0 to 32,767 is acceptable.
   *
   * @param  strInternalId
   *         new internal identifier for controller.
   *
   * @throws IllegalArgumentException
   *         when the new internal name
   *         is invalid.
   *
   * @see #getInternalName()
   */
  public synchronized void setInternalName(String strInternalId) {
    short sNewNum;

    // Verification check
    if (strInternalId == null)
      throw new IllegalArgumentException("The specified internal"
          + " identifier is invalid (null.)");
    // Negative values parse successfully, which is how "-1" passes. Values outside the short range
    // throw.
    try {
      // Parsing string to verify it converts to a short
      sNewNum = Short.parseShort(strInternalId);
    } catch (NumberFormatException nfe) {
      throw new IllegalArgumentException("The specified internal"
          + " identifier is invalid (" + strInternalId + ").  It must"
          + " represent an integer between 0 and 32,767.");
    }

    // Set by primitive data update
    sContrNum = sNewNum;
    // This runs only after parsing succeeds, so an invalid name leaves both fields unchanged.
    super.setInternalName(strInternalId);
  }

  /**
   * <p>Compares this TPCSubsysControllerId to the specified object.
   * The result is <code>true</code> if and only if the argument is 
   * not null and is a TPCSubsysControllerId object that represents a
   * controller with the same device ID, internal identifier,
   * and controller number as this object.
   * 
   * @param  tsciObj
   *         the object to compare with this TPCIdentifier.
   * @return <code>true</code> if the objects are the same; 
   *         <code>false</code> otherwise.
   *
   * @see #isIdentical(Object)
   * @see TPCIdentifier#equals(Object)
   * @see #hashCode()
   */
  public boolean equals(Object tsciObj) {
    if ((tsciObj instanceof TPCSmisControllerId) == false) {
      return false;
    }
    // The number always matches the internal name, so this mirrors the name comparison.
    return (super.equals(tsciObj) && sContrNum == ((TPCSmisControllerId) tsciObj).sContrNum);
  }

  /**
   * <p>Compares this TCIdentifier to another identifier to determine
   * a sort order.  This method throws an error if the two objects
   * are of different classes; however, if both are of the same class
   * but the device or internal names are null, no <code>Exception</code>s
   * will be thrown.
   *
   * @param  tsciObj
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
  public int compareTo(Object tsciObj) {
    int sRet;

    sRet = super.compareTo(tsciObj);
    if (sRet == 0) {
      // Short operands are promoted to int, so this subtraction cannot overflow.
      sRet = sContrNum - ((TPCSmisControllerId) tsciObj).sContrNum;
    }

    return ((sRet == 0) ? 0 : ((sRet < 0) ? -1 : 1));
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
  public boolean isIdentical(Object obj) {
    // The number is checked before the names and the device.
    return ((obj instanceof TPCSmisControllerId) &&
        (sContrNum == ((TPCSmisControllerId) obj).sContrNum) &&
        super.isIdentical(obj));
  }

  /**
   * <p>Generates a hash code based on this TPCIdentifier's controller number.
   * The last three characters of the device's name, and the controller's 
   * number, are used to generate the code; if 
   * unique identifiers do not end in unique characters, this function will
   * yield worse performance.
   * 
   * <p>Stability of hash codes is guaranteed by storing identifiers as
   * integers (similar to immutability); this ensures that identical controller
   * numbers generate equivalent hash codes.
   * 
   * @return  a hash code based on this identifier.
   *
   * @see #equals(Object)
   * @see java.lang.String#hashCode()
   * @see TPCIdentifier#hashCode()
   */
  public int hashCode() {
    int iLen;
    String strName;

    strName = getDeviceId().getInternalName();
    iLen = strName.length();

    // With number -1 the top byte becomes 0xFF and, through sign extension, so do the bytes
    // beneath it. The device characters are added on top of that.
    return ((sContrNum << 24) +
        (iLen < 3 ? 0 : strName.charAt(iLen - 3) << 16) +
        (iLen < 2 ? 0 : strName.charAt(iLen - 2) << 8) +
        (iLen < 1 ? 0 : strName.charAt(iLen - 1)));
  }
  
  /**
   * <p>Generates a <code>String</code> representation of this object.
   * The controller's internal identifier is used as is.
   *
   * @return  a string representation of the object.
   *
   * @see TPCIdentifier#toString()
   * @see #equals(Object)
   */
  public String toString() {
    // Prints only the internal name, normally "-1", with no device, so controllers on different
    // devices print alike.
    return (getInternalName());
  }
}
