/*
 * Holds the security and zoning options for a plan as public fields with defaults: security on,
 * zone guidance 0, no zone or member limits, the three restriction flags off and an empty alias
 * prefix. clone builds a new instance and copies each field. equals compares each field, using
 * null-safe checks for the boxed and String ones, and toString prints all eight fields on one
 * line.
 */
package com.ibm.tpc.gui.planner;

import java.io.Serializable;

public class SecurityPlannerInputs implements Serializable, Cloneable{
  public    boolean useSecurity    = true; // true if the security is enabled
  public    int     zoneGuidance   = 0;
  /**
   * Null is allowed here and in maxNumZoneMembers; equals treats two nulls as equal and a null as
   * different from any number.
   */
  public    Integer maxNumZones    = null;
  public    Integer maxNumZoneMembers = null;
  public    boolean noDifferentHbaVendors = false;
  public    boolean noDifferentControllerTypes = false;
  public    boolean useActiveZoneSet = false;
  public    String  zoneAliasPrefix = "";

  /**
   * Builds the copy with the no-arg constructor instead of super.clone, so a subclass instance is
   * cloned as a plain SecurityPlannerInputs. Each assignment below replaces the default that the
   * constructor gave the field.
   */
  public Object clone() {
    SecurityPlannerInputs that = new SecurityPlannerInputs();
    // only need to clone simple types. Objects are immutable
    that.useSecurity    = this.useSecurity;
    that.zoneGuidance   = this.zoneGuidance;
    that.maxNumZones    = this.maxNumZones;
    that.maxNumZoneMembers    = this.maxNumZoneMembers;
    that.noDifferentHbaVendors = this.noDifferentHbaVendors;
    that.noDifferentControllerTypes = this.noDifferentControllerTypes;
    that.useActiveZoneSet = this.useActiveZoneSet;
    that.zoneAliasPrefix = this.zoneAliasPrefix;
    return that;
  }

  /**
   * The boxed and String fields are compared first with the null-safe pattern, returning false at
   * the first mismatch, and the primitives are then compared with ==. A null argument or another
   * type fails instanceof and gives false.
   */
  public boolean equals(Object o) {
    if (!(o instanceof SecurityPlannerInputs)) return false;
    SecurityPlannerInputs that = (SecurityPlannerInputs) o;

    if (this.maxNumZoneMembers == null ? that.maxNumZoneMembers != null : !this.maxNumZoneMembers.equals(that.maxNumZoneMembers)) return false;
    if (this.maxNumZones == null       ? that.maxNumZones    != null : !this.maxNumZones.equals(that.maxNumZones)) return false;
    if (this.zoneAliasPrefix == null ? that.zoneAliasPrefix    != null : !this.zoneAliasPrefix.equals(that.zoneAliasPrefix)) return false;
    return
        (this.useSecurity == that.useSecurity) &&
        (this.zoneGuidance == that.zoneGuidance) &&
        (this.noDifferentHbaVendors == that.noDifferentHbaVendors) &&
        (this.noDifferentControllerTypes == that.noDifferentControllerTypes) &&
        (this.useActiveZoneSet == that.useActiveZoneSet);
  }

  /**
   * Concatenation prints a null maxNumZones, maxNumZoneMembers or zoneAliasPrefix as the text
   * null.
   */
  public String toString() {
    String s = "SecurityPlannerInputs=["
      + "useSecurity=" + useSecurity
      + ",zoneGuidance=" + zoneGuidance
      + ",maxNumZones=" + maxNumZones
      + ",maxNumZoneMembers=" + maxNumZoneMembers
      + ",ZonesNotInZoneSet="+ noDifferentHbaVendors
      + ",serverInZone=" + noDifferentControllerTypes
      + ",useActiveZoneSet="+ useActiveZoneSet
      + ",useZoneAliasPrefix="+ zoneAliasPrefix
      + "]";
    return s;
  }
}
