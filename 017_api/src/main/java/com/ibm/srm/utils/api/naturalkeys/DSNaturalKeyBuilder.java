/*
 * Builds natural-key strings for the components of one storage system family, reporting device
 * type 3 and top-level type 1. Each getter fixes a component type code and wraps the caller's
 * identifiers in an array for the inherited getComponentNaturalKey. Most getters take one
 * identifier, while getPathNaturalKey, getRCNaturalKey and getFCNaturalKey take two, passed in the
 * order given.
 */
package com.ibm.srm.utils.api.naturalkeys;

import com.ibm.srm.utils.api.constants.ComponentConstants;

public class DSNaturalKeyBuilder extends NaturalKeyBuilder implements ComponentConstants {

  @Override
  public short getDevType() {
    return DEV_TYPE;
  }

  @Override
  public short getTopLevelType() {
    return TOP_LEVEL_TYPE;
  }

  /**
   * These are compile-time constants, so declaring them after the methods that return them does
   * not change the values those methods return.
   */
  private static final short DEV_TYPE = 3;
  private static final short TOP_LEVEL_TYPE = 1;

  public String getExpansionFrameNaturalKey(String serial) {
    short compType = 16;
    return getComponentNaturalKey(compType, new String[] {serial});
  }

  public String getNodeNaturalKey(String nodeID) {
    short compType = 6;
    return getComponentNaturalKey(compType, new String[] {nodeID});
  }

  public String getPortNaturalKey(String portID) {
    short compType = 22;
    return getComponentNaturalKey(compType, new String[] {portID});
  }

  public String getControllerNaturalKey(String controllerID) {
    short compType = 37;
    return getComponentNaturalKey(compType, new String[] {controllerID});
  }

  public String getStoragePoolNaturalKey(String poolID) {
    short compType = 10;
    return getComponentNaturalKey(compType, new String[] {poolID});
  }

  public String getRankNaturalKey(String rankID) {
    // Ranks use 56, arrays 15 and volumes 14, so one id shared across them still yields different
    // argument sets.
    short compType = 56;
    return getComponentNaturalKey(compType, new String[] {rankID});
  }

  public String getArrayNaturalKey(String arrayID) {
    short compType = 15;
    return getComponentNaturalKey(compType, new String[] {arrayID});
  }

  public String getVolumeNaturalKey(String volumeID) {
    short compType = 14;
    return getComponentNaturalKey(compType, new String[] {volumeID});
  }

  public String getHostConnectionKey(String internalName) {
    short compType = 20;
    return getComponentNaturalKey(compType, new String[] {internalName});
  }

  public String getDriveNaturalKey(String diskID) {
    short compType = 19;
    return getComponentNaturalKey(compType, new String[] {diskID});
  }

  public String getVolumeGroupNaturalKey(String vgID) {
    short compType = 69;
    return getComponentNaturalKey(compType, new String[] {vgID});
  }

  public String getPathNaturalKey(String diskID, String controller) {
    // The disk comes first and the controller second; swapping them changes the array passed on.
    short compType = 39;
    return getComponentNaturalKey(compType, new String[] {diskID, controller});
  }

  public String getRCNaturalKey(String source, String target) {
    short compType = 72;
    // Source comes first and target second, so the pairs (a, b) and (b, a) give different part
    // arrays.
    return getComponentNaturalKey(compType, new String[] {source, target});
  }

  public String getFCNaturalKey(String source, String target) {
    short compType = 74;
    return getComponentNaturalKey(compType, new String[] {source, target});
  }

  public String getServerDiskNaturalKey(String diskID) {
    // Uses code 38, not getDriveNaturalKey's 19, so the same disk id yields different arguments
    // for a drive and for a server disk.
    short compType = 38;
    return getComponentNaturalKey(compType, new String[] {diskID});
  }

  public String getServerDiskMappingNaturalKey(String server) {
    // Keyed on the server alone, with a single part.
    short compType = 77;
    return getComponentNaturalKey(compType, new String[] {server});
  }

  public String getConsistencyGroupNaturalKey(String consistencyGroupId) {
    short compType = 73;
    return getComponentNaturalKey(compType, new String[] {consistencyGroupId});
  }

  public String getSafeguardedCopyNaturalKey(String volumeId) {
    // Takes a volume id but uses code 93, so it passes different arguments than
    // getVolumeNaturalKey's 14 for the same id.
    short compType = 93;
    return getComponentNaturalKey(compType, new String[] {volumeId});
  }

  public String getDeviceAdapterNaturalKey(String deviceAdapterID) {
    short compType = 94;
    return getComponentNaturalKey(compType, new String[] {deviceAdapterID});
  }

  public String getHostAdapterNaturalKey(String deviceAdapterID) {
    // Same parameter name as getDeviceAdapterNaturalKey, but code 95 instead of 94 keeps the two
    // kinds apart.
    short compType = 95;
    return getComponentNaturalKey(compType, new String[] {deviceAdapterID});
  }

}
