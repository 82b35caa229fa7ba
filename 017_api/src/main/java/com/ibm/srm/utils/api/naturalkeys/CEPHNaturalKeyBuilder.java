/*
 * Builds natural-key strings for CEPH components: each getter pairs a fixed component type code
 * with the caller's identifier and delegates to the inherited getComponentNaturalKey. The device
 * type is held per instance so that callers in this package can choose another, while the
 * top-level type stays fixed at 1.
 */
package com.ibm.srm.utils.api.naturalkeys;

import com.ibm.srm.utils.api.constants.ComponentConstants;

public class CEPHNaturalKeyBuilder extends NaturalKeyBuilder implements ComponentConstants {


  /**
   * An instance field rather than a constant because the package-private constructor may replace
   * the default; it is set only in the constructors.
   */
  private short DEV_TYPE;

  public CEPHNaturalKeyBuilder() {
    // Callers using the public constructor get device type 59.
    DEV_TYPE = 59;
  }

  /**
   * This constructor should be used to override the default deviceType so that CEPH NaturalKeys are
   * generated with a different device type
   * 
   */
  CEPHNaturalKeyBuilder(short deviceType) {
    DEV_TYPE = deviceType;
  }

  @Override
  public short getDevType() {
    return DEV_TYPE;
  }

  private static final short TOP_LEVEL_TYPE = 1;

  @Override
  public short getTopLevelType() {
    return TOP_LEVEL_TYPE;
  }

  public String getPoolNaturalKey(String poolID) {
    short compType = 10;
    // Each getter wraps its one identifier in a single-element array, so a null identifier is
    // passed on as a null part.
    return getComponentNaturalKey(compType, new String[] {poolID});
  }

  public String getNodeNaturalKey(String nodeID) {
    short compType = 6;
    return getComponentNaturalKey(compType, new String[] {nodeID});
  }

  public String getHostConnectionKey(String internalName) {
    short compType = 20;
    return getComponentNaturalKey(compType, new String[] {internalName});
  }

  public String getOsdNaturalKey(String osdID) {
    short compType = 103;
    return getComponentNaturalKey(compType, new String[] {osdID});
  }

  public String getMonitorNaturalKey(String monitorID) {
    short compType = 104;
    return getComponentNaturalKey(compType, new String[] {monitorID});
  }

}
