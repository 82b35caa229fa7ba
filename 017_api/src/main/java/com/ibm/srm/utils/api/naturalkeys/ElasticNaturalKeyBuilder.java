/*
 * Builds natural-key strings for Elastic components, with device type 11 and top-level type 2.
 * Pools, filesets, quotas and snapshots take the filesystem name as their first part, so the same
 * local id under two filesystems yields different arguments. The scale object key also embeds the
 * device type as text.
 */
package com.ibm.srm.utils.api.naturalkeys;

import com.ibm.srm.utils.api.constants.ComponentConstants;

public class ElasticNaturalKeyBuilder extends NaturalKeyBuilder implements ComponentConstants {

  private static final short DEV_TYPE = 11;
  private static final short TOP_LEVEL_TYPE = 2;
  /**
   * Equal to the component code that getScaleObjectTopLevelNaturalKey passes.
   */
  private static final short OBJECT_TOP_LEVEL_TYPE = 3;

  @Override
  public short getDevType() {
    return DEV_TYPE;
  }

  @Override
  public short getTopLevelType() {
    return TOP_LEVEL_TYPE;
  }

  public String getFilesystemNaturalKey(String fs_id) {
    short compType = 27;
    return getComponentNaturalKey(compType, new String[] {fs_id});
  }

  public String getNodeNaturalKey(String nodeID) {
    short compType = 35;
    return getComponentNaturalKey(compType, new String[] {nodeID});
  }

  public String getPoolNaturalKey(String filesystemName, String poolID) {
    short compType = 13;
    // Filesystem name first and pool id second; the order is passed on unchanged.
    return getComponentNaturalKey(compType, new String[] {filesystemName, poolID});
  }

  public String getNSDNaturalKey(String nsdID) {
    short compType = 18;
    return getComponentNaturalKey(compType, new String[] {nsdID});
  }

  public String getFilesetNaturalKey(String filesystemName, String filest_id) {
    short compType = 24;
    return getComponentNaturalKey(compType, new String[] {filesystemName, filest_id});
  }

  public String getQuotaNaturalKey(String filesystemName, String name) {
    short compType = 33;
    return getComponentNaturalKey(compType, new String[] {filesystemName, name});
  }

  public String getSnapshotNaturalKey(String filesystemName, String snap_id) {
    short compType = 25;
    return getComponentNaturalKey(compType, new String[] {filesystemName, snap_id});
  }

  public String getScaleObjectTopLevelNaturalKey(String internalName) {
    short compType = 3;
    // Two parts, the device type as decimal and then the name: the name "obj1" gives {"11",
    // "obj1"} with code 3.
    return getComponentNaturalKey(compType, new String[] {String.valueOf(DEV_TYPE), internalName});
  }

  public String getAccountNaturalKey(String account_id) {
    // Accounts and containers each take one id, with no filesystem part.
    short compType = 28;
    return getComponentNaturalKey(compType, new String[] {account_id});
  }

  public String getContainerNaturalKey(String conatiner_id) {
    short compType = 29;
    return getComponentNaturalKey(compType, new String[] {conatiner_id});
  }
}
