/*
 * Holds user-provided properties for one computer as a serializable pair: an Integer computer ID
 * and a UserProvidedDeviceProperties object, both null until their setters are called. toString
 * joins the labelled ID with the device properties' own text.
 */
package com.ibm.tpc.common.api;

import java.io.Serializable;

public class UserProvidedComputerProperties implements Serializable {

  private static final long serialVersionUID = -1843191893055128466L;

  @Override
  public String toString() {
    StringBuilder mSB = new StringBuilder();

    mSB.append(" ComputerID: ").append(getComputerID());
    // Appends "null" until setProperties has been called with a non-null value.
    mSB.append(deviceProperties);

    return mSB.toString();
  }

  /**
   * Boxed, so it can stay null; toString then prints " ComputerID: null".
   */
  private Integer computerID;
  private UserProvidedDeviceProperties deviceProperties;

  public UserProvidedComputerProperties() {

  }

  public Integer getComputerID() {
    return computerID;
  }

  public void setComputerID(Integer computerID) {
    this.computerID = computerID;
  }

  public UserProvidedDeviceProperties getProperties() {
    return deviceProperties;
  }

  public void setProperties(UserProvidedDeviceProperties deviceProperties) {
    this.deviceProperties = deviceProperties;
  }
}
