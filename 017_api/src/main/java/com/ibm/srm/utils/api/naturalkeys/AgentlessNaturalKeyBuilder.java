/*
 * Produces natural-key strings for agentless components by passing a fixed component type code and
 * the identifying parts to the inherited getComponentNaturalKey. Through the base class overrides
 * it reports device type 23 and top-level type 36.
 */
package com.ibm.srm.utils.api.naturalkeys;

import com.ibm.srm.utils.api.constants.ComponentConstants;

public class AgentlessNaturalKeyBuilder extends NaturalKeyBuilder implements ComponentConstants {
  private static final short TOP_LEVEL_TYPE = 36;
  private static final short DEV_TYPE = 23;

  @Override
  public short getTopLevelType() {
    return TOP_LEVEL_TYPE;
  }

  @Override
  public short getDevType() {
    return DEV_TYPE;
  }

  public String getServerNaturalKey(String hostname) {
    // Uses component type 36, the same number this builder reports as its top-level type.
    return getComponentNaturalKey((short) 36, new String[] {hostname});
  }

  public String getControllerNaturalKey(String portID) {
    return getComponentNaturalKey((short) 37, new String[] {portID});
  }

  public String getDriveNaturalKey(String driveID) {
    return getComponentNaturalKey((short) 38, new String[] {driveID});
  }

  public String getPathNaturalKey(String portID, String driveID) {
    // The two parts are passed in order, port first and drive second.
    return getComponentNaturalKey((short) 39, new String[] {portID, driveID});
  }
}
