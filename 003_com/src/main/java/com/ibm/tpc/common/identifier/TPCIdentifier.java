package com.ibm.tpc.common.identifier;

import com.ibm.tpc.common.api.Distinguishable;

import java.io.Serializable;

/**
 * Base type for all identifiers. Equality, ordering and hashing follow the internal name, which is
 * never null. The display name is optional and only affects isIdentical and toString.
 */
public abstract class TPCIdentifier implements Cloneable, Comparable, Serializable, Distinguishable {
  /**
   * Never null, because setInternalName rejects null. equals, compareTo and hashCode rely on that.
   */
  private String strInternalName; // program's name for this device
  private String strDisplayName;  // user's name for this device
  static final long serialVersionUID = 2888504115749158722L;

  /**
   * <p>Creates a new TPCIdentifier instance with the specified internal ID
   * and a null string display name.  This initializes the
   * internal variables used by an object, and throws an
   * <code>IllegalArgumentException</code> when the internal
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
   * @see #generateName()
   * @see #TPCIdentifier(String,String)
   */
  public TPCIdentifier(String strInternalId)
				throws IllegalArgumentException
  {
    // Delegates with a null display name.
    this(strInternalId, null);
  }

  /**
   * <p>Creates a new TPCIdentifier instance with the specified internal
   * and display IDs.  This initializes the internal variables used by an object,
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
   * @param  strExternalId
   *         a display name for this device, such as the currently
   *         configured display name.
   *
   * @throws IllegalArgumentException
   *         when the internal identifier is null.
   *
   * @see #generateName()
   * @see #TPCIdentifier(String)
   */
  public TPCIdentifier(String strInternalId, String strExternalId)
				throws IllegalArgumentException
  {
    // Subclasses that override setInternalName, such as the number-based IDs, run their override
    // here before their own fields are initialized. Field initializers in those subclasses then
    // run after this call.
    setInternalName(strInternalId);
    // Null is allowed and means generateName() falls back to the internal name.
    setDisplayName(strExternalId);
  }

  /**
   * <p>Returns the program's name for the device that the current object 
   * represents.
   * Object search functionality can leverage this identifier.
   *
   * @return program's name for the identified entity.
   *
   * @see #setInternalName(String)
   * @see #getDisplayName()
   * @see #generateName()
   */
  public final String getInternalName()
  {
    return strInternalName;
  }

  /**
   * <p>Returns the display name for this entity.  Object search functionality can
   * leverage this identifier.
   *
   * @return display name for the identified entity.
   *
   * @see #setDisplayName(String)
   * @see #getInternalName()
   * @see #generateName()
   */
  public final String getDisplayName()
  {
    return strDisplayName;
  }

  /**
   * <p>Returns an entity name for UI/logs.  If the display name
   * is null or empty, the program's name is returned.
   *
   * @return a display-friendly name for the identified entity.
   *
   * @see #getDisplayName()
   * @see #getInternalName()
   */
  public final String generateName()
  {
    String name = getDisplayName();
    // An empty display name is treated like null. For example, a display name of "" with internal
    // "ABC" yields "ABC".
    return (((name == null) || (name.length() == 0)) ? getInternalName() : name);
  }

  /**
   * <p>Sets a new program name.  An <code>IllegalArgumentException</code>
   * will be thrown if the provided parameter is null.  This method
   * should be considered private and used only internally.
   *
   * @param  strInternalId
   *         new program name; must not be null.
   *
   * @see #getInternalName()
   * @see #setDisplayName(String)
   */
  public synchronized void setInternalName(String strInternalId)
  {
    // Verification check
    if (strInternalId == null)
      throw new IllegalArgumentException("The specified internal"
        + " identifier is invalid (null.)");

    // Set by primitive data update
    strInternalName = strInternalId;
  }

  /**
   * <p>Sets a new display name.  Providing
   * a null display name indicates that the internal name is to
   * be used by default.
   *
   * @param  strExternalId
   *         new display name; may be null.
   *
   * @see #getDisplayName()
   * @see #setInternalName(String)
   */
  public synchronized void setDisplayName(String strExternalId)
  {
    strDisplayName = strExternalId;
  }

  /**
   * <p>Compares this TPCIdentifier to the specified object.
   * The result is <code>true</code> if and only if the argument is 
   * not null and is a TPCIdentifier object with internal name equal to this 
   * object's internal name.
   * 
   * @param  tiObj
   *         the object to compare with this TPCIdentifier.
   * @return <code>true</code> if the objects are the same; 
   *         <code>false</code> otherwise.
   *
   * @see #compareTo(Object)
   * @see java.lang.Object#equals(Object)
   * @see #hashCode()
   */
  public boolean equals(Object tiObj) 
  {
    // Verify type and return
    if ( tiObj instanceof TPCIdentifier )
      return (strInternalName.equals(((TPCIdentifier)tiObj).strInternalName));
    else return false;
  }
  
  /**
   * <p>Compares this TPCIdentifier to another device identifier to determine
   * a sort order.  This method throws an error if the two objects
   * are of different types.
   *
   * @param  tiObj
   *         an identifier to compare to.
   * @return 0 if the argument is an TPCIdentifier that is equal to this one;
   *         a value less than 0 if this object is lexicographically less 
   *         than the argument; and a value greater than 0 otherwise.
   * @throws ClassCastException
   *         if the specified object's type prevents it from being compared 
   *         to this TPCIdentifier.
   *
   * @see #equals(Object)
   * @see java.lang.Comparable#compareTo(Object)
   */
  public int compareTo(Object tiObj)
  {    
    // Instead of writing out checks, just recast object (will throw exception)
    return strInternalName.compareTo(((TPCIdentifier)tiObj).strInternalName);
  }

  /**
   * <p>Compares this object to another using logical equality,
   * meaning that all constituent data elements are the same.
   * Note that this function may include more stringent criteria
   * than <code>equals</code>.
   *
   * @param  obj
   *         object to compare this TPCIdentifier to.
   * @return true if the objects are precisely identical, false otherwise.
   *
   * @see #equals(Object)
   * @see #compareTo(Object)
   * @see com.ibm.tpc.common.api.Distinguishable#isIdentical(Object)
   */
  public boolean isIdentical(Object obj)
  {
    // The display names must match as well; two nulls count as a match.
    return ((obj instanceof TPCIdentifier) &&
            ((TPCIdentifier) obj).strInternalName.equals(strInternalName) &&
            (((TPCIdentifier) obj).strDisplayName == null
                ? strDisplayName == null
                : ((TPCIdentifier) obj).strDisplayName.equals(strDisplayName)));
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
   * @see java.lang.Object#hashCode()
   */
  public int hashCode()
  {
    int iLen = strInternalName.length();
    
    // Packs up to the last four chars into one int. For "XY12", this gives 'X'<<24 + 'Y'<<16 +
    // '1'<<8 + '2'. Chars above 0xFF overlap neighbours, and an empty name hashes to 0.
    return ((iLen < 4 ? 0 : strInternalName.charAt(iLen-4) << 24) +
            (iLen < 3 ? 0 : strInternalName.charAt(iLen-3) << 16) +
            (iLen < 2 ? 0 : strInternalName.charAt(iLen-2) << 8) +
            (iLen < 1 ? 0 : strInternalName.charAt(iLen-1)));
  }
  
  /**
   * <p>Generates a <code>String</code> representation of this object.
   * The external identifier is used as the base, if it exists;
   * otherwise, the internal identifier is used.  Parenthetical brackets
   * are used on the external ID to denote the internal ID.
   * 
   * @return  a string representation of the object.
   *
   * @see #equals(Object)
   * @see java.lang.Object#toString()
   */
  public String toString()
  {
    if (strDisplayName == null)
      return strInternalName;
    else
      return (strDisplayName + " (" + strInternalName + ")");
  }
  
  /**
   * <p>Generates an identical copy of this object including all
   * parameters.  If an exception is encountered in performing the clone,
   * null is returned.
   *
   * @return a copy of this object; null if the clone could not be performed.
   *
   * @see #equals(Object)
   * @see java.lang.Object#clone()
   */
  public Object clone()
  {
    // The copy is shallow, and the String fields are shared.
    TPCIdentifier tiNew;
    
    // First do the standard clone, then reset its contents
    // Note that we don't clone the internal/external IDs because
    // they're immutable - otherwise, they'd be String.clone()`d.
    tiNew = null;
    try {
      // The class implements Cloneable, so this is not expected to fail. Any failure is swallowed
      // and null is returned.
      tiNew = (TPCIdentifier)super.clone();
    } catch ( CloneNotSupportedException cnse ) {}
    
    return tiNew;
  }
}
