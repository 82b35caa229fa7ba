/*
 * Holds one disk's configuration: the constructor registers a DiskId built from the device, key
 * and names as the component identity, and turns the raw flag shorts, block count and speed text
 * into typed fields that the getters return.
 */
package com.ibm.tpc.perf.config;

import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.DiskId;

/**
 * Data structure containing configuration data for one disk instance.
 */
public class CdDiskConfig
extends CdConfigObjects
{
  private short sDiskType;
  private boolean isSSD;
  private boolean isEncrypt;
  private double dSize;
  private int iSpeed;
  private int iDskGrpKey;
  private int iMdiskKey;


  public CdDiskConfig(
      DeviceId deviceId,
      int diskKey,
      String internalName,
      String externalName,
      short diskType,
      short isSolidState,
      short isEncryptable,
      long capacity,
      String speed,
      int diskgroupKey,
      int mdiskKey
  )
  {
    super.setComponentId(new DiskId(deviceId, diskKey, internalName, externalName));
    this.sDiskType = diskType;
    // Only the value 1 counts as true, so 0, 2 or -1 all give false.
    this.isSSD = isSolidState == 1 ? true : false;
    this.isEncrypt = isEncryptable == 1 ? true : false;
    this.iDskGrpKey = diskgroupKey;
    this.iMdiskKey = mdiskKey;
    // The block count is kept as is and converted by getCapacity; for example 1953125 blocks times
    // 512 is 1000000000 bytes, returned as 1.0.
    this.dSize = capacity;
    try
    {
      iSpeed = Integer.parseInt(speed);
    }
    catch (NumberFormatException nfe)
    {
      // A null, empty or non-numeric speed, such as "15K", gives -1 instead of failing the
      // constructor.
      iSpeed = -1;
    }
  }

  public final short getDiskType() { return sDiskType; }
  public final boolean isSolidState() { return isSSD; }
  public final boolean isEncryptable() { return isEncrypt; }
  // capacity is held in 512-byte blocks; returned in GB
  public final double getCapacity() { return dSize*512/1000/1000/1000; }
  public final int getSpeed() { return iSpeed; }
  public final int getDiskGroupKey() { return iDskGrpKey; }
  public final int getMDiskKey() { return iMdiskKey; }
  public final String getDiskId() { return getComponentId().getInternalName(); }

}
