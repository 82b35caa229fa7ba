package com.syrerio.itsrm.server.guireq;

import com.syrerio.itsrm.common.Packable;

import java.io.Serializable;
import java.util.Arrays;

/**
 * This class is used for storing license data.
 */
public class LicensedComputer implements Cloneable, Serializable,
    Packable {

  static final long serialVersionUID = -1716084399593479136L;

  // instance variables

  public transient LicensedComputer lcNext;
  public int lcComputerID;
  /**
   * Ten product flags per computer; equality compares the whole arrays.
   */
  public boolean[] lcLicensedProducts = new boolean[10];
  public short lcOSType;
  public String lcDomain;
  public transient String lcTree;
  public String lcComputerName;
  public int lcAgentID = -1;
  public int lcAgentVersion;
  public boolean lcNoLicenseChange;
  public String lcOriginalAlias;
  public String lcVendor;
  public short lcCommType;
  public short lcDisplayOSType;

  /**
   * Clone this LicensedComputer object.
   */
  public Object clone() {
    LicensedComputer clone;

    try {
      clone = (LicensedComputer) super.clone();
      // The copy is detached from the list, and the flag array is copied so edits stay
      // independent.
      clone.lcNext = null;
      clone.lcLicensedProducts = new boolean[lcLicensedProducts.length];
      System.arraycopy(lcLicensedProducts, 0, clone.lcLicensedProducts, 0,
          lcLicensedProducts.length);
    } catch (CloneNotSupportedException e) {
      throw new RuntimeException();
    }

    return clone;
  }

  /**
   * Return a clone of an array of LicensedComputer objects.
   * 
   * @param source
   *          array of objects to be cloned
   * @return clone of the source array
   */
  static public LicensedComputer[] cloneArray(LicensedComputer[] source) {
    LicensedComputer[] result = null;

    if (source != null) {
      result = new LicensedComputer[source.length];
      for (int i = 0; i < source.length; i++) {
        // A null element throws NullPointerException.
        result[i] = (LicensedComputer) source[i].clone();
      }
    }

    return result;
  }

  /**
   * Return true if two LicensedComputer objects represent the same computer
   * settings, false otherwise.
   * 
   * @param o
   *          object in question
   * @return true if the two objects are identical, false otherwise
   */
  public boolean equals(Object o) {
    LicensedComputer that = (LicensedComputer) o;

    // set indicator if the licensed products are unchanged
    this.lcNoLicenseChange = false;
    if ((that.lcComputerID == this.lcComputerID)
        && Arrays.equals(that.lcLicensedProducts, this.lcLicensedProducts)
        ) {
      this.lcNoLicenseChange = true;
    }

    return (that.lcComputerID == this.lcComputerID)
        && (that.lcAgentID == this.lcAgentID)
        && (that.lcDomain.compareTo(this.lcDomain) == 0)
        && Arrays.equals(that.lcLicensedProducts, this.lcLicensedProducts);
  }

  public Packable getNext() {
    return lcNext;
  }

  public void setNext(Packable next) {
    // Throws ClassCastException if a Packable of another type is passed.
    lcNext = (LicensedComputer) next;
  }
}
