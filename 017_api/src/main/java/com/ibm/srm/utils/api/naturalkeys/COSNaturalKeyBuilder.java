/*
 * Builds natural-key strings for COS components with device type 16 and top-level type 3. Every
 * getter follows one pattern: a fixed component type code plus the single identifier the caller
 * gives, passed to the inherited getComponentNaturalKey. A new component needs its own code and a
 * getter that copies this pattern.
 */
package com.ibm.srm.utils.api.naturalkeys;

import com.ibm.srm.utils.api.constants.ComponentConstants;

public class COSNaturalKeyBuilder extends NaturalKeyBuilder implements ComponentConstants{
  private static final short DEV_TYPE = 16;
  private static final short TOP_LEVEL_TYPE = 3;

  @Override
  public short getDevType() {
    return DEV_TYPE;
  }

  @Override
  public short getTopLevelType() {
    return TOP_LEVEL_TYPE;
  }

  public String getSubSystemNaturalKey(String clusterId) {
    // Component type 3 equals this builder's top-level type, and the subsystem key is built from
    // the cluster id alone.
    short compType = 3;
    return getComponentNaturalKey(compType, new String[] {clusterId});
  }

  public String getSiteNaturalKey(String id) {
    short compType = 31;
    return getComponentNaturalKey(compType, new String[] {id});
  }

  public String getManagerNaturalKey(String id) {
    short compType = 67;
    return getComponentNaturalKey(compType, new String[] {id});
  }

  public String getAccesserNaturalKey(String id) {
    short compType = 7;
    return getComponentNaturalKey(compType, new String[] {id});
  }

  public String getSliceStorNaturalKey(String id) {
    short compType = 8;
    return getComponentNaturalKey(compType, new String[] {id});
  }

  public String getStoragePoolNaturalKey(String id) {
    short compType = 12;
    return getComponentNaturalKey(compType, new String[] {id});
  }

  public String getDeviceSetNaturalKey(String id) {
    short compType = 68;
    return getComponentNaturalKey(compType, new String[] {id});
  }

  public String getAccessPoolNaturalKey(String id) {
    // Access pools use 11 and storage pools use 12, so the same id produces arguments that differ
    // only in the code.
    short compType = 11;
    return getComponentNaturalKey(compType, new String[] {id});
  }

  public String getVaultNaturalKey(String id) {
    short compType = 30;
    return getComponentNaturalKey(compType, new String[] {id});
  }

  public String getMirrorNaturalKey(String id) {
    short compType = 32;
    return getComponentNaturalKey(compType, new String[] {id});
  }

  public String getDiskDriveNaturalKey(String uuid) {
    // Disk drives are keyed by their uuid alone.
    short compType = 19;
    return getComponentNaturalKey(compType, new String[] {uuid});
  }
}
