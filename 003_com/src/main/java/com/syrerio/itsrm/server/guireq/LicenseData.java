package com.syrerio.itsrm.server.guireq;

import com.syrerio.itsrm.license.Key;

import java.io.Serializable;
import java.util.Arrays;

/**
 * This class is used for storing license data.
 */
public class LicenseData implements Cloneable, Serializable {
  static final long serialVersionUID = -1716084399593479136L;

  // public variables

  public Key ldKey;
  public LicensedComputer[] ldLicenses;
  public LicensedComputer[] ldLicenseErrors;

  /**
   * Clone this LicenseData object.
   */
  public Object clone() {
    LicenseData clone;

    try {
      clone = (LicenseData) super.clone();
      // Deep-copies the licenses; the key stays shared and license errors are not carried into the
      // copy.
      clone.ldLicenses = LicensedComputer.cloneArray(ldLicenses);
      clone.ldLicenseErrors = null;
    } catch (CloneNotSupportedException e) {
      throw new RuntimeException();
    }

    return clone;
  }

  /**
   * Return true if two LicenseData objects represent the same license settings,
   * false otherwise.
   * 
   * @param o
   *          object in question
   * @return true if the two objects are identical, false otherwise
   */
  public boolean equals(Object o) {
    // Compares the product code and licenses only. It throws if the argument is null or of another
    // type, or if either ldKey is null.
    LicenseData that = (LicenseData) o;

    return (ldKey.productCode == that.ldKey.productCode)
        && Arrays.equals(ldLicenses, that.ldLicenses);
  }
}
