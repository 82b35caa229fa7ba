package com.ibm.tpc.common.identifier;

//$NON-GLOBAL-PROBLEMS$

/**
 * <p>This class represents a unique identifier for a TPC
 * Host Connection object.  Host Connections are used to identify groups 
 * of host adapters. 
 * 
 * <p>In addition to the internal and external IDs stored by
 * a {@link TPCComponentId TPCComponentId}, this class stores
 * a <code>String</code> Group Name: the name of the host group.
 *
 */
public class TPCHostConnId extends TPCComponentId {
  /**
   * May be null. compareTo orders a null group before any non-null group;
   * isIdentical dereferences it, so a null group throws NullPointerException there.
   */
  private String groupName;
  /**
   * Must stay unchanged so that serialized instances remain compatible.
   */
  static final long serialVersionUID = -4251261122202560767L;

  /**
   * <p>Creates a new TPCHostConnId instance with the specified device and 
   * internal IDs, with a null display name.
   * This initializes the internal variables used by an object, 
   * and throws an
   * <code>IllegalArgumentException</code> when the internal identifier 
   * or device identifier is null.
   * 
   * <p>After object construction, the accessor methods can be used to
   * investigate the properties of the object.
   *
   * @param  tdiDevice
   *         the identifier of the host subsystem device.
   *
   * @param  strInternalId
   *         an ID that represents the host connection; cannot be null.
   *
   * @param  strGroupName
   *         the name of the connection group this host is in.
   *
   * @throws IllegalArgumentException
   *         when the internal identifier or Device ID is null.
   *
   * @see TPCIdentifier#generateName()
   * @see TPCDeviceId
   * @see #TPCHostConnId(TPCDeviceId,String,String,String)
   */
  public TPCHostConnId(TPCDeviceId tdiDevice,
    String strInternalId,
    String strGroupName)
    throws IllegalArgumentException {
    // Passes a null display name and keeps the group name as the last argument.
    this(tdiDevice,
      strInternalId,
      null,
      strGroupName);
  }

  /**
   * <p>Creates a new TPCHostConnId instance with the specified device, internal 
   * and display IDs.
   * This initializes the internal variables used by an object, 
   * and throws an
   * <code>IllegalArgumentException</code> when the internal identifier 
   * or device identifier is null.
   * 
   * <p>After object construction, the accessor methods can be used to
   * investigate the properties of the object.
   *
   * @param  tdiDevice
   *         the identifier of the host subsystem device.
   *
   * @param  strInternalId
   *         an ID that represents the host connection; cannot be null.
   *
   * @param  strExternalId
   *         a display name for this host connection, such as the currently
   *         configured display name; may be null.
   *
   * @param  strGroupName
   *         the name of the connection group this host is in.
   *
   * @throws IllegalArgumentException
   *         when the internal identifier or Device ID is null.
   *
   * @see TPCIdentifier#generateName()
   * @see TPCDeviceId
   * @see #TPCHostConnId(TPCDeviceId,String,String)
   */
  public TPCHostConnId(TPCDeviceId tdiDevice,
    String strInternalId,
    String strExternalId,
    String strGroupName)
    throws IllegalArgumentException {
    // Device and internal ID are validated here. The group name is not validated.
    super(tdiDevice,
      strInternalId,
      strExternalId);

    /* Set by primitive data update */
    groupName = strGroupName;
  }

  /**
   * <p>Returns the name of the connection group that this host belongs to.
   * Object search functionality can
   * leverage this identifier.
   *
   * @return the name of the connection group this host belongs to.
   *
   * @see #setGroupName(String)
   */
  public final String getGroupName() {
    return groupName;
  }

  /**
   * <p>Sets the name of the connection group for the current host.  Meant
   * primarily for use by data generation tools.
   *
   * @param newName
   *        name of the new group.
   *
   * @see #getGroupName()
   */
  public void setGroupName(String newName) {
    /* Set by primitive data update */
    groupName = newName;
  }

  /**
   * <p>Compares this TPCHostConnId to the specified object.
   * The result is <code>true</code> if and only if the argument is 
   * not null and is a TPCHostConnId object that represents a
   * host connection with the same device ID, internal identifier,
   * and group name as this object.
   * 
   * @param  thciObj
   *         the object to compare with this TPCIdentifier.
   * @return <code>true</code> if the objects are the same;
   *         <code>false</code> otherwise.
   *
   * @see #equals(Object)
   * @see TPCIdentifier#equals(Object)
   * @see #hashCode()
   */
  public boolean equals(Object thciObj) {
    // Shortcut non-matchers
    if ((thciObj instanceof TPCHostConnId)==false)
      return false;
    // Do real comparison
    return (compareTo(thciObj)==0);
  }

  /**
   * <p>Compares this TCIdentifier to another identifier to determine
   * a sort order.  This method throws an <code>Exception</code> if the two 
   * objects
   * are of different types; however, if both are of the same type but the 
   * device or internal names are null, no exceptions
   * will be thrown.
   *
   * @param  thciObj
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
  public int compareTo(Object thciObj) {
    int sRet;

    // Ordering is device first, then internal name, then group name.
    sRet = super.compareTo(thciObj);
    if (sRet == 0) {
      // The group is compared only on ties; a null group sorts before a non-null one.
      String otherGroup = ((TPCHostConnId) thciObj).groupName;
      if (groupName == null)
        sRet = (otherGroup == null) ? 0 : -1;
      else if (otherGroup == null)
        sRet = 1;
      else
        sRet = groupName.compareTo(otherGroup);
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
   *         object to compare this <code>TCIdentifier</code> to.
   * @return true if the objects are precisely identical, false otherwise.
   *
   * @see #equals(Object)
   * @see #compareTo(Object)
   * @see TPCIdentifier#isIdentical(Object)
   */
  public boolean isIdentical(Object obj) {
    // Unlike compareTo, this checks the group before the superclass, so a non-matching type
    // short-circuits before the group is dereferenced.
    return ((obj instanceof TPCHostConnId)
      && groupName.equals(((TPCHostConnId) obj).groupName)
      && super.isIdentical(obj));
  }

  /**
   * <p>Generates a hash code based on this TPCIdentifier's internal identifier,
   * using <code>String.hashCode()</code>.
   * 
   * @return  a hash code based on this identifier.
   *
   * @see #equals(Object)
   * @see java.lang.String#hashCode()
   * @see TPCIdentifier#hashCode()
   */
  public int hashCode() {
    // The hash is based on the internal name only. That stays consistent with equals because equal
    // objects always share the internal name.
    return getInternalName().hashCode();
  }

  /**
   * <p>Generates a <code>String</code> representation of this object.
   * The internal identifier is used as the base,
   * and is augmented with a plus sign followed by the
   * <code>toString</code> of the associated TPCDeviceId.
   * 
   * @return  a string representation of the object.
   *
   * @see TPCDeviceId#toString()
   * @see #equals(Object)
   */
  public String toString() {
    // The device is concatenated directly, which calls its toString.
    return getInternalName() + '+' + getDeviceId();
  }
}
