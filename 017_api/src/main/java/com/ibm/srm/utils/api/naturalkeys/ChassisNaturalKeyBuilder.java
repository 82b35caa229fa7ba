/*
 * Builds natural-key strings for switch-chassis components and implements
 * ISwitchNaturalKeyBuilder. The device type is the family type given at construction, and it also
 * appears inside the physical-switch key, while the top-level type is fixed at 44.
 */
package com.ibm.srm.utils.api.naturalkeys;

import com.ibm.srm.utils.api.constants.ComponentConstants;

public class ChassisNaturalKeyBuilder extends NaturalKeyBuilder implements ComponentConstants, ISwitchNaturalKeyBuilder {
  /**
   * Fixed per instance: getDevType returns it and getPhysicalSwitchKey embeds it as decimal text.
   */
  private final short familyType;

  public ChassisNaturalKeyBuilder(short familyType) {
    this.familyType = familyType;
  }

  @Override
  public short getDevType() {
    return familyType;
  }

  private static final short TOP_LEVEL_TYPE = 44;

  @Override
  public short getTopLevelType() {
    return TOP_LEVEL_TYPE;
  }

  @Override
  public String getPortNaturalKey(String name) {
    short compType = 45;
    return getComponentNaturalKey(compType, new String[] {name});
  }

  @Override
  public String getBladeNaturalKey(String serialNumber) {
    short compType = 47;
    return getComponentNaturalKey(compType, new String[] {serialNumber});
  }

  @Override
  public String getPhysicalSwitchKey(String internalName) {
    short compType = 44;
    // Two parts, family type then name: family 5 and name "sw1" give the parts {"5", "sw1"}.
    // Component type 44 equals the top-level type.
    return getComponentNaturalKey(compType, new String[] {Short.toString(familyType), internalName});
  }

  @Override
  public String getInterSwitchConnectionKey(String internalName) {
    short compType = 66;
    // Shares component type 66 with getTrunkKey and likewise takes one name.
    return getComponentNaturalKey(compType, new String[] {internalName});
  }

  @Override
  public String getInterSwitchLinkKey(String internalName) {
    short compType = 48;
    return getComponentNaturalKey(compType, new String[] {internalName});
  }

  @Override
  public String getTrunkKey(String internalName) {
    short compType = 66;
    return getComponentNaturalKey(compType, new String[] {internalName});
  }

  @Override
  public String getDiscoveredPortNaturalKey(String internalName) {
    short compType = 46;
    return getComponentNaturalKey(compType, new String[] {internalName});
  }

  @Override
  public String getSwitchNaturalKey(String internalName) {
    short compType = 55;
    // Embeds the fixed text "18" rather than this instance's family type, so the first part is the
    // same for every family.
    return getComponentNaturalKey(compType, new String[] {Short.toString((short) 18), internalName});
  }
}
