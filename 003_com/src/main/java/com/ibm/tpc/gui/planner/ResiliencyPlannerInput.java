/*
 * Holds the constraints a user enters for one resiliency plan request: a profile ID; the session
 * type, name, ID and sync rate; a write priority; and, for each of three sites (primary,
 * secondary, tertiary), an SRG ID and name, a provisioning profile ID and a candidate SRG ID.
 * Every field starts null, so null means no value was entered. clone, equals, hashCode and
 * toString each walk the same set of fields in the same order, so a field added to that set has to
 * be added to all four to keep copies, comparisons, hashes and log text consistent.
 */
package com.ibm.tpc.gui.planner;

import com.ibm.tpc.planner.storage.resiliency.common.ResiliencyPlannerConstants;

import java.io.Serializable;

/**
 * This class contains the constraints entered in the GUI used in
 * resiliency planning by the user.
 */
public class ResiliencyPlannerInput implements Serializable, Cloneable {
  /**
   * Fixed stream version for Java serialization; changing it makes instances written with the old
   * value unreadable by this class.
   */
  static final long serialVersionUID = 1406386566518592459L;
  /**
   * Like the other IDs this is a boxed Integer, so it can hold null, which equals and hashCode
   * treat as a value distinct from any number.
   */
  private Integer   resiliencyProfileID            = null;

  // atomic request
  private Integer   sessionType                    = null;
  private String    sessionName                    = null;
  private String    sessionID                      = null;

  /**
   * A Short holds -32768 to 32767; null is allowed and is compared the same null-safe way as the
   * other fields.
   */
  private Short     syncRate                       = null;
  /**
   * No initializer, so it is null until setVdiskMirrorWritePriority is called; it holds one of the
   * ResiliencyPlannerConstants.VDiskMirrorWritePriority values.
   */
  private ResiliencyPlannerConstants.VDiskMirrorWritePriority vdiskMirrorWritePriority;

  // primary
  private Integer   primarySRGID                   = null;
  private String    primarySRGName                 = null;
  private Integer   primaryProvisioningProfileID   = null;
  private Integer   primaryCandidateSRGID          = null;

  // secondary
  private Integer   secondarySRGID                 = null;
  private String    secondarySRGName               = null;
  private Integer   secondaryProvisioningProfileID = null;
  private Integer   secondaryCandidateSRGID        = null;

  // tertiary
  private Integer   tertiarySRGID                  = null;
  private String    tertiarySRGName                = null;
  private Integer   tertiaryProvisioningProfileID  = null;
  private Integer   tertiaryCandidateSRGID         = null;

  /**
   * Returns a shallow copy. super.clone allocates a new object of the runtime class and copies
   * every field, and the assignments below set the listed fields to the same references again.
   * Integer, Short and String values are immutable, so sharing them lets the original and the copy
   * each be changed through setters without affecting the other.
   */
  public Object clone() {
    ResiliencyPlannerInput that = null;
    // Object.clone throws CloneNotSupportedException only when the class does not implement
    // Cloneable; this class does, so the catch turns the checked exception into an error that is
    // not expected to occur.
    try {
      that = (ResiliencyPlannerInput) super.clone();
    }
    catch (CloneNotSupportedException e) {
      // This should never happen because ResiliencyPlannerInput is Cloneable
      throw new AssertionError();
    }
    // copy the field references
    that.resiliencyProfileID = resiliencyProfileID;
    that.sessionType = sessionType;
    that.sessionName = sessionName;
    that.sessionID = sessionID;

    that.syncRate = syncRate;

    that.primarySRGID = primarySRGID;
    that.primarySRGName = primarySRGName;
    that.primaryProvisioningProfileID = primaryProvisioningProfileID;
    that.primaryCandidateSRGID = primaryCandidateSRGID;

    that.secondarySRGID = secondarySRGID;
    that.secondarySRGName = secondarySRGName;
    that.secondaryProvisioningProfileID = secondaryProvisioningProfileID;
    that.secondaryCandidateSRGID = secondaryCandidateSRGID;

    that.tertiarySRGID = tertiarySRGID;
    that.tertiarySRGName = tertiarySRGName;
    that.tertiaryProvisioningProfileID = tertiaryProvisioningProfileID;
    that.tertiaryCandidateSRGID = tertiaryCandidateSRGID;

    return that;
  }

  /**
   * Two inputs are equal when the other object is a ResiliencyPlannerInput and each compared field
   * is null in both or equal by its own equals; the first mismatch returns false. A null argument
   * fails the instanceof test and gives false. Example: sessionName "A" against sessionName null
   * returns false at the sessionName check even when every other field matches.
   */
  public boolean equals(Object o) {
    if (!(o instanceof ResiliencyPlannerInput)) return false;
    ResiliencyPlannerInput that = (ResiliencyPlannerInput) o;

    // Null-safe pattern repeated for every field below: if this side is null the fields match only
    // when the other side is also null; otherwise this side's equals decides.
    if (this.resiliencyProfileID == null ?
        that.resiliencyProfileID != null :
        !this.resiliencyProfileID.equals(that.resiliencyProfileID)) return false;
    if (this.sessionType == null ?
        that.sessionType != null :
        !this.sessionType.equals(that.sessionType)) return false;
    if (this.sessionName == null ?
        that.sessionName != null :
        !this.sessionName.equals(that.sessionName)) return false;
    if (this.sessionID == null ?
        that.sessionID != null :
        !this.sessionID.equals(that.sessionID)) return false;

    // Short.equals is true only for another Short with the same value, so the comparison is by
    // value and not by reference.
    if (this.syncRate == null ?
        that.syncRate != null :
        !this.syncRate.equals(that.syncRate)) return false;

    if (this.primarySRGID == null ?
        that.primarySRGID != null :
        !this.primarySRGID.equals(that.primarySRGID)) return false;
    if (this.primarySRGName == null ?
        that.primarySRGName != null :
        !this.primarySRGName.equals(that.primarySRGName)) return false;
    if (this.primaryProvisioningProfileID == null ?
        that.primaryProvisioningProfileID != null :
        !this.primaryProvisioningProfileID.equals(that.primaryProvisioningProfileID)) return false;
    if (this.primaryCandidateSRGID == null ?
        that.primaryCandidateSRGID != null :
        !this.primaryCandidateSRGID.equals(that.primaryCandidateSRGID)) return false;

    if (this.secondarySRGID == null ?
        that.secondarySRGID != null :
        !this.secondarySRGID.equals(that.secondarySRGID)) return false;
    if (this.secondarySRGName == null ?
        that.secondarySRGName != null :
        !this.secondarySRGName.equals(that.secondarySRGName)) return false;
    if (this.secondaryProvisioningProfileID == null ?
        that.secondaryProvisioningProfileID != null :
        !this.secondaryProvisioningProfileID.equals(that.secondaryProvisioningProfileID)) return false;
    if (this.secondaryCandidateSRGID == null ?
        that.secondaryCandidateSRGID != null :
        !this.secondaryCandidateSRGID.equals(that.secondaryCandidateSRGID)) return false;

    if (this.tertiarySRGID == null ?
        that.tertiarySRGID != null :
        !this.tertiarySRGID.equals(that.tertiarySRGID)) return false;
    if (this.tertiarySRGName == null ?
        that.tertiarySRGName != null :
        !this.tertiarySRGName.equals(that.tertiarySRGName)) return false;
    if (this.tertiaryProvisioningProfileID == null ?
        that.tertiaryProvisioningProfileID != null :
        !this.tertiaryProvisioningProfileID.equals(that.tertiaryProvisioningProfileID)) return false;
    if (this.tertiaryCandidateSRGID == null ?
        that.tertiaryCandidateSRGID != null :
        !this.tertiaryCandidateSRGID.equals(that.tertiaryCandidateSRGID)) return false;

    return true;
  }

  /**
   * Mixes the same seventeen fields that equals compares, multiplying by 31 and adding each
   * field's hash, so equal objects get equal hash codes; a null field adds 0. Example: with only
   * resiliencyProfileID = 5 set, result goes from 1 to 31*1+5 = 36 and is then multiplied by 31
   * once for each of the 16 remaining fields; int overflow wraps silently, which does not matter
   * for a hash.
   */
  public int hashCode() {
     final int prime = 31;
     int result = 1;
     result = prime*result + (this.resiliencyProfileID == null ? 0 : this.resiliencyProfileID.hashCode());
     result = prime*result + (this.sessionType == null ? 0 : this.sessionType.hashCode());
     result = prime*result + (this.sessionName == null ? 0 : this.sessionName.hashCode());
     result = prime*result + (this.sessionID == null ? 0 : this.sessionID.hashCode());
     result = prime*result + (this.syncRate == null ? 0 : this.syncRate.hashCode());
     result = prime*result + (this.primarySRGID == null ? 0 : this.primarySRGID.hashCode());
     result = prime*result + (this.primarySRGName == null ? 0 : this.primarySRGName.hashCode());
     result = prime*result + (this.primaryProvisioningProfileID == null ? 0 : this.primaryProvisioningProfileID.hashCode());
     result = prime*result + (this.primaryCandidateSRGID == null ? 0 : this.primaryCandidateSRGID.hashCode());
     result = prime*result + (this.secondarySRGID == null ? 0 : this.secondarySRGID.hashCode());
     result = prime*result + (this.secondarySRGName == null ? 0 : this.secondarySRGName.hashCode());
     result = prime*result + (this.secondaryProvisioningProfileID == null ? 0 : this.secondaryProvisioningProfileID.hashCode());
     result = prime*result + (this.secondaryCandidateSRGID == null ? 0 : this.secondaryCandidateSRGID.hashCode());
     result = prime*result + (this.tertiarySRGID == null ? 0 : this.tertiarySRGID.hashCode());
     result = prime*result + (this.tertiarySRGName == null ? 0 : this.tertiarySRGName.hashCode());
     result = prime*result + (this.tertiaryProvisioningProfileID == null ? 0 : this.tertiaryProvisioningProfileID.hashCode());
     result = prime*result + (this.tertiaryCandidateSRGID == null ? 0 : this.tertiaryCandidateSRGID.hashCode());

     return result;
  }

  /**
   * Builds one line of the form ResiliencyPlannerInput=[name=value,...]; string concatenation
   * prints a null field as the text null.
   */
  public String toString() {
    String s = "ResiliencyPlannerInput=["
            +  "resiliencyProfileID="            + resiliencyProfileID

            +  ",sessionType="                   + sessionType
            +  ",sessionName="                   + sessionName
            +  ",sessionID="                     + sessionID
            +  ",syncRate="                      + syncRate

            +  ",primarySRGID="                  + primarySRGID
            +  ",primarySRGName="                + primarySRGName
            +  ",primaryProvisioningProfileID="  + primaryProvisioningProfileID
            +  ",primaryCandidateSRGID="         + primaryCandidateSRGID

            +  ",secondarySRGID="                + secondarySRGID
            +  ",secondarySRGName="              + secondarySRGName
            +  ",secondaryProvisioningProfileID="+ secondaryProvisioningProfileID
            +  ",secondaryCandidateSRGID="       + secondaryCandidateSRGID

            +  ",tertiarySRGID="                 + tertiarySRGID
            +  ",tertiarySRGName="               + tertiarySRGName
            +  ",tertiaryProvisioningProfileID=" + tertiaryProvisioningProfileID
            +  ",tertiaryCandidateSRGID="        + tertiaryCandidateSRGID
            + "]";
    return s;
  }

  /**
   * Plain accessors follow, with no validation or copying, so any value including null can be set.
   * Because equals and hashCode read these fields, changing one after the object is stored in a
   * hash-based collection changes its hash code.
   */
  public Integer getSecondaryCandidateSRGID() {
    return this.secondaryCandidateSRGID;
  }

  public void setSecondaryCandidateSRGID(Integer secondaryCandidateSRGID) {
    this.secondaryCandidateSRGID = secondaryCandidateSRGID;
  }

  public Integer getSecondaryProvisioningProfileID() {
    return this.secondaryProvisioningProfileID;
  }

  public void setSecondaryProvisioningProfileID(Integer secondaryProvisioningProfileID) {
    this.secondaryProvisioningProfileID = secondaryProvisioningProfileID;
  }

  public Integer getSecondarySRGID() {
    return this.secondarySRGID;
  }

  public void setSecondarySRGID(Integer secondarySRGID) {
    this.secondarySRGID = secondarySRGID;
  }

  public String getSecondarySRGName() {
    return this.secondarySRGName;
  }

  public void setSecondarySRGName(String secondarySRGName) {
    this.secondarySRGName = secondarySRGName;
  }

  public String getSessionID() {
    return this.sessionID;
  }

  public void setSessionID(String sessionID) {
    this.sessionID = sessionID;
  }

  public String getSessionName() {
    return this.sessionName;
  }

  public void setSessionName(String sessionName) {
    this.sessionName = sessionName;
  }

  public Integer getSessionType() {
    return this.sessionType;
  }

  public void setSessionType(Integer sessionType) {
    this.sessionType = sessionType;
  }

  /**
   * Returns the stored reference, which may be null; a caller that unboxes it to a short gets a
   * NullPointerException in that case.
   */
  public Short getSyncRate() {
    return syncRate;
  }

  public void setSyncRate(Short syncRate) {
    this.syncRate = syncRate;
  }

  public ResiliencyPlannerConstants.VDiskMirrorWritePriority getVdiskMirrorWritePriority() {
    return vdiskMirrorWritePriority;
  }

  public void setVdiskMirrorWritePriority(ResiliencyPlannerConstants.VDiskMirrorWritePriority vdiskMirrorWritePriority) {
    this.vdiskMirrorWritePriority = vdiskMirrorWritePriority;
  }

  public Integer getTertiaryCandidateSRGID() {
    return this.tertiaryCandidateSRGID;
  }

  public void setTertiaryCandidateSRGID(Integer tertiaryCandidateSRGID) {
    this.tertiaryCandidateSRGID = tertiaryCandidateSRGID;
  }

  public Integer getTertiaryProvisioningProfileID() {
    return this.tertiaryProvisioningProfileID;
  }

  public void setTertiaryProvisioningProfileID(Integer tertiaryProvisioningProfileID) {
    this.tertiaryProvisioningProfileID = tertiaryProvisioningProfileID;
  }

  public Integer getTertiarySRGID() {
    return this.tertiarySRGID;
  }

  public void setTertiarySRGID(Integer tertiarySRGID) {
    this.tertiarySRGID = tertiarySRGID;
  }

  public String getTertiarySRGName() {
    return this.tertiarySRGName;
  }

  public void setTertiarySRGName(String tertiarySRGName) {
    this.tertiarySRGName = tertiarySRGName;
  }

  public Integer getResiliencyProfileID() {
    return resiliencyProfileID;
  }

  public void setResiliencyProfileID(Integer resiliencyProfileID) {
    this.resiliencyProfileID = resiliencyProfileID;
  }

  /**
   * The primary-site accessors mirror the secondary and tertiary ones above and differ only in
   * which fields they read and write.
   */
  public Integer getPrimaryCandidateSRGID() {
    return primaryCandidateSRGID;
  }

  public void setPrimaryCandidateSRGID(Integer primaryCandidateSRGID) {
    this.primaryCandidateSRGID = primaryCandidateSRGID;
  }

  public Integer getPrimaryProvisioningProfileID() {
    return primaryProvisioningProfileID;
  }

  public void setPrimaryProvisioningProfileID(Integer primaryProvisioningProfileID) {
    this.primaryProvisioningProfileID = primaryProvisioningProfileID;
  }

  public Integer getPrimarySRGID() {
    return primarySRGID;
  }

  public void setPrimarySRGID(Integer primarySRGID) {
    this.primarySRGID = primarySRGID;
  }

  public String getPrimarySRGName() {
    return primarySRGName;
  }

  public void setPrimarySRGName(String primarySRGName) {
    this.primarySRGName = primarySRGName;
  }
}
