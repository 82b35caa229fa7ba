/*
 * Serializable bean carrying five user-supplied text values for a device: a name, a location and
 * three generic attributes. Setters store values as given, without checks, and getters return them
 * unchanged. toString writes all five in a fixed order behind labels and shows unset values as
 * empty text.
 */
package com.ibm.tpc.common.api;

import java.io.Serializable;

/**
 * Class containing the user provided properties of a device.
 */
public class UserProvidedDeviceProperties implements Serializable {

  /** serial-version-UID */
  private static final long serialVersionUID = -5615191893055128686L;

  /**
   * All five fields start null and stay null until set; null and empty strings are both accepted.
   */
  private String userProvidedName;
  private String userProvidedLocation;
  private String userProvidedAttribute1;
  private String userProvidedAttribute2;
  private String userProvidedAttribute3;

  public UserProvidedDeviceProperties() {
    super();
  }

  public String getUserProvidedName() {
    return userProvidedName;
  }

  public void setUserProvidedName(String userProvidedName) {
    this.userProvidedName = userProvidedName;
  }

  public String getUserProvidedLocation() {
    return userProvidedLocation;
  }

  public void setUserProvidedLocation(String userProvidedLocation) {
    this.userProvidedLocation = userProvidedLocation;
  }

  public String getUserProvidedAttribute1() {
    return userProvidedAttribute1;
  }

  public void setUserProvidedAttribute1(String userProvidedAttribute1) {
    this.userProvidedAttribute1 = userProvidedAttribute1;
  }

  public String getUserProvidedAttribute2() {
    return userProvidedAttribute2;
  }

  public void setUserProvidedAttribute2(String userProvidedAttribute2) {
    this.userProvidedAttribute2 = userProvidedAttribute2;
  }

  public String getUserProvidedAttribute3() {
    return userProvidedAttribute3;
  }

  public void setUserProvidedAttribute3(String userProvidedAttribute3) {
    this.userProvidedAttribute3 = userProvidedAttribute3;
  }

  public String toString() {
    StringBuilder mSB = new StringBuilder();

    // The null checks matter because StringBuilder.append writes a null String as "null"; with
    // only the location set to "Lab 2", the output starts "User Provided Name:  User Provided
    // Location: Lab 2".
    mSB.append("User Provided Name: ").append(getUserProvidedName() == null ? "" : getUserProvidedName());
    mSB.append(" User Provided Location: ").append(getUserProvidedLocation() == null ? "" : getUserProvidedLocation());
    mSB.append(" User Provided Attribute1: ").append(getUserProvidedAttribute1() == null ? "" : getUserProvidedAttribute1());
    mSB.append(" User Provided Attribute2: ").append(getUserProvidedAttribute2() == null ? "" : getUserProvidedAttribute2());
    mSB.append(" User Provided Attribute3: ").append(getUserProvidedAttribute3() == null ? "" : getUserProvidedAttribute3());

    return mSB.toString();
  }
}
